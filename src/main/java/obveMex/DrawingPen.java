package obveMex;

/**
 * A pen: the colour it strokes with and its width in pixels. A null width is drawn as a hairline.
 */
public class DrawingPen extends DrawingBrush
{
    public Float mWidth;

    public DrawingPen(int penColor, float width)
    {
        super();
        mColor = penColor;
        mWidth = Float.valueOf(width);
    }
}
