package p240Hilite;

import RemObjects.Elements.System.ReadOnlyMethod;
import RemObjects.Elements.System.RecordType;
import p030Settings.HelpsDisplayRec;
import p030Settings.NotesDisplayRec;
import p030Settings.VerseDisplayRec;

/**
 * Display settings of one pane (TProtoPane.fPaneDefaultDisplay): those for texts, for tools and for
 * notes, and the English font name kept while a text in another script is shown. A copy shares
 * the three display records with the original.
 */
@RecordType
public final class PaneDisplayRec implements Cloneable {
  public VerseDisplayRec verseDisplay = new VerseDisplayRec();
  public HelpsDisplayRec toolsDisplay = new HelpsDisplayRec();
  public NotesDisplayRec notesDisplay = new NotesDisplayRec();
  public byte[] saveEnglishFontName;

  public PaneDisplayRec(PaneDisplayRec value) {
    verseDisplay = value.verseDisplay;
    toolsDisplay = value.toolsDisplay;
    notesDisplay = value.notesDisplay;
    saveEnglishFontName = value.saveEnglishFontName != null ? value.saveEnglishFontName.clone() : null;
  }

  public PaneDisplayRec() {
  }

  @Override
  @ReadOnlyMethod
  public Object clone() {
    return new PaneDisplayRec(this);
  }
}
