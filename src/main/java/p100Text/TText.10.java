/*
 * Computes and paints the highlight for a text selection given as character offsets, one display
 * line at a time. DoInvert drives it: FixBLines turns the reference, start and end offsets into
 * line numbers and a reference pixel width, then each line from the start line gets a rectangle
 * built from fLinesH metrics, the run styles in fTheRuns and fStyleTable, and fDestRect. That
 * rectangle is either highlighted through fRender or invalidated in fInDocument. GetRightChar
 * picks a right-edge character when a line ends in a reversed run, and ReverseRL swaps an inverted
 * rectangle's sides. CheckStartStop works out the bounds of a reversed block on one line.
 */
package p100Text;

import ObjIntf.TObject;
import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import zenroVio.AcArrayList;
import zenroVio.OTRect;
import zenroVio.Rect;
import lanroRo.TRender;

/*
 * Selection-inversion helpers of TText: they work out the line, run and
 * character bounds of a selection and highlight or invalidate it.
 */
public class TText extends TObject { //(TObject)

  /**
   * Text-area rectangle: its top offsets each line's total, and its left and right bound the
   * highlight; with right justification their sum is the mirror axis.
   */
  public OTRect fDestRect;
  /**
   * Only its bottom is read here: DoInvert stops once a highlight's top passes it.
   */
  public OTRect fViewRect;
  public TUserDocument fInDocument;
  public TRender fRender;
  /**
   * Compared against each run's stRev flag, so a run counts as "reversed" only when its direction
   * differs from the justification.
   */
  public boolean fRightJust;
  public boolean fShowExtraRows;
  /**
   * When extra rows are shown and this is positive, a line's height is divided by this value plus
   * one to get its first row.
   */
  public short fNumExtraRows;
  /**
   * Text length; a selection ending at or past it fills the last line to the right edge.
   */
  public int fLength;
  /**
   * Indexed by 1-based line number; cEndPos is the offset just past the line, total is the line's
   * bottom relative to the text top, height its pixel height.
   */
  public TLineInfoArray fLinesH;
  /**
   * Run numbers are 1-based, so run n is read at index n - 1.
   */
  public AcArrayList<SRun> fTheRuns;
  public AcArrayList<StyleElem> fStyleTable;


/**
 * Resolves bRef, b1 and b2 to line numbers in lineRef, line1 and line2, and puts the pixel width
 * from the line's left edge to bRef in refWidth. The incoming line values serve as BlinkToLNum's
 * starting guesses, so callers pass their current values. The three offsets themselves are not
 * changed.
 */
void InvertSelection$FixBLines(@ValueTypeParameter VarParameter<Integer> bRef, @ValueTypeParameter VarParameter<Integer> b1, @ValueTypeParameter VarParameter<Integer> b2, @ValueTypeParameter VarParameter<Integer> lineRef, @ValueTypeParameter VarParameter<Integer> line1, @ValueTypeParameter VarParameter<Integer> line2, @ValueTypeParameter VarParameter<Integer> refWidth) {
  int bBaseline;
  VarParameter<Integer> whichLine;
  {bBaseline = bRef.Value.intValue();
  whichLine = new VarParameter<Integer>(lineRef.Value.intValue());
  BlinkToLNum(bBaseline, whichLine);
  lineRef.Value = whichLine.Value.intValue();}
  {int indF,indL;
  if (lineRef.Value.intValue() == 1) {
    indF = 0;
  } else {
    indF = fLinesH.GetObject(lineRef.Value.intValue() - 1).cEndPos;
  }
  indL = fLinesH.GetObject(lineRef.Value.intValue()).cEndPos;
  refWidth.Value = WidthFromEdge(indF, bRef.Value.intValue(), indL, lineRef.Value.intValue());}
  {int bTemp;
  VarParameter<Integer> tempLine;
  {bTemp = b1.Value.intValue();
  tempLine = new VarParameter<Integer>(line1.Value.intValue());
  BlinkToLNum(bTemp, tempLine);
  line1.Value = tempLine.Value.intValue();}
  {bTemp = b2.Value.intValue();
  tempLine = new VarParameter<Integer>(line2.Value.intValue());
  BlinkToLNum(bTemp, tempLine);
  line2.Value = tempLine.Value.intValue();}}
}

/**
 * Swaps the left and right edges of aRect. For example, left 80 and right 20 become left 20 and
 * right 80. Both edges are read before either is written, so the second write does not see the
 * first.
 */
static void InvertSelection$ReverseRL(@ValueTypeParameter VarParameter<OTRect> aRect) {
  int left,right;
  {OTRect rect;
  rect = aRect.Value;
  left = lanroRo.__Global.GetOTRectL(rect != null ? (OTRect)rect.clone() : rect);}
  {OTRect rect;
  rect = aRect.Value;
  right = lanroRo.__Global.GetOTRectR(rect != null ? (OTRect)rect.clone() : rect);}
  {VarParameter<OTRect> rect;
  rect = new VarParameter<OTRect>((OTRect)aRect.Value);
  lanroRo.__Global.SetOTRectL(rect, right);
  aRect.Value = (OTRect)rect.Value;}
  {VarParameter<OTRect> rect;
  rect = new VarParameter<OTRect>((OTRect)aRect.Value);
  lanroRo.__Global.SetOTRectR(rect, left);
  aRect.Value = (OTRect)rect.Value;}
}

/**
 * Returns in theChar the character offset whose width gives the right edge of the highlight. It
 * defaults to b2, and is changed only when the selection end sits in a reversed run on a line
 * before line2 and the line end falls inside that run.
 */
void InvertSelection$GetRightChar(int whichLine, int line1, int line2, int rNum, int firstB, int lastB, int b1, int b2, boolean endReverse, @ValueTypeParameter VarParameter<Integer> theChar) {
  short runBeg;
  int firstRNum = 0;
  theChar.Value = b2;
  if (endReverse) {
    {boolean onIntermediateLine;
    // Lines strictly between line1 and line2 are fully selected, so the run search begins at the
    // line start; otherwise it begins at b1.
    if ((whichLine > line1) && (whichLine < line2)) {
      onIntermediateLine = true;
    } else {
      onIntermediateLine = false;
    }
    {if (onIntermediateLine) {
      runBeg = (short)firstB;
    } else {
      runBeg = (short)b1;
    }
    {boolean reverse;
    // lastB is the line's end offset. When it is no greater than the end of run rNum, the reversed
    // run reaches the line end, and the edge first moves to the last character of the line.
    if ((whichLine < line2) && (lastB <= fTheRuns.get(rNum - 1).endCPos)) {
      theChar.Value = lastB - 1;
      {VarParameter<Integer> blinkedRun;
      blinkedRun = new VarParameter<Integer>(firstRNum);
      // firstRNum becomes the run holding the character after runBeg, which bounds the backward
      // walk.
      FindRunNum(runBeg + 1, blinkedRun);
      firstRNum = blinkedRun.Value.intValue();}
      if (rNum > firstRNum) {
        // Walk back to the last non-reversed run before the reversed block
        do {
          rNum -= 1;
          // Each run stepped over that is not reversed moves theChar to its end. The walk stops at
          // the first reversed run or at firstRNum, so theChar keeps the end of the last
          // non-reversed run visited.
          reverse = (fStyleTable.get(fTheRuns.get(rNum - 1).sIndex).stRev != fRightJust ? true : false);
          if (!reverse) {
            theChar.Value = fTheRuns.get(rNum - 1).endCPos;
          }
        } while (!((rNum == firstRNum) || (reverse)));
      } else {
        // With no earlier runs to walk, the edge is the run's end if its stRev flag is set,
        // otherwise offset 1.
        if (fStyleTable.get(fTheRuns.get(rNum - 1).sIndex).stRev) {
          theChar.Value = fTheRuns.get(rNum - 1).endCPos;
        } else {
          theChar.Value = 1;
        }
      }
    }}}}
  }
}

/**
 * Highlights or invalidates the selection from b1 to b2, using bRef as the anchor for the
 * one-pixel adjustments. doClip forces invalidation instead of drawing, and doClear with no
 * invalidation draws nothing. add1PixelOK allows the single-pixel mark at bRef. The loop runs at
 * least once and ends after line2 or once the current rectangle's top passes the view's bottom.
 */
void InvertSelection$DoInvert(@ValueTypeParameter VarParameter<Integer> bRef, @ValueTypeParameter VarParameter<Integer> b1, @ValueTypeParameter VarParameter<Integer> b2, boolean doClip, boolean doClear, boolean doInactive, boolean add1PixelOK) {
  int whichLine, lineRef, line2, line1, refWidth;
  int indF, indL, bRev, rNum, theLeft, sumLR, theRight, theChar, aWidth;
  boolean endReverse, invertOK, fillRight, addPixel, canInvertSelection;
  OTRect r;
  lineRef = 0;
  line1 = 0;
  line2 = 0;
  refWidth = 0;
  sumLR = 0;
  rNum = 0;
  theChar = 0;
  {OTRect rect;
  // r starts empty. A line that fails invertOK leaves r as it was, so the loop's end test then
  // sees the previous line's rectangle, or this empty one.
  rect = new OTRect();
  VarParameter<OTRect> tempRect;
  tempRect = new VarParameter<OTRect>(rect);
  lanroRo.__Global.SetOTRect(tempRect, 0, 0, 0, 0);
  r = (OTRect)tempRect.Value;}
    {VarParameter<Integer> temp;
    temp = new VarParameter<Integer>(bRef.Value.intValue());
    VarParameter<Integer> temp3;
    temp3 = new VarParameter<Integer>(b1.Value.intValue());
    VarParameter<Integer> temp4;
    temp4 = new VarParameter<Integer>(b2.Value.intValue());
    VarParameter<Integer> temp5;
    temp5 = new VarParameter<Integer>(lineRef);
    VarParameter<Integer> temp6;
    temp6 = new VarParameter<Integer>(line1);
    VarParameter<Integer> temp7;
    temp7 = new VarParameter<Integer>(line2);
    VarParameter<Integer> temp8;
    temp8 = new VarParameter<Integer>(refWidth);
    InvertSelection$FixBLines(temp, temp3, temp4, temp5, temp6, temp7, temp8);
    bRef.Value = temp.Value.intValue();
    b1.Value = temp3.Value.intValue();
    b2.Value = temp4.Value.intValue();
    lineRef = temp5.Value.intValue();
    line1 = temp6.Value.intValue();
    line2 = temp7.Value.intValue();
    refWidth = temp8.Value.intValue();}
  whichLine = line1;
  do {
    if (whichLine == 1) {
      indF = 0;
    } else {
      indF = fLinesH.GetObject(whichLine - 1).cEndPos;
    }
    indL = fLinesH.GetObject(whichLine).cEndPos;
    if (whichLine == line2) {
      // Only the last line ends at b2; earlier lines are taken to their end offset, which decides
      // the run checked for reversal.
      bRev = b2.Value.intValue();
    } else {
      bRev = indL;
    }
    {VarParameter<Integer> temp;
    temp = new VarParameter<Integer>(rNum);
    FindRunNum(bRev, temp);
    rNum = temp.Value.intValue();}
    endReverse = (fStyleTable.get(fTheRuns.get(rNum - 1).sIndex).stRev != fRightJust ? true : false);
    // A line is drawn only when its bottom, shifted by the text top, is not above zero.
    invertOK = fLinesH.GetObject(whichLine).total + lanroRo.__Global.GetOTRectT(fDestRect != null ? (OTRect)fDestRect.clone() : fDestRect) >= 0;
    if (invertOK) {
      int theBottom;
      theBottom = fLinesH.GetObject(whichLine).total + lanroRo.__Global.GetOTRectT(fDestRect != null ? (OTRect)fDestRect.clone() : fDestRect);
      {VarParameter<OTRect> tempRect;
      tempRect = new VarParameter<OTRect>(r);
      lanroRo.__Global.SetOTRectB(tempRect, theBottom);
      r = (OTRect)tempRect.Value;}
      {VarParameter<OTRect> tempRect;
      tempRect = new VarParameter<OTRect>(r);
      lanroRo.__Global.SetOTRectT(tempRect, theBottom - fLinesH.GetObject(whichLine).height);
      r = (OTRect)tempRect.Value;}
      // With extra rows shown, only the first row of the line is highlighted
      if ((fShowExtraRows) && (fNumExtraRows > 0)) {
        VarParameter<OTRect> tempRect;
        tempRect = new VarParameter<OTRect>(r);
        // For example, a 30-pixel line with 2 extra rows gets a 10-pixel-high highlight.
        lanroRo.__Global.SetOTRectB(tempRect, lanroRo.__Global.GetOTRectT(r != null ? (OTRect)r.clone() : r) + fLinesH.GetObject(whichLine).height / (fNumExtraRows + 1));
        r = (OTRect)tempRect.Value;
      }
    }
    if (invertOK) {
      canInvertSelection = true;
      // In a composited view, drawing needs a CG context; without one the rectangle is invalidated
      // instead.
      if (__Global.TTextViewIsComposited(this)) {
        canInvertSelection = fRender.HasCGContext();
      }
      theLeft = lanroRo.__Global.GetOTRectL(fDestRect != null ? (OTRect)fDestRect.clone() : fDestRect);
      {VarParameter<OTRect> tempRect;
      tempRect = new VarParameter<OTRect>(r);
      lanroRo.__Global.SetOTRectL(tempRect, theLeft);
      r = (OTRect)tempRect.Value;}
      if (whichLine == line1) {
        aWidth = WidthFromEdge(indF, b1.Value.intValue(), indL, whichLine);
        theLeft += aWidth;
        {VarParameter<OTRect> tempRect;
        tempRect = new VarParameter<OTRect>(r);
        lanroRo.__Global.SetOTRectL(tempRect, theLeft);
        r = (OTRect)tempRect.Value;}
        // The extra pixel keeps the highlight off the boundary pixel when the selection starts
        // after the reference point.
        if ((b1.Value.intValue() > bRef.Value.intValue()) && (aWidth > 0)) {
          theLeft += 1;
          VarParameter<OTRect> tempRect;
          tempRect = new VarParameter<OTRect>(r);
          lanroRo.__Global.SetOTRectL(tempRect, theLeft);
          r = (OTRect)tempRect.Value;
        }
      }
      // The rest of the line is filled to fDestRect's right edge unless the line ends in a
      // reversed run, since that run's width is measured from the other side.
      fillRight = ((whichLine < line2) || (b2.Value.intValue() >= fLength)) && (!endReverse);
      if (fillRight) {
        theRight = lanroRo.__Global.GetOTRectR(fDestRect != null ? (OTRect)fDestRect.clone() : fDestRect);
        VarParameter<OTRect> tempRect;
        tempRect = new VarParameter<OTRect>(r);
        lanroRo.__Global.SetOTRectR(tempRect, theRight);
        r = (OTRect)tempRect.Value;
      } else {
        {VarParameter<Integer> temp;
        temp = new VarParameter<Integer>(theChar);
        InvertSelection$GetRightChar(whichLine, line1, line2, rNum, indF, indL, b1.Value.intValue(), b2.Value.intValue(), endReverse, temp);
        theChar = temp.Value.intValue();}
        aWidth = WidthFromEdge(indF, theChar, indL, whichLine);
        theRight = lanroRo.__Global.GetOTRectL(fDestRect != null ? (OTRect)fDestRect.clone() : fDestRect) + aWidth;
        {VarParameter<OTRect> tempRect;
        tempRect = new VarParameter<OTRect>(r);
        lanroRo.__Global.SetOTRectR(tempRect, theRight);
        r = (OTRect)tempRect.Value;}
        // Widens the right edge by one pixel when the selection ends at or after the reference
        // point. For multi-line selections ending reversed, the first line adds it whenever its
        // width is positive. If the rectangle is inverted, only the last line of the selection,
        // when it is after line1, keeps it.
        addPixel = (b2.Value.intValue() >= bRef.Value.intValue()) && (aWidth > 0);
        if ((endReverse) && (line2 > line1)) {
          if (whichLine == line1) {
            addPixel = aWidth > 0;
          }
          if ((addPixel) && (lanroRo.__Global.GetOTRectL(r != null ? (OTRect)r.clone() : r) > lanroRo.__Global.GetOTRectR(r != null ? (OTRect)r.clone() : r))) {
            addPixel = (whichLine > line1) && (whichLine == line2);
          }
        }
        if (addPixel) {
          theRight += 1;
          VarParameter<OTRect> tempRect;
          tempRect = new VarParameter<OTRect>(r);
          lanroRo.__Global.SetOTRectR(tempRect, theRight);
          r = (OTRect)tempRect.Value;
        }
      }
      if (fRightJust) {
        sumLR = lanroRo.__Global.GetOTRectL(fDestRect != null ? (OTRect)fDestRect.clone() : fDestRect) + lanroRo.__Global.GetOTRectR(fDestRect != null ? (OTRect)fDestRect.clone() : fDestRect);
        VarParameter<OTRect> tempRect;
        tempRect = new VarParameter<OTRect>(r);
        // Mirrors r about the text centre. For example, with dest left 0 and right 200, sumLR is
        // 200, so a span 10 to 50 becomes 150 to 190.
        __Global.RectRTL(sumLR, tempRect);
        r = (OTRect)tempRect.Value;
      }
      // Reversed runs or mirroring can leave left greater than right, which is normalised before
      // drawing or invalidating.
      if (lanroRo.__Global.GetOTRectL(r != null ? (OTRect)r.clone() : r) > lanroRo.__Global.GetOTRectR(r != null ? (OTRect)r.clone() : r)) {
        VarParameter<OTRect> tempRect;
        tempRect = new VarParameter<OTRect>(r);
        InvertSelection$ReverseRL(tempRect);
        r = (OTRect)tempRect.Value;
      }
      if ((doClip) || (!canInvertSelection)) {
        {VarParameter<OTRect> tempRect;
        tempRect = new VarParameter<OTRect>(r);
        // Grown by one pixel on every side so the invalidated area covers the highlight's edge
        // pixels, then converted to document coordinates.
        lanroRo.__Global.InsetOTRect(tempRect, -1, -1);
        r = (OTRect)tempRect.Value;}
        if (fInDocument != null) {
          {VarParameter<OTRect> tempRect;
          tempRect = new VarParameter<OTRect>(r);
          __Global.TextRectToDocRect(this, tempRect);
          r = (OTRect)tempRect.Value;}
          Rect rect;
          rect = lanroRo.__Global.RectFromOTRect(r != null ? (OTRect)r.clone() : r);
          fInDocument.InvalDocRect(rect != null ? (Rect)rect.clone() : rect);
        }
      } else {
        if (!doClear) {
          Rect rect;
          rect = lanroRo.__Global.RectFromOTRect(r != null ? (OTRect)r.clone() : r);
          lanroRo.__Global.HiliteSelection(fRender, rect != null ? (Rect)rect.clone() : rect);
        }
      }
      // One-pixel mark at the reference position when the selection spans it
      addPixel = (add1PixelOK) && (whichLine == lineRef) && (b1.Value.intValue() < bRef.Value.intValue()) && (b2.Value.intValue() > bRef.Value.intValue()) && (refWidth > 0);
      if (addPixel) {
        {VarParameter<OTRect> tempRect;
        tempRect = new VarParameter<OTRect>(r);
        // The mark is one pixel wide, at refWidth from the text left, and is mirrored with the
        // same sumLR when right-justified.
        lanroRo.__Global.SetOTRectL(tempRect, refWidth + lanroRo.__Global.GetOTRectL(fDestRect != null ? (OTRect)fDestRect.clone() : fDestRect));
        r = (OTRect)tempRect.Value;}
        {VarParameter<OTRect> tempRect;
        tempRect = new VarParameter<OTRect>(r);
        lanroRo.__Global.SetOTRectR(tempRect, lanroRo.__Global.GetOTRectL(r != null ? (OTRect)r.clone() : r) + 1);
        r = (OTRect)tempRect.Value;}
        if (fRightJust) {
          VarParameter<OTRect> tempRect;
          tempRect = new VarParameter<OTRect>(r);
          __Global.RectRTL(sumLR, tempRect);
          r = (OTRect)tempRect.Value;
        }
        if ((doClip) || (!canInvertSelection)) {
          {VarParameter<OTRect> tempRect;
          tempRect = new VarParameter<OTRect>(r);
          // Only the width is grown here, since the mark already spans the line height.
          lanroRo.__Global.InsetOTRect(tempRect, -1, 0);
          r = (OTRect)tempRect.Value;}
          if (fInDocument != null) {
            {VarParameter<OTRect> tempRect;
            tempRect = new VarParameter<OTRect>(r);
            __Global.TextRectToDocRect(this, tempRect);
            r = (OTRect)tempRect.Value;}
            Rect rect;
            rect = lanroRo.__Global.RectFromOTRect(r != null ? (OTRect)r.clone() : r);
            fInDocument.InvalDocRect(rect != null ? (Rect)rect.clone() : rect);
          }
        } else {
          if (!doClear) {
            Rect rect;
            rect = lanroRo.__Global.RectFromOTRect(r != null ? (OTRect)r.clone() : r);
            lanroRo.__Global.HiliteSelection(fRender, rect != null ? (Rect)rect.clone() : rect);
          }
        }
      }
    }
    whichLine += 1;
  } while (!((whichLine > line2) || (lanroRo.__Global.GetOTRectT(r != null ? (OTRect)r.clone() : r) > lanroRo.__Global.GetOTRectB(fViewRect != null ? (OTRect)fViewRect.clone() : fViewRect))));
}

/**
 * Finds the span of the reversed block containing theRun on the line holding thePos, clipped to
 * that line. It returns the line number, start and stop offsets, and breakInRev, which is true
 * when the block crosses either line boundary.
 */
void InvertSelection$CheckStartStop(int thePos, int theRun, @ValueTypeParameter VarParameter<Integer> lineNum, @ValueTypeParameter VarParameter<Integer> start, @ValueTypeParameter VarParameter<Integer> stop, @ValueTypeParameter VarParameter<Boolean> breakInRev) {
  int firstRevPos, lastRevPos;
  int firstRevRun = 0;
  int lastRevRun = 0;
  boolean isReverse = false;
  {VarParameter<Integer> temp;
  temp = new VarParameter<Integer>(lineNum.Value.intValue());
  BlinkToLNum(thePos, temp);
  lineNum.Value = temp.Value.intValue();}
  // Line numbers of 1 or less start at offset 0.
  if (lineNum.Value <= 1) {
    start.Value = 0;
  } else {
    start.Value = fLinesH.GetObject(lineNum.Value - 1).cEndPos;
  }
  {VarParameter<Integer> temp;
  temp = new VarParameter<Integer>(firstRevRun);
  GetFirstReverseRun(theRun, start.Value.intValue(), temp);
  firstRevRun = temp.Value.intValue();}
  if (firstRevRun == 1) {
    firstRevPos = 0;
  } else {
    // The block starts where the run before firstRevRun ends, or at 0 for run 1. start is raised
    // to it, so start is never before the block.
    firstRevPos = fTheRuns.get((firstRevRun - 1) - 1).endCPos;
  }
  if (start.Value < firstRevPos) {
    start.Value = firstRevPos;
  }
  stop.Value = fLinesH.GetObject(lineNum.Value).cEndPos;
  {VarParameter<Integer> temp;
  VarParameter<Boolean> temp2;
  temp = new VarParameter<Integer>(lastRevRun);
  temp2 = new VarParameter<Boolean>(isReverse);
  GetLastReverseRun(theRun, stop.Value.intValue(), temp, temp2);
  lastRevRun = temp.Value.intValue();
  isReverse = temp2.Value.booleanValue();}
  lastRevPos = fTheRuns.get(lastRevRun - 1).endCPos;
  // The block runs past the line's end, unless that end is the text end. For example, a line from
  // 10 to 20 with a block from 12 to 25 and fLength 40 gives stop 19 and breakInRev true.
  breakInRev.Value = ((stop.Value <= lastRevPos) && (stop.Value < fLength));
  if (breakInRev.Value) {
    stop.Value = stop.Value - 1;
  } else {
    stop.Value = lastRevPos;
  }
  // Because start was raised to at least firstRevPos, this test holds only when start equals
  // firstRevPos. For example, a line from 10 to 20 with a block from 12 to 18 gives start 12, stop
  // 18, and breakInRev false.
  if ((!(breakInRev.Value)) && (start.Value <= firstRevPos)) {
    breakInRev.Value = false;
  } else {
    breakInRev.Value = true;
  }
}

}
