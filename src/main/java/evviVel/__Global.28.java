package evviVel;

import RemObjects.Elements.System.UnsignedByte;
import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

public class __Global {

    /**
     * Rewrites theChar in place so it suits the width of thePrevChar, which is only read. If
     * either byte is not in the tables below, theChar is left unchanged.
     */
    public static void CorrectRosettaOverstrike(@ValueTypeParameter VarParameter<UnsignedByte> thePrevChar, @ValueTypeParameter VarParameter<UnsignedByte> theChar) {
        // byteValue() is signed, so each read is masked with 0xff to get 0..255. Without the mask,
        // codes above 127 would never match these constants.
        boolean isUnderCharacter = (char) (theChar.Value.byteValue() & 0xff) == (char) (195) || (char) (theChar.Value.byteValue() & 0xff) == (char) (189) || (char) (theChar.Value.byteValue() & 0xff) == (char) (252);
        if (!isUnderCharacter) isUnderCharacter = (char) (theChar.Value.byteValue() & 0xff) == (char) (215) || (char) (theChar.Value.byteValue() & 0xff) == (char) (197) || (char) (theChar.Value.byteValue() & 0xff) == (char) (254);
        if (!isUnderCharacter) isUnderCharacter = (char) (theChar.Value.byteValue() & 0xff) == (char) (215) || (char) (theChar.Value.byteValue() & 0xff) == (char) (197) || (char) (theChar.Value.byteValue() & 0xff) == (char) (254);
        if (!isUnderCharacter) isUnderCharacter = (char) (theChar.Value.byteValue() & 0xff) == (char) (141) || (char) (theChar.Value.byteValue() & 0xff) == (char) (130) || (char) (theChar.Value.byteValue() & 0xff) == (char) (186) || (char) (theChar.Value.byteValue() & 0xff) == (char) (251) || (char) (theChar.Value.byteValue() & 0xff) == (char) (240);
        if (isUnderCharacter) {
            // Pick the overstrike form that fits the width of the previous letter:
            // 0 = lowercase, 1 = narrow letters, 2 = capitals and m/w
            int form;
            // Any previous byte not listed here, such as a digit or space, leaves theChar as it
            // is.
            switch ((char) (thePrevChar.Value.byteValue() & 0xff)) {
                case 'a':
                case 'b':
                case 'c':
                case 'd':
                case 'e':
                case 'h':
                case 'k':
                case 'n':
                case 'o':
                case 'r':
                case 's':
                case 'u':
                case 'v':
                case 'x':
                case 'z':
                    form = 0;
                    break;
                case 'I':
                case 'f':
                case 'i':
                case 'l':
                case 't':
                case '\u00f6':
                    form = 1;
                    break;
                case 'A':
                case 'B':
                case 'C':
                case 'D':
                case 'E':
                case 'F':
                case 'G':
                case 'H':
                case 'J':
                case 'K':
                case 'L':
                case 'M':
                case 'N':
                case 'O':
                case 'P':
                case 'Q':
                case 'R':
                case 'S':
                case 'T':
                case 'U':
                case 'V':
                case 'W':
                case 'X':
                case 'Y':
                case 'Z':
                case 'm':
                case 'w':
                    form = 2;
                    break;
                default:
                    return;
            }
            // Replacement codes for each form, in the order above
            int[] forms;
            // Each case lists every form in its group, so any member maps to the form chosen
            // above. Running the method again on its own output therefore gives the same byte.
            switch ((char) (0xff & theChar.Value.byteValue())) {
                case '\u00c3':
                case '\u00bd':
                case '\u00fc':
                    // For example, 195 after 'a' (form 0) becomes 189, and after 'M' (form 2)
                    // becomes 252.
                    forms = new int[] { 189, 195, 252 };
                    break;
                case '\u00d7':
                case '\u00c5':
                case '\u00fe':
                    forms = new int[] { 197, 215, 254 };
                    break;
                case '\u00fa':
                case '\u00ee':
                    forms = new int[] { 238, 250, 238 };
                    break;
                case '\u008d':
                case '\u0082':
                    forms = new int[] { 130, 141, 130 };
                    break;
                case '\u00fb':
                case '\u00f0':
                    forms = new int[] { 240, 251, 240 };
                    break;
                default:
                    return;
            }
            // The (byte) cast keeps the low eight bits, so 252 is stored as -4. The 0xff mask on
            // the next read turns it back into 252.
            theChar.Value = UnsignedByte.valueOf((byte) forms[form]);
        } else {
            // Pick the accent form that fits the width of the previous letter:
            // 0 = lowercase, 1 = narrow letters, 2 = I and J, 3 = other capitals
            int form;
            // This table has four forms, not three, and classifies more letters as lowercase than
            // the table above. For example, 'g', 'p' and 'y' are form 0 here but fall to the
            // default above.
            switch ((char) (thePrevChar.Value.byteValue() & 0xff)) {
                case 'a':
                case 'b':
                case 'c':
                case 'd':
                case 'e':
                case 'g':
                case 'h':
                case 'k':
                case 'm':
                case 'n':
                case 'o':
                case 'p':
                case 'q':
                case 'r':
                case 's':
                case 'u':
                case 'v':
                case 'w':
                case 'x':
                case 'y':
                case 'z':
                    form = 0;
                    break;
                case 'f':
                case 'i':
                case 'j':
                case 'l':
                case 't':
                case '\u00f6':
                    form = 1;
                    break;
                case 'I':
                case 'J':
                    form = 2;
                    break;
                case 'A':
                case 'B':
                case 'C':
                case 'D':
                case 'E':
                case 'F':
                case 'G':
                case 'H':
                case 'K':
                case 'L':
                case 'M':
                case 'N':
                case 'O':
                case 'P':
                case 'Q':
                case 'R':
                case 'S':
                case 'T':
                case 'U':
                case 'V':
                case 'W':
                case 'X':
                case 'Y':
                case 'Z':
                    form = 3;
                    break;
                default:
                    return;
            }
            // Replacement codes for each form, in the order above
            int[] forms;
            // Every row needs exactly four entries, because form can be 3 here. In some groups two
            // forms share one code, such as 160 for forms 0 and 1, or 140 for forms 0 and 1 and
            // 129 for forms 2 and 3.
            switch ((char) (0xff & theChar.Value.byteValue())) {
                case '\u008a':
                case '\u0080':
                case '\u00cf':
                case '\u00ce':
                    // For example, 138 after 'a' becomes 207, after 'I' becomes 128, and after 'B'
                    // becomes 206.
                    forms = new int[] { 207, 138, 128, 206 };
                    break;
                case '\u0095':
                case '\u00ec':
                case '\u00b7':
                case '\u00e3':
                    forms = new int[] { 183, 149, 236, 227 };
                    break;
                case '\u0092':
                case '\u00ea':
                case '\u008e':
                case '\u0083':
                    forms = new int[] { 142, 146, 234, 131 };
                    break;
                case '\u0093':
                case '\u00ed':
                case '\u008f':
                case '\u00e9':
                    forms = new int[] { 143, 147, 237, 233 };
                    break;
                case '\u0094':
                case '\u00eb':
                case '\u00a8':
                case '\u00e4':
                    forms = new int[] { 168, 148, 235, 228 };
                    break;
                case '\u00e6':
                case '\u00a0':
                case '\u00ff':
                    forms = new int[] { 160, 160, 230, 255 };
                    break;
                case '\u009e':
                case '\u00f3':
                case '\u00b4':
                case '\u00e7':
                    forms = new int[] { 180, 158, 243, 231 };
                    break;
                case '\u008b':
                case '\u00cc':
                case '\u0096':
                case '\u0084':
                    forms = new int[] { 150, 139, 204, 132 };
                    break;
                case '\u00d8':
                case '\u00d9':
                case '\u009f':
                case '\u0086':
                    forms = new int[] { 159, 216, 217, 134 };
                    break;
                case '\u008c':
                case '\u0081':
                    forms = new int[] { 140, 140, 129, 129 };
                    break;
                case '\u009d':
                case '\u0088':
                    forms = new int[] { 157, 157, 136, 136 };
                    break;
                default:
                    return;
            }
            // The same signed-byte wrap applies here. For example, 255 is stored as -1 and read
            // back as 255.
            theChar.Value = UnsignedByte.valueOf((byte) forms[form]);
        }
    }
}
