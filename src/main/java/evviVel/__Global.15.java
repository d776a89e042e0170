package evviVel;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

public class __Global {

    /**
     * Maps the vowel in charSet to its SBL Hebrew code and, unless the code is flagged noReverse,
     * moves it in front of the letter. nVowel returns the 1-based vowel position, lowered by one
     * when nothing was mapped.
     */
    static void HebrewToSBLHebrewSet$FixVowel(VarParameter<String> charSet, boolean hasDagesh, short nDagesh, @ValueTypeParameter VarParameter<Short> nVowel) {
        boolean doFix = false;
        boolean noReverse = false;
        byte firstChar = 0;
        byte theChar = 0;
        // The vowel is taken to follow the dagesh when there is one, else to be the second
        // character. A one-character string is treated as the vowel itself.
        if (hasDagesh) nVowel.Value = (short)(nDagesh + 1);
        else if (charSet.Value.length() > 1) nVowel.Value = 2;
        else nVowel.Value = 1;
        doFix = true;
        // The casts keep only the low 8 bits, so characters are read as 0-255 font codes. The
        // switch masks with 0xff because codes above 127 are negative bytes.
        firstChar = (byte)charSet.Value.charAt(0);
        theChar = (byte)charSet.Value.charAt(nVowel.Value - 1); //stricly, this should be range checked.
        // map the vowel's font code to its SBL Hebrew code
        switch (theChar & 0xff) {
            case 65: case 198:
                theChar = 97;
                break;
            case 68: case 239:
                if (firstChar == 75) theChar = 49;
                else theChar = 102;
                break;
            case 69: case 251:
                theChar = 39;
                break;
            case 70:
                theChar = 47;
                break;
            case 73:
                theChar = 105;
                break;
            case 74: case 86:
                if (firstChar == 75) theChar = 55;
                else theChar = 59;
                break;
            case 79:
                if (CharIsShort(firstChar)) theChar = 79;
                else theChar = 111;
                break;
            case 82: case 240:
                theChar = 101;
                break;
            case 83:
                theChar = 106;
                break;
            case 84:
                theChar = 118;
                break;
            case 85:
                theChar = 117;
                break;
            case 124:
                theChar = 71;
                break;
            case 129: case 140:
                theChar = 65;
                break;
            case 141: case 196: case 236:
                theChar = 63;
                break;
            case 142: case 171:
                theChar = 34;
                break;
            case 148: case 230: case 246:
                theChar = 73;
                if (theChar == 230) noReverse = true;
                break;
            case 159: case 172:
                theChar = 85;
                break;
            case 160: case 186: case 255:
                theChar = 86;
                break;
            case 167: case 197: case 234:
                theChar = 74;
                break;
            case 168: case 228:
                theChar = 69;
                break;
            case 175: case 199:
                theChar = 32;
                break;
            case 182: case 235:
                theChar = 70;
                break;
            case 191:
                theChar = 79;
                noReverse = true;
                break;
            case 195: case 215:
                theChar = 58;
                break;
            case 200:
                theChar = 72;
                break;
            default:
                doFix = false;
                break;
        }
        if (doFix) {
            // These codes are written where the vowel stands, after the dagesh handling, so the
            // letter stays first.
            if (noReverse) {
                if (hasDagesh) {
                    var parameter = new VarParameter<>(charSet.Value);
                    HebrewToSBLHebrewSet$ReverseDagesh(parameter, (short) nDagesh);
                    charSet.Value = parameter.Value;
                }
                char[] myChars = charSet.Value.toCharArray();
                myChars[nVowel.Value - 1] = (char)(theChar & 0xff);
                charSet.Value = new String(myChars);
            }
            else {
                // This is a swap: the mapped vowel goes to index 0 and the letter goes into the
                // vowel's slot, so "K" followed by code 65 becomes "aK". A dagesh between them
                // stays in place. For a one-character string only the mapped code is written.
                char[] myChars = charSet.Value.toCharArray();
                myChars[0] = (char)(theChar & 0xff);
                if (charSet.Value.length() > 1) myChars[nVowel.Value - 1] = (char)(firstChar & 0xff);
                charSet.Value = new String(myChars);
            }
        }
        else {
            if (hasDagesh) {
                var parameter = new VarParameter<>(charSet.Value);
                HebrewToSBLHebrewSet$ReverseDagesh(parameter, (short) nDagesh);
                charSet.Value = parameter.Value;
            }
            // FixAccents reads the character at index nVowel, so lowering nVowel points that read
            // at the unmapped character just examined instead of the one after it.
            nVowel.Value = (short)(nVowel.Value - 1);
        }
    }


    /**
     * Maps the accent just after the vowel (index nVowel) to its SBL Hebrew code. charSet must be
     * longer than nVowel, and for '!' longer than nVowel+1.
     */
    static void HebrewToSBLHebrewSet$FixAccents(VarParameter<String> charSet, short nVowel) {
        boolean doFix = false;
        boolean noReverse = false;
        short nextPos = 0;
        byte theChar = 0;
        nextPos = (short)(nVowel + 1);
        theChar = (byte)charSet.Value.charAt(nextPos - 1);
        doFix = true;
        // map the accent's font code to its SBL Hebrew code
        switch (theChar & 0xff) {
            case 208:
                theChar = 123;
                break;
            case 96: case 146: case 143: case 147:
                theChar = 124;
                break;
            case 135: case 136:
                theChar = 92;
                break;
            case 81:
                theChar = 48;
                break;
            case 90:
                theChar = 50;
                break;
            case 193: case 156:
                theChar = 52;
                break;
            case 151:
                theChar = 51;
                break;
            case 209:
                theChar = 33;
                noReverse = true;
                break;
            case 230:
                theChar = 73;
                noReverse = true;
                break;
            default:
                doFix = false;
                break;
        }
        char[] myChars = charSet.Value.toCharArray();
        if (doFix) {
            if (noReverse) {
                // '!' is written one place further on, with a space left in the accent's slot.
                if ((char)theChar == 33) {
                    myChars[nVowel] = ' ';
                    myChars[nVowel + 1] = (char)(byte)theChar;
                }
                else myChars[nVowel] = (char)(byte)theChar;
            }
            else {
                // The right shift keeps the length, so the last character is overwritten before
                // the accent goes first. For example, "aKX" with accent X at index 2 becomes
                // "XaK".
                for (short i = (short)(charSet.Value.length() - 1); i >= 1; --i) { // reversed for-loop for limit < start
                    myChars[i] = myChars[i - 1];
                    if (i == 1) break;
                }
                myChars[0] = (char)(byte)theChar;
            }
        }
        else if (charSet.Value.charAt(nextPos - 1) != ' ') myChars[nVowel] = 0;
        charSet.Value = new String(myChars);
    }


    /**
     * Converts one letter group to the SuperHebrew set: FixLetter runs first, then FixVowel when a
     * vowel is present. firstWasVowel is true only for a one-character group that is itself a
     * diacritic.
     */
    public static void HebrewToSuperHebrewSet(VarParameter<String> charSet, boolean isHebraica, @ValueTypeParameter VarParameter<Boolean> firstWasVowel) {
        __Global$2 locals = new __Global$2();
        locals.isHebraica = isHebraica;
        boolean hasDagesh = false;
        boolean hasVowel = false;
        short cLength = 0;
        cLength = (short)charSet.Value.length();
        // A dagesh is only looked for at index 1. An empty string reaches charAt(0) below and
        // throws.
        if (cLength <= 1) hasDagesh = false;
        else hasDagesh = CharIsDagesh((byte)charSet.Value.charAt(1));
        // With a dagesh, a vowel needs a third character. Without one, it needs a second
        // character, or the lone character must be a diacritic.
        if (hasDagesh) hasVowel = cLength > 2;
        else {
            hasVowel = cLength > 1;
            if (!hasVowel) hasVowel = IsHebrewDiacritic((byte)charSet.Value.charAt(0));
        }
        VarParameter parameter;
        {
            parameter = new VarParameter<>(charSet.Value);
            locals.HebrewToSuperHebrewSet$FixLetter(parameter, hasDagesh);
            charSet.Value = (String) parameter.Value;
        }
        // This uses the length measured before FixLetter ran.
        firstWasVowel.Value = cLength == 1 ? hasVowel : false;
        if (hasVowel) {
            parameter = new VarParameter<>(charSet.Value);
            HebrewToSuperHebrewSet$FixVowel(parameter);
            charSet.Value = (String) parameter.Value;
        }
    }

    /**
     * The vowel sits at position 3 when the second character is NUL, at 2 otherwise, or at 1 for a
     * single character. Mapped vowels move to the front and the letter takes their slot.
     */
    static void HebrewToSuperHebrewSet$FixVowel(VarParameter<String> charSet) {
        boolean doFix = false;
        byte firstChar = 0;
        byte theChar = 0;
        short nVowel = 0;
        if ((charSet.Value.length() > 2) && RemObjects.Elements.System.__Global.op_Equality(Character.toString(charSet.Value.charAt(1)), '\0')) nVowel = 3;
        else if (charSet.Value.length() > 1) nVowel = 2;
        else nVowel = 1;
        doFix = true;
        firstChar = (byte)charSet.Value.charAt(0);
        theChar = (byte)charSet.Value.charAt(nVowel - 1);
        // map the vowel's font code to its SuperHebrew code; some depend on the letter before it
        switch (theChar & 0xff) {
            case 65:
                theChar = 39;
                break;
            case 68:
                theChar = 59;
                break;
            case 69:
                theChar = 101;
                break;
            case 70:
                theChar = (byte) 213;
                break;
            case 73: case 230:
                theChar = 105;
                break;
            case 79:
                if (CharIsShort((byte)firstChar)) theChar = 79;
                else theChar = 111;
                break;
            case 82:
                theChar = 44;
                break;
            case 83:
                theChar = 125;
                break;
            case 84:
                theChar = (byte) 212;
                break;
            case 85:
                theChar = 117;
                break;
            case 86:
                theChar = 93;
                break;
            case 124:
                theChar = (byte) 226;
                break;
            case 129:
                theChar = 34;
                break;
            case 140:
                // Several vowels take a different code after 'd', 'q' or 'r'. For 148 and 195 only
                // 'r' and 'd' count.
                if ((((char)(firstChar & 0xff)) == 'd') || (((char)(firstChar & 0xff)) == 'q') || (((char)(firstChar & 0xff)) == 'r')) theChar = 34;
                else theChar = 39;
                break;
            case 142:
                if ((((char)(firstChar & 0xff)) == 'd') || (((char)(firstChar & 0xff)) == 'q') || (((char)(firstChar & 0xff)) == 'r')) theChar = 69;
                else theChar = 101;
                break;
            case 148:
                if ((((char)(firstChar & 0xff)) == 'r') || (((char)(firstChar & 0xff)) == 'd')) theChar = 73;
                else theChar = 105;
                break;
            case 159:
                if ((((char)(firstChar & 0xff)) == 'd') || (((char)(firstChar & 0xff)) == 'q') || (((char)(firstChar & 0xff)) == 'r')) theChar = 85;
                else theChar = 117;
                break;
            case 160:
                if ((((char)(firstChar & 0xff)) == 'd') || (((char)(firstChar & 0xff)) == 'q') || (((char)(firstChar & 0xff)) == 'r')) theChar = (byte) 133;
                else theChar = (byte) 212;
                break;
            case 167:
                if ((((char)(firstChar & 0xff)) == 'd') || (((char)(firstChar & 0xff)) == 'q') || (((char)(firstChar & 0xff)) == 'r')) theChar = (byte) 128;
                else theChar = 125;
                break;
            case 168:
                if ((((char)(firstChar & 0xff)) == 'd') || (((char)(firstChar & 0xff)) == 'q') || (((char)(firstChar & 0xff)) == 'r')) theChar = 60;
                else theChar = 44;
                break;
            case 171:
                theChar = 69;
                break;
            case 172:
                theChar = 85;
                break;
            case 175: case 199:
                theChar = 79;
                break;
            case 182:
                if ((((char)(firstChar & 0xff)) == 'd') || (((char)(firstChar & 0xff)) == 'q') || (((char)(firstChar & 0xff)) == 'r')) theChar = 58;
                else theChar = 59;
                break;
            // Letters that are not short keep code 191, but doFix stays true, so the swap still
            // happens.
            case 191:
                if (CharIsShort((byte)firstChar)) theChar = 111;
                else theChar = (byte) 191;
                break;
            case 195:
                if ((((char)(firstChar & 0xff)) == 'r') || (((char)(firstChar & 0xff)) == 'd')) theChar = (byte) 210;
                else theChar = 93;
                break;
            case 196:
                if ((((char)(firstChar & 0xff)) == 'd') || (((char)(firstChar & 0xff)) == 'q') || (((char)(firstChar & 0xff)) == 'r')) theChar = (byte) 134;
                else theChar = (byte) 213;
                break;
            case 200:
                theChar = 95;
                break;
            case 215:
                theChar = (byte) 210;
                break;
            case 228:
                theChar = 60;
                break;
            case 234:
                theChar = (byte) 128;
                break;
            case 235:
                theChar = 58;
                break;
            case 236:
                theChar = (byte) 134;
                break;
            case 246:
                theChar = 73;
                break;
            case 255:
                theChar = (byte) 133;
                break;
            default:
                doFix = false; break;
        }
        if(doFix) {
            char[] myChars = charSet.Value.toCharArray();
            // The 0xff mask is needed because codes above 127 are stored as negative bytes.
            // Without it the char would become 0xFFxx.
            myChars[0] = (char) (theChar & 0xff);
            if (charSet.Value.length() > 1) myChars[nVowel - 1] = (char) (firstChar & 0xff);
            charSet.Value = new String(myChars);
        }
    }

    /**
     * Returns true only for font codes 68, 182 and 235.
     */
    public static boolean IsHebrewQamats(byte theChar) {
        switch ((char)(theChar & 0xff)) {
            case 68: case 235: case 182:
                return true;
            default:
                return false;
        }
    }
}
