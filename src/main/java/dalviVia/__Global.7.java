package dalviVia;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import zenroVio.AcArrayList;
import zenroVio.TCharArray;
import lanroRo.TIntArray;
import lanroRo.TLongIntArray;

import p140DialogDoc.TProgressDlg;
import p205Version.TVersion;

import jalviVik.THelpsRefList;
import jalviVik.THelpsVersion;

import talreTec.WdStatInfo;
import quadaTec.TStatWords;

public class __Global {

    // Returns true if the first numChars characters of aParseH
    // contain no non-space character.
    static boolean HasNoEntry(TCharArray aParseH, short numChars) {
    boolean Result = false;

        short iChar = 0;
        boolean isNonSpace = false;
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
        hasError.Value = didStop.Value = false;

        // first copy the refs holding the range into a long array
        theCharsH = new TCharArray(0);
        wdinfoH = new TIntArray();
        if (aList.fIsFilledFromRange) {
            NumGroups = aList.fNumRefs;
            isRange = true;
            theIndices = new TLongIntArray(NumGroups);
            if (!(hasError.Value)) {
                theIndices.CopyFrom(aList.fTheRefs, NumGroups);
            }

            // The original refs were copied into theIndices above, so the list can now be emptied
            // and refilled one value at a time by AppendValueToRefList.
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
                    initParagraph = theVersion.fParagraphPtrs.LongIntAtIndex(articleNum);
                    // The last article has no following paragraph pointer, so its range runs to
                    // the last unit of the display.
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

                    if (!(isRange)) {
                        // if not filling only selected range,
                        // keep track of which article we are part of
                        if (articleNum < theVersion.fNumArticles) {
                            // When scanning the whole version, advance the article while the next
                            // article's first paragraph is at or before the current one, so
                            // several empty or short articles can be skipped in one step.
                            while (theVersion.fParagraphPtrs.LongIntAtIndex(articleNum + 1) <= iParagraph && articleNum < theVersion.fNumArticles) {
                                articleNum++;
                            }
                        }
                    }

                    // Word numbering restarts at each article boundary, matching how refs encode
                    // position within an article.
                    if (articleNum != lastArticleNum) {
                        // time to start renumbering the paragraph
                        lastArticleNum = articleNum;
                        sumWords = 0;
                    }
                    numChars = 0;
                    VarParameter<Integer> tempRef1 = new VarParameter(numChars);
                    VarParameter<Boolean> tempRef2 = new VarParameter(hasError.Value);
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
                            if (zenroVio.__Global.POS((byte)(theCharsH.CharAtIndex(iChar) & 0xff), thePunctChars) > 0) {
                                // find the word holding this char
                                iPos = 0;
                                found = false;
                                // Finds the first word whose boundary in wdinfoH lies beyond the
                                // character; if none does, iPos ends at numDisplayWords and the
                                // char is credited to the last word.
                                while (!((iPos >= numDisplayWords) || found)) {
                                    iPos++;
                                    found = (iChar < wdinfoH.IntAtIndex(iPos));
                                }
                                // sumWords holds the words of earlier paragraphs in the same
                                // article, so positions count from the article start; article 3,
                                // sumWords 40 and iPos 2 with theMod 1000 give 3042.
                                newIndex = theMod * articleNum + iPos + sumWords;
                                if (!(hasError.Value)) {
                                    jalviVik.__Global.AppendValueToRefList(aList, newIndex);
                                }

                            }
                        }

                    }

                    sumWords += numDisplayWords;
                    if (aDialog == null) {
                        // The progress dialog only appears once the scan has run for more than 90
                        // ticks, so short scans show no dialog.
                        if (lanroRo.__Global.OTTickCount() > initRefTime + 90) {
                            if (p001Global.__Global.gSearchWatchShown) {
                                lanroRo.__Global.OTInitCursor();
                            }
                            saveRange = 40;
                            aDialog = new TProgressDlg(saveRange, false);
                        }
                    }
                    if (aDialog != null) {
                        // The dialog is updated every 20 paragraphs, counted from the first
                        // paragraph of the range.
                        if ((((iParagraph - initParagraph) % 20) == 0) && !(hasError.Value)) {
                            // LoopUpdateOK returning false means the user stopped; this sets both
                            // hasError and didStop, which ends the paragraph loop and skips the
                            // remaining groups.
                            hasError.Value = !(aDialog.LoopUpdateOK(iParagraph, lastProgressValue, false));
                            if (hasError.Value) {
                                didStop.Value = true;
                            }
                        }
                    }

                }
            }

        }

        // The list was rebuilt from matches only, so it no longer holds every ref.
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
        // Restores the cursor when the search watch cursor was in use.
        if (p001Global.__Global.gSearchWatchShown) {
            lanroRo.__Global.SetCurrentCursor((short)4);
        }

    }

    // Add the current global verse number to the TFinalParse's
    // fNewVerses array, keeping the array sorted.
    static void AddNewVerseRef(TFinalParse theFinalParse) {
    int theIndex = 0;
    boolean done = false;
        // fNewVerses is 1-based and sorted ascending; scan back from one past the end to the slot
        // just after the last entry not greater than fSaveVerseNum.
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
                    // tempWdsequences and refTempWdSequences are paired by index, so
                    // refTempWdSequences needs at least as many TWdSequence items at the same
                    // positions.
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

                if (!(hasError.Value)) {
                    numTerms = (short)theWdSequence.getfNStatInfo();

                    // add the number of statWords items if needed
                    while (theWdSequence.getfNStatInfo() > toWdSequence.getfNStatInfo()) {
                        aStatWords = new TStatWords(scanInfo.Value.hasTagData, scanInfo.Value.hasKeyData, scanInfo.Value.hasSyntaxData);
                        toWdSequence.fStatTerms.add(aStatWords);
                    }

                }
                iTerm = 0;
                // Merging stops at the first error reported by AddNewStatWd.
                while (!((iTerm >= numTerms) || hasError.Value)) {
                    iTerm++;
                    // for each stat word, look at hits found in the theWdSequence
                    aStatWords = theWdSequence.fStatTerms.get(iTerm - 1);

                    numWds = aStatWords.fNWords;

                    for (iWd = 1; iWd <= numWds; iWd++) {
                        // for the current word, examine each hit found for that word in theWdSequence
                        // and add it to the same stat term in toWdSequence

                        wdInfo = aStatWords.fStatInfo.get(iWd - 1);

                        // fUnitNumInfo and fHitPosInfo are 1-based per word and hold parallel
                        // arrays, one unit and one hit position per hit, fNumHits long.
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
                                    // AddNewStatWd may replace the variant and phrase word arrays,
                                    // so they are written back into wdInfo afterwards.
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

        // When not saved, each temp sequence was already freed above; only the list entries remain
        // to be cleared.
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
            theTagSet.fPunctWdPos = new AcArrayList();
        } else {
            theTagSet.fPunctWdPos.clear();
        }

        numGroups = theTagSet.fNGroups;
        // All groups append into the same list, so a word can be recorded more than once.
        for (iGroup = 1; iGroup <= numGroups; iGroup++) {
            // look at each of the TTagRecs in the tagSet
            thePunctChars = theTagSet.fTheTag_0Base[iGroup - 1].fWdGroup.fPunct;
            // A group with no punctuation characters adds nothing.
            if (thePunctChars.length() > 0) {

                for (iIndex = 0; iIndex <= scanInfo.Value.numChars - 1; iIndex++) {
                    // step through the chars of the verse
                    if (zenroVio.__Global.POS((byte)(scanInfo.Value.theCharsH.CharAtIndex(iIndex) & 0xff), thePunctChars) > 0) {
                        iPos = 0;
                        done = false;
                        while (!((iPos >= scanInfo.Value.numDisplayWords) || done)) {
                            iPos++;
                            // With tags, the character index is shifted by one before comparing
                            // with the word boundaries.
                            if (doOffset) {
                                done = (iIndex + 1 < scanInfo.Value.wdinfoH.LongIntAtIndex(iPos));
                            } else {
                                done = (iIndex < scanInfo.Value.wdinfoH.LongIntAtIndex(iPos));
                            }
                        }

                        // store word positions where punctuation marks occur
                        if (done) {
                            // Following words that share the same boundary value as the matched
                            // word are recorded too.
                            savePos = scanInfo.Value.wdinfoH.LongIntAtIndex(iPos);
                            do{
                                // Words whose refHandle entry is 32767 are skipped.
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
        // A parse unit without a function is a leaf holding a word sequence; otherwise it combines
        // one or two sub-parses, which are handled recursively.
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
            numMod = (short)theParse.fWdSequence.getfNModifiers();
            for (iMod = 1; iMod <= numMod; iMod++) {
                // Only pre/post-positioned modifiers and inter-modifier grams carry a tag set to
                // rescan; other modifiers are skipped.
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
            if (fromParse.fRootParse.fWdSequence.getfNGroup() > 0) {
                // With groups, the sample drops from 100 to 4, so the dialog updates every 4 units
                // instead of every 100.
                theProgressInfo.Value.majorProgressSample = theProgressInfo.Value.majorProgressSample / 25;
            }
        }

        theProgressInfo.Value.didStop = false;

    }

    // This function is used to incrementally update the progress dialog
    // in the parse operations.
    static void UpdateProgressInfo(int theUnit, VarParameter<ProgressInfoRec> theProgressInfo, boolean isMinorUpdate, @ValueTypeParameter VarParameter<Boolean> hasError) {
        if (theProgressInfo.Value.aDialog == null) {
            // The dialog is created only after 90 ticks; its first update is forced and shows
            // progress so far.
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
            // Once stopped, later calls keep reporting the error through didStop, even between
            // update points.
            hasError.Value = theProgressInfo.Value.didStop;
            // Between dialog creation and later calls, progress is reported only when the unit
            // offset from saveRefUnit is a multiple of majorProgressSample.
            if ((theUnit - theProgressInfo.Value.saveRefUnit) % theProgressInfo.Value.majorProgressSample == 0) {
                if (!(hasError.Value)) {
                    theProgressInfo.Value.currentProgressVal = (theUnit - theProgressInfo.Value.saveRefUnit) * 100;
                    hasError.Value = !(theProgressInfo.Value.aDialog.LoopUpdateOK(theProgressInfo.Value.currentProgressVal, theProgressInfo.Value.progressRange, false));
                    {
                        // inParse must be a TFinalParse; the stop state is also recorded on its
                        // document.
                        TObject tempVar7 = theProgressInfo.Value.inParse;
                        ((((tempVar7 instanceof TFinalParse)) ? ((TFinalParse)(tempVar7)) : (null))).fRootParse.fFromDoc.fWasStopped = hasError.Value;
                    }

                    theProgressInfo.Value.didStop = hasError.Value;
                }

            }

        }

    }
}
