package com.braveria.accordance;
import DalveNix.ActiveHighlightPaletteLayout;
import DalveNix.AlertCallback;
import DalveNix.AlertHandler;
import DalveNix.HighlightChooserCallback;
import DalveNix.ViewSettingsDialog;

import SelmeVex.SelmeVex_2;

import RemObjects.Elements.System.VarParameter;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;

import com.braveria.accordance.ui.AccordDrawableCompat;
import com.braveria.accordance.ui.TPaneContentPresenter;
import com.braveria.accordance.ui.TPaneContentView;
import p030Settings.THiliteStyle;

import torreVo.TDocument;

import p100Text.TUserTextGrp;

import drateVex.TEntryDoc;
import elleNo.TProtoPaneDoc;

import fenleLin.TGoToDoc;

import galveFen.SettingsManager;

/**
 * Hosts the pane content views and the overlays drawn over them: the text-selection menu, the
 * active-highlight palette, the media bar and the up/down arrows. It also runs the Dropbox sync
 * and storage-permission flow, and receives highlight-style picks as the HighlightChooserCallback.
 */
public class AccordActivity extends BaseActivity
		implements View.OnSystemUiVisibilityChangeListener,
		ActivityCompat.OnRequestPermissionsResultCallback,
		HighlightChooserCallback {
	public View fRootView;
	public RelativeLayout fRootContainer;
	public ImageView fNavUpArrowBtn;
	public ImageView fNavDownArrowBtn;

	public short fNumPanes;
	public int fPanesOrientation;
	public boolean fArePanesLocked;
	public int fContentType1;
	public int fContentType2;
	public int[] fPaneContentOffsets;
	public int[] fScrollOffsets;

	public boolean fIsReadingMode;
	public LinearLayout fFloatAppBarTextSelection;
	public Button fBtnTextSelectionClearHighlight;
	public Button fBtnTextSelectionBookmark;
	public View fClearHighlightBtnDivider;
	public short fTextSelectionStatus;
	public ConstraintLayout fMediaBar;
	public ImageView fAvPlayPauseBtn;
	public ProgressBar fAvProgressBar;
	public TextView fTextViewMediaProgress;
	public TextView fTextViewMediaDuration;
	public SeekBar fAudioSeekbar;
	public boolean fIsDraggingAudioSeekbar;
	public boolean fIsMediaBarShowing;
	public boolean fIsActiveHighlightMode;
	public ActiveHighlightPaletteLayout fActiveHighlightPalette;

	public void ShowTextSelectionMenuAtPaneLocation(final int pane, final int paneLocX, final int paneLocY) {
		TPaneContentPresenter panePresenter = GetPresenterForPane(pane);
		boolean hasHighlight = com.braveria.accordance.ui.__Global.SelectionHasHighlight((TProtoPaneDoc) panePresenter.GetDoc());
		ToggleClearHighlightOption(hasHighlight);
		if (com.braveria.accordance.ui.__Global.SelectionHasBookmark((TProtoPaneDoc) panePresenter.GetDoc())) {
			fBtnTextSelectionBookmark.setText("Clear Bookmark");
		} else {
			fBtnTextSelectionBookmark.setText("Bookmark");
		}

		ViewTreeObserver vto = fFloatAppBarTextSelection.getViewTreeObserver();
		vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			private boolean hasDoneLayout = false;

			@Override
			public void onGlobalLayout() {
				// setLayoutParams below requests another layout pass, and the listener removes
				// itself only at the end of its first pass, so this flag keeps the placement to a
				// single run.
				if (hasDoneLayout) {
				} else {
					hasDoneLayout = true;
					ViewGroup.MarginLayoutParams params;
					int topMargin;

					// See if the pane content view is in the rootContainer
					// (for single pane view) or a parent RelativeLayout
					// (for multi-pane view)
					TPaneContentView contentView = GetContentViewForPane(pane);
					ViewParent parent = contentView.getParent();
					View theParentView = (parent instanceof View) ? (View)parent : null;

					// getTop and getLeft are relative to the immediate parent, so adding the
					// parent's offset turns pane coordinates into root-container coordinates.
					// Panes other than 0 sit one level deeper, so they add one more ancestor.
					int paneContentVertOffset = contentView.getTop() + theParentView.getTop();
					int paneContentHorizOffset = contentView.getLeft() + theParentView.getLeft();
					if (pane > 0) {
						ViewParent grandParentView = theParentView.getParent();
						View grandParent = (grandParentView instanceof View) ? (View)grandParentView : null;
						paneContentHorizOffset += grandParent.getLeft();

						ViewParent ggParentView = theParentView.getParent();
						View ggParent = (ggParentView instanceof View) ? (View)ggParentView : null;
						paneContentVertOffset += ggParent.getTop();
					}

					int absLocX = paneContentHorizOffset + paneLocX;
					int absLocY = paneContentVertOffset + paneLocY;

					// Position the pop-up floating menu containing highlight/bookmark/etc
					// options so it has the same right margin as the paneContentView,
					// but does not overlap the text selection highlight
					params = (ViewGroup.MarginLayoutParams)fFloatAppBarTextSelection.getLayoutParams();
					int menuHeight = fFloatAppBarTextSelection.getHeight();
					int menuWidth = fFloatAppBarTextSelection.getWidth();

					// Adjust the y-position so the bottom of the pane content view is not cut off
					int textSelectionYOffset = lanroRo.__Global.DpToPx(32);

					// The menu's bottom edge ends 32 dp below the selection point. For example,
					// with absLocY 400, menu height 120 and a density of 2 (64 px), topMargin is
					// 344.
					topMargin = absLocY - menuHeight + textSelectionYOffset;

					// If the menu's horizontal centre would reach the container's right edge, it
					// is pinned 4 dp from the right instead. For example, absLocX 900 + 300/2 =
					// 1050, which is at least 1000, so it is right-pinned.
					boolean isMeasuredFromRight = absLocX + (menuWidth/2) >= fRootContainer.getRight();
					if (isMeasuredFromRight)
						params.rightMargin = lanroRo.__Global.DpToPx(4);
					else
						params.leftMargin = absLocX;

					params.topMargin = topMargin;
					fFloatAppBarTextSelection.setLayoutParams(params);

					fFloatAppBarTextSelection.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				}
			}
		});

		// The layout listener is registered before the menu is made visible, so it catches the
		// pass that gives the menu its real width and height.
		fFloatAppBarTextSelection.setVisibility(View.VISIBLE);
		fFloatAppBarTextSelection.animate().translationY(0).setInterpolator(new DecelerateInterpolator(2)).start();

		// Set arrow background color to match dialog bg color
		View topArrow = (View)findViewById(R.id.text_select_bar_arrow_top);
		Drawable bg = (topArrow != null) ? topArrow.getBackground() : null;
		// mutate() makes the colour filter apply only to this arrow's drawable, not to other users
		// of the same resource.
		Drawable mutatedBg = (bg != null ) ? bg.mutate() : null;
		AccordDrawableCompat.setColorFilter(mutatedBg, DalveNix.__Global.GetThemeAttrColor(this, R.attr.dialogBgColor));

		View bottomArrow = (View)findViewById(R.id.text_select_bar_arrow_bottom);
		bg = (bottomArrow != null) ? bottomArrow.getBackground() : null;
		mutatedBg = (bg != null ) ? bg.mutate() : null;
		AccordDrawableCompat.setColorFilter(mutatedBg, DalveNix.__Global.GetThemeAttrColor(this, R.attr.dialogBgColor));

		// Status 0 means hidden (set in HideTextSelectionMenu), 1 means the selection is in pane
		// 0, and 2 means it is in any other pane.
		if (pane == 0) {
			fTextSelectionStatus = 1;
		} else {
			fTextSelectionStatus = 2;
		}
	}

	public void HideTextSelectionMenu() {
		fFloatAppBarTextSelection.setVisibility(View.GONE);
		fFloatAppBarTextSelection.animate().setInterpolator(new AccelerateInterpolator(2)).start();
		fTextSelectionStatus = 0;
	}

	/**
	 * The arrow always acts on pane 0. Pane 1 follows only when panes are locked in orientation 1.
	 */
	public void ProcessArrowButton(int itemNumber) {
		boolean doResizePaneContentViews = false;

		TPaneContentPresenter presenter;
		// Pane 0's content offset can switch between zero and non-zero only outside reading mode
		// and while it is currently zero. Otherwise only ProcessArrow and OnPostNavigate run.
		boolean mightHaveMarginOffsetChangingBetweenZeroAndNonZero = ((!fIsReadingMode) && fPaneContentOffsets[0] == 0);
		// Panes scroll together when locked in orientation 1
		boolean syncingPanes = (fArePanesLocked && (fPanesOrientation == 1));

		// Starts at the negated maximum canvas offset. ScrollPixels may replace it through the
		// VarParameter.
		int marginOffset = -GetCanvasMaxOffset(0);

		presenter = GetPresenterForPane(0);
		presenter.ProcessArrow(itemNumber);

		if (!mightHaveMarginOffsetChangingBetweenZeroAndNonZero) {

		} else {

			// At top index 1 the pane gets its full content offset and the views are resized.
			// Otherwise the text group is scrolled by pixels.
			if (presenter.GetTopIndex() == 1) {
				fPaneContentOffsets[0] = GetCanvasMaxOffset(0);
				doResizePaneContentViews = true;
			} else {
				presenter.SyncTopIndex();
				TUserTextGrp grp = presenter.GetTextGroup();
				if (grp != null) {
					VarParameter<Integer> marginVarParam = new VarParameter<Integer>(marginOffset);
					grp.ScrollPixels(marginVarParam, true);
					marginOffset = marginVarParam.Value;
				}
				fScrollOffsets[0] = marginOffset;
				presenter.InvalidateView();
			}

			if ((syncingPanes)) {
				final int kPaneNum2 = 1;
				TPaneContentPresenter presenter2;
				presenter2 = GetPresenterForPane(kPaneNum2);

				if (presenter2.GetTopIndex() == 1) {
					fPaneContentOffsets[1] = GetCanvasMaxOffset(1);
					doResizePaneContentViews = true;
				} else {
					TUserTextGrp grp = presenter2.GetTextGroup();
					if (grp != null) {
						VarParameter<Integer> marginVarParam = new VarParameter<Integer>(marginOffset);
						grp.ScrollPixels(marginVarParam, true);
						// Pane 1 is scrolled starting from the value pane 0's scroll left in
						// marginOffset.
						marginOffset = marginVarParam.Value;
					}
					fScrollOffsets[1] = marginOffset;
					presenter2.InvalidateView();
				}
			}
			if (doResizePaneContentViews) {
				ResizePaneContentViews();
				// Resizing changes the pane geometry, so pane 0's top index is synced again
				// afterwards.
				if (presenter != null) {
					presenter.SyncTopIndex();
				}
			}
		}

		// Runs on every path, including when no offset handling took place.
		OnPostNavigate();
	}

	// A true argument disables the matching arrow button
	void setUpDownArrowsEnabled(boolean enableUp, boolean enableDown) {
		if (enableUp) {
			fNavUpArrowBtn.setImageResource(R.drawable.arrow_up_disabled);
			fNavUpArrowBtn.setEnabled(false);
		} else {
			fNavUpArrowBtn.setImageResource(R.drawable.arrow_up);
			fNavUpArrowBtn.setEnabled(true);
		}

		if (enableDown) {
			fNavDownArrowBtn.setImageResource(R.drawable.arrow_down_disabled);
			fNavDownArrowBtn.setEnabled(false);
		} else {
			fNavDownArrowBtn.setImageResource(R.drawable.arrow_down);
			fNavDownArrowBtn.setEnabled(true);
		}
	}

	public void CheckArrowButtonVisibilities() {
		TPaneContentPresenter presenter = GetPresenterForPane(0);
		TEntryDoc doc = presenter.GetDoc();
		// Precondition: pane 0 holds a TGoToDoc, because the next line reads its fGoTo.
		TGoToDoc goToDoc = (doc instanceof TGoToDoc) ? (TGoToDoc)doc : null;
		int category = goToDoc.fGoTo.fCategory;
		int startRef = goToDoc.fGoTo.fStart;

		{		// Denote the processing section for the up/down arrow buttons
			boolean enableUp = false;
			boolean enableDown = false;
			boolean paneDocReady;
			int ref, book1, chap1, verse1, endRef, book2, chap2;

			// Scripture category
			boolean isBibleCategory = (category == 1);
			paneDocReady = presenter.GetTextGroup().GetDocIsReady();
			if ((isBibleCategory) && (paneDocReady)) {
				ref = startRef;
				book1 = __Global.RefToBook(ref);
				chap1 = __Global.RefToChap(ref);
				verse1 = __Global.RefToVerse(ref);
				endRef = __Global.RefToEndRef(ref);
				book2 = __Global.RefToBook(endRef);
				chap2 = __Global.RefToChap(endRef);

					{ // is at the top of the first chapter?
						// The up arrow is disabled only at book 1, chapter 1, verse 1.
						if ((book1 == 1) && (chap1 == 1) && (verse1 == 1)) {
							enableUp = true;
						}

						// is at the bot of last chapter?
						if ((book1 == __Global.gBookTitles.GetNumBooks()) &&
								(__Global.gBookTitles.GetNumChaps(book2) + 1 == chap2)) {
							enableDown = true;
						}

					}
			} else {
				// Reading Mode always has navigation arrows disabled
				if (fIsReadingMode) {
					// Outside the Bible category and outside reading mode, both arrows stay
					// enabled.
					enableUp = true;
					enableDown = true;
				}
			}

			// Always set the enabled state of buttons
			setUpDownArrowsEnabled(enableUp, enableDown);
		}
	}

	public void ShowViewSettingsDialog() {
		int screen = (fContentType1 == 1) ? 1 : 0; // Specify whether the dialog should start at the Bible Settings screen or Main Settings screen.
		boolean allowToggleTextTool = false;
		// The text-tool toggle is offered only when two or more panes show different content
		// types.
		if (fNumPanes > 1) {
			allowToggleTextTool = (fContentType1 != fContentType2);
		}

		ViewSettingsDialog theDialog = ViewSettingsDialog.newInstance(screen, allowToggleTextTool);
		theDialog.show(this.getSupportFragmentManager(), "view_settings_fragment");
	}

	public void ShowFloatMediaAppbar(boolean bShow) {
		// Does nothing when the state is unchanged, so repeated UpdateAudioControls calls don't
		// replay the animation or stop audio.
		if (bShow != fIsMediaBarShowing) {
			if (bShow) {
				fMediaBar.setVisibility(View.VISIBLE);
				fMediaBar.animate().translationY(0).setInterpolator(new AccelerateInterpolator(2)).start();
			} else {
				// Hiding the bar always stops playback.
				AccordanceApp.StopAudioPlayback();
				fMediaBar.setVisibility(View.GONE);
				fMediaBar.animate().setInterpolator(new DecelerateInterpolator(2)).start();
			}

			fIsMediaBarShowing = bShow;
			RefreshPlayPauseImage();
		}
	}

	public void UpdateAudioControls() {
		RefreshPlayPauseImage();

		// State 0 hides the bar, 1 and 3 show the play/pause button, and 2 shows the progress bar.
		// Any other value changes only the image and the seekbar.
		switch ((short) AccordanceApp.GetAudioState()) {
			case 2: // show the progress bar in place of the play/pause button
				ShowFloatMediaAppbar(true);
				fAvPlayPauseBtn.setEnabled(false);
				fAvPlayPauseBtn.setVisibility(View.GONE);
				fAvProgressBar.setVisibility(View.VISIBLE);
				break;

			case 1:
			case 3:
				ShowFloatMediaAppbar(true);
				fAvPlayPauseBtn.setEnabled(true);
				fAvProgressBar.setVisibility(View.GONE);
				fAvPlayPauseBtn.setVisibility(View.VISIBLE);
				break;

			case 0:
				ShowFloatMediaAppbar(false);
				break;
		}

		// While the user drags the seekbar, its position and labels are left alone so the thumb
		// isn't pulled back.
		if (!fIsDraggingAudioSeekbar) {
			fAudioSeekbar.setMax(AccordanceApp.GetAudioDuration());
			fAudioSeekbar.setProgress(AccordanceApp.GetAudioCurPosition());
			fTextViewMediaProgress.setText(AccordanceApp.GetAudioCurPositionStr());
			fTextViewMediaDuration.setText(AccordanceApp.GetAudioDurationStr());
		}
	}

	public void RefreshPlayPauseImage() {
		// State 3 is playing
		if (AccordanceApp.GetAudioState() == 3) {
			fAvPlayPauseBtn.setImageResource(R.drawable.pause_icon_36);
		} else {
			fAvPlayPauseBtn.setImageResource(R.drawable.play_arrow_icon_36);
		}
	}

	public void onClickMediaPlayPause(View myView){
		RefreshPlayPauseImage();
		AccordanceApp.ToggleAudioPlayback();
	}

	public void onClickMediaSkipBack(View myView) { AccordanceApp.SkipBackAudioPlayback(); }

	public void onClickMediaSkipForward(View myView) { AccordanceApp.SkipForwardAudioPlayback(); }

	public void onClickMediaToolbarClose(View myView) {
		ShowFloatMediaAppbar(false);
	}

	public void DoDropboxSync() {
		final SettingsManager settings = SettingsManager.GetInstance();

		final SelmeVex_2 fDbxHelper = new SelmeVex_2();
		// With no access token, a pending DropboxShouldSync request is cleared quietly. Otherwise
		// the user is asked to connect, and Continue records the request.
		if (RemObjects.Elements.System.__Global.op_Equality(fDbxHelper.GetAccessToken(), null)) {
			if (settings.GetPreference("DropboxShouldSync", false)) {
				settings.SetPreference("DropboxShouldSync", false);
			} else {
				// Will display a dialog to the user, informing them to check Dropbox preferences
				AlertCallback callback = new AlertCallback() {
					@Override
					public void onButton1Pressed(Dialog dialog) {
						settings.SetPreference("DropboxShouldSync", true);
					}
				};

				String alertTitle = "Connect to Dropbox";
				String alertMsg = getResources().getString(R.string.SyncingSettingsDropboxConnectHelpNote);
				AlertHandler.ShowAndroidAlert(this, alertTitle, alertMsg, "Continue",
						"Cancel", 3, callback);
			}
		} else {
			// Write permission is needed to write files to local device
			boolean hasPermission = fDbxHelper.HasRequiredPermissions(this);

			if (hasPermission) {
				// The pending-sync preference is consumed before syncing.
				settings.SetPreference("DropboxShouldSync", false);

				boolean syncHighlights = settings.GetPreference("SettingsSyncHighlights", true);
				boolean syncBookmarks = settings.GetPreference("SettingsSyncBookmarks", true);
				boolean syncMyPlaces = settings.GetPreference("SettingsSyncMyPlaces", true);

				// Bit flags: 1 is highlights, 2 is bookmarks, 4 is My Places. For example,
				// highlights plus places gives 5. Zero means nothing is selected, so no sync
				// starts.
				int flags = 0;
				if (syncHighlights) flags = flags | 1;
				if (syncBookmarks) flags = flags | 2;
				if (syncMyPlaces) flags = flags | 4;
				if (flags == 0) {
					String msg = "Nothing to sync";
					AlertHandler.ShowMessage(fRootView, msg, false);
					return;
				}

				fDbxHelper.Sync(flags, null);
			} else {
				// The outcome arrives in onRequestPermissionsResult below.
				fDbxHelper.RequestRequiredPermissions(this);
			}
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions,
										   int[] grantResults) {
		// Make sure it's the external storage permission request
		if (requestCode == 1) {
			// An empty grantResults array counts as a denial.
			boolean hasPermission = (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
			if (hasPermission) {
				// Re-entering DoDropboxSync checks the token and permission again before syncing.
				DoDropboxSync();
			} else {
				// Reset the "ShouldSync" pref so our app doesn't try to
				// sync again the next time it starts up
				SettingsManager settings = SettingsManager.GetInstance();
				settings.SetPreference("DropboxShouldSync", false);

				String msg = "Cannot sync without permission to write to external storage.";
				AlertHandler.ShowMessage(fRootView, msg, true);
			}
		}
	}

	public void RunSearchFromTextSelection() {
		TPaneContentPresenter aSelectionPresenter;
		String selectedText = "";
		String theSearchString, sSend;
		String theVersionAbbr = null;

		TDocument theDoc = null;
		aSelectionPresenter = GetPresenterWithActiveTextSelection();
		if (aSelectionPresenter != null) {
			// The selection is read and trimmed, then killed, before the menu is hidden.
			selectedText = aSelectionPresenter.GetSelectedText().toString().trim();
			aSelectionPresenter.KillTextSelection();

			theVersionAbbr = aSelectionPresenter.GetVersion().fVersionAbbr;
			theDoc = aSelectionPresenter.GetDoc();
			if (aSelectionPresenter.GetVersion().fLanguage == 3) {
			}
		}
		HideTextSelectionMenu();
		// A whitespace-only selection is empty after the trim and shows the message.
		if (selectedText.equals(""))
			AlertHandler.ShowMessage(fRootView, getResources().getString(R.string.mls_7003_15), true);
		else
		{
			// Without a document or a version abbreviation, no search is started.
			if ((theDoc == null) || RemObjects.Elements.System.__Global.op_Equality(theVersionAbbr, null))
			{

			}
			else
			{
				// The text is wrapped in double quotes so it is searched as one phrase.
				theSearchString = "\"" + selectedText + "\"";
				sSend = SearchUtils.__Global.BuildIntentStart(theVersionAbbr, theSearchString, " ", "-1", "0");
				__Global.RunIntentStart(theDoc, sSend);
			}
		}
	}

	public void ToggleClearHighlightOption(boolean hasHighlight) {
		if (hasHighlight) {
			fBtnTextSelectionClearHighlight.setVisibility(View.VISIBLE);
			fClearHighlightBtnDivider.setVisibility(View.VISIBLE);
		} else {
			fBtnTextSelectionClearHighlight.setVisibility(View.GONE);
			fClearHighlightBtnDivider.setVisibility(View.GONE);
		}
	}

	// Implementation for the HighlightChooserCallback interface
	@Override
	public final void onHighlightStyleSelected(short styleNum) {
		TPaneContentPresenter aPresenter;
		// In active-highlight mode the chosen style modifies the tapped highlight. Otherwise it
		// adds a new highlight to the current selection. A null presenter is ignored.
		if (fIsActiveHighlightMode) {
			aPresenter = GetPresenterWithActiveHighlight();
			if (aPresenter != null) {
				aPresenter.ModifyActiveHighlight(styleNum);
			}
		} else {
			aPresenter = GetPresenterWithActiveTextSelection();
			if (aPresenter != null) {
				aPresenter.DoAddHighlight(styleNum);
			}
		}
	}

	public void ShowActiveHighlightMenuAtPaneLocation(final int pane, final int paneLocX, final int paneLocY) {
		TPaneContentPresenter panePresenter = GetPresenterForPane(pane);

		// Any earlier palette is detached first, so at most one is attached to the root container.
		if (fActiveHighlightPalette != null) {
			fActiveHighlightPalette.setVisibility(View.GONE);
			fRootContainer.removeView(fActiveHighlightPalette);
		}

		// Build the palette menu with one preview per highlight style
		fActiveHighlightPalette = new ActiveHighlightPaletteLayout(this);
		int numStyles = zalraRel.__Global.gHiliteInfo.fNumStyles;
		int previewHeight = fActiveHighlightPalette.previewHeight;

		// See if the pane content view is in the rootContainer
		// (for single pane view) or a parent RelativeLayout
		// (for multi-pane view)
		TPaneContentView contentView = GetContentViewForPane(pane);
		ViewParent parent = contentView.getParent();
		View theParentView = (parent instanceof View) ? (View)parent : null;

		int paneContentVertOffset = contentView.getTop() + theParentView.getTop();
		int paneContentHorizOffset = contentView.getLeft() + theParentView.getLeft();
		if (pane > 0) {
			ViewParent grandParentView = theParentView.getParent();
			View grandParent = (grandParentView instanceof View) ? (View)grandParentView : null;
			paneContentHorizOffset += grandParent.getLeft();

			ViewParent ggParentView = theParentView.getParent();
			View ggParent = (ggParentView instanceof View) ? (View)ggParentView : null;
			paneContentVertOffset += ggParent.getTop();
		}

		int menuHeight = previewHeight + fActiveHighlightPalette.getPaddingTop() + fActiveHighlightPalette.getPaddingBottom();
		// Each style, plus three extra slots, gets one square preview. For example, 8 styles at 48
		// px gives 528 px.
		int menuWidth = (numStyles + 3) * previewHeight;
		int menuOffset = lanroRo.__Global.DpToPx(8);

		int absLocX = paneContentHorizOffset + paneLocX - menuOffset;
		// The palette is placed above the touch point by its own height plus 8 dp.
		int absLocY = paneContentVertOffset + paneLocY - menuHeight - menuOffset;



			// Reading mode has no top bars, so the limit stays 0.
			int topBarHeight = 0;
			if (!fIsReadingMode) {
				topBarHeight = caltaNex.__Global.RoundToL(
						this.getResources().getDimensionPixelSize(R.dimen.accord_activity_topbar_height) +
						this.getResources().getDimensionPixelSize(R.dimen.pane_bar_height));
			}
		boolean dontFitAboveText = absLocY <= topBarHeight;
		if (dontFitAboveText) {
			// Place the menu below the text
			int textLineHeightDp = caltaNex.__Global.RoundToL(
					lanroRo.__Global.PxToDp(panePresenter.GetTextLineHeight()));
			// Undoes the upward shift and adds 1.5 text lines, which puts the palette below the
			// touched text.
			absLocY += menuHeight + menuOffset + caltaNex.__Global.RoundToL(1.5 * textLineHeightDp);
		}
		// The palette is never placed above the top of the container.
		if(absLocY < 0) {
			absLocY = 0;
		}
		
		// Unlike the text-selection menu, the full width is tested here, not half of it.
		boolean isMeasuredFromRight = absLocX + (menuWidth) >= fRootContainer.getRight();

		// The params are fresh on every call, so margins and rules from an earlier placement never
		// carry over.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		int leftMargin = 0, rightMargin = 0;
		if (isMeasuredFromRight) {
			rightMargin = lanroRo.__Global.DpToPx(4);
			params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		} else {
			leftMargin = absLocX;
			params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		}
		params.setMargins(leftMargin, absLocY, rightMargin, 0);

		fRootContainer.addView(fActiveHighlightPalette, params);
	}

	// Search through the list of highlight styles and find the style that
	// matches the absolute number in the highlight shown on screen.
	static THiliteStyle getStyleFromAbsStyleNum(int absStyleNum) {
		// Styles are numbered from 1 to fNumStyles. Returns null when no style has the given
		// absolute number.
		THiliteStyle	thisStyle, result = null;
		for (int i = 1; i <= zalraRel.__Global.gHiliteInfo.fNumStyles; i++) {
			thisStyle = zalraRel.__Global.gHiliteInfo.fTheStyles.GetObject(i);
			if (thisStyle.absStyleNum == absStyleNum) {
				result = thisStyle;
				break;
			}
		}
		return result;
	}

	public void HideActiveHighlightMenu() {
		if (fActiveHighlightPalette != null) {
			if (fActiveHighlightPalette != null) fActiveHighlightPalette.setVisibility(View.GONE);

			// Remove the palette from the layout after a short delay
			fRootContainer.postDelayed(new Runnable() {
				public void run() {
					fRootContainer.removeView(fActiveHighlightPalette);
				}
			}, 100);
		}
	}
}
