package jalviVik;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import java.nio.ByteBuffer;

import zenroVio.AcArrayList;
import zenroVio.TCharArray;

import zalviVan.TFile;

import p030Settings.ByteBufferReaderWriter;
import p030Settings.TUserNotesSettingsFile;
import p030Settings.UserDefaultRec;
import p205Version.TAbsRefList;
import p205Version.THelpStyleArray;
import p205Version.TRefListInfoRec;

public class __Global
{
public static TLoadedModulesList gUserNotesList;

/**
 * Walks the to-notes from the last corpus and last note backward, reconciling each with the note
 * at the same reference in fromUserNotes. It stops at the first conflict or error. On a conflict
 * the two note indexes are returned, so a call with isInitialPass false resumes just below that
 * note. On success both indexes come back as 0, and on error they are left as they were.
 */
static void CheckNotesForConflict(boolean isInitialPass, TNewUserNotes fromUserNotes, TNewUserNotes toUserNotes, double priorSyncTime, @ValueTypeParameter VarParameter<Integer> iToCorpus, @ValueTypeParameter VarParameter<Integer> toNotesIndex, @ValueTypeParameter VarParameter<Integer> fromNotesIndex, VarParameter<AcArrayList<Boolean>[]> theBHandles, @ValueTypeParameter VarParameter<Boolean> hasConflict, @ValueTypeParameter VarParameter<Boolean> hasError)
{
	int iVerse = 0;
	int iFromCorpus = 0;
	int insertPos = 0;
	TRefListInfoRec theRef = null;

	if (isInitialPass)
	{
		iToCorpus.Value = toUserNotes.getfNumCorpus() + 1;
	}
	else
	{
		// resuming: step back up so the current corpus is checked again
		iToCorpus.Value++;
	}
	// Only the first corpus visited on a resumed pass starts from toNotesIndex; every later corpus
	// starts from its last note.
	boolean resumeIVerse = (!isInitialPass);
	while ((iToCorpus.Value > 1) && (!hasConflict.Value) && (!hasError.Value))
	{
		iToCorpus.Value--;
		int theCorpus = toUserNotes.fTextNotes.get( iToCorpus.Value - 1).fTheCorpus;
		TAbsRefList theRefList = toUserNotes.fTextNotes.get( iToCorpus.Value - 1).fNotesRefList;
		AcArrayList<NewNoteHeaderRec> theToNotesH = toUserNotes.fTextNotes.get( iToCorpus.Value - 1).fTheNotes;
		if (resumeIVerse)
		{
			iVerse = toNotesIndex.Value;
		}
		else
		{
			iVerse = toUserNotes.fTextNotes.get( iToCorpus.Value - 1).getfNumNotes() + 1;
		}
		VarParameter<Integer> tempVar_iFromCorpus = new VarParameter<Integer>(iFromCorpus);
		boolean hasFromCorpus = fromUserNotes.HasNotesCorpusInfo(theCorpus, tempVar_iFromCorpus);
		iFromCorpus = tempVar_iFromCorpus.Value;
		// A to corpus with no matching from corpus is passed over untouched.
		if (hasFromCorpus)
		{
			var theFromNotesH = fromUserNotes.fTextNotes.get( iFromCorpus - 1).fTheNotes;
			TAbsRefList fromRefList = fromUserNotes.fTextNotes.get( iFromCorpus - 1).fNotesRefList;
			// Counting down keeps the lower indexes still to be visited in place when note iVerse
			// is removed.
			while ((iVerse > 1) && (!hasConflict.Value) && (!hasError.Value))
			{
				iVerse--;
				double toNoteTime = theToNotesH.get(iVerse - 1).timeStamp;
				TRefListInfoRec tempVar_theRef;
				var refParam = new VarParameter<TRefListInfoRec>(theRef);
				theRefList.fRefList.FillRefListInfoAtIndex(refParam, iVerse);
				tempVar_theRef = refParam.Value;
				VarParameter<TRefListInfoRec> tempVar_theRef2 = new VarParameter<TRefListInfoRec>(tempVar_theRef);
				VarParameter<Integer> tempVar_insertPos = new VarParameter<Integer>(insertPos);
				boolean found = fromRefList.RefListFound(tempVar_theRef2, tempVar_insertPos);
				theRef = tempVar_theRef2.Value;
				insertPos = tempVar_insertPos.Value;
				if (found)
				{
					double fromNoteTime = theFromNotesH.get( insertPos - 1).timeStamp;
					if ((toNoteTime <= priorSyncTime) && (fromNoteTime <= priorSyncTime))
					{ //neither changed since the prior sync
						continue;
					}
					// It is a conflict only when both sides changed after priorSyncTime. When just
					// one side changed, that side's note is copied over the other.
					hasConflict.Value = (!(toNoteTime <= priorSyncTime) && !(fromNoteTime <= priorSyncTime));
					if (hasConflict.Value)
					{
						// A non-null flag list for this from corpus can clear the conflict. A true
						// or null flag at insertPos means the pair is not reported; only false
						// keeps it.
						if (theBHandles.Value[iFromCorpus - 1] != null)
						{
							var bValue = theBHandles.Value[iFromCorpus - 1].get(insertPos - 1);
							Boolean tempVar_bValue;
							if (bValue != null)
							{
								tempVar_bValue = !bValue;
							}
							else
							{
								tempVar_bValue = null;
							}
							hasConflict.Value = tempVar_bValue != null ? tempVar_bValue : false;
						}
					}
					else if (!(fromNoteTime <= priorSyncTime))
					{
						int intValue = iToCorpus.Value;
						var boolValue = new VarParameter<Boolean>(hasError.Value);
						ReplaceNewNote(fromUserNotes, toUserNotes, iFromCorpus, intValue, insertPos, iVerse, boolValue);
						hasError.Value = boolValue.Value;
					}
					else if (!(toNoteTime <= priorSyncTime))
					{
						int intValue = iToCorpus.Value;
						var boolValue = new VarParameter<Boolean>(hasError.Value);
						ReplaceNewNote(toUserNotes, fromUserNotes, intValue, iFromCorpus, iVerse, insertPos, boolValue);
						hasError.Value = boolValue.Value;
					}
				}
				else
				{
					// There is no note at this reference on the from side. An unchanged to-note is
					// deleted, and a newer one goes to AddEntireNewNote with the insertPos from
					// RefListFound.
					if (toNoteTime <= priorSyncTime)
					{
						int intValue = iToCorpus.Value;
						var boolValue = new VarParameter<Boolean>(hasError.Value);
						DeleteEntireNewNote(toUserNotes, intValue, iVerse, boolValue);
						hasError.Value = boolValue.Value;
					}
					else
					{
						int intValue = iToCorpus.Value;
						var boolValue = new VarParameter<Boolean>(hasError.Value);
						AddEntireNewNote(toUserNotes, fromUserNotes, intValue, iFromCorpus, iVerse, insertPos, boolValue);
						hasError.Value = boolValue.Value;
					}
				}
			}
		}
		resumeIVerse = false;
	}
	if (!hasError.Value)
	{
		if (hasConflict.Value)
		{
			toNotesIndex.Value = iVerse;
			fromNotesIndex.Value = insertPos;
		}
		else
		{
			toNotesIndex.Value = 0;
			fromNotesIndex.Value = 0;
		}
	}
}

/**
 * Returns the existing number if fontName is already listed. Otherwise it inserts the font so
 * fFontNum stays in ascending order, and fontNum 0 asks for the lowest unused number.
 */
public static void AddNewUNFont(TUserNotesFonts theNotesFonts, @ValueTypeParameter VarParameter<Integer> fontNum, String fontName)
{
	boolean found;
	short newFontNum = GetUNFontNumber(theNotesFonts, fontName);
	if (newFontNum == 0)
	{ //not there already
		found = false;
		int iIndex = 0;
		if (fontNum.Value == 0) //just put into first available slot
		{
			while ((iIndex < theNotesFonts.getfNumFonts()) && (!found))
			{
				iIndex++;
				var fontNumber = theNotesFonts.fFontNum.get( iIndex - 1);
				// Numbers are expected to run 1, 2, 3, so the first position whose number differs
				// from the position is a hole. Example: [1,2,4] stops at position 3 and gives
				// number 3, inserted before 4; [1,2,3] finds none and gives 4.
				found = (fontNumber == null || iIndex != (int)fontNumber);
			}
			if (found) //yes - available hole
			{
				fontNum.Value = iIndex;
			}
			else //no, all taken
			{
				fontNum.Value = iIndex + 1;
			}
		}
		else //specified where to put - keep in order
		{
			while ((iIndex < theNotesFonts.getfNumFonts()) && (!found))
			{
				iIndex++;
				var fontNumber = theNotesFonts.fFontNum.get(iIndex - 1);
				// Insert before the first number larger than the requested one.
				found = (fontNumber != null ? fontNum.Value < fontNumber : false);
			}
		}
		if (!found) //add on to end
		{
			iIndex = theNotesFonts.getfNumFonts() + 1;
		}
		// Number and name go in at the same position so the two lists stay parallel.
		theNotesFonts.fFontNum.add(iIndex - 1, fontNum.Value);
		theNotesFonts.fFontName.add(iIndex - 1, zenroVio.__Global.StrToByteArray(fontName, 31));
	}
	else
	{
		fontNum.Value = newFontNum;
	}
}

/**
 * An unknown number falls back to the default font name.
 */
public static String GetUNFontName(TUserNotesFonts theNotesFonts, short fontNum)
{
	String result;
	boolean found;
	found = false;
	int iIndex = 0;
	while ((iIndex < theNotesFonts.getfNumFonts()) && (!found))
	{
		iIndex++;
		var fontNumber = theNotesFonts.fFontNum.get( iIndex - 1);
		found = (fontNumber != null ? fontNum == ((int)fontNumber) : false);
	}
	if (found)
	{
		result = zenroVio.__Global.StrXXTypeToString(theNotesFonts.fFontName.get( iIndex - 1), 31);
	}
	else
	{
		result = lanroRo.__Global.GetDefaultFont();
	}
	return result;
}

/**
 * Returns 0 when no name matches exactly; AddNewUNFont takes 0 to mean the name is absent.
 */
public static short GetUNFontNumber(TUserNotesFonts theNotesFonts, String fontName)
{
	short result;
	boolean found;
	found = false;
	int iIndex = 0;
	while ((iIndex < theNotesFonts.getfNumFonts()) && (!found))
	{
		iIndex++;
		byte[] nameBytes = theNotesFonts.fFontName.get(iIndex - 1);
		found = (fontName != null && nameBytes != null && fontName.equals(zenroVio.__Global.StrXXTypeToString(nameBytes, 31)));
	}
	if (found)
	{
		var fontNumber = theNotesFonts.fFontNum.get(iIndex - 1);
		result = (short)(fontNumber != null ? (int)fontNumber : 0);
	}
	else
	{
		result = 0;
	}
	return result;
}

/**
 * Reads the layout SaveUNFonts writes: a long-int count, that many long-int font numbers, then
 * that many names of SizeOfStr(31) bytes each. A read error does not stop the later reads;
 * hasError only carries it.
 */
public static void RecallUNFonts(TUserNotesFonts theNotesFonts, TFile theFile, @ValueTypeParameter VarParameter<Boolean> hasError)
{
	byte[] fontNameBytes = null;
	int hSize;
	int iSize;
	Boolean errorBefore = hasError.Value;
	var boolValue = new VarParameter<Boolean>(errorBefore);
	int nItems = zalviVan.__Global.ReadLongInt(theFile, boolValue);
	hasError.Value = boolValue.Value;
	iSize = jalreTor.__Global.SizeOfStr(31);
	// Rejects a negative count, and one whose name block nItems * iSize would overflow int, before
	// anything is allocated.
	if ((nItems < 0) || ((iSize > 0) && (nItems > Integer.MAX_VALUE / iSize)))
	{
		hasError.Value = true;
		return;
	}
	Boolean errorBefore2 = hasError.Value;
	var boolValue2 = new VarParameter<Boolean>(errorBefore2);
	var listObj = theFile.PosReadFileLongIntArrayList(-1, nItems, true, boolValue2);
	hasError.Value = boolValue2.Value;
	theNotesFonts.fFontNum = listObj;
	hSize = nItems * iSize;
	theNotesFonts.fFontName.clear();
	ByteBuffer myBBG = ByteBuffer.allocate(hSize);
	zalviVan.__Global.CheckSetEndianness(theFile, myBBG);
	Boolean errorBefore3 = hasError.Value;
	var boolValue3 = new VarParameter<Boolean>(errorBefore3);
	theFile.PosReadFile(myBBG, -1, hSize, true, boolValue3);
	hasError.Value = boolValue3.Value;
	myBBG.position(0);
	int step = 1;
	int last = nItems - 1;
	int iCntr = 0;
	if (iCntr <= last)
	{
		final int end = last + 1;
		do
		{
			// Each name sits at a fixed offset, so item k starts at k * iSize.
			int offset = iCntr * iSize;
			Integer offsetObj = offset;
			var intValue = new VarParameter<Integer>(offsetObj);
			int strSize = jalreTor.__Global.SizeOfStr(31);
			var byteArray = new VarParameter<byte[]>(fontNameBytes);
			boolean gotName = ByteBufferReaderWriter.GetArrayOfByteValue(myBBG, intValue, strSize, byteArray);
			offsetObj = intValue.Value;
			offset = (int)offsetObj;
			fontNameBytes = byteArray.Value;
			if (gotName)
			{
				theNotesFonts.fFontName.add(fontNameBytes);
			}
		} while ((iCntr += step) != end);
	}
}

/**
 * Writes the count, then 4 bytes per font number (3 fonts give 12 bytes), then the names, in the
 * order RecallUNFonts reads them.
 */
public static void SaveUNFonts(TUserNotesFonts theNotesFonts, TFile theFile, @ValueTypeParameter VarParameter<Boolean> hasError)
{
	int numFontsToWrite = theNotesFonts.getfNumFonts();
	var boolValue = new VarParameter<Boolean>(hasError.Value);
	zalviVan.__Global.WriteLongInt(theFile, numFontsToWrite, boolValue);
	hasError.Value = boolValue.Value;
	int recSize = theNotesFonts.getfNumFonts() * 4;
	var hObj = theNotesFonts.fFontNum;
	var boolValue2 = new VarParameter<Boolean>(hasError.Value);
	p030Settings.__Global.WriteHandleLongIntArrayList(theFile, hObj, recSize, boolValue2);
	hasError.Value = boolValue2.Value;
	var hObj2 = theNotesFonts.fFontName;
	int numFonts = theNotesFonts.getfNumFonts();
	var boolValue3 = new VarParameter<Boolean>(hasError.Value);
	WriteHandlesStr31ArrayList(theFile, hObj2, numFonts, boolValue3);
	hasError.Value = boolValue3.Value;
}

//================================================
// User Notes Settings Routines
//================================================

public static void DeleteAndUpdateUserNotesSettings(short theItemNum, TProtoUserNotes theNotes, boolean updateLibrary, @ValueTypeParameter VarParameter<Boolean> hasError)
{
	int numNotesInSettings = 0;
	int iCntr;
	ByteBuffer myBBG = null;
	UserDefaultRec myUserDefaultRec = null;
	AcArrayList<UserDefaultRec> aNotesInstallH;
	String saveName;

	// The file name is taken before the gUserNotes entry is removed, because it is needed later to
	// drop the module from recents list 5.
	if (theNotes != null)
	{
		saveName = zalviVan.__Global.GetFileName(theNotes.fTheFile);
		gUserNotesList.DeleteModuleFromList(theNotes);
	}
	else
	{
		saveName = zenroVio.__Global.StrXXTypeToString(p030Settings.__Global.gUserNotes.get(theItemNum - 1), 31);
	}
	// theItemNum is 1-based.
	byte[] removedItem = p030Settings.__Global.gUserNotes.remove(theItemNum - 1);
	hasError.Value = false;
	int iSize = p030Settings.__Global.GetRecordSize(myUserDefaultRec);
	aNotesInstallH = new AcArrayList<>();
	if (!hasError.Value)
	{
		TUserNotesSettingsFile tempVal = p030Settings.__Global.gUserNotesSettingsFile;
		var intValue = new VarParameter<Integer>(numNotesInSettings);
		var boolValue = new VarParameter<Boolean>(hasError.Value);
		p030Settings.__Global.FillNumDataAndDataTypeH(tempVal, (short)200, myBBG, false, intValue, boolValue);
		numNotesInSettings = intValue.Value;
		hasError.Value = boolValue.Value;
		myBBG.position(0);
		int step = 1;
		// Record type 200 holds fixed-size UserDefaultRec entries, so the count is the buffer
		// capacity divided by iSize.
		int last = myBBG.capacity() / iSize - 1;
		iCntr = 0;
		if (iCntr <= last)
		{
			final int end = last + 1;
			do
			{
				aNotesInstallH.add(p030Settings.__Global.GetFromByteBufferUserDefaultRec(myBBG, iCntr * iSize));
			} while ((iCntr += step) != end);
		}
	}
	if (!hasError.Value)
	{
		var numNotesObj = numNotesInSettings;
		var intValue = new VarParameter<Integer>(numNotesObj);
		DeleteNotesItem((short)theItemNum, intValue, aNotesInstallH);
		numNotesInSettings = intValue.Value;
		int iNum = aNotesInstallH.size();
		myBBG = ByteBuffer.allocate(iSize * iNum);
		// The byte order is set to the settings file's before any record is put.
		zalviVan.__Global.CheckSetEndianness(p030Settings.__Global.gUserNotesSettingsFile.fTheFile, myBBG);
		int step = 1;
		int last = iNum - 1;
		iCntr = 0;
		if (iCntr <= last)
		{
			final int end = last + 1;
			do
			{
				myBBG.put(p030Settings.__Global.GetByteBufferFromUserDefaultRec(aNotesInstallH.get(iCntr)));
			} while ((iCntr += step) != end);
		}
		TUserNotesSettingsFile tempVal = p030Settings.__Global.gUserNotesSettingsFile;
		var boolValue = new VarParameter<Boolean>(hasError.Value);
		p030Settings.__Global.UpdateFromNumDataAndDataTypeH(tempVal, (short)200, numNotesInSettings, myBBG, false, boolValue);
		hasError.Value = boolValue.Value;
	}
	p060Access.__Global.RemoveModFromRecents((short)5, zenroVio.__Global.StrToByteArray(saveName, 31));
	if (updateLibrary)
	{
		torreVo.__Global.gTheProtoProgram.RebuildLibraryWindow((short)0);
	}
	// The settings file is closed on every path, including after an error.
	zalviVan.__Global.CloseTFile(p030Settings.__Global.gUserNotesSettingsFile.fTheFile, true);
}

/**
 * If the text opens with a short first line that reads as a reference, this removes that line and
 * the line breaks after it. It then moves style and hyperlink starts back by the removed length.
 */
static void StripInitReference(TCharArray theChars, THelpStyleArray oldStyles, AcArrayList<HyperInfoRec> oldHyper, @ValueTypeParameter VarParameter<Integer> lastChar, @ValueTypeParameter VarParameter<Integer> nDataStyles, @ValueTypeParameter VarParameter<Integer> nDataHyper, @ValueTypeParameter VarParameter<Integer> iVerse, TUserNotes oldNotes)
{
	short startShort = 0;
	short stopShort = 0;
	short lastVsChar = 0;
	short colonPos = 0;
	String sVerse = null;

	int initChar = 0;
	boolean stop = false;
	while ((initChar < lastChar.Value) && (!stop))
	{
		stop = (theChars.CharAtIndex(initChar) & 0xff) == 13;
		if (!stop)
		{
			initChar++;
		}
	}
	// Only a first line under 12 characters is treated as a possible reference.
	boolean isLink = (initChar < 12);

	if (isLink)
	{
		lastVsChar = (short)initChar;
		stop = false;
		// Also takes in the run of carriage returns after the line, so they are removed along with
		// it.
		while ((initChar < lastChar.Value) && (!stop))
		{
			stop = (theChars.CharAtIndex(initChar) & 0xff) != 13;
			if (!stop)
			{
				initChar++;
			}
		}
		sVerse = theChars.CharArrayToString(0, lastVsChar);
		char theChar;
		theChar = lanroRo.__Global.StrChar(sVerse, 1);
		// A leading digit is dropped, as in a numbered book name.
		if ((theChar >= '0') && (theChar <= '9')) //then take away
		{
			var strValue = sVerse;
			VarParameter<String> tempVar_sVerse = new VarParameter<String>(strValue);
			zenroVio.__Global.DELETE(tempVar_sVerse, 1, 1);
			sVerse = tempVar_sVerse.Value;
		}
		VarParameter<String> tempVar_sVerse2 = new VarParameter<String>(sVerse);
		caltaNex.__Global.StripBlanks(tempVar_sVerse2);
		sVerse = tempVar_sVerse2.Value;
		int intValue = sVerse.indexOf(' ') + 1;
		short blankPos = (short)intValue;
		isLink = blankPos > 0;
		// Exactly one blank must separate the name from chapter and verse, so the text after it is
		// checked for a second blank.
		if (isLink) //check for single blank char
		{
			var strValue = sVerse;
			VarParameter<String> tempVar_sVerse3 = new VarParameter<String>(strValue);
			zenroVio.__Global.DELETE(tempVar_sVerse3, 1, blankPos);
			sVerse = tempVar_sVerse3.Value;
			intValue = sVerse.indexOf(' ') + 1;
			isLink = ((short)intValue) == 0;
		}
	}
	if (isLink) //must have 1 or 2 numbers
	{
		int intValue = sVerse.indexOf(':') + 1;
		colonPos = (short)intValue;
		isLink = colonPos > 0;
		// '.' is accepted as the chapter separator when ':' is absent.
		if (!isLink) //check for point too
		{
			intValue = sVerse.indexOf('.') + 1;
			colonPos = (short)intValue;
			isLink = colonPos > 0;
		}
	}
	if (isLink)
	{
		var strValue = sVerse;
		VarParameter<String> tempVar_sVerse4 = new VarParameter<String>(strValue);
		zenroVio.__Global.DELETE(tempVar_sVerse4, 1, colonPos);
		sVerse = tempVar_sVerse4.Value;
		isLink = sVerse.length() > 0;
		int iChar = 0;
		// Everything after the separator must be digits. Example: "Gen 3:16" leaves "3:16", then
		// "16", which passes; "Gen 3:16a" fails.
		while ((iChar < sVerse.length()) && (isLink))
		{
			iChar++;
			isLink = (sVerse.charAt(iChar - 1) >= '0') && (sVerse.charAt(iChar - 1) <= '9');
		}
	}
	if (isLink)
	{
		theChars.RemoveCharsAtIndex(0, initChar, true);
		int numStyles = nDataStyles.Value;
		int step = 1;
		int iStyle = 1;
		if (iStyle <= numStyles)
		{
			final int end = numStyles + 1;
			do
			{
				var tempInt = (oldStyles.StartCharAtIndex(iStyle) - initChar);
				if (tempInt < 0)
				{
					tempInt = 0;
				}
				oldStyles.SetStartCharAtIndex(tempInt, iStyle);
			} while ((iStyle += step) != end);
		}
		nDataStyles.Value--;
		int lastHyper = nDataHyper.Value - 1;
		int step2 = 1;
		int iHyper = 1;
		if (iHyper <= lastHyper)
		{
			final int end2 = lastHyper + 1;
			do
			{
				// Entries move down one place, so the first hyperlink is dropped, and each start
				// moves back by initChar, clamped at 0.
				oldHyper.set(iHyper - 1, oldHyper.get(iHyper + 1 - 1));
				oldHyper.get(iHyper - 1).hStartChar -= (short)initChar;
				if (oldHyper.get(iHyper - 1).hStartChar < 0)
				{
					oldHyper.get(iHyper - 1).hStartChar = 0;
				}
				oldHyper.get(iHyper - 1).hStopChar -= (short)initChar;
			} while ((iHyper += step2) != end2);
		}
		nDataHyper.Value--;
	}
}
}
