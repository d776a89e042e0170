package lanroRo;

/**
 * Equality delegate that TStrArray and TUStrArray hand to OTArrayList: calls TStrArray.equalItems.
 */
final class TStrArray$2 implements OTArrayList.EqualFn<String>
{
    public TStrArray$2()
    {
    }

    @Override
    public final boolean Invoke(String first, String second, int index)
    {
        return TStrArray.equalItems(first, second, index);
    }
}
