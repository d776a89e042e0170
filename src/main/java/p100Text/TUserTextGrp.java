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

/**
 * Holds the loaded texts in fTheTexts, each a TMultiText with columns in fTheHText. Text numbers,
 * column numbers and indices are 1-based throughout, so every lookup subtracts one.
 */
public class TUserTextGrp extends TUserText {
  public OTRect fViewRect = new OTRect();
  public ClickInfo fClick = new ClickInfo();
  public OTColor fInitColor = new OTColor();
  public String fInitFontName;
  public short fInitSize;
  public short fLastRefArrowWidth;
  public boolean fRightJust;
  public boolean fIsActive;
  // whether loaded texts may be purged
  public boolean fAllowPurge;
  public int fTopIndex;
  public int fTotalIndices;
    // number of TMultiText elements in fTheTexts is getfNumText()
    public AcArrayList<TMultiText> fTheTexts;
  public AcArrayList<InterlinearInfo> fInterlinearInfo;

  public short fTheCrossHilitePrimaryNum;
  public TLongIntArray fTheCrossHilitePrimaryList;
  public TOTRectArray fTheCrossHiliteRectList;

  public int getfNumText() {
    return fTheTexts.size();
  }

  public TUserTextGrp(TDocument inDocument, TAccordView inView, OTRect view, String fontName, short initSize,
      @ValueTypeParameter VarParameter<OTColor> initColor, boolean rightJust) {
    // The superclass and fViewRect each get their own clone of view, so later changes to the
    // caller's rectangle reach neither.
    super(inDocument, inView, view != null ? (OTRect) view.clone() : view, fontName, initSize, initColor, rightJust);
    fInDocument = inDocument instanceof TUserDocument ? (TUserDocument)inDocument : null;
    fInView = inView;
    fMaxScrollValue = 0;
    fScrollFactor = 1;
    fAText  = null;
    fViewRect = view != null ? (OTRect) view.clone() : view;
    fInitFontName = fontName;
    fInitSize = (short) initSize;
    fLastRefArrowWidth = -1;
    OTColor color = initColor.Value;
    // Keeps a copy of the caller's color rather than sharing the object.
    fInitColor = color != null ? (OTColor) color.clone() : color;
    fRightJust = rightJust;
    fIsActive = false;
    fUseActiveFocusRing = false;
    fFocusRingLineWidth = 0;   
    fTextIsUnicode = false;
    fUseUnicodeCharForWd = false;
    fAllowPurge = true;
    // Index numbering starts at 1; fTotalIndices stays 0 until something sets it.
    fTopIndex = 1;
    fTotalIndices = 0;

    fClick.fHasClick = false;
    
    fTheTexts = new AcArrayList<TMultiText>();
    TMultiText aText = new TMultiText(this);
    // One TMultiText is always added here, so getfNumText() is at least 1 from construction until
    // Free.
    fTheTexts.add(aText);

    fInterlinearInfo = new AcArrayList<InterlinearInfo>();

    fTheCrossHilitePrimaryNum = 0;
    fTheCrossHilitePrimaryList = new TLongIntArray();
    fTheCrossHiliteRectList = new TOTRectArray();
  }

  public short getfNumInterlinearInfo() {
    return (short) fInterlinearInfo.size();
  }

  @Override
  public void Free() {
    TText aSimpleText = null;
    int iText;
    int iHText;
    boolean hasBlink = false;
    //  hide any blinking cursor
    iText = 0;
    // Stops at the first column whose fHasBlink is set; aSimpleText then holds that column, and
    // only its cursor is hidden.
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
    // Each TMultiText is freed while the list still holds it; the list is cleared only afterwards.
    for (iText = 1; iText<= getfNumText(); iText++) {
      fTheTexts.get(iText-1).Free();
    }
    if (fTheTexts!= null) {
      fTheTexts.clear();
      fTheTexts = null;
    }
    // This runs before fInterlinearInfo is cleared and set to null.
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

  @Override
  public boolean CanSelectAll() {
    short iIndex;
    boolean canSelectAll = false;
    // Returns false when there are no texts. Only the first TMultiText is checked, and it is true
    // as soon as any of its columns has a length above zero.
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

  @Override
  public void SelectAll( boolean endOnly) {
    int iText;
    short hLimit;
    short theHNum;
    short iIndex;
    fClick.fHasClick = true;
    fClick.fEndIndex.nIndex = fTotalIndices;
    // 32767 is the largest short and marks the end of the last index.
    fClick.fEndIndex.nChar = 32767;
    if (endOnly) {
      ClickIndex endIndex = fClick.fEndIndex;
      // With endOnly, start is a separate copy of the end, giving an empty selection at the end.
      fClick.fStartIndex = endIndex != null ? (ClickIndex) endIndex.clone() : endIndex;
      // are we not loaded to the last index?
      if (!((fTheTexts.get(getfNumText() - 1).fNumIndices + fTheTexts.get(getfNumText() - 1).fIndexBegin - 1) == fTotalIndices)) {
        // deselect all the texts up to and including the current
        for (iText = 1; iText<= getfNumText(); iText++) {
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
          hLimit = (short) fTheTexts.get(iText-1).fNumHText;
          for (iIndex =  1; iIndex<=hLimit; iIndex++) {
            fTheTexts.get(iText-1).fHasSelection_0Base[iIndex-1] = false;
            fTheTexts.get(iText-1).fTheHText[iIndex-1].SetSelect(0,0);
            fTheTexts.get(iText-1).fTheHText[iIndex-1].DeActivate( false);
          }
        }
        // Every column of the last text except its final one.
        hLimit =  (short) (fTheTexts.get(getfNumText()-1).fNumHText - 1);
        for (iIndex =  1; iIndex<=hLimit; iIndex++) {
          fTheTexts.get(getfNumText()-1).fHasSelection_0Base[iIndex-1] = false;
          fTheTexts.get(getfNumText()-1).fTheHText[iIndex-1].SetSelect(0,0);
          fTheTexts.get(getfNumText()-1).fTheHText[iIndex-1].DeActivate( false);
        }
        // now select from current position to end of current text
        theHNum = (short) fTheTexts.get(getfNumText() - 1).fNumHText;
        fTheTexts.get(getfNumText()-1).fHasSelection_0Base[theHNum-1] = true;
        // Start and end are both set to the column length, so the caret sits after its last
        // character.
        fTheTexts.get(getfNumText()-1).fTheHText[theHNum-1].SetSelect(
                fTheTexts.get(getfNumText()-1).fTheHText[theHNum-1].fLength,
                fTheTexts.get(getfNumText()-1).fTheHText[theHNum-1].fLength);
        fTheTexts.get(getfNumText()-1).fTheHText[theHNum-1].Activate();
      }
    } else {
      // Start is the first character of index 1; end was set above, so every column is selected in
      // full.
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

  @Override
  public void SelectParagraph() {
    // Nothing changes unless the clicked text number is within 1..getfNumText().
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
      // A column number below 1 is treated as the first column.
      if (theHNum<1) theHNum = 1;
      TText aText = aMultiText.fTheHText[theHNum-1];
      __Global.SelectTextParagraph( aText);
      sStart = aText.fSelStart;
      sEnd = aText.fSelEnd;
      if (sStart<sEnd) {
        refLength = 0;
        nIndex = fClick.fStartIndex.nIndex;
        // NCharAtIndex takes a 1-based position within this text, so index fIndexBegin maps to 1.
        // The sum covers every index from fIndexBegin through the start index, inclusive.
        for ( iIndex = aMultiText.fIndexBegin; iIndex<= nIndex; iIndex++) {
          refLength = refLength  + aMultiText.fIndexInfo.NCharAtIndex( iIndex  -  aMultiText.fIndexBegin  +  1);
        }
        // Example: counts of 100 and 80 for the two indices give refLength 180, so a column start
        // of 250 becomes nChar 70.
        fClick.fStartIndex.nChar = sStart-refLength;
        fClick.fEndIndex.nChar = sEnd - refLength;
      }
    }
  }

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
      // Only a non-empty selection is stored. These are raw column positions, with no index offset
      // subtracted.
      if (sStart<sEnd) {
        fClick.fStartIndex.nChar = sStart;
        fClick.fEndIndex.nChar = sEnd;
      }
    }
  }

  @Override
  public void GetSelect(@ValueTypeParameter VarParameter<Integer> sStart,
      @ValueTypeParameter VarParameter<Integer> sEnd)
  {
    sStart.Value = fClick.fStartIndex.nChar;
    // When start and end lie in different indices, the end reported is one character after the
    // start.
    if (fClick.fEndIndex.nIndex == fClick.fStartIndex.nIndex) {
      sEnd.Value = fClick.fEndIndex.nChar;
    } else {
      sEnd.Value = sStart.Value+1;
    }
  }

  public OTRect GetSimpleSelectionRect() {
    OTRect selectRect = new OTRect();
    int cPos1, cPos2;
    VarParameter<OTRect> rectParam = new VarParameter<>(selectRect);
    // A zero rectangle is returned when the click does not name a loaded text.
    lanroRo.__Global.SetOTRect(rectParam, 0, 0, 0, 0);
    selectRect = rectParam.Value;
    // Moves the click to the first column with a non-empty selection before its rectangle is read.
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

  void GetSimpleSelectionRect$FixTheClick () {
    boolean found;
    int iText,iHText;
    // point the click at the first text column that has a non-empty selection
    found = false;
    iText = 0;
    iHText = 0;
    while (!( (iText >= getfNumText()) || found )) {
      iText++;
      // The column counter restarts for each text, so iHText is always a position within text
      // iText.
      iHText = 0; // reset for new text
      while (!( (iHText >= fTheTexts.get(iText-1).fNumHText) || found)) {
        iHText++;
        found = fTheTexts.get(iText-1).fTheHText[iHText-1].fSelEnd > fTheTexts.get(iText-1).fTheHText[iHText-1].fSelStart;
      }
    }
    // If no column has a selection, fClick is left as it was.
    if (found ) {
      fClick.fClickTextNum = iText;
      fClick.fClickHNum = (short) iHText;
    }
  }

  public OTRect GetNearestWordSelectionRect( OTPoint thePoint, boolean isEntryText, boolean savefClick) {
    ClickInfo saveInfo;
    int selectPos;
    int endPos;
    TText theTText;
    OTRect selectRect = new OTRect();
    selectPos = 0;
    // fSelectByWord stays true afterwards; only fClick is restored.
    fSelectByWord = true;
    // Saves a copy of the click state so it can be restored when savefClick is false.
    saveInfo = fClick != null ? (ClickInfo) fClick.clone() : fClick;
    if (fUseUnicodeCharForWd) {
      VarParameter<Integer> posParam = new VarParameter<>(selectPos);
      InitClickInfo(thePoint != null ? (OTPoint) thePoint.clone() : thePoint, false, posParam);
      selectPos = posParam.Value;
      // The Unicode path uses only the first column of the first text.
      theTText = fTheTexts.get(0).fTheHText[0];
      // A position past the end is moved back to the last character.
      if (selectPos >= theTText.fTextH.NumChars()) {
        selectPos = theTText.fTextH.NumChars() - 1;
      }
      // The end is the start plus the byte size of the character whose low 8 bits are at
      // selectPos.
      endPos = selectPos + 
          __Global.GetUnicodeByteSize(UnsignedByte.valueOf((byte) (theTText.fTextH.CharAtIndex(selectPos) & 0xff)));
      OTRect rect = theTText.GetSimpleRectFromChars(selectPos, endPos);
      selectRect = rect != null ? (OTRect) rect.clone() : rect;
    } else {
      SelectNearestWord( thePoint != null ? (OTPoint) thePoint.clone() : thePoint, isEntryText);
      OTRect rect = GetSimpleSelectionRect();
      selectRect = rect != null ? (OTRect) rect.clone() : rect;
    }
    if (!savefClick) fClick = saveInfo != null ? (ClickInfo) saveInfo.clone() : saveInfo;
    return selectRect;
  }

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
    // The position passed here is never read back; selectPos comes from the column's selection
    // start after InitTextSelection.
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
    ClickToIndexInfo( aText, cPos1, indexParam);
    theIndex = indexParam.Value;
    fClick.fStartIndex = theIndex != null ? (ClickIndex) theIndex.clone() : theIndex;
    // Start and reference get separate clones, so a later change to one does not alter the other.
    fClick.fRefIndex = theIndex != null ? (ClickIndex) theIndex.clone() : theIndex;
    VarParameter<ClickIndex> endIndexParam = new VarParameter<>(theIndex);
    ClickToIndexInfo( aText, cPos2, endIndexParam);
    theIndex = endIndexParam.Value;
    fClick.fEndIndex = theIndex != null ? (ClickIndex) theIndex.clone() : theIndex;
  }

  public void MoveBlinkToTopOfView() {
    OTPoint aPoint = new OTPoint();
    // Right-justified text is clicked at the top-right corner of the view, other text at the
    // top-left.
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

  @Override
  public int GetLocalTextLength() {
    short hLimit;
    short iIndex;
    int iText;
    TMultiText text;
    int refLength;
    refLength = 0;
    // Sums the lengths of every column in every loaded text.
    for (iText = 1; iText<= getfNumText(); iText++) {
      text = fTheTexts.get(iText-1);
      hLimit = (short) text.fNumHText;
      for (iIndex = 1; iIndex<= hLimit; iIndex++) {
        refLength = refLength + text.fTheHText[iIndex-1].fLength;
      }
    }
    return refLength;
  }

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
    // Walks the columns, adding up lengths until localPos falls inside one. Example: lengths 10
    // and 5 with localPos 12 stop in the second column at offset 2.
    while (!( (iText >= getfNumText()) || done)) {
      iText = iText + 1;
      TMultiText text = fTheTexts.get(iText-1);
      iIndex = 0;
      while (!( (iIndex >= text.fNumHText) || done )) {
        iIndex++;
        TText theTText = text.fTheHText[iIndex-1];
        done = localPos <  refLength + theTText.fLength;
        if (!(done)) refLength = refLength + theTText.fLength;
      }
    }
    // Only the low 8 bits of the character are returned.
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
    // The gap between the view top and the destination top is how far the first column has
    // scrolled, in pixels.
    nPixels = lanroRo.__Global.GetOTRectT(viewRect != null ? (OTRect) viewRect.clone() : viewRect)-
                    lanroRo.__Global.GetOTRectT(destRect != null ? (OTRect) destRect.clone() : destRect);
    return VPixelToLineNum( nPixels);
  }

  @Override
  public int GetTopIndex() {
    return fTopIndex;
  }

  public int GetBottomIndex() {
    OTPoint thePoint;
    // The index under the bottom-right corner of the view.
    OTPoint bottomRight = lanroRo.__Global.GetOTRectBR(fViewRect != null ? (OTRect) fViewRect.clone() : fViewRect);
    thePoint = bottomRight != null ? (OTPoint) bottomRight.clone() : bottomRight;
    return PointToVIndex( thePoint != null ? (OTPoint) thePoint.clone() : thePoint);
  }

  public int GetFirstLoadedIndex() {
    int firstIndex;
    firstIndex = 1;
    // With no texts, the first index is 1 and the last is 0, which gives an empty range.
    if( getfNumText() > 0) {
      firstIndex = fTheTexts.get(0).fIndexBegin;
    }
    return firstIndex;
  }

  public int GetLastLoadedIndex() {
    int lastIndex;
    lastIndex = 0;
    if( getfNumText() > 0) {
      lastIndex = fTheTexts.get(getfNumText()-1).fIndexBegin + fTheTexts.get(getfNumText()-1).fNumIndices-1;
    }
    return lastIndex;
  }

  @Override
  public void Idle() {
    short theHNum;
    short theHIndex;
    TMultiText aText;
    theHNum = 0;
    VarParameter<Short> hNumParam = new VarParameter<>(theHNum);
    // Only the column that GetSelectText reports receives Idle; nothing happens when it returns
    // null.
    aText = GetSelectText( false, hNumParam);
    theHNum = hNumParam.Value;
    theHIndex = theHNum;
    if( aText!=null) aText.fTheHText[theHIndex-1].Idle();
  }

  @Override
  public void Activate() {
    short hLimit;
    short iIndex;
    TText theText;
    int iText;
    TMultiText text;
    // The flag is set before the columns are activated. Each blinking column then shows its caret
    // at its selection start, at its selection height.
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

}
