package p100Text;

import RemObjects.Elements.System.UnsignedByte;
import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;
import zenroVio.AcArrayList;
import zenroVio.OTColor;
import zenroVio.OTRect;
import zenroVio.TCharArray;
import evviVel.UnicodeFontRec;
import zenroVio.OTPoint;
import lanroRo.TAccordView;
import lanroRo.TAccordWindow;
import lanroRo.TRender;
import zenroVio.RGBColor;
import torreVo.THyperPictRec;
import lanroRo.TStr255Array;
import torreVo.TDocument;
import zenroVio.Rect;
import java.io.UnsupportedEncodingException;
import zenroVio.ScrpSTElement;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import zalviVan.TFile;
import p030Settings.ByteBufferReaderWriter;
import p030Settings.RecordSizes;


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
            if (fontName != null && fontName.equals("Lakhish")) {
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
        bPos = iChar + 1;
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


	// ---- merged from __Global.2.java ----

	
	/**
	 * Returns a 1-based index into aText.fTheHText. The incoming value is always overwritten
	 * before it is read. Only the horizontal coordinate of aPoint is tested, against inclusive
	 * left and right edges.
	 */
	static void GetTextIndex(TUserTextGrp inTextGrp, TMultiText aText, OTPoint aPoint, 
			/*io*/@ValueTypeParameter VarParameter<Short> iIndex) {
	
	OTRect tempRect = new OTRect();
	boolean done;
	int iPt;
	
	
	// Zero or one sub-text yields 1 without looking at aPoint.
	if(aText.fNumHText <= 1) {
		
		iIndex.Value = (short) 1;
		
	} /*only 1*/
	
	else {
		iIndex.Value = (short) 0;
		done = false;
		// If no rect contains the point, the loop ends with the index at fNumHText, the last
		// sub-text.
		while( (iIndex.Value < aText.fNumHText) && !done) { /*possible greater than 1*/

			iIndex.Value++;
			tempRect = aText.fTheHText[(iIndex.Value-1)].fDestRect;
			iPt = lanroRo.__Global.GetOTPointH(aPoint);
			done = ( (iPt >= lanroRo.__Global.GetOTRectL(tempRect) ) && 
				(  iPt <= lanroRo.__Global.GetOTRectR(tempRect) ) );	
			
		}	/*still more to check*/
		
		
	}
	
}
	
	
	static void GetTextBefore(TUserTextGrp inTextGrp, /*io*/ VarParameter<TText> theTText, 
			 /*io*/@ValueTypeParameter VarParameter<Integer> firstSelect, 
			 /*out*/@ValueTypeParameter VarParameter<Integer> lastSelect, OTPoint aPoint) 
{
	ClickIndex inIndex = new ClickIndex();
	ClickIndex theIndex = new ClickIndex();

	TMultiText aText ;
	boolean deactivate;
	Integer selEnd = 0;
	int iText, iIndex;
	short iConvert = 0;
	
	iText = ((inTextGrp.fClick.fClickTextNum));
	
	aText = inTextGrp.fTheTexts.get(iText - 1);
	
	// On the first text there is nothing before it, so the selection runs from the current text's
	// length back to 0.
	if(iText <= 1) {
		
		firstSelect.Value = theTText.Value.fLength;
		
		lastSelect.Value = selEnd;
		
	} /*only one text before*/
	
	else {
		
		VarParameter parameter = new VarParameter<ClickIndex>(inIndex);
		inTextGrp.ClickToIndexInfo(aText, (0), parameter);
		inIndex = (ClickIndex)parameter.Value;
		// Character 0 of the current text lies after the reference point, or exactly on it when
		// the reference sits at character 0. In either case the selection is shrinking, so this
		// text's sub-texts are cleared rather than filled.
		deactivate = (inIndex.nIndex > inTextGrp.fClick.fRefIndex.nIndex);
		
		if(!deactivate) {
			deactivate = (inIndex.nIndex == inTextGrp.fClick.fRefIndex.nIndex);
			if(deactivate) {
				deactivate = (inTextGrp.fClick.fRefIndex.nChar == 0);
				
			}
			
		}
		
		if(deactivate) {
			
			{for (iIndex = (short) 1; iIndex <= aText.fNumHText; iIndex++)
			{
				aText.fHasSelection_0Base[iIndex-1] = false;
				aText.fTheHText[iIndex-1].DeActivate(false);
				aText.fTheHText[iIndex-1].SetSelect(0, 0);
			}
			}
			
			} else {
			
			{for (iIndex = (short) 1; iIndex <= inTextGrp.fClick.fClickHNum-1; iIndex++)
			{
				aText.fHasSelection_0Base[iIndex-1] = true;
				aText.fTheHText[iIndex-1].Activate();
				aText.fTheHText[iIndex-1].SetSelect(0, aText.fTheHText[iIndex-1].fLength);
			}
			}
		}
		
		
		iText--;
		aText = inTextGrp.fTheTexts.get(iText - 1);
		
		VarParameter parameter1 = new VarParameter<Short>((short) iIndex);
		ScottsHack(parameter1);
		iConvert = (Short)parameter1.Value;
		
		iIndex = iConvert;  //the short is changed
		
		/*in theory this will keep the click point, just advance to the next*/
		/*text.  1st index <= last click*/
		
		VarParameter parameter2 = new VarParameter<Short>(iConvert);
		
		// GetTextIndex assigns the index before reading it, so only aPoint and the previous text's
		// rects decide the new sub-text.
		GetTextIndex(inTextGrp, aText, aPoint, parameter2);
		iConvert = (Short)parameter2.Value;
		
		iIndex = (iConvert);
		
		/*reset click values*/
		
		
		inTextGrp.fClick.fClickTextNum = iText;
		
		inTextGrp.fClick.fClickHNum = (short)iIndex;
		
		theTText.Value = aText.fTheHText[iIndex-1 ];
		
		// iIndex is reused here as a character offset: the end of the newly current sub-text.
		iIndex = (theTText.Value.fLength);
		
		VarParameter parameter3 = new VarParameter<ClickIndex>(theIndex);
		inTextGrp.ClickToIndexInfo(aText, iIndex, parameter3);
		theIndex = (ClickIndex)parameter3.Value;
		
		if (deactivate)
		{
			{for (iIndex = inTextGrp.fClick.fClickHNum + 1; iIndex <= aText.fNumHText; iIndex++)
			{
				aText.fHasSelection_0Base[iIndex-1] = false;
				aText.fTheHText[iIndex-1].DeActivate(false);
				aText.fTheHText[iIndex-1].SetSelect(0, 0);
			}
			}
			}
			// The end of the new text still lies before the reference point, so the sub-texts
			// after the clicked one are selected whole.
			if (theIndex.nIndex < inTextGrp.fClick.fRefIndex.nIndex)
			{
				{for (iIndex = inTextGrp.fClick.fClickHNum + 1; iIndex <= aText.fNumHText; iIndex++)
				{
					aText.fHasSelection_0Base[iIndex-1] = true;
					aText.fTheHText[iIndex-1].Activate();
					aText.fTheHText[iIndex-1].SetSelect(0, aText.fTheHText[iIndex-1].fLength);
				}
				}
				aText.fHasSelection_0Base[inTextGrp.fClick.fClickHNum-1] = true;
				aText.fTheHText[inTextGrp.fClick.fClickHNum-1].Activate();
			}
			
			// Before the reference, the caret sits at the end (first = last = length). Otherwise
			// the whole sub-text 0..length is selected.
			if(theIndex.nIndex < inTextGrp.fClick.fRefIndex.nIndex) {
				
				selEnd = theTText.Value.fLength;
				
				firstSelect.Value = selEnd;

				lastSelect.Value = selEnd;
				
			} else {
				
				selEnd = 0;
				firstSelect.Value = selEnd;
				lastSelect.Value = theTText.Value.fLength;
				
			}
		
		} /*more than one text*/
		// Runs on both paths. On the first-text path aText is still the current text.
		VarParameter parameter4 = new VarParameter<Integer>((Integer)firstSelect.Value);
		FixFirstSelect(inTextGrp, aText, parameter4);
		firstSelect.Value = (Integer)parameter4.Value;

	}
	
	

static void GetTextAfter(TUserTextGrp inTextGrp, /*io*/ VarParameter<TText> theTText, 
		/*io*/@ValueTypeParameter VarParameter<Integer> firstSelect, 
		/*out*/@ValueTypeParameter VarParameter<Integer> lastSelect, OTPoint aPoint) {


	ClickIndex inIndex = new ClickIndex();
	ClickIndex theIndex = new ClickIndex();


	
	TMultiText aText;
	boolean deactivate;
	Integer selEnd = 0;
	int iText, iIndex;
	short iConvert = 0;
	
	iText = ((inTextGrp.fClick.fClickTextNum));
	
	aText = inTextGrp.fTheTexts.get(iText - 1);
	
	// There is no text after the last one, so the selection is 0..length of the current text.
	if(iText >= inTextGrp.getfNumText()) {
		
		firstSelect.Value = selEnd;

		lastSelect.Value = theTText.Value.fLength;
		
		} /*on last text*/
		
	else {
		
		// selEnd is used here as a character offset, the length of the first sub-text, not as a
		// selection end.
		selEnd = aText.fTheHText[0].fLength;
		VarParameter parameter = new VarParameter<ClickIndex>(inIndex);		
		inTextGrp.ClickToIndexInfo(aText, selEnd, parameter);
		inIndex = (ClickIndex) parameter.Value;
		
		deactivate = (inIndex.nIndex < inTextGrp.fClick.fRefIndex.nIndex);	
		if (!deactivate) {
			deactivate = (inIndex.nIndex == inTextGrp.fClick.fRefIndex.nIndex);
			if(deactivate)	{
				
				// Equal to the reference only counts as shrinking when theTText has an empty
				// selection sitting at its own end.
				deactivate = (
					(theTText.Value.fSelStart == theTText.Value.fSelEnd) && 
					(theTText.Value.fSelEnd == theTText.Value.fLength) );
			}
			
		}
		
	
		if(deactivate) 
			{
			
			{for (iIndex = (short) 1; iIndex <= aText.fNumHText; iIndex++)
			{
				aText.fHasSelection_0Base[iIndex-1] = false;
				aText.fTheHText[iIndex-1].DeActivate(false);
				aText.fTheHText[iIndex-1].SetSelect(0, 0);
			}
			}
			
							
		} else	{
			
			{for (iIndex = (short) (inTextGrp.fClick.fClickHNum + 1); iIndex <= aText.fNumHText; iIndex++)
			{
				aText.fHasSelection_0Base[iIndex-1] = true;
				aText.fTheHText[iIndex-1].Activate();
				aText.fTheHText[iIndex-1].SetSelect(0, aText.fTheHText[iIndex-1].fLength);
			}
			}
		}
		
		
		
		iText++;	
		
		aText = inTextGrp.fTheTexts.get(iText - 1);
		
		
		VarParameter parameter1 = new VarParameter<Short>((short) iIndex);
		ScottsHack(parameter1);
		iConvert = (Short)parameter1.Value;
		
		iIndex = iConvert;  //the short is changed
		
		/*in theory this will keep the click point, just advance to the next*/
		/*text.  1st index <= last click*/
		VarParameter parameter2 = new VarParameter<Short>(iConvert);
		
		GetTextIndex(inTextGrp, aText, aPoint, parameter2);
		iConvert = (Short)parameter2.Value;
		
		iIndex = (iConvert);
		
		/*reset click values*/
		
		
		inTextGrp.fClick.fClickTextNum = iText;
		
		inTextGrp.fClick.fClickHNum = (short)iIndex;
		
		theTText.Value = aText.fTheHText[iIndex-1 ];
		
		
		VarParameter parameter3 = new VarParameter<ClickIndex>(theIndex);
		// Offset 0: the start of the new text is compared with the reference.
		inTextGrp.ClickToIndexInfo(aText, 0, parameter3);
		theIndex = (ClickIndex)parameter3.Value;
		
		if (deactivate)
		{
			{for (iIndex = 1; iIndex <= inTextGrp.fClick.fClickHNum-1; iIndex++)
			{
				aText.fHasSelection_0Base[iIndex-1] = false;
				aText.fTheHText[iIndex-1].DeActivate(false);
				aText.fTheHText[iIndex-1].SetSelect(0, 0);
			}
			}
			
		}
		
		
		if (theIndex.nIndex > inTextGrp.fClick.fRefIndex.nIndex)  //new select
		{
			{for (iIndex = 1; iIndex <= inTextGrp.fClick.fClickHNum-1; iIndex++)
			{
				aText.fHasSelection_0Base[iIndex-1] = true;
				aText.fTheHText[iIndex-1].Activate();
				aText.fTheHText[iIndex-1].SetSelect(0, aText.fTheHText[iIndex-1].fLength);
			}
			}
			aText.fHasSelection_0Base[inTextGrp.fClick.fClickHNum-1] = true;
			aText.fTheHText[inTextGrp.fClick.fClickHNum-1].Activate();
		}
		
		if(theIndex.nIndex > inTextGrp.fClick.fRefIndex.nIndex) {
			
			selEnd = 0;
			
			firstSelect.Value = selEnd;

			lastSelect.Value = selEnd;
			
			
		} else {
			// The new text starts at or before the reference, so firstSelect is the length and
			// lastSelect is 0, a reversed range.
			firstSelect.Value = theTText.Value.fLength; 
			
			selEnd = 0;

			lastSelect.Value = selEnd;

			
			}
	
	} /*more than one text*/
		VarParameter parameter4 = new VarParameter<Integer>((Integer)firstSelect.Value);
		FixFirstSelect(inTextGrp, aText, parameter4);
		firstSelect.Value = (Integer)parameter4.Value;

}



	
		/**
		 * Adds texts until the bottom one reaches the bottom of inRect after scrolling, all
		 * indices are loaded, or no text can be added. With no texts the loop exits at once and
		 * deltaScroll is unchanged.
		 */
		static void FillTextsInView(TUserTextGrp inText, /*io*/ @ValueTypeParameter VarParameter<Integer> deltaScroll, OTRect inRect)
	{
		boolean bScrollOK, bDone;
		int topPx, numPx, bottomIndex;
		/*add texts until the bottom reaches the view or no more can be added*/
		
		
		bScrollOK = false;
		
		bDone = false;		
		do
		{
			if (!(inText.getfNumText() >= 1))
			{
				bDone = true;
			} else {
				
				// Last index held by the bottom text, e.g. fIndexBegin 10 with 3 indices gives 12.
				bottomIndex = inText.fTheTexts.get(inText.getfNumText() - 1).fIndexBegin + (inText.fTheTexts.get(inText.getfNumText() - 1).fNumIndices - 1);
				/*find total index of bottom one*/
				TMultiText lastText = inText.fTheTexts.get(inText.getfNumText() - 1);
				/*grab top of the last one*/
				bScrollOK = false;
				TText bottomText = lastText.fTheHText[(0)];   /*only 1 element*/
				{
					if(bottomText.getfNumLines() > 1) {
						
						// Offset of the last line within the bottom text; single-line texts use 0.
						numPx = (bottomText.fLinesH.GetObject(bottomText.getfNumLines() - 1)).total;
					} else {
						numPx = 0;
					}
					
					{
						if (lanroRo.__Global.GetOTRectT(bottomText.fDestRect) + (numPx - deltaScroll.Value) >=  
							lanroRo.__Global.GetOTRectB(inRect)) {
							
							bScrollOK = true;	
							/*see if bottom falls into view*/
						}
					
						
						if (!bScrollOK)
						{
							if (bottomIndex >= inText.fTotalIndices)
							{
								topPx = lanroRo.__Global.GetOTRectT(bottomText.fDestRect) + (numPx - deltaScroll.Value);
								if (topPx < lanroRo.__Global.GetOTRectT(bottomText.fViewRect))
								{
									
									/*can't really snap to anything*/
									/*so, maybe scroll down to as far as possible*/
									
									deltaScroll.Value = lanroRo.__Global.GetOTRectT(bottomText.fDestRect) + numPx - lanroRo.__Global.GetOTRectT(bottomText.fViewRect);
								}
								
								bScrollOK = true;
							}
							
							else
							{ /*text isn't in view, and at least 1 more*/
								VarParameter parameter5 = new VarParameter<Boolean>(bDone);
								// A refused add always ends the loop, whatever AddNextTextOK wrote
								// to the flag.
								if (!inText.AddNextTextOK(1, parameter5)) {
									bDone = (Boolean) parameter5.Value;
									bDone = true;
								} else {
									bDone = (Boolean) parameter5.Value;
								}
							}
							
						}
						
					}		
				
			}
			}
		}
			while (!bScrollOK && !bDone);
	
	
		}
		
	
	/**
	 * The text's own render wins. Otherwise its document's view render is used. Returns null when
	 * inText is null or neither exists.
	 */
	public static TRender GetTTextRender(TText inText)
{
	
	TRender theRender;
	theRender = null;
	
	if(inText != null)
	{
		theRender = inText.fRender;
	}
	
	if ((theRender == null) && (inText != null) && (inText.fInDocument != null)) /*always via a document*/
	{
		theRender = inText.fInDocument.GetRenderFromView();
	}
	
	return theRender;/*get the render or view render*/
}
	
	
	public static void UpdateTUserTextToCurrentView(TUserText inText, TAccordView inView)
		{
			inText.fInView = inView;
			
			
			if(inText.fAText != null)
			{
				inText.fAText.fRender = inView.GetViewRender();
			}
			
			
		}
	
	
public static void DrawKeyboardFocusRing(TAccordWindow doEraseInWindow, TUserText aUserText, boolean isInactive, boolean isDialogText)
{
	short ringLineWidth;
	OTRect viewRect = new OTRect();
	TRender inRender;
	
	inRender = aUserText.GetCurrentViewRender();
	
	VarParameter parameter = new VarParameter<OTRect>(viewRect);			
	GetUserTextViewRectInDoc(aUserText, parameter);
	viewRect = (OTRect)parameter.Value;
	
	
	if (isDialogText){
		ringLineWidth = 3;
	} else {
		// Non-dialog widths are narrowed to short.
		ringLineWidth = (short)aUserText.fFocusRingLineWidth;
	}
	
	{
		
		VarParameter parameter1 = new VarParameter<OTRect>(viewRect);				
		// A negative inset grows the rect by 1 pixel on each side before the 1-pixel downward
		// shift.
		lanroRo.__Global.InsetOTRect(parameter1, -1, -1);
		viewRect = (OTRect)parameter1.Value;
		
	}
		
	{
		
		VarParameter parameter2 = new VarParameter<OTRect>(viewRect);				
		lanroRo.__Global.OffsetOTRect(/*io*/parameter2, 0, 1);
		viewRect = (OTRect)parameter2.Value;
		
	}
	
	
	// With no render nothing is drawn. Saving and restoring keeps the ring's drawing state from
	// leaking into later drawing.
	if(inRender != null) {
		inRender.SaveRenderState();
		//need focus rectangle for inactive too
		DrawPaneFocusRing(inRender, ((short)ringLineWidth), viewRect, doEraseInWindow, true, isInactive, false);
		inRender.RestoreRenderState();
	}
	
}


	// ---- merged from __Global.3.java ----



	/**
	 * Draws a focus ring of width ringWidth just outside textRect as four edge slices, plus corner
	 * arcs when painting. A non-null doEraseInWindow switches every slice from painting to
	 * drawInvalWithSlop. doPaneOnly leaves out the bottom edge and both bottom corners.
	 */
	public static void DrawPaneFocusRing(TRender inRender, 
										short ringWidth, 
										OTRect textRect, 
										TAccordWindow doEraseInWindow, 
										boolean hasKeyboardFocus, 
										boolean doInactive, 
										boolean doPaneOnly)
	{
		class DrawPaneFocusRingLocals
		{
			TAccordWindow doEraseInWindow;

			void drawInvalWithSlop(TAccordWindow doEraseInWindow, OTRect invalRect)
			{
				OTRect workOTRect = new OTRect();

				workOTRect = invalRect;
				lanroRo.__Global.SetOTRectT(new RemObjects.Elements.System.VarParameter(workOTRect), lanroRo.__Global.GetOTRectT(workOTRect) - 1);
				lanroRo.__Global.SetOTRectL(new RemObjects.Elements.System.VarParameter(workOTRect), lanroRo.__Global.GetOTRectL(workOTRect) - 1);
				lanroRo.__Global.SetOTRectB(new RemObjects.Elements.System.VarParameter(workOTRect), lanroRo.__Global.GetOTRectB(workOTRect) + 1);
				lanroRo.__Global.SetOTRectR(new RemObjects.Elements.System.VarParameter(workOTRect), lanroRo.__Global.GetOTRectR(workOTRect) + 1);
			}
		}
		DrawPaneFocusRingLocals locals = new DrawPaneFocusRingLocals();
		locals.doEraseInWindow = doEraseInWindow;


		OTRect aRect = new OTRect();
		boolean eraseIt = false;
		VarParameter<OTRect> rectParam;

		// Erase mode never touches the render's focus ring state, so SetFocusRingState here and
		// RestoreFocusRingState below must both stay in the painting-only paths.
		eraseIt = locals.doEraseInWindow != null;
		if (!eraseIt)
		{
			lanroRo.__Global.SetFocusRingState(inRender, hasKeyboardFocus, doInactive);
		}

		// Each slice starts from a fresh clone of textRect, so the setters never change the
		// caller's rect and one slice never affects the next.
		aRect = (textRect!=null ? (OTRect)textRect.clone(): textRect);
		rectParam = new VarParameter<>(aRect);
		// R must take the old L before L moves out. With L=10 and ringWidth=3 the slice runs from
		// 7 to 10.
		lanroRo.__Global.SetOTRectR(rectParam, lanroRo.__Global.GetOTRectL(aRect!=null ? (OTRect)aRect.clone(): aRect)); // make this a very small slice of the left edge
		aRect = rectParam.Value;
		rectParam = new VarParameter<>(aRect);
		lanroRo.__Global.SetOTRectL(rectParam, lanroRo.__Global.GetOTRectL(aRect!=null ? (OTRect)aRect.clone(): aRect) - ringWidth);
		aRect = rectParam.Value;

		if (eraseIt)
		{
			locals.drawInvalWithSlop(locals.doEraseInWindow, (aRect!=null ? (OTRect)aRect.clone(): aRect));
		}
		else
		{
			inRender.DoPaintRect(lanroRo.__Global.RectFromOTRect((aRect!=null ? (OTRect)aRect.clone(): aRect)));
		}

		aRect = (textRect!=null ? (OTRect)textRect.clone(): textRect);
		rectParam = new VarParameter<>(aRect);
		// Same order as the left slice: B takes the old T before T moves up by ringWidth.
		lanroRo.__Global.SetOTRectB(rectParam, lanroRo.__Global.GetOTRectT(aRect!=null ? (OTRect)aRect.clone(): aRect)); // make this a very small slice of the top edge;
		aRect = rectParam.Value;
		rectParam = new VarParameter<>(aRect);
		lanroRo.__Global.SetOTRectT(rectParam, lanroRo.__Global.GetOTRectT(aRect!=null ? (OTRect)aRect.clone(): aRect) - ringWidth);
		aRect = rectParam.Value;

		// When erasing, the top slice is widened by ringWidth on both sides to cover the corners,
		// because corners are never erased as arcs.
		if (eraseIt)
		{
			rectParam = new VarParameter<>(aRect);
			lanroRo.__Global.SetOTRectL(rectParam, lanroRo.__Global.GetOTRectL(aRect!=null ? (OTRect)aRect.clone(): aRect) - ringWidth);
			aRect = rectParam.Value;
			rectParam = new VarParameter<>(aRect);
			lanroRo.__Global.SetOTRectR(rectParam, lanroRo.__Global.GetOTRectR(aRect!=null ? (OTRect)aRect.clone(): aRect) + ringWidth);
			aRect = rectParam.Value;
			locals.drawInvalWithSlop(locals.doEraseInWindow, (aRect!=null ? (OTRect)aRect.clone(): aRect));
		}
		else
		{
			inRender.DoPaintRect(lanroRo.__Global.RectFromOTRect((aRect!=null ? (OTRect)aRect.clone(): aRect)));
		}
		if (!doPaneOnly)
		{
			aRect = (textRect!=null ? (OTRect)textRect.clone(): textRect);
			rectParam = new VarParameter<>(aRect);
			// Bottom slice: T takes the old B, then B grows by ringWidth.
			lanroRo.__Global.SetOTRectT(rectParam, lanroRo.__Global.GetOTRectB(aRect!=null ? (OTRect)aRect.clone(): aRect)); // make this a very small slice of the bottom edge
			aRect = rectParam.Value;
			rectParam = new VarParameter<>(aRect);
			lanroRo.__Global.SetOTRectB(rectParam, lanroRo.__Global.GetOTRectB(aRect!=null ? (OTRect)aRect.clone(): aRect) + ringWidth);
			aRect = rectParam.Value;

			if (eraseIt)
			{
				// Widened over the corners for the same reason as the top slice.
				rectParam = new VarParameter<>(aRect);
				lanroRo.__Global.SetOTRectL(rectParam, lanroRo.__Global.GetOTRectL(aRect!=null ? (OTRect)aRect.clone(): aRect) - ringWidth);
				aRect = rectParam.Value;
				rectParam = new VarParameter<>(aRect);
				lanroRo.__Global.SetOTRectR(rectParam, lanroRo.__Global.GetOTRectR(aRect!=null ? (OTRect)aRect.clone(): aRect) + ringWidth);
				aRect = rectParam.Value;
				locals.drawInvalWithSlop(locals.doEraseInWindow, (aRect!=null ? (OTRect)aRect.clone(): aRect));
			}
			else
			{
				inRender.DoPaintRect(lanroRo.__Global.RectFromOTRect((aRect!=null ? (OTRect)aRect.clone(): aRect)));
			}
		}
		aRect = (textRect!=null ? (OTRect)textRect.clone(): textRect);
		rectParam = new VarParameter<>(aRect);
		// L takes the old R first, so the next line's L + ringWidth is the old R + ringWidth.
		lanroRo.__Global.SetOTRectL(rectParam, lanroRo.__Global.GetOTRectR(aRect!=null ? (OTRect)aRect.clone(): aRect)); // make this a very small slice of the right edge
		aRect = rectParam.Value;
		rectParam = new VarParameter<>(aRect);
		lanroRo.__Global.SetOTRectR(rectParam, lanroRo.__Global.GetOTRectL(aRect!=null ? (OTRect)aRect.clone(): aRect) + ringWidth);
		aRect = rectParam.Value;

		if (eraseIt)
		{
			locals.drawInvalWithSlop(locals.doEraseInWindow, (aRect!=null ? (OTRect)aRect.clone(): aRect));
		}
		else
		{
			inRender.DoPaintRect(lanroRo.__Global.RectFromOTRect((aRect!=null ? (OTRect)aRect.clone(): aRect)));
		}

		// rounded corners are only painted, never erased
		if (!eraseIt)
		{
			// Each corner arc is drawn in a 2*ringWidth square centred on a corner of textRect.
			// With L=10, T=20 and ringWidth=3 the top-left square is 7..13 by 17..23.
			aRect = (textRect!=null ? (OTRect)textRect.clone(): textRect);
			rectParam = new VarParameter<>(aRect);
			lanroRo.__Global.SetOTRectR(rectParam, lanroRo.__Global.GetOTRectL(aRect!=null ? (OTRect)aRect.clone(): aRect) + ringWidth);
			aRect = rectParam.Value;
			rectParam = new VarParameter<>(aRect);
			lanroRo.__Global.SetOTRectL(rectParam, lanroRo.__Global.GetOTRectL(aRect!=null ? (OTRect)aRect.clone(): aRect) - ringWidth);
			aRect = rectParam.Value;
			rectParam = new VarParameter<>(aRect);
			lanroRo.__Global.SetOTRectB(rectParam, lanroRo.__Global.GetOTRectT(aRect!=null ? (OTRect)aRect.clone(): aRect) + ringWidth);
			aRect = rectParam.Value;
			rectParam = new VarParameter<>(aRect);
			lanroRo.__Global.SetOTRectT(rectParam, lanroRo.__Global.GetOTRectT(aRect!=null ? (OTRect)aRect.clone(): aRect) - ringWidth);
			aRect = rectParam.Value;

			inRender.DoPaintArc(lanroRo.__Global.RectFromOTRect((aRect!=null ? (OTRect)aRect.clone(): aRect)), 90, 180);

			// Keeps the top-left square's T and B and moves it horizontally onto textRect's right
			// edge.
			rectParam = new VarParameter<>(aRect);
			lanroRo.__Global.SetOTRectL(rectParam, lanroRo.__Global.GetOTRectR(textRect!=null ? (OTRect)textRect.clone(): textRect) - ringWidth);
			aRect = rectParam.Value;
			rectParam = new VarParameter<>(aRect);
			lanroRo.__Global.SetOTRectR(rectParam, lanroRo.__Global.GetOTRectR(textRect!=null ? (OTRect)textRect.clone(): textRect) + ringWidth);
			aRect = rectParam.Value;

			inRender.DoPaintArc(lanroRo.__Global.RectFromOTRect((aRect!=null ? (OTRect)aRect.clone(): aRect)), 0, 90);
			// Bottom corners follow the same rule as the bottom slice.
			if (!doPaneOnly)
			{
				aRect = (textRect!=null ? (OTRect)textRect.clone(): textRect);
				rectParam = new VarParameter<>(aRect);
				lanroRo.__Global.SetOTRectR(rectParam, lanroRo.__Global.GetOTRectL(aRect!=null ? (OTRect)aRect.clone(): aRect) + ringWidth);
				aRect = rectParam.Value;
				rectParam = new VarParameter<>(aRect);
				lanroRo.__Global.SetOTRectL(rectParam, lanroRo.__Global.GetOTRectL(aRect!=null ? (OTRect)aRect.clone(): aRect) - ringWidth);
				aRect = rectParam.Value;
				rectParam = new VarParameter<>(aRect);
				// T is set from B - ringWidth before B grows, giving the same 2*ringWidth height
				// as the top corners.
				lanroRo.__Global.SetOTRectT(rectParam, lanroRo.__Global.GetOTRectB(aRect!=null ? (OTRect)aRect.clone(): aRect) - ringWidth);
				aRect = rectParam.Value;
				rectParam = new VarParameter<>(aRect);
				lanroRo.__Global.SetOTRectB(rectParam, lanroRo.__Global.GetOTRectB(aRect!=null ? (OTRect)aRect.clone(): aRect) + ringWidth);
				aRect = rectParam.Value;

				inRender.DoPaintArc(lanroRo.__Global.RectFromOTRect((aRect!=null ? (OTRect)aRect.clone(): aRect)), 180, 270);

				rectParam = new VarParameter<>(aRect);
				lanroRo.__Global.SetOTRectL(rectParam, lanroRo.__Global.GetOTRectR(textRect!=null ? (OTRect)textRect.clone(): textRect) - ringWidth);
				aRect = rectParam.Value;
				rectParam = new VarParameter<>(aRect);
				lanroRo.__Global.SetOTRectR(rectParam, lanroRo.__Global.GetOTRectR(textRect!=null ? (OTRect)textRect.clone(): textRect) + ringWidth);
				aRect = rectParam.Value;

				inRender.DoPaintArc(lanroRo.__Global.RectFromOTRect((aRect!=null ? (OTRect)aRect.clone(): aRect)), 270, 360);
			}
			lanroRo.__Global.RestoreFocusRingState(inRender);

		}
	}


	/**
	 * A null document is ignored.
	 */
	public static void SetUserDocumentScrollText(TUserDocument aUserDocument, TUserText forText)
	{
		if (aUserDocument != null)
		{
			aUserDocument.fScrollUserText = forText;
		}
	}


	/**
	 * False for a null document or one with no scroll text set, so a null aUserText never matches.
	 */
	public static boolean IsUserDocumentScrollUserText(TUserDocument aUserDocument, TUserText aUserText)
	{
		boolean isScrollText = false;

		isScrollText = (aUserDocument != null);
		if (isScrollText)
			isScrollText = (aUserDocument.fScrollUserText != null);
		if (isScrollText)
			isScrollText = (aUserText == aUserDocument.fScrollUserText);
		return isScrollText;
	}


	// scroll value -> character start val (1..n)
	public static int ScrollValToUserTextIndex(TUserText forText, short scrollVal)
	{
		int myNewVal = 0;
		int scrollFactor = 0;

		// A null text scrolls with factor 1.
		scrollFactor = (forText != null) ? forText.fScrollFactor : 1;
		// Scroll values are 0-based and indexes 1-based. Example: scrollVal 5 with factor 10 gives
		// index 51, and scrollVal 0 always gives 1.
		myNewVal = (int)scrollVal * scrollFactor + 1;
		return myNewVal;
	}


	/**
	 * A null text is ignored.
	 */
	public static void UserTextScrollToValue(TUserText forText, short newScrollValue)
	{
		if (forText != null)
			UserTextScrollToIndex(forText, ScrollValToUserTextIndex(forText, (short)newScrollValue), false, false, true, true);
	}
 

	// Splits the first text of theHTextArray at its tab characters. Every column after the
	// first becomes a new TText appended to the array, carrying the styles, hyper picts and
	// hyper resources of its range; the first text then keeps only its first column.
	// The tab table gives each column its direction, centering and table draw code.
	public static void SplitTabbedHText(VarParameter<TText[]> theHTextArray, @ValueTypeParameter VarParameter<Short> numHText, @ValueTypeParameter VarParameter<TabTable> theTabTable, boolean isUnicodeText, boolean unicodeCharIsWd)
	{
		TText oldPText = theHTextArray.Value[0];
		TCharArray userTextH = oldPText.fTextH;
		int textLength = oldPText.fLength;

		// skip the first column
		int charI = 0;
		// Only the low byte is compared, so any character whose low byte is 9 ends a column. With
		// no tab, firstTabI equals textLength and the text is left unchanged.
		while ((charI < textLength) && (((int)userTextH.CharAtIndex(charI) & 255) != 9)) // 9 = tab
			charI++;
		int firstTabI = charI;
		// Steps past the tab. A text ending in its first tab gets no new column.
		if (charI < textLength)
			charI++;
		int localStart = charI;
		// Runs are numbered from 1. runNum carries over between columns because columns move
		// forward through the text.
		int runNum = 1;

		for (; charI < textLength; charI++)
		{
			// A column ends at a tab or at the last character. On the last character charI++ takes
			// that character in, so a trailing tab stays in the last column.
			if ((((int)userTextH.CharAtIndex(charI) & 255) == 9) || (charI >= textLength - 1))
			{
				if (charI >= textLength - 1)
					charI++; // the last column runs to the end of the text

				boolean stRTL = false;
				boolean stForceCenterJust = false;
				short tableDrawCode = 0;
				// The column's tab entry is read at the current count numHText, before it is
				// incremented. Columns past numTabs get left-to-right, no centring and draw code
				// 0.
				if (numHText.Value.shortValue() < theTabTable.Value.numTabs)
				{
					short tabValue = (short)theTabTable.Value.theTabs_0Base[numHText.Value.shortValue()];
					if (tabValue < 0)
					{
						stRTL = true;
					}
					else
					{
						stRTL = false;
					}
					if (!stRTL)
					{
						// An odd hundreds digit forces centring, and the draw code is |tab|/100/2.
						// Example: 350 centres with code 1. -250 is right-to-left, not centred,
						// code 1.
						stForceCenterJust = ((tabValue / 100) % 2) > 0;
					}
					tableDrawCode = (short)(zenroVio.__Global.ABS(tabValue) / 100 / 2);
				}

				// the new text starts out with the style of the first run
				StyleElem firstStyle = oldPText.fStyleTable.get(oldPText.fTheRuns.get(0).sIndex);
				// The colour and view rect are cloned so the new text shares no objects with the
				// old one.
				RGBColor stColor = firstStyle.stColor;
				if (stColor != null)
					stColor = (RGBColor)stColor.clone();
				OTColor textOTC = lanroRo.__Global.RGBColorToOT(stColor);
				if (textOTC != null)
					textOTC = (OTColor)textOTC.clone();
				OTRect viewRect = oldPText.fViewRect;
				if (viewRect != null)
					viewRect = (OTRect)viewRect.clone();

				TText newText = new TText(oldPText.fFromUserText,
						oldPText.fRender, viewRect,
						zenroVio.__Global.StrXXTypeToString(firstStyle.stFontName, 31),
						(short)firstStyle.stSize,
						textOTC, // fore color
						stRTL);
				newText.fForceCenterJust = stForceCenterJust;
				newText.fTableDrawCode = tableDrawCode;
				newText.fLeadingPerCent = oldPText.fLeadingPerCent; // do this before SetText
				newText.fTextIsUnicode = isUnicodeText;
				newText.fUseUnicodeCharForWd = unicodeCharIsWd;
				newText.SetText(userTextH, localStart, charI - localStart, false);

				// find the run holding the column start
				boolean found = false;
				while ((runNum <= oldPText.getfNumRuns()) && !found)
				{
					found = oldPText.fTheRuns.get(runNum - 1).endCPos >= localStart;
					if (!found)
						runNum++;
				}
				int lastRun = runNum;
				boolean foundLast = false;
				while ((runNum <= oldPText.getfNumRuns()) && !foundLast)
				{
					foundLast = oldPText.fTheRuns.get(lastRun - 1).endCPos >= charI;
					if (!foundLast)
						lastRun++;
				}

				// copy the styles of the runs inside the column
				int styleEnd;
				for (int styleStart = localStart; styleStart < charI; styleStart = styleEnd)
				{
					// Moves to the next run once styleStart reaches the current run's end.
					// styleEnd is clamped to the column end.
					if (styleStart >= oldPText.fTheRuns.get(runNum - 1).endCPos)
						runNum++;
					styleEnd = oldPText.fTheRuns.get(runNum - 1).endCPos;
					if (styleEnd > charI)
						styleEnd = charI;
					StyleElem styleElemPtr = oldPText.fStyleTable.get(oldPText.fTheRuns.get(runNum - 1).sIndex);
					String stFName = zenroVio.__Global.StrXXTypeToString(styleElemPtr.stFontName, 31);
					short stFSize = (short)styleElemPtr.stSize;
					byte stFFace = (byte)styleElemPtr.stFace;
					boolean stRev = styleElemPtr.stRev;
					RGBColor runColor = styleElemPtr.stColor;
					if (runColor != null)
						runColor = (RGBColor)runColor.clone();
					OTColor runOTC = lanroRo.__Global.RGBColorToOT(runColor);
					if (runOTC != null)
						runOTC = (OTColor)runOTC.clone();
					short stSuperScript = (short)styleElemPtr.stSuperScript;
					boolean stUseSmallCaps = styleElemPtr.stUseSmallCaps;
					if (styleEnd > styleStart)
					{
						VarParameter<OTColor> colorParam = new VarParameter<>(runOTC);
						// Style offsets are relative to the column start.
						newText.SetStyle(styleStart - localStart, styleEnd - localStart, stFName, stFSize, stFFace, colorParam, stSuperScript, stUseSmallCaps, 
								stRev, false);
					}
				}

				ClearHyperPictInfo(newText);
				int numPicts = oldPText.fHyperPictInfo.NumObjects();
				for (int iHP = 1; iHP <= numPicts; iHP++)
				{
					THyperPictRec pictRec = oldPText.fHyperPictInfo.GetObject(iHP);
					if ((pictRec.theCharPos >= localStart) && (pictRec.theCharPos <= charI))
					{
						newText.fHyperPictInfo.AddObject(oldPText.fHyperPictInfo.GetObject(iHP).CloneObj());
						THyperPictRec newPictRec = newText.fHyperPictInfo.GetObject(newText.fHyperPictInfo.NumObjects());
						// Rebased to the column. Example: localStart 12 and position 15 give 3.
						newPictRec.theCharPos -= localStart;
					}
				}

				ClearHyperResourceInfo(newText);
				int numResources = oldPText.fHyperResourceInfo.NumHyperResource();
				for (int iHP = 1; iHP <= numResources; iHP++)
				{
					int getHPCharPos = oldPText.fHyperResourceInfo.CharPosAtIndex(iHP);
					if ((getHPCharPos >= localStart) && (getHPCharPos <= charI))
					{
						int theNewCharPos = oldPText.fHyperResourceInfo.CharPosAtIndex(iHP) - localStart;
						int theResType = oldPText.fHyperResourceInfo.ResTypeAtIndex(iHP);
						newText.fHyperResourceInfo.AddHyperResource(theNewCharPos, theResType);
					}
				}

				newText.CalText();
				// The count is incremented first and the text stored in the new last slot, so the
				// array must have room for every column.
				numHText.Value = (short)(numHText.Value.shortValue() + 1);
				theHTextArray.Value[numHText.Value.shortValue() - 1] = newText;

				// setup for next column, if there is one
				localStart = charI + 1;
			}
		}

		// cut the original text back to its first column
		if (firstTabI < textLength)
		{
			int iErr = 0;
			// Deletes from the first tab to the end, so the tab goes with the later columns.
			oldPText.SetSelect(firstTabI, textLength);
			oldPText.DeleteText(new VarParameter<Integer>(iErr));
			boolean stRTL = false;
			boolean stForceCenterJust = false;
			short tableDrawCode = 0;

			// The first column always uses tab entry 0, decoded the same way as the other columns.
			if (theTabTable.Value.numTabs >= 1)
			{
				short tabValue = (short)theTabTable.Value.theTabs_0Base[0];
				stRTL = tabValue < 0;
				if (!stRTL)
				{
					stForceCenterJust = ((tabValue / 100) % 2) > 0;
				}
				tableDrawCode = (short)(zenroVio.__Global.ABS(tabValue) / 100 / 2);
			}

			oldPText.fForceCenterJust = stForceCenterJust;
			oldPText.fTableDrawCode = tableDrawCode;
			oldPText.SetFontJust(stRTL);
		}
	}


	/**
	 * iIndex is 1-based and must be at least 1. Indexes past numTabs reuse the last tab, which
	 * needs numTabs of at least 1.
	 */
	static short GetTabPercent(short iIndex, @ValueTypeParameter VarParameter<TabTable> theTabTable)
	{
		short result = 0;

		if (iIndex > theTabTable.Value.numTabs)
			result = (short)zenroVio.__Global.ABS(theTabTable.Value.theTabs_0Base[theTabTable.Value.numTabs - 1]);
		else
			result = (short)zenroVio.__Global.ABS(theTabTable.Value.theTabs_0Base[iIndex - 1]);
		// Only the last two digits are the percent. Example: 350 and -350 both give 50.
		result = (short)(result % 100);
		return result;
	}


	// ---- merged from __Global.4.java ----


    // Lays out the horizontal texts side by side inside viewRect, sizing each column by its tab percentage
    public static void UpdateHTextSize(short numHText, VarParameter<TText[]> theHTextArray, OTRect viewRect,
            int destVOffset, @ValueTypeParameter VarParameter<TabTable> theTabTable) {
        int total = 0;
        // The total stays 0 unless there are several texts and a tab table with tabs, and a total
        // of 0 means equal widths.
        if (numHText > 1 && theTabTable.Value.numTabs > 0) {
            int numIndex = numHText;
            // Only the first numTabs percentages count towards the total, even when there are more
            // texts than tabs.
            if (numIndex > theTabTable.Value.numTabs) {
                numIndex = theTabTable.Value.numTabs;
            }
            for (int iIndex = 1; iIndex <= numIndex; iIndex++) {
                VarParameter<TabTable> tabParam = new VarParameter<>(theTabTable.Value);
                short percent = GetTabPercent((short) iIndex, tabParam);
                theTabTable.Value = tabParam.Value;
                total += percent;
            }
            // A total below 100 is raised to 100, so short percentages leave unused space on the
            // right instead of stretching. With tabs of 30 and 40 in a width of 600, the columns
            // get 180 and 240. A total above 100 shrinks every column: 60 and 60 give 300 each.
            if (total < 100) {
                total = 100;
            }
        }
        int refLeft = lanroRo.__Global.GetOTRectL(viewRect != null ? (OTRect) viewRect.clone() : null);
        for (int iIndex = 1; iIndex <= numHText; iIndex++) {
            TText text = theHTextArray.Value[iIndex - 1];
            OTRect hViewRect = viewRect != null ? (OTRect) viewRect.clone() : null;
            // A single text keeps the whole viewRect with no margins.
            if (numHText > 1) {
                int width;
                // With no tab percentages the width is split evenly, and integer division drops
                // the remainder. For example, 601 over 3 gives 200 each.
                if (total == 0) {
                    width = lanroRo.__Global.GetOTRectW(hViewRect != null ? (OTRect) hViewRect.clone()
                            : null) / numHText;
                } else {
                    double rectWidth = lanroRo.__Global.GetOTRectW(hViewRect != null
                            ? (OTRect) hViewRect.clone() : null);
                    VarParameter<TabTable> tabParam = new VarParameter<>(theTabTable.Value);
                    short percent = GetTabPercent((short) iIndex, tabParam);
                    theTabTable.Value = tabParam.Value;
                    width = caltaNex.__Global.RoundToL(rectWidth * ((double) percent / total));
                }
                VarParameter<OTRect> rectParam = new VarParameter<>(hViewRect);
                lanroRo.__Global.SetOTRectL(rectParam, refLeft);
                hViewRect = rectParam.Value;
                int theRight = refLeft + width;
                rectParam = new VarParameter<>(hViewRect);
                lanroRo.__Global.SetOTRectR(rectParam, theRight);
                hViewRect = rectParam.Value;
                // The outer edges get a small margin, the gaps between columns a wider one
                if (iIndex <= 1) {
                    rectParam = new VarParameter<>(hViewRect);
                    lanroRo.__Global.SetOTRectL(rectParam, refLeft + 2);
                    hViewRect = rectParam.Value;
                } else {
                    rectParam = new VarParameter<>(hViewRect);
                    lanroRo.__Global.SetOTRectL(rectParam, refLeft + 8);
                    hViewRect = rectParam.Value;
                }
                if (iIndex < numHText) {
                    rectParam = new VarParameter<>(hViewRect);
                    lanroRo.__Global.SetOTRectR(rectParam, theRight - 8);
                    hViewRect = rectParam.Value;
                } else {
                    rectParam = new VarParameter<>(hViewRect);
                    lanroRo.__Global.SetOTRectR(rectParam, theRight - 2);
                    hViewRect = rectParam.Value;
                }
            }
            // View and dest get separate copies, so the vertical offset below moves only the dest
            // rect.
            text.fViewRect = hViewRect != null ? (OTRect) hViewRect.clone() : null;
            text.fDestRect = hViewRect != null ? (OTRect) hViewRect.clone() : null;
            VarParameter<OTRect> destParam = new VarParameter<>(text.fDestRect);
            lanroRo.__Global.OffsetOTRectT(destParam, destVOffset);
            text.fDestRect = destParam.Value;
            // FixVertTextOffset reads each text's first line record afterwards, so every text has
            // to be recalculated with its new rect before that pass.
            text.fNeedsTextCal = true;
            text.CalText();
            // The next column starts 8 past this column's right edge, which was pulled in by 8, so
            // columns meet at the computed boundary and the visible gap between them is 16.
            refLeft = lanroRo.__Global.GetOTRectR(hViewRect != null ? (OTRect) hViewRect.clone()
                    : null) + 8;
        }
        if (numHText > 1) {
            VarParameter<TText[]> textsParam = new VarParameter<>(theHTextArray.Value);
            FixVertTextOffset(numHText, textsParam);
            theHTextArray.Value = textsParam.Value;
        }
    }

    // Aligns the first lines of the horizontal texts to the smallest ascent, unless any of them holds pictures
    public static void FixVertTextOffset(short numHText, VarParameter<TText[]> theHTextArray) {
        boolean hasPictures = false;
        short iIndex = 0;
        // Scanning stops at the first text that has pictures, and then no text is moved.
        while (iIndex < numHText && !hasPictures) {
            iIndex++;
            hasPictures = theHTextArray.Value[iIndex - 1].fHyperPictInfo.NumObjects() > 0;
        }
        if (!hasPictures) {
            // 32767 is the largest short, so any real ascent replaces it.
            short minHeight = 32767;
            for (iIndex = 1; iIndex <= numHText; iIndex++) {
                // Every text is expected to have at least one line record.
                TLinePosRec rec = theHTextArray.Value[iIndex - 1].fLinesH.GetObject(1);
                if (rec.theAscent < minHeight) {
                    minHeight = (short) rec.theAscent;
                }
            }
            for (iIndex = 1; iIndex <= numHText; iIndex++) {
                TText text = theHTextArray.Value[iIndex - 1];
                TLinePosRec rec = text.fLinesH.GetObject(1);
                // Texts with a larger ascent move up by the difference. Ascents of 12 and 15 shift
                // the second text by -3.
                if (rec.theAscent > minHeight) {
                    VarParameter<OTRect> viewParam = new VarParameter<>(text.fViewRect);
                    lanroRo.__Global.OffsetOTRect(viewParam, 0, minHeight - rec.theAscent);
                    text.fViewRect = viewParam.Value;
                    VarParameter<OTRect> destParam = new VarParameter<>(text.fDestRect);
                    lanroRo.__Global.OffsetOTRectT(destParam, minHeight - rec.theAscent);
                    text.fDestRect = destParam.Value;
                }
            }
        }
    }

    // Selects the text between the carriage returns around the selection start
    public static void SelectTextParagraph(TText aText) {
        int numChars = aText.fLength;
        int startChar = aText.fSelStart;
        int stopChar = aText.fSelStart;
        // Bytes are compared unsigned. When selStart itself is a CR, the scan does not move.
        while (startChar > 0 && (aText.fTextH.CharAtIndex(startChar) & 0xff) != 13) {
            startChar--;
        }
        // Skip past the CR. At index 0 this applies only when that byte is a CR.
        if ((aText.fTextH.CharAtIndex(startChar) & 0xff) == 13) {
            startChar++;
        }
        // The closing CR is not selected. Without one, the selection runs to fLength.
        while (stopChar < numChars && (aText.fTextH.CharAtIndex(stopChar) & 0xff) != 13) {
            stopChar++;
        }
        aText.SetSelect(startChar, stopChar);
    }

    // Selects the sentence around the selection start, delimited by '.', '?' or '!'
    public static void SelectTextSentence(TText aText) {
        int numChars = aText.fLength;
        int startChar = aText.fSelStart;
        int stopChar = aText.fSelStart;
        // A terminator at selStart keeps the start from moving back.
        int ch = aText.fTextH.CharAtIndex(startChar) & 0xff;
        boolean doStop = ch == '.' || ch == '?' || ch == '!';
        while (startChar > 0 && !doStop) {
            startChar--;
            // Index 0 is never tested in this loop, so reaching it leaves doStop false.
            if (startChar > 0) {
                ch = aText.fTextH.CharAtIndex(startChar) & 0xff;
                doStop = ch == '.' || ch == '?' || ch == '!';
            }
        }
        // After a terminator, leading blanks and tabs are skipped. Without one the start stays at
        // 0, and only blanks from index 1 onward are skipped.
        if (doStop) {
            startChar++;
            ch = aText.fTextH.CharAtIndex(startChar) & 0xff;
            while (ch == ' ' || ch == '\t') {
                startChar++;
                ch = aText.fTextH.CharAtIndex(startChar) & 0xff;
            }
        } else {
            ch = aText.fTextH.CharAtIndex(startChar + 1) & 0xff;
            while (ch == ' ' || ch == '\t') {
                startChar++;
                ch = aText.fTextH.CharAtIndex(startChar + 1) & 0xff;
            }
        }
        ch = aText.fTextH.CharAtIndex(stopChar) & 0xff;
        doStop = ch == '.' || ch == '?' || ch == '!';
        while (stopChar < numChars && !doStop) {
            stopChar++;
            if (stopChar < numChars) {
                ch = aText.fTextH.CharAtIndex(stopChar) & 0xff;
                doStop = ch == '.' || ch == '?' || ch == '!';
            }
        }
        // The terminator is included in the selection. Without one, the selection ends at fLength.
        if (doStop) {
            stopChar++;
        }
        aText.SetSelect(startChar, stopChar);
    }

    public static boolean IsWordChar(TText inText, byte c, int cPos, short language, TCharArray uniChars, int nUniChars,
            boolean isEntryText) {
        char myChar = (char) (c & 0xff);
        boolean isGreek = false;
        boolean isHebrew = false;
        boolean isArabic = false;
        boolean isSyriac = false;
        switch (language) {
            case 2:
                isGreek = true;
                break;
            case 3:
            case 8:
                isHebrew = true;
                break;
            case 6:
                isSyriac = true;
                break;
            case 7:
                isArabic = true;
                break;
            default:
                break;
        }
        boolean isUnicode;
        if (inText != null) {
            isUnicode = inText.fTextIsUnicode;
        } else {
            // Without a text, the buffer counts as Unicode only for a negative language code and a
            // non-empty buffer.
            isUnicode = language < 0 && uniChars != null && nUniChars > 0;
        }
        boolean isChar;
        if (isUnicode) {
            short charSize = GetUnicodeByteSize(UnsignedByte.valueOf(c));
            TCharArray pText;
            int maxUniChars;
            if (inText != null) {
                pText = inText.fTextH;
                maxUniChars = inText.fLength;
            } else {
                pText = uniChars;
                maxUniChars = nUniChars;
            }
            // Sizes other than 1 to 3 fall through as word characters.
            isChar = true;
            switch (charSize) {
                case 1:
                    switch (myChar) {
                        case ' ':
                        case '!':
                        case ',':
                        case '-':
                        case '.':
                        case '/':
                        case ':':
                        case ';':
                        case '=':
                        case '?':
                        case '@':
                        case '[':
                        case '\\':
                        case ']':
                        case '_':
                        case '\t':
                        case '\r':
                            isChar = false;
                            break;
                        default:
                            break;
                    }
                    break;
                case 2:
                    // A following byte of 160 makes a two-byte sequence a non-word character. The
                    // check is skipped when cPos is not below maxUniChars.
                    if (cPos < maxUniChars && (pText.CharAtIndex(cPos + 1) & 0xff) == 160) {
                        isChar = false;
                    }
                    break;
                case 3:
                    // UTF-8 sequences of curly quotes, ideographic comma/full stop and fullwidth punctuation
                    if (cPos < maxUniChars - 1) {
                        int c2 = pText.CharAtIndex(cPos + 1) & 0xff;
                        int c3 = pText.CharAtIndex(cPos + 2) & 0xff;
                        int lead = c & 0xff;
                        if (lead == 226) {
                            if (c2 == 128 && (c3 == 156 || c3 == 157)) {
                                isChar = false;
                            }
                        } else if (lead == 227) {
                            if (c2 == 128 && (c3 == 129 || c3 == 130)) {
                                isChar = false;
                            }
                        } else if (lead == 239) {
                            if (c2 == 188 && ((c3 >= 129 && c3 <= 143) || (c3 >= 154 && c3 <= 159))) {
                                isChar = false;
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        } else {
            // For these bytes, whether cPos lies in a right-to-left run overrides the Hebrew flag
            // taken from the language code. This applies only when a text is given.
            if (inText != null && (myChar == ';' || myChar == '_' || myChar == '\u00b2' || myChar == '\u00b3'
                    || myChar == '\u00be' || myChar == '\u00d6')) {
                VarParameter<Integer> runNum = new VarParameter<>(Integer.valueOf(0));
                isHebrew = inText.CharNumInRTL(cPos, runNum);
            }
            // In single-byte text, bytes below '/' are not word characters except '#', '$', '%',
            // '&' and, in entry text, '*'. '/' itself passes here, unlike in the Unicode branch.
            isChar = myChar >= '/';
            if (isChar) {
                if (myChar == ';' || myChar == '\u00ca') {
                    isChar = isHebrew || isSyriac;
                } else if (myChar == '_') {
                    isChar = !(isHebrew || isSyriac);
                } else if (myChar == '\u00d1' || myChar == '\u00b1') {
                    isChar = isGreek;
                } else if (myChar == '?') {
                    isChar = isEntryText;
                } else if (myChar == '\u00d0' || myChar == '\u00a6') {
                    isChar = isGreek || isHebrew || isSyriac || isArabic;
                } else if (myChar == '\u00b9') {
                    isChar = !(isGreek || isHebrew);
                } else {
                    isChar = !(myChar == ':' || myChar == '=' || myChar == '@' || myChar == '[' || myChar == ']'
                            || myChar == '\u00d2' || myChar == '\u00d3' || myChar == '\u00d4');
                    if (isChar) {
                        if (isHebrew || isSyriac) {
                            isChar = !(myChar == '\u00b2' || myChar == '\u00b3' || myChar == '\u00d6'
                                    || myChar == '\u00be');
                        } else if (!isGreek && !isArabic) {
                            isChar = !(myChar == '\\' || myChar == '\u00c0' || myChar == '\u00c1'
                                    || myChar == '\u00c7' || myChar == '\u00c8' || myChar == '\u00ab'
                                    || myChar == '\u00bb' || myChar == '\u00e3');
                        }
                    }
                }
            } else if (myChar == '#' || myChar == '$' || myChar == '%' || myChar == '&') {
                isChar = true;
            } else if (myChar == '*') {
                isChar = isEntryText;
            }
        }
        return isChar;
    }

    // Replaces non-word characters by blanks and splits the result into single words
    public static void SplitPhraseIntoWords(VarParameter<String> aStr, VarParameter<TStr255Array> aWords) {
        char[] myChars = aStr.Value.toCharArray();
        for (int iChar = 0; iChar < myChars.length; iChar++) {
            // Language 1 with no text and no buffer always takes the single-byte rules. Each char
            // is cast to a byte, so only its low 8 bits are judged.
            if (!IsWordChar(null, (byte) myChars[iChar], iChar, (short) 1, null, 0, false)) {
                myChars[iChar] = ' ';
            }
        }
        aStr.Value = new String(myChars);
        VarParameter<String> strParam = new VarParameter<>(aStr.Value);
        caltaNex.__Global.StripBlanks(strParam);
        aStr.Value = strParam.Value;
        aWords.Value = new TStr255Array(0);
        int aPos;
        // POS is 1-based. A blank at position 1 adds no word. When no blank remains, the rest is
        // added even if it is empty, so an empty phrase yields one empty word. "ab cd" gives "ab",
        // then "cd".
        do {
            aPos = zenroVio.__Global.POS(' ', aStr.Value);
            if (aPos > 1) {
                aWords.Value.AddString(zenroVio.__Global.COPY(aStr.Value, 1, aPos - 1));
            }
            if (aPos <= 0) {
                aWords.Value.AddString(aStr.Value);
            }
            if (aPos > 0) {
                VarParameter<String> restParam = new VarParameter<>(aStr.Value);
                // This deletes up to and including the blank.
                zenroVio.__Global.DELETE(restParam, 1, aPos);
                aStr.Value = restParam.Value;
            }
        } while (aPos > 0);
    }

    static void CorrectGreekHebrewChar(TUserText forText, @ValueTypeParameter VarParameter<UnsignedByte> c) {
        __Global$2 locals = new __Global$2();
        locals.forText = forText;
        // The correction runs only when one of the two settings is on and the text has an fAText.
        boolean doCorrectChar = p030Settings.__Global.gDefault.autoGkHebEnding
                || p030Settings.__Global.gDefault.autoGkHebAccents;
        if (doCorrectChar) {
            doCorrectChar = locals.forText.fAText != null;
        }
        if (doCorrectChar) {
            VarParameter<UnsignedByte> charParam = new VarParameter<>(UnsignedByte.valueOf(c.Value.byteValue()));
            locals.CorrectGreekHebrewChar$CheckAndCorrectGkHebChar(locals.forText, charParam);
            c.Value = UnsignedByte.valueOf(charParam.Value.byteValue());
        }
    }

    // Reads the selection bounds and the two characters on each side of the selection
    static void CorrectGreekHebrewChar$GetTextChars(TUserText forText, @ValueTypeParameter VarParameter<Short> selStart,
            @ValueTypeParameter VarParameter<Short> selEnd,
            @ValueTypeParameter VarParameter<UnsignedByte> thePrevPrevChar,
            @ValueTypeParameter VarParameter<UnsignedByte> thePrevChar,
            @ValueTypeParameter VarParameter<UnsignedByte> theNextChar,
            @ValueTypeParameter VarParameter<UnsignedByte> theNextNextChar) {
        selStart.Value = (short) forText.fAText.fSelStart;
        selEnd.Value = (short) forText.fAText.fSelEnd;
        // The two bytes before selStart and the two from selEnd on are read, and each is truncated
        // to a byte.
        thePrevPrevChar.Value = UnsignedByte.valueOf((byte) forText.GetCharacter(selStart.Value.shortValue() - 1 - 1));
        thePrevChar.Value = UnsignedByte.valueOf((byte) forText.GetCharacter(selStart.Value.shortValue() - 1));
        theNextChar.Value = UnsignedByte.valueOf((byte) forText.GetCharacter(selEnd.Value.shortValue()));
        theNextNextChar.Value = UnsignedByte.valueOf((byte) forText.GetCharacter(selEnd.Value.shortValue() + 1));
    }

    // Turns a preceding normal consonant into its final form, also when a vowel sits between them
    static void CorrectGreekHebrewChar$CorrectHebrewConsonantAndVowelChar(TUserText forText, boolean fixCaf,
            short selStart, byte normalChar, byte finalChar, byte thePrevChar, byte thePrevPrevChar) {
        // The final form replaces the character just before selStart. If a Hebrew vowel sits there
        // instead, it replaces the character one further back.
        if (thePrevChar == normalChar) {
            forText.SetCharacter(selStart - 1, finalChar);
        } else if (evviVel.__Global.IsHebrewVowel(thePrevChar) && thePrevPrevChar == normalChar) {
            forText.SetCharacter(selStart - 1 - 1, finalChar);
            // With fixCaf, the vowel after the replaced consonant is also rewritten from the final
            // form.
            if (fixCaf) {
                VarParameter<UnsignedByte> vowelParam = new VarParameter<>(UnsignedByte.valueOf(thePrevChar));
                evviVel.__Global.FindCorrectMediumHebrewVowel(finalChar, vowelParam);
                forText.SetCharacter(selStart - 1, vowelParam.Value.byteValue());
            }
        }
    }

	// ---- merged from __Global.5.java ----


    static void CorrectGreekHebrewUnicodeInput(TUserText forText, @ValueTypeParameter VarParameter<UnsignedByte> asciiChar, VarParameter<String> unicodeChar, @ValueTypeParameter VarParameter<Short> unicodeLanguage, @ValueTypeParameter VarParameter<Integer> numChars) {
        byte outChar;
        boolean doConvertOK;
        String utf16Char;
        int iIndex;
        TCharArray theChars;
        int charVal;
        int numUnicode;
        boolean needsRemap;
        outChar = 0;
        doConvertOK = false;
        unicodeLanguage.Value = (short) 1;
        utf16Char = lanroRo.__Global.ConvertUTF8CodingToUTF16(unicodeChar.Value);
        iIndex = 0;
        numChars.Value = 0;
        theChars = new TCharArray(utf16Char.length());
        theChars.UStringToCharArray(utf16Char);
        numUnicode = utf16Char.length() / 2;
        do {
            iIndex++;
            charVal = theChars.CharAtIndex(iIndex) & 255;
            {
                final VarParameter<UnsignedByte> __0 =  new VarParameter<>(UnsignedByte.valueOf((byte)(outChar & 255)));
                final VarParameter<Integer> __1 =  new VarParameter<>(Integer.valueOf(numChars.Value));
                final VarParameter<Short> __2 =  new VarParameter<>(Short.valueOf(unicodeLanguage.Value));
                final VarParameter<Boolean> __3 =  new VarParameter<>(Boolean.valueOf(doConvertOK));
                evviVel.__Global.UnicodeValToChar(charVal, 0, __0, theChars, __1, __2, __3);
                outChar = (byte)(__0.Value.byteValue() & 255);
                numChars.Value = __1.Value;
                unicodeLanguage.Value = __2.Value;
                doConvertOK = __3.Value;
            }
            if (((outChar & 255) != 0) && doConvertOK) {
                // character 166 in language 1 is stored as 185 in language 2
                needsRemap = ((outChar & 255) == 166) && ((unicodeLanguage.Value == 1));
                if (needsRemap) {
                    outChar = (byte)(185 & 255);
                    unicodeLanguage.Value = (short) 2;
                }
                theChars.SetCharAtIndex((byte)(outChar & 255), numChars.Value - 1);
                numChars.Value = numChars.Value + 1;
            }
        } while (!((iIndex >= numUnicode) || !(doConvertOK)));
        if (doConvertOK) {
            unicodeChar.Value = theChars.CharArrayToUTF8String(0,(numChars.Value));
        }
        if (((unicodeLanguage.Value == 1) && (unicodeChar.Value.length() == 1))) {
            asciiChar.Value = UnsignedByte.valueOf((byte)(outChar & 255));
            unicodeChar.Value = "";
        }
    }

    public static void UserTextGreekHebrewKeyIn(TDocument aUserDocument, TUserText forText, @ValueTypeParameter VarParameter<Short> chCode, VarParameter<String> theUnicodeChar, boolean isSmartQuotes, boolean fromCharPalette, @ValueTypeParameter VarParameter<Short> unicodeLanguage, @ValueTypeParameter VarParameter<Integer> numChars) {
        short charCode = 0;
        byte theKbdLangNum = 0;
        unicodeLanguage.Value = (short) 1;
        byte keyChar = (byte)(byte)(char)(chCode.Value.shortValue());
        numChars.Value = 1;
        boolean makeUnicodeChar = false;
        short theEntryLanguage = 0;
        if (RemObjects.Elements.System.__Global.op_Equality(theUnicodeChar.Value, "") && (forText.fTextIsUnicode)) {
            final VarParameter<Short> __4 =  new VarParameter<>(Short.valueOf(theEntryLanguage));
            final VarParameter<Boolean> __5 =  new VarParameter<>(Boolean.valueOf(makeUnicodeChar));
            UserTextGreekHebrewKeyIn$CheckMakeUnicodeChar(aUserDocument, forText, (byte)(keyChar & 255), __4, __5);
            theEntryLanguage = __4.Value;
            makeUnicodeChar = __5.Value;
        }
        if (((p030Settings.__Global.gDefault.useIsraeliKeyboard && RemObjects.Elements.System.__Global.op_Equality(theUnicodeChar.Value, "")) && !(fromCharPalette))) {
            {
                final VarParameter<UnsignedByte> __6 =  new VarParameter<>(UnsignedByte.valueOf((byte)(keyChar & 255)));
                UserTextGreekHebrewKeyIn$CheckIsraeliKeyboardChar(forText, __6, theEntryLanguage, makeUnicodeChar);
                keyChar = (byte)(__6.Value.byteValue() & 255);
            }
        }
        if (((p030Settings.__Global.gDefault.useGreekKeyboard && RemObjects.Elements.System.__Global.op_Equality(theUnicodeChar.Value, "")) && !(fromCharPalette))) {
            {
                final VarParameter<UnsignedByte> __7 =  new VarParameter<>(UnsignedByte.valueOf((byte)(keyChar & 255)));
                UserTextGreekHebrewKeyIn$CheckGreekKeyboardChar(forText, __7, theEntryLanguage, makeUnicodeChar);
                keyChar = (byte)(__7.Value.byteValue() & 255);
            }
        }
        if ((makeUnicodeChar)) {
            {
                final VarParameter<UnsignedByte> __8 =  new VarParameter<>(UnsignedByte.valueOf((byte)(keyChar & 255)));
                final VarParameter<String> __9 =  new VarParameter<>(theUnicodeChar.Value);
                UserTextGreekHebrewKeyIn$FixFontCharToUnicode(aUserDocument, theEntryLanguage, __8, __9);
                keyChar = (byte)(__8.Value.byteValue() & 255);
                theUnicodeChar.Value = __9.Value;
            }
        }
        if (((chCode.Value) == 127)) {
            // forward delete: step past the next character, then key in a backspace
            if (forText.fAText != null) {
                if (((forText.fAText.fSelStart != forText.fAText.fSelEnd) || (forText.fAText.fSelEnd < forText.fAText.fLength))) {
                    if ((forText.fAText.fSelStart == forText.fAText.fSelEnd)) {
                        forText.SetSelect(forText.fAText.fSelStart + 1,forText.fAText.fSelStart + 1);
                    }
                    keyChar = (byte)(8 & 255);
                    {
                        final VarParameter<UnsignedByte> __10 =  new VarParameter<>(UnsignedByte.valueOf((byte)(keyChar & 255)));
                        CorrectGreekHebrewChar(forText, __10);
                        forText.KeyIn((byte)((byte)(__10.Value.byteValue() & 255) & 255),"");
                    }
                }
            }
        } else {
            if ((RemObjects.Elements.System.__Global.op_Equality(theUnicodeChar.Value, ""))) {
                {
                    final VarParameter<UnsignedByte> __11 =  new VarParameter<>(UnsignedByte.valueOf((byte)(keyChar & 255)));
                    CorrectGreekHebrewChar(forText, __11);
                    keyChar = (byte)(__11.Value.byteValue() & 255);
                }
            } else if (!(forText.fTextIsUnicode)) {
                {
                    final VarParameter<UnsignedByte> __12 =  new VarParameter<>(UnsignedByte.valueOf((byte)(keyChar & 255)));
                    final VarParameter<String> __13 =  new VarParameter<>(theUnicodeChar.Value);
                    final VarParameter<Short> __14 =  new VarParameter<>(Short.valueOf(unicodeLanguage.Value));
                    final VarParameter<Integer> __15 =  new VarParameter<>(Integer.valueOf(numChars.Value));
                    CorrectGreekHebrewUnicodeInput(forText, __12, __13, __14, __15);
                    keyChar = (byte)(__12.Value.byteValue() & 255);
                    theUnicodeChar.Value = __13.Value;
                    unicodeLanguage.Value = __14.Value;
                    numChars.Value = __15.Value;
                }
            }
            if ((isSmartQuotes)) {
                {
                    final VarParameter<UnsignedByte> __16 =  new VarParameter<>(UnsignedByte.valueOf((byte)(keyChar & 255)));
                    UserTextGreekHebrewKeyIn$FixSmartQuotes(forText, __16);
                    keyChar = (byte)(__16.Value.byteValue() & 255);
                }
            }
            forText.KeyIn((byte)(keyChar & 255), theUnicodeChar.Value);
            chCode.Value = (short)((byte)(keyChar & 255) & 255);
        }
    }

    static void UserTextGreekHebrewKeyIn$FixSmartQuotes(TUserText forText, @ValueTypeParameter VarParameter<UnsignedByte> keyChar) {
        boolean isStartQuotes;
        char prevChar;
        if (forText.fAText != null) {
            if (forText.fAText.fSelStart == 0) {
                isStartQuotes = true;
            } else {
                prevChar = (char)(forText.fAText.fTextH.CharAtIndex(forText.fAText.fSelStart - 1) & 255);
                isStartQuotes = false;
                if (((prevChar == '\u0020') || (prevChar == '\r') || (prevChar == '\u0028') || (prevChar == '\u005B') || (prevChar == '\u007B') || (prevChar == '\u0009'))) {
                    isStartQuotes = true;
                } else {
                    isStartQuotes = false;
                }
            }
            {
                char __17 =(char)(keyChar.Value.byteValue() & 255);
                if (__17 == '\"') {
                    if ((isStartQuotes)) {
                        keyChar.Value = UnsignedByte.valueOf((byte)(p001Global.__Global.gLocalizedSmartDoubleQuoteOpen & 255));
                    } else {
                        keyChar.Value = UnsignedByte.valueOf((byte)(p001Global.__Global.gLocalizedSmartDoubleQuoteClose & 255));
                    }
                } else if (__17 == '\'') {
                    if ((isStartQuotes)) {
                        keyChar.Value = UnsignedByte.valueOf((byte)212);
                    } else {
                        keyChar.Value = UnsignedByte.valueOf((byte)213);
                    }
                }
            }
        }
    }


	// ---- merged from __Global.6.java ----


// Remaps a key typed on an Israeli keyboard layout; unlisted keys stay unchanged
static void UserTextGreekHebrewKeyIn$FixIsraeliKeyCharacter(@ValueTypeParameter VarParameter<UnsignedByte> c) {
    // Masking to 0..255 lets the high-byte keys below match their case labels.
    char ch = (char) (c.Value.byteValue() & 0xFF);
    switch (ch) {
        case 'a':
            c.Value = UnsignedByte.valueOf((byte) 'C'); break;
        case 'b':
            c.Value = UnsignedByte.valueOf((byte) 'n'); break;
        case 'c':
            c.Value = UnsignedByte.valueOf((byte) 'b'); break;
        case 'd':
            c.Value = UnsignedByte.valueOf((byte) 'g'); break;
        case 'e':
            c.Value = UnsignedByte.valueOf((byte) 'q'); break;
        case 'f':
            c.Value = UnsignedByte.valueOf((byte) 'k'); break;
        case 'g':
            c.Value = UnsignedByte.valueOf((byte) 'o'); break;
        case 'h':
            c.Value = UnsignedByte.valueOf((byte) 'y'); break;
        case 'i':
            c.Value = UnsignedByte.valueOf((byte) 'N'); break;
        case 'k':
            c.Value = UnsignedByte.valueOf((byte) 'l'); break;
        case 'l':
            c.Value = UnsignedByte.valueOf((byte) 'K'); break;
        case 'm':
            c.Value = UnsignedByte.valueOf((byte) 'x'); break;
        case 'n':
            c.Value = UnsignedByte.valueOf((byte) 'm'); break;
        case 'o':
            c.Value = UnsignedByte.valueOf((byte) 'M'); break;
        case 'q':
            c.Value = UnsignedByte.valueOf((byte) '/'); break;
        case 's':
            c.Value = UnsignedByte.valueOf((byte) 'd'); break;
        case 't':
            c.Value = UnsignedByte.valueOf((byte) 'a'); break;
        case 'u':
            c.Value = UnsignedByte.valueOf((byte) 'w'); break;
        case 'v':
            c.Value = UnsignedByte.valueOf((byte) 'h'); break;
        case 'w':
            c.Value = UnsignedByte.valueOf((byte) '\''); break;
        case 'x':
            c.Value = UnsignedByte.valueOf((byte) 's'); break;
        case 'y':
            c.Value = UnsignedByte.valueOf((byte) 'f'); break;
        case ',':
            c.Value = UnsignedByte.valueOf((byte) 't'); break;
        case '.':
            c.Value = UnsignedByte.valueOf((byte) 'X'); break;
        case ';':
            c.Value = UnsignedByte.valueOf((byte) 'P'); break;
        case '/':
            c.Value = UnsignedByte.valueOf((byte) '.'); break;
        case '\'':
            c.Value = UnsignedByte.valueOf((byte) ','); break;
        case 'A':
        case '\u00b5':
            c.Value = UnsignedByte.valueOf((byte) 'v'); break;
        case '\u008c':
            c.Value = UnsignedByte.valueOf((byte) 'c'); break;
        case '\u00c1':
        case '\u00be':
            c.Value = UnsignedByte.valueOf((byte) 'S'); break;
        case '\u00aa':
            c.Value = UnsignedByte.valueOf((byte) 'F'); break;
        case '\u00a3':
            c.Value = UnsignedByte.valueOf((byte) 'T'); break;
        case '\u00a2':
            c.Value = UnsignedByte.valueOf((byte) 'I'); break;
        case '\u00b0':
            c.Value = UnsignedByte.valueOf((byte) 'E'); break;
        case '\u00a4':
            c.Value = UnsignedByte.valueOf((byte) 'A'); break;
        case '\u00a6':
        case '\u00b7':
            c.Value = UnsignedByte.valueOf((byte) 'D'); break;
        case '\u00a5':
            c.Value = UnsignedByte.valueOf((byte) 'U'); break;
        case '\u00bb':
            c.Value = UnsignedByte.valueOf((byte) 'R'); break;
        case '\u00bc':
            c.Value = UnsignedByte.valueOf((byte) 'V'); break;
        case '\u00ad':
            c.Value = UnsignedByte.valueOf((byte) 'O'); break;
        case '\u00b2':
            c.Value = UnsignedByte.valueOf((byte) ';'); break;
        // The digit row is looked up only for keys that no case above matched.
        default:
            // With caps lock down, the digit row is remapped as well
            if (lanroRo.__Global.CapsLockIsDown()) {
                switch (ch) {
                    case '1':
                        c.Value = UnsignedByte.valueOf((byte) 'S'); break;
                    case '2':
                        c.Value = UnsignedByte.valueOf((byte) 'F'); break;
                    case '3':
                        c.Value = UnsignedByte.valueOf((byte) 'T'); break;
                    case '4':
                        c.Value = UnsignedByte.valueOf((byte) 'I'); break;
                    case '5':
                        c.Value = UnsignedByte.valueOf((byte) 'E'); break;
                    case '6':
                        c.Value = UnsignedByte.valueOf((byte) 'A'); break;
                    case '7':
                        c.Value = UnsignedByte.valueOf((byte) 'D'); break;
                    case '8':
                        c.Value = UnsignedByte.valueOf((byte) 'U'); break;
                    case '9':
                        c.Value = UnsignedByte.valueOf((byte) 'R'); break;
                    case '0':
                        c.Value = UnsignedByte.valueOf((byte) 'V'); break;
                    case '-':
                        c.Value = UnsignedByte.valueOf((byte) '_'); break;
                    case '=':
                        c.Value = UnsignedByte.valueOf((byte) 'O'); break;
                    case '\\':
                        c.Value = UnsignedByte.valueOf((byte) ';'); break;
                }
            }
            break;
    }
}

/**
 * Remaps c through the Israeli layout only when the entry language is 3 or 6 in Unicode mode, or
 * the insert font is Yehudit or Peshitta otherwise. A missing text or fAText leaves c unchanged.
 */
static void UserTextGreekHebrewKeyIn$CheckIsraeliKeyboardChar(
        TUserText forText, @ValueTypeParameter VarParameter<UnsignedByte> c, short theEntryLanguage, boolean makeUnicodeChar) {
    boolean doFixCharacter = false;
    if (forText == null) return;
    if (forText.fAText == null) return;
    if (makeUnicodeChar) {
        if ((theEntryLanguage == 3)
                || (theEntryLanguage == 6))
            doFixCharacter = true;
    } else {
        String fontName = null;
        StyleElem fInsertStyle = forText.fAText.fInsertStyle;
        // Font names are compared on their first 31 bytes.
        if (RemObjects.Elements.System.__Global.op_Equality(zenroVio.__Global.StrXXTypeToString(fInsertStyle.stFontName, 31), "Yehudit")) doFixCharacter = true;
        else {
            byte[] stFontName = fInsertStyle.stFontName;
            if (stFontName != null) fontName = zenroVio.__Global.StrXXTypeToString(stFontName, 31);
            if (fontName != null)
            if (fontName.equals("Peshitta")) doFixCharacter = true;
        }
    }
    if (doFixCharacter) {
        // The remap works on a copy, and the result is written back to c afterwards.
        VarParameter<UnsignedByte> wrapped = new VarParameter<>(UnsignedByte.valueOf((byte) (c.Value.byteValue() & 0xFF)));
        UserTextGreekHebrewKeyIn$FixIsraeliKeyCharacter(wrapped);
        c.Value = UnsignedByte.valueOf((byte) (wrapped.Value.byteValue() & 0xFF));
    }
}

/**
 * Remaps c through FixGreekKeyCharacter when the entry language is 2 in Unicode mode, or the
 * insert font is Helena otherwise. A missing text or fAText leaves c unchanged.
 */
static void UserTextGreekHebrewKeyIn$CheckGreekKeyboardChar(
        TUserText forText, @ValueTypeParameter VarParameter<UnsignedByte> c, short theEntryLanguage, boolean makeUnicodeChar) {
    boolean doFixCharacter = false;
    if (forText == null) return;
    if (forText.fAText == null) return;
    if (makeUnicodeChar) {
        if (theEntryLanguage == 2) doFixCharacter = true;
    } else doFixCharacter =
    (RemObjects.Elements.System.__Global.op_Equality(zenroVio.__Global.StrXXTypeToString(forText.fAText.fInsertStyle.stFontName, 31), "Helena"));
    if (doFixCharacter) {
        VarParameter<UnsignedByte> wrapped = new VarParameter<>(UnsignedByte.valueOf((byte) (c.Value.byteValue() & 0xFF)));
        evviVel.__Global.FixGreekKeyCharacter(wrapped);
        c.Value = UnsignedByte.valueOf((byte) (wrapped.Value.byteValue() & 0xFF));
    }
}

/**
 * Decides whether the typed byte c becomes a Unicode character and which entry language applies.
 */
static void UserTextGreekHebrewKeyIn$CheckMakeUnicodeChar(
        TDocument aUserDocument,
        TUserText forText,
        byte c,
        @ValueTypeParameter VarParameter<Short> theEntryLanguage,
        @ValueTypeParameter VarParameter<Boolean> makeUnicodeChar) {

    short iChar, iCount, iSelect;
    byte theChar;

    iChar = iCount = iSelect = (short) 0;
    theChar = (byte) 0;

    // Unicode entry needs a text object and a printable byte. Bytes below the space character
    // always leave it false.
    makeUnicodeChar.Value = (forText.fAText != null);
    if (makeUnicodeChar.Value)
        makeUnicodeChar.Value = ((c & 0xFF) & 0xFF) >= ' ';

    // theEntryLanguage is refreshed from the document only here. When an earlier check fails, it
    // keeps the caller's value.
    if (makeUnicodeChar.Value) {
        VarParameter<Short> wrapped = new VarParameter<>(Short.valueOf(theEntryLanguage.Value.shortValue()));
        aUserDocument.GetEntryLanguage(wrapped);
        theEntryLanguage.Value = wrapped.Value.shortValue();
        // Only these entry languages allow Unicode entry. Any other code turns it off.
        switch (theEntryLanguage.Value) {
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 10:
                break;
            default:
                makeUnicodeChar.Value = false;
        }
    }

    // Documents of type 50 skip the bracket scan and keep the result of the language check.
    if ((makeUnicodeChar.Value) && (aUserDocument.DocumentType() != 50)) {
        // find whether inside [..] or not
        // if inside, set to FALSE
        // if outside, set to TRUE
        // [] are normal ASCII ones -- NOT Hebrew alternatives!
        iSelect = (short) forText.fAText.fSelStart;
        iCount = 0;
        iChar = 0;
        // Counts brackets before the caret: '[' and '<' add one, ']' and '>' take one away, and
        // the two kinds cancel each other, so "[x>" nets zero. For "ab[cd" with the caret at 5 the
        // count is 1.
        while (iChar < iSelect) {
            theChar = (byte) (forText.fAText.fTextH.CharAtIndex(iChar) & 0xFF);
            // Bytes that belong to a multi-byte character are stepped over by byteSize, so they
            // are never read as brackets.
            short byteSize = GetUnicodeByteSize(UnsignedByte.valueOf((byte) (theChar & 0xFF)));
            if (byteSize == 1) {
                char ch = (char) (theChar & 0xFF);
                switch (ch) {
                    case '[':
                    case '<':
                        iCount += 1;
                        break;
                    case ']':
                    case '>':
                        iCount -= 1;
                        break;
                }
            }
            // Advancing by byteSize keeps iChar on character starts; the loop ends once iChar
            // reaches or passes iSelect.
            iChar += byteSize;
        }
        // An odd count means the caret sits inside brackets, so Unicode entry is turned off. The
        // "ab[cd" example gives 1, so false; "[x]y" gives 0, so true.
        makeUnicodeChar.Value = !jalreTor.__Global.odd(iCount);
    }
}


	// ---- merged from __Global.7.java ----


    static void UserTextGreekHebrewKeyIn$FixFontCharToUnicode(TDocument aUserDocument, short theEntryLanguage, @ValueTypeParameter VarParameter<UnsignedByte> c, VarParameter<String> theUnicodeChar) {
		short numChars = (short)0;
		int extraVal = 0;
		// Four bytes is enough for any single code point in UTF-8.
		byte[] theValue = new byte[4];
		int charIndex = 0;
		int theUnicodeVal = 0;
		short language;
		TCharArray theChars = new TCharArray(1);
		theChars.AppendChar((byte)((c.Value).byteValue() & 0xff), true);
		// theEntryLanguage is only the starting value, and the document may replace it. The
		// resulting language picks the converter. Languages without a case leave theUnicodeVal at
		// 0, so nothing changes.
		VarParameter parameter = new VarParameter(Short.valueOf(theEntryLanguage));
		aUserDocument.GetEntryLanguage(parameter);
		language = (short)((Short)parameter.Value).shortValue();
		switch (language){
			case 2:
				VarParameter indexRef = new VarParameter(charIndex);
				VarParameter valueRef = new VarParameter(theUnicodeVal);
				VarParameter extraRef = new VarParameter(extraVal);
				evviVel.__Global.GreekCharToUnicodeValue(indexRef, theChars, 0, valueRef, extraRef);
				charIndex = ((Integer)indexRef.Value).intValue();
				theUnicodeVal = ((Integer)valueRef.Value).intValue();
				extraVal = ((Integer)extraRef.Value).intValue();
				break;
			case 8:
			case 3:
				VarParameter indexRef1 = new VarParameter(charIndex);
				VarParameter valueRef1 = new VarParameter(theUnicodeVal);
				VarParameter extraRef1 = new VarParameter(extraVal);
				evviVel.__Global.HebrewCharToUnicodeValue(indexRef1, theChars, 0, valueRef1, extraRef1);
				charIndex = ((Integer)indexRef1.Value).intValue();
				theUnicodeVal = ((Integer)valueRef1.Value).intValue();
				extraVal = ((Integer)extraRef1.Value).intValue();
				break;
			case 7:
				VarParameter indexRef2 = new VarParameter(charIndex);
				VarParameter valueRef2 = new VarParameter(theUnicodeVal);
				VarParameter extraRef2 = new VarParameter(extraVal);
				evviVel.__Global.ArabicCharToUnicodeValue(indexRef2, theChars, 0, valueRef2, extraRef2);
				charIndex = ((Integer)indexRef2.Value).intValue();
				theUnicodeVal = ((Integer)valueRef2.Value).intValue();
				extraVal = ((Integer)extraRef2.Value).intValue();
				break;
			case 6:
				VarParameter indexRef3 = new VarParameter(charIndex);
				VarParameter valueRef3 = new VarParameter(theUnicodeVal);
				VarParameter extraRef3 = new VarParameter(extraVal);
				evviVel.__Global.SyriacCharToUnicodeValue(indexRef3, theChars, 0, valueRef3, extraRef3);
				charIndex = ((Integer)indexRef3.Value).intValue();
				theUnicodeVal = ((Integer)valueRef3.Value).intValue();
				extraVal = ((Integer)extraRef3.Value).intValue();
				break;
			case 10:
				VarParameter indexRef4 = new VarParameter(charIndex);
				VarParameter valueRef4 = new VarParameter(theUnicodeVal);
				VarParameter extraRef4 = new VarParameter(extraVal);
				evviVel.__Global.SylvanusCharToUnicodeValue(indexRef4, theChars, 0, valueRef4, extraRef4);
				charIndex = ((Integer)indexRef4.Value).intValue();
				theUnicodeVal = ((Integer)valueRef4.Value).intValue();
				extraVal = ((Integer)extraRef4.Value).intValue();
				break;
			case 0:
			case 1:
			case 4:
			case 5:
			case 9:
			default:{
			}
			break;
		}
		if (theUnicodeVal != 0){
			VarParameter numCharsRef = new VarParameter(numChars);
			VarParameter bytesRef = new VarParameter(theValue);
			UTF16CharValToUTF8(theUnicodeVal, numCharsRef, bytesRef);
			numChars = (short)((Short)numCharsRef.Value).shortValue();
			theValue = (byte[])bytesRef.Value;
			VarParameter stringRef = new VarParameter(theUnicodeChar.Value);
			lanroRo.__Global.OTSetString(stringRef, theValue, 0, numChars);
			theUnicodeChar.Value = (String)stringRef.Value;
			// A nonzero value means the byte was converted: the UTF-8 text goes to theUnicodeChar
			// and c is cleared to 0 so the caller knows the byte was consumed. A zero value leaves
			// both c and theUnicodeChar unchanged.
			c.Value = UnsignedByte.valueOf((byte)0);
		}
    }


    /**
     * Swaps '(' (40) and ')' (41) in place. With no fromText, the whole buffer of the given length
     * is scanned. Otherwise only runs whose style has stRev set are scanned.
     */
    public static void ReverseHebrewParentheses(TCharArray theChars, short length, TText fromText) {
		short lastPos = (short)0;
		short prevPos = (short)0;
		short pendingPos = (short)0;
		short wordPos = (short)0;
		byte flag = (byte)0;
		short charIndex;
		byte theChar;
		boolean reverseOK;
		if (fromText == null){
			short lastIndex = (short)(length - 1);
			charIndex = (short)0;
			if (charIndex <= lastIndex){
				short endIndex = (short)(lastIndex + 1);
				do {
						theChar = (byte)(theChars.CharAtIndex(charIndex) & 0xff);
						if ((((char)(theChar & 0xff) == '(') || ((char)(theChar & 0xff) == ')')) != false){
							if (charIndex > 0){
								reverseOK = (theChars.CharAtIndex(charIndex - 1) & 0xff) != 46;
							}
							else{
								reverseOK = true;
							}
							if (reverseOK){
								if ((theChar & 0xff) == 40){
									theChars.SetCharAtIndex((byte)41, charIndex);
								}
								else{
									theChars.SetCharAtIndex((byte)40, charIndex);
								}
							}
						}
						charIndex++;
				} while (!(charIndex == endIndex));
			}
		}
		else{
			short theStyleRunIndex = (short)0;
			short endRunPos = (short)0;
			while (theStyleRunIndex < fromText.getfNumRuns()){
				theStyleRunIndex++;
				SRun run = (SRun)fromText.fTheRuns.get(theStyleRunIndex - 1);
				short iStop = (short)(short)run.endCPos;
				// A negative run end is clamped to 0, so the run is empty and nothing before it is
				// touched.
				if (iStop < 0){
					iStop = (short)0;
				}
				boolean isRTL = fromText.fStyleTable.get(run.sIndex).stRev;
				if (isRTL){
					int runEnd = (short)(iStop - 1);
					charIndex = (short)endRunPos;
					if (charIndex <= runEnd){
						runEnd++;
						short lastIndex = (short)runEnd;
						do {
								theChar = (byte)(theChars.CharAtIndex(charIndex) & 0xff);
								if ((((char)(theChar & 0xff) == '(') || ((char)(theChar & 0xff) == ')')) != false){
									if (charIndex > 0){
										// Parentheses right after a '.' (46) keep their direction.
										// The check on charIndex > 0 stops a read at index -1 for
										// the first character.
										reverseOK = (theChars.CharAtIndex(charIndex - 1) & 0xff) != 46;
									}
									else{
										reverseOK = true;
									}
									if (reverseOK){
										if ((theChar & 0xff) == 40){
											theChars.SetCharAtIndex((byte)41, charIndex);
										}
										else{
											theChars.SetCharAtIndex((byte)40, charIndex);
										}
									}
								}
								charIndex++;
						} while (!(charIndex == lastIndex));
					}
				}
				// The next run starts where this one ended. This is updated for every run, not
				// just reversed ones, so a left-to-right run is skipped but still moves the start
				// forward.
				endRunPos = (short)iStop;
			}
		}
    }



    public static boolean GetCharsHandleFromTTextOK(TText inText, VarParameter<TCharArray> outChars, @ValueTypeParameter VarParameter<Integer> outLength) {
		boolean ok = true;
		boolean hasError = inText == null;
		if (hasError == false){
			outLength.Value = Integer.valueOf(inText.fLength);
			outChars.Value = new TCharArray(outLength.Value.intValue());
			sybeVik.__Global.MoveCharArray(inText.fTextH, 0, 0, outLength.Value.intValue(), outChars.Value);
		}
		// A null inText gives false and leaves both outputs untouched. Otherwise a new array of
		// fLength characters is filled from the text.
		boolean result = ( hasError ) ? false : ok;
		return result;
    }

	/**
	 * Indexes are 1-based. Incrementing numInfo makes the do-while stop after the last entry, and
	 * the guard skips the loop when there are none.
	 */
	public static void InvalidateInterlinearRects(TUserTextGrp inText){
		int numInfo = inText.getfNumInterlinearInfo();
		int iText = 1;
		if (iText <= numInfo){
			numInfo++;
			do {
				inText.fInterlinearInfo.get(iText - 1).needRectUpdate = true;
			} while (++iText != numInfo);
		}
	}

	public static void InvalidateInterlinearInfo(TUserTextGrp inText){
		int numInfo = inText.getfNumInterlinearInfo();
		int iText = 1;
		if (iText <= numInfo){
			numInfo++;
			do {
				InterlinearInfo aInfo = inText.fInterlinearInfo.get(iText - 1);
				if (aInfo.theColumns != null){
					int numColumns = aInfo.numColumns;
					int iColumn = 1;
					if (iColumn <= numColumns){
						numColumns++;
						do {
							// Rows are cleared and dropped for each column before the column list
							// itself. vsIndex is reset either way.
							if (aInfo.theColumns.get(iColumn - 1).rows != null){
								aInfo.theColumns.get(iColumn - 1).rows.clear();
								aInfo.theColumns.get(iColumn - 1).rows = null;
							}
						} while (++iColumn != numColumns);
					}
					aInfo.theColumns.clear();
					aInfo.theColumns = null;
				}
				inText.fInterlinearInfo.get(iText - 1).vsIndex = 0;
				inText.fInterlinearInfo.get(iText - 1).theColumns = null;
			} while (++iText != numInfo);
		}
	}

	public static void OffsetInterlinearRects(TUserTextGrp inText, int delH, int delV){
		int numInfo = inText.getfNumInterlinearInfo();
		int iText = 1;
		if (iText <= numInfo){
			numInfo++;
			do {
				// Entries without columns are skipped. Each rect is passed through a VarParameter
				// because OffsetOTRect writes its result back by reference.
				if (inText.fInterlinearInfo.get(iText - 1).theColumns != null){
					int numColumns = inText.fInterlinearInfo.get(iText - 1).numColumns;
					int iColumn = 1;
					if (iColumn <= numColumns){
						numColumns++;
						do {
							VarParameter parameter = new VarParameter(inText.fInterlinearInfo.get(iText - 1).theColumns.get(iColumn - 1).columnRect);
							lanroRo.__Global.OffsetOTRect(parameter, delH, delV);
							inText.fInterlinearInfo.get(iText - 1).theColumns.get(iColumn - 1).columnRect = (OTRect)parameter.Value;
						} while (++iColumn != numColumns);
					}
				}
			} while (++iText != numInfo);
		}
	}


	/**
	* Scans the texts of textGrp for the first run of selected segments and
	* stores its start and end text, index and character position in arrowInfo.
	* Falls back to the first segment when no selection is found.
	*/
	public static void GetSelectInfo(TUserTextGrp textGrp, VarParameter<ArrowRec> arrowInfo) {
		int zero = 0;
		short iIndex = (short)0;
		int iText = zero;
		boolean stop = false;
		boolean selectFound = false;
		textGrp.ScrollToSelection();
		arrowInfo.Value.iStartText = 0;
		arrowInfo.Value.iEndText = 0;
		arrowInfo.Value.iStartSel = 0;
		arrowInfo.Value.iEndSel = 0;
		while ((iText < textGrp.getfNumText()) && (stop == false)){
			iText++;
			iIndex = (short)0;
			while ((iIndex < textGrp.fTheTexts.get(iText - 1).fNumHText) && (stop == false)){
				iIndex++;
				if (selectFound != false){
					stop = !textGrp.fTheTexts.get(iText - 1).fHasSelection_0Base[iIndex - 1];
					if (stop != false){
						// If the first unselected segment is not the first segment of its text, the
						// selection ends at the segment just before it. Otherwise the end is taken
						// as the last segment of the text before it.
						if (iIndex > 1){
							arrowInfo.Value.iEndText = iText;
							arrowInfo.Value.iEndIndex = (short)(iIndex - 1);
						}
						else{
							arrowInfo.Value.iEndText = iText - 1;
							arrowInfo.Value.iEndIndex = (short)textGrp.fTheTexts.get(arrowInfo.Value.iEndText - 1).fNumHText;
						}
						arrowInfo.Value.iEndSel = textGrp.fTheTexts.get(arrowInfo.Value.iEndText - 1).fTheHText[arrowInfo.Value.iEndIndex - 1].fSelEnd;
					}
				}
				else{
					selectFound = textGrp.fTheTexts.get(iText - 1).fHasSelection_0Base[iIndex - 1];
					if (selectFound != false){
						arrowInfo.Value.iStartIndex = (short)iIndex;
						arrowInfo.Value.iStartText = iText;
						arrowInfo.Value.iStartSel = textGrp.fTheTexts.get(iText - 1).fTheHText[iIndex - 1].fSelStart;
					}
				}
			}
		}
		// If the scan never found an unselected segment after the selection, the selection runs to
		// the last segment visited.
		if (stop == false){
			arrowInfo.Value.iEndIndex = (short)iIndex;
			arrowInfo.Value.iEndText = iText;
			arrowInfo.Value.iEndSel = textGrp.fTheTexts.get(iText - 1).fTheHText[iIndex - 1].fSelEnd;
		}
		// If no selected segment was found, start and end fall back to segment 1 of text 1.
		if (arrowInfo.Value.iStartText == zero || arrowInfo.Value.iEndText == zero){
			arrowInfo.Value.iStartIndex = (short)1;
			arrowInfo.Value.iEndIndex = (short)arrowInfo.Value.iStartIndex;
			arrowInfo.Value.iStartText = 1;
			arrowInfo.Value.iEndText = 1;
		}
	}



	// For right-justified text the meaning of right and left is swapped.
	public static void MoveRightLeftToLineEnd(TUserText theText, boolean isRight, boolean isShift) {
		int whichLine = 0; Integer lineBox = whichLine;
		TUserTextGrp textGroup = null;
		ClickInfo fClick; ClickInfo theClick = new ClickInfo();
		int refIndex;
		int iText; int iHText;
		int lineStart; int newCharPos;
		ClickIndex newIndex = new ClickIndex();
		VarParameter parameter;
		TMultiText userText = null;
		TText localText = null;
		boolean found;
		boolean hasSelection;
		if (theText != null){
			if (theText.fAText == null){
				textGroup = (!(theText instanceof TUserTextGrp))?null:(TUserTextGrp)theText;
				fClick = textGroup.fClick;
				theClick = (fClick != null)?(ClickInfo)fClick.clone():fClick;
				iHText = theClick.fClickHNum;
				hasSelection = theClick.fStartIndex.nIndex != theClick.fEndIndex.nIndex;
				if (hasSelection == false){
					hasSelection = theClick.fStartIndex.nChar != theClick.fEndIndex.nChar;
				}
				if (hasSelection != false){ // if there is a select...
					if (isRight != false){
						refIndex = theClick.fEndIndex.nIndex;
					}
					else{
						refIndex = theClick.fStartIndex.nIndex;
					}
					iText = 0;
					found = false;
					while (((iText < textGroup.getfNumText()) && (found == false))){
						iText++;
						userText = textGroup.fTheTexts.get(iText - 1);
						// This finds the text whose index range fIndexBegin .. fIndexBegin +
						// fNumIndices - 1 holds the selection end being moved toward. For example,
						// fIndexBegin 5 with fNumIndices 3 covers 5, 6 and 7.
						found = (refIndex >= userText.fIndexBegin) && (refIndex <= (userText.fIndexBegin + (userText.fNumIndices - 1)));
					}
					// With no shift, the group click collapses to the chosen selection end before
					// the line move.
					if (isShift == false){
						fClick = textGroup.fClick;
						fClick.fClickTextNum = iText;
						if (isRight != false){
							fClick.fRefIndex = (fClick.fEndIndex != null)?(ClickIndex)fClick.fEndIndex.clone():fClick.fEndIndex;
							fClick.fStartIndex = (fClick.fEndIndex != null)?(ClickIndex)fClick.fEndIndex.clone():fClick.fEndIndex;
						}
						else{
							fClick.fRefIndex = (fClick.fStartIndex != null)?(ClickIndex)fClick.fStartIndex.clone():fClick.fStartIndex;
							fClick.fEndIndex = (fClick.fStartIndex != null)?(ClickIndex)fClick.fStartIndex.clone():fClick.fStartIndex;
						}
						fClick.fHasClick = true;
						textGroup.InitTextSelection();
					}
				}
				else{
					iText = (int)theClick.fClickTextNum;
				}
				
				if (iText > 0){
					userText = textGroup.fTheTexts.get(iText - 1);
					localText = userText.fTheHText[iHText - 1];
				}
			}
			else{
				localText = theText.fAText;
				if (isShift == false){
					// The comparison with fRightJust swaps the sides for right-justified text.
					// With no shift, the selection collapses to the end on that side first.
					if (isRight != localText.fRightJust){
						localText.SetSelect(localText.fSelEnd, localText.fSelEnd);
					}
					else{
						localText.SetSelect(localText.fSelStart, localText.fSelStart);
					}
				}
			}
		}
		if (localText != null){
			if (isRight != false){
				lineStart = localText.fSelEnd;
				parameter = new VarParameter(lineBox);
				localText.BlinkToLNum(lineStart, parameter);
				whichLine = (int)(Integer)parameter.Value;
			}
			else{
				lineStart = localText.fSelStart;
				parameter = new VarParameter(lineBox);
				localText.BlinkToLNum(lineStart, parameter);
				whichLine = (int)(Integer)parameter.Value;
			}
			if (isRight != localText.fRightJust){
				// On the last line the caret goes to the end of the text. Otherwise it goes one
				// position before the stored end of that line entry.
				newCharPos = ( whichLine == localText.getfNumLines() ) ? localText.fLength : localText.fLinesH.GetObject(whichLine).cEndPos - 1;
			}
			else{
				// Moving toward the line start on the first line gives 0. Otherwise it gives the
				// end position of the previous line entry.
				newCharPos = ( whichLine <= 1 ) ? 0 : localText.fLinesH.GetObject(whichLine - 1).cEndPos;
			}
			// Shift keeps the far end fixed and moves only the end that newCharPos passes.
			if (isShift != false){
				if (newCharPos > localText.fSelEnd){
					localText.SetSelect(localText.fSelStart, newCharPos);
				}
				else{
					localText.SetSelect(newCharPos, localText.fSelEnd);
				}
			}
			else{
				localText.SetSelect(newCharPos, newCharPos);
			}
			// For a group, the new character position is mapped back to a ClickIndex so fClick
			// stays in step with the text selection.
			if (theText.fAText == null){
				parameter = new VarParameter(newIndex);
				textGroup.ClickToIndexInfo(userText, newCharPos, parameter);
				newIndex = (ClickIndex)parameter.Value;
				fClick = textGroup.fClick;
				if (isShift != false){
					if (newCharPos >= localText.fSelEnd){
						fClick.fEndIndex = (newIndex != null)?(ClickIndex)newIndex.clone():newIndex;
					}
					else{
						fClick.fStartIndex = (newIndex != null)?(ClickIndex)newIndex.clone():newIndex;
					}
				}
				else{
					fClick.fRefIndex = (newIndex != null)?(ClickIndex)newIndex.clone():newIndex;
					fClick.fStartIndex = (newIndex != null)?(ClickIndex)newIndex.clone():newIndex;
					fClick.fEndIndex = (newIndex != null)?(ClickIndex)newIndex.clone():newIndex;
				}
			}
		}
	}


	// ---- merged from __Global.8.java ----


	/**
	 * Moves the destination rect of every horizontal text in the group by numPixels. Both loops
	 * are 1-based over 0-based storage.
	 */
	public static void UserTextScrollToPixel(TUserTextGrp aTUserTextGrp, 
																						int numPixels)
	{
		int iText = 0;
		short iIndex = 0;
		TMultiText aTMultiText = null;
		TText aTText = null;
		VarParameter<OTRect> rectParam = null;
		
		for (iText = 1;iText <= aTUserTextGrp.getfNumText(); iText++) 
		{
			aTMultiText = aTUserTextGrp.fTheTexts.get(iText - 1);
			for (iIndex = 1;iIndex <= aTMultiText.fNumHText; iIndex++) 
			{
				aTText = aTMultiText.fTheHText[iIndex -1];
				rectParam = new VarParameter<>(aTText.fDestRect);
				lanroRo.__Global.OffsetOTRectT(rectParam, numPixels);
				// The adjusted rect is read back from rectParam and stored, so the text holds the
				// shifted value.
				aTText.fDestRect = rectParam.Value;
			}
		}
	}
	
	  public static void UserTextScrollToLine(TUserText aTUserText, int lineNum)
	  {
	    aTUserText.ScrollToLineOK(lineNum);
	  }
	
	  public static void UserTextScrollToIndex(TUserText aTUserText, int indexNum,
	                                          boolean doIndexMapping, boolean getNewText, 
	                                          boolean doUpdate, boolean doUpdateDoc)
	  {
	    // A null text is ignored.
	    if (aTUserText != null)
	      aTUserText.ScrollToIndexOK(indexNum, doIndexMapping, getNewText, 
	                              doUpdate, doUpdateDoc);
	  }
	
	  /**
	   * Runs only if the alert is confirmed. The selection is set to one character: the preceding
	   * space if there is one, otherwise the character at the caret. The colon is then inserted
	   * over that selection.
	   */
	  public static void FixColonSeparator(TUserText aText)
	  {
	    String sText = "";
	    short iChar = 0;
	
	    if (p060Access.__Global.AlertOK((short)151, (short)4, sText)) 
	    {
	      if (aText.fAText != null) 
	      {
	        sText = ":";
	        // The & 0xff reads the character as an unsigned byte before it is compared with a
	        // space.
	        iChar = (short)(aText.fAText.fTextH.CharAtIndex(aText.fAText.fSelStart - 1) & 0xff);
	        if (iChar == ' ') 
	          aText.fAText.SetSelect(aText.fAText.fSelStart-1, 
	                                aText.fAText.fSelStart);
	        else
	          aText.fAText.SetSelect(aText.fAText.fSelStart, 
	                                aText.fAText.fSelStart + 1);
	        aText.fAText.DoTextInsert(sText, 1, false);
	        aText.fAText.FixText(0, 0, true,true);
	      }
	    }
	  }

	
	  /**
	   * Converts through global coordinates only when both renders exist and differ. Otherwise
	   * inRect is returned unchanged.
	   */
	  public static void TextRectToDocRect(TText aText, 
	                                                @ValueTypeParameter VarParameter<OTRect> inRect)
	  {
	    TRender inRender = null;
	    TRender docRender = null;

	    inRender = GetTTextRender(aText);
	    // aText is dereferenced here, so a null text throws.
	    if (aText.fInDocument != null) 
	      docRender = aText.fInDocument.GetRenderFromView();
	    else
	      docRender = null;
	    if ((inRender != null) && (docRender != null)) 
	    {
	      if (inRender != docRender) 
	      {
	        inRender.SetLocalOTRectToGlobal(inRect);
	        docRender.SetGlobalOTRectToLocal(inRect);
	      }
	    }
	  }

	  
	public static void GetUserTextViewRectInDoc(TUserText aTUserText, @ValueTypeParameter VarParameter<OTRect> viewRect)
	{
		TText aTText = null;
		
		aTUserText.GetViewRect(viewRect);
		aTText = aTUserText.fAText;
		TextRectToDocRect(aTText, viewRect);
	}
	
	    public static void OpenDuplicateText(TUserText fromUserText, 
	                                               TRender newTextRender, 
	                                               OTRect newViewRect,
	                                               VarParameter<TText> newText, boolean allowDefaultPrintSize)
	    {
	      short iStart = 0;
	      short iCount = 0;
	      short fontRef = 0;
	      short fontSize = 0;
	      short fontFace = 0;
	      boolean isRgt = false;
	      boolean isRev = false;
	      String sTextFont = "";
	      SRun aRun = null;
	      StyleElem aStyleElem = null;
	      OTColor theColor = null;
	      OTColor oldColor = null;
	      boolean useDefaultFontSize;
	      short superScript = 0;
	      boolean useSmallCaps = false;
	      VarParameter<Short> sizeParam = null;
	
	      if (!allowDefaultPrintSize)                   
	        useDefaultFontSize = false;
	      else
	        useDefaultFontSize= p030Settings.__Global.gDefault.usePrintDefaultFontSize;
	
	      if (fromUserText.fAText == null) {
	        newText.Value = null;
	      } 
	      else {
	        isRgt = fromUserText.fAText.fRightJust;
	        aStyleElem = fromUserText.fAText.fStyleTable.get(fromUserText.fAText.fTheRuns.get(0).sIndex);
	        theColor = lanroRo.__Global.RGBColorToOT(aStyleElem.stColor);
	        // The new text starts with the font, size and colour of the first run's style, so
	        // fromUserText.fAText must have at least one run.
	        newText.Value = new TText( fromUserText, newTextRender, newViewRect,
																																		zenroVio.__Global.StrXXTypeToString(aStyleElem.stFontName, 31), 
	                      												    (short)aStyleElem.stSize, theColor, isRgt);
	        
	        newText.Value.fTextIsUnicode = fromUserText.fTextIsUnicode;
	        newText.Value.fUseUnicodeCharForWd = fromUserText.fUseUnicodeCharForWd;
	        newText.Value.fNoWrapping = fromUserText.fAText.fNoWrapping;
	               
	        // The characters must be in place before the run styles below are applied over their
	        // ranges.
	        newText.Value.SetText( fromUserText.fAText.fTextH, 0, fromUserText.fAText.fLength, false);
	        short newFontIndex = (short)p030Settings.__Global.gDefault.printFontSize;
	
	        iStart = 0;
	        // Runs are taken as consecutive ranges. Each one starts where the previous run's
	        // endCPos ended, with the first starting at 0.
	        for (iCount = 1; iCount <= fromUserText.fAText.getfNumRuns(); iCount++) {
	          aRun = fromUserText.fAText.fTheRuns.get(iCount - 1);
	          short iStop = (short)aRun.endCPos;
	          aStyleElem = fromUserText.fAText.fStyleTable.get(aRun.sIndex);
	          sTextFont = zenroVio.__Global.StrXXTypeToString(aStyleElem.stFontName, 31);
	          if (useDefaultFontSize) {
	            fontRef = newFontIndex;
	            // In default print size mode these fonts go up 3 size steps and Salaam goes up 4,
	            // capped at step 19. For example, printFontSize 17 for Salaam gives 21, which is
	            // capped to 19.
	            if ("Yehudit".equals(zenroVio.__Global.StrXXTypeToString(aStyleElem.stFontName, 31))
								|| "Peshitta".equals(zenroVio.__Global.StrXXTypeToString(aStyleElem.stFontName, 31))
								|| "Lakhish".equals(zenroVio.__Global.StrXXTypeToString(aStyleElem.stFontName, 31))) 
		        {
								fontRef += 3;
		        }
	            if ("Salaam".equals(zenroVio.__Global.StrXXTypeToString(aStyleElem.stFontName, 31))) 
								fontRef += 4;
		          if (fontRef > 19) {
								fontRef = 19;
		          }
	            sizeParam = new VarParameter<>(fontSize);
	            caltaNex.__Global.FontRefToFontSize(fontRef, sizeParam);
	            fontSize = sizeParam.Value;
	          }
	          else
	            fontSize = (short)aStyleElem.stSize;
	          fontFace = (short)aStyleElem.stFace;
	          isRev = aStyleElem.stRev;
	          theColor = lanroRo.__Global.RGBColorToOT(aStyleElem.stColor);
	          oldColor = theColor;
	          superScript = (short)aStyleElem.stSuperScript;
	          useSmallCaps = aStyleElem.stUseSmallCaps;
	          newText.Value.SetStyle( iStart, iStop, 
																																				sTextFont, (short)fontSize, 
																																				(byte)fontFace, new VarParameter<>(theColor), (short)superScript, 
																																				useSmallCaps, isRev, false);
	          theColor = oldColor;
	          iStart = iStop;
	        }
	        newText.Value.UpdateParagraphInfo( fromUserText.fAText.fParagraphInfo, 
	                 fromUserText.fAText.getfNumParagraphs(), fromUserText.fAText.fNumTabs, 
	                 fromUserText.fAText.fTabInfo);
	        newText.Value.fTabPixels = fromUserText.fAText.fTabPixels;
	        // Tab widths are scaled from a 12-point base to the default print size, using integer
	        // division. For example, 36 tab pixels at size 16 give 36*16/12 = 48. The per-font
	        // step increases above are not applied here.
	        if (useDefaultFontSize) {
	          sizeParam = new VarParameter<>(fontSize);
	          caltaNex.__Global.FontRefToFontSize((short)newFontIndex, sizeParam);
	          fontSize = sizeParam.Value;
	          newText.Value.fTabPixels = (newText.Value.fTabPixels * fontSize) / 12;
	        }
	        // Layout is recalculated last, once text, styles, paragraphs and tab widths are all
	        // final.
	        newText.Value.CalText();
	      }
	    }  // OpenDuplicateText

	  
	/**
	 * hasError is only ever set to false here, so both guarded steps always run. The new text
	 * receives new lists built from the source's styles and runs.
	 */
	public static void DuplicateTextFontInfo(TText aText, TText aNewText, 
	                                                @ValueTypeParameter VarParameter<Boolean> hasError)
	{
	    hasError.Value = false;
	    aNewText.fStyleTable = new AcArrayList<StyleElem>(aText.fStyleTable);
	    aNewText.fTheRuns =  new AcArrayList<SRun>(aText.fTheRuns);
	    // Paragraph info is copied only when the source has paragraphs. The new text keeps its own
	    // tab settings.
	    if (aText.getfNumParagraphs() > 0 && !hasError.Value)
	      {
	        aNewText.UpdateParagraphInfo(aText.fParagraphInfo,
	              aText.getfNumParagraphs(), 
	              aNewText.fNumTabs,
	              aNewText.fTabInfo);
	      }
	    if ( !hasError.Value )
	      {
	        aNewText.DoFullTextCal();
	        aNewText.SetTextInsertStyle();
	      }
	}
	

	public static void FixDeletedHolem(TUserText theText, short selStart, 
		byte theNextChar, byte theNextNextChar, byte deletePrevChar, 
		byte deletePrevPrevChar ) {
		// Bytes are masked to 0..255 so the signed byte 191 matches case 191. After an 'l' the
		// neighbour takes 191, otherwise 'O'.
		switch ((char)(theNextChar & 0xff)) {
		case 'O':
		case 191:
			if (deletePrevChar == 'l') {
				theText.SetCharacter(selStart + 1, (byte) 191);
			} else {
				theText.SetCharacter(selStart + 1, (byte) 'O');
			}
			break;
		}
		switch ((char)(deletePrevChar & 0xff)) {
		case 'O':
		case 191:
			if (deletePrevPrevChar == 'l') {
				theText.SetCharacter(selStart - 1, (byte) 191);
			} else {
				theText.SetCharacter(selStart - 1, (byte) 'O');
			}
			break;
		}
	}

	
	
	public static void FixNextHolem( TUserText theText, 
	                                      byte   thePrevChar, 
	                                      byte   thePrevPrevChar,
	                                      byte   theNextChar,
	                                      @ValueTypeParameter VarParameter<UnsignedByte> theChar)
	{
	  // theChar is masked the same way. For 'O' or 191, the form is chosen from the neighbours:
	  // 191 after 'l' or before 'a', otherwise 'O'.
	  switch( (char) (theChar.Value.byteValue() & 0xff)){
	    case 'a':
	      // An 'O' typed just before this 'a', and not itself after 'w', is re-keyed as 191 before
	      // the 'a' goes in. theChar is left unchanged in this case.
	      if (thePrevChar == 'O' && (thePrevPrevChar != 'w' )) {
	        theText.KeyIn((byte)8, "");
	        theText.KeyIn((byte)191,"");
	      }
				break;
	    case 'O':
	    case 191:
	      if ((thePrevChar == 'l') || (theNextChar == 'a')) {
	        theChar.Value = UnsignedByte.valueOf((byte)191);
	      }
	      else
	        theChar.Value = UnsignedByte.valueOf((byte)'O');
	      break;
	  }
	} // FixNextHolem
	
	/**
	 * Moves every style by deltaIndex size steps and keeps the result within steps 1 to 19. For
	 * example, step 18 with a delta of 2 becomes 19. An empty style table skips the loop.
	 */
	public static void InitTextToStandardSize(TText theText, short deltaIndex)
	{
	  short i = 0;
	  short fontIndex = 0;
	  short fontFace = 0;
	  short fontSize = 0;
	  boolean isRev = false;
	  String fontName;
	  StyleElem aStyleElem = null;
	  StyleElem bStyleElem = null;
	  OTColor aOTColor = null;
	  VarParameter<Short> indexParam = null;
	  VarParameter<Short> sizeParam = null;
	  VarParameter<StyleElem> elemParam = null;
	
	  for (i = 0; i <= (short)(theText.getfNumStyleTable() - 1); i++) 
	  {
	    aStyleElem  = theText.fStyleTable.get(i);
	    fontSize = (short)aStyleElem.stSize;
	    indexParam = new VarParameter<>(fontIndex);
	    caltaNex.__Global.FontSizeToFontRef(fontSize, indexParam);
	    fontIndex = indexParam.Value;
	    fontIndex += deltaIndex;
	    if (fontIndex > 19)
	      fontIndex = 19;
	    if (fontIndex < 1)
	      fontIndex = 1;
	    sizeParam = new VarParameter<>((short)aStyleElem.stSize);
	    caltaNex.__Global.FontRefToFontSize(fontIndex, sizeParam);
	    aStyleElem.stSize = sizeParam.Value;
	    aOTColor = lanroRo.__Global.RGBColorToOT(aStyleElem.stColor);
	    fontName = zenroVio.__Global.StrXXTypeToString(aStyleElem.stFontName, 31);
	    fontSize = (short)aStyleElem.stSize;
	    fontFace = (short)aStyleElem.stFace;
	    isRev = aStyleElem.stRev;
	    elemParam = new VarParameter<>(bStyleElem);
	    // The rebuilt element is stored at the same index, so runs that refer to it by sIndex keep
	    // their style.
	    theText.InitStyleElem( fontName, fontSize, (byte) fontFace, isRev, 
	                           new VarParameter<>(aOTColor),
	                           (short)aStyleElem.stSuperScript, 
	                           aStyleElem.stUseSmallCaps, 
	                           elemParam);
	    bStyleElem = elemParam.Value;
	    aStyleElem = bStyleElem;
	    theText.fStyleTable.set(i, aStyleElem);
	  }
	  // A single full recalculation runs after all sizes have changed rather than once per style.
	  theText.DoFullTextCal();
	} // InitTextToStandardSize	

	/**
	 * Strokes or shades the border of one table cell. The low four bits of tableDrawCode select
	 * the sides; values of 0x10 and above instead select a shade fill when drawFillOnly is set.
	 */
	public static void DrawTableLines(TText localText, TRender inRender, short iIndex, 
			short numHText, short tableDrawCode, OTRect boxRect, OTRect inRect, boolean drawFillOnly)
		{
			short iSide = 0;
		    short countSide = 0;
		    Rect boxPixRect = new Rect();
		    Rect sideRect = new Rect();
		    OTRect boxClipRect = new OTRect();
		    OTRect temp1Rect = new OTRect();
		    OTRect theClipRect = new OTRect();
		    OTColor theColor = new OTColor();
		    short tempCode = 0;
		    VarParameter<OTRect> rectParam = null;
		    VarParameter<OTColor> colorParam = null;
		    
		    rectParam = new VarParameter<>(boxRect);
		    lanroRo.__Global.SetOTRectT(rectParam, lanroRo.__Global.GetOTRectT(boxRect) - 1);
		    boxRect = rectParam.Value;
		    rectParam = new VarParameter<>(boxRect);
		    lanroRo.__Global.SetOTRectB(rectParam, lanroRo.__Global.GetOTRectB(boxRect) - 1);
		    boxRect = rectParam.Value;
		    // The first cell extends 2 to the left and later cells extend 8. The last cell extends
		    // 2 to the right and the others extend 8, so neighbouring cells overlap at their
		    // shared edges.
		    if (iIndex <= 1)
		    {
		    	rectParam = new VarParameter<>(boxRect);
		    	lanroRo.__Global.SetOTRectL(rectParam, lanroRo.__Global.GetOTRectL(boxRect) - 2);
		    	boxRect = rectParam.Value;
		    }
		      else {
		        rectParam = new VarParameter<>(boxRect);
		        lanroRo.__Global.SetOTRectL(rectParam, lanroRo.__Global.GetOTRectL(boxRect) - 8);
		        boxRect = rectParam.Value;
		      }
		      if (iIndex >= numHText) {
		        rectParam = new VarParameter<>(boxRect);
		        lanroRo.__Global.SetOTRectR(rectParam, lanroRo.__Global.GetOTRectR(boxRect) + 2);
		        boxRect = rectParam.Value;
		      }
		      else {
		        rectParam = new VarParameter<>(boxRect);
		        lanroRo.__Global.SetOTRectR(rectParam, lanroRo.__Global.GetOTRectR(boxRect) + 8);
		        boxRect = rectParam.Value;
		      }
		      
		      // This save is paired with the restore at the end, which runs even when the box
		      // misses inRect and nothing is drawn.
		      inRender.SaveRenderState();
		 
		      // work on a copy so that boxRect keeps its bounds
		      boxClipRect = (OTRect) boxRect.clone();
		      // The clip is one pixel wider and taller than the box so the right and bottom
		      // strokes stay inside it.
		      rectParam = new VarParameter<>(boxClipRect);
		      lanroRo.__Global.SetOTRectR(rectParam, lanroRo.__Global.GetOTRectR(boxClipRect) + 1);
		      boxClipRect = rectParam.Value;
		      rectParam = new VarParameter<>(boxClipRect);
		      lanroRo.__Global.SetOTRectB(rectParam, lanroRo.__Global.GetOTRectB(boxClipRect) + 1);
		      boxClipRect = rectParam.Value;
		      rectParam = new VarParameter<>(theClipRect);
		      if (lanroRo.__Global.SectOTRect(boxClipRect, inRect, rectParam)) 
		      {
		        theClipRect = rectParam.Value;
		        if (localText != null)
		          localText.FixScrollClipping(theClipRect);
		        
		        if (drawFillOnly) {
		          // Handle special case of shade fill area
		          if (tableDrawCode >= 0x10) {
		            temp1Rect = (OTRect) boxRect.clone();
		            rectParam = new VarParameter<>(temp1Rect);
		            // The fill is shifted down one pixel, which matches the one-pixel lift applied
		            // to top and bottom above.
		            lanroRo.__Global.OffsetOTRect(rectParam, 0, 1);
		            temp1Rect = rectParam.Value;
		              
		            inRender.SaveRenderState();
		            tempCode = 1;
		            // The bands are tested from the highest down, and each matching band is
		            // subtracted before the next test. For example, 0x25 fails the 0x30 test, dims
		            // colour ref 1 by 1.7 and leaves 5, so the 0x10 test is skipped.
		            if (tableDrawCode >= 0x30) {
		              colorParam = new VarParameter<>(theColor);
		              lanroRo.__Global.ColorRefToColor$SN15java$lang$ShortN35RemObjects$Elements$System$SmallIntN12MacTypes$INTBN23p000TargetTypes$OTColor(tempCode, colorParam);
		              theColor = colorParam.Value;
		              tableDrawCode -= 0x30;
		            }
		            
		            if (tableDrawCode >= 0x20) {
		              colorParam = new VarParameter<>(theColor);
		              lanroRo.__Global.ColorRefToDimColor(tempCode, 1.7f, colorParam);  
		              theColor = colorParam.Value;
		              tableDrawCode -= 0x20;
		            }
		            if (tableDrawCode >= 0x10) {
		              tempCode = 2;
		              colorParam = new VarParameter<>(theColor);
		              lanroRo.__Global.ColorRefToDimColor(tempCode, 4.0f, colorParam);  
		              theColor = colorParam.Value;
		              tableDrawCode -= 0x10;
		            }
		            inRender.SetForeColor(theColor);
		            inRender.DoPaintRect(lanroRo.__Global.RectFromOTRect(temp1Rect));
		          
		            inRender.RestoreRenderState();
		          }
		        }
		        else {
		          boxPixRect = lanroRo.__Global.RectFromOTRect(boxRect);
		                
		          sideRect = boxPixRect;
		          
		          countSide = 4;     // bottom, top, left, right
		          
		          // Each pass tests the lowest bit and then halves the code, so bit 0 is bottom,
		          // bit 1 top, bit 2 left and bit 3 right. For example, 5 (binary 0101) draws the
		          // bottom and the left side only.
		          for (iSide = 1; iSide <= countSide; iSide++) {
		            if ((tableDrawCode % 2) == 1) {
		              switch (iSide - 1) {
		                case 0:    // Bottom
		                  inRender.DoMoveTo(sideRect.getLeft(), sideRect.getBottom());
		                  inRender.DoLineTo(sideRect.getRight(), sideRect.getBottom());
		                  break;
		                case 1:   // top
		                  inRender.DoMoveTo(sideRect.getLeft(), sideRect.getTop());
		                  inRender.DoLineTo(sideRect.getRight(), sideRect.getTop());
		                  break;
		                case 2:   // left
		                  inRender.DoMoveTo(sideRect.getLeft(), sideRect.getTop());
		                  inRender.DoLineTo(sideRect.getLeft(), sideRect.getBottom());
		                  break;
		                case 3:   // right
		                  inRender.DoMoveTo(sideRect.getRight(), sideRect.getTop());
		                  inRender.DoLineTo(sideRect.getRight(), sideRect.getBottom());
		                  break;
		              }
		            }
		            tableDrawCode = (short)(tableDrawCode / 2);
		          }
		          // All selected sides go into one path, which is stroked once after the loop.
		          inRender.DoStrokePath();
		        }
		      }
		      inRender.RestoreRenderState();
		  }
	
	
	// ---- merged from __Global.9.java ----


	public static TCharArray ConvertUnicodeUTF16ToUTF8(String theString) {
		TCharArray theChars;
				
		theChars = new TCharArray(theString.length()); 
		theChars.UTF8StringToCharArray(theString);
		return theChars;
	}

	public static void ConvertUnicodeUTF16ToUTF8(TCharArray theChars, @ValueTypeParameter VarParameter<Integer> numBytes, @ValueTypeParameter VarParameter<Boolean> hasError) throws UnsupportedEncodingException {
	//'''
	//''' Call ConvertUnicodeUTF16ToUTF8 to convert a TCharArray of text at 1- or 2-bytes per
	//''' character to UTF-8 encoding, stored in a TCharArray at 1 byte per character.  Both
	//''' the orignal data and the converted data will be in the theChars array.
	//'''
		String uniString;
		String utf8String;
		
		uniString = theChars.CharArrayToUString();
		// The UTF-8 bytes are decoded back with the platform default charset, so the chars stored
		// depend on that charset.
		utf8String = new String(uniString.getBytes("UTF-8"));
		theChars.ResizeArray(0);
		theChars.UTF8StringToCharArray(utf8String);
		numBytes.Value = theChars.NumChars();
	}

	/**
	 * uniChars must hold at least lenPasted values. theChars is created when null and cleared
	 * otherwise, and unicodeFonts is always replaced with a new list.
	 */
	public static void ConvertUnicodeToRegularText(char[] uniChars, VarParameter<TCharArray> theChars, @ValueTypeParameter VarParameter<Integer> lenPasted, @ValueTypeParameter VarParameter<Integer> numUnicodeStyles, VarParameter<AcArrayList<UnicodeFontRec>> unicodeFonts, @ValueTypeParameter VarParameter<Boolean> hasError, @ValueTypeParameter VarParameter<Boolean> convertOK) {
		//'''
		//''' Set lenPasted to the length of the clipboard scrap before calling
		//''' ConvertUnicodeToRegularText.  Make sure to check numUnicodeStyles to see if
		//''' there there is any unicode text in the pasted clipboard scrap.  You can use
		//''' GetUnicodeFontInfo to get the font name, size and direction of the
		//''' unicode text.
		//'''
		
		int iIndex;
		short lastFontNum;
		int newIndex;
		int unicodeVal = 0;
		
		numUnicodeStyles.Value = 0;
		unicodeFonts.Value = new AcArrayList<UnicodeFontRec>();
		if (theChars.Value == null){
			theChars.Value = new TCharArray(0);
		} else {
			theChars.Value.Clear();
		}
		iIndex = 0;
		lastFontNum = (short) 0;
		newIndex = 0;
		convertOK.Value = true;
		// The loop stops at the first error or failed conversion. If hasError is already set on
		// entry, nothing is read and lenPasted ends at 0.
		while (iIndex < lenPasted.Value && convertOK.Value && !hasError.Value) {
			iIndex += 1;
			//this processes the scrap one unicode value at a time
			unicodeVal = uniChars[iIndex - 1];
			// The state is wrapped afresh on each pass and copied back after the call, so it
			// carries over to the next unicode value.
			VarParameter<Short> lastFontNumParam = new VarParameter<Short>(lastFontNum);
			VarParameter<Integer> numStylesParam = new VarParameter<Integer>(numUnicodeStyles.Value);
			VarParameter<Integer> newIndexParam = new VarParameter<Integer>(newIndex);
			VarParameter<Boolean> hasErrorParam = new VarParameter<Boolean>(hasError.Value);
			VarParameter<Boolean> convertOKParam = new VarParameter<Boolean>(convertOK.Value);
			evviVel.__Global.AddUnicodeToCharArray(unicodeVal, theChars.Value, lastFontNumParam, unicodeFonts.Value, numStylesParam, newIndexParam, hasErrorParam, convertOKParam);
			lastFontNum = lastFontNumParam.Value;
			numUnicodeStyles.Value = numStylesParam.Value;
			newIndex = newIndexParam.Value;
			hasError.Value = hasErrorParam.Value;
			convertOK.Value = convertOKParam.Value;
		}
		// lenPasted now holds the newIndex reported by AddUnicodeToCharArray, not the count of
		// unicode values read.
		lenPasted.Value = newIndex;
	}

	/**
	 * styleScrap.Value must already be a list, and elements are appended to it rather than
	 * replacing it. unicodeFonts needs at least numUnicodeStyles entries, and nothing is added
	 * when hasError is set.
	 */
	public static void ConvertUnicodeToScrapStyle(int numUnicodeStyles, AcArrayList<UnicodeFontRec> unicodeFonts, VarParameter<AcArrayList<ScrpSTElement>> styleScrap, @ValueTypeParameter VarParameter<Boolean> hasError) {
		int iIndex;    //set to 1 before using
		UnicodeFontRec aFontRect;
		ScrpSTElement myScrpSTElement;
	
		OTColor theColor = new OTColor();
		byte theStyle;
		String theFontName = null;
		boolean isRTL = false;
		short tempInt = 0;
		
		if (!hasError.Value) {
			//converts style info to scrap style elements
			theStyle = (byte) lanroRo.__Global.GetStyleParameter(0);
			VarParameter<OTColor> colorParam = new VarParameter<OTColor>(theColor);
			lanroRo.__Global.GetBlackColor(colorParam);
			theColor = colorParam.Value;
			for (iIndex = 1; iIndex <= numUnicodeStyles; iIndex++) {
				myScrpSTElement = new ScrpSTElement();
				aFontRect = unicodeFonts.get(iIndex - 1);
				myScrpSTElement.scrpStartChar = aFontRect.startPos;
				myScrpSTElement.scrpHeight = (short) 0;
				myScrpSTElement.scrpAscent = (short) 0;
				myScrpSTElement.scrpFace = theStyle;
				VarParameter<String> fontNameParam = new VarParameter<String>(theFontName);
				VarParameter<Short> fontSizeParam = new VarParameter<Short>(tempInt);
				VarParameter<Boolean> isRTLParam = new VarParameter<Boolean>(isRTL);
				GetUnicodeFontInfo((short) aFontRect.theFont, fontNameParam, fontSizeParam, isRTLParam);

				theFontName = fontNameParam.Value;
				tempInt = fontSizeParam.Value;
				isRTL = isRTLParam.Value;
				myScrpSTElement.scrpSize = tempInt;
				VarParameter<Short> fontNum = new VarParameter<Short>(tempInt);
				lanroRo.__Global.ClassicFontNameToNum(theFontName, fontNum);
				tempInt = fontNum.Value;
				myScrpSTElement.scrpFont = tempInt;
				// Each element gets a separate clone of the black color, so the elements share no
				// color instance.
				RGBColor color = lanroRo.__Global.OTColorToRGB(theColor != null ? (OTColor) theColor.clone() : theColor);
				if (color != null) {
					color = (RGBColor) color.clone();
				}
				myScrpSTElement.scrpColor = color;
				styleScrap.Value.add(myScrpSTElement);
			}
		}
	}
	
	public static void GetUnicodeFontInfo(short theFont, VarParameter<String> fontName, @ValueTypeParameter VarParameter<Short> fontSize, @ValueTypeParameter VarParameter<Boolean> isRTL) {
	//'''
	//''' Call this procedure to obtain the font name, font size and right-to-left
	//''' property from a font number obtained from a unicode scrap.
	//'''
		
		isRTL.Value = false;
		fontSize.Value = (short) 14;
		// These numbers match the language codes from OldFontNameToLanguage and the cases in
		// GetUTF8FromChars.
		switch (theFont) {
			case 2:
				fontName.Value ="Helena";
				fontSize.Value = (short) 16;
				break;
			case 3:
				fontName.Value ="Yehudit";
				isRTL.Value = true;
				fontSize.Value = (short) 24;
				break;
			case 4:
				fontName.Value ="Rosetta";
				break;
			case 6:
				fontName.Value ="Peshitta";
				isRTL.Value = true;
				fontSize.Value = (short) 24;
				break;
			case 7:
				fontName.Value ="Salaam";
				isRTL.Value = true;
				fontSize.Value = (short) 30;
				break;
			case 8:
				fontName.Value ="Lakhish";
				isRTL.Value = true;
				fontSize.Value = (short) 24;
				break;
			case 10:
				fontName.Value ="Sylvanus";
				fontSize.Value = (short) 16;
				break;
			default:
				VarParameter<String> defaultFontParam = new VarParameter<String>(fontName.Value);
				lanroRo.__Global.GetSystemDefaultFont(defaultFontParam);
				fontName.Value = defaultFontParam.Value;
				break;
		}
	}
	
	public static short GetUnicodeByteSize(UnsignedByte headerChar) {
		//number of bytes in the Unicode character, 1-4
		
		short aSize = 0;
		short aChar;
		
		// Null counts as 0. Continuation bytes 0x80-0xBF count as 1, so every step moves at least
		// one byte.
		aChar = headerChar == null ? (short) 0 : (short) (headerChar.byteValue() & 0xff);
		aSize = 1;
		//one byte if under &c0
		if (aChar >= 0xc0 && aChar <= 0xdf) {
			aSize = 2;
		} else if (aChar >= 0xe0 && aChar <= 0xef) {
			aSize = 3;
		} else if (aChar >= 0xf0) {
			aSize = 4;
		}
		return aSize;
	}
	
	/**
	 * theChar is the lead byte, and bPos must point at the byte after it. bPos advances past the
	 * continuation bytes used. Lead bytes below 0xC0 or from 0xF0 up return 0 and leave bPos
	 * unchanged.
	 */
	public static int GetUTF16FromUTF8(byte theChar, @ValueTypeParameter VarParameter<Integer> bPos, TCharArray theChars) {
		int unicodeVal = 0;
		short theCharOrd = 0;
		int bWorking1 = 0;
		int bWorking2 = 0;

		 theCharOrd = (short) (theChar & 0xff);
		if ((theCharOrd) >= 0xc0 && (theCharOrd) <= 0xdf) {
			bWorking1 = (theChars.CharAtIndex(bPos.Value) & 0xff);
			bWorking1 = bWorking1 - 0x80;
			bWorking2 = (theChar & 0xff);
			bWorking2 = bWorking2 - 0xc0;
			// bWorking2 holds the five payload bits of the lead byte. Dividing by 4 gives the bits
			// above 0xFF, and %4 times 0x40 places the low two bits at bits 6-7. For C3 A9 this
			// gives 3 -> 0xC0, plus 0x29 from the continuation byte, making 0xE9.
			bWorking2 = (((bWorking2 / 4)) * 0x100 + ((bWorking2 % 4)) * 0x40);
			unicodeVal = bWorking2 + bWorking1;
			bPos.Value += 1;
		} else if ((theCharOrd) >= 0xe0 && (theCharOrd) <= 0xef) {
			bWorking1 = (theChars.CharAtIndex(bPos.Value + 1) & 0xff);
			bWorking1 = bWorking1 - 0x80;
			bWorking2 = (theChars.CharAtIndex(bPos.Value) & 0xff);
			bWorking2 = bWorking2 - 0x80;
			unicodeVal = bWorking1 + (bWorking2 % 4) * 0x40;
			// For E2 82 AC the low part is 0x2C + 2*0x40 = 0xAC and the high part is (2*0x10 +
			// 2/4)*0x100 = 0x2000, giving 0x20AC.
			unicodeVal = unicodeVal + (((((theChar & 0xff) - 0xe0) * 0x10) + (bWorking2 / 4)) * 0x100);
			bPos.Value += 2;
		}
		
		return unicodeVal;
	}

	public static void UTF16CharValToUTF8(int char16Val, @ValueTypeParameter VarParameter<Short> numChars, VarParameter<byte[]> theValue) {
	//this turns the UTF16 single character Unicode value into a UTF8 byte array
	
		try {
		short iCntr;
		
		byte[] myCharByteArray;
		iCntr = 0;
		// The cast to char keeps only the low 16 bits of char16Val, so values above 0xFFFF do not
		// survive.
		myCharByteArray = lanroRo.__Global.ConvertUTF16CodingToUTF8(Character.toString((char)char16Val)).getBytes("UTF-8");
		numChars.Value = (short) myCharByteArray.length;
		for (iCntr = (short) 0; iCntr <=( numChars.Value - 1); iCntr++) {
			// theValue.Value must already hold at least numChars bytes, and a UTF-8 sequence can
			// need up to 4.
			theValue.Value[iCntr] = (byte)(myCharByteArray[iCntr] & 0xff);
		}
	
	 } catch (Throwable ex) {
		 throw rethrow$(ex);
	    }
	}
	
	public static void GetConsecutiveUnicodeByte(@ValueTypeParameter VarParameter<Integer> theByte, int inTextLength, TCharArray inText, boolean doLeft) {
	//'''
	//''' Call GetConsecutiveUnicodeByte to move forward or backward through a TCharArray
	//''' of UTF-8 encoded text.  Some characters are multi-byte, so a simple increment
	//''' or decrement will not always work.  Set theByte to the starting point in the
	//''' inText array.  Use Len(inText) to set inTextLength.  There are 4 valid UTF-8
	//''' byte lengths, 1-4.  Set doLeft to true to move left (beginning of text) and set
	//''' it to false to move right (end of text).  On output, theByte will be set to the
	//''' position within the TCharArray.
	//'''

		short charSize;
		byte theChar;
		int bChecker;
		
		theChar = (byte)(inText.CharAtIndex(theByte.Value) & 0xff);
		charSize = 0;
		if (doLeft) {
			// At position 0 moving left, and at inTextLength moving right, theByte is left
			// unchanged.
			if (theByte.Value > 0) {
				bChecker = theByte.Value - 4;
				if (bChecker < 0) {
					bChecker = 0;
				}
				// The scan starts up to four bytes back and steps whole characters, so the last
				// charSize is the size of the character that ends at theByte. Continuation bytes
				// count as size 1, so a scan that starts mid-character still advances.
				for (bChecker = bChecker; bChecker < theByte.Value; bChecker += charSize) {
					charSize = GetUnicodeByteSize(UnsignedByte.valueOf((byte)(inText.CharAtIndex(bChecker) & 0xff)));
				}
				theByte.Value -= charSize;
			}
		} else {
			if (theByte.Value < inTextLength) {
				theByte.Value += GetUnicodeByteSize(UnsignedByte.valueOf((byte)(theChar & 0xff)));
			}
		}
	}
	
	public static void OldFontNameToLanguage(VarParameter<String> theFontName, @ValueTypeParameter VarParameter<Short> languageCode) {
		if (RemObjects.Elements.System.__Global.op_Equality(theFontName.Value, "Helena")) {
			languageCode.Value = (short) 2;
		} else if (RemObjects.Elements.System.__Global.op_Equality(theFontName.Value, "Yehudit")) {
			languageCode.Value = (short) 3;
		} else if  (RemObjects.Elements.System.__Global.op_Equality(theFontName.Value, "Rosetta")) {
			languageCode.Value = (short) 4;
		} else if  (RemObjects.Elements.System.__Global.op_Equality(theFontName.Value, "MSS")) {
			languageCode.Value = (short) 5;
		} else if  (RemObjects.Elements.System.__Global.op_Equality(theFontName.Value, "Sylvanus")) {
			languageCode.Value = (short) 10;
		} else if  (RemObjects.Elements.System.__Global.op_Equality(theFontName.Value, "Peshitta")) {
			languageCode.Value = (short) 6;
		} else if (RemObjects.Elements.System.__Global.op_Equality(theFontName.Value, "Salaam")) {
			languageCode.Value = (short) 7;
		} else if (RemObjects.Elements.System.__Global.op_Equality(theFontName.Value, "Lakhish")) {
			languageCode.Value = (short) 8;
		} else {
			// Any name not listed maps to 1, which GetUTF8FromChars reads with the Latin
			// converter.
			languageCode.Value = (short) 1;
		}
	}
	
	public static void OldFontNumberToLanguage(short fontNum, @ValueTypeParameter VarParameter<Short> languageCode) {
		String theFontName = null;
		VarParameter<String> fontNameParam = new VarParameter<String>(theFontName);
		lanroRo.__Global.ClassicFontNumToName(fontNum, fontNameParam);
		theFontName = fontNameParam.Value;
		VarParameter<String> nameParam = new VarParameter<String>(theFontName);
		VarParameter<Short> languageParam = new VarParameter<Short>(languageCode.Value);;
		OldFontNameToLanguage(nameParam, languageParam);
		theFontName = nameParam.Value;
		languageCode.Value = languageParam.Value;
	}

	public static void GetUTF8FromChars(short languageCode, TCharArray theChars, int numChars, @ValueTypeParameter VarParameter<Integer> iChar, VarParameter<String> sUTF8) {
	//'''
	//''' Call GetUTF8FromChars to obtain a UTF-8 encoded string from a TCharArray that
	//''' contains text from the old fonts.  languageCode should be set to the code for
	//''' the old font that was used to encode the TCharArray.  For example, 2 for Helena,
	//''' 3 for Yehudit, etc.  Set iChar to the position in theChars to read the text.
	//''' Use Len(theChars) for numChars.  Note that iChar will be set
	//''' by GetUTF8FromChars to point at the next character to read from theChars.
	//''' When reading from the old text, there may be multiple pieces of data to retrieve.
	//''' Use the separate theUnicodeVal, theUnicodeVal2 and theUnicodeVal3 to obain the
	//''' desired alphabetical character, nikkud and Hebrew te-amim respectively.  Not
	//''' all fonts have all three, so there will be cases where GetUTF8FromChars will
	//''' return just the value of theUnicodeVal.  The code is smart enough to deal with
	//''' that case.
	//'''
		int theUnicodeVal;
		int theUnicodeVal2;
		int theUnicodeVal3;
		short numBytes;
		byte[] theValue;
		short i;
	
		numBytes = 0;
		theUnicodeVal = 0;
		// Four bytes covers the longest UTF-8 sequence, and the same buffer is reused for all
		// three values.
		theValue = new byte[4];
		theUnicodeVal2 = 0;
		theUnicodeVal3 = 0;
		sUTF8.Value = "";
		VarParameter<Integer> iCharParam = new VarParameter<Integer>(iChar.Value);
		VarParameter<Integer> unicodeValParam = new VarParameter<Integer>(theUnicodeVal);
		VarParameter<Integer> unicodeVal2Param = new VarParameter<Integer>(theUnicodeVal2);
		VarParameter<Integer> unicodeVal3Param = new VarParameter<Integer>(theUnicodeVal3);
		// Codes 3 and 8 share the Hebrew reader, and any code not listed falls to the Latin
		// reader.
		switch (languageCode) {
			case 2:
				evviVel.__Global.GreekCharToUnicodeValue(iCharParam, theChars, numChars, unicodeValParam, unicodeVal2Param);
				break;
			case 3:
			case 8:
				evviVel.__Global.HebrewCharToUnicodeValue(iCharParam, theChars, numChars, unicodeValParam, unicodeVal2Param);
				break;
			case 4:
				evviVel.__Global.RosettaCharToUnicodeValue(iCharParam, theChars, unicodeValParam);
				break;
			case 5:
				evviVel.__Global.MssCharToUnicodeValue(iCharParam, theChars, unicodeValParam, unicodeVal2Param, unicodeVal3Param);
				break;
			case 6:
				evviVel.__Global.SyriacCharToUnicodeValue(iCharParam, theChars, numChars, unicodeValParam, unicodeVal2Param);
				break;
			case 7:
				evviVel.__Global.ArabicCharToUnicodeValue(iCharParam, theChars, numChars, unicodeValParam, unicodeVal2Param);
				break;
			case 10:
				evviVel.__Global.SylvanusCharToUnicodeValue(iCharParam, theChars, numChars, unicodeValParam, unicodeVal2Param);
				break;
			default:
				evviVel.__Global.LatinCharToUnicodeValue(iCharParam, theChars, unicodeValParam);
				break;
		}
		iChar.Value = iCharParam.Value;
		theUnicodeVal = unicodeValParam.Value;
		theUnicodeVal2 = unicodeVal2Param.Value;
		theUnicodeVal3 = unicodeVal3Param.Value;
		VarParameter<Short> numBytesParam = new VarParameter<Short>(numBytes);
		VarParameter<byte[]> valueParam = new VarParameter<byte[]>(theValue);
		UTF16CharValToUTF8(theUnicodeVal, numBytesParam, valueParam);
		numBytes = numBytesParam.Value;
		theValue = valueParam.Value;
		for (i = (short) 1; i <= numBytes; i++) {
			// Each UTF-8 byte becomes one char in the range 0-255, so sUTF8 carries the encoded
			// bytes one per char rather than decoded text.
			sUTF8.Value = zenroVio.__Global.CONCAT(new String[]{sUTF8.Value, Character.toString((char)(theValue[i - 1] & 0xff))});
		}
		// A second or third value of zero means the reader produced none, so nothing is appended
		// for it.
		if (theUnicodeVal2 > 0) {
			numBytesParam = new VarParameter<Short>(numBytes);
			valueParam = new VarParameter<byte[]>(theValue);
			UTF16CharValToUTF8(theUnicodeVal2, numBytesParam, valueParam);
			numBytes = numBytesParam.Value;
			theValue = valueParam.Value;
			for (i = (short) 1; i <= numBytes; i++) {
				sUTF8.Value = zenroVio.__Global.CONCAT(new String[]{sUTF8.Value, Character.toString((char)(theValue[i - 1] & 0xff))});
			}
		}
		if (theUnicodeVal3 > 0) {
			numBytesParam = new VarParameter<Short>(numBytes);
			valueParam = new VarParameter<byte[]>(theValue);
			UTF16CharValToUTF8(theUnicodeVal3, numBytesParam, valueParam);
			numBytes = numBytesParam.Value;
			theValue = valueParam.Value;
			for (i = (short) 1; i <= numBytes; i++) {
				sUTF8.Value = zenroVio.__Global.CONCAT(new String[]{sUTF8.Value, Character.toString((char)(theValue[i - 1] & 0xff))});
			}
		}
	}


	// ---- merged from __Global.10.java ----


  public static  void ConvertTextToUTF8( TCharArray theChars,@ValueTypeParameter VarParameter<Integer> numBytes, AcArrayList<ScrpSTElement> theClipStyles, AcArrayList<StyleInfoRec> theStyles, int numStyles, @ValueTypeParameter VarParameter<Boolean> hasError) {
    short iByte=0;

    // hasError is cleared at entry.
    hasError.Value = false;

    TCharArray newChars = new TCharArray(0);
    int nChar = 0;

    short languageCode = 0;
    int iStyle=0;
    String UTF8String=null;

    for(int iChar=0; iChar < numBytes.Value;iChar++){

      if( iStyle < numStyles )
        if( theStyles!=null){
          // theStyles is read 1-based: get(iStyle) is the next style, so this steps to the next
          // run once iChar reaches its start.
          if( iChar >=theStyles.get( iStyle+1-1).stStartChar)
            iStyle++;
          StyleInfoRec theStyle=theStyles.get( iStyle-1);
          // The language code changes only at the first char of a style and then holds for the
          // following chars.
          if( iChar==theStyle.stStartChar){
            String fontName=zenroVio.__Global.StrXXTypeToString( theStyle.stFontName, 31);

            VarParameter theFontName=new VarParameter(fontName);
            VarParameter languageCode_VarParam=new VarParameter(languageCode);
            OldFontNameToLanguage( theFontName,languageCode_VarParam);
            fontName=(String)theFontName.Value;
            languageCode=(short)languageCode_VarParam.Value;
          }
        }
        else if( theClipStyles != null){
          // theClipStyles is read 1-based, like theStyles: get(iStyle) is the next run.
          if( iChar >= theClipStyles.get( iStyle+1-1).scrpStartChar)
            iStyle++;

          ScrpSTElement clipStyle= theClipStyles.get( iStyle-1);

          if( iChar==  clipStyle.scrpStartChar){
            short fontNum=(short)clipStyle.scrpFont;
            VarParameter languageCode_VarParam=new VarParameter(languageCode);
            OldFontNumberToLanguage( fontNum, languageCode_VarParam);
            languageCode=(short)languageCode_VarParam.Value;
          }
        }

      VarParameter iChar_VarParam=new VarParameter(iChar);
      VarParameter UTF8String_VarParam=new VarParameter(UTF8String);
      // GetUTF8FromChars may move iChar forward past the chars it used, so the loop carries on
      // from the returned index.
      GetUTF8FromChars( languageCode, theChars, numBytes.Value, iChar_VarParam, UTF8String_VarParam);
      iChar=(int)iChar_VarParam.Value;
      UTF8String=(String)UTF8String_VarParam.Value;

      int iLimit = (short)UTF8String.length()+1;
      for(iByte=1; iByte!=iLimit; iByte++)
      {
        // Each char of the UTF-8 string is stored as its low 8 bits.
        newChars.AppendChar((byte)UTF8String.charAt( iByte-1), false);  // will add one more char
        nChar++;
      }
    }

    // theChars is overwritten with the converted bytes.
    theChars.CopyFrom( newChars );
    numBytes.Value = nChar;
  }

  public static  void FixSearchErrorFromDialogToAlert( TError theErrorInfo){
    // Only list 7001 is remapped: error 2 becomes 11 with explanation 12, and error 3 becomes 13
    // with explanation 14. Other errors are left as they are.
    if( theErrorInfo.fErrorListID==7001){
      if( theErrorInfo.fErrorNum==2 )  {
        theErrorInfo.fErrorNum = 11;
        theErrorInfo.fErrorExplanationNum=12;
      }
      else if( theErrorInfo.fErrorNum ==3 ) {
        theErrorInfo.fErrorNum=13;
        theErrorInfo.fErrorExplanationNum=14;
      }
    }
  }

  /**
   * Copies TError field by field, so a field added to TError must also be added here or it will
   * not be duplicated.
   */
  public static void DuplicateErrorInfo ( TError fromError, TError toError) {

    toError.fErrorListID = fromError.fErrorListID;
    toError.fErrorNum = fromError.fErrorNum;
    toError.fErrorExplanationNum= fromError.fErrorExplanationNum;
    toError.fSaveErrBeg = fromError.fSaveErrBeg;

    toError.fErrBeg = fromError.fErrBeg;
    toError.fErrEnd = fromError.fErrEnd;
    toError.fRangeBeg = fromError.fRangeBeg;
    toError.fHiliteOffset = fromError.fHiliteOffset;
    toError.fErrorWordPos = fromError.fErrorWordPos;
    toError.fErrorParam1 = fromError.fErrorParam1;
    toError.fErrorParam2 = fromError.fErrorParam2;
    toError.fSaveError = fromError.fSaveError;
    toError.fIgnoreParseErrors = fromError.fIgnoreParseErrors;
    toError.fFromRangeDlg = fromError.fFromRangeDlg;
    toError.fFromUnicodeText  = fromError.fFromUnicodeText;
    toError.fHiliteText = fromError.fHiliteText;
    toError.fShowError = fromError.fShowError;


  }

  public static  void ClearHyperPictInfo ( TText inText) {
    sybeVik.__Global.ClearGroupAndFreeObjects( inText.fHyperPictInfo);
  }

  /**
   * Returns 0, with theHeight 0 and doVertOffset false, when no hyper pict sits at nChar.
   */
  public static  short HyperPictStyleWidth( TText inText, int nChar,
                                      @ValueTypeParameter VarParameter<Short> theHeight, @ValueTypeParameter VarParameter<Boolean> doVertOffset){
    short thePictMode=0;
    short theWidth=0;
    boolean drawBox=false;
    theHeight.Value=(short) 0;
    theWidth=0;
    doVertOffset.Value=false;

    if( inText.fHyperPictInfo!=null){
      boolean foundPic=false;
      boolean lookChar=true;
      int i=0;

      // GetObject is 1-based. The scan stops once a position passes nChar, so the objects are
      // expected in ascending char order.
      while( i < inText.fHyperPictInfo.NumObjects()
              && !foundPic
              && lookChar)
      {
        i++;
        int thePos=inText.fHyperPictInfo.GetObject(i).theCharPos;

        foundPic= nChar==thePos;
        lookChar= thePos <=nChar; // stop if already passed
      }

      if( foundPic) {
        THyperPictRec theInfo=inText.fHyperPictInfo.GetObject(i);

        VarParameter thePictMode_VarParam=new VarParameter(thePictMode);
        VarParameter theHeight_VarParam=new VarParameter(theHeight.Value);
        VarParameter theWidth_VarParam=new VarParameter(theWidth);
        VarParameter drawBox_VarParam=new VarParameter(drawBox);
        VarParameter doVertOffset_VarParam=new VarParameter(doVertOffset.Value);
        // Only the height, width and vertical-offset flag are passed back. The pict mode and box
        // flag are dropped.
        inText.fInDocument.GetHyperPictWidth(inText.fFromUserText,inText, theInfo, thePictMode_VarParam, theHeight_VarParam,theWidth_VarParam,drawBox_VarParam,
                doVertOffset_VarParam);
        thePictMode=(short)thePictMode_VarParam.Value;
        theHeight.Value=(short)theHeight_VarParam.Value;
        theWidth=(short)theWidth_VarParam.Value;
        drawBox=(boolean)drawBox_VarParam.Value;
        doVertOffset.Value=(boolean)doVertOffset_VarParam.Value;
      }

    }

    return theWidth;
  }

  public static  void ClearHyperResourceInfo ( TText inText)
  {
    inText.fHyperResourceInfo.Clear();
  }

  public static  short HyperResWidthFromResRec( TText inText, int resCharPos,
                                          @ValueTypeParameter VarParameter<Short> theHeight){
    int rNum=0;
    VarParameter rNum_VarParam=new VarParameter(rNum);
    inText.FindRunNum( resCharPos,  rNum_VarParam);
    rNum=(int)rNum_VarParam.Value;
    // FindRunNum gives a 1-based run number.
    SRun theRun = inText.fTheRuns.get( rNum-1);

    // 1.2 times the style height, rounded. For example, height 12 gives 14.4, which becomes 14.
    // The width is set equal to it.
    theHeight.Value = (short)caltaNex.__Global.RoundToL( (double)inText.fStyleTable.get( theRun.sIndex).stHeight*1.2);  // height of text
    short theWidth = theHeight.Value;

    return theWidth;
  }

  /**
   * If no resource sits at nChar, this returns 0 and leaves theHeight unchanged.
   */
  public static  short HyperResourceWidth( TText inText, int nChar, @ValueTypeParameter VarParameter<Short> theHeight){
    short theWidth=0;
    if( inText.fHyperResourceInfo != null){
      boolean foundRes=false;
      int i=0;

      while( i < inText.fHyperResourceInfo.NumHyperResource() && !foundRes){
        i++;
        foundRes= nChar==inText.fHyperResourceInfo.CharPosAtIndex(i);
      }
      if( foundRes){
        short saveHeight=theHeight.Value;
        theHeight.Value=(short) 0;
        int resCharPos=inText.fHyperResourceInfo.CharPosAtIndex(i);
        VarParameter theHeight_VarParam=new VarParameter(theHeight.Value);
        theWidth= HyperResWidthFromResRec( inText, resCharPos, theHeight_VarParam);
        theHeight.Value=(short)theHeight_VarParam.Value;
        // theHeight is only raised, never lowered, so a caller's taller line height is kept.
        if( theHeight.Value< saveHeight)
          theHeight.Value = saveHeight;
      }
    }
    return theWidth;
  }

  public static  ByteBuffer GetResourceVsTable(){
    short theErr = 0;
    int hSize=0;
    ByteBuffer vsTableH=null;
    TFile resFile=null;
    String fileName= lanroRo.__Global.GetResourceString( (short)10453, (short)25);
    // theErr is still 0 here, so this check always passes.
    Boolean hasError=theErr!=0;
    if( !hasError){
      VarParameter theErr_VarParam=new VarParameter(theErr);
      VarParameter resFile_VarParam=new VarParameter(resFile);
      hasError=!zalviVan.__Global.CreateFileInBundleFolderOK( fileName, "", false, theErr_VarParam, resFile_VarParam);
      theErr=(short)theErr_VarParam.Value;
      resFile=(TFile)resFile_VarParam.Value;
    }

    if( theErr==0){
      if( !hasError){
        VarParameter hasError_VarParam=new VarParameter(hasError);
        zalviVan.__Global.OpenFileWithOptions( resFile, 0, hasError_VarParam);
        hasError=(boolean)hasError_VarParam.Value;
      }

      if( !hasError){
        Boolean hasError2=hasError;
        VarParameter hasError2_VarParam=new VarParameter(hasError2);
        hSize=zalviVan.__Global.GetFileSizeLONG( resFile, hasError2_VarParam);
        hasError2=(boolean)hasError2_VarParam.Value;
        hasError=hasError2;
      }

      if( !hasError){
        VarParameter hasError_VarParam=new VarParameter(hasError);
        vsTableH= lanroRo.__Global.OTOpenByteBuffer( hSize, hasError_VarParam, "GetResourceVsTable");
        hasError=(boolean)hasError_VarParam.Value;
        // The buffer's byte order is set to match the file before reading.
        zalviVan.__Global.CheckSetEndianness( resFile, vsTableH);
      }
      if( !hasError){
        VarParameter hasError_VarParam=new VarParameter(hasError);
        resFile.PosReadFile( vsTableH, 0, hSize, false, hasError_VarParam);
        hasError=(boolean)hasError_VarParam.Value;
      }

      // Rewinds the buffer so callers read the table from its start.
      if( vsTableH!=null)
        ((Buffer)vsTableH).position(0);

    }

    // Disposal runs on every path, including when opening failed.
    VarParameter resFile_VarParam=new VarParameter(resFile);
    zalviVan.__Global.DoDisposeTFile( resFile_VarParam);
    resFile=(TFile)resFile_VarParam.Value;

    return vsTableH;
  }

  public static  TabTable GetFromByteBufferTabTable( ByteBuffer myRecordByteBuffer,
                                               int myRecordByteBufferOffset) {

    TabTable myRec =  new TabTable();

    int aByteOffset=myRecordByteBufferOffset;

    short[] temparrayOf32Int=null;

    myRec = new TabTable();

    VarParameter aByteOffset_VarParam=new VarParameter(aByteOffset);
    VarParameter myRec_numTabs_VarParam=new VarParameter(myRec.numTabs);
    // Layout: a long int numTabs, then 32 tab values, read in the same order
    // GetByteBufferFromTabTable writes them.
    ByteBufferReaderWriter.GetLongIntValue( myRecordByteBuffer, aByteOffset_VarParam, myRec_numTabs_VarParam);
    aByteOffset=(int)aByteOffset_VarParam.Value;
    myRec.numTabs=(int)myRec_numTabs_VarParam.Value;
    VarParameter aByteOffset_VarParam2=new VarParameter(aByteOffset);
    VarParameter temparrayOf32Int_VarParam=new VarParameter(temparrayOf32Int);
    boolean gotArray=ByteBufferReaderWriter.GetArrayOfIntValue(myRecordByteBuffer, aByteOffset_VarParam2,32, temparrayOf32Int_VarParam);
    aByteOffset=(int)aByteOffset_VarParam2.Value;
    temparrayOf32Int=(short[])temparrayOf32Int_VarParam.Value;
    // theTabs_0Base keeps its default when the array read fails.
    if (gotArray)
      myRec.theTabs_0Base=temparrayOf32Int;


    // The first call caches the record size as the number of bytes the offset moved.
    if( RecordSizes.TabTable==0){  // figure out the size
      RecordSizes.TabTable = aByteOffset-myRecordByteBufferOffset;
    }
    return myRec;
  }

  public static  ByteBuffer GetByteBufferFromTabTable( TabTable myRec)  {

    // myRec is dereferenced below, so it must not be null.
    ByteBuffer myRecordByteBuffer = ByteBuffer.allocate(
            (GetRecordSize( (myRec!=null ? (TabTable)myRec.clone() : myRec))) );

    int aByteOffset=0;

    VarParameter aByteOffset_VarParam=new VarParameter(aByteOffset);
    ByteBufferReaderWriter.SetLongIntValue( myRecordByteBuffer, aByteOffset_VarParam, myRec.numTabs);
    aByteOffset=(int)aByteOffset_VarParam.Value;


    VarParameter aByteOffset_VarParam2=new VarParameter(aByteOffset);
    ByteBufferReaderWriter.SetArrayOfIntValue(myRecordByteBuffer, aByteOffset_VarParam2,32, myRec.theTabs_0Base);
    aByteOffset=(int)aByteOffset_VarParam2.Value;
    return myRecordByteBuffer;
  }

  public static int  GetRecordSize ( TabTable myRec)  {
    // This reads with a null buffer only to learn the record size, and only until
    // RecordSizes.TabTable is set.
    if( RecordSizes.TabTable==0)
      GetFromByteBufferTabTable( null, 0);
    return RecordSizes.TabTable;
  }

  public static  boolean RectInOTRectArray( OTRect testRect, AcArrayList<OTRect> inArray){

    boolean inArr=false;
    int i=0;
    // Linear search that stops at the first equal rect. An empty list gives false.
    while( i < inArray.size() && !inArr){
      i++;
      OTRect tempVar_CCMParam_aRect=inArray.get(i-1);
      // A null element is compared as a default OTRect.
      if (tempVar_CCMParam_aRect == null)
        tempVar_CCMParam_aRect = new OTRect();
      if (tempVar_CCMParam_aRect!=null)
        tempVar_CCMParam_aRect = (OTRect)tempVar_CCMParam_aRect.clone();
      inArr = lanroRo.__Global.EqualOTRect(tempVar_CCMParam_aRect, testRect != null ? (OTRect)testRect.clone() : testRect);
    }
    return inArr;
  }


  /**
   * Throws thrown unchanged, checked or not; the callers write throw rethrow$(e).
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    throw (T) thrown;
  }

}
