package jalviVik;

import RemObjects.Elements.System.ReadOnlyMethod;
import RemObjects.Elements.System.RecordType;

/**
 * The header of a new-format notes file: the byte-order flag (1 as written), the revision, the
 * number of text corpora and of tool sections, and kNumNFileHeaderFiller reserved long ints.
 */
@RecordType
public final class NewNotesFileHeaderRec implements Cloneable {

  public int endianFlag;
  public int revNumber;
  public int numCorpus;
  public int numTools;
  public int[] filler_0Base = new int[__Global.kNumNFileHeaderFiller];

  public NewNotesFileHeaderRec() {
  }

  public NewNotesFileHeaderRec(NewNotesFileHeaderRec value) {
    endianFlag = value.endianFlag;
    revNumber = value.revNumber;
    numCorpus = value.numCorpus;
    numTools = value.numTools;
    filler_0Base = value.filler_0Base == null ? null : value.filler_0Base.clone();
  }

  @Override
  @ReadOnlyMethod
  public Object clone() {
    return new NewNotesFileHeaderRec(this);
  }
}
