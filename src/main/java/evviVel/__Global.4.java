package evviVel;

import RemObjects.Elements.System.UnsignedByte;
import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

/**
 * Holds the package's conversion routine; the only state it touches is the parameter the caller
 * passes in.
 */
public class __Global {

    // Maps a Greek character code to its Teknia Greek code in place; codes that match no rule become 0.
    public static void GreekToTekniaGreekChar(@ValueTypeParameter VarParameter<UnsignedByte> theChar) {
        // theChar.Value must be non-null, since calling byteValue on it would throw. Masking with
        // 255 makes the signed byte a code from 0 to 255, so 0xFF reads as 255 rather than -1 and
        // every offset below stays in range.
        char c = (char) (UnsignedByte.valueOf((byte) (theChar.Value.byteValue() & 255)).byteValue() & 255);
        // The lookup is three switches, keyed on c - 58, c - 91 and c - 159, and each default
        // falls into the next switch. A case that only breaks leaves its own switch and lands on
        // the write of 32 just after that switch. Example: 163 gives offsets 105 and 72, which
        // match nothing, then 163 - 159 = 4 selects chrByte(93).
        switch (c - 58) {
            // Codes 58 and 59 are the only ones this first switch writes directly.
            case 0:
                theChar.Value = UnsignedByte.valueOf((byte) 96);
                return;
            case 1:
                theChar.Value = UnsignedByte.valueOf((byte) 126);
                return;
            // Codes 60, 62 and 63 break out here and end as 32 at the bottom of the method. Code
            // 61 has no case here and, matching nothing later, ends as 0.
            case 2:
            case 4:
            case 5:
                break;
            // Every code below 58 has a negative offset and comes through this default. So does
            // every code from 61 upward that the cases above do not claim.
            default:
                // Codes 91 to 94 are settled here. A code such as 47 gives -44 and passes on.
                switch (c - 91) {
                    case 0:
                        theChar.Value = UnsignedByte.valueOf((byte) 40);
                        return;
                    case 1:
                        theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 59) & 255));
                        return;
                    case 2:
                        theChar.Value = UnsignedByte.valueOf((byte) 41);
                        return;
                    // Code 94 breaks out of this switch and becomes 32 at the write just after it.
                    case 3:
                        break;
                    default:
                        // Case k here stands for code 159 + k. The largest case, 96, is code 255,
                        // so this table reaches the top of the byte range. Codes from 159 up that
                        // have no case, such as 167, 178, 201 or 210, fall to the default.
                        switch (c - 159) {
                            // Code 159 breaks out and becomes 32 at the write after this switch.
                            case 0:
                                break;
                            case 1:
                            // Codes 160, 168 and 180.
                            case 9:
                            case 21:
                                theChar.Value = UnsignedByte.valueOf((byte) 32);
                                return;
                            case 2:
                                // Results above 127, such as this one, are stored through a signed
                                // byte cast. Anything that reads theChar.Value back must mask with
                                // 255, as the read at the top of this method does.
                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 220) & 255));
                                return;
                            case 3:
                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 123) & 255));
                                return;
                            case 4:
                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 93) & 255));
                                return;
                            case 5:
                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 125) & 255));
                                return;
                            case 6:
                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 199) & 255));
                                return;
                            case 7:
                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 210) & 255));
                                return;
                            // Codes 169, 171, 182, 196, 235, 236 and 253.
                            case 10:
                            case 12:
                            case 23:
                            case 37:
                            case 76:
                            case 77:
                            case 94:
                                theChar.Value = UnsignedByte.valueOf((byte) 32);
                                return;
                            case 11:
                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 92) & 255));
                                return;
                            case 13:
                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 38) & 255));
                                return;
                            case 14:
                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 213) & 255));
                                return;
                            // Codes 174 and 190.
                            case 15:
                            case 31:
                                theChar.Value = UnsignedByte.valueOf((byte) 32);
                                return;
                            case 16:
                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 179) & 255));
                                return;
                            case 17:
                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 124) & 255));
                                return;
                            case 18:
                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 222) & 255));
                                return;
                            // Codes 179 and 234.
                            case 20:
                            case 75:
                                theChar.Value = UnsignedByte.valueOf((byte) 32);
                                return;
                            case 24:
                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 62) & 255));
                                return;
                            // Codes 184, 194 and 241.
                            case 25:
                            case 35:
                            case 82:
                                theChar.Value = UnsignedByte.valueOf((byte) 32);
                                return;
                            case 28:
                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 212) & 255));
                                return;
                            case 29:
                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 211) & 255));
                                return;
                            // Codes 189, 197 and 252 all become 118. This is the only grouped case
                            // whose result is not 32.
                            case 30:
                            case 38:
                            case 93:
                                theChar.Value = UnsignedByte.valueOf((byte) 118);
                                return;
                            case 32:
                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 214) & 255));
                                return;
                            case 33:
                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 215) & 255));
                                return;
                            case 34:
                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 91) & 255));
                                return;
                            case 36:
                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 190) & 255));
                                return;
                            case 39:
                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 61) & 255));
                                return;
                            case 40:
                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 201) & 255));
                                return;
                            case 41:
                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 253) & 255));
                                return;
                            case 47:
                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 60) & 255));
                                return;
                            case 48:
                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 224) & 255));
                                return;
                            case 49:
                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 200) & 255));
                                return;
                            case 50:
                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 223) & 255));
                                return;
                            // Code 213 gets the same chrByte(61) result as code 198 in case 39.
                            case 54:
                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 61) & 255));
                                return;
                            case 55:
                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 195) & 255));
                                return;
                            case 56:
                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 130) & 255));
                                return;
                            case 59:
                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 33) & 255));
                                return;
                            case 60:
                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 35) & 255));
                                return;
                            case 61:
                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 64) & 255));
                                return;
                            case 62:
                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 36) & 255));
                                return;
                            case 63:
                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 94) & 255));
                                return;
                            case 64:
                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 37) & 255));
                                return;
                            case 65:
                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 218) & 255));
                                return;
                            case 66:
                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 219) & 255));
                                return;
                            case 67:
                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 221) & 255));
                                return;
                            case 68:
                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 63) & 255));
                                return;
                            // Codes 228, 231 and 255.
                            case 69:
                            case 72:
                            case 96:
                                theChar.Value = UnsignedByte.valueOf((byte) 32);
                                return;
                            // Codes 229, 247, 248 and 249.
                            case 70:
                            case 88:
                            case 89:
                            case 90:
                                theChar.Value = UnsignedByte.valueOf((byte) 32);
                                return;
                            case 79:
                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 250) & 255));
                                return;
                            case 80:
                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 43) & 255));
                                return;
                            case 81:
                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 238) & 255));
                                return;
                            // Code 242 is the only code this table writes as 39.
                            case 83:
                                theChar.Value = UnsignedByte.valueOf((byte) 39);
                                return;
                            // Codes 245 and 254.
                            case 86:
                            case 95:
                                theChar.Value = UnsignedByte.valueOf((byte) 32);
                                return;
                            case 87:
                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 47) & 255));
                                return;
                            case 91:
                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 198) & 255));
                                return;
                            case 92:
                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 239) & 255));
                                return;
                            default:
                                // Only codes that no case above claimed get here. Each test below
                                // rejects one or a few values. The first test whose value equals c
                                // selects the assignment written after that test's closing brace,
                                // so tests and results pair up from the outside in. For example,
                                // 47 gives chrByte(118), 118 gives chrByte(58), and 74 and 106
                                // each give chrByte of the same code.
                                if (c != 191) {
                                    if (c != 246) {
                                        if (c != 175) {
                                            if (c != 207) {
                                                if (c != 172) {
                                                    if (c != 206) {
                                                        if (c != 183) {
                                                            if (c != 227) {
                                                                if (c != 214) {
                                                                    if (c != 47) {
                                                                        if (c != 192) {
                                                                            if (c != 199) {
                                                                                if (c != 92) {
                                                                                    if (c != 200) {
                                                                                        if (c != 195) {
                                                                                            if (c != 118) {
                                                                                                if (c != 215) {
                                                                                                if (c != 198) {
                                                                                                if (c != 239) {
                                                                                                if (c != 218) {
                                                                                                if (c != 221) {
                                                                                                if (c != 220) {
                                                                                                if (c != 223) {
                                                                                                if (c != 219) {
                                                                                                if (c != 222) {
                                                                                                if (c != 250) {
                                                                                                if (c != 106) {
                                                                                                if (c != 238) {
                                                                                                if (c != 251) {
                                                                                                if (c != 74) {
                                                                                                if (c != 240) {
                                                                                                if (c != 166) {
                                                                                                if (c != 193) {
                                                                                                if (c != 224) {
                                                                                                if (c != 188) {
                                                                                                if (c != 162) {
                                                                                                if (c != 226) {
                                                                                                if (c != 187) {
                                                                                                if (c != 163) {
                                                                                                if (c != 225) {
                                                                                                if (c != 173) {
                                                                                                if (c != 164) {
                                                                                                if (c != 177) {
                                                                                                if (c != 165) {
                                                                                                if (c != 170) {
                                                                                                if (c != 161) {
                                                                                                if (c != 208) {
                                                                                                if (c != 176) {
                                                                                                if (c != 209) {
                                                                                                if (c != 228 && c != 255 && c != 231) {
                                                                                                if (c != 168 && c != 160 && c != 180) {
                                                                                                if (c != 135 && c != 142 && c != 146 && c != 151 && c != 156 && c != 138 && c != 145 && c != 154 && c != 159) {
                                                                                                if (c != 91) {
                                                                                                if (c != 93) {
                                                                                                if (c != 123 && c != 125) {
                                                                                                if (c != 247 && c != 229 && c != 248 && c != 249) {
                                                                                                if (c != 174 && c != 190) {
                                                                                                if (c != 184 && c != 194 && c != 241) {
                                                                                                if (c != 59) {
                                                                                                if (c != 58) {
                                                                                                if (c != 60 && c != 62 && c != 63) {
                                                                                                if (c != 242) {
                                                                                                if (c != 213) {
                                                                                                if (c != 171 && c != 182 && c != 196 && c != 169 && c != 235 && c != 236 && c != 253) {
                                                                                                if (c != 189 && c != 252 && c != 197) {
                                                                                                if (c != 254 && c != 245) {
                                                                                                // The char literal compares as code 94, like the
                                                                                                // numbers around it.
                                                                                                if (c != 141 && c != 130 && c != 234 && c != 179 && c != '^') {
                                                                                                // Reached only when every test above fails; this is
                                                                                                // the only place that writes 0. Codes such as 61,
                                                                                                // 167 and 201 end here, and so does every code below
                                                                                                // 58 except 47, including 0 and 32.
                                                                                                theChar.Value = UnsignedByte.valueOf((byte) 0);
                                                                                                return;
                                                                                                }
                                                                                                theChar.Value = UnsignedByte.valueOf((byte) 32);
                                                                                                return;
                                                                                                }
                                                                                                theChar.Value = UnsignedByte.valueOf((byte) 32);
                                                                                                return;
                                                                                                }
                                                                                                theChar.Value = UnsignedByte.valueOf((byte) 118);
                                                                                                return;
                                                                                                }
                                                                                                theChar.Value = UnsignedByte.valueOf((byte) 32);
                                                                                                return;
                                                                                                }
                                                                                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 61) & 255));
                                                                                                return;
                                                                                                }
                                                                                                theChar.Value = UnsignedByte.valueOf((byte) 39);
                                                                                                return;
                                                                                                }
                                                                                                theChar.Value = UnsignedByte.valueOf((byte) 32);
                                                                                                return;
                                                                                                }
                                                                                                theChar.Value = UnsignedByte.valueOf((byte) 96);
                                                                                                return;
                                                                                                }
                                                                                                theChar.Value = UnsignedByte.valueOf((byte) 126);
                                                                                                return;
                                                                                                }
                                                                                                theChar.Value = UnsignedByte.valueOf((byte) 32);
                                                                                                return;
                                                                                                }
                                                                                                theChar.Value = UnsignedByte.valueOf((byte) 32);
                                                                                                return;
                                                                                                }
                                                                                                theChar.Value = UnsignedByte.valueOf((byte) 32);
                                                                                                return;
                                                                                                }
                                                                                                theChar.Value = UnsignedByte.valueOf((byte) 32);
                                                                                                return;
                                                                                                }
                                                                                                theChar.Value = UnsignedByte.valueOf((byte) 41);
                                                                                                return;
                                                                                                }
                                                                                                theChar.Value = UnsignedByte.valueOf((byte) 40);
                                                                                                return;
                                                                                                }
                                                                                                // This break exits the switch on c - 159, so the
                                                                                                // codes tested for it end as 32 at the write after
                                                                                                // that switch.
                                                                                                break;
                                                                                                }
                                                                                                theChar.Value = UnsignedByte.valueOf((byte) 32);
                                                                                                return;
                                                                                                }
                                                                                                theChar.Value = UnsignedByte.valueOf((byte) 32);
                                                                                                return;
                                                                                                }
                                                                                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 223) & 255));
                                                                                                return;
                                                                                                }
                                                                                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 124) & 255));
                                                                                                return;
                                                                                                }
                                                                                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 200) & 255));
                                                                                                return;
                                                                                                }
                                                                                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 220) & 255));
                                                                                                return;
                                                                                                }
                                                                                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 92) & 255));
                                                                                                return;
                                                                                                }
                                                                                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 199) & 255));
                                                                                                return;
                                                                                                }
                                                                                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 222) & 255));
                                                                                                return;
                                                                                                }
                                                                                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 125) & 255));
                                                                                                return;
                                                                                                }
                                                                                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 213) & 255));
                                                                                                return;
                                                                                                }
                                                                                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 219) & 255));
                                                                                                return;
                                                                                                }
                                                                                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 93) & 255));
                                                                                                return;
                                                                                                }
                                                                                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 212) & 255));
                                                                                                return;
                                                                                                }
                                                                                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 221) & 255));
                                                                                                return;
                                                                                                }
                                                                                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 123) & 255));
                                                                                                return;
                                                                                                }
                                                                                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 211) & 255));
                                                                                                return;
                                                                                                }
                                                                                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 218) & 255));
                                                                                                return;
                                                                                                }
                                                                                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 91) & 255));
                                                                                                return;
                                                                                                }
                                                                                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 210) & 255));
                                                                                                return;
                                                                                                }
                                                                                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 238) & 255));
                                                                                                return;
                                                                                                }
                                                                                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 74) & 255));
                                                                                                return;
                                                                                                }
                                                                                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 239) & 255));
                                                                                                return;
                                                                                                }
                                                                                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 250) & 255));
                                                                                                return;
                                                                                                }
                                                                                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 106) & 255));
                                                                                                return;
                                                                                                }
                                                                                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 198) & 255));
                                                                                                return;
                                                                                                }
                                                                                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 94) & 255));
                                                                                                return;
                                                                                                }
                                                                                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 35) & 255));
                                                                                                return;
                                                                                                }
                                                                                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 37) & 255));
                                                                                                return;
                                                                                                }
                                                                                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 64) & 255));
                                                                                                return;
                                                                                                }
                                                                                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 36) & 255));
                                                                                                return;
                                                                                                }
                                                                                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 33) & 255));
                                                                                                return;
                                                                                                }
                                                                                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 43) & 255));
                                                                                                return;
                                                                                                }
                                                                                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 61) & 255));
                                                                                                return;
                                                                                                }
                                                                                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 130) & 255));
                                                                                                return;
                                                                                            }
                                                                                            theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 58) & 255));
                                                                                            return;
                                                                                        }
                                                                                        theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 190) & 255));
                                                                                        return;
                                                                                    }
                                                                                    theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 253) & 255));
                                                                                    return;
                                                                                }
                                                                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 59) & 255));
                                                                                return;
                                                                            }
                                                                            theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 201) & 255));
                                                                            return;
                                                                        }
                                                                        theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 215) & 255));
                                                                        return;
                                                                    }
                                                                    theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 118) & 255));
                                                                    return;
                                                                }
                                                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 195) & 255));
                                                                return;
                                                            }
                                                            theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 63) & 255));
                                                            return;
                                                        }
                                                        theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 62) & 255));
                                                        return;
                                                    }
                                                    theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 60) & 255));
                                                    return;
                                                }
                                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 38) & 255));
                                                return;
                                            }
                                            theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 224) & 255));
                                            return;
                                        }
                                        theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 179) & 255));
                                        return;
                                    }
                                    theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 47) & 255));
                                    return;
                                }
                                theChar.Value = UnsignedByte.valueOf((byte) (p001Global.__Global.chrByte((short) 214) & 255));
                                return;
                        }
                        // Reached by code 159 and by the break in the chain above; both give 32.
                        theChar.Value = UnsignedByte.valueOf((byte) 32);
                        return;
                }
                // Only code 94 gets here.
                theChar.Value = UnsignedByte.valueOf((byte) 32);
                return;
        }
        // Only codes 60, 62 and 63 get here, through the breaks in the first switch.
        theChar.Value = UnsignedByte.valueOf((byte) 32);
    }
}
