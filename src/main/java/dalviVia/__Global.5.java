package dalviVia;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import p205Version.SyntaxWdRec;
import p205Version.TVersion;

public class __Global
{
	/**
	 * Checks one WH syntax term against a word's syntax record. isHit is written only when the
	 * word fits the outer phrase's bracket context; otherwise the caller's value is left
	 * unchanged.
	 */
	static void CheckWHSyntaxWord(VarParameter<ScanDataRec> scanInfo, int iWdIndex, int iPhraseTerm, VarParameter<NullCharRec> wasNullInfo, SyntaxWdRec theSyntax, TParseUnit theSubParseUnit, TWdSequence inWordSequence, VarParameter<SyntaxModifierRec> theModifiers, @ValueTypeParameter VarParameter<Boolean> isHit)
	{
		Boolean noHit = false;
		short iClause, iBracket, clauseCountTotal, bracketCountTotal;
		short priorNumClause;
		char syntaxChar, checkChar;
		boolean theHit, clauseOK, bracketOK, isNewClause, isWHSentence, hitFound, priorPhraseOK, phraseIsOK;
		SaveScanState scanState = new SaveScanState();



		isWHSentence = true;

		if(scanInfo.Value.isSyntaxPhrase)
		{
			if(scanInfo.Value.fromPhraseBracketLevel == 0)
			{
				isWHSentence = true;
			}
			else
			{
				// Inside a phrase search, the word must be nested at least as deep as the phrase's
				// bracket level.
				isWHSentence = theSyntax.numBracket >= scanInfo.Value.fromPhraseBracketLevel;
			}

			if(isWHSentence)
				isWHSentence = (scanInfo.Value.fromPhraseBracketType & 0xff) == (theSyntax.bracketType[scanInfo.Value.fromPhraseBracketLevel - 1] & 0xff);
		}


		if(isWHSentence)
		{
			// map the WH syntax index to its syntax character
			switch(theModifiers.Value.syntaxIndex)
			{
				case 1: checkChar = 'N'; syntaxChar = 'N'; break;
				case 2: syntaxChar = 'L'; checkChar = 'N'; break;
				case 3: syntaxChar = 'S'; checkChar = 'N'; break;
				case 4: syntaxChar = 'V'; checkChar = 'N'; break;
				case 5: syntaxChar = 'R'; checkChar = 'N'; break;
				case 6: syntaxChar = 'A'; checkChar = 'N'; break;
				case 7: syntaxChar = 'O'; checkChar = 'N'; break;
				case 8: syntaxChar = '2'; checkChar = 'N'; break;
				case 9: syntaxChar = 'I'; checkChar = 'N'; break;
				case 10: syntaxChar = 'C'; checkChar = 'N'; break;
				case 11: syntaxChar = 'P'; checkChar = 'N'; break;
				case 12: syntaxChar = 'j'; checkChar = 'N'; break;
				case 13: syntaxChar = 'a'; checkChar = 'N'; break;
				case 14: syntaxChar = 'c'; checkChar = 'N'; break;
				case 15: syntaxChar = 'i'; checkChar = 'N'; break;
				case 16: syntaxChar = 'n'; checkChar = 'N'; break;
				case 17: syntaxChar = 'm'; checkChar = 'N'; break;
				case 18: syntaxChar = 'o'; checkChar = 'N'; break;
				case 19: syntaxChar = 'p'; checkChar = 'N'; break;
				case 20: syntaxChar = 'r'; checkChar = 'N'; break;
				case 21: syntaxChar = 'v'; checkChar = 'N'; break;
				default:
					syntaxChar = ' '; checkChar = 'N';
					break;
			}


			hitFound = false;

			// 'N' and 'L' terms are matched against the clause types. Every other character is
			// matched against the bracket types.
			if((syntaxChar == checkChar) || (syntaxChar == 'L'))
			{
				// do search on 'N' string
				clauseCountTotal = (short)theSyntax.numClause;
				for(iClause = 1; iClause <= clauseCountTotal; ++iClause)
				{
					theHit = noHit;

					if((theSyntax.clauseType[iClause - 1] & 0xff) == (syntaxChar & 0xff))
					{
						clauseOK = true;

						if(theSubParseUnit == null)
						{
							// The whole syntax record has no sub-unit to test, so a noun clause in
							// a new sentence is rejected when the next word starts another
							// sentence. The iWdIndex < nWds guard keeps that next-word lookup
							// within the words.
							if((syntaxChar & 0xff) == 'N' && theSyntax.isNewSentence && (iWdIndex < scanInfo.Value.nWds))
							{
								clauseOK = !scanInfo.Value.syntaxStructInfo.get((iWdIndex + 1) - 1).isNewSentence;
							}
						}
					}
					else
						clauseOK = false;

					if(clauseOK)
					{
						if(theSubParseUnit != null)
						{
							priorNumClause = 0;
							isNewClause = theSyntax.isNewSentence;
							// A clause is new if this word has more clauses than the previous
							// word, or if it has the same depth but its innermost clause count
							// differs from the previous word's.
							if((isNewClause == false) && (iWdIndex > 1))
							{
								priorNumClause = (short)scanInfo.Value.syntaxStructInfo.get((iWdIndex - 1) - 1).numClause;
								isNewClause = theSyntax.numClause > priorNumClause;
								if(theSyntax.numClause > 0 && !isNewClause)
								{
									isNewClause = theSyntax.clauseCount[theSyntax.numClause - 1] != GetClauseCount(iWdIndex - 1, scanInfo.Value.syntaxStructInfo);
									if(isNewClause)
										--priorNumClause;
								}
							}

							if(isNewClause)
							{
								// start searching within this clause
								bracketOK = false;
								// The scan state is saved before the from* fields are overwritten,
								// and restored after the inner search. Without this, the outer
								// search would continue with the inner clause settings.
								VarParameter<ScanDataRec> scanParam = new VarParameter<>(scanInfo.Value);
								VarParameter<SaveScanState> stateParam = new VarParameter<>(scanState);
								SaveRestoreScanState(scanParam, stateParam, false);
								scanInfo.Value = scanParam.Value;
								scanState = stateParam.Value;


								// stop compare from checking ANY clause data
								scanInfo.Value.fromClauseType = (byte)' ';
								scanInfo.Value.fromClauseSyntaxType = (byte)' ';
								scanInfo.Value.fromClauseSpeechType = (byte)' ';
								scanInfo.Value.fromPhraseBracketType = (byte)' ';
								scanInfo.Value.fromPhraseBracketLevel = 0;

								if((iClause > 0) && (iClause <= theSyntax.numClause))
								{
									scanInfo.Value.fromClauseLevel = (short)iClause;
									scanInfo.Value.fromClauseNum = (short)theSyntax.clauseCount[iClause - 1];
								}
								else
								{
									scanInfo.Value.fromClauseLevel = 0;
									scanInfo.Value.fromClauseNum = 0;
								}

								// do an inner search
								scanInfo.Value.isSubLevel = true;
								scanInfo.Value.isSyntaxPhrase = false;

								VarParameter<ScanDataRec> scanParam2 = new VarParameter<>(scanInfo.Value);
								VarParameter<Boolean> hitParam2 = new VarParameter<>(theHit);
								SearchWithinBrackets(scanParam2, (short)0, iWdIndex, iPhraseTerm, theSubParseUnit, inWordSequence, theModifiers.Value.firstHitOnly, bracketOK, hitParam2);
								scanInfo.Value = scanParam2.Value;
								theHit = hitParam2.Value;

								VarParameter<ScanDataRec> scanParam3 = new VarParameter<>(scanInfo.Value);
								VarParameter<SaveScanState> stateParam3a = new VarParameter<>(scanState);
								SaveRestoreScanState(scanParam3, stateParam3a, true);
								scanInfo.Value = scanParam3.Value;
								scanState = stateParam3a.Value;

							}
						}
						else
						{
							theHit = true;
							// Records the count of the clause that encloses the innermost one, at
							// index numClause - 2. With one clause or none, it records 0.
							if(theSyntax.numClause > 1)
								inWordSequence.fTerms.get(iPhraseTerm - 1).fHitClauseCount = (short)theSyntax.clauseCount[theSyntax.numClause - 1 - 1];
							else
								inWordSequence.fTerms.get(iPhraseTerm - 1).fHitClauseCount = 0;
						}
					}

					// The loop does not stop at the first hit, so every matching clause still runs
					// its inner search.
					if(theHit)
						hitFound = true;
				}

				isHit.Value = hitFound;
			}
			else
			{
				// whether the previous bracket started a phrase search
				priorPhraseOK = false;

				bracketCountTotal = (short)theSyntax.numBracket;
				for(iBracket = 1; iBracket <= bracketCountTotal; ++iBracket)
				{
					theHit = noHit;
					phraseIsOK = false;

					if((theSyntax.bracketType[iBracket - 1] & 0xff) == (syntaxChar & 0xff))
					{
						if(theSubParseUnit != null)
						{
							phraseIsOK = true;

							VarParameter<ScanDataRec> scanParam4 = new VarParameter<>(scanInfo.Value);
							VarParameter<SaveScanState> stateParam4 = new VarParameter<>(scanState);
							SaveRestoreScanState(scanParam4, stateParam4, false);
							scanInfo.Value = scanParam4.Value;
							scanState = stateParam4.Value;

							// stop compare from checking ANY clause data
							scanInfo.Value.fromClauseType = (byte)' ';
							scanInfo.Value.fromClauseSyntaxType = (byte)' ';
							scanInfo.Value.fromClauseSpeechType = (byte)' ';

							// check for this bracket type and level
							scanInfo.Value.fromPhraseBracketType = (byte)(theSyntax.bracketType[iBracket - 1] & 0xff);
							// The bracket level is the 1-based position in bracketType. The type
							// and level check at the top of this method reads them back from here.
							scanInfo.Value.fromPhraseBracketLevel = iBracket;

							// do an inner search
							scanInfo.Value.isSubLevel = true;
							scanInfo.Value.isSyntaxPhrase = true;

							VarParameter<ScanDataRec> scanParam5 = new VarParameter<>(scanInfo.Value);
							VarParameter<Boolean> hitParam5 = new VarParameter<>(theHit);
							SearchWithinBrackets(scanParam5, (short)iBracket, iWdIndex, iPhraseTerm, theSubParseUnit, inWordSequence, theModifiers.Value.firstHitOnly, priorPhraseOK, hitParam5);
							scanInfo.Value = scanParam5.Value;
							theHit = hitParam5.Value;

							VarParameter<ScanDataRec> scanParam6 = new VarParameter<>(scanInfo.Value);
							VarParameter<SaveScanState> stateParam6 = new VarParameter<>(scanState);
							SaveRestoreScanState(scanParam6, stateParam6, true);
							scanInfo.Value = scanParam6.Value;
							scanState = stateParam6.Value;
						}
						else
							theHit = true;
					}

					if(theHit)
						hitFound = true;

					priorPhraseOK = phraseIsOK;
				}


				isHit.Value = hitFound;
			}

		}
	}

	static void FillWHSyntaxModifierRec(short theTerm, VarParameter<SyntaxModifierRec> theModifiers)
	{
		// Maps a negative term to the index used by the switch in CheckWHSyntaxWord. For example,
		// -101 gives 1 ('N') and -121 gives 21 ('v'). Any other term falls to the blank default.
		theModifiers.Value.syntaxIndex = (short)(-100 - theTerm);

		theModifiers.Value.typeChar = (byte)' ';
		theModifiers.Value.clauseSyntaxChar = (byte)' ';
		theModifiers.Value.speechChar = (byte)' ';
		theModifiers.Value.compoundChar = (byte)' ';
		theModifiers.Value.firstHitOnly = false;
	}

	static short GetSyntaxDataBase(TVersion theVersion)
	{
		return p030Settings.__Global.GetDefaultSyntax(theVersion.fLanguage == 2);
	}


	/**
	 * Tries the tag's syntax terms in order until one hits. The default syntax selects the general
	 * check when it is 0, and the WH check otherwise. fIsNot inverts the combined result once,
	 * after the loop.
	 */
	static void CheckSyntaxHits(VarParameter<ScanDataRec> scanInfo, TVersion theVersion, @ValueTypeParameter VarParameter<TagRec> aTagRec, int iWdIndex, int iPhraseTerm, VarParameter<NullCharRec> wasNullInfo, TParseUnit theSubParseUnit, TWdSequence inWordSequence, @ValueTypeParameter VarParameter<Boolean> isPhraseClause, @ValueTypeParameter VarParameter<Boolean> isClauseTerm, @ValueTypeParameter VarParameter<Boolean> isSimpleSyntaxTerm, @ValueTypeParameter VarParameter<Boolean> isHit)
	{
		SyntaxModifierRec theModifiers = null;
		short theTerm, theDefaultSyntax, iTerm;

		isHit.Value = false;



		// iWdIndex may point past the last syntax word, so clamp it
		if(iWdIndex > scanInfo.Value.numSyntaxWds)
			iWdIndex = scanInfo.Value.numSyntaxWds;

		theDefaultSyntax = GetSyntaxDataBase(theVersion);

		iTerm = 0;
		// The loop reads isHit.Value, which is false on entry. Each check is therefore started
		// with false.
		while(!((iTerm >= aTagRec.Value.fWdGroup.fNumSyntax) || isHit.Value))
		{
			iTerm++;

			theTerm = (short)aTagRec.Value.fWdGroup.fSyntaxInfo_0Base[iTerm - 1];

			if(theDefaultSyntax == 0)
			{
				theModifiers = new SyntaxModifierRec();
				VarParameter<SyntaxModifierRec> modifiersParam = new VarParameter<>(theModifiers);
				VarParameter<Boolean> simpleParam = new VarParameter<>(isSimpleSyntaxTerm.Value);
				FillSyntaxModifierRec((short)theTerm, modifiersParam, simpleParam);
				theModifiers = modifiersParam.Value;
				isSimpleSyntaxTerm.Value = simpleParam.Value;

				VarParameter<ScanDataRec> scanParam = new VarParameter<>(scanInfo.Value);
				VarParameter<NullCharRec> nullParam = new VarParameter<>(wasNullInfo.Value);
				SyntaxWdRec syntaxWord = scanInfo.Value.syntaxStructInfo.get(iWdIndex - 1);
				VarParameter<SyntaxModifierRec> modifiersParam2 = new VarParameter<>(theModifiers);
				VarParameter<Boolean> hitParam = new VarParameter<>(isHit.Value);
				CheckSyntaxWord(scanParam, iWdIndex, iPhraseTerm, nullParam, syntaxWord, theSubParseUnit, inWordSequence, modifiersParam2, hitParam);
				scanInfo.Value = scanParam.Value;
				wasNullInfo.Value = nullParam.Value;
				theModifiers = modifiersParam2.Value;
				isHit.Value = hitParam.Value;
			}
			else
			{
				theModifiers = new SyntaxModifierRec();
				VarParameter<SyntaxModifierRec> modifiersParam = new VarParameter<>(theModifiers);
				FillWHSyntaxModifierRec((short)theTerm, modifiersParam);
				theModifiers = modifiersParam.Value;

				// special case for WH stuff
				VarParameter<ScanDataRec> scanParam2 = new VarParameter<>(scanInfo.Value);
				VarParameter<NullCharRec> nullParam2 = new VarParameter<>(wasNullInfo.Value);
				SyntaxWdRec syntaxWord2 = scanInfo.Value.syntaxStructInfo.get(iWdIndex - 1);
				VarParameter<SyntaxModifierRec> modifiersParam3 = new VarParameter<>(theModifiers);
				VarParameter<Boolean> hitParam2 = new VarParameter<>(isHit.Value);
				CheckWHSyntaxWord(scanParam2, iWdIndex, iPhraseTerm, nullParam2, syntaxWord2, theSubParseUnit, inWordSequence, modifiersParam3, hitParam2);
				scanInfo.Value = scanParam2.Value;
				wasNullInfo.Value = nullParam2.Value;
				theModifiers = modifiersParam3.Value;
				isHit.Value = hitParam2.Value;
			}
		}


		if(aTagRec.Value.fIsNot)
			isHit.Value = !isHit.Value;

		// Both flags come from the modifiers of the last term tried.
		isPhraseClause.Value = theModifiers.theChar == (byte)'_' || theModifiers.theChar == (byte)'L';
		isClauseTerm.Value = theModifiers.theChar == (byte)'L';
	}

	/**
	 * Returns true as soon as any tag group has tag type -100. With no groups, it returns false.
	 */
	static boolean HasSyntaxInSearch(TTagSet tagSet)
	{
		short iTagGroup = 0;
		boolean isSyntax;

		isSyntax = false;
		while(!((iTagGroup >= tagSet.fNGroups) || isSyntax))
		{
			iTagGroup++;
			isSyntax = tagSet.fTheTag_0Base[iTagGroup - 1].fTagType == -100;
		}


		return isSyntax;
	}


	/**
	 * With a null term, adds the net brackets in characters 1 through nullCharPos to the previous
	 * word's depth. For example, a prior depth of 2 and the text "[[]" give 2 + 1 = 3. Without a
	 * null term, it returns the word's stored bracket count.
	 */
	static short ActualNumBracket(VarParameter<ScanDataRec> scanInfo, SyntaxWdRec theSyntax, VarParameter<NullCharRec> wasNullInfo, int iWdIndex, boolean hasNullTerm)
	{
		short result;
		short iChar, priorNumBracket, nBrackets;
		short nullPos;

		if(hasNullTerm)
		{
			priorNumBracket = 0;
			if((iWdIndex > 1) && !theSyntax.isNewSentence) // never include the NEW numBracket
				priorNumBracket = (short)scanInfo.Value.syntaxStructInfo.get((iWdIndex - 1) - 1).numBracket;

			nBrackets = 0;
			nullPos = (short)wasNullInfo.Value.nullCharPos;

			for(iChar = 1; iChar <= nullPos; ++iChar)
			{
				switch((char)(theSyntax.sText[iChar] & 0xff))
				{
					case '[':
						++nBrackets;
						break;
					case ']':
						--nBrackets;
						break;
				}
			}
			result = (short)(priorNumBracket + nBrackets);
		}
		else
			result = (short)scanInfo.Value.syntaxStructInfo.get(iWdIndex - 1).numBracket;

		return result;
	}

	/**
	 * Looks only at the first tag of the first term. If that does not match, it recurses into that
	 * term's sub-unit. fTerms must hold at least one term.
	 */
	static boolean HasNullInPhraseStart(TWdSequence inWdSequence)
	{
		boolean result;

		result = false;

		if(inWdSequence.fTerms.get(0).fNGroups > 0)
		{
			// Java integer division truncates toward zero, so -5127 / 10 * 10 gives -5120.
			if(inWdSequence.fTerms.get(0).fTheTag_0Base[0].fWdGroup.fNumSyntax > 0)
			{
				// matches terms -5120 through -5129
				result = (short)(((short)inWdSequence.fTerms.get(0).fTheTag_0Base[0].fWdGroup.fSyntaxInfo_0Base[0]) / 10 * 10) == -5120;
			}
		}

		if(!result)
		{
			if(inWdSequence.fTerms.get(0).fSubParseUnit != null)
				result = HasNullInPhraseStart(inWdSequence.fTerms.get(0).fSubParseUnit.fWdSequence);
		}

		return result;
	}

}
