package com.braveria.accordance;

import DalveNix.ActiveHighlightButton;
import DalveNix.AlertHandler;
import DalveNix.DualButton;
import DalveNix.HighlightChooser;
import DalveNix.HighlightChooserCallback;
import DalveNix.SearchBox;
import DalveNix.SearchHistoryDialog;

import AndroidLogger.AndroidLogger_2;

import AnrSupervisor.AnrSupervisor_2;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import com.braveria.accordance.ui.TPaneContentPresenter;

import p001Global.AccordEvent;

import drateVex.TEntryDoc;

import fenveMex.THelpsMainDoc;
import quadaTec.TMainDoc;

import galveFen.SettingsManager;
import galveFen.SettingsSearchOptions;

public class AccordActivity extends BaseActivity implements View.OnSystemUiVisibilityChangeListener,
		ActivityCompat.OnRequestPermissionsResultCallback, HighlightChooserCallback {

	public DrawerLayout fNavDrawer;
	public ConstraintLayout fMainContainer;
	public View fPaneDividerHandle;
	public DualButton fSearchWordsVersesToggle;
	public RelativeLayout fSearchBarSecondary;
	public TextView fBtnShowSecondarySearchBar;
	public View fRootView;
	public SearchBox fSearchBox;
	public ActiveHighlightButton fActiveHighlightingBtn;
	public HighlightChooser fHighlightChooser;
	public TextView fTextViewMediaProgress;

	public int fPanesOrientation;
	public boolean fIsReadingMode;
	public boolean fIsActiveHighlightMode;
	public boolean fIsDraggingAudioSeekbar;
	public short fNumPanes;
	public int fContentType1;
	public int fContentType2;
	public Bundle mSavedInstanceState;
	public boolean fHasSetModulePickerMaxWidth;

	public String fSearchString;

	public Handler fHandler;
	public AccordRunnable fRunnable;

	void openNavDrawer(View view) {
		fNavDrawer.openDrawer(Gravity.LEFT, true);
	}

	void toggleActiveHighlightMode(View view) {
		// Active highlighting toggles only when at least one highlight style exists. The text
		// selection is killed in either case.
		if (zalraRel.__Global.gHiliteInfo.fNumStyles > 0)
		{
			fIsActiveHighlightMode = !fIsActiveHighlightMode;
			fActiveHighlightingBtn.SetGlowVisible(fIsActiveHighlightMode);
		} else {
			AlertHandler.ShowMessage(fRootView, "No highlight styles available. Try switching to a different highlights file.", false);
		}
		KillTextSelection();
	}

	boolean onActiveHighlightLongClick(View view) {
		if (zalraRel.__Global.gHiliteInfo.fNumStyles > 0)
		{
			ShowActiveHighlightPreChooser();
		} else {
			AlertHandler.ShowMessage(fRootView, "No highlight styles available. Try switching to a different highlights file.", false);
		}
		return true;
	}

	void showViewSettings(View view) {
		ShowViewSettingsDialog();
	}

	void toggleSecondarySearchBar(View view) {
		if (fSearchBarSecondary.getVisibility() == View.VISIBLE) {
			fSearchBarSecondary.setVisibility(View.GONE);
			fBtnShowSecondarySearchBar.setText("More");
		} else {
			fSearchBarSecondary.setVisibility(View.VISIBLE);
			fBtnShowSecondarySearchBar.setText("Less");
		}
	}

	void showSearch() {
		ShowHideSearch(true);
	}

	void restoreSearchAndHide(View view) {
		// Restores the last submitted search string, discarding unsubmitted edits.
		fSearchBox.setText(fSearchString);
		ShowHideSearch(false);
		fSearchBox.clearFocus();
	}

	void showSearchHistory(View view) {
		SearchHistoryDialog theDialog = SearchHistoryDialog.newInstance(fContentType1);
		theDialog.show(getSupportFragmentManager(), "search_history_fragment");
	}

	void showSearchModulesClick(View view) {
		ShowSearchModulesDialog();
	}

	void showSearchToolWdGroupsClick(View view) {
		ShowSearchToolWdGroupsDialog();
	}

	void showSearchCommandsClick(View view) {
		ShowSearchCommandsDialog();
	}

	void showSearchTagsClick(View view) {
		ShowSearchTagsDialog();
	}

	void showSearchOptionsClick(View view) {
		SearchOptionsDialog theDialog = new SearchOptionsDialog();
		theDialog.show(getSupportFragmentManager(), "search_options_fragment");
	}

	void closeSearchClick(View view) {
		fSearchBox.setText(fSearchString);
		ShowHideSearch(false);
		fSearchBox.clearFocus();
	}

	// Dragging the divider handle resizes the first pane relative to the container
	boolean onPaneDividerTouch(View view, MotionEvent event) {
		boolean result = false;
		switch(event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				fPaneDividerHandle.setPressed(true);
				result = true;
				break;
			case MotionEvent.ACTION_MOVE:
				final int LOCATION_NUM_ELEMENTS = 2;
				final int ORIGIN_X = 0;
				final int ORIGIN_Y = 1;
				int[] containerOrigin = new int[LOCATION_NUM_ELEMENTS];
				fMainContainer.getLocationOnScreen(containerOrigin);
				float newPercent;
				// The first pane's share is the touch position's offset from the container's edge
				// over the container's size, along X when fPanesOrientation is 1 and along Y
				// otherwise. For example, a container at x=100 that is 800 wide, touched at
				// rawX=500, gives (500-100)/800 = 0.5. Nothing here clamps the value, so a drag
				// past either edge yields a value below 0 or above 1.
				if (fPanesOrientation == 1)
					newPercent = (event.getRawX()-containerOrigin[ORIGIN_X])/fMainContainer.getWidth();
				else
					newPercent = (event.getRawY()-containerOrigin[ORIGIN_Y])/fMainContainer.getHeight();
				SetFirstPaneScreenPercent(newPercent);
				result = true;
				break;
			case MotionEvent.ACTION_UP:
				fPaneDividerHandle.setPressed(false);
				result = true;
				break;
		}
		return result;
	}

	void exitReadingModeButton(View view) {
		fIsReadingMode = false;
		AdjustViewsForCurrentReadingMode();
	}

	void exitReadingModeMenu(View view) {
		fIsReadingMode = false;
		AdjustViewsForCurrentReadingMode();
	}

	void showFirstPaneModulePicker(View view) {
		int allowedTypes = 0;
		int defaultSel = 0;
		// With two panes the picker offers only type 1 and preselects 1. In single-pane layout
		// content type 0 preselects 1, content type 1 preselects 2, and any other type leaves 0.
		if (fNumPanes > 1) {
			allowedTypes = 1;
			defaultSel = 1;
		} else {
			allowedTypes = 3;
			switch (fContentType1) {
				case 0:
					defaultSel = 1;
					break;
				case 1:
					defaultSel = 2;
					break;
			}
		}
		ModulePickerDialog theDialog = new ModulePickerDialog(0, allowedTypes, defaultSel, -1);
		theDialog.show(getSupportFragmentManager(), "first_pane_module_picker_fragment");
	}

	void showFirstPaneTableOfContents(View view) {
		ShowTableOfContentsForPane(0);
	}

	void showSecondPaneTableOfContents(View view) {
		ShowTableOfContentsForPane(1);
	}

	void showSecondPaneModulePicker(View view) {
		int allowedTypes = 3;
		int defaultSel;
		switch (fContentType2) {
			case 0:
				defaultSel = 1;
				break;
			case 1:
				defaultSel = 2;
				break;
			default:
				defaultSel = 0;
				break;
		}
		// Unlike the first pane's picker, which passes -1, this one passes the corpus shown in
		// pane 0.
		ModulePickerDialog theDialog = new ModulePickerDialog(1, allowedTypes, defaultSel, GetCorpusInPane(0));
		theDialog.show(getSupportFragmentManager(), "second_pane_module_picker_fragment");
	}

	void toggleLockClick(View view) {
		TogglePaneLock();
	}

	void showLibraryClick(View view) {
		ShowLibrary();
	}

	void toggleSecondPaneClick(View view) {
		// A second pane is refused while the first pane shows content type 1.
		if (fContentType1 == 1) {
			AlertHandler.ShowMessage(fRootView, "Cannot add a second pane when the first pane is showing a Tool module.", false);
		} else {
			ToggleSecondPane();
		}
	}

	void togglePaneOrientationClick(View view) {
		TogglePaneOrientation();
	}

	void closeDrawerAndRunFirstItem(View view) {
		fNavDrawer.closeDrawer(Gravity.LEFT, true);
		// The action is posted 300 ms after the drawer starts closing instead of running inside
		// the close call. The same pattern is used for every drawer item.
		fHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				runDropboxSync();
			}
		}, 300L);
	}

	void runDropboxSync() {
		DoDropboxSync();
	}

	void closeDrawerAndRunSecondItem(View view) {
		fNavDrawer.closeDrawer(Gravity.LEFT, true);
		fHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				startEasyInstallScreen2();
			}
		}, 300L);
	}

	void startEasyInstallScreen2() {
		// The first pane's initial display flag is reset only in single-pane layout.
		// startHelpActivity resets it unconditionally and startAboutActivity leaves it alone.
		if (fNumPanes == 1) {
			GetPresenterForPane(0).bHasInitialDisplayBeenRun = false;
		}

		TPaneContentPresenter presenter = GetPresenterForPane(0);
		if (presenter.GetContentType() == 0) {
			SettingsManager settingsManager = SettingsManager.GetInstance();
			TEntryDoc refListedDoc = presenter.GetDoc();
			// Stores the first pane's doc as the reference list only when it is a TMainDoc; any
			// other doc stores null.
			settingsManager.PutRefList(refListedDoc instanceof TMainDoc ? (TMainDoc) refListedDoc : null);
		}

		Intent theIntent = new Intent(this, EasyInstallUpdatesActivity.class);
		theIntent.putExtra("easy_install_initial_screen", 2);
		startActivity(theIntent);
	}

	void closeDrawerAndRunThirdItem(View view) {
		fNavDrawer.closeDrawer(Gravity.LEFT, true);
		fHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				startEasyInstallScreen1();
			}
		}, 300L);
	}

	void startEasyInstallScreen1() {
		if (fNumPanes == 1) {
			GetPresenterForPane(0).bHasInitialDisplayBeenRun = false;
		}

		TPaneContentPresenter presenter = GetPresenterForPane(0);
		if (presenter.GetContentType() == 0) {
			SettingsManager settingsManager = SettingsManager.GetInstance();
			TEntryDoc refListedDoc = presenter.GetDoc();
			settingsManager.PutRefList(refListedDoc instanceof TMainDoc ? (TMainDoc) refListedDoc : null);
		}

		Intent theIntent = new Intent(this, EasyInstallUpdatesActivity.class);
		theIntent.putExtra("easy_install_initial_screen", 1);
		startActivity(theIntent);
	}

	void closeDrawerAndRunFourthItem(View view) {
		fNavDrawer.closeDrawer(Gravity.LEFT, true);
		fHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				launchStoreClick();
			}
		}, 300L);
	}

	void launchStoreClick() {
		LaunchAccordanceStore();
	}

	void closeDrawerAndRunFifthItem(View view) {
		fNavDrawer.closeDrawer(Gravity.LEFT, true);
		fHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				startSettingsActivity();
			}
		}, 300L);
	}

	void startSettingsActivity() {
		Intent theIntent = new Intent(this, SettingsActivity.class);
		startActivity(theIntent);
	}

	void closeDrawerAndRunSixthItem(View view) {
		fNavDrawer.closeDrawer(Gravity.LEFT, true);
		fHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				startHelpActivity();
			}
		}, 300L);
	}

	void startHelpActivity() {
		GetPresenterForPane(0).bHasInitialDisplayBeenRun = false;

		TPaneContentPresenter presenter = GetPresenterForPane(0);
		if (presenter.GetContentType() == 0) {
			SettingsManager settingsManager = SettingsManager.GetInstance();
			TEntryDoc refListedDoc = presenter.GetDoc();
			settingsManager.PutRefList(refListedDoc instanceof TMainDoc ? (TMainDoc) refListedDoc : null);
		}

		Intent theIntent = new Intent(this, HelpActivity.class);
		theIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		startActivity(theIntent);
	}

	void closeDrawerAndRunSeventhItem(View view) {
		fNavDrawer.closeDrawer(Gravity.LEFT, true);
		fHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				startAboutActivity();
			}
		}, 300L);
	}

	void startAboutActivity() {
		TPaneContentPresenter presenter = GetPresenterForPane(0);
		if (presenter.GetContentType() == 0) {
			SettingsManager settingsManager = SettingsManager.GetInstance();
			TEntryDoc refListedDoc = presenter.GetDoc();
			settingsManager.PutRefList(refListedDoc instanceof TMainDoc ? (TMainDoc) refListedDoc : null);
		}

        Intent theIntent = new Intent(this, AboutActivity.class);
		theIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		startActivity(theIntent);
	}

	void runSearchFromSelectionClick(View view) {
		RunSearchFromTextSelection();
	}

	void copyAndClearSelection(View view) {
		HideTextSelectionMenu();

		TPaneContentPresenter ref = GetPresenterWithActiveTextSelection();
		if (ref != null)
			ref.CopyTextSelection();
		ref = GetPresenterWithActiveTextSelection();
		if (ref != null)
			ref.KillTextSelection();
	}

	void shareSelectedText(View view) {
		String selection = "";
		// Pane 0's selection takes precedence. Only one pane's selection is shared and cleared.
		if (GetPresenterForPane(0) != null && GetPresenterForPane(0).HasActiveTextSelection()) {
			selection = GetPresenterForPane(0).GetSelectedText().toString();
			GetPresenterForPane(0).KillTextSelection();
		} else if (GetPresenterForPane(1) != null && GetPresenterForPane(1).HasActiveTextSelection()) {
			selection = GetPresenterForPane(1).GetSelectedText().toString();
			GetPresenterForPane(1).KillTextSelection();
		}
		HideTextSelectionMenu();
		// With no selected text the share chooser is not shown, though the selection menu is still
		// hidden.
		if (!selection.equals("")) {
			Intent theIntent = new Intent(Intent.ACTION_SEND);
			theIntent.setType("text/plain");
			theIntent.putExtra(Intent.EXTRA_TEXT, selection);
			startActivity(Intent.createChooser(theIntent, getResources().getString(R.string.share_using)));
		}
	}

	void showActiveHighlightChooser(View view) {
		fHighlightChooser.SetIsForActiveHighlighting(false);
		fHighlightChooser.show(getSupportFragmentManager(), "HighlightChooser");
	}

	void deleteHighlightClick(View view) {
		TPaneContentPresenter ref = GetPresenterWithActiveTextSelection();
		if (ref != null)
			ref.DoDeleteHighlight();
	}

	void toggleBookmarkClick(View view) {
		TPaneContentPresenter ref = GetPresenterWithActiveTextSelection();
		if (ref != null)
			ref.ToggleBookmark();
	}

	void onAudioSeekStop(SeekBar theSeekBar) {
		fIsDraggingAudioSeekbar = false;
		AccordanceApp.SeekAudioPlayback((int)theSeekBar.getProgress());
	}

	void onAudioSeekStart(SeekBar theSeekBar) {
		// The flag stays set for the whole drag. Playback is seeked once, on release, not on each
		// progress change.
		fIsDraggingAudioSeekbar = true;
	}

	void onAudioSeekProgress(SeekBar theSeekBar, int progress, boolean fromUser) {
		// The time label follows every progress change, whether or not it comes from the user.
		fTextViewMediaProgress.setText(AccordanceApp.MsTimeToStr((int)theSeekBar.getProgress()));
	}

	void onArrowButtonClick460(View view) {
		ProcessArrowButton(460);
	}

	void onArrowButtonClick465(View view) {
		ProcessArrowButton(465);
	}

	void onArrowButtonClick403(View view) {
		ProcessArrowButton(403);
	}

	void onArrowButtonClick404(View view) {
		ProcessArrowButton(404);
	}

	void setModulePickerMaxWidthOnce() {
		// The field makes this run once per activity instance, even though onResume schedules it
		// after every resume.
		if (!fHasSetModulePickerMaxWidth) {
			SetModulePickersMaxWidth();
			fHasSetModulePickerMaxWidth = true;
		}
	}

	@Override
	protected void onRestart() {
		AndroidLogger_2.Log(2, "accord-state", "AccordActivity.onRestart");
		super.onRestart();

		// Recreates the activity so a theme change made while it was stopped is applied.
		if (p001Global.__Global.gIsNightMode != AccordanceApp.IsDarkTheme())
			recreate();
	}

	@Override
	public void onStart() {
		AndroidLogger_2.Log(2, "accord-state", "AccordActivity.onStart");
		super.onStart();

		AnrSupervisor_2.Start();

		SettingsManager.GetInstance().OnRestart();

		UpdateAudioControls();
	}

	@Override
	public void onResume() {
		class LayoutGlobaListener {
			boolean hasSetDoc;
			AccordActivity activity;
		};

		// Values captured by the anonymous listener below must be effectively final, so the
		// once-only flag lives as a field of this holder object.
		final LayoutGlobaListener onGlobalLayoutListener = new LayoutGlobaListener() {{
			hasSetDoc = false;
		}};

		onGlobalLayoutListener.activity = this;
		AndroidLogger_2.Log(2, "accord-state", "AccordActivity.onResume");
		super.onResume();

		boolean isLargeScreen = aldaLia.__Global.IsLargeScreen(this);

		// The keep-screen-on preference defaults to on for large screens and off otherwise. The
		// flag is set or cleared on every resume so a changed preference takes effect.
		if (SettingsManager.GetInstance().GetPreference("SettingsKeepScreenOnWhileReading",
				isLargeScreen)) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		} else {
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}

		// Pane numbers are assigned before the refresh and search setup below, which address
		// presenters by pane.
		GetPresenterForPane(0).SetPaneNum(0);
		GetPresenterForPane(1).SetPaneNum(1);

		if (SettingsManager.GetInstance().GetPreference("DropboxShouldSync", false))
			DoDropboxSync();
		DoPanesRefresh();
		// Saved state is applied only on the first resume after creation. It is cleared next, so
		// later resumes pass null.
		LoadDefaultValues(mSavedInstanceState);
		mSavedInstanceState = null;
		ConformToDefaultValues();

		onGlobalLayoutListener.hasSetDoc = false;
		// The listener stays registered after it fires. The hasSetDoc flag limits its work to the
		// first layout pass after this resume.
		fMainContainer.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						if (!onGlobalLayoutListener.hasSetDoc) {
							onGlobalLayoutListener.hasSetDoc = true;
							onGlobalLayoutListener.activity.setModulePickerMaxWidthOnce();
							UpdateAudioControls();
						}
					}
				});

		fSearchBox.SetOnSearchListener(new SearchBox.SearchBoxListener() {
			@Override
			public void onSearch() {
				onResumeSearchAction();
			}
		});
	}

	void onResumeSearchAction() {
		fSearchString = fSearchBox.getText().toString();
		SettingsManager settingsManager = SettingsManager.GetInstance();
		settingsManager.LoadSearchSettings();
		// Guards against LoadSearchSettings leaving the options unset, so the field can be written
		// below.
		if (settingsManager.mSettingsSearchOptions == null)
			settingsManager.mSettingsSearchOptions = new SettingsSearchOptions();
		// The words/verses toggle applies only when the first pane has content type 0. That pane's
		// doc is then cast to TMainDoc.
		if (fContentType1 == 0) {
			settingsManager.mSettingsSearchOptions.fIsReferenceSearch = fSearchWordsVersesToggle.GetSelected() == 1;
			TMainDoc mainDoc = (TMainDoc) GetPresenterForPane(0).GetDoc();
			mainDoc.fIsReferenceSearch = fSearchWordsVersesToggle.GetSelected() == 1;
		}
		settingsManager.SaveSearchSettings();

		// fRunnable is shared, so its run type is set before each post.
		fRunnable.fRunType = 0;
		fHandler.post(fRunnable);

		// An empty or null search leaves the search UI open.
		boolean hasSearchString = (fSearchString != null) && (fSearchString.length() > 0);
		if (hasSearchString) {
			ShowHideSearch(false);
			View focusedView = getCurrentFocus();
			if (focusedView != null) {
				focusedView.clearFocus();
			}

			// Focus is cleared now and again one second later, in case a view regains focus after
			// the search pane hides.
			fHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					onResumeClearFocus();
				}
			}, 1000L);
		}
	}

	void onResumeClearFocus() {
		View focusedView = getCurrentFocus();
		if (focusedView != null) {
			focusedView.clearFocus();
		}
	}

	@Override
	public void onPause() {
		AndroidLogger_2.Log(2, "accord-state", "AccordActivity.onPause");
		// onSaveInstanceState is called here with a null bundle, so it must tolerate null.
		onSaveInstanceState(null);
		super.onPause();
	}

	@Override
	public void onStop() {
		AndroidLogger_2.Log(2, "accord-state", "AccordActivity.onStop");
		// State is saved again at stop as well as at pause.
		onSaveInstanceState(null);
		super.onStop();

		// Pairs with AnrSupervisor_2.Start() in onStart.
		AnrSupervisor_2.Stop();
	}

	@Override
	public void onDestroy() {
		AndroidLogger_2.Log(2, "accord-state", "AccordActivity.onDestroy");

		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// Resets the search if this is the task root; otherwise a Tool pane steps back through its hyperlink history first.
		AccordEvent accEvent = new AccordEvent();
		boolean hasSearchString = (fSearchString != null) && (!fSearchString.isEmpty());
		if (hasSearchString && isTaskRoot())
			fSearchBox.ClearSearch();
		else {
			boolean bHasHelpDoc = (fContentType1 == 1) || ((fNumPanes > 1) && (fContentType2 == 1));
			if (bHasHelpDoc) {
				TPaneContentPresenter thePresenter;
				if (fContentType1 == 1) {
					thePresenter = GetPresenterForPane(0);
				} else {
					thePresenter = GetPresenterForPane(1);
				}
				// The file handle is refreshed before the doc's goto state is read.
				thePresenter.GetVersion().RefreshFileHandle();
				THelpsMainDoc theDoc = (THelpsMainDoc) thePresenter.GetDoc();
				// A hyperlink index above 1 means there is an earlier link to go back to. Code 460
				// is the same one the arrow button 460 sends. Back is consumed here and the
				// activity stays open.
				if ((theDoc.fGoTo != null) && ((short)theDoc.fGoTo.fHyperIndex > 1)) {
					theDoc.fGoTo.UpdateGotoInfoAfterControlAction(460, (AccordEvent)accEvent.clone());
					thePresenter.InvalidateView();
					return;
				}
			}
			SettingsManager mySettingsManager = SettingsManager.GetInstance();
			// The backstack flag is recorded before super.onBackPressed(), which may finish this
			// activity.
			mySettingsManager.mbCheckBackstack = mySettingsManager.HasIntentInBackstack();
			super.onBackPressed();
		}
	}
}
