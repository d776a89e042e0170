package dalviVia;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

public class __Global {

	/**
	 * Sets fPunctField to the 1-based index of the first group with a non-empty fPunct. It is 0
	 * when no group has one, including an empty set. hasPunct is only ever switched from false to
	 * true, so callers can OR the result across many tag sets.
	 */
	static void UpdateTagPunctuationFields(TTagSet theTagSet, @ValueTypeParameter VarParameter<Boolean> hasPunct) {
		short i = (short)0;
		boolean found = false;
		while (((i < theTagSet.fNGroups) && (!found))) {
			i++;
			found = (theTagSet.fTheTag_0Base[i - 1].fWdGroup.fPunct.length() > 0);
		}
		if (found) {
			theTagSet.fPunctField = (short)i;
		}
		else {
			theTagSet.fPunctField = (short)0;
		}
		if (!hasPunct.Value) {
			hasPunct.Value = found;
		}
	}

	/**
	 * Returns true if any tag set in the parse tree has punctuation. Every tag set is visited even
	 * after a hit, because each call also sets that set's fPunctField.
	 */
	static boolean HasPunctuationSearch(TProtoParseUnit theParse) {
		boolean hasPunct = false;
		if (theParse.fFunction == null) {
			for (short  _instead_DO_ = 1, _limit_ = (short)(theParse.fWdSequence.getfNTerms()), i = _instead_DO_; _instead_DO_ > 0 ? i <= _limit_ : i >= _limit_; i += _instead_DO_) 
				{
					VarParameter<Boolean> tempRef_hasPunct = new VarParameter<Boolean>((boolean)hasPunct);
					UpdateTagPunctuationFields((TTagSet)theParse.fWdSequence.fTerms.get(i - 1), /*var */ tempRef_hasPunct);
					hasPunct = (boolean)tempRef_hasPunct.Value;
				}
			for (short  _instead_DO_2 = 1, _limit_2 = (short)(theParse.fWdSequence.getfNModifiers()), i = _instead_DO_2; _instead_DO_2 > 0 ? i <= _limit_2 : i >= _limit_2; i += _instead_DO_2) 
				{
					TTagSet theTagSet = null;
					if (theParse.fWdSequence.fModifiers.get(i - 1).fIsPrePostModifier) {
						theTagSet = (theParse.fWdSequence.fModifiers.get(i - 1) instanceof TPrePostModifier ? (TPrePostModifier)theParse.fWdSequence.fModifiers.get(i - 1) : null).fTagSet;
					}
					else if (theParse.fWdSequence.fModifiers.get(i - 1).fFromGram != null) {
						// Only inter-modifiers from grams of type 102 contribute a tag set; other
						// modifiers are skipped.
						if (theParse.fWdSequence.fModifiers.get(i - 1).fFromGram.fGramType == 102) {
							theTagSet = (theParse.fWdSequence.fModifiers.get(i - 1) instanceof TInterModifier ? (TInterModifier)theParse.fWdSequence.fModifiers.get(i - 1) : null).fTagSet;
						}
					}
					if (theTagSet != null) {
						VarParameter<Boolean> tempRef_hasPunct2 = new VarParameter<Boolean>((boolean)hasPunct);
						UpdateTagPunctuationFields(theTagSet, /*var */ tempRef_hasPunct2);
						hasPunct = (boolean)tempRef_hasPunct2.Value;
					}
				}
		}
		else {
			// Both sub-parses are searched even when the first already found punctuation, so
			// fPunctField gets set throughout the tree. The result is the OR of both.
			boolean tempHPunct = false;
			if (theParse.fSubParse1 != null) {
				tempHPunct = HasPunctuationSearch((theParse.fSubParse1));
			}
			if (!hasPunct) {
				hasPunct = tempHPunct;
			}
			tempHPunct = false;
			if (theParse.fSubParse2 != null) {
				tempHPunct = HasPunctuationSearch((theParse.fSubParse2));
			}
			if (!hasPunct) {
				hasPunct = tempHPunct;
			}
		}
		return hasPunct;
	}

	/**
	 * For a leaf parse, saves the word sequence of each term's sub-parse unit against the parent
	 * sequence and sets saveTempWdSequences. Function nodes recurse into both sub-parses. The flag
	 * is left as it was when no term has a sub-parse unit.
	 */
	static void InitTempWdSequence(VarParameter<ScanDataRec> scanInfo, TParseUnit theParse) {
		if (theParse.fFunction == null) {
			for (short  _instead_DO_ = 1, _limit_ = (short)(theParse.fWdSequence.getfNTerms()), i = _instead_DO_; _instead_DO_ > 0 ? i <= _limit_ : i >= _limit_; i += _instead_DO_) 
				{
					if (theParse.fWdSequence.fTerms.get(i - 1).fSubParseUnit != null) {
						VarParameter<ScanDataRec> tempRef_scanInfo = new VarParameter<ScanDataRec>((ScanDataRec)scanInfo.Value);
						SaveTempWdSequence(/*var */ tempRef_scanInfo, theParse.fWdSequence.fTerms.get(i - 1).fSubParseUnit.fWdSequence, theParse.fWdSequence);
						scanInfo.Value = (ScanDataRec)tempRef_scanInfo.Value;
						scanInfo.Value.saveTempWdSequences = true;
					}
				}
		}
		else {
			VarParameter<ScanDataRec> tempRef_scanInfo2 = new VarParameter<ScanDataRec>((ScanDataRec)scanInfo.Value);
			InitTempWdSequence(/*var */ tempRef_scanInfo2, (theParse.fSubParse1 instanceof TParseUnit ? (TParseUnit)theParse.fSubParse1 : null));
			scanInfo.Value = (ScanDataRec)tempRef_scanInfo2.Value;
			VarParameter<ScanDataRec> tempRef_scanInfo3 = new VarParameter<ScanDataRec>((ScanDataRec)scanInfo.Value);
			InitTempWdSequence(/*var */ tempRef_scanInfo3, (theParse.fSubParse2 instanceof TParseUnit ? (TParseUnit)theParse.fSubParse2 : null));
			scanInfo.Value = (ScanDataRec)tempRef_scanInfo3.Value;
		}
	}

	/**
	 * Maps an agreement item to a 1-based character position in the tag for the given part of
	 * speech; 0 means the item has no position. Example: 'J' with item 2 gives 3 and item 9 gives
	 * 6; 'O' with item 10 gives 3 and item 1 gives 4.
	 */
	public static void GetTagCharPos(short agreeItem, byte partOfSpeech, @ValueTypeParameter VarParameter<Short> charPos,
	boolean isParticiple) {
		// The byte is masked to 0..255 before it is compared with character codes.
		switch ((char)(partOfSpeech&0xFF)) {
			case 'A' :
			{
				// Items 0..3 give 1..4. Negative items also pass this test and give values below
				// 1.
				if (agreeItem <= 3) {
					charPos.Value = (short)(agreeItem + 1);
				}
				else {
					charPos.Value = (short)0;
				}
				break ;
			}

			case 'J' :
			{
				if (agreeItem <= 4) {
					charPos.Value = (short)(agreeItem + 1);
				}
				else if (agreeItem == 9) {
					charPos.Value = (short)6;
				}
				else  {
					charPos.Value = (short)0;
				}
				break ;
			}

			case 'B' :
			{
				if (agreeItem == 9) {
					charPos.Value = (short)2;
				}
				else  {
					charPos.Value = (short)0;
				}
				break ;
			}

			case 'V' :
			{
				// Item 2 always has a position, 8 for a participle and 3 otherwise, while items 1
				// and 3 have one only for participles. Items 6..8 give 4..6.
				switch ((short)agreeItem) {
					case 1 :
					{
						if (isParticiple) {
							charPos.Value = (short)7;
						}
						else  {
							charPos.Value = (short)0;
						}
						break ;
					}

					case 2 :
					{
						if (isParticiple) {
							charPos.Value = (short)8;
						}
						else  {
							charPos.Value = (short)3;
						}
						break ;
					}

					case 3 :
					{
						if (isParticiple) {
							charPos.Value = (short)9;
						}
						else  {
							charPos.Value = (short)0;
						}
						break ;
					}

					case 6 :
					case 7 :
					case 8 :
					{
						charPos.Value = (short)(agreeItem - 2);
						break ;
					}

					case 5 :
					{
						charPos.Value = (short)2;
						break ;
					}

					default:
					{
						charPos.Value = (short)0;
						break ;
					}
				}
				break ;
			}

			case 'P' :
			case 'M' :
			{
				if (agreeItem == 3) {
					charPos.Value = (short)2;
				}
				else  {
					charPos.Value = (short)0;
				}
				break ;
			}

			case 'C' :
			{
				if ((agreeItem >= 9) && (agreeItem <= 10)) {
					charPos.Value = (short)(agreeItem + 2 - 9);
				}
				else  {
					charPos.Value = (short)0;
				}
				break ;
			}

			case 'T' :
			{
				if (agreeItem == 9) {
					charPos.Value = (short)2;
				}
				else  {
					charPos.Value = (short)0;
				}
				break ;
			}

			case 'N' :
			{
				if (agreeItem <= 3) {
					charPos.Value = (short)(agreeItem + 1);
				}
				else if (agreeItem == 9) {
					charPos.Value = (short)5;
				}
				else if (agreeItem == 11) {
					charPos.Value = (short)6;
				}
				else  {
					charPos.Value = (short)0;
				}
				break ;
			}

			case 'O' :
			{
				if ((agreeItem >= 9) && (agreeItem <= 10)) {
					charPos.Value = (short)(agreeItem + 2 - 9);
				}
				else if (agreeItem <= 3) {
					charPos.Value = (short)(agreeItem + 3);
				}
				else  {
					charPos.Value = (short)0;
				}
				break ;
			}

			default:
			{
				charPos.Value = (short)0;
				break ;
			}
		}
	}

	/**
	 * The same kind of mapping for Hebrew tags, with verb positions chosen by verbAspect. Example:
	 * 'N' with item 1 gives 3 and item 4 gives 5; 'V' with item 6 gives 2 whatever the aspect.
	 */
	public static void GetHebrewTagCharPos(short agreeItem, byte partOfSpeech, byte verbAspect,
	@ValueTypeParameter VarParameter<Short> charPos) {
		switch ((char)(partOfSpeech&0xFF)) {
			case 'A' :
			{
				// Items 0..2 give 1..3. Item 3 has no position here.
				if (agreeItem <= 2) {
					charPos.Value = (short)(agreeItem + 1);
				}
				else  {
					switch ((short)agreeItem) {
						case 5 :
						{
							charPos.Value = (short)5;
							break ;
						}

						case 4 :
						{
							charPos.Value = (short)4;
							break ;
						}

						default:
						{
							charPos.Value = (short)0;
							break ;
						}
					}
				}
				break ;
			}

			case 'V' :
			{
				switch ((short)agreeItem) {
					case 1 :
					{
						if ((((char)(verbAspect&0xFF)) == 'c') || (((char)(verbAspect&0xFF)) == 'a')) {
							charPos.Value = (short)0;
						}
						else  {
							charPos.Value = (short)5;
						}
						break ;
					}

					case 2 :
					{
						if ((((char)(verbAspect&0xFF)) == 'c') || (((char)(verbAspect&0xFF)) == 'a')) {
							charPos.Value = (short)0;
						}
						else  {
							charPos.Value = (short)6;
						}
						break ;
					}

					case 3 :
					{
						if ((((char)(verbAspect&0xFF)) == 'p') || (((char)(verbAspect&0xFF)) == 'i') || (((char)(verbAspect&0xFF)) == 'w')) {
							charPos.Value = (short)4;
						}
						else  {
							charPos.Value = (short)0;
						}
						break ;
					}

					case 4 :
					{
						if ((((char)(verbAspect&0xFF)) == 't') || (((char)(verbAspect&0xFF)) == 's')) {
							charPos.Value = (short)7;
						}
						else  {
							charPos.Value = (short)0;
						}
						break ;
					}

					case 6 :
					{
						charPos.Value = (short)2;
						break ;
					}

					case 7 :
					{
						charPos.Value = (short)3;
						break ;
					}

					case 8 :
					{
						if ((((char)(verbAspect&0xFF)) == 'p') || (((char)(verbAspect&0xFF)) == 'i') || (((char)(verbAspect&0xFF)) == 'w')) {
							charPos.Value = (short)7;
						}
						else  {
							charPos.Value = (short)0;
						}
						break ;
					}

					default:
					{
						charPos.Value = (short)0;
						break ;
					}
				}
				break ;
			}

			case 'N' :
			{
				switch ((short)agreeItem) {
					case 1 :
					case 2 :
					{
						charPos.Value = (short)(agreeItem + 2);
						break ;
					}

					case 4 :
					{
						charPos.Value = (short)5;
						break ;
					}

					case 5 :
					{
						charPos.Value = (short)2;
						break ;
					}

					default:
					{
						charPos.Value = (short)0;
						break ;
					}
				}
				break ;
			}

			case 'P' :
			{
				if (agreeItem == 5) {
					charPos.Value = (short)2;
				}
				else  {
					charPos.Value = (short)0;
				}
				break ;
			}

			case 'O' :
			{
				switch ((short)agreeItem) {
					case 1 :
					case 2 :
					{
						charPos.Value = (short)(agreeItem + 3);
						break ;
					}

					case 3 :
					{
						charPos.Value = (short)3;
						break ;
					}

					case 5 :
					{
						charPos.Value = (short)2;
						break ;
					}

					default:
					{
						charPos.Value = (short)0;
						break ;
					}
				}
				break ;
			}

			case 'S' :
			{
				switch ((short)agreeItem) {
					case 1 :
					case 2 :
					{
						charPos.Value = (short)(agreeItem + 2);
						break ;
					}

					case 3 :
					{
						charPos.Value = (short)2;
						break ;
					}

					case 5 :
					{
						charPos.Value = (short)5;
						break ;
					}

					default:
					{
						charPos.Value = (short)0;
						break ;
					}
				}
				break ;
			}

			default:
			{
				charPos.Value = (short)0;
				break ;
			}
		}
	}

	/**
	 * Upper-cases ASCII lower-case bytes; subtracting 32 turns 'g' (103) into 'G' (71).
	 */
	static void FixKeyNumCase(VarParameter<String> sWord) {
		short i = (short)1;
		byte theChar = (byte)(0);
		byte [] myCharByteArray;
		myCharByteArray = zenroVio.__Global.StrToPureByteArray(sWord.Value,
		sWord.Value.length());
		for (short  _instead_DO_ = 1, _limit_ = (short)(myCharByteArray.length); _instead_DO_ > 0 ? i <= _limit_ : i >= _limit_; i += _instead_DO_) 
			{
				theChar = (byte)myCharByteArray[i - 1];
				// lower-case 'a'..'z' becomes upper case
				if (((theChar&0xFF)- 128 >= -31) && ((theChar&0xFF)- 128 <= -6)) {
					myCharByteArray[i - 1] = (byte)(char)((theChar&0xFF)- 32);
				}
			}
		sWord.Value = zenroVio.__Global.SetStringFromCharByteArray(myCharByteArray);
	}

	static boolean IsKeyNumber(byte theChar) {
		// digits '0'..'9', or the wildcards '*' and '?'
		boolean  _instead_BOOL_Func = ((theChar&0xFF)- 128 >= -80) && ((theChar&0xFF)- 128 <= -71);
		if (_instead_BOOL_Func) {
			return _instead_BOOL_Func;
		}
		else {
			_instead_BOOL_Func = ((((char)(theChar&0xFF)) == '*') || (((char)(theChar&0xFF)) == '?'));
		}
		return _instead_BOOL_Func;
	}

	/**
	 * Moves iChar left to one past the rightmost key-number character before it. Example: "G1a"
	 * with iChar 4 ends at 3. If none is found, iChar ends at 1. A start of 1 or less is returned
	 * unchanged, so a result of 1 or less means no more numbers.
	 */
	static void FindNextNumber(@ValueTypeParameter VarParameter<Short> iChar, VarParameter<String> sWord) {
		boolean isNumber = false;
		while (((iChar.Value > 1) && (!isNumber))) {
			iChar.Value = (short)(iChar.Value.shortValue() - 1);
			isNumber = IsKeyNumber((byte)sWord.Value.charAt(iChar.Value.shortValue() - 1));
		}
		if (isNumber) {
			iChar.Value = (short)(iChar.Value.shortValue() + 1);
		}
	}

	static void FillInZeros(@ValueTypeParameter VarParameter<Short> iChar, VarParameter<String> sWord, boolean isNIVHebrew) {
		byte [] myCharByteArray;
		short iCount = (short)0;
		short maxDigits = (short)0;
		byte theChar = (byte)(0);
		boolean isNumber = false;
		// Runs are padded to 4 characters, or 5 when isNIVHebrew.
		maxDigits = (short)4;
		if (isNIVHebrew) {
			maxDigits = (short)(maxDigits + 1);
		}
		iCount = (short)0;
		// Walks left from one past the run's last digit and stops on the first non-number. iChar
		// ends on the character just before the run, and iCount holds the run length.
		do {
			iChar.Value = (short)(iChar.Value.shortValue() - 1);
			isNumber = IsKeyNumber((byte)lanroRo.__Global.StrChar(sWord.Value,
			iChar.Value.shortValue()));
			if (isNumber) {
				iCount = (short)(iCount + 1);
			}
		}
		while (!(!isNumber));
		// Zeros go in right after iChar, just before the digit run, so characters further left
		// that are still to be scanned keep their positions. If the run already has maxDigits or
		// more characters, this loop runs zero times. Example: "g12" reached with iChar 4 counts 2
		// digits, stops at iChar 1 and becomes "g0012".
		for (short  _instead_DO_ = 1, _limit_ = (short)(maxDigits - iCount), iIndex = _instead_DO_; _instead_DO_ > 0 ? iIndex <= _limit_ : iIndex >= _limit_; iIndex += _instead_DO_) 
			{
				VarParameter<String> tempRef_sWord = new VarParameter<String>((String)sWord.Value);
				zenroVio.__Global.INSERT('0', /*var */ tempRef_sWord, (short)(iChar.Value.shortValue() + 1));
				sWord.Value = (String)tempRef_sWord.Value;
			}
		// Only a character before the run, at position 1 or later, is checked for upper-casing.
		if (iChar.Value.shortValue() > 0) {
			theChar = (byte)lanroRo.__Global.StrChar(sWord.Value, iChar.Value.shortValue());
			// a lower-case letter before the number becomes upper case
			if (((theChar&0xFF)- 128 >= -31) && ((theChar&0xFF)- 128 <= -6)) {
				myCharByteArray = zenroVio.__Global.StrToPureByteArray(sWord.Value,
				sWord.Value.length());
				myCharByteArray[iChar.Value.shortValue() - 1] = (byte)(char)((theChar&0xFF)- 32);
				sWord.Value = zenroVio.__Global.SetStringFromCharByteArray(myCharByteArray);
			}
		}
	}

	/**
	 * Normalises a key-number word. It cuts the word at ']', then either upper-cases every
	 * lower-case letter (when a wildcard is present) or pads every number with leading zeros and
	 * upper-cases a letter directly before each number. Example: "g12]x" becomes "G0012", or
	 * "G00012" when isNIVHebrew.
	 */
	public static void FixKeyNumWord(VarParameter<String> sWord, boolean isNIVHebrew) {
		short iChar = (short)0;
		short thePos = (short)0;
		// A positive position cuts the word to the text before the first ']'. A word without ']'
		// is kept whole.
		thePos = (short)zenroVio.__Global.POS(']', sWord.Value);
		if (thePos > 0) {
			sWord.Value = zenroVio.__Global.COPY(sWord.Value, 1, thePos - 1);
		}
		// With a wildcard present, the word is only upper-cased and never zero-padded.
		if (zenroVio.__Global.POS('*', sWord.Value) > 0) {
			VarParameter<String> tempRef_sWord = new VarParameter<String>((String)sWord.Value);
			FixKeyNumCase(/*var */ tempRef_sWord);
			sWord.Value = (String)tempRef_sWord.Value;
		}
		else if (zenroVio.__Global.POS('?', sWord.Value) > 0) {
			VarParameter<String> tempRef_sWord2 = new VarParameter<String>((String)sWord.Value);
			FixKeyNumCase(/*var */ tempRef_sWord2);
			sWord.Value = (String)tempRef_sWord2.Value;
		}
		else  {
			// Starting one past the end makes the first check fall on the last character.
			iChar = (short)(sWord.Value.length() + 1);
			VarParameter<Short> tempRef_iChar = new VarParameter<Short>((short)iChar);
			VarParameter<String> tempRef_sWord2 = new VarParameter<String>((String)sWord.Value);
			FindNextNumber(/*var */ tempRef_iChar, /*var */ tempRef_sWord2);
			iChar = (short)(tempRef_iChar.Value);
			sWord.Value = (String)tempRef_sWord2.Value;
			// Numbers are padded from right to left. After each FillInZeros call, iChar sits
			// before the padded run, so the next FindNextNumber only looks further left.
			if (iChar > 1) {
				do {
					VarParameter<Short> tempRef_iChar2 = new VarParameter<Short>((short)iChar);
					VarParameter<String> tempRef_sWord3 = new VarParameter<String>((String)sWord.Value);
					FillInZeros(/*var */ tempRef_iChar2, /*var */ tempRef_sWord3, isNIVHebrew);
					iChar = (short)(tempRef_iChar2.Value);
					sWord.Value = (String)tempRef_sWord3.Value;
					VarParameter<Short> tempRef_iChar3 = new VarParameter<Short>((short)iChar);
					VarParameter<String> tempRef_sWord4 = new VarParameter<String>((String)sWord.Value);
					FindNextNumber(/*var */ tempRef_iChar3, /*var */ tempRef_sWord4);
					iChar = (short)(tempRef_iChar3.Value);
					sWord.Value = (String)tempRef_sWord4.Value;
				}
				while (!(iChar <= 1));
			}
		}
	}

}
