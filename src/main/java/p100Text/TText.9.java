/*
 * Keeps a styled text buffer and draws its caret and selection through fRender. The state is a
 * character array with its used length, a selection range, ordered style runs keyed by end
 * position, paragraph tables and per-line layout records. The DoTextInsert$ helpers each update
 * one part of this state when the selection is replaced: the characters, the run boundaries, and
 * the paragraph entries counted from carriage returns. A caret goes from a character position to a
 * line through BlinkToLNum, then to a point through WidthFromEdge, then to a one-pixel-wide
 * rectangle offset by fDestRect and mirrored when right-justified. FixBlink stores the caret point
 * and height in fBlinkPoint and fSelHeight, and ToggleBlink reuses them to redraw without
 * measuring again. Runs, lines and paragraphs are numbered from 1.
 */
package p100Text;

import ObjIntf.TObject;
import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import zenroVio.AcArrayList;
import zenroVio.OTPoint;
import zenroVio.OTRect;
import zenroVio.TCharArray;
import lanroRo.TLongIntArray;
import lanroRo.TRender;

public class TText extends TObject {
    /**
     * Layout origin in view space: its left and top are added to layout coordinates, and its left
     * plus right gives the mirror axis for right-justified text.
     */
    public OTRect fDestRect;
    /**
     * Clip rectangle for caret drawing; its height also sets how far outside the text a caret may
     * lie and still be drawn.
     */
    public OTRect fViewRect;
    /**
     * Caret point in layout coordinates: horizontal is the width from the line's edge, vertical is
     * the line's cumulative bottom.
     */
    public OTPoint fBlinkPoint;
    public TRender fRender;
    /**
     * The selection spans offsets fSelStart up to fSelEnd, and the insert helpers assume fSelEnd
     * is not below fSelStart.
     */
    public int fSelStart;
    public int fSelEnd;
    public int fBlinkTime;
    public boolean fBlinkOn;
    public boolean fRightJust;
    public boolean fShowExtraRows;
    /**
     * When fShowExtraRows is set, each line's height is split into fNumExtraRows + 1 equal shares
     * and the caret covers only the first share.
     */
    public short fNumExtraRows;
    public TLongIntArray fParagraphInfo;
    public TLongIntArray fParagraphStarts;
    public int fLength;
    public TCharArray fTextH;
    /**
     * Per-line records: cEndPos is the offset just past the line's last character, total is the
     * cumulative bottom and height is the line height.
     */
    public TLineInfoArray fLinesH;
    public int fSelHeight;
    /**
     * Runs are in offset order, and each run covers the characters from the previous run's endCPos
     * up to its own endCPos.
     */
    public AcArrayList<SRun> fTheRuns;
    public StyleElem fInsertStyle;

    /* Remembers the style index of the run holding the first character of the selection */
    void DoTextInsert$SaveStartStyleInfo(@ValueTypeParameter VarParameter<Integer> startIndex) {
        // Holds the 1-based number of the matching run, so the list index below is one less.
        VarParameter<Integer> startRun = new VarParameter<>(0);
        // Looks up one past the selection start, while FixFromStartStyle looks up fSelStart
        // itself.
        FindRunNum(fSelStart + 1, startRun);
        startIndex.Value = fTheRuns.get(startRun.Value - 1).sIndex;
    }

    /* Replaces the selected characters with the first len characters of addText */
    void DoTextInsert$InsertTextChars(TCharArray addText, int len) {
        // Example: fLength 10, selection 2 to 5 and len 1 give del 3 and newLen 8; the 5 tail
        // characters move from 5 to 3, one new character goes to 2, then the array shrinks to 8.
        int del = fSelEnd - fSelStart;
        int newLen = fLength - del + len;
        if (newLen < 0) {
            newLen = 0;
        }
        // Growing happens before the tail moves, so the moved tail has room past the old end.
        if (len > del) {
            fTextH.ResizeArray(newLen);
        }
        // Shift the text following the selection to its new place
        if (fLength > fSelEnd && len != del) {
            sybeVik.__Global.MoveCharArray(fTextH, fSelEnd, fSelStart + len, fLength - fSelEnd, fTextH);
        }
        // The new characters go in only after the tail has moved, so they never overwrite
        // characters that still need moving.
        if (len > 0) {
            sybeVik.__Global.MoveCharArray(addText, 0, fSelStart, len, fTextH);
        }
        // Shrinking happens last, after the tail has moved down, so no kept character is cut off.
        if (del > len) {
            fTextH.ResizeArray(newLen);
        }
        fLength = newLen;
    }

    /* Removes the selected range from the style runs */
    void DoTextInsert$FixStyle1() {
        int deleteBeg = 0;
        // Every run that ends past the selection moves back by the number of deleted characters.
        int gap = fSelEnd - fSelStart;
        int n = 1;
        int numDelete = 0;
        // End of the previous run as read before any change, which is where the current run
        // starts.
        int lastCPos = 0;
        boolean first = true;
        while (n <= getfNumRuns()) {
            int eCPos = fTheRuns.get(n - 1).endCPos;
            // Runs ending at or before fSelStart lie wholly before the selection and stay as they
            // are.
            if (eCPos > fSelStart) {
                if (eCPos > fSelEnd) {
                    fTheRuns.get(n - 1).endCPos = eCPos - gap;
                } else if (fSelStart <= lastCPos && getfNumRuns() > numDelete + 1) {
                    // Run lies entirely inside the selection
                    numDelete++;
                    if (first) {
                        first = false;
                        deleteBeg = n;
                    }
                } else {
                    // Any other run ending inside the selection starts before it and is cut back
                    // to end at fSelStart. Example: ends 3, 6, 9, 12 with selection 4 to 9 become
                    // 3, 4 and 7 after run 3 is deleted.
                    fTheRuns.get(n - 1).endCPos = fSelStart;
                }
            }
            n++;
            lastCPos = eCPos;
        }
        // Deleted runs form one block from deleteBeg, so they are removed together after the loop
        // has finished reading positions.
        if (numDelete > 0) {
            DeleteRuns(deleteBeg, numDelete);
        }
    }

    /* Moves the run ends at or after the insertion point by len */
    void DoTextInsert$FixStyle2(int len) {
        for (int n = 1; n <= getfNumRuns(); n++) {
            SRun run = fTheRuns.get(n - 1);
            // A run ending exactly at fSelStart also grows, so text inserted at a run boundary
            // joins the earlier run. The last run always grows, so text at the very end is
            // covered. Example: ends 3 and 7, fSelStart 3, len 2 give 5 and 9.
            if (run.endCPos >= fSelStart || n == getfNumRuns()) {
                run.endCPos += len;
            }
        }
    }

    /* Removes runs that have become empty */
    void DoTextInsert$FixStyle3() {
        // Scans from run 2 and compares each run's end with the previous end, so the first run is
        // never removed here.
        int lastCPos = fTheRuns.get(0).endCPos;
        int iRun = 2;
        while (iRun <= getfNumRuns()) {
            int cPos = fTheRuns.get(iRun - 1).endCPos;
            // A run that ends no later than the one before it covers no characters.
            if (cPos <= lastCPos) {
                DeleteRuns(iRun, 1);
                // The index stays the same because the deletion moves the next run into this slot.
                continue;
            }
            lastCPos = cPos;
            iRun++;
        }
    }

    /**
     * Splits run theRun at fSelStart and adds a run of len characters with style styleIndex right
     * after it. At offset 0 nothing is cut and the new run goes in front of theRun instead. Runs
     * after the new one keep their ends, which is why InsertExtraRun may be called first.
     */
    void DoTextInsert$InsertNewRun(int theRun, int len, int styleIndex) {
        if (fSelStart == 0) {
            theRun--;
        } else {
            fTheRuns.get(theRun - 1).endCPos = fSelStart;
        }
        SRun aRunRec = new SRun();
        aRunRec.endCPos = fSelStart + len;
        aRunRec.sIndex = styleIndex;
        VarParameter<SRun> runParam = new VarParameter<>(aRunRec);
        InsertRunRec(runParam, theRun + 1);
    }

    /* Duplicates a run so that it can be split around the inserted text */
    void DoTextInsert$InsertExtraRun(int theRun) {
        // Inserting the record right after itself gives two runs with the same end. InsertNewRun
        // then cuts the first one at fSelStart, and the second keeps the original end for the text
        // after the insertion.
        SRun aRunRec = fTheRuns.get(theRun - 1);
        VarParameter<SRun> runParam = new VarParameter<>(aRunRec);
        InsertRunRec(runParam, theRun + 1);
    }

    /**
     * Gives the inserted text its own run when its style differs from the run it landed in. With a
     * selection, the style is startIndex from SaveStartStyleInfo; with an empty selection, it is
     * fInsertStyle's index from GetElemNum.
     */
    void DoTextInsert$FixFromStartStyle(int startIndex, int len) {
        VarParameter<Integer> runNum = new VarParameter<>(0);
        FindRunNum(fSelStart, runNum);
        int theRun = runNum.Value;
        int oldIndex = fTheRuns.get(theRun - 1).sIndex;
        if (fSelEnd > fSelStart) {
            // Nothing is added when the inserted text already has the run's style or is empty.
            if (oldIndex != startIndex && len > 0) {
                DoTextInsert$InsertNewRun(theRun, len, startIndex);
            }
        } else {
            VarParameter<StyleElem> styleParam = new VarParameter<>(fInsertStyle);
            VarParameter<Integer> indexParam = new VarParameter<>(0);
            GetElemNum(styleParam, indexParam);
            int insertIndex = indexParam.Value;
            if (insertIndex != oldIndex) {
                boolean doInsert = insertIndex != fTheRuns.get(theRun - 1).sIndex;
                if (doInsert) {
                    // The run is split in two only when it still continues past the inserted text.
                    // Example: a run ending at 20 with 3 characters inserted at 10 becomes runs
                    // ending at 10, 13 (new style) and 20.
                    boolean addExtra = fSelStart + len < fTheRuns.get(theRun - 1).endCPos;
                    if (addExtra) {
                        DoTextInsert$InsertExtraRun(theRun);
                    }
                    DoTextInsert$InsertNewRun(theRun, len, insertIndex);
                    // Inserting at offset 0 can leave a first run ending at 0, which covers
                    // nothing.
                    if (getfNumRuns() > 1 && fTheRuns.get(0).endCPos == 0) {
                        DeleteRuns(1, 1);
                    }
                    // Drops the run after theRun when it ends at the same place, which would leave
                    // it empty.
                    if (theRun < getfNumRuns()
                            && fTheRuns.get(theRun).endCPos == fTheRuns.get(theRun - 1).endCPos) {
                        DeleteRuns(theRun + 1, 1);
                    }
                } else {
                    fTheRuns.get(theRun - 1).endCPos--;
                }
            }
        }
    }

    /* Drops the paragraph entries of carriage returns inside the deleted range */
    void DoTextInsert$DeleteParagraphInfo(int len) {
        boolean found = false;
        // Searches down from the last paragraph for the last one starting at or before fSelEnd. It
        // counts as found at once if a start lies past fLength while the selection reaches the end
        // of the text.
        int stopParagraph = getfNumParagraphs() + 1;
        while (stopParagraph > 1 && !found) {
            stopParagraph--;
            int stopVal = fParagraphStarts.LongIntAtIndex(stopParagraph);
            if (stopVal > fLength && fSelEnd >= fLength) {
                found = true;
            } else {
                found = fSelEnd >= stopVal;
            }
        }
        if (found) {
            // A len below 1 moves the scan start back by -len characters, clamped at offset 0.
            int minIndex = fSelStart;
            if (len < 1) {
                minIndex += len;
                if (minIndex < 0) {
                    minIndex = 0;
                }
            }
            // Reads the characters still held in fTextH from fSelEnd - 1 down to minIndex, so the
            // range must not yet have been replaced.
            for (int iIndex = fSelEnd - 1; iIndex >= minIndex; iIndex--) {
                // 13 is a carriage return, which ends a paragraph
                if (getfNumParagraphs() > 1 && (fTextH.CharAtIndex(iIndex) & 0xff) == 13) {
                    fParagraphInfo.RemoveLongIntAtIndex(stopParagraph);
                    fParagraphStarts.RemoveLongIntAtIndex(stopParagraph);
                    stopParagraph--;
                }
            }
        }
    }

    /* Adds a paragraph entry for each carriage return in the inserted text */
    void DoTextInsert$AddParagraphInfo(int saveSelStart, int len) {
        boolean found = false;
        int startParagraph = 0;
        // Finds the first paragraph whose start is at or after saveSelStart, or one past the last
        // paragraph if none is.
        while (startParagraph < getfNumParagraphs() && !found) {
            startParagraph++;
            found = saveSelStart <= fParagraphStarts.LongIntAtIndex(startParagraph);
        }
        if (!found) {
            startParagraph++;
        }
        // Never goes below 2, so the entry copied below always exists.
        if (startParagraph <= 1) {
            startParagraph++;
        }
        // Reads the inserted characters where they now sit in fTextH, so this runs after the text
        // has been inserted.
        int maxIndex = saveSelStart + len - 1;
        for (int iIndex = saveSelStart; iIndex <= maxIndex; iIndex++) {
            if ((fTextH.CharAtIndex(iIndex) & 0xff) == 13) {
                // Each carriage return copies the previous paragraph's info into slot
                // startParagraph. Repeated copies stack at the same slot. Example: starts 0, 10,
                // 20 and saveSelStart 12 give slot 3, and two returns insert two copies of entry
                // 2.
                int savedValue = fParagraphInfo.LongIntAtIndex(startParagraph - 1);
                fParagraphInfo.InsertLongIntAtIndex(savedValue, startParagraph);
            }
        }
    }

    public void ToggleBlink() {
        fBlinkOn = !fBlinkOn;
        // With isBlink true, DrawCarat reuses fBlinkPoint and fSelHeight from FixBlink instead of
        // measuring again.
        DrawCarat(fSelStart, true);
        // Records the tick count of this toggle in fBlinkTime.
        fBlinkTime = lanroRo.__Global.OTTickCount();
    }

    public void DrawCarat(int caratPos, boolean isBlink) {
        OTRect r = new OTRect();
        OTPoint theBlinkPoint = new OTPoint();
        int whichLine = 0;
        fRender.SaveRenderState();
        OTRect clipRect = fViewRect != null ? (OTRect) fViewRect.clone() : null;
        int selHeight = fSelHeight;
        int viewRectHeight = lanroRo.__Global.GetOTRectH(fViewRect != null ? (OTRect) fViewRect.clone()
                : null);
        // For a caret that is not a blink, the height comes from the line at caratPos. Without
        // paragraph info, the stored fSelHeight is used.
        if (!isBlink && fParagraphInfo != null) {
            VarParameter<Integer> lineParam = new VarParameter<>(whichLine);
            BlinkToLNum(caratPos, lineParam);
            whichLine = lineParam.Value;
            selHeight = fLinesH.GetObject(whichLine).height;
        }
        if (isBlink) {
            theBlinkPoint = fBlinkPoint != null ? (OTPoint) fBlinkPoint.clone() : null;
        } else {
            VarParameter<OTPoint> pointParam = new VarParameter<>(theBlinkPoint);
            BlinkToPoint(caratPos, false, pointParam);
            theBlinkPoint = pointParam.Value;
        }
        // Converts from layout coordinates to view coordinates by adding fDestRect's left and top.
        int leftBlink = lanroRo.__Global.GetOTPointH(theBlinkPoint != null ? (OTPoint) theBlinkPoint.clone()
                : null)
                + lanroRo.__Global.GetOTRectL(fDestRect != null ? (OTRect) fDestRect.clone() : null);
        int bottomBlink = lanroRo.__Global.GetOTPointV(theBlinkPoint != null ? (OTPoint) theBlinkPoint.clone()
                : null)
                + lanroRo.__Global.GetOTRectT(fDestRect != null ? (OTRect) fDestRect.clone() : null);
        // Only draw when the caret is near the visible area
        if (bottomBlink > -viewRectHeight
                && bottomBlink < lanroRo.__Global.GetOTRectB(fDestRect != null ? (OTRect) fDestRect.clone()
                        : null) + viewRectHeight) {
            VarParameter<OTRect> rectParam = new VarParameter<>(r);
            // Builds a one-pixel-wide bar that rises selHeight from the line bottom.
            lanroRo.__Global.SetOTRect(rectParam, leftBlink, bottomBlink - selHeight, leftBlink + 1,
                    bottomBlink);
            r = rectParam.Value;
            if (fShowExtraRows && fNumExtraRows > 0) {
                rectParam = new VarParameter<>(r);
                // With extra rows, only the top share of the line is drawn. Example: selHeight 30
                // and fNumExtraRows 2 give a bar 10 tall.
                lanroRo.__Global.SetOTRectB(rectParam,
                        lanroRo.__Global.GetOTRectT(r != null ? (OTRect) r.clone() : null)
                        + selHeight / (fNumExtraRows + 1));
                r = rectParam.Value;
            }
            if (fRightJust) {
                int mirrorSum = lanroRo.__Global.GetOTRectL(fDestRect != null ? (OTRect) fDestRect.clone()
                        : null)
                        + lanroRo.__Global.GetOTRectR(fDestRect != null ? (OTRect) fDestRect.clone() : null);
                rectParam = new VarParameter<>(r);
                // Mirrors the bar about fDestRect's left plus right so it lands on the
                // right-justified side.
                __Global.RectRTL(mirrorSum, rectParam);
                r = rectParam.Value;
            }
            // fBlinkOn is passed along to select the caret's on or off state.
            fRender.DoInvertCursorRect(r != null ? (OTRect) r.clone() : null,
                    clipRect != null ? (OTRect) clipRect.clone() : null, fBlinkOn);
        }
        // Matches the SaveRenderState call above, on every path.
        fRender.RestoreRenderState();
    }

    /* Finds the line that holds character position p */
    public void BlinkToLNum(int p, @ValueTypeParameter VarParameter<Integer> whichLine) {
        whichLine.Value = 1;
        while (whichLine.Value.intValue() < getfNumLines()
                && p >= fLinesH.GetObject(whichLine.Value.intValue()).cEndPos) {
            whichLine.Value = whichLine.Value.intValue() + 1;
        }
    }

    public void FixBlink(int bPos) {
        int whichLine = 0;
        OTRect r = new OTRect();
        // Matched by ReleaseBitmapContext at the end of the method.
        fRender.CreateBitmapContextInCurrentView(true);
        VarParameter<Integer> lineParam = new VarParameter<>(whichLine);
        BlinkToLNum(bPos, lineParam);
        whichLine = lineParam.Value;
        TLinePosRec rec = fLinesH.GetObject(whichLine);
        // fSelHeight and fBlinkPoint are stored here for later blink redraws.
        fSelHeight = rec.height;
        int bottomBlink = rec.total;
        if (fShowExtraRows && fNumExtraRows > 0) {
            fSelHeight = rec.height / (fNumExtraRows + 1);
            bottomBlink -= rec.total / whichLine;
            bottomBlink += rec.total / whichLine / (fNumExtraRows + 1);
        }
        VarParameter<OTPoint> pointParam = new VarParameter<>(fBlinkPoint);
        lanroRo.__Global.SetOTPointV(pointParam, bottomBlink);
        fBlinkPoint = pointParam.Value;
        int firstB;
        if (whichLine == 1) {
            firstB = 0;
        } else {
            firstB = fLinesH.GetObject(whichLine - 1).cEndPos;
        }
        int lastB = fLinesH.GetObject(whichLine).cEndPos;
        int horizPos;
        // An empty text puts the caret at the line edge without measuring.
        if (fLength > 0) {
            horizPos = WidthFromEdge(firstB, bPos, lastB, whichLine);
        } else {
            horizPos = 0;
        }
        pointParam = new VarParameter<>(fBlinkPoint);
        lanroRo.__Global.SetOTPointH(pointParam, horizPos);
        OTPoint point = pointParam.Value;
        fBlinkPoint = point;
        int leftBlink = lanroRo.__Global.GetOTPointH(point != null ? (OTPoint) point.clone() : null)
                + lanroRo.__Global.GetOTRectL(fDestRect != null ? (OTRect) fDestRect.clone() : null);
        int bottomBlinkInView = lanroRo.__Global.GetOTPointV(fBlinkPoint != null
                ? (OTPoint) fBlinkPoint.clone() : null)
                + lanroRo.__Global.GetOTRectT(fDestRect != null ? (OTRect) fDestRect.clone() : null);
        VarParameter<OTRect> rectParam = new VarParameter<>(r);
        lanroRo.__Global.SetOTRect(rectParam, leftBlink, bottomBlinkInView - fSelHeight, leftBlink + 1,
                bottomBlinkInView);
        r = rectParam.Value;
        if (fRightJust) {
            int mirrorSum = lanroRo.__Global.GetOTRectL(fDestRect != null ? (OTRect) fDestRect.clone()
                    : null)
                    + lanroRo.__Global.GetOTRectR(fDestRect != null ? (OTRect) fDestRect.clone() : null);
            rectParam = new VarParameter<>(r);
            __Global.RectRTL(mirrorSum, rectParam);
            r = rectParam.Value;
        }
        fRender.FixBlink(r != null ? (OTRect) r.clone() : null,
                fViewRect != null ? (OTRect) fViewRect.clone() : null);
        fRender.ReleaseBitmapContext();
    }

    public void BlinkToPoint(int bPos, boolean forHypertextWidth, @ValueTypeParameter VarParameter<OTPoint> thePoint) {
        int whichLine = 0;
        VarParameter<Integer> lineParam = new VarParameter<>(whichLine);
        BlinkToLNum(bPos, lineParam);
        whichLine = lineParam.Value;
        if (forHypertextWidth && whichLine > 1 && bPos == fLinesH.GetObject(whichLine - 1).cEndPos) {
            whichLine--;
        }
        VarParameter<OTPoint> pointParam = new VarParameter<>(thePoint.Value);
        // The vertical coordinate is the line's cumulative bottom, as in FixBlink.
        lanroRo.__Global.SetOTPointV(pointParam, fLinesH.GetObject(whichLine).total);
        thePoint.Value = pointParam.Value;
        int firstB;
        if (whichLine == 1) {
            firstB = 0;
        } else {
            firstB = fLinesH.GetObject(whichLine - 1).cEndPos;
        }
        int lastB = fLinesH.GetObject(whichLine).cEndPos;
        pointParam = new VarParameter<>(thePoint.Value);
        lanroRo.__Global.SetOTPointH(pointParam, WidthFromEdge(firstB, bPos, lastB, whichLine));
        thePoint.Value = pointParam.Value;
    }

    public void BlinkToPoint(int iLine, int bPos, boolean forHypertextWidth,
            @ValueTypeParameter VarParameter<OTPoint> thePoint) {
        // Takes the line number from the caller instead of searching for it, and limits it to the
        // last line.
        int whichLine = iLine > fLinesH.NumObjects() ? fLinesH.NumObjects() : iLine;
        if (forHypertextWidth && whichLine > 1 && bPos == fLinesH.GetObject(whichLine - 1).cEndPos) {
            whichLine--;
        }
        VarParameter<OTPoint> pointParam = new VarParameter<>(thePoint.Value);
        lanroRo.__Global.SetOTPointV(pointParam, fLinesH.GetObject(whichLine).total);
        thePoint.Value = pointParam.Value;
        int firstB;
        if (whichLine == 1) {
            firstB = 0;
        } else {
            firstB = fLinesH.GetObject(whichLine - 1).cEndPos;
        }
        int lastB = fLinesH.GetObject(whichLine).cEndPos;
        pointParam = new VarParameter<>(thePoint.Value);
        lanroRo.__Global.SetOTPointH(pointParam, WidthFromEdge(firstB, bPos, lastB, whichLine));
        thePoint.Value = pointParam.Value;
    }

    public void InvertSelection(int bRef, int b1, int b2, boolean doClip, boolean doClear, boolean doInactive,
            boolean add1PixelOK) {
        // Does nothing for an empty range or when fRender has no CG context.
        if (b1 != b2 && fRender.HasCGContext()) {
            fRender.SaveRenderState();
            fRender.CreateBitmapContextInCurrentView(true);
            if (doClip) {
                OTRect rect = fRender.GetRenderOTRect();
                fRender.SetClippingFromOTRect(rect != null ? (OTRect) rect.clone() : null);
            }
            // Puts the bounds in ascending order before drawing.
            if (b2 < b1) {
                int temp = b2;
                b2 = b1;
                b1 = temp;
            }
            VarParameter<Integer> refParam = new VarParameter<>(bRef);
            VarParameter<Integer> startParam = new VarParameter<>(b1);
            VarParameter<Integer> endParam = new VarParameter<>(b2);
            InvertSelection$DoInvert(refParam, startParam, endParam, doClip, doClear, doInactive, add1PixelOK);
            int newRef = refParam.Value;
            b1 = startParam.Value;
            b2 = endParam.Value;
            // Gets the reference and bounds as updated by DoInvert.
            InvertSelection$CheckMixedDirections(newRef, b1, b2, doClip, doClear, doInactive, add1PixelOK);
            // Releases the context and restores the state in reverse order of setup.
            fRender.ReleaseBitmapContext();
            fRender.RestoreRenderState();
        }
    }
}
