package evviVel;

import RemObjects.Elements.System.UnsignedByte;
import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;
import zenroVio.TCharArray;

public class __Global 
{

	/**
	 * Maps the byte at charIndex in theChars, read as an unsigned value from 0 to 255, to a
	 * Unicode code point in unicodeValue; several byte values, both letter cases among them, can
	 * map to one code point.
	 */
	public static void SyriacCharToUnicodeValue(@ValueTypeParameter VarParameter<Integer>  charIndex, TCharArray theChars, int lastChar, @ValueTypeParameter VarParameter<Integer>  unicodeValue, @ValueTypeParameter VarParameter<Integer>  unicodeValue2)
	{
		// Starts at 0 so no result from an earlier call carries over.
		unicodeValue.Value = 0;
		byte theChar = (byte) (theChars.CharAtIndex(charIndex.Value) & 0xff);
		// Java bytes are signed, so this widens the value to an unsigned char from 0 to 255;
		// without it the case labels from 128 to 255 could never match.
		char c = (char) (UnsignedByte.valueOf((byte) (theChar & 0xff)).byteValue() & 0xff);
		switch (c)
		{
			// The values are decimal code points: 1808 is U+0710, and the letters run up to 1836,
			// U+072C.
			case 65 /* A */:
			case 'a':
				// Alaph;
				unicodeValue.Value = 1808;
				return;
				
			case 140:
				// Superscript Alaph;
				unicodeValue.Value = 1809;
				return;
				
			case 66 /* B */:
			case 'b':
			case 186:
			case 245:
				// Beth;
				unicodeValue.Value = 1810;
				return;
				
			case 71 /* G */:
			case 'g':
			case 169:
			case 253:
				// Gamal;
				unicodeValue.Value = 1811;
				return;
				
			case 67 /* C */:
			case 'c':
			case 141:
			case 130:
				// Gamal Garshuni;
				unicodeValue.Value = 1812;
				return;
				
			case 68 /* D */:
			case 'd':
				// Dalath;
				unicodeValue.Value = 1813;
				return;
				
			case 182:
			case 235:
				// Dotless Dalath Rish;
				unicodeValue.Value = 1814;
				return;
				
			case 72 /* H */:
			case 'h':
				// He;
				unicodeValue.Value = 1815;
				return;
				
			case 87 /* W */:
			case 'w':
				// Waw;
				unicodeValue.Value = 1816;
				return;
				
			case 90 /* Z */:
			case 'z':
				// Zain;
				unicodeValue.Value = 1817;
				return;
				
			case 74 /* J */:
			case 'j':
			case 198:
			case 239:
				// Heth;
				unicodeValue.Value = 1818;
				return;
				
			case 70 /* F */:
			case 'f':
			case 196:
			case 236:
				// Teth;
				unicodeValue.Value = 1819;
				return;
				
			case 85 /* U */:
			case 'u':
			case 255:
			case 172:
				// Teth Garshuni;
				unicodeValue.Value = 1820;
				return;
				
			case 89 /* Y */:
			case 'y':
			case 180:
			case 231:
				// Yudh;
				unicodeValue.Value = 1821;
				return;
				
			case 160:
				// Yudh He;
				unicodeValue.Value = 1822;
				return;
				
			case 75 /* K */:
			case 'k':
			case 251:
			case 228:
				// Kaph;
				unicodeValue.Value = 1823;
				return;
				
			case 76 /* L */:
			case 'l':
			case 194:
			case 241:
				// Lamadh;
				unicodeValue.Value = 1824;
				return;
				
			case 77 /* M */:
			case 'm':
			case 181:
			case 229:
				// Mim;
				unicodeValue.Value = 1825;
				return;
				
			case 78 /* N */:
			case 'n':
			case 250:
			case 247:
				// Nun;
				unicodeValue.Value = 1826;
				return;
				
			case 83 /* S */:
			case 's':
			case 167:
			case 234:
				// Semkath;
				unicodeValue.Value = 1827;
				return;
				
			case 69 /* E */:
			case 'e':
			case 227:
			case 171:
				// Final Semkath;
				unicodeValue.Value = 1828;
				return;
				
			case 79 /* O */:
			case 'o':
			case 191:
			case 175:
				// E;
				unicodeValue.Value = 1829;
				return;
				
			case 80 /* P */:
			case 'p':
			case 185:
			case 184:
				// Pe;
				unicodeValue.Value = 1830;
				return;
				
			case 73 /* I */:
			case 'i':
			case 238:
			case 246:
				// Reversed Pe;
				unicodeValue.Value = 1831;
				return;
				
			case 88 /* X */:
			case 'x':
				// Sadhe;
				unicodeValue.Value = 1832;
				return;
				
			case 81 /* Q */:
			case 'q':
			case 207:
			case 206:
				// Qaph;
				unicodeValue.Value = 1833;
				return;
				
			case 82 /* R */:
			case 'r':
				// Rish;
				unicodeValue.Value = 1834;
				return;
				
			case 86 /* V */:
			case 'v':
			case 195:
			case 215:
				// Shin;
				unicodeValue.Value = 1835;
				return;
				
			case 84 /* T */:
			case 't':
				// Taw;
				unicodeValue.Value = 1836;
				return;
				
			// Six byte values all map to the same combining vowel point, 1840 being U+0730.
			case 137:
			case 135:
			case 138:
			case 139:
			case 136:
			case 128:
				// Pthaha above;
				unicodeValue.Value = 1840;
				return;
				
			case 153:
			case 151:
			case 154:
			case 155:
			case 152:
			case 133:
				// Zqapha above;
				unicodeValue.Value = 1843;
				return;
				
			case 144:
			case 142:
			case 145:
			case 150:
			case 143:
			case 232:
				// Rbasa above;
				unicodeValue.Value = 1846;
				return;
				
			case 148:
			case 146:
			case 149:
			case 132:
			case 147:
			case 217:
				// Hbasa above;
				unicodeValue.Value = 1850;
				return;
				
			case 158:
			case 156:
			case 159:
			case 204:
			case 157:
			case 134:
				// Esasa above;
				unicodeValue.Value = 1853;
				return;
				
			case 201:
			case ';':
			case 242:
				// Qushshaya;
				unicodeValue.Value = 1857;
				return;
				
			case 199:
			case '\\':
			case 200:
				// Rukkakha;
				unicodeValue.Value = 1858;
				return;
				
			case 193:
				// Oblique line above;
				unicodeValue.Value = 1863;
				return;
				
			case 170:
				// Oblique line below;
				unicodeValue.Value = 1864;
				return;
				
			// 776 is U+0308, outside the Syriac block, while 1792 below is U+0700.
			case '$':
			case '#':
				// Combining diaeresis;
				unicodeValue.Value = 776;
				return;
				
			case ':':
				// End of paragraph;
				unicodeValue.Value = 1792;
				return;
				
			case 179:
				// Supralinear full stop;
				unicodeValue.Value = 1793;
				return;
				
			case 178:
				// Sublinear full stop;
				unicodeValue.Value = 1794;
				return;
				
			// Brackets are mirrored;
			case '[':
				// Each bracket yields its partner, so '[' (91) gives 93 and ']' (93) gives 91.
				unicodeValue.Value = 93;
				return;
				
			case ']':
				unicodeValue.Value = 91;
				return;
				
			case '(':
				unicodeValue.Value = 41;
				return;
				
			case ')':
				unicodeValue.Value = 40;
				return;
				
			case '{':
				unicodeValue.Value = 125;
				return;
				
			case '}':
				unicodeValue.Value = 123;
				return;
				
			// 160 is U+00A0.
			case 202:
				// No-break space;
				unicodeValue.Value = 160;
				return;
				
			default:
				// Any other character keeps its own code;
				if ((theChar & 0xff) - 128 >= -80 || (theChar & 0xff) - 128 <= -71)
				{
					unicodeValue.Value = theChar & 0xff;
				}
				break;
						
		}
	}

	/**
	 * True for a fixed set of unsigned byte codes; each test runs only while none before it has
	 * matched, so their order does not change the result.
	 */
	public static boolean IsArabicDiacritic(byte theChar)
	{
		boolean result;
		// This is the same unsigned widening as in SyriacCharToUnicodeValue.
		char c = (char) (UnsignedByte.valueOf((byte) (theChar & 0xff)).byteValue() & 0xff);
		// 36 and 37 are '$' and '%'.
		result = false || (c == 36 || c == 221 || c == 37 || c == 205);
		if (!result)
		{
			result = c == 204 || c == 208;
		}

		if (!result)
		{
			result = c == 138 || c == 128 || c == 232;
		}

		if (!result)
		{
			result = c == 154 || c == 133 || c == 134;
		}

		if (!result)
		{
			result = c == 149 || c == 217 || c == 216 || c == 139;
		}

		if (!result)
		{
			result = c == 137 || c == 135 || c == 136;
		}

		if (!result)
		{
			result = c == 153 || c == 151 || c == 152;
		}

		if (!result)
		{
			result = c == 230 || c == 146 || c == 147 || c == 155 || c == 132;
		}

		if (!result)
		{
			result = c == 158 || c == 156 || c == 157;
		}

		if (!result)
		{
			result = c == 144 || c == 145 || c == 143 || c == 218 || c == 220;
		}

		return result;
	}

	/**
	 * True for the listed unsigned codes from 35 upward and for every ASCII letter.
	 */
	public static boolean IsArabicConsonant(byte theChar)
	{
		boolean result = false;
		char c = (char) (UnsignedByte.valueOf((byte) (theChar & 0xff)).byteValue() & 0xff);

		switch (c)
		{
			case 35:
			case 92:
			case 124:
			case 129:
			case 130:
			case 140:
			case 141:
			case 142:
			case 148:
			case 150:
			case 159:
			case 160:
			case 162:
			case 163:
			case 167:
			case 168:
			case 169:
			case 170:
			case 171:
			case 172:
			case 175:
			case 180:
			case 181:
			case 182:
			case 183:
			case 184:
			case 185:
			case 186:
			case 189:
			case 191:
			case 193:
			case 194:
			case 195:
			case 196:
			case 197:
			case 198:
			case 199:
			case 200:
			case 206:
			case 207:
			case 215:
			case 227:
			case 228:
			case 229:
			case 231:
			case 234:
			case 235:
			case 236:
			case 238:
			case 239:
			case 241:
			case 243:
			case 245:
			case 246:
			case 247:
			case 250:
			case 251:
			case 252:
			case 253:
			case 254:
			case 255:
				result = true;
				break;
		}

		// Latin letters a..z and A..Z;
		result = result || (c - 128 >= -31 && c - 128 <= -6);
		result = result || (c - 128 >= -63 && c - 128 <= -38);

		return result;
	}

}
