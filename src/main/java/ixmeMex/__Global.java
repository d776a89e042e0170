/*
 * Static helpers that build, reshape and export TSingleVerse objects, each holding a byte buffer
 * of characters plus style runs (StyleInfoRec records) kept in start order, where a run lasts from
 * its stStartChar up to the next run's start or to the end of the text. One path takes a selection
 * (CopyTextToObject) and fills a verse index by index, trims the ends, and rebuilds the verse as
 * all-unicode when converted and unconverted indexes are mixed. Another path
 * (CopyInfoToCurrentClipboard, CopyInfoToClipboard) upper-cases small caps, merges equal runs and
 * writes unicode, raw characters and a style list to a clipboard scrap in that order, stopping at
 * the first error. Style counts are 1-based while the lists are indexed from 0, and the clipboard
 * paths free the shared gSaveClipboard before writing.
 */
package ixmeMex;

import RemObjects.Elements.System.UnsignedByte;
import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import zenroVio.AcArrayList;
import zenroVio.OTColor;
import zenroVio.RGBColor;
import zenroVio.ScrpSTElement;
import zenroVio.TCharArray;

import lanroRo.TDictionary;
import lanroRo.TLongIntArray;
import lanroRo.TRender;
import lanroRo.TUInt16Array;

import p030Settings.VerseDisplayRec;

import torreVo.TApplication;
import torreVo.TDocument;

import p100Text.StyleInfoRec;
import p100Text.TMultiText;
import p100Text.TText;
import p100Text.TTextChars;
import p100Text.TUserTextGrp;

import galveFen.SettingsManager;

public class __Global {
    public static TSingleVerse gTempSingleVerse;
    /**
     * Shared saved-clipboard verse; CopyInfoToClipboard (when clearSaveClipboard is true) and
     * CopyToClipboardWithFootnote free it and set it to null before writing new clipboard data.
     */
    public static TSingleVerse gSaveClipboard;

    public static final int kMaxNumExportFonts = 10;

    /**
     * Measures a font and returns its line height as ascent + descent + leading, along with the
     * ascent alone; for example ascent 10, descent 3 and leading 2 give height 15 and ascent 10.
     */
    public static void GetStyleLineInfo(TRender inRender, String fontName, short fontSize, byte theFace,
            @ValueTypeParameter VarParameter<Short> theHeight,
            @ValueTypeParameter VarParameter<Short> theAscent) {
        // The locals start at zero so that each boxed value has a defined value even if the
        // measurement call leaves one of them untouched.
        short ascent = 0;
        short descent = 0;
        short leading = 0;

        Short lAscent = (short) ascent;
        VarParameter _theAscent = new VarParameter(lAscent);

        Short lDescent = (short) descent;
        VarParameter _theDescent = new VarParameter(lDescent);

        Short lLeading = (short) leading;
        VarParameter _theLeading = new VarParameter(lLeading);

        // The measurement call writes its results into the three VarParameter boxes, which are
        // read back right after.
        lanroRo.__Global.GetFontMeasurementsFromFont(inRender, fontName, (short) fontSize, (byte) theFace,
                _theAscent, _theDescent, _theLeading);

        lAscent = (short) _theAscent.Value;
        lDescent = (short) _theDescent.Value;
        lLeading = (short) _theLeading.Value;

        // The sum is cast to short, so a total above 32767 wraps around.
        theHeight.Value = (short) (lAscent + lDescent + lLeading);
        theAscent.Value = (short) lAscent;
    }

    /**
     * Reverses the bytes from start to stop inclusive, in place, swapping the two ends and moving
     * inward until the midpoint j. With start 2 and stop 6, j is 4 and the pairs (2,6) and (3,5)
     * are swapped while 4 stays put; with stop less than start, j is not above start and nothing
     * changes.
     */
    static void ReverseChars(TCharArray theChars, int start, int stop) {
        int i, lastPos, j;
        byte saveChar = 0;
        i = start;
        lastPos = stop;
        j = (int) ((start + stop + 1) / 2);
        while ((i < j)) {
            // Characters are handled as single unsigned bytes, so each value is masked to 0..255
            // before it is moved.
            saveChar = (byte) (theChars.CharAtIndex(i) & 0xff);
            theChars.SetCharAtIndex((byte) (theChars.CharAtIndex(lastPos) & 0xff), i);
            theChars.SetCharAtIndex(saveChar, lastPos);
            i++;
            lastPos--;
        }
        ;
    }

    /**
     * Appends the whole string to the verse only when hasError is false on entry; the flag itself
     * is left as it was.
     */
    public static void AddNewStringToSingleVerse(TSingleVerse aSingleVerse, String aString,
            @ValueTypeParameter VarParameter<Boolean> hasError) {
        if (!(hasError.Value)) {
            aSingleVerse.AddNewText(aString, aString.length());
        }
        ;
    }

    /**
     * Appends a string, then styles the range 0 to the string's length with the given font, size,
     * face, direction and reference flag, colored with reference color 1.
     */
    public static void AddNewStringAndStyleToSingleVerse(TSingleVerse aSingleVerse, String aString, String fontName,
            short fontSize, short aStyleItem, boolean isRTL, boolean isRef,
            @ValueTypeParameter VarParameter<Boolean> hasError) {
        OTColor refColor = new OTColor();
        VarParameter _refColor = new VarParameter(refColor);
        lanroRo.__Global.ColorRefToColor$SN15java$lang$ShortN35RemObjects$Elements$System$SmallIntN12MacTypes$INTBN23p000TargetTypes$OTColor(
                (short) 1, _refColor);
        refColor = (OTColor) _refColor.Value;

        // The error flag passes through a fresh VarParameter and is copied back, so an error from
        // appending skips the styling step below.
        VarParameter _hasError = new VarParameter(hasError.Value);
        AddNewStringToSingleVerse(aSingleVerse, aString, _hasError);
        hasError.Value = (boolean) _hasError.Value;

        // The bitmap context is created before SetAStyle and released after it; both calls are
        // skipped when the verse has no render, and the release runs even when styling was skipped
        // because of an error.
        if ((aSingleVerse.fRender != null)) {
            aSingleVerse.fRender.CreateBitmapContextInCurrentView(true);
        }
        ;
        if (!(hasError.Value)) {
            int length = 0;
            byte styleParam = 0;
            length = aString.length();
            // The style item number is turned into the face byte that SetAStyle takes.
            styleParam = (byte) lanroRo.__Global.GetStyleParameter(aStyleItem);

            _refColor = new VarParameter(refColor);
            _hasError = new VarParameter(hasError.Value);
            aSingleVerse.SetAStyle(0, length, fontName, (short) fontSize, (byte) styleParam, isRTL, isRef, _refColor,
                    (short) 0, false, _hasError);
            refColor = (OTColor) _refColor.Value;
            hasError.Value = (boolean) _hasError.Value;
        }
        ;
        if ((aSingleVerse.fRender != null)) {
            aSingleVerse.fRender.ReleaseBitmapContext();
        }
        ;
    }

    /**
     * Appends raw characters, styles all of them with a font chosen by charsLanguage, and for the
     * languages listed below restyles each bracketed [ ... ] span in the default font, left to
     * right. Returns false when a SetAStyle call reports an error.
     */
    public static boolean AddTextCharsToSingleVerseOK(TSingleVerse aSingleVerse, TTextChars inTextChars,
            short charsLanguage) {
        boolean result = false;
        short fontSize = 0;
        int i = 0;
        int btBracket = 0;
        int etBracket = 0;
        boolean done = false;
        String fontName = "";
        String insertStr = null;
        boolean isRTL = false;
        OTColor styledColor = new OTColor();
        boolean doBracketCheck = false;
        VarParameter _styledColor = null;
        VarParameter _hasError = null;

        // A String copy of the characters is taken first; it is used only to search for brackets,
        // while the raw bytes themselves go into the verse.
        VarParameter _insertStr = new VarParameter(insertStr);
        inTextChars.GetStringFromText(_insertStr);
        insertStr = (String) _insertStr.Value;

        // result is set to true here, so the block below always runs.
        result = true;
        aSingleVerse.AddNewText(inTextChars.fTheChars, inTextChars.fNChars);
        if (result) {
            fontName = lanroRo.__Global.GetDefaultFont();
            fontSize = 12;
            isRTL = false;
            doBracketCheck = true;

            // get default color:
            _styledColor = new VarParameter(styledColor);
            lanroRo.__Global.GetBlackColor(_styledColor);
            styledColor = (OTColor) _styledColor.Value;

            // pick the font for the language of the chars
            switch (charsLanguage) {
                // Languages 2, 4, 5 and 10 get a left-to-right font, and 3, 6, 7 and 8 get a font
                // with isRTL set; any other code keeps the default font and turns off the bracket
                // pass.
                case 2:
                    fontName = "Helena";
                    break;
                case 3:
                    fontName = "Yehudit";
                    isRTL = true;
                    break;
                case 4:
                    fontName = "Rosetta";
                    break;
                case 5:
                    fontName = "MSS";
                    break;
                case 6:
                    fontName = "Peshitta";
                    isRTL = true;
                    break;
                case 7:
                    fontName = "Salaam";
                    isRTL = true;
                    break;
                case 8:
                    fontName = "Lakhish";
                    isRTL = true;
                    break;
                case 10:
                    fontName = "Sylvanus";
                    break;
                default:
                    fontName = lanroRo.__Global.GetDefaultFont();
                    doBracketCheck = false;
                    break;
            }

            // The error box is seeded from !result, and result is set back to its inverse, so the
            // function's return tracks the latest SetAStyle outcome.
            _hasError = new VarParameter(!result);
            aSingleVerse.SetAStyle((int) 0, (int) inTextChars.fNChars, fontName, (short) fontSize,
                    (byte) lanroRo.__Global.GetStyleParameter(0), (boolean) isRTL, false, _styledColor,
                    (short) 0, false, _hasError);
            styledColor = (OTColor) _styledColor.Value;
            result = !(Boolean) _hasError.Value;

            if (doBracketCheck) {
                // look for [
                btBracket = 0;
                etBracket = 0;
                i = 0;
                done = false;
                fontName = lanroRo.__Global.GetDefaultFont();
                isRTL = false;
                // Each pass finds the first '[' and the first ']' in the remaining string, where
                // POS gives 1-based positions and 0 means not found. It stops when either is
                // missing or when ']' comes before '['. With "ab[cd]ef[g]", the first pass styles
                // 2..6 ("[cd]"), sets i to 6 and keeps "ef[g]"; the second pass styles 8..11
                // ("[g]") and stops because the rest is exactly 5 chars long.
                do {
                    btBracket = zenroVio.__Global.POS('[', insertStr);
                    done = (btBracket == 0);
                    if (!done) {
                        etBracket = zenroVio.__Global.POS(']', insertStr);
                        done = (etBracket == 0);
                    }
                    ;
                    if (!done) {
                        // check order
                        done = (etBracket <= btBracket);
                    }
                    ;
                    if (!done) {
                        {
                            _hasError = new VarParameter(!result);
                            // btBracket + i - 1 turns a 1-based position in the remaining string
                            // into a 0-based offset in the verse, and etBracket + i is the end
                            // just past ']', where i counts the characters already cut off the
                            // front.
                            aSingleVerse.SetAStyle((int) btBracket + i - 1, (int) etBracket + i, fontName, (short) fontSize,
                                    (byte) lanroRo.__Global.GetStyleParameter(0), (boolean) isRTL, false,
                                    _styledColor, (short) 0, false, _hasError);
                            styledColor = (OTColor) _styledColor.Value;
                            result = !(Boolean) _hasError.Value;
                        }
                        ;
                        // i grows by the cut length so later positions still map to verse offsets
                        // after the string is shortened.
                        i = i + etBracket;
                        // When ']' is the last character nothing remains; otherwise the text after
                        // ']' becomes the string searched on the next pass.
                        done = (insertStr.length() == etBracket);
                        if (!done) {
                            insertStr = zenroVio.__Global.COPY(insertStr, (int) etBracket + 1,
                                    (int) (insertStr.length() - etBracket));
                            done = (insertStr.length() == 0);
                        }
                        ;
                    }
                    ;
                } while (!(done));
            }
            ;
        }
        ;
        return result;
    }

    /**
     * Fills a verse from a TText in one of two ways. With forceTransliteration the verse is
     * cleared and the raw text is appended. Otherwise FillFromText copies the text together with
     * its styles, and on success the unicode flag is taken from the TText, ConvertTextToUnicode
     * runs, and the raw text is appended again.
     */
    public static void FillUnicodeMenuTextFromSearchText(TText theTText, TSingleVerse aSingleVerse,
            boolean forceTransliteration,
            @ValueTypeParameter VarParameter<Boolean> hasError) {
        int nChars = 0;
        nChars = theTText.fLength;
        // The forced path does not touch hasError, so the value the caller passed in decides
        // whether the second part runs.
        if (forceTransliteration) {
            aSingleVerse.ClearSingleVerse();
            aSingleVerse.AddNewText(theTText.fTextH, theTText.fLength);

        } else {
            VarParameter _hasError = new VarParameter(hasError.Value);
            aSingleVerse.FillFromText(theTText, 0, nChars, _hasError);
            hasError.Value = (boolean) _hasError.Value;

        }
        ;
        if (!(hasError.Value)) {
            aSingleVerse.fHasUnicodeChars = theTText.fTextIsUnicode;
            aSingleVerse.ConvertTextToUnicode(false);
            if (!forceTransliteration) {
                // custom unicode:
                aSingleVerse.fNumChars = 0;
                // fNumChars is set to 0 just before the raw text is added again, so the character
                // count starts over while fStyleInfo, as filled by FillFromText, is not changed
                // here.
                aSingleVerse.AddNewText(theTText.fTextH, theTText.fLength);
            }
            ;
        }
        ;
    }

    /**
     * Compares two style records field by field and stops at the first difference. Font name,
     * size, face, the three color channels (as unsigned 16-bit values) and superscript are always
     * checked; stRev, stIsRef and stUseSmallCaps are checked only when isForClipboard is false.
     * Start position, height and ascent are never compared.
     */
    public static boolean IdenticalStyleInfoRecords(boolean isForClipboard, StyleInfoRec style1, StyleInfoRec style2) {
        boolean result = true;
        result = (((style2.stFontName) == (style1.stFontName)));
        if (result) {
            result = (((style2.stSize) == (style1.stSize)));
        }
        ;
        if (result) {
            result = (((style2.stFace) == (style1.stFace)));
        }
        ;
        if (result) {
            // Masking with 0xffff compares the channels as unsigned values, so a channel stored as
            // a negative short matches its unsigned equivalent.
            result = ((((int) style2.stColor.red & 0xffff) == ((int) style1.stColor.red & 0xffff)));
        }
        ;
        if (result) {
            result = ((((int) style2.stColor.green & 0xffff) == ((int) style1.stColor.green & 0xffff)));
        }
        ;
        if (result) {
            result = ((((int) style2.stColor.blue & 0xffff) == ((int) style1.stColor.blue & 0xffff)));
        }
        ;
        if (result) {
            result = (((style2.stSuperScript) == (style1.stSuperScript)));
        }
        ;
        // In clipboard mode, runs that differ only in these three flags count as identical, which
        // is the mode ConsolidatetheStyles uses.
        if (!isForClipboard) {
            if (result) {
                result = (((style2.stRev) == (style1.stRev)));
            }
            ;
            if (result) {
                result = (((style2.stIsRef) == (style1.stIsRef)));
            }
            ;
            if (result) {
                result = (((style2.stUseSmallCaps) == (style1.stUseSmallCaps)));
            }
            ;
        }
        ;
        return result;
    }

    /**
     * Converts the first numStyles style records into a new list of ScrpSTElement entries, copying
     * start, height, ascent, face, size and a cloned color, and turning each font name into a
     * classic font number.
     */
    public static void GetStyleScrapFromStyleInfoH(AcArrayList<StyleInfoRec> theStyles,
            int numStyles,
            @ValueTypeParameter VarParameter<Integer> nBytes,
            VarParameter<AcArrayList<ScrpSTElement>> styleScrap,
            @ValueTypeParameter VarParameter<Boolean> hasError) {
        int i = 0;
        short theFontNum = 0;
        String theString = "";
        // Start with empty styleScrap
        styleScrap.Value = new AcArrayList<ScrpSTElement>();
        VarParameter _theFontNum = null;

        // styleScrap was already replaced by an empty list above, so a caller that passes hasError
        // as true gets an empty list back.
        if (!hasError.Value) {
            for (i = 1; i <= numStyles; i++) {
                ScrpSTElement _myScrpSTElement = new ScrpSTElement();
                StyleInfoRec _myStyleInfoRec = theStyles.get(i - 1);
                _myScrpSTElement.scrpStartChar = _myStyleInfoRec.stStartChar;
                _myScrpSTElement.scrpHeight = _myStyleInfoRec.stHeight;
                _myScrpSTElement.scrpAscent = _myStyleInfoRec.stAscent;
                // The font name field is turned into a String with the same 31 passed for every
                // font name here; ClassicFontNameToNum then fills theFontNum.
                theString = zenroVio.__Global.StrXXTypeToString(_myStyleInfoRec.stFontName, (int) 31);
                _theFontNum = new VarParameter(theFontNum);
                lanroRo.__Global.ClassicFontNameToNum(theString, _theFontNum);
                theFontNum = (short) _theFontNum.Value;

                _myScrpSTElement.scrpFont = theFontNum;
                _myScrpSTElement.scrpFace = (byte) _myStyleInfoRec.stFace;
                _myScrpSTElement.scrpSize = _myStyleInfoRec.stSize;
                // The color is cloned so that the scrap entry and the style record never share one
                // RGBColor object.
                RGBColor theColor = _myStyleInfoRec.stColor;
                if (theColor != null) {
                    theColor = (RGBColor) theColor.clone();
                }
                _myScrpSTElement.scrpColor = theColor;
                {
                    // The entry is added to the list held in styleScrap; writing the same list
                    // back leaves the reference unchanged.
                    AcArrayList<ScrpSTElement> inValue = styleScrap.Value;
                    inValue.add(_myScrpSTElement);
                    styleScrap.Value = inValue;
                }
            }
            ;
        }
        ;
    }

    /**
     * For each run flagged stUseSmallCaps, passes every byte in the run through CheckCharIsSmall
     * and stores the byte it returns, so the rewrite is done in place in theChars; runs without
     * the flag are left alone.
     */
    public static void FixSmallCapsToUpperCase(TCharArray theChars,
            AcArrayList<StyleInfoRec> theStyles,
            int numChars, int numStyles) {

        boolean isSmall = false;
        byte theChar = 0;
        int iStyle = 0;
        int iChar = 0;
        int lastChar = 0;
        VarParameter _theChar = null;
        VarParameter _isSmall = null;

        for (iStyle = 1; iStyle <= numStyles; iStyle++) {
            StyleInfoRec _myStyleInfoRec = theStyles.get(iStyle - 1);
            if (_myStyleInfoRec.stUseSmallCaps) {
                // A run covers stStartChar up to the next run's start minus 1, or up to
                // numChars - 1 for the last run. A negative start is clamped to 0. For example,
                // starts 5 and 9 with 12 chars give 5..8 and 9..11.
                int firstChar = _myStyleInfoRec.stStartChar;
                if (firstChar < 0) {
                    firstChar = 0;
                }
                ;
                // The last run ends at numChars; any other run ends where the next record starts,
                // and the decrement below makes the end inclusive.
                if (iStyle == numStyles) {
                    lastChar = numChars;
                } else {
                    StyleInfoRec _myStyleInfoRecPlusOne = theStyles.get(iStyle + 1 - 1);
                    lastChar = _myStyleInfoRecPlusOne.stStartChar;
                }
                ;
                lastChar--;
                for (iChar = firstChar; iChar <= lastChar; iChar++) {
                    theChar = (byte) (theChars.CharAtIndex(iChar) & 0xff);
                    _theChar = new VarParameter(UnsignedByte.valueOf(theChar));
                    _isSmall = new VarParameter(isSmall);
                    // CheckCharIsSmall may replace the byte; whatever comes back is written to the
                    // same index. isSmall is boxed from its last value, so each call receives the
                    // flag left by the call before.
                    caltaNex.__Global.CheckCharIsSmall(_theChar, _isSmall);
                    theChar = (byte) (((UnsignedByte) _theChar.Value).byteValue() & 0xff);
                    isSmall = (boolean) _isSmall.Value;
                    theChars.SetCharAtIndex(theChar, iChar);
                }
                ;
            }
            ;
        }
        ;
    }

    /**
     * Rewrites three specific byte values in runs whose font is Helena, each to a fixed
     * replacement byte; other bytes and other fonts are not touched.
     */
    public static void FixBadOSXCharacters(TCharArray theChars,
            AcArrayList<StyleInfoRec> theStyles,
            int numChars, int numStyles) {
        int iStyle = 0;
        int iChar = 0;
        int firstChar = 0;
        int lastChar = 0;
        boolean fixBadChars = false;
        char c = 0;

        // Fixing runs when stripGreekExport is on, or else when preserveOriginalGreekDiacriticals
        // is off; it is skipped only when stripping is off and preservation is on.
        fixBadChars = p030Settings.__Global.gDefault.stripGreekExport;
        if (!fixBadChars) {
            fixBadChars = !p030Settings.__Global.gDefault.preserveOriginalGreekDiacriticals;
        }
        ;
        if (fixBadChars) {
            for (iStyle = 1; iStyle <= numStyles; iStyle++) {
                StyleInfoRec _myStyleInfoRec = theStyles.get(iStyle - 1);
                // The run's font name is compared as a String with op_Equality rather than by
                // reference.
                if (RemObjects.Elements.System.__Global.op_Equality(
                        zenroVio.__Global.StrXXTypeToString(_myStyleInfoRec.stFontName, (int) 31), "Helena")) {
                    firstChar = _myStyleInfoRec.stStartChar;
                    if (iStyle == numStyles) {
                        // Here the end is inclusive from the start: the last run ends at numChars
                        // - 1 and any other run ends at the next start minus 1.
                        lastChar = numChars - 1;
                    } else {
                        StyleInfoRec _myStyleInfoRecPlusOne = theStyles.get(iStyle + 1 - 1);
                        lastChar = _myStyleInfoRecPlusOne.stStartChar - 1;
                    }
                    ;
                    for (iChar = firstChar; iChar <= lastChar; iChar++) {
                        // Only the low byte of each character is examined, so the cases match byte
                        // values 0xDF, 0xDB and 0xF0.
                        c = (char) (theChars.CharAtIndex(iChar) & 0xff);
                        switch (c) {
                            case '\u00DF': {
                                theChars.SetCharAtIndex((byte) 173, iChar);
                                break;
                            }
                            case '\u00DB': {
                                theChars.SetCharAtIndex((byte) 165, iChar);
                                break;
                            }
                            case '\u00F0':
                                theChars.SetCharAtIndex((byte) 74, iChar);
                                break;
                        }
                    }
                    ;
                }
                ;
            }
            ;
        }
        ;
    }

    /**
     * Merges neighbouring runs that IdenticalStyleInfoRecords (clipboard mode) reports as equal,
     * by dropping the later run and shifting every later record down one slot. The earlier run
     * keeps its start and so covers both. The list itself is not shrunk; only numStyles shrinks,
     * and any unicodeRunStartPos entries are shifted the same way.
     */
    public static void ConsolidatetheStyles(AcArrayList<StyleInfoRec> theStyles,
            TLongIntArray unicodeRunStartPos,
            @ValueTypeParameter VarParameter<Integer> numStyles) {
        int iStyle = 0;
        int iSourceStyle = 0;

        // The walk runs backward from numStyles - 1 so that iStyle + 1 is always a valid run and
        // the shifts only move records that were already compared. With runs A, A, B, B, step 3
        // drops the last B, step 2 keeps A and B apart, and step 1 moves B into slot 2, leaving A,
        // B and a count of 2. With zero or one run, nothing happens.
        for (iStyle = numStyles.Value - 1; iStyle >= 1; iStyle--) {
            StyleInfoRec _myStyleInfoRec = theStyles.get(iStyle - 1);
            StyleInfoRec _myStyleInfoRecPlusOne = theStyles.get(iStyle + 1 - 1);
            if (IdenticalStyleInfoRecords(true, _myStyleInfoRec, _myStyleInfoRecPlusOne)) {
                numStyles.Value--;
                // The shift copies each record from the next slot, up to the new count; when the
                // dropped run was the last one the loop is empty and lowering the count is enough.
                for (iSourceStyle = (iStyle + 1); iSourceStyle <= numStyles.Value; iSourceStyle++) {
                    // copy all attributes back one:
                    StyleInfoRec _myStyleInfoRecPlusOne1 = theStyles.get(iSourceStyle + 1 - 1);
                    theStyles.set(iSourceStyle - 1, _myStyleInfoRecPlusOne1);
                    // The run start table moves in step with the style list so that its entries
                    // keep lining up with the same runs.
                    if (unicodeRunStartPos != null) {
                        unicodeRunStartPos.SetLongIntAtIndex(unicodeRunStartPos.LongIntAtIndex(iSourceStyle + 1), iSourceStyle);
                    }
                    ;
                }
                ;
            }
            ;
        }
        ;
    }

    /**
     * Linear search for the first record in styleList that matches font name, size, face and all
     * three color channels; returns its 1-based position, or 0 when none matches. A match in list
     * slot 2 returns 3. Superscript, direction, reference and small-caps flags are ignored.
     */
    static int GetStyleIndex(VarParameter<StyleInfoRec> theStyle,
            AcArrayList<StyleInfoRec> styleList, int numStyleList) {
        int result = 0;
        boolean found = false;
        int index = 0;
        found = false;
        index = 0;
        while (!found && (index < numStyleList)) {
            index++;
            StyleInfoRec _myStyleInfoRec = styleList.get(index - 1);
            found = (theStyle.Value.stFontName == _myStyleInfoRec.stFontName);
            if (found) {
                found = (theStyle.Value.stSize == _myStyleInfoRec.stSize);
            }
            ;
            if (found) {
                found = (theStyle.Value.stFace == _myStyleInfoRec.stFace);
            }
            ;
            if (found) {
                found = (((int) theStyle.Value.stColor.red & 0xffff) == ((int) _myStyleInfoRec.stColor.red & 0xffff));
            }
            ;
            if (found) {
                found = (((int) theStyle.Value.stColor.green & 0xffff) == ((int) _myStyleInfoRec.stColor.green & 0xffff));
            }
            ;
            if (found) {
                found = (((int) theStyle.Value.stColor.blue & 0xffff) == ((int) _myStyleInfoRec.stColor.blue & 0xffff));
            }
            ;
        }
        // index still holds the last slot checked, so it is returned only when that slot matched.
        if (found) {
            result = index;
        } else {
            result = 0;
        }
        ;
        return result;
    }

    /**
     * Writes numChars bytes from theChars to the scrap. The clipboard type is found by parsing the
     * bytes of dataType as a decimal integer, so a non-numeric dataType makes Integer.parseInt
     * throw NumberFormatException. Nothing is written when hasError is already true, and the flag
     * is only ever set, never cleared.
     */
    public static void AddCharactersToScrap(Object scrap, byte[] dataType,
            TCharArray theChars,
            @ValueTypeParameter VarParameter<Integer> numChars,
            boolean initCharHandle,
            @ValueTypeParameter VarParameter<Boolean> hasError) {
        boolean resultOK = true;

        if (hasError.Value == false) {
            int _numChars = numChars.Value;
            resultOK = zalreRa.__Global.AddDataToClipboardOK(scrap, theChars,
                    (short) Integer.parseInt(new String(dataType)), _numChars);
        }

        if (resultOK == false) {
            hasError.Value = true;
        }
        ;
    }

    static void AddUnicodeToScrap(Object scrap, TUInt16Array theUnicode,
            @ValueTypeParameter VarParameter<Integer> numUnicode,
            boolean initCharHandle,
            @ValueTypeParameter VarParameter<Boolean> hasError) {
        int numBytes = 0;
        boolean resultOK = true;

        // two bytes per UTF-16 char
        numBytes = numUnicode.Value * 2;
        // The byte count is two per unicode unit, so 5 units are written as 10 bytes; the write is
        // skipped when hasError is already set.
        if (hasError.Value == false) {
            resultOK = zalreRa.__Global.AddDataToClipboardOK(scrap, theUnicode, (short) 13, numBytes);
        }

        if (resultOK == false) {
            hasError.Value = true;
        }
        ;
    }

    /**
     * Builds the same ScrpSTElement list as GetStyleScrapFromStyleInfoH (start, height, ascent,
     * font number, face, size, cloned color) and adds it to the scrap under type 129, setting
     * hasError if the add fails.
     */
    static void AddStylesToScrap(Object scrap, AcArrayList<StyleInfoRec> theStyles,
            int numStyles,
            @ValueTypeParameter VarParameter<Boolean> hasError) {
        int nBytes = 0;
        boolean resultOK = true;
        AcArrayList<ScrpSTElement> styleScrap = new AcArrayList<ScrpSTElement>();
        int i = 0;
        short theFontNum = 0;
        String theString = "";
        VarParameter _theFontNum = null;

        if ((hasError.Value == false)) {
            for (i = 1; i <= numStyles; i++) {
                ScrpSTElement myScrpSTElement = new ScrpSTElement();
                StyleInfoRec _myStyleInfoRec = theStyles.get(i - 1);
                myScrpSTElement.scrpStartChar = _myStyleInfoRec.stStartChar;
                myScrpSTElement.scrpHeight = _myStyleInfoRec.stHeight;
                myScrpSTElement.scrpAscent = _myStyleInfoRec.stAscent;
                theString = zenroVio.__Global.StrXXTypeToString(_myStyleInfoRec.stFontName, (int) 31);
                _theFontNum = new VarParameter(theFontNum);
                lanroRo.__Global.ClassicFontNameToNum(theString, _theFontNum);
                theFontNum = (short) _theFontNum.Value;
                myScrpSTElement.scrpFont = theFontNum;
                myScrpSTElement.scrpFace = (byte) _myStyleInfoRec.stFace;
                myScrpSTElement.scrpSize = _myStyleInfoRec.stSize;
                RGBColor theColor = _myStyleInfoRec.stColor;
                if (theColor != null) {
                    theColor = (RGBColor) theColor.clone();
                }
                myScrpSTElement.scrpColor = theColor;
                styleScrap.add(myScrpSTElement);
            }
            ;
            // The add happens only after every record has been converted, so the scrap gets the
            // whole list in one call.
            resultOK = zalreRa.__Global.AddDataToClipboardOK(scrap, styleScrap, (short) 129, nBytes);
        }
        ;

        if (resultOK == false) {
            hasError.Value = true;
        }
        ;

        // The local list is cleared after the clipboard call returns, whether or not the add
        // succeeded.
        styleScrap.clear();
    }

    /**
     * Copies prepared text to a given scrap. The order is: free gSaveClipboard if asked,
     * upper-case small-caps runs, merge runs, and when no unicode is given also rewrite bytes and
     * merge again; then write unicode, raw characters and styles, each only if nothing has failed.
     * With initCharHandle the unicode and character buffers are emptied once they are written. The
     * merged style count stays local and is not passed back.
     */
    public static void CopyInfoToClipboard(Object scrap, TCharArray theChars,
            AcArrayList<StyleInfoRec> theStyles,
            TUInt16Array theUnicode,
            TLongIntArray unicodeRunStartPos,
            @ValueTypeParameter VarParameter<Integer> numChars,
            int numStyles,
            @ValueTypeParameter VarParameter<Integer> numUnicode,
            boolean initCharHandle,
            boolean clearSaveClipboard) {
        // clear the saved clipboard (in case gSaveClipboard will be used)
        boolean copyUnicode = true;
        boolean hasError = false;

        if (clearSaveClipboard) {
            if (gSaveClipboard != null) {
                gSaveClipboard.Free();
                gSaveClipboard = null;
            }
            ;
        }
        ;

        // turn off if no unicode chars to copy!, or if no unicode chars passed
        copyUnicode = ((theUnicode != null) && (numUnicode.Value > 0));

        // look for small caps for styles
        if (numStyles > 0) {
            // ensure small caps characters processed as upper case
            FixSmallCapsToUpperCase(theChars, theStyles, numChars.Value, numStyles);

            // consolidate styles since small caps may be adjacent
            VarParameter _numStyles = new VarParameter(numStyles);
            // Small caps are handled before merging because merging ignores stUseSmallCaps and may
            // drop the record that carries the flag, losing that run's boundaries.
            ConsolidatetheStyles(theStyles, unicodeRunStartPos, _numStyles);
            numStyles = (int) _numStyles.Value;

            // The byte rewrite and the second merge run only when copyUnicode is false, that is
            // when no unicode buffer or a zero count was passed.
            if (!copyUnicode) {
                // only if in raw ASCII mode
                FixBadOSXCharacters(theChars, theStyles, numChars.Value, numStyles);

                _numStyles = new VarParameter(numStyles);
                ConsolidatetheStyles(theStyles, unicodeRunStartPos, _numStyles);
                numStyles = (int) _numStyles.Value;

            }
            ;
        }
        ;
        if ((copyUnicode) && (!hasError)) {
            // add unicode verses to scrap
            if (!hasError) {
                // The unicode count and the error flag pass through boxes and are copied back, so
                // a failed write stops the character and style writes that follow.
                VarParameter _numUnicode = new VarParameter(numUnicode.Value);
                VarParameter _hasError = new VarParameter(hasError);
                AddUnicodeToScrap(scrap, theUnicode, _numUnicode, initCharHandle, _hasError);
                numUnicode.Value = (int) _numUnicode.Value;
                hasError = (boolean) _hasError.Value;
            }
            ;

            // The unicode buffer is cleared and its count set to 0 only after a successful write.
            if ((initCharHandle) && (!hasError)) {
                // get rid of unicode if no longer needed:
                theUnicode.Clear();
                numUnicode.Value = 0;
            }
            ;
        }
        ;
        if (!hasError) {
            // The character clipboard type is passed as the text "1", which AddCharactersToScrap
            // parses back to 1.
            String dataType = Integer.toString(1);
            VarParameter _numChars = new VarParameter(numChars.Value);
            VarParameter _hasError = new VarParameter(hasError);
            AddCharactersToScrap(scrap, dataType.getBytes(), theChars, _numChars, initCharHandle, _hasError);
            numChars.Value = (int) _numChars.Value;
            hasError = (boolean) _hasError.Value;
        }
        ;
        // Styles are written only when at least one run is left after merging.
        if ((numStyles > 0) && (!hasError)) {
            VarParameter _hasError = new VarParameter(hasError);
            AddStylesToScrap(scrap, theStyles, numStyles, _hasError);
            hasError = (boolean) _hasError.Value;
        }
        ;
        // The character buffer is emptied only when every write succeeded, so after an error the
        // caller still holds its characters.
        if ((initCharHandle) && (!hasError)) {
            // empty the chars handle:
            theChars.ResizeArray(0);
            numChars.Value = 0;
        }
        ;
    }

    /**
     * Clears the current clipboard and takes its scrap, then passes everything to
     * CopyInfoToClipboard. If the clipboard cannot be obtained, nothing is copied and the counts
     * are left as they were; otherwise the counts written back reflect any emptying done by
     * initCharHandle.
     */
    public static void CopyInfoToCurrentClipboard(TCharArray theChars,
            AcArrayList<StyleInfoRec> theStyles,
            TUInt16Array theUnicode,
            TLongIntArray unicodeRunStartPos,
            @ValueTypeParameter VarParameter<Integer> numChars,
            int numStyles,
            @ValueTypeParameter VarParameter<Integer> numUnicode,
            boolean initCharHandle,
            boolean clearSaveClipboard) {
        Object aClipboard = null;
        boolean hasError = false;
        VarParameter _aClipboard = null;
        VarParameter _numChars = null;
        VarParameter _numUnicode = null;

        _aClipboard = new VarParameter(aClipboard);
        hasError = !zalreRa.__Global.ClearAndGetCurrentClipboardOK(_aClipboard);
        aClipboard = _aClipboard.Value;

        if (!hasError) {
            _numChars = new VarParameter(numChars.Value);
            _numUnicode = new VarParameter(numUnicode.Value);
            CopyInfoToClipboard(aClipboard, theChars, theStyles, theUnicode, unicodeRunStartPos,
                    _numChars, numStyles, _numUnicode, initCharHandle, clearSaveClipboard);
            numChars.Value = (int) _numChars.Value;
            numUnicode.Value = (int) _numUnicode.Value;
            // clipboard was cleared before converting, so no worries about more than
            //    one conversion being left
        }
        ;
    }

    /**
     * Decides whether the run from startChar up to nextStartChar is a page number. It must be
     * longer than 2 characters and have color index 4 (with [ and ]) or 11 (with { and }). After
     * skipping spaces, CR (13) and tabs (9) at both ends, the first remaining byte must be the
     * opening mark and the last the closing one. For "  [12] " at 10..17, the forward scan stops
     * at 12 on '[' and the backward scan at 15 on ']', giving true.
     */
    static boolean IsPageNumberTextStyle(TSingleVerse citationText, short colorIndex, int startChar, int nextStartChar,
            int tLength) {
        boolean isPageNumber = false;
        int iChar = 0;
        byte pageOpenBracket = 0;
        byte pageCloseBracket = 0;

        isPageNumber = (tLength > 2);
        if (isPageNumber) {  // only consider text with color index 4 or 11
            isPageNumber = ((colorIndex == 4) || (colorIndex == 11));
        }
        ;

        if (isPageNumber) {
            if (colorIndex == 4) {
                pageOpenBracket = 91; //'[';
                pageCloseBracket = 93; // ']';
            } else if (colorIndex == 11) {
                pageOpenBracket = 123; //'{';
                pageCloseBracket = 125; //'}';
            }
            ;

            // first skip white space:
            iChar = startChar;
            // The forward skip stops at nextStartChar - 1 at the latest, so an all-blank run ends
            // on its last byte and fails the bracket test.
            while (((((((citationText.fTheChars.CharAtIndex(iChar) & 0xff) == 32)
                    || ((citationText.fTheChars.CharAtIndex(iChar) & 0xff) == 13)) || (
                    (citationText.fTheChars.CharAtIndex(iChar) & 0xff) == 9)) && (
                    iChar < (nextStartChar - 1))))) {
                iChar = (int) (iChar + 1);
            }
            ;
            isPageNumber = (((citationText.fTheChars.CharAtIndex(iChar) & 0xff) == (pageOpenBracket
                    & 0xff)) && (iChar < nextStartChar));

            if (isPageNumber) {
                iChar = (nextStartChar - 1);
                // The backward skip starts at the run's last byte and stops at startChar + 1, so
                // the closing mark must lie after the start.
                while (((((((citationText.fTheChars.CharAtIndex(iChar) & 0xff) == 32)
                        || ((citationText.fTheChars.CharAtIndex(iChar) & 0xff) == 13)) || (
                        (citationText.fTheChars.CharAtIndex(iChar) & 0xff) == 9)) && (
                        iChar > (startChar + 1))))) {
                    iChar = (int) (iChar - 1);
                }
                ;

                isPageNumber = (((citationText.fTheChars.CharAtIndex(iChar) & 0xff) == (pageCloseBracket
                        & 0xff)) && (iChar > startChar));
            }
            ;
        }
        ;
        return isPageNumber;
    }

    /**
     * Normalises citation text. Unless the default color index is 4 or 11, it first resets the
     * face of color-4 runs, consolidates, and then removes every run that IsPageNumberTextStyle
     * accepts. After that every run gets its face reduced to style item 2 or plain, the color of
     * reference 1, and, when citToolScaleFontSize is on, a size chosen by font name and capped at
     * the size of font reference 19.
     */
    public static void CleanUpCitationContent(TSingleVerse citationText, short defaultFontColorIndex) {
        short scaledFontSize = 0;
        short greekScaledFontSize = 0;
        short hebSyrScaledFontSize = 0;
        short arabicScaledFontSize = 0;
        short maxFontSize = 0;
        int iStyle = 0;
        int iSourceStyle = 0;
        int nextStartChar = 0;
        int startChar = 0;
        int tLength = 0;
        short colorIndex = 0;

        OTColor theColor = new OTColor();
        OTColor theDefaultColor = new OTColor();
        RGBColor theRGBColor = null;
        boolean isPageNumber = false;
        VarParameter _theColor = null;
        VarParameter _colorIndex = null;

        // strip out any page numbers within brackets [] or braces {},
        // unless the default font color is itself color index 4 or 11
        if ((defaultFontColorIndex == 4) || (defaultFontColorIndex == 11)) {
        } else {

            // reset the face of styles with color index 4
            for (iStyle = 1; iStyle <= citationText.fNumStyles; iStyle++) {
                // Each run's color is cloned, turned into an OTColor and mapped to a color index;
                // only runs with index 4 have their face reset. This is done before
                // ConsolidateStyles, so the merge sees the new faces.
                StyleInfoRec _myStyleInfoRec = citationText.fStyleInfo.get(iStyle - 1);
                theRGBColor = _myStyleInfoRec.stColor;
                if (theRGBColor != null) {
                    theRGBColor = (RGBColor) theRGBColor.clone();
                }
                theColor = lanroRo.__Global.RGBColorToOT(theRGBColor);
                if (theColor != null) {
                    theColor = (OTColor) theColor.clone();
                }
                {
                    _theColor = new VarParameter(theColor);
                    _colorIndex = new VarParameter(colorIndex);
                    lanroRo.__Global.ColorToRefColor(_theColor, _colorIndex);
                    theColor = (OTColor) _theColor.Value;
                    colorIndex = (short) _colorIndex.Value;
                }
                ;

                if (colorIndex == 4) {
                    _myStyleInfoRec.stFace = (byte) lanroRo.__Global.GetStyleParameter(0);
                }
                ;
            }
            ;
            // consolidate
            citationText.ConsolidateStyles();

            // now strip out bracketed page numbers
            nextStartChar = citationText.fNumChars;
            // The walk runs from the last run to the first, with nextStartChar as the current
            // run's end. Removing a run moves only later text and runs, which are already done.
            // With starts 0, 5 and 9 over 14 characters, 9..14 is checked first; if it is removed,
            // the count drops to 9 characters and 2 runs, and 5..9 is checked next.
            for (iStyle = citationText.fNumStyles; iStyle >= 1; iStyle--) {
                StyleInfoRec _myStyleInfoRec = citationText.fStyleInfo.get(iStyle - 1);
                theRGBColor = _myStyleInfoRec.stColor;
                if (theRGBColor != null) {
                    theRGBColor = (RGBColor) theRGBColor.clone();
                }
                theColor = lanroRo.__Global.RGBColorToOT(theRGBColor);
                if (theColor != null) {
                    theColor = (OTColor) theColor.clone();
                }
                {
                    _theColor = new VarParameter(theColor);
                    _colorIndex = new VarParameter(colorIndex);
                    lanroRo.__Global.ColorToRefColor(_theColor, _colorIndex);
                    theColor = (OTColor) _theColor.Value;
                    colorIndex = (short) _colorIndex.Value;
                }
                ;

                // see if we have a page number between brackets
                startChar = _myStyleInfoRec.stStartChar;
                tLength = (nextStartChar - startChar);
                isPageNumber = IsPageNumberTextStyle(citationText, colorIndex, startChar, nextStartChar, tLength);
                // When a run is removed, its bytes are cut from the buffer and the character count
                // drops by tLength.
                if (isPageNumber) {
                    // remove this text
                    citationText.fTheChars.RemoveCharsAtIndex(startChar, (int) (nextStartChar - startChar), false);

                    // adjust all lower styles
                    citationText.fNumChars -= tLength;
                    citationText.fNumStyles--;
                    // Each later record moves down one slot and its start drops by tLength so that
                    // it still points at the same text after the cut.
                    for (iSourceStyle = iStyle; iSourceStyle <= citationText.fNumStyles; iSourceStyle++) {
                        // move whole down one
                        StyleInfoRec _myStyleInfoRecPlusOne = citationText.fStyleInfo.get(iSourceStyle + 1 - 1);
                        citationText.fStyleInfo.set(iSourceStyle - 1, _myStyleInfoRecPlusOne);
                        citationText.fStyleInfo.get(iSourceStyle - 1).stStartChar = (citationText.fStyleInfo.get(
                                iSourceStyle - 1).stStartChar - tLength);
                    }
                    ;
                }
                ;
                // The run before this one ends at startChar whether or not this run was removed,
                // because a removed run's text started exactly there.
                nextStartChar = startChar;
            }
            ;
        }
        ;
        // Every run is recolored with reference color 1, converted once here and cloned for each
        // run below.
        colorIndex = 1; // default
        {
            VarParameter _theDefaultColor2 = new VarParameter(theDefaultColor);
            lanroRo.__Global.ColorRefToColor$SN15java$lang$ShortN35RemObjects$Elements$System$SmallIntN12MacTypes$INTBN23p000TargetTypes$OTColor(
                    colorIndex, _theDefaultColor2);
            theDefaultColor = (OTColor) _theDefaultColor2.Value;
        }
        ;

        {
            VarParameter _theScaledFontSize2 = new VarParameter(scaledFontSize);
            // The base font reference comes from the citation settings; the other sizes use that
            // reference plus an offset and are looked up the same way.
            short scaledFontRef = (short) p030Settings.__Global.gDefault.citToolTheScaledFontSize;
            caltaNex.__Global.FontRefToFontSize(scaledFontRef, _theScaledFontSize2);
            scaledFontSize = (short) _theScaledFontSize2.Value;
        }
        ;
        {
            VarParameter _theGreekScaledFontSize2 = new VarParameter(greekScaledFontSize);
            // Helena runs use the base reference + 1, Yehudit, Peshitta and Lakhish runs + 4,
            // Salaam runs + 5, and all other fonts the base.
            short greekScaledFontRef = (short) (p030Settings.__Global.gDefault.citToolTheScaledFontSize + 1);
            caltaNex.__Global.FontRefToFontSize(greekScaledFontRef, _theGreekScaledFontSize2);
            greekScaledFontSize = (short) _theGreekScaledFontSize2.Value;
        }
        ;
        {
            VarParameter _theHebSyrScaledFontSize2 = new VarParameter(hebSyrScaledFontSize);
            short hebSyrScaledFontRef = (short) (p030Settings.__Global.gDefault.citToolTheScaledFontSize + 4);
            caltaNex.__Global.FontRefToFontSize(hebSyrScaledFontRef, _theHebSyrScaledFontSize2);
            hebSyrScaledFontSize = (short) _theHebSyrScaledFontSize2.Value;
        }
        ;
        {
            VarParameter _theArabicScaledFontSize2 = new VarParameter(arabicScaledFontSize);
            short arabicScaledFontRef = (short) (p030Settings.__Global.gDefault.citToolTheScaledFontSize + 5);
            caltaNex.__Global.FontRefToFontSize(arabicScaledFontRef, _theArabicScaledFontSize2);
            arabicScaledFontSize = (short) _theArabicScaledFontSize2.Value;
        }
        ;

        {
            VarParameter _maxFontSize2 = new VarParameter(maxFontSize);
            // The size of font reference 19 is the upper limit applied to every scaled size.
            caltaNex.__Global.FontRefToFontSize((short) 19, _maxFontSize2);
            maxFontSize = (short) _maxFontSize2.Value;
        }
        ;

        for (iStyle = 1; iStyle <= citationText.fNumStyles; iStyle++) {
            StyleInfoRec _myStyleInfoRec = citationText.fStyleInfo.get(iStyle - 1);
            // reduce the face to style item 2 or plain
            if (lanroRo.__Global.StyleItemInStyle((byte) 2, (byte) _myStyleInfoRec.stFace)) {
                // Runs whose face includes style item 2 keep just that item; every other face
                // becomes plain.
                _myStyleInfoRec.stFace = (byte) lanroRo.__Global.GetStyleParameter(2);
            } else {
                _myStyleInfoRec.stFace = (byte) lanroRo.__Global.GetStyleParameter(0);
            }
            ;

            // set to default font color
            theRGBColor = lanroRo.__Global.OTColorToRGB(theDefaultColor != null
                    ? (OTColor) theDefaultColor.clone() : theDefaultColor);
            // Each run gets its own RGBColor clone, so no two runs share one color object.
            if (theRGBColor != null) {
                theRGBColor = (RGBColor) theRGBColor.clone();
            }
            _myStyleInfoRec.stColor = theRGBColor;
            // Sizes change only when citToolScaleFontSize is on; otherwise each run keeps its
            // size.
            if (p030Settings.__Global.gDefault.citToolScaleFontSize) {
                // scale all font sizes
                if ((RemObjects.Elements.System.__Global.op_Equality(zenroVio.__Global.StrXXTypeToString(
                        _myStyleInfoRec.stFontName, (int) 31), "Yehudit"))
                        || (RemObjects.Elements.System.__Global.op_Equality(zenroVio.__Global.StrXXTypeToString(
                        _myStyleInfoRec.stFontName, (int) 31), "Peshitta"))
                        || (RemObjects.Elements.System.__Global.op_Equality(zenroVio.__Global.StrXXTypeToString(
                        _myStyleInfoRec.stFontName, (int) 31), "Lakhish"))) {
                    _myStyleInfoRec.stSize = hebSyrScaledFontSize;
                } else if (RemObjects.Elements.System.__Global.op_Equality(zenroVio.__Global.StrXXTypeToString(
                        _myStyleInfoRec.stFontName, (int) 31), "Helena")) {
                    _myStyleInfoRec.stSize = greekScaledFontSize;
                } else if (RemObjects.Elements.System.__Global.op_Equality(zenroVio.__Global.StrXXTypeToString(
                        _myStyleInfoRec.stFontName, (int) 31), "Salaam")) {
                    _myStyleInfoRec.stSize = arabicScaledFontSize;
                } else {
                    _myStyleInfoRec.stSize = scaledFontSize;
                }
                ;
                // The cap applies after the per-font choice, so no scaled size is larger than the
                // reference-19 size.
                if (_myStyleInfoRec.stSize > maxFontSize) {
                    _myStyleInfoRec.stSize = maxFontSize;
                }
                ;
            }
            ;
        }
        ;
    }

    /**
     * Appends aSingleVs to toSingleVs. When their unicode flags differ, the verse without unicode
     * characters is converted to UTF-8 first. numLineBreaks CR bytes go in between only when the
     * destination already has text; then the characters are added and each run of aSingleVs is
     * reapplied with SetAStyle. Errors from SetAStyle are kept in a local and not returned.
     */
    public static void AppendSingleVerse(TSingleVerse toSingleVs, short numLineBreaks, TSingleVerse aSingleVs) {
        int stopPos = 0;
        int i = 0;
        OTColor theColor = new OTColor();
        RGBColor theRGBColor = null;
        TCharArray theCRs;
        boolean hasError = false;
        VarParameter _theColor = null;

        // get on same base so can add:
        if (toSingleVs.fHasUnicodeChars != aSingleVs.fHasUnicodeChars) {
            // When aSingleVs has unicode characters the destination is converted; otherwise the
            // destination is the one with them and aSingleVs is converted.
            if ((aSingleVs.fHasUnicodeChars)) {
                toSingleVs.ConvertTextToUTF8();

            } else {
                aSingleVs.ConvertTextToUTF8();

            }
            ;
        }
        ;
        if (toSingleVs.fNumChars > 0) {
            // The separator holds numLineBreaks CR bytes, so 2 gives one blank line between the
            // two texts, and 0 gives an empty array that adds nothing.
            theCRs = new TCharArray(numLineBreaks);
            for (i = 0; i <= numLineBreaks - 1; i++) {
                theCRs.SetCharAtIndex('\r', i);
            }
            ;
            toSingleVs.AddNewText(theCRs, numLineBreaks);

            // The temporary separator array is freed once its bytes have been added.
            theCRs.Free();
        }
        ;
        toSingleVs.AddNewText(aSingleVs.fTheChars, aSingleVs.fNumChars);
        hasError = false;

        // Add styles also:
        for (i = 1; i <= aSingleVs.fNumStyles; i++) {
            // A run's end is the next run's start, or the source's character count for the last
            // run.
            if (i == aSingleVs.fNumStyles) {
                stopPos = aSingleVs.fNumChars;
            } else {
                StyleInfoRec _myStyleInfoRecPlusOne = aSingleVs.fStyleInfo.get(i + 1 - 1);
                stopPos = _myStyleInfoRecPlusOne.stStartChar;
            }
            ;
            StyleInfoRec _myStyleInfoRec = aSingleVs.fStyleInfo.get(i - 1);
            // set the style:
            theRGBColor = _myStyleInfoRec.stColor;
            if (theRGBColor != null) {
                theRGBColor = (RGBColor) theRGBColor.clone();
            }
            ;
            theColor = lanroRo.__Global.RGBColorToOT(theRGBColor);
            if (theColor != null) {
                theColor = (OTColor) theColor.clone();
            }

            {
                _theColor = new VarParameter(theColor);
                VarParameter _hasError2 = new VarParameter(hasError);
                // Each run is reapplied with its font, size, face, stRev as the direction flag,
                // stIsRef, color, superscript and small-caps setting.
                toSingleVs.SetAStyle(_myStyleInfoRec.stStartChar, stopPos,
                        zenroVio.__Global.StrXXTypeToString(_myStyleInfoRec.stFontName, (int) 31),
                        (short) _myStyleInfoRec.stSize, (byte) _myStyleInfoRec.stFace, _myStyleInfoRec.stRev,
                        _myStyleInfoRec.stIsRef, _theColor, (short) _myStyleInfoRec.stSuperScript,
                        _myStyleInfoRec.stUseSmallCaps, _hasError2);
                theColor = (OTColor) _theColor.Value;
                hasError = (boolean) _hasError2.Value;
            }
            ;
        }
        ;
    }

    /**
     * Puts a verse on the current clipboard, with an optional footnote. The footnote is appended
     * to content after two line breaks when it has text and addBiblioTextAsFootnote is false. If
     * the clipboard can be cleared, the saved clipboard is dropped, export flags are set, Hebrew
     * direction is adjusted when needed, Greek and Hebrew fixes are applied, and content is
     * copied.
     */
    public static void CopyToClipboardWithFootnote(TSingleVerse content, TSingleVerse footnote,
            boolean addBiblioTextAsFootnote, short viewWidth, String defaultFontName) {
        Object clipboardScrap = null;

        // The footnote is appended before the clipboard is requested, so content is changed even
        // if the clipboard cannot be obtained.
        if ((footnote.fNumChars > 0) && (!addBiblioTextAsFootnote)) {
            // add footnote here:
            AppendSingleVerse(content, (short) 2, footnote);
        }
        ;
        {
            VarParameter _clipboardScrap2 = new VarParameter(clipboardScrap);
            boolean localhasError = !zalreRa.__Global.ClearAndGetCurrentClipboardOK(_clipboardScrap2);
            clipboardScrap = _clipboardScrap2.Value;
            // Every step below runs only when the clipboard was cleared and its scrap returned.
            if (!localhasError) {

                if (__Global.gSaveClipboard != null) {
                    __Global.gSaveClipboard.Free();
                    __Global.gSaveClipboard = null;
                }
                ;

                // init flags
                content.InitExportFlags(false, false);
                // SetHebrewRTL runs only when fReverseHebrew is on and fUseUnicode is off; its
                // last argument is true when fHebrewExport is above 1.
                if ((!content.fReverseHebrew) || (content.fUseUnicode)) {
                } else {
                    // Hebrew runs
                    content.SetHebrewRTL((short) viewWidth, true, content.fHebrewExport > 1);
                }
                ;

                // check for Greek RTL:
                content.FixGreekHebrewClip();

                // The copy uses the same view width that was passed to SetHebrewRTL.
                content.CopyToClipboard(clipboardScrap, (short) viewWidth, false, true);
            }
            ;
        }
        ;
    }

    /**
     * Copies characters c1 to c2 (end excluded) into theChars and gathers the runs that start in
     * [c1, c2) with their starts made relative to c1. With c1 10, c2 25 and runs at 0, 12, 20 and
     * 30, numChars is 15 and two runs come out, starting at 2 and 10; the run at 0, which began
     * before c1, is not carried over.
     */
    static void DoExtractText(int c1, int c2, TSingleVerse aSingleVerse, TCharArray theChars,
            AcArrayList<StyleInfoRec> theStyles, @ValueTypeParameter VarParameter<Integer> numChars,
            @ValueTypeParameter VarParameter<Integer> numStyles, @ValueTypeParameter VarParameter<Boolean> hasError) {
        int i = 0;
        boolean done = false;

        numStyles.Value = 0;
        // numChars is the range length, and theChars is resized to it before the copy.
        numChars.Value = (int) (c2 - c1);
        theChars.ResizeArray(numChars.Value);
        {
            sybeVik.__Global.MoveCharArray(aSingleVerse.fTheChars, c1, 0, numChars.Value, theChars);
        }
        ;
        // skip past styles up to clicked char:
        done = false;
        i = 0;
        // This first loop leaves i on the first run whose start is at or after c1, or on the last
        // run if none is.
        while ((i < aSingleVerse.fNumStyles) && (!done)) {
            i++;
            done = (aSingleVerse.fStyleInfo.get(i - 1).stStartChar >= c1);
        }
        // take over the styles that start before c2
        done = false;
        // Collection stops at the first run starting at or after c2; runs are in start order, so
        // no later run can still fall inside the range.
        while ((i <= aSingleVerse.fNumStyles) && (!done)) {
            StyleInfoRec aStyle = aSingleVerse.fStyleInfo.get(i - 1);
            done = (aStyle.stStartChar >= c2);
            if (!done) {
                // The record is the same object as in aSingleVerse, so its start is also changed
                // in the source verse.
                aStyle.stStartChar -= c1;
                numStyles.Value = numStyles.Value + 1;
                // The list is written by position, filling slots from the beginning.
                theStyles.set(numStyles.Value - 1, aStyle);
            }
            i++;
        }
    }

    /**
     * Appends characters and their runs to the end of the verse. The buffer grows to the old count
     * plus numChars, the bytes go in at the old end, and each run's start is shifted by the old
     * count. With 8 characters in the verse and 5 added whose runs start at 0 and 3, the new runs
     * start at 8 and 11 and the count becomes 13.
     */
    static void DoAddText(TSingleVerse aSingleVerse, TCharArray theChars,
            AcArrayList<StyleInfoRec> theStyles,
            int numChars,
            int numStyles,
            @ValueTypeParameter VarParameter<Boolean> hasError) {
        int i = 0;
        int letterPos = 0;
        int hSize = 0;

        // simply cat to the end:
        hSize = (aSingleVerse.fNumChars + numChars);
        aSingleVerse.fTheChars.ResizeArray((int) hSize);
        {
            letterPos = aSingleVerse.fNumChars;
            sybeVik.__Global.MoveCharArray(theChars, 0, letterPos, numChars, aSingleVerse.fTheChars);
        }
        ;
        // letterPos holds the count from before the append; it is the offset added to every
        // incoming run start.
        letterPos = aSingleVerse.fNumChars;
        aSingleVerse.fNumChars += numChars;
        for (i = 1; i <= numStyles; i++) {
            StyleInfoRec _myStyleInfoRec = theStyles.get(i - 1);
            // The incoming records are changed in place and then added to the verse's list, so the
            // caller's list and the verse share them.
            _myStyleInfoRec.stStartChar += letterPos;
            aSingleVerse.fStyleInfo.add(_myStyleInfoRec);
        }
        ;
        aSingleVerse.fNumStyles += numStyles;
    }

    /**
     * Rebuilds a verse whose indexes mix converted and unconverted text. indexCharPos holds the
     * verse length after each index, so index k covers the previous entry (or 0 for the first) up
     * to its own entry. With entries 10, 25 and 40 for indexes 5 to 7, the segments are 0..10,
     * 10..25 and 25..40. Each segment is extracted, converted to UTF-8 when its index is not
     * unicode, and appended to a new verse marked as unicode.
     */
    static void FixSingleVerseChars(int startIndex, int stopIndex, VarParameter<TSingleVerse> aSingleVerse,
                                    AcArrayList<Boolean> theUnicodeVerses,
                                    AcArrayList<Integer> indexCharPos) {
        // copy chars and styles of each index into a new all-unicode verse
        int numChars = 0;
        int numstyles = 0;
        int index = 0;
        int c1 = 0;
        int c2 = 0;
        TCharArray theChars = new TCharArray(0);
        AcArrayList<StyleInfoRec> theStyles = new AcArrayList<StyleInfoRec>();
        Boolean doUnicodeConverts = false;
        Boolean hasError = false;
        TSingleVerse newSingleVerse = new TSingleVerse(aSingleVerse.Value.fRender);

        // set to have all unicode and do in one go
        newSingleVerse.fHasUnicodeChars = true;
        hasError = false;
        // index starts one below startIndex and is raised at the top of each pass, so the loop
        // covers startIndex to stopIndex and stops at the first error.
        index = startIndex - 1;
        while ((index < stopIndex) && (!hasError)) {
            index++;
            // get chars from previous list
            Integer _c1 = (index == startIndex) ? Integer.valueOf(0) : indexCharPos.get(index - startIndex - 1);
            // The previous index's end is at offset index - startIndex - 1 in indexCharPos,
            // because that list starts at startIndex; a null entry counts as 0.
            c1 = (_c1 != null) ? _c1 : 0;
            Integer _c2 = indexCharPos.get(index - startIndex);
            c2 = (_c2 != null) ? _c2 : 0;
            {
                VarParameter _numChars = new VarParameter(numChars);
                VarParameter _numstyles = new VarParameter(numstyles);
                VarParameter _hasError = new VarParameter(hasError);
                DoExtractText(c1, c2, aSingleVerse.Value, theChars, theStyles, _numChars, _numstyles,
                        _hasError);
                numChars = (int) _numChars.Value;
                numstyles = (int) _numstyles.Value;
                hasError = (boolean) _hasError.Value;
            }
            ;

            {
                // verses that are not unicode yet get converted to UTF-8
                Boolean _theUnicodeVerse = theUnicodeVerses.get(index);
                // theUnicodeVerses is indexed by the absolute index, not by the offset from
                // startIndex; a null entry counts as already unicode, so no conversion is done for
                // it.
                doUnicodeConverts = (_theUnicodeVerse != null) && (!_theUnicodeVerse) && (!hasError);
            }
            ;
            if (doUnicodeConverts) {
                {
                    VarParameter _numChars2 = new VarParameter(numChars);
                    VarParameter _hasError2 = new VarParameter(hasError);
                    p100Text.__Global.ConvertTextToUTF8(theChars, _numChars2, null, theStyles,
                            numstyles, _hasError2);
                    numChars = (int) _numChars2.Value;
                    hasError = (boolean) _hasError2.Value;
                }
                ;
            }
            ;
            // add to the new verse
            if ((!hasError)) {
                VarParameter _hasError = new VarParameter(hasError);
                DoAddText(newSingleVerse, theChars, theStyles, numChars, numstyles, _hasError);
                hasError = (boolean) _hasError.Value;
            }
            ;
        }
        ;
        {
            // The scratch character array is disposed of once every segment has been copied into
            // the new verse.
            VarParameter _theChars = new VarParameter(theChars);
            sybeVik.__Global.DoDisposeObject(_theChars);
            theChars = (TCharArray) _theChars.Value;
        }
        ;
        // Only after a full rebuild is the old verse freed and replaced; after an error the caller
        // keeps the old verse, and the new verse is not handed back.
        if (!hasError) {
            // switchover to new set
            aSingleVerse.Value.Free();
            aSingleVerse.Value = newSingleVerse;
        }
        ;
        // Runs are consolidated in either case, so neighbouring runs from separate segments can
        // merge.
        aSingleVerse.Value.ConsolidateStyles();
    }

    /**
     * Looks at the unicode flags from startIndex to stopIndex. If any flag is true, the verse is
     * marked as having unicode characters; if true and false flags are mixed, the verse is rebuilt
     * by FixSingleVerseChars. F, T, T and T, F both count as mixed; T, T, T only sets the flag,
     * and F, F does nothing.
     */
    static void FixUnicodeInSingleVerse(int startIndex, int stopIndex, VarParameter<TSingleVerse> aSingleVerse,
                                        AcArrayList<Boolean> theUnicodeVerses,
                                        AcArrayList<Integer> indexCharPos) {
        Boolean isMixedUnicodeChars = false;
        Boolean hasUnicodeChars = false;
        Boolean doUnicodeConverts = false;
        int index = 0;

        // check for all unicode
        hasUnicodeChars = false;
        isMixedUnicodeChars = false;
        for (index = startIndex; index <= stopIndex; index++) {

            // A null flag counts as false.
            Boolean _theUnicodeVerse = (theUnicodeVerses.get(index) != null && theUnicodeVerses.get(index)) ?
                    true : false;
            doUnicodeConverts = _theUnicodeVerse;
            if (doUnicodeConverts) {
                // A true flag after a false first flag makes the range mixed, and a false flag
                // after any true one does too.
                if ((index > startIndex) && (!hasUnicodeChars)) isMixedUnicodeChars = true;
                hasUnicodeChars = true;
            } else {
                if (hasUnicodeChars) isMixedUnicodeChars = true;
            }
            ;
        }
        ;
        // if were getting unicode, need to switch to unicode
        if (hasUnicodeChars) {
            (aSingleVerse.Value).fHasUnicodeChars = true;
        }
        ;
        if (isMixedUnicodeChars) {
            VarParameter _aSingleVerse = new VarParameter(aSingleVerse.Value);
            FixSingleVerseChars(startIndex, stopIndex, _aSingleVerse, theUnicodeVerses, indexCharPos);
            aSingleVerse.Value = (TSingleVerse) _aSingleVerse.Value;
        }
        ;
    }

    /**
     * Builds a new verse from the text selection in aText. Each index from the start index to the
     * end index is filled into the verse. Unless the fill reports quoted text, the last index is
     * cut to its end character and the first index loses its leading characters. Lengths per index
     * are recorded when unicode flags exist. The verse is then consolidated, fixed for mixed
     * unicode, stripped of cantillation and superscripts according to preferences, and converted
     * to unicode.
     */
    public static void CopyTextToObject(TDocument inDoc, TUserTextGrp aText,
            VarParameter<TSingleVerse> aSingleVerse,
            boolean canSeparateWds,
            @ValueTypeParameter VarParameter<Boolean> hasError) {
        int startIndex = 0;
        int stopIndex = 0;
        int indexPos = 0;
        int lastLength = 0;
        boolean quoted = false;
        TMultiText tempTMultiText = aText.GetTempMultiTextElement();
        TMultiFillText useText = (tempTMultiText instanceof TMultiFillText) ?
                (TMultiFillText) tempTMultiText : null;
        int c2 = 0;
        // A fresh verse replaces whatever aSingleVerse held, using the document view's render.
        aSingleVerse.Value = new TSingleVerse(inDoc.GetRenderFromView());

        startIndex = aText.fClick.fStartIndex.nIndex;
        stopIndex = aText.fClick.fEndIndex.nIndex;

        // The verse takes its right-to-left setting from the text's right justification.
        aSingleVerse.Value.fDocIsRTL = aText.fRightJust;
        AcArrayList<Boolean> theUnicodeVerses = null;
        VarParameter _theUnicodeVerses = new VarParameter(theUnicodeVerses);
        useText.GetUnicodeVerses(_theUnicodeVerses);
        theUnicodeVerses = (AcArrayList<Boolean>) _theUnicodeVerses.Value;

        // create array to store character positions for each index location:
        AcArrayList<Integer> indexCharPos = null;
        // Cumulative lengths are recorded only when unicode flags exist, because only
        // FixUnicodeInSingleVerse reads them.
        if (theUnicodeVerses != null) {
            indexCharPos = new AcArrayList<Integer>();
        }

        // init for new entry:
        lastLength = 0;
        indexPos = (startIndex - 1);
        quoted = false;
        hasError.Value = false;
        while ((indexPos < stopIndex) && (!hasError.Value)) {
            indexPos++;

            {
                VarParameter _quoted = new VarParameter(quoted);
                VarParameter _hasError = new VarParameter(hasError.Value);
                // Each call appends the text for indexPos to the same verse and reports whether
                // that text was quoted; quoted text skips the trimming below.
                useText.FillSingleVerse(indexPos, aSingleVerse.Value, false, false,
                        canSeparateWds, _quoted, _hasError);
                quoted = (boolean) _quoted.Value;
                hasError.Value = (boolean) _hasError.Value;
            }
            if (quoted) {
            } else {
                // The end is trimmed before the start so that nChar stays measured from where the
                // index's text begins. With one index of 50 characters, start nChar 5 and end
                // nChar 20, 30 characters go from the end and then 5 from the start, keeping
                // characters 5..19.
                if (indexPos >= stopIndex) // last copy
                {
                    // if we have any characters left after what was copied, remove them
                    c2 = (aSingleVerse.Value.fNumChars - lastLength) - aText.fClick.fEndIndex.nChar;

                    // c2 is the number of characters this index added minus the number to keep; if
                    // 30 were added and nChar is 12, 18 are deleted from the end.
                    if (c2 > 0) {
                        // delete them from the end
                        aSingleVerse.Value.DeleteEnd(c2);
                    }
                    ;
                }
                ;
                // Leading characters are removed only on the first index and only when its start
                // character is above 0.
                if ((indexPos == startIndex) && (aText.fClick.fStartIndex.nChar > 0))  // first verse
                {
                    // delete initial chars:
                    aSingleVerse.Value.DeleteStart(aText.fClick.fStartIndex.nChar, 0);
                }
                ;
            }
            ;
            // The length is taken after trimming, so the next index's added count and the recorded
            // positions both use the trimmed text.
            lastLength = aSingleVerse.Value.fNumChars;
            if (indexCharPos != null) {
                indexCharPos.add(lastLength);
            }
            ;
        }

        // make sure all styles are cleaned up:
        aSingleVerse.Value.ConsolidateStyles();

        // check for mixed runs
        if (theUnicodeVerses != null) {
            // The verse goes through a box because FixUnicodeInSingleVerse may free it and supply
            // a rebuilt one.
            VarParameter _aSingleVerse2 = new VarParameter(aSingleVerse.Value);
            FixUnicodeInSingleVerse(startIndex, stopIndex, _aSingleVerse2, theUnicodeVerses, indexCharPos);
            aSingleVerse.Value = (TSingleVerse) _aSingleVerse2.Value;
        }
        ;

        // take out cantillation if turned off in settings:
        SettingsManager mySettingsManager = SettingsManager.GetInstance();

        // 0 -> cantillation is not copied by default
        int iDefault = mySettingsManager.GetPreference(
            "SettingsInstantDetailsSettingsCopyCantillation", 0);

        // A preference of 0 (the default when unset) means cantillation is removed.
        if (iDefault == 0) {
            aSingleVerse.Value.StripHebrewCantillation(true);
        }
        ;
        iDefault = mySettingsManager.GetPreference(
            "SettingsInstantDetailsSettingsCopySuperscripts", 0);

        // Superscript characters are removed under the same rule, with 0 as the default.
        if (iDefault == 0) {
            aSingleVerse.Value.StripSuperscriptCharacters();
        }
        ;

        // Conversion to unicode runs last, after every cut and strip.
        aSingleVerse.Value.ConvertTextToUnicode(false);
        // The temporary text element obtained at the start is freed once the verse is complete.
        useText.Free();
    }

    /**
     * Like AddNewStringAndStyleToSingleVerse, except that FixStringAndStyleForSingleVerse may
     * first change the string, font and size, and the error flag is reset to false just before
     * styling, so the value returned reflects only SetAStyle.
     */
    public static void AddNewStringAndStyleToSingleVerseIsUnicode(TSingleVerse aSingleVerse, String aString,
            String fontName, short fontSize, short aStyleItem,
            boolean isRTL, boolean isRef,
            boolean isUnicode,
            @ValueTypeParameter VarParameter<Boolean> hasError) {
        OTColor refColor = new OTColor();
        VarParameter _refColor = new VarParameter(refColor);
        VarParameter _aString2 = new VarParameter(aString);
        VarParameter _fontName = new VarParameter(fontName);
        VarParameter _fontSize = new VarParameter(fontSize);

        // The string, font name and size are boxed and read back, because the fix may replace all
        // three.
        FixStringAndStyleForSingleVerse(aSingleVerse, _aString2, _fontName, _fontSize, isUnicode);
        aString = (String) _aString2.Value;
        fontName = (String) _fontName.Value;
        fontSize = (short) _fontSize.Value;

        {
            VarParameter _hasError2 = new VarParameter(hasError.Value);
            AddNewStringToSingleVerse(aSingleVerse, aString, _hasError2);
            hasError.Value = (boolean) _hasError2.Value;
        }
        ;
        lanroRo.__Global.ColorRefToColor$SN15java$lang$ShortN35RemObjects$Elements$System$SmallIntN12MacTypes$INTBN23p000TargetTypes$OTColor(
                (short) 1, _refColor);
        refColor = (OTColor) _refColor.Value;

        // The bitmap context is created only for styling and released right after it, and only
        // when a render exists.
        if ((aSingleVerse.fRender != null)) {
            aSingleVerse.fRender.CreateBitmapContextInCurrentView(true);
        }
        ;
        hasError.Value = false;
        {
            int length = aString.length();
            _refColor = new VarParameter(refColor);
            VarParameter _hasError2 = new VarParameter(hasError.Value);
            // The range 0 to the string's length is styled using the possibly changed string, font
            // and size.
            aSingleVerse.SetAStyle(0, length, fontName, fontSize,
                    (byte) lanroRo.__Global.GetStyleParameter(aStyleItem),
                    isRTL, // rtl
                    isRef, _refColor, (short) 0, false, _hasError2);
            refColor = (OTColor) _refColor.Value;
            hasError.Value = (boolean) _hasError2.Value;
        }
        ;
        if ((aSingleVerse.fRender != null)) {
            aSingleVerse.fRender.ReleaseBitmapContext();
        }
        ;
    }

    /**
     * Prepares a string for a verse in one of two ways. If the verse already has unicode
     * characters, the font name picks a language code and the string is converted to unicode; on
     * success the display font replaces the font name, and the size or font is adjusted per
     * language. Otherwise, when isUnicode is true, the verse is rebuilt run by run as unicode
     * text. If neither applies, nothing changes.
     */
    public static void FixStringAndStyleForSingleVerse(TSingleVerse aSingleVerse, VarParameter<String> aString,
            VarParameter<String> fontName, @ValueTypeParameter VarParameter<Short> fontSize,
            boolean isUnicode) {
        short language = 0;
        short fontIndex = 0;
        String defaultFontName = null;
        String convertedText = "";
        TDictionary inDict = null;
        TDictionary outDict = null;
        VarParameter _inDict = null;
        VarParameter _outDict = null;
        VarParameter _defaultFontName = null;

        // check for unicode string and convert if necessary
        if (aSingleVerse.fHasUnicodeChars) {
            language = 0;

            {
                _defaultFontName = new VarParameter(defaultFontName);
                lanroRo.__Global.GetSystemDefaultFont(_defaultFontName);
                defaultFontName = (String) _defaultFontName.Value;
            }
            ;
            // Eight font names map to language codes 2 to 10, matching the codes used in
            // AddTextCharsToSingleVerseOK; the system default font maps to 1 only when isUnicode
            // is false, and any other font leaves 0, which skips conversion.
            if (RemObjects.Elements.System.__Global.op_Equality(fontName.Value, "Helena")) {
                language = 2;
            } else if (RemObjects.Elements.System.__Global.op_Equality(fontName.Value, "Sylvanus")) {
                language = 10;
            } else if (RemObjects.Elements.System.__Global.op_Equality(fontName.Value, "Yehudit")) {
                language = 3;
            } else if (RemObjects.Elements.System.__Global.op_Equality(fontName.Value, "Peshitta")) {
                language = 6;
            } else if (RemObjects.Elements.System.__Global.op_Equality(fontName.Value, "Salaam")) {
                language = 7;
            } else if (RemObjects.Elements.System.__Global.op_Equality(fontName.Value, "Rosetta")) {
                language = 4;
            } else if (RemObjects.Elements.System.__Global.op_Equality(fontName.Value, "MSS")) {
                language = 5;
            } else if (RemObjects.Elements.System.__Global.op_Equality(fontName.Value, "Lakhish")) {
                language = 8;
            } else if ((RemObjects.Elements.System.__Global.op_Equality(fontName.Value, defaultFontName))
                    && (!isUnicode)) {
                language = 1;
            }
            ;

            if (language > 0) {
                convertedText = "";
                if (language == 1) {
                    //efficiency:
                    convertedText = jalreTor.__Global.StrToUStr(aString.Value);
                } else {
                    // For codes other than 1 the conversion goes through a dictionary holding the
                    // language number and the string, sent to the application as action 6; the
                    // unicode result is read back from the reply dictionary.
                    inDict = null;
                    _inDict = new VarParameter(inDict);
                    lanroRo.__Global.CreateDictionary(_inDict);
                    inDict = (TDictionary) _inDict.Value;

                    lanroRo.__Global.SetDictionaryNumber(inDict, "utf.language LONGINT", language);
                    lanroRo.__Global.SetDictionaryString(inDict, "utf.string Str", aString.Value);
                    {
                        // ask the application to convert the string to unicode
                        outDict = null;
                        TApplication gTheProtoProgram2 = torreVo.__Global.gTheProtoProgram;
                        _outDict = new VarParameter(outDict);
                        gTheProtoProgram2.HandleActionResponse((short) 6, inDict, _outDict);
                        outDict = (TDictionary) _outDict.Value;
                    }
                    ;
                    // With no reply dictionary, or a failed read, convertedText stays empty, and
                    // the string, font and size are left as passed.
                    if (outDict != null) {
                        VarParameter _convertedText2 = new VarParameter(convertedText);
                        boolean gotText = lanroRo.__Global.GetDictionaryUnicodeStringOK(outDict,
                                "utf.unicodestring UStr", _convertedText2);
                        convertedText = (String) _convertedText2.Value;

                        if (!gotText) convertedText = ("");
                    }
                    ;
                    {
                        // Both dictionaries are disposed of whether or not the conversion
                        // succeeded.
                        _inDict = new VarParameter(inDict);
                        lanroRo.__Global.DoDisposeDictionary(_inDict);
                        inDict = (TDictionary) _inDict.Value;
                    }
                    ;
                    {
                        _outDict = new VarParameter(outDict);
                        lanroRo.__Global.DoDisposeDictionary(_outDict);
                        outDict = (TDictionary) _outDict.Value;
                    }
                    ;
                }
                ;
            }
            ;

            // had a unicode string, replace:
            if (!(RemObjects.Elements.System.__Global.op_Equality(convertedText, ""))) {
                // use unicode string, and set the default display font:
                aString.Value = (String) (convertedText);
                // Only a non-empty conversion gets here; the display settings record is loaded on
                // first use and cached on the settings manager.
                SettingsManager mySettingsManager = SettingsManager.GetInstance();
                if (mySettingsManager.mVerseDisplayRec == null) {
                    VarParameter _verseDisplayRec = new VarParameter(mySettingsManager.mVerseDisplayRec);
                    p030Settings.__Global.GetDefaultDisplayInfo(_verseDisplayRec);
                    mySettingsManager.mVerseDisplayRec = (VerseDisplayRec) _verseDisplayRec.Value;
                }

                fontName.Value = zenroVio.__Global.StrXXTypeToString(
                        (mySettingsManager.mVerseDisplayRec).fFontName, 31);

                // now fix size and font based on language again:
                switch (language) {
                    // For languages 3, 8 and 6 the size is turned into a font reference, lowered
                    // by 4 references, and turned back into a size; language 7 below is lowered by
                    // 6 references instead.
                    case 3:
                    case 8:
                    case 6: {
                        // step down the font size
                        {
                            VarParameter _fontSize2 = new VarParameter(fontIndex);
                            caltaNex.__Global.FontSizeToFontRef((short) fontSize.Value, _fontSize2);
                            fontIndex = (short) _fontSize2.Value;
                        }
                        ;
                        // now go down:
                        {
                            VarParameter _fontSize2 = new VarParameter(fontSize.Value);
                            caltaNex.__Global.FontRefToFontSize((short) (fontIndex - 4), _fontSize2);
                            fontSize.Value = (short) _fontSize2.Value;
                        }
                        ;
                        break;
                    }
                    case 7: {
                        {
                            VarParameter _fontSize2 = new VarParameter(fontIndex);
                            caltaNex.__Global.FontSizeToFontRef((short) fontSize.Value, _fontSize2);
                            fontIndex = (short) _fontSize2.Value;
                        }
                        ;
                        // now go down:
                        {
                            VarParameter _fontSize2 = new VarParameter(fontSize.Value);
                            caltaNex.__Global.FontRefToFontSize((short) (fontIndex - 6), _fontSize2);
                            fontSize.Value = (short) _fontSize2.Value;
                        }
                        ;
                        break;
                    }
                    // Languages 4 and 5 keep their size but switch to a fixed font name instead of
                    // the display font.
                    case 4:
                    case 5: {
                        fontName.Value = ("TimesNewRomanPSMT");
                        break;
                    }
                    default: {
                    }

                }
                ;
            }
            ;
        } else if ((isUnicode)) {
            // rebuild the verse style by style as unicode in a temp singleVerse
            TSingleVerse tempSingleVerse = new TSingleVerse(aSingleVerse.fRender);
            // The temporary verse starts as a copy of aSingleVerse with its text cleared and is
            // marked unicode, so each run can be appended to it as a unicode string.
            tempSingleVerse.CopyFrom(aSingleVerse);
            int index = 0;
            int startPos = 0;
            int stopPos = 0;
            boolean hasError = false;

            // remove its text
            tempSingleVerse.ClearSingleVerse();
            tempSingleVerse.fHasUnicodeChars = true;
            index = 0;
            // The loop goes run by run and stops at the first error; each run covers its start up
            // to the next run's start, or the character count for the last run.
            while ((index < aSingleVerse.fNumStyles) && (!hasError)) {
                index++;
                StyleInfoRec _myStyleInfoRec = aSingleVerse.fStyleInfo.get(index - 1);
                startPos = _myStyleInfoRec.stStartChar;
                if (index == aSingleVerse.fNumStyles) {
                    stopPos = aSingleVerse.fNumChars;
                } else {
                    StyleInfoRec _myStyleInfoRecPlusOne = aSingleVerse.fStyleInfo.get(index + 1 - 1);
                    stopPos = _myStyleInfoRecPlusOne.stStartChar;
                }
                ;
                // add to unicode string
                StringBuilder builder = new StringBuilder();
                for (int i = startPos; i < stopPos; i++) {

                    // Each byte is widened to a char from 0 to 255, so each byte becomes one
                    // unicode character with the same number.
                    builder.append((char) (aSingleVerse.fTheChars.CharAtIndex(i) & 0xff));

                }
                convertedText = builder.toString();

                // now add style info back
                {
                    VarParameter _hasError3 = new VarParameter(hasError);
                    // Each run's text is added with its own font, size, face, stRev as the
                    // direction flag and stIsRef.
                    AddNewStringAndStyleToSingleVerse(tempSingleVerse, convertedText,
                            zenroVio.__Global.StrXXTypeToString(_myStyleInfoRec.stFontName, (int) 31),
                            (short) _myStyleInfoRec.stSize, (short) _myStyleInfoRec.stFace,
                            _myStyleInfoRec.stRev, _myStyleInfoRec.stIsRef, _hasError3);

                    hasError = (boolean) _hasError3.Value;
                }
                ;
            }
            ;
            if (!hasError) {
                // The rebuilt text replaces the verse only when every run was added without error;
                // the temporary verse is freed in either case.
                aSingleVerse.CopyFrom(tempSingleVerse);
            }
            ;
            tempSingleVerse.Free();
        }
        ;
    }
}
