package zenroVio;

import RemObjects.Elements.System.ReadOnlyMethod;
import RemObjects.Elements.System.RecordType;

/**
 * One style run of a style scrap: the character it starts at, its line height and ascent, font
 * number, face, size and colour.
 */
@RecordType
public final class ScrpSTElement implements Cloneable {
  public int scrpStartChar;
  public short scrpHeight;
  public short scrpAscent;
  public short scrpFont;
  public byte scrpFace;
  public short scrpSize;
  public RGBColor scrpColor;

  public ScrpSTElement(ScrpSTElement value) {
    scrpStartChar = value.scrpStartChar;
    scrpHeight = value.scrpHeight;
    scrpAscent = value.scrpAscent;
    scrpFont = value.scrpFont;
    scrpFace = value.scrpFace;
    scrpSize = value.scrpSize;
    scrpColor = value.scrpColor != null ? (RGBColor) value.scrpColor.clone() : null;
  }

  public ScrpSTElement() {
    scrpColor = new RGBColor();
  }

  @Override
  @ReadOnlyMethod
  public Object clone() {
    return new ScrpSTElement(this);
  }
}
