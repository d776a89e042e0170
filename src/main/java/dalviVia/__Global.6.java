package dalviVia;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import zenroVio.AcArrayList;
import lanroRo.TLongIntArray;

import p205Version.SyntaxWdRec;
import p205Version.TVersion;

public class __Global {

    static byte GetBracketTypeFromNull(short nullCharPos, VarParameter<byte[]> sText) {
        byte Result;
        short iChar = 0;
        byte bracketType = 0;
        boolean isBracket = false;
        Result = (byte) ' ';
        // Returns ' ' when the position is not positive, exceeds the text length, or the text is
        // null.
        isBracket = (nullCharPos > 0) && (nullCharPos <= (sText.Value == null ? 0 : sText.Value.length));
        if (isBracket) {
            bracketType = sText.Value[nullCharPos];
            Result = bracketType;
            // A '0' marker takes the bracket type that follows the nearest preceding '['.
            if ((bracketType & 0xff) == '0') {
                iChar = nullCharPos;
                while (!((iChar <= 1) || ((sText.Value[iChar] & 0xff) == '[')))
                    iChar -= 1;
                if ((sText.Value[iChar] & 0xff) == '[')
                    Result = sText.Value[iChar + 1];
            }
        }
        return (byte) (Result & 0xff);
    }

    static boolean IsClauseNumberMatch(SyntaxWdRec theSyntax, short theClauseCount, short theRefClauseCount) {
        boolean Result;
        boolean isHit = false;

        isHit = theClauseCount == theRefClauseCount;
        if (!isHit) {
            // When the last two clauses have the same type, a match on the count of the earlier
            // one is also accepted. At least two clauses are required.
            isHit = ((theSyntax.numClause >= 2) && ((theSyntax.clauseType[theSyntax.numClause - 1] & 0xFF) == (theSyntax.clauseType[theSyntax.numClause - 1 - 1] & 0xFF)) ? theSyntax.clauseCount[theSyntax.numClause - 1 - 1] == theRefClauseCount : false);
        }
        Result = isHit;
        return Result;
    }

    static void CheckHitValidity(int iWdIndex, int iPhraseTerm, VarParameter<ScanDataRec> scanInfo, TVersion theVersion,
            TTagSet tagSet, TWdSequence inWdSequence, VarParameter<NullCharRec> wasNullInfo, boolean isPhraseClause,
            boolean isClauseTerm, boolean isSimpleSyntaxTerm, @ValueTypeParameter VarParameter<Boolean> isHit) {
        short CntrSyntax = 0;
        short iBracket = 0;
        short n = 0;
        short theClauseNum = 0;
        short theClausePos = 0;
        short theNullPos = 0;
        short refHitBracketNum = 0;
        short refHitClauseCount = 0;
        short delClause = 0;
        byte refBracketType = 0;
        boolean hasNullTerm = false;
        boolean reduceClauseNum = false;
        boolean updateHitClauseCount = false;

        // A later term fails when its word starts a new sentence, unless the phrase begins with a
        // null. For the first term the incoming isHit is kept.
        if ((iPhraseTerm > 1) && !HasNullInPhraseStart(inWdSequence)) {
            isHit.Value = !scanInfo.Value.syntaxStructInfo.get((iWdIndex - 1)).isNewSentence;
        }
        if (isHit.Value) {
            // A null term is present if a null char was recorded for this word or the scan still
            // carries one from before.
            hasNullTerm = (wasNullInfo.Value.wasNullChar) != ' ' ? true : scanInfo.Value.wasNullTerm;
            refBracketType = ' ';
            if (hasNullTerm) {
                if (wasNullInfo.Value.nullCharPos > 0) {
                    CntrSyntax = (short) wasNullInfo.Value.nullCharPos;
                    VarParameter<byte[]> sTextRef = new VarParameter<byte[]>(scanInfo.Value.syntaxStructInfo.get((iWdIndex - 1))
                            .sText);
                    refBracketType = GetBracketTypeFromNull(CntrSyntax, sTextRef);
                    scanInfo.Value.syntaxStructInfo.get((iWdIndex - 1)).sText = sTextRef.Value;
                }
            } else if (scanInfo.Value.fromPhraseBracketLevel > 0) {
                // Levels are 1-based while bracketType is 0-based.
                refBracketType = scanInfo.Value.syntaxStructInfo.get((iWdIndex - 1)).bracketType[scanInfo.Value.fromPhraseBracketLevel - 1];
            }
            theClauseNum = (short) scanInfo.Value.syntaxStructInfo.get((iWdIndex - 1)).numClause;
            if (theClauseNum > 1) {
                theClausePos = (short) (short) zenroVio.__Global.POS("[L",
                        scanInfo.Value.syntaxStructInfo.get((iWdIndex - 1)).sText);
                if (hasNullTerm) {
                    theNullPos = (short) wasNullInfo.Value.nullCharPos;
                    // A "[L" clause marker after the null position means the word has not yet
                    // entered its last clause, so it counts one clause fewer. Only positive
                    // positions count as found.
                    if ((theClausePos > 0) && (theNullPos > 0) && (theClausePos > theNullPos)) {
                        theClauseNum -= 1;
                    }
                } else if (theClausePos > 0) {
                    // Without a null term, drop one clause when the term is both a phrase clause
                    // and a clause term. Also drop one when it is neither and the saved phrase
                    // bracket comes before the clause marker.
                    reduceClauseNum = isPhraseClause && isClauseTerm;
                    if (!reduceClauseNum) {
                        reduceClauseNum = !(isPhraseClause || isClauseTerm);
                        if (reduceClauseNum) {
                            reduceClauseNum = (scanInfo.Value.savePhraseBracketNum > 0)
                                    && (scanInfo.Value.savePhraseBracketNum < theClausePos);
                        }
                    }
                    if (reduceClauseNum) {
                        theClauseNum -= 1;
                    }
                }
            }
            if (scanInfo.Value.isSyntaxPhrase) {
                // In a syntax phrase the word must be at least as deep as the phrase bracket. When
                // a reference type is known, the bracket types must match as well.
                isHit.Value = (scanInfo.Value.fromPhraseBracketLevel == 0)
                        || (scanInfo.Value.syntaxStructInfo.get((iWdIndex - 1)).numBracket >= scanInfo.Value.fromPhraseBracketLevel);
                if (isHit.Value && (scanInfo.Value.fromPhraseBracketLevel > 0) && (refBracketType != ' ')) {
                    isHit.Value = (scanInfo.Value.fromPhraseBracketType) == (refBracketType);
                }
            } else {
                // '1' requires a blank speech mark in the current clause and '2' a non-blank one.
                // Any other value leaves isHit unchanged.
                switch ((char) (scanInfo.Value.fromClauseSpeechType & 0xFF)) {
                    case '1':
                        isHit.Value = scanInfo.Value.syntaxStructInfo.get((iWdIndex - 1)).clauseSpeech[theClauseNum - 1] == ' ';
                        break;
                    case '2':
                        isHit.Value = scanInfo.Value.syntaxStructInfo.get((iWdIndex - 1)).clauseSpeech[theClauseNum - 1] != ' ';
                        break;
                }
            }
        }
        if (isHit.Value) {
            if (theClauseNum > 0) {
                refHitClauseCount = (short) scanInfo.Value.syntaxStructInfo.get((iWdIndex - 1)).clauseCount[theClauseNum - 1];
            } else {
                refHitClauseCount = 0;
            }
            // Only the first clause count recorded for a term is kept; a stored 0 counts as unset.
            updateHitClauseCount = inWdSequence.fTerms.get((iPhraseTerm - 1)).fHitClauseCount == 0;
            if (updateHitClauseCount) {
                inWdSequence.fTerms.get((iPhraseTerm - 1)).fHitClauseCount = refHitClauseCount;
            }
            if (iPhraseTerm <= 1) {
                // The first term is checked against the starting clause only when both numbers are
                // positive.
                if ((inWdSequence.fTerms.get(0).fHitClauseCount > 0) && (scanInfo.Value.fromClauseNum > 0)) {
                    isHit.Value = inWdSequence.fTerms.get(0).fHitClauseCount == scanInfo.Value.fromClauseNum;
                }
            } else {
                // Later terms must share the first term's clause count, either directly or through
                // the clause before a repeated last clause type.
                isHit.Value = IsClauseNumberMatch(scanInfo.Value.syntaxStructInfo.get((iWdIndex - 1)),
                        (short) (short) inWdSequence.fTerms.get((iPhraseTerm - 1)).fHitClauseCount,
                        (short) (short) inWdSequence.fTerms.get(0).fHitClauseCount);
            }
        }

        if (isHit.Value && scanInfo.Value.isSubLevel) {
            if (scanInfo.Value.isSyntaxPhrase) {
                // n is the extra bracket depth allowed below the phrase level. It is 1, or 0 when
                // the term is neither a phrase clause nor a simple syntax term, and later steps
                // can raise it.
                n = 1;
                if (!isPhraseClause ? !isSimpleSyntaxTerm : false) {
                    n = 0;
                }
                if (__Global.GetSyntaxDataBase(theVersion) > 0) {
                    n += 2;
                } else if (scanInfo.Value.syntaxStructInfo.get((iWdIndex - 1)).isNewSentence) {
                    if (isClauseTerm) {
                        n += 1;
                    }
                } else if ((iWdIndex > 1) && isClauseTerm && (scanInfo.Value.syntaxStructInfo.get((iWdIndex - 1)).numClause < scanInfo.Value.syntaxStructInfo.get((iWdIndex - 1)).numClause)) {
                    n = (short) (scanInfo.Value.syntaxStructInfo.get((iWdIndex - 1)).numBracket + n - (scanInfo.Value.syntaxStructInfo.get((iWdIndex - 1)).numBracket));
                }

                iBracket = (short) (short) inWdSequence.fTerms.get((iPhraseTerm - 1)).fHitBracketLevel;
                // A stored level of 0 means no level is cached yet, so the actual bracket count is
                // computed once per term and kept in fHitBracketLevel.
                if (iBracket == 0) {
                    VarParameter scanInfoRef = new VarParameter<ScanDataRec>(scanInfo.Value);
                    SyntaxWdRec rec = scanInfo.Value.syntaxStructInfo.get((iWdIndex - 1));
                    VarParameter wasNullRef = new VarParameter<NullCharRec>(wasNullInfo.Value);
                    short actualNum = ActualNumBracket(scanInfoRef, rec, wasNullRef, iWdIndex, hasNullTerm);
                    scanInfo.Value = (ScanDataRec) scanInfoRef.Value;
                    wasNullInfo.Value = (NullCharRec) wasNullRef.Value;
                    iBracket = (short) actualNum;
                    inWdSequence.fTerms.get((iPhraseTerm - 1)).fHitBracketLevel = iBracket;
                }

                if (inWdSequence.fTerms.get((iPhraseTerm - 1)).fSubParseUnit != null) {
                    n += 1;
                }
                // The word may sit less than n levels deeper than the phrase bracket. With phrase
                // level 2 and n 1, iBracket must be at most 2.
                isHit.Value = (scanInfo.Value.fromPhraseBracketLevel + n > iBracket);

                // For a compound tag whose two brackets just inside the phrase level share a type,
                // one more level of depth is allowed and the bound becomes inclusive. With phrase
                // level 2 and n 1, iBracket may reach 4 instead of 2.
                if (scanInfo.Value.syntaxStructInfo.get((iWdIndex - 1)).isCompoundTag && !isHit.Value
                        && (scanInfo.Value.syntaxStructInfo.get((iWdIndex - 1)).numBracket >= (scanInfo.Value.fromPhraseBracketLevel + 2))
                        && ((scanInfo.Value.syntaxStructInfo.get((iWdIndex - 1)).bracketType[scanInfo.Value.fromPhraseBracketLevel + 1 - 1] & 0xFF)
                                        == (scanInfo.Value.syntaxStructInfo.get((iWdIndex - 1)).bracketType[scanInfo.Value.fromPhraseBracketLevel + 2 - 1]
                                                & 0xFF))) {
                    isHit.Value = (scanInfo.Value.fromPhraseBracketLevel + (n + 1) >= iBracket);
                }
                if (isHit.Value) {
                    // The first term records its bracket level and that bracket's count. A later
                    // term at the same positive level must have the same count, which ties it to
                    // the same bracket. Terms at a different level are not checked here.
                    if (iPhraseTerm == 1) {
                        inWdSequence.fTerms.get(0).fSaveBracketLevel = (short) iBracket;
                        if (iBracket > 0) {
                            inWdSequence.fTerms.get(0).fSaveBracketCount = (short) scanInfo.Value.syntaxStructInfo
                                    .get((iWdIndex - 1)).bracketCount[iBracket - 1];
                        }
                    } else if ((inWdSequence.fTerms.get(0).fSaveBracketLevel == iBracket) && (iBracket > 0)) {
                        isHit.Value = inWdSequence.fTerms.get(0).fSaveBracketCount == scanInfo.Value.syntaxStructInfo
                                .get((iWdIndex - 1)).bracketCount[iBracket - 1];
                    }
                }
            } else {
                if ((scanInfo.Value.syntaxStructInfo.get((iWdIndex - 1)).numClause > 0) && !scanInfo.Value.isSyntaxPhrase) {
                    // The reference level is one less than the last clause's level, or the raw
                    // bracket depth when the word has no clauses.
                    refHitBracketNum = (short) (scanInfo.Value.syntaxStructInfo.get((iWdIndex - 1)).clauseLevel[scanInfo.Value.syntaxStructInfo
                            .get((iWdIndex - 1)).numClause - 1] - 1);
                } else {
                    refHitBracketNum = (short) scanInfo.Value.syntaxStructInfo.get((iWdIndex - 1)).numBracket;
                }
                inWdSequence.fTerms.get((iPhraseTerm - 1)).fHitBracketLevel = refHitBracketNum;
                // Later terms must lie within delClause levels of the first term's reference
                // level: 1, or 2 for a compound tag.
                if (iPhraseTerm > 1) {
                    delClause = 1;
                    if (scanInfo.Value.syntaxStructInfo.get((iWdIndex - 1)).isCompoundTag) {
                        delClause += 1;
                    }
                    isHit.Value = zenroVio.__Global.ABS(inWdSequence.fTerms.get((iPhraseTerm - 1)).fHitBracketLevel
                            - inWdSequence.fTerms.get(0).fHitBracketLevel) <= delClause;
                }
            }
        }
    }

    static void DoSaveTempHits(TWdSequence inWdSequence, @ValueTypeParameter VarParameter<Integer> saveNumTempHits,
            VarParameter<AcArrayList<HitRec>> saveTempHits) {
        int iTerm = 0;
        // The outputs are reset first, so a null or empty sequence yields a count of 0 and a null
        // list.
        saveNumTempHits.Value = 0;
        saveTempHits.Value = null;
        if (inWdSequence == null) {
            return;
        }
        if (inWdSequence.getfNumTempHits() <= 0) {
            return;
        }
        saveTempHits.Value = new AcArrayList<HitRec>();
        saveNumTempHits.Value = inWdSequence.getfNumTempHits();
        for (iTerm = 1; iTerm <= inWdSequence.getfNumTempHits(); iTerm++) {
            // The saved list holds the same HitRec objects as fTempHits, not copies.
            saveTempHits.Value.add(inWdSequence.fTempHits.get(iTerm - 1));
        }
    }

    static void DoRestoreTempHits(TWdSequence inWdSequence, int saveNumTempHits, AcArrayList<HitRec> saveTempHits) {
        // The current temporary hits are replaced by the saved ones, so hits added since the save
        // are dropped.
        inWdSequence.fTempHits.clear();
        // Nothing was saved when the sequence had no temporary hits.
        if (saveTempHits != null) {
            inWdSequence.fTempHits.addAll(saveTempHits);
        }
    }

    static boolean LastSearchTermIsNull(TWdSequence inWdSequence) {
        boolean Result = false;
        short iSyntax = 0;
        short theTerm = 0;
        Result = false;
        theTerm = 0;
        iSyntax = 0;
        // With no syntax codes on the last term, theTerm stays 0 and the result is false.
        if (inWdSequence.fTerms.get((inWdSequence.getfNTerms() - 1)).fTheTag_0Base[0].fWdGroup.fNumSyntax > 0) {
            theTerm = (short) inWdSequence.fTerms.get((inWdSequence.getfNTerms() - 1)).fTheTag_0Base[0].fWdGroup
                    .fSyntaxInfo_0Base[iSyntax];
        }
        // The last term is a null term when its first syntax code is one of these.
        if ((theTerm == -5120) || (theTerm == -5130) || (theTerm == -5140)) {
            Result = true;
        }
        return Result;
    }

    static void CheckTagHit(TTagSet tagSet, int iWdIndex, int iPhraseTerm, TVersion theVersion,
            TWdSequence inWdSequence, VarParameter<ScanDataRec> scanInfo, @ValueTypeParameter VarParameter<Boolean> isHit) {
        short iTagGroup = 0;
        int maxWords = 0;
        int saveNumTempHits = 0;
        TLongIntArray theWords = null;
        TLongIntArray exactPtrs = null;
        AcArrayList<HitRec> saveTempHits = null;
        boolean forceExact = false;

        isHit.Value = true;

        NullCharRec wasNullInfo = new NullCharRec();
        wasNullInfo.wasNullChar = ' ';
        wasNullInfo.wasNullNum = (byte) wasNullInfo.wasNullChar;
        wasNullInfo.nullCharPos = 0;
        wasNullInfo.onEndText = false;

        boolean isPhraseClause = false;
        boolean isClauseTerm = false;
        boolean isSimpleSyntaxTerm = false;

        scanInfo.Value.savePhraseIBracket = 0;

        // Temporary hits are saved before any group runs so a failed check can roll back whatever
        // the groups added.
        VarParameter saveNumRef = new VarParameter<Integer>(saveNumTempHits);
        VarParameter saveTempRef = new VarParameter<AcArrayList<HitRec>>(saveTempHits);
        DoSaveTempHits(inWdSequence, saveNumRef, saveTempRef);
        saveNumTempHits = (Integer) saveNumRef.Value;
        saveTempHits = (AcArrayList<HitRec>) saveTempRef.Value;

        // Groups are tried in order and the loop stops at the first group that fails.
        while (!(iTagGroup >= tagSet.fNGroups) && isHit.Value) {
            iTagGroup += 1;
            VarParameter scanInfoRef = new VarParameter<ScanDataRec>(scanInfo.Value);
            VarParameter tagRef = new VarParameter<TagRec>(tagSet.fTheTag_0Base[iTagGroup - 1]);
            VarParameter wordsRef = new VarParameter<TLongIntArray>(theWords);
            VarParameter exactPtrsRef = new VarParameter<TLongIntArray>(exactPtrs);
            VarParameter maxWordsRef = new VarParameter<Integer>(maxWords);
            VarParameter forceExactRef = new VarParameter<Boolean>(forceExact);
            GetWordIndexInfo(theVersion, scanInfoRef, tagRef, wordsRef, exactPtrsRef, maxWordsRef, forceExactRef);
            scanInfo.Value = (ScanDataRec) scanInfoRef.Value;
            tagSet.fTheTag_0Base[iTagGroup - 1] = (TagRec) tagRef.Value;
            theWords = (TLongIntArray) wordsRef.Value;
            exactPtrs = (TLongIntArray) exactPtrsRef.Value;
            maxWords = (Integer) maxWordsRef.Value;
            forceExact = (Boolean) forceExactRef.Value;

            if (theWords != null) {
                VarParameter tagRef2 = new VarParameter<TagRec>(tagSet.fTheTag_0Base[iTagGroup - 1]);
                VarParameter isHitRef = new VarParameter<Boolean>(isHit.Value);
                __Global.CheckHitsInWdList((VarParameter<TagRec>) tagRef2, theWords, exactPtrs, iWdIndex, maxWords,
                        forceExact, isHitRef);
                tagSet.fTheTag_0Base[iTagGroup - 1] = (TagRec) tagRef2.Value;
                isHit.Value = (Boolean) isHitRef.Value;
                isSimpleSyntaxTerm = true;
            } else if (tagSet.fTheTag_0Base[iTagGroup - 1].fTagType == -100) {
                // A syntax group only applies to words inside the syntax range; past it the tag
                // fails. A group that is neither a word list nor tag type -100 leaves isHit as it
                // is.
                if (iWdIndex <= scanInfo.Value.numSyntaxWds) {
                    VarParameter scanInfoRef2 = new VarParameter<ScanDataRec>(scanInfo.Value);
                    VarParameter tagRef3 = new VarParameter<TagRec>(tagSet.fTheTag_0Base[iTagGroup - 1]);
                    VarParameter wasNullRef = new VarParameter<NullCharRec>(wasNullInfo);
                    TParseUnit fSubParseUnit = tagSet.fSubParseUnit;
                    VarParameter phraseClauseRef = new VarParameter<Boolean>(isPhraseClause);
                    VarParameter clauseTermRef = new VarParameter<Boolean>(isClauseTerm);
                    VarParameter simpleTermRef = new VarParameter<Boolean>(isSimpleSyntaxTerm);
                    VarParameter isHitRef2 = new VarParameter<Boolean>(isHit.Value);
                    __Global.CheckSyntaxHits(scanInfoRef2, theVersion, tagRef3, iWdIndex, iPhraseTerm, wasNullRef,
                            fSubParseUnit, inWdSequence, (VarParameter<Boolean>) phraseClauseRef, clauseTermRef,
                            simpleTermRef, isHitRef2);
                    scanInfo.Value = (ScanDataRec) scanInfoRef2.Value;
                    tagSet.fTheTag_0Base[iTagGroup - 1] = (TagRec) tagRef3.Value;
                    wasNullInfo = (NullCharRec) wasNullRef.Value;
                    isPhraseClause = (Boolean) phraseClauseRef.Value;
                    isClauseTerm = (Boolean) clauseTermRef.Value;
                    isSimpleSyntaxTerm = (Boolean) simpleTermRef.Value;
                    isHit.Value = (Boolean) isHitRef2.Value;
                } else {
                    isHit.Value = false;
                }
            }
        }
        if (isHit.Value && (scanInfo.Value.syntaxStructInfo != null)) {

            // Without a word sequence, a set phrase level must be within one bracket of the level
            // saved by the groups. An unset level is taken from that saved level.
            if (inWdSequence == null) {
                if (scanInfo.Value.fromPhraseBracketLevel > 0) {
                    isHit.Value = zenroVio.__Global.ABS(scanInfo.Value.fromPhraseBracketLevel
                            - scanInfo.Value.savePhraseIBracket) <= 1;
                } else {
                    scanInfo.Value.fromPhraseBracketLevel = (short) scanInfo.Value.savePhraseIBracket;
                }
            } else {
                if (scanInfo.Value.isSubLevel) {
                    VarParameter scanInfoRef3 = new VarParameter<ScanDataRec>(scanInfo.Value);
                    VarParameter wasNullRef2 = new VarParameter<NullCharRec>(wasNullInfo);
                    VarParameter isHitRef3 = new VarParameter<Boolean>(isHit.Value);
                    __Global.CheckHitValidity(iWdIndex, iPhraseTerm, scanInfoRef3, theVersion, tagSet, inWdSequence,
                            wasNullRef2, isPhraseClause, isClauseTerm, isSimpleSyntaxTerm, isHitRef3);
                    scanInfo.Value = (ScanDataRec) scanInfoRef3.Value;
                    wasNullInfo = (NullCharRec) wasNullRef2.Value;
                    isHit.Value = (Boolean) isHitRef3.Value;
                }
                if (!isHit.Value) {
                    DoRestoreTempHits(inWdSequence, saveNumTempHits, saveTempHits);
                }
            }
        }
        // fTempHits received its own list through addAll, so clearing the saved list leaves the
        // restored hits in place.
        if (saveTempHits != null) {
            saveTempHits.clear();
        }
        // The null-term state is reset on every call so it never carries into the next word. It is
        // set again only for a hit inside a sequence.
        scanInfo.Value.theNullCharPos = 0;
        scanInfo.Value.wasNullTerm = false;
        scanInfo.Value.theNullTerm = ' ';
        scanInfo.Value.wasEndTextNull = false;
        if (isHit.Value && (inWdSequence != null) && (scanInfo.Value.numSyntaxWds > 0)) {
            if (scanInfo.Value.hasSyntax && !scanInfo.Value.wasNullTerm) {
                scanInfo.Value.theNullCharPos = (short) wasNullInfo.nullCharPos;
                scanInfo.Value.wasNullTerm = (wasNullInfo.wasNullChar) != ' ';
                scanInfo.Value.theNullTerm = (byte) wasNullInfo.wasNullChar;
                scanInfo.Value.wasEndTextNull = wasNullInfo.onEndText;
                // On the term before the last, a word with end text takes its null-term flag from
                // whether the last search term is a null term.
                if (!scanInfo.Value.wasNullTerm && (iPhraseTerm == inWdSequence.getfNTerms() - 1)
                        && ((scanInfo.Value.syntaxStructInfo.get(iWdIndex - 1).sEndText[0] & 0xff) > 0)) {
                    scanInfo.Value.wasNullTerm = LastSearchTermIsNull(inWdSequence);
                }
            }
        }
    }

    public static void SetHits(TWordHit fromHit, TWordHit toHit, @ValueTypeParameter VarParameter<Boolean> hasError) {
        int iCntr = 0;
        // toHit is reinitialised, then filled with duplicate() of each hit in fromHit. hasError is
        // always false on return.
        toHit.InitWordHit();
        for (iCntr = 0; iCntr <= fromHit.fHits.size() - 1; iCntr++) {
            toHit.fHits.add(fromHit.fHits.get(iCntr).duplicate());
        }
        hasError.Value = false;
    }
}
