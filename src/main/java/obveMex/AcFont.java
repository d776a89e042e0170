package obveMex;

import android.graphics.Typeface;

/**
 * A logical font: the family name, the height in pixels given to Paint.setTextSize, the style
 * flags, and the Typeface made from them by CreateFontIndirect.
 */
public class AcFont
{
    public String fFontName;
    public float fHeight;
    public boolean fIsBold;
    public boolean fIsItalic;
    public boolean fIsUnderline;
    public boolean fIsStrikeThrough;
    public Typeface fTypeFace;

    public AcFont()
    {
        fFontName = "";
        fHeight = 0;
        fIsBold = false;
        fIsItalic = false;
        fIsUnderline = false;
        fIsStrikeThrough = false;
        fTypeFace = null;
    }
}
