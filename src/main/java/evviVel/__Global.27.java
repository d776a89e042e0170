package evviVel;

import RemObjects.Elements.System.UnsignedByte;
import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

/**
 * Static helpers that rewrite single-byte vowel and dagesh codes according to the char before
 * them. Results are passed back through VarParameter.
 */
public class __Global {

    /**
     * Rewrites theChar in place to one code per group. thePrevChar matters only for the 'I' and
     * 'V' groups.
     */
    static void FindCorrectLongHebrewVowel(byte thePrevChar, @ValueTypeParameter VarParameter<UnsignedByte> theChar) {
        // Masking gives 0..255, so a signed byte such as -21 matches case 235.
        switch (
            (char)(UnsignedByte.valueOf((byte) (theChar.Value.byteValue() & 0xff)).byteValue() & 0xff)
        ) {
            // In each row the last listed code is the target, so an already corrected char maps to
            // itself and a second pass changes nothing.
            case 68/*'D'*/, 235, 182: theChar.Value = UnsignedByte.valueOf((byte) (182 & 0xff)); break;
            case 69/*'E'*/, 171, 142: theChar.Value = UnsignedByte.valueOf((byte) (142 & 0xff)); break;
            case 70/*'F'*/, 236, 196: theChar.Value = UnsignedByte.valueOf((byte) (196 & 0xff)); break;
            case 65/*'A'*/, 129, 140: theChar.Value = UnsignedByte.valueOf((byte) (140 & 0xff)); break;
            case 82/*'R'*/, 228, 168: theChar.Value = UnsignedByte.valueOf((byte) (168 & 0xff)); break;
            case 83/*'S'*/, 234, 167: theChar.Value = UnsignedByte.valueOf((byte) (167 & 0xff)); break;
            case 84/*'T'*/, 255, 160: theChar.Value = UnsignedByte.valueOf((byte) (160 & 0xff)); break;
            case 85/*'U'*/, 172, 159: theChar.Value = UnsignedByte.valueOf((byte) (159 & 0xff)); break;
            case 200: theChar.Value = UnsignedByte.valueOf((byte) (124 & 0xff)); break;
            case 175: theChar.Value = UnsignedByte.valueOf((byte) (199 & 0xff)); break;
            // The previous char decides these two groups. After 113 ('q'), 73 or 86 is kept; after
            // any other char the group maps to 148 or 195. Example: prev 'q' with char 73 keeps
            // 73, while prev 'r' with char 246 gives 148.
            case 73/*'I'*/, 246, 148, 230: if (((byte) (thePrevChar & 0xff) == 113)) {
                    theChar.Value = UnsignedByte.valueOf((byte) (73 & 0xff));
                } else {
                    theChar.Value = UnsignedByte.valueOf((byte) (148 & 0xff));
                } break;
            case 86/*'V'*/, 215, 195: if (((byte) (thePrevChar & 0xff) == 113)) {
                    theChar.Value = UnsignedByte.valueOf((byte) (86 & 0xff));
                } else {
                    theChar.Value = UnsignedByte.valueOf((byte) (195 & 0xff));
                } break;
            // Codes not listed pass through unchanged.
            default: break;
        }
    }

    /**
     * thePrevChar is only read here and is never reassigned.
     */
    public static void CorrectExactHebrewVowel(@ValueTypeParameter VarParameter<UnsignedByte> thePrevChar, @ValueTypeParameter VarParameter<UnsignedByte> theChar) {
        // The three sets share no letters, so at most one branch runs. A previous char in none of
        // them leaves theChar untouched. A positive POS result is read as membership.
        if (zenroVio.__Global.POS((char)(UnsignedByte.valueOf((byte) (thePrevChar.Value.byteValue() & 0xff)).byteValue() & 0xff), "nNyzwg") > 0) {
            // The callee writes through its own VarParameter, so the result is copied back into
            // theChar afterwards.
            VarParameter charRef = new VarParameter(UnsignedByte.valueOf((byte) (theChar.Value.byteValue() & 0xff)));
            FindCorrectShortHebrewVowel(charRef);
            theChar.Value = UnsignedByte.valueOf((byte) (((UnsignedByte) charRef.Value).byteValue() & 0xff));
        } else if (zenroVio.__Global.POS((char)(UnsignedByte.valueOf((byte) (thePrevChar.Value.byteValue() & 0xff)).byteValue() & 0xff), "topPasfhjkKlxXcvbmMC") > 0) {
            byte prevByte = (byte) (thePrevChar.Value.byteValue() & 0xff);
            VarParameter charRef = new VarParameter(UnsignedByte.valueOf((byte) (theChar.Value.byteValue() & 0xff)));
            FindCorrectMediumHebrewVowel(prevByte, charRef);
            theChar.Value = UnsignedByte.valueOf((byte) (((UnsignedByte) charRef.Value).byteValue() & 0xff));
        } else if (zenroVio.__Global.POS((char)(UnsignedByte.valueOf((byte) (thePrevChar.Value.byteValue() & 0xff)).byteValue() & 0xff), "rdq") > 0) {
            byte prevByte = (byte) (thePrevChar.Value.byteValue() & 0xff);
            VarParameter charRef = new VarParameter(UnsignedByte.valueOf((byte) (theChar.Value.byteValue() & 0xff)));
            FindCorrectLongHebrewVowel(prevByte, charRef);
            theChar.Value = UnsignedByte.valueOf((byte) (((UnsignedByte) charRef.Value).byteValue() & 0xff));
        }
    }

    public static void FixHebrewStringVowels(VarParameter<String> sText) {
        short iChar = (short) 0;
        short lastIndex = (short) 0;
        char[] myChars = null;
        byte thePrevChar = (byte) 0;
        byte theChar = (byte) 0;
        myChars = sText.Value.toCharArray();
        lastIndex = (short) (sText.Value.length() - 1);
        // Starts at 1 because each char is judged against the one before it, so index 0 is never
        // corrected. An empty string gives lastIndex -1 and a one-char string gives 0, so neither
        // enters the loop.
        for (int i = 1; i <= lastIndex; i++) {
            iChar = (short) i;
            // Each char is narrowed to its low 8 bits, so the text is expected to hold one code
            // per char in 0..255.
            thePrevChar = (byte) (byte) ((byte) myChars[iChar - 1]);
            theChar = (byte) (byte) ((byte) myChars[iChar]);
            if (IsHebrewVowel((byte) (theChar & 0xff))) {
                VarParameter prevRef = new VarParameter(UnsignedByte.valueOf((byte) (thePrevChar & 0xff)));
                VarParameter charRef = new VarParameter(UnsignedByte.valueOf((byte) (theChar & 0xff)));
                CorrectExactHebrewVowel(prevRef, charRef);
                thePrevChar = (byte) (((UnsignedByte) prevRef.Value).byteValue() & 0xff);
                theChar = (byte) (((UnsignedByte) charRef.Value).byteValue() & 0xff);
                // Both positions are stored back into the same array, so a corrected char is what
                // the next pass reads as its predecessor.
                myChars[iChar - 1] = (char)(UnsignedByte.valueOf((byte) (thePrevChar & 0xff)).byteValue() & 0xff);
                myChars[iChar] = (char)(UnsignedByte.valueOf((byte) (theChar & 0xff)).byteValue() & 0xff);
            }
        }
        // The caller's sText is always replaced with the rebuilt string, even when no char
        // changed.
        sText.Value = new String(myChars);
        return;
    }

    public static boolean CanAddHebrewVowel(@ValueTypeParameter VarParameter<UnsignedByte> thePrevPrevChar, @ValueTypeParameter VarParameter<UnsignedByte> thePrevChar) {
        boolean result = false;
        // Any char that a branch of CorrectExactHebrewVowel acts on is accepted, plus the letters
        // appended below.
        String str1 = zenroVio.__Global.CONCAT(new String[]{
            "nNyzwg",
            "topPasfhjkKlxXcvbmMC",
            "rdq"
        });
        // "K" and "N" already occur in the class strings, so appending them does not change the
        // result.
        str1 = zenroVio.__Global.CONCAT(new String[]{
            str1,
            "K",
            "N"
        });
        // A dagesh in the previous slot is looked past to the char before it. This also reassigns
        // the caller's thePrevChar.
        if (CharIsDagesh((byte) (thePrevChar.Value.byteValue() & 0xff))) {
            thePrevChar.Value = UnsignedByte.valueOf((byte) (thePrevPrevChar.Value.byteValue() & 0xff));
        }
        result = zenroVio.__Global.POS((char)(UnsignedByte.valueOf((byte) (thePrevChar.Value.byteValue() & 0xff)).byteValue() & 0xff), str1) > 0;
        return result;
    }

    public static boolean CanAddDagesh(@ValueTypeParameter VarParameter<UnsignedByte> thePrevPrevChar, @ValueTypeParameter VarParameter<UnsignedByte> thePrevChar) {
        boolean result = false;
        // Steps back over a vowel. When that happens, the caller's thePrevChar is overwritten with
        // thePrevPrevChar.
        if (IsHebrewVowel((byte) (thePrevChar.Value.byteValue() & 0xff))) {
            thePrevChar.Value = UnsignedByte.valueOf((byte) (thePrevPrevChar.Value.byteValue() & 0xff));
        }
        // False when the effective previous char is already a dagesh.
        result = !CharIsDagesh((byte) (thePrevChar.Value.byteValue() & 0xff));
        return result;
    }

    /**
     * Unlike the vowel version, this always overwrites theChar. A previous char that matches no
     * rule gets 59.
     */
    public static void CorrectExactHebrewDagesh(@ValueTypeParameter VarParameter<UnsignedByte> thePrevChar, @ValueTypeParameter VarParameter<UnsignedByte> theChar) {
        // "xnwg" and "cvpf" share no letter with each other or with 'a', 'y' and 'z', so the
        // branch order does not affect the result.
        if (zenroVio.__Global.POS((char)(UnsignedByte.valueOf((byte) (thePrevChar.Value.byteValue() & 0xff)).byteValue() & 0xff), "xnwg") > 0) {
            theChar.Value = UnsignedByte.valueOf((byte) (201 & 0xff));
        } else if (zenroVio.__Global.POS((char)(UnsignedByte.valueOf((byte) (thePrevChar.Value.byteValue() & 0xff)).byteValue() & 0xff), "cvpf") > 0) {
            theChar.Value = UnsignedByte.valueOf((byte) (242 & 0xff));
        } else if (((byte) (thePrevChar.Value.byteValue() & 0xff) == 97)) {
            theChar.Value = UnsignedByte.valueOf((byte) (174 & 0xff));
        } else if (((byte) (thePrevChar.Value.byteValue() & 0xff) == 121)) {
            theChar.Value = UnsignedByte.valueOf((byte) (180 & 0xff));
        } else if (((byte) (thePrevChar.Value.byteValue() & 0xff) == 122)) {
            theChar.Value = UnsignedByte.valueOf((byte) (189 & 0xff));
        } else {
            theChar.Value = UnsignedByte.valueOf((byte) (59 & 0xff));
        }
    }

    /**
     * Returns true when aChar, read as 0..255, is one of the listed codes. Each group is a plain
     * OR checked in turn, so group order only decides where the early return happens.
     */
    public static boolean IsRosettaOverstrike(byte aChar) {
        boolean result = false;
        result = (char)(UnsignedByte.valueOf((byte) (aChar & 0xff)).byteValue() & 0xff) == '\u008A' || 
                 (char)(UnsignedByte.valueOf((byte) (aChar & 0xff)).byteValue() & 0xff) == '\u0080' || 
                 (char)(UnsignedByte.valueOf((byte) (aChar & 0xff)).byteValue() & 0xff) == '\u00CF' || 
                 (char)(UnsignedByte.valueOf((byte) (aChar & 0xff)).byteValue() & 0xff) == '\u00CE';
        if (result) {
            return result;
        }
        result = (char)(UnsignedByte.valueOf((byte) (aChar & 0xff)).byteValue() & 0xff) == '\u0095' || 
                 (char)(UnsignedByte.valueOf((byte) (aChar & 0xff)).byteValue() & 0xff) == '\u00EC' || 
                 (char)(UnsignedByte.valueOf((byte) (aChar & 0xff)).byteValue() & 0xff) == '\u00B7' || 
                 (char)(UnsignedByte.valueOf((byte) (aChar & 0xff)).byteValue() & 0xff) == '\u00E3';
        if (result) {
            return result;
        }
        result = (char)(UnsignedByte.valueOf((byte) (aChar & 0xff)).byteValue() & 0xff) == '\u0092' || 
                 (char)(UnsignedByte.valueOf((byte) (aChar & 0xff)).byteValue() & 0xff) == '\u00EA' || 
                 (char)(UnsignedByte.valueOf((byte) (aChar & 0xff)).byteValue() & 0xff) == '\u008E' || 
                 (char)(UnsignedByte.valueOf((byte) (aChar & 0xff)).byteValue() & 0xff) == '\u0083';
        if (result) {
            return result;
        }
        result = (char)(UnsignedByte.valueOf((byte) (aChar & 0xff)).byteValue() & 0xff) == '\u0093' || 
                 (char)(UnsignedByte.valueOf((byte) (aChar & 0xff)).byteValue() & 0xff) == '\u00ED' || 
                 (char)(UnsignedByte.valueOf((byte) (aChar & 0xff)).byteValue() & 0xff) == '\u008F' || 
                 (char)(UnsignedByte.valueOf((byte) (aChar & 0xff)).byteValue() & 0xff) == '\u00E9';
        if (result) {
            return result;
        }
        result = (char)(UnsignedByte.valueOf((byte) (aChar & 0xff)).byteValue() & 0xff) == '\u0094' || 
                 (char)(UnsignedByte.valueOf((byte) (aChar & 0xff)).byteValue() & 0xff) == '\u00EB' || 
                 (char)(UnsignedByte.valueOf((byte) (aChar & 0xff)).byteValue() & 0xff) == '\u00A8' || 
                 (char)(UnsignedByte.valueOf((byte) (aChar & 0xff)).byteValue() & 0xff) == '\u00E4';
        if (result) {
            return result;
        }
        result = (char)(UnsignedByte.valueOf((byte) (aChar & 0xff)).byteValue() & 0xff) == '\u00E6' || 
                 (char)(UnsignedByte.valueOf((byte) (aChar & 0xff)).byteValue() & 0xff) == '\u00A0' || 
                 (char)(UnsignedByte.valueOf((byte) (aChar & 0xff)).byteValue() & 0xff) == '\u00FF';
        if (result) {
            return result;
        }
        result = (char)(UnsignedByte.valueOf((byte) (aChar & 0xff)).byteValue() & 0xff) == '\u009E' || 
                 (char)(UnsignedByte.valueOf((byte) (aChar & 0xff)).byteValue() & 0xff) == '\u00F3' || 
                 (char)(UnsignedByte.valueOf((byte) (aChar & 0xff)).byteValue() & 0xff) == '\u00B4' || 
                 (char)(UnsignedByte.valueOf((byte) (aChar & 0xff)).byteValue() & 0xff) == '\u00E7';
        if (result) {
            return result;
        }
        result = (char)(UnsignedByte.valueOf((byte) (aChar & 0xff)).byteValue() & 0xff) == '\u008B' || 
                 (char)(UnsignedByte.valueOf((byte) (aChar & 0xff)).byteValue() & 0xff) == '\u00CC' || 
                 (char)(UnsignedByte.valueOf((byte) (aChar & 0xff)).byteValue() & 0xff) == '\u0096' || 
                 (char)(UnsignedByte.valueOf((byte) (aChar & 0xff)).byteValue() & 0xff) == '\u0084';
        if (result) {
            return result;
        }
        result = (char)(UnsignedByte.valueOf((byte) (aChar & 0xff)).byteValue() & 0xff) == '\u00D8' || 
                 (char)(UnsignedByte.valueOf((byte) (aChar & 0xff)).byteValue() & 0xff) == '\u00D9' || 
                 (char)(UnsignedByte.valueOf((byte) (aChar & 0xff)).byteValue() & 0xff) == '\u009F' || 
                 (char)(UnsignedByte.valueOf((byte) (aChar & 0xff)).byteValue() & 0xff) == '\u0086';
        if (result) {
            return result;
        }
        result = (char)(UnsignedByte.valueOf((byte) (aChar & 0xff)).byteValue() & 0xff) == '\u008C' || 
                 (char)(UnsignedByte.valueOf((byte) (aChar & 0xff)).byteValue() & 0xff) == '\u0081' || 
                 (char)(UnsignedByte.valueOf((byte) (aChar & 0xff)).byteValue() & 0xff) == '\u009D' || 
                 (char)(UnsignedByte.valueOf((byte) (aChar & 0xff)).byteValue() & 0xff) == '\u0088';
        if (result) {
            return result;
        }
        result = (char)(UnsignedByte.valueOf((byte) (aChar & 0xff)).byteValue() & 0xff) == '\u00C3' || 
                 (char)(UnsignedByte.valueOf((byte) (aChar & 0xff)).byteValue() & 0xff) == '\u00BD' || 
                 (char)(UnsignedByte.valueOf((byte) (aChar & 0xff)).byteValue() & 0xff) == '\u00FC';
        if (result) {
            return result;
        }
        result = (char)(UnsignedByte.valueOf((byte) (aChar & 0xff)).byteValue() & 0xff) == '\u00D7' || 
                 (char)(UnsignedByte.valueOf((byte) (aChar & 0xff)).byteValue() & 0xff) == '\u00C5' || 
                 (char)(UnsignedByte.valueOf((byte) (aChar & 0xff)).byteValue() & 0xff) == '\u00FE';
        if (result) {
            return result;
        }
        result = (char)(UnsignedByte.valueOf((byte) (aChar & 0xff)).byteValue() & 0xff) == '\u00FA' || 
                 (char)(UnsignedByte.valueOf((byte) (aChar & 0xff)).byteValue() & 0xff) == '\u00EE' || 
                 (char)(UnsignedByte.valueOf((byte) (aChar & 0xff)).byteValue() & 0xff) == '\u00B5';
        if (result) {
            return result;
        }
        result = (char)(UnsignedByte.valueOf((byte) (aChar & 0xff)).byteValue() & 0xff) == '\u008D' || 
                 (char)(UnsignedByte.valueOf((byte) (aChar & 0xff)).byteValue() & 0xff) == '\u0082' || 
                 (char)(UnsignedByte.valueOf((byte) (aChar & 0xff)).byteValue() & 0xff) == '\u00BA' || 
                 (char)(UnsignedByte.valueOf((byte) (aChar & 0xff)).byteValue() & 0xff) == '\u00FB' || 
                 (char)(UnsignedByte.valueOf((byte) (aChar & 0xff)).byteValue() & 0xff) == '\u00F0';
        return result;
    }
}
