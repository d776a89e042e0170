package p205Version;

import RemObjects.Elements.System.UnsignedByte;
import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;
import lanroRo.TLongIntArray;
import evvoVio.TProtoWordList;
import evvoVio.TWordList;

public class __Global {

	//************************************************************
	//  TagCodeToName
	//************************************************************
	public static void TagCodeToName(VarParameter<String> sWord, short abbrevType, boolean isHebrew, boolean isTransliterate)
	{
		// Converts the morphology code in sWord into display text (returned in sWord),
		//	 one entry for each field of the code
		String sTag;
		short iChar;
		short newIChar = 0;
		short resID;
		int partSpeech;
		byte verbAspect;
		boolean done;
		final String SPACE = " ";
		final String ZERO = "0";
		final char VERB_TAG = 'V';

		boolean useHebrewTags = isHebrew || isTransliterate;
		VarParameter<Integer> partSpeechParam = new VarParameter<>(0);

		if (useHebrewTags)
		{
			GetHebrewPartSpeech((byte)lanroRo.__Global.StrChar(sWord.Value, 1), partSpeechParam);
			partSpeech = partSpeechParam.Value;
			// An abbrevType of -1 selects a separate resource block for the part-of-speech name;
			// any other value uses the base block.
			if (abbrevType == -1)
			{
				resID = 6502;
			}
			else
			{
				resID = 6000;
			}
		}
		else
		{
			GetPartSpeechValue((byte)lanroRo.__Global.StrChar(sWord.Value, 1), partSpeechParam);
			partSpeech = partSpeechParam.Value;
			if (abbrevType == -1)
			{
				resID = 5502;
			}
			else
			{
				resID = 5000;
			}
		}

		// An unrecognised part of speech yields an empty result, which replaces the input code.
		if (partSpeech == 0)
		{
			sTag = "";
		}
		else
		{
			sTag = lanroRo.__Global.GetResourceString(resID, (short)partSpeech);
			// Byte 32 (a space) is the aspect for everything except Hebrew verbs, which take it
			// from the third character of the code.
			verbAspect = (byte)32;
			if (useHebrewTags)
			{
				if (lanroRo.__Global.StrChar(sWord.Value, 1) == VERB_TAG)
				{
					verbAspect = (byte)sWord.Value.charAt(2);
				}
			}
			//	 some part-of-speech categories pad the code string out with zeros
			//	 so as to keep its fields in the same place.
			else
			{
				short len;
				switch (partSpeech)
				{
				case 1:
				case 7:
				case 10:
					len = 5;
					break;
				case 4:
					len = 2;
					break;
				default:
					len = 0;
					break;
				}
				// Pads with '0' until the length is len+1, so every field position the map can
				// return exists: a 1-char code of part 1, 7 or 10 becomes 6 chars, and one of part
				// 4 becomes 3.
				for (iChar = (short)sWord.Value.length(); iChar <= len; iChar++)
				{
					sWord.Value = zenroVio.__Global.CONCAT(new String[]{sWord.Value, ZERO});
				}
			}
			iChar = 1;
			done = false;
			while (!done)
			{
				iChar++;
				String tagPart = "";
				VarParameter<Short> charPosParam = new VarParameter<>(newIChar);
				VarParameter<String> tagPartParam = new VarParameter<>(tagPart);
				if (useHebrewTags)
				{
					MapHebrewTagPart((short)(iChar - 1), partSpeech, charPosParam);
					newIChar = charPosParam.Value;
					// A mapped position past the end of the code contributes nothing, so short
					// codes simply give fewer fields.
					if (newIChar < sWord.Value.length())
					{
						GetHebrewTagPart((byte)sWord.Value.charAt(newIChar), verbAspect, newIChar, (short)partSpeech, abbrevType, isTransliterate, tagPartParam);
						tagPart = tagPartParam.Value;
					}
				}
				else
				{
					MapGreekTagPart((short)(iChar - 1), partSpeech, charPosParam);
					newIChar = charPosParam.Value;
					if (newIChar < sWord.Value.length())
					{
						GetTagPart((byte)sWord.Value.charAt(newIChar), newIChar, (short)partSpeech, abbrevType, tagPartParam);
						tagPart = tagPartParam.Value;
					}
				}
				if (!RemObjects.Elements.System.__Global.op_Equality(tagPart, ""))
				{
					sTag = zenroVio.__Global.CONCAT(new String[]{sTag, SPACE, tagPart});
				}
				// Stops when the field map returns position 0 once the code is used up, or after
				// 20 passes, so a map that never returns 0 cannot loop forever.
				done = ((newIChar == 0) && (iChar >= sWord.Value.length())) || (iChar >= 20);
			}
		}
		// The input code is overwritten; callers needing the raw code must keep a copy.
		sWord.Value = sTag;
	}

	//************************************************************
	//   GetHebrewTagCharValue
	//************************************************************
	public static void GetHebrewTagCharValue(byte part, byte tagChar, byte verbAspect, short charPos, boolean isTransliterate, @ValueTypeParameter VarParameter<Integer> tagValue)
	{
		int partSpeech;
		short resID;

		resID = 0;
		VarParameter<Integer> partSpeechParam = new VarParameter<>(0);
		GetHebrewPartSpeech(part, partSpeechParam);
		partSpeech = partSpeechParam.Value;
		VarParameter<Short> resIDParam = new VarParameter<>(resID);
		switch (partSpeech)
		{
		case 1:
			GetHebAdjectiveInfo(tagChar, charPos, resIDParam, tagValue);
			return;
		case 2:
			GetHebNounInfo(tagChar, charPos, resIDParam, tagValue);
			return;
		case 4:
			GetHebrewTagParticle(tagChar, tagValue);
			return;
		case 5:
			GetHebPronounInfo(tagChar, charPos, resIDParam, tagValue);
			return;
		case 6:
			GetHebSuffixInfo(tagChar, charPos, resIDParam, tagValue);
			return;
		case 7:
			GetHebrewVerbInfo(tagChar, verbAspect, charPos, isTransliterate, resIDParam, tagValue);
			return;
		default:
			break;
		}
		// Parts of speech without a handler report 0.
		tagValue.Value = 0;
	}

	//************************************************************
	//   GetTagCharValue
	//************************************************************
	public static void GetTagCharValue(byte part, byte tagChar, short charPos, @ValueTypeParameter VarParameter<Integer> tagValue)
	{
		int partSpeech;
		boolean isStyle = false;

		VarParameter<Integer> partSpeechParam = new VarParameter<>(0);
		GetPartSpeechValue(part, partSpeechParam);
		partSpeech = partSpeechParam.Value;
		switch (partSpeech)
		{
		case 1:
			GetAdjectiveItem(tagChar, charPos, tagValue);
			return;
		case 2:
			GetAdverbItem(tagChar, charPos, tagValue);
			return;
		case 3:
		case 7:
			GetNounItem(tagChar, charPos, tagValue);
			return;
		case 4:
			GetConjunctionItem(tagChar, charPos, tagValue);
			return;
		case 5:
		case 9:
			GetPrepositionCase(tagChar, tagValue);
			return;
		case 8:
			GetParticleClass(tagChar, tagValue);
			return;
		case 10:
			GetPronounItem(tagChar, charPos, tagValue);
			return;
		case 11:
			// For verbs, position 6 counts as a style field only when it holds 'S' or 's';
			// position 9 always does.
			if (charPos == 6)
			{
				char c = (char)(tagChar & 0xFF);
				isStyle = (c == 'S') || (c == 's');
			}
			else if (charPos == 9)
			{
				isStyle = true;
			}
			GetVerbItem(tagChar, charPos, isStyle, tagValue);
			return;
		default:
			break;
		}
		tagValue.Value = 0;
	}

	//************************************************************
	// FixUpperTag
	//************************************************************
	public static void FixUpperTag(VarParameter<String> sTag)
	{
		short i;
		byte[] myCharByteArray;

		myCharByteArray = zenroVio.__Global.StrToPureByteArray(sTag.Value, sTag.Value.length());
		short s0 = (short) myCharByteArray.length;
		// convert lower-case ASCII letters to upper case
		for (i = 0; i < s0; i++)
		{
			if ((( myCharByteArray[i] & 0xFF) >= 'a') && (( myCharByteArray[i] & 0xFF) <= 'z'))
			{
				// Subtracting 32 maps ASCII 'a' (97) to 'A' (65); bytes outside 'a'..'z' are left
				// as they are.
				myCharByteArray[i] = (byte)(( myCharByteArray[i] & 0xFF) - 32);
			}
		}
		sTag.Value = zenroVio.__Global.SetStringFromCharByteArray(myCharByteArray);
	}

	//************************************************************
	// StripTagZeros
	//************************************************************
	public static void StripTagZeros(VarParameter<String> sTag)
	{
		short i;
		final char ZERO = '0';

		i = (short)sTag.Value.length();
		if (i >= 1)
		{
			// Walks from the end so a deletion never shifts characters not yet checked. Every '0'
			// is removed, not only trailing ones: "A0B00" becomes "AB". An empty tag is left
			// unchanged.
			do
			{
				if (sTag.Value.charAt(i - 1) == ZERO)
				{
					zenroVio.__Global.DELETE(sTag, i, 1);
				}
				i--;
			} while (i != 0);
		}
	}

	//************************************************************
	// GetParseWord
	//************************************************************
	public static void GetParseWord(TVersion theVersion, TLongIntArray wordsH, short tagType, short tagDisplay, int wordNum, boolean isHebrew, boolean suppressRoot, boolean isParseWindow, VarParameter<String> sWord)
	{
		TProtoWordList theWdList;
		TWordList theExactList;
		short saveChar, iChar, nHebrewChars;
		int testWd;
		short wdNumH;
		int getfNWords;
		boolean isPunct, isVariant;
		byte[] myCharByteArray;
		byte changeChar, newChar;
		final byte kHebrewM = (byte)'M';
		final byte kHebrewMSofit = (byte)'m';
		final byte kHebrewK = (byte)'K';
		final byte kHebrewKSofit = (byte)'k';

		isPunct = false;
		isVariant = false;
		sWord.Value = "";

		switch (tagType)
		{
		case 1:
			theWdList = theVersion.fTagList;
			theExactList = theVersion.fExactWdList;
			break;
		case 2:
			theWdList = theVersion.fLexList;
			theExactList = theVersion.fExactLexList;
			break;
		default:
			theWdList = theVersion.fWordList;
			theExactList = theVersion.fExactWdList;
			break;
		}
		getfNWords = theWdList.getfNWords();
		wdNumH = (short)wordsH.LongIntAtIndex(wordNum);
		VarParameter<Boolean> isPunctParam = new VarParameter<>(isPunct);
		VarParameter<Boolean> isVariantParam = new VarParameter<>(isVariant);
		testWd = GetActualWdNum(getfNWords, wdNumH, isPunctParam, isVariantParam);
		isPunct = isPunctParam.Value;
		// Punctuation and word number 0 leave sWord empty.
		if (isPunct || testWd == 0)
		{
			return;
		}

		if (testWd > theWdList.getfNWords())
		{
			// Numbers above the main list's count index the exact list counting down from 32500,
			// e.g. 32400 gives exact entry 100. With no exact list, sWord stays empty.
			testWd = 32500 - testWd;
			if (theExactList != null)
			{
				theExactList.GetWord(testWd, false, false, sWord);
			}
		}
		else
		{
			theWdList.GetWord(testWd, false, false, sWord);
		}

		switch (tagType)
		{
		case 1:
			// Display mode 3 shows the raw code in upper case, with zeros stripped for Hebrew;
			// other modes expand it into field names.
			if (tagDisplay == 3)
			{
				FixUpperTag(sWord);
				if (isHebrew)
				{
					StripTagZeros(sWord);
				}
			}
			else
			{
				// Language 4 is passed as the transliteration flag.
				TagCodeToName(sWord, tagDisplay, isHebrew, theVersion.fLanguage == 4);
			}
			break;
		case 2:
			if (!suppressRoot)
			{
				AppendRoot((short)theVersion.fLanguage, sWord, isParseWindow);
			}
			break;
		case 0:
			if (theVersion.fLanguage == 3)
			{
				// count the non-diacritic characters (up to two), remembering the position of the last one
				nHebrewChars = 0;
				iChar = 0;
				saveChar = 0;
				// Stops after the second non-diacritic, since only a count of exactly one matters
				// below.
				while ((iChar < sWord.Value.length()) && (nHebrewChars <= 1))
				{
					iChar++;
					if (!evviVel.__Global.IsHebrewDiacritic((byte) sWord.Value.charAt(iChar - 1)))
					{
						saveChar = iChar;
						nHebrewChars++;
					}
				}

				//if only one Hebrew character in the word
				//	 and it is the first character, then check for possible fix
				if (nHebrewChars == 1)
				{
					// Only for corpus 0, and only when the single letter is also the first
					// character, is a trailing M or K turned into its final form.
					if (theVersion.fTheCorpus == 0)
					{
						if (!evviVel.__Global.IsHebrewDiacritic((byte) sWord.Value.charAt(0)))
						{
							myCharByteArray = zenroVio.__Global.StrToByteArray(sWord.Value, sWord.Value.length());
							if (myCharByteArray[saveChar - 1] == kHebrewM)
							{
								myCharByteArray[saveChar - 1] = kHebrewMSofit;
							}
							else if (myCharByteArray[saveChar - 1] == kHebrewK)
							{
								if (saveChar < myCharByteArray.length)
								{
									newChar = myCharByteArray[saveChar];
									// A K followed by byte 239 is left alone; otherwise the vowel
									// after the new final K is adjusted to match it.
									if ((newChar & 0xFF) != 239)
									{
										changeChar = kHebrewKSofit;
										myCharByteArray[saveChar - 1] = changeChar;
										VarParameter<UnsignedByte> newCharParam = new VarParameter<>(UnsignedByte.valueOf(newChar));
										evviVel.__Global.FindCorrectMediumHebrewVowel(changeChar, newCharParam);
										newChar = newCharParam.Value.byteValue();
										myCharByteArray[saveChar] = newChar;
									}
								}
							}
							sWord.Value = zenroVio.__Global.SetStringFromCharByteArray(myCharByteArray);
						}
					}
				}
			}
			break;
		default:
			break;
		}
	}

	//************************************************************
	//   GetParseWordCheckVariants
	//************************************************************
	public static void GetParseWordCheckVariants(TVersion theVersion, TLongIntArray wordsH, short tagType, short tagDisplay, int wordNum, boolean isHebrew, boolean suppressRoot, boolean isParseWindow, VarParameter<String> sWord)
	{
		TProtoWordList theWdList;
		boolean isPunct, isVariant;
		short wdNumH;
		int getfNWords;

		isPunct = false;
		isVariant = false;
		sWord.Value = "";

		switch (tagType)
		{
		case 1:
			theWdList = theVersion.fTagList;
			break;
		case 2:
			theWdList = theVersion.fLexList;
			break;
		default:
			theWdList = theVersion.fWordList;
			break;
		}
		getfNWords = theWdList.getfNWords();
		wdNumH = (short) wordsH.LongIntAtIndex(wordNum);
		VarParameter<Boolean> isPunctParam = new VarParameter<>(isPunct);
		VarParameter<Boolean> isVariantParam = new VarParameter<>(isVariant);
		GetActualWdNum(getfNWords, wdNumH, isPunctParam, isVariantParam);
		isVariant = isVariantParam.Value;
		// When the entry is flagged as a variant, the next entry in wordsH is parsed instead.
		if (isVariant)
		{
			wordNum++;
		}
		GetParseWord(theVersion, wordsH, tagType, tagDisplay, wordNum, isHebrew, suppressRoot, isParseWindow, sWord);
	}
}
