package jalviVik;

import RemObjects.Elements.System.ReadOnlyMethod;
import RemObjects.Elements.System.RecordType;
import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import zenroVio.AcArrayList;
import zenroVio.TCharArray;

/**
 * The text, style runs and hyperlinks of one note, for InsertNewTextInfo: with isInsert the note
 * is added, with isDelete it is removed, otherwise it replaces the note at that place.
 */
@RecordType
public final class TextInfoRec implements Cloneable {

  public TCharArray theChars;
  public AcArrayList<NewNoteStyleRec> theStyles;
  public AcArrayList<NewNoteHyperRec> theHyper;
  public boolean isInsert;
  public boolean isDelete;

  /**
   * An empty note that removes the note at its place.
   */
  public TextInfoRec() {
    theChars = null;
    theStyles = null;
    theHyper = null;
    isInsert = false;
    isDelete = true;
  }

  /**
   * A note to add, with empty buffers for its text, styles and hyperlinks.
   */
  public TextInfoRec(@ValueTypeParameter VarParameter<Boolean> hasError) {
    theChars = new TCharArray(0);
    theStyles = new AcArrayList<NewNoteStyleRec>();
    theHyper = new AcArrayList<NewNoteHyperRec>();
    isInsert = true;
    isDelete = false;
    hasError.Value = false;
  }

  public TextInfoRec(TextInfoRec value) {
    theChars = value.theChars;
    theStyles = value.theStyles;
    theHyper = value.theHyper;
    isInsert = value.isInsert;
    isDelete = value.isDelete;
  }

  public int getnTextChars() {
    return theChars == null ? 0 : theChars.NumChars();
  }

  public int getnTextStyles() {
    return theStyles == null ? 0 : theStyles.size();
  }

  public int getnTextHyper() {
    return theHyper == null ? 0 : theHyper.size();
  }

  @Override
  @ReadOnlyMethod
  public Object clone() {
    return new TextInfoRec(this);
  }
}
