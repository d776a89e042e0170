package jalviVik;

import RemObjects.Elements.System.ReadOnlyMethod;
import RemObjects.Elements.System.RecordType;

/**
 * The information record of an old-format notes file: its corpus, whether it keeps a font table
 * and time stamps, and kNumUserNotesFiller reserved long ints.
 */
@RecordType
public final class UserNotesRec implements Cloneable {

  public short theCorpus;
  public boolean useFontTable;
  public boolean hasTimeStamp;
  public int[] filler_0Base = new int[__Global.kNumUserNotesFiller];

  public UserNotesRec() {
  }

  public UserNotesRec(UserNotesRec value) {
    theCorpus = value.theCorpus;
    useFontTable = value.useFontTable;
    hasTimeStamp = value.hasTimeStamp;
    filler_0Base = value.filler_0Base == null ? null : value.filler_0Base.clone();
  }

  @Override
  @ReadOnlyMethod
  public Object clone() {
    return new UserNotesRec(this);
  }
}
