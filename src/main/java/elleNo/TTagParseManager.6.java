package elleNo;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import zenroVio.AcArrayList;
import zenroVio.Rect;
import zenroVio.TCharArray;
import lanroRo.TAccordModel;
import lanroRo.TIntArray;
import lanroRo.TLongIntArray;
import lanroRo.TRender;

import torreVo.TDocument;
import torreVo.TDocumentList;

import evvoVio.TProtoVersion;

import p205Version.SyntaxWdRec;
import p205Version.THelpStyleArray;
import p205Version.TVersion;

public class TTagParseManager extends TObject {
	
	/**
	 * State used to cross-hilite translation text and original text words of the same verse,
	 * with the verse number adjusted to the original's versification.
	 */
	
	public int fLastVsNum;
	
	public int fNumTestWords;// num words in fTestWords
	public int fNumOriginalWords;// num words in fOriginalLexH
	public int fNumOriginalInflect;// num words in fOriginalInflectInfo
	public int fNumOriginalInflectChars;// num chars in fOriginalInflectChars
	public int fNumOriginalStyles;// num styles in fOriginalStyleInfo
	public int fNumOriginalSyntaxWds;// num word elements in fOriginalSyntaxInfo
	public TLongIntArray fTestWords;
	public TLongIntArray fTestStrongs;
	public TIntArray fTestInflectInfo;
	public TProtoPaneDoc fLastDocument;
	public TProtoPane fLastPane;
	public TLongIntArray fOriginalLexH;
	public TLongIntArray fOriginalTagH;
	public TIntArray fOriginalInflectInfo;
	public TIntArray fOriginalStrongsH;
	public TCharArray fOriginalInflectChars;
	public THelpStyleArray fOriginalStyleInfo;
	public AcArrayList<SyntaxWdRec> fOriginalSyntaxInfo;
	public boolean fOriginalHasSyntax;
	
	// Loads the key version's text units, word info, inflection chars and styles for the last verse,
	// after mapping the verse number into the key version's versification.
	void UpdateParseText$UpdateKeyHandles(TVersion keyVersion, @ValueTypeParameter VarParameter<Boolean> hasError) {
		TProtoVersion verseSourceVersion;
		boolean isInText;
		int corrVsNum;
		short gtUnit;
		int numElements;
		VarParameter<Integer> numRef;
		VarParameter<Boolean> errorRef;
		isInText = false;
		corrVsNum = fLastVsNum;
		verseSourceVersion = null;
		// Only this document type starts with isInText true, and only when the pane's version is
		// found.
		if (fLastPane.fInDoc.DocumentType() == 7) {
			verseSourceVersion = __Global.GetPaneVersionOK(fLastPane);
			isInText = verseSourceVersion != null;
			VarParameter<Integer> vsNumRef = new VarParameter<Integer>(corrVsNum);
			VarParameter<Boolean> inTextRef = new VarParameter<Boolean>(isInText);
			// The pane corrects the verse number before FixVsNum maps it into the key version's
			// versification. Swapping the two would map an uncorrected number.
			fLastPane.CorrectVsNum(vsNumRef, inTextRef);
			corrVsNum = vsNumRef.Value;
			isInText = inTextRef.Value;
		} else if (fLastPane.fInDoc.HasPanes()) {
			Object tempRefVar1 = fLastPane.fInDoc.GetDocVersion();
			verseSourceVersion = !(tempRefVar1 instanceof TProtoVersion) ? null : (TProtoVersion) tempRefVar1;
		}
		if (verseSourceVersion != null) {
			VarParameter<Integer> vsNumRef = new VarParameter<Integer>(corrVsNum);
			VarParameter<Boolean> inTextRef = new VarParameter<Boolean>(isInText);
			verseSourceVersion.fVsMatch.FixVsNum(vsNumRef, keyVersion, keyVersion.fVsTable, keyVersion.fVsMatch, inTextRef);
			corrVsNum = vsNumRef.Value;
			isInText = inTextRef.Value;
		}
		// isInText stays false when no verse source version was found, so documents without one
		// always report an error and nothing is loaded.
		hasError.Value = !isInText;
		// The arrays are created even when hasError is already set, so readers of these fields
		// never meet null after this method has run.
		if (fOriginalLexH == null) {
			fOriginalLexH = new TLongIntArray();
		}
		if (fOriginalTagH == null) {
			fOriginalTagH = new TLongIntArray();
		}
		if (fOriginalInflectInfo == null) {
			fOriginalInflectInfo = new TIntArray();
		}
		if (fOriginalStrongsH == null) {
			fOriginalStrongsH = new TIntArray();
		}
		if (fOriginalInflectChars == null) {
			fOriginalInflectChars = new TCharArray(0);
		}
		if (fOriginalStyleInfo == null) {
			fOriginalStyleInfo = new THelpStyleArray();
		}
		if (fOriginalSyntaxInfo == null) {
			fOriginalSyntaxInfo = new AcArrayList<SyntaxWdRec>();
		}
		// Each load runs only if every earlier one succeeded. After a failure, the later counts
		// keep their values from the previous verse.
		if (!hasError.Value) {
			gtUnit = 2;
			numElements = 0;
			numRef = new VarParameter<Integer>(numElements);
			errorRef = new VarParameter<Boolean>(hasError.Value);
			keyVersion.fTextList.GetTextUnit(corrVsNum, true, gtUnit, fOriginalLexH, numRef, errorRef);
			numElements = numRef.Value;
			hasError.Value = errorRef.Value;
			fNumOriginalWords = numElements;
		}
		if (!hasError.Value) {
			// The tag unit is loaded into fOriginalTagH but its count is dropped. Its length is
			// taken to be fNumOriginalWords from the unit 2 load.
			gtUnit = 1;
			numElements = 0;
			numRef = new VarParameter<Integer>(numElements);
			errorRef = new VarParameter<Boolean>(hasError.Value);
			keyVersion.fTextList.GetTextUnit(corrVsNum, true, gtUnit, fOriginalTagH, numRef, errorRef);
			hasError.Value = errorRef.Value;
		}
		if (!hasError.Value) {
			numElements = 0;
			numRef = new VarParameter<Integer>(numElements);
			errorRef = new VarParameter<Boolean>(hasError.Value);
			// word info is looked up with the verse number offset by 32767 - 1
			keyVersion.fTheDisplay.GetWdInfo(new VarParameter<TIntArray>(fOriginalInflectInfo), corrVsNum + 32767 - 1,
					numRef, errorRef);
			numElements = numRef.Value;
			hasError.Value = errorRef.Value;
			fNumOriginalInflect = numElements;
		}
		if (!hasError.Value) {
			numElements = 0;
			numRef = new VarParameter<Integer>(numElements);
			errorRef = new VarParameter<Boolean>(hasError.Value);
			keyVersion.fTheDisplay.GetSingleVerse(corrVsNum, fOriginalInflectChars, numRef, errorRef);
			numElements = numRef.Value;
			hasError.Value = errorRef.Value;
			fNumOriginalInflectChars = numElements;
		}
		if (!hasError.Value) {
			numElements = 0;
			numRef = new VarParameter<Integer>(numElements);
			errorRef = new VarParameter<Boolean>(hasError.Value);
			keyVersion.fTheDisplay.GetStyleInfo(fOriginalStyleInfo, corrVsNum, numRef, false, errorRef);
			numElements = numRef.Value;
			hasError.Value = errorRef.Value;
			fNumOriginalStyles = numElements;
		}
		// fOriginalHasSyntax is reset only on success. On error it keeps its previous value.
		if (!hasError.Value) {// syntax info is not loaded here
			fOriginalHasSyntax = false;
			fNumOriginalSyntaxWds = 0;
		}
	}
	
	// Maps a language code to a font name, falling back to the system default font.
	static void UpdateParseText$GetFontFromLanguage(short iLanguage, VarParameter<String> sFont) {
		switch (iLanguage) {
			case 2:
			// Language codes 2 and 10 share a font.
			case 10:
				sFont.Value = "Helena";
				break;
			case 3:
				sFont.Value = "Yehudit";
				break;
			case 4:
				sFont.Value = "Rosetta";
				break;
			case 6:
				sFont.Value = "Peshitta";
				break;
			case 7:
				sFont.Value = "Salaam";
				break;
			case 8:
				sFont.Value = "Lakhish";
				break;
			default:
				// The current sFont value is passed in as the starting value for the system
				// default lookup.
				VarParameter<String> defaultFontRef = new VarParameter<String>(sFont.Value);
				lanroRo.__Global.GetSystemDefaultFont(defaultFontRef);
				sFont.Value = defaultFontRef.Value;
				break;
		}
	}
	
	// Maps a font code to a font name, falling back to the passed-in default font.
	static void UpdateParseText$GetFontFromFontCode(short fontCode, String defaultFont, VarParameter<String> sFont) {
		// Font codes are numbered differently from language codes. For example, Yehudit is font
		// code 2 but language code 3.
		switch (fontCode) {
			case 1:
				sFont.Value = "Helena";
				break;
			case 2:
				sFont.Value = "Yehudit";
				break;
			case 3:
				sFont.Value = "Rosetta";
				break;
			case 4:
				sFont.Value = "MSS";
				break;
			case 5:
				sFont.Value = "Sylvanus";
				break;
			case 6:
				sFont.Value = "Peshitta";
				break;
			case 7:
				sFont.Value = "Salaam";
				break;
			case 8:
				sFont.Value = "Lakhish";
				break;
			default:
				sFont.Value = defaultFont;
				break;
		}
	}
	
	// Clears the cross hilite lists of every pane in every document, invalidating views that had hilites.
	public void EraseAllRectangles() {
		TAccordModel curModel;
		TProtoPaneDoc theProtoPaneDoc;
		TProtoPane aPane;
		int iIndex;
		int numPanes;
		VarParameter<TDocumentList> docListRef;
		TDocument theDocument;
		TDocumentList theDocs;
		int curDoc;
		int numDocs;
		theDocs = null;
		docListRef = new VarParameter<TDocumentList>(theDocs);
		torreVo.__Global.GetAllDocuments(docListRef);
		theDocs = docListRef.Value;
		numDocs = theDocs.NumDocs();
		// Document and sub-model indices are 1-based and inclusive.
		for (curDoc = 1; curDoc <= numDocs; curDoc++) {
			theDocument = theDocs.GetDocument(curDoc);
			
			if (theDocument.HasPanes()) {
				theProtoPaneDoc = !(theDocument instanceof TProtoPaneDoc) ? null : (TProtoPaneDoc) theDocument;
				numPanes = theProtoPaneDoc.fSubModels.GetNumModels();
				for (iIndex = 1; iIndex <= numPanes; iIndex++) {
					curModel = theProtoPaneDoc.fSubModels.GetAccordModel(iIndex);
					aPane = !(curModel instanceof TProtoPane) ? null : (TProtoPane) curModel;
					
					if (aPane != null) {
						if (aPane.fText != null) {
							// Counts are checked before the lists are cleared. Clearing first
							// would leave stale hilites on screen.
							if (((aPane.fText.fTheCrossHilitePrimaryList.NumLongInts() > 0) || (aPane.fText.fTheCrossHiliteRectList.NumRects() > 0))) {
								torreVo.__Global.ViewControlNeedsDisplay(aPane.GetAccordView(), 520);
							}
							aPane.fText.fTheCrossHiliteRectList.Clear();
							aPane.fText.fTheCrossHilitePrimaryList.Clear();
						} else if (((aPane.fTheCrossHilitePrimaryList.NumLongInts() > 0) || (aPane.fTheCrossHiliteRectList.NumRects() > 0))) {
							aPane.GetAccordView().ViewNeedsDisplay();
						}
						// The pane's own lists are cleared on both branches, even when only the
						// text's lists were used for the redraw check.
						aPane.fTheCrossHiliteRectList.Clear();
						aPane.fTheCrossHilitePrimaryList.Clear();
						aPane.fLastCrossHiliteWdNum = 0;
					}
				}
			}
		}
		// The document list from GetAllDocuments is freed here after the loop.
		theDocs.Free();
	}
	
	// Hides the add-user-note icon in every pane of every document.
	public void EraseAllAddUserNotesIcons() {
		TAccordModel curModel;
		TProtoPaneDoc theProtoPaneDoc;
		TProtoPane aPane;
		int iIndex;
		int numPanes;
		VarParameter<TDocumentList> docListRef;
		TDocument theDocument;
		TDocumentList theDocs;
		int curDoc;
		int numDocs;
		theDocs = null;
		docListRef = new VarParameter<TDocumentList>(theDocs);
		torreVo.__Global.GetAllDocuments(docListRef);
		theDocs = docListRef.Value;
		numDocs = theDocs.NumDocs();
		for (curDoc = 1; curDoc <= numDocs; curDoc++) {
			theDocument = theDocs.GetDocument(curDoc);
			if (theDocument.HasPanes()) {
				theProtoPaneDoc = !(theDocument instanceof TProtoPaneDoc) ? null : (TProtoPaneDoc) theDocument;
				numPanes = theProtoPaneDoc.fSubModels.GetNumModels();
				for (iIndex = 1; iIndex <= numPanes; iIndex++) {
					
					curModel = theProtoPaneDoc.fSubModels.GetAccordModel(iIndex);
					aPane = !(curModel instanceof TProtoPane) ? null : (TProtoPane) curModel;
					
					if (aPane != null) {
						// The icon index is checked before it is reset at the next line, so marks
						// are invalidated only when an icon was showing.
						if (aPane.fAddNoteIconIndex > 0) {
							theProtoPaneDoc.InvalAllMarks();// an icon was shown, inval all marks
						}
						aPane.fAddNoteIconIndex = 0;
						aPane.fAddNoteAlpha = 0.0f;
					}
				}
			}
		}
		theDocs.Free();
	}
	
	// Loads the test words of a verse and, for enhanced Strongs key text, its word info and Strongs.
	boolean DoCrossWordHiliting$LoadVerseInfoOK(int corrVsNum, TVersion toVersion, boolean toKeyText) {
		short gtUnit;
		boolean hasError;
		int numElements;
		VarParameter<Integer> numRef;
		VarParameter<Boolean> errorRef;
		// Key text reads unit 1 and other text reads unit 2, the reverse of which unit fills
		// fOriginalLexH in UpdateKeyHandles.
		if (toKeyText) {
			gtUnit = 1;
		} else {
			gtUnit = 2;
		}
		hasError = false;
		numElements = 0;
		numRef = new VarParameter<Integer>(numElements);
		errorRef = new VarParameter<Boolean>(hasError);
		toVersion.fTextList.GetTextUnit(corrVsNum, true, gtUnit, fTestWords, numRef, errorRef);
		numElements = numRef.Value;
		hasError = errorRef.Value;
		// The count is stored even when the load failed.
		fNumTestWords = numElements;
		// Word info and Strongs are loaded only for enhanced Strongs key text. Their element
		// counts are discarded, and fTestInflectInfo and fTestStrongs keep their previous contents
		// otherwise.
		if (toVersion.fUseEnhancedStrongs && toKeyText) {
			numElements = 0;
			if (!hasError) {
				numRef = new VarParameter<Integer>(numElements);
				errorRef = new VarParameter<Boolean>(hasError);
				// As in UpdateKeyHandles, verse 5 is requested as 5 + 32767 - 1 = 32771.
				toVersion.fTheDisplay.GetWdInfo(new VarParameter<TIntArray>(fTestInflectInfo), corrVsNum + 32767 - 1,
						numRef, errorRef);
				hasError = errorRef.Value;
			}
			numElements = 0;
			if (!hasError) {
				numRef = new VarParameter<Integer>(numElements);
				errorRef = new VarParameter<Boolean>(hasError);
				toVersion.fTextList.GetTextUnit(corrVsNum, true, (short) 2, fTestStrongs, numRef, errorRef);
				hasError = errorRef.Value;
			}
		}
		// Returns true only if every load attempted for this verse succeeded.
		return !hasError;
	}
	
	void DoCrossWordHiliting$InitOverlay(VarParameter<TRender> lastRender, VarParameter<TRender> inRender) {
		lastRender.Value = fLastDocument.GetRenderFromView();
		// Every InitOverlay must be paired with DisposeOverlay, which restores this saved render
		// state. inRender and lastRender refer to the same render.
		lastRender.Value.SaveRenderState();
		inRender.Value = lastRender.Value;
	}
	
	static void DoCrossWordHiliting$DisposeOverlay(VarParameter<TRender> lastRender, VarParameter<TRender> inRender) {
		lastRender.Value.RestoreRenderState();
	}
	
	static void DoCrossWordHiliting$AddHiliteRect(Rect theRect, Rect viewRect, TProtoPane inPane, boolean isFrame,
			TRender lastRender, TRender inRender) {
	}
}
