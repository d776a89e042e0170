/*
 * Scans word positions outward from a reference word, one step at a time, to decide whether a
 * pre/post modifier's tag set matches a word within the allowed distance. modifierFound drives the
 * walk. At each position it calls checkTaggedWords for the tag and agreement test, checkCharacters
 * for required punctuation positions, then checkCurrentRange to decide whether to stop. The
 * helpers share the position, punctuation count and hit flag through VarParameter holders that the
 * loop unwraps after every call. They also read the owner's direction, limits and tag set, and
 * this object's fields, which PrePostModifierOK fills before the first call.
 */
package dalviVia;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import zenroVio.AcArrayList;

final class PrePostScanState
    extends Object {

    /**
     * Modifier whose direction, limits, tag set and agreement modifiers drive every test here.
     */
    public TPrePostModifier owner;
    public AcArrayList<TTagSet> theTagTerms;
    /**
     * Working scan record; CheckTagHit and checkAgreeOK may replace it, and PrePostModifierOK
     * copies it back to its caller.
     */
    public ScanDataRec scanInfo;
    /**
     * Reference position that distances are measured from, in the direction given by
     * owner.fIsBeforeWord.
     */
    public int refWdPos;
    /**
     * Upper distance bound, used only when owner.fMiddleHasNoRange is set; otherwise the owner's
     * fFromLimit/fToLimit apply.
     */
    public int toLimit;

    void checkCurrentRange(@ValueTypeParameter VarParameter<Integer> iWdPos,
                                 @ValueTypeParameter VarParameter<Integer> nPunct,
                                 @ValueTypeParameter VarParameter<Boolean> done,
                                 @ValueTypeParameter VarParameter<Boolean> wordHit) {
        // Distance from the reference word, minus the punctuation marks passed, so marks do not
        // count. Example: after-word scan, refWdPos 10, iWdPos 13, nPunct 1 gives 13 - 10 - 1 = 2.
        int currentRange = 0;

        if (owner.fIsBeforeWord) {
            currentRange = refWdPos - iWdPos.Value - nPunct.Value;
        } else {
            currentRange = iWdPos.Value - refWdPos - nPunct.Value;
        }
        // Without a range the bound is toLimit, with no lower bound: the scan stops at the first
        // hit or once the distance reaches toLimit.
        if (owner.fMiddleHasNoRange) {
            if (currentRange >= toLimit) {
                done.Value = true;
            } else {
                done.Value =            // In range: stop on a hit
                    wordHit.Value;
            }
        } else {
            // Half-open range [fFromLimit, fToLimit). With limits 1 and 4, distance 2 stops only
            // on a hit, distance 0 clears any hit and keeps scanning, and distance 4 ends the
            // scan.
            if (currentRange < owner.fFromLimit) {
                wordHit.Value = false;            // Out of range to get hit
            } else if (currentRange >= owner.fToLimit) {
                done.Value = true;            // Past the range, stop
            } else {
                done.Value =            // In range: stop on a hit
                    wordHit.Value;
            }
        }
    }

    void checkTaggedWords(@ValueTypeParameter VarParameter<Integer> iWdPos,
                                    @ValueTypeParameter VarParameter<Integer> nPunct,
                                    @ValueTypeParameter VarParameter<Boolean> checkVariant,
                                    @ValueTypeParameter VarParameter<Boolean> wordHit) {
        int testPunct = 0;
        boolean isPunct = false;

        // The value stored at this position in the scan record decides whether it is a punctuation
        // mark or a word.
        testPunct = scanInfo.refHandle.LongIntAtIndex(iWdPos.Value);
        isPunct = testPunct > 32500;
        if (isPunct) {
            // A mark with exactly 32767 sets checkVariant so that the following word gets the
            // extra test below. Marks only raise nPunct and are not tag-tested.
            checkVariant.Value = testPunct == 32767;
            nPunct.Value = nPunct.Value + 1;
        } else {
            VarParameter<ScanDataRec> varParam = new VarParameter<>(scanInfo);
            VarParameter<Boolean> varParam1 = new VarParameter<>(wordHit.Value);
            __Global.CheckTagHit(owner.fTagSet, iWdPos.Value, 1,
                                 owner.fFromVersion, null, (VarParameter<ScanDataRec>)varParam,
                                 (VarParameter<Boolean>)varParam1);
            scanInfo = (ScanDataRec)varParam.Value;
            wordHit.Value = (boolean)varParam1.Value.booleanValue();
            // After a flagged mark, the scan moves to the next position in the scan direction and counts it in
            // nPunct so distance does not grow. That word is tested only if the current one
            // missed.
            if (checkVariant.Value) {
                iWdPos.Value = iWdPos.Value + (owner.fIsBeforeWord ? -1 : 1);
                nPunct.Value = nPunct.Value + 1;
                checkVariant.Value = false;
                if (! wordHit.Value) {
                    VarParameter<ScanDataRec> varParam2 = new VarParameter<>(scanInfo);
                    VarParameter<Boolean> varParam3 = new VarParameter<>(wordHit.Value);
                    __Global.CheckTagHit(owner.fTagSet, iWdPos.Value, 1,
                                         owner.fFromVersion, null, (VarParameter<ScanDataRec>)varParam2,
                                         (VarParameter<Boolean>)varParam3);
                    scanInfo = (ScanDataRec)varParam2.Value;
                    wordHit.Value = (boolean)varParam3.Value.booleanValue();
                }
            }
        }
        // A tag hit still needs every agreement modifier to accept the pair of this position and
        // refWdPos. Any failure clears the hit.
        if (wordHit.Value) {
            VarParameter<ScanDataRec> varParam4 = new VarParameter<>(scanInfo);
            boolean agreeOK = owner.checkAgreeOK(iWdPos.Value, refWdPos, (VarParameter<ScanDataRec>)varParam4,
                                                 theTagTerms);
            scanInfo = (ScanDataRec)varParam4.Value;
            wordHit.Value =
                agreeOK;
        }
    }

    void checkCharacters(@ValueTypeParameter VarParameter<Integer> iWdPos,
                               @ValueTypeParameter VarParameter<Integer> nPunct,
                               @ValueTypeParameter VarParameter<Boolean> wordHit) {
        short iPunctIndex = 0;

        // The loop runs while the hit holds, and each pass replaces it with an equality test. So
        // the hit survives only if every listed punctuation position, shifted by
        // clauseFieldOffset, equals iWdPos. With no listed positions it stays true. Example:
        // position 25, offset 20 gives 5, which keeps a hit at iWdPos 5.
        for (iPunctIndex = 0; ! (iPunctIndex >= owner.fTagSet.getfNumPunct())
             && wordHit.Value; ) {
            iPunctIndex++;
            Integer punctPos = owner.fTagSet.fPunctWdPos.get(iPunctIndex - 1);
            Integer relPos = null;
            if (punctPos != null) {
                relPos = punctPos.intValue() - scanInfo.clauseFieldOffset;
            }
            wordHit.Value =
                relPos != null
                    && iWdPos.Value == relPos.intValue();
        }
        // fPunctField is 1-based. A negated tag at that field inverts the result, so the
        // punctuation must then not be at this word.
        if (owner.fTagSet.fTheTag_0Base[owner.fTagSet.fPunctField - 1].fIsNot) {
            wordHit.Value = ! wordHit.Value;
        }
    }

    /**
     * The refWdPos and toLimit parameters only set the start of the walk. checkTaggedWords and
     * checkCurrentRange read the fields of the same names, which PrePostModifierOK sets to the
     * same values. Returns the hit flag as it stood when the walk stopped.
     */
    boolean modifierFound(int refWdPos,
                                 int toLimit,
                                 VarParameter<ScanDataRec> scanInfo,
                                 AcArrayList<TTagSet> theTagTerms,
                                 int theStartPos,
                                 int theStopPos) {
        int iWdPos;
        boolean checkVariant;
        int nPunct;
        boolean done;
        boolean wordHit;

        done = false;
        wordHit = false;
        nPunct = 0;
        // The step happens before the test, so the reference word itself is never examined. The
        // bounds are inclusive: theStartPos for backward scans, theStopPos for forward ones.
        for (iWdPos = refWdPos, checkVariant = false; ! done; ) {
            if (owner.fIsBeforeWord) {
                iWdPos--;
                done = iWdPos < theStartPos;
            } else {
                iWdPos++;
                done = iWdPos > theStopPos;
            }
            if (! done) {
                VarParameter<Integer> varParam = new VarParameter<>(iWdPos);
                VarParameter<Integer> varParam1 = new VarParameter<>(nPunct);
                VarParameter<Boolean> varParam2 = new VarParameter<>(checkVariant);
                VarParameter<Boolean> varParam3 = new VarParameter<>(wordHit);
                // checkTaggedWords may advance iWdPos by one after a flagged mark. The loop
                // continues from that advanced position.
                checkTaggedWords((VarParameter<Integer>)varParam,
                                 (VarParameter<Integer>)varParam1, 
                                 (VarParameter<Boolean>)varParam2,
                                 (VarParameter<Boolean>)varParam3);
                iWdPos = (int)varParam.Value;
                nPunct = (int)varParam1.Value;
                checkVariant = (boolean)varParam2.Value.booleanValue();
                wordHit = (boolean)varParam3.Value.booleanValue();
                // The punctuation-position check applies only to a tagged hit and only when the
                // tag set names a punctuation field.
                if (wordHit
                    && owner.fTagSet.fPunctField > 0) {
                    VarParameter<Integer> varParam4 = new VarParameter<>(iWdPos);
                    VarParameter<Integer> varParam5 = new VarParameter<>(nPunct);
                    VarParameter<Boolean> varParam6 = new VarParameter<>(wordHit);
                    checkCharacters((VarParameter<Integer>)varParam4,
                                     (VarParameter<Integer>)varParam5, 
                                     (VarParameter<Boolean>)varParam6);
                    iWdPos = (int)varParam4.Value;
                    nPunct = (int)varParam5.Value;
                    wordHit = (boolean)varParam6.Value.booleanValue();
                }
                VarParameter<Integer> varParam7 = new VarParameter<>(iWdPos);
                VarParameter<Integer> varParam8 = new VarParameter<>(nPunct);
                VarParameter<Boolean> varParam9 = new VarParameter<>(done);
                VarParameter<Boolean> varParam10 = new VarParameter<>(wordHit);
                // Runs for every position, hit or not, so distance limits end the walk even when
                // nothing matches.
                checkCurrentRange((VarParameter<Integer>)varParam7,
                                   (VarParameter<Integer>)varParam8,
                                   (VarParameter<Boolean>)varParam9,
                                   (VarParameter<Boolean>)varParam10);
                iWdPos = (int)varParam7.Value;
                nPunct = (int)varParam8.Value;
                done = (boolean)varParam9.Value.booleanValue();
                wordHit = (boolean)varParam10.Value.booleanValue();
            }
        }
        return wordHit;
    }

    public PrePostScanState() {
        super();
    }
}
