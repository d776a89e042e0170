package lanroRo;

import zenroVio.Rect;

/**
 * Equality delegate that TRectArray hands to OTArrayList: calls TRectArray.equalItems.
 */
final class TRectArray$2 implements OTArrayList.EqualFn<Rect>
{
    public TRectArray$2()
    {
    }

    @Override
    public final boolean Invoke(Rect first, Rect second, int index)
    {
        return TRectArray.equalItems(first, second, index);
    }
}
