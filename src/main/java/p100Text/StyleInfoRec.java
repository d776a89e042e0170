package p100Text;

import RemObjects.Elements.System.ReadOnlyMethod;
import RemObjects.Elements.System.RecordType;
import zenroVio.RGBColor;

/**
 * A style run as a verse builds it: the run starts at stStartChar and carries the same style fields
 * as StyleElem, plus stIsRef for reference text.
 */
@RecordType
public final class StyleInfoRec implements Cloneable {
  public int stStartChar;
  public byte[] stFontName = new byte[32];
  public short stSize;
  public RGBColor stColor = new RGBColor();
  public byte stFace;
  public boolean stRev;
  public boolean stIsRef;
  public short stSuperScript;
  public boolean stUseSmallCaps;
  public short stHeight;
  public short stAscent;

  public StyleInfoRec(StyleInfoRec value) {
    stStartChar = value.stStartChar;
    stFontName = value.stFontName != null ? value.stFontName.clone() : null;
    stSize = value.stSize;
    stColor = value.stColor != null ? (RGBColor) value.stColor.clone() : null;
    stFace = value.stFace;
    stRev = value.stRev;
    stIsRef = value.stIsRef;
    stSuperScript = value.stSuperScript;
    stUseSmallCaps = value.stUseSmallCaps;
    stHeight = value.stHeight;
    stAscent = value.stAscent;
  }

  public StyleInfoRec() {
  }

  @Override
  @ReadOnlyMethod
  public Object clone() {
    return new StyleInfoRec(this);
  }
}
