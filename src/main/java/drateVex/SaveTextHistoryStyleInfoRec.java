/*
 * Holds one saved style run: a start character, a font, a size and two flags. clone() returns a
 * separate copy built field by field through the copy constructor.
 */
package drateVex;

import RemObjects.Elements.System.ReadOnlyMethod;
import RemObjects.Elements.System.RecordType;

@RecordType
public final class SaveTextHistoryStyleInfoRec
    implements Cloneable {

  public short styleStartChar;
  public short sTextFont;
  public short sTextSize;
  public boolean isRev;
  public boolean bFiller;

  public @Override @ReadOnlyMethod Object clone() {
    return new SaveTextHistoryStyleInfoRec(this);
  }

  /**
   * All fields are primitives, so the copy shares no state with value. A null value throws
   * NullPointerException.
   */
  public SaveTextHistoryStyleInfoRec(SaveTextHistoryStyleInfoRec value) {
    this.styleStartChar = (short) value.styleStartChar;
    this.sTextFont = (short) value.sTextFont;
    this.sTextSize = (short) value.sTextSize;
    this.isRev = value.isRev;
    this.bFiller = value.bFiller;
  }

  public SaveTextHistoryStyleInfoRec() {
  }

}
