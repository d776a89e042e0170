package jalviVik;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import zenroVio.AcArrayList;
import zenroVio.TCharArray;

import zalviVan.TFile;
import p205Version.THelpStyleArray;

public class __Global {

    /**
     * Converts one verse's characters to UTF-8 bytes. Style starts and hyperlink start/stop
     * positions are shifted so they index the converted bytes rather than the old characters.
     */
    static void TextToUTF8Unicode(TCharArray theChars, THelpStyleArray oldStyles, AcArrayList<HyperInfoRec>
            oldHyper, @ValueTypeParameter VarParameter<Integer> lastChar, @ValueTypeParameter VarParameter<Integer>
            nDataStyles, @ValueTypeParameter VarParameter<Integer> nDataHyper, TUserNotes oldNotes, @ValueTypeParameter
            VarParameter<Boolean> hasError) {

        TCharArray newChars = null;
        boolean ignoreRTL;
        int nNewChars;
        int iChar;
        int iStyle;
        int iLastFixedStyle;
        int iLastFixedHyper1;
        int iLastFixedHyper2;
        int iHyper;

        short i;

        short languageCode;
        short fontCode;

        String theFontName;
        String sUTF8;

        sUTF8 = null;
        newChars = new TCharArray(lastChar.Value);

        ignoreRTL = false;

        nNewChars = 0;
        iChar = 0;
        iStyle = 0;
        iLastFixedStyle = 0;
        iLastFixedHyper1 = 0;
        iLastFixedHyper2 = 0;
        iHyper = 0;

        languageCode = 0;
        fontCode = 0;
        theFontName = null;
        while (iChar < lastChar.Value) {
            // Style entries are read from index 1 upward. The entry at iStyle + 1 is not rewritten
            // yet, so its start is still an old-text position and can be compared with iChar. At
            // most one style is advanced per pass.
            if ((iStyle < nDataStyles.Value) && (iChar >= oldStyles.StartCharAtIndex(iStyle + 1)))
                iStyle = iStyle + 1;
            if ((iStyle > 0) && (iChar == oldStyles.StartCharAtIndex(iStyle))) {
                // Rewriting a style start into new-text positions can make it equal a later old
                // index, so iLastFixedStyle lets each style be moved at most once.
                if (iStyle > iLastFixedStyle) {
                    // Move the style start to its position in the converted text
                    oldStyles.SetStartCharAtIndex(nNewChars, iStyle);
                    // The language code set here stays in effect for every following character
                    // until the next style start. Characters before the first style start are
                    // converted with code 0.
                    fontCode = (short) (short) oldStyles.FontCodeAtIndex(iStyle);

                    {
                        VarParameter languageCodeRef = new VarParameter(languageCode);
                        VarParameter fontNameRef = new VarParameter(theFontName);
                        VarParameter ignoreRtlRef = new VarParameter(ignoreRTL);
                        OldNotesCodeToLanguageCode(oldNotes, fontCode, languageCodeRef, fontNameRef, ignoreRtlRef);
                        languageCode = (Short) languageCodeRef.Value;
                        theFontName = (String) fontNameRef.Value;
                        ignoreRTL = (Boolean) ignoreRtlRef.Value;
                    }
                    iLastFixedStyle = iStyle;
                }
            }

            // iHyper counts from 1, but oldHyper is indexed from 0, so iHyper + 1 - 1 is the next
            // record and iHyper - 1 is the current one.
            if ((iHyper < nDataHyper.Value) && (iChar >= oldHyper.get(iHyper + 1 - 1).hStartChar))
                iHyper = iHyper + 1;

            if (iHyper > 0) {
                if (iChar == oldHyper.get(iHyper - 1).hStartChar) {
                    // Start and stop positions are reached at different characters, so each has
                    // its own last-fixed counter. Either end is rewritten only once.
                    if (iHyper > iLastFixedHyper1) {
                        oldHyper.get(iHyper - 1).hStartChar = (short) (short) (nNewChars);
                        iLastFixedHyper1 = iHyper;
                    }
                }
                if (iChar == oldHyper.get(iHyper - 1).hStopChar) {
                    if (iHyper > iLastFixedHyper2) {
                        oldHyper.get(iHyper - 1).hStopChar = (short) (short) (nNewChars);
                        iLastFixedHyper2 = iHyper;
                    }
                }
            }

            {
                short langCode = (short) languageCode;
                int charCount = lastChar.Value;
                VarParameter charIndexRef = new VarParameter(iChar);
                VarParameter utf8Ref = new VarParameter(sUTF8);
                // The character index comes back through charIndexRef, so any characters this call
                // consumes beyond iChar are skipped by the increment at the end of the loop.
                p100Text.__Global.GetUTF8FromChars(langCode, theChars, charCount, charIndexRef, utf8Ref);
                iChar = (Integer) charIndexRef.Value;
                sUTF8 = (String) utf8Ref.Value;
            }
            // Copy the UTF-8 bytes of this character into the new buffer
            final short b = (short) (short) sUTF8.length();
            for (i = (short) 1; i <= b; i++) {
                // Each char of sUTF8 holds one byte value, and the byte cast keeps its low 8 bits.
                // nNewChars advances once per byte, so it is always the byte position in the
                // converted text.
                newChars.SetCharAtIndex((byte) (byte) sUTF8.charAt(i - 1), nNewChars);
                nNewChars++;
            }

            iChar++;
        }


        // The converted bytes replace theChars and lastChar only when hasError is false on return.
        // Otherwise theChars and the counts are left as they were.
        if (!hasError.Value) {
            lastChar.Value = nNewChars;
            theChars.ResizeArray(lastChar.Value);
            if (!hasError.Value)
                sybeVik.__Global.MoveCharArray(newChars, 0, 0, lastChar.Value, theChars);
        }

        // The scratch buffer is freed on both paths.
        newChars.Free();
    }

    public static void OldNotesToNewNotes(TUserNotes oldNotes, TNewUserNotes allNotes, @ValueTypeParameter VarParameter<Boolean> hasError) {
        TNewUserNoteInfo theNotes;
        int iVerse;

        THelpStyleArray oldStyles;

        TFile newFile;

        NewFileDataRec newFileData;

        AcArrayList<HyperInfoRec> oldHyper;

        newFileData = new NewFileDataRec();

        oldStyles = null;
        oldHyper = null;
        theNotes = null;
        newFile = null;

        if (!zalviVan.__Global.FileIsOpen(oldNotes.fTheFile)) {
            TFile fTheFile = oldNotes.fTheFile;
            {
                VarParameter openErrorRef = new VarParameter(hasError.Value);
                zalviVan.__Global.OpenTFile(fTheFile, openErrorRef);
                hasError.Value = (Boolean) openErrorRef.Value;
            }
        }
        if (!zalviVan.__Global.FileIsOpen(allNotes.fTheFile)) {
            TFile fTheFile = allNotes.fTheFile;
            {
                VarParameter openErrorRef = new VarParameter(hasError.Value);
                zalviVan.__Global.OpenTFile(fTheFile, openErrorRef);
                hasError.Value = (Boolean) openErrorRef.Value;
            }
        }

        // Any error from opening the two files is discarded here. From this point on, hasError
        // reflects only the conversion steps.
        hasError.Value = false;

        {
            short fTheCorpus = oldNotes.fTheCorpus;
            VarParameter notesRef = new VarParameter(theNotes);
            VarParameter addErrorRef = new VarParameter(hasError.Value);
            AddNewNotesCorpus(allNotes, fTheCorpus, notesRef, addErrorRef);
            theNotes = (TNewUserNoteInfo) notesRef.Value;
            hasError.Value = (Boolean) addErrorRef.Value;
        }


        if (!hasError.Value) {
            VarParameter initErrorRef = new VarParameter(hasError.Value);
            InitNotesHeadersFromOldNotes(oldNotes, theNotes, initErrorRef);
            hasError.Value = (Boolean) initErrorRef.Value;
        }

        if (!hasError.Value) {
            VarParameter newFileRef = new VarParameter(newFile);
            VarParameter createErrorRef = new VarParameter(hasError.Value);
            CreateNewFileForNotesConversion(allNotes, newFileRef, createErrorRef);
            newFile = (TFile) newFileRef.Value;
            hasError.Value = (Boolean) createErrorRef.Value;
        }

        if (!hasError.Value) {
            oldNotes.LoadNotesDisplay();
            {
                VarParameter newFileDataRef = new VarParameter(newFileData);
                VarParameter oldStylesRef = new VarParameter(oldStyles);
                VarParameter oldHyperRef = new VarParameter(oldHyper);
                VarParameter initErrorRef = new VarParameter(hasError.Value);
                InitAllHandles(newFileDataRef, oldStylesRef, oldHyperRef, initErrorRef);
                newFileData = (NewFileDataRec) newFileDataRef.Value;
                oldStyles = (THelpStyleArray) oldStylesRef.Value;
                oldHyper = (AcArrayList<HyperInfoRec>) oldHyperRef.Value;
                hasError.Value = (Boolean) initErrorRef.Value;
            }

            iVerse = 0;

            // Verses are numbered from 1. The first failing step skips every later step for that
            // verse and ends the loop.
            while ((iVerse < oldNotes.fNotesRefList.fNumItems) && !hasError.Value) {
                iVerse = iVerse + 1;
                newFileData.nDataChars = 0;
                newFileData.nDataStyles = 0;
                newFileData.nDataHyper = 0;

                if (!hasError.Value) {
                    // Each verse starts from a fresh empty array, so no characters carry over from
                    // the previous verse.
                    newFileData.theChars = new TCharArray(0);
                    TUserDisplayList fTheDisplay = oldNotes.fTheDisplay;
                    TCharArray theChars = newFileData.theChars;
                    VarParameter charsRef = new VarParameter(newFileData.nDataChars);
                    VarParameter errorRef = new VarParameter(hasError.Value);
                    fTheDisplay.GetSingleVerse(iVerse, theChars, charsRef, errorRef);
                    newFileData.nDataChars = (Integer) charsRef.Value;
                    hasError.Value = (Boolean) errorRef.Value;
                }

                if (!hasError.Value) {
                    TUserDisplayList fTheDisplay = oldNotes.fTheDisplay;
                    VarParameter stylesRef = new VarParameter(newFileData.nDataStyles);
                    VarParameter errorRef = new VarParameter(hasError.Value);
                    fTheDisplay.GetStyleInfo(oldStyles, iVerse, stylesRef, true, errorRef);
                    newFileData.nDataStyles = (Integer) stylesRef.Value;
                    hasError.Value = (Boolean) errorRef.Value;
                }

                if (!hasError.Value) {
                    TUserDisplayList fTheDisplay = oldNotes.fTheDisplay;
                    VarParameter hyperRef = new VarParameter(newFileData.nDataHyper);
                    VarParameter errorRef = new VarParameter(hasError.Value);
                    fTheDisplay.GetHyperInfo(oldHyper, iVerse, hyperRef, errorRef);
                    newFileData.nDataHyper = (Integer) hyperRef.Value;
                    hasError.Value = (Boolean) errorRef.Value;
                }

                if (!hasError.Value) {
                    TCharArray theChars = newFileData.theChars;
                    VarParameter charsRef = new VarParameter(newFileData.nDataChars);
                    VarParameter stylesRef = new VarParameter(newFileData.nDataStyles);
                    VarParameter hyperRef = new VarParameter(newFileData.nDataHyper);
                    VarParameter verseRef = new VarParameter(iVerse);
                    // This call can change iVerse and the three counts, and it reports no error of
                    // its own. Its iVerse is used by the later steps and by the loop test.
                    StripInitReference(theChars, oldStyles, oldHyper, charsRef, stylesRef, hyperRef, verseRef, oldNotes);
                    newFileData.nDataChars = (Integer) charsRef.Value;
                    newFileData.nDataStyles = (Integer) stylesRef.Value;
                    newFileData.nDataHyper = (Integer) hyperRef.Value;
                    iVerse = (Integer) verseRef.Value;
                }


                if (!hasError.Value) {
                    TCharArray theChars = newFileData.theChars;
                    VarParameter charsRef = new VarParameter(newFileData.nDataChars);
                    VarParameter stylesRef = new VarParameter(newFileData.nDataStyles);
                    VarParameter hyperRef = new VarParameter(newFileData.nDataHyper);
                    VarParameter errorRef = new VarParameter(hasError.Value);
                    TextToUTF8Unicode(theChars, oldStyles, oldHyper, charsRef, stylesRef, hyperRef, oldNotes, errorRef);
                    newFileData.nDataChars = (Integer) charsRef.Value;
                    newFileData.nDataStyles = (Integer) stylesRef.Value;
                    newFileData.nDataHyper = (Integer) hyperRef.Value;
                    hasError.Value = (Boolean) errorRef.Value;
                }


                if (!hasError.Value) {
                    int nDataStyles = newFileData.nDataStyles;
                    AcArrayList<NewNoteStyleRec> newStyles = newFileData.newStyles;
                    VarParameter errorRef = new VarParameter(hasError.Value);
                    jalviVik.__Global.OldStylesToNewStyles(nDataStyles, oldStyles, newStyles, oldNotes, errorRef);
                    hasError.Value = (Boolean) errorRef.Value;
                }
                if (!hasError.Value) {
                    int nDataHyper = newFileData.nDataHyper;
                    AcArrayList<NewNoteHyperRec> newHyper = newFileData.newHyper;
                    VarParameter errorRef = new VarParameter(hasError.Value);
                    OldHyperToNewHyper(nDataHyper, oldHyper, newHyper, errorRef);
                    hasError.Value = (Boolean) errorRef.Value;
                }
                if (!hasError.Value) {
                    AcArrayList<NewNoteHeaderRec> fTheNotes = theNotes.fTheNotes;
                    VarParameter newFileDataRef2 = new VarParameter(newFileData);
                    VarParameter errorRef = new VarParameter(hasError.Value);
                    UpdateNewNotesFromData(iVerse, fTheNotes, newFile, newFileDataRef2, errorRef);
                    newFileData = (NewFileDataRec) newFileDataRef2.Value;
                    hasError.Value = (Boolean) errorRef.Value;
                }
            }

            // File-wide totals are written only after every verse has converted without error.
            if (!hasError.Value) {
                NewNotesInfoRec fNotesInfo = theNotes.fNotesInfo;
                fNotesInfo.numNotes = oldNotes.fNotesRefList.fNumItems;
                fNotesInfo.numChars = newFileData.totalNumChars;
                fNotesInfo.numStyles = newFileData.gettotalNumStyles();
                fNotesInfo.numHyper = newFileData.totalNumHyper;
                {
                    VarParameter newFileDataRef3 = new VarParameter(newFileData);
                    int fFilePos = theNotes.fFilePos;
                    int getfNumNotes = theNotes.getfNumNotes();
                    VarParameter notesInfoRef = new VarParameter(theNotes.fNotesInfo);
                    AcArrayList<NewNoteHeaderRec> fTheNotes = theNotes.fTheNotes;
                    VarParameter errorRef = new VarParameter(hasError.Value);
                    FinishNewFile(newFile, newFileDataRef3, fFilePos, getfNumNotes, notesInfoRef, fTheNotes, errorRef);
                    newFileData = (NewFileDataRec) newFileDataRef3.Value;
                    theNotes.fNotesInfo = (NewNotesInfoRec) notesInfoRef.Value;
                    hasError.Value = (Boolean) errorRef.Value;
                }
            }
            {
                // Once InitAllHandles has run, the handles are disposed whether or not a later
                // step failed.
                VarParameter disposeDataRef = new VarParameter(newFileData);
                VarParameter disposeStylesRef = new VarParameter(oldStyles);
                DisposeAllHandles(disposeDataRef, disposeStylesRef, oldHyper);
                newFileData = (NewFileDataRec) disposeDataRef.Value;
                oldStyles = (THelpStyleArray) disposeStylesRef.Value;
            }
        }

        // The old file is always closed. The new files are closed only if one was created. The old
        // file is archived only when the whole conversion succeeded.
        zalviVan.__Global.CloseTFile(oldNotes.fTheFile, false);
        if (newFile != null)
            CloseNotesFiles(allNotes.fTheFile, newFile, hasError.Value);
        if (!hasError.Value)
            ArchiveNotesFiles(oldNotes.fTheFile, false);
    }

    static void GetRemainingSpace(TFile notesFile, @ValueTypeParameter VarParameter<Integer> theSpace) {
        boolean hasError;
        int filePos;

        hasError = false;

        theSpace.Value = 0;

        {
            VarParameter sizeErrorRef = new VarParameter(hasError);
            int fileSize = zalviVan.__Global.GetFileSizeLONG(notesFile, sizeErrorRef);
            hasError = (Boolean) sizeErrorRef.Value;
            if (!hasError) {
                VarParameter posErrorRef = new VarParameter(hasError);
                filePos = zalviVan.__Global.GetFilePosition(notesFile, posErrorRef);
                hasError = (Boolean) posErrorRef.Value;
                // Space is file size minus current position, e.g. 5000 - 3200 = 1800. A size error
                // leaves it at 0.
                theSpace.Value = fileSize - filePos;
            }
        }
    }

    static int GetNumChars(int iIndex, TUserDisplayList inDisplay) {

        // Index numbers run from 1 to fNVerses. Anything outside that range counts as empty.
        if ((iIndex <= 0) || (iIndex > inDisplay.fNVerses))
            return 0;
        if (iIndex == inDisplay.fNVerses) {
            Integer tempVar = inDisplay.fCharPtrs.get(iIndex - 1);
            // Pointers are 1-based positions, and the last verse runs through fNChars inclusive.
            // With fNChars = 100 and a pointer of 91, that is 100 + 1 - 91 = 10 characters.
            return (tempVar != null ? inDisplay.fNChars + 1 - tempVar : 0);
        } else {
            Integer tempVar2 = inDisplay.fCharPtrs.get(iIndex + 1 - 1);
            Integer tempVar3 = (tempVar2 != null ? inDisplay.fCharPtrs.get(iIndex - 1) : null);
            // Other verses end where the next begins, e.g. pointers 1 and 41 give 40 characters. A
            // null pointer gives 0.
            return (tempVar2 != null && tempVar3 != null ? tempVar2 - tempVar3 : 0);
        }
    }

    static int GetNumStyles(int iIndex, TUserDisplayList inDisplay) {

        if ((iIndex <= 0) || (iIndex > inDisplay.fNVerses))
            return 0;
        if (iIndex == inDisplay.fNVerses) {
            Integer tempVar = inDisplay.fStylePtrs.get(iIndex - 1);
            // The last entry runs through fNStyles inclusive, hence the + 1. A null pointer gives
            // 0.
            return (tempVar != null ? inDisplay.fNStyles + 1 - tempVar : 0);
        } else {
            Integer tempVar2 = inDisplay.fStylePtrs.get(iIndex + 1 - 1);
            Integer tempVar3 = (tempVar2 != null ? inDisplay.fStylePtrs.get(iIndex - 1) : null);
            return (tempVar2 != null && tempVar3 != null ? tempVar2 - tempVar3 : 0);
        }
    }

    static int GetNumHyper(int iIndex, TUserDisplayList inDisplay) {
        if ((iIndex <= 0) || (iIndex > inDisplay.fNVerses))
            return 0;
        if (iIndex == inDisplay.fNVerses) {
            Integer tempVar = inDisplay.fHyperPtrs.get(iIndex - 1);
            // The last entry runs through fNHyper inclusive, hence the + 1. A null pointer gives
            // 0.
            return (tempVar != null ? inDisplay.fNHyper + 1 - tempVar : 0);
        } else {
            Integer tempVar2 = inDisplay.fHyperPtrs.get(iIndex + 1 - 1);
            Integer tempVar3 = (tempVar2 != null ? inDisplay.fHyperPtrs.get(iIndex - 1) : null);
            return (tempVar2 != null && tempVar3 != null ? tempVar2 - tempVar3 : 0);
        }
    }

    public static void GetNotesSingleVerse(TUserDisplayList inDisplay, int absVsNum, TCharArray theChars, @ValueTypeParameter VarParameter<Integer> nChars, @ValueTypeParameter VarParameter<Boolean> hasError) {
        int filePos;
        int i;

        if (absVsNum <= 0)
            nChars.Value = 0;
        else {
            // Two extra characters are read past the verse's own text. Those last two slots are
            // then overwritten with carriage returns.
            nChars.Value = GetNumChars(absVsNum, inDisplay) + 2;
            theChars.ResizeArray(nChars.Value);
            // The read happens only when hasError is false on entry. Otherwise nChars and the
            // array size are set but the contents are not filled.
            if (!hasError.Value) {
                Integer tempVar = inDisplay.fCharPtrs.get(absVsNum - 1);
                // The pointer is 1-based, so 1 is subtracted to get the offset from fCharsFPos. A
                // pointer of 1 reads from fCharsFPos itself.
                Integer tempVar2 = (tempVar != null ? tempVar - 1 : null);
                Integer tempVar3 = (tempVar2 != null ? inDisplay.fCharsFPos + tempVar2 : 0);
                filePos = (tempVar3 != null ? tempVar3 : 0);
                {
                    TFile aFile = inDisplay.fFromNotes.fTheFile;
                    int charCount = nChars.Value;
                    VarParameter fillErrorRef = new VarParameter(hasError.Value);
                    zalviVan.__Global.FillCharArrayFromFile(aFile, theChars, filePos, 0, charCount, fillErrorRef);
                    hasError.Value = (Boolean) fillErrorRef.Value;
                }
                // The last two characters of the verse become carriage returns
                final int b = nChars.Value - 1;
                // This overwrites slots nChars - 2 and nChars - 1, whatever was read from the file
                // there.
                for (i = nChars.Value - 2; i <= b; i++) {
                    theChars.SetCharAtIndex('\r', i);
                }
            }
        }
    }


    public static void GetNotesStyleInfo(TUserDisplayList inDisplay, THelpStyleArray styleInfo, int paragraphIndex, @ValueTypeParameter VarParameter<Integer> nStyles, boolean canUsePrevStyle, @ValueTypeParameter VarParameter<Boolean> hasError) {
        int filePos;

        if (paragraphIndex <= 0)
            nStyles.Value = 0;
        else
            nStyles.Value = GetNumStyles(paragraphIndex, inDisplay);

        if (nStyles.Value > 0) {
            TFile aFile = inDisplay.fFromNotes.fTheFile;
            Integer tempVar = inDisplay.fStylePtrs.get(paragraphIndex - 1);
            Integer tempVar2 = (tempVar != null ? tempVar - 1 : null);
            // Each stored style record takes 12 bytes
            Integer tempVar3 = (tempVar2 != null ? tempVar2 * 12 : null);
            // A 1-based pointer of 5 gives (5 - 1) * 12 = 48 bytes past fStyleFPos.
            Integer tempVar4 = (tempVar3 != null ? inDisplay.fStyleFPos + tempVar3 : 0);
            filePos = (tempVar4 != null ? tempVar4 : 0);
            {
                int styleCount = nStyles.Value;
                VarParameter readErrorRef = new VarParameter(hasError.Value);
                styleInfo.ReadStylesFromFile(aFile, styleCount, filePos, readErrorRef);
                hasError.Value = (Boolean) readErrorRef.Value;
            }
        } else {
            // With no styles for this paragraph, styleInfo is emptied rather than left holding an
            // earlier paragraph's styles.
            styleInfo.Clear();
        }
    }
}
