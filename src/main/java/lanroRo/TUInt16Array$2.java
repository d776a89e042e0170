package lanroRo;

/**
 * Equality delegate that TUInt16Array hands to OTArrayList: calls TUInt16Array.equalItems.
 */
final class TUInt16Array$2 implements OTArrayList.EqualFn<Short>
{
    public TUInt16Array$2()
    {
    }

    @Override
    public final boolean Invoke(Short first, Short second, int index)
    {
        return TUInt16Array.equalItems(first, second, index);
    }
}
