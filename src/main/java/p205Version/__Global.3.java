package p205Version;
import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

/**
 * Lookup helpers that turn a part of speech, a character position and a tag letter into a resource
 * id and item number. GetHebrewTagPart resolves that pair to text.
 */
public class __Global {

    /**
     * Maps a tag letter to an item number: j 1, s 2, e 3, f 4, g 5, x 6, y 7, z 8, h 9. Any other
     * byte gives 0. Masking with 255 turns negative bytes into 128..255, so they fall through to
     * 0.
     */
    static void GetHebrewTagImperfect(byte aChar, @ValueTypeParameter VarParameter<Integer> itemNum) {
        char ch = (char)(aChar & 255);
        // Case k here is character 101 + k. So e..h are handled directly, and j (case 5) breaks
        // out to item 1 at the end. Every other letter goes on to the switch on 120 + k.
        switch (ch - 101) {
            case 0: {
                itemNum.Value = 3;
                return;
            }
            case 1: {
                itemNum.Value = 4;
                return;
            }
            case 2: {
                itemNum.Value = 5;
                return;
            }
            case 3: {
                itemNum.Value = 9;
                return;
            }
            case 5: {
                break;
            }
            default: {
                // x (case 0) breaks out to item 6 below. The if chain after this switch gives the
                // same values as the switches for every letter they both handle.
                switch (ch - 120) {
                    case 0: {
                        break;
                    }
                    case 1: {
                        itemNum.Value = 7;
                        return;
                    }
                    case 2: {
                        itemNum.Value = 8;
                        return;
                    }
                    default: {
                        if (ch == 'j') {
                            itemNum.Value = 1;
                            return;
                        }
                        if (ch == 's') {
                            itemNum.Value = 2;
                            return;
                        }
                        if (ch == 'e') {
                            itemNum.Value = 3;
                            return;
                        }
                        if (ch == 'f') {
                            itemNum.Value = 4;
                            return;
                        }
                        if (ch == 'g') {
                            itemNum.Value = 5;
                            return;
                        }
                        if (ch != 'x') {
                            if (ch != 'y') {
                                if (ch != 'z') {
                                    if (ch != 'h') {
                                        itemNum.Value = 0;
                                        return;
                                    }
                                    itemNum.Value = 9;
                                    return;
                                }
                                itemNum.Value = 8;
                                return;
                            }
                            itemNum.Value = 7;
                            return;
                        }
                        break;
                    }
                }
                itemNum.Value = 6;
                return;
            }
        }
        itemNum.Value = 1;
    }

    /**
     * charPos selects the adjective category: 1 gender (6201), 2 number (6202), 3 state (6204), 4
     * class (6216), 5 case (6219).
     */
    static void GetHebAdjectiveInfo(byte aChar, short charPos, @ValueTypeParameter VarParameter<Short> resID, @ValueTypeParameter VarParameter<Integer> itemNum) {
        short pos = (short)charPos;
        block1: {
            block2: {
                block3: {
                    block4: {
                        switch (pos - 1) {
                            case 0: {
                                break block1;
                            }
                            case 1: {
                                break block2;
                            }
                            case 2: {
                                break block3;
                            }
                            case 3: {
                                break block4;
                            }
                            case 4: {
                                break;
                            }
                            default: {
                                if (pos == 1) {
                                    break block1;
                                }
                                if (pos == 2) {
                                    break block2;
                                }
                                if (pos == 3) {
                                    break block3;
                                }
                                if (pos == 4) {
                                    break block4;
                                }
                                // For a position outside 1..5, both outputs are left as passed in.
                                // GetHebrewTagPart passes 0, so no tag is shown.
                                if (pos != 5) {
                                    return;
                                }
                                break;
                            }
                        }
                        resID.Value = (short)6219;
                        // The box is seeded with the incoming item number and copied back after
                        // the lookup. GetHebrewTagCase always overwrites it.
                        VarParameter itemRef = new VarParameter<>(itemNum.Value.intValue());
                        __Global.GetHebrewTagCase((byte)(aChar & 255), itemRef);
                        itemNum.Value = (int)itemRef.Value;
                        return;
                    }
                    resID.Value = (short)6216;
                    VarParameter itemRef = new VarParameter<>(itemNum.Value.intValue());
                    __Global.GetHebrewTagAdjectiveClass((byte)(aChar & 255), itemRef);
                    itemNum.Value = (int)itemRef.Value;
                    return;
                }
                resID.Value = (short)6204;
                VarParameter itemRef = new VarParameter<>(itemNum.Value.intValue());
                __Global.GetHebrewTagState((byte)(aChar & 255), itemRef);
                itemNum.Value = (int)itemRef.Value;
                return;
            }
            resID.Value = (short)6202;
            VarParameter itemRef = new VarParameter<>(itemNum.Value.intValue());
            __Global.GetHebrewTagNumber((byte)(aChar & 255), itemRef);
            itemNum.Value = (int)itemRef.Value;
            return;
        }
        resID.Value = (short)6201;
        VarParameter itemRef = new VarParameter<>(itemNum.Value.intValue());
        __Global.GetHebrewTagAdjGender((byte)(aChar & 255), itemRef);
        itemNum.Value = (int)itemRef.Value;
    }

    /**
     * charPos selects the noun category: 1 class (6205), 2 gender (6209), 3 number (6202), 4 state
     * (6204), 5 case (6219). Any other position returns with the outputs unchanged.
     */
    static void GetHebNounInfo(byte aChar, short charPos, @ValueTypeParameter VarParameter<Short> resID, @ValueTypeParameter VarParameter<Integer> itemNum) {
        short pos = (short)charPos;
        block1: {
            block2: {
                block3: {
                    block4: {
                        switch (pos - 1) {
                            case 0: {
                                break block1;
                            }
                            case 1: {
                                break block2;
                            }
                            case 2: {
                                break block3;
                            }
                            case 3: {
                                break block4;
                            }
                            case 4: {
                                break;
                            }
                            default: {
                                if (pos == 1) {
                                    break block1;
                                }
                                if (pos == 2) {
                                    break block2;
                                }
                                if (pos == 3) {
                                    break block3;
                                }
                                if (pos == 4) {
                                    break block4;
                                }
                                if (pos != 5) {
                                    return;
                                }
                                break;
                            }
                        }
                        resID.Value = (short)6219;
                        VarParameter itemRef = new VarParameter<>(itemNum.Value.intValue());
                        __Global.GetHebrewTagCase((byte)(aChar & 255), itemRef);
                        itemNum.Value = (int)itemRef.Value;
                        return;
                    }
                    resID.Value = (short)6204;
                    VarParameter itemRef = new VarParameter<>(itemNum.Value.intValue());
                    __Global.GetHebrewTagState((byte)(aChar & 255), itemRef);
                    itemNum.Value = (int)itemRef.Value;
                    return;
                }
                resID.Value = (short)6202;
                VarParameter itemRef = new VarParameter<>(itemNum.Value.intValue());
                __Global.GetHebrewTagNumber((byte)(aChar & 255), itemRef);
                itemNum.Value = (int)itemRef.Value;
                return;
            }
            resID.Value = (short)6209;
            VarParameter itemRef = new VarParameter<>(itemNum.Value.intValue());
            __Global.GetHebrewTagGender((byte)(aChar & 255), itemRef);
            itemNum.Value = (int)itemRef.Value;
            return;
        }
        resID.Value = (short)6205;
        VarParameter itemRef = new VarParameter<>(itemNum.Value.intValue());
        __Global.GetHebrewTagNounClass((byte)(aChar & 255), itemRef);
        itemNum.Value = (int)itemRef.Value;
    }

    /**
     * Maps n 1, a 2, g 3, and anything else to 0. Position 5 of every part of speech and verb
     * position 8 use this with resource 6219.
     */
    static void GetHebrewTagCase(byte aChar, @ValueTypeParameter VarParameter<Integer> itemNum) {
        char ch = (char)(aChar & 255);
        if (ch == 'n') {
            itemNum.Value = 1;
            return;
        }
        if (ch == 'a') {
            itemNum.Value = 2;
            return;
        }
        if (ch == 'g') {
            itemNum.Value = 3;
            return;
        }
        itemNum.Value = 0;
    }

    /**
     * charPos selects the pronoun category: 1 class (6210), 2 person (6203), 3 gender (6214), 4
     * number (6215), 5 case (6219). Number uses 6215 here, not the 6202 used by nouns and
     * adjectives. Any other position returns with the outputs unchanged.
     */
    static void GetHebPronounInfo(byte aChar, short charPos, @ValueTypeParameter VarParameter<Short> resID, @ValueTypeParameter VarParameter<Integer> itemNum) {
        short pos = (short)charPos;
        block1: {
            block2: {
                block3: {
                    block4: {
                        switch (pos - 1) {
                            case 0: {
                                break block1;
                            }
                            case 1: {
                                break block2;
                            }
                            case 2: {
                                break block3;
                            }
                            case 3: {
                                break block4;
                            }
                            case 4: {
                                break;
                            }
                            default: {
                                if (pos == 1) {
                                    break block1;
                                }
                                if (pos == 2) {
                                    break block2;
                                }
                                if (pos == 3) {
                                    break block3;
                                }
                                if (pos == 4) {
                                    break block4;
                                }
                                if (pos != 5) {
                                    return;
                                }
                                break;
                            }
                        }
                        resID.Value = (short)6219;
                        VarParameter itemRef = new VarParameter<>(itemNum.Value.intValue());
                        __Global.GetHebrewTagCase((byte)(aChar & 255), itemRef);
                        itemNum.Value = (int)itemRef.Value;
                        return;
                    }
                    resID.Value = (short)6215;
                    VarParameter itemRef = new VarParameter<>(itemNum.Value.intValue());
                    __Global.GetHebrewTagNumber((byte)(aChar & 255), itemRef);
                    itemNum.Value = (int)itemRef.Value;
                    return;
                }
                resID.Value = (short)6214;
                VarParameter itemRef = new VarParameter<>(itemNum.Value.intValue());
                __Global.GetHebrewTagGender((byte)(aChar & 255), itemRef);
                itemNum.Value = (int)itemRef.Value;
                return;
            }
            resID.Value = (short)6203;
            VarParameter itemRef = new VarParameter<>(itemNum.Value.intValue());
            __Global.GetHebrewTagPerson((byte)(aChar & 255), itemRef);
            itemNum.Value = (int)itemRef.Value;
            return;
        }
        resID.Value = (short)6210;
        VarParameter itemRef = new VarParameter<>(itemNum.Value.intValue());
        __Global.GetHebrewTagPronounClass((byte)(aChar & 255), itemRef);
        itemNum.Value = (int)itemRef.Value;
    }

    /**
     * Matches the raw byte values 101, 109, 119 and 121 (e, m, w, y) to items 1 to 4. Every other
     * value, including negative bytes, gives 0.
     */
    static void GetHebrewTagSuffixOther(byte aChar, @ValueTypeParameter VarParameter<Integer> itemNum) {
        byte b = (byte)(aChar & 255);
        switch (b) {
            case 101: {
                itemNum.Value = 1;
                return;
            }
            case 109: {
                itemNum.Value = 2;
                return;
            }
            case 119: {
                itemNum.Value = 3;
                return;
            }
            case 121: {
                itemNum.Value = 4;
                return;
            }
        }
        itemNum.Value = 0;
    }

    /**
     * charPos selects the suffix category: 1 person (6213), 2 gender (6214), 3 number (6202), 4
     * other suffix (6217), 5 case (6219). Any other position returns with the outputs unchanged.
     */
    static void GetHebSuffixInfo(byte aChar, short charPos, @ValueTypeParameter VarParameter<Short> resID, @ValueTypeParameter VarParameter<Integer> itemNum) {
        short pos = (short)charPos;
        block1: {
            block2: {
                block3: {
                    block4: {
                        switch (pos - 1) {
                            case 0: {
                                break block1;
                            }
                            case 1: {
                                break block2;
                            }
                            case 2: {
                                break block3;
                            }
                            case 3: {
                                break block4;
                            }
                            case 4: {
                                break;
                            }
                            default: {
                                if (pos == 1) {
                                    break block1;
                                }
                                if (pos == 2) {
                                    break block2;
                                }
                                if (pos == 3) {
                                    break block3;
                                }
                                if (pos == 4) {
                                    break block4;
                                }
                                if (pos != 5) {
                                    return;
                                }
                                break;
                            }
                        }
                        resID.Value = (short)6219;
                        VarParameter itemRef = new VarParameter<>(itemNum.Value.intValue());
                        __Global.GetHebrewTagCase((byte)(aChar & 255), itemRef);
                        itemNum.Value = (int)itemRef.Value;
                        return;
                    }
                    resID.Value = (short)6217;
                    VarParameter itemRef = new VarParameter<>(itemNum.Value.intValue());
                    __Global.GetHebrewTagSuffixOther((byte)(aChar & 255), itemRef);
                    itemNum.Value = (int)itemRef.Value;
                    return;
                }
                resID.Value = (short)6202;
                VarParameter itemRef = new VarParameter<>(itemNum.Value.intValue());
                __Global.GetHebrewTagNumber((byte)(aChar & 255), itemRef);
                itemNum.Value = (int)itemRef.Value;
                return;
            }
            resID.Value = (short)6214;
            VarParameter itemRef = new VarParameter<>(itemNum.Value.intValue());
            __Global.GetHebrewTagGender((byte)(aChar & 255), itemRef);
            itemNum.Value = (int)itemRef.Value;
            return;
        }
        resID.Value = (short)6213;
        VarParameter itemRef = new VarParameter<>(itemNum.Value.intValue());
        __Global.GetHebrewTagPerson((byte)(aChar & 255), itemRef);
        itemNum.Value = (int)itemRef.Value;
    }

    /**
     * Uses the same values as GetHebrewTagImperfect for j, s, e..h and x..z, and adds p 10, q 11,
     * u 12 and v 13. Any other byte gives 0.
     */
    static void GetHebrewTagOther(byte aChar, @ValueTypeParameter VarParameter<Integer> itemNum) {
        char ch = (char)(aChar & 255);
        switch (ch - 101) {
            case 0: {
                itemNum.Value = 3;
                return;
            }
            case 1: {
                itemNum.Value = 4;
                return;
            }
            case 2: {
                itemNum.Value = 5;
                return;
            }
            case 3: {
                itemNum.Value = 9;
                return;
            }
            case 5: {
                break;
            }
            default: {
                // The switch is on ch - 112. p breaks out to item 10, and the other cases give q
                // 11, s 2, u 12, v 13, x 6, y 7 and z 8.
                switch (ch - 112) {
                    case 0: {
                        break;
                    }
                    case 1: {
                        itemNum.Value = 11;
                        return;
                    }
                    case 3: {
                        itemNum.Value = 2;
                        return;
                    }
                    case 5: {
                        itemNum.Value = 12;
                        return;
                    }
                    case 6: {
                        itemNum.Value = 13;
                        return;
                    }
                    case 8: {
                        itemNum.Value = 6;
                        return;
                    }
                    case 9: {
                        itemNum.Value = 7;
                        return;
                    }
                    case 10: {
                        itemNum.Value = 8;
                        return;
                    }
                    default: {
                        if (ch == 'j') {
                            itemNum.Value = 1;
                            return;
                        }
                        if (ch == 's') {
                            itemNum.Value = 2;
                            return;
                        }
                        if (ch == 'e') {
                            itemNum.Value = 3;
                            return;
                        }
                        if (ch == 'f') {
                            itemNum.Value = 4;
                            return;
                        }
                        if (ch == 'g') {
                            itemNum.Value = 5;
                            return;
                        }
                        if (ch == 'x') {
                            itemNum.Value = 6;
                            return;
                        }
                        if (ch == 'y') {
                            itemNum.Value = 7;
                            return;
                        }
                        if (ch == 'z') {
                            itemNum.Value = 8;
                            return;
                        }
                        if (ch != 'h') {
                            if (ch != 'p') {
                                if (ch != 'q') {
                                    if (ch != 'u') {
                                        if (ch != 'v') {
                                            itemNum.Value = 0;
                                            return;
                                        }
                                        itemNum.Value = 13;
                                        return;
                                    }
                                    itemNum.Value = 12;
                                    return;
                                }
                                itemNum.Value = 11;
                                return;
                            }
                            // p leaves the chain here to share item 10 with case 0 of the switch
                            // above.
                            break;
                        }
                        itemNum.Value = 9;
                        return;
                    }
                }
                itemNum.Value = 10;
                return;
            }
        }
        itemNum.Value = 1;
    }

    /**
     * Maps a verb tag position to its resource id and item number. Unlike the other helpers, it
     * also consults verbAspect and isTransliterate, but only for stem and for positions outside
     * the fixed list.
     */
    static void GetHebrewVerbInfo(byte aChar, byte verbAspect, short charPos, boolean isTransliterate, @ValueTypeParameter VarParameter<Short> resID, @ValueTypeParameter VarParameter<Integer> itemNum) {
        short pos = (short)charPos;
        block1: {
            block2: {
                block3: {
                    block4: {
                        block5: {
                            // The switch is on charPos - 1. Positions 1..5 are stem, aspect,
                            // person, gender and number. Case 7 is position 8 (case), and case 8
                            // is position 9, which returns without setting either output.
                            switch (pos - 1) {
                                case 0: {
                                    break block1;
                                }
                                case 1: {
                                    break block2;
                                }
                                case 2: {
                                    break block3;
                                }
                                case 3: {
                                    break block4;
                                }
                                case 4: {
                                    break block5;
                                }
                                case 7: {
                                    break;
                                }
                                case 8: {
                                    return;
                                }
                                default: {
                                    // isOtherClass decides between the other-class table and the
                                    // state table for the positions that reach this branch.
                                    boolean isOtherClass = false;
                                    if (pos == 1) {
                                        break block1;
                                    }
                                    if (pos == 2) {
                                        break block2;
                                    }
                                    if (pos == 3) {
                                        break block3;
                                    }
                                    if (pos == 4) {
                                        break block4;
                                    }
                                    if (pos == 5) {
                                        break block5;
                                    }
                                    // Any position other than 1..5, 8 and 9 is resolved here,
                                    // including 6, 7, 0 and negative values. The choice depends on
                                    // the tag class rather than the position, so unlike the other
                                    // helpers an unlisted verb position still yields a tag.
                                    if (pos != 8) {
                                        if (pos == 9) {
                                            return;
                                        }
                                        // Other-class tags apply to these aspects or to the p/q/u/v tag letters
                                        char aspectCh = (char)(verbAspect & 255);
                                        isOtherClass = aspectCh == 'p' || aspectCh == 'i' || aspectCh == 'w';
                                        if (!isOtherClass) {
                                            char tagCh = (char)(aChar & 255);
                                            isOtherClass = tagCh == 'p' || tagCh == 'q' || tagCh == 'u' || tagCh == 'v';
                                        }
                                        // Tags that are not other-class fall back to the state
                                        // resource 6204. Nouns and adjectives use the same id for
                                        // state.
                                        if (!isOtherClass) {
                                            // No narrowing cast is needed here, because 6204 is a
                                            // constant that fits in a short.
                                            resID.Value = 6204;
                                            VarParameter itemRef = new VarParameter<>(itemNum.Value.intValue());
                                            __Global.GetHebrewTagState((byte)(aChar & 255), itemRef);
                                            itemNum.Value = (int)itemRef.Value;
                                            return;
                                        }
                                        // Transliterated output picks a separate resource block,
                                        // 6221 instead of 6208. The letter lookup is the same
                                        // either way.
                                        resID.Value = (short)(isTransliterate ? 6221 : 6208);
                                        VarParameter itemRef = new VarParameter<>(itemNum.Value.intValue());
                                        __Global.GetHebrewTagOther((byte)(aChar & 255), itemRef);
                                        itemNum.Value = (int)itemRef.Value;
                                        return;
                                    }
                                    break;
                                }
                            }
                            resID.Value = (short)6219;
                            VarParameter itemRef = new VarParameter<>(itemNum.Value.intValue());
                            __Global.GetHebrewTagCase((byte)(aChar & 255), itemRef);
                            itemNum.Value = (int)itemRef.Value;
                            return;
                        }
                        resID.Value = (short)6202;
                        VarParameter itemRef = new VarParameter<>(itemNum.Value.intValue());
                        __Global.GetHebrewTagNumber((byte)(aChar & 255), itemRef);
                        itemNum.Value = (int)itemRef.Value;
                        return;
                    }
                    resID.Value = (short)6214;
                    VarParameter itemRef = new VarParameter<>(itemNum.Value.intValue());
                    __Global.GetHebrewTagGender((byte)(aChar & 255), itemRef);
                    itemNum.Value = (int)itemRef.Value;
                    return;
                }
                resID.Value = (short)6203;
                VarParameter itemRef = new VarParameter<>(itemNum.Value.intValue());
                __Global.GetHebrewTagPerson((byte)(aChar & 255), itemRef);
                itemNum.Value = (int)itemRef.Value;
                return;
            }
            resID.Value = (short)6207;
            VarParameter itemRef = new VarParameter<>(itemNum.Value.intValue());
            __Global.GetHebrewTagAspect((byte)(aChar & 255), itemRef);
            itemNum.Value = (int)itemRef.Value;
            return;
        }
        // Stem is the only position-based verb tag whose id depends on isTransliterate: 6220
        // instead of 6206.
        resID.Value = (short)(isTransliterate ? 6220 : 6206);
        VarParameter itemRef = new VarParameter<>(itemNum.Value.intValue());
        __Global.GetHebrewTagStem((byte)(aChar & 255), itemRef);
        itemNum.Value = (int)itemRef.Value;
    }

    /**
     * Builds the display text for one tag character. partSpeech picks the category, charPos picks
     * the slot within it, and aChar is the value letter. verbAspect and isTransliterate only
     * affect verb tags. tagPart receives an empty string when no resource id or item number is
     * found.
     */
    public static void GetHebrewTagPart(byte aChar, byte verbAspect, short charPos, short partSpeech, short abbrevType, boolean isTransliterate, VarParameter<String> tagPart) {
        boolean badCode = false;
        short resID = 0;
        int itemNum = 0;
        short pos = (short)partSpeech;
        block1: {
            block2: {
                block3: {
                    block4: {
                        block5: {
                            block6: {
                                // The switch is on partSpeech - 1, so case k means part of speech
                                // k + 1. The mapping is 1 adjective, 2 noun, 3 none, 4 particle, 5
                                // pronoun, 6 suffix, 7 verb. Each labelled break jumps to the end
                                // of the block holding that handler. Values outside 1..7 end with
                                // resID 0.
                                switch (pos - 1) {
                                    case 0: {
                                        break block2;
                                    }
                                    case 1: {
                                        break block3;
                                    }
                                    case 2: {
                                        resID = 0;
                                        break block1;
                                    }
                                    case 3: {
                                        break block4;
                                    }
                                    case 4: {
                                        break block5;
                                    }
                                    case 5: {
                                        break block6;
                                    }
                                    case 6: {
                                        break;
                                    }
                                    default: {
                                        if (pos == 1) {
                                            break block2;
                                        }
                                        if (pos == 2) {
                                            break block3;
                                        }
                                        if (pos == 3) {
                                            resID = 0;
                                            break block1;
                                        }
                                        if (pos == 4) {
                                            break block4;
                                        }
                                        if (pos == 5) {
                                            break block5;
                                        }
                                        if (pos == 6) {
                                            break block6;
                                        }
                                        if (pos != 7) {
                                            resID = 0;
                                            break block1;
                                        }
                                        break;
                                    }
                                }
                                // The result boxes are seeded with the current zeros. A charPos
                                // the helper does not handle therefore leaves resID at 0 and
                                // yields an empty string.
                                VarParameter resIDRef = new VarParameter<>(resID);
                                VarParameter itemNumRef = new VarParameter<>(itemNum);
                                __Global.GetHebrewVerbInfo((byte)(aChar & 255), (byte)(verbAspect & 255), (short)charPos, isTransliterate, resIDRef, itemNumRef);
                                resID = (short)((Short)resIDRef.Value).shortValue();
                                itemNum = (Integer)itemNumRef.Value;
                                break block1;
                            }
                            VarParameter resIDRef = new VarParameter<>(resID);
                            VarParameter itemNumRef = new VarParameter<>(itemNum);
                            __Global.GetHebSuffixInfo((byte)(aChar & 255), (short)charPos, resIDRef, itemNumRef);
                            resID = (short)((Short)resIDRef.Value).shortValue();
                            itemNum = (Integer)itemNumRef.Value;
                            break block1;
                        }
                        VarParameter resIDRef = new VarParameter<>(resID);
                        VarParameter itemNumRef = new VarParameter<>(itemNum);
                        __Global.GetHebPronounInfo((byte)(aChar & 255), (short)charPos, resIDRef, itemNumRef);
                        resID = (short)((Short)resIDRef.Value).shortValue();
                        itemNum = (Integer)itemNumRef.Value;
                        break block1;
                    }
                    // Particles ignore charPos. The resource id is fixed at 6211 and only the
                    // letter is looked up.
                    resID = 6211;
                    VarParameter itemNumRef = new VarParameter<>(itemNum);
                    __Global.GetHebrewTagParticle((byte)(aChar & 255), itemNumRef);
                    itemNum = (Integer)itemNumRef.Value;
                    break block1;
                }
                VarParameter resIDRef = new VarParameter<>(resID);
                VarParameter itemNumRef = new VarParameter<>(itemNum);
                __Global.GetHebNounInfo((byte)(aChar & 255), (short)charPos, resIDRef, itemNumRef);
                resID = (short)((Short)resIDRef.Value).shortValue();
                itemNum = (Integer)itemNumRef.Value;
                break block1;
            }
            VarParameter resIDRef = new VarParameter<>(resID);
            VarParameter itemNumRef = new VarParameter<>(itemNum);
            __Global.GetHebAdjectiveInfo((byte)(aChar & 255), (short)charPos, resIDRef, itemNumRef);
            resID = (short)((Short)resIDRef.Value).shortValue();
            itemNum = (Integer)itemNumRef.Value;
        }
        // Text is produced only when both a resource id and a non-zero item number were found.
        // Part of speech 3, a part of speech outside 1..7, a position the helper leaves unset, or
        // a lookup that yields 0 each leave one of them at 0 and give an empty string.
        if (badCode = resID == 0 || itemNum == 0) {
            tagPart.Value = "";
            return;
        }
        // abbrevType shifts the whole resource block. A value of 2 adds 500, -1 adds 700, and any
        // other value keeps the base id. For example, the verb stem id 6206 becomes 6706 or 6906.
        // The largest base id here, 6221, becomes 6921, which still fits in a short.
        switch ((short)abbrevType) {
            case 2: {
                resID = (short)(resID + 500);
                break;
            }
            case -1: {
                resID = (short)(resID + 700);
                break;
            }
        }
        // itemNum is narrowed to short here. The letter tables in this class return at most 13.
        tagPart.Value = lanroRo.__Global.GetResourceString(resID, (short)itemNum);
    }

}
