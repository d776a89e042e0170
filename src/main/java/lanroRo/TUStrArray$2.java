package lanroRo;

/**
 * Equality delegate that TUStrArray hands to OTArrayList: calls TUStrArray.equalItems.
 */
final class TUStrArray$2 implements OTArrayList.EqualFn<String>
{
    public TUStrArray$2()
    {
    }

    @Override
    public final boolean Invoke(String first, String second, int index)
    {
        return TUStrArray.equalItems(first, second, index);
    }
}
