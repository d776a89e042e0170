package evviVel;

import RemObjects.Elements.System.UnsignedByte;
import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

public class __Global {

    /**
     * Rewrites the byte in place: consonant bytes become a lower-case Latin letter, or 168 or 182
     * for a few; bytes that fail IsArabicConsonant are left untouched.
     */
    public static void ExchangeArabicCharacter(
            @ValueTypeParameter VarParameter<UnsignedByte> value) {
        // Masking with 0xff treats the byte as 0..255, so values such as 0x81 are not seen as
        // negative.
        if (IsArabicConsonant((byte) (value.Value.byteValue() & 0xff))) {
            switch ((char) (UnsignedByte.valueOf((byte) (value.Value.byteValue() & 0xff)).byteValue() & 0xff)) {
                // Each case group returns the lower-case form of its upper-case label, e.g. '#'
                // and 0x81 give 97 ('a'), and 'B' gives 98 ('b'). Every branch returns at once, so
                // the range step below never sees these bytes.
                case '#':
                case (char) 0x81:
                case (char) 0x8c:
                case (char) 0xa2:
                case (char) 0xaa:
                    value.Value = UnsignedByte.valueOf((byte) 97);
                    return;

                case 'B':
                case (char) 0xba:
                case (char) 0xf5:
                    value.Value = UnsignedByte.valueOf((byte) 98);
                    return;

                case 'C':
                case (char) 0x82:
                case (char) 0x8d:
                    value.Value = UnsignedByte.valueOf((byte) 99);
                    return;

                case 'E':
                case (char) 0x8e:
                case (char) 0xab:
                    value.Value = UnsignedByte.valueOf((byte) 101);
                    return;

                case 'F':
                case (char) 0xc4:
                case (char) 0xec:
                    value.Value = UnsignedByte.valueOf((byte) 102);
                    return;

                case 'G':
                case (char) 0xa9:
                case (char) 0xfd:
                    value.Value = UnsignedByte.valueOf((byte) 103);
                    return;

                case 'H':
                case (char) 0xee:
                case (char) 0xfa:
                    value.Value = UnsignedByte.valueOf((byte) 104);
                    return;

                case 'I':
                case (char) 0x94:
                case (char) 0xf6:
                    value.Value = UnsignedByte.valueOf((byte) 105);
                    return;

                case 'J':
                case (char) 0xc6:
                case (char) 0xef:
                    value.Value = UnsignedByte.valueOf((byte) 106);
                    return;

                case 'K':
                case (char) 0xf3:
                case (char) 0xfb:
                    value.Value = UnsignedByte.valueOf((byte) 107);
                    return;

                case 'L':
                case (char) 0xa3:
                case (char) 0xc1:
                case (char) 0xc2:
                case (char) 0xf1:
                    value.Value = UnsignedByte.valueOf((byte) 108);
                    return;

                case 'M':
                case (char) 0xb5:
                case (char) 0xe5:
                    value.Value = UnsignedByte.valueOf((byte) 109);
                    return;

                case 'N':
                case (char) 0x96:
                case (char) 0xf7:
                    value.Value = UnsignedByte.valueOf((byte) 110);
                    return;

                case 'O':
                case (char) 0xaf:
                case (char) 0xbf:
                    value.Value = UnsignedByte.valueOf((byte) 111);
                    return;

                case 'P':
                case (char) 0xb8:
                case (char) 0xb9:
                    value.Value = UnsignedByte.valueOf((byte) 112);
                    return;

                case 'Q':
                case (char) 0xce:
                case (char) 0xcf:
                    value.Value = UnsignedByte.valueOf((byte) 113);
                    return;

                case 'S':
                case (char) 0xa7:
                case (char) 0xea:
                    value.Value = UnsignedByte.valueOf((byte) 115);
                    return;

                case 'T':
                case (char) 0xa0:
                case (char) 0xb7:
                case (char) 0xe3:
                case (char) 0xff:
                    value.Value = UnsignedByte.valueOf((byte) 116);
                    return;

                case 'U':
                case (char) 0x9f:
                case (char) 0xac:
                    value.Value = UnsignedByte.valueOf((byte) 117);
                    return;

                case 'V':
                case (char) 0xc3:
                case (char) 0xd7:
                    value.Value = UnsignedByte.valueOf((byte) 118);
                    return;

                case 'X':
                case (char) 0xc5:
                case (char) 0xfe:
                    value.Value = UnsignedByte.valueOf((byte) 120);
                    return;

                // Backslash and '|' are grouped with 'Y', so all of them yield 121 ('y').
                case 'Y':
                case '\\':
                case '|':
                case (char) 0xb4:
                case (char) 0xc7:
                case (char) 0xc8:
                case (char) 0xe7:
                    value.Value = UnsignedByte.valueOf((byte) 121);
                    return;

                // These two results are above 127, so the output is not always ASCII.
                case (char) 0xbd:
                case (char) 0xe4:
                case (char) 0xfc:
                    value.Value = UnsignedByte.valueOf((byte) 168);
                    return;

                case (char) 0xeb:
                    value.Value = UnsignedByte.valueOf((byte) 182);
                    return;
            }

            // Remaining upper-case letters 'A'..'Z' become lower case
            if ((value.Value.byteValue() & 0xff) - 128 >= -63 && (value.Value.byteValue() & 0xff) - 128 <= -38)
            {
                // Adds 32 to reach the lower-case letter, e.g. 'D' (68) becomes 100 ('d'). Letters
                // such as 'A', 'R', 'W' and 'Z' have no case above, so this is how they are
                // mapped.
                value.Value = UnsignedByte.valueOf((byte) ((p001Global.__Global.chrByte((short) ((value.Value.byteValue() & 0xff) + 32))) & 0xff));
                return;
            }

            // A consonant that matches no case and is not 'A'..'Z' keeps its value.
            return;
        }
    }

    /**
     * Changes the word in place through sWord: each diacritic variant becomes one shared code, and
     * every other character is transliterated with ExchangeArabicCharacter.
     */
    public static void FixExactToGeneralArabicDiacritic(VarParameter<String> sWord) {
        short iIndex = (short) 0;
        byte bChar = (byte) 0;

        char[] byteBuffer = sWord.Value.toCharArray();
        // On an empty word the count is -1, so the body never runs and the same text is written
        // back.
        for (short iIndex_iCount = (short) (short) (sWord.Value.length() - 1), iIndex_to = (short) (iIndex_iCount + 1); iIndex_iCount >= 0 && iIndex != iIndex_to; iIndex++) {
            {
                // Only the low 8 bits of each char are kept, so the mapping works on values
                // 0..255.
                bChar = (byte) byteBuffer[iIndex];
                boolean bChange = true;
                // Each group maps to one of its own members, e.g. 0x87 and 0x88 both become 0x89
                // (137). Running the method a second time therefore leaves these codes as they
                // are.
                switch ((char) (UnsignedByte.valueOf((byte) (bChar & 0xff)).byteValue() & 0xff)) {
                    case '$':
                    case '%':
                    case (char) 0xcd:
                    case (char) 0xdd:
                        bChar = (byte) 36;
                        break;

                    // These two are listed only so they skip the default transliteration; they
                    // stay as they are.
                    case (char) 0xcc:
                    case (char) 0xd0:
                        bChange = false;
                        break;

                    case (char) 0x80:
                    case (char) 0x8a:
                    case (char) 0xe8:
                        bChar = (byte) 138;
                        break;

                    case (char) 0x85:
                    case (char) 0x86:
                    case (char) 0x9a:
                        bChar = (byte) 154;
                        break;

                    case (char) 0x8b:
                    case (char) 0x95:
                    case (char) 0xd8:
                    case (char) 0xd9:
                        bChar = (byte) 149;
                        break;

                    case (char) 0x87:
                    case (char) 0x88:
                    case (char) 0x89:
                        bChar = (byte) 137;
                        break;

                    case (char) 0x97:
                    case (char) 0x98:
                    case (char) 0x99:
                        bChar = (byte) 153;
                        break;

                    case (char) 0x84:
                    case (char) 0x92:
                    case (char) 0x93:
                    case (char) 0x9b:
                    case (char) 0xe6:
                        bChar = (byte) 230;
                        break;

                    case (char) 0x9c:
                    case (char) 0x9d:
                    case (char) 0x9e:
                        bChar = (byte) 158;
                        break;

                    case (char) 0x8f:
                    case (char) 0x90:
                    case (char) 0x91:
                        bChar = (byte) 144;
                        break;

                    case (char) 0xda:
                    case (char) 0xdc:
                        bChar = (byte) 218;
                        break;

                    default: {
                        // Not a diacritic: transliterate the character itself
                        VarParameter<UnsignedByte> parameter = new VarParameter<>(UnsignedByte.valueOf((byte) (bChar & 0xff)));
                        ExchangeArabicCharacter(parameter);
                        bChar = (byte) (parameter.Value.byteValue() & 0xff);
                        break;
                    }
                }

                if (bChange) {
                    // Written back as a char in 0..255, matching the byte that was switched on.
                    byteBuffer[iIndex] = (char) (UnsignedByte.valueOf((byte) (bChar & 0xff)).byteValue() & 0xff);
                }
            }

        }
        // A new string replaces sWord.Value, so the caller sees the result through the
        // VarParameter.
        sWord.Value = new String(byteBuffer);
    }
}
