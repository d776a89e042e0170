package p100Text;
import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import zenroVio.AcArrayList;
import zenroVio.OTColor;
import zenroVio.OTPoint;
import zenroVio.OTRect;
import zenroVio.Rect;
import lanroRo.TOTRectArray;
import lanroRo.TRender;

/**
 * Group of multi-texts, each holding an array of hTexts; the loops index both 1-based. Mouse
 * tracking is handed to one hText at a time through __Global.gTrackingTText.
 */
public class TUserTextGrp
        extends TUserText {

    public int						fTopIndex;
    public AcArrayList<TMultiText>	fTheTexts;
    public ClickInfo                fClick;
    public boolean                  fAllowPurge;
    public OTRect					fViewRect;

    public short					fTheCrossHilitePrimaryNum;
    public TOTRectArray			    fTheCrossHiliteRectList;

    @Override
    public void InitTracking(OTPoint thePoint, int numberOfClicks, boolean clickExtend, boolean inAEntryBox, boolean isFromDragHandler, boolean hasTripleClickAction, VarParameter<ClickSelectRec> clickInfo) {
        int					clickPos = 0;

        // Saved so FinishTracking can tell whether tracking changed fTopIndex, and only then
        // scroll the document.
        __Global.gTrackingSaveTopIndex = fTopIndex;
        if (!fSelectByWord) {
            // The bitmap context is held only while the click is resolved to a character position.
            this.GetCurrentViewRender().CreateBitmapContextInCurrentView(true);
            var point = thePoint != null ? (OTPoint) thePoint.clone() : thePoint;
            var selectedPosition = new VarParameter<Integer>(0);
            this.InitClickInfo(point, clickExtend, selectedPosition);
            clickPos = selectedPosition.Value;
            this.InitTextSelection();
            this.GetCurrentViewRender().ReleaseBitmapContext();
        }

        // fClickTextNum and fClickHNum are 1-based indexes into fTheTexts and fTheHText.
        var theText = fTheTexts.get(fClick.fClickTextNum - 1).fTheHText[fClick.fClickHNum - 1];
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

        // Held false for the whole tracking session; FinishTracking sets it back to true.
        fAllowPurge = false;

        // Single clicks pass tracking to the clicked hText. Double clicks select the nearest word
        // and anchor bStart at its start. Other click counts set nothing further here.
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

    @Override
    public void DoTracking(@ValueTypeParameter VarParameter<OTPoint> newPt, VarParameter<ClickSelectRec> clickInfo, @ValueTypeParameter VarParameter<Boolean> doEscape) {
        var gTrackingTText = __Global.gTrackingTText;
        // The values are copied into fresh wrappers and written back after the call, so the caller
        // sees what the tracked text changed.
        var pointVar = new VarParameter<OTPoint>(newPt.Value);
        var clickVar = new VarParameter<ClickSelectRec>(clickInfo.Value);
        var escapeVar = new VarParameter<Boolean>(doEscape.Value);
        gTrackingTText.DoTracking(pointVar, clickVar, escapeVar);
        newPt.Value = pointVar.Value;
        clickInfo.Value = clickVar.Value;
        doEscape.Value = escapeVar.Value;


        // When the tracked text asks to escape, tracking moves to the text before it if
        // escapedBefore is set, otherwise to the one after. Tracking on the new text is then
        // started again with the same ClickSelectRec.
        if (doEscape.Value) {
            __Global.UpdateClickInfo(this);
            clickInfo.Value.isContinue = true;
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
        __Global.UpdateClickInfo(this);
        fAllowPurge = true;
        // The document is scrolled only if fTopIndex moved during tracking.
        if (fTopIndex != __Global.gTrackingSaveTopIndex)
            fInDocument.ScrollToVIndex(fTopIndex, false, false, false, true);
        // Word selection lasts for one tracking session only.
        fSelectByWord = false;
    }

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

        // Render state is saved and restored around the erase so the back colour does not carry
        // into the drawing below.
        inRender.SaveRenderState();
        theColor = new OTColor();

        var colorVar1 = new VarParameter<OTColor>(theColor);
        // Colour 13 is used when the pane has no background colour of its own.
        if (!fInDocument.HasPaneBackgroundColor(this, null, colorVar1))
            lanroRo.__Global.ColorRefToColor$SN15java$lang$ShortN35RemObjects$Elements$System$SmallIntN12MacTypes$INTBN23p000TargetTypes$OTColor((short) 13, colorVar1);
        theColor = colorVar1.Value;

        inRender.SetBackColor(theColor != null ? (OTColor) theColor.clone() : theColor);
        inRender.DoEraseOTRect(inRect != null ? (OTRect) inRect.clone() : inRect);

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

                theTop = lanroRo.__Global.GetOTRectT(destRect);
                // Band of this hText: from its dest top down by the multi-text's depth, keeping
                // the view rect's left and right.
                theBottom = theTop + theMultiText.fTextDepth;

                var clipVar1 = new VarParameter<OTRect>(delRect);
                lanroRo.__Global.SetOTRectT(clipVar1, theTop);
                delRect = clipVar1.Value;
                var clipVar2 = new VarParameter<OTRect>(delRect);
                lanroRo.__Global.SetOTRectB(clipVar2, theBottom);
                delRect = clipVar2.Value;
                // The last multi-text's band is stretched to the bottom of fViewRect, so the area
                // below the final text is included too.
                if (iText == getfNumText()) {
                    if (theBottom < lanroRo.__Global.GetOTRectB(fViewRect != null ? (OTRect) fViewRect.clone() : fViewRect)) {
                        var clipVar3 = new VarParameter<OTRect>(delRect);
                        lanroRo.__Global.SetOTRectB(clipVar3, lanroRo.__Global.GetOTRectB(fViewRect != null ? (OTRect) fViewRect.clone() : fViewRect));
                        delRect = clipVar3.Value;
                    }
                }

                // Table lines get the band before it is clipped to inRect, drawn first with true
                // and then with false.
                saveRect = delRect != null ? (OTRect) delRect.clone() : delRect;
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

                var sectVar = new VarParameter<OTRect>(delRect);
                // Hiliting and the hText's own update run only where the band meets inRect.
                if (lanroRo.__Global.SectOTRect(delRect != null ? (OTRect) delRect.clone() : delRect,
                        inRect != null ? (OTRect) inRect.clone() : inRect, sectVar)) {
                    delRect = sectVar.Value;
                    DrawColorHiliting(theMultiText, theMultiText.fTheHText[iHText - 1].fRender,
                            delRect != null ? (OTRect) delRect.clone() : delRect,iText, iHText);
                    theMultiText.fTheHText[iHText - 1].TUpdate(delRect != null ? (OTRect) delRect.clone() : delRect,
                            false, doClear, doInactive);
                    if (theMultiText.fTheHText[iHText - 1].fShowExtraRows && (theMultiText.fTheHText[iHText - 1].fNumExtraRows > 0))
                        needInterlinearDraw = true;
                }
            }
        }

        // Interlinear rows are drawn once after all texts, and only if an updated hText shows
        // extra rows.
        if (needInterlinearDraw)
            DrawInterlinear(inRender, null, false);

        //----------------------------------------------
        //	Draw the cross hilite rectangles
        //----------------------------------------------

        if (fTheCrossHiliteRectList.NumRects() > 0) {
            inRender.SaveRenderState();

            short hiliteColor = (short) p030Settings.__Global.gExtraDefault.fKeyNumHilitingColor;
            // A settings value below 1 falls back to colour 18.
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

                // The primary cross hilite (1-based index) is drawn at 0.4, the rest at 0.2. The
                // render transparency is changed only when the value differs.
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

            // Transparency is set back to 1.0 before the saved state is restored.
            inRender.SetCurrentTransparency(1.0F, false);

            inRender.RestoreRenderState();
        }

    }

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

        // The full re-layout runs only when there are texts and the width or height changed.
        // Otherwise only a move of the top-left is handled, and with no texts fViewRect is
        // replaced only when its top-left differs.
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

            // The top line and its character positions are measured in the first hText of the top
            // multi-text.
            theText = topText.fTheHText[0];
            if (topTLine <= 1) {
                topChar = 0;
                prevOffset = 0;
            } else {
                // Character halfway through the top line: line ends of 120 and 180 give 150. After
                // the re-wrap, BlinkToLNum maps it back to a line number, so the same text stays
                // near the top even if line breaks move.
                topChar = (theText.fLinesH.GetObject(topTLine - 1).cEndPos + theText.fLinesH.GetObject(topTLine).cEndPos) / 2;
                prevOffset = theText.fLinesH.GetObject(topTLine - 1).total;
            }

            viewTop = lanroRo.__Global.GetOTRectT(theText.fViewRect != null ? (OTRect) theText.fViewRect.clone() : theText.fViewRect);
            destTop = lanroRo.__Global.GetOTRectT(theText.fDestRect != null ? (OTRect) theText.fDestRect.clone() : theText.fDestRect);
            // Pixels by which the view top sits below the start of the top line. For example, a
            // view top of 500, a dest top of 100 and 380 pixels of lines above give 20. It is
            // re-added after the re-wrap so the view keeps the same offset into that line.
            delPixels = (viewTop - destTop) - prevOffset;

            fViewRect = r != null ? (OTRect) r.clone() : r;

            theOffset = 0;
            countPrev = true;
            // From here prevOffset counts the multi-texts above topText, not pixels. Counting
            // stops at the first match; if topText is never met, every text is counted.
            prevOffset = 0;
            numMTexts = getfNumText();
            for (iText = 1; iText <= numMTexts; iText++) {
                theMultiText = fTheTexts.get(iText - 1);
                // Each multi-text is laid out at the summed depth of those above it, so they stack
                // without gaps.
                theMultiText.CalculateText(r != null ? (OTRect) r.clone() : r, theOffset);
                theOffset += theMultiText.fTextDepth;
                if (countPrev) {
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
            // Adds the full height of each multi-text above the top one, read from the running
            // total of the last line of its first hText.
            for (iText = 1; iText <= prevOffset; iText++) {
                theMultiText = fTheTexts.get(iText - 1);
                theText = theMultiText.fTheHText[0];
                theOffset += theText.fLinesH.GetObject(theText.getfNumLines()).total;
            }

            var tempVar5 = new VarParameter<Integer>(topTLine);
            theText.BlinkToLNum(topChar, tempVar5);
            topTLine = tempVar5.Value;
            if (topTLine > 1)
                theOffset += theText.fLinesH.GetObject(topTLine - 1).total;

            // Target scroll is the height of the texts above, plus the lines above in the new top
            // line, plus delPixels.
            iScroll = theOffset + delPixels;

            var tempVar6 = new VarParameter<Integer>(iScroll);
            ScrollPixels(tempVar6, true);
            iScroll = tempVar6.Value;

            //----------------------------------------------
            //	Mark all the text records as needing a recalc
            //----------------------------------------------

            numMTexts = getfNumText();
            // Only hTexts for which CanSetTTextViewNeedsDisplay returns true are flagged.
            for (iText = 1; iText <= numMTexts; iText++) {
                theMultiText = fTheTexts.get(iText - 1);
                int numHText = theMultiText.fNumHText;
                for (iHText = 1; iHText <= numHText; iHText++) {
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

                        // View and dest rects move by the same amounts, so the scroll position
                        // inside each hText is unchanged.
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

    @Override
    public void OffsetTextTo(OTPoint newTopLeft) {
        TMultiText theMultiText;

        for (int iText = 1, endIndex = getfNumText(); iText <= endIndex; iText ++) {
            theMultiText = fTheTexts.get(iText - 1);
            // fAText is pointed at each multi-text's first hText in turn for the inherited offset,
            // then cleared. The other hTexts of a multi-text are not passed here.
            fAText = theMultiText.fTheHText[0];
            super.OffsetTextTo(newTopLeft != null ? (OTPoint) newTopLeft.clone() : newTopLeft);
        }
        fAText = null;
    }

}
