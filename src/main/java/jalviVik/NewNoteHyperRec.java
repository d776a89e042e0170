package jalviVik;

import RemObjects.Elements.System.ReadOnlyMethod;
import RemObjects.Elements.System.RecordType;

/**
 * A hyperlink of a note: the characters it covers, the index of its target, its type and reserved
 * fields.
 */
@RecordType
public final class NewNoteHyperRec implements Cloneable {

  public int startChar;
  public int stopChar;
  public int iIndex;
  public short hyperType;
  public short iFiller;
  public int filler;

  public NewNoteHyperRec() {
  }

  public NewNoteHyperRec(NewNoteHyperRec value) {
    startChar = value.startChar;
    stopChar = value.stopChar;
    iIndex = value.iIndex;
    hyperType = value.hyperType;
    iFiller = value.iFiller;
    filler = value.filler;
  }

  @Override
  @ReadOnlyMethod
  public Object clone() {
    return new NewNoteHyperRec(this);
  }
}
