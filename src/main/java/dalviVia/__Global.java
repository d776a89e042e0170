package dalviVia;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import zenroVio.AcArrayList;

import lanroRo.TGroup;
import lanroRo.TLongIntArray;

import p205Version.SyntaxWdRec;
import p205Version.TVersion;

public class __Global {

    public static final int
            kHasNone = 0,
            kHasComma = 1,
            kHasWdJoin = 2,
            kHasMinus = 3;

    public final static int kMaxCommonWds = 32, // maximum number of common words
            kMaxGkPrefixItems = 32, // upper limit on number of Greek prefixes
            kMaxAgreeItems = 17, // upper limit on number of agreement keywords
            kProgressValFactor = 100,
            kMaxSyntaxLevels = 32, // upper limit on number of syntax levels
            kMaxParseRecursion = 30, // maximum recursion count
            kMemoryError = -10000,
            kGroupBlockSize = 1000,

    kWordAgree = 1,
            kKeyNumberAgree = 2,
            kMTLXXLexSort = 4,
            kMTLXXInflectSort = 5,
            kPartSpeechSort = 7,
            kKeyNumberSort = 8,

            kGender = 1,
            kNumber = 2,
            kDegree = 4,
            kCase = 3,
            kTense = 6,
            kClass = 9,
            kSubclass = 10,
            kVoice = 7,
            kMood = 8,
            kPerson = 5,

    kNoKeyNumber = 32766, // key number value when none present
            kRootAgree = 15,
            kRootAgreeAll = 16,
            kRootAgreeNoPrefix = 17,
            kNumTagAgree = 11,
            kNumHebTagAgree = 8,
            kNumKeyNumAgree = 2,

    kWdSeqBlock = 3,
            kWdHitBlock = 10,
            kLexType = 301,
            kLiteralType = 302,

    kHitType = 402,
            kCharType = 401,

    kHebStem = 6,
            kHebClass = 5, // Hebrew tag indexes
            kHebGender = 1,
            kHebNumber = 2,
            kHebPerson = 3,
            kHebState = 4,
            kHebAspect = 7,
            kHebOther = 8,
            kPlaceType = 404,

    kTagCode = 2,
            kTagSort = 6,
            kTagMoodPos = 6,
            kSyntaxSort = 3,
            kSyntaxStyle = 11;

    /**
     * kMaxLongInt2 is 2^30 - 1.
     */
    public static final int kMaxLongInt2 = 1073741823,
    kMaximumWithin = 100000;

    public static void test_dalviVia() {
    }

    // selects the word list, exact-form pointers and word count that match the tag type
    static void GetWordIndexInfo(TVersion theVersion, VarParameter<ScanDataRec> scanInfo, @ValueTypeParameter VarParameter<TagRec> aTagRec,
                                  VarParameter<TLongIntArray> theWords, VarParameter<TLongIntArray> exactPtrs,
                                  @ValueTypeParameter VarParameter<Integer> maxWords, @ValueTypeParameter VarParameter<Boolean> forceExact) {
        forceExact.Value = aTagRec.Value.fWdGroup.fForceExact;
        if (aTagRec.Value.fTagType != -1) {
            // These tag types read the tag list and have no exact-form pointers.
            if ((aTagRec.Value.fTagType == 22) || (aTagRec.Value.fTagType == 21)
                    || (aTagRec.Value.fTagType == 17)) {
                // tag list
                theWords.Value = scanInfo.Value.theTags;
                exactPtrs.Value = null;
                maxWords.Value = theVersion.fTagList.getfNWords();
            } else if (aTagRec.Value.fTagType != -2) {
                // These tag types have no word list. maxWords is 0 so no word number counts as an
                // exact form.
                if ((aTagRec.Value.fTagType == -10) || (aTagRec.Value.fTagType == -100)) {
                    // no word list for these tag types
                    theWords.Value = null;
                    exactPtrs.Value = null;
                    maxWords.Value = 0;
                } else {
                    theWords.Value = scanInfo.Value.theWds;
                    if (theVersion.fExactWdList == null) {
                        exactPtrs.Value = null;
                    } else {
                        exactPtrs.Value = theVersion.fExactWdList.fExactPtrs;
                    }
                    maxWords.Value = theVersion.fWordList.getfNWords();
                }
            } else {
                // lexical forms
                theWords.Value = scanInfo.Value.theLex;
                if (theVersion.fExactLexList == null) {
                    exactPtrs.Value = null;
                } else {
                    exactPtrs.Value = theVersion.fExactLexList.fExactPtrs;
                }
                maxWords.Value = theVersion.fLexList.getfNWords();
            }
        } else {
            // Tag type -1 uses the same word list and pointers as the ordinary word branch.
            theWords.Value = scanInfo.Value.theWds;
            if (theVersion.fExactWdList == null) {
                exactPtrs.Value = null;
            } else {
                exactPtrs.Value = theVersion.fExactWdList.fExactPtrs;
            }
            maxWords.Value = theVersion.fWordList.getfNWords();
        }
    }

    /**
     * Decides whether the word at iWdIndex in theWords satisfies aTagRec, using the list and
     * limits chosen by GetWordIndexInfo.
     */
    static void CheckHitsInWdList(@ValueTypeParameter VarParameter<TagRec> aTagRec, TLongIntArray theWords, TLongIntArray exactPtrs,
                                   int iWdIndex, int maxWords, boolean forceExact, @ValueTypeParameter VarParameter<Boolean> isHit) {
        boolean isPunct = false;
        int testWd = 0, trialWord = 0, exactTestWd = 0;
        // test current word at iWdIndex in word sequence
        boolean isVariant = false;
        // remove high order half
        short s = (short) theWords.LongIntAtIndex(iWdIndex);
        VarParameter parameter1 = new VarParameter<Boolean>(isPunct);
        VarParameter parameter2 = new VarParameter<Boolean>(isVariant);
        testWd = p205Version.__Global.GetActualWdNum(maxWords, s, parameter1, parameter2);
        isPunct = (boolean) parameter1.Value;
        isVariant = (boolean) parameter2.Value;

        // word numbers above maxWords and below 32500 refer to exact word forms
        exactTestWd = 0;
        if ((testWd > maxWords) && (testWd < 32500)) {
            // Word numbers are stored as 32500 minus the exact-form index, so with maxWords 5000 a
            // testWd of 32490 gives exactTestWd 10. Unless forceExact is set, testWd is then
            // replaced by the mapped word number, or by 0 when there is no pointer table.
            exactTestWd = 32500 - testWd;
            if (!forceExact) {
                if (exactPtrs == null) {
                    testWd = 0;
                } else {
                    testWd = (int) exactPtrs.LongIntAtIndex(exactTestWd);
                }
            }
        }

        // Reduce the group before its fHasAll flag and word lists are read below.
        if (!aTagRec.Value.fWdGroup.fIsReduced) {
            aTagRec.Value.fWdGroup.ReduceWords();
        }
        // isHit is always assigned here, so every caller gets a value. A zero testWd never hits
        // through fHasAll.
        isHit.Value = aTagRec.Value.fWdGroup.fHasAll && (testWd > 0);

        // For tag type 17, kNoKeyNumber means the word has no key number, so fHasAll alone must
        // not count it as a hit.
        if (isHit.Value && (aTagRec.Value.fTagType == 17) && (testWd == kNoKeyNumber)) {   // 32766
            isHit.Value = false;
        }

        // Exact-form entries are compared with the unmapped exact index, not the mapped word
        // number, and only when the word was an exact form. The list is read from index 1 up to
        // getfNExactWords.
        if (exactTestWd > 0 && (aTagRec.Value.fWdGroup.getfNExactWords() > 0) && !isHit.Value) {
            int iWd = 0;
            do {
                iWd += 1;
                isHit.Value = exactTestWd == aTagRec.Value.fWdGroup.fExactWords.LongIntAtIndex(iWd);
            }
            while (!((iWd >= aTagRec.Value.fWdGroup.getfNExactWords()) || isHit.Value));
        }

        // fWords is read from index 1 and may hold single word numbers or ranges. For example, the
        // entries -100, 120 match any testWd from 100 to 120. A range uses two slots, so iWd steps
        // past its high bound before the end test.
        if ((aTagRec.Value.fWdGroup.getfNWords() > 0) && !isHit.Value) {
            int iWd = 0;
            do {
                iWd += 1;
                trialWord = aTagRec.Value.fWdGroup.fWords.LongIntAtIndex(iWd);
                if (trialWord < 0) {
                    // a negative entry starts a range: its absolute value is the low bound, the next entry the high bound
                    isHit.Value = testWd >= zenroVio.__Global.ABS(trialWord);
                    iWd += 1;
                    if (isHit.Value) {
                        isHit.Value = testWd <= aTagRec.Value.fWdGroup.fWords.LongIntAtIndex(iWd);
                    }
                } else {
                    isHit.Value = testWd == trialWord;
                }
            }
            while (!((iWd >= aTagRec.Value.fWdGroup.getfNWords()) || isHit.Value));
        }

        // The negation is applied after all the lists are checked, so it inverts the combined
        // result.
        if (aTagRec.Value.fIsNot) {
            isHit.Value = !isHit.Value;
        }
    }

    static void SaveTempWdSequence(VarParameter<ScanDataRec> scanInfo, TWdSequence tempWdSequence, TWdSequence refWdSequence) {
        if (scanInfo.Value.tempWdsequences == null) {
            scanInfo.Value.tempWdsequences = new TGroup();
        }
        // Each call appends one entry to both groups, so position i in one pairs with position i
        // in the other.
        scanInfo.Value.tempWdsequences.AddObject(tempWdSequence);
        if (scanInfo.Value.refTempWdSequences == null) {
            scanInfo.Value.refTempWdSequences = new TGroup();
        }
        scanInfo.Value.refTempWdSequences.AddObject(refWdSequence);
    }

    // clause count of the innermost clause at iIndex, 0 if there is none
    static short GetClauseCount(int iIndex, AcArrayList<SyntaxWdRec> syntaxStructInfo) {
        // iIndex is 1-based. The innermost clause level is the entry at numClause - 1.
        if (syntaxStructInfo.get(iIndex - 1).numClause <= 0) {
            return 0;
        } else {
            return syntaxStructInfo.get(iIndex - 1).clauseCount[syntaxStructInfo.get(iIndex - 1).numClause - 1];
        }
    }

    // true if parameters match the syntax rec values - for a phrase (as opposed to clause)
    static boolean IsIdentPhrase(SyntaxWdRec theSyntax, byte phraseType, short iPhraseBracket, short itemNumber) {
        // isPhraseSearch and (iPhraseBracket > 0) in calling routine
        int bracketTypeValue = theSyntax.bracketType[iPhraseBracket - 1] & 0xff;

        boolean nextItemFound = (phraseType & 0xff) == bracketTypeValue;
        if (nextItemFound) {
            nextItemFound = itemNumber == theSyntax.bracketCount[iPhraseBracket - 1];
        }
        return nextItemFound;
    }


    // true if parameters match the syntax rec values - for a clause
    static boolean IsIdentClause(SyntaxWdRec theSyntax, short fromClauseLevel, final short fromClauseNum) {
        // The level check comes first so clauseCount is only indexed at levels that exist.
        // fromClauseLevel must be at least 1.
        boolean nextItemFound = theSyntax.numClause >= fromClauseLevel;
        if (nextItemFound) {
            nextItemFound = fromClauseNum == theSyntax.clauseCount[fromClauseLevel - 1];
        }
        return nextItemFound;
    }


    // moves theIndex back to the earliest word of the same clause within the sentence
    static void CheckInitialWdInClause(VarParameter<ScanDataRec> scanInfo, @ValueTypeParameter VarParameter<Integer> theIndex) {
        // Starting one past theIndex makes the first pass test theIndex itself. The walk only
        // stops at a new sentence or index 1, so theIndex ends on the earliest matching word in
        // the sentence, even across non-matching words.
        int iTest = theIndex.Value + 1;
        boolean done = false;
        // At clause level 1 or below, theIndex is left unchanged.
        if (scanInfo.Value.fromClauseLevel <= 1) {
            return;
        }
        while ((iTest > 1) && !done) {
            iTest -= 1;
            done = scanInfo.Value.syntaxStructInfo.get(iTest - 1).isNewSentence;
            if (!done && (IsIdentClause(scanInfo.Value.syntaxStructInfo.get(iTest - 1), (short) scanInfo.Value.fromClauseLevel, (short) scanInfo.Value.fromClauseNum))) {
                theIndex.Value = iTest;
            }
        }
    }

    // collects the scan limits of the clause or phrase around iWdIndex
    static void SkipToClauseEnd(VarParameter<ScanDataRec> scanInfo, short iPhraseBracket, int iWdIndex, TScanLimits scanLimits, boolean isPhraseSearch) {

        short pad1 = 0;
        short pad2 = 0;
        short pad3 = 0;
        short pad4 = 0;

        byte pad5 = 0;
        int theIndex = 0, lastIndex = 0, firstIndex = 0;
        short itemNumber = 0;
        boolean stop = false, doFindBegin = false, doScan = false;
        boolean doneCheck = false;

        scanLimits.fItems.clear();
        // A phrase search with no bracket (iPhraseBracket <= 0) falls through to the single-word
        // limit.
        doScan = !isPhraseSearch;
        if (!doScan) {
            doScan = iPhraseBracket > 0;
        }
        if (doScan) {
            byte phraseType;
            if (iPhraseBracket <= 0) {
                phraseType = (byte) 32;
            } else {
                phraseType = (byte) (scanInfo.Value.syntaxStructInfo.get(iWdIndex - 1).bracketType[iPhraseBracket - 1] & 0xff);
            }
            if (isPhraseSearch) {
                itemNumber = (short) scanInfo.Value.syntaxStructInfo.get(iWdIndex - 1).bracketCount[iPhraseBracket - 1];
            } else {
                itemNumber = 0;
            }

            // scan through all of the bracketed sub-phrases in a clause and return set of limits
            theIndex = iWdIndex;
            // lastIndex records where the last range was closed, so a run still open at loop end
            // can be detected.
            lastIndex = iWdIndex;
            stop = false;
            doFindBegin = false;

            // set theIndex to the start of the clause
            if (!isPhraseSearch) {
                VarParameter parameter1 = new VarParameter<>((ScanDataRec) scanInfo.Value);
                VarParameter parameter2 = new VarParameter<Integer>(theIndex);
                CheckInitialWdInClause(parameter1, parameter2);
                scanInfo.Value = (ScanDataRec) parameter1.Value;
                theIndex = (int) parameter2.Value;
            }
            // Limits exclude refIndex and include stopIndex. Matching words 5 to 8 give refIndex 4
            // and stopIndex 8, the same form as the single-word limit below.
            firstIndex = theIndex - 1; // position before the start of the clause

            // repeat until end of range or end of sentence
            while (!((theIndex >= scanInfo.Value.numSyntaxWds) || stop)) {
                theIndex += 1;
                if (scanInfo.Value.syntaxStructInfo.get(iWdIndex - 1).isNewSentence) {
                    // new sentence
                    doneCheck = false;
                } else if (isPhraseSearch) {
                    // phrase identification
                    doneCheck = IsIdentPhrase(scanInfo.Value.syntaxStructInfo.get(theIndex - 1), (byte) (phraseType & 0xff), (short) iPhraseBracket, (short) itemNumber);
                } else {
                    // clause identification
                    doneCheck = IsIdentClause(scanInfo.Value.syntaxStructInfo.get(theIndex - 1), (short) scanInfo.Value.fromClauseLevel, (short) scanInfo.Value.fromClauseNum);
                }

                // This is a two-state scan. While doFindBegin is false a run of matching words is
                // open, and the first non-matching word closes it at theIndex - 1. While it is
                // true, the next matching word opens a new run just before itself.
                if (doFindBegin == doneCheck) {

                    if (doFindBegin) {
                        firstIndex = theIndex - 1;
                    } else {
                        ScanLimitsRec theLimits = new ScanLimitsRec();
                        theLimits.refIndex = firstIndex;
                        theLimits.stopIndex = theIndex - 1;
                        VarParameter parameter1 = new VarParameter<ScanLimitsRec>(theLimits);
                        scanLimits.AddLimits(parameter1);
                        theLimits = (ScanLimitsRec) parameter1.Value;
                        lastIndex = theIndex;
                    }
                    doFindBegin = !doFindBegin;
                }
                stop = scanInfo.Value.syntaxStructInfo.get(iWdIndex - 1).isNewSentence;
            }
            // set a last item if missed
            if ((theIndex > lastIndex) && !doFindBegin) {
                ScanLimitsRec theLimits = new ScanLimitsRec();
                theLimits.refIndex = firstIndex;
                theLimits.stopIndex = theIndex;
                if (stop) {
                    theLimits.stopIndex -= 1;
                }
                VarParameter parameter1 = new VarParameter<ScanLimitsRec>(theLimits);
                scanLimits.AddLimits(parameter1);
                theLimits = (ScanLimitsRec) parameter1.Value;
            }
            // extend the first limit by one when the following entry holds a '0' at its start
            // or after a space, and no 'L'
            if (scanLimits.getfNumItems() > 0) {
                short firstStopIndex = (short) scanLimits.fItems.get(0).stopIndex;
                if ((firstStopIndex < scanInfo.Value.numSyntaxWds) && !scanInfo.Value.syntaxStructInfo.get(firstStopIndex + 1 - 1).isNewSentence) {
                    short nullPos = (short) zenroVio.__Global.POS('0', scanInfo.Value.syntaxStructInfo.get(firstStopIndex + 1 - 1).sText);
                    boolean doAddItem = nullPos > 0;
                    if (doAddItem) {
                        doAddItem = zenroVio.__Global.POS('L', scanInfo.Value.syntaxStructInfo.get(firstStopIndex + 1 - 1).sText) == 0;
                    }
                    if (doAddItem) {
                        doAddItem = nullPos == 1;
                        if (!doAddItem) {
                            doAddItem = (scanInfo.Value.syntaxStructInfo.get(firstStopIndex + 1 - 1).sText[nullPos - 1] & 0xff) == 32;
                        }
                    }
                    if (doAddItem) {
                        scanLimits.fItems.get(0).stopIndex = scanLimits.fItems.get(0).stopIndex + 1;
                    }
                }
            }
        } else {
            // limit to the current word
            ScanLimitsRec theLimits = new ScanLimitsRec();
            theLimits.refIndex = iWdIndex - 1;
            theLimits.stopIndex = iWdIndex;
            VarParameter parameter1 = new VarParameter<ScanLimitsRec>(theLimits);
            scanLimits.AddLimits(parameter1);
            theLimits = (ScanLimitsRec) parameter1.Value;
        }
    }


    // search only for phrases within current bracket or its parent bracket
    static void SearchWithinBrackets(VarParameter<ScanDataRec> scanInfo, short iPhraseBracket, int iWdIndex, int iPhraseTerm, TParseUnit subParseUnit, TWdSequence inWordSequence, boolean firstHitOnly, boolean priorPhraseOK, @ValueTypeParameter VarParameter<Boolean> isHit) {
        short pad1, pad2, pad3;
        short lastStop = 0, theStop = 0;
        short hitBracketLevel = 0, hitClauseCount = 0;


        boolean inPhrase = scanInfo.Value.isSyntaxPhrase;

        TObject theScanHit;
        TScanHit hit;
        TScanLimits scanLimits = new TScanLimits();
        TScanLimits aboveScanLimits = null;

        boolean stop = false;

        // Parent limits are only gathered for a phrase search that allows the prior phrase.
        // lastStop becomes the stop of the parent's last range, and the loop below runs until that
        // point is reached.
        if (!inPhrase ? false : priorPhraseOK) {
            // get the parent block scan limits and record the value of the latest stop between its boundaries
            aboveScanLimits = new TScanLimits();
            VarParameter parameter1 = new VarParameter<ScanDataRec>((ScanDataRec) scanInfo.Value);
            SkipToClauseEnd(parameter1, (short) (iPhraseBracket - 1), iWdIndex, aboveScanLimits, inPhrase);
            scanInfo.Value = (ScanDataRec) parameter1.Value;
            if (aboveScanLimits.getfNumItems() > 0) {
                lastStop = (short) aboveScanLimits.fItems.get(aboveScanLimits.getfNumItems() - 1).stopIndex;
            }
        }

        do {
            // returns list of sets of limits that are clumps of phrases at same level
            VarParameter parameter1 = new VarParameter<ScanDataRec>((ScanDataRec) scanInfo.Value);
            SkipToClauseEnd(parameter1, (short) iPhraseBracket, iWdIndex, scanLimits, inPhrase);
            scanInfo.Value = (ScanDataRec) parameter1.Value;

            if (scanLimits.getfNumItems() > 0) {
                // scan the sub-unit within the limits
                theScanHit = scanInfo.Value.theScanHit;
                hit = !(theScanHit instanceof TScanHit) ? null : (TScanHit) theScanHit;
                TWdSequence fWdSequence = subParseUnit.fWdSequence;
                VarParameter parameter2 = new VarParameter<ScanDataRec>((ScanDataRec) scanInfo.Value);
                hit.DoUnitScan(fWdSequence, parameter2, scanLimits, firstHitOnly);
                scanInfo.Value = (ScanDataRec) parameter2.Value;
            }
            // hit if the sub-unit found temporary hits
            isHit.Value = subParseUnit.fWdSequence.getfNumTempHits() > 0;
            if (isHit.Value) {

                if (inPhrase) {
                    hitClauseCount = (short) subParseUnit.fWdSequence.fSaveLastHitClauseCount;
                    hitBracketLevel = (short) iPhraseBracket;
                } else {
                    hitBracketLevel = 0;
                    // For a clause, the recorded count belongs to the enclosing clause one level
                    // up. It is 0 when the word has only one clause level.
                    if (scanInfo.Value.syntaxStructInfo.get(iWdIndex - 1).numClause > 1) {
                        hitClauseCount = (short) scanInfo.Value.syntaxStructInfo.get(iWdIndex - 1).clauseCount[scanInfo.Value.syntaxStructInfo.get(iWdIndex - 1).numClause - 1 - 1];
                    } else {
                        hitClauseCount = 0;
                    }
                }
                inWordSequence.CopyTempHits(subParseUnit.fWdSequence, iPhraseTerm, hitClauseCount, hitBracketLevel);
            }

            // Without parent limits the loop runs exactly once.
            if (aboveScanLimits == null) {
                stop = true;
            } else {
                if (scanLimits.getfNumItems() > 0) {
                    theStop = (short) scanLimits.fItems.get(scanLimits.getfNumItems() - 1).stopIndex;
                } else {
                    stop = true;
                }
                if (!stop) {
                    // The scan ends when no limits were found or the latest stop has reached the
                    // parent's last stop.
                    stop = (theStop >= lastStop);
                }

                if (!stop) {
                    // continue with the next set of phrase limits within the parent limits
                    iWdIndex = theStop + 1;
                }
                scanLimits.fItems.clear();
            }
        } while (!stop);
        // Both limit sets are created in this method and are freed here on every path.
        scanLimits.Free();
        if (aboveScanLimits != null) {
            aboveScanLimits.Free();
        }
    }


    //*** PROCEDURE: CheckNullCharsOK
    static void CheckNullCharsOK(byte typeChar, short iChar, VarParameter<byte[]> sText, @ValueTypeParameter VarParameter<Boolean> isHit) {
        // Characters other than '0', '-' and digits leave isHit as the caller set it.
        char ch = (char) (sText.Value[iChar] & 0xff);
        switch (ch) {
            case '0':
                isHit.Value = ((typeChar & 0xff) == 48);
                break;
            case '-':
                isHit.Value = ((typeChar & 0xff) == 66);
                break;
            case '1':
            case '2':
            case '3':
            case '4':
            case '5':
            case '6':
            case '7':
            case '8':
            case '9':
                isHit.Value = ((typeChar & 0xff) == 65);
                // A digit also needs a preceding '0' or space, except at iChar 1 or below.
                if (isHit.Value && (iChar > 1)) {
                    char prevCh = (char) (sText.Value[iChar - 1] & 0xff);
                    isHit.Value = (prevCh == '0') || (prevCh == ' ');
                }
                break;
        }
    }

    static short GetTestBracketNum(int iWdIndex, VarParameter<ScanDataRec> scanInfo) {

        short pad1, pad2;
        short theClauseCount = 0;
        short theBracketNum = 0;

        boolean isNew = false;
        // The result is the smaller of this word's numBracket - 1 and the previous word's
        // numBracket, taken only when the previous word is in the same clause count. For example,
        // numBracket 3 with a previous 1 gives 1.
        theClauseCount = (short) GetClauseCount(iWdIndex, scanInfo.Value.syntaxStructInfo);
        theBracketNum = (short) (scanInfo.Value.syntaxStructInfo.get(iWdIndex - 1).numBracket - 1);
        isNew = scanInfo.Value.syntaxStructInfo.get(iWdIndex - 1).isNewSentence;
        // The first word and the first word of a sentence keep numBracket - 1.
        if (iWdIndex > 1 && !isNew) {
            // previous word in the same clause
            if (GetClauseCount(iWdIndex - 1, scanInfo.Value.syntaxStructInfo) == theClauseCount) {
                if (scanInfo.Value.syntaxStructInfo.get(iWdIndex - 1 - 1).numBracket < theBracketNum) {
                    theBracketNum = (short) scanInfo.Value.syntaxStructInfo.get(iWdIndex - 1 - 1).numBracket;
                }
            }
        }
        return theBracketNum;
    }


}
