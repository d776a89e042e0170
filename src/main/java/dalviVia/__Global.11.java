package dalviVia;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;
import zenroVio.TCharArray;
import lanroRo.TLongIntArray;

import torreVo.TDocument;

import evvoVio.TProtoVersion;
import p205Version.TVersion;

import drateVex.TEntryDoc;

import elriVex.TPaneDoc;

public class __Global {

	public static void GetGroupWdSequence(TParseBuild inParseBuild, TWdSequence wdSequence, boolean isFirstItem,
			@ValueTypeParameter VarParameter<Short> cPos, @ValueTypeParameter VarParameter<Short> errorNum) {
		boolean foundAt = false;

		short longNum = 0;
		short nWords = 0;
		short nSkipped = 0;
		short nWithin = 0;
		short wdGroupType = 0;

		TDocument aDoc = null;
		String str255 = null;
		VarParameter<String> _str255 = new VarParameter<String>(str255);
		VarParameter<Short> cposref = new VarParameter<Short>((short) cPos.Value);
		GetParameterString(_str255, cposref, inParseBuild);
		str255 = (String) _str255.Value;
		cPos.Value = (short) cposref.Value;
		VarParameter<String> _str2552 = new VarParameter<String>(str255);
		caltaNex.__Global.StripBlanks(_str2552);
		str255 = (String) _str2552.Value;
		TProtoVersion verso = inParseBuild.fTheVersion;

		if (verso.fHasTags) {
			// The default group type depends on whether this version has tags. An explicit '=I'
			// prefix can still force -1 when tags are present.
			wdGroupType = -2;
		} else {
			wdGroupType = -1;
		}

		boolean inferOutOfOrder = false;
		// A leading '=' means type letters come before the numbers and the document name.
		foundAt = (str255.length() > 0)
				&& RemObjects.Elements.System.__Global.op_Equality(Character.toString(str255.charAt(0)), '=');

		if (foundAt) {
			VarParameter<String> _str2553 = new VarParameter<String>(str255);
			VarParameter<Short> wrdGroupType = new VarParameter<Short>((short) wdGroupType);
			VarParameter<Short> errnum = new VarParameter<Short>((short) errorNum.Value);
			GetGroupWdSequence$GetExtraParameters(_str2553, wrdGroupType, errnum);
			str255 = (String) _str2553.Value;
			wdGroupType = (short) wrdGroupType.Value;
			errorNum.Value = (short) errnum.Value;
		}

		if (errorNum.Value == 0) {
			VarParameter<String> _str2553 = new VarParameter<String>(str255);
			VarParameter<Short> wrdGroupType = new VarParameter<Short>((short) nWords);
			VarParameter<Short> errnum = new VarParameter<Short>((short) nSkipped);
			VarParameter<Short> errnum2 = new VarParameter<Short>((short) nWithin);
			VarParameter<Short> errnum3 = new VarParameter<Short>((short) errorNum.Value);
			VarParameter<Boolean> errnum4 = new VarParameter<Boolean>((boolean) inferOutOfOrder);
			GetGroupWdSequence$ExtractGroupParameters(_str2553, wrdGroupType, errnum, errnum2, errnum3, errnum4);
			str255 = (String) _str2553.Value;
			nWords = (short) wrdGroupType.Value;
			nSkipped = (short) errnum.Value;
			nWithin = (short) errnum2.Value;
			errorNum.Value = (short) errnum3.Value;
			inferOutOfOrder = (boolean) errnum4.Value;
		}

		if (errorNum.Value == 0) {
			String uStr = jalreTor.__Global.StrToUStr(str255);
			// A match on the first lookup, called with true, takes precedence. The second lookup,
			// called with false, runs only when the first returns null.
			aDoc = torreVo.__Global.gTheProtoProgram.FindDocumentByName(uStr, inParseBuild.fFromDoc, true);

			if (aDoc == null) {
				aDoc = torreVo.__Global.gTheProtoProgram.FindDocumentByName(uStr, inParseBuild.fFromDoc, false);
			}

			if (aDoc == null) {
				errorNum.Value = 74;
			}
		}

		if (errorNum.Value == 0) {
			// Only a source of document type 1 may refer to other documents, and only targets of
			// type 1, 5 or 8 are accepted. Any other combination raises 164.
			foundAt = (inParseBuild.fFromDoc.DocumentType() == 1);

			if (foundAt) {
				longNum = (short) aDoc.DocumentType();
				foundAt = ((longNum == 1) || (longNum == 5) || (longNum == 8));
			}

			if (!(foundAt)) {
				errorNum.Value = 164;
			}
		}

		if (errorNum.Value == 0) {
			if ((aDoc instanceof TPaneDoc ? (TPaneDoc) aDoc : null).fTheVersion.fLanguage != verso.fLanguage) {
				errorNum.Value = 78;
			}
		}

		if (errorNum.Value == 0) {
			// both versions must support the requested group type
			switch (wdGroupType) {
			case -2:

				foundAt = (aDoc instanceof TPaneDoc ? (TPaneDoc) aDoc : null).fTheVersion.fHasTags;
				if (foundAt) {
					foundAt = verso.fHasTags;
				}

				if (!(foundAt)) {
					errorNum.Value = 165;
				}
				break;
			case 17:

				foundAt = (aDoc instanceof TPaneDoc ? (TPaneDoc) aDoc : null).fTheVersion.fUseKeyNumber;
				if (foundAt) {
					foundAt = verso.fUseKeyNumber;
				}

				if (!(foundAt)) {
					errorNum.Value = 166;
				}
				break;
			}
		}

		if (errorNum.Value == 0) {
			if ((aDoc instanceof TEntryDoc ? (TEntryDoc) aDoc : null).fRecursionCount > 2) {
				errorNum.Value = 77;
			}
		}

		if (errorNum.Value == 0) {
			// A target with unsaved changes must search successfully first. If that fails, -1 is
			// returned instead of a numbered error.
			if ((aDoc.fIsDirty) && (!((aDoc instanceof TPaneDoc ? (TPaneDoc) aDoc : null).PerformSearchOK(false)))) {
				errorNum.Value = -1;
			}
		}

		// The sequence fields change only when every check has passed. A failed parse leaves the
		// sequence untouched.
		if (errorNum.Value == 0) {
			wdSequence.fNumInGroup = nWords;
			wdSequence.fNumGroupSkipped = nSkipped;
			wdSequence.fNumGroupWithin = nWithin;
			wdSequence.fWdGroupType = wdGroupType;
			wdSequence.fInferOutOfOrder = inferOutOfOrder;
			VarParameter<Short> operation = new VarParameter<Short>((short) errorNum.Value);
			MergePhrasesFromDoc((TVersion) (verso instanceof TVersion ? (TVersion) verso : null),
					(TPaneDoc) (aDoc instanceof TPaneDoc ? (TPaneDoc) aDoc : null), wdSequence, (short) wdGroupType,
					operation);
			// The merge result replaces the error code, so a failure inside the merge is reported
			// to the caller.
			errorNum.Value = (short) operation.Value;
		}
	}

	static void GetGroupWdSequence$GetExtraParameters(VarParameter<String> sName,
			@ValueTypeParameter VarParameter<Short> wordType, @ValueTypeParameter VarParameter<Short> errorNum) {
		short posResult;

		short thePos = (short) zenroVio.__Global.POS(' ', (String) sName.Value);
		// POS and COPY are 1-based. The type letters run from position 2, just after the '=', up
		// to the first space. The letters and the space are then deleted from the name.
		String sType = (String) zenroVio.__Global.COPY((String) sName.Value, (int) 2, thePos - 2);
		VarParameter<String> _sType = new VarParameter<String>(sType);
		lanroRo.__Global.OTUpperString(_sType, (boolean) true);
		sType = (String) _sType.Value;
		VarParameter<String> _sName = new VarParameter<String>((String) sName.Value);
		zenroVio.__Global.DELETE(_sName, (int) 1, (int) thePos);
		sName.Value = (String) _sName.Value;
		VarParameter<String> sName2 = new VarParameter<String>((String) sName.Value);
		caltaNex.__Global.StripBlanks(sName2);
		sName.Value = (String) sName2.Value;
		if (sType.length() == 0) {
			errorNum.Value = 160;
		} else {
			posResult = 0;
			switch (sType.charAt(0)) {
			case 'I':
			case 'i':
				posResult = 1;
				break;
			default:
			}

			// 'I' selects type -1 and 'K' selects type 17, in either case. An empty or unknown
			// letter raises 160.
			if (posResult != 0) {
				wordType.Value = (short) -1;
			} else {
				posResult = 0;
				switch (sType.charAt(0)) {
				case 'K':
				case 'k':
					posResult = 1;
					break;
				default:
				}

				if (posResult != 0) {
					wordType.Value = (short) 17;
				} else {
					errorNum.Value = (short) 160;
				}
			}
		}
	}

	static void GetGroupWdSequence$ExtractGroupParameters(VarParameter<String> sName,
			@ValueTypeParameter VarParameter<Short> nWords, @ValueTypeParameter VarParameter<Short> nSkipped,
			@ValueTypeParameter VarParameter<Short> nWithin, @ValueTypeParameter VarParameter<Short> errorNum,
			@ValueTypeParameter VarParameter<Boolean> useOutOfOrder) {
		short thePos = 0;
		short lastPos = 0;
		short whichParam = 0;
		short posResult;
		boolean foundAt;
		byte ch = 0;
		int longResult = 0;
		String sNum = null;

		nWords.Value = (short) 0;
		nSkipped.Value = (short) 0;
		nWithin.Value = (short) 0;
		whichParam = 0;

		do {
			thePos = (short) (short) zenroVio.__Global.POS(',', (String) sName.Value);

			if (thePos == 0) {
				lastPos = (short) (short) zenroVio.__Global.POS('+', (String) sName.Value);
				if (lastPos == 0) {
					lastPos = (short) (short) zenroVio.__Global.POS(' ', (String) sName.Value);
				}
				if (lastPos == 0) {
					errorNum.Value = (short) 177;
				} else {
					// The last number ends just before the first '+', or else before the first
					// space. Only the digits are deleted afterwards, so the terminator stays at
					// the front of the string for the '+' test after the loop.
					lastPos = (short) (short) (lastPos - 1);
					sNum = (String) zenroVio.__Global.COPY((String) sName.Value, (int) 1, lastPos);
					VarParameter<String> sNum2 = new VarParameter<String>(sNum);
					caltaNex.__Global.StripBlanks(sNum2);
					sNum = (String) sNum2.Value;
				}
			} else {
				sNum = (String) zenroVio.__Global.COPY((String) sName.Value, (int) 1, thePos - 1);
			}

			if (errorNum.Value == 0) {
				posResult = (short) 0;
				foundAt = false;

				// only decimal digits are allowed
				while ((posResult < sNum.length()) && (!foundAt)) {
					posResult = (short) (short) (posResult + 1);
					ch = (byte) sNum.charAt(posResult - 1);
					// Each character is tested as a byte against the decimal digits: '0' is 48,
					// giving 48 - 128 = -80, and '9' is 57, giving -71. Anything outside that
					// range ends the scan and raises 177, so signs and spaces are rejected too.
					foundAt = (ch & 0xff) - 128 < -80 || (ch & 0xff) - 128 > -71;
				}

				if (foundAt) {
					errorNum.Value = (short) 177;
				}
			}

			if (errorNum.Value == 0) {
				whichParam = (short) (short) (whichParam + 1);
				VarParameter<Integer> longResultRef = new VarParameter<Integer>(longResult);
				lanroRo.__Global.OTStringToNum(sNum, longResultRef);
				longResult = (Integer) longResultRef.Value;

				switch (whichParam) {
				case 1:
					if ((longResult < 2) || (longResult > 15)) {
						errorNum.Value = (short) 161;
					} else {
						nWords.Value = (short) (short) longResult;
						// The default skip is a quarter of the word count, truncated. For example,
						// 9 words give 2 skipped and a span of 11. For 3 words the quarter would
						// be 0, so it is forced up to 1, giving a span of 4. For 2 words the skip
						// stays 0.
						nSkipped.Value = (short) (short) (nWords.Value / 4);
						if ((nWords.Value < 4) && (nWords.Value > 2)) {
							nSkipped.Value = (short) 1;
						}
						nWithin.Value = (short) (short) (nWords.Value + nSkipped.Value);
					}
					break;
				case 2:
					foundAt = (jalreTor.__Global.odd((short) nWords.Value));

					if (foundAt) {
						// An explicit skip must be below half the word count, with the half
						// rounded up for odd counts. For example, 5 words and 6 words both have a
						// limit of 3, so only 0 to 2 is accepted. Anything at or above the limit
						// raises 174.
						foundAt = (longResult >= ((nWords.Value + 1) / 2));
					} else {
						foundAt = (longResult >= (nWords.Value / 2));
					}

					if (foundAt) {
						errorNum.Value = (short) 174;
					} else {
						nSkipped.Value = (short) (short) longResult;
						nWithin.Value = (short) (short) (nWords.Value + nSkipped.Value);
					}
					break;
				case 3:
					if (longResult > 200) {
						errorNum.Value = (short) 163;
					} else {
						// The third number overrides the span set by the first or second number.
						// The span becomes the word count plus this value, which is capped at 200.
						nWithin.Value = (short) (short) (nWords.Value + longResult);
					}
					break;
				}

				if (thePos == 0) {
					VarParameter<String> _sName2 = new VarParameter<String>((String) sName.Value);
					zenroVio.__Global.DELETE(_sName2, (int) 1, (int) lastPos);
					sName.Value = (String) _sName2.Value;
				} else {
					VarParameter<String> _sName2 = new VarParameter<String>((String) sName.Value);
					zenroVio.__Global.DELETE(_sName2, (int) 1, (int) thePos);
					sName.Value = (String) _sName2.Value;
				}

				VarParameter<String> sName2 = new VarParameter<String>((String) sName.Value);
				caltaNex.__Global.StripBlanks(sName2);
				sName.Value = (String) sName2.Value;
			}
		} while (!(((thePos == 0) || (errorNum.Value != 0)) || (whichParam >= 3)));

		if (errorNum.Value == 0) {
			// A leading '+' left after the numbers turns on out-of-order matching. It is removed
			// so that only the document name remains.
			useOutOfOrder.Value = RemObjects.Elements.System.__Global.op_Equality(Character.toString(sName.Value.charAt(0)),
					'+');

			if (useOutOfOrder.Value) {
				VarParameter<String> _sName2 = new VarParameter<String>((String) sName.Value);
				zenroVio.__Global.DELETE(_sName2, (int) 1, (int) 1);
				sName.Value = (String) _sName2.Value;
				VarParameter<String> sName2 = new VarParameter<String>((String) sName.Value);
				caltaNex.__Global.StripBlanks(sName2);
				sName.Value = (String) sName2.Value;
			}
		}
	}

	public static void GetFuzzyWdSequence(TParseBuild inParseBuild, TWdSequence wdSequence, boolean isFirstItem,
			@ValueTypeParameter VarParameter<Short> cPos, @ValueTypeParameter VarParameter<Short> errorNum) {
		short nFuzzy = 0;

		int longNum = 0;
		String sNum = null;
		VarParameter<String> _sNum = new VarParameter<String>(sNum);
		VarParameter<Short> _cPos = new VarParameter<Short>((short) cPos.Value);
		GetParameterString(_sNum, _cPos, inParseBuild);
		sNum = (String) _sNum.Value;
		cPos.Value = (short) _cPos.Value;
		VarParameter<String> sNum2 = new VarParameter<String>(sNum);
		caltaNex.__Global.StripBlanks(sNum2);
		sNum = (String) sNum2.Value;
		if (RemObjects.Elements.System.__Global.op_Equality(sNum, "")) {
			errorNum.Value = (short) 168;
		} else {
			VarParameter<Integer> longNum2 = new VarParameter<Integer>(longNum);
			lanroRo.__Global.OTStringToNum(sNum, longNum2);
			longNum = (Integer) longNum2.Value;

			// The fuzzy count must be from 1 to 13. An empty parameter raises 168 rather than 169.
			if ((longNum < 1) || (longNum > 13)) {
				errorNum.Value = (short) 169;
			} else {
				nFuzzy = (short) (short) longNum;
			}
		}

		if (errorNum.Value == 0) {
			wdSequence.fNumFuzzy = nFuzzy;
			wdSequence.fIsFuzzy = true;
		}
	}

	public static void WordPosToCharPos(int iIndex, TLongIntArray wdInfo, @ValueTypeParameter VarParameter<Integer> startHitPos,
			@ValueTypeParameter VarParameter<Integer> stopHitPos) {
		// Entries in wdInfo are the end positions of words, by 1-based index. A word starts where
		// the previous word ends, and the first word starts at 0.
		if (iIndex == 1) {
			startHitPos.Value = 0;
		} else {
			startHitPos.Value = wdInfo.LongIntAtIndex(iIndex - 1);
		}

		stopHitPos.Value = wdInfo.LongIntAtIndex(iIndex);

		// When the entries are not increasing, the start falls back to the nearest earlier entry
		// below the stop. If there is none, it falls back to 0. For example, with ends 40, 60 and
		// 30 and index 3, the walk passes entry 1 (40, which is at least 30) and the start becomes
		// 0.
		if (stopHitPos.Value <= startHitPos.Value) {
			int currInt = iIndex - 2;

			while ((currInt > 0) && (wdInfo.LongIntAtIndex(currInt) >= stopHitPos.Value)) {
				currInt = (int) (int) (currInt - 1);
			}

			if (currInt < 1) {
				startHitPos.Value = 0;
			} else {
				startHitPos.Value = wdInfo.LongIntAtIndex(currInt);
			}
		}
	}

	public static boolean WordInBrackets(short startHitPos, short stopHitPos, TCharArray theChars, short charsLength,
			TProtoVersion theVersion) {

		short saveStartBracketPos = 0;
		boolean isHebrew = (theVersion.fLanguage == 3);
		boolean isGreek = (theVersion.fLanguage == 2);
		boolean foundAt;
		short lastPos;
		char ch;

		// For tagged Greek or Hebrew text, both positions are moved back by one character, but
		// never below 0.
		if ((theVersion.fHasTags) && ((theVersion.fLanguage == 2) || (theVersion.fLanguage == 3))) {
			if (startHitPos > 0) {
				startHitPos = (short) (startHitPos - 1);
			}
			if (stopHitPos > 0) {
				stopHitPos = (short) (stopHitPos - 1);
			}
		}

		// In Greek text, trailing spaces and '_' are kept. Only bracket and brace characters are
		// trimmed from the end.
		if (isGreek) {
			foundAt = true;

			while (foundAt) {
				ch = (char) (theChars.CharAtIndex(startHitPos) & 0xff);
				foundAt = ((ch == ' ') || (ch == '[') || (ch == ']') || (ch == '_') || (ch == '{') || (ch == '}'));

				if (foundAt) {
					foundAt = (startHitPos < (charsLength - 1));
				}

				if (foundAt) {
					startHitPos = (short) (startHitPos + 1);
				}
			}

			lastPos = (short) (short) (stopHitPos - 1);
			foundAt = true;

			while (foundAt) {
				ch = (char) (theChars.CharAtIndex(lastPos) & 0xff);
				foundAt = ((ch == '[') || (ch == ']') || (ch == '{') || (ch == '}'));

				if (foundAt) {
					foundAt = (lastPos > startHitPos);
				}

				if (foundAt) {
					lastPos = (short) (lastPos - 1);
				}
			}
		} else {
			foundAt = true;

			while (foundAt) {
				ch = (char) (theChars.CharAtIndex(startHitPos) & 0xff);
				foundAt = ((ch == ' ') || (ch == '[') || (ch == ']') || (ch == '_'));

				if (foundAt) {
					foundAt = (startHitPos < (charsLength - 1));
				}

				if (foundAt) {
					startHitPos = (short) (startHitPos + 1);
				}
			}

			lastPos = (short) (short) (stopHitPos - 1);
			foundAt = true;

			while (foundAt) {
				ch = (char) (theChars.CharAtIndex(lastPos) & 0xff);
				foundAt = ((ch == ' ') || (ch == '[') || (ch == ']') || (ch == '_'));

				if (foundAt) {
					foundAt = (lastPos > startHitPos);
				}

				if (foundAt) {
					lastPos = (short) (lastPos - 1);
				}
			}
		}

		boolean inBrackets = false;
		short iIndex = -1;

		// Only the last '[' or ']' at or before lastPos counts. The word is bracketed if that
		// character opens a section and the section begins at or before the trimmed start.
		while (iIndex < lastPos) {
			iIndex = (short) (short) (iIndex + 1);
			if (isHebrew) {
				// right-to-left text: ']' opens a bracketed section
				ch = (char) (theChars.CharAtIndex(iIndex) & 0xff);

				if ((ch == '[') || (ch == ']')) {
					inBrackets = RemObjects.Elements.System.__Global.op_Equality(Character.toString((char)(theChars.CharAtIndex(iIndex) & 0xff)), ']');
					if (inBrackets) {
						saveStartBracketPos = (short) iIndex;
					}
				}
			} else {
				ch = (char) (theChars.CharAtIndex(iIndex) & 0xff);

				if ((ch == '[') || (ch == ']')) {
					inBrackets = RemObjects.Elements.System.__Global.op_Equality(Character.toString((char)(theChars.CharAtIndex(iIndex) & 0xff)), '[');
					if (inBrackets) {
						saveStartBracketPos = (short) iIndex;
					}
				}
			}
		}
		if (inBrackets) {
			inBrackets = saveStartBracketPos <= startHitPos;
		}
		return inBrackets;
	}

	public static boolean ParseIsSimpleListOfWords(TProtoParseUnit aParse, TCharArray parseH) {
		boolean isSimpleListOfWords = false;
		int hLength = 0;
		// A simple list has no function, more than one term, no fuzzy or group setting, and
		// exactly one group per term.
		isSimpleListOfWords = (aParse.fFunction == null);
		if (isSimpleListOfWords) {
			isSimpleListOfWords = aParse.fWdSequence.getfNTerms() > 1;
		}
		if (isSimpleListOfWords) {
			isSimpleListOfWords = !aParse.fWdSequence.fIsFuzzy;
		}
		if (isSimpleListOfWords) {
			isSimpleListOfWords = aParse.fWdSequence.fNumInGroup == 0;
		}
		if (isSimpleListOfWords) { // make sure not multiples per word
			for (short numLoops = 0; numLoops < aParse.fWdSequence.getfNTerms(); numLoops++) {
				if (!(isSimpleListOfWords)) {
					break;
				}

				isSimpleListOfWords = ((aParse.fWdSequence.fTerms.get(numLoops).fNGroups == 1));
			}
		}
		// Only the first 255 characters are checked for brackets or parentheses.
		if (isSimpleListOfWords) {
			hLength = parseH.NumChars();
			if (hLength > 255) {
				hLength = 255;
			}

			String sTest = parseH.CharArrayToString(0, hLength);
			isSimpleListOfWords = (zenroVio.__Global.POS('[', sTest) == 0);
			if (isSimpleListOfWords) {
				isSimpleListOfWords = (zenroVio.__Global.POS('(', sTest) == 0);
			}
			if (isSimpleListOfWords) {
				isSimpleListOfWords = (zenroVio.__Global.POS(']', sTest) == 0);
			}
			if (isSimpleListOfWords) {
				isSimpleListOfWords = (zenroVio.__Global.POS(')', sTest) == 0);
			}

		}
		return isSimpleListOfWords;
	}
}
