/*
 * Presents a document as a vertical stack of loaded text blocks (TMultiText), each covering a run
 * of document indices and holding one or more side-by-side columns (TText). The selection lives in
 * fClick as pairs of document index and character offset, so it outlasts loading and purging of
 * blocks. ClickToIndexInfo turns a column position into such a pair, and InitTextSelection and
 * FixAddClick push the pairs back onto columns. Scrolling measures pixels from the first column's
 * dest rect top, loads neighbouring blocks through AddNextTextOK or AddPriorTextOK, and drops
 * distant ones in PurgeExtraTexts. Clicks, mouse tracking and arrow keys all rebuild fClick before
 * InitTextSelection re-applies it.
 */
package p100Text;

import RemObjects.Elements.System.UnsignedByte;
import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;
import zenroVio.AcArrayList;
import zenroVio.OTColor;
import zenroVio.OTPoint;
import zenroVio.OTRect;
import lanroRo.TAccordView;
import lanroRo.TLongIntArray;
import lanroRo.TOTRectArray;
import torreVo.TDocument;
import zenroVio.TCharArray;
import zenroVio.Point;
import zenroVio.Rect;
import lanroRo.TRender;
import lanroRo.TPath;
import zalviVan.TFile;
import ObjIntf.TObject;


/**
 * Text numbers, column (H) numbers and document index numbers are all 1-based throughout, and the
 * 0-based list and arrays are reached by subtracting one. Selection positions are kept as document
 * index plus character offset, so they stay valid while blocks are added to or removed from either
 * end of fTheTexts.
 */
public class TUserTextGrp extends TUserText {
  /**
   * Rectangle of the whole group in view coordinates; each column keeps its own fViewRect and
   * fDestRect. Scrolling, purging and paging compare column dest tops against this rectangle's top
   * and bottom.
   */
  public OTRect fViewRect = new OTRect();
  /**
   * Selection state shared by clicks, tracking, arrows and scrolling: fStartIndex and fEndIndex
   * hold index/char pairs, fRefIndex is the anchor, and fClickTextNum and fClickHNum name the
   * 1-based text and column that took the last click. ClickToIndexInfo reads fClickHNum, so it
   * must be set before converting positions.
   */
  public ClickInfo fClick = new ClickInfo();
  public OTColor fInitColor = new OTColor();
  public String fInitFontName;
  public short fInitSize;
  /**
   * Horizontal pixel position remembered across consecutive up/down arrow moves, so the caret
   * returns to its column after crossing a short line. A value of -1 means nothing is remembered;
   * horizontal moves and new clicks put it back to -1.
   */
  public short fLastRefArrowWidth;
  public boolean fRightJust;
  public boolean fIsActive;
  // whether loaded texts may be purged
  public boolean fAllowPurge;
  /**
   * Document index shown at the top of the view; starts at 1 and is replaced by UpdateNewIndex
   * after every scroll. ArrowIn, Click and FinishTracking compare it with a saved copy to decide
   * whether to tell the document.
   */
  public int fTopIndex;
  /**
   * Number of indices in the whole document; scroll targets are clamped to it, SelectAll puts the
   * caret at it, and once any text is loaded CanAddNewText refuses to add more while it is 0.
   */
  public int fTotalIndices;
    // number of TMultiText elements in fTheTexts is getfNumText()
    public AcArrayList<TMultiText> fTheTexts;
  /**
   * Interlinear rows attached to this group; Free invalidates them through __Global before
   * clearing the list.
   */
  public AcArrayList<InterlinearInfo> fInterlinearInfo;

  /**
   * 1-based position in fTheCrossHiliteRectList of the rectangle TUpdate paints at the stronger
   * transparency (0.4 against 0.2); 0 matches no rectangle.
   */
  public short fTheCrossHilitePrimaryNum;
  public TLongIntArray fTheCrossHilitePrimaryList;
  /**
   * Rectangles painted as rounded translucent highlights at the end of TUpdate, in the configured
   * key-number hiliting color.
   */
  public TOTRectArray fTheCrossHiliteRectList;

  /**
   * Count of loaded text blocks; every 1-based text loop in this class runs up to this value, and
   * it drops as DeleteTexts removes blocks.
   */
  public int getfNumText() {
    return fTheTexts.size();
  }

  /**
   * Takes clones of the view rect and color for its own fields and starts with one TMultiText
   * already in fTheTexts, so getfNumText() is 1 and fTheTexts.get(0) is valid before any loading.
   * GetDocIsReady stays false until that block reports indices.
   */
  public TUserTextGrp(TDocument inDocument, TAccordView inView, OTRect view, String fontName, short initSize,
      @ValueTypeParameter VarParameter<OTColor> initColor, boolean rightJust) {
    super(inDocument, inView, view != null ? (OTRect) view.clone() : view, fontName, initSize, initColor, rightJust);
    // Holds the document only when it is a TUserDocument; otherwise the field is null, and the
    // later ScrollToVIndex, CopyComplexText and GetAccordView calls go through this field.
    fInDocument = inDocument instanceof TUserDocument ? (TUserDocument)inDocument : null;
    fInView = inView;
    fMaxScrollValue = 0;
    fScrollFactor = 1;
    fAText  = null;
    fViewRect = view != null ? (OTRect) view.clone() : view;
    fInitFontName = fontName;
    fInitSize = (short) initSize;
    // -1 marks that no arrow reference width has been recorded yet; ArrowIn$FixVertSelection fills
    // it on the first vertical move.
    fLastRefArrowWidth = -1;
    OTColor color = initColor.Value;
    fInitColor = color != null ? (OTColor) color.clone() : color;
    fRightJust = rightJust;
    fIsActive = false;
    fUseActiveFocusRing = false;
    fFocusRingLineWidth = 0;   
    fTextIsUnicode = false;
    fUseUnicodeCharForWd = false;
    // Purging stays allowed except during mouse tracking, when Click and InitTracking set it false
    // so texts under the pointer are not dropped mid-drag.
    fAllowPurge = true;
    // Index numbering starts at 1, so the group initially claims the first document index as its
    // top.
    fTopIndex = 1;
    fTotalIndices = 0;

    fClick.fHasClick = false;
    
    fTheTexts = new AcArrayList<TMultiText>();
    // The initial block is created empty; GetDocIsReady reports false until its fNumIndices
    // becomes positive.
    TMultiText aText = new TMultiText(this);
    fTheTexts.add(aText);

    fInterlinearInfo = new AcArrayList<InterlinearInfo>();

    fTheCrossHilitePrimaryNum = 0;
    // Starts with no cross-hilite rectangles, so TUpdate skips that drawing pass until rectangles
    // are added.
    fTheCrossHilitePrimaryList = new TLongIntArray();
    fTheCrossHiliteRectList = new TOTRectArray();
  }

  /**
   * Narrowed to short; callers treat it as a count of interlinear entries.
   */
  public short getfNumInterlinearInfo() {
    return (short) fInterlinearInfo.size();
  }

  /**
   * True once the group holds laid-out text for at least one index of its document.
   */
  public boolean GetDocIsReady() {
    return fTheTexts != null && getfNumText() > 0 && fTheTexts.get(0).fNumIndices > 0;
  }

  /**
   * Teardown order matters: the single blinking caret is hidden while its render is still usable,
   * then every block is freed, the list dropped, interlinear info invalidated and cleared, and
   * cross-hilite rects emptied before the inherited Free.
   */
  @Override
  public void Free() {
    TText aSimpleText = null;
    int iText;
    int iHText;
    boolean hasBlink = false;
    //  hide any blinking cursor
    iText = 0;
    // Nested scan stops at the first column with fHasBlink set, leaving aSimpleText pointing at
    // it; if none is found hasBlink stays false and nothing is hidden.
    while (!( (iText >= getfNumText()) || hasBlink )) {
      iText++;
      iHText = 0;
      while (!( (iHText >= fTheTexts.get(iText-1).fNumHText) || hasBlink )) {
        iHText++;
        aSimpleText = fTheTexts.get(iText-1).fTheHText[iHText-1];
        hasBlink = aSimpleText.fHasBlink;
      }
    }
    if (hasBlink) {
      aSimpleText.fRender.HideBlink();
    }
    // Each block frees its own columns; the list itself is cleared and nulled only afterwards.
    for (iText = 1; iText<= getfNumText(); iText++) {
      fTheTexts.get(iText-1).Free();
    }
    if (fTheTexts!= null) {
      fTheTexts.clear();
      fTheTexts = null;
    }
    // Called after fTheTexts is nulled and before fInterlinearInfo is cleared, so the interlinear
    // data is invalidated while it still exists.
    __Global.InvalidateInterlinearInfo(this);
    if (fInterlinearInfo!=null) {
      fInterlinearInfo.clear();
      fInterlinearInfo = null;
    }
    if (fTheCrossHiliteRectList!= null) fTheCrossHiliteRectList.Clear();
    super.Free();
  }

  @Override
  public void GetViewRect(@ValueTypeParameter VarParameter<OTRect> viewRect) {
      viewRect.Value = fViewRect != null ? (OTRect) fViewRect.clone() : fViewRect;
  }

  @Override
  public boolean IsRightJustify() {
    return fRightJust;
  }

  /**
   * Only the first loaded block is examined; the answer is true as soon as one of its columns has
   * positive length, and false with no blocks or all-empty columns.
   */
  @Override
  public boolean CanSelectAll() {
    short iIndex;
    boolean canSelectAll = false;
    if (getfNumText() == 0) return canSelectAll;
    TMultiText text = fTheTexts.get(0);
    iIndex = 0;
    while (!( (iIndex >= text.fNumHText) || canSelectAll )) {
      iIndex++;
      canSelectAll = text.fTheHText[iIndex-1].fLength > 0;
    }
    return canSelectAll;
  }

  @Override
  public boolean IsActiveText() {
    return fIsActive;
  }

  /**
   * With endOnly the selection collapses to a caret at the document's end; otherwise every column
   * of every loaded block is selected from 0 to its length and fClick spans from index 1 char 0 to
   * the last index. In both cases fClick.fHasClick becomes true.
   */
  @Override
  public void SelectAll( boolean endOnly) {
    int iText;
    short hLimit;
    short theHNum;
    short iIndex;
    fClick.fHasClick = true;
    fClick.fEndIndex.nIndex = fTotalIndices;
    // 32767 is the end-of-index value; FixAddClick turns it into the column's full length when a
    // block holding that index is loaded later.
    fClick.fEndIndex.nChar = 32767;
    if (endOnly) {
      ClickIndex endIndex = fClick.fEndIndex;
      // Start and end become the same end position, giving an empty selection.
      fClick.fStartIndex = endIndex != null ? (ClickIndex) endIndex.clone() : endIndex;
      // are we not loaded to the last index?
      if (!((fTheTexts.get(getfNumText() - 1).fNumIndices + fTheTexts.get(getfNumText() - 1).fIndexBegin - 1) == fTotalIndices)) {
        // deselect all the texts up to and including the current
        for (iText = 1; iText<= getfNumText(); iText++) {
          // The last loaded block stops short of fTotalIndices, so the caret's index is not
          // loaded: every loaded column is deselected and deactivated, and FixAddClick will place
          // the caret once that block arrives. Example: last block begins at 41 with 10 indices,
          // ending at 50; with fTotalIndices 60 this branch runs.
          hLimit = (short) fTheTexts.get(iText-1).fNumHText;
          for (iIndex = 1; iIndex<=hLimit; iIndex++) {
            fTheTexts.get(iText-1).fHasSelection_0Base[iIndex-1] = false;
            fTheTexts.get(iText-1).fTheHText[iIndex-1].SetSelect(0,0);
            fTheTexts.get(iText-1).fTheHText[iIndex-1].DeActivate( false);
          }
        }
      } else  {
        // deselect all the texts before the current
        for (iText = 1; iText< getfNumText(); iText++) {
          // The last index is loaded: all columns of the earlier blocks are cleared first.
          hLimit = (short) fTheTexts.get(iText-1).fNumHText;
          for (iIndex =  1; iIndex<=hLimit; iIndex++) {
            fTheTexts.get(iText-1).fHasSelection_0Base[iIndex-1] = false;
            fTheTexts.get(iText-1).fTheHText[iIndex-1].SetSelect(0,0);
            fTheTexts.get(iText-1).fTheHText[iIndex-1].DeActivate( false);
          }
        }
        // One less than the column count, so the last column of the last block is left for the
        // caret.
        hLimit =  (short) (fTheTexts.get(getfNumText()-1).fNumHText - 1);
        for (iIndex =  1; iIndex<=hLimit; iIndex++) {
          fTheTexts.get(getfNumText()-1).fHasSelection_0Base[iIndex-1] = false;
          fTheTexts.get(getfNumText()-1).fTheHText[iIndex-1].SetSelect(0,0);
          fTheTexts.get(getfNumText()-1).fTheHText[iIndex-1].DeActivate( false);
        }
        // now select from current position to end of current text
        theHNum = (short) fTheTexts.get(getfNumText() - 1).fNumHText;
        // The last column gets an empty selection at its own length and is activated, which shows
        // the caret at the very end.
        fTheTexts.get(getfNumText()-1).fHasSelection_0Base[theHNum-1] = true;
        fTheTexts.get(getfNumText()-1).fTheHText[theHNum-1].SetSelect(
                fTheTexts.get(getfNumText()-1).fTheHText[theHNum-1].fLength,
                fTheTexts.get(getfNumText()-1).fTheHText[theHNum-1].fLength);
        fTheTexts.get(getfNumText()-1).fTheHText[theHNum-1].Activate();
      }
    } else {
      // Whole-document selection starts at index 1, character 0; the end was already set to
      // fTotalIndices and 32767 above.
      fClick.fStartIndex.nIndex = 1;
      fClick.fStartIndex.nChar = 0;
      // select all from first to last
      for (iText = 1; iText<=getfNumText() ; iText++) {
        hLimit = (short) fTheTexts.get(iText-1).fNumHText;
        for (iIndex = 1; iIndex<= hLimit; iIndex++) {
          fTheTexts.get(iText-1).fHasSelection_0Base[iIndex-1] = true;
          fTheTexts.get(iText-1).fTheHText[iIndex-1].SetSelect(0,fTheTexts.get(iText-1).fTheHText[iIndex-1].fLength);
          fTheTexts.get(iText-1).fTheHText[iIndex-1].Activate();
        }
      }
    }
  }

  /**
   * Runs only when the last click named a loaded block. __Global.SelectTextParagraph sets the
   * clicked column's selection, and a non-empty result is copied back into fClick's char offsets
   * after subtracting refLength.
   */
  @Override
  public void SelectParagraph() {
    boolean doSelect = (fClick.fClickTextNum > 0) && (fClick.fClickTextNum <= getfNumText());
    short theHNum;
    int refLength=0;
    int sStart;
    int sEnd;
    int nIndex;
    int iIndex;

    if (doSelect) {
      TMultiText aMultiText = fTheTexts.get(fClick.fClickTextNum-1);
      theHNum = (short) fClick.fClickHNum;
      // A click column below 1 is treated as the first column so the array access stays in range.
      if (theHNum<1) theHNum = 1;
      TText aText = aMultiText.fTheHText[theHNum-1];
      __Global.SelectTextParagraph( aText);
      sStart = aText.fSelStart;
      sEnd = aText.fSelEnd;
      if (sStart<sEnd) {
        refLength = 0;
        nIndex = fClick.fStartIndex.nIndex;
        // Sums NCharAtIndex over the block's local indices from 1 up to the local number of the
        // start index. Example: fIndexBegin 5 and start nIndex 6 add NCharAtIndex(1) and
        // NCharAtIndex(2).
        for ( iIndex = aMultiText.fIndexBegin; iIndex<= nIndex; iIndex++) {
          refLength = refLength  + aMultiText.fIndexInfo.NCharAtIndex( iIndex  -  aMultiText.fIndexBegin  +  1);
        }
        // Both ends are shifted by the same refLength; the index numbers in fClick are left as
        // they were.
        fClick.fStartIndex.nChar = sStart-refLength;
        fClick.fEndIndex.nChar = sEnd - refLength;
      }
    }
  }

  /**
   * Same flow as SelectParagraph, but the column offsets from __Global.SelectTextSentence are
   * written to nChar unchanged, with no per-index adjustment.
   */
  @Override
  public void SelectSentence() {
    boolean doSelect = (fClick.fClickTextNum > 0) && (fClick.fClickTextNum <= getfNumText());
    short theHNum;
    int sStart;
    int sEnd;
    if (doSelect) {
      theHNum = (short) fClick.fClickHNum;
      if (theHNum<1) theHNum = 1;
      __Global.SelectTextSentence( fTheTexts.get(fClick.fClickTextNum-1).fTheHText[theHNum-1]);
      sStart = fTheTexts.get(fClick.fClickTextNum-1).fTheHText[theHNum-1].fSelStart;
      sEnd = fTheTexts.get(fClick.fClickTextNum-1).fTheHText[theHNum-1].fSelEnd;
      if (sStart<sEnd) {
        fClick.fStartIndex.nChar = sStart;
        fClick.fEndIndex.nChar = sEnd;
      }
    }
  }

  /**
   * sStart is always the start char offset. sEnd is the real end offset only when both ends lie in
   * the same index; otherwise it is sStart+1, so any selection spanning indices still reads as
   * non-empty. Example: start (3,10), end (5,2) gives 10 and 11.
   */
  @Override
  public void GetSelect(@ValueTypeParameter VarParameter<Integer> sStart,
      @ValueTypeParameter VarParameter<Integer> sEnd)
  {
    sStart.Value = fClick.fStartIndex.nChar;
    if (fClick.fEndIndex.nIndex == fClick.fStartIndex.nIndex) {
      sEnd.Value = fClick.fEndIndex.nChar;
    } else {
      sEnd.Value = sStart.Value+1;
    }
  }

  /**
   * Starts from an all-zero rectangle, lets FixTheClick retarget fClick at the first column
   * holding a non-empty selection, then asks that column for the rectangle covering its selection.
   * With no loaded text under fClick the zero rectangle is returned.
   */
  public OTRect GetSimpleSelectionRect() {
    OTRect selectRect = new OTRect();
    int cPos1, cPos2;
    VarParameter<OTRect> rectParam = new VarParameter<>(selectRect);
    lanroRo.__Global.SetOTRect(rectParam, 0, 0, 0, 0);
    selectRect = rectParam.Value;
    // Must run before reading fClickTextNum and fClickHNum below, because it may change both.
    GetSimpleSelectionRect$FixTheClick();
    if ((fClick.fClickTextNum > 0) && (fClick.fClickTextNum<= getfNumText())) {
      TText theTText = fTheTexts.get(fClick.fClickTextNum-1).fTheHText[fClick.fClickHNum-1];
      cPos1 = theTText.fSelStart;
      cPos2 = theTText.fSelEnd;
      OTRect rect = theTText.GetSimpleRectFromChars( cPos1,cPos2);
      selectRect = rect != null ? (OTRect) rect.clone() : rect;
    }
    return selectRect;
  }

  /**
   * Scans blocks and columns in order and stops at the first whose fSelEnd exceeds fSelStart; when
   * none has one, fClick is left untouched.
   */
  void GetSimpleSelectionRect$FixTheClick () {
    boolean found;
    int iText,iHText;
    // point the click at the first text column that has a non-empty selection
    found = false;
    iText = 0;
    iHText = 0;
    while (!( (iText >= getfNumText()) || found )) {
      iText++;
      iHText = 0; // reset for new text
      while (!( (iHText >= fTheTexts.get(iText-1).fNumHText) || found)) {
        iHText++;
        found = fTheTexts.get(iText-1).fTheHText[iHText-1].fSelEnd > fTheTexts.get(iText-1).fTheHText[iHText-1].fSelStart;
      }
    }
    if (found ) {
      fClick.fClickTextNum = iText;
      fClick.fClickHNum = (short) iHText;
    }
  }

  /**
   * Returns the rectangle of the word, or of one character in the Unicode-char mode, nearest
   * thePoint. fClick is cloned first and put back afterwards unless savefClick asks to keep the
   * new selection.
   */
  public OTRect GetNearestWordSelectionRect( OTPoint thePoint, boolean isEntryText, boolean savefClick) {
    ClickInfo saveInfo;
    int selectPos;
    int endPos;
    TText theTText;
    OTRect selectRect = new OTRect();
    selectPos = 0;
    fSelectByWord = true;
    saveInfo = fClick != null ? (ClickInfo) fClick.clone() : fClick;
    // Character mode works on the first column of the first block only and never changes that
    // column's selection.
    if (fUseUnicodeCharForWd) {
      VarParameter<Integer> posParam = new VarParameter<>(selectPos);
      InitClickInfo(thePoint != null ? (OTPoint) thePoint.clone() : thePoint, false, posParam);
      selectPos = posParam.Value;
      theTText = fTheTexts.get(0).fTheHText[0];
      // Clamps to the last character. Example: NumChars 10 and a click position of 12 give 9.
      if (selectPos >= theTText.fTextH.NumChars()) {
        selectPos = theTText.fTextH.NumChars() - 1;
      }
      // The end spans the whole encoded character starting at selectPos, sized by
      // __Global.GetUnicodeByteSize from the low byte of its first unit.
      endPos = selectPos + 
          __Global.GetUnicodeByteSize(UnsignedByte.valueOf((byte) (theTText.fTextH.CharAtIndex(selectPos) & 0xff)));
      OTRect rect = theTText.GetSimpleRectFromChars(selectPos, endPos);
      selectRect = rect != null ? (OTRect) rect.clone() : rect;
    } else {
      // Word mode changes the real selection through SelectNearestWord and then measures it with
      // GetSimpleSelectionRect.
      SelectNearestWord( thePoint != null ? (OTPoint) thePoint.clone() : thePoint, isEntryText);
      OTRect rect = GetSimpleSelectionRect();
      selectRect = rect != null ? (OTRect) rect.clone() : rect;
    }
    // Restores the clone saved above, undoing every fClick change made by this method.
    if (!savefClick) fClick = saveInfo != null ? (ClickInfo) saveInfo.clone() : saveInfo;
    return selectRect;
  }

  /**
   * Places a caret at the point through InitClickInfo and InitTextSelection, reads it back from
   * the clicked column's fSelStart, widens it to the surrounding word with GetLocalWord, then
   * converts both word ends into fClick index pairs. The anchor fRefIndex is the word start.
   */
  @Override
  public void SelectNearestWord( OTPoint thePoint, boolean isEntryText) {
    int selectPos;
    int cPos1,cPos2;
    TMultiText aText;
    TText theTText;
    ClickIndex theIndex = new ClickIndex();
    selectPos = 0;
    cPos1 = 0;
    cPos2 = 0;
    fSelectByWord = true;
    // The position returned through this VarParameter is not read; the caret position is taken
    // from fSelStart after InitTextSelection instead.
    InitClickInfo( thePoint != null ? (OTPoint) thePoint.clone() : thePoint, false, new VarParameter<Integer>(selectPos));
    InitTextSelection();
    aText = fTheTexts.get(fClick.fClickTextNum-1);
    theTText = aText.fTheHText[fClick.fClickHNum-1];
    selectPos = theTText.fSelStart;
    VarParameter<Integer> startParam = new VarParameter<>(cPos1);
    VarParameter<Integer> endParam = new VarParameter<>(cPos2);
    theTText.GetLocalWord( selectPos, startParam, endParam, isEntryText);
    cPos1 = startParam.Value;
    cPos2 = endParam.Value;
    theTText.SetSelect(cPos1,cPos2);
    VarParameter<ClickIndex> indexParam = new VarParameter<>(theIndex);
    // ClickToIndexInfo reads fClick.fClickHNum, which InitClickInfo set just above, so the column
    // offset is applied to the right column.
    ClickToIndexInfo( aText, cPos1, indexParam);
    theIndex = indexParam.Value;
    fClick.fStartIndex = theIndex != null ? (ClickIndex) theIndex.clone() : theIndex;
    fClick.fRefIndex = theIndex != null ? (ClickIndex) theIndex.clone() : theIndex;
    VarParameter<ClickIndex> endIndexParam = new VarParameter<>(theIndex);
    ClickToIndexInfo( aText, cPos2, endIndexParam);
    theIndex = endIndexParam.Value;
    fClick.fEndIndex = theIndex != null ? (ClickIndex) theIndex.clone() : theIndex;
  }

  /**
   * Simulates a plain click at the view's top-right corner for right-justified text, otherwise at
   * its top-left, so the caret lands on the first visible line.
   */
  public void MoveBlinkToTopOfView() {
    OTPoint aPoint = new OTPoint();
    if (fRightJust) {
      VarParameter<OTPoint> pointParam = new VarParameter<>(aPoint);
      lanroRo.__Global.SetOTPoint(pointParam,
          lanroRo.__Global.GetOTRectR(fViewRect != null ? (OTRect) fViewRect.clone() : fViewRect),
          lanroRo.__Global.GetOTRectT(fViewRect != null ? (OTRect) fViewRect.clone() : fViewRect));
      aPoint = pointParam.Value;
    } else {
      OTPoint topLeft = lanroRo.__Global.GetOTRectTL(fViewRect != null ? (OTRect) fViewRect.clone() : fViewRect);
      aPoint = topLeft != null ? (OTPoint) topLeft.clone() : topLeft;
    }
    Click( aPoint != null ? (OTPoint) aPoint.clone() : aPoint, false,false,false);
  }

  /**
   * Sum of fLength over every column of every loaded block; text in unloaded indices is not
   * counted.
   */
  @Override
  public int GetLocalTextLength() {
    short hLimit;
    short iIndex;
    int iText;
    TMultiText text;
    int refLength;
    refLength = 0;
    for (iText = 1; iText<= getfNumText(); iText++) {
      text = fTheTexts.get(iText-1);
      hLimit = (short) text.fNumHText;
      for (iIndex = 1; iIndex<= hLimit; iIndex++) {
        refLength = refLength + text.fTheHText[iIndex-1].fLength;
      }
    }
    return refLength;
  }

  /**
   * Finds the column holding localPos by walking columns and accumulating lengths, then reads the
   * character there. Example: column lengths 5 and 7 and localPos 8 give the second column at
   * offset 3. localPos is expected to be below GetLocalTextLength().
   */
  @Override
  public byte GetCharacter( int localPos) {
    short iIndex;
    int iText;
    int refLength;
    boolean done;
    refLength = 0;
    done = false;
    iText = 0;
    iIndex = 0;
    while (!( (iText >= getfNumText()) || done)) {
      iText = iText + 1;
      TMultiText text = fTheTexts.get(iText-1);
      iIndex = 0;
      while (!( (iIndex >= text.fNumHText) || done )) {
        iIndex++;
        TText theTText = text.fTheHText[iIndex-1];
        // done is set before refLength is advanced, so refLength ends as the combined length of
        // the columns before the one found.
        done = localPos <  refLength + theTText.fLength;
        if (!(done)) refLength = refLength + theTText.fLength;
      }
    }
    // Only the low byte of the character value is returned.
    return (byte)(fTheTexts.get(iText-1).fTheHText[iIndex - 1].fTextH.CharAtIndex( (localPos - refLength)) & 0xff);
  }

  @Override
  public int GetTopLineNum() {
    int nPixels;
    TText theText;
    if (getfNumText() == 0) return 0;
    theText = fTheTexts.get(0).fTheHText[0];
    OTRect viewRect = theText.fViewRect;
    OTRect destRect = theText.fDestRect;
    nPixels = lanroRo.__Global.GetOTRectT(viewRect != null ? (OTRect) viewRect.clone() : viewRect)-
                    lanroRo.__Global.GetOTRectT(destRect != null ? (OTRect) destRect.clone() : destRect);
    return VPixelToLineNum( nPixels);
  }

  @Override
  public int GetTopIndex() {
    return fTopIndex;
  }

  /**
   * The index under the view's bottom-right corner, found through PointToVIndex.
   */
  public int GetBottomIndex() {
    OTPoint thePoint;
    OTPoint bottomRight = lanroRo.__Global.GetOTRectBR(fViewRect != null ? (OTRect) fViewRect.clone() : fViewRect);
    thePoint = bottomRight != null ? (OTPoint) bottomRight.clone() : bottomRight;
    return PointToVIndex( thePoint != null ? (OTPoint) thePoint.clone() : thePoint);
  }

  /**
   * With no blocks the first loaded index defaults to 1.
   */
  public int GetFirstLoadedIndex() {
    int firstIndex;
    firstIndex = 1;
    if( getfNumText() > 0) {
      firstIndex = fTheTexts.get(0).fIndexBegin;
    }
    return firstIndex;
  }

  /**
   * Example: a last block beginning at 41 with 10 indices gives 50; with no blocks the result is
   * 0.
   */
  public int GetLastLoadedIndex() {
    int lastIndex;
    lastIndex = 0;
    if( getfNumText() > 0) {
      lastIndex = fTheTexts.get(getfNumText()-1).fIndexBegin + fTheTexts.get(getfNumText()-1).fNumIndices-1;
    }
    return lastIndex;
  }

  /**
   * Idles the column GetSelectText picks. When nothing is flagged selected, GetSelectText still
   * returns the last block scanned with its last column number, so that column is idled.
   */
  @Override
  public void Idle() {
    short theHNum;
    short theHIndex;
    TMultiText aText;
    theHNum = 0;
    VarParameter<Short> hNumParam = new VarParameter<>(theHNum);
    aText = GetSelectText( false, hNumParam);
    theHNum = hNumParam.Value;
    theHIndex = theHNum;
    if( aText!=null) aText.fTheHText[theHIndex-1].Idle();
  }

  /**
   * Activates every column and, where a column owns the caret, shows the blink at its selection
   * height and moves it to fSelStart.
   */
  @Override
  public void Activate() {
    short hLimit;
    short iIndex;
    TText theText;
    int iText;
    TMultiText text;
    fIsActive = true;
    for (iText = 1; iText<=getfNumText(); iText++) {
      text = fTheTexts.get(iText-1);
      hLimit = (short) text.fNumHText;
      for (iIndex = 1; iIndex<= hLimit; iIndex++) {
        text.fTheHText[iIndex-1].Activate();
        theText = text.fTheHText[iIndex-1];
        if (theText.fHasBlink) {
          theText.fRender.ShowBlink(theText.fSelHeight);
          text.fTheHText[iIndex-1].FixBlink(theText.fSelStart);
        }
      }
    }
  }


	// ---- merged from TUserTextGrp.2.java ----


    @Override
    public void SetText(TCharArray aText,int len)
    {
    }

    /**
     * The insertion length is always reported as 0, whatever nInsert is.
     */
    @Override
    public int LengthAfterInsert(int nInsert)
    {
        return 0;
    }

    /**
     * Hides each column's blink, and with clearTextSelection also empties its selection, drops its
     * blink flag and clears fClick.fHasClick. The fClick index pairs themselves are kept, and the
     * group is marked inactive either way.
     */
    @Override
    public void DeActivate(boolean clearTextSelection, boolean faded)
    {
        short iIndex = 0;

        for (int iText = 1,endText = getfNumText(); iText <= endText; iText++)
        {
            short numHText = (short) fTheTexts.get(iText-1).fNumHText;
            for (iIndex = 1; iIndex <= numHText; iIndex++)
            {
                if (fTheTexts.get(iText-1).fTheHText[iIndex-1].fHasBlink)
                {
                    fTheTexts.get(iText-1).fTheHText[iIndex-1].fRender.HideBlink();
                }
                if (clearTextSelection)
                {
                    fTheTexts.get(iText-1).fTheHText[iIndex-1].SetSelect(0,0);
                    fTheTexts.get(iText-1).fTheHText[iIndex-1].fHasBlink = false;
                }
                fTheTexts.get(iText-1).fTheHText[iIndex-1].DeActivate(faded);
            }
        }
        if (clearTextSelection)
        {
            fClick.fHasClick = false;
        }
        fIsActive = false;
    }

    /**
     * Arrow handling runs in fixed order: build an ArrowRec, pass it to __Global.GetSelectInfo,
     * move one end vertically or horizontally, optionally snap to a word (control), collapse
     * unless shift is held, then write the result into fClick, re-apply it to the columns and
     * scroll it into view.
     */
    @Override
    public void ArrowIn(short arrowChar, boolean isShift, boolean cntlKey)
    {
        int saveTopIndex = fTopIndex;
        ArrowRec arrowRec = new ArrowRec();

        // Clone of the shift-extension anchor; it is rewritten in the record and stored back at
        // the end. An nIndex of 0 means no anchor yet.
        arrowRec.saveArrowClick = (fLastArrowClick != null) ? (ClickIndex) fLastArrowClick.clone() : null;
        // arrow key codes: 28 left, 29 right, 30 up, 31 down
        arrowRec.isUp = (arrowChar == 30);
        arrowRec.isDown = (arrowChar == 31);
        arrowRec.isLeft = (arrowChar == 28);
        arrowRec.isRight = (arrowChar == 29);
        arrowRec.isVert = (arrowRec.isDown || arrowRec.isUp);

        // toBottom marks movement toward later text: down or right in left-to-right text, down or
        // left when the first column is right-justified. isRightArrow takes isRight in the
        // right-justified case and its negation otherwise.
        if (fTheTexts.get(0).fTheHText[0].fRightJust)
        {
            arrowRec.toBottom = (arrowRec.isDown || arrowRec.isLeft);
            arrowRec.isRightArrow = arrowRec.isRight;
        }
        else
        {
            arrowRec.toBottom = (arrowRec.isDown || arrowRec.isRight);
            arrowRec.isRightArrow = !arrowRec.isRight;
        }

        VarParameter<ArrowRec> arrowParam = new VarParameter<>(arrowRec);
        __Global.GetSelectInfo(this, arrowParam);
        // Vertical moves keep fLastRefArrowWidth; horizontal moves reset it inside
        // ArrowIn$GoHoriz.
        if (arrowParam.Value.isVert)
        {
            ArrowIn$GoVertical(arrowParam);
        }
        else
        {
            ArrowIn$GoHoriz(arrowParam);
        }


        if (cntlKey)
        {
            // Word snapping runs after the move so it works from the new position.
            ArrowIn$FixToWordEnd(arrowParam);
        }
        if (!isShift)
        {
            // Without shift the selection collapses onto the moved end and the anchor is cleared.
            ArrowIn$InitSelection(arrowParam);
        }

        ArrowIn$UpdateSelection(arrowParam);
        arrowRec = arrowParam.Value;

        // fClick now holds the new selection; InitTextSelection re-applies it to the columns and
        // ScrollToSelection brings it into view, which can change fTopIndex.
        InitTextSelection();
        ScrollToSelection();

        // InitTextSelection zeroes fLastArrowClick, so the anchor from the record is written back
        // only after it.
        fLastArrowClick = (arrowRec.saveArrowClick != null) ? (ClickIndex) arrowRec.saveArrowClick.clone() : null;
        // The document is told only when the move scrolled the group to a new top index.
        if (fTopIndex != saveTopIndex)
        {
            fInDocument.ScrollToVIndex(fTopIndex, false, false, false, true);
        }
    }

    /**
     * Moves one end of the selection one line up or down. The caret's line and its pixel offset
     * from the line edge are found first; that offset, or the remembered larger one, picks the
     * position on the target line, which may be in the next or previous block, loading one if
     * needed.
     */
    void ArrowIn$FixVertSelection(VarParameter<ArrowRec> arrowRec, @ValueTypeParameter VarParameter<Short> curIndex, @ValueTypeParameter VarParameter<Integer> curText, @ValueTypeParameter VarParameter<Integer> newTextSel)
    {
        int refWidth = 0;

        boolean nextIsVert = false;
        TText aText;
        TMultiText aMultiText;
        int cStart;
        int cEnd;
        int curLine = 0;

        aText = fTheTexts.get((int)curText.Value-1).fTheHText[(int)curIndex.Value-1];
        VarParameter<Integer> lineParam = new VarParameter<>(curLine);
        aText.BlinkToLNum(newTextSel.Value, lineParam);
        curLine = lineParam.Value;
        if (curLine == 1)
        {
            cStart = 0;
        }
        else
        {
            cStart = aText.fLinesH.GetObject(curLine-1).cEndPos;
        }

        cEnd = aText.fLinesH.GetObject(curLine).cEndPos;
        refWidth = aText.WidthFromEdge(cStart, newTextSel.Value, cEnd, curLine);

        // The first vertical move of a run records its offset for the moves that follow.
        if (fLastRefArrowWidth < 0)
        {
            fLastRefArrowWidth = ((Number)refWidth).shortValue();
        }

        // The larger of the current and remembered offsets is used, so crossing a short line does
        // not pull the caret left for good. Example: remembered 120, current 40, target uses 120.
        if (refWidth < fLastRefArrowWidth)
        {
            refWidth = fLastRefArrowWidth;
        }

        // Moving down from a block's last line crosses into the next block.
        nextIsVert = ((curLine == aText.getfNumLines()) && arrowRec.Value.isDown);

        if ((arrowRec.Value.isDown && !nextIsVert))
        {
            // Within the block, the next line is tried first; landing exactly at fLength counts as
            // running past the block's end, so the move continues into the next block.
            aText.WidthToBlink(refWidth, curLine+1, false, newTextSel);
            nextIsVert = (newTextSel.Value == aText.fLength);
        }

        if (nextIsVert)
        {
            // At the last loaded block one more is loaded; if none can be added, the caret stays
            // at the end of the current column.
            if (curText.Value == getfNumText())
            {
                if (!AddNextTextOK(1, new VarParameter<>(false)))
                {
                    newTextSel.Value = aText.fLength;
                }
            }
            if (curText.Value < getfNumText())
            {
                curText.Value = curText.Value + 1;
                aMultiText = fTheTexts.get(curText.Value-1);
                // The next block may have fewer columns, so the column number is clamped to its
                // count before use.
                if (curIndex.Value > aMultiText.fNumHText)
                {
                    curIndex.Value = (short) aMultiText.fNumHText;
                }
                aText = fTheTexts.get(curText.Value-1).fTheHText[(int)curIndex.Value-1];
                aText.WidthToBlink(refWidth, 1, false, newTextSel);
                // A position at or past the column length is pulled back by one so it stays inside
                // the column.
                if (newTextSel.Value >= aText.fLength)
                {
                    newTextSel.Value = newTextSel.Value - 1;
                }
            }
        }
        else
        {
            nextIsVert = ((curLine == 1) && arrowRec.Value.isUp);
            if (nextIsVert)
            {
                if (curText.Value == 1)
                {
                    // Inserting a block in front renumbers the current block to 2, so the step
                    // back below lands on the new first block; with nothing to add the caret goes
                    // to position 0.
                    if (AddPriorTextOK(new VarParameter<>(false)))
                    {
                        curText.Value = 2;
                    }
                    else
                    {
                        newTextSel.Value = 0;
                    }
                }
                if (curText.Value > 1)
                {
                    curText.Value = curText.Value - 1;
                    aMultiText = fTheTexts.get(curText.Value-1);
                    if (curIndex.Value > aMultiText.fNumHText)
                    {
                        curIndex.Value = (short)aMultiText.fNumHText;
                    }
                    aText = fTheTexts.get(curText.Value - 1).fTheHText[(int) curIndex.Value - 1];
                    curLine = aText.getfNumLines();
                    if (curLine < 1)
                    {
                        curLine = 1;
                    }
                    aText.WidthToBlink(refWidth, curLine, false, newTextSel);

                }
            }
            else
            {
                // Plain move within the current block by one line.
                if (arrowRec.Value.isDown)
                {
                    curLine++;
                }
                else
                {
                    curLine--;
                }
                aText.WidthToBlink(refWidth, curLine, false, newTextSel);
                if (newTextSel.Value >= aText.fLength)
                {
                    newTextSel.Value = newTextSel.Value - 1;
                }
            }
        }
    }

    /**
     * Moves one end of the selection one step left or right. Leaving the last character of a
     * column goes to the start of the next column or block; leaving position 0 goes to the last
     * character of the previous column or block. Otherwise the position moves by one character,
     * and a final FixRTLArrows pass adjusts for right-to-left runs.
     */
    void ArrowIn$FixHorizSelection(VarParameter<ArrowRec> arrowRec, @ValueTypeParameter VarParameter<Integer> curText, @ValueTypeParameter VarParameter<Integer> newTextSel, @ValueTypeParameter VarParameter<Short> curIndex, boolean doReverseArrow)
    {
        TText aText;
        boolean isRight, isLeft;
        TMultiText aMultiText;

        aText = fTheTexts.get((int)curText.Value-1).fTheHText[(int)curIndex.Value-1];
        isRight = arrowRec.Value.isRight;
        isLeft = arrowRec.Value.isLeft;
        // The last step position is fLength - 1; moving right from it crosses into the next column
        // or block.
        if (newTextSel.Value == (aText.fLength - 1) && isRight)
        {
            // At the last column of the last loaded block one more block is loaded; if none comes,
            // the caret stays at the column's end.
            if ((curText.Value == getfNumText()) && (curIndex.Value >= fTheTexts.get(curText.Value-1).fNumHText))
            {
                if (!AddNextTextOK(1, new VarParameter<>(false)))
                {
                    newTextSel.Value = aText.fLength;
                }
            }

            // A following column in the same block is used before moving to the next block's first
            // column.
            if ((curText.Value < getfNumText()) || (curIndex.Value < fTheTexts.get(curText.Value-1).fNumHText))
            {
                if (curIndex.Value < fTheTexts.get(curText.Value -1).fNumHText)
                {
                    curIndex.Value = (short) (curIndex.Value + 1);
                }
                else
                {
                    curText.Value = curText.Value + 1;
                    curIndex.Value = (short) 1;
                }
                aText = fTheTexts.get(curText.Value-1).fTheHText[(int)curIndex.Value-1];
                newTextSel.Value = 0;
            }
        }
        else
        {
           if (newTextSel.Value == 0 && isLeft)
           {
               // Inserting a block in front renumbers the current one to 2, so the step back below
               // lands in the new block.
               if ((curText.Value == 1) && (curIndex.Value == 1))
               {
                   if (AddPriorTextOK(new VarParameter<>(false)))
                   {
                       curText.Value = 2;
                   }
                   else
                   {
                       newTextSel.Value = 0;
                   }
               }
               if ((curText.Value > 1) || (curIndex.Value > 1))
               {
                   if (curIndex.Value > 1)
                   {
                       curIndex.Value = (short) (curIndex.Value - 1);
                   }
                   else
                   {
                       curText.Value = curText.Value - 1;
                       aMultiText = fTheTexts.get(curText.Value - 1);
                       curIndex.Value = (short) aMultiText.fNumHText;
                   }

                   aText = fTheTexts.get(curText.Value-1).fTheHText[(int) curIndex.Value - 1];
                   // Arriving from the right places the caret on the previous column's last
                   // character.
                   newTextSel.Value = aText.fLength - 1;
               }
           }
           else
           {
               // In Unicode text the step skips a whole encoded character through
               // __Global.GetConsecutiveUnicodeByte instead of one position.
               if (fTextIsUnicode)
               {
                   __Global.GetConsecutiveUnicodeByte(newTextSel,
                                                              aText.fLength, aText.fTextH, arrowRec.Value.isLeft);
               }
               else if (arrowRec.Value.isRight)
               {
                   newTextSel.Value = newTextSel.Value + 1;
               }
               else
               {
                   newTextSel.Value = newTextSel.Value - 1;
               }
           }
        }

        aText.FixRTLArrows(false, isRight, new VarParameter<>(doReverseArrow), newTextSel);
    }

    /**
     * Chooses which end of the selection moves (setToEnd true means the end). With no anchor
     * (nIndex 0) the anchor is set to the end that stays still and the moving end follows
     * toBottom. With an anchor, an end that lies past the anchor, by index first and by char
     * within the same index, is the one that moves.
     */
    void ArrowIn$GetSetToEnd(VarParameter<ArrowRec> arrowRec)
    {
        // A fresh extension: for a move toward later text the start becomes the anchor and the end
        // moves, and the other way round.
        if (arrowRec.Value.saveArrowClick.nIndex == 0)
        {
            if (arrowRec.Value.toBottom)
            {
                arrowRec.Value.saveArrowClick.nIndex = fClick.fStartIndex.nIndex;
                arrowRec.Value.saveArrowClick.nChar = fClick.fStartIndex.nChar;
            }
            else
            {
                arrowRec.Value.saveArrowClick.nIndex = fClick.fEndIndex.nIndex;
                arrowRec.Value.saveArrowClick.nChar = fClick.fEndIndex.nChar;
            }
            arrowRec.Value.setToEnd = arrowRec.Value.toBottom;
        }
        else if (fClick.fStartIndex.nIndex < arrowRec.Value.saveArrowClick.nIndex)
        {
            arrowRec.Value.setToEnd = false;
        }
        else if (fClick.fEndIndex.nIndex > arrowRec.Value.saveArrowClick.nIndex)
        {
            arrowRec.Value.setToEnd = true;
        }
        else if (fClick.fStartIndex.nChar > fClick.fEndIndex.nChar)
        {
            if (fClick.fStartIndex.nChar > arrowRec.Value.saveArrowClick.nChar)
            {
                arrowRec.Value.setToEnd = true;
            }
            else if (fClick.fEndIndex.nChar < arrowRec.Value.saveArrowClick.nChar)
            {
                arrowRec.Value.setToEnd = false;
            }
        }
        else if (fClick.fStartIndex.nChar < arrowRec.Value.saveArrowClick.nChar)
        {
            arrowRec.Value.setToEnd = false;
        }
        else if (fClick.fEndIndex.nChar > arrowRec.Value.saveArrowClick.nChar)
        {
            arrowRec.Value.setToEnd = true;
        }
    }

    /**
     * Horizontal moves forget the vertical reference width. The moving end's column and its
     * current selection boundary are read, FixRTLArrows may report that visual and logical
     * direction are reversed, and the result is stored back into the record's start or end fields.
     */
    void ArrowIn$GoHoriz(VarParameter<ArrowRec> arrowInfo)
    {
        int   newSel = 0;
        int   curTextSel = 0;
        TText aText;
        boolean reverseArrow;

        fLastRefArrowWidth = -1;
        ArrowIn$GetSetToEnd(arrowInfo);
        // arrowRec is the same object as arrowInfo.Value, so the direction swap below is what
        // ArrowIn$FixHorizSelection later reads through arrowInfo.
        ArrowRec arrowRec = arrowInfo.Value;
        if (arrowRec.setToEnd)
        {
            aText = fTheTexts.get(arrowRec.iEndText-1).fTheHText[arrowRec.iEndIndex-1];
            curTextSel = aText.fSelEnd;
            newSel = curTextSel;
        }
        else
        {
            aText = fTheTexts.get(arrowRec.iStartText-1).fTheHText[arrowRec.iStartIndex-1];
            curTextSel = aText.fSelStart;
            newSel = curTextSel;
        }

        reverseArrow = false;
        VarParameter<Boolean> reverseParam = new VarParameter<>(reverseArrow);
        VarParameter<Integer> selParam = new VarParameter<>(newSel);
        aText.FixRTLArrows(true, arrowRec.isRight, reverseParam, selParam);
        reverseArrow = reverseParam.Value;
        newSel = selParam.Value;

        // In a reversed run left and right are swapped so the caret moves the way the arrow points
        // on screen.
        if (reverseArrow)
        {
            arrowRec.isLeft = arrowRec.isLeft ^ true;
            arrowRec.isRight = arrowRec.isRight ^ true;
        }

        if (arrowRec.setToEnd)
        {
            VarParameter<Integer> textParam = new VarParameter<>(arrowRec.iEndText);
            VarParameter<Integer> newSelParam = new VarParameter<>(newSel);
            // Column numbers travel as short values through VarParameter<Short> and are written
            // back after the call.
            VarParameter<Short> indexParam = new VarParameter<>((short) arrowRec.iEndIndex);
            ArrowIn$FixHorizSelection(arrowInfo, textParam, newSelParam, indexParam, reverseArrow);
            arrowRec.iEndText = textParam.Value;
            newSel = newSelParam.Value;
            arrowRec.iEndIndex = indexParam.Value;
            arrowRec.iEndSel = newSel;
        }
        else
        {
            VarParameter<Integer> textParam = new VarParameter<>(arrowRec.iStartText);
            VarParameter<Integer> newSelParam = new VarParameter<>(newSel);
            VarParameter<Short> indexParam = new VarParameter<>((short) arrowRec.iStartIndex);
            ArrowIn$FixHorizSelection(arrowInfo, textParam, newSelParam, indexParam, reverseArrow);
            arrowRec.iStartText = textParam.Value;
            newSel = newSelParam.Value;
            arrowRec.iStartIndex = indexParam.Value;
            arrowRec.iStartSel = newSel;
        }
    }

    /**
     * Picks the moving end with ArrowIn$GetSetToEnd and lets ArrowIn$FixVertSelection update that
     * end's column, block and position in the record.
     */
    void ArrowIn$GoVertical(VarParameter<ArrowRec> arrowInfo)
    {
        ArrowIn$GetSetToEnd(arrowInfo);
        ArrowRec arrowRec = arrowInfo.Value;
        if (arrowRec.setToEnd)
        {
            VarParameter<Short> indexParam = new VarParameter<>((short) arrowRec.iEndIndex);
            VarParameter<Integer> textParam = new VarParameter<>(arrowRec.iEndText);
            VarParameter<Integer> selParam = new VarParameter<>(arrowRec.iEndSel);
            ArrowIn$FixVertSelection(arrowInfo, indexParam, textParam, selParam);
            arrowRec.iEndIndex = indexParam.Value;
            arrowRec.iEndText = textParam.Value;
            arrowRec.iEndSel = selParam.Value;
        }
        else
        {
            VarParameter<Short> indexParam = new VarParameter<>((short) arrowRec.iStartIndex);
            VarParameter<Integer> textParam = new VarParameter<>(arrowRec.iStartText);
            VarParameter<Integer> selParam = new VarParameter<>(arrowRec.iStartSel);
            ArrowIn$FixVertSelection(arrowInfo, indexParam, textParam, selParam);
            arrowRec.iStartIndex = indexParam.Value;
            arrowRec.iStartText = textParam.Value;
            arrowRec.iStartSel = selParam.Value;
        }
    }

    /**
     * Snaps the moving end to a word boundary in the first column of its block. Backward moves
     * (up, or left) step back one character first so the word before the caret is found;
     * horizontal moves let FixLocalWordRTL choose the boundary in the visual direction, vertical
     * moves take the word's end or start by toBottom.
     */
    void ArrowIn$FixToWordEnd(VarParameter<ArrowRec> arrowInfo)
    {
        int   aByte = 0;
        int   cPos1 = 0;
        int   cPos2 = 0;
        int   rNum = 0;
        int   iText = 0;
        boolean down;
        TText aText;
        ArrowRec arrowRec = arrowInfo.Value;

        if (arrowRec.setToEnd)
        {
            iText = arrowRec.iEndText;
            aByte = arrowRec.iEndSel;
        }
        else
        {
            iText = arrowRec.iStartText;
            aByte = arrowRec.iStartSel;
        }

        aText = fTheTexts.get(iText-1).fTheHText[0];
        // down is true for backward movement: up for vertical arrows, left for horizontal ones.
        down = (arrowRec.isUp || arrowRec.isDown) ? arrowRec.isUp : arrowRec.isLeft;
        if ((down) && !arrowRec.isRightArrow)
        {
            VarParameter<Integer> runParam = new VarParameter<>(rNum);
            // When the run before the caret runs against the column's justification, the backward
            // step is kept only if the caret is not at that run's end.
            boolean inRTL = aText.InsertInRTL(aByte - 1, runParam);
            rNum = runParam.Value;
            if (inRTL != aText.fRightJust)
            {
                down = (aByte != aText.fTheRuns.get(rNum-1).endCPos);
            }
        }
        if ((aByte > 0) && down)
        {
            aByte--;
        }
        VarParameter<Integer> pos1Param = new VarParameter<>(cPos1);
        VarParameter<Integer> pos2Param = new VarParameter<>(cPos2);
        aText.GetLocalWord(aByte, pos1Param, pos2Param, false);
        cPos1 = pos1Param.Value;
        cPos2 = pos2Param.Value;
        if (arrowRec.isLeft || arrowRec.isRight)
        {
            VarParameter<Integer> byteParam = new VarParameter<>(aByte);
            aText.FixLocalWordRTL(arrowRec.isLeft,  new VarParameter<>(cPos1),  new VarParameter<>(cPos2),  byteParam);
            aByte = byteParam.Value;
            // Clamped so the caret stays on the column's last character at most.
            if (aByte >= aText.fLength)
            {
                aByte--;
            }
        }
        else
        {
            // Both word ends are clamped below fLength before one is chosen.
            if (cPos1 >= aText.fLength)
            {
                cPos1--;
            }
            if (cPos2 >= aText.fLength)
            {
                cPos2--;
            }
            aByte = arrowRec.toBottom ? cPos2 : cPos1;
        }
        // The end is stored one short when moving toward earlier text, and the start one further
        // when moving toward later text.
        if (arrowRec.setToEnd)
        {
            arrowRec.iEndSel = aByte;
            if ( !arrowRec.toBottom)
            {
                arrowRec.iEndSel--;
            }
        }
        else
        {
            arrowRec.iStartSel = aByte;
            if (arrowRec.toBottom)
            {
                arrowRec.iStartSel++;
            }
        }
    }

	// ---- merged from TUserTextGrp.3.java ----


    static void ArrowIn$InitSelection(VarParameter<ArrowRec> arrowInfo) {
        ArrowRec rec = arrowInfo.Value;
        // collapse the selection to the end it is moving toward
        if (rec.toBottom) {
            rec.iStartText = rec.iEndText;
            rec.iStartIndex = (short) rec.iEndIndex;
            rec.iStartSel = rec.iEndSel;
        } else {
            rec.iEndText = rec.iStartText;
            rec.iEndIndex = (short) rec.iStartIndex;
            rec.iEndSel = rec.iStartSel;
        }
        // Zeroing the anchor makes ArrowIn$GetSetToEnd treat the next shift-arrow as the start of
        // a new extension.
        rec.saveArrowClick.nIndex = 0;
        rec.saveArrowClick.nChar = 0;
    }

    /**
     * Converts the record's start and end block/position pairs into fClick index pairs, with the
     * anchor equal to the start and the click pointing at the moving end's block and column.
     */
    void ArrowIn$UpdateSelection(VarParameter<ArrowRec> arrowInfo) {
        ClickIndex startIndex = new ClickIndex();
        ClickIndex endIndex = new ClickIndex();
        ArrowRec rec = arrowInfo.Value;

        // fClickHNum is set first because ClickToIndexInfo reads it when converting positions in
        // multi-column blocks.
        if (rec.toBottom)
            fClick.fClickHNum = (short) rec.iEndIndex;
        else
            fClick.fClickHNum = (short) rec.iStartIndex;
        VarParameter<ClickIndex> startParam = new VarParameter<ClickIndex>(startIndex);
        ClickToIndexInfo(fTheTexts.get(rec.iStartText - 1), rec.iStartSel, startParam);
        startIndex = startParam.Value;
        VarParameter<ClickIndex> endParam = new VarParameter<ClickIndex>(endIndex);
        ClickToIndexInfo(fTheTexts.get(rec.iEndText - 1), rec.iEndSel, endParam);
        endIndex = endParam.Value;
        fClick.fStartIndex = startIndex != null ? (ClickIndex) startIndex.clone() : startIndex;
        fClick.fRefIndex = startIndex != null ? (ClickIndex) startIndex.clone() : startIndex;
        fClick.fEndIndex = endIndex != null ? (ClickIndex) endIndex.clone() : endIndex;
        if (rec.toBottom)
            fClick.fClickTextNum = rec.iEndText;
        else
            fClick.fClickTextNum = rec.iStartText;
        fClick.fHasClick = true;
    }

    @Override
    public void KeyIn(byte key, String unicodeChar) {
    }

    /**
     * Copy is allowed when GetSelect reports a non-empty range and the selection spans at most 500
     * indices; otherwise error 7500 item 8 is shown with the limit as text. Example: start index
     * 10 and end index 511 differ by 501 and are refused.
     */
    @Override
    public boolean CopyOK() {
        int sStart;
        int sEnd;
        String sNum;
        boolean OK;

        sStart = 0;
        sEnd = 0;
        sNum = null;
        VarParameter<Integer> startParam = new VarParameter<Integer>(sStart);
        VarParameter<Integer> endParam = new VarParameter<Integer>(sEnd);
        GetSelect(startParam, endParam);
        sStart = startParam.Value;
        sEnd = endParam.Value;
        OK = sEnd > sStart;
        if (OK) {
            // no more than 500 indices may be copied at once
            OK = fClick.fEndIndex.nIndex - fClick.fStartIndex.nIndex <= 500;
            if (!OK) {
                VarParameter<String> numParam = new VarParameter<String>(sNum);
                lanroRo.__Global.OTNumToString(500, numParam);
                sNum = numParam.Value;
                p060Access.__Global.ShowError((short) 7500, (short) 8, sNum);
            }
        }
        return OK;
    }

    /**
     * Copying is handed to the document, which receives this group and the destination scrap.
     */
    @Override
    public void TextCopy(Object theCopyToScrap) {
        fInDocument.CopyComplexText(this, theCopyToScrap);
    }

    @Override
    public void TextDelete() {
    }

    @Override
    public void Paste(Object clipboard, boolean doPasteAndMatchStyle,
            @ValueTypeParameter VarParameter<Integer> lenPasted) {
    }

    @Override
    public void InsertText(TCharArray addText, int len, String fontName, short fontSize, byte fontStyle, boolean isRTL,
            @ValueTypeParameter VarParameter<OTColor> theColor) {
    }

    @Override
    public void GetStringFromText(VarParameter<String> sText) {
        // The group yields an empty string instead of gathering its text.
        sText.Value = "";
    }
    
    /**
     * Converts a position inside one column of aText into an index/char pair. Multi-column blocks
     * count as a single index: nChar is the lengths of the columns before fClick.fClickHNum, each
     * plus one, added to selectPos. Single-column blocks search the index whose start holds the
     * position.
     */
    public void ClickToIndexInfo(TMultiText aText, int selectPos, @ValueTypeParameter VarParameter<ClickIndex> theIndex) {
        boolean indexFound;
        int iIndex;

        if (aText.fNumHText > 1) {
            theIndex.Value.nIndex = aText.fIndexBegin;
            theIndex.Value.nChar = 0;
            // Each earlier column adds its length plus one separator. Example: column 1 of length
            // 10 and fClickHNum 2 give nChar = 11 + selectPos.
            for (iIndex = 0; iIndex < ((fClick.fClickHNum >= aText.fNumHText) ? (short)aText.fNumHText : (short)fClick.fClickHNum) - 1; iIndex++)
                theIndex.Value.nChar += aText.fTheHText[iIndex].fLength + 1;
            theIndex.Value.nChar += selectPos;
        } else {
            iIndex = 1;
            indexFound = false;
            // Finds the first local index from 2 on whose start exceeds selectPos; the index
            // before it holds the position. Example: starts 0, 20, 45 and selectPos 30 give local
            // index 2 and nChar 10.
            while ((iIndex < aText.fNumIndices) && !indexFound) {
                iIndex++;
                indexFound = selectPos < aText.fIndexInfo.NCharAtIndex(iIndex);
            }
            if (indexFound) iIndex--;
            else iIndex = (int)aText.fNumIndices;
            if (iIndex > 0) {
                theIndex.Value.nChar = selectPos - aText.fIndexInfo.NCharAtIndex(iIndex);
                theIndex.Value.nIndex = aText.fIndexBegin + (iIndex - 1);
            } else {
                // A block with no indices maps everything to its first index at char 0.
                theIndex.Value.nChar = 0;
                theIndex.Value.nIndex = aText.fIndexBegin;
            }
        }
    }
    
    /**
     * Returns the column under the point as chosen by PointToTextInfo; a point below every block
     * yields the last block's first column.
     */
    public TText GetTTextAtPoint(OTPoint inPoint) {
        int iText;
        short iIndex;
        TMultiText aText;
        
        iText = 0;
        iIndex = 0;
        aText = null;     
        VarParameter<Integer> textParam = new VarParameter<Integer>(iText);
        VarParameter<Short> indexParam = new VarParameter<Short>((short)iIndex);
        VarParameter<TMultiText> multiParam = new VarParameter<TMultiText>(aText);
        PointToTextInfo(inPoint != null ? (OTPoint) inPoint.clone() : inPoint, textParam, indexParam, multiParam);
        iIndex = indexParam.Value;
        aText = multiParam.Value;
        return aText.fTheHText[iIndex - 1];
    }
    
    /**
     * Blocks are stacked vertically: the first whose bottom (first column's dest top plus
     * fTextDepth) lies below the point is chosen, then the column whose left and right edges
     * enclose the point horizontally. If the point is in a block's band but outside every column
     * the scan moves on to later blocks; when nothing matches, the last block and column 1 are
     * returned.
     */
    public void PointToTextInfo(OTPoint thePoint, @ValueTypeParameter VarParameter<Integer> iText, @ValueTypeParameter VarParameter<Short> iIndex, VarParameter<TMultiText> aText) {
        boolean getOut;
        int hPixel;
        int vPixel;
        int bottomPix;

        hPixel = lanroRo.__Global.GetOTPointH(thePoint != null ? (OTPoint) thePoint.clone() : thePoint);
        vPixel = lanroRo.__Global.GetOTPointV(thePoint != null ? (OTPoint) thePoint.clone() : thePoint);
        getOut = false;
        iText.Value = 0;
        while ((iText.Value < this.getfNumText()) && (!getOut)) {
            iText.Value += 1;
            aText.Value = fTheTexts.get(iText.Value - 1);
            bottomPix = lanroRo.__Global.GetOTRectT(aText.Value.fTheHText[0].fDestRect != null ? (OTRect) aText.Value.fTheHText[0].fDestRect.clone() : aText.Value.fTheHText[0].fDestRect) + aText.Value.fTextDepth;
            getOut = (vPixel < bottomPix);
            if (getOut) {
                // Single-column blocks need no horizontal test.
                if (aText.Value.fNumHText <= 1) {
                    iIndex.Value = (short)1;
                } else {
                    getOut = false;
                    iIndex.Value = (short)0;
                    while ((iIndex.Value < aText.Value.fNumHText) && (!getOut)) {
                        iIndex.Value = (short)(iIndex.Value + 1);
                        getOut = ((hPixel >= lanroRo.__Global.GetOTRectL(aText.Value.fTheHText[iIndex.Value - 1].fDestRect != null ? (OTRect) aText.Value.fTheHText[iIndex.Value - 1].fDestRect.clone() : aText.Value.fTheHText[iIndex.Value - 1].fDestRect)) && (hPixel <= lanroRo.__Global.GetOTRectR(aText.Value.fTheHText[iIndex.Value - 1].fDestRect != null ? (OTRect) aText.Value.fTheHText[iIndex.Value - 1].fDestRect.clone() : aText.Value.fTheHText[iIndex.Value - 1].fDestRect)));
                    }
                }
            }
        }
        if (!getOut) {
            // Default when no block matched: last block, first column; aText keeps the last block
            // scanned, or its input value when no blocks are loaded.
            iText.Value = this.getfNumText();
            iIndex.Value = (short)1;
        }
    }
 
    /**
     * Document index under a point: the column found by PointToTextInfo turns the point into a
     * column position, which ClickToIndexInfo maps to an index.
     */
    public int PointToVIndex(OTPoint thePoint) {
        int iText;
        short iHText;
        TText aHText;
        int selectPos;
        boolean atEnd;
        ClickIndex theIndex = new ClickIndex();
        TMultiText aText;
        
        iText = 0;
        iHText = 0;
        aText = null;
        atEnd = false;
        VarParameter<Integer> textParam = new VarParameter<Integer>(iText);
        VarParameter<Short> hTextParam = new VarParameter<Short>((short)iHText);
        VarParameter<TMultiText> multiParam = new VarParameter<TMultiText>(aText);
        PointToTextInfo(thePoint != null ? (OTPoint) thePoint.clone() : thePoint, textParam, hTextParam, multiParam);
        iHText = hTextParam.Value;
        aText = multiParam.Value;
        aHText = aText.fTheHText[iHText - 1];

        // selectPos is hText relative.
        selectPos = (int)aHText.PointToBlink(thePoint != null ? (OTPoint) thePoint.clone() : thePoint, false, new VarParameter<Boolean>(atEnd));
        // translate selectPos into text and hText relative
        VarParameter<ClickIndex> indexParam = new VarParameter<ClickIndex>(theIndex);
        ClickToIndexInfo(aText, selectPos, indexParam);
        theIndex = indexParam.Value;
        return theIndex.nIndex;
    }
    
    /**
     * Turns a point into a click: it records the block and column, stores the column position in
     * selectPos and derives an index pair. Without extend all three fClick pairs become that pair.
     * With extend, a point after the current start moves the end (anchor = start), otherwise it
     * moves the start (anchor = old end).
     */
    public void InitClickInfo(OTPoint thePoint, boolean extend, @ValueTypeParameter VarParameter<Integer> selectPos) {
        boolean isAfter;
        int iText;
        short iIndex;
        TText theTText;
        TMultiText aText;
        boolean atEnd;
        ClickIndex theIndex = new ClickIndex();
        
        iText = 0;
        iIndex = 0;
        aText = null;
        atEnd = false;
        VarParameter<Integer> textParam = new VarParameter<Integer>(iText);
        VarParameter<Short> hTextParam = new VarParameter<Short>((short)iIndex);
        VarParameter<TMultiText> multiParam = new VarParameter<TMultiText>(aText);
        PointToTextInfo(thePoint != null ? (OTPoint) thePoint.clone() : thePoint, textParam, hTextParam, multiParam);
        iText = textParam.Value;
        iIndex = hTextParam.Value;
        aText = multiParam.Value;
        // Only possible when no blocks are loaded; the click is then marked absent and nothing
        // else changes.
        if (aText == null) {
            fClick.fHasClick = false;
            return;
        }
        // These are set before ClickToIndexInfo because it reads fClickHNum.
        fClick.fClickTextNum = iText;
        fClick.fClickHNum = (short)iIndex;
        theTText = aText.fTheHText[iIndex - 1];
        selectPos.Value = (int)theTText.PointToBlink(thePoint != null ? (OTPoint) thePoint.clone() : thePoint, false, new VarParameter<Boolean>(atEnd));

        VarParameter<ClickIndex> indexParam = new VarParameter<ClickIndex>(theIndex);
        ClickToIndexInfo(aText, selectPos.Value, indexParam);
        theIndex = indexParam.Value;
        if (extend) {
            // The point is compared with the start only, so a point between start and end counts
            // as after it and moves the end.
            if (theIndex.nIndex == fClick.fStartIndex.nIndex)
                isAfter = theIndex.nChar > fClick.fStartIndex.nChar;
            else
                isAfter = theIndex.nIndex > fClick.fStartIndex.nIndex;
            if (isAfter) {
                fClick.fEndIndex = theIndex != null ? (ClickIndex) theIndex.clone() : theIndex;
                fClick.fRefIndex = fClick.fStartIndex != null ? (ClickIndex) fClick.fStartIndex.clone() : fClick.fStartIndex;
            } else {
                fClick.fStartIndex = theIndex != null ? (ClickIndex) theIndex.clone() : theIndex;
                fClick.fRefIndex = fClick.fEndIndex != null ? (ClickIndex) fClick.fEndIndex.clone() : fClick.fEndIndex;
            }
        } else {
            fClick.fStartIndex = theIndex != null ? (ClickIndex) theIndex.clone() : theIndex;
            fClick.fEndIndex = theIndex != null ? (ClickIndex) theIndex.clone() : theIndex;
            fClick.fRefIndex = theIndex != null ? (ClickIndex) theIndex.clone() : theIndex;
        }
        fClick.fHasClick = true;
        // A new click drops the vertical arrow reference width.
        fLastRefArrowWidth = -1;
    }

    /**
     * Re-applies fClick to the loaded columns. For each block overlapping the selected index
     * range, start and end offsets in the block are computed, made relative to the clicked column,
     * and set on that column alone; every other column is cleared, deactivated and loses its
     * blink. The arrow anchor is reset at the end.
     */
    public void InitTextSelection() {
        boolean doActivate;
        int iText;
        short iIndex;
        int startIndex = 0;
        int endIndex = 0;
        TMultiText aText;
        
        int textStart;
        int textEnd;
        int offset;

        for (iText = 1; iText <= getfNumText(); iText++) {
            aText = fTheTexts.get(iText - 1);
            textStart = (int)aText.fIndexBegin;
            textEnd = (int)aText.fIndexBegin + aText.fNumIndices - 1;
            doActivate = ((fClick.fStartIndex.nIndex <= textEnd) && (fClick.fEndIndex.nIndex >= textStart)); // text is in range
            // With no recorded click column (fClickHNum 0) nothing is activated.
            if (doActivate) doActivate = fClick.fClickHNum > 0;   // one of the hits was actually in this text
            if (doActivate) {
                // Starting before this block means selecting from its beginning; otherwise the
                // index start plus the char offset.
                if (fClick.fStartIndex.nIndex < textStart)  // start before the beginning of range
                    startIndex = 0;
                else {
                    textStart = fClick.fStartIndex.nIndex - (int)aText.fIndexBegin + 1;
                    startIndex = (int)aText.fIndexInfo.NCharAtIndex(textStart) + (int)fClick.fStartIndex.nChar;
                }
                // Ending after this block means selecting to the end of its first column.
                if (fClick.fEndIndex.nIndex > textEnd) // end after the end of text
                    endIndex = (int)aText.fTheHText[0].fLength;
                else {
                    textEnd = fClick.fEndIndex.nIndex - (int)aText.fIndexBegin + 1;
                    endIndex = (int)aText.fIndexInfo.NCharAtIndex(textEnd) + (int)fClick.fEndIndex.nChar;
                }
                if (fClick.fClickHNum > aText.fNumHText)
                    fClick.fClickHNum = (short)aText.fNumHText;
                offset = 0;
                // Subtracts the lengths plus separators of columns before the clicked one.
                // Example: fClickHNum 3 with columns of length 10 and 8 gives an offset of 20.
                for (iIndex = 1; iIndex <= (short)(fClick.fClickHNum - 1); iIndex++)
                    offset += (int)aText.fTheHText[iIndex - 1].fLength + 1;
                startIndex -= offset;
                endIndex -= offset;
                // For a selection meeting this block only at a boundary, activation requires a
                // start within the clicked column's length or a positive end.
                if (((fClick.fStartIndex.nIndex == textEnd) || (fClick.fEndIndex.nIndex == textStart)) && (fClick.fStartIndex.nIndex < fTotalIndices)) {
                    if (textEnd == fClick.fStartIndex.nIndex)
                        doActivate = startIndex <= (int)aText.fTheHText[fClick.fClickHNum - 1].fLength;
                    else
                        doActivate = (endIndex > 0);
                }
            }
            // All columns are reset before one is activated, so exactly one column per block holds
            // the selection.
            for (iIndex = 1; iIndex <= (short)aText.fNumHText; iIndex++) {
                aText.fHasSelection_0Base[iIndex - 1] = false;
                aText.fTheHText[iIndex - 1].DeActivate(false);
                aText.fTheHText[iIndex - 1].SetSelect(0, 0);
                aText.fTheHText[iIndex - 1].fHasBlink = false;
            }
            if (doActivate) {
                if (fClick.fClickHNum > aText.fNumHText)
                    fClick.fClickHNum = (short)aText.fNumHText;
                aText.fHasSelection_0Base[fClick.fClickHNum - 1] = true;
                aText.fTheHText[fClick.fClickHNum - 1].Activate();
                // SetSelect runs only when the range differs from what the column already holds.
                if ((startIndex != (int)aText.fTheHText[fClick.fClickHNum - 1].fSelStart) || (endIndex != (int)aText.fTheHText[fClick.fClickHNum - 1].fSelEnd))
                    aText.fTheHText[fClick.fClickHNum - 1].SetSelect(startIndex, endIndex);
            }
        }
        // Clearing the arrow anchor means a later shift-arrow starts a fresh extension from the
        // new selection.
        fLastArrowClick.nIndex = 0;
        fLastArrowClick.nChar = 0;
    }

    /**
     * Runs a modal mouse-tracking loop until the button is released. Unless a word selection is
     * already in place, the click is set up first. The column under the click tracks the mouse;
     * once its Click returns and the button is still down, the selection continues in the block
     * before or after, chosen by escapedBefore.
     */
    @Override
    public void Click(OTPoint thePoint, boolean clickExtend, boolean inEntryBox, boolean isFromDragHandler) {
        int firstSelect;
        int saveTopIndex;
        TText theTText;
        ClickSelectRec clkSelectInfo;
        Point localPt = new Point();
        OTPoint curPoint;
        boolean stillDown;

        firstSelect = 0;
        saveTopIndex = fTopIndex;
        if (!fSelectByWord) {
            VarParameter<Integer> selParam = new VarParameter<Integer>(firstSelect);
            InitClickInfo(thePoint != null ? (OTPoint) thePoint.clone() : thePoint, clickExtend, selParam);
            firstSelect = selParam.Value;
            InitTextSelection();
        }
        // In word mode fClick was set by SelectNearestWord beforehand, so the clicked block and
        // column are valid here too.
        theTText = fTheTexts.get(fClick.fClickTextNum - 1).fTheHText[fClick.fClickHNum - 1];
        clkSelectInfo = new ClickSelectRec();
        if (fSelectByWord)
            clkSelectInfo.refBlink = theTText.fSelStart;
        else
            clkSelectInfo.refBlink = firstSelect;
        clkSelectInfo.lastSelect = 0;
        clkSelectInfo.extend = clickExtend;
        clkSelectInfo.escapeOK = true;
        clkSelectInfo.isContinue = false;
        clkSelectInfo.escapedBefore = false;
        clkSelectInfo.selectWd = fSelectByWord;
        clkSelectInfo.isFromDrag = isFromDragHandler;
        // Purging is off during the drag so blocks the selection spans are not removed while the
        // view scrolls.
        fAllowPurge = false;
        localPt = lanroRo.__Global.OTPointToPoint(thePoint != null ? (OTPoint) thePoint.clone() : thePoint);
        if (localPt != null)
            localPt = (Point) localPt.clone();
        // track the mouse until it is released
        while (true) {
            VarParameter<Point> ptParam = new VarParameter<Point>(localPt);
            stillDown = lanroRo.__Global.MouseStillDownWithTimeout(fInDocument.GetAccordView(), ptParam, 0.0);
            localPt = ptParam.Value;
            if (!stillDown)
                break;
            curPoint = lanroRo.__Global.PointToOTPoint(localPt != null ? (Point) localPt.clone() : localPt);
            if (curPoint != null)
                curPoint = (OTPoint) curPoint.clone();
            VarParameter<ClickSelectRec> selectParam = new VarParameter<ClickSelectRec>(clkSelectInfo);
            theTText.Click(selectParam, inEntryBox);
            clkSelectInfo = selectParam.Value;
            // fClick is refreshed from the columns after each tracking pass so scrolling and
            // neighbour lookup see the current selection.
            __Global.UpdateClickInfo(this);
            clkSelectInfo.isContinue = true;
            localPt = lanroRo.__Global.OTPointToPoint(curPoint != null ? (OTPoint) curPoint.clone() : curPoint);
            if (localPt != null)
                localPt = (Point) localPt.clone();
            ptParam = new VarParameter<Point>(localPt);
            stillDown = lanroRo.__Global.MouseStillDownWithTimeout(fInDocument.GetAccordView(), ptParam, 0.0);
            localPt = ptParam.Value;
            if (stillDown) {
                curPoint = lanroRo.__Global.PointToOTPoint(localPt != null ? (Point) localPt.clone() : localPt);
                if (curPoint != null)
                    curPoint = (OTPoint) curPoint.clone();
                // the selection left the current text: move on to the neighbouring one
                VarParameter<TText> textParam = new VarParameter<TText>(theTText);
                VarParameter<Integer> refParam = new VarParameter<Integer>(clkSelectInfo.refBlink);
                VarParameter<Integer> lastParam = new VarParameter<Integer>(clkSelectInfo.lastSelect);
                if (clkSelectInfo.escapedBefore)
                    __Global.GetTextBefore(this, textParam, refParam, lastParam, curPoint != null ? (OTPoint) curPoint.clone() : curPoint);
                else
                    __Global.GetTextAfter(this, textParam, refParam, lastParam, curPoint != null ? (OTPoint) curPoint.clone() : curPoint);
                theTText = textParam.Value;
                clkSelectInfo.refBlink = refParam.Value;
                clkSelectInfo.lastSelect = lastParam.Value;
            }
        }
        // Purging resumes, the document is told about a changed top index, and word mode is reset
        // for the next click.
        fAllowPurge = true;
        if (fTopIndex != saveTopIndex)
            fInDocument.ScrollToVIndex(fTopIndex, false, false, false, true);
        fSelectByWord = false;
    }

	// ---- merged from TUserTextGrp.4.java ----


    @Override
    public void InitTracking(OTPoint thePoint, int numberOfClicks, boolean clickExtend, boolean inAEntryBox, boolean isFromDragHandler, boolean hasTripleClickAction, VarParameter<ClickSelectRec> clickInfo) {
        // Non-modal counterpart of Click: InitTracking, then DoTracking for each mouse move, then
        // FinishTracking, sharing state through __Global.gTrackingTText and gTrackingSaveTopIndex.
        // A single click starts tracking in the clicked column; a double click selects the nearest
        // word and records its start in bStart.
        int					clickPos = 0;

        // Saved so FinishTracking can tell whether tracking scrolled the group.
        __Global.gTrackingSaveTopIndex = fTopIndex;
        if (!fSelectByWord) {
            // The click set-up draws, so it is wrapped in a bitmap context of the current view
            // that is released right after.
            this.GetCurrentViewRender().CreateBitmapContextInCurrentView(true);
            var point = thePoint != null ? (OTPoint) thePoint.clone() : thePoint;
            var selectedPosition = new VarParameter<Integer>(0);
            this.InitClickInfo(point, clickExtend, selectedPosition);
            clickPos = selectedPosition.Value;
            this.InitTextSelection();
            this.GetCurrentViewRender().ReleaseBitmapContext();
        }

        var theText = fTheTexts.get(fClick.fClickTextNum - 1).fTheHText[fClick.fClickHNum - 1];
        // The tracked column is kept globally because DoTracking may switch it to a neighbouring
        // block.
        __Global.gTrackingTText = theText;

        //----------------------------------------------
        //	Set up ClickSelectRec
        //----------------------------------------------

        if (fSelectByWord)
            clickInfo.Value.refBlink = theText.fSelStart;
        else
            clickInfo.Value.refBlink = clickPos;
        clickInfo.Value.bStart = 0;
        clickInfo.Value.lastSelect = 0;
        clickInfo.Value.numClicks = numberOfClicks;
        clickInfo.Value.extend = clickExtend;
        clickInfo.Value.escapeOK = true;
        clickInfo.Value.isContinue = false;
        clickInfo.Value.escapedBefore = false;
        clickInfo.Value.selectWd = fSelectByWord;
        clickInfo.Value.isFromDrag = isFromDragHandler;
        clickInfo.Value.inEntryBox = false;

        // Purging stays off until FinishTracking, so tracked blocks survive scrolling during the
        // drag.
        fAllowPurge = false;

        if (clickInfo.Value.numClicks == 1) {
            var gTrackingTText = __Global.gTrackingTText;
            var clickVar1 = new VarParameter<ClickSelectRec>(clickInfo.Value);
            gTrackingTText.InitTracking(clickVar1);
            clickInfo.Value = clickVar1.Value;
        } else if (clickInfo.Value.numClicks == 2) {
            this.SelectNearestWord(thePoint != null ? (OTPoint) thePoint.clone() : thePoint, false);
            clickInfo.Value.selectWd = true;
            clickInfo.Value.bStart = __Global.gTrackingTText.fSelStart;
        }
    }

    /**
     * Forwards the move to the tracked column. When that column reports an escape, fClick is
     * refreshed, the tracked column is switched to the neighbouring block's column before or
     * after, and tracking restarts there with the carried-over record.
     */
    @Override
    public void DoTracking(@ValueTypeParameter VarParameter<OTPoint> newPt, VarParameter<ClickSelectRec> clickInfo, @ValueTypeParameter VarParameter<Boolean> doEscape) {
        var gTrackingTText = __Global.gTrackingTText;
        var pointVar = new VarParameter<OTPoint>(newPt.Value);
        var clickVar = new VarParameter<ClickSelectRec>(clickInfo.Value);
        var escapeVar = new VarParameter<Boolean>(doEscape.Value);
        gTrackingTText.DoTracking(pointVar, clickVar, escapeVar);
        newPt.Value = pointVar.Value;
        clickInfo.Value = clickVar.Value;
        doEscape.Value = escapeVar.Value;


        if (doEscape.Value) {
            __Global.UpdateClickInfo(this);
            clickInfo.Value.isContinue = true;
            // escapedBefore, set by the column's tracking, picks the direction of the neighbour.
            if (clickInfo.Value.escapedBefore) {
                var textVar = new VarParameter<TText>(__Global.gTrackingTText);
                var blinkVar = new VarParameter<Integer>(clickInfo.Value.refBlink);
                var lastVar = new VarParameter<Integer>(clickInfo.Value.lastSelect);
                var point = newPt.Value;
                __Global.GetTextBefore(this, textVar, blinkVar, lastVar, point != null ? (OTPoint) point.clone() : point);
                __Global.gTrackingTText = textVar.Value;
                clickInfo.Value.refBlink = blinkVar.Value;
                clickInfo.Value.lastSelect = lastVar.Value;
            } else {
                var textVar = new VarParameter<TText>(__Global.gTrackingTText);
                var blinkVar = new VarParameter<Integer>(clickInfo.Value.refBlink);
                var lastVar = new VarParameter<Integer>(clickInfo.Value.lastSelect);
                var point = newPt.Value;
                __Global.GetTextAfter(this, textVar, blinkVar, lastVar, point != null ? (OTPoint) point.clone() : point);
                __Global.gTrackingTText = textVar.Value;
                clickInfo.Value.refBlink = blinkVar.Value;
                clickInfo.Value.lastSelect = lastVar.Value;
            }

            var gTrackingTText2 = __Global.gTrackingTText;
            var clickVar2 = new VarParameter<ClickSelectRec>(clickInfo.Value);
            gTrackingTText2.InitTracking(clickVar2);
            clickInfo.Value = clickVar2.Value;
        }
    }

    @Override
    public void FinishTracking(VarParameter<ClickSelectRec> clickInfo) {
        // Captures the final selection into fClick, re-enables purging, tells the document if the
        // top index changed since InitTracking, and leaves word mode.
        __Global.UpdateClickInfo(this);
        fAllowPurge = true;
        if (fTopIndex != __Global.gTrackingSaveTopIndex)
            fInDocument.ScrollToVIndex(fTopIndex, false, false, false, true);
        fSelectByWord = false;
    }

    /**
     * Erases inRect with the pane background, then draws each column inside a band spanning its
     * block's depth, clipped to inRect. Table lines, colour hiliting, the column text and
     * interlinear rows are drawn in turn, and the cross-hilite rectangles are overlaid
     * translucently last.
     */
    @Override
    public void TUpdate(OTRect inRect, boolean doClear, boolean doInactive, boolean fromRedraw) {
        TMultiText                  theMultiText;
        int                         iText, numMutliText;
        int                         numHText;
        short                       iHText;
        OTRect                      delRect, saveRect;
        OTColor                     theColor;
        int                         theTop, theBottom;
        boolean                     needInterlinearDraw;
        float                       theTransparency, newTransparency;
        OTRect                      theCrossHiliteRect;
        Rect                        theMacRect;
        TRender                     inRender;

        needInterlinearDraw = false;
        inRender = GetCurrentViewRender();

        inRender.SaveRenderState();
        theColor = new OTColor();

        var colorVar1 = new VarParameter<OTColor>(theColor);
        // Without a pane colour from the document, a fixed colour reference is used as background.
        if (!fInDocument.HasPaneBackgroundColor(this, null, colorVar1))
            lanroRo.__Global.ColorRefToColor$SN15java$lang$ShortN35RemObjects$Elements$System$SmallIntN12MacTypes$INTBN23p000TargetTypes$OTColor((short) 13, colorVar1);
        theColor = colorVar1.Value;

        inRender.SetBackColor(theColor != null ? (OTColor) theColor.clone() : theColor);
        inRender.DoEraseOTRect(inRect != null ? (OTRect) inRect.clone() : inRect);

        // The render state is restored so the erase colour does not leak into column drawing.
        inRender.RestoreRenderState();

        numMutliText = getfNumText();
        for (iText = 1; iText <= numMutliText; iText++) {
            theMultiText = fTheTexts.get(iText-1);
            numHText = theMultiText.fNumHText;
            for (iHText = 1; iHText <= numHText; iHText++) {
                var rect = theMultiText.fTheHText[iHText - 1].fViewRect;
                if (rect != null){
                    rect = (OTRect) rect.clone();
                }
                delRect = rect;


                var destRect = theMultiText.fTheHText[iHText - 1].fDestRect;
                if (destRect != null){
                    destRect = (OTRect) destRect.clone();
                }

                // A column's band runs from its dest top down by the block's fTextDepth, so
                // side-by-side columns share one height.
                theTop = lanroRo.__Global.GetOTRectT(destRect);
                theBottom = theTop + theMultiText.fTextDepth;

                var clipVar1 = new VarParameter<OTRect>(delRect);
                lanroRo.__Global.SetOTRectT(clipVar1, theTop);
                delRect = clipVar1.Value;
                var clipVar2 = new VarParameter<OTRect>(delRect);
                lanroRo.__Global.SetOTRectB(clipVar2, theBottom);
                delRect = clipVar2.Value;
                // The last block's band is stretched to the view's bottom so the area below the
                // text is repainted too.
                if (iText == getfNumText()) {
                    if (theBottom < lanroRo.__Global.GetOTRectB(fViewRect != null ? (OTRect) fViewRect.clone() : fViewRect)) {
                        var clipVar3 = new VarParameter<OTRect>(delRect);
                        lanroRo.__Global.SetOTRectB(clipVar3, lanroRo.__Global.GetOTRectB(fViewRect != null ? (OTRect) fViewRect.clone() : fViewRect));
                        delRect = clipVar3.Value;
                    }
                }

                saveRect = delRect != null ? (OTRect) delRect.clone() : delRect;
                // Table lines are drawn in two passes over the same rectangle, first with the flag
                // true and then false.
                if (theMultiText.fTheHText[iHText - 1].fTableDrawCode > 0) {
                    __Global.DrawTableLines(theMultiText.fTheHText[iHText - 1], theMultiText.fTheHText[iHText - 1].fRender,
                            (short)iHText, (short)numHText, (short)theMultiText.fTheHText[iHText - 1].fTableDrawCode,
                            saveRect != null ? (OTRect) saveRect.clone() : saveRect, inRect != null ? (OTRect) inRect.clone() : inRect, true);
                }

                if (theMultiText.fTheHText[iHText - 1].fTableDrawCode > 0) {
                    __Global.DrawTableLines(theMultiText.fTheHText[iHText - 1], theMultiText.fTheHText[iHText - 1].fRender,
                            (short)iHText, (short)numHText, (short)theMultiText.fTheHText[iHText - 1].fTableDrawCode,
                            saveRect != null ? (OTRect) saveRect.clone() : saveRect, inRect != null ? (OTRect) inRect.clone() : inRect, false);
                }

                // Only columns whose band meets inRect are drawn, and only within that
                // intersection.
                var sectVar = new VarParameter<OTRect>(delRect);
                if (lanroRo.__Global.SectOTRect(delRect != null ? (OTRect) delRect.clone() : delRect,
                        inRect != null ? (OTRect) inRect.clone() : inRect, sectVar)) {
                    delRect = sectVar.Value;
                    DrawColorHiliting(theMultiText, theMultiText.fTheHText[iHText - 1].fRender,
                            delRect != null ? (OTRect) delRect.clone() : delRect,iText, iHText);
                    theMultiText.fTheHText[iHText - 1].TUpdate(delRect != null ? (OTRect) delRect.clone() : delRect,
                            false, doClear, doInactive);
                    // Interlinear rows are drawn once after all columns, when any drawn column
                    // shows extra rows.
                    if (theMultiText.fTheHText[iHText - 1].fShowExtraRows && (theMultiText.fTheHText[iHText - 1].fNumExtraRows > 0))
                        needInterlinearDraw = true;
                }
            }
        }

        if (needInterlinearDraw)
            DrawInterlinear(inRender, null, false);

        //----------------------------------------------
        //	Draw the cross hilite rectangles
        //----------------------------------------------

        if (fTheCrossHiliteRectList.NumRects() > 0) {
            inRender.SaveRenderState();

            // Configured hiliting colour, with 18 used when the setting is below 1.
            short hiliteColor = (short) p030Settings.__Global.gExtraDefault.fKeyNumHilitingColor;
            if (hiliteColor < 1)
                hiliteColor = (short) 18;

            theTransparency = 0.4F;
            var colorVar2 = new VarParameter<OTColor>(theColor);
            lanroRo.__Global.ColorRefToColor$SN15java$lang$ShortN35RemObjects$Elements$System$SmallIntN12MacTypes$INTBN23p000TargetTypes$OTColor(hiliteColor, colorVar2);
            theColor = colorVar2.Value;

            inRender.SetForeColor(theColor != null ? (OTColor) theColor.clone() : theColor);
            inRender.SetCurrentTransparency(theTransparency, false);

            int theCount = fTheCrossHiliteRectList.NumRects();
            for (int i = 1; i <= theCount; i++) {

                // The primary rectangle is drawn at 0.4 and the others at 0.2; transparency is set
                // only when it changes.
                newTransparency = (i == fTheCrossHilitePrimaryNum) ? 0.4F : 0.2F;
                if (theTransparency != newTransparency) {
                    theTransparency = newTransparency;
                    inRender.SetCurrentTransparency(theTransparency, false);
                }
                theCrossHiliteRect = fTheCrossHiliteRectList.RectAtIndex(i);
                if (theCrossHiliteRect != null){
                    theCrossHiliteRect = (OTRect) theCrossHiliteRect.clone();
                }
                theMacRect = lanroRo.__Global.RectFromOTRect(theCrossHiliteRect);
                if (theMacRect != null){
                    theMacRect = (Rect) theMacRect.clone();
                }
                // rounded corners on all four sides
                inRender.DoRoundRect(theMacRect, (short) 6, (short) 6, (short) 15, true);
            }

            // Full opacity is restored before the saved state is put back.
            inRender.SetCurrentTransparency(1.0F, false);

            inRender.RestoreRenderState();
        }

    }

    /**
     * A size change rewraps every block and re-scrolls so the same text stays on top. A move
     * without a size change only offsets each column's view and dest rects, refills the view and
     * offsets interlinear rects. With no blocks, or neither size nor position changed, nothing
     * happens.
     */
    @Override
    public void AdjustToNewView(OTRect r) {
        int                 iText;
        TMultiText          topText, theMultiText;
        int                 numMTexts, topTLine, theOffset, prevOffset;
        boolean             madeCalls, countPrev;
        int                 topChar, delPixels, iScroll;
        int                 viewTop, destTop;
        int                 newViewWidth, oldViewWidth, newViewHeight, oldViewHeight;
        int                 delH, delV;
        TText               theText;
        OTPoint             topLeft, oldTopLeft;
        int                 lineV;
        int                 iHText;

        topText = null;
        topTLine = 0;
        lineV = 0;

        madeCalls = getfNumText() > 0;
        if (madeCalls){
            newViewWidth = lanroRo.__Global.GetOTRectW(r != null ? (OTRect) r.clone() : r);
            oldViewWidth = lanroRo.__Global.GetOTRectW(fViewRect != null ? (OTRect) fViewRect.clone():fViewRect);

            madeCalls = newViewWidth != oldViewWidth;
            if (!madeCalls){
                newViewHeight = lanroRo.__Global.GetOTRectH(r != null ? (OTRect) r.clone() : r);
                oldViewHeight = lanroRo.__Global.GetOTRectH(fViewRect != null ? (OTRect) fViewRect.clone() : fViewRect);
                madeCalls = newViewHeight  !=  oldViewHeight;
            }
        }

        if (madeCalls) {
            // 	need to resize; keep as much position as possible as well
            // 	get current top position
            var tempVar1 = new VarParameter<TMultiText> (topText);
            var tempVar2 = new VarParameter<Integer>(topTLine);
            var tempVar3 = new VarParameter<Integer>(lineV);

            GetTopTextLine(tempVar1, tempVar2, tempVar3);
            topText = tempVar1.Value;
            topTLine = tempVar2.Value;
            lineV = tempVar3.Value;

            theText = topText.fTheHText[0];
            if (topTLine <= 1) {
                topChar = 0;
                prevOffset = 0;
            } else {
                // A character midway through the top line is remembered so the same line can be
                // found after rewrapping. Example: previous line ends at 100 and the top line at
                // 160, giving 130.
                topChar = (theText.fLinesH.GetObject(topTLine - 1).cEndPos + theText.fLinesH.GetObject(topTLine).cEndPos) / 2;
                prevOffset = theText.fLinesH.GetObject(topTLine - 1).total;
            }

            viewTop = lanroRo.__Global.GetOTRectT(theText.fViewRect != null ? (OTRect) theText.fViewRect.clone() : theText.fViewRect);
            destTop = lanroRo.__Global.GetOTRectT(theText.fDestRect != null ? (OTRect) theText.fDestRect.clone() : theText.fDestRect);
            // The part of the top line already scrolled out of view. Example: scrolled 250 pixels
            // with the top line starting at 240 gives 10.
            delPixels = (viewTop - destTop) - prevOffset;

            fViewRect = r != null ? (OTRect) r.clone() : r;

            theOffset = 0;
            countPrev = true;
            prevOffset = 0;
            numMTexts = getfNumText();
            for (iText = 1; iText <= numMTexts; iText++) {
                theMultiText = fTheTexts.get(iText - 1);
                // Blocks are recalculated against the new rect and stacked by accumulating their
                // depths.
                theMultiText.CalculateText(r != null ? (OTRect) r.clone() : r, theOffset);
                theOffset += theMultiText.fTextDepth;
                if (countPrev) {
                    // Counts the blocks that precede the top block.
                    countPrev = theMultiText != topText;
                    if (countPrev)
                        prevOffset += 1;
                }
            }
            int scrollTotal = 0;

            var tempVar4 = new VarParameter<Integer>(scrollTotal);
            __Global.FillTextsInView(this, tempVar4, r != null ? (OTRect) r.clone() : r);
            scrollTotal = tempVar4.Value;

            theOffset = 0;
            // Height of the blocks before the top block after rewrapping, taken as each block's
            // last line running total.
            for (iText = 1; iText <= prevOffset; iText++) {
                theMultiText = fTheTexts.get(iText - 1);
                theText = theMultiText.fTheHText[0];
                theOffset += theText.fLinesH.GetObject(theText.getfNumLines()).total;
            }

            theText = topText.fTheHText[0];
            var tempVar5 = new VarParameter<Integer>(topTLine);
            // Finds which line now holds the remembered character, and adds the height of the
            // lines above it.
            theText.BlinkToLNum(topChar, tempVar5);
            topTLine = tempVar5.Value;
            if (topTLine > 1)
                theOffset += theText.fLinesH.GetObject(topTLine - 1).total;

            iScroll = theOffset + delPixels;

            var tempVar6 = new VarParameter<Integer>(iScroll);
            // isAfterTextCal true makes ScrollPixels invalidate the interlinear rects instead of
            // offsetting them.
            ScrollPixels(tempVar6, true);
            iScroll = tempVar6.Value;

            //----------------------------------------------
            //	Mark all the text records as needing a recalc
            //----------------------------------------------

            numMTexts = getfNumText();
            for (iText = 1; iText <= numMTexts; iText++) {
                theMultiText = fTheTexts.get(iText - 1);
                int numHText = theMultiText.fNumHText;
                for (iHText = 1; iHText <= numHText; iHText++) {
                    // Columns that can be marked as needing display are flagged for a text
                    // recalculation.
                    if (__Global.CanSetTTextViewNeedsDisplay(theMultiText.fTheHText[iHText - 1]))
                        theMultiText.fTheHText[iHText - 1].fNeedsTextCal = true;
                }
            }
        } else {
            topLeft = lanroRo.__Global.GetOTRectTL(r != null ? (OTRect) r.clone() : r);
            oldTopLeft = lanroRo.__Global.GetOTRectTL(fViewRect != null ? (OTRect) fViewRect.clone() : fViewRect);

            if (!lanroRo.__Global.EqualOTPoint(topLeft != null ? (OTPoint) topLeft.clone() : topLeft, oldTopLeft != null ? (OTPoint) oldTopLeft.clone() : oldTopLeft)) {

                // 	just update coordinates by the change in offset
                delH = lanroRo.__Global.GetOTRectL(r != null ? (OTRect) r.clone() : r) - lanroRo.__Global.GetOTRectL(fViewRect != null ? (OTRect) fViewRect.clone() : fViewRect);

                delV = lanroRo.__Global.GetOTRectT(r != null ? (OTRect) r.clone() : r) - lanroRo.__Global.GetOTRectT(fViewRect != null ? (OTRect) fViewRect.clone() : fViewRect);

                fViewRect = r != null ? (OTRect) r.clone() : r;

                numMTexts = getfNumText();
                for (iText = 1; iText <= numMTexts; iText++) {
                    theMultiText = fTheTexts.get(iText - 1);
                    int numHText = theMultiText.fNumHText;
                    for (iHText = 1; iHText <= numHText; iHText++) {
                        theText = theMultiText.fTheHText[iHText - 1];

                        var tempVar7 = new VarParameter<OTRect>(theText.fViewRect);
                        lanroRo.__Global.OffsetOTRect(tempVar7, delH, delV);
                        theText.fViewRect = tempVar7.Value;
                        var tempVar8 = new VarParameter<OTRect>(theText.fDestRect);
                        lanroRo.__Global.OffsetOTRect(tempVar8, delH, delV);
                        theText.fDestRect = tempVar8.Value;
                    }
                }

                var tempVar9 = new VarParameter<Integer>(lineV);
                __Global.FillTextsInView(this, tempVar9, r != null ? (OTRect) r.clone() : r);
                lineV = tempVar9.Value;

                // 	Offset the interlinear rects as well
                __Global.OffsetInterlinearRects(this, delH, delV);
            }
        }
    }

    /**
     * The inherited OffsetTextTo works on fAText, so it is pointed at each block's first column in
     * turn and cleared afterwards.
     */
    @Override
    public void OffsetTextTo(OTPoint newTopLeft) {
        TMultiText theMultiText;

        for (int iText = 1, endIndex = getfNumText(); iText <= endIndex; iText ++) {
            theMultiText = fTheTexts.get(iText - 1);
            fAText = theMultiText.fTheHText[0];
            super.OffsetTextTo(newTopLeft != null ? (OTPoint) newTopLeft.clone() : newTopLeft);
        }
        fAText = null;
    }


	// ---- merged from TUserTextGrp.5.java ----


	@Override
	public boolean ScrollToIndexOK(int indexNum, boolean doIndexMapping, boolean getNewText, boolean doUpdate, boolean doUpdateDoc)
	{
		// Scrolls so indexNum is at the top. The index is optionally mapped, then clamped to
		// 1..fTotalIndices (example: 250 with 200 indices becomes 200). A loaded index is reached
		// through its line number and ScrollToLineOK; otherwise LoadNewTextsOK replaces all
		// blocks. getNewText forces a reload and resets the selection to index 1, char 0.
		boolean 	anOK;
		boolean 	textFound;
		int 		theLine = 0;

		if (doIndexMapping)
		{
			VarParameter<Integer> i_indexNum = new VarParameter<Integer>(indexNum);
			MapRefIndexToIndex(i_indexNum);
			indexNum = i_indexNum.Value;
		}
		if (indexNum < 1)
		{
			indexNum = 1;
		}
		if (indexNum > fTotalIndices)
		{
			indexNum = fTotalIndices;
		}

		if (getNewText)
		{
			textFound = false;
			fClick.fStartIndex.nIndex = 1;
			fClick.fStartIndex.nChar = 0;
			fClick.fEndIndex = (fClick.fStartIndex == null) ? null : (ClickIndex) fClick.fStartIndex.clone();
		}
		else
		{
			textFound = (getfNumText() != 0);
		}
		if (textFound)
		{
			// Indices before the first loaded block are treated as not loaded.
			textFound = (indexNum >= fTheTexts.get(0).fIndexBegin);
		}
		if (textFound)
		{
			VarParameter<Integer> i_theLine = new VarParameter<Integer>(theLine);
			textFound = IndexToLineNumOK(indexNum, i_theLine);
			theLine = i_theLine.Value;
		}

		if (textFound)
		{
			anOK = ScrollToLineOK(theLine);
		}
		else
		{
			anOK = LoadNewTextsOK(indexNum);
			if (anOK)
			{
				__Global.SetTUserTextGrpViewNeedsDisplay(this);
			}
		}

		// Interlinear rects are invalidated whether or not the scroll succeeded.
		__Global.InvalidateInterlinearRects(this);

		if ((doUpdateDoc) && (anOK))
		{
			fInDocument.ScrollToVIndex(indexNum, false, false, false, true);
		}

		return anOK;
	}

	@Override
	public int GetNewTopIndex(int scrollDeltaStep)
	{
		// Works out the document index that will be at the top after scrolling scrollDeltaStep
		// lines. A step of 0 counts as scrolling down, which is how callers refresh fTopIndex. The
		// new line is found in a block's index table, moving across blocks and adjusting the line
		// number by their line counts when it falls outside.
		int result;
		TMultiText topText = null;								// set over in a moment //
		int topLine = 0;
		int newTopLine;
		int totalPixels = 0;
		int iText;										// index in fTheTexts //
		int iIndex;										// index in the label //
		boolean	foundIndex;
		boolean isScrollingDown;

		VarParameter<TMultiText> i_topText = new VarParameter<TMultiText>(topText);
		VarParameter<Integer> i_topLine = new VarParameter<Integer>(topLine);
		VarParameter<Integer> i_totalPixels = new VarParameter<Integer>(totalPixels);
		GetTopTextLine(i_topText, i_topLine, i_totalPixels);
		topText = i_topText.Value; topLine = i_topLine.Value; totalPixels = i_totalPixels.Value;

		if ((topText == null) || (fTheTexts == null))
		{
			result = 1;
		}
		else
		{
			isScrollingDown = false;
			newTopLine = topLine + scrollDeltaStep;
			if (scrollDeltaStep >= 0)
			{
				isScrollingDown = true;
			}
			// Past the last known line the target is pulled back one line, then kept at least 1.
			if (newTopLine > GetLastLineNum())
			{
				newTopLine = newTopLine - 1;
			}
			if (newTopLine<1)
			{
				newTopLine = 1;
			}

			iText = 0;
			foundIndex = false;
			// Finds the top block's position in fTheTexts.
			while( (iText < getfNumText()) && (!foundIndex))
			{
				iText = iText + 1;
				foundIndex = topText == fTheTexts.get(iText - 1);
			}

			boolean done = false;

			do //!foundIndex and not done //
			{
				if (!isScrollingDown)	// see if we have moved too far back //
				{
					// When scrolling up, walk back to the first block whose fIndexBegin is not
					// above newTopLine; once a different block is chosen the search direction
					// flips to forward.
					foundIndex = false;
					while( (iText > 0) && (!foundIndex))
					{
						foundIndex = newTopLine >= fTheTexts.get(iText - 1).fIndexBegin;
						if (!foundIndex)
						{
							iText = iText - 1;
						}
					}
					if ((foundIndex) && (topText != fTheTexts.get(iText - 1)))
					{
						topText = fTheTexts.get(iText - 1);
						isScrollingDown = true;	// stop looking back //
					}
				}

				foundIndex = false;
				iIndex = 0;
				while( (iIndex < topText.fNumIndices) && (!foundIndex))
				{
					// NLineAtIndex(i) is compared as the first line of local index i, so the
					// search stops at the first index starting after newTopLine. Example: starts
					// 1, 4, 9 and newTopLine 5 stop with iIndex 2, giving fIndexBegin + 1.
					foundIndex = newTopLine < topText.fIndexInfo.NLineAtIndex(iIndex + 1);
					if (!foundIndex)
					{
						iIndex = iIndex + 1;
					}
				}

				if (!foundIndex)
				{
					if ((isScrollingDown) && (iText < getfNumText()))
					{
						// Moving into the next block subtracts the current block's line count from
						// the target.
						newTopLine = newTopLine - topText.fTheHText[0].getfNumLines();
						iText = iText + 1;
						topText = fTheTexts.get(iText - 1);
					}
					else if ((!isScrollingDown) && (iText > 1))
					{
						iText = iText - 1;
						topText = fTheTexts.get(iText - 1);
						// Moving into the previous block adds that block's line count to the
						// target.
						newTopLine = newTopLine + topText.fTheHText[0].getfNumLines();
					}
					else
					{
						done = true;
					}
				}
			} while ((!foundIndex) && !(done));

			// If the loop ended with done, iIndex holds the value where the last search stopped.
			result = topText.fIndexBegin + (iIndex - 1);
		}

		return result;
	}

	//#################################################################################//
	// align the topmost portions of fTheTexts^^[0] with lineNum and call UpdateNewIndex
	@Override
	public boolean ScrollToLineOK(int lineNum)
	{
		boolean result;
		int 	oldViewTop;
		int 	newViewTop=0;
		int 	totalPixels=0;
		int 	totalLines=0;
		boolean hasError=false;

		VarParameter<Integer> i_lineNum = new VarParameter<Integer>(lineNum);
		VarParameter<Boolean> i_hasError = new VarParameter<Boolean>(hasError);
		ScrollToLineOK$FixNegativeLineNum(i_lineNum, i_hasError);
		lineNum = i_lineNum.Value; hasError = i_hasError.Value;

		if (!hasError)
		{
			VarParameter<Integer> i_totalPixels = new VarParameter<Integer>(totalPixels);
			VarParameter<Integer> i_totalLines = new VarParameter<Integer>(totalLines);
			ScrollToLineOK$GetTotals(i_totalPixels, i_totalLines);
			totalPixels = i_totalPixels.Value; totalLines = i_totalLines.Value;

			i_lineNum = new VarParameter<Integer>(lineNum);
			i_totalPixels = new VarParameter<Integer>(totalPixels);
			i_totalLines = new VarParameter<Integer>(totalLines);
			i_hasError = new VarParameter<Boolean>(hasError);
			ScrollToLineOK$AddSufficientLines(i_lineNum, i_totalPixels, i_totalLines, i_hasError);
			lineNum = i_lineNum.Value; totalPixels = i_totalPixels.Value; totalLines = i_totalLines.Value; hasError = i_hasError.Value;
		}
		if (!hasError)
		{
			newViewTop = LineNumToVPixel(lineNum);
			VarParameter<Boolean> i_hasError2 = new VarParameter<Boolean>(hasError);
			ScrollToLineOK$AddLinesToBottom(newViewTop, totalPixels, i_hasError2);
			hasError = i_hasError2.Value;
		}

		if (!hasError)
		{
			TText text = fTheTexts.get(0).fTheHText[0];
			oldViewTop = lanroRo.__Global.GetOTRectT((text.fViewRect == null) ? null : (OTRect) text.fViewRect.clone()) - lanroRo.__Global.GetOTRectT((text.fDestRect == null) ? null : (OTRect) text.fDestRect.clone());
			if (newViewTop != oldViewTop)
			{
				ScrollToLineOK$DoActualScrolling(oldViewTop - newViewTop);
			}
		}

		result = !hasError;

		return result;
	}

	//#################################################################################//
	void ScrollToLineOK$FixNegativeLineNum(@ValueTypeParameter VarParameter<Integer> lineNum, @ValueTypeParameter VarParameter<Boolean> hasError)
	{
		boolean done;
		boolean newTextOK;
		do 
		{
			newTextOK = lineNum.Value < 1;
			if (newTextOK)
			{
				VarParameter<Boolean> i_hasError = new VarParameter<Boolean>(hasError.Value);
				newTextOK = AddPriorTextOK(i_hasError);
				hasError.Value = i_hasError.Value;
			}
			if (newTextOK)
			{
				lineNum.Value = lineNum.Value + fTheTexts.get(0).fTheHText[0].getfNumLines();
			}
			done = hasError.Value || (!(newTextOK));
		} while (!(done));
		if (lineNum.Value < 1)
		{
			lineNum.Value = 1;
		}
	}
	//#################################################################################//
	void ScrollToLineOK$GetTotals(@ValueTypeParameter VarParameter<Integer> totalPixels, @ValueTypeParameter VarParameter<Integer> totalLines)
	{
		// Sums depth and line count over all loaded blocks; lines come from each block's first
		// column.
		int iText;		int iLim;

		totalPixels.Value = 0;
		totalLines.Value = 0;
		iLim = getfNumText() + 1;
		for(iText = 1; iText <= iLim-1; iText++)
		{
			TMultiText text = fTheTexts.get(iText - 1);
			totalPixels.Value += text.fTextDepth;
			totalLines.Value += text.fTheHText[0].getfNumLines();
		}
	}

	//#################################################################################//
	void ScrollToLineOK$AddSufficientLines(@ValueTypeParameter VarParameter<Integer> lineNum, @ValueTypeParameter VarParameter<Integer> totalPixels, @ValueTypeParameter VarParameter<Integer> totalLines, @ValueTypeParameter VarParameter<Boolean> hasError)
	{
		// Appends blocks while the target line lies beyond the loaded lines, keeping both totals
		// current, then clamps the line to the last loaded one.
		boolean done;
		boolean newTextOK;

		do 
		{
			newTextOK = lineNum.Value > totalLines.Value;
			if (newTextOK)
			{
				VarParameter<Boolean> i_hasError = new VarParameter<Boolean>(hasError.Value);
				newTextOK = AddNextTextOK(1, i_hasError);
				hasError.Value = i_hasError.Value;
			}
			if (newTextOK)
			{
				TMultiText text = fTheTexts.get(getfNumText() - 1);
				totalPixels.Value += text.fTextDepth;
				totalLines.Value += text.fTheHText[0].getfNumLines();
			}
			done = hasError.Value || (!(newTextOK));
		} while (!(done));
		if (lineNum.Value > totalLines.Value)
		{
			lineNum.Value = totalLines.Value;
		}
	}

	//#################################################################################//
	void ScrollToLineOK$AddLinesToBottom(int nPixels, int totalPixels, @ValueTypeParameter VarParameter<Boolean> hasError)
	{
		// Appends blocks until the loaded depth covers the target offset plus one view height.
		// Example: target 500, view 400 and 800 loaded pixels need more text.
		int 	maxViewDepth = lanroRo.__Global.GetOTRectH((fViewRect == null) ? null : (OTRect) fViewRect.clone());
		boolean newTextOK;
		boolean done;

		do 
		{
			newTextOK = ((nPixels + maxViewDepth) > totalPixels);
			if (newTextOK)
			{
				VarParameter<Boolean> i_hasError = new VarParameter<Boolean>(hasError.Value);
				newTextOK = AddNextTextOK(1, i_hasError);
				hasError.Value = i_hasError.Value;
			}
			if (newTextOK)
			{
				totalPixels += fTheTexts.get(getfNumText() - 1).fTextDepth;
			}
			done = hasError.Value || (!(newTextOK));
		} while (!(done));
	}

	//#################################################################################//
	void ScrollToLineOK$DoActualScrolling(int deltaV)
	{
		// The caret blink is turned off and removed from the render before scrolling, so no stale
		// caret remains. Afterwards extra blocks may be purged, the top index refreshed and the
		// caret redrawn at its selection start.
		TMultiText	aText;
		short 	theHIndex=0;

		TRender inRender = GetCurrentViewRender();

		VarParameter<Short> i_theHIndex = new VarParameter<Short>(theHIndex);
		aText = GetSelectText(false, i_theHIndex);
		theHIndex = i_theHIndex.Value;

		if (aText != null)
		{
			TText text = aText.fTheHText[theHIndex - 1];
			if (text.fBlinkOn)
			{
				text.ToggleBlink();
			}
		}

		inRender.RemoveBlink();
		__Global.UserTextScrollToPixel(this, deltaV);
		__Global.SetTUserTextGrpViewNeedsDisplay(this);
		if (fAllowPurge)
		{
			PurgeExtraTexts();
		}
		UpdateNewIndex(GetNewTopIndex(0));
//clear blink region in case bogus text is present if aText != nil
		i_theHIndex = new VarParameter<Short>(theHIndex);
		aText = GetSelectText(false, i_theHIndex);
		theHIndex = i_theHIndex.Value;

		if (aText != null)
		{
			TText text = aText.fTheHText[theHIndex - 1];
			if (text.fHasBlink)
			{
				aText.fTheHText[theHIndex - 1].FixBlink(text.fSelStart);
			}
		}
	}

	//#################################################################################//
	//#################################################################################//
	@Override
	public void ScrollPixels(@ValueTypeParameter VarParameter<Integer> deltaScroll, boolean isAfterTextCal)
	{
		// A positive delta moves toward later text (the content is shifted by -delta); a negative
		// one toward earlier text. Forward scrolls let __Global.FillTextsInView load and adjust
		// the delta. Backward scrolls load blocks in front until the first block's top would not
		// pass the view top, clamping the delta at index 1. The caret is hidden before and fixed
		// after.
		TMultiText aText;	boolean hasError;
		short	theHIndex=0;
		int 	topIndex;
		boolean pixelsOK;

		hasError = false;
		if (deltaScroll.Value != 0)
		{
			// hide the blink before scrolling
			TRender inRender = GetCurrentViewRender();

			VarParameter<Short> i_theHIndex = new VarParameter<Short>(theHIndex);
			aText = GetSelectText(false, i_theHIndex);
			theHIndex = i_theHIndex.Value;

			// GetSelectText can report column 0; it is raised to 1 and checked against the array
			// length before use.
			if ((aText != null) && (theHIndex == 0))
			{
				theHIndex++;
			}
			if ((aText!=null)&&(aText.fTheHText!=null)&&(aText.fTheHText.length  >= theHIndex) && (aText.fTheHText[theHIndex - 1].fBlinkOn))
			{
				aText.fTheHText[theHIndex - 1].ToggleBlink();
			}

			inRender.RemoveBlink();

			if (deltaScroll.Value > 0)
			{
				VarParameter<Integer> i_deltaScroll = new VarParameter<Integer>(deltaScroll.Value);
				__Global.FillTextsInView(this, i_deltaScroll, (fViewRect == null) ? null : (OTRect) fViewRect.clone());
				deltaScroll.Value = i_deltaScroll.Value;
			}
			else
			{
				if ((fTheTexts.size()>0) && (fTheTexts.get(0).fTheHText.length>0))
				{
					do 
					{
						topIndex = fTheTexts.get(0).fIndexBegin;
						// Loop runs until the first block's top, moved by -delta, stays at or
						// above the view top.
						pixelsOK = (lanroRo.__Global.GetOTRectT((fTheTexts.get(0).fTheHText[0].fDestRect==null)?null:(OTRect) fTheTexts.get(0).fTheHText[0].fDestRect.clone())-deltaScroll.Value <= lanroRo.__Global.GetOTRectT((fViewRect==null)?null:(OTRect) fViewRect.clone()));
						if (!pixelsOK)
						{
							if (topIndex <= 1)
							{
								// At the document's first index the scroll is shortened to align
								// the first block's top with the view top. Example: dest top 90,
								// view top 100 and delta -30 become -10.
								deltaScroll.Value = lanroRo.__Global.GetOTRectT((fTheTexts.get(0).fTheHText[0].fDestRect==null)?null:(OTRect) fTheTexts.get(0).fTheHText[0].fDestRect.clone()) - lanroRo.__Global.GetOTRectT((fViewRect==null)?null:(OTRect) fViewRect.clone());
								pixelsOK = true;
							}
							else
							{
								VarParameter<Boolean> i_hasError = new VarParameter<Boolean>(hasError);
								AddPriorTextOK(i_hasError);
								hasError = i_hasError.Value;
							}
						}
					} while ((!pixelsOK) && (!hasError));
				}
			}

			if (deltaScroll.Value != 0)
			{
				__Global.UserTextScrollToPixel(this, -deltaScroll.Value);
				// Redisplay is requested only while the document is visible; during auto-scroll
				// the window animation is also updated.
				if (torreVo.__Global.IsDocumentVisibleInSuperView(fInDocument))
				{
					if (p001Global.__Global.gIsAutoScroll)
					{
						__Global.SetTUserTextGrpViewNeedsDisplay(this);
						lanroRo.__Global.UpdateWindowAnimation(fInDocument.fInWindow);
					}
					else
					{
						__Global.SetTUserTextGrpViewNeedsDisplay(this);
					}
				}
				if (fAllowPurge)
				{
					PurgeExtraTexts();
				}
				UpdateNewIndex(GetNewTopIndex(0));

//clear blink region in case bogus text is present if aText <> nil
				VarParameter<Short> i_theHIndex2 = new VarParameter<Short>(theHIndex);
				aText = GetSelectText(false, i_theHIndex2);
				theHIndex = i_theHIndex2.Value;

				if ((aText != null) && (theHIndex == 0))
				{
					theHIndex++;
				}
				if (((aText != null) && (aText.fTheHText!=null) && (aText.fTheHText.length >= theHIndex)) && (aText.fTheHText[theHIndex - 1].fHasBlink))
				{
					aText.fTheHText[theHIndex - 1].FixBlink(aText.fTheHText[theHIndex - 1].fSelStart);
				}
			}
		}
		// After a text recalculation interlinear rects are invalidated; otherwise they are shifted
		// by the same scroll distance.
		if (isAfterTextCal) {
			__Global.InvalidateInterlinearRects(this);
		}else{
			if (deltaScroll.Value!=0) __Global.OffsetInterlinearRects(this, 0, -deltaScroll.Value);
		}
	}

	//#################################################################################//

	public void InvalOutsideMarks(){}

	public void UpdateOutsideMarks(boolean doUpdate){}
	//#################################################################################//
	public void GetWindowLimits(@ValueTypeParameter VarParameter<ClickIndex> wStart, @ValueTypeParameter VarParameter<ClickIndex> wEnd)
	{
		// Returns the first and last visible positions as index pairs. pOffset is the first
		// block's dest top, so vPixel becomes the scroll offset. The start is read at the view's
		// left edge (right edge for right-justified text) on the top row; the end at the opposite
		// edge one view height lower.
		TMultiText	topText=null;
		TMultiText 	bottomText;

		int 		topPixel;
		int 		vPixel;
		int 		pOffset;
		int 		totalPixels;

		int iText;		boolean isRTL;

		pOffset = lanroRo.__Global.GetOTRectT((fTheTexts.get(0).fTheHText[0].fDestRect==null)?null:(OTRect) fTheTexts.get(0).fTheHText[0].fDestRect.clone());
		vPixel = lanroRo.__Global.GetOTRectT((fViewRect==null)?null:(OTRect) fViewRect.clone()) - pOffset;
		totalPixels = 0;
		iText = 0;
		VarParameter<TMultiText> i_topText = new VarParameter<TMultiText>(topText);
		VarParameter<Integer> i_vPixel = new VarParameter<Integer>(vPixel);
		VarParameter<Integer> i_iText = new VarParameter<Integer>(iText);
		VarParameter<Integer> i_totalPixels = new VarParameter<Integer>(totalPixels);
		GetWindowLimits$SearchText(i_topText, i_vPixel, i_iText, i_totalPixels);
		topText = i_topText.Value; vPixel = i_vPixel.Value; iText = i_iText.Value; totalPixels = i_totalPixels.Value;
		isRTL = topText.fTheHText[0].fRightJust;

		VarParameter<ClickIndex> i_wStart = new VarParameter<ClickIndex>(wStart.Value);
		GetWindowLimits$TextToIndex(topText, vPixel + pOffset, isRTL, i_wStart);
		wStart.Value = i_wStart.Value;

		bottomText = topText;
		// topPixel here holds the view's bottom row in content coordinates.
		topPixel = vPixel + 
		lanroRo.__Global.GetOTRectH((fViewRect==null)?null:(OTRect) fViewRect.clone());
		// Stepping back one block and keeping totalPixels makes the bottom search resume at the
		// top block instead of restarting from the first.
		iText--;
		VarParameter<TMultiText> i_bottomText = new VarParameter<TMultiText>(bottomText);
		VarParameter<Integer> i_topPixel2 = new VarParameter<Integer>(topPixel);
		VarParameter<Integer> i_iText2 = new VarParameter<Integer>(iText);
		VarParameter<Integer> i_totalPixels2 = new VarParameter<Integer>(totalPixels);
		GetWindowLimits$SearchText(i_bottomText, i_topPixel2, i_iText2, i_totalPixels2);
		bottomText = i_bottomText.Value; topPixel = i_topPixel2.Value; iText = i_iText2.Value; totalPixels = i_totalPixels2.Value;

		VarParameter<ClickIndex> i_wEnd = new VarParameter<ClickIndex>(wEnd.Value);
		GetWindowLimits$TextToIndex(bottomText, topPixel + pOffset, !isRTL, i_wEnd);
		wEnd.Value = i_wEnd.Value;
	}

	//#################################################################################//
	void GetWindowLimits$TextToIndex(TMultiText aText, int atPixel, boolean onRight, @ValueTypeParameter VarParameter<ClickIndex> theIndex)
	{
		// Hit-tests the point at the chosen view edge and row in the block's first column. For
		// right-justified text, a position inside a run whose style is not reversed moves to that
		// run's start (one past the previous run's end, or 0). ClickToIndexInfo then gives the
		// index pair.
		OTPoint		thePt = new OTPoint();
		VarParameter<OTPoint> i_thePt;
		int 		bNum;
		boolean 	atEnd;
		int 		rNum;

		rNum = 0;
		atEnd = false;

		if (onRight)
		{
			i_thePt = new VarParameter<OTPoint>(thePt);
			lanroRo.__Global.SetOTPoint(i_thePt, lanroRo.__Global.GetOTRectR((fViewRect==null)?null:(OTRect) fViewRect.clone()), atPixel);
			thePt = i_thePt.Value;
		}
		else
		{
			i_thePt = new VarParameter<OTPoint>(thePt);
			lanroRo.__Global.SetOTPoint(i_thePt, lanroRo.__Global.GetOTRectL((fViewRect==null)?null:(OTRect) fViewRect.clone()), atPixel);
			thePt = i_thePt.Value;
		}
		TText text = aText.fTheHText[0];
		OTPoint temp = (thePt == null) ? null : (OTPoint) thePt.clone();

		VarParameter<Boolean> i_atEnd1 = new VarParameter<Boolean>(atEnd);
		bNum = text.PointToBlink(temp, false, i_atEnd1);
		atEnd = i_atEnd1.Value;

		if (aText.fTheHText[0].fRightJust)
		{
			TText text2 = aText.fTheHText[0];

			VarParameter<Integer> i_rNum = new VarParameter<Integer>(rNum);
			text2.FindRunNum(bNum, i_rNum);
			rNum = i_rNum.Value;

			if (aText.fTheHText[0].fStyleTable.get(aText.fTheHText[0].fTheRuns.get(rNum - 1).sIndex).stRev ? false : true)
			{
				if (rNum > 1)
				{
					bNum = aText.fTheHText[0].fTheRuns.get(rNum - 1 - 1).endCPos + 1;
				}
				else
				{
					bNum = 0;
				}
			}
		}

		VarParameter<ClickIndex> i_theIndex = new VarParameter<ClickIndex>(theIndex.Value);
		ClickToIndexInfo(aText, bNum, i_theIndex);
		theIndex.Value = i_theIndex.Value;
	}

	// ---- merged from TUserTextGrp.6.java ----

  
  // Walks the texts from iText on until the one containing vPixel is found, accumulating the depth of the texts passed over.
  void GetWindowLimits$SearchText(VarParameter<TMultiText> theText/* , OUTPUT */, @ValueTypeParameter VarParameter<Integer> vPixel, @ValueTypeParameter VarParameter<Integer> iText/* , OUTPUT */, @ValueTypeParameter VarParameter<Integer> totalPixels)
  {
    // iText and totalPixels continue from the caller's values. If vPixel lies below every block,
    // the last block is returned and totalPixels includes all blocks.
    boolean found;
    
    found = false;
    while ((iText.Value < getfNumText()) && (!(found)))
      {
      iText.Value++;
      theText.Value = fTheTexts.get(iText.Value - 1);
      found = (vPixel.Value < totalPixels.Value + theText.Value.fTextDepth);
      if (!found)
        totalPixels.Value = totalPixels.Value + theText.Value.fTextDepth;
      } // while
  }
  
  
  @Override
  public void ScrollToSelection()
  {
    // Brings the selection into view with at most three document scrolls. When the document
    // scrolls this group and its view control reports a zero maximum, nothing is tried. Each pass
    // compares the selection with GetWindowLimits: a selection ending before the window start lies
    // above, one starting after the window end lies below.
    ClickIndex wStart = new ClickIndex(), wEnd = new ClickIndex(), iStart, iEnd;
    
    boolean bContinue, bOffBottom;
    int newIndex, loop;
    
    newIndex = 0;
    loop = 0;
    if (__Global.IsUserDocumentScrollUserText(fInDocument, this))
      bContinue = (torreVo.__Global.GetViewControlMax(fInDocument.GetAccordView(), 1002) != 0);
      else
        bContinue = true;
    if (bContinue)
      {
      // Scroll at most three times until the selection lies within the window limits.
      do {
        VarParameter wStartRef = new VarParameter<>(wStart);
        VarParameter wEndRef = new VarParameter<>(wEnd);
        GetWindowLimits(wStartRef, wEndRef);
        wStart = (ClickIndex)wStartRef.Value;
        wEnd = (ClickIndex)wEndRef.Value;
        iStart = fClick.fStartIndex;
        if (iStart != null)
          iStart = (ClickIndex)iStart.clone();
        iEnd = fClick.fEndIndex;
        if (iEnd != null)
          iEnd = (ClickIndex)iEnd.clone();
        bOffBottom = false;
        VarParameter wStartRef2 = new VarParameter<>(wStart);
        VarParameter iEndRef = new VarParameter<>(iEnd);
        boolean ClickIsGreaterResult = ScrollToSelection$ClickIsGreater(wStartRef2, iEndRef);
        wStart = (ClickIndex)wStartRef2.Value;
        iEnd = (ClickIndex)iEndRef.Value;
        bContinue = ClickIsGreaterResult;
        if (!bContinue)
          {
          VarParameter iStartRef = new VarParameter<>(iStart);
          VarParameter wEndRef2 = new VarParameter<>(wEnd);
          boolean ClickIsGreaterResult2 = ScrollToSelection$ClickIsGreater(iStartRef, wEndRef2);
          iStart = (ClickIndex)iStartRef.Value;
          wEnd = (ClickIndex)wEndRef2.Value;
          bContinue = ClickIsGreaterResult2;
          bOffBottom = ClickIsGreaterResult2;
          } // if
        if (bContinue)
          {
          // After the first jump each pass only nudges the target by one index toward the
          // selection.
          if (newIndex > 0)
            {
            if (bOffBottom)
              newIndex++;
              else
                newIndex--;
            } // if
            else
              {
              // First jump: a selection below puts its start at the window's bottom by subtracting
              // the window span; one above puts its end at the top. Example: window 20..35 and
              // selection start 50 give 35.
              if (bOffBottom)
                newIndex = iStart.nIndex - (wEnd.nIndex - wStart.nIndex);
                else
                  newIndex = iEnd.nIndex;
              } // else
          fInDocument.ScrollToVIndex(newIndex, true, false, false, true);
          } // if
        loop++;
      } while (!((loop >= 3) || (!(bContinue))));
      } // if
  }

  
  /**
   * Compares index first and char second; equal pairs give false.
   */
  static boolean ScrollToSelection$ClickIsGreater(@ValueTypeParameter VarParameter<ClickIndex> theClick, @ValueTypeParameter VarParameter<ClickIndex> refClick)
  {
    boolean result;
  
    if (theClick.Value.nIndex == refClick.Value.nIndex)
        result = theClick.Value.nChar > refClick.Value.nChar;
        else
            result = theClick.Value.nIndex > refClick.Value.nIndex;
    return result;
  }
  
  
  @Override
  public int GetScrollUnitsPerPage()
  {
    return 0;
  }

  
  /**
   * Returns the caret's point in view coordinates, or (0,0) when the first block with a selected
   * first column holds a range instead of a caret. The point is measured within that column and
   * then shifted by its dest top minus the view top and by the view's left and top.
   */
  @Override
  public void SelectionBlinkToPoint(@ValueTypeParameter VarParameter<OTPoint> thePoint/*, OUTPUT*/)
  {
    boolean bFoundSelect;
    int iText;
    
    VarParameter originRef = new VarParameter<>((OTPoint)(thePoint.Value));
    lanroRo.__Global.SetOTPoint(originRef, 0, 0);
    thePoint.Value = (OTPoint)originRef.Value;
    bFoundSelect = false;
    iText = 0;
    while ((iText < getfNumText()) && (!(bFoundSelect)))
     {
     iText++;
       bFoundSelect = fTheTexts.get(iText - 1).fHasSelection_0Base[0];
     } // while
    if (bFoundSelect && (fTheTexts.get(iText - 1).fTheHText[0].fSelStart == fTheTexts.get(iText - 1).fTheHText[0].fSelEnd))
      {
      // Measuring the caret needs a bitmap context, released right after.
      fTheTexts.get(iText - 1).fTheHText[0].fRender.CreateBitmapContextInCurrentView(true);
        VarParameter txPtRef = new VarParameter<>(((OTPoint)(thePoint.Value)));
      fTheTexts.get(iText - 1).fTheHText[0].BlinkToPoint(fTheTexts.get(iText - 1).fTheHText[0].fSelEnd, false, txPtRef);
      thePoint.Value = (OTPoint)(txPtRef.Value = (OTPoint)(txPtRef.Value));
      fTheTexts.get(iText - 1).fTheHText[0].fRender.ReleaseBitmapContext();
        VarParameter thePointRef = new VarParameter<>(((OTPoint)(thePoint.Value)));
        OTRect __tmpExpr0 = fTheTexts.get(iText - 1).fTheHText[0].fDestRect;
        if (__tmpExpr0 != null)
          __tmpExpr0 = (OTRect)__tmpExpr0.clone();
        OTRect __tmpExpr1 = fViewRect;
        if (__tmpExpr1 != null)
          __tmpExpr1 = (OTRect)__tmpExpr1.clone();
      lanroRo.__Global.OffsetOTPoint(thePointRef, 0, lanroRo.__Global.GetOTRectT(__tmpExpr0) - lanroRo.__Global.GetOTRectT(__tmpExpr1));
      thePoint.Value = (OTPoint)(thePointRef.Value = (OTPoint)(thePointRef.Value));
        VarParameter thePointRef2 = new VarParameter<>(((OTPoint)(thePoint.Value)));
        OTRect __tmpExpr2 = fViewRect;
        if (__tmpExpr2 != null)
          __tmpExpr2 = (OTRect)__tmpExpr2.clone();
        OTRect __tmpExpr3 = fViewRect;
        if (__tmpExpr3 != null)
          __tmpExpr3 = (OTRect)__tmpExpr3.clone();
      lanroRo.__Global.OffsetOTPoint(thePointRef2, lanroRo.__Global.GetOTRectL(__tmpExpr2), lanroRo.__Global.GetOTRectT(__tmpExpr3));
      thePoint.Value = (OTPoint)(thePointRef2.Value = (OTPoint)(thePointRef2.Value));
      } // if
  }
  
  
  /**
   * Same conversion as the one-argument form but for the selection start or end, with no
   * requirement that the selection be empty.
   */
  public void SelectionBlinkToPoint(boolean bStart, @ValueTypeParameter VarParameter<OTPoint> thePoint/*, OUTPUT*/)
  {
    int iPos;
    boolean bFoundSelect;
    int iText;
    
    VarParameter originRef = new VarParameter<>((OTPoint)(thePoint.Value));
    lanroRo.__Global.SetOTPoint(originRef, 0, 0);
    thePoint.Value = (OTPoint)originRef.Value;
    bFoundSelect = false;
    iText = 0;
    while ((iText < getfNumText()) && (!(bFoundSelect)))
      {
      iText++;
      bFoundSelect = fTheTexts.get(iText - 1).fHasSelection_0Base[0];
      } // while
    if (bFoundSelect)
      {
      if (bStart)
        iPos = fTheTexts.get(iText - 1).fTheHText[0].fSelStart;
        else
          iPos = fTheTexts.get(iText - 1).fTheHText[0].fSelEnd;
      fTheTexts.get(iText - 1).fTheHText[0].fRender.CreateBitmapContextInCurrentView(true);
        VarParameter txPtRef = new VarParameter<>(((OTPoint)(thePoint.Value)));
      fTheTexts.get(iText - 1).fTheHText[0].BlinkToPoint(iPos, false, txPtRef);
      thePoint.Value = (OTPoint)(txPtRef.Value = (OTPoint)(txPtRef.Value));
      fTheTexts.get(iText - 1).fTheHText[0].fRender.ReleaseBitmapContext();
        VarParameter thePointRef = new VarParameter<>(((OTPoint)(thePoint.Value)));
        OTRect __tmpExpr0 = fTheTexts.get(iText - 1).fTheHText[0].fDestRect;
        if (__tmpExpr0 != null)
          __tmpExpr0 = (OTRect)__tmpExpr0.clone();
        OTRect __tmpExpr1 = fViewRect;
        if (__tmpExpr1 != null)
          __tmpExpr1 = (OTRect)__tmpExpr1.clone();
      lanroRo.__Global.OffsetOTPoint(thePointRef, 0, lanroRo.__Global.GetOTRectT(__tmpExpr0) - lanroRo.__Global.GetOTRectT(__tmpExpr1));
      thePoint.Value = (OTPoint)(thePointRef.Value = (OTPoint)(thePointRef.Value));
        VarParameter thePointRef2 = new VarParameter<>(((OTPoint)(thePoint.Value)));
        OTRect __tmpExpr2 = fViewRect;
        if (__tmpExpr2 != null)
          __tmpExpr2 = (OTRect)__tmpExpr2.clone();
        OTRect __tmpExpr3 = fViewRect;
        if (__tmpExpr3 != null)
          __tmpExpr3 = (OTRect)__tmpExpr3.clone();
        lanroRo.__Global.OffsetOTPoint(thePointRef2, lanroRo.__Global.GetOTRectL(__tmpExpr2), lanroRo.__Global.GetOTRectT(__tmpExpr3));
      thePoint.Value = (OTPoint)(thePointRef2.Value = (OTPoint)(thePointRef2.Value));
      } // if
  }
  
  
  /**
   * Only records the top index; callers handle scrolling and telling the document.
   */
  public void UpdateNewIndex(int indexNum)
  {
    fTopIndex = indexNum;
  }
  
  
  /**
   * True when any column of any loaded block reports the point on its selection.
   */
  @Override
  public boolean PointOnSelectedText(OTPoint thePoint)
  {
    TMultiText theMultiText;
    short iHText;
    int iText;
    boolean bOnText;
    
    bOnText = false;
    iText = 0;
    while ((iText < getfNumText()) && (!(bOnText)))
      {
      iText++;
      theMultiText = fTheTexts.get(iText - 1);
      iHText = 0;
      while ((iHText < theMultiText.fNumHText) && (!(bOnText)))
        {
        iHText++;
          bOnText = theMultiText.fTheHText[iHText - 1].PointOnSelectedText(thePoint != null ? (OTPoint) thePoint.clone() : thePoint);
        } // while
      } // while
    return bOnText;
  }
  
  
  /**
   * Builds the outline of the selection from the first to the last block whose first column is
   * flagged selected, using only first columns. Blocks whose first column's dest rect does not
   * meet the view are skipped, and blocks strictly between the first and last are replaced by
   * their outline's bounding rectangle before the union.
   */
  @Override
  public void GetPathOutlineFromSelection(TPath toPath)
  {
    TMultiText theMultiText;
    TPath tempPath;
    OTRect theRect;
    OTRect firstRect;
    int lastText;
    int firstText;
    int iText;
    
    OTRect help2Rect;
    OTRect help3Rect;

    theRect = new OTRect();
    
    toPath.InitThePath();
    iText = 0;
    firstText = 0;
    lastText = 0;
    for (int _iterator219 = 1, _end220 = getfNumText(); _iterator219 <= _end220; ++_iterator219)
      {
      iText = _iterator219;
      theMultiText = fTheTexts.get(iText - 1);
      if ((firstText == 0) && (theMultiText.fHasSelection_0Base[0]))
        firstText = iText;
      if (theMultiText.fHasSelection_0Base[0])
        lastText = iText;
      } // for
    if (firstText > 0)
      {
      tempPath = new TPath();
      for (int _iterator221 = firstText, _end222 = lastText; _iterator221 <= _end222; ++_iterator221)
        {
        iText = _iterator221;
          help2Rect = fViewRect;
          if (help2Rect != null)
              help2Rect = (OTRect) help2Rect.clone();
          help3Rect = fTheTexts.get(iText - 1).fTheHText[0].fDestRect;
          if (help3Rect != null)
              help3Rect = (OTRect) help3Rect.clone();
          VarParameter theRectRef = new VarParameter<>(((OTRect)(theRect)));
          boolean SectOTRectResult = lanroRo.__Global.SectOTRect(help2Rect, help3Rect, theRectRef);
          theRect = (OTRect)theRectRef.Value;
        if (SectOTRectResult)
          {
          fTheTexts.get(iText - 1).fTheHText[0].GetPathOutlineFromSelection(tempPath);
          // Texts between the first and last selected ones are fully selected: use their whole bounds.
          if ((iText > firstText) && (iText < lastText))
            {
            firstRect = tempPath.GetPathBounds();
            tempPath.SetPathToRect(firstRect != null ? (OTRect) firstRect.clone() : firstRect);
            } // if
          toPath.DoUnionPath(tempPath);
          } // if
        } // for
      tempPath.Free();
      } // if
  }
  
  
  /**
   * Leaves indexNum unchanged.
   */
  public void MapRefIndexToIndex(@ValueTypeParameter VarParameter<Integer> indexNum)
  {
  }
  
  
  public void DrawColorHiliting(TMultiText theText, TRender inRender, OTRect inRect, int iMultiText, short iHText)
  {
  }
  
  
  public void DrawInterlinear(TRender inRender, TFile outputDoc, boolean loadSelectionIndices)
  {
  }
  
  
  public boolean IndexToLineNumOK(int indexNum, @ValueTypeParameter VarParameter<Integer> lineNum)
  {
    TMultiText aMultiText = null;

    boolean result, bDone;
    int iText;
    
    lineNum.Value = 0;
    result = false;
    iText = 0;
    bDone = false;
    while ((iText < getfNumText()) && (!(bDone)))
      {
      iText++;
      aMultiText = fTheTexts.get(iText - 1);
      bDone = indexNum < aMultiText.fIndexBegin + aMultiText.fNumIndices;
      if (!bDone)
        lineNum.Value = lineNum.Value + aMultiText.fTheHText[0].getfNumLines();
      } // while
    if (bDone)
      {
      if (indexNum >= aMultiText.fIndexBegin)
        {
        result = true;
        lineNum.Value = lineNum.Value + aMultiText.fIndexInfo.NLineAtIndex(indexNum - aMultiText.fIndexBegin + 1);
        } // if
      } // if
    return result;
  }
  
  
  /**
   * First block and column flagged selected. When none is flagged, the last block scanned is
   * returned with its last column number (null with no blocks). With atEnd, scanning continues
   * into following blocks while flags stay set and the last such block is returned; theHIndex may
   * come back as 0, which ScrollPixels treats as column 1.
   */
  public TMultiText GetSelectText(boolean atEnd, @ValueTypeParameter VarParameter<Short> theHIndex)
  {
    TMultiText aText, lastText;
    int iText;
    boolean bFound;
    
    theHIndex.Value = (short) 1;
    aText = null;
    iText = 0;
    bFound = false;
    while ((iText < getfNumText()) && (!(bFound)))
      {
      iText++;
      aText = fTheTexts.get(iText - 1);
      theHIndex.Value = (short) 0;
      while ((theHIndex.Value < aText.fNumHText) && (!(bFound)))
        {
        theHIndex.Value = (short) (theHIndex.Value + 1);
        bFound = aText.fHasSelection_0Base[theHIndex.Value - 1];
        } // while
      } // while
    if (atEnd)
      {
      // Keep going while the following texts are selected too, remembering the last one.
      lastText = aText;
      while ((iText < getfNumText()) && bFound)
        {
        iText++;
        aText = fTheTexts.get(iText - 1);
        while ((theHIndex.Value < aText.fNumHText) && bFound)
          {
          theHIndex.Value = (short) (theHIndex.Value + 1);
          bFound = aText.fHasSelection_0Base[theHIndex.Value - 1];
          } // while
        if (bFound)
          {
          lastText = aText;
          theHIndex.Value = (short) 0;
          } // if
        } // while
      aText = lastText;
      } // if
    return aText;
  }
  
  
  public int LineNumToVPixel(int lineNum)
  {
    TMultiText theMultiText;
    TLinePosRec theRec;
    int totalPixels;
    int iText;
    boolean bDone;
    int totalOfPriorLines;
    
    totalOfPriorLines = 0;
    totalPixels = 0;
    iText = 0;
    bDone = false;
    while ((iText < getfNumText()) && (!(bDone)))
      {
      iText++;
      theMultiText = fTheTexts.get(iText - 1);
      bDone = lineNum <= theMultiText.fTheHText[0].getfNumLines() + totalOfPriorLines;
      if (!bDone)
        {
        totalOfPriorLines += theMultiText.fTheHText[0].getfNumLines();
        totalPixels += theMultiText.fTextDepth;
        } // if
      } // while
    theRec = fTheTexts.get(iText - 1).fTheHText[0].fLinesH.GetObject(lineNum - totalOfPriorLines);
    // Top of the line: its running total minus its own height.
    return totalPixels + (theRec.total - theRec.height);
  }
  
  
  /**
   * Inverse of LineNumToVPixel: blocks are skipped while the pixel lies below them, adding their
   * lines, and the remainder is converted inside the block found; past every block the last block
   * is used.
   */
  public int VPixelToLineNum(int vPixel)
  {
    TMultiText theMultiText;
    int totalPixels; 
    int iText;
    boolean bDone;
    int totalOfPriorLines;
    
    totalOfPriorLines = 0;
    totalPixels = totalOfPriorLines;
    iText = 0;
    bDone = false;
    while ((iText < getfNumText()) && (!(bDone)))
      {
      iText++;
      theMultiText = fTheTexts.get(iText - 1);
      bDone = vPixel < totalPixels + theMultiText.fTextDepth;
      if (!bDone)
        {
        totalOfPriorLines += theMultiText.fTheHText[0].getfNumLines();
        totalPixels += theMultiText.fTextDepth;
        } // if
      } // while
    return totalOfPriorLines + fTheTexts.get(iText - 1).fTheHText[0].VPixelToLNum(vPixel - totalPixels);
  }
  
  
  /**
   * Finds the block and local line at the view top, with totalPixels set to the depth of the
   * blocks above it. With no blocks the outputs are null, 0 and 0.
   */
  public void GetTopTextLine(VarParameter<TMultiText> topText/*, OUTPUT*/, @ValueTypeParameter VarParameter<Integer> topLine/*, OUTPUT*/, @ValueTypeParameter VarParameter<Integer> totalPixels/*, OUTPUT*/)
  {
    TMultiText theMultiText;
    int vPixel;
    boolean bDone;
    int iText;
    
    topText.Value = null;
    topLine.Value = 0;
    totalPixels.Value = 0;
    if (getfNumText() > 0)
      {
      theMultiText = fTheTexts.get(1 - 1);
{
OTRect __tmpExpr0 = theMultiText.fTheHText[0].fViewRect;
if (__tmpExpr0 != null)
  __tmpExpr0 = (OTRect)__tmpExpr0.clone();
OTRect __tmpExpr1 = theMultiText.fTheHText[0].fDestRect;
if (__tmpExpr1 != null)
  __tmpExpr1 = (OTRect)__tmpExpr1.clone();
vPixel = lanroRo.__Global.GetOTRectT(__tmpExpr0) - lanroRo.__Global.GetOTRectT(__tmpExpr1);
}
      iText = 0;
      bDone = false;
      while ((iText < getfNumText()) && (!(bDone)))
        {
        iText++;
        topText.Value = fTheTexts.get(iText - 1);
        bDone = vPixel < totalPixels.Value + topText.Value.fTextDepth;
        if (!bDone)
          totalPixels.Value = totalPixels.Value + topText.Value.fTextDepth;
        } // while
      topLine.Value = topText.Value.fTheHText[0].VPixelToLNum(vPixel - totalPixels.Value);
    } // if
  }
  
  
  /**
   * The last line number is known only when the last document index is loaded; otherwise 32767 is
   * returned. Example: blocks of 20 and 15 lines ending at fTotalIndices give 20 plus
   * GetLocalTextLines of the last block's first column.
   */
  @Override
  public int GetLastLineNum()
  {
    int i, lastIndex, lastLineNum;
    
    if (fTheTexts.size() < 1)
        return 0;
    lastIndex = fTheTexts.get(getfNumText() - 1).fIndexBegin + fTheTexts.get(getfNumText() - 1).fNumIndices - 1;
    if (lastIndex >= fTotalIndices)
      {
      lastLineNum = 0;
      for (int _iterator211 = 1, _end212 = getfNumText() - 1; _iterator211 <= _end212; ++_iterator211)
        {
        i = _iterator211;
        lastLineNum += fTheTexts.get(i - 1).fTheHText[0].getfNumLines();
        } // for
      return lastLineNum + GetLocalTextLines(fTheTexts.get(getfNumText() - 1).fTheHText[0]);
      } // if
      else
        return 32767;
  }


	// ---- merged from TUserTextGrp.7.java ----


	@Override
	public int GetNumLinesToPage(int topLineNum, boolean goUp)
	{
		int iLine;
		int iText, theTextStart, theTextEnd;
		int vPixel, vTotalPixel;
		int numLines;
		int iLineBegin;
		int startIndex;
		TMultiText theText;

		VarParameter<Integer> iText3 = new VarParameter<Integer>(0);
		VarParameter<Integer> iLineBegin2 = new VarParameter<Integer>(0);
		if (getfNumText() == 0)
			numLines = 0;
		else
		{
			vPixel = lanroRo.__Global.GetOTRectT(fViewRect != null ? (OTRect)fViewRect.clone() : fViewRect)
			- lanroRo.__Global.GetOTRectT(fTheTexts.get(0).fTheHText[0].fDestRect != null ? (OTRect)fTheTexts.get(0).fTheHText[0].fDestRect.clone() : fTheTexts.get(0).fTheHText[0].fDestRect);
			theTextStart = 0;
			GetNumLinesToPage$GetTextLineNumber(vPixel, iText3, iLineBegin2);
			theTextStart = iText3.Value;
iLineBegin = iLineBegin2.Value;
			vTotalPixel = vPixel + lanroRo.__Global.GetOTRectH(fViewRect != null ? (OTRect)fViewRect.clone() : fViewRect);
			theTextEnd = 0;
			iLine = 0;
			VarParameter<Integer> theTextEnd1 = new VarParameter<Integer>(theTextEnd);
			VarParameter<Integer> iLine1 = new VarParameter<Integer>(iLine);
			GetNumLinesToPage$GetTextLineNumber(vTotalPixel, theTextEnd1, iLine1);
			theTextEnd = theTextEnd1.Value;
iLine = iLine1.Value;
			numLines = iLine - iLineBegin;
			iText = theTextEnd;
			while (iText > theTextStart)
			{
				numLines = numLines + fTheTexts.get(iText-1-1).fTheHText[0].getfNumLines();
				iText--;
			}
			if (goUp)
			{
				vPixel = vTotalPixel - (lanroRo.__Global.GetOTRectH(fViewRect != null ? (OTRect)fViewRect.clone() : fViewRect)*2);
				VarParameter<Integer> theTextEnd2 = new VarParameter<Integer>(0);
				VarParameter<Integer> iLine2 = new VarParameter<Integer>(0);
				GetNumLinesToPage$GetTextLineNumber(vPixel, theTextEnd2, iLine2);
				theTextEnd = theTextEnd2.Value;
iLine = iLine2.Value;
				// Lines from the row one page higher up to the current top, adding the line counts
				// of the blocks in between.
				startIndex = iLineBegin - iLine - 1;
				iText = theTextEnd;
				while (iText < theTextStart)
				{
					startIndex = startIndex + fTheTexts.get(iText-1).fTheHText[0].getfNumLines();
					iText++;
				}
				if ((theTextEnd == 1) && (iLine == 1))
				{
					theText = fTheTexts.get(0);
					vPixel = lanroRo.__Global.GetOTRectT(fViewRect != null ? (OTRect)fViewRect.clone() : fViewRect) - lanroRo.__Global.GetOTRectT(theText.fTheHText[0].fDestRect != null ? (OTRect)theText.fTheHText[0].fDestRect.clone() : theText.fTheHText[0].fDestRect);
					if (vPixel > 0)
					startIndex = caltaNex.__Global.RoundToL((double)(lanroRo.__Global.GetOTRectH(fViewRect != null ? (OTRect)fViewRect.clone() : fViewRect)*startIndex)/(vPixel));
				}
				// Upward paging moves by the larger of the two counts.
				if (startIndex > numLines)
				numLines = startIndex;
				return -numLines;
			}
		}
		return numLines;
	}

	void GetNumLinesToPage$GetTextLineNumber(int vPixel, @ValueTypeParameter VarParameter<Integer> iText, @ValueTypeParameter VarParameter<Integer> whichLine)
	/* on input, iText = beginning search text, or 0 to start with first text */
	/* found, on output, iText = text of this line, whichLine = line within this text */
	{
		int vPixelTemp;
		int iVPixBegin;
		TMultiText theText;
		boolean found;

		iVPixBegin = 0;
		found = false;
		while (iText.Value < getfNumText() && !found)
		{
			iText.Value = iText.Value + 1;
			theText = fTheTexts.get(iText.Value-1);
			if (vPixel < (iVPixBegin + theText.fTextDepth))
			found = true;
			else
			iVPixBegin = iVPixBegin + theText.fTextDepth;
		}
		// The search starts at vertical pixel 0 of the stack; past every block the last block is
		// used.
		vPixelTemp = vPixel - iVPixBegin;
		whichLine.Value = fTheTexts.get(iText.Value-1).fTheHText[0].VPixelToLNum(vPixelTemp);
	}

	@Override
	public int GetScrollingRange()
	{
		// The scroll range equals the document's index count, and GetScrollingValue maps an index
		// to itself.
		return fTotalIndices;
	}

	@Override
	public int GetScrollingValue(int toIndex)
	{
		return toIndex;
	}

	/**
	 * Replaces all blocks with ones loaded around indexNum. Blocks are added until those after the
	 * first fill the view height, at an error, or when no more can be added. Every column is then
	 * shifted up by the pixels above indexNum's line, so that line sits at the view top. fTopIndex
	 * is updated only without an error.
	 */
	public boolean LoadNewTextsOK(int indexNum)
	{
		int totalPixels;
		boolean hasError;
		TMultiText aMultiText;

		VarParameter<Boolean> hasError3 = new VarParameter<Boolean>(false);
		hasError = false;
		DeleteTexts(getfNumText(), true);
		totalPixels = 0;
		boolean newTextOK;
		do
		{
			hasError3.Value = hasError;
newTextOK = AddNextTextOK(indexNum, hasError3);
hasError = hasError3.Value;
			// The first block's depth is not counted, so the loop always adds at least a second
			// block when one exists.
			if (newTextOK && (getfNumText() > 1))
			{
				totalPixels = totalPixels + fTheTexts.get(getfNumText()-1).fTextDepth;
				newTextOK = totalPixels < lanroRo.__Global.GetOTRectH(fViewRect != null ? (OTRect)fViewRect.clone() : fViewRect);
			}
		}
		while (!((hasError || !newTextOK)));
		totalPixels = 0;
		if (getfNumText() > 0)
		{
			{
			var _1 = getfNumText();
			for (int iText = 1; iText <= _1; iText++)
			{
				aMultiText = fTheTexts.get(iText-1);
				if ((aMultiText.fNumIndices > 0) && (indexNum >= aMultiText.fIndexBegin))
				{
					// Blocks wholly before indexNum contribute their full height; the block
					// containing it contributes the top of its first line and ends the sum.
					if (indexNum > aMultiText.fIndexBegin + aMultiText.fNumIndices - 1)
					{
						if (aMultiText.fNumIndices > 0)
						totalPixels = totalPixels + LoadNewTextsOK$GetTotalPixelsFromText(aMultiText, 0, true);
					}
					else
					{
						int whichLine = aMultiText.fIndexInfo.NLineAtIndex(indexNum - aMultiText.fIndexBegin + 1);
						totalPixels = totalPixels + LoadNewTextsOK$GetTotalPixelsFromText(aMultiText, whichLine, false);
						break;
					}
				}
			}
			}
		}
		if (totalPixels != 0)
		{
			{
			var _2 = getfNumText();
			for (int iText = 1; iText <= _2; iText++)
			{
				TMultiText theText = fTheTexts.get(iText-1);
				var _3 = theText.fNumHText;
				for (int iIndex = 1; iIndex <= _3; iIndex++)
				{
// Each column's dest rect is moved up by the same amount, keeping blocks aligned.
VarParameter<OTRect> localTheText_fTheHText_iIndex_1_Ref3 = new VarParameter<OTRect>(theText.fTheHText[iIndex-1].fDestRect);
lanroRo.__Global.OffsetOTRectT(localTheText_fTheHText_iIndex_1_Ref3,-totalPixels);
theText.fTheHText[iIndex-1].fDestRect = localTheText_fTheHText_iIndex_1_Ref3.Value;
				}
			}
			}
		}
		if (!hasError)
		UpdateNewIndex(indexNum);
		return !hasError;
	}

	/**
	 * The largest, across the block's columns, of either the full height (useLastLine) or the top
	 * of lineNum. A lineNum of 0 without useLastLine gives 0.
	 */
	static int LoadNewTextsOK$GetTotalPixelsFromText(TMultiText aMultiText, int lineNum, boolean useLastLine)
	{
		int totalHeight;
		int theHeight;
		TText theHText;
		TLinePosRec theHTag;
		int result;

		result = 0;
		totalHeight = 0;
		if ((lineNum > 0) || useLastLine)
		{
			var _1 = aMultiText.fNumHText;
			for (int iIndex = 1; iIndex <= _1; iIndex++)
			{
				theHText = aMultiText.fTheHText[iIndex-1];
				if (useLastLine)
				theHeight = theHText.fLinesH.GetObject(theHText.getfNumLines()).total;
				else
				{
					theHTag = theHText.fLinesH.GetObject(lineNum);
					theHeight = theHTag.total - theHTag.height;
				}
				if (theHeight > totalHeight)
				totalHeight = theHeight;
			}
		}
		result = totalHeight;
		return result;
	}

	/**
	 * The return value says whether a block could be attempted; hasError reports that the attempt
	 * failed. The new block ends just before the current first index, or starts at 1 when nothing
	 * is loaded.
	 */
	public boolean AddPriorTextOK(@ValueTypeParameter VarParameter<Boolean> hasError)
	{
		int startIndex;
		boolean isOK;
		isOK = false;

		hasError.Value = false;
		isOK = CanAddNewText(false);
		if (isOK)
		{
			if (getfNumText() == 0)
			startIndex = 1;
			else
			startIndex = fTheTexts.get(0).fIndexBegin - 1;
			hasError.Value = !AddNewTextOK(startIndex, false);
		}
		return isOK;
	}

	/**
	 * The new block starts after the last loaded index, or at defaultIndex when nothing is loaded.
	 */
	public boolean AddNextTextOK(int defaultIndex, @ValueTypeParameter VarParameter<Boolean> hasError)
	{
		int startIndex;
		boolean isOK;
		TMultiText aMultiText;

		isOK = false;
		hasError.Value = false;
		isOK = CanAddNewText(true);
		if (isOK)
		{
			if (getfNumText() == 0)
			startIndex = defaultIndex;
			else
			{
				aMultiText = fTheTexts.get(getfNumText()-1);
				startIndex = aMultiText.fIndexBegin + aMultiText.fNumIndices;
			}
			hasError.Value = !AddNewTextOK(startIndex, true);
		}
		return isOK;
	}

	/**
	 * Keeps at most three blocks above the first block whose top lies below the view top, and one
	 * block beyond the first whose top lies below the view bottom. Example: with 10 blocks and
	 * that bottom match at 7, blocks 9 and 10 are dropped.
	 */
	public void PurgeExtraTexts()
	{
		int iText, refPixel;
		boolean found;

		refPixel = lanroRo.__Global.GetOTRectT(fViewRect != null ? (OTRect)fViewRect.clone() : fViewRect);
		iText = 0;
		found = false;
		while ((iText < getfNumText() && !found))
		{
			iText++;
			found = lanroRo.__Global.GetOTRectT(fTheTexts.get(iText-1).fTheHText[0].fDestRect != null ? (OTRect)fTheTexts.get(iText-1).fTheHText[0].fDestRect.clone() : fTheTexts.get(iText-1).fTheHText[0].fDestRect) > refPixel;
		}
		// Example: a first match at block 6 deletes 2 blocks from the front, leaving 3 before it.
		if (iText > 4)
		DeleteTexts(iText - 4, false);
		refPixel = lanroRo.__Global.GetOTRectB(fViewRect != null ? (OTRect)fViewRect.clone() : fViewRect);
		iText = 0;
		found = false;
		while ((iText < getfNumText() && !found))
		{
			iText++;
			found = lanroRo.__Global.GetOTRectT(fTheTexts.get(iText-1).fTheHText[0].fDestRect != null ? (OTRect)fTheTexts.get(iText-1).fTheHText[0].fDestRect.clone() : fTheTexts.get(iText-1).fTheHText[0].fDestRect) > refPixel;
		}
		if (getfNumText() - iText > 1)
		DeleteTexts(getfNumText() - iText - 1, true);
	}

	/**
	 * With no blocks loaded, adding is always allowed. Otherwise fTotalIndices must be positive, a
	 * 20000 memory check must pass, and there must be indices after the last loaded one (atEnd) or
	 * before the first. Example: a last block 41..50 with fTotalIndices 50 cannot grow at the end.
	 */
	public boolean CanAddNewText(boolean atEnd)
	{
		boolean isOK;
		TMultiText theMultiText;
		isOK = false;
		if ((this.fTotalIndices > 0) || (getfNumText() == 0))
		{
			if (getfNumText() == 0)
			isOK = true;
			else
			{
				isOK = lanroRo.__Global.CheckMemoryOK(20000, true);
				if (isOK)
				{
					if (atEnd)
					{
						theMultiText = fTheTexts.get(getfNumText()-1);
						isOK = (theMultiText.fIndexBegin + theMultiText.fNumIndices <= this.fTotalIndices);
					}
					else
					isOK = fTheTexts.get(0).fIndexBegin > 1;
				}
			}
		}
		return isOK;
	}

	/**
	 * Creates a block through AddMultiTextElement and places it vertically: at the end, just below
	 * the last block; in front, its depth above the first block. Every column gets that dest top,
	 * multi-column blocks are aligned by FixVertTextOffset, and FixAddClick applies the current
	 * selection and renumbers the click.
	 */
	public boolean AddNewTextOK(int refIndex, boolean atEnd)
	{
		int refVOffset;
		boolean isFirst;
		boolean isLast;
		int newTextNum;
		TMultiText theMultiText;
		OTRect dummyRect;
		boolean hasError;
		dummyRect = new OTRect();

		refVOffset = 0;
		newTextNum = 0;
		hasError = false;
		if (!hasError)
		{
			if (atEnd)
			{
				// isFirst is true at the end whenever blocks already exist; isLast is set only
				// when adding in front. Both are passed on to AddMultiTextElement unchanged.
				isFirst = (getfNumText() + 1 > 1);
				isLast = false;
				if (getfNumText() + 1 <= 1)
				refVOffset = lanroRo.__Global.GetOTRectT(fViewRect != null ? (OTRect)fViewRect.clone() : fViewRect);
				else
				{
					// 0-based position of the current last block.
					theMultiText = fTheTexts.get((getfNumText() + 1 - 1) - 1);
					refVOffset = AddNewTextOK$GetRefVOffset(getfNumText() + 1 - 1) + theMultiText.fTextDepth;
				}
				newTextNum = getfNumText() + 1;
			}
			else
			{
				isFirst = false;
				isLast = true;
				if (getfNumText() + 1 <= 1)
				refVOffset = lanroRo.__Global.GetOTRectT(fViewRect != null ? (OTRect)fViewRect.clone() : fViewRect);
				else
				refVOffset = AddNewTextOK$GetRefVOffset(1);
				newTextNum = 1;
			}
			VarParameter<Boolean> hasError2 = new VarParameter<Boolean>(hasError);
			AddMultiTextElement(newTextNum, refIndex, isFirst, isLast, hasError2);
hasError = hasError2.Value;
		}
		if (!hasError)
		{
			theMultiText = fTheTexts.get(newTextNum-1);
			// In front, the new block's depth is known only after it exists, so its top is moved
			// up by that depth here.
			if (!atEnd)
			refVOffset = refVOffset - theMultiText.fTextDepth;
			var _1 = theMultiText.fNumHText;
			for (int iIndex = 1; iIndex <= _1; iIndex++)
			{
VarParameter<OTRect> localTheMultiText_fTheHText_iIndex_1_Ref2 = new VarParameter<OTRect>(theMultiText.fTheHText[iIndex-1].fDestRect);
lanroRo.__Global.SetOTRectT(localTheMultiText_fTheHText_iIndex_1_Ref2,refVOffset);
theMultiText.fTheHText[iIndex-1].fDestRect = localTheMultiText_fTheHText_iIndex_1_Ref2.Value;
			}
			if (fTheTexts.get(newTextNum - 1).fNumHText > 1)
			{
VarParameter<TText[]> localFTheTexts_newTextNum_1_1_fTheHText_Ref2 = new VarParameter<TText[]>(fTheTexts.get(newTextNum - 1).fTheHText);
p100Text.__Global.FixVertTextOffset((short)fTheTexts.get(newTextNum - 1).fNumHText, localFTheTexts_newTextNum_1_1_fTheHText_Ref2);
fTheTexts.get(newTextNum-1).fTheHText = localFTheTexts_newTextNum_1_1_fTheHText_Ref2.Value;
			}
			FixAddClick(fTheTexts.get(newTextNum - 1), atEnd);
		}
		return !hasError;
	}

	/**
	 * Top of the column whose first line has the smallest ascent, with ties keeping the earliest
	 * column.
	 */
	int AddNewTextOK$GetRefVOffset(int theTextIndex)
	{
		int result;
		short lowestAscent, lowestIndex, iIndex;
		TLinePosRec theHTag = null;
		TMultiText theMultiText;

		result = 0;
		lowestAscent = 0;
		lowestIndex = 0;
		lowestAscent = 32767;
		lowestIndex = 1;
		theMultiText = fTheTexts.get(theTextIndex-1);
		var _1 = theMultiText.fNumHText;
		for (iIndex = 1; iIndex <= _1; iIndex++)
		{
			theHTag = theMultiText.fTheHText[iIndex-1].fLinesH.GetObject(1);
			if (theHTag.theAscent < lowestAscent)
			{
				lowestAscent = (short)theHTag.theAscent;
				lowestIndex = iIndex;
			}
		}
		result = lanroRo.__Global.GetOTRectT(theMultiText.fTheHText[lowestIndex-1].fDestRect != null ? (OTRect)theMultiText.fTheHText[lowestIndex-1].fDestRect.clone() : theMultiText.fTheHText[lowestIndex-1].fDestRect);
		return result;
	}

	/**
	 * Reports success without inserting any element.
	 */
	public void AddMultiTextElement(int newTextNum, int startIndex, boolean isFirstRef, boolean isLastRef, @ValueTypeParameter VarParameter<Boolean> hasError)
	{
		// base version adds no element
		hasError.Value = false;
	}

	public TMultiText GetTempMultiTextElement()
	{
		TMultiText result;
		// base version has no element
		result = null;
		return result;
	}

	/**
	 * The click is renumbered before removal. Removing repeatedly at one position drops
	 * consecutive blocks. Example: 8 blocks with 3 deleted at the end remove positions 6, 7 and 8.
	 * nTexts of 0 or less does nothing.
	 */
	public void DeleteTexts(int nTexts, boolean atEnd)
	{
		int iRemoveAt;

		if (nTexts > 0)
		{
			FixDeleteClick(nTexts, atEnd);
			if (atEnd)
			iRemoveAt = getfNumText() - (nTexts - 1);
			else
			iRemoveAt = 1;
			if (iRemoveAt >= 1)
			{
				{
				var _1 = nTexts;
				for (int iText = 1; iText <= _1; iText++)
				{
					fTheTexts.remove(iRemoveAt-1);
				}
				}
			}
		}
	}

	/**
	 * Only front deletion shifts block numbers. A click in a removed block moves to block 1,
	 * otherwise its number drops by nTexts (example: 5 with 2 removed becomes 3), and the column
	 * resets to 1.
	 */
	public void FixDeleteClick(int nTexts, boolean atEnd)
	{
		if (!atEnd)
		if (fClick.fHasClick)
		{
			if (fClick.fClickTextNum <= nTexts)
			fClick.fClickTextNum = 1;
			else
			fClick.fClickTextNum = fClick.fClickTextNum - nTexts;
			fClick.fClickHNum = 1;
		}
	}

	/**
	 * When a click exists and its index range meets the new block, the block's first column gets
	 * the matching range and is marked active and selected; 32767 offsets mean the column's full
	 * length. A block added in front raises the click's block number by one.
	 */
	public void FixAddClick(TMultiText aText, boolean atEnd)
	{
		int firstIndex, lastIndex, theIndex;
		boolean doSelect;
		int selStart, selEnd;

		if (fClick.fHasClick)
		{
			firstIndex = aText.fIndexBegin;
			lastIndex = aText.fIndexBegin + (aText.fNumIndices - 1);
			doSelect = (fClick.fStartIndex.nIndex <= lastIndex) && (fClick.fEndIndex.nIndex >= firstIndex);
			if (doSelect)
			{
				if (fClick.fStartIndex.nIndex < firstIndex)
				selStart = 0;
				else
				{
					theIndex = fClick.fStartIndex.nIndex - firstIndex + 1;
					if (fClick.fStartIndex.nChar == 32767)
					selStart = aText.fTheHText[0].fLength;
					else
					selStart = aText.fIndexInfo.NCharAtIndex(theIndex) + fClick.fStartIndex.nChar;
				}
				if (fClick.fEndIndex.nIndex > lastIndex)
				selEnd = aText.fTheHText[0].fLength;
				else
				{
					theIndex = fClick.fEndIndex.nIndex - firstIndex + 1;
					if (fClick.fEndIndex.nChar == 32767)
					selEnd = aText.fTheHText[0].fLength;
					else
					selEnd = aText.fIndexInfo.NCharAtIndex(theIndex) + fClick.fEndIndex.nChar;
				}
				aText.fTheHText[0].SetSelect(selStart, selEnd);
				aText.fTheHText[0].fIsActive = true;
				aText.fHasSelection_0Base[0] = true;
			}
			if (!atEnd)
			if (fClick.fHasClick)
			{
				fClick.fClickTextNum++;
				fClick.fClickHNum = 1;
			}
		}
	}

	/**
	 * Class object used to create this type through new_.
	 */
	@Override
	public TObject.MetaClass GetMetaClass()
	{
		return TUserTextGrp.MetaClass.Instance;
	}

	/**
	 * Factory that builds a TUserTextGrp from the same arguments as the constructor, passing a
	 * clone of the rect and writing the color back into initColor afterwards.
	 */
	public static class MetaClass extends TUserText.MetaClass
	{
		public static final TUserTextGrp.MetaClass Instance = new TUserTextGrp.MetaClass();
		protected MetaClass() {}
		@Override
		public Class ActualType()
		{
			return TUserTextGrp.class;
		}
		@Override
		public Object new_(TDocument document, TAccordView view, OTRect rect, String fontName, short initSize, @ValueTypeParameter VarParameter<OTColor> initColor, boolean rightJust)
		{
			OTRect rect1 = rect != null ? (OTRect)rect.clone() : rect;
short size = (short)initSize;
OTColor color = initColor.Value;
VarParameter<OTColor> color1 = new VarParameter<OTColor>(color);
TUserTextGrp instance = new TUserTextGrp(document, view, rect1, fontName, size, color1, rightJust);
initColor.Value = color1.Value;
 return instance;
		}
	}


}
