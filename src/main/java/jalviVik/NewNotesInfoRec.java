package jalviVik;

import RemObjects.Elements.System.ReadOnlyMethod;
import RemObjects.Elements.System.RecordType;

/**
 * The counts of one corpus section of a new-format notes file: notes, text characters, style,
 * hyperlink and format records, URL items and characters, picture items and bytes, and
 * kNumNInfoFiller reserved long ints.
 */
@RecordType
public final class NewNotesInfoRec implements Cloneable {

  public int numNotes;
  public int numChars;
  public int numStyles;
  public int numHyper;
  public int numFormat;
  public int numURLItems;
  public int numURLChars;
  public int numPictItems;
  public int numPictBytes;
  public int[] filler_0Base = new int[__Global.kNumNInfoFiller];

  public NewNotesInfoRec() {
  }

  public NewNotesInfoRec(NewNotesInfoRec value) {
    numNotes = value.numNotes;
    numChars = value.numChars;
    numStyles = value.numStyles;
    numHyper = value.numHyper;
    numFormat = value.numFormat;
    numURLItems = value.numURLItems;
    numURLChars = value.numURLChars;
    numPictItems = value.numPictItems;
    numPictBytes = value.numPictBytes;
    filler_0Base = value.filler_0Base == null ? null : value.filler_0Base.clone();
  }

  @Override
  @ReadOnlyMethod
  public Object clone() {
    return new NewNotesInfoRec(this);
  }
}
