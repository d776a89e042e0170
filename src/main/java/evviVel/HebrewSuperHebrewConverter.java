/*
 * Rewrites the first character of a short string into a single-byte code from a fixed table, and
 * can absorb the second character into the result. The caller passes the string through a
 * VarParameter and reads the rewritten string back from its Value. isHebraica chooses between
 * alternate codes for a few inputs, and only the low 8 bits of each character are read or written.
 */
package evviVel;

import RemObjects.Elements.System.UnsignedByte;
import RemObjects.Elements.System.VarParameter;

final class HebrewSuperHebrewConverter {
	/**
	 * When true, selects alternate output codes for N, !, comma, the B9 character and several K
	 * pairs.
	 */
	public boolean isHebraica;

	// Maps the first char of charSet to its SuperHebrew code; when makeNull is set, the second char
	// (dagesh or vowel) is folded into the new letter and cleared.
	void HebrewToSuperHebrewSet$FixLetter(VarParameter<String> charSet, boolean hasDagesh) {
		boolean makeNull;
		byte theChar;
		makeNull = false;
		// charSet.Value must be non-empty; the cast keeps only the low 8 bits, so a character
		// above 255 matches by its low byte.
		theChar = (byte) charSet.Value.charAt(0);
		switch (UnsignedByte.valueOf(theChar).byteValue()) {
			case (byte) (int) ('M'):
				theChar = (byte) 181;
				// When hasDagesh is set the mark folds into the new code, so the second character
				// is cleared.
				makeNull = hasDagesh;
				break;
			case (byte) (int) ('N'):
				if (isHebraica)
					theChar = (byte) 247;
				else
					theChar = (byte) 246;
				makeNull = hasDagesh;
				break;
			case (byte) (int) ('P'):
				theChar = (byte) 185;
				makeNull = hasDagesh;
				break;
			case (byte) (int) ('['):
			case (byte) (int) ('\u00F8'):
			case (byte) (int) ('\u00B2'):
				theChar = (byte) 63;
				break;
			case (byte) (int) ('\\'):
				theChar = (byte) 168;
				break;
			case (byte) (int) (']'):
			case (byte) (int) ('\u00F9'):
			case (byte) (int) ('\u00B3'):
				theChar = (byte) 192;
				break;
			case (byte) (int) ('^'):
				theChar = (byte) 61;
				break;
			case (byte) (int) ('_'):
				theChar = (byte) 65;
				break;
			case (byte) (int) ('a'):
				// 'a' and 'w' change only when hasDagesh is set; otherwise they pass through
				// unchanged.
				if (hasDagesh) {
					theChar = (byte) 129;
					makeNull = true;
				}
				break;
			case (byte) (int) ('o'):
				theChar = (byte) 91;
				break;
			case (byte) (int) ('w'):
				if (hasDagesh) {
					theChar = (byte) 87;
					makeNull = true;
				}
				break;
			case (byte) (int) ('K'):
				if (hasDagesh) {
					theChar = (byte) 240;
					makeNull = true;
				}
				else if (charSet.Value.length() == 1) {
					theChar = (byte) 251;
				}
				else {
					// The second character picks the combined code and is then cleared; an
					// unrecognised one falls back to 251 and is kept.
					makeNull = true;
					switch (UnsignedByte.valueOf((byte) charSet.Value.charAt(1)).byteValue()) {
						case (byte)(int)('\u00C6'):
							if (isHebraica)
								theChar = (byte) 198;
							else
								theChar = (byte) 174;
							break;
						case (byte)(int)('\u00EF'):
							theChar = (byte) 242;
							break;
						case (byte)(int)('\u00F0'):
							theChar = (byte) 248;
							break;
						case (byte)(int)('\u00FB'):
							if (isHebraica)
								theChar = (byte) 239;
							else
								theChar = (byte) 228;
							break;
						case (byte)(int)('J'):
							if (isHebraica)
								theChar = (byte) 74;
							else
								theChar = (byte) 232;
							break;
						default:
							theChar = (byte) 251;
							makeNull = false;
							break;
					}
				}
				break;
			case (byte) (int) ('X'):
				theChar = (byte) 197;
				makeNull = hasDagesh;
				break;
			case (byte) (int) ('/'):
			case (byte) (int) ('{'):
			case (byte) (int) ('}'):
				theChar = (byte) 214;
				break;
			case (byte) (int) ('('):
			case (byte) (int) ('<'):
				theChar = (byte) 150;
				break;
			case (byte) (int) (')'):
			case (byte) (int) ('>'):
				theChar = (byte) 132;
				break;
			case (byte) (int) ('C'):
				theChar = (byte) 141;
				break;
			case (byte) (int) ('.'):
				theChar = (byte) 179;
				break;
			case (byte) (int) ('!'):
				if (isHebraica)
					theChar = (byte) 228;
				else
					theChar = (byte) 229;
				break;
			case (byte) (int) (','):
				if (isHebraica)
					theChar = (byte) 233;
				else
					theChar = (byte) 198;
				break;
			case (byte) (int) ('\u00C0'):
				theChar = (byte) 180;
				break;
			case (byte) (int) (':'):
				theChar = (byte) 46;
				break;
			case (byte) (int) ('\u00D6'):
				theChar = (byte) 62;
				break;
			case (byte) (int) ('\u00BE'):
				theChar = (byte) 249;
				break;
			case (byte) (int) ('\u00AD'):
				theChar = (byte) 235;
				break;
			case (byte) (int) ('\u00B9'):
				if (isHebraica)
					theChar = (byte) 182;
				else
					theChar = (byte) 32;
				break;
			default:
				// Any other character passes through unless hasDagesh is set; then its code is
				// lowered by 32 before chrByte, e.g. 98 becomes 66, and the second character is
				// cleared.
				if (hasDagesh) {
					theChar = (byte) (p001Global.__Global.chrByte((short) ((theChar & 0xff) - 32)) & 0xff);
					makeNull = true;
				}
				break;
		}
		// Index 1 is written with no length check, so the string needs at least two characters
		// whenever makeNull becomes true.
		char[] myChars = charSet.Value.toCharArray();
		// Masking maps the signed byte back to 0..255, e.g. (byte) 181 is -75 and is stored as
		// char 181.
		myChars[0] = (char) (UnsignedByte.valueOf(theChar).byteValue() & 0xff);
		if (makeNull)
			myChars[1] = 0;
		charSet.Value = String.valueOf(myChars);
	}
	public HebrewSuperHebrewConverter() {
	}

}

//  /*<-----HebrewSuperHebrewConverter ^-------*/
