/*
 * Keeps the program's colour highlights: verse hilites per corpus, paragraph hilites per tool, and
 * pen modules, all held in one TColorHilite that is loaded into gHiliteInfo. Each group keeps a
 * flat hilite array and a 1-based pointer array. Entry j of that array is the index of the first
 * hilite of verse or paragraph j, so group j runs to the next pointer minus one, or to numHilite
 * for the last group. Most edits here keep these pointers, the counts in fHiliteInfo and the
 * per-group timestamps in step. The routines insert, find and delete hilites, draw them, save to a
 * temporary file that replaces the old one, check and repair files at startup, and merge a second
 * hilite file into the first by timestamp.
 */
package zalraRel;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import zenroVio.OTRect;

import lanroRo.TByteBuffer;
import lanroRo.TDoubleArray;
import lanroRo.TLongIntArray;
import lanroRo.TRender;
import lanroRo.TUStrArray;

import zalviVan.TFile;

import torteRix.TAccordPic;

import p030Settings.TColorHiliteDataRec;
import p030Settings.TColorHiliteToolDataRec;
import p030Settings.THiliteInfoRec;
import p030Settings.THiliteStyle;
import p030Settings.THiliteStyleArray;
import p030Settings.TLogFile;
import p030Settings.TPenHiliteHeaderRec;
import p030Settings.TVerseHiliteArray;

import p100Text.TLinePosRec;
import p100Text.TMultiText;
import p100Text.TText;

import evvoVio.TProtoVersion;

import p205Version.TAbsRefList;
import p205Version.TRefList;
import p205Version.TRefListInfoRec;
import p205Version.TVersion;

/**
 * Static holder class. Every routine works on TColorHilite objects passed in or on gHiliteInfo.
 * By-reference arguments are passed as VarParameter wrappers, and each Value is read back into a
 * local after the call.
 */
public class __Global {

  /**
   * Highlight settings loaded by InitColorHiliteFile. VersionToHiliteCorpusIndex,
   * DeleteHiliteStyleOK, FillHiliteStyleReferences, DrawTextHilite and DeleteHiliteFileNamed all
   * read it, so it must be set before any of them runs.
   */
  public static TColorHilite gHiliteInfo;

  /**
   * Cap on the number of corpora VersionToHiliteCorpusIndex will add; once 16 exist, an unknown
   * corpus gets index 0 instead of a new record.
   */
  public static final int kMaxNumberCorpus = 16;

  /**
   * Long ints per reference in a pen module; WriteSinglePenModule writes numPointers times this
   * many values from fTheRefs, so 3 pointers give 6 values.
   */
  public static final int kNumLongIntInPenRef = 2;

  /**
   * Returns a new list already set up by ITAbsRefList. Like the other record types built in this
   * file, the object needs its I-prefixed init call after construction and before use.
   */
  public static TAbsRefList GetNewAbsRefList() {
    TAbsRefList Result;
    TAbsRefList theAbsRefList;
    theAbsRefList = new TAbsRefList();
    theAbsRefList.ITAbsRefList();
    Result = theAbsRefList;
    return Result;
  }

  /**
   * Maps a version's corpus number to its 1-based position in gHiliteInfo.fCorpusInfo, or to 0
   * when there is none. With forceNewCorpus and fewer than kMaxNumberCorpus corpora, it appends an
   * empty record for that corpus and returns the new count as its index.
   */
  public static void VersionToHiliteCorpusIndex(TVersion theVersion, boolean forceNewCorpus, @ValueTypeParameter VarParameter<Short> iCorpus) {
    short theCorpus;
    short nCorpus;
    boolean alreadyGot;
    THiliteVerseInfoRec textHiliteInfo;
    // Starts at 0 so that the loop's pre-increment reads slot 1 first.
    iCorpus.Value = (short)0;
    theCorpus = (short)theVersion.fTheCorpus;
    nCorpus = (short)gHiliteInfo.NumCorpus();
    alreadyGot = false;
    // Linear scan from slot 1; on exit iCorpus is the matching slot, or nCorpus when nothing
    // matched, which is why it is reset to 0 below.
    while ((iCorpus.Value < nCorpus) && !alreadyGot) {
      iCorpus.Value = (short)(iCorpus.Value + 1);
      alreadyGot = gHiliteInfo.fCorpusInfo.GetObject(iCorpus.Value).fHiliteInfo.corpusNum == theCorpus;
    }
    if (!alreadyGot) {
      if (forceNewCorpus && (nCorpus < kMaxNumberCorpus)) {
        textHiliteInfo = new THiliteVerseInfoRec();
        textHiliteInfo.ITHiliteVerseInfoRec();
        textHiliteInfo.fHiliteInfo.corpusNum = theCorpus;
        gHiliteInfo.fCorpusInfo.AddObject(textHiliteInfo);
        // The new record is last, so the corpus count after the add is its index: with 3 corpora
        // it becomes 4.
        iCorpus.Value = Short.valueOf((short)gHiliteInfo.NumCorpus());
      }
      else
        iCorpus.Value = (short)0;
    }
  }

  /**
   * Removes hilite theHiliteIndex, which must lie in the group of paragraph thePointerIndex, from
   * a tool. The group's size before removal decides the pointer work. A group of one loses its
   * paragraph entry, and later paragraphs, pointers and timestamps move down one slot. A larger
   * group keeps its entry; later pointers drop by one and its timestamp is set to now.
   */
  public static void DeleteHiliteToolItem(THiliteToolInfoRec toolInfo, int thePointerIndex, int theHiliteIndex) {
    TColorHiliteToolDataRec fHiliteInfo;
    int theOldSize;
    int j;
    fHiliteInfo = toolInfo.fHiliteInfo;
    // Group size: for the last paragraph the group runs to numHilite, otherwise to the next
    // pointer minus one. With pointers 1 and 3 and numHilite 4, paragraph 2 holds 4 - 3 + 1 = 2
    // hilites.
    if (thePointerIndex >= fHiliteInfo.numPointers)
      theOldSize = fHiliteInfo.numHilite - toolInfo.fToolPtrs.LongIntAtIndex(thePointerIndex) + 1;
    else
      theOldSize = toolInfo.fToolPtrs.LongIntAtIndex(thePointerIndex + 1) - toolInfo.fToolPtrs.LongIntAtIndex(thePointerIndex);
    // The count drops before the pointer work, so the shifted pointers below describe the array
    // without the removed hilite.
    fHiliteInfo.numHilite -= 1;
    toolInfo.fToolHiliteInfo.RemoveHiliteAtIndex(theHiliteIndex);
    // Only hilite in its paragraph, so the gap closes: each slot from thePointerIndex takes its
    // successor's values, with the pointer reduced by one because one hilite before it is gone.
    // The arrays keep their length; only numPointers shrinks.
    if (theOldSize <= 1) {
      fHiliteInfo.numPointers -= 1;
      j = thePointerIndex;
      if (j <= fHiliteInfo.numPointers)
        for (int stop = fHiliteInfo.numPointers + 1; j != stop; j++) {
          toolInfo.fParagraphs.SetLongIntAtIndex(toolInfo.fParagraphs.LongIntAtIndex(j + 1), j);
          toolInfo.fToolPtrs.SetLongIntAtIndex(toolInfo.fToolPtrs.LongIntAtIndex(j + 1) - 1, j);
          toolInfo.fTimeStamps.SetDoubleAtIndex(toolInfo.fTimeStamps.DoubleAtIndex(j + 1), j);
        }
    }
    else {
      // Later groups now start one slot earlier; pointers up to and including thePointerIndex are
      // unchanged.
      for (int numPointers = fHiliteInfo.numPointers, k = thePointerIndex + 1; k <= numPointers; k++)
        toolInfo.fToolPtrs.SetLongIntAtIndex(toolInfo.fToolPtrs.LongIntAtIndex(k) - 1, k);
      // Marks the edited paragraph as changed, so SyncToolsToCompHilites sees it as newer than any
      // earlier sync time.
      toolInfo.fTimeStamps.SetDoubleAtIndex(lanroRo.__Global.GetCurrentTimeAsDouble(), thePointerIndex);
    }
  }

  /**
   * Verse version of DeleteHiliteToolItem; it uses fAbsRefList.fNumItems as the verse count.
   * Emptying a verse also deletes its reference and trims fVersePtrs and fVerseTimeStamps to the
   * reduced numPointers.
   */
  public static void DeleteHiliteItem(THiliteVerseInfoRec textHiliteInfo, int thePointerIndex, int theHiliteIndex) {
    TColorHiliteDataRec fHiliteInfo;
    int theOldSize;
    fHiliteInfo = textHiliteInfo.fHiliteInfo;
    // Example: with pointers 1, 3, 6 and numHilite 7, verse 3 is last and holds 7 - 6 + 1 = 2
    // hilites, and verse 2 holds 6 - 3 = 3.
    if (thePointerIndex >= textHiliteInfo.fAbsRefList.fNumItems)
      theOldSize = fHiliteInfo.numHilite - textHiliteInfo.fVersePtrs.LongIntAtIndex(thePointerIndex) + 1;
    else
      theOldSize = textHiliteInfo.fVersePtrs.LongIntAtIndex(thePointerIndex + 1) - textHiliteInfo.fVersePtrs.LongIntAtIndex(thePointerIndex);
    textHiliteInfo.fVerseHiliteInfo.RemoveHiliteAtIndex(theHiliteIndex);
    fHiliteInfo.numHilite -= 1;
    // A verse with one hilite disappears. With pointers 1, 3, 4 and numHilite 5, deleting hilite 3
    // of verse 2 removes that verse, and the old verse 3 pointer 4 moves to slot 2 as 3, giving 1,
    // 3.
    if (theOldSize <= 1) {
      textHiliteInfo.fAbsRefList.DeleteItem(thePointerIndex);
      // numItems is read after DeleteItem, so the loop runs up to the new last verse and pulls
      // each entry down from the slot above it.
      for (int numItems = textHiliteInfo.fAbsRefList.fNumItems, j = thePointerIndex; j <= numItems; j++) {
        textHiliteInfo.fVersePtrs.SetLongIntAtIndex(textHiliteInfo.fVersePtrs.LongIntAtIndex(j + 1) - 1, j);
        textHiliteInfo.fVerseTimeStamps.SetDoubleAtIndex(textHiliteInfo.fVerseTimeStamps.DoubleAtIndex(j + 1), j);
      }
      fHiliteInfo.numPointers -= 1;
      textHiliteInfo.fVersePtrs.ReduceNumLongIntsTo(fHiliteInfo.numPointers);
      textHiliteInfo.fVerseTimeStamps.ReduceNumDoublesTo(fHiliteInfo.numPointers);
    }
    else {
      // The verse stays and only later verses shift: pointers 1, 3, 6 become 1, 3, 5 after one of
      // verse 2's hilites is deleted.
      for (int numItems = textHiliteInfo.fAbsRefList.fNumItems, k = thePointerIndex + 1; k <= numItems; k++)
        textHiliteInfo.fVersePtrs.SetLongIntAtIndex(textHiliteInfo.fVersePtrs.LongIntAtIndex(k) - 1, k);
      textHiliteInfo.fVerseTimeStamps.SetDoubleAtIndex(lanroRo.__Global.GetCurrentTimeAsDouble(), thePointerIndex);
    }
  }

  /**
   * Finds the 1-based slot of textName in fTheTexts, or 0 if it is absent. With createNewItem, an
   * absent name is appended, its new slot is returned, and secondTextIndex stays -1. Without it,
   * four names first look up a paired name, and secondTextIndex receives the partner's slot or -1;
   * callers then accept hilites that match either index.
   */
  public static void GetHiliteTextNumber(THiliteVerseInfoRec textHiliteInfo, String textName, boolean createNewItem, @ValueTypeParameter VarParameter<Short> theTextIndex, @ValueTypeParameter VarParameter<Short> secondTextIndex) {
    boolean alreadyGot;
    TColorHiliteDataRec fHiliteInfo;
    fHiliteInfo = textHiliteInfo.fHiliteInfo;
    secondTextIndex.Value = Short.valueOf((short)-1);
    if (!createNewItem) {
      alreadyGot = false;
      // Each paired-name search restarts at slot 0. Only one of these four tests can match
      // textName, so at most one search runs, and its result is what alreadyGot holds at the check
      // below.
      if (RemObjects.Elements.System.__Global.op_Equality(textName, "GNT-T")) {
        secondTextIndex.Value = (short)0;
        while ((secondTextIndex.Value < fHiliteInfo.numTexts) && !alreadyGot) {
          secondTextIndex.Value++;
          alreadyGot = RemObjects.Elements.System.__Global.op_Equality(textHiliteInfo.fTheTexts.StringAtIndex(secondTextIndex.Value), "GNT");
        }
      }
      if (RemObjects.Elements.System.__Global.op_Equality(textName, "BHS-W4")) {
        secondTextIndex.Value = (short)0;
        alreadyGot = false;
        while ((secondTextIndex.Value < fHiliteInfo.numTexts) && !alreadyGot) {
          secondTextIndex.Value++;
          alreadyGot = RemObjects.Elements.System.__Global.op_Equality(textHiliteInfo.fTheTexts.StringAtIndex(secondTextIndex.Value), "HMT-T");
        }
      }
      if (RemObjects.Elements.System.__Global.op_Equality(textName, "ESVS")) {
        secondTextIndex.Value = (short)0;
        alreadyGot = false;
        while ((secondTextIndex.Value < fHiliteInfo.numTexts) && !alreadyGot) {
          secondTextIndex.Value++;
          alreadyGot = RemObjects.Elements.System.__Global.op_Equality(textHiliteInfo.fTheTexts.StringAtIndex(secondTextIndex.Value), "ESVi");
        }
      }
      if (RemObjects.Elements.System.__Global.op_Equality(textName, "ESVi")) {
        secondTextIndex.Value = (short)0;
        alreadyGot = false;
        while ((secondTextIndex.Value < fHiliteInfo.numTexts) && !alreadyGot) {
          secondTextIndex.Value++;
          alreadyGot = RemObjects.Elements.System.__Global.op_Equality(textHiliteInfo.fTheTexts.StringAtIndex(secondTextIndex.Value), "ESVS");
        }
      }
      // Neither a partner nor a paired name was found, so -1 marks "no second text".
      if (!alreadyGot)
        secondTextIndex.Value = Short.valueOf((short)-1);
    }
    alreadyGot = false;
    theTextIndex.Value = (short)0;
    while ((theTextIndex.Value < fHiliteInfo.numTexts) && !alreadyGot) {
      theTextIndex.Value++;
      alreadyGot = RemObjects.Elements.System.__Global.op_Equality(textHiliteInfo.fTheTexts.StringAtIndex(theTextIndex.Value), textName);
    }
    // A new name goes into slot numTexts + 1: with 2 texts stored, textName becomes text 3.
    if (createNewItem && !alreadyGot) {
      fHiliteInfo.numTexts += 1;
      textHiliteInfo.fTheTexts.SetStringAtIndex(textName, fHiliteInfo.numTexts);
      theTextIndex.Value = Short.valueOf((short)fHiliteInfo.numTexts);
    }
    else if (!alreadyGot)
      theTextIndex.Value = (short)0;
  }

  /**
   * Adds or replaces one hilite for verse atPos of fAbsRefList. The verse counts as already
   * highlighted when the cached verse list holds absVsNum; its last hilite is then overwritten.
   * Otherwise a new hilite goes at the end of the verse's group: numHilite grows, later pointers
   * move up one, the verse timestamp is renewed, and, with doUpdateCache, the cache records the
   * new position.
   */
  public static void UpdateHiliteInfo(THiliteVerseInfoRec textHiliteInfo, int theStyleNum, TVersion fromVersion, int atPos, int absVsNum, int theStartChar, int theEndChar, boolean isRefOnly, boolean doUpdateCache) {
    short theTextIndex, secondTextIndex;
    boolean modOldEntry;
    TColorHiliteDataRec fHiliteInfo;
    int hilitePos;
    String fullName;
    theTextIndex = (short)0;
    secondTextIndex = (short)0;
    modOldEntry = false;
    // With no cache yet, every call inserts rather than overwrites.
    if (textHiliteInfo.fCachedHiliteVerse != null)
      modOldEntry = textHiliteInfo.fCachedHiliteVerse.ContainsLongInt(absVsNum);
    fHiliteInfo = textHiliteInfo.fHiliteInfo;
    if (!modOldEntry)
      fHiliteInfo.numHilite += 1;
    // Target slot: for the last verse it is numHilite, which has already been incremented for an
    // insert and so lies one past the old end. Otherwise it is the next verse's first slot, minus
    // one when overwriting so that it reaches this verse's last hilite. Pointers 1, 3, 6 with
    // atPos 2 give slot 6 for an insert or 5 for an overwrite.
    if (atPos == textHiliteInfo.fAbsRefList.fNumItems)
      hilitePos = fHiliteInfo.numHilite;
    else {
      hilitePos = textHiliteInfo.fVersePtrs.LongIntAtIndex(atPos + 1);
      if (modOldEntry)
        hilitePos -= 1;
    }
    // In the same example, pointer 3 goes from 6 to 7, so verse 3 still starts at its old first
    // hilite, which the insert pushes up one slot.
    if (!modOldEntry) {
      for (int numItems = textHiliteInfo.fAbsRefList.fNumItems, j = atPos + 1; j <= numItems; j++)
        textHiliteInfo.fVersePtrs.SetLongIntAtIndex(textHiliteInfo.fVersePtrs.LongIntAtIndex(j) + 1, j);
      textHiliteInfo.fVerseTimeStamps.SetDoubleAtIndex(lanroRo.__Global.GetCurrentTimeAsDouble(), atPos);
      if (doUpdateCache) {
        VarParameter<Integer> initVerse = new VarParameter<>(Integer.valueOf(textHiliteInfo.fCachedInitVerse));
        VarParameter<TLongIntArray> posArray = new VarParameter<>(textHiliteInfo.fCachedHilitePos);
        VarParameter<TLongIntArray> verseArray = new VarParameter<>(textHiliteInfo.fCachedHiliteVerse);
        UpdateCachedHiliteInfo(hilitePos, absVsNum, initVerse, posArray, verseArray);
        textHiliteInfo.fCachedInitVerse = initVerse.Value;
        textHiliteInfo.fCachedHilitePos = posArray.Value;
        textHiliteInfo.fCachedHiliteVerse = verseArray.Value;
      }
    }
    // Reference-only hilites keep text index 0; any other hilite names its text, and the version
    // abbreviation is added to fTheTexts if it is new.
    if (!isRefOnly) {
      fullName = fromVersion.fVersionAbbr;
      VarParameter<Short> textIndex = new VarParameter<>(Short.valueOf(theTextIndex));
      VarParameter<Short> secondIndex = new VarParameter<>(Short.valueOf(secondTextIndex));
      GetHiliteTextNumber(textHiliteInfo, fullName, true, textIndex, secondIndex);
      theTextIndex = textIndex.Value;
      secondTextIndex = secondIndex.Value;
    }
    // Overwrites in place, or inserts at hilitePos to match the count and pointer updates made
    // above.
    if (modOldEntry)
      textHiliteInfo.fVerseHiliteInfo.SetHiliteAtIndex(theTextIndex, (short)theStartChar, (short)theEndChar, theStyleNum, hilitePos);
    else
      textHiliteInfo.fVerseHiliteInfo.InsertHiliteAtIndex(theTextIndex, (short)theStartChar, (short)theEndChar, theStyleNum, hilitePos);
  }

  /**
   * Removes every hilite with style number styleNum from all tools and corpora of inHilites.
   * Groups are walked from last to first, and hilites within a group from high to low index. Each
   * deletion, and any pointer removed with an emptied group, therefore shifts only entries already
   * visited.
   */
  public static void DeleteHiliteStyleVerses(TColorHilite inHilites, int styleNum) {
    int hilite1, hilite3;
    THiliteToolInfoRec toolInfo;
    THiliteVerseInfoRec textHiliteInfo;
    // Tools come first, then corpora; each uses its own delete routine because tool and verse
    // groups count their pointers differently.
    for (short numTools = (short)inHilites.NumTools(), i = (short)1; i <= numTools; i++) {
      toolInfo = inHilites.fToolInfo.GetObject(i);
      hilite1 = toolInfo.fHiliteInfo.numHilite;
      // hilite1 is the last index of group j and hilite3 its first; the next lower group ends just
      // before hilite3.
      for (int j = toolInfo.fHiliteInfo.numPointers; j >= 1; j--) {
        hilite3 = toolInfo.fToolPtrs.LongIntAtIndex(j);
        for (int k = hilite1; k >= hilite3; k--) {
          if (toolInfo.fToolHiliteInfo.AbsStyleNumAtIndex(k) == styleNum)
            DeleteHiliteToolItem(toolInfo, j, k);
        }
        hilite1 = hilite3 - 1;
      }
    }
    for (short numCorpus = (short)inHilites.NumCorpus(), i = (short)1; i <= numCorpus; i++) {
      textHiliteInfo = inHilites.fCorpusInfo.GetObject(i);
      hilite1 = textHiliteInfo.fHiliteInfo.numHilite;
      for (int j = textHiliteInfo.fAbsRefList.fNumItems; j >= 1; j--) {
        hilite3 = textHiliteInfo.fVersePtrs.LongIntAtIndex(j);
        for (int k = hilite1; k >= hilite3; k--) {
          if (textHiliteInfo.fVerseHiliteInfo.AbsStyleNumAtIndex(k) == styleNum)
            DeleteHiliteItem(textHiliteInfo, j, k);
        }
        hilite1 = hilite3 - 1;
      }
    }
  }

  /**
   * Returns true when no tool or corpus hilite in gHiliteInfo uses styleNum, so the style can be
   * removed without any hilite still referring to it. Both scans stop at the first match.
   */
  public static boolean DeleteHiliteStyleOK(int styleNum, String styleName) {
    boolean Result = false;
    short iCorpus;
    short iTool;
    THiliteToolInfoRec toolInfo;
    THiliteVerseInfoRec textHiliteInfo;
    TColorHiliteDataRec textHiliteDataInfo;
    boolean alreadyGot;
    int index, index2, theStyleNum;
    iCorpus = (short)0;
    iTool = (short)0;
    alreadyGot = false;
    // index counts passes while iTool is the 1-based object index; for the same reason hilites are
    // read at index2 + 1.
    for (index = 0; (index < gHiliteInfo.NumTools()) && !alreadyGot; index++) {
      iTool = (short)(iTool + 1);
      toolInfo = gHiliteInfo.fToolInfo.GetObject(iTool);
      for (index2 = 0; (index2 < toolInfo.fHiliteInfo.numHilite) && !alreadyGot; index2++) {
        theStyleNum = toolInfo.fToolHiliteInfo.AbsStyleNumAtIndex(index2 + 1);
        alreadyGot = styleNum == theStyleNum;
      }
    }
    // Corpora are scanned only if no tool hilite matched.
    for (index = 0; (index < gHiliteInfo.NumCorpus()) && !alreadyGot; index++) {
      iCorpus = (short)(iCorpus + 1);
      textHiliteInfo = gHiliteInfo.fCorpusInfo.GetObject(iCorpus);
      textHiliteDataInfo = textHiliteInfo.fHiliteInfo;
      for (index2 = 0; (index2 < textHiliteDataInfo.numHilite) && !alreadyGot; index2++) {
        theStyleNum = textHiliteInfo.fVerseHiliteInfo.AbsStyleNumAtIndex(index2 + 1);
        alreadyGot = styleNum == theStyleNum;
      }
    }
    Result = !alreadyGot;
    return Result;
  }

  /**
   * Deletes all hilites of verse fromPointerIndex, from last to first. Removing the final one also
   * removes the verse entry, through DeleteHiliteItem's single-hilite path.
   */
  public static void DeleteHilitesInVerse(THiliteVerseInfoRec inCorpus, int fromPointerIndex) {
    int startHNum, endHNum;
    startHNum = inCorpus.fVersePtrs.LongIntAtIndex(fromPointerIndex);
    if (fromPointerIndex < inCorpus.fHiliteInfo.numPointers)
      endHNum = inCorpus.fVersePtrs.LongIntAtIndex(fromPointerIndex + 1) - 1;
    else
      endHNum = inCorpus.fHiliteInfo.numHilite;
    for (int j = endHNum; j >= startHNum; j--)
      DeleteHiliteItem(inCorpus, fromPointerIndex, j);
  }

  /**
   * Tool version of DeleteHilitesInVerse: the paragraph entry goes with its final hilite.
   */
  public static void DeleteHilitesInTool(THiliteToolInfoRec inTool, int fromParagraph) {
    int startHNum, endHNum;
    startHNum = inTool.fToolPtrs.LongIntAtIndex(fromParagraph);
    if (fromParagraph < inTool.fHiliteInfo.numPointers)
      endHNum = inTool.fToolPtrs.LongIntAtIndex(fromParagraph + 1) - 1;
    else
      endHNum = inTool.fHiliteInfo.numHilite;
    for (int j = endHNum; j >= startHNum; j--)
      DeleteHiliteToolItem(inTool, fromParagraph, j);
  }

  /**
   * Searches verse atPos for a hilite to act on. The search starts after hiliteIndexSkip when that
   * is positive, so a caller can resume after an earlier hit; otherwise it starts at the verse's
   * first hilite. Reference-only searches take the first hilite with text index 0. Other searches
   * need the version's text or its partner, plus a character range that overlaps the selection. On
   * failure, theHiliteIndex ends at the verse's last index and hiliteFound is false.
   */
  public static void FindHiliteIndex(THiliteVerseInfoRec textHiliteInfo, TVersion fromVersion, int atPos, int selStart, int selEnd, int hiliteIndexSkip, boolean isRefOnly, boolean isDelete, @ValueTypeParameter VarParameter<Integer> theHiliteIndex, @ValueTypeParameter VarParameter<Boolean> hiliteFound) {
    short refTextIndex, secondTextIndex;
    short textIndex, startChar, stopChar;
    int absStyleNum, lastIndex;
    String fullName;
    VarParameter<Short> refIndexParam, secondIndexParam, textIndexParam, startCharParam, stopCharParam;
    VarParameter<Integer> absStyleNumParam;
    refTextIndex = (short)0;
    secondTextIndex = (short)0;
    textIndex = (short)0;
    startChar = (short)0;
    stopChar = (short)0;
    absStyleNum = 0;
    fullName = fromVersion.fVersionAbbr;
    refIndexParam = new VarParameter<>(Short.valueOf(refTextIndex));
    secondIndexParam = new VarParameter<>(Short.valueOf(secondTextIndex));
    // A new text name is recorded only for an ordinary add, not for reference-only or delete
    // searches.
    GetHiliteTextNumber(textHiliteInfo, fullName, !(isRefOnly || isDelete), refIndexParam, secondIndexParam);
    refTextIndex = refIndexParam.Value;
    secondTextIndex = secondIndexParam.Value;
    // Set one below the first slot, because the loop increments before it reads.
    if (hiliteIndexSkip <= 0)
      theHiliteIndex.Value = textHiliteInfo.fVersePtrs.LongIntAtIndex(atPos) - 1;
    else
      theHiliteIndex.Value = hiliteIndexSkip;
    if (atPos >= textHiliteInfo.fAbsRefList.fNumItems)
      lastIndex = textHiliteInfo.fHiliteInfo.numHilite;
    else
      lastIndex = textHiliteInfo.fVersePtrs.LongIntAtIndex(atPos + 1) - 1;
    hiliteFound.Value = false;
    while ((theHiliteIndex.Value < lastIndex) && !hiliteFound.Value) {
      theHiliteIndex.Value++;
      textIndexParam = new VarParameter<>(Short.valueOf(textIndex));
      startCharParam = new VarParameter<>(Short.valueOf(startChar));
      stopCharParam = new VarParameter<>(Short.valueOf(stopChar));
      absStyleNumParam = new VarParameter<>(Integer.valueOf(absStyleNum));
      textHiliteInfo.fVerseHiliteInfo.GetHiliteAtIndex(theHiliteIndex.Value, textIndexParam, startCharParam, stopCharParam, absStyleNumParam);
      textIndex = textIndexParam.Value;
      startChar = startCharParam.Value;
      stopChar = stopCharParam.Value;
      absStyleNum = absStyleNumParam.Value;
      if (isRefOnly)
        hiliteFound.Value = textIndex == 0;
      else if ((textIndex == refTextIndex) || (textIndex == secondTextIndex)) {
        // The ranges overlap if selStart lies in [startChar, stopChar), selEnd lies in (startChar,
        // stopChar], or the hilite starts inside [selStart, selEnd). For a hilite from 5 to 10,
        // the selection 8 to 12 passes the first test, and 2 to 12 passes only the third.
        hiliteFound.Value = (selStart >= startChar) && (selStart < stopChar);
        if (!hiliteFound.Value)
          hiliteFound.Value = (selEnd > startChar) && (selEnd <= stopChar);
        if (!hiliteFound.Value)
          hiliteFound.Value = (startChar >= selStart) && (startChar < selEnd);
      }
    }
  }

  /**
   * Builds a reference list of the verses of forVersion that carry the style or icon named
   * styleName. Each verse group is scanned until a hilite has a matching style number (or any
   * style, for the all-styles value) and a text index that is 0 or one of the version's two text
   * indices. The verse's book and verse number are then mapped to the version's absolute verse
   * number, and the verse is added only if that mapping succeeds. An unknown style or corpus
   * leaves the list as ITRefList created it.
   */
  public static void FillHiliteStyleReferences(TProtoVersion forVersion, String styleName, VarParameter<TRefList> theRefList) {
    short iCorpus, theStyleIndex, theIconIndex, theTextIndex, textIndex2;
    short bkNum, bkVerse, textIndex;
    int absVsNum, pointStart, pointEnd, hilitePoint, hiliteIndex, absStyleNum;
    boolean isSearchAll, hiliteAbs;
    THiliteVerseInfoRec textHiliteInfo;
    TVersion theVersion;
    VarParameter<Short> shortParam1, shortParam2;
    VarParameter<Integer> absVsNumParam;
    VarParameter<Boolean> foundParam;
    iCorpus = (short)0;
    theStyleIndex = (short)0;
    theIconIndex = (short)0;
    theTextIndex = (short)0;
    textIndex2 = (short)0;
    bkNum = (short)0;
    bkVerse = (short)0;
    absVsNum = 0;
    theVersion = forVersion instanceof TVersion ? (TVersion)forVersion : null;
    theRefList.Value = new TRefList();
    theRefList.Value.ITRefList(theVersion);
    shortParam1 = new VarParameter<>(Short.valueOf(theStyleIndex));
    shortParam2 = new VarParameter<>(Short.valueOf(theIconIndex));
    // Zero for both indices means no style or icon has that name.
    gHiliteInfo.GetStyleNumber(styleName, shortParam1, shortParam2);
    theStyleIndex = shortParam1.Value;
    theIconIndex = shortParam2.Value;
    if ((theStyleIndex != 0) || (theIconIndex != 0)) {
      shortParam1 = new VarParameter<>(Short.valueOf(iCorpus));
      // Passing false avoids creating a corpus just to search it.
      VersionToHiliteCorpusIndex(theVersion, false, shortParam1);
      iCorpus = shortParam1.Value;
      if (iCorpus > 0) {
        textHiliteInfo = gHiliteInfo.fCorpusInfo.GetObject(iCorpus);
        // 32767 stands for "all styles"
        isSearchAll = theStyleIndex == (short)32767;
        shortParam1 = new VarParameter<>(Short.valueOf(theTextIndex));
        shortParam2 = new VarParameter<>(Short.valueOf(textIndex2));
        GetHiliteTextNumber(textHiliteInfo, forVersion.fVersionAbbr, false, shortParam1, shortParam2);
        theTextIndex = shortParam1.Value;
        textIndex2 = shortParam2.Value;
        // The count restarts at zero; refs are stored from slot 1.
        theRefList.Value.fNumRefs = 0;
        pointEnd = textHiliteInfo.fAbsRefList.fNumItems;
        pointStart = 1;
        // pointStart is derived from the previous group's end rather than from fVersePtrs, so the
        // groups are taken as contiguous runs starting at slot 1.
        for (int j = 1; j <= pointEnd; j++) {
          if (j == pointEnd)
            hilitePoint = textHiliteInfo.fHiliteInfo.numHilite;
          else
            hilitePoint = textHiliteInfo.fVersePtrs.LongIntAtIndex(j + 1) - 1;
          hiliteAbs = false;
          hiliteIndex = pointStart - 1;
          while ((hiliteIndex < hilitePoint) && !hiliteAbs) {
            hiliteIndex++;
            if (isSearchAll)
              hiliteAbs = true;
            else {
              absStyleNum = textHiliteInfo.fVerseHiliteInfo.AbsStyleNumAtIndex(hiliteIndex);
              hiliteAbs = (absStyleNum == theStyleIndex) || (absStyleNum == theIconIndex);
            }
            if (hiliteAbs) {
              textIndex = (short)textHiliteInfo.fVerseHiliteInfo.TextIndexAtIndex(hiliteIndex);
              // Text index 0 matches any version; a mismatching text clears hiliteAbs so the scan
              // moves on to the next hilite.
              if (textIndex > 0)
                hiliteAbs = (textIndex == theTextIndex) || (textIndex == textIndex2);
            }
          }
          if (hiliteAbs) {
            shortParam1 = new VarParameter<>(Short.valueOf(bkNum));
            shortParam2 = new VarParameter<>(Short.valueOf(bkVerse));
            textHiliteInfo.fAbsRefList.fRefList.GetBkVsAtIndex(j, shortParam1, shortParam2);
            bkNum = shortParam1.Value;
            bkVerse = shortParam2.Value;
            absVsNumParam = new VarParameter<>(Integer.valueOf(absVsNum));
            foundParam = new VarParameter<>(Boolean.valueOf(hiliteAbs));
            // foundParam overwrites hiliteAbs, so a verse that does not exist in this version is
            // skipped.
            p205Version.__Global.AbsBookVerseToVersionAbsVsNum(forVersion, (short)textHiliteInfo.fHiliteInfo.corpusNum, bkNum, bkVerse, absVsNumParam, foundParam);
            absVsNum = absVsNumParam.Value;
            hiliteAbs = foundParam.Value;
          }
          if (hiliteAbs) {
            theRefList.Value.fNumRefs += 1;
            theRefList.Value.fTheRefs.SetLongIntAtIndex(absVsNum, theRefList.Value.fNumRefs);
          }
          pointStart = hilitePoint + 1;
        }
        // Trims the stored refs to the number actually added.
        theRefList.Value.fTheRefs.ReduceNumLongIntsTo(theRefList.Value.fNumRefs);
      }
    }
  }

  /**
   * Writes numItems doubles, 8 bytes each, at the current file position. Zero items writes nothing
   * and leaves hasError unchanged.
   */
  static void WriteTimeStamps(TFile newFile, int numItems, TDoubleArray theTimeStamps, @ValueTypeParameter VarParameter<Boolean> hasError) {
    int hSize;
    hSize = numItems * 8;
    if (hSize > 0)
      zalviVan.__Global.WriteDoubleArrayToFile(newFile, theTimeStamps, -1, hSize, true, hasError);
  }

  /**
   * Appends one corpus block: header record, reference list, text names, verse pointers,
   * timestamps, then hilites. Each step runs only while hasError is false, so the first failure
   * stops the rest; the order of the writes is the block's layout.
   */
  static void WriteSingleCorpus(TFile newFile, TColorHilite aColorHilite, THiliteVerseInfoRec textHiliteInfo, @ValueTypeParameter VarParameter<Boolean> hasError) {
    TColorHiliteDataRec fHiliteInfo;
    TByteBuffer aByteBuff;
    int numToWrite, hSize;
    fHiliteInfo = textHiliteInfo.fHiliteInfo;
    // The header is serialised in the file's byte order, swapped when DoEndianSwap reports that it
    // should be.
    aByteBuff = p030Settings.__Global.CreateByteBufferWithRec(fHiliteInfo, zalviVan.__Global.DoEndianSwap(newFile));
    numToWrite = aByteBuff.Count();
    newFile.PosWriteBytes(aByteBuff, -1, numToWrite, true, hasError);
    aByteBuff.Free();
    if (!hasError.Value)
      textHiliteInfo.fAbsRefList.SaveAbsRefList(newFile, hasError);
    if (!hasError.Value) {
      // Each text name takes SizeOfStr(31) bytes, so names are written as fixed-size entries.
      hSize = fHiliteInfo.numTexts * jalreTor.__Global.SizeOfStr(31);
      if (hSize > 0)
        zalviVan.__Global.WriteStrArrayToFile(newFile, textHiliteInfo.fTheTexts, -1, hSize, true, hasError);
    }
    if (!hasError.Value) {
      // 4 bytes per verse pointer.
      hSize = fHiliteInfo.numPointers * 4;
      if (hSize > 0)
        zalviVan.__Global.WriteLongIntArrayToFile(newFile, textHiliteInfo.fVersePtrs, -1, hSize, true, hasError);
    }
    if (!hasError.Value)
      WriteTimeStamps(newFile, fHiliteInfo.numPointers, textHiliteInfo.fVerseTimeStamps, hasError);
    if (!hasError.Value)
      textHiliteInfo.fVerseHiliteInfo.SaveVerseHilitesToFile(newFile, hasError);
  }

  /**
   * Appends one tool block: header, paragraph numbers, hilite pointers, timestamps and hilites,
   * with each step gated on hasError. Missing arrays, or a hilite count outside 0 to 5000000, set
   * hasError instead of writing; SaveColorHiliteSettings then discards the whole temporary file.
   */
  static void WriteSingleTool(TFile newFile, TColorHilite aColorHilite, THiliteToolInfoRec hiliteToolInfo, @ValueTypeParameter VarParameter<Boolean> hasError) {
    TColorHiliteToolDataRec fHiliteInfo;
    TByteBuffer aByteBuff;
    int numToWrite, numPointers;
    fHiliteInfo = hiliteToolInfo.fHiliteInfo;
    aByteBuff = p030Settings.__Global.CreateByteBufferWithRec(fHiliteInfo, zalviVan.__Global.DoEndianSwap(newFile));
    numToWrite = aByteBuff.Count();
    newFile.PosWriteBytes(aByteBuff, -1, numToWrite, true, hasError);
    aByteBuff.Free();
    numPointers = fHiliteInfo.numPointers;
    if (!hasError.Value)
      hasError.Value = (hiliteToolInfo.fParagraphs == null) || (hiliteToolInfo.fToolPtrs == null) || (hiliteToolInfo.fTimeStamps == null) || (hiliteToolInfo.fToolHiliteInfo == null);
    if (!hasError.Value)
      p030Settings.__Global.WriteThePointers(newFile, numPointers, hiliteToolInfo.fParagraphs, hasError);
    if (!hasError.Value)
      p030Settings.__Global.WriteThePointers(newFile, numPointers, hiliteToolInfo.fToolPtrs, hasError);
    if (!hasError.Value)
      WriteTimeStamps(newFile, numPointers, hiliteToolInfo.fTimeStamps, hasError);
    if (!hasError.Value) {
      numToWrite = fHiliteInfo.numHilite;
      hasError.Value = (numToWrite < 0) || (numToWrite > 5000000);
    }
    if (!hasError.Value)
      hiliteToolInfo.fToolHiliteInfo.SaveToolHilitesToFile(newFile, hasError);
  }

  /**
   * Appends one pen module: header, references (kNumLongIntInPenRef values per pointer), pen
   * pointers, timestamps and hilites. It applies the same null-array and 0 to 5000000 count checks
   * as WriteSingleTool.
   */
  static void WriteSinglePenModule(TFile newFile, TColorHilite aColorHilite, THilitePenInfoRec penHiliteInfo, @ValueTypeParameter VarParameter<Boolean> hasError) {
    TPenHiliteHeaderRec fHiliteInfo;
    TByteBuffer aByteBuff;
    int numToWrite, hSize;
    fHiliteInfo = penHiliteInfo.fHiliteInfo;
    aByteBuff = p030Settings.__Global.CreateByteBufferWithRec(fHiliteInfo, zalviVan.__Global.DoEndianSwap(newFile));
    numToWrite = aByteBuff.Count();
    newFile.PosWriteBytes(aByteBuff, -1, numToWrite, true, hasError);
    aByteBuff.Free();
    if (!hasError.Value)
      hasError.Value = (penHiliteInfo.fTheRefs == null) || (penHiliteInfo.fPenPtrs == null) || (penHiliteInfo.fTimeStamps == null) || (penHiliteInfo.fPenHiliteInfo == null);
    numToWrite = fHiliteInfo.numPointers * kNumLongIntInPenRef;
    if (!hasError.Value)
      p030Settings.__Global.WriteThePointers(newFile, numToWrite, penHiliteInfo.fTheRefs, hasError);
    if (!hasError.Value)
      p030Settings.__Global.WriteThePointers(newFile, fHiliteInfo.numPointers, penHiliteInfo.fPenPtrs, hasError);
    if (!hasError.Value)
      WriteTimeStamps(newFile, fHiliteInfo.numPointers, penHiliteInfo.fTimeStamps, hasError);
    hSize = fHiliteInfo.numHilite * 34;
    if (!hasError.Value)
      hasError.Value = (fHiliteInfo.numHilite < 0) || (fHiliteInfo.numHilite > 5000000);
    if (!hasError.Value)
      p030Settings.__Global.WriteThePointers(newFile, hSize, penHiliteInfo.fPenHiliteInfo, hasError);
  }

  /**
   * Finishes a save. On success the temporary file is flushed, and CompleteFileSwap puts it in
   * place of oldFile. On failure it is closed if open, deleted and disposed, and this path does
   * not touch oldFile. On both paths the global program object is then notified of a change.
   */
  static void CloseHilitesFiles(TFile oldFile, TFile newFile, boolean hasError) {
    if (!hasError) {
      zalviVan.__Global.FlushTFile(newFile);
      VarParameter<TFile> fileParam = new VarParameter<>(newFile);
      p030Settings.__Global.CompleteFileSwap(oldFile, fileParam);
    }
    else if (newFile != null) {
      if (zalviVan.__Global.FileIsOpen(newFile))
        zalviVan.__Global.CloseTFile(newFile, false);
      VarParameter<Boolean> deleteError = new VarParameter<>(Boolean.valueOf(hasError));
      zalviVan.__Global.DeleteTFile(newFile, true, deleteError);
      VarParameter<TFile> fileParam = new VarParameter<>(newFile);
      zalviVan.__Global.DoDisposeTFile(fileParam);
    }
    torreVo.__Global.gTheProtoProgram.DidDropboxChange(1);
  }

  /**
   * Saves aColorHilite by writing a new temporary file next to its file and swapping it in only if
   * every write succeeded. Layout: revision number, header record with counts and last-used
   * styles, the style array, then every corpus, tool and pen module in list order.
   */
  public static void SaveColorHiliteSettings(TColorHilite aColorHilite, @ValueTypeParameter VarParameter<Boolean> hasError) {
    int revNumber;
    TFile newFile;
    int i, n, hSize;
    TByteBuffer aByteBuff;
    boolean doSwap;
    THiliteStyle aStyle;
    THiliteInfoRec hiliteInfo;
    THiliteVerseInfoRec textHiliteInfo;
    THiliteToolInfoRec hiliteToolInfo;
    THilitePenInfoRec penHiliteInfo;
    VarParameter<TFile> newFileParam;
    VarParameter<Integer> offset;
    newFile = null;
    hasError.Value = false;
    revNumber = aColorHilite.GetRevNumber();
    newFileParam = new VarParameter<>(newFile);
    p030Settings.__Global.CreateNewTempFile(aColorHilite.fTheFile, newFileParam, hasError);
    newFile = newFileParam.Value;
    // Empties the temporary file, so it holds nothing beyond what is written now.
    if (!hasError.Value)
      zalviVan.__Global.SetFileSize(newFile, 0, true, hasError);
    doSwap = zalviVan.__Global.DoEndianSwap(newFile);
    // The revision number goes first; GetRevOfHighlightFileNamedOK reads it back from offset 0.
    zalviVan.__Global.WriteLongInt(newFile, revNumber, hasError);
    if (!hasError.Value) {
      hiliteInfo = new THiliteInfoRec();
      hiliteInfo.ITHiliteInfoRec();
      hiliteInfo.numStyles = (short)aColorHilite.fNumStyles;
      hiliteInfo.numCorpus = (short)aColorHilite.NumCorpus();
      hiliteInfo.numTools = (short)aColorHilite.NumTools();
      hiliteInfo.lastHiliteStyle1 = (short)aColorHilite.fLastHiliteStyle1;
      hiliteInfo.lastHiliteStyle2 = (short)aColorHilite.fLastHiliteStyle2;
      hiliteInfo.lastHiliteStyle3 = (short)aColorHilite.fLastHiliteStyle3;
      hiliteInfo.maxAbsoluteStyleNum = aColorHilite.fMaxAbsoluteStyleNum;
      hiliteInfo.nPenStyleModules = aColorHilite.NumPenModules();
      // The buffer is sized exactly from SizeOfRec and filled from offset 0.
      hSize = hiliteInfo.SizeOfRec();
      aByteBuff = new TByteBuffer();
      aByteBuff.ITByteBuffer(hSize);
      offset = new VarParameter<>(Integer.valueOf(0));
      hiliteInfo.SetToByteBuffer(aByteBuff, offset, doSwap);
      newFile.PosWriteBytes(aByteBuff, -1, hSize, true, hasError);
      aByteBuff.Free();
      hiliteInfo.Free();
    }
    if (!hasError.Value) {
      n = aColorHilite.fNumStyles;
      // Revision 2 or lower uses the older style record format. The buffer size is the first
      // style's record size times the count, so every style is taken to serialise to that same
      // size.
      if (n > 0) {
        if (revNumber <= 2)
          hSize = aColorHilite.fTheStyles.GetObject(1).SizeOfRev1Rec() * n;
        else
          hSize = aColorHilite.fTheStyles.GetObject(1).SizeOfRec() * n;
        aByteBuff = new TByteBuffer();
        aByteBuff.ITByteBuffer(hSize);
        offset = new VarParameter<>(Integer.valueOf(0));
        for (int j = 1; j <= n; j++) {
          aStyle = aColorHilite.fTheStyles.GetObject(j);
          if (revNumber <= 2)
            aStyle.SetToRev1ByteBuffer(aByteBuff, offset, doSwap);
          else
            aStyle.SetToByteBuffer(aByteBuff, offset, doSwap);
        }
        newFile.PosWriteBytes(aByteBuff, -1, hSize, true, hasError);
        aByteBuff.Free();
      }
    }
    // Each of these loops stops at the first error; CloseHilitesFiles then discards the partial
    // file.
    i = 0;
    while ((i < aColorHilite.NumCorpus()) && !hasError.Value) {
      i++;
      textHiliteInfo = aColorHilite.fCorpusInfo.GetObject(i);
      WriteSingleCorpus(newFile, aColorHilite, textHiliteInfo, hasError);
    }
    i = 0;
    while ((i < aColorHilite.NumTools()) && !hasError.Value) {
      i++;
      hiliteToolInfo = aColorHilite.fToolInfo.GetObject(i);
      WriteSingleTool(newFile, aColorHilite, hiliteToolInfo, hasError);
    }
    i = 0;
    while ((i < aColorHilite.NumPenModules()) && !hasError.Value) {
      i++;
      penHiliteInfo = aColorHilite.fPenInfo.GetObject(i);
      WriteSinglePenModule(newFile, aColorHilite, penHiliteInfo, hasError);
    }
    CloseHilitesFiles(aColorHilite.fTheFile, newFile, hasError.Value);
    p030Settings.__Global.CloseSettingsFile(aColorHilite);
  }

  /**
   * Computes, for display line whichLine of theTText, the character span of text index
   * theTextIndex and the line's vertical metrics. bFirst and bLast are the raw line bounds;
   * firstChar and lastChar are clipped to the index's own characters and made relative to refChar.
   * Example: rect top 100, previous line total 18, this line total 36, height 18 and ascent 14
   * give top 118, bottom 136 and baseline 132.
   */
  public static void GetHiliteCharacterInfo(boolean isHebrew, TMultiText theText, TText theTText, int theTextIndex, int whichLine, int refChar, int saveRefLine, @ValueTypeParameter VarParameter<Integer> bFirst, @ValueTypeParameter VarParameter<Integer> bLast, @ValueTypeParameter VarParameter<Integer> firstChar, @ValueTypeParameter VarParameter<Integer> lastChar, @ValueTypeParameter VarParameter<Integer> theTop, @ValueTypeParameter VarParameter<Integer> theBottom, @ValueTypeParameter VarParameter<Integer> baseLine) {
    TLinePosRec aLinePosRec;
    int nChar;
    if (whichLine == 1) {
      bFirst.Value = 0;
      firstChar.Value = 0;
      theTop.Value = lanroRo.__Global.GetOTRectT(theTText.fDestRect);
    }
    else {
      // Line whichLine starts where the previous line ended, and the previous line's total is this
      // line's top offset from the rectangle's top.
      aLinePosRec = theTText.fLinesH.GetObject(whichLine - 1);
      bFirst.Value = aLinePosRec.cEndPos;
      firstChar.Value = aLinePosRec.cEndPos;
      theTop.Value = lanroRo.__Global.GetOTRectT(theTText.fDestRect) + aLinePosRec.total;
    }
    // First character of this text index, counted from fIndexBegin; the span cannot begin before
    // it.
    nChar = theText.fIndexInfo.NCharAtIndex(theTextIndex - theText.fIndexBegin + 1);
    if (firstChar.Value < nChar)
      firstChar.Value = nChar;
    firstChar.Value -= refChar;
    aLinePosRec = theTText.fLinesH.GetObject(whichLine);
    bLast.Value = aLinePosRec.cEndPos;
    lastChar.Value = aLinePosRec.cEndPos;
    theBottom.Value = lanroRo.__Global.GetOTRectT(theTText.fDestRect) + aLinePosRec.total;
    baseLine.Value = theBottom.Value - aLinePosRec.height + aLinePosRec.theAscent;
    // With extra rows shown, the line height is split into fNumExtraRows + 1 bands and the bottom
    // becomes the first band's bottom: height 30 with 2 extra rows gives top + 10.
    if (theTText.fShowExtraRows && (theTText.fNumExtraRows > 0))
      theBottom.Value = theTop.Value + aLinePosRec.height / (theTText.fNumExtraRows + 1);
    // The end is capped at the next index's start. For non-Hebrew text with a saved reference line
    // the cap is one before that start; otherwise it is the start itself, minus one for Hebrew.
    // The last index is capped at the text length instead.
    if ((saveRefLine >= 0) && !isHebrew) {
      if (theTextIndex < (theText.fIndexBegin + theText.fNumIndices - 1)) {
        nChar = theText.fIndexInfo.NCharAtIndex(theTextIndex - theText.fIndexBegin + 2);
        if (lastChar.Value >= nChar - 1)
          lastChar.Value = nChar - 1;
      }
      else
        lastChar.Value = Math.min(lastChar.Value, theTText.fLength);
    }
    else if (theTextIndex < (theText.fIndexBegin + theText.fNumIndices - 1)) {
      nChar = theText.fIndexInfo.NCharAtIndex(theTextIndex - theText.fIndexBegin + 2);
      if (lastChar.Value >= nChar)
        lastChar.Value = nChar;
      if (isHebrew)
        lastChar.Value -= 1;
    }
    else
      lastChar.Value = Math.min(lastChar.Value, theTText.fLength);
    // Both ends are now relative to refChar.
    lastChar.Value -= refChar;
  }

  /**
   * Copies firstChar and lastChar unchanged to the ref-char outputs and decides wordSelectFound.
   * The flag is true when there is no hilite array. Otherwise it is true at the first hilite in
   * firstIndex..lastIndex that has a negative style number, or a positive text index equal to
   * versionIndex or secondIndex. hideWordHilite skips the scan and leaves the flag false.
   */
  public static void GetHiliteTextCharacterInfo(TVerseHiliteArray verseHiliteInfo, int firstIndex, int lastIndex, short versionIndex, short secondIndex, int refLength, int firstChar, int lastChar, int saveRefLine, @ValueTypeParameter VarParameter<Integer> firstRefChar, @ValueTypeParameter VarParameter<Integer> lastRefChar, boolean hasMixedDirection, boolean hideWordHilite, @ValueTypeParameter VarParameter<Boolean> wordSelectFound) {
    firstRefChar.Value = firstChar;
    lastRefChar.Value = lastChar;
    wordSelectFound.Value = verseHiliteInfo == null;
    if (!hideWordHilite && !wordSelectFound.Value) {
      int i = firstIndex - 1;
      while ((i < lastIndex) && !wordSelectFound.Value) {
        i++;
        int j = verseHiliteInfo.AbsStyleNumAtIndex(i);
        wordSelectFound.Value = j < 0;
        if (!wordSelectFound.Value) {
          j = (short)verseHiliteInfo.TextIndexAtIndex(i);
          if (j > 0)
            wordSelectFound.Value = (versionIndex == j) || (secondIndex == j);
        }
      }
    }
  }

  /**
   * Gives the first and last hilite slots of verse theHiliteIndex, which is used here as a verse
   * position. The range runs to the next pointer minus one, or to numHilite for the last verse.
   */
  public static void GetHiliteIndices(int theHiliteIndex, @ValueTypeParameter VarParameter<Integer> firstIndex, @ValueTypeParameter VarParameter<Integer> lastIndex, THiliteVerseInfoRec textHiliteInfo) {
    firstIndex.Value = textHiliteInfo.fVersePtrs.LongIntAtIndex(theHiliteIndex);
    if (theHiliteIndex >= textHiliteInfo.fAbsRefList.fNumItems)
      lastIndex.Value = textHiliteInfo.fHiliteInfo.numHilite;
    else
      lastIndex.Value = textHiliteInfo.fVersePtrs.LongIntAtIndex(theHiliteIndex + 1) - 1;
  }

  /**
   * Linear search by absolute style number. When nothing matches, the loop ends at numStyles and
   * that last style is returned.
   */
  public static THiliteStyle GetStyleFromAbsNum(int absStyleNum, int numStyles, THiliteStyleArray theStyles) {
    THiliteStyle Result;
    boolean alreadyGot;
    int i;
    alreadyGot = false;
    i = 0;
    while ((i < numStyles) && !alreadyGot) {
      i++;
      alreadyGot = absStyleNum == theStyles.GetObject(i).absStyleNum;
    }
    Result = theStyles.GetObject(i);
    return Result;
  }

  /**
   * Draws watermark picture pictIndex below baseLine, centred on theRect. The picture's height is
   * the space under the baseline, capped at 1.2 times the space above it, and its width is at
   * least that height. When the height is not capped and 0.7 times the upper space exceeds it, the
   * box grows by half the difference on every side and moves up by the same amount. Example: rect
   * 0 to 20 with baseline 16 gives 4 below and 16 above, cap 19, delta (11 - 4) / 2 = 3, and a
   * vertical range of 10 to 20.
   */
  public static void DrawWatermarkIcon(TRender inRender, int pictIndex, int baseLine, OTRect theRect) {
    OTRect pictRect;
    TAccordPic thePict;
    int theHeight, drawHeight, upHeight, maxHeight, theWidth, left, delta;
    boolean doLimitSize;
    VarParameter<OTRect> rectParam;
    pictRect = new OTRect();
    thePict = torteRix.__Global.GetWatermarkFromPNGResource((short)pictIndex);
    // With no picture resource for pictIndex, nothing is drawn.
    if (thePict != null) {
      theHeight = lanroRo.__Global.GetOTRectH(theRect);
      drawHeight = lanroRo.__Global.GetOTRectB(theRect) - baseLine;
      upHeight = theHeight - drawHeight;
      maxHeight = caltaNex.__Global.RoundToL(upHeight * 1.2);
      doLimitSize = drawHeight > maxHeight;
      if (doLimitSize)
        drawHeight = maxHeight;
      theWidth = lanroRo.__Global.GetOTRectW(theRect);
      if (theWidth < drawHeight)
        theWidth = drawHeight;
      left = (lanroRo.__Global.GetOTRectR(theRect) + lanroRo.__Global.GetOTRectL(theRect) - theWidth) / 2;
      rectParam = new VarParameter<>(pictRect);
      lanroRo.__Global.SetOTRect(rectParam, left, baseLine, left + theWidth, baseLine + drawHeight);
      pictRect = rectParam.Value;
      if (!doLimitSize) {
        delta = (caltaNex.__Global.RoundToL(upHeight * 0.7) - drawHeight) / 2;
        if (delta > 0) {
          rectParam = new VarParameter<>(pictRect);
          lanroRo.__Global.InsetOTRect(rectParam, -delta, -delta);
          pictRect = rectParam.Value;
          rectParam = new VarParameter<>(pictRect);
          lanroRo.__Global.OffsetOTRect(rectParam, 0, -delta);
          pictRect = rectParam.Value;
        }
      }
      thePict.DrawInOTRect(pictRect, inRender);
      // The picture is freed right after drawing, so each call loads it again.
      thePict.Free();
    }
  }

  /**
   * Draws the hilites of verse theHiliteIndex in corpus iCorpus that fall on display line
   * whichLine. It gathers the line geometry, the verse's hilite range, the version's text indices
   * and the word-selection flag. It then passes all of these to the nested helper's loop, which
   * does the drawing; locals carries theText, saveRefLine and hasMixedDirection into that helper.
   */
  public static void DrawTextHilite(TRender inRender, TVersion theVersion, int theHiliteIndex, int theTextIndex, TMultiText theText, short iCorpus, short whichLine, short refChar, short refLength, short saveRefLine, boolean hasMixedDirection, boolean hideVerseHilite, boolean hideWordHilite) {
    __Global$1 locals = new __Global$1();
    locals.theText = theText;
    locals.saveRefLine = saveRefLine;
    locals.hasMixedDirection = hasMixedDirection;
    short secondTextIndex, versionIndex;
    int theTop, theBottom, firstChar, lastChar, bFirst, bLast, baseLine, firstRef, lastRef, firstIndex, lastIndex;
    boolean wordSelectFound;
    boolean isHebrew;
    THiliteVerseInfoRec textHiliteInfo;
    versionIndex = (short)0;
    secondTextIndex = (short)0;
    theTop = 0;
    theBottom = 0;
    firstChar = 0;
    lastChar = 0;
    bFirst = 0;
    bLast = 0;
    baseLine = 0;
    firstRef = 0;
    lastRef = 0;
    firstIndex = 0;
    lastIndex = 0;
    wordSelectFound = false;
    textHiliteInfo = gHiliteInfo.fCorpusInfo.GetObject(iCorpus);
    // language 3 is Hebrew
    isHebrew = theVersion.fLanguage == 3;
    VarParameter<Integer> bFirstParam = new VarParameter<>(Integer.valueOf(bFirst));
    VarParameter<Integer> bLastParam = new VarParameter<>(Integer.valueOf(bLast));
    VarParameter<Integer> firstCharParam = new VarParameter<>(Integer.valueOf(firstChar));
    VarParameter<Integer> lastCharParam = new VarParameter<>(Integer.valueOf(lastChar));
    VarParameter<Integer> theTopParam = new VarParameter<>(Integer.valueOf(theTop));
    VarParameter<Integer> theBottomParam = new VarParameter<>(Integer.valueOf(theBottom));
    VarParameter<Integer> baseLineParam = new VarParameter<>(Integer.valueOf(baseLine));
    // Only the first entry of fTheHText supplies the line layout.
    GetHiliteCharacterInfo(isHebrew, locals.theText, locals.theText.fTheHText[0], theTextIndex, whichLine, refChar, locals.saveRefLine, bFirstParam, bLastParam, firstCharParam, lastCharParam, theTopParam, theBottomParam, baseLineParam);
    bFirst = bFirstParam.Value;
    bLast = bLastParam.Value;
    firstChar = firstCharParam.Value;
    lastChar = lastCharParam.Value;
    theTop = theTopParam.Value;
    theBottom = theBottomParam.Value;
    baseLine = baseLineParam.Value;
    VarParameter<Integer> firstIndexParam = new VarParameter<>(Integer.valueOf(firstIndex));
    VarParameter<Integer> lastIndexParam = new VarParameter<>(Integer.valueOf(lastIndex));
    GetHiliteIndices(theHiliteIndex, firstIndexParam, lastIndexParam, textHiliteInfo);
    firstIndex = firstIndexParam.Value;
    lastIndex = lastIndexParam.Value;
    VarParameter<Short> versionIndexParam = new VarParameter<>(Short.valueOf(versionIndex));
    VarParameter<Short> secondIndexParam = new VarParameter<>(Short.valueOf(secondTextIndex));
    GetHiliteTextNumber(textHiliteInfo, theVersion.fVersionAbbr, false, versionIndexParam, secondIndexParam);
    versionIndex = versionIndexParam.Value;
    secondTextIndex = secondIndexParam.Value;
    VarParameter<Integer> firstRefParam = new VarParameter<>(Integer.valueOf(firstRef));
    VarParameter<Integer> lastRefParam = new VarParameter<>(Integer.valueOf(lastRef));
    VarParameter<Boolean> wordSelectParam = new VarParameter<>(Boolean.valueOf(wordSelectFound));
    GetHiliteTextCharacterInfo(textHiliteInfo.fVerseHiliteInfo, firstIndex, lastIndex, versionIndex, secondTextIndex, refLength, firstChar, lastChar, locals.saveRefLine, firstRefParam, lastRefParam, locals.hasMixedDirection, hideWordHilite, wordSelectParam);
    firstRef = firstRefParam.Value;
    lastRef = lastRefParam.Value;
    wordSelectFound = wordSelectParam.Value;
    locals.DrawTextHilite$LoopThroughIndices(inRender, firstIndex, lastIndex, versionIndex, secondTextIndex, firstChar, lastChar, theTop, theBottom, firstRef, lastRef, refLength, bFirst, bLast, whichLine, refChar, baseLine, wordSelectFound, hideVerseHilite, hideWordHilite, textHiliteInfo);
  }

  /**
   * Valid numbers run from 1 to 1999999; the repair code applies this test to paragraph,
   * character, style and pointer values.
   */
  public static boolean IsGoodHiliteNumber(int aNum) {
    final int kMaxHiliteNumber = 2000000;
    boolean Result;
    Result = (aNum > 0) && (aNum < kMaxHiliteNumber);
    return Result;
  }

  /**
   * Checks each tool of theHilite, repairs what it can, and saves if a pointer rebuild ran. For
   * each tool: bad paragraph numbers are inferred from the hilites or rebuilt by FixParagraphs.
   * Bad paragraph numbers inside hilites are inferred from neighbouring hilites, with bad
   * characters and styles defaulted. After any repair, paragraphs and hilites are re-sorted, and
   * finally the hilite pointers are rebuilt from the sorted hilites. Corpora are not checked here.
   * Repairs are logged through the helper's LogRepair, which can leave a log file open in logFile.
   */
  public static void VerifyAndRepairHilites(TColorHilite theHilite) {
    __Global$2 locals = new __Global$2();
    locals.theHilite = theHilite;
    int newNum, pIndex, prevNum, testNum;
    int absParagraphNum, startChar, stopChar, absStyleNum, articleNum, nRelParagraph;
    int saveAbsParagraphNum, saveStartChar, saveStopChar, saveAbsStyleNum, saveArticleNum, saveNRelParagraph;
    boolean hasError, didRepair, didToolRepair, fixedParagraph, allParagraphsOK, allHilitesOK, needsPointerRepair, doFixAll, isNewParagraph;
    THiliteToolInfoRec hiliteToolInfo;
    VarParameter<TLogFile> logFile;
    VarParameter<Integer> newNumParam;
    VarParameter<Boolean> repairParam;
    VarParameter<Integer> paraParam, startParam, stopParam, styleParam, articleParam, relParam;
    newNum = 0;
    absParagraphNum = 0;
    startChar = 0;
    stopChar = 0;
    absStyleNum = 0;
    articleNum = 0;
    nRelParagraph = 0;
    saveAbsParagraphNum = 0;
    saveStartChar = 0;
    saveStopChar = 0;
    saveAbsStyleNum = 0;
    saveArticleNum = 0;
    saveNRelParagraph = 0;
    needsPointerRepair = false;
    // Nothing is checked when there is no hilite set or no tool list.
    hasError = (locals.theHilite == null);
    if (!hasError)
      hasError = locals.theHilite.fToolInfo == null;
    if (!hasError) {
      didRepair = false;
      logFile = new VarParameter<>(null);
      for (int numTools = locals.theHilite.NumTools(), i = 1; i <= numTools; i++) {
        hiliteToolInfo = locals.theHilite.fToolInfo.GetObject(i);
        // A tool missing any of these arrays is skipped rather than repaired.
        if ((hiliteToolInfo.fParagraphs != null) && (hiliteToolInfo.fToolHiliteInfo != null) && (hiliteToolInfo.fToolPtrs != null)) {
          didToolRepair = false;
          doFixAll = false;
          for (int numPointers = hiliteToolInfo.fHiliteInfo.numPointers, j = 1; j <= numPointers; j++) {
            if (!IsGoodHiliteNumber(hiliteToolInfo.fParagraphs.LongIntAtIndex(j))) {
              newNumParam = new VarParameter<>(Integer.valueOf(newNum));
              fixedParagraph = FindCorrectParagraph(j, hiliteToolInfo, newNumParam);
              newNum = newNumParam.Value;
              if (fixedParagraph) {
                hiliteToolInfo.fParagraphs.SetLongIntAtIndex(newNum, j);
                didToolRepair = true;
                locals.VerifyAndRepairHilites$LogRepair(newNum, hiliteToolInfo, false, logFile);
              }
              else
                doFixAll = true;
            }
          }
          // At least one paragraph could not be inferred from its neighbours, so the whole list is
          // rebuilt from the hilites.
          if (doFixAll) {
            repairParam = new VarParameter<>(Boolean.valueOf(didToolRepair));
            FixParagraphs(hiliteToolInfo, repairParam);
            didToolRepair = repairParam.Value;
            if (didToolRepair)
              locals.VerifyAndRepairHilites$LogRepair(-1, hiliteToolInfo, false, logFile);
          }
          for (int numHilite = hiliteToolInfo.fHiliteInfo.numHilite, j = 1; j <= numHilite; j++) {
            paraParam = new VarParameter<>(Integer.valueOf(absParagraphNum));
            startParam = new VarParameter<>(Integer.valueOf(startChar));
            stopParam = new VarParameter<>(Integer.valueOf(stopChar));
            styleParam = new VarParameter<>(Integer.valueOf(absStyleNum));
            articleParam = new VarParameter<>(Integer.valueOf(articleNum));
            relParam = new VarParameter<>(Integer.valueOf(nRelParagraph));
            hiliteToolInfo.fToolHiliteInfo.GetHiliteAtIndex(j, paraParam, startParam, stopParam, styleParam, articleParam, relParam);
            absParagraphNum = paraParam.Value;
            startChar = startParam.Value;
            stopChar = stopParam.Value;
            absStyleNum = styleParam.Value;
            articleNum = articleParam.Value;
            nRelParagraph = relParam.Value;
            // For a hilite with a bad paragraph number that can be inferred, a bad start is also
            // defaulted to stop - 1 (or to 1), a bad stop to start + 1, and a bad style to the
            // first style. For example, start 0 with stop 12 becomes 11 and 12.
            if (!IsGoodHiliteNumber(absParagraphNum)) {
              newNumParam = new VarParameter<>(Integer.valueOf(newNum));
              fixedParagraph = FindCorrectToolRecPara(j, hiliteToolInfo, newNumParam);
              newNum = newNumParam.Value;
              if (fixedParagraph) {
                absParagraphNum = newNum;
                if (!IsGoodHiliteNumber(startChar)) {
                  if (IsGoodHiliteNumber(stopChar))
                    startChar = stopChar - 1;
                  else
                    startChar = 1;
                }
                if (!IsGoodHiliteNumber(stopChar) && IsGoodHiliteNumber(startChar))
                  stopChar = startChar + 1;
                if (!IsGoodHiliteNumber(absStyleNum))
                  absStyleNum = locals.theHilite.fTheStyles.GetObject(1).absStyleNum;
                hiliteToolInfo.fToolHiliteInfo.SetHiliteAtIndex(absParagraphNum, startChar, stopChar, absStyleNum, articleNum, nRelParagraph, j);
                didToolRepair = true;
                locals.VerifyAndRepairHilites$LogRepair(newNum, hiliteToolInfo, false, logFile);
              }
            }
          }
          // Repaired numbers can be out of order, so both arrays get bubble-sort passes by
          // paragraph number until a pass makes no swap.
          if (didToolRepair) {
            do {
              allParagraphsOK = true;
              for (int numPointers = hiliteToolInfo.fHiliteInfo.numPointers, j = 2; j <= numPointers; j++) {
                if (hiliteToolInfo.fParagraphs.LongIntAtIndex(j - 1) > hiliteToolInfo.fParagraphs.LongIntAtIndex(j)) {
                  allParagraphsOK = false;
                  testNum = hiliteToolInfo.fParagraphs.LongIntAtIndex(j - 1);
                  hiliteToolInfo.fParagraphs.SetLongIntAtIndex(hiliteToolInfo.fParagraphs.LongIntAtIndex(j), j - 1);
                  hiliteToolInfo.fParagraphs.SetLongIntAtIndex(testNum, j);
                }
              }
            } while (!allParagraphsOK);
            do {
              allHilitesOK = true;
              for (int numHilite = hiliteToolInfo.fHiliteInfo.numHilite, j = 2; j <= numHilite; j++) {
                // Swaps hilites j - 1 and j whole, all six fields, through the save variables.
                if (hiliteToolInfo.fToolHiliteInfo.AbsParagraphNumAtIndex(j - 1) > hiliteToolInfo.fToolHiliteInfo.AbsParagraphNumAtIndex(j)) {
                  allHilitesOK = false;
                  paraParam = new VarParameter<>(Integer.valueOf(saveAbsParagraphNum));
                  startParam = new VarParameter<>(Integer.valueOf(saveStartChar));
                  stopParam = new VarParameter<>(Integer.valueOf(saveStopChar));
                  styleParam = new VarParameter<>(Integer.valueOf(saveAbsStyleNum));
                  articleParam = new VarParameter<>(Integer.valueOf(saveArticleNum));
                  relParam = new VarParameter<>(Integer.valueOf(saveNRelParagraph));
                  hiliteToolInfo.fToolHiliteInfo.GetHiliteAtIndex(j - 1, paraParam, startParam, stopParam, styleParam, articleParam, relParam);
                  saveAbsParagraphNum = paraParam.Value;
                  saveStartChar = startParam.Value;
                  saveStopChar = stopParam.Value;
                  saveAbsStyleNum = styleParam.Value;
                  saveArticleNum = articleParam.Value;
                  saveNRelParagraph = relParam.Value;
                  paraParam = new VarParameter<>(Integer.valueOf(absParagraphNum));
                  startParam = new VarParameter<>(Integer.valueOf(startChar));
                  stopParam = new VarParameter<>(Integer.valueOf(stopChar));
                  styleParam = new VarParameter<>(Integer.valueOf(absStyleNum));
                  articleParam = new VarParameter<>(Integer.valueOf(articleNum));
                  relParam = new VarParameter<>(Integer.valueOf(nRelParagraph));
                  hiliteToolInfo.fToolHiliteInfo.GetHiliteAtIndex(j, paraParam, startParam, stopParam, styleParam, articleParam, relParam);
                  absParagraphNum = paraParam.Value;
                  startChar = startParam.Value;
                  stopChar = stopParam.Value;
                  absStyleNum = styleParam.Value;
                  articleNum = articleParam.Value;
                  nRelParagraph = relParam.Value;
                  hiliteToolInfo.fToolHiliteInfo.SetHiliteAtIndex(absParagraphNum, startChar, stopChar, absStyleNum, articleNum, nRelParagraph, j - 1);
                  hiliteToolInfo.fToolHiliteInfo.SetHiliteAtIndex(saveAbsParagraphNum, saveStartChar, saveStopChar, saveAbsStyleNum, saveArticleNum, saveNRelParagraph, j);
                }
              }
            } while (!allHilitesOK);
          }
          // A tool that needed no repair can still have bad pointers; any out-of-range pointer
          // forces the rebuild below.
          if (!didToolRepair) {
            needsPointerRepair = false;
            int j = 0;
            while ((j < hiliteToolInfo.fHiliteInfo.numPointers) && !needsPointerRepair) {
              j++;
              needsPointerRepair = !IsGoodHiliteNumber(hiliteToolInfo.fToolPtrs.LongIntAtIndex(j));
            }
          }
          // Each hilite whose paragraph differs from the previous hilite's opens the next pointer:
          // paragraphs 5, 5, 9, 12, 12 give pointers 1, 3, 4. This is the only step that sets
          // didRepair, and every earlier repair reaches it through didToolRepair.
          if (didToolRepair || needsPointerRepair) {
            // rebuild the tool pointers from the paragraph numbers of the hilites
            didToolRepair = false;
            pIndex = 0;
            prevNum = 0;
            for (int numHilite = hiliteToolInfo.fHiliteInfo.numHilite, j = 1; j <= numHilite; j++) {
              testNum = hiliteToolInfo.fToolHiliteInfo.AbsParagraphNumAtIndex(j);
              isNewParagraph = testNum != prevNum;
              if (isNewParagraph) {
                pIndex += 1;
                hiliteToolInfo.fToolPtrs.SetLongIntAtIndex(j, pIndex);
                didToolRepair = true;
                didRepair = true;
              }
              prevNum = testNum;
            }
          }
          // Logs a pointer-rebuild entry only when bad pointers were detected; paragraph repairs
          // were logged as they happened.
          if (didToolRepair && needsPointerRepair) {
            locals.VerifyAndRepairHilites$LogRepair(-1, hiliteToolInfo, true, logFile);
          }
        }
      }
      // Persists the repairs through the normal save path.
      if (didRepair) {
        SaveColorHiliteSettings(locals.theHilite, new VarParameter<>(Boolean.valueOf(hasError)));
      }
      // Closes the log only if a repair opened one.
      if (logFile.Value != null) {
        zalviVan.__Global.CloseTFile(logFile.Value.fTheFile, true);
        logFile.Value.Free();
      }
    }
  }

  /**
   * Rebuilds a tool's paragraph list from its hilites. Runs of equal paragraph numbers give the
   * candidate list, with each run detected by comparison with the last valid number kept; the
   * valid members form the good list. If the good list has numPointers entries, it replaces the
   * paragraphs. If the full list has that many, the good numbers are written from the front.
   * Otherwise the pointer count shrinks to the good count, hilites with bad paragraphs are
   * removed, and paragraphs, pointers and timestamps are rebuilt.
   */
  static void FixParagraphs(THiliteToolInfoRec theToolHilite, @ValueTypeParameter VarParameter<Boolean> didRepair) {
    TLongIntArray theParagraphs, theGoodParagraphs;
    int testNum, numPtrs, numHilites, thePara, k;
    boolean isOK, found;
    double curTime;
    theParagraphs = new TLongIntArray();
    theGoodParagraphs = new TLongIntArray();
    for (int numHilite = theToolHilite.fHiliteInfo.numHilite, j = 1; j <= numHilite; j++) {
      testNum = theToolHilite.fToolHiliteInfo.AbsParagraphNumAtIndex(j);
      isOK = (theGoodParagraphs.NumLongInts() < 1) || (testNum != theGoodParagraphs.LastLongInt());
      if (isOK) {
        theParagraphs.AddLongInt(testNum);
        if (IsGoodHiliteNumber(testNum))
          theGoodParagraphs.AddLongInt(testNum);
      }
    }
    // Example: hilite paragraphs 4, 4, 7 with two pointers give the good list 4, 7, which replaces
    // paragraphs that held 4, 0.
    if (theGoodParagraphs.NumLongInts() == theToolHilite.fHiliteInfo.numPointers) {
      if (theGoodParagraphs.NumLongInts() > 0)
        didRepair.Value = true;
      for (int numGood = theGoodParagraphs.NumLongInts(), j = 1; j <= numGood; j++) {
        theToolHilite.fParagraphs.SetLongIntAtIndex(theGoodParagraphs.LongIntAtIndex(j), j);
      }
    }
    else if (theParagraphs.NumLongInts() == theToolHilite.fHiliteInfo.numPointers) {
      if (theGoodParagraphs.NumLongInts() > 0)
        didRepair.Value = true;
      for (int numGood = theGoodParagraphs.NumLongInts(), j = 1; j <= numGood; j++) {
        if (IsGoodHiliteNumber(theGoodParagraphs.LongIntAtIndex(j)))
          theToolHilite.fParagraphs.SetLongIntAtIndex(theGoodParagraphs.LongIntAtIndex(j), j);
      }
    }
    else {
      // Example: hilite paragraphs 4, 0, 7 with four pointers give lists 4, 0, 7 and 4, 7, which
      // match neither count. Two pointers remain, the hilite with paragraph 0 is removed, and the
      // pointers become 1 and 2.
      didRepair.Value = true;
      numPtrs = theGoodParagraphs.NumLongInts();
      theToolHilite.fHiliteInfo.numPointers = numPtrs;
      theToolHilite.fParagraphs.ReduceNumLongIntsTo(numPtrs);
      theToolHilite.fToolPtrs.ReduceNumLongIntsTo(numPtrs);
      theToolHilite.fTimeStamps.ReduceNumDoublesTo(numPtrs);
      numHilites = theToolHilite.fHiliteInfo.numHilite;
      // Runs backward so that removals do not shift hilites still to be checked.
      for (int j = numHilites; j >= 1; j--) {
        if (!IsGoodHiliteNumber(theToolHilite.fToolHiliteInfo.AbsParagraphNumAtIndex(j))) {
          theToolHilite.fHiliteInfo.numHilite -= 1;
          numHilites -= 1;
          theToolHilite.fToolHiliteInfo.RemoveHiliteAtIndex(j);
        }
      }
      curTime = lanroRo.__Global.GetCurrentTimeAsDouble();
      // Each pointer is set to the first hilite with that paragraph; with no match, k ends at
      // numHilites. All timestamps get the same current time.
      for (int j = 1; j <= numPtrs; j++) {
        thePara = theGoodParagraphs.LongIntAtIndex(j);
        theToolHilite.fParagraphs.SetLongIntAtIndex(thePara, j);
        found = false;
        k = 0;
        while ((k < numHilites) && !found) {
          k++;
          found = theToolHilite.fToolHiliteInfo.AbsParagraphNumAtIndex(k) == thePara;
        }
        theToolHilite.fToolPtrs.SetLongIntAtIndex(k, j);
        theToolHilite.fTimeStamps.SetDoubleAtIndex(curTime, j);
      }
    }
    theParagraphs.Free();
    theGoodParagraphs.Free();
  }

  /**
   * Infers paragraph atIndex from the hilites around it. It finds the first hilite of the previous
   * paragraph, then the first later hilite of the next paragraph, and takes the paragraph of the
   * hilite just before that one. For the last pointer it takes the hilite after the previous
   * paragraph's first hilite. Example: paragraphs 3, 0, 9 with hilite paragraphs 3, 3, 5, 9 give 5
   * for index 2. It fails if a neighbour is not found or the result is out of range.
   */
  static boolean FindCorrectParagraph(int atIndex, THiliteToolInfoRec theToolHilite, @ValueTypeParameter VarParameter<Integer> newNumber) {
    boolean Result;
    int predLocation, postLocation, testNum, testNewNum;
    boolean isFirst, isLast, isOK, found;
    isFirst = atIndex <= 1;
    isLast = false;
    isOK = true;
    predLocation = 0;
    postLocation = 0;
    testNewNum = 0;
    // The first pointer has no predecessor; predLocation stays 0, so the next search starts at
    // hilite 1.
    if (!isFirst) {
      found = false;
      predLocation = 0;
      testNum = theToolHilite.fParagraphs.LongIntAtIndex(atIndex - 1);
      while ((predLocation < theToolHilite.fHiliteInfo.numHilite) && !found) {
        predLocation++;
        found = theToolHilite.fToolHiliteInfo.AbsParagraphNumAtIndex(predLocation) == testNum;
      }
      isOK = found;
    }
    if (isOK) {
      if (atIndex < theToolHilite.fHiliteInfo.numPointers) {
        found = false;
        postLocation = predLocation;
        testNum = theToolHilite.fParagraphs.LongIntAtIndex(atIndex + 1);
        while ((postLocation < theToolHilite.fHiliteInfo.numHilite) && !found) {
          postLocation++;
          found = theToolHilite.fToolHiliteInfo.AbsParagraphNumAtIndex(postLocation) == testNum;
        }
        isOK = found;
      }
      else {
        isLast = true;
        postLocation = theToolHilite.fHiliteInfo.numHilite;
      }
    }
    if (isOK) {
      if (isLast)
        testNewNum = theToolHilite.fToolHiliteInfo.AbsParagraphNumAtIndex(predLocation + 1);
      else
        testNewNum = theToolHilite.fToolHiliteInfo.AbsParagraphNumAtIndex(postLocation - 1);
      isOK = IsGoodHiliteNumber(testNewNum);
    }
    if (isOK)
      newNumber.Value = testNewNum;
    Result = isOK;
    return Result;
  }

  /**
   * Infers the paragraph of hilite atIndex. The first and last hilites compare their single
   * neighbour with the ends of the paragraph list. If the neighbour holds the second (or
   * second-to-last) paragraph, the hilite takes the first (or last) one; if the neighbour holds
   * the first (or last) paragraph, the hilite shares it. A middle hilite shares a paragraph equal
   * on both sides, or else takes the one between two paragraphs two slots apart that match its
   * neighbours.
   */
  static boolean FindCorrectToolRecPara(int atIndex, THiliteToolInfoRec theToolHilite, @ValueTypeParameter VarParameter<Integer> newNumber) {
    boolean Result;
    boolean isOK, found;
    int numHilites, numPointers, testNum, postLocation, predLocation;
    isOK = false;
    numHilites = theToolHilite.fHiliteInfo.numHilite;
    numPointers = theToolHilite.fHiliteInfo.numPointers;
    if (atIndex == 1) {
      // Example: paragraphs 3, 7 with hilite 2 in paragraph 7 give hilite 1 paragraph 3.
      if (theToolHilite.fToolHiliteInfo.AbsParagraphNumAtIndex(2) == theToolHilite.fParagraphs.LongIntAtIndex(2)) {
        testNum = theToolHilite.fParagraphs.LongIntAtIndex(1);
        if (IsGoodHiliteNumber(testNum)) {
          isOK = true;
          newNumber.Value = testNum;
        }
      }
      else if (theToolHilite.fToolHiliteInfo.AbsParagraphNumAtIndex(2) == theToolHilite.fParagraphs.LongIntAtIndex(1)) {
        isOK = true;
        newNumber.Value = theToolHilite.fParagraphs.LongIntAtIndex(1);
      }
    }
    else if (atIndex == numHilites) {
      if (theToolHilite.fToolHiliteInfo.AbsParagraphNumAtIndex(numHilites - 1) == theToolHilite.fParagraphs.LongIntAtIndex(numPointers - 1)) {
        testNum = theToolHilite.fParagraphs.LongIntAtIndex(numPointers);
        if (IsGoodHiliteNumber(testNum)) {
          isOK = true;
          newNumber.Value = testNum;
        }
      }
      else if (theToolHilite.fToolHiliteInfo.AbsParagraphNumAtIndex(numHilites - 1) == theToolHilite.fParagraphs.LongIntAtIndex(numPointers)) {
        isOK = true;
        newNumber.Value = theToolHilite.fParagraphs.LongIntAtIndex(numPointers);
      }
    }
    else {
      // Example: paragraphs 2, 5, 8, 11 with neighbours in 5 and 11 find 5 at slot 2 and 11 at
      // slot 4, so the hilite gets 8.
      isOK = theToolHilite.fToolHiliteInfo.AbsParagraphNumAtIndex(atIndex - 1) == theToolHilite.fToolHiliteInfo.AbsParagraphNumAtIndex(atIndex + 1);
      if (isOK)
        newNumber.Value = theToolHilite.fToolHiliteInfo.AbsParagraphNumAtIndex(atIndex - 1);
      else {
        found = false;
        predLocation = 0;
        // The test runs before the increment, so postLocation reaches numPointers at most.
        while (((predLocation + 2) < numPointers) && !found) {
          predLocation++;
          postLocation = predLocation + 2;
          found = theToolHilite.fParagraphs.LongIntAtIndex(predLocation) == theToolHilite.fToolHiliteInfo.AbsParagraphNumAtIndex(atIndex - 1);
          if (found)
            found = theToolHilite.fParagraphs.LongIntAtIndex(postLocation) == theToolHilite.fToolHiliteInfo.AbsParagraphNumAtIndex(atIndex + 1);
        }
        if (found) {
          isOK = true;
          newNumber.Value = theToolHilite.fParagraphs.LongIntAtIndex(predLocation + 1);
        }
      }
    }
    Result = isOK;
    return Result;
  }

  /**
   * Dumps every style, every corpus (texts, verse references, pointers, timestamps, hilites) and
   * every tool of theHilite to the optional debug output. It does nothing unless
   * gShowOptionDebugInfo is set.
   */
  public static void OptDebugHiliteFile(TColorHilite theHilite) {
    short bkNum, bkVerse, textIndex, startChar, stopChar;
    int absStyleNum, absParagraphNum, toolStartChar, toolStopChar, articleNum, nRelParagraph;
    THiliteStyle aStyle;
    THiliteVerseInfoRec textHiliteInfo;
    THiliteToolInfoRec toolInfo;
    VarParameter<Short> shortParam1, shortParam2, shortParam3;
    VarParameter<Integer> paraParam, startParam, stopParam, styleParam, articleParam, relParam;
    bkNum = (short)0;
    bkVerse = (short)0;
    textIndex = (short)0;
    startChar = (short)0;
    stopChar = (short)0;
    absStyleNum = 0;
    absParagraphNum = 0;
    toolStartChar = 0;
    toolStopChar = 0;
    articleNum = 0;
    nRelParagraph = 0;
    if (p001Global.__Global.gShowOptionDebugInfo && (theHilite != null)) {
      torreVo.__Global.ShowOptDebugStr("************");
      torreVo.__Global.ShowOptDebugStr(zenroVio.__Global.CONCAT(new String[]{"   Hilite Information for: ", zalviVan.__Global.GetFileName(theHilite.fTheFile)}));
      torreVo.__Global.ShowOptDebugStrInt("Number of styles: ", theHilite.fNumStyles);
      for (int numStyles = theHilite.fNumStyles, j = 1; j <= numStyles; j++) {
        aStyle = theHilite.fTheStyles.GetObject(j);
        torreVo.__Global.ShowOptDebugStrInt("  Style index: ", j);
        torreVo.__Global.ShowOptDebugStrInt("  Absolute Number: ", aStyle.absStyleNum);
        torreVo.__Global.ShowOptDebugUStr(zenroVio.__Global.CONCAT(new String[]{"  Name: ", aStyle.name}));
        torreVo.__Global.ShowOptDebugStrInt("  color: ", aStyle.color);
        torreVo.__Global.ShowOptDebugStrInt("  intensity: ", aStyle.intensity);
        torreVo.__Global.ShowOptDebugStrInt("  vPattern: ", aStyle.vPattern);
        torreVo.__Global.ShowOptDebugStrInt("  hPattern: ", aStyle.hPattern);
        aldaLia.__Global.ShowOptDebugStrDate("  lastModTime: ", aStyle.lastModTime);
      }
      torreVo.__Global.ShowOptDebugStrInt("Number of corpuses: ", theHilite.NumCorpus());
      for (int numCorpus = theHilite.NumCorpus(), i = 1; i <= numCorpus; i++) {
        textHiliteInfo = theHilite.fCorpusInfo.GetObject(i);
        torreVo.__Global.ShowOptDebugStrInt("  corpusNum: ", textHiliteInfo.fHiliteInfo.corpusNum);
        torreVo.__Global.ShowOptDebugStrInt("  numTexts: ", textHiliteInfo.fHiliteInfo.numTexts);
        torreVo.__Global.ShowOptDebugStrInt("  numPointers: ", textHiliteInfo.fHiliteInfo.numPointers);
        torreVo.__Global.ShowOptDebugStrInt("  numHilite: ", textHiliteInfo.fHiliteInfo.numHilite);
        for (int numTexts = textHiliteInfo.fHiliteInfo.numTexts, j = 1; j <= numTexts; j++) {
          torreVo.__Global.ShowOptDebugStr(zenroVio.__Global.CONCAT(new String[]{"    Text ", sybeVik.__Global.NumAsString(j), " = ", textHiliteInfo.fTheTexts.StringAtIndex(j)}));
        }
        for (int numPointers = textHiliteInfo.fHiliteInfo.numPointers, j = 1; j <= numPointers; j++) {
          torreVo.__Global.ShowOptDebugStr("    Verse: ");
          shortParam1 = new VarParameter<>(Short.valueOf(bkNum));
          shortParam2 = new VarParameter<>(Short.valueOf(bkVerse));
          // Verse references are read at pointer positions, which relies on one reference per
          // pointer.
          textHiliteInfo.fAbsRefList.fRefList.GetBkVsAtIndex(j, shortParam1, shortParam2);
          bkNum = shortParam1.Value;
          bkVerse = shortParam2.Value;
          torreVo.__Global.ShowOptDebugStrInt(zenroVio.__Global.CONCAT(new String[]{"     Book ", sybeVik.__Global.NumAsString(j), " = "}), bkNum);
          torreVo.__Global.ShowOptDebugStrInt(zenroVio.__Global.CONCAT(new String[]{"     VerseNum ", sybeVik.__Global.NumAsString(j), " = "}), bkVerse);
        }
        for (int numPointers = textHiliteInfo.fHiliteInfo.numPointers, j = 1; j <= numPointers; j++) {
          torreVo.__Global.ShowOptDebugStrInt(zenroVio.__Global.CONCAT(new String[]{"    Pointer ", sybeVik.__Global.NumAsString(j), " = "}), textHiliteInfo.fVersePtrs.LongIntAtIndex(j));
        }
        for (int numPointers = textHiliteInfo.fHiliteInfo.numPointers, j = 1; j <= numPointers; j++) {
          aldaLia.__Global.ShowOptDebugStrDate(zenroVio.__Global.CONCAT(new String[]{"    Timestamp ", sybeVik.__Global.NumAsString(j), " = "}), textHiliteInfo.fVerseTimeStamps.DoubleAtIndex(j));
        }
        for (int numHilite = textHiliteInfo.fHiliteInfo.numHilite, j = 1; j <= numHilite; j++) {
          shortParam1 = new VarParameter<>(Short.valueOf(textIndex));
          shortParam2 = new VarParameter<>(Short.valueOf(startChar));
          shortParam3 = new VarParameter<>(Short.valueOf(stopChar));
          styleParam = new VarParameter<>(Integer.valueOf(absStyleNum));
          textHiliteInfo.fVerseHiliteInfo.GetHiliteAtIndex(j, shortParam1, shortParam2, shortParam3, styleParam);
          textIndex = shortParam1.Value;
          startChar = shortParam2.Value;
          stopChar = shortParam3.Value;
          absStyleNum = styleParam.Value;
          torreVo.__Global.ShowOptDebugStrInt("    textIndex: ", textIndex);
          torreVo.__Global.ShowOptDebugStrInt("    startChar: ", startChar);
          torreVo.__Global.ShowOptDebugStrInt("    stopChar: ", stopChar);
          torreVo.__Global.ShowOptDebugStrInt("    absStyleNum: ", absStyleNum);
        }
      }
      torreVo.__Global.ShowOptDebugStrInt("Number of tools: ", theHilite.NumTools());
      for (int numTools = theHilite.NumTools(), i = 1; i <= numTools; i++) {
        toolInfo = theHilite.fToolInfo.GetObject(i);
        torreVo.__Global.ShowOptDebugStr(zenroVio.__Global.CONCAT(new String[]{"  toolName: ", toolInfo.fHiliteInfo.toolName}));
        torreVo.__Global.ShowOptDebugStrInt("  numPointers: ", toolInfo.fHiliteInfo.numPointers);
        torreVo.__Global.ShowOptDebugStrInt("  numHilite: ", toolInfo.fHiliteInfo.numHilite);
        for (int numPointers = toolInfo.fHiliteInfo.numPointers, j = 1; j <= numPointers; j++) {
          torreVo.__Global.ShowOptDebugStrInt(zenroVio.__Global.CONCAT(new String[]{"    Paragraph ", sybeVik.__Global.NumAsString(j), " = "}), toolInfo.fParagraphs.LongIntAtIndex(j));
        }
        for (int numPointers = toolInfo.fHiliteInfo.numPointers, j = 1; j <= numPointers; j++) {
          torreVo.__Global.ShowOptDebugStrInt(zenroVio.__Global.CONCAT(new String[]{"    ToolPtr ", sybeVik.__Global.NumAsString(j), " = "}), toolInfo.fToolPtrs.LongIntAtIndex(j));
        }
        for (int numPointers = toolInfo.fHiliteInfo.numPointers, j = 1; j <= numPointers; j++) {
          aldaLia.__Global.ShowOptDebugStrDate(zenroVio.__Global.CONCAT(new String[]{"    Timestamp ", sybeVik.__Global.NumAsString(j), " = "}), toolInfo.fTimeStamps.DoubleAtIndex(j));
        }
        for (int numHilite = toolInfo.fHiliteInfo.numHilite, j = 1; j <= numHilite; j++) {
          paraParam = new VarParameter<>(Integer.valueOf(absParagraphNum));
          startParam = new VarParameter<>(Integer.valueOf(toolStartChar));
          stopParam = new VarParameter<>(Integer.valueOf(toolStopChar));
          styleParam = new VarParameter<>(Integer.valueOf(absStyleNum));
          articleParam = new VarParameter<>(Integer.valueOf(articleNum));
          relParam = new VarParameter<>(Integer.valueOf(nRelParagraph));
          toolInfo.fToolHiliteInfo.GetHiliteAtIndex(j, paraParam, startParam, stopParam, styleParam, articleParam, relParam);
          absParagraphNum = paraParam.Value;
          toolStartChar = startParam.Value;
          toolStopChar = stopParam.Value;
          absStyleNum = styleParam.Value;
          articleNum = articleParam.Value;
          nRelParagraph = relParam.Value;
          torreVo.__Global.ShowOptDebugStrInt("    Hilite Number: ", j);
          torreVo.__Global.ShowOptDebugStrInt("      absParagraphNum: ", absParagraphNum);
          torreVo.__Global.ShowOptDebugStrInt("      startChar: ", toolStartChar);
          torreVo.__Global.ShowOptDebugStrInt("      stopChar: ", toolStopChar);
          torreVo.__Global.ShowOptDebugStrInt("      absStyleNum: ", absStyleNum);
          torreVo.__Global.ShowOptDebugStrInt("      articleNum: ", articleNum);
          torreVo.__Global.ShowOptDebugStrInt("      nRelParagraph: ", nRelParagraph);
        }
      }
      torreVo.__Global.ShowOptDebugStr("************");
    }
  }

  /**
   * Rewrites text index fromTextNum to toTextNum in hilites 1 to numHilite.
   * SyncCorpusesToCompHilites uses it after a text name gets a new slot in the merged list.
   */
  public static void ChangeTextNum(TVerseHiliteArray hilitesArray, int numHilite, short fromTextNum, short toTextNum) {
    for (int i = 1; i <= numHilite; i++) {
      if ((short)hilitesArray.TextIndexAtIndex(i) == fromTextNum)
        hilitesArray.SetTextIndexAtIndex(toTextNum, i);
    }
  }

  /**
   * Maintains the per-verse cache of hilite positions used by UpdateHiliteInfo. The arrays are
   * created on first use, with initVerse set to that first verse. A verse not yet cached is
   * appended with its position, after every cached position at or beyond it moves up one for the
   * inserted hilite: positions 3, 7 with an insert at 5 become 3, 8, 5. A verse already cached
   * changes nothing.
   */
  public static void UpdateCachedHiliteInfo(int theHilitePos, int absVsNum, @ValueTypeParameter VarParameter<Integer> initVerse, VarParameter<TLongIntArray> posArray, VarParameter<TLongIntArray> verseArray) {
    int oldPos;
    boolean alreadyGot1;
    if (posArray.Value == null) {
      posArray.Value = new TLongIntArray();
      verseArray.Value = new TLongIntArray();
      initVerse.Value = absVsNum;
    }
    alreadyGot1 = verseArray.Value.ContainsLongInt(absVsNum);
    if (!alreadyGot1) {
      for (int numPos = posArray.Value.NumLongInts(), j = 1; j <= numPos; j++) {
        oldPos = posArray.Value.LongIntAtIndex(j);
        if (oldPos >= theHilitePos)
          posArray.Value.SetLongIntAtIndex(oldPos + 1, j);
      }
      posArray.Value.AddLongInt(theHilitePos);
      verseArray.Value.AddLongInt(absVsNum);
    }
  }

  /**
   * Merges file2 into file1. Both are loaded; each is opened with option 4 if it is not already
   * open and closed again after loading. Styles are merged first, so style deletions drop their
   * hilites before corpora and tools are merged. Only the file1 set is then saved, and both
   * objects are freed. An item changed after priorSyncTime on only one side takes that side's
   * version; when both changed, the later timestamp wins, and a tie goes to file1.
   */
  public static void SyncHiliteFiles(TFile file1, TFile file2, double priorSyncTime, @ValueTypeParameter VarParameter<Boolean> hasError) {
    TColorHilite compHilites, deviceHilites;
    boolean doClose;
    hasError.Value = false;
    compHilites = null;
    deviceHilites = null;
    doClose = !zalviVan.__Global.FileIsOpen(file1);
    if (doClose)
      zalviVan.__Global.OpenFileWithOptions(file1, 4, hasError);
    if (!hasError.Value) {
      compHilites = new TColorHilite();
      compHilites.ITColorHilite("", file1);
      if (doClose)
        zalviVan.__Global.CloseTFile(file1, false);
    }
    if (!hasError.Value) {
      doClose = !zalviVan.__Global.FileIsOpen(file2);
      if (doClose)
        zalviVan.__Global.OpenFileWithOptions(file2, 4, hasError);
      if (!hasError.Value) {
        deviceHilites = new TColorHilite();
        deviceHilites.ITColorHilite("", file2);
        if (doClose)
          zalviVan.__Global.CloseTFile(file2, false);
      }
    }
    if (!hasError.Value) {
      SyncStylesToCompHilites(compHilites, deviceHilites, priorSyncTime);
      SyncCorpusesToCompHilites(compHilites, deviceHilites, priorSyncTime);
      SyncToolsToCompHilites(compHilites, deviceHilites, priorSyncTime);
      SaveColorHiliteSettings(compHilites, hasError);
    }
    if (compHilites != null)
      compHilites.Free();
    if (deviceHilites != null)
      deviceHilites.Free();
  }

  /**
   * Merges styles by absolute number. Pass 1 runs backward so removals are index-safe: a matched
   * style takes the device copy when the device wins on timestamps, and a comp style absent on the
   * device and unchanged since the sync counts as deleted there and is removed with its hilites.
   * Pass 2 removes device-only styles unchanged since the sync from deviceHilites. Pass 3 clones
   * the remaining device-only styles into comp at the same index, and the larger maximum style
   * number is kept.
   */
  static void SyncStylesToCompHilites(TColorHilite compHilites, TColorHilite deviceHilites, double priorSyncTime) {
    short correspondingStyleNum;
    boolean alreadyGot, doCompUpdate, doDeviceUpdate, doStyleUpdate;
    int absStyleNum;
    for (short i = (short)compHilites.fNumStyles; i >= 1; i--) {
      absStyleNum = compHilites.fTheStyles.GetObject(i).absStyleNum;
      alreadyGot = false;
      correspondingStyleNum = (short)0;
      while ((correspondingStyleNum < deviceHilites.fNumStyles) && !alreadyGot) {
        correspondingStyleNum++;
        alreadyGot = absStyleNum == deviceHilites.fTheStyles.GetObject(correspondingStyleNum).absStyleNum;
      }
      if (alreadyGot) {
        // "Changed" means a timestamp after priorSyncTime, written as "not at or before".
        doCompUpdate = !(compHilites.fTheStyles.GetObject(i).lastModTime <= priorSyncTime);
        doDeviceUpdate = !(deviceHilites.fTheStyles.GetObject(correspondingStyleNum).lastModTime <= priorSyncTime);
        doStyleUpdate = false;
        if (doCompUpdate && doDeviceUpdate)
          doStyleUpdate = !(deviceHilites.fTheStyles.GetObject(correspondingStyleNum).lastModTime <= compHilites.fTheStyles.GetObject(i).lastModTime);
        else if (doDeviceUpdate)
          doStyleUpdate = true;
        if (doStyleUpdate) {
          compHilites.fTheStyles.GetObject(i).Free();
          // The old comp style is freed before its slot takes a clone, so the two sets share no
          // style object.
          compHilites.fTheStyles.SetObjectAtIndex(deviceHilites.fTheStyles.GetObject(correspondingStyleNum).CloneObj(), i);
        }
      }
      else if (!(compHilites.fTheStyles.GetObject(i).lastModTime > priorSyncTime)) {
        // Unchanged in comp yet absent from the device, so it was removed there since the sync and
        // goes here too, with its hilites.
        DeleteHiliteStyleVerses(compHilites, absStyleNum);
        compHilites.fNumStyles--;
        compHilites.fTheStyles.GetObject(i).Free();
        compHilites.fTheStyles.RemoveObjectAtIndex(i);
      }
    }
    for (short i = (short)deviceHilites.fNumStyles; i >= 1; i--) {
      absStyleNum = deviceHilites.fTheStyles.GetObject(i).absStyleNum;
      alreadyGot = false;
      correspondingStyleNum = (short)0;
      while ((correspondingStyleNum < compHilites.fNumStyles) && !alreadyGot) {
        correspondingStyleNum++;
        alreadyGot = absStyleNum == compHilites.fTheStyles.GetObject(correspondingStyleNum).absStyleNum;
      }
      if (!alreadyGot) {
        if (!(deviceHilites.fTheStyles.GetObject(i).lastModTime > priorSyncTime)) {
          DeleteHiliteStyleVerses(deviceHilites, absStyleNum);
          deviceHilites.fNumStyles--;
          deviceHilites.fTheStyles.GetObject(i).Free();
          deviceHilites.fTheStyles.RemoveObjectAtIndex(i);
        }
      }
    }
    for (short numStyles = (short)deviceHilites.fNumStyles, i = 1; i <= numStyles; i++) {
      absStyleNum = deviceHilites.fTheStyles.GetObject(i).absStyleNum;
      alreadyGot = false;
      correspondingStyleNum = (short)0;
      while ((correspondingStyleNum < compHilites.fNumStyles) && !alreadyGot) {
        correspondingStyleNum++;
        alreadyGot = absStyleNum == compHilites.fTheStyles.GetObject(correspondingStyleNum).absStyleNum;
      }
      if (!alreadyGot) {
        // Device-only and changed since the sync, so it is a new style to bring over.
        if (!(deviceHilites.fTheStyles.GetObject(i).lastModTime <= priorSyncTime)) {
          compHilites.fNumStyles++;
          compHilites.fTheStyles.InsertObjectAtIndex(deviceHilites.fTheStyles.GetObject(i).CloneObj(), i);
        }
      }
    }
    if (deviceHilites.fMaxAbsoluteStyleNum > compHilites.fMaxAbsoluteStyleNum)
      compHilites.fMaxAbsoluteStyleNum = deviceHilites.fMaxAbsoluteStyleNum;
  }

  /**
   * Merges corpora by corpus number. For each shared corpus, device text names missing from comp
   * are appended and the device hilites renumbered to the new slots. Verses are then merged by
   * reference using the same timestamp rules as styles: a winning device verse replaces comp's
   * hilites for that verse, and device-only verses changed since the sync are copied over. Corpora
   * that exist only on the device are copied whole.
   */
  static void SyncCorpusesToCompHilites(TColorHilite compHilites, TColorHilite deviceHilites, double priorSyncTime) {
    int corpusNum;
    short j;
    int insertPos;
    boolean alreadyGot, alreadyGot1;
    THiliteVerseInfoRec compCorpus, devCorpus;
    TRefListInfoRec theRef;
    String theText;
    boolean doVerseUpdate, doCompUpdate, doDeviceUpdate;
    VarParameter<TRefListInfoRec> refParam;
    VarParameter<Integer> insertParam;
    insertPos = 0;
    devCorpus = null;
    theRef = null;
    for (short numCorpus = (short)compHilites.NumCorpus(), i = 1; i <= numCorpus; i++) {
      compCorpus = compHilites.fCorpusInfo.GetObject(i);
      corpusNum = compCorpus.fHiliteInfo.corpusNum;
      alreadyGot = false;
      j = 0;
      while ((j < deviceHilites.NumCorpus()) && !alreadyGot) {
        j++;
        devCorpus = deviceHilites.fCorpusInfo.GetObject(j);
        alreadyGot = corpusNum == devCorpus.fHiliteInfo.corpusNum;
      }
      if (alreadyGot) {
        for (short numTexts = (short)devCorpus.fHiliteInfo.numTexts, iText = 1; iText <= numTexts; iText++) {
          theText = devCorpus.fTheTexts.StringAtIndex(iText);
          // Text names are compared by name against comp's first numTexts entries.
          alreadyGot1 = sybeVik.__Global.FileNameFound(theText, (short)compCorpus.fHiliteInfo.numTexts, compCorpus.fTheTexts);
          if (!alreadyGot1) {
            compCorpus.fHiliteInfo.numTexts++;
            compCorpus.fTheTexts.SetStringAtIndex(theText, compCorpus.fHiliteInfo.numTexts);
            ChangeTextNum(devCorpus.fVerseHiliteInfo, devCorpus.fHiliteInfo.numHilite, iText, (short)compCorpus.fHiliteInfo.numTexts);
          }
        }
        // Runs backward because DeleteHilitesInVerse removes verse k once its hilites are gone,
        // which shifts later verses.
        for (int k = compCorpus.fAbsRefList.fNumItems; k >= 1; k--) {
          refParam = new VarParameter<>(theRef);
          compCorpus.fAbsRefList.fRefList.FillRefListInfoAtIndex(refParam, k);
          theRef = refParam.Value;
          refParam = new VarParameter<>(theRef);
          insertParam = new VarParameter<>(Integer.valueOf(insertPos));
          alreadyGot1 = devCorpus.fAbsRefList.RefListFound(refParam, insertParam);
          theRef = refParam.Value;
          insertPos = insertParam.Value;
          if (alreadyGot1) {
            doCompUpdate = !(compCorpus.fVerseTimeStamps.DoubleAtIndex(k) <= priorSyncTime);
            doDeviceUpdate = !(devCorpus.fVerseTimeStamps.DoubleAtIndex(insertPos) <= priorSyncTime);
            doVerseUpdate = false;
            if (doCompUpdate && doDeviceUpdate)
              doVerseUpdate = !(devCorpus.fVerseTimeStamps.DoubleAtIndex(insertPos) <= compCorpus.fVerseTimeStamps.DoubleAtIndex(k));
            else if (doDeviceUpdate)
              doVerseUpdate = true;
            if (doVerseUpdate) {
              // Deleting first lets the copy below re-create the verse with only the device
              // hilites, rather than adding them ahead of the old ones.
              DeleteHilitesInVerse(compCorpus, k);
              CopyHilitesInVerse(compCorpus, devCorpus, theRef, insertPos, null, null, null, null);
            }
          }
          else if (!(compCorpus.fVerseTimeStamps.DoubleAtIndex(k) > priorSyncTime))
            DeleteHilitesInVerse(compCorpus, k);
        }
        // insertPos from RefListFound is where the reference would go in comp; CopyHilitesInVerse
        // looks it up again itself.
        for (int numItems = devCorpus.fAbsRefList.fNumItems, k = 1; k <= numItems; k++) {
          refParam = new VarParameter<>(theRef);
          devCorpus.fAbsRefList.fRefList.FillRefListInfoAtIndex(refParam, k);
          theRef = refParam.Value;
          refParam = new VarParameter<>(theRef);
          insertParam = new VarParameter<>(Integer.valueOf(insertPos));
          alreadyGot1 = compCorpus.fAbsRefList.RefListFound(refParam, insertParam);
          theRef = refParam.Value;
          insertPos = insertParam.Value;
          if (!alreadyGot1) {
            // A device-only verse is copied only if it changed since the sync; otherwise it was
            // deleted in comp.
            if (!(devCorpus.fVerseTimeStamps.DoubleAtIndex(k) <= priorSyncTime))
              CopyHilitesInVerse(compCorpus, devCorpus, theRef, k, null, null, null, null);
          }
        }
      }
    }
    for (short numCorpus = (short)deviceHilites.NumCorpus(), i = 1; i <= numCorpus; i++) {
      devCorpus = deviceHilites.fCorpusInfo.GetObject(i);
      corpusNum = devCorpus.fHiliteInfo.corpusNum;
      alreadyGot = false;
      j = 0;
      while ((j < compHilites.NumCorpus()) && !alreadyGot) {
        j++;
        alreadyGot = corpusNum == compHilites.fCorpusInfo.GetObject(j).fHiliteInfo.corpusNum;
      }
      if (!alreadyGot) {
        compCorpus = new THiliteVerseInfoRec();
        compCorpus.ITHiliteVerseInfoRec();
        compCorpus.fHiliteInfo.corpusNum = devCorpus.fHiliteInfo.corpusNum;
        compCorpus.fHiliteInfo.numTexts = devCorpus.fHiliteInfo.numTexts;
        compCorpus.fHiliteInfo.numPointers = devCorpus.fHiliteInfo.numPointers;
        compCorpus.fHiliteInfo.numHilite = devCorpus.fHiliteInfo.numHilite;
        compCorpus.fAbsRefList.CopyAbsRefList(devCorpus.fAbsRefList);
        compCorpus.fTheTexts.CopyFrom(devCorpus.fTheTexts, compCorpus.fHiliteInfo.numTexts);
        compCorpus.fVersePtrs.CopyFrom(devCorpus.fVersePtrs, compCorpus.fHiliteInfo.numPointers);
        compCorpus.fVerseTimeStamps.CopyFrom(devCorpus.fVerseTimeStamps, compCorpus.fHiliteInfo.numPointers);
        compCorpus.fVerseHiliteInfo.CopyFromHiliteArray(devCorpus.fVerseHiliteInfo, 0, 0, compCorpus.fHiliteInfo.numHilite);
        compHilites.fCorpusInfo.AddObject(compCorpus);
      }
    }
    // theRef is reused across every FillRefListInfoAtIndex call and freed once here.
    if (theRef != null)
      theRef.Free();
  }

  /**
   * Merges tools by name, then their paragraphs by number, with the same timestamp rules as
   * verses; tools that exist only on the device are copied whole.
   */
  static void SyncToolsToCompHilites(TColorHilite compHilites, TColorHilite deviceHilites, double priorSyncTime) {
    short j, k;
    int curParagraph;
    boolean doParagraphUpdate, doCompUpdate, doDeviceUpdate;
    THiliteToolInfoRec compToolInfo, devToolInfo;
    boolean alreadyGot;
    devToolInfo = null;
    for (short numTools = (short)compHilites.NumTools(), i = 1; i <= numTools; i++) {
      compToolInfo = compHilites.fToolInfo.GetObject(i);
      alreadyGot = false;
      j = 0;
      while ((j < deviceHilites.NumTools()) && !alreadyGot) {
        j++;
        devToolInfo = deviceHilites.fToolInfo.GetObject(j);
        alreadyGot = RemObjects.Elements.System.__Global.op_Equality(compToolInfo.fHiliteInfo.toolName, devToolInfo.fHiliteInfo.toolName);
      }
      if (alreadyGot) {
        // Runs backward because DeleteHilitesInTool removes paragraph m along with its last
        // hilite.
        for (short m = (short)compToolInfo.fHiliteInfo.numPointers; m >= 1; m--) {
          curParagraph = compToolInfo.fParagraphs.LongIntAtIndex(m);
          alreadyGot = false;
          k = 0;
          while ((k < devToolInfo.fHiliteInfo.numPointers) && !alreadyGot) {
            k++;
            alreadyGot = curParagraph == devToolInfo.fParagraphs.LongIntAtIndex(k);
          }
          if (alreadyGot) {
            doCompUpdate = !(compToolInfo.fTimeStamps.DoubleAtIndex(m) <= priorSyncTime);
            doDeviceUpdate = !(devToolInfo.fTimeStamps.DoubleAtIndex(k) <= priorSyncTime);
            doParagraphUpdate = false;
            if (doCompUpdate && doDeviceUpdate)
              doParagraphUpdate = !(devToolInfo.fTimeStamps.DoubleAtIndex(k) <= compToolInfo.fTimeStamps.DoubleAtIndex(m));
            else if (doDeviceUpdate)
              doParagraphUpdate = true;
            if (doParagraphUpdate) {
              // Deletes then copies, as for verses, so the paragraph ends up holding only the
              // device hilites.
              DeleteHilitesInTool(compToolInfo, m);
              CopyHilitesInTool(compToolInfo, devToolInfo, k);
            }
          }
          else if (!(compToolInfo.fTimeStamps.DoubleAtIndex(m) > priorSyncTime))
            DeleteHilitesInTool(compToolInfo, m);
        }
        for (short numPointers = (short)devToolInfo.fHiliteInfo.numPointers, m = 1; m <= numPointers; m++) {
          curParagraph = devToolInfo.fParagraphs.LongIntAtIndex(m);
          alreadyGot = false;
          k = 0;
          while ((k < compToolInfo.fHiliteInfo.numPointers) && !alreadyGot) {
            k++;
            alreadyGot = curParagraph == compToolInfo.fParagraphs.LongIntAtIndex(k);
          }
          if (!alreadyGot) {
            // A device-only paragraph is copied only if it changed since the sync.
            if (!(devToolInfo.fTimeStamps.DoubleAtIndex(m) <= priorSyncTime))
              CopyHilitesInTool(compToolInfo, devToolInfo, m);
          }
        }
      }
    }
    for (short numTools = (short)deviceHilites.NumTools(), i = 1; i <= numTools; i++) {
      devToolInfo = deviceHilites.fToolInfo.GetObject(i);
      alreadyGot = false;
      j = 0;
      while ((j < compHilites.NumTools()) && !alreadyGot) {
        // The comparison comes before the increment, so slot j + 1 is read and j counts the tools
        // checked.
        alreadyGot = RemObjects.Elements.System.__Global.op_Equality(devToolInfo.fHiliteInfo.toolName, compHilites.fToolInfo.GetObject(j + 1).fHiliteInfo.toolName);
        j++;
      }
      if (!alreadyGot) {
        compToolInfo = new THiliteToolInfoRec();
        compToolInfo.ITHiliteToolInfoRec();
        compToolInfo.fHiliteInfo.toolName = devToolInfo.fHiliteInfo.toolName;
        compToolInfo.fHiliteInfo.numPointers = devToolInfo.fHiliteInfo.numPointers;
        compToolInfo.fHiliteInfo.numHilite = devToolInfo.fHiliteInfo.numHilite;
        compToolInfo.fParagraphs.CopyFrom(devToolInfo.fParagraphs, compToolInfo.fHiliteInfo.numPointers);
        compToolInfo.fToolPtrs.CopyFrom(devToolInfo.fToolPtrs, compToolInfo.fHiliteInfo.numPointers);
        compToolInfo.fTimeStamps.CopyFrom(devToolInfo.fTimeStamps, compToolInfo.fHiliteInfo.numPointers);
        compToolInfo.fToolHiliteInfo.CopyFromHiliteArray(devToolInfo.fToolHiliteInfo, 0, 0, compToolInfo.fHiliteInfo.numHilite);
        compHilites.fToolInfo.AddObject(compToolInfo);
      }
    }
  }

  /**
   * Copies the hilites of verse fromPos of fromCorpus into toCorpus under reference inRef. If
   * toCorpus lacks the reference, it is inserted and a pointer slot is opened at toPos. The copied
   * hilites go at that verse's first slot, ahead of any it already has, and later pointers move up
   * by their count. The verse timestamp is taken from the source. Optional parallel arrays map
   * text and style numbers: a value found at position n of fromTextNum becomes entry n of
   * toTextNum. A fromPos of 0 or below does nothing.
   */
  public static void CopyHilitesInVerse(THiliteVerseInfoRec toCorpus, THiliteVerseInfoRec fromCorpus, TRefListInfoRec inRef, int fromPos, TLongIntArray fromTextNum, TLongIntArray toTextNum, TLongIntArray fromStyleNum, TLongIntArray toStyleNum) {
    short textIndex, startChar, stopChar;
    int absStyleNum, toPos, startHNum, endHNum, toHNum, atIndex, numNewHilites;
    boolean old;
    TColorHiliteDataRec fHiliteInfo;
    VarParameter<TRefListInfoRec> refParam;
    VarParameter<Integer> toPosParam, atIndexParam, styleParam;
    VarParameter<Short> textIndexParam, startCharParam, stopCharParam;
    textIndex = (short)0;
    startChar = (short)0;
    stopChar = (short)0;
    absStyleNum = 0;
    toPos = 0;
    atIndex = 0;
    if (fromPos > 0) {
      fHiliteInfo = toCorpus.fHiliteInfo;
      refParam = new VarParameter<>(inRef);
      toPosParam = new VarParameter<>(Integer.valueOf(toPos));
      old = toCorpus.fAbsRefList.RefListFound(refParam, toPosParam);
      inRef = refParam.Value;
      toPos = toPosParam.Value;
      if (!old) {
        toCorpus.fAbsRefList.InsertReference(toPos, inRef);
        fHiliteInfo.numPointers += 1;
        // Opens slot toPos by shifting pointers up. toPos keeps its old value, the first hilite of
        // the verse now after it, which is where the new verse's hilites belong.
        for (int i = fHiliteInfo.numPointers; i > toPos; i--)
          toCorpus.fVersePtrs.SetLongIntAtIndex(toCorpus.fVersePtrs.LongIntAtIndex(i - 1), i);
        // A reference appended at the end starts one past the current last hilite.
        if (toPos >= fHiliteInfo.numPointers)
          toCorpus.fVersePtrs.SetLongIntAtIndex(fHiliteInfo.numHilite + 1, fHiliteInfo.numPointers);
        for (int i = fHiliteInfo.numPointers; i > toPos; i--)
          toCorpus.fVerseTimeStamps.SetDoubleAtIndex(toCorpus.fVerseTimeStamps.DoubleAtIndex(i - 1), i);
      }
      startHNum = fromCorpus.fVersePtrs.LongIntAtIndex(fromPos);
      if (fromPos < fromCorpus.fHiliteInfo.numPointers)
        endHNum = fromCorpus.fVersePtrs.LongIntAtIndex(fromPos + 1) - 1;
      else
        endHNum = fromCorpus.fHiliteInfo.numHilite;
      // Example: target pointers 1, 4 with 6 hilites, a new verse at 2 and 2 source hilites. The
      // pointers become 1, 4, 6, the hilites land in slots 4 and 5, and numHilite becomes 8.
      numNewHilites = endHNum - startHNum + 1;
      for (int i = toCorpus.fAbsRefList.fNumItems; i > toPos; i--)
        toCorpus.fVersePtrs.SetLongIntAtIndex(toCorpus.fVersePtrs.LongIntAtIndex(i) + numNewHilites, i);
      toCorpus.fVerseTimeStamps.SetDoubleAtIndex(fromCorpus.fVerseTimeStamps.DoubleAtIndex(fromPos), toPos);
      toHNum = toCorpus.fVersePtrs.LongIntAtIndex(toPos);
      toCorpus.fHiliteInfo.numHilite += numNewHilites;
      for (int i = 0; i <= numNewHilites - 1; i++) {
        textIndexParam = new VarParameter<>(Short.valueOf(textIndex));
        startCharParam = new VarParameter<>(Short.valueOf(startChar));
        stopCharParam = new VarParameter<>(Short.valueOf(stopChar));
        styleParam = new VarParameter<>(Integer.valueOf(absStyleNum));
        fromCorpus.fVerseHiliteInfo.GetHiliteAtIndex(startHNum + i, textIndexParam, startCharParam, stopCharParam, styleParam);
        textIndex = textIndexParam.Value;
        startChar = startCharParam.Value;
        stopChar = stopCharParam.Value;
        absStyleNum = styleParam.Value;
        if ((fromTextNum != null) && (toTextNum != null)) {
          atIndexParam = new VarParameter<>(Integer.valueOf(atIndex));
          // Numbers missing from the mapping array are copied unchanged.
          old = fromTextNum.ContainsLongIntAtIndex(textIndex, 0, atIndexParam);
          atIndex = atIndexParam.Value;
          if (old)
            textIndex = (short)toTextNum.LongIntAtIndex(atIndex);
        }
        if ((fromStyleNum != null) && (toStyleNum != null)) {
          atIndexParam = new VarParameter<>(Integer.valueOf(atIndex));
          old = fromStyleNum.ContainsLongIntAtIndex(absStyleNum, 0, atIndexParam);
          atIndex = atIndexParam.Value;
          if (old)
            absStyleNum = toStyleNum.LongIntAtIndex(atIndex);
        }
        toCorpus.fVerseHiliteInfo.InsertHiliteAtIndex(textIndex, startChar, stopChar, absStyleNum, toHNum + i);
      }
    }
  }

  /**
   * Tool version of CopyHilitesInVerse, without number mapping. The paragraph is placed by a
   * linear scan for the first paragraph number not below it, which keeps fParagraphs ascending. A
   * new paragraph takes the source timestamp; an existing one keeps its own.
   */
  public static void CopyHilitesInTool(THiliteToolInfoRec toTool, THiliteToolInfoRec fromTool, int fromParagraphIdx) {
    int paragraphNum, toPos, startHNum, endHNum, numNewHilites, toHNum;
    int absParagraphNum, startChar, stopChar, absStyleNum, articleNum, nRelParagraph;
    boolean doneHere, old;
    VarParameter<Integer> paraParam, startParam, stopParam, styleParam, articleParam, relParam;
    absParagraphNum = 0;
    startChar = 0;
    stopChar = 0;
    absStyleNum = 0;
    articleNum = 0;
    nRelParagraph = 0;
    doneHere = false;
    paragraphNum = fromTool.fParagraphs.LongIntAtIndex(fromParagraphIdx);
    old = false;
    toPos = 1;
    // Ends at the first paragraph at or above paragraphNum, or at numPointers + 1 when all are
    // smaller.
    while ((toPos <= toTool.fHiliteInfo.numPointers) && !doneHere) {
      doneHere = toTool.fParagraphs.LongIntAtIndex(toPos) >= paragraphNum;
      old = toTool.fParagraphs.LongIntAtIndex(toPos) == paragraphNum;
      if (!doneHere)
        toPos++;
    }
    if (!old) {
      toTool.fHiliteInfo.numPointers += 1;
      toTool.fParagraphs.InsertLongIntAtIndex(paragraphNum, toPos);
      // The timestamp is inserted at the same position, so it stays aligned with fParagraphs.
      toTool.fTimeStamps.InsertDoubleAtIndex(fromTool.fTimeStamps.DoubleAtIndex(fromParagraphIdx), toPos);
      for (int i = toTool.fHiliteInfo.numPointers; i > toPos; i--)
        toTool.fToolPtrs.SetLongIntAtIndex(toTool.fToolPtrs.LongIntAtIndex(i - 1), i);
      // An appended paragraph starts one past the current last hilite.
      if (toPos >= toTool.fHiliteInfo.numPointers)
        toTool.fToolPtrs.SetLongIntAtIndex(toTool.fHiliteInfo.numHilite + 1, toTool.fHiliteInfo.numPointers);
    }
    startHNum = fromTool.fToolPtrs.LongIntAtIndex(fromParagraphIdx);
    if (fromParagraphIdx < fromTool.fHiliteInfo.numPointers)
      endHNum = fromTool.fToolPtrs.LongIntAtIndex(fromParagraphIdx + 1) - 1;
    else
      endHNum = fromTool.fHiliteInfo.numHilite;
    numNewHilites = endHNum - startHNum + 1;
    for (int i = toTool.fHiliteInfo.numPointers; i > toPos; i--)
      toTool.fToolPtrs.SetLongIntAtIndex(toTool.fToolPtrs.LongIntAtIndex(i) + numNewHilites, i);
    // toHNum is the paragraph's first slot, so copied hilites go ahead of any existing ones.
    toHNum = toTool.fToolPtrs.LongIntAtIndex(toPos);
    toTool.fHiliteInfo.numHilite += numNewHilites;
    for (int i = 0; i <= numNewHilites - 1; i++) {
      paraParam = new VarParameter<>(Integer.valueOf(absParagraphNum));
      startParam = new VarParameter<>(Integer.valueOf(startChar));
      stopParam = new VarParameter<>(Integer.valueOf(stopChar));
      styleParam = new VarParameter<>(Integer.valueOf(absStyleNum));
      articleParam = new VarParameter<>(Integer.valueOf(articleNum));
      relParam = new VarParameter<>(Integer.valueOf(nRelParagraph));
      fromTool.fToolHiliteInfo.GetHiliteAtIndex(startHNum + i, paraParam, startParam, stopParam, styleParam, articleParam, relParam);
      absParagraphNum = paraParam.Value;
      startChar = startParam.Value;
      stopChar = stopParam.Value;
      absStyleNum = styleParam.Value;
      articleNum = articleParam.Value;
      nRelParagraph = relParam.Value;
      toTool.fToolHiliteInfo.InsertHiliteAtIndex(absParagraphNum, startChar, stopChar, absStyleNum, articleNum, nRelParagraph, toHNum + i);
    }
  }

  /**
   * Adds to inArray the names of files in the highlights folder with the hlt extension;
   * doClearSuffix is passed on to the folder scan. A null array does nothing.
   */
  public static void FillHiliteFilesArray(TUStrArray inArray, boolean doClearSuffix) {
    if (inArray != null)
      zalviVan.__Global.AddFilesInFolderToArrayFindFileTypeU(p030Settings.__Global.gHighlightsFolder, (short)3, "hlt", 0, inArray, doClearSuffix);
  }

  /**
   * Startup load, in this order: settle which file name to use, check its revision, load it into
   * gHiliteInfo, then verify and repair it, which may save it. Holding both the command and option
   * keys turns on optional debug output and dumps the loaded data.
   */
  public static void InitColorHiliteFile(boolean isInitialLoad) {
    TColorHilite theColorSettingsFile;
    CheckForFileInHighlightsFolder();
    CheckCurrentHighlightVersion();
    theColorSettingsFile = new TColorHilite();
    theColorSettingsFile.ITColorHilite(jalreTor.__Global.StrToUStr(p030Settings.__Global.gDefault.fCurrentHiliteFile), null);
    gHiliteInfo = theColorSettingsFile;
    VerifyAndRepairHilites(theColorSettingsFile);
    if (lanroRo.__Global.CommandKeyIsPressed() && lanroRo.__Global.OptionKeyIsPressed()) {
      torreVo.__Global.TurnOnOptionalDebugInfo();
      OptDebugHiliteFile(gHiliteInfo);
    }
  }

  /**
   * Makes sure the defaults name a usable highlight file in the highlights folder. If resolving
   * the name fails and AskUserToLocateFile accepts the error, the user may locate the file, which
   * is then copied into the folder under that name; site-license installs skip that prompt. Any
   * failure falls back to a name from the preferences resource strings, and a changed name is
   * saved to the defaults.
   */
  static void CheckForFileInHighlightsFolder() {
    boolean okToContinue;
    String currentHiliteFileName;
    TFile currentHiliteFile, chosenHiliteFile;
    short theErr;
    VarParameter<Short> errParam;
    VarParameter<TFile> fileParam;
    VarParameter<String> nameParam;
    theErr = (short)0;
    currentHiliteFile = null;
    chosenHiliteFile = null;
    currentHiliteFileName = "";
    if (p030Settings.__Global.gDefault != null)
      currentHiliteFileName = p030Settings.__Global.gDefault.fCurrentHiliteFile;
    // An empty name skips the lookup and goes straight to the fallback name.
    okToContinue = !RemObjects.Elements.System.__Global.op_Equality(currentHiliteFileName, "");
    if (okToContinue) {
      errParam = new VarParameter<>(Short.valueOf(theErr));
      fileParam = new VarParameter<>(currentHiliteFile);
      okToContinue = zalviVan.__Global.CreateFileInFolderOK(currentHiliteFileName, p030Settings.__Global.gHighlightsFolder, errParam, fileParam);
      theErr = errParam.Value;
      currentHiliteFile = fileParam.Value;
    }
    if (okToContinue) {
      if (lanroRo.__Global.AskUserToLocateFile(theErr)) {
        fileParam = new VarParameter<>(currentHiliteFile);
        zalviVan.__Global.DoDisposeTFile(fileParam);
        currentHiliteFile = fileParam.Value;
        theErr = (short)0;
        if (!p001Global.__Global.gIsSiteLicense) {
          nameParam = new VarParameter<>(currentHiliteFileName);
          fileParam = new VarParameter<>(currentHiliteFile);
          okToContinue = zalviVan.__Global.FindLostFileOK(nameParam, currentHiliteFileName, (short)3, (short)0, (short)7, (short)116, (short)117, fileParam);
          currentHiliteFileName = nameParam.Value;
          currentHiliteFile = fileParam.Value;
          if (okToContinue) {
            errParam = new VarParameter<>(Short.valueOf(theErr));
            fileParam = new VarParameter<>(chosenHiliteFile);
            okToContinue = zalviVan.__Global.CreateFileInFolderOK(currentHiliteFileName, p030Settings.__Global.gHighlightsFolder, errParam, fileParam);
            theErr = errParam.Value;
            chosenHiliteFile = fileParam.Value;
            if (okToContinue && lanroRo.__Global.AskUserToLocateFile(theErr))
              okToContinue = p030Settings.__Global.CopyTFileWithFileTypeOK(currentHiliteFile, chosenHiliteFile, 18009);
          }
        }
      }
      else
        okToContinue = theErr == 0;
    }
    if (!okToContinue)
      currentHiliteFileName = lanroRo.__Global.GetResourceString((short)p001Global.__Global.gPreferencesFileNamesID, (short)32);
    // Both file objects are disposed whatever happened; only the name is kept.
    fileParam = new VarParameter<>(currentHiliteFile);
    zalviVan.__Global.DoDisposeTFile(fileParam);
    fileParam = new VarParameter<>(chosenHiliteFile);
    zalviVan.__Global.DoDisposeTFile(fileParam);
    if ((p030Settings.__Global.gDefault != null) && !RemObjects.Elements.System.__Global.op_Equality(currentHiliteFileName, p030Settings.__Global.gDefault.fCurrentHiliteFile)) {
      p030Settings.__Global.gDefault.fCurrentHiliteFile = currentHiliteFileName;
      p030Settings.__Global.SaveDefaults(true);
    }
  }

  /**
   * Reads the revision number, which SaveColorHiliteSettings writes as the first long int of a
   * highlight file. Returns false if the file cannot be resolved, opened or read. The file object
   * is closed and disposed on every path.
   */
  static boolean GetRevOfHighlightFileNamedOK(String highlightFileName, @ValueTypeParameter VarParameter<Integer> revNum) {
    boolean Result;
    boolean passedHere;
    boolean hasError;
    TFile hiliteFile;
    short theErr;
    VarParameter<Short> errParam;
    VarParameter<TFile> fileParam;
    VarParameter<Boolean> errorParam;
    hiliteFile = null;
    theErr = (short)0;
    revNum.Value = 0;
    errParam = new VarParameter<>(Short.valueOf(theErr));
    fileParam = new VarParameter<>(hiliteFile);
    passedHere = zalviVan.__Global.CreateFileInFolderUStrOK(highlightFileName, p030Settings.__Global.gHighlightsFolder, errParam, fileParam);
    theErr = errParam.Value;
    hiliteFile = fileParam.Value;
    hasError = !passedHere;
    if (!hasError) hasError = theErr != 0;
    if (!hasError) {
      errorParam = new VarParameter<>(Boolean.valueOf(hasError));
      zalviVan.__Global.OpenFileWithOptions(hiliteFile, 256, errorParam);
      hasError = errorParam.Value;
    }
    if (!hasError) {
      errorParam = new VarParameter<>(Boolean.valueOf(hasError));
      hiliteFile.PosReadLongInt(revNum, 0, true, errorParam);
      hasError = errorParam.Value;
    }
    zalviVan.__Global.CloseTFile(hiliteFile, false);
    fileParam = new VarParameter<>(hiliteFile);
    zalviVan.__Global.DoDisposeTFile(fileParam);
    Result = !hasError;
    return Result;
  }

  /**
   * Handles a default highlight file whose revision is newer than this program's maximum; an
   * unreadable revision counts as current. In that case it searches the folder's other files for
   * one at exactly the current revision, else takes the last one at or below it, and makes that
   * the default. If there is none, the default becomes a unique new name derived from the current
   * one. Example: maximum 5, default file at 7, others at 3 and 6: the file at 3 is chosen.
   */
  static void CheckCurrentHighlightVersion() {
    boolean isOK;
    String currentHiliteFileName, newOtherFileName, otherFileName;
    int currentRevNum;
    int defaultFileRevNum, fileRevNum;
    TColorHilite dummyHighlight;
    TUStrArray highlightNameArray;
    int numFiles;
    int saveIndex;
    int i;
    TFile aFile;
    short theErr;
    VarParameter<Integer> revParam;
    VarParameter<Short> errParam;
    VarParameter<TFile> fileParam;
    VarParameter<String> nameParam;
    defaultFileRevNum = 0;
    fileRevNum = 0;
    theErr = (short)0;
    aFile = null;
    otherFileName = null;
    newOtherFileName = null;
    currentHiliteFileName = jalreTor.__Global.StrToUStr(p030Settings.__Global.gDefault.fCurrentHiliteFile);
    dummyHighlight = new TColorHilite();
    currentRevNum = dummyHighlight.GetMaxRevNumber();
    dummyHighlight.Free();
    revParam = new VarParameter<>(Integer.valueOf(defaultFileRevNum));
    isOK = GetRevOfHighlightFileNamedOK(currentHiliteFileName, revParam);
    defaultFileRevNum = revParam.Value;
    if (!isOK) defaultFileRevNum = currentRevNum;
    isOK = defaultFileRevNum <= currentRevNum;
    if (!isOK) {
      highlightNameArray = new TUStrArray();
      FillHiliteFilesArray(highlightNameArray, false);
      numFiles = highlightNameArray.NumStrings();
      saveIndex = 0;
      i = 0;
      // Stops at the first exact match; saveIndex ends at the last file found at or below the
      // current revision.
      while ((i < numFiles) && !isOK) {
        i++;
        otherFileName = highlightNameArray.StringAtIndex(i);
        if (!RemObjects.Elements.System.__Global.op_Equality(otherFileName, currentHiliteFileName)) {
          revParam = new VarParameter<>(Integer.valueOf(fileRevNum));
          isOK = GetRevOfHighlightFileNamedOK(otherFileName, revParam);
          fileRevNum = revParam.Value;
          if (!isOK) fileRevNum = currentRevNum;
          isOK = fileRevNum == currentRevNum;
          if (fileRevNum <= currentRevNum) {
            saveIndex = i;
          }
        }
      }
      if (!isOK && (saveIndex != 0)) {
        otherFileName = highlightNameArray.StringAtIndex(saveIndex);
        isOK = true;
      }
      highlightNameArray.Free();
      if (isOK) p030Settings.__Global.gDefault.fCurrentHiliteFile = jalreTor.__Global.UStrToStr(otherFileName);
    }
    // No usable file was found, so the default moves to a new unique name and the newer file is
    // not the one loaded.
    if (!isOK && (defaultFileRevNum > currentRevNum)) {
      errParam = new VarParameter<>(Short.valueOf(theErr));
      fileParam = new VarParameter<>(aFile);
      zalviVan.__Global.CreateFileInFolderUStrOK(currentHiliteFileName, p030Settings.__Global.gHighlightsFolder, errParam, fileParam);
      aFile = fileParam.Value;
      fileParam = new VarParameter<>(aFile);
      nameParam = new VarParameter<>(newOtherFileName);
      zalviVan.__Global.GetUniqueFileInDestFolder(jalreTor.__Global.UStrToStr(currentHiliteFileName), p030Settings.__Global.gHighlightsFolder, fileParam, nameParam);
      aFile = fileParam.Value;
      newOtherFileName = nameParam.Value;
      aFile.Free();
      p030Settings.__Global.gDefault.fCurrentHiliteFile = newOtherFileName;
    }
  }

  /**
   * Deletes a named highlight file from the highlights folder. It refuses an empty name and the
   * file gHiliteInfo is using, and a failed delete only logs a warning.
   */
  public static void DeleteHiliteFileNamed(String inName) {
    boolean canDelete, hasError;
    String inUseName;
    TFile hiliteFile;
    short theErr;
    VarParameter<Short> errParam;
    VarParameter<TFile> fileParam;
    VarParameter<Boolean> errorParam;
    hiliteFile = null;
    theErr = (short)0;
    canDelete = !RemObjects.Elements.System.__Global.op_Equality(inName, "");
    // The file in use is found by comparing names as Unicode strings.
    if (canDelete && (gHiliteInfo != null)) {
      inUseName = zalviVan.__Global.GetFileNameWithExtU(gHiliteInfo.fTheFile);
      canDelete = !lanroRo.__Global.EqualUStrings(inName, inUseName);
    }
    if (canDelete) {
      errParam = new VarParameter<>(Short.valueOf(theErr));
      fileParam = new VarParameter<>(hiliteFile);
      canDelete = zalviVan.__Global.CreateFileInFolderUStrOK(inName, p030Settings.__Global.gHighlightsFolder, errParam, fileParam);
      theErr = errParam.Value;
      hiliteFile = fileParam.Value;
    }
    if (canDelete) {
      // A file that does not exist is skipped without any message.
      canDelete = zalviVan.__Global.FileExistsInFileSystem(hiliteFile);
      if (canDelete) {
        hasError = false;
        errorParam = new VarParameter<>(Boolean.valueOf(hasError));
        zalviVan.__Global.DeleteTFile(hiliteFile, false, errorParam);
        hasError = errorParam.Value;
        if (hasError)
          lanroRo.__Global.ShowDebugStr(zenroVio.__Global.CONCAT(new String[]{"Warning: Could not delete highlight file named: ", inName}));
      }
    }
    fileParam = new VarParameter<>(hiliteFile);
    zalviVan.__Global.DoDisposeTFile(fileParam);
  }

}
