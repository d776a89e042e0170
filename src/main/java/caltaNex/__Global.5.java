package caltaNex;
import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

/**
 * Static helpers that turn character codes into glyph indexes. Results come back through the
 * VarParameter rather than a return value, so callers read theGlyph.Value after the call.
 */
public class __Global
{
	// Maps a character code to its glyph index in the Yehudit font; codes without a glyph map to 0.
	public static void MapCharToYehuditGlyph(char theChar, @ValueTypeParameter VarParameter<Short> theGlyph)
	{
		// The cast to short keeps 0 to 32767 unchanged and turns codes from 32768 up negative.
		// Neither range above 255 has a case, so every such code reaches the default of 0.
		short s = (short) theChar;

		// Indexes follow ascending code order with no holes in the index sequence. Each code left
		// out of the switch lowers the index of every later code by one. Adding or removing a case
		// means renumbering every case after it, and any stored indexes must agree with the new
		// numbers.
		switch (s)
		{
			// Codes 0, 8 and 29 share index 1, so the index alone cannot tell them apart.
			case 0:
			case 8:
			case 29:
				theGlyph.Value = (short) 1;
				break;
			// Tab gets index 3, the same as space below, so it maps to a single space glyph.
			case 9:
				theGlyph.Value = (short) 3;
				break;
			// Carriage return has its own index 2, separate from the shared index 1 above.
			case 13:
				theGlyph.Value = (short) 2;
				break;
			// From space onward, codes run consecutively starting at index 3, giving code minus 29
			// up to 75. For example, 48 maps to 19.
			case 32:
				theGlyph.Value = (short) 3;
				break;
			case 33:
				theGlyph.Value = (short) 4;
				break;
			case 34:
				theGlyph.Value = (short) 5;
				break;
			case 35:
				theGlyph.Value = (short) 6;
				break;
			case 36:
				theGlyph.Value = (short) 7;
				break;
			case 37:
				theGlyph.Value = (short) 8;
				break;
			case 38:
				theGlyph.Value = (short) 9;
				break;
			case 39:
				theGlyph.Value = (short) 10;
				break;
			case 40:
				theGlyph.Value = (short) 11;
				break;
			case 41:
				theGlyph.Value = (short) 12;
				break;
			case 42:
				theGlyph.Value = (short) 13;
				break;
			case 43:
				theGlyph.Value = (short) 14;
				break;
			case 44:
				theGlyph.Value = (short) 15;
				break;
			case 45:
				theGlyph.Value = (short) 16;
				break;
			case 46:
				theGlyph.Value = (short) 17;
				break;
			case 47:
				theGlyph.Value = (short) 18;
				break;
			case 48:
				theGlyph.Value = (short) 19;
				break;
			case 49:
				theGlyph.Value = (short) 20;
				break;
			case 50:
				theGlyph.Value = (short) 21;
				break;
			case 51:
				theGlyph.Value = (short) 22;
				break;
			case 52:
				theGlyph.Value = (short) 23;
				break;
			case 53:
				theGlyph.Value = (short) 24;
				break;
			case 54:
				theGlyph.Value = (short) 25;
				break;
			case 55:
				theGlyph.Value = (short) 26;
				break;
			case 56:
				theGlyph.Value = (short) 27;
				break;
			case 57:
				theGlyph.Value = (short) 28;
				break;
			case 58:
				theGlyph.Value = (short) 29;
				break;
			case 59:
				theGlyph.Value = (short) 30;
				break;
			case 60:
				theGlyph.Value = (short) 31;
				break;
			case 61:
				theGlyph.Value = (short) 32;
				break;
			case 62:
				theGlyph.Value = (short) 33;
				break;
			case 63:
				theGlyph.Value = (short) 34;
				break;
			case 64:
				theGlyph.Value = (short) 35;
				break;
			case 65:
				theGlyph.Value = (short) 36;
				break;
			case 66:
				theGlyph.Value = (short) 37;
				break;
			case 67:
				theGlyph.Value = (short) 38;
				break;
			case 68:
				theGlyph.Value = (short) 39;
				break;
			case 69:
				theGlyph.Value = (short) 40;
				break;
			case 70:
				theGlyph.Value = (short) 41;
				break;
			case 71:
				theGlyph.Value = (short) 42;
				break;
			case 72:
				theGlyph.Value = (short) 43;
				break;
			case 73:
				theGlyph.Value = (short) 44;
				break;
			case 74:
				theGlyph.Value = (short) 45;
				break;
			case 75:
				theGlyph.Value = (short) 46;
				break;
			case 77:
				theGlyph.Value = (short) 47;
				break;
			case 78:
				theGlyph.Value = (short) 48;
				break;
			case 79:
				theGlyph.Value = (short) 49;
				break;
			case 80:
				theGlyph.Value = (short) 50;
				break;
			case 81:
				theGlyph.Value = (short) 51;
				break;
			case 82:
				theGlyph.Value = (short) 52;
				break;
			case 83:
				theGlyph.Value = (short) 53;
				break;
			case 84:
				theGlyph.Value = (short) 54;
				break;
			case 85:
				theGlyph.Value = (short) 55;
				break;
			case 86:
				theGlyph.Value = (short) 56;
				break;
			case 87:
				theGlyph.Value = (short) 57;
				break;
			case 88:
				theGlyph.Value = (short) 58;
				break;
			case 89:
				theGlyph.Value = (short) 59;
				break;
			case 90:
				theGlyph.Value = (short) 60;
				break;
			case 91:
				theGlyph.Value = (short) 61;
				break;
			case 92:
				theGlyph.Value = (short) 62;
				break;
			case 93:
				theGlyph.Value = (short) 63;
				break;
			case 94:
				theGlyph.Value = (short) 64;
				break;
			case 95:
				theGlyph.Value = (short) 65;
				break;
			case 96:
				theGlyph.Value = (short) 66;
				break;
			case 97:
				theGlyph.Value = (short) 67;
				break;
			case 98:
				theGlyph.Value = (short) 68;
				break;
			case 99:
				theGlyph.Value = (short) 69;
				break;
			case 100:
				theGlyph.Value = (short) 70;
				break;
			case 102:
				theGlyph.Value = (short) 71;
				break;
			case 103:
				theGlyph.Value = (short) 72;
				break;
			case 104:
				theGlyph.Value = (short) 73;
				break;
			case 105:
				theGlyph.Value = (short) 74;
				break;
			case 106:
				theGlyph.Value = (short) 75;
				break;
			case 107:
				theGlyph.Value = (short) 76;
				break;
			case 108:
				theGlyph.Value = (short) 77;
				break;
			case 109:
				theGlyph.Value = (short) 78;
				break;
			case 110:
				theGlyph.Value = (short) 79;
				break;
			case 111:
				theGlyph.Value = (short) 80;
				break;
			case 112:
				theGlyph.Value = (short) 81;
				break;
			case 113:
				theGlyph.Value = (short) 82;
				break;
			case 114:
				theGlyph.Value = (short) 83;
				break;
			case 115:
				theGlyph.Value = (short) 84;
				break;
			case 116:
				theGlyph.Value = (short) 85;
				break;
			case 118:
				theGlyph.Value = (short) 86;
				break;
			case 119:
				theGlyph.Value = (short) 87;
				break;
			case 120:
				theGlyph.Value = (short) 88;
				break;
			case 121:
				theGlyph.Value = (short) 89;
				break;
			case 122:
				theGlyph.Value = (short) 90;
				break;
			case 123:
				theGlyph.Value = (short) 91;
				break;
			case 124:
				theGlyph.Value = (short) 92;
				break;
			case 125:
				theGlyph.Value = (short) 93;
				break;
			case 126:
				theGlyph.Value = (short) 94;
				break;
			// Codes 127 and 128 have no case and map to 0, so numbering resumes here at 95.
			case 129:
				theGlyph.Value = (short) 95;
				break;
			case 130:
				theGlyph.Value = (short) 96;
				break;
			case 135:
				theGlyph.Value = (short) 97;
				break;
			case 136:
				theGlyph.Value = (short) 98;
				break;
			case 137:
				theGlyph.Value = (short) 99;
				break;
			case 138:
				theGlyph.Value = (short) 100;
				break;
			case 139:
				theGlyph.Value = (short) 101;
				break;
			case 140:
				theGlyph.Value = (short) 102;
				break;
			case 141:
				theGlyph.Value = (short) 103;
				break;
			case 142:
				theGlyph.Value = (short) 104;
				break;
			case 143:
				theGlyph.Value = (short) 105;
				break;
			case 144:
				theGlyph.Value = (short) 106;
				break;
			case 145:
				theGlyph.Value = (short) 107;
				break;
			case 146:
				theGlyph.Value = (short) 108;
				break;
			case 147:
				theGlyph.Value = (short) 109;
				break;
			case 148:
				theGlyph.Value = (short) 110;
				break;
			case 149:
				theGlyph.Value = (short) 111;
				break;
			case 150:
				theGlyph.Value = (short) 112;
				break;
			case 151:
				theGlyph.Value = (short) 113;
				break;
			case 153:
				theGlyph.Value = (short) 114;
				break;
			case 154:
				theGlyph.Value = (short) 115;
				break;
			case 155:
				theGlyph.Value = (short) 116;
				break;
			case 156:
				theGlyph.Value = (short) 117;
				break;
			case 158:
				theGlyph.Value = (short) 118;
				break;
			case 159:
				theGlyph.Value = (short) 119;
				break;
			case 160:
				theGlyph.Value = (short) 120;
				break;
			case 161:
				theGlyph.Value = (short) 121;
				break;
			case 162:
				theGlyph.Value = (short) 122;
				break;
			case 163:
				theGlyph.Value = (short) 123;
				break;
			case 164:
				theGlyph.Value = (short) 124;
				break;
			case 165:
				theGlyph.Value = (short) 125;
				break;
			case 166:
				theGlyph.Value = (short) 126;
				break;
			case 167:
				theGlyph.Value = (short) 127;
				break;
			case 168:
				theGlyph.Value = (short) 128;
				break;
			case 169:
				theGlyph.Value = (short) 129;
				break;
			case 170:
				theGlyph.Value = (short) 130;
				break;
			case 171:
				theGlyph.Value = (short) 131;
				break;
			case 172:
				theGlyph.Value = (short) 132;
				break;
			case 173:
				theGlyph.Value = (short) 133;
				break;
			case 174:
				theGlyph.Value = (short) 134;
				break;
			case 175:
				theGlyph.Value = (short) 135;
				break;
			case 176:
				theGlyph.Value = (short) 136;
				break;
			case 177:
				theGlyph.Value = (short) 137;
				break;
			case 178:
				theGlyph.Value = (short) 138;
				break;
			case 179:
				theGlyph.Value = (short) 139;
				break;
			case 180:
				theGlyph.Value = (short) 140;
				break;
			case 181:
				theGlyph.Value = (short) 141;
				break;
			case 182:
				theGlyph.Value = (short) 142;
				break;
			case 183:
				theGlyph.Value = (short) 143;
				break;
			case 184:
				theGlyph.Value = (short) 144;
				break;
			case 185:
				theGlyph.Value = (short) 145;
				break;
			case 186:
				theGlyph.Value = (short) 146;
				break;
			case 187:
				theGlyph.Value = (short) 147;
				break;
			case 188:
				theGlyph.Value = (short) 148;
				break;
			case 189:
				theGlyph.Value = (short) 149;
				break;
			case 190:
				theGlyph.Value = (short) 150;
				break;
			case 191:
				theGlyph.Value = (short) 151;
				break;
			case 192:
				theGlyph.Value = (short) 152;
				break;
			case 193:
				theGlyph.Value = (short) 153;
				break;
			case 194:
				theGlyph.Value = (short) 154;
				break;
			case 195:
				theGlyph.Value = (short) 155;
				break;
			case 196:
				theGlyph.Value = (short) 156;
				break;
			case 197:
				theGlyph.Value = (short) 157;
				break;
			case 198:
				theGlyph.Value = (short) 158;
				break;
			case 199:
				theGlyph.Value = (short) 159;
				break;
			case 200:
				theGlyph.Value = (short) 160;
				break;
			case 201:
				theGlyph.Value = (short) 161;
				break;
			case 202:
				theGlyph.Value = (short) 162;
				break;
			case 204:
				theGlyph.Value = (short) 163;
				break;
			case 206:
				theGlyph.Value = (short) 164;
				break;
			case 207:
				theGlyph.Value = (short) 165;
				break;
			case 208:
				theGlyph.Value = (short) 166;
				break;
			case 209:
				theGlyph.Value = (short) 167;
				break;
			case 210:
				theGlyph.Value = (short) 168;
				break;
			case 211:
				theGlyph.Value = (short) 169;
				break;
			case 212:
				theGlyph.Value = (short) 170;
				break;
			case 213:
				theGlyph.Value = (short) 171;
				break;
			case 214:
				theGlyph.Value = (short) 172;
				break;
			case 215:
				theGlyph.Value = (short) 173;
				break;
			case 216:
				theGlyph.Value = (short) 174;
				break;
			case 218:
				theGlyph.Value = (short) 175;
				break;
			case 219:
				theGlyph.Value = (short) 176;
				break;
			case 220:
				theGlyph.Value = (short) 177;
				break;
			case 221:
				theGlyph.Value = (short) 178;
				break;
			case 222:
				theGlyph.Value = (short) 179;
				break;
			case 223:
				theGlyph.Value = (short) 180;
				break;
			case 224:
				theGlyph.Value = (short) 181;
				break;
			case 225:
				theGlyph.Value = (short) 182;
				break;
			case 226:
				theGlyph.Value = (short) 183;
				break;
			case 227:
				theGlyph.Value = (short) 184;
				break;
			case 228:
				theGlyph.Value = (short) 185;
				break;
			case 230:
				theGlyph.Value = (short) 186;
				break;
			case 231:
				theGlyph.Value = (short) 187;
				break;
			case 234:
				theGlyph.Value = (short) 188;
				break;
			case 235:
				theGlyph.Value = (short) 189;
				break;
			case 236:
				theGlyph.Value = (short) 190;
				break;
			case 238:
				theGlyph.Value = (short) 191;
				break;
			case 239:
				theGlyph.Value = (short) 192;
				break;
			case 240:
				theGlyph.Value = (short) 193;
				break;
			case 241:
				theGlyph.Value = (short) 194;
				break;
			case 242:
				theGlyph.Value = (short) 195;
				break;
			case 245:
				theGlyph.Value = (short) 196;
				break;
			case 246:
				theGlyph.Value = (short) 197;
				break;
			case 248:
				theGlyph.Value = (short) 198;
				break;
			case 249:
				theGlyph.Value = (short) 199;
				break;
			case 250:
				theGlyph.Value = (short) 200;
				break;
			case 251:
				theGlyph.Value = (short) 201;
				break;
			case 252:
				theGlyph.Value = (short) 202;
				break;
			case 253:
				theGlyph.Value = (short) 203;
				break;
			case 254:
				theGlyph.Value = (short) 204;
				break;
			case 255:
				theGlyph.Value = (short) 205;
				break;
			// Every unlisted code ends here, including all codes above 255. No listed case yields
			// 0, so callers can test for 0 to detect a missing glyph.
			default:
				theGlyph.Value = (short) 0;
				break;
		}
	}
	
	/**
	 * Byte overload: a raw single-byte code goes to the char overload as the same unsigned value.
	 * theGlyph.Value must be non-null on entry because it is unboxed to build the copy.
	 */
	public static void MapCharToHelenaGlyph(byte theChar, @ValueTypeParameter VarParameter<Short> theGlyph)
	{
		// The byte is treated as unsigned and mapped through a copy of the glyph parameter
		VarParameter<Short> glyph = new VarParameter<>(Short.valueOf(theGlyph.Value.shortValue()));
		// Masking with 0xff makes the byte unsigned before widening. Without it, byte -1 would
		// become char 65535 instead of 255, and -128 would become 65408 instead of 128.
		MapCharToHelenaGlyph((char) (theChar & 0xff), glyph);
		// The caller's value is written only after the call returns, so if the call throws,
		// theGlyph keeps what it held before.
		theGlyph.Value = glyph.Value.shortValue();
	}
}
