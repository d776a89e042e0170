package caltaNex;
import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

/**
 * Holds static helpers only, with no fields, so the methods keep no state between calls.
 */
public class __Global {

    // Maps a character code to its index in the Helena glyph table; unmapped codes give 0.
    public static void MapCharToHelenaGlyph(char theChar, @ValueTypeParameter VarParameter<Short> theGlyph) {
        // The char is narrowed to a signed short, so codes from 0x8000 up turn negative. No case
        // matches them and they fall to the default, just as all codes above 0xFF do.
        switch (((short) (short) theChar)) {
            // NUL gets glyph 1, not 0, so 0 stays reserved to mean "unmapped" and the two cannot
            // be confused.
            case 0x00: {
                theGlyph.Value = 1;
                break;
            }

            // Carriage return is the only control code besides NUL that gets a glyph. Tab, line
            // feed and the other codes below 0x20 give 0.
            case 0x0D: {
                theGlyph.Value = 2;
                break;
            }

            // Glyph indices are dense and rise with the character code, running from 1 to 184 with
            // no gaps or repeats. Inserting a code anywhere in the middle shifts every later
            // index, and anything indexed by these values must shift with it.
            case 0x20: {
                theGlyph.Value = 3;
                break;
            }

            case 0x21: {
                theGlyph.Value = 4;
                break;
            }

            case 0x22: {
                theGlyph.Value = 5;
                break;
            }

            // Codes 0x23 to 0x26 have no glyph. From 0x27 through 0x5F the run is unbroken and
            // glyph = code - 33. For example, '0' (0x30) gives 15, '9' (0x39) gives 24 and 'A'
            // (0x41) gives 32.
            case 0x27: {
                theGlyph.Value = 6;
                break;
            }

            case 0x28: {
                theGlyph.Value = 7;
                break;
            }

            case 0x29: {
                theGlyph.Value = 8;
                break;
            }

            case 0x2A: {
                theGlyph.Value = 9;
                break;
            }

            case 0x2B: {
                theGlyph.Value = 10;
                break;
            }

            case 0x2C: {
                theGlyph.Value = 11;
                break;
            }

            case 0x2D: {
                theGlyph.Value = 12;
                break;
            }

            case 0x2E: {
                theGlyph.Value = 13;
                break;
            }

            case 0x2F: {
                theGlyph.Value = 14;
                break;
            }

            case 0x30: {
                theGlyph.Value = 15;
                break;
            }

            case 0x31: {
                theGlyph.Value = 16;
                break;
            }

            case 0x32: {
                theGlyph.Value = 17;
                break;
            }

            case 0x33: {
                theGlyph.Value = 18;
                break;
            }

            case 0x34: {
                theGlyph.Value = 19;
                break;
            }

            case 0x35: {
                theGlyph.Value = 20;
                break;
            }

            case 0x36: {
                theGlyph.Value = 21;
                break;
            }

            case 0x37: {
                theGlyph.Value = 22;
                break;
            }

            case 0x38: {
                theGlyph.Value = 23;
                break;
            }

            case 0x39: {
                theGlyph.Value = 24;
                break;
            }

            case 0x3A: {
                theGlyph.Value = 25;
                break;
            }

            case 0x3B: {
                theGlyph.Value = 26;
                break;
            }

            case 0x3C: {
                theGlyph.Value = 27;
                break;
            }

            case 0x3D: {
                theGlyph.Value = 28;
                break;
            }

            case 0x3E: {
                theGlyph.Value = 29;
                break;
            }

            case 0x3F: {
                theGlyph.Value = 30;
                break;
            }

            case 0x40: {
                theGlyph.Value = 31;
                break;
            }

            case 0x41: {
                theGlyph.Value = 32;
                break;
            }

            case 0x42: {
                theGlyph.Value = 33;
                break;
            }

            case 0x43: {
                theGlyph.Value = 34;
                break;
            }

            case 0x44: {
                theGlyph.Value = 35;
                break;
            }

            case 0x45: {
                theGlyph.Value = 36;
                break;
            }

            case 0x46: {
                theGlyph.Value = 37;
                break;
            }

            case 0x47: {
                theGlyph.Value = 38;
                break;
            }

            case 0x48: {
                theGlyph.Value = 39;
                break;
            }

            case 0x49: {
                theGlyph.Value = 40;
                break;
            }

            case 0x4A: {
                theGlyph.Value = 41;
                break;
            }

            case 0x4B: {
                theGlyph.Value = 42;
                break;
            }

            case 0x4C: {
                theGlyph.Value = 43;
                break;
            }

            case 0x4D: {
                theGlyph.Value = 44;
                break;
            }

            case 0x4E: {
                theGlyph.Value = 45;
                break;
            }

            case 0x4F: {
                theGlyph.Value = 46;
                break;
            }

            case 0x50: {
                theGlyph.Value = 47;
                break;
            }

            case 0x51: {
                theGlyph.Value = 48;
                break;
            }

            case 0x52: {
                theGlyph.Value = 49;
                break;
            }

            case 0x53: {
                theGlyph.Value = 50;
                break;
            }

            case 0x54: {
                theGlyph.Value = 51;
                break;
            }

            case 0x55: {
                theGlyph.Value = 52;
                break;
            }

            case 0x56: {
                theGlyph.Value = 53;
                break;
            }

            case 0x57: {
                theGlyph.Value = 54;
                break;
            }

            case 0x58: {
                theGlyph.Value = 55;
                break;
            }

            case 0x59: {
                theGlyph.Value = 56;
                break;
            }

            case 0x5A: {
                theGlyph.Value = 57;
                break;
            }

            case 0x5B: {
                theGlyph.Value = 58;
                break;
            }

            case 0x5C: {
                theGlyph.Value = 59;
                break;
            }

            case 0x5D: {
                theGlyph.Value = 60;
                break;
            }

            case 0x5E: {
                theGlyph.Value = 61;
                break;
            }

            case 0x5F: {
                theGlyph.Value = 62;
                break;
            }

            // Code 0x60 has no glyph, so this run is offset by one more. From 0x61 through 0x7D,
            // glyph = code - 34: 'a' (0x61) gives 63 and 0x7D gives 91.
            case 0x61: {
                theGlyph.Value = 63;
                break;
            }

            case 0x62: {
                theGlyph.Value = 64;
                break;
            }

            case 0x63: {
                theGlyph.Value = 65;
                break;
            }

            case 0x64: {
                theGlyph.Value = 66;
                break;
            }

            case 0x65: {
                theGlyph.Value = 67;
                break;
            }

            case 0x66: {
                theGlyph.Value = 68;
                break;
            }

            case 0x67: {
                theGlyph.Value = 69;
                break;
            }

            case 0x68: {
                theGlyph.Value = 70;
                break;
            }

            case 0x69: {
                theGlyph.Value = 71;
                break;
            }

            case 0x6A: {
                theGlyph.Value = 72;
                break;
            }

            case 0x6B: {
                theGlyph.Value = 73;
                break;
            }

            case 0x6C: {
                theGlyph.Value = 74;
                break;
            }

            case 0x6D: {
                theGlyph.Value = 75;
                break;
            }

            case 0x6E: {
                theGlyph.Value = 76;
                break;
            }

            case 0x6F: {
                theGlyph.Value = 77;
                break;
            }

            case 0x70: {
                theGlyph.Value = 78;
                break;
            }

            case 0x71: {
                theGlyph.Value = 79;
                break;
            }

            case 0x72: {
                theGlyph.Value = 80;
                break;
            }

            case 0x73: {
                theGlyph.Value = 81;
                break;
            }

            case 0x74: {
                theGlyph.Value = 82;
                break;
            }

            case 0x75: {
                theGlyph.Value = 83;
                break;
            }

            case 0x76: {
                theGlyph.Value = 84;
                break;
            }

            case 0x77: {
                theGlyph.Value = 85;
                break;
            }

            case 0x78: {
                theGlyph.Value = 86;
                break;
            }

            case 0x79: {
                theGlyph.Value = 87;
                break;
            }

            case 0x7A: {
                theGlyph.Value = 88;
                break;
            }

            case 0x7B: {
                theGlyph.Value = 89;
                break;
            }

            case 0x7C: {
                theGlyph.Value = 90;
                break;
            }

            case 0x7D: {
                theGlyph.Value = 91;
                break;
            }

            // Above 0x7D the mapped codes are sparse. 0x7E to 0x81 and many later codes have no
            // glyph, so from here on an index cannot be computed from the code and has to be read
            // from its case.
            case 0x82: {
                theGlyph.Value = 92;
                break;
            }

            case 0x87: {
                theGlyph.Value = 93;
                break;
            }

            case 0x8A: {
                theGlyph.Value = 94;
                break;
            }

            case 0x8D: {
                theGlyph.Value = 95;
                break;
            }

            case 0x8E: {
                theGlyph.Value = 96;
                break;
            }

            case 0x91: {
                theGlyph.Value = 97;
                break;
            }

            case 0x92: {
                theGlyph.Value = 98;
                break;
            }

            case 0x97: {
                theGlyph.Value = 99;
                break;
            }

            case 0x9A: {
                theGlyph.Value = 100;
                break;
            }

            case 0x9C: {
                theGlyph.Value = 101;
                break;
            }

            case 0x9F: {
                theGlyph.Value = 102;
                break;
            }

            case 0xA0: {
                theGlyph.Value = 103;
                break;
            }

            case 0xA1: {
                theGlyph.Value = 104;
                break;
            }

            case 0xA2: {
                theGlyph.Value = 105;
                break;
            }

            case 0xA3: {
                theGlyph.Value = 106;
                break;
            }

            case 0xA4: {
                theGlyph.Value = 107;
                break;
            }

            case 0xA5: {
                theGlyph.Value = 108;
                break;
            }

            case 0xA6: {
                theGlyph.Value = 109;
                break;
            }

            case 0xA7: {
                theGlyph.Value = 110;
                break;
            }

            case 0xA8: {
                theGlyph.Value = 111;
                break;
            }

            case 0xA9: {
                theGlyph.Value = 112;
                break;
            }

            case 0xAA: {
                theGlyph.Value = 113;
                break;
            }

            case 0xAB: {
                theGlyph.Value = 114;
                break;
            }

            case 0xAC: {
                theGlyph.Value = 115;
                break;
            }

            case 0xAD: {
                theGlyph.Value = 116;
                break;
            }

            case 0xAE: {
                theGlyph.Value = 117;
                break;
            }

            case 0xAF: {
                theGlyph.Value = 118;
                break;
            }

            case 0xB0: {
                theGlyph.Value = 119;
                break;
            }

            case 0xB1: {
                theGlyph.Value = 120;
                break;
            }

            case 0xB2: {
                theGlyph.Value = 121;
                break;
            }

            case 0xB3: {
                theGlyph.Value = 122;
                break;
            }

            case 0xB4: {
                theGlyph.Value = 123;
                break;
            }

            case 0xB6: {
                theGlyph.Value = 124;
                break;
            }

            case 0xB7: {
                theGlyph.Value = 125;
                break;
            }

            case 0xB8: {
                theGlyph.Value = 126;
                break;
            }

            case 0xB9: {
                theGlyph.Value = 127;
                break;
            }

            case 0xBB: {
                theGlyph.Value = 128;
                break;
            }

            case 0xBC: {
                theGlyph.Value = 129;
                break;
            }

            case 0xBD: {
                theGlyph.Value = 130;
                break;
            }

            case 0xBE: {
                theGlyph.Value = 131;
                break;
            }

            case 0xBF: {
                theGlyph.Value = 132;
                break;
            }

            case 0xC0: {
                theGlyph.Value = 133;
                break;
            }

            case 0xC1: {
                theGlyph.Value = 134;
                break;
            }

            case 0xC2: {
                theGlyph.Value = 135;
                break;
            }

            case 0xC3: {
                theGlyph.Value = 136;
                break;
            }

            case 0xC4: {
                theGlyph.Value = 137;
                break;
            }

            case 0xC5: {
                theGlyph.Value = 138;
                break;
            }

            case 0xC6: {
                theGlyph.Value = 139;
                break;
            }

            case 0xC7: {
                theGlyph.Value = 140;
                break;
            }

            case 0xC8: {
                theGlyph.Value = 141;
                break;
            }

            case 0xCA: {
                theGlyph.Value = 142;
                break;
            }

            case 0xCE: {
                theGlyph.Value = 143;
                break;
            }

            case 0xCF: {
                theGlyph.Value = 144;
                break;
            }

            case 0xD0: {
                theGlyph.Value = 145;
                break;
            }

            case 0xD1: {
                theGlyph.Value = 146;
                break;
            }

            case 0xD2: {
                theGlyph.Value = 147;
                break;
            }

            case 0xD3: {
                theGlyph.Value = 148;
                break;
            }

            case 0xD4: {
                theGlyph.Value = 149;
                break;
            }

            case 0xD5: {
                theGlyph.Value = 150;
                break;
            }

            case 0xD6: {
                theGlyph.Value = 151;
                break;
            }

            case 0xD7: {
                theGlyph.Value = 152;
                break;
            }

            case 0xDA: {
                theGlyph.Value = 153;
                break;
            }

            case 0xDB: {
                theGlyph.Value = 154;
                break;
            }

            case 0xDC: {
                theGlyph.Value = 155;
                break;
            }

            case 0xDD: {
                theGlyph.Value = 156;
                break;
            }

            case 0xDE: {
                theGlyph.Value = 157;
                break;
            }

            case 0xDF: {
                theGlyph.Value = 158;
                break;
            }

            case 0xE0: {
                theGlyph.Value = 159;
                break;
            }

            case 0xE1: {
                theGlyph.Value = 160;
                break;
            }

            case 0xE2: {
                theGlyph.Value = 161;
                break;
            }

            case 0xE3: {
                theGlyph.Value = 162;
                break;
            }

            case 0xE4: {
                theGlyph.Value = 163;
                break;
            }

            case 0xE5: {
                theGlyph.Value = 164;
                break;
            }

            case 0xE7: {
                theGlyph.Value = 165;
                break;
            }

            case 0xEA: {
                theGlyph.Value = 166;
                break;
            }

            case 0xEB: {
                theGlyph.Value = 167;
                break;
            }

            case 0xEC: {
                theGlyph.Value = 168;
                break;
            }

            case 0xEE: {
                theGlyph.Value = 169;
                break;
            }

            case 0xEF: {
                theGlyph.Value = 170;
                break;
            }

            case 0xF0: {
                theGlyph.Value = 171;
                break;
            }

            case 0xF1: {
                theGlyph.Value = 172;
                break;
            }

            case 0xF2: {
                theGlyph.Value = 173;
                break;
            }

            case 0xF5: {
                theGlyph.Value = 174;
                break;
            }

            case 0xF6: {
                theGlyph.Value = 175;
                break;
            }

            case 0xF7: {
                theGlyph.Value = 176;
                break;
            }

            case 0xF8: {
                theGlyph.Value = 177;
                break;
            }

            case 0xF9: {
                theGlyph.Value = 178;
                break;
            }

            case 0xFA: {
                theGlyph.Value = 179;
                break;
            }

            case 0xFB: {
                theGlyph.Value = 180;
                break;
            }

            case 0xFC: {
                theGlyph.Value = 181;
                break;
            }

            case 0xFD: {
                theGlyph.Value = 182;
                break;
            }

            case 0xFE: {
                theGlyph.Value = 183;
                break;
            }

            // 184 is the highest index, so the result lies in 0..184. A table indexed directly by
            // it needs 185 slots.
            case 0xFF: {
                theGlyph.Value = 184;
                break;
            }

            // Every path assigns theGlyph.Value, so the holder's previous content never survives
            // the call. This includes codes above 0xFF and chars that became negative.
            default: {
                theGlyph.Value = 0;
                break;
            }
        }
    }

    // Byte overload: the byte is taken as an unsigned character code.
    public static void MapCharToRosettaGlyph(byte theChar, @ValueTypeParameter VarParameter<Short> theGlyph) {
        // The caller's value is unboxed on entry, so theGlyph.Value must be non-null even though
        // it only serves as an output. A null Value throws NullPointerException here before any
        // mapping happens.
        VarParameter<Short> __rtg_theGlyph = new VarParameter<>(Short.valueOf(theGlyph.Value.shortValue()));
        // The mask keeps the byte unsigned. A negative byte such as (byte) 0xE9, which is -23,
        // would otherwise sign-extend to the char 0xFFE9; with the mask it becomes 0xE9, which is
        // 233.
        MapCharToRosettaGlyph((char) (((short) (short) theChar) & 0xff), __rtg_theGlyph);
        // The result reaches the caller's holder only through this copy back, after the call has
        // returned.
        theGlyph.Value = __rtg_theGlyph.Value.shortValue();
    }
}
