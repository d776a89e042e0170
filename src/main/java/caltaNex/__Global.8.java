package caltaNex;
import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

/**
 * Static helpers that turn a character code into a glyph code for a given font. The result is
 * written back through a VarParameter, not returned.
 */
public class __Global {

    /** Maps a character to its MSS font glyph code; unmapped characters give 0. */
    public static void MapCharToMSSGlyph(char theChar, @ValueTypeParameter VarParameter<Short> theGlyph) {
        // Narrowing to short turns any char of 0x8000 or above negative, so it falls to the
        // default. Codes 256 to 0x7FFF have no case either, so only 0 to 255 can ever map.
        short code = (short)(int) theChar;
        // Every branch, default included, assigns theGlyph, so the value passed in never affects
        // the result.
        switch ((int) code) {
        // NUL maps to 1, not 0, so a result of 0 always means "no glyph" and never stands for NUL.
        case 0: // NUL
            theGlyph.Value = 1;
            break;
        // No case yields glyph 2; space comes after it at 3.
        case 32: // SPACE
            theGlyph.Value = 3;
            break;
        case 33: // !
            theGlyph.Value = 4;
            break;
        case 34: // "
            theGlyph.Value = 5;
            break;
        // The codes 35 to 37 ('#', '$', '%') have no case and give 0. From '&' through '~' the
        // glyph is the code minus 32: 'A' (65) gives 33 and '~' (126) gives 94. Keep that offset
        // if any case in this run changes.
        case 38: // &
            theGlyph.Value = 6;
            break;
        case 39: // '
            theGlyph.Value = 7;
            break;
        case 40: // (
            theGlyph.Value = 8;
            break;
        case 41: // )
            theGlyph.Value = 9;
            break;
        case 42: // *
            theGlyph.Value = 10;
            break;
        case 43: // +
            theGlyph.Value = 11;
            break;
        case 44: // ,
            theGlyph.Value = 12;
            break;
        case 45: // -
            theGlyph.Value = 13;
            break;
        case 46: // .
            theGlyph.Value = 14;
            break;
        case 47: // /
            theGlyph.Value = 15;
            break;
        case 48: // 0
            theGlyph.Value = 16;
            break;
        case 49: // 1
            theGlyph.Value = 17;
            break;
        case 50: // 2
            theGlyph.Value = 18;
            break;
        case 51: // 3
            theGlyph.Value = 19;
            break;
        case 52: // 4
            theGlyph.Value = 20;
            break;
        case 53: // 5
            theGlyph.Value = 21;
            break;
        case 54: // 6
            theGlyph.Value = 22;
            break;
        case 55: // 7
            theGlyph.Value = 23;
            break;
        case 56: // 8
            theGlyph.Value = 24;
            break;
        case 57: // 9
            theGlyph.Value = 25;
            break;
        case 58: // :
            theGlyph.Value = 26;
            break;
        case 59: // ;
            theGlyph.Value = 27;
            break;
        case 60: // <
            theGlyph.Value = 28;
            break;
        case 61: // =
            theGlyph.Value = 29;
            break;
        case 62: // >
            theGlyph.Value = 30;
            break;
        case 63: // ?
            theGlyph.Value = 31;
            break;
        case 64: // @
            theGlyph.Value = 32;
            break;
        case 65: // A
            theGlyph.Value = 33;
            break;
        case 66: // B
            theGlyph.Value = 34;
            break;
        case 67: // C
            theGlyph.Value = 35;
            break;
        case 68: // D
            theGlyph.Value = 36;
            break;
        case 69: // E
            theGlyph.Value = 37;
            break;
        case 70: // F
            theGlyph.Value = 38;
            break;
        case 71: // G
            theGlyph.Value = 39;
            break;
        case 72: // H
            theGlyph.Value = 40;
            break;
        case 73: // I
            theGlyph.Value = 41;
            break;
        case 74: // J
            theGlyph.Value = 42;
            break;
        case 75: // K
            theGlyph.Value = 43;
            break;
        case 76: // L
            theGlyph.Value = 44;
            break;
        case 77: // M
            theGlyph.Value = 45;
            break;
        case 78: // N
            theGlyph.Value = 46;
            break;
        case 79: // O
            theGlyph.Value = 47;
            break;
        case 80: // P
            theGlyph.Value = 48;
            break;
        case 81: // Q
            theGlyph.Value = 49;
            break;
        case 82: // R
            theGlyph.Value = 50;
            break;
        case 83: // S
            theGlyph.Value = 51;
            break;
        case 84: // T
            theGlyph.Value = 52;
            break;
        case 85: // U
            theGlyph.Value = 53;
            break;
        case 86: // V
            theGlyph.Value = 54;
            break;
        case 87: // W
            theGlyph.Value = 55;
            break;
        case 88: // X
            theGlyph.Value = 56;
            break;
        case 89: // Y
            theGlyph.Value = 57;
            break;
        case 90: // Z
            theGlyph.Value = 58;
            break;
        case 91: // [
            theGlyph.Value = 59;
            break;
        case 92: // \
            theGlyph.Value = 60;
            break;
        case 93: // ]
            theGlyph.Value = 61;
            break;
        case 94: // ^
            theGlyph.Value = 62;
            break;
        case 95: // _
            theGlyph.Value = 63;
            break;
        case 96: // `
            theGlyph.Value = 64;
            break;
        case 97: // a
            theGlyph.Value = 65;
            break;
        case 98: // b
            theGlyph.Value = 66;
            break;
        case 99: // c
            theGlyph.Value = 67;
            break;
        case 100: // d
            theGlyph.Value = 68;
            break;
        case 101: // e
            theGlyph.Value = 69;
            break;
        case 102: // f
            theGlyph.Value = 70;
            break;
        case 103: // g
            theGlyph.Value = 71;
            break;
        case 104: // h
            theGlyph.Value = 72;
            break;
        case 105: // i
            theGlyph.Value = 73;
            break;
        case 106: // j
            theGlyph.Value = 74;
            break;
        case 107: // k
            theGlyph.Value = 75;
            break;
        case 108: // l
            theGlyph.Value = 76;
            break;
        case 109: // m
            theGlyph.Value = 77;
            break;
        case 110: // n
            theGlyph.Value = 78;
            break;
        case 111: // o
            theGlyph.Value = 79;
            break;
        case 112: // p
            theGlyph.Value = 80;
            break;
        case 113: // q
            theGlyph.Value = 81;
            break;
        case 114: // r
            theGlyph.Value = 82;
            break;
        case 115: // s
            theGlyph.Value = 83;
            break;
        case 116: // t
            theGlyph.Value = 84;
            break;
        case 117: // u
            theGlyph.Value = 85;
            break;
        case 118: // v
            theGlyph.Value = 86;
            break;
        case 119: // w
            theGlyph.Value = 87;
            break;
        case 120: // x
            theGlyph.Value = 88;
            break;
        case 121: // y
            theGlyph.Value = 89;
            break;
        case 122: // z
            theGlyph.Value = 90;
            break;
        case 123: // {
            theGlyph.Value = 91;
            break;
        case 124: // |
            theGlyph.Value = 92;
            break;
        case 125: // }
            theGlyph.Value = 93;
            break;
        case 126: // ~
            theGlyph.Value = 94;
            break;
        // Above 126 only a sparse set of codes is mapped, and 127, 128 and every code not listed
        // give 0. The glyphs here rise by one in ascending code order, starting at 95.
        case 129:
            theGlyph.Value = 95;
            break;
        case 130:
            theGlyph.Value = 96;
            break;
        case 135:
            theGlyph.Value = 97;
            break;
        case 137:
            theGlyph.Value = 98;
            break;
        case 138:
            theGlyph.Value = 99;
            break;
        case 140:
            theGlyph.Value = 100;
            break;
        case 141:
            theGlyph.Value = 101;
            break;
        case 142:
            theGlyph.Value = 102;
            break;
        case 144:
            theGlyph.Value = 103;
            break;
        case 145:
            theGlyph.Value = 104;
            break;
        case 146:
            theGlyph.Value = 105;
            break;
        case 148:
            theGlyph.Value = 106;
            break;
        case 149:
            theGlyph.Value = 107;
            break;
        case 151:
            theGlyph.Value = 108;
            break;
        case 153:
            theGlyph.Value = 109;
            break;
        case 154:
            theGlyph.Value = 110;
            break;
        case 155:
            theGlyph.Value = 111;
            break;
        case 156:
            theGlyph.Value = 112;
            break;
        case 158:
            theGlyph.Value = 113;
            break;
        case 159:
            theGlyph.Value = 114;
            break;
        case 160:
            theGlyph.Value = 115;
            break;
        case 161:
            theGlyph.Value = 116;
            break;
        case 162:
            theGlyph.Value = 117;
            break;
        case 163:
            theGlyph.Value = 118;
            break;
        case 164:
            theGlyph.Value = 119;
            break;
        case 165:
            theGlyph.Value = 120;
            break;
        case 166:
            theGlyph.Value = 121;
            break;
        case 167:
            theGlyph.Value = 122;
            break;
        case 169:
            theGlyph.Value = 123;
            break;
        case 170:
            theGlyph.Value = 124;
            break;
        case 171:
            theGlyph.Value = 125;
            break;
        case 173:
            theGlyph.Value = 126;
            break;
        case 174:
            theGlyph.Value = 127;
            break;
        case 175:
            theGlyph.Value = 128;
            break;
        case 176:
            theGlyph.Value = 129;
            break;
        case 178:
            theGlyph.Value = 130;
            break;
        case 179:
            theGlyph.Value = 131;
            break;
        case 180:
            theGlyph.Value = 132;
            break;
        case 182:
            theGlyph.Value = 133;
            break;
        case 183:
            theGlyph.Value = 134;
            break;
        case 184:
            theGlyph.Value = 135;
            break;
        case 185:
            theGlyph.Value = 136;
            break;
        case 186:
            theGlyph.Value = 137;
            break;
        case 190:
            theGlyph.Value = 138;
            break;
        case 191:
            theGlyph.Value = 139;
            break;
        case 193:
            theGlyph.Value = 140;
            break;
        case 194:
            theGlyph.Value = 141;
            break;
        case 195:
            theGlyph.Value = 142;
            break;
        case 196:
            theGlyph.Value = 143;
            break;
        case 197:
            theGlyph.Value = 144;
            break;
        case 199:
            theGlyph.Value = 145;
            break;
        case 200:
            theGlyph.Value = 146;
            break;
        case 201:
            theGlyph.Value = 147;
            break;
        // Glyph 148 is never produced: 201 gives 147 and 206 gives 149, while 202 to 205 give 0.
        case 206:
            theGlyph.Value = 149;
            break;
        case 207:
            theGlyph.Value = 150;
            break;
        case 208:
            theGlyph.Value = 151;
            break;
        case 209:
            theGlyph.Value = 152;
            break;
        case 210:
            theGlyph.Value = 153;
            break;
        case 211:
            theGlyph.Value = 154;
            break;
        case 212:
            theGlyph.Value = 155;
            break;
        case 213:
            theGlyph.Value = 156;
            break;
        case 214:
            theGlyph.Value = 157;
            break;
        case 215:
            theGlyph.Value = 158;
            break;
        case 218:
            theGlyph.Value = 159;
            break;
        case 220:
            theGlyph.Value = 160;
            break;
        case 221:
            theGlyph.Value = 161;
            break;
        case 224:
            theGlyph.Value = 162;
            break;
        case 227:
            theGlyph.Value = 163;
            break;
        case 229:
            theGlyph.Value = 164;
            break;
        case 234:
            theGlyph.Value = 165;
            break;
        case 236:
            theGlyph.Value = 166;
            break;
        case 238:
            theGlyph.Value = 167;
            break;
        case 241:
            theGlyph.Value = 168;
            break;
        case 242:
            theGlyph.Value = 169;
            break;
        case 245:
            theGlyph.Value = 170;
            break;
        case 250:
            theGlyph.Value = 171;
            break;
        case 251:
            theGlyph.Value = 172;
            break;
        case 252:
            theGlyph.Value = 173;
            break;
        case 253:
            theGlyph.Value = 174;
            break;
        case 254:
            theGlyph.Value = 175;
            break;
        // 255 gives 176, the highest glyph this method returns.
        case 255:
            theGlyph.Value = 176;
            break;
        default:
            theGlyph.Value = 0;
            break;
        }
    }

    /** Maps a byte value to its Sylvanus font glyph code. */
    public static void MapCharToSylvanusGlyph(byte theChar, @ValueTypeParameter VarParameter<Short> theGlyph) {
        // theGlyph.Value is unboxed here, so it must not be null. The caller's current value is
        // passed on to the char overload unchanged.
        VarParameter glyph = new VarParameter(theGlyph.Value.shortValue());
        // Masking with 0xFF keeps the byte unsigned, so -1 becomes char 255 rather than
        // sign-extending to 0xFFFF.
        MapCharToSylvanusGlyph((char)(theChar & 0xFF), glyph);
        // The value the char overload leaves in glyph is copied back to the caller's parameter as
        // a short.
        theGlyph.Value = (short)glyph.Value;
    }

}
