package elleNo;
import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;
import lanroRo.TDictionary;
import lanroRo.TIntArray;
import lanroRo.TLongIntArray;
import ixmeMex.TSingleVerse;
import evvoVio.TProtoWordList;
import evvoVio.TWordList;
import p205Version.TVersion;

/**
 * Static helpers that turn a tagged word position into its lexical form, its position among
 * repeats, or a resource index.
 */
public class __Global {

	/**
	 * Looks up the key numbers tagged at wordNum and joins their lexical forms with ", " into
	 * sGkWord or sHbWord. fixedWdOrder counts words up to wordNum whose fixed form matches. The
	 * word outputs are reset first, so they stay empty or 0 when no key is found.
	 */
	public static void GetKeyWord(short wordNum, int numTags, TVersion fromVersion, TLongIntArray tagH,
			TLongIntArray strongsH, TIntArray inflectInfo, VarParameter<String> sGkWord, VarParameter<String> sHbWord, VarParameter<String> sFirstKeyNumber, @ValueTypeParameter VarParameter<Short> wordOrder, @ValueTypeParameter VarParameter<Short> fixedWdOrder, @ValueTypeParameter VarParameter<Short> wordsToSkip) {
		short startPos = (short) 0;
		short endPos = (short) 0;
		short count = (short) 0;
		short lastPos = (short) 0;
		short prevPos = (short) 0;
		short nextPos = (short) 0;
		int testWd = 0;
		int wdPos = 0;
		short[] theWdGroup = new short[32];
		short[] mainWords = new short[32];
		String sTestKeyNumber = null;
		String sTest = null;
		String sKeyNumber = null;
		String sWord = null;
		boolean isVariant = false;
		boolean wasVariant = false;
		
		sGkWord.Value = ""; // init 
		sHbWord.Value = ""; // init
		fixedWdOrder.Value = 0; // set to 0 in case no word found or we don't make outward passes
		sFirstKeyNumber.Value = ""; //init
		short saveWordNum = (short) wordNum;
		VarParameter<Short> tempRef_wordNum = new VarParameter<Short>((short) wordNum);
		VarParameter<Integer> tempRef_testWd = new VarParameter<Integer>((int) testWd);
		VarParameter<String> tempRef_sKeyNumber = new VarParameter<String>(sKeyNumber);
		VarParameter<Boolean> tempRef_wasVariant = new VarParameter<Boolean>(wasVariant);
		VarParameter<Short> tempRef_wordOrder = new VarParameter<Short>((short) wordOrder.Value);
		GetKeyNumber(tempRef_wordNum, numTags, fromVersion, tagH, strongsH, inflectInfo, tempRef_testWd, tempRef_sKeyNumber,
				tempRef_wasVariant, true, tempRef_wordOrder);
		wordNum = (short) (short) tempRef_wordNum.Value;
		testWd = (int) (int) tempRef_testWd.Value;
		sKeyNumber = tempRef_sKeyNumber.Value;
		wasVariant = (boolean) (boolean) tempRef_wasVariant.Value;
		wordOrder.Value = (short) (short) tempRef_wordOrder.Value;
		wordsToSkip.Value = 0; //init
		if (wasVariant) // then record number of words we went back/forwd to get to start
		{
			// This is negative when GetKeyNumber moved backwards; for example, a call with 10 that
			// lands on 7 gives -3. It is not recomputed after the group move below.
			wordsToSkip.Value = (short) (wordNum - saveWordNum); // may be negative
		}
		// check for group items
		boolean doDisplay = (RemObjects.Elements.System.__Global.op_Equality(sKeyNumber, "") == false);
		// The ternary stops a null strongsH from being read when enhanced Strong's numbers are on.
		if (doDisplay == false && (fromVersion.fUseEnhancedStrongs ? strongsH != null : false)) 
		{
			doDisplay = (strongsH.LongIntAtIndex(wordNum) > 0); // if this is member of a group pick first member
			if (doDisplay) 
			{
				short numWords = 0;
				short numMainWords = 0;
				TWordList fLexList = fromVersion.fLexList;
				VarParameter<Short> tempRef_numWords = new VarParameter<Short>((short) numWords);
				VarParameter<Short> tempRef_numMainWords = new VarParameter<Short>((short) numMainWords);
				VarParameter<short[]> tempRef_theWdGroup = new VarParameter<short[]>(theWdGroup);
				VarParameter<short[]> tempRef_mainWords = new VarParameter<short[]>(mainWords);
				GetWordGroup((short) wordNum, (short) numTags, strongsH, tagH, inflectInfo, fLexList, tempRef_numWords,
						tempRef_numMainWords, tempRef_theWdGroup, tempRef_mainWords);
				numWords = (short) (short) tempRef_numWords.Value;
				numMainWords = (short) (short) tempRef_numMainWords.Value;
				theWdGroup = tempRef_theWdGroup.Value;
				mainWords = tempRef_mainWords.Value;
				if (numMainWords > 0) 
				{
					// move so the main word is at wordNum
					wordNum = (short) (short) mainWords[0];
					// This keeps wordNum - 2 at 1 or above before tagH is read there.
					if (wordNum > 2) 
					{
						if (tagH.LongIntAtIndex(wordNum - 2) == 32767)
						{
							wordNum = (short) (short) (wordNum - 2); // adjust to make first group word the one
																										// selected
						}
					}
					// now get strongs# for this first main word
					VarParameter<Short> tempRef_wordNum2 = new VarParameter<Short>((short) wordNum);
					VarParameter<Integer> tempRef_testWd2 = new VarParameter<Integer>((int) testWd);
					VarParameter<String> tempRef_sKeyNumber2 = new VarParameter<String>(sKeyNumber); 
					VarParameter<Boolean> tempRef_isVariant = new VarParameter<Boolean>(isVariant);
					VarParameter<Short> tempRef_wordOrder2 = new VarParameter<Short>((short) wordOrder.Value);
					GetKeyNumber(tempRef_wordNum2, numTags, fromVersion, tagH, strongsH, inflectInfo, tempRef_testWd2,
							tempRef_sKeyNumber2, tempRef_isVariant, true, tempRef_wordOrder2);
					wordNum = (short) (short) tempRef_wordNum2.Value;
					testWd = (int) (int) tempRef_testWd2.Value;
					sKeyNumber = tempRef_sKeyNumber2.Value;
					isVariant = (boolean) (boolean) tempRef_isVariant.Value;
					wordOrder.Value = (short) (short) tempRef_wordOrder2.Value;
				}
			}
		}
		// With no key number, the outputs keep the values set at the top.
		if (RemObjects.Elements.System.__Global.op_Equality(sKeyNumber, "") == false) 
		{
			sFirstKeyNumber.Value = sKeyNumber;
			boolean lastOne = false;
			
			while (true) 
			{
				// sKeyNumber is a comma-separated list and POS is 1-based. For "K12,K3", startPos
				// is 4, sThisKey becomes "K12" and DELETE leaves "K3" for the next pass.
				startPos = (short) (short) zenroVio.__Global.POS(',', sKeyNumber);
				String saveStr;
				String sThisKey;
				if (startPos > 0) 
				{
					sThisKey = zenroVio.__Global.COPY(sKeyNumber, 1, startPos - 1);
					sFirstKeyNumber.Value = sThisKey;
					VarParameter<String> tempRef_sKeyNumber3 = new VarParameter<String>(sKeyNumber);
					zenroVio.__Global.DELETE(tempRef_sKeyNumber3, 1, startPos);
					sKeyNumber = tempRef_sKeyNumber3.Value;
					saveStr = sKeyNumber;
				}
				else 
				{
					sThisKey = sKeyNumber;
					lastOne = true;
					saveStr = sKeyNumber;
				}

				TWordList keyList = fromVersion.fKeyList[0];
				VarParameter<String> tempRef_sThisKey = new VarParameter<String>(sThisKey);
				VarParameter<Integer> tempRef_wdPos = new VarParameter<Integer>((int) wdPos);
				boolean found = keyList.WordFound(tempRef_sThisKey, tempRef_wdPos);
				sThisKey = tempRef_sThisKey.Value;
				wdPos = (int) (int) tempRef_wdPos.Value;
				// A key missing from keyList[0] adds nothing to either output.
				if (found) 
				{
					int numGreekWds = fromVersion.fKeyList[1].getfNWords();
					// Only the second character (index 1) picks the language, so every key needs
					// at least two characters or charAt throws.
					boolean isHebrewKey = RemObjects.Elements.System.__Global.op_Equality(Character.toString(sThisKey.charAt(1)), 'H');
					TWordList theLex;
					if (isHebrewKey) 
					{
						// keyList[0] numbers the Greek entries first, so a Hebrew position is
						// shifted down by the Greek count to index fKeyList[2]. For example, with
						// 5000 Greek words a wdPos of 5010 becomes 10.
						wdPos = wdPos - numGreekWds;
						theLex = fromVersion.fKeyList[2];
					}
					else 
					{
						theLex = fromVersion.fKeyList[1];
					}
					VarParameter<String> tempRef_sWord2 = new VarParameter<String>(sWord);
					theLex.GetWord(wdPos, false, true, tempRef_sWord2);
					sWord = tempRef_sWord2.Value;
					VarParameter<String> tempRef_sWord3 = new VarParameter<String>(sWord);
					caltaNex.__Global.StripBlanks(tempRef_sWord3);
					sWord = tempRef_sWord3.Value;
					// Only one trailing digit is removed, so "word2" becomes "word" but "word12"
					// becomes "word1".
					if (caltaNex.__Global.IsNumber(lanroRo.__Global.StrChar(sWord, sWord.length()))) // don't show homograph
																																	// numbers
					{
						VarParameter<String> tempRef_sWord4 = new VarParameter<String>(sWord);
						zenroVio.__Global.DELETE(tempRef_sWord4, sWord.length(), 1);
						sWord = tempRef_sWord4.Value;
					}
					// Now walk through the word list to identify position relative to other instances
					// of word
					// this condenses repeated forms like (man, man, men, man)
					String sWord2 = sWord;

					// FixWord depends on fLanguage, so it is set from the key's language for this
					// lookup and put back once the word has been appended.
					short saveLanguage = (short) theLex.fLanguage;
					if (isHebrewKey)
					{
						theLex.fLanguage = (short) 3;
					}
					else 
					{
						theLex.fLanguage = (short) 2;
					}

					VarParameter<String> tempRef_sWord5 = new VarParameter<String>(sWord2);
					theLex.FixWord(tempRef_sWord5, false);
					sWord2 = tempRef_sWord5.Value;
					short i = 0;
					while (i < wordNum) 
					{
						// GetKeyNumberString receives i + 1 and may move it further. i takes the
						// returned value, so the loop ends only once that value reaches wordNum.
						VarParameter<Short> tempRef_i = new VarParameter<Short>((short) (i + 1));
						VarParameter<Integer> tempRef_testWd3 = new VarParameter<Integer>((int) testWd);
						VarParameter<String> tempRef_sTestKeyNumber = new VarParameter<String>(sTestKeyNumber); 
						VarParameter<Boolean> tempRef_isVariant2 = new VarParameter<Boolean>(isVariant);
						GetKeyNumberString(tempRef_i, fromVersion, tagH, false, tempRef_testWd3, tempRef_sTestKeyNumber,
								tempRef_isVariant2);
						i = (short) (short) tempRef_i.Value;
						testWd = (int) (int) tempRef_testWd3.Value;
						sTestKeyNumber = tempRef_sTestKeyNumber.Value;
						isVariant = (boolean) (boolean) tempRef_isVariant2.Value;
						if (RemObjects.Elements.System.__Global.op_Equality(sTestKeyNumber, "") == false) 
						{
							TWordList keyList1 = fromVersion.fKeyList[0];
							VarParameter<String> tempRef_sTestKeyNumber2 = new VarParameter<String>(sTestKeyNumber);
							VarParameter<Integer> tempRef_wdPos2 = new VarParameter<Integer>((int) wdPos);
							boolean found1 = keyList1.WordFound(tempRef_sTestKeyNumber2, tempRef_wdPos2);
							sTestKeyNumber = tempRef_sTestKeyNumber2.Value;
							wdPos = (int) (int) tempRef_wdPos2.Value;
							if (found1) 
							{
								if (isHebrewKey) 
								{
									wdPos = wdPos - numGreekWds;
								}
								VarParameter<String> tempRef_sTest = new VarParameter<String>(sTest);
								theLex.GetWord(wdPos, false, true, tempRef_sTest);
								sTest = tempRef_sTest.Value;
								VarParameter<String> tempRef_sTest2 = new VarParameter<String>(sTest);
								theLex.FixWord(tempRef_sTest2, false);
								sTest = tempRef_sTest2.Value;
								VarParameter<String> tempRef_sTest3 = new VarParameter<String>(sTest);
								caltaNex.__Global.StripBlanks(tempRef_sTest3); 
								sTest = tempRef_sTest3.Value;
								if (RemObjects.Elements.System.__Global.op_Equality(sTest, sWord2)) 
								{
									// fixedWdOrder is not reset between keys, so with several keys
									// it totals the matches for all of them.
									fixedWdOrder.Value = (short) (fixedWdOrder.Value + 1);
								}
							}
						}
					}
					// protoList is the same object as theLex, so setting fLanguage through it
					// undoes the change made above.
					TProtoWordList protoList = theLex;
					if (isHebrewKey) 
					{
						if (RemObjects.Elements.System.__Global.op_Equality(sHbWord.Value, "") == false) 
						{
							sHbWord.Value = zenroVio.__Global.CONCAT(new String[] { sHbWord.Value, ", ", sWord });
						}
						else 
						{
							sHbWord.Value = sWord;
						}
					}
					else 
					{
						if (RemObjects.Elements.System.__Global.op_Equality(sGkWord.Value, "") == false) 
						{
							sGkWord.Value = zenroVio.__Global.CONCAT(new String[] { sGkWord.Value, ", ", sWord });
						}
						else 
						{
							sGkWord.Value = sWord;
						}
					}
					protoList.fLanguage = (short) saveLanguage;
				}
				if (lastOne == true) 
				{
					break;
				}
				else 
				{
					sKeyNumber = saveStr;
				}
			}
		}
	}

	/**
	 * Replaces the contents of theDetailsVerse with theWord translated for display, and flags
	 * theDetailsDict as updated.
	 */
	public static void GetSimpleWord(short language, String theWord, TSingleVerse theDetailsVerse, TDictionary theDetailsDict) {
		short refFontSize = 0;
		short englishSize = 0;
		short fontSize = 0;
		short foo = 0;
		String fontName = null;

		// This is stored before GkHebWordToEnglish runs, so the field keeps the untranslated form.
		p030Settings.__Global.gTagParseManager.fLastToolGkHebrewWord = theWord; // save before translate

		// clear the single verse record used for word display
		theDetailsVerse.ClearSingleVerse();

		// set dictionary to indicate new data has arrived
		lanroRo.__Global.SetDictionaryBoolean(theDetailsDict, "instantDetails.didUpdate BOOLEAN", true);

		VarParameter<String> tempRef_theWord = new VarParameter<String>(theWord);
		p205Version.__Global.GkHebWordToEnglish(tempRef_theWord, (short) language, true);
		theWord = tempRef_theWord.Value; // translate

		// get font size 
		VarParameter<Short> tempRef_refFontSize = new VarParameter<Short>((short) refFontSize);
		VarParameter<Short> tempRef_englishSize = new VarParameter<Short>((short) englishSize);
		VarParameter<Short> tempRef_fontSize = new VarParameter<Short>((short) fontSize);
		// Both sizes are fetched here. Language 1 then uses the system default font at
		// englishSize, and every other language uses "Rosetta" at refFontSize.
		GetParseFontSize((short) p030Settings.__Global.gExtraDefault.fInstantFontSize, false, tempRef_refFontSize,
				tempRef_englishSize, tempRef_fontSize);
		refFontSize = (short) (short) tempRef_refFontSize.Value;
		englishSize = (short) (short) tempRef_englishSize.Value;
		fontSize = (short) (short) tempRef_fontSize.Value;

		// get font name 
		if (language == 1)
		{
			// get default English font
			VarParameter<String> tempRef_fontName = new VarParameter<String>(fontName);
			lanroRo.__Global.GetSystemDefaultFont(tempRef_fontName);
			fontName = tempRef_fontName.Value;
			fontSize = (short) englishSize;
		}
		else 
		{
			fontName = "Rosetta";
			fontSize = (short) refFontSize;
		}

		// add the word to the verse record
		boolean hasError = false;
		Boolean tempVar2 = hasError;
		VarParameter<Boolean> tempRef_foo = new VarParameter<Boolean>((boolean) tempVar2);
		ixmeMex.__Global.AddNewStringAndStyleToSingleVerse(theDetailsVerse, theWord, fontName, (short) fontSize, (short) foo, false,
				false, tempRef_foo);
		hasError = (boolean) (boolean) tempRef_foo.Value;
	}

	/**
	 * Returns the parsed lemma for wordNum in sWord. wordOrder counts entries 1 to wordNum with
	 * the same lexH value, so it is at least 1. fixedWdOrder also counts entries with another lexH
	 * value whose parse fixes to the same word.
	 */
	public static void GetSourceLemma(short wordNum, short numWords, TVersion inVersion, TLongIntArray lexH,
			boolean stripHomograph, VarParameter<String> sWord, @ValueTypeParameter VarParameter<Short> wordOrder, @ValueTypeParameter VarParameter<Short> fixedWdOrder, @ValueTypeParameter VarParameter<Short> wordsToSkip) {
		short parseType = 0;
		short parseViewFormat = 0;
		short strongsMode = 0;
		String sTest = null;

		wordOrder.Value = 0;
		fixedWdOrder.Value = 0; // set to 0 in case no word found or we don't make outward passes
		wordsToSkip.Value = 0;
		
		// back up to first lemma in variant word sequence
		if (inVersion.fLanguage == 2)
		{
			// This applies only to language 2 versions. A 32767 entry at wordNum moves wordNum to
			// the next entry and starts wordsToSkip at 2.
			boolean isVariant = (lexH.LongIntAtIndex(wordNum) == 32767);
			if (isVariant) 
			{
				wordNum = (short) (short) (wordNum + 1); // for display, move word number to 1st lemma in group
				wordsToSkip.Value = 2; // first item plus first separator
				// After that, every second entry from the new wordNum + 3 is tested, and each
				// 32767 adds 2. For example, 10 moves to 11, then 14, 16 and so on are checked
				// until one differs or numWords is passed.
				short testWd = (short) (wordNum + 3);
				boolean found = true;
				while (true) 
				{
					if (testWd > numWords) 
					{
						found = false;
						break;
					}
					found = (lexH.LongIntAtIndex(testWd) == 32767);
					if (found == false) 
					{
						break;
					}
					wordsToSkip.Value = (short) (short) (wordsToSkip.Value + 2);
					testWd = (short) (short) (testWd + 2);
				}
			}
		}

		parseType = 2;
		parseViewFormat = 0;
		strongsMode = 0;
		VarParameter<String> tempRef_sWord = new VarParameter<String>(sWord.Value);
		p205Version.__Global.GetParseWord(inVersion, lexH, (short) parseType, (short) parseViewFormat, (short) wordNum,
				false, true, false, tempRef_sWord);
		sWord.Value = tempRef_sWord.Value;

		if (stripHomograph) 
		{
			// POS is 1-based, so "abc_2" gives 4 and keeps "abc". A word with no '_' is left
			// unchanged.
			short thePos = (short) (short) zenroVio.__Global.POS('_', sWord.Value);
			if (thePos > 0) 
			{
				sWord.Value = zenroVio.__Global.COPY(sWord.Value, 1, thePos - 1);
			}
		}

		// Now walk through the word list to identify position relative to other instances of word
		// this condenses repeated forms like (man, man, men, man)
		String sWord2 = sWord.Value;
		TWordList lexList = inVersion.fLexList;
		VarParameter<String> tempRef_sWord3 = new VarParameter<String>(sWord2);
		lexList.FixWord(tempRef_sWord3, false);
		sWord2 = tempRef_sWord3.Value;

		// This is read after any move above, so every comparison uses the moved word's entry.
		int refLemma = lexH.LongIntAtIndex(wordNum);

		for (short i = 1; i <= wordNum; i += 1) 
		{
			if (lexH.LongIntAtIndex(i) == refLemma) 
			{
				wordOrder.Value = (short) (wordOrder.Value + 1);
				fixedWdOrder.Value = (short) (fixedWdOrder.Value + 1);
			}
			else 
			{
				parseType = 2;
				parseViewFormat = 0;
				strongsMode = 0;
				VarParameter<String> tempRef_sTest = new VarParameter<String>(sTest);
				p205Version.__Global.GetParseWord(inVersion, lexH, (short) parseType, (short) parseViewFormat,
						(short) i, false, true, false, tempRef_sTest);
				sTest = tempRef_sTest.Value;
				VarParameter<String> tempRef_sTest2 = new VarParameter<String>(sTest);
				lexList.FixWord(tempRef_sTest2, false);
				sTest = tempRef_sTest2.Value;
				if (RemObjects.Elements.System.__Global.op_Equality(sTest, sWord2)) 
				{
					fixedWdOrder.Value = (short) (fixedWdOrder.Value + 1);
				}
			}
		}
	}

	/**
	 * Searches the string list resource 10420 for sKeyNumber and returns its 1-based index. It
	 * returns -1 when there is no match, including when the list is empty.
	 */
	public static void GetSpecialKeyTagIndex(String sKeyNumber,
			@ValueTypeParameter VarParameter<Short> index) {
		short nItems = 0;
		String testStr = null;
		index.Value = 0;
		boolean found = false;
		short resourceId = (short) 10420;

		VarParameter<Short> tempRef_nItems = new VarParameter<Short>((short) nItems);
		lanroRo.__Global.GetNumStringItems(resourceId, tempRef_nItems);
		nItems = (short) (short) tempRef_nItems.Value;
		// The search stops at the first match, so a duplicate entry yields the lower index.
		while (!((index.Value >= nItems) || found)) 
		{
			index.Value = (short) (short) (index.Value + 1);
			testStr = lanroRo.__Global.GetResourceString((short) resourceId, (short) index.Value);
			found = lanroRo.__Global.EqualStrings(sKeyNumber, testStr);
		}
		if (found == false)
		{
			index.Value = (short) -1;
		}
	}
}
