package evviVel;

import RemObjects.Elements.System.UnsignedByte;
import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

public class __Global {

    /**
     * The dagesh group must match CharIsDagesh and the vowel group must match IsHebrewVowel, or
     * the checks will disagree.
     */
    public static boolean IsHebrewDiacritic (byte theChar) {
        switch ((char)(UnsignedByte.valueOf(theChar).byteValue() & 0xFF)) {
            // dagesh forms
            case ';':
            case '\u00C9':
            case '\u00F2':
            case '\u00AE':
            case '\u00B4':
            case '\u00BD':
            // vowels
            case 'A':
            case 'D':
            case 'R':
            case 'E':
            case 'I':
            case 'U':
            case 'V':
            case 'S':
            case 'T':
            case 'F':
            case 'O':
            case '\u00BF':
            case '\u00E6':
            case '\u0081':
            case '\u00EB':
            case '\u00E4':
            case '\u00AB':
            case '\u00F6':
            case '\u00AC':
            case '\u00D7':
            case '\u00EA':
            case '\u00FF':
            case '\u00EC':
            case '\u008C':
            case '\u00B6':
            case '\u00A8':
            case '\u008E':
            case '\u0094':
            case '\u009F':
            case '\u00C3':
            case '\u00A7':
            case '\u00A0':
            case '\u00C4':
            case '\u00C6':
            case '\u00EF':
            case '\u00F0':
            case '\u00FB':
            case 'J':
            // other marks
            case '^':
            case '\\':
            case '\u00C8':
            case '|':
            case '\u00C7':
            case '\u00AF':
            case '\u00C0':
            case '\u00F8':
            case '\u00F9':
                return true;
            default:
                return false;
        }
    } // IsHebrewDiacritic

    /**
     * Each vowel has three byte codes, grouped in threes here; CharIsPatah uses the triple A,
     * 0x81, 0x8C.
     */
    public static boolean IsHebrewVowel (byte aChar) {
        switch ((char)(UnsignedByte.valueOf(aChar).byteValue() & 0xFF)) {
            case 'A':
            case '\u0081':
            case '\u008C':
            case 'D':
            case '\u00EB':
            case '\u00B6':
            case 'R':
            case '\u00E4':
            case '\u00A8':
            case 'E':
            case '\u00AB':
            case '\u008E':
            case 'I':
            case '\u00F6':
            case '\u0094':
            case '\u00E6':
            case 'U':
            case '\u00AC':
            case '\u009F':
            case 'V':
            case '\u00D7':
            case '\u00C3':
            case 'S':
            case '\u00EA':
            case '\u00A7':
            case 'T':
            case '\u00FF':
            case '\u00A0':
            case 'F':
            case '\u00EC':
            case '\u00C4':
            case '\u00C6':
            case '\u00EF':
            case '\u00F0':
            case '\u00FB':
            case 'J':
            case 'O':
            case '\u00BF':
                return true;
            default:
                return false;
        }
    } // IsHebrewVowel

    /**
     * These nine codes are a subset of IsHebrewVowel, and CharHasSheva accepts them as well.
     */
    public static boolean IsHatefVowel (byte theChar) {
        switch ((char)(UnsignedByte.valueOf(theChar).byteValue() & 0xFF)) {
            case 'S':
            case '\u00EA':
            case '\u00A7':
            case 'T':
            case '\u00FF':
            case '\u00A0':
            case 'F':
            case '\u00EC':
            case '\u00C4':
                return true;
            default:
                return false;
        }
    } // IsHatefVowel

    public static boolean CharIsPatah (byte theChar) {
        switch ((char)(UnsignedByte.valueOf(theChar).byteValue() & 0xFF)) {
            case 'A':
            case '\u0081':
            case '\u008C':
                return true;
            default:
                return false;
        }
    } // CharIsPatah

    public static boolean CharIsDagesh (byte theChar) {
        switch ((char)(UnsignedByte.valueOf(theChar).byteValue() & 0xFF)) {
            case ';':
                return true;

            case '\u00C9':
                return true;

            case '\u00F2':
            case '\u00AE':
                return true;

            case '\u00B4':
            case '\u00BD':
                return true;

            default:
                return false;
        }
    } // CharIsDagesh

    /**
     * True for the plain sheva codes and also for every code that IsHatefVowel accepts.
     */
    static boolean CharHasSheva (byte theChar) {
        char testChar = (char)(UnsignedByte.valueOf(theChar).byteValue() & 0xFF);
        boolean isOK = testChar == 'V' || testChar == '\u00D7' || testChar == '\u00C3' || testChar == 'J';
        if (!isOK)
            isOK = testChar == 'S' || testChar == '\u00EA' || testChar == '\u00A7';
        if (!isOK)
            isOK = testChar == 'F' || testChar == '\u00EC' || testChar == '\u00A0';
        if (!isOK)
            isOK = testChar == 'T' || testChar == '\u00FF' || testChar == '\u00C4';
        return isOK;
    } // CharHasSheva

    /**
     * Matches g, n, w, y and z in either case.
     */
    static boolean CharIsShort (byte theChar) {
        boolean isShort = (char)(theChar & 0xFF) == 'g' || (char)(theChar & 0xFF) == 'n' || (char)(theChar & 0xFF) == 'w' || (char)(theChar & 0xFF) == 'y' || (char)(theChar & 0xFF) == 'z';
        if (!isShort)
            isShort = (char)(theChar & 0xFF) == 'G' || (char)(theChar & 0xFF) == 'N' || (char)(theChar & 0xFF) == 'W' || (char)(theChar & 0xFF) == 'Y' || (char)(theChar & 0xFF) == 'Z';
        return isShort;
    } // CharIsShort

    /**
     * Converts one character set in place, in the order letter, optional dagesh, vowel, then
     * accents. firstWasVowel becomes true only when the whole set is a single diacritic.
     */
    public static void HebrewToSBLHebrewSet ( /* var */ VarParameter<String> charSet,  /* var */ @ValueTypeParameter VarParameter<Boolean> firstWasVowel) {

        short cLength = 0;
        short nVowel = 0;
        short nDagesh = 0;
        boolean isVowel = false;
        boolean hasDagesh = false;

        // The length is taken before FixLetter runs. FixLetter rebuilds the string with the same
        // length, so cLength stays valid.
        cLength = (short)charSet.Value.length();

        // Check for dagesh
        VarParameter<Short> nDageshParam = new VarParameter<Short>(nDagesh);
        VarParameter<Boolean> hasDageshParam = new VarParameter<Boolean>(hasDagesh);
        HebrewToSBLHebrewSet$CheckDagesh(cLength, charSet, nDageshParam, hasDageshParam);
        nDagesh = nDageshParam.Value;
        hasDagesh = hasDageshParam.Value;

        // FixLetter can turn a NUL second character into a dagesh mark, so hasDagesh and nDagesh
        // are read back after it.
        HebrewToSBLHebrewSet$FixLetter(charSet, hasDageshParam, nDageshParam);
        hasDagesh = hasDageshParam.Value;
        nDagesh = nDageshParam.Value;

        if (hasDagesh) {
            // nDagesh is 1-based, so any character after it is a vowel. For example, a length of 3
            // with the dagesh at 2 leaves a vowel at 3.
            isVowel = cLength > nDagesh;							// Vowel is present
        }
        else {
            isVowel = cLength > 1;
            if (!isVowel)
                isVowel = IsHebrewDiacritic((byte)charSet.Value.charAt(0));
        }
        firstWasVowel.Value = (cLength != 1) ? false : (boolean)isVowel;
        if (isVowel) {			// Vowel is present
            VarParameter<Short> nVowelParam = new VarParameter<Short>(nVowel);
            HebrewToSBLHebrewSet$FixVowel(charSet, hasDagesh, (short)nDagesh, nVowelParam);
            nVowel = nVowelParam.Value;
        }
        else {		// Vowel is absent
            if (hasDagesh) {	// Dagesh is present, isVowel = false
                // With no vowel present, the dagesh is the last handled position and is swapped to
                // the front.
                nVowel = nDagesh;
                HebrewToSBLHebrewSet$ReverseDagesh(charSet, (short)nDagesh);
            }
            else
                nVowel = 1;
        }

        // nVowel counts the leading characters already handled, and any characters beyond it are
        // accents.
        if (cLength > nVowel) {											// Accent is present
            HebrewToSBLHebrewSet$FixAccents(charSet, (short)nVowel);
        }
    } // HebrewToSBLHebrewSet


    /**
     * Sets nDagesh to the 1-based position of the dagesh: 2, or 3 when the second character is
     * NUL, and 0 when there is none. A one-character set never has a dagesh.
     */
    static void HebrewToSBLHebrewSet$CheckDagesh (/* value */ short cLength,  /* var */ VarParameter<String> charSet,  /* var */ @ValueTypeParameter VarParameter<Short> nDagesh,  /* var */ @ValueTypeParameter VarParameter<Boolean> hasDagesh) {
        hasDagesh.Value = false;
        nDagesh.Value = (short)0;
        if (cLength > 1) {
            if (RemObjects.Elements.System.__Global.op_Equality(Character.toString(charSet.Value.charAt(1)), (char)0)) {
                // a null second character puts the dagesh third
                if (cLength > 2) {
                    hasDagesh.Value = CharIsDagesh((byte)charSet.Value.charAt(2));
                    if (hasDagesh.Value)
                        nDagesh.Value = (short)3;
                }
            }
            else {
                hasDagesh.Value = CharIsDagesh((byte)charSet.Value.charAt(1));
                if (hasDagesh.Value)
                    nDagesh.Value = (short)2;
            }
        }
    } // HebrewToSBLHebrewSet$CheckDagesh

    /**
     * Rewrites the dagesh mark and then the letter. The dagesh form is chosen from the letter's
     * original byte, before the letter itself is remapped below.
     */
    static void HebrewToSBLHebrewSet$FixLetter (/* var */ VarParameter<String> charSet,  /* var */ @ValueTypeParameter VarParameter<Boolean> hasDagesh,  /* var */ @ValueTypeParameter VarParameter<Short> nDagesh) {
        boolean doFixDagesh = false;
        byte theChar = 0;
        char[] myChars = charSet.Value.toCharArray();

        // Casting the char to a byte keeps only its low 8 bits.
        theChar = (byte)myChars[0];
        if (hasDagesh.Value) {
            // replace the dagesh mark with the form that fits the letter
            switch ((char)(theChar & 0xFF)) {
                case 'w':
                case 'g':
                case 'n':
                    theChar = (byte)37;
                    break;
                case 'x':
                    theChar = (byte)61;
                    break;
                case 'y':
                    theChar = (byte)44;
                    break;
                case 'a':
                    theChar = (byte)94;
                    break;
                default:
                    theChar = (byte)64;
                    break;
            }
            // The index is nDagesh - 1, so the mark lands at index 1 or 2.
            myChars[nDagesh.Value - 1] = (char)(UnsignedByte.valueOf(theChar).byteValue() & 0xFF);
            // Reload the letter here, because theChar now holds the dagesh form and would
            // otherwise overwrite myChars[0] below.
            theChar = (byte)myChars[0];
        }

        switch ((char)(UnsignedByte.valueOf(theChar).byteValue() & 0xFF)) {
            case '[':
            case '\u00F8':
            case '\u00B2':
                theChar = '[';
                break;
            case ']':
            case '\u00F9':
            case '\u00B3':
                theChar = ']';
                break;
            case '\\':
            case '^':
            case '\u00C0':
            case '{':
            case '}':
            case '/':
            case '(':
            case '<':
            case ')':
            case '>':
            case '.':
            case '!':
            case ',':
            case '\u00D6':
            case '\u00BE':
            case '\u00B9':
                theChar = ' ';
                break;
            case '_':
                theChar = '-';
                break;
            case '\u00AD':
                theChar = '_';
                break;
            case ':':
                theChar = '.';
                break;
            case 'a':
                theChar = ')';
                break;
            case 'f':
                theChar = '+';
                break;
            case 'j':
                theChar = 'x';
                break;
            case 'o':
                theChar = '(';
                break;
            case 'x':
                theChar = 'c';
                break;
            case 'X':
                theChar = 'C';
                break;
            case 'C':
                theChar = '#';
                break;
            case 'v':
                theChar = '#';
                // an empty second character becomes the dagesh mark
                if (RemObjects.Elements.System.__Global.op_Equality(Character.toString(myChars[1]), (char)0)) {
                    myChars[1] = '$';
                    // A dagesh that CheckDagesh already found keeps its position, which may be 3,
                    // so only a newly inserted mark counts.
                    doFixDagesh = !hasDagesh.Value;
                }
                break;
            case 'c':
                theChar = '#';
                if (RemObjects.Elements.System.__Global.op_Equality(Character.toString(myChars[1]), (char)0)) {
                    myChars[1] = '&';
                    doFixDagesh = !hasDagesh.Value;
                }
                break;
            default:
                // digits become blanks
                if ((theChar & 0xFF) >= 48 && (theChar & 0xFF) <= 57) {
                    theChar = (byte)32;
                }
        }

        myChars[0] = (char)(UnsignedByte.valueOf(theChar).byteValue() & 0xFF);
        // This makes the caller treat the inserted mark as a dagesh at position 2.
        if (doFixDagesh) {
            hasDagesh.Value = true;
            nDagesh.Value = (short)2;
        }
        charSet.Value = new String(myChars);
    } // HebrewToSBLHebrewSet$FixLetter

    /**
     * Swaps the first character with the one at 1-based position nDagesh, so ['L','D'] becomes
     * ['D','L']. When nDagesh is 3, the NUL at index 1 stays in place.
     */
    static void HebrewToSBLHebrewSet$ReverseDagesh (/* var */ VarParameter<String> charSet, /* value */ short nDagesh) {
        char[] myChars = charSet.Value.toCharArray();
        byte saveChar = (byte)0;
        saveChar = (byte)myChars[0];
        myChars[0] = myChars[nDagesh - 1];
        myChars[nDagesh - 1] = (char)(UnsignedByte.valueOf(saveChar).byteValue() & 0xFF);
        charSet.Value = new String(myChars);
    } // HebrewToSBLHebrewSet$ReverseDagesh


}
