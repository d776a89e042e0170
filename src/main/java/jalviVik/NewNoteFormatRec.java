package jalviVik;

import RemObjects.Elements.System.ReadOnlyMethod;
import RemObjects.Elements.System.RecordType;

/**
 * A paragraph format record of a note; its kNumNFormatFiller long ints are kept as read.
 */
@RecordType
public final class NewNoteFormatRec implements Cloneable {

  public int[] filler_0Base = new int[__Global.kNumNFormatFiller];

  public NewNoteFormatRec() {
  }

  public NewNoteFormatRec(NewNoteFormatRec value) {
    filler_0Base = value.filler_0Base == null ? null : value.filler_0Base.clone();
  }

  @Override
  @ReadOnlyMethod
  public Object clone() {
    return new NewNoteFormatRec(this);
  }
}
