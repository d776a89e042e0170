package elleNo;

import RemObjects.Elements.System.UnsignedByte;
import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import zenroVio.TCharArray;
import lanroRo.TLongIntArray;
import p100Text.TError;
import p100Text.TUserText;

import evvoVio.TProtoVersion;
import evvoVio.TProtoWordList;
import evvoVio.TWdGroup;
import p205Version.TVersion;
import jalviVik.THelpsIndexList;
import jalviVik.THelpsRefList;
import jalviVik.THelpsVersion;
import jalviVik.TScriptureList;

public class __Global {

	/**
	 * Groups words by their lexicon label in order of first appearance. Only the words in group
	 * number wordOrder are kept. For example, with labels "-12.1", "12" and "7", group 1 holds the
	 * first two words and group 2 holds the third. Words whose label began with '-' also go into
	 * the main-word list. Room is fixed at 32 groups and 256 words.
	 */
	static void FindWordMatchOK$SelectWordOrderWds(short wordOrder, TVersion toVersion, TLongIntArray strongsH,/*var*/
									@ValueTypeParameter VarParameter<Integer> numWords,/*var*/ @ValueTypeParameter VarParameter<Integer> numMainWords,
									/*var*/ VarParameter<int[]> theWords,/*var*/ VarParameter<int[]> theMainWords) {
		short i = 0;
		short iWdGroup = 0;
		int[] newWords = new int[256];
		int[] newMainWords = new int[256];
		byte[][] theWdGroups = new byte[32][32];
		String sTest = null;
		short numNewWords = 0;
		short numNewMainWords = 0;
		short numTest;
		boolean gotWdGroup;
		boolean hasMinusInString;
		short wordNum;
		int strongsNum;

		numTest = 0;
		theWdGroups[0] = zenroVio.__Global.StrToByteArray("", 31);

		for (i = 1; i <= numWords.Value.intValue(); i++) {
			wordNum = (short) theWords.Value[i - 1];
			strongsNum = strongsH.LongIntAtIndex(wordNum);
			if (strongsNum > 0) {
				VarParameter<String> sTestParam = new VarParameter<String>(sTest);
				toVersion.fLexList.GetWord(strongsNum, false, false, sTestParam);
				sTest = sTestParam.Value;
				hasMinusInString = !RemObjects.Elements.System.__Global.op_Equality(sTest, "") ? RemObjects.Elements.System.__Global.op_Equality(Character.toString(sTest.charAt(0)), '-') : false;
				VarParameter<String> fixParam = new VarParameter<String>(sTest);
				// Reduces the label to its group key: "-12.1" becomes "12", and ".5" becomes an
				// empty string.
				__Global.FixWdGroupIndex(fixParam);
				sTest = fixParam.Value;

				iWdGroup = 0;
				gotWdGroup = false;
				// When a match is found, iWdGroup is left at that group's 1-based index. On no
				// match, it is reset below.
				while ((iWdGroup < numTest) && !gotWdGroup) {
					iWdGroup++;
					if (sTest == null) gotWdGroup = false;
					else
						gotWdGroup = sTest.equals(theWdGroups[iWdGroup - 1] == null ? null : zenroVio.__Global.StrXXTypeToString(theWdGroups[iWdGroup - 1], 31));
				}
			} else {                                    // no lexicon entry, ...
				hasMinusInString = false;               // ... so must manufacture word group
				// Builds a label such as "-1" or "-2", using the 1-based slot the new group is
				// about to take. It starts with '-' and is never passed through FixWdGroupIndex,
				// unlike lexicon labels.
				sTest = zenroVio.__Global.CONCAT(new String[]{"-", Character.toString((char) ((numTest + 1) + 48))});
				gotWdGroup = false;
			}

			if (!gotWdGroup) {
				numTest++;
				theWdGroups[numTest - 1] = zenroVio.__Global.StrToByteArray(sTest, 31);
				iWdGroup = (short) numTest;
			}

			// Duplicate word numbers are added only once to either list.
			if (iWdGroup == wordOrder) {
				VarParameter<int[]> newWordsParam = new VarParameter<int[]>(newWords);
				boolean inNewWords = __Global.WordNumInWordArray(wordNum, numNewWords, newWordsParam);
				newWords = newWordsParam.Value;
				if (!inNewWords) {
					numNewWords++;
					newWords[numNewWords - 1] = wordNum;
				}
				if (hasMinusInString) {
					VarParameter<int[]> newMainWordsParam = new VarParameter<int[]>(newMainWords);
					boolean inNewMainWords = __Global.WordNumInWordArray(wordNum, numNewMainWords, newMainWordsParam);
					newMainWords = newMainWordsParam.Value;
					if (!inNewMainWords) {
						numNewMainWords++;
						newMainWords[numNewMainWords - 1] = wordNum;
					}
				}
			}

		}

		// The filtered arrays replace the caller's arrays, so the old contents are not kept.
		numWords.Value = (int) numNewWords;
		theWords.Value = newWords;
		numMainWords.Value = (int) numNewMainWords;
		theMainWords.Value = newMainWords;

	}

	/**
	 * Reduces words that share an entry in wordsH. Either a single word is taken at fixedWdOrder,
	 * or the wordOrder-th word of each shared entry is kept.
	 */
	static void FindWordMatchOK$FixWordOrder(short wordOrder,
							 short fixedWdOrder,
							 short iExact,
							 TLongIntArray wordsH,
							 boolean testPartial,
							 VarParameter<int[]> theWords,
							 @ValueTypeParameter VarParameter<Integer> numWords) {
		short ii = 0;
		short kOcc = 0;
		int refStrong = 0;
		int iWord = 0;
		int jWord = 0;
		boolean doExactTest;
		boolean justTakeFixedWdOrder;

		doExactTest = (!(testPartial) ? (iExact == 2) : true);
		// A fixed position is used only for an exact or partial test, and only when it lies within
		// the current word count.
		justTakeFixedWdOrder = (doExactTest ? (fixedWdOrder <= numWords.Value.intValue()) : false);

		if (justTakeFixedWdOrder) {
			theWords.Value[0] = theWords.Value[fixedWdOrder - 1];
			numWords.Value = (int) 1;
		}
		// otherwise keep only the wordOrder-th of each set of words sharing an entry
		else
			for (iWord = 1; iWord <= numWords.Value.intValue(); iWord++) {
				refStrong = wordsH.LongIntAtIndex(theWords.Value[iWord - 1]);
				kOcc = 0;
				for (jWord = 1; jWord <= numWords.Value.intValue(); jWord++) {
					if (wordsH.LongIntAtIndex(theWords.Value[jWord - 1]) == refStrong) kOcc++;
				}

				if (kOcc > 1)
					for (jWord = numWords.Value.intValue(); (jWord >= 1) && (kOcc > 0); jWord = (int) (jWord - 1)) {
						if (wordsH.LongIntAtIndex(theWords.Value[jWord - 1]) == refStrong) {
							if (kOcc != wordOrder) {
								// Closes the gap left by the removed word, keeping the remaining
								// order.
								for (ii = (short) jWord; ii <= (short) (numWords.Value.intValue() - 1); ii++)
									theWords.Value[ii - 1] = theWords.Value[ii + 1 - 1];
								numWords.Value = numWords.Value.intValue() - 1;
							}
							kOcc--;
						}

					}
			}

	}

	/**
	 * Returns true and sets sStr on success. With doParagraph set, sStr gets the paragraph text;
	 * otherwise it gets the article's name. On failure, sStr is not changed here.
	 */
	public static boolean LoadRefIntoStrOK(int refNum,
										   THelpsRefList referenceList,
										   THelpsVersion toolVersion,
										   boolean doParagraph,
										   VarParameter<String> sStr) {
		boolean theError = false;
		TCharArray textH;
		int theRef = 0;
		int index = 0;
		int nChars = 0;
		short theDispCs = 0;
		int absVsNum = 0;

		textH = new TCharArray(0);

		if (!theError) {
			theRef = (int) (referenceList.GetRefListValue(refNum, false) / toolVersion.fModuloFactor);

			if (doParagraph) {
				index = toolVersion.fParagraphPtrs.LongIntAtIndex(theRef) - Short.MAX_VALUE;
				VarParameter<Integer> nCharsParam = new VarParameter<Integer>(nChars);
				VarParameter<Boolean> verseErrorParam = new VarParameter<Boolean>(theError);
				toolVersion.fTheDisplay.GetSingleVerse(index, textH, nCharsParam, verseErrorParam);
				nChars = nCharsParam.Value;
				theError = verseErrorParam.Value;
				if (!theError) sStr.Value = textH.CharArrayToString(0, nChars);

			} else {
				VarParameter<Integer> absVsNumParam = new VarParameter<Integer>(absVsNum);
				VarParameter<Short> dispCsParam = new VarParameter<Short>(theDispCs);
				VarParameter<Boolean> nameErrorParam = new VarParameter<Boolean>(theError);
				jalviVik.__Global.GetArticleName(toolVersion, theRef, sStr, absVsNumParam, dispCsParam, nameErrorParam);
				theError = nameErrorParam.Value;
			}
		}
		// The text buffer is cleared on every path, including errors.
		textH.Clear();
		return !theError;
	}

	//***********************************************************************
	//                 routines to get the pane's version
	//***********************************************************************

	public static evvoVio.TProtoVersion GetPaneVersionOK(elleNo.TProtoPane inPane) {
		evvoVio.TProtoVersion theVersion = null;

		if (inPane != null)
			theVersion = inPane.fTheVersion;
		return theVersion;
	}

	/**
	 * Returns true only when the pane exists and has a version. theVersion is null otherwise.
	 */
	public static boolean GetPaneVersionOK(elleNo.TProtoPane inPane, VarParameter<TProtoVersion> theVersion) {
		boolean isOK = false;
		boolean Result = false;
		theVersion.Value = null;
		if (!(inPane == null)) {
			theVersion.Value = inPane.fTheVersion;
			isOK = !(theVersion.Value == null);
		}
		Result = isOK;
		return Result;
	}

	//***********************************************************************
	//       routines involving various kinds of strings and characters
	//***********************************************************************

	public static void BreakIntoParts(/*var*/ VarParameter<String> sWord, VarParameter<String[]> sParts,
									  @ValueTypeParameter VarParameter<Short> numParts) {
		short thePos = 0;
		short altPos = 0;

		String sPart;

		// Splits at the first comma or space, whichever comes first, and drops the spaces after
		// it. At most three parts are cut this way; the rest becomes a fourth, so sParts needs
		// room for 4. For example, "a, b c d e" gives "a","b","c","d e".
		numParts.Value = (short) 0;
		do {
			thePos = (short) zenroVio.__Global.POS(',', sWord.Value);
            altPos = (short) zenroVio.__Global.POS(' ', sWord.Value);

            if ((altPos > 0) && ((altPos < thePos) || (thePos == 0)))
				thePos = altPos;

			if (thePos > 0) {
				sPart = zenroVio.__Global.COPY(sWord.Value, 1, thePos - 1);
				numParts.Value++;
				sParts.Value[numParts.Value - 1] = sPart;

				zenroVio.__Global.DELETE(sWord, 1, thePos);
				while (RemObjects.Elements.System.__Global.op_Equality(Character.toString(lanroRo.__Global.StrChar(sWord.Value, 1)), ' ') && (sWord.Value.length() > 0))
					zenroVio.__Global.DELETE(sWord, 1, 1);
			}
		} while  (!((thePos == 0) || (numParts.Value >= 3)));
		// There is always at least one part. Input without a separator yields itself, and a
		// separator followed by nothing yields an empty last part.
		numParts.Value++;
		sParts.Value[numParts.Value - 1] = sWord.Value;
	}

	public static void FixKeyLemma(boolean isHebrew,/*var*/ VarParameter<String> theWd) {
		short iChar = 0;
		short theLanguage = 0;
		byte theChar = 0;
		boolean didDelete;

		theLanguage = (isHebrew ? (short) 3 : (short) 2);

		// Working from the end keeps positions not yet checked valid after a deletion.
		for (iChar = (short) theWd.Value.length(); iChar >= 1; iChar--) {
			// The cast keeps only the low 8 bits of each character.
			theChar = (byte) theWd.Value.charAt(iChar - 1);
			didDelete = evvoVio.__Global.DeleteChar((short) theLanguage, null, new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte) (theChar & 0xff))), false, false);
			if (didDelete)
				zenroVio.__Global.DELETE(theWd, iChar, 1);
		}
	}

	public static boolean IsGKNumberText(String textName) {
		boolean isGK;

			// The length check keeps COPY within the name. The NIV test is case-sensitive.
			isGK = textName.length() >= "NIV".length() ? true : false;
			if (isGK) isGK = RemObjects.Elements.System.__Global.op_Equality("NIV", zenroVio.__Global.COPY(textName, 1, "NIV".length()));
			if (!isGK) {
				isGK = textName.length() >= "MOUNCE".length() ? true : false;
				if (isGK) isGK = lanroRo.__Global.EqualStrings("MOUNCE", zenroVio.__Global.COPY(textName, 1, "MOUNCE".length()));
			}
		
		return isGK;
	}

	public static void FixWdGroupIndex(/*var*/ VarParameter<String> sNumber) {
		short thePos = 0;

		// Removes only a single leading '-'. An empty string stays empty.
		if ((sNumber.Value.length() > 0) && RemObjects.Elements.System.__Global.op_Equality(Character.toString(sNumber.Value.charAt(0)), '-'))
			zenroVio.__Global.DELETE(sNumber, 1, 1);

		thePos = (short) zenroVio.__Global.POS('.', sNumber.Value);
		if (thePos != 0) {
			if (thePos == 1)
			{
				sNumber.Value = "";
			}
			else
				zenroVio.__Global.DELETE(sNumber, thePos, sNumber.Value.length() - (thePos - 1));

		}

	}

	//***********************************************************************
	//              routines to convert something to an article number
	//***********************************************************************

	public static boolean GetArticleNumFromArgOK(String sArg, short groupNum, THelpsVersion toolVersion,/*var*/
									   @ValueTypeParameter VarParameter<Integer> startIndex,/*var*/ @ValueTypeParameter VarParameter<Integer> stopIndex) {
		// finds the article an argument names and the range of display
		// indexes that the article (with its subarticles) covers

		// state shared with the nested phrase lookup
		__Global$2 locals = new __Global$2();
		locals.toolVersion = toolVersion;
		TProtoWordList aWdList = null;
		TScriptureList aVsList;
		TError errorMessage;
		TProtoWordList wdGroupList;
		TWdGroup wdGroup;
		boolean isReference;
		boolean getNearestVs;
		THelpsRefList[] theRefLists = new THelpsRefList[20];
		THelpsRefList aRefList = null;
		THelpsIndexList theTextIndex;
		byte[][] theWords = new byte[20][256];
		String fixedWord;
		boolean isOK = false;
		short nWords = 0;
		short language = 0;
		short iWord;
		short whichRefList = 0;
		int wdPos = 0;
		int theArticle = 0;
		short articleLevel = 0;
		boolean found;
		boolean hasError = false;
		boolean hasNoItems = false;

		// The argument is either a scripture reference or, for a dictionary version, one or more
		// words.
		if ((toolVersion == null) || (sArg == null))
			return false;

		isReference = toolVersion.fWdGroups.get(groupNum - 1).wdGroupIsScripture;
		if (isReference) {
			aWdList = null;
			errorMessage = new TError((TUserText) (Object) aWdList, 0, false);
			errorMessage.fIgnoreParseErrors = false;
			wdGroup = new TWdGroup();
			getNearestVs = ((toolVersion.fHelpsType == 3) && (groupNum == 1)) ? true : false;
			wdGroupList = toolVersion.fWdGroups.get(groupNum - 1).wdGroupList;
			aVsList = (wdGroupList instanceof TScriptureList) ? (TScriptureList) (wdGroupList) : null;
			VarParameter<String> sArgParam = new VarParameter<String>(sArg);
			VarParameter<Boolean> hasErrorParam = new VarParameter<Boolean>(hasError);
			VarParameter<Boolean> hasNoItemsParam = new VarParameter<Boolean>(hasNoItems);
			aVsList.VssToWordGroup(sArgParam, errorMessage, wdGroup, getNearestVs, hasErrorParam, hasNoItemsParam);
			sArg = sArgParam.Value;
			hasError = hasErrorParam.Value;
			hasNoItems = hasNoItemsParam.Value;
			// Succeeds only with no parse error and at least one item.
			isOK = !(hasError ? true : hasNoItems);

			if (isOK) {
				aRefList = new THelpsRefList();
				aRefList.ITHelpsRefList(toolVersion);
				theTextIndex = toolVersion.fWdGroups.get(groupNum - 1).wdGroupIndex;
				VarParameter<Boolean> isOKParam = new VarParameter<Boolean>(isOK);
				VarParameter<Boolean> refErrorParam = new VarParameter<Boolean>(hasError);
				theTextIndex.WdGroupToRefList(wdGroup, aRefList, null, isOKParam, refErrorParam);
				isOK = isOKParam.Value;
				hasError = refErrorParam.Value;
				if (isOK) isOK = !hasError;
			}
			errorMessage.Free();
			wdGroup.Free();
		} else           // dictionary type version
		{
			VarParameter<THelpsRefList[]> refListsParam = new VarParameter<THelpsRefList[]>(theRefLists);
			GetArticleNumFromArgOK$InitRefListArray(refListsParam);
			theRefLists = refListsParam.Value;
			language = (short) toolVersion.fWdGroups.get(groupNum - 1).wdGroupLanguage;

			VarParameter<Short> nWordsParam = new VarParameter<Short>(nWords);
			VarParameter<byte[][]> theWordsParam = new VarParameter<byte[][]>(theWords);
			isOK = GetArticleNumFromArgOK$ArgumentToWordsOK(language, sArg, nWordsParam, theWordsParam);
			nWords = nWordsParam.Value;
			theWords = theWordsParam.Value;

			if (isOK)
				for (iWord = 1; (iWord <= nWords) && isOK; iWord++) {
					theRefLists[iWord - 1] = null;
					// A word that is exactly "*" gets no list, and its slot stays null.
					if (!RemObjects.Elements.System.__Global.op_Equality(zenroVio.__Global.StrXXTypeToString(theWords[iWord - 1], 255), '*')) {
						fixedWord = zenroVio.__Global.StrXXTypeToString(theWords[iWord - 1], 255);
						aWdList = toolVersion.fWdGroups.get(groupNum - 1).wdGroupList;
						VarParameter<String> fixedWordParam = new VarParameter<String>(fixedWord);
						aWdList.FixWord(fixedWordParam, false);
						fixedWord = fixedWordParam.Value;
						VarParameter<String> foundWordParam = new VarParameter<String>(fixedWord);
						VarParameter<Integer> wdPosParam = new VarParameter<Integer>(wdPos);
						isOK = aWdList.WordFound(foundWordParam, wdPosParam);
						fixedWord = foundWordParam.Value;
						wdPos = wdPosParam.Value;

						if (isOK) {
							if (aWdList.HasWordIndex()) {
								VarParameter<Integer> wordIndexParam = new VarParameter<Integer>(wdPos);
								aWdList.FixWordIndex(wordIndexParam);
								wdPos = wordIndexParam.Value;
							}
							aRefList = new THelpsRefList();
							aRefList.ITHelpsRefList(toolVersion);
							theTextIndex = toolVersion.fWdGroups.get(groupNum - 1).wdGroupIndex;
							isOK = theTextIndex.GetSingleIndexListOK(wdPos, aRefList);
						}
						if (isOK)
							theRefLists[iWord - 1] = aRefList;
					}
				}

			if (isOK)
				isOK = nWords > 0;
			if (isOK)
				isOK = theRefLists[0] != null;

			if (isOK) {
				fixedWord = zenroVio.__Global.StrXXTypeToString(theWords[0], 255);
				VarParameter<THelpsRefList[]> phraseListsParam = new VarParameter<THelpsRefList[]>(theRefLists);
				VarParameter<Short> whichRefListParam = new VarParameter<Short>(whichRefList);
				VarParameter<Integer> refNumParam = new VarParameter<Integer>(locals.refNum);
				isOK = locals.GetArticleNumFromArgOK$GetPhraseRefNumOK(nWords, fixedWord, phraseListsParam, whichRefListParam, refNumParam);
				theRefLists = phraseListsParam.Value;
				whichRefList = whichRefListParam.Value;
				locals.refNum = refNumParam.Value;
			}

			if (isOK)
				aRefList = theRefLists[whichRefList - 1];
			if (aRefList == null)
				isOK = false;

		}

		if (isOK) {
			// For a scripture argument, the last reference in the list is used.
			if (isReference)
				locals.refNum = aRefList.GetNumRefs();

			// Integer division by fModuloFactor turns a reference value into an article number.
			// For example, 12345 with a factor of 100 gives article 123.
			theArticle = (int) (aRefList.GetRefListValue(locals.refNum, false) / toolVersion.fModuloFactor);

			// Paragraph pointers are stored offset by Short.MAX_VALUE, so a stored 32867 gives
			// display index 100.
			startIndex.Value = toolVersion.fParagraphPtrs.LongIntAtIndex(theArticle) - Short.MAX_VALUE;
			// The last article runs to the end of the display.
			if (theArticle >= toolVersion.fNumArticles)
				stopIndex.Value = toolVersion.fTheDisplay.fNVerses - Short.MAX_VALUE;
			else {
				if (toolVersion.fSubarticleTable != null) {
					articleLevel = (short) toolVersion.fSubarticleTable.IntAtIndex(theArticle);
					found = false;
					// step past the subarticles deeper than this article
					while ((theArticle < toolVersion.fNumArticles) && (articleLevel < articleLevel + 5) && !found) {
						theArticle++;
						found = toolVersion.fSubarticleTable.IntAtIndex(theArticle) <= articleLevel;
					}
					// Step back to the last subarticle that is deeper than the start. For example,
					// if articles 10..13 have levels 1,2,2,1, the walk stops at 13 and backs up to
					// 12, so the range covers articles 10 through 12.
					theArticle--;
				}
				stopIndex.Value = toolVersion.fParagraphPtrs.LongIntAtIndex(theArticle + 1) - 1 - Short.MAX_VALUE;
			}

		}

		if (isReference) {
			if (aRefList != null)
			aRefList.Free();
		} else {
			VarParameter<THelpsRefList[]> freeListsParam = new VarParameter<THelpsRefList[]>(theRefLists);
			GetArticleNumFromArgOK$FreeRefListArray(freeListsParam);
		}

		return isOK;
	}

	static void GetArticleNumFromArgOK$InitRefListArray(/*var*/ VarParameter<THelpsRefList[]> aRefListArray) {
		short iRef = 0;
		// Clears all 20 slots, so slots the word loop never reaches read as null.
		for (iRef = 1; iRef <= 20; iRef++)
			aRefListArray.Value[iRef - 1] = null;
	}

} // end class
