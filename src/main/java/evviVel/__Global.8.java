package evviVel;

import RemObjects.Elements.System.UnsignedByte;
import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

public class __Global {

	// === Syriac characters stripping ===
	public static boolean StripSyriacCharacter (
			final byte theChar,
			final short hebrewStripLevel
		)
	{
		// Returns true when theChar is removed at the given level; each level removes everything
		// the level below removes, and more.
		boolean result = false;
		final char c = (char) (UnsignedByte.valueOf((byte) (theChar & 0xFF)).byteValue() & 0xFF);

		// levels other than 2 to 5 strip nothing
		switch (hebrewStripLevel) {
			case 2:
				result = c == '\u00c9' || c == ';' || c == '\u00f2';
				if (!result){
					result = c == '\u00c7' || c == '\\' || c == '\u00c8';
				}
				break;

			case 3:
				result = IsSyriacVowel (theChar);
				if (!result){
					result = c == '\u00c9' || c == ';' || c == '\u00f2';
				}
				if (!result){
					result = c == '\u00c7' || c == '\\' || c == '\u00c8';
				}
				if (!result){
					result = c == '\u00c1' || c == '\u00aa';
				}
				break;

			case 4:
			case 5:
				result = IsSyriacDiacritic (theChar);
				break;
		} /* switch hebrewStripLevel */

		return result;
	} // end of StripSyriacCharacter

	/**
	 * Five groups of six codes; FixExactToGeneralSyriacDiacritic folds each of these groups to one
	 * code, so a change here must be matched there.
	 */
	public static boolean IsSyriacVowel (final byte theChar)
	{
		final char c = (char) (UnsignedByte.valueOf((byte) (theChar & 0xFF)).byteValue() & 0xFF);
		boolean result = c == '\u0089'
				|| c == '\u0087'
				|| c == '\u008a'
				|| c == '\u008b'
				|| c == '\u0088'
				|| c == '\u0080';
		if (!result) {
			result = c == '\u0099'
					|| c == '\u0097'
					|| c == '\u009a'
					|| c == '\u009b'
					|| c == '\u0098'
					|| c == '\u0085';
		}
		if (!result) {
			result = c == '\u0090'
					|| c == '\u008e'
					|| c == '\u0091'
					|| c == '\u0096'
					|| c == '\u008f'
					|| c == '\u00e8';
		}

		if (!result) {
			result = c == '\u0094'
					|| c == '\u0092'
					|| c == '\u0095'
					|| c == '\u0084'
					|| c == '\u0093'
					|| c == '\u00d9';
		}

		if (!result) {
			result = c == '\u009e'
					|| c == '\u009c'
					|| c == '\u009f'
					|| c == '\u00cc'
					|| c == '\u009d'
					|| c == '\u0086';
		}

		return result;
	} // end of IsSyriacVowel

	// vowels first, then the other diacritical marks:
	public static boolean IsSyriacDiacritic (final byte theChar)
	{
		boolean result = IsSyriacVowel (theChar);
		final char c = (char) (UnsignedByte.valueOf((byte) (theChar & 0xFF)).byteValue() & 0xFF);
		if (!result){
			result = c == '\u00c9'
					|| c == ';'
					|| c == '\u00f2';
		}
		if (!result){
			result = c == '\u00c7'
					|| c == '\\'
					|| c == '\u00c8';
		}
		// '$' and '#' count as diacritics only here, so StripSyriacCharacter removes them at
		// levels 4 and 5 but not at level 3.
		if (!result){
			result = c == '\u00c1'
					|| c == '\u00aa'
					|| c == '$'
					|| c == '#';
		}

		return result;
	} // end of IsSyriacDiacritic

	// Latin letters and the Syriac consonant codes count as consonants
	public static boolean IsSyriacConsonant(final byte theChar) {
		// 'a' .. 'z'
		boolean result = (theChar & 0xFF) - 128 >= -31 && (theChar & 0xFF) - 128 <= -6;
		// The offsets are the unsigned value minus 128: -31..-6 covers 97..122 ('a'..'z') and
		// -63..-38 covers 65..90 ('A'..'Z').
		if (!result) {
			// 'A' .. 'Z'
			result = (theChar & 0xFF) - 128 >= -63 && (theChar & 0xFF) - 128 <= -38;
		}
		if (!result) {
			// This case list must stay the same as the consonant cases in ExchangeSyriacCharacter
			// and FixExactToGeneralSyriacDiacritic; ExchangeSyriacCharacter reaches its switch
			// only for codes accepted here.
			switch ((char) (UnsignedByte.valueOf((byte) (theChar & 0xFF)).byteValue() & 0xFF)) {
				case '\u008c':
				case '\u00ba': case '\u00f5':
				case '\u00a9': case '\u00fd': case '\u008d': case '\u0082':
				case '\u00b6': case '\u00eb':
				case '\u00c6': case '\u00ef':
				case '\u00c4': case '\u00ec': case '\u00ff': case '\u00ac':
				case '\u00b4': case '\u00e7': case '\u00a0':
				case '\u00fb': case '\u00e4':
				case '\u00c2': case '\u00f1':
				case '\u00b5': case '\u00e5':
				case '\u00fa': case '\u00f7':
				case '\u00a7': case '\u00ea': case '\u00e3': case '\u00ab':
				case '\u00bf': case '\u00af':
				case '\u00b9': case '\u00b8': case '\u00ee': case '\u00f6':
				case '\u00cf': case '\u00ce':
				case '\u00c3': case '\u00d7':
					result = true;
					break;
				default:
					result = false;
			}; // endof switch
		}

		return result;
	} // end of IsSyriacConsonant

	/**
	 * Rewrites charRef.Value in place; non-consonants and lower-case Latin letters are left
	 * unchanged.
	 */
	public static void ExchangeSyriacCharacter (
			@ValueTypeParameter VarParameter<UnsignedByte> charRef
	) {

		// 1. only consonants are exchanged:
		if (IsSyriacConsonant((byte) (charRef.Value.byteValue() & 0xFF))) {

			// 2. change the character:
			switch ((char) (UnsignedByte.valueOf((byte) (charRef.Value.byteValue() & 0xFF)).byteValue() & 0xFF)) {

				case '\u008c':
					charRef.Value = UnsignedByte.valueOf((byte) 'a');
					break;

				case '\u00ba':
				case '\u00f5':
					charRef.Value = UnsignedByte.valueOf((byte) 'b');
					break;

				case '\u00a9':
				case '\u00fd':
				case '\u008d':
				case '\u0082':
					charRef.Value = UnsignedByte.valueOf((byte) 'g');
					break;

				case '\u00b6':
				case '\u00eb':
					charRef.Value = UnsignedByte.valueOf((byte) 'd');
					break;

				case '\u00c6':
				case '\u00ef':
					charRef.Value = UnsignedByte.valueOf((byte) 'j');
					break;

				case '\u00c4':
				case '\u00ec':
				case '\u00ff':
				case '\u00ac':
					charRef.Value = UnsignedByte.valueOf((byte) 'f');
					break;

				case '\u00b4':
				case '\u00e7':
				case '\u00a0':
					charRef.Value = UnsignedByte.valueOf((byte) 'y');
					break;

				case '\u00fb':
				case '\u00e4':
					charRef.Value = UnsignedByte.valueOf((byte) 'k');
					break;

				case '\u00c2':
				case '\u00f1':
					charRef.Value = UnsignedByte.valueOf((byte) 'l');
					break;

				case '\u00b5':
				case '\u00e5':
					charRef.Value = UnsignedByte.valueOf((byte) 'm');
					break;

				case '\u00fa':
				case '\u00f7':
					charRef.Value = UnsignedByte.valueOf((byte) 'n');
					break;

				case '\u00a7':
				case '\u00ea':
				case '\u00e3':
				case '\u00ab':
					charRef.Value = UnsignedByte.valueOf((byte) 's');
					break;

				case '\u00bf':
				case '\u00af':
					charRef.Value = UnsignedByte.valueOf((byte) 'o');
					break;

				case '\u00b9':
				case '\u00b8':
				case '\u00ee':
				case '\u00f6':
					charRef.Value = UnsignedByte.valueOf((byte) 'p');
					break;

				case '\u00cf':
				case '\u00ce':
					charRef.Value = UnsignedByte.valueOf((byte) 'q');
					break;

				case '\u00c3':
				case '\u00d7':
					charRef.Value = UnsignedByte.valueOf((byte) 'v');
					break;

				default:
					// upper-case Latin letters become lower case, lower-case ones stay
					if ((charRef.Value.byteValue() & 0xFF) - 128 >= -63
							&& ((charRef.Value.byteValue() & 0xFF) - 128 <= -38)) {
						// Adding 32 moves an upper-case Latin code to lower case, e.g. 'G' 71
						// becomes 103 'g'.
						charRef.Value = UnsignedByte.valueOf((byte)
								(p001Global.__Global.chrByte((short) ((charRef.Value.byteValue()
										& 0xFF) + 32)) & 0xFF));
					}

			}; // endof switch

		} // endof if IsSyriacConsonant
	} // endof ExchangeSyriacCharacter

	/* === Syriac character strip helpers === */
	public static void FixExactToGeneralSyriacDiacritic(VarParameter<String> sWord) {
		byte theChar;
		short i1Len;
		short iChar;
		char[] myChars;

		// A null sWord.Value throws NullPointerException here; an empty word gives i1Len = -1, so
		// the loop is skipped and an empty string is stored back.
		myChars = sWord.Value.toCharArray();
		for (iChar = 0, i1Len = (short) (sWord.Value.length() - 1); iChar <= i1Len; iChar++) {

			// Only the low 8 bits of each char are examined, so a char above U+00FF is matched by
			// its low byte.
			theChar = (byte) myChars[iChar];
			// Stays true only when a case rewrote theChar; otherwise the array entry is left as it
			// was, keeping its full 16-bit value.
			boolean doChange = true;

			switch ( (char) (UnsignedByte.valueOf( (byte)( theChar & 0xFF )).byteValue() & 0xFF) ) { // use UnsignedByte to make possible the full diapason of datatype values: [ 0, 255 ]
				// each vowel group is reduced to its general form:
				case '\u0080':
				case '\u0088':
				case '\u0089':
				case '\u008a':
				case '\u008b':
					theChar = (byte) '\u0087';
					break;
				case '\u0085':
				case '\u0098':
				case '\u0099':
				case '\u009a':
				case '\u009b':
					theChar = (byte) '\u0097';
					break;
				case '\u008f':
				case '\u0090':
				case '\u0091':
				case '\u0096':
				case '\u00e8':
					theChar = (byte) '\u008e';
					break;
				case '\u0084':
				case '\u0093':
				case '\u0094':
				case '\u0095':
				case '\u00d9':
					theChar = (byte) '\u0092';
					break;
				case '\u0086':
				case '\u009d':
				case '\u009e':
				case '\u009f':
				case '\u00cc':
					theChar = (byte) '\u009c';
					break;

				// other diacritical marks:
				case '\u00c9':
				case '\u00f2':
					theChar = (byte) ';';
					break;
				case '\u00c7':
				case '\u00c8':
					theChar = (byte) '\\';
					break;
				case '#':
					theChar = (byte) '$';
					break;

				// consonants, as in ExchangeSyriacCharacter:
				case '\u008c':
					theChar = (byte) 'a';
					break;
				case '\u00ba':
				case '\u00f5':
					theChar = (byte) 'b';
					break;
				case '\u00a9':
				case '\u00fd':
				case '\u008d':
				case '\u0082':
					theChar = (byte) 'g';
					break;
				case '\u00b6':
				case '\u00eb':
					theChar = (byte) 'd';
					break;
				case '\u00c6':
				case '\u00ef':
					theChar = (byte) 'j';
					break;
				case '\u00c4':
				case '\u00ec':
				case '\u00ff':
				case '\u00ac':
					theChar = (byte) 'f';
					break;
				case '\u00b4':
				case '\u00e7':
				case '\u00a0':
					theChar = (byte) 'y';
					break;
				case '\u00fb':
				case '\u00e4':
					theChar = (byte) 'k';
					break;
				case '\u00c2':
				case '\u00f1':
					theChar = (byte) 'l';
					break;
				case '\u00b5':
				case '\u00e5':
					theChar = (byte) 'm';
					break;
				case '\u00fa':
				case '\u00f7':
					theChar = (byte) 'n';
					break;
				case '\u00a7':
				case '\u00ea':
				case '\u00e3':
				case '\u00ab':
					theChar = (byte) 's';
					break;
				case '\u00bf':
				case '\u00af':
					theChar = (byte) 'o';
					break;
				case '\u00b9':
				case '\u00b8':
				case '\u00ee':
				case '\u00f6':
					theChar = (byte) 'p';
					break;
				case '\u00cf':
				case '\u00ce':
					theChar = (byte) 'q';
					break;
				case '\u00c3':
				case '\u00d7':
					theChar = (byte) 'v';
					break;

				default:
					// upper-case Latin letters become lower case, anything else stays
					if ((theChar & 0xFF) - 128 >= -63 && (((theChar & 0xFF) - 128 <= -38))) {
						theChar = (byte) (p001Global.__Global.chrByte(
								(short) ((theChar & 0xFF) + 32)) & 0xFF);
					}
					else {
						doChange = false;
					} // endOf transform


			}; // endOfSwitch-case


			// store the changed character back into the word:
			if (doChange) myChars[iChar] = (char)( UnsignedByte.valueOf( (byte) ( theChar & 0xFF ) ).byteValue() & 0xFF );
		} // endofFor iChar

		// reconstruct the main word:
		sWord.Value = new String(myChars);

	} // end of FixExactToGeneralSyriacDiacritic

} // endof class __Global
