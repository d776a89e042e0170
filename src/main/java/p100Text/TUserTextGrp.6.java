package p100Text;
import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import zenroVio.AcArrayList;
import zenroVio.OTPoint;
import zenroVio.OTRect;
import lanroRo.TPath;
import lanroRo.TRender;

import zalviVan.TFile;

/**
 * Holds a list of TMultiText items stacked vertically in list order, so a text's vertical position
 * is the sum of the fTextDepth values of the texts before it. Loops count texts from 1 and read
 * fTheTexts.get(iText - 1).
 */
public class TUserTextGrp extends TUserText
{
  public OTRect fViewRect;
  public ClickInfo fClick;
  public int fTopIndex, fTotalIndices;
  public AcArrayList<TMultiText> fTheTexts;
  
  // Walks the texts from iText on until the one containing vPixel is found, accumulating the depth of the texts passed over.
  void GetWindowLimits$SearchText(VarParameter<TMultiText> theText/* , OUTPUT */, @ValueTypeParameter VarParameter<Integer> vPixel, @ValueTypeParameter VarParameter<Integer> iText/* , OUTPUT */, @ValueTypeParameter VarParameter<Integer> totalPixels)
  {
    boolean found;
    
    found = false;
    while ((iText.Value < getfNumText()) && (!(found)))
      {
      iText.Value++;
      theText.Value = fTheTexts.get(iText.Value - 1);
      // The test is strict, so a pixel exactly on a boundary belongs to the next text. With depths
      // 100 and 50 and vPixel 100, the loop ends with iText = 2 and totalPixels = 100. If no text
      // matches, iText ends at the last text and totalPixels holds every depth.
      found = (vPixel.Value < totalPixels.Value + theText.Value.fTextDepth);
      if (!found)
        totalPixels.Value = totalPixels.Value + theText.Value.fTextDepth;
      } // while
  }
  
  
  @Override
  public void ScrollToSelection()
  {
    ClickIndex wStart = new ClickIndex(), wEnd = new ClickIndex(), iStart, iEnd;
    
    boolean bContinue, bOffBottom;
    int newIndex, loop;
    
    newIndex = 0;
    loop = 0;
    // When the document scrolls this user text, scrolling only goes ahead if that view control has
    // a nonzero maximum.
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
        // The selection lies above the window when the window start comes after the selection end.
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
          // Otherwise the selection lies below the window when its start comes after the window
          // end.
          bOffBottom = ClickIsGreaterResult2;
          } // if
        if (bContinue)
          {
          // Only the first pass jumps. Later passes step one index toward the selection, so a
          // newIndex of zero or less makes the next pass jump again.
          if (newIndex > 0)
            {
            if (bOffBottom)
              newIndex++;
              else
                newIndex--;
            } // if
            else
              {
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
   * Compares positions by nIndex, then by nChar. Equal positions give false.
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
      // The bitmap context is created before BlinkToPoint and released after it.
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
      // Shifts the text-local point by how far the text's destination top lies from the view top,
      // then into the view's own left/top origin.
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
   * Same as the overload above, but the caret goes to fSelStart when bStart is true and to fSelEnd
   * otherwise, whether or not the selection is collapsed.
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
  
  
  public void UpdateNewIndex(int indexNum)
  {
    fTopIndex = indexNum;
  }
  
  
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
          // Each HText gets its own copy of the point, so a callee cannot move the caller's point.
          bOnText = theMultiText.fTheHText[iHText - 1].PointOnSelectedText(thePoint != null ? (OTPoint) thePoint.clone() : thePoint);
        } // while
      } // while
    return bOnText;
  }
  
  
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
    // The first pass finds the first and last texts whose first HText has a selection. If there
    // are none, toPath is left just initialised.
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
        // Only texts whose destination rectangle meets fViewRect add to the outline.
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
      // tempPath exists only when something was selected, so it is freed only here.
      tempPath.Free();
      } // if
  }
  
  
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
      // lineNum collects the lines of every text before the one whose index range reaches past
      // indexNum. If no text reaches that far, the result is false and lineNum holds all lines.
      bDone = indexNum < aMultiText.fIndexBegin + aMultiText.fNumIndices;
      if (!bDone)
        lineNum.Value = lineNum.Value + aMultiText.fTheHText[0].getfNumLines();
      } // while
    if (bDone)
      {
      // An indexNum that falls before this text's fIndexBegin is in a gap and gives false.
      // NLineAtIndex takes a 1-based offset: with fIndexBegin 6 and indexNum 7 it gets 2.
      if (indexNum >= aMultiText.fIndexBegin)
        {
        result = true;
        lineNum.Value = lineNum.Value + aMultiText.fIndexInfo.NLineAtIndex(indexNum - aMultiText.fIndexBegin + 1);
        } // if
      } // if
    return result;
  }
  
  
  /**
   * theHIndex returns the 1-based HText that holds the selection. If nothing is selected, the last
   * text comes back with theHIndex equal to its fNumHText, and null comes back only when there are
   * no texts.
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
  
  
  /**
   * lineNum counts lines across all texts from 1. At least one text is required, since the last
   * lookup reads the current text.
   */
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
    // A pixel below every text is resolved in the last text, with an offset past that text's
    // depth.
    return totalOfPriorLines + fTheTexts.get(iText - 1).fTheHText[0].VPixelToLNum(vPixel - totalPixels);
  }
  
  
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
// The scroll offset is how far the first text's view top lies below its destination top. It is
// then located in the stack of texts the same way as in VPixelToLineNum.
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
  
  
  @Override
  public int GetLastLineNum()
  {
    int i, lastIndex, lastLineNum;
    
    if (fTheTexts.size() < 1)
        return 0;
    // This is the last index the texts cover: begin 6 with 4 indices gives 9.
    lastIndex = fTheTexts.get(getfNumText() - 1).fIndexBegin + fTheTexts.get(getfNumText() - 1).fNumIndices - 1;
    // A real line count comes back only when the texts reach fTotalIndices. Otherwise the fixed
    // value 32767 is returned. Full counts are taken from every text but the last, plus
    // GetLocalTextLines for the last one.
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

}
