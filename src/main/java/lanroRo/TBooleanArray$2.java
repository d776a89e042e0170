package lanroRo;

/**
 * Equality delegate that TBooleanArray hands to OTArrayList: calls TBooleanArray.equalItems.
 */
final class TBooleanArray$2 implements OTArrayList.EqualFn<Boolean>
{
    public TBooleanArray$2()
    {
    }

    @Override
    public final boolean Invoke(Boolean first, Boolean second, int index)
    {
        return TBooleanArray.equalItems(first, second, index);
    }
}
