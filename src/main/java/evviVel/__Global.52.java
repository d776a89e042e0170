package evviVel;

import RemObjects.Elements.System.UnsignedByte;
import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

public class __Global
{
	/**
	 * Returns true only for the listed characters and the ASCII digits 0 to 9.
	 */
	public static boolean CanKeepCharInUnicodeFont(byte theChar)
	{
		// Plain punctuation, white space and digits can be kept; anything else can't.
		boolean canKeep = true;

		int ch = theChar & 0xff;

		switch (ch)
		{
			// '\n' is not listed, so it falls to the default and is rejected.
			case '\r':
			case '\t':
	
			case ' ':
			case '.':
			case ',':
			case ':':
			case 39: /* ' */
			case '"':
			case '\u00ca':
				break;
				
			
			default:
				
				// Only allow the digits 0 thru 9
				if (ch < '0' || ch > '9') canKeep = false;
				break;
		}

		return canKeep;		
	}
	
	/**
	 * Always assigns theChar. No listed case gives 0, so a result of 0 reliably means "no
	 * mapping", and any earlier value is overwritten.
	 */
	static void UnicodeToManuscriptChar(int unicodeVal, @ValueTypeParameter VarParameter<UnsignedByte> theChar)
	{
		switch (unicodeVal)
		{
			// The (byte) cast is needed because 0x87 (135) is outside the signed byte range. It
			// becomes -121, which UnsignedByte holds as the same bit pattern.
			case 945: theChar.Value = UnsignedByte.valueOf((byte)0x87); break; // alpha
	
			case 946: theChar.Value = UnsignedByte.valueOf((byte)0x8A); break; // beta
			case 947: theChar.Value = UnsignedByte.valueOf((byte)0x91); break; // gamma
			case 949: theChar.Value = UnsignedByte.valueOf((byte)0x8E); break; // epsilon
			case 953: theChar.Value = UnsignedByte.valueOf((byte)0x92); break; // iota
			case 955: theChar.Value = UnsignedByte.valueOf((byte)0x9A); break; // lambda
			case 959: theChar.Value = UnsignedByte.valueOf((byte)0x97); break; // omicron
			case 960: theChar.Value = UnsignedByte.valueOf((byte)0x89); break; // pi
			case 952: theChar.Value = UnsignedByte.valueOf((byte)0x95); break; // theta
			case 956: theChar.Value = UnsignedByte.valueOf((byte)0x9E); break; // mu
			case 965: theChar.Value = UnsignedByte.valueOf((byte)0x9C); break; // upsilon 
			case 961: theChar.Value = UnsignedByte.valueOf((byte)0x90); break; // rho 
			// Only final sigma (962) has a case here. 963 falls to the default and gives 0.
			case 962: theChar.Value = UnsignedByte.valueOf((byte)0x94); break; // final sigma
			case 964: theChar.Value = UnsignedByte.valueOf((byte)0x99); break; // tau
			 
			case 937: theChar.Value = UnsignedByte.valueOf((byte)0xB7); break; // omega - capital

			case 923: theChar.Value = UnsignedByte.valueOf((byte)0xC2); break; // lambda - capital
			
			case 8224: theChar.Value = UnsignedByte.valueOf((byte)0xA0); break;
	
			case 8467: theChar.Value = UnsignedByte.valueOf((byte)0xF2); break;
			case 8501: theChar.Value = UnsignedByte.valueOf((byte)0x8C); break;
			case 10013: theChar.Value = UnsignedByte.valueOf((byte)0xe0); break;

			case 915: theChar.Value = UnsignedByte.valueOf((byte)0xa9); break; // gamma - capital 
			case 916: theChar.Value = UnsignedByte.valueOf((byte)0xb6); break; // delta - capital 

			case 920: theChar.Value = UnsignedByte.valueOf((byte)0xcf); break; // theta - capital 
			case 934: theChar.Value = UnsignedByte.valueOf((byte)0xc4); break; // phi - capital 
			
			case 928: theChar.Value = UnsignedByte.valueOf((byte)0xb9); break; // pi - capital 
			case 931: theChar.Value = UnsignedByte.valueOf((byte)0xa7); break; // sigma - capital 

			case 936: theChar.Value = UnsignedByte.valueOf((byte)0xb4); break; // psi - capital 

			case 926: theChar.Value = UnsignedByte.valueOf((byte)0xc5); break; // Xi 
	
			case 10033: theChar.Value = UnsignedByte.valueOf((byte)0xA1); break;
			case 10214: theChar.Value = UnsignedByte.valueOf((byte)0xb2); break;

			case 10215: theChar.Value = UnsignedByte.valueOf((byte)0xb3); break;

			case 402: theChar.Value = UnsignedByte.valueOf((byte)0xEC); break;
			case 773: theChar.Value = UnsignedByte.valueOf((byte)0xAD); break;
			case 252: theChar.Value = UnsignedByte.valueOf((byte)0x9F); break;

			case 11786: theChar.Value = UnsignedByte.valueOf((byte)0xDD); break;
			case 11787: theChar.Value = UnsignedByte.valueOf((byte)0xDC); break;
			case 11788: theChar.Value = UnsignedByte.valueOf((byte)0xC7); break;
			case 11779: theChar.Value = UnsignedByte.valueOf((byte)0xDA); break;

			// No manuscript glyph for this value
			default: theChar.Value = UnsignedByte.valueOf((byte)0); break;
		}
}
}
