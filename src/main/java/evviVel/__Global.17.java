package evviVel;

import RemObjects.Elements.System.UnsignedByte;
import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

public class __Global {

    /**
     * Maps one input byte to at most two output bytes, written to theChar and theChar2. A 0 in
     * either slot means no output. The five context bytes are only read, and callers must pass the
     * neighbouring input bytes.
     */
    public static void HebrewToTransliterateChar(@ValueTypeParameter VarParameter<UnsignedByte> theChar, @ValueTypeParameter VarParameter<UnsignedByte> theChar2, byte prior3Char, byte priorPriorChar, byte priorChar, byte nextChar, byte nextNextChar, boolean englishOnly, boolean isEndOfWord, boolean wasQamatsHatuf, boolean lightTransliterate) {
        // Cleared first, so every branch that sets no second byte reports 0 (none).
        theChar2.Value = UnsignedByte.valueOf((byte) 0);
        char prior3 = (char) (prior3Char & 0xff);
        char priorPrior = (char) (priorPriorChar & 0xff);
        char prior = (char) (priorChar & 0xff);
        char next = (char) (nextChar & 0xff);
        char nextNext = (char) (nextNextChar & 0xff);
        char c = (char) (theChar.Value.byteValue() & 0xff);
        switch (c) {
            case ',':
            case '-':
            case '.':
            case ' ':
            case '\r':
            case '\t':
            case ':':
                // punctuation and white space stay as they are
                break;
            case '/':
                theChar.Value = UnsignedByte.valueOf((byte) '/');
                break;
            case 'C':
            case 'c':
                theChar.Value = UnsignedByte.valueOf((byte) 's');
                if (!englishOnly)
                    theChar2.Value = UnsignedByte.valueOf((byte) 0x92);
                break;
            case 'D':
            case '\u00b6':
            case '\u00eb':
                theChar.Value = UnsignedByte.valueOf((byte) 'a');
                break;
            case 'E':
            case '\u008e':
            case '\u00ab':
            case '\u00fb':
                theChar.Value = UnsignedByte.valueOf((byte) 'e');
                if (!englishOnly) {
                    // The second byte depends on a following 'y' or 'h'.
                    if (next == 'y' || next == 'h')
                        theChar2.Value = UnsignedByte.valueOf((byte) 0xA8);
                    else
                        theChar2.Value = UnsignedByte.valueOf((byte) 0xCF);
                }
                break;
            case 'F':
            case '\u00c4':
            case '\u00ec':
                if (englishOnly)
                    theChar.Value = UnsignedByte.valueOf((byte) 'o');
                else
                    theChar.Value = UnsignedByte.valueOf((byte) 0xA5);
                break;
            case 'I':
            case '\u0094':
            case '\u00e6':
            case '\u00f6':
                theChar.Value = UnsignedByte.valueOf((byte) 'i');
                // In non-English mode 'I' before 'y' becomes two bytes. The following 'y' is then
                // dropped by its own case, because its prior is 'I'.
                if (!englishOnly && next == 'y') {
                    theChar.Value = UnsignedByte.valueOf((byte) 0xF6);
                    theChar2.Value = UnsignedByte.valueOf((byte) 0x94);
                }
                break;
            case 'K':
                if (englishOnly) {
                    theChar.Value = UnsignedByte.valueOf((byte) 'k');
                    theChar2.Value = UnsignedByte.valueOf((byte) 'h');
                } else {
                    theChar.Value = UnsignedByte.valueOf((byte) 'k');
                    theChar2.Value = UnsignedByte.valueOf((byte) 0xC5);
                }
                break;
            case 'M':
            case 'N':
            case 'l':
            case 'm':
            case 'n':
            case 'q':
            case 'r':
            case 's':
            case 'z':
                // Only 'M' and 'N' are renamed. This must stay before the doubling test, because
                // theChar2 copies theChar after renaming, so 'M' plus a dagesh gives 'm','m'.
                if (c == 'M')
                    theChar.Value = UnsignedByte.valueOf((byte) 'm');
                else if (c == 'N')
                    theChar.Value = UnsignedByte.valueOf((byte) 'n');
                // a dagesh in the next position doubles the letter
                if (CharIsDagesh(nextChar) && prior != ' ' && prior != '_' && prior != '\r' && prior != ']'
                        && !CharHasSheva(priorChar))
                    theChar2.Value = UnsignedByte.valueOf(theChar.Value.byteValue());
                break;
            case 'O':
            case '\u00bf':
                theChar.Value = UnsignedByte.valueOf((byte) 'o');
                // Before 'w' no second byte is added. The 'w' case handles that pair.
                if (!englishOnly && next != 'w')
                    theChar2.Value = UnsignedByte.valueOf((byte) 0xCF);
                break;
            case 'P':
            case 'b':
            case 'd':
            case 'g':
            case 'k':
            case 'p':
            case 't': {
                // Doubling needs four things: a dagesh next, a prior byte that is not a word start
                // (space, '_', CR, ']'), no sheva on the prior byte, and a nextNext that is not a
                // word end (space, '_', CR, '['). For example, "a" "b" "dagesh" "x" gives 'b','b'.
                boolean isDageshForte = CharIsDagesh(nextChar);
                if (isDageshForte)
                    isDageshForte = !(prior == ' ' || prior == '_' || prior == '\r' || prior == ']');
                if (isDageshForte)
                    isDageshForte = !CharHasSheva(priorChar);
                if (isDageshForte)
                    isDageshForte = !(nextNext == ' ' || nextNext == '_' || nextNext == '\r' || nextNext == '[');
                if (isDageshForte)
                    theChar2.Value = UnsignedByte.valueOf(theChar.Value.byteValue());
                // The inner breaks only leave the inner switch. The break after it skips the
                // non-English handling below. 'b', 'k' and 'p' soften only when they are not
                // word-initial and carry no dagesh. 'P' always becomes 'f'.
                if (englishOnly) {
                    // letters without a dagesh are read soft
                    switch (c) {
                        case 'b':
                            if (prior != ' ' && !CharIsDagesh(nextChar))
                                theChar.Value = UnsignedByte.valueOf((byte) 'v');
                            break;
                        case 'k':
                            if (prior != ' ' && !CharIsDagesh(nextChar)) {
                                theChar.Value = UnsignedByte.valueOf((byte) 'k');
                                theChar2.Value = UnsignedByte.valueOf((byte) 'h');
                            }
                            break;
                        case 'p':
                            if (prior != ' ' && !CharIsDagesh(nextChar))
                                theChar.Value = UnsignedByte.valueOf((byte) 'f');
                            break;
                        case 'P':
                            theChar.Value = UnsignedByte.valueOf((byte) 'f');
                            break;
                    }
                    break;
                }
                if (c == 'P')
                    theChar.Value = UnsignedByte.valueOf((byte) 'p');
                // The second byte is added only without a dagesh. 't' takes a different one from
                // the other letters.
                if (!CharIsDagesh(nextChar)) {
                    if (c == 't')
                        theChar2.Value = UnsignedByte.valueOf((byte) 0xD7);
                    else
                        theChar2.Value = UnsignedByte.valueOf((byte) 0xC5);
                }
                break;
            }
            case 'R':
            case '\u00a8':
            case '\u00e4':
            case '\u00f0':
                theChar.Value = UnsignedByte.valueOf((byte) 'e');
                // A 'y' after this vowel is dropped by the 'y' case in non-English mode.
                if (!englishOnly && next == 'y')
                    theChar2.Value = UnsignedByte.valueOf((byte) 0xA8);
                break;
            case 'S':
            case '\u00a7':
            case '\u00ea':
                if (englishOnly)
                    theChar.Value = UnsignedByte.valueOf((byte) 'a');
                else
                    theChar.Value = UnsignedByte.valueOf((byte) 0xB0);
                break;
            case 'T':
            case '\u00a0':
            case '\u00ff':
                if (englishOnly)
                    theChar.Value = UnsignedByte.valueOf((byte) 'e');
                else
                    theChar.Value = UnsignedByte.valueOf((byte) 0xA4);
                break;
            case 'U':
            case '\u009f':
            case '\u00ac':
                theChar.Value = UnsignedByte.valueOf((byte) 'u');
                break;
            case 'V':
            case '\u00c3':
            case '\u00d7': {
                // decide whether the sheva is pronounced as e or is silent
                boolean isShevaE;
                // After these three vowels the sheva follows wasQamatsHatuf alone. This branch
                // skips the word-end check at the bottom.
                if (priorPrior == 'D' || priorPrior == '\u00eb' || priorPrior == '\u00b6') {
                    isShevaE = !wasQamatsHatuf;
                } else {
                    isShevaE = priorPrior == ' ' || priorPrior == ']' || priorPrior == '_'
                            || priorPrior == '\r' || priorPrior == 'V' || priorPrior == '\u00d7'
                            || priorPrior == '\u00c3' || priorPrior == 'O' || priorPrior == '\u00bf';
                    if (!isShevaE)
                        isShevaE = priorPrior == 'w' || priorPrior == '\u00c9' || priorPrior == 'E'
                                || priorPrior == '\u00ab' || priorPrior == '\u008e';
                    if (!isShevaE)
                        isShevaE = CharIsDagesh(priorChar);
                    if (!isShevaE)
                        isShevaE = prior == next;
                    if (!isShevaE) {
                        // This needs all three: prior3 is 'w' or 'h', prior is 'y', and priorPrior
                        // is one of the 'A' vowels.
                        isShevaE = (prior3 == 'w' || prior3 == 'h') && prior == 'y';
                        if (isShevaE)
                            isShevaE = priorPrior == 'A' || priorPrior == '\u0081' || priorPrior == '\u008c';
                    }
                    // Even a vocal sheva is silenced before a word end (space, '[', '_', CR).
                    if (isShevaE)
                        isShevaE = !(next == ' ' || next == '[' || next == '_' || next == '\r');
                }
                if (isShevaE) {
                    if (englishOnly)
                        theChar.Value = UnsignedByte.valueOf((byte) 'e');
                    else
                        theChar.Value = UnsignedByte.valueOf((byte) 0xA4);
                } else {
                    // A silent sheva produces no output.
                    theChar.Value = UnsignedByte.valueOf((byte) 0);
                }
                break;
            }
            case 'X':
            case 'x':
                if (englishOnly) {
                    theChar.Value = UnsignedByte.valueOf((byte) 't');
                    theChar2.Value = UnsignedByte.valueOf((byte) 'z');
                } else {
                    theChar.Value = UnsignedByte.valueOf((byte) 's');
                    theChar2.Value = UnsignedByte.valueOf((byte) 0xBD);
                }
                break;
            // Brackets, braces and parentheses are swapped with their partners, as are 0xD2 with
            // 0xD3 and 0xD4 with 0xD5.
            case '[':
                theChar.Value = UnsignedByte.valueOf((byte) ']');
                break;
            case '\\':
                theChar.Value = UnsignedByte.valueOf((byte) '\\');
                break;
            case ']':
                theChar.Value = UnsignedByte.valueOf((byte) '[');
                break;
            case '_':
                theChar.Value = UnsignedByte.valueOf((byte) '-');
                break;
            // lightTransliterate matters only together with englishOnly. Note that '}' produced
            // here is itself an input that maps to '{', so output must not be passed back through
            // this method.
            case 'a':
                if (englishOnly && !lightTransliterate)
                    theChar.Value = UnsignedByte.valueOf((byte) 0xD5);
                else
                    theChar.Value = UnsignedByte.valueOf((byte) '}');
                break;
            case 'f':
                theChar.Value = UnsignedByte.valueOf((byte) 't');
                if (englishOnly) {
                    if (CharIsDagesh(nextChar) && prior != ' ' && prior != '_' && prior != '\r' && prior != ']'
                            && !CharHasSheva(priorChar))
                        theChar2.Value = UnsignedByte.valueOf(theChar.Value.byteValue());
                } else {
                    theChar2.Value = UnsignedByte.valueOf((byte) 0xC3);
                }
                break;
            case 'h':
                // Only a word-final 'h' (space, '_', CR or '[' next) not preceded by an 'R' vowel
                // is a candidate for dropping.
                if ((next == ' ' || next == '_' || next == '\r' || next == '[')
                        && prior != 'R' && prior != '\u00e4' && prior != '\u00a8') {
                    // at the end of a word the letter is dropped unless a lowercase letter stands before it
                    boolean removeHeh = prior < 'a' || prior > 'z';
                    // Both preceding bytes must lie outside 'a' to 'z' for the letter to drop.
                    // With prior 'A' and priorPrior 'b', it is kept.
                    if (removeHeh)
                        removeHeh = priorPrior < 'a' || priorPrior > 'z';
                    if (removeHeh)
                        theChar.Value = UnsignedByte.valueOf((byte) 0);
                }
                break;
            case 'j':
                if (englishOnly) {
                    theChar.Value = UnsignedByte.valueOf((byte) 'c');
                    theChar2.Value = UnsignedByte.valueOf((byte) 'h');
                } else {
                    theChar.Value = UnsignedByte.valueOf((byte) 'h');
                    theChar2.Value = UnsignedByte.valueOf((byte) 0xBD);
                }
                break;
            case 'o':
                if (englishOnly && !lightTransliterate)
                    theChar.Value = UnsignedByte.valueOf((byte) 0xD4);
                else
                    theChar.Value = UnsignedByte.valueOf((byte) '{');
                break;
            case 'v':
                if (englishOnly) {
                    theChar.Value = UnsignedByte.valueOf((byte) 's');
                    theChar2.Value = UnsignedByte.valueOf((byte) 'h');
                } else {
                    theChar.Value = UnsignedByte.valueOf((byte) 's');
                    theChar2.Value = UnsignedByte.valueOf((byte) 0x9E);
                }
                break;
            case 'w':
                // A 'w' after 'O' that is not followed by a vowel is absorbed: dropped in English,
                // or given the second 'O' mark otherwise. A 'w' with a dagesh and no vowel before
                // it becomes 'u'.
                if ((prior == 'O' || prior == '\u00bf') && !IsHebrewVowel(nextChar)) {
                    if (englishOnly)
                        theChar.Value = UnsignedByte.valueOf((byte) 0);
                    else
                        theChar.Value = UnsignedByte.valueOf((byte) 0xA8);
                } else if (CharIsDagesh(nextChar) && !IsHebrewVowel(priorChar)) {
                    theChar.Value = UnsignedByte.valueOf((byte) 'u');
                    if (!englishOnly)
                        theChar2.Value = UnsignedByte.valueOf((byte) 0xA8);
                }
                // Doubling is tested only while theChar is still 'w', that is, when neither branch
                // above changed it.
                if ((theChar.Value.byteValue() & 0xff) == 'w'
                        && prior != ' ' && prior != '_' && prior != '\r' && prior != ']'
                        && !CharHasSheva(priorChar) && CharIsDagesh(nextChar)
                        && next != ' ' && next != '_' && next != '\r' && next != ']')
                    theChar2.Value = UnsignedByte.valueOf(theChar.Value.byteValue());
                break;
            case 'y':
                // In English a 'y' changes only when it has no dagesh, no vowel after it, a vowel
                // before it, and a priorPrior that is not a word start. It becomes 'i' only at a
                // flagged word end and not after an 'I' vowel. Otherwise it is dropped.
                if (englishOnly) {
                    if (!CharIsDagesh(nextChar) && !IsHebrewVowel(nextChar) && IsHebrewVowel(priorChar)
                            && priorPrior != ' ' && priorPrior != '_' && priorPrior != '\r' && priorPrior != ']') {
                        boolean atWordEnd = isEndOfWord && (next == ' ' || next == '_' || next == '\r' || next == ']');
                        if (atWordEnd && prior != 'I' && prior != '\u00f6' && prior != '\u0094' && prior != '\u00e6')
                            theChar.Value = UnsignedByte.valueOf((byte) 'i');
                        else
                            theChar.Value = UnsignedByte.valueOf((byte) 0);
                    }
                } else if (prior == 'I' || prior == '\u00f6' || prior == '\u0094' || prior == '\u00e6'
                        || prior == 'E' || prior == '\u00ab' || prior == '\u008e' || prior == '\u00fb') {
                    theChar.Value = UnsignedByte.valueOf((byte) 0);
                } else if (prior == 'R' || prior == '\u00e4' || prior == '\u00a8' || prior == '\u00f0') {
                    theChar.Value = UnsignedByte.valueOf((byte) 0);
                }
                // A dropped 'y' (value 0) is never doubled.
                if ((theChar.Value.byteValue() & 0xff) != 0 && CharIsDagesh(nextChar)
                        && prior != ' ' && prior != '_' && prior != '\r' && prior != ']'
                        && !CharHasSheva(priorChar))
                    theChar2.Value = UnsignedByte.valueOf(theChar.Value.byteValue());
                break;
            case '{':
                theChar.Value = UnsignedByte.valueOf((byte) '}');
                break;
            case '}':
                theChar.Value = UnsignedByte.valueOf((byte) '{');
                break;
            case '(':
                theChar.Value = UnsignedByte.valueOf((byte) ')');
                break;
            case ')':
                theChar.Value = UnsignedByte.valueOf((byte) '(');
                break;
            case 'A':
            case '\u0081':
            case '\u008c':
            case '\u00c6':
                theChar.Value = UnsignedByte.valueOf((byte) 'a');
                break;
            case '\u00ef':
                theChar.Value = UnsignedByte.valueOf((byte) 'a');
                if (!englishOnly)
                    theChar2.Value = UnsignedByte.valueOf((byte) 0xCF);
                break;
            case '\u00ad':
                theChar.Value = UnsignedByte.valueOf((byte) 0xD1);
                break;
            case '\u00b1':
                // In English mode this byte becomes a space.
                if (englishOnly)
                    theChar.Value = UnsignedByte.valueOf((byte) ' ');
                else
                    theChar.Value = UnsignedByte.valueOf((byte) 0xE1);
                break;
            case '\u00b9':
                theChar.Value = UnsignedByte.valueOf((byte) 0xA6);
                break;
            case '\u00be':
                theChar.Value = UnsignedByte.valueOf((byte) ';');
                break;
            case '\u00d2':
                theChar.Value = UnsignedByte.valueOf((byte) 0xD3);
                break;
            case '\u00d3':
                theChar.Value = UnsignedByte.valueOf((byte) 0xD2);
                break;
            case '\u00d4':
                theChar.Value = UnsignedByte.valueOf((byte) 0xD5);
                break;
            case '\u00d5':
                theChar.Value = UnsignedByte.valueOf((byte) 0xD4);
                break;
            case '\u00d6':
                theChar.Value = UnsignedByte.valueOf((byte) ':');
                break;
            default: {
                boolean gotDoubleChar = false;
                // A dagesh reaching this default doubles the letter before it, using that letter's
                // two-byte form. It applies only when priorPrior is not a word start and has no
                // sheva. Only 'v', 'c', 'x', 'f' and 'j' are handled here. Any other prior letter
                // leaves gotDoubleChar false, so the dagesh is dropped.
                if (!englishOnly && CharIsDagesh((byte) c)) {
                    if (priorPrior != ' ' && priorPrior != '_' && priorPrior != '\r' && priorPrior != ']'
                            && !CharHasSheva(priorPriorChar)) {
                        gotDoubleChar = true;
                        switch (prior) {
                            case 'v':
                                theChar.Value = UnsignedByte.valueOf((byte) 's');
                                theChar2.Value = UnsignedByte.valueOf((byte) 0x9E);
                                break;
                            case 'c':
                                theChar.Value = UnsignedByte.valueOf((byte) 's');
                                theChar2.Value = UnsignedByte.valueOf((byte) 0x92);
                                break;
                            case 'x':
                                theChar.Value = UnsignedByte.valueOf((byte) 's');
                                theChar2.Value = UnsignedByte.valueOf((byte) 0xBD);
                                break;
                            case 'f':
                                theChar.Value = UnsignedByte.valueOf((byte) 't');
                                theChar2.Value = UnsignedByte.valueOf((byte) 0xC3);
                                break;
                            case 'j':
                                theChar.Value = UnsignedByte.valueOf((byte) 'h');
                                theChar2.Value = UnsignedByte.valueOf((byte) 0xBD);
                                break;
                            default:
                                gotDoubleChar = false;
                                break;
                        }
                    }
                }
                // digits pass through, anything else unknown is dropped
                if (!gotDoubleChar && (c < '0' || c > '9'))
                    theChar.Value = UnsignedByte.valueOf((byte) 0);
                break;
            }
        }
    }
}
