package elleNo;

import RemObjects.Elements.System.ReadOnlyMethod;
import RemObjects.Elements.System.RecordType;
import zenroVio.AcArrayList;
import zenroVio.TCharArray;

/**
 * Characters of a verse (or of all verses of a pane text) with their reference records. numRef is
 * the length of the verse reference, or the count of records in textRefH for a whole text.
 */
@RecordType
public final class VsTextRec implements Cloneable {
  public TCharArray textH;
  public int numRef;
  public AcArrayList<VsRefRec> textRefH;

  public VsTextRec(VsTextRec value) {
    textH = value.textH;
    numRef = value.numRef;
    textRefH = value.textRefH;
  }

  public VsTextRec() {
  }

  /**
   * The characters held so far; 0 while there is no buffer.
   */
  public int getnChars() {
    return textH == null ? 0 : textH.NumChars();
  }

  @Override
  @ReadOnlyMethod
  public Object clone() {
    return new VsTextRec(this);
  }
}
