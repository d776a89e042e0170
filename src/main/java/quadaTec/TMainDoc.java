/*
 * Runs searches for a main search document: a reference search turns the entry text into verse
 * groups, and a word search parses the entry, applies the chosen search range, builds a final
 * parse scoped to plain, chapter or book, and loads the resulting references and hits.
 * PerformSearchOK picks the path. Word searches flow through DoWordSearchOK, ParseEntryOK,
 * RangeEntryOK with FixVerseGroupArray, GetVerseList, CreateFinalParseOK and UpdateHitInfo.
 * SetSearchContext sets fSearchScope and fSearchByVerse, which the parsing steps read, and the
 * range in fVerseGroup is later used by VerseInSearch, GetSearchLimits and related queries.
 * Error-dialog replies can rerun the search with the "All" range or across all texts.
 */
package quadaTec;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import java.util.ArrayList;

import zenroVio.AcArrayList;
import zenroVio.TCharArray;

import lanroRo.TAccordModel;
import lanroRo.TLongIntArray;

import p100Text.TError;

import evvoVio.TProtoVersion;
import evvoVio.TProtoWordList;
import evvoVio.TVsTable;
import evvoVio.VerseGroup;

import p205Version.TRefList;
import p205Version.TTextList;
import p205Version.TVersion;

import elleNo.TBoldHit;
import elleNo.TProtoPane;
import elleNo.TSaveWdPos;

import elriVex.TPaneDoc;

import dalviVia.TFinalBookParse;
import dalviVia.TFinalChapParse;
import dalviVia.TFinalParse;
import dalviVia.TGetParse;
import dalviVia.TParseUnit;
import dalviVia.TProtoParseUnit;

import calmeVel.TStatInfo;

public class TMainDoc extends TPaneDoc {
	public THitList fHitList;                  // hit list for this search
	public short fDisplayedContext;           // search context at time of stat list info for fHitList
	public short fSearchScope;                // 0 plain, 1 chapter, 2 book final parse
	public short fSearchRangeIndex;           // for this particular search range
	public boolean fSearchByVerse;             // true when searching by verse, false by sentence
	public short fTheContext;                 // search context index (search scope)
	public boolean fIsReferenceSearch;         // true when verse ref search, false for word search
	public short fAddSearchContextIndex;      // search window context for hit marking/filtering
	public TStatInfo fStatInfo = new TStatInfo(this); // statistical information about last search
	public String fLastWordSearch;             // last search expresssion
	public short fBracketSearchMode;          // what kind of bracket search
	public TVsTable fRefTable;                // verse or sentence table used for references
	public TParseUnit fSaveExtParse;          // parse tree for last external reference to this document
	public AcArrayList<VerseGroup> fVerseGroup;            // search range
	public AcArrayList<VerseGroup> fSaveVsGroup;         // original groups before conversion to sentences

	/**
	 * Number of verse groups in the current search range; zero means no range limit, which the
	 * range queries below treat as the whole text.
	 */
	public short getfNumVsGroup() {
		return (short) fVerseGroup.size();
	}

	/**
	 * The hit list is created before the superclass setup runs. Index 1 means context off, "All"
	 * range and the default context. fSearchScope and fSearchByVerse keep their Java defaults
	 * until SetSearchContext runs.
	 */
	@Override
	public void PostConstructor(TVersion myTVersion, String inTitle, @ValueTypeParameter VarParameter<Integer> docNum) {
		fHitList = new THitList(myTVersion, myTVersion.fTheDisplay);
		super.PostConstructor(myTVersion);
		fAddSearchContextIndex = (byte)    1;
		fSearchRangeIndex = (byte)    1;
		fTheContext = (byte)    1;
		fIsReferenceSearch = true;
	}

	@Override
	public boolean PerformSearchOK(boolean fromLink) {
		boolean isOK;
		// Cleared first so that only a reference search leaves this document registered for a
		// forced retry.
		fErrorMessage.fForceRetrySearchDoc = null;
		if (fIsReferenceSearch) {
			fErrorMessage.fForceRetrySearchDoc = this;
			isOK = DoVerseRefSearchOK();
		}
		else
			isOK = DoWordSearchOK(fromLink, null);
		return isOK;
	}

	/**
	 * Parses fEditTextString as verse references into a local group list and, on success, loads
	 * them into fRefList and resets hits, display context and scroll position to the first verse.
	 */
	public boolean DoVerseRefSearchOK() {
		boolean hasError = false;
		short nVGroup = (byte)    0;
		AcArrayList<VerseGroup> myVerseGroup = new AcArrayList<VerseGroup>();
		if (!hasError) {
			String sText;
			if (!(fEditTextString == null))
				sText = fEditTextString;
			else
				sText = "";
			// Error state is reset before parsing so a message left by an earlier search cannot be
			// reported for this one.
			fErrorMessage.InitErrorMessage(null, true);
			TProtoVersion fTheVersion = this.fTheVersion;
			VarParameter textParam = new VarParameter(sText);
			VarParameter nVGroupParam = new VarParameter((short)nVGroup);
			TError fErrorMessage = this.fErrorMessage;
			VarParameter hasErrorParam = new VarParameter(hasError);
			fTheVersion.RefToVerseGroup(textParam , myVerseGroup, nVGroupParam, fErrorMessage, false, false, hasErrorParam);
			sText = (String) textParam.Value ;
			nVGroup = (short)(short)nVGroupParam.Value;
			hasError = (boolean) hasErrorParam.Value ;
			if (hasError == false) {
				p205Version.__Global.LoadVerseGroup(fRefList, this.fTheVersion, (short)nVGroup, myVerseGroup);              // copy verse group information to fRefList
				// The saved copy is taken before FixContextDisplayNumber, which may widen the
				// context or clear fRefList, so fSaveRefList keeps the references as matched.
				fSaveRefList.CopyRefList((TRefList)fRefList);                 // save a copy
				UpdateGoToVersion();
				InitHitInformation();
				fHitsInfo = "";
				fSaveRefList.CopyRefList((TRefList)fRefList);
				FixContextDisplayNumber((TRefList)fRefList);
				fDisplayedContext = (byte)    fTheContext;
				InvalHitsAndVerseDetails(false);
				ScrollToVIndex((int)1, (boolean)true, true, false, false);
				GoToFirstContextNumBookmark();
			}
		}
		// The local groups are only needed to fill fRefList and are emptied on both success and
		// failure.
		myVerseGroup.clear();
		return !hasError;
	}

	/**
	 * Normalizes the entry text, remembers it as the last word search, selects the verse or
	 * sentence table to match fSearchByVerse, then parses from a character copy that is cleared
	 * afterwards.
	 */
	public boolean DoWordSearchOK(boolean fromLink, TMainDoc externalDoc) {
		boolean isOK;
		fEditTextString = caltaNex.__Global.checkFixUnicodeToUTF8(fEditTextString);
		TCharArray hText = new TCharArray(fEditTextString.length());
		hText.StringToCharArray(fEditTextString);
		fLastWordSearch = fEditTextString;
		SetReferenceTable();
		isOK = ParseEntryOK(fromLink, hText, externalDoc);
		hText.Clear();
		return isOK;
	}

	/**
	 * Validates and prepares the character entry in stages, each running only while OK holds:
	 * bracket check, trailing-blank strip, search range (own searches only), optional Unicode
	 * split, optional flexible-search rewrite, and finally GetVerseList.
	 */
	public boolean ParseEntryOK(boolean fromLink, TCharArray parseH, TMainDoc externalDoc) {
		boolean isHebrew, OK;
		short selectBegin = (byte)    0;
		short selectEnd = (byte)    0;
		int errorWdPos = (int)0;
		// While searching all texts the message is initialized with false, and the flexible-search
		// error below is skipped, so individual texts do not each report a failure.
		fErrorMessage.InitErrorMessage(null, !fSearchingAllTexts);
		isHebrew = false;
		// Language codes 3, 6, 7 and 8 are treated as Hebrew by the parentheses check.
		switch ((short)fTheVersion.fLanguage) {
		case 3:
		case 6:
		case 7:
		case 8:
			isHebrew = true;
			break;
		default:
			break;
		}
		if (!fTheVersion.fHasTags) {
			__Global.FixApostrophe(parseH);       // special handling for ' in parse entry
		}
		OK = __Global.EntryParenthesesOK(parseH,
		(short)parseH.NumChars(),
				isHebrew, SearchWindowModeIsWords(),
				null, 
				fErrorMessage);
		if (!OK) {
			ShowParseError(false, false, (byte)    0);
		}
		if (OK) {
			fenveMex.__Global.StripTrailingBlanks(parseH);
			// An external document supplies its own parse, so this document's range is not applied
			// to it.
			if (externalDoc == null) {           // search range applies only when not external
			OK = RangeEntryOK(fromLink, parseH);
			}
		}
		if (OK && fTheVersion.fUseUnicodeCharForWd)
			sybeVik.__Global.SplitUnicodeChars(parseH);
		if (OK)
		{
			// Flexible rewriting happens only for language 1 texts that are neither Unicode nor
			// tagged.
			if (fIsFlexSearch) {                       // flexible search
				boolean doFlexSearch = false;
				if ((short)fTheVersion.fLanguage == 1)
					doFlexSearch = !(fTheVersion.fIsUnicodeText || fTheVersion.fHasTags);
				if (doFlexSearch)
				if (fTheVersion.fLanguage == 3)
					fenveMex.__Global.FixEntryForHebrewFlexSearch(parseH, this,
							fTheVersion.fWordList);
				else {
					TProtoWordList fWordList = fTheVersion.fWordList;
					VarParameter errorWdPosParam = new VarParameter(errorWdPos);
					VarParameter selectBeginParam = new VarParameter((short)selectBegin);
					VarParameter selectEndParam = new VarParameter((short)selectEnd);
					VarParameter okParam = new VarParameter(OK);
					__Global.FixEntryForFlexSearch(parseH, fWordList, errorWdPosParam, selectBeginParam, selectEndParam, okParam);
					errorWdPos = (int) errorWdPosParam.Value;
					selectBegin = (short)(short)selectBeginParam.Value;
					selectEnd = (short)(short)selectEndParam.Value;
					OK = (boolean) okParam.Value ;
				}
				if (!OK)
					if (!fSearchingAllTexts) {
						fErrorMessage.InitErrorMessage(null, true);
						// The selection span and word position returned by the rewrite locate the
						// bad word in the entry for the error display.
						fErrorMessage.SetErrorInfo((short) 7000, 
								(short) 24, 
								(short)selectBegin, 
								(short)selectEnd, 
								(int)errorWdPos,       // this is an integer
								fTheVersion.fVersionAbbr);
					}
			}
		}
		if (OK) {
			OK = GetVerseList(fromLink, parseH, externalDoc);
			// Scrolling to the first verse and the context bookmark is only for this document's
			// own search, not for a parse built for an external document.
			if (OK && (externalDoc == null)) {         
			ScrollToVIndex((int)1, (boolean)true, true, false, false);
			GoToFirstContextNumBookmark();
			}
		}  //  if OK
		return OK;
	}

	/**
	 * Fills fVerseGroup from the chosen range. When searching by sentence and a range exists, the
	 * verse groups are first copied to fSaveVsGroup because VsGroupToSntcs converts fVerseGroup to
	 * sentence groups in place.
	 */
	public boolean RangeEntryOK(boolean fromLink, TCharArray parseH) {
		short nVGroup = (byte)    0;
		boolean hasError = false;
		if (fVerseGroup == null) {
			fVerseGroup = new AcArrayList<VerseGroup>();
		}
		// The list is created lazily on first use so the range code always receives a non-null
		// list.
		AcArrayList<VerseGroup> fVerseGroup = this.fVerseGroup;
		VarParameter nVGroupParam = new VarParameter((short)nVGroup);
		VarParameter hasErrorParam = new VarParameter(hasError);
		FixVerseGroupArray(fromLink, parseH, fVerseGroup, nVGroupParam, hasErrorParam);
		nVGroup = (short)(short)nVGroupParam.Value;
		hasError = (boolean) hasErrorParam.Value ;
		if (!hasError) {
			if ((nVGroup > 0) && (fSearchByVerse == false)) {
				ArrayList fSaveVsGroup = this.fSaveVsGroup;
				if (fSaveVsGroup == null)
					this.fSaveVsGroup = new AcArrayList<VerseGroup>();
				else {
					fSaveVsGroup.clear();
				}
				this.fSaveVsGroup.addAll(fVerseGroup);
				TVersion fTheVersion = this.fTheVersion;
				VarParameter nVGroupParam2 = new VarParameter(nVGroup);
				VarParameter hasErrorParam2 = new VarParameter(hasError);
				fTheVersion.VsGroupToSntcs(this.fVerseGroup, nVGroupParam2, hasErrorParam2);
				nVGroup = (short)(short)nVGroupParam2.Value;
				hasError = (boolean) hasErrorParam2.Value ;
			}
		}
		return !hasError;
	}

	/**
	 * Parses the entry for the source version (this document's or the external one) and turns the
	 * parse tree into a reference list. Only one outcome keeps the tree: for an external document
	 * a successful parse is stored in fSaveExtParse; otherwise the tree is freed at the end.
	 */
	public boolean GetVerseList(boolean fromLink, TCharArray parseH, TMainDoc externalDoc) {
		TFinalParse aFinalParse =  null;
		TParseUnit aParse;
		TProtoParseUnit fMainParse;
		TRefList newRefList;
		TProtoVersion sourceVersion;
		boolean OK, hasMemoryError, showGramError;
		short saveHebrewSyntaxNum;
		short cPos = (byte)    0;
		TGetParse aGetParse;
		hasMemoryError = false;
		showGramError = false;
		newRefList = null;
		if (externalDoc == null) {
			sourceVersion = fTheVersion;
		}
		else {
			sourceVersion = externalDoc.fTheVersion;
		}
		// The Hebrew syntax database setting is saved here and written back before returning, so
		// the parse cannot leave the global changed.
		saveHebrewSyntaxNum = (short)p030Settings.__Global.gExtraDefault.fHebrewSyntaxDatabase;
		aGetParse = new TGetParse(this, 
				externalDoc, 
				sourceVersion, 
				parseH, 
				(short)cPos, 
				(byte)    0, 
				(byte)    0, 
				false, 
				fromLink);
		VarParameter hasMemoryErrorParam = new VarParameter(hasMemoryError);
		OK = aGetParse.DoParse(hasMemoryErrorParam);
		hasMemoryError = (boolean) hasMemoryErrorParam.Value ;
		fHasMemoryError = hasMemoryError;
		fMainParse = aGetParse.fMainParse;
		// A main parse that is not a TParseUnit leaves aParse null.
		aParse = !(fMainParse instanceof TParseUnit) ? (TParseUnit) null : (TParseUnit)(Object) fMainParse; 
		aGetParse.Free();
		if (externalDoc == null) {
			if (OK) {
				newRefList = null;
				VarParameter newRefListParam = new VarParameter(newRefList);
				OK = aParse.GetInitVerseList(newRefListParam, false);
				newRefList = (TRefList) newRefListParam.Value ;
				if (OK && (newRefList != null)) {
					VarParameter aFinalParseParam = new VarParameter(aFinalParse);
					OK = CreateFinalParseOK(aParse, newRefList, aFinalParseParam);
					aFinalParse = (TFinalParse) aFinalParseParam.Value ;
					if (OK) {
						OK = aFinalParse.CheckFinalVersesOK();
					}
				}
				// A search that parses but matches nothing counts as a failure so the user gets a
				// message instead of an empty list.
				if (OK){
					OK = newRefList != null;
					if (OK) OK = newRefList.fNumRefs > 0;
					if (!OK) {
						String sName = fTheVersion.fVersionAbbr;
						if (!fSearchingAllTexts)
							showGramError = true;
						// Message 24 is chosen only for a non-flexible search in language 1 or
						// untagged language 3 whose entry is a simple list of words. Every other
						// empty result gets message 26.
						if (showGramError) {
							boolean doShowDialog =  !fIsFlexSearch;
							if (doShowDialog)
								doShowDialog = (fTheVersion.fLanguage == 1)
								|| ((fTheVersion.fLanguage == 3) && !fTheVersion.fHasTags);
							if (doShowDialog)
								doShowDialog = dalviVia.__Global.ParseIsSimpleListOfWords(aParse, parseH);
							if (doShowDialog) {
								fErrorMessage.InitErrorMessage(null, true);
								fErrorMessage.SetErrorInfo((short) 7000,
										(short) 24,
										(short)-1, 
										(short)-1, 
										(int)0, 
										sName);
							}
							else {
								fErrorMessage.InitErrorMessage(null, true);
								fErrorMessage.SetErrorInfo((short) 7000, 
										(short) 26,
										(short)-1, 
										(short)-1, 
										(int)0,
										sName);
							}
						}
						telraNo.__Global.gShowGramError = false;
					}
					// Sentence searches produce sentence references, which are turned back into
					// verse references before being shown.
					if (OK && !fSearchByVerse) {
						OK = fTheVersion.fTextList.SntcRefToVsRef(newRefList);
					}
				}
				if (OK){
					// The old list is freed and replaced by newRefList. A failed newRefList is
					// freed instead, so only one of them survives.
					if (fRefList != null)  fRefList.Free();
					fRefList = newRefList;
					fSaveRefList.CopyRefList((TRefList)fRefList);
					FixContextDisplayNumber((TRefList)fRefList);
					if (aFinalParse != null) UpdateHitInfo(aFinalParse);
					UpdateGoToVersion();
				}
				else {
					if (newRefList != null)  newRefList.Free();
				}
			}
			if (aFinalParse != null) aFinalParse.Free();
		}
		else {
			if (OK) {
				// Ownership moves to fSaveExtParse, and nulling aParse keeps the later Free from
				// releasing the stored tree.
				fSaveExtParse = aParse;
				aParse = null;
			}
			else
				fSaveExtParse = null;
		}
		if (aParse != null) aParse.Free();
		p030Settings.__Global.gExtraDefault.fHebrewSyntaxDatabase = (short)saveHebrewSyntaxNum;
		return OK;
	}

	/**
	 * Takes over the final parse's hit list and statistics, then totals the hits over all word
	 * sequences for fHitsInfo. For example, two sequences with 3 and 5 hits give numHits 8.
	 */
	void UpdateHitInfo(TFinalParse aFinalParse) {
		int numHits;
		short seqIndex, seqCount;
		String sNum = null;
		fHitList.Free();
		fHitList = aFinalParse.fHitList;
		// Clearing the final parse's reference leaves the list owned by this document, so freeing
		// the final parse afterwards does not take the hit list with it.
		aFinalParse.fHitList = null;
		fStatInfo.fTotalHitUnits = aFinalParse.fNumHitUnits;
		fStatInfo.UpdateStatList(aFinalParse.fRootParse, true);
		fDisplayedContext = (byte)    fTheContext;
		numHits = (int)0;
		seqCount = (short) fStatInfo.getfNumWdSequence();
		for (seqIndex=1; seqIndex <=seqCount; seqIndex ++) 
			numHits += fStatInfo.fWdSeqList.get(seqIndex - 1).fNumHits;
		VarParameter sNumParam = new VarParameter(sNum);
		lanroRo.__Global.OTNumToString(numHits, sNumParam);
		sNum = (String) sNumParam.Value ;
		fHitsInfo = sNum;
		InvalHitsAndVerseDetails(false);
	}

	/**
	 * Chooses the final-parse class from fSearchScope: 1 builds a chapter parse, 2 a book parse,
	 * and any other value the plain one. OK is true when the chosen object was built.
	 */
	public boolean CreateFinalParseOK(TParseUnit aParse, TRefList vList, VarParameter<TFinalParse> aFinalParse)
	{
		boolean OK, hasError;
		hasError = false;
		OK = false;
		aFinalParse.Value = null;
		TTextList theTextList = fTheVersion.fTextList;
		VarParameter parameter;
		switch (fSearchScope)
		{
		case 1:                        // chapter scope
			TFinalChapParse parse2 = new TFinalChapParse(aParse, vList, theTextList, parameter = new VarParameter(hasError));
			hasError = (boolean)parameter.Value ;
			aFinalParse.Value = parse2;
			OK = (aFinalParse.Value != null);
			break;
		case 2:                        // book scope
			TFinalBookParse parse1 = new TFinalBookParse(aParse, vList, theTextList, parameter = new VarParameter(hasError));
			hasError = (boolean)parameter.Value ;
			aFinalParse.Value = parse1;
			OK = (aFinalParse.Value != null);
			break;
		default:
			TFinalParse parse = new TFinalParse(aParse, vList, theTextList, parameter = new VarParameter(hasError));
			hasError = (boolean)parameter.Value ;
			aFinalParse.Value = parse;
			OK = (aFinalParse.Value != null);
			break;
		}
		return OK;
	}

	/**
	 * Fills verseGroup from the range definition selected by fSearchRangeIndex. Index 1 or below
	 * means "All" and empties the list, so the search has no range limit.
	 */
	public void FixVerseGroupArray(boolean fromLink, TCharArray parseH, AcArrayList<VerseGroup> verseGroup, @ValueTypeParameter VarParameter<Short> nVGroup, @ValueTypeParameter VarParameter<Boolean> hasError) {
		int pItem;
		String sR1;
		hasError.Value = false;
		pItem = fSearchRangeIndex;
		if (pItem <= 1)                        // listbox off by one for "All" range
		{
			verseGroup.clear();
		}
		else {
			// Range definitions are stored zero-based while the index is one-based, so index 3
			// reads gRangeDefs entry 2.
			sR1 = zenroVio.__Global.StrXXTypeToString(p030Settings.__Global.gRangeDefs.get(pItem - 1), 255);
			fErrorMessage.InitErrorMessage(null, false);
			TVersion fTheVersion = this.fTheVersion;
			TError fErrorMessage = this.fErrorMessage;
			VarParameter nVGroupParam = new VarParameter((short)nVGroup.Value);
			VarParameter verseGroupParam = new VarParameter(verseGroup);
			VarParameter hasErrorParam = new VarParameter((boolean)hasError.Value);
			elvoMex.__Global.GetVerseGroupFromStrings(sR1, fTheVersion, fErrorMessage, nVGroupParam, verseGroupParam, hasErrorParam);
			nVGroup.Value = (short)(short)nVGroupParam.Value;
			verseGroup = (AcArrayList<VerseGroup>) verseGroupParam.Value ;
			hasError.Value = (boolean) hasErrorParam.Value ;
			// The range error alert (list 155) is raised only for a typed entry and not for a
			// search started from a link. RespondToSearchErrorDialogOK handles the reply.
			if ((hasError.Value == true) && (parseH != null) && !fromLink) 
				p060Access.__Global.ShowError((short) 155, 
						(short) 1,
						fTheVersion.fVersionAbbr);
		}
	}

	@Override
	public void InvalHitsAndVerseDetails(boolean versesOnly) {
		super.InvalHitsAndVerseDetails(versesOnly);
	}

	/**
	 * Resets the hit list against the current version and its display before new reference results
	 * are loaded.
	 */
	public void InitHitInformation() {
		fHitList.InitHitList(fTheVersion, fTheVersion.fTheDisplay);
	}

	/**
	 * For context indexes 2 to 7, scrolls to the entry just past the context width. For example, a
	 * context value of 2 scrolls to index 3. For index 8, jumps with go-to action 408 only when
	 * the first hit mark is beyond entry 1.
	 */
	public void GoToFirstContextNumBookmark() {
		int numContext;
		numContext=0;
		if (fAddSearchContextIndex > 1) {
			if ((fAddSearchContextIndex >= 2) && (fAddSearchContextIndex <= 7)) {
				VarParameter numContextParam = new VarParameter(numContext);
				__Global.ContextIndexToContextValue(fAddSearchContextIndex, numContextParam);
				numContext = (int) numContextParam.Value;
				ScrollToVIndex((int)(numContext + 1), true, false, false, false);
			}
			else if (fAddSearchContextIndex == 8) {
				if (fHitMarkList.NumSInt64s() > 0)
					if (fHitMarkList.SInt64AtIndex(1) > 1)
						fGoTo.DoGoToButtonAction((short) 408, false, false);
			}
		}
	}

	/**
	 * Prepares hit marks and the reference list for the chosen context. Index 1 leaves both alone.
	 * Indexes 2 to 7 mark the hits and widen each reference by the context value. Index 8 marks
	 * the hits, or removes all marks when every verse is a hit, and then resets the list to all
	 * references so the whole text is shown.
	 */
	public void FixContextDisplayNumber(TRefList newRefList) {
		int theContextNum;
		int numContext;
		numContext = 0;
		theContextNum = (int)fAddSearchContextIndex;
		if (theContextNum == 1)                    // search context is off
		{

		}
		else if ((theContextNum >= 2) && (theContextNum <= 7)) {   // search context
			fHitMarkList.CopyFromVerseRefList(newRefList,
					!SearchWindowModeIsWords());
			InvalAllMarks();
		}
		else if (theContextNum == 8) {
			boolean removeMarks = newRefList.fHasAllRefs;
			// A list that names every verse of the display counts as covering all references even
			// if fHasAllRefs is not set.
			if (!removeMarks && (fTheVersion.fTheDisplay != null))
				removeMarks = newRefList.GetNumRefs() == fTheVersion.fTheDisplay.fNVerses;
			if (removeMarks)
				RemoveAllHitMarks();
			else {
				fHitMarkList.CopyFromVerseRefList(newRefList, !SearchWindowModeIsWords());
				InvalAllMarks();
			}
		}
		if (theContextNum > 1) {
			if (theContextNum < 8) {
				VarParameter numContextParam = new VarParameter(numContext);
				__Global.ContextIndexToContextValue(theContextNum, numContextParam);
				p205Version.__Global.UpdateContextInfo(newRefList, (short)(int)numContextParam.Value);
			}
			else {
				newRefList.ClearRefList(false);
				newRefList.fHasAllRefs = true;
			}
		}
	}

	/**
	 * Collects each distinct word number found in the statistics of every word sequence into
	 * theSearchWords, counting them in numWords. For example, stat words 5, 9, 5 add 5 and 9 and
	 * give numWords 2. If hasError comes in true, nothing is added.
	 */
	public void FillHitWordArray(AcArrayList<Integer> theSearchWords, @ValueTypeParameter VarParameter<Integer> numWords, @ValueTypeParameter VarParameter<Boolean> hasError) {
		boolean found;
		short numStatDetails, statIndex, nWdSequence, seqIndex;
		int iIndex, theWord, wordIndex;
		TStatWords aStatDetail;
		numWords.Value = (int)0;
		nWdSequence = (short) fStatInfo.getfNumWdSequence();
		seqIndex = 0;
		while ((seqIndex < nWdSequence) && !hasError.Value) {
			seqIndex++;
			numStatDetails = (short)fStatInfo.fWdSeqList.get(seqIndex - 1).getfNumStatInfo();
			statIndex = 0;
			while ((statIndex < numStatDetails) && !hasError.Value) {
				statIndex++;
				aStatDetail = fStatInfo.fWdSeqList.get(seqIndex - 1).fStatInfo.get(statIndex - 1);
				wordIndex = 0;
				while ((wordIndex < aStatDetail.fNWords) && !hasError.Value) {
					wordIndex++;
					theWord = aStatDetail.fStatInfo.get(wordIndex - 1).fWord;
					found = false;
					// Linear scan of the words already added, so the cost grows with the square of
					// the word count.
					iIndex=0;                     // search for duplication
					while ((iIndex < numWords.Value) && !found) {
						iIndex ++;
						Integer searchWord = theSearchWords.get(iIndex - 1);
						found = (searchWord != null) && (searchWord == theWord);
					}
					if (!found && !hasError.Value) {
						theSearchWords.add(theWord);  // add it in
						numWords.Value = numWords.Value + 1;
					}
				}
			}
		}
	}

	/**
	 * Adds up the verse count of each range group. For example, groups 10–12 and 20–20 give 3 + 1
	 * = 4. With no groups the result is 0.
	 */
	public void GetAbsNumSearch(@ValueTypeParameter VarParameter<Integer> nVerses) {
		int i, groupCount;
		nVerses.Value =0;
		if (getfNumVsGroup() > 0) {
			groupCount = getfNumVsGroup();
			for (i=1; i<=groupCount; i++) {
				VerseGroup group = fVerseGroup.get(i-1);
				nVerses.Value += group.lastVs - group.firstVs + 1;
			}
		}
	}

	public void GetNumStatInfo(short wdSequenceNum, @ValueTypeParameter VarParameter<Short> numStatInfo) {
		numStatInfo.Value = (short) fStatInfo.fWdSeqList.get(wdSequenceNum - 1).getfNumStatInfo();
	}

	public void GetNumStatWordSequence(@ValueTypeParameter VarParameter<Short> numWordSequence) {
		numWordSequence.Value = (short) fStatInfo.getfNumWdSequence();
	}

	/**
	 * Returns the first group's first verse and the last group's last verse. For example, groups
	 * 10–12 and 20–25 give 10 and 25. With no range both limits are 0.
	 */
	public void GetSearchLimits(@ValueTypeParameter VarParameter<Integer> vStart, @ValueTypeParameter VarParameter<Integer> vEnd) {
		if (getfNumVsGroup() == 0) {
			vStart.Value = (int)0;
			vEnd.Value = (int)0;
		}
		else {
			vStart.Value = (int) fVerseGroup.get(0).firstVs;
			vEnd.Value = (int) fVerseGroup.get(getfNumVsGroup() - 1).lastVs;
		}
	}

	public void GetStatInfo(short wdSequenceNum, short statInfoNum, VarParameter<TStatWords> aStatInfo) {
		aStatInfo.Value = new TStatWords(false, false, false);
	}

	public void ResetRangeValue() {
	}

	/**
	 * A verse is in the search when there is no range or it falls inside any group, ends included.
	 * The loop stops at the first match.
	 */
	public boolean VerseInSearch(int vsNum) {
		boolean VerseInSearch = false;
		if (getfNumVsGroup() == 0) {
			VerseInSearch = true;
		}
		else {
			short groupIndex;
			VerseGroup group;
			VerseInSearch = false;
			for (groupIndex=0;  !((groupIndex >= getfNumVsGroup()) || VerseInSearch); groupIndex++) {
				group =fVerseGroup.get(groupIndex);
				VerseInSearch = (vsNum >= group.firstVs) && (vsNum <= group.lastVs);
			}
		}
		return VerseInSearch;
	}

	/**
	 * True when there is no range, when vStart lies in a group, or, for a span, when the span
	 * covers either end of a group. With group 10–20: span 5–15 matches by covering verse 10,
	 * 15–25 matches because it starts inside, 5–25 covers both ends, and 5–8 does not match.
	 */
	public boolean VerseLimitsInSearch(int vStart, int vEnd) {
		boolean VerseLimitsInSearch = false;
		if (getfNumVsGroup() == 0) {
			VerseLimitsInSearch = true;
		}
		else {
			boolean isSingle = (vStart == vEnd);
			short groupIndex;
			VerseLimitsInSearch = false;
			for (groupIndex=0; !((groupIndex >= getfNumVsGroup()) || VerseLimitsInSearch); groupIndex++) {	  
				VerseGroup group = fVerseGroup.get(groupIndex);
				VerseLimitsInSearch = (vStart >= group.firstVs)
				&& (vStart <= group.lastVs);
				if (!isSingle && !VerseLimitsInSearch) {
					// now check overlap, what if search and limit cover each other
					VerseLimitsInSearch = (vStart <= group.firstVs)
					&& (vEnd >= group.firstVs);
					if (!VerseLimitsInSearch)
						VerseLimitsInSearch = (vStart <= group.lastVs)
						&& (vEnd >= group.lastVs);
				}
			}
		}
		return VerseLimitsInSearch;
	}

	/**
	 * Picks the verse or sentence table as references for the next search, following
	 * fSearchByVerse.
	 */
	public void SetReferenceTable() {
		if (fSearchByVerse) {
			fRefTable = fTheVersion.fVsTable;
		}
		else {
			fRefTable = fTheVersion.fSntcTable;
		}
	}

	/**
	 * Hit positions are saved only when not ignored, when the context is not 8, when the pane
	 * shows the same version that produced the hit list, and, for Unicode text, only if that text
	 * uses Unicode indexing.
	 */
	@Override
	public boolean DoSaveHitInfo(TProtoPane inPane)
	{
		boolean iDoit;
		{
			if (fIgnoreHitInfo)
				return false;
			iDoit = fDisplayedContext != 8;
			if (iDoit)
				iDoit = inPane.fTheVersion == fHitList.fFromVersion;
			if (iDoit)
			if (inPane.fTheVersion.fIsUnicodeText)   // Unicode text needs Unicode indexing
					iDoit = inPane.fTheVersion.fUseUnicodeIndexing;
		}
		return iDoit;
	}

	/**
	 * Finds the word span of one verse in the text pointer table and passes it with the character
	 * offset to the hit list to mark hits.
	 */
	@Override
	public void AddTextHitInfo(TProtoVersion inVersion, short vsNum, int nCharOffset, TBoldHit boldHits, TSaveWdPos wdPosList) {
		TLongIntArray thePtrs;
		int maxUnits, refVerseNumOffset, firstWd, minWd, maxWd, refVerseNum;
		boolean hasError;
		thePtrs = null;
		maxUnits = 0;
		hasError = false;
		// The pointer table is built on the first call for this TBoldHit and cached in it, so
		// later verses reuse it.
		if (boldHits.fVsTextPtrs == null){        
			TTextList fTextList = 	!(inVersion instanceof TVersion) ? (TTextList) null :
				((TVersion) (inVersion)).fTextList;
			VarParameter thePtrsParam = new VarParameter(thePtrs);
			VarParameter maxUnitsParam = new VarParameter(maxUnits);
			VarParameter hasErrorParam = new VarParameter(hasError);
			fTextList.GetTextPointers(true,
					thePtrsParam, 
					maxUnitsParam, 
					hasErrorParam);
			thePtrs = (TLongIntArray) thePtrsParam.Value ;
			maxUnits = (int) maxUnitsParam.Value ;
			hasError = (boolean) hasErrorParam.Value ;
			boldHits.fVsTextPtrs = thePtrs;
			boldHits.fMaxVsNum = maxUnits;
		}
		refVerseNum = vsNum;
		// The absolute verse number is shifted by 32767 to index the text pointer array, so the
		// text's first verse (-32766) reads entry 1.
		refVerseNumOffset = refVerseNum + 32767;
		// Verses beyond the table are ignored, leaving no hit positions set.
		if (refVerseNumOffset > boldHits.fVsTextPtrs.NumLongInts())
			return;
		firstWd = boldHits.fVsTextPtrs.LongIntAtIndex(1);
		// Word numbers are made relative to the text's first word, one-based. For example, a first
		// entry of 1000, this verse at 1500 and the next at 1520 give minWd 501 and maxWd 520.
		minWd = boldHits.fVsTextPtrs.LongIntAtIndex(refVerseNumOffset) - firstWd + 1;
		// The last verse has no following pointer, so its upper bound is left open.
		if ((refVerseNumOffset < boldHits.fMaxVsNum) && (refVerseNumOffset < boldHits.fVsTextPtrs.NumLongInts()))
			maxWd = boldHits.fVsTextPtrs.LongIntAtIndex(refVerseNumOffset + 1) - firstWd;
		else
			maxWd = Integer.MAX_VALUE;
		fHitList.SetHitPositions(nCharOffset, refVerseNumOffset, minWd, maxWd, boldHits,wdPosList);
	}

	/**
	 * Switches between reference and word search only when the current mode equals hasMarker. True
	 * switches a reference search to word search, false switches back. The other arguments are not
	 * used here.
	 */
	public  void FixSearchWindowMode(short entryLanguage, short theWDGroup, boolean hasMarker, boolean wdGroupIsScripture, boolean ignoreSelectAll) {
		if (fIsReferenceSearch == hasMarker)
			ToggleSearch(0, ignoreSelectAll);
	}

	/**
	 * Reruns the edit-window entry as a word search. If the document is dirty afterwards, it goes
	 * back to reference search when the retry moved it to word search.
	 */
	public boolean RetrySearch() {
		boolean isOK = false;
		{
			short entryLanguage = (short) 1;
			short theWDGroup = (short) 0;
			FixSearchWindowMode((short)entryLanguage, (short)theWDGroup, true, false, true);
			VarParameter isOKParam = new VarParameter(isOK);
			DoOKButton(false, true, isOKParam);             //  on what is in the edit window
			isOK = (boolean) isOKParam.Value ;
			if (fIsDirty)
				FixSearchWindowMode((short)entryLanguage, (short)theWDGroup, false, false, true);
		}
		return isOK;
	}

	/**
	 * Handles replies to search alerts and returns false when the alert is not handled here, so
	 * the caller passes it on to the superclass.
	 */
	boolean RespondToSearchErrorDialogOK(short strListID, short mainIdx, short alertResponse, TAccordModel sheetOriginator, TObject theErrorInfo) {
		TError saveError;
		boolean isOK = true;
		if (strListID == 155) {
			// Answer 1 to the range error drops the range to "All" and reruns the search without
			// limits.
			if ((mainIdx == 1) && (alertResponse == 1))
			{
				__Global.SetCurrentSearchRangeNumber(this, (short) 1); // "All"
				if (getfNumVsGroup() > 0)
					fVerseGroup.clear();
				VarParameter bParam;
				DoOKButton(false, true, bParam = new VarParameter(false));
			}
		}
		else if (strListID == 7001) {        // more serious search error
			short mainIndex = (short) (mainIdx);
			switch (mainIndex) {
			case 2:
			case 3:
			case 4:
				break;
			default:
				// Only indexes 2 to 4 act below. Indexes 16 and 45 go on to the superclass, and
				// any other index is consumed with no action.
				if ((mainIndex == 16) || (mainIndex == 45))
					return false;
				return isOK;
			}
			if (alertResponse == 1) {              // do a search in all texts right away
				// The error is copied before the search because the rerun resets the shared error
				// message.
				saveError = new TError(null, 0, false);
				if (theErrorInfo != null)
					p100Text.__Global.DuplicateErrorInfo(
							!(theErrorInfo instanceof TError) ? (TError) null :
								((TError) (theErrorInfo)),
								saveError);
				FixSearchWindowMode((short) 1, (short) 0,
						true, false, true);
				// The flag is set only around the rerun so that ParseEntryOK suppresses per-text
				// error messages during it.
				fSearchingAllTexts = true;
				VarParameter bParam = new VarParameter(false);
				DoOKButton(false, true, bParam);             //  on what is in the edit window
				fSearchingAllTexts = false;
				// When fIsDirty is set after the all-texts rerun, the mode is switched back to
				// reference search and the saved error is shown.
				if (fIsDirty) {
					FixSearchWindowMode((short) 1, (short) 0, false, false, true);
					if (theErrorInfo != null) {
						saveError.SetSelectionInText();
						p100Text.__Global.FixSearchErrorFromDialogToAlert(saveError);
						saveError.ShowDialogParseError(false);
					}
				}
				saveError.Free();
			}
			else {                  // do not do search, just show parse error
				if (theErrorInfo != null)
					(!(theErrorInfo instanceof TError) ? (TError) null :
						((TError) (theErrorInfo))).ShowDialogParseError(false);
			}  //alertResponse = 1
		}  //strListID = 7001
		else {
			isOK = false;
		}
		return isOK;
	}

	@Override
	public  void RespondToModalSheetDialog(short strListID, short mainIdx, short alertResponse, TAccordModel sheetOriginator, TObject theErrorInfo) {
		if (!RespondToSearchErrorDialogOK((short)strListID, (short)mainIdx, (short)alertResponse, sheetOriginator, theErrorInfo))
			super.RespondToModalSheetDialog((short)strListID, (short)mainIdx, (short)alertResponse, sheetOriginator, theErrorInfo);
	}

	/**
	 * Leaving reference search is allowed only for non-Unicode text or text with Unicode indexing.
	 * Returning to reference search is always allowed. Item 0 forces the toggle even when the
	 * words/verses control already matches the current mode.
	 */
	public void ToggleSearch(int itemNumber, boolean ignoreSelectAll) {
		boolean toggleOK = !fIsReferenceSearch;
		if (!toggleOK) toggleOK = fTheVersion.fUseUnicodeIndexing
		|| !fTheVersion.fIsUnicodeText;
		if (toggleOK)
			if ((fIsReferenceSearch != drateVex.__Global.GetWordsVersesPIsVerses(this)) || (itemNumber == 0)) {
				// Render state is saved before the controls are changed and restored at the end so
				// the toggle does not leave other fonts altered.
				GetRenderFromView().SaveRenderState();
				GetRenderFromView().SetFontForControls();
				fIsReferenceSearch = !fIsReferenceSearch;
				SetSearchContext((short)fTheContext);
				FixSearchModeControl();
				SetEntryTextFont(false);
				if (fEntryText != null) {
					// The last argument to SetNewText is 0 when ignoreSelectAll is set and 1
					// otherwise.
					if (ignoreSelectAll)
						SetNewText((short) 265, (short) 0);
					else
						SetNewText((short) 265, (short) 1);
				}
				MarkOKField();
				GetRenderFromView().RestoreRenderState();
			}
	}

	/**
	 * Maps a context index to scope and unit. 2 is chapter scope by verse, 3 and 4 are plain scope
	 * by sentence, 5 is chapter by sentence, 6 is book by verse, and any other index is plain by
	 * verse. The reference table is then reselected to match.
	 */
	public void SetSearchContext(short newContext)
	{
		fTheContext = (short) newContext;
		switch (fTheContext) {
		case 2:
			fSearchScope = (short) 1;
			fSearchByVerse = true;
			break;
		case 3:
		case 4:
			fSearchScope = (short) 0;
			fSearchByVerse = false;
			break;
		case 5:
			fSearchScope = (short) 1;
			fSearchByVerse = false;
			break;
		case 6:
			fSearchScope = (short) 2;
			fSearchByVerse = true;
			break;
		default:
			fSearchScope = (short) 0;
			fSearchByVerse = true;
			break;
		}
		SetReferenceTable();
	}

	public void FixSearchModeControl()
	{
	}

	/**
	 * Works out whether the entry font would need to change: language 1 for reference searches,
	 * and 10 for untagged language 2 text with display language 10.
	 */
	public void SetEntryTextFont(boolean forceUpdate) {
		short fontLanguage = (short) 0;
		if (fTheVersion.fIsUnicodeText && (fEntryText != null))
			forceUpdate = forceUpdate || !fEntryText.fAText.fTextIsUnicode;
		if (fIsReferenceSearch)
			fontLanguage = (short) 1;
		else if (((short)fTheVersion.fLanguage == 2) && !fTheVersion.fHasTags && (fTheVersion.fDisplayLanguage == 10))
			fontLanguage = (short) 10;
		if ((fontLanguage != fEntryLanguage) || forceUpdate)
			;       // entry font is not changed here
	}

	/**
	 * Singleton metaclass that lets the runtime create TMainDoc instances and report their class.
	 */
	public static class MetaClass extends TPaneDoc.MetaClass {
		//Return a singleton metaclass instance for this class.
		public static final MetaClass Instance = new MetaClass();

		protected MetaClass() {}

		//Callback to support $new directive.
		@Override
		public Object new__2() {
			return new TMainDoc();
		}
		//Return the actual type of this class.
		@Override
		public Class ActualType() {
			return TMainDoc.class;
		}
	}

	//Get the metaclass for this class type
	@Override
	public TObject.MetaClass GetMetaClass() {
		// Every instance shares the single metaclass object.
		return TMainDoc.MetaClass.Instance;
	}
}
