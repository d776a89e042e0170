package jalviVik;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import zenroVio.AcArrayList;
import zenroVio.TCharArray;

import zalviVan.TFile;
import p205Version.TAbsRefList;

/**
 * Helpers that rebuild a notes file by streaming the old file into a new one, writing fresh data
 * for the replaced parts and copying unchanged byte runs, while oldFilePos tracks how far the old
 * file has been consumed.
 */
public class __Global { 
	
    static void InsertNewTextInfo$WriteNewCharacters(TFile oldFile, TFile newFile, @ValueTypeParameter VarParameter<Integer> oldFilePos,
                                                int numChars, TCharArray theChars,VarParameter<OldRecord> oldValues, @ValueTypeParameter VarParameter<Boolean> hasError)
    {
        OldRecord oldRecord = oldValues.Value;
        
        if (oldRecord.numPreChars > 0)
        {
            // The callee gets a fresh holder seeded with the current hasError, and its result is
            // copied back, so hasError ends with whatever the callee left in it.
            VarParameter<Boolean> parameter = new VarParameter<Boolean>(hasError.Value);
            p030Settings.__Global.CopyFromOldFileToNewFile((int)oldFilePos.Value, (int)oldRecord.numPreChars,oldFile, newFile, parameter);
            hasError.Value = parameter.Value;
            // oldFilePos is the read position in oldFile and advances past every run copied or
            // skipped, even when the copy reported an error.
            oldFilePos.Value = oldFilePos.Value + oldRecord.numPreChars;
        }
        if (theChars != null)
        {
            // The count comes from theChars itself; a null theChars writes nothing, yet the old
            // characters are still skipped below.
            int i = theChars.NumChars();
            VarParameter<Boolean> parameter = new VarParameter<Boolean>(hasError.Value);
            newFile.PosWriteArrayOfChar(theChars, -1, i, true, parameter);
            hasError.Value = parameter.Value;
        }
        // skip the old characters, which are replaced by the new ones
        oldFilePos.Value = oldFilePos.Value + oldRecord.oldNumChars;
        if (oldRecord.numPostCharBytes > 0)
        {
            VarParameter<Boolean> parameter = new VarParameter<Boolean>(hasError.Value);
            p030Settings.__Global.CopyFromOldFileToNewFile((int)oldFilePos.Value, (int)oldRecord.numPostCharBytes, oldFile, newFile, parameter);
            hasError.Value = parameter.Value;
            oldFilePos.Value = oldFilePos.Value + oldRecord.numPostCharBytes;
        }
    }

    static void InsertNewTextInfo$WriteNewStyles(TFile oldFile, TFile newFile, @ValueTypeParameter VarParameter<Integer> oldFilePos,
                                            int numStyles, AcArrayList<NewNoteStyleRec> theStyles,VarParameter<OldRecord> oldValues , @ValueTypeParameter VarParameter<Boolean> hasError)
    {
        // Stays null and only picks the GetRecordSize overload for NewNoteStyleRec, so 3 old
        // styles of 12 bytes would advance oldFilePos by 36.
        NewNoteStyleRec aNewStyleRec = null;
        
        if (oldValues.Value.numPreStyleBytes > 0)
        {
            VarParameter<Boolean> parameter = new VarParameter<Boolean>(hasError.Value);
            p030Settings.__Global.CopyFromOldFileToNewFile((int) oldFilePos.Value, (int)oldValues.Value.numPreStyleBytes, oldFile, newFile, parameter);
            hasError.Value =  parameter.Value;
            oldFilePos.Value = oldFilePos.Value + oldValues.Value.numPreStyleBytes;
        }
        
        // An error from the leading copy stops the new styles and the trailing copy, but the old
        // style records are still skipped in oldFilePos.
        if ((Boolean)((numStyles > 0) && (!hasError.Value)))
        {
            VarParameter<Boolean> parameter = new VarParameter<Boolean>(hasError.Value);
            WriteHandleNewNotesStyleArrayList(newFile, theStyles, numStyles, parameter);
            hasError.Value = parameter.Value;
        }
        // skip the old style records
        oldFilePos.Value = oldFilePos.Value + (oldValues.Value.oldNumStyles * GetRecordSize(aNewStyleRec));
        if ((Boolean)((oldValues.Value.numPostStyleBytes > 0) && (!hasError.Value)))
        {
            VarParameter<Boolean> parameter = new VarParameter<Boolean>(hasError.Value);
            p030Settings.__Global.CopyFromOldFileToNewFile((int)oldFilePos.Value, (int)oldValues.Value.numPostStyleBytes, oldFile, newFile, parameter);
            hasError.Value = parameter.Value;
            oldFilePos.Value = oldFilePos.Value + oldValues.Value.numPostStyleBytes;
        }
    }

    static void InsertNewTextInfo$WriteNewHyper(TFile oldFile, TFile newFile,@ValueTypeParameter VarParameter<Integer> oldFilePos,
                                            int numHyper, AcArrayList<NewNoteHyperRec> theHyper,VarParameter<OldRecord> oldValues , @ValueTypeParameter VarParameter<Boolean> hasError)
    {
        // Stays null and only picks the GetRecordSize overload for NewNoteHyperRec when the old
        // hyperlink records are skipped.
        NewNoteHyperRec aNewHyperRec = null;
        
        if (oldValues.Value.numPreHyperBytes > 0)
        {
            VarParameter<Boolean> parameter = new VarParameter<Boolean>(hasError.Value);
            p030Settings.__Global.CopyFromOldFileToNewFile((int)oldFilePos.Value, (int)(oldValues.Value.numPreHyperBytes), oldFile, newFile, parameter);
            hasError.Value = parameter.Value;
            oldFilePos.Value = oldFilePos.Value + (oldValues.Value.numPreHyperBytes);
        }
        
        if ((Boolean)((numHyper > 0) && (!hasError.Value)))
        {
            VarParameter<Boolean> parameter = new VarParameter<Boolean>(hasError.Value);
            WriteHandleNewNotesHyperArrayList(newFile, theHyper, numHyper, parameter);
            hasError.Value = parameter.Value;
        }
        // skip the old hyperlink records
        oldFilePos.Value = oldFilePos.Value + (oldValues.Value.oldNumHyper* GetRecordSize(aNewHyperRec));
        if ((Boolean)((oldValues.Value.numPostHyperBytes > 0) && (!hasError.Value)))
        {
            VarParameter<Boolean> parameter = new VarParameter<Boolean>(hasError.Value);
            p030Settings.__Global.CopyFromOldFileToNewFile((int)oldFilePos.Value, (int)oldValues.Value.numPostHyperBytes, oldFile, newFile, parameter);
            hasError.Value = parameter.Value;
            oldFilePos.Value = oldFilePos.Value  +  (oldValues.Value.numPostHyperBytes);
        }
    }

    /**
     * Writes the notes section in this order: corpus, reference list, notes info record, note
     * headers, URL pointers and picture pointers. It then writes the text characters, styles and
     * hyperlinks, and finally copies the old format, URL and picture data. Reading of oldFile
     * starts at oldFilePos, which must point at the old notes section.
     */
    static void InsertNewTextInfo$SaveNewNotes(TFile oldFile, TFile newFile,int insertPos,TNewUserNoteInfo notesInfo,
                             VarParameter<TextInfoRec> textInfo,VarParameter<OldRecord> oldValues,@ValueTypeParameter VarParameter<Integer> oldFilePos,
                             @ValueTypeParameter VarParameter<Boolean> hasError) {
        int filePos;
        int offset;
        
        NewNoteFormatRec aNewFormat = null;
        NewNoteHeaderRec aNewHeader = null;
        
        int fTheCorpus = notesInfo.fTheCorpus;
        VarParameter<Boolean> parameter = new VarParameter<Boolean>(hasError.Value);
        zalviVan.__Global.WriteLongInt(newFile, fTheCorpus, parameter);
        hasError.Value = parameter.Value;
        TAbsRefList fNotesRefList = (TAbsRefList) notesInfo.fNotesRefList;
        VarParameter<Boolean> parameterHasError1 = new VarParameter<Boolean>(hasError.Value);
        fNotesRefList.SaveAbsRefList(newFile, parameterHasError1);
        hasError.Value = parameterHasError1.Value;

        if (!hasError.Value)
        {
            VarParameter<Boolean> parameterHasError = new VarParameter<Boolean>(hasError.Value);
            newFile.PosWriteFile(GetByteBufferFromNewNotesInfoRec(notesInfo.fNotesInfo), -1,GetRecordSize((NewNotesInfoRec) notesInfo.fNotesInfo), true, parameterHasError);
            hasError.Value = parameterHasError.Value;
        }
        if (!hasError.Value)
        {
            VarParameter<Boolean> parameterHasError1b = new VarParameter<Boolean>(hasError.Value);
            // fFilePos is set to the newFile position just after the notes info record, where the
            // note headers begin; if reading the position fails it keeps its earlier value.
            filePos = zalviVan.__Global.GetFilePosition(newFile, parameterHasError1b);
            hasError.Value = parameterHasError1b.Value;
            if (!hasError.Value)
                notesInfo.fFilePos = filePos;
        }
        int getfNumNotes = notesInfo.getfNumNotes();
        AcArrayList<NewNoteHeaderRec> fTheNotes = (AcArrayList<NewNoteHeaderRec>) notesInfo.fTheNotes;
        VarParameter<Boolean> parameterHasError2 = new VarParameter<Boolean>(hasError.Value);
        WriteNoteHeaders(newFile, getfNumNotes, fTheNotes,parameterHasError2 );
        hasError.Value = parameterHasError2.Value;
        if (notesInfo.fNotesInfo.numURLItems > 0 && (!hasError.Value))
        {
            int numURLItems = notesInfo.fNotesInfo.numURLItems;
            AcArrayList<Integer> fUrlPointers = (AcArrayList<Integer>) notesInfo.fUrlPointers;
            VarParameter<Boolean> parameterHasError3 = new VarParameter<Boolean>(hasError.Value);
            p030Settings.__Global.WriteThePointers(newFile, numURLItems, fUrlPointers, parameterHasError3);
            hasError.Value = parameterHasError3.Value;
        }
        if ((notesInfo.fNotesInfo.numPictItems > 0) && (!hasError.Value))
        {
            int numPictItems = notesInfo.fNotesInfo.numPictItems;
            AcArrayList<Integer> fPicturePointers = (AcArrayList<Integer>) notesInfo.fPicturePointers;
            VarParameter<Boolean> parameterHasError3 = new VarParameter<Boolean>(hasError.Value);
            p030Settings.__Global.WriteThePointers(newFile, numPictItems, fPicturePointers, parameterHasError3);
            hasError.Value = parameterHasError3.Value;
        }
        // On error nothing in the old file is skipped or copied, and oldFilePos stays where the
        // caller left it.
        if (hasError.Value)
            return;
        else
        {
            OldRecord oldValue = oldValues.Value;
            // skip the old corpus, reference list, notes info and note headers
            oldFilePos.Value += 4;
            // The old reference list takes 8 bytes plus one sizeOfRefListInfo entry per old note;
            // with 3 old notes and an entry size of 6 this skips 26 bytes.
            oldFilePos.Value +=  8 + (oldValue.oldNumNotes * p205Version.__Global.sizeOfRefListInfo());
            // The null header only selects the GetRecordSize overload for NewNoteHeaderRec. So the
            // skip is one info record plus oldNumNotes header records, all at the current record
            // sizes, and the old file must use that same layout.
            oldFilePos.Value += GetRecordSize((NewNotesInfoRec) notesInfo.fNotesInfo) +  (oldValue.oldNumNotes * GetRecordSize((NewNoteHeaderRec) aNewHeader));
            
            // skip the old URL and picture file byte offsets
            oldFilePos.Value += (oldValue.oldNumURL * 4) + (oldValue.oldNumPicture * 4);

            TextInfoRec aOldTextInfo = (TextInfoRec) textInfo.Value;
            
            // Each step gets copies of oldFilePos, oldValues and hasError and its results are
            // written back, so every step starts reading where the previous one stopped in the old
            // file.
            VarParameter<Integer> parameterOffset = new VarParameter<Integer>(oldFilePos.Value);
            int fnTextChars = aOldTextInfo.getnTextChars();
            TCharArray fTheChars = aOldTextInfo.theChars;
            VarParameter<OldRecord> parameterOldValues = new VarParameter<OldRecord>(oldValues.Value);
            VarParameter<Boolean> parameterHasError4 = new VarParameter<Boolean>(hasError.Value);
            InsertNewTextInfo$WriteNewCharacters(oldFile, newFile, parameterOffset, fnTextChars, fTheChars, parameterOldValues, parameterHasError4);
            oldFilePos.Value = parameterOffset.Value;
            oldValues.Value = parameterOldValues.Value;
            hasError.Value = parameterHasError4.Value;
            
            if (!hasError.Value)
            {
                aOldTextInfo = (TextInfoRec) textInfo.Value;
                
                VarParameter<Integer> parameterOffset2 = new VarParameter<Integer>(oldFilePos.Value);
                int fnTextStyles = aOldTextInfo.getnTextStyles();
                AcArrayList<NewNoteStyleRec> fTheStyles = (AcArrayList<NewNoteStyleRec>) aOldTextInfo.theStyles;
                VarParameter<OldRecord> parameterOldValues2 = new VarParameter<OldRecord>(oldValues.Value);
                VarParameter<Boolean> parameterHasError5 = new VarParameter<Boolean>(hasError.Value);
                InsertNewTextInfo$WriteNewStyles(oldFile, newFile, parameterOffset2, fnTextStyles, fTheStyles, parameterOldValues2, parameterHasError5);
                oldFilePos.Value = parameterOffset2.Value;
                oldValues.Value = parameterOldValues2.Value;
                hasError.Value = parameterHasError5.Value;
            }
            
            if (!hasError.Value)
            {
                aOldTextInfo = (TextInfoRec) textInfo.Value;
                
                VarParameter<Integer> parameterOffset3 = new VarParameter<Integer>(oldFilePos.Value);
                int fnTextHyper = aOldTextInfo.getnTextHyper();
                AcArrayList<NewNoteHyperRec> fTheHyperList = (AcArrayList<NewNoteHyperRec>) aOldTextInfo.theHyper;
                VarParameter<OldRecord> parameterOldValues3 = new VarParameter<OldRecord>(oldValues.Value);
                VarParameter<Boolean> parameterHasError6 = new VarParameter<Boolean>(hasError.Value);
                InsertNewTextInfo$WriteNewHyper(oldFile, newFile, parameterOffset3, fnTextHyper, fTheHyperList, parameterOldValues3, parameterHasError6);
                oldFilePos.Value = parameterOffset3.Value;
                oldValues.Value = parameterOldValues3.Value;
                hasError.Value = parameterHasError6.Value;
            }
            
            // oldValue was taken before the character, style and hyperlink steps. These three
            // copies therefore use its counts and sizes even if those steps store a different
            // OldRecord in oldValues.Value.
            if ((oldValue.oldNumFormat > 0) && (!hasError.Value))
            {
                // Format records are copied unchanged from the old file; 5 old records of 20 bytes
                // would copy 100 bytes.
                offset = oldValue.oldNumFormat * GetRecordSize((NewNoteFormatRec) aNewFormat);
                VarParameter<Boolean> parameterHasError7 = new VarParameter<Boolean>(hasError.Value);
                p030Settings.__Global.CopyFromOldFileToNewFile(oldFilePos.Value,offset, oldFile, newFile,parameterHasError7);
                hasError.Value = parameterHasError7.Value;
                oldFilePos.Value = oldFilePos.Value +  offset;
            }
            
            if ((oldValue.oldURLSize > 0) && (!hasError.Value))
            {
                int oldURLSize = oldValue.oldURLSize;
                VarParameter<Boolean> parameterHasError8 = new VarParameter<Boolean>(hasError.Value);
                p030Settings.__Global.CopyFromOldFileToNewFile(oldFilePos.Value,oldURLSize, oldFile, newFile,parameterHasError8);
                hasError.Value = parameterHasError8.Value;
                oldFilePos.Value = oldFilePos.Value +  oldValue.oldURLSize;
            }
            
            if ((oldValue.oldPictSize > 0) && (!hasError.Value))
            {
                int oldPictSize = oldValue.oldPictSize;
                VarParameter<Boolean> parameterHasError9 = new VarParameter<Boolean>(hasError.Value);
                p030Settings.__Global.CopyFromOldFileToNewFile(oldFilePos.Value,oldPictSize, oldFile, newFile,parameterHasError9);
                hasError.Value = parameterHasError9.Value;
                oldFilePos.Value = oldFilePos.Value +  oldValue.oldPictSize;
            }
        }
    }

}
