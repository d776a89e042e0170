package jalviVik;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import java.nio.ByteBuffer;

import zenroVio.AcArrayList;
import zenroVio.TCharArray;

import lanroRo.TByteBuffer;
import lanroRo.TLongIntArray;

import zalviVan.TFile;
import p205Version.THelpStyleArray;

public class __Global {

    /**
     * Format, URL and picture containers exist only for a new merge. Otherwise they stay null, and
     * readers and disposers must test for null.
     */
    static void InitNewFileData(VarParameter<NewFileDataRec> newFileData, boolean isNewMerge, @ValueTypeParameter VarParameter<Boolean> hasError)
    {
        newFileData.Value.nDataChars = 0;
        newFileData.Value.nDataStyles = 0;
        newFileData.Value.nDataHyper = 0;

        newFileData.Value.totalNumChars = 0;
        newFileData.Value.totalNumHyper = 0;

        newFileData.Value.nDataFormat = 0;
        newFileData.Value.nDataURL = 0;
        newFileData.Value.nDataPict = 0;
        newFileData.Value.nURLChars = 0;
        newFileData.Value.nPictBytes = 0;

        newFileData.Value.theChars = new TCharArray(0);
        newFileData.Value.newStyles = new AcArrayList<NewNoteStyleRec>(  );
        newFileData.Value.totalStyles = new AcArrayList<NewNoteStyleRec>(  );
        newFileData.Value.newHyper = new AcArrayList<NewNoteHyperRec>(  );
        newFileData.Value.totalHyper = new AcArrayList<NewNoteHyperRec>(  );
        newFileData.Value.newFormat = null;
        newFileData.Value.totalFormat = null;
        newFileData.Value.newURL = null;
        newFileData.Value.totalURL = null;
        newFileData.Value.newURLChars = null;
        newFileData.Value.totalURLChars = null;
        newFileData.Value.newPict = null;
        newFileData.Value.totalPict = null;
        newFileData.Value.newPictBytes = null;
        newFileData.Value.totalPictBytes = null;

        if (isNewMerge) {
            newFileData.Value.newFormat = new AcArrayList<NewNoteFormatRec>(  );
            newFileData.Value.totalFormat = new AcArrayList<NewNoteFormatRec>(  );
            newFileData.Value.newURL = new TLongIntArray();
            newFileData.Value.totalURL = new TLongIntArray();
            newFileData.Value.newURLChars = new TCharArray(0);
            newFileData.Value.totalURLChars = new TCharArray(0);
            newFileData.Value.newPict = new TLongIntArray();
            newFileData.Value.totalPict = new TLongIntArray();
            newFileData.Value.newPictBytes = new TByteBuffer();
            newFileData.Value.totalPictBytes = new TByteBuffer();
            }
    }



    static void InitAllHandles(VarParameter<NewFileDataRec> newFileData, VarParameter<THelpStyleArray> oldStyles, VarParameter<AcArrayList<HyperInfoRec>> oldHyper, @ValueTypeParameter VarParameter<Boolean> hasError)
    {
        // Passing false leaves the format, URL and picture containers null, so
        // GetCompleteVerseInfo fills none of them.
        InitNewFileData(newFileData, false, hasError);

        oldStyles.Value = new THelpStyleArray();
        oldHyper.Value = new AcArrayList<HyperInfoRec>(  );
    }






    /**
     * Every container is null-checked because a non-merge init leaves several of them null.
     * Calling this again after disposal does nothing more.
     */
    static void DisposeNewFileData(VarParameter<NewFileDataRec> newFileData)
    {


        {
            VarParameter param = new VarParameter<>(newFileData.Value.theChars);
            sybeVik.__Global.DoDisposeObject(param);
            // Stores back whatever DoDisposeObject left in the parameter.
            newFileData.Value.theChars = ((TCharArray)param.Value);
        }
        if (newFileData.Value.newStyles != null) {
            newFileData.Value.newStyles.clear();
            newFileData.Value.newStyles = null;
        }
        if (newFileData.Value.totalStyles != null) {
            newFileData.Value.totalStyles.clear();
            newFileData.Value.totalStyles = null;
        }
        if (newFileData.Value.newHyper != null) {
            newFileData.Value.newHyper.clear();
            newFileData.Value.newHyper = null;
        }
        if (newFileData.Value.totalHyper != null) {
            newFileData.Value.totalHyper.clear();
            newFileData.Value.totalHyper = null;
        }
        if (newFileData.Value.newFormat != null) {
            newFileData.Value.newFormat.clear();
            newFileData.Value.newFormat = null;
        }
        if (newFileData.Value.totalFormat != null) {
            newFileData.Value.totalFormat.clear();
            newFileData.Value.totalFormat = null;
        }
        if (newFileData.Value.newURL != null) {
            newFileData.Value.newURL.Clear();
            newFileData.Value.newURL = null;
        }
        if (newFileData.Value.totalURL != null) {
            newFileData.Value.totalURL.Clear();
            newFileData.Value.totalURL = null;
        }
        if (newFileData.Value.newURLChars != null) {
            newFileData.Value.newURLChars.Clear();
            newFileData.Value.newURLChars = null;
        }
        if (newFileData.Value.totalURLChars != null) {
            newFileData.Value.totalURLChars.Clear();
            newFileData.Value.totalURLChars = null;
        }
        if (newFileData.Value.newPict != null) {
            newFileData.Value.newPict.Clear();
            newFileData.Value.newPict = null;
        }
        if (newFileData.Value.totalPict != null) {
            newFileData.Value.totalPict.Clear();
            newFileData.Value.totalPict = null;
        }


        if (newFileData.Value.newPictBytes != null) {
            newFileData.Value.newPictBytes.Clear();
            newFileData.Value.newPictBytes = null;
        }
        if (newFileData.Value.totalPictBytes != null) {
            newFileData.Value.totalPictBytes.Clear();
            newFileData.Value.totalPictBytes = null;
        }

    }

    static void DisposeAllHandles(VarParameter<NewFileDataRec> newFileData, VarParameter<THelpStyleArray> oldStyles, AcArrayList<HyperInfoRec> oldHyper)
    {


        DisposeNewFileData(newFileData);


        if (oldStyles.Value != null) {
            oldStyles.Value.Clear();
            oldStyles.Value = null;
        }
        // oldHyper is passed by value, so it can be cleared but the caller's reference cannot be
        // nulled here.
        if (oldHyper != null) {
            oldHyper.clear();
        }

    }








    // UpdateNewNotesFromData
    static void UpdateNewNotesFromData(int iVerse, AcArrayList<NewNoteHeaderRec> theNotes, TFile newFile, VarParameter<NewFileDataRec> newFileData, @ValueTypeParameter VarParameter<Boolean> hasError)
    {
        NewNoteHeaderRec note = null;
        int iStyle;
        int iHyper;
        int iFormat;
        int iURL;
        int iPict;

        // Fill the NewNoteHeaderRec
        note = theNotes.get(iVerse-1);
        // Start positions come from the totals before they advance, so this note points at its own
        // slice. charStart is 0-based, while styleStart and hyperStart are 1-based.
        note.charStart = newFileData.Value.totalNumChars;
        note.nChars = newFileData.Value.nDataChars;
        note.styleStart = newFileData.Value.gettotalNumStyles() + 1;
        note.nStyles = newFileData.Value.nDataStyles;
        note.hyperStart = newFileData.Value.totalNumHyper + 1;
        note.nHyper = newFileData.Value.nDataHyper;

        // ---- Save the new data ----

        // Write the char data
        newFile.PosWriteArrayOfChar(newFileData.Value.theChars, ((int)-1), newFileData.Value.nDataChars, false, hasError);
        // The char total grows even when the write sets hasError; the other totals grow only when
        // it does not.
        newFileData.Value.totalNumChars += newFileData.Value.nDataChars;

        if (!hasError.Value) {
            // Put the style data in the array
            for (iStyle = 1; iStyle <= newFileData.Value.nDataStyles; iStyle++) {
                newFileData.Value.totalStyles.add(newFileData.Value.newStyles.get(iStyle-1));
            }

            // Put the hyper data in the array
            for (iHyper = 1; iHyper <= newFileData.Value.nDataHyper; iHyper++) {
                // Hyper records are written by index from totalNumHyper rather than appended, so
                // the slots must already exist in totalHyper.
                newFileData.Value.totalHyper.set(newFileData.Value.totalNumHyper + iHyper - 1, newFileData.Value.newHyper.get(iHyper-1));
            }

            newFileData.Value.totalNumHyper += newFileData.Value.nDataHyper;

            // Save new format data
            for (iFormat = 1; iFormat <= newFileData.Value.nDataFormat; iFormat++) {
                newFileData.Value.totalFormat.add(newFileData.Value.newFormat.get(iFormat-1));
            }

            // Save URL data
            int offset;
            if (newFileData.Value.nDataURL > 0) {
                // Rebases this note's URL start offsets so the first one lands at the current end
                // of the accumulated URL chars. For example, with 50 chars already stored and
                // starts of 10 and 18, the new entries become 50 and 58.
                offset = newFileData.Value.gettotalNumURLChars() - newFileData.Value.newURL.LongIntAtIndex(1);
                for (iURL = 1; iURL <= newFileData.Value.nDataURL; iURL++) {
                    // Targets are 1-based and follow the URL entries already in totalURL.
                    newFileData.Value.totalURL.SetLongIntAtIndex(newFileData.Value.newURL.LongIntAtIndex(iURL) + offset, newFileData.Value.gettotalNumURL() + iURL);
                }
                sybeVik.__Global.MoveCharArray(newFileData.Value.newURLChars, 0, newFileData.Value.gettotalNumURLChars(), newFileData.Value.nURLChars, newFileData.Value.totalURLChars);
            }

            // Save Picture data
            if (newFileData.Value.nDataPict > 0) {
                // Reuses offset to rebase picture starts onto the end of the accumulated picture
                // bytes, the same way as the URL starts.
                offset = newFileData.Value.gettotalNumPictBytes() - newFileData.Value.newPict.LongIntAtIndex(1);
                for (iPict = 1; iPict <= newFileData.Value.nDataPict; iPict++) {
                    newFileData.Value.totalPict.SetLongIntAtIndex(newFileData.Value.newPict.LongIntAtIndex(iPict) + offset, newFileData.Value.gettotalNumPict() + iPict);
                }
                newFileData.Value.newPictBytes.GetByteBuffer(0, newFileData.Value.gettotalNumPictBytes(), newFileData.Value.nPictBytes, newFileData.Value.totalPictBytes);
            }
        }
    }

    // FinishNewFile
    static void FinishNewFile(TFile newFile, VarParameter<NewFileDataRec> newFileData, int saveFilePos, int numNotes, VarParameter<NewNotesInfoRec> notesInfoRec, AcArrayList<NewNoteHeaderRec> newNoteHeaders, @ValueTypeParameter VarParameter<Boolean> hasError)
    {
        int j;
        int saveFileLength = 0;
        ByteBuffer myBBG;
        int tempInt1;

        // Write the style data
        AcArrayList<NewNoteStyleRec> _Parent = newFileData.Value.totalStyles;
        int __Size = newFileData.Value.gettotalNumStyles();
        WriteHandleNewNotesStyleArrayList(newFile, _Parent, __Size, hasError);
        if (!hasError.Value) {
            // Write the hyper data
            AcArrayList<NewNoteHyperRec> _Parent_ = newFileData.Value.totalHyper;
            int __Size_ = newFileData.Value.totalNumHyper;
            WriteHandleNewNotesHyperArrayList(newFile, _Parent_, __Size_, hasError);
        }

        // Save the current end of file
        if (!hasError.Value) {
            // The file size is taken after the style and hyper data are written, so it marks the
            // true end.
            saveFileLength = zalviVan.__Global.GetFileSizeLONG(newFile, hasError);
        }

        // Write the  revised note info record before the note data
        if (!hasError.Value) {
            // saveFilePos is the position just after the info record, so the record is rewritten
            // in place. For example, 1000 minus a 40-byte record gives 960.
            j = saveFilePos - GetRecordSize(notesInfoRec.Value);
            zalviVan.__Global.SetFilePosition(newFile, j, ((short)-1), hasError);
        }
        if (!hasError.Value) {
            myBBG = GetByteBufferFromNewNotesInfoRec(notesInfoRec.Value);
            tempInt1 = GetRecordSize(notesInfoRec.Value);
            newFile.PosWriteFile(myBBG, -1, tempInt1, true, hasError);
        }

        // Write the note headers
        if (!hasError.Value) {
            // The headers follow the info record directly, so the write position left by the
            // record write must not change.
            WriteNoteHeaders(newFile, numNotes, newNoteHeaders, hasError);
        }

        // Back to the end of the old data
        if (!hasError.Value) {
            // Restores the position to the end of file measured before the seek back, so later
            // writes append after the style and hyper data.
            zalviVan.__Global.SetFilePosition(newFile, saveFileLength, ((short)-1), hasError);
        }
    }




    // GetCompleteVerseInfo
    static void GetCompleteVerseInfo(int iNote, TNewUserNoteInfo theNotes, VarParameter<NewFileDataRec> theFileData, @ValueTypeParameter VarParameter<Boolean> hasError)
    {


        NewNoteHeaderRec note;
        TFile aFile;

        int pointerFilePos;


        int filePos;
        ByteBuffer myBBG;
        NewNotesInfoRec fNotesInfo;
        int tempInt1;
        int tempInt2;
        // Typed nulls select the matching GetRecordSize overload
        NewNoteHyperRec tempNewNoteHyperRec = null;
        NewNoteFormatRec tempNewNoteFormatRec = null;

        int saveFilePos = 0;
        do {
            // An out-of-range note leaves theFileData unchanged. The do/while(false) lets this
            // check and later steps exit early with break.
            if (!((iNote > 0) && (iNote <= theNotes.fNotesInfo.numNotes))) break;

            // Find the note char data
            VarParameter<Integer> nDataCharsParam = new VarParameter<>(theFileData.Value.nDataChars);
            VarParameter<Integer> nDataStylesParam = new VarParameter<>(theFileData.Value.nDataStyles);
            VarParameter<Integer> nDataHyperParam = new VarParameter<>(theFileData.Value.nDataHyper);
            VarParameter<Integer> saveFilePosParam = new VarParameter<>(saveFilePos);
            GetAllVerseInfo(iNote, theNotes, nDataCharsParam, nDataStylesParam, nDataHyperParam, saveFilePosParam, theFileData.Value.theChars, theFileData.Value.newStyles, theFileData.Value.newHyper, hasError);
            theFileData.Value.nDataChars = nDataCharsParam.Value;
            theFileData.Value.nDataStyles = nDataStylesParam.Value;
            theFileData.Value.nDataHyper = nDataHyperParam.Value;
            saveFilePos = saveFilePosParam.Value;

            // Reset so a note without format, URL or picture data keeps none from an earlier call.
            theFileData.Value.nDataFormat = 0;
            theFileData.Value.nDataURL = 0;
            theFileData.Value.nDataPict = 0;

            aFile = theNotes.fFromNotes.fTheFile;
            note = theNotes.fTheNotes.get(iNote-1);
            // This skips the header table, one record per note, to reach the tables of 4-byte
            // start offsets: URL starts first, then picture starts.
            pointerFilePos = theNotes.fFilePos + theNotes.fNotesInfo.numNotes * GetRecordSize(note);

            // Find the new format data
            if (!hasError.Value)
            {
                // saveFilePos comes back from GetAllVerseInfo. Advancing it past every hyper
                // record of the file reaches the format section.
                saveFilePos += theNotes.fNotesInfo.numHyper * GetRecordSize(tempNewNoteHyperRec);

                // Calc the offset to the first format's data
                filePos = saveFilePos + (note.formatStart - 1) * GetRecordSize(tempNewNoteFormatRec);

                // Fill the format array
                theFileData.Value.nDataFormat = note.nFormat;

                if (theFileData.Value.newFormat != null && theFileData.Value.nDataFormat > 0)
                {
                    tempInt1 = GetRecordSize(tempNewNoteFormatRec);
                    tempInt2 = tempInt1 * theFileData.Value.nDataFormat;
                    // One read fills a buffer sized for all of this note's format records, which
                    // are then decoded at multiples of the record size.
                    myBBG = ByteBuffer.allocate(tempInt2);
                    // The buffer takes the byte order of the file being read before decoding.
                    zalviVan.__Global.CheckSetEndianness(aFile, myBBG);
                    theFileData.Value.newFormat.clear();     // Start empty

                    aFile.PosReadFile(myBBG, filePos, tempInt2, true, hasError);
                    myBBG.position(0);

                    for (int iCntr = 0, last = (theFileData.Value.nDataFormat - 1); iCntr <= last; iCntr++) {
                        theFileData.Value.newFormat.add(GetFromByteBufferNewNoteFormatRec(myBBG, iCntr*tempInt1));
                    }
                }
            }



            // Calc the offset where url data starts
            if (!hasError.Value) {
                // Skips every format record, so saveFilePos now marks the start of the URL char
                // data.
                saveFilePos += theNotes.fNotesInfo.numFormat * GetRecordSize(tempNewNoteFormatRec);

                // Calc the offset to this notes url data
                filePos = pointerFilePos + (note.urlStart - 1) * 4;

                // Fill the URL start offsets
                theFileData.Value.nDataURL = note.nUrl;
                if (theFileData.Value.newURL != null && theFileData.Value.nDataURL > 0)
                {
                    // Reads one extra entry so the next note's start can bound this note's chars.
                    zalviVan.__Global.FillLongIntArrayFromFile(aFile, theFileData.Value.newURL, filePos, 0, theFileData.Value.nDataURL + 1, hasError);

                    // Convert to offset from beginning of url data
                    if (!hasError.Value)
                    {
                        // Start offsets are relative to the URL char data, so they are added to
                        // its base position.
                        filePos = saveFilePos + theFileData.Value.newURL.LongIntAtIndex(1);

                        fNotesInfo = theNotes.fNotesInfo;

                        // Length of this note's url chars
                        if (note.urlStart + theFileData.Value.nDataURL >= fNotesInfo.numURLChars)
                            theFileData.Value.nURLChars = fNotesInfo.numURLChars - theFileData.Value.newURL.LongIntAtIndex(1);
                        else
                            theFileData.Value.nURLChars = theFileData.Value.newURL.LongIntAtIndex(theFileData.Value.nDataURL + 1) - 1 - theFileData.Value.newURL.LongIntAtIndex(1);

                        zalviVan.__Global.FillCharArrayFromFile(aFile, theFileData.Value.newURLChars, filePos, 0, theFileData.Value.nURLChars, hasError);
                    }
                }
            }

            // Calc the offset where picture data starts
            if (!hasError.Value) {
                // Calc the offset to this notes picture data
                filePos = pointerFilePos + (theNotes.fNotesInfo.numURLItems + (note.pictStart - 1)) * 4;

                // Fill the picture start offsets
                theFileData.Value.nDataPict = note.nPict;
                if (theFileData.Value.newPict != null && theFileData.Value.nDataPict > 0) {
                    // Cleared first so stale offsets from an earlier note do not remain.
                    theFileData.Value.newPict.Clear();
                    zalviVan.__Global.FillLongIntArrayFromFile(aFile, theFileData.Value.newPict, filePos, 0, theFileData.Value.nDataPict + 1, hasError);

                    // Convert to offset from beginning of picture data
                    if (!hasError.Value)
                    {
                        // Picture bytes lie directly after the URL chars, which take numURLChars
                        // positions from saveFilePos.
                        filePos = theNotes.fNotesInfo.numURLChars + saveFilePos + theFileData.Value.newPict.LongIntAtIndex(1);

                        fNotesInfo = theNotes.fNotesInfo;

                        // Length of this note's picture bytes
                        if (note.pictStart + theFileData.Value.nDataPict >= fNotesInfo.numPictBytes)
                            theFileData.Value.nPictBytes = fNotesInfo.numPictBytes - theFileData.Value.newPict.LongIntAtIndex(1);
                        else
                            theFileData.Value.nPictBytes = theFileData.Value.newPict.LongIntAtIndex(theFileData.Value.nDataPict + 1) - 1 - theFileData.Value.newPict.LongIntAtIndex(1);

                        aFile.PosReadBytes(theFileData.Value.newPictBytes, filePos, theFileData.Value.nPictBytes, true, hasError);
                    }
                }
            }
        } while (false);
    }

}
