package jalviVik;

import RemObjects.Elements.System.ReadOnlyMethod;
import RemObjects.Elements.System.RecordType;

/**
 * The header of one note of a new-format notes file: the verse it belongs to (book, verse,
 * character, extra verses), where its text starts in the corpus text block (a 0-based byte offset)
 * and its length, where its style, hyperlink and format records start (1-based record numbers) and
 * how many, its URL and picture items, the time it was last changed, and kNumNHeaderFiller
 * reserved long ints.
 */
@RecordType
public final class NewNoteHeaderRec implements Cloneable {

  public int bkNum;
  public int vsNum;
  public int charNum;
  public int numExtraVerse;
  public int charStart;
  public int nChars;
  public int styleStart;
  public int nStyles;
  public int hyperStart;
  public int nHyper;
  public int formatStart;
  public int nFormat;
  public int urlStart;
  public int nUrl;
  public int pictStart;
  public int nPict;
  public double timeStamp;
  public int[] filler_0Base = new int[__Global.kNumNHeaderFiller];

  public NewNoteHeaderRec() {
  }

  public NewNoteHeaderRec(NewNoteHeaderRec value) {
    bkNum = value.bkNum;
    vsNum = value.vsNum;
    charNum = value.charNum;
    numExtraVerse = value.numExtraVerse;
    charStart = value.charStart;
    nChars = value.nChars;
    styleStart = value.styleStart;
    nStyles = value.nStyles;
    hyperStart = value.hyperStart;
    nHyper = value.nHyper;
    formatStart = value.formatStart;
    nFormat = value.nFormat;
    urlStart = value.urlStart;
    nUrl = value.nUrl;
    pictStart = value.pictStart;
    nPict = value.nPict;
    timeStamp = value.timeStamp;
    filler_0Base = value.filler_0Base == null ? null : value.filler_0Base.clone();
  }

  @Override
  @ReadOnlyMethod
  public Object clone() {
    return new NewNoteHeaderRec(this);
  }
}
