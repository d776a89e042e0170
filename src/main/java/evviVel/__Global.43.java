package evviVel;

import RemObjects.Elements.System.UnsignedByte;
import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;
import zenroVio.TCharArray;

public class __Global {

    /**
     * Converts one Unicode code point to the font's byte, writes it at newIndex and reshapes up to
     * two earlier characters in theChars to match. On return theChar holds the shaped byte, or 0
     * if the code point has no mapping, in which case theChars is left as GetBasicArabicChar left
     * it. newIndex ends up past any inserted prefix byte.
     */
    static void ArabicUnicodeToChar(int unicodeVal, int initFontPos, @ValueTypeParameter VarParameter<UnsignedByte> theChar, TCharArray theChars, @ValueTypeParameter VarParameter<Integer> newIndex)  {
        byte newChar = (byte) 0;
        // This is where a prefix byte, if GetBasicArabicChar writes one, lands. Afterwards
        // newIndex is one greater, so saveNewIndex < newIndex signals an insertion.
        int saveNewIndex = newIndex.Value;
        ArabicUnicodeToChar$GetBasicArabicChar(unicodeVal, theChar, theChars, newIndex);
        if ((theChar.Value.byteValue() & 0xFF) != 0) {
            //shape the new character as if nothing follows it
            VarParameter<UnsignedByte> fixedChar = new VarParameter<>(UnsignedByte.valueOf(newChar));
            ArabicUnicodeToChar$FixArabicChar(theChar.Value.byteValue(), (byte) 32, (byte) 32, fixedChar, theChars, newIndex.Value);
            newChar = fixedChar.Value.byteValue();
            theChar.Value = UnsignedByte.valueOf(newChar);
            // When there is no room for the new character this returns early, though a prefix byte
            // may already have been written at saveNewIndex. theChar still carries the shaped
            // value.
            if (newIndex.Value >= theChars.NumChars()) {
                return;
            }
            // The new byte must be stored before the previous character is reshaped, because that
            // step reads it back from theChars at newIndex.
            theChars.SetCharAtIndex(theChar.Value.byteValue(), newIndex.Value);
            //a prefix character was inserted: reshape it against the new character
            if (saveNewIndex < newIndex.Value) {
                fixedChar = new VarParameter<>(UnsignedByte.valueOf(newChar));
                // The prefix sits before the new character, so the new character is its next
                // neighbour and 32 marks that nothing follows.
                ArabicUnicodeToChar$FixArabicChar((byte) theChars.CharAtIndex(saveNewIndex), theChar.Value.byteValue(), (byte) 32, fixedChar, theChars, saveNewIndex);
                newChar = fixedChar.Value.byteValue();
                theChars.SetCharAtIndex(newChar, saveNewIndex);
            }
            byte oldChar;
            byte theNextChar;
            byte theNextNextChar;
            //reshape the previous character
            if (saveNewIndex > initFontPos && saveNewIndex < theChars.NumChars() && saveNewIndex > 1) {
                oldChar = (byte) theChars.CharAtIndex(saveNewIndex - 1);
                theNextChar = (byte) theChars.CharAtIndex(saveNewIndex);
                // If a prefix was inserted, the previous character's neighbours are the prefix and
                // then the new character. Otherwise only the new character follows, and 32 marks
                // the end.
                if (newIndex.Value > saveNewIndex) {
                    theNextNextChar = (byte) theChars.CharAtIndex(newIndex.Value);
                } else {
                    theNextNextChar = (byte) 32;
                }
                fixedChar = new VarParameter<>(UnsignedByte.valueOf(newChar));
                ArabicUnicodeToChar$FixArabicChar(oldChar, theNextChar, theNextNextChar, fixedChar, theChars, saveNewIndex - 1);
                newChar = fixedChar.Value.byteValue();
                theChars.SetCharAtIndex(newChar, saveNewIndex - 1);
            }
            //reshape the character two positions back
            if (saveNewIndex > initFontPos + 1 && saveNewIndex < theChars.NumChars() && saveNewIndex > 2) {
                oldChar = (byte) theChars.CharAtIndex(saveNewIndex - 2);
                theNextChar = (byte) theChars.CharAtIndex(saveNewIndex - 1);
                theNextNextChar = (byte) theChars.CharAtIndex(saveNewIndex);
                fixedChar = new VarParameter<>(UnsignedByte.valueOf(newChar));
                ArabicUnicodeToChar$FixArabicChar(oldChar, theNextChar, theNextNextChar, fixedChar, theChars, saveNewIndex - 2);
                theChars.SetCharAtIndex(fixedChar.Value.byteValue(), saveNewIndex - 2);
            }
        }
    }

    /**
     * Maps a code point to a single font byte in theChar; 0 means no mapping. For 0x0622 to
     * 0x0625, 0x0671, 0xFB50 and 0xFB51 it also writes a prefix byte at newIndex and advances
     * newIndex by one, so callers must expect an index shift.
     */
    static void ArabicUnicodeToChar$GetBasicArabicChar(int unicodeVal, @ValueTypeParameter VarParameter<UnsignedByte> theChar, TCharArray theChars, @ValueTypeParameter VarParameter<Integer> newIndex)  {
        switch (unicodeVal) {
            case 0x0621:
                theChar.Value = UnsignedByte.valueOf((byte) 35);
                break;
            case 0x0622:
                theChars.SetCharAtIndex((byte) 97, newIndex.Value);
                newIndex.Value++;
                theChar.Value = UnsignedByte.valueOf((byte) 204);
                break;
            case 0x0623:
                theChars.SetCharAtIndex((byte) 97, newIndex.Value);
                newIndex.Value++;
                theChar.Value = UnsignedByte.valueOf((byte) 221);
                break;
            case 0x0624:
                theChars.SetCharAtIndex((byte) 119, newIndex.Value);
                newIndex.Value++;
                theChar.Value = UnsignedByte.valueOf((byte) 36);
                break;
            case 0x0625:
                theChars.SetCharAtIndex((byte) 97, newIndex.Value);
                newIndex.Value++;
                theChar.Value = UnsignedByte.valueOf((byte) 37);
                break;
            case 0x0626:
                theChar.Value = UnsignedByte.valueOf((byte) 92);
                break;
            case 0x0627:
                theChar.Value = UnsignedByte.valueOf((byte) 97);
                break;
            case 0x0628:
                theChar.Value = UnsignedByte.valueOf((byte) 98);
                break;
            case 0x0629:
                theChar.Value = UnsignedByte.valueOf((byte) 183);
                break;
            case 0x062A:
                theChar.Value = UnsignedByte.valueOf((byte) 116);
                break;
            case 0x062B:
                theChar.Value = UnsignedByte.valueOf((byte) 168);
                break;
            case 0x062C:
                theChar.Value = UnsignedByte.valueOf((byte) 103);
                break;
            case 0x062D:
                theChar.Value = UnsignedByte.valueOf((byte) 106);
                break;
            case 0x062E:
                theChar.Value = UnsignedByte.valueOf((byte) 120);
                break;
            case 0x062F:
                theChar.Value = UnsignedByte.valueOf((byte) 100);
                break;
            case 0x0630:
                theChar.Value = UnsignedByte.valueOf((byte) 182);
                break;
            case 0x0631:
                theChar.Value = UnsignedByte.valueOf((byte) 114);
                break;
            case 0x0632:
                theChar.Value = UnsignedByte.valueOf((byte) 122);
                break;
            case 0x0633:
                theChar.Value = UnsignedByte.valueOf((byte) 99);
                break;
            case 0x0634:
                theChar.Value = UnsignedByte.valueOf((byte) 118);
                break;
            case 0x0635:
                theChar.Value = UnsignedByte.valueOf((byte) 115);
                break;
            case 0x0636:
                theChar.Value = UnsignedByte.valueOf((byte) 105);
                break;
            case 0x0637:
                theChar.Value = UnsignedByte.valueOf((byte) 102);
                break;
            case 0x0638:
                theChar.Value = UnsignedByte.valueOf((byte) 117);
                break;
            case 0x0639:
                theChar.Value = UnsignedByte.valueOf((byte) 111);
                break;
            case 0x063A:
                theChar.Value = UnsignedByte.valueOf((byte) 101);
                break;
            case 0x0640:
                theChar.Value = UnsignedByte.valueOf((byte) 208);
                break;
            case 0x0641:
                theChar.Value = UnsignedByte.valueOf((byte) 112);
                break;
            case 0x0642:
                theChar.Value = UnsignedByte.valueOf((byte) 113);
                break;
            case 0x0643:
                theChar.Value = UnsignedByte.valueOf((byte) 107);
                break;
            case 0x0644:
                theChar.Value = UnsignedByte.valueOf((byte) 108);
                break;
            case 0x0645:
                theChar.Value = UnsignedByte.valueOf((byte) 109);
                break;
            case 0x0646:
                theChar.Value = UnsignedByte.valueOf((byte) 110);
                break;
            case 0x0647:
                theChar.Value = UnsignedByte.valueOf((byte) 104);
                break;
            case 0x0648:
                theChar.Value = UnsignedByte.valueOf((byte) 119);
                break;
            case 0x0649:
                theChar.Value = UnsignedByte.valueOf((byte) 140);
                break;
            case 0x064A:
                theChar.Value = UnsignedByte.valueOf((byte) 121);
                break;
            case 0x064B:
                theChar.Value = UnsignedByte.valueOf((byte) 138);
                break;
            case 0x064C:
                theChar.Value = UnsignedByte.valueOf((byte) 154);
                break;
            case 0x064D:
                theChar.Value = UnsignedByte.valueOf((byte) 149);
                break;
            case 0x064E:
                theChar.Value = UnsignedByte.valueOf((byte) 137);
                break;
            case 0x064F:
                theChar.Value = UnsignedByte.valueOf((byte) 153);
                break;
            case 0x0650:
                theChar.Value = UnsignedByte.valueOf((byte) 230);
                break;
            case 0x0651:
                theChar.Value = UnsignedByte.valueOf((byte) 158);
                break;
            case 0x0652:
                theChar.Value = UnsignedByte.valueOf((byte) 144);
                break;
            case 0x0653:
                theChar.Value = UnsignedByte.valueOf((byte) 204);
                break;
            case 0x0654:
                theChar.Value = UnsignedByte.valueOf((byte) 36);
                break;
            case 0x0655:
                theChar.Value = UnsignedByte.valueOf((byte) 37);
                break;
            case 0x0670:
                theChar.Value = UnsignedByte.valueOf((byte) 218);
                break;
            case 0x0671:
            // 0xFB50 and 0xFB51 are caught here, so only code points above 0xFB51 reach the range
            // test in the default branch.
            case 0xFB50:
            case 0xFB51:
                theChars.SetCharAtIndex((byte) 97, newIndex.Value);
                newIndex.Value++;
                theChar.Value = UnsignedByte.valueOf((byte) 205);
                break;
            case 0x060C:
                theChar.Value = UnsignedByte.valueOf((byte) 44);
                break;
            case 0x061B:
                theChar.Value = UnsignedByte.valueOf((byte) 59);
                break;
            case 0x061F:
                theChar.Value = UnsignedByte.valueOf((byte) 63);
                break;
            default:
                //Arabic-Indic digits
                if ((unicodeVal >= 0x0660) && (unicodeVal <= 0x0669)) {
                    // 1632 is 0x0660, so the digit value 0 to 9 is passed on; for example 0x0663
                    // gives 3.
                    theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) (short) (unicodeVal - 1632)) & 0xFF));
                    break;
                }
                if (unicodeVal > 0xFB50) {
                    // Every code point above 0xFB51 that has no case of its own maps to the same
                    // byte.
                    theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 255) & 0xFF));
                    break;
                }
                // Anything else yields 0, which makes ArabicUnicodeToChar skip shaping and writing
                // entirely.
                theChar.Value = UnsignedByte.valueOf((byte) 0);
                break;
        }
    }

}
