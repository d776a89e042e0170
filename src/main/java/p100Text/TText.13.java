/*
 * Measures and draws one line of styled 8-bit text through the shared TRender fRender. Text lives
 * in fTextH and is split into style runs in fTheRuns, each pointing into fStyleTable.
 * WidthFromEdge$GetWidth finds the horizontal offset of a character within a line. It walks the
 * runs with SetTextStyles and handles blocks whose direction differs from fRightJust using
 * GetLastReverseRun and GetStringOffset. DrawTText draws a segment and its underline, and
 * DrawTText$SpecialDrawText draws characters, splitting small-caps text into size-changing pieces.
 * SetTextStyles changes the renderer's font as a side effect, so it must run before a run is
 * measured or drawn.
 */
package p100Text;

import ObjIntf.TObject;

import RemObjects.Elements.System.UnsignedByte;
import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import zenroVio.AcArrayList;
import zenroVio.OTColor;
import zenroVio.OTPoint;
import zenroVio.RGBColor;
import zenroVio.TCharArray;
import lanroRo.TRender;

public class TText extends TObject {
    public TUserText fFromUserText;
    public TUserDocument fInDocument;
    public TRender fRender;
    /**
     * Paragraph direction flag: a run counts as reversed when its style's stRev differs from this
     * value.
     */
    public boolean fRightJust;
    /**
     * Scales the line's underline offset in DrawTText whenever it is not 1.0.
     */
    public float fTabScaleFactor;
    /**
     * Copied into fRender.fTextIsUnicode while DrawTText$SpecialDrawText draws, and overwritten on
     * every pass of WidthFromEdge$GetWidth.
     */
    public boolean fTextIsUnicode;
    /**
     * Character buffer read as unsigned bytes (CharAtIndex & 0xff), where 13 marks a carriage
     * return.
     */
    public TCharArray fTextH;
    /**
     * Per-line records, read through GetObject(whichLine), that supply underlineOffset.
     */
    public TLineInfoArray fLinesH;
    /**
     * Run number n is stored at index n-1. endCPos is the run's exclusive end, so run n starts at
     * run n-1's endCPos, or at 0 for run 1.
     */
    public AcArrayList<SRun> fTheRuns;
    /**
     * Indexed by each run's sIndex to get its font, size, face, colour and direction.
     */
    public AcArrayList<StyleElem> fStyleTable;

    /**
     * Adds the width of one segment c1..c2 to totalWidth. Segments in a reversed block are
     * subtracted, because the caller has already moved past the whole block. Picture and resource
     * widths are then added for c2.
     */
    void WidthFromEdge$GetTotalWidth(int cFirst, int cLast, int c1, int c2, int runNum, int lastRevRun, float reverseWidth, boolean useSmallCaps, boolean done, boolean isRTLRun, boolean isRevRun, @ValueTypeParameter VarParameter<Float> totalWidth) {
        short theHeight = 0;
        boolean vertOffset = false;
        float theTextWidth = 0;
        // The special case applies only to the final segment of a reversed block, where done is
        // true. Every other segment is measured plainly.
        if (!isRevRun ? false : done) {
            int runEndChar = fTheRuns.get(runNum - 1).endCPos;
            int revEndChar = runEndChar;
            // Clamp the run's span to the line bounds cFirst..cLast.
            if (revEndChar > cLast) {
                revEndChar = cLast;
            }
            int runBegChar;
            if (runNum > 1) {
                runBegChar = fTheRuns.get(runNum - 1 - 1).endCPos;
            } else {
                runBegChar = 0;
            }
            int revRunStart = runBegChar;
            if (revRunStart < cFirst) {
                revRunStart = cFirst;
            }
            if (isRTLRun != fRightJust) {
                // run direction differs from the paragraph direction
                if (c2 <= revEndChar) {
                    boolean isStartChar;
                    // c2 is at the very start of the current run when it equals the previous run's
                    // end, or 0 for run 1.
                    if (runNum <= 1) {
                        isStartChar = c2 == 0;
                    } else {
                        isStartChar = c2 == fTheRuns.get(runNum - 1 - 1).endCPos;
                    }

                    if (isStartChar) {
                        // At the run start the position is the block's far edge. For example, with
                        // a block width of 40, this moves back the full 40 that the caller added.
                        theTextWidth = -reverseWidth;
                    } else {
                        theTextWidth = (float)-SpecialTextWidth(fTextH, c1, c2 - c1, useSmallCaps, false);
                        // Ending exactly at the end of the block's last run lands on the far edge,
                        // so the block width is added back.
                        if (!((c2 != revEndChar || runNum != lastRevRun))) {
                            theTextWidth += reverseWidth;
                        }
                    }
                }
            } else {
                // run direction matches the paragraph direction
                float destOffset = 0;
                // First step back over the whole clamped run, then add forward the part up to c2
                // if c2 falls inside it.
                destOffset = (float)-SpecialTextWidth(fTextH, revRunStart, revEndChar - revRunStart, useSmallCaps, false);
                theTextWidth = destOffset;
                if (c2 < revEndChar) {
                    theTextWidth = (float)SpecialTextWidth(fTextH, c1, c2 - c1, useSmallCaps, false) + destOffset;
                }
            }
        } else {
            if (c2 > c1) {
                theTextWidth = (float)SpecialTextWidth(fTextH, c1, c2 - c1, useSmallCaps, false);
                if (isRevRun) {
                    theTextWidth = -theTextWidth;
                }
            }
        }
        // The text width is applied first, so the picture widths below are added on top of it.
        totalWidth.Value = totalWidth.Value.floatValue() + theTextWidth;
        if (c2 > c1) {
            // add the widths of embedded pictures and resources
            float destOffset = 0;
            float srcOffset = 0;
            destOffset = totalWidth.Value.floatValue();
            VarParameter theHeightRef = new VarParameter<>(Short.valueOf(theHeight));
            VarParameter vertOffsetRef = new VarParameter<>(Boolean.valueOf(vertOffset));
            // The height from the picture lookup is passed on to the resource lookup that follows.
            srcOffset = __Global.HyperPictStyleWidth(this, c2, theHeightRef, vertOffsetRef);
            theHeight = (short) ((Short) theHeightRef.Value).shortValue();
            totalWidth.Value = destOffset + srcOffset;
            destOffset = totalWidth.Value.floatValue();
            VarParameter resourceHeightRef = new VarParameter<>(Short.valueOf(theHeight));
            srcOffset = __Global.HyperResourceWidth(this, c2, resourceHeightRef);
            totalWidth.Value = destOffset + srcOffset;
        }
    }
    /**
     * Returns in totalWidth the offset from line start cBeg to cEdge, with cEnd as the line end.
     * It moves run by run from the run holding cBeg, stops early at tabs and keeps adding until
     * the run containing cEdge is reached.
     */
    void WidthFromEdge$GetWidth(int cBeg, int cEdge, int cEnd, int whichLine, boolean isUnicode, @ValueTypeParameter VarParameter<Float> totalWidth) {
        int runNum = 0;
        int bpRight = 0;
        boolean isRTLRun = false;
        boolean isSmallCaps = false;
        boolean isStrike = false;
        VarParameter rNumRef = new VarParameter<>(Integer.valueOf(runNum));
        FindRunNum(cBeg, rNumRef);
        runNum = (Integer) rNumRef.Value;
        int bpLeft = cBeg;
        totalWidth.Value = 0.0F;
        int tabCnt = 0;
        int lastRevRun = 0;
        int reverseWidth = 0;
        boolean isRevRun = false;
        int numRuns = getfNumRuns();
        boolean done;
        do {
            // On entering a new block, first settle the old one by adding its width. If the new
            // block is reversed, jump to its far edge. For example, a reversed block 30 wide adds
            // 30, and then its segments subtract back toward the start.
            if (runNum > lastRevRun) {
                if (isRevRun) {
                    totalWidth.Value += (float)reverseWidth;
                }
                VarParameter lastRevRunRef = new VarParameter<>(Integer.valueOf(lastRevRun));
                VarParameter isRevRunRef = new VarParameter<>(Boolean.valueOf(isRevRun));
                GetLastReverseRun(runNum, cEnd, lastRevRunRef, isRevRunRef);
                lastRevRun = (Integer) lastRevRunRef.Value;
                isRevRun = (boolean) ((Boolean) isRevRunRef.Value).booleanValue();
                if (isRevRun) {
                    VarParameter reverseWidthRef = new VarParameter<>(Integer.valueOf(reverseWidth));
                    GetStringOffset(bpLeft, cEnd, runNum, lastRevRun, reverseWidthRef, false);
                    reverseWidth = (Integer) reverseWidthRef.Value;
                    totalWidth.Value += (float)reverseWidth;
                }
            }
            VarParameter bpRightRef = new VarParameter<>(Integer.valueOf(bpRight));
            VarParameter isRTLRunRef = new VarParameter<>(Boolean.valueOf(isRTLRun));
            VarParameter isSmallCapsRef = new VarParameter<>(Boolean.valueOf(isSmallCaps));
            VarParameter isStrikeRef = new VarParameter<>(Boolean.valueOf(isStrike));
            // Besides returning the run end, this sets the renderer's font to the run's style
            // before the segment is measured.
            SetTextStyles(runNum, bpRightRef, false, isRTLRunRef, isSmallCapsRef, isStrikeRef);
            bpRight = (Integer) bpRightRef.Value;
            isRTLRun = (boolean) ((Boolean) isRTLRunRef.Value).booleanValue();
            isSmallCaps = (boolean) ((Boolean) isSmallCapsRef.Value).booleanValue();
            isStrike = (boolean) ((Boolean) isStrikeRef.Value).booleanValue();
            // Stop on the last run or when cEdge lies inside this run. The segment is then cut off
            // at cEdge.
            done = runNum >= numRuns;
            if (!done) {
                done = cEdge <= bpRight;
            }
            int bpRunEnd;
            if (done) {
                bpRunEnd = cEdge;
            } else {
                bpRunEnd = bpRight;
            }
            TCharArray charH = fTextH;
            VarParameter bpRunEndRef = new VarParameter<>(Integer.valueOf(bpRunEnd));
            // bpRunEnd can be pulled back to a tab inside the run.
            boolean hasTab = __Global.HasTabInRun(this, runNum, bpLeft, charH, bpRunEndRef);
            bpRunEnd = (Integer) bpRunEndRef.Value;
            VarParameter totalWidthRef = new VarParameter<>(Float.valueOf(totalWidth.Value.floatValue()));
            WidthFromEdge$GetTotalWidth(cBeg, cEnd, bpLeft, bpRunEnd, runNum, lastRevRun, (float)reverseWidth, isSmallCaps, done, isRTLRun, isRevRun, totalWidthRef);
            totalWidth.Value = ((Float) totalWidthRef.Value).floatValue();
            // After a tab, runNum stays the same, so the next pass measures the rest of the same
            // run from the tab.
            if (hasTab) {
                VarParameter bpRunEndRef2 = new VarParameter<>(Integer.valueOf(bpRunEnd));
                VarParameter tabCntRef = new VarParameter<>(Integer.valueOf(tabCnt));
                VarParameter totalWidthRef2 = new VarParameter<>(Float.valueOf(totalWidth.Value.floatValue()));
                VarParameter doneRef = new VarParameter<>(Boolean.valueOf(done));
                __Global.DoAddTabOffset(this, whichLine, true, bpRunEndRef2, tabCntRef, totalWidthRef2, doneRef);
                bpRunEnd = (Integer) bpRunEndRef2.Value;
                tabCnt = (Integer) tabCntRef.Value;
                totalWidth.Value = ((Float) totalWidthRef2.Value).floatValue();
                done = (boolean) ((Boolean) doneRef.Value).booleanValue();
            } else {
                runNum += 1;
            }
            bpLeft = bpRunEnd;
            fTextIsUnicode = isUnicode;
        } while (!done);
    }
    /**
     * Starting at runBeg, reports whether that run is reversed against fRightJust and returns the
     * last run of the same consecutive reversed block. For example, with runs 2 and 3 reversed and
     * run 4 not, runBeg 2 gives lastRevRun 3. A non-reversed start returns runBeg itself.
     */
    public void GetLastReverseRun(int runBeg, int cEnd, @ValueTypeParameter VarParameter<Integer> lastRevRun, @ValueTypeParameter VarParameter<Boolean> isRevRun) {
        boolean done = false;
        boolean isRevWork = false;
        lastRevRun.Value = runBeg;
        isRevWork = (boolean) fStyleTable.get((int)fTheRuns.get(runBeg - 1).sIndex).stRev;
        if (!(isRevWork != fRightJust)) {
            isRevWork = false;
        } else {
            isRevWork = true;
        }
        isRevRun.Value = isRevWork;
        if (isRevWork) {
            boolean wasNeg = false;
            do {
                lastRevRun.Value += 1;
                done = lastRevRun.Value.intValue() > getfNumRuns();
                if (!done) {
                    isRevWork = fStyleTable.get((int)fTheRuns.get(lastRevRun.Value.intValue() - 1).sIndex).stRev;
                    if (!(isRevWork != fRightJust)) {
                        isRevWork = false;
                    } else {
                        isRevWork = true;
                    }
                    // wasNeg marks a change of direction at the run just reached.
                    wasNeg = isRevWork != isRevRun.Value;
                    // A run that reaches cEnd ends the scan. It stays included if its direction
                    // matches.
                    done = fTheRuns.get(lastRevRun.Value.intValue() - 1).endCPos >= cEnd;
                }
                if (!done) {
                    done = wasNeg;
                }
                if (done) {
                    break;
                }
            } while (true);
            // Step back when the scan went past the last run or onto a run of the other direction.
            done = wasNeg || lastRevRun.Value.intValue() > getfNumRuns();
            if (done) {
                lastRevRun.Value -= 1;
            }
        }
    }
    /**
     * Walks backwards from runBeg over runs with the same reversed state as runBeg. It stops
     * before run 1, at a direction change, or at a run ending at or before cBeg. It always steps
     * back at least once, so runBeg 1 returns 1.
     */
    public void GetFirstReverseRun(int runBeg, int cBeg, @ValueTypeParameter VarParameter<Integer> revRunStart) {
        boolean done = false;
        revRunStart.Value = runBeg;
        boolean isRevWork = (boolean) fStyleTable.get((int)fTheRuns.get(runBeg - 1).sIndex).stRev;
        boolean isRevRun;
        if (!(isRevWork != fRightJust)) {
            isRevRun = false;
        } else {
            isRevRun = true;
        }
        boolean wasNeg = false;
        do {
            revRunStart.Value -= 1;
            done = revRunStart.Value.intValue() <= 0;
            if (!done) {
                isRevWork = fStyleTable.get((int)fTheRuns.get(revRunStart.Value.intValue() - 1).sIndex).stRev;
                if (!(isRevWork != fRightJust)) {
                    isRevWork = false;
                } else {
                    isRevWork = true;
                }
                wasNeg = isRevWork != isRevRun;
                done = fTheRuns.get(revRunStart.Value.intValue() - 1).endCPos <= cBeg;
            }
            if (!done) {
                done = wasNeg;
            }
            if (done) {
                break;
            }
        } while (true);
        // Step forward one run only after a direction change or after passing below run 1.
        done = wasNeg || revRunStart.Value.intValue() <= 0;
        if (done) {
            revRunStart.Value += 1;
        }
    }
    /**
     * Loads run runNum's style into fRender (font name, size, face, and colour when setTextColor
     * is set). It returns the run's end character and its direction, small-caps and strike flags.
     */
    public void SetTextStyles(int runNum, @ValueTypeParameter VarParameter<Integer> endChar, boolean setTextColor, @ValueTypeParameter VarParameter<Boolean> isRTL, @ValueTypeParameter VarParameter<Boolean> isSmallCaps, @ValueTypeParameter VarParameter<Boolean> isStrike) {
        short theSize = 0;
        OTColor theColor = new OTColor();
        endChar.Value = fTheRuns.get(runNum - 1).endCPos;
        StyleElem theStyle = fStyleTable.get((int)fTheRuns.get(runNum - 1).sIndex);
        theSize = (short) theStyle.stSize;
        // When the text belongs to a document, the document may adjust the display size before it
        // is set.
        if (!(fInDocument != null)) {
        } else {
            VarParameter theSizeRef = new VarParameter<>(Short.valueOf(theSize));
            fInDocument.CorrectDisplayTextSize(fFromUserText, theSizeRef);
            theSize = (short) ((Short) theSizeRef.Value).shortValue();
        }
        fRender.SetAllTextFontInfo(zenroVio.__Global.StrXXTypeToString(theStyle.stFontName, 31), (short)theSize, (byte)theStyle.stFace);
        isRTL.Value = theStyle.stRev;
        RGBColor textColor = theStyle.stColor;
        OTColor otColor = lanroRo.__Global.RGBColorToOT(textColor != null ? (RGBColor) textColor.clone() : textColor);
        theColor = otColor != null ? (OTColor) otColor.clone() : otColor;
        isSmallCaps.Value = theStyle.stUseSmallCaps;
        // Integer division by 8, so stSuperScript values 8 to 15 give true, while 7 or 16 give
        // false.
        isStrike.Value = theStyle.stSuperScript / 8 == 1;
        if (!setTextColor) {
        } else {
            fRender.SetForeColor(theColor != null ? (OTColor) theColor.clone() : theColor);
        }
    }
    /**
     * Sums into reverseWidth the widths of runs revRunStart..lastRevRun, starting at cBeg and cut
     * at cEnd. If revRunStart is past lastRevRun, the result is 0. The renderer's font is left at
     * the last run's style.
     */
    public void GetStringOffset(int cBeg, int cEnd, int revRunStart, int lastRevRun, @ValueTypeParameter VarParameter<Integer> reverseWidth, boolean inCGContext) {
        int bpRight = 0;
        boolean isRTL = false;
        boolean isSmallCaps = false;
        boolean isStrike = false;
        reverseWidth.Value = 0;
        int bpLeft = cBeg;
        int runBeg = revRunStart;
        if (runBeg <= lastRevRun) {
            int endLoop = lastRevRun + 1;
            do {
                VarParameter bpRightRef = new VarParameter<>(Integer.valueOf(bpRight));
                VarParameter isRTLRef = new VarParameter<>(Boolean.valueOf(isRTL));
                VarParameter isSmallCapsRef = new VarParameter<>(Boolean.valueOf(isSmallCaps));
                VarParameter isStrikeRef = new VarParameter<>(Boolean.valueOf(isStrike));
                SetTextStyles(runBeg, bpRightRef, false, isRTLRef, isSmallCapsRef, isStrikeRef);
                bpRight = (Integer) bpRightRef.Value;
                isRTL = (boolean) ((Boolean) isRTLRef.Value).booleanValue();
                isSmallCaps = (boolean) ((Boolean) isSmallCapsRef.Value).booleanValue();
                isStrike = (boolean) ((Boolean) isStrikeRef.Value).booleanValue();
                // Keep the last measured run from reaching past cEnd.
                if (bpRight > cEnd) {
                    bpRight = cEnd;
                }
                float width = SpecialTextWidth(fTextH, bpLeft, bpRight - bpLeft, isSmallCaps, inCGContext);
                // Each run's width is rounded with RoundToL before being added, so the total is an
                // integer built from per-run roundings.
                reverseWidth.Value = reverseWidth.Value.intValue() + caltaNex.__Global.RoundToL(width);
                bpLeft = bpRight;
                runBeg += 1;
            } while (!(runBeg == endLoop));
        }
    }
    /**
     * Draws characters cBeg..cEnd of line whichLine from the current pen position, then draws the
     * underline from that same starting point. The renderer state is saved before and restored
     * after.
     */
    public void DrawTText(int whichLine, int cBeg, int cEnd, int lineHeight, boolean doQuartzFlush) {
        OTPoint currLoc = new OTPoint();
        int ulOffset = 0;
        ulOffset = fLinesH.GetObject(whichLine).underlineOffset;
        // A positive offset is scaled when the factor is not 1. For example, 3 with a factor of
        // 1.5 gives RoundToL(4.5).
        if (!(ulOffset > 0)) {
        } else if (!(fTabScaleFactor != 1.0f)) {
        } else {
            ulOffset = caltaNex.__Global.RoundToL(ulOffset * fTabScaleFactor);
        }
        fRender.SaveRenderState();
        OTPoint currLoc1;
        {
            OTPoint currLocRep;
            currLocRep = fRender.GetPenLocationAsOTPoint();
            // The start point is cloned so that drawing cannot move the point later used for the
            // underline.
            currLoc1 = currLocRep != null ? (OTPoint) currLocRep.clone() : currLocRep;
            currLoc = currLoc1;
        }
        DrawTText$DoDrawing(whichLine, cBeg, cEnd, lineHeight, doQuartzFlush);
        // An offset of zero also draws the underline. Only negative offsets skip it.
        if (!(ulOffset >= 0)) {
        } else {
            OTPoint currLocRef;
            {
                currLocRef = currLoc != null ? (OTPoint) currLoc.clone() : currLoc;
                DrawTText$DrawLineUnderText((int)ulOffset, whichLine, currLocRef, doQuartzFlush);
            }
        }
        fRender.RestoreRenderState();
    }
    /**
     * Writes characters c1..c2 of theCA into revChars in reverse order, leaving out trailing
     * carriage returns. For example, "ab" followed by two CRs, with c1 0 and c2 4, gives "ba" and
     * revLength 2. revChars.Value must already exist, and it is resized only when at least one
     * character remains.
     */
    static void DrawTText$GetReverseString(TCharArray theCA, int c1, int c2, @ValueTypeParameter VarParameter<Integer> revLength, VarParameter<TCharArray> revChars) {
        int index1 = c2;
        boolean isOK = true;
        boolean isCr = false;
        revLength.Value = 0;
        // skip trailing carriage returns
        do {
            isCr = (!isOK ? false : index1 > 0);
            if (!isCr) {
                break;
            }
            isCr = (theCA.CharAtIndex(index1 - 1) & 0xff) == 13;
            isOK = isCr;
            if (isOK) {
                index1 -= 1;
            }
        } while (true);
        if (index1 > c1) {
            revChars.Value.ResizeArray(index1 - c1);
        }
        // copy the remaining characters in reverse order
        while (index1 > c1) {
            index1 -= 1;
            revChars.Value.SetCharAtIndex((byte)(theCA.CharAtIndex(index1) & 0xff), (int)revLength.Value.intValue());
            revLength.Value += 1;
        }
    }
    /**
     * Draws bpCount characters from bpStart at the pen position, with deltaStrike passed to the
     * renderer. In small caps, each stretch of small and full-size characters is drawn separately
     * with its own size and face.
     */
    void DrawTText$SpecialDrawText(TCharArray charH, int bpStart, int bpCount, int deltaStrike, boolean isSmallCaps) {
        int runEnd = 0;
        int itemLong = 0;
        short origSize = 0;
        short tempShort = 0;
        byte origFace = 0;
        byte newFace = 0;
        byte theByte = 0;
        byte theChar = 0;
        boolean hardReturn = false;
        byte[] theChars = new byte[401];
        boolean isSmall = false;
        boolean wasSmall = false;
        boolean wasDrawn = false;
        byte[] cbaBA;
        char[] cbaBAsCharArr;
        int lastPlusOne;
        OTPoint currLoc = new OTPoint();
        // The Unicode flag is applied only for this call and set back to false at the end.
        fRender.fTextIsUnicode = fTextIsUnicode;
        // Only one trailing carriage return is dropped from the count. An empty range draws
        // nothing.
        if ((bpCount > 0)) {
            theChar = (byte)(charH.CharAtIndex(bpStart + bpCount - 1) & 0xff);
            hardReturn = (theChar & 0xff) == 13;
            if (hardReturn) {
                bpCount -= 1;
            }
        }
        if (!(bpCount > 0)) {
        } else {
            {
                OTPoint currLocRep;
                currLocRep = fRender.GetPenLocationAsOTPoint();
                currLoc = currLocRep != null ? (OTPoint) currLocRep.clone() : currLocRep;
            }
            if (isSmallCaps) {
                // draw runs of small and full size characters separately
                wasSmall = false;
                wasDrawn = false;
                runEnd = 0;
                // The small size comes from FixSmallCapsSize applied to the current size. Below 9,
                // the face parameter for 64 is also added to the face.
                origSize = (short) fRender.GetTextSize();
                tempShort = (short) origSize;
                VarParameter tempShortRef = new VarParameter<>(Short.valueOf(tempShort));
                __Global.FixSmallCapsSize(tempShortRef);
                tempShort = (short) ((Short) tempShortRef.Value).shortValue();
                origFace = (byte) fRender.GetTextFace();
                newFace = (byte) origFace;
                if (tempShort < 9) {
                    newFace = (byte)(lanroRo.__Global.GetStyleParameter(64) + newFace);
                }
                for (int runp = bpStart; runp <= bpStart + bpCount - 1; runp++) {
                    theChar = (byte)(charH.CharAtIndex(runp) & 0xff);
                    UnsignedByte theCharUB = UnsignedByte.valueOf((byte)(theChar & 0xff));
                    VarParameter theCharRef = new VarParameter<>(theCharUB);
                    VarParameter isSmallRef = new VarParameter<>(Boolean.valueOf(isSmall));
                    // Classifies the character and may replace it. The possibly changed character
                    // is what gets buffered and drawn.
                    caltaNex.__Global.CheckCharIsSmall(theCharRef, isSmallRef);
                    theChar = (byte)(((UnsignedByte) theCharRef.Value).byteValue() & 0xff);
                    isSmall = (boolean) ((Boolean) isSmallRef.Value).booleanValue();
                    // When the small/full state flips, the buffered stretch is drawn with the size
                    // and face of the state it was collected under. The first character only sets
                    // the state, because the buffer is still empty.
                    if (isSmall != wasSmall) {
                        if (runEnd > 0) {
                            if (wasSmall) {
                                fRender.SetTextSize((short)tempShort);
                                fRender.SetTextFace((byte)newFace);
                            } else {
                                fRender.SetTextSize((short)origSize);
                                fRender.SetTextFace((byte)origFace);
                            }
                            cbaBA = new byte[runEnd];
                            cbaBAsCharArr = new char[runEnd];
                            lastPlusOne = runEnd - 1;
                            itemLong = 0;
                            // Copies indices 0..runEnd-1, mapping each byte through
                            // MapMacRomanCharByteToISOLatinV2 for the string form.
                            if (itemLong <= lastPlusOne) {
                                lastPlusOne += 1;
                                do {
                                    cbaBA[itemLong] = (byte)(theChars[itemLong]);
                                    cbaBAsCharArr[itemLong] = zenroVio.__Global.MapMacRomanCharByteToISOLatinV2((byte)(theChars[itemLong]));
                                } while ((itemLong += 1) != lastPlusOne);
                            }
                            // wasDrawn is false only for the first stretch drawn by this call.
                            fRender.DrawTextAtOTPoint(new String(cbaBAsCharArr), cbaBA, 0, runEnd, deltaStrike,
                                    currLoc != null ? (OTPoint) currLoc.clone() : currLoc, 0.0, wasDrawn);
                            wasDrawn = true;
                        }
                        wasSmall = isSmall;
                        runEnd = 0;
                    }
                    theChars[runEnd] = (byte)(theChar & 0xff);
                    runEnd += 1;
                }
                // Draw the last buffered stretch, which has the state of the final character.
                if (runEnd > 0) {
                    if (isSmall) {
                        fRender.SetTextSize((short)tempShort);
                        fRender.SetTextFace((byte)newFace);
                    } else {
                        fRender.SetTextSize((short)origSize);
                        fRender.SetTextFace((byte)origFace);
                    }
                    cbaBA = new byte[runEnd];
                    cbaBAsCharArr = new char[runEnd];
                    lastPlusOne = runEnd - 1;
                    itemLong = 0;
                    if (itemLong <= lastPlusOne) {
                        lastPlusOne += 1;
                        do {
                            cbaBA[itemLong] = (byte)(theChars[itemLong]);
                            cbaBAsCharArr[itemLong] = zenroVio.__Global.MapMacRomanCharByteToISOLatinV2((byte)(theChars[itemLong]));
                        } while ((itemLong += 1) != lastPlusOne);
                    }
                    fRender.DrawTextAtOTPoint(new String(cbaBAsCharArr), cbaBA, 0, runEnd, deltaStrike,
                            currLoc != null ? (OTPoint) currLoc.clone() : currLoc, 0.0, wasDrawn);
                }
                // After a small final stretch, the original size and face are restored, so the
                // renderer always ends at origSize and origFace.
                if (!isSmall) {
                } else {
                    fRender.SetTextSize((short)origSize);
                    fRender.SetTextFace((byte)origFace);
                }
            } else {
                // Without small caps, the span bpStart..bpStart+bpCount-1 is copied into arrByte
                // and drawn in one call.
                int stringsPtr = runEnd;
                stringsPtr += bpStart;
                byte[] arrByte;
                int itemLim = 0;
                arrByte = new byte[bpCount];
                itemLim = bpCount - 1;
                itemLong = 0;
                if (itemLong <= itemLim) {
                    itemLim += 1;
                    do {
                        theByte = (byte)(charH.CharAtIndex(itemLong + stringsPtr) & 0xff);
                        arrByte[itemLong] = theByte;
                    } while ((itemLong += 1) != itemLim);
                }
                // The renderer gets the whole text as a string, the start and count of the span,
                // and the copied bytes.
                fRender.DrawTextAtOTPoint(charH.CharArrayToString(), arrByte, stringsPtr, bpCount, deltaStrike,
                        currLoc != null ? (OTPoint) currLoc.clone() : currLoc, 0.0, false);
            }
        }
        fRender.fTextIsUnicode = false;
    }
}
