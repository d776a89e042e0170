package p100Text;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import zenroVio.OTColor;
import zenroVio.OTPoint;
import zenroVio.OTRect;
import zenroVio.TCharArray;

import lanroRo.TAccordView;
import lanroRo.TPath;
import lanroRo.TRender;

import torreVo.TDocument;

/**
 * An editable, scrollable user text: one styled TText (fAText) shown in a view of a
 * TUserDocument. TUserTextGrp overrides the virtual methods for a group of multi-column texts
 * and leaves fAText null. In this single-text form every index is one line of fAText, and lines
 * and characters are counted as TText counts them (lines from 1, characters from 0).
 */
public class TUserText extends TObject {

  public TText fAText;
  public TUserDocument fInDocument;
  public TAccordView fInView;
  public boolean fSelectByWord;
  public boolean fTextIsUnicode;
  public boolean fUseUnicodeCharForWd;
  public ClickIndex fLastArrowClick = new ClickIndex();
  public int fScrollFactor;
  public int fMaxScrollValue;
  public int fFocusRingLineWidth;
  public boolean fUseActiveFocusRing;
  /**
   * Set once a page scroll moved the text; elleNo force-scrolls verse panes that have it.
   */
  public boolean fDidPageScroll;

  /**
   * An empty entry text; the text itself is made later (entry boxes come from the document's
   * controls).
   */
  public TUserText() {
    super();
    fAText = null;
    fInDocument = null;
    fInView = null;
    fSelectByWord = false;
    fTextIsUnicode = false;
    fUseUnicodeCharForWd = false;
    fScrollFactor = 1;
    fMaxScrollValue = 0;
    fFocusRingLineWidth = 0;
    fUseActiveFocusRing = false;
    fDidPageScroll = false;
  }

  /**
   * Builds the text in view with the given font, size, colour and justification, drawing
   * through the view's render. A document that is not a TUserDocument leaves fInDocument null.
   */
  public TUserText(TDocument inDocument, TAccordView inView, OTRect view, String fontName, short initSize,
      @ValueTypeParameter VarParameter<OTColor> initColor, boolean rightJust) {
    super();
    fInDocument = inDocument instanceof TUserDocument ? (TUserDocument) inDocument : null;
    fInView = inView;
    fSelectByWord = false;
    fTextIsUnicode = false;
    fUseUnicodeCharForWd = false;
    fScrollFactor = 1;
    fMaxScrollValue = 0;
    fFocusRingLineWidth = 0;
    fUseActiveFocusRing = false;
    fDidPageScroll = false;
    OTColor color = initColor.Value;
    fAText = new TText(this, GetCurrentViewRender(), view != null ? (OTRect) view.clone() : view, fontName, initSize,
        color != null ? (OTColor) color.clone() : color, rightJust);
  }

  @Override
  public void Free() {
    if (fAText != null) {
      fAText.Free();
      fAText = null;
    }
    super.Free();
  }

  /**
   * The render of the view the text sits in, or the document's render when there is no view.
   */
  public TRender GetCurrentViewRender() {
    TRender inRender = null;
    // A view draws through its own render or its window's; one with neither has none.
    if (fInView != null && (fInView.fViewRender != null || fInView.fFromWindow != null)) {
      inRender = fInView.GetViewRender();
    }
    if (inRender == null && fInDocument != null) {
      inRender = fInDocument.GetRenderFromView();
    }
    return inRender;
  }

  // ---- activation and idle ----

  public void Activate() {
    if (fAText != null) {
      fAText.Activate();
      if (fAText.fHasBlink) {
        fAText.fRender.ShowBlink(fAText.fSelHeight);
        fAText.FixBlink(fAText.fSelStart);
      }
    }
  }

  public void DeActivate(boolean clearTextSelection, boolean faded) {
    if (fAText != null) {
      if (fAText.fHasBlink) {
        fAText.fRender.HideBlink();
      }
      if (clearTextSelection) {
        fAText.SetSelect(0, 0);
        fAText.fHasBlink = false;
      }
      fAText.DeActivate(faded);
    }
  }

  public boolean IsActiveText() {
    return fAText != null && fAText.fIsActive;
  }

  public void Idle() {
    if (fAText != null) {
      fAText.Idle();
    }
  }

  public boolean IsRightJustify() {
    return fAText != null && fAText.fRightJust;
  }

  // ---- characters and text ----

  public int GetLocalTextLength() {
    return fAText == null ? 0 : fAText.fLength;
  }

  /**
   * Lines of one of this text's TTexts; the whole line table counts.
   */
  public int GetLocalTextLines(TText aText) {
    return aText == null ? 0 : aText.getfNumLines();
  }

  /**
   * localPos is 0-based; only the low byte is returned.
   */
  public byte GetCharacter(int localPos) {
    return (byte) (fAText.fTextH.CharAtIndex(localPos) & 0xff);
  }

  public void SetCharacter(int localPos, byte theChar) {
    fAText.fTextH.SetCharAtIndex((byte) (theChar & 0xff), localPos);
  }

  public void SetText(TCharArray aText, int len) {
    fAText.SetText(aText, len, true);
  }

  public int LengthAfterInsert(int nInsert) {
    return fAText.LengthAfterInsert(nInsert);
  }

  public void GetStringFromText(VarParameter<String> sText) {
    if (fAText == null) {
      sText.Value = "";
    } else {
      fAText.GetStringFromText(sText);
    }
  }

  public void KeyIn(byte key, String unicodeChar) {
    fAText.KeyIn(key, unicodeChar);
  }

  public void ArrowIn(short arrowChar, boolean isShift, boolean cntlKey) {
    fAText.ArrowIn(arrowChar, isShift, cntlKey);
    fLastArrowClick.nIndex = 1;
    fLastArrowClick.nChar = fAText.fSelStart;
  }

  public void InsertText(TCharArray addText, int len, String fontName, short fontSize, byte fontStyle, boolean isRTL,
      @ValueTypeParameter VarParameter<OTColor> theColor) {
    fAText.InsertText(addText, len, fontName, fontSize, fontStyle, isRTL, theColor);
  }

  public void Paste(Object clipboard, boolean doPasteAndMatchStyle, @ValueTypeParameter VarParameter<Integer> lenPasted) {
    fAText.Paste(clipboard, doPasteAndMatchStyle, lenPasted);
  }

  /**
   * Copy needs a non-empty selection.
   */
  public boolean CopyOK() {
    return fAText != null && fAText.fSelEnd > fAText.fSelStart;
  }

  public void TextCopy(Object theCopyToScrap) {
    fAText.TextCopy(theCopyToScrap);
  }

  public void TextDelete() {
    fAText.TextDelete();
  }

  // ---- selection ----

  public void SetSelect(int sStart, int sEnd) {
    fAText.SetSelect(sStart, sEnd);
  }

  public void GetSelect(@ValueTypeParameter VarParameter<Integer> sStart, @ValueTypeParameter VarParameter<Integer> sEnd) {
    if (fAText == null) {
      sStart.Value = 0;
      sEnd.Value = 0;
    } else {
      sStart.Value = fAText.fSelStart;
      sEnd.Value = fAText.fSelEnd;
    }
  }

  public boolean CanSelectAll() {
    return fAText != null && fAText.fLength > 0;
  }

  /**
   * endOnly leaves a caret at the end instead of selecting everything.
   */
  public void SelectAll(boolean endOnly) {
    if (endOnly) {
      fAText.SetSelect(fAText.fLength, fAText.fLength);
    } else {
      fAText.SetSelect(0, fAText.fLength);
    }
  }

  public void SelectParagraph() {
    __Global.SelectTextParagraph(fAText);
  }

  public void SelectSentence() {
    __Global.SelectTextSentence(fAText);
  }

  /**
   * Selects the word under thePoint.
   */
  public void SelectNearestWord(OTPoint thePoint, boolean isEntryText) {
    int selectPos;
    int cPos1 = 0;
    int cPos2 = 0;
    VarParameter<Boolean> atEnd = new VarParameter<Boolean>(false);
    selectPos = fAText.PointToBlink(thePoint != null ? (OTPoint) thePoint.clone() : thePoint, false, atEnd);
    VarParameter<Integer> cPos1Ref = new VarParameter<Integer>(cPos1);
    VarParameter<Integer> cPos2Ref = new VarParameter<Integer>(cPos2);
    fAText.GetLocalWord(selectPos, cPos1Ref, cPos2Ref, isEntryText);
    cPos1 = cPos1Ref.Value;
    cPos2 = cPos2Ref.Value;
    fAText.SetSelect(cPos1, cPos2);
  }

  public boolean PointOnSelectedText(OTPoint thePoint) {
    return fAText.PointOnSelectedText(thePoint != null ? (OTPoint) thePoint.clone() : thePoint);
  }

  public void GetPathOutlineFromSelection(TPath toPath) {
    fAText.GetPathOutlineFromSelection(toPath);
  }

  /**
   * The point of the caret, or of the selection start.
   */
  public void SelectionBlinkToPoint(@ValueTypeParameter VarParameter<OTPoint> thePoint) {
    fAText.BlinkToPoint(fAText.fSelStart, false, thePoint);
  }

  // ---- mouse ----

  /**
   * Tracks the mouse from thePoint until it is released, extending the selection as it moves.
   */
  public void Click(OTPoint thePoint, boolean clickExtend, boolean inEntryBox, boolean isFromDragHandler) {
    ClickSelectRec clkSelectInfo = new ClickSelectRec();
    VarParameter<Boolean> atEnd = new VarParameter<Boolean>(false);
    if (fSelectByWord) {
      clkSelectInfo.refBlink = fAText.fSelStart;
    } else {
      clkSelectInfo.refBlink = fAText.PointToBlink(thePoint != null ? (OTPoint) thePoint.clone() : thePoint, false, atEnd);
    }
    clkSelectInfo.lastSelect = 0;
    clkSelectInfo.extend = clickExtend;
    clkSelectInfo.escapeOK = false;
    clkSelectInfo.isContinue = false;
    clkSelectInfo.escapedBefore = false;
    clkSelectInfo.selectWd = fSelectByWord;
    clkSelectInfo.isFromDrag = isFromDragHandler;
    clkSelectInfo.inEntryBox = inEntryBox;
    VarParameter<ClickSelectRec> selectParam = new VarParameter<ClickSelectRec>(clkSelectInfo);
    fAText.Click(selectParam, inEntryBox);
    fSelectByWord = false;
  }

  public void InitTracking(OTPoint thePoint, int numberOfClicks, boolean clickExtend, boolean inAEntryBox,
      boolean isFromDragHandler, boolean hasTripleClickAction, VarParameter<ClickSelectRec> clickInfo) {
    VarParameter<Boolean> atEnd = new VarParameter<Boolean>(false);
    if (fSelectByWord) {
      clickInfo.Value.refBlink = fAText.fSelStart;
    } else {
      clickInfo.Value.refBlink = fAText.PointToBlink(thePoint != null ? (OTPoint) thePoint.clone() : thePoint, false, atEnd);
    }
    clickInfo.Value.bStart = 0;
    clickInfo.Value.lastSelect = 0;
    clickInfo.Value.numClicks = numberOfClicks;
    clickInfo.Value.extend = clickExtend;
    clickInfo.Value.escapeOK = false;
    clickInfo.Value.isContinue = false;
    clickInfo.Value.escapedBefore = false;
    clickInfo.Value.selectWd = fSelectByWord;
    clickInfo.Value.isFromDrag = isFromDragHandler;
    clickInfo.Value.inEntryBox = inAEntryBox;
    // Single clicks track characters; a double click selects the word and then tracks by word.
    if (numberOfClicks == 2) {
      SelectNearestWord(thePoint != null ? (OTPoint) thePoint.clone() : thePoint, inAEntryBox);
      clickInfo.Value.selectWd = true;
      clickInfo.Value.bStart = fAText.fSelStart;
    } else {
      fAText.InitTracking(clickInfo);
    }
  }

  public void DoTracking(@ValueTypeParameter VarParameter<OTPoint> newPt, VarParameter<ClickSelectRec> clickInfo,
      @ValueTypeParameter VarParameter<Boolean> doEscape) {
    fAText.DoTracking(newPt, clickInfo, doEscape);
  }

  public void FinishTracking(VarParameter<ClickSelectRec> clickInfo) {
    fAText.FinishTracking(clickInfo);
    fSelectByWord = false;
  }

  // ---- drawing and geometry ----

  /**
   * Redraws the part of the text inside inRect.
   */
  public void TUpdate(OTRect inRect, boolean doClear, boolean doInactive, boolean fromRedraw) {
    if (fAText != null) {
      fAText.TUpdate(inRect != null ? (OTRect) inRect.clone() : inRect, false, doClear, doInactive);
    }
  }

  public void AdjustToNewView(OTRect r) {
    fAText.AdjustToNewView(r != null ? (OTRect) r.clone() : r);
  }

  /**
   * Moves both rects of the text so the view's top left lands on newTopLeft, keeping the scroll.
   */
  public void OffsetTextTo(OTPoint newTopLeft) {
    int delH;
    int delV;
    delH = lanroRo.__Global.GetOTPointH(newTopLeft != null ? (OTPoint) newTopLeft.clone() : newTopLeft)
        - lanroRo.__Global.GetOTRectL(fAText.fViewRect != null ? (OTRect) fAText.fViewRect.clone() : fAText.fViewRect);
    delV = lanroRo.__Global.GetOTPointV(newTopLeft != null ? (OTPoint) newTopLeft.clone() : newTopLeft)
        - lanroRo.__Global.GetOTRectT(fAText.fViewRect != null ? (OTRect) fAText.fViewRect.clone() : fAText.fViewRect);
    if (delH != 0 || delV != 0) {
      VarParameter<OTRect> viewRef = new VarParameter<OTRect>(fAText.fViewRect);
      lanroRo.__Global.OffsetOTRect(viewRef, delH, delV);
      fAText.fViewRect = viewRef.Value;
      VarParameter<OTRect> destRef = new VarParameter<OTRect>(fAText.fDestRect);
      lanroRo.__Global.OffsetOTRect(destRef, delH, delV);
      fAText.fDestRect = destRef.Value;
    }
  }

  public void GetViewRect(@ValueTypeParameter VarParameter<OTRect> viewRect) {
    viewRect.Value = fAText.fViewRect != null ? (OTRect) fAText.fViewRect.clone() : fAText.fViewRect;
  }

  // ---- scrolling (one index per line) ----

  /**
   * The line at the top of the view.
   */
  public int GetTopLineNum() {
    int nPixels;
    if (fAText == null) return 0;
    nPixels = lanroRo.__Global.GetOTRectT(fAText.fViewRect != null ? (OTRect) fAText.fViewRect.clone() : fAText.fViewRect)
        - lanroRo.__Global.GetOTRectT(fAText.fDestRect != null ? (OTRect) fAText.fDestRect.clone() : fAText.fDestRect);
    return fAText.VPixelToLNum(nPixels);
  }

  public int GetTopIndex() {
    return GetTopLineNum();
  }

  public int GetLastLineNum() {
    return fAText == null ? 0 : GetLocalTextLines(fAText);
  }

  public int GetNewTopIndex(int scrollDeltaStep) {
    int newTopLine;
    newTopLine = GetTopLineNum() + scrollDeltaStep;
    if (newTopLine > GetLastLineNum()) newTopLine = GetLastLineNum();
    if (newTopLine < 1) newTopLine = 1;
    return newTopLine;
  }

  /**
   * How many whole lines fit in the view going down from topLineNum, or going up to it. At
   * least one line is always paged.
   */
  public int GetNumLinesToPage(int topLineNum, boolean goUp) {
    int viewHeight;
    int totalHeight;
    int numLines;
    int iLine;
    int lastLine;
    TLinePosRec lineRec;
    viewHeight = lanroRo.__Global.GetOTRectH(fAText.fViewRect != null ? (OTRect) fAText.fViewRect.clone() : fAText.fViewRect);
    lastLine = GetLastLineNum();
    totalHeight = 0;
    numLines = 0;
    iLine = topLineNum;
    while (iLine >= 1 && iLine <= lastLine) {
      lineRec = fAText.fLinesH.GetObject(iLine);
      totalHeight = totalHeight + lineRec.height;
      if (totalHeight > viewHeight) break;
      numLines++;
      if (goUp) iLine--;
      else iLine++;
    }
    if (numLines < 1) numLines = 1;
    return numLines;
  }

  public int GetScrollUnitsPerPage() {
    return GetNumLinesToPage(GetTopLineNum(), false);
  }

  public int GetScrollingRange() {
    return GetLastLineNum();
  }

  public int GetScrollingValue(int toIndex) {
    return toIndex;
  }

  public void ScrollPixels(@ValueTypeParameter VarParameter<Integer> deltaScroll, boolean isAfterTextCal) {
    fAText.ScrollPixels(deltaScroll);
  }

  public boolean ScrollToLineOK(int lineNum) {
    fAText.ScrollToLine(lineNum);
    return true;
  }

  /**
   * Here an index is a line of fAText. The document follows only when asked and the scroll
   * worked.
   */
  public boolean ScrollToIndexOK(int indexNum, boolean doIndexMapping, boolean getNewText, boolean doUpdate, boolean doUpdateDoc) {
    boolean anOK;
    if (indexNum < 1) indexNum = 1;
    if (indexNum > GetLastLineNum()) indexNum = GetLastLineNum();
    anOK = ScrollToLineOK(indexNum);
    if (doUpdateDoc && anOK && fInDocument != null) {
      fInDocument.ScrollToVIndex(indexNum, false, false, false, true);
    }
    return anOK;
  }

  /**
   * Scrolls the least needed to bring the caret's line into the view.
   */
  public void ScrollToSelection() {
    int theLine = 0;
    int lineTop;
    int lineBottom;
    int scrolledPixels;
    int viewHeight;
    TLinePosRec lineRec;
    VarParameter<Integer> lineRef = new VarParameter<Integer>(theLine);
    fAText.BlinkToLNum(fAText.fSelStart, lineRef);
    theLine = lineRef.Value;
    if (theLine < 1 || theLine > fAText.getfNumLines()) return;
    lineRec = fAText.fLinesH.GetObject(theLine);
    lineTop = lineRec.total - lineRec.height;
    lineBottom = lineRec.total;
    scrolledPixels = lanroRo.__Global.GetOTRectT(fAText.fViewRect != null ? (OTRect) fAText.fViewRect.clone() : fAText.fViewRect)
        - lanroRo.__Global.GetOTRectT(fAText.fDestRect != null ? (OTRect) fAText.fDestRect.clone() : fAText.fDestRect);
    viewHeight = lanroRo.__Global.GetOTRectH(fAText.fViewRect != null ? (OTRect) fAText.fViewRect.clone() : fAText.fViewRect);
    if (lineTop < scrolledPixels) {
      fAText.ScrollPixels(new VarParameter<Integer>(lineTop - scrolledPixels));
    } else if (lineBottom > scrolledPixels + viewHeight) {
      fAText.ScrollPixels(new VarParameter<Integer>(lineBottom - (scrolledPixels + viewHeight)));
    }
  }

  /**
   * Sets the document's text scroll control (kUserTextVertScrollNum) to vIndex, in units of
   * fScrollFactor; ScrollValToUserTextIndex maps back.
   */
  public void UpdateScrollValue(int vIndex) {
    int factor;
    if (fInDocument != null) {
      factor = fScrollFactor > 0 ? fScrollFactor : 1;
      torreVo.__Global.SetViewControlVal(fInDocument.GetAccordView(), torreVo.__Global.kUserTextVertScrollNum, (vIndex - 1) / factor);
    }
  }

  @Override
  public TObject.MetaClass GetMetaClass() {
    return TUserText.MetaClass.Instance;
  }

  public static class MetaClass extends TObject.MetaClass {
    public static final TUserText.MetaClass Instance = new TUserText.MetaClass();

    protected MetaClass() {
    }

    @Override
    public Class ActualType() {
      return TUserText.class;
    }

    @Override
    public Object new__2() {
      return new TUserText();
    }

    public Object new_(TDocument document, TAccordView view, OTRect rect, String fontName, short initSize,
        @ValueTypeParameter VarParameter<OTColor> initColor, boolean rightJust) {
      return new TUserText(document, view, rect, fontName, initSize, initColor, rightJust);
    }
  }
}
