package jalviVik;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import java.nio.ByteBuffer;

import zenroVio.AcArrayList;
import zenroVio.OTColor;
import zenroVio.RGBColor;
import zenroVio.TCharArray;

import zalviVan.TFile;
import p205Version.TAbsRefList;
import p205Version.TRefList;
import p205Version.TRefListGroup;
import p205Version.TVersion;

public class __Global {

	/**
	 * Writes one corpus section to newFile in the same order that GetAllVerseInfo reads it back:
	 * corpus, ref list, info record, note headers, URL and PICT pointers, then text, styles,
	 * hyperlinks, format, URL chars and PICT bytes. The bulk data is copied from oldFile starting
	 * at oldFilePos, so the old section must have the same counts as notesInfo.
	 */
	static void InsertNewTextInfo$CopyTheNotes(TFile oldFile, TFile newFile, TNewUserNoteInfo notesInfo, @ValueTypeParameter VarParameter<Integer> oldFilePos, @ValueTypeParameter VarParameter<Boolean> hasError) {
		int filePos;
		NewNoteStyleRec myNewNoteStyleRec = null;
		NewNoteHyperRec myNewNoteHyperRec = null;
		NewNoteFormatRec myNewNoteFormatRec = null;
		NewNoteHeaderRec myNewNoteHeaderRec = null;
		
		filePos = notesInfo.fTheCorpus;
		zalviVan.__Global.WriteLongInt(newFile, filePos, hasError);
		
		notesInfo.fNotesRefList.SaveAbsRefList(newFile, hasError);
		if (!hasError.Value) {
			newFile.PosWriteFile(GetByteBufferFromNewNotesInfoRec(notesInfo.fNotesInfo), -1, GetRecordSize(notesInfo.fNotesInfo), true, hasError);
		}
		if (!hasError.Value) {
			filePos = zalviVan.__Global.GetFilePosition(newFile, hasError);
			if (!hasError.Value) {
				// Records where the note headers start in the new file; GetAllVerseInfo measures
				// every later offset from here.
				notesInfo.fFilePos = filePos;
			}
		}
		
		filePos = notesInfo.getfNumNotes();
		WriteNoteHeaders(newFile, filePos, notesInfo.fTheNotes, hasError);
		if (((notesInfo.fNotesInfo.numURLItems > 0) && !hasError.Value)) {
			filePos = notesInfo.fNotesInfo.numURLItems;
			p030Settings.__Global.WriteThePointers(newFile, filePos, notesInfo.fUrlPointers, hasError);
		}
		if (((notesInfo.fNotesInfo.numPictItems > 0) && !hasError.Value)) {
			filePos = notesInfo.fNotesInfo.numPictItems;
			p030Settings.__Global.WriteThePointers(newFile, filePos, notesInfo.fPicturePointers, hasError);
		}
		
		// oldFilePos is only advanced on success, so after an error it no longer points at a
		// section boundary.
		if (!hasError.Value) {
			// skip to current note info rec
			// 4 = the corpus
			oldFilePos.Value += 4;
			// the saved ref list: 8 plus size ref list info per item
			oldFilePos.Value += 8 + notesInfo.fNotesRefList.fNumItems *  p205Version.__Global.sizeOfRefListInfo();
			// the notes info rec
			oldFilePos.Value += GetRecordSize(notesInfo.fNotesInfo);
			// the total byte size of the text notes headers
			oldFilePos.Value += (notesInfo.fNotesInfo.numNotes * GetRecordSize(myNewNoteHeaderRec));
			// the URL pointers
			oldFilePos.Value += (notesInfo.fNotesInfo.numURLItems * 4);
			// the PICT pointers
			oldFilePos.Value += (notesInfo.fNotesInfo.numPictItems * 4);
			
			// text notes
			int n = ((int)(notesInfo.fNotesInfo.numChars));
			p030Settings.__Global.CopyFromOldFileToNewFile(oldFilePos.Value, n, oldFile, newFile, hasError);
			oldFilePos.Value += n;
		}
		
		if (!hasError.Value) {
			int n = ((int)((notesInfo.fNotesInfo.numStyles * GetRecordSize(myNewNoteStyleRec))));
			p030Settings.__Global.CopyFromOldFileToNewFile(oldFilePos.Value, n, oldFile, newFile, hasError);
			oldFilePos.Value += n;
		}
		
		if (!hasError.Value) {
			int n = ((int)((notesInfo.fNotesInfo.numHyper * GetRecordSize(myNewNoteHyperRec))));
			p030Settings.__Global.CopyFromOldFileToNewFile(oldFilePos.Value, n, oldFile, newFile, hasError);
			oldFilePos.Value += n;
		}
		
		if (((notesInfo.fNotesInfo.numFormat > 0) && !hasError.Value)) {
			int n = ((int)((notesInfo.fNotesInfo.numFormat * GetRecordSize(myNewNoteFormatRec))));
			p030Settings.__Global.CopyFromOldFileToNewFile(oldFilePos.Value, n, oldFile, newFile, hasError);
			oldFilePos.Value += n;
		}
		if (((notesInfo.fNotesInfo.numURLChars > 0) && !hasError.Value)) {
			p030Settings.__Global.CopyFromOldFileToNewFile(oldFilePos.Value, notesInfo.fNotesInfo.numURLChars, oldFile, newFile, hasError);
			oldFilePos.Value += notesInfo.fNotesInfo.numURLChars;
		}
		if (((notesInfo.fNotesInfo.numPictBytes > 0) && !hasError.Value)) {
			p030Settings.__Global.CopyFromOldFileToNewFile(oldFilePos.Value, notesInfo.fNotesInfo.numPictBytes, oldFile, newFile, hasError);
			oldFilePos.Value += notesInfo.fNotesInfo.numPictBytes;
		}
	}

	static void AddNewNotesCorpus(TNewUserNotes allNotes, int theCorpus, VarParameter<TNewUserNoteInfo> theNotes, @ValueTypeParameter VarParameter<Boolean> hasError) {
		NewNotesInfoRec myRec;
		TAbsRefList notesRefList;
		
		// do init
		myRec = new NewNotesInfoRec();
		notesRefList = new TAbsRefList();
		notesRefList.ITAbsRefList();
		
		// theNotes is set even when construction reports an error, but it is added to the list
		// only on success.
		TNewUserNoteInfo info = new TNewUserNoteInfo(allNotes, theCorpus, zenroVio.__Global.StrToByteArray("", 255), notesRefList, new VarParameter<NewNotesInfoRec>(myRec), hasError);
		theNotes.Value = info;
		if (hasError.Value) return;
		
		// add to list
		if (allNotes.fTextNotes == null) {
			allNotes.fTextNotes = new AcArrayList<TNewUserNoteInfo>();
		}
		allNotes.fTextNotes.add(theNotes.Value);
	}
	
	static void GetCorpusNotesFromVersion(TVersion inVersion, TNewUserNotes allNotes, @ValueTypeParameter VarParameter<Integer> theCorpus, VarParameter<TNewUserNoteInfo> theNotes, @ValueTypeParameter VarParameter<Boolean> hasError) {
		int theCorpusIndex = 0;
	// identify the corpus and get the index
		theCorpus.Value = ((int)(inVersion.fTheCorpus));
	
		// Clears any earlier error, so only AddNewNotesCorpus can set it here.
		hasError.Value = false;
		VarParameter<Integer> corpusIndexParam = new VarParameter<Integer>(theCorpusIndex);
		CorpusToNotesIndex(theCorpus.Value, allNotes, corpusIndexParam);
		theCorpusIndex = corpusIndexParam.Value;
		// CorpusToNotesIndex returns a 1-based index, and 0 means the corpus has no notes yet.
		boolean addNewCorpus = (theCorpusIndex == 0);
		if (addNewCorpus) {
			AddNewNotesCorpus(allNotes, theCorpus.Value, theNotes, hasError);
		} else {
			theNotes.Value = allNotes.fTextNotes.get(theCorpusIndex - 1);
		}
	}
	
	/**
	 * iNote is 1-based. Out of range, every count and saveFilePos stay 0 and nothing is read.
	 * Reading only starts if hasError is already false on entry.
	 */
	static void GetAllVerseInfo(int iNote, TNewUserNoteInfo theNotes, @ValueTypeParameter VarParameter<Integer> nNoteChars, @ValueTypeParameter VarParameter<Integer> nNoteStyles, @ValueTypeParameter VarParameter<Integer> nNoteHyper, @ValueTypeParameter VarParameter<Integer> saveFilePos, TCharArray theChars, AcArrayList<NewNoteStyleRec> styleInfo, AcArrayList<NewNoteHyperRec> hyperInfo, @ValueTypeParameter VarParameter<Boolean> hasError) {
		NewNoteHeaderRec myRec;
		ByteBuffer myBBG;
		int i, iCntr2;
		TFile aFile;
		int theSize;
		int charStyleSize;
		int charHyperSize, nOrigChars;
		NewNoteStyleRec myNewNoteStyleRec = null;
		NewNoteHyperRec myNewNoteHyperRec = null;
		
		nNoteChars.Value = 0;
		nNoteStyles.Value = 0;
		nNoteHyper.Value = 0;
		saveFilePos.Value = 0;
		if ((iNote <= 0) || (iNote > theNotes.fNotesInfo.numNotes)) {
			return;
		}
		
		aFile = theNotes.fFromNotes.fTheFile;
		int filePos = theNotes.fFilePos;
		// Skips all numNotes headers to reach the pointers and then the text.
		filePos += theNotes.fNotesInfo.numNotes * GetRecordSize(theNotes.fTheNotes.get(iNote - 1));
		// skip the url and pict pointers
		filePos += (theNotes.fNotesInfo.numURLItems + theNotes.fNotesInfo.numPictItems) * 4;
		saveFilePos.Value = filePos;
		
		
		// get the text
		myRec = theNotes.fTheNotes.get(iNote - 1);
		// charStart is a byte offset into the text block, while styleStart and hyperStart below
		// are 1-based record indices.
		filePos += myRec.charStart;
		nOrigChars = myRec.nChars;
		// Two extra chars are reported and filled with 13. With nChars = 10, indices 10 and 11 get
		// 13 and the count is 12, so theChars must hold at least nChars + 2.
		nNoteChars.Value = ((int)(myRec.nChars + 2));
		if (theChars != null) {
			if (!hasError.Value) {
				// load the file into the char array
				zalviVan.__Global.FillCharArrayFromFile(aFile, theChars, filePos, 0, nOrigChars, hasError);
			}
			if (!hasError.Value) {
				{
					i = nNoteChars.Value;
					for (iCntr2 = (nOrigChars); iCntr2 <= (i - 1); iCntr2 += 1) {
						theChars.SetCharAtIndex(((byte)(13)), iCntr2);
					}
				}
			}
		}
		
		// load styles
		if (!hasError.Value) {
			// The style block follows the whole text block of numChars bytes. This is advanced
			// even when styles are not wanted, so the hyperlink offset stays right.
			saveFilePos.Value = saveFilePos.Value + theNotes.fNotesInfo.numChars;
			myRec = theNotes.fTheNotes.get(iNote - 1);
			filePos = saveFilePos.Value + (myRec.styleStart - 1) * GetRecordSize(myNewNoteStyleRec);
			nNoteStyles.Value = myRec.nStyles;
			// With no styles the list is not cleared, so callers should use nNoteStyles rather
			// than the list size.
			if ((styleInfo != null) && (nNoteStyles.Value > 0)) {
				charStyleSize = GetRecordSize(myNewNoteStyleRec);
				theSize = nNoteStyles.Value * charStyleSize;
				myBBG = ByteBuffer.allocate(theSize);
				zalviVan.__Global.CheckSetEndianness(theNotes.fFromNotes.fTheFile, myBBG);
				styleInfo.clear();
				theNotes.fFromNotes.fTheFile.PosReadFile(myBBG, filePos, theSize, true, hasError);
				myBBG.position(0);
				{
					i = nNoteStyles.Value;
					for (iCntr2 = 0; iCntr2 <= (i - 1); iCntr2 += 1) {
						styleInfo.add(GetFromByteBufferNewNoteStyleRec(myBBG, iCntr2 * charStyleSize));
					}
				}
			}
		}
		
		// load hyperlinks
		if (!hasError.Value) {
			// The hyperlink block follows all numStyles style records of the corpus.
			saveFilePos.Value = saveFilePos.Value + theNotes.fNotesInfo.numStyles * GetRecordSize(myNewNoteStyleRec);
			myRec = theNotes.fTheNotes.get(iNote - 1);
			filePos = saveFilePos.Value + (myRec.hyperStart - 1) * GetRecordSize(myNewNoteHyperRec);
			nNoteHyper.Value = myRec.nHyper;
			if ((hyperInfo != null) && (nNoteHyper.Value > 0)) {
				charHyperSize = GetRecordSize(myNewNoteHyperRec);
				theSize = nNoteHyper.Value * charHyperSize;
				myBBG = ByteBuffer.allocate(theSize);
				zalviVan.__Global.CheckSetEndianness(theNotes.fFromNotes.fTheFile, myBBG);
				hyperInfo.clear();
				theNotes.fFromNotes.fTheFile.PosReadFile(myBBG, filePos, theSize, true, hasError);
				myBBG.position(0);
				{
					i = nNoteHyper.Value;
					for (iCntr2 = 0; iCntr2 <= (i - 1); iCntr2 += 1) {
						hyperInfo.add(GetFromByteBufferNewNoteHyperRec(myBBG, iCntr2 * charHyperSize));
					}
				}
			}
		}
	}
	
	public static void GetNewNotesInfoForCorpus(int iNote, int theCorpus, TNewUserNotes allNotes, @ValueTypeParameter VarParameter<Integer> nChars, @ValueTypeParameter VarParameter<Integer> nStyles, @ValueTypeParameter VarParameter<Integer> nHyper, TCharArray theChars, AcArrayList<NewNoteStyleRec> styleInfo, AcArrayList<NewNoteHyperRec> hyperInfo, @ValueTypeParameter VarParameter<Boolean> hasError) {
		TNewUserNoteInfo theNotes;
		int theCorpusIndex = 0;
		int saveFilePos = 0;
		
		// The file is closed at the end in every case, even if it was already open before this
		// call.
		if (!zalviVan.__Global.FileIsOpen(allNotes.fTheFile)) {
			zalviVan.__Global.OpenTFile(allNotes.fTheFile, hasError);
		}
		
		if (!hasError.Value) {
		// identify the corpus and get the index
			VarParameter<Integer> corpusIndexParam = new VarParameter<Integer>(theCorpusIndex);
			CorpusToNotesIndex(theCorpus, allNotes, corpusIndexParam);
			theCorpusIndex = corpusIndexParam.Value;
			// If the corpus has no notes, the output counts keep whatever values the caller passed
			// in.
			if (theCorpusIndex > 0) {
				theNotes = allNotes.fTextNotes.get(theCorpusIndex - 1);
				GetAllVerseInfo(iNote, theNotes, nChars, nStyles, nHyper, new VarParameter<Integer>(saveFilePos), theChars, styleInfo, hyperInfo, hasError);
			}
		}
		
		zalviVan.__Global.CloseTFile(allNotes.fTheFile, false);
	}
	
	public static void NewUserNoteStyleToStyleInfo(NewNoteStyleRec theStyle, VarParameter<String> theFontName, @ValueTypeParameter VarParameter<Short> theFontSize, @ValueTypeParameter VarParameter<OTColor> theColor) {
		theFontName.Value = zenroVio.__Global.StrXXTypeToString(theStyle.fontName, 27);
		theFontSize.Value = ((short)(theStyle.fontSize));
		RGBColor color = theStyle.color;
		theColor.Value = lanroRo.__Global.RGBColorToOT(color);
	}
	
	public static void NewUpdateRefList(TRefList refList, TNewUserNotes allNotes, TVersion inVersion, TRefListGroup markList, boolean showAll, boolean showMissingVerse, @ValueTypeParameter VarParameter<Boolean> hasError) {
		TNewUserNoteInfo theNotes = null;
		int theCorpus;
		
		theCorpus = inVersion.fTheCorpus;
		
		VarParameter<TNewUserNoteInfo> notesParam = new VarParameter<TNewUserNoteInfo>(theNotes);
		GetTheNotesFromCorpus(allNotes, theCorpus, notesParam);
		theNotes = notesParam.Value;
		if (theNotes != null) {
			if (theNotes.fNotesRefList != null) {
				theNotes.fNotesRefList.UpdateRefList(refList, inVersion, markList, showAll, showMissingVerse, false);
			}
		}
	}

	static void DisposeNewTextInfo(VarParameter<TextInfoRec> textInfo) {
		VarParameter<TCharArray> charsParam = new VarParameter<TCharArray>(textInfo.Value.theChars);
		sybeVik.__Global.DoDisposeObject(charsParam);
		textInfo.Value.theChars = charsParam.Value;
		if (textInfo.Value.theStyles != null) {
			textInfo.Value.theStyles.clear();
			textInfo.Value.theStyles = null;
		}
		if (textInfo.Value.theHyper != null) {
			textInfo.Value.theHyper.clear();
			textInfo.Value.theHyper = null;
		}
	}

	
}
