package com.braveria.accordance;
import DalveNix.HighlightChooserCallback;
import DalveNix.LibraryFragment;

import AndroidLogger.AndroidLogger_2;

import RemObjects.Elements.System.VarParameter;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.app.ActivityCompat;
import com.braveria.accordance.ui.TPaneContentPresenter;
import com.braveria.accordance.ui.TPaneContentView;
import zenroVio.OTRect;

import p100Text.TUserTextGrp;

import ixmeMex.TSingleVerse;

import drateVex.TEntryDoc;
import elleNo.TProtoPaneDoc;

import galveFen.SettingsManager;

public class AccordActivity extends BaseActivity
implements View.OnSystemUiVisibilityChangeListener, ActivityCompat.OnRequestPermissionsResultCallback, HighlightChooserCallback
{
	public boolean fArePanesLocked;
	public int fContentType1;
	public int fContentType2;
	public String fDocName1;
	public String fDocName2;
	public ConstraintLayout fFirstPaneBar;
	public TextView fFirstPaneModulePicker;
	public float fFirstPaneScreenPercent;
	public TextView fFirstPaneSubheader;
	public InstantDetails fInstantDetails;
	public boolean fIsReadingMode;
	public short fNumPanes;
	public View fPaneDividerHandle;
	public int fPanesOrientation;  // 0 - single pane, 1 - horizontal panes, 2 - vertical panes
	public View fRootView;
	public ConstraintLayout fSecondPaneBar;
	public ImageView fSecondPaneLockBtn;
	public TextView fSecondPaneModulePicker;
	public TextView fSecondPaneSubheader;
	public ImageView fSecondPaneTocBtn;
	public ImageView fTogglePaneOrientationBtn;
	public ImageView fToggleSecondPaneBtn;
	public RelativeLayout fTopBar;
	public Guideline fTopBarDividerGuideline;
	public int[] fPaneContentOffsets;  // holds the pane content offsets (within the full content) currently showing in the pane visible region
	public int[] fScrollOffsets;

	/**
	 * Top edge is the pane's current content offset only for the top rect outside reading mode,
	 * otherwise 0; right and bottom come from the view's measured size, so it must already be
	 * measured.
	 */
	OTRect ResizePaneContentViews$GetViewRect(View theView, int pane, boolean isTop)
	{
		OTRect r = new OTRect();
		r = new OTRect();
		int rectTop;
		if ( (fIsReadingMode == false) && isTop )
		{
			rectTop = GetPaneContentCurrentOffset(pane);
		}
		else
		{
			rectTop = 0;
		}
		r.topL = rectTop;
		r.leftL = 0;
		r.bottomL = theView.getMeasuredHeight();
		r.rightL = theView.getMeasuredWidth();
		return r;
	}

	/**
	 * Pane numbers past the end of fPaneContentOffsets yield 0 instead of throwing.
	 */
	public int GetPaneContentCurrentOffset(int paneNum)
	{
		if (paneNum >= fPaneContentOffsets.length)
		{
			return 0;
		}
		else
		{
			return fPaneContentOffsets[paneNum];
		}
	}
	
	/**
	 * Pane 0: top bar plus first pane bar, minus the subheader when shown, e.g. 56 + 40 - 24 = 72.
	 * Pane 1 subtracts the larger of the second pane bar and its subheader. Any other pane gives
	 * 0.
	 */
	public int GetCanvasMaxOffset(int paneNum)
	{
		int result = 0;
		switch(paneNum)
		{
			case 0:
				result = fTopBar.getMeasuredHeight() + fFirstPaneBar.getMeasuredHeight();
				
				if (ShowHeaderForPane(0))
				{
					result -= fFirstPaneSubheader.getMeasuredHeight();
				}
				break;
				
			case 1:
				int thisBarHeight = 0;
		        if (ShowHeaderForPane(1))
		        {
		        	thisBarHeight = fSecondPaneSubheader.getMeasuredHeight();
		        }
		        result = fTopBar.getMeasuredHeight() + fFirstPaneBar.getMeasuredHeight() - Math.max(fSecondPaneBar.getMeasuredHeight(), thisBarHeight);
				break;

			default:
				break;
		}
		return result;
	}

	public boolean IsLandscape()
	{
		int orientation = getResources().getConfiguration().orientation;
		return orientation == Configuration.ORIENTATION_LANDSCAPE;
	}

	public void TogglePaneOrientation()
	{
		SettingsManager mgr = SettingsManager.GetInstance();
		if (IsLandscape())
		{
			// The forced orientation preference is kept separately for landscape and portrait;
			// only the current one is flipped.
			boolean isOn = mgr.GetPreference("ForcePaneOrientationLandscapeVertical", false);
			mgr.SetPreference("ForcePaneOrientationLandscapeVertical", !isOn);
		}
		else
		{
			boolean isOn = mgr.GetPreference("ForcePaneOrientationPortraitHorizontal", false);
			mgr.SetPreference("ForcePaneOrientationPortraitHorizontal", !isOn);
		}
		// Any value other than 2, including 0 for a single pane, becomes 2.
		if (fPanesOrientation == 2)
		{
			fPanesOrientation = 1;
		}
		else
		{
			fPanesOrientation = 2;
		}
		// The activity is recreated so the layout is rebuilt with the new orientation preference.
		recreate();  // simulate an activity restart by the OS
	}

	public void UpdatePaneOrientationButton()
	{
		// On small screens the button is left untouched.
		if (aldaLia.__Global.IsLargeScreen(this))
		{
			if (fNumPanes > 1)
			{
				fTogglePaneOrientationBtn.setVisibility(View.VISIBLE);
				if (fPanesOrientation == 1)
				{
					fTogglePaneOrientationBtn.setImageResource(R.drawable.pane_orientation_horiz);
				}
				else
				{
					fTogglePaneOrientationBtn.setImageResource(R.drawable.pane_orientation_vert);
				}
			}
			else
			{
				fTogglePaneOrientationBtn.setVisibility(View.GONE);
			}
		}
	}
	
	public void ToggleSecondPane()
	{
		int newVis = View.GONE;
		if (fNumPanes == 1)  // currently single pane (not showing second pane)
		{
			AndroidLogger_2.LogBreadcrumb("Showing second pane");
			fNumPanes = 2;
			
			newVis = View.VISIBLE;
			if (IsHorizontalPanesMode())
			{
				fPanesOrientation = 1;
			}
			else
			{
				fPanesOrientation = 2;
			}
			
			// no default; a missing value falls back to 0.5 below
			Float savedPercent = SettingsManager.GetInstance().GetPreference("FirstPaneScreenPercent", (Float) null);
			fFirstPaneScreenPercent = savedPercent != null ? savedPercent : 0.0f;
			// Written as a negated >= so NaN also fails; a missing preference (0.0) or a value
			// below 0.15, e.g. 0.1, becomes 0.5.
			if ( !(fFirstPaneScreenPercent >= 0.15) )
			{
				fFirstPaneScreenPercent = 0.5f;  // handle uninitialized floats
			}
			SetFirstPaneScreenPercent(fFirstPaneScreenPercent);
		}
		else  // currently showing second pane
		{
			AndroidLogger_2.LogBreadcrumb("Hiding second pane");
			fNumPanes = 1;
			
			newVis = View.GONE;
			fPanesOrientation = 0;
			
			// Save the split before it is overwritten with 1.0 below, so showing the pane again
			// restores it.
			SettingsManager.GetInstance().SetJointSaveValue(null, "FirstPaneScreenPercent", fFirstPaneScreenPercent);
			SetFirstPaneScreenPercent(1.0f);
		}
		GetContentViewForPane(1).setVisibility(newVis);
		fPaneDividerHandle.setVisibility(newVis);
		
		if (fPanesOrientation == 1)  // horizontal panes
		{
			AdjustTopBarForMultiPane(true);
		}
		else  // vertical panes or single pane
		{
			AdjustTopBarForMultiPane(false);
		}
		UpdatePaneOrientationButton();
		UpdateTogglePaneButtonState();
		AdjustViewsForCurrentReadingMode();
		
		if (fNumPanes == 2)
		{
			// once laid out, resize the panes and fill the second pane
			fRootView.post(() -> {
				ResizePaneContentViews();
				if (GetPresenterForPane(1).GetVersion() == null)
				{
					OpenDefaultModuleInPane(1);
				}
				else
				{
					OpenModuleInPane(GetPresenterForPane(1).GetDocName(), 1);
				}
			});
		}
	}
	
	public void UpdateTogglePaneButtonState()
	{
		// A single pane rotates the button to hint which way the second pane will open: 270 for
		// horizontal, 0 for vertical. With two panes it is 90 for horizontal and 180 for vertical.
		if (fNumPanes == 1)
		{
			if (IsLandscape() && SettingsManager.GetInstance().GetPreference("ForcePaneOrientationLandscapeVertical", false) == false)
			{
				fToggleSecondPaneBtn.setRotation(270.0f);	// show toggle button for horizontal panes
			}
			else if (IsLandscape() == false && SettingsManager.GetInstance().GetPreference("ForcePaneOrientationPortraitHorizontal", false) == true)
			{
				fToggleSecondPaneBtn.setRotation(270.0f);	// show toggle button for horizontal panes
			}
			else
			{
				fToggleSecondPaneBtn.setRotation(0.0f);		// show toggle button for vertical panes
			}
		}
		else if (fPanesOrientation == 1)
		{
			fToggleSecondPaneBtn.setRotation(90.0f);
		}
		else
		{
			fToggleSecondPaneBtn.setRotation(180.0f);
		}
		
		int themeIconColor;
		// Dimmed while a tool is in the first pane.
		if (fContentType1 == 1)  // tool in first pane
		{
			themeIconColor = DalveNix.__Global.GetThemeAttrColor(this, R.attr.appBarIconDisabledColor);
		}
		else
		{
			themeIconColor = DalveNix.__Global.GetThemeAttrColor(this, R.attr.appBarIconColor);
		}
		fToggleSecondPaneBtn.setColorFilter(new PorterDuffColorFilter(themeIconColor, PorterDuff.Mode.SRC_ATOP));
	}
	
	public void UpdatePaneLockUI()
	{
		ViewGroup.LayoutParams params = fSecondPaneLockBtn.getLayoutParams();
		ConstraintLayout.LayoutParams theParams = null;
		if (params instanceof ConstraintLayout.LayoutParams)
		{
			theParams = (ConstraintLayout.LayoutParams)(params);
		}
		// When locked, the second pane's TOC button is hidden, the unlock icon is shown and the
		// left margin is dropped.
		if (fArePanesLocked)
		{
			fSecondPaneTocBtn.setVisibility(View.GONE);
			fSecondPaneLockBtn.setImageResource(R.drawable.pane_unlock);
			theParams.leftMargin = 0;
		}
		else
		{
			fSecondPaneTocBtn.setVisibility(View.VISIBLE);
			fSecondPaneLockBtn.setImageResource(R.drawable.pane_lock);
			theParams.leftMargin = (int)getResources().getDimension(R.dimen.pane_lock_left_margin);
		}
		fSecondPaneLockBtn.setLayoutParams(theParams);
	}
	
	public void SetPaneLock(boolean lockState)
	{
		fArePanesLocked = lockState;
		UpdatePaneLockUI();

		// Only a locked state with no locked search resyncs the panes.
		if (fArePanesLocked && CheckLockedSearch() == false)
		{
			// Syncing resets pane 0 to a line top, so scroll back by the pixel offset first and
			// forward again after, keeping the reader's sub-line position. Nothing is done when
			// the offset is 0.
			boolean needsScrollHack = fScrollOffsets[0] != 0;

			if (needsScrollHack)
			{
				int pixOffset = -fScrollOffsets[0];  // this will scroll to the desired specific pixel offset
				TPaneContentPresenter presenter = GetPresenterForPane(0);
				if (presenter != null)
				{
					TUserTextGrp grp = presenter.GetTextGroup();
					if (grp != null)
					{
						VarParameter<Integer> pixels = new VarParameter<>(pixOffset);
						grp.ScrollPixels(pixels, true);
					}
				}
			}
			SyncTopIndex(true, true);  // can we avoid trashing the selected paragraph index too?
			if (needsScrollHack)
			{
				int pixOffset = fScrollOffsets[0];  // this will scroll to the directly specified pixel offset
				TPaneContentPresenter presenter = GetPresenterForPane(0);
				if (presenter != null)
				{
					TUserTextGrp grp = presenter.GetTextGroup();
					if (grp != null)
					{
						VarParameter<Integer> pixels = new VarParameter<>(pixOffset);
						grp.ScrollPixels(pixels, true);
					}
				}
			}
		}
	}

	public void TogglePaneLock()
	{
		// Flip first; SetPaneLock redoes the UI and, when locking, the scroll sync.
		fArePanesLocked = !fArePanesLocked;
		SetPaneLock(fArePanesLocked);
	}

	public boolean ShowHeaderForPane(int paneNum)
	{
		boolean showHeader = false;
		// Content types other than text (0) and tool (1) never show a header.
		if (GetContentTypeInPane(paneNum) == 0)  // text
		{
			showHeader = SettingsManager.GetInstance().GetPreference("ShowPaneBarsInReadingModeText", true);
		}
		else if (GetContentTypeInPane(paneNum) == 1)  // tool
		{
			showHeader = SettingsManager.GetInstance().GetPreference("ShowPaneBarsInReadingModeTool", true);
		}
		return showHeader;
	}

	public void SetModulePickersMaxWidth()
	{
		for (int i = 0; i <= 1; i ++)
		{
			SetModulePickersMaxWidth$SetMaxWidth(i);
		}
	}

	void SetModulePickersMaxWidth$SetMaxWidth(int paneNum) {
		TextView modulePicker;
		TPaneContentView contentPresenter;
		int numButtons;  // buttons beside the module picker
		if (paneNum == 0) {
			modulePicker = fFirstPaneModulePicker;
			contentPresenter = GetContentViewForPane(0);
			numButtons = 1;
		} else {
			modulePicker = fSecondPaneModulePicker;
			contentPresenter = GetContentViewForPane(1);
			numButtons = 2;
		}
		// Each button counts twice, so pane 0 reserves 2 and pane 1 reserves 4, plus one extra as
		// the gap. E.g. a 400dp pane with 40dp buttons: pane 1 picker max = 400 - 5*40 = 200dp,
		// converted back to px.
		numButtons *= 2;

		// subtract space for all buttons in pane or top bar. Regardless of number of buttons showing,
		// there will be the equivalent of one button worth of space between the picker region and the
		// right-most button.
		float paneWidth = lanroRo.__Global.PxToDp(contentPresenter.getWidth());
		float buttonWidth = lanroRo.__Global.PxToDp(getResources().getDimension(R.dimen.pane_bar_height));
		float totalButtonWidth = (numButtons + 1) * buttonWidth;
		int pickWidth = lanroRo.__Global.DpToPx((int) paneWidth - (int) totalButtonWidth);
		
		if (modulePicker != null)
		{
			modulePicker.setMaxWidth(pickWidth);
		}
    }

	public void AdjustTopBarForMultiPane(boolean isMultiPane)
	{
		if (isMultiPane)  // horizontal panes
		{
			fTopBarDividerGuideline.setGuidelinePercent(fFirstPaneScreenPercent);
			// Rebind these fields to the top bar copies, so later calls such as UpdatePaneLockUI
			// below act on the top bar buttons.
			fSecondPaneTocBtn = findViewById(R.id.toc_button_2_top_bar);
			fSecondPaneLockBtn = findViewById(R.id.pane_lock_button_top_bar);
			fSecondPaneModulePicker = findViewById(R.id.module_picker_2_top_bar);

			fSecondPaneTocBtn.setOnClickListener(v -> {
				ShowTableOfContentsForPane(1);
			});
			
			fSecondPaneModulePicker.setOnClickListener(v -> {
				// Maps the second pane's content type for the picker: 0 -> 1, 1 -> 2, anything
				// else -> 0.
				int contentType = fContentType2 == 0 ? 1 : fContentType2 == 1 ? 2 : 0;
				ModulePickerDialog theDialog = new ModulePickerDialog(1, 3, contentType, GetCorpusInPane(0));
				theDialog.show(getSupportFragmentManager(), "second_pane_module_picker_fragment");
			});
							
			fSecondPaneLockBtn.setOnClickListener(v -> TogglePaneLock());
			
			fSecondPaneTocBtn.setVisibility(View.VISIBLE);
			fSecondPaneLockBtn.setVisibility(View.VISIBLE);
			fSecondPaneModulePicker.setVisibility(View.VISIBLE);
			
			// The top bar picker starts with the label of the in-pane picker.
			fSecondPaneModulePicker.setText(((TextView)findViewById(R.id.module_picker_2)).getText());

			UpdatePaneLockUI();

			ConstraintSet constraintSet = new ConstraintSet();
			constraintSet.clone(fFirstPaneBar);

			constraintSet.clear(R.id.module_picker_1, ConstraintSet.RIGHT);
			constraintSet.connect(R.id.module_picker_1, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
			constraintSet.connect(R.id.module_picker_1, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
			constraintSet.connect(R.id.module_picker_1, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
			// Bind the first picker's right edge to the divider guideline so it stays within the
			// first pane's share of the bar.
			constraintSet.connect(R.id.module_picker_1, ConstraintSet.RIGHT, R.id.top_bar_divider_guideline, ConstraintSet.LEFT);
			constraintSet.applyTo(fFirstPaneBar);
		}
		else  // vertical panes
		{
			// Guideline at 100% gives the whole bar to the first pane; the top bar copies may be
			// absent from the layout, hence the null checks.
			fTopBarDividerGuideline.setGuidelinePercent(1.0f);
			ImageView twoTocBtn = (ImageView)findViewById(R.id.toc_button_2_top_bar);

			if (twoTocBtn != null)
			{
				twoTocBtn.setVisibility(View.GONE);
			}
			ImageView twoLockBtn = (ImageView)findViewById(R.id.pane_lock_button_top_bar);
			if (twoLockBtn != null)
			{
				twoLockBtn.setVisibility(View.GONE);
			}
			TextView twoPicker = (TextView)findViewById(R.id.module_picker_2_top_bar);
			if (twoPicker != null)
			{
				twoPicker.setVisibility(View.GONE);
			}
		}
	}
	
	public void ShowLibrary()
	{
		LibraryFragment aLibraryFragment = new LibraryFragment();
		aLibraryFragment.AddOpenContent(fDocName1);
		// The second document is listed only when it is non-null and non-empty.
		if ( !RemObjects.Elements.System.__Global.op_Equality(fDocName2, null) && !fDocName2.isEmpty() )
		{
			aLibraryFragment.AddOpenContent(fDocName2);
		}
		aLibraryFragment.show(getSupportFragmentManager(), "LibraryFragment");
	}
	
	
	// Restarts the activity with the content the user selected in the library
	public void RunLibrarySelection(String entryDocName)
	{
		// Store the current state before this activity finishes, so the restart picks it up.
		this.onSaveInstanceState(null); // update Accord's current state information

		Intent theIntent = new Intent(this, AccordActivity.class);
		theIntent.putExtra("Startup_From_Library_Flag", entryDocName);
		theIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		
		// The restarted activity is recorded as having one pane.
		SettingsManager.GetInstance().SetPreference("LastNumPanes", 1);
		
		this.startActivity(theIntent);
		this.finish();
		// Must follow finish() so the switch runs without a transition, matching
		// FLAG_ACTIVITY_NO_ANIMATION.
		overridePendingTransition(0, 0);
	}
	
	public void ShowInstantDetails(int paneNum, int detailsType, TSingleVerse tappedVerse)
	{
		fInstantDetails.Show(paneNum, detailsType, tappedVerse);
	}
	
	public void HideInstantDetails()
	{
		fInstantDetails.Hide();
	}
	
	public boolean IsShowingInstantDetails()
	{
		return fInstantDetails.IsVisible();
	}
	
	public void ClearInstantDetails()
	{
		fInstantDetails.Clear();
	}
	
	public void RunInstantDetailsResponse(int fromPane, int actionType, int action, int detailsType)
	{
		InstantDetailsResponse adder = new InstantDetailsResponse();
		adder.detailsType = detailsType;
		adder.action = action;
		adder.panePresenter = GetPresenterForPane(fromPane);		
		adder.panePresenter.KillTextSelection();		
		adder.docName = adder.panePresenter.GetDocName();
		TEntryDoc theEntryDoc = adder.panePresenter.GetDoc();
		adder.theDoc = theEntryDoc instanceof TProtoPaneDoc ? (TProtoPaneDoc)theEntryDoc : null;

		adder.theDoc.fThePane.fTheVersion.RefreshFileHandle();
		
		// Hit info is ignored only while the action below runs and is turned back on afterwards.
		adder.theDoc.fIgnoreHitInfo = true;

		switch (actionType)
		{
		case 0:
			adder.SearchFromInstantDetails();
			break;
			
		case 1:
			adder.AmplifyFromInstantDetails();
			break;
			
		case 2:
			// the response depends on the kind of details shown
			switch (adder.detailsType)
			{
			case 4:
				// DoAmplify takes these as by-reference parameters; their results are copied back
				// into adder.
				VarParameter<Boolean> newDocOK = new VarParameter<>(adder.newDocOK);
				VarParameter<Boolean> doAbort = new VarParameter<>(adder.doAbort);
				SearchUtils.__Global.DoAmplify(adder.theDoc, adder.docName, false, newDocOK, doAbort, false, false, false, false);
				adder.newDocOK = newDocOK.Value;
				adder.doAbort = doAbort.Value;
				break;
				
			case 5:
				adder.GetToolScriptureDetails();
				break;
				
			case 6:
				adder.GetToolHyperlinkDetails();	
				adder.panePresenter.InvalidateView();  // make sure the pane is repainted
				break;
				
			case 7:
				adder.panePresenter.HandleExternalLink();
				break;
				
			default:
				break;
			}
			break;
			
		default:
			break;
		}
		
		adder.theDoc.fIgnoreHitInfo = false;
	}
	
	public void KillTextSelection()
	{
		// Only panes 0 to fNumPanes - 1 are visited; missing presenters are skipped.
		for (int i = 0; i <= fNumPanes-1; i++)
		{
			TPaneContentPresenter presenter = GetPresenterForPane(i);
			if (presenter != null)
			{
				presenter.KillTextSelection();
			}
		}
	}
	
	public void KillTextSelectionExceptForPane(int paneNum)
	{
		for (int i = 0; i <= fNumPanes-1; i++)
		{
			if (i != paneNum)
			{
				TPaneContentPresenter presenter = GetPresenterForPane(i);
				if (presenter != null)
				{
					presenter.KillTextSelection();
				}
			}
		}
	}
	
	public TPaneContentPresenter GetPresenterWithActiveTextSelection()
	{
		// The first pane with an active selection wins; null when none has one.
		TPaneContentPresenter result = null;
		for (int i = 0; i <= fNumPanes-1; i++)
		{
			TPaneContentPresenter presenter = GetPresenterForPane(i);
			if (presenter.HasActiveTextSelection())
			{
				result = presenter;
				break;
			}
		}
		return result;
	}
}
