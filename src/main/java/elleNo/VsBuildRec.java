/*
 * Holds one verse-building state as a value record. Copying it through clone or the copy
 * constructor gives a separator buffer of its own and new verse records, while the reference list,
 * tables, display, hit records and word lists stay shared with the source.
 */
package elleNo;

import RemObjects.Elements.System.ReadOnlyMethod;
import RemObjects.Elements.System.RecordType;
import evvoVio.TVsTable;
import jalviVik.TNewUserNotes;
import lanroRo.TByteBuffer;
import lanroRo.TLongIntArray;
import p205Version.TDisplayList;
import p205Version.TRefList;
import p205Version.TTextList;

/**
 * State of building a pane text verse by verse: the index and verse being added, the version's
 * tables, the display options, hit bolding, the word list of the current verse, the verse being
 * built (singleVs) and the whole text so far (totalVs).
 */
@RecordType
public final class VsBuildRec implements Cloneable {
  public int theIndex;
  public int saveStartIndex;
  public int absVsNum;
  public int nextAbsVsNum;
  public int corrVsNum;
  public int priorCorrVsNum;
  public boolean isInText;
  public TRefList aRefList;
  public TVsTable aTable;
  public TTextList aTextList;
  public TDisplayList aDisplay;
  public TByteBuffer poetryInfo;
  public TNewUserNotes newUserNotes;
  public int newUserNotesCorpus;
  public boolean hasParagraphs;
  public short paragraphChar;
  public boolean isUnicodeText;
  public boolean unicodeCharIsWd;
  public boolean referencesOnly;
  public boolean isContinuous;
  public boolean hasContinuousSpace;
  public boolean saveHitInfo;
  public boolean showHits;
  public TBoldHit boldHits;
  public TSaveWdPos wdPosList;
  public int totalStars;
  /**
   * Fixed 32-byte buffer; a new record starts with all bytes zero.
   */
  public byte[] sSeparator = new byte[32];
  public TLongIntArray vsListA;
  public int nWds;
  /**
   * Starts as an empty record, so getnChars gives 0 until a character buffer is attached.
   */
  public VsTextRec singleVs = new VsTextRec();
  public VsTextRec totalVs = new VsTextRec();

  public VsBuildRec(VsBuildRec value) {
    theIndex = value.theIndex;
    saveStartIndex = value.saveStartIndex;
    absVsNum = value.absVsNum;
    nextAbsVsNum = value.nextAbsVsNum;
    corrVsNum = value.corrVsNum;
    priorCorrVsNum = value.priorCorrVsNum;
    isInText = value.isInText;
    aRefList = value.aRefList;
    aTable = value.aTable;
    aTextList = value.aTextList;
    aDisplay = value.aDisplay;
    poetryInfo = value.poetryInfo;
    newUserNotes = value.newUserNotes;
    newUserNotesCorpus = value.newUserNotesCorpus;
    hasParagraphs = value.hasParagraphs;
    paragraphChar = value.paragraphChar;
    isUnicodeText = value.isUnicodeText;
    unicodeCharIsWd = value.unicodeCharIsWd;
    referencesOnly = value.referencesOnly;
    isContinuous = value.isContinuous;
    hasContinuousSpace = value.hasContinuousSpace;
    saveHitInfo = value.saveHitInfo;
    showHits = value.showHits;
    boldHits = value.boldHits;
    wdPosList = value.wdPosList;
    totalStars = value.totalStars;
    // The array is cloned so that writing a separator into the copy leaves the source's separator
    // as it was.
    sSeparator = value.sSeparator != null ? value.sSeparator.clone() : null;
    vsListA = value.vsListA;
    nWds = value.nWds;
    // VsTextRec.clone copies only the field values, so the copy's textH and textRefH are the same
    // buffer and list as the source's; only numRef can then differ independently.
    singleVs = value.singleVs != null ? (VsTextRec) value.singleVs.clone() : null;
    totalVs = value.totalVs != null ? (VsTextRec) value.totalVs.clone() : null;
  }

  /**
   * Number and flag fields start at zero or false, the lists and tables at null, and singleVs,
   * totalVs and sSeparator come from their initializers.
   */
  public VsBuildRec() {
  }

  @Override
  @ReadOnlyMethod
  public Object clone() {
    return new VsBuildRec(this);
  }
}
