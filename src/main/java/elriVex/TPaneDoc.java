/*
 * Document model for a verse pane tied to one TVersion, holding the list of shown verse references
 * (fRefList) plus an alternate saved list. PostConstructor must run first: it sets fTheVersion,
 * creates both lists and picks the display font that later methods rely on. The chapter and book
 * movers share one path: they map the current index to a book and chapter through fVsTable,
 * compute a target absolute verse with FirstVsOfChapter or FirstVsOfBook, find its index with
 * FindVerseIndex, then call GoToVerse. Scrolling driven by a reference-tool or user-notes pane
 * turns that pane's index into this version's absolute verse before looking it up in fRefList.
 * Hyper-picture sizing and drawing first locate the reference-tool pane whose text is the calling
 * user text.
 */
package elriVex;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import zenroVio.AcArrayList;
import zenroVio.OTPoint;
import zenroVio.OTRect;
import zenroVio.Point;

import lanroRo.TAccordModel;
import lanroRo.TLongIntArray;

import p030Settings.VerseDisplayRec;

import torreVo.THyperPictRec;

import p100Text.ClickIndex;
import p100Text.TMultiText;
import p100Text.TText;
import p100Text.TUserText;
import p100Text.TUserTextGrp;

import evvoVio.TProtoVersion;
import evvoVio.TVsTable;

import p205Version.TProtoRefList;
import p205Version.TRefList;
import p205Version.TVersion;

import jalviVik.THelpsVersion;
import jalviVik.TProtoUserNotes;

import elleNo.TProtoPane;

import fenleLin.TGoToDoc;
import fenleLin.TGoToInfo;
import fenleLin.TProtoGoToInfo;


public class TPaneDoc extends TGoToDoc
{
	/**
	 * Version whose verses this document shows; set by PostConstructor and read by the navigation,
	 * scrolling and display code.
	 */
	public		TVersion		fTheVersion;
	/**
	 * Verse references shown in the pane, addressed by 1-based index (1 to GetNumRefs) through
	 * GetVsNumber.
	 */
	public		TRefList		fRefList;
	/**
	 * Alternate reference list that GetRefList copies instead of fRefList while fForceSaveRefList
	 * is true.
	 */
	public		TRefList		fSaveRefList;
	
	/**
	 * When true, GetRefList copies from fSaveRefList and skips the shortcut that fills every
	 * verse.
	 */
	public		boolean			fForceSaveRefList;
	
	/**
	 * Display settings for new panes, with the font name chosen from the version's language codes.
	 */
	public		VerseDisplayRec	fNewPaneDisplay;
	
	
	/**
	 * Must run before the other methods, since it creates both reference lists for inVersion and
	 * sets fTheVersion.
	 */
	public void PostConstructor(TVersion inVersion)
	{
		int		docNum;
		VerseDisplayRec	myNewPaneDisplay;

		fTheVersion = inVersion;
		
		docNum = 0;
			
		fRefList = new TRefList();
		fRefList.ITRefList(inVersion);
		
		fSaveRefList = new TRefList();
		fSaveRefList.ITRefList(inVersion);
		
		fForceSaveRefList = false;
		
		myNewPaneDisplay = inVersion.fDefaultDisplay;
		
		
		// Display language 10 always gets Sylvanus; otherwise language codes 2, 3, 6, 7 and 8 each
		// get a named font, and any other code keeps the font of the version's default display.
		// InitDefaultDisplay repeats this choice, so change both together.
		if (inVersion.fDisplayLanguage != 10)
		{
			switch (inVersion.fLanguage)
			{
				case 6:
					myNewPaneDisplay.fFontName = 
							zenroVio.__Global.StrToByteArray("Peshitta", 31);
					break;
				case 7:
					myNewPaneDisplay.fFontName = 
							zenroVio.__Global.StrToByteArray("Salaam", 31);
					break;
				case 8:
					myNewPaneDisplay.fFontName = 
							zenroVio.__Global.StrToByteArray("Lakhish", 31);
					break;
				default:
					if (inVersion.fLanguage == 2)
						myNewPaneDisplay.fFontName = 
								zenroVio.__Global.StrToByteArray("Helena", 31);
					else if (inVersion.fLanguage == 3)
						myNewPaneDisplay.fFontName =
								zenroVio.__Global.StrToByteArray("Yehudit", 31);
					else if (inVersion.fLanguage == 6)
						myNewPaneDisplay.fFontName = 
								zenroVio.__Global.StrToByteArray("Peshitta", 31);
					else if (inVersion.fLanguage == 7)
						myNewPaneDisplay.fFontName =
								zenroVio.__Global.StrToByteArray("Salaam", 31);
					else if (inVersion.fLanguage == 8)
						myNewPaneDisplay.fFontName =
								zenroVio.__Global.StrToByteArray("Lakhish", 31);
					break;
			}
		}
		else
			myNewPaneDisplay.fFontName = zenroVio.__Global.StrToByteArray("Sylvanus", 31);
		
		// The base step gets a document number of 0 wrapped in a VarParameter; what it writes back
		// is not read. fNewPaneDisplay is stored only after this call returns.
		super.PostConstructor(inVersion, new VarParameter<>(docNum));
		
		this.fNewPaneDisplay = myNewPaneDisplay;
	}

		
	/**
	 * A null fRefList counts as zero references, so the call does not fail before the list exists.
	 */
	public void GetNumRefs(@ValueTypeParameter VarParameter<Integer> numIndices)
	{
		if (fRefList == null)
			numIndices.Value = 0;
		else
			numIndices.Value = fRefList.GetNumRefs();
	}
	
	
	/**
	 * Each call builds a new TGoToInfo for this document; fromVersion is passed on only when it is
	 * a TVersion, otherwise null.
	 */
	public void GetGoTo(TProtoVersion fromVersion,
			VarParameter<TProtoGoToInfo> theGoTo)
	{
		theGoTo.Value = new TGoToInfo(this,
						(!(fromVersion instanceof TVersion) ? null :
								(TVersion)fromVersion));
		
			
		return;
	}
	
	
	/**
	 * Both reference lists are released before the base class, and the null checks cover a
	 * document whose PostConstructor never ran.
	 */
	public void Free()
	{
		if (fSaveRefList != null)
			fSaveRefList.Free();
		
		if (fRefList != null)
			fRefList.Free();
		
		super.Free();
	}
	
	
	/**
	 * Rebuilds fNewPaneDisplay from the version's default display with the same font rules as
	 * PostConstructor.
	 */
	public void InitDefaultDisplay()
	{
		
		this.fNewPaneDisplay = this.fTheVersion.fDefaultDisplay;
		
		
		if (this.fTheVersion.fDisplayLanguage != 10)
		{
			switch (this.fTheVersion.fLanguage)
			{
				case 6:
					this.fNewPaneDisplay.fFontName = 
							zenroVio.__Global.StrToByteArray("Peshitta", 31);
					break;
				case 7:
					this.fNewPaneDisplay.fFontName = 
							zenroVio.__Global.StrToByteArray("Salaam", 31);
					break;
				case 8:
					this.fNewPaneDisplay.fFontName = 
							zenroVio.__Global.StrToByteArray("Lakhish", 31);
					break;
				default:
					if (this.fTheVersion.fLanguage == 2)
						this.fNewPaneDisplay.fFontName = 
								zenroVio.__Global.StrToByteArray("Helena", 31);
					else if (this.fTheVersion.fLanguage == 3)
						this.fNewPaneDisplay.fFontName = 
								zenroVio.__Global.StrToByteArray("Yehudit", 31);
					else if (this.fTheVersion.fLanguage == 6)
						this.fNewPaneDisplay.fFontName = 
								zenroVio.__Global.StrToByteArray("Peshitta", 31);
					else if (this.fTheVersion.fLanguage == 7)
						this.fNewPaneDisplay.fFontName =
								zenroVio.__Global.StrToByteArray("Salaam", 31);
					else if (this.fTheVersion.fLanguage == 8)
						this.fNewPaneDisplay.fFontName =
								zenroVio.__Global.StrToByteArray("Lakhish", 31);
					break;
			}
		}
		else
			this.fNewPaneDisplay.fFontName = zenroVio.__Global.StrToByteArray("Sylvanus", 31);
	}
	
	
	public void GetNewPane(boolean isRefTool, boolean isHorizUserNotes, boolean isHorizParallel, boolean isSyntaxPane,
							boolean isDiagramPane, VarParameter<TProtoPane> newPane)
	{
		return;
	}
	
	
	/**
	 * Pane type 2001 builds a TPane sized to fRefList's reference count; 2003 builds a
	 * THorizHelpsPane sized to the version's display indices; any other type returns null.
	 */
	public TProtoPane InitializeNewPane(short iPaneType, double sumFrac, double fracWidth, double hFracWidth,
												short initVNum, TProtoVersion theVersion, boolean forceHorizontal)
	{
		TProtoPane		newPane = null;
		
		
		
		switch (iPaneType)
		{
			case 2001:
				newPane = new TPane(this, sumFrac, fracWidth, hFracWidth, (short)initVNum, theVersion, false, forceHorizontal, true);
				((TPane)newPane).SetNumberOfIndices(this.fRefList.GetNumRefs());
				break;
			case 2003:
				newPane = new THorizHelpsPane(this, sumFrac, fracWidth, hFracWidth, theVersion, false, forceHorizontal);
				(newPane).SetNumberOfIndices(theVersion.GetNumDisplayIndices());
				break;
			default:
				break;
		}
		
		return newPane;
	}
	
	
	public boolean HasVersePanes()
	{
		return true;
	}

	
	public void GetTextAbbrev(VarParameter<String> sText)
	{
		sText.Value = this.fTheVersion.fVersionAbbr;
	}

	
	public TObject GetDocVersion()
	{
		return (TObject)fTheVersion;
	}
	
	
	/**
	 * Hands back fRefList itself, so changes made through the result act on this document's list.
	 */
	public void GetRefVerseList(VarParameter<TRefList> theVerseList)
	{
		theVerseList.Value = this.fRefList;
	}

	
	/**
	 * Same count as GetNumRefs, with zero when fRefList is null.
	 */
	public void GetNumIndices(@ValueTypeParameter VarParameter<Integer> numIndices)
	{
		if (fRefList == null)
			numIndices.Value = 0;
		else
			numIndices.Value = fRefList.GetNumRefs();
	}
	
	
	public Object GetSearchVersion()
	{
		return (Object)this.fTheVersion;
	}
	

	public void GetEntryLanguage(@ValueTypeParameter VarParameter<Short> language)
	{
		language.Value = (short)fTheVersion.fLanguage;
	}
	
	
	/**
	 * Builds a fresh list for inVersion. If fRefList holds every reference and no saved list is
	 * forced, every verse is filled in. Otherwise the source list's verse numbers are copied into
	 * oldVerses and replayed: unchanged for the same version, mapped through FixVsNum for another
	 * version of the same corpus.
	 */
	public void GetRefList(TVersion inVersion, VarParameter<TRefList> vList,
										@ValueTypeParameter VarParameter<Boolean> isOK)
	{
		boolean				isInText, hasError;
		int				i;
		int					aVsNum, fixedVsNum;
		TLongIntArray		oldVerses;
		
		isInText = false;
		hasError = false;
		vList.Value = new TRefList();
		vList.Value.ITRefList(inVersion);
		
		if (this.fRefList.fHasAllRefs && !this.fForceSaveRefList)
			p205Version.__Global.FillAllVersesInList(vList.Value);
		else
		{
			oldVerses = new TLongIntArray();
			
			if (this.fForceSaveRefList)
				oldVerses.CopyFrom(fSaveRefList.fTheRefs, fSaveRefList.fTheRefs.NumLongInts());
			else
				oldVerses.CopyFrom(fRefList.fTheRefs, fRefList.fTheRefs.NumLongInts());
			
			if (!hasError)
			{
				if (inVersion == fTheVersion)
					for (i = 1; i <= (oldVerses.NumLongInts()); i++)
					{
						aVsNum = oldVerses.LongIntAtIndex(i);
						vList.Value.InsertNewRefNum(aVsNum);
					}
				else
				{
					vList.Value.fNumRefs = 0;
					
					// For another version of the same corpus, each verse is translated into
					// inVersion's numbering and kept only when FixVsNum reports it as in the text;
					// with a different corpus nothing is inserted and the list stays empty.
					if (inVersion.fTheCorpus == fTheVersion.fTheCorpus)
						for (i = 1; i <= (oldVerses.NumLongInts()); i++)
						{
							aVsNum = oldVerses.LongIntAtIndex(i);
							VarParameter<Integer> fixedVsNumParam = new VarParameter<>(aVsNum);
							VarParameter<Boolean> isInTextParam = new VarParameter<>(isInText);
							this.fTheVersion.fVsMatch.FixVsNum(fixedVsNumParam, inVersion,
																inVersion.fVsTable, inVersion.fVsMatch, isInTextParam);
							fixedVsNum = fixedVsNumParam.Value;
							isInText = isInTextParam.Value;
							if (isInText)
								vList.Value.InsertNewRefNum(fixedVsNum);
						}
				}
			}
		}
		
		isOK.Value = !hasError;
	}
	
	
	/**
	 * Points this document's pane at fTheVersion and rebuilds that pane's default display.
	 */
	public void UpdatePaneVersions(TVersion oldVersion)
	{
		
		
		
		this.fThePane.fTheVersion = this.fTheVersion;
		this.fThePane.InitDefaultDisplay(false);
	}
	
	
	/**
	 * Walks the sub-models by 1-based index; for each pane that is not a horizontal type and shows
	 * this document's version, clears the three hide-highlight flags so verse and word
	 * highlighting appear again.
	 */
	public void ShowPaneHiliting()
	{
		int			iPane, numPanes;
		TAccordModel	model;
		TProtoPane	aPane;
		TProtoVersion	testVersion;
		
		numPanes = this.fSubModels.GetNumModels();
		for (iPane = 1; iPane <= numPanes; iPane++)
		{
			model = this.fSubModels.GetAccordModel(iPane);
			aPane = (!(model instanceof TProtoPane) ? null :
					(TProtoPane)model);
			if (!elleNo.__Global.PaneIsHorizTypePane(aPane))
			{
				testVersion = elleNo.__Global.GetPaneVersion(aPane);
				if (testVersion != null && testVersion == this.fTheVersion)
				{
					aPane.fPaneDefaultDisplay.verseDisplay.fHideVerseHilite = false;
					aPane.fPaneDefaultDisplay.verseDisplay.fHideWordHilite = false;
					aPane.fPaneDefaultDisplay.toolsDisplay.hideWdHilite = false;
				}
			}
		}
	}
	
	
	/**
	 * The base scroll runs for any pane that is not a horizontal type, or when scrolling a pane
	 * without coming from text. Otherwise a horizontal reference-tool or user-notes pane is
	 * translated through its own index, but only when neither initMaxIndex nor fromBind is set;
	 * other cases do nothing.
	 */
	public void ScrollToVIndex(int vIndex, boolean scrollThePane, boolean initMaxIndex, boolean fromBind, boolean fromText)
	{
		if ((scrollThePane && !fromText) || !elleNo.__Global.PaneIsHorizTypePane(this.fThePane))
			super.ScrollToVIndex(vIndex, scrollThePane, initMaxIndex, fromBind, fromText);
		else if (elleNo.__Global.PaneIsRefTool(this.fThePane) && !(initMaxIndex) && !(fromBind))
			this.ScrollFromToolIndex(this.fThePane, vIndex, scrollThePane);
		else if (elleNo.__Global.PaneIsHorizUserNotes(this.fThePane) && !(initMaxIndex) && !(fromBind))
			this.ScrollFromNotesIndex(this.fThePane, vIndex, scrollThePane);
		
		return;
	}
	
	
	/**
	 * Maps a reference-tool index to a verse in this document: tool index to the tool version's
	 * absolute verse, then to book and verse in the tool's corpus, then to this version's absolute
	 * verse, then to an fRefList index.
	 */
	public void ScrollFromToolIndex(TProtoPane thePane, int theIndex, boolean scrollThePane)
	{
		boolean				foundIndex;
		short				bkNum, vsNum, newBkNum;
		int					absVsNum, longAbsVsNum;
		int					saveIndex;
		TProtoVersion			version;
		THelpsVersion		theToolsVersion;
		
		foundIndex = false;
		bkNum = 0;
		vsNum = 0;
		newBkNum = 0;
		absVsNum = 0;
		longAbsVsNum = 0;
		saveIndex = theIndex;
		
		
		version = elleNo.__Global.GetPaneVersion(thePane);
		theToolsVersion = (!(version instanceof THelpsVersion) ? null : 
								(THelpsVersion)version);
		
		if (theToolsVersion != null)
		{
			absVsNum = 0;
			VarParameter<Integer> absVsNumParam = new VarParameter<>(absVsNum);
			elleNo.__Global.RefToolIndexToAbsVsNum(theIndex, theToolsVersion, absVsNumParam);
			absVsNum = absVsNumParam.Value;
		}
		else
			absVsNum = Short.MAX_VALUE;
		
		// Short.MAX_VALUE marks that no verse was found: it is set directly when the pane's
		// version is not a THelpsVersion, and any looked-up value at or above it is treated the
		// same way.
		foundIndex = (absVsNum < Short.MAX_VALUE);
		if (foundIndex)
		{
			VarParameter<Short> bkNumParam = new VarParameter<>(bkNum);
			VarParameter<Short> vsNumParam = new VarParameter<>(vsNum);
			p205Version.__Global.VersionAbsVsNumToAbsBookVerse(absVsNum, theToolsVersion,
					(short)theToolsVersion.fTheCorpus,
					bkNumParam, vsNumParam);
			bkNum = bkNumParam.Value;
			vsNum = vsNumParam.Value;
			
			
			VarParameter<Integer> longAbsVsNumParam = new VarParameter<>(longAbsVsNum);
			VarParameter<Boolean> foundIndexParam = new VarParameter<>(foundIndex);
			p205Version.__Global.AbsBookVerseToVersionAbsVsNum(this.fTheVersion,
												(short)theToolsVersion.fTheCorpus,	
												bkNum, vsNum, longAbsVsNumParam, foundIndexParam);
			longAbsVsNum = longAbsVsNumParam.Value;
			foundIndex = foundIndexParam.Value;
		}
		
		if (foundIndex)
		{
			
			VarParameter<Integer> theIndexParam = new VarParameter<>(theIndex);
			// On a miss, the index written back is stepped back one place and its verse is
			// accepted only if it lies in the same book. Example: the tool verse is in book 3, the
			// lookup misses and returns 8; index 7 is used only when its verse is also in book 3,
			// otherwise nothing scrolls.
			foundIndex = this.fRefList.RefNumFound(longAbsVsNum, theIndexParam);
			theIndex = theIndexParam.Value;
			if (!foundIndex)
			{
				
				if (theIndex > 1)
					theIndex--;
				
				
				longAbsVsNum = this.fRefList.GetVsNumber(theIndex);
				VarParameter<Short> newBkNumParam = new VarParameter<>(newBkNum);
				VarParameter<Short> vsNumParam = new VarParameter<>(vsNum);
				p205Version.__Global.VersionAbsVsNumToAbsBookVerse(longAbsVsNum, this.fTheVersion,
									(short)0, newBkNumParam, vsNumParam);
				newBkNum = newBkNumParam.Value;
				foundIndex = (newBkNum == bkNum);
			}
		}
		
		if (foundIndex)
		{
			// The given pane is repositioned at the found index before the document-level scroll.
			thePane.InitPaneIndices(false, false, false, theIndex, 0, this.fThePane.GetPaneIndex());
			super.ScrollToVIndex(theIndex, scrollThePane, false, false, false);
		}
		// The go-to reference is updated with the original tool index even when no scroll
		// happened.
		this.UpdateGotoRef(saveIndex, true);
		
		return;
	}
	
	
	/**
	 * Same lookup as ScrollFromToolIndex, but the notes pane's index gives this version's absolute
	 * verse directly. A match needs notes in the old format that hold notes for this version's
	 * corpus; notes in the new format never match.
	 */
	public void ScrollFromNotesIndex(TProtoPane thePane, int theIndex, boolean scrollThePane)
	{
		boolean				foundIndex, isSameCanon;
		short				bkNum, vsNum, newBkNum;
		int					longAbsVsNum;
		int					saveIndex;
		TProtoUserNotes			paneUserNotes;

		foundIndex = false;
		bkNum = 0;
		vsNum = 0;
		newBkNum = 0;
		longAbsVsNum = 0;
		saveIndex = theIndex;
		paneUserNotes = null;
		
		VarParameter<TProtoUserNotes> paneUserNotesParam = new VarParameter<>(paneUserNotes);
		thePane.GetPaneUserNotes(paneUserNotesParam);
		paneUserNotes = paneUserNotesParam.Value;
		
		if (!paneUserNotes.fIsNewNotesFormat)
			isSameCanon = paneUserNotes.HasNotesForCorpus(this.fTheVersion.fTheCorpus);
		else
			isSameCanon = false;
		foundIndex = isSameCanon;
			
		if (foundIndex)
		{
			longAbsVsNum = elleNo.__Global.GetPaneVsNumber(thePane, theIndex);
			
				
			VarParameter<Short> bkNumParam = new VarParameter<>(bkNum);
			// The book is found from this version's verse table, using the verse number cast to
			// short.
			this.fTheVersion.fVsTable.AbsVsToBk((short)longAbsVsNum, bkNumParam);
			bkNum = bkNumParam.Value;
		}
		
		if (foundIndex)
		{
			
			VarParameter<Integer> theIndexParam = new VarParameter<>(theIndex);
			foundIndex = this.fRefList.RefNumFound(longAbsVsNum, theIndexParam);
			theIndex = theIndexParam.Value;
			if (!foundIndex)
			{
				
				if (theIndex > 1)
					theIndex--;
				
				
				longAbsVsNum = this.fRefList.GetVsNumber(theIndex);
				VarParameter<Short> newBkNumParam = new VarParameter<>(newBkNum);
				VarParameter<Short> vsNumParam = new VarParameter<>(vsNum);
				p205Version.__Global.VersionAbsVsNumToAbsBookVerse(longAbsVsNum, this.fTheVersion,
									(short)0, newBkNumParam, vsNumParam);
				newBkNum = newBkNumParam.Value;
				foundIndex = (newBkNum == bkNum);
			}
		}
		
		if (foundIndex)
		{
			thePane.InitPaneIndices(false, false, false, theIndex, 0, this.fThePane.GetPaneIndex());
			super.ScrollToVIndex(theIndex, scrollThePane, false, false, false);
		}

		// Unlike the tool path, the go-to reference is updated only when the notes matched this
		// corpus.
		if (isSameCanon)
			this.UpdateGotoRef(saveIndex, true);
		
		return;
	}
	
	
	/**
	 * Acts only on reference-tool panes. A negative index names a paragraph: its absolute value
	 * picks an fParagraphPtrs entry of the helps version, so -4 uses entry 4; when the pane's
	 * version is not a THelpsVersion the negative index passes through unchanged.
	 */
	public void HypertextToParagraph(TProtoPane inPane, int priorIndex, int theIndex)
	{
		THelpsVersion		theVersion;
		TProtoVersion			version;
		int					saveIndex;

		if (elleNo.__Global.PaneIsRefTool(inPane))
		{
			if (theIndex < 0)
			{
				version = elleNo.__Global.GetPaneVersion(inPane);
				theVersion = (!(version instanceof THelpsVersion) ? null : 
						(THelpsVersion)version);
				if (theVersion != null)
					theIndex = theVersion.fParagraphPtrs.LongIntAtIndex(zenroVio.__Global.ABS(theIndex));
			}
			
			// The index before the jump is saved so the hyperlink record gets both the old and the
			// new position.
			saveIndex = this.GetCurrentIndex();
			if (inPane.ScrollPaneToIndexOK(theIndex, false, false, true, false))
				this.ScrollFromToolIndex(inPane, theIndex, false);
			
			this.fGoTo.UpdateHyperRecord(this.GetCurrentIndex(), saveIndex, true);
		}
		else
			return;
		
		return;
	}
	
	
	/**
	 * Scans sub-models in order (iPane is 0-based, GetAccordModel takes iPane + 1) and stops at
	 * the first reference-tool pane whose text is the very fromUserText object, returning it in
	 * theRefPane.
	 */
	public boolean HasToolPicture(TUserText fromUserText, VarParameter<TProtoPane> theRefPane)
	{
		int				iPane, numPanes;
		boolean			pictFound;
		TAccordModel	model;
		TProtoPane		aPane;
		
		theRefPane.Value = null;
		pictFound = false;

		numPanes = this.fSubModels.GetNumModels();
		for (iPane = 0; iPane < numPanes && !(pictFound); iPane++)
		{
			model = this.fSubModels.GetAccordModel(iPane + 1);
			aPane = (!(model instanceof TProtoPane) ? null :
						(TProtoPane)model);
			pictFound = elleNo.__Global.PaneIsRefTool(aPane);
			if (pictFound)
				pictFound = (aPane.fText == fromUserText);
			
			if (pictFound)
				theRefPane.Value = aPane;
		}
		
		return pictFound;
	}
	
	
	/**
	 * A picture in a reference-tool pane with a helps version is sized from that pane's picture
	 * mode and a font size: 12 when this document has no pane, otherwise the size of the pane's
	 * default font. Any other case is left to the base class.
	 */
	public void GetHyperPictWidth(TUserText fromUserText, TText fromText, THyperPictRec hyperPictInfo,
				@ValueTypeParameter VarParameter<Short> thePictMode, @ValueTypeParameter VarParameter<Short> theHeight, @ValueTypeParameter VarParameter<Short> theWidth,
				@ValueTypeParameter VarParameter<Boolean> drawBox, @ValueTypeParameter VarParameter<Boolean> doVertOffset)
	{
		boolean				hasPict;
		short				defaultFontIndex, theFontSize;
		TProtoPane			theRefPane;
		TProtoVersion			version;
		THelpsVersion		theToolsVersion;
		
		defaultFontIndex = 0;
		theFontSize = 0;
		theRefPane = null;
		
		VarParameter<TProtoPane> theRefPaneParam = new VarParameter<>(theRefPane);
		hasPict = this.HasToolPicture(fromUserText, theRefPaneParam);
		theRefPane = theRefPaneParam.Value;
		
		if (hasPict)
		{
			thePictMode.Value = (short)elleNo.__Global.GetPaneHyperPictDisplay(theRefPane);
			
			version = elleNo.__Global.GetPaneVersion(theRefPane);
			theToolsVersion = (!(version instanceof THelpsVersion) ? null : 
								(THelpsVersion)version);
			
			if (theToolsVersion != null)
			{
				if (this.fThePane == null)
					theFontSize = 12;
				else
				{
					defaultFontIndex = (short)this.fThePane.GetDefaultFontIndex();
					theFontSize = 0;
					VarParameter<Short> theFontSizeParam = new VarParameter<>(theFontSize);
					caltaNex.__Global.FontRefToFontSize(defaultFontIndex, theFontSizeParam);
					theFontSize = theFontSizeParam.Value;
				}
				
				fenleLin.__Global.GetPaneHyperPictWidth(theToolsVersion, hyperPictInfo, theFontSize,
													thePictMode, theHeight, theWidth, drawBox, doVertOffset);
			}
			else
				super.GetHyperPictWidth(fromUserText, fromText, hyperPictInfo,
							thePictMode, theHeight, theWidth, drawBox, doVertOffset);
		}
		else
			super.GetHyperPictWidth(fromUserText, fromText, hyperPictInfo,
						thePictMode, theHeight, theWidth, drawBox, doVertOffset);

		return;
	}
	
	
	/**
	 * theWidth is zeroed first, so a picture is drawn only when sizing produced a positive width;
	 * if the owning pane's version is not a THelpsVersion the width stays 0 and nothing is drawn.
	 */
	public void DrawHyperPictureInText(TUserText fromUserText, TText fromText, VarParameter<THyperPictRec> hyperPictInfo,
								@ValueTypeParameter VarParameter<Short> theWidth, boolean doLeftJustify)
	{
		boolean				hasPict;
		short				defaultFontIndex, theFontSize;
		TProtoPane			theRefPane;
		TProtoVersion			version;
		THelpsVersion		theToolsVersion;
		short				thePictMode, theHeight;
		boolean				drawBox, doVertOffset;
		
		defaultFontIndex = 0;
		theFontSize = 0;
		theRefPane = null;
		thePictMode = 0;
		theHeight = 0;
		drawBox = false;
		doVertOffset = false;
		
		theWidth.Value = (short) 0;
		
		VarParameter<TProtoPane> theRefPaneParam = new VarParameter<>(theRefPane);
		hasPict = this.HasToolPicture(fromUserText, theRefPaneParam);
		theRefPane = theRefPaneParam.Value;
		
		if (hasPict)
		{
			thePictMode = (short)elleNo.__Global.GetPaneHyperPictDisplay(theRefPane);
		
			version = elleNo.__Global.GetPaneVersion(theRefPane);
			theToolsVersion = (!(version instanceof THelpsVersion) ? null : 
								(THelpsVersion)version);
			
			if (theToolsVersion != null)
			{
				if (this.fThePane == null)
					theFontSize = 12;
				else
				{
					defaultFontIndex = (short)this.fThePane.GetDefaultFontIndex();
					theFontSize = 0;
					VarParameter<Short> theFontSizeParam = new VarParameter<>(theFontSize);
					caltaNex.__Global.FontRefToFontSize(defaultFontIndex, theFontSizeParam);
					theFontSize = theFontSizeParam.Value;
				}
				
				// Local holders receive the mode, height, box and offset values so they can be
				// passed to the draw call; theWidth is written directly.
				VarParameter<Short> thePictModeParam = new VarParameter<>(thePictMode);
				VarParameter<Short> theHeightParam = new VarParameter<>(theHeight);
				VarParameter<Boolean> drawBoxParam = new VarParameter<>(drawBox);
				VarParameter<Boolean> doVertOffsetParam = new VarParameter<>(doVertOffset);
				fenleLin.__Global.GetPaneHyperPictWidth(theToolsVersion, hyperPictInfo.Value, theFontSize,
											thePictModeParam, theHeightParam, theWidth, drawBoxParam, doVertOffsetParam);
				thePictMode = thePictModeParam.Value;
				theHeight = theHeightParam.Value;
				drawBox = drawBoxParam.Value;
				doVertOffset = doVertOffsetParam.Value;
			}
			
			if (theWidth.Value > 0)
				fenleLin.__Global.DrawPaneHyperPictureInText(theToolsVersion, this.GetRenderFromView(),
										hyperPictInfo.Value, thePictMode, theHeight, theWidth.Value,
										drawBox, doVertOffset, doLeftJustify);
		}
	}
	
	
	/**
	 * Records this document's version in the go-to info before the base update runs.
	 */
	public void UpdateGoToVersion()
	{
		((!(this.fGoTo instanceof TGoToInfo) ? null : 
				(TGoToInfo)this.fGoTo)).fCurrentVersion = this.fTheVersion;
		super.UpdateGoToVersion();
	}
	
	
	
	/**
	 * Tries three tests in order and stops at the first hit: the base class's objects, a verse
	 * reference under the point, then the nearest word. Each later hit replaces selectRects with a
	 * one-element list; a word only counts when its rectangle has positive width.
	 */
	public boolean InASelectableObject(OTPoint thePoint, VarParameter<AcArrayList<OTRect>> selectRects)
	{
		int						vsIndex;
		boolean					canSelect;
		OTRect					selectRect;

		vsIndex = 0;
		selectRect = new OTRect();
		canSelect = super.InASelectableObject((thePoint != null ? (OTPoint)thePoint.clone() : thePoint), selectRects);
		
		if (!canSelect)
		{
			VarParameter<Integer> vsIndexParam = new VarParameter<>(vsIndex);
			VarParameter<OTRect> selectRectParam = new VarParameter<>(selectRect);
			canSelect = __Global.PointInVerseReference((thePoint != null ? (OTPoint)thePoint.clone() : thePoint), this.fThePane, vsIndexParam, selectRectParam);
			selectRect = selectRectParam.Value;
			
			if (canSelect)
			{
				selectRects.Value = new AcArrayList<OTRect>();
				selectRects.Value.add((selectRect != null ? (OTRect)selectRect.clone() : selectRect));
			}
		}
		
		if (!canSelect)
		{
			selectRect = this.fThePane.fText.GetNearestWordSelectionRect((thePoint != null ? (OTPoint)thePoint.clone() : thePoint), false, false);
			canSelect = (lanroRo.__Global.GetOTRectW((selectRect != null ? (OTRect)selectRect.clone() : selectRect)) > 0);
			if (canSelect)
			{
				selectRects.Value = new AcArrayList<OTRect>();
				selectRects.Value.add((selectRect != null ? (OTRect)selectRect.clone() : selectRect));
			}
		}
		
		return canSelect;
	}
	
	
	/**
	 * The base selection runs first; the point is then tested for a character in the pane text. On
	 * a verse reference the pane text is clicked at the middle of the reference rectangle (left 10
	 * and right 30 give x 20) and the verse menu opens for that verse index.
	 */
	public void DoSelectObject(OTPoint thePoint, boolean doExtend, boolean doClearUndo, boolean isFromDragHandler)
	{
		int						selectPos, footNotePos;
		TMultiText				aTextSeg;
		ClickIndex				theIndex;
		int						verseIndex;
		short					wordNum;
		boolean					isInText, doExpandedParse;
		OTRect					verseRefRect;
		OTPoint					midPt;
		String					theFootnoteChar;
		TProtoPane				footNotePane;
		Point					localPt = new Point();

		selectPos = 0;
		footNotePos = 0;
		aTextSeg = null;
		theIndex = new ClickIndex();
		verseIndex = 0;
		wordNum = 0;
		verseRefRect = new OTRect();
		midPt = new OTPoint();
		theFootnoteChar = null;
		footNotePane = null;
		
		
		super.DoSelectObject((thePoint != null ? (OTPoint)thePoint.clone() : thePoint), doExtend, doClearUndo, isFromDragHandler);
		localPt = lanroRo.__Global.OTPointToPoint((thePoint != null ? 
												(OTPoint)thePoint.clone() : thePoint));

		doExpandedParse = true;
		VarParameter<TMultiText> aTextSegParam = new VarParameter<>(aTextSeg);
		VarParameter<Integer> selectPosParam = new VarParameter<>(selectPos);
		isInText = __Global.CharacterInTextFoundp360((localPt != null ? (Point)localPt.clone() : localPt), doExpandedParse, this.fThePane, this.fThePane.fText, aTextSegParam, selectPosParam);
		aTextSeg = aTextSegParam.Value;
		selectPos = selectPosParam.Value;
		if (isInText)
		{
			VarParameter<Integer> verseIndexParam = new VarParameter<>(verseIndex);
			VarParameter<OTRect> verseRefRectParam = new VarParameter<>(verseRefRect);
			isInText = __Global.PointInVerseReference((thePoint != null ? (OTPoint)thePoint.clone() : thePoint), this.fThePane, verseIndexParam, verseRefRectParam);
			verseIndex = verseIndexParam.Value;
			verseRefRect = verseRefRectParam.Value;
			if (isInText)
			{
				VarParameter<OTPoint> midPtParam = new VarParameter<>(midPt);
				lanroRo.__Global.SetOTPoint(midPtParam, (lanroRo.__Global.GetOTRectL((verseRefRect != null ? (OTRect)verseRefRect.clone() : verseRefRect)) + lanroRo.__Global.GetOTRectR((verseRefRect != null ? (OTRect)verseRefRect.clone() : verseRefRect))) / 2, (lanroRo.__Global.GetOTRectT((verseRefRect != null ? (OTRect)verseRefRect.clone() : verseRefRect)) + lanroRo.__Global.GetOTRectB((verseRefRect != null ? (OTRect)verseRefRect.clone() : verseRefRect))) / 2);
				midPt = midPtParam.Value;
				this.fThePane.fText.Click((midPt != null ? (OTPoint)midPt.clone() : midPt), false, false, false);
				this.ShowMenuForVerseSelection(verseIndex, (verseRefRect != null ? (OTRect)verseRefRect.clone() : verseRefRect));
			}
			else
			{
				isInText = elleNo.__Global.PointOnFootnote((localPt != null ? (Point)localPt.clone() : localPt), 
						this, new VarParameter<>(footNotePos), new VarParameter<>(verseIndex),
						new VarParameter<>(theFootnoteChar), new VarParameter<>(footNotePane));
				
				
				if (!isInText)
				{
					if (!this.fTheVersion.fHasTags)
					{
						boolean useKeyNumber = this.fTheVersion.fUseKeyNumber;
					}
					isInText = true;
				}
				
				// Here the click index alone decides: a positive nIndex in a Unicode-text version
				// selects the nearest word and opens the details view with word number 0 and the
				// text position.
				if (isInText)
				{
					VarParameter<ClickIndex> theIndexParam = new VarParameter<>(theIndex);
					this.fThePane.fText.ClickToIndexInfo(aTextSeg, selectPos, theIndexParam);
					theIndex = theIndexParam.Value;
					if (theIndex.nIndex > 0)
					{
						isInText = this.fTheVersion.fIsUnicodeText;
						if (isInText)
						{
							this.fThePane.fText.SelectNearestWord((thePoint != null ? (OTPoint)thePoint.clone() : thePoint), false);
							this.OpenDetailsView((thePoint != null ? (OTPoint)thePoint.clone() : thePoint), aTextSeg, wordNum, selectPos);
						}
					}
				}
				else
					this.OpenDetailsView((thePoint != null ? (OTPoint)thePoint.clone() : thePoint), aTextSeg, selectPos, 0);
			}
		}
		else
		{
			// Outside the text only a verse reference can be acted on, with the same midpoint
			// click and menu as above.
			VarParameter<Integer> verseIndexParam = new VarParameter<>(verseIndex);
			VarParameter<OTRect> verseRefRectParam = new VarParameter<>(verseRefRect);
			isInText = __Global.PointInVerseReference((thePoint != null ? (OTPoint)thePoint.clone() : thePoint), this.fThePane, verseIndexParam, verseRefRectParam);
			verseIndex = verseIndexParam.Value;
			verseRefRect = verseRefRectParam.Value;
			if (isInText)
			{
				VarParameter<OTPoint> midPtParam = new VarParameter<>(midPt);
				lanroRo.__Global.SetOTPoint(midPtParam, (lanroRo.__Global.GetOTRectL((verseRefRect != null ? (OTRect)verseRefRect.clone() : verseRefRect)) + lanroRo.__Global.GetOTRectR((verseRefRect != null ? (OTRect)verseRefRect.clone() : verseRefRect))) / 2, (lanroRo.__Global.GetOTRectT((verseRefRect != null ? (OTRect)verseRefRect.clone() : verseRefRect)) + lanroRo.__Global.GetOTRectB((verseRefRect != null ? (OTRect)verseRefRect.clone() : verseRefRect))) / 2);
				midPt = midPtParam.Value;
				this.fThePane.fText.Click((midPt != null ? (OTPoint)midPt.clone() : midPt), false, false, false);
				this.ShowMenuForVerseSelection(verseIndex, (verseRefRect != null ? (OTRect)verseRefRect.clone() : verseRefRect));
			}
		}
		
		return;
	}
	
	public TUserTextGrp CreateNewPaneText()
	{
		return null;
	}
	
	
	/**
	 * Moves one verse, or ten with shift, clamped to 1..GetNumRefs; at the first index going back,
	 * or the last going forward, it only beeps. Example: index 5 of 8 with shift forward gives 15,
	 * clamped to 8.
	 */
	public void GoToNextVerse(boolean isPrior, boolean isShift)
	{
		int				vNumIndex, nVerses;
		
		vNumIndex = this.GetCurrentIndex();
		nVerses = this.fRefList.GetNumRefs();
		
		if ((vNumIndex > 1 && isPrior) || (vNumIndex < nVerses && !isPrior))
		{
			if (isShift)
			{
				if (isPrior)
					vNumIndex += -10;
				else
					vNumIndex += 10;
				
				if (vNumIndex < 1)
					vNumIndex = 1;
				if (vNumIndex > nVerses)
					vNumIndex = nVerses;
			}
			else if (isPrior)
				vNumIndex--;
			else
				vNumIndex++;
			
			this.GoToVerse(vNumIndex, false);
		}
		else
			lanroRo.__Global.OTBeep(1);
		
		return;
	}

	
	/**
	 * Moves to the start of the next or prior chapter, ten chapters with shift, and beeps when the
	 * resulting index equals the current one.
	 */
	public void GoToNextChap(boolean isPrior, boolean isShift)
	{
		TChapterFirstVs		chapterLocals = new TChapterFirstVs();
		int					vNumIndex;
		int					saveVNumIndex;
		short				bkNum, chNum, vsNum, lastChNum, newChNum, newBkNum;
		String				sChap;
		boolean				doBeep;

		vNumIndex = 0;
		saveVNumIndex = 0;
		bkNum = 0;
		chNum = 0;
		vsNum = 0;
		lastChNum = 0;
		newChNum = 0;
		newBkNum = 0;
		sChap = null;
		doBeep = (this.fTheVersion == null);
		if (!doBeep)
		{
			vNumIndex = this.GetCurrentIndex();
			TVsTable aVsTable = this.fTheVersion.fVsTable;
			
			VarParameter<Short> bkNumParam = new VarParameter<>(bkNum);
			VarParameter<Short> chNumParam = new VarParameter<>(chNum);
			VarParameter<Short> vsNumParam = new VarParameter<>(vsNum);
			VarParameter<String> sChapParam = new VarParameter<>(sChap);
			aVsTable.AbsVsToRef((short)this.fRefList.GetVsNumber(vNumIndex),
								bkNumParam, chNumParam, vsNumParam, sChapParam,
								false);
			bkNum = bkNumParam.Value;
			chNum = chNumParam.Value;
			vsNum = vsNumParam.Value;
			sChap = sChapParam.Value;
			// Going back from inside a chapter first adds one, so the step back lands on the start
			// of the current chapter: from 3:5 the target becomes chapter 3, while from 3:1 it
			// becomes chapter 2.
			if (vsNum > 1 && isPrior)
				chNum++;
			
			VarParameter<Short> lastChNumParam = new VarParameter<>(lastChNum);
			aVsTable.BkToLastChap(bkNum, lastChNumParam, false);
			lastChNum = lastChNumParam.Value;
			
			if (isShift)
			{
				if (isPrior)
					chNum += -10;
				else
					chNum += 10;
			}
			else
			{
				if (isPrior)
					chNum--;
				else
					chNum++;
			}
			
			// A chapter below 1 borrows from earlier books: chapter -3 in book 2, with 50 chapters
			// in book 1, becomes book 1 chapter 47. In book 1 it is clamped to chapter 1.
			while (chNum < 1)
				if (bkNum > 1)
				{
					bkNum--;
					lastChNumParam = new VarParameter<>(lastChNum);
					aVsTable.BkToLastChap(bkNum, lastChNumParam, false);
					lastChNum = lastChNumParam.Value;
					chNum = (short)(lastChNum + chNum);
				}
				else
					chNum = 1;
			
			// A chapter past the book's end carries into later books: chapter 53 of a 50-chapter
			// book becomes chapter 3 of the next book. Past the last book the target stays beyond
			// lastChNum and the last reference index is used.
			while (chNum > lastChNum && bkNum < aVsTable.fNBks)
			{
				if (bkNum < aVsTable.fNBks)
				{
					bkNum++;
					chNum = (short)(chNum - lastChNum);
					lastChNumParam = new VarParameter<>(lastChNum);
					aVsTable.BkToLastChap(bkNum, lastChNumParam, false);
					lastChNum = lastChNumParam.Value;
				}
				else
					chNum = (short)(lastChNum + 1);
			}
			
			saveVNumIndex = vNumIndex;
			if (chNum > lastChNum)
				vNumIndex = this.fRefList.GetNumRefs();
			else
			{
				VarParameter<Integer> goToVNumParam = new VarParameter<>(chapterLocals.goToVNum);
				chapterLocals.FirstVsOfChapter(aVsTable, bkNum, chNum, goToVNumParam);
				chapterLocals.goToVNum = goToVNumParam.Value;
				
				VarParameter<Integer> vNumIndexParam = new VarParameter<>(vNumIndex);
				this.FindVerseIndex(chapterLocals.goToVNum, vNumIndexParam,
										this.fRefList, isPrior);
				vNumIndex = vNumIndexParam.Value;
				
				// Going back, when the found verse lies in another chapter than the target, for
				// example because the list has no verse of the target chapter, the search repeats
				// for the first verse of that chapter so the move lands on its start.
				if (isPrior)
				{
					
					VarParameter<Short> newBkNumParam = new VarParameter<>(newBkNum);
					VarParameter<Short> newChNumParam = new VarParameter<>(newChNum);
					aVsTable.AbsVsToRef((short)this.fRefList.GetVsNumber(vNumIndex),
													newBkNumParam, newChNumParam, new VarParameter<>(vsNum), new VarParameter<>(sChap),
													false);
					newBkNum = newBkNumParam.Value;
					newChNum = newChNumParam.Value;
					if (newChNum != chNum || newBkNum != bkNum)
					{
						goToVNumParam = new VarParameter<>(chapterLocals.goToVNum);
						chapterLocals.FirstVsOfChapter(aVsTable, newBkNum, newChNum, goToVNumParam);
						chapterLocals.goToVNum = goToVNumParam.Value;
						
						vNumIndexParam = new VarParameter<>(vNumIndex);
						this.FindVerseIndex(chapterLocals.goToVNum, vNumIndexParam,
												this.fRefList, isPrior);
						vNumIndex = vNumIndexParam.Value;
					}
				}
			}
			
			// An unchanged index means nothing to move to, so only a beep follows.
			doBeep = (vNumIndex == saveVNumIndex);
		}
		
		if (doBeep)
			lanroRo.__Global.OTBeep(1);
		else
		{
			this.GoToVerse(vNumIndex, false);
			this.fGoTo.UpdateHyperRecord(vNumIndex, saveVNumIndex, true);
		}
		
		return;
	}
	
	/**
	 * Moves to the start of the next or prior book, ten books with shift, with the same
	 * repeat-search and beep rules as GoToNextChap.
	 */
	public void GoToNextBook(boolean isPrior, boolean isShift)
	{
		int					vNumIndex, goToVNum, firstBkVerse, absVNum;
		int					saveVNumIndex;
		short				bkNum, newBkNum;
		boolean				doBeep;

		vNumIndex = 0;
		goToVNum = 0;
		firstBkVerse = 0;
		bkNum = 0;
		newBkNum = 0;
		doBeep = (this.fTheVersion == null);
		if (!doBeep)
		{
			vNumIndex = this.GetCurrentIndex();
			TVsTable aVsTable = this.fTheVersion.fVsTable;
			
			absVNum = this.fRefList.GetVsNumber(vNumIndex);
			VarParameter<Short> bkNumParam = new VarParameter<>(bkNum);
			aVsTable.AbsVsToBk((short)absVNum, bkNumParam);
			bkNum = bkNumParam.Value;
			if (isPrior)
			{
				VarParameter<Integer> firstBkVerseParam = new VarParameter<>(firstBkVerse);
				this.FirstVsOfBook(aVsTable, bkNum, firstBkVerseParam);
				firstBkVerse = firstBkVerseParam.Value;
				
				
				// Going back from any verse other than the book's first adds one, so the step back
				// returns to the start of the current book.
				if (absVNum != firstBkVerse)
					bkNum++;
			}
			
			if (isShift)
			{
				if (isPrior)
					bkNum += -10;
				else
					bkNum += 10;
			}
			else
			{
				if (isPrior)
					bkNum += -1;
				else
					bkNum++;
			}
			
			// Books below 1 are clamped to book 1; books past fNBks go to the last reference
			// index.
			if (bkNum < 1)
				bkNum = 1;
			
			saveVNumIndex = vNumIndex;
			if (bkNum > aVsTable.fNBks)
				vNumIndex = this.fRefList.GetNumRefs();
			else
			{
				VarParameter<Integer> goToVNumParam = new VarParameter<>(goToVNum);
				this.FirstVsOfBook(aVsTable, bkNum, goToVNumParam);
				goToVNum = goToVNumParam.Value;
				
				VarParameter<Integer> vNumIndexParam = new VarParameter<>(vNumIndex);
				this.FindVerseIndex(goToVNum, vNumIndexParam, this.fRefList, isPrior);
				vNumIndex = vNumIndexParam.Value;
				
				if (isPrior)
				{
					VarParameter<Short> newBkNumParam = new VarParameter<>(newBkNum);
					aVsTable.AbsVsToBk((short)this.fRefList.GetVsNumber(vNumIndex), newBkNumParam);
					newBkNum = newBkNumParam.Value;
					if (newBkNum != bkNum)
					{
						goToVNumParam = new VarParameter<>(goToVNum);
						this.FirstVsOfBook(aVsTable, newBkNum, goToVNumParam);
						goToVNum = goToVNumParam.Value;
						
						vNumIndexParam = new VarParameter<>(vNumIndex);
						this.FindVerseIndex(goToVNum, vNumIndexParam, this.fRefList, isPrior);
						vNumIndex = vNumIndexParam.Value;
					}
				}
			}
			
			doBeep = (vNumIndex == saveVNumIndex);
		}
		
		if (doBeep)
			lanroRo.__Global.OTBeep(1);
		else
			this.GoToVerse(vNumIndex, false);
		
		return;
	}
	
	
	/**
	 * A later book starts one past the fBkVss entry of the previous book: if book 2's entry is
	 * 1533, book 3 starts at 1534.
	 */
	static void FirstVsOfBook(TVsTable aVsTable, short bkNum, @ValueTypeParameter VarParameter<Integer> firstBkVerse)
	{
		// the first book starts at the lowest verse number
		if (bkNum == 1)
			firstBkVerse.Value = -32766;
		else
			firstBkVerse.Value = aVsTable.fBkVss.IntAtIndex(bkNum - 1) + 1;
		
		return;
	}
	
	
	/**
	 * Going back, walks down from the start index to the first listed verse at or below goToVNum,
	 * then steps up one when that verse is below the target and the step stays before the start.
	 * Example: verses 100, 110, 120, 130 at 1..4, start 4, target 115: the walk stops at 2 (110),
	 * then moves to 3 (120). Going forward, it looks after the start for an exact match, else for
	 * the first larger verse, else ends at the last index; with start 1 and target 115 it ends at
	 * 3.
	 */
	public void FindVerseIndex(int goToVNum, @ValueTypeParameter VarParameter<Integer> vNumIndex, TRefList aRefList, boolean isPrior)
	{	
		boolean				foundIndex;
		int					vNum, saveVNumIndex;
		int				nVerses;
		
		foundIndex = false;
		saveVNumIndex = vNumIndex.Value;
		if (isPrior)
		{
			vNum = aRefList.GetVsNumber(vNumIndex.Value);
			foundIndex = (goToVNum >= vNum);
			while (vNumIndex.Value > 1 && !(foundIndex))
			{
				vNumIndex.Value = vNumIndex.Value - 1;
				vNum = aRefList.GetVsNumber(vNumIndex.Value);
				foundIndex = (goToVNum >= vNum);
			}
			
			if (goToVNum > vNum)
				if (vNumIndex.Value + 1 < saveVNumIndex)
					vNumIndex.Value++;
		}
		else
		{
			foundIndex = false;
			nVerses = aRefList.GetNumRefs();
			while (vNumIndex.Value < nVerses && !(foundIndex))
			{
				vNumIndex.Value++;
				foundIndex = (goToVNum == aRefList.GetVsNumber(vNumIndex.Value));
			}
			
			if (!foundIndex)
			{
				vNumIndex.Value = saveVNumIndex;
				while (vNumIndex.Value < nVerses && !(foundIndex))
				{
					vNumIndex.Value++;
					foundIndex = (goToVNum < aRefList.GetVsNumber(vNumIndex.Value));
				}
			}
		}
		
		return;
	}
	
	
	/**
	 * Empty in this class; DoSelectObject calls it for a clicked word in Unicode text.
	 */
	public void OpenDetailsView(OTPoint thePoint, TMultiText aTextSeg, int pos1, int pos2) {return;}
	
	
	/**
	 * Empty in this class; DoSelectObject calls it after clicking a verse reference.
	 */
	public void ShowMenuForVerseSelection(int verseIndex, OTRect verseRefRect) {return;}
	

	

	/**
	 * Returns the live fRefList as its base type.
	 */
	public void GetDocRefList(VarParameter<TProtoRefList> theRefList)
	{
		theRefList.Value = this.fRefList;
	}
	
	
	/**
	 * Shared metaclass; new__2 creates a bare TPaneDoc, which still needs PostConstructor before
	 * fTheVersion and the reference lists are set.
	 */
	static public class MetaClass extends TGoToDoc.MetaClass
	{
		public static final TPaneDoc.MetaClass Instance = new TPaneDoc.MetaClass();
		
		protected MetaClass() {}
		
		public Class ActualType()
		{
			return TPaneDoc.class;
		}
		
		public Object new__2() 
		{
			return new TPaneDoc();
		}
	}
	
	
	
	/**
	 * Every call returns the shared MetaClass.Instance.
	 */
	public TObject.MetaClass GetMetaClass()
	{
		return TPaneDoc.MetaClass.Instance;
	}
}
