package lanroRo;

/**
 * Equality delegate that TStr255Array hands to OTArrayList: calls TStr255Array.equalItems.
 */
final class TStr255Array$2 implements OTArrayList.EqualFn<byte[]>
{
    public TStr255Array$2()
    {
    }

    @Override
    public final boolean Invoke(byte[] first, byte[] second, int index)
    {
        return TStr255Array.equalItems(first, second, index);
    }
}
