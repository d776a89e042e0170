package ixmeMex;

import RemObjects.Elements.System.ReadOnlyMethod;
import RemObjects.Elements.System.RecordType;

/**
 * One font swap used when text is exported: text in the font sRefFont is written in sNewFont
 * (both Str31 with a length byte).
 */
@RecordType
public final class ExportFontRec implements Cloneable {
  public byte[] sRefFont = new byte[32];
  public byte[] sNewFont = new byte[32];

  public ExportFontRec(ExportFontRec value) {
    sRefFont = value.sRefFont != null ? value.sRefFont.clone() : null;
    sNewFont = value.sNewFont != null ? value.sNewFont.clone() : null;
  }

  public ExportFontRec() {
  }

  @Override
  @ReadOnlyMethod
  public Object clone() {
    return new ExportFontRec(this);
  }
}
