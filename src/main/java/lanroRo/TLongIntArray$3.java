package lanroRo;

/**
 * Ordering delegate that TLongIntArray.Sort hands to SortItems: calls TLongIntArray.compareItems.
 */
final class TLongIntArray$3 implements OTArrayList.CompareFn<Integer>
{
    public TLongIntArray$3()
    {
    }

    @Override
    public final int Invoke(Integer first, Integer second, int index)
    {
        return TLongIntArray.compareItems(first, second, index);
    }
}
