package elleNo;

import ObjIntf.TObject;
import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;
import zenroVio.OTColor;
import zenroVio.RGBColor;

import p030Settings.HelpsDisplayRec;
import p030Settings.VerseDisplayRec;

import ixmeMex.TSingleVerse;

import evvoVio.TProtoVersion;
import p205Version.HelpStyle;
import p205Version.THelpStyleArray;
import p205Version.TRefList;
import p205Version.TVersion;
import jalviVik.TProtoUserNotes;

public class __Global {

	/**
	 * Starts from the default tools record, then copies the verse display fields, narrowing them
	 * to short or byte.
	 */
	public static void GetHelpsDisplayRecFromVerseDisplayRec(VerseDisplayRec aVerseDisplayRec, VarParameter<HelpsDisplayRec> aHelpsDisplayRec) {
		p030Settings.__Global.InitToolsDisplayRecord(aHelpsDisplayRec);
		aHelpsDisplayRec.Value.fFontName = aVerseDisplayRec.fFontName;
		aHelpsDisplayRec.Value.fDefaultHyperName = aVerseDisplayRec.fRefFontName;
		aHelpsDisplayRec.Value.fFontSize = (short)aVerseDisplayRec.fFontSize;
		aHelpsDisplayRec.Value.fHyperPictDisplay = (short)aVerseDisplayRec.fRefDisplay;
		aHelpsDisplayRec.Value.fTextColor = (short)aVerseDisplayRec.fTextColor;
		aHelpsDisplayRec.Value.fHitsColor = (short)aVerseDisplayRec.fHitsColor;
		aHelpsDisplayRec.Value.fHyperColor = (short)aVerseDisplayRec.fRefColor;
		aHelpsDisplayRec.Value.fHitsStyle = (byte)aVerseDisplayRec.fHitsStyle;
		aHelpsDisplayRec.Value.fPaneColor = (short)aVerseDisplayRec.fPaneColor;
		aHelpsDisplayRec.Value.fHyperStyle = (byte)aVerseDisplayRec.fRefStyle;
		aHelpsDisplayRec.Value.fPaneColor = (short)aVerseDisplayRec.fPaneColor;
		aHelpsDisplayRec.Value.fPercentLeading = (short)aVerseDisplayRec.fPercentLeading;
		aHelpsDisplayRec.Value.hideWdHilite = aVerseDisplayRec.fHideWordHilite;

		// Each non-null custom color is cloned; a null color stays null.
		aHelpsDisplayRec.Value.fCustomTextColor = aVerseDisplayRec.fCustomTextColor != null ? (RGBColor)aVerseDisplayRec.fCustomTextColor.clone() : aVerseDisplayRec.fCustomTextColor;
		aHelpsDisplayRec.Value.fCustomHitsColor = aVerseDisplayRec.fCustomHitsColor != null ? (RGBColor)aVerseDisplayRec.fCustomHitsColor.clone() : aVerseDisplayRec.fCustomHitsColor;
		aHelpsDisplayRec.Value.fCustomHyperColor = aVerseDisplayRec.fCustomRefColor != null ? (RGBColor)aVerseDisplayRec.fCustomRefColor.clone() : aVerseDisplayRec.fCustomRefColor;
		aHelpsDisplayRec.Value.fCustomPaneColor = aVerseDisplayRec.fCustomPaneColor != null ? (RGBColor)aVerseDisplayRec.fCustomPaneColor.clone() : aVerseDisplayRec.fCustomPaneColor;
	}

	/**
	 * The mirror of the conversion above: it starts from a default verse record and copies the
	 * same fields back.
	 */
	public static void GetVerseDisplayRecFromHelpsDisplayRec(HelpsDisplayRec aHelpsDisplayRec, VarParameter<VerseDisplayRec> aVerseDisplayRec) {
		p030Settings.__Global.InitializeVerseDisplayRec(aVerseDisplayRec);
		aVerseDisplayRec.Value.fFontName = aHelpsDisplayRec.fFontName;
		aVerseDisplayRec.Value.fRefFontName = aHelpsDisplayRec.fDefaultHyperName;
		aVerseDisplayRec.Value.fFontSize = (short)aHelpsDisplayRec.fFontSize;
		aVerseDisplayRec.Value.fRefDisplay = (short)aHelpsDisplayRec.fHyperPictDisplay;
		aVerseDisplayRec.Value.fTextColor = (short)aHelpsDisplayRec.fTextColor;
		aVerseDisplayRec.Value.fHitsColor = (short)aHelpsDisplayRec.fHitsColor;
		aVerseDisplayRec.Value.fRefColor = (short)aHelpsDisplayRec.fHyperColor;
		aVerseDisplayRec.Value.fPaneColor = (short)aHelpsDisplayRec.fPaneColor;
		aVerseDisplayRec.Value.fHitsStyle = (byte)aHelpsDisplayRec.fHitsStyle;
		aVerseDisplayRec.Value.fRefStyle = (byte)aHelpsDisplayRec.fHyperStyle;
		aVerseDisplayRec.Value.fPercentLeading = (short)aHelpsDisplayRec.fPercentLeading;
		aVerseDisplayRec.Value.fHideWordHilite = aHelpsDisplayRec.hideWdHilite;

		// Each non-null custom color is cloned; a null color stays null.
		aVerseDisplayRec.Value.fCustomTextColor = aHelpsDisplayRec.fCustomTextColor != null ? (RGBColor)aHelpsDisplayRec.fCustomTextColor.clone() : aHelpsDisplayRec.fCustomTextColor;
		aVerseDisplayRec.Value.fCustomHitsColor = aHelpsDisplayRec.fCustomHitsColor != null ? (RGBColor)aHelpsDisplayRec.fCustomHitsColor.clone() : aHelpsDisplayRec.fCustomHitsColor;
		aVerseDisplayRec.Value.fCustomRefColor = aHelpsDisplayRec.fCustomHyperColor != null ? (RGBColor)aHelpsDisplayRec.fCustomHyperColor.clone() : aHelpsDisplayRec.fCustomHyperColor;
		aVerseDisplayRec.Value.fCustomPaneColor = aHelpsDisplayRec.fCustomPaneColor != null ? (RGBColor)aHelpsDisplayRec.fCustomPaneColor.clone() : aHelpsDisplayRec.fCustomPaneColor;
	}

	/**
	 * A null pane yields the default tools record instead of leaving the caller's value as it was.
	 */
	public static void GetHelpsDisplayRecFromPane(TProtoPane inPane, VarParameter<HelpsDisplayRec> aHelpsDisplayRec) {
		if (inPane!=null)
			aHelpsDisplayRec.Value = inPane.fPaneDefaultDisplay.toolsDisplay;
		else
			p030Settings.__Global.InitToolsDisplayRecord(aHelpsDisplayRec);
	}

	public static void SetPaneDisplayFromHelpsDisplayRec(TProtoPane inPane, HelpsDisplayRec aHelpsDisplayRec) {
		if (inPane!=null)
			inPane.fPaneDefaultDisplay.toolsDisplay = aHelpsDisplayRec;
	}

	/**
	 * Returns null for a null pane.
	 */
	public static TProtoVersion GetPaneVersion(TProtoPane inPane) {
		TProtoVersion result = null;
		if (inPane!=null)
			result = inPane.fTheVersion;
		return result;
	}

	public static void SetPaneVersion(TProtoPane inPane, TProtoVersion theVersion) {
		if (inPane!=null)
			inPane.fTheVersion = theVersion;
	}

	/**
	 * Returns 0 when there is no pane or the pane has no ref list. The verse number is narrowed to
	 * short.
	 */
	public static short GetPaneVsNumber(TProtoPane inPane, int index) {
		VarParameter<TRefList> paneRefList = new VarParameter<TRefList>(null);
		short result = 0;
		if (inPane!=null) {
			inPane.GetPaneRefList$BN20p205Version$TRefList(paneRefList);
			if (paneRefList.Value!=null)
				result = (short)paneRefList.Value.GetVsNumber(index);
		}
		return result;
	}

	/**
	 * Only document type 7 consults the pane's version. If that gives null, the ref list's
	 * from-version is used, and the result is null when both are missing.
	 */
	public static void GetPaneDocVersion(short paneDocumentType, TProtoPane inPane, TRefList fromRefList, VarParameter<TProtoVersion> theVersion) {
		theVersion.Value = null;
		if (paneDocumentType == 7)
			theVersion.Value = GetPaneVersion(inPane);
		if ((theVersion.Value==null)&&(fromRefList!=null))
			theVersion.Value = fromRefList.fFromVersion;
	}

	/**
	 * Resets the fields of the existing record, so notesDisplayInfo.Value must be non-null.
	 */
	public static void InitPaneNotesDisplayInfo(@ValueTypeParameter VarParameter<UserNoteDisplayInfo> notesDisplayInfo) {
		notesDisplayInfo.Value.theUserNotes = null;
		notesDisplayInfo.Value.notesCorpus = (short)0;
		notesDisplayInfo.Value.notesToolName = "";
		notesDisplayInfo.Value.notesIsTool = false;
	}

	public static boolean HasUserNotesAtVerse(TVersion fromVersion, int absVsNum, VarParameter<TProtoUserNotes> noteFound, @ValueTypeParameter VarParameter<Boolean> has2OrMore) {
		return aldaLia.__Global.gTheProgram.HasUserNotesForAbsVsNum(fromVersion, (short)absVsNum, has2OrMore);
	}

	public static boolean UserNoteForAbsVerseFound(short index, short absVsNum, TVersion fromVersion, VarParameter<String> notesAbbr) {
		int absListIndex = 0;
		// Cleared first, so a miss always returns an empty abbreviation.
		notesAbbr.Value = "";
		TObject foundModule = jalviVik.__Global.FindOpenModuleAtIndex(jalviVik.__Global.gUserNotesList, (short)index);
		TProtoUserNotes protoNotes = (foundModule instanceof TProtoUserNotes) ? (TProtoUserNotes)foundModule : null;
		VarParameter<Integer> absListIndex_param = new VarParameter<Integer>(absListIndex);
		boolean found = protoNotes.HasAbsVsNumAtCorpus(fromVersion, absVsNum, absListIndex_param);
		if (found)
			notesAbbr.Value = zalviVan.__Global.GetFileName(protoNotes.fTheFile);
		return found;
	}

	/**
	 * Applies numStyles style runs to inText, or to singleVerse when one is given. Runs are
	 * contiguous and 1-based: run i covers the chars from the start of run i+1's predecessor stop
	 * to StartCharAtIndex(i+1), and the last run ends at maxChars.
	 */
	public static void FixTextStyle(TPaneProtoTextElem inText, TSingleVerse singleVerse, int maxChars, int numStyles, THelpStyleArray styleInfo, @ValueTypeParameter VarParameter<Boolean> hasError) {
		int iStyle = 0;
		int charStart = 0;
		int charStop = 0;
		short theFontSize = 0;
		short textSize = 0;
		short textSizeRef = 0;
		byte hyperStyle = (byte)0;
		byte theFace = (byte)0;
		HelpStyle theStyle = null;
		TProtoUserNotes fromNotes = null;
		OTColor theColor = new OTColor();
		OTColor textColor = new OTColor();
		OTColor hyperColor = new OTColor();
		String theFontName = null;
		String textFontName = null;
		String refFontName = null;
		boolean isRTL = false;
		boolean isUserNotes = false;
		boolean doStyle = false;
		boolean doColor = false;
		// A zero or negative style count leaves the text untouched.
		if (!(numStyles > 0))
			return;
		// A text with no pane always takes the plain style path. With a pane, horizontal
		// user-notes panes and document type 9 use the user-notes path.
		if (inText.fInProtoPane==null)
			isUserNotes = false;
		else {
			isUserNotes = PaneIsHorizUserNotes(inText.fInProtoPane);
			if (!isUserNotes)
				isUserNotes = inText.fInProtoPane.fInDoc.DocumentType() == 9;
		}
		charStop = 0;
		VarParameter<String> refFontName_param = new VarParameter<String>(refFontName);
		VarParameter<String> textFontName_param = new VarParameter<String>(textFontName);
		VarParameter<Short> textSize_param = new VarParameter<Short>(textSize);
		VarParameter<OTColor> textColor_param = new VarParameter<OTColor>(textColor);
		inText.GetDefaultFontDisplay(refFontName_param, textFontName_param, textSize_param, textColor_param);
		refFontName = refFontName_param.Value;
		textFontName = textFontName_param.Value;
		textSize = textSize_param.Value;
		textColor = textColor_param.Value;
		// Without a pane, the hyper style stays 0 and the hyper color stays a fresh OTColor.
		if (inText.fInProtoPane!=null) {
			VarParameter<Byte> hyperStyle_param = new VarParameter<Byte>(hyperStyle);
			VarParameter<OTColor> hyperColor_param = new VarParameter<OTColor>(hyperColor);
			VarParameter<Boolean> doStyle_param = new VarParameter<Boolean>(doStyle);
			VarParameter<Boolean> doColor_param = new VarParameter<Boolean>(doColor);
			inText.fInProtoPane.GetDefaultHyperDisplay(hyperStyle_param, hyperColor_param, doStyle_param, doColor_param);
			hyperStyle = hyperStyle_param.Value;
			hyperColor = hyperColor_param.Value;
		}
		// theColor starts as a copy of the default text color, because the notes path passes it in
		// as the starting value.
		if (textColor!=null)
			theColor = (OTColor)textColor.clone();
		else
			theColor = textColor;
		iStyle = 0;
		// If hasError is already true on entry, no run is styled.
		while ((iStyle < numStyles)&&(!hasError.Value)) {
			iStyle++;
			VarParameter<HelpStyle> theStyle_param = new VarParameter<HelpStyle>(theStyle);
			styleInfo.GetStyleAtIndex(iStyle, theStyle_param);
			theStyle = theStyle_param.Value;
			// Each run begins where the previous one stopped; the first begins at 0.
			charStart = charStop;
			if (iStyle == numStyles)
				charStop = maxChars;
			else
				charStop = styleInfo.StartCharAtIndex(iStyle + 1);
			if (isUserNotes) {
				VarParameter<TProtoUserNotes> fromNotes_param = new VarParameter<TProtoUserNotes>(fromNotes);
				inText.fInProtoPane.GetPaneUserNotes(fromNotes_param);
				fromNotes = fromNotes_param.Value;
				VarParameter<String> theFontName_param = new VarParameter<String>(theFontName);
				VarParameter<Short> theFontSize_param = new VarParameter<Short>(theFontSize);
				VarParameter<OTColor> theColor_param = new VarParameter<OTColor>(theColor);
				VarParameter<Boolean> isRTL_param = new VarParameter<Boolean>(isRTL);
				jalviVik.__Global.UserNoteStyleToStyleInfo(fromNotes, theStyle, theFontName_param, theFontSize_param, theColor_param, isRTL_param);
				theFontName = theFontName_param.Value;
				theFontSize = theFontSize_param.Value;
				theColor = theColor_param.Value;
				isRTL = isRTL_param.Value;
				theFace = (byte)theStyle.stHFace;
				// Standardizing forces the notes' size to the pane text size. Non-Accordance fonts
				// are also replaced by the pane text font.
				if (inText.fInProtoPane.fPaneDefaultDisplay.notesDisplay.fStandardizeFontsAndColors) {
					theFontSize = textSize;
					if (caltaNex.__Global.IsAccordanceFont(theFontName)) {
						if (theStyle.stHFontCode < 0) {
							int absFontCode = zenroVio.__Global.ABS(theStyle.stHFontCode);
							// Only these font codes get their size scaled up relative to the text size
							if ((absFontCode == 1)||(absFontCode == 2)||(absFontCode == 6)||(absFontCode == 7)||(absFontCode == 8)) {
								VarParameter<Short> textSizeRef_param = new VarParameter<Short>(textSizeRef);
								caltaNex.__Global.FontSizeToFontRef((short)theFontSize, textSizeRef_param);
								textSizeRef = textSizeRef_param.Value;
								switch(absFontCode) {
									case 1:
										textSizeRef = (short)(textSizeRef + 1);
										break;
									case 2:
									case 6:
									case 8:
										textSizeRef = (short)(textSizeRef + 4);
										break;
									case 7:
										textSizeRef = (short)(textSizeRef + 5);
										break;
								}
								// Size refs are capped at 19, so a ref of 16 with font code 7
								// becomes 21, then 19.
								if (textSizeRef > 19)
									textSizeRef = (short)19;
								VarParameter<Short> theFontSize_param2 = new VarParameter<Short>((short)theFontSize);
								caltaNex.__Global.FontRefToFontSize((short)textSizeRef, theFontSize_param2);
								theFontSize = theFontSize_param2.Value;
							}
						}
					}
					else
						theFontName = textFontName;
					// Only the run's first char is tested, so a run starting inside hyper text
					// gets the hyper color and face throughout.
					if (inText.CharPosInHyperText(charStart)) {
						if (hyperColor!=null)
							theColor = (OTColor)hyperColor.clone();
						else
							theColor = hyperColor;
						theFace = hyperStyle;
					}
					else {
						if (textColor!=null)
							theColor = (OTColor)textColor.clone();
						else
							theColor = textColor;
					}
				}
			}
			else {
				isRTL = false;
				switch(theStyle.stHFontCode) {
					case 1:
						theFontName = "Helena";
						break;
					case 2:
						theFontName = "Yehudit";
						isRTL = true;
						break;
					case 3:
						theFontName = "Rosetta";
						break;
					case 4:
						theFontName = "MSS";
						break;
					case 5:
						theFontName = "Sylvanus";
						break;
					case 6:
						theFontName = "Peshitta";
						isRTL = true;
						break;
					case 7:
						theFontName = "Salaam";
						isRTL = true;
						break;
					case 8:
						theFontName = "Lakhish";
						isRTL = true;
						break;
					case -100:
						// default font code: use the reference font
						theFontName = refFontName;
						break;
					default:
						theFontName = textFontName;
						break;
				}
				// A style size of 0 keeps the default text size.
				if (theStyle.stHSize == 0)
					theFontSize = textSize;
				else
					theFontSize = (short)caltaNex.__Global.RoundToL(textSize * (((double)theStyle.stHSize) / 12));
				VarParameter<Short> theFontSize_param3 = new VarParameter<Short>((short)theFontSize);
				caltaNex.__Global.SnapFontSize(theFontSize_param3);
				theFontSize = theFontSize_param3.Value;
				// Color codes of 1 or less use the default text color; higher codes are looked up
				// as color refs.
				if (theStyle.stHColorCode <= 1)
					if (textColor!=null)
						theColor = (OTColor)textColor.clone();
					else
						theColor = textColor;
				else {
					VarParameter<OTColor> theColor_param2 = new VarParameter<OTColor>(theColor);
					lanroRo.__Global.ColorRefToColor$SN15java$lang$ShortN35RemObjects$Elements$System$SmallIntN12MacTypes$INTBN23p000TargetTypes$OTColor((short)theStyle.stHColorCode, theColor_param2);
					theColor = theColor_param2.Value;
				}
				theFace = (byte)theStyle.stHFace;
			}
			// Without a single verse, the style goes to the first text element and errors are
			// never reported. Only SetAStyle can set hasError, which ends the loop after the
			// current run.
			if (singleVerse==null) {
				VarParameter<OTColor> theColor_param3 = new VarParameter<OTColor>(theColor);
				inText.fTheHText[0].SetStyle(charStart, charStop, theFontName, (short)theFontSize, (byte)theFace, theColor_param3, (short)theStyle.stHSuperScript, theStyle.stHUseSmallCaps, isRTL, false);
				theColor = theColor_param3.Value;
			}
			else {
				VarParameter<OTColor> theColor_param4 = new VarParameter<OTColor>(theColor);
				VarParameter<Boolean> hasError_param = new VarParameter<Boolean>(hasError.Value);
				singleVerse.SetAStyle(charStart, charStop, theFontName, (short)theFontSize, (byte)theFace, isRTL, false, theColor_param4, (short)theStyle.stHSuperScript, theStyle.stHUseSmallCaps, hasError_param);
				theColor = theColor_param4.Value;
				hasError.Value = hasError_param.Value;
			}
		}
	}

}
