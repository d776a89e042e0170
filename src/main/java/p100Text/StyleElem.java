package p100Text;

import RemObjects.Elements.System.ReadOnlyMethod;
import RemObjects.Elements.System.RecordType;
import zenroVio.RGBColor;

/**
 * One entry of a text's style table: font (Str31 with a length byte), size, face, colour, right-to-left
 * flag, superscript offset, small caps, and the measured line height and ascent.
 */
@RecordType
public final class StyleElem implements Cloneable {
  public byte[] stFontName = new byte[32];
  public short stSize;
  public byte stFace;
  public RGBColor stColor = new RGBColor();
  public boolean stRev;
  public short stSuperScript;
  public boolean stUseSmallCaps;
  public short stHeight;
  public short stAscent;

  public StyleElem(StyleElem value) {
    stFontName = value.stFontName != null ? value.stFontName.clone() : null;
    stSize = value.stSize;
    stFace = value.stFace;
    stColor = value.stColor != null ? (RGBColor) value.stColor.clone() : null;
    stRev = value.stRev;
    stSuperScript = value.stSuperScript;
    stUseSmallCaps = value.stUseSmallCaps;
    stHeight = value.stHeight;
    stAscent = value.stAscent;
  }

  public StyleElem() {
  }

  @Override
  @ReadOnlyMethod
  public Object clone() {
    return new StyleElem(this);
  }
}
