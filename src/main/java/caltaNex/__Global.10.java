package caltaNex;
import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

public class __Global {
    // Maps a character code to its glyph index in the Arabic font; unmapped codes give 0.
    public static void MapCharToArabicGlyph(char theChar, @ValueTypeParameter VarParameter<Short> theGlyph) {

        // Glyph indices run from 1 to 186 with no gaps and rise in the same order as the codes.
        // Codes left out of the list take no index, so the index is not the code minus a fixed
        // offset. For example, code 48 gives 17, but code 97 gives 64, because 94 and 96 have no
        // case.
        switch (theChar)
	{
		// No case yields 0, so a result of 0 always means the code has no mapping. That is why
		// even code 0 maps to 1.
		case 0: theGlyph.Value = 1; break;
		case 13: theGlyph.Value = 2; break;
		case 32: theGlyph.Value = 3; break;

		case 33: theGlyph.Value = 4; break;
		case 34: theGlyph.Value = 5; break;
		case 35: theGlyph.Value = 6; break;
		case 36: theGlyph.Value = 7; break;
		case 37: theGlyph.Value = 8; break;
		case 39: theGlyph.Value = 9; break;
		case 40: theGlyph.Value = 10; break;
		case 41: theGlyph.Value = 11; break;
		case 42: theGlyph.Value = 12; break;
		case 43: theGlyph.Value = 13; break;
		case 44: theGlyph.Value = 14; break;
		case 45: theGlyph.Value = 15; break;
		case 46: theGlyph.Value = 16; break;
		case 48: theGlyph.Value = 17; break;
		case 49: theGlyph.Value = 18; break;
		case 50: theGlyph.Value = 19; break;
		case 51: theGlyph.Value = 20; break;
		case 52: theGlyph.Value = 21; break;
		case 53: theGlyph.Value = 22; break;
		case 54: theGlyph.Value = 23; break;
		case 55: theGlyph.Value = 24; break;
		case 56: theGlyph.Value = 25; break;
		case 57: theGlyph.Value = 26; break;
		case 58: theGlyph.Value = 27; break;
		case 59: theGlyph.Value = 28; break;
		case 60: theGlyph.Value = 29; break;
		case 61: theGlyph.Value = 30; break;
		case 62: theGlyph.Value = 31; break;
		case 63: theGlyph.Value = 32; break;
		case 64: theGlyph.Value = 33; break;
		case 65: theGlyph.Value = 34; break;
		case 66: theGlyph.Value = 35; break;
		case 67: theGlyph.Value = 36; break;
		case 68: theGlyph.Value = 37; break;
		case 69: theGlyph.Value = 38; break;
		case 70: theGlyph.Value = 39; break;
		case 71: theGlyph.Value = 40; break;
		case 72: theGlyph.Value = 41; break;
		case 73: theGlyph.Value = 42; break;
		case 74: theGlyph.Value = 43; break;
		case 75: theGlyph.Value = 44; break;
		case 76: theGlyph.Value = 45; break;
		case 77: theGlyph.Value = 46; break;
		case 78: theGlyph.Value = 47; break;
		case 79: theGlyph.Value = 48; break;
		case 80: theGlyph.Value = 49; break;
		case 81: theGlyph.Value = 50; break;
		case 82: theGlyph.Value = 51; break;
		case 83: theGlyph.Value = 52; break;
		case 84: theGlyph.Value = 53; break;
		case 85: theGlyph.Value = 54; break;
		case 86: theGlyph.Value = 55; break;
		case 87: theGlyph.Value = 56; break;
		case 88: theGlyph.Value = 57; break;
		case 89: theGlyph.Value = 58; break;
		case 90: theGlyph.Value = 59; break;
		case 91: theGlyph.Value = 60; break;
		case 92: theGlyph.Value = 61; break;
		case 93: theGlyph.Value = 62; break;
		case 95: theGlyph.Value = 63; break;

		case 97: theGlyph.Value = 64; break;
		case 98: theGlyph.Value = 65; break;
		case 99: theGlyph.Value = 66; break;
		case 100: theGlyph.Value = 67; break;
		case 101: theGlyph.Value = 68; break;
		case 102: theGlyph.Value = 69; break;
		case 103: theGlyph.Value = 70; break;
		case 104: theGlyph.Value = 71; break;
		case 105: theGlyph.Value = 72; break;
		case 106: theGlyph.Value = 73; break;
		case 107: theGlyph.Value = 74; break;
		case 108: theGlyph.Value = 75; break;
		case 109: theGlyph.Value = 76; break;
		case 110: theGlyph.Value = 77; break;
		case 111: theGlyph.Value = 78; break;
		case 112: theGlyph.Value = 79; break;
		case 113: theGlyph.Value = 80; break;
		case 114: theGlyph.Value = 81; break;
		case 115: theGlyph.Value = 82; break;
		case 116: theGlyph.Value = 83; break;
		case 117: theGlyph.Value = 84; break;
		case 118: theGlyph.Value = 85; break;
		case 119: theGlyph.Value = 86; break;
		case 120: theGlyph.Value = 87; break;
		case 121: theGlyph.Value = 88; break;
		case 122: theGlyph.Value = 89; break;

		// Codes 123, 125, 126, 127 and 131 have no case and fall through to the default.
		case 124: theGlyph.Value = 90; break;
		case 128: theGlyph.Value = 91; break;
		case 129: theGlyph.Value = 92; break;
		case 130: theGlyph.Value = 93; break;

		case 132: theGlyph.Value = 94; break;
		case 133: theGlyph.Value = 95; break;
		case 134: theGlyph.Value = 96; break;
		case 135: theGlyph.Value = 97; break;
		case 136: theGlyph.Value = 98; break;
		case 137: theGlyph.Value = 99; break;
		case 138: theGlyph.Value = 100; break;
		case 139: theGlyph.Value = 101; break;
		case 140: theGlyph.Value = 102; break;
		case 141: theGlyph.Value = 103; break;
		case 142: theGlyph.Value = 104; break;
		case 143: theGlyph.Value = 105; break;
		case 144: theGlyph.Value = 106; break;
		case 145: theGlyph.Value = 107; break;
		case 146: theGlyph.Value = 108; break;
		case 147: theGlyph.Value = 109; break;
		case 148: theGlyph.Value = 110; break;
		case 149: theGlyph.Value = 111; break;
		case 150: theGlyph.Value = 112; break;
		case 151: theGlyph.Value = 113; break;
		case 152: theGlyph.Value = 114; break;
		case 153: theGlyph.Value = 115; break;
		case 154: theGlyph.Value = 116; break;
		case 155: theGlyph.Value = 117; break;
		case 156: theGlyph.Value = 118; break;
		case 157: theGlyph.Value = 119; break;
		case 158: theGlyph.Value = 120; break;
		case 159: theGlyph.Value = 121; break;
		case 160: theGlyph.Value = 122; break;

		case 162: theGlyph.Value = 123; break;
		case 163: theGlyph.Value = 124; break;
		case 166: theGlyph.Value = 125; break;
		case 167: theGlyph.Value = 126; break;
		case 168: theGlyph.Value = 127; break;
		case 169: theGlyph.Value = 128; break;
		case 170: theGlyph.Value = 129; break;
		case 171: theGlyph.Value = 130; break;
		case 172: theGlyph.Value = 131; break;
		case 175: theGlyph.Value = 132; break;
		case 176: theGlyph.Value = 133; break;
		case 180: theGlyph.Value = 134; break;
		case 181: theGlyph.Value = 135; break;
		case 182: theGlyph.Value = 136; break;
		case 183: theGlyph.Value = 137; break;
		case 184: theGlyph.Value = 138; break;
		case 185: theGlyph.Value = 139; break;
		case 186: theGlyph.Value = 140; break;
		case 189: theGlyph.Value = 141; break;
		case 191: theGlyph.Value = 142; break;

		case 193: theGlyph.Value = 143; break;
		case 194: theGlyph.Value = 144; break;
		case 195: theGlyph.Value = 145; break;
		case 196: theGlyph.Value = 146; break;
		case 197: theGlyph.Value = 147; break;
		case 198: theGlyph.Value = 148; break;
		case 199: theGlyph.Value = 149; break;
		case 200: theGlyph.Value = 150; break;
		case 202: theGlyph.Value = 151; break;
		case 204: theGlyph.Value = 152; break;
		case 205: theGlyph.Value = 153; break;
		case 206: theGlyph.Value = 154; break;
		case 207: theGlyph.Value = 155; break;
		case 208: theGlyph.Value = 156; break;
		case 210: theGlyph.Value = 157; break;
		case 211: theGlyph.Value = 158; break;
		case 215: theGlyph.Value = 159; break;
		case 216: theGlyph.Value = 160; break;
		case 217: theGlyph.Value = 161; break;
		case 218: theGlyph.Value = 162; break;
		case 220: theGlyph.Value = 163; break;

		case 221: theGlyph.Value = 164; break;
		case 227: theGlyph.Value = 165; break;
		case 228: theGlyph.Value = 166; break;
		case 229: theGlyph.Value = 167; break;
		case 230: theGlyph.Value = 168; break;
		case 231: theGlyph.Value = 169; break;
		case 232: theGlyph.Value = 170; break;
		case 234: theGlyph.Value = 171; break;
		case 235: theGlyph.Value = 172; break;
		case 236: theGlyph.Value = 173; break;

		case 238: theGlyph.Value = 174; break;
		case 239: theGlyph.Value = 175; break;
		case 241: theGlyph.Value = 176; break;
		case 243: theGlyph.Value = 177; break;
		case 245: theGlyph.Value = 178; break;
		case 246: theGlyph.Value = 179; break;
		case 247: theGlyph.Value = 180; break;
		case 250: theGlyph.Value = 181; break;
		case 251: theGlyph.Value = 182; break;
		case 252: theGlyph.Value = 183; break;
		case 253: theGlyph.Value = 184; break;
		case 254: theGlyph.Value = 185; break;
		case 255: theGlyph.Value = 186; break;

		// Every char above 255 also lands here, since 255 is the highest case. A new code needs an
		// index not yet used, or two codes will share a glyph. Placing it in code order means
		// renumbering every later index.
		default: theGlyph.Value = 0; break;
	}
    }

}
