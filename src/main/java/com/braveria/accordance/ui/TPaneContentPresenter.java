package com.braveria.accordance.ui;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.OverScroller;

import com.braveria.accordance.AccordActivity;
import com.braveria.accordance.AccordanceApp;
import com.braveria.accordance.ImageViewActivity;

import zenroVio.OTColor;
import zenroVio.OTPoint;
import zenroVio.OTRect;
import zenroVio.Point;

import lanroRo.TDictionary;
import lanroRo.TRender;

import p001Global.AccordEvent;

import p205Version.TProtoRefList;

import p100Text.ClickIndex;
import p100Text.ClickInfo;
import p100Text.StyleInfoRec;
import p100Text.TMultiText;
import p100Text.TText;
import p100Text.TUserTextGrp;

import ixmeMex.TSingleVerse;
import torteRix.TAccordPic;

import evvoVio.TProtoVersion;

import jalviVik.THelpsRefList;
import jalviVik.THelpsVersion;

import elleNo.TProtoPane;
import elleNo.TProtoPaneDoc;

import oblaRex.TPaneText;

import drateVex.TEntryDoc;

import fenleLin.TGoToDoc;
import fenleLin.THelpsGoToInfo;

import fenveMex.THelpsMainDoc;

import quadaTec.TMainDoc;

import galveFen.SettingsManager;

/**
 * Presenter of one reading pane (pane 0 is the primary pane). It owns the pane's document (a
 * quadaTec.TMainDoc for a text, a fenveMex.THelpsMainDoc for a tool), the module version, the
 * render the document draws through and the pane's scroll index, search string and text
 * selection. The TPaneContentView hands it every draw and touch; the AccordActivity drives it
 * (SetDoc, RunSearch, ProcessArrow, highlights, bookmarks, copy) and is told of scrolls, taps and
 * completed searches.
 *
 * The document is laid out in the view's pixels: the render draws on the view's canvas during a
 * draw and on a backing canvas of the view's size the rest of the time (the document measures
 * its panes from it). fViewRect is the part of the view the text fills; its top is moved down
 * under the top bars outside reading mode (OnViewResize).
 */
public class TPaneContentPresenter
{
	/**
	 * Diameter of a selection handle's knob, in dp.
	 */
	public static final float kSelectorKnobDp = 18.0f;

	public AccordActivity fAccordActivity;
	public TPaneContentView fView;
	public int fPaneNum;
	public TRender fRender;
	public TEntryDoc fDoc;
	public TProtoVersion fVersion;
	public String fDocName;
	/**
	 * 0 text, 1 tool.
	 */
	public int fContentType;
	public String fLastSearchStr;
	/**
	 * Index (1-based, into the document's reference list) shown at the top of the pane. It is
	 * kept while no document is displayed and applied by the initial display.
	 */
	public int fScrollIndex;
	/**
	 * False until the document has run its initial display (its search and the scroll to
	 * fScrollIndex); the next draw runs it. Setting it false lets the initial display run again.
	 */
	public boolean bHasInitialDisplayBeenRun;
	/**
	 * Set when the pane is given its scroll index (SetScrollIndex); without one (a module opened
	 * from the library, or in place of the displayed one) a tool opens at its place in My Places.
	 */
	boolean fScrollIndexGiven;

	public TextSelectorModel fStartSelector;
	public TextSelectorModel fEndSelector;
	boolean fHasTextSelection;
	boolean fHasActiveHighlight;
	ClickInfo fActiveHighlightClick;
	boolean fIsMovingHighlighter;
	int fDraggingSelector;
	int fSelectorGrabOffsetY;
	int fHighlighterDownX;
	int fHighlighterDownY;
	boolean fHighlighterMoved;

	OTRect fViewRect;
	Bitmap fBackingBitmap;
	Canvas fBackingCanvas;
	boolean fIsDrawing;

	GestureDetector fGestureDetector;
	OverScroller fScroller;
	int fLastFlingY;
	float fScrollRemainder;

	public TPaneContentPresenter(AccordActivity theActivity, TPaneContentView theView, int paneNum)
	{
		fAccordActivity = theActivity;
		fView = theView;
		fPaneNum = paneNum;
		fRender = new TRender();
		fDoc = null;
		fVersion = null;
		fDocName = "";
		fContentType = 0;
		fLastSearchStr = "";
		fScrollIndex = 1;
		bHasInitialDisplayBeenRun = false;
		fStartSelector = new TextSelectorModel(true);
		fEndSelector = new TextSelectorModel(false);
		fHasTextSelection = false;
		fHasActiveHighlight = false;
		fActiveHighlightClick = null;
		fIsMovingHighlighter = false;
		fDraggingSelector = 0;
		fViewRect = null;
		fIsDrawing = false;
		fScrollRemainder = 0;

		Context theContext = (theView != null) ? theView.getContext() : theActivity;
		fGestureDetector = new GestureDetector(theContext, new PaneGestureListener());
		fGestureDetector.setIsLongpressEnabled(true);
		fScroller = new OverScroller(theContext);

		if (fView != null)
		{
			fView.SetPresenter(this);
			EnsureBackingCanvas(fView.getWidth(), fView.getHeight());
		}
		else
			EnsureBackingCanvas(1, 1);
	}

	// ---------------------------------------------------------------------------------------------
	// Accessors
	// ---------------------------------------------------------------------------------------------

	public TRender GetRender()
	{
		return fRender;
	}

	public TEntryDoc GetDoc()
	{
		return fDoc;
	}

	public String GetDocName()
	{
		return fDocName;
	}

	public TProtoVersion GetVersion()
	{
		return fVersion;
	}

	public int GetContentType()
	{
		return fContentType;
	}

	public int GetPaneNum()
	{
		return fPaneNum;
	}

	public void SetPaneNum(int paneNum)
	{
		fPaneNum = paneNum;
	}

	public boolean IsPrimary()
	{
		return fPaneNum == 0;
	}

	public String GetSearchString()
	{
		return fLastSearchStr;
	}

	public void SetSearchString(String searchString)
	{
		fLastSearchStr = (searchString != null) ? searchString : "";
	}

	/**
	 * The text group of the document's main pane; null without a document.
	 */
	public TUserTextGrp GetTextGroup()
	{
		TProtoPaneDoc thePaneDoc = (fDoc instanceof TProtoPaneDoc) ? (TProtoPaneDoc) fDoc : null;
		if ((thePaneDoc == null) || (thePaneDoc.fThePane == null))
			return null;
		return thePaneDoc.fThePane.fText;
	}

	TProtoPane GetPane()
	{
		TProtoPaneDoc thePaneDoc = (fDoc instanceof TProtoPaneDoc) ? (TProtoPaneDoc) fDoc : null;
		return (thePaneDoc != null) ? thePaneDoc.fThePane : null;
	}

	public int GetScrollIndex()
	{
		return fScrollIndex;
	}

	/**
	 * The index at the top of the pane: the text's top index once the document is displayed,
	 * fScrollIndex before.
	 */
	public int GetTopIndex()
	{
		TUserTextGrp theText = GetTextGroup();
		if ((theText != null) && bHasInitialDisplayBeenRun)
			return theText.GetTopIndex();
		return fScrollIndex;
	}

	/**
	 * Number of indices (verses, paragraphs) the document scrolls through.
	 */
	public int GetTotalIndices()
	{
		TProtoPaneDoc thePaneDoc = (fDoc instanceof TProtoPaneDoc) ? (TProtoPaneDoc) fDoc : null;
		if (thePaneDoc == null)
			return 0;
		VarParameter<Integer> numIndices = new VarParameter<Integer>(0);
		thePaneDoc.GetNumIndices(numIndices);
		return numIndices.Value;
	}

	/**
	 * The absolute verse number at the top of a text pane; 0 for a tool or without a document.
	 */
	public int GetAbsVsNum()
	{
		TMainDoc theMainDoc = (fDoc instanceof TMainDoc) ? (TMainDoc) fDoc : null;
		if ((theMainDoc == null) || (theMainDoc.fRefList == null) || (theMainDoc.fRefList.GetNumRefs() <= 0))
			return 0;
		int theIndex = GetTopIndex();
		if (theIndex < 1)
			theIndex = 1;
		if (theIndex > theMainDoc.fRefList.GetNumRefs())
			theIndex = theMainDoc.fRefList.GetNumRefs();
		return theMainDoc.fRefList.GetVsNumber(theIndex);
	}

	/**
	 * Height in pixels of a line of the pane's text (the first line laid out); 20 dp without
	 * text.
	 */
	public float GetTextLineHeight()
	{
		TUserTextGrp theText = GetTextGroup();
		if ((theText != null) && (theText.getfNumText() > 0))
		{
			TMultiText theMultiText = theText.fTheTexts.get(0);
			if ((theMultiText.fNumHText > 0) && (theMultiText.fTheHText[0] != null) && (theMultiText.fTheHText[0].getfNumLines() > 0))
			{
				int theHeight = theMultiText.fTheHText[0].fLinesH.GetObject(1).height;
				if (theHeight > 0)
					return theHeight;
			}
		}
		return lanroRo.__Global.DpToPx(20.0f);
	}

	public void InvalidateView()
	{
		if (fView != null)
			fView.postInvalidate();
	}

	// ---------------------------------------------------------------------------------------------
	// Document
	// ---------------------------------------------------------------------------------------------

	/**
	 * Opens module docName in the pane: a new document is built for it and the next draw runs
	 * its initial display (the pane's search string and scroll index).
	 */
	public void SetDoc(String docName)
	{
		if ((docName == null) || docName.isEmpty())
			return;
		KillTextSelection();
		ClearActiveHighlightState();
		// A displayed document keeps its place when it is opened again; another module opened in
		// its stead starts at its beginning, a tool where it was left (RunInitialDisplay).
		if ((fDoc != null) && bHasInitialDisplayBeenRun)
		{
			fScrollIndex = docName.equalsIgnoreCase(fDocName) ? GetTopIndex() : 1;
			fScrollIndexGiven = false;
		}
		fDocName = docName;
		if (fView != null)
			EnsureBackingCanvas(fView.getWidth(), fView.getHeight());
		SetupNewDoc();
		bHasInitialDisplayBeenRun = false;
		InvalidateView();
	}

	void SetupNewDoc()
	{
		TEntryDoc theOldDoc = fDoc;
		fDoc = null;
		if (theOldDoc != null)
			theOldDoc.Free();

		VarParameter<Integer> contentType = new VarParameter<Integer>(fContentType);
		VarParameter<Integer> helpsType = new VarParameter<Integer>(0);
		VarParameter<Integer> offset = new VarParameter<Integer>(0);
		if (galveFen.__Global.GetTextOrToolTypeAndOffset(fDocName, contentType, helpsType, offset))
			fContentType = contentType.Value;

		// Module types: 1 texts, 2 tools.
		VarParameter<Boolean> cancel = new VarParameter<Boolean>(false);
		ObjIntf.TObject theModule = caldeLin.__Global.SelectModule((short) ((fContentType == 0) ? 1 : 2), fDocName, false, cancel, false);
		fVersion = (!cancel.Value && (theModule instanceof TProtoVersion)) ? (TProtoVersion) theModule : null;
		if (fVersion == null)
			return;
		fVersion.RefreshFileHandle();
		// The reading screen's arrows step through the books of the text in the first pane.
		if (IsPrimary() && (fContentType == 0))
			galveFen.__Global.gBookTitles = new galveFen.TBookTitles(fVersion.fVsTable);

		if (fContentType == 0)
		{
			TPaneContentPresenter$3 locals = new TPaneContentPresenter$3();
			locals.$self = this;
			locals.ignoreDocNum = 0;
			locals.SetupNewDoc$SetupTextDoc();
		}
		else
			SetupNewDoc$SetupToolDoc();

		// The panes are laid out over the render's whole rect; the text takes the view rect.
		TUserTextGrp theText = GetTextGroup();
		if ((theText != null) && (fViewRect != null))
			theText.AdjustToNewView((OTRect) fViewRect.clone());
	}

	/**
	 * Replaces fDoc with a new THelpsMainDoc tied to this presenter, in the word group picked for
	 * tool searches (the primary pane) and showing the whole tool, with the saved tool search
	 * options.
	 */
	void SetupNewDoc$SetupToolDoc()
	{
		THelpsVersion theHelpsVersion = (fVersion instanceof THelpsVersion) ? (THelpsVersion) fVersion : null;
		if (theHelpsVersion == null)
			return;
		THelpsMainDoc theDoc = new THelpsMainDoc();
		fDoc = theDoc;
		theDoc.fPresenter = this;
		theDoc.PostConstructor(theHelpsVersion, false, false, GetToolWdGroup(theHelpsVersion), (short) 1);
		theDoc.fTRenderCanvas = fRender;
		theDoc.fEditTextString = fLastSearchStr;
		theDoc.fThePane.fTheVersion = fVersion;
		SettingsManager.GetInstance().LoadSearchSettings();
		galveFen.SettingsSearchOptions searchOptions = SettingsManager.GetInstance().mSettingsSearchOptions;
		if (searchOptions != null)
		{
			theDoc.fIsFlexSearch = searchOptions.fIsFlexSearchTool;
			theDoc.fSearchContext = searchOptions.fSetSearchContextTool;
		}
	}

	/**
	 * The tool word group to search in (1-based): the one picked in the search bar for the
	 * primary pane, the first one otherwise.
	 */
	short GetToolWdGroup(THelpsVersion theHelpsVersion)
	{
		int theGroup = 1;
		if (IsPrimary() && (fAccordActivity != null))
			theGroup = fAccordActivity.fToolSearchWdGroupIndex;
		if ((theGroup < 1) || (theHelpsVersion.fWdGroups == null) || (theGroup > theHelpsVersion.fWdGroups.size()))
			theGroup = 1;
		return (short) theGroup;
	}

	/**
	 * The first display of a new document: its search (the whole text for an empty search), then
	 * the saved scroll index; the activity is told as of a scroll.
	 */
	void RunInitialDisplay()
	{
		bHasInitialDisplayBeenRun = true;
		if (fDoc == null)
			return;
		int saveIndex = fScrollIndex;
		DoRunSearch(false);
		if (!fScrollIndexGiven && (fContentType == 1))
			saveIndex = GetMyPlaceIndex(saveIndex);
		if (saveIndex > 1)
			ScrollDocToIndex(saveIndex, false);
		// The activity places the pane's text below its bars and follows the pane's place.
		if (fAccordActivity != null)
			fAccordActivity.OnScroll(this);
	}

	/**
	 * The index of the tool's reference list at the paragraph its place in My Places names
	 * (elleNo.GetDocInitLocationOK, kept by AccordActivity.CheckUpdateMyPlaces); theIndex when it
	 * has none or the paragraph is not listed.
	 */
	int GetMyPlaceIndex(int theIndex)
	{
		VarParameter<Integer> thePlace = new VarParameter<Integer>(0);
		if (!elleNo.__Global.GetDocInitLocationOK((TProtoPaneDoc) fDoc, thePlace))
			return theIndex;
		VarParameter<TProtoRefList> theRefs = new VarParameter<TProtoRefList>(null);
		((TProtoPaneDoc) fDoc).GetDocRefList(theRefs);
		THelpsRefList theList = (THelpsRefList) theRefs.Value;
		for (int i = 1; i <= theList.GetNumRefs(); i++)
			if (theList.GetRefListValue(i, false) == thePlace.Value)
				return i;
		return theIndex;
	}

	/**
	 * Brings the document (and with it its panes) to index theIndex.
	 */
	void ScrollDocToIndex(int theIndex, boolean initMaxIndex)
	{
		TProtoPaneDoc thePaneDoc = (fDoc instanceof TProtoPaneDoc) ? (TProtoPaneDoc) fDoc : null;
		if (thePaneDoc == null)
			return;
		if (theIndex < 1)
			theIndex = 1;
		thePaneDoc.ScrollToVIndex(theIndex, true, initMaxIndex, false, false);
		fScrollIndex = GetTopIndex();
		UpdateSelectors();
		InvalidateView();
	}

	public void SetScrollIndex(int theIndex)
	{
		fScrollIndex = theIndex;
		fScrollIndexGiven = true;
		if ((fDoc != null) && bHasInitialDisplayBeenRun)
			ScrollDocToIndex(theIndex, false);
	}

	/**
	 * The index a library bookmark opens the pane at (already an index of the pane's list).
	 */
	public void SetScrollIndexFromBookmark(int theIndex)
	{
		SetScrollIndex(theIndex);
	}

	/**
	 * Makes the document's current index the text's top index after the text moved by itself.
	 */
	public void SyncTopIndex()
	{
		TUserTextGrp theText = GetTextGroup();
		if ((theText == null) || (fDoc == null))
			return;
		int theTopIndex = theText.GetTopIndex();
		fScrollIndex = theTopIndex;
		if (fDoc.GetCurrentIndex() != theTopIndex)
			((TProtoPaneDoc) fDoc).ScrollToVIndex(theTopIndex, false, false, false, true);
	}

	/**
	 * Takes fScrollIndex from the document after the document scrolled itself.
	 */
	public void SyncScrollIndex()
	{
		if (fDoc != null)
			fScrollIndex = fDoc.GetCurrentIndex();
		UpdateSelectors();
	}

	/**
	 * Takes a text pane to absolute verse absVsNum, of fromVersion's numbering when it is given
	 * (null: this pane's version), or to the nearest verse the pane lists. With notify the
	 * move enters the pane's history and the activity hears of it as of a scroll.
	 */
	public void GoToAbsVsNum(int absVsNum, TProtoVersion fromVersion, boolean notify)
	{
		TMainDoc theMainDoc = (fDoc instanceof TMainDoc) ? (TMainDoc) fDoc : null;
		if ((theMainDoc == null) || (theMainDoc.fRefList == null))
			return;
		if (!bHasInitialDisplayBeenRun)
			RunInitialDisplay();
		int theVsNum = absVsNum;
		if ((fromVersion != null) && (fromVersion != fVersion) && (fromVersion.fVsMatch != null) && (fVersion != null))
		{
			VarParameter<Integer> vsNumRef = new VarParameter<Integer>(theVsNum);
			VarParameter<Boolean> isInText = new VarParameter<Boolean>(false);
			fromVersion.fVsMatch.FixVsNum(vsNumRef, fVersion, fVersion.fVsTable, fVersion.fVsMatch, isInText);
			if (!isInText.Value)
				return;
			theVsNum = vsNumRef.Value;
		}
		VarParameter<Integer> theIndex = new VarParameter<Integer>(1);
		if (!theMainDoc.fRefList.RefNumFound(theVsNum, theIndex))
		{
			theIndex.Value = 0;
			theMainDoc.FindVerseIndex(theVsNum, theIndex, theMainDoc.fRefList, false);
		}
		KillTextSelection();
		int saveIndex = theMainDoc.GetCurrentIndex();
		ScrollDocToIndex(theIndex.Value, false);
		// A move the user asked for (notify) enters the history, as TGoToInfo.GoToVerseEntry does.
		if (notify && (theMainDoc.fGoTo != null) && (theMainDoc.GetCurrentIndex() != saveIndex))
			theMainDoc.fGoTo.UpdateHyperRecord(theMainDoc.GetCurrentIndex(), saveIndex, true);
		if (notify && (fAccordActivity != null))
			fAccordActivity.OnScroll(this);
	}

	/**
	 * Takes a tool pane to the start of article theArticleNum (1-based).
	 */
	public void GoToToolArticle(int theArticleNum)
	{
		THelpsMainDoc theHelpsDoc = (fDoc instanceof THelpsMainDoc) ? (THelpsMainDoc) fDoc : null;
		if ((theHelpsDoc == null) || !(theHelpsDoc.fGoTo instanceof THelpsGoToInfo))
			return;
		if (!bHasInitialDisplayBeenRun)
			RunInitialDisplay();
		VarParameter<Integer> theIndex = new VarParameter<Integer>(1);
		((THelpsGoToInfo) theHelpsDoc.fGoTo).FindNextIndex(theIndex, theArticleNum, false);
		KillTextSelection();
		ScrollDocToIndex(theIndex.Value, false);
		if (fAccordActivity != null)
			fAccordActivity.OnScroll(this);
	}

	// ---------------------------------------------------------------------------------------------
	// Search
	// ---------------------------------------------------------------------------------------------

	/**
	 * Runs the pane's search string (SetSearchString) in its document: an empty string shows the
	 * whole text (a text pane's reference search of everything, a tool's whole text). A search
	 * that ran OK goes into the search history; the activity is told how it went.
	 */
	public void RunSearch()
	{
		if (fDoc == null)
			return;
		bHasInitialDisplayBeenRun = true;
		DoRunSearch(true);
	}

	void DoRunSearch(boolean addToHistory)
	{
		TPaneContentPresenter$4 locals = new TPaneContentPresenter$4();
		locals.$self = this;
		locals.search = (fLastSearchStr != null) ? fLastSearchStr : "";

		KillTextSelection();
		ClearActiveHighlightState();
		if (fDoc instanceof TGoToDoc)
			((TGoToDoc) fDoc).fEditTextString = locals.search;
		if (fDoc instanceof THelpsMainDoc)
			((THelpsMainDoc) fDoc).fTheWdGroup = GetToolWdGroup(((THelpsMainDoc) fDoc).fTheHelpsVersion);

		locals.RunSearch$ResetSearchSettings();
		int holdIndex = fScrollIndex;
		fScrollIndex = 0;
		locals.isOK = false;
		locals.RunSearch$DoOKButtonForDoc();
		if ((fContentType != 0) && (locals.search.length() == 0))
		{
			// A tool shows all of its text when nothing is searched (its doc searches "*"), from
			// its start.
			THelpsMainDoc theHelpsDoc = (fDoc instanceof THelpsMainDoc) ? (THelpsMainDoc) fDoc : null;
			if (theHelpsDoc != null)
				theHelpsDoc.ForceShowAllText();
			fScrollIndex = 1;
		}

		// A search scrolls its document itself; a fallback after a failed search (fScrollIndex 1)
		// is shown from its start.
		if (fScrollIndex == 1)
			ScrollDocToIndex(1, true);
		else if (locals.isOK)
			fScrollIndex = GetTopIndex();
		else
			fScrollIndex = holdIndex;

		if (addToHistory && locals.isOK && (locals.search.length() > 0))
		{
			SettingsManager theSettings = SettingsManager.GetInstance();
			theSettings.AddSearchToHistory(locals.search, theSettings.GetSearchSettings(), fDoc, fVersion, fDocName, fContentType);
		}

		InvalidateView();
		if (fAccordActivity != null)
			fAccordActivity.OnSearchComplete(fPaneNum, locals.isOK);
	}

	/**
	 * Shows a search error from string list listID with its explanation. A negative number is the
	 * same error found with a place in the word list (which this screen does not show); 10000 was
	 * reported where it arose.
	 */
	public void ShowAlert(short listID, short errNum, short explanationNum, String sInsert)
	{
		if (Math.abs(errNum) == 10000)
			return;
		p060Access.__Global.ShowErrorExpl(listID, (short) Math.abs(errNum), explanationNum, sInsert);
	}

	// ---------------------------------------------------------------------------------------------
	// Navigation
	// ---------------------------------------------------------------------------------------------

	/**
	 * Carries out an arrow control of the pane (460 back/left, 465 forward/right, 403 up, 404
	 * down) through the document's go-to information.
	 */
	public void ProcessArrow(int itemNumber)
	{
		TGoToDoc theGoToDoc = (fDoc instanceof TGoToDoc) ? (TGoToDoc) fDoc : null;
		if ((theGoToDoc == null) || (theGoToDoc.fGoTo == null))
			return;
		if (!bHasInitialDisplayBeenRun)
			RunInitialDisplay();
		KillTextSelection();
		if (fVersion != null)
			fVersion.RefreshFileHandle();
		AccordEvent accEvent = new AccordEvent();
		theGoToDoc.fGoTo.UpdateGotoInfoAfterControlAction(itemNumber, (AccordEvent) accEvent.clone());
		fScrollIndex = GetTopIndex();
		InvalidateView();
		if (fAccordActivity != null)
		{
			fAccordActivity.UpdatePaneSectionTitle(fPaneNum);
			fAccordActivity.CheckArrowButtonVisibilities();
		}
	}

	/**
	 * Scrolls the text by pixels: positive moves the content down (towards the start), negative
	 * up. AccordanceApp.miScrolled gets the amount the text scrolled (positive towards the end),
	 * 0 when it could not move.
	 */
	public void DoScroll(int pixels)
	{
		AccordanceApp.miScrolled = 0;
		TUserTextGrp theText = GetTextGroup();
		if ((theText == null) || (pixels == 0) || !bHasInitialDisplayBeenRun)
			return;
		VarParameter<Integer> deltaScroll = new VarParameter<Integer>(-pixels);
		theText.ScrollPixels(deltaScroll, false);
		AccordanceApp.miScrolled = deltaScroll.Value;
		if (deltaScroll.Value != 0)
		{
			SyncTopIndex();
			InvalidateView();
			if (fAccordActivity != null)
				fAccordActivity.OnScroll(this);
		}
	}

	/**
	 * A scroll by the user's finger (distanceY as the gesture gives it: positive when the finger
	 * moves up); the selection handles follow the text.
	 */
	void ScrollByGesture(float distanceY)
	{
		float theDistance = distanceY + fScrollRemainder;
		int thePixels = Math.round(theDistance);
		fScrollRemainder = theDistance - thePixels;
		if (thePixels == 0)
			return;
		DoScroll(-thePixels);
		if (AccordanceApp.miScrolled == 0)
			fScroller.forceFinished(true);
		UpdateSelectors();
	}

	/**
	 * One step of a fling, called while the view draws.
	 */
	public void ComputeFling()
	{
		if (!fScroller.isFinished() && fScroller.computeScrollOffset())
		{
			int theY = fScroller.getCurrY();
			int theDelta = theY - fLastFlingY;
			fLastFlingY = theY;
			if (theDelta != 0)
				ScrollByGesture(theDelta);
			if (fView != null)
				fView.postInvalidateOnAnimation();
		}
	}

	// ---------------------------------------------------------------------------------------------
	// View
	// ---------------------------------------------------------------------------------------------

	/**
	 * The view's new size: the backing canvas the document measures from follows it.
	 */
	public void OnViewSizeChanged(int width, int height)
	{
		EnsureBackingCanvas(width, height);
		if (fViewRect == null)
		{
			TUserTextGrp theText = GetTextGroup();
			if (theText != null)
				theText.AdjustToNewView(GetFullViewRect());
		}
	}

	/**
	 * The part of the view the text takes (its top below the bars over the pane); the text is
	 * laid out again to it.
	 */
	public void OnViewResize(OTRect theRect)
	{
		if (theRect == null)
			return;
		fViewRect = (OTRect) theRect.clone();
		if (fView != null)
			EnsureBackingCanvas(fView.getWidth(), fView.getHeight());
		TUserTextGrp theText = GetTextGroup();
		if (theText != null)
		{
			theText.AdjustToNewView((OTRect) fViewRect.clone());
			UpdateSelectors();
		}
		InvalidateView();
	}

	OTRect GetFullViewRect()
	{
		OTRect theRect = new OTRect();
		theRect.leftL = 0;
		theRect.topL = 0;
		theRect.rightL = (fView != null) ? fView.getWidth() : 1;
		theRect.bottomL = (fView != null) ? fView.getHeight() : 1;
		return theRect;
	}

	void EnsureBackingCanvas(int width, int height)
	{
		if (width < 1)
			width = 1;
		if (height < 1)
			height = 1;
		if ((fBackingBitmap == null) || (fBackingBitmap.getWidth() != width) || (fBackingBitmap.getHeight() != height))
		{
			fBackingBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			fBackingCanvas = new Canvas(fBackingBitmap);
		}
		if (!fIsDrawing)
			fRender.fTheCGContext.fTheCanvas = fBackingCanvas;
	}

	/**
	 * Draws the pane: its background, then the text of the document's main pane with its
	 * highlights, selection and bookmark marks. A new document's initial display runs first.
	 */
	public void OnDraw(Canvas theCanvas)
	{
		if ((fDoc != null) && !bHasInitialDisplayBeenRun)
			RunInitialDisplay();

		fIsDrawing = true;
		fRender.fTheCGContext.fTheCanvas = theCanvas;
		int saveCount = theCanvas.save();
		try
		{
			TUserTextGrp theText = GetTextGroup();
			OTRect theFullRect = GetFullViewRect();

			OTColor theColor = new OTColor();
			VarParameter<OTColor> colorRef = new VarParameter<OTColor>(theColor);
			boolean hasColor = (theText != null) && (fDoc instanceof TProtoPaneDoc) && ((TProtoPaneDoc) fDoc).HasPaneBackgroundColor(theText, null, colorRef);
			// Colour 13 is the pane colour when the pane has none of its own.
			if (!hasColor)
				lanroRo.__Global.ColorRefToColor$SN15java$lang$ShortN35RemObjects$Elements$System$SmallIntN12MacTypes$INTBN23p000TargetTypes$OTColor((short) 13, colorRef);
			theColor = colorRef.Value;
			fRender.SaveRenderState();
			fRender.SetBackColor((theColor != null) ? (OTColor) theColor.clone() : theColor);
			fRender.DoEraseOTRect((OTRect) theFullRect.clone());
			fRender.RestoreRenderState();

			if ((theText != null) && bHasInitialDisplayBeenRun)
			{
				OTRect theTextRect = (theText.fViewRect != null) ? (OTRect) theText.fViewRect.clone() : theFullRect;
				theText.TUpdate(theTextRect, false, false, true);
				DrawTextSelection(theText);
				TProtoPane thePane = GetPane();
				if (thePane != null)
					thePane.DrawPaneMarks(false);
			}
		}
		finally
		{
			theCanvas.restoreToCount(saveCount);
			fRender.fTheCGContext.fTheCanvas = fBackingCanvas;
			fIsDrawing = false;
		}
	}

	/**
	 * Paints the selected range of each selected text over it (the text group's update draws the
	 * selection only for a text of its own, not for the texts of a pane).
	 */
	void DrawTextSelection(TUserTextGrp theText)
	{
		for (int iText = 1; iText <= theText.getfNumText(); iText++)
		{
			TMultiText theMultiText = theText.fTheTexts.get(iText - 1);
			for (int iHText = 1; iHText <= theMultiText.fNumHText; iHText++)
			{
				TText theHText = theMultiText.fTheHText[iHText - 1];
				if (theMultiText.fHasSelection_0Base[iHText - 1] && (theHText.fSelEnd > theHText.fSelStart))
					theHText.InvertSelection(theHText.fSelStart, theHText.fSelStart, theHText.fSelEnd, false, false, false, true);
			}
		}
	}

	// ---------------------------------------------------------------------------------------------
	// Touch
	// ---------------------------------------------------------------------------------------------

	/**
	 * A drag of a selection handle or of the active highlighter is handled here; everything else
	 * goes through the gesture detector (scroll, fling, tap, long press).
	 */
	public boolean OnTouchEvent(MotionEvent theEvent)
	{
		int x = Math.round(theEvent.getX());
		int y = Math.round(theEvent.getY());
		switch (theEvent.getActionMasked())
		{
			case MotionEvent.ACTION_DOWN:
			{
				if (!fScroller.isFinished())
					fScroller.forceFinished(true);
				fScrollRemainder = 0;
				fDraggingSelector = 0;
				if (fHasTextSelection)
				{
					int theKnob = lanroRo.__Global.DpToPx(Math.round(kSelectorKnobDp));
					int theSlop = lanroRo.__Global.DpToPx(8);
					if (fEndSelector.HitTest(x, y, theKnob, theSlop))
					{
						fDraggingSelector = 2;
						fSelectorGrabOffsetY = fEndSelector.GetLocY() - y;
					}
					else if (fStartSelector.HitTest(x, y, theKnob, theSlop))
					{
						fDraggingSelector = 1;
						fSelectorGrabOffsetY = fStartSelector.GetLocY() - y;
					}
				}
				if (fDraggingSelector != 0)
				{
					if (fAccordActivity != null)
						fAccordActivity.HideTextSelectionMenu();
					return true;
				}
				// In active-highlight mode a finger on the text starts the highlighter at its word.
				if ((fAccordActivity != null) && fAccordActivity.fIsActiveHighlightMode && !fHasActiveHighlight)
				{
					fAccordActivity.KillTextSelection();
					fIsMovingHighlighter = DidMoveActiveHighlighter(x, y, true);
					fHighlighterDownX = x;
					fHighlighterDownY = y;
					fHighlighterMoved = false;
					if (fIsMovingHighlighter)
						return true;
				}
				break;
			}
			case MotionEvent.ACTION_MOVE:
			{
				if (fDraggingSelector != 0)
				{
					OnTextSelectorDragged(fDraggingSelector == 1, x, y + fSelectorGrabOffsetY);
					return true;
				}
				if (fIsMovingHighlighter)
				{
					// Within the touch slop the finger still rests on its first word.
					int theSlop = android.view.ViewConfiguration.get(fView.getContext()).getScaledTouchSlop();
					if (!fHighlighterMoved && (Math.abs(x - fHighlighterDownX) <= theSlop) && (Math.abs(y - fHighlighterDownY) <= theSlop))
						return true;
					fHighlighterMoved = true;
					DidMoveActiveHighlighter(x, y, false);
					return true;
				}
				break;
			}
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
			{
				if (fDraggingSelector != 0)
				{
					fDraggingSelector = 0;
					ShowTextSelectionMenu();
					return true;
				}
				if (fIsMovingHighlighter)
				{
					fIsMovingHighlighter = false;
					// A tap on highlighted text makes that highlight the active one instead.
					if (!fHighlighterMoved && (theEvent.getActionMasked() == MotionEvent.ACTION_UP) && (fDoc instanceof TProtoPaneDoc)
							&& __Global.SelectionHasHighlight((TProtoPaneDoc) fDoc))
					{
						fHasActiveHighlight = true;
						fActiveHighlightClick = (ClickInfo) GetTextGroup().fClick.clone();
						InvalidateView();
						fAccordActivity.ShowActiveHighlightMenuAtPaneLocation(fPaneNum, x, y);
						return true;
					}
					FinishActiveHighlighter(theEvent.getActionMasked() == MotionEvent.ACTION_UP);
					return true;
				}
				break;
			}
		}
		fGestureDetector.onTouchEvent(theEvent);
		return true;
	}

	class PaneGestureListener extends GestureDetector.SimpleOnGestureListener
	{
		@Override
		public boolean onDown(MotionEvent e)
		{
			return true;
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
		{
			if (fIsMovingHighlighter || (fDraggingSelector != 0))
				return true;
			ScrollByGesture(distanceY);
			return true;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
		{
			if (fIsMovingHighlighter || (fDraggingSelector != 0))
				return true;
			fLastFlingY = 0;
			fScroller.fling(0, 0, 0, -Math.round(velocityY), 0, 0, Integer.MIN_VALUE / 2, Integer.MAX_VALUE / 2);
			if (fView != null)
				fView.postInvalidateOnAnimation();
			return true;
		}

		@Override
		public boolean onSingleTapConfirmed(MotionEvent e)
		{
			DoSingleTap(Math.round(e.getX()), Math.round(e.getY()));
			return true;
		}

		@Override
		public void onLongPress(MotionEvent e)
		{
			DoLongPress(Math.round(e.getX()), Math.round(e.getY()));
		}
	}

	/**
	 * A tap: it first ends a text selection or an active highlight; in active-highlight mode a
	 * tap on a highlight opens the highlight palette; in a tool a tap on an external link follows
	 * it, on a sound link plays it and on a picture shows it full screen; a tap on a word or link
	 * shows its instant details, and a tap elsewhere switches reading
	 * mode (or closes the instant details).
	 */
	void DoSingleTap(int x, int y)
	{
		if ((fDoc == null) || (GetTextGroup() == null) || (fAccordActivity == null))
			return;
		if (fHasTextSelection)
		{
			KillTextSelection();
			fAccordActivity.HideTextSelectionMenu();
			return;
		}
		if (fHasActiveHighlight)
		{
			ClearActiveHighlightState();
			fAccordActivity.HideActiveHighlightMenu();
			return;
		}
		fAccordActivity.KillTextSelectionExceptForPane(fPaneNum);

		if (fAccordActivity.fIsActiveHighlightMode && DoTapOnHighlight(x, y))
			return;

		if (fVersion != null)
			fVersion.RefreshFileHandle();

		if (fDoc instanceof THelpsMainDoc)
		{
			OTPoint thePoint = MakeOTPoint(x, y);
			VarParameter<Short> theGroup = new VarParameter<Short>((short) 0);
			VarParameter<Integer> numRange = new VarParameter<Integer>(0);
			VarParameter<Integer> theIndex = new VarParameter<Integer>(0);
			boolean isHyperText = elleNo.__Global.TextHasHyperText(thePoint, GetTextGroup(), false, theGroup, numRange, theIndex);
			// Group 999 links to another module: it is followed at once.
			if (isHyperText && (theGroup.Value == 999))
			{
				TPaneContentPresenter$1 locals = new TPaneContentPresenter$1();
				locals.$self = this;
				locals.helpsDoc = (THelpsMainDoc) fDoc;
				locals.x = x;
				locals.y = y;
				locals.DoSingleTapInTool$HandleExternalToolTap();
				return;
			}
			// A link to a sound in the tool's Resources folder plays it.
			if (isHyperText && (theGroup.Value == caldeLin.__Global.kResourceFileCode) && PlayResourceLink(numRange.Value, theIndex.Value))
				return;
			// A picture (groups 2000 to 2020, either sign) opens full screen.
			if (isHyperText && (Math.abs(theGroup.Value) >= 2000) && (Math.abs(theGroup.Value) <= 2020) && ShowPictureLink(numRange.Value))
				return;
		}

		if (!IsPointOnText(x, y) || !ShowInstantDetailsAtPoint(x, y))
		{
			if (fAccordActivity.IsShowingInstantDetails())
				fAccordActivity.HideInstantDetails();
			else
				fAccordActivity.ToggleReadingMode();
		}
	}

	/**
	 * Plays the file a resource link names (external string theIndex of the tool, in its Resources
	 * folder): range kShortAudio as a short clip, kAudioWithPlayer in AudioService with the media
	 * bar, titled with the pane's section title. False for other ranges (video).
	 */
	boolean PlayResourceLink(int numRange, int theIndex)
	{
		THelpsVersion theTool = (THelpsVersion) fVersion;
		VarParameter<String> fileName = new VarParameter<String>("");
		VarParameter<Boolean> hasError = new VarParameter<Boolean>(false);
		theTool.fTheDisplay.GetExternalHyperString(theIndex, fileName, hasError);
		String thePath = theTool.fTheResourcesFolder.GetFullPathAndFileName() + zenroVio.__Global.kPathSeparator + fileName.Value;
		if (numRange == caldeLin.__Global.kShortAudio)
			aldaLia.__Global.PlayAudioFile(thePath);
		else if (numRange == caldeLin.__Global.kAudioWithPlayer)
			AccordanceApp.PlayAudioWithPlayer(thePath, fDocName, fAccordActivity.fPaneSectionTitles[fPaneNum]);
		else
			return false;
		return true;
	}

	/**
	 * Shows picture pictNum of the tool (a picture link's range, as oblaRex.HyperInfoToPictInfo
	 * reads it) full size in the image viewer, which owns the bitmap from then on. False when the
	 * tool has no such picture.
	 */
	boolean ShowPictureLink(int pictNum)
	{
		THelpsVersion theTool = (THelpsVersion) fVersion;
		VarParameter<TAccordPic> thePicture = new VarParameter<TAccordPic>(null);
		VarParameter<Boolean> hasError = new VarParameter<Boolean>(false);
		theTool.fTheDisplay.FillPicture(thePicture, pictNum, false, hasError);
		if (hasError.Value || (thePicture.Value == null) || !thePicture.Value.IsValid())
			return false;
		SettingsManager.GetInstance().fBitmapForImageView = thePicture.Value.fThePicture.fBitmap;
		fAccordActivity.startActivity(new Intent(fAccordActivity, ImageViewActivity.class));
		return true;
	}

	/**
	 * Whether (x, y) is on the pane's text, not on the blank beside the end of a line or below
	 * the text: the engine takes every point to its nearest place between two characters, so the
	 * point must lie on that place's line and within half a line height of it.
	 */
	boolean IsPointOnText(int x, int y)
	{
		TUserTextGrp theText = GetTextGroup();
		if ((theText == null) || (theText.getfNumText() <= 0))
			return false;
		Point thePoint = new Point();
		thePoint.h = x;
		thePoint.v = y;
		VarParameter<TMultiText> theSeg = new VarParameter<TMultiText>(null);
		VarParameter<Integer> thePos = new VarParameter<Integer>(0);
		elleNo.__Global.PointToBlinkInText((Point) thePoint.clone(), theText, theSeg, thePos);
		TText theHText = theSeg.Value.fTheHText[0];
		boolean hasCGContext = theHText.fRender.HasCGContext();
		if (!hasCGContext)
			theHText.fRender.CreateBitmapContextInCurrentView(true);
		VarParameter<OTPoint> thePlace = new VarParameter<OTPoint>(new OTPoint());
		theHText.BlinkToPoint(thePos.Value, true, thePlace);
		if (!hasCGContext)
			theHText.fRender.ReleaseBitmapContext();
		// The place is the bottom of its line, from the text's top left.
		float lineHeight = GetTextLineHeight();
		int placeX = thePlace.Value.x + lanroRo.__Global.GetOTRectL((theHText.fDestRect != null) ? (OTRect) theHText.fDestRect.clone() : null);
		int placeY = thePlace.Value.y + lanroRo.__Global.GetOTRectT((theHText.fDestRect != null) ? (OTRect) theHText.fDestRect.clone() : null);
		return (y <= placeY) && (y >= placeY - lineHeight) && (Math.abs(x - placeX) <= lineHeight / 2);
	}

	/**
	 * Fetches the instant details of the point and shows them in the activity's details sheet;
	 * false when there is nothing at the point.
	 */
	boolean ShowInstantDetailsAtPoint(int x, int y)
	{
		TProtoPane thePane = GetPane();
		if (thePane == null)
			return false;
		Point thePoint = new Point();
		thePoint.h = x;
		thePoint.v = y;
		TSingleVerse theDetailsVerse = new TSingleVerse(fRender);
		TDictionary optionsDict = new TDictionary();
		TDictionary detailsDict = new TDictionary();
		lanroRo.__Global.SetDictionaryBoolean(optionsDict, "instantDetails.forceUpdate BOOLEAN", true);
		thePane.GetInstantDetails((Point) thePoint.clone(), optionsDict, theDetailsVerse, detailsDict);
		optionsDict.Clear();
		if (theDetailsVerse.fNumChars <= 0)
		{
			detailsDict.Clear();
			theDetailsVerse.Free();
			return false;
		}
		// The details say what they are; without a type a text word offers search and amplify,
		// anything else only Go.
		VarParameter<Integer> detailsType = new VarParameter<Integer>((fContentType == 0) ? 0 : 1);
		lanroRo.__Global.GetDictionaryNumberOK(detailsDict, "com.oaktree.iAccord.IDDetailsType", detailsType);
		detailsDict.Clear();
		fAccordActivity.ShowInstantDetails(fPaneNum, detailsType.Value, theDetailsVerse);
		// Where the details were asked: their buttons act on what is there (SearchUtils).
		p030Settings.__Global.gTagParseManager.fLastMouseMovedPos = (Point) thePoint.clone();
		// A tagged or key-numbered word's expanded details (its entry in the lexicon tool) are
		// fetched on the disk thread and join the sheet when they come (InstantDetails.SetExpandedDetails).
		if ((detailsType.Value == 2) || (detailsType.Value == 3))
		{
			TDictionary expandedDict = new TDictionary();
			lanroRo.__Global.SetDictionaryBoolean(optionsDict, "instantDetails.forceUpdate BOOLEAN", true);
			lanroRo.__Global.SetDictionaryBoolean(optionsDict, "instantDetails.expanded BOOLEAN", true);
			thePane.GetInstantDetails((Point) thePoint.clone(), optionsDict, new TSingleVerse(fRender), expandedDict);
			optionsDict.Clear();
		}
		return true;
	}

	/**
	 * A long press selects the word under the finger and shows the selection menu; in
	 * active-highlight mode it starts the highlighter instead.
	 */
	void DoLongPress(int x, int y)
	{
		TUserTextGrp theText = GetTextGroup();
		if ((theText == null) || (fAccordActivity == null) || !bHasInitialDisplayBeenRun)
			return;
		if (fView != null)
			fView.performHapticFeedback(android.view.HapticFeedbackConstants.LONG_PRESS);
		fAccordActivity.KillTextSelection();
		ClearActiveHighlightState();
		if (fAccordActivity.IsShowingInstantDetails())
			fAccordActivity.HideInstantDetails();

		if (fAccordActivity.fIsActiveHighlightMode)
		{
			fIsMovingHighlighter = DidMoveActiveHighlighter(x, y, true);
			return;
		}

		theText.SelectNearestWord(MakeOTPoint(x, y), false);
		theText.InitTextSelection();
		fHasTextSelection = theText.fClick.fHasClick;
		if (fHasTextSelection)
		{
			UpdateSelectors();
			ShowTextSelectionMenu();
		}
		InvalidateView();
	}

	static OTPoint MakeOTPoint(int x, int y)
	{
		OTPoint thePoint = new OTPoint();
		thePoint.x = x;
		thePoint.y = y;
		return thePoint;
	}

	// ---------------------------------------------------------------------------------------------
	// Text selection
	// ---------------------------------------------------------------------------------------------

	public boolean HasActiveTextSelection()
	{
		return fHasTextSelection;
	}

	/**
	 * Ends the pane's text selection (the text keeps no selection and the handles go).
	 */
	public void KillTextSelection()
	{
		fDraggingSelector = 0;
		fIsMovingHighlighter = false;
		boolean hadSelection = fHasTextSelection;
		fHasTextSelection = false;
		fStartSelector.SetVisible(false);
		fEndSelector.SetVisible(false);
		if (hadSelection)
		{
			ClearTextGroupSelection();
			InvalidateView();
			// The selection menu goes with the selection.
			if (fAccordActivity != null)
				fAccordActivity.HideTextSelectionMenu();
		}
	}

	/**
	 * Clears the selection of every text column, as InitTextSelection does before it selects.
	 */
	void ClearTextGroupSelection()
	{
		TUserTextGrp theText = GetTextGroup();
		if (theText == null)
			return;
		for (int iText = 1; iText <= theText.getfNumText(); iText++)
		{
			TMultiText theMultiText = theText.fTheTexts.get(iText - 1);
			for (int iHText = 1; iHText <= theMultiText.fNumHText; iHText++)
			{
				theMultiText.fHasSelection_0Base[iHText - 1] = false;
				theMultiText.fTheHText[iHText - 1].DeActivate(false);
				theMultiText.fTheHText[iHText - 1].SetSelect(0, 0);
				theMultiText.fTheHText[iHText - 1].fHasBlink = false;
			}
		}
		theText.fClick.fHasClick = false;
	}

	/**
	 * Places the two handles at the start and the end of the selection (the bottom of the line
	 * the selection starts or ends on).
	 */
	void UpdateSelectors()
	{
		if (!fHasTextSelection)
		{
			fStartSelector.SetVisible(false);
			fEndSelector.SetVisible(false);
			return;
		}
		TUserTextGrp theText = GetTextGroup();
		if (theText == null)
			return;
		int firstText = 0;
		int lastText = 0;
		for (int iText = 1; iText <= theText.getfNumText(); iText++)
		{
			TMultiText theMultiText = theText.fTheTexts.get(iText - 1);
			if ((theMultiText.fNumHText > 0) && theMultiText.fHasSelection_0Base[0])
			{
				if (firstText == 0)
					firstText = iText;
				lastText = iText;
			}
		}
		int theHeight = Math.round(GetTextLineHeight());
		fStartSelector.SetHeight(theHeight);
		fEndSelector.SetHeight(theHeight);
		if (firstText == 0)
		{
			// The selection is outside the loaded texts.
			fStartSelector.SetVisible(false);
			fEndSelector.SetVisible(false);
			return;
		}
		PlaceSelector(fStartSelector, theText, theText.fTheTexts.get(firstText - 1).fTheHText[0], true);
		PlaceSelector(fEndSelector, theText, theText.fTheTexts.get(lastText - 1).fTheHText[0], false);
	}

	void PlaceSelector(TextSelectorModel theSelector, TUserTextGrp theText, TText theHText, boolean atStart)
	{
		int thePos = atStart ? theHText.fSelStart : theHText.fSelEnd;
		OTPoint thePoint = new OTPoint();
		VarParameter<OTPoint> pointRef = new VarParameter<OTPoint>(thePoint);
		theHText.BlinkToPoint(thePos, false, pointRef);
		thePoint = pointRef.Value;
		// The text's point is relative to its own top left: it moves to the view by the text's top
		// and the view's left.
		int x = thePoint.x + lanroRo.__Global.GetOTRectL((theText.fViewRect != null) ? (OTRect) theText.fViewRect.clone() : null);
		int y = thePoint.y + lanroRo.__Global.GetOTRectT((theHText.fDestRect != null) ? (OTRect) theHText.fDestRect.clone() : null);
		theSelector.SetLocation(x, y);
		theSelector.SetVisible(true);
	}

	void ShowTextSelectionMenu()
	{
		if (!fHasTextSelection || (fAccordActivity == null))
			return;
		int x = fStartSelector.GetLocX();
		// The activity ends the menu 32 dp below the point it is given: the point is that far
		// above the selection's first line, so the menu sits just over the selection; without room
		// there it goes just under the selection's last line and its handle.
		int theOffset = lanroRo.__Global.DpToPx(32);
		int menuHeight = fAccordActivity.getResources().getDimensionPixelSize(com.braveria.accordance.R.dimen.text_select_menu_height);
		int y = fStartSelector.GetLocY() - fStartSelector.GetHeight() - theOffset;
		if (y + theOffset - menuHeight < 0)
			y = fEndSelector.GetLocY() + lanroRo.__Global.DpToPx(Math.round(kSelectorKnobDp)) + menuHeight - theOffset;
		fAccordActivity.ShowTextSelectionMenuAtPaneLocation(fPaneNum, x, y);
	}

	/**
	 * A handle dragged to (toX, toY): dragged past the top or bottom of the pane it scrolls the
	 * text by a line; the selection then runs from the other handle's end to the word at the new
	 * point.
	 */
	public void OnTextSelectorDragged(boolean isTopSelector, int toX, int toY)
	{
		TUserTextGrp theText = GetTextGroup();
		if (!(theText instanceof TPaneText) || !fHasTextSelection)
			return;
		TPaneContentPresenter$2 locals = new TPaneContentPresenter$2();
		locals.$self = this;
		locals.isTopSelector = isTopSelector;
		locals.otherSelector = isTopSelector ? fEndSelector : fStartSelector;
		locals.toY = toY;
		locals.viewHeight = (fView != null) ? fView.getHeight() : 0;
		if (locals.OnTextSelectorDragged$WasDraggedBeyondBounds())
			locals.OnTextSelectorDragged$ScrollForDragBeyondBounds();

		ClickInfo theClick = theText.fClick;
		ClickIndex theAnchor = isTopSelector ? theClick.fEndIndex : theClick.fStartIndex;
		theClick.fRefIndex = (theAnchor != null) ? (ClickIndex) theAnchor.clone() : null;

		// The handle marks the bottom of its line; the word is looked for in the middle of it.
		int theY = toY - Math.round(GetTextLineHeight() / 2);
		TPaneContentPresenter$6 selectLocals = new TPaneContentPresenter$6();
		selectLocals.textGroup = (TPaneText) theText;
		VarParameter<Integer> selectPos = new VarParameter<Integer>(0);
		selectLocals.DidMoveActiveHighlighter$GetClickInfo(MakeOTPoint(toX, theY), false, selectPos);
		theText.InitTextSelection();
		UpdateSelectors();
		InvalidateView();
	}

	/**
	 * The selected text with its styles (bold, italic, underline, superscript, subscript), one
	 * line per selected text block.
	 */
	public SpannableString GetSelectedText()
	{
		SpannableStringBuilder theBuilder = new SpannableStringBuilder();
		TUserTextGrp theText = GetTextGroup();
		if (theText == null)
			return new SpannableString("");
		for (int iText = 1; iText <= theText.getfNumText(); iText++)
		{
			TMultiText theMultiText = theText.fTheTexts.get(iText - 1);
			for (int iHText = 1; iHText <= theMultiText.fNumHText; iHText++)
			{
				TText theHText = theMultiText.fTheHText[iHText - 1];
				if (theHText.fSelEnd <= theHText.fSelStart)
					continue;
				SpannableString thePart = GetSelectedText$FromText(theHText);
				if (thePart.length() == 0)
					continue;
				if (theBuilder.length() > 0)
					theBuilder.append("\n");
				theBuilder.append(thePart);
			}
		}
		return new SpannableString(theBuilder);
	}

	SpannableString GetSelectedText$FromText(TText theHText)
	{
		TSingleVerse theVerse = new TSingleVerse(fRender);
		VarParameter<Boolean> hasError = new VarParameter<Boolean>(false);
		theVerse.FillFromText(theHText, theHText.fSelStart, theHText.fSelEnd, hasError);
		String theString = "";
		if (!hasError.Value)
		{
			theVerse.ConvertTextToUnicode(false);
			VarParameter<String> stringRef = new VarParameter<String>("");
			theVerse.CopyToUString(-1, stringRef);
			theString = (stringRef.Value != null) ? stringRef.Value : "";
		}
		TPaneContentPresenter$5 locals = new TPaneContentPresenter$5();
		locals.selectedSpannable = new SpannableString(theString);
		// Each style run starts where ConvertTextToUnicode recorded it in the Unicode text.
		if (!hasError.Value && (theVerse.fStyleInfo != null) && (theVerse.fUnicodeRunStartPos != null))
		{
			int numStyles = theVerse.fStyleInfo.size();
			for (int iStyle = 1; iStyle <= numStyles; iStyle++)
			{
				if (iStyle > theVerse.fUnicodeRunStartPos.NumLongInts())
					break;
				locals.iStart = theVerse.fUnicodeRunStartPos.LongIntAtIndex(iStyle);
				locals.iEnd = ((iStyle < numStyles) && (iStyle + 1 <= theVerse.fUnicodeRunStartPos.NumLongInts()))
						? theVerse.fUnicodeRunStartPos.LongIntAtIndex(iStyle + 1) : theString.length();
				if ((locals.iStart < 0) || (locals.iEnd > theString.length()) || (locals.iStart >= locals.iEnd))
					continue;
				StyleInfoRec theStyle = theVerse.fStyleInfo.get(iStyle - 1);
				boolean isBold = (theStyle.stFace & 1) != 0;
				boolean isItalic = (theStyle.stFace & 2) != 0;
				if (isBold && isItalic)
					locals.GetSelectedText$SetSpan(2);
				else if (isBold)
					locals.GetSelectedText$SetSpan(0);
				else if (isItalic)
					locals.GetSelectedText$SetSpan(1);
				if ((theStyle.stFace & 4) != 0)
					locals.GetSelectedText$SetSpan(3);
				if (theStyle.stSuperScript > 0)
					locals.GetSelectedText$SetSpan(5);
				else if (theStyle.stSuperScript < 0)
					locals.GetSelectedText$SetSpan(6);
			}
		}
		theVerse.Free();
		return locals.selectedSpannable;
	}

	/**
	 * Puts the selected text on the clipboard.
	 */
	public void CopyTextSelection()
	{
		if (!fHasTextSelection || (fAccordActivity == null))
			return;
		SpannableString theText = GetSelectedText();
		ClipboardManager theClipboard = (ClipboardManager) fAccordActivity.getSystemService(Context.CLIPBOARD_SERVICE);
		if (theClipboard != null)
			theClipboard.setPrimaryClip(ClipData.newPlainText(fDocName, theText));
	}

	// ---------------------------------------------------------------------------------------------
	// Bookmarks and highlights
	// ---------------------------------------------------------------------------------------------

	/**
	 * Adds a bookmark at the verse (paragraph) where the selection starts, or removes the one
	 * there.
	 */
	public void ToggleBookmark()
	{
		TProtoPane thePane = GetPane();
		TUserTextGrp theText = GetTextGroup();
		if ((thePane == null) || (theText == null) || !fHasTextSelection)
			return;
		int refIndex = theText.fClick.fStartIndex.nIndex;
		int theNumber = __Global.GetBookmarkNumberAtIndex((TProtoPaneDoc) fDoc, refIndex);
		elleNo.__Global.ToggleBookmarkAtIndex(thePane, refIndex, theNumber);
		KillTextSelection();
		if (fAccordActivity != null)
			fAccordActivity.HideTextSelectionMenu();
		InvalidateView();
	}

	/**
	 * Highlights the selection in style styleNum (a style index from 1, a symbol as a negative
	 * number); the selection then ends.
	 */
	public void DoAddHighlight(short styleNum)
	{
		TProtoPane thePane = GetPane();
		if ((thePane == null) || !fHasTextSelection)
			return;
		ForgetHighlightedVerses();
		thePane.AddNewHiliteOK(styleNum);
		KillTextSelection();
		if (fAccordActivity != null)
			fAccordActivity.HideTextSelectionMenu();
		InvalidateView();
	}

	/**
	 * Removes the highlights of the selection (style 0).
	 */
	public void DoDeleteHighlight()
	{
		DoAddHighlight((short) 0);
	}

	/**
	 * Each highlight made here is one action: the verses (tool paragraphs) remembered as
	 * highlighted by the one before (zalraRel.UpdateCachedHiliteInfo, for which the hilite update
	 * changes a remembered verse's last highlight instead of adding one) are forgotten, so a new
	 * highlight in such a verse goes beside the earlier one.
	 */
	static void ForgetHighlightedVerses()
	{
		zalraRel.TColorHilite theHilites = zalraRel.__Global.gHiliteInfo;
		for (int iCorpus = 1; iCorpus <= theHilites.NumCorpus(); iCorpus++)
		{
			zalraRel.THiliteVerseInfoRec theCorpus = theHilites.fCorpusInfo.GetObject(iCorpus);
			theCorpus.fCachedHiliteVerse = null;
			theCorpus.fCachedHilitePos = null;
			theCorpus.fCachedInitVerse = 0;
		}
		for (int iTool = 1; iTool <= theHilites.NumTools(); iTool++)
		{
			zalraRel.THiliteToolInfoRec theTool = theHilites.fToolInfo.GetObject(iTool);
			theTool.fCachedHiliteVerse = null;
			theTool.fCachedHilitePos = null;
			theTool.fCachedInitVerse = 0;
		}
	}

	public boolean HasActiveHighlight()
	{
		return fHasActiveHighlight;
	}

	/**
	 * Gives the highlight tapped in active-highlight mode style styleNum (a style index from 1; 0
	 * removes it).
	 */
	public void ModifyActiveHighlight(int styleNum)
	{
		TProtoPane thePane = GetPane();
		TUserTextGrp theText = GetTextGroup();
		if ((thePane == null) || (theText == null) || !fHasActiveHighlight || (fActiveHighlightClick == null))
			return;
		theText.fClick = (ClickInfo) fActiveHighlightClick.clone();
		theText.InitTextSelection();
		ForgetHighlightedVerses();
		thePane.AddNewHiliteOK((short) styleNum);
		ClearActiveHighlightState();
		if (fAccordActivity != null)
			fAccordActivity.HideActiveHighlightMenu();
		InvalidateView();
	}

	public void ClearActiveHighlight()
	{
		ModifyActiveHighlight(0);
	}

	void ClearActiveHighlightState()
	{
		if (fHasActiveHighlight)
			ClearTextGroupSelection();
		fHasActiveHighlight = false;
		fActiveHighlightClick = null;
	}

	/**
	 * A tap in active-highlight mode: on a highlighted word it makes that highlight the active one
	 * and opens the highlight palette.
	 */
	boolean DoTapOnHighlight(int x, int y)
	{
		TUserTextGrp theText = GetTextGroup();
		if ((theText == null) || !(fDoc instanceof TProtoPaneDoc) || !bHasInitialDisplayBeenRun)
			return false;
		theText.SelectNearestWord(MakeOTPoint(x, y), false);
		theText.InitTextSelection();
		boolean hasHighlight = theText.fClick.fHasClick && __Global.SelectionHasHighlight((TProtoPaneDoc) fDoc);
		if (!hasHighlight)
		{
			ClearTextGroupSelection();
			InvalidateView();
			return false;
		}
		fHasActiveHighlight = true;
		fActiveHighlightClick = (ClickInfo) theText.fClick.clone();
		InvalidateView();
		fAccordActivity.ShowActiveHighlightMenuAtPaneLocation(fPaneNum, x, y);
		return true;
	}

	/**
	 * The active highlighter: started (isInitialize) at the word under the point, moved it selects
	 * from there to the word under the point. True when the point is in the text.
	 */
	boolean DidMoveActiveHighlighter(int x, int y, boolean isInitialize)
	{
		TUserTextGrp theText = GetTextGroup();
		if (!(theText instanceof TPaneText))
			return false;
		TPaneContentPresenter$6 locals = new TPaneContentPresenter$6();
		locals.textGroup = (TPaneText) theText;
		VarParameter<Integer> selectPos = new VarParameter<Integer>(0);
		if (isInitialize)
		{
			// The first point selects its whole word, which becomes the reference.
			theText.SelectNearestWord(MakeOTPoint(x, y), false);
			if (!theText.fClick.fHasClick)
				return false;
			theText.fClick.fRefIndex = (theText.fClick.fStartIndex != null) ? (ClickIndex) theText.fClick.fStartIndex.clone() : null;
		}
		else
			locals.DidMoveActiveHighlighter$GetClickInfo(MakeOTPoint(x, y), false, selectPos);
		theText.InitTextSelection();
		InvalidateView();
		return true;
	}

	/**
	 * The highlighter lifted: the words it went over get the current highlight style.
	 */
	void FinishActiveHighlighter(boolean doHighlight)
	{
		TProtoPane thePane = GetPane();
		if ((thePane != null) && doHighlight && (zalraRel.__Global.gHiliteInfo != null) && (zalraRel.__Global.gHiliteInfo.fLastHiliteStyle1 > 0))
		{
			ForgetHighlightedVerses();
			thePane.AddNewHiliteOK(zalraRel.__Global.gHiliteInfo.fLastHiliteStyle1);
		}
		ClearTextGroupSelection();
		InvalidateView();
	}

	/**
	 * True when index is after refIndex, or at it: a later index, or a later (or the same)
	 * character of the same index.
	 */
	static boolean DidMoveActiveHighlighter$IndexIsAfter(@ValueTypeParameter VarParameter<ClickIndex> refIndex, @ValueTypeParameter VarParameter<ClickIndex> index)
	{
		ClickIndex theRef = refIndex.Value;
		ClickIndex theIndex = index.Value;
		if ((theRef == null) || (theIndex == null))
			return true;
		if (theIndex.nIndex != theRef.nIndex)
			return theIndex.nIndex > theRef.nIndex;
		return theIndex.nChar >= theRef.nChar;
	}

	// ---------------------------------------------------------------------------------------------
	// Links
	// ---------------------------------------------------------------------------------------------

	/**
	 * Follows the link to another module last read into the hypertext details: the module opens
	 * (in a new reading screen) at the link's entry or reference.
	 */
	public void HandleExternalLink()
	{
		TDictionary theCache = SettingsManager.GetInstance().fHypertextDictCache;
		if (theCache == null)
			return;
		VarParameter<String> sModule = new VarParameter<String>("");
		VarParameter<String> sSearch = new VarParameter<String>("");
		VarParameter<Integer> groupIndex = new VarParameter<Integer>(0);
		boolean isOK = lanroRo.__Global.GetDictionaryStringOK(theCache, "instantDetails.HyperVerseAbbrev Str", sModule);
		if (isOK)
			isOK = lanroRo.__Global.GetDictionaryStringOK(theCache, "instantDetails.HyperExternalSearch Str", sSearch);
		if (isOK)
			lanroRo.__Global.GetDictionaryNumberOK(theCache, "instantDetails.HyperExternalGroupIndex LONGINT", groupIndex);
		if (isOK && (sModule.Value != null) && !sModule.Value.isEmpty())
		{
			String sSend = SearchUtils.__Global.BuildIntentStart(sModule.Value, (sSearch.Value != null) ? sSearch.Value : "", " ",
					Integer.toString(groupIndex.Value), "-1");
			com.braveria.accordance.__Global.RunIntentStart(fDoc, sSend);
		}
	}
}
