package evviVel;

import RemObjects.Elements.System.UnsignedByte;
import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

// Helper routines that map single byte characters to their diacritic or alternative character sets,
// and that map Hebrew Unicode consonants to their transliterated letters.
public class __Global {

    /**
     * Looks up the group of bytes that the given byte belongs to and returns all of its members,
     * so a caller can treat any variant as the same letter. Each byte is in at most one group,
     * because Java rejects duplicate case labels in a switch.
     */
    public static void GetAllSyriacDiacritics(byte aChar, VarParameter<String> theChars) {
        // The mask turns the signed byte into 0..255, so byte -108 becomes char 148 and matches
        // the case for 148.
        char c = ((char) (UnsignedByte.valueOf((byte)(aChar & 0xFF)).byteValue() & 0xFF));
        switch (c) {
            case ((char) 148):
            case ((char) 146):
            case ((char) 149):
            case ((char) 132):
            case ((char) 147):
            case ((char) 217):
                {
                    theChars.Value = zenroVio.__Global.CONCAT(new String[] {"\u0094", "\u0092", "\u0095", "\u0084", "\u0093", "\u00D9"});
                }
                break;

            case ((char) 137):
            case ((char) 135):
            case ((char) 138):
            case ((char) 139):
            case ((char) 136):
            case ((char) 128):
                {
                    theChars.Value = zenroVio.__Global.CONCAT(new String[] {"\u0089", "\u0087", "\u008A", "\u008B", "\u0088", "\u0080"});
                }
                break;

            case ((char) 153):
            case ((char) 151):
            case ((char) 154):
            case ((char) 155):
            case ((char) 152):
            case ((char) 133):
                {
                    theChars.Value = zenroVio.__Global.CONCAT(new String[] {"\u0099", "\u0097", "\u009A", "\u009B", "\u0098", "\u0085"});
                }
                break;

            case ((char) 144):
            case ((char) 142):
            case ((char) 145):
            case ((char) 150):
            case ((char) 143):
            case ((char) 232):
                {
                    theChars.Value = zenroVio.__Global.CONCAT(new String[] {"\u0090", "\u008E", "\u0091", "\u0096", "\u008F", "\u00E8"});
                }
                break;

            // This group has only two members.
            case ((char) 193):
            case ((char) 170):
                {
                    theChars.Value = zenroVio.__Global.CONCAT(new String[] {"\u00C1", "\u00AA"});
                }
                break;

            case ((char) 158):
            case ((char) 156):
            case ((char) 159):
            case ((char) 204):
            case ((char) 157):
            case ((char) 134):
                {
                    theChars.Value = zenroVio.__Global.CONCAT(new String[] {"\u009E", "\u009C", "\u009F", "\u00CC", "\u009D", "\u0086"});
                }
                break;

            case ((char) 201):
            // Plain ASCII bytes can also be members: 59 is ';' and 92 is '\'.
            case (char)59:
            case ((char) 242):
                {
                    theChars.Value = zenroVio.__Global.CONCAT(new String[] {"\u00C9", ";", "\u00F2"});
                }
                break;

            case ((char) 199):
            case (char)92:
            case ((char) 200):
                {
                    theChars.Value = zenroVio.__Global.CONCAT(new String[] {"\u00C7", "\\", "\u00C8"});
                }
                break;

            case (char)36:
            case (char)35:
                {
                    theChars.Value = zenroVio.__Global.CONCAT(new String[] {"$", "#"});
                }
                break;

            default:
                {
                    // A byte in no group yields a one-character string holding only itself, so
                    // theChars is always set.
                    theChars.Value = Character.toString(((char) (UnsignedByte.valueOf((byte)(aChar & 0xFF)).byteValue() & 0xFF)));
                }
                break;

        }

    }

    /**
     * Works like GetAllSyriacDiacritics but with its own groups. The same byte can land in a
     * different group here: 149 groups with 217 in both, but with 148 only in the Syriac table.
     */
    public static void GetAllArabicDiacritics(byte aChar, VarParameter<String> theChars) {
        char c = ((char) (UnsignedByte.valueOf((byte)(aChar & 0xFF)).byteValue() & 0xFF));
        switch (c) {
            // 36 and 37 are the ASCII '$' and '%'.
            case (char)36:
            case ((char) 221):
            case (char)37:
            case ((char) 205):
                {
                    theChars.Value = zenroVio.__Global.CONCAT(new String[] {"$", "\u00DD", "%", "\u00CD"});
                }
                break;

            case ((char) 149):
            case ((char) 217):
            case ((char) 216):
            case ((char) 139):
                {
                    theChars.Value = zenroVio.__Global.CONCAT(new String[] {"\u0095", "\u00D9", "\u00D8", "\u008B"});
                }
                break;

            case ((char) 144):
            case ((char) 145):
            case ((char) 143):
                {
                    theChars.Value = zenroVio.__Global.CONCAT(new String[] {"\u0090", "\u0091", "\u008F"});
                }
                break;

            case ((char) 158):
            case ((char) 156):
            case ((char) 157):
                {
                    theChars.Value = zenroVio.__Global.CONCAT(new String[] {"\u009E", "\u009C", "\u009D"});
                }
                break;

            case ((char) 230):
            case ((char) 146):
            case ((char) 147):
            case ((char) 155):
            case ((char) 132):
                {
                    theChars.Value = zenroVio.__Global.CONCAT(new String[] {"\u00E6", "\u0092", "\u0093", "\u009B", "\u0084"});
                }
                break;

            case ((char) 153):
            case ((char) 151):
            case ((char) 152):
                {
                    theChars.Value = zenroVio.__Global.CONCAT(new String[] {"\u0099", "\u0097", "\u0098"});
                }
                break;

            case ((char) 137):
            case ((char) 135):
            case ((char) 136):
                {
                    theChars.Value = zenroVio.__Global.CONCAT(new String[] {"\u0089", "\u0087", "\u0088"});
                }
                break;

            case ((char) 154):
            case ((char) 133):
            case ((char) 134):
                {
                    theChars.Value = zenroVio.__Global.CONCAT(new String[] {"\u009A", "\u0085", "\u0086"});
                }
                break;

            case ((char) 138):
            case ((char) 128):
            case ((char) 232):
                {
                    theChars.Value = zenroVio.__Global.CONCAT(new String[] {"\u008A", "\u0080", "\u00E8"});
                }
                break;

            default:
                {
                    theChars.Value = Character.toString(((char) (UnsignedByte.valueOf((byte)(aChar & 0xFF)).byteValue() & 0xFF)));
                }
                break;

        }

    }

    // Replaces an accented letter by its plain lowercase base letter; doExchange tells whether the byte was replaced.
    public static void FixDiacriticCharToLowerCase(@ValueTypeParameter VarParameter<UnsignedByte> c, @ValueTypeParameter VarParameter<Boolean> doExchange) {
        // Starts as true so that every matched case only has to set the byte. Only the default
        // branch clears it.
        doExchange.Value = true;
        char c1 = ((char) (UnsignedByte.valueOf((byte)(c.Value.byteValue() & 0xFF)).byteValue() & 0xFF));
        switch (c1) {
            case ((char) 128):
            case ((char) 129):
            case ((char) 135):
            case ((char) 136):
            case ((char) 137):
            case ((char) 138):
            case ((char) 139):
            case ((char) 140):
            case ((char) 174):
            case ((char) 190):
            case ((char) 203):
            case ((char) 204):
            case ((char) 229):
            case ((char) 231):
                {
                    // Each target is an ASCII lowercase letter: 97 'a', 99 'c', 101 'e', 110 'n',
                    // 111 'o', 117 'u', 105 'i', 115 's', 121 'y'.
                    c.Value = UnsignedByte.valueOf((byte)97);
                }
                break;

            case ((char) 130):
            case ((char) 141):
                {
                    c.Value = UnsignedByte.valueOf((byte)99);
                }
                break;

            case ((char) 131):
            case ((char) 142):
            case ((char) 143):
            case ((char) 144):
            case ((char) 145):
            case ((char) 230):
            case ((char) 232):
            case ((char) 233):
                {
                    c.Value = UnsignedByte.valueOf((byte)101);
                }
                break;

            case ((char) 132):
            case ((char) 150):
                {
                    c.Value = UnsignedByte.valueOf((byte)110);
                }
                break;

            case ((char) 133):
            case ((char) 151):
            case ((char) 152):
            case ((char) 153):
            case ((char) 154):
            case ((char) 155):
            case ((char) 175):
            case ((char) 191):
            case ((char) 205):
            case ((char) 206):
            case ((char) 207):
            case ((char) 238):
            case ((char) 239):
            case ((char) 241):
                {
                    c.Value = UnsignedByte.valueOf((byte)111);
                }
                break;

            case ((char) 134):
            case ((char) 156):
            case ((char) 157):
            case ((char) 158):
            case ((char) 159):
            case ((char) 242):
            case ((char) 243):
            case ((char) 244):
                {
                    c.Value = UnsignedByte.valueOf((byte)117);
                }
                break;

            case ((char) 146):
            case ((char) 147):
            case ((char) 148):
            case ((char) 149):
            case ((char) 234):
            case ((char) 235):
            case ((char) 236):
            case ((char) 237):
                {
                    c.Value = UnsignedByte.valueOf((byte)105);
                }
                break;

            case ((char) 167):
                {
                    c.Value = UnsignedByte.valueOf((byte)115);
                }
                break;

            case ((char) 216):
            case ((char) 217):
                {
                    c.Value = UnsignedByte.valueOf((byte)121);
                }
                break;

            default:
                {
                    // The byte is left unchanged here. Plain ASCII letters, uppercase ones too,
                    // land in this branch, so 'A' stays 'A' and is not lowered.
                    doExchange.Value = false;
                }
                break;

        }

    }

    /**
     * True only for the ASCII letters 'g', 'n', 'w', 'y' and 'z'. These are among the letters
     * HebrewUnicodeConsonants produces. A negative byte masks to 128..255 and always gives false.
     */
    static boolean HebrewUnicodeToChar$CharIsShort(byte theChar) {
        char c = ((char) (theChar & 0xFF));
        switch (c) {
            case (char)103:
            case (char)110:
            case (char)119:
            case (char)121:
            case (char)122:
                {
                    return true;
                }

            default:
                {
                    return false;
                }

        }

    }

    /**
     * True only for the ASCII letters 'd', 'q' and 'r'. Like CharIsShort, any byte outside these
     * gives false.
     */
    static boolean HebrewUnicodeToChar$CharIsLong(byte theChar) {
        char c = ((char) (theChar & 0xFF));
        switch (c) {
            case (char)100:
            case (char)113:
            case (char)114:
                {
                    return true;
                }

            default:
                {
                    return false;
                }

        }

    }

    /**
     * Maps a code point from the Unicode Hebrew block (alef U+05D0 = 1488 to tav U+05EA = 1514) to
     * one ASCII letter. The value arrives as a short. A code point above 32767 would be negative
     * and fall to '?'.
     */
    static void HebrewUnicodeToChar$HebrewUnicodeConsonants(short unicodeVal, @ValueTypeParameter VarParameter<UnsignedByte> theChar) {
        short s = ((short) unicodeVal);
        switch (s) {
            case (short)1489:
                {
                    // The result byte is an ASCII code: 98 is 'b', 103 'g', 100 'd', and so on.
                    theChar.Value = UnsignedByte.valueOf((byte)98);
                }
                break;

            case (short)1490:
                {
                    theChar.Value = UnsignedByte.valueOf((byte)103);
                }
                break;

            case (short)1491:
                {
                    theChar.Value = UnsignedByte.valueOf((byte)100);
                }
                break;

            case (short)1492:
                {
                    theChar.Value = UnsignedByte.valueOf((byte)104);
                }
                break;

            case (short)1493:
                {
                    theChar.Value = UnsignedByte.valueOf((byte)119);
                }
                break;

            case (short)1494:
                {
                    theChar.Value = UnsignedByte.valueOf((byte)122);
                }
                break;

            case (short)1495:
                {
                    theChar.Value = UnsignedByte.valueOf((byte)106);
                }
                break;

            case (short)1496:
                {
                    theChar.Value = UnsignedByte.valueOf((byte)102);
                }
                break;

            case (short)1497:
                {
                    theChar.Value = UnsignedByte.valueOf((byte)121);
                }
                break;

            // Final forms map to the uppercase of their regular letter. Final kaf 1498 gives 'K'
            // while kaf 1499 gives 'k'. Mem, nun, pe and tsadi follow the same rule: 'M', 'N', 'P'
            // and 'X'.
            case (short)1498:
                {
                    theChar.Value = UnsignedByte.valueOf((byte)75);
                }
                break;

            case (short)1499:
                {
                    theChar.Value = UnsignedByte.valueOf((byte)107);
                }
                break;

            case (short)1500:
                {
                    theChar.Value = UnsignedByte.valueOf((byte)108);
                }
                break;

            case (short)1501:
                {
                    theChar.Value = UnsignedByte.valueOf((byte)77);
                }
                break;

            case (short)1502:
                {
                    theChar.Value = UnsignedByte.valueOf((byte)109);
                }
                break;

            case (short)1503:
                {
                    theChar.Value = UnsignedByte.valueOf((byte)78);
                }
                break;

            case (short)1504:
                {
                    theChar.Value = UnsignedByte.valueOf((byte)110);
                }
                break;

            case (short)1505:
                {
                    theChar.Value = UnsignedByte.valueOf((byte)115);
                }
                break;

            case (short)1506:
                {
                    theChar.Value = UnsignedByte.valueOf((byte)111);
                }
                break;

            case (short)1507:
                {
                    theChar.Value = UnsignedByte.valueOf((byte)80);
                }
                break;

            case (short)1508:
                {
                    theChar.Value = UnsignedByte.valueOf((byte)112);
                }
                break;

            case (short)1509:
                {
                    theChar.Value = UnsignedByte.valueOf((byte)88);
                }
                break;

            case (short)1510:
                {
                    theChar.Value = UnsignedByte.valueOf((byte)120);
                }
                break;

            case (short)1511:
                {
                    theChar.Value = UnsignedByte.valueOf((byte)113);
                }
                break;

            case (short)1512:
                {
                    theChar.Value = UnsignedByte.valueOf((byte)114);
                }
                break;

            case (short)1513:
                {
                    // Shin 1513 becomes uppercase 'C', though it is not a final form. Check
                    // callers before changing its case.
                    theChar.Value = UnsignedByte.valueOf((byte)67);
                }
                break;

            case (short)1514:
                {
                    theChar.Value = UnsignedByte.valueOf((byte)116);
                }
                break;

            // 1523 (U+05F3) lies outside the letter range and maps to 'i'.
            case (short)1523:
                {
                    theChar.Value = UnsignedByte.valueOf((byte)105);
                }
                break;

            // Alef 1488 comes last in the switch, but order has no effect on the result because
            // case labels are matched by value.
            case (short)1488:
                {
                    theChar.Value = UnsignedByte.valueOf((byte)97);
                }
                break;

            default:
                {
                    // Any code point not listed yields '?' (63), so theChar is always overwritten.
                    theChar.Value = UnsignedByte.valueOf((byte)63);
                }
                break;

        }

    }

}
