package evviVel;

import RemObjects.Elements.System.UnsignedByte;
import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;
import zenroVio.TCharArray;

public class __Global {
	/**
	 * Chooses the shaped form of an Arabic consonant from its neighbours. Only newChar and
	 * theNextChar may be changed; the other parameters are only read.
	 */
	static void ArabicUnicodeToChar$FixArabicConsonantMark(@ValueTypeParameter VarParameter<UnsignedByte> priorConsonant, @ValueTypeParameter VarParameter<UnsignedByte> oldChar, @ValueTypeParameter VarParameter<UnsignedByte> theNextChar, @ValueTypeParameter VarParameter<UnsignedByte> theNextNextChar, @ValueTypeParameter VarParameter<UnsignedByte> newChar) {
		boolean noConnect;
		boolean wasNoConnect;
		boolean isLastChar;
		noConnect = __Global.IsArabicNoConnectChar((byte)(oldChar.Value.byteValue() & 0xFF));
		// A prior consonant of byte 208 always counts as connecting and bypasses
		// IsArabicNoConnectChar. The Syriac variant makes no such exception.
		wasNoConnect = ((priorConsonant.Value.byteValue() & 0xFF) == 208 ? false : __Global.IsArabicNoConnectChar((byte)(priorConsonant.Value.byteValue() & 0xFF)));
		// A diacritic right after the consonant does not end the word. In that case the character
		// after the diacritic decides whether this is the last letter.
		isLastChar = (__Global.IsArabicDiacritic((byte)(theNextChar.Value.byteValue() & 0xFF)) ? !__Global.IsArabicCharacter((byte)(theNextNextChar.Value.byteValue() & 0xFF)) : !__Global.IsArabicCharacter((byte)(theNextChar.Value.byteValue() & 0xFF)));
		{
			// The called methods write back through these wrappers, so their values are copied
			// back into the caller's parameters afterwards.
			VarParameter<UnsignedByte> forPtr1 = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(theNextChar.Value.byteValue() & 0xFF)));
			VarParameter<UnsignedByte> forPtr2 = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(newChar.Value.byteValue() & 0xFF)));
			boolean isLamedAleph = __Global.IsArabicLamedAleph((byte)(oldChar.Value.byteValue() & 0xFF), (byte)(priorConsonant.Value.byteValue() & 0xFF), forPtr1, false, false, forPtr2);
			theNextChar.Value = UnsignedByte.valueOf((byte)(forPtr1.Value.byteValue() & 0xFF));
			newChar.Value = UnsignedByte.valueOf((byte)(forPtr2.Value.byteValue() & 0xFF));
			// For a lamed-aleph pair, newChar keeps the value set by IsArabicLamedAleph, and the
			// normal consonant shaping is skipped.
			if (!isLamedAleph) {
				__Global.FixArabicConsonants((byte)(oldChar.Value.byteValue() & 0xFF), noConnect, wasNoConnect, isLastChar, newChar);
			}
		}
	}
	/**
	 * Shapes the Arabic character at refIndex. It looks at up to two earlier characters in
	 * theChars and the two later ones passed in.
	 */
	static void ArabicUnicodeToChar$FixArabicChar(byte oldChar, byte theNextChar, byte theNextNextChar, @ValueTypeParameter VarParameter<UnsignedByte> newChar, TCharArray theChars, int refIndex) {
		// At the start of the buffer, the missing earlier characters are treated as spaces (32).
		byte priorChar = 32;
		byte priorPriorChar = 32;
		if (refIndex > 0)
		priorChar = (byte)(theChars.CharAtIndex(refIndex - 1) & 0xFF);
		if (refIndex > 1)
		priorPriorChar = (byte)(theChars.CharAtIndex(refIndex - 2) & 0xFF);
		if (__Global.IsArabicDiacritic((byte)(oldChar & 0xFF))) {
			{
				VarParameter<UnsignedByte> forPtr3 = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(newChar.Value.byteValue() & 0xFF)));
				__Global.FixArabicDiacriticalMark((byte)(priorPriorChar & 0xFF), (byte)(priorChar & 0xFF), (byte)(oldChar & 0xFF), forPtr3);
				newChar.Value = UnsignedByte.valueOf((byte)(forPtr3.Value.byteValue() & 0xFF));
			}
		}
		else {
			byte priorConsonant;
			priorConsonant = (byte)(priorChar & 0xFF);
			// Skips back over one diacritic, so a mark between two consonants does not break their
			// joining.
			if (__Global.IsArabicDiacritic((byte)(priorChar & 0xFF))) {
				priorConsonant = (byte)(priorPriorChar & 0xFF);
			}
			if (__Global.IsArabicConsonant((byte)(oldChar & 0xFF))) {
				{
					VarParameter<UnsignedByte> forPtr4 = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(priorConsonant & 0xFF)));
					VarParameter<UnsignedByte> forPtr5 = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(oldChar & 0xFF)));
					VarParameter<UnsignedByte> forPtr6 = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(theNextChar & 0xFF)));
					VarParameter<UnsignedByte> forPtr7 = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(theNextNextChar & 0xFF)));
					VarParameter<UnsignedByte> forPtr8 = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(newChar.Value.byteValue() & 0xFF)));
					__Global.ArabicUnicodeToChar$FixArabicConsonantMark(forPtr4, forPtr5, forPtr6, forPtr7, forPtr8);
					newChar.Value = UnsignedByte.valueOf((byte)(forPtr8.Value.byteValue() & 0xFF));
				}
			}
			else {
				// Characters that are neither diacritics nor consonants are passed through
				// unchanged.
				newChar.Value = UnsignedByte.valueOf((byte)(oldChar & 0xFF));
			}
		}
	}
	/**
	 * Writes the Syriac font byte for unicodeVal at newIndex, then reshapes the two characters
	 * before it, because their form depends on what follows them. For example, if 1808 maps to 97
	 * at index 5, index 4 is reshaped with index 5 as its next character. Index 3 is then reshaped
	 * with indexes 4 and 5 as its next characters.
	 */
	static void SyriacUnicodeToChar(short unicodeVal, @ValueTypeParameter VarParameter<UnsignedByte> theChar, TCharArray theChars, @ValueTypeParameter VarParameter<Integer> newIndex) {
		byte oldChar=0;
		byte newChar=0;
		byte theNextChar = 0;
		byte theNextNextChar = 0;
		{
			VarParameter<UnsignedByte> forPtr20 = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(theChar.Value.byteValue() & 0xFF)));
			VarParameter<Integer> forPtr21 = new VarParameter<Integer>(newIndex.Value);
			__Global.SyriacUnicodeToChar$GetBasicSyriacChar(unicodeVal, forPtr20, theChars, forPtr21);
			theChar.Value = UnsignedByte.valueOf((byte)(forPtr20.Value.byteValue() & 0xFF));
			newIndex.Value = forPtr21.Value;
			// An index past the end of the buffer returns before anything is written. theChar
			// still holds the mapped byte.
			if (newIndex.Value >= theChars.NumChars())
				return;
		}
		// An unmapped code point (0) leaves theChars untouched.
		if ((theChar.Value.byteValue() & 0xFF) != 0) {
			oldChar = (byte)(theChar.Value.byteValue() & 0xFF);
			// The new character has nothing after it yet, so it is shaped as if followed by
			// spaces.
			theNextChar = (byte)(' ' & 0xFF);
			theNextNextChar = (byte)(' ' & 0xFF);
			{
				VarParameter<UnsignedByte> forPtr22 = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(newChar & 0xFF)));
				__Global.SyriacUnicodeToChar$FixSyriacChar((byte)(oldChar & 0xFF), (byte)(theNextChar & 0xFF), (byte)(theNextNextChar & 0xFF), forPtr22, theChars, newIndex.Value);
				newChar = (byte)(forPtr22.Value.byteValue() & 0xFF);
				theChar.Value = UnsignedByte.valueOf((byte)(newChar & 0xFF));
			}
			// This must be stored before the reshaping below, which reads the new character back
			// from theChars as the next character.
			theChars.SetCharAtIndex((byte)(theChar.Value.byteValue() & 0xFF), newIndex.Value);
			if (newIndex.Value > 0) {
				// The previous character now has a successor, so it may need a different joining
				// form.
				oldChar = (byte)(theChars.CharAtIndex(newIndex.Value - 1) & 0xFF);
				theNextChar = (byte)(theChars.CharAtIndex(newIndex.Value) & 0xFF);
				theNextNextChar = (byte)(' ' & 0xFF);
				{
					VarParameter<UnsignedByte> forPtr23 = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(newChar & 0xFF)));
					__Global.SyriacUnicodeToChar$FixSyriacChar((byte)(oldChar & 0xFF), (byte)(theNextChar & 0xFF), (byte)(theNextNextChar & 0xFF), forPtr23, theChars, newIndex.Value - 1);
					newChar = (byte)(forPtr23.Value.byteValue() & 0xFF);
				}
				theChars.SetCharAtIndex((byte)(newChar & 0xFF), newIndex.Value - 1);
			}
			if (newIndex.Value > 1) {
				// Reads index newIndex-1 after it was rewritten above, so this shaping sees the
				// updated form.
				oldChar = (byte)(theChars.CharAtIndex(newIndex.Value - 2) & 0xFF);
				theNextChar = (byte)(theChars.CharAtIndex(newIndex.Value - 1) & 0xFF);
				theNextNextChar = (byte)(theChars.CharAtIndex(newIndex.Value) & 0xFF);
				{
					VarParameter<UnsignedByte> forPtr24 = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(newChar & 0xFF)));
					__Global.SyriacUnicodeToChar$FixSyriacChar((byte)(oldChar & 0xFF), (byte)(theNextChar & 0xFF), (byte)(theNextNextChar & 0xFF), forPtr24, theChars, newIndex.Value - 2);
					theChars.SetCharAtIndex((byte)(forPtr24.Value.byteValue() & 0xFF), newIndex.Value - 2);
				}
			}
		}
	}
	/**
	 * This is the Syriac counterpart of the Arabic consonant mark method. It works out the joining
	 * context, and FixSyriacConsonants sets newChar from it.
	 */
	static void SyriacUnicodeToChar$FixSyriacConsonantMark(@ValueTypeParameter VarParameter<UnsignedByte> priorConsonant, @ValueTypeParameter VarParameter<UnsignedByte> oldChar, @ValueTypeParameter VarParameter<UnsignedByte> theNextChar, @ValueTypeParameter VarParameter<UnsignedByte> theNextNextChar, @ValueTypeParameter VarParameter<UnsignedByte> newChar) {
		boolean noConnect;
		boolean wasNoConnect;
		boolean isLastChar;
		noConnect = __Global.IsSyriacNoConnectChar((byte)(oldChar.Value.byteValue() & 0xFF));
		wasNoConnect = __Global.IsSyriacNoConnectChar((byte)(priorConsonant.Value.byteValue() & 0xFF));
		// As in Arabic, a trailing diacritic is skipped when deciding whether the consonant is the
		// last letter.
		isLastChar = (__Global.IsSyriacDiacritic((byte)(theNextChar.Value.byteValue() & 0xFF)) ? !__Global.IsSyriacCharacter((byte)(theNextNextChar.Value.byteValue() & 0xFF)) : !__Global.IsSyriacCharacter((byte)(theNextChar.Value.byteValue() & 0xFF)));
		{
			VarParameter<UnsignedByte> forPtr31 = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)(newChar.Value.byteValue() & 0xFF)));
			__Global.FixSyriacConsonants((byte)(oldChar.Value.byteValue() & 0xFF), noConnect, wasNoConnect, isLastChar, forPtr31);
			newChar.Value = UnsignedByte.valueOf((byte)(forPtr31.Value.byteValue() & 0xFF));
		}
	}
	// Maps a Syriac code point (U+0700..U+0748) to its font byte; unmapped code points yield 0.
	static void SyriacUnicodeToChar$GetBasicSyriacChar(short unicodeVal, @ValueTypeParameter VarParameter<UnsignedByte> theChar, TCharArray theChars, @ValueTypeParameter VarParameter<Integer> newIndex) {
		switch (unicodeVal) {
			case 1792: {
				theChar.Value = UnsignedByte.valueOf((byte)(58 & 0xFF));
				break;
			}
			case 1793: {
				theChar.Value = UnsignedByte.valueOf((byte)(179 & 0xFF));
				break;
			}
			case 1794: {
				theChar.Value = UnsignedByte.valueOf((byte)(178 & 0xFF));
				break;
			}
			case 1808: {
				theChar.Value = UnsignedByte.valueOf((byte)(97 & 0xFF));
				break;
			}
			case 1809: {
				theChar.Value = UnsignedByte.valueOf((byte)(140 & 0xFF));
				break;
			}
			case 1810: {
				theChar.Value = UnsignedByte.valueOf((byte)(98 & 0xFF));
				break;
			}
			case 1811: {
				theChar.Value = UnsignedByte.valueOf((byte)(103 & 0xFF));
				break;
			}
			case 1812: {
				theChar.Value = UnsignedByte.valueOf((byte)(99 & 0xFF));
				break;
			}
			case 1813: {
				theChar.Value = UnsignedByte.valueOf((byte)(100 & 0xFF));
				break;
			}
			case 1814: {
				theChar.Value = UnsignedByte.valueOf((byte)(182 & 0xFF));
				break;
			}
			case 1815: {
				theChar.Value = UnsignedByte.valueOf((byte)(104 & 0xFF));
				break;
			}
			case 1816: {
				theChar.Value = UnsignedByte.valueOf((byte)(119 & 0xFF));
				break;
			}
			case 1817: {
				theChar.Value = UnsignedByte.valueOf((byte)(122 & 0xFF));
				break;
			}
			case 1818: {
				theChar.Value = UnsignedByte.valueOf((byte)(106 & 0xFF));
				break;
			}
			case 1819: {
				theChar.Value = UnsignedByte.valueOf((byte)(102 & 0xFF));
				break;
			}
			case 1820: {
				theChar.Value = UnsignedByte.valueOf((byte)(117 & 0xFF));
				break;
			}
			case 1821: {
				theChar.Value = UnsignedByte.valueOf((byte)(121 & 0xFF));
				break;
			}
			case 1822: {
				theChar.Value = UnsignedByte.valueOf((byte)(160 & 0xFF));
				break;
			}
			case 1823: {
				theChar.Value = UnsignedByte.valueOf((byte)(107 & 0xFF));
				break;
			}
			case 1824: {
				theChar.Value = UnsignedByte.valueOf((byte)(108 & 0xFF));
				break;
			}
			case 1825: {
				theChar.Value = UnsignedByte.valueOf((byte)(109 & 0xFF));
				break;
			}
			case 1826: {
				theChar.Value = UnsignedByte.valueOf((byte)(110 & 0xFF));
				break;
			}
			case 1827: {
				theChar.Value = UnsignedByte.valueOf((byte)(115 & 0xFF));
				break;
			}
			case 1828: {
				theChar.Value = UnsignedByte.valueOf((byte)(101 & 0xFF));
				break;
			}
			case 1829: {
				theChar.Value = UnsignedByte.valueOf((byte)(111 & 0xFF));
				break;
			}
			case 1830: {
				theChar.Value = UnsignedByte.valueOf((byte)(112 & 0xFF));
				break;
			}
			case 1831: {
				theChar.Value = UnsignedByte.valueOf((byte)(105 & 0xFF));
				break;
			}
			case 1832: {
				theChar.Value = UnsignedByte.valueOf((byte)(120 & 0xFF));
				break;
			}
			case 1833: {
				theChar.Value = UnsignedByte.valueOf((byte)(113 & 0xFF));
				break;
			}
			case 1834: {
				theChar.Value = UnsignedByte.valueOf((byte)(114 & 0xFF));
				break;
			}
			case 1835: {
				theChar.Value = UnsignedByte.valueOf((byte)(118 & 0xFF));
				break;
			}
			case 1836: {
				theChar.Value = UnsignedByte.valueOf((byte)(116 & 0xFF));
				break;
			}
			case 1840: {
				theChar.Value = UnsignedByte.valueOf((byte)(136 & 0xFF));
				break;
			}
			case 1841: {
				theChar.Value = UnsignedByte.valueOf((byte)(135 & 0xFF));
				break;
			}
			case 1843: {
				theChar.Value = UnsignedByte.valueOf((byte)(152 & 0xFF));
				break;
			}
			case 1844: {
				theChar.Value = UnsignedByte.valueOf((byte)(151 & 0xFF));
				break;
			}
			case 1846: {
				theChar.Value = UnsignedByte.valueOf((byte)(143 & 0xFF));
				break;
			}
			case 1847: {
				theChar.Value = UnsignedByte.valueOf((byte)(142 & 0xFF));
				break;
			}
			case 1850: {
				theChar.Value = UnsignedByte.valueOf((byte)(147 & 0xFF));
				break;
			}
			case 1851: {
				theChar.Value = UnsignedByte.valueOf((byte)(146 & 0xFF));
				break;
			}
			case 1853: {
				theChar.Value = UnsignedByte.valueOf((byte)(157 & 0xFF));
				break;
			}
			case 1854: {
				theChar.Value = UnsignedByte.valueOf((byte)(156 & 0xFF));
				break;
			}
			case 1857: {
				theChar.Value = UnsignedByte.valueOf((byte)(59 & 0xFF));
				break;
			}
			case 1858: {
				theChar.Value = UnsignedByte.valueOf((byte)(92 & 0xFF));
				break;
			}
			case 1863: {
				theChar.Value = UnsignedByte.valueOf((byte)(193 & 0xFF));
				break;
			}
			case 1864: {
				theChar.Value = UnsignedByte.valueOf((byte)(170 & 0xFF));
				break;
			}
			default: {
				theChar.Value = UnsignedByte.valueOf((byte)(0 & 0xFF));
				break;
			}
		}
	}
}
