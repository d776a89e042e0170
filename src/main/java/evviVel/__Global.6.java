package evviVel;

import RemObjects.Elements.System.UnsignedByte;
import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

public class __Global {
    /**
     * Maps one byte to a single code point in theUnicodeVal, and every branch assigns it. The byte
     * is read as unsigned (0..255), and unicodeValExtra is never written here.
     */
    static void GreekCharToUnicodeValue$ConvertSimpleCharacter(byte theChar, /* var */ @ValueTypeParameter VarParameter<Integer> theUnicodeVal,
                                                               /* var */ @ValueTypeParameter VarParameter<Integer> unicodeValExtra) {
        // The & 0xff makes bytes 0x80..0xFF compare as 128..255, so the high cases such as 0xA7 or
        // 0xFE can match at all.
        switch (UnsignedByte.valueOf((byte) (theChar & 0xFF)).byteValue() & 0xff) {
            case 0x41: /* 'A' */
            case 0x42: /* 'B' */
            case 0x44: /* 'D' */
            case 0x45: /* 'E' */
            case 0x49: /* 'I' */
            case 0x4F: /* 'O' */
            case 0x50: /* 'P' */
            case 0x53: /* 'S' */
            case 0x54: /* 'T' */
            case 0x55: /* 'U' */
                // The code is 913 plus the letter's distance from 'A', so 'A' gives 913, 'B' gives
                // 914 and 'U' (85) gives 933. Only these ten letters line up with that run.
                theUnicodeVal.Value = 913 + (theChar & 0xFF) - 65;
                break;
            case 0x4B: /* 'K' */
            case 0x4C: /* 'L' */
            case 0x4D: /* 'M' */
            case 0x4E: /* 'N' */
                // These letters sit one step lower than their distance from 'A', so the offset is
                // 66. 'K' (75) gives 922 and 'N' (78) gives 925.
                theUnicodeVal.Value = 913 + (theChar & 0xFF) - 66;
                break;
            case 0x47: /* 'G' */
                theUnicodeVal.Value = 915;
                break;
            case 0x5A: /* 'Z' */
                theUnicodeVal.Value = 918;
                break;
            case 0x48: /* 'H' */
                theUnicodeVal.Value = 919;
                break;
            case 0x51: /* 'Q' */
                theUnicodeVal.Value = 920;
                break;
            case 0x58: /* 'X' */
                theUnicodeVal.Value = 926;
                break;
            case 0x52: /* 'R' */
                theUnicodeVal.Value = 929;
                break;
            case 0x46: /* 'F' */
                theUnicodeVal.Value = 934;
                break;
            case 0x43: /* 'C' */
                theUnicodeVal.Value = 935;
                break;
            case 0x59: /* 'Y' */
                theUnicodeVal.Value = 936;
                break;
            case 0x57: /* 'W' */
                theUnicodeVal.Value = 937;
                break;
            case 0x5E: /* '^' */
                theUnicodeVal.Value = 770;
                break;

            case 0x61: /* 'a' */
            case 0x62: /* 'b' */
            case 0x64: /* 'd' */
            case 0x65: /* 'e' */
            case 0x69: /* 'i' */
            case 0x6F: /* 'o' */
            case 0x70: /* 'p' */
            case 0x73: /* 's' */
            case 0x74: /* 't' */
            case 0x75: /* 'u' */
                // This is the lowercase form of the run above, starting at 945: 'a' gives 945 and
                // 'u' (117) gives 965.
                theUnicodeVal.Value = 945 + (theChar & 0xFF) - 97;
                break;
            case 0x6B: /* 'k' */
            case 0x6C: /* 'l' */
            case 0x6D: /* 'm' */
            case 0x6E: /* 'n' */
                // The same one-step shift as for 'K'..'N' applies here, so 'k' (107) gives 954.
                theUnicodeVal.Value = 945 + (theChar & 0xFF) - 98;
                break;
            case 0x67: /* 'g' */
                theUnicodeVal.Value = 947;
                break;
            case 0x7A: /* 'z' */
                theUnicodeVal.Value = 950;
                break;
            case 0x68: /* 'h' */
                theUnicodeVal.Value = 951;
                break;
            case 0x71: /* 'q' */
                theUnicodeVal.Value = 952;
                break;
            case 0x78: /* 'x' */
                theUnicodeVal.Value = 958;
                break;
            case 0x72: /* 'r' */
                theUnicodeVal.Value = 961;
                break;
            case 0xA7:
                theUnicodeVal.Value = 962;
                break;
            case 0x66: /* 'f' */
                theUnicodeVal.Value = 966;
                break;
            case 0x63: /* 'c' */
                theUnicodeVal.Value = 967;
                break;
            case 0x79: /* 'y' */
                theUnicodeVal.Value = 968;
                break;
            case 0x77: /* 'w' */
                theUnicodeVal.Value = 969;
                break;

            case 0x7B: /* '{' */
                theUnicodeVal.Value = 10214;
                break;
            case 0x7D: /* '}' */
                theUnicodeVal.Value = 10215;
                break;
            case 0x82:
                theUnicodeVal.Value = 986;
                break;
            case 0x8D:
            case 0xF5:
                theUnicodeVal.Value = 987;
                break;
            case 0xBD:
            case 0xFC:
                theUnicodeVal.Value = 989;
                break;
            case 0xC5:
                theUnicodeVal.Value = 993;
                break;
            case 0xFE:
                theUnicodeVal.Value = 983;
                break;
            case 0xEA:
                theUnicodeVal.Value = 1017;
                break;
            case 0xA9:
            case 0xB6:
            case 0xC4:
                theUnicodeVal.Value = 803;
                break;
            case 0xAB:
                theUnicodeVal.Value = 773;
                break;
            case 0xEB:
            case 0xEC:
            case 0xFD:
                theUnicodeVal.Value = 805;
                break;
            case 0xC2:
                theUnicodeVal.Value = 761;
                break;
            case 0xF1:
                theUnicodeVal.Value = 762;
                break;
            case 0xB8:
                theUnicodeVal.Value = 9725;
                break;
            case 0xCA:
                theUnicodeVal.Value = 160;
                break;
            case 0xAE:
                theUnicodeVal.Value = 92 /* Back Slash */;
                break;
            case 0xBE:
                theUnicodeVal.Value = 47 /* Forward Slash */;
                break;
            case 0xF7:
                theUnicodeVal.Value = 123 /* Open curly bracket */;
                break;
            case 0xE5:
                theUnicodeVal.Value = 125 /* Close curly bracket */;
                break;
            case 0xF8:
                theUnicodeVal.Value = 60 /* Less than */;
                break;
            case 0xF9:
                theUnicodeVal.Value = 62 /* Greater than */;
                break;
            // '<' and '>' do not pass through as themselves. The literal less-than and
            // greater-than come from 0xF8 and 0xF9.
            case 0x3C: /* '<' */
                theUnicodeVal.Value = 171;
                break;
            case 0x3E: /* '>' */
                theUnicodeVal.Value = 187;
                break;
            // ':' does not yield a colon. A literal colon (58) comes only from 0xF2.
            case 0x3A: /* ':' */
            case 0xB3:
                theUnicodeVal.Value = 183;
                break;
            case 0xF2:
                theUnicodeVal.Value = 58 /* Colon */;
                break;
            case 0xD2:
                theUnicodeVal.Value = 8220 /* Open Quote */;
                break;
            case 0xD3:
                theUnicodeVal.Value = 8221 /* Close Quote */;
                break;
            case 0xD4:
                theUnicodeVal.Value = 8216 /* Open Tick */;
                break;
            case 0xD5:
                theUnicodeVal.Value = 8217 /* Close Tick */;
                break;
            case 0xB9:
                theUnicodeVal.Value = 182 /* Paragraph Mark */;
                break;
            // Any byte not listed passes through as its unsigned value, so the result stays in
            // 0..255. This includes '/', '\\' and 'v', which the accent check also recognises.
            default:
                theUnicodeVal.Value = (theChar & 0xFF);
                break;
        }
    }

    /**
     * Returns true for exactly twelve unsigned byte values: 214, 47, 192, 135, 199, 92, 200, 142,
     * 195, 118, 215 and 146. It returns false for all others.
     */
    static boolean GreekCharToUnicodeValue$SimpleAccentFound(byte theChar) {
        boolean accentFound = false;

        // Each later group is checked only while nothing has matched yet. The result equals one OR
        // over all twelve values.
        accentFound = (UnsignedByte.valueOf((byte) (theChar & 0xFF)).byteValue() & 0xff) == 214 || (UnsignedByte.valueOf((byte) (theChar & 0xFF)).byteValue() & 0xff) == 47
                || (UnsignedByte.valueOf((byte) (theChar & 0xFF)).byteValue() & 0xff) == 192 || (UnsignedByte.valueOf((byte) (theChar & 0xFF)).byteValue() & 0xff) == 135;

        if (!accentFound) {
            accentFound = (UnsignedByte.valueOf((byte) (theChar & 0xFF)).byteValue() & 0xff) == 199 || (UnsignedByte.valueOf((byte) (theChar & 0xFF)).byteValue() & 0xff) == 92
                    || (UnsignedByte.valueOf((byte) (theChar & 0xFF)).byteValue() & 0xff) == 200 || (UnsignedByte.valueOf((byte) (theChar & 0xFF)).byteValue() & 0xff) == 142;
        }

        if (!accentFound) {
            accentFound = (UnsignedByte.valueOf((byte) (theChar & 0xFF)).byteValue() & 0xff) == 195 || (UnsignedByte.valueOf((byte) (theChar & 0xFF)).byteValue() & 0xff) == 118 || (UnsignedByte.valueOf((byte) (theChar & 0xFF)).byteValue() & 0xff) == 215
                    || (UnsignedByte.valueOf((byte) (theChar & 0xFF)).byteValue() & 0xff) == 146;
        }

        return accentFound;
    }

    /**
     * Adds 0 to 7 to a value already held in theUnicodeVal, chosen by the byte. The caller must
     * set the base first, because a null Value fails on unboxing. For example, a base of 945 with
     * byte 0xA3 becomes 947.
     */
    static void GreekCharToUnicodeValue$AddOverstrikeDiacriticOffset(byte theChar, /* var */ @ValueTypeParameter VarParameter<Integer> theUnicodeVal) {
        switch (UnsignedByte.valueOf((byte) (theChar & 0xFF)).byteValue() & 0xff) {
            // Each offset from 1 to 7 is reached by exactly three bytes.
            case 0xFB:
            case 0x4A: /* 'J' */
            case 0xF0:
                theUnicodeVal.Value += 1;
                break;

            case 0xA3:
            case 0xBB:
            case 0xE1:
                theUnicodeVal.Value += 2;
                break;

            case 0xA4:
            case 0xAD:
            case 0xB1:
                theUnicodeVal.Value += 3;
                break;

            case 0xA6:
            case 0xC1:
            case 0xE0:
                theUnicodeVal.Value += 4;
                break;

            case 0xA2:
            case 0xBC:
            case 0xE2:
                theUnicodeVal.Value += 5;
                break;

            case 0xA1:
            case 0xA5:
            case 0xAA:
                theUnicodeVal.Value += 6;
                break;

            case 0xB0:
            case 0xD0:
            case 0xD1:
                theUnicodeVal.Value += 7;
                break;

            // These three bytes, and every byte not listed, leave the value unchanged.
            case 0xFA:
            case 0x6A: /* 'j' */
            case 0xEE:
                /* no offset */
                break;

            default:
                break;
        }
    }
}
