package evviVel;

import RemObjects.Elements.System.UnsignedByte;
import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

/**
 * Holds two paired byte tables. The ending table undoes the connecting table for every pair except
 * 72 to 238 and 104 to 250. Those two connecting codes have no ending entry, so they come back
 * unchanged. When adding a letter, keep both tables in step.
 */
public class __Global {

    // Maps a consonant code to its connecting form; unknown codes are passed through unchanged.
    static void FixArabicConsonantToConnectingForm(byte theConsonant, @ValueTypeParameter VarParameter<UnsignedByte> newChar) {
        // Both masks matter because Java bytes are signed. Without the final & 0xff, a code such
        // as 245 would arrive as -11 and never match its case. After masking, ch always lies in
        // 0..255.
        char ch = (char)(UnsignedByte.valueOf((byte)(theConsonant & 0xff)).byteValue() & 0xff);
        // No output of this table is also one of its inputs. Calling it again on a connecting code
        // therefore falls to the default and leaves the code as it is: 66 gives 245, and 245 gives
        // 245.
        switch (ch) {
            case 66: {
                // The (byte) cast stores 245 as -11, so anyone reading the value must mask it with
                // 0xff again to get 245 back.
                newChar.Value = UnsignedByte.valueOf((byte)(245));
                break;
            }
            case 67: {
                newChar.Value = UnsignedByte.valueOf((byte)(130));
                break;
            }
            case 69: {
                newChar.Value = UnsignedByte.valueOf((byte)(171));
                break;
            }
            case 70: {
                newChar.Value = UnsignedByte.valueOf((byte)(236));
                break;
            }
            case 71: {
                newChar.Value = UnsignedByte.valueOf((byte)(253));
                break;
            }
            case 72: {
                // 238 has no entry in FixArabicConsonantToEndingForm, so the ending table returns
                // 238 for it rather than 72.
                newChar.Value = UnsignedByte.valueOf((byte)(238));
                break;
            }
            case 73: {
                newChar.Value = UnsignedByte.valueOf((byte)(246));
                break;
            }
            case 74: {
                newChar.Value = UnsignedByte.valueOf((byte)(239));
                break;
            }
            case 75: {
                newChar.Value = UnsignedByte.valueOf((byte)(243));
                break;
            }
            case 76: {
                newChar.Value = UnsignedByte.valueOf((byte)(241));
                break;
            }
            case 77: {
                newChar.Value = UnsignedByte.valueOf((byte)(229));
                break;
            }
            case 78: {
                newChar.Value = UnsignedByte.valueOf((byte)(247));
                break;
            }
            case 79: {
                newChar.Value = UnsignedByte.valueOf((byte)(175));
                break;
            }
            case 80: {
                newChar.Value = UnsignedByte.valueOf((byte)(184));
                break;
            }
            case 81: {
                newChar.Value = UnsignedByte.valueOf((byte)(206));
                break;
            }
            case 83: {
                newChar.Value = UnsignedByte.valueOf((byte)(234));
                break;
            }
            case 84: {
                newChar.Value = UnsignedByte.valueOf((byte)(255));
                break;
            }
            case 85: {
                newChar.Value = UnsignedByte.valueOf((byte)(172));
                break;
            }
            case 86: {
                newChar.Value = UnsignedByte.valueOf((byte)(215));
                break;
            }
            case 88: {
                newChar.Value = UnsignedByte.valueOf((byte)(254));
                break;
            }
            case 89: {
                newChar.Value = UnsignedByte.valueOf((byte)(231));
                break;
            }
            case 92: {
                newChar.Value = UnsignedByte.valueOf((byte)(199));
                break;
            }
            case 98: {
                newChar.Value = UnsignedByte.valueOf((byte)(186));
                break;
            }
            case 99: {
                newChar.Value = UnsignedByte.valueOf((byte)(141));
                break;
            }
            case 101: {
                newChar.Value = UnsignedByte.valueOf((byte)(142));
                break;
            }
            case 102: {
                newChar.Value = UnsignedByte.valueOf((byte)(196));
                break;
            }
            case 103: {
                newChar.Value = UnsignedByte.valueOf((byte)(169));
                break;
            }
            case 104: {
                // 250 likewise has no ending entry, so the ending table leaves it as 250.
                newChar.Value = UnsignedByte.valueOf((byte)(250));
                break;
            }
            case 105: {
                newChar.Value = UnsignedByte.valueOf((byte)(148));
                break;
            }
            case 106: {
                newChar.Value = UnsignedByte.valueOf((byte)(198));
                break;
            }
            case 107: {
                newChar.Value = UnsignedByte.valueOf((byte)(251));
                break;
            }
            case 108: {
                newChar.Value = UnsignedByte.valueOf((byte)(194));
                break;
            }
            case 109: {
                newChar.Value = UnsignedByte.valueOf((byte)(181));
                break;
            }
            case 110: {
                newChar.Value = UnsignedByte.valueOf((byte)(150));
                break;
            }
            case 111: {
                newChar.Value = UnsignedByte.valueOf((byte)(191));
                break;
            }
            case 112: {
                newChar.Value = UnsignedByte.valueOf((byte)(185));
                break;
            }
            case 113: {
                newChar.Value = UnsignedByte.valueOf((byte)(207));
                break;
            }
            case 115: {
                newChar.Value = UnsignedByte.valueOf((byte)(167));
                break;
            }
            case 116: {
                newChar.Value = UnsignedByte.valueOf((byte)(160));
                break;
            }
            case 117: {
                newChar.Value = UnsignedByte.valueOf((byte)(159));
                break;
            }
            case 118: {
                newChar.Value = UnsignedByte.valueOf((byte)(195));
                break;
            }
            case 120: {
                newChar.Value = UnsignedByte.valueOf((byte)(197));
                break;
            }
            case 121: {
                newChar.Value = UnsignedByte.valueOf((byte)(180));
                break;
            }
            case 124: {
                newChar.Value = UnsignedByte.valueOf((byte)(200));
                break;
            }
            // Inputs above 127 match only because ch was masked. Here 168 gives 189, and 228 gives
            // 252.
            case 168: {
                newChar.Value = UnsignedByte.valueOf((byte)(189));
                break;
            }
            case 228: {
                newChar.Value = UnsignedByte.valueOf((byte)(252));
                break;
            }
            default: {
                // Every path assigns newChar.Value, so the caller never sees the old value.
                // newChar itself must not be null.
                newChar.Value = UnsignedByte.valueOf((byte)(theConsonant & 0xff));
                break;
            }
        }
    }

    // Maps a consonant code to its ending form; unknown codes are passed through unchanged.
    static void FixArabicConsonantToEndingForm(byte theConsonant, @ValueTypeParameter VarParameter<UnsignedByte> newChar) {
        // This uses the same unsigned masking as the connecting table. Without it, none of the
        // cases from 130 to 255 could match.
        char ch = (char)(UnsignedByte.valueOf((byte)(theConsonant & 0xff)).byteValue() & 0xff);
        // The outputs here are the plain codes from 66 to 228, and none of them is a case label. A
        // second call therefore leaves an ending code unchanged: 130 gives 67, and 67 gives 67.
        switch (ch) {
            case 130: {
                newChar.Value = UnsignedByte.valueOf((byte)(67));
                break;
            }
            case 141: {
                newChar.Value = UnsignedByte.valueOf((byte)(99));
                break;
            }
            case 142: {
                newChar.Value = UnsignedByte.valueOf((byte)(101));
                break;
            }
            case 148: {
                newChar.Value = UnsignedByte.valueOf((byte)(105));
                break;
            }
            case 150: {
                newChar.Value = UnsignedByte.valueOf((byte)(110));
                break;
            }
            case 159: {
                newChar.Value = UnsignedByte.valueOf((byte)(117));
                break;
            }
            case 160: {
                newChar.Value = UnsignedByte.valueOf((byte)(116));
                break;
            }
            case 167: {
                newChar.Value = UnsignedByte.valueOf((byte)(115));
                break;
            }
            case 169: {
                newChar.Value = UnsignedByte.valueOf((byte)(103));
                break;
            }
            case 171: {
                newChar.Value = UnsignedByte.valueOf((byte)(69));
                break;
            }
            case 172: {
                newChar.Value = UnsignedByte.valueOf((byte)(85));
                break;
            }
            case 175: {
                newChar.Value = UnsignedByte.valueOf((byte)(79));
                break;
            }
            case 180: {
                newChar.Value = UnsignedByte.valueOf((byte)(121));
                break;
            }
            case 181: {
                newChar.Value = UnsignedByte.valueOf((byte)(109));
                break;
            }
            case 184: {
                newChar.Value = UnsignedByte.valueOf((byte)(80));
                break;
            }
            case 185: {
                newChar.Value = UnsignedByte.valueOf((byte)(112));
                break;
            }
            case 186: {
                newChar.Value = UnsignedByte.valueOf((byte)(98));
                break;
            }
            case 189: {
                newChar.Value = UnsignedByte.valueOf((byte)(168));
                break;
            }
            case 191: {
                newChar.Value = UnsignedByte.valueOf((byte)(111));
                break;
            }
            case 194: {
                newChar.Value = UnsignedByte.valueOf((byte)(108));
                break;
            }
            case 195: {
                newChar.Value = UnsignedByte.valueOf((byte)(118));
                break;
            }
            case 196: {
                newChar.Value = UnsignedByte.valueOf((byte)(102));
                break;
            }
            case 197: {
                newChar.Value = UnsignedByte.valueOf((byte)(120));
                break;
            }
            case 198: {
                newChar.Value = UnsignedByte.valueOf((byte)(106));
                break;
            }
            case 199: {
                newChar.Value = UnsignedByte.valueOf((byte)(92));
                break;
            }
            case 200: {
                newChar.Value = UnsignedByte.valueOf((byte)(124));
                break;
            }
            case 206: {
                newChar.Value = UnsignedByte.valueOf((byte)(81));
                break;
            }
            case 207: {
                newChar.Value = UnsignedByte.valueOf((byte)(113));
                break;
            }
            case 215: {
                newChar.Value = UnsignedByte.valueOf((byte)(86));
                break;
            }
            case 229: {
                newChar.Value = UnsignedByte.valueOf((byte)(77));
                break;
            }
            case 231: {
                newChar.Value = UnsignedByte.valueOf((byte)(89));
                break;
            }
            case 234: {
                newChar.Value = UnsignedByte.valueOf((byte)(83));
                break;
            }
            case 236: {
                newChar.Value = UnsignedByte.valueOf((byte)(70));
                break;
            }
            case 239: {
                newChar.Value = UnsignedByte.valueOf((byte)(74));
                break;
            }
            case 241: {
                newChar.Value = UnsignedByte.valueOf((byte)(76));
                break;
            }
            case 243: {
                newChar.Value = UnsignedByte.valueOf((byte)(75));
                break;
            }
            case 245: {
                newChar.Value = UnsignedByte.valueOf((byte)(66));
                break;
            }
            case 246: {
                newChar.Value = UnsignedByte.valueOf((byte)(73));
                break;
            }
            case 247: {
                newChar.Value = UnsignedByte.valueOf((byte)(78));
                break;
            }
            case 251: {
                newChar.Value = UnsignedByte.valueOf((byte)(107));
                break;
            }
            case 252: {
                newChar.Value = UnsignedByte.valueOf((byte)(228));
                break;
            }
            case 253: {
                newChar.Value = UnsignedByte.valueOf((byte)(71));
                break;
            }
            case 254: {
                newChar.Value = UnsignedByte.valueOf((byte)(88));
                break;
            }
            case 255: {
                newChar.Value = UnsignedByte.valueOf((byte)(84));
                break;
            }
            default: {
                // Codes not listed come back as given. This covers 238, 250 and every code below
                // 130.
                newChar.Value = UnsignedByte.valueOf((byte)(theConsonant & 0xff));
                break;
            }
        }
    }
}
