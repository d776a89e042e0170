package obveMex;

/**
 * A brush: an Android ARGB colour and the PATTERN_BRUSH_* kind it was made with.
 */
public class DrawingBrush
{
    public int mColor;
    public short mPattern;

    public DrawingBrush()
    {
        mColor = 0;
        mPattern = 0;
    }
}
