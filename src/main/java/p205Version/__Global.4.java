package p205Version;
import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

/**
 * Maps one character of a tag string to a small item number, chosen by word class and, for the
 * Get…Item methods, by the character's 1-based position. Every method writes itemNum.Value on each
 * path, and 0 always means an unrecognised character or position, so callers can test for 0
 * without resetting the value first.
 */
public class __Global {
    /**
     * Positions 1 to 6 are read as gender, number, case, degree, type and style. Position 0,
     * negatives and anything above 6 give 0. The same letter means different things at different
     * positions: 's' yields 1 at position 2 but 3 at position 4.
     */
    static void GetAdjectiveItem(byte aChar, short charPos, /*ByRef*/ @ValueTypeParameter VarParameter<Integer> itemNum) {
        switch (charPos) {
            case 1: {
                GetTagGender(aChar, itemNum);
                break;
            }
            case 2: {
                GetTagNumber(aChar, itemNum);
                break;
            }
            case 3: {
                GetTagCase(aChar, itemNum);
                break;
            }
            case 4: {
                GetTagDegree(aChar, itemNum);
                break;
            }
            case 5: {
                GetAdjectiveTagType(aChar, itemNum);
                break;
            }
            case 6: {
                GetNounTagStyle(aChar, itemNum);
                break;
            }
            // Out-of-range positions clear the result here rather than leaving the caller's
            // previous value.
            default: {
                itemNum.Value = (int) 0;
            }
        }
    }

    /**
     * The adverb layout has only two positions, and both reuse the shared degree and style tables.
     * So 'x' at position 1 gives 1, exactly as at adjective position 4.
     */
    static void GetAdverbItem(byte aChar, short charPos, /*ByRef*/ @ValueTypeParameter VarParameter<Integer> itemNum) {
        switch (charPos) {
            case 1: {
                GetTagDegree(aChar, itemNum);
                break;
            }
            case 2: {
                GetNounTagStyle(aChar, itemNum);
                break;
            }
            default: {
                itemNum.Value = 0;
            }
        }
    }

    /**
     * Positions 1 to 3 match the adjective layout. Position 4 uses the noun type table, and style
     * moves to position 5.
     */
    static void GetNounItem(byte aChar, short charPos, /*ByRef*/ @ValueTypeParameter VarParameter<Integer> itemNum) {
        switch (charPos) {
            case 1: {
                GetTagGender(aChar, itemNum);
                break;
            }
            case 2: {
                GetTagNumber(aChar, itemNum);
                break;
            }
            case 3: {
                GetTagCase(aChar, itemNum);
                break;
            }
            case 4: {
                GetNounTagType(aChar, itemNum);
                break;
            }
            case 5: {
                GetNounTagStyle(aChar, itemNum);
                break;
            }
            default: {
                itemNum.Value = 0;
            }
        }
    }

    /**
     * The result is read back from itemNum.Value after the call, since VarParameter stands in for
     * a by-reference argument.
     */
    static void GetConjunctionItem(byte aChar, short charPos, /*ByRef*/ @ValueTypeParameter VarParameter<Integer> itemNum) {
        switch (charPos) {
            case 1: {
                // Only 'c' and 's' are recognised at position 1; any other byte yields 0.
                switch (aChar) {
                    case 99: { // 'c'
                        itemNum.Value = 1;
                        break;
                    }
                    case 115: { // 's'
                        itemNum.Value = 2;
                        break;
                    }
                    default: {
                        itemNum.Value = 0;
                    }
                }
                break;
            }
            // The numbers here do not follow letter order and leave gaps: 10 and 13 are never
            // produced. For example, 'a' gives 11 while 'b' gives 1. Anything that stores or
            // compares these numbers depends on this exact table, so do not renumber it to be
            // alphabetical.
            case 2: {
                switch (aChar) {
                    case 97: { // 'a'
                        itemNum.Value = 11;
                        break;
                    }
                    case 98: { // 'b'
                        itemNum.Value = 1;
                        break;
                    }
                    case 99: { // 'c'
                        itemNum.Value = 2;
                        break;
                    }
                    case 100: { // 'd'
                        itemNum.Value = 3;
                        break;
                    }
                    case 101: { // 'e'
                        itemNum.Value = 12;
                        break;
                    }
                    case 103: { // 'g'
                        itemNum.Value = 4;
                        break;
                    }
                    case 105: { // 'i'
                        itemNum.Value = 9;
                        break;
                    }
                    case 106: { // 'j'
                        itemNum.Value = 20;
                        break;
                    }
                    case 107: { // 'k'
                        itemNum.Value = 5;
                        break;
                    }
                    case 108: { // 'l'
                        itemNum.Value = 14;
                        break;
                    }
                    case 110: { // 'n'
                        itemNum.Value = 15;
                        break;
                    }
                    case 112: { // 'p'
                        itemNum.Value = 16;
                        break;
                    }
                    case 113: { // 'q'
                        itemNum.Value = 6;
                        break;
                    }
                    case 114: { // 'r'
                        itemNum.Value = 17;
                        break;
                    }
                    case 115: { // 's'
                        itemNum.Value = 18;
                        break;
                    }
                    case 116: { // 't'
                        itemNum.Value = 19;
                        break;
                    }
                    case 117: { // 'u'
                        itemNum.Value = 21;
                        break;
                    }
                    case 118: { // 'v'
                        itemNum.Value = 8;
                        break;
                    }
                    case 120: { // 'x'
                        itemNum.Value = 7;
                        break;
                    }
                    default: {
                        itemNum.Value = 0;
                    }
                }
                break;
            }
            default: {
                itemNum.Value = 0;
            }
        }
    }

    /**
     * The pronoun layout puts two pronoun-specific positions first. Gender, number and case
     * therefore sit at positions 3 to 5 rather than 1 to 3 as for nouns.
     */
    static void GetPronounItem(byte aChar, short charPos, /*var*/ @ValueTypeParameter VarParameter<Integer> itemNum) {
        switch (charPos) {
            case 1: {
                // Codes 1 to 9 are all used here, but the case order is not alphabetical: 'l' is 7
                // and 'r' is 9.
                switch (aChar) {
                    case 99: { // 'c'
                        itemNum.Value = 1;
                        break;
                    }
                    case 100: { // 'd'
                        itemNum.Value = 2;
                        break;
                    }
                    case 102: { // 'f'
                        itemNum.Value = 3;
                        break;
                    }
                    case 103: { // 'g'
                        itemNum.Value = 4;
                        break;
                    }
                    case 112: { // 'p'
                        itemNum.Value = 5;
                        break;
                    }
                    case 115: { // 's'
                        itemNum.Value = 6;
                        break;
                    }
                    case 108: { // 'l'
                        itemNum.Value = 7;
                        break;
                    }
                    case 120: { // 'x'
                        itemNum.Value = 8;
                        break;
                    }
                    case 114: { // 'r'
                        itemNum.Value = 9;
                        break;
                    }
                    default: {
                        itemNum.Value = 0;
                    }
                }
                break;
            }
            case 2: {
                // Digits and letters share one numbering at position 2. The value 4 is never
                // produced, so 'a' is 5, not 4.
                switch (aChar) {
                    case 49: { // '1'
                        itemNum.Value = 1;
                        break;
                    }
                    case 50: { // '2'
                        itemNum.Value = 2;
                        break;
                    }
                    case 51: { // '3'
                        itemNum.Value = 3;
                        break;
                    }
                    case 97: { // 'a'
                        itemNum.Value = 5;
                        break;
                    }
                    case 115: { // 's'
                        itemNum.Value = 6;
                        break;
                    }
                    case 100: { // 'd'
                        itemNum.Value = 7;
                        break;
                    }
                    case 102: { // 'f'
                        itemNum.Value = 8;
                        break;
                    }
                    case 105: { // 'i'
                        itemNum.Value = 9;
                        break;
                    }
                    default: {
                        itemNum.Value = 0;
                    }
                }
                break;
            }
            // This delegates to the shared tables, so a gender letter here gives the same number
            // as at noun position 1.
            case 3: {
                GetTagGender(aChar, itemNum);
                break;
            }
            case 4: {
                GetTagNumber(aChar, itemNum);
                break;
            }
            case 5: {
                GetTagCase(aChar, itemNum);
                break;
            }
            default: {
                itemNum.Value = 0;
            }
        }
    }

    /**
     * aChar is a signed byte compared against ASCII codes. Bytes above 127 are negative and always
     * fall to 0.
     */
    static void GetTagGender(byte aChar, /*ByRef*/ @ValueTypeParameter VarParameter<Integer> itemNum) {
        switch (aChar) {
            case 109: { // 'm'
                itemNum.Value = 1;
                break;
            }
            case 102: { // 'f'
                itemNum.Value = 2;
                break;
            }
            case 110: { // 'n'
                itemNum.Value = 3;
                break;
            }
            default: {
                itemNum.Value = 0;
            }
        }
    }

    /**
     * Three number values are recognised; any other byte gives 0.
     */
    static void GetTagNumber(byte aChar, /*ByRef*/ @ValueTypeParameter VarParameter<Integer> itemNum) {
        switch (aChar) {
            case 115: { // 's'
                itemNum.Value = 1;
                break;
            }
            case 112: { // 'p'
                itemNum.Value = 2;
                break;
            }
            case 100: { // 'd'
                itemNum.Value = 3;
                break;
            }
            default: {
                itemNum.Value = 0;
            }
        }
    }

    /**
     * Seven case letters map to 1 to 7. This differs from GetPrepositionCase, where 'g' is 1, not
     * 2, so the two results are not interchangeable.
     */
    static void GetTagCase(byte aChar, /*ByRef*/ @ValueTypeParameter VarParameter<Integer> itemNum) {
        switch (aChar) {
            case 110: { // 'n'
                itemNum.Value = 1;
                break;
            }
            case 103: { // 'g'
                itemNum.Value = 2;
                break;
            }
            case 100: { // 'd'
                itemNum.Value = 3;
                break;
            }
            case 97: { // 'a'
                itemNum.Value = 4;
                break;
            }
            case 118: { // 'v'
                itemNum.Value = 5;
                break;
            }
            case 98: { // 'b'
                itemNum.Value = 6;
                break;
            }
            case 108: { // 'l'
                itemNum.Value = 7;
                break;
            }
            default: {
                itemNum.Value = 0;
            }
        }
    }

    /**
     * Twelve degree letters map to 1 to 12 in the order listed, not alphabetically. 'x' is 1 and
     * 'm' is 12.
     */
    static void GetTagDegree(byte aChar, /*ByRef*/ @ValueTypeParameter VarParameter<Integer> itemNum) {
        switch (aChar) {
            case 120: { // 'x'
                itemNum.Value = 1;
                break;
            }
            case 99: { // 'c'
                itemNum.Value = 2;
                break;
            }
            case 115: { // 's'
                itemNum.Value = 3;
                break;
            }
            case 110: { // 'n'
                itemNum.Value = 4;
                break;
            }
            case 112: { // 'p'
                itemNum.Value = 5;
                break;
            }
            case 116: { // 't'
                itemNum.Value = 6;
                break;
            }
            case 108: { // 'l'
                itemNum.Value = 7;
                break;
            }
            case 102: { // 'f'
                itemNum.Value = 8;
                break;
            }
            case 113: { // 'q'
                itemNum.Value = 9;
                break;
            }
            case 100: { // 'd'
                itemNum.Value = 10;
                break;
            }
            case 105: { // 'i'
                itemNum.Value = 11;
                break;
            }
            case 109: { // 'm'
                itemNum.Value = 12;
                break;
            }
            default: {
                itemNum.Value = 0;
            }
        }
    }

    /**
     * Only 's' is recognised and gives 1. Every other byte, including a placeholder character,
     * gives 0. Adjectives, adverbs and nouns all share this table.
     */
    static void GetNounTagStyle(byte aChar, /*ByRef*/ @ValueTypeParameter VarParameter<Integer> itemNum) {
        switch (aChar) {
            case 115: { // 's'
                itemNum.Value = 1;
                break;
            }
            default: {
                itemNum.Value = 0;
            }
        }
    }

    /**
     * Values 1 to 11 are all used, but in no letter order: 'p' is 1 and 'v' is 11. Keep the exact
     * pairs, because the number is what callers store.
     */
    static void GetAdjectiveTagType(byte aChar, /*ByRef*/ @ValueTypeParameter VarParameter<Integer> itemNum) {
        switch (aChar) {
            case 111: { // 'o'
                itemNum.Value = 8;
                break;
            }
            case 114: { // 'r'
                itemNum.Value = 10;
                break;
            }
            case 99: { // 'c'
                itemNum.Value = 7;
                break;
            }
            case 110: { // 'n'
                itemNum.Value = 9;
                break;
            }
            case 115: { // 's'
                itemNum.Value = 2;
                break;
            }
            case 100: { // 'd'
                itemNum.Value = 3;
                break;
            }
            case 103: { // 'g'
                itemNum.Value = 4;
                break;
            }
            case 102: { // 'f'
                itemNum.Value = 5;
                break;
            }
            case 105: { // 'i'
                itemNum.Value = 6;
                break;
            }
            case 112: { // 'p'
                itemNum.Value = 1;
                break;
            }
            case 118: { // 'v'
                itemNum.Value = 11;
                break;
            }
            default: {
                itemNum.Value = 0;
            }
        }
    }

    /**
     * Two noun types map to 1 and 2; everything else gives 0.
     */
    static void GetNounTagType(byte aChar, /*ByRef*/ @ValueTypeParameter VarParameter<Integer> itemNum) {
        switch (aChar) {
            case 99: { // 'c'
                itemNum.Value = 1;
                break;
            }
            case 112: { // 'p'
                itemNum.Value = 2;
                break;
            }
            default: {
                itemNum.Value = 0;
            }
        }
    }

    /**
     * This takes a single character with no position argument. Its numbering is separate from
     * GetTagCase: 'g', 'd', 'a', 'n' and 'b' map to 1 to 5 here.
     */
    static void GetPrepositionCase(byte aChar, /*ByRef*/ @ValueTypeParameter VarParameter<Integer> itemNum) {
        switch (aChar) {
            case 103: { // 'g'
                itemNum.Value = 1;
                break;
            }
            case 100: { // 'd'
                itemNum.Value = 2;
                break;
            }
            case 97: { // 'a'
                itemNum.Value = 3;
                break;
            }
            case 110: { // 'n'
                itemNum.Value = 4;
                break;
            }
            case 98: { // 'b'
                itemNum.Value = 5;
                break;
            }
            default: {
                itemNum.Value = 0;
            }
        }
    }

    /**
     * Ten class letters map to 1 to 10. Like the other single-character tables, this one has no
     * position check, so the caller must pass the right character.
     */
    static void GetParticleClass(byte aChar, /*ByRef*/ @ValueTypeParameter VarParameter<Integer> itemNum) {
        switch (aChar) {
            case 97: { // 'a'
                itemNum.Value = 1;
                break;
            }
            case 102: { // 'f'
                itemNum.Value = 2;
                break;
            }
            case 103: { // 'g'
                itemNum.Value = 3;
                break;
            }
            case 109: { // 'm'
                itemNum.Value = 4;
                break;
            }
            case 110: { // 'n'
                itemNum.Value = 5;
                break;
            }
            case 112: { // 'p'
                itemNum.Value = 6;
                break;
            }
            case 115: { // 's'
                itemNum.Value = 7;
                break;
            }
            case 117: { // 'u'
                itemNum.Value = 8;
                break;
            }
            case 114: { // 'r'
                itemNum.Value = 9;
                break;
            }
            case 104: { // 'h'
                itemNum.Value = 10;
                break;
            }
            default: {
                itemNum.Value = 0;
            }
        }
    }
}
