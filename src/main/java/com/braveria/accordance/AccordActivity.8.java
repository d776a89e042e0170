package com.braveria.accordance;
import DalveNix.HighlightChooserCallback;

import RemObjects.Elements.System.VarParameter;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentManager;
import com.braveria.accordance.ui.TPaneContentPresenter;
import com.braveria.accordance.ui.TPaneContentView;
import zenroVio.OTRect;

import lanroRo.__Extensions;

import evvoVio.TProtoVersion;
import p205Version.TVersion;
import jalviVik.THelpsVersion;

import drateVex.TEntryDoc;
import quadaTec.TMainDoc;

import galveFen.SettingsManager;

public class AccordActivity
	extends BaseActivity
	implements
	View.OnSystemUiVisibilityChangeListener, ActivityCompat.OnRequestPermissionsResultCallback,
	HighlightChooserCallback
{
	public boolean fIsReadingMode;
	public int fContentType1;
	public int fContentType2;
	public String fDocName1;
	public String fDocName2;
	public String fHumanReadableDocName1;
	public String fHumanReadableDocName2;
	public ConstraintLayout fMainContainer;
	public int fToolSearchWdGroupIndex;
	public String fSearchString;
	public String fSearchInDoc;
	public int fPanesOrientation;
	public short fNumPanes;
	public String[] fPaneSectionTitles;
	public int[] fPaneContentOffsets;
	public int[] fScrollOffsets;
	public int scrollIndexCanvas1;
	public int scrollIndexCanvas2;
	public int[] fPaneIndexOnPreviousSectionTitleUpdate;
	public String[] fPaneModuleOnPreviousSectionTitleUpdate;
	public ConstraintLayout fFirstPaneContainer;
	public float fFirstPaneScreenPercent;
	public boolean fHasSetModulePickerMaxWidth;
	public ConstraintLayout fSecondPaneContainer;
	public ImageView fToggleSecondPaneBtn;
	public TextView fFirstPaneSubheader;
	public TextView fSecondPaneSubheader;
	public TextView fFirstPaneModulePicker;
	public TextView fSecondPaneModulePicker;
	public Guideline fPaneDividerGuideline;
	public Guideline fTopBarDividerGuideline;
	public View fPaneDividerHandle;
	public Handler fHandler;

	public AccordRunnable fRunnable;

	public TPaneContentPresenter[] fContentPresenter;  // Created on demand.
	public TPaneContentView[] fContentView;  // Corresponds to fContentPresenter.

	public void UpdatePaneSectionTitle(int paneNum) {
		if (fNumPanes <= paneNum) return;
		TPaneContentPresenter presenter = GetPresenterForPane(paneNum);
		TEntryDoc paneDoc = null != presenter ? presenter.GetDoc() : null;
		if (null == paneDoc) return;


		// Don't show if unchanged.
		boolean needsUpdate = false;
		// Top indices 0 and 1 always rebuild the title. Otherwise it is rebuilt only when the top
		// index or the module has changed since the last build.
		if (fPaneIndexOnPreviousSectionTitleUpdate[paneNum] <= 1) {
			needsUpdate = true;
		}
		if (fPaneIndexOnPreviousSectionTitleUpdate[paneNum] != presenter.GetTopIndex()) {
			needsUpdate = true;
		}
		if (!RemObjects.Elements.System.__Global.op_Equality(fPaneModuleOnPreviousSectionTitleUpdate[paneNum],
				GetDocNameInPane(paneNum))) {
			needsUpdate = true;
		}
		if (!needsUpdate) return;


		// Shared state for the title builders.
		AccordActivity$73 locals = new AccordActivity$73();
		locals.$self = this;
		locals.paneNum = paneNum;
		// The word "search" prefixed with the Unicode left-to-right mark.
		locals.kSearchLTR = new char[]{'\u200e', 's', 'e', 'a', 'r', 'c', 'h'};
		locals.presenter = presenter;
		locals.paneDoc = paneDoc;
		locals.theTitle = "";
		TMainDoc mainDoc = null;

		{{

			// Search?
			boolean isTextSearch = (paneNum == 0);
			// A text-search title applies only to pane 0, and only with a non-empty search string.
			if (isTextSearch) {
				if (null != fSearchString) {
					isTextSearch = __Extensions.isNotEmpty(fSearchString);
				}
				else {
					isTextSearch = false;
				}
			}
			// For content type 0, a reference search still gets the standard title.
			if (isTextSearch && presenter.GetContentType() == 0) {
				mainDoc = paneDoc instanceof TMainDoc ? (TMainDoc) paneDoc : null;
				isTextSearch = !mainDoc.fIsReferenceSearch;
			}
			if (isTextSearch) {
				locals.UpdatePaneSectionTitle$BuildTitleForSearch();
			}
			else {
				// Standard Title
				locals.UpdatePaneSectionTitle$BuildStandardTitle();
			}
		}}

		// Save what it was
		fPaneIndexOnPreviousSectionTitleUpdate[paneNum] = presenter.GetTopIndex();
		// Stored only after a rebuild, so the early returns above keep comparing against the last
		// built state.
		fPaneModuleOnPreviousSectionTitleUpdate[paneNum] = GetDocNameInPane(paneNum);


	}
	// Update pane section title
	void UpdatePaneSectionTitle$SetPaneSectionTitle(short paneIndex, String sectionTitle) {
		if (paneIndex >= fNumPanes) return;

		fPaneSectionTitles[paneIndex] = sectionTitle;

		// An empty section title falls back to the module's readable name for that pane.
		if (paneIndex == 0) {
			fFirstPaneSubheader.setText(sectionTitle.isEmpty() ? fHumanReadableDocName1 : sectionTitle);
		}
		else {
			fSecondPaneSubheader.setText(sectionTitle.isEmpty() ? fHumanReadableDocName2 : sectionTitle);
		}
	}

	/**
	 * Orientation 1 always gives side-by-side panes. Otherwise landscape is side by side unless
	 * forced vertical, and portrait is stacked unless forced horizontal.
	 */
	public boolean IsHorizontalPanesMode() {
		if (fPanesOrientation == 1) {
			return true;
		} else {
			SettingsManager sharedPrefMgr = SettingsManager.GetInstance();
			boolean defaultValue = false;
			boolean forceVerticalPanesInLandscape =
				sharedPrefMgr.GetPreference(
					"ForcePaneOrientationLandscapeVertical",
					defaultValue
				);
			boolean forceHorizontalPanesInPortrait =
				sharedPrefMgr.GetPreference(
					"ForcePaneOrientationPortraitHorizontal",
					defaultValue
				);
			if (IsLandscape() && !forceVerticalPanesInLandscape) {
				return true;
			} else if (!IsLandscape() && forceHorizontalPanesInPortrait) {
				return true;
			} else {
				return false;
			}
		}
	}

	/**
	 * Turns the divider into a vertical guideline with pane 1 on its left and the pane 2 wrapper
	 * on its right. Inside the wrapper it places the line, the handle and pane 2 from left to
	 * right.
	 */
	public void SetupForHorizontalPaneMode() {
		// Make the pane divider guideline vertical.
		ConstraintLayout.LayoutParams theParams;
		ConstraintSet constraints;
		{{
			android.view.ViewGroup.LayoutParams p = fPaneDividerGuideline.getLayoutParams();
			theParams = p instanceof ConstraintLayout.LayoutParams ? (ConstraintLayout.LayoutParams) p : null;
		}}
		// A vertical guideline splits the container left and right, so guidePercent becomes a
		// share of the width.
		theParams.orientation = ConstraintLayout.LayoutParams.VERTICAL;
		fPaneDividerGuideline.setLayoutParams(theParams);

		// Update first-pane container constraints.
		{{
			constraints = new ConstraintSet();
			// Cloning keeps every other view's constraints. clear() then drops all of this view's
			// old connections so they can't conflict with the new ones.
			constraints.clone(fMainContainer);
			{{
				// Unset the old constraints.
				constraints.clear(R.id.container_pane_1);
				// Pin the pane between the parent's left edge and the divider guideline.
				constraints.connect(R.id.container_pane_1, ConstraintSet.TOP,
					ConstraintSet.PARENT_ID, ConstraintSet.TOP);
				constraints.connect(R.id.container_pane_1, ConstraintSet.BOTTOM,
					ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
				constraints.connect(R.id.container_pane_1, ConstraintSet.LEFT,
					ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
				constraints.connect(R.id.container_pane_1, ConstraintSet.RIGHT,
					R.id.pane_divider_guideline, ConstraintSet.LEFT);
			}}
			constraints.applyTo(fMainContainer);
			// Right padding shrinks by the divider inset, the side where the divider now sits.
			fFirstPaneContainer.setPadding(
				fFirstPaneContainer.getPaddingLeft(),
				fFirstPaneContainer.getPaddingTop(),
				(int) (
					fFirstPaneContainer.getPaddingRight()
					- getResources().getDimension(R.dimen.pane_divider_insets_content_side)
				),
				fFirstPaneContainer.getPaddingBottom()
			);
		}}

		// Update second-pane container constraints.
		{{
			constraints = new ConstraintSet();
			constraints.clone(fMainContainer);
			{{
				// Unset the old constraints.
				constraints.clear(R.id.container_pane_2_wrapper);
				// Pin the pane between the divider guideline and the parent's right edge.
				constraints.connect(R.id.container_pane_2_wrapper, ConstraintSet.TOP,
					ConstraintSet.PARENT_ID, ConstraintSet.TOP);
				constraints.connect(R.id.container_pane_2_wrapper, ConstraintSet.BOTTOM,
					ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
				constraints.connect(R.id.container_pane_2_wrapper, ConstraintSet.LEFT,
					R.id.pane_divider_guideline, ConstraintSet.LEFT);
				constraints.connect(R.id.container_pane_2_wrapper, ConstraintSet.RIGHT,
					ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
			}}
			constraints.applyTo(fMainContainer);
		}}

		// Update pane 2 wrapper.
		{{
			constraints = new ConstraintSet();
			// This one set is cloned once and applied after each step. Each apply carries all
			// earlier changes to the wrapper.
			constraints.clone(((ConstraintLayout) findViewById(R.id.container_pane_2_wrapper)));
			{{
				// Line on the left side.
				{{
					// Unset the old constraints.
					constraints.clear(R.id.pane_divider_line);
					// Pin the line on the left side.
					constraints.connect(R.id.pane_divider_line, ConstraintSet.LEFT,
						ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
					constraints.connect(R.id.pane_divider_line, ConstraintSet.TOP,
						ConstraintSet.PARENT_ID, ConstraintSet.TOP);
					constraints.connect(R.id.pane_divider_line, ConstraintSet.BOTTOM,
						ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
				}}
				constraints.applyTo((ConstraintLayout) findViewById(R.id.container_pane_2_wrapper));
				// Handle position.
				{{
					// Pin the handle guideline a little further in.
					constraints.connect(R.id.pane_divider_handle_guideline,
						ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
					// The handle container spans from the line's right edge to this guideline.
					// That gives it about 20dp minus the 2px line width.
					constraints.setGuidelineBegin(R.id.pane_divider_handle_guideline,
						lanroRo.__Global.DpToPx(20));
				}}
				constraints.applyTo((ConstraintLayout) findViewById(R.id.container_pane_2_wrapper));
				// Handle icon.
				{{
					// Make sure the icon is vertical.
					{{
						android.view.ViewGroup.LayoutParams dividerHandleParams = fPaneDividerHandle.getLayoutParams();
						int theWidth = dividerHandleParams.width;
						int theHeight = dividerHandleParams.height;
						// Swaps only when wider than tall, so a handle already taller than wide is
						// left alone and repeated calls don't flip it back; e.g. 40x8 becomes
						// 8x40.
						if (theWidth > theHeight) {
							dividerHandleParams.height = theWidth;
							dividerHandleParams.width = theHeight;
							fPaneDividerHandle.setLayoutParams(dividerHandleParams);
						}
					}}
				}}
				// Handle container.
				{{
					// Unset the old constraints.
					constraints.clear(R.id.pane_divider_container);
					// Pin the handle container between the line and the handle guideline.
					constraints.connect(R.id.pane_divider_container, ConstraintSet.TOP,
						ConstraintSet.PARENT_ID, ConstraintSet.TOP);
					constraints.connect(R.id.pane_divider_container, ConstraintSet.BOTTOM,
						ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
					constraints.connect(R.id.pane_divider_container, ConstraintSet.LEFT,
						R.id.pane_divider_line, ConstraintSet.RIGHT);
					constraints.connect(R.id.pane_divider_container, ConstraintSet.RIGHT,
						R.id.pane_divider_handle_guideline, ConstraintSet.LEFT);
				}}
				constraints.applyTo((ConstraintLayout) findViewById(R.id.container_pane_2_wrapper));
				// Pane 2 container.
				{{
					// Pin it right of the handle container.
					constraints.clear(R.id.container_pane_2);
					constraints.connect(R.id.container_pane_2, ConstraintSet.TOP,
						ConstraintSet.PARENT_ID, ConstraintSet.TOP);
					constraints.connect(R.id.container_pane_2, ConstraintSet.BOTTOM,
						ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
					constraints.connect(R.id.container_pane_2, ConstraintSet.LEFT,
						R.id.pane_divider_container, ConstraintSet.RIGHT);
					constraints.connect(R.id.container_pane_2, ConstraintSet.RIGHT,
						ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
				}}
				constraints.applyTo((ConstraintLayout) findViewById(R.id.container_pane_2_wrapper));
			}}
		}}

		// Update the second-pane layout.
		{{

			// Place the content view just below the subheader.
			constraints = new ConstraintSet();
			constraints.clone(fSecondPaneContainer);
			{{
				// Only the top link is replaced; the other sides keep their constraints. The 4dp
				// is the gap below the subheader.
				constraints.clear(R.id.second_pane_content_view, ConstraintSet.TOP);
				constraints.connect(R.id.second_pane_content_view, ConstraintSet.TOP,
					R.id.second_pane_subheader, ConstraintSet.BOTTOM, lanroRo.__Global.DpToPx(4));
			}}
			constraints.applyTo(fSecondPaneContainer);

			// Make the divider a vertical line and adjust the second pane's padding.
			View paneDividerLine = findViewById(R.id.pane_divider_line);
			android.view.ViewGroup.LayoutParams p = paneDividerLine.getLayoutParams();
			theParams =
				p instanceof ConstraintLayout.LayoutParams ? (ConstraintLayout.LayoutParams) p : null;
			// Height 0 is match-constraints, so the line stretches between its top and bottom
			// connections to the wrapper.
			theParams.width = 2;
			theParams.height = 0;
			paneDividerLine.setLayoutParams(theParams);
			// Left padding shrinks by the divider inset. Top padding is copied from pane 1 so both
			// panes start at the same height.
			fSecondPaneContainer.setPadding(
				(int) (fSecondPaneContainer.getPaddingLeft()
					- getResources().getDimension(R.dimen.pane_divider_insets_content_side)),
				fFirstPaneContainer.getPaddingTop(),
				fSecondPaneContainer.getPaddingRight(),
				fSecondPaneContainer.getPaddingBottom()
			);

			// 270 with one pane and 90 with two, so the arrow points across the vertical divider.
			if (fNumPanes == 1) {
				fToggleSecondPaneBtn.setRotation(270);  // Rotate the expand arrow.
			} else {
				fToggleSecondPaneBtn.setRotation(90);  // Rotate the expand arrow.
			}
		}}

		// The top bar is split only when side-by-side is the set orientation, not when it comes
		// from screen rotation.
		if (fPanesOrientation == 1) { AdjustTopBarForMultiPane(true); }
	}

	public void SetFirstPaneScreenPercent(float sliderPercent) {
		boolean pleaseSetPercent = true;
		ConstraintLayout.LayoutParams theParams;
		{{
			android.view.ViewGroup.LayoutParams p = fPaneDividerGuideline.getLayoutParams();
			theParams = p instanceof ConstraintLayout.LayoutParams ? (ConstraintLayout.LayoutParams) p : null;
		}}

		// Only splits between 15% and 85% are kept. Inside that range, moves under 0.005 are
		// ignored; e.g. 0.500 to 0.503 changes nothing.
		if (sliderPercent < 0.15f || sliderPercent > 0.85f) {
			pleaseSetPercent = false;
		}
		if (pleaseSetPercent) {
			double kEpsilon = 0.005;
			if (Math.abs(theParams.guidePercent - sliderPercent) < kEpsilon) {
				pleaseSetPercent = false;
			}
			else {
				fFirstPaneScreenPercent = sliderPercent;
			}
		}
		// A value of 1 bypasses the range and epsilon checks, so the guideline moves to the full
		// width. fFirstPaneScreenPercent is left at its last in-range value.
		if (sliderPercent == 1) {
			pleaseSetPercent = true;
		}
		if (pleaseSetPercent) {
			// Clearing the flag lets the module picker's max width be computed again for the new
			// split.
			fHasSetModulePickerMaxWidth = false;
			theParams.guidePercent = sliderPercent;
			fPaneDividerGuideline.setLayoutParams(theParams);
			if (fPanesOrientation == 1) {
				fTopBarDividerGuideline.setGuidelinePercent(sliderPercent);
			}
			// Resize the pane contents once the guideline has moved.
			fPaneDividerGuideline.post(() -> { ResizePaneContentViews(); });
		}
	}

	public void ResizePaneContentViews() {
		for (int paneNum = 0; paneNum < fNumPanes; paneNum++) {
			TPaneContentPresenter panePresenter = GetPresenterForPane(paneNum);
			TPaneContentView paneView = GetContentViewForPane(paneNum);
			// Pane 0 is always a top pane. With orientation 1 every pane starts at the top of the
			// screen.
			boolean isTopPane = paneNum == 0 || fPanesOrientation == 1;
			OTRect rect = ResizePaneContentViews$GetViewRect(paneView, paneNum, isTopPane);
			if (rect != null) {
				// Each presenter gets its own copy of the rect; a null rect is passed on as is.
				rect = (OTRect) rect.clone();
			}
			panePresenter.OnViewResize(rect);
		}
	}

	public TPaneContentPresenter GetPresenterForPane(int index) {
		// Presenters are created on first use. index must be within the array bounds.
		if (fContentPresenter[index] == null) {
			fContentPresenter[index] = new TPaneContentPresenter(
				this, fContentView[index], index);
		}
		return fContentPresenter[index];
	}

	public TPaneContentView GetContentViewForPane(int index) {
		return fContentView[index];
	}

	public String GetDocNameInPane(int paneNum) {
		String theDocName = null;

		// Null for a pane that isn't shown and for any index above 1.
		if (paneNum >= fNumPanes) {
			return theDocName;
		}
		switch (paneNum) {
			case 0:
				theDocName = fDocName1;
				break;
			case 1:
				theDocName = fDocName2;
				break;
		}
		return theDocName;
	}

	public int GetContentTypeInPane(int paneNum) {
		int type = 0;
		TPaneContentPresenter paneContent = GetPresenterForPane(paneNum);
		if (null != paneContent) {
			Integer boxType = paneContent.GetContentType();
			if (boxType instanceof Integer) type = (int)boxType;
		}
		return type;
	}

	public int GetCorpusInPane(int paneNum) {
		TPaneContentPresenter paneContent = GetPresenterForPane(paneNum);
		TProtoVersion version = null;
		if (null != paneContent) version = paneContent.GetVersion();
		// -1 when the pane has no version.
		int corpus = -1;
		if (null != version) corpus = version.fTheCorpus;
		return corpus;
	}

	public void OnScroll(TPaneContentPresenter inPresenter) {
		if (inPresenter.IsPrimary()) {
			// The scrolled pane's stored scroll offset is reset.
			fScrollOffsets[0] = 0;
		} else {
			fScrollOffsets[1] = 0;
		}
		// Offset the pane contents while a top-aligned pane (outside reading mode)
		// is still near its start and not yet fully offset.
		boolean isTopPane = (inPresenter.IsPrimary() || fPanesOrientation == 1);
		// Content is offset only outside reading mode, for a top pane whose top index is 0 or 1,
		// and while offset 0 is below its maximum. It jumps straight to the maximum.
		boolean needToOffsetPaneContent = !fIsReadingMode && isTopPane
			&& inPresenter.GetTopIndex() < 2
			&& fPaneContentOffsets[0] < GetCanvasMaxOffset(0);
		if (needToOffsetPaneContent) {
			fPaneContentOffsets[0] = GetCanvasMaxOffset(0);
			// Side-by-side panes share the top edge, so pane 1 gets its maximum offset too.
			if (fPanesOrientation == 1) {
				fPaneContentOffsets[1] = GetCanvasMaxOffset(1);
			}
			ResizePaneContentViews();
		}
		OnPostNavigate();
		// Top indices are synced only when two panes are shown.
		if (fNumPanes > 1) {
			SyncTopIndex(inPresenter.IsPrimary(), false);
		}
		UpdatePaneSectionTitle(inPresenter.GetPaneNum());
		CheckArrowButtonVisibilities();
	}

	public void OnPostNavigate() {
		CheckUpdateMyPlaces();
	}

	public void UpdateModulePickerTitle(int paneNum) {
		String theTitle = null;
		TextView moduleTitleView = null;
		boolean setIt = true;

		switch (paneNum) {
			case 0:
				theTitle = fHumanReadableDocName1;
				moduleTitleView = fFirstPaneModulePicker;
				break;
			case 1:
				// Pane 1's picker is set only when two panes are shown and a readable name exists;
				// otherwise its text is left unchanged.
				if (fNumPanes > 1 && !RemObjects.Elements.System.__Global.op_Equality(fHumanReadableDocName2, null)) {
					theTitle = fHumanReadableDocName2;
					moduleTitleView = fSecondPaneModulePicker;
				} else {
					setIt = false;
				}
				break;
		}

		if (setIt && moduleTitleView != null) {
			moduleTitleView.setText(theTitle);
		}
	}

	public void ShowTableOfContentsForPane(int paneNum) {
		TPaneContentPresenter presenter = GetPresenterForPane(paneNum);
		int contentType = presenter.GetContentType();
		TProtoVersion theVersion = presenter.GetVersion();

		boolean isPrimary;
		if (paneNum == 0) {
			isPrimary = true;
		} else {
			isPrimary = false;
		}

		// Nothing is shown when the pane has no version. Content type 0 opens the text contents at
		// the current verse; any other type opens the tool contents.
		if (theVersion != null) {
			if (contentType == 0) {
				FragmentManager fm = getSupportFragmentManager();
				TextTocFragment tocFrag = new TextTocFragment();
				tocFrag.setRetainInstance(true);
				tocFrag.fIsPrimary = isPrimary;
				tocFrag.Init(theVersion instanceof TVersion ? (TVersion) theVersion : null, presenter.GetAbsVsNum());
				tocFrag.show(fm, "GridView");
			} else {
				ToolTocFragment aListViewDialogFragmentTools;
				FragmentManager fm = getSupportFragmentManager();
				aListViewDialogFragmentTools = new ToolTocFragment();
				aListViewDialogFragmentTools.setRetainInstance(true);
				aListViewDialogFragmentTools.mbIsPrimary = isPrimary;
				aListViewDialogFragmentTools.SetTHelpsVersion(theVersion instanceof THelpsVersion ? (THelpsVersion) theVersion : null);
				aListViewDialogFragmentTools.show(fm, "ListViewTools");
			}
		}
	}

	public void OpenModuleInPane(String modAbbrv, int paneNum) {
		// Ignore panes that aren't shown.
		if (paneNum >= fNumPanes) return;

		TPaneContentPresenter presenter = GetPresenterForPane(paneNum);
		// My Places is saved before pane 0 switches modules. Pane 0 also becomes the search
		// target, with word group 1, and its scroll index resets to -1.
		if (paneNum == 0) {
			CheckSaveMyPlaces();

			fDocName1 = modAbbrv;
			fHumanReadableDocName1 = GetHumanModuleTitle(modAbbrv);
			fSearchInDoc = modAbbrv;
			fToolSearchWdGroupIndex = 1;
			scrollIndexCanvas1 = -1;

			presenter.SetDoc(modAbbrv);

			// Bring it up to date.
			VarParameter theContentType = new VarParameter<Integer>(fContentType1);
			// The content type comes back through the by-ref parameter. The picker title is
			// refreshed only when the call reports a change.
			boolean didChange = galveFen.__Global.GetModuleContentType(modAbbrv, /* Byref */ theContentType);
			fContentType1 = (Integer) theContentType.Value;
			if (didChange) {
				UpdateModulePickerTitle(paneNum);
			}
		} else if (paneNum == 1) {
			fDocName2 = modAbbrv;
			fHumanReadableDocName2 = GetHumanModuleTitle(modAbbrv);
			scrollIndexCanvas2 = -1;

			presenter.SetDoc(modAbbrv);

			// Remember the last version and tool for the second pane.
			if (fContentType2 == 0) {
				SettingsManager.GetInstance().SetJointSaveValue(
					null, "LastText2ndPaneDocName", fDocName2);
			} else if (galveFen.__Global.IsDocNameAReferenceTool(fDocName2)) {
				SettingsManager.GetInstance().SetJointSaveValue(
					null, "LastReferenceToolDocName", fDocName2);
			}
			VarParameter theContentType = new VarParameter<Integer>(fContentType2);
			boolean didChange = galveFen.__Global.GetModuleContentType(modAbbrv, /* Byref */ theContentType);
			fContentType2 = (Integer) theContentType.Value;
			if (didChange) {
				UpdateModulePickerTitle(paneNum);
			}
			// fRunType is set before posting so the runnable sees run type 1.
			fRunnable.fRunType = 1;
			fHandler.post(fRunnable);
		}

		// These updates are posted so they run after the current call and the posts above it have
		// finished.
		fHandler.post(() -> {
			SyncBackgroundColors();
			SetupSearchBars();
			UpdateTogglePaneButtonState();
		});

		SettingsManager.GetInstance().AddModuleToRecentsList(modAbbrv);

		// Posted 250 ms later on the same handler.
		fHandler.postDelayed(() -> { __Global.CheckLeaveReview(this); }, 250);
	}

	public void OpenDefaultModuleInPane(int paneNum) {
		String modAbbrv;
		boolean isTextType = true;
		if (isTextType) {
			modAbbrv = SettingsManager.GetInstance().GetPreference("LastText2ndPaneDocName", "");
			// An empty or no-longer-present saved module falls back to the first text.
			if (modAbbrv.isEmpty() || !galveFen.__Global.TextExists(modAbbrv)) {
				modAbbrv = galveFen.__Global.GetFirstTextDocName();
			}
		} else {
			// Reference tool
			modAbbrv = SettingsManager.GetInstance().GetPreference("LastReferenceToolDocName", "");
			if (modAbbrv.isEmpty() || !galveFen.__Global.ToolExists(modAbbrv, true)) {
				modAbbrv = galveFen.__Global.GetFirstReferenceToolDocName();
			}
			if (!galveFen.__Global.ToolExists(modAbbrv, true)) {
				modAbbrv = galveFen.__Global.GetFirstTextDocName();
			}
		}
		OpenModuleInPane(modAbbrv, paneNum);
	}
}
