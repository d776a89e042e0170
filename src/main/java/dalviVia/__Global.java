package dalviVia;

import ObjIntf.TObject;
import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;
import zenroVio.AcArrayList;
import lanroRo.TGroup;
import lanroRo.TLongIntArray;
import p205Version.SyntaxWdRec;
import p205Version.TVersion;
import zenroVio.TCharArray;
import lanroRo.TIntArray;
import p140DialogDoc.TProgressDlg;
import jalviVik.THelpsRefList;
import jalviVik.THelpsVersion;
import talreTec.WdStatInfo;
import quadaTec.TStatWords;
import evvoVio.TWdGroup;
import evvoVio.TWordList;
import quadaTec.TMainDoc;
import evvoVio.TProtoWordList;
import elriVex.TPaneDoc;
import torreVo.TDocument;
import evvoVio.TProtoVersion;
import drateVex.TEntryDoc;


/**
 * Holds only static constants and routines. Most routines return results through VarParameter
 * holders, so call sites copy values into fresh holders and read each Value back after the call; a
 * value left only in a holder is lost.
 */
public class __Global {

    /**
     * Four distinct codes, 0 to 3, one for each separator case named.
     */
    public static final int
            kHasNone = 0,
            kHasComma = 1,
            kHasWdJoin = 2,
            kHasMinus = 3;

    /**
     * kMemoryError has the value -10000, which MergeHitsFromDoc and MergePhrasesFromDoc store in
     * errorNum as a literal. kMaxCommonWds matches the 32-slot limit in GetCommonWords, and
     * kNoKeyNumber (32766) is the tag value that CheckHitsInWdList, GetCommonWords and
     * MergeHitsFromDoc treat specially. The item codes kGender through kSubclass take the distinct
     * values 1 to 10, and the Hebrew indexes kHebGender through kHebOther take 1 to 8.
     */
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

    /**
     * Has an empty body, so calling it has no effect.
     */
    public static void test_dalviVia() {
    }

    // selects the word list, exact-form pointers and word count that match the tag type
    static void GetWordIndexInfo(TVersion theVersion, VarParameter<ScanDataRec> scanInfo, @ValueTypeParameter VarParameter<TagRec> aTagRec,
                                  VarParameter<TLongIntArray> theWords, VarParameter<TLongIntArray> exactPtrs,
                                  @ValueTypeParameter VarParameter<Integer> maxWords, @ValueTypeParameter VarParameter<Boolean> forceExact) {
        // forceExact is copied before any branch, so it is set even when no word list is chosen
        // (tag types -10 and -100).
        forceExact.Value = aTagRec.Value.fWdGroup.fForceExact;
        // Tag type -1 goes to the final else and uses the word list. Types 17, 21 and 22 use the
        // tag list, -2 uses the lexical list, and -10 and -100 get no list. Any other value falls
        // back to the word list, as -1 does.
        if (aTagRec.Value.fTagType != -1) {
            if ((aTagRec.Value.fTagType == 22) || (aTagRec.Value.fTagType == 21)
                    || (aTagRec.Value.fTagType == 17)) {
                // tag list
                theWords.Value = scanInfo.Value.theTags;
                // The tag list has no exact-form pointer table. CheckHitsInWdList therefore turns
                // any number in the exact-form range into 0 unless forceExact is set.
                exactPtrs.Value = null;
                maxWords.Value = theVersion.fTagList.getfNWords();
            } else if (aTagRec.Value.fTagType != -2) {
                if ((aTagRec.Value.fTagType == -10) || (aTagRec.Value.fTagType == -100)) {
                    // no word list for these tag types
                    theWords.Value = null;
                    // A null theWords makes CheckTagHit skip CheckHitsInWdList; type -100 then
                    // goes to CheckSyntaxHits, and type -10 leaves the hit unchanged.
                    exactPtrs.Value = null;
                    // maxWords 0 is harmless here because no word is decoded when theWords is
                    // null.
                    maxWords.Value = 0;
                } else {
                    theWords.Value = scanInfo.Value.theWds;
                    // A version without an exact-word list leaves exactPtrs null, which
                    // CheckHitsInWdList reads as "no exact form available".
                    if (theVersion.fExactWdList == null) {
                        exactPtrs.Value = null;
                    } else {
                        exactPtrs.Value = theVersion.fExactWdList.fExactPtrs;
                    }
                    // The word count is the boundary that CheckHitsInWdList uses: decoded numbers
                    // above it and below 32500 are exact-form codes rather than word numbers.
                    maxWords.Value = theVersion.fWordList.getfNWords();
                }
            } else {
                // lexical forms
                theWords.Value = scanInfo.Value.theLex;
                // The lexical list has its own exact-form table, handled the same way as the word
                // list's.
                if (theVersion.fExactLexList == null) {
                    exactPtrs.Value = null;
                } else {
                    exactPtrs.Value = theVersion.fExactLexList.fExactPtrs;
                }
                maxWords.Value = theVersion.fLexList.getfNWords();
            }
        } else {
            // Tag type -1 is handled exactly like the fallback branch above: word list, its exact
            // pointers and its word count.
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
     * Decides whether the word at iWdIndex of theWords belongs to the tag's word group. The stored
     * value is decoded by GetActualWdNum, and exact-form codes are mapped through exactPtrs. The
     * result is then tested against the group's all-words flag, its exact-form list and its list
     * of single numbers and ranges, and inverted at the end when the tag is negated.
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
        // GetActualWdNum decodes the 16-bit entry relative to maxWords and fills the punctuation
        // and variant flags through its holders, which are read back here.
        testWd = p205Version.__Global.GetActualWdNum(maxWords, s, parameter1, parameter2);
        isPunct = (boolean) parameter1.Value;
        isVariant = (boolean) parameter2.Value;

        // word numbers above maxWords and below 32500 refer to exact word forms
        exactTestWd = 0;
        // Example with maxWords 20000: a decoded 32490 gives exactTestWd 10. Without forceExact,
        // testWd becomes entry 10 of exactPtrs, or 0 when there is no table; with forceExact,
        // testWd stays 32490 and only the exact-form list below can match it.
        if ((testWd > maxWords) && (testWd < 32500)) {
            exactTestWd = 32500 - testWd;
            if (!forceExact) {
                if (exactPtrs == null) {
                    testWd = 0;
                } else {
                    testWd = (int) exactPtrs.LongIntAtIndex(exactTestWd);
                }
            }
        }

        // ReduceWords runs before the group's lists and fHasAll flag are read, and is skipped
        // whenever fIsReduced is already set.
        if (!aTagRec.Value.fWdGroup.fIsReduced) {
            aTagRec.Value.fWdGroup.ReduceWords();
        }
        // fHasAll accepts any word, but a testWd of 0, such as an exact form with no pointer
        // table, does not count.
        isHit.Value = aTagRec.Value.fWdGroup.fHasAll && (testWd > 0);

        // In a key-number tag search (type 17) the marker 32766 is rejected even when fHasAll is
        // set, so words without a key number never match an all-words group.
        if (isHit.Value && (aTagRec.Value.fTagType == 17) && (testWd == kNoKeyNumber)) {   // 32766
            isHit.Value = false;
        }

        // Exact-form codes are checked against fExactWords only when the group has such entries
        // and nothing has matched yet. The list is 1-based and is scanned linearly until the first
        // match.
        if (exactTestWd > 0 && (aTagRec.Value.fWdGroup.getfNExactWords() > 0) && !isHit.Value) {
            int iWd = 0;
            do {
                iWd += 1;
                isHit.Value = exactTestWd == aTagRec.Value.fWdGroup.fExactWords.LongIntAtIndex(iWd);
            }
            while (!((iWd >= aTagRec.Value.fWdGroup.getfNExactWords()) || isHit.Value));
        }

        // fWords mixes single numbers with ranges, each range stored as a negative low bound
        // followed by its high bound. For example, entries [5, -10, 20] match testWd 5 and any
        // testWd from 10 to 20, and match nothing else.
        if ((aTagRec.Value.fWdGroup.getfNWords() > 0) && !isHit.Value) {
            int iWd = 0;
            do {
                iWd += 1;
                trialWord = aTagRec.Value.fWdGroup.fWords.LongIntAtIndex(iWd);
                if (trialWord < 0) {
                    // a negative entry starts a range: its absolute value is the low bound, the next entry the high bound
                    isHit.Value = testWd >= zenroVio.__Global.ABS(trialWord);
                    // Stepping over the high-bound entry here, together with the loop's own
                    // increment, makes a range use two slots. The high bound is compared only when
                    // the low bound passed.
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

        // Negation is applied last, so a NOT term hits exactly when none of the tests above
        // succeeded.
        if (aTagRec.Value.fIsNot) {
            isHit.Value = !isHit.Value;
        }
    }

    /**
     * Appends a pair of sequences to two parallel groups, creating each group on first use. Item k
     * of tempWdsequences and item k of refTempWdSequences are later paired by position in
     * MergeTempWdSequences, so both must be appended together.
     */
    static void SaveTempWdSequence(VarParameter<ScanDataRec> scanInfo, TWdSequence tempWdSequence, TWdSequence refWdSequence) {
        if (scanInfo.Value.tempWdsequences == null) {
            scanInfo.Value.tempWdsequences = new TGroup();
        }
        scanInfo.Value.tempWdsequences.AddObject(tempWdSequence);
        if (scanInfo.Value.refTempWdSequences == null) {
            scanInfo.Value.refTempWdSequences = new TGroup();
        }
        scanInfo.Value.refTempWdSequences.AddObject(refWdSequence);
    }

    // clause count of the innermost clause at iIndex, 0 if there is none
    static short GetClauseCount(int iIndex, AcArrayList<SyntaxWdRec> syntaxStructInfo) {
        // iIndex is 1-based, hence the -1 on every list access. clauseCount holds one counter per
        // nesting level, and entry numClause - 1 is the deepest level.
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

        // Both the bracket type and the bracket's running count must match. Two phrases of the
        // same type at the same level are different phrases when their counts differ.
        boolean nextItemFound = (phraseType & 0xff) == bracketTypeValue;
        if (nextItemFound) {
            nextItemFound = itemNumber == theSyntax.bracketCount[iPhraseBracket - 1];
        }
        return nextItemFound;
    }


    // true if parameters match the syntax rec values - for a clause
    static boolean IsIdentClause(SyntaxWdRec theSyntax, short fromClauseLevel, final short fromClauseNum) {
        // A word whose clause stack is shallower than fromClauseLevel cannot belong to the clause;
        // otherwise the counter at that level decides. Example: level 2 with number 7 matches a
        // word whose clauseCount[1] is 7, whatever its deeper levels hold.
        boolean nextItemFound = theSyntax.numClause >= fromClauseLevel;
        if (nextItemFound) {
            nextItemFound = fromClauseNum == theSyntax.clauseCount[fromClauseLevel - 1];
        }
        return nextItemFound;
    }


    // moves theIndex back to the earliest word of the same clause within the sentence
    static void CheckInitialWdInClause(VarParameter<ScanDataRec> scanInfo, @ValueTypeParameter VarParameter<Integer> theIndex) {
        // Starts one past theIndex because the loop decrements before testing, so the first word
        // examined is theIndex itself.
        int iTest = theIndex.Value + 1;
        boolean done = false;
        // For clause levels 0 and 1 the index is left unchanged.
        if (scanInfo.Value.fromClauseLevel <= 1) {
            return;
        }
        // Walks backward to the nearest sentence-start word, overwriting theIndex with each
        // earlier word of the same clause, so the final value is the earliest such word. The
        // sentence-start word itself is never taken, and words of other clauses in between do not
        // stop the walk.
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

        // Cleared first, so scanLimits holds only the limits found by this call.
        scanLimits.fItems.clear();
        // A clause search always scans. A phrase search scans only when a bracket level is given;
        // otherwise the else branch at the end limits the search to the single word.
        doScan = !isPhraseSearch;
        if (!doScan) {
            doScan = iPhraseBracket > 0;
        }
        if (doScan) {
            byte phraseType;
            // The space value 32 is chosen only when no bracket level is given. In that case no
            // phrase comparison happens, because a phrase search needs iPhraseBracket > 0 to get
            // here.
            if (iPhraseBracket <= 0) {
                phraseType = (byte) 32;
            } else {
                phraseType = (byte) (scanInfo.Value.syntaxStructInfo.get(iWdIndex - 1).bracketType[iPhraseBracket - 1] & 0xff);
            }
            // In a phrase search the phrase's running bracket count at iWdIndex identifies it; a
            // clause search leaves itemNumber 0 because IsIdentClause does not use it.
            if (isPhraseSearch) {
                itemNumber = (short) scanInfo.Value.syntaxStructInfo.get(iWdIndex - 1).bracketCount[iPhraseBracket - 1];
            } else {
                itemNumber = 0;
            }

            // scan through all of the bracketed sub-phrases in a clause and return set of limits
            theIndex = iWdIndex;
            lastIndex = iWdIndex;
            stop = false;
            doFindBegin = false;

            // set theIndex to the start of the clause
            if (!isPhraseSearch) {
                // In a clause search, CheckInitialWdInClause moves theIndex back to the clause's
                // earliest word in this sentence; a phrase search starts at iWdIndex itself.
                VarParameter parameter1 = new VarParameter<>((ScanDataRec) scanInfo.Value);
                VarParameter parameter2 = new VarParameter<Integer>(theIndex);
                CheckInitialWdInClause(parameter1, parameter2);
                scanInfo.Value = (ScanDataRec) parameter1.Value;
                theIndex = (int) parameter2.Value;
            }
            firstIndex = theIndex - 1; // position before the start of the clause

            // repeat until end of range or end of sentence
            while (!((theIndex >= scanInfo.Value.numSyntaxWds) || stop)) {
                // Each pass advances first, so the word at firstIndex + 1 is the first one tested.
                theIndex += 1;
                // A sentence-start word counts as outside the clause or phrase, which also closes
                // any open span.
                if (scanInfo.Value.syntaxStructInfo.get(theIndex - 1).isNewSentence) {
                    // new sentence
                    doneCheck = false;
                } else if (isPhraseSearch) {
                    // phrase identification
                    doneCheck = IsIdentPhrase(scanInfo.Value.syntaxStructInfo.get(theIndex - 1), (byte) (phraseType & 0xff), (short) iPhraseBracket, (short) itemNumber);
                } else {
                    // clause identification
                    doneCheck = IsIdentClause(scanInfo.Value.syntaxStructInfo.get(theIndex - 1), (short) scanInfo.Value.fromClauseLevel, (short) scanInfo.Value.fromClauseNum);
                }

                // doFindBegin flips each time the inside/outside state changes. While it is false
                // the loop is inside a span and waits for a word outside it; while it is true it
                // waits for a word back inside. Example: starting at word 4 (firstIndex 3), with
                // words 4 to 6 inside, 7 outside and 8 to 9 inside, word 7 adds the limit (3, 6)
                // and word 8 sets firstIndex to 7. If word 9 is the last syntax word, the tail
                // code after the loop adds (7, 9).
                if (doFindBegin == doneCheck) {

                    if (doFindBegin) {
                        firstIndex = theIndex - 1;
                    } else {
                        // A limit covers the words after refIndex up to and including stopIndex;
                        // if the very first word tested is already outside, refIndex and stopIndex
                        // are equal.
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
                // The loop ends after handling a sentence-start word, which has already closed any
                // open span.
                stop = scanInfo.Value.syntaxStructInfo.get(theIndex - 1).isNewSentence;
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
                // Only the first limit is examined, using the word just after its stop index and
                // only when that word is still in the same sentence.
                short firstStopIndex = (short) scanLimits.fItems.get(0).stopIndex;
                if ((firstStopIndex < scanInfo.Value.numSyntaxWds) && !scanInfo.Value.syntaxStructInfo.get(firstStopIndex + 1 - 1).isNewSentence) {
                    // As used here, POS returns a position starting at 1, or 0 when the character
                    // is absent, so nullPos > 0 means the text contains a '0'.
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
                        // Extending by one pulls that following word into the first span.
                        scanLimits.fItems.get(0).stopIndex = scanLimits.fItems.get(0).stopIndex + 1;
                    }
                }
            }
        } else {
            // limit to the current word
            ScanLimitsRec theLimits = new ScanLimitsRec();
            // A phrase search without a bracket level is limited to the single word iWdIndex:
            // refIndex is the word before it and stopIndex the word itself.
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


        // isSyntaxPhrase decides whether every SkipToClauseEnd call below builds phrase limits or
        // clause limits.
        boolean inPhrase = scanInfo.Value.isSyntaxPhrase;

        TObject theScanHit;
        TScanHit hit;
        TScanLimits scanLimits = new TScanLimits();
        TScanLimits aboveScanLimits = null;

        boolean stop = false;

        // Equivalent to inPhrase && priorPhraseOK. Only then are the parent level's limits built,
        // and the stop index of their last span becomes lastStop, the point past which no further
        // phrase of the same level is scanned. With iPhraseBracket 1 the parent level is 0, which
        // yields only the single word, so lastStop is iWdIndex.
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

        // Each pass collects the limits around iWdIndex and scans the sub-unit within them. When
        // parent limits exist, it then moves iWdIndex past the last span, so the next pass looks
        // at the following phrase of the same level.
        do {
            // returns list of sets of limits that are clumps of phrases at same level
            VarParameter parameter1 = new VarParameter<ScanDataRec>((ScanDataRec) scanInfo.Value);
            SkipToClauseEnd(parameter1, (short) iPhraseBracket, iWdIndex, scanLimits, inPhrase);
            scanInfo.Value = (ScanDataRec) parameter1.Value;

            if (scanLimits.getfNumItems() > 0) {
                // scan the sub-unit within the limits
                theScanHit = scanInfo.Value.theScanHit;
                // The scanner object is taken from scanInfo and DoUnitScan is called on it
                // directly, so theScanHit is expected to be a TScanHit whenever limits were found.
                hit = !(theScanHit instanceof TScanHit) ? null : (TScanHit) theScanHit;
                TWdSequence fWdSequence = subParseUnit.fWdSequence;
                VarParameter parameter2 = new VarParameter<ScanDataRec>((ScanDataRec) scanInfo.Value);
                hit.DoUnitScan(fWdSequence, parameter2, scanLimits, firstHitOnly);
                scanInfo.Value = (ScanDataRec) parameter2.Value;
            }
            // hit if the sub-unit found temporary hits
            isHit.Value = subParseUnit.fWdSequence.getfNumTempHits() > 0;
            // In a phrase search the hit's clause count comes from the sub-sequence and its
            // bracket level is iPhraseBracket. In a clause search the bracket level is 0 and the
            // clause count is read from the start word's next-outer clause level.
            if (isHit.Value) {

                if (inPhrase) {
                    hitClauseCount = (short) subParseUnit.fWdSequence.fSaveLastHitClauseCount;
                    hitBracketLevel = (short) iPhraseBracket;
                } else {
                    hitBracketLevel = 0;
                    if (scanInfo.Value.syntaxStructInfo.get(iWdIndex - 1).numClause > 1) {
                        // Example: numClause 3 reads clauseCount[1], the counter one level above
                        // the deepest clause; with a single level the count is 0.
                        hitClauseCount = (short) scanInfo.Value.syntaxStructInfo.get(iWdIndex - 1).clauseCount[scanInfo.Value.syntaxStructInfo.get(iWdIndex - 1).numClause - 1 - 1];
                    } else {
                        hitClauseCount = 0;
                    }
                }
                // The term index, clause count and bracket level go with the sub-unit's temporary
                // hits into the outer sequence, where CheckHitValidity later reads these values
                // per term.
                inWordSequence.CopyTempHits(subParseUnit.fWdSequence, iPhraseTerm, hitClauseCount, hitBracketLevel);
            }

            // Without parent limits there is exactly one pass.
            if (aboveScanLimits == null) {
                stop = true;
            } else {
                // The loop also stops when no limits were found, or when the last span reaches
                // lastStop. Example: lastStop 12 and a last span ending at 8 continue with
                // iWdIndex 9, while a span ending at 12 stops.
                if (scanLimits.getfNumItems() > 0) {
                    theStop = (short) scanLimits.fItems.get(scanLimits.getfNumItems() - 1).stopIndex;
                } else {
                    stop = true;
                }
                if (!stop) {
                    stop = (theStop >= lastStop);
                }

                if (!stop) {
                    // continue with the next set of phrase limits within the parent limits
                    iWdIndex = theStop + 1;
                }
                scanLimits.fItems.clear();
            }
        } while (!stop);
        // Both limit objects are created in this method and freed before it returns.
        scanLimits.Free();
        if (aboveScanLimits != null) {
            aboveScanLimits.Free();
        }
    }


    //*** PROCEDURE: CheckNullCharsOK
    static void CheckNullCharsOK(byte typeChar, short iChar, VarParameter<byte[]> sText, @ValueTypeParameter VarParameter<Boolean> isHit) {
        // Reads the byte at 1-based position iChar. typeChar selects which marker kinds count: '0'
        // (ASCII 48) matches a '0', 'B' (66) matches a '-', and 'A' (65) matches a digit 1 to 9.
        // Any other character leaves isHit as passed in, so callers pass false while scanning.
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
                // A digit in position 1 matches without a preceding-character check; elsewhere it
                // must follow a '0' or a space.
                if (isHit.Value && (iChar > 1)) {
                    char prevCh = (char) (sText.Value[iChar - 1] & 0xff);
                    isHit.Value = (prevCh == '0') || (prevCh == ' ');
                }
                break;
        }
    }

    /**
     * Returns the bracket depth of the word at iWdIndex minus one. This is lowered to the previous
     * word's depth when that word is in the same innermost clause and sits shallower. Example:
     * depth 4 after a word of depth 2 in the same clause gives 2, and after a word of depth 5
     * gives 3; the first word or a sentence start keeps the minus-one value.
     */
    static short GetTestBracketNum(int iWdIndex, VarParameter<ScanDataRec> scanInfo) {

        short pad1, pad2;
        short theClauseCount = 0;
        short theBracketNum = 0;

        boolean isNew = false;
        theClauseCount = (short) GetClauseCount(iWdIndex, scanInfo.Value.syntaxStructInfo);
        theBracketNum = (short) (scanInfo.Value.syntaxStructInfo.get(iWdIndex - 1).numBracket - 1);
        isNew = scanInfo.Value.syntaxStructInfo.get(iWdIndex - 1).isNewSentence;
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



	// ---- merged from __Global.2.java ----


	static void SaveRestoreScanState (VarParameter<ScanDataRec> scanInfo, VarParameter<SaveScanState> scanState, boolean doRestore) {
		// Copies the nine scope fields between scanInfo and scanState. Callers save with doRestore
		// false, overwrite the scope for a nested search, and restore with doRestore true
		// afterwards; each nested SearchWithinBrackets call in this file sits between such a pair.
		// The level and number fields round-trip through short and the type fields through byte.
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

	/**
	 * Accepts a marker at iChar only if it follows a space and is not followed by two '9'
	 * characters (ASCII 57). It must also be at least the numNulls-th marker that passed those
	 * tests; nullCount is advanced for each one. Example with numNulls 2: the first valid marker
	 * returns false with the count at 1, and the second returns true.
	 */
	static void CheckValidNullHit (short iChar, short numNulls, @ValueTypeParameter VarParameter<Short> nullCount, VarParameter<byte[]> sNull,
			@ValueTypeParameter VarParameter<Boolean> isHit) {
		// At position 1 there is no preceding character, so the incoming isHit is kept.
		if (iChar > 1) {
			isHit.Value = (sNull.Value[iChar - 1] & 0xff) == 32;
		}
		if (isHit.Value && iChar < (sNull.Value != null ? sNull.Value.length : 0) - 1) {
			isHit.Value = (sNull.Value[iChar + 1] & 0xff) != 57 || (sNull.Value[iChar + 2] & 0xff) != 57;
		}
		if (isHit.Value) {
			nullCount.Value = (short) (nullCount.Value + 1);
			isHit.Value = !(nullCount.Value < numNulls);
		}
	}

	/**
	 * Searches the word's sText, then its sEndText, for the marker kind in theModifiers.typeChar,
	 * stopping at the first accepted marker. For typeChar '0' a marker must also pass
	 * CheckValidNullHit, whose counter runs across both texts. The result goes into wasNullInfo:
	 * the marker kind, the compound digit for '0' searches, the position, and whether the marker
	 * came from sEndText.
	 */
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
		// compoundChar '1' requires the second valid marker, '2' the third, and anything else the
		// first.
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

		// Two passes: pass 1 copies sText into the 256-byte buffer and counts its brackets, and
		// pass 2 copies sEndText into the same buffer.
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
			// The scan starts at position 1 because the loop increments first, and stops at the
			// first accepted marker. In pass 2 it does not run at all if pass 1 already hit.
			while ((iChar < nullLen) && !isHit.Value) {
				iChar += 1;

				VarParameter<byte[]> textParam = new VarParameter<>(sNull);
				VarParameter<Boolean> hitParam = new VarParameter<>(isHit.Value);
				CheckNullCharsOK((byte) theModifiers.Value.typeChar, iChar, textParam, hitParam);
				sNull = textParam.Value;
				isHit.Value = hitParam.Value;

				// Only '0' searches count markers; 'A' and 'B' searches accept the first character
				// that CheckNullCharsOK accepts.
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
			// onCount[1] marks a hit first found in sEndText, so a hit from sText keeps onEndText
			// false. firstNullChar keeps the position of the first hit.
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

		// The value 32 (space) for kind and number means no marker. CheckSyntaxWord,
		// CheckHitValidity and CheckTagHit compare wasNullChar with ' ' to tell whether a marker
		// was seen.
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
	 * Searches sText and, only if nothing matched, sEndText for one marker kind without counting.
	 * wasNullNum is set to '1' (49) in every case, so CheckHitCharInNull later needs a single
	 * marker.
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
			// onEndText is true only for a match found in sEndText.
			onEndText = isHit.Value;
		}
		// iChar is the position within whichever text matched; with no match the kind is reset to
		// space and the position to 0.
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

	/**
	 * Walks backward through the text that held the marker (sEndText when onEndText is set) to the
	 * required occurrence of the recorded marker kind. It then checks that theModifiers.theChar
	 * labels that marker, either as the bracket type at the marker's bracket depth or as the first
	 * non-digit, non-blank character before it. On success the position is stored in
	 * wasNullInfo.nullCharPos.
	 */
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
		// The scan starts at the buffer length and decrements before each test, so positions from
		// length - 1 down to 1 are examined.
		iChar = (short) (sNull != null ? sNull.length : 0);
		iSaveChar = 0;
		nullCount = 0;
		// wasNullNum 32 means no count was recorded, so one marker is needed; otherwise it holds a
		// digit character, so '2' gives needNullCount 2.
		if (wasNullInfo.Value.wasNullNum == 32)
			needNullCount = 1;
		else
			needNullCount = (short) ((wasNullInfo.Value.wasNullNum & 0xff) - '0');

		// Repeats until a marker passes both checks or the backward scan reaches position 1. A
		// marker rejected by the label checks resumes the scan from the position reached, with
		// nullCount still counting.
		for (;;) {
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
				// The bracket-depth test is used for '0' markers in sText unless the first
				// non-blank character before the marker is an upper-case letter. 'A' markers and
				// markers in sEndText use the preceding-label test.
				needTestSecond = wasNullInfo.Value.wasNullChar == (byte) '0' && !wasNullInfo.Value.onEndText;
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

				// bracketCount is the net number of '[' over ']' from just after the marker to the
				// buffer end, and the type compared is bracketType[numBracket - bracketCount - 1].
				// Example: numBracket 3 with one net '[' after the marker compares bracketType[1];
				// a count above numBracket - 1 rejects the marker.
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
					numBracket = (short) syntax.Value.numBracket;
					if (bracketCount > (numBracket - 1))
						isHit.Value = false;
					else
						isHit.Value = (theModifiers.Value.theChar & 0xff) == (syntax.Value.bracketType[(numBracket - bracketCount) - 1] & 0xff);

				} else {
					// For an 'A' marker directly preceded by '0', both are stepped over. Blanks
					// and then a run of digits are skipped, so sNull[iChar] is the label character
					// compared below.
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

			// After the bracket test the stored position is the marker itself, but after the label
			// test it is the label character's position. A failed search leaves nullCharPos
			// untouched.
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
	 * Maps clauseSyntaxChar '1' to '5' to the letters C, A, S, X and D, and reports whether the
	 * clause at 1-based level iClause has that letter in clauseSyntax. Any other selector gives
	 * false.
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

	/**
	 * Compares the clause stack of the word at iWdIndex with the previous word's to decide whether
	 * a clause starts here and from which 0-based level the new clauses begin (initClauseIndex).
	 * The first word always starts a clause, with index 0.
	 */
	static void CheckNewClause (VarParameter<ScanDataRec> scanInfo, int iWdIndex, VarParameter<SyntaxWdRec> theSyntax,
			@ValueTypeParameter VarParameter<Boolean> isNewClause, @ValueTypeParameter VarParameter<Short> initClauseIndex) {
		short priorNumClause = 0;
		short numClause = 0;

		initClauseIndex.Value = (short) 0;

		if (iWdIndex > 1) {
			priorNumClause = (short) scanInfo.Value.syntaxStructInfo.get(iWdIndex - 1 - 1).numClause;
			numClause = (short) theSyntax.Value.numClause;

			// Deeper than the previous word: the levels the previous word had are shared, so new
			// clauses start at index priorNumClause. Example: 1 level before and 3 now give 1.
			if (priorNumClause < numClause) {
				isNewClause.Value = true;
				initClauseIndex.Value = priorNumClause;
			} else if (priorNumClause > numClause) {
				isNewClause.Value = true;

				if (numClause > 0)
					initClauseIndex.Value = (short) (numClause - 1);
			} else {
				// Same depth: the first level whose counter differs is where the new clause
				// starts, and the final decrement turns that 1-based level into a 0-based index.
				// Example: counters [4,7] before and [4,8] now give 1; equal stacks give
				// isNewClause false.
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
	 * Finds the first clause level whose counter equals scanInfo.fromClauseNum and returns that
	 * level's clauseLevel minus one, or 0 when no level matches. CheckPhraseHit increments before
	 * use, so the first bracket it examines is clauseLevel itself. Example: counters [3,5],
	 * fromClauseNum 5 and clauseLevel[1] 4 give 3.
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
			initBracketNum.Value = (short) 0;
	}


	// ---- merged from __Global.3.java ----


// ---------------------------------------------------------------------------
  //   -- private routines
// ---------------------------------------------------------------------------

// ---------------------------------------------------------------------------
  //   -- CheckClauseHit (search for all else clause terms that have not been used)
// ---------------------------------------------------------------------------
  static void CheckClauseHit(VarParameter<ScanDataRec> scanInfo,int iWdIndex,int iPhraseTerm,VarParameter<NullCharRec> wasNullInfo,VarParameter<SyntaxWdRec> theSyntax,TParseUnit theSubParseUnit,TWdSequence inWordSequence,VarParameter<SyntaxModifierRec> theModifiers,@ValueTypeParameter VarParameter<Boolean> isHit)
  {
    short initClauseNum = 0;
    short iClause = 0;
    byte testChar = 0;
    byte testSpeechChar = 0;
    boolean doSubSearch = false;
    boolean isSpeechChar = false;
    boolean hitFound = false;
    SaveScanState scanState = new SaveScanState();
    short initClauseIndex = 0;

    // A sentence-start word is a new clause without further checks.
    boolean isNewClause = theSyntax.Value.isNewSentence;
    if (!isNewClause)
    {
      int iTestWdIndex = iWdIndex;
      boolean testDone = false;

      do // while (!testDone)
      {
        if (iTestWdIndex <= 1)
          testDone = true;
        if (!testDone)
        {
          testDone = theSyntax.Value.isNewSentence;
          if (!testDone)
          {
            if (theSyntax.Value.numBracket > 0)
              testDone = theSyntax.Value.bracketType[theSyntax.Value.numBracket - 1] != /* U */ '\u0055';
            if (testDone)
              testDone = scanInfo.Value.refHandle.LongIntAtIndex(iWdIndex - 1) < 32500;
          }
        }
        if (!testDone)
          iTestWdIndex--;

      }
      while (!(		// until
      			testDone));
      isNewClause = scanInfo.Value.syntaxStructInfo.get(iTestWdIndex - 1).isNewSentence;
    }
    if (!isNewClause)
    {
      //   no sentence start found, look for the clause to start from
      VarParameter<ScanDataRec> tempRef_scanInfo = new VarParameter<>(scanInfo.Value);
      VarParameter<SyntaxWdRec> tempRef_theSyntax = new VarParameter<>(theSyntax.Value);
      VarParameter<Boolean> tempRef_isNewClause = new VarParameter<>(isNewClause);
      VarParameter<Short> tempRef_initClauseIndex = new VarParameter<>(initClauseIndex);
      // CheckNewClause supplies initClauseIndex, the 0-based level after which clause levels are
      // examined below.
      CheckNewClause(tempRef_scanInfo,iWdIndex,tempRef_theSyntax,tempRef_isNewClause,tempRef_initClauseIndex);
      scanInfo.Value = tempRef_scanInfo.Value;
      theSyntax.Value = tempRef_theSyntax.Value;
      isNewClause = tempRef_isNewClause.Value;
      initClauseIndex = tempRef_initClauseIndex.Value;
    }
    if (isNewClause)
    {
      // Reset so CheckHitValidity does not use a phrase bracket saved by an earlier term when
      // deciding whether to lower the clause number.
      scanInfo.Value.savePhraseBracketNum = 0;
      //   for each unique clause interval, start with most oldest interval
      doSubSearch = false;
      // Only levels initClauseIndex + 1 through numClause are examined, so clause levels shared
      // with the previous word are skipped. For clause types other than N, T and L, doSubSearch
      // keeps its value from the previous level.
      iClause = initClauseIndex;
      while (iClause < theSyntax.Value.numClause)
      {
        iClause++;
        testChar = (byte)theSyntax.Value.clauseType[iClause - 1];
        testSpeechChar = (byte)theSyntax.Value.clauseSpeech[iClause - 1];
        // isSpeechChar is true when the level's speech code is an upper-case letter.
        isSpeechChar = ((testSpeechChar & 0xff) >= /* A */ '\u0041' && (testSpeechChar & 0xff) <= /* Z */ '\u005A') ? true : false;
        switch (testChar)
        {
          // typeChar '0' or '1' accepts an N clause; a clauseSyntaxChar above '0' then narrows it
          // through CheckClauseSyntax.
          case /* N */ '\u004E' :
            // find an else clause with the SAME phrase syntax match and did NOT hit
            // the frPhrase*SyntaxType saved program information lets us know which phrase matches that syntax
            //   now just evaluate the rest of the possible syntax without actually find the phrases
            switch (theModifiers.Value.typeChar)
            {
              case /* 0 */ '\u0030' :
              case /* 1 */ '\u0031' :
                doSubSearch = true;
                break;
              default:
                doSubSearch = false;
                break;
            }
            if (doSubSearch && (theModifiers.Value.clauseSyntaxChar & 0xff) > /* 0 */ '\u0030')
            {
              byte clauseSyntaxByte = (byte)theModifiers.Value.clauseSyntaxChar;

              boolean doSubSearchRef = doSubSearch;
              VarParameter<Boolean> tempRef_doSubSearchRef =
            			  new VarParameter<>(doSubSearchRef);
              VarParameter<SyntaxWdRec> tempRef_theSyntax =
            		  new VarParameter<>(theSyntax.Value);
              CheckClauseSyntax(clauseSyntaxByte,(short)iClause,tempRef_theSyntax,tempRef_doSubSearchRef);
              theSyntax.Value = tempRef_theSyntax.Value;
              doSubSearch = tempRef_doSubSearchRef.Value;
            }
            break;
          //   now find an else clause with a SPECIFIC type of clause and the since the old intervals always have changed, no extra checking needed
          case /* T */ '\u0054' :
            // the terminator will reset the list of potential clause intervals and since the first interval will always be different, no special checking
            // need to be done
            switch (theModifiers.Value.typeChar)
            {
              // A T clause is accepted for typeChar '0' or '3', with no syntax-letter check.
              case /* 0 */ '\u0030' :
              case /* 3 */ '\u0033' :
                doSubSearch = true;
                break;
              default:
                doSubSearch = false;
                break;
            }
            break;
          // An L clause is accepted for typeChar '0' or '2', and for '1' only when the level has a
          // speech letter; clauseSyntaxChar narrows it as for N.
          case /* L */ '\u004C' :
            //   first find the first clause that matches the dominant
            //   then find those with the right number difference
            switch (theModifiers.Value.typeChar)
            {
              case /* 0 */ '\u0030' :
              case /* 2 */ '\u0032' :
                doSubSearch = true;
                break;
              case /* 1 */ '\u0031' :
                doSubSearch = isSpeechChar;
                break;
              default:
                doSubSearch = false;
                break;
            }
            if (doSubSearch && (theModifiers.Value.clauseSyntaxChar & 0xff) > /* 0 */ '\u0030')
            {
              byte clauseSyntaxByte = (byte)theModifiers.Value.clauseSyntaxChar;

              boolean doSubSearchRef = doSubSearch;
              VarParameter<Boolean> tempRef_doSubSearchRef =
            		  new VarParameter<>(doSubSearchRef);
              VarParameter<SyntaxWdRec> tempRef_theSyntax =
            		  new VarParameter<>(theSyntax.Value);
              CheckClauseSyntax(clauseSyntaxByte,(short)iClause,tempRef_theSyntax,tempRef_doSubSearchRef);
              theSyntax.Value = tempRef_theSyntax.Value;
              doSubSearch = tempRef_doSubSearchRef.Value;
            }
            break;
        }
        // A speech selector above '0' then filters: '2' keeps only levels with a speech letter,
        // and any other digit keeps only levels without one.
        if (doSubSearch && (theModifiers.Value.speechChar & 0xff) > /* 0 */ '\u0030')
        {
          switch (theModifiers.Value.speechChar)
          {
            case /* 2 */ '\u0032' :
              if (isSpeechChar) doSubSearch = true;
              else doSubSearch = false;
              break;
            default:
              if (!isSpeechChar) doSubSearch = true;
              else doSubSearch = false;
              break;
          }
        }
        // With a sub-parse unit the level is searched as a nested clause query: the scope is
        // saved, pointed at this level and its counter with all type filters cleared, searched
        // with SearchWithinBrackets at bracket 0, and then restored.
        if (doSubSearch)
        {
          //   search for the matching phrase
          if (theSubParseUnit != null)
          {
            //   if the clause is really a sub-syntax expression, the parse this as
            //   a sub-level syntax query
            VarParameter<ScanDataRec> tempRef_scanInfo = new VarParameter<>(scanInfo.Value);
            VarParameter<SaveScanState> tempRef_scanState = new VarParameter<>(scanState);
            SaveRestoreScanState(tempRef_scanInfo,tempRef_scanState,false);
            scanInfo.Value = tempRef_scanInfo.Value;
            scanState = tempRef_scanState.Value;
            scanInfo.Value.fromClauseType = (byte)theModifiers.Value.typeChar;
            scanInfo.Value.fromClauseSyntaxType = (byte)theModifiers.Value.clauseSyntaxChar;
            scanInfo.Value.fromClauseSpeechType = (byte)theModifiers.Value.speechChar;
            // special phrase type,level fetching information
            scanInfo.Value.fromPhraseBracketType = (byte)'\u0020';
            scanInfo.Value.fromPhraseBracketLevel = 0;
            // limit this search to the valid anchor clauses found the first phrase
            if ((iClause > 0) && (iClause <= theSyntax.Value.numClause))
            {
              scanInfo.Value.fromClauseLevel = (short)iClause;
              scanInfo.Value.fromClauseNum = (short)theSyntax.Value.clauseCount[iClause - 1];
            }
            else
            {
              scanInfo.Value.fromClauseLevel = 0;
              scanInfo.Value.fromClauseNum = 0;
            }
            scanInfo.Value.isSubLevel = true;
            scanInfo.Value.isSyntaxPhrase = false;
            VarParameter<ScanDataRec> tempRef_scanInfo2 = new VarParameter<>(scanInfo.Value);
            boolean theFirstHitOnly = theModifiers.Value.firstHitOnly;
            VarParameter<Boolean> tempRef_isHit = new VarParameter<>(isHit.Value);
            // Passing false for the prior-phrase flag makes SearchWithinBrackets do a single pass
            // without parent limits.
            SearchWithinBrackets(tempRef_scanInfo2,(short)0,iWdIndex,iPhraseTerm,theSubParseUnit,inWordSequence,theFirstHitOnly,false,tempRef_isHit);
            scanInfo.Value = tempRef_scanInfo2.Value;
            isHit.Value = tempRef_isHit.Value;
            tempRef_scanInfo = new VarParameter<>(scanInfo.Value);
            tempRef_scanState = new VarParameter<>(scanState);
            SaveRestoreScanState(tempRef_scanInfo,tempRef_scanState,true);
            scanInfo.Value = tempRef_scanInfo.Value;
            scanState = tempRef_scanState.Value;
          }
          else
          {
            // Without a sub-unit an N level hits outright; any other level hits only when the
            // scope's bracket level is below this word's bracket depth minus one.
            if (testChar == /* N */ '\u004E') isHit.Value = true;
            else isHit.Value = scanInfo.Value.fromPhraseBracketLevel < (theSyntax.Value.numBracket - 1);
            if (isHit.Value)
            {
              // The hit clause count is the counter of the next-outer level, or 0 when only one
              // level exists, and it is stored on the term only when a sequence was given.
              if (theSyntax.Value.numClause > 1)
                initClauseNum = (short)theSyntax.Value.clauseCount[theSyntax.Value.numClause - 1 - 1];
              else
                initClauseNum = 0;
              if (inWordSequence != null)
                inWordSequence.fTerms.get(iPhraseTerm-1).fHitClauseCount = initClauseNum;
            }
          }
          // hitFound stays true once any level hits, although isHit itself is overwritten by later
          // levels.
          if (isHit.Value)
          {
            hitFound = true;
          }
        }
      }
      isHit.Value = hitFound;
      if (isHit.Value)
      {
        // When CheckTagHit recorded a null term for the previous term, its marker and position are
        // carried into wasNullInfo.
        if (scanInfo.Value.wasNullTerm)
        {
          wasNullInfo.Value.wasNullChar = (byte)scanInfo.Value.theNullTerm;
          wasNullInfo.Value.nullCharPos = (short)scanInfo.Value.theNullCharPos;
        }
      }
    }
  }

// ---------------------------------------------------------------------------
  //  -- DoFindFhrase (search for the phrase)
// ---------------------------------------------------------------------------
  static void DoFindFhrase(VarParameter<ScanDataRec> scanInfo,short iBracket,short nullBracketLevel,byte nullChar,int iWdIndex,int iPhraseTerm,VarParameter<SyntaxWdRec> theSyntax,TParseUnit theSubParseUnit,TWdSequence inWordSequence,VarParameter<SyntaxModifierRec> theModifiers,@ValueTypeParameter VarParameter<Boolean> phraseIsOK,@ValueTypeParameter VarParameter<Boolean> priorPhraseOK,@ValueTypeParameter VarParameter<Boolean> simplePhraseDone,@ValueTypeParameter VarParameter<Boolean> hitFound)
  {
    boolean doSubSearch = false;
    byte bracketChar = 0;
    boolean isHit = false;
    SaveScanState scanState = new SaveScanState();

    //   now the right clause interval, find anchor phrase
    //   search for the matching phrase
    if (theSubParseUnit != null)
    {
      //   if the clause is really a sub-syntax expression, the parse this as
      //   a sub-level syntax query
      phraseIsOK.Value = true;
      // With a sub-parse unit, the bracket at iBracket becomes the scope of a nested phrase search
      // with clause filters cleared. For iBracket 0 the null phrase's label character nullChar and
      // depth nullBracketLevel are used instead.
      VarParameter<ScanDataRec> tempRef_scanInfo = new VarParameter<>(scanInfo.Value);
      VarParameter<SaveScanState> tempRef_scanState = new VarParameter<>(scanState);
      SaveRestoreScanState(tempRef_scanInfo,tempRef_scanState,false);
      scanInfo.Value = tempRef_scanInfo.Value;
      scanState = tempRef_scanState.Value;
      scanInfo.Value.fromClauseType = (byte)'\u0020';
      scanInfo.Value.fromClauseSyntaxType = (byte)'\u0020';
      scanInfo.Value.fromClauseSpeechType = (byte)'\u0020';
      // limit this search to the valid anchor clauses found the first phrase
      scanInfo.Value.fromClauseLevel = 0;
      scanInfo.Value.fromClauseNum = 0;
      // special phrase type,level fetching information
      if (iBracket > 0)
      {
        scanInfo.Value.fromPhraseBracketType = (byte)theSyntax.Value.bracketType[iBracket - 1];
        scanInfo.Value.fromPhraseBracketLevel = (short)iBracket;
      }
      else
      {
        scanInfo.Value.fromPhraseBracketType = (byte)nullChar;
        scanInfo.Value.fromPhraseBracketLevel = (short)nullBracketLevel;
      }
      scanInfo.Value.isSubLevel = true;
      scanInfo.Value.isSyntaxPhrase = true;
      VarParameter<ScanDataRec> tempRef_scanInfo2 = new VarParameter<>(scanInfo.Value);
      boolean theFirstHitOnly = theModifiers.Value.firstHitOnly;
      // The previous bracket's phrase flag is passed on as the secondary-phrase flag, which makes
      // SearchWithinBrackets also scan the following phrases up to the end of the parent bracket's
      // limits.
      boolean theIsSecondaryPhrase = priorPhraseOK.Value;
      VarParameter<Boolean> tempRef_isHit = new VarParameter<>(isHit);
      SearchWithinBrackets(tempRef_scanInfo2,(short)iBracket,iWdIndex,iPhraseTerm,theSubParseUnit,inWordSequence,theFirstHitOnly,theIsSecondaryPhrase,tempRef_isHit);
      scanInfo.Value = tempRef_scanInfo2.Value;
      isHit = tempRef_isHit.Value;
      doSubSearch = isHit;
      if (isHit)
      {
        // The bracket number is kept for CheckHitValidity, which compares it with the clause
        // marker position when deciding the clause number.
        scanInfo.Value.savePhraseBracketNum = (short)iBracket;
      }
      tempRef_scanInfo = new VarParameter<>(scanInfo.Value);
      tempRef_scanState = new VarParameter<>(scanState);
      SaveRestoreScanState(tempRef_scanInfo,tempRef_scanState,true);
      scanInfo.Value = tempRef_scanInfo.Value;
      scanState = tempRef_scanState.Value;
    }
      //         search for simple bracket match and check for uniqueness of hit
    else
    {
      //   first, make sure that this is not the first word in sequence
      simplePhraseDone.Value=(iWdIndex <= 1) ? true : false;
      // simplePhraseDone becomes true when a phrase starts at this word: the first word, a
      // sentence start, bracket 0, a previous word that is shallower, or one with a different type
      // at this level. It then stays true only if the next bracket is not 'L', or, when the one
      // after that is 'L', if this bracket's type differs from the next one's.
      if (!simplePhraseDone.Value)
      {
        if (theSyntax.Value.isNewSentence) simplePhraseDone.Value=true;
        else
          if (iBracket == 0) simplePhraseDone.Value=true;
          else
          {
            bracketChar = (byte)theSyntax.Value.bracketType[iBracket - 1];
            if (iBracket <= scanInfo.Value.syntaxStructInfo.get(iWdIndex - 1 - 1).numBracket) simplePhraseDone.Value=bracketChar != (byte)scanInfo.Value.syntaxStructInfo.get(iWdIndex - 1 - 1).bracketType[iBracket - 1];
            else simplePhraseDone.Value=true;
          }
      }
      if (simplePhraseDone.Value)
      {
        if (iBracket < theSyntax.Value.numBracket)
        {
          simplePhraseDone.Value=((byte)theSyntax.Value.bracketType[iBracket + 1 - 1] != (byte)'L');
          if (simplePhraseDone.Value && ((iBracket + 1) < theSyntax.Value.numBracket))
          {
            if ((byte)theSyntax.Value.bracketType[iBracket + 2 - 1] == (byte)'L')
              simplePhraseDone.Value=(byte)theSyntax.Value.bracketType[iBracket - 1] != (byte)theSyntax.Value.bracketType[iBracket + 1 - 1];
          }
        }
      }
      // In the simple case a hit means the phrase starts at this word; it also ends
      // CheckPhraseHit's bracket loop.
      doSubSearch = simplePhraseDone.Value;
      if (simplePhraseDone.Value)
      {
        // Without a sequence the bracket goes into scanInfo.savePhraseIBracket, which CheckTagHit
        // compares with fromPhraseBracketLevel; otherwise it becomes the term's hit bracket level.
        if (inWordSequence == null)
          scanInfo.Value.savePhraseIBracket = (short)iBracket;
        else
          inWordSequence.fTerms.get(iPhraseTerm-1).fHitBracketLevel = iBracket;
      }
    }
    // hitFound is only set here, never cleared, so it builds up across brackets.
    if (doSubSearch)
      hitFound.Value = true;
  }

// ---------------------------------------------------------------------------
  //  -- CheckNullPhrases (search for the phrase)
// ---------------------------------------------------------------------------
  static void CheckNullPhrases(VarParameter<ScanDataRec> scanInfo,int iWdIndex,int iPhraseTerm,VarParameter<SyntaxWdRec> theSyntax,TParseUnit theSubParseUnit,TWdSequence inWordSequence,VarParameter<SyntaxModifierRec> theModifiers,@ValueTypeParameter VarParameter<Boolean> phraseIsOK,@ValueTypeParameter VarParameter<Boolean> priorPhraseOK,@ValueTypeParameter VarParameter<Boolean> simplePhraseDone,@ValueTypeParameter VarParameter<Boolean> hitFound)
  {
    short iIndex = 0;
    byte theChar = 0;
    int iChar = 0;
    boolean isWrongNull = false;
    boolean isPrevChar = false;
    short initClauseNum = 0;
    int iTest = 0;
    short numNullBracket = 0;
    boolean nullPhraseFound = false;
    //        search for the phrase and find clause intervals
    byte[] sNull = new byte[256];  //   holds NULL string
    zenroVio.__Global.ArrayCopy(theSyntax.Value.sText,sNull);  //   get the NULL text
    //        get the bracket count that is currently the parse level
    //        get the isNewSentence here
    if (iWdIndex <= 1) numNullBracket = 0;
    else
      if (theSyntax.Value.isNewSentence) numNullBracket = 0;
      else numNullBracket = (short)scanInfo.Value.syntaxStructInfo.get(iWdIndex - 1 - 1).numBracket;
    // numNullBracket starts at the previous word's bracket depth (0 at the first word or a
    // sentence start) and follows each '[' and ']' through the null text, so at each '0' it holds
    // that marker's depth.
    for (iChar = 1; iChar <= (sNull.length - 1); iChar++)
    {
      theChar = sNull[iChar];
      isWrongNull = false;
      switch (theChar)
      {
        case /* 0 */ '\u0030' :
          isWrongNull = true;
          break;
        case /* [ */ '\u005B' :
          numNullBracket++;
          break;
        case /* ] */ '\u005D' :
          numNullBracket--;
          break;
      }
      // A '0' marker counts only when it is preceded by a space and not followed by "99". The
      // nearest non-blank character to the left of that space is then its label.
      if (isWrongNull)
      {
        isPrevChar = (sNull[iChar - 1] == /*   */ '\u0020');
        if (isPrevChar)
        {
          if ((iChar < (sNull.length) - 1))
            isPrevChar = (sNull[iChar + 1] != /* 9 */ '\u0039') || (sNull[iChar + 2] != /* 9 */ '\u0039');
        }
        if (isPrevChar)
        {
          //   check for not a NULL phrase to the left
          iIndex = (short)(iChar - 1);
          isPrevChar = false;
          while (iIndex > 1 && !isPrevChar)
          {
            iIndex--;
            isPrevChar = sNull[iIndex] != /*   */ '\u0020';
          }
        }
        if (isPrevChar)  // followed by a space or space with /99
        {
          //   get text phrase before the 0/[
          theChar = sNull[iIndex];
          // typeChar '0' accepts labels A, C, P and S, while '1' to '4' accept S, P, C and A
          // respectively, the same mapping CheckPhraseHit uses for bracket types.
          switch (theModifiers.Value.typeChar)  // must be the ones with a trailing space, special case
          {
            case /* 0 */ '\u0030' :
              switch (theChar)
              {
                case /* A */ '\u0041' :
                case /* C */ '\u0043' :
                case /* P */ '\u0050' :
                case /* S */ '\u0053' :
                  nullPhraseFound = true;
                  break;
                default:
                  nullPhraseFound = false;
                  break;
              }
              break;
            case /* 1 */ '\u0031' :
              switch (theChar)
              {
                case /* S */ '\u0053' :
                  nullPhraseFound = true;
                  break;
                default:
                  nullPhraseFound = false;
                  break;
              }
              break;
            case /* 2 */ '\u0032' :
              switch (theChar)
              {
                case /* P */ '\u0050' :
                  nullPhraseFound = true;
                  break;
                default:
                  nullPhraseFound = false;
                  break;
              }
              break;
            case /* 3 */ '\u0033' :
              switch (theChar)
              {
                case /* C */ '\u0043' :
                  nullPhraseFound = true;
                  break;
                default:
                  nullPhraseFound = false;
                  break;
              }
              break;
            case /* 4 */ '\u0034' :
              switch (theChar)
              {
                case /* A */ '\u0041' :
                  nullPhraseFound = true;
                  break;
                default:
                  nullPhraseFound = false;
                  break;
              }
              break;
            default:
              nullPhraseFound = false;
              break;
          }
          // When the scope is at least as deep as this word's clause stack, the null phrase is
          // rejected if an 'L' occurs anywhere after the label. Away from the first word and from
          // sentence starts, it is also rejected if the previous word's innermost clause counter
          // differs from this word's.
          if (nullPhraseFound && scanInfo.Value.fromClauseLevel >= (theSyntax.Value.numClause))
          {
            //   check that there is not a forced clause before this
            isPrevChar = false;
            iTest = iIndex;
            while (iTest < (sNull.length - 1) && !isPrevChar)
            {
              iTest++;
              isPrevChar = sNull[iTest] == /* L */ '\u004C';
            }
            if (!isPrevChar && (iWdIndex > 1))
            {
              if (theSyntax.Value.isNewSentence == false)
              {
                if (scanInfo.Value.syntaxStructInfo.get(iWdIndex - 1 - 1).numClause > 0)
                  initClauseNum = (short)scanInfo.Value.syntaxStructInfo.get(iWdIndex - 1 - 1).clauseCount[scanInfo.Value.syntaxStructInfo.get(iWdIndex - 1 - 1).numClause - 1];
                else
                  initClauseNum = 0;
                if (theSyntax.Value.numClause > 0)
                  isPrevChar = !(initClauseNum == theSyntax.Value.clauseCount[theSyntax.Value.numClause - 1]);
              }
            }
            nullPhraseFound = !isPrevChar;
          }
          if (nullPhraseFound)
          {
            //   search for the phrase and find clause intervals
            //   so that can search for another hit after this with the same phrase
            VarParameter<ScanDataRec> tempRef_scanInfo = new VarParameter<>(scanInfo.Value);
            VarParameter<SyntaxWdRec> tempRef_theSyntax = new VarParameter<>(theSyntax.Value);
            VarParameter<SyntaxModifierRec> tempRef_theModifiers = new VarParameter<>(theModifiers.Value);
            VarParameter<Boolean> tempRef_phraseIsOK = new VarParameter<>(phraseIsOK.Value);
            VarParameter<Boolean> tempRef_priorPhraseOK = new VarParameter<>(priorPhraseOK.Value);
            VarParameter<Boolean> tempRef_simplePhraseDone = new VarParameter<>(simplePhraseDone.Value);
            VarParameter<Boolean> tempRef_hitFound = new VarParameter<>(hitFound.Value);
            // Delegates with iBracket 0, so DoFindFhrase uses the label character and the marker
            // depth instead of an entry of bracketType.
            DoFindFhrase(tempRef_scanInfo,(short)0,(short)numNullBracket,(byte)theChar,iWdIndex,iPhraseTerm,tempRef_theSyntax,theSubParseUnit,inWordSequence,tempRef_theModifiers,tempRef_phraseIsOK,tempRef_priorPhraseOK,tempRef_simplePhraseDone,tempRef_hitFound);
            scanInfo.Value = tempRef_scanInfo.Value;
            theSyntax.Value = tempRef_theSyntax.Value;
            theModifiers.Value = tempRef_theModifiers.Value;
            phraseIsOK.Value = tempRef_phraseIsOK.Value;
            priorPhraseOK.Value = tempRef_priorPhraseOK.Value;
            simplePhraseDone.Value = tempRef_simplePhraseDone.Value;
            hitFound.Value = tempRef_hitFound.Value;
          }
          // priorPhraseOK takes phraseIsOK for the next marker, as in CheckPhraseHit's bracket
          // loop.
          priorPhraseOK.Value = phraseIsOK.Value;
        }
      }
    }
  }


	// ---- merged from __Global.4.java ----


   static void CheckPhraseHit(VarParameter<ScanDataRec> scanInfo, int iWdIndex, int iPhraseTerm, VarParameter<NullCharRec> wasNullInfo, VarParameter<SyntaxWdRec> theSyntax, TParseUnit theSubParseUnit, TWdSequence inWordSequence, VarParameter<SyntaxModifierRec> theModifiers, @ValueTypeParameter VarParameter<Boolean> isHit) {
      short iBracket;
      boolean hitFound;
      boolean phraseIsOK;
      boolean priorPhraseOK;
      boolean simplePhraseDone;
      iBracket = 0;
      phraseIsOK = false;
      priorPhraseOK = false;
      hitFound = false;
      simplePhraseDone = false;
      VarParameter<ScanDataRec> initScanInfo = new VarParameter<ScanDataRec>(scanInfo.Value);
      VarParameter<SyntaxWdRec> initSyntax = new VarParameter<SyntaxWdRec>(theSyntax.Value);
      VarParameter<Short> initBracket = new VarParameter<Short>(iBracket);
      // GetInitBracketNum gives the depth of the clause named by the scope, so brackets outside
      // that clause are skipped.
      GetInitBracketNum(initScanInfo, iWdIndex, initSyntax, initBracket);
      scanInfo.Value = initScanInfo.Value;
      theSyntax.Value = initSyntax.Value;
      iBracket = initBracket.Value;
      //*** check each low-level phrase of simple phrase in turn ***
      while ((iBracket < theSyntax.Value.numBracket) && !(simplePhraseDone)) {
         // Brackets are tried in increasing order from the start depth until one completes a
         // simple phrase. A bracket's type must fit typeChar: '0' accepts S, P, C or A, and '1' to
         // '4' require exactly S, P, C or A.
         iBracket++;
         phraseIsOK = false;
         boolean phraseTypeFound;
         // phrase type requires search by square bracket number
         switch (theModifiers.Value.typeChar) {
            case '0':
               phraseTypeFound = (((char)(theSyntax.Value.bracketType[(iBracket)-1] & 0xFF)) == 'S') || (((char)(theSyntax.Value.bracketType[(iBracket)-1] & 0xFF)) == 'P') || (((char)(theSyntax.Value.bracketType[(iBracket)-1] & 0xFF)) == 'C') || (((char)(theSyntax.Value.bracketType[(iBracket)-1] & 0xFF)) == 'A');
               break;
            case '1':
               phraseTypeFound = ((char)(theSyntax.Value.bracketType[(iBracket)-1] & 0xFF)) == 'S';
               break;
            case '2':
               phraseTypeFound = ((char)(theSyntax.Value.bracketType[(iBracket)-1] & 0xFF)) == 'P';
               break;
            case '3':
               phraseTypeFound = ((char)(theSyntax.Value.bracketType[(iBracket)-1] & 0xFF)) == 'C';
               break;
            case '4':
               phraseTypeFound = ((char)(theSyntax.Value.bracketType[(iBracket)-1] & 0xFF)) == 'A';
               break;
            default: 
               phraseTypeFound = false;
               break;
         }
         //**** now search for specified term in correct bracket ****
         if (phraseTypeFound) {
            // Each matching bracket goes to DoFindFhrase, which may start a nested search or test
            // the simple-phrase rules.
            VarParameter<ScanDataRec> findScanInfo = new VarParameter<ScanDataRec>(scanInfo.Value);
            VarParameter<SyntaxWdRec> findSyntax = new VarParameter<SyntaxWdRec>(theSyntax.Value);
            VarParameter<SyntaxModifierRec> findModifiers = new VarParameter<SyntaxModifierRec>(theModifiers.Value);
            VarParameter<Boolean> findPhraseIsOK = new VarParameter<Boolean>(phraseIsOK);
            VarParameter<Boolean> findPriorPhraseOK = new VarParameter<Boolean>(priorPhraseOK);
            VarParameter<Boolean> findSimplePhraseDone = new VarParameter<Boolean>(simplePhraseDone);
            VarParameter<Boolean> findHitFound = new VarParameter<Boolean>(hitFound);
            DoFindFhrase(findScanInfo, (short)iBracket, (short)0, (byte)' ', iWdIndex, iPhraseTerm, findSyntax, theSubParseUnit, inWordSequence, findModifiers, findPhraseIsOK, findPriorPhraseOK, findSimplePhraseDone, findHitFound);
            scanInfo.Value = findScanInfo.Value;
            theSyntax.Value = findSyntax.Value;
            theModifiers.Value = findModifiers.Value;
            phraseIsOK = findPhraseIsOK.Value;
            simplePhraseDone = findSimplePhraseDone.Value;
            hitFound = findHitFound.Value;
         }
         // priorPhraseOK records whether the previous bracket started a nested search, which
         // widens the next bracket's search to its parent limits.
         priorPhraseOK = phraseIsOK;
      }
      // Null phrases in the word's null text are checked after the brackets. Their search can only
      // set hitFound, so bracket hits are kept.
      VarParameter<ScanDataRec> nullScanInfo = new VarParameter<ScanDataRec>(scanInfo.Value);
      VarParameter<SyntaxWdRec> nullSyntax = new VarParameter<SyntaxWdRec>(theSyntax.Value);
      VarParameter<SyntaxModifierRec> nullModifiers = new VarParameter<SyntaxModifierRec>(theModifiers.Value);
      VarParameter<Boolean> nullPhraseIsOK = new VarParameter<Boolean>(phraseIsOK);
      VarParameter<Boolean> nullPriorPhraseOK = new VarParameter<Boolean>(priorPhraseOK);
      VarParameter<Boolean> nullSimplePhraseDone = new VarParameter<Boolean>(simplePhraseDone);
      VarParameter<Boolean> nullHitFound = new VarParameter<Boolean>(hitFound);
      CheckNullPhrases(nullScanInfo, iWdIndex, iPhraseTerm, nullSyntax, theSubParseUnit, inWordSequence, nullModifiers, nullPhraseIsOK, nullPriorPhraseOK, nullSimplePhraseDone, nullHitFound);
      scanInfo.Value = nullScanInfo.Value;
      theSyntax.Value = nullSyntax.Value;
      theModifiers.Value = nullModifiers.Value;
      hitFound = nullHitFound.Value;
      // When a null term was recorded for the previous term, its marker and position are carried
      // into wasNullInfo as in CheckClauseHit.
      isHit.Value = hitFound;
      if (isHit.Value && scanInfo.Value.wasNullTerm) {
         wasNullInfo.Value.wasNullChar = (byte)scanInfo.Value.theNullTerm;
         wasNullInfo.Value.nullCharPos = (short)scanInfo.Value.theNullCharPos;
      }
   }
   /**
    * Dispatches on the term's syntax character: 'L' clause terms, '_' phrase terms and '0'
    * null-marker terms. Any other character is compared with the word's innermost bracket type, or
    * checked through CheckHitCharInNull when a null marker was seen for this term, and then
    * filtered by compoundChar.
    */
   static void CheckSyntaxWord(VarParameter<ScanDataRec> scanInfo, int iWdIndex, int iPhraseTerm, VarParameter<NullCharRec> wasNullInfo, SyntaxWdRec theSyntax, TParseUnit theSubParseUnit, TWdSequence inWordSequence, VarParameter<SyntaxModifierRec> theModifiers, @ValueTypeParameter VarParameter<Boolean> isHit) {
      switch (theModifiers.Value.theChar) {
         case 'L': {
            VarParameter<ScanDataRec> scanInfoParam = new VarParameter<ScanDataRec>(scanInfo.Value);
            VarParameter<NullCharRec> wasNullInfoParam = new VarParameter<NullCharRec>(wasNullInfo.Value);
            VarParameter<SyntaxWdRec> syntaxParam = new VarParameter<SyntaxWdRec>(theSyntax);
            VarParameter<SyntaxModifierRec> modifiersParam = new VarParameter<SyntaxModifierRec>(theModifiers.Value);
            VarParameter<Boolean> isHitParam = new VarParameter<Boolean>(isHit.Value);
            CheckClauseHit(scanInfoParam, iWdIndex, iPhraseTerm, wasNullInfoParam, syntaxParam, theSubParseUnit, inWordSequence, modifiersParam, isHitParam);
            scanInfo.Value = scanInfoParam.Value;
            wasNullInfo.Value = wasNullInfoParam.Value;
            theModifiers.Value = modifiersParam.Value;
            isHit.Value = isHitParam.Value;
            break;
         }
         case '_': {
            VarParameter<ScanDataRec> scanInfoParam = new VarParameter<ScanDataRec>(scanInfo.Value);
            VarParameter<NullCharRec> wasNullInfoParam = new VarParameter<NullCharRec>(wasNullInfo.Value);
            VarParameter<SyntaxWdRec> syntaxParam = new VarParameter<SyntaxWdRec>(theSyntax);
            VarParameter<SyntaxModifierRec> modifiersParam = new VarParameter<SyntaxModifierRec>(theModifiers.Value);
            VarParameter<Boolean> isHitParam = new VarParameter<Boolean>(isHit.Value);
            CheckPhraseHit(scanInfoParam, iWdIndex, iPhraseTerm, wasNullInfoParam, syntaxParam, theSubParseUnit, inWordSequence, modifiersParam, isHitParam);
            scanInfo.Value = scanInfoParam.Value;
            wasNullInfo.Value = wasNullInfoParam.Value;
            theModifiers.Value = modifiersParam.Value;
            isHit.Value = isHitParam.Value;
            break;
         }
         // typeChar '0' counts markers through CheckHitsInNull; 'A', 'B' and a blank typeChar use
         // the simpler single-marker search.
         case '0':
            //null phrases
            if (((char)(theModifiers.Value.typeChar & 0xFF)) == '0') {
               //variety of null phrases
               VarParameter<SyntaxWdRec> syntaxParam = new VarParameter<SyntaxWdRec>(theSyntax);
               VarParameter<NullCharRec> wasNullInfoParam = new VarParameter<NullCharRec>(wasNullInfo.Value);
               VarParameter<SyntaxModifierRec> modifiersParam = new VarParameter<SyntaxModifierRec>(theModifiers.Value);
               VarParameter<Boolean> isHitParam = new VarParameter<Boolean>(isHit.Value);
               CheckHitsInNull(syntaxParam, inWordSequence, wasNullInfoParam, modifiersParam, isHitParam);
               wasNullInfo.Value = wasNullInfoParam.Value;
               theModifiers.Value = modifiersParam.Value;
               isHit.Value = isHitParam.Value;
            }
            else {
               VarParameter<SyntaxWdRec> syntaxParam = new VarParameter<SyntaxWdRec>(theSyntax);
               VarParameter<NullCharRec> wasNullInfoParam = new VarParameter<NullCharRec>(wasNullInfo.Value);
               VarParameter<Boolean> isHitParam = new VarParameter<Boolean>(isHit.Value);
               CheckHitsInSimpleNulls(syntaxParam, wasNullInfoParam, (byte)theModifiers.Value.typeChar, isHitParam);
               wasNullInfo.Value = wasNullInfoParam.Value;
               isHit.Value = isHitParam.Value;
            }
            break;
         default:
            // A word with no brackets leaves isHit as passed in, which is false when called from
            // CheckSyntaxHits.
            if (theSyntax.numBracket > 0) {
               if (((char)(wasNullInfo.Value.wasNullChar & 0xFF)) != ' ') {
                  VarParameter<SyntaxWdRec> syntaxParam = new VarParameter<SyntaxWdRec>(theSyntax);
                  VarParameter<ScanDataRec> scanInfoParam = new VarParameter<ScanDataRec>(scanInfo.Value);
                  VarParameter<NullCharRec> wasNullInfoParam = new VarParameter<NullCharRec>(wasNullInfo.Value);
                  VarParameter<SyntaxModifierRec> modifiersParam = new VarParameter<SyntaxModifierRec>(theModifiers.Value);
                  VarParameter<Boolean> isHitParam = new VarParameter<Boolean>(isHit.Value);
                  CheckHitCharInNull(syntaxParam, scanInfoParam, wasNullInfoParam, modifiersParam, (short)iWdIndex, isHitParam);
                  theSyntax = syntaxParam.Value;
                  scanInfo.Value = scanInfoParam.Value;
                  wasNullInfo.Value = wasNullInfoParam.Value;
                  theModifiers.Value = modifiersParam.Value;
                  isHit.Value = isHitParam.Value;
               }
               else {
                  // not in middle of a null string
                  isHit.Value = (((char)(theModifiers.Value.theChar & 0xFF)) == ((char)(theSyntax.bracketType[(theSyntax.numBracket)-1] & 0xFF)));
               }
               //check syntax tag ok
               if (isHit.Value) {
                  // compoundChar '1' requires a non-compound tag and '2' a compound one; other
                  // values accept both.
                  switch (theModifiers.Value.compoundChar) {
                     case '1':
                        isHit.Value = !(theSyntax.isCompoundTag);
                        break;
                     case '2':
                        isHit.Value = theSyntax.isCompoundTag;
                        break;
                     default: 
                        break;
                  }
               }
            }
            break;
      }
   }
   /**
    * Decodes a negative syntax term code into theModifiers, resetting all optional fields first so
    * an earlier term leaves nothing behind.
    */
   static void FillSyntaxModifierRec(short theTerm, VarParameter<SyntaxModifierRec> theModifiers, @ValueTypeParameter VarParameter<Boolean> isSimpleSyntaxTerm) {
      // sort out logical data contained in syntax term
      short saveTerm;
      theModifiers.Value.syntaxIndex = 0;
      theModifiers.Value.typeChar = (byte)' ';
      theModifiers.Value.clauseSyntaxChar = (byte)' ';
      theModifiers.Value.speechChar = (byte)' ';
      theModifiers.Value.compoundChar = (byte)' ';
      theModifiers.Value.firstHitOnly = false;
      if (theTerm < -5000) {
         // last digit of the term carries the compound tag digit
         saveTerm = theTerm;
         // Java division rounds toward zero. For -5123 this gives -5120, and compoundChar becomes
         // -5120 + 48 + 5123 = 51, the character '3'; exact multiples of ten set no compound
         // digit.
         theTerm = (short)((theTerm / 10) * 10);
         if (theTerm != saveTerm) {
            theModifiers.Value.compoundChar = (byte)((char)(theTerm + (char)48 - saveTerm));
         }
      }
      // Exact multiples from -5150 to -5030 select single pseudo-term characters; -5120, -5130 and
      // -5140 select '0' with typeChar '0', 'A' or 'B'.
      switch (theTerm) {
         case -5150:
            theModifiers.Value.theChar = 'U'; // single 'pseudo' term
            break;
         case -5140:
            theModifiers.Value.theChar = '0';
            theModifiers.Value.typeChar = 'B'; //both 0 and A
            break;
         case -5130:
            theModifiers.Value.theChar = '0';
            theModifiers.Value.typeChar = 'A'; //A terms only
            break;
         case -5120:
            theModifiers.Value.theChar = '0';
            theModifiers.Value.typeChar = '0'; // 0 terms only
            break;
         case -5110:
            theModifiers.Value.theChar = 'D'; // single 'pseudo' term
            break;
         case -5100:
            theModifiers.Value.theChar = 'E'; // single 'pseudo' term
            break;
         case -5090:
            theModifiers.Value.theChar = 'V'; // single 'pseudo' term
            break;
         case -5080:
            theModifiers.Value.theChar = 'X'; // single 'pseudo' term
            break;
         case -5070:
            theModifiers.Value.theChar = 'F'; // single 'pseudo' term
            break;
         case -5060:
            theModifiers.Value.theChar = 'A'; // single 'pseudo' term
            break;
         case -5050:
            theModifiers.Value.theChar = 'C'; // single 'pseudo' term
            break;
         case -5040:
            theModifiers.Value.theChar = 'P'; // single 'pseudo' term
            break;
         case -5030:
            theModifiers.Value.theChar = 'S'; // single 'pseudo' term
            break;
         default: 
            // Codes from -4000 up are clause terms, each digit of the shifted value, minus one,
            // giving a selector. Example: -1767 becomes 2233. The last digit 3 gives
            // clauseSyntaxChar '2'; 223 is odd, so firstHitOnly is set; the hundreds digit 2 gives
            // speechChar '1' and the tens digit 2 gives typeChar '1'.
            if (theTerm >= -4000) {
               //syntax phrase term
               theModifiers.Value.theChar = 'L'; // to denote clause syntax term
               theTerm = (short)(theTerm + 4000);
               theModifiers.Value.clauseSyntaxChar = (byte)((char)((char)((theTerm % 10) - 1) + 48));
               theTerm = (short)(theTerm / 10);
               theModifiers.Value.firstHitOnly = jalreTor.__Global.odd(theTerm);
            }
            else if (theTerm >= -5000) {
               // Codes from -5000 to -4001 are phrase terms, with no clause-syntax digit. Example:
               // -4877 becomes 123, which is odd, so firstHitOnly is set; speechChar is '0' and
               // typeChar is '1'.
               theModifiers.Value.theChar = '_';
               theTerm = (short)(theTerm + 5000);
               theModifiers.Value.firstHitOnly = jalreTor.__Global.odd(theTerm);
            }
            else 
               theModifiers.Value.theChar = '0'; // null item to include any in search
            // Codes below -5000 that matched none of the listed multiples become null items with a
            // blank typeChar and skip the digit decoding.
            if (((char)(theModifiers.Value.theChar & 0xFF)) != '0') {
               // phrase or drop-through
               theModifiers.Value.speechChar = (byte)((char)(theTerm / 100) - 1 + (char)48);
               theTerm = (short)(theTerm % 100);
               theModifiers.Value.typeChar = (byte)((char)((theTerm / 10) - 1 + (char)48));
               theTerm = (short)(theTerm % 10);
            }
            break;
      }
      // Uses the reduced code, so this is true only for rounded codes at or below -5030; clause
      // and phrase terms end as small remainders and give false.
      isSimpleSyntaxTerm.Value = theTerm <= -5030;
   }

	// ---- merged from __Global.5.java ----

	static void CheckWHSyntaxWord(VarParameter<ScanDataRec> scanInfo, int iWdIndex, int iPhraseTerm, VarParameter<NullCharRec> wasNullInfo, SyntaxWdRec theSyntax, TParseUnit theSubParseUnit, TWdSequence inWordSequence, VarParameter<SyntaxModifierRec> theModifiers, @ValueTypeParameter VarParameter<Boolean> isHit)
	{
		// noHit is false, so each clause level and each bracket starts as a miss.
		Boolean noHit = false;
		short iClause, iBracket, clauseCountTotal, bracketCountTotal;
		short priorNumClause;
		char syntaxChar, checkChar;
		boolean theHit, clauseOK, bracketOK, isNewClause, isWHSentence, hitFound, priorPhraseOK, phraseIsOK;
		SaveScanState scanState = new SaveScanState();



		// When the scope is a phrase, the word qualifies only if its bracket stack reaches the
		// scope's bracket level and its type at that level matches. Otherwise the method returns
		// without touching isHit.
		isWHSentence = true;

		if(scanInfo.Value.isSyntaxPhrase)
		{
			if(scanInfo.Value.fromPhraseBracketLevel == 0)
			{
				isWHSentence = true;
			}
			else
			{
				isWHSentence = theSyntax.numBracket >= scanInfo.Value.fromPhraseBracketLevel;
			}

			if(isWHSentence && (scanInfo.Value.fromPhraseBracketLevel > 0))
				isWHSentence = (scanInfo.Value.fromPhraseBracketType & 0xff) == (theSyntax.bracketType[scanInfo.Value.fromPhraseBracketLevel - 1] & 0xff);
		}


		if(isWHSentence)
		{
			// map the WH syntax index to its syntax character
			switch(theModifiers.Value.syntaxIndex)
			{
				// checkChar is 'N' for every index. Indexes outside 1 to 21 give syntaxChar ' ',
				// which goes to the bracket branch.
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

			// Clause letters N and L are matched against each level's clauseType, and every other
			// letter against each bracketType.
			if((syntaxChar == checkChar) || (syntaxChar == 'L'))
			{
				// do search on 'N' string
				clauseCountTotal = (short)theSyntax.numClause;
				// Every clause level is tried, not only the first match, and hitFound collects any
				// hit.
				for(iClause = 1; iClause <= clauseCountTotal; ++iClause)
				{
					theHit = noHit;

					if((theSyntax.clauseType[iClause - 1] & 0xff) == (syntaxChar & 0xff))
					{
						clauseOK = true;

						if(theSubParseUnit == null)
						{
							// Without a sub-unit, an N clause at a sentence start counts only if
							// the next word is not also a sentence start.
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
							// With a sub-unit, a nested search runs only where this word starts a
							// new clause: a sentence start, a deeper clause stack than the
							// previous word, or a different innermost counter.
							priorNumClause = 0;
							isNewClause = theSyntax.isNewSentence;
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
								// bracketOK is false, so SearchWithinBrackets makes a single pass.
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
							// Without a sub-unit the clause letter alone is a hit, and the
							// next-outer clause counter is stored on the term, so inWordSequence
							// is expected to be non-null here.
							theHit = true;
							if(theSyntax.numClause > 1)
								inWordSequence.fTerms.get(iPhraseTerm - 1).fHitClauseCount = (short)theSyntax.clauseCount[theSyntax.numClause - 1 - 1];
							else
								inWordSequence.fTerms.get(iPhraseTerm - 1).fHitClauseCount = 0;
						}
					}

					if(theHit)
						hitFound = true;
				}

				isHit.Value = hitFound;
			}
			else
			{
				// whether the previous bracket started a phrase search
				priorPhraseOK = false;

				// Each bracket whose type equals syntaxChar is tried; with a sub-unit it becomes
				// the scope of a nested phrase search, otherwise it hits by itself.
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

					// priorPhraseOK is true after a bracket that ran a nested search, so the next
					// matching bracket also scans up to its parent's limits.
					priorPhraseOK = phraseIsOK;
				}


				isHit.Value = hitFound;
			}

		}
	}

	/**
	 * WH term codes count down from -101: -101 gives syntaxIndex 1 ('N' in CheckWHSyntaxWord) and
	 * -121 gives 21. All other modifier fields are reset to blank or false.
	 */
	static void FillWHSyntaxModifierRec(short theTerm, VarParameter<SyntaxModifierRec> theModifiers)
	{
		theModifiers.Value.syntaxIndex = (short)(-100 - theTerm);

		theModifiers.Value.typeChar = (byte)' ';
		theModifiers.Value.clauseSyntaxChar = (byte)' ';
		theModifiers.Value.speechChar = (byte)' ';
		theModifiers.Value.compoundChar = (byte)' ';
		theModifiers.Value.firstHitOnly = false;
	}

	/**
	 * Asks the settings for the default syntax database, passing whether the version's language
	 * code is 2. A result of 0 selects FillSyntaxModifierRec decoding in CheckSyntaxHits and any
	 * other value selects the WH decoding.
	 */
	static short GetSyntaxDataBase(TVersion theVersion)
	{
		return p030Settings.__Global.GetDefaultSyntax(theVersion.fLanguage == 2);
	}


	/**
	 * Tries each syntax code of the tag's word group against the word at iWdIndex until one hits,
	 * decoding the codes by the version's syntax database. It reports the term kind through
	 * isPhraseClause, isClauseTerm and isSimpleSyntaxTerm for CheckHitValidity. The last lines
	 * read theModifiers, so at least one syntax code is expected.
	 */
	static void CheckSyntaxHits(VarParameter<ScanDataRec> scanInfo, TVersion theVersion, @ValueTypeParameter VarParameter<TagRec> aTagRec, int iWdIndex, int iPhraseTerm, VarParameter<NullCharRec> wasNullInfo, TParseUnit theSubParseUnit, TWdSequence inWordSequence, @ValueTypeParameter VarParameter<Boolean> isPhraseClause, @ValueTypeParameter VarParameter<Boolean> isClauseTerm, @ValueTypeParameter VarParameter<Boolean> isSimpleSyntaxTerm, @ValueTypeParameter VarParameter<Boolean> isHit)
	{
		SyntaxModifierRec theModifiers = null;
		short theTerm, theDefaultSyntax, iTerm;

		isHit.Value = false;



		// iWdIndex may point past the last syntax word, so clamp it
		if(iWdIndex > scanInfo.Value.numSyntaxWds)
			iWdIndex = scanInfo.Value.numSyntaxWds;

		// The database choice depends only on the version, so it is read once for all codes.
		theDefaultSyntax = GetSyntaxDataBase(theVersion);

		iTerm = 0;
		while(!((iTerm >= aTagRec.Value.fWdGroup.fNumSyntax) || isHit.Value))
		{
			// Codes are tried in order until one hits, each with a fresh modifier record.
			iTerm++;

			// fSyntaxInfo_0Base is 0-based while iTerm counts from 1.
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


		// Negation comes after all codes, so a NOT syntax tag hits only when no code matched.
		if(aTagRec.Value.fIsNot)
			isHit.Value = !isHit.Value;

		// The flags describe the last code tried, which is the hitting code when there was a hit.
		isPhraseClause.Value = theModifiers.theChar == (byte)'_' || theModifiers.theChar == (byte)'L';
		isClauseTerm.Value = theModifiers.theChar == (byte)'L';
	}

	/**
	 * Scans tag groups 1 to fNGroups for one of type -100, the type CheckTagHit sends to
	 * CheckSyntaxHits; it stops at the first one found.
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
	 * With a null term, the depth is the previous word's depth (0 at a sentence start or the first
	 * word) plus the net brackets in sText up to the marker position; otherwise it is the word's
	 * own numBracket. Example: previous depth 2 with two '[' and no ']' before the marker gives 4.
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
	 * Checks only the first syntax code of the first tag of the first term. If that is not a
	 * null-marker code, it recurses into the first term's sub-parse unit, if there is one.
	 */
	static boolean HasNullInPhraseStart(TWdSequence inWdSequence)
	{
		boolean result;

		result = false;

		if(inWdSequence.fTerms.get(0).fNGroups > 0)
		{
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


	// ---- merged from __Global.6.java ----


    static byte GetBracketTypeFromNull(short nullCharPos, VarParameter<byte[]> sText) {
        byte Result;
        short iChar = 0;
        byte bracketType = 0;
        boolean isBracket = false;
        Result = (byte) ' ';
        // Positions run from 1 to the array length; 0 or a larger position returns ' '.
        isBracket = (nullCharPos > 0) && (nullCharPos <= (sText.Value == null ? 0 : sText.Value.length));
        if (isBracket) {
            bracketType = sText.Value[nullCharPos];
            Result = bracketType;
            // A '0' marker takes the bracket type that follows the nearest preceding '['.
            if ((bracketType & 0xff) == '0') {
                iChar = nullCharPos;
                // Walks back to the nearest '[' at or before the marker, stopping at position 1.
                // The byte just after that '[' is returned; with no '[' the '0' itself is
                // returned.
                while (!((iChar <= 1) || ((sText.Value[iChar] & 0xff) == '[')))
                    iChar -= 1;
                if ((sText.Value[iChar] & 0xff) == '[')
                    Result = sText.Value[iChar + 1];
            }
        }
        return (byte) (Result & 0xff);
    }

    /**
     * Equal counts match. Otherwise, when the word's two innermost clause levels have the same
     * type, the next-outer level's counter is compared with the reference. Example: levels of one
     * type with counters [5,6] match a reference of 5 even though the term's count is 6.
     */
    static boolean IsClauseNumberMatch(SyntaxWdRec theSyntax, short theClauseCount, short theRefClauseCount) {
        boolean Result;
        boolean isHit = false;

        isHit = theClauseCount == theRefClauseCount;
        if (!isHit) {
            isHit = ((theSyntax.numClause >= 2) && ((theSyntax.clauseType[theSyntax.numClause - 1] & 0xFF) == (theSyntax.clauseType[theSyntax.numClause - 1 - 1] & 0xFF)) ? theSyntax.clauseCount[theSyntax.numClause - 1 - 1] == theRefClauseCount : false);
        }
        Result = isHit;
        return Result;
    }

    /**
     * Applies the structural rules a candidate hit must meet after its tags matched: later terms
     * may not start a sentence, the scope's phrase type or speech filter must hold, clause
     * counters must agree with the first term's, and a sub-level search must stay within the
     * scope's bracket depth. It writes fHitClauseCount, fHitBracketLevel and, for term 1, the
     * saved bracket level and count that later terms are compared with.
     */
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

        // Later terms are rejected at a sentence start unless the sequence begins with a
        // null-marker term; term 1 keeps the incoming isHit.
        if ((iPhraseTerm > 1) && !HasNullInPhraseStart(inWdSequence)) {
            isHit.Value = !scanInfo.Value.syntaxStructInfo.get((iWdIndex - 1)).isNewSentence;
        }
        if (isHit.Value) {
            // A marker recorded for this term and the previous term's null flag in scanInfo both
            // count as a null term.
            hasNullTerm = (wasNullInfo.Value.wasNullChar) != ' ' ? true : scanInfo.Value.wasNullTerm;
            refBracketType = ' ';
            // The reference bracket type comes from the marker's enclosing bracket when a position
            // is known, otherwise from the word's bracket at the scope level; it stays ' ' when
            // neither applies.
            if (hasNullTerm) {
                if (wasNullInfo.Value.nullCharPos > 0) {
                    CntrSyntax = (short) wasNullInfo.Value.nullCharPos;
                    VarParameter<byte[]> sTextRef = new VarParameter<byte[]>(scanInfo.Value.syntaxStructInfo.get((iWdIndex - 1))
                            .sText);
                    refBracketType = GetBracketTypeFromNull(CntrSyntax, sTextRef);
                    scanInfo.Value.syntaxStructInfo.get((iWdIndex - 1)).sText = sTextRef.Value;
                }
            } else if (scanInfo.Value.fromPhraseBracketLevel > 0) {
                refBracketType = scanInfo.Value.syntaxStructInfo.get((iWdIndex - 1)).bracketType[scanInfo.Value.fromPhraseBracketLevel - 1];
            }
            theClauseNum = (short) scanInfo.Value.syntaxStructInfo.get((iWdIndex - 1)).numClause;
            // With more than one clause level, the clause number is lowered by one in three cases.
            // With a null term it happens when the "[L" marker lies after the null marker. Without
            // one it happens for clause terms, and for terms that are neither phrase nor clause
            // terms when savePhraseBracketNum is positive and below the "[L" position.
            if (theClauseNum > 1) {
                theClausePos = (short) (short) zenroVio.__Global.POS("[L",
                        scanInfo.Value.syntaxStructInfo.get((iWdIndex - 1)).sText);
                if (hasNullTerm) {
                    theNullPos = (short) wasNullInfo.Value.nullCharPos;
                    if ((theClausePos > 0) && (theNullPos > 0) && (theClausePos > theNullPos)) {
                        theClauseNum -= 1;
                    }
                } else if (theClausePos > 0) {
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
            // A phrase scope requires the word to reach the scope's bracket level and, when a
            // reference type is known, the two types to match. A clause scope applies the speech
            // filter: '1' wants a blank speech code at the clause level, '2' a non-blank one, and
            // other values apply no filter.
            if (scanInfo.Value.isSyntaxPhrase) {
                isHit.Value = (scanInfo.Value.fromPhraseBracketLevel == 0)
                        || (scanInfo.Value.syntaxStructInfo.get((iWdIndex - 1)).numBracket >= scanInfo.Value.fromPhraseBracketLevel);
                if (isHit.Value && (scanInfo.Value.fromPhraseBracketLevel > 0) && (refBracketType != ' ')) {
                    isHit.Value = (scanInfo.Value.fromPhraseBracketType) == (refBracketType);
                }
            } else {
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
            // fHitClauseCount is filled only while it is still 0, so a value set earlier by the
            // clause or phrase routines takes precedence.
            if (theClauseNum > 0) {
                refHitClauseCount = (short) scanInfo.Value.syntaxStructInfo.get((iWdIndex - 1)).clauseCount[theClauseNum - 1];
            } else {
                refHitClauseCount = 0;
            }
            updateHitClauseCount = inWdSequence.fTerms.get((iPhraseTerm - 1)).fHitClauseCount == 0;
            if (updateHitClauseCount) {
                inWdSequence.fTerms.get((iPhraseTerm - 1)).fHitClauseCount = refHitClauseCount;
            }
            // Term 1 must equal the scope's clause number when both are set. Later terms must
            // match the first term's count, directly or through IsClauseNumberMatch's same-type
            // rule.
            if (iPhraseTerm <= 1) {
                if ((inWdSequence.fTerms.get(0).fHitClauseCount > 0) && (scanInfo.Value.fromClauseNum > 0)) {
                    isHit.Value = inWdSequence.fTerms.get(0).fHitClauseCount == scanInfo.Value.fromClauseNum;
                }
            } else {
                isHit.Value = IsClauseNumberMatch(scanInfo.Value.syntaxStructInfo.get((iWdIndex - 1)),
                        (short) (short) inWdSequence.fTerms.get((iPhraseTerm - 1)).fHitClauseCount,
                        (short) (short) inWdSequence.fTerms.get(0).fHitClauseCount);
            }
        }

        if (isHit.Value && scanInfo.Value.isSubLevel) {
            if (scanInfo.Value.isSyntaxPhrase) {
                // n is the number of bracket levels allowed below the scope. It starts at 1 for
                // phrase, clause or simple terms and 0 otherwise, and gains 2 when a default
                // syntax database is active. A clause term gains 1 at a sentence start, or the
                // depth gained since the previous word when it opens a deeper clause stack.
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
                } else if ((iWdIndex > 1) && isClauseTerm && (scanInfo.Value.syntaxStructInfo.get((iWdIndex - 1) - 1).numClause < scanInfo.Value.syntaxStructInfo.get((iWdIndex - 1)).numClause)) {
                    n = (short) (scanInfo.Value.syntaxStructInfo.get((iWdIndex - 1)).numBracket + n - (scanInfo.Value.syntaxStructInfo.get((iWdIndex - 1) - 1).numBracket));
                }

                // The hit bracket level is computed once per term and cached in fHitBracketLevel;
                // ActualNumBracket counts the brackets opened inside the null-marker text.
                iBracket = (short) (short) inWdSequence.fTerms.get((iPhraseTerm - 1)).fHitBracketLevel;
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

                // A term with its own sub-parse unit is allowed one more level.
                if (inWdSequence.fTerms.get((iPhraseTerm - 1)).fSubParseUnit != null) {
                    n += 1;
                }
                // Example: scope level 2 with n 1 accepts a hit at bracket 2 (3 > 2) and rejects
                // one at bracket 3.
                isHit.Value = (scanInfo.Value.fromPhraseBracketLevel + n > iBracket);

                // A compound tag is allowed one more level when the two brackets just below the
                // scope share a type.
                if (scanInfo.Value.syntaxStructInfo.get((iWdIndex - 1)).isCompoundTag && !isHit.Value
                        && (scanInfo.Value.syntaxStructInfo.get((iWdIndex - 1)).numBracket >= (scanInfo.Value.fromPhraseBracketLevel + 2))
                        && ((scanInfo.Value.syntaxStructInfo.get((iWdIndex - 1)).bracketType[scanInfo.Value.fromPhraseBracketLevel + 1 - 1] & 0xFF)
                                        == (scanInfo.Value.syntaxStructInfo.get((iWdIndex - 1)).bracketType[scanInfo.Value.fromPhraseBracketLevel + 2 - 1]
                                                & 0xFF))) {
                    isHit.Value = (scanInfo.Value.fromPhraseBracketLevel + (n + 1) >= iBracket);
                }
                // Term 1 stores its bracket level and that bracket's running count. A later term
                // at the same level must show the same count, which keeps it inside the same
                // bracket.
                if (isHit.Value) {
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
                // Clause scope: the hit bracket level is the innermost clause's clauseLevel minus
                // one, or numBracket when there are no clauses.
                if ((scanInfo.Value.syntaxStructInfo.get((iWdIndex - 1)).numClause > 0) && !scanInfo.Value.isSyntaxPhrase) {
                    refHitBracketNum = (short) (scanInfo.Value.syntaxStructInfo.get((iWdIndex - 1)).clauseLevel[scanInfo.Value.syntaxStructInfo
                            .get((iWdIndex - 1)).numClause - 1] - 1);
                } else {
                    refHitBracketNum = (short) scanInfo.Value.syntaxStructInfo.get((iWdIndex - 1)).numBracket;
                }
                inWdSequence.fTerms.get((iPhraseTerm - 1)).fHitBracketLevel = refHitBracketNum;
                // Later terms may differ from the first term's bracket level by at most 1, or 2
                // for a compound tag.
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

    /**
     * Snapshots the sequence's temporary hits into a new list, holding the same HitRec objects, so
     * CheckTagHit can roll them back. With no sequence or no temporary hits it returns a null list
     * and a count of 0.
     */
    static void DoSaveTempHits(TWdSequence inWdSequence, @ValueTypeParameter VarParameter<Integer> saveNumTempHits,
            VarParameter<AcArrayList<HitRec>> saveTempHits) {
        int iTerm = 0;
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
            saveTempHits.Value.add(inWdSequence.fTempHits.get(iTerm - 1));
        }
    }

    /**
     * Replaces the temporary hits with the snapshot, so the restored count is the snapshot's size.
     */
    static void DoRestoreTempHits(TWdSequence inWdSequence, int saveNumTempHits, AcArrayList<HitRec> saveTempHits) {
        inWdSequence.fTempHits.clear();
        // Nothing was saved when the sequence had no temporary hits.
        if (saveTempHits != null) {
            inWdSequence.fTempHits.addAll(saveTempHits);
        }
    }

    /**
     * Examines the first syntax code of the first tag of the last term. Only the exact codes
     * -5120, -5130 and -5140 count, so a code carrying a compound digit, such as -5121, gives
     * false.
     */
    static boolean LastSearchTermIsNull(TWdSequence inWdSequence) {
        boolean Result = false;
        short iSyntax = 0;
        short theTerm = 0;
        Result = false;
        theTerm = 0;
        iSyntax = 0;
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

    /**
     * Tests every tag group of tagSet against the word at iWdIndex, and all of them must hit:
     * word-list groups go to CheckHitsInWdList and syntax groups (type -100) to CheckSyntaxHits. A
     * surviving hit is checked against the scope, temporary hits are rolled back on failure, and
     * the null-marker outcome is stored in scanInfo for the next term.
     */
    static void CheckTagHit(TTagSet tagSet, int iWdIndex, int iPhraseTerm, TVersion theVersion,
            TWdSequence inWdSequence, VarParameter<ScanDataRec> scanInfo, @ValueTypeParameter VarParameter<Boolean> isHit) {
        short iTagGroup = 0;
        int maxWords = 0;
        int saveNumTempHits = 0;
        TLongIntArray theWords = null;
        TLongIntArray exactPtrs = null;
        AcArrayList<HitRec> saveTempHits = null;
        boolean forceExact = false;

        // Starts true, so an empty tag set, or groups that have no word list and are not of type
        // -100, leave a hit.
        isHit.Value = true;

        // A blank marker kind and number mean no null marker has been seen.
        NullCharRec wasNullInfo = new NullCharRec();
        wasNullInfo.wasNullChar = ' ';
        wasNullInfo.wasNullNum = (byte) wasNullInfo.wasNullChar;
        wasNullInfo.nullCharPos = 0;
        wasNullInfo.onEndText = false;

        boolean isPhraseClause = false;
        boolean isClauseTerm = false;
        boolean isSimpleSyntaxTerm = false;

        // Cleared so only DoFindFhrase calls made during this check can set it.
        scanInfo.Value.savePhraseIBracket = 0;

        VarParameter saveNumRef = new VarParameter<Integer>(saveNumTempHits);
        VarParameter saveTempRef = new VarParameter<AcArrayList<HitRec>>(saveTempHits);
        // The snapshot is taken before any group can add temporary hits through nested searches.
        DoSaveTempHits(inWdSequence, saveNumRef, saveTempRef);
        saveNumTempHits = (Integer) saveNumRef.Value;
        saveTempHits = (AcArrayList<HitRec>) saveTempRef.Value;

        // Groups are tested in order and the first miss ends the loop; each TagRec is copied back
        // after its call.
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

            // theWords is null only for tag types -10 and -100, following GetWordIndexInfo.
            if (theWords != null) {
                VarParameter tagRef2 = new VarParameter<TagRec>(tagSet.fTheTag_0Base[iTagGroup - 1]);
                VarParameter isHitRef = new VarParameter<Boolean>(isHit.Value);
                __Global.CheckHitsInWdList((VarParameter<TagRec>) tagRef2, theWords, exactPtrs, iWdIndex, maxWords,
                        forceExact, isHitRef);
                tagSet.fTheTag_0Base[iTagGroup - 1] = (TagRec) tagRef2.Value;
                isHit.Value = (Boolean) isHitRef.Value;
                // A word-list match counts as a simple term for CheckHitValidity.
                isSimpleSyntaxTerm = true;
            } else if (tagSet.fTheTag_0Base[iTagGroup - 1].fTagType == -100) {
                // A syntax group past the last syntax word fails outright.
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
        // Without a sequence, the phrase scope is compared with the bracket DoFindFhrase saved: a
        // set scope must be within one level of it, and an unset scope takes it. Example: scope 3
        // passes with a saved 4 and fails with a saved 5.
        if (isHit.Value && (scanInfo.Value.syntaxStructInfo != null)) {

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
                // A failure after the tags matched restores the temporary hits from the snapshot,
                // undoing what nested searches added.
                if (!isHit.Value) {
                    DoRestoreTempHits(inWdSequence, saveNumTempHits, saveTempHits);
                }
            }
        }
        // Clearing the snapshot list does not affect the sequence, which received its own addAll
        // of the references.
        if (saveTempHits != null) {
            saveTempHits.clear();
        }
        // The null-term fields are cleared on every call and refilled only on a hit, so a failed
        // term never passes a marker on.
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
                // If no marker was found at the next-to-last term and the first byte of the word's
                // sEndText is non-zero, the flag comes from whether the last term is a null term.
                if (!scanInfo.Value.wasNullTerm && (iPhraseTerm == inWdSequence.getfNTerms() - 1)
                        && ((scanInfo.Value.syntaxStructInfo.get(iWdIndex - 1).sEndText[0] & 0xff) > 0)) {
                    scanInfo.Value.wasNullTerm = LastSearchTermIsNull(inWdSequence);
                }
            }
        }
    }

    /**
     * Reinitialises toHit and fills it with duplicate() of each fromHit entry in order. hasError
     * is set to false in every case.
     */
    public static void SetHits(TWordHit fromHit, TWordHit toHit, @ValueTypeParameter VarParameter<Boolean> hasError) {
        int iCntr = 0;
        toHit.InitWordHit();
        for (iCntr = 0; iCntr <= fromHit.fHits.size() - 1; iCntr++) {
            toHit.fHits.add(fromHit.fHits.get(iCntr).duplicate());
        }
        hasError.Value = false;
    }

	// ---- merged from __Global.7.java ----


    // Returns true if the first numChars characters of aParseH
    // contain no non-space character.
    static boolean HasNoEntry(TCharArray aParseH, short numChars) {
    boolean Result = false;

        short iChar = 0;
        boolean isNonSpace = false;
        // Reads from index 0, so a numChars of 0 or less returns true without reading.
        while (!(((iChar >= numChars) || isNonSpace))) {
            isNonSpace = ((aParseH.CharAtIndex(iChar) & 0xff) != ' ');
            iChar++;
        }
        Result = !(isNonSpace);

        return Result;

    }

    // Extracts the first comma-delimited token from sTag and removes it.
    // Returns the remaining string in sTag.
    // testWd = extracted string before the first comma (if none, testWd = sTag)
    // thePos = position of the first comma (0 if none)
    // Side effect: removes testWd, the comma and following spaces from sTag.
    static void GetNextStringPart(VarParameter<String> sTag, VarParameter<String> testWd, @ValueTypeParameter VarParameter<Short> thePos) {
        thePos.Value = (short)zenroVio.__Global.POS(',', sTag.Value);

        if (thePos.Value != 0) {
            // Example: "abc,  def" gives testWd "abc" and leaves "def"; "abc" with no comma gives
            // testWd "abc" and leaves sTag as it was.
            testWd.Value = zenroVio.__Global.COPY((String)sTag.Value, 1, thePos.Value - 1);
            VarParameter tempRef1 = new VarParameter((String)sTag.Value);
            zenroVio.__Global.DELETE(tempRef1, 1, thePos.Value);
            sTag.Value = (String)tempRef1.Value;
            while ((sTag.Value.length() >= 1) && (sTag.Value.charAt(0) == ' ')) {
                VarParameter tempRef2 = new VarParameter((String)sTag.Value);
                zenroVio.__Global.DELETE(tempRef2, 1, 1);
                sTag.Value = (String)tempRef2.Value;
            }

        } else {
            testWd.Value = (String)sTag.Value;
        }


    }

    // Refills aList with the word positions at which the tag's punctuation
    // characters occur, within the listed range or across the whole version.
    // It may include multiple words in a single verse/paragraph.
    static void FixRefListFromPunctuation(THelpsVersion theVersion, THelpsRefList aList, @ValueTypeParameter VarParameter<TagRec> theTag, @ValueTypeParameter VarParameter<Boolean> hasError, @ValueTypeParameter VarParameter<Boolean> didStop) {
    int iParagraph = 0;
    int iGroup = 0;
    int NumGroups = 0;
    int newIndex = 0;
    int iPos = 0;
    int theMod = 0;
    int iChar = 0;
    int numChars = 0;
    int numDisplayWords = 0;
    int initParagraph = 0;
    int lastParagraph = 0;
    int lastProgressValue = 0;
    int initRefTime = 0;
    String thePunctChars = "";
    short saveRange = 0;
    int articleNum = 0;
    int lastArticleNum = 0;
    int sumWords = 0;
    TIntArray wdinfoH = null;
    TLongIntArray theIndices = null;
    TCharArray theCharsH;
    TProgressDlg aDialog;
    boolean isRange = false;
    boolean found = false;
        // Both flags start false; hasError also ends the paragraph loop, and a cancel in the
        // progress dialog sets both.
        hasError.Value = didStop.Value = false;

        // first copy the refs holding the range into a long array
        theCharsH = new TCharArray(0);
        wdinfoH = new TIntArray();
        // A list filled from a range is rewritten: its refs are copied out, the list is emptied,
        // and each article they name is rescanned. Otherwise a single pass covers the whole
        // version.
        if (aList.fIsFilledFromRange) {
            NumGroups = aList.fNumRefs;
            isRange = true;
            theIndices = new TLongIntArray(NumGroups);
            if (!(hasError.Value)) {
                theIndices.CopyFrom(aList.fTheRefs, NumGroups);
            }

            aList.fIsFilledFromRange = false;

            // set the list length=0, and add values 1 at a time
            aList.fNumRefs = 0;
        } else {
            NumGroups = 1;
        }

        initRefTime = lanroRo.__Global.OTTickCount();
        aDialog = null;

        thePunctChars = theTag.Value.fWdGroup.fPunct;

        theMod = theVersion.fModuloFactor;
        for (iGroup = 1; iGroup <= NumGroups; iGroup++) {

            if (!(hasError.Value)) {
                if (isRange) {
                    // refs are stored as articleNum * theMod + position
                    articleNum = theIndices.LongIntAtIndex(iGroup) / theMod;
                    // Example with theMod 1000: ref 3017 is article 3, whose paragraphs start at
                    // fParagraphPtrs entry 3.
                    initParagraph = theVersion.fParagraphPtrs.LongIntAtIndex(articleNum);
                    // The last article runs to the display's last verse; any other ends just
                    // before the next article's first paragraph.
                    if (articleNum >= theVersion.fNumArticles) {
                        lastParagraph = theVersion.fTheDisplay.fNVerses;  // last unit
                    } else {
                        lastParagraph = theVersion.fParagraphPtrs.LongIntAtIndex(articleNum + 1) - 1;  // last unit
                    }

                } else {
                    // refers to entire version if refHandle unused
                    articleNum = 1;
                    initParagraph = 1;
                    lastParagraph = theVersion.fTheDisplay.fNVerses;  // last unit
                }

                // following used for marking progress
                lastProgressValue = lastParagraph - initParagraph + 1;
                lastArticleNum = articleNum;

                // restart numbering of a new article at 1
                sumWords = 0;

                // use initParagraph - 1 as a starting point
                // since we increment at beginning of the loop
                iParagraph = initParagraph - 1;
                while ((iParagraph < lastParagraph) && !(hasError.Value)) {
                    iParagraph++;

                    // When scanning the whole version, the article number advances as paragraphs
                    // pass the next article's start, and sumWords restarts at 0 for each new
                    // article, so word positions count within an article.
                    if (!(isRange)) {
                        // if not filling only selected range,
                        // keep track of which article we are part of
                        if (articleNum < theVersion.fNumArticles) {
                            while (articleNum < theVersion.fNumArticles && theVersion.fParagraphPtrs.LongIntAtIndex(articleNum + 1) <= iParagraph) {
                                articleNum++;
                            }
                        }
                    }

                    if (articleNum != lastArticleNum) {
                        // time to start renumbering the paragraph
                        lastArticleNum = articleNum;
                        sumWords = 0;
                    }
                    numChars = 0;
                    VarParameter<Integer> tempRef1 = new VarParameter(numChars);
                    VarParameter<Boolean> tempRef2 = new VarParameter(hasError.Value);
                    // The two display calls number the paragraph differently: iParagraph - 32767
                    // here and iParagraph - 1 for GetWdInfo.
                    theVersion.fTheDisplay.GetSingleVerse(iParagraph - 32767, theCharsH, tempRef1, tempRef2);
                    numChars = tempRef1.Value;
                    hasError.Value = tempRef2.Value;

                    numDisplayWords = 0;
                    if (!(hasError.Value)) {
                        VarParameter<TIntArray> tempRef3 = new VarParameter(wdinfoH);
                        VarParameter<Integer> tempRef4 = new VarParameter(numDisplayWords);
                        VarParameter<Boolean> tempRef5 = new VarParameter(hasError.Value);
                        theVersion.fTheDisplay.GetWdInfo(tempRef3, iParagraph - 1, tempRef4, tempRef5);
                        wdinfoH = tempRef3.Value;
                        numDisplayWords = tempRef4.Value;
                        hasError.Value = tempRef5.Value;
                    }
                    if (!(hasError.Value)) {
                        for (iChar = 0; iChar <= numChars - 1; iChar++) {
                            // POS is positive when the character is one of the tag's punctuation
                            // marks. The word holding it is the first whose end offset in wdinfoH
                            // exceeds the character index, or the last word when none does.
                            if (zenroVio.__Global.POS((byte)(theCharsH.CharAtIndex(iChar) & 0xff), thePunctChars) > 0) {
                                // find the word holding this char
                                iPos = 0;
                                found = false;
                                while (!((iPos >= numDisplayWords) || found)) {
                                    iPos++;
                                    found = (iChar < wdinfoH.IntAtIndex(iPos));
                                }
                                // Example: theMod 1000, article 3, sumWords 40 and word 5 give ref
                                // 3045.
                                newIndex = theMod * articleNum + iPos + sumWords;
                                if (!(hasError.Value)) {
                                    jalviVik.__Global.AppendValueToRefList(aList, newIndex);
                                }

                            }
                        }

                    }

                    sumWords += numDisplayWords;
                    // A progress dialog appears only after 90 ticks and is then updated every 20
                    // paragraphs. A cancel sets hasError and didStop, which ends the scan.
                    if (aDialog == null) {
                        if (lanroRo.__Global.OTTickCount() > initRefTime + 90) {
                            if (p001Global.__Global.gSearchWatchShown) {
                                lanroRo.__Global.OTInitCursor();
                            }
                            saveRange = 40;
                            aDialog = new TProgressDlg(saveRange, false);
                        }
                    }
                    if (aDialog != null) {
                        if ((((iParagraph - initParagraph) % 20) == 0) && !(hasError.Value)) {
                            hasError.Value = !(aDialog.LoopUpdateOK(iParagraph, lastProgressValue, false));
                            if (hasError.Value) {
                                didStop.Value = true;
                            }
                        }
                    }

                }
            }

        }

        // The list is marked as no longer holding every ref, and the temporary arrays and the
        // dialog are released whether or not the scan was stopped.
        aList.fHasAllRefs = false;
        if (theIndices != null) {
            theIndices.Clear();
        }
        theCharsH.Clear();
        if (wdinfoH != null) {
            wdinfoH.Clear();
        }
        if (aDialog != null) {
            aDialog.DoClose();
        }
        if (p001Global.__Global.gSearchWatchShown) {
            lanroRo.__Global.SetCurrentCursor((short)4);
        }

    }

    // Add the current global verse number to the TFinalParse's
    // fNewVerses array, keeping the array sorted.
    static void AddNewVerseRef(TFinalParse theFinalParse) {
    int theIndex = 0;
    boolean done = false;
        // Starting one past the end, walks back while the previous entry is larger than
        // fSaveVerseNum, which gives the 1-based insert position that keeps the array sorted.
        theIndex = theFinalParse.NumNewVerses() + 1;
        do{
            done = (theIndex <= 1);
            if (!(done)) {
                done = !(theFinalParse.fNewVerses.IntAtIndex(theIndex - 1) > theFinalParse.fSaveVerseNum);
            }
            if (!(done)) {
                theIndex--;
            }
        } while (!((done)));

        // only add the verse if it is not already there
        done = (theIndex == 1);
        // Example: entries [3,7,9] and verse 7 stop at index 3, and because entry 2 already equals
        // 7 nothing is inserted; verse 8 is inserted at index 3.
        if (!(done)) {
            done = (theFinalParse.fNewVerses.IntAtIndex(theIndex - 1) < theFinalParse.fSaveVerseNum);
        }
        if (done) {
            theFinalParse.fNewVerses.InsertIntAtIndex((short)theFinalParse.fSaveVerseNum, theIndex);
        }

    }

    // Include the number of hits and stat term info of each of the tempWdSequences
    // in the matching refTempWdSequences.
    static void MergeTempWdSequences(VarParameter<ScanDataRec> scanInfo, @ValueTypeParameter VarParameter<Boolean> hasError) {
    short iTerm = 0;
    short numTerms = 0;
    int iIndex = 0;
    int numSeqs = 0;
    int numWds = 0;
    int iWd = 0;
    int iHit = 0;
    int numHits = 0;
    int theUnit = 0;
    int theHitPos = 0;
    TWdSequence toWdSequence;
    TLongIntArray wdUnitArray;
    TLongIntArray wdHitPosArray;
    WdStatInfo wdInfo;
    TWdSequence theWdSequence;
    TStatWords theStatWords;
    TStatWords aStatWords;
    TObject objVal;
        hasError.Value = false;
        // Merge stats from theTempWdSequence into the proper TWdSequence that will be kept
        numSeqs = scanInfo.Value.tempWdsequences.fItems.size();
        if (numSeqs >= 1) {
            for (iIndex = 1; iIndex <= numSeqs; iIndex++) {
                {
                    Object tempVar = scanInfo.Value.refTempWdSequences.fItems.get(iIndex - 1);
                    toWdSequence = (((tempVar instanceof TWdSequence)) ? ((TWdSequence)(tempVar)) : (null));
                }
                {
                    Object tempVar2 = scanInfo.Value.tempWdsequences.fItems.get(iIndex - 1);
                    theWdSequence = (((tempVar2 instanceof TWdSequence)) ? ((TWdSequence)(tempVar2)) : (null));
                }

                // initialize or add to sum of hits found in all versions
                // toWdSequence is the one that will be kept
                toWdSequence.fTotalHits += theWdSequence.fTotalHits;

                // Missing stat terms are created with the scan's tag, key and syntax flags, so
                // term indexes line up between the two sequences.
                if (!(hasError.Value)) {
                    numTerms = (short)theWdSequence.getfNStatInfo();

                    // add the number of statWords items if needed
                    while (theWdSequence.getfNStatInfo() > toWdSequence.getfNStatInfo()) {
                        aStatWords = new TStatWords(scanInfo.Value.hasTagData, scanInfo.Value.hasKeyData, scanInfo.Value.hasSyntaxData);
                        toWdSequence.fStatTerms.add(aStatWords);
                    }

                }
                iTerm = 0;
                while (!((iTerm >= numTerms) || hasError.Value)) {
                    iTerm++;
                    // for each stat word, look at hits found in the theWdSequence
                    aStatWords = theWdSequence.fStatTerms.get(iTerm - 1);

                    numWds = aStatWords.fNWords;

                    // Each hit of each stat word is replayed into the same term of toWdSequence
                    // with its unit number and hit position; the per-word unit and position arrays
                    // are 1-based.
                    for (iWd = 1; iWd <= numWds; iWd++) {
                        // for the current word, examine each hit found for that word in theWdSequence
                        // and add it to the same stat term in toWdSequence

                        wdInfo = aStatWords.fStatInfo.get(iWd - 1);

                        objVal = aStatWords.fUnitNumInfo.ObjectAtIndex(iWd);

                        wdUnitArray = (((objVal instanceof TLongIntArray)) ? ((TLongIntArray)objVal) : (null));
                        objVal = aStatWords.fHitPosInfo.ObjectAtIndex(iWd);

                        wdHitPosArray = (((objVal instanceof TLongIntArray)) ? ((TLongIntArray)objVal) : (null));
                        numHits = wdInfo.fNumHits;

                        for (iHit = 1; iHit <= numHits; iHit++) {
                            theUnit = wdUnitArray.LongIntAtIndex(iHit);
                            theHitPos = wdHitPosArray.LongIntAtIndex(iHit);

                            // add the hit to the same stat term of toWdSequence
                            theStatWords = toWdSequence.fStatTerms.get(iTerm - 1);
                            if (theStatWords != null) {
                                {
                                    VarParameter tempRef13 = new VarParameter(wdInfo.fVariants);
                                    VarParameter tempRef14 = new VarParameter(wdInfo.fPhraseWords);
                                    VarParameter tempRef15 = new VarParameter(hasError.Value);
                                    theStatWords.AddNewStatWd(wdInfo.fWord, wdInfo.fLex, wdInfo.fTag, wdInfo.fTag2, wdInfo.fLex2, wdInfo.fSyntax, wdInfo.fNumVariants, wdInfo.fNumPhraseWds, wdInfo.fSyntaxLength, theUnit, theHitPos, (byte)wdInfo.fNullHitChar, tempRef13, tempRef14, tempRef15);
                                    wdInfo.fVariants = (int[])tempRef13.Value;
                                    wdInfo.fPhraseWords = (int[])tempRef14.Value;
                                    hasError.Value = (Boolean)tempRef15.Value;
                                }
                            }

                        }

                    }

                }

                // free the data in theWdSequence that has just been merged in toWdSequence
                if (scanInfo.Value.saveTempWdSequences) {
                    // to be kept, but cleared for future use
                    theWdSequence.fTotalHits = 0;
                    // When the temporary sequences are kept for later use, only their totals and
                    // stat terms are cleared; otherwise each is freed.
                    numTerms = (short)theWdSequence.getfNStatInfo();
                    for (iTerm = 1; iTerm <= numTerms; iTerm++) {
                        theWdSequence.fStatTerms.get(iTerm - 1).Free();
                    }

                    theWdSequence.fStatTerms.clear();

                } else {
                    // temp stats will not be saved
                    theWdSequence.Free();
                }

            }
        }

        // The groups are emptied only when the temporary sequences are not kept, matching the Free
        // calls above.
        if (!(scanInfo.Value.saveTempWdSequences)) {
            // tempWdsequences are no longer needed
            scanInfo.Value.tempWdsequences.ClearAllObjects();
            scanInfo.Value.refTempWdSequences.ClearAllObjects();
        }

    }

    // Scans punctuation for the given TTagSet
    // and records word positions where punctuation marks occur.
    // doOffset is set when the version has tags.
    static void FixPunctuationInTagSet(TTagSet theTagSet, VarParameter<ScanDataRec> scanInfo, boolean doOffset) {
    short iGroup = 0;
    short numGroups = 0;
    String thePunctChars = "";
    int iIndex = 0;
    int iPos = 0;
    int savePos = 0;
    boolean done = false;

        // create or clear the list of punctuation word positions
        if (theTagSet.fPunctWdPos == null) {
            // fPunctWdPos is rebuilt for the unit currently held in scanInfo on every call.
            theTagSet.fPunctWdPos = new AcArrayList();
        } else {
            theTagSet.fPunctWdPos.clear();
        }

        numGroups = theTagSet.fNGroups;
        for (iGroup = 1; iGroup <= numGroups; iGroup++) {
            // look at each of the TTagRecs in the tagSet
            thePunctChars = theTagSet.fTheTag_0Base[iGroup - 1].fWdGroup.fPunct;
            // Groups without punctuation characters are skipped.
            if (thePunctChars.length() > 0) {

                for (iIndex = 0; iIndex <= scanInfo.Value.numChars - 1; iIndex++) {
                    // step through the chars of the verse
                    if (zenroVio.__Global.POS((byte)(scanInfo.Value.theCharsH.CharAtIndex(iIndex) & 0xff), thePunctChars) > 0) {
                        iPos = 0;
                        done = false;
                        while (!((iPos >= scanInfo.Value.numDisplayWords) || done)) {
                            iPos++;
                            // With doOffset the character index is compared one higher, so a mark
                            // at a word's last offset is assigned to the next word.
                            if (doOffset) {
                                done = (iIndex + 1 < scanInfo.Value.wdinfoH.LongIntAtIndex(iPos));
                            } else {
                                done = (iIndex < scanInfo.Value.wdinfoH.LongIntAtIndex(iPos));
                            }
                        }

                        // store word positions where punctuation marks occur
                        if (done) {
                            // All following words that share the same end offset are added too,
                            // except those whose refHandle entry is 32767. A word can be added
                            // more than once when it holds several marks or several groups match.
                            savePos = scanInfo.Value.wdinfoH.LongIntAtIndex(iPos);
                            do{
                                if (scanInfo.Value.refHandle.LongIntAtIndex(iPos) != 32767) {
                                    theTagSet.fPunctWdPos.add(iPos);
                                }

                                // we've reached the last word
                                // included a possible punctuation sign at
                                // end of it
                                // so get out
                                done = (iPos >= scanInfo.Value.numDisplayWords);
                                if (!(done)) {
                                    done = !(scanInfo.Value.wdinfoH.LongIntAtIndex(iPos + 1) == savePos);
                                }
                                if (!(done)) {
                                    iPos++;
                                }
                            } while (!((done)));
                        }

                    }
                }

            }

        }

    }

    // Scans the parse tree for the given TProtoParseUnit and fixes punctuation arrays
    // recursively
    static void UpdatePunctuationArrays(TProtoParseUnit theParse, TVersion theVersion, VarParameter<ScanDataRec> scanInfo) {
    short iTerm = 0;
    short iMod = 0;
    short numMod = 0;
    boolean doOffset = false;
    TTagSet theTagSet;
    TInterModifier theInterMod;
    TPrePostModifier prePostMod;
    TParseModifier parseMod;
    int numTerms = 0;
        // A unit without a function holds a word sequence. Terms whose fPunctField was set by
        // UpdateTagPunctuationFields get punctuation positions, as do the tag sets of pre/post
        // modifiers and of inter-modifier grams (gram type 102). A function unit recurses into
        // both sub-parses.
        if (theParse.fFunction == null) {
            doOffset = theVersion.fHasTags;
            numTerms = theParse.fWdSequence.getfNTerms();

            for (iTerm = 1; iTerm <= numTerms; iTerm++) {
                // process the whole wdSequence for the theParse
                if (theParse.fWdSequence.fTerms.get(iTerm - 1).fPunctField > 0) {
                    {
                        VarParameter tempRef1 = new VarParameter((ScanDataRec)scanInfo.Value);
                        FixPunctuationInTagSet(theParse.fWdSequence.fTerms.get(iTerm - 1), tempRef1, doOffset);
                        scanInfo.Value = (ScanDataRec)tempRef1.Value;
                    }
                }

            }

            // fix punctuation in pre/post-positioned and inter-modifiers for the wdSequence
            theTagSet = null;
            // Each modifier's tag set is chosen afresh, so a modifier of neither kind contributes
            // nothing.
            numMod = (short)theParse.fWdSequence.getfNModifiers();
            for (iMod = 1; iMod <= numMod; iMod++) {
                if (theParse.fWdSequence.fModifiers.get(iMod - 1).fIsPrePostModifier) {
                    parseMod = theParse.fWdSequence.fModifiers.get(iMod - 1);
                    prePostMod = (((parseMod instanceof TPrePostModifier)) ? ((TPrePostModifier)parseMod) : (null));
                    theTagSet = prePostMod.fTagSet;
                } else if ((theParse.fWdSequence.fModifiers.get(iMod - 1).fFromGram != null) && (theParse.fWdSequence.fModifiers.get(iMod - 1).fFromGram.fGramType == 102)) {
                    // inter-modifier gram
                    parseMod = theParse.fWdSequence.fModifiers.get(iMod - 1);
                    theInterMod = (((parseMod instanceof TInterModifier)) ? ((TInterModifier)parseMod) : (null));
                    theTagSet = theInterMod.fTagSet;
                } else {
                    theTagSet = null;
                }
                if (theTagSet != null) {
                    {
                        VarParameter tempRef2 = new VarParameter((ScanDataRec)scanInfo.Value);
                        FixPunctuationInTagSet(theTagSet, tempRef2, doOffset);
                        scanInfo.Value = (ScanDataRec)tempRef2.Value;
                    }
                }

            }

        } else {
            if (theParse.fSubParse1 != null) {
                // recursive section
                {
                    VarParameter tempRef3 = new VarParameter((ScanDataRec)scanInfo.Value);
                    UpdatePunctuationArrays(theParse.fSubParse1, theVersion, tempRef3);
                    scanInfo.Value = (ScanDataRec)tempRef3.Value;
                }
            }
            if (theParse.fSubParse2 != null) {
                // recursive section
                {
                    VarParameter tempRef4 = new VarParameter((ScanDataRec)scanInfo.Value);
                    UpdatePunctuationArrays(theParse.fSubParse2, theVersion, tempRef4);
                    scanInfo.Value = (ScanDataRec)tempRef4.Value;
                }
            }

        }

    }

    // Initializes the progress info record for a parse operation.
    // - fromParse is stored as the parse in progress
    // - refUnit/lastUnit define the unit range being processed
    // - theProgressInfo is output containing progress tracking fields
    static void InitProgressInfo(TFinalParse fromParse, int refUnit, int lastUnit, VarParameter<ProgressInfoRec> theProgressInfo) {
        // The dialog is created lazily by UpdateProgressInfo, so it starts null.
        theProgressInfo.Value.aDialog = null;
        theProgressInfo.Value.inParse = fromParse;
        theProgressInfo.Value.initRefTime = lanroRo.__Global.OTTickCount();
        theProgressInfo.Value.saveRefUnit = refUnit;
        theProgressInfo.Value.currentProgressVal = 0;

        // progress range depends on number of units we want to find
        // 100 = 1 unit
        theProgressInfo.Value.progressRange = (lastUnit - refUnit) * 100;

        // determine how much to increment between progress indicator updates
        theProgressInfo.Value.majorProgressSample = 100;

        // if the word sequence has groups, update the progress more often
        if (fromParse.fRootParse.fWdSequence != null) {
            // With word groups, updates come every 4 units (100 / 25) instead of every 100.
            // Example: refUnit 10 and lastUnit 60 give a range of 5000 with an update every 4
            // units.
            if (fromParse.fRootParse.fWdSequence.getfNGroup() > 0) {
                theProgressInfo.Value.majorProgressSample = theProgressInfo.Value.majorProgressSample / 25;
            }
        }

        theProgressInfo.Value.didStop = false;

    }

    // This function is used to incrementally update the progress dialog
    // in the parse operations.
    static void UpdateProgressInfo(int theUnit, VarParameter<ProgressInfoRec> theProgressInfo, boolean isMinorUpdate, @ValueTypeParameter VarParameter<Boolean> hasError) {
        // The dialog is created after 90 ticks and shown at the current position. After that it is
        // updated only when the unit offset is a multiple of majorProgressSample, and a stop is
        // also written to the root parse's document.
        if (theProgressInfo.Value.aDialog == null) {
            if (lanroRo.__Global.OTTickCount() > theProgressInfo.Value.initRefTime + 90) {
                if (p001Global.__Global.gSearchWatchShown) {
                    lanroRo.__Global.OTInitCursor();
                }
                theProgressInfo.Value.aDialog = new TProgressDlg((short)18, false);
                theProgressInfo.Value.currentProgressVal = (theUnit - theProgressInfo.Value.saveRefUnit) * 100;
                hasError.Value = !(theProgressInfo.Value.aDialog.LoopUpdateOK(theProgressInfo.Value.currentProgressVal, theProgressInfo.Value.progressRange, true));
                theProgressInfo.Value.didStop = hasError.Value;
            }
        } else {
            hasError.Value = theProgressInfo.Value.didStop;
            // Example: saveRefUnit 10 and sample 4 update at units 10, 14, 18 and so on. Once
            // didStop is set, every call reports hasError without updating.
            if ((theUnit - theProgressInfo.Value.saveRefUnit) % theProgressInfo.Value.majorProgressSample == 0) {
                if (!(hasError.Value)) {
                    theProgressInfo.Value.currentProgressVal = (theUnit - theProgressInfo.Value.saveRefUnit) * 100;
                    hasError.Value = !(theProgressInfo.Value.aDialog.LoopUpdateOK(theProgressInfo.Value.currentProgressVal, theProgressInfo.Value.progressRange, false));
                    {
                        // inParse is expected to be the TFinalParse stored by InitProgressInfo.
                        TObject tempVar7 = theProgressInfo.Value.inParse;
                        ((((tempVar7 instanceof TFinalParse)) ? ((TFinalParse)(tempVar7)) : (null))).fRootParse.fFromDoc.fWasStopped = hasError.Value;
                    }

                    theProgressInfo.Value.didStop = hasError.Value;
                }

            }

        }

    }

	// ---- merged from __Global.8.java ----


	static void UpdateTagPunctuationFields(TTagSet theTagSet, @ValueTypeParameter VarParameter<Boolean> hasPunct) {
		// fPunctField becomes the 1-based index of the first tag group with punctuation
		// characters, or 0. hasPunct is only ever switched on, so it can build up over several tag
		// sets.
		short i = (short)0;
		boolean found = false;
		while (((i < theTagSet.fNGroups) && (!found))) {
			i++;
			found = (theTagSet.fTheTag_0Base[i - 1].fWdGroup.fPunct.length() > 0);
		}
		if (found) {
			theTagSet.fPunctField = (short)i;
		}
		else {
			theTagSet.fPunctField = (short)0;
		}
		if (!hasPunct.Value) {
			hasPunct.Value = found;
		}
	}

	/**
	 * Sets fPunctField on every term and modifier tag set of each word-sequence unit in the tree
	 * and returns whether any of them has punctuation. Function units combine the answers of both
	 * sub-parses, and every tag set is visited even after one is found, because each one's
	 * fPunctField must be set.
	 */
	static boolean HasPunctuationSearch(TProtoParseUnit theParse) {
		boolean hasPunct = false;
		if (theParse.fFunction == null) {
			// The loop header simply counts i from 1 to the number of terms.
			for (short  _instead_DO_ = 1, _limit_ = (short)(theParse.fWdSequence.getfNTerms()), i = _instead_DO_; _instead_DO_ > 0 ? i <= _limit_ : i >= _limit_; i += _instead_DO_) 
				{
					VarParameter<Boolean> tempRef_hasPunct = new VarParameter<Boolean>((boolean)hasPunct);
					UpdateTagPunctuationFields((TTagSet)theParse.fWdSequence.fTerms.get(i - 1), /*var */ tempRef_hasPunct);
					hasPunct = (boolean)tempRef_hasPunct.Value;
				}
			for (short  _instead_DO_2 = 1, _limit_2 = (short)(theParse.fWdSequence.getfNModifiers()), i = _instead_DO_2; _instead_DO_2 > 0 ? i <= _limit_2 : i >= _limit_2; i += _instead_DO_2) 
				{
					TTagSet theTagSet = null;
					if (theParse.fWdSequence.fModifiers.get(i - 1).fIsPrePostModifier) {
						theTagSet = (theParse.fWdSequence.fModifiers.get(i - 1) instanceof TPrePostModifier ? (TPrePostModifier)theParse.fWdSequence.fModifiers.get(i - 1) : null).fTagSet;
					}
					else if (theParse.fWdSequence.fModifiers.get(i - 1).fFromGram != null) {
						if (theParse.fWdSequence.fModifiers.get(i - 1).fFromGram.fGramType == 102) {
							theTagSet = (theParse.fWdSequence.fModifiers.get(i - 1) instanceof TInterModifier ? (TInterModifier)theParse.fWdSequence.fModifiers.get(i - 1) : null).fTagSet;
						}
					}
					if (theTagSet != null) {
						VarParameter<Boolean> tempRef_hasPunct2 = new VarParameter<Boolean>((boolean)hasPunct);
						UpdateTagPunctuationFields(theTagSet, /*var */ tempRef_hasPunct2);
						hasPunct = (boolean)tempRef_hasPunct2.Value;
					}
				}
		}
		else {
			boolean tempHPunct = false;
			if (theParse.fSubParse1 != null) {
				tempHPunct = HasPunctuationSearch((theParse.fSubParse1));
			}
			if (!hasPunct) {
				hasPunct = tempHPunct;
			}
			tempHPunct = false;
			if (theParse.fSubParse2 != null) {
				tempHPunct = HasPunctuationSearch((theParse.fSubParse2));
			}
			if (!hasPunct) {
				hasPunct = tempHPunct;
			}
		}
		return hasPunct;
	}

	/**
	 * Registers each term's sub-parse sequence together with its parent sequence through
	 * SaveTempWdSequence and sets saveTempWdSequences, recursing through function units.
	 */
	static void InitTempWdSequence(VarParameter<ScanDataRec> scanInfo, TParseUnit theParse) {
		if (theParse.fFunction == null) {
			for (short  _instead_DO_ = 1, _limit_ = (short)(theParse.fWdSequence.getfNTerms()), i = _instead_DO_; _instead_DO_ > 0 ? i <= _limit_ : i >= _limit_; i += _instead_DO_) 
				{
					if (theParse.fWdSequence.fTerms.get(i - 1).fSubParseUnit != null) {
						VarParameter<ScanDataRec> tempRef_scanInfo = new VarParameter<ScanDataRec>((ScanDataRec)scanInfo.Value);
						SaveTempWdSequence(/*var */ tempRef_scanInfo, theParse.fWdSequence.fTerms.get(i - 1).fSubParseUnit.fWdSequence, theParse.fWdSequence);
						scanInfo.Value = (ScanDataRec)tempRef_scanInfo.Value;
						scanInfo.Value.saveTempWdSequences = true;
					}
				}
		}
		else {
			VarParameter<ScanDataRec> tempRef_scanInfo2 = new VarParameter<ScanDataRec>((ScanDataRec)scanInfo.Value);
			InitTempWdSequence(/*var */ tempRef_scanInfo2, (theParse.fSubParse1 instanceof TParseUnit ? (TParseUnit)theParse.fSubParse1 : null));
			scanInfo.Value = (ScanDataRec)tempRef_scanInfo2.Value;
			VarParameter<ScanDataRec> tempRef_scanInfo3 = new VarParameter<ScanDataRec>((ScanDataRec)scanInfo.Value);
			InitTempWdSequence(/*var */ tempRef_scanInfo3, (theParse.fSubParse2 instanceof TParseUnit ? (TParseUnit)theParse.fSubParse2 : null));
			scanInfo.Value = (ScanDataRec)tempRef_scanInfo3.Value;
		}
	}

	/**
	 * Maps an agreement item and a part-of-speech letter to a position number in charPos, with 0
	 * meaning the part of speech has none; for verbs the participle flag changes items 1 to 3.
	 */
	public static void GetTagCharPos(short agreeItem, byte partOfSpeech, @ValueTypeParameter VarParameter<Short> charPos,
	boolean isParticiple) {
		switch ((char)(partOfSpeech&0xFF)) {
			case 'A' :
			{
				// Example: agreeItem 2 for 'A' gives 3; items above 3 give 0.
				if (agreeItem <= 3) {
					charPos.Value = (short)(agreeItem + 1);
				}
				else {
					charPos.Value = (short)0;
				}
				break ;
			}

			case 'J' :
			{
				if (agreeItem <= 4) {
					charPos.Value = (short)(agreeItem + 1);
				}
				else if (agreeItem == 9) {
					charPos.Value = (short)6;
				}
				else  {
					charPos.Value = (short)0;
				}
				break ;
			}

			case 'B' :
			{
				if (agreeItem == 9) {
					charPos.Value = (short)2;
				}
				else  {
					charPos.Value = (short)0;
				}
				break ;
			}

			case 'V' :
			{
				// For 'V', items 1 to 3 have positions 7 to 9 only for participles, item 2
				// otherwise has 3, items 6 to 8 map to 4 to 6, and item 5 maps to 2.
				switch ((short)agreeItem) {
					case 1 :
					{
						if (isParticiple) {
							charPos.Value = (short)7;
						}
						else  {
							charPos.Value = (short)0;
						}
						break ;
					}

					case 2 :
					{
						if (isParticiple) {
							charPos.Value = (short)8;
						}
						else  {
							charPos.Value = (short)3;
						}
						break ;
					}

					case 3 :
					{
						if (isParticiple) {
							charPos.Value = (short)9;
						}
						else  {
							charPos.Value = (short)0;
						}
						break ;
					}

					case 6 :
					case 7 :
					case 8 :
					{
						charPos.Value = (short)(agreeItem - 2);
						break ;
					}

					case 5 :
					{
						charPos.Value = (short)2;
						break ;
					}

					default:
					{
						charPos.Value = (short)0;
						break ;
					}
				}
				break ;
			}

			case 'P' :
			case 'M' :
			{
				if (agreeItem == 3) {
					charPos.Value = (short)2;
				}
				else  {
					charPos.Value = (short)0;
				}
				break ;
			}

			case 'C' :
			{
				// For 'C', items 9 and 10 give 2 and 3.
				if ((agreeItem >= 9) && (agreeItem <= 10)) {
					charPos.Value = (short)(agreeItem + 2 - 9);
				}
				else  {
					charPos.Value = (short)0;
				}
				break ;
			}

			case 'T' :
			{
				if (agreeItem == 9) {
					charPos.Value = (short)2;
				}
				else  {
					charPos.Value = (short)0;
				}
				break ;
			}

			case 'N' :
			{
				if (agreeItem <= 3) {
					charPos.Value = (short)(agreeItem + 1);
				}
				else if (agreeItem == 9) {
					charPos.Value = (short)5;
				}
				else if (agreeItem == 11) {
					charPos.Value = (short)6;
				}
				else  {
					charPos.Value = (short)0;
				}
				break ;
			}

			case 'O' :
			{
				// For 'O', items 9 and 10 give 2 and 3, and items up to 3 give the item plus 3.
				if ((agreeItem >= 9) && (agreeItem <= 10)) {
					charPos.Value = (short)(agreeItem + 2 - 9);
				}
				else if (agreeItem <= 3) {
					charPos.Value = (short)(agreeItem + 3);
				}
				else  {
					charPos.Value = (short)0;
				}
				break ;
			}

			default:
			{
				charPos.Value = (short)0;
				break ;
			}
		}
	}

	/**
	 * The same kind of mapping as GetTagCharPos with different numbers; some verb positions also
	 * depend on the verbAspect letter.
	 */
	public static void GetHebrewTagCharPos(short agreeItem, byte partOfSpeech, byte verbAspect,
	@ValueTypeParameter VarParameter<Short> charPos) {
		switch ((char)(partOfSpeech&0xFF)) {
			case 'A' :
			{
				if (agreeItem <= 2) {
					charPos.Value = (short)(agreeItem + 1);
				}
				else  {
					switch ((short)agreeItem) {
						case 5 :
						{
							charPos.Value = (short)5;
							break ;
						}

						case 4 :
						{
							charPos.Value = (short)4;
							break ;
						}

						default:
						{
							charPos.Value = (short)0;
							break ;
						}
					}
				}
				break ;
			}

			case 'V' :
			{
				// For 'V': items 1 and 2 give 5 and 6 except for aspects 'c' and 'a'; items 3 and
				// 8 give 4 and 7 for aspects 'p', 'i' and 'w'; item 4 gives 7 for 't' and 's';
				// items 6 and 7 give 2 and 3.
				switch ((short)agreeItem) {
					case 1 :
					{
						if ((((char)(verbAspect&0xFF)) == 'c') || (((char)(verbAspect&0xFF)) == 'a')) {
							charPos.Value = (short)0;
						}
						else  {
							charPos.Value = (short)5;
						}
						break ;
					}

					case 2 :
					{
						if ((((char)(verbAspect&0xFF)) == 'c') || (((char)(verbAspect&0xFF)) == 'a')) {
							charPos.Value = (short)0;
						}
						else  {
							charPos.Value = (short)6;
						}
						break ;
					}

					case 3 :
					{
						if ((((char)(verbAspect&0xFF)) == 'p') || (((char)(verbAspect&0xFF)) == 'i') || (((char)(verbAspect&0xFF)) == 'w')) {
							charPos.Value = (short)4;
						}
						else  {
							charPos.Value = (short)0;
						}
						break ;
					}

					case 4 :
					{
						if ((((char)(verbAspect&0xFF)) == 't') || (((char)(verbAspect&0xFF)) == 's')) {
							charPos.Value = (short)7;
						}
						else  {
							charPos.Value = (short)0;
						}
						break ;
					}

					case 6 :
					{
						charPos.Value = (short)2;
						break ;
					}

					case 7 :
					{
						charPos.Value = (short)3;
						break ;
					}

					case 8 :
					{
						if ((((char)(verbAspect&0xFF)) == 'p') || (((char)(verbAspect&0xFF)) == 'i') || (((char)(verbAspect&0xFF)) == 'w')) {
							charPos.Value = (short)7;
						}
						else  {
							charPos.Value = (short)0;
						}
						break ;
					}

					default:
					{
						charPos.Value = (short)0;
						break ;
					}
				}
				break ;
			}

			case 'N' :
			{
				switch ((short)agreeItem) {
					case 1 :
					case 2 :
					{
						charPos.Value = (short)(agreeItem + 2);
						break ;
					}

					case 4 :
					{
						charPos.Value = (short)5;
						break ;
					}

					case 5 :
					{
						charPos.Value = (short)2;
						break ;
					}

					default:
					{
						charPos.Value = (short)0;
						break ;
					}
				}
				break ;
			}

			case 'P' :
			{
				if (agreeItem == 5) {
					charPos.Value = (short)2;
				}
				else  {
					charPos.Value = (short)0;
				}
				break ;
			}

			case 'O' :
			{
				switch ((short)agreeItem) {
					case 1 :
					case 2 :
					{
						charPos.Value = (short)(agreeItem + 3);
						break ;
					}

					case 3 :
					{
						charPos.Value = (short)3;
						break ;
					}

					case 5 :
					{
						charPos.Value = (short)2;
						break ;
					}

					default:
					{
						charPos.Value = (short)0;
						break ;
					}
				}
				break ;
			}

			case 'S' :
			{
				switch ((short)agreeItem) {
					case 1 :
					case 2 :
					{
						charPos.Value = (short)(agreeItem + 2);
						break ;
					}

					case 3 :
					{
						charPos.Value = (short)2;
						break ;
					}

					case 5 :
					{
						charPos.Value = (short)5;
						break ;
					}

					default:
					{
						charPos.Value = (short)0;
						break ;
					}
				}
				break ;
			}

			default:
			{
				charPos.Value = (short)0;
				break ;
			}
		}
	}

	static void FixKeyNumCase(VarParameter<String> sWord) {
		short i = (short)1;
		byte theChar = (byte)(0);
		byte [] myCharByteArray;
		// Works on a byte copy of the string and rebuilds the string from it at the end.
		myCharByteArray = zenroVio.__Global.StrToPureByteArray(sWord.Value,
		sWord.Value.length());
		// The loop header simply runs i from 1 to the byte count.
		for (short  _instead_DO_ = 1, _limit_ = (short)(myCharByteArray.length); _instead_DO_ > 0 ? i <= _limit_ : i >= _limit_; i += _instead_DO_) 
			{
				theChar = (byte)myCharByteArray[i - 1];
				// lower-case 'a'..'z' becomes upper case
				if (((theChar&0xFF)- 128 >= -31) && ((theChar&0xFF)- 128 <= -6)) {
					myCharByteArray[i - 1] = (byte)(char)((theChar&0xFF)- 32);
				}
			}
		sWord.Value = zenroVio.__Global.SetStringFromCharByteArray(myCharByteArray);
	}

	/**
	 * Reports whether a byte belongs in a key number: digits pass directly, and the two wildcards
	 * pass through the second test.
	 */
	static boolean IsKeyNumber(byte theChar) {
		// digits '0'..'9', or the wildcards '*' and '?'
		boolean  _instead_BOOL_Func = ((theChar&0xFF)- 128 >= -80) && ((theChar&0xFF)- 128 <= -71);
		if (_instead_BOOL_Func) {
			return _instead_BOOL_Func;
		}
		else {
			_instead_BOOL_Func = ((((char)(theChar&0xFF)) == '*') || (((char)(theChar&0xFF)) == '?'));
		}
		return _instead_BOOL_Func;
	}

	/**
	 * Moves iChar left until it passes a key-number character, then returns the position just
	 * after it, or 1 when there is none. Example: "H12a" from 5 stops at '2' (position 3) and
	 * returns 4.
	 */
	static void FindNextNumber(@ValueTypeParameter VarParameter<Short> iChar, VarParameter<String> sWord) {
		boolean isNumber = false;
		while (((iChar.Value > 1) && (!isNumber))) {
			iChar.Value = (short)(iChar.Value.shortValue() - 1);
			isNumber = IsKeyNumber((byte)sWord.Value.charAt(iChar.Value.shortValue() - 1));
		}
		if (isNumber) {
			iChar.Value = (short)(iChar.Value.shortValue() + 1);
		}
	}

	/**
	 * iChar enters one past a run of key characters. The run is counted leftward, zeros are
	 * inserted in front of it until it has maxDigits characters (4, or 5 when isNIVHebrew), and a
	 * lower-case letter just before the run is upper-cased. iChar leaves at the position before
	 * the run; a run already at or above the width gets no zeros.
	 */
	static void FillInZeros(@ValueTypeParameter VarParameter<Short> iChar, VarParameter<String> sWord, boolean isNIVHebrew) {
		byte [] myCharByteArray;
		short iCount = (short)0;
		short maxDigits = (short)0;
		byte theChar = (byte)(0);
		boolean isNumber = false;
		maxDigits = (short)4;
		if (isNIVHebrew) {
			maxDigits = (short)(maxDigits + 1);
		}
		iCount = (short)0;
		do {
			iChar.Value = (short)(iChar.Value.shortValue() - 1);
			isNumber = IsKeyNumber((byte)lanroRo.__Global.StrChar(sWord.Value,
			iChar.Value.shortValue()));
			if (isNumber) {
				iCount = (short)(iCount + 1);
			}
		}
		while (!(!isNumber));
		// Example: "h12" with iChar 4 counts 2 digits and stops at 'h' (position 1), so two zeros
		// are inserted at position 2, giving "h0012", and then "H0012".
		for (short  _instead_DO_ = 1, _limit_ = (short)(maxDigits - iCount), iIndex = _instead_DO_; _instead_DO_ > 0 ? iIndex <= _limit_ : iIndex >= _limit_; iIndex += _instead_DO_) 
			{
				VarParameter<String> tempRef_sWord = new VarParameter<String>((String)sWord.Value);
				zenroVio.__Global.INSERT('0', /*var */ tempRef_sWord, (short)(iChar.Value.shortValue() + 1));
				sWord.Value = (String)tempRef_sWord.Value;
			}
		if (iChar.Value.shortValue() > 0) {
			theChar = (byte)lanroRo.__Global.StrChar(sWord.Value, iChar.Value.shortValue());
			// a lower-case letter before the number becomes upper case
			if (((theChar&0xFF)- 128 >= -31) && ((theChar&0xFF)- 128 <= -6)) {
				myCharByteArray = zenroVio.__Global.StrToPureByteArray(sWord.Value,
				sWord.Value.length());
				myCharByteArray[iChar.Value.shortValue() - 1] = (byte)(char)((theChar&0xFF)- 32);
				sWord.Value = zenroVio.__Global.SetStringFromCharByteArray(myCharByteArray);
			}
		}
	}

	/**
	 * Truncates at the first ']' and upper-cases words containing a wildcard. Otherwise every run
	 * of key characters is padded, working from right to left through FindNextNumber and
	 * FillInZeros. Example: "h12]x" becomes "h12" and then "H0012".
	 */
	public static void FixKeyNumWord(VarParameter<String> sWord, boolean isNIVHebrew) {
		short iChar = (short)0;
		short thePos = (short)0;
		thePos = (short)zenroVio.__Global.POS(']', sWord.Value);
		if (thePos > 0) {
			sWord.Value = zenroVio.__Global.COPY(sWord.Value, 1, thePos - 1);
		}
		if (zenroVio.__Global.POS('*', sWord.Value) > 0) {
			VarParameter<String> tempRef_sWord = new VarParameter<String>((String)sWord.Value);
			FixKeyNumCase(/*var */ tempRef_sWord);
			sWord.Value = (String)tempRef_sWord.Value;
		}
		else if (zenroVio.__Global.POS('?', sWord.Value) > 0) {
			VarParameter<String> tempRef_sWord2 = new VarParameter<String>((String)sWord.Value);
			FixKeyNumCase(/*var */ tempRef_sWord2);
			sWord.Value = (String)tempRef_sWord2.Value;
		}
		else  {
			iChar = (short)(sWord.Value.length() + 1);
			VarParameter<Short> tempRef_iChar = new VarParameter<Short>((short)iChar);
			VarParameter<String> tempRef_sWord2 = new VarParameter<String>((String)sWord.Value);
			FindNextNumber(/*var */ tempRef_iChar, /*var */ tempRef_sWord2);
			iChar = (short)(tempRef_iChar.Value);
			sWord.Value = (String)tempRef_sWord2.Value;
			// Each round pads one run, leaves iChar before it, and finds the next run to the left;
			// the loop ends when no run remains.
			if (iChar > 1) {
				do {
					VarParameter<Short> tempRef_iChar2 = new VarParameter<Short>((short)iChar);
					VarParameter<String> tempRef_sWord3 = new VarParameter<String>((String)sWord.Value);
					FillInZeros(/*var */ tempRef_iChar2, /*var */ tempRef_sWord3, isNIVHebrew);
					iChar = (short)(tempRef_iChar2.Value);
					sWord.Value = (String)tempRef_sWord3.Value;
					VarParameter<Short> tempRef_iChar3 = new VarParameter<Short>((short)iChar);
					VarParameter<String> tempRef_sWord4 = new VarParameter<String>((String)sWord.Value);
					FindNextNumber(/*var */ tempRef_iChar3, /*var */ tempRef_sWord4);
					iChar = (short)(tempRef_iChar3.Value);
					sWord.Value = (String)tempRef_sWord4.Value;
				}
				while (!(iChar <= 1));
			}
		}
	}


	// ---- merged from __Global.9.java ----

    public static void GetTheOp(@ValueTypeParameter VarParameter<Short> charIndex, TCharArray parseText, short maxLength, VarParameter<String> theOp) {
// Delimiters that end an operator.
final String kOperatorDelim="+.=>]";
		
    byte c;
    short theOpStart=0;
    short operatorLen;
    boolean done, firstBlank;
    
    // Reads from charIndex up to a delimiter, a blank, or maxLength, and leaves charIndex on the
    // character that ended it. The first character is taken without being examined, blanks after
    // it are skipped until a non-blank, and the next blank ends the operator. Example: " ab c"
    // read from index 0 gives " ab", with charIndex at the blank before 'c'.
    theOpStart = charIndex.Value;    
    firstBlank = true;
do {
    c = parseText.CharAtIndex(charIndex.Value);
    done = kOperatorDelim.indexOf((char) c) != -1;
    // leading blanks are skipped, a blank after the operator ends it
    if (charIndex.Value > theOpStart && !done) 
        if (firstBlank) 
    		firstBlank = c == ' ';
        else
            done = c == ' ';
    if (!done) {
        charIndex.Value=(short) (charIndex.Value+1);
        done = charIndex.Value >= maxLength;
    }
} while (!done);

// theOp holds everything read, including leading blanks; it is empty when the start character is a
// delimiter.
operatorLen = (short) (charIndex.Value-theOpStart);
theOp.Value = parseText.CharArrayToString(theOpStart, operatorLen);	}

	/**
	 * Builds a new word group in wdGroup from the numbers of the words that fromDoc's statistics
	 * recorded. Numbers are translated by text into sourceVersion's word, lexical or tag list when
	 * needed. errorNum reports an unsupported word type or a number outside the source list.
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
		// The source list is chosen in the same way. An unsupported wordType sets errorNum to
		// -10000, so the loops below do nothing.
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
			errorNum.Value = (short) -10000;
		}

		// wdGroup receives a new, empty group even when an error was set above.
		wdGroup.Value = new TWdGroup();
		
		VarParameter<Short> tempVar = new VarParameter<>(nWdSequences);
		fromDoc.GetNumStatWordSequence(tempVar);
		nWdSequences = tempVar.Value;

		iWdSequence = 0;
		// Walks each stat word of each stat term of each word sequence in fromDoc, reading its
		// word, lexical or tag number according to wordType.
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

					// Numbers beyond the source list are error 158, except the tag value 32766 in
					// a key-number search.
					if (theWord <= fromWdList.getfNWords()) {
						// Consecutive repeats of a number and the value 0 are skipped; a repeat
						// seen again later is caught by HasWord.
						if ((theWord != lastWordNum && (theWord > 0))) {
							lastWordNum = theWord;
							VarParameter<Integer> tempVar7;
							// Word searches look the text up in the target list, exact form first
							// and then any form, and add it through GetCapsSimpleWordGroup. Other
							// types add the number directly when both documents use the same
							// version, and otherwise remap it by text in the same way.
							if (wordType == -1) {
								VarParameter<String> tempVar8 = new VarParameter<>(sWord);
								fromWdList.GetWord(theWord, false, false, tempVar8);
								sWord = tempVar8.Value;
								VarParameter<String> tempVar5 = new VarParameter<>(sWord);
								VarParameter<Integer> tempVar6 = new VarParameter<>(theWord);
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
									}
									if (hasMatch)
										hasMatch = !wdGroup.Value.HasWord(theWord);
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
	 * Binary search over the sequence's phrases, each stored as nPhrase consecutive entries in
	 * fGroups and ordered entry by entry. thePos is the 1-based phrase equal to theCache or, when
	 * ident is false, the position where it should be inserted.
	 */
	static void GetPhrasePos(short nPhrase, VarParameter<int[]> theCache, TWdSequence wdSequence,
			@ValueTypeParameter VarParameter<Integer> thePos, @ValueTypeParameter VarParameter<Boolean> ident) {
		int midPoint, iCache, lowPos, highPos, groupIndex;
		boolean done;
		Integer wNum2;
		boolean greaterThan;

		// With an empty sequence the first probe repeats the start value, so thePos ends at 1 with
		// ident false.
		done = false;
		lowPos = 1;
		highPos = wdSequence.getfNGroup();
		greaterThan = true;
		ident.Value = false;
		thePos.Value = 0;

		do {
			midPoint = thePos.Value;
			thePos.Value = (highPos + lowPos) / 2;
			// When the midpoint stops moving the search ends, stepping one past if the cache was
			// greater than the last probe.
			if (thePos.Value == midPoint) {
				if (greaterThan)
					thePos.Value = thePos.Value + 1;
				done = true;
			}

			// Positions past the last phrase compare as not identical.
			if (thePos.Value <= wdSequence.getfNGroup()) {
				groupIndex = (thePos.Value - 1) * nPhrase;
				iCache = 0;
				ident.Value = true;
				greaterThan = true;
				// Compares the cached words with the phrase's words in order until one differs,
				// and greaterThan is set by that first difference, so the ordering is
				// lexicographic.
				while (!(iCache >= nPhrase || ident.Value == false)) {
					iCache++;
					wNum2 = wdSequence.fGroups.get(groupIndex + iCache - 1);
					int wNum1 = theCache.Value[iCache - 1];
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
	 * The same binary search as GetPhrasePos over a sorted 1-based list of single numbers,
	 * returning the match position or the insert position.
	 */
	static void GetWordPos(int theWord, int numWords, AcArrayList<Integer> theWords,
			@ValueTypeParameter VarParameter<Integer> thePos, @ValueTypeParameter VarParameter<Boolean> ident) {
		int midPoint, lowPos, highPos;
		Integer wNum;
		boolean done;
		boolean greaterThan;

		// Example: list [3,8,12] and theWord 10 probe 8, then 12, and return thePos 3 with ident
		// false, so 10 is inserted before 12; theWord 15 returns 4.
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
	 * Pushes theWord into the sliding window theCache of up to nPhrase words, dropping the oldest
	 * when it is full. It reports whether the window is full and not dominated by common words.
	 * nPhrase is at most 15, the cache size in MergePhrasesFromDoc, because ExtractGroupParameters
	 * rejects larger group sizes.
	 */
	static boolean UpdateCacheOK(int theWord, short nPhrase, short numCommon, short missingLimit,
			VarParameter<int[]> commonWords, VarParameter<int[]> theCache, @ValueTypeParameter VarParameter<Short> nCache) {
		short iCache, iCommon, maxCache, nFound;
		boolean updateOK;
		int thisWord;

		// Example with nPhrase 3: cache [a,b,c] and new word d becomes [b,c,d].
		if (nCache.Value >= nPhrase) {
			maxCache = (short) (nCache.Value - 1);
			for (iCache = 1; iCache <= maxCache; iCache++) {
				theCache.Value[iCache - 1] = theCache.Value[iCache + 1 - 1];
			}
		} else
			nCache.Value = (short) (nCache.Value + 1);

		theCache.Value[nCache.Value - 1] = theWord;
		// A window that is not yet full is never accepted.
		updateOK = nCache.Value >= nPhrase;
		// Example: with nPhrase 4, two common words give 0.5 and are accepted, while three give
		// 0.75 and are rejected.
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
	 * Inserts the current window as a new phrase at its sorted position unless an identical phrase
	 * already exists.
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

			// Inserting word i at (thePos - 1) * nPhrase + i keeps the phrase's words contiguous
			// and in order.
			for (int i = 0; i < nPhrase; i++) {
				wdSequence.fGroups.add((thePos - 1) * nPhrase + i, theCache.Value[i]);
			}
		}
	}

	/**
	 * Maps a word number from one list to another by its text, exact form first and then any form,
	 * and gives 0 when neither lookup succeeds.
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

	/**
	 * Removes every phrase whose first slot holds 0. It walks from the last phrase to the first so
	 * earlier positions stay valid while blocks are removed. Example with 3-word phrases: phrase 2
	 * starts at slot 4, and removal takes slots 4 to 6.
	 */
	static void EliminateMarkedPhrases(TWdSequence wdSequence, @ValueTypeParameter VarParameter<Boolean> hasError) {
		int nRemainingPhrases, thePos, hNum;
		boolean bRetValue;

		nRemainingPhrases = wdSequence.getfNGroup();
		thePos = (wdSequence.getfNGroup() - 1) * wdSequence.fNumInGroup + 1;
		while (nRemainingPhrases > 0) {
			bRetValue = (wdSequence.fGroups.get(thePos - 1) != null) && (wdSequence.fGroups.get(thePos - 1) == 0);
			if (bRetValue) {
				hNum = wdSequence.fNumInGroup;
				if (hNum > 0) {
					wdSequence.fGroups.removeRange(thePos - 1, (thePos + hNum) - 1);
				}
			}
			nRemainingPhrases = nRemainingPhrases - 1;
			thePos = thePos - wdSequence.fNumInGroup;
		}
	}

	/**
	 * Rewrites every word number in the sequence's phrases from fromVersion's list to
	 * sourceVersion's, caching each distinct number's translation in two parallel sorted lists.
	 * Words with no counterpart become -1, and a phrase with more than missingLimit of them is
	 * marked with 0 and removed afterwards.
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
		// Lexical and key-number searches use the matching lists; any other wordType uses the word
		// lists.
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
			// GetWordPos on fromWords gives the cached slot or the sorted insert position, and the
			// translation is inserted at the same position in toWords, so the two lists stay
			// aligned.
			GetWordPos(theWord, numVocab, fromWords, tempVar, tempVar2);
			thePos = tempVar.Value;
			ident = tempVar2.Value;

			if (ident)
				newWord = (toWords.get(thePos - 1) != null) ? toWords.get(thePos - 1) : 0;
			else if (!hasError.Value) {
				numVocab = numVocab + 1;
				fromWords.add(thePos - 1, theWord);
				tempVar = new VarParameter<>(newWord);
				GetNewWordNum(theWord, fromWdList, toWdList, tempVar);
				newWord = tempVar.Value;
				toWords.add(thePos - 1, newWord);
			}
			if (!hasError.Value) {
				// Example with missingLimit 1 and 4-word phrases: two untranslatable words in one
				// phrase set its first slot to 0.
				if (newWord == 0) {
					nMissingInPhrase = (short) (nMissingInPhrase + 1);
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

		// Marked phrases are removed in one pass at the end, so the positional walk above is not
		// disturbed.
		if (wasMarked && !hasError.Value) {
			VarParameter<Boolean> tempVar2 = new VarParameter<>(hasError.Value);
			EliminateMarkedPhrases(wdSequence, tempVar2);
			hasError.Value = tempVar2.Value;
		}

	}

	// ---- merged from __Global.10.java ----


    static void GetCommonWords(short wordType, TVersion fromVersion,
    	   @ValueTypeParameter VarParameter<Short> numCommon, VarParameter<int[]> commonWds){
    	//proc to get list of common words
    	byte i; short handleAsTag;
    	String theWd=null, testWd=null; int wdPos=0,  nTest=0;
    	boolean found, done;
    	TProtoWordList theWords=null;  //set initial values
    	final byte kMaxCommon=32;
    	numCommon.Value=(short)0;
    	// All 32 slots are zeroed first.
    	for (i=1; i<=kMaxCommon; i++)commonWds.Value[i-1]=0;
    	
    	// For language code 1 in key-number searches (17), the only common entry is 32766, the
    	// same value as kNoKeyNumber.
    	handleAsTag=((fromVersion.fLanguage==1)&&(wordType==17))?(short)1:(short)0;
    	if (handleAsTag!= 0){ //special case for tags
    	   numCommon.Value=(short)1;
    	   commonWds.Value[0]=32766;
    	}else{
    	   //change based on language list: These should be common in language group, bot necessarily in this version
    	   switch (fromVersion.fLanguage ){
    	       case 1:
    	           if(!fromVersion.fHasTags){ nTest=4; theWords=fromVersion.fWordList; }
    	       break;
    	       case 2:
    	           if (wordType==-2){ nTest=2; theWords=fromVersion.fLexList; }
    	       break;
    	       case 3:
    	           if (wordType==-2){ nTest=5; theWords=fromVersion.fLexList; }
    	       break;
    	       default:
    	       break;
    	   }
    	   for (i=1; i<=nTest; i++){
    	      theWd="";

    	      switch (fromVersion.fLanguage ){
    	          case 1:
    	              switch (i){
    	                  case 1: theWd="the";
    	                  break;
    	                  case 2: theWd="of";
    	                  break;
    	                  case 3: theWd="and";
    	                  break;
    	                  case 4: theWd="to";
    	                  break;
    	                  default:
    	                  break;
    	              }
    	          break;
    	          case 2:
    		  switch (i){
    		      case 1: theWd="o";
    		      break;
    		      case 2: theWd="kai";
    		      break;
    		      default:
    		      break;
    		  }
    	          break;
    	          case 3:
    		  switch (i){
    		      case 1: theWd="w";
    		      break;
    		      case 2: theWd="h";
    		      break;
    		      case 3: theWd="l";
    		      break;
    		      case 4: theWd="b";
    		      break;
    		      case 5: theWd="mN";
    		      break;
    		  }
    	          break;
    	          default:
    	          break;
    	      }
    	      VarParameter<String> theWdParam=new VarParameter<>(theWd);
    	      VarParameter<Integer> wdPosParam=new VarParameter<>(wdPos);
    	      // theWords is set together with a positive nTest, so it is non-null whenever this
    	      // runs.
    	      found=theWords.WordFound(theWdParam, wdPosParam);
    	      theWd=theWdParam.Value;
    	      wdPos=wdPosParam.Value;
    	      // Every list entry from the found position onward whose FixWord form equals the
    	      // probe's is added, up to 32 entries, so all case variants of a common word are
    	      // included.
    	      if (found){
    		 //common words can be in doc at any case, so allow case string
    		 wdPos--;
    		 VarParameter<String> fixParam=new VarParameter<>(theWd);
    		 theWords.FixWord(fixParam,false);
    		 theWd=fixParam.Value;
    		 done=false;
    		 while (!((wdPos>=theWords.getfNWords())||(done))){
    		    wdPos++;
    		    VarParameter<String> testParam=new VarParameter<>(testWd);
    		    theWords.GetBasicWord(wdPos, testParam);
    		    theWords.FixWord(testParam,false);
    		    testWd=testParam.Value;
    		    if (RemObjects.Elements.System.__Global.op_Equality(theWd,testWd)){
    		        if (numCommon.Value<kMaxCommon){ 
    			    numCommon.Value++;
    			    commonWds.Value[numCommon.Value-1]=wdPos; 
    		        }
    		    }else done=true;
    		 }
    	      }else{ //set to 0 in other casees
    		 // A probe word missing from the list still takes a slot, holding 0.
    		 if (numCommon.Value<kMaxCommon){
    		     numCommon.Value++;
    		     commonWds.Value[numCommon.Value-1]=0; 
    		 }
    	      }
    	   }
    	}
    }

    static void GetHebrewLacunae(short wordType, TVersion fromVersion,
    	   @ValueTypeParameter VarParameter<Short> numLacunae, VarParameter<int[]> lacunaeWds){
    	//proc to get list of lacuna words
    	byte i;
    	String theWd=null, testWd=null; int wdPos=0,  nTest=0;
    	boolean found, done;
    	TWordList theWords;  //set initial values
    	final byte kMaxLacunae=32;
    	numLacunae.Value=(short)0;
    	// All 32 slots are zeroed first.
    	for (i=1; i<=kMaxLacunae; i++)lacunaeWds.Value[i-1]=0;
    	//other symbols to screen, puctuatin, etc
    	nTest=1;
    	// Lexical searches use the lexical list and probe for a single backslash; other searches
    	// probe the word list with an empty string.
    	if (wordType==-2) theWords=fromVersion.fLexList;
    	    else theWords=(fromVersion.fWordList instanceof TWordList)?(TWordList)fromVersion.fWordList:null;
    	for (i=1; i<=nTest; i++){
    	    if (wordType==-2) theWd="\\"; //only one lacuna in lexicon
    		else theWd="";

    	    VarParameter<String> theWdParam=new VarParameter<>(theWd);
    	    VarParameter<Integer> wdPosParam=new VarParameter<>(wdPos);
    	    found=theWords.WordFound(theWdParam, wdPosParam);
    	    theWd=theWdParam.Value;
    	    wdPos=wdPosParam.Value;
    	    if (found){
    		//not case sensitive, should be only one case
    		wdPos--;
    		VarParameter<String> fixParam=new VarParameter<>(theWd);
    		theWords.FixWord(fixParam,false);
    		theWd=fixParam.Value;
    		done=false;
    		while (!((wdPos>=theWords.getfNWords())||(done))){
    		    wdPos++; 
    		    VarParameter<String> testParam=new VarParameter<>(testWd);
    		    theWords.GetBasicWord(wdPos, testParam);
    		    theWords.FixWord(testParam,false);
    		    testWd=testParam.Value;
    		    if (RemObjects.Elements.System.__Global.op_Equality(theWd,testWd)){
    			// In non-lexical searches the first slot is left 0 before the first match is
    			// stored, so matches start at index 2.
    			if ((numLacunae.Value==0)&&((wordType!=-2)))numLacunae.Value++;
    			numLacunae.Value++;
    			lacunaeWds.Value[numLacunae.Value-1]=wdPos; 
    		    }else done=true;
    		}
    	    }
    	}
    }

    /**
     * Fills wdSequence with sorted phrases of fNumInGroup consecutive words taken from each verse
     * of fromDoc's saved or current ref list. Punctuation, variants, lacunae and windows dominated
     * by common words are left out. Phrases are remapped to sourceVersion when the versions
     * differ, and the common words are kept on the sequence.
     */
    static void MergePhrasesFromDoc(TVersion sourceVersion, TPaneDoc fromDoc,
    	   TWdSequence wdSequence, short wordType, @ValueTypeParameter VarParameter<Short> errorNum){
    	//adds fromDoc's phrases to wdSequence
    	final short kMaxCommon=32; final short kMaxLacunae=32;
    	byte handleAsTag; short nPhrase,  iCount, missingLimit, numCommon1=0, numLacunae1=0;
    	int maxWords; int[] theCache=new int[15];
    	short  nCache;
    	int theWord, numVerses, refTime, iWord, nWds, iVerse, vsNum;
    	int[] commonWds=new int[kMaxCommon];
    	int[] lacunaeWds=new int[kMaxLacunae];
    	boolean isPunct,isVariant, addOk, errorhere;
    	TLongIntArray vsListH=new TLongIntArray();
    	TProgressDlg progressDialog;
    	progressDialog=null;
    	isPunct=false; isVariant=false;
    	//First, set up global stuff
    	nPhrase=(short)wdSequence.fNumInGroup;
    	missingLimit =(short)wdSequence.fNumGroupSkipped;  //these are the only ones to consider
    	// handleAsTag is 2 for lexical, 1 for key-number and 0 for word searches, and is passed to
    	// GetTextUnit.
    	handleAsTag =((short)wordType==-2)?(byte)2:((short)wordType==17)?(byte)1:(byte)0;

    	// maxWords is the size of the list GetActualWdNum decodes against.
    	maxWords    =((short)wordType==-2)?fromDoc.fTheVersion.fLexList.getfNWords():
    	       ((short)wordType==17)?fromDoc.fTheVersion.fTagList.getfNWords():
    	       fromDoc.fTheVersion.fWordList.getfNWords();
    	//get common words in lang group
    	VarParameter<Short> numCommon=new VarParameter<>((short)0);
    	VarParameter<int[]> commonWdsParam=new VarParameter<>(commonWds);
    	GetCommonWords((short)wordType, fromDoc.fTheVersion, numCommon, commonWdsParam);
    	numCommon1=(short)numCommon.Value;
    	commonWds=commonWdsParam.Value;
    	// Lacunae are looked up only for language code 3.
    	if (fromDoc.fTheVersion.fLanguage==3){ //hebrew characters
    	   VarParameter<Short> numLacunae=new VarParameter<>((short)0);
    	   VarParameter<int[]> lacunaeWdsParam=new VarParameter<>(lacunaeWds);
    	   GetHebrewLacunae((short)wordType, fromDoc.fTheVersion, numLacunae, lacunaeWdsParam);
    	   numLacunae1=(short)numLacunae.Value;
    	   lacunaeWds=lacunaeWdsParam.Value;
    	}
    	//altready have saveref list in main doc, notto want to change it
    	if (fromDoc.fSaveRefList.GetNumRefs()==0){
    	    // An empty saved ref list is replaced by the current ref list, so the verses scanned
    	    // are the saved refs when present and the current list otherwise.
    	    fromDoc.fSaveRefList=fromDoc.fRefList;
    	}
    	errorhere=false; //initialize this for now
    	iVerse=0;
    	numVerses=fromDoc.fSaveRefList.GetNumRefs();
    	//show the user this could take a while
    	progressDialog=null;
    	refTime=lanroRo.__Global.OTTickCount();

    	// For each verse its word numbers are fetched and a sliding window of nPhrase words is
    	// built; every full window that passes the filters becomes a phrase in wdSequence.
    	while (!((iVerse>=numVerses)||(errorhere))){
    	   iVerse++;
    	   //get the words
    	   vsNum=fromDoc.fSaveRefList.GetVsNumber(iVerse);
    	   nWds=0;
    	   VarParameter<Integer> nWdsParam=new VarParameter<>(nWds);
    	   VarParameter<Boolean> errorParam=new VarParameter<>(errorhere);
    	   fromDoc.fTheVersion.fTextList.GetTextUnit(vsNum, true, (short)handleAsTag, vsListH, nWdsParam, errorParam);
    	   nWds=nWdsParam.Value;
    	   errorhere=errorParam.Value;
    	   if (!errorhere){
    	      //see find the phrases in this unit if any
    	      iWord=0; nCache  =0;
    	      // The window restarts empty at each verse, so phrases never span two verses.
    	      addOk=true;
    	      while (!(((iWord>=nWds)||(errorhere)))){
    		 iWord++;
    		 VarParameter<Boolean> punctParam=new VarParameter<>(isPunct);
    		 VarParameter<Boolean> variantParam=new VarParameter<>(isVariant);
    		 theWord=p205Version.__Global.GetActualWdNum(maxWords, (short)vsListH.LongIntAtIndex(iWord), punctParam, variantParam);
    		 isPunct=punctParam.Value;
    		 isVariant=variantParam.Value;

    		 // Key-number words are dropped only when 0, and other words when GetActualWdNum flags
    		 // punctuation or a variant. A dropped word leaves the window unchanged, so the words
    		 // on either side can still share a phrase.
    		 if (wordType==17)addOk=(theWord!=0);
    		 else addOk=!(isPunct||(isVariant));
    		 // A word equal to any listed lacuna is dropped as well.
    		 if ((addOk)&&(numLacunae1>0)){
    		     //stop at the first lacuna that matches
    		     iCount=0;
    		     while ((iCount<numLacunae1)&&(addOk)){
    			 iCount++;
    			 addOk=theWord!=lacunaeWds[iCount-1];
    		     }
    		 }
    		 if (addOk){
    		     VarParameter<int[]> commonParam=new VarParameter<>(commonWds);
    		     VarParameter<int[]> cacheParam=new VarParameter<>(theCache);
    		     VarParameter<Short> nCacheParam=new VarParameter<>(nCache);
    		     // The window is updated only with kept words, and AddToWdSequence runs only when
    		     // the window is full and passes the common-word test.
    		     addOk=UpdateCacheOK(theWord, (short)nPhrase, (short)numCommon1, (short)missingLimit, commonParam, cacheParam, nCacheParam);
    		     commonWds=commonParam.Value;
    		     theCache=cacheParam.Value;
    		     nCache=nCacheParam.Value;
    		 }
    		 if(addOk){
    		     VarParameter<int[]> cacheParam=new VarParameter<>(theCache);
    		     VarParameter<Short> nCacheParam=new VarParameter<>(nCache);
    		     VarParameter<Boolean> addErrorParam=new VarParameter<>(errorhere);
    		     AddToWdSequence((short)nPhrase, wdSequence, cacheParam, nCacheParam, addErrorParam);
    		     theCache=cacheParam.Value;
    		     nCache=nCacheParam.Value;
    		     errorhere=addErrorParam.Value;
    		 }
    	      }
    	   }
    	   // A dialog appears after 90 ticks and is updated every 50 verses with the percentage
    	   // done; a cancel sets errorhere and ends the loop.
    	   if ((!errorhere))
    	      if (progressDialog!=null){
    		  if (iVerse % 50==0)
    		      if (!progressDialog.LoopUpdateOK(caltaNex.__Global.RoundToL((double)iVerse/numVerses*100), 100, false)) errorhere=true;
    	      }else if (lanroRo.__Global.OTTickCount()>refTime+90){
    		  progressDialog=new TProgressDlg((short)0, false);
    		  progressDialog.UpdatePromptText((short)401,(short) 1, fromDoc.fTheVersion.fVersionAbbr, true);
    		  if (!progressDialog.LoopUpdateOK(caltaNex.__Global.RoundToL((double)iVerse/numVerses*100), 100, true)) errorhere=true;
    	      }

    	}

    	// Phrases built from another version are translated to sourceVersion's numbers before use.
    	if ((sourceVersion!=fromDoc.fTheVersion)&&(!errorhere)){
    	   VarParameter<Boolean> errorParam=new VarParameter<>(errorhere);
    	   RemapWdGroupData(sourceVersion, fromDoc.fTheVersion, (short)wordType,
    		   (short)missingLimit, wdSequence, errorParam);
    	   errorhere=errorParam.Value;

    	}
    	// The common-word list is stored on the sequence only on success.
    	if (!errorhere){
    	   wdSequence.fNumCommonWds=(short)(numCommon1);
    	   wdSequence.fTheCommonWds_0Base=commonWds;
    	}

    	//finish up
    	if (progressDialog!=null)
    	   progressDialog.DoClose();
    	// Any failure is reported as -10000, the same value as kMemoryError.
    	if (errorhere)
    	   errorNum.Value=(short)-10000;
    	vsListH.Clear();
    }

    /**
     * Reads characters from cPos into sName until a ']' or fParseLen; the ']' itself is not added.
     */
    static void GetParameterString(VarParameter<String> sName, @ValueTypeParameter VarParameter<Short> cPos, TParseBuild inParseBuild){
    	//collect the characters up to the closing ]
    	boolean endBracket;
    	byte theChar;
    	sName.Value="";
    	endBracket=false;
    	// cPos also advances past the ']', so the caller continues after the parameter.
    	while (!((cPos.Value>=inParseBuild.fParseLen)||(endBracket))){
    	   theChar=(byte)(inParseBuild.fParseH.CharAtIndex(cPos.Value.shortValue()) & 0xFF);
    	   endBracket=theChar==']';
    	   if (!endBracket) sName.Value=zenroVio.__Global.CONCAT(new String[]{sName.Value,Character.toString((char)(theChar & 0xFF))});
    	   cPos.Value++;
    	}
    }


	// ---- merged from __Global.11.java ----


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
		// Reads the bracketed parameter text and strips blanks. The default group type is lexical
		// (-2) for tagged versions and word (-1) otherwise.
		GetParameterString(_str255, cposref, inParseBuild);
		str255 = (String) _str255.Value;
		cPos.Value = (short) cposref.Value;
		VarParameter<String> _str2552 = new VarParameter<String>(str255);
		caltaNex.__Global.StripBlanks(_str2552);
		str255 = (String) _str2552.Value;
		TProtoVersion verso = inParseBuild.fTheVersion;

		if (verso.fHasTags) {
			wdGroupType = -2;
		} else {
			wdGroupType = -1;
		}

		boolean inferOutOfOrder = false;
		// A leading '=' introduces a type word, which GetExtraParameters reads and removes.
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

		// The size, skip and window numbers come next; GetExtraParameters has removed the type
		// word, so they lead the text.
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

		// The remaining text names the document; FindDocumentByName is tried with true and then
		// with false.
		if (errorNum.Value == 0) {
			String uStr = jalreTor.__Global.StrToUStr(str255);
			aDoc = torreVo.__Global.gTheProtoProgram.FindDocumentByName(uStr, inParseBuild.fFromDoc, true);

			if (aDoc == null) {
				aDoc = torreVo.__Global.gTheProtoProgram.FindDocumentByName(uStr, inParseBuild.fFromDoc, false);
			}

			if (aDoc == null) {
				errorNum.Value = (short) 74;
			}
		}

		// Checks run in order and the first failure skips the rest: document not found 74, and 164
		// unless the querying document has type 1 and the named one type 1, 5 or 8. A different
		// language gives 78, missing tag or key-number support 165 or 166, a recursion count above
		// 2 gives 77, and a failed search of a modified document -1.
		if (errorNum.Value == 0) {
			foundAt = (inParseBuild.fFromDoc.DocumentType() == 1);

			if (foundAt) {
				longNum = (short) aDoc.DocumentType();
				foundAt = ((longNum == 1) || (longNum == 5) || (longNum == 8));
			}

			if (!(foundAt)) {
				errorNum.Value = (short) 164;
			}
		}

		if (errorNum.Value == 0) {
			if ((aDoc instanceof TPaneDoc ? (TPaneDoc) aDoc : null).fTheVersion.fLanguage != verso.fLanguage) {
				errorNum.Value = (short) 78;
			}
		}

		if (errorNum.Value == 0) {
			// both versions must support the requested group type
			switch (wdGroupType) {
			// Lexical groups need tags in both versions, and key-number groups need key numbers in
			// both.
			case -2:

				foundAt = (aDoc instanceof TPaneDoc ? (TPaneDoc) aDoc : null).fTheVersion.fHasTags;
				if (foundAt) {
					foundAt = verso.fHasTags;
				}

				if (!(foundAt)) {
					errorNum.Value = (short) 165;
				}
				break;
			case 17:

				foundAt = (aDoc instanceof TPaneDoc ? (TPaneDoc) aDoc : null).fTheVersion.fUseKeyNumber;
				if (foundAt) {
					foundAt = verso.fUseKeyNumber;
				}

				if (!(foundAt)) {
					errorNum.Value = (short) 166;
				}
				break;
			}
		}

		if (errorNum.Value == 0) {
			if ((aDoc instanceof TEntryDoc ? (TEntryDoc) aDoc : null).fRecursionCount > 2) {
				errorNum.Value = (short) 77;
			}
		}

		if (errorNum.Value == 0) {
			if ((aDoc.fIsDirty) && (!((aDoc instanceof TPaneDoc ? (TPaneDoc) aDoc : null).PerformSearchOK(false)))) {
				errorNum.Value = (short) -1;
			}
		}

		// The parameters are stored on the sequence before MergePhrasesFromDoc runs, because it
		// reads fNumInGroup and fNumGroupSkipped.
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
			errorNum.Value = (short) operation.Value;
		}
	}

	/**
	 * The type word runs from position 2, after the '=', to the first blank, and it and the blank
	 * are removed from sName. Example: "=Key doc" gives "KEY" and leaves "doc", selecting 17.
	 */
	static void GetGroupWdSequence$GetExtraParameters(VarParameter<String> sName,
			@ValueTypeParameter VarParameter<Short> wordType, @ValueTypeParameter VarParameter<Short> errorNum) {
		short posResult;

		short thePos = (short) zenroVio.__Global.POS(' ', (String) sName.Value);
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
			errorNum.Value = (short) 160;
		} else {
			posResult = 0;
			switch (sType.charAt(0)) {
			case 'I':
			case 'i':
				posResult = 1;
				break;
			default:
			}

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

	/**
	 * Reads up to three comma-separated numbers from the front of sName: group size, words
	 * skipped, and extra window. Each number is removed as it is read, and a following '+' turns
	 * on out-of-order matching.
	 */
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

			// The last number ends at a '+' or a blank, one of which must be present, otherwise
			// error 177.
			if (thePos == 0) {
				lastPos = (short) (short) zenroVio.__Global.POS('+', (String) sName.Value);
				if (lastPos == 0) {
					lastPos = (short) (short) zenroVio.__Global.POS(' ', (String) sName.Value);
				}
				if (lastPos == 0) {
					errorNum.Value = (short) 177;
				} else {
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
					// Any character outside '0' to '9' is error 177.
					posResult = (short) (short) (posResult + 1);
					ch = (byte) sNum.charAt(posResult - 1);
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
				// Sizes outside 2 to 15 are error 161. Example: size 8 gives 2 skipped and a
				// window of 10, size 3 gives 1 and 4, and size 2 gives 0 and 2.
				case 1:
					if ((longResult < 2) || (longResult > 15)) {
						errorNum.Value = (short) 161;
					} else {
						nWords.Value = (short) (short) longResult;
						nSkipped.Value = (short) (short) (nWords.Value / 4);
						if ((nWords.Value < 4) && (nWords.Value > 2)) {
							nSkipped.Value = (short) 1;
						}
						nWithin.Value = (short) (short) (nWords.Value + nSkipped.Value);
					}
					break;
				// The skip count must stay below half the size: size 7 allows up to 3 and size 8
				// up to 3; otherwise error 174.
				case 2:
					foundAt = (jalreTor.__Global.odd((short) nWords.Value));

					if (foundAt) {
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
				// The third number, at most 200 (otherwise error 163), sets the window to the size
				// plus that number.
				case 3:
					if (longResult > 200) {
						errorNum.Value = (short) 163;
					} else {
						nWithin.Value = (short) (short) (nWords.Value + longResult);
					}
					break;
				}

				// Removes the number and its terminator, or only the number when it ended at '+'
				// or a blank, so the '+' stays for the check below.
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

		// Text starting with '+' turns on out-of-order matching, and the '+' is removed.
		if (errorNum.Value == 0) {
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

	/**
	 * Reads the bracketed fuzzy count and, on success, marks the sequence as fuzzy with that
	 * count.
	 */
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
		// Empty text is error 168 and a number outside 1 to 13 is error 169.
		if (RemObjects.Elements.System.__Global.op_Equality(sNum, "")) {
			errorNum.Value = (short) 168;
		} else {
			VarParameter<Integer> longNum2 = new VarParameter<Integer>(longNum);
			lanroRo.__Global.OTStringToNum(sNum, longNum2);
			longNum = (Integer) longNum2.Value;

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

	/**
	 * wdInfo holds each word's end offset, so word iIndex spans from the previous word's end to
	 * its own. Example: ends [4,9,15] with iIndex 2 give 4 and 9.
	 */
	public static void WordPosToCharPos(int iIndex, TLongIntArray wdInfo, @ValueTypeParameter VarParameter<Integer> startHitPos,
			@ValueTypeParameter VarParameter<Integer> stopHitPos) {
		if (iIndex == 1) {
			startHitPos.Value = 0;
		} else {
			startHitPos.Value = wdInfo.LongIntAtIndex(iIndex - 1);
		}

		stopHitPos.Value = wdInfo.LongIntAtIndex(iIndex);

		// When the previous end is not below this word's end, as when several words share one end,
		// the start is taken from the last earlier word whose end is smaller, or 0.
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

	/**
	 * Decides whether the word from startHitPos to stopHitPos lies inside a bracketed section. The
	 * span is trimmed of blanks and bracket characters, and the text up to its last character is
	 * scanned for the last '[' or ']' (with the two swapped for language code 3). The word is
	 * inside when that bracket opens a section and lies at or before the trimmed start.
	 */
	public static boolean WordInBrackets(short startHitPos, short stopHitPos, TCharArray theChars, short charsLength,
			TProtoVersion theVersion) {

		short saveStartBracketPos = 0;
		boolean isHebrew = (theVersion.fLanguage == 3);
		boolean isGreek = (theVersion.fLanguage == 2);
		boolean foundAt;
		short lastPos;
		char ch;

		// Tagged texts with language code 2 or 3 shift both positions down by one, leaving 0
		// unchanged.
		if ((theVersion.fHasTags) && ((theVersion.fLanguage == 2) || (theVersion.fLanguage == 3))) {
			if (startHitPos > 0) {
				startHitPos = (short) (startHitPos - 1);
			}
			if (stopHitPos > 0) {
				stopHitPos = (short) (stopHitPos - 1);
			}
		}

		// Language code 2 also trims '{' and '}', and at the end trims only bracket characters,
		// keeping a trailing space or '_'.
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

		// Positions 0 through lastPos are scanned, and inBrackets reflects only the last bracket
		// character seen.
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
		// The opening bracket must come no later than the word's trimmed start.
		if (inBrackets) {
			inBrackets = saveStartBracketPos <= startHitPos;
		}
		return inBrackets;
	}

	/**
	 * True only for a plain word sequence: no function, more than one term, not fuzzy, no word
	 * group, one tag group per term, and no '[', '(', ']' or ')' in the first 255 characters of
	 * the query text.
	 */
	public static boolean ParseIsSimpleListOfWords(TProtoParseUnit aParse, TCharArray parseH) {
		boolean isSimpleListOfWords = false;
		int hLength = 0;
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
		// Only the first 255 characters of the query text are checked for brackets.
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
