package ixmeMex;

import ObjIntf.TObject;

import RemObjects.Elements.System.UnsignedByte;
import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import zenroVio.AcArrayList;
import zenroVio.TCharArray;
import p100Text.StyleInfoRec;

public class TSingleVerse extends TObject {
	public AcArrayList<StyleInfoRec> fStyleInfo;

	public int fNumStyles;

	public int fNumChars;

	public short fStripHebrew;

	public TCharArray fTheChars;

	/**
	 * Expects the layout from AddNullFillers: real characters at even indexes. The filler slot at
	 * iChar + 1 takes a second output byte when the conversion yields two.
	 */
	void ConvertGreekToTransliterate$FixTheCharacters(String theFontName, boolean isUncial, boolean englishOnly) {
		byte theChar2 = 0;

		int iStyle = 1;
		int iChar = 0;
		VarParameter<Integer> iStyleParam = new VarParameter<Integer>(iStyle);
		VarParameter<Integer> iCharParam = new VarParameter<Integer>(iChar);
		JumpToStyleChar(iStyleParam, iCharParam, theFontName);
		iStyle = iStyleParam.Value;
		iChar = iCharParam.Value;

		byte priorChar = 32;
		// The next real character is two bytes ahead, so the last pair gets a space as its
		// neighbour.
		int maxNextChar = fNumChars - 2;
		while (iChar < fNumChars) {
			byte theChar = (byte)(this.fTheChars.CharAtIndex(iChar) & 0xFF);
			byte nextChar;
			if (iChar < maxNextChar)
				nextChar = (byte)(this.fTheChars.CharAtIndex(iChar + 2) & 0xFF);
			else
				nextChar = 32;
			// priorChar must hold the unconverted byte, because the next call and the breathing
			// test both compare against the source character.
			byte saveTheChar = theChar;

			VarParameter<UnsignedByte> theCharParam = new VarParameter<UnsignedByte>(UnsignedByte.valueOf(theChar));
			VarParameter<UnsignedByte> theChar2Param = new VarParameter<UnsignedByte>(UnsignedByte.valueOf(theChar2));
			if (isUncial)
				evviVel.__Global.SylvanusToTransliterateChar(theCharParam, theChar2Param, priorChar, nextChar,
						englishOnly);
			else
				evviVel.__Global.GreekToTransliterateChar(theCharParam, theChar2Param, priorChar, nextChar,
						englishOnly, false);
			theChar = theCharParam.Value.byteValue();
			theChar2 = theChar2Param.Value.byteValue();

			this.fTheChars.SetCharAtIndex(theChar, iChar);
			if ((theChar2 & 0xFF) != 0)
				this.fTheChars.SetCharAtIndex(theChar2, iChar + 1);

			if (!isUncial) {
				// an 'h' from a rough breathing
				if (((theChar & 0xFF) == 'h') && (iChar > 1)) {
					// A capital next letter moves the capital onto the 'h': 'H' followed by the
					// lowercased letter (+32).
					if (((nextChar & 0xFF) >= 'A') && ((nextChar & 0xFF) <= 'Z')) {
						this.fTheChars.SetCharAtIndex((byte)'H', iChar);
						this.fTheChars.SetCharAtIndex((byte)((nextChar & 0xFF) + 32), iChar + 2);
					}
					if ((priorChar & 0xFF) != 'r') {
						if (((priorChar & 0xFF) >= 'a') && ((priorChar & 0xFF) <= 'z'))
							ConvertGreekToTransliterate$MoveRoughBreathing(this.fTheChars, iChar);
					}
				}
			}

			priorChar = saveTheChar;
			iChar += 2;
			iStyleParam = new VarParameter<Integer>(iStyle);
			iCharParam = new VarParameter<Integer>(iChar);
			JumpToStyleChar(iStyleParam, iCharParam, theFontName);
			iStyle = iStyleParam.Value;
			iChar = iCharParam.Value;
		}
	}

	/**
	 * Precondition: startChar >= 2. Each pass swaps the 'h' pair with the pair before it and
	 * writes 0 as the 'h' pair's second byte. It repeats while the byte two before is 'a'..'z',
	 * treating the front of the array as a space. The first move is not tested here; the caller
	 * has already checked the preceding letter.
	 */
	static void ConvertGreekToTransliterate$MoveRoughBreathing(TCharArray theChars, int startChar) {
		byte nextChar = 0;
		byte lastChar = 0;
		byte saveChar = 0;

		int iChar = startChar;
		boolean priorIsLetter;
		// move the 'h' back in front of the preceding lowercase letters
		do {
			char theChar = (char)(theChars.CharAtIndex(iChar - 2) & 0xFF);
			char theChar2 = (char)(theChars.CharAtIndex(iChar - 1) & 0xFF);
			theChars.SetCharAtIndex((byte)((char)'h' & 0xFF), iChar - 2);
			theChars.SetCharAtIndex((byte)((char)0 & 0xFF), iChar - 1);
			theChars.SetCharAtIndex((byte)((char)theChar & 0xFF), iChar);
			theChars.SetCharAtIndex((byte)((char)theChar2 & 0xFF), iChar + 1);
			iChar = iChar - 2;
			int priorChar = iChar < 2 ? 32 : (theChars.CharAtIndex(iChar - 2) & 0xFF);
			priorIsLetter = (priorChar >= 97) && (priorChar <= 122);
		} while (priorIsLetter);
	}

	public void ConvertGreekToTransliterate(boolean isUncial, boolean englishOnly) {
		boolean hasError = false;
		VarParameter<Boolean> hasErrorParam = new VarParameter<Boolean>(hasError);
		AddNullFillers(/*var*/ hasErrorParam);
		hasError = hasErrorParam.Value;
		if (!(hasError)) {
			String theFontName;
			if (isUncial)
				theFontName = "Sylvanus";
			else
				theFontName = "Helena";
			// FixFontToEnglish runs last because the conversion selects characters by the old font
			// name.
			ConvertGreekToTransliterate$FixTheCharacters(theFontName, isUncial, englishOnly);
			RemoveNullFillers();
			FixFontToEnglish(theFontName, !(englishOnly), false);
		}
	}

	/**
	 * Only styles whose 31-byte font name equals theFontName are changed. Hebrew sizes step down
	 * one standard size (12→10 … 72→48). Other sizes are scaled by 0.8 and rounded, e.g. 20 → 16.
	 */
	public void FixFontToEnglish(String theFontName, boolean useRosetta, boolean isHebrew) {
		String newFontName;
		if (useRosetta)
			newFontName = "Rosetta";
		else
			newFontName = "Geneva";

		for (int iStyle = 1; iStyle <= +fNumStyles; iStyle++) {
			StyleInfoRec with_1;
			with_1 = fStyleInfo.get(iStyle - 1);
			if (RemObjects.Elements.System.__Global.op_Equality(
					zenroVio.__Global.StrXXTypeToString(with_1.stFontName, 31), theFontName)) {
				with_1.stFontName = zenroVio.__Global.StrToByteArray(newFontName, 31);
				with_1.stRev = false;

				if (isHebrew) {
					switch ((short)with_1.stSize) {
					case 12: {
						with_1.stSize = (short)10;
						break;
					}

					case 14: {
						with_1.stSize = (short)12;
						break;
					}

					case 18: {
						with_1.stSize = (short)14;
						break;
					}

					case 24: {
						with_1.stSize = (short)18;
						break;
					}

					case 36: {
						with_1.stSize = (short)24;
						break;
					}

					case 48: {
						with_1.stSize = (short)36;
						break;
					}

					case 72: {
						with_1.stSize = (short)48;
						break;
					}

					default: {
						with_1.stSize = (short)((short)caltaNex.__Global.RoundToL(with_1.stSize * 0.800000));
						break;
					}
					}
				}
			}
		}
	}

	public void AddNullFillers(/*var*/ @ValueTypeParameter VarParameter<Boolean> hasError) {
		// The array is resized even when hasError is already set, but the count and the style
		// starts change only when it is not.
		this.fTheChars.ResizeArray((int)(fNumChars * 2));
		if (!(hasError.Value.booleanValue())) {
			for (int iStyle = 1; iStyle <= +fNumStyles; iStyle++) {
				StyleInfoRec with_1;
				with_1 = fStyleInfo.get(iStyle - 1);
				with_1.stStartChar = (int)(with_1.stStartChar * 2);
			}
			fNumChars = (int)(fNumChars * 2);
			// Walks from the end so each source byte at iChar / 2 is read before its slot is
			// overwritten. For "ab" (count 2 → 4) it yields 'a', 0, 'b', 0: real characters at
			// even indexes and a zero filler after each.
			for (int iChar = +fNumChars; iChar > 0; iChar--) {
				this.fTheChars.SetCharAtIndex((byte)((char)0 & 0xFF), iChar - 1);
				iChar--;
				this.fTheChars.SetCharAtIndex((byte)((char)this.fTheChars.CharAtIndex(iChar / 2)
						& 0xFF), iChar - 1);
			}
		}
	}

	public void RemoveNullFillers() {
		StripNullCharFillers(fTheChars);
	}

	/**
	 * Runs backwards so removals don't shift bytes not yet visited. A zero in the last position is
	 * not removed, only dropped from the count. Style 1 is never shifted. The shift stops at the
	 * first style not past the removed byte, so the starts must be ascending.
	 */
	public void StripNullCharFillers(TCharArray theChars) {
		for (int iChar = +fNumChars; iChar > 0; iChar--) {
			if ((theChars.CharAtIndex(iChar - 1) & 0xFF) == 0) {
				int nBytes = (int)(fNumChars - iChar);
				if (nBytes > 0) {
					theChars.RemoveACharAtIndex((int)(iChar - 1), false);

					for (int iStyle = +fNumStyles; ((iStyle > 1) && (fStyleInfo.get(iStyle - 1).stStartChar > iChar - 1)); iStyle--) {
						StyleInfoRec with_1;
						with_1 = fStyleInfo.get(iStyle - 1);
						with_1.stStartChar = (int)(with_1.stStartChar - 1);
					}
				}
				fNumChars = (int)(fNumChars - 1);
			}
		}
	}

	/**
	 * Inserts a zero after each 'c', 'v' or 'Ñ'. Walking backwards keeps the inserted zeros from
	 * being revisited.
	 */
	public void AddSpecialNullCharFillers() {
		for (int iChar = +fNumChars; iChar > 0; iChar--) {
			char theChar = (char)((char)(this.fTheChars.CharAtIndex(iChar - 1) & 0xFF));
			if (((theChar == 'c') || (theChar == 'v') || (theChar == 'Ñ'))) {
				int nBytes = (int)(fNumChars - iChar);
				if (nBytes > 0) {
					for (int iStyle = +fNumStyles; ((iStyle > 1) && (fStyleInfo.get(iStyle - 1).stStartChar > iChar - 1)); iStyle--) {
						StyleInfoRec with_1;
						with_1 = fStyleInfo.get(iStyle - 1);
						with_1.stStartChar = (int)(with_1.stStartChar + 1);
					}
				}
				this.fTheChars.InsertACharAtIndex((byte)((char)0 & 0xFF), iChar, true);
				fNumChars = (int)(fNumChars + 1);
			}
		}
	}

	public void StripSuperscriptCharacters() {
		// Styles are visited last to first so removing one does not renumber those still to be
		// visited.
		int iStyle = +fNumStyles + 1;
		while (1 < iStyle) {
			iStyle--;
			StyleInfoRec with_1;
			with_1 = fStyleInfo.get(iStyle - 1);
			boolean doStrip = ((with_1.stSuperScript > 0) && (!(with_1.stIsRef)));
			if (doStrip) {
				int startChar = fStyleInfo.get(iStyle - 1).stStartChar;
				int stopChar;
				if (iStyle == +fNumStyles)
					stopChar = fNumChars;
				else {
					StyleInfoRec with_2;
					with_2 = fStyleInfo.get(iStyle + 1 - 1);
					stopChar = with_2.stStartChar;
				}
				// Leading spaces of a superscript run are kept.
				while ((((char)(this.fTheChars.CharAtIndex(startChar) & 0xFF) == ' ') && (startChar < stopChar))) {
					startChar = (int)(startChar + 1);
				}
				int numChars = (int)(stopChar - startChar);
				if (fNumChars > stopChar) {
					this.fTheChars.RemoveCharsAtIndex((int)startChar, (int)numChars, false);
				}
				int iIndex = iStyle;
				StyleInfoRec superScriptStyle;
				superScriptStyle = fStyleInfo.remove(iStyle - 1);
				fNumStyles = (int)(fNumStyles - 1);
				if (iIndex <= +fNumStyles) {
					for (iIndex = iIndex; iIndex <= +fNumStyles; iIndex++) {
						StyleInfoRec with_2;
						with_2 = fStyleInfo.get(iIndex - 1);
						with_2.stStartChar = (int)(with_2.stStartChar - numChars);
					}
				}
			}
		}
		ConsolidateStyles();
		int iChar = +fNumChars;
		// Collapses runs of spaces to one space, shifting the style starts that lie past the
		// removed byte.
		while (1 < iChar) {
			iChar--;
			if (((char)(this.fTheChars.CharAtIndex(iChar) & 0xFF) == ' ') && ((char)(this.fTheChars.CharAtIndex(iChar + 1) & 0xFF) == ' ')) {
				this.fTheChars.RemoveACharAtIndex(iChar, false);
				fNumChars = (int)(fNumChars - 1);

				for (int iIndex = 1; iIndex <= +fNumStyles; iIndex++) {
					StyleInfoRec with_3;
					with_3 = fStyleInfo.get(iIndex - 1);
					if (with_3.stStartChar > iChar)
						with_3.stStartChar = (int)(with_3.stStartChar - 1);
				}
			}
		}
	}

	public void StripCharacters(short language) {
		char theChar = 0;

		String theFontName;
		switch ((short)language) {
		case 3: {
			theFontName = "Yehudit";
			break;
		}

		case 6: {
			theFontName = "Peshitta";
			break;
		}

		case 7: {
			theFontName = "Salaam";
			break;
		}

		case 8: {
			theFontName = "Lakhish";
			break;
		}

		case 10: {
			theFontName = "Sylvanus";
			break;
		}

		default: {
			theFontName = "Helena";
			break;
		}
		}

		int iStyle = 1;
		int iChar = 0;
		VarParameter<Integer> iStyleParam = new VarParameter<Integer>(iStyle);
		VarParameter<Integer> iCharParam = new VarParameter<Integer>(iChar);
		JumpToStyleChar(iStyleParam, iCharParam, theFontName);
		iStyle = iStyleParam.Value;
		iChar = iCharParam.Value;

		// Only bytes reached through JumpToStyleChar with the language's font are examined. A
		// stripped byte becomes 0, and the final StripNullCharFillers removes it.
		while (iChar < fNumChars) {
			char newChar = (char)(this.fTheChars.CharAtIndex(iChar) & 0xFF);

			boolean doStrip = false;
			switch ((short)language) {
			case 6: {
				// Syriac
				doStrip = evviVel.__Global.StripSyriacCharacter((byte)newChar, (short)fStripHebrew);
				break;
			}

			case 7: {
				// Arabic
				if (this.fStripHebrew >= 3)
					doStrip = evviVel.__Global.IsArabicDiacritic((byte)newChar);
				break;
			}

			case 3: {
				doStrip = evviVel.__Global.IsHebrewCantillation((byte)newChar);
				if (!(doStrip)) {
					if (this.fStripHebrew >= 3) {
						if ((char)newChar != '\\')
							doStrip = evviVel.__Global.IsHebrewDiacritic((byte)newChar);
					}
				}
				break;
			}

			case 10: {
				// Uncial Greek
				doStrip = evviVel.__Global.IsUncialDiacritic((byte)newChar);
				break;
			}

			case 8: {
				doStrip = false;
				break;
			}

			default: {
				doStrip = evviVel.__Global.IsGreekDiacritic((byte)newChar);
				if (!(doStrip))
					doStrip = ((char)newChar == '[') || ((char)newChar == ']') || ((char)newChar == '{') || ((char)newChar == '}');
				break;
			}
			}

			if (doStrip)
				this.fTheChars.SetCharAtIndex((byte)((char)0 & 0xFF), iChar);

			// newChar still holds the original byte, so this switch applies even if the byte was
			// zeroed above.
			if (language == 3) {
				// Hebrew
				if (this.fStripHebrew >= 4) {
					switch ((char)newChar) {
					case '_':
					case ':': {
						this.fTheChars.SetCharAtIndex((byte)((char)' ' & 0xFF), iChar);
						break;
					}

					case 'v':
					case 'c': {
						this.fTheChars.SetCharAtIndex((byte)((char)'C' & 0xFF), iChar);
						break;
					}

					case '[':
					case ']':
					case '{':
					case '}':
					case '>':
					case '<':
					case '²':
					case '³': {
						this.fTheChars.SetCharAtIndex((byte)((char)0 & 0xFF), iChar);
						break;
					}
					}
				}
			}

			iChar++;
			iStyleParam = new VarParameter<Integer>(iStyle);
			iCharParam = new VarParameter<Integer>(iChar);
			JumpToStyleChar(iStyleParam, iCharParam, theFontName);
			iStyle = iStyleParam.Value;
			iChar = iCharParam.Value;
		}
		StripNullCharFillers(fTheChars);
	}

	public void StripHebrewCantillation(boolean removeUnderscore) {
		char theChar = 0;

		int iStyle = 1;
		int iChar = 0;
		VarParameter<Integer> iStyleParam = new VarParameter<Integer>(iStyle);
		VarParameter<Integer> iCharParam = new VarParameter<Integer>(iChar);
		JumpToStyleChar(iStyleParam, iCharParam, "Yehudit");
		iStyle = iStyleParam.Value;
		iChar = iCharParam.Value;

		while (iChar < fNumChars) {
			char newChar = (char)(this.fTheChars.CharAtIndex(iChar) & 0xFF);

			if (evviVel.__Global.IsHebrewCantillation((byte)newChar))
				this.fTheChars.SetCharAtIndex((byte)((char)0 & 0xFF), iChar);
			if (removeUnderscore && ((char)newChar == '_'))
				this.fTheChars.SetCharAtIndex((byte)((char)'-' & 0xFF), iChar);

			iChar++;
			iStyleParam = new VarParameter<Integer>(iStyle);
			iCharParam = new VarParameter<Integer>(iChar);
			JumpToStyleChar(iStyleParam, iCharParam, "Yehudit");
			iStyle = iStyleParam.Value;
			iChar = iCharParam.Value;
		}
		StripNullCharFillers(fTheChars);
	}
}
