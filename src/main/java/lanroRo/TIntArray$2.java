package lanroRo;

/**
 * Equality delegate that TIntArray hands to OTArrayList: calls TIntArray.equalItems.
 */
final class TIntArray$2 implements OTArrayList.EqualFn<Short>
{
    public TIntArray$2()
    {
    }

    @Override
    public final boolean Invoke(Short first, Short second, int index)
    {
        return TIntArray.equalItems(first, second, index);
    }
}
