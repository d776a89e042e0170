package p100Text;

import RemObjects.Elements.System.UnsignedByte;
import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;
import zenroVio.OTRect;
import zenroVio.TCharArray;
import lanroRo.TStr255Array;

public class __Global {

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
}
