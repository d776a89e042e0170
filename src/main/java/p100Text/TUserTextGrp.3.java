package p100Text;
import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import zenroVio.AcArrayList;
import zenroVio.OTColor;
import zenroVio.OTPoint;
import zenroVio.OTRect;
import zenroVio.Point;
import zenroVio.TCharArray;

/**
 * A group of TMultiText objects selected as one text. Selection ends are ClickIndex values, an
 * absolute index plus a character offset; text and hText numbers are 1-based.
 */
public class TUserTextGrp extends TUserText {

    public int fTopIndex;
    public int fTotalIndices;
    public AcArrayList<TMultiText> fTheTexts;
    public ClickInfo fClick;
    public short fLastRefArrowWidth;
    public boolean fAllowPurge;

    /**
     * Edits the ArrowRec held by arrowInfo in place and clears its saved arrow click to index 0,
     * character 0.
     */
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
        rec.saveArrowClick.nIndex = 0;
        rec.saveArrowClick.nChar = 0;
    }

    /**
     * iStartText and iEndText are 1-based positions in fTheTexts. Start and reference both take
     * the start position, while the click text and hText follow the end the selection moves
     * toward.
     */
    void ArrowIn$UpdateSelection(VarParameter<ArrowRec> arrowInfo) {
        ClickIndex startIndex = new ClickIndex();
        ClickIndex endIndex = new ClickIndex();
        ArrowRec rec = arrowInfo.Value;

        // fClickHNum has to be set before the ClickToIndexInfo calls below, because they read it
        // to count the characters of the hTexts in front of the clicked one.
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

    /**
     * The editing overrides are empty, so typing, deleting, pasting and inserting leave the group
     * unchanged.
     */
    @Override
    public void KeyIn(byte key, String unicodeChar) {
    }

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
        // An empty selection, where end is not after start, cannot be copied and shows no error.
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
        // The group always reports an empty plain string.
        sText.Value = "";
    }
    
    /**
     * Fills theIndex.Value in place, so the caller must pass a ClickIndex object. nIndex is an
     * absolute index number and nChar an offset within that index.
     */
    public void ClickToIndexInfo(TMultiText aText, int selectPos, @ValueTypeParameter VarParameter<ClickIndex> theIndex) {
        boolean indexFound;
        int iIndex;

        // With several hTexts the result stays at the text's first index, and nChar counts every
        // earlier hText plus one each. Clicking hText 3 after hTexts of length 4 and 6 gives nChar
        // = 5 + 7 + selectPos. fClickHNum is capped at fNumHText, and a value of 0 or 1 adds
        // nothing.
        if (aText.fNumHText > 1) {
            theIndex.Value.nIndex = aText.fIndexBegin;
            theIndex.Value.nChar = 0;
            for (iIndex = 0; iIndex < ((fClick.fClickHNum >= aText.fNumHText) ? (short)aText.fNumHText : (short)fClick.fClickHNum) - 1; iIndex++)
                theIndex.Value.nChar += aText.fTheHText[iIndex].fLength + 1;
            theIndex.Value.nChar += selectPos;
        } else {
            // With one hText, a linear scan finds the first index whose starting character lies
            // past selectPos, then steps back one. Index starts 0, 10 and 25 with selectPos 12
            // give local index 2, nChar 2 and nIndex fIndexBegin + 1. A position past the last
            // start falls into the last index.
            iIndex = 1;
            indexFound = false;
            while ((iIndex < aText.fNumIndices) && !indexFound) {
                iIndex++;
                indexFound = selectPos < aText.fIndexInfo.NCharAtIndex(iIndex);
            }
            if (indexFound) iIndex--;
            else iIndex = (int)aText.fNumIndices;
            // Reached only when fNumIndices is below 1; the result then pins to the text's first
            // index, character 0.
            if (iIndex > 0) {
                theIndex.Value.nChar = selectPos - aText.fIndexInfo.NCharAtIndex(iIndex);
                theIndex.Value.nIndex = aText.fIndexBegin + (iIndex - 1);
            } else {
                theIndex.Value.nChar = 0;
                theIndex.Value.nIndex = aText.fIndexBegin;
            }
        }
    }
    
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
        // iIndex is 1-based.
        return aText.fTheHText[iIndex - 1];
    }
    
    public void PointToTextInfo(OTPoint thePoint, @ValueTypeParameter VarParameter<Integer> iText, @ValueTypeParameter VarParameter<Short> iIndex, VarParameter<TMultiText> aText) {
        boolean getOut;
        int hPixel;
        int vPixel;
        int bottomPix;

        hPixel = lanroRo.__Global.GetOTPointH(thePoint != null ? (OTPoint) thePoint.clone() : thePoint);
        vPixel = lanroRo.__Global.GetOTPointV(thePoint != null ? (OTPoint) thePoint.clone() : thePoint);
        getOut = false;
        iText.Value = 0;
        // Texts are tested top to bottom against each text's bottom edge, which is the top of its
        // first hText plus fTextDepth. The first text reaching below the point wins.
        while ((iText.Value < this.getfNumText()) && (!getOut)) {
            iText.Value += 1;
            aText.Value = fTheTexts.get(iText.Value - 1);
            bottomPix = lanroRo.__Global.GetOTRectT(aText.Value.fTheHText[0].fDestRect != null ? (OTRect) aText.Value.fTheHText[0].fDestRect.clone() : aText.Value.fTheHText[0].fDestRect) + aText.Value.fTextDepth;
            getOut = (vPixel < bottomPix);
            if (getOut) {
                if (aText.Value.fNumHText <= 1) {
                    iIndex.Value = (short)1;
                } else {
                    // getOut is cleared here, so a point lying between hTexts makes the outer loop
                    // move on to the next text. Left and right edges both count as inside.
                    getOut = false;
                    iIndex.Value = (short)0;
                    while ((iIndex.Value < aText.Value.fNumHText) && (!getOut)) {
                        iIndex.Value = (short)(iIndex.Value + 1);
                        getOut = ((hPixel >= lanroRo.__Global.GetOTRectL(aText.Value.fTheHText[iIndex.Value - 1].fDestRect != null ? (OTRect) aText.Value.fTheHText[iIndex.Value - 1].fDestRect.clone() : aText.Value.fTheHText[iIndex.Value - 1].fDestRect)) && (hPixel <= lanroRo.__Global.GetOTRectR(aText.Value.fTheHText[iIndex.Value - 1].fDestRect != null ? (OTRect) aText.Value.fTheHText[iIndex.Value - 1].fDestRect.clone() : aText.Value.fTheHText[iIndex.Value - 1].fDestRect)));
                    }
                }
            }
        }
        // A point below every text, or outside every hText of the matching texts, falls back to
        // the last text and its first hText. iText and iIndex are 1-based.
        if (!getOut) {
            iText.Value = this.getfNumText();
            iIndex.Value = (short)1;
        }
    }
 
    /**
     * Returns the absolute index number under the point; the character offset and atEnd are
     * dropped.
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
        // aText stays null only when the group has no texts, because PointToTextInfo assigns it on
        // the first pass of its loop.
        if (aText == null) {
            fClick.fHasClick = false;
            return;
        }
        // Both click numbers have to be stored before ClickToIndexInfo runs, since it reads
        // fClickHNum to turn selectPos into a text-relative offset.
        fClick.fClickTextNum = iText;
        fClick.fClickHNum = (short)iIndex;
        theTText = aText.fTheHText[iIndex - 1];
        selectPos.Value = (int)theTText.PointToBlink(thePoint != null ? (OTPoint) thePoint.clone() : thePoint, false, new VarParameter<Boolean>(atEnd));

        VarParameter<ClickIndex> indexParam = new VarParameter<ClickIndex>(theIndex);
        ClickToIndexInfo(aText, selectPos.Value, indexParam);
        theIndex = indexParam.Value;
        // Extending moves whichever end lies on the far side of the new point and keeps the other
        // end as reference. An equal position counts as not after, so it replaces the start and
        // the end becomes the reference.
        if (extend) {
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
        // -1 marks the reference arrow width as unset after a new click.
        fLastRefArrowWidth = -1;
    }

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
            // This is an inclusive overlap test; a text with fIndexBegin 5 and fNumIndices 3
            // covers indices 5 to 7.
            doActivate = ((fClick.fStartIndex.nIndex <= textEnd) && (fClick.fEndIndex.nIndex >= textStart)); // text is in range
            if (doActivate) doActivate = fClick.fClickHNum > 0;   // one of the hits was actually in this text
            if (doActivate) {
                // startIndex and endIndex are first relative to the whole text. They are then
                // reduced by the lengths of the hTexts before the clicked one, plus one each, so
                // they become relative to that hText.
                if (fClick.fStartIndex.nIndex < textStart)  // start before the beginning of range
                    startIndex = 0;
                else {
                    textStart = fClick.fStartIndex.nIndex - (int)aText.fIndexBegin + 1;
                    startIndex = (int)aText.fIndexInfo.NCharAtIndex(textStart) + (int)fClick.fStartIndex.nChar;
                }
                if (fClick.fEndIndex.nIndex > textEnd) // end after the end of text
                    endIndex = (int)aText.fTheHText[0].fLength;
                else {
                    textEnd = fClick.fEndIndex.nIndex - (int)aText.fIndexBegin + 1;
                    endIndex = (int)aText.fIndexInfo.NCharAtIndex(textEnd) + (int)fClick.fEndIndex.nChar;
                }
                // The clamp is written back to fClick, so later texts in the loop see the reduced
                // hText number.
                if (fClick.fClickHNum > aText.fNumHText)
                    fClick.fClickHNum = (short)aText.fNumHText;
                offset = 0;
                for (iIndex = 1; iIndex <= (short)(fClick.fClickHNum - 1); iIndex++)
                    offset += (int)aText.fTheHText[iIndex - 1].fLength + 1;
                startIndex -= offset;
                endIndex -= offset;
                if (((fClick.fStartIndex.nIndex == textEnd) || (fClick.fEndIndex.nIndex == textStart)) && (fClick.fStartIndex.nIndex < fTotalIndices)) {
                    if (textEnd == fClick.fStartIndex.nIndex)
                        doActivate = startIndex <= (int)aText.fTheHText[fClick.fClickHNum - 1].fLength;
                    else
                        doActivate = (endIndex > 0);
                }
            }
            // Every hText of every text is cleared and deactivated first, so afterwards only the
            // clicked hText of an activated text holds a selection.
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
                // SetSelect is skipped when the hText already holds this range.
                if ((startIndex != (int)aText.fTheHText[fClick.fClickHNum - 1].fSelStart) || (endIndex != (int)aText.fTheHText[fClick.fClickHNum - 1].fSelEnd))
                    aText.fTheHText[fClick.fClickHNum - 1].SetSelect(startIndex, endIndex);
            }
        }
        fLastArrowClick.nIndex = 0;
        fLastArrowClick.nChar = 0;
    }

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
        // In word-selection mode the previous click info is kept, and the clicked hText's current
        // selection start becomes the anchor. fClickTextNum and fClickHNum must already point at a
        // text.
        if (!fSelectByWord) {
            VarParameter<Integer> selParam = new VarParameter<Integer>(firstSelect);
            InitClickInfo(thePoint != null ? (OTPoint) thePoint.clone() : thePoint, clickExtend, selParam);
            firstSelect = selParam.Value;
            InitTextSelection();
        }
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
        // Purging is held off for the whole mouse-tracking loop and allowed again after release.
        fAllowPurge = false;
        localPt = lanroRo.__Global.OTPointToPoint(thePoint != null ? (OTPoint) thePoint.clone() : thePoint);
        if (localPt != null)
            localPt = (Point) localPt.clone();
        // track the mouse until it is released
        while (true) {
            VarParameter<Point> ptParam = new VarParameter<Point>(localPt);
            // With a zero timeout the poll returns at once, so each pass either ends the drag or
            // extends the selection once.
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
            __Global.UpdateClickInfo(this);
            // Later passes continue the selection instead of starting a new one.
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
                // escapedBefore picks the neighbouring text before; otherwise the text after is
                // taken. The anchor and last selection carry over.
                if (clkSelectInfo.escapedBefore)
                    __Global.GetTextBefore(this, textParam, refParam, lastParam, curPoint != null ? (OTPoint) curPoint.clone() : curPoint);
                else
                    __Global.GetTextAfter(this, textParam, refParam, lastParam, curPoint != null ? (OTPoint) curPoint.clone() : curPoint);
                theTText = textParam.Value;
                clkSelectInfo.refBlink = refParam.Value;
                clkSelectInfo.lastSelect = lastParam.Value;
            }
        }
        fAllowPurge = true;
        // Scrolling happens once, after release, and only if the drag changed the top index.
        if (fTopIndex != saveTopIndex)
            fInDocument.ScrollToVIndex(fTopIndex, false, false, false, true);
        // Word selection applies to a single click only.
        fSelectByWord = false;
    }
}
