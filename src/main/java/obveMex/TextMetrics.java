package obveMex;

/**
 * Metrics of the selected font in pixels, filled by GetTextMetrics.
 */
public class TextMetrics
{
    public short tmHeight;
    public short tmAscent;
    public short tmDescent;
    public short tmLeading;

    public TextMetrics()
    {
    }
}
