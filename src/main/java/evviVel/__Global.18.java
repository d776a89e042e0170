package evviVel;

import RemObjects.Elements.System.UnsignedByte;
import RemObjects.Elements.System.VarParameter;

public class __Global {

	public static void FixExactToGeneralPointing(VarParameter<String> sWord) {
		short iChar;
		byte iCode;
		byte iCodeExt;

		// Remove every '\u00ca' from the word, scanning from the end
		iChar = (short) (short)sWord.Value.length();
		// This guard is needed because with an empty word the do-while would step below zero, and
		// charAt would throw instead of the loop stopping at zero.
		if (iChar >= 1)
		{
			do
			{
				if (RemObjects.Elements.System.__Global.op_Equality(Character.toString(sWord.Value.charAt(iChar - 1)),'\u00ca') == true)
				{
					{
						VarParameter parameter = new VarParameter<String>(sWord.Value);
						// DELETE is given iChar, one more than the index just tested. Scanning
						// from the end means a deletion never shifts characters that are still to
						// be checked.
						zenroVio.__Global.DELETE(parameter, iChar, 1);
						sWord.Value = (String)parameter.Value;
					}
				}
				iChar -= 1;
			}while(! (iChar == 1 - 1));
		}

		// The array is taken after the deletions, so its indexes match the shortened word that the
		// loop bound reads.
		char[] myChars = sWord.Value.toCharArray();

		// Replace exact pointing codes by their general equivalents
		iChar = 0;
		while (iChar <= (sWord.Value.length() - 1)) {
			boolean iChanged = true;
			// Only the low eight bits choose the case, so a character above 0xFF whose low byte
			// matches a listed code is replaced as well.
			iCode = (byte)UnsignedByte.valueOf((byte)(myChars[iChar] & 0xff)).byteValue();
			switch (iCode & 0xff)
			{
				case 0x81:
				case 0x8C:
				case 0xC6:
					{
						iCodeExt = (byte)65;
					}
					break;
				case 0x8D:
				case 0xC4:
				case 0xEC:
					{
						iCodeExt = (byte)70;
					}
					break;
				case 0x8E:
				case 0xAB:
				case 0xFB:
					{
						iCodeExt = (byte)69;
					}
					break;
				case 0x9F:
				case 0xAC:
					{
						iCodeExt = (byte)85;
					}
					break;
				case 0xAE:
				case 0xB4:
				case 0xBD:
				case 0xC9:
				case 0xF2:
					{
						iCodeExt = (byte)59;
					}
					break;
				case 0x4A:
				case 0xC3:
				case 0xD7:
					{
						iCodeExt = (byte)86;
					}
					break;
				case 0xA7:
				case 0xC5:
				case 0xEA:
					{
						iCodeExt = (byte)83;
					}
					break;
				case 0xB6:
				case 0xEB:
				case 0xEF:
					{
						iCodeExt = (byte)68;
					}
					break;
				case 0xA8:
				case 0xE4:
				case 0xF0:
					{
						iCodeExt = (byte)82;
					}
					break;
				case 0x94:
				case 0xE6:
				case 0xF6:
					{
						iCodeExt = (byte)73;
					}
					break;
				case 0xA0:
				case 0xFF:
				case 0xBA:
					{
						iCodeExt = (byte)84;
					}
					break;
				case 0xBF:
					{
						iCodeExt = (byte)79;
					}
					break;
				default:
					{
						iChanged = false;
						iCodeExt = iCode;
					}
					break;
			} /* switch (iCode) */
			if (iChanged)
			{
				// Masking keeps every written code in the range 0..255.
				myChars[iChar] = (char)(UnsignedByte.valueOf((byte)(iCodeExt & 0xff)).byteValue() & 0xff);
			}
			iChar += 1;
		}
		sWord.Value = new String(myChars);
	}

	/**
	 * The result can be longer than the input, because some codes also insert a second character
	 * into the array.
	 */
	public static void FixGreekExactToGeneralAccents(VarParameter<String> sWord) {
		short iChar;
		byte iCode;
		byte iCodeExt;

		char[] myChars = sWord.Value.toCharArray();

		// Scan backwards so that inserted characters are not visited again
		iChar = (short) (sWord.Value.length() - 1);
		while (iChar >= 0) {
			boolean iChanged = true;
			iCode = (byte)UnsignedByte.valueOf((byte)(myChars[iChar] & 0xff)).byteValue();
			switch (iCode & 0xff)
			{
				case 0xa0:
				case 0xb4:
					{
						iCodeExt = (byte)168;
					}
					break;
				case 0xa1:
				case 0xa5:
				case 0xaa:
				case 0xdb:
					{
						iCodeExt = (byte)198;
						{
							// INSERT may hand back a different array, so myChars is reassigned.
							// The write below and the final String must use the grown array.
							VarParameter parameter = new VarParameter<char[]>(myChars);
							zenroVio.__Global.INSERT_CharArray('\u00c3', parameter, (short) (iChar + 1));
							myChars = (char[])parameter.Value;
						}
					}
					break;
				case 0xa2:
				case 0xbc:
				case 0xdd:
				case 0xe2:
					{
						iCodeExt = (byte)239;
						{
							VarParameter parameter = new VarParameter<char[]>(myChars);
							zenroVio.__Global.INSERT_CharArray('\u00d6', parameter, (short) (iChar + 1));
							myChars = (char[])parameter.Value;
						}
					}
					break;
				case 0xa3:
				case 0xbb:
				case 0xdc:
				case 0xe1:
					{
						iCodeExt = (byte)198;
						{
							VarParameter parameter = new VarParameter<char[]>(myChars);
							zenroVio.__Global.INSERT_CharArray('\u00c7', parameter, (short) (iChar + 1));
							myChars = (char[])parameter.Value;
						}
					}
					break;
				case 0xa4:
				case 0xad:
				case 0xb1:
				case 0xdf:
					{
						iCodeExt = (byte)239;
						{
							VarParameter parameter = new VarParameter<char[]>(myChars);
							zenroVio.__Global.INSERT_CharArray('\u00c7', parameter, (short) (iChar + 1));
							myChars = (char[])parameter.Value;
						}
					}
					break;
				case 0xa6:
				case 0xc1:
				case 0xda:
				case 0xe0:
					{
						iCodeExt = (byte)198;
						{
							VarParameter parameter = new VarParameter<char[]>(myChars);
							zenroVio.__Global.INSERT_CharArray('\u00d6', parameter, (short) (iChar + 1));
							myChars = (char[])parameter.Value;
						}
					}
					break;
				case 0xac:
					{
						iCodeExt = (byte)207;
					}
					break;
				case 0xaf:
				case 0xf6:
					{
						iCodeExt = (byte)191;
					}
					break;
				case 0xb0:
				case 0xd0:
				case 0xd1:
				case 0xde:
					{
						iCodeExt = (byte)239;
						{
							VarParameter parameter = new VarParameter<char[]>(myChars);
							zenroVio.__Global.INSERT_CharArray('\u00c3', parameter, (short) (iChar + 1));
							myChars = (char[])parameter.Value;
						}
					}
					break;
				case 0xb7:
					{
						iCodeExt = (byte)199;
						{
							VarParameter parameter = new VarParameter<char[]>(myChars);
							zenroVio.__Global.INSERT_CharArray('\u00cf', parameter, (short) (iChar + 1));
							myChars = (char[])parameter.Value;
						}
					}
					break;
				case 0x2f:
				case 0xc0:
					{
						iCodeExt = (byte)214;
					}
					break;
				case 0x5c:
				case 0xc8:
					{
						iCodeExt = (byte)199;
					}
					break;
				case 0xce:
					{
						iCodeExt = (byte)214;
						{
							VarParameter parameter = new VarParameter<char[]>(myChars);
							zenroVio.__Global.INSERT_CharArray('\u00cf', parameter, (short) (iChar + 1));
							myChars = (char[])parameter.Value;
						}
					}
					break;
				case 0x76:
				case 0xd7:
					{
						iCodeExt = (byte)195;
					}
					break;
				case 0xe3:
					{
						iCodeExt = (byte)195;
						{
							VarParameter parameter = new VarParameter<char[]>(myChars);
							zenroVio.__Global.INSERT_CharArray('\u00cf', parameter, (short) (iChar + 1));
							myChars = (char[])parameter.Value;
						}
					}
					break;
				case 0xe7:
				case 0xff:
					{
						iCodeExt = (byte)228;
					}
					break;
				case 0x6a:
				case 0xee:
				case 0xfa:
					{
						iCodeExt = (byte)198;
					}
					break;
				case 0x4a:
				case 0xf0:
				case 0xfb:
					{
						iCodeExt = (byte)239;
					}
					break;
				default:
					{
						iChanged = false;
						iCodeExt = iCode;
					}
					break;
			} /* switch (iCode) */
			if (iChanged)
			{
				// This writes at index iChar in the array, including any growth from an insert
				// made in this iteration.
				myChars[iChar] = (char)(UnsignedByte.valueOf((byte)(iCodeExt & 0xff)).byteValue() & 0xff);
			}
			iChar -= 1;
		}
		sWord.Value = new String(myChars);
	}
}
