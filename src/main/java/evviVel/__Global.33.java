package evviVel;

import RemObjects.Elements.System.UnsignedByte;
import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

public class __Global {

	// Maps each consonant code (its plain letter and two font-specific variants) to its
	// reduced lowercase form; codes not listed are left unchanged.
	static
	void ReduceArabicConsonant(@ValueTypeParameter VarParameter<UnsignedByte> theChar)
	{

		// Mask to 0..255 because Java bytes are signed; without it a stored 0xBA would read as -70
		// and never match case 186.
		char ch = (char)(theChar.Value.byteValue() & 0xff);
		switch (ch) {

			// Each first label is an ASCII capital whose result is that code plus 0x20, e.g. 66
			// 'B' becomes 0x62 'b'; the two higher codes fold into the same result.
			case 66 : case 186 : case 245 :
				theChar.Value = UnsignedByte.valueOf((byte) 0X62);
				return;
			case 67 : case 130 : case 141 :
				theChar.Value = UnsignedByte.valueOf((byte) 0X63);
				return;
			case 69 : case 142 : case 171 :
				theChar.Value = UnsignedByte.valueOf((byte) 0X65);
				return;
			case 70 : case 196 : case 236 :
				theChar.Value = UnsignedByte.valueOf((byte) 0X66);
				return;
			case 71 : case 169 : case 253 :
				theChar.Value = UnsignedByte.valueOf((byte) 0X67);
				return;
			case 72 : case 238 : case 250 :
				theChar.Value = UnsignedByte.valueOf((byte) 0X68);
				return;
			case 73 : case 148 : case 246 :
				theChar.Value = UnsignedByte.valueOf((byte) 0X69);
				return;
			case 74 : case 198 : case 239 :
				theChar.Value = UnsignedByte.valueOf((byte) 0X6A);
				return;
			case 75 : case 243 : case 251 :
				theChar.Value = UnsignedByte.valueOf((byte) 0X6B);
				return;
			case 76 : case 194 : case 241 :
				theChar.Value = UnsignedByte.valueOf((byte) 0X6C);
				return;
			case 77 : case 181 : case 229 :
				theChar.Value = UnsignedByte.valueOf((byte) 0X6D);
				return;
			case 78 : case 150 : case 247 :
				theChar.Value = UnsignedByte.valueOf((byte) 0X6E);
				return;
			case 79 : case 191 : case 175 :
				theChar.Value = UnsignedByte.valueOf((byte) 0X6F);
				return;
			case 80 : case 184 : case 185 :
				theChar.Value = UnsignedByte.valueOf((byte) 0X70);
				return;
			case 81 : case 206 : case 207 :
				theChar.Value = UnsignedByte.valueOf((byte) 0X71);
				return;
			case 83 : case 167 : case 234 :
				theChar.Value = UnsignedByte.valueOf((byte) 0X73);
				return;
			case 84 : case 160 : case 255 :
				theChar.Value = UnsignedByte.valueOf((byte) 0X74);
				return;
			case 85 : case 159 : case 172 :
				theChar.Value = UnsignedByte.valueOf((byte) 0X75);
				return;
			case 86 : case 195 : case 215 :
				theChar.Value = UnsignedByte.valueOf((byte) 0X76);
				return;
			case 88 : case 197 : case 254 :
				theChar.Value = UnsignedByte.valueOf((byte) 0X78);
				return;
			case 89 : case 180 : case 231 :
				theChar.Value = UnsignedByte.valueOf((byte) 0X79);
				return;
			// This group and the next skip the plus-0x20 rule: 124 and its variants become 0x5C,
			// and the last group becomes 0xA8.
			case 124 : case 199 : case 200 :
				theChar.Value = UnsignedByte.valueOf((byte) 0X5C);
				return;
			case 189 : case 228 : case 252 :
				theChar.Value = UnsignedByte.valueOf((byte) 0XA8);
				return;
			// No result code appears among the case labels, so reducing an already reduced value
			// leaves it unchanged.
			default :
				return;
		}
	}
}
