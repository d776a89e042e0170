package p100Text;

import RemObjects.Elements.System.UnsignedByte;
import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import torreVo.TDocument;

public class __Global {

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

}
