package lanroRo;

import zenroVio.Point;

/**
 * Equality delegate that TPointArray hands to OTArrayList: calls TPointArray.equalItems.
 */
final class TPointArray$2 implements OTArrayList.EqualFn<Point>
{
    public TPointArray$2()
    {
    }

    @Override
    public final boolean Invoke(Point first, Point second, int index)
    {
        return TPointArray.equalItems(first, second, index);
    }
}
