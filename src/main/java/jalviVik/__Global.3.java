package jalviVik;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import zenroVio.AcArrayList;

import zalviVan.TFile;
import p205Version.TRefListInfoArray;

public class __Global {

/**
 * Truncates the file to zero length and writes a fresh header. The endian flag is 1, the revision
 * is 0 and the 32 filler bytes are zero. When allNotes is given, its corpus count overrides
 * newNumCorpus.
 */
public static void WriteNewUserNotesFileHeader(TFile aDocFile, TNewUserNotes allNotes, int newNumCorpus, @ValueTypeParameter VarParameter<Boolean> hasError) {
	int newNumTools;
	NewNotesFileHeaderRec theFileHeader;
	java.nio.ByteBuffer theBuffer;
	int recordSize;
	int index;
	VarParameter fileSizeParam = new VarParameter(hasError.Value);
	// Truncating first leaves no bytes from an earlier, longer file. The header is written only if
	// this step reports no error.
	zalviVan.__Global.SetFileSize(aDocFile, 0, false,fileSizeParam);
	hasError.Value = (boolean)fileSizeParam.Value;
	zalviVan.__Global.SetDoEndianSwap(aDocFile, false);
	newNumTools = 0;
	if (allNotes != null) {
		newNumCorpus = allNotes.getfNumCorpus();
		newNumTools = allNotes.getfNumTools();
	}
	theFileHeader = new NewNotesFileHeaderRec();
	theFileHeader.endianFlag = 1;
	theFileHeader.revNumber = 0;
	theFileHeader.numCorpus = newNumCorpus;
	theFileHeader.numTools = newNumTools;
	for (index = 1; index <= 32;++index) {
		theFileHeader.filler_0Base[index - 1] = (byte)0;
	}
	if (!hasError.Value.booleanValue()) {
		theBuffer = GetByteBufferFromNewNotesFileHeaderRec(theFileHeader);
		recordSize = GetRecordSize(theFileHeader);
		VarParameter hasErrorParam = new VarParameter(hasError.Value);
		aDocFile.PosWriteFile(theBuffer, -1, recordSize, true, hasErrorParam);
		hasError.Value = (boolean)hasErrorParam.Value;
	}
	return;
}

/**
 * Linear search over the corpora. Despite its name, stillLooking becomes true once a match is
 * found. With no match, or no corpora at all, theNotes ends up null.
 */
public static void GetTheNotesFromCorpus(TNewUserNotes allNotes, int theCorpus, VarParameter<TNewUserNoteInfo> theNotes) {
	boolean stillLooking;
	int iCorpus;
	stillLooking = false;
	for (iCorpus = 0; iCorpus < (allNotes.getfNumCorpus()) && !(stillLooking); ) {
		iCorpus = iCorpus + 1;
		theNotes.Value = allNotes.fTextNotes.get(iCorpus - 1);
		stillLooking = ((TNewUserNoteInfo)theNotes.Value).fTheCorpus == theCorpus;
	}
	if (!stillLooking) {
		theNotes.Value = null;
	}
	return;
}

/**
 * Returns a 1-based index, or 0 when no corpus matches. Callers treat 0 as "not found".
 */
static void CorpusToNotesIndex(int theCorpus, TNewUserNotes allNotes, @ValueTypeParameter VarParameter<Integer> theCorpusIndex) {
	boolean stillLooking;
	stillLooking = false;
	theCorpusIndex.Value = 0;
	while (((theCorpusIndex.Value < allNotes.getfNumCorpus()) && !(stillLooking))) {
		theCorpusIndex.Value = theCorpusIndex.Value + 1;
		stillLooking = theCorpus == allNotes.fTextNotes.get((int)theCorpusIndex.Value - 1).fTheCorpus;
	}
	if (!stillLooking) {
		theCorpusIndex.Value = 0;
	}
}

/**
 * On success, flushes the temp file and swaps it in for the old file. On error, closes, deletes
 * and disposes the temp file, leaving the old file as it was.
 */
static void CloseNotesFiles(TFile oldFile, TFile newFile, boolean hasError) {
	if (!hasError) {
		zalviVan.__Global.FlushTFile(newFile);
		VarParameter newFileParam = new VarParameter(newFile);
		p030Settings.__Global.CompleteFileSwap(oldFile, newFileParam);
		newFile = (TFile)newFileParam.Value;
	} else {
		if (newFile != null) {
			if (zalviVan.__Global.FileIsOpen(newFile)) {
				zalviVan.__Global.CloseTFile(newFile, false);
			}
			VarParameter hasErrorParam = new VarParameter(hasError);
			zalviVan.__Global.DeleteTFile(newFile, true, hasErrorParam);
			hasError = (boolean)hasErrorParam.Value;
			VarParameter newFileParam1 = new VarParameter(newFile);
			zalviVan.__Global.DoDisposeTFile(newFileParam1);
			newFile = (TFile)newFileParam1.Value;
		}
	}
}

/**
 * Stops at the first failed write. Headers after that one are not written.
 */
static void WriteNoteHeaders(TFile newFile, int numNotes, AcArrayList<NewNoteHeaderRec> theNotes, @ValueTypeParameter VarParameter<Boolean> hasError) {
	NewNoteHeaderRec theHeader = null;
	java.nio.ByteBuffer theBuffer;
	int recordSize;
	int iNote;
	for (iNote = 0; iNote < numNotes && !hasError.Value.booleanValue(); ){
		iNote = iNote + 1;
		theBuffer = GetByteBufferFromNewNotesFileHeaderRec(theNotes.get(iNote - 1));
		recordSize = GetRecordSize(theHeader);
		VarParameter hasErrorParam = new VarParameter(hasError.Value);
		newFile.PosWriteFile(theBuffer, -1, recordSize, true, hasErrorParam);
		hasError.Value = (boolean)hasErrorParam.Value;
	}
	return;
}

/**
 * iCorpus is 1-based. The total is 4 + 8 + ref-list entries + info record + note headers + 4 bytes
 * per URL and picture item + chars + style, hyper and format records + URL chars + picture bytes.
 * For 2 notes and 100 chars with everything else 0, that is 12 + 2 ref entries + info + 2 headers
 * + 100.
 */
static int GetTotalCorpusSize(int iCorpus, TNewUserNotes allNotes) {
	NewNoteHeaderRec noteHeaderRec = null;
	NewNoteStyleRec noteStyleRec = null;
	NewNoteHyperRec noteHyperRec = null;
	NewNoteFormatRec noteFormatRec = null;
	int theSize;
	theSize = 4;
	theSize = theSize + 8 + allNotes.fTextNotes.get(iCorpus - 1).fNotesInfo.numNotes * p205Version.__Global.sizeOfRefListInfo();
	theSize = theSize + GetRecordSize(allNotes.fTextNotes.get(iCorpus - 1).fNotesInfo);
	theSize = theSize + allNotes.fTextNotes.get(iCorpus - 1).fNotesInfo.numNotes * GetRecordSize(noteHeaderRec);
	theSize = theSize + allNotes.fTextNotes.get(iCorpus - 1).fNotesInfo.numURLItems * 4;
	theSize = theSize + allNotes.fTextNotes.get(iCorpus - 1).fNotesInfo.numPictItems * 4;
	theSize = theSize + allNotes.fTextNotes.get(iCorpus - 1).fNotesInfo.numChars;
	theSize = theSize + allNotes.fTextNotes.get(iCorpus - 1).fNotesInfo.numStyles * GetRecordSize(noteStyleRec);
	theSize = theSize + allNotes.fTextNotes.get(iCorpus - 1).fNotesInfo.numHyper * GetRecordSize(noteHyperRec);
	theSize = theSize + allNotes.fTextNotes.get(iCorpus - 1).fNotesInfo.numFormat * GetRecordSize(noteFormatRec);
	theSize = theSize + allNotes.fTextNotes.get(iCorpus - 1).fNotesInfo.numURLChars;
	theSize = theSize + allNotes.fTextNotes.get(iCorpus - 1).fNotesInfo.numPictBytes;
	return theSize;
}

/**
 * Applies one insert, delete or update to a corpus in memory. It then rewrites the whole notes
 * file into a temp file, which replaces the old file only if every step succeeded. An unknown
 * corpus sets hasError and nothing is touched.
 */
static void InsertNewTextInfo(int insertPos, int theCorpus, VarParameter<TextInfoRec> textInfo, TNewUserNotes allNotes, @ValueTypeParameter VarParameter<Boolean> hasError) {
	TNewUserNoteInfo notesInfo;
	OldRecord oldValues;
	TFile newFile;
	int oldFilePos;
	int iCorpus;
	int theCorpusIndex;
	NewNotesFileHeaderRec fileHeaderRec = null;
	theCorpusIndex = 0;
	newFile = null;
	VarParameter theCorpusIndexParam = new VarParameter(theCorpusIndex);
	CorpusToNotesIndex(theCorpus, allNotes, theCorpusIndexParam);
	theCorpusIndex = (int)theCorpusIndexParam.Value; 
	hasError.Value = theCorpusIndex == 0;
	if (!(hasError.Value)) {
		notesInfo = allNotes.fTextNotes.get(theCorpusIndex - 1);
		oldValues = new OldRecord();
		VarParameter oldValuesParam0 = new VarParameter(oldValues);
		// The old counts must be captured before the headers change, because the edit steps and
		// SaveNewNotes depend on them.
		InsertNewTextInfo$InitOldValues(notesInfo, insertPos, textInfo.Value.isInsert, oldValuesParam0);
		oldValues = (OldRecord)oldValuesParam0.Value;
		if (textInfo.Value.isInsert) {
			VarParameter hasErrorParam1 = new VarParameter(hasError.Value);
			VarParameter textInfoParam1 = new VarParameter(textInfo.Value);
			InsertNewTextInfo$InsertNewNoteHeader(insertPos, notesInfo, textInfoParam1, hasErrorParam1);
			textInfo.Value = (TextInfoRec)textInfoParam1.Value;
			hasError.Value = (boolean)hasErrorParam1.Value;
		} else if (textInfo.Value.isDelete) {
			VarParameter hasErrorParam2 = new VarParameter(hasError.Value);
			VarParameter oldValuesParam = new VarParameter(oldValues);
			InsertNewTextInfo$DeleteNewNoteHeader(insertPos, notesInfo, oldValuesParam, hasErrorParam2);
			oldValues = (OldRecord)oldValuesParam.Value;
			hasError.Value = (boolean)hasErrorParam2.Value;
		} else {
			VarParameter textInfoParam3 = new VarParameter(textInfo.Value);
			VarParameter oldValuesParam3 = new VarParameter(oldValues);
			VarParameter hasErrorParam3 = new VarParameter(hasError.Value); 
			InsertNewTextInfo$UpdateNewNoteHeader(insertPos, notesInfo, textInfoParam3, oldValuesParam3, hasErrorParam3);
			textInfo.Value = (TextInfoRec)textInfoParam3.Value;
			oldValues = (OldRecord)oldValuesParam3.Value;
			hasError.Value = (boolean)hasErrorParam3.Value;
		}
		if (!(hasError.Value)) {
			VarParameter newFileParam5 = new VarParameter(newFile);
			VarParameter hasErrorParam5 = new VarParameter(hasError.Value);
			p030Settings.__Global.CreateNewTempFile(allNotes.fTheFile, newFileParam5, hasErrorParam5);
			newFile = (TFile)newFileParam5.Value;
			hasError.Value = (boolean)hasErrorParam5.Value;
		}
		if (!(hasError.Value)) {
			VarParameter hasErrorParam6 = new VarParameter(hasError.Value);
			// allNotes is not null here, so its own counts replace the 0 passed in.
			WriteNewUserNotesFileHeader(newFile, allNotes, 0, hasErrorParam6);
			hasError.Value = (boolean)hasErrorParam6.Value;
		}
		// Reading of the old file begins right after its file header. Each copy advances
		// oldFilePos, so corpora must be handled in stored order.
		oldFilePos = GetRecordSize(fileHeaderRec);
		// Copy every corpus to the new file, writing the changed one with the new note
		for (iCorpus = 0; ((iCorpus < allNotes.getfNumCorpus()) && !(hasError.Value)); ) {
			iCorpus = iCorpus + 1;
			notesInfo = allNotes.fTextNotes.get(iCorpus - 1); 
			if (iCorpus == theCorpusIndex) {
				VarParameter textInfoParam1 = new VarParameter(textInfo.Value);
				VarParameter oldValuesParam1 = new VarParameter(oldValues);
				VarParameter oldFilePosParam = new VarParameter(oldFilePos);
				VarParameter hasErrorParam1 = new VarParameter(hasError.Value);
				InsertNewTextInfo$SaveNewNotes(allNotes.fTheFile, newFile, insertPos, notesInfo, textInfoParam1, oldValuesParam1, oldFilePosParam, hasErrorParam1);
				textInfo.Value = (TextInfoRec)textInfoParam1.Value;
				oldValues = (OldRecord)oldValuesParam1.Value;
				oldFilePos = (int)oldFilePosParam.Value;
				hasError.Value = (boolean)hasErrorParam1.Value;
			} else {
			VarParameter oldFilePosParam2 = new VarParameter(oldFilePos);
			VarParameter hasErrorParam2 = new VarParameter(hasError.Value);
			InsertNewTextInfo$CopyTheNotes(allNotes.fTheFile, newFile, notesInfo, oldFilePosParam2, hasErrorParam2);
			oldFilePos = (int)oldFilePosParam2.Value; 
			hasError.Value = (boolean)hasErrorParam2.Value;

			}
		}
		// Runs on the error path too, even when no temp file was created. CloseNotesFiles checks
		// for a null newFile.
		CloseNotesFiles(allNotes.fTheFile, newFile, hasError.Value.booleanValue());
	}
}

/**
 * Takes a snapshot of the corpus before its headers are edited, so this must run before the
 * insert, delete or update step. The "Pre" values are the bytes in front of the edit point and the
 * "Post" values are the bytes behind the edited note. Both are counted in chars or in style and
 * hyper record bytes.
 */
static void InsertNewTextInfo$InitOldValues(TNewUserNoteInfo notesInfo, int insertPos, boolean isInsert, VarParameter<OldRecord> oldValues) {
	int numNotes;
	NewNoteHeaderRec noteHeader;
	NewNoteStyleRec noteStyleRec = null;
	NewNoteHyperRec noteHyperRec = null;
	numNotes = notesInfo.fNotesInfo.numNotes;
	if (insertPos <= numNotes) {
		noteHeader = notesInfo.fTheNotes.get(insertPos - 1);
	} else {
		noteHeader = new NewNoteHeaderRec(); 
	}
	oldValues.Value.oldNumNotes = numNotes;
	oldValues.Value.oldNumFormat = notesInfo.fNotesInfo.numFormat;
	oldValues.Value.oldNumURL = notesInfo.fNotesInfo.numURLItems;
	oldValues.Value.oldNumPicture = notesInfo.fNotesInfo.numPictItems;
	oldValues.Value.oldURLSize = notesInfo.fNotesInfo.numURLChars;
	oldValues.Value.oldPictSize = notesInfo.fNotesInfo.numPictBytes;
	if (!isInsert) {
		oldValues.Value.oldNumChars = noteHeader.nChars;
		oldValues.Value.oldNumStyles = noteHeader.nStyles;
		oldValues.Value.oldNumHyper = noteHeader.nHyper;
	}
	// Appending past the last note puts every existing byte in front of the edit. The Post values
	// are not set on this path.
	if (insertPos > numNotes) {
		oldValues.Value.numPreChars = notesInfo.fNotesInfo.numChars;
		oldValues.Value.numPreStyleBytes = notesInfo.fNotesInfo.numStyles * GetRecordSize(noteStyleRec);
		oldValues.Value.numPreHyperBytes = notesInfo.fNotesInfo.numHyper * GetRecordSize(noteHyperRec);
	} else {
		// At insertPos 1 the Pre values keep whatever the OldRecord already holds.
		if (insertPos > 1) {
			oldValues.Value.numPreChars = noteHeader.charStart;
			oldValues.Value.numPreStyleBytes = (noteHeader.styleStart - 1) * GetRecordSize(noteStyleRec);
			oldValues.Value.numPreHyperBytes = (noteHeader.hyperStart - 1) * GetRecordSize(noteHyperRec);
		}
	}
	if (insertPos <= numNotes) {
		int charStart;
		int styleStart;
		int hyperStart;
		charStart = noteHeader.charStart;
		styleStart = (noteHeader.styleStart - 1) * GetRecordSize(noteStyleRec);
		hyperStart = (noteHeader.hyperStart - 1) * GetRecordSize(noteHyperRec);
		if (!isInsert) {
			charStart = charStart + noteHeader.nChars;
			styleStart = styleStart + noteHeader.nStyles * GetRecordSize(noteStyleRec);
			hyperStart = hyperStart + noteHeader.nHyper * GetRecordSize(noteHyperRec);
		}
		// For example, with 500 chars in total and a note at charStart 200 with 50 chars, an
		// update or delete leaves 500 - 250 = 250 trailing chars. An insert leaves 500 - 200 =
		// 300.
		oldValues.Value.numPostCharBytes = notesInfo.fNotesInfo.numChars - charStart;
		oldValues.Value.numPostStyleBytes = notesInfo.fNotesInfo.numStyles * GetRecordSize(noteStyleRec) - styleStart;
		oldValues.Value.numPostHyperBytes = notesInfo.fNotesInfo.numHyper * GetRecordSize(noteHyperRec) - hyperStart;
	}
}

static void InsertNewTextInfo$InsertNewNoteHeader(int insertPos, TNewUserNoteInfo notesInfo, VarParameter<TextInfoRec> textInfo, @ValueTypeParameter VarParameter<Boolean> hasError) {
	int index;
	NewNoteHeaderRec headerRec;
	TextInfoRec textRec;
	short theBkNum;
	short theVsNum;
	theBkNum = (short)0;
	theVsNum = (short)0;
	if (!hasError.Value.booleanValue()) {
		index = notesInfo.getfNumNotes();
		// Move the headers from insertPos on up by one slot
		if (index >= insertPos) {
			do {
				notesInfo.fTheNotes.set(index + 1 - 1, notesInfo.fTheNotes.get(index - 1));
			} while (--index != insertPos - 1);
		}
		headerRec = new NewNoteHeaderRec();
		textRec = textInfo.Value;
		NewNoteHeaderRec r = headerRec;
		TRefListInfoArray fRefList = notesInfo.fNotesRefList.fRefList;
		VarParameter theBkNumParam = new VarParameter(theBkNum);
		VarParameter theVsNumParam = new VarParameter(theVsNum);
		// The book and verse for the new note are taken from the ref list at the same 1-based
		// position.
		fRefList.GetBkVsAtIndex(insertPos,theBkNumParam,theVsNumParam);
		theBkNum = (short)theBkNumParam.Value; 
		theVsNum = (short)theVsNumParam.Value;
		r.bkNum = (short)theBkNum;
		r.vsNum = (short)theVsNum;
		// When appending, charStart is the current char total, so it is a 0-based offset.
		// styleStart and hyperStart are 1-based record numbers, so they get +1.
		if (insertPos >= notesInfo.getfNumNotes() + 1) {
			NewNotesInfoRec fNotesInfo = notesInfo.fNotesInfo;
			r.charStart = fNotesInfo.numChars;
			r.styleStart = fNotesInfo.numStyles + 1;
			r.hyperStart = fNotesInfo.numHyper + 1;
		} else {
			r.charStart = notesInfo.fTheNotes.get(insertPos + 1 - 1).charStart;
			r.styleStart = notesInfo.fTheNotes.get(insertPos + 1 - 1).styleStart;
			r.hyperStart = notesInfo.fTheNotes.get(insertPos + 1 - 1).hyperStart;
		}
		textRec = textInfo.Value;
		r.nChars = textRec.getnTextChars();
		r.nStyles = textRec.getnTextStyles();
		r.nHyper = textRec.getnTextHyper();
		r.timeStamp = lanroRo.__Global.GetCurrentTimeAsDouble();
	  	
		notesInfo.fTheNotes.add(insertPos - 1, headerRec);
		textRec = textInfo.Value;
		NewNotesInfoRec r2 = notesInfo.fNotesInfo;
		// Read the count from the list after the add so that it includes the new header.
		r2.numNotes = notesInfo.getfNumNotes();
		r2.numChars = r2.numChars + textRec.getnTextChars();
		r2.numStyles = r2.numStyles + textRec.getnTextStyles();
		r2.numHyper = r2.numHyper + textRec.getnTextHyper();
		// Shift the start positions of the following notes
		for (index = insertPos + 1; index <= notesInfo.getfNumNotes(); ++index) {
			NewNoteHeaderRec tempVar3 = notesInfo.fTheNotes.get((int)index - 1);
			tempVar3.charStart = tempVar3.charStart + textRec.getnTextChars();
			
			tempVar3.styleStart = tempVar3.styleStart + textRec.getnTextStyles();
			
			tempVar3.hyperStart = tempVar3.hyperStart + textRec.getnTextHyper();
			
		}
	}
	
}

static void InsertNewTextInfo$DeleteNewNoteHeader(int insertPos, TNewUserNoteInfo notesInfo, VarParameter<OldRecord> oldValues,
		@ValueTypeParameter VarParameter<Boolean> hasError) {
	int index;
	NewNoteHeaderRec headerRec;
	OldRecord oldVals = oldValues.Value;
	NewNotesInfoRec notesInfoRec;
	// Remove the header first, because numNotes is then read back from the list.
	headerRec = notesInfo.fTheNotes.remove(insertPos-1);
	notesInfoRec = notesInfo.fNotesInfo;
	notesInfoRec.numNotes = notesInfo.getfNumNotes();
	notesInfoRec.numChars = notesInfoRec.numChars- oldVals.oldNumChars;
	notesInfoRec.numStyles =  notesInfoRec.numStyles  - oldVals.oldNumStyles;
	notesInfoRec.numHyper =  notesInfoRec.numHyper  - oldVals.oldNumHyper;  
	// After the removal, the note that followed now sits at insertPos. Shifting starts there, e.g.
	// charStart 200 becomes 170 when a 30-char note is dropped.
	for (index = insertPos; index <= notesInfo.getfNumNotes(); ++index) {
		NewNoteHeaderRec tempVar2 = notesInfo.fTheNotes.get(index - 1);
		tempVar2.charStart = tempVar2.charStart - oldVals.oldNumChars;
		tempVar2.styleStart = tempVar2.styleStart - oldVals.oldNumStyles;
		tempVar2.hyperStart = tempVar2.hyperStart - oldVals.oldNumHyper;
	}
}

static void InsertNewTextInfo$UpdateNewNoteHeader(int insertPos, TNewUserNoteInfo notesInfo, VarParameter<TextInfoRec> textInfo,
		VarParameter<OldRecord> oldValues, @ValueTypeParameter VarParameter<Boolean> hasError) {
	int index;
	NewNoteHeaderRec headerRec;
	TextInfoRec textRec;
	OldRecord oldVals;
	int numChars;
	int numStyles;
	int numHyper;
	NewNotesInfoRec notesInfoRec;
	textRec = textInfo.Value;
	oldVals = oldValues.Value;
	// These deltas can be negative. Replacing 50 chars with 40 gives -10, which shrinks the totals
	// and pulls later starts back.
	numChars = textRec.getnTextChars() - oldVals.oldNumChars;
	numStyles = textRec.getnTextStyles() - oldVals.oldNumStyles;
	numHyper = textRec.getnTextHyper() - oldVals.oldNumHyper;
	notesInfoRec = notesInfo.fNotesInfo;
	notesInfoRec.numChars = notesInfoRec.numChars + numChars;
	notesInfoRec.numStyles = notesInfoRec.numStyles + numStyles;
	notesInfoRec.numHyper = notesInfoRec.numHyper + numHyper; 
	headerRec = notesInfo.fTheNotes .get( insertPos -1);
	textRec = textInfo.Value;
	headerRec.nChars = textRec.getnTextChars();
	headerRec.nStyles = textRec.getnTextStyles();
	headerRec.nHyper = textRec.getnTextHyper();
	// Any update refreshes the timestamp, even when the counts are unchanged.
	headerRec.timeStamp = lanroRo.__Global.GetCurrentTimeAsDouble();
	// The edited note keeps its own starts. Only the notes after it shift.
	for (index = insertPos + 1; index <= notesInfo.getfNumNotes(); ++index) {
		NewNoteHeaderRec tempVar2 = notesInfo.fTheNotes.get(index - 1);
		tempVar2.charStart = tempVar2.charStart + numChars;
		tempVar2.styleStart = tempVar2.styleStart + numStyles;
		tempVar2.hyperStart = tempVar2.hyperStart + numHyper;
	}
}

}
