/*
 * Holds a word list as one character buffer (fWords) plus 1-based start offsets per word
 * (fWdPtrs), and resolves search terms into a TWdGroup of word indices. WdGroupFound is the entry
 * point: it normalizes the term, then sends plain terms to GetSimpleWordGroup and wildcard terms
 * to GetWildCardGroup. The wildcard path loads the words, narrows the scan to an index range that
 * shares the literal prefix (GetListLimits), then tests each word in range against the pattern and
 * any hyphen-separated exclusions (DoWildCardSearch). Lookup, stripping, loading and index mapping
 * are overridable hooks; here they find nothing, change nothing and report no error.
 */
package evvoVio;

import ObjIntf.TObject;

import RemObjects.Elements.System.UnsignedByte;
import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import java.util.ArrayList;

import zenroVio.TCharArray;

import lanroRo.TLongIntArray;

//ProtoWordList

public class TProtoWordList extends TObject
{
	/**
	 * All words stored back to back; a word's characters are located only through fWdPtrs.
	 */
	public TCharArray fWords;
	/**
	 * Word count reported by getfNWords only while fWdPtrs is empty.
	 */
	public int fNWordsNonProperty;
	public int fNCharsNonProperty;
	/**
	 * 1-based start offset of each word in fWords; a word ends one character before the next
	 * word's start.
	 */
	public TLongIntArray fWdPtrs;
	public short fLanguage;
	/**
	 * Forced to true for the whole wildcard scan in DoWildCardSearch and restored afterwards.
	 */
	public boolean fDontConvertFromMacRoman;
	public boolean fIsKeyList;
	public boolean fIsLexList;
	public boolean fIsUnicodeList;
	public boolean fIsScriptureList;
	public boolean fIsTagList;
	public boolean fIsTool;
	public boolean fUsesPointedLemmas;

	public boolean fHasNoPointing;

	public int getfNWords() {
		// The stored count wins only when it is nonzero and no pointers are loaded, so a loaded
		// pointer array always decides the count.
		return (fNWordsNonProperty != 0 && fWdPtrs.NumLongInts() == 0) ? fNWordsNonProperty : fWdPtrs.NumLongInts();
	}

	public int getfNChars() {
		return (fNCharsNonProperty != 0 && fWords.NumChars() == 0) ? fNCharsNonProperty : fWords.NumChars();
	}

	public int GetNumItems() //number of items in list
	{
		return getfNWords();
	}

	/**
	 * Default hook: never exchanges the character.
	 */
	public boolean ExchangeChar(@ValueTypeParameter VarParameter<UnsignedByte> c) {
		return false;
	}

	/**
	 * Keeps homograph marks only for key lists, since fIsKeyList is passed as keepHomograph.
	 */
	public void FixWord(VarParameter<String> theWd, boolean isWild) {
		VarParameter wordRef = new VarParameter<>((String)theWd.Value);
		StripWord(wordRef, fIsKeyList, isWild);
		theWd.Value = (String)wordRef.Value;
	}

	/**
	 * Default lookup: reports not found with position 0.
	 */
	public boolean WordFound(VarParameter<String> theWd, @ValueTypeParameter VarParameter<Integer> wdPos) {
		wdPos.Value = 0;
		return false;
	}

	/**
	 * doResort and keepLowerCase are not used here; the word comes straight from GetBasicWord.
	 */
	public void GetWord(int wdIndex, boolean doResort, boolean keepLowerCase, VarParameter<String> sWord) {
		VarParameter wordRef = new VarParameter<>((String)sWord.Value);
		GetBasicWord(wdIndex, wordRef);
		sWord.Value = (String)wordRef.Value;
	}

	/**
	 * Yields an empty string for an index outside 1..word count or a non-positive start offset.
	 * Example: fWords "catdog" with pointers 1 and 4 gives word 1 as offset 0, length 3 ("cat")
	 * and word 2 as offset 3, length 6-4+1=3 ("dog").
	 */
	public void GetBasicWord(int wdIndex, VarParameter<String> sWord) {
		sWord.Value = "";
		if ((wdIndex > 0) && (wdIndex <= getfNWords())) {
			int wdBeg = fWdPtrs.LongIntAtIndex(wdIndex);
			if (wdBeg > 0) {
				int wdEnd;
				if (wdIndex == getfNWords())
					wdEnd = getfNChars();
				else
					wdEnd = fWdPtrs.LongIntAtIndex(wdIndex + 1) - 1;
				// The last word runs to the end of the buffer, every other word to just before the
				// next pointer.
				short wordLen = (short)((short)(wdEnd - wdBeg + 1));
				if (fIsUnicodeList)
					sWord.Value = fWords.CharArrayToUTF8String(wdBeg - 1, wordLen);
				else
					sWord.Value = fWords.CharArrayToString(wdBeg - 1, wordLen);
			}
		}
	}

	/**
	 * Default hook: leaves the word unchanged.
	 */
	public void StripWord(VarParameter<String> theWd, boolean keepHomograph, boolean isWild) {
	}

	public void UnloadWords() {
	}

	/**
	 * Default load succeeds without doing anything, so GetWildCardGroup goes straight on to the
	 * search.
	 */
	public void LoadWords(@ValueTypeParameter VarParameter<Boolean> hasError) {
		hasError.Value = false;
	}

	public void AddNewWord(String wd, int wdPos, @ValueTypeParameter VarParameter<Boolean> hasError) {
		hasError.Value = false;
	}

	public short GetCurrentLanguage() {
		return fLanguage;
	}

	/**
	 * Each language code listed gets its own exact-to-general routine (3 and 8 share one); any
	 * other code leaves the word untouched.
	 */
	public void FixExactToGeneralDiacritic(VarParameter<String> sWord) {
		switch (fLanguage) {
			case 3:
			case 8: {
				VarParameter wordRef = new VarParameter<>((String)sWord.Value);
				evviVel.__Global.FixExactToGeneralPointing(wordRef);
				sWord.Value = (String)wordRef.Value;
			}
			break;
			case 2: {
				VarParameter wordRef = new VarParameter<>((String)sWord.Value);
				evviVel.__Global.FixGreekExactToGeneralAccents(wordRef);
				sWord.Value = (String)wordRef.Value;
			}
			break;
			case 6: {
				VarParameter wordRef = new VarParameter<>((String)sWord.Value);
				evviVel.__Global.FixExactToGeneralSyriacDiacritic(wordRef);
				sWord.Value = (String)wordRef.Value;
			}
			break;
			case 7: {
				VarParameter wordRef = new VarParameter<>((String)sWord.Value);
				evviVel.__Global.FixExactToGeneralArabicDiacritic(wordRef);
				sWord.Value = (String)wordRef.Value;
			}
		}
	}

	/**
	 * Marks a term bad when a hyphen stands before its first wildcard, because text after a hyphen
	 * is read as an exclusion (see FixNegStrings). Example: "ab-c*" has the hyphen at 3 and the
	 * star at 5, so it is bad; "ab*-c" is not.
	 */
	public void WdGroupFound(boolean isExact, boolean isKeyNum, VarParameter<String> wd,
					  TWdGroup wdGroup, @ValueTypeParameter VarParameter<Integer> wdPos, @ValueTypeParameter VarParameter<Boolean> ident, @ValueTypeParameter VarParameter<Boolean> isBadHyphen) {
		isBadHyphen.Value = ident.Value = false;
		// Positions are 1-based, and 0 means the character is absent, as the checks below treat
		// them.
		short beginStar = (short)zenroVio.__Global.POS('*', wd.Value);
		short beginQuest = (short)zenroVio.__Global.POS('?', wd.Value);
		boolean isWild = beginStar != 0 || beginQuest != 0;
		if (isWild) {
			short beginHyphen = (short)zenroVio.__Global.POS('-', wd.Value);
			// With both wildcards present, the hyphen is compared against whichever comes first.
			if (beginHyphen > 0)
				if (beginStar > 0 && beginQuest > 0) {
					if (beginStar > beginQuest)
						isBadHyphen.Value = (beginHyphen < beginQuest);
					else
						isBadHyphen.Value = (beginHyphen < beginStar);
				} else {
					if (beginStar > 0)
						isBadHyphen.Value = (beginHyphen < beginStar);
					if (beginQuest > 0 && !isBadHyphen.Value)
						isBadHyphen.Value = (beginHyphen < beginQuest);
				}
		}
		// A bad hyphen leaves ident false and adds nothing to the group.
		if (!isBadHyphen.Value) {
			String fixedWd = wd.Value;
			// Unpointed lists normalize non-exact terms here; pointed-lemma lists normalize only
			// wildcard terms, further down.
			if (!fUsesPointedLemmas)
				if (!isExact) {
					VarParameter wordRef = new VarParameter<>(fixedWd);
					FixWord(wordRef, isWild);
					fixedWd = (String)wordRef.Value;
				}
			if (isWild) {
				if (fUsesPointedLemmas) {
					if (isExact) {
						VarParameter wordRef = new VarParameter<>(fixedWd);
						FixExactToGeneralDiacritic(wordRef);
						fixedWd = (String)wordRef.Value;
					} else {
						VarParameter wordRef = new VarParameter<>(fixedWd);
						StripWord(wordRef, true, isWild);
						fixedWd = (String)wordRef.Value;
					}
				}
				beginStar = (short)zenroVio.__Global.POS('*', fixedWd);
				beginQuest = (short)zenroVio.__Global.POS('?', fixedWd);
				// A lone "*" matches every word, so the whole list is added without scanning.
				if ((beginStar == 1) && (fixedWd.length() == 1)) {
					ident.Value = true;
					wdGroup.AddAllWords();
				} else {
					// Picks the earlier wildcard as the end of the literal prefix. Example:
					// "ab?c*" gives star 5 and question mark 3, so 3 is used.
					if ((beginStar == 0) || ((beginStar > beginQuest) && (beginQuest > 0)))
						beginStar = beginQuest;
					VarParameter wordRef = new VarParameter<>(fixedWd);
					VarParameter identRef = new VarParameter<>(ident.Value);
					GetWildCardGroup(isExact, isKeyNum, (short)beginStar, wordRef, wdGroup, identRef);
					String groupWord = (String)wordRef.Value;
					ident.Value = (boolean) identRef.Value;
				}
				// Wildcard groups have no single position, so wdPos is reset to 0.
				wdPos.Value = 0;
			} else {
				VarParameter wordRef = new VarParameter<>(fixedWd);
				VarParameter posRef = new VarParameter<>(wdPos.Value);
				VarParameter identRef = new VarParameter<>(ident.Value);
				GetSimpleWordGroup(isExact, wordRef, wdGroup, posRef, identRef);
				String simpleWord = (String)wordRef.Value;
				wdPos.Value = (int) posRef.Value;
				ident.Value = (boolean) identRef.Value;
			}
		}
	}

	//end of WdGroupFound
	public void GetSimpleWordGroup(boolean isExact, VarParameter<String> theWd, TWdGroup wdGroup, @ValueTypeParameter VarParameter<Integer> wdPos, @ValueTypeParameter VarParameter<Boolean> ident) {
		// Adds the found word to the group, first mapping its position through FixWordIndex when
		// the list has a word index.
		VarParameter wordRef = new VarParameter<>((String)theWd.Value);
		VarParameter posRef = new VarParameter<>(wdPos.Value);
		boolean found = WordFound(wordRef, posRef);
		theWd.Value = (String)wordRef.Value;
		wdPos.Value = (int) posRef.Value;
		ident.Value = found;
		if (ident.Value) {
			if (HasWordIndex()) {
				VarParameter indexRef = new VarParameter<>(wdPos.Value);
				FixWordIndex(indexRef);
				wdPos.Value = (int) indexRef.Value;
			}
			wdGroup.AddNewWord(wdPos.Value);
		}
	}

	//end of GetSimpleWordGroup
	public void GetCapsSimpleWordGroup(VarParameter<String> theWd, TWdGroup wdGroup, @ValueTypeParameter VarParameter<Integer> wdPos, @ValueTypeParameter VarParameter<Boolean> ident) {
		// Always a non-exact lookup.
		VarParameter wordRef = new VarParameter<>((String)theWd.Value);
		VarParameter posRef = new VarParameter<>(wdPos.Value);
		VarParameter identRef = new VarParameter<>(ident.Value);
		GetSimpleWordGroup(false, wordRef, wdGroup, posRef, identRef);
		theWd.Value = (String)wordRef.Value;
		wdPos.Value = (int) posRef.Value;
		ident.Value = (boolean) identRef.Value;
	}

	/**
	 * Unlike GetSimpleWordGroup, only reports the lookup result and adds nothing to a group.
	 */
	public boolean ExactWordFound(VarParameter<String> theWd, @ValueTypeParameter VarParameter<Integer> wdPos) {
		VarParameter wordRef = new VarParameter<>((String)theWd.Value);
		VarParameter posRef = new VarParameter<>(wdPos.Value);
		boolean found = WordFound(wordRef, posRef);
		theWd.Value = (String)wordRef.Value;
		wdPos.Value = (int) posRef.Value;
		return found;
	}

	/**
	 * Loads the words, works out the index range that can share the term's prefix, then scans that
	 * range; a load error clears the term and leaves ident false.
	 */
	public void GetWildCardGroup(boolean isExact, boolean isKeyNum, short beginChar, VarParameter<String> theWd, TWdGroup wdGroup, @ValueTypeParameter VarParameter<Boolean> ident) {
		int limit1;
		int limit2;

		boolean hasError = false;
		VarParameter errorRef = new VarParameter<>(hasError);
		LoadWords(errorRef);
		if ((Boolean)errorRef.Value) {
			theWd.Value = "";
			ident.Value = false;
		} else {
			limit1 = 0;
			limit2 = 0;
			VarParameter limit1Ref = new VarParameter<>(limit1);
			VarParameter limit2Ref = new VarParameter<>(limit2);
			VarParameter wordRef = new VarParameter<>((String)theWd.Value);
			GetWildCardGroup$GetListLimits(isExact, isKeyNum, limit1Ref, limit2Ref, (short)beginChar, wordRef);
			limit1 = (int) limit1Ref.Value;
			limit2 = (int) limit2Ref.Value;
			theWd.Value = (String)wordRef.Value;

			VarParameter wordRef2 = new VarParameter<>((String)theWd.Value);
			VarParameter identRef = new VarParameter<>(ident.Value);
			GetWildCardGroup$DoWildCardSearch(isExact, limit1, limit2, (short)beginChar, wordRef2, wdGroup, identRef);
			theWd.Value = (String)wordRef2.Value;
			ident.Value = (boolean) identRef.Value;
		}
	}

	//end of GetWildCardGroup
	boolean GetWildCardGroup$IsLastCharacter(byte lastChar) {
		boolean result;

		// Tells whether a byte is the top letter of the language's sort range, beyond which the
		// prefix cannot be raised: 'w', 't' or 'y' for the listed codes, 'z' otherwise.
		switch (fLanguage) {
			case 2:
				result = (lastChar & 0xff) == 'w';
				break;
			case 3:
			case 6:
			case 8:
				result = (lastChar & 0xff) == 't';
				break;
			case 7:
				result = (lastChar & 0xff) == 'y';
				break;
			default:
				result = (lastChar & 0xff) == 'z';
				break;
		}
		return result;
	}

	/**
	 * Finds the index range of words that begin with the text before the wildcard: limit1 is the
	 * prefix's own lookup position, and limit2 is one below the position of the smallest prefix
	 * that sorts after it.
	 */
	void GetWildCardGroup$GetListLimits(boolean isExact, boolean isKeyNum, @ValueTypeParameter VarParameter<Integer> limit1, @ValueTypeParameter VarParameter<Integer> limit2, short beginWild, VarParameter<String> theWd) {
		short lastPos;
		byte lastChar;
		boolean found;
		boolean useLastWord;
		String frontSItem;
		byte[] myCharByteArray;

		//begin GetListLimits
		if (beginWild == 1) {
			// A wildcard in first place leaves no prefix, so the whole list is scanned.
			limit1.Value = 1;
			limit2.Value = getfNWords();
		} else {
			boolean isHebrewHishtafelTag = false;

			frontSItem = zenroVio.__Global.COPY(theWd.Value, 1, beginWild - 1);
			// Key-number and exact searches keep the prefix as typed; other searches strip it the
			// same way the list's words are stripped.
			if (!isKeyNum)
				if (!isExact) {
					VarParameter wordRef = new VarParameter<>(frontSItem);
					StripWord(wordRef, false, false);
					frontSItem = (String)wordRef.Value;
				}
			VarParameter wordRef = new VarParameter<>(frontSItem);
			VarParameter posRef = new VarParameter<>(limit1.Value);
			WordFound(wordRef, posRef);
			frontSItem = (String)wordRef.Value;
			limit1.Value = (int) posRef.Value;
			// Assumes a non-empty prefix, which holds because beginWild is above 1 here.
			lastPos = (short)frontSItem.length();
			lastChar = (byte)frontSItem.charAt(lastPos - 1);
			// Walks the prefix from the right until it finds a character that DeleteChar does not
			// drop and that is not the top letter, or until only one character is left. Characters
			// passed over are cut off the prefix.
			do {
				VarParameter charRef = new VarParameter<>(UnsignedByte.valueOf((byte)(lastChar & 0xff)));
				boolean deleted = __Global.DeleteChar((short)GetCurrentLanguage(), this, charRef, false, false);
				lastChar = (byte)(((UnsignedByte)charRef.Value).byteValue() & 0xff);
				found = !deleted;
				if (found) {
					found = !GetWildCardGroup$IsLastCharacter((byte)lastChar);
					if (fIsTagList && !found)
						if (((RemObjects.Elements.System.__Global.op_Equality(Character.toString(theWd.Value.charAt(0)), 'v'))) && (theWd.Value.length() == 7)) {
							isHebrewHishtafelTag = true;
							found = true;
						}
				}
				if (!found)
					found = lastPos <= 1;
				if (!found) {
					--lastPos;
					lastChar = (byte)frontSItem.charAt(lastPos - 1);
					VarParameter strRef = new VarParameter<>(frontSItem);
					zenroVio.__Global.DELETE(strRef, (int)frontSItem.length(), 1);
					frontSItem = (String)strRef.Value;
				}
			} while (!(found));
			// When no character can be raised, nothing sorts above the prefix, so the range runs
			// to the last word.
			useLastWord = !isHebrewHishtafelTag;
			if (useLastWord) {
				if (GetWildCardGroup$IsLastCharacter((byte)lastChar))
					useLastWord = true;
				else {
					VarParameter charRef = new VarParameter<>(UnsignedByte.valueOf((byte)(lastChar & 0xff)));
					useLastWord = __Global.DeleteChar((short)GetCurrentLanguage(), this, charRef, false, false);
					lastChar = (byte)(((UnsignedByte)charRef.Value).byteValue() & 0xff);
				}
			}
			if (useLastWord)
				limit2.Value = getfNWords();
			else {
				myCharByteArray = (byte[])(zenroVio.__Global.StrToPureByteArray(frontSItem, frontSItem.length()));
				// Replaces the chosen character with its successor to build the prefix just past
				// the range. Example: prefix "ab" becomes "ac", and limit2 is the position of "ac"
				// minus 1.
				if (isHebrewHishtafelTag)
					myCharByteArray[lastPos - 1] = (byte)193;
				else {
					// Unpointed lists with language code 3 map 'C', 'c' and 'v' straight to 't'.
					boolean fixSinShin = fHasNoPointing && (fLanguage == 3);
					if (fixSinShin) {
						char c = (char)lastChar;
						fixSinShin = (c == 'C') || (c == 'c') || (c == 'v');
					}
					if (fixSinShin)
						myCharByteArray[lastPos - 1] = (byte)('t');
					else {
						boolean hasWdIndex = HasWordIndex();
						// With a word index or pointed lemmas the successor is found in the
						// FixCharacter ordering and mapped back through InverseFixCharacter, so
						// the step follows the list's own sort order.
						if (hasWdIndex || fUsesPointedLemmas) {
							VarParameter charRef = new VarParameter<>(UnsignedByte.valueOf((byte)(lastChar & 0xff)));
							__Global.FixCharacter((short)fLanguage, charRef);
							lastChar = (byte)(((UnsignedByte)charRef.Value).byteValue() & 0xff);
						}
						boolean deleted;
						byte fixedChar = lastChar;
						// Keeps stepping up while DeleteChar reports the candidate as dropped, so
						// the successor is a character that really occurs.
						do {
							byte nextChar = (byte)((lastChar & 0xff) + 1);
							if (hasWdIndex || this.fUsesPointedLemmas) {
								fixedChar = (byte)((fixedChar & 0xff) + 1);
								VarParameter charRef = new VarParameter<>(UnsignedByte.valueOf((byte)(fixedChar & 0xff)));
								__Global.InverseFixCharacter((short)fLanguage, charRef);
								nextChar = (byte)(((UnsignedByte)charRef.Value).byteValue() & 0xff);
							}
							VarParameter charRef = new VarParameter<>(UnsignedByte.valueOf((byte)(nextChar & 0xff)));
							deleted = __Global.DeleteChar((short)GetCurrentLanguage(), this, charRef, false, false);
							lastChar = (byte)(((UnsignedByte)charRef.Value).byteValue() & 0xff);
						} while (!(!deleted));
						myCharByteArray[lastPos - 1] = (byte)lastChar;
					}
				}
				frontSItem = zenroVio.__Global.SetStringFromCharByteArray(myCharByteArray);
				VarParameter wordRef2 = new VarParameter<>(frontSItem);
				VarParameter posRef2 = new VarParameter<>(limit2.Value);
				WordFound(wordRef2, posRef2);
				frontSItem = (String)wordRef2.Value;
				limit2.Value = (int) posRef2.Value;
				// Subtracting 1 excludes the successor prefix itself from the range.
				--limit2.Value;
			}
		}
	}

	//end of GetListLimits
	static void GetWildCardGroup$FixNegStrings(VarParameter<String> theWd, VarParameter<ArrayList<String>> negStrings,
											   @ValueTypeParameter VarParameter<Short> nNegWds, @ValueTypeParameter VarParameter<Boolean> hasError) {
		//begin FixNegStrings
		String firstWd = null;
		// Splits a term at hyphens outside parentheses: the part before the first hyphen stays as
		// the term, and each later part becomes an exclusion pattern. Example: "ab*-x*-y*" becomes
		// the term "ab*" with exclusions "x*" and "y*". Without a hyphen the list stays null and
		// the count is 0.
		negStrings.Value = null;
		short beginNeg = 0;
		hasError.Value = false;
		short iChar = 0;
		boolean inParen = false;
		while ((iChar < theWd.Value.length()) && (!hasError.Value)) {
			iChar++;
			byte theChar = (byte)theWd.Value.charAt(iChar - 1);
			// Hyphens inside parentheses are copied as part of a pattern and do not split it.
			if (inParen)
				if (theChar == ')')
					inParen = false;
				else //empty
				{;
				}
			else if (theChar == '(')
				inParen = true;
			else if (theChar == '-') {
				//store any embedded items
				if (negStrings.Value == null)
					firstWd = zenroVio.__Global.COPY(theWd.Value, 1, (short)(iChar - 1));
				else
					negStrings.Value.add(zenroVio.__Global.COPY(theWd.Value, beginNeg, (short)(iChar - beginNeg)));
				// The list is created after the first hyphen is handled, so a null list means the
				// first part has not been seen yet.
				if (negStrings.Value == null)
					negStrings.Value = new ArrayList<>();
				beginNeg = (short)(iChar + 1);
			}
		}
		// The text after the last hyphen is the final exclusion; its length runs to the end of the
		// term.
		if ((negStrings.Value != null) && (!hasError.Value)) {
			negStrings.Value.add(zenroVio.__Global.COPY(theWd.Value, beginNeg, (short)(iChar - beginNeg + 1)));
			theWd.Value = firstWd;
		}
		if (negStrings.Value != null)
			nNegWds.Value = (short)negStrings.Value.size();
		else
			nNegWds.Value = (short) 0;
	}

	//end of FixNegStrings
	void GetWildCardGroup$DoWildCardSearch(boolean isExact, int limit1, int limit2, short beginWild,
										   VarParameter<String> theWd,
										   TWdGroup wdGroup, @ValueTypeParameter VarParameter<Boolean> ident) {
		short nNegWds;
		nNegWds = 0;
		ArrayList<String> negStrings = null;
		boolean hasError = false;
		boolean wdValid = false;
		boolean negFound = false;

		//begin DoWildCardSearch
		ident.Value = false;
		// Exclusions are split off first, so the positive test below sees only the part before the
		// first hyphen.
		String searchWd = theWd.Value;
		VarParameter wordRef = new VarParameter<>(searchWd);
		VarParameter negRef = new VarParameter<>(negStrings);
		Short negCount = (short)nNegWds;
		VarParameter countRef = new VarParameter<>(negCount);
		Boolean errorFlag = hasError;
		VarParameter errorRef = new VarParameter<>(errorFlag);
		GetWildCardGroup$FixNegStrings(wordRef, negRef, countRef, errorRef);
		theWd.Value = (String)wordRef.Value;
		String wdStr;
		negStrings = (ArrayList<String>) negRef.Value;
		nNegWds = (short)((short) countRef.Value);
		hasError = (boolean) errorRef.Value;

		// The flag is saved here and restored after the loop, whether or not the split reported an
		// error.
		boolean bHold = fDontConvertFromMacRoman;
		fDontConvertFromMacRoman = true;
		if (!hasError) {
			for (int wdNum = limit1, __end = limit2; wdNum <= __end; wdNum++) {
				int iWd = wdNum;
				// Raw list positions are mapped through the word index only for lists without
				// pointed lemmas.
				if ((HasWordIndex()) && (!fUsesPointedLemmas)) {
					VarParameter indexRef = new VarParameter<>(iWd);
					FixWordIndex(indexRef);
					iWd = (int) indexRef.Value;
				}

				VarParameter wildRef = new VarParameter<>((String)theWd.Value);
				VarParameter validRef = new VarParameter<>(wdValid);
				CheckValidWildCard(isExact, iWd, (short)beginWild, wildRef, validRef);
				theWd.Value = (String)wildRef.Value;
				wdValid = (boolean) validRef.Value;
				// An exclusion is tested from position 1, against the whole word; the first one
				// that matches rejects the word and ends the inner loop.
				if (wdValid && (nNegWds > 0)) {
					for (int iNegWd = 0, __endNeg = nNegWds; iNegWd < __endNeg; iNegWd++) {
						if (wdValid) {
							String theNegWd = negStrings.get(iNegWd);
							VarParameter negWdRef = new VarParameter<>((String)theNegWd);
							VarParameter negFoundRef = new VarParameter<>(negFound);
							CheckValidWildCard(isExact, iWd, (short)1, negWdRef, negFoundRef);
							wdStr = (String)negWdRef.Value;
							negFound = (boolean) negFoundRef.Value;
							wdValid = !negFound;
						} else
							break;
					} //end of FOR iNegWd
				}
				// Words are added in scan order; index mapping can break ascending order, which
				// CheckWordListOrder fixes afterwards.
				if (wdValid) {
					ident.Value = true;
					wdGroup.AddNewWord(iWd);
				}
			} //end of FOR wdNum
		}

		fDontConvertFromMacRoman = bHold;
		if (negStrings != null) {
			negStrings.clear();
		}

		// Language code 1 skips the reordering.
		if (fLanguage != 1)
			CheckWordListOrder(wdGroup);
	}

	//end of DoWildCardSearch
	public void EvaluateWildCardExpression(short lenWildLead, VarParameter<String> sWild, VarParameter<String> sTrial,
									@ValueTypeParameter VarParameter<Boolean> found) {
		short numPriorChars;
		numPriorChars = 0;
		// A zeroed 9-byte buffer for earlier characters, handed to SearchWildCardPart with no
		// prior characters counted.
		byte[] thePriorChars = new byte[9];
		for (int iWild = 1, __end = ((short)thePriorChars.length); iWild <= __end; iWild++) {
			thePriorChars[iWild - 1] = 0;
		}

		VarParameter wildRef = new VarParameter<>((String)sWild.Value);
		VarParameter trialRef = new VarParameter<>((String)sTrial.Value);
		VarParameter priorRef = new VarParameter<>(thePriorChars);
		VarParameter foundRef = new VarParameter<>(found.Value);
		// Wildcard and trial positions both start just past the literal lead.
		__Global.SearchWildCardPart(lenWildLead, lenWildLead, numPriorChars, wildRef, trialRef, priorRef, foundRef);
		sWild.Value = (String)wildRef.Value;
		sTrial.Value = (String)trialRef.Value;
		thePriorChars = (byte[]) priorRef.Value;
		found.Value = (boolean) foundRef.Value;
	}

	//end of WildCardSearch Auxiliary

	public void CheckValidWildCard(boolean isExact, int iWord, short beginWild, VarParameter<String> sWild, @ValueTypeParameter VarParameter<Boolean> wdValid) {
		String sTrial = null;
		VarParameter trialRef = new VarParameter<>((String)sTrial);
		// Candidate words go through FixWord as wildcards, so they are compared in the same
		// stripped form as the search term.
		GetBasicWord(iWord, trialRef);
		sTrial = (String)trialRef.Value;
		VarParameter trialRef2 = new VarParameter<>((String)sTrial);
		FixWord(trialRef2, true);
		sTrial = (String)trialRef2.Value;
		// A quick test of the literal prefixes before the full pattern match; with beginWild 1
		// both prefixes have length zero, so only the pattern match decides.
		wdValid.Value = ((RemObjects.Elements.System.__Global.op_Equality(zenroVio.__Global.COPY(sWild.Value, 1, beginWild - 1), zenroVio.__Global.COPY(sTrial, 1, beginWild - 1))));
		if (wdValid.Value) {
			VarParameter wildRef = new VarParameter<>((String)sWild.Value);
			VarParameter trialRef3 = new VarParameter<>((String)sTrial);
			VarParameter foundRef = new VarParameter<>(wdValid.Value);
			EvaluateWildCardExpression((short)(beginWild - 1), wildRef, trialRef3, foundRef);
			sWild.Value = (String)wildRef.Value;
			String sTrial2 = (String)trialRef3.Value;
			wdValid.Value = (boolean) foundRef.Value;
		}
	}

	//end of CheckValidWildCard
	public void CheckWordListOrder(TWdGroup wdGroup) {
		int saveWrds;
		TLongIntArray wdPtr = (wdGroup.fWords);
		// Insertion sort, in place, of the group's 1-based word numbers into ascending order;
		// prevWrds always holds the largest value seen so far.
		int prevWrds = wdPtr.LongIntAtIndex(1);
		int wordCount = wdPtr.NumLongInts();
		for (int iWd = 2, __end = wordCount; iWd <= __end; iWd++) {
			saveWrds = wdPtr.LongIntAtIndex(iWd);
			if (saveWrds < prevWrds) {
				// find the insertion point for the out-of-order word
				int iWrd = iWd - 1;
				while ((iWrd > 1) && (wdPtr.LongIntAtIndex(iWrd) > saveWrds))
					iWrd--;
				// The backward scan stops at the first element not above saveWrds, or at slot 1;
				// step past it if it is smaller. Example: [3,5,4] puts 4 into slot 2, giving
				// [3,4,5].
				if (wdPtr.LongIntAtIndex(iWrd) < saveWrds)
					++iWrd;
				int jWrd2 = iWrd + 1;
				// Shifts slots iWrd..iWd-1 up by one, from the top down, so no value is
				// overwritten before it is moved.
				for (int iWd2 = iWd, __end2 = jWrd2; iWd2 >= __end2; iWd2--) {
					wdPtr.SetLongIntAtIndex(wdPtr.LongIntAtIndex(iWd2 - 1), iWd2);
				}
				wdPtr.SetLongIntAtIndex(saveWrds, iWrd);
			} else
				prevWrds = saveWrds;
		} //end of FOR iWd
	}

	//end of CheckWordListOrder

	public boolean HasWordIndex() {
		// Default: no word index, so FixWordIndex is never called from the search paths.
		return false;
	}

	/**
	 * Default hook: leaves the position unchanged.
	 */
	public void FixWordIndex(@ValueTypeParameter VarParameter<Integer> wdPos) {
	}


	@Override
	public TObject.MetaClass GetMetaClass() {
		return MetaClass.Instance;
	}

	/**
	 * Describes this class for TObject: ActualType reports TProtoWordList and new__2 builds a new
	 * instance; the shared Instance is the one to use.
	 */
	public static class MetaClass extends TObject.MetaClass {
		public static final TProtoWordList.MetaClass Instance = new TProtoWordList.MetaClass();

		protected MetaClass() {
		}  // make sure to use the Instance singleton

		@Override
		public Class ActualType() {
			return TProtoWordList.class;
		}

		@Override
		public Object new__2() {
			return new TProtoWordList();
		}
	}
}
