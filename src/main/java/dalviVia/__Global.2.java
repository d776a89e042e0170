package dalviVia;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import p205Version.SyntaxWdRec;

public class __Global {

	/**
	 * Copies nine scan fields into scanState when doRestore is false and back into scanInfo when
	 * true. A field added to only one branch would not survive a save and restore pair.
	 */
	static void SaveRestoreScanState (VarParameter<ScanDataRec> scanInfo, VarParameter<SaveScanState> scanState, boolean doRestore) {
		if (doRestore) {
			scanInfo.Value.fromClauseType = (byte)scanState.Value.sFromClauseType;
			scanInfo.Value.fromClauseSyntaxType = (byte)scanState.Value.sFromClauseSyntaxType;
			scanInfo.Value.fromClauseSpeechType = (byte)scanState.Value.sFromClauseSpeechType;
			scanInfo.Value.fromPhraseBracketType = (byte)scanState.Value.sFromPhraseBracketType;
			scanInfo.Value.fromPhraseBracketLevel = (short)scanState.Value.sFromPhraseBracketLevel;
			scanInfo.Value.fromClauseLevel = (short)scanState.Value.sFromClauseLevel;
			scanInfo.Value.fromClauseNum = (short)scanState.Value.sFromClauseNum;
			scanInfo.Value.isSubLevel = scanState.Value.sIsSubLevel;
			scanInfo.Value.isSyntaxPhrase = scanState.Value.sIsSyntaxPhrase;
		} else {
			scanState.Value.sFromClauseType = (byte)scanInfo.Value.fromClauseType;
			scanState.Value.sFromClauseSyntaxType = (byte)scanInfo.Value.fromClauseSyntaxType;
			scanState.Value.sFromClauseSpeechType = (byte)scanInfo.Value.fromClauseSpeechType;
			scanState.Value.sFromPhraseBracketType = (byte)scanInfo.Value.fromPhraseBracketType;
			scanState.Value.sFromPhraseBracketLevel = (short)scanInfo.Value.fromPhraseBracketLevel;
			scanState.Value.sFromClauseLevel = (short)scanInfo.Value.fromClauseLevel;
			scanState.Value.sFromClauseNum = (short)scanInfo.Value.fromClauseNum;
			scanState.Value.sIsSubLevel = scanInfo.Value.isSubLevel;
			scanState.Value.sIsSyntaxPhrase = scanInfo.Value.isSyntaxPhrase;
		}
	}

	static void CheckValidNullHit (short iChar, short numNulls, @ValueTypeParameter VarParameter<Short> nullCount, VarParameter<byte[]> sNull,
			@ValueTypeParameter VarParameter<Boolean> isHit) {
		// For iChar of 1 or less the incoming isHit is kept. Otherwise a hit needs a blank (byte
		// 32) just before it.
		if (iChar > 1) {
			isHit.Value = (sNull.Value[iChar - 1] & 0xff) == 32;
		}
		// A hit is dropped when both following bytes are 57. Near the end of the buffer this check
		// is skipped.
		if (isHit.Value && iChar < (sNull.Value != null ? sNull.Value.length : 0) - 1) {
			isHit.Value = (sNull.Value[iChar + 1] & 0xff) != 57 || (sNull.Value[iChar + 2] & 0xff) != 57;
		}
		if (isHit.Value) {
			nullCount.Value = (short) (nullCount.Value + 1);
			// The hit only holds once nullCount reaches numNulls. With numNulls 2, the first
			// qualifying position returns false with count 1 and the second returns true.
			isHit.Value = !(nullCount.Value < numNulls);
		}
	}

	static void CheckHitsInNull (VarParameter<SyntaxWdRec> theSyntax, TWdSequence inWordSequence, VarParameter<NullCharRec> wasNullInfo,
			VarParameter<SyntaxModifierRec> theModifiers, @ValueTypeParameter VarParameter<Boolean> isHit) {
		short iCount = 0;
		short iChar = 0;
		short bracketCount = 0;
		short nullLen = 0;
		short numNulls = 0;
		short nullCount = 0;
		short firstNullChar = 0;
		byte[] sNull = new byte[256];
		boolean[] onCount = new boolean[2];

		isHit.Value = false;

		for (iCount = 1; iCount <= 2; iCount++) {
			onCount[iCount - 1] = false;
		}
		nullCount = 0;
		// compoundChar '1' needs 2 qualifying hits, '2' needs 3, anything else 1. The count only
		// applies when typeChar is '0'.
		switch (theModifiers.Value.compoundChar) {
		case '1':
			numNulls = 2;
			break;
		case '2':
			numNulls = 3;
			break;
		default:
			numNulls = 1;
		}
		iCount = 0;
		bracketCount = 0;
		firstNullChar = 0;

		// Neither nullCount nor isHit is reset between the passes. Hits counted in sText carry
		// into sEndText, and a hit in sText skips the sEndText scan.
		do {
			iCount += 1;
			if (iCount == 1)
				zenroVio.__Global.ArrayCopy(theSyntax.Value.sText, sNull);
			else
				zenroVio.__Global.ArrayCopy(theSyntax.Value.sEndText, sNull);

			if (iCount == 1) {
				for (iChar = 1; iChar < (sNull != null ? sNull.length : 0); iChar++) {
					switch (sNull[iChar]) {
					case '[':
						bracketCount += 1;
						break;
					case ']':
						bracketCount -= 1;
						break;
					}
				}
			}
			iChar = 0;
			nullLen = (short) (sNull != null ? sNull.length : 0);
			while ((iChar < nullLen) && !isHit.Value) {
				iChar += 1;

				VarParameter<byte[]> textParam = new VarParameter<>(sNull);
				VarParameter<Boolean> hitParam = new VarParameter<>(isHit.Value);
				CheckNullCharsOK((byte) theModifiers.Value.typeChar, iChar, textParam, hitParam);
				sNull = textParam.Value;
				isHit.Value = hitParam.Value;

				if (isHit.Value && theModifiers.Value.typeChar == (byte) '0') {
					VarParameter<Short> countParam = new VarParameter<>(nullCount);
					VarParameter<byte[]> nullParam = new VarParameter<>(sNull);
					VarParameter<Boolean> validParam = new VarParameter<>(isHit.Value);
					CheckValidNullHit(iChar, numNulls, countParam, nullParam, validParam);
					nullCount = countParam.Value;
					sNull = nullParam.Value;
					isHit.Value = validParam.Value;
				}
			}
			// onCount[1] is set only when the hit came from sEndText and none came from sText, so
			// onEndText marks hits found only in the end text.
			if (isHit.Value) {
				if (iCount == 1)
					onCount[0] = true;
				else if (!onCount[0])
					onCount[1] = true;

				if (firstNullChar == 0) {
					firstNullChar = iChar;
				}
			}
		} while (!(iCount >= 2));

		// Blank markers, position 0 and onEndText false mean no hit. wasNullNum keeps compoundChar
		// only for '0' markers.
		wasNullInfo.Value.wasNullChar = 32;
		wasNullInfo.Value.wasNullNum = 32;
		wasNullInfo.Value.nullCharPos = 0;
		wasNullInfo.Value.onEndText = false;

		if (isHit.Value) {
			wasNullInfo.Value.wasNullChar = (byte) theModifiers.Value.typeChar;
			if (theModifiers.Value.typeChar == (byte) '0')
				wasNullInfo.Value.wasNullNum = (byte) theModifiers.Value.compoundChar;

			wasNullInfo.Value.nullCharPos = firstNullChar;
			wasNullInfo.Value.onEndText = onCount[1];
		}

	}

	/**
	 * Unlike CheckHitsInNull there is no count. The first position CheckNullCharsOK accepts wins,
	 * sEndText is searched only if sText had none, and wasNullNum is always 49.
	 */
	static void CheckHitsInSimpleNulls (VarParameter<SyntaxWdRec> theSyntax, VarParameter<NullCharRec> wasNullInfo, byte typeChar,
			@ValueTypeParameter VarParameter<Boolean> isHit) {
		short iChar = 0;
		boolean onEndText = false;

		isHit.Value = false;
		onEndText = false;

		iChar = 0;
		while ((iChar < theSyntax.Value.sText.length) && !isHit.Value) {
			iChar += 1;
			VarParameter<byte[]> textParam = new VarParameter<>(theSyntax.Value.sText);
			VarParameter<Boolean> hitParam = new VarParameter<>(isHit.Value);
			CheckNullCharsOK((byte) typeChar, iChar, textParam, hitParam);
			theSyntax.Value.sText = textParam.Value;
			isHit.Value = hitParam.Value;
		}
		if (!isHit.Value) {
			iChar = 0;
			while ((iChar < theSyntax.Value.sEndText.length) && !isHit.Value) {
				iChar += 1;
				VarParameter<byte[]> textParam = new VarParameter<>(theSyntax.Value.sEndText);
				VarParameter<Boolean> hitParam = new VarParameter<>(isHit.Value);
				CheckNullCharsOK((byte) typeChar, iChar, textParam, hitParam);
				theSyntax.Value.sEndText = textParam.Value;
				isHit.Value = hitParam.Value;
			}
			onEndText = isHit.Value;
		}
		if (isHit.Value) {
			wasNullInfo.Value.wasNullChar = (byte) typeChar;
			wasNullInfo.Value.nullCharPos = iChar;
		} else {
			wasNullInfo.Value.wasNullChar = 32;
			wasNullInfo.Value.nullCharPos = 0;
		}
		wasNullInfo.Value.wasNullNum = 49;
		wasNullInfo.Value.onEndText = onEndText;
	}

	static void CheckHitCharInNull (VarParameter<SyntaxWdRec> theSyntax, VarParameter<ScanDataRec> scanInfo, VarParameter<NullCharRec> wasNullInfo,
			VarParameter<SyntaxModifierRec> theModifiers, short iWdIndex, @ValueTypeParameter VarParameter<Boolean> isHit) {
		short iChar = 0;
		short iSaveChar = 0;
		short needNullCount = 0;
		short nullCount = 0;
		short iTest = 0;
		short bracketCount = 0;
		short iBracket = 0;
		short numBracket = 0;
		byte testChar = 0;
		byte[] sNull = new byte[256];
		boolean needTestSecond = false;

		VarParameter<SyntaxWdRec> syntax = theSyntax;

		if (wasNullInfo.Value.onEndText)
			zenroVio.__Global.ArrayCopy(syntax.Value.sEndText, sNull);
		else
			zenroVio.__Global.ArrayCopy(syntax.Value.sText, sNull);
		iChar = (short) (sNull != null ? sNull.length : 0);
		iSaveChar = 0;
		nullCount = 0;
		if (wasNullInfo.Value.wasNullNum == 32)
			needNullCount = 1;
		else
			needNullCount = (short) ((wasNullInfo.Value.wasNullNum & 0xff) - '0');

		for (;;) {
			// Scans backward from the end of the chosen text. isHit is not reset here, so a caller
			// passing true skips the scan.
			while ((iChar > 1) && !isHit.Value) {
				iChar -= 1;

				VarParameter<byte[]> textParam = new VarParameter<>(sNull);
				VarParameter<Boolean> hitParam = new VarParameter<>(isHit.Value);
				CheckNullCharsOK((byte) wasNullInfo.Value.wasNullChar, iChar, textParam, hitParam);
				sNull = textParam.Value;
				isHit.Value = hitParam.Value;

				if (isHit.Value) {
					VarParameter<Short> countParam = new VarParameter<>(nullCount);
					VarParameter<byte[]> nullParam = new VarParameter<>(sNull);
					VarParameter<Boolean> validParam = new VarParameter<>(isHit.Value);
					CheckValidNullHit(iChar, needNullCount, countParam, nullParam, validParam);
					nullCount = countParam.Value;
					sNull = nullParam.Value;
					isHit.Value = validParam.Value;
				}
			}

			if (isHit.Value) {
				needTestSecond = wasNullInfo.Value.wasNullChar == (byte) '0' && !wasNullInfo.Value.onEndText;
				// Only a '0' marker in sText gets the bracket test, and not when the nearest
				// non-blank character before it is an uppercase letter.
				if (needTestSecond) {
					// step back to the nearest non-blank character before the hit
					iTest = (short) (iChar - 1);
					for (;;) {
						if (iTest <= 1)
							break;
						iTest -= 1;
						if (sNull[iTest] != 32)
							break;
					}
					if (iTest > 0) {
						testChar = sNull[iTest];
						needTestSecond = !(((testChar & 0xff) <= 'Z') & ((testChar & 0xff) >= 'A'));
					}
				}

				if (needTestSecond) {
					bracketCount = 0;
					for (iBracket = (short) (iChar + 1); iBracket < (sNull != null ? sNull.length : 0); iBracket++) {
						switch (sNull[iBracket]) {
						case '[':
							bracketCount += 1;
							break;
						case ']':
							bracketCount -= 1;
							break;
						}
					}
					// Net open brackets after the hit select from the end of bracketType. With
					// numBracket 3 and one net '[', theChar must equal bracketType[1]. More than
					// numBracket - 1 gives no hit.
					numBracket = (short) syntax.Value.numBracket;
					if (bracketCount > (numBracket - 1))
						isHit.Value = false;
					else
						isHit.Value = (theModifiers.Value.theChar & 0xff) == (syntax.Value.bracketType[(numBracket - bracketCount) - 1] & 0xff);

				} else {
					// For an 'A' marker a preceding byte 48 is stepped over as well. The hit then
					// requires the character before the marker, past blanks and digits, to equal
					// theChar.
					if ((wasNullInfo.Value.wasNullChar == (byte) 'A') && (iChar > 1) && (sNull[iChar - 1] == 48))
						iChar -= 1;
					iChar -= 1;
					while ((iChar > 1) && (sNull[iChar] == 32))
						iChar -= 1;
					// skip back over digits
					for (;;) {
						if (iChar <= 1)
							break;
						testChar = sNull[iChar];
						if ((testChar & 0xff) < '0' || (testChar & 0xff) > '9')
							break;
						iChar -= 1;
					}
					if (iChar > 0)
						isHit.Value = (sNull[iChar] & 0xff) == (theModifiers.Value.theChar & 0xff);
					else
						isHit.Value = false;
				}
			}

			// On a hit, nullCharPos takes iChar as it stands after the checks, which in the
			// non-bracket path is the compared character before the marker, not the marker.
			// Without a hit and with iChar above 1, the outer loop resumes the backward scan from
			// the moved iChar, with nullCount carried over.
			if (isHit.Value || (iChar <= 1)) {
				if (isHit.Value && iSaveChar == 0)
					iSaveChar = iChar;
				if (isHit.Value)
					wasNullInfo.Value.nullCharPos = iSaveChar;
				return;
			}
		}
	}

	/**
	 * '1' to '5' test clause iClause, counted from 1, for 'C', 'A', 'S', 'X' and 'D' in turn. Any
	 * other char gives false.
	 */
	static void CheckClauseSyntax (byte clauseSyntaxChar, short iClause, VarParameter<SyntaxWdRec> theSyntax,
			@ValueTypeParameter VarParameter<Boolean> doSubSearch) {
		switch (clauseSyntaxChar) {
		case '1':
			doSubSearch.Value = ((theSyntax.Value.clauseSyntax[iClause - 1] & 0xff) == 'C');
			break;
		case '2':
			doSubSearch.Value = ((theSyntax.Value.clauseSyntax[iClause - 1] & 0xff) == 'A');
			break;
		case '3':
			doSubSearch.Value = ((theSyntax.Value.clauseSyntax[iClause - 1] & 0xff) == 'S');
			break;
		case '4':
			doSubSearch.Value = ((theSyntax.Value.clauseSyntax[iClause - 1] & 0xff) == 'X');
			break;
		case '5':
			doSubSearch.Value = ((theSyntax.Value.clauseSyntax[iClause - 1] & 0xff) == 'D');
			break;
		default:
			doSubSearch.Value = false;
		}
	}

	static void CheckNewClause (VarParameter<ScanDataRec> scanInfo, int iWdIndex, VarParameter<SyntaxWdRec> theSyntax,
			@ValueTypeParameter VarParameter<Boolean> isNewClause, @ValueTypeParameter VarParameter<Short> initClauseIndex) {
		short priorNumClause = 0;
		short numClause = 0;

		initClauseIndex.Value = 0;

		// iWdIndex counts from 1, so the previous word sits at list index iWdIndex - 2. The first
		// word always starts a new clause with index 0.
		if (iWdIndex > 1) {
			priorNumClause = (short) scanInfo.Value.syntaxStructInfo.get(iWdIndex - 1 - 1).numClause;
			numClause = (short) theSyntax.Value.numClause;

			// initClauseIndex becomes the 0-based index of the first changed clause. More clauses
			// gives the first added one, and fewer gives the last kept one (0 if none). Equal
			// counts give the first clause whose clauseCount differs, so [3,5] against [3,6] gives
			// 1. If all match, isNewClause is false and the index ends at numClause.
			if (priorNumClause < numClause) {
				isNewClause.Value = true;
				initClauseIndex.Value = priorNumClause;
			} else if (priorNumClause > numClause) {
				isNewClause.Value = true;

				if (numClause > 0)
					initClauseIndex.Value = (short) (numClause - 1);
			} else {
				numClause = priorNumClause;
				isNewClause.Value = false;

				while ((initClauseIndex.Value < numClause) && !isNewClause.Value) {
					initClauseIndex.Value = (short) (initClauseIndex.Value + 1);

					isNewClause.Value = (scanInfo.Value.syntaxStructInfo.get(iWdIndex - 1 - 1).clauseCount[initClauseIndex.Value - 1]) != theSyntax.Value.clauseCount[initClauseIndex.Value - 1];
				}
				if (isNewClause.Value)
					initClauseIndex.Value = (short) (initClauseIndex.Value - 1);
			}

		} else
			isNewClause.Value = true;
	}

	/**
	 * Uses the first clause whose clauseCount equals fromClauseNum, so a match at clause 2 with
	 * clauseLevel[1] of 3 gives 2. No match gives 0.
	 */
	static void GetInitBracketNum (VarParameter<ScanDataRec> scanInfo, int iWdIndex, VarParameter<SyntaxWdRec> theSyntax,
			@ValueTypeParameter VarParameter<Short> initBracketNum) {
		short iClause = 0;
		short fromClauseCount = 0;
		boolean clauseOK = false;

		fromClauseCount = (short) scanInfo.Value.fromClauseNum;

		iClause = 0;
		clauseOK = false;

		while ((iClause < theSyntax.Value.numClause) && !clauseOK) {
			iClause += 1;
			clauseOK = theSyntax.Value.clauseCount[iClause - 1] == fromClauseCount;
		}
		if (clauseOK)
			initBracketNum.Value = (short) (theSyntax.Value.clauseLevel[iClause - 1] - 1);
		else
			initBracketNum.Value = 0;
	}

}
