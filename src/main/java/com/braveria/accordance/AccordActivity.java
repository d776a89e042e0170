package com.braveria.accordance;

import DalveNix.ActiveHighlightButton;
import DalveNix.ActiveHighlightPaletteLayout;
import DalveNix.DualButton;
import DalveNix.HighlightChooser;
import DalveNix.HighlightChooserCallback;
import DalveNix.SearchBox;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.app.ActivityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import com.braveria.accordance.ui.TPaneContentPresenter;
import com.braveria.accordance.ui.TPaneContentView;

/**
 * Activity holding the view references and per-pane state for up to two content panes. It
 * registers as the system UI visibility listener, permission result callback and highlight chooser
 * callback.
 */
public class AccordActivity extends BaseActivity
        implements View.OnSystemUiVisibilityChangeListener,
        ActivityCompat.OnRequestPermissionsResultCallback,
        HighlightChooserCallback {

	/**
	 * Fixed length two, one slot per pane, so only indices 0 and 1 are valid. The arrays below
	 * sized two follow the same per-pane indexing.
	 */
	public TPaneContentView[] fContentView = new TPaneContentView[2];

	/**
	 * View fields stay null until assigned, so any use before the layout is bound must expect
	 * null.
	 */
	public ImageView fMenuBtn;
	public LinearLayout fNavDrawerHelpBtn;
	public LinearLayout fNavDrawerAboutBtn;
	public LinearLayout fNavDrawerStoreBtn;
	public LinearLayout fNavDrawerSyncBtn;
	public LinearLayout fNavDrawerUpdatesBtn;
	public LinearLayout fNavDrawerSettingsBtn;
	public LinearLayout fNavDrawerEasyInstallBtn;
	public ImageView fLibraryBtn;
	public ImageView fViewSettingsBtn;
	public ImageView fAvPlayPauseBtn;
	public ImageView fAvBackBtn;
	public ImageView fAvForwardBtn;
	public ImageView fAvCloseBtn;
	public ImageView fSecondPaneTocBtn;
	public TextView fFirstPaneSubheader;
	public TextView fSecondPaneSubheader;
	public TextView fFirstPaneModulePicker;
	public TextView fSecondPaneModulePicker;
	public ImageView fSecondPaneLockBtn;
	public Button fBtnTextSelectionCopy;
	public Button fBtnTextSelectionBookmark;
	public Button fBtnTextSelectionSearch;
	public Button fBtnTextSelectionAddHighlight;
	public Button fBtnTextSelectionClearHighlight;
	public Button fBtnTextSelectionShare;
	public ImageView fToggleSecondPaneBtn;
	public ImageView fTogglePaneOrientationBtn;
	public Handler fHandler;
	/**
	 * Boolean flags start false, and the short and int fields start at zero until set.
	 */
	public boolean fIsShowingTutorial;
	public int scrollIndexCanvas1;
	public int scrollIndexCanvas2;
	public ImageView fSearchHistoryBtn;
	public ImageView fNavLeftArrowBtn;
	public ImageView fNavRightArrowBtn;
	public ImageView fNavUpArrowBtn;
	public ImageView fNavDownArrowBtn;
	public TextView fSearchModuleBtn;
	public TextView fSearchToolContentBtn;
	public TextView fSearchCommandsBtn;
	public TextView fSearchTagsBtn;
	public ActiveHighlightPaletteLayout fActiveHighlightPreChooserPalette;
	public HighlightChooser fHighlightChooser;
	public ActiveHighlightButton fActiveHighlightingBtn;
	public ActiveHighlightPaletteLayout fActiveHighlightPalette;
	public SearchBox fSearchBox;
	public TextView fSearchOptionsBtn;
	public TextView fCancelSearchBtn;
	public DualButton fSearchWordsVersesToggle;
	public TextView fBtnShowSecondarySearchBar;

	public LinearLayout fFloatAppBarTextSelection;
	public ConstraintLayout fMediaBar;
	public short fTextSelectionStatus;
	public boolean fIsMediaBarShowing;
	public ProgressBar fAvProgressBar;
	public TextView fTextViewMediaDuration;
	public TextView fTextViewMediaProgress;
	public SeekBar fAudioSeekbar;
	public boolean fIsDraggingAudioSeekbar;

	public boolean fIsReadingMode;
	public View fRootView;
	public ConstraintLayout fMainContainer;
	public RelativeLayout fRootContainer;
	public View fPaneDividerHandle;
	public Guideline fPaneDividerGuideline;
	public Guideline fTopBarDividerGuideline;
	public RelativeLayout fTopBar;
	public View fTopBarSeparator;
	public LinearLayout fBottomBar;
	public View fBottomBarSeparator;
	public RelativeLayout fBottomSheet;

	public AccordRunnable fRunnable;

	public RelativeLayout fSearchBar;
	public RelativeLayout fSearchBarSecondary;
	public View fSearchOverlay;
	public int fToolSearchWdGroupIndex;
	public boolean fArePanesLocked;

	public String fSearchString;

	public boolean fIsActiveHighlightMode;

	public float fFirstPaneScreenPercent;
	public int fPanesOrientation;
	public View fClearHighlightBtnDivider;

	public short fNumPanes;

	public InstantDetails fInstantDetails;
	public InstantDetailsView fInstantDetailsView;

	public String fSearchInDoc;
	public Bundle mSavedInstanceState;
	public int fContentType1;
	public int fContentType2;
	public String fDocName1;
	public String fDocName2;
	public String fHumanReadableDocName1;
	public String fHumanReadableDocName2;
	public String[] fPaneSectionTitles = new String[2];

	// Indexed values per pane.
	public int[] fPaneContentOffsets = new int[2];
	public int[] fScrollOffsets = new int[2];
	public ConstraintLayout fFirstPaneContainer;
	public ConstraintLayout fSecondPaneContainer;
	public ConstraintLayout fFirstPaneBar;
	public ConstraintLayout fSecondPaneBar;

	/**
	 * Values recorded at the previous section-title update, one per pane.
	 */
	public int[] fPaneIndexOnPreviousSectionTitleUpdate = new int[2];
	public String[] fPaneModuleOnPreviousSectionTitleUpdate = new String[2];

	public short fAbsVsNumLast;
	public DrawerLayout fNavDrawer;
	/**
	 * Starts as an empty string rather than null, so it can be read before any assignment. The
	 * other String fields start null.
	 */
	public String fToolAltSearchString = "";
	public String msDefaultText2ndPaneDocName;
	public String msDefaultToolDocName;
	/**
	 * Same length as fContentView, so a presenter and its view share one pane index.
	 */
	public TPaneContentPresenter[] fContentPresenter = new TPaneContentPresenter[2];
	public ImageView fFirstPaneTocBtn;
	public boolean fHasSetModulePickerMaxWidth;

	/**
	 * Public no-argument constructor so the platform can instantiate the activity.
	 */
	public AccordActivity() {
		super();
	}

	/**
	 * Passes a content layout resource id through to BaseActivity.
	 */
	public AccordActivity(int contentLayoutId) {
		super(contentLayoutId);
	}
}
