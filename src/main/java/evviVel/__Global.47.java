package evviVel;

import RemObjects.Elements.System.UnsignedByte;
import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;
import zenroVio.TCharArray;

/**
 * Helpers that split precomposed Greek Extended code points (the block starts at U+1F00, which is
 * 7936) into a base letter and a separate breathing/accent glyph byte.
 */
public class __Global {

    // Maps the position within a block of eight capital Greek Extended code points to its breathing/accent glyph.
    static void GreekExtendedUnicodeToChar$SplitUpperCaseCharacters(short TheChar, @ValueTypeParameter VarParameter<UnsignedByte> CH) {
        // TheChar is an offset of 0–7 within one block. Any other value yields 0.
        switch(TheChar) {
            case 0 :
                CH.Value = UnsignedByte.valueOf((byte) (198 & 0xFF));
                break;
            case 1 :
                CH.Value = UnsignedByte.valueOf((byte) (239 & 0xFF));
                break;
            case 2 :
                CH.Value = UnsignedByte.valueOf((byte) (220 & 0xFF));
                break;
            case 3 :
                CH.Value = UnsignedByte.valueOf((byte) (223 & 0xFF));
                break;
            case 4 :
                CH.Value = UnsignedByte.valueOf((byte) (218 & 0xFF));
                break;
            case 5 :
                CH.Value = UnsignedByte.valueOf((byte) (221 & 0xFF));
                break;
            case 6 :
                CH.Value = UnsignedByte.valueOf((byte) (219 & 0xFF));
                break;
            case 7 :
                CH.Value = UnsignedByte.valueOf((byte) (222 & 0xFF));
                break;
            default :
                CH.Value = UnsignedByte.valueOf((byte) (0 & 0xFF));
                break;
        }
    }

    /**
     * Overstrike glyphs for lower-case epsilon and iota, indexed 0–7 by position within their
     * block of eight. Offsets outside that range yield 0.
     */
    static void GreekExtendedUnicodeToChar$SplitNarrowOverstrikeCharacters(short TheChar, @ValueTypeParameter VarParameter<UnsignedByte> CH) {
        switch(TheChar) {
            case 0 :
                CH.Value = UnsignedByte.valueOf((byte) (250 & 0xFF));
                break;
            case 1 :
                CH.Value = UnsignedByte.valueOf((byte) (251 & 0xFF));
                break;
            case 2 :
                CH.Value = UnsignedByte.valueOf((byte) (187 & 0xFF));
                break;
            case 3 :
                CH.Value = UnsignedByte.valueOf((byte) (173 & 0xFF));
                break;
            case 4 :
                CH.Value = UnsignedByte.valueOf((byte) (166 & 0xFF));
                break;
            case 5 :
                CH.Value = UnsignedByte.valueOf((byte) (188 & 0xFF));
                break;
            case 6 :
                CH.Value = UnsignedByte.valueOf((byte) (165 & 0xFF));
                break;
            case 7 :
                CH.Value = UnsignedByte.valueOf((byte) (208 & 0xFF));
                break;
            default :
                CH.Value = UnsignedByte.valueOf((byte) (0 & 0xFF));
                break;
        }
    }

    /**
     * Same layout as the other tables, used for lower-case eta, omicron and upsilon.
     */
    static void GreekExtendedUnicodeToChar$SplitMediumOverstrikeCharacters(short TheChar, @ValueTypeParameter VarParameter<UnsignedByte> CH) {
        switch(TheChar) {
            case 0 :
                CH.Value = UnsignedByte.valueOf((byte) (106 & 0xFF));
                break;
            case 1 :
                CH.Value = UnsignedByte.valueOf((byte) (74 & 0xFF));
                break;
            case 2 :
                CH.Value = UnsignedByte.valueOf((byte) (163 & 0xFF));
                break;
            case 3 :
                CH.Value = UnsignedByte.valueOf((byte) (164 & 0xFF));
                break;
            case 4 :
                CH.Value = UnsignedByte.valueOf((byte) (193 & 0xFF));
                break;
            case 5 :
                CH.Value = UnsignedByte.valueOf((byte) (162 & 0xFF));
                break;
            case 6 :
                CH.Value = UnsignedByte.valueOf((byte) (170 & 0xFF));
                break;
            case 7 :
                CH.Value = UnsignedByte.valueOf((byte) (176 & 0xFF));
                break;
            default :
                CH.Value = UnsignedByte.valueOf((byte) (0 & 0xFF));
                break;
        }
    }

    /**
     * Same layout as the other tables, used for lower-case alpha and omega.
     */
    static void GreekExtendedUnicodeToChar$SplitWideOverstrikeCharacters(short TheChar, @ValueTypeParameter VarParameter<UnsignedByte> CH) {
        switch(TheChar) {
            case 0 :
                CH.Value = UnsignedByte.valueOf((byte) (238 & 0xFF));
                break;
            case 1 :
                CH.Value = UnsignedByte.valueOf((byte) (240 & 0xFF));
                break;
            case 2 :
                CH.Value = UnsignedByte.valueOf((byte) (225 & 0xFF));
                break;
            case 3 :
                CH.Value = UnsignedByte.valueOf((byte) (177 & 0xFF));
                break;
            case 4 :
                CH.Value = UnsignedByte.valueOf((byte) (224 & 0xFF));
                break;
            case 5 :
                CH.Value = UnsignedByte.valueOf((byte) (226 & 0xFF));
                break;
            case 6 :
                CH.Value = UnsignedByte.valueOf((byte) (161 & 0xFF));
                break;
            case 7 :
                CH.Value = UnsignedByte.valueOf((byte) (209 & 0xFF));
                break;
            default :
                CH.Value = UnsignedByte.valueOf((byte) (0 & 0xFF));
                break;
        }
    }

    // Splits a Greek Extended letter with breathing/accent into a plain letter and an overstrike glyph.
    static void GreekExtendedUnicodeToChar$SplitOverstrikeGreek(short UnicodeVal, @ValueTypeParameter VarParameter<UnsignedByte> CH, TCharArray Chars, @ValueTypeParameter VarParameter <Integer> Index) {
        // The table helpers write through their own VarParameter. The lookup therefore goes
        // through SplitCh and is copied back into CH after each call.
        VarParameter <UnsignedByte> SplitCh = new VarParameter<UnsignedByte>(CH.Value);
        // Code points run in blocks of eight, lower case and then upper case for each letter,
        // starting at 7936. Each branch subtracts its block start to get the 0–7 table offset. For
        // example, 7946 falls in 7944–7951, which gives offset 2. The upper-bound tests are only
        // correct because the else-if chain keeps this ascending order.
        if(UnicodeVal <= 7943) {
            // For lower case, the plain letter is passed to SetCharAddPlain first and CH is
            // returned holding the overstrike glyph, so the mark follows the letter.
            SetCharAddPlain(Chars, (byte)'a', (int) Index.Value);
            SplitCh.Value = CH.Value;
            GreekExtendedUnicodeToChar$SplitWideOverstrikeCharacters((short)(UnicodeVal - 7936), SplitCh);
            CH.Value = SplitCh.Value;
        } else if(UnicodeVal <= 7951) {
            SplitCh.Value = CH.Value;
            GreekExtendedUnicodeToChar$SplitUpperCaseCharacters((short)(UnicodeVal - 7944), SplitCh);
            CH.Value = SplitCh.Value;
            // This call must come before CH is overwritten with the capital, because it reads the
            // looked-up glyph from CH.
            SetCharAddPlain(Chars, CH.Value.byteValue(), (int) Index.Value);
            CH.Value = UnsignedByte.valueOf((byte)'A');
        } else if(UnicodeVal <= 7959) {
            SetCharAddPlain(Chars, (byte)'e', (int) Index.Value);
            SplitCh.Value = CH.Value;
            GreekExtendedUnicodeToChar$SplitNarrowOverstrikeCharacters((short)(UnicodeVal - 7952), SplitCh);
            CH.Value = SplitCh.Value;
        } else if(UnicodeVal <= 7967) {
            SplitCh.Value = CH.Value;
            GreekExtendedUnicodeToChar$SplitUpperCaseCharacters((short)(UnicodeVal - 7960), SplitCh);
            CH.Value = SplitCh.Value;
            SetCharAddPlain(Chars, CH.Value.byteValue(), (int) Index.Value);
            CH.Value = UnsignedByte.valueOf((byte)'E');
        } else if(UnicodeVal <= 7975) {
            SetCharAddPlain(Chars, (byte)'h', (int) Index.Value);
            SplitCh.Value = CH.Value;
            GreekExtendedUnicodeToChar$SplitMediumOverstrikeCharacters((short)(UnicodeVal - 7968), SplitCh);
            CH.Value = SplitCh.Value;
        } else if(UnicodeVal <= 7983) {
            SplitCh.Value = CH.Value;
            GreekExtendedUnicodeToChar$SplitUpperCaseCharacters((short)(UnicodeVal - 7976), SplitCh);
            CH.Value = SplitCh.Value;
            SetCharAddPlain(Chars, CH.Value.byteValue(), (int) Index.Value);
            CH.Value = UnsignedByte.valueOf((byte)'H');
        } else if(UnicodeVal <= 7991) {
            SetCharAddPlain(Chars, (byte)'i', (int) Index.Value);
            SplitCh.Value = CH.Value;
            GreekExtendedUnicodeToChar$SplitNarrowOverstrikeCharacters((short)(UnicodeVal - 7984), SplitCh);
            CH.Value = SplitCh.Value;
        } else if(UnicodeVal <= 7999) {
            SplitCh.Value = CH.Value;
            GreekExtendedUnicodeToChar$SplitUpperCaseCharacters((short)(UnicodeVal - 7992), SplitCh);
            CH.Value = SplitCh.Value;
            SetCharAddPlain(Chars, CH.Value.byteValue(), (int) Index.Value);
            CH.Value = UnsignedByte.valueOf((byte)'I');
        } else if(UnicodeVal <= 8007) {
            SetCharAddPlain(Chars, (byte)'o', (int) Index.Value);
            SplitCh.Value = CH.Value;
            GreekExtendedUnicodeToChar$SplitMediumOverstrikeCharacters((short)(UnicodeVal - 8000), SplitCh);
            CH.Value = SplitCh.Value;
        } else if(UnicodeVal <= 8015) {
            SplitCh.Value = CH.Value;
            GreekExtendedUnicodeToChar$SplitUpperCaseCharacters((short)(UnicodeVal - 8008), SplitCh);
            CH.Value = SplitCh.Value;
            SetCharAddPlain(Chars, CH.Value.byteValue(), (int) Index.Value);
            CH.Value = UnsignedByte.valueOf((byte)'O');
        } else if(UnicodeVal <= 8023) {
            SetCharAddPlain(Chars, (byte)'u', (int) Index.Value);
            SplitCh.Value = CH.Value;
            GreekExtendedUnicodeToChar$SplitMediumOverstrikeCharacters((short)(UnicodeVal - 8016), SplitCh);
            CH.Value = SplitCh.Value;
        } else if(UnicodeVal <= 8031) {
            SplitCh.Value = CH.Value;
            GreekExtendedUnicodeToChar$SplitUpperCaseCharacters((short)(UnicodeVal - 8024), SplitCh);
            CH.Value = SplitCh.Value;
            SetCharAddPlain(Chars, CH.Value.byteValue(), (int) Index.Value);
            CH.Value = UnsignedByte.valueOf((byte)'U');
        } else if(UnicodeVal <= 8039) {
            // Omega shares the wide table with alpha. For example, 8035 is offset 3, so 'w' is
            // passed first and CH becomes 177.
            SetCharAddPlain(Chars, (byte)'w', (int) Index.Value);
            SplitCh.Value = CH.Value;
            GreekExtendedUnicodeToChar$SplitWideOverstrikeCharacters((short)(UnicodeVal - 8032), SplitCh);
            CH.Value = SplitCh.Value;
        } else if(UnicodeVal <= 8047) {
            SplitCh.Value = CH.Value;
            GreekExtendedUnicodeToChar$SplitUpperCaseCharacters((short)(UnicodeVal - 8040), SplitCh);
            CH.Value = SplitCh.Value;
            SetCharAddPlain(Chars, CH.Value.byteValue(), (int) Index.Value);
            CH.Value = UnsignedByte.valueOf((byte)'W');
        }
        // Index advances by exactly one on every call. This includes the case where no range
        // matched and CH is left as it was passed in.
        Index.Value = (int) Index.Value + 1;
    }

    // Splits a lower-case letter with a simple accent into the plain letter and an accent glyph.
    static void GreekExtendedUnicodeToChar$SplitSimpleAccent(short UnicodeVal, @ValueTypeParameter VarParameter<UnsignedByte> CH, TCharArray Chars, @ValueTypeParameter VarParameter <Integer> Index) {
        // Within each letter, the even code point takes one accent glyph and the odd code point
        // takes the other. The glyph pairs group the letters the same way as the overstrike
        // tables: alpha and omega share one pair, epsilon and iota share one, and eta, omicron and
        // upsilon share one.
        switch(UnicodeVal) {
            case 8048 :
                SetCharAddPlain(Chars, (byte)'a', (int) Index.Value);
                CH.Value = UnsignedByte.valueOf((byte)200);
                break;
            case 8049 :
                SetCharAddPlain(Chars, (byte)'a', (int) Index.Value);
                CH.Value = UnsignedByte.valueOf((byte)192);
                break;
            case 8050 :
                SetCharAddPlain(Chars, (byte)'e', (int) Index.Value);
                CH.Value = UnsignedByte.valueOf((byte)199);
                break;
            case 8051 :
                SetCharAddPlain(Chars, (byte)'e', (int) Index.Value);
                CH.Value = UnsignedByte.valueOf((byte)214);
                break;
            case 8052 :
                SetCharAddPlain(Chars, (byte)'h', (int) Index.Value);
                CH.Value = UnsignedByte.valueOf((byte)92);
                break;
            case 8053 :
                SetCharAddPlain(Chars, (byte)'h', (int) Index.Value);
                CH.Value = UnsignedByte.valueOf((byte)47);
                break;
            case 8054 :
                SetCharAddPlain(Chars, (byte)'i', (int) Index.Value);
                CH.Value = UnsignedByte.valueOf((byte)199);
                break;
            case 8055 :
                SetCharAddPlain(Chars, (byte)'i', (int) Index.Value);
                CH.Value = UnsignedByte.valueOf((byte)214);
                break;
            case 8056 :
                SetCharAddPlain(Chars, (byte)'o', (int) Index.Value);
                CH.Value = UnsignedByte.valueOf((byte)92);
                break;
            case 8057 :
                SetCharAddPlain(Chars, (byte)'o', (int) Index.Value);
                CH.Value = UnsignedByte.valueOf((byte)47);
                break;
            case 8058 :
                SetCharAddPlain(Chars, (byte)'u', (int) Index.Value);
                CH.Value = UnsignedByte.valueOf((byte)92);
                break;
            case 8059 :
                SetCharAddPlain(Chars, (byte)'u', (int) Index.Value);
                CH.Value = UnsignedByte.valueOf((byte)47);
                break;
            case 8060 :
                SetCharAddPlain(Chars, (byte)'w', (int) Index.Value);
                CH.Value = UnsignedByte.valueOf((byte)200);
                break;
            case 8061 :
                SetCharAddPlain(Chars, (byte)'w', (int) Index.Value);
                CH.Value = UnsignedByte.valueOf((byte)192);
                break;
            // A code point not listed here passes nothing to SetCharAddPlain and sets CH to 0, but
            // Index still advances below.
            default :
                CH.Value = UnsignedByte.valueOf((byte)0);
                break;
        }
        Index.Value = (int) Index.Value + 1;
    }
}
