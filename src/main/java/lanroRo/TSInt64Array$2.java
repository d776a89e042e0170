package lanroRo;

/**
 * Equality delegate that TSInt64Array hands to OTArrayList: calls TSInt64Array.equalItems.
 */
final class TSInt64Array$2 implements OTArrayList.EqualFn<Long>
{
    public TSInt64Array$2()
    {
    }

    @Override
    public final boolean Invoke(Long first, Long second, int index)
    {
        return TSInt64Array.equalItems(first, second, index);
    }
}
