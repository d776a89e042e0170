/*
 * Maps between pixel positions and character positions in styled text made of runs. Each run
 * points into a style table whose stRev flag marks text running opposite to the paragraph
 * direction held in fRightJust. The selection helpers find selection ends that fall in such
 * opposite-direction runs and invert those spans again. TabWidth gives the pixel advance of a tab,
 * either from a tab table or from even spacing. WidthToBlink turns a horizontal offset on a line
 * into a character position: GetTheRun walks the runs adding up widths, including reversed blocks
 * and tabs, and FixCharacterRounding picks the nearer side of the hit character.
 */
package p100Text;

import ObjIntf.TObject;
import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import zenroVio.AcArrayList;
import zenroVio.TCharArray;
import lanroRo.TRender;

public class TText extends TObject
{
  /**
   * Supplies character widths, and saves and restores the render state around WidthToBlink.
   */
  public TRender fRender;
  public boolean fTextIsUnicode;
  public TCharArray fTextH;
  /**
   * Line records are numbered from 1; cEndPos is where a line ends, which is also where the next
   * line starts.
   */
  public TLineInfoArray fLinesH;

  public TUserText fFromUserText;
  /**
   * Runs are numbered from 1 by every caller, hence the index-1 on each access; sIndex selects the
   * style and endCPos is the run's end position.
   */
  public AcArrayList<SRun> fTheRuns;
  public AcArrayList<StyleElem> fStyleTable;
  /**
   * A run whose style stRev differs from this flag runs opposite to the paragraph, and the code
   * calls it mixed.
   */
  public boolean fRightJust;
  /**
   * When this is not 1, every tab-table position is multiplied by it and rounded.
   */
  public float fTabScaleFactor;
  /**
   * Default spacing used when no tab table applies.
   */
  public int fTabPixels;

  // if the run's direction differs, it is mixed; at a run boundary the following run is checked too
  void InvertSelection$CheckMixed(int cNum, @ValueTypeParameter VarParameter<Integer> theRun,
     @ValueTypeParameter VarParameter<Boolean> isMixed)
  {
    isMixed.Value = fStyleTable.get(fTheRuns.get(theRun.Value-1).sIndex).stRev != fRightJust;
    // A position equal to the run's endCPos also begins the next run, so that run is tested as
    // well; theRun advances, and the caller then works with the next run.
    if( !isMixed.Value && theRun.Value < getfNumRuns() && fTheRuns.get(theRun.Value-1).endCPos == cNum)
    {
      theRun.Value++;
      isMixed.Value = fStyleTable.get(fTheRuns.get(theRun.Value-1).sIndex).stRev != fRightJust;
    }
  }

  /**
   * Returns true when every run from the lower index to the higher one has the same stRev as the
   * first; the arguments may come in either order. Example: runs 2..4 with stRev false, false,
   * true give false once iRun reaches 4.
   */
  boolean InvertSelection$IsContinuousDirection(int run1, int run2)
  {
    if( run1 > run2)
    {
      int saveRun = run1;
      run1 = run2;
      run2 = saveRun;
    }
    boolean refRev = fStyleTable.get(fTheRuns.get(run1-1).sIndex).stRev;
    int iRun = run1;
    boolean isContinuous = true;
    // Stops at the first run whose direction differs.
    while( iRun < run2 && isContinuous)
    {
      iRun++;
      isContinuous = refRev == fStyleTable.get(fTheRuns.get(iRun-1).sIndex).stRev;
    }
    return isContinuous;
  }

  /**
   * For the selection ends b1 and b2 this finds each end's run and mixed state. When either end is
   * mixed, CheckStartStop supplies its line and its start and stop positions, and the span is
   * inverted again by DoInvert where the direction breaks between the ends.
   */
  void InvertSelection$CheckMixedDirections(int bRef, int b1, int b2, boolean doClip, boolean doClear,
     boolean doInactive, boolean add1PixelOK)
  {
    int run1 = 0, run2 = 0;
    int line1 = 0, line2 = 0;
    int start1 = 0, start2 = 0;
    int stop1 = 0, stop2 = 0;
    int endRun = 0;
    boolean isMixed1 = false, isMixed2 = false;
    boolean breakInRev1 = false, breakInRev2 = false;
    boolean doFix = false;

    // VarParameter wrappers act as by-reference arguments, so each result is copied back into the
    // local right after the call.
    VarParameter<Integer> runRef = new VarParameter<Integer>(run1);
    FindRunNum(b1, runRef);
    VarParameter<Boolean> mixedRef = new VarParameter<Boolean>(isMixed1);
    InvertSelection$CheckMixed(b1, runRef, mixedRef);
    run1 = runRef.Value;
    isMixed1 = mixedRef.Value;

    VarParameter<Integer> runRef2 = new VarParameter<Integer>(run2);
    FindRunNum(b2, runRef2);
    VarParameter<Boolean> mixedRef2 = new VarParameter<Boolean>(isMixed2);
    InvertSelection$CheckMixed(b2, runRef2, mixedRef2);
    run2 = runRef2.Value;
    isMixed2 = mixedRef2.Value;

    if( isMixed1 || isMixed2)
    {
      VarParameter<Integer> lineRef = new VarParameter<Integer>(line1);
      VarParameter<Integer> startRef = new VarParameter<Integer>(start1);
      VarParameter<Integer> stopRef = new VarParameter<Integer>(stop1);
      VarParameter<Boolean> breakRef = new VarParameter<Boolean>(breakInRev1);
      InvertSelection$CheckStartStop(b1, run1, lineRef, startRef, stopRef, breakRef);
      line1 = lineRef.Value;
      start1 = startRef.Value;
      stop1 = stopRef.Value;
      breakInRev1 = breakRef.Value;

      VarParameter<Integer> lineRef2 = new VarParameter<Integer>(line2);
      VarParameter<Integer> startRef2 = new VarParameter<Integer>(start2);
      VarParameter<Integer> stopRef2 = new VarParameter<Integer>(stop2);
      VarParameter<Boolean> breakRef2 = new VarParameter<Boolean>(breakInRev2);
      InvertSelection$CheckStartStop(b2, run2, lineRef2, startRef2, stopRef2, breakRef2);
      line2 = lineRef2.Value;
      start2 = startRef2.Value;
      stop2 = stopRef2.Value;
      breakInRev2 = breakRef2.Value;

      // Only the first end's mixed state opens this fix. On one line it needs a direction break
      // between run1 and run2. On different lines it compares run1 with the run holding the end of
      // line1.
      doFix = isMixed1;
      if( doFix)
      {
        if( line1 == line2)
          doFix = !InvertSelection$IsContinuousDirection(run1, run2);
        else
        {
          VarParameter<Integer> endRunRef = new VarParameter<Integer>(endRun);
          FindRunNum(fLinesH.GetObject(line1).cEndPos, endRunRef);
          endRun = endRunRef.Value;
          doFix = !InvertSelection$IsContinuousDirection(run1, endRun);
        }
      }
      if( doFix)
        InvertSelection$DoInvert(new VarParameter<Integer>(start1), new VarParameter<Integer>(start1),
              new VarParameter<Integer>(stop1), doClip, doClear, doInactive, add1PixelOK);

      // The second end is fixed whenever it is mixed and the ends lie on different lines; on one
      // line it needs a direction break.
      doFix = isMixed2;
      if( doFix && line1 == line2)
        doFix = !InvertSelection$IsContinuousDirection(run1, run2);
      if( doFix)
        InvertSelection$DoInvert(new VarParameter<Integer>(start2), new VarParameter<Integer>(start2),
              new VarParameter<Integer>(stop2), doClip, doClear, doInactive, add1PixelOK);
    }
  }

  /**
   * Returns the pixels from hWidth to the next tab stop. A theTabSpace of zero or more means even
   * spacing. A negative value with a user text selects tab table -theTabSpace; values below -10000
   * select table -10000-theTabSpace and start at its third entry; values below -20000 select table
   * -20000-theTabSpace and also allow short tabs. Example: -20003 means table 3, starting at entry
   * 3, with short tabs.
   */
  public float TabWidth(int theTabSpace, int tabNum, float hWidth, @ValueTypeParameter VarParameter<Boolean> drawVerticalLine)
  {
    float tDist = 0;
    int initIndex = 1;
    int index = 1;
    TabTable theTabTable = new TabTable();
    boolean useTable = false;
    boolean doTabScale = false;
    drawVerticalLine.Value = false;
    // A table is used only for negative spacing when fFromUserText is set.
    useTable = (theTabSpace < 0) ? fFromUserText != null : false;
    doTabScale = (fTabScaleFactor != 1) ? true : false;
    if( useTable)
    {
      if( theTabSpace < -10000)
      {
        if( theTabSpace < -20000)
        {
          VarParameter<TabTable> tabRef = new VarParameter<TabTable>(theTabTable);
          useTable = GetTabTableOK(-20000 - theTabSpace, tabRef);
          theTabTable = tabRef.Value;
        }
        else
        {
          VarParameter<TabTable> tabRef = new VarParameter<TabTable>(theTabTable);
          useTable = GetTabTableOK(-10000 - theTabSpace, tabRef);
          theTabTable = tabRef.Value;
        }
        if( useTable)
        {
          initIndex = 3;
          // A table with fewer than three entries falls back to its first entry.
          if( initIndex > theTabTable.numTabs)
            initIndex = 1;
        }
      }
      else
      {
        VarParameter<TabTable> tabRef = new VarParameter<TabTable>(theTabTable);
        useTable = GetTabTableOK(-theTabSpace, tabRef);
        theTabTable = tabRef.Value;
      }
      if( useTable)
      {
        index = initIndex;
        // The absolute value modulo 10000 is the stop position, so an entry of -10120 is a stop at
        // 120, and being over 10000 it also requests a vertical line.
        tDist = zenroVio.__Global.ABS(theTabTable.theTabs_0Base[initIndex-1]) % 10000;
        if( doTabScale)
          tDist = caltaNex.__Global.RoundToL(fTabScaleFactor * tDist);
        // In short-tab mode, when the stop for this tabNum does not pass hWidth, the tab ends at
        // hWidth and the result is 0.
        boolean doShortTab = theTabSpace < -20000 ? true : false;
        if( doShortTab)
        {
          // Tab 1 tests the first stop and later tabs test the entry at initIndex+tabNum-1. Beyond
          // the table the estimate is tabNum*tDist, so a first stop of 50 and tabNum 5 test 250.
          if( tabNum <= 1)
            doShortTab = tDist >= hWidth ? false : true;
          else
          {
            if( tabNum <= theTabTable.numTabs)
            {
              int testDistance = zenroVio.__Global.ABS(theTabTable.theTabs_0Base[initIndex + tabNum - 1 - 1]) % 10000;
              if( doTabScale)
                testDistance = caltaNex.__Global.RoundToL(testDistance * fTabScaleFactor);
              doShortTab = testDistance >= hWidth ? false : true;
            }
            else
            {
              doShortTab = tabNum * tDist >= hWidth ? false : true;
            }
          }
        }
        if( doShortTab)
        {
          tDist = hWidth;
        }
        else
        {
          // Moves through the table stops until one lies beyond hWidth.
          while( !(tDist > hWidth))          // until the tabs are > hWidth
          {
            index++;
            if( index > theTabTable.numTabs)    // past the table, keep adding the last tab interval
            {
              // Beyond the table the step is the last stop minus the one before it, or the last
              // stop alone when no earlier entry is in play. It is clamped to at least 1 so the
              // loop ends. Example: stops 100 and 150 give a step of 50, so hWidth 260 reaches
              // 300.
              int deltaTab = zenroVio.__Global.ABS(theTabTable.theTabs_0Base[theTabTable.numTabs-1]) % 10000;
              if( theTabTable.numTabs > initIndex)
                deltaTab -= zenroVio.__Global.ABS(theTabTable.theTabs_0Base[theTabTable.numTabs-1-1]) % 10000;
              if( doTabScale)
                deltaTab = caltaNex.__Global.RoundToL(deltaTab * fTabScaleFactor);
              if( deltaTab <= 0)
                deltaTab = 1;
              tDist += deltaTab;
            }
            else
            {
              tDist = zenroVio.__Global.ABS(theTabTable.theTabs_0Base[index-1]) % 10000;
              if( doTabScale)
                tDist = caltaNex.__Global.RoundToL(fTabScaleFactor * tDist);
            }
          }
          // The vertical-line flag comes from the stop that was reached, or from the last stop
          // when positions were extrapolated past the table.
          if( index > theTabTable.numTabs)
            drawVerticalLine.Value = zenroVio.__Global.ABS(theTabTable.theTabs_0Base[theTabTable.numTabs-1]) > 10000 ? true : false;
          else
            drawVerticalLine.Value = zenroVio.__Global.ABS(theTabTable.theTabs_0Base[index-1]) > 10000 ? true : false;
        }
      }
      else
        theTabSpace = fTabPixels;
    }
    // Also covers a negative spacing whose table could not be fetched; in that case theTabSpace
    // was set to fTabPixels.
    if( !useTable)      // use even spacing starting at begin of line
    {
      if( theTabSpace < 0)
        theTabSpace = fTabPixels;
      tDist = theTabSpace;
      // The +1 skips a stop within one pixel of the current position. Example: spacing 40 and
      // hWidth 79.5 pass 40 and 80, stop at 120, and return 40.5.
      while( tDist <= hWidth + 1)          // until the tabs are > hWidth
        tDist += theTabSpace;
    }
    return tDist - hWidth;
  }
// tDist = (local) tab dist from beg of line
// hWidth = (global) pixel dist from beg of line

  public void WidthToBlink(int hWidth, int whichLine, boolean forHypertextWidth, @ValueTypeParameter VarParameter<Integer> bPos)
  {
    int bFirst = 0;
    int bLast = 0;
    // Makes hWidth relative to the line by removing its left offset; the line's characters run
    // from bFirst to bLast.
    int lineWidth = hWidth - fLinesH.GetObject(whichLine).leftOffset;
    fRender.SaveRenderState();
    if( whichLine == 1)
      bFirst = 0;
    else
      bFirst = fLinesH.GetObject(whichLine-1).cEndPos;
    bLast = fLinesH.GetObject(whichLine).cEndPos;
    // An empty line always returns its start position.
    if( bLast > bFirst)
    {
      bPos.Value = WidthToBlink$GetBlink(lineWidth, bFirst, bLast, whichLine, forHypertextWidth);
      // A hit on the end of a line that is not the last moves back one position, so the caret
      // stays on this line instead of the start of the next one, which shares that position.
      if( !forHypertextWidth && (bPos.Value == fLinesH.GetObject(whichLine).cEndPos && whichLine < getfNumLines()))
        bPos.Value--;
    }
    else
      bPos.Value = bFirst;
    fRender.RestoreRenderState();
  }

  /**
   * Adds to the width of the characters b1..b2 any hyperlink picture or resource width at b2.
   * lastWasHyperlink is set when either of those adds width.
   */
  float WidthToBlink$GetTotalWidthInRun(int b1, int b2, int iRun, boolean useSmallCaps, 
     @ValueTypeParameter VarParameter<Boolean> lastWasHyperlink)
  {
    float theTextWidth = 0;
    float hyperTextWidth = 0;
    short s = 0;
    short theHeight = 0;
    boolean doVertOffset = false;
    // An empty span adds no text width, but the hyperlink extras at b2 are still counted.
    if( b2 > b1)
      theTextWidth = SpecialTextWidth(fTextH, b1, b2 - b1, useSmallCaps, false);
    VarParameter<Short> heightRef = new VarParameter<Short>(theHeight);
    VarParameter<Boolean> vertOffsetRef = new VarParameter<Boolean>(doVertOffset);
    hyperTextWidth = __Global.HyperPictStyleWidth(this,b2,heightRef,vertOffsetRef);
    theHeight = heightRef.Value;
    doVertOffset = vertOffsetRef.Value;
    lastWasHyperlink.Value = hyperTextWidth > 0;
    theTextWidth += hyperTextWidth;
    VarParameter<Short> heightRef2 = new VarParameter<Short>(theHeight);
    s = __Global.HyperResourceWidth(this, b2, heightRef2);
    theHeight = heightRef2.Value;
    if (!lastWasHyperlink.Value)
      lastWasHyperlink.Value = s > 0 ? true : false;
    theTextWidth += s;
    return theTextWidth;
  }

  /**
   * Walks from run iRun, starting at bFirst, adding widths until hWidth is reached. On return,
   * iRun is the run where hWidth falls, and totalWidth and numTabs hold the totals from before
   * that run so the caller can measure inside it.
   */
  void WidthToBlink$GetTheRun(int hWidth, int bFirst, int bLast, int whichLine, TCharArray theChars, 
           @ValueTypeParameter VarParameter<Float> totalWidth, @ValueTypeParameter VarParameter<Integer> numTabs,
           @ValueTypeParameter VarParameter<Integer> iRun, @ValueTypeParameter VarParameter<Integer> useLastCharInLine,
           @ValueTypeParameter VarParameter<Boolean> useSmallCaps)
  {
    int byteEnd = 0, b1 = 0;
    int liReverseOffset = 0;
    float theWidth = 0;
    boolean done = false, hasTab = false;
    boolean ignoreIsRTL = false, isStrikethrough = false, ignoreDone = false;
    boolean isReverseRun = false;
    int lastRevRun = 0;
    float reverseOffset = 0;
    float priorTotalWidth = 0;
    float saveReverseTotal = 0;
    int priorNumTabs = 0;
    boolean lastWasHyperlink = false;

    useLastCharInLine.Value = 0;
    b1 = bFirst;
    done = false;
    hasTab = false;
    do
    {
      // Snapshots the totals before a new run is measured. This is skipped while continuing past a
      // tab and inside reversed runs, because those cases set the values themselves.
      if( !hasTab && !isReverseRun)
      {
        priorTotalWidth = totalWidth.Value;
        priorNumTabs = numTabs.Value;
      }
      // Entering a reversed block adds the block's width from GetStringOffset, so the total sits
      // at its right edge; each run's width is then subtracted, moving leftward. Leaving adds the
      // width back. Example: total 100 with a block of 60 gives 160, then 140 and 100, then 160
      // again.
      if( iRun.Value > lastRevRun)
      {
        if( isReverseRun)
        {
          totalWidth.Value += reverseOffset;
          priorTotalWidth = totalWidth.Value;
        }
        VarParameter<Integer> revRunRef = new VarParameter<Integer>(lastRevRun);
        VarParameter<Boolean> isReverseRef = new VarParameter<Boolean>(isReverseRun);
        GetLastReverseRun(iRun.Value, bLast, revRunRef, isReverseRef);
        lastRevRun = revRunRef.Value;
        isReverseRun = isReverseRef.Value;
        if( isReverseRun)
        {
          VarParameter<Integer> offsetRef = new VarParameter<Integer>(liReverseOffset);
          GetStringOffset(b1, bLast, iRun.Value, lastRevRun, offsetRef, false);
          liReverseOffset = offsetRef.Value;
          reverseOffset = liReverseOffset;
          totalWidth.Value += reverseOffset;
          saveReverseTotal = totalWidth.Value;
        }
      }
      VarParameter<Integer> endPosRef = new VarParameter<Integer>(byteEnd);
      VarParameter<Boolean> ignoreRTLRef = new VarParameter<Boolean>(ignoreIsRTL);
      VarParameter<Boolean> smallCapsRef = new VarParameter<Boolean>(useSmallCaps.Value);
      VarParameter<Boolean> strikeRef = new VarParameter<Boolean>(isStrikethrough);
      SetTextStyles(iRun.Value, endPosRef, false, ignoreRTLRef, smallCapsRef, strikeRef);
      byteEnd = endPosRef.Value;
      ignoreIsRTL = ignoreRTLRef.Value;
      useSmallCaps.Value = smallCapsRef.Value;
      isStrikethrough = strikeRef.Value;
      // Keeps the run's measured span inside this line.
      if( byteEnd > bLast)
        byteEnd = bLast;
      VarParameter<Integer> tabEndRef = new VarParameter<Integer>(byteEnd);
      // HasTabInRun may shorten byteEnd to the tab, so only the text before the tab is measured
      // here.
      hasTab = __Global.HasTabInRun(this, iRun.Value, b1, theChars, tabEndRef);
      byteEnd = tabEndRef.Value;
      VarParameter<Boolean> hyperlinkRef = new VarParameter<Boolean>(lastWasHyperlink);
      theWidth =  WidthToBlink$GetTotalWidthInRun(b1, byteEnd, iRun.Value,  useSmallCaps.Value, hyperlinkRef);
      lastWasHyperlink = hyperlinkRef.Value;
      if( isReverseRun)
      {
        totalWidth.Value -= theWidth;
        priorTotalWidth = totalWidth.Value;
      }
      else
        totalWidth.Value += theWidth;
      done = iRun.Value >= getfNumRuns();
      if( !done)
        done = byteEnd >= bLast;
      // In a reversed run the walk stops when hWidth lies between the current left edge and the
      // block's saved right edge. Example: right edge 160 and a run ending at 140 stop there for
      // hWidth 150.
      if( !done)
      {
        if( isReverseRun)
        {
          done = !(hWidth >= saveReverseTotal);
          if( done)
            done = !(hWidth < totalWidth.Value);
        }
        else
          done = !(totalWidth.Value < hWidth);
      }
      if( !done)
      {
        // After a tab, DoAddTabOffset advances the width and the tab counter, and the walk
        // continues after the tab character within the same run.
        if( hasTab)
        {
          VarParameter<Integer> tabOffsetEndRef = new VarParameter<Integer>(byteEnd);
          VarParameter<Integer> numTabsRef = new VarParameter<Integer>(numTabs.Value);
          VarParameter<Float> widthRef = new VarParameter<Float>(totalWidth.Value);
          VarParameter<Boolean> ignoreDoneRef = new VarParameter<Boolean>(ignoreDone);
          __Global.DoAddTabOffset(this, whichLine, false, tabOffsetEndRef, numTabsRef,
              widthRef, ignoreDoneRef);
          byteEnd = tabOffsetEndRef.Value;
          numTabs.Value = numTabsRef.Value;
          totalWidth.Value = widthRef.Value;
          ignoreDone = ignoreDoneRef.Value;
          done = !(totalWidth.Value < hWidth);
          if( !done)
            b1 = byteEnd + 1;
        }
        else
        {
          iRun.Value++;
          b1 = byteEnd;
        }
      }
    } while ( !(done));
    // A hit at or past the right edge of a reversed block that ends the line reports bLast through
    // useLastCharInLine.
    if( isReverseRun)
      if( !(hWidth < saveReverseTotal))
        if( iRun.Value >= getfNumRuns() || byteEnd >= bLast)
          useLastCharInLine.Value = bLast;
    numTabs.Value = priorNumTabs;
    totalWidth.Value = priorTotalWidth;
  }

  /**
   * Decides whether the hit position b1 should step back one character, plus unicodeByteSpace,
   * depending on which half of the hit character hWidth lies in. Example, non-reversed: a
   * character ending at 110 with width 10 steps back for hWidth 104 and stays put for hWidth 106.
   */
  void WidthToBlink$FixCharacterRounding(short unicodeByteSpace, TCharArray theChars, float hWidth, float pixelWidth, 
      float cWidth, int endPos, int iRun, @ValueTypeParameter VarParameter<Integer> b1, boolean isReverse, boolean forHypertextWidth)
  {
    boolean changeChar = false;
    // Hypertext measurement always steps back.
    if( forHypertextWidth)
      changeChar = true;
    else
    {
      if( isReverse)
        changeChar = !(hWidth-1 <= pixelWidth + cWidth * 0.5);
      else
        changeChar = !(hWidth > pixelWidth - cWidth * 0.5);
    }
    // At the end of a run that has a following run, a superscript style or the font-name test also
    // forces a step back.
    if( !changeChar && iRun < getfNumRuns() && b1.Value == endPos)
    {
      if( fStyleTable.get(fTheRuns.get(iRun-1).sIndex).stSuperScript > 0)
        changeChar = true;
      else
      {
        byte[] stFontName = fStyleTable.get(fTheRuns.get(iRun-1).sIndex).stFontName;
        String fontName = stFontName == null ? null : stFontName.toString();
        changeChar = fontName == null ? false : fontName.equals("MSS");
      }
    }
    if( changeChar)
      b1.Value = b1.Value - 1 - unicodeByteSpace;
    // In non-Unicode text, b1 moves forward past zero-width characters until endPos, except when
    // the character at b1 is a tab or a return. The character at b1 is read at index b1-1.
    if( !fTextIsUnicode && b1.Value < theChars.NumChars())
    {
      short theChar = (short) (theChars.CharAtIndex(b1.Value-1) & 0xff);
      if( theChar != 9 && theChar != 13)      // not tab, not return
        while( fRender.GetCharacterWidth((byte) (theChars.CharAtIndex(b1.Value-1) & 0xff)) == 0 && b1.Value < endPos)
          b1.Value = b1.Value + 1;
    }
  }

}
