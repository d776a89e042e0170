package lanroRo;

/**
 * Equality delegate that TSingleArray hands to OTArrayList: calls TSingleArray.equalItems.
 */
final class TSingleArray$2 implements OTArrayList.EqualFn<Float>
{
    public TSingleArray$2()
    {
    }

    @Override
    public final boolean Invoke(Float first, Float second, int index)
    {
        return TSingleArray.equalItems(first, second, index);
    }
}
