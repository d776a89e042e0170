package jalviVik;

import RemObjects.Elements.System.ReadOnlyMethod;
import RemObjects.Elements.System.RecordType;

import zenroVio.RGBColor;

/**
 * A style run of a note: the character it starts at, the font (a 127-character string), its
 * special font code, size, face and superscript offset, its colour, small capitals and reserved
 * fields.
 */
@RecordType
public final class NewNoteStyleRec implements Cloneable {

  public int startChar;
  public byte[] fontName = new byte[jalreTor.__Global.SizeOfStr(127)];
  public short specialFontCode;
  public short fontSize;
  public short fontFace;
  public short fontSuperscript;
  public RGBColor color = new RGBColor();
  public short iFiller1;
  public short iFiller2;
  public boolean useSmallCaps;
  public boolean bFiller;
  public int filler;

  public NewNoteStyleRec() {
  }

  public NewNoteStyleRec(NewNoteStyleRec value) {
    startChar = value.startChar;
    fontName = value.fontName == null ? null : value.fontName.clone();
    specialFontCode = value.specialFontCode;
    fontSize = value.fontSize;
    fontFace = value.fontFace;
    fontSuperscript = value.fontSuperscript;
    color = value.color == null ? null : (RGBColor) value.color.clone();
    iFiller1 = value.iFiller1;
    iFiller2 = value.iFiller2;
    useSmallCaps = value.useSmallCaps;
    bFiller = value.bFiller;
    filler = value.filler;
  }

  @Override
  @ReadOnlyMethod
  public Object clone() {
    return new NewNoteStyleRec(this);
  }
}
