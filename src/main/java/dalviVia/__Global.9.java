package dalviVia;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import zenroVio.AcArrayList;
import zenroVio.TCharArray;
import evvoVio.TWdGroup;
import evvoVio.TWordList;
import p205Version.TVersion;

import quadaTec.TMainDoc;
import quadaTec.TStatWords;

public class __Global {
    /**
     * Reads one operator starting at charIndex and leaves charIndex on the character that ended
     * it, which is not part of theOp. Leading blanks stay in theOp: from index 0 in "  ab c" the
     * result is "  ab" with length 4, and charIndex ends at 4.
     */
    public static void GetTheOp(@ValueTypeParameter VarParameter<Short> charIndex, TCharArray parseText, short maxLength, VarParameter<String> theOp) {
final String kOperatorDelim="+.=>]";
		
    byte c;
    short theOpStart=0;
    short operatorLen;
    boolean done, firstBlank;
    
    theOpStart = charIndex.Value;    
    firstBlank = true;
do {
    c = parseText.CharAtIndex(charIndex.Value);
    // A delimiter ends the scan before it is consumed, so a delimiter at the start gives an empty
    // theOp.
    done = kOperatorDelim.indexOf((char) c) != -1;
    // leading blanks are skipped, a blank after the operator ends it
    if (charIndex.Value > theOpStart && !done) 
        if (firstBlank) 
    		firstBlank = c == ' ';
        else
            done = c == ' ';
    if (!done) {
        charIndex.Value=(short) (charIndex.Value+1);
        // The scan also stops at maxLength, so the last operator in the text needs no delimiter
        // after it.
        done = charIndex.Value >= maxLength;
    }
} while (!done);

operatorLen = (short) (charIndex.Value-theOpStart);
theOp.Value = parseText.CharArrayToString(theOpStart, operatorLen);	}

	/**
	 * Collects into a new wdGroup the word numbers of every stat word in fromDoc, mapped into
	 * sourceVersion's list of the kind chosen by wordType. Indices into the stat lists are
	 * 1-based.
	 */
	public static void MergeHitsFromDoc(TVersion sourceVersion, TMainDoc fromDoc,
			VarParameter<TWdGroup> wdGroup, short wordType, @ValueTypeParameter VarParameter<Short> errorNum) {
		short iWdSequence, nWdSequences, iStatInfo, nStatInfo;
		int iIndex, theWord, lastWordNum;
		int wdPos;
		TStatWords theStat;
		TWordList fromWdList, toWdList;
		String sWord;
		boolean ident;

		nWdSequences = 0;
		nStatInfo = 0;
		theStat = null;
		fromWdList = null;
		sWord = null;
		lastWordNum = 0;
		wdPos = 0;
		ident = false;

		// -1: word list, -2: lexical list, 17/21/22: tag list
		switch (wordType) {
		case -1:
			toWdList = (sourceVersion.fWordList instanceof TWordList)
					? (TWordList) sourceVersion.fWordList
					: null;
			break;
		case -2:
			toWdList = sourceVersion.fLexList;
			break;
		case 22:
		case 21:
		case 17:
			toWdList = sourceVersion.fTagList;
			break;
		default:
			toWdList = null;
		}
		switch (wordType) {
		case -1:
			fromWdList = (fromDoc.fTheVersion.fWordList instanceof TWordList)
					? (TWordList) fromDoc.fTheVersion.fWordList
					: null;
			break;
		case -2:
			fromWdList = fromDoc.fTheVersion.fLexList;
			break;
		case 22:
		case 21:
		case 17:
			fromWdList = fromDoc.fTheVersion.fTagList;
			break;
		default:
			// An unknown wordType sets this error, which keeps every loop below from running, so
			// wdGroup stays empty.
			errorNum.Value = (short) -10000;
		}

		wdGroup.Value = new TWdGroup();
		
		VarParameter<Short> tempVar = new VarParameter<>(nWdSequences);
		fromDoc.GetNumStatWordSequence(tempVar);
		nWdSequences = tempVar.Value;

		iWdSequence = 0;
		// A nonzero errorNum on entry likewise skips all work, and any error stops every loop at
		// its next check.
		while (!(iWdSequence >= nWdSequences || errorNum.Value != 0)) {
			iWdSequence = (short) (iWdSequence + 1);
			VarParameter<Short> tempVar2 = new VarParameter<>(nStatInfo);
			fromDoc.GetNumStatInfo(iWdSequence, tempVar2);
			nStatInfo = tempVar2.Value;

			iStatInfo = 0;
			while (!(iStatInfo >= nStatInfo || errorNum.Value != 0)) {
				iStatInfo = (short) (iStatInfo + 1);
				VarParameter<TStatWords> tempVar3 = new VarParameter<>(theStat);
				fromDoc.GetStatInfo(iWdSequence, iStatInfo, tempVar3);
				theStat = tempVar3.Value;

				iIndex = 0;
				while (!(iIndex >= theStat.fNWords || errorNum.Value != 0)) {
					iIndex = iIndex + 1;

					switch (wordType) {
					case -2:
						theWord = theStat.fStatInfo.get(iIndex - 1).fLex;
						break;
					case 22:
					case 21:
					case 17:
						theWord = theStat.fStatInfo.get(iIndex - 1).fTag;
						break;
					default:
						theWord = theStat.fStatInfo.get(iIndex - 1).fWord;
					}

					if (theWord <= fromWdList.getfNWords()) {
						// lastWordNum only skips an immediate repeat; HasWord catches later ones.
						// Zero and negative numbers are never merged.
						if ((theWord != lastWordNum && (theWord > 0))) {
							lastWordNum = theWord;
							VarParameter<Integer> tempVar7;
							// Word-list hits are added through GetCapsSimpleWordGroup rather than
							// AddNewWord.
							if (wordType == -1) {
								VarParameter<String> tempVar8 = new VarParameter<>(sWord);
								fromWdList.GetWord(theWord, false, false, tempVar8);
								sWord = tempVar8.Value;
								VarParameter<String> tempVar5 = new VarParameter<>(sWord);
								VarParameter<Integer> tempVar6 = new VarParameter<>(theWord);
								// An exact spelling match is tried first; WordFound is only the
								// fallback.
								boolean hasMatch = toWdList.ExactWordFound(tempVar5, tempVar6);
								sWord = tempVar5.Value;
								theWord = tempVar6.Value;
								if (!hasMatch) {
									VarParameter<String> tempVar9 = new VarParameter<>(sWord);
									tempVar7 = new VarParameter<>(theWord);
									hasMatch = toWdList.WordFound(tempVar9, tempVar7);
									sWord = tempVar9.Value;
									theWord = tempVar7.Value;
								}
								if (hasMatch)
									hasMatch = !wdGroup.Value.HasWord(theWord);
								if (hasMatch) {
									VarParameter<String> tempVar10 = new VarParameter<>(sWord);
									TWdGroup tempVar11 = wdGroup.Value;
									tempVar7 = new VarParameter<>(wdPos);
									VarParameter<Boolean> tempVar12 = new VarParameter<>(ident);
									toWdList.GetCapsSimpleWordGroup(tempVar10, tempVar11, tempVar7, tempVar12);
									sWord = tempVar10.Value;
									wdPos = tempVar7.Value;
									ident = tempVar12.Value;
								}
							} else {
								// With the same version on both sides the numbers already belong
								// to the target list, so no lookup by spelling is needed.
								if (sourceVersion == fromDoc.fTheVersion) {
									if (!wdGroup.Value.HasWord(theWord))
										wdGroup.Value.AddNewWord(theWord);
								} else {
									VarParameter<String> tempVar13 = new VarParameter<>(sWord);
									fromWdList.GetWord(theWord, false, false, tempVar13);
									sWord = tempVar13.Value;
									
									VarParameter<String> tempVar14 = new VarParameter<>(sWord);
									VarParameter<Integer> tempVar15 = new VarParameter<>(theWord);
									boolean hasMatch = toWdList.ExactWordFound(tempVar14, tempVar15);
									sWord = tempVar14.Value;
									theWord = tempVar15.Value;
									if (!hasMatch) {
										VarParameter<String> tempVar16 = new VarParameter<>(sWord);
										tempVar7 = new VarParameter<>(theWord);
										hasMatch = toWdList.WordFound(tempVar16, tempVar7);
										sWord = tempVar16.Value;
										theWord = tempVar7.Value;
										if (hasMatch)
											hasMatch = !wdGroup.Value.HasWord(theWord);
									}
									if (hasMatch)
										wdGroup.Value.AddNewWord(theWord);
								}
							}
						}
					} else {
						// tag 32766 may lie beyond the tag list without being an error
						if (wordType == 17) {
							if (theWord != 32766)
								errorNum.Value = (short) 158;
						} else
							errorNum.Value = (short) 158;
					}
				}
			}
		}
	}

	/**
	 * Binary search over fGroups read as fNGroup phrases of nPhrase numbers each, 1-based. Phrases
	 * compare by their first differing number. thePos is the matching phrase with ident true,
	 * otherwise the position where theCache would go. With no groups, thePos is 1.
	 */
	static void GetPhrasePos(short nPhrase, VarParameter<int[]> theCache, TWdSequence wdSequence,
			@ValueTypeParameter VarParameter<Integer> thePos, @ValueTypeParameter VarParameter<Boolean> ident) {
		int midPoint, iCache, lowPos, highPos, groupIndex;
		boolean done;
		Integer wNum2;
		boolean greaterThan;

		done = false;
		lowPos = 1;
		highPos = wdSequence.getfNGroup();
		greaterThan = true;
		ident.Value = false;
		thePos.Value = 0;

		do {
			midPoint = thePos.Value;
			thePos.Value = (highPos + lowPos) / 2;
			// The bounds move to thePos, not past it, so the search ends when the midpoint
			// repeats. It then steps one to the right if the key was greater.
			if (thePos.Value == midPoint) {
				if (greaterThan)
					thePos.Value = thePos.Value + 1;
				done = true;
			}

			if (thePos.Value <= wdSequence.getfNGroup()) {
				// For nPhrase 3, phrase 2 occupies slots 3 to 5.
				groupIndex = (thePos.Value - 1) * nPhrase;
				iCache = 0;
				ident.Value = true;
				greaterThan = true;
				while (!(iCache >= nPhrase || ident.Value == false)) {
					iCache++;
					wNum2 = wdSequence.fGroups.get(groupIndex + iCache - 1);
					int wNum1 = theCache.Value[iCache - 1];
					// A null slot never matches and counts as not smaller than the key.
					ident.Value = (wNum2 != null) && (wNum2 == wNum1);
					if (!ident.Value) {
						wNum2 = wdSequence.fGroups.get(groupIndex + iCache - 1);
						greaterThan = (wNum2 != null) && (theCache.Value[iCache - 1] > wNum2);
					}
				}
				if (done) {
					if (greaterThan && !ident.Value)
						thePos.Value = thePos.Value + 1;
				} else {
					if (greaterThan)
						lowPos = thePos.Value;
					else
						highPos = thePos.Value;
					done = ident.Value;
				}
			} else
				ident.Value = false;
		} while (!done);
	}

	/**
	 * The same search as GetPhrasePos over a flat list of numWords numbers.
	 */
	static void GetWordPos(int theWord, int numWords, AcArrayList<Integer> theWords,
			@ValueTypeParameter VarParameter<Integer> thePos, @ValueTypeParameter VarParameter<Boolean> ident) {
		int midPoint, lowPos, highPos;
		Integer wNum;
		boolean done;
		boolean greaterThan;

		done = false;
		lowPos = 1;
		highPos = numWords;
		greaterThan = true;
		ident.Value = false;
		thePos.Value = 0;
		do {
			midPoint = thePos.Value;
			thePos.Value = (highPos + lowPos) / 2;
			if (thePos.Value == midPoint) {
				if (greaterThan)
					thePos.Value = thePos.Value + 1;
				done = true;
			}
			if (thePos.Value <= numWords) {
				wNum = theWords.get(thePos.Value - 1);
				ident.Value = (wNum != null && theWord == wNum);
				if (!ident.Value) {
					wNum = theWords.get(thePos.Value - 1);
					greaterThan = (wNum != null && theWord > wNum);
				}
				if (done) {
					if (greaterThan && !ident.Value)
						thePos.Value = thePos.Value + 1;
				} else {
					if (greaterThan)
						lowPos = thePos.Value;
					else
						highPos = thePos.Value;
					done = ident.Value;
				}
			} else
				ident.Value = false;
		} while (!done);
	}

	/**
	 * Keeps theCache as a window of the last nPhrase words. It returns true only once the window
	 * is full and common words do not exceed half of it. missingLimit has no effect here.
	 */
	static boolean UpdateCacheOK(int theWord, short nPhrase, short numCommon, short missingLimit,
			VarParameter<int[]> commonWords, VarParameter<int[]> theCache, @ValueTypeParameter VarParameter<Short> nCache) {
		short iCache, iCommon, maxCache, nFound;
		boolean updateOK;
		int thisWord;

		// When the window is full the oldest word is dropped and nCache stays at its size.
		if (nCache.Value >= nPhrase) {
			maxCache = (short) (nCache.Value - 1);
			for (iCache = 1; iCache <= maxCache; iCache++) {
				theCache.Value[iCache - 1] = theCache.Value[iCache + 1 - 1];
			}
		} else
			nCache.Value = (short) (nCache.Value + 1);

		theCache.Value[nCache.Value - 1] = theWord;
		updateOK = nCache.Value >= nPhrase;
		// numCommon 0 skips the check. Exactly half passes: with nPhrase 4, two common words are
		// accepted and three are rejected. The 0.50001 margin keeps rounding from rejecting the
		// exact half.
		if (updateOK && numCommon > 0) {
			nFound = 0;
			maxCache = (short) nPhrase;
			for (iCache = 1; iCache <= maxCache; iCache++) {
				thisWord = theCache.Value[iCache - 1];
				updateOK = false;
				iCommon = 0;
				while (!(iCommon >= numCommon || updateOK)) {
					iCommon = (short) (iCommon + 1);
					updateOK = thisWord == commonWords.Value[iCommon - 1];
				}
				if (updateOK)
					nFound = (short) (nFound + 1);
			}
			// rejected when more than half of the phrase consists of common words
			updateOK = !((((double) nFound / (double) nPhrase) > 0.50001));
		}

		return updateOK;
	}

	/**
	 * Adds theCache only when GetPhrasePos reports no identical phrase.
	 */
	static void AddToWdSequence(short nPhrase, TWdSequence wdSequence, VarParameter<int[]> theCache,
			@ValueTypeParameter VarParameter<Short> nCache, @ValueTypeParameter VarParameter<Boolean> hasError) {
		int thePos;
		boolean ident;

		thePos = 0;
		ident = false;
		VarParameter<int[]> tempVar = new VarParameter<>(theCache.Value);
		VarParameter<Integer> tempVar2 = new VarParameter<>(thePos);
		VarParameter<Boolean> tempVar3 = new VarParameter<>(ident);
		GetPhrasePos(nPhrase, tempVar, wdSequence, tempVar2, tempVar3);
		theCache.Value = tempVar.Value;
		thePos = tempVar2.Value;
		ident = tempVar3.Value;
		if (!ident) {
			if (wdSequence.fGroups == null)
				wdSequence.fGroups = new AcArrayList<Integer>();

			for (int i = 0; i < nPhrase; i++) {
				wdSequence.fGroups.add(thePos - 1 + i, theCache.Value[i]);
			}
		}
	}

	/**
	 * Maps a word to the other list by its spelling, exact match first. newWord is 0 when toWdList
	 * has no such word.
	 */
	static void GetNewWordNum(int theWord, TWordList fromWdList, TWordList toWdList, @ValueTypeParameter VarParameter<Integer> newWord) {
		String sWord = null;

		VarParameter<String> tempVar = new VarParameter<>(sWord);
		fromWdList.GetWord(theWord, false, false,  tempVar);
		sWord = tempVar.Value;

		VarParameter<String> tempVar2 = new VarParameter<>(sWord);
		VarParameter<Integer> tempVar3 = new VarParameter<>(newWord.Value);
		boolean hasMatch = toWdList.ExactWordFound(tempVar2, tempVar3);
		sWord = tempVar2.Value;
		newWord.Value = tempVar3.Value;

		if (!hasMatch) {
			VarParameter<String> tempVar4 = new VarParameter<>(sWord);
			VarParameter<Integer> tempVar5 = new VarParameter<>(newWord.Value);
			hasMatch = toWdList.WordFound(tempVar4, tempVar5);
			sWord = tempVar4.Value;
			newWord.Value = tempVar5.Value;
		}
		if (!hasMatch)
			newWord.Value = 0;
	}

	static void EliminateMarkedPhrases(TWdSequence wdSequence, @ValueTypeParameter VarParameter<Boolean> hasError) {
		int nRemainingPhrases, thePos, hNum;
		boolean bRetValue;

		nRemainingPhrases = wdSequence.getfNGroup();
		thePos = (wdSequence.getfNGroup() - 1) * wdSequence.fNumInGroup + 1;
		// Walks from the last phrase to the first, so a removal cannot shift a phrase not yet
		// visited.
		while (nRemainingPhrases > 0) {
			bRetValue = (wdSequence.fGroups.get(thePos - 1) != null) && (wdSequence.fGroups.get(thePos - 1) == 0);
			if (bRetValue) {
				hNum = (wdSequence.getfNGroup() - nRemainingPhrases) * wdSequence.fNumInGroup * 4;
				if (hNum > 0) {
					wdSequence.fGroups.removeRange(thePos - 1, (thePos + hNum) - 1);
				}
			}
			nRemainingPhrases = nRemainingPhrases - 1;
			thePos = thePos - wdSequence.fNumInGroup;
		}
	}

	/**
	 * Rewrites every number in fGroups from fromVersion's list to sourceVersion's list. Phrases
	 * with more than missingLimit unmapped words are marked, then eliminated.
	 */
	static void RemapWdGroupData(TVersion sourceVersion, TVersion fromVersion, short wordType, short missingLimit,
			TWdSequence wdSequence, @ValueTypeParameter VarParameter<Boolean> hasError) {
		short nMissingInPhrase;
		int iWord;
		int theWord, newWord, numVocab, numWords, thePos;
		boolean ident, wasMarked;
		TWordList fromWdList, toWdList;
		AcArrayList<Integer> fromWords, toWords;

		TWordList temp = null;
		// Only 17 selects the tag lists here; 21 and 22 fall through to the word lists.
		switch (wordType) {
		case -2:
			fromWdList = fromVersion.fLexList;
			toWdList = sourceVersion.fLexList;
			break;
		case 17:
			fromWdList = fromVersion.fTagList;
			toWdList = sourceVersion.fTagList;
			break;
		default:
			fromWdList = (fromVersion.fWordList instanceof TWordList) ? (TWordList) fromVersion.fWordList : temp;
			toWdList = (sourceVersion.fWordList instanceof TWordList) ? (TWordList) sourceVersion.fWordList : temp;
		}
		// These are parallel lists: entry k of toWords is the new number for entry k of fromWords,
		// so repeated words skip the lookup by spelling.
		fromWords = new AcArrayList<>();
		toWords = new AcArrayList<>();

		numWords = wdSequence.fNumInGroup * wdSequence.getfNGroup();
		numVocab = 0;
		iWord = 0;
		nMissingInPhrase = 0;
		wasMarked = false;
		theWord = 0;
		newWord = 0;
		thePos = 0;
		ident = false;
		while (!(iWord >= numWords || hasError.Value)) {
			iWord++;
			// A null slot is treated as word 0.
			theWord = (wdSequence.fGroups.get(iWord - 1) != null) ? wdSequence.fGroups.get(iWord - 1) : 0;

			VarParameter<Integer> tempVar = new VarParameter<>(thePos);
			VarParameter<Boolean> tempVar2 = new VarParameter<>(ident);
			GetWordPos(theWord, numVocab, fromWords, tempVar, tempVar2);
			thePos = tempVar.Value;
			ident = tempVar2.Value;

			if (ident)
				newWord = (toWords.get(thePos - 1) != null) ? toWords.get(thePos - 1) : 0;
			else if (!hasError.Value) {
				numVocab = numVocab + 1;
				if (thePos < numVocab) {
					int hNum = (numVocab - thePos);
					fromWords.removeRange(thePos - 1, (thePos - 1) + hNum);
					toWords.removeRange(thePos - 1, (thePos - 1) + hNum);
				}
				fromWords.add(theWord);
				tempVar = new VarParameter<>(newWord);
				GetNewWordNum(theWord, fromWdList, toWdList, tempVar);
				newWord = tempVar.Value;
				toWords.add(newWord);
			}
			if (!hasError.Value) {
				if (newWord == 0) {
					nMissingInPhrase = (short) (nMissingInPhrase + 1);
					// An unmapped word becomes -1 so it cannot be mistaken for the 0 that marks a
					// phrase.
					newWord = -1;
				}
				wdSequence.fGroups.set(iWord - 1, newWord);
				if (iWord % wdSequence.fNumInGroup == 0) {
					// too many missing words: mark the phrase with a 0 in its first slot
					if (nMissingInPhrase > missingLimit) {
						thePos = ((iWord - 1) / wdSequence.fNumInGroup
								* wdSequence.fNumInGroup + 1);
						wdSequence.fGroups.set(
								thePos - 1, 0);
						iWord = thePos - 1 + wdSequence.fNumInGroup;
						wasMarked = true;
					}
					nMissingInPhrase = 0;
				}
			}
		}

		fromWords.clear();
		toWords.clear();

		// Elimination runs only if some phrase was marked and no error occurred.
		if (wasMarked && !hasError.Value) {
			VarParameter<Boolean> tempVar2 = new VarParameter<>(hasError.Value);
			EliminateMarkedPhrases(wdSequence, tempVar2);
			hasError.Value = tempVar2.Value;
		}

	}
}
