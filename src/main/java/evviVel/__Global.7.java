package evviVel;

import RemObjects.Elements.System.UnsignedByte;
import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;
import zenroVio.TCharArray;

public class __Global {

    /**
     * Maps the byte at charIndex to one or two code points through a fixed table. charIndex is
     * only read, never moved, so the caller must advance past the byte itself. A nonzero
     * unicodeValue2 means the byte yields a pair; zero means a single code point.
     */
    public static void SylvanusCharToUnicodeValue(@ValueTypeParameter VarParameter<Integer> charIndex, TCharArray chars, int lastChar, @ValueTypeParameter VarParameter<Integer> unicodeValue, @ValueTypeParameter VarParameter<Integer> unicodeValue2) {
        // Both outputs are cleared first because most branches set only unicodeValue. A holder
        // reused from an earlier two-value byte would otherwise keep its stale second value.
        unicodeValue.Value = 0;
        unicodeValue2.Value = 0;
        // The mask keeps only the low eight bits of whatever CharAtIndex returns, so every input
        // falls in one of 256 slots.
        byte theChar = (byte) (chars.CharAtIndex(charIndex.Value) & 0xff);
        // The final & 0xff undoes sign extension. For example, a stored 0xB5 is -75 as a Java
        // byte, and a plain char cast would give 0xFFB5 and miss case 181. With the mask, ch is
        // always 0 to 255, so the cases above 127 can match.
        char ch = (char) (UnsignedByte.valueOf(theChar).byteValue() & 0xff);
        // The table is many-to-one: 35, 36, 162, 163, 220 and 221 all give 772, and 92, 173, 177,
        // 199, 200 and 209 all give 768. A code point therefore cannot be turned back into a
        // unique byte. Some bytes also map to another byte value, such as 174 to 92, 242 to 58 and
        // 247 to 123.
        switch (ch) {
            case 35: unicodeValue.Value = 772; break;
            case 36: unicodeValue.Value = 772; break;
            case 38: unicodeValue.Value = 817; break;
            case 58: unicodeValue.Value = 183; break;
            case 60: unicodeValue.Value = 171; break;
            case 62: unicodeValue.Value = 187; break;
            case 65: unicodeValue.Value = 11392; break;
            case 66: unicodeValue.Value = 11394; break;
            case 67: unicodeValue.Value = 11436; break;
            case 68: unicodeValue.Value = 11398; break;
            case 69: unicodeValue.Value = 11400; break;
            case 70: unicodeValue.Value = 11434; break;
            case 71: unicodeValue.Value = 11396; break;
            case 72: unicodeValue.Value = 11406; break;
            case 73: unicodeValue.Value = 11410; break;
            case 74: unicodeValue.Value = 1002; break;
            case 75: unicodeValue.Value = 11412; break;
            case 76: unicodeValue.Value = 11414; break;
            case 77: unicodeValue.Value = 11416; break;
            case 78: unicodeValue.Value = 11418; break;
            case 79: unicodeValue.Value = 11422; break;
            case 80: unicodeValue.Value = 11424; break;
            case 81: unicodeValue.Value = 11408; break;
            case 82: unicodeValue.Value = 11426; break;
            case 83: unicodeValue.Value = 11428; break;
            case 84: unicodeValue.Value = 11430; break;
            case 85: unicodeValue.Value = 11432; break;
            case 86: unicodeValue.Value = 998; break;
            case 87: unicodeValue.Value = 11440; break;
            case 88: unicodeValue.Value = 11420; break;
            case 89: unicodeValue.Value = 11438; break;
            case 90: unicodeValue.Value = 11404; break;
            case 92: unicodeValue.Value = 768; break;
            case 95: unicodeValue.Value = 8212; break;
            case 97: unicodeValue.Value = 11393; break;
            case 98: unicodeValue.Value = 11395; break;
            case 99: unicodeValue.Value = 11437; break;
            case 100: unicodeValue.Value = 11399; break;
            case 101: unicodeValue.Value = 11401; break;
            case 102: unicodeValue.Value = 11435; break;
            case 103: unicodeValue.Value = 11397; break;
            case 104: unicodeValue.Value = 11407; break;
            case 105: unicodeValue.Value = 11411; break;
            case 106: unicodeValue.Value = 1003; break;
            case 107: unicodeValue.Value = 11413; break;
            case 108: unicodeValue.Value = 11415; break;
            case 109: unicodeValue.Value = 11417; break;
            case 110: unicodeValue.Value = 11419; break;
            case 111: unicodeValue.Value = 11423; break;
            case 112: unicodeValue.Value = 11425; break;
            case 113: unicodeValue.Value = 11409; break;
            case 114: unicodeValue.Value = 11427; break;
            case 115: unicodeValue.Value = 11429; break;
            case 116: unicodeValue.Value = 11431; break;
            case 117: unicodeValue.Value = 11433; break;
            case 118: unicodeValue.Value = 999; break;
            case 119: unicodeValue.Value = 11441; break;
            case 120: unicodeValue.Value = 11421; break;
            case 121: unicodeValue.Value = 11439; break;
            case 122: unicodeValue.Value = 11405; break;
            case 123: unicodeValue.Value = 10214; break;
            case 125: unicodeValue.Value = 10215; break;
            case 129: unicodeValue.Value = 775; break;
            case 130: unicodeValue.Value = 11497; break;
            case 140: unicodeValue.Value = 775; break;
            case 141: unicodeValue.Value = 987; break;
            case 160: unicodeValue.Value = 1007; break;
            case 161: unicodeValue.Value = 803; break;
            case 162: unicodeValue.Value = 772; break;
            case 163: unicodeValue.Value = 772; break;
            case 165: unicodeValue.Value = 803; break;
            case 166: unicodeValue.Value = 817; break;
            case 167: unicodeValue.Value = 995; break;
            case 168: unicodeValue.Value = 773; break;
            case 169: unicodeValue.Value = 775; break;
            case 170: unicodeValue.Value = 8190; break;
            case 171: unicodeValue.Value = 773; break;
            case 172: unicodeValue.Value = 776; break;
            case 173: unicodeValue.Value = 768; break;
            case 174: unicodeValue.Value = 92; break;
            case 175: unicodeValue.Value = 776; break;
            case 177: unicodeValue.Value = 768; break;
            case 180: unicodeValue.Value = 776; break;
            // Only 181, 186 and 251 set a second value, and these are the only branches where
            // unicodeValue2 ends nonzero. The caller must emit both values, in this order.
            case 181: unicodeValue.Value = 956;
                unicodeValue2.Value = 965; break;
            case 182: unicodeValue.Value = 775; break;
            case 183: unicodeValue.Value = 773; break;
            case 184: unicodeValue.Value = 9725; break;
            case 185: unicodeValue.Value = 182; break;
            case 186: unicodeValue.Value = 956;
                unicodeValue2.Value = 965; break;
            case 187: unicodeValue.Value = 803; break;
            case 189: unicodeValue.Value = 989; break;
            case 190: unicodeValue.Value = 47; break;
            case 191: unicodeValue.Value = 776; break;
            case 193: unicodeValue.Value = 8190; break;
            case 194: unicodeValue.Value = 11492; break;
            case 195: unicodeValue.Value = 999; break;
            case 196: unicodeValue.Value = 997; break;
            case 197: unicodeValue.Value = 993; break;
            case 198: unicodeValue.Value = 1005; break;
            case 199: unicodeValue.Value = 768; break;
            case 200: unicodeValue.Value = 768; break;
            case 202: unicodeValue.Value = 160; break;
            case 206: unicodeValue.Value = 773; break;
            case 209: unicodeValue.Value = 768; break;
            case 210: unicodeValue.Value = 8220; break;
            case 211: unicodeValue.Value = 8221; break;
            case 212: unicodeValue.Value = 8216; break;
            case 213: unicodeValue.Value = 8217; break;
            case 215: unicodeValue.Value = 998; break;
            case 218: unicodeValue.Value = 8190; break;
            case 220: unicodeValue.Value = 772; break;
            case 221: unicodeValue.Value = 772; break;
            case 224: unicodeValue.Value = 818; break;
            case 227: unicodeValue.Value = 773; break;
            case 228: unicodeValue.Value = 773; break;
            case 229: unicodeValue.Value = 125; break;
            case 231: unicodeValue.Value = 776; break;
            case 234: unicodeValue.Value = 994; break;
            case 235: unicodeValue.Value = 775; break;
            case 236: unicodeValue.Value = 996; break;
            case 238: unicodeValue.Value = 1000; break;
            case 239: unicodeValue.Value = 1004; break;
            case 241: unicodeValue.Value = 11492; break;
            case 242: unicodeValue.Value = 58; break;
            case 245: unicodeValue.Value = 11496; break;
            case 246: unicodeValue.Value = 776; break;
            case 247: unicodeValue.Value = 123; break;
            case 248: unicodeValue.Value = 60; break;
            case 249: unicodeValue.Value = 62; break;
            case 250: unicodeValue.Value = 1001; break;
            case 251: unicodeValue.Value = 945;
                unicodeValue2.Value = 953; break;
            case 252: unicodeValue.Value = 989; break;
            case 253: unicodeValue.Value = 775; break;
            case 255: unicodeValue.Value = 1006; break;
            // Unmapped bytes keep their own value as the code point.
            default: unicodeValue.Value = ch & 0xFF; break;
        }
    }
}
