package evviVel;

import RemObjects.Elements.System.UnsignedByte;
import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

/**
 * Static helpers that pick single-byte glyph codes for breathing, accent and diaeresis marks, and
 * remap codes to SBL Greek. Codes are unsigned 0..255 held in Java bytes, so anything above 127 is
 * stored as a negative byte and callers must mask with 0xFF.
 */
public class __Global {

    /**
     * Picks the rough-breathing glyph combined with the following mark ('=', '/', '\\' or none).
     * For a lowercase prior char the code also depends on AmountOverstrike; any other prior char
     * gets one fixed code per mark.
     */
    public static byte GetRoughBreathingChar(final byte priorChar, final byte nextChar) {
        // Stays a space when AmountOverstrike returns anything other than 1, 2 or 3.
        byte newChar = ((byte) 32);
        // prior char is a lowercase letter 'a'..'z'
        if (((byte) (priorChar & 0xFF)) >= ((byte) (128 + ((byte) (225)))) & ((byte) (priorChar & 0xFF)) <= ((byte) (128 + ((byte) (250)))) == true) {
            // Any next char other than the three marks takes the default branch and gets the
            // bare-breathing code.
            switch (((char) (nextChar & 0xFF))) {
                case '=':
                    switch (AmountOverstrike(((byte) (priorChar & 0xFF)))) {
                        case 3:
                            newChar = ((byte) (209));
                            break;
                        case 2:
                            newChar = ((byte) (176));
                            break;
                        case 1:
                            newChar = ((byte) (208));
                            break;
                    }
                    break;
                case '/':
                    switch (AmountOverstrike(((byte) (priorChar & 0xFF)))) {
                        case 3:
                            newChar = ((byte) (226));
                            break;
                        case 2:
                            newChar = ((byte) (162));
                            break;
                        case 1:
                            newChar = ((byte) (188));
                            break;
                    }
                    break;
                case '\\':
                    switch (AmountOverstrike(((byte) (priorChar & 0xFF)))) {
                        case 3:
                            newChar = ((byte) (177));
                            break;
                        case 2:
                            newChar = ((byte) (164));
                            break;
                        case 1:
                            newChar = ((byte) (173));
                            break;
                    }
                    break;
                default:
                    switch (AmountOverstrike(((byte) (priorChar & 0xFF)))) {
                        case 3:
                            newChar = ((byte) (240));
                            break;
                        case 2:
                            newChar = ((byte) (74));
                            break;
                        case 1:
                            newChar = ((byte) (251));
                            break;
                    }
                    break;
            }
        } else {
            switch (((char) (nextChar & 0xFF))) {
                case '=':
                    newChar = ((byte) (222));
                    break;
                case '/':
                    newChar = ((byte) (221));
                    break;
                case '\\':
                    newChar = ((byte) (223));
                    break;
                default:
                    newChar = ((byte) (239));
                    break;
            }
        }
        // Masking and casting back gives the same byte, so the return value equals newChar.
        return ((byte) (newChar & 0xFF));
    }

    /**
     * Picks the accent glyph for theChar ('=', '/' or '\\'), sized by AmountOverstrike of the
     * prior char.
     */
    public static byte GetAccentChar(final byte priorChar, final byte theChar) {
        // A recognised accent with an overstrike result outside 1..3 returns 0, while an
        // unrecognised accent returns 32. Callers see two different "no glyph" values.
        byte newChar = 0;
        switch (((char) (theChar & 0xFF))) {
            case '=':
                switch (AmountOverstrike(((byte) (priorChar & 0xFF)))) {
                    case 3:
                        newChar = ((byte) (215));
                        break;
                    case 2:
                        newChar = ((byte) (118));
                        break;
                    case 1:
                        newChar = ((byte) (195));
                        break;
                }
                break;
            case '/':
                switch (AmountOverstrike(((byte) (priorChar & 0xFF)))) {
                    case 3:
                        newChar = ((byte) (192));
                        break;
                    case 2:
                        newChar = ((byte) (47));
                        break;
                    case 1:
                        newChar = ((byte) (214));
                        break;
                }
                break;
            case '\\':
                switch (AmountOverstrike(((byte) (priorChar & 0xFF)))) {
                    case 3:
                        newChar = ((byte) (200));
                        break;
                    case 2:
                        newChar = ((byte) (92));
                        break;
                    case 1:
                        newChar = ((byte) (199));
                        break;
                }
                break;
            default:
                return ((byte) (32));
        }
        return ((byte) (newChar & 0xFF));
    }

    /**
     * Returns the diaeresis glyph that matches the preceding raw mark. doIncrement is true only
     * for 'I' and for chars that are not one of '=', '/' or '\\'.
     */
    public static byte GetDiaresisChar(final byte lastRawChar, @ValueTypeParameter final VarParameter<Boolean> doIncrement) {
        byte newChar = 0;
        // Cleared first so every branch leaves doIncrement defined, even though only two branches
        // set it.
        doIncrement.Value = false;
        switch (((char) (lastRawChar & 0xFF))) {
            case '=':
                newChar = ((byte) (227));
                break;
            case '/':
                newChar = ((byte) (206));
                break;
            case '\\':
                newChar = ((byte) (183));
                break;
            case 'I':
                newChar = ((byte) (207));
                doIncrement.Value = true;
                break;
            default:
                newChar = ((byte) (172));
                doIncrement.Value = true;
                break;
        }
        return ((byte) (newChar & 0xFF));
    }

    /**
     * Rewrites theChar in place through the VarParameter. There is no return value.
     */
    public static void GreekToSBLGreekChar(@ValueTypeParameter final VarParameter<UnsignedByte> theChar) {
        // Masking keeps codes 128..255 positive, so they match the cases above 127 instead of
        // going negative.
        char newChar = ((char) (theChar.Value.byteValue() & 0xFF));
        // Single pass: every case returns at once, so an output is never mapped again. For
        // example, 189 becomes 118 and stays 118, even though an input of 118 would become 126.
        switch (((int) (newChar))) {
            case 91:
            case 93:
            case 174:
            case 184:
            case 190:
            case 194:
            case 229:
            case 241:
            case 245:
            case 247:
            case 248:
            case 249:
            case 254:
            case 123:
            case 125:
            case 60:
            case 62:
            case 63:
                theChar.Value = ((UnsignedByte.valueOf(((byte) (32)))));
                return;
            case 92:
            case 200:
                theChar.Value = ((UnsignedByte.valueOf(((byte) (95)))));
                return;
            case 94:
            case 169:
            case 179:
            case 182:
            case 196:
            case 234:
            case 235:
            case 236:
            case 253:
            case 141:
            case 130:
                theChar.Value = ((UnsignedByte.valueOf(((byte) (63)))));
                return;
            case 161:
            case 170:
                theChar.Value = ((UnsignedByte.valueOf(((byte) (125)))));
                return;
            case 162:
            case 226:
                theChar.Value = ((UnsignedByte.valueOf(((byte) (35)))));
                return;
            case 163:
            case 225:
                theChar.Value = ((UnsignedByte.valueOf(((byte) (64)))));
                return;
            case 164:
            case 177:
                theChar.Value = ((UnsignedByte.valueOf(((byte) (36)))));
                return;
            case 165:
            case 219:
                theChar.Value = ((UnsignedByte.valueOf(((byte) (93)))));
                return;
            case 166:
            case 218:
                theChar.Value = ((UnsignedByte.valueOf(((byte) (49)))));
                return;
            case 167:
                theChar.Value = ((UnsignedByte.valueOf(((byte) (106)))));
                return;
            case 171:
            case 156:
                theChar.Value = ((UnsignedByte.valueOf(((byte) (56)))));
                return;
            case 172:
                theChar.Value = ((UnsignedByte.valueOf(((byte) (34)))));
                return;
            case 173:
            case 223:
                theChar.Value = ((UnsignedByte.valueOf(((byte) (52)))));
                return;
            case 175:
            case 191:
            case 246:
                theChar.Value = ((UnsignedByte.valueOf(((byte) (124)))));
                return;
            case 176:
            case 209:
                theChar.Value = ((UnsignedByte.valueOf(((byte) (123)))));
                return;
            case 183:
            case 145:
                theChar.Value = ((UnsignedByte.valueOf(((byte) (54)))));
                return;
            case 187:
            case 220:
                theChar.Value = ((UnsignedByte.valueOf(((byte) (50)))));
                return;
            case 188:
            case 221:
                theChar.Value = ((UnsignedByte.valueOf(((byte) (51)))));
                return;
            case 189:
                theChar.Value = ((UnsignedByte.valueOf(((byte) (118)))));
                return;
            case 192:
            case 47:
                theChar.Value = ((UnsignedByte.valueOf(((byte) (38)))));
                return;
            case 193:
            case 224:
                theChar.Value = ((UnsignedByte.valueOf(((byte) (33)))));
                return;
            case 195:
            case 146:
                theChar.Value = ((UnsignedByte.valueOf(((byte) (61)))));
                return;
            case 197:
                theChar.Value = ((UnsignedByte.valueOf(((byte) (96)))));
                return;
            case 198:
            case 250:
                theChar.Value = ((UnsignedByte.valueOf(((byte) (48)))));
                return;
            case 199:
            case 142:
                theChar.Value = ((UnsignedByte.valueOf(((byte) (92)))));
                return;
            case 206:
            case 138:
                theChar.Value = ((UnsignedByte.valueOf(((byte) (53)))));
                return;
            case 207:
            case 227:
            case 151:
            case 154:
                theChar.Value = ((UnsignedByte.valueOf(((byte) (43)))));
                return;
            case 208:
            case 222:
                theChar.Value = ((UnsignedByte.valueOf(((byte) (91)))));
                return;
            case 213:
                theChar.Value = ((UnsignedByte.valueOf(((byte) (39)))));
                return;
            case 214:
            case 135:
                theChar.Value = ((UnsignedByte.valueOf(((byte) (47)))));
                return;
            case 215:
            case 118:
                theChar.Value = ((UnsignedByte.valueOf(((byte) (126)))));
                return;
            case 228:
                theChar.Value = ((UnsignedByte.valueOf(((byte) (60)))));
                return;
            case 231:
            case 255:
                theChar.Value = ((UnsignedByte.valueOf(((byte) (62)))));
                return;
            case 238:
            case 106:
                theChar.Value = ((UnsignedByte.valueOf(((byte) (41)))));
                return;
            case 239:
            case 251:
                theChar.Value = ((UnsignedByte.valueOf(((byte) (57)))));
                return;
            case 240:
            case 74:
                theChar.Value = ((UnsignedByte.valueOf(((byte) (40)))));
                return;
            case 252:
                theChar.Value = ((UnsignedByte.valueOf(((byte) (74)))));
                return;
            // 'x' (120) and 'c' (99) swap, as do 'X' (88) and 'C' (67). The early return keeps a
            // swapped value from being swapped back.
            case 120:
                theChar.Value = ((UnsignedByte.valueOf(((byte) (99)))));
                return;
            case 88:
                theChar.Value = ((UnsignedByte.valueOf(((byte) (67)))));
                return;
            case 99:
                theChar.Value = ((UnsignedByte.valueOf(((byte) (120)))));
                return;
            case 67:
                theChar.Value = ((UnsignedByte.valueOf(((byte) (88)))));
                return;
        }
        // characters without an SBL Greek equivalent become 0
        theChar.Value = ((UnsignedByte.valueOf(((byte) (0)))));
    }
}
