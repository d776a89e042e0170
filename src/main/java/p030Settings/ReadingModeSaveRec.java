package p030Settings;

import RemObjects.Elements.System.ReadOnlyMethod;
import RemObjects.Elements.System.RecordType;
import zenroVio.Rect;

/**
 * What a window looked like before reading mode: its rect, font size, the pane shown and the
 * display settings of texts, tools and notes, restored when reading mode ends.
 */
@RecordType
public final class ReadingModeSaveRec implements Cloneable {
  public Rect originalWindowRect = new Rect();
  public int originalFontSize;
  public Object thePane;
  public VerseDisplayRec originalVerseDisplayRec;
  public HelpsDisplayRec originalHelpsDisplayRec;
  public NotesDisplayRec originalNotesDisplayRec;

  public ReadingModeSaveRec(ReadingModeSaveRec value) {
    originalWindowRect = value.originalWindowRect != null ? (Rect)value.originalWindowRect.clone() : null;
    originalFontSize = value.originalFontSize;
    thePane = value.thePane;
    originalVerseDisplayRec = value.originalVerseDisplayRec;
    originalHelpsDisplayRec = value.originalHelpsDisplayRec;
    originalNotesDisplayRec = value.originalNotesDisplayRec;
  }

  public ReadingModeSaveRec() {
  }

  @Override
  @ReadOnlyMethod
  public Object clone() {
    return new ReadingModeSaveRec(this);
  }
}
