package lanroRo;

/**
 * Equality delegate that TStr31Array hands to OTArrayList: calls TStr31Array.equalItems.
 */
final class TStr31Array$2 implements OTArrayList.EqualFn<byte[]>
{
    public TStr31Array$2()
    {
    }

    @Override
    public final boolean Invoke(byte[] first, byte[] second, int index)
    {
        return TStr31Array.equalItems(first, second, index);
    }
}
