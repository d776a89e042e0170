package jalviVik;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import java.nio.ByteBuffer;

import zenroVio.AcArrayList;
import lanroRo.TLongIntArray;

import zalviVan.TFile;

import p030Settings.ByteBufferReaderWriter;
import p030Settings.RecordSizes;

/**
 * Static helpers that turn records into fixed-layout byte buffers and back, write lists of records
 * to a file, and look up corpora and tool index arrays.
 */
public class __Global {

    /**
     * Writes theCorpus, useFontTable, hasTimeStamp and the 7 filler LongInts in that order, each
     * starting where the previous field ended. The order must match the reader, because the record
     * is positional.
     */
    public static ByteBuffer GetByteBufferFromUserNotesRec(UserNotesRec myRec) {
        ByteBuffer myRecordByteBuffer = ByteBuffer.allocate(GetRecordSize(myRec));
        int offset = 0;
        /* Field: theCorpus: SInt16 */
        VarParameter corpusRef = new VarParameter(offset);
        // The cast keeps only the low 16 bits, so a corpus value outside the SInt16 range is not
        // preserved.
        ByteBufferReaderWriter.SetIntValue(myRecordByteBuffer, corpusRef, (short) myRec.theCorpus);
        offset = (int) corpusRef.Value;
        /* Field: useFontTable: Boolean */
        VarParameter useFontTableRef = new VarParameter(offset);
        ByteBufferReaderWriter.SetBooleanValue(myRecordByteBuffer, useFontTableRef, myRec.useFontTable);
        offset = (int) useFontTableRef.Value;
        /* Field: hasTimeStamp: Boolean */
        VarParameter hasTimeStampRef = new VarParameter(offset);
        ByteBufferReaderWriter.SetBooleanValue(myRecordByteBuffer, hasTimeStampRef, myRec.hasTimeStamp);
        offset = (int) hasTimeStampRef.Value;
        /* Field: filler: 7 LongInts - 0 based array */
        VarParameter fillerRef = new VarParameter(offset);
        // Exactly 7 LongInts are written, whatever the length of filler_0Base.
        ByteBufferReaderWriter.SetArrayOfLongIntValue(myRecordByteBuffer, fillerRef, 7, myRec.filler_0Base);
        offset = (int) fillerRef.Value;
        return myRecordByteBuffer;
    }


    /**
     * The size is measured once by running the reader on a null buffer at offset 0 and is cached
     * in RecordSizes. While the cache is 0, every call measures again.
     */
    public static int GetRecordSize(UserNotesRec myRec) {
        if (RecordSizes.UserNotesRec == 0)
            GetFromByteBufferUserNotesRec(null, 0);
        return RecordSizes.UserNotesRec;
    }


    /**
     * Reads groupName and then language from baseOffset. The first call also records the byte span
     * as the cached size of WordListFormatRec.
     */
    public static WordListFormatRec GetFromByteBufferWordListFormatRec(ByteBuffer myRecordByteBuffer, int baseOffset) {
        byte[] tempArrayOfByte = null;
        boolean dummyBoolean;
        int offset = baseOffset;
        WordListFormatRec myRec = new WordListFormatRec();
        /* Field: groupName: Str31 */
        VarParameter groupNameOffsetRef = new VarParameter(offset);
        // Str31 takes SizeOfStr(31) bytes in the buffer, whatever the length of the name.
        int nameSize = jalreTor.__Global.SizeOfStr(31);
        VarParameter groupNameRef = new VarParameter(tempArrayOfByte);
        dummyBoolean = ByteBufferReaderWriter.GetArrayOfByteValue(myRecordByteBuffer, groupNameOffsetRef, nameSize, groupNameRef);
        offset = (int) groupNameOffsetRef.Value;
        tempArrayOfByte = (byte[]) groupNameRef.Value;
        // groupName is assigned only when the read reports success, so a failed read leaves the
        // value set by the WordListFormatRec constructor.
        if (dummyBoolean) {
            myRec.groupName = tempArrayOfByte;
        }
        /* Field: language: LongInt */
        VarParameter languageOffsetRef = new VarParameter(offset);
        VarParameter languageRef = new VarParameter(myRec.language);
        ByteBufferReaderWriter.GetLongIntValue(myRecordByteBuffer, languageOffsetRef, languageRef);
        offset = (int) languageOffsetRef.Value;
        myRec.language = (int) languageRef.Value;
        // Only the first read sets the size, so after that a change to the field list here is not
        // reflected until RecordSizes is reset.
        if (RecordSizes.WordListFormatRec == 0)
            RecordSizes.WordListFormatRec = (int) (offset - baseOffset);
        return myRec;
    }


    /**
     * Each field's offset is passed in and advanced by the writer. The field order must match
     * GetFromByteBufferWordListFormatRec.
     */
    public static ByteBuffer GetByteBufferFromWordListFormatRec(WordListFormatRec myRec) {
        ByteBuffer myRecordByteBuffer = ByteBuffer.allocate(GetRecordSize(myRec));
        int offset = 0;
        /* Field: groupName: Str31 */
        VarParameter groupNameRef = new VarParameter(offset);
        // The name is written into a fixed Str31 slot so that language always starts at the same
        // offset.
        ByteBufferReaderWriter.SetArrayOfByteValue(myRecordByteBuffer, groupNameRef,
                jalreTor.__Global.SizeOfStr(31), myRec.groupName);
        offset = (int) groupNameRef.Value;
        /* Field: language: LongInt */
        VarParameter languageRef = new VarParameter(offset);
        ByteBufferReaderWriter.SetLongIntValue(myRecordByteBuffer, languageRef, myRec.language);
        offset = (int) languageRef.Value;
        return myRecordByteBuffer;
    }


    public static int GetRecordSize(WordListFormatRec myRec) {
        if (RecordSizes.WordListFormatRec == 0)
            GetFromByteBufferWordListFormatRec(null, 0);
        return RecordSizes.WordListFormatRec;
    }


    /**
     * Both flags are stored as SInt16, so the record size is the sum of two 16-bit fields.
     */
    public static SpecialEntryRec GetFromByteBufferSpecialEntryRec(ByteBuffer myRecordByteBuffer, int baseOffset) {
        int offset = baseOffset;
        SpecialEntryRec myRec = new SpecialEntryRec();
        /* Field: hasSpecialEntry: SInt16 */
        VarParameter hasSpecialEntryOffsetRef = new VarParameter(offset);
        VarParameter hasSpecialEntryRef = new VarParameter((short) myRec.hasSpecialEntry);
        ByteBufferReaderWriter.GetIntValue(myRecordByteBuffer, hasSpecialEntryOffsetRef, hasSpecialEntryRef);
        offset = (int) hasSpecialEntryOffsetRef.Value;
        myRec.hasSpecialEntry = (short) (short) hasSpecialEntryRef.Value;
        /* Field: hasVerseTable: SInt16 */
        VarParameter hasVerseTableOffsetRef = new VarParameter(offset);
        VarParameter hasVerseTableRef = new VarParameter((short) myRec.hasVerseTable);
        ByteBufferReaderWriter.GetIntValue(myRecordByteBuffer, hasVerseTableOffsetRef, hasVerseTableRef);
        offset = (int) hasVerseTableOffsetRef.Value;
        myRec.hasVerseTable = (short) (short) hasVerseTableRef.Value;
        // The size is offset minus baseOffset, so it does not depend on where in the buffer the
        // record was read.
        if (RecordSizes.SpecialEntryRec == 0)
            RecordSizes.SpecialEntryRec = (int) (offset - baseOffset);
        return myRec;
    }


    public static ByteBuffer GetByteBufferFromSpecialEntryRec(SpecialEntryRec myRec) {
        ByteBuffer myRecordByteBuffer = ByteBuffer.allocate(GetRecordSize(myRec));
        int offset = 0;
        /* Field: hasSpecialEntry: SInt16 */
        VarParameter hasSpecialEntryOffsetRef = new VarParameter(offset);
        ByteBufferReaderWriter.SetIntValue(myRecordByteBuffer, hasSpecialEntryOffsetRef, (short) myRec.hasSpecialEntry);
        offset = (int) hasSpecialEntryOffsetRef.Value;
        /* Field: hasVerseTable: SInt16 */
        VarParameter hasVerseTableOffsetRef = new VarParameter(offset);
        ByteBufferReaderWriter.SetIntValue(myRecordByteBuffer, hasVerseTableOffsetRef, (short) myRec.hasVerseTable);
        offset = (int) hasVerseTableOffsetRef.Value;
        return myRecordByteBuffer;
    }


    public static int GetRecordSize(SpecialEntryRec myRec) {
        if (RecordSizes.SpecialEntryRec == 0)
            GetFromByteBufferSpecialEntryRec(null, 0);
        return RecordSizes.SpecialEntryRec;
    }


    /**
     * Four LongInts in fixed order: hyperTextDefault, defaultNumPanes, canMixText, numGroups.
     */
    public static ParallelFormatRec GetFromByteBufferParallelFormatRec(ByteBuffer myRecordByteBuffer, int baseOffset) {
        int offset = baseOffset;
        ParallelFormatRec myRec = new ParallelFormatRec();
        /* Field: hyperTextDefault: LongInt */
        VarParameter hyperTextDefaultOffsetRef = new VarParameter(offset);
        VarParameter hyperTextDefaultRef = new VarParameter(myRec.hyperTextDefault);
        ByteBufferReaderWriter.GetLongIntValue(myRecordByteBuffer, hyperTextDefaultOffsetRef, hyperTextDefaultRef);
        offset = (int) hyperTextDefaultOffsetRef.Value;
        myRec.hyperTextDefault = (int) hyperTextDefaultRef.Value;
        /* Field: defaultNumPanes: LongInt */
        VarParameter defaultNumPanesOffsetRef = new VarParameter(offset);
        VarParameter defaultNumPanesRef = new VarParameter(myRec.defaultNumPanes);
        ByteBufferReaderWriter.GetLongIntValue(myRecordByteBuffer, defaultNumPanesOffsetRef, defaultNumPanesRef);
        offset = (int) defaultNumPanesOffsetRef.Value;
        myRec.defaultNumPanes = (int) defaultNumPanesRef.Value;
        /* Field: canMixText: LongInt */
        VarParameter canMixTextOffsetRef = new VarParameter(offset);
        VarParameter canMixTextRef = new VarParameter(myRec.canMixText);
        ByteBufferReaderWriter.GetLongIntValue(myRecordByteBuffer, canMixTextOffsetRef, canMixTextRef);
        offset = (int) canMixTextOffsetRef.Value;
        myRec.canMixText = (int) canMixTextRef.Value;
        /* Field: numGroups: LongInt */
        VarParameter numGroupsOffsetRef = new VarParameter(offset);
        VarParameter numGroupsRef = new VarParameter(myRec.numGroups);
        ByteBufferReaderWriter.GetLongIntValue(myRecordByteBuffer, numGroupsOffsetRef, numGroupsRef);
        offset = (int) numGroupsOffsetRef.Value;
        myRec.numGroups = (int) numGroupsRef.Value;
        if (RecordSizes.ParallelFormatRec == 0)
            RecordSizes.ParallelFormatRec = (int) (offset - baseOffset);
        return myRec;
    }


    public static ByteBuffer GetByteBufferFromParallelFormatRec(ParallelFormatRec myRec) {
        ByteBuffer myRecordByteBuffer = ByteBuffer.allocate(GetRecordSize(myRec));
        int offset = 0;
        /* Field: hyperTextDefault: LongInt */
        VarParameter hyperTextDefaultOffsetRef = new VarParameter(offset);
        ByteBufferReaderWriter.SetLongIntValue(myRecordByteBuffer, hyperTextDefaultOffsetRef, myRec.hyperTextDefault);
        offset = (int) hyperTextDefaultOffsetRef.Value;
        /* Field: defaultNumPanes: LongInt */
        VarParameter defaultNumPanesOffsetRef = new VarParameter(offset);
        ByteBufferReaderWriter.SetLongIntValue(myRecordByteBuffer, defaultNumPanesOffsetRef, myRec.defaultNumPanes);
        offset = (int) defaultNumPanesOffsetRef.Value;
        /* Field: canMixText: LongInt */
        VarParameter canMixTextOffsetRef = new VarParameter(offset);
        ByteBufferReaderWriter.SetLongIntValue(myRecordByteBuffer, canMixTextOffsetRef, myRec.canMixText);
        offset = (int) canMixTextOffsetRef.Value;
        /* Field: numGroups: LongInt */
        VarParameter numGroupsOffsetRef = new VarParameter(offset);
        ByteBufferReaderWriter.SetLongIntValue(myRecordByteBuffer, numGroupsOffsetRef, myRec.numGroups);
        offset = (int) numGroupsOffsetRef.Value;
        return myRecordByteBuffer;
    }


    public static int GetRecordSize(ParallelFormatRec myRec) {
        if (RecordSizes.ParallelFormatRec == 0)
            GetFromByteBufferParallelFormatRec(null, 0);
        return RecordSizes.ParallelFormatRec;
    }


    /**
     * The old and new font numbers are read as two consecutive LongInts.
     */
    public static FontChangeRec GetFromByteBufferFontChangeRec(ByteBuffer myRecordByteBuffer, int baseOffset) {
        int offset = baseOffset;
        FontChangeRec myRec = new FontChangeRec();
        /* Field: oldFNum: LongInt */
        VarParameter oldFNumOffsetRef = new VarParameter(offset);
        VarParameter oldFNumRef = new VarParameter(myRec.oldFNum);
        ByteBufferReaderWriter.GetLongIntValue(myRecordByteBuffer, oldFNumOffsetRef, oldFNumRef);
        offset = (int) oldFNumOffsetRef.Value;
        myRec.oldFNum = (int) oldFNumRef.Value;
        /* Field: newFNum: LongInt */
        VarParameter newFNumOffsetRef = new VarParameter(offset);
        VarParameter newFNumRef = new VarParameter(myRec.newFNum);
        ByteBufferReaderWriter.GetLongIntValue(myRecordByteBuffer, newFNumOffsetRef, newFNumRef);
        offset = (int) newFNumOffsetRef.Value;
        myRec.newFNum = (int) newFNumRef.Value;
        if (RecordSizes.FontChangeRec == 0)
            RecordSizes.FontChangeRec = (int) (offset - baseOffset);
        return myRec;
    }


    public static ByteBuffer GetByteBufferFromFontChangeRec(FontChangeRec myRec) {
        ByteBuffer myRecordByteBuffer = ByteBuffer.allocate(GetRecordSize(myRec));
        int offset = 0;
        /* Field: oldFNum: LongInt */
        VarParameter oldFNumOffsetRef = new VarParameter(offset);
        ByteBufferReaderWriter.SetLongIntValue(myRecordByteBuffer, oldFNumOffsetRef, myRec.oldFNum);
        offset = (int) oldFNumOffsetRef.Value;
        /* Field: newFNum: LongInt */
        VarParameter newFNumOffsetRef = new VarParameter(offset);
        ByteBufferReaderWriter.SetLongIntValue(myRecordByteBuffer, newFNumOffsetRef, myRec.newFNum);
        offset = (int) newFNumOffsetRef.Value;
        return myRecordByteBuffer;
    }


    public static int GetRecordSize(FontChangeRec myRec) {
        if (RecordSizes.FontChangeRec == 0)
            GetFromByteBufferFontChangeRec(null, 0);
        return RecordSizes.FontChangeRec;
    }


    /**
     * Serialises the first hNum records of h into one buffer and writes it with a single call. If
     * hasError is already set, nothing is written and the flag is left as it is.
     */
    public static void WriteHandleHyperArrayList(TFile aDocFile, AcArrayList<HyperInfoRec> h, int hNum,
            @ValueTypeParameter VarParameter<Boolean> hasError) {
        HyperInfoRec myHyperInfoRec = null;
        if (!hasError.Value) {
            int iCntr;
            int iSize;
            ByteBuffer myBBG;
            // The size comes from the cached record size, so the null argument only picks the
            // overload.
            iSize = GetRecordSize(myHyperInfoRec);
            // The buffer holds exactly hNum records. hNum must not exceed the size of the list, or
            // h.get fails. An hNum of 0 writes zero bytes.
            myBBG = ByteBuffer.allocate(iSize * hNum);
            // CheckSetEndianness is applied to the combined buffer before any record is copied
            // into it.
            zalviVan.__Global.CheckSetEndianness(aDocFile, myBBG);
            for (iCntr = 0; iCntr <= hNum - 1; iCntr++)
                myBBG.put(GetByteBufferFromHyperInfoRec(h.get(iCntr)));
            // The position is reset after the puts so that the write starts at the first record.
            myBBG.position(0);
            VarParameter writeErrorRef = new VarParameter(hasError.Value);
            aDocFile.PosWriteFile(myBBG, -1, iSize * hNum, true, writeErrorRef);
            // The write result replaces hasError, so a failure is reported back to the caller.
            hasError.Value = (boolean) writeErrorRef.Value;
        }
    }


    /**
     * Same pattern as WriteHandleHyperArrayList, for NewNoteHyperRec.
     */
    public static void WriteHandleNewNotesHyperArrayList(TFile aDocFile, AcArrayList<NewNoteHyperRec> h, int hNum,
            @ValueTypeParameter VarParameter<Boolean> hasError) {
        NewNoteHyperRec myNewNoteHyperRec = null;
        if (!hasError.Value) {
            int iCntr;
            int iSize;
            ByteBuffer myBBG;
            iSize = GetRecordSize(myNewNoteHyperRec);
            myBBG = ByteBuffer.allocate(iSize * hNum);
            zalviVan.__Global.CheckSetEndianness(aDocFile, myBBG);
            for (iCntr = 0; iCntr <= hNum - 1; iCntr++)
                myBBG.put(GetByteBufferFromNewNoteHyperRec(h.get(iCntr)));
            myBBG.position(0);
            VarParameter writeErrorRef = new VarParameter(hasError.Value);
            aDocFile.PosWriteFile(myBBG, -1, iSize * hNum, true, writeErrorRef);
            hasError.Value = (boolean) writeErrorRef.Value;
        }
    }


    /**
     * Same pattern as WriteHandleHyperArrayList, for NewNoteStyleRec.
     */
    public static void WriteHandleNewNotesStyleArrayList(TFile aDocFile, AcArrayList<NewNoteStyleRec> h, int hNum,
            @ValueTypeParameter VarParameter<Boolean> hasError) {
        NewNoteStyleRec myNewNoteStyleRec = null;
        if (!hasError.Value) {
            int iCntr;
            int iSize;
            ByteBuffer myBBG;
            iSize = GetRecordSize(myNewNoteStyleRec);
            myBBG = ByteBuffer.allocate(iSize * hNum);
            zalviVan.__Global.CheckSetEndianness(aDocFile, myBBG);
            for (iCntr = 0; iCntr <= hNum - 1; iCntr++)
                myBBG.put(GetByteBufferFromNewNoteStyleRec(h.get(iCntr)));
            myBBG.position(0);
            VarParameter writeErrorRef = new VarParameter(hasError.Value);
            aDocFile.PosWriteFile(myBBG, -1, iSize * hNum, true, writeErrorRef);
            hasError.Value = (boolean) writeErrorRef.Value;
        }
    }


    /**
     * Writes hNum names as fixed Str31 slots. Slot i starts at i * iSize, so the third name starts
     * at 2 * iSize. There is no endianness step for this buffer.
     */
    static void WriteHandlesStr31ArrayList(TFile aDocFile, AcArrayList<byte[]> h, int hNum,
            @ValueTypeParameter VarParameter<Boolean> hasError) {
        int iCntr;
        int iSize, offset;
        ByteBuffer myBBG;
        if (!hasError.Value) {
            iSize = jalreTor.__Global.SizeOfStr(31);
            myBBG = ByteBuffer.allocate(iSize * hNum);
            for (iCntr = 0; iCntr <= hNum - 1; iCntr++) {
                offset = iCntr * iSize;
                // A fresh offset is used for each slot, so a short name does not shift the slots
                // after it.
                VarParameter offsetRef = new VarParameter(offset);
                ByteBufferReaderWriter.SetArrayOfByteValue(myBBG, offsetRef, iSize, h.get(iCntr));
            }
            myBBG.position(0);
            VarParameter writeErrorRef = new VarParameter(hasError.Value);
            aDocFile.PosWriteFile(myBBG, -1, iSize * hNum, true, writeErrorRef);
            hasError.Value = (boolean) writeErrorRef.Value;
        }
    }


    /**
     * Returns the corpus of the first installed text whose name matches modName, compared as
     * 31-character strings. Returns 0 if no entry matches.
     */
    public static short CorpusOfTextModuleNamed(byte[] modName) {
        boolean found;
        int numInstalled, corpus;
        short index;
        corpus = 0;
        numInstalled = p030Settings.__Global.GetNumVersions();
        found = false;
        index = 0;
        // The loop stops at the first match. index is incremented before use, so get(index - 1) is
        // the current entry.
        while ((index < numInstalled) && !found) {
            index++;
            // Folder and divider entries are never matched. gVersionFolders, gVersions and
            // gVersionInfo are indexed as parallel lists.
            found = !((p030Settings.__Global.gVersionFolders.get(index - 1).isFolder)
                    || (p030Settings.__Global.gVersionFolders.get(index - 1).isDivider));
            if (found)
                found = lanroRo.__Global.EqualStrings(zenroVio.__Global.StrXXTypeToString(modName, 31),
                        zenroVio.__Global.StrXXTypeToString(p001Global.__Global.gVersions.get(index - 1), 31));
            if (found)
                corpus = p030Settings.__Global.gVersionInfo.get(index - 1).fVCorpus;
        }
        // fVCorpus is narrowed to a short.
        return (short) corpus;
    }


    /**
     * Loads the per-word pointer array and the index array of a tool index file. Both arrays are
     * always allocated, sized fNWords and fNVsIndices, even when hasError is already set.
     */
    public static void GetArraysFromToolIndex(THelpsIndexList toolIndexList, VarParameter<TLongIntArray> thePointers,
                                              VarParameter<TLongIntArray> theIndices,
                                              @ValueTypeParameter VarParameter<Boolean> hasError) {
        thePointers.Value = new TLongIntArray(toolIndexList.fNWords);
        theIndices.Value = new TLongIntArray(toolIndexList.fNVsIndices);
        if (!hasError.Value) {
            zalviVan.__Global.SetPositionMode(toolIndexList.fTheFile, (short) -1);
            TFile fTheFile = toolIndexList.fTheFile;
            TLongIntArray array = thePointers.Value;
            int fVsIndxPtrsFPos = toolIndexList.fVsIndxPtrsFPos;
            int fNWords = toolIndexList.fNWords;
            VarParameter pointersErrorRef;
            VarParameter pointersErrorResultRef = pointersErrorRef = new VarParameter(hasError.Value);
            // Reads fNWords LongInts starting at fVsIndxPtrsFPos.
            zalviVan.__Global.FillLongIntArrayFromFile(fTheFile, array, fVsIndxPtrsFPos, 1, fNWords, pointersErrorRef);
            hasError.Value = (boolean) pointersErrorResultRef.Value;
        }
        // The indices are read only if the pointer read succeeded, so a failure leaves theIndices
        // allocated but unfilled.
        if (!hasError.Value) {
            TFile fTheFile = toolIndexList.fTheFile;
            TLongIntArray array = theIndices.Value;
            int fVsIndexFPos = toolIndexList.fVsIndexFPos;
            int fNVsIndices = toolIndexList.fNVsIndices;
            VarParameter indicesErrorRef;
            VarParameter indicesErrorResultRef = indicesErrorRef = new VarParameter(hasError.Value);
            // Reads fNVsIndices LongInts starting at fVsIndexFPos.
            zalviVan.__Global.FillLongIntArrayFromFile(fTheFile, array, fVsIndexFPos, 1, fNVsIndices, indicesErrorRef);
            hasError.Value = (boolean) indicesErrorResultRef.Value;
        }
    }
}
