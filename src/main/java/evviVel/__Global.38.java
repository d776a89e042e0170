package evviVel;

import RemObjects.Elements.System.UnsignedByte;
import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

public class __Global {

    /**
     * iChar is the 1-based position of the vowel in sText. addString is set to false when the
     * vowel must not be written, and in that case the returned text is not used.
     */
    static String GetHebrewVowel( byte theChar, short iChar, VarParameter<String> sText, @ValueTypeParameter VarParameter<Boolean> addString) {
        String result = "";
        boolean hasFinalHeh = false;
        switch ((char)(theChar & 0xff)) {
        case 'A': case '\u0081': case '\u008c': case '\u00c6': 
            result = "<AA";
            break;
        case 'E': case '\u00ab': case '\u008e': case '\u00fb': 
            result = "<IH";
            break;
        case 'I': case '\u00f6': case '\u0094': case '\u00e6': 
            result = "<IY";
            break;
        case 'O': case '\u00bf': 
            result = "<OW";
            break;
        case 'U': case '\u00ac': case '\u009f': 
            result = "<UW";
            break;
        case 'R': case '\u00e4': case '\u00a8': case '\u00f0': 
            result = "<EH";
            break;
        case 'F': case '\u00ec': case '\u00a0': 
            // The longer form is used only past the second character of the word.
            if (iChar > 2) {
                result = "<<<UX<AA";
            } else {
                result = "<OW";
            }
            break;
        case 'S': case '\u00ea': case '\u00a7': 
            if (iChar > 2) {
                result = "<<<UX<AA";
            } else {
                result = "<AA";
            }
            break;
        case 'T': case '\u00ff': case '\u00c4': 
            if (iChar > 2) {
                result = "<<<UX<EH";
            } else {
                result = "<EH";
            }
            break;
        case 'V': case '\u00d7': case '\u00c3': case 'J': {
            // a sheva on the last letter before a final 'a' or 'o' is not written
            boolean vowelUnder = iChar < sText.Value.length();
            if (vowelUnder && (iChar + 1) == sText.Value.length()) {
                char nextChar = sText.Value.charAt(iChar + 1 - 1);
                if ((nextChar == 'a') || (nextChar == 'o')) {
                    vowelUnder = false;
                }
            }
            if (vowelUnder) {
                boolean shevaGuttural = false;
                if (iChar > 1) {
                    // This reads the consonant that carries the sheva, one position before it.
                    // Gutturals, and dagesh as tested by CharIsDagesh, give "<<EH"; anything else
                    // gives "=".
                    char prevChar = sText.Value.charAt(iChar - 1 - 1);
                    shevaGuttural = (prevChar == 'h') || (prevChar == 'j') || (prevChar == 'l') || (prevChar == 'm') || (prevChar == 'n') || (prevChar == 'y');
                    if (!shevaGuttural) {
                        shevaGuttural = CharIsDagesh((byte)sText.Value.charAt(iChar - 1 - 1));
                    }
                }
                if (shevaGuttural) {
                    result = "<<EH";
                } else {
                    result = "=";
                }
            } else {
                // skip writing out this vowel
                addString.Value = false;
            }
            break;
        }
        case 'D': case '\u00eb': case '\u00b6': case '\u00ef': {
            byte qamatsChar; // qamats is read as 'a' or 'o'
            if ((char)(theChar & 0xff) == '\u00ef') {
                qamatsChar = 'a';
            } else {
                VarParameter<UnsignedByte> qamatsParam = new VarParameter<>(UnsignedByte.valueOf((byte)(theChar & 0xff)));
                // hasFinalHeh is never set in this method, so the helper always receives false.
                VarParameter<Boolean> finalHehParam = new VarParameter<>(Boolean.valueOf(hasFinalHeh));
                HebrewToTranslitQamatsString(qamatsParam, sText, iChar, finalHehParam);
                qamatsChar = (byte)(qamatsParam.Value.byteValue() & 0xff);
            }
            if ((qamatsChar & 0xff) == 'o') {
                result = "<OW";
            } else {
                result = "<AA";
            }
            break;
        }
        default:
            addString.Value = false;
            break;
        }
        return result;
    }

    /**
     * iChar runs 1-based, being incremented before each read. Helpers that take iChar by reference
     * may move it, so the value is copied back after every such call.
     */
    static void FixHebrewWord( VarParameter<String> sText,  boolean isLastWord) {
        String sNewText = "";
        short iChar = 0;
        byte theChar = 0;
        short charBefore = 0;
        byte prevChar = 0;
        boolean isHasCant = false;
        boolean addString = false;
        String newPart = "";

        sNewText = "_";
        prevChar = ' ';
        isHasCant = false;
        charBefore = 0;

        iChar = 0;
        while (iChar < sText.Value.length()) {
            iChar++;
            addString = true;
            theChar = (byte)sText.Value.charAt(iChar - 1);

            switch ((char)(theChar & 0xff)) {
            case 'C': case 'c':
                newPart = "s";
                break;
            case 'X': case 'x':
                newPart = "ts";
                break;
            case 'P': case 'p': {
                VarParameter<Short> iCharParam = new VarParameter<>(Short.valueOf(iChar));
                boolean isDagesh = NextIsDagesh(iCharParam, sText);
                iChar = iCharParam.Value;
                if (isDagesh) {
                    newPart = "p";
                } else {
                    newPart = "f";
                }
                break;
            }
            case 'b': {
                VarParameter<Short> iCharParam = new VarParameter<>(Short.valueOf(iChar));
                boolean isDagesh = NextIsDagesh(iCharParam, sText);
                iChar = iCharParam.Value;
                if (isDagesh) {
                    newPart = "b";
                } else {
                    newPart = "v";
                    // A soft 'v' gets the ">" prefix everywhere except as the last character.
                    if (iChar < sText.Value.length()) {
                        newPart = zenroVio.__Global.CONCAT(new String[]{">", newPart});
                    }
                }
                break;
            }
            case 'K': case 'k': {
                VarParameter<Short> iCharParam = new VarParameter<>(Short.valueOf(iChar));
                boolean isDagesh = NextIsDagesh(iCharParam, sText);
                iChar = iCharParam.Value;
                if (isDagesh) {
                    newPart = ">k";
                } else {
                    newPart = ">h";
                }
                break;
            }
            case 'g':
                newPart = ">g";
                break;
            case 'h': {
                // A heh in the last position is silent.
                if (iChar == sText.Value.length()) {
                    addString = false;
                    break;
                }
                boolean isDagesh = false;
                // On the second-to-last letter, a following dagesh also makes heh silent.
                if (iChar == sText.Value.length() - 1) {
                    VarParameter<Short> iCharParam = new VarParameter<>(Short.valueOf(iChar));
                    isDagesh = NextIsDagesh(iCharParam, sText);
                    iChar = iCharParam.Value;
                }
                if (isDagesh) {
                    addString = false;
                    break;
                }
                // The character after heh decides the output: any of the 'I' vowel codes gives a
                // plain "h".
                char nextVowel = (char)(((byte)sText.Value.charAt(iChar + 1 - 1)) & 0xff);
                if ((nextVowel == 'I') || (nextVowel == '\u00f6') || (nextVowel == '\u0094') || (nextVowel == '\u00e6')) {
                    newPart = "h";
                } else {
                    newPart = "<h";
                }
                break;
            }
            case 'j': {
                // het followed by a final patah: the vowel is written first
                boolean reverseHet = iChar == (sText.Value.length() - 1);
                if (reverseHet) {
                    reverseHet = CharIsPatah((byte)sText.Value.charAt(iChar + 1 - 1));
                }
                if (reverseHet) {
                    // The patah is written before the het, and iChar++ consumes it so that it is
                    // not written a second time.
                    newPart = zenroVio.__Global.CONCAT(new String[]{"AA", ">h"});
                    iChar++;
                } else {
                    newPart = ">>h";
                }
                break;
            }
            case 'f': {
                boolean prevIsYodOrSheva = false;
                if (iChar > 1) {
                    char charBeforeTet = sText.Value.charAt(iChar - 1 - 1);
                    prevIsYodOrSheva = (charBeforeTet == 'y') || (charBeforeTet == 'V') || (charBeforeTet == '\u00d7') || (charBeforeTet == '\u00c3') || (charBeforeTet == 'J');
                }
                if (prevIsYodOrSheva) {
                    newPart = ">>t";
                } else {
                    newPart = ">t";
                }
                break;
            }
            case 'l':
                newPart = "<<l";
                break;
            case 'M':
                newPart = "m";
                break;
            case 'N':
                newPart = "n";
                break;
            case 'm': case 'n': case 's': case 'z':
                newPart = zenroVio.__Global.CONCAT(new String[]{">", Character.toString((char)(theChar & 0xff))});
                break;
            case 'r':
                newPart = "<<r";
                break;
            case 'd':
                newPart = ">d";
                break;
            case 'q':
                newPart = ">k";
                break;
            case 'v':
                newPart = "S";
                break;
            case 't':
                // Tav is written as ">t" only in the first or last position.
                if ((iChar == 1) || (iChar == sText.Value.length())) {
                    newPart = ">t";
                } else {
                    newPart = "t";
                }
                break;
            case 'w': {
                VarParameter<Short> iCharParam = new VarParameter<>(Short.valueOf(iChar));
                boolean vavHasVowel = VowelUnderVav(iCharParam, sText);
                iChar = iCharParam.Value;
                iCharParam = new VarParameter<>(Short.valueOf(iChar));
                boolean isDagesh = NextIsDagesh(iCharParam, sText);
                iChar = iCharParam.Value;
                // Vav with dagesh and no vowel of its own is written "UW".
                if (isDagesh && !vavHasVowel) {
                    newPart = "UW";
                } else {
                    // prevChar holds the last vowel code handled. It starts as ' ' and is set only
                    // by vowel branches, so after an 'O'-type vowel the vav is silent.
                    char lastVowel = (char)(prevChar & 0xff);
                    if ((lastVowel == 'O') || (lastVowel == '\u00bf')) {
                        addString = false;
                    } else {
                        byte nextVowel;
                        if (iChar == sText.Value.length()) {
                            nextVowel = ' ';
                        } else {
                            nextVowel = (byte)sText.Value.charAt(iChar + 1 - 1);
                        }
                        char nextVowelChar = (char)(nextVowel & 0xff);
                        if ((nextVowelChar == 'V') || (nextVowelChar == '\u00d7') || (nextVowelChar == '\u00c3') || (nextVowelChar == 'J')) {
                            newPart = "vEH";
                        } else {
                            newPart = "v";
                        }
                    }
                }
                break;
            }
            case 'y':
                // Yod directly before a final vav is silent.
                if ((iChar == sText.Value.length() - 1) && (sText.Value.charAt(iChar + 1 - 1) == 'w')) {
                    addString = false;
                } else {
                    newPart = "y";
                }
                break;
            case 'a': case 'o': {
                // 'a' or 'o' is written only through the vowel that follows it, which is consumed
                // here. Without such a vowel nothing is written.
                boolean isVowel = iChar < sText.Value.length();
                if (isVowel) {
                    isVowel = IsHebrewVowel((byte)sText.Value.charAt(iChar + 1 - 1));
                }
                if (isVowel) {
                    iChar++;
                    prevChar = (byte)sText.Value.charAt(iChar - 1);
                    VarParameter<Boolean> addStringParam = new VarParameter<>(Boolean.valueOf(addString));
                    newPart = GetHebrewVowel((byte)(prevChar & 0xff), iChar, sText, addStringParam);
                    addString = addStringParam.Value;
                } else {
                    addString = false;
                }
                break;
            }
            case '_':
                newPart = "<<<<<%"; //word separator
                break;
            case ';': case '\u00c9': case '\u00f2': case '\u00ae': case '\u00b4': case '\u00bd':
                addString = false;
                break;
            case '.': case ',': case ':': case '\r': case '\t':
            case '\u00d2': case '\u00d3': case '\u00d4': case '\u00d5':
                newPart = ",";
                break;
            default:
                // cantillation marks and vowel points
                if (IsHebrewCantillation((byte)(theChar & 0xff))) {
                    // Once any cantillation mark is seen, the final '1' insertion is skipped.
                    isHasCant = true;
                    newPart = "1";
                } else if (IsHebrewVowel((byte)(theChar & 0xff))) {
                    VarParameter<Boolean> addStringParam = new VarParameter<>(Boolean.valueOf(addString));
                    newPart = GetHebrewVowel((byte)(theChar & 0xff), iChar, sText, addStringParam);
                    addString = addStringParam.Value;
                    prevChar = (byte)(theChar & 0xff);
                }
                break;
            }

            if (addString) {
                sNewText = zenroVio.__Global.CONCAT(new String[]{sNewText, newPart});
                // charBefore is the 1-based start of the part just appended; with "_" followed by
                // ">d", the length is 3, minus 2, plus 1, giving 2.
                charBefore = (short)(sNewText.length() - newPart.length() + 1);
            }
        }

        if (!isHasCant) {
            iChar = (short)sText.Value.length();
                if ((sText.Value.charAt(iChar - 1) == 'h') || (sText.Value.charAt(iChar - 1) == '\u00c9')) {
                    //do nothing
                } else {
                    VarParameter<String> newTextParam = new VarParameter<>(sNewText);
                    zenroVio.__Global.INSERT('1', newTextParam, (short)charBefore);
                    sNewText = newTextParam.Value;
                }
        }

        if (isLastWord == false) {
            // Every word except the last gets the same separator as an in-word '_'.
            sNewText = zenroVio.__Global.CONCAT(new String[]{sNewText, "<<<<<%"});  //word separator for next word
        }
        sText.Value = sNewText;
        return;
    }

 }
