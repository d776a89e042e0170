package evviVel;

import RemObjects.Elements.System.UnsignedByte;
import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;
import zenroVio.TCharArray;

public class __Global {
    // Maps a Hebrew presentation-form code point to a character. Forms that need two characters
    // write the first one into theChars at newIndex and advance newIndex before setting theChar.
    static void HebrewXUnicodeToChar(int unicodeVal, @ValueTypeParameter VarParameter<UnsignedByte> theChar,
            TCharArray theChars, @ValueTypeParameter VarParameter<Integer> newIndex) {
        // Only the listed code points get a mapping. Everything else, including values below
        // 0xFB20 and the gaps 0xFB29, 0xFB37, 0xFB3D, 0xFB3F, 0xFB42 and 0xFB45, falls through to
        // the default case.
        switch (unicodeVal) {
            // Single-character cases, up to 0xFB2B, set only theChar. They leave theChars and
            // newIndex untouched, so the caller's index stays where it was.
            case 0xFB20:
                theChar.Value = UnsignedByte.valueOf((byte) 111);
                break;
            case 0xFB21:
                theChar.Value = UnsignedByte.valueOf((byte) 97);
                break;
            case 0xFB22:
                theChar.Value = UnsignedByte.valueOf((byte) 100);
                break;
            case 0xFB23:
                theChar.Value = UnsignedByte.valueOf((byte) 104);
                break;
            case 0xFB24:
                theChar.Value = UnsignedByte.valueOf((byte) 107);
                break;
            case 0xFB25:
                theChar.Value = UnsignedByte.valueOf((byte) 108);
                break;
            case 0xFB26:
                theChar.Value = UnsignedByte.valueOf((byte) 115);
                break;
            case 0xFB27:
                theChar.Value = UnsignedByte.valueOf((byte) 114);
                break;
            case 0xFB28:
                theChar.Value = UnsignedByte.valueOf((byte) 116);
                break;
            case 0xFB2A:
                theChar.Value = UnsignedByte.valueOf((byte) 118);
                break;
            case 0xFB2B:
                theChar.Value = UnsignedByte.valueOf((byte) 99);
                break;
            case 0xFB2C:
                // In the two-character cases the first character is written at the current
                // newIndex, before the increment. The caller's next write therefore follows it.
                // For example, with newIndex 5 the first character goes to slot 5, newIndex
                // becomes 6, and the caller is expected to place theChar from 6 onward.
                SetCharAddPlain(theChars, (byte) 118, newIndex.Value.intValue());
                // The increment must come after SetCharAddPlain. Swapping the two lines would
                // leave slot 5 unwritten and put the character at 6, where the caller's own write
                // would then overwrite it.
                newIndex.Value = newIndex.Value.intValue() + 1;
                // Several different code points share this second character. They differ only in
                // the first character written above, so changing this value affects every case
                // that uses it.
                theChar.Value = UnsignedByte.valueOf((byte) 242);
                break;
            case 0xFB2D:
                SetCharAddPlain(theChars, (byte) 99, newIndex.Value.intValue());
                newIndex.Value = newIndex.Value.intValue() + 1;
                theChar.Value = UnsignedByte.valueOf((byte) 242);
                break;
            case 0xFB2E:
                SetCharAddPlain(theChars, (byte) 97, newIndex.Value.intValue());
                newIndex.Value = newIndex.Value.intValue() + 1;
                theChar.Value = UnsignedByte.valueOf((byte) 65);
                break;
            case 0xFB2F:
                SetCharAddPlain(theChars, (byte) 97, newIndex.Value.intValue());
                newIndex.Value = newIndex.Value.intValue() + 1;
                theChar.Value = UnsignedByte.valueOf((byte) 68);
                break;
            case 0xFB30:
                SetCharAddPlain(theChars, (byte) 97, newIndex.Value.intValue());
                newIndex.Value = newIndex.Value.intValue() + 1;
                theChar.Value = UnsignedByte.valueOf((byte) 174);
                break;
            case 0xFB31:
                SetCharAddPlain(theChars, (byte) 98, newIndex.Value.intValue());
                newIndex.Value = newIndex.Value.intValue() + 1;
                theChar.Value = UnsignedByte.valueOf((byte) 59);
                break;
            case 0xFB32:
                SetCharAddPlain(theChars, (byte) 103, newIndex.Value.intValue());
                newIndex.Value = newIndex.Value.intValue() + 1;
                theChar.Value = UnsignedByte.valueOf((byte) 201);
                break;
            case 0xFB33:
                SetCharAddPlain(theChars, (byte) 100, newIndex.Value.intValue());
                newIndex.Value = newIndex.Value.intValue() + 1;
                theChar.Value = UnsignedByte.valueOf((byte) 59);
                break;
            case 0xFB34:
                SetCharAddPlain(theChars, (byte) 104, newIndex.Value.intValue());
                newIndex.Value = newIndex.Value.intValue() + 1;
                theChar.Value = UnsignedByte.valueOf((byte) 59);
                break;
            case 0xFB35:
                SetCharAddPlain(theChars, (byte) 119, newIndex.Value.intValue());
                newIndex.Value = newIndex.Value.intValue() + 1;
                theChar.Value = UnsignedByte.valueOf((byte) 201);
                break;
            case 0xFB36:
                SetCharAddPlain(theChars, (byte) 122, newIndex.Value.intValue());
                newIndex.Value = newIndex.Value.intValue() + 1;
                theChar.Value = UnsignedByte.valueOf((byte) 189);
                break;
            case 0xFB38:
                SetCharAddPlain(theChars, (byte) 102, newIndex.Value.intValue());
                newIndex.Value = newIndex.Value.intValue() + 1;
                theChar.Value = UnsignedByte.valueOf((byte) 59);
                break;
            case 0xFB39:
                SetCharAddPlain(theChars, (byte) 121, newIndex.Value.intValue());
                newIndex.Value = newIndex.Value.intValue() + 1;
                theChar.Value = UnsignedByte.valueOf((byte) 180);
                break;
            case 0xFB3A:
                SetCharAddPlain(theChars, (byte) 75, newIndex.Value.intValue());
                newIndex.Value = newIndex.Value.intValue() + 1;
                theChar.Value = UnsignedByte.valueOf((byte) 59);
                break;
            case 0xFB3B:
                SetCharAddPlain(theChars, (byte) 107, newIndex.Value.intValue());
                newIndex.Value = newIndex.Value.intValue() + 1;
                theChar.Value = UnsignedByte.valueOf((byte) 59);
                break;
            case 0xFB3C:
                SetCharAddPlain(theChars, (byte) 108, newIndex.Value.intValue());
                newIndex.Value = newIndex.Value.intValue() + 1;
                theChar.Value = UnsignedByte.valueOf((byte) 59);
                break;
            case 0xFB3E:
                SetCharAddPlain(theChars, (byte) 109, newIndex.Value.intValue());
                newIndex.Value = newIndex.Value.intValue() + 1;
                theChar.Value = UnsignedByte.valueOf((byte) 59);
                break;
            case 0xFB40:
                SetCharAddPlain(theChars, (byte) 110, newIndex.Value.intValue());
                newIndex.Value = newIndex.Value.intValue() + 1;
                theChar.Value = UnsignedByte.valueOf((byte) 201);
                break;
            case 0xFB41:
                SetCharAddPlain(theChars, (byte) 115, newIndex.Value.intValue());
                newIndex.Value = newIndex.Value.intValue() + 1;
                theChar.Value = UnsignedByte.valueOf((byte) 59);
                break;
            case 0xFB43:
                SetCharAddPlain(theChars, (byte) 80, newIndex.Value.intValue());
                newIndex.Value = newIndex.Value.intValue() + 1;
                theChar.Value = UnsignedByte.valueOf((byte) 242);
                break;
            case 0xFB44:
                SetCharAddPlain(theChars, (byte) 112, newIndex.Value.intValue());
                newIndex.Value = newIndex.Value.intValue() + 1;
                theChar.Value = UnsignedByte.valueOf((byte) 242);
                break;
            case 0xFB46:
                SetCharAddPlain(theChars, (byte) 120, newIndex.Value.intValue());
                newIndex.Value = newIndex.Value.intValue() + 1;
                theChar.Value = UnsignedByte.valueOf((byte) 201);
                break;
            case 0xFB47:
                SetCharAddPlain(theChars, (byte) 113, newIndex.Value.intValue());
                newIndex.Value = newIndex.Value.intValue() + 1;
                theChar.Value = UnsignedByte.valueOf((byte) 59);
                break;
            case 0xFB48:
                SetCharAddPlain(theChars, (byte) 114, newIndex.Value.intValue());
                newIndex.Value = newIndex.Value.intValue() + 1;
                theChar.Value = UnsignedByte.valueOf((byte) 59);
                break;
            case 0xFB49:
                SetCharAddPlain(theChars, (byte) 67, newIndex.Value.intValue());
                newIndex.Value = newIndex.Value.intValue() + 1;
                theChar.Value = UnsignedByte.valueOf((byte) 242);
                break;
            case 0xFB4A:
                SetCharAddPlain(theChars, (byte) 116, newIndex.Value.intValue());
                newIndex.Value = newIndex.Value.intValue() + 1;
                theChar.Value = UnsignedByte.valueOf((byte) 59);
                break;
            case 0xFB4B:
                // The cast keeps only the low 8 bits, so 191 becomes -65 as a Java byte, and 242
                // elsewhere becomes -14. The bit pattern is what reaches SetCharAddPlain and
                // UnsignedByte.valueOf.
                SetCharAddPlain(theChars, (byte) 191, newIndex.Value.intValue());
                newIndex.Value = newIndex.Value.intValue() + 1;
                theChar.Value = UnsignedByte.valueOf((byte) 119);
                break;
            // 0xFB4C, 0xFB4D and 0xFB4E share the same second character and differ only in the
            // first one.
            case 0xFB4C:
                SetCharAddPlain(theChars, (byte) 98, newIndex.Value.intValue());
                newIndex.Value = newIndex.Value.intValue() + 1;
                theChar.Value = UnsignedByte.valueOf((byte) 208);
                break;
            case 0xFB4D:
                SetCharAddPlain(theChars, (byte) 107, newIndex.Value.intValue());
                newIndex.Value = newIndex.Value.intValue() + 1;
                theChar.Value = UnsignedByte.valueOf((byte) 208);
                break;
            case 0xFB4E:
                SetCharAddPlain(theChars, (byte) 112, newIndex.Value.intValue());
                newIndex.Value = newIndex.Value.intValue() + 1;
                theChar.Value = UnsignedByte.valueOf((byte) 208);
                break;
            case 0xFB4F:
                // only writes into theChars; newIndex and theChar stay as they are
                SetCharAddPlain(theChars, (byte) 97, newIndex.Value.intValue());
                break;
            default: {
                // Unmapped input always yields this one replacement value and never touches
                // theChars or newIndex. Callers cannot tell it apart from a real mapping to the
                // same value by looking at newIndex alone.
                theChar.Value = UnsignedByte.valueOf((byte) 63);
                break;
            }
        }
    }
}
