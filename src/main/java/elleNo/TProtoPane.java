/*
 * Implements a base text pane that belongs to a document, shows one version, and keeps a default
 * display record for each kind of pane (verse, tools and notes). The getters pick a record from
 * PaneType() and turn its font, color and style indexes into concrete values. Hit-testing goes
 * from fText (a TUserTextGrp) to its list of TMultiText segments, then to each segment's fTheHText
 * sub-texts, locating a point first by vertical pixel and then by rectangle. The same segment walk
 * drives bookmark drawing, region invalidation, hypertext lookup and instant details. fText starts
 * null: the methods that check it fall back to document values, while ScrollPaneToIndexOK,
 * SetPaneViewRect, HasHyperText and InvalSpecificIndex dereference it and need it set.
 */
package elleNo;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import com.braveria.accordance.AccordanceApp;

import zenroVio.AcArrayList;
import zenroVio.OTColor;
import zenroVio.OTPoint;
import zenroVio.OTRect;
import zenroVio.Point;
import zenroVio.RGBColor;
import zenroVio.Rect;

import lanroRo.TDictionary;
import lanroRo.TLongIntArray;
import lanroRo.TOTRectArray;
import lanroRo.TObjectArray;
import lanroRo.TRender;
import lanroRo.TStr31Array;

import p030Settings.HelpsDisplayRec;
import p030Settings.NotesDisplayRec;
import p030Settings.VerseDisplayRec;

import torreVo.TAccordHybrid;

import p100Text.ClickIndex;
import p100Text.TLinePosRec;
import p100Text.TMultiText;
import p100Text.TText;
import p100Text.TUserTextGrp;

import ixmeMex.TSingleVerse;

import evvoVio.TProtoVersion;
import evvoVio.TVsMatch;

import p205Version.TDisplayList;
import p205Version.TProtoRefList;
import p205Version.TRefList;
import p205Version.TVersion;

import jalviVik.THelpsRefList;
import jalviVik.THelpsVersion;
import jalviVik.TProtoUserNotes;

import zalraRel.THiliteToolInfoRec;

import p240Hilite.PaneDisplayRec;

public class TProtoPane extends TAccordHybrid {
	/**
	 * Owning document; the pane asks it for the current index, the reference list, the render, and
	 * rectangle or layout invalidation.
	 */
	public TProtoPaneDoc fInDoc;
	/**
	 * Version shown in the pane; GetTextAbbrev and GetDisplayInfo handle null here, while
	 * CorrectVsNum reads its tables once a TRefList is present.
	 */
	public TProtoVersion fTheVersion;
	public TProtoVersion fAlternateVersion;
	/**
	 * Pane kind read by every display-record switch: 2002 and 2003 select toolsDisplay, 2004 and
	 * 2007 select notesDisplay, and every other value, this default included, selects
	 * verseDisplay.
	 */
	public short fPaneType = (short)2000;
	/**
	 * Text group holding the TMultiText segments; it stays null until assigned outside the
	 * constructor, so callers check it or rely on it being set.
	 */
	public TUserTextGrp fText;
	public double fSumFrac;
	public double fFracWidth;
	public double fHFracWidth;
	public short fTheCrossHilitePrimaryNum;
	public TLongIntArray fTheCrossHilitePrimaryList;
	public TOTRectArray fTheCrossHiliteRectList;
	/**
	 * Absolute index whose line gets the edit-note icon in DrawPaneMarks; 0 or less draws no icon,
	 * and fAddNoteAlpha is the icon's alpha.
	 */
	public int fAddNoteIconIndex;
	public int fLastCrossHiliteWdNum;
	public float fAddNoteAlpha;
	public boolean fIsOnRow2;
	/**
	 * Three default display records (verse, tools, notes); InitDefaultDisplay fills them and
	 * UpdatePaneDisplayForNightMode rewrites only their color fields.
	 */
	public PaneDisplayRec fPaneDefaultDisplay = new PaneDisplayRec();
	public int fDisplayDPI = 0;
	public int fDisplayID = 0;
	public int fEditNotesAtIndex = 0;
	/**
	 * Stores the document and version, starts with no text, a sum fraction of 1.0 and empty
	 * cross-hilite arrays, then loads the default display records, so the font and color getters
	 * work right after construction.
	 */
	public TProtoPane(TProtoPaneDoc inDoc, TProtoVersion theVersion, double fracWidth, double hFracWidth, boolean fromFile, boolean theIsOnRow2) {
		super(inDoc);
		fInDoc = inDoc;
		fTheVersion = theVersion;
		fAlternateVersion = null;
		fText = null;
		fSumFrac = 1.0;
		fFracWidth = fracWidth;
		fHFracWidth = hFracWidth;
		fTheCrossHilitePrimaryNum = 0;
		fTheCrossHilitePrimaryList = new TLongIntArray();
		fTheCrossHiliteRectList = new TOTRectArray();
		fAddNoteIconIndex = 0;
		fLastCrossHiliteWdNum = 0;
		fAddNoteAlpha = 0.0f;
		fIsOnRow2 = theIsOnRow2;
		InitDefaultDisplay(fromFile);
	}
	
	@Override public void Free() {
		super.Free();
	}
	
	public short PaneType() { return fPaneType; }
	
	/**
	 * Reports the pane type as the hybrid type, so code working with the base class sees the same
	 * value that drives this pane's switches.
	 */
	@Override public short AccordHybridType() {
		return PaneType();
	}
	
	/**
	 * Singleton factory for this class; new__5 takes the constructor's arguments in the same order
	 * and builds a new pane from them.
	 */
	public static class MetaClass extends TAccordHybrid.MetaClass {
		public static final MetaClass Instance = new MetaClass();
		protected MetaClass() {
		}
		@Override public Class ActualType() { return TProtoPane.class; }
		public Object new__5 (TProtoPaneDoc doc, TProtoVersion version, double d, double d2, boolean fromFile, boolean isOnRow2) {
			return new TProtoPane(doc, version, d, d2, fromFile, isOnRow2);
		}
	}
	
	@Override public TObject.MetaClass GetMetaClass() {
		return MetaClass.Instance;
	}
	
	/**
	 * Each record is wrapped in a VarParameter, reset by its init routine and written back,
	 * because the routine may put a different object in the wrapper. Calling this again throws
	 * away any earlier changes to the three records.
	 */
	public void InitDefaultDisplay(boolean fromFile) {
		{
			{
					VarParameter<VerseDisplayRec> cRef = new VarParameter<>(fPaneDefaultDisplay.verseDisplay); 
					p030Settings.__Global.InitializeVerseDisplayRec(cRef);fPaneDefaultDisplay.verseDisplay = cRef.Value;
			}
			{
					VarParameter<HelpsDisplayRec> cRef = new VarParameter<>(fPaneDefaultDisplay.toolsDisplay); 
					p030Settings.__Global.InitToolsDisplayRecord(cRef);fPaneDefaultDisplay.toolsDisplay = cRef.Value;
			}
			{
					VarParameter<NotesDisplayRec> cRef = new VarParameter<>(fPaneDefaultDisplay.notesDisplay); 
					p030Settings.__Global.InitNotesDisplayRecord(cRef);fPaneDefaultDisplay.notesDisplay = cRef.Value;
			}
		}
	}
	
	/**
	 * Writes the total index count straight into the text group; with no text nothing is stored,
	 * and GetNumPaneIndices then reports 0.
	 */
	public void SetNumberOfIndices(int maxValue) {
		if (fText != null) {
			fText.fTotalIndices = maxValue;
		}
	}
	
	/**
	 * This base version acts only on initMaxIndex, forwarding maxValue as the total index count;
	 * the scroll, map and index arguments have no effect here.
	 */
	public void InitPaneIndices(boolean initMaxIndex, boolean scrollThePane, boolean mapThePaneIndex, 
			   int newPaneIndex, int maxValue, int newRefIndex) {
		if (initMaxIndex) {
			SetNumberOfIndices(maxValue);
		}
	}
	
	
	/**
	 * Identity mapping: a pane index maps to itself as both first and last index, so fromIndex 7
	 * gives toIndex 7 and toLastIndex 7 whatever getExactIndices is.
	 */
	public void MapPaneIndex(int fromIndex, @ValueTypeParameter VarParameter<Integer> toIndex, @ValueTypeParameter VarParameter<Integer> toLastIndex, 
						 	 boolean getExactIndices) {
		toIndex.Value = fromIndex;
		toLastIndex.Value = fromIndex;
	}
	
	/**
	 * Returns 0 when there is no text group, otherwise the total stored by SetNumberOfIndices.
	 */
	public int GetNumPaneIndices() {
		int result = 0;
		if (fText != null)
			result = fText.fTotalIndices;
		return result;
	}
	
	/**
	 * The pane's index is whatever the owning document reports as current.
	 */
	public int GetPaneIndex() {
		int result;
		
		result = fInDoc.GetCurrentIndex();
		
		return result;
	}
	
	public int GetRefIndex() {
		int result;
		
		result = 0;
		
		return result;
	}
	
	public void DoPaneZoomSizing(boolean makeSmaller) {}
	
	/**
	 * DrawPaneMarks uses this abbreviation to fetch bookmarks, so a pane without a version looks
	 * bookmarks up under an empty name.
	 */
	public void GetTextAbbrev(VarParameter<String> sText) {
		if (fTheVersion != null)
			sText.Value = fTheVersion.fVersionAbbr;
		else
			sText.Value = "";
	}
	
	/**
	 * The notes display info is reset on every call before anything else; the display list comes
	 * from the version's fTheDisplay, and null is returned when the pane has no version.
	 */
	public void GetDisplayInfo(VarParameter<TDisplayList> aDisplay, @ValueTypeParameter VarParameter<UserNoteDisplayInfo> notesDisplayInfo) {
		{
				VarParameter<UserNoteDisplayInfo> cRef = new VarParameter<>(notesDisplayInfo.Value); 
				__Global.InitPaneNotesDisplayInfo(cRef);notesDisplayInfo.Value = cRef.Value;
		}
		if (fTheVersion != null) {
			aDisplay.Value = ((fTheVersion instanceof TVersion) ? (TVersion)fTheVersion : (TVersion)null).fTheDisplay;
		}
		else {
			aDisplay.Value = null;
		}
	}
	
	/**
	 * Delegates to the document, so all panes of one document share the same reference list.
	 */
	public void GetPaneRefList$BN25p205Version$TProtoRefList(VarParameter<TProtoRefList> aRefList) {
		{
				VarParameter<TProtoRefList> cRef = new VarParameter<>(aRefList.Value); 
				fInDoc.GetDocRefList(cRef);aRefList.Value = cRef.Value;
		}
	}
	
	
	/**
	 * Narrows the document's reference list to TRefList; any other TProtoRefList subtype, or no
	 * list at all, yields null.
	 */
	public void GetPaneRefList$BN20p205Version$TRefList(VarParameter<TRefList> aRefList) {
		TProtoRefList aProtoRefList = null;
		{
				VarParameter<TProtoRefList> cRef = new VarParameter<>(aProtoRefList); 
				GetPaneRefList$BN25p205Version$TProtoRefList(cRef);aProtoRefList = cRef.Value;
		}
		aRefList.Value = (aProtoRefList instanceof TRefList) ? (TRefList)aProtoRefList : null;
	}
	
	public void GetPaneUserNotes(VarParameter<TProtoUserNotes> paneUserNotes) {
		paneUserNotes.Value = null;
	}
	
	/**
	 * isInText starts true, so without a TRefList the verse number comes back unchanged and counts
	 * as in the text. With a list, the number goes through the FixVsNum of the list's source
	 * version together with this pane's version tables, and both results are copied back.
	 */
	public void CorrectVsNum(@ValueTypeParameter VarParameter<Integer> corrVsNum, @ValueTypeParameter VarParameter<Boolean> isInText) {
		isInText.Value = true;
		TRefList aRefList = null;
		{
				VarParameter<TRefList> cRef = new VarParameter<>(aRefList); 
				GetPaneRefList$BN20p205Version$TRefList(cRef);aRefList = cRef.Value;
		}
		if (aRefList != null) {
			TVsMatch with = aRefList.fFromVersion.fVsMatch;
			VarParameter<Integer> cRef = new VarParameter<>(corrVsNum.Value);
			VarParameter<Boolean> cRef2 = new VarParameter<>(isInText.Value);
			with.FixVsNum(cRef, fTheVersion, fTheVersion.fVsTable, fTheVersion.fVsMatch, cRef2);
			corrVsNum.Value = cRef.Value;
			isInText.Value = cRef2.Value;
		}
	}
	
	/**
	 * Notes panes (2004, 2007) read the notes record and every other type reads the verse record,
	 * tools panes included. The body font is always added, and the reference font only when its
	 * name differs, so a pane whose two fonts match adds one entry.
	 */
	public void GetFontNames(TStr31Array theFonts) {
		String name1, name2;
		short paneType;
		
		paneType = PaneType();
		switch (paneType) {
			case 2004:
			case 2007:
				// Font names are stored in fixed-size string fields, so they are converted with a
				// limit of 31 characters.
				name1 = (zenroVio.__Global.StrXXTypeToString(fPaneDefaultDisplay.notesDisplay.fFontName, 31));
				name2 = (zenroVio.__Global.StrXXTypeToString(fPaneDefaultDisplay.notesDisplay.fRefFontName, 31));
				break;
			default:
				name1 = (zenroVio.__Global.StrXXTypeToString(fPaneDefaultDisplay.verseDisplay.fFontName, 31));
				name2 = (zenroVio.__Global.StrXXTypeToString(fPaneDefaultDisplay.verseDisplay.fRefFontName, 31));
				break;
		}
		
		theFonts.AddString(name1);
		if (!lanroRo.__Global.EqualStrings(name1, name2))
			theFonts.AddString(name2);
	}
	
	/**
	 * Unlike GetFontNames, tools panes (2002, 2003) here read their own tools record.
	 */
	public String GetDefaultFontName() {
		String result;
		short paneType;
		
		paneType = PaneType();
		switch (paneType) {
			case 2002:
			case 2003:
				result = (zenroVio.__Global.StrXXTypeToString(fPaneDefaultDisplay.toolsDisplay.fFontName, 31));
				break;
			case 2004:
			case 2007:
				result = (zenroVio.__Global.StrXXTypeToString(fPaneDefaultDisplay.notesDisplay.fFontName, 31));
				break;
			default:
				result = (zenroVio.__Global.StrXXTypeToString(fPaneDefaultDisplay.verseDisplay.fFontName, 31));
				break;
		}
		return result;
	}
	
	/**
	 * Falls back to 4 when the chosen record's font size is 0; a stored size of 12 returns 12, and
	 * a size of 0 returns 4.
	 */
	public short GetDefaultFontIndex() {
		short result;
		short theValue = 0;
		short paneType;
		result = (short)4;
		paneType = PaneType();
		switch (paneType) {
			case 2002:
			case 2003:
				theValue = (short)fPaneDefaultDisplay.toolsDisplay.fFontSize;
				break;
			case 2004:
			case 2007:
				theValue = (short)fPaneDefaultDisplay.notesDisplay.fFontSize;
				break;
			default:
				theValue = (short)fPaneDefaultDisplay.verseDisplay.fFontSize;
				break;
		}
		if (theValue != 0)
			result = theValue;
		return result;
	}
	
	/**
	 * Reads the text color index and the custom RGB color from the record that matches the pane
	 * type, then turns them into an OTColor.
	 */
	public OTColor GetDefaultFontColor() {
		OTColor result = new OTColor();
		short index = 0;
		RGBColor cColor = new RGBColor();
		OTColor oColor = new OTColor();
		short paneType;

		paneType = PaneType();
		switch (paneType) {
			case 2002:
			case 2003:
				index = (short)fPaneDefaultDisplay.toolsDisplay.fTextColor;
				cColor = (fPaneDefaultDisplay.toolsDisplay.fCustomTextColor != null) ? ((RGBColor)((RGBColor)fPaneDefaultDisplay.toolsDisplay.fCustomTextColor.clone())) : (fPaneDefaultDisplay.toolsDisplay.fCustomTextColor);
				break;
			case 2004:
			case 2007:
				index = (short)fPaneDefaultDisplay.notesDisplay.fTextColor;
				cColor = (fPaneDefaultDisplay.notesDisplay.fCustomTextColor != null) ? ((RGBColor)((RGBColor)fPaneDefaultDisplay.notesDisplay.fCustomTextColor.clone())) : (fPaneDefaultDisplay.notesDisplay.fCustomTextColor);
				break;
			default:
				index = (short)fPaneDefaultDisplay.verseDisplay.fTextColor;
				cColor = (fPaneDefaultDisplay.verseDisplay.fCustomTextColor != null) ? ((RGBColor)((RGBColor)fPaneDefaultDisplay.verseDisplay.fCustomTextColor.clone())) : (fPaneDefaultDisplay.verseDisplay.fCustomTextColor);
				break;
		}
		// 21 is the custom color reference
		if (index == 21) {
			OTColor color = lanroRo.__Global.RGBColorToOT((cColor != null) ? ((RGBColor)cColor.clone()) : (cColor));
			oColor = (color != null) ? ((OTColor)color.clone()) : (color);
		} else {
			{
					VarParameter<OTColor> cRef = new VarParameter<>(oColor); 
					lanroRo.__Global.ColorRefToColor$SN15java$lang$ShortN35RemObjects$Elements$System$SmallIntN12MacTypes$INTBN23p000TargetTypes$OTColor(index, cRef);oColor = cRef.Value;
			}
		}
		result = oColor;
		return result;
		
	}
	
	/**
	 * Returns true only when the record's pane color index is above ri (1). Index 0 or 1 returns
	 * false, and theColor still receives the color of reference 1, so callers always get a usable
	 * color.
	 */
	public boolean HasDefaultPaneColor(@ValueTypeParameter VarParameter<OTColor> theColor) {
		boolean result;
		short index = 0;
		// default pane color reference
		short ri = 1;
		RGBColor cColor = new RGBColor();
		short paneType;
		boolean gotColor;
		
		paneType = PaneType();
		switch (paneType) {
			case 2002:
			case 2003:
				index = (short)fPaneDefaultDisplay.toolsDisplay.fPaneColor;
				cColor = (fPaneDefaultDisplay.toolsDisplay.fCustomPaneColor != null) ? ((RGBColor)((RGBColor)fPaneDefaultDisplay.toolsDisplay.fCustomPaneColor.clone())) : (fPaneDefaultDisplay.toolsDisplay.fCustomPaneColor);
				break;
			case 2004:
			case 2007:
				index = (short)fPaneDefaultDisplay.notesDisplay.fPaneColor;
				cColor = (fPaneDefaultDisplay.notesDisplay.fCustomPaneColor != null) ? ((RGBColor)((RGBColor)fPaneDefaultDisplay.notesDisplay.fCustomPaneColor.clone())) : (fPaneDefaultDisplay.notesDisplay.fCustomPaneColor);
				break;
			default:
				index = (short)fPaneDefaultDisplay.verseDisplay.fPaneColor;
				cColor = (fPaneDefaultDisplay.verseDisplay.fCustomPaneColor != null) ? ((RGBColor)((RGBColor)fPaneDefaultDisplay.verseDisplay.fCustomPaneColor.clone())) : (fPaneDefaultDisplay.verseDisplay.fCustomPaneColor);
				break;
		}
		// Example: a pane color index of 4 gives gotColor true and looks 4 up in the pane color
		// table; an index of 1 gives false and falls through to reference 1.
		gotColor = (index > ri) ? true:false;
		if (gotColor) {
			// 10 is the custom pane color reference
			if (index == 10) {
				OTColor color = lanroRo.__Global.RGBColorToOT((cColor != null) ? ((RGBColor)cColor.clone()) : (cColor));
				theColor.Value = (color != null) ? ((OTColor)color.clone()) : (color);
			} else {
				{
						VarParameter<OTColor> cRef = new VarParameter<>(theColor.Value); 
						lanroRo.__Global.PaneColorRefToColor(index, cRef);theColor.Value = cRef.Value;
				}
			}
		} else {
			{
					VarParameter<OTColor> cRef = new VarParameter<>(theColor.Value); 
					lanroRo.__Global.PaneColorRefToColor(ri, cRef);theColor.Value = cRef.Value;
			}
		}
		result = gotColor;
		return result;
		
	}
	
	/**
	 * Verse and tools panes convert their stored style through StyleToStyleParameter, while notes
	 * panes store the style parameter directly and use it unchanged. The default label comes
	 * first, but Java still tries the labelled cases before it.
	 */
	public void GetDefaultHyperDisplay(@ValueTypeParameter VarParameter<Byte> hyperStyle, @ValueTypeParameter VarParameter<OTColor> hyperColor,
									   @ValueTypeParameter VarParameter<Boolean> doStyle, @ValueTypeParameter VarParameter<Boolean> doColor) {
		short hyperStyleIndex = 0;
		short indexColor = 0;
		short textColor = 0;
		RGBColor cColor = new RGBColor();
		short paneType;
		
		paneType = PaneType();
		switch (paneType) {
			default:
				textColor = (short)fPaneDefaultDisplay.verseDisplay.fTextColor;
				indexColor = (short)fPaneDefaultDisplay.verseDisplay.fRefColor;
				hyperStyleIndex = (short)lanroRo.__Global.StyleToStyleParameter((byte)fPaneDefaultDisplay.verseDisplay.fRefStyle);
				cColor = (fPaneDefaultDisplay.verseDisplay.fCustomRefColor != null) ? ((RGBColor)((RGBColor)fPaneDefaultDisplay.verseDisplay.fCustomRefColor.clone())) : (fPaneDefaultDisplay.verseDisplay.fCustomRefColor);
				break;
			case 2002:
			case 2003:
				textColor = (short)fPaneDefaultDisplay.toolsDisplay.fTextColor;
				indexColor = (short)fPaneDefaultDisplay.toolsDisplay.fHyperColor;
				hyperStyleIndex = (short)lanroRo.__Global.StyleToStyleParameter((byte)fPaneDefaultDisplay.toolsDisplay.fHyperStyle);
				cColor = (fPaneDefaultDisplay.toolsDisplay.fCustomHyperColor != null) ? ((RGBColor)((RGBColor)fPaneDefaultDisplay.toolsDisplay.fCustomHyperColor.clone())) : (fPaneDefaultDisplay.toolsDisplay.fCustomHyperColor);
				break;
			case 2004:
			case 2007:
				textColor = (short)fPaneDefaultDisplay.notesDisplay.fTextColor;
				indexColor = (short)fPaneDefaultDisplay.notesDisplay.fHyperColor;
				hyperStyleIndex = (short)fPaneDefaultDisplay.notesDisplay.fHyperStyle;
				cColor = (fPaneDefaultDisplay.notesDisplay.fCustomHyperColor != null) ? ((RGBColor)((RGBColor)fPaneDefaultDisplay.notesDisplay.fCustomHyperColor.clone())) : (fPaneDefaultDisplay.notesDisplay.fCustomHyperColor);
				break;
		}
		
		// A style parameter of 0 means the hypertext gets no extra style, so doStyle is false.
		doStyle.Value = (hyperStyleIndex != 0);
		hyperStyle.Value = (byte)lanroRo.__Global.StyleParameterToStyle(hyperStyleIndex);
		
		// Color is applied when the hypertext index is positive and differs from the text color,
		// or when both are 21, since two custom RGB colors can differ while their indexes match.
		// Text 3 and hyper 5 gives true; 5 and 5 gives false; 21 and 21 gives true.
		doColor.Value = ((indexColor != textColor) && (indexColor > 0));
		if (!doColor.Value)
			doColor.Value = ((textColor == 21) && (indexColor == 21));
		if (indexColor == 21) {
			OTColor color = lanroRo.__Global.RGBColorToOT((cColor != null) ? ((RGBColor)cColor.clone()) : (cColor));
			hyperColor.Value = (color != null) ? ((OTColor)color.clone()) : (color);
		}
		else {
			{
					VarParameter<OTColor> cRef = new VarParameter<>(hyperColor.Value); 
					lanroRo.__Global.ColorRefToColor$SN15java$lang$ShortN35RemObjects$Elements$System$SmallIntN12MacTypes$INTBN23p000TargetTypes$OTColor(indexColor, cRef);hyperColor.Value = cRef.Value;
			}
		}
	}
	
	/**
	 * Same record selection as GetDefaultHyperDisplay, reading the hits fields instead; notes
	 * panes again store the style parameter directly.
	 */
	public void GetDefaultHiliteDisplay(@ValueTypeParameter VarParameter<Byte> hitsStyle, @ValueTypeParameter VarParameter<OTColor> hitsColor,
		   								@ValueTypeParameter VarParameter<Boolean> doStyle, @ValueTypeParameter VarParameter<Boolean> doColor) {
		
		short hitsStyleIndex = 0;
		short indexColor = 0;
		short textColor = 0;
		RGBColor cColor = new RGBColor();
		short paneType;
		
		paneType = PaneType();
		switch (paneType) {
			default:
				textColor = (short)fPaneDefaultDisplay.verseDisplay.fTextColor;
				indexColor = (short)fPaneDefaultDisplay.verseDisplay.fHitsColor;
				hitsStyleIndex = (short)lanroRo.__Global.StyleToStyleParameter((byte)fPaneDefaultDisplay.verseDisplay.fHitsStyle);
				cColor = (fPaneDefaultDisplay.verseDisplay.fCustomHitsColor != null) ? ((RGBColor)((RGBColor)fPaneDefaultDisplay.verseDisplay.fCustomHitsColor.clone())) : (fPaneDefaultDisplay.verseDisplay.fCustomHitsColor);
				break;
			case 2002:
			case 2003:
				textColor = (short)fPaneDefaultDisplay.toolsDisplay.fTextColor;
				indexColor = (short)fPaneDefaultDisplay.toolsDisplay.fHitsColor;
				hitsStyleIndex = (short)lanroRo.__Global.StyleToStyleParameter((byte)fPaneDefaultDisplay.toolsDisplay.fHitsStyle);
				cColor = (fPaneDefaultDisplay.toolsDisplay.fCustomHitsColor != null) ? ((RGBColor)((RGBColor)fPaneDefaultDisplay.toolsDisplay.fCustomHitsColor.clone())) : (fPaneDefaultDisplay.toolsDisplay.fCustomHitsColor);
				break;
			case 2004:
			case 2007:
				textColor = (short)fPaneDefaultDisplay.notesDisplay.fTextColor;
				indexColor = (short)fPaneDefaultDisplay.notesDisplay.fHitsColor;
				hitsStyleIndex = (short)fPaneDefaultDisplay.notesDisplay.fHitsStyle;
				cColor = (fPaneDefaultDisplay.notesDisplay.fCustomHitsColor != null) ? ((RGBColor)((RGBColor)fPaneDefaultDisplay.notesDisplay.fCustomHitsColor.clone())) : (fPaneDefaultDisplay.notesDisplay.fCustomHitsColor);
				break;
		}
		
		// A hits color index below 1 ignores the stored style and uses style parameter 1; doStyle
		// is then true whenever the chosen style differs from the style of parameter 0.
		if (indexColor < 1)
			hitsStyle.Value = (byte)lanroRo.__Global.GetStyleParameter(1);
		else
			hitsStyle.Value = (byte)lanroRo.__Global.StyleParameterToStyle(hitsStyleIndex);
		
		doStyle.Value = (hitsStyle.Value.byteValue() != lanroRo.__Global.StyleParameterToStyle(0));
		
		// doColor is true only for a positive index that differs from the text color or equals 21
		// on both sides; an index equal to a non-custom text color gives false.
		doColor.Value = (indexColor > 0);
		if (doColor.Value) {
			doColor.Value = ((indexColor == textColor) && (indexColor == 21));
			if (!doColor.Value)
				doColor.Value = (indexColor != textColor);
		}
		if (indexColor == 21) {
			OTColor color = lanroRo.__Global.RGBColorToOT((cColor != null) ? ((RGBColor)cColor.clone()) : (cColor));
			hitsColor.Value = (color != null) ? ((OTColor)color.clone()) : (color);
		}
		else {
			{
					VarParameter<OTColor> cRef = new VarParameter<>(hitsColor.Value); 
					// The absolute value is looked up, so a negative index such as -3 still yields
					// the color of reference 3 even though doColor is false for it.
					lanroRo.__Global.ColorRefToColor$SN15java$lang$ShortN35RemObjects$Elements$System$SmallIntN12MacTypes$INTBN23p000TargetTypes$OTColor((short)zenroVio.__Global.ABS(indexColor), cRef);hitsColor.Value = cRef.Value;
			}
		}
	}
	
	/**
	 * sumFrac is always reset to 0, and onRight and forceBottomHoriz do not change the result
	 * here. The primary presenter uses the application's main render and any other uses the
	 * second-pane render; either falls back to the presenter's own render when the application
	 * returns none.
	 */
	public void GetPaneRect(@ValueTypeParameter VarParameter<Double> sumFrac, @ValueTypeParameter VarParameter<Rect> r,
				     boolean onRight, boolean forceBottomHoriz) {
		sumFrac.Value = 0.0;
		TRender aRender;
		Rect rect;
		
		if (fInDoc.fPresenter.IsPrimary()) {
			aRender = AccordanceApp.GetRender();
			if (aRender != null) {
				rect = aRender.GetRenderRect();
			} else {
				rect = fInDoc.fPresenter.GetRender().GetRenderRect();
			}
		}
		else {
			aRender = AccordanceApp.GetRender2ndPane();
			if (aRender != null) {
				rect = aRender.GetRenderRect();
			} else {
				rect = fInDoc.fPresenter.GetRender().GetRenderRect();
			}
		}
		r.Value = (rect != null) ? ((Rect)rect.clone()) : (rect);
	}
	
	/**
	 * With a text group the rectangle is the text's view rectangle converted to Rect; without one
	 * it is the document's initial rectangle.
	 */
	public void GetPaneViewRect(@ValueTypeParameter VarParameter<Rect> paneViewRect) {
		OTRect aRect = new OTRect();
		if (fText != null) {
			{
					VarParameter<OTRect> cRef = new VarParameter<>(aRect); 
					fText.GetViewRect(cRef);aRect = cRef.Value;
			}
			paneViewRect.Value = lanroRo.__Global.RectFromOTRect((aRect != null) ? ((OTRect)((OTRect)aRect.clone())) : (aRect));
		}
		else {
			Rect tempResult3 = fInDoc.GetInitialDocRect();
			paneViewRect.Value = (tempResult3 != null) ? ((Rect)((Rect)tempResult3.clone())) : (tempResult3);
		}
	}
	
	/**
	 * OTRect form of GetPaneViewRect with the same fallback to the document's initial rectangle.
	 */
	public OTRect GetPaneViewOTRect() {
		OTRect result = new OTRect();
		if (fText != null) {
			{
					VarParameter<OTRect> cRef = new VarParameter<>(result); 
					fText.GetViewRect(cRef);result = cRef.Value;
			}
		}
		else {
			Rect rect = fInDoc.GetInitialDocRect();
			result = lanroRo.__Global.OTRectFromRect((rect != null) ? ((Rect)((Rect)rect.clone())) : (rect));
		}
		return result;
	}
	
	/**
	 * Gets the full pane rectangle from GetPaneRect and hands it to the text group as its new
	 * view, so fText must already exist.
	 */
	public void SetPaneViewRect(@ValueTypeParameter VarParameter<Double> sumFrac, boolean onRight, boolean forceBottomHoriz) {
		Rect thePaneViewRect = new Rect();
		
		{
				VarParameter<Rect> cRef = new VarParameter<>(thePaneViewRect); 
				GetPaneRect(sumFrac, cRef, onRight, forceBottomHoriz);thePaneViewRect = cRef.Value;
		}
		{
			TUserTextGrp with = fText;
			OTRect rect = lanroRo.__Global.OTRectFromRect((thePaneViewRect != null) ? ((Rect)((Rect)thePaneViewRect.clone())) : (thePaneViewRect));
			with.AdjustToNewView((rect != null) ? ((OTRect)rect.clone()) : (rect));
		}
	}
	
	/**
	 * Horizontal-type panes get an empty rectangle and so no mark strip. Other panes get an
	 * 8-pixel strip 20 pixels in from the right edge, or 32 on tablets: a view right edge of 600
	 * gives 580 to 588, and 568 to 576 on a tablet.
	 */
	public void GetMarkRect(@ValueTypeParameter VarParameter<Rect> theRect) {
		if (__Global.PaneIsHorizTypePane(this)) {
			VarParameter<Rect> cRef = new VarParameter<>(theRect.Value); 
			lanroRo.__Global.OTSetRect(cRef, (short)0, (short)0, (short)0, (short)0);theRect.Value = cRef.Value;
		}
		else {
			{
					VarParameter<Rect> cRef = new VarParameter<>(theRect.Value); 
					GetPaneViewRect(cRef);theRect.Value = cRef.Value;
			}
			if (__Global.gRunningOnTablet)
				theRect.Value.setLeft(theRect.Value.getRight() - 32);
			else
				theRect.Value.setLeft(theRect.Value.getRight() - 20);
			// Right is set from the newly moved left, so this must come after the left edge is
			// set.
			theRect.Value.setRight(theRect.Value.getLeft() + 8);
		}
	}
	
	/**
	 * OTRect form of GetMarkRect with the same offsets; the left edge is moved first, and the
	 * right edge is then derived from that new left.
	 */
	public OTRect GetMarkOTRect() {
		OTRect result = new OTRect();
		if (__Global.PaneIsHorizTypePane(this)) {
			VarParameter<OTRect> cRef = new VarParameter<>(result); 
			lanroRo.__Global.SetOTRect(cRef, 0, 0, 0, 0);result = cRef.Value;
		}
		else {
			OTRect rect = GetPaneViewOTRect();
			result = (rect != null) ? ((OTRect)((OTRect)rect.clone())) : (rect);
			if (__Global.gRunningOnTablet)
			{
					VarParameter<OTRect> cRef = new VarParameter<>(result); 
				lanroRo.__Global.SetOTRectL(cRef, lanroRo.__Global.GetOTRectR((result != null) ? ((OTRect)((OTRect)result.clone())) : (result)) - 32);result = cRef.Value;
			}
			else
			{
					VarParameter<OTRect> cRef = new VarParameter<>(result); 
				lanroRo.__Global.SetOTRectL(cRef, lanroRo.__Global.GetOTRectR((result != null) ? ((OTRect)((OTRect)result.clone())) : (result)) - 20);result = cRef.Value;
			}
			{
					VarParameter<OTRect> cRef = new VarParameter<>(result); 
					lanroRo.__Global.SetOTRectR(cRef, lanroRo.__Global.GetOTRectL((result != null) ? ((OTRect)((OTRect)result.clone())) : (result)) + 8);result = cRef.Value;
			}
		}
		return result;
	}
	
	/**
	 * Passes every flag through to the text group's scroll; fText must not be null.
	 */
	public boolean ScrollPaneToIndexOK(int indexNum, boolean doIndexMapping, boolean getNewText, boolean doUpdate, boolean doUpdateDoc) {
		boolean result;

		result = fText.ScrollToIndexOK(indexNum, doIndexMapping, getNewText, doUpdate, doUpdateDoc);
		
		return result;
	}
	
	public void SetScrollBarRangeAndValue(boolean valueOnly)
	{}

	/**
	 * Bookmarks are drawn only when eraseIt is false; erasing just computes the strip. The render
	 * state is saved, clipped to the render rectangle, and restored at the end, so changes made
	 * while drawing stay inside this method.
	 */
	public void DrawPaneMarks(boolean eraseIt) {
		int firstVsNum, lastVsNum;
		int index;
		int markVsNum = 0;
		int theLineNum;
		short theTextNum;
		TRender inRender;
		TMultiText theText = null;
		boolean textFound = false;
		TText theHText;
		TLinePosRec theLineRec;
		String sModule = null;
		TObjectArray markList;
		TProtoRefList theRefList = null;
		OTPoint markPosition = new OTPoint();
		OTRect theRect = new OTRect();
		boolean done;
		boolean textDone;
		
		if (fText != null) {
			inRender = fInDoc.GetRenderFromView();
			
			theRect = GetMarkOTRect();
			
			if (!eraseIt) {
				inRender.SaveRenderState();
				OTRect renderRect = inRender.GetRenderOTRect();
				inRender.SetClippingFromOTRect((renderRect != null) ? ((OTRect)renderRect.clone()) : (renderRect));
				
				{
						VarParameter<OTPoint> cRef = new VarParameter<>(markPosition); 
						// Every mark is drawn one pixel right of the strip's left edge; only the
						// vertical position changes from mark to mark.
						lanroRo.__Global.SetOTPointH(cRef, lanroRo.__Global.GetOTRectL((theRect != null) ? ((OTRect)((OTRect)theRect.clone())) : (theRect)) + 1);markPosition = cRef.Value;
				}
				
				firstVsNum = fText.GetTopIndex();
				// Visible index range: a top index of 10 with 25 indices covers 10 through 34.
				lastVsNum = fText.GetTopIndex() + (fText.fTotalIndices - 1);
				theTextNum = 1;
				{
						VarParameter<String> cRef = new VarParameter<>(sModule); 
						GetTextAbbrev(cRef);sModule = cRef.Value;
				}
				// This method owns the returned bookmark list and frees it once drawing is done.
				markList = __Global.GetBookmarksForModule(sModule);
				{
						VarParameter<TProtoRefList> cRef = new VarParameter<>(theRefList); 
						GetPaneRefList$BN25p205Version$TProtoRefList(cRef);theRefList = cRef.Value;
				}
				
				index = 0;
				if (markList != null) {
					// skip bookmarks that lie above the first visible index
					do {
						VarParameter<Integer> cRef = new VarParameter<>(index + 1); 
						markVsNum = GetVsIndexFromGroupIndex(markList, theRefList, cRef);index = cRef.Value;
						done = ((markVsNum >= firstVsNum) || (index >= markList.NumObjects()));
					} while (!done);
					// If even the last bookmark lies above the view, index is reset to 0, and the
					// check that follows skips drawing.
					if (markVsNum < firstVsNum)
						index = 0;
				}
				done = ((index <= 0) || (markList == null));
				if (!done) {
					do {
						{
								VarParameter<Integer> cRef = new VarParameter<>(index); 
								markVsNum = GetVsIndexFromGroupIndex(markList, theRefList, cRef);index = cRef.Value;
						}
						// Segments are searched forward from theTextNum, which is kept between
						// bookmarks because they arrive in ascending order. A segment starting at
						// 10 with 5 indices ends at 14 and holds any bookmark up to 14.
						do {
							theText = fText.fTheTexts.get(theTextNum - 1);
							textFound = (theText.fIndexBegin + (theText.fNumIndices - 1)) >= markVsNum;
							if (!textFound)
								theTextNum = (short)(theTextNum + 1);
						} while (!(textFound || (theTextNum > fText.getfNumText())));
						done = (theTextNum > fText.getfNumText());
						if (!done) {
							do {
								textDone = (theText.fIndexBegin + (theText.fNumIndices - 1)) < markVsNum;
								if (!textDone) {
									// The line number is taken relative to the segment and counted
									// from 1: bookmark 12 in a segment beginning at 10 asks for
									// index 3.
									theLineNum = theText.fIndexInfo.NLineAtIndex(markVsNum - theText.fIndexBegin + 1);
									theHText = theText.fTheHText[0];
									theLineRec = theHText.fLinesH.GetObject(theLineNum);
									{
											VarParameter<OTPoint> cRef = new VarParameter<>(markPosition); 
									// total minus height gives the top of the bookmark's line
									// inside the first sub-text; adding the destination top and 2
									// places the mark just below that line's top.
									lanroRo.__Global.SetOTPointV(cRef, (theLineRec.total - theLineRec.height) + 
										   lanroRo.__Global.GetOTRectT((theHText.fDestRect != null) ? ((OTRect)((OTRect)theHText.fDestRect.clone())) : (theHText.fDestRect)) + 2);markPosition = cRef.Value;
									}
									// Marks whose position falls outside the strip, such as lines
									// scrolled out of view, are skipped but still counted.
									if (lanroRo.__Global.OTPointInOTRect((markPosition != null) ? ((OTPoint)((OTPoint)markPosition.clone())) : (markPosition), (theRect != null) ? ((OTRect)((OTRect)theRect.clone())) : (theRect)))
										aldaLia.__Global.DrawTargetBookMark(inRender, (markPosition != null) ? ((OTPoint)((OTPoint)markPosition.clone())) : (markPosition));
									++index;
									done = (index > markList.NumObjects());
									if (!done) {
										VarParameter<Integer> cRef = new VarParameter<>(index); 
										markVsNum = GetVsIndexFromGroupIndex(markList, theRefList, cRef);index = cRef.Value;
										// A failed lookup returns -1, which ends the drawing loop.
										done = (markVsNum < 0);
									}
								}
							} while (!(done || textDone));
						}
						if (!done) {
							VarParameter<Integer> cRef = new VarParameter<>(index); 
							markVsNum = GetVsIndexFromGroupIndex(markList, theRefList, cRef);index = cRef.Value;
							// Once a bookmark has left the current segment, it is fetched again
							// and drawing stops if it lies below the last visible index.
							done = (markVsNum > lastVsNum);
						}
					} while (!done);
				}
				if (markList != null)
					markList.Free();
					
				// Hook for user-note marks; in this class it draws nothing.
				AddUserNotesMarks((theRect != null) ? ((OTRect)((OTRect)theRect.clone())) : (theRect));
				if (fAddNoteIconIndex > 0) {
					{
							VarParameter<OTPoint> cRef = new VarParameter<>(markPosition); 
					lanroRo.__Global.SetOTPointH(cRef, lanroRo.__Global.GetOTRectL((theRect != null) ? ((OTRect)((OTRect)theRect.clone())) : (theRect)) + 1);markPosition = cRef.Value;
					}
					{
							VarParameter<TMultiText> cRef = new VarParameter<>(theText); 
							VarParameter<Boolean> cRef2 = new VarParameter<>(textFound); 
							GetMultiText(fAddNoteIconIndex, cRef, cRef2);theText = cRef.Value; textFound = cRef2.Value;
					}
					if (textFound) {
						// The edit-note icon goes at the top of the line holding
						// fAddNoteIconIndex, with no extra offset, and uses fAddNoteAlpha as its
						// transparency.
						theLineNum = theText.fIndexInfo.NLineAtIndex(fAddNoteIconIndex - theText.fIndexBegin + 1);
						{
								VarParameter<OTPoint> cRef = new VarParameter<>(markPosition); 
						lanroRo.__Global.SetOTPointV(cRef, (theText.fTheHText[0].fLinesH.GetObject(theLineNum).total - 
						      theText.fTheHText[0].fLinesH.GetObject(theLineNum).height) + 
										          lanroRo.__Global.GetOTRectT((theText.fTheHText[0].fDestRect != null) ? ((OTRect)((OTRect)theText.fTheHText[0].fDestRect.clone())) : (theText.fTheHText[0].fDestRect)));markPosition = cRef.Value;
						}
						aldaLia.__Global.DrawTargetEditNoteIcon(fInDoc.GetRenderFromView(), (markPosition != null) ? ((OTPoint)((OTPoint)markPosition.clone())) : (markPosition), fAddNoteAlpha);
					}
				}
				inRender.RestoreRenderState();
			}
		}
	}
	
	/**
	 * Turns the bookmark at groupIndex into a pane index. Entries that cannot be resolved are
	 * skipped by advancing groupIndex, which is treated as 1-based since the loop stops only past
	 * NumObjects. Returns -1 when no later entry resolves, and also when there is no reference
	 * list.
	 */
	int GetVsIndexFromGroupIndex(TObjectArray inGroup, TProtoRefList inRefList, @ValueTypeParameter VarParameter<Integer> groupIndex) {
		int result;
		int vsNum = 0;
		TProtoVersion theVersion = null;
		TDictionary theDict;
		int vsIndex = -1;
		boolean doVsMatch;
		boolean isOK;
		boolean done;
		
		{
				VarParameter<TProtoVersion> cRef = new VarParameter<>(theVersion); 
				// If the pane version cannot be obtained, verse-number correction is disabled for
				// every entry.
				isOK = __Global.GetPaneVersionOK(this, cRef);theVersion = cRef.Value;
		}
		if (!isOK) {
			theVersion = null;
		}
		do {
			TObject theObject = inGroup.ObjectAtIndex(groupIndex.Value);
			theDict = (theObject instanceof TDictionary) ? (TDictionary)theObject : null;
			{
					VarParameter<Integer> cRef = new VarParameter<>(vsNum); 
					isOK = lanroRo.__Global.GetDictionaryNumberOK(theDict, "com.oaktree.Accordance.bookmarkIndex", cRef);vsNum = cRef.Value;
			}
			
			if (inRefList != null) {
				if (__Global.PaneIsRefTool(this)) {
					// Ref-tool panes skip the lookup and offset the stored number by 32767; the
					// entry counts as resolved whenever the dictionary held a number.
					vsIndex = vsNum + 32767;
				}
				else
				{
					// The stored verse number goes through FixVsNum only for a verse reference
					// list with a version that is not a helps version; otherwise the raw number is
					// searched.
					doVsMatch = isOK;
					if (doVsMatch)
						doVsMatch = inRefList.fIsVerseRefList && (theVersion != null);
					if (doVsMatch)
						doVsMatch = !theVersion.fIsHelps;
					if (doVsMatch)
					{
						TVsMatch with = theVersion.fVsMatch;
						{
							TProtoRefList with1 = inRefList;
							{
									VarParameter<Integer> cRef = new VarParameter<>(vsNum); 
									VarParameter<Boolean> cRef2 = new VarParameter<>(isOK); 
									with.FixVsNum(cRef, with1.fFromVersion, with1.fFromVersion.fVsTable, with1.fFromVersion.fVsMatch, cRef2);vsNum = cRef.Value; isOK = cRef2.Value;
							}
						}
					}
					if (isOK)
					{
						VarParameter<Integer> cRef = new VarParameter<>(vsIndex); 
						// The position of the verse inside the reference list becomes the pane
						// index; a number not in the list marks the entry unresolved.
						isOK = inRefList.RefNumFound(vsNum, cRef);vsIndex = cRef.Value;
					}
				}
			}
			if (!isOK)
				groupIndex.Value = (groupIndex.Value + 1);
			done = (isOK || (groupIndex.Value > inGroup.NumObjects()));
		} while (!done);
		if (!isOK)
			vsIndex = -1;
		result = vsIndex;
		
		return result;
	}
	
	/**
	 * Empty hook called by DrawPaneMarks after bookmarks, with the mark strip.
	 */
	public void AddUserNotesMarks(OTRect markRect) {
	}
	
	/**
	 * Clears both outputs and reports no note under the point.
	 */
	public boolean PointOnUserNote(Point thePos, Rect markRect, boolean doOpenAll, VarParameter<TVersion> fromVersion, @ValueTypeParameter VarParameter<Integer> absVsNum) {
		boolean result = false;
		fromVersion.Value = null;
		absVsNum.Value = 0;
		return result;
	}
	
	public void AppendUserNotesListForVersion(Point thePoint, TVersion fromVersion, int absVsNum, Object theMenu) {
	}
	
	/**
	 * Finds the hypertext link under a point. It first picks the first segment whose bottom
	 * (destination top plus text depth) is below the point, and stops there if that segment has no
	 * indices. It then picks the sub-text whose destination rectangle contains the point. Outputs
	 * are written only for a hit.
	 */
	public boolean HasHyperText(OTPoint thePoint, @ValueTypeParameter VarParameter<Short> theGroup, @ValueTypeParameter VarParameter<Integer> numRange, 
							    @ValueTypeParameter VarParameter<Integer> theIndex, VarParameter<AcArrayList<OTRect>> hyperRects) {
		boolean result;
		short iText, iSub;
		int vPixel;
		boolean found;
		int selectPos = 0;
		TText aSubText;
		int whichLine = 0;
		OTPoint testPoint = new OTPoint();
		boolean atEnd = false;
		TMultiText aText = null;
		short hIndex = 0;
		int hStart = 0;
		int hStop = 0;
		int bottomPix;
		int localSelectPos = 0;
		
		vPixel = lanroRo.__Global.GetOTPointV((thePoint != null) ? ((OTPoint)((OTPoint)thePoint.clone())) : (thePoint));
		
		found = false;
		for (iText = 0; (iText < fText.getfNumText() && (!found)); ++iText) {
			aText = fText.fTheTexts.get(iText + 1 - 1);
			bottomPix = lanroRo.__Global.GetOTRectT((aText.fTheHText[0].fDestRect != null) ? ((OTRect)aText.fTheHText[0].fDestRect.clone()) : (aText.fTheHText[0].fDestRect)) + aText.fTextDepth;
			found = (vPixel < bottomPix);
		}
		if (found)
			found = (aText.fNumIndices > 0);
		
		if (found) {
			hIndex = 0;
			found = false;
			while ((hIndex < aText.fNumHText) && (!found)) {
				++hIndex;
				aSubText = aText.fTheHText[hIndex - 1];
				found = lanroRo.__Global.OTPointInOTRect((thePoint != null) ? ((OTPoint)((OTPoint)thePoint.clone())) : (thePoint), (aSubText.fDestRect != null) ? ((OTRect)((OTRect)aSubText.fDestRect.clone())) : (aSubText.fDestRect));
			}
		}
		
		
		if (found) {
			aSubText = aText.fTheHText[hIndex - 1];
			{
					VarParameter<Boolean> cRef = new VarParameter<>(atEnd); 
					selectPos = aSubText.PointToBlink((thePoint != null) ? ((OTPoint)((OTPoint)thePoint.clone())) : (thePoint), true, cRef);atEnd = cRef.Value;
			}
			localSelectPos = selectPos;
			// make the position relative to the whole multi-text
			for (iSub = 1; iSub < hIndex; ++iSub) {
				selectPos = selectPos + aText.fTheHText[iSub - 1].fLength + 1;
			}
			
			{
				TPaneProtoTextElem elem = (aText instanceof TPaneProtoTextElem) ? (TPaneProtoTextElem)aText : null;
				VarParameter<Short> cRef = new VarParameter<>(theGroup.Value); 
				VarParameter<Integer> cRef2 = new VarParameter<>(numRange.Value); 
				VarParameter<Integer> cRef3 = new VarParameter<>(theIndex.Value); 
				VarParameter<Integer> cRef4 = new VarParameter<>(hStart); 
				VarParameter<Integer> cRef5 = new VarParameter<>(hStop); 
				found = elem.GetHyperTextInfoOK(selectPos, cRef, cRef2, cRef3, cRef4, cRef5);
				theGroup.Value = cRef.Value;
				numRange.Value = cRef2.Value;
				theIndex.Value = cRef3.Value;
				hStart = cRef4.Value;
				hStop = cRef5.Value;
			}
		}
		if (found) {
			aSubText = aText.fTheHText[hIndex - 1];
			{
					VarParameter<Integer> cRef = new VarParameter<>(whichLine); 
					aSubText.BlinkToLNum(localSelectPos, cRef);whichLine = cRef.Value;
			}
			// When the caret lands at or past the line's end, the hit counts only if the caret's x
			// (plus view left) reaches the click's x; this rejects clicks in blank space right of
			// a short line.
			if (aSubText.fLinesH.GetObject(whichLine).cEndPos <= localSelectPos) {
				{
						VarParameter<OTPoint> cRef = new VarParameter<>(testPoint); 
						aSubText.BlinkToPoint(localSelectPos, true, cRef);testPoint = cRef.Value;
				}
				found = ((lanroRo.__Global.GetOTPointH((testPoint != null) ? ((OTPoint)((OTPoint)testPoint.clone())) : (testPoint)) + lanroRo.__Global.GetOTRectL((aText.fTheHText[hIndex - 1].fViewRect != null) ? ((OTRect)((OTRect)aText.fTheHText[hIndex - 1].fViewRect.clone())) : (aText.fTheHText[hIndex - 1].fViewRect))) >= lanroRo.__Global.GetOTPointH((thePoint != null) ? ((OTPoint)((OTPoint)thePoint.clone())) : (thePoint)));
			}
			if (found) {
				// The link's start and stop are segment offsets; subtracting the gap (selectPos -
				// localSelectPos) turns them back into offsets inside this sub-text.
				hyperRects.Value = aText.fTheHText[hIndex - 1].GetRectsFromChars(hStart - (selectPos - localSelectPos), hStop - (selectPos - localSelectPos));
			}
		}
		result = found;
		return result;
	}
	
	/**
	 * The word starts empty and the language starts at 1; both change only when GetTextInfo finds
	 * a character and GkHebWordFound accepts its style run.
	 */
	public boolean HasGreekHebrewWord(OTPoint thePoint, VarParameter<String> theWord, @ValueTypeParameter VarParameter<Short> language) {
		boolean result;
		short selectPos = 0, hIndex = 0;
		TMultiText aText = null;
		boolean found = false;
		
		theWord.Value = "";
		language.Value = (short) 1;
		
		{
				VarParameter<TMultiText> cRef = new VarParameter<>(aText); 
				VarParameter<Short> cRef2 = new VarParameter<>(selectPos); 
				VarParameter<Short> cRef3 = new VarParameter<>(hIndex); 
				VarParameter<Boolean> cRef4 = new VarParameter<>(found); 
				GetTextInfo((thePoint != null) ? ((OTPoint)((OTPoint)thePoint.clone())) : (thePoint), cRef, cRef2, cRef3, cRef4);
				aText = cRef.Value; selectPos = cRef2.Value; hIndex = cRef3.Value; found = cRef4.Value;
		}
		
		if (found)
		{
				VarParameter<String> cRef = new VarParameter<>(theWord.Value); 
				VarParameter<Short> cRef2 = new VarParameter<>(language.Value); 
		found = GkHebWordFound((aText instanceof TPaneProtoTextElem) ? (TPaneProtoTextElem)aText : null, selectPos, hIndex, cRef, cRef2);
		theWord.Value = cRef.Value; 
		language.Value = cRef2.Value;
		}
		result = found;
		return result;
	}
	
	/**
	 * Same segment search as HasHyperText, but sub-texts are matched against their view
	 * rectangles, not their destination rectangles. On a miss the caller gets sub-text 1 at offset
	 * 0 with found false. The caret offset is narrowed to short.
	 */
	void GetTextInfo(OTPoint thePoint, VarParameter<TMultiText> aText, @ValueTypeParameter VarParameter<Short> selectPos, @ValueTypeParameter VarParameter<Short> hIndex, @ValueTypeParameter VarParameter<Boolean> found) {
		short iText;
		boolean atEnd = false;
		int bottomPix;
		
		int vPixel;
		
		vPixel = lanroRo.__Global.GetOTPointV((thePoint != null) ? ((OTPoint)((OTPoint)thePoint.clone())) : (thePoint));
		
		found.Value = false;
		for (iText = 0; (iText < fText.getfNumText() && (!found.Value)); ++iText) {
			aText.Value = fText.fTheTexts.get(iText + 1 - 1);
			bottomPix = lanroRo.__Global.GetOTRectT((aText.Value.fTheHText[0].fDestRect != null) ? ((OTRect)aText.Value.fTheHText[0].fDestRect.clone()) : (aText.Value.fTheHText[0].fDestRect)) + aText.Value.fTextDepth;
			found.Value = (vPixel < bottomPix);
		}
		if (found.Value)
			found.Value = (aText.Value.fNumIndices > 0);
		
		if (found.Value)
		{
			hIndex.Value = (short) 0;
			found.Value = false;
			while ((hIndex.Value < aText.Value.fNumHText) && (!found.Value))
			{
				hIndex.Value = (short)(hIndex.Value + 1);
				found.Value = lanroRo.__Global.OTPointInOTRect((thePoint != null) ? ((OTPoint)((OTPoint)thePoint.clone())) : (thePoint), (aText.Value.fTheHText[hIndex.Value - 1].fViewRect != null) ? ((OTRect)((OTRect)aText.Value.fTheHText[hIndex.Value - 1].fViewRect.clone())) : (aText.Value.fTheHText[hIndex.Value - 1].fViewRect));
			}
		}
		if (found.Value)
		{
				VarParameter<Boolean> cRef = new VarParameter<>(atEnd); 
			selectPos.Value = (short)aText.Value.fTheHText[hIndex.Value - 1].PointToBlink((thePoint != null) ? ((OTPoint)((OTPoint)thePoint.clone())) : (thePoint), false, cRef);atEnd = cRef.Value;
		}
		else
		{
			hIndex.Value = (short) 1;
			selectPos.Value = (short) 0;
		}
	}
	
	/**
	 * Finds the style run that holds selectPos, turns its font code into a language number, and
	 * copies out the word around selectPos trimmed to that run.
	 */
	static boolean GkHebWordFound(TPaneProtoTextElem aText, short selectPos, short hIndex, VarParameter<String> theWord, @ValueTypeParameter VarParameter<Short> language) {
		boolean result;
		short styleNum = 0;
		int cPos1 = 0, cPos2 = 0;
		TText aSubText;
		int theFontCode;
		boolean found = false;
		boolean isEnglish = false;
		
		// find the style run that contains the selection
		while ((styleNum < aText.fNumStyles) && (!found)) {
			++styleNum;
			found = aText.fStyleInfo.StartCharAtIndex(styleNum) > selectPos;
		}
		
		// The scan stops at the first run that starts after selectPos, so stepping back gives the
		// run that holds it. With runs at 0, 10 and 25, selectPos 12 gives run 2. If no run starts
		// later, the last run is kept without stepping back.
		if (found)
			--styleNum;
		found = styleNum > 0;
		
		if (found) {
			theFontCode = aText.fStyleInfo.FontCodeAtIndex(styleNum);
			// Font codes 1 to 4 set languages 2 to 5; codes 6 to 8 keep their own numbers; code 5
			// and any other code count as English and leave the language unchanged.
			switch (theFontCode) {
				case 1:
					language.Value = (short) 2;
					break;
				case 2:
					language.Value = (short) 3;
					break;
				case 3:
					language.Value = (short) 4;
					break;
				case 4:
					language.Value = (short) 5;
					break;
				case 6:
					language.Value = (short) 6;
					break;
				case 7:
					language.Value = (short) 7;
					break;
				case 8:
					language.Value = (short) 8;
					break;
				default:
					isEnglish = true;
					break;
			}
		}
		
		if (found) {
			aSubText = aText.fTheHText[hIndex - 1];
			{
					VarParameter<Integer> cRef = new VarParameter<>(cPos1); 
					VarParameter<Integer> cRef2 = new VarParameter<>(cPos2); 
			aSubText.GetLocalWord(selectPos, cRef, cRef2, false);cPos1 = cRef.Value; cPos2 = cRef2.Value;
			}
			// Word bounds are clamped to the style run: from the run's first character up to the
			// next run's start, when a next run exists.
			if (cPos1 < aText.fStyleInfo.StartCharAtIndex(styleNum))
				cPos1 = aText.fStyleInfo.StartCharAtIndex(styleNum);
			if (styleNum < aText.fNumStyles)
			{
				if (cPos2 > aText.fStyleInfo.StartCharAtIndex(styleNum + 1))
					cPos2 = aText.fStyleInfo.StartCharAtIndex(styleNum + 1);
			}
			found = cPos2 > cPos1;
			if (found)
				theWord.Value = aText.fTheHText[hIndex - 1].fTextH.CharArrayToString(cPos1, (cPos2 - cPos1));
		}
		// For an English run the word may still be set, but the result is false; a word is
		// reported only when it is non-empty and its font code is mapped.
		result = ((found) && (!isEnglish));
		return result;
	}
	
	/**
	 * Only clears doBeep; no hilite is recorded in this class.
	 */
	public void AddNewHiliteInfo(int theStyleNum, int startIndex, int endIndex,
								 int startChar, int endChar, boolean isRefOnly, boolean doUpdateCache,
								 @ValueTypeParameter VarParameter<Boolean> doBeep) {
		doBeep.Value = false;
	}

	/**
	 * Adds, changes or removes a tool hilite on fromPane's indices startIndex through endIndex.
	 * For panes that are not ref tools and use a non-verse reference list, each index goes through
	 * the helps reference list to get a paragraph number; otherwise the index itself is used.
	 */
	public void AddNewToolHiliteInfo(short theStyleNum, TProtoPane fromPane, int startIndex, int endIndex,
							  int startChar, int endChar, boolean doUpdateCache) {
		int i;
		int theIndex = 0;
		int atPos = 0;
		int absVsNum;
		TProtoVersion theHelpsVersion = null;
		boolean hasHelp;
		TProtoRefList toolRefList = null;
		THelpsVersion aToolVersion;
		
		if (!__Global.PaneIsRefTool(fromPane)) {
			{
					VarParameter<TProtoRefList> cRef = new VarParameter<>(toolRefList); 
					fromPane.fInDoc.GetDocRefList(cRef);toolRefList = cRef.Value;
			}
			if (toolRefList.fIsVerseRefList)
				toolRefList = null;
		}
		else
			toolRefList = null;
		
		{
				VarParameter<TProtoVersion> cRef = new VarParameter<>(theHelpsVersion); 
				hasHelp = __Global.GetPaneVersionOK(fromPane, cRef);theHelpsVersion = cRef.Value;
		}
		aToolVersion = (theHelpsVersion instanceof THelpsVersion) ? (THelpsVersion)theHelpsVersion : null;
			
		if (hasHelp)
		{
				VarParameter<Integer> cRef = new VarParameter<>(theIndex); 
				p240Hilite.__Global.VersionToToolHiliteIndex(aToolVersion, true, cRef);theIndex = cRef.Value;
		}
		else
			theIndex = 0;

		// A hilite index of 0 (no version or no hilite slot) skips the whole range.
		if (theIndex > 0) {
			{
				THiliteToolInfoRec with = zalraRel.__Global.gHiliteInfo.fToolInfo.GetObject(theIndex);
				for (i = startIndex; i <= endIndex; ++i) {
					if (toolRefList != null)
						absVsNum = (int)(((toolRefList instanceof THelpsRefList) ? (THelpsRefList)toolRefList : null).GetRefListValue(i, true));
					else
						absVsNum = i;
					
					{
							VarParameter<Integer> cRef = new VarParameter<>(atPos); 
					hasHelp = p240Hilite.__Global.ToolHiliteParagraphFound(absVsNum, with, cRef);atPos = cRef.Value;
					}
					// An existing paragraph entry is modified. With no entry, a non-zero style
					// adds one, and style 0 on a single index beeps because there is nothing to
					// remove.
					if (hasHelp)
						p240Hilite.__Global.ModifyToolHiliteInfo(with, aToolVersion, theStyleNum, atPos,
				   absVsNum, startChar, endChar, i, startIndex, endIndex, true, doUpdateCache);
					else
					{
						if (theStyleNum != 0)
							p240Hilite.__Global.AddToolHiliteInfo(with, aToolVersion, theStyleNum, atPos, absVsNum, startChar, endChar, i, startIndex, endIndex, doUpdateCache);
						else if (startIndex == endIndex)
							lanroRo.__Global.OTBeep(0);
					}
					// Panes are invalidated and the default pane hilite refreshed after every
					// index, not once after the loop.
					if (torreVo.__Global.gTheProtoProgram != null)
						torreVo.__Global.gTheProtoProgram.InvalHilitePanes(i, aToolVersion);
					__Global.FixDefaultPaneHilite(fromPane);
				}
			}
		}
	}
	
	public boolean AddNewHiliteOK(short theStyleNum) {
		return false;
	}
	
	/**
	 * Index 0 invalidates the whole text view. Any other index invalidates, in each sub-text of
	 * its segment, the band from the line where the index starts down to the line where the next
	 * index starts. The last index of a segment runs to the sub-text's final line.
	 */
	public void InvalSpecificIndex(int index) {
		short lFirstLine;
		short lLastLine;
		short iText;
		TMultiText theMultiText = null;
		Rect theRect = new Rect();
		boolean found = false;
		
		if (index == 0) {
			Rect rect = lanroRo.__Global.RectFromOTRect((fText.fViewRect != null) ? ((OTRect)((OTRect)fText.fViewRect.clone())) : (fText.fViewRect));
			fInDoc.InvalDocRect((rect != null) ? ((Rect)rect.clone()) : (rect));
		}
		else
		{
			{
					VarParameter<TMultiText> cRef = new VarParameter<>(theMultiText); 
					VarParameter<Boolean> cRef2 = new VarParameter<>(found); 
			GetMultiText(index, cRef, cRef2);theMultiText = cRef.Value; 
			found = cRef2.Value;
			}
			if (found)
			{
				TMultiText with = theMultiText;
				for (iText = 1; iText <= with.fNumHText; ++iText)
				{
					// Relative 1-based indices: in a segment beginning at 10, index 12 starts at
					// NLineAtIndex(3), and its band ends at the line of NLineAtIndex(4).
					lFirstLine = (short)with.fIndexInfo.NLineAtIndex(index - with.fIndexBegin + 1);
					if (index >= (with.fIndexBegin + with.fNumIndices - 1))
					{
						lLastLine = (short)with.fTheHText[iText - 1].getfNumLines();
					}
					else
						lLastLine = (short)with.fIndexInfo.NLineAtIndex(index + 2 - with.fIndexBegin);
					// calc linerect
					theRect.setTop(lanroRo.__Global.GetOTRectT((with.fTheHText[iText - 1].fDestRect != null) ? ((OTRect)((OTRect)with.fTheHText[iText - 1].fDestRect.clone())) : (with.fTheHText[iText - 1].fDestRect)));
					// The top is the destination top plus the cumulative height of the lines
					// above, less 1; the first line starts at the destination top itself. The
					// bottom adds the last line's cumulative height plus 2, so the band gets a
					// pixel of margin on each side.
					if (lFirstLine > 1)
						theRect.setTop(theRect.getTop() + 
									   with.fTheHText[iText - 1].fLinesH.GetObject(lFirstLine - 1).total);
					theRect.setTop(theRect.getTop() - 1);
					theRect.setBottom(
								 lanroRo.__Global.GetOTRectT((with.fTheHText[iText - 1].fDestRect != null) ? ((OTRect)((OTRect)with.fTheHText[iText - 1].fDestRect.clone())) : (with.fTheHText[iText - 1].fDestRect)) + 
								 with.fTheHText[iText - 1].fLinesH.GetObject(lLastLine).total + 2);
					theRect.setLeft(lanroRo.__Global.GetOTRectL((with.fTheHText[iText - 1].fViewRect != null) ? ((OTRect)((OTRect)with.fTheHText[iText - 1].fViewRect.clone())) : (with.fTheHText[iText - 1].fViewRect)));
					theRect.setRight(lanroRo.__Global.GetOTRectR((with.fTheHText[iText - 1].fViewRect != null) ? ((OTRect)((OTRect)with.fTheHText[iText - 1].fViewRect.clone())) : (with.fTheHText[iText - 1].fViewRect)));
					fInDoc.InvalDocRect((Rect)theRect.clone());
				}
			}
		}
	}
	
	
	/**
	 * A segment holds theAbsIndex when fIndexBegin <= theAbsIndex < fIndexBegin + fNumIndices;
	 * begin 10 with 5 indices holds 10 through 14. On a miss, theMultiText holds the last segment
	 * examined, and it is left untouched when there is no text.
	 */
	public void GetMultiText(int theAbsIndex, VarParameter<TMultiText> theMultiText, @ValueTypeParameter VarParameter<Boolean> found) {
		int indexIter;
		
		found.Value = false;

		if (fText != null)
		{
			for (indexIter = 0; indexIter < fText.getfNumText() && (!found.Value); )
			{
				indexIter = (indexIter + 1);
				theMultiText.Value = fText.fTheTexts.get(indexIter - 1);
				found.Value = ((theAbsIndex >= theMultiText.Value.fIndexBegin) && 
						 (theAbsIndex < (theMultiText.Value.fIndexBegin + theMultiText.Value.fNumIndices)));
			}
		}
	}
	/**
	 * Finds the pane and text under a document-local point and fills the instant-details verse and
	 * dictionary from it.
	 */
	public void GetInstantDetails(Point atLocalPt, TDictionary optionsDict, TSingleVerse theDetailsVerse,
								  TDictionary theDetailsDict) {
		boolean found;
		boolean isExpandedParse = false;
		boolean forceUpdate;
		Point thePaneViewPoint = new Point();
		TProtoPane aPane = null;
		TUserTextGrp aText = null;
		
		forceUpdate = false;
		
		{
				VarParameter<TProtoPane> cRef = new VarParameter<>(aPane); 
				VarParameter<TUserTextGrp> cRef2 = new VarParameter<>(aText); 
				VarParameter<Point> cRef3 = new VarParameter<>(thePaneViewPoint); 
		found = __Global.PaneFoundInDocument((atLocalPt != null) ? ((Point)((Point)atLocalPt.clone())) : (atLocalPt), fInDoc, false, cRef, cRef2, cRef3);
		aPane = cRef.Value; aText = cRef2.Value; thePaneViewPoint = cRef3.Value;
		}
		if (found) {
			VarParameter<Boolean> cRef = new VarParameter<>(found); 
			DoInstantPaneDetails((atLocalPt != null) ? ((Point)((Point)atLocalPt.clone())) : (atLocalPt), (thePaneViewPoint != null) ? ((Point)((Point)thePaneViewPoint.clone())) : (thePaneViewPoint), aPane, aText, optionsDict, theDetailsVerse,theDetailsDict, cRef);
			found = cRef.Value;
		} else if (this.fInDoc.HasVersePanes()) {
			if (optionsDict != null) {
				{
						VarParameter<Boolean> cRef = new VarParameter<>(isExpandedParse); 
						lanroRo.__Global.GetDictionaryBooleanOK(optionsDict, "instantDetails.expanded BOOLEAN", cRef);isExpandedParse = cRef.Value;
				}
				{
						VarParameter<Boolean> cRef = new VarParameter<>(forceUpdate); 
						lanroRo.__Global.GetDictionaryBooleanOK(optionsDict, "instantDetails.forceUpdate BOOLEAN", cRef);forceUpdate = cRef.Value;
				}
			}
		}
		// On a miss the details verse is cleared, didUpdate is set in the dictionary, and the
		// tag-parse manager forgets its last word, note and note index, so the next hit always
		// refreshes.
		if (!found) {
			theDetailsVerse.ClearSingleVerse();
			lanroRo.__Global.SetDictionaryBoolean(theDetailsDict, "instantDetails.didUpdate BOOLEAN", true);
			p030Settings.__Global.gTagParseManager.fLastToolGkHebrewWord = "";
			p030Settings.__Global.gTagParseManager.fLastDlgWordNum = 0;
			p030Settings.__Global.gTagParseManager.fLastUserNotes = null;
			p030Settings.__Global.gTagParseManager.fLastUserNotesIndex = 0;
		}
	}
	
	 /**
	  * Order matters: footnote markers are checked first, then a negative position without
	  * expanded parse (the verse's own footnote), and only then the character under the point.
	  */
	 void DoInstantPaneDetails(Point atRawPt, Point thePaneViewPoint, TProtoPane aPane, TUserTextGrp aText, 
			  				   TDictionary optionsDict, TSingleVerse theDetailsVerse, TDictionary theDetailsDict, 
							   @ValueTypeParameter VarParameter<Boolean> found) {
		 
		 boolean isAlternateInfo;
		 boolean isFootnote;
		 boolean isExpandedParse = false;
		 boolean forceUpdate;
		 int selectPos = 0, vIndex = 0;
		 String theFootnoteChar = null;
		 TMultiText aTextSeg = null;
		 ClickIndex theIndex = new ClickIndex();
		 Point paneRawPt;
		 
		 isAlternateInfo = false;
		 forceUpdate = false;
		 
		 if (optionsDict != null) {
			 {
					VarParameter<Boolean> cRef = new VarParameter<>(isExpandedParse); 
			 lanroRo.__Global.GetDictionaryBooleanOK(optionsDict, "instantDetails.expanded BOOLEAN", cRef);isExpandedParse = cRef.Value;
			 }
			 
			 {
					VarParameter<Boolean> cRef = new VarParameter<>(isAlternateInfo); 
			 lanroRo.__Global.GetDictionaryBooleanOK(optionsDict, "instantDetails.alternate BOOLEAN", cRef);isAlternateInfo = cRef.Value;
			 }
			 
			 {
					VarParameter<Boolean> cRef = new VarParameter<>(forceUpdate); 
			 lanroRo.__Global.GetDictionaryBooleanOK(optionsDict, "instantDetails.forceUpdate BOOLEAN", cRef);forceUpdate = cRef.Value;
			 }
		 }
		 
		 paneRawPt = (atRawPt != null) ? ((Point)((Point)atRawPt.clone())) : (atRawPt);
		 
		 {
				VarParameter<Integer> cRef = new VarParameter<>(selectPos); 
				VarParameter<Integer> cRef2 = new VarParameter<>(vIndex); 
				VarParameter<String> cRef3 = new VarParameter<>(theFootnoteChar); 
				VarParameter<TProtoPane> cRef4 = new VarParameter<>(aPane); 
		 isFootnote = __Global.PointOnFootnote(paneRawPt, fInDoc, cRef, cRef2, cRef3, cRef4);
				selectPos = cRef.Value; 
				vIndex = cRef2.Value; 
				theFootnoteChar = cRef3.Value; 
				aPane = cRef4.Value;
		 }
		 if (isFootnote) {
			 // A footnote is fetched only when forced or when its character differs from the last
			 // one shown, so hovering over the same footnote does no work.
			 if ((forceUpdate) || (p030Settings.__Global.gTagParseManager.fLastFootnoteChar != selectPos)) {
				 __Global.GetFootnoteAtPoint(selectPos, vIndex, theFootnoteChar, aPane, theDetailsVerse,theDetailsDict);
			 }
			 p030Settings.__Global.gTagParseManager.fLastFootnoteChar = (short)selectPos;
			 p030Settings.__Global.gTagParseManager.fLastDlgWordNum = 0;
			 found.Value = true;
		 } else {
			 if ((selectPos < 0) && (!isExpandedParse)) {
				 // -1 in fLastDlgWordNum records that the verse footnote is showing, so repeated
				 // hovers skip the fetch unless forced.
				 if ((p030Settings.__Global.gTagParseManager.fLastDlgWordNum != -1) || (forceUpdate)) {
					 __Global.GetVerseFootnote(vIndex, aPane, theDetailsVerse, theDetailsDict);
				 }
				 p030Settings.__Global.gTagParseManager.fLastDlgWordNum = -1;
				 found.Value = true;
			 } else {
				 
				 {
						VarParameter<TMultiText> cRef = new VarParameter<>(aTextSeg); 
						VarParameter<Integer> cRef2 = new VarParameter<>(selectPos); 
				 found.Value = __Global.CharacterInTextFound((thePaneViewPoint != null) ? ((Point)thePaneViewPoint.clone()) : (thePaneViewPoint), isExpandedParse,
													 aPane, aText, cRef, cRef2);aTextSeg = cRef.Value; selectPos = cRef2.Value;
				}
				if (found.Value) {
					// Tagged versions, versions with key numbers, and expanded parse go through
					// the click index and quick parse; other versions fall back to the untagged
					// text filler, which may clear found.
					if (aPane.fTheVersion.fHasTags || aPane.fTheVersion.fUseKeyNumber || isExpandedParse)
					{
						{
								VarParameter<ClickIndex> cRef = new VarParameter<>(theIndex); 
						aText.ClickToIndexInfo(aTextSeg, selectPos, cRef);theIndex = cRef.Value;
						}
						// An nIndex of 0 means the click did not map to an index, so no parse is
						// filled, but found stays true.
						if (theIndex.nIndex > 0) {
							VarParameter<ClickIndex> cRef = new VarParameter<>(theIndex); 
							p030Settings.__Global.gTagParseManager.FillQuickParse(fInDoc, aPane, (atRawPt != null) ? ((Point)atRawPt.clone()) : (atRawPt), isExpandedParse,
														isAlternateInfo, true, forceUpdate, cRef,
														theDetailsVerse, theDetailsDict);
						}
					}
					else
					{
						{
								VarParameter<Boolean> cRef = new VarParameter<>(found.Value); 
						__Global.FillUntaggedText(aTextSeg, (short)selectPos, (aPane.fTheVersion instanceof TVersion) ? (TVersion)aPane.fTheVersion : null, theDetailsVerse,theDetailsDict, cRef);found.Value = cRef.Value;
						}
					}
				}
			 }
		 }
		 // Leaving a footnote resets the remembered character to -1, which never equals a valid
		 // position, so the next footnote hover always fetches.
		 if (!isFootnote)
			 p030Settings.__Global.gTagParseManager.fLastFootnoteChar = -1;
	 }
	 
	 public boolean RectFromWordFound(short wordNum, int vsNum, @ValueTypeParameter VarParameter<Rect> theRect) {
		return false;
	}
	
	public void InvalPaneLayout() { 
		fInDoc.InvalDocLayout(); 
	}
	
	public void ShowAllPaneDisplaySettings() {
		if (fInDoc != null)
			fInDoc.ShowDocDisplaySettings();
	}
	
	/**
	 * At night the pane's record takes the four color indexes and four custom colors from the
	 * global night palette. By day a freshly initialized default record supplies those same
	 * fields. Fonts and sizes are never touched, and the layout is invalidated afterwards.
	 */
	public void UpdatePaneDisplayForNightMode(boolean isNight) {
		short paneType;
		VerseDisplayRec aDisplay = null;
		HelpsDisplayRec aToolDisplay = null;
		NotesDisplayRec aNotesDisplay = null;
		
		if (isNight) {
			paneType = PaneType();
			switch (paneType) {
				case 2002:
				case 2003:
					{
						fPaneDefaultDisplay.toolsDisplay.fTextColor = (short)p030Settings.__Global.gNightModeColors.fTextColor;
						fPaneDefaultDisplay.toolsDisplay.fPaneColor = (short)p030Settings.__Global.gNightModeColors.fPaneColor;
						// The tools record has no reference-color fields, so its hypertext fields
						// take the palette's reference colors.
						fPaneDefaultDisplay.toolsDisplay.fHyperColor = (short)p030Settings.__Global.gNightModeColors.fRefColor;
						fPaneDefaultDisplay.toolsDisplay.fHitsColor = (short)p030Settings.__Global.gNightModeColors.fHitsColor;
						fPaneDefaultDisplay.toolsDisplay.fCustomTextColor = (p030Settings.__Global.gNightModeColors.fCustomTextColor != null) ? ((RGBColor)((RGBColor)p030Settings.__Global.gNightModeColors.fCustomTextColor.clone())) : (p030Settings.__Global.gNightModeColors.fCustomTextColor);
						fPaneDefaultDisplay.toolsDisplay.fCustomPaneColor = (p030Settings.__Global.gNightModeColors.fCustomPaneColor != null) ? ((RGBColor)((RGBColor)p030Settings.__Global.gNightModeColors.fCustomPaneColor.clone())) : (p030Settings.__Global.gNightModeColors.fCustomPaneColor);
						fPaneDefaultDisplay.toolsDisplay.fCustomHyperColor = (p030Settings.__Global.gNightModeColors.fCustomRefColor != null) ? ((RGBColor)((RGBColor)p030Settings.__Global.gNightModeColors.fCustomRefColor.clone())) : (p030Settings.__Global.gNightModeColors.fCustomRefColor);
						fPaneDefaultDisplay.toolsDisplay.fCustomHitsColor = (p030Settings.__Global.gNightModeColors.fCustomHitsColor != null) ? ((RGBColor)((RGBColor)p030Settings.__Global.gNightModeColors.fCustomHitsColor.clone())) : (p030Settings.__Global.gNightModeColors.fCustomHitsColor);
					}
					break;
				case 2004:
				case 2007:
					{
						fPaneDefaultDisplay.notesDisplay.fTextColor = (short)p030Settings.__Global.gNightModeColors.fTextColor;
						fPaneDefaultDisplay.notesDisplay.fPaneColor = (short)p030Settings.__Global.gNightModeColors.fPaneColor;
						fPaneDefaultDisplay.notesDisplay.fRefColor = (short)p030Settings.__Global.gNightModeColors.fRefColor;
						fPaneDefaultDisplay.notesDisplay.fHitsColor = (short)p030Settings.__Global.gNightModeColors.fHitsColor;
						fPaneDefaultDisplay.notesDisplay.fCustomTextColor = (p030Settings.__Global.gNightModeColors.fCustomTextColor != null) ? ((RGBColor)((RGBColor)p030Settings.__Global.gNightModeColors.fCustomTextColor.clone())) : (p030Settings.__Global.gNightModeColors.fCustomTextColor);
						fPaneDefaultDisplay.notesDisplay.fCustomPaneColor = (p030Settings.__Global.gNightModeColors.fCustomPaneColor != null) ? ((RGBColor)((RGBColor)p030Settings.__Global.gNightModeColors.fCustomPaneColor.clone())) : (p030Settings.__Global.gNightModeColors.fCustomPaneColor);
						fPaneDefaultDisplay.notesDisplay.fCustomRefColor = (p030Settings.__Global.gNightModeColors.fCustomRefColor != null) ? ((RGBColor)((RGBColor)p030Settings.__Global.gNightModeColors.fCustomRefColor.clone())) : (p030Settings.__Global.gNightModeColors.fCustomRefColor);
						fPaneDefaultDisplay.notesDisplay.fCustomHitsColor = (p030Settings.__Global.gNightModeColors.fCustomHitsColor != null) ? ((RGBColor)((RGBColor)p030Settings.__Global.gNightModeColors.fCustomHitsColor.clone())) : (p030Settings.__Global.gNightModeColors.fCustomHitsColor);
					}
					break;
				default:
					{
						fPaneDefaultDisplay.verseDisplay.fTextColor = (short)p030Settings.__Global.gNightModeColors.fTextColor;
						fPaneDefaultDisplay.verseDisplay.fPaneColor = (short)p030Settings.__Global.gNightModeColors.fPaneColor;
						fPaneDefaultDisplay.verseDisplay.fRefColor = (short)p030Settings.__Global.gNightModeColors.fRefColor;
						fPaneDefaultDisplay.verseDisplay.fHitsColor = (short)p030Settings.__Global.gNightModeColors.fHitsColor;
						fPaneDefaultDisplay.verseDisplay.fCustomTextColor = (p030Settings.__Global.gNightModeColors.fCustomTextColor != null) ? ((RGBColor)((RGBColor)p030Settings.__Global.gNightModeColors.fCustomTextColor.clone())) : (p030Settings.__Global.gNightModeColors.fCustomTextColor);
						fPaneDefaultDisplay.verseDisplay.fCustomPaneColor = (p030Settings.__Global.gNightModeColors.fCustomPaneColor != null) ? ((RGBColor)((RGBColor)p030Settings.__Global.gNightModeColors.fCustomPaneColor.clone())) : (p030Settings.__Global.gNightModeColors.fCustomPaneColor);
						fPaneDefaultDisplay.verseDisplay.fCustomRefColor = (p030Settings.__Global.gNightModeColors.fCustomRefColor != null) ? ((RGBColor)((RGBColor)p030Settings.__Global.gNightModeColors.fCustomRefColor.clone())) : (p030Settings.__Global.gNightModeColors.fCustomRefColor);
						fPaneDefaultDisplay.verseDisplay.fCustomHitsColor = (p030Settings.__Global.gNightModeColors.fCustomHitsColor != null) ? ((RGBColor)((RGBColor)p030Settings.__Global.gNightModeColors.fCustomHitsColor.clone())) : (p030Settings.__Global.gNightModeColors.fCustomHitsColor);
					}
					break;
			}
		} else {
			paneType = PaneType();
			switch (paneType) {
				case 2002:
				case 2003:
					{
							// A new default record is built just to copy back its color fields, so
							// day mode restores the default colors, not any colors set before
							// night mode.
							VarParameter<HelpsDisplayRec> cRef = new VarParameter<>(aToolDisplay); 
						p030Settings.__Global.InitToolsDisplayRecord(cRef);aToolDisplay = cRef.Value;
					}
					{
						fPaneDefaultDisplay.toolsDisplay.fTextColor = (short)aToolDisplay.fTextColor;
						fPaneDefaultDisplay.toolsDisplay.fPaneColor = (short)aToolDisplay.fPaneColor;
						fPaneDefaultDisplay.toolsDisplay.fHyperColor = (short)aToolDisplay.fHyperColor;
						fPaneDefaultDisplay.toolsDisplay.fHitsColor = (short)aToolDisplay.fHitsColor;
						fPaneDefaultDisplay.toolsDisplay.fCustomTextColor = (aToolDisplay.fCustomTextColor != null) ? ((RGBColor)((RGBColor)aToolDisplay.fCustomTextColor.clone())) : (aToolDisplay.fCustomTextColor);
						fPaneDefaultDisplay.toolsDisplay.fCustomPaneColor = (aToolDisplay.fCustomPaneColor != null) ? ((RGBColor)((RGBColor)aToolDisplay.fCustomPaneColor.clone())) : (aToolDisplay.fCustomPaneColor);
						fPaneDefaultDisplay.toolsDisplay.fCustomHyperColor = (aToolDisplay.fCustomHyperColor != null) ? ((RGBColor)((RGBColor)aToolDisplay.fCustomHyperColor.clone())) : (aToolDisplay.fCustomHyperColor);
						fPaneDefaultDisplay.toolsDisplay.fCustomHitsColor = (aToolDisplay.fCustomHitsColor != null) ? ((RGBColor)((RGBColor)aToolDisplay.fCustomHitsColor.clone())) : (aToolDisplay.fCustomHitsColor);
					}
					break;
				case 2004:
				case 2007:
					{
							VarParameter<NotesDisplayRec> cRef = new VarParameter<>(aNotesDisplay); 
						p030Settings.__Global.InitNotesDisplayRecord(cRef);aNotesDisplay = cRef.Value;
					}
					{
						fPaneDefaultDisplay.notesDisplay.fTextColor = (short)aNotesDisplay.fTextColor;
						fPaneDefaultDisplay.notesDisplay.fPaneColor = (short)aNotesDisplay.fPaneColor;
						fPaneDefaultDisplay.notesDisplay.fRefColor = (short)aNotesDisplay.fRefColor;
						fPaneDefaultDisplay.notesDisplay.fHitsColor = (short)aNotesDisplay.fHitsColor;
						fPaneDefaultDisplay.notesDisplay.fCustomTextColor = (aNotesDisplay.fCustomTextColor != null) ? ((RGBColor)((RGBColor)aNotesDisplay.fCustomTextColor.clone())) : (aNotesDisplay.fCustomTextColor);
						fPaneDefaultDisplay.notesDisplay.fCustomPaneColor = (aNotesDisplay.fCustomPaneColor != null) ? ((RGBColor)((RGBColor)aNotesDisplay.fCustomPaneColor.clone())) : (aNotesDisplay.fCustomPaneColor);
						fPaneDefaultDisplay.notesDisplay.fCustomRefColor = (aNotesDisplay.fCustomRefColor != null) ? ((RGBColor)((RGBColor)aNotesDisplay.fCustomRefColor.clone())) : (aNotesDisplay.fCustomRefColor);
						fPaneDefaultDisplay.notesDisplay.fCustomHitsColor = (aNotesDisplay.fCustomHitsColor != null) ? ((RGBColor)((RGBColor)aNotesDisplay.fCustomHitsColor.clone())) : (aNotesDisplay.fCustomHitsColor);
					}
					break;
				default:
					{
							VarParameter<VerseDisplayRec> cRef = new VarParameter<>(aDisplay); 
						p030Settings.__Global.InitializeVerseDisplayRec(cRef);aDisplay = cRef.Value;
					}
					{
						fPaneDefaultDisplay.verseDisplay.fTextColor = (short)aDisplay.fTextColor;
						fPaneDefaultDisplay.verseDisplay.fPaneColor = (short)aDisplay.fPaneColor;
						fPaneDefaultDisplay.verseDisplay.fRefColor = (short)aDisplay.fRefColor;
						fPaneDefaultDisplay.verseDisplay.fHitsColor = (short)aDisplay.fHitsColor;
						fPaneDefaultDisplay.verseDisplay.fCustomTextColor = (aDisplay.fCustomTextColor != null) ? ((RGBColor)((RGBColor)aDisplay.fCustomTextColor.clone())) : (aDisplay.fCustomTextColor);
						fPaneDefaultDisplay.verseDisplay.fCustomPaneColor = (aDisplay.fCustomPaneColor != null) ? ((RGBColor)((RGBColor)aDisplay.fCustomPaneColor.clone())) : (aDisplay.fCustomPaneColor);
						fPaneDefaultDisplay.verseDisplay.fCustomRefColor = (aDisplay.fCustomRefColor != null) ? ((RGBColor)((RGBColor)aDisplay.fCustomRefColor.clone())) : (aDisplay.fCustomRefColor);
						fPaneDefaultDisplay.verseDisplay.fCustomHitsColor = (aDisplay.fCustomHitsColor != null) ? ((RGBColor)((RGBColor)aDisplay.fCustomHitsColor.clone())) : (aDisplay.fCustomHitsColor);
					}
					break;
			}
		}
		InvalPaneLayout();
	}
	

}
