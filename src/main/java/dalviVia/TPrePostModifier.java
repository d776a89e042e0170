/*
 * Builds, from one column of a parse grammar and its connect grams, a modifier that tests words
 * before or after a reference word, and then applies that test during a scan. The constructor runs
 * initPrePost, which parses the column's grams into fPrePostInfo and takes its first term as
 * fTagSet. It then runs addRangeLimits, which sets the allowed distance, and addAgreeInfo, which
 * attaches agreement modifiers. Each step runs only if the earlier ones reported no error, and the
 * last two may switch the scan direction. At match time PrePostModifierOK hands these settings to
 * a PrePostScanState, which walks each scan range and consults checkAgreeOK for every tagged hit.
 */
package dalviVia;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import zenroVio.AcArrayList;
import zenroVio.TCharArray;

import p205Version.TVersion;

import telraNo.TColumnList;
import telraNo.TConnectGram;
import telraNo.TElements;
import telraNo.TGramObject;

import quadaTec.TMainDoc;

public class TPrePostModifier
    extends TParseModifier {

    /**
     * 1-based column in the grammar's column list whose grams define this modifier's tags. Connect
     * grams are matched against it.
     */
    public short fColumnNum;
    /**
     * True scans backward, toward lower positions, from the reference word; false scans forward.
     */
    public boolean fIsBeforeWord;
    /**
     * Half-open distance range [fFromLimit, fToLimit) that PrePostScanState.checkCurrentRange
     * accepts. It is set by addRangeLimits.
     */
    public int fFromLimit;
    public int fToLimit;
    /**
     * Set only for a middle column that no type-101 connect names; the scan then stops at the
     * first hit below a trial-based bound.
     */
    public boolean fMiddleHasNoRange;
    /**
     * First term of fPrePostInfo: the tag set every scanned word is tested against.
     */
    public TTagSet fTagSet;
    public TWdSequence fPrePostInfo;
    /**
     * Subtracted from column numbers to get term numbers for fFromTerm and the agreement
     * modifiers.
     */
    public short fNegCount;

    public TPrePostModifier(TParseGramDoc ParseGram,
                                 TElements ColumnList,
                                 TColumnList theConnects,
                                 short ColumnNum,
                                 short ActualColumnNum,
                                 short NegCount,
                                 TMainDoc TheDoc,
                                 @ValueTypeParameter VarParameter<Boolean> hasError) {
        boolean TXForm;
        fColumnNum = (short)ActualColumnNum;
        fNegCount = (short)NegCount;
        // Only column 1 starts as a backward scan. Connect grams in addRangeLimits or addAgreeInfo
        // can later set a backward scan for other columns.
        if (ColumnNum == 1) {
            TXForm = true;
        } else {
            TXForm = false;
        }
        fIsBeforeWord = TXForm;
        if (fIsBeforeWord) {
            fFromTerm = (short)1;
        } else {
            // Forward scans refer to the preceding term, net of the offset. Example: ColumnNum 3,
            // NegCount 1 gives term 1.
            fFromTerm = (short)(ColumnNum - NegCount - 1);
        }
        fToTerm = (short)fFromTerm;
        fFromGram = null;
        fFromGramDoc = ParseGram;
        fSourceDoc = TheDoc;
        // Must be set before initPrePost, which passes the version to the TParseBuild it creates.
        fFromVersion = TheDoc.fTheVersion;
        fIsNot = false;
        fIsPrePostModifier = true;
        VarParameter<Boolean> varParam = new VarParameter<>(Boolean.valueOf(hasError.Value));
        initPrePost(ColumnList, (VarParameter<Boolean>)varParam);
        hasError.Value = (boolean)varParam.Value.booleanValue();
        if (!hasError.Value) {
            VarParameter<Boolean> varParam1 = new VarParameter<>(Boolean.valueOf(hasError.Value));
            addRangeLimits(theConnects, (VarParameter<Boolean>)varParam1);
            hasError.Value = (boolean)varParam1.Value.booleanValue();
        }
        if (!hasError.Value) {
            VarParameter<Boolean> varParam2 = new VarParameter<>(Boolean.valueOf(hasError.Value));
            addAgreeInfo(theConnects, (VarParameter<Boolean>)varParam2);
            hasError.Value = (boolean)varParam2.Value.booleanValue();
        }
    }

    void initPrePost(TElements ColumnList,
                                   @ValueTypeParameter VarParameter<Boolean> hasError) {
        short iGram = 0;
        short xParseLen = 0;
        short lenPrefix = 0;
        short errorNum = 0;
        boolean inLiteralMode = false;
        boolean xIsKeyNumber = false;
        TCharArray parseH;
        TParseBuild aBuild;
        boolean hadTag;

        parseH = new TCharArray(0);
        aBuild = new TParseBuild(parseH, (short)0, (short)0, (TVersion)fFromVersion, fSourceDoc, false);
        fPrePostInfo = new TWdSequence();
        hadTag = false;
        // iGram is 1-based after the increment. The loop stops at the first gram that reports an
        // error.
        for (iGram = 0; ! (iGram >= ColumnList.fColumns.get(fColumnNum- 1).getfNList())
             && ! hasError.Value; ) {
            iGram++;
            /*
              Tag Group Handling
            */
            VarParameter<Short> varParam = new VarParameter<>(xParseLen);
            VarParameter<Short> varParam1 = new VarParameter<>(lenPrefix);
            VarParameter<Boolean> varParam2 = new VarParameter<>(inLiteralMode);
            VarParameter<Boolean> varParam3 = new VarParameter<>(xIsKeyNumber);
            VarParameter<Boolean> varParam4 = new VarParameter<>(hasError.Value);
            // All grams are converted into the same parseH buffer. hadTag tells the conversion
            // whether the previous gram was a tag gram.
            ColumnList.fColumns.get(fColumnNum - 1).fTheList.get(iGram - 1).TextToCharsHandle(parseH, (VarParameter<Short>)varParam,
                                                                                               (VarParameter<Short>)varParam1, 
                                                                                               hadTag, false, 
                                                                                               (VarParameter<Boolean>)varParam2, 
                                                                                               (VarParameter<Boolean>)varParam3, 
                                                                                               (VarParameter<Boolean>)varParam4);
            xParseLen = (short)varParam.Value.shortValue();
            lenPrefix = (short)varParam1.Value.shortValue();
            inLiteralMode = (boolean)varParam2.Value.booleanValue();
            xIsKeyNumber = (boolean)varParam3.Value.booleanValue();
            hasError.Value = (boolean)varParam4.Value.booleanValue();
            // Only the first gram's buffer gets a blank in slot 0.
            if (iGram == 1) {
                parseH.SetCharAtIndex((byte)' ', 0);
            }
            if (! hasError.Value) {
                aBuild.fInLiteralMode = inLiteralMode;
                aBuild.fIsKeyNumber = xIsKeyNumber;
                aBuild.fParseLen = (short)xParseLen;
                short xParsePos = 0;
                boolean atParseEnd = false;
                VarParameter<Short> varParam5 = new VarParameter<>(xParsePos);
                VarParameter<Short> varParam6 = new VarParameter<>(errorNum);
                VarParameter<Boolean> varParam7 = new VarParameter<>(atParseEnd);
                // Parses the gram's characters from position 0 into fPrePostInfo. The flag marks
                // the first gram, and a non-zero errorNum ends the loop.
                aBuild.GetTagItems((VarParameter<Short>)varParam5, (VarParameter<Short>)varParam6, 
                                      null, fPrePostInfo, iGram == 1,
                                      (VarParameter<Boolean>)varParam7);
                errorNum = (short)varParam6.Value.shortValue();
                hasError.Value = errorNum != 0;
            }
            // The error is shown only when the tag parser set errorNum. An error from the text
            // conversion alone ends the loop silently.
            if (errorNum != 0) {
                fFromGramDoc.ShowGramParseError((short)errorNum, (short)lenPrefix, 
                                                    ColumnList.fColumns.get(fColumnNum- 1).fTheList.get(iGram - 1), (TParseBuild)aBuild);
            }
            // Remember whether this gram is a tag gram (type 2xx) for the next one
            hadTag = ColumnList.fColumns.get(fColumnNum - 1).fTheList.get(iGram - 1).fGramType / 100 == 2;
        }
        aBuild.Free();
        parseH.Clear();
        fTagSet = (TTagSet)fPrePostInfo.fTerms.get(0);
    }

    void addRangeLimits(TColumnList theConnects,
                                      @ValueTypeParameter VarParameter<Boolean> hasError) {
        short iGram = 0;
        int fromPos = 0;
        int toPos = 0;
        TConnectGram aConnect = null;
        TGramObject aGram;
        boolean withinFound;

        withinFound = false;
        // Stops at the first type-101 connect that names this column at either end, so aConnect
        // still holds that gram for ParseTextRange below.
        for (iGram = 0; ! (iGram >= theConnects.getfNList())
             && ! withinFound; ) {
            iGram++;
            aGram = theConnects.fTheList.get(iGram - 1);
            aConnect = aGram instanceof TConnectGram ? (TConnectGram)aGram : null;
            if (aConnect.fGramType == 101) {
                withinFound = aConnect.fFromElem == fColumnNum;
                if (! withinFound) {
                    withinFound = aConnect.fToElem == fColumnNum;
                }
                if (withinFound
                    && fColumnNum > 1) {
                    // The column named as the connect's from-element becomes a backward scan, with
                    // its term moved to the column net of fNegCount.
                    if (aConnect.fFromElem == fColumnNum) {
                        fIsBeforeWord = true;
                        fFromTerm = (short)(fColumnNum - fNegCount);
                        fToTerm = (short)fFromTerm;
                    }
                }
            }
        }
        if (withinFound) {
            VarParameter<Integer> varParam = new VarParameter<>(fromPos);
            VarParameter<Integer> varParam1 = new VarParameter<>(toPos);
            VarParameter<Boolean> varParam2 = new VarParameter<>(hasError.Value);
            fFromGramDoc.ParseTextRange(aConnect, (VarParameter<Integer>)varParam,
                                           (VarParameter<Integer>)varParam1, true, (VarParameter<Boolean>)varParam2);
            fromPos = (int)varParam.Value;
            toPos = (int)varParam1.Value;
            hasError.Value = (boolean)varParam2.Value.booleanValue();
            // A zero second value makes the single value an upper bound from 0. Example: fromPos
            // 3, toPos 0 gives [0, 3), accepting distances 0–2. fromPos 2, toPos 5 gives [2, 5).
            if (toPos == 0) {
                fFromLimit = 0;
                fToLimit = fromPos;
            } else {
                fFromLimit = fromPos;
                fToLimit = toPos;
            }
        } else {
            // Without a type-101 connect the range is effectively unbounded.
            fFromLimit = 0;
            fToLimit = (int)100000;
        }
        fMiddleHasNoRange = ! withinFound;
        // Neither the first nor the last column gets the no-range mode; for them the unbounded
        // limits above stand.
        if (fMiddleHasNoRange) {
            fMiddleHasNoRange = fColumnNum > 1
                                    && fColumnNum < fFromGramDoc.fColumnList.getfNColumn();
        }
    }

    void addAgreeInfo(TColumnList theConnects, @ValueTypeParameter VarParameter<Boolean> hasError) {
        short iGram = 0;
        boolean found;
        TConnectGram aConnect;
        TGramObject aGram;
        short lastGram = 0;
        TAgreeModifier aAgree;
        TParseModifier aModifier;

        // Unlike addRangeLimits, every type-103 connect naming this column is handled, not only
        // the first.
        for (lastGram = (short)theConnects.getfNList(), iGram = 1; iGram <= lastGram; iGram++){
            aGram = theConnects.fTheList.get(iGram - 1);
            aConnect = aGram instanceof TConnectGram ? (TConnectGram)aGram : null;
            if (aConnect.fGramType == 103) {
                found = aConnect.fFromElem == fColumnNum;
                if (! found) {
                    found = aConnect.fToElem == fColumnNum;
                }
                if (found
                    && fColumnNum > 1) {
                    if (aConnect.fFromElem == fColumnNum) {
                        fIsBeforeWord = true;
                        fFromTerm = (short)(fColumnNum - fNegCount);
                        fToTerm = (short)fFromTerm;
                    }
                }
                if (found) {
                    VarParameter<Boolean> varParam = new VarParameter<>(hasError.Value);
                    // Element numbers are shifted by fNegCount. A modifier that reports an error
                    // is freed; the others join fPrePostInfo, where checkAgreeOK runs them in
                    // order.
                    aModifier = new TAgreeModifier(aConnect, fFromGramDoc, (short)(aConnect.fFromElem - fNegCount),
                                                       (short)(aConnect.fToElem - fNegCount), 
                                                       fSourceDoc, false,
                                                       varParam);
                    hasError.Value = (boolean)varParam.Value.booleanValue();
                    aAgree = (TAgreeModifier)aModifier;
                    if (hasError.Value) {
                        aAgree.Free();
                    } else {
                        fPrePostInfo.AddNewModifier(aAgree);
                    }
                }
            }        
        }
    }

    @Override
    public void Free() {
        // fPrePostInfo is freed before the inherited cleanup runs.
        fPrePostInfo.Free();
        super.Free();
    }

    @Override
    public void CheckTagInfo(@ValueTypeParameter VarParameter<Boolean> hasWds,
                                       @ValueTypeParameter VarParameter<Boolean> hasTags,
                                       @ValueTypeParameter VarParameter<Boolean> hasLex,
                                       @ValueTypeParameter VarParameter<Boolean> hasKeyNumber,
                                       @ValueTypeParameter VarParameter<Boolean> hasSyntax) {
        short iGroup = 0;
        TParseModifier modifier;
        TAgreeModifier aModifier;
        short lastGram = 0;
        short iIndex = 0;

        // Flags are only ever set to true, never cleared, so results add up across calls. Each tag
        // group's fTagType selects the flag it sets, and codes not listed set none.
        for (lastGram = (short)fTagSet.fNGroups, iGroup = 1; iGroup <= lastGram; iGroup++){
            switch (fTagSet.fTheTag_0Base[iGroup - 1].fTagType){
            case -1:
            case -10:
                hasWds.Value = true;
                break;
            case -2:
                hasLex.Value = true;
                break;
            case 22:
            case 21:
                hasTags.Value = true;
                break;
            case 17:
                hasKeyNumber.Value = true;
                break;
            case -100:
                hasSyntax.Value = true;
                break;
            }        
        }
        // Each attached agreement modifier then adds its own flags to the same holders.
        for (lastGram = (short)fPrePostInfo.getfNModifiers(), iIndex = 1; iIndex <= lastGram; iIndex++){
            modifier = fPrePostInfo.fModifiers.get(iIndex - 1);
            aModifier = modifier instanceof TAgreeModifier ? (TAgreeModifier)modifier : null;
            VarParameter<Boolean> varParam = new VarParameter<>(hasWds.Value);
            VarParameter<Boolean> varParam1 = new VarParameter<>(hasTags.Value);
            VarParameter<Boolean> varParam2 = new VarParameter<>(hasLex.Value);
            VarParameter<Boolean> varParam3 = new VarParameter<>(hasKeyNumber.Value);
            VarParameter<Boolean> varParam4 = new VarParameter<>(hasSyntax.Value);
            aModifier.CheckTagInfo(varParam, varParam1, varParam2, varParam3, varParam4);
            hasWds.Value = varParam.Value;
            hasTags.Value = varParam1.Value;
            hasLex.Value = varParam2.Value;
            hasKeyNumber.Value = varParam3.Value;
            hasSyntax.Value = varParam4.Value;
        }
    }

    public boolean PrePostModifierOK(int wdRefPos,
                                             int wdTrial,
                                             int wdTrialPunct,
                                             VarParameter<ScanDataRec> scanInfo,
                                             AcArrayList<TTagSet> theTagTerms,
                                             short iModifier,
                                             TScanLimits theSearch) {
        boolean Result = false;
        PrePostScanState s = new PrePostScanState();
        s.owner = this;
        s.scanInfo = scanInfo.Value;
        s.theTagTerms = theTagTerms;
        try {
            // A backward scan with a range starts one past the reference word plus the trial's
            // punctuation count. Otherwise it starts at the reference plus the trial offset.
            // Example: wdRefPos 10, wdTrial 3 gives 13.
            if (s.owner.fIsBeforeWord
                && ! s.owner.fMiddleHasNoRange) {
                s.refWdPos = (int)(wdRefPos + 1 + wdTrialPunct);
            } else {
                s.refWdPos = (int)(wdRefPos + wdTrial);
            }
            int iTerm = 0;
            boolean scanDone = false;
            // Each scan-limit item is walked from refIndex + 1 through stopIndex. The loop ends at
            // the first item that yields a hit.
            for (iTerm = 0; iTerm < theSearch.getfNumItems() && ! scanDone;) {
                iTerm += 1;
                int theStartPos = 0;
                int theStopPos = 0;
                theStartPos = theSearch.fItems.get(iTerm - 1).refIndex;
                theStopPos = theSearch.fItems.get(iTerm - 1).stopIndex;
                if (s.owner.fMiddleHasNoRange) {
                    // In no-range mode hits count only at distances below wdTrial - 1. Example:
                    // wdTrial 4 allows distances 0–2.
                    s.toLimit = (int)(wdTrial - 1);
                } else {
                    s.toLimit = 0;
                }
                VarParameter<ScanDataRec> varParam = new VarParameter<>(s.scanInfo);
                scanDone = s.modifierFound(s.refWdPos, s.toLimit, varParam,
                                           s.theTagTerms, theStartPos + 1, theStopPos);
                s.scanInfo = varParam.Value;
            }
            // True only when no scan item produced a hit.
            Result = ! scanDone;
        } finally {
            // In the finally block, so the scan record is handed back even when the scan throws.
            scanInfo.Value = s.scanInfo;
        }
        return Result;
    }

    boolean checkAgreeOK(int relPos,
                                   int refWdPos,
                                   VarParameter<ScanDataRec> scanInfo,
                                   AcArrayList<TTagSet> theTagTerms) {
        // With no agreement modifiers the result is true. Otherwise it stops at the first modifier
        // that rejects the pair.
        boolean Result = true;
        short iModifier = 0;
        TParseModifier modifier;
        TAgreeModifier aModifier;

        for (iModifier = 0; 
             (iModifier < fPrePostInfo.getfNModifiers()) && Result;)
        {
            iModifier++;
            modifier = fPrePostInfo.fModifiers.get(iModifier - 1);
            aModifier = modifier instanceof TAgreeModifier ? (TAgreeModifier)modifier : null;
            VarParameter<ScanDataRec> varParam = new VarParameter<>(scanInfo.Value);
            Result = aModifier.PrePostAgreeOK(relPos, refWdPos,
                                               varParam, theTagTerms);
            scanInfo.Value = varParam.Value;        
        }
        return Result;
    }

    @Override
    public TObject.MetaClass GetMetaClass() {
        return MetaClass.Instance;
    }

    public static class MetaClass extends TParseModifier.MetaClass {
        /**
         * Shared instance returned by GetMetaClass for every TPrePostModifier.
         */
        public static final MetaClass Instance = new MetaClass();

        protected MetaClass() {
            super();
        }

        @Override
        public Class ActualType() {
            return TPrePostModifier.class;
        }

        /**
         * Factory that runs the constructor with a fresh holder seeded from hasError, then copies
         * the constructor's error flag back to the caller.
         */
        public Object new__3(TParseGramDoc ParseGram,
                                     TElements ColumnList,
                                     TColumnList theConnects,
                                     short ColumnNum,
                                     short ActualColumnNum,
                                     short NegCount,
                                     TMainDoc TheDoc,
                                     @ValueTypeParameter VarParameter<Boolean> hasError) {
            boolean bError = hasError.Value;
            VarParameter<Boolean> varParam;
            TPrePostModifier t2 = null;
            t2 = new TPrePostModifier(ParseGram, ColumnList, theConnects, (short)ColumnNum, (short)ActualColumnNum, (short)NegCount, TheDoc, varParam = new VarParameter<Boolean>(bError));
            hasError.Value = (boolean)varParam.Value;
            return t2;
        }
    }
}
