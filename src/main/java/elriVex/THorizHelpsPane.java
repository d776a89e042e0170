/*
 * A horizontal pane that shows a THelpsVersion and keeps it in step with a verse-based document.
 * The constructor adds the version's abbreviation to the recents list of module kind 2.
 * InitDefaultDisplay takes display settings from the document or the version. InitPaneIndices and
 * MapPaneIndex turn a reference index from the document's reference list into the first paragraph
 * index of the matching article. LoadNewVersion swaps the module and puts back the old version,
 * display and index when the saved reference cannot be scrolled to. fCurrentRefIndex and
 * fCurrentPaneIndex are shared by all of these steps.
 */
package elriVex;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import p001Global.AccordEvent;

import lanroRo.TStr31Array;

import p030Settings.HelpsDisplayRec;

import evvoVio.TProtoVersion;

import p205Version.TDisplayList;

import jalviVik.THelpsVersion;

import elleNo.TProtoPaneDoc;
import elleNo.UserNoteDisplayInfo;

import brariLix.THelpsPaneDoc;

public class THorizHelpsPane extends THorizPane
{

	public THorizHelpsPane(TProtoPaneDoc inDoc, double sumFrac, double fracWidth, double hFracWidth,
			/* final var */ TProtoVersion theVersion, boolean fromFile, boolean isHorizontal)
	{
		super(inDoc, sumFrac, fracWidth, hFracWidth, theVersion, fromFile, isHorizontal);

		// Only a non-null version is recorded; its abbreviation string is turned into a byte array
		// with a limit of 31.
		if (theVersion != null)
			p060Access.__Global.AddModuleToRecents((short) (2),
					zenroVio.__Global.StrToByteArray(theVersion.fVersionAbbr, 31));
	}

	/**
	 * Creates panes from the class object: new__7 passes all seven constructor arguments through,
	 * and GetMetaClass returns the shared Instance.
	 */
	static public class MetaClass extends THorizPane.MetaClass
	{
		static public final MetaClass Instance = new MetaClass();

		protected MetaClass()
		{
		}

		@Override
		public Class ActualType()
		{
			return THorizHelpsPane.class;
		}

		@Override
		public Object new__7(TProtoPaneDoc inDoc, double sumFrac, double fracWidth, double hFracWidth,
				TProtoVersion theVersion, boolean fromFile, boolean isHorizontal)
		{
			return new THorizHelpsPane(inDoc, sumFrac, fracWidth, hFracWidth, theVersion, fromFile, isHorizontal);
		}
	}

	@Override
	public short PaneType()
	{
		return 2003;
	}

	@Override
	public void DoPaneZoomSizing(boolean makeSmaller)
	{
		short /* var */ theFontIndex;
		boolean /* var */ isOK;

		isOK = false;
		theFontIndex = 0;

		// The font size field is used as an index and is stepped by one within 1..19. At 19 a
		// larger step is refused and nothing changes; at 5 a smaller step stores 4.
		theFontIndex = (short) (fPaneDefaultDisplay.toolsDisplay.fFontSize);

		if (makeSmaller)
			isOK = theFontIndex > 1;
		else
			isOK = theFontIndex < 19;

		if (!isOK)
			return;

		if (makeSmaller)
			theFontIndex--;
		else
			theFontIndex++;

		fPaneDefaultDisplay.toolsDisplay.fFontSize = (short) (theFontIndex);
		// The layout is invalidated only after a real change, so it is recomputed with the new
		// size.
		InvalPaneLayout();
	}

	@Override
	public void InitDefaultDisplay(boolean fromFile)
	{
		HelpsDisplayRec /* var */ aHelpsDisplayRec;

		// fromFile selects the display saved in the document; otherwise the version's default
		// display is used. Both casts expect helps types.
		if (fromFile)
			aHelpsDisplayRec = ((THelpsPaneDoc) (fInDoc)).fNewHelpsPaneDisplay;
		else
			aHelpsDisplayRec = ((THelpsVersion) (fTheVersion)).fHelpsDefaultDisplay;

		elleNo.__Global.SetPaneDisplayFromHelpsDisplayRec(this, aHelpsDisplayRec);
	}

	@Override
	public void InitPaneIndices(boolean initMaxIndex, boolean scrollThePane, boolean mapThePaneIndex, int fromIndex,
			int numIndices, int currentPaneIndex)
	{
		int /* var */ toIndex;
		int /* var */ ignoreLastindex;

		toIndex = 0;
		ignoreLastindex = 0;

		if (initMaxIndex)
			fText.fTotalIndices = fTheVersion.GetNumDisplayIndices();

		// The mapping is redone only when the reference index changes or a scroll is forced. The
		// new reference index is stored even when mapping is off.
		if (fromIndex != fCurrentRefIndex || scrollThePane)
		{
			fCurrentRefIndex = fromIndex;
			if (mapThePaneIndex)
			{
				VarParameter<Integer> toIndexParam = new VarParameter<>(toIndex);
				VarParameter<Integer> lastIndexParam = new VarParameter<>(ignoreLastindex);
				MapPaneIndex(fromIndex, toIndexParam, lastIndexParam, false);
				toIndex = toIndexParam.Value;
				// MapPaneIndex returns 0 when nothing is mapped, and in that case the current pane
				// index is kept.
				if (toIndex > 0)
					fCurrentPaneIndex = toIndex;
			}
		}

		// Without mapping, the caller's pane index is taken as given; with mapping on, that
		// argument is ignored.
		if ((currentPaneIndex != fCurrentPaneIndex) && !mapThePaneIndex)
			fCurrentPaneIndex = currentPaneIndex;
	}

	@Override
	public void MapPaneIndex(int fromIndex, 
			@ValueTypeParameter VarParameter<Integer> toIndex,
			@ValueTypeParameter VarParameter<Integer> toLastIndex, 
			boolean getExactIndices)
	{
		int /* var */ theArticleNum;
		short /* var */ absVerseNum;
		boolean /* var */ ident;

		theArticleNum = 0;
		absVerseNum = 0;
		ident = false;

		// Both outputs start at 0, so a non-positive fromIndex, or a document without verse panes,
		// returns 0 and 0.
		toIndex.Value = 0;
		toLastIndex.Value = 0;

		if ((fromIndex > 0) && (fInDoc.HasVersePanes()))
		{
			absVerseNum = (short) (((TPaneDoc) (fInDoc)).fRefList.GetVsNumber(fromIndex));

			TProtoVersion /* let */ fromVersion = ((TPaneDoc) (fInDoc)).fRefList.fFromVersion;

			VarParameter<Integer> articleParam = new VarParameter<>(theArticleNum);
			VarParameter<Boolean> identParam = new VarParameter<>(ident);
			jalviVik.__Global.AbsVerseToToolArticle(absVerseNum, fromVersion,
					(fTheVersion instanceof THelpsVersion ? (THelpsVersion) (fTheVersion) : null),
					articleParam, identParam);
			theArticleNum = articleParam.Value;
			ident = identParam.Value;

			// fParagraphPtrs gives the first index of each article. For example, if article 5
			// starts at 120 and article 6 at 150, an exact identical match returns 120 and 149.
			toIndex.Value = ((THelpsVersion) (fTheVersion)).fParagraphPtrs.LongIntAtIndex(theArticleNum);
			if (getExactIndices)
			{

				if (ident)
				{
					// For the last article there is no next pointer, so the range ends at the
					// version's total display index count. A match that is not identical leaves
					// the end at 0.
					if (theArticleNum >= ((THelpsVersion) (fTheVersion)).fNumArticles)
						toLastIndex.Value = fTheVersion.GetNumDisplayIndices();
					else
						toLastIndex.Value = ((THelpsVersion) (fTheVersion)).fParagraphPtrs
								.LongIntAtIndex(theArticleNum + 1) - 1;
				}
				else
					toLastIndex.Value = 0;
			}
		}
	}

	@Override
	public void GetDisplayInfo(VarParameter<TDisplayList> aDisplay,
			/* var */ @ValueTypeParameter VarParameter<UserNoteDisplayInfo> notesDisplayInfo)
	{
		// The pane uses the version's own display list, and the notes display info is reset on
		// every call.
		aDisplay.Value = ((THelpsVersion) (fTheVersion)).fTheDisplay;
		elleNo.__Global.InitPaneNotesDisplayInfo(notesDisplayInfo);
	}

	@Override
	public void GetFontNames(TStr31Array theFonts)
	{
		HelpsDisplayRec /* var */ theDisplay;
		theDisplay = null;
		// The pane's current display record is read first and then passed along for the font names
		// to be filled in.
		VarParameter<HelpsDisplayRec> displayParam = new VarParameter<>(theDisplay);
		elleNo.__Global.GetHelpsDisplayRecFromPane(this, displayParam);
		theDisplay = displayParam.Value;
		VarParameter<HelpsDisplayRec> fontDisplayParam = new VarParameter<>(theDisplay);
		elleNo.__Global.GetHelpsPaneFontNames(
				(fTheVersion instanceof THelpsVersion ? (THelpsVersion) (fTheVersion) : null), fontDisplayParam,
				theFonts);
	}

	@Override
	public void LoadNewVersion(String docAbr, AccordEvent accEvent)
	{
		HelpsDisplayRec /* var */ saveDisplay;
		boolean /* var */ cancel;
		boolean /* var */ cancelled;
		THelpsVersion /* var */ theVersion;
		THelpsVersion /* var */ saveVersion;
		int /* var */ saveCurrentIndex;
		int /* var */ toVerseNumber;

		saveDisplay = null;
		cancel = false;
		saveVersion = null;

		VarParameter<Boolean> cancelParam = new VarParameter<>(cancel);
		// Asks for a module of kind 2. A cancel returns before any pane state is changed.
		TObject /* let */ selected = caldeLin.__Global.SelectModule((short) 2, docAbr, false, cancelParam,
				false);
		theVersion = selected instanceof THelpsVersion ? (THelpsVersion) selected : null;
		cancelled = cancelParam.Value;
		if (cancelled)
			return;

		// The reference index, the old version, the pane index and the display are all saved
		// before the switch, so the else branch can restore them.
		toVerseNumber = fCurrentRefIndex;
		if (fTheVersion instanceof THelpsVersion)
			saveVersion = ((THelpsVersion) (fTheVersion));
		fTheVersion = theVersion;
		saveCurrentIndex = fCurrentPaneIndex;

		VarParameter<HelpsDisplayRec> saveDisplayParam = new VarParameter<>(saveDisplay);
		elleNo.__Global.GetHelpsDisplayRecFromPane(this, saveDisplayParam);
		saveDisplay = saveDisplayParam.Value;
		elleNo.__Global.SetPaneDisplayFromHelpsDisplayRec(this, theVersion.fHelpsDefaultDisplay);
		elleNo.__Global.UpdatePaneFontInfo(this);
		// The new version's indices are mapped from the current reference, and the scroll range is
		// fixed, before trying to scroll to the saved reference.
		InitPaneIndices(true, true, true, fCurrentRefIndex, 0, 0);
		fInDoc.FixScrollBarRange(true);
		if (ScrollPaneToIndexOK(toVerseNumber, true, true, false, false))
		{
			fText.MoveBlinkToTopOfView();
			GetAccordView().ViewNeedsDisplay();
		}
		else
		{
			fTheVersion = saveVersion;
			elleNo.__Global.SetPaneDisplayFromHelpsDisplayRec(this, saveDisplay);
			elleNo.__Global.UpdatePaneFontInfo(this);
			fCurrentPaneIndex = saveCurrentIndex;
			// Index count, version, display and scroll position all go back to what they were
			// before the switch.
			SetNumberOfIndices(fTheVersion.GetNumDisplayIndices());
			p100Text.__Global.UserTextScrollToIndex(fText, saveCurrentIndex, false, true, false, false);
		}
	}

	/**
	 * Helps panes refuse every new highlight, whatever the style.
	 */
	@Override
	public boolean AddNewHiliteOK(short theStyleNum)
	{
		return false;
	}

	/**
	 * Returns the document-side reference index, not the pane's own paragraph index.
	 */
	@Override
	public int GetRefIndex()
	{
		return fCurrentRefIndex;
	}

	@Override
	public TObject.MetaClass GetMetaClass()
	{
		return THorizHelpsPane.MetaClass.Instance;
	}

}
