package jalviVik;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;
import java.nio.ByteBuffer;

import zenroVio.AcArrayList;

import zalviVan.TFile;
import p205Version.TAbsRefList;
import p205Version.TRefListInfoRec;

public class __Global
{

/**
 * Builds the merged reference list and the matching header list. Notes 1 entries are kept in their
 * order, and each reference that appears only in notes 2 is inserted at the sorted position that
 * RefListFound reports. Headers and references stay index-aligned: header i-1 belongs to reference
 * i.
 */
static void GetNewMergedHeaders(TNewUserNoteInfo notes1, TNewUserNoteInfo notes2, VarParameter<TAbsRefList> newRefList, VarParameter<AcArrayList<NewNoteHeaderRec>> newNoteHeaders, @ValueTypeParameter VarParameter<Boolean> hasError)
{
	TAbsRefList refList1 = notes1.fNotesRefList;
	TAbsRefList refList2 = notes2.fNotesRefList;
	NewNoteHeaderRec headerRec = new NewNoteHeaderRec();
	newNoteHeaders.Value = new AcArrayList<NewNoteHeaderRec>();
	
	// Notes 1 headers are taken as they stand; only entries unique to notes 2 are inserted into
	// this list below.
	newNoteHeaders.Value.addAll(notes1.fTheNotes);   // merge in copy of notes 1
	newRefList.Value = new TAbsRefList();
	newRefList.Value.ITAbsRefList();
	newRefList.Value.CopyAbsRefList(refList1);   // create copy of the reflist for merging in notes2
	TRefListInfoRec theRef = null;
	int insertPos = 0;
	
	for (int iVerse = 0; iVerse < notes2.getfNumNotes() && !(hasError.Value); iVerse++)   // get reflist for 2nd file
	{
        // go through all of the second list's entries.  See if they are already found in 1st list.  If so,
		// don't add to new list.  If not, add to new list and copy the bkNum, vsNum and timeStamp in corresponding
		// list 2 header rec.
	VarParameter<TRefListInfoRec> refParam = new VarParameter<TRefListInfoRec>(theRef);
    // The loop counter starts at 0, but reference list indices start at 1.
    refList2.fRefList.FillRefListInfoAtIndex(refParam, iVerse + 1);
	theRef = refParam.Value;
	
	VarParameter<TRefListInfoRec> foundRefParam = new VarParameter<TRefListInfoRec>(theRef);
	VarParameter<Integer> insertPosParam = new VarParameter<Integer>(insertPos);
	// On a miss, insertPos is the 1-based slot where the reference belongs in the merged list.
	boolean recFound = newRefList.Value.RefListFound(foundRefParam, insertPosParam);
	theRef = foundRefParam.Value;
	insertPos = insertPosParam.Value;
	if (!recFound)
	{
	newRefList.Value.InsertReference(insertPos, theRef);   // theRef returned from RefListFound if not found
	int iIndex = insertPos + 1;
	
	// Moves headers one slot toward the end, from the last entry back to the insertion point, so
	// no header is overwritten before it has moved. This opens 0-based slot insertPos-1 for the
	// new header.
	for (int iDown = newRefList.Value.fNumItems; iDown >= iIndex; iDown--)
	{
	newNoteHeaders.Value.set(iDown - 1, newNoteHeaders.Value.get(iDown - 1 - 1));
	}
	
	headerRec.bkNum = theRef.fBkNum;
	headerRec.vsNum = theRef.fBkVerse;
	// The timestamp comes from notes 2, at the same 0-based index as the reference that was just
	// read.
	headerRec.timeStamp = notes2.fTheNotes.get (iVerse).timeStamp;
	newNoteHeaders.Value.set(insertPos - 1, headerRec);
	}
	}
}

/**
 * Writes, in order: the corpus number, the merged reference list, the info record holding only
 * numNotes, and then the note headers. Each step runs only if every earlier step succeeded.
 */
static void WriteHeadersForNotesMerge(TFile newFile, int theCorpus, TAbsRefList newRefList, AcArrayList<NewNoteHeaderRec> newNoteHeaders, @ValueTypeParameter VarParameter<Integer> saveFilePos, @ValueTypeParameter VarParameter<Boolean> hasError)
{
	VarParameter<Boolean> param0 = new VarParameter<Boolean>(hasError.Value);
	zalviVan.__Global.WriteLongInt (newFile, theCorpus, param0);
	hasError.Value = param0.Value;
	
	if (!hasError.Value)   // write new refList from merged info
	{
		VarParameter<Boolean> param1 = new VarParameter<Boolean>(hasError.Value);
	newRefList.SaveAbsRefList(newFile, param1);
		hasError.Value = param1.Value;
	}
	
	if (!hasError.Value)   // write numNotes field in header
	{
	
	NewNotesInfoRec notesInfoRec = new NewNotesInfoRec();
	notesInfoRec.numNotes = newRefList.fNumItems;
	
	ByteBuffer buffer = __Global.GetByteBufferFromNewNotesInfoRec(notesInfoRec);
	int recordSize = __Global.GetRecordSize (notesInfoRec);
	
	VarParameter<Boolean> param2 = new VarParameter<Boolean>(hasError.Value);
	newFile.PosWriteFile(buffer, -1, recordSize, true, param2);
	hasError.Value = param2.Value;
	}
	
	if (!hasError.Value)
	{
		VarParameter<Boolean> param3 = new VarParameter<Boolean>(hasError.Value);
	// This is the file position just before the note headers. It is handed back through
	// saveFilePos, and MergeNotesTogether passes it to FinishNewFile.
	int filePos = zalviVan.__Global.GetFilePosition(newFile, param3);
		hasError.Value = param3.Value;
	saveFilePos.Value = filePos;
	}
	
	if (!hasError.Value)   // write note headers
	{
	int fNumItems = newRefList.fNumItems;
		VarParameter<Boolean> param4 = new VarParameter<Boolean>(hasError.Value);
	__Global.WriteNoteHeaders(newFile, fNumItems, newNoteHeaders, param4);
		hasError.Value = param4.Value;
	}
}

static void MergeSameVerse(TFile newFile, VarParameter<NewFileDataRec> newFileData, VarParameter<NewFileDataRec> newFileData2, AcArrayList<NewNoteHeaderRec> newNoteHeaders, TNewUserNoteInfo notes1, TNewUserNoteInfo notes2, int iVerse, int insertPos1, int insertPos2, @ValueTypeParameter VarParameter<Boolean> hasError)
{
	VarParameter<Boolean> param0 = new VarParameter<Boolean>(hasError.Value);
	__Global.GetCompleteVerseInfo(insertPos1, notes1, newFileData, param0);
	hasError.Value = param0.Value;
	if (!hasError.Value)
	{
		VarParameter<Boolean> param1 = new VarParameter<Boolean>(hasError.Value);
		__Global.GetCompleteVerseInfo(insertPos2, notes2, newFileData2, param1);
		hasError.Value = param1.Value;
	}
	
	if (!hasError.Value)   // combine note data
	{
	// Appends the second verse's chars right after the first verse's chars, at offset
	// newFileData.nDataChars.
	sybeVik.__Global.MoveCharArray(newFileData2.Value.theChars,0, newFileData.Value.nDataChars, newFileData2.Value.nDataChars, newFileData.Value.theChars);   // append chars
	
	for (int iIndex = 1, stop = newFileData2.Value.nDataStyles; iIndex <= stop; iIndex++)   // append styles at appropriate offset
	{
	NewNoteStyleRec rec = newFileData2.Value.newStyles.get(iIndex - 1);   // get the record and change it in place
	// Positions in the second verse are shifted by the first verse's char count. For example, if
	// the first verse has 120 chars, a style at 5 in the second moves to 125. This works only
	// because nDataChars is increased below, after every offset has been shifted.
	rec.startChar = rec.startChar + newFileData.Value.nDataChars;
	// The record from newFileData2 is changed in place and then shared by both lists, not copied.
	newFileData.Value.newStyles.add(newFileData2.Value.newStyles.get(iIndex - 1));
	}
	
	for (int iIndex = 1, stop = newFileData2.Value.nDataHyper; iIndex <= stop; iIndex++)   // append hyper at appropriate offset
	{
	NewNoteHyperRec rec = newFileData2.Value.newHyper.get(iIndex - 1);   // get the record and change it in place
	rec.startChar = rec.startChar + newFileData.Value.nDataChars;
	rec.stopChar = rec.stopChar + newFileData.Value.nDataChars;
	newFileData.Value.newHyper.add(newFileData2.Value.newHyper.get(iIndex - 1));
	}
	
	newFileData.Value.nDataChars += newFileData2.Value.nDataChars;
	newFileData.Value.nDataStyles += newFileData2.Value.nDataStyles;
	newFileData.Value.nDataHyper += newFileData2.Value.nDataHyper;
	
	if (newFileData.Value.newFormat != null)
	for (int iIndex = 1, stop = newFileData2.Value.nDataFormat; iIndex <= stop; iIndex++)
	{
	newFileData.Value.newFormat.add(newFileData2.Value.newFormat.get(iIndex - 1));
	}
	
	if (newFileData.Value.newURL != null)
	for (int iIndex = 1, stop = newFileData2.Value.nDataURL; iIndex <= stop; iIndex++)
	{
	// URL entries are appended after the first verse's nDataURL entries, and their offsets are
	// moved past the first verse's URL chars. For example, with 2 URLs and 40 URL chars already
	// present, the second verse's URL 1 at offset 0 becomes entry 3 at offset 40.
	newFileData.Value.newURL.SetLongIntAtIndex(newFileData2.Value.newURL.LongIntAtIndex(iIndex) + newFileData.Value.nURLChars, newFileData.Value.nDataURL + iIndex);
	}
	
	if (newFileData.Value.newURLChars != null)
	sybeVik.__Global.MoveCharArray(newFileData2.Value.newURLChars,0, newFileData.Value.nURLChars, newFileData2.Value.nURLChars, newFileData.Value.newURLChars);
	
	if (newFileData.Value.newPict != null)   // modify new offset in pictBytes field by adding to cur offset - same for URLs
	{
	for (int iIndex = 1, stop = newFileData2.Value.nDataPict; iIndex <= stop; iIndex++)
	{
	// Picture offsets are rebased by the first verse's nPictBytes in the same way.
	newFileData.Value.newPict.SetLongIntAtIndex(newFileData2.Value.newPict.LongIntAtIndex(iIndex) + newFileData.Value.nPictBytes, newFileData.Value.nDataPict + iIndex);
	}
	}
	
	if (newFileData.Value.newPictBytes != null)
	{
	newFileData.Value.newPictBytes.PutByteBuffer(newFileData.Value.nPictBytes,0, newFileData2.Value.nPictBytes, newFileData2.Value.newPictBytes);
	}
	
	// These counts must be added only after the loops above, because those loops use the old
	// counts as base offsets and indices.
	newFileData.Value.nDataFormat += newFileData2.Value.nDataFormat;
	newFileData.Value.nDataURL += newFileData2.Value.nDataURL;
	newFileData.Value.nDataPict += newFileData2.Value.nDataPict;
	newFileData.Value.nURLChars += newFileData2.Value.nURLChars;
	newFileData.Value.nPictBytes += newFileData2.Value.nPictBytes;
	}
	
	if (!hasError.Value)
	{
		VarParameter<Boolean> param2 = new VarParameter<Boolean>(hasError.Value);
	__Global.UpdateNewNotesFromData(iVerse, newNoteHeaders, newFile, newFileData, param2);
		hasError.Value = param2.Value;
	}
}

/**
 * Copies one verse that exists in only one source file, reading it at insertPos and storing it as
 * merged verse iVerse.
 */
static void CopyFromNotes(TFile newFile, VarParameter<NewFileDataRec> newFileData, AcArrayList<NewNoteHeaderRec> newNoteHeaders, TNewUserNoteInfo theNotes, int iVerse, int insertPos, @ValueTypeParameter VarParameter<Boolean> hasError)
{
	VarParameter<Boolean> param0 = new VarParameter<Boolean>(hasError.Value);
	__Global.GetCompleteVerseInfo(insertPos, theNotes, newFileData, param0);
	hasError.Value = param0.Value;
	
	VarParameter<Boolean> param1 = new VarParameter<Boolean>(hasError.Value);
	__Global.UpdateNewNotesFromData(iVerse, newNoteHeaders, newFile, newFileData, param1);
	hasError.Value = param1.Value;
}

/**
 * Walks the merged reference list in 1-based order and looks up each verse in both source lists to
 * find where its data lies. Every merged reference came from notes 1 or notes 2, so at least one
 * lookup succeeds.
 */
static void MergeNotesTogether(TFile newFile, TNewUserNoteInfo notes1, TNewUserNoteInfo notes2, TAbsRefList newRefList, AcArrayList<NewNoteHeaderRec> newNoteHeaders, int saveFilePos, @ValueTypeParameter VarParameter<Boolean> hasError)
{
	TRefListInfoRec theRef = null;
	NewFileDataRec newFileData = new NewFileDataRec();
	NewFileDataRec newFileData2 = new NewFileDataRec();
	int insertPos2 = 0;
	int insertPos1 = 0;
	
	VarParameter<NewFileDataRec> dataParam0 = new VarParameter<NewFileDataRec>(newFileData);
	VarParameter<Boolean> param0 = new VarParameter<Boolean>(hasError.Value);
	__Global.InitNewFileData (dataParam0, true, param0);
	newFileData = dataParam0.Value;
	hasError.Value = param0.Value;
	VarParameter<NewFileDataRec> dataParam1 = new VarParameter<NewFileDataRec>(newFileData2);
	VarParameter<Boolean> param1 = new VarParameter<Boolean>(hasError.Value);
	__Global.InitNewFileData (dataParam1, true, param1);
	newFileData2 = dataParam1.Value;
	hasError.Value = param1.Value;
	
	TAbsRefList refList1 = notes1.fNotesRefList;
	TAbsRefList refList2 = notes2.fNotesRefList;
	
	for (int iNote = 1; iNote <= newRefList.fNumItems && !(hasError.Value); iNote++)   // go through each verse in newRefList
	{
	VarParameter<TRefListInfoRec> refParam = new VarParameter<TRefListInfoRec>(theRef);
	newRefList.fRefList.FillRefListInfoAtIndex(refParam, iNote);
	theRef = refParam.Value;
	
	VarParameter<TRefListInfoRec> refParam1 = new VarParameter<TRefListInfoRec>(theRef);
	VarParameter<Integer> insertPosParam1 = new VarParameter<Integer>(insertPos1);
	boolean refListFound1 = refList1.RefListFound(refParam1, insertPosParam1);
	theRef = refParam1.Value;
	insertPos1 = insertPosParam1.Value;
	VarParameter<TRefListInfoRec> refParam2 = new VarParameter<TRefListInfoRec>(theRef);
	VarParameter<Integer> insertPosParam2 = new VarParameter<Integer>(insertPos2);
	boolean refListFound2 = refList2.RefListFound(refParam2, insertPosParam2);
	theRef = refParam2.Value;
	insertPos2 = insertPosParam2.Value;
	
	// When both files hold the verse, their data is combined into a single note.
	if (refListFound1 && refListFound2)   // verse in both lists
	{
		VarParameter<NewFileDataRec> dataParam2 = new VarParameter<NewFileDataRec>(newFileData);
		VarParameter<NewFileDataRec> dataParam3 = new VarParameter<NewFileDataRec>(newFileData2);
		VarParameter<Boolean> param2 = new VarParameter<Boolean>(hasError.Value);
	__Global.MergeSameVerse(newFile, dataParam2, dataParam3, newNoteHeaders, notes1, notes2, iNote, insertPos1, insertPos2, param2);
		newFileData = dataParam2.Value;
		newFileData2 = dataParam3.Value;
		hasError.Value = param2.Value;
	}
	else if (refListFound1)   // verse just in 1st reflist
	{
		VarParameter<NewFileDataRec> dataParam2 = new VarParameter<NewFileDataRec>(newFileData);
		VarParameter<Boolean> param3 = new VarParameter<Boolean>(hasError.Value);
	__Global.CopyFromNotes(newFile, dataParam2, newNoteHeaders, notes1, iNote, insertPos1, param3);
		newFileData = dataParam2.Value;
		hasError.Value = param3.Value;
	}
	else if (refListFound2)   // verse just in 2nd reflist
	{
		VarParameter<NewFileDataRec> dataParam2 = new VarParameter<NewFileDataRec>(newFileData);
		VarParameter<Boolean> param4 = new VarParameter<Boolean>(hasError.Value);
	__Global.CopyFromNotes(newFile, dataParam2, newNoteHeaders, notes2, iNote, insertPos2, param4);
		newFileData = dataParam2.Value;
		hasError.Value = param4.Value;
	}
	}
	
	// The totals come from newFileData, which collects them as each verse is written.
	if (!hasError.Value)   // finish up: write rest of data
	{
	
	NewNotesInfoRec notesInfo = new NewNotesInfoRec();
	notesInfo.numNotes = newRefList.fNumItems;
	notesInfo.numChars = newFileData.totalNumChars;
	notesInfo.numStyles = newFileData.gettotalNumStyles();
	notesInfo.numHyper = newFileData.totalNumHyper;
	
		VarParameter<NewFileDataRec> dataParam2 = new VarParameter<NewFileDataRec>(newFileData);
		VarParameter<Boolean> param5 = new VarParameter<Boolean>(hasError.Value);
	__Global.FinishNewFile(newFile, dataParam2, saveFilePos, newRefList.fNumItems, new VarParameter<NewNotesInfoRec>(notesInfo), newNoteHeaders, param5);
		newFileData = dataParam2.Value;
		hasError.Value = param5.Value;
	}
	
	// Both data records are disposed whether or not an error occurred.
	__Global.DisposeNewFileData (new VarParameter<NewFileDataRec>(newFileData));
	__Global.DisposeNewFileData (new VarParameter<NewFileDataRec>(newFileData2));
}

/**
 * iCorpus and iNotes2Corpus are 1-based indices into each file's fTextNotes. theCorpus is the
 * value written to the merged file.
 */
static void MergeNewNotesWithSameCorpus(TFile newFile, int iCorpus, int iNotes2Corpus, int theCorpus, TNewUserNotes allNotes1, TNewUserNotes allNotes2, @ValueTypeParameter VarParameter<Boolean> hasError)
{
	TNewUserNoteInfo notes1;
	TNewUserNoteInfo notes2;
	AcArrayList<NewNoteHeaderRec> newNoteHeaders = null;
	TAbsRefList newRefList = null;
	int saveFilePos = 0;
	
	notes1 = allNotes1.fTextNotes.get(iCorpus - 1);
	notes2 = allNotes2.fTextNotes.get(iNotes2Corpus - 1);
	
	VarParameter<TAbsRefList> refListParam = new VarParameter<TAbsRefList>(newRefList);
	VarParameter<AcArrayList<NewNoteHeaderRec>> headersParam = new VarParameter<AcArrayList<NewNoteHeaderRec>>(newNoteHeaders);
	VarParameter<Boolean> param0 = new VarParameter<Boolean>(hasError.Value);
	// The merged headers must exist before WriteHeadersForNotesMerge runs, and the header writer
	// supplies the file position that the note merge needs afterward.
	__Global.GetNewMergedHeaders(notes1, notes2, refListParam, headersParam, param0);
	newRefList = refListParam.Value;
	newNoteHeaders = headersParam.Value;
	hasError.Value = param0.Value;   // merge refLists into new list
	
	if (!hasError.Value)   // write merged header and notes
	{
		VarParameter<Integer> filePosParam = new VarParameter<Integer>(saveFilePos);
		VarParameter<Boolean> param1 = new VarParameter<Boolean>(hasError.Value);
	__Global.WriteHeadersForNotesMerge(newFile, theCorpus, newRefList, newNoteHeaders, filePosParam, param1);
		saveFilePos = filePosParam.Value;
		hasError.Value = param1.Value;
	}
	
	if (!hasError.Value)
	{
		notes1 = allNotes1.fTextNotes.get(iCorpus - 1);
		notes2 = allNotes2.fTextNotes.get(iNotes2Corpus - 1);
		VarParameter<Boolean> param2 = new VarParameter<Boolean>(hasError.Value);
	__Global.MergeNotesTogether(newFile, notes1, notes2, newRefList, newNoteHeaders, saveFilePos, param2);
		hasError.Value = param2.Value;   // merge notes of the 2 using newRefList and new headers
	}
}

/**
 * filePos is the read position in allNotes.fTheFile. It is advanced by the corpus size, even on
 * error, so that the next copy starts right after this corpus.
 */
static void CopyAllNotesFromCorpus(TFile newFile, int iCorpus, @ValueTypeParameter VarParameter<Integer> filePos, TNewUserNotes allNotes, @ValueTypeParameter VarParameter<Boolean> hasError)
{
	int corpusSize;   // total # of bytes for this corpus
	
	corpusSize = __Global.GetTotalCorpusSize(iCorpus, allNotes);
	
	VarParameter<Boolean> param0 = new VarParameter<Boolean>(hasError.Value);
	p030Settings.__Global.CopyFromOldFileToNewFile(filePos.Value, corpusSize, allNotes.fTheFile, newFile, param0);
	hasError.Value = param0.Value;
	
	filePos.Value += corpusSize;
}

}
