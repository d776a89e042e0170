package evviVel;

import RemObjects.Elements.System.UnsignedByte;
import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

public class __Global {

    /**
     * Rewrites one input byte into up to two output bytes. theChar is both input and first output,
     * and theChar2 receives the second output. A 0 in either output means no byte there. nextChar
     * is only a look-ahead that decides doubling and is never changed. Upper- and lower-case ASCII
     * letters map alike, and every ASCII letter written out is lower case. englishOnly changes the
     * result only for the groups headed by 'A', 'C', 'F', 'I', 'O', 'Q', 'V', 'W' and 'X', and for
     * the backslash group.
     */
    public static void ArabicToTransliterateChar(@ValueTypeParameter VarParameter<UnsignedByte> theChar, @ValueTypeParameter VarParameter<UnsignedByte> theChar2, byte nextChar, boolean englishOnly) {
        // 0 is the "no byte" marker for both outputs. On return, theChar 0 means the input byte
        // produced nothing.
        byte nullByte = 0;
        // theChar2 is cleared before anything else so that every branch that writes only theChar
        // reports a single byte. The doubling step at the end reads 0 here as a free second slot.
        // Clearing it after the switch instead would wipe the second bytes set there.
        theChar2.Value = UnsignedByte.valueOf(nullByte);

        // The last mask maps the signed Java byte to 0..255, whatever the wrapper returns. Without
        // it, byte 0x9E reads as -98, and cast to char it becomes 65438, so the comparisons with
        // 156..158 would never match. Example: (byte) 0x9E & 0xFF = 158.
        char nextCharCode = (char) (UnsignedByte.valueOf((byte) (nextChar & 0x000000FF)).byteValue() & 0x000000FF);
        // Only these three look-ahead values turn doubling on. Any other nextChar, including 0,
        // leaves the output exactly as the switch builds it.
        boolean doDouble = nextCharCode == (char) 158 || nextCharCode == (char) 156 || nextCharCode == (char) 157;

        // The same unsigning is applied to the input byte, so the case labels from 128 to 255 can
        // match.
        char currentCharCode = (char) (UnsignedByte.valueOf((byte) (theChar.Value.byteValue() & 0x000000FF)).byteValue() & 0x000000FF);

        // Each value 0..255 may carry only one case label, and Java refuses to compile a
        // duplicate. To move a value to another group, remove it from its old one. Output values
        // such as 146, 158, 189, 195 and 255 are not run through this switch again here, even
        // though some of them are also input labels.
        switch (currentCharCode) {
            // Common punctuation passes through unchanged. It stays nonzero, so it can still be
            // doubled at the end.
            case '!':
            case '"':
            case '\'':
            case ',':
            case '.':
            case ':':
            case ';':
            case '?':
                break;
            case '#':
                theChar.Value = UnsignedByte.valueOf((byte) 97);
                break;
            // Bracket pairs are swapped: '(' with ')', '<' with '>', '[' with ']', and likewise
            // 210 with 211. Each pair maps onto itself, so running the method twice on one of
            // these bytes restores it.
            case '(':
                theChar.Value = UnsignedByte.valueOf((byte) 41);
                break;
            case ')':
                theChar.Value = UnsignedByte.valueOf((byte) 40);
                break;
            case '<':
                theChar.Value = UnsignedByte.valueOf((byte) 62);
                break;
            case '>':
                theChar.Value = UnsignedByte.valueOf((byte) 60);
                break;
            // The result depends only on englishOnly: 213 in that mode and '}' otherwise. No
            // second byte is set, so it can be doubled in either mode.
            case 'A':
            case 'a':
            case 129:
            case 140:
            case 162:
            case 170:
                // The break inside the if keeps the non-English value below from overwriting this
                // one.
                if (englishOnly) {
                    theChar.Value = UnsignedByte.valueOf((byte) 213);
                    break;
                }
                theChar.Value = UnsignedByte.valueOf((byte) 125);
                break;
            case 'B':
            case 'b':
            case 186:
            case 245:
                theChar.Value = UnsignedByte.valueOf((byte) 98);
                break;
            // Second byte 146 is added only outside englishOnly mode. In englishOnly mode the
            // single 's' leaves theChar2 free, so it can be doubled at the end.
            case 'C':
            case 'c':
            case 130:
            case 141:
                theChar.Value = UnsignedByte.valueOf((byte) 115);
                if (!englishOnly) {
                    theChar2.Value = UnsignedByte.valueOf((byte) 146);
                }
                break;
            case 'D':
            case 'd':
                theChar.Value = UnsignedByte.valueOf((byte) 100);
                break;
            // Always two bytes, 'g' then 'h', in either mode, so this group is never doubled.
            case 'E':
            case 'e':
            case 142:
            case 171:
                theChar.Value = UnsignedByte.valueOf((byte) 103);
                theChar2.Value = UnsignedByte.valueOf((byte) 104);
                break;
            // 't', plus 195 only outside englishOnly mode. The 'I' group below writes 'd' with the
            // same 195.
            case 'F':
            case 'f':
            case 196:
            case 236:
                theChar.Value = UnsignedByte.valueOf((byte) 116);
                if (!englishOnly) {
                    theChar2.Value = UnsignedByte.valueOf((byte) 195);
                }
                break;
            case 'G':
            case 'g':
            case 169:
            case 253:
                theChar.Value = UnsignedByte.valueOf((byte) 106);
                break;
            case 'H':
            case 'h':
            case 238:
            case 250:
                theChar.Value = UnsignedByte.valueOf((byte) 104);
                break;
            case 'I':
            case 'i':
            case 148:
            case 246:
                theChar.Value = UnsignedByte.valueOf((byte) 100);
                if (!englishOnly) {
                    theChar2.Value = UnsignedByte.valueOf((byte) 195);
                }
                break;
            // 'h' written twice whatever nextChar is. The final step leaves it alone because
            // theChar2 is already set.
            case 'J':
            case 'j':
            case 198:
            case 239:
                theChar.Value = UnsignedByte.valueOf((byte) 104);
                theChar2.Value = UnsignedByte.valueOf((byte) 104);
                break;
            case 'K':
            case 'k':
            case 243:
            case 251:
                theChar.Value = UnsignedByte.valueOf((byte) 107);
                break;
            case 'L':
            case 'l':
            case 163:
            case 193:
            case 194:
            case 241:
                theChar.Value = UnsignedByte.valueOf((byte) 108);
                break;
            case 'M':
            case 'm':
            case 181:
            case 229:
                theChar.Value = UnsignedByte.valueOf((byte) 109);
                break;
            case 'N':
            case 'n':
            case 150:
            case 247:
                theChar.Value = UnsignedByte.valueOf((byte) 110);
                break;
            // Same pattern as the 'A' group: 212 in englishOnly mode and '{' otherwise, with no
            // second byte.
            case 'O':
            case 'o':
            case 175:
            case 191:
                if (englishOnly) {
                    theChar.Value = UnsignedByte.valueOf((byte) 212);
                    break;
                }
                theChar.Value = UnsignedByte.valueOf((byte) 123);
                break;
            case 'P':
            case 'p':
            case 184:
            case 185:
                theChar.Value = UnsignedByte.valueOf((byte) 102);
                break;
            // Here englishOnly adds a byte ('u' after 'q') rather than removing one. Doubling is
            // therefore possible only outside englishOnly mode.
            case 'Q':
            case 'q':
            case 206:
            case 207:
                theChar.Value = UnsignedByte.valueOf((byte) 113);
                if (englishOnly) {
                    theChar2.Value = UnsignedByte.valueOf((byte) 117);
                }
                break;
            case 'R':
            case 'r':
                theChar.Value = UnsignedByte.valueOf((byte) 114);
                break;
            case 'S':
            case 's':
            case 167:
            case 234:
                theChar.Value = UnsignedByte.valueOf((byte) 115);
                break;
            case 'T':
            case 't':
            case 160:
            case 183:
            case 227:
            case 255:
                theChar.Value = UnsignedByte.valueOf((byte) 116);
                break;
            // 'd' then 'h' in both modes.
            case 'U':
            case 'u':
            case 159:
            case 172:
                theChar.Value = UnsignedByte.valueOf((byte) 100);
                theChar2.Value = UnsignedByte.valueOf((byte) 104);
                break;
            // Always two bytes: 's' then 'h' in englishOnly mode, 's' then 158 otherwise. This
            // group is never doubled.
            case 'V':
            case 'v':
            case 195:
            case 215:
                theChar.Value = UnsignedByte.valueOf((byte) 115);
                if (englishOnly) {
                    theChar2.Value = UnsignedByte.valueOf((byte) 104);
                    break;
                }
                // 158 is also one of the look-ahead values that trigger doubling. Here it is only
                // stored as the second output byte.
                theChar2.Value = UnsignedByte.valueOf((byte) 158);
                break;
            // 'w', plus 'a' only in englishOnly mode. Doubling is therefore possible only outside
            // that mode.
            case 'W':
            case 'w':
                theChar.Value = UnsignedByte.valueOf((byte) 119);
                if (englishOnly) {
                    theChar2.Value = UnsignedByte.valueOf((byte) 97);
                }
                break;
            // Both modes give two bytes: 'k' then 'h' in englishOnly mode, 'h' then 189 otherwise.
            // 189 is also an input label of the "th" group further down.
            case 'X':
            case 'x':
            case 197:
            case 254:
                if (englishOnly) {
                    theChar.Value = UnsignedByte.valueOf((byte) 107);
                    theChar2.Value = UnsignedByte.valueOf((byte) 104);
                    break;
                }
                theChar.Value = UnsignedByte.valueOf((byte) 104);
                theChar2.Value = UnsignedByte.valueOf((byte) 189);
                break;
            case 'Y':
            case 'y':
            case 180:
            case 231:
                theChar.Value = UnsignedByte.valueOf((byte) 121);
                break;
            case 'Z':
            case 'z':
                theChar.Value = UnsignedByte.valueOf((byte) 122);
                break;
            case '[':
                theChar.Value = UnsignedByte.valueOf((byte) 93);
                break;
            // '\\', '|', 199 and 200 give 'y', plus 255 outside englishOnly mode. 255 is also an
            // input label of the 'T' group.
            case '\\':
            case '|':
            case 199:
            case 200:
                theChar.Value = UnsignedByte.valueOf((byte) 121);
                if (!englishOnly) {
                    theChar2.Value = UnsignedByte.valueOf((byte) 255);
                }
                break;
            case ']':
                theChar.Value = UnsignedByte.valueOf((byte) 91);
                break;
            // Fixed two-letter results: 128, 138 and 232 give "an". The groups below give "on"
            // (133, 134, 154) and "in" (139, 149, 216, 217).
            case 128:
            case 138:
            case 232:
                theChar.Value = UnsignedByte.valueOf((byte) 97);
                theChar2.Value = UnsignedByte.valueOf((byte) 110);
                break;
            case 132:
            case 146:
            case 147:
            case 155:
            case 230:
                theChar.Value = UnsignedByte.valueOf((byte) 105);
                break;
            case 133:
            case 134:
            case 154:
                theChar.Value = UnsignedByte.valueOf((byte) 111);
                theChar2.Value = UnsignedByte.valueOf((byte) 110);
                break;
            case 135:
            case 136:
            case 137:
                theChar.Value = UnsignedByte.valueOf((byte) 97);
                break;
            case 139:
            case 149:
            case 216:
            case 217:
                theChar.Value = UnsignedByte.valueOf((byte) 105);
                theChar2.Value = UnsignedByte.valueOf((byte) 110);
                break;
            case 151:
            case 152:
            case 153:
                theChar.Value = UnsignedByte.valueOf((byte) 111);
                break;
            // This group and the next (182, 235) give the same "th" in both modes and are never
            // doubled.
            case 168:
            case 189:
            case 228:
            case 252:
                theChar.Value = UnsignedByte.valueOf((byte) 116);
                theChar2.Value = UnsignedByte.valueOf((byte) 104);
                break;
            case 182:
            case 235:
                theChar.Value = UnsignedByte.valueOf((byte) 116);
                theChar2.Value = UnsignedByte.valueOf((byte) 104);
                break;
            // 204 gives 'a' twice regardless of nextChar, just as the 'J' group gives 'h' twice.
            case 204:
                theChar.Value = UnsignedByte.valueOf((byte) 97);
                theChar2.Value = UnsignedByte.valueOf((byte) 97);
                break;
            case 210:
                theChar.Value = UnsignedByte.valueOf((byte) 211);
                break;
            case 211:
                theChar.Value = UnsignedByte.valueOf((byte) 210);
                break;
            case 218:
            case 220:
                theChar.Value = UnsignedByte.valueOf((byte) 97);
                break;
            // A value without a case label ends up in the innermost test below. That test keeps
            // only 0..32 and the ASCII digits and clears everything else to 0.
            default:
                if (currentCharCode != 'a' && currentCharCode != 'A' && currentCharCode != 170 && currentCharCode != 162 && currentCharCode != 140 && currentCharCode != 129) {
                    if (currentCharCode != 'b' && currentCharCode != 'B' && currentCharCode != 186 && currentCharCode != 245) {
                        if (currentCharCode != 't' && currentCharCode != 'T' && currentCharCode != 160 && currentCharCode != 255 && currentCharCode != 183 && currentCharCode != 227) {
                            if (currentCharCode != 189 && currentCharCode != 252 && currentCharCode != 168 && currentCharCode != 228) {
                                if (currentCharCode != 'g' && currentCharCode != 'G' && currentCharCode != 169 && currentCharCode != 253) {
                                    if (currentCharCode != 'j' && currentCharCode != 'J' && currentCharCode != 198 && currentCharCode != 239) {
                                        if (currentCharCode != 'x' && currentCharCode != 'X' && currentCharCode != 197 && currentCharCode != 254) {
                                            if (currentCharCode != 'd' && currentCharCode != 'D') {
                                                if (currentCharCode != 182 && currentCharCode != 235) {
                                                    if (currentCharCode != 'r' && currentCharCode != 'R') {
                                                        if (currentCharCode != 'z' && currentCharCode != 'Z') {
                                                            if (currentCharCode != 'c' && currentCharCode != 'C' && currentCharCode != 141 && currentCharCode != 130) {
                                                                if (currentCharCode != 'v' && currentCharCode != 'V' && currentCharCode != 195 && currentCharCode != 215) {
                                                                    if (currentCharCode != 's' && currentCharCode != 'S' && currentCharCode != 167 && currentCharCode != 234) {
                                                                        if (currentCharCode != 'i' && currentCharCode != 'I' && currentCharCode != 148 && currentCharCode != 246) {
                                                                            if (currentCharCode != 'f' && currentCharCode != 'F' && currentCharCode != 196 && currentCharCode != 236) {
                                                                                if (currentCharCode != 'u' && currentCharCode != 'U' && currentCharCode != 159 && currentCharCode != 172) {
                                                                                    if (currentCharCode != 'o' && currentCharCode != 'O' && currentCharCode != 191 && currentCharCode != 175) {
                                                                                        if (currentCharCode != 'e' && currentCharCode != 'E' && currentCharCode != 142 && currentCharCode != 171) {
                                                                                            if (currentCharCode != 'p' && currentCharCode != 'P' && currentCharCode != 185 && currentCharCode != 184) {
                                                                                                if (currentCharCode != 'q' && currentCharCode != 'Q' && currentCharCode != 207 && currentCharCode != 206) {
                                                                                                    if (currentCharCode != 'k' && currentCharCode != 'K' && currentCharCode != 251 && currentCharCode != 243) {
                                                                                                        if (currentCharCode != 'l' && currentCharCode != 'L' && currentCharCode != 194 && currentCharCode != 241 && currentCharCode != 193 && currentCharCode != 163) {
                                                                                                            if (currentCharCode != 'm' && currentCharCode != 'M' && currentCharCode != 181 && currentCharCode != 229) {
                                                                                                                if (currentCharCode != 'n' && currentCharCode != 'N' && currentCharCode != 150 && currentCharCode != 247) {
                                                                                                                    if (currentCharCode != 'h' && currentCharCode != 'H' && currentCharCode != 250 && currentCharCode != 238) {
                                                                                                                        if (currentCharCode != 'w' && currentCharCode != 'W') {
                                                                                                                            if (currentCharCode != 'y' && currentCharCode != 'Y' && currentCharCode != 180 && currentCharCode != 231) {
                                                                                                                                if (currentCharCode != '\\' && currentCharCode != '|' && currentCharCode != 199 && currentCharCode != 200) {
                                                                                                                                    if (currentCharCode != '#') {
                                                                                                                                        if (currentCharCode != 204) {
                                                                                                                                            if (currentCharCode != 138 && currentCharCode != 128 && currentCharCode != 232) {
                                                                                                                                                if (currentCharCode != 154 && currentCharCode != 133 && currentCharCode != 134) {
                                                                                                                                                    if (currentCharCode != 149 && currentCharCode != 217 && currentCharCode != 216 && currentCharCode != 139) {
                                                                                                                                                        if (currentCharCode != 137 && currentCharCode != 135 && currentCharCode != 136) {
                                                                                                                                                            if (currentCharCode != 153 && currentCharCode != 151 && currentCharCode != 152) {
                                                                                                                                                                if (currentCharCode != 230 && currentCharCode != 146 && currentCharCode != 147 && currentCharCode != 155 && currentCharCode != 132) {
                                                                                                                                                                    if (currentCharCode != 218 && currentCharCode != 220) {
                                                                                                                                                                        if (currentCharCode != ')') {
                                                                                                                                                                            if (currentCharCode != '(') {
                                                                                                                                                                                if (currentCharCode != 210) {
                                                                                                                                                                                    if (currentCharCode != 211) {
                                                                                                                                                                                        if (currentCharCode != '<') {
                                                                                                                                                                                            if (currentCharCode != '>') {
                                                                                                                                                                                                if (currentCharCode != '[') {
                                                                                                                                                                                                    if (currentCharCode != ']') {
                                                                                                                                                                                                        // everything else except digits, blanks and control characters is dropped
                                                                                                                                                                                                        if (currentCharCode != ',' && currentCharCode != '.' && currentCharCode != ';' && currentCharCode != ':' && currentCharCode != '\'' && currentCharCode != '"' && currentCharCode != '?' && currentCharCode != '!' && (((theChar.Value.byteValue() & 0x000000FF) - 128 < -80 || (theChar.Value.byteValue() & 0x000000FF) - 128 > -71) ? 1 : 0) != 0 && (theChar.Value.byteValue() & 0x000000FF) - 128 > -96) {
                                                                                                                                                                                                            // The range test works on the value minus 128.
                                                                                                                                                                                                            // -80..-71 is '0'..'9' (48..57), and -96 or below is
                                                                                                                                                                                                            // 0..32. Example: '-' (45) gives -83, which is
                                                                                                                                                                                                            // outside the digit range and above -96, so it is
                                                                                                                                                                                                            // cleared to 0. '7' (55) gives -73 and space (32)
                                                                                                                                                                                                            // gives -96, so both are kept. An unlabelled byte
                                                                                                                                                                                                            // from 128 up, such as 131, gives a positive number
                                                                                                                                                                                                            // and is cleared.
                                                                                                                                                                                                            theChar.Value = UnsignedByte.valueOf(nullByte);
                                                                                                                                                                                                        }
                                                                                                                                                                                                    } else {
                                                                                                                                                                                                        theChar.Value = UnsignedByte.valueOf((byte) 91);
                                                                                                                                                                                                    }
                                                                                                                                                                                                } else {
                                                                                                                                                                                                    theChar.Value = UnsignedByte.valueOf((byte) 93);
                                                                                                                                                                                                }
                                                                                                                                                                                            } else {
                                                                                                                                                                                                theChar.Value = UnsignedByte.valueOf((byte) 60);
                                                                                                                                                                                            }
                                                                                                                                                                                        } else {
                                                                                                                                                                                            theChar.Value = UnsignedByte.valueOf((byte) 62);
                                                                                                                                                                                        }
                                                                                                                                                                                    } else {
                                                                                                                                                                                        theChar.Value = UnsignedByte.valueOf((byte) 210);
                                                                                                                                                                                    }
                                                                                                                                                                                } else {
                                                                                                                                                                                    theChar.Value = UnsignedByte.valueOf((byte) 211);
                                                                                                                                                                                }
                                                                                                                                                                            } else {
                                                                                                                                                                                theChar.Value = UnsignedByte.valueOf((byte) 41);
                                                                                                                                                                            }
                                                                                                                                                                        } else {
                                                                                                                                                                            theChar.Value = UnsignedByte.valueOf((byte) 40);
                                                                                                                                                                        }
                                                                                                                                                                    } else {
                                                                                                                                                                        theChar.Value = UnsignedByte.valueOf((byte) 97);
                                                                                                                                                                    }
                                                                                                                                                                } else {
                                                                                                                                                                    theChar.Value = UnsignedByte.valueOf((byte) 105);
                                                                                                                                                                }
                                                                                                                                                            } else {
                                                                                                                                                                theChar.Value = UnsignedByte.valueOf((byte) 111);
                                                                                                                                                            }
                                                                                                                                                        } else {
                                                                                                                                                            theChar.Value = UnsignedByte.valueOf((byte) 97);
                                                                                                                                                        }
                                                                                                                                                    } else {
                                                                                                                                                        theChar.Value = UnsignedByte.valueOf((byte) 105);
                                                                                                                                                        theChar2.Value = UnsignedByte.valueOf((byte) 110);
                                                                                                                                                    }
                                                                                                                                                } else {
                                                                                                                                                    theChar.Value = UnsignedByte.valueOf((byte) 111);
                                                                                                                                                    theChar2.Value = UnsignedByte.valueOf((byte) 110);
                                                                                                                                                }
                                                                                                                                            } else {
                                                                                                                                                theChar.Value = UnsignedByte.valueOf((byte) 97);
                                                                                                                                                theChar2.Value = UnsignedByte.valueOf((byte) 110);
                                                                                                                                            }
                                                                                                                                        } else {
                                                                                                                                            theChar.Value = UnsignedByte.valueOf((byte) 97);
                                                                                                                                            theChar2.Value = UnsignedByte.valueOf((byte) 97);
                                                                                                                                        }
                                                                                                                                    } else {
                                                                                                                                        theChar.Value = UnsignedByte.valueOf((byte) 97);
                                                                                                                                    }
                                                                                                                                } else {
                                                                                                                                    theChar.Value = UnsignedByte.valueOf((byte) 121);
                                                                                                                                    if (!englishOnly) {
                                                                                                                                        theChar2.Value = UnsignedByte.valueOf((byte) 255);
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            } else {
                                                                                                                                theChar.Value = UnsignedByte.valueOf((byte) 121);
                                                                                                                            }
                                                                                                                        } else {
                                                                                                                            theChar.Value = UnsignedByte.valueOf((byte) 119);
                                                                                                                            if (englishOnly) {
                                                                                                                                theChar2.Value = UnsignedByte.valueOf((byte) 97);
                                                                                                                            }
                                                                                                                        }
                                                                                                                    } else {
                                                                                                                        theChar.Value = UnsignedByte.valueOf((byte) 104);
                                                                                                                    }
                                                                                                                } else {
                                                                                                                    theChar.Value = UnsignedByte.valueOf((byte) 110);
                                                                                                                }
                                                                                                            } else {
                                                                                                                theChar.Value = UnsignedByte.valueOf((byte) 109);
                                                                                                            }
                                                                                                        } else {
                                                                                                            theChar.Value = UnsignedByte.valueOf((byte) 108);
                                                                                                        }
                                                                                                    } else {
                                                                                                        theChar.Value = UnsignedByte.valueOf((byte) 107);
                                                                                                    }
                                                                                                } else {
                                                                                                    theChar.Value = UnsignedByte.valueOf((byte) 113);
                                                                                                    if (englishOnly) {
                                                                                                        theChar2.Value = UnsignedByte.valueOf((byte) 117);
                                                                                                    }
                                                                                                }
                                                                                            } else {
                                                                                                theChar.Value = UnsignedByte.valueOf((byte) 102);
                                                                                            }
                                                                                        } else {
                                                                                            theChar.Value = UnsignedByte.valueOf((byte) 103);
                                                                                            theChar2.Value = UnsignedByte.valueOf((byte) 104);
                                                                                        }
                                                                                    } else {
                                                                                        if (englishOnly) {
                                                                                            theChar.Value = UnsignedByte.valueOf((byte) 212);
                                                                                        } else {
                                                                                            theChar.Value = UnsignedByte.valueOf((byte) 123);
                                                                                        }
                                                                                    }
                                                                                } else {
                                                                                    theChar.Value = UnsignedByte.valueOf((byte) 100);
                                                                                    theChar2.Value = UnsignedByte.valueOf((byte) 104);
                                                                                }
                                                                            } else {
                                                                                theChar.Value = UnsignedByte.valueOf((byte) 116);
                                                                                if (!englishOnly) {
                                                                                    theChar2.Value = UnsignedByte.valueOf((byte) 195);
                                                                                }
                                                                            }
                                                                        } else {
                                                                            theChar.Value = UnsignedByte.valueOf((byte) 100);
                                                                            if (!englishOnly) {
                                                                                theChar2.Value = UnsignedByte.valueOf((byte) 195);
                                                                            }
                                                                        }
                                                                    } else {
                                                                        theChar.Value = UnsignedByte.valueOf((byte) 115);
                                                                    }
                                                                } else {
                                                                    theChar.Value = UnsignedByte.valueOf((byte) 115);
                                                                    if (englishOnly) {
                                                                        theChar2.Value = UnsignedByte.valueOf((byte) 104);
                                                                    } else {
                                                                        theChar2.Value = UnsignedByte.valueOf((byte) 158);
                                                                    }
                                                                }
                                                            } else {
                                                                theChar.Value = UnsignedByte.valueOf((byte) 115);
                                                                if (!englishOnly) {
                                                                    theChar2.Value = UnsignedByte.valueOf((byte) 146);
                                                                }
                                                            }
                                                        } else {
                                                            theChar.Value = UnsignedByte.valueOf((byte) 122);
                                                        }
                                                    } else {
                                                        theChar.Value = UnsignedByte.valueOf((byte) 114);
                                                    }
                                                } else {
                                                    theChar.Value = UnsignedByte.valueOf((byte) 116);
                                                    theChar2.Value = UnsignedByte.valueOf((byte) 104);
                                                }
                                            } else {
                                                theChar.Value = UnsignedByte.valueOf((byte) 100);
                                            }
                                        } else {
                                            if (englishOnly) {
                                                theChar.Value = UnsignedByte.valueOf((byte) 107);
                                                theChar2.Value = UnsignedByte.valueOf((byte) 104);
                                            } else {
                                                theChar.Value = UnsignedByte.valueOf((byte) 104);
                                                theChar2.Value = UnsignedByte.valueOf((byte) 189);
                                            }
                                        }
                                    } else {
                                        theChar.Value = UnsignedByte.valueOf((byte) 104);
                                        theChar2.Value = UnsignedByte.valueOf((byte) 104);
                                    }
                                } else {
                                    theChar.Value = UnsignedByte.valueOf((byte) 106);
                                }
                            } else {
                                theChar.Value = UnsignedByte.valueOf((byte) 116);
                                theChar2.Value = UnsignedByte.valueOf((byte) 104);
                            }
                        } else {
                            theChar.Value = UnsignedByte.valueOf((byte) 116);
                        }
                    } else {
                        theChar.Value = UnsignedByte.valueOf((byte) 98);
                    }
                } else {
                    if (englishOnly) {
                        theChar.Value = UnsignedByte.valueOf((byte) 213);
                    } else {
                        theChar.Value = UnsignedByte.valueOf((byte) 125);
                    }
                }
                break;
        }

        // When the look-ahead byte is 156, 157 or 158 and the switch produced exactly one byte,
        // that byte is copied into theChar2 so it is written twice. A dropped byte (theChar 0) is
        // never doubled, and neither is a two-byte result, because theChar2 is already nonzero.
        // Punctuation and digits that passed through unchanged count as one-byte results and can
        // be doubled too. Example: 'b' followed by 158 gives "bb", while 'e' followed by 158 still
        // gives "gh".
        if ((theChar.Value.byteValue() & 0x000000FF) != 0
                && (doDouble && (theChar2.Value.byteValue() & 0x000000FF) == 0
        )) {
            theChar2.Value = UnsignedByte.valueOf((byte) (theChar.Value.byteValue() & 0x000000FF));
        }
    }
}
