package jalviVik;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import com.braveria.accordance.AccordanceApp;

import zenroVio.AcArrayList;
import zenroVio.OTColor;
import lanroRo.TLongIntArray;

import zalviVan.TFile;
import p030Settings.NotesDisplayRec;

import ixmeMex.TSingleVerse;

import evvoVio.TProtoVersion;
import p205Version.TProtoRefList;
import p205Version.TVersion;

public class __Global {

public static TLoadedModulesList gVersionList;

// ----------
// Purpose:	Attempt to find the module name in an array of loaded module names.
//		A module is considered found at the first instance of a matching name.
//		Pass back the 1-based module name index in the array, or 0 when not found.
// ----------
public static void GetModuleNameIndex(AcArrayList<byte[]> aModuleNameH,
			String moduleName,
			boolean doShowError,
			@ValueTypeParameter VarParameter<Integer> moduleNameIndex)
{
	Integer firstIndex = 0;
	String sTest;
	boolean found;
	short numItems;

	numItems = (short) sybeVik.__Global.GetNumSHandle31(aModuleNameH);
	moduleNameIndex.Value = firstIndex;
	found = false;
	// The index is raised before the lookup, so on a match it already holds the 1-based position.
	// The list itself is read 0-based, hence the - 1.
	while (!(moduleNameIndex.Value >= numItems || found)) {
		moduleNameIndex.Value = moduleNameIndex.Value + 1;
		// get the ModuleName at the index
		sTest = zenroVio.__Global.StrXXTypeToString(aModuleNameH.get(moduleNameIndex.Value - 1), 31);
		found = lanroRo.__Global.EqualStrings(moduleName, sTest);
	}
	// When no name matches, the index is 0, and the error is shown only if doShowError is set.
	if (!found) {
		moduleNameIndex.Value = firstIndex;
		if (doShowError) {
			p060Access.__Global.ShowModalError((short)7500, (short)38, moduleName);
		}
	}
}

// ----------
// Purpose:	Unload versions from the Loaded array.
// ----------
public static void UnloadVersions(TLoadedModulesList aVersionList, TProtoVersion exceptVersion)
{
	TProtoVersion theVersion;
	TObject theModule;
	short numLoaded;
	short iIndex;
	short oneShort = 1;
	short stopIndex;

	numLoaded = (short) GetNumLoadedModules(aVersionList);
	if (numLoaded >= oneShort) {
		// The loop counts down from numLoaded to 1. Removing from the end first keeps the indexes
		// still to be visited valid.
		stopIndex = (short)(oneShort - 1);
		for (iIndex = numLoaded; iIndex != stopIndex; iIndex--) {			// unload from end to beginning
			// Get the module by Ref
			theModule = FindOpenModuleAtIndex(aVersionList, (short) iIndex);
			if (theModule instanceof TProtoVersion) {
				theVersion = (TProtoVersion) theModule;
			} else {
				theVersion = null;
			}
			// don't unload the current version or any version in the backstack
			if ((theVersion != exceptVersion) && !AccordanceApp.HasVersionInBackstack(theVersion)) {
				// remember the VersionAbbr and Intro state
				aVersionList.AddDeletedModule(theVersion.fVersionAbbr, theVersion.fIntroWasShown);
				// Delete the Module; Unload from Loaded Array
				aVersionList.DeleteModuleFromList(theVersion);
			}
		}
	}
}

// ----------
// Purpose:	Check whether a version matches the given language criteria.
// ----------
static boolean SelectDefaultVersion$VersionFound(TVersion theVersion, short language, boolean isKeyNumber)
{
	boolean done;

	done = (theVersion != null);
	if (done) {
		// For language 1 with isKeyNumber set, only fUseKeyNumber decides; without it the language
		// must match exactly.
		if (language == 1) {
			if (isKeyNumber) {
				done = theVersion.fUseKeyNumber;
			} else {
				done = (theVersion.fLanguage == language);
			}
		} else {
			// Version languages 6, 7 and 8 (switch values 0 to 2) satisfy a request for language
			// 3, and version language 1 satisfies a request for 2. Every other language must match
			// exactly. Outside language 1, a match also needs fHasTags.
			switch(theVersion.fLanguage - 6) {
				case 0:
				case 2:
					done = (language == 3);
					break;

				case 1:
					done = (language == 3);
					break;

				default:
					if (theVersion.fLanguage == 6) {
						done = (language == 3);
						break;
					}
					if (theVersion.fLanguage == 8) {
						done = (language == 3);
						break;
					}
					if (theVersion.fLanguage == 7) {
						done = (language == 3);
						break;
					}
					if (theVersion.fLanguage == 1) {
						done = (language == 2);
						break;
					}
					done = (theVersion.fLanguage == language);
					break;
			}
			if (done) {
				done = theVersion.fHasTags;
			}
		}
	}
	return done;
}

static TVersion SelectDefaultVersion$GetFirstLoadedVersion(TLoadedModulesList aVersionList, short language, boolean isKeyNumber)
{
	boolean done;
	TVersion theVersion;
	TObject theModule;
	short iIndex;

	// Returns the first loaded version, scanning from index 1, that meets the criteria, or null
	// when none does.
	theVersion = null;
	iIndex = 0;
	done = false;
	while ((iIndex < GetNumLoadedModules(aVersionList)) && !done) {
		iIndex++;
		// Get the module by ref
		theModule = FindOpenModuleAtIndex(aVersionList, (short) iIndex);
		if (theModule instanceof TVersion) {
			theVersion = (TVersion) theModule;
		} else {
			theVersion = null;
		}
		done = theVersion.VersionFound((short)language, isKeyNumber);
	}
	if (done) {
		return theVersion;
	}
	return null;
}

// ----------
// Purpose:	Set the default version to the first loaded version matching the language criteria.
// ----------
public static void SelectDefaultVersion(TLoadedModulesList aVersionList, short language, boolean isKeyNumber, VarParameter<TVersion> theVersion)
{
	theVersion.Value = SelectDefaultVersion$GetFirstLoadedVersion(aVersionList, language, isKeyNumber);
}

// ----------
// Purpose:	Unload the verse pointers and sntc ptrs of the versions in the Loaded Array.
// ----------
public static void UnloadVersionPtrs(TProtoVersion exceptVersion)
{
	short numLoaded;
	TVersion theVersion;
	TObject theModule;
	short iIndex;
	short lstIndex;

	// Visits every loaded entry from 1 to numLoaded; entries without a text list are skipped.
	numLoaded = (short) GetNumLoadedModules(gVersionList);
	for (iIndex = 1, lstIndex = (short)(numLoaded+1); iIndex != lstIndex; iIndex++) {
		// Get the module by Ref
		theModule = FindOpenModuleAtIndex(gVersionList, (short) iIndex);
		if (theModule instanceof TVersion) {
			theVersion = (TVersion) theModule;
		} else {
			theVersion = null;
		}
		// don't unload the exceptVersion
		if ((theVersion != exceptVersion) && (theVersion.fTextList != null)) {
			// unload the pointers
			theVersion.fTextList.UnloadVersePtrs();
			theVersion.fTextList.UnloadSntcPtrs();
		}
	}
}


// ----------
// Purpose:	Append a value to the refList.
// ----------
public static void AppendValueToRefList(TProtoRefList aRefList, int newValue)
{
	// Positions are 1-based, so fNumRefs + 1 places the value after the last ref.
	aRefList.InsertNewRefNumFromPos(newValue, aRefList.fNumRefs + 1);
}

// ----------
// Purpose:	Append one refList to another. Append the refList 'aRefList' to the refList 'fromRefList'.
// ----------
static void AppendRefList(THelpsRefList fromRefList, THelpsRefList aRefList)
{
	int iCount;
	int numRefs;

	if (aRefList.fNumRefs > 0) {
		// numRefs is read before fromRefList's count grows, so appending a list to itself copies
		// only its original entries. Paragraph lists carry 64-bit values in fTheParagraphs, the
		// others int values in fTheRefs.
		numRefs = aRefList.fNumRefs;
		fromRefList.fNumRefs += aRefList.fNumRefs;
		if (fromRefList.fIsParagraphList) {
			for (iCount = 1; iCount != (numRefs+1); iCount++) {
				fromRefList.fTheParagraphs.AddSInt64(aRefList.fTheParagraphs.SInt64AtIndex(iCount));
			}
		} else {
			for (iCount = 1; iCount != (numRefs+1); iCount++) {
				fromRefList.fTheRefs.AddLongInt(aRefList.fTheRefs.LongIntAtIndex(iCount));
			}
		}
	}
}

// ----------
// Purpose:	Subtract one refList from another.
// ----------
public static void SubtractRefList(THelpsRefList fromRefList, THelpsRefList refList)
{
	TLongIntArray theIndices;
	int theValue;
	int iRef;
	int iCount;
	int numRefs;

	// Every occurrence of each value in refList is removed from fromRefList, duplicates included.
	theIndices = refList.fTheRefs;
	numRefs = refList.fNumRefs;
	for (iCount = 1; iCount <= numRefs; iCount++) {
		theValue = theIndices.LongIntAtIndex(iCount);
		if (fromRefList.fNumRefs >= 1) {
			// search from last to first
			for (iRef = fromRefList.fNumRefs; iRef != (0); iRef--) {
				if (fromRefList.fTheRefs.LongIntAtIndex(iRef) == theValue) {
					// A match in the last counted slot is dropped by lowering fNumRefs alone; its
					// array entry stays but lies outside the count.
					if (iRef < fromRefList.fNumRefs) {
						fromRefList.fTheRefs.RemoveLongIntAtIndex(iRef);
					}
					fromRefList.fNumRefs--;
				}
			}
		}
	}
}

// ----------
// Purpose:	Add values to a refList, given the range boundaries. 
// ----------
public static void FillRefListFromRange(THelpsRefList refList, TToolsRange theToolsRange)
{
	TProtoVersion fromVersion;
	int iRange;
	int iArticle;
	boolean hasError;
	int modValue;
	ToolsRangeRec theRange;

	// Each article in a range, both ends included, is stored as article * modValue with word 0.
	// With modValue 1000, the range 3..5 appends 3000, 4000 and 5000. Non-Helps versions use
	// modValue 1.
	hasError = false;
	if (refList.fFromVersion.fIsHelps) {
		fromVersion = refList.fFromVersion;
		modValue = (fromVersion instanceof THelpsVersion ? (THelpsVersion) fromVersion : null).fModuloFactor;
	} else {
		modValue = 1;
	}
	for (iRange = 0; iRange < (theToolsRange.getfNumRanges()); iRange++) {
		if (hasError) {
			break;
		}
		theRange = theToolsRange.fTheRanges.get(iRange);
		for (iArticle = theRange.firstArticle; iArticle <= theRange.lastArticle; iArticle++) {
			AppendValueToRefList(refList, (iArticle * modValue));
		}
	}
	// The list now holds explicit refs instead of the implicit all-refs set.
	refList.fHasAllRefs = false;
	refList.fIsFilledFromRange = true;
}

// Purpose:	Clip a list of refs to some range array.
//
static void ClipToToolsRange(THelpsRefList inList, TToolsRange theToolsRange)
{
	// Keeps, in place, only the refs whose article (ref / modValue) lies inside one of the ranges.
	// Refs and ranges are each walked once, front to back, so both must be in ascending order.
	// Example: modValue 1000, refs 1005, 2003, 4001 and the single range 2..3 keep just 2003,
	// moved to position 1, with fNumRefs 1.
	boolean hasError;
	int iRange;
	int modValue;
	int iStart;
	int iStop;
	int iRef;
	int iCount;
	boolean done;
	boolean allDone;
	ToolsRangeRec theRange;
	TProtoVersion fromVersion;

	hasError = false;
	// A list that stands for all refs is rebuilt from the ranges instead of clipped.
	if (inList.fHasAllRefs) {
		FillRefListFromRange(inList, theToolsRange);
	} else {
		if (inList.fFromVersion.fIsHelps) {
			fromVersion = inList.fFromVersion;
			modValue = (fromVersion instanceof THelpsVersion ? (THelpsVersion) fromVersion : null).fModuloFactor;
		} else {
			modValue = 1;
		}
		iRef = 0;				// cnt of new item in handle
		iStart = 1;				// iStart past a range
		allDone = theToolsRange.getfNumRanges() <= 0;
		for (iRange = 0; iRange != theToolsRange.getfNumRanges(); iRange++) {
			if (allDone) {
				break;
			}
			theRange = theToolsRange.fTheRanges.get(iRange);
			// Move iStart to where first ref in range
			do {
				done = ((inList.fTheRefs.LongIntAtIndex(iStart)/modValue) >= theRange.firstArticle);
				if (!done) {
					iStart++;
				}
			} while (!done && (iStart <= inList.fNumRefs));
			if (done) {				// Found a ref at or after the start of this range; check it is not past its end
				done = ((inList.fTheRefs.LongIntAtIndex(iStart)/modValue) <= theRange.lastArticle);
			}

			if (done) {				// Clip to range
				// Move iStop to where last ref out of range
				iStop = iStart;
				do {
					done = ((inList.fTheRefs.LongIntAtIndex(iStop)/modValue) > theRange.lastArticle);
					if (!done) {
						iStop++;
					}
				} while (!done && (iStop <= inList.fNumRefs));
				// Running past the last ref means no later range can match anything, so the outer
				// loop stops after this range.
				allDone = iStop > inList.fNumRefs;
				iStop--;
				// slide the refs (iStart..iStop) to end of section
				if (iStart > (iRef + 1)) {
					for (iCount = 0; iCount != (iStop - iStart + 1); iCount++) {
						inList.fTheRefs.SetLongIntAtIndex(inList.fTheRefs.LongIntAtIndex((iStart + iCount)), (iRef+1) + iCount);
					}
				}
				// now we have an in-place new selector (different length from the input selector)
				iRef = iRef + (iStop - iStart) + 1;
				iStart = iStop + 1;
			}
			if (!allDone) {
				allDone = (iRange + 1) >= theToolsRange.getfNumRanges();
			}
		}
		// reset the stuff in the new list
		if ((iRef < inList.fNumRefs) && !hasError) {
			inList.fNumRefs = iRef;
			inList.fTheRefs.ReduceNumLongIntsTo(inList.fNumRefs);
		}
	}
}

// ---------------------------------------------
// Helps Function Value Routines
// ---------------------------------------------

// ----------
// Purpose:	Select per subfield criteria: [Word Number / Num in Range] [is] [not] n
// Prior:	Helps Versions.
// ----------
public static void ModifyFromField(THelpsRefList inList,
                            short theFieldPos,
                            boolean isNeg,
                            int withinValue,
                            int withinRangeLimit,
                            @ValueTypeParameter VarParameter<Boolean> hasError)
{
	THelpsVersion fromVersion;
	THelpsRefList resultList;
	int modValue;
	int lastArticleNum;
	int numWords;
	int theValue;
	int index;
	int wdPos;
	int delta;
	int theArticle;
	boolean isHit;

	// Each ref packs article and word as article * modValue + word; with modValue 1000 the ref
	// 4017 is article 4, word 17. The result replaces inList only when no error occurred. When
	// fIsHelps is false, inList is left unchanged.
	lastArticleNum = 0;
	numWords = 0;
	TProtoVersion fFromVersion = inList.fFromVersion;
	fromVersion = (fFromVersion instanceof THelpsVersion ? (THelpsVersion) fFromVersion : null);
	if (fromVersion.fIsHelps) {
		modValue = fromVersion.fModuloFactor;
		resultList = new THelpsRefList();
		resultList.ITHelpsRefList(fromVersion);
		for (index = 0; (index < inList.fNumRefs) && !hasError.Value; index++) {
			theValue = inList.fTheRefs.LongIntAtIndex(index + 1);
			wdPos = theValue % modValue;
			if (theFieldPos == 5) {                        // Word Number
				delta = wdPos;
			} else {                                      // Num in Range
				theArticle = theValue / modValue;
				// The word count is looked up once for each run of consecutive refs from the same
				// article.
				if (theArticle != lastArticleNum) {        // only get the num words of the article when new article
					VarParameter<Integer> _ref_numWords = new VarParameter<Integer>(numWords);
					VarParameter<Boolean> _ref_hasError = new VarParameter<Boolean>(hasError.Value);
					ModifyFromField$GetNumArticleWords(fromVersion, theArticle, _ref_numWords, _ref_hasError);
					numWords = _ref_numWords.Value;
					hasError.Value = _ref_hasError.Value;
					lastArticleNum = theArticle;
				}
				// delta is the count from GetNumArticleWords minus the word position.
				delta = numWords - wdPos;
			}
			// Now the 'word number' or the 'num w in range' stuff is here
			if (withinRangeLimit > 0) {
				isHit = (delta <= withinRangeLimit) && (delta >= withinValue);
			} else {
				isHit = (delta <= withinValue);
			}
			if (isNeg) {
				isHit = !isHit;
			}
			if (isHit) {
				AppendValueToRefList(resultList, theValue);
			}
		}
		if (!hasError.Value) {
			inList.CopyRefList(resultList);
		}
		// resultList is freed whether or not an error occurred.
		resultList.Free();
	}
}

// ----------
// Purpose:	Count the words of an article, summed over its paragraphs.
// ----------
static void ModifyFromField$GetNumArticleWords(THelpsVersion fromVersion,
                            int theArticle,
                            @ValueTypeParameter VarParameter<Integer> numWords,
                            @ValueTypeParameter VarParameter<Boolean> hasError)
{
	THelpsDisplayList displayList;
	int startParagraph;
	int stopParagraph;
	int iParagraph;
	int numParagraphWds;

	numParagraphWds = 0;
	// get the displayList
	displayList = fromVersion.fTheDisplay;
	// An article's paragraphs run from its own pointer to one before the next article's pointer.
	// The last article runs to the display's final paragraph.
	startParagraph = fromVersion.fParagraphPtrs.LongIntAtIndex(theArticle);
	if (theArticle >= fromVersion.fNumArticles) {
		stopParagraph = fromVersion.fTheDisplay.fNVerses;
	} else {
		stopParagraph = fromVersion.fParagraphPtrs.LongIntAtIndex(theArticle + 1) - 1;
	}
	// The total starts at 1, so paragraphs of 10 and 5 words give 16.
	numWords.Value = 1;
	for (iParagraph = startParagraph; iParagraph <= stopParagraph; iParagraph++) {
		VarParameter<Integer> _ref_numParagraphWds = new VarParameter<Integer>(numParagraphWds);
		VarParameter<Boolean> _ref_hasError = new VarParameter<Boolean>(hasError.Value);
		// Paragraph numbers are 1-based here, while the display list is indexed from 0.
		displayList.GetNumWords(iParagraph - 1, _ref_numParagraphWds, _ref_hasError);
		numParagraphWds = _ref_numParagraphWds.Value;
		hasError.Value = _ref_hasError.Value;
		numWords.Value = numWords.Value + numParagraphWds;
	}
}

// ---------------------------------------------
// Notes specific Routines: seek the interface between the display and note types
// ---------------------------------------------

// ----------
// Purpose:	Get the old or new format notes from the proto notes.
// ----------
public static void GetNotesFromProtoNotes(TProtoUserNotes protoNotes,
							VarParameter<TUserNotes> oldNotes,
							VarParameter<TNewUserNotes> newNotes)
{
	// At most one output is set, chosen by fIsNewNotesFormat. Both stay null for null input or for
	// an object whose type does not match the flag.
	oldNotes.Value = null;
	newNotes.Value = null;
	if (protoNotes != null) {
		if (protoNotes.fIsNewNotesFormat) {
			newNotes.Value = (protoNotes instanceof TNewUserNotes ? (TNewUserNotes) protoNotes : null);
		} else {
			oldNotes.Value = (protoNotes instanceof TUserNotes ? (TUserNotes) protoNotes : null);
		}
	}
}

// ----------
// Purpose:	Get all the notes on the fly for this Paragraph and merge into single verse hyperlist. 
// ----------
public static void AddNotesHyperStylesToSingleVerse(byte hitStyle,
                                      int iParagraph,
                                      OTColor hitColor,
                                      TProtoUserNotes protoNotes,
							short theCorpus,	//notesCorpus
                                      TProtoVersion refVersion,
                                      TSingleVerse aSingleVerse)
{
	int iHyper;
	int hStart;
	int hStop;
	byte fontStyle;
	OTColor hitColorLocal;
	TUserNotes theNotes = null;
	TNewUserNotes theNewNotes = null;
	int nChars;
	int nStyles;
	int nHyper;
	boolean hasError;
	AcArrayList<HyperInfoRec> hyperInfo;
	AcArrayList<NewNoteHyperRec> newhyperInfo;

	nChars = 0;
	nStyles = 0;
	// Null notes set hasError, so no styles are added, though a list is still created.
	hasError = (protoNotes == null);
	nHyper = 0;
	// Prepare Notes for use with list of Hypertexts
	hyperInfo = null;
	newhyperInfo = null;
	{
		VarParameter<TUserNotes> _ref_theNotes = new VarParameter<TUserNotes>(theNotes);
		VarParameter<TNewUserNotes> _ref_newNotes = new VarParameter<TNewUserNotes>(theNewNotes);
		GetNotesFromProtoNotes(protoNotes, _ref_theNotes, _ref_newNotes);
		theNotes = _ref_theNotes.Value;
		theNewNotes = _ref_newNotes.Value;
	}
	// Only one of the two hyper lists is allocated. The styling loop later picks its source by
	// whether hyperInfo is non-null.
	if (theNotes != null) {
		hyperInfo = new AcArrayList<HyperInfoRec>();
	} else {
		newhyperInfo = new AcArrayList<NewNoteHyperRec>();
	}
	if (!hasError) {
		// first add note hilites
		if (theNotes != null) {
			{
				// fill up the HyperInfo record
				VarParameter<Integer> _ref_nHyper = new VarParameter<Integer>(nHyper);
				VarParameter<Boolean> _ref_hasError = new VarParameter<Boolean>(hasError);
				theNotes.fTheDisplay.GetHyperInfo(hyperInfo, iParagraph, _ref_nHyper, _ref_hasError);
				nHyper = _ref_nHyper.Value;
				hasError = _ref_hasError.Value;
			}
		} else {
			{
				// fill up the NewHyperInfo record
				VarParameter<Integer> _ref_nChars = new VarParameter<Integer>(nChars);
				VarParameter<Integer> _ref_nStyles = new VarParameter<Integer>(nStyles);
				VarParameter<Integer> _ref_nHyper = new VarParameter<Integer>(nHyper);
				// infoChars and infoStyles are not needed
				VarParameter<Boolean> _ref_hasError = new VarParameter<Boolean>(hasError);
				GetNewNotesInfoForCorpus(iParagraph, theCorpus, theNewNotes, _ref_nChars, _ref_nStyles, 
								_ref_nHyper, null,
								null, newhyperInfo, _ref_hasError);
				nChars = _ref_nChars.Value;
				nStyles = _ref_nStyles.Value;
				nHyper = _ref_nHyper.Value;
				hasError = _ref_hasError.Value;
			}
			if (!hasError) {
				{
					// Prepend a ref place holder at start of notes so first can be custom formatted
					VarParameter<Integer> _ref_nChars = new VarParameter<Integer>(nChars);
					VarParameter<Integer> _ref_nStyles = new VarParameter<Integer>(nStyles);
					VarParameter<Integer> _ref_nHyper = new VarParameter<Integer>(nHyper);
					// infoChars and infoStyles are not needed
					VarParameter<NotesDisplayRec> _ref_notesDefaultDisplay = new VarParameter<NotesDisplayRec>((NotesDisplayRec) protoNotes.fNotesDefaultDisplay);
					VarParameter<Boolean> _ref_hasError = new VarParameter<Boolean>(hasError);
					PrependUserNotesReference(iParagraph - 32767, refVersion, _ref_nChars, _ref_nStyles, 
										_ref_nHyper, null,
										null, newhyperInfo, _ref_notesDefaultDisplay, _ref_hasError);
					nChars = _ref_nChars.Value;
					nStyles = _ref_nStyles.Value;
					nHyper = _ref_nHyper.Value;
					protoNotes.fNotesDefaultDisplay = (NotesDisplayRec) _ref_notesDefaultDisplay.Value;
					hasError = _ref_hasError.Value;
				}
			}
		}
	}
	if (!hasError) {
		// add hyhilite styles to singleVerse
		for (iHyper = 1; iHyper <= nHyper; iHyper++) {
			if (hyperInfo != null) {
				hStart = hyperInfo.get(iHyper - 1).hStartChar;
				hStop = hyperInfo.get(iHyper - 1).hStopChar;
			} else {
				hStart = newhyperInfo.get(iHyper - 1).startChar;
				hStop = newhyperInfo.get(iHyper - 1).stopChar;
			}
			// add Hyper Style flag
			fontStyle = (byte) lanroRo.__Global.GetStyleParameter(0);
			{
				VarParameter<Boolean> _ref_hasError = new VarParameter<Boolean>(hasError);
				boolean tempVar = true;
				aSingleVerse.AddAStyle(hStart, hStop, fontStyle, tempVar, _ref_hasError);
				hasError = _ref_hasError.Value;
			}

			// add other flag
			{
				VarParameter<Boolean> _ref_hasError = new VarParameter<Boolean>(hasError);
				boolean tempVar2 = true;
				aSingleVerse.AddAStyle(hStart, hStop, (byte) hitStyle, tempVar2, _ref_hasError);
				hasError = _ref_hasError.Value;
			}
			// then highlight the hits
			if (!hasError) {
				if (hitColor != null) {
					hitColorLocal = (OTColor) hitColor.clone();
				} else hitColorLocal = hitColor;
				{
					VarParameter<Boolean> _ref_hasError = new VarParameter<Boolean>(hasError);
					aSingleVerse.AddColor(hStart, hStop, hitColorLocal, _ref_hasError);
					hasError = _ref_hasError.Value;
				}
			}
		}
	}

	// clean up heap stuff
	if (hyperInfo != null) {
		hyperInfo.clear();
	}
	if (newhyperInfo != null) {
		newhyperInfo.clear();
	}
}

public static boolean IsUnicodeNotes(TProtoUserNotes theNotes)
{
	boolean returnValue;

	// Null notes count as not Unicode.
	returnValue = theNotes != null;
	if (returnValue) {
		returnValue = theNotes.fIsNewNotesFormat;
	}
	return returnValue;
}

// ----------
// Purpose:	Determine if the file is a new user notes file, by looking at the file's filename suffix.
// ----------
public static boolean IsNewUserNotesFile(TFile aDocFile)
{
	String theSuffix;
	short thePos;
	String fName;

	theSuffix = "";
	fName = zalviVan.__Global.GetFileNameWithExt(aDocFile);
	// take the text after the last '.'
	thePos = (short) caltaNex.__Global.ReversePos(".", fName);
	if (thePos > 0) {
		theSuffix = zenroVio.__Global.COPY(fName, (thePos + 1), fName.length());
	}
	return RemObjects.Elements.System.__Global.op_Equality(theSuffix, "amynotes");
}

public static void SetEndianFromNewUserNotes(int endianFlag, TFile aDocFile)
{
	// 0 swaps only when the host is not big-endian, 1 never swaps, and 16777216 (0x01000000, the
	// value 1 with its four bytes reversed) always swaps. Any other value leaves the file's
	// setting as it was.
	switch(endianFlag) {
		case 0:
			zalviVan.__Global.SetDoEndianSwap(aDocFile, !p001Global.__Global.gIsBigEndian);
			break;

		case 1:
			zalviVan.__Global.SetDoEndianSwap(aDocFile, false);
			break;

		case 16777216:
			zalviVan.__Global.SetDoEndianSwap(aDocFile, true);
			break;
	}
}
} // end of class __Global
