/*
 * Draws one laid-out line of styled text through a TRender pen and works out caret direction for a
 * character position. DrawTText$DoDrawing walks the style runs that cover a character range and
 * splits them further at tabs. Each piece gets its run's styles and any superscript or subscript
 * shift, and right-to-left runs are drawn reversed. After each piece, DrawTText$DoTabMove,
 * DrawTText$DrawHyperPicture and DrawTText$DrawResourcePicture move the shared pen past tabs,
 * pictures and icons. All of these rely on the pen location left by the previous step, so their
 * call order matters.
 */
package p100Text;

import ObjIntf.TObject;
import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import zenroVio.AcArrayList;
import zenroVio.OTColor;
import zenroVio.OTPoint;
import zenroVio.OTRect;
import zenroVio.TCharArray;
import lanroRo.TRender;
import torreVo.THyperPictArray;
import torreVo.THyperPictRec;
import torreVo.THyperResourceArray;

public class TText extends TObject {

  public OTRect fDestRect;                                      // the destination rectangle of this text
  public int fLength;                                           // the length of the text
  public TCharArray fTextH;                                     // handle to a TCharArray containing the text
  public AcArrayList<StyleElem> fStyleTable;                    // handle to a list of style elements for this text
  /**
   * Run numbers are 1-based throughout, so run n is fTheRuns.get(n - 1); each run's sIndex selects
   * its StyleElem in fStyleTable and endCPos marks where the run stops.
   */
  public AcArrayList<SRun> fTheRuns;                            // handle to a list of run elements for this text
  public TLineInfoArray fLinesH;                                // per-line layout info (height, ascent, left offset, tab space)
  public TUserDocument fInDocument;                             // the TUserDocument that this TText is in
  public TUserText fFromUserText;                               // the TUserText that this TText is made from
  public TRender fRender;                                       // a TRender object to draw into
  public THyperPictArray fHyperPictInfo;                        // an optional TObjectArray of hyper-pictures (hypergraphics)
  public THyperResourceArray fHyperResourceInfo;                // an optional array of hyper-resource info
  public boolean fRightJust;                                    // whether the text is being right-justified

  /**
   * Moves the pen past a tab at position c2 and counts it in numTabs; both are updated through
   * their VarParameters. The distance already covered on the line (leftSlop) is measured from the
   * right edge of fDestRect for right-to-left text. For left-to-right text it is measured from the
   * left edge, less the line's leftOffset and 1. Example: pen at 150, left edge 100, leftOffset 10
   * gives 150 - 100 - 10 - 1 = 39.
   */
  void DrawTText$DoTabMove(@ValueTypeParameter VarParameter<Integer> c2, @ValueTypeParameter VarParameter<Integer> numTabs, int whichLine, boolean isRTL) {
    OTPoint touchPt = new OTPoint();
    OTPoint thePoint = new OTPoint();
    OTColor   blackColor = new OTColor();
    boolean   drawVerticalLine;
    float     leftSlop, tabOffset;

    drawVerticalLine = false;
    // Steps c2 past the tab so the caller resumes drawing after it.
    c2.Value = c2.Value + 1;
    OTPoint point = fRender.GetPenLocationAsOTPoint();
    if (point != null) point = (OTPoint) point.clone();
    thePoint = point;
    tabOffset = fRender.GetPenLocationH();
    TLinePosRec aLinPosRec = fLinesH.GetObject(whichLine);
    if (isRTL)
      leftSlop = lanroRo.__Global.GetOTRectR(fDestRect != null ? (OTRect) fDestRect.clone() : fDestRect) - tabOffset;
    else
      leftSlop = (tabOffset - lanroRo.__Global.GetOTRectL(fDestRect != null ? (OTRect) fDestRect.clone() : fDestRect)) - aLinPosRec.leftOffset - 1;
    // The tab count is raised before TabWidth is called, so the first tab on a line is passed as
    // 1.
    numTabs.Value = numTabs.Value + 1;
    VarParameter parameter = new VarParameter<>(Boolean.valueOf(drawVerticalLine));
    tabOffset = TabWidth(aLinPosRec.tabSpace, numTabs.Value, leftSlop, parameter);
      drawVerticalLine = (Boolean) parameter.Value;
    // For right-to-left text the width is negated and trimmed by 1: a width of 30 becomes -29,
    // moving the pen left.
    if (isRTL)
      tabOffset = -(tabOffset - 1);
    VarParameter parameter1 = new VarParameter<>(thePoint);
    lanroRo.__Global.OffsetOTPoint(parameter1, caltaNex.__Global.RoundToL(tabOffset), 0);
      thePoint = (OTPoint) parameter1.Value;
    fRender.DoMoveTo(lanroRo.__Global.GetOTPointH(thePoint != null ? (OTPoint) thePoint.clone() : thePoint), lanroRo.__Global.GetOTPointV(thePoint != null ? (OTPoint) thePoint.clone() : thePoint));
    // When TabWidth asks for it, a black vertical line the height of the line is drawn at the tab
    // stop. It starts 1 pixel above the ascent. The pen then goes back to the tab stop so text
    // continues from there.
    if (drawVerticalLine) {
      VarParameter parameter2 = new VarParameter<>(blackColor);
      lanroRo.__Global.ColorRefToColor$SN15java$lang$ShortN35RemObjects$Elements$System$SmallIntN12MacTypes$INTBN23p000TargetTypes$OTColor((short) 1, parameter2);
      blackColor = (OTColor) parameter2.Value;
      fRender.SetPenNormal();
      fRender.SetForeColor(blackColor != null ? (OTColor) blackColor.clone() : blackColor);
      // The vertical line is drawn with CG coordinate mode off, and the mode is set back on
      // afterwards to match what DrawTText$DoDrawing expects.
      fRender.SetCGCoordMode(false);
      fRender.DoMoveTo(lanroRo.__Global.GetOTPointH(thePoint != null ? (OTPoint) thePoint.clone() : thePoint), lanroRo.__Global.GetOTPointV(thePoint != null ? (OTPoint) thePoint.clone() : thePoint));
      OTPoint point1 = fRender.GetPenLocationAsOTPoint();
      touchPt = point1;
      if (point1 != null) touchPt = (OTPoint) touchPt.clone();
      fRender.DoMoveTo(lanroRo.__Global.GetOTPointH(touchPt != null ? (OTPoint) touchPt.clone() : touchPt), (lanroRo.__Global.GetOTPointV(touchPt != null ? (OTPoint) touchPt.clone() : touchPt) - aLinPosRec.theAscent) - 1);
      fRender.DoLine(0.0F, aLinPosRec.height);
      fRender.DoStrokePath();
      fRender.SetCGCoordMode(true);
      fRender.DoMoveTo(lanroRo.__Global.GetOTPointH(thePoint != null ? (OTPoint) thePoint.clone() : thePoint), lanroRo.__Global.GetOTPointV(thePoint != null ? (OTPoint) thePoint.clone() : thePoint));
    }
  }

  /**
   * Draws the hyper-picture anchored at character theCPos, if any, and advances the pen by the
   * width the document reports. Nothing is drawn when there is no owning document, and the pen
   * stays put when the width is 0.
   */
  void DrawTText$DrawHyperPicture(int theCPos, boolean doLeftJustify) {
    THyperPictRec aHyperPictRec;
    short   theWidth;
    int     index, thePos;
    boolean   found, stop;

    theWidth = (short)0; index = 0; found = false; stop = false;
    if ((fHyperPictInfo != null) && (fHyperPictInfo.NumObjects() > 0)) {
      index = 0;
      // hyper-pictures are indexed from 1
      while ((index < fHyperPictInfo.NumObjects()) && (!found) && (!stop)) {
        index++;
        thePos = (fHyperPictInfo.GetObject(index)).theCharPos;
        found = theCPos == thePos;
        // Stopping once an entry lies past theCPos assumes the entries are in ascending theCharPos
        // order; an unsorted list could hide a match.
        stop = thePos > theCPos;
      }
    }
    if (found && (this.fInDocument != null)) {
      fRender.SetCGCoordMode(false);
      aHyperPictRec = fHyperPictInfo.GetObject(index);
      VarParameter parameter = new VarParameter<>(aHyperPictRec);
      VarParameter parameter1 = new VarParameter<>(Short.valueOf(theWidth));
      // The document draws the picture and reports its width back through parameter1;
      // aHyperPictRec may also be replaced through its VarParameter.
      fInDocument.DrawHyperPictureInText(fFromUserText, this, parameter, parameter1, doLeftJustify);
      aHyperPictRec = (THyperPictRec) parameter.Value;
      theWidth = (short) ((Short) parameter1.Value).shortValue();
      fRender.SetCGCoordMode(true);
    } else {
      theWidth = (short)0;
    }
    if (theWidth > 0)
      fRender.DoMove(theWidth, 0.0F);
  }

  /**
   * Reports whether the caret at bPos sits in a run whose direction differs from the text's
   * justification. It compares the run's stRev flag with fRightJust. Example: stRev true with
   * fRightJust false gives true. FindRunNum supplies the 1-based run number.
   */
  public boolean BlinkInReverseRun(int bPos) {
    int rNum = 0;
    VarParameter parameter = new VarParameter<>(Integer.valueOf(rNum));
    FindRunNum(bPos, parameter);
    rNum = (Integer) parameter.Value;
    boolean isRev = (fStyleTable.get(fTheRuns.get(rNum - 1).sIndex)).stRev;
    return isRev != this.fRightJust;
  }

  /**
   * Draws a black line from startPt, shifted right by underlineOffset, to the current pen
   * location. Both ends are lowered by the line's descent. Example: height 16 and ascent 12 give a
   * descent of 16 - 12 - 1 = 3.
   */
  void DrawTText$DrawLineUnderText(int underlineOffset, int whichLine, OTPoint startPt, boolean doQuartzFlush) {
    OTPoint endPt = new OTPoint();
    OTColor   blackColor = new OTColor();
    int theDescent;

    // The end point is captured before any pen moves, so callers must call this right after
    // drawing the text to be underlined.
    OTPoint point = fRender.GetPenLocationAsOTPoint();
    if (point != null) point = (OTPoint) point.clone();
    endPt = point;
    TLinePosRec aLinPosRec = fLinesH.GetObject(whichLine);
    theDescent = aLinPosRec.height - aLinPosRec.theAscent - 1;
    fRender.SetPenNormal();
    VarParameter parameter = new VarParameter<>(blackColor);
    lanroRo.__Global.ColorRefToColor$SN15java$lang$ShortN35RemObjects$Elements$System$SmallIntN12MacTypes$INTBN23p000TargetTypes$OTColor((short) 1, parameter);
      blackColor = (OTColor) parameter.Value;
    fRender.SetForeColor(blackColor != null ? (OTColor) blackColor.clone() : blackColor);
    fRender.DoMoveTo(lanroRo.__Global.GetOTPointH(startPt != null ? (OTPoint) startPt.clone() : startPt) + underlineOffset, lanroRo.__Global.GetOTPointV(startPt != null ? (OTPoint) startPt.clone() : startPt) + theDescent);
    fRender.DoLineTo(lanroRo.__Global.GetOTPointH(endPt != null ? (OTPoint) endPt.clone() : endPt), lanroRo.__Global.GetOTPointV(endPt != null ? (OTPoint) endPt.clone() : endPt) + theDescent);
    fRender.DoStrokePath();
      if (doQuartzFlush)
        fRender.FlushCGContext();
  }

  /**
   * Draws the icon anchored at character theCPos, if any, and advances the pen by its width. When
   * there is no match, theWidth stays 0 and the pen does not move.
   */
  void DrawTText$DrawResourcePicture(int theCPos) {
    short   unusedShort, theWidth, theHeight;
    int iIndex;
    OTPoint resPt;
    OTRect theRect = new OTRect();
    boolean   found;

    iIndex = 0; unusedShort = (short)0; theWidth = (short)0; theHeight = (short)0; unusedShort = (short)0;
    found = false;
    if (fHyperResourceInfo != null) {
      // hyper-resources are indexed from 1
      for (iIndex = 0; (iIndex < fHyperResourceInfo.NumHyperResource()) && (!found); ) {
        iIndex++;
        found = theCPos == fHyperResourceInfo.CharPosAtIndex(iIndex);
      }
    }
    if (found) {
      fRender.SetCGCoordMode(false);
      int resCharPos = fHyperResourceInfo.CharPosAtIndex(iIndex);
      VarParameter parameter = new VarParameter<>(Short.valueOf(theHeight));
      theWidth = __Global.HyperResWidthFromResRec(this, resCharPos, parameter);
      theHeight = (short) ((Short) parameter.Value).shortValue();
      OTPoint point = fRender.GetPenLocationAsOTPoint();
      if (point != null) {
        point = (OTPoint) point.clone();
      }
      resPt = point;
      // The icon's bottom sits 20% of its height below the baseline. Example: height 20 and
      // baseline 100 give a bottom of 104 and a top of 84.
      int theBottom = lanroRo.__Global.GetOTPointV(resPt != null ? (OTPoint) resPt.clone() : resPt) + caltaNex.__Global.RoundToL(theHeight * 0.2);
      VarParameter parameter1 = new VarParameter<>(theRect);
      lanroRo.__Global.SetOTRect(parameter1, lanroRo.__Global.GetOTPointH(resPt != null ? (OTPoint) resPt.clone() : resPt), theBottom - theHeight, lanroRo.__Global.GetOTPointH(resPt != null ? (OTPoint) resPt.clone() : resPt) + theWidth, theBottom);
      theRect = (OTRect) parameter1.Value;
      short resID = (short) 10451;                      // ID of the first icon resource
      // The resource type at the index chooses the icon by offset from the base ID, so type 1 uses
      // the base ID and type 3 uses base + 2.
      resID = (short) (resID + (short) (fHyperResourceInfo.ResTypeAtIndex(iIndex) - 1));
      fRender.DrawIconResourceInRect((short)resID, lanroRo.__Global.RectFromOTRect(theRect != null ? (OTRect) theRect.clone() : theRect));
      fRender.SetCGCoordMode(true);
    }
    if (theWidth > 0)
      fRender.DoMove(theWidth, 0.0F);
 }

  /**
   * Draws characters cBeg up to cEnd of line whichLine, starting at the current pen location. Each
   * pass through the loop draws from c1 to the end of the current run, or to the next tab, or to
   * cEnd, whichever comes first. It then handles any tab, picture or icon at c2 and continues from
   * c2.
   */
  void DrawTText$DoDrawing(int whichLine, int cBeg, int cEnd, int lineHeight, boolean doQuartzFlush) {
    TCharArray revChars = null;
    OTPoint thisPoint, saveRevPt;
    int revLength, reverseOffset, c1, c2, cNum, deltaStrikeThrough, deltaSuperScript,
        endPos, lastRevRun, runBeg, numTabs;
    byte currentStyle;
    StyleElem thisStyElm;
    boolean useSmallCaps, isRTL, isReverseRun, doLeftJustify, drewText, isTab, isStrikethrough;

    saveRevPt = new OTPoint();
    thisPoint = new OTPoint();
    revChars = null;
    endPos = 0; revLength = 0; reverseOffset = 0; numTabs = 0; currentStyle = 0;
    useSmallCaps = false; isRTL = false; isStrikethrough = false;
    fRender.SetCGCoordMode(true);
    VarParameter parameter4 = new VarParameter<>(saveRevPt);
    lanroRo.__Global.SetOTPoint(parameter4, 0, 0);
    saveRevPt = (OTPoint) parameter4.Value;
    c1 = cBeg;
    runBeg = 1; lastRevRun = 0;
    while ((fTheRuns.get(runBeg - 1).endCPos <= c1) && (runBeg < getfNumRuns())) runBeg++;
    isReverseRun = false;
    if (cEnd > fLength) cEnd = fLength;                  // cEnd, the end of the line, could be > than the end of the text if this is a short text
    do {
      // On entering a run past the current reversed block, the pen returns to saveRevPt, the far
      // edge of the block just finished. GetLastReverseRun then finds how far the next reversed
      // block reaches. If there is one, the pen jumps ahead by the block's width (leftward when
      // right-justified) so its runs can be drawn backwards from that edge.
      if (runBeg > lastRevRun) {                        // if we are in a run that isn't a reverse run, we have to re-locate...
        if (isReverseRun) fRender.DoMoveTo(lanroRo.__Global.GetOTPointH(saveRevPt != null ? (OTPoint) saveRevPt.clone() : saveRevPt), lanroRo.__Global.GetOTPointV(saveRevPt != null ? (OTPoint) saveRevPt.clone() : saveRevPt));
        VarParameter parameter8 = new VarParameter<>(Integer.valueOf(lastRevRun));
        VarParameter parameter9 = new VarParameter<>(isReverseRun);
        GetLastReverseRun(runBeg, cEnd, parameter8, parameter9);
        lastRevRun = (Integer) parameter8.Value;
        isReverseRun = (Boolean) parameter9.Value;
        if (isReverseRun) {
          VarParameter parameter = new VarParameter<>(Integer.valueOf(reverseOffset));
          GetStringOffset(c1, cEnd, runBeg, lastRevRun, parameter, true);
          reverseOffset = (Integer) parameter.Value;
          if (this.fRightJust)
            fRender.DoMove(-reverseOffset, 0.0F);
          else
            fRender.DoMove(reverseOffset, 0.0F);
          OTPoint point1 = fRender.GetPenLocationAsOTPoint();
          saveRevPt = point1;
          if (point1 != null) saveRevPt = (OTPoint) saveRevPt.clone();
        }
      }
      VarParameter parameter12 = new VarParameter<>(Integer.valueOf(endPos));
      VarParameter parameter13 = new VarParameter<>(Boolean.valueOf(isRTL));
      VarParameter parameter14 = new VarParameter<>(Boolean.valueOf(useSmallCaps));
      VarParameter parameter15 = new VarParameter<>(Boolean.valueOf(isStrikethrough));
      // Applies run runBeg's styles to fRender and returns the run's end position along with its
      // direction, small-caps and strikethrough flags.
      SetTextStyles(runBeg,parameter12,true,parameter13, parameter14, parameter15);
        endPos = (Integer) parameter12.Value;
        isRTL = (Boolean) parameter13.Value;
        useSmallCaps = (Boolean) parameter14.Value;
        isStrikethrough = (Boolean) parameter15.Value;
      deltaSuperScript = 0; deltaStrikeThrough = 0;
      thisStyElm = fStyleTable.get(fTheRuns.get(runBeg - 1).sIndex);
      // The raise uses a neighbouring run's ascent for superscripts (the previous run, else the
      // next, else this run's own) and this run's own ascent for subscripts. It is scaled by
      // stSuperScript / 3. Example: stSuperScript 3 with a previous ascent of 12 moves the pen up
      // 12, and the move is undone after drawing.
      if ((thisStyElm.stSuperScript != 0) && (thisStyElm.stSuperScript < 8)) { // only superscript/subscript values below 8 shift the text
        if (thisStyElm.stSuperScript > 0) {
          if (runBeg > 1) {
            deltaSuperScript = fStyleTable.get(fTheRuns.get(runBeg - 1 - 1).sIndex).stAscent;
          } else {
            if (runBeg < getfNumRuns()) {
              deltaSuperScript = fStyleTable.get(fTheRuns.get(runBeg + 1 - 1).sIndex).stAscent;
            } else {
              deltaSuperScript = thisStyElm.stAscent;
            }
          }
        } else {
          deltaSuperScript = thisStyElm.stAscent;
        }
        deltaSuperScript = thisStyElm.stSuperScript * deltaSuperScript / 3;
        fRender.DoMove(0,  -deltaSuperScript);
      }
      if (isStrikethrough)
        deltaStrikeThrough = caltaNex.__Global.RoundToL(thisStyElm.stAscent * 0.4);   // strike-through offset is 40% of the ascent
      if (endPos <= cEnd)
        c2 = endPos;
      else
        c2 = cEnd;
      cNum = c1;
      isTab = false;
      // Tabs are looked for only when the run's direction matches the text's justification;
      // otherwise the whole piece is drawn as plain characters.
      if (isRTL == this.fRightJust) {
        while ((cNum < c2) && (!isTab)) {
          isTab = (fTextH.CharAtIndex(cNum) & 0xff) == 9;
          cNum++;
        }
      }
      // cNum has already stepped past the tab, so c2 becomes the tab's own index and only the
      // characters before it are drawn.
      if (isTab) c2 = cNum - 1;
      drewText = true;
      if (c2 > c1) {   // only draw when the range is non-empty
        // A right-to-left piece is reversed and drawn just to the left of the pen. The pen then
        // returns to the piece's left edge, so the next reversed piece continues leftward.
        if (isRTL) {
          if (revChars == null) revChars = new TCharArray(0);
          VarParameter parameter5 = new VarParameter<>(Integer.valueOf(revLength));
          VarParameter parameter6 = new VarParameter<>(revChars);
            DrawTText$GetReverseString(this.fTextH, c1, c2, parameter5, parameter6);
            revLength = (Integer) parameter5.Value;
            revChars = (TCharArray) parameter6.Value;
          reverseOffset = caltaNex.__Global.RoundToL(SpecialTextWidth(revChars,0,revLength, useSmallCaps, true));
          fRender.DoMove(-reverseOffset, 0.0F);
          OTPoint point2 = fRender.GetPenLocationAsOTPoint();
          thisPoint = (OTPoint) point2;
          if (point2 != null) thisPoint = (OTPoint) thisPoint.clone();
          DrawTText$SpecialDrawText(revChars,0,revLength, deltaStrikeThrough, false);
          fRender.DoMoveTo(lanroRo.__Global.GetOTPointH(thisPoint != null ? (OTPoint) thisPoint.clone() : thisPoint), lanroRo.__Global.GetOTPointV(thisPoint != null ? (OTPoint) thisPoint.clone() : thisPoint));
        } else {
          if ((c2 - c1 == 1) && ((this.fTextH.CharAtIndex(c1) & 0xff) == 202)) {
            currentStyle = (byte) fRender.GetTextFace();
            if (lanroRo.__Global.StyleItemInStyle((byte) 4, (byte)currentStyle)) {  // drop style item 4 when drawing the single character 202
              currentStyle = (byte) (currentStyle - lanroRo.__Global.GetStyleParameter((byte) 4));
              fRender.SetTextFace(currentStyle);
            }
          }
          // Left-to-right text is drawn straight from fTextH, which leaves the pen at the end of
          // the piece.
          DrawTText$SpecialDrawText(fTextH, c1,c2 - c1, deltaStrikeThrough, useSmallCaps);
        }
      }
      if (deltaSuperScript != 0)
        fRender.DoMove(0,  deltaSuperScript);
      // After a tab, runBeg stays the same, so the next pass resumes in the same run just after
      // the tab.
      if (isTab) {
        VarParameter parameter10 = new VarParameter<>(Integer.valueOf(c2));
        VarParameter parameter11 = new VarParameter<>(Integer.valueOf(numTabs));
        DrawTText$DoTabMove(parameter10, parameter11, whichLine, isRTL);
          c2 = (Integer) parameter10.Value;
          numTabs = (Integer) parameter11.Value;
      } else {
        runBeg++;                   // a tab move will drag us through the style runs, so only the non-tab path gets to increment...
      }
      // At the end of the line doLeftJustify takes drewText. Otherwise it is true only when
      // character c2 or c2 + 1 has code 13, so these reads happen only while c2 < cEnd.
      if (c2 >= cEnd)
        doLeftJustify = drewText;
      else
        doLeftJustify = false;
      if (!doLeftJustify)
        doLeftJustify = (this.fTextH.CharAtIndex(c2) & 0xff) == 13;
      if (!doLeftJustify && (c2 < cEnd-1))
        doLeftJustify = (this.fTextH.CharAtIndex(c2+1) & 0xff) == 13;
      // Pictures and icons are looked up at c2, the boundary just reached, so one anchored between
      // pieces is drawn in sequence with the text.
      DrawTText$DrawHyperPicture(c2, doLeftJustify);
      DrawTText$DrawResourcePicture(c2);
      c1 = c2;
    } while (c2 < cEnd);
    fRender.SetCGCoordMode(false);
  }
}
