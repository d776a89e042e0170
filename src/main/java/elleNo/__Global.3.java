package elleNo;

import ObjIntf.TObject;
import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import zenroVio.AcArrayList;
import zenroVio.OTColor;
import zenroVio.RGBColor;

import lanroRo.TAccordModel;
import lanroRo.TDictionary;
import lanroRo.TObjectArray;
import p030Settings.VerseDisplayRec;

import p100Text.TMultiText;

import ixmeMex.TMultiFillText;
import ixmeMex.TSingleVerse;

import evvoVio.TProtoVersion;
import p205Version.TProtoRefList;
import p205Version.TRefList;
import p205Version.TVersion;
import jalviVik.NewNoteStyleRec;
import jalviVik.THelpsVersion;

public class __Global {

	public static void FixTextStyleForNewNotes(TPaneProtoTextElem inText,
			TSingleVerse	aSingleVerse, int			totalNumChars,	int numStyles, 
			AcArrayList<NewNoteStyleRec> styleInfo,
			@ValueTypeParameter VarParameter<Boolean>	hasError)
	{
        int currEndChar  			;
        int	currStartChar		  	;
        NewNoteStyleRec          					currStyle			;
        String				sFontName			;
        boolean							isRTL		;
        short      theFace			;
        OTColor       						textColor;
        RGBColor       						theColor;	
        int 				iSTyle			;
		
        currEndChar = 0;
		iSTyle = 0;
		// iSTyle is 1-based while styleInfo is 0-based, hence the -1 offsets. The loop stops early
		// once hasError is set, but only the aSingleVerse branch can set it.
		if (numStyles > 0)
			while(iSTyle < numStyles && !hasError.Value)
			{
				iSTyle = iSTyle + 1;
				// Style runs are contiguous: run i starts where run i-1 ended and ends at the next
				// style's startChar, and the last run ends at totalNumChars. The first style's own
				// startChar is never read, so its run always starts at 0. Example: startChars 0,
				// 10, 25 with 40 chars give runs 0-10, 10-25, 25-40.
				currStartChar = currEndChar;
				if (iSTyle == numStyles)
					currEndChar = totalNumChars;
		        else
	    	        currEndChar = styleInfo.get(iSTyle+1-1).startChar;
				currStyle	= styleInfo.get(iSTyle-1);
				sFontName = zenroVio.__Global.StrXXTypeToString(currStyle.fontName, 127);
				// these fonts are written right to left
				isRTL = RemObjects.Elements.System.__Global.op_Equality(sFontName, "Yehudit")
						|| RemObjects.Elements.System.__Global.op_Equality(sFontName, "Peshitta")
						|| RemObjects.Elements.System.__Global.op_Equality(sFontName, "Salaam")
						|| RemObjects.Elements.System.__Global.op_Equality(sFontName, "Lakhish");
				theFace = (byte)lanroRo.__Global.StyleParameterToStyle(currStyle.fontFace);
				theColor = currStyle.color;
				if (theColor != null)
					theColor = (RGBColor) theColor.clone();
				textColor = lanroRo.__Global.RGBColorToOT(theColor);
				if (textColor != null)
					textColor = (OTColor) textColor.clone();
				// With no single verse, styles go to the first text of inText and errors are not
				// reported back.
				if (aSingleVerse == null) 
					{
	                inText.fTheHText[0].SetStyle(currStartChar, currEndChar, sFontName, (short)currStyle.fontSize, 
	                		(byte)theFace, new VarParameter<OTColor>(textColor),
							(short) currStyle.fontSuperscript, currStyle.useSmallCaps, isRTL, false);
					}
				else
					{
					VarParameter<Boolean> errorParam = new VarParameter<Boolean>(hasError.Value);
					aSingleVerse.SetAStyle(currStartChar, currEndChar, sFontName, (short)currStyle.fontSize, 
						(byte)theFace, isRTL, false,new VarParameter<OTColor>(textColor), 
						(short) currStyle.fontSuperscript, currStyle.useSmallCaps, errorParam);
					hasError.Value = errorParam.Value;
					}
			}
		
	}

	public static boolean PaneIsVisibleForReading(TProtoPane inPane) {
		return true;
	}
	
	public static void ScrollOtherPanesToVIndex(
			TProtoPaneDoc inDoc,
			int vIndex,
			int numIndices,
			boolean scrollThePane,
			boolean initMaxIndex,
			boolean ignoreTextPanes

	) {
		int numPanes;
		boolean doPane;
		boolean forceScroll;
		boolean isTextPane;
		int iPane;
		TProtoPane aPane;
		boolean doneOK;
	
		numPanes = inDoc.fSubModels.GetNumModels();
		doneOK = true;
		iPane = 0;
		
		// Panes are 1-based; the loop stops at the first pane that fails to scroll.
		while ((iPane < numPanes) && doneOK) {
			iPane = iPane + 1;
            TAccordModel      		aModel = inDoc.fSubModels.GetAccordModel(iPane);
            aPane = null;
            if (aModel instanceof TProtoPane)
            	aPane = (TProtoPane) aModel;

			isTextPane = !PaneIsHorizTypePane(aPane);
			if (isTextPane)
				isTextPane = !PaneIsGraphic(aPane);
			// Text panes are force-scrolled when the document has verse panes. If the pane has
			// text, it must also have done a page scroll.
			if (aPane.fText == null)
				forceScroll = inDoc.HasVersePanes() && isTextPane;
			else
				forceScroll = inDoc.HasVersePanes() && aPane.fText.fDidPageScroll && isTextPane;
			// Only unforced panes with an alternate version and a positive vIndex get it fixed
			// here, and that fix may itself force the scroll.
			if (!forceScroll && aPane.fAlternateVersion != null
					&& vIndex > 0)
					{
					VarParameter<Boolean> didChangeText = new VarParameter<Boolean>(forceScroll);
					FixPaneAlternateVersion(vIndex, aPane, inDoc,
							didChangeText);
					forceScroll = didChangeText.Value;	
					}
			// The document's own pane is skipped unless scrollThePane is set or the scroll is
			// forced.
			doPane = aPane != inDoc.fThePane || scrollThePane || forceScroll;

			// ignoreTextPanes leaves only horizontal or graphic panes.
			if (doPane && ignoreTextPanes)
				doPane = !isTextPane;
			if (doPane) {
				if (forceScroll) {
					if (aPane.fAlternateVersion != null
							&& vIndex > 0)
							{
						FixPaneAlternateVersion(vIndex, aPane, inDoc,
								new VarParameter<Boolean>(forceScroll));
						}
				}
				// Indices are initialised before scrolling so the scroll sees the new vIndex
				// range.
				aPane.InitPaneIndices(initMaxIndex, scrollThePane, true, vIndex, numIndices, 0);
				doneOK = aPane.ScrollPaneToIndexOK(vIndex, true, initMaxIndex, true, false);
			}
		}
	
	}

	public static void FilterBookmarkListWithRefList(
			TObjectArray			aList,
			TProtoRefList			refList)
	
	{
		int					iBookmark;
		boolean						remove;
		int vsNum,vsIndex;
		vsNum=0;vsIndex=0;

		// Walks backwards so removing an entry never shifts the indices still to be visited.
		for (iBookmark = aList.NumObjects(); iBookmark>0; iBookmark--) {
			TObject object=aList.ObjectAtIndex(iBookmark);
			TDictionary markDict=null;
			if (object instanceof TDictionary)
				markDict=(TDictionary) object;
			VarParameter<Integer> vsNumParam = new VarParameter<Integer>(vsNum);
			// An entry is dropped when it is not a dictionary with a bookmark index, or when that
			// index is not in refList.
			remove = !lanroRo.__Global.GetDictionaryNumberOK(markDict,
					"com.oaktree.Accordance.bookmarkIndex",
					vsNumParam);
			vsNum = vsNumParam.Value;
			if (!remove) {
				VarParameter<Integer> vsIndexParam = new VarParameter<Integer>(vsIndex);
				remove = !refList.RefNumFound(vsNum, vsIndexParam);
				vsIndex = vsIndexParam.Value;
			}
			if (remove)
				aList.RemoveObjectAtIndex(iBookmark);
		}
	}

	
	public static boolean PaneDocHasBookmarks(TProtoPaneDoc inDoc) {
		boolean				PaneDocHasBookmarks;
		String						sAbr;
		TProtoRefList refList;
		TObjectArray			aList;
		sAbr=null;refList=null;aList=null;
		
		// Documents of type 23 never report bookmarks.
		PaneDocHasBookmarks = inDoc.DocumentType() != 23;
		if (PaneDocHasBookmarks) {
			VarParameter<String> abrParam = new VarParameter<String>(sAbr);
			inDoc.GetTextAbbrev(abrParam);
			sAbr = abrParam.Value;
			aList = GetBookmarksForModule(sAbr);
			PaneDocHasBookmarks = aList != null;
		}
		if (PaneDocHasBookmarks) {
			VarParameter<TProtoRefList> refListParam = new VarParameter<TProtoRefList>(refList);
			inDoc.GetDocRefList(refListParam);
			refList = refListParam.Value;
			FilterBookmarkListWithRefList(aList, refList);
			PaneDocHasBookmarks = (aList.NumObjects() > 0);
		}
		// The list is freed here on every path, so callers only get the boolean.
		if (aList != null) 
			aList.Free();
		return PaneDocHasBookmarks;
	}

	public static void FixBookmarkPopupVisibility(TProtoPaneDoc inDoc) {
		boolean hasBookmarks = PaneDocHasBookmarks(inDoc);
		torreVo.__Global.ShowHideControlRespectParent(inDoc.GetAccordView(), 450, hasBookmarks);
	} 
	
	public static void GetTextSnippet(TProtoPane inPane, int refIndex,
			int inVsNumber, VarParameter<String> sSnippet) {
		TSingleVerse aSingleVerse;
		String					sPage;
		String					sRef;
		String					sRefU;
		boolean						ignore;
		short             						paneType;
		boolean						doError;
		TMultiText      txt;
		int initCharPos;
		TProtoVersion				inVersion;
		short          theWdGroup;
		int 				pageWdIndex;
		short  				refLength;
		boolean						isInText;
		TDictionary					inDict;
		TDictionary					outDict;
		TRefList		aRefList;
		int iChar;
		boolean found;
		boolean truncated;

		sPage = null;
		sRef = null;
		ignore = false;
		doError = false;
		initCharPos = 0;
		theWdGroup = 0;
		pageWdIndex = 0;
		refLength = 0;
		isInText = false;
		inDict = null;
		outDict = null;
		aRefList = null;
	
		sSnippet.Value = "";
		aSingleVerse = new TSingleVerse(inPane.fInDoc.GetRenderFromView());
		paneType = (short)inPane.PaneType();
		inVersion = null;
		// Only pane types 2003 and 2002 get a page-number prefix; every other type leaves sPage
		// empty.
		if ((paneType == 2003)
				|| (paneType == 2002)) {
			VarParameter<TProtoVersion> versionParam = new VarParameter<TProtoVersion>(inVersion);
			boolean versionOK = GetPaneVersionOK(inPane, versionParam);
			inVersion = versionParam.Value;
			if (versionOK) {
				sPage = "";
				THelpsVersion helpsVersion = null;
				if(inVersion instanceof THelpsVersion)
					helpsVersion = (THelpsVersion)inVersion;
				if (DocHasPageNumbers(inPane.fInDoc))
					{
					VarParameter<Short> shortRef = new VarParameter<Short>((short)theWdGroup);
					VarParameter<Integer> intRef = new VarParameter<Integer>(pageWdIndex);
					sPage = GetToolPageNumber(helpsVersion,refIndex, shortRef, intRef);
					theWdGroup=(short) shortRef.Value;
					pageWdIndex=(int) intRef.Value;	
				}
				if (!RemObjects.Elements.System.__Global.op_Equality(sPage, "")) {
					VarParameter<String> pageParam = new VarParameter<String>(sPage);
					GetPageNumberString(helpsVersion, theWdGroup, inVsNumber + 0x7FFF,
							pageWdIndex, new VarParameter<Integer>(initCharPos),
							pageParam);
					sPage = pageParam.Value;
					sPage = zenroVio.__Global.CONCAT(new String[]{sPage, ": "});
				}
			}
		} else
			sPage = "";
		txt = inPane.fText.GetTempMultiTextElement();
		TMultiFillText multiFillText = null;
		if(txt instanceof TMultiFillText)
			{ multiFillText = (TMultiFillText) txt;
			}
		VarParameter<Boolean> errorParam = new VarParameter<Boolean>(doError);
		multiFillText.FillSingleVerse(refIndex, aSingleVerse, false,
				false, false, new VarParameter<Boolean>(ignore),
				errorParam);
		doError = errorParam.Value;
		// Superscripts and cantillation are stripped before Unicode conversion, so the snippet
		// holds plain text.
		if (!doError) {
			aSingleVerse.StripSuperscriptCharacters();
			aSingleVerse.StripHebrewCantillation(true);
			aSingleVerse.ConvertTextToUnicode(true);
			VarParameter<String> snippetParam = new VarParameter<String>(sSnippet.Value);
			aSingleVerse.CopyToUString(-1, snippetParam);
			sSnippet.Value = snippetParam.Value;
			VarParameter<TRefList> refListParam = new VarParameter<TRefList>(aRefList);
			inPane.GetPaneRefList$BN20p205Version$TRefList(refListParam);
			aRefList = refListParam.Value;
			// For pane type 2001 the leading refLength characters are deleted, and the version's
			// verse reference is put in their place.
			if (inPane.PaneType() == 2001) {
				VarParameter<Short> refLengthParam = new VarParameter<Short>(refLength);
				VarParameter<Boolean> inTextParam = new VarParameter<Boolean>(isInText);
				GetReferenceLength(inPane, aRefList, refIndex,
						inVsNumber, inVsNumber, refLengthParam,
						inTextParam);
				refLength = refLengthParam.Value;
				isInText = inTextParam.Value;
				if (isInText) {
					VarParameter<TProtoVersion> versionParam = new VarParameter<TProtoVersion>(inVersion);
					boolean versionOK = GetPaneVersionOK(inPane, versionParam);
					inVersion = versionParam.Value;
					if (versionOK) {
						VarParameter<String> deleteParam = new VarParameter<String>(sSnippet.Value);
						zenroVio.__Global.DELETE(deleteParam, 1,
								refLength);
						sSnippet.Value = deleteParam.Value;
						VarParameter<String> stripParam = new VarParameter<String>(sSnippet.Value);
						GetTextSnippet$StripWhitespace(stripParam);
						sSnippet.Value = stripParam.Value;
						VerseDisplayRec verseDisplay = inPane
								.fPaneDefaultDisplay.verseDisplay;
						TVersion verseVersion = null;
						if(inVersion instanceof TVersion)
							verseVersion = (TVersion)inVersion;
						VarParameter<VerseDisplayRec> displayParam = new VarParameter<VerseDisplayRec>(verseDisplay);
						VarParameter<String> refParam = new VarParameter<String>(sRef);
						verseVersion.GetVerseReference((short)inVsNumber, true, false, 
								displayParam,
								new VarParameter<Short>(refLength), refParam);
						verseDisplay = displayParam.Value;
						sRef = refParam.Value;
						sRefU = jalreTor.__Global.StrToUStr(sRef);
						// The reference is localised only when the display asks for native book
						// names and the version has them. A response without the string yields an
						// empty reference, so no prefix is added.
						if (verseDisplay.fUseNativeBookName
								&& inVersion.fHasNativeBookName) {
							VarParameter<TDictionary> inDictParam = new VarParameter<TDictionary>(inDict);
							lanroRo.__Global.CreateDictionary(inDictParam);
							inDict = inDictParam.Value;
							lanroRo.__Global.SetDictionaryNumber(inDict,
									"utf.language LONGINT",
									inVersion.fLanguage);
							lanroRo.__Global.SetDictionaryString(inDict,
									"utf.string Str", sRef);
							
							VarParameter<TDictionary> outDictParam = new VarParameter<TDictionary>(outDict);
							aldaLia.__Global.gTheProgram.HandleActionResponse((short) 6, inDict, outDictParam);
							outDict = outDictParam.Value;
							if (outDict != null) {
								VarParameter<String> refUParam = new VarParameter<String>(sRefU);
								boolean gotRef = lanroRo.__Global.GetDictionaryUnicodeStringOK(outDict,
									"utf.unicodestring UStr",
									refUParam);
								sRefU = refUParam.Value;
								if (!gotRef)
									sRefU = "";
							}
							
							lanroRo.__Global.DoDisposeDictionary(new VarParameter<TDictionary>(inDict));
							lanroRo.__Global.DoDisposeDictionary(new VarParameter<TDictionary>(outDict));
						}
						sSnippet.Value = zenroVio.__Global.CONCAT(new String[]{sRefU, sSnippet.Value});
					}
				}
			} else {
				VarParameter<String> stripParam = new VarParameter<String>(sSnippet.Value);
				GetTextSnippet$StripWhitespace(stripParam);
				sSnippet.Value = stripParam.Value;
			}
			// The page prefix goes in front of the reference, ahead of the length limit, so it
			// counts toward the 30 and 127 character bounds.
			if (!RemObjects.Elements.System.__Global.op_Equality(sPage, ""))
				sSnippet.Value = zenroVio.__Global.CONCAT(new String[]{
						jalreTor.__Global.StrToUStr(sPage), sSnippet.Value});
			if ((sSnippet.Value != null ? sSnippet.Value.length() : 0) > 30) {
				// cut the snippet after the first period past 30 characters, at most 127 characters
				iChar = 30;
				found = false;
				while ((iChar < sSnippet.Value.length()
						&& (iChar < 127) && !found))
						{
					iChar = iChar + 1;
					found = RemObjects.Elements.System.__Global.op_Equality(
							Character.toString(sSnippet.Value.charAt(iChar - 1)), '.');
				}
				// An ellipsis is added only when text was actually dropped without ending on a
				// period.
				truncated = (iChar < sSnippet.Value.length()) && !found;
				VarParameter<String> cutParam = new VarParameter<String>(sSnippet.Value);
				// DELETE positions are 1-based, so this removes everything after position iChar.
				zenroVio.__Global.DELETE(cutParam, (iChar+1),
						(sSnippet.Value.length() - iChar));
				sSnippet.Value = cutParam.Value;
				if (truncated)
					sSnippet.Value = zenroVio.__Global.CONCAT(new String[]{sSnippet.Value, "\u2026"});
			}
		}
		multiFillText.Free();
		aSingleVerse.Free();
	}

	static void GetTextSnippet$StripWhitespace(VarParameter<String> sText)
    {
        char               ch;
  
      
        if ((sText.Value != null ? sText.Value.length() : 0) > 0) 
        {
        	// hard spaces count as ordinary blanks
        	char hardSpace = '\u00A0';
            // Hard spaces are replaced first so that the trims below also remove them.
            String sHardSpace=jalreTor.__Global.StrToUStr(Character.toString(hardSpace));
    
            VarParameter<String> textParam = new VarParameter<String>(sText.Value);
            sybeVik.__Global.ReplaceUnicodeWithSub(sHardSpace, " ", textParam);
            sText.Value = textParam.Value;
        
            // trim leading blanks
            while ((sText.Value != null ? sText.Value.length() : 0) > 0) 
            {
			    ch = sText.Value.charAt(1-1);
	     		// Only space, tab and carriage return count as blanks here; line feeds are kept.
	     		if (ch == ' ' || ch == '\t' || ch == '\r') {
	     			VarParameter<String> deleteParam = new VarParameter<String>(sText.Value);
					zenroVio.__Global.DELETE(deleteParam, 1, 1);
					sText.Value = deleteParam.Value;
	 			} else {
					break;
				}   
			}
            // trim trailing blanks
		 	while ((sText.Value != null ? sText.Value.length() : 0) > 0) {
			    ch = sText.Value.charAt(sText.Value.length() - 1);
			    if (ch == ' ' || ch == '\t' || ch == '\r') {
			    	VarParameter<String> deleteParam = new VarParameter<String>(sText.Value);
			        // DELETE is 1-based, so position length() is the last character.
			        zenroVio.__Global.DELETE(deleteParam, sText.Value.length(), 1);
			        sText.Value = deleteParam.Value;
				} else 
				{  
					break;
				   
				}
			} 
        }
    }
	
}
