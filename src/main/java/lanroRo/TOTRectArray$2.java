package lanroRo;

import zenroVio.OTRect;

/**
 * Equality delegate that TOTRectArray hands to OTArrayList: calls TOTRectArray.equalItems.
 */
final class TOTRectArray$2 implements OTArrayList.EqualFn<OTRect>
{
    public TOTRectArray$2()
    {
    }

    @Override
    public final boolean Invoke(OTRect first, OTRect second, int index)
    {
        return TOTRectArray.equalItems(first, second, index);
    }
}
