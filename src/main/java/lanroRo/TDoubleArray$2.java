package lanroRo;

/**
 * Equality delegate that TDoubleArray hands to OTArrayList: calls TDoubleArray.equalItems.
 */
final class TDoubleArray$2 implements OTArrayList.EqualFn<Double>
{
    public TDoubleArray$2()
    {
    }

    @Override
    public final boolean Invoke(Double first, Double second, int index)
    {
        return TDoubleArray.equalItems(first, second, index);
    }
}
