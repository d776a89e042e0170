package elleNo;
import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import zenroVio.AcArrayList;
import lanroRo.TIntArray;
import lanroRo.TLongIntArray;

import evvoVio.TProtoVersion;
import evvoVio.TWordList;
import p205Version.SyntaxWdRec;
import p205Version.TVersion;

public class __Global
{

	/**
	 * Chooses the resource list by mode: descriptions use 5509, interlinear 5510, and all others
	 * 5507.
	 */
	static void HolmstedtSyntaxCharsToString$GetHolmstedtString(char subChar, short itemNum, short extraNum, boolean isDescription, boolean forInterlinear, VarParameter<String> sItem) {
		short listID = 0;
		short a = (short)(short)0;
		String sCheck = null;
		if (isDescription) {
			listID = (short)5509;
		} else if (forInterlinear) {
			listID = (short)5510;
		} else {
			listID = (short)5507;
		}

		sItem.Value = lanroRo.__Global.GetResourceString(listID, itemNum);
		caltaNex.__Global.SetToProperName(sItem);

		//  A '+' sub-character inserts an extra description entry before the 'Ñ' marker
		if (RemObjects.Elements.System.__Global.op_Equality(Character.toString(subChar),'+')) {
			if (isDescription) {
				sCheck = lanroRo.__Global.GetResourceString((short)5509, (short)19);
				a = (short)zenroVio.__Global.POS('Ñ', sItem.Value);
				// If the item has no 'Ñ', the extra entry is not inserted.
				if (a > 0) {
					zenroVio.__Global.INSERT(sCheck, sItem, (short)(a - 1));
				}
			}
		}

		//  Append the clause description on its own line
		if (extraNum > 0 && !forInterlinear) {
			sCheck = lanroRo.__Global.GetResourceString((short)5509,(short)extraNum);
			{
				VarParameter<String> r = new VarParameter<String>(sCheck); 

				caltaNex.__Global.SetToProperName(r);
				sCheck = r.Value;
			}

			sItem.Value = zenroVio.__Global.CONCAT(new String[]{sItem.Value, "\r", sCheck});
		}

	}

	public static void GetSyntaxString(short wordNum, short syntaxType, AcArrayList<SyntaxWdRec> syntaxInfo, boolean forInterlinear, VarParameter<String> sSyntax) {
		SyntaxWdRec syntaxRec = null;
		String sWord = null;
		String sExtraWd = null;
		byte bracketChar = (byte)(byte)32, syntaxChar = (byte)(byte)32;

		// For syntax type 3 no lookup is made and the incoming sSyntax is kept; it is still
		// wrapped in parentheses below.
		if (syntaxType != 3) {
			// wordNum is 1-based.
			syntaxRec = syntaxInfo.get(wordNum - 1);
			if (syntaxRec.numBracket > 0) {
				// Indexes with the count itself, taking the entry at position numBracket. With no
				// bracket or clause the character stays a space.
				bracketChar = (byte)(syntaxRec.bracketType[syntaxRec.numBracket] & 0xFF);
			}

			if (syntaxRec.numClause > 0) {
				syntaxChar = (byte)(syntaxRec.clauseSyntax[syntaxRec.numClause] & 0xFF);
			}
			sWord = Character.toString((char)(bracketChar & 0xFF));
			sExtraWd = Character.toString((char)(syntaxChar & 0xFF));
			{
				VarParameter<String> r = new VarParameter<String>(sSyntax.Value); 

				HolmstedtSyntaxCharsToString(sWord, sExtraWd, (short)0, false, forInterlinear, r);
				sSyntax.Value = r.Value;
			}
		}

		if (!RemObjects.Elements.System.__Global.op_Equality(sSyntax.Value,"") && !forInterlinear) {
			sSyntax.Value = zenroVio.__Global.CONCAT(new String[]{" (", sSyntax.Value, ")"});
		}
	}


	/**
	 * fontSize is always the Greek size. parseEnglishSize takes the Greek or the Hebrew size
	 * depending on isGreek.
	 */
	public static void GetParseFontSize(short parseSize, boolean isGreek, @ValueTypeParameter VarParameter<Short> fontSize, @ValueTypeParameter VarParameter<Short> englishSize, @ValueTypeParameter VarParameter<Short> parseEnglishSize) {
		short greekFontSize = (short)(short)0, hebrewFontSize = (short)(short)0, transFontSize = (short)(short)0;

		Short temp = englishSize.Value;
		VarParameter<Short> r = new VarParameter<Short>(temp);
		VarParameter<Short> s = new VarParameter<Short>(greekFontSize);
		VarParameter<Short> t = new VarParameter<Short>(hebrewFontSize);
		VarParameter<Short> u = new VarParameter<Short>(transFontSize);

		caltaNex.__Global.TextSizeToFontSizes(parseSize, r, s, t, u);
		englishSize.Value = r.Value;
		greekFontSize = s.Value;
		hebrewFontSize = t.Value;
		transFontSize = u.Value;
		fontSize.Value = greekFontSize;
		if (isGreek) {
			parseEnglishSize.Value = greekFontSize;
		} else {
			parseEnglishSize.Value = hebrewFontSize;
		}
	}

	public static boolean FindWordMatchOK(TVersion fromVersion, TVersion toVersion, String sWord, short wordOrder, short fixedWdOrder, int numWordsInH, int fragmentLexNum, TLongIntArray wordsH, TLongIntArray strongsH, TIntArray inflectInfo, boolean toKeyText, boolean isHebrew, VarParameter<int[]> theWords, VarParameter<int[]> mainWords, @ValueTypeParameter VarParameter<Integer> numWords, @ValueTypeParameter VarParameter<Integer> numMainWords) {
		int testWdNum = 0, iWord = 0, keyPos = 0, j = 0;
		short wordLexNum = (short)(short)0;
		boolean finished = false, found = false, testPartial = false, isVariant = false, isPunct = false;
		short thePos = (short)(short)0, i = (short)(short)0, k = (short)(short)0, l = (short)(short)0;
		short partCount = (short)(short)0, testPartCount = (short)(short)0, numTestWords = (short)(short)0, numTestMainWords = (short)(short)0;
		String testWord = null, sKeyNumber = null;
		TWordList lexList, tagList, keyGroupList = null, keyLemmaList = null;
		short minPartialWdLen = 0;
		int numWdOffset = 0;
		TProtoVersion activeVersion;
		short[] wordGroup = new short[32];
		short[] mainWordGroup = new short[32];
		String[] parts = new String[4];
		String[] newParts;
		String[] testParts = new String[4];

		//  Make the active list
		activeVersion = toVersion;

		if (toKeyText) {
			lexList = fromVersion.fLexList;
		} else {
			lexList = toVersion.fLexList;
		}

		//  Setup the partial divisor
		if (isHebrew) {
			minPartialWdLen = 2;
		} else {
			minPartialWdLen = 3;
		}

		if (toKeyText) {
			tagList = toVersion.fTagList;
			keyGroupList = toVersion.fKeyList[0];
			if (isHebrew) {
				keyLemmaList = toVersion.fKeyList[2];
				// For Hebrew the lemma list is fKeyList[2]. A position found in fKeyList[0] is
				// reduced by the word count of fKeyList[1] to index it.
				numWdOffset = toVersion.fKeyList[1].getfNWords();
			} else {
				keyLemmaList = toVersion.fKeyList[1];
			}
		} else {
			tagList = lexList;
		}

		//  Break the WordToFind into parts

		{
			VarParameter<String> r = new VarParameter<String>(sWord);
			VarParameter<String[]> s = new VarParameter<String[]>(parts);
			VarParameter<Short> t = new VarParameter<Short>((short)partCount);

			BreakIntoParts(r, s, t);
			sWord = r.Value;
			parts = s.Value;
			partCount = t.Value;
		}

		//  Make sure the parts are in standard blocks
		newParts = parts;

		for (short pc_for = (short)1; pc_for <= partCount; pc_for++) 
		{
			if (lexList == null) {
				VarParameter<String> r = new VarParameter<String>(newParts[pc_for - 1]); 

				FixKeyLemma(isHebrew, r);
				newParts[pc_for - 1] = r.Value;
			} else {
				VarParameter<String> r = new VarParameter<String>(newParts[pc_for - 1]); 
				lexList.FixWord(r, false);
				newParts[pc_for - 1] = r.Value;
			}
		}

		//  Get max wd number
		j = tagList.getfNWords();
		numWords.Value = 0;
		numMainWords.Value = 0;
		finished = false;
		testPartial = false;

		while (true) {
			i = 0;

			//  The first pass compares the exact parts, the second pass the fixed parts
			while (i < (testPartial ? 1 : 2) && !finished) {
				i++;
				for (iWord = 1; iWord <= numWordsInH; iWord++) {
					wordLexNum = (short)wordsH.LongIntAtIndex(iWord);
					{
						VarParameter<Boolean> r = new VarParameter<Boolean>(isPunct); 
						VarParameter<Boolean> s = new VarParameter<Boolean>(isVariant); 

						testWdNum = p205Version.__Global.GetActualWdNum(j, wordLexNum, r, s);
						isPunct = r.Value;
						isVariant = s.Value;
					}
					// Words that map to no actual word number, punctuation and variants never
					// match.
					if (testWdNum > 0 && !isPunct && !isVariant) {
						if (toKeyText) {
							{
								VarParameter<String> r = new VarParameter<String>(sKeyNumber); 

								tagList.GetWord(testWdNum, false, true, r);
								sKeyNumber = r.Value;
							}
							{
								VarParameter<String> r = new VarParameter<String>(sKeyNumber); 
								VarParameter<Integer> s = new VarParameter<Integer>(keyPos); 

								if (keyGroupList.WordFound(r, s)) {
									sKeyNumber = r.Value;
									keyPos = s.Value;
									VarParameter<String> t = new VarParameter<String>(testWord); 

									keyLemmaList.GetWord(keyPos - numWdOffset, false, true, t);
									testWord = t.Value;
								} else {
									sKeyNumber = r.Value;
									keyPos = s.Value;
									testWord = "";
								}
							}
							// A trailing digit on the key lemma is removed before comparing.
							if (caltaNex.__Global.IsNumber(lanroRo.__Global.StrChar(testWord, testWord.length()))) {
								{
									VarParameter<String> r = new VarParameter<String>(testWord); 

									zenroVio.__Global.DELETE(r, testWord.length(), 1);
									testWord = r.Value;
								}
							}
						} else {
							{
								VarParameter<String> r = new VarParameter<String>(testWord); 

								tagList.GetBasicWord(testWdNum, r);
								testWord = r.Value;
							}

							// Only the text before the first '_' is compared.
							thePos = (short)zenroVio.__Global.POS('_', testWord);
							if (thePos > 0) {
								testWord = zenroVio.__Global.COPY(testWord, 1, thePos - 1);
							}
						}

						{
							VarParameter<String> r = new VarParameter<String>(testWord); 

							caltaNex.__Global.StripBlanks(r);
							testWord = r.Value;
						}
						if (!testPartial) {
							{
								VarParameter<String> r = new VarParameter<String>(testWord);
								VarParameter<String[]> s = new VarParameter<String[]>(testParts);
								VarParameter<Short> t = new VarParameter<Short>((short)testPartCount); 

								BreakIntoParts(r, s, t);
								testWord = r.Value;
								testParts = s.Value;
								testPartCount = t.Value;
							}
							found = false;
							k = 0;
							while (k < testPartCount && !found) {
								k++;
								testWord = testParts[k - 1];
								if (i == 1) {
									l = 0;
									while (l < partCount && !found) {
										l++;
										found = RemObjects.Elements.System.__Global.op_Equality(testWord, parts[l - 1]);
									}
								} else {
									if (lexList == null) {
										VarParameter<String> r = new VarParameter<String>(testWord); 

										FixKeyLemma(isHebrew, r);
										testWord = r.Value;
									} else {
										VarParameter<String> r = new VarParameter<String>(testWord); 
										lexList.FixWord(r, false);
										testWord = r.Value;
									}
									l = 0;
									while (l < partCount && !found) {
										l++;
										found = RemObjects.Elements.System.__Global.op_Equality(testWord, newParts[l - 1]);
									}
								}
							}
						} else {
							if (lexList == null) {
								VarParameter<String> r = new VarParameter<String>(testWord); 

								FixKeyLemma(isHebrew, r);
								testWord = r.Value;
							} else {
								VarParameter<String> r = new VarParameter<String>(testWord); 
								lexList.FixWord(r, false);
								testWord = r.Value;
							}
							// Prefix search: the fixed test word matches when it starts with the
							// shortened first part.
							found = RemObjects.Elements.System.__Global.op_Equality(newParts[1 - 1], zenroVio.__Global.COPY(testWord, 1, newParts[1 - 1].length()));
						}

						if (found) {
							numTestWords = 0;
							numTestMainWords = 0;
							activeVersion = toVersion;

							//  This would be a main word in an enhanced list
							if (toKeyText && toVersion.fUseEnhancedStrongs && strongsH != null) {
								numMainWords.Value = 0;
								//  Get the wdNums for the same word back in the H version
								{
									VarParameter<Short> r = new VarParameter<Short>(numTestWords); 
									VarParameter<Short> s = new VarParameter<Short>(numTestMainWords); 
									VarParameter<short[]> t = new VarParameter<short[]>(wordGroup); 
									VarParameter<short[]> u = new VarParameter<short[]>(mainWordGroup); 

									// The word group is looked up with toVersion's lex list, even
									// when matching used fromVersion's.
									GetWordGroup((short)iWord, (short)numWordsInH, strongsH, wordsH, inflectInfo, toVersion.fLexList, r, s, t, u);
									numTestWords = r.Value;
									numTestMainWords = s.Value;
									wordGroup = t.Value;
									mainWordGroup = u.Value;
								}
							}

							if (numTestWords > 0) {
								//  All group words get added to theWords, the main ones also to mainWords
								for (k = 1; k <= numTestWords; k++) 
								{
									// theWords and mainWords hold at most 256 entries here;
									// further matches are dropped.
									if (numWords.Value < 256) {
										numWords.Value = numWords.Value+1;
										theWords.Value[numWords.Value - 1] = wordGroup[k - 1];
									}
								}
								for (k = 1; k <= numTestMainWords; k++) 
								{
									if (numMainWords.Value < 256) {
										numMainWords.Value = numMainWords.Value+1;
										mainWords.Value[numMainWords.Value - 1] = mainWordGroup[k - 1];
									}
								}
							} else {
								if (numWords.Value < 256) {
									numWords.Value = numWords.Value+1;
									theWords.Value[numWords.Value - 1] = iWord;
								}
							}
							// Setting finished does not stop the iWord loop, so every matching
							// word in this pass is collected; it only prevents a further pass or a
							// shorter prefix.
							finished = true;
						}
					}
				}
			}

			//  Try matching starting pieces of WordToFind
			if (newParts[0].length() >= minPartialWdLen && !finished) {
				partCount = 1;
				{
					VarParameter<String> r = new VarParameter<String>(newParts[0]); 

					zenroVio.__Global.DELETE(r, newParts[0].length(), 1);
					newParts[0] = r.Value;
				}
				testPartial = true;
			}

			// Exits once something matched or the prefix is too short. If the first part starts
			// shorter than the minimum, only the full-part passes run.
			if (finished || newParts[0].length() < minPartialWdLen) {
				// mainWords is rebuilt here only for enhanced key-text lookups; otherwise it ends
				// empty.
				numMainWords.Value = 0;
				if (activeVersion.fUseEnhancedStrongs && toKeyText && strongsH != null) {
					{
						VarParameter<Integer> r = new VarParameter<Integer>(numWords.Value);
						VarParameter<Integer> s = new VarParameter<Integer>(numMainWords.Value); 
						VarParameter<int[]> t = new VarParameter<int[]>(theWords.Value);
						VarParameter<int[]> u = new VarParameter<int[]>(mainWords.Value);

						FindWordMatchOK$SelectWordOrderWds((short)wordOrder, toVersion, strongsH, r, s, t, u);
						numWords.Value = r.Value;
						numMainWords.Value = s.Value;
						theWords.Value = t.Value;
						mainWords.Value = u.Value;
					}
				} else {
					if (numWords.Value > 1) {
						// A requested word order beyond the number of matches means no match. With
						// a single match, wordOrder is not applied.
						if (wordOrder > numWords.Value) {
							numWords.Value = 0;
						} else {
							{
								VarParameter<int[]> r = new VarParameter<int[]>(theWords.Value);
								VarParameter<Integer> s = new VarParameter<Integer>(numWords.Value); 

								FindWordMatchOK$FixWordOrder((short)wordOrder, (short)fixedWdOrder, (short)i, wordsH, testPartial, r, s);
								theWords.Value = r.Value;
								numWords.Value = s.Value;
							}
						}
					}
				}

				if (numWords.Value > 0 && fragmentLexNum > 0) {
					//  Add fragment words on either side of the first match
					if (numMainWords.Value > 0) {
						testWdNum = mainWords.Value[0];
					} else {
						testWdNum = theWords.Value[0];
					}
					// testWdNum > 2 keeps testWdNum - 2 at or above the first 1-based index. The
					// word just before must have a lex number above 32500, and the one before that
					// must be fragmentLexNum.
					found = testWdNum > 2;
					if (found) {
						found = wordsH.LongIntAtIndex(testWdNum - 1) > 32500;
					}
					if (found) {
						found = wordsH.LongIntAtIndex(testWdNum - 2) == fragmentLexNum;
					}
					if (found) {
						numWords.Value = numWords.Value+1;
						theWords.Value[numWords.Value - 1] = testWdNum - 2;
					}

					// Mirrors the check above on the following side, so testWdNum + 2 stays within
					// numWordsInH.
					found = testWdNum < numWordsInH - 1;
					if (found) {
						found = wordsH.LongIntAtIndex(testWdNum + 1) > 32500;
					}
					if (found) {
						found = wordsH.LongIntAtIndex(testWdNum + 2) == fragmentLexNum;
					}
					if (found) {
						numWords.Value = numWords.Value+1;
						theWords.Value[numWords.Value - 1] = testWdNum + 2;
					}
					{
						VarParameter<int[]> s = new VarParameter<int[]>(theWords.Value); 

						// Fragment words may precede the match, so the list is re-sorted
						// ascending.
						FindWordMatchOK$SortWords(numWords.Value, s);
						theWords.Value = s.Value;
					}
				}

				return numWords.Value > 0;
			}
		}

	}

	/**
	 * Bubble sort, ascending, over the first numWords entries. Elements are compared after
	 * narrowing to short. With zero or one entry the loop body never runs and the sort ends at
	 * once.
	 */
	static void FindWordMatchOK$SortWords(int numWords, VarParameter<int[]> theWords) {
		short a = (short)(short)0, b = (short)(short)0;
		boolean swapOK = false;

		do 
		{
			swapOK = true;
			for (int k = 1; k <= numWords - 1; k++) 
			{
				a = (short)theWords.Value[k - 1];
				b = (short)theWords.Value[k + 1 - 1];
				if (a > b) {
					theWords.Value[k - 1] = b;
					theWords.Value[k + 1 - 1] = a;
					swapOK = false;
				}
			}
		}
		while (!swapOK);
	}

}
