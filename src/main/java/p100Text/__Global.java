package p100Text;

import RemObjects.Elements.System.UnsignedByte;
import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import zenroVio.AcArrayList;
import zenroVio.OTColor;
import zenroVio.OTRect;
import zenroVio.TCharArray;

import evviVel.UnicodeFontRec;

public class __Global {

    public static final boolean kForceQuickdrawText = false;

    public static final int kOverhangTabOffset = -20000;    // specials to mark hanging indent and overhang offsets
    public static final int kOverhangOffset = -10000;

    public static final int kVertLineThreshold = 10000;

    public static final double kInterlinearRowBuffer = 1.05;

    public static final int kParaAlignLeft = 0;        // paragraph alignment modes
    public static final int kParaAlignCenter = 1;
    public static final int kParaAlignRight = -1;

    /**
     * Kept outside the -1 to 1 range of the paragraph alignment modes so it cannot be mistaken for
     * one.
     */
    public static final int kTableCenterJust = 2;  // indicates a table column that should be centered

    public static final int kUnitTabPixels = 2;    // tab resolution, in pixels

    public static final int kNumLongIntInIndexArray = 3;   // size of each entry in an IndexTable

    public static final int kStrikeThrough = 8;
    public static final int kNumLongIntInInval = 3;
    public static final int kIntsPerTabRec = 33;
    public static final int kMaxNumTabs = 32;
    public static final int kMaxInterlinearRows = 17;
    public static final int kMaxNumColumns = 16;

    public static final int kIndexBlockSize = 10;  // block size for creating new IndexTables
    public static final int kCharsBlockSize = 500;

    public static final int kMaxRowLines = 6; // max lines in a table cell

    public static final int kMaxTableText = 16;
    public static final int kTextTableHSeparation = 8;
    public static final int kColumnSeparation = 8;

    public static final int kNumLongIntInExtraWidths = 2;

    public static final int kMaxCharLength = 400;
    public static final int kErrorTextSize = 48;
    public static final int kTableBlackThreshold = 48;
    public static final int kTableDkGrayThreshold = 32;
    public static final int kTableLtGrayThreshold = 16;

    public static final int kRefTabFontSize = 12;  // size to use for formatting Ref tab items

    public static final int kTBTableEdgeBuffer = 1;
    public static final int kLRTableEdgeBuffer = 2;

    public static final int kInverseSuperscriptFrac = 3;

    static TText gTrackingTText;
    static int gTrackingSaveTopIndex;


    static void RectRTL(int sumLR, @ValueTypeParameter VarParameter<OTRect> theRect) {
        // Interchanges left and right of a rect, given the sum of the left and right.
        // This should be called only if counter-directional, because it does so without checking
        int temp = lanroRo.__Global.GetOTRectR(theRect.Value);

        // temp keeps the old right, because the right is replaced first and the new left needs the
        // old value. With sumLR 100, left 10 and right 40, the rect becomes left 60 and right 90,
        // keeping its width of 30.
        VarParameter<OTRect> rightParam = new VarParameter<>(theRect.Value);
        lanroRo.__Global.SetOTRectR(rightParam, sumLR - lanroRo.__Global.GetOTRectL(theRect.Value));
        theRect.Value = rightParam.Value;
        VarParameter<OTRect> leftParam = new VarParameter<>(theRect.Value);
        lanroRo.__Global.SetOTRectL(leftParam, sumLR - temp);
        theRect.Value = leftParam.Value;
    }

    static boolean TTextViewIsComposited(TText theTText) {
        // Returns true if the TText is in a composited window (which may not have been shown yet).
        boolean viewIsComposited;

        viewIsComposited = false;

        // With no user text or no view, the text counts as not composited.
        if ((theTText.fFromUserText != null) && (theTText.fFromUserText.fInView != null))
            viewIsComposited = lanroRo.__Global.IsAccordWindowComposited(theTText.fFromUserText.fInView.fFromWindow);
        return viewIsComposited;

    }

    static boolean CanSetTTextViewNeedsDisplay(TText theTText) {
        // Returns true if ViewNeedsDisplay was actually sent to a composited view/window.
        boolean canSetNeedsDisplay = false;

        // ViewNeedsDisplay is sent as a side effect. A false result tells the caller it must
        // invalidate some other way.
        if (TTextViewIsComposited(theTText)) {
            theTText.fFromUserText.fInView.ViewNeedsDisplay();
            canSetNeedsDisplay = true;
        }
        return canSetNeedsDisplay;
    }

    static void AddUnicodeFontStyleForText(final TText aText, final int saveBegin, final int lenPasted,
                                           final int numUnicodeStyles, AcArrayList<UnicodeFontRec> unicodeFonts) {
        String fontName = null;
        short fontSize = 0, theFont;
        OTColor theColor = new OTColor();
        byte fontStyle;
        boolean isRTL = false;
        int iStyle, iStart, iEnd;

        // Every pasted run gets black and the style from GetStyleParameter(0); only the font, size
        // and direction vary.
        VarParameter<OTColor> blackParam = new VarParameter<>(theColor);
        lanroRo.__Global.GetBlackColor(blackParam);
        theColor = blackParam.Value;
        // The list is zero-based while iStyle counts from 1. numUnicodeStyles must not exceed the
        // list size, and 0 sets no styles.
        for (iStyle = 1; iStyle <= numUnicodeStyles; iStyle++) {
            // NOTE: .startPos is relative to the pasted text start
            iStart = unicodeFonts.get(iStyle - 1).startPos + saveBegin;
            theFont = (short) unicodeFonts.get(iStyle - 1).theFont;
            VarParameter<String> fontNameParam = new VarParameter<>(fontName);
            VarParameter<Short> fontSizeParam = new VarParameter<>(Short.valueOf(fontSize));
            VarParameter<Boolean> isRTLParam = new VarParameter<>(Boolean.valueOf(isRTL));
            GetUnicodeFontInfo(theFont, fontNameParam, fontSizeParam, isRTLParam);
            fontName = fontNameParam.Value;
            fontSize = fontSizeParam.Value.shortValue();
            isRTL = isRTLParam.Value;
            // Each style covers from its own start to the next style's start, and the last one
            // runs to the end of the pasted text. With saveBegin 100, starts 0 and 5, and
            // lenPasted 12, the spans are 100 to 105 and 105 to 112.
            if (iStyle == numUnicodeStyles)
                iEnd = lenPasted;              // pin at end
            else
                iEnd = unicodeFonts.get(iStyle + 1 - 1).startPos;
            iEnd += saveBegin;
            fontStyle = (byte) lanroRo.__Global.GetStyleParameter(0);
            VarParameter<OTColor> colorParam = new VarParameter<>(theColor);
            aText.SetStyle(iStart, iEnd, fontName, fontSize, fontStyle, colorParam, (short) 0, false, isRTL, false);
            theColor = colorParam.Value;
        }
    }

    static void FixSmallCapsSize(@ValueTypeParameter VarParameter<Short> smallSize) {
        // Scales the small caps size to 4/5 and snaps it to a usable font size.
        smallSize.Value = (short) (smallSize.Value.shortValue() * 4 / 5);  // this converts 60 to 48 pct.
        VarParameter<Short> snapParam = new VarParameter<>(Short.valueOf(smallSize.Value.shortValue()));
        caltaNex.__Global.SnapSmallCapsFontSize(snapParam);
        smallSize.Value = snapParam.Value.shortValue();
    }

    static void DoAddUnicodeDirectionMark(@ValueTypeParameter VarParameter<Integer> byteCount, @ValueTypeParameter VarParameter<Integer> firstByte, @ValueTypeParameter VarParameter<Integer> reverseAdjust, VarParameter<TCharArray> textBuf,
                                          VarParameter<String> workingString) {
        // The direction of a Unicode run is computed from its first main character, so
        // the text is prefixed with an LTR embedding mark.
        // The text is copied into a new buffer, so firstByte is reset to 0 and byteCount
        // becomes the length of the new text.
        workingString.Value = textBuf.Value.CharArrayToString(firstByte.Value, byteCount.Value);
        workingString.Value = zenroVio.__Global.CONCAT(new String[]{zenroVio.__Global.kUTF8LTREmbed,
                workingString.Value});   // Add LTR embedding mark at start
        // A null string gives a count of 0 and an empty buffer.
        byteCount.Value = workingString.Value != null ? workingString.Value.length() : 0;
        textBuf.Value = new TCharArray(byteCount.Value);
        textBuf.Value.StringToCharArray(workingString.Value);
        String kUTF8LTREmbed = zenroVio.__Global.kUTF8LTREmbed;
        // Maps indexes in the new buffer back to the caller's text: new index p is old index p +
        // reverseAdjust. The first copied character follows the mark and so maps back to
        // firstByte.
        reverseAdjust.Value = firstByte.Value - (kUTF8LTREmbed != null ? kUTF8LTREmbed.length() : 0);
        firstByte.Value = 0;
    }

    static void FixTTextSelLimits(TText aTText, final int refBlink, final int bStart,
                                  final boolean selectWd, final boolean inEntryBox, @ValueTypeParameter VarParameter<Boolean> add1PixelOK) {
        /*
        The add1PixelOK OUTPUT parameter tells the caller whether one pixel of selection
        may be added; it is cleared when the selection is extended to a whole word.
        */
        int wdPos1 = 0, wdPos2 = 0;

        add1PixelOK.Value = true;
        // An anchor after bStart means the selection runs from bStart to refBlink, with no word
        // extension.
        if (refBlink > bStart) {
            aTText.fSelStart = bStart;
            aTText.fSelEnd = refBlink;
        } else {
            aTText.fSelStart = refBlink;
            // Word extension needs text. With an empty text the selection simply ends at bStart.
            if (selectWd && (aTText.fLength > 0)) {
                VarParameter<Integer> wdPos1Param = new VarParameter<>(Integer.valueOf(wdPos1));
                VarParameter<Integer> wdPos2Param = new VarParameter<>(Integer.valueOf(wdPos2));
                // Only the word end is used, and it is looked up from the character after bStart.
                aTText.GetLocalWord(bStart + 1, wdPos1Param, wdPos2Param, inEntryBox);
                wdPos2 = wdPos2Param.Value;
                aTText.fSelEnd = wdPos2;
                add1PixelOK.Value = false;
            } else
                aTText.fSelEnd = bStart;
        }
        if (aTText.fHasBlink)
            aTText.FixBlink((aTText.fSelEnd));
    }

    static void FixTTextRefBlink(TText aTText, @ValueTypeParameter VarParameter<Integer> bStart,
                                 @ValueTypeParameter VarParameter<Integer> refBlink, boolean inEntryBox) {
        int wdPos1 = 0, wdPos2 = 0;

        VarParameter<Integer> wdPos1Param = new VarParameter<>(Integer.valueOf(wdPos1));
        VarParameter<Integer> wdPos2Param = new VarParameter<>(Integer.valueOf(wdPos2));
        aTText.GetLocalWord(refBlink.Value, wdPos1Param, wdPos2Param, inEntryBox);
        wdPos1 = wdPos1Param.Value;
        wdPos2 = wdPos2Param.Value;
        // Moves the anchor to the word edge away from bStart. That is the word start when the
        // anchor is before bStart, otherwise the word end, including when the two are equal.
        if (refBlink.Value < bStart.Value)
            refBlink.Value = wdPos1;
        else
            refBlink.Value = wdPos2;
    }

    static void GetTextRunNumberInfo(TText theText, final int rNum,
                                     @ValueTypeParameter VarParameter<Short> language, @ValueTypeParameter VarParameter<Boolean> isRTL) {
        // This tells whether the current text run specifies Helena, Yehudit, etc. as the font

        isRTL.Value = false;
        boolean rtlFlag = true;
        language.Value = (short) 1;

        // The font name is compared using at most 31 characters. A name that matches none of the
        // cases keeps language 1 and LTR.
        if (RemObjects.Elements.System.__Global.op_Equality(zenroVio.__Global.StrXXTypeToString(theText.fStyleTable.get(theText.fTheRuns
                .get(rNum - 1).sIndex).stFontName, 31), "Helena"))
            language.Value = (short) 2;
        else if (RemObjects.Elements.System.__Global.op_Equality(zenroVio.__Global.StrXXTypeToString(theText.fStyleTable.get(theText.fTheRuns
                .get(rNum - 1).sIndex).stFontName, 31), "Sylvanus"))
            language.Value = (short) 10;
        else if (RemObjects.Elements.System.__Global.op_Equality(zenroVio.__Global.StrXXTypeToString(theText.fStyleTable.get(theText.fTheRuns
                .get(rNum - 1).sIndex).stFontName, 31), "Yehudit")) {
            // The RTL cases here are languages 3, 6, 7 and 8, and they must match the set in
            // LanguageIsRTL.
            language.Value = (short) 3;
            isRTL.Value = rtlFlag;
        } else if (RemObjects.Elements.System.__Global.op_Equality(zenroVio.__Global.StrXXTypeToString(theText.fStyleTable.get(theText.fTheRuns
                .get(rNum - 1).sIndex).stFontName, 31), "Peshitta")) {
            language.Value = (short) 6;
            isRTL.Value = rtlFlag;
        } else if (RemObjects.Elements.System.__Global.op_Equality(zenroVio.__Global.StrXXTypeToString(theText.fStyleTable.get(theText.fTheRuns
                .get(rNum - 1).sIndex).stFontName, 31), "Salaam")) {
            language.Value = (short) 7;
            isRTL.Value = rtlFlag;
        } else {
            String fontName = zenroVio.__Global.StrXXTypeToString(theText.fStyleTable.get(theText.fTheRuns
                    .get(rNum - 1).sIndex).stFontName, 31);
            if (fontName != null && fontName.equals("8")) {
                language.Value = (short) 8;
                isRTL.Value = rtlFlag;
            }
        }

    }

    public static boolean InsertionPointOnRTLBorder(TText inText, final int cPos,
                                                    @ValueTypeParameter VarParameter<Boolean> priorIsReverse,
                                                    @ValueTypeParameter VarParameter<Integer> nextRTLPos)
    /*
    This tells whether cPos is right after a change from RTL to LTR or back.
    priorIsReverse tells whether the run before cPos goes against the field direction;
    nextRTLPos receives the position at the other end of the counter-directional stretch.
    */
    {
        boolean onRTLBorder;
        int rNum = 0;

        priorIsReverse.Value = false;
        nextRTLPos.Value = cPos;

        onRTLBorder = false;
        VarParameter<Integer> rNumParam = new VarParameter<>(Integer.valueOf(rNum));
        inText.FindRunNum(cPos, rNumParam);
        rNum = rNumParam.Value;
        if (rNum > 0) {
            if (cPos == 0) {
                priorIsReverse.Value = false;  // at beginning of text, set flag as follows:
                // At the very start there is no prior run, so the border depends only on whether
                // the first run opposes the field direction.
                onRTLBorder = inText.fRightJust != RunIsRTL(inText, 1);
            } else  // for all other positions...
            {
                priorIsReverse.Value = (RunIsRTL(inText, rNum) != inText.fRightJust);

                // Away from the start of the text, cPos counts as a border only if it ends its run
                // and the direction changes there.
                onRTLBorder = (cPos == inText.fTheRuns.get(rNum - 1).endCPos);
                if (onRTLBorder)       //AND IF a boundary...
                {
                    // The last run has no next run, so the end of the text is a border only when
                    // that last run goes against the field direction.
                    if (rNum >= inText.getfNumRuns())   // either at end of array OR...
                        onRTLBorder = priorIsReverse.Value;   // ...orientation doesn't change
                    else
                        onRTLBorder = RunIsRTL(inText, rNum + 1) != RunIsRTL(inText, rNum);
                }
            }

            if (onRTLBorder) {
                int iRun;
                boolean done;

                done = false;
                iRun = rNum;
                // Walking back, the stretch ends at the nearest earlier run that goes with the
                // field. If every earlier run is reversed, nextRTLPos stays 0.
                if (priorIsReverse.Value && (cPos > 0)) {
                    nextRTLPos.Value = 0;
                    while ((iRun > 1 && !done)) {
                        iRun--;
                        done = (RunIsRTL(inText, iRun) == inText.fRightJust); // is not same dir as now
                    }
                    if (done)
                        nextRTLPos.Value = (inText.fTheRuns.get(iRun - 1).endCPos);
                } else {
                    // Walking forward stops at the first run that goes with the field.
                    while ((iRun < inText.getfNumRuns() && !done)) {
                        iRun++;
                        done = (RunIsRTL(inText, iRun) == inText.fRightJust); // is not same dir as prior
                    }
                    // Steps back to the last counter-directional run, whose end is the far side of
                    // the stretch. If no run goes with the field, iRun is already the last run.
                    if (done)
                        iRun--;
                    nextRTLPos.Value = inText.fTheRuns.get(iRun - 1).endCPos;
                }
            }
        }
        return onRTLBorder;
    }

    public static void DoAddTabOffset(TText inText, final int whichLine, final boolean doIncrementB2,
                                      @ValueTypeParameter VarParameter<Integer> b2,
                                      @ValueTypeParameter VarParameter<Integer> numTabs,
                                      @ValueTypeParameter VarParameter<Float> totalWidth,
                                      @ValueTypeParameter VarParameter<Boolean> done) {
        boolean ignoreDrawVerticalLine = false;
        float tabOffset;
        int tabSpace;

        // The tab counter is raised before TabWidth, so the width is measured for this tab's
        // 1-based number, starting from the width so far.
        numTabs.Value = numTabs.Value + 1;

        tabOffset = totalWidth.Value;
        tabSpace = inText.fLinesH.GetObject(whichLine).tabSpace;
        VarParameter<Boolean> verticalLineParam = new VarParameter<>(Boolean.valueOf(ignoreDrawVerticalLine));
        // The vertical-line flag that TabWidth returns is discarded.
        totalWidth.Value = totalWidth.Value + inText.TabWidth(tabSpace, numTabs.Value, tabOffset, verticalLineParam);

        if (doIncrementB2)
            b2.Value = b2.Value + 1;
        // done is always cleared.
        done.Value = false;
    }

    public static boolean LanguageIsRTL(short theLanguage) {
        boolean isRTL;

        isRTL = false;
        // Only these four language codes are RTL. Every other value, including the 0 that
        // FirstCharIsRTL starts from, is LTR.
        switch (theLanguage) {
            case 6:   // Peshitta
            case 7:   // Salaam
            case 8:
            case 3:   // Yehudit
                isRTL = true;
                break;
        }
        return isRTL;
    }

    public static boolean FirstCharIsRTL(TCharArray textPtr, final int iChar,
                                         @ValueTypeParameter VarParameter<Short> theLanguage) {
        boolean isRTL;
        byte firstChar;
        int utf16Val;
        int bPos;

        isRTL = false;
        theLanguage.Value = (short) 0;

        firstChar = (byte) (textPtr.CharAtIndex(iChar) & 0xFF);
        bPos = 1;
        // bPos is passed in a temporary holder, so whatever the call writes to it is not kept.
        utf16Val = GetUTF16FromUTF8((byte) (firstChar & 0xFF),
                new VarParameter<>(Integer.valueOf(bPos)), textPtr);
        VarParameter<Short> languageParam = new VarParameter<>(Short.valueOf(theLanguage.Value.shortValue()));
        evviVel.__Global.UnicodeValToLanguage(utf16Val, languageParam);
        theLanguage.Value = languageParam.Value.shortValue();
        isRTL = LanguageIsRTL(theLanguage.Value.shortValue());
        return isRTL;
    }

    public static boolean FirstMainCharIsRTL(final TCharArray cPtr, final int iChar, final int lastChar) {
        boolean isRTL;
        boolean done;
        int cNum;
        short theLanguage;

        isRTL = false;
        done = false;
        cNum = iChar;
        theLanguage = 0;
        // The loop body runs at least once, so the character at iChar is tested even when iChar is
        // not below lastChar. A stretch holding only punctuation up to lastChar reports LTR.
        do {
            if (sybeVik.__Global.IsUTF8PunctInArray(cNum, cPtr))  // Skip all punct chars before first char
                cNum++;
            else  // otherwise character is first char, and direction sets it
            {
                VarParameter<Short> languageParam = new VarParameter<>(Short.valueOf(theLanguage));
                isRTL = FirstCharIsRTL(cPtr, cNum, languageParam);
                theLanguage = languageParam.Value.shortValue();
                done = true;
            }
        }
        while (!((done || (cNum >= lastChar))));

        return isRTL;
    }

    public static boolean RunIsRTL(TText inText, final int rNum) {
        boolean isRTL;
        int iStyle;

        isRTL = false;

        // Run numbers are 1-based; 0 or less reports LTR.
        if (rNum > 0) {
            if (inText.fTextIsUnicode) {
                final int lastChar;
                int iChar;
                // An empty text has no characters to test, so the run takes the field direction.
                if (inText.fLength <= 0)
                    isRTL = inText.fRightJust;  // Blank run, default for field
                else {
                    lastChar = inText.fTheRuns.get(rNum - 1).endCPos;
                    // The run's characters start at the previous run's end, or at 0 for the first
                    // run.
                    if (((rNum > 1) && (inText.getfNumRuns() > 1)))
                        iChar = inText.fTheRuns.get(rNum - 1 - 1).endCPos;  // start after the previous run
                    else
                        iChar = 0;        // 1st run => start at 0
                    isRTL = FirstMainCharIsRTL(inText.fTextH, iChar, lastChar);
                }
            } else {   // ONLY the style record is relevant here
                iStyle = inText.fTheRuns.get(rNum - 1).sIndex;
                isRTL = inText.fStyleTable.get(iStyle).stRev;
            }
        }
        return isRTL;
    }

    public static boolean HasTabInRun(TText inText, final int iRun, final int b1, TCharArray theChars,
                                      @ValueTypeParameter VarParameter<Integer> b2) {
        boolean isRTL;
        boolean isTab;
        int cNum;
        byte theChar;

        isRTL = RunIsRTL(inText, iRun);
        isTab = false;

        // A run that opposes the field direction is not searched, so b2 is left unchanged and
        // false is returned.
        if (isRTL == inText.fRightJust) {
            // we only change the position if search going with same direction.
            cNum = b1;
            while (cNum < b2.Value && !isTab) {
                theChar = (byte) (theChars.CharAtIndex(cNum) & 0xFF);
                isTab = ((theChar & 0xFF) == 9);
                if (!isTab) {
                    if (inText.fTextIsUnicode)   //If UNICODE
                        cNum += GetUnicodeByteSize(UnsignedByte.valueOf((byte) (theChar & 0xFF)));
                    else
                        cNum++;
                }
            }
        } else
            cNum = b1;

        // b2 is narrowed to the tab's position only when a tab was found.
        if (isTab)
            b2.Value = cNum;

        return isTab;
    }

    static void SetTUserTextGrpViewNeedsDisplay(TUserTextGrp theUserTextGrp) {
        // With no view, the document rect is invalidated instead. The outside marks are
        // invalidated in both cases.
        if (theUserTextGrp.fInView != null)
            theUserTextGrp.fInView.ViewNeedsDisplay();
        else
            theUserTextGrp.fInDocument.InvalDocRect(lanroRo.__Global.RectFromOTRect(theUserTextGrp.fViewRect));

        theUserTextGrp.InvalOutsideMarks();

    }

    static void UpdateClickInfo(TUserTextGrp inTextGrp)
        /* Updates the start and end indices for a dragged selection:
        startIndex and endIndex are set from the current selection
        when they lie on their side of refIndex.
        */
    {
        short iIndex;
        TMultiText aText;

        ClickIndex index1 = new ClickIndex(), index2 = new ClickIndex();
        iIndex = (short) inTextGrp.fClick.fClickHNum;
        // fClickTextNum and fClickHNum are 1-based.
        aText = inTextGrp.fTheTexts.get(inTextGrp.fClick.fClickTextNum - 1);

        VarParameter<ClickIndex> index1Param = new VarParameter<>(index1);
        inTextGrp.ClickToIndexInfo(aText, inTextGrp.fTheTexts.get(inTextGrp.fClick.fClickTextNum - 1).fTheHText[iIndex - 1].fSelStart, index1Param);
        index1 = index1Param.Value;

        aText = inTextGrp.fTheTexts.get(inTextGrp.fClick.fClickTextNum - 1);

        VarParameter<ClickIndex> index2Param = new VarParameter<>(index2);
        inTextGrp.ClickToIndexInfo(aText, inTextGrp.fTheTexts.get(inTextGrp.fClick.fClickTextNum - 1).fTheHText[iIndex - 1].fSelEnd, index2Param);
        index2 = index2Param.Value;
        // The start moves only when the selection start is at or before the reference, and the end
        // only when the selection end is at or after it, so the reference stays inside the range.
        if (index1.nIndex <= inTextGrp.fClick.fRefIndex.nIndex) inTextGrp.fClick.fStartIndex = index1;
        if (index2.nIndex >= inTextGrp.fClick.fRefIndex.nIndex) inTextGrp.fClick.fEndIndex = index2;
    }

    static void FixFirstSelect(TUserTextGrp inTextGrp, TMultiText aText,
                               @ValueTypeParameter VarParameter<Integer> firstSelect)
        /* Sets firstSelect from fRefIndex when fRefIndex lies within aText's selection.
        */
    {
        short iIndex;
        ClickIndex index1 = new ClickIndex(), index2 = new ClickIndex();
        boolean refInField;
        ClickIndex fRefIndex;

        iIndex = (short) inTextGrp.fClick.fClickHNum;
        VarParameter<ClickIndex> index1Param = new VarParameter<>(index1);
        inTextGrp.ClickToIndexInfo(aText, aText.fTheHText[iIndex - 1].fSelStart, index1Param);
        index1 = index1Param.Value;
        VarParameter<ClickIndex> index2Param = new VarParameter<>(index2);
        inTextGrp.ClickToIndexInfo(aText, aText.fTheHText[iIndex - 1].fSelEnd, index2Param);
        index2 = index2Param.Value;
        fRefIndex = inTextGrp.fClick.fRefIndex;
        refInField = (index1.nIndex <= fRefIndex.nIndex &&
                index2.nIndex >= fRefIndex.nIndex);

        // When the reference lies outside this text's selection, firstSelect keeps the value the
        // caller passed in.
        if (refInField) {
            // Converts the reference index into a character position in the whole text. The loop
            // then subtracts each preceding HText's length, plus one for the CR between them. With
            // a position of 20 and earlier lengths 10 and 5, firstSelect is 20 - 11 - 6 = 3.
            firstSelect.Value = aText.fIndexInfo.NCharAtIndex(fRefIndex.nIndex - aText.fIndexBegin + 1)
                    + fRefIndex.nChar;
            for (iIndex = 1; iIndex <= (short) (inTextGrp.fClick.fClickHNum - 1); iIndex++) {
                firstSelect.Value = firstSelect.Value - (aText.fTheHText[iIndex - 1].fLength + 1);    // offset for CR
            }
        }
    }

    static void ScottsHack(@ValueTypeParameter VarParameter<Short> iINT) {
        // The cast back to short wraps 32767 to -32768.
        iINT.Value = (short) (iINT.Value + 1);
    }

}
