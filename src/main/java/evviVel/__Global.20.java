package evviVel;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;
import zenroVio.TCharArray;

public class __Global
{
	/**
	 * Maps one octet to a Hebrew or mirrored Unicode value in theUnicodeVal. It advances the
	 * caller's iChar by one when the following octet was folded in as a mark.
	 */
	static void HebrewCharToUnicodeValue$GetHebrewConsonant(byte theChar, @ValueTypeParameter VarParameter<Integer> iChar, TCharArray theChars, int lastChar, @ValueTypeParameter VarParameter<Integer> theUnicodeVal, @ValueTypeParameter VarParameter<Integer> theUnicodeVal2)
	{  // Process consonants and other non-diphthong characters
	byte unusedByte = 0;

	// Process consonants
	switch ((char)(((int)theChar) & 0xff))
	{
		case 'a':
			theUnicodeVal.Value = 0x05D0; // Aleph
			break;

		case 'b':
			theUnicodeVal.Value = 0x05D1; // Bet, Vet
			break;

		case 'g':
			theUnicodeVal.Value = 0x05D2; // Guimmel
			break;

		case 'd':
			theUnicodeVal.Value = 0x05D3; // Dalet
			break;

		case 'h':
			theUnicodeVal.Value = 0x05D4; // Heh
			break;

		case 'w':
			theUnicodeVal.Value = 0x05D5; // Vav
			break;

		case 'z':
			theUnicodeVal.Value = 0x05D6; // Zayin
			break;

		case 'j':
			theUnicodeVal.Value = 0x05D7; // Chet (soft)
			break;

		case 'f':
			theUnicodeVal.Value = 0x05D8; // Tet
			break;

		case 'y':
			theUnicodeVal.Value = 0x05D9; // Yod
			break;

		case 'K':
			theUnicodeVal.Value = 0x05DA; // final Kaf
			break;

		case 'k':
			theUnicodeVal.Value = 0x05DB; // Kaf
			break;

		case 'l':
			theUnicodeVal.Value = 0x05DC; // Lamed
			break;

		case 'M':
			theUnicodeVal.Value = 0x05DD; // final Mem
			break;

		case 'm':
			theUnicodeVal.Value = 0x05DE; // Mem
			break;

		case 'N':
			theUnicodeVal.Value = 0x05DF; // final Nun
			break;

		case 'n':
			theUnicodeVal.Value = 0x05E0; // Nun
			break;

		case 's':
			theUnicodeVal.Value = 0x05E1; // Samech
			break;

		case 'o':
			theUnicodeVal.Value = 0x05E2; // Ayin
			break;

		case 'P':
			theUnicodeVal.Value = 0x05E3; // final Peh
			break;

		case 'p':
			theUnicodeVal.Value = 0x05E4; // Peh, Feh
			break;

		case 'X':
			theUnicodeVal.Value = 0x05E5; // final Tzadi
			break;

		case 'x':
			theUnicodeVal.Value = 0x05E6; // Tzadi
			break;

		case 'q':
			theUnicodeVal.Value = 0x05E7; // Koof
			break;

		case 'r':
			theUnicodeVal.Value = 0x05E8; // Resh
			break;

		case 'C':
			theUnicodeVal.Value = 0x05E9; // Shin
			break;

		case 'c':
			theUnicodeVal.Value = 0xFB2B; // Shin with sin dot, Sin
			break;

		case 'v':
			theUnicodeVal.Value = 0xFB2A; // Shin with shin dot, Shin
			break;

		case 't':
			theUnicodeVal.Value = 0x05EA; // Tav
			break;

		// Brackets, parentheses and braces map to their mirror images for right-to-left display.
		case '[':
			theUnicodeVal.Value = 0x005D; // Right square bracket
			break;

		case ']':
			theUnicodeVal.Value = 0x005B; // Left square bracket
			break;

		case '(':
			theUnicodeVal.Value = 0x0029; // Right paranthesis
			break;

		case ')':
			theUnicodeVal.Value = 0x0028; // Left paranthesis
			break;

		case '{':
			theUnicodeVal.Value = 0x007D; // Right brace
			break;

		case '}':
			theUnicodeVal.Value = 0x007B; // Left brace
			break;

		case '\u00ca':
			theUnicodeVal.Value = 0x00A0; // Non-breaking space
			break;

		default:
			// Masking with 0xff keeps octets of 0x80 and above positive, so they pass through as
			// Latin-1 code points.
			theUnicodeVal.Value = theChar & 0xff;  // Treat as Unicode value
			break;
	}

	// Keep previous consonant Unicode value in case we see an affected diphthong
	int saveUnicodeVal = theUnicodeVal.Value;

	// Look for Hebrew diphthongs in next character
	byte nextChar = (byte)32; // Space
	// At or past the last octet there is no next character, so a space stands in and no diphthong
	// can form.
	if (iChar.Value < (lastChar - 1)) // If not at the last octet
	   nextChar = (byte)(theChars.CharAtIndex(iChar.Value + 1) & 0xff); // Get next octet
	// Determine if we have a diphthong
	switch ((char)(((int)nextChar) & 0xff))
	{
		case ';':
			switch ((char)(((int)theChar) & 0xff))
			{
				case 'b':
					theUnicodeVal.Value = 0xFB31; // Bet with Dagesh
					break;

				case 'd':
					theUnicodeVal.Value = 0xFB33; // Dalet with Dagesh
					break;

				case 'h':
					theUnicodeVal.Value = 0xFB34; // He with Mapiq
					break;

				case 'K':
					theUnicodeVal.Value = 0xFB3A; // final Kaf with Dagesh
					break;

				case 'k':
					theUnicodeVal.Value = 0xFB3B; // Kaf with Dagesh
					break;

				case 'l':
					theUnicodeVal.Value = 0xFB3C; // Lamed with Dagesh
					break;

				case 'm':
					theUnicodeVal.Value = 0xFB3E; // Mem with Dagesh
					break;

				case 's':
					theUnicodeVal.Value = 0xFB41; // Samech with Dagesh
					break;

				case 'q':
					theUnicodeVal.Value = 0xFB47; // Koof with Dagesh
					break;

				case 'r':
					theUnicodeVal.Value = 0xFB48; // Resh with Dagesh
					break;

				case 't':
					theUnicodeVal.Value = 0xFB4A; // Tav with Dagesh
					break;

				default:
					break;
			}
			break;

		case '\u00c9':
			switch ((char)(((int)theChar) & 0xff))
			{
				case 'g':
					theUnicodeVal.Value = 0xFB32; // Gimel with Dagesh
					break;

				case 'w':
					theUnicodeVal.Value = 0xFB35; // Vav with Dagesh
					break;

				case 'n':
					theUnicodeVal.Value = 0xFB40; // Nun with Dagesh
					break;

				case 'x':
					theUnicodeVal.Value = 0xFB46; // Tzadi with Dagesh
					break;

				default:
					break;
			}
			break;

		case '\u00f2':
			switch ((char)(((int)theChar) & 0xff))
			{
				case 'f':
					theUnicodeVal.Value = 0xFB38; // Tet with Dagesh
					break;

				case 'P':
					theUnicodeVal.Value = 0xFB43; // final Peh with Dagesh
					break;

				case 'p':
					theUnicodeVal.Value = 0xFB44; // Peh with Dagesh
					break;

				case 'C':
					theUnicodeVal.Value = 0xFB49; // Shin with Dagesh
					break;

				case 'c':
					theUnicodeVal.Value = 0xFB2D; // Shin with dagesh and sin dot
					break;

				case 'v':
					theUnicodeVal.Value = 0xFB2C; // Shin with dagesh and shin dot
					break;

				default:
					break;
			}
			break;

		case '\u00b4':
			if ((theChar & 0xff) == 'y')
				theUnicodeVal.Value = 0xFB39; // Yod with Dagesh
			break;

		case '\u00bd':
			if ((theChar & 0xff) == 'z')
				theUnicodeVal.Value = 0xFB36; // Zayin with Dagesh
			break;

		case 'A':
			if ((theChar & 0xff) == 'a')
				theUnicodeVal.Value = 0xFB2E; // Alef with Patah
			break;

		case 'D':
			if ((theChar & 0xff) == 'a')
				theUnicodeVal.Value = 0xFB2F; // Alef with Qamats
			break;

		case '\u00d0':
			switch ((char)(((int)theChar) & 0xff))
			{
				case 'b':
					theUnicodeVal.Value = 0xFB4C; // Bet with Rafe
					break;

				case 'k':
					theUnicodeVal.Value = 0xFB4D; // Kaf with Rafe
					break;

				case 'p':
					theUnicodeVal.Value = 0xFB4E; // Peh with Rafe
					break;

				default:
					break;
			}
			break;

		default:
			break;
	}

	// If a diphthong, skip the next character as it has been consumed
	if (saveUnicodeVal != theUnicodeVal.Value)
		iChar.Value = iChar.Value + 1;
	}

	/**
	 * Returns the octet at iChar as its Unicode value, after any swap of the number's end digits.
	 */
	static void HebrewCharToUnicodeValue$FixNumberOrder(int iChar, int lastChar, TCharArray theChars, @ValueTypeParameter VarParameter<Integer> theUnicodeVal)
	{  // Reorder string so that numbers come out in the right order
	byte unusedByte = 0;
	byte unusedByte2 = 0;
	int lastNum = 0;

	// True when the prior character is not a digit, i.e. this is the first digit of a number
	boolean prevIsNum = iChar==0 || (theChars.CharAtIndex(iChar-1)&0xff)-128 < -80 || (theChars.CharAtIndex(iChar-1)&0xff)-128 > -71;
	if (prevIsNum)
	{
		// Numbers can come in as one char at a time in RTL, scan to the end of the number and swap its first and last digits
		boolean isNum = true;
		lastNum = iChar;
		while (lastNum < lastChar && isNum)
		{
			lastNum++;
			if (lastNum >= theChars.NumChars()) {
				isNum = false;
			} else {
				isNum = ((theChars.CharAtIndex(lastNum)&0xff)-128 >= -80) && ((theChars.CharAtIndex(lastNum)&0xff)-128 <= -71);
			}
		}

		// The loop stopped one past the number, so step back onto its last digit. If it stopped
		// because lastChar was reached while still on a digit, lastNum stays at lastChar.
		if (!isNum)
			lastNum--;

		// Only the end digits trade places, so "12" becomes "21" and "123" becomes "321". The
		// array is changed in place. A later call at the next index then sees a digit before it
		// and leaves the number alone.
		if (lastNum > iChar)
		{
			byte saveNumChar = (byte)(theChars.CharAtIndex(iChar)&0xff);
			theChars.SetCharAtIndex((byte)(theChars.CharAtIndex(lastNum)&0xff), iChar);
			theChars.SetCharAtIndex(saveNumChar, lastNum);
		}
	}

	theUnicodeVal.Value = theChars.CharAtIndex(iChar)&0xff; // Treat as Unicode value
	}

}
