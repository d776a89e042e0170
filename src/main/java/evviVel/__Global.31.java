package evviVel;

import RemObjects.Elements.System.UnsignedByte;
import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

public class __Global {
    /**
     * Reads and writes the code through newChar, so the caller sees the replacement in place.
     * Every pair here is the exact reverse of a pair in
     * CorrectSyriacCharacters$FixConsonantToRightConnect. Adding or changing a pair in one method
     * without the other means a character no longer comes back to itself after converting one way
     * and then the other. A null newChar.Value throws NullPointerException at byteValue().
     */
    static void CorrectSyriacCharacters$FixConsonantToStartingForm(@ValueTypeParameter VarParameter<UnsignedByte> newChar) {
        // Maps a consonant's character code to its starting form; other codes stay unchanged
        switch ((char) (newChar.Value.byteValue() & 0xff)) {
            // For plain ASCII letters, the starting form is the lowercase letter, so 'A' (65)
            // becomes 'a' (97). Case labels must stay distinct, because Java rejects a duplicate
            // label at compile time.
            case 'A':
                // Each assignment is followed by return. Without it, control would fall through
                // into the next case and overwrite the value just set.
                newChar.Value = UnsignedByte.valueOf((byte) 'a');
                return;
            case 'D':
                newChar.Value = UnsignedByte.valueOf((byte) 'd');
                return;
            case 'H':
                newChar.Value = UnsignedByte.valueOf((byte) 'h');
                return;
            case 'W':
                newChar.Value = UnsignedByte.valueOf((byte) 'w');
                return;
            case 'Z':
                newChar.Value = UnsignedByte.valueOf((byte) 'z');
                return;
            case 'X':
                newChar.Value = UnsignedByte.valueOf((byte) 'x');
                return;
            case 'R':
                newChar.Value = UnsignedByte.valueOf((byte) 'r');
                return;
            case 'T':
                newChar.Value = UnsignedByte.valueOf((byte) 't');
                return;
            case 'G':
                newChar.Value = UnsignedByte.valueOf((byte) 'g');
                return;
            // Codes from 128 to 255 have no case rule, so each is paired explicitly. The (byte)
            // cast wraps 141 to -115. UnsignedByte keeps the same bit pattern, so masking with
            // 0xff on the next read gives 141 again.
            case (char) 130:
                newChar.Value = UnsignedByte.valueOf((byte) 141);
                return;
            case 'C':
                newChar.Value = UnsignedByte.valueOf((byte) 'c');
                return;
            case 'J':
                newChar.Value = UnsignedByte.valueOf((byte) 'j');
                return;
            case 'F':
                newChar.Value = UnsignedByte.valueOf((byte) 'f');
                return;
            case 'U':
                newChar.Value = UnsignedByte.valueOf((byte) 'u');
                return;
            case 'Y':
                newChar.Value = UnsignedByte.valueOf((byte) 'y');
                return;
            case 'K':
                newChar.Value = UnsignedByte.valueOf((byte) 'k');
                return;
            case 'L':
                newChar.Value = UnsignedByte.valueOf((byte) 'l');
                return;
            case 'M':
                newChar.Value = UnsignedByte.valueOf((byte) 'm');
                return;
            case 'N':
                newChar.Value = UnsignedByte.valueOf((byte) 'n');
                return;
            case 'S':
                newChar.Value = UnsignedByte.valueOf((byte) 's');
                return;
            case 'E':
                newChar.Value = UnsignedByte.valueOf((byte) 'e');
                return;
            case 'O':
                newChar.Value = UnsignedByte.valueOf((byte) 'o');
                return;
            case 'P':
                newChar.Value = UnsignedByte.valueOf((byte) 'p');
                return;
            case 'I':
                newChar.Value = UnsignedByte.valueOf((byte) 'i');
                return;
            case 'Q':
                newChar.Value = UnsignedByte.valueOf((byte) 'q');
                return;
            case 'V':
                newChar.Value = UnsignedByte.valueOf((byte) 'v');
                return;
            case (char) 235:
                newChar.Value = UnsignedByte.valueOf((byte) 182);
                return;
            case (char) 245:
                newChar.Value = UnsignedByte.valueOf((byte) 186);
                return;
            case (char) 253:
                newChar.Value = UnsignedByte.valueOf((byte) 169);
                return;
            case (char) 239:
                newChar.Value = UnsignedByte.valueOf((byte) 198);
                return;
            case (char) 236:
                newChar.Value = UnsignedByte.valueOf((byte) 196);
                return;
            case (char) 172:
                newChar.Value = UnsignedByte.valueOf((byte) 255);
                return;
            case (char) 231:
                newChar.Value = UnsignedByte.valueOf((byte) 180);
                return;
            case (char) 228:
                newChar.Value = UnsignedByte.valueOf((byte) 251);
                return;
            case (char) 241:
                newChar.Value = UnsignedByte.valueOf((byte) 194);
                return;
            case (char) 229:
                newChar.Value = UnsignedByte.valueOf((byte) 181);
                return;
            case (char) 247:
                newChar.Value = UnsignedByte.valueOf((byte) 250);
                return;
            case (char) 234:
                newChar.Value = UnsignedByte.valueOf((byte) 167);
                return;
            case (char) 171:
                newChar.Value = UnsignedByte.valueOf((byte) 227);
                return;
            case (char) 175:
                newChar.Value = UnsignedByte.valueOf((byte) 191);
                return;
            case (char) 184:
                newChar.Value = UnsignedByte.valueOf((byte) 185);
                return;
            case (char) 246:
                newChar.Value = UnsignedByte.valueOf((byte) 238);
                return;
            case (char) 206:
                newChar.Value = UnsignedByte.valueOf((byte) 207);
                return;
            case (char) 215:
                newChar.Value = UnsignedByte.valueOf((byte) 195);
                return;
        }
    }

    /**
     * Inverse of CorrectSyriacCharacters$FixConsonantToStartingForm. For any code listed there,
     * applying that method and then this one returns the original code, for example 130 to 141 and
     * back to 130. Codes that match no case leave newChar.Value as it was.
     */
    static void CorrectSyriacCharacters$FixConsonantToRightConnect(@ValueTypeParameter VarParameter<UnsignedByte> newChar) {
        // Maps a consonant's character code to its right-connecting form; other codes stay unchanged
        switch ((char) (newChar.Value.byteValue() & 0xff)) {
            // For ASCII letters, the right-connecting form is the uppercase letter, so 'a' (97)
            // becomes 'A' (65). Lowercase letters not listed here, and all other ASCII codes, are
            // left unchanged.
            case 'a':
                newChar.Value = UnsignedByte.valueOf((byte) 'A');
                return;
            case 'd':
                newChar.Value = UnsignedByte.valueOf((byte) 'D');
                return;
            case 'h':
                newChar.Value = UnsignedByte.valueOf((byte) 'H');
                return;
            case 'w':
                newChar.Value = UnsignedByte.valueOf((byte) 'W');
                return;
            case 'z':
                newChar.Value = UnsignedByte.valueOf((byte) 'Z');
                return;
            case 'x':
                newChar.Value = UnsignedByte.valueOf((byte) 'X');
                return;
            case 'r':
                newChar.Value = UnsignedByte.valueOf((byte) 'R');
                return;
            case 't':
                newChar.Value = UnsignedByte.valueOf((byte) 'T');
                return;
            case 'g':
                newChar.Value = UnsignedByte.valueOf((byte) 'G');
                return;
            // The switch value is masked with 0xff, so a stored byte of -115 is compared as 141
            // and can match this label. Without the mask, the byte would sign-extend to a char
            // near 0xFF73 and no code above 127 would ever match. The same reasoning covers every
            // label from 128 to 255 in both methods.
            case (char) 141:
                newChar.Value = UnsignedByte.valueOf((byte) 130);
                return;
            case 'c':
                newChar.Value = UnsignedByte.valueOf((byte) 'C');
                return;
            case 'j':
                newChar.Value = UnsignedByte.valueOf((byte) 'J');
                return;
            case 'f':
                newChar.Value = UnsignedByte.valueOf((byte) 'F');
                return;
            case 'u':
                newChar.Value = UnsignedByte.valueOf((byte) 'U');
                return;
            case 'y':
                newChar.Value = UnsignedByte.valueOf((byte) 'Y');
                return;
            case 'k':
                newChar.Value = UnsignedByte.valueOf((byte) 'K');
                return;
            case 'l':
                newChar.Value = UnsignedByte.valueOf((byte) 'L');
                return;
            case 'm':
                newChar.Value = UnsignedByte.valueOf((byte) 'M');
                return;
            case 'n':
                newChar.Value = UnsignedByte.valueOf((byte) 'N');
                return;
            case 's':
                newChar.Value = UnsignedByte.valueOf((byte) 'S');
                return;
            case 'e':
                newChar.Value = UnsignedByte.valueOf((byte) 'E');
                return;
            case 'o':
                newChar.Value = UnsignedByte.valueOf((byte) 'O');
                return;
            case 'p':
                newChar.Value = UnsignedByte.valueOf((byte) 'P');
                return;
            case 'i':
                newChar.Value = UnsignedByte.valueOf((byte) 'I');
                return;
            case 'q':
                newChar.Value = UnsignedByte.valueOf((byte) 'Q');
                return;
            case 'v':
                newChar.Value = UnsignedByte.valueOf((byte) 'V');
                return;
            case (char) 182:
                newChar.Value = UnsignedByte.valueOf((byte) 235);
                return;
            case (char) 186:
                newChar.Value = UnsignedByte.valueOf((byte) 245);
                return;
            case (char) 169:
                newChar.Value = UnsignedByte.valueOf((byte) 253);
                return;
            case (char) 198:
                newChar.Value = UnsignedByte.valueOf((byte) 239);
                return;
            case (char) 196:
                newChar.Value = UnsignedByte.valueOf((byte) 236);
                return;
            case (char) 255:
                newChar.Value = UnsignedByte.valueOf((byte) 172);
                return;
            case (char) 180:
                newChar.Value = UnsignedByte.valueOf((byte) 231);
                return;
            case (char) 251:
                newChar.Value = UnsignedByte.valueOf((byte) 228);
                return;
            case (char) 194:
                newChar.Value = UnsignedByte.valueOf((byte) 241);
                return;
            case (char) 181:
                newChar.Value = UnsignedByte.valueOf((byte) 229);
                return;
            case (char) 250:
                newChar.Value = UnsignedByte.valueOf((byte) 247);
                return;
            case (char) 167:
                newChar.Value = UnsignedByte.valueOf((byte) 234);
                return;
            case (char) 227:
                newChar.Value = UnsignedByte.valueOf((byte) 171);
                return;
            case (char) 191:
                newChar.Value = UnsignedByte.valueOf((byte) 175);
                return;
            case (char) 185:
                newChar.Value = UnsignedByte.valueOf((byte) 184);
                return;
            case (char) 238:
                newChar.Value = UnsignedByte.valueOf((byte) 246);
                return;
            case (char) 207:
                newChar.Value = UnsignedByte.valueOf((byte) 206);
                return;
            case (char) 195:
                newChar.Value = UnsignedByte.valueOf((byte) 215);
                return;
        }
    }

}
