package p205Version;
import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import zenroVio.AcArrayList;
import zenroVio.TCharArray;
import lanroRo.TLongIntArray;

import zalviVan.TFile;
import evvoVio.TProtoVersion;

/**
 * Static helpers for version interlinear checks, syntax lookups and syntax tag parsing.
 * VarParameter arguments are in/out values that the methods write back.
 */
public class __Global {

    /**
     * Returns false for any base language not listed in the switch. The "LXX" tests look only at
     * the first three characters of the abbreviation.
     */
    public static boolean InterlinearMakesSense(TProtoVersion baseVersion, short rowLanguage, int rowFlags,
                                                final String rowAbbr) {
        boolean isOK = false;

        // The LXX checks compare the first three characters of the version abbreviations.
        switch (baseVersion.fLanguage) {
            case 1:
                isOK = (!RemObjects.Elements.System.__Global.op_Equality(
                        zenroVio.__Global.COPY(rowAbbr, 1, 3), "LXX"));
                break;
            // Rows in language 1 or in the base's own language always fit. Language 2 fits only
            // when the base uses key numbers, and never for an LXX row.
            case 3:
            case 6:
            case 7:
            case 8:
                isOK = ((rowLanguage == 1) || (rowLanguage == baseVersion.fLanguage));
                if ((!isOK) && baseVersion.fUseKeyNumber) {
                    isOK = ((rowLanguage == 2) &&
                            (!RemObjects.Elements.System.__Global.op_Equality(
                                    zenroVio.__Global.COPY(rowAbbr, 1, 3), "LXX")));
                }
                break;
            // A non-LXX base takes non-LXX rows in language 1 or 2, or language 3 rows with flag
            // 0x0400 set. An LXX base takes only LXX rows.
            case 2:
                if (!RemObjects.Elements.System.__Global.op_Equality(
                        zenroVio.__Global.COPY(baseVersion.fVersionAbbr, 1, 3), "LXX")) {
                    isOK = ((rowLanguage == 1) ||
                            (rowLanguage == 2));
                    if (isOK) isOK = !RemObjects.Elements.System.__Global.op_Equality(
                            zenroVio.__Global.COPY(rowAbbr, 1, 3), "LXX");
                    if (!isOK) isOK = ((rowLanguage == 3) &&
                            ((rowFlags & 0x0400) != 0x0000));
                } else {
                    isOK = (RemObjects.Elements.System.__Global.op_Equality(
                            zenroVio.__Global.COPY(rowAbbr, 1, 3), "LXX"));
                }
                break;
        }
        return isOK;
    }

    /**
     * True unless the abbreviation starts with "LXX" or "BHS". Those two prefixes pass only for
     * the exact abbreviation "HMT-W4".
     */
    public static boolean MTLXXInterlinearMakesSense(final String versAbbr) {
        return !(RemObjects.Elements.System.__Global.op_Equality(zenroVio.__Global.COPY(versAbbr, 1, 3), "LXX") ?
                true : RemObjects.Elements.System.__Global.op_Equality(zenroVio.__Global.COPY(versAbbr, 1, 3), "BHS"))
                ? RemObjects.Elements.System.__Global.op_Equality(versAbbr, "HMT-W4") : true;
    }

    /**
     * A null file returns false and leaves outVersion null. Otherwise outVersion is always set and
     * ITVersion always runs, even when the constructor reports failure, so callers may get an
     * object back together with false.
     */
    public static boolean CreateTVersionFromFileOK(TFile inFile, short inDocNum, VarParameter<TVersion> outVersion) {
        boolean NotOK = false;
        outVersion.Value = null;
        NotOK = (inFile == null);
        if (NotOK) return (!NotOK);
        VarParameter<Boolean> VareNotOK = new VarParameter<>(NotOK);
        outVersion.Value = new TVersion(inFile, (short) inDocNum, VareNotOK);
        NotOK = VareNotOK.Value;
        outVersion.Value.ITVersion();
        return (!NotOK);
    }

    /**
     * Sets bkIndex to the 1-based index of the syntax book group holding the verse's book, or 0
     * when there is no syntax for databaseNum or no group matches. A group with bookOffset 39 and
     * numBooks 27 matches books 40 through 66.
     */
    public static void GetSyntaxBkIndexFromVsNum(TVersion theVersion, short databaseNum, int corrVsNum,
                                          @ValueTypeParameter VarParameter<Short> bkIndex) {
        short bkNum = 0;
        boolean gotIt = false;
        TSyntax syntax = null;
        VarParameter<Short> Varebk_Num = new VarParameter<>(bkNum);
        theVersion.fVsTable.AbsVsToBk((short) corrVsNum, Varebk_Num);
        bkNum = Varebk_Num.Value;
        bkIndex.Value = (short) 0;
        gotIt = false;
        if (theVersion.fVersionSyntax[databaseNum] != null) {
            syntax = theVersion.fVersionSyntax[databaseNum];
            while (!((bkIndex.Value >= syntax.fNumSyntaxBookGroups) || (gotIt))) {
                bkIndex.Value = (short) (bkIndex.Value + 1);
                gotIt =
                        (bkNum > syntax.fSyntaxBookGroups[bkIndex.Value - 1].
                                bookOffset) && (bkNum <= (syntax.fSyntaxBookGroups[bkIndex.Value - 1].bookOffset +
                        syntax.fSyntaxBookGroups[bkIndex.Value - 1].numBooks));
            }
        }
        if (!gotIt) {
            bkIndex.Value = (short) 0;
        }
    }

    /**
     * Returns false and sets offset to 0 when no book group matches. Otherwise offset comes from
     * fBkOffsets for the matching group.
     */
    static boolean GetSyntaxVsOffsetOK(TVersion theVersion, short databaseNum, int corrVsNum,
                                       @ValueTypeParameter VarParameter<Integer> offset) {
        short bkIndex = 0;
        VarParameter<Short> Varebk_Index = new VarParameter<>(bkIndex);
        GetSyntaxBkIndexFromVsNum(theVersion, (short) databaseNum, corrVsNum, Varebk_Index);
        bkIndex = Varebk_Index.Value;
        boolean bkIndexFound = bkIndex > 0;
        if (bkIndexFound) {
            offset.Value = theVersion.fVersionSyntax[databaseNum].fBkOffsets[bkIndex - 1];
        } else {
            offset.Value = 0;
        }
        return bkIndexFound;
    }


    /**
     * Counts in vsOffset how many verses must be stepped over, forward or backward, to reach a
     * verse whose syntax text has the marker. The starting verse counts only if the marker is at
     * its very start (iChar <= 1). Later verses count with the marker anywhere. When the requested
     * database has no syntax, database 0 is used instead.
     */
    public static void GetSyntaxSentenceVsOffset(TVersion theVersion, short databaseNum, int corrVsNum,
                                    @ValueTypeParameter VarParameter<Integer> vsOffset, boolean isForward) {
        int maxSyntaxVerses = 0;
        int offset = 0;
        int syntaxIndex = 0;
        int iChar = 0;
        int numChars = 0;
        TLongIntArray thePtrs = null;
        TCharArray theChars = null;
        boolean NotOK = false;
        vsOffset.Value = 0;
        NotOK = (theVersion.fVersionSyntax[databaseNum] == null);
        if ((NotOK) && (theVersion.fVersionSyntax[0] != null)) {
            NotOK = false;
            databaseNum = 0;
        }
        if (!NotOK) {
            VarParameter<Integer> VarEmaxSyntaxVerses = new VarParameter<>(maxSyntaxVerses);
            VarParameter<Boolean> VarENotOK = new VarParameter<>(NotOK);
            theVersion.fVersionSyntax[databaseNum].fTextList.GetTextPointers(true, new VarParameter<>(thePtrs),
                    VarEmaxSyntaxVerses, VarENotOK);
            maxSyntaxVerses = VarEmaxSyntaxVerses.Value;
            NotOK = VarENotOK.Value;
        }
        if (!NotOK) {
            VarParameter<Integer> VarEOffset = new VarParameter<>(offset);
            NotOK = !GetSyntaxVsOffsetOK(theVersion, (short) databaseNum, corrVsNum, VarEOffset);
            offset = VarEOffset.Value;
        }
        theChars = new TCharArray(0);
        boolean gotIt = false;
        // Stops on a match or when the syntax index leaves 1..maxSyntaxVerses. In both cases
        // vsOffset holds the steps taken so far.
        while (!(gotIt || NotOK)) {
            // Maps a verse to its syntax index. With corrVsNum 5 and offset 32770, the index is 2.
            syntaxIndex = 32767 + corrVsNum - offset;
            NotOK = ((syntaxIndex <= 0) || (syntaxIndex > maxSyntaxVerses));
            if (!NotOK) {
                VarParameter<Integer> VarEnumChars = new VarParameter<>(numChars);
                VarParameter<Boolean> VarENotOK = new VarParameter<>(NotOK);
                theVersion.fVersionSyntax[0].SyntaxFromWdPtrs(syntaxIndex, true, theChars, VarEnumChars,
                        VarENotOK);
                numChars = VarEnumChars.Value;
                NotOK = VarENotOK.Value;
                gotIt = numChars > 0;
                if (gotIt) {
                    // Look for a "[N" marker in the syntax text
                    gotIt = false;
                    iChar = 0;
                    while (!((gotIt) || (iChar >= numChars))) {
                        if ((theChars.CharAtIndex(iChar) & 0xff) == 0x5B) {
                            iChar++;
                            gotIt = (theChars.CharAtIndex(iChar) & 0xff) == 0x4E;
                        }
                        if (!gotIt) {
                            iChar++;
                        }
                    }
                    if (vsOffset.Value == 0) {
                        gotIt = iChar <= 1;
                    }
                }
                if (!gotIt) {
                    vsOffset.Value = vsOffset.Value + 1;
                    if (isForward) {
                        corrVsNum = corrVsNum + 1;
                    } else {
                        corrVsNum = corrVsNum - 1;
                    }
                }
            }
        }
    }


    /**
     * The first pass starts vsOffset verses before corrVsNum. It runs until the words counted
     * after those lead verses exceed numBranches, or maxVsNum is reached. A second pass then adds
     * the verses needed to finish the syntax sentence.
     */
    public static void FillInflectedWords(TVersion theVersion, TLongIntArray theInflect, TLongIntArray newVerse,
                                          short databaseNum, int corrVsNum, int vsOffset,
                                          int numBranches, int maxVsNum,
                                          @ValueTypeParameter VarParameter<Integer> numVerses,
                                          @ValueTypeParameter VarParameter<Integer> totalWords) {
        int iRepeat, iVerse, numInflect, iCount, numExtraVs, totalDisplayWds;
        boolean NotOK, displayFilled, gotIt;

        numVerses.Value = 0;
        totalWords.Value = 0;
        NotOK = false;
        TLongIntArray tempInflect = new TLongIntArray();

        displayFilled = false;
        gotIt = false;
        // The pre-increment in the loop makes the first verse read corrVsNum - vsOffset.
        iVerse = corrVsNum - 1 - vsOffset;
        iCount = 0;
        totalDisplayWds = 0;
        iRepeat = 0;
        numExtraVs = 0;
        do {
            iRepeat++;
            while (!((gotIt) || (NotOK))) {
                iVerse++;
                iCount++;

                // Get the verse contents...

                numInflect = 0;
                VarParameter<Integer> eNumInflect = new VarParameter<>(numInflect);
                VarParameter<Boolean> eNotOK = new VarParameter<>(NotOK);
                theVersion.fTextList.GetTextUnit(iVerse, true, (short) 0, tempInflect,
                        eNumInflect, eNotOK);
                numInflect = eNumInflect.Value;
                NotOK = eNotOK.Value;
                if (!NotOK) {
                    // Words of the lead verses are still copied into theInflect. Only numVerses
                    // and the display count skip them.
                    sybeVik.__Global.MoveLongIntArray(tempInflect, 0, totalWords.Value, numInflect, theInflect);
                    totalWords.Value = totalWords.Value + numInflect;
                    // newVerse holds, at each verse count, the running word total through that
                    // verse.
                    newVerse.SetLongIntAtIndex(totalWords.Value, iCount);
                }

                if (iRepeat == 1) {
                    gotIt = displayFilled;
                } else {
                    // In the second pass, numExtraVs counts down the verses still to add.
                    numExtraVs = numExtraVs - 1;
                    gotIt = numExtraVs <= 0;
                }

                if ((!NotOK) && (iCount > vsOffset)) {
                    totalDisplayWds = totalDisplayWds + numInflect;
                    displayFilled = totalDisplayWds > numBranches;
                    numVerses.Value = numVerses.Value + 1;
                }

                if (!gotIt) {
                    gotIt = iVerse >= maxVsNum;
                }
            }

            gotIt = false;
            // After the first pass, extend to the end of the syntax sentence
            if ((iRepeat == 1) && (!NotOK))
            {
                VarParameter<Integer> eNumExtraVs = new VarParameter<>(numExtraVs);
                GetSyntaxSentenceVsOffset(theVersion, (short) databaseNum, iVerse, eNumExtraVs, true);
                numExtraVs = eNumExtraVs.Value;
            }
        } while (!((iRepeat >= 2) || (numExtraVs <= 0) || (NotOK)));


        // Clean up...
        tempInflect.Clear();
    }

    /**
     * numVerses is clamped in place. If the requested database has no syntax, database 0 is used.
     * hasSyntax reports whether the whole lookup succeeded.
     */
    public static void GetSyntaxInfo (TVersion theVersion,
                                     short databaseNum, int corrVsNum, int vsOffset,
                                     @ValueTypeParameter VarParameter<Integer> numVerses,
                                     AcArrayList<SyntaxWdRec> syntaxInfo,
                                     boolean fromInstantParse,
                                     @ValueTypeParameter VarParameter<Integer> numSyntaxWds,
                                     @ValueTypeParameter VarParameter<Boolean> hasSyntax) {
        int maxSyntaxVerses = 0;
        int offset = 0;
        int iCount = 0;
        int syntaxIndex = 0;
        int theCount = 0;
        int syntaxWdRef = 0;
        int numData = 0;
        int saveInitNum = 0;
        TLongIntArray thePtrs = null;
        boolean NotOK = false;
        TTextList fTextList = null;

        numSyntaxWds.Value = 0;
        NotOK = theVersion.fVersionSyntax[databaseNum] == null;
        if ((NotOK) && (theVersion.fVersionSyntax[0] != null)) {
            NotOK = false;
            databaseNum = 0;
        }
        if (!NotOK) {
            VarParameter<Integer> VareMaxSyntaxVerses = new VarParameter<>(maxSyntaxVerses);
            VarParameter<Boolean> VareNotOK = new VarParameter<>(NotOK);
            fTextList = theVersion.fVersionSyntax[databaseNum].fTextList;
            fTextList.GetTextPointers(true, new VarParameter<>(thePtrs),
                    VareMaxSyntaxVerses, VareNotOK);
            maxSyntaxVerses = VareMaxSyntaxVerses.Value;
            NotOK = VareNotOK.Value;
        }
        if (!NotOK) {
            VarParameter<Integer> VarEOffset = new VarParameter<>(offset);
            NotOK = !GetSyntaxVsOffsetOK(theVersion, (short) databaseNum,
                    corrVsNum, VarEOffset);
            offset = VarEOffset.Value;
        }
        if (!NotOK) {
            syntaxIndex = 32767 + corrVsNum - offset;
            NotOK = (syntaxIndex <= 0) || (syntaxIndex > maxSyntaxVerses);
        }
        // Keeps the range inside the table. With maxSyntaxVerses 100, syntaxIndex 98 and numVerses
        // 5, numVerses becomes 3.
        if ((!NotOK) && ((numVerses.Value - 1 + syntaxIndex) > maxSyntaxVerses)) {
            numVerses.Value = maxSyntaxVerses - syntaxIndex + 1;
        }

        if (!NotOK) {
            TCharArray theCharsData = new TCharArray(0);

            TLongIntArray theData = new TLongIntArray();
            TLongIntArray syntaxWdInfo = new TLongIntArray();
            TCharArray theSyntaxH = new TCharArray(0);
            int numChars = 0;

            // Set the starting syntax verse index, and the maximum verse count...

            short maxCount = (short) (short) (numVerses.Value + vsOffset);
            // This is the syntax index just before the requested verse. The word total recorded
            // there marks where the requested verse's words begin.
            int saveSyntaxIndex = syntaxIndex - 1;
            // Starts vsOffset verses earlier so lead verses are included. If fewer verses come
            // before, reading starts at 1 and maxCount shrinks to match.
            if (vsOffset > 0) {
                if (syntaxIndex > vsOffset) {
                    syntaxIndex = syntaxIndex - vsOffset;
                } else {
                    maxCount = (short) (short) (numVerses.Value + syntaxIndex - 1);
                    syntaxIndex = 1;
                }
            }

            // Now get the syntax data for the ensuing verses...

            boolean doRefCount = true;   //  And get the ref count for the FIRST verse
            numSyntaxWds.Value = 0;
            iCount = 0;

            NotOK = false;

            while (!((iCount >= maxCount) || (NotOK))) {
                iCount++;

                VarParameter<Integer> VarENumData = new VarParameter<>(numData);
                VarParameter<Integer> VarETheCount = new VarParameter<>(theCount);
                VarParameter<Boolean> VarENotOK = new VarParameter<>(NotOK);
                // Only the first verse read asks for the ref count, and that count is passed to
                // ParseSyntaxInfo.
                fTextList.GetSyntaxTextUnit(syntaxIndex, doRefCount, theData, VarENumData,
                        VarETheCount, VarENotOK);

                numData = VarENumData.Value;
                theCount = VarETheCount.Value;
                NotOK = VarENotOK.Value;

                if (doRefCount) {
                    syntaxWdRef = theCount;       //  This is the ref verse count in the Syntax table
                    doRefCount = false;           //  Skip this branch for later verses
                }

                if (!NotOK) {
                    sybeVik.__Global.MoveLongIntArray(theData, 0, numSyntaxWds.Value, numData, syntaxWdInfo);
                    numSyntaxWds.Value = numSyntaxWds.Value + numData;

                    // Now get the syntax vector text for this verse, and add it to the master...

                    VarParameter<Integer> VarENumChars = new VarParameter<>(numData);
                    VarParameter<Boolean> VarENotOK2 = new VarParameter<>(NotOK);
                    theVersion.fVersionSyntax[databaseNum].SyntaxFromWdPtrs(syntaxIndex, true, theCharsData,
                            VarENumChars, VarENotOK2);
                    numData = VarENumChars.Value;
                    NotOK = VarENotOK2.Value;
                }

                if (!NotOK) {
                    sybeVik.__Global.MoveCharArray(theCharsData, 0, numChars, numData, theSyntaxH);
                    numChars = numChars + numData;
                }
                // Stays 0 when the verse before the requested one was not read, for example when
                // reading started at the requested verse.
                if ((syntaxIndex == saveSyntaxIndex) && (!NotOK))
                    saveInitNum = numSyntaxWds.Value;
                syntaxIndex++;
            }

            // Now we have it all: parse it and return it...

            if (!NotOK) {
                VarParameter<Integer> VarENumSyntaxWds = new VarParameter<>(numSyntaxWds.Value);
                VarParameter<Integer> VarESaveInitNum = new VarParameter<>(saveInitNum);
                VarParameter<Boolean> VarENotOK = new VarParameter<>(NotOK);
                ParseSyntaxInfo(syntaxWdRef, 0, syntaxWdInfo, theSyntaxH, syntaxInfo,
                        VarENumSyntaxWds, VarESaveInitNum,
                        false, VarENotOK);
                numSyntaxWds.Value = VarENumSyntaxWds.Value;
                saveInitNum = VarESaveInitNum.Value;
                NotOK = VarENotOK.Value;
            }

            // For instant parse over several verses, the parsed words that come before the
            // requested verse are dropped from the front of syntaxInfo.
            if ((maxCount > 1) && (fromInstantParse) && (!NotOK)) {
                numSyntaxWds.Value = numSyntaxWds.Value - saveInitNum;
                syntaxInfo.removeRange(0, saveInitNum);
            }

            // Clean up...
            theData.Clear();
            syntaxWdInfo.Clear();
        }   //   if (!NotOK)
        hasSyntax.Value = (!NotOK);
    }

    /**
     * Resets the first 96 entries of every array, so each array must hold at least 96 elements.
     * Byte arrays are filled with spaces and the rest with zero or false.
     */
    static void InitArrays(VarParameter<short[]> cLevel, VarParameter<short[]> cCount, VarParameter<short[]> cLabelCount,
                           VarParameter<short[]> bCount, VarParameter<byte[]> cType, VarParameter<byte[]> cSpeech,
                           VarParameter<byte[]> cSyntax, VarParameter<byte[]> bType,
                           VarParameter<boolean[]> isCompound) {
        int i;

        i = 1;
        do {
            cLevel.Value[i - 1] = 0;
            cCount.Value[i - 1] = 0;
            cLabelCount.Value[i - 1] = 0;
            bCount.Value[i - 1] = 0;
            cType.Value[i - 1] = ' ';
            cSpeech.Value[i - 1] = ' ';
            cSyntax.Value[i - 1] = ' ';
            bType.Value[i - 1] = ' ';
            isCompound.Value[i - 1] = false;
            i++;
        } while (!(i == 97));
    }

    /**
     * iChar is 1-based and points at the first digit. On return it points at the last digit. The
     * call fails and labelCount is 0 when the character before the digits is a space, or when the
     * digits start the text.
     */
    static boolean GetLabelValueOK(@ValueTypeParameter VarParameter<Short> iChar, String theText,
                             @ValueTypeParameter VarParameter<Short> labelCount) {
        boolean isOK = false;
        byte testChar = 0;
        byte anotherChar = 0;
        short theVal = 0;
        boolean foundIt = false;

        labelCount.Value = (short) 0;
        if (iChar.Value > 1) {
            anotherChar =(byte) (byte) theText.charAt(iChar.Value - 1 - 1);
        } else {
            anotherChar = (byte) ' ';
        }
        isOK = (anotherChar  & 0xff) != 0x20;
        testChar =(byte) (byte) theText.charAt(iChar.Value - 1);
        do {
            // A single digit "5" gives 105. Two digits "12" give 10 + 2 + 100 = 112.
            theVal = (short) (((testChar & 0xFF) & 0xFF) - 0x30);
            foundIt = iChar.Value >= theText.length();
            if (!foundIt) {
                iChar.Value = (short) (iChar.Value + 1);
                testChar =(byte) (byte) theText.charAt(iChar.Value - 1);
                // Stop at the first character that is not a digit
                foundIt = ((testChar  & 0xff) < 0x30) || ((testChar  & 0xff) > 0x39);
                if (foundIt) {
                    iChar.Value = (short) (iChar.Value - 1);
                }
            }
            if (!foundIt) { labelCount.Value = (short) (theVal * 10); }
        } while (!foundIt);
        if (isOK) {
            labelCount.Value = (short) (labelCount.Value + theVal + 100);
        } else {
            labelCount.Value = (short) 0;
        }
        return isOK;
    }

    /**
     * nBracket and nClause are 1-based and nBracket must be at least 1. When a clause is added,
     * every clause array needs room for nClause + 1 entries.
     */
    static void FixImpliedTag(@ValueTypeParameter VarParameter<Short> nBracket,
                              @ValueTypeParameter VarParameter<Short> nClause,
                              @ValueTypeParameter VarParameter<Short> absClauseCount,
                              VarParameter<byte[]> bType,
                              VarParameter<byte[]> cType,
                              VarParameter<byte[]> cSyntax,
                              VarParameter<byte[]> cSpeech,
                              VarParameter<short[]> cLevel,
                              VarParameter<short[]> cCount,
                              VarParameter<boolean[]> isCompound,
                              @ValueTypeParameter VarParameter<Boolean> wasBracket) {
        // An implied tag: copy the prior bracket's type, mark the bracket as compound, and, when the
        // last clause sits one level up, add a new clause that copies that clause's tags.

        if (nBracket.Value > 1)
            bType.Value[nBracket.Value - 1] = (byte) (bType.Value[nBracket.Value - 1 - 1] & 0xff);
        wasBracket.Value = false;
        isCompound.Value[nBracket.Value - 1] = true;
        if ((nClause.Value > 0) && (cLevel.Value[nClause.Value - 1] == nBracket.Value - 1))
        {
            nClause.Value = (short) (nClause.Value + 1);
            absClauseCount.Value = (short) (absClauseCount.Value + 1);
            // The new clause takes the next absolute clause number and copies the tags of the
            // clause before it.
            cCount.Value[nClause.Value - 1] = (short) absClauseCount.Value;
            cType.Value[nClause.Value - 1] = (byte) (cType.Value[nClause.Value - 1 - 1] & 0xff);
            cSyntax.Value[nClause.Value - 1] = (byte) (cSyntax.Value[nClause.Value - 1 - 1] & 0xff);
            cSpeech.Value[nClause.Value - 1] = (byte) (cSpeech.Value[nClause.Value - 1 - 1] & 0xff);
            cLevel.Value[nClause.Value - 1] = (short) nBracket.Value;
        }
    }

}
