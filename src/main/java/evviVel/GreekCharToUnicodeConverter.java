/*
 * Maps a Greek letter, held as one byte, plus one or two diacritic bytes to Unicode code point
 * values, most of them in the Greek Extended block that starts at 7936 (0x1F00). Results go back
 * through VarParameter out-arguments. ConvertLetterDiacriticCharacter handles a letter with one
 * mark. ConvertLetter2DiacriticsCharacter moves an iota subscript to the last position, handles
 * that combination itself and otherwise falls back to the one-mark converter using only the first
 * mark. ConvertCapitalDiacritic takes the mark before the capital letter and adds an offset to a
 * per-letter base. Plain letters, accent detection and breathing offsets come from the __Global
 * helpers.
 */
package evviVel;

import RemObjects.Elements.System.UnsignedByte;
import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

final class GreekCharToUnicodeConverter {
    /**
     * Instance-level second output. Only ConvertCapitalDiacritic writes it, on its plain 'R' path;
     * the other two methods take a parameter of the same name that hides this field.
     */
    public int theUnicodeVal2;

    /**
     * char1 is the letter byte and char2 the single mark byte. The main code point goes into
     * theUnicodeVal and a second code point, when one is needed, into theUnicodeVal2. Several
     * switches have no default, so a letter they don't list leaves theUnicodeVal at whatever the
     * caller passed in.
     */
    void GreekCharToUnicodeValue$ConvertLetterDiacriticCharacter(byte char1, byte char2, /*var*/ @ValueTypeParameter VarParameter<Integer> theUnicodeVal, /*var*/ @ValueTypeParameter VarParameter<Integer> theUnicodeVal2) {
        if (((char2 & 0xff) == 0xc6)) {
            // letter followed by a separate psili sign
            __Global.GreekCharToUnicodeValue$ConvertSimpleCharacter(((byte)(char1 & 0xff)), /*var*/ theUnicodeVal, /*var*/ theUnicodeVal2);
            // This overwrites whatever second value ConvertSimpleCharacter produced, so the caller
            // always receives the plain letter followed by 8127 (0x1FBF) as a two-code-point
            // result.
            theUnicodeVal2.Value = 8127;
        }
        else {
            char mark = (char) (UnsignedByte.valueOf((byte) (char2 & 0xff)).byteValue() & 0xff);
            if (__Global.GreekCharToUnicodeValue$SimpleAccentFound(((byte)(char2 & 0xff)))) {
                // Three different byte values all select the circumflex. Only a, h, i, u and w
                // have a form here; any other letter leaves the value unchanged.
                if (mark == '\u00c3' || mark == 'v' || mark == '\u00d7') {
                    // circumflex
                    switch (char1 & 0xff) {
                        case 'a' :
                            theUnicodeVal.Value = 8118;
                            break;
                        case 'h' :
                            theUnicodeVal.Value = 8134;
                            break;
                        case 'i' :
                            theUnicodeVal.Value = 8150;
                            break;
                        case 'u' :
                            theUnicodeVal.Value = 8166;
                            break;
                        case 'w' :
                            theUnicodeVal.Value = 8182;
                            break;
                    }
                }
                else {
                    // grave forms; the acute form is the next code point
                    switch (char1 & 0xff) {
                        case 'a' :
                            theUnicodeVal.Value = 8048;
                            break;
                        case 'e' :
                            theUnicodeVal.Value = 8050;
                            break;
                        case 'h' :
                            theUnicodeVal.Value = 8052;
                            break;
                        case 'i' :
                            theUnicodeVal.Value = 8054;
                            break;
                        case 'o' :
                            theUnicodeVal.Value = 8056;
                            break;
                        case 'u' :
                            theUnicodeVal.Value = 8058;
                            break;
                        case 'w' :
                            theUnicodeVal.Value = 8060;
                            break;
                    }
                    // The grave bases are even and two apart, so adding one yields the acute form.
                    // For example, 'o' with '/' goes from 8056 to 8057. A mark that
                    // SimpleAccentFound accepts but that is in neither list keeps the grave value.
                    if (mark == '\u00d6' || mark == '/' || mark == '\u00c0') {
                        theUnicodeVal.Value++;
                    }
                    else if (mark == '\u0087' || mark == '\u008e' || mark == '\u0092') {
                        // accents on capital letters
                        switch (char1 & 0xff) {
                            case 'A' :
                                theUnicodeVal.Value = 8122;
                                break;
                            case 'E' :
                                theUnicodeVal.Value = 8136;
                                break;
                            case 'H' :
                                theUnicodeVal.Value = 8138;
                                break;
                            case 'I' :
                                theUnicodeVal.Value = 8154;
                                break;
                            case 'O' :
                                theUnicodeVal.Value = 8184;
                                break;
                            case 'U' :
                                theUnicodeVal.Value = 8170;
                                break;
                            case 'W' :
                                theUnicodeVal.Value = 8186;
                                break;
                        }
                        // 0x8E keeps the capital base and 0x87 takes the next code point, e.g. 'E'
                        // goes from 8136 to 8137. 0x92 discards the accent result and replaces it
                        // with the plain letter from ConvertSimpleCharacter.
                        if (mark == '\u0087') {
                            theUnicodeVal.Value++;
                        }
                        else if (mark != '\u008e') {
                            __Global.GreekCharToUnicodeValue$ConvertSimpleCharacter(((byte)(char1 & 0xff)), /*var*/ theUnicodeVal, /*var*/ theUnicodeVal2);
                        }
                    }
                }
            }
            else {
                // This set decides between the mark table below and the breathing branch. 0x8A,
                // 0x91 and 0x9A are in the set but have no case, so they reach the default and
                // give the plain letter without the mark.
                boolean isMiscMark = mark == '\u00cf' || mark == '\u00ac' || mark == '\u0097' || mark == '\u00ce' || mark == '\u008a'
                        || mark == '\u00b7' || mark == '\u0091' || mark == '\u00e3' || mark == '\u009a'
                        || mark == '\u00e4' || mark == '\u00ff' || mark == '\u00e7' || mark == '\u009c'
                        || mark == '\u00a8' || mark == '\u00a0' || mark == '\u00b4' || mark == '\u009f'
                        || mark == '\u00bf' || mark == '\u00f6' || mark == '\u00af';
                if (isMiscMark) {
                    switch (mark) {
                        case '\u00cf' :
                        case '\u00ac' :
                            // diaeresis
                            theUnicodeVal.Value = (char1 & 0xff) == 'i' ? 970 : 971;
                            break;
                        case '\u00ce' :
                            // diaeresis with acute
                            theUnicodeVal.Value = (char1 & 0xff) == 'i' ? 8147 : 8163;
                            break;
                        case '\u00b7' :
                            // diaeresis with grave
                            theUnicodeVal.Value = (char1 & 0xff) == 'i' ? 8146 : 8162;
                            break;
                        case '\u00e3' :
                            // diaeresis with circumflex
                            theUnicodeVal.Value = (char1 & 0xff) == 'i' ? 8151 : 8167;
                            break;
                        case '\u0097' :
                            // diaeresis on capitals
                            theUnicodeVal.Value = (char1 & 0xff) == 'I' ? 938 : 939;
                            break;
                        case '\u00e4' :
                        case '\u00ff' :
                        case '\u00e7' :
                            // macron
                            switch (char1 & 0xff) {
                                case 'i' :
                                    theUnicodeVal.Value = 8145;
                                    break;
                                case 'u' :
                                    theUnicodeVal.Value = 8161;
                                    break;
                                // A letter with no macron form falls back to the plain letter, and
                                // the mark is dropped. The breve and iota-subscript switches below
                                // use the same fallback.
                                default :
                                    __Global.GreekCharToUnicodeValue$ConvertSimpleCharacter(((byte)(char1 & 0xff)), /*var*/ theUnicodeVal, /*var*/ theUnicodeVal2);
                                    break;
                            }
                            break;
                        case '\u009c' :
                            // macron on capitals
                            switch (char1 & 0xff) {
                                case 'A' :
                                    theUnicodeVal.Value = 8121;
                                    break;
                                case 'I' :
                                    theUnicodeVal.Value = 8153;
                                    break;
                                case 'U' :
                                    theUnicodeVal.Value = 8169;
                                    break;
                                default :
                                    __Global.GreekCharToUnicodeValue$ConvertSimpleCharacter(((byte)(char1 & 0xff)), /*var*/ theUnicodeVal, /*var*/ theUnicodeVal2);
                                    break;
                            }
                            break;
                        case '\u00a8' :
                        case '\u00a0' :
                        case '\u00b4' :
                            // breve
                            switch (char1 & 0xff) {
                                case 'a' :
                                    theUnicodeVal.Value = 8112;
                                    break;
                                case 'i' :
                                    theUnicodeVal.Value = 8144;
                                    break;
                                case 'u' :
                                    theUnicodeVal.Value = 8160;
                                    break;
                                default :
                                    __Global.GreekCharToUnicodeValue$ConvertSimpleCharacter(((byte)(char1 & 0xff)), /*var*/ theUnicodeVal, /*var*/ theUnicodeVal2);
                                    break;
                            }
                            break;
                        case '\u009f' :
                            // breve on capitals
                            switch (char1 & 0xff) {
                                case 'A' :
                                    theUnicodeVal.Value = 8120;
                                    break;
                                case 'I' :
                                    theUnicodeVal.Value = 8152;
                                    break;
                                case 'U' :
                                    theUnicodeVal.Value = 8168;
                                    break;
                                default :
                                    __Global.GreekCharToUnicodeValue$ConvertSimpleCharacter(((byte)(char1 & 0xff)), /*var*/ theUnicodeVal, /*var*/ theUnicodeVal2);
                                    break;
                            }
                            break;
                        case '\u00bf' :
                        case '\u00f6' :
                        case '\u00af' :
                            // iota subscript
                            switch (char1 & 0xff) {
                                case 'a' :
                                    theUnicodeVal.Value = 8115;
                                    break;
                                case 'h' :
                                    theUnicodeVal.Value = 8131;
                                    break;
                                case 'w' :
                                    theUnicodeVal.Value = 8179;
                                    break;
                                default :
                                    __Global.GreekCharToUnicodeValue$ConvertSimpleCharacter(((byte)(char1 & 0xff)), /*var*/ theUnicodeVal, /*var*/ theUnicodeVal2);
                                    break;
                            }
                            break;
                        // This is reached only by the members of isMiscMark that have no case
                        // above.
                        default :
                            __Global.GreekCharToUnicodeValue$ConvertSimpleCharacter(((byte)(char1 & 0xff)), /*var*/ theUnicodeVal, /*var*/ theUnicodeVal2);
                            break;
                    }
                }
                else {
                    // breathing marks, optionally combined with an accent
                    switch (char1 & 0xff) {
                        // The vowel bases are 16 apart (7936, 7952, … 8032).
                        // AddOverstrikeDiacriticOffset then moves within that run of 16 according
                        // to char2. A letter not listed keeps its entry value and still receives
                        // the offset.
                        case 'a' :
                            theUnicodeVal.Value = 7936;
                            break;
                        case 'e' :
                            theUnicodeVal.Value = 7952;
                            break;
                        case 'h' :
                            theUnicodeVal.Value = 7968;
                            break;
                        case 'i' :
                            theUnicodeVal.Value = 7984;
                            break;
                        case 'o' :
                            theUnicodeVal.Value = 8000;
                            break;
                        case 'u' :
                            theUnicodeVal.Value = 8016;
                            break;
                        case 'w' :
                            theUnicodeVal.Value = 8032;
                            break;
                        case 'r' :
                            // Rho has just two outcomes: 8165 for the marks 0xFB, 'J' and 0xF0,
                            // and 8164 for anything else. These values are final.
                            if (mark == '\u00fb' || mark == 'J' || mark == '\u00f0') {
                                theUnicodeVal.Value = 8165;
                            }
                            else theUnicodeVal.Value = 8164;
                            break;
                    }
                    // Rho is skipped because its value is already complete; adding a breathing
                    // offset to it would move it onto an unrelated code point.
                    if ((char1 & 0xff) != 'r') {
                        __Global.GreekCharToUnicodeValue$AddOverstrikeDiacriticOffset(((byte)(char2 & 0xff)), /*var*/ theUnicodeVal);
                    }
                }
            }
        }
    }

    /**
     * char1 is the letter and char2/char3 are two mark bytes, in either order when one of them is
     * the iota subscript. The > 0 and == 0 tests below assume the caller passes theUnicodeVal as
     * zero, because unmatched letters leave it untouched.
     */
    void GreekCharToUnicodeValue$ConvertLetter2DiacriticsCharacter(byte char1, byte char2, byte char3, /*var*/ @ValueTypeParameter VarParameter<Integer> theUnicodeVal, /*var*/ @ValueTypeParameter VarParameter<Integer> theUnicodeVal2) {
        byte saveChar;
        char mark = (char) (UnsignedByte.valueOf((byte) (char2 & 0xff)).byteValue() & 0xff);
        // keep the iota subscript as the last mark
        if (mark == '\u00bf' || mark == '\u00f6' || mark == '\u00af') {
            // The swap through saveChar makes (a, 0xBF, '/') and (a, '/', 0xBF) reach the same
            // branch, with the accent or breathing now in char2.
            saveChar = (byte)(char2 & 0xff);
            char2 = (byte)(char3 & 0xff);
            char3 = (byte)(saveChar & 0xff);
        }
        char lastMark = (char) (UnsignedByte.valueOf((byte) (char3 & 0xff)).byteValue() & 0xff);
        // The combined handling applies only when the last mark is an iota subscript. For any
        // other third mark this block is skipped and the fallback at the end uses char1 and char2
        // alone, ignoring char3.
        if (lastMark == '\u00bf' || lastMark == '\u00f6' || lastMark == '\u00af') {
            if (__Global.GreekCharToUnicodeValue$SimpleAccentFound(((byte)(char2 & 0xff)))) {
                // Accent with iota subscript: grave keeps the base, acute adds 2 and circumflex
                // adds 5. For example, 'h' with '/' gives 8130 + 2 = 8132, and 'h' with 'v' gives
                // 8135.
                switch (char1 & 0xff) {
                    case 'a' :
                        theUnicodeVal.Value = 8114;
                        break;
                    case 'h' :
                        theUnicodeVal.Value = 8130;
                        break;
                    case 'w' :
                        theUnicodeVal.Value = 8178;
                        break;
                }
                char accent = (char) (UnsignedByte.valueOf((byte) (char2 & 0xff)).byteValue() & 0xff);
                // The > 0 guard stops the offset from being applied when the letter was not a, h
                // or w and the value is still zero. The final fallback then handles that letter.
                if (theUnicodeVal.Value > 0 && (accent == '\u00d6' || accent == '/' || accent == '\u00c0')) {
                    theUnicodeVal.Value += 2;
                }
                else {
                    if (theUnicodeVal.Value > 0 && (accent == '\u00c3' || accent == 'v' || accent == '\u00d7')) {
                        theUnicodeVal.Value += 5;
                    }
                }
            }
            else {
                // Breathing with iota subscript: the bases are 16 apart and take the
                // breathing/accent offset from char2. Any other letter is handed to the one-mark
                // converter with char2 only.
                switch (char1 & 0xff) {
                    case 'a' :
                        theUnicodeVal.Value = 8064;
                        break;
                    case 'h' :
                        theUnicodeVal.Value = 8080;
                        break;
                    case 'w' :
                        theUnicodeVal.Value = 8096;
                        break;
                }
                if ((theUnicodeVal.Value > 0)) {
                    __Global.GreekCharToUnicodeValue$AddOverstrikeDiacriticOffset(((byte)(char2 & 0xff)), /*var*/ theUnicodeVal);
                }
                else {
                    GreekCharToUnicodeValue$ConvertLetterDiacriticCharacter(((byte)(char1 & 0xff)), ((byte)(char2 & 0xff)), /*var*/ theUnicodeVal, /*var*/ theUnicodeVal2);
                }
            }
        }
        if ((theUnicodeVal.Value==0)) {
            GreekCharToUnicodeValue$ConvertLetterDiacriticCharacter(((byte)(char1 & 0xff)), ((byte)(char2 & 0xff)), /*var*/ theUnicodeVal, /*var*/ theUnicodeVal2);
        }
    }

    /**
     * The argument order is reversed here: char1 is the mark byte and char2 the capital letter.
     * The result goes into theUnicodeVal, except for a plain 'R', which also fills the instance
     * field theUnicodeVal2.
     */
    void GreekCharToUnicodeValue$ConvertCapitalDiacritic(byte char1, byte char2, /*var*/ @ValueTypeParameter VarParameter<Integer> theUnicodeVal) {
        // The capital bases are 16 apart and each is 8 above the matching lowercase base in
        // ConvertLetterDiacriticCharacter (7936 + 8 = 7944 for 'A'). A letter not listed keeps the
        // entry value and still gets the offset below.
        switch (char2 & 0xff) {
            case 'A' :
                theUnicodeVal.Value = 7944;
                break;
            case 'E' :
                theUnicodeVal.Value = 7960;
                break;
            case 'H' :
                theUnicodeVal.Value = 7976;
                break;
            case 'I' :
                theUnicodeVal.Value = 7992;
                break;
            case 'O' :
                theUnicodeVal.Value = 8008;
                break;
            case 'U' :
                theUnicodeVal.Value = 8024;
                break;
            case 'W' :
                theUnicodeVal.Value = 8040;
                break;
            case 'R' :
                // Only the mark 0xEF gives 'R' a marked form (8172). Any other mark produces the
                // plain letter.
                if ((char1 & 0xff) == 0xef) {
                    theUnicodeVal.Value = 8172;
                }
                else {
                    // ConvertSimpleCharacter needs a VarParameter, so the instance field is
                    // wrapped in one and the result is copied back into the field after the call.
                    VarParameter<Integer> unicodeVal2 = new VarParameter<>(theUnicodeVal2);
                    __Global.GreekCharToUnicodeValue$ConvertSimpleCharacter(((byte)(char2 & 0xff)), /*var*/ theUnicodeVal, /*var*/ unicodeVal2);
                    theUnicodeVal2 = unicodeVal2.Value;
                }
                break;
        }
        // 'R' is excluded because its value is already final. For other letters, char1 picks an
        // offset from 1 to 7 within the run of 8 capital forms.
        if ((char2 & 0xff) != 'R') {
            // char1 selects the breathing/accent combination as an offset from the base letter
            char mark = (char) (UnsignedByte.valueOf((byte) (char1 & 0xff)).byteValue() & 0xff);
            // For example, 'O' with 0xDD gives 8008 + 5 = 8013. A mark that is not listed adds
            // nothing, which leaves the bare base value.
            switch (mark) {
                case '\u00da' :
                    theUnicodeVal.Value += 4;
                    break;
                case '\u00db' :
                    theUnicodeVal.Value += 6;
                    break;
                case '\u00dc' :
                    theUnicodeVal.Value += 2;
                    break;
                case '\u00dd' :
                    theUnicodeVal.Value += 5;
                    break;
                case '\u00de' :
                    theUnicodeVal.Value += 7;
                    break;
                case '\u00df' :
                    theUnicodeVal.Value += 3;
                    break;
                case '\u00ef' :
                    theUnicodeVal.Value++;
                    break;
            }
        }
    }

    /**
     * Does no setup, so theUnicodeVal2 starts at the int default of 0 until the plain-'R' path of
     * ConvertCapitalDiacritic writes it.
     */
    public GreekCharToUnicodeConverter() {
    }

}
