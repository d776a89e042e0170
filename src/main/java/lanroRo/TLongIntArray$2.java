package lanroRo;

/**
 * Equality delegate that TLongIntArray hands to OTArrayList: calls TLongIntArray.equalItems.
 */
final class TLongIntArray$2 implements OTArrayList.EqualFn<Integer>
{
    public TLongIntArray$2()
    {
    }

    @Override
    public final boolean Invoke(Integer first, Integer second, int index)
    {
        return TLongIntArray.equalItems(first, second, index);
    }
}
