package p240Hilite;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import zenroVio.OTColor;
import zenroVio.OTPoint;
import zenroVio.OTRect;

import lanroRo.TRender;

import p030Settings.THiliteStyle;
import p100Text.TLinePosRec;

import p100Text.ClickInfo;
import p100Text.TMultiText;
import p100Text.TText;
import p100Text.TUserTextGrp;

import p205Version.TRefListInfoRec;
import p205Version.TVersion;

import jalviVik.THelpsRefList;
import jalviVik.THelpsVersion;

import oblaRex.TPaneText;

import zalraRel.TColorHilite;
import zalraRel.THiliteToolInfoRec;
import zalraRel.THiliteVerseInfoRec;

/**
 * Highlighting of texts and tools and the drawing of pen highlights.
 *
 * Verse highlights live in a corpus record (zalraRel.THiliteVerseInfoRec): the highlighted verses
 * in order, for each the index of its first highlight and its time stamp, and the highlights
 * (text index, start char, stop char, style). Text index 0 is a highlight of the whole verse
 * ("reference only"); chars count from the start of the verse's text, after its reference.
 *
 * Tool highlights live in a tool record (zalraRel.THiliteToolInfoRec): the highlighted paragraphs
 * in ascending order, for each the index of its first highlight and its time stamp, and the
 * highlights (paragraph, start char, stop char, style, article, paragraph within the article).
 * Chars count from the start of the paragraph. The article and relative paragraph let the
 * paragraph numbers be rebuilt when a tool module changes (UpdateHiliteToolParagraphs).
 *
 * Style numbers above 0 are colour styles (absolute style numbers), below 0 symbols
 * (watermarks), and 0 clears.
 */
public class __Global {

  /**
   * Stop char given to the paragraphs between the first and the last of a multi-paragraph
   * selection: the highlight runs to the end of the paragraph.
   */
  public static final int kToEndOfParagraph = 32767;

  // ---------------------------------------------------------------------------------------------
  // Text (verse) highlights
  // ---------------------------------------------------------------------------------------------

  /**
   * The verses and chars of the current selection in fText for a highlight in theStyleNum.
   * startIndex and endIndex are the first and last verse (index numbers). A selection within
   * one verse gives a word highlight with chars counted after the verse's reference (or after the
   * verse start when the reference follows the verse, refAfterVerse); a selection over several
   * verses, an empty selection or a symbol gives a highlight of whole verses (isRefOnly, chars
   * 0). isOK is false without a selection. isIOSActiveHighlight asks for the same limits as a
   * normal highlight.
   */
  public static void GetTextHiliteTextLimits(short theStyleNum, TUserTextGrp fText, boolean refAfterVerse, boolean isIOSActiveHighlight, @ValueTypeParameter VarParameter<Integer> startIndex, @ValueTypeParameter VarParameter<Integer> endIndex, @ValueTypeParameter VarParameter<Integer> startChar, @ValueTypeParameter VarParameter<Integer> endChar, @ValueTypeParameter VarParameter<Boolean> isRefOnly, @ValueTypeParameter VarParameter<Boolean> isOK) {
    int refLength;
    TMultiText aMultiText;

    startIndex.Value = 0;
    endIndex.Value = 0;
    startChar.Value = 0;
    endChar.Value = 0;
    isRefOnly.Value = true;
    isOK.Value = GetSelectionLimits(fText, startIndex, endIndex, startChar, endChar);
    if (isOK.Value) {
      isRefOnly.Value = (theStyleNum < 0) || (startIndex.Value != endIndex.Value) || (startChar.Value == endChar.Value);
      if (!isRefOnly.Value) {
        aMultiText = GetMultiTextOfIndex(fText, startIndex.Value);
        refLength = 0;
        if (refAfterVerse)
          refLength = -1;
        else if (aMultiText != null)
          refLength = aMultiText.fIndexInfo.NRefAtIndex(startIndex.Value - aMultiText.fIndexBegin + 1);
        startChar.Value = startChar.Value - refLength;
        endChar.Value = endChar.Value - refLength;
        // a selection inside the reference starts at the first char of the verse text
        if (startChar.Value < 0)
          startChar.Value = 0;
        isRefOnly.Value = endChar.Value <= startChar.Value;
      }
      if (isRefOnly.Value) {
        startChar.Value = 0;
        endChar.Value = 0;
      }
    }
  }

  /**
   * Adds the first highlight of a verse not highlighted yet: the verse's reference goes into the
   * corpus at atPos (the place HasAbsVsNum gave), with a pointer to where its highlights start
   * and the current time, then the highlight itself is added by zalraRel UpdateHiliteInfo.
   * theVersion is the version the verse number belongs to, paneVersion the text that word
   * highlights are made in.
   */
  public static void AddNewVerseHiliteInfo(THiliteVerseInfoRec textHiliteInfo, int theStyleNum, TVersion theVersion, TVersion paneVersion, int atPos, int absVsNum, int startChar, int endChar, boolean isRefOnly, boolean doUpdateCache) {
    TRefListInfoRec refInfo = null;
    VarParameter<TRefListInfoRec> refParam;
    int firstHilite;

    refParam = new VarParameter<TRefListInfoRec>(refInfo);
    textHiliteInfo.fAbsRefList.GetRefInfo(absVsNum, theVersion, refParam);
    refInfo = refParam.Value;
    // The new verse's highlights go where those of the verse now at atPos begin, or after the last
    // highlight when it is appended.
    if (atPos <= textHiliteInfo.fHiliteInfo.numPointers)
      firstHilite = textHiliteInfo.fVersePtrs.LongIntAtIndex(atPos);
    else
      firstHilite = textHiliteInfo.fHiliteInfo.numHilite + 1;
    textHiliteInfo.fAbsRefList.InsertReference(atPos, refInfo);
    textHiliteInfo.fHiliteInfo.numPointers += 1;
    textHiliteInfo.fVersePtrs.InsertLongIntAtIndex(firstHilite, atPos);
    textHiliteInfo.fVerseTimeStamps.InsertDoubleAtIndex(lanroRo.__Global.GetCurrentTimeAsDouble(), atPos);
    zalraRel.__Global.UpdateHiliteInfo(textHiliteInfo, theStyleNum, (paneVersion != null) ? paneVersion : theVersion, atPos, absVsNum, startChar, endChar, isRefOnly, doUpdateCache);
  }

  /**
   * Changes the highlights of a verse that has some (verse slot atPos). Style 0 removes every
   * highlight of the kind (whole verse or words of paneVersion) that overlaps the chars; when
   * none does and a single verse was meant, doBeep is set. Another style replaces the style of a
   * highlight of the same kind and sign over the same chars, and otherwise adds a highlight.
   */
  public static void ModifyVerseHiliteInfo(THiliteVerseInfoRec textHiliteInfo, TVersion paneVersion, int theStyleNum, int atPos, int absVsNum, int startChar, int endChar, boolean isRefOnly, boolean isSingleVerse, boolean doUpdateCache, @ValueTypeParameter VarParameter<Boolean> doBeep) {
    VarParameter<Integer> hiliteIndexParam;
    VarParameter<Boolean> foundParam;
    boolean found, didDelete, didChange;
    int hiliteIndex, skipIndex, numBefore;
    short textIndex, hStart, hStop;
    int absStyleNum;
    VarParameter<Short> textParam, startParam, stopParam;
    VarParameter<Integer> styleParam;

    doBeep.Value = false;
    if (theStyleNum == 0) {
      didDelete = false;
      do {
        hiliteIndexParam = new VarParameter<Integer>(0);
        foundParam = new VarParameter<Boolean>(false);
        zalraRel.__Global.FindHiliteIndex(textHiliteInfo, paneVersion, atPos, startChar, endChar, 0, isRefOnly, true, hiliteIndexParam, foundParam);
        found = foundParam.Value;
        if (found) {
          // Deleting the verse's last highlight removes the verse too, so the loop ends there.
          numBefore = textHiliteInfo.fAbsRefList.fNumItems;
          zalraRel.__Global.DeleteHiliteItem(textHiliteInfo, atPos, hiliteIndexParam.Value);
          didDelete = true;
          found = textHiliteInfo.fAbsRefList.fNumItems == numBefore;
        }
      } while (found);
      if (!didDelete && isSingleVerse)
        doBeep.Value = true;
    }
    else {
      didChange = false;
      skipIndex = 0;
      do {
        hiliteIndexParam = new VarParameter<Integer>(0);
        foundParam = new VarParameter<Boolean>(false);
        zalraRel.__Global.FindHiliteIndex(textHiliteInfo, paneVersion, atPos, startChar, endChar, skipIndex, isRefOnly, false, hiliteIndexParam, foundParam);
        found = foundParam.Value;
        hiliteIndex = hiliteIndexParam.Value;
        if (found) {
          textParam = new VarParameter<Short>((short)0);
          startParam = new VarParameter<Short>((short)0);
          stopParam = new VarParameter<Short>((short)0);
          styleParam = new VarParameter<Integer>(0);
          textHiliteInfo.fVerseHiliteInfo.GetHiliteAtIndex(hiliteIndex, textParam, startParam, stopParam, styleParam);
          textIndex = textParam.Value;
          hStart = startParam.Value;
          hStop = stopParam.Value;
          absStyleNum = styleParam.Value;
          if (((absStyleNum > 0) == (theStyleNum > 0)) && (isRefOnly || ((hStart == startChar) && (hStop == endChar)))) {
            textHiliteInfo.fVerseHiliteInfo.SetHiliteAtIndex(textIndex, hStart, hStop, theStyleNum, hiliteIndex);
            textHiliteInfo.fVerseTimeStamps.SetDoubleAtIndex(lanroRo.__Global.GetCurrentTimeAsDouble(), atPos);
            didChange = true;
          }
          skipIndex = hiliteIndex;
        }
      } while (found && !didChange);
      if (!didChange)
        zalraRel.__Global.UpdateHiliteInfo(textHiliteInfo, theStyleNum, paneVersion, atPos, absVsNum, startChar, endChar, isRefOnly, doUpdateCache);
    }
  }

  // ---------------------------------------------------------------------------------------------
  // Tool highlights
  // ---------------------------------------------------------------------------------------------

  /**
   * The index in gHiliteInfo.fToolInfo of the record of toolVersion, found by the tool's
   * abbreviation. With forceNewTool a record is added when there is none. 0 when there is no
   * version, or no record and none made.
   */
  public static void VersionToToolHiliteIndex(THelpsVersion toolVersion, boolean forceNewTool, @ValueTypeParameter VarParameter<Integer> iTool) {
    TColorHilite theHilites = zalraRel.__Global.gHiliteInfo;
    THiliteToolInfoRec toolInfo;
    String toolName;
    boolean alreadyGot;
    int nTools;

    iTool.Value = 0;
    if ((toolVersion != null) && (theHilites != null)) {
      toolName = toolVersion.fVersionAbbr;
      nTools = theHilites.NumTools();
      alreadyGot = false;
      while ((iTool.Value < nTools) && !alreadyGot) {
        iTool.Value = iTool.Value + 1;
        alreadyGot = RemObjects.Elements.System.__Global.op_Equality(theHilites.fToolInfo.GetObject(iTool.Value).fHiliteInfo.toolName, toolName);
      }
      if (!alreadyGot) {
        if (forceNewTool) {
          toolInfo = new THiliteToolInfoRec();
          toolInfo.ITHiliteToolInfoRec();
          toolInfo.fHiliteInfo.toolName = toolName;
          theHilites.fToolInfo.AddObject(toolInfo);
          iTool.Value = theHilites.NumTools();
        }
        else
          iTool.Value = 0;
      }
    }
  }

  /**
   * Whether paragraph absParagraphNum has highlights in the tool; atPos is its slot, or the slot
   * where it belongs (numPointers + 1 after the last).
   */
  public static boolean ToolHiliteParagraphFound(int absParagraphNum, THiliteToolInfoRec toolInfo, @ValueTypeParameter VarParameter<Integer> atPos) {
    int lo, hi, mid, midPara;

    lo = 1;
    hi = toolInfo.fHiliteInfo.numPointers;
    // the paragraphs are kept in ascending order
    while (lo <= hi) {
      mid = (lo + hi) / 2;
      midPara = toolInfo.fParagraphs.LongIntAtIndex(mid);
      if (midPara == absParagraphNum) {
        atPos.Value = mid;
        return true;
      }
      if (midPara < absParagraphNum)
        lo = mid + 1;
      else
        hi = mid - 1;
    }
    atPos.Value = lo;
    return false;
  }

  /**
   * The chars of paragraph index of a selection running from startIndex (at startChar) to
   * endIndex (at endChar): the first paragraph from startChar, the last to endChar, the ones
   * between whole.
   */
  static void GetToolCharsForIndex(int index, int startIndex, int endIndex, int startChar, int endChar, @ValueTypeParameter VarParameter<Integer> hStart, @ValueTypeParameter VarParameter<Integer> hStop) {
    hStart.Value = (index == startIndex) ? startChar : 0;
    hStop.Value = (index == endIndex) ? endChar : kToEndOfParagraph;
  }

  /**
   * The article a paragraph of the tool belongs to and the paragraph's place in it (0 for the
   * article's first paragraph).
   */
  static void ParagraphToArticle(THelpsVersion toolVersion, int absParagraphNum, @ValueTypeParameter VarParameter<Integer> articleNum, @ValueTypeParameter VarParameter<Integer> nRelParagraph) {
    articleNum.Value = 0;
    nRelParagraph.Value = 0;
    if ((toolVersion != null) && (toolVersion.fParagraphPtrs != null) && (toolVersion.fNumArticles > 0)) {
      articleNum.Value = toolVersion.ArticleFromParagraph(absParagraphNum);
      nRelParagraph.Value = absParagraphNum - toolVersion.fParagraphPtrs.LongIntAtIndex(articleNum.Value);
    }
  }

  /**
   * Adds one highlight to paragraph slot atPos, which must exist: it goes after the paragraph's
   * highlights, later paragraphs' pointers move up one and the paragraph's time stamp is set.
   * With doUpdateCache the paragraph is remembered in the tool's cache; a paragraph already there
   * gets its last highlight replaced instead.
   */
  static void UpdateToolHiliteInfo(THiliteToolInfoRec toolInfo, THelpsVersion toolVersion, int theStyleNum, int atPos, int absParagraphNum, int hStart, int hStop, boolean doUpdateCache) {
    boolean modOldEntry;
    int hilitePos;
    VarParameter<Integer> articleParam, relParam;

    modOldEntry = false;
    if (toolInfo.fCachedHiliteVerse != null)
      modOldEntry = toolInfo.fCachedHiliteVerse.ContainsLongInt(absParagraphNum);
    if (!modOldEntry)
      toolInfo.fHiliteInfo.numHilite += 1;
    if (atPos >= toolInfo.fHiliteInfo.numPointers)
      hilitePos = toolInfo.fHiliteInfo.numHilite;
    else {
      hilitePos = toolInfo.fToolPtrs.LongIntAtIndex(atPos + 1);
      if (modOldEntry)
        hilitePos -= 1;
    }
    articleParam = new VarParameter<Integer>(0);
    relParam = new VarParameter<Integer>(0);
    ParagraphToArticle(toolVersion, absParagraphNum, articleParam, relParam);
    if (modOldEntry)
      toolInfo.fToolHiliteInfo.SetHiliteAtIndex(absParagraphNum, hStart, hStop, theStyleNum, articleParam.Value, relParam.Value, hilitePos);
    else {
      for (int j = atPos + 1; j <= toolInfo.fHiliteInfo.numPointers; j++)
        toolInfo.fToolPtrs.SetLongIntAtIndex(toolInfo.fToolPtrs.LongIntAtIndex(j) + 1, j);
      toolInfo.fToolHiliteInfo.InsertHiliteAtIndex(absParagraphNum, hStart, hStop, theStyleNum, articleParam.Value, relParam.Value, hilitePos);
      if (doUpdateCache) {
        VarParameter<Integer> initVerse = new VarParameter<Integer>(toolInfo.fCachedInitVerse);
        VarParameter<lanroRo.TLongIntArray> posArray = new VarParameter<lanroRo.TLongIntArray>(toolInfo.fCachedHilitePos);
        VarParameter<lanroRo.TLongIntArray> verseArray = new VarParameter<lanroRo.TLongIntArray>(toolInfo.fCachedHiliteVerse);
        zalraRel.__Global.UpdateCachedHiliteInfo(hilitePos, absParagraphNum, initVerse, posArray, verseArray);
        toolInfo.fCachedInitVerse = initVerse.Value;
        toolInfo.fCachedHilitePos = posArray.Value;
        toolInfo.fCachedHiliteVerse = verseArray.Value;
      }
    }
    toolInfo.fTimeStamps.SetDoubleAtIndex(lanroRo.__Global.GetCurrentTimeAsDouble(), atPos);
  }

  /**
   * Adds the first highlight of paragraph absParagraphNum (index of the selection running from
   * startIndex to endIndex), which goes into the tool at slot atPos.
   */
  public static void AddToolHiliteInfo(THiliteToolInfoRec toolInfo, THelpsVersion toolVersion, short theStyleNum, int atPos, int absParagraphNum, int startChar, int endChar, int index, int startIndex, int endIndex, boolean doUpdateCache) {
    int firstHilite;
    VarParameter<Integer> hStart = new VarParameter<Integer>(0);
    VarParameter<Integer> hStop = new VarParameter<Integer>(0);

    if (atPos <= toolInfo.fHiliteInfo.numPointers)
      firstHilite = toolInfo.fToolPtrs.LongIntAtIndex(atPos);
    else
      firstHilite = toolInfo.fHiliteInfo.numHilite + 1;
    toolInfo.fHiliteInfo.numPointers += 1;
    toolInfo.fParagraphs.InsertLongIntAtIndex(absParagraphNum, atPos);
    toolInfo.fToolPtrs.InsertLongIntAtIndex(firstHilite, atPos);
    toolInfo.fTimeStamps.InsertDoubleAtIndex(lanroRo.__Global.GetCurrentTimeAsDouble(), atPos);
    GetToolCharsForIndex(index, startIndex, endIndex, startChar, endChar, hStart, hStop);
    UpdateToolHiliteInfo(toolInfo, toolVersion, theStyleNum, atPos, absParagraphNum, hStart.Value, hStop.Value, doUpdateCache);
  }

  /**
   * Changes the highlights of paragraph slot atPos. Style 0 removes the highlights overlapping the
   * chars (the paragraph goes when its last one does); with none removed, beepIfNone and a
   * single-paragraph selection, the user hears a beep. Another style replaces the style of a
   * highlight of the same sign over the same chars, and otherwise adds a highlight.
   */
  public static void ModifyToolHiliteInfo(THiliteToolInfoRec toolInfo, THelpsVersion toolVersion, short theStyleNum, int atPos, int absParagraphNum, int startChar, int endChar, int index, int startIndex, int endIndex, boolean beepIfNone, boolean doUpdateCache) {
    VarParameter<Integer> hStart = new VarParameter<Integer>(0);
    VarParameter<Integer> hStop = new VarParameter<Integer>(0);
    int firstHilite, lastHilite, k;
    int hParagraph, hFirst, hLast, hStyle, hArticle, hRel;
    boolean didDelete, didChange, overlaps;
    VarParameter<Integer> p1, p2, p3, p4, p5, p6;

    GetToolCharsForIndex(index, startIndex, endIndex, startChar, endChar, hStart, hStop);
    firstHilite = toolInfo.fToolPtrs.LongIntAtIndex(atPos);
    if (atPos >= toolInfo.fHiliteInfo.numPointers)
      lastHilite = toolInfo.fHiliteInfo.numHilite;
    else
      lastHilite = toolInfo.fToolPtrs.LongIntAtIndex(atPos + 1) - 1;
    didDelete = false;
    didChange = false;
    // from the last highlight down, so a deletion leaves the ones still to visit in place
    for (k = lastHilite; (k >= firstHilite) && !didChange; k--) {
      p1 = new VarParameter<Integer>(0);
      p2 = new VarParameter<Integer>(0);
      p3 = new VarParameter<Integer>(0);
      p4 = new VarParameter<Integer>(0);
      p5 = new VarParameter<Integer>(0);
      p6 = new VarParameter<Integer>(0);
      toolInfo.fToolHiliteInfo.GetHiliteAtIndex(k, p1, p2, p3, p4, p5, p6);
      hParagraph = p1.Value;
      hFirst = p2.Value;
      hLast = p3.Value;
      hStyle = p4.Value;
      hArticle = p5.Value;
      hRel = p6.Value;
      overlaps = ((hStart.Value >= hFirst) && (hStart.Value < hLast)) || ((hStop.Value > hFirst) && (hStop.Value <= hLast)) || ((hFirst >= hStart.Value) && (hFirst < hStop.Value)) || (hStart.Value == hStop.Value && hStart.Value >= hFirst && hStart.Value <= hLast);
      if (theStyleNum == 0) {
        if (overlaps) {
          zalraRel.__Global.DeleteHiliteToolItem(toolInfo, atPos, k);
          didDelete = true;
        }
      }
      else if (overlaps && ((hStyle > 0) == (theStyleNum > 0)) && (hFirst == hStart.Value) && (hLast == hStop.Value)) {
        toolInfo.fToolHiliteInfo.SetHiliteAtIndex(hParagraph, hFirst, hLast, theStyleNum, hArticle, hRel, k);
        toolInfo.fTimeStamps.SetDoubleAtIndex(lanroRo.__Global.GetCurrentTimeAsDouble(), atPos);
        didChange = true;
      }
    }
    if (theStyleNum == 0) {
      if (!didDelete && beepIfNone && (startIndex == endIndex))
        lanroRo.__Global.OTBeep(0);
    }
    else if (!didChange)
      UpdateToolHiliteInfo(toolInfo, toolVersion, theStyleNum, atPos, absParagraphNum, hStart.Value, hStop.Value, doUpdateCache);
  }

  /**
   * The paragraphs and chars of the current selection in a tool pane. A selection within one
   * paragraph must hold at least one char for a colour style; a symbol or a clear may use the
   * insertion point. isOK is false without a usable selection.
   */
  public static void GetToolHiliteTextLimits(short theStyleNum, TUserTextGrp fText, @ValueTypeParameter VarParameter<Integer> startIndex, @ValueTypeParameter VarParameter<Integer> endIndex, @ValueTypeParameter VarParameter<Integer> startChar, @ValueTypeParameter VarParameter<Integer> endChar, @ValueTypeParameter VarParameter<Boolean> isOK) {
    startIndex.Value = 0;
    endIndex.Value = 0;
    startChar.Value = 0;
    endChar.Value = 0;
    isOK.Value = GetSelectionLimits(fText, startIndex, endIndex, startChar, endChar);
    if (isOK.Value && (theStyleNum > 0))
      isOK.Value = (startIndex.Value != endIndex.Value) || (endChar.Value > startChar.Value);
    if (isOK.Value && (theStyleNum < 0))
      endChar.Value = startChar.Value;
  }

  /**
   * Rebuilds the paragraph numbers of tool iTool after its module changed, from the article and
   * relative paragraph kept with each highlight, re-sorts the highlights and paragraphs, takes the
   * tool off the list of tools to update (entry updateIndex) and saves the file.
   */
  public static void UpdateHiliteToolParagraphs(TColorHilite theHilites, THelpsVersion toolVersion, int iTool, int updateIndex) {
    THiliteToolInfoRec toolInfo;
    int numHilite, k, newPara, prevPara, pIndex;
    VarParameter<Integer> p1, p2, p3, p4, p5, p6;
    int[] paraNum, firstChar, lastChar, styleNum, articleNum, relNum;
    boolean swapped;
    double curTime;

    toolInfo = theHilites.fToolInfo.GetObject(iTool);
    numHilite = toolInfo.fHiliteInfo.numHilite;
    paraNum = new int[numHilite];
    firstChar = new int[numHilite];
    lastChar = new int[numHilite];
    styleNum = new int[numHilite];
    articleNum = new int[numHilite];
    relNum = new int[numHilite];
    for (k = 1; k <= numHilite; k++) {
      p1 = new VarParameter<Integer>(0);
      p2 = new VarParameter<Integer>(0);
      p3 = new VarParameter<Integer>(0);
      p4 = new VarParameter<Integer>(0);
      p5 = new VarParameter<Integer>(0);
      p6 = new VarParameter<Integer>(0);
      toolInfo.fToolHiliteInfo.GetHiliteAtIndex(k, p1, p2, p3, p4, p5, p6);
      newPara = p1.Value;
      if ((p5.Value >= 1) && (p5.Value <= toolVersion.fNumArticles))
        newPara = toolVersion.fParagraphPtrs.LongIntAtIndex(p5.Value) + p6.Value;
      paraNum[k - 1] = newPara;
      firstChar[k - 1] = p2.Value;
      lastChar[k - 1] = p3.Value;
      styleNum[k - 1] = p4.Value;
      articleNum[k - 1] = p5.Value;
      relNum[k - 1] = p6.Value;
    }
    // a stable sort by paragraph keeps the order of the highlights within a paragraph
    do {
      swapped = false;
      for (k = 1; k < numHilite; k++) {
        if (paraNum[k - 1] > paraNum[k]) {
          int[][] columns = {paraNum, firstChar, lastChar, styleNum, articleNum, relNum};
          for (int[] column : columns) {
            int hold = column[k - 1];
            column[k - 1] = column[k];
            column[k] = hold;
          }
          swapped = true;
        }
      }
    } while (swapped);
    curTime = lanroRo.__Global.GetCurrentTimeAsDouble();
    toolInfo.fParagraphs.Clear();
    toolInfo.fToolPtrs.Clear();
    toolInfo.fTimeStamps.Clear();
    pIndex = 0;
    prevPara = 0;
    for (k = 1; k <= numHilite; k++) {
      toolInfo.fToolHiliteInfo.SetHiliteAtIndex(paraNum[k - 1], firstChar[k - 1], lastChar[k - 1], styleNum[k - 1], articleNum[k - 1], relNum[k - 1], k);
      if ((k == 1) || (paraNum[k - 1] != prevPara)) {
        pIndex++;
        toolInfo.fParagraphs.AddLongInt(paraNum[k - 1]);
        toolInfo.fToolPtrs.AddLongInt(k);
        toolInfo.fTimeStamps.AddDouble(curTime);
      }
      prevPara = paraNum[k - 1];
    }
    toolInfo.fHiliteInfo.numPointers = pIndex;
    if ((updateIndex >= 1) && (updateIndex <= theHilites.fNumHiliteToolsToUpdate)) {
      theHilites.fHiliteToolsToUpdate.RemoveStringAtIndex(updateIndex);
      theHilites.fNumHiliteToolsToUpdate--;
    }
    zalraRel.__Global.SaveColorHiliteSettings(theHilites, new VarParameter<Boolean>(false));
  }

  /**
   * The paragraphs of toolVersion highlighted in styleName (or with that symbol, or in any style
   * for "*"), in order, as a paragraph ref list (values are paragraph - 32767). The list is
   * empty when the name is unknown or the tool has no highlights.
   */
  public static void FillToolHiliteStyleReferences(THelpsVersion toolVersion, String styleName, VarParameter<THelpsRefList> theRefList) {
    VarParameter<Short> styleParam = new VarParameter<Short>((short)0);
    VarParameter<Short> iconParam = new VarParameter<Short>((short)0);
    VarParameter<Integer> iToolParam = new VarParameter<Integer>(0);
    THiliteToolInfoRec toolInfo;
    short theStyleIndex, theIconIndex;
    boolean isSearchAll, hiliteFound;
    int firstHilite, lastHilite, k, absStyleNum;

    theRefList.Value = new THelpsRefList();
    theRefList.Value.ITHelpsRefList(toolVersion);
    theRefList.Value.fNumRefs = 0;
    zalraRel.__Global.gHiliteInfo.GetStyleNumber(styleName, styleParam, iconParam);
    theStyleIndex = styleParam.Value;
    theIconIndex = iconParam.Value;
    if ((theStyleIndex != 0) || (theIconIndex != 0)) {
      VersionToToolHiliteIndex(toolVersion, false, iToolParam);
      if (iToolParam.Value > 0) {
        toolInfo = zalraRel.__Global.gHiliteInfo.fToolInfo.GetObject(iToolParam.Value);
        isSearchAll = theStyleIndex == (short)32767;
        for (int j = 1; j <= toolInfo.fHiliteInfo.numPointers; j++) {
          firstHilite = toolInfo.fToolPtrs.LongIntAtIndex(j);
          if (j >= toolInfo.fHiliteInfo.numPointers)
            lastHilite = toolInfo.fHiliteInfo.numHilite;
          else
            lastHilite = toolInfo.fToolPtrs.LongIntAtIndex(j + 1) - 1;
          hiliteFound = false;
          for (k = firstHilite; (k <= lastHilite) && !hiliteFound; k++) {
            absStyleNum = toolInfo.fToolHiliteInfo.AbsStyleNumAtIndex(k);
            hiliteFound = isSearchAll || (absStyleNum == theStyleIndex) || (absStyleNum == theIconIndex);
          }
          if (hiliteFound) {
            theRefList.Value.fNumRefs += 1;
            theRefList.Value.fTheRefs.SetLongIntAtIndex(toolInfo.fParagraphs.LongIntAtIndex(j) - 32767, theRefList.Value.fNumRefs);
          }
        }
        theRefList.Value.fTheRefs.ReduceNumLongIntsTo(theRefList.Value.fNumRefs);
      }
    }
  }

  /**
   * Turns a list of paragraphs of the tool into article refs: each becomes article *
   * fModuloFactor + the word position of the paragraph's first word in the article. A ref that
   * repeats the one before it is dropped.
   */
  public static void ToolRefListParagraphsToArticles(THelpsVersion toolVersion, THelpsRefList theRefList) {
    VarParameter<Integer> articleParam, relParam;
    int numRefs, newNum, theParagraph, startParagraph, wdsBeforeArticle, wdsBeforeParagraph, theRef, lastRef;

    if ((toolVersion == null) || (theRefList == null) || theRefList.fHasAllRefs)
      return;
    numRefs = theRefList.fNumRefs;
    newNum = 0;
    lastRef = -1;
    for (int i = 1; i <= numRefs; i++) {
      theParagraph = (int)theRefList.GetRefListValue(i, true);
      articleParam = new VarParameter<Integer>(0);
      relParam = new VarParameter<Integer>(0);
      ParagraphToArticle(toolVersion, theParagraph, articleParam, relParam);
      startParagraph = theParagraph - relParam.Value;
      wdsBeforeArticle = (startParagraph <= 1) ? 0 : toolVersion.fTheDisplay.fWdIndexPtrs.LongIntAtIndex(startParagraph - 1);
      wdsBeforeParagraph = (theParagraph <= 1) ? 0 : toolVersion.fTheDisplay.fWdIndexPtrs.LongIntAtIndex(theParagraph - 1);
      theRef = articleParam.Value * toolVersion.fModuloFactor + (wdsBeforeParagraph - wdsBeforeArticle) + 1;
      if (theRef != lastRef) {
        newNum++;
        theRefList.fTheRefs.SetLongIntAtIndex(theRef, newNum);
      }
      lastRef = theRef;
    }
    theRefList.fNumRefs = newNum;
    theRefList.fTheRefs.ReduceNumLongIntsTo(newNum);
    theRefList.fIsParagraphList = false;
  }

  /**
   * The chars of theTText on the lines that lie within inRect (from the start of the first to the
   * end of the last). False when no line does.
   */
  public static boolean GetCharacterRangeOK(TText theTText, @ValueTypeParameter VarParameter<Integer> firstChar, @ValueTypeParameter VarParameter<Integer> lastChar, OTRect inRect) {
    int numLines, textTop, lineTop, lineBottom, firstLine, lastLine;
    TLinePosRec aLine;

    firstChar.Value = 0;
    lastChar.Value = 0;
    numLines = theTText.getfNumLines();
    textTop = theTText.fDestRect.topL;
    firstLine = 0;
    lastLine = 0;
    lineTop = textTop;
    for (int iLine = 1; iLine <= numLines; iLine++) {
      aLine = theTText.fLinesH.GetObject(iLine);
      lineBottom = textTop + aLine.total;
      if ((lineBottom >= inRect.topL) && (lineTop <= inRect.bottomL)) {
        if (firstLine == 0)
          firstLine = iLine;
        lastLine = iLine;
      }
      lineTop = lineBottom;
    }
    if (firstLine > 0) {
      firstChar.Value = (firstLine == 1) ? 0 : theTText.fLinesH.GetObject(firstLine - 1).cEndPos;
      lastChar.Value = theTText.fLinesH.GetObject(lastLine).cEndPos;
    }
    return firstLine > 0;
  }

  /**
   * The first and last index (index numbers) of theText whose chars meet firstChar..lastChar;
   * lastIndex is 0 when none does.
   */
  public static void GetIndexRange(TMultiText theText, int firstChar, int lastChar, @ValueTypeParameter VarParameter<Integer> firstIndex, @ValueTypeParameter VarParameter<Integer> lastIndex) {
    int numIndices, indexStart, nextStart;

    firstIndex.Value = 0;
    lastIndex.Value = 0;
    numIndices = theText.fNumIndices;
    for (int i = 1; i <= numIndices; i++) {
      indexStart = theText.fIndexInfo.NCharAtIndex(i);
      nextStart = (i < numIndices) ? theText.fIndexInfo.NCharAtIndex(i + 1) : Integer.MAX_VALUE;
      if ((indexStart <= lastChar) && (nextStart > firstChar)) {
        if (firstIndex.Value == 0)
          firstIndex.Value = theText.fIndexBegin + i - 1;
        lastIndex.Value = theText.fIndexBegin + i - 1;
      }
    }
  }

  /**
   * Draws on line whichLine of theTText the highlights of paragraph slot atPos, which is index
   * index of theText; refChar is where the paragraph starts in theText and charOffset where
   * theTText starts. Colour styles are drawn first, then symbols at the start of their
   * highlight.
   */
  public static void DrawToolHilite(TRender inRender, THiliteToolInfoRec toolInfo, int atPos, int index, int refChar, int charOffset, TMultiText theText, TText theTText, short whichLine) {
    int bFirst, bLast, theTop, theBottom, baseLine, paraStart, paraEnd;
    int firstHilite, lastHilite, hStart = 0, hStop = 0, absStyleNum, leftOTC, widthSpot, delView, saveLeft;
    TLinePosRec aLine;
    OTRect theRect;
    THiliteStyle theStyle;
    VarParameter<Integer> p1, p2, p3, p4, p5, p6;
    boolean doDraw;
    TColorHilite theHilites = zalraRel.__Global.gHiliteInfo;

    if (whichLine == 1) {
      bFirst = 0;
      theTop = theTText.fDestRect.topL;
    }
    else {
      aLine = theTText.fLinesH.GetObject(whichLine - 1);
      bFirst = aLine.cEndPos;
      theTop = theTText.fDestRect.topL + aLine.total;
    }
    aLine = theTText.fLinesH.GetObject(whichLine);
    bLast = aLine.cEndPos;
    theBottom = theTText.fDestRect.topL + aLine.total;
    baseLine = theBottom - aLine.height + aLine.theAscent;
    paraStart = refChar - charOffset;
    if (index < theText.fIndexBegin + theText.fNumIndices - 1)
      paraEnd = theText.fIndexInfo.NCharAtIndex(index - theText.fIndexBegin + 2) - charOffset;
    else
      paraEnd = theTText.fLength;
    firstHilite = toolInfo.fToolPtrs.LongIntAtIndex(atPos);
    if (atPos >= toolInfo.fHiliteInfo.numPointers)
      lastHilite = toolInfo.fHiliteInfo.numHilite;
    else
      lastHilite = toolInfo.fToolPtrs.LongIntAtIndex(atPos + 1) - 1;
    for (int pass = 1; pass <= 2; pass++) {
      for (int k = firstHilite; k <= lastHilite; k++) {
        p1 = new VarParameter<Integer>(0);
        p2 = new VarParameter<Integer>(0);
        p3 = new VarParameter<Integer>(0);
        p4 = new VarParameter<Integer>(0);
        p5 = new VarParameter<Integer>(0);
        p6 = new VarParameter<Integer>(0);
        toolInfo.fToolHiliteInfo.GetHiliteAtIndex(k, p1, p2, p3, p4, p5, p6);
        absStyleNum = p4.Value;
        doDraw = (pass == 1) ? (absStyleNum > 0) : (absStyleNum < 0);
        if (doDraw) {
          hStart = Math.max(paraStart + p2.Value, paraStart);
          hStop = Math.min(paraStart + p3.Value, paraEnd);
          if (absStyleNum < 0)
            hStop = Math.min(hStart + 1, paraEnd);
          // only the part of the highlight that lies on this line
          if (hStart < bFirst)
            hStart = bFirst;
          if (hStop > bLast)
            hStop = bLast;
          doDraw = (hStop > hStart) || ((absStyleNum < 0) && (hStart >= bFirst) && (hStart < bLast));
        }
        if (doDraw) {
          leftOTC = theTText.WidthFromEdge(bFirst, hStart, bLast, whichLine);
          widthSpot = theTText.WidthFromEdge(bFirst, hStop, bLast, whichLine) + 1;
          if (theTText.fRightJust) {
            delView = theTText.fViewRect.rightL - theTText.fViewRect.leftL;
            saveLeft = leftOTC;
            leftOTC = delView - widthSpot;
            widthSpot = delView - saveLeft;
          }
          theRect = new OTRect();
          theRect.leftL = leftOTC + theTText.fDestRect.leftL;
          theRect.rightL = widthSpot + theTText.fDestRect.leftL;
          theRect.topL = theTop;
          theRect.bottomL = theBottom;
          if (absStyleNum > 0) {
            theStyle = zalraRel.__Global.GetStyleFromAbsNum(absStyleNum, theHilites.fNumStyles, theHilites.fTheStyles);
            theHilites.DrawColorPattern(inRender, theStyle, baseLine, theRect);
          }
          else
            zalraRel.__Global.DrawWatermarkIcon(inRender, -absStyleNum, baseLine, theRect);
        }
      }
    }
  }

  // ---------------------------------------------------------------------------------------------
  // Pen highlights
  // ---------------------------------------------------------------------------------------------

  /**
   * Sets the pen for a pen highlight: size 1 is half a point, size n above 1 is n - 1 points;
   * colour 21 is penColor, any other colour a palette entry. In hit-test mode (intersectInfo not
   * null) only the pen width is recorded there.
   */
  public static void SetPenHiliteRender(TRender inRender, short theSize, short colour, OTColor penColor, TPenIntersectInfo intersectInfo) {
    float penPoints, penPixels;
    OTColor theColor;

    penPoints = (theSize <= 1) ? 0.5F : (float)(theSize - 1);
    penPixels = inRender.GetPixelsFromPoint(1) * penPoints;
    if (intersectInfo != null)
      intersectInfo.fPenWidth = penPixels;
    else {
      if (colour == 21)
        theColor = (penColor != null) ? (OTColor)penColor.clone() : new OTColor();
      else {
        theColor = new OTColor();
        VarParameter<OTColor> colorParam = new VarParameter<OTColor>(theColor);
        lanroRo.__Global.ColorRefToColor$SN15java$lang$ShortN35RemObjects$Elements$System$SmallIntN12MacTypes$INTBN23p000TargetTypes$OTColor(colour, colorParam);
        theColor = colorParam.Value;
      }
      // the pen takes its width when the colour is set
      if (penPixels < 1)
        inRender.SetPenHalfPixel();
      else
        inRender.SetPenSize((short)Math.round(penPixels), (short)Math.round(penPixels));
      inRender.SetForeColor(theColor);
    }
  }

  /**
   * How many chars the reference of verse vIndex takes at the start of the verse in the pane's
   * text; 0 in a tool, when the reference follows the verse (display modes 3 and 5), or when the
   * verse is not loaded.
   */
  public static short GetHiliteRefLength(int vIndex, TPaneText pane, boolean isHelps, VarParameter<PaneDisplayRec> paneDisplay) {
    TMultiText aMultiText;
    int refDisplayMode;

    if (isHelps)
      return 0;
    refDisplayMode = paneDisplay.Value.verseDisplay.fRefDisplay;
    if ((refDisplayMode == 3) || (refDisplayMode == 5))
      return 0;
    aMultiText = GetMultiTextOfIndex(pane, vIndex);
    if (aMultiText == null)
      return 0;
    return (short)aMultiText.fIndexInfo.NRefAtIndex(vIndex - aMultiText.fIndexBegin + 1);
  }

  /**
   * How pen highlight offsets scale in aText: they are kept for 12-point text, so scaleFactor is
   * the pane's font size over 12. vRefOffset is where aText stands down the pane (the top of its
   * dest rect), as its points are counted from the text's top.
   */
  public static void GetPenHiliteParam(TText aText, VarParameter<PaneDisplayRec> paneDisplay, boolean isHelps, @ValueTypeParameter VarParameter<Float> scaleFactor, @ValueTypeParameter VarParameter<Integer> vRefOffset) {
    int fontSize;

    if (isHelps)
      fontSize = paneDisplay.Value.toolsDisplay.fFontSize;
    else
      fontSize = paneDisplay.Value.verseDisplay.fFontSize;
    if (fontSize <= 0)
      fontSize = 12;
    scaleFactor.Value = fontSize / 12.0F;
    vRefOffset.Value = lanroRo.__Global.GetOTRectT(aText.fDestRect);
  }

  /**
   * Where a pen highlight point lies: at char theChar + hit of aText (cPt is the caret point
   * there), moved by the stored offsets times scaleFactor; vRefOffset moves it from the text's
   * top to the pane's.
   */
  public static void GetPenHilitePos(TRender inRender, TText aText, short hit, int vRefOffset, int theChar, float hOffset, float vOffset, float scaleFactor, @ValueTypeParameter VarParameter<OTPoint> cPt, @ValueTypeParameter VarParameter<Float> theH, @ValueTypeParameter VarParameter<Float> theV) {
    int thePos = theChar + hit;

    if (thePos < 0)
      thePos = 0;
    if (thePos > aText.fLength)
      thePos = aText.fLength;
    if (cPt.Value == null)
      cPt.Value = new OTPoint();
    aText.BlinkToPoint(thePos, false, cPt);
    theH.Value = lanroRo.__Global.GetOTPointH((OTPoint)cPt.Value.clone()) + hOffset * scaleFactor;
    theV.Value = lanroRo.__Global.GetOTPointV((OTPoint)cPt.Value.clone()) + vRefOffset + vOffset * scaleFactor;
  }

  /**
   * The weights of the four points of a cubic Bezier curve at t = 0.1, 0.2 .. 1.0, one row per
   * segment.
   */
  public static void InitBezierTerms(VarParameter<double[][]> bWeight) {
    double t, u;

    if ((bWeight.Value == null) || (bWeight.Value.length < 10))
      bWeight.Value = new double[10][4];
    for (int iSegment = 1; iSegment <= 10; iSegment++) {
      t = iSegment / 10.0;
      u = 1.0 - t;
      bWeight.Value[iSegment - 1][0] = u * u * u;
      bWeight.Value[iSegment - 1][1] = 3.0 * t * u * u;
      bWeight.Value[iSegment - 1][2] = 3.0 * t * t * u;
      bWeight.Value[iSegment - 1][3] = t * t * t;
    }
  }

  /**
   * The point of the curve through xPoints/yPoints at the end of segment iSegment (1 to 10).
   */
  public static void GetExactBezierPoint(short iSegment, VarParameter<double[][]> bWeight, VarParameter<double[]> xPoints, VarParameter<double[]> yPoints, @ValueTypeParameter VarParameter<Double> xPos, @ValueTypeParameter VarParameter<Double> yPos) {
    double x = 0, y = 0;
    double[] weights = bWeight.Value[iSegment - 1];

    for (int k = 0; k <= 3; k++) {
      x += weights[k] * xPoints.Value[k];
      y += weights[k] * yPoints.Value[k];
    }
    xPos.Value = x;
    yPos.Value = y;
  }

  /**
   * The direction from (h1, v1) to (h2, v2) in degrees, 0 to the right and counted
   * anticlockwise on the screen (v grows downwards), in 0 .. 360.
   */
  public static double CoordToAngle(double h1, double v1, double h2, double v2) {
    double angle;

    if ((h1 == h2) && (v1 == v2))
      return 0;
    angle = Math.toDegrees(Math.atan2(-(v2 - v1), h2 - h1));
    if (angle < 0)
      angle += 360.0;
    return angle;
  }

  // ---------------------------------------------------------------------------------------------
  // Helpers
  // ---------------------------------------------------------------------------------------------

  /**
   * The selection of fText as first and last index and the chars within them (each counted from
   * the start of its index), in order. False without a selection.
   */
  static boolean GetSelectionLimits(TUserTextGrp fText, @ValueTypeParameter VarParameter<Integer> startIndex, @ValueTypeParameter VarParameter<Integer> endIndex, @ValueTypeParameter VarParameter<Integer> startChar, @ValueTypeParameter VarParameter<Integer> endChar) {
    ClickInfo theClick;
    int hold;

    if ((fText == null) || (fText.fClick == null) || !fText.fClick.fHasClick)
      return false;
    theClick = fText.fClick;
    startIndex.Value = theClick.fStartIndex.nIndex;
    startChar.Value = theClick.fStartIndex.nChar;
    endIndex.Value = theClick.fEndIndex.nIndex;
    endChar.Value = theClick.fEndIndex.nChar;
    if ((startIndex.Value > endIndex.Value) || ((startIndex.Value == endIndex.Value) && (startChar.Value > endChar.Value))) {
      hold = startIndex.Value;
      startIndex.Value = endIndex.Value;
      endIndex.Value = hold;
      hold = startChar.Value;
      startChar.Value = endChar.Value;
      endChar.Value = hold;
    }
    return startIndex.Value > 0;
  }

  /**
   * The loaded text of fText that holds index number index, or null.
   */
  static TMultiText GetMultiTextOfIndex(TUserTextGrp fText, int index) {
    TMultiText aMultiText;

    if ((fText == null) || (fText.fTheTexts == null))
      return null;
    for (int i = 0; i < fText.fTheTexts.size(); i++) {
      aMultiText = fText.fTheTexts.get(i);
      if ((aMultiText != null) && (index >= aMultiText.fIndexBegin) && (index < aMultiText.fIndexBegin + aMultiText.fNumIndices))
        return aMultiText;
    }
    return null;
  }
}
