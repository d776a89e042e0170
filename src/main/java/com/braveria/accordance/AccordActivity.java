/*
 * Runs the main reading screen, which shows one or two content panes, each driven by a
 * TPaneContentPresenter that GetPresenterForPane creates on first use over the matching
 * TPaneContentView. onCreate binds the layout's views and wires each control to a small handler
 * method. onResume restores which modules and positions to show through LoadDefaultValues and
 * applies that layout with ConformToDefaultValues. onPause and onStop write the state back through
 * onSaveInstanceState into SettingsManager. Per-pane state lives in paired fields such as
 * fDocName1/2, fContentType1/2 and scrollIndexCanvas1/2, which the search, locking, layout and
 * highlighting code all read. Locked panes are kept on the same verse by SyncTopIndex, which
 * OnScroll calls after each scroll.
 */
package com.braveria.accordance;

import com.braveria.accordance.ActiveHighlightButton;
import com.braveria.accordance.ActiveHighlightPaletteLayout;
import com.braveria.accordance.DualButton;
import com.braveria.accordance.HighlightChooser;
import com.braveria.accordance.HighlightChooserCallback;
import com.braveria.accordance.SearchBox;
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
import AndroidLogger.AndroidLogger;
import android.view.MotionEvent;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import androidx.core.content.ContextCompat;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.braveria.accordance.AlertHandler;
import com.braveria.accordance.SearchHistoryDialog;
import AnrSupervisor.AnrSupervisor;
import android.content.Intent;
import android.view.Gravity;
import android.view.WindowManager;
import p001Global.AccordEvent;
import drateVex.TEntryDoc;
import fenveMex.THelpsMainDoc;
import quadaTec.TMainDoc;
import galveFen.SettingsManager;
import galveFen.SettingsSearchOptions;
import RemObjects.Elements.System.VarParameter;
import android.util.Log;
import jalreTor.__Extensions;
import galveFen.__Global;
import zenroVio.OTColor;
import zenroVio.RGBColor;
import p030Settings.HelpsDisplayRec;
import p030Settings.VerseDisplayRec;
import evvoVio.TProtoVersion;
import elleNo.TProtoPane;
import elleNo.TProtoPaneDoc;
import fenleLin.TGoToDoc;
import ObjIntf.TObject;
import p100Text.TUserTextGrp;
import p205Version.TRefList;
import p205Version.TVersion;
import jalviVik.THelpsRefList;
import jalviVik.THelpsVersion;
import elriVex.TPaneDoc;
import java.util.Collections;
import jalviVik.HelpWdListInfo;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.FragmentManager;
import zenroVio.OTRect;
import com.braveria.accordance.LibraryFragment;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import ixmeMex.TSingleVerse;
import com.braveria.accordance.AlertCallback;
import com.braveria.accordance.ViewSettingsDialog;
import SelmeVex.DropboxSync;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.ViewParent;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import com.braveria.accordance.ui.AccordDrawableCompat;
import p030Settings.THiliteStyle;
import torreVo.TDocument;
import android.graphics.Color;
import android.net.Uri;
import java.util.ArrayList;
import me.toptas.fancyshowcase.FancyShowCaseQueue;
import me.toptas.fancyshowcase.FancyShowCaseView;
import me.toptas.fancyshowcase.listener.DismissListener;
import me.toptas.fancyshowcase.listener.OnCompleteListener;
import me.toptas.fancyshowcase.listener.OnViewInflateListener;


public class AccordActivity extends BaseActivity
        implements View.OnSystemUiVisibilityChangeListener,
        ActivityCompat.OnRequestPermissionsResultCallback,
        HighlightChooserCallback {

	/**
	 * GetPresenterForPane passes the view in the same slot to the presenter it builds, so a slot
	 * must be filled before that pane's presenter is first requested.
	 */
	public TPaneContentView[] fContentView = new TPaneContentView[2];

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
	/**
	 * Created in onCreate. The drawer items, the search submit, the reading-mode bars and module
	 * opening all post delayed work through it, so it must exist before any of those handlers can
	 * run.
	 */
	public Handler fHandler;
	/**
	 * Scroll indices set by LoadDefaultValues, AdjustIfToolToText and GotoBookmark.
	 * OpenModuleInPane resets the matching one to -1 when it opens a new module in that pane.
	 */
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
	/**
	 * 0 while the selection menu is hidden, 1 after ShowTextSelectionMenuAtPaneLocation showed it
	 * for the first pane, and 2 after it showed it for the second.
	 */
	public short fTextSelectionStatus;
	/**
	 * ShowFloatMediaAppbar compares requests against this value, so a request for the current
	 * state does nothing at all, not even stop playback.
	 */
	public boolean fIsMediaBarShowing;
	public ProgressBar fAvProgressBar;
	public TextView fTextViewMediaDuration;
	public TextView fTextViewMediaProgress;
	public SeekBar fAudioSeekbar;
	/**
	 * True between the start and the stop of touch tracking on the seek bar. While it is set,
	 * UpdateAudioControls leaves the bar and its time labels alone, so the thumb is not moved
	 * under the finger.
	 */
	public boolean fIsDraggingAudioSeekbar;

	/**
	 * In reading mode AdjustViewsForCurrentReadingMode slides the top and bottom bars off screen,
	 * and GetViewRect places pane content at offset 0 instead of below the bars.
	 */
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

	/**
	 * Posted to fHandler after fRunType is set: 0 after a search is submitted in
	 * onResumeSearchAction, 1 after OpenModuleInPane changes the second pane's module.
	 */
	public AccordRunnable fRunnable;

	public RelativeLayout fSearchBar;
	public RelativeLayout fSearchBarSecondary;
	public View fSearchOverlay;
	/**
	 * A 1-based index into the tool's word groups. SetupSearchBars pulls it back to 1 when it is
	 * below 1 or past the number of groups.
	 */
	public int fToolSearchWdGroupIndex;
	/**
	 * When true, SyncTopIndex keeps both panes on the same verse, and CheckLockedSearch copies a
	 * search in the first pane over to the second.
	 */
	public boolean fArePanesLocked;

	/**
	 * The last submitted search text. Cancelling or tapping the overlay puts it back into
	 * fSearchBox, which drops any edits that were not submitted.
	 */
	public String fSearchString;

	/**
	 * Decides what onHighlightStyleSelected does: when true it restyles the pane's active
	 * highlight, when false it adds a highlight to the current text selection.
	 */
	public boolean fIsActiveHighlightMode;

	/**
	 * The fraction of the main container that goes to the first pane. SetFirstPaneScreenPercent
	 * only records values from 0.15 to 0.85, and LoadDefaultValues turns a restored 0 into 0.5.
	 */
	public float fFirstPaneScreenPercent;
	/**
	 * ConformToDefaultValues and ToggleSecondPane set it. At 1 the divider splits the container's
	 * width, so onPaneDividerTouch tracks x, and the second pane is also treated as a top pane for
	 * content offsets.
	 */
	public int fPanesOrientation;
	public View fClearHighlightBtnDivider;

	/**
	 * Holds 1 or 2. The pane loops, the title updates and GetDocNameInPane treat any pane index at
	 * or above this value as absent.
	 */
	public short fNumPanes;

	/**
	 * Built in onCreate around the bottom sheet and its behavior. ShowInstantDetails,
	 * HideInstantDetails, IsShowingInstantDetails and ClearInstantDetails delegate to it.
	 */
	public InstantDetails fInstantDetails;
	public InstantDetailsView fInstantDetailsView;

	/**
	 * The module that the search bar targets; when it is null or empty, the search methods fall
	 * back to the first pane's module. OpenModuleInPane sets it for pane 0, and a pick in the
	 * modules dialog sets it too.
	 */
	public String fSearchInDoc;
	/**
	 * A copy of onCreate's bundle, kept until the next onResume hands it to LoadDefaultValues and
	 * clears it, so only the first resume after creation restores from the bundle.
	 */
	public Bundle mSavedInstanceState;
	/**
	 * LoadDefaultValues sets it from the module lookup and OpenModuleInPane keeps it current. Many
	 * branches test it against 0 and 1 to choose between text and tool handling.
	 */
	public int fContentType1;
	public int fContentType2;
	/**
	 * The short module name for the first pane. fHumanReadableDocName1 holds its display title
	 * from GetHumanModuleTitle and has to be refreshed whenever this name changes.
	 */
	public String fDocName1;
	public String fDocName2;
	public String fHumanReadableDocName1;
	public String fHumanReadableDocName2;
	/**
	 * The last title shown for each pane. An empty title makes the subheader show the module's
	 * display name instead.
	 */
	public String[] fPaneSectionTitles = new String[2];

	// Indexed values per pane.
	public int[] fPaneContentOffsets = new int[2];
	/**
	 * Leftover pixel scroll for each pane after its content was shifted relative to the bars.
	 * OnScroll zeroes the scrolled pane's entry, and SetPaneLock undoes and replays the first
	 * entry around a forced sync.
	 */
	public int[] fScrollOffsets = new int[2];
	public ConstraintLayout fFirstPaneContainer;
	public ConstraintLayout fSecondPaneContainer;
	public ConstraintLayout fFirstPaneBar;
	public ConstraintLayout fSecondPaneBar;

	/**
	 * The top index and module name at each pane's last title build. UpdatePaneSectionTitle skips
	 * the build when both still match, and a value of -1 here forces a rebuild.
	 */
	public int[] fPaneIndexOnPreviousSectionTitleUpdate = new int[2];
	public String[] fPaneModuleOnPreviousSectionTitleUpdate = new String[2];

	/**
	 * The absolute verse the panes were last synced to. SyncTopIndex skips scrolling when the new
	 * top verse equals it, unless the call is forced. Values are cast to short when stored.
	 */
	public short fAbsVsNumLast;
	public DrawerLayout fNavDrawer;
	/**
	 * Saved under LastRefChars for single-pane state and carried through the intent backstack.
	 * Starts empty.
	 */
	public String fToolAltSearchString = "";
	/**
	 * Restored from LastText2ndPaneDocName and pushed with the backstack. OpenDefaultModuleInPane
	 * reads that preference directly rather than this field.
	 */
	public String msDefaultText2ndPaneDocName;
	public String msDefaultToolDocName;
	/**
	 * Filled on first use by GetPresenterForPane. onCreate nulls both slots, so the first calls
	 * after creation build fresh presenters over the new views.
	 */
	public TPaneContentPresenter[] fContentPresenter = new TPaneContentPresenter[2];
	public ImageView fFirstPaneTocBtn;
	/**
	 * Guards the one-time module picker width calculation after a layout pass.
	 * SetFirstPaneScreenPercent clears it, so the next layout recalculates the widths for the new
	 * split.
	 */
	public boolean fHasSetModulePickerMaxWidth;

	/**
	 * Construction does no setup of its own; all view and state setup happens in onCreate and
	 * onResume.
	 */
	public AccordActivity() {
		super();
	}

	/**
	 * The layout id goes to BaseActivity, but onCreate still calls setContentView with
	 * accord_activity.
	 */
	public AccordActivity(int contentLayoutId) {
		super(contentLayoutId);
	}

	// ---- merged from AccordActivity.2.java ----


    /**
     * Index 0 is the first pane and index 1 the second. onCreate writes both slots without
     * allocating, so the array must already have a length of at least 2 when onCreate runs.
     */            // one entry per pane (0..1)  // one entry per pane (0..1)


    // Bottom Sheet Instant Details

    // First/primary pane:

    // Second pane:


    // Instant Details:

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AndroidLogger.Log(2, "accord-state", "AccordActivity.onCreate BEGIN");
        super.onCreate(savedInstanceState);
        // Must come before any findViewById below, since every view field is looked up in this
        // layout.
        setContentView(R.layout.accord_activity);

        // Save instance for later use:
        if (savedInstanceState != null) {
            // A copy is kept because onResume, not this method, consumes the saved state through
            // LoadDefaultValues.
            mSavedInstanceState = new Bundle(savedInstanceState);
        }

        // Init pane title and previous title index:
        for (int i = 0; i <= 1; i++) {
            fPaneSectionTitles[i] = ""; // e.g. "Acts 1:1"
            fPaneIndexOnPreviousSectionTitleUpdate[i] = -1; // Not valid yet
        }

        // Records the theme in force at creation. onRestart compares it with the current theme and
        // recreates the activity when they differ.
        p001Global.__Global.gIsNightMode = AccordanceApp.IsDarkTheme();

        // Made once and reused. showActiveHighlightChooser resets its mode with
        // SetIsForActiveHighlighting before each show.
        fHighlightChooser = new HighlightChooser(this);


        // Each lookup below pairs instanceof with a cast, so a view of an unexpected type leaves
        // the field null instead of throwing ClassCastException. The listener setup further down
        // calls methods on these fields directly.
        fNavDrawer = findViewById(R.id.drawer_layout) instanceof DrawerLayout ? (DrawerLayout) findViewById(R.id.drawer_layout) : null;
        // The drawer doubles as the root view; AlertHandler messages and the runnable posted in
        // OnSearchComplete use it.
        fRootView = fNavDrawer;

        fBottomSheet = findViewById(R.id.instant_details_root_container) instanceof RelativeLayout ? (RelativeLayout)findViewById(R.id.instant_details_root_container) : null;
        // BottomSheetBehavior.from throws IllegalArgumentException unless the view's layout params
        // carry a BottomSheetBehavior, so the sheet has to sit in a CoordinatorLayout with that
        // behavior set.
        BottomSheetBehavior<RelativeLayout> bottomSheetBehavior = BottomSheetBehavior.from(fBottomSheet);
        // The sheet starts hidden. InstantDetails receives this behavior below and drives its
        // state from then on.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        fInstantDetailsView = findViewById(R.id.instant_details_canvas) instanceof InstantDetailsView ? (InstantDetailsView) findViewById(R.id.instant_details_canvas) : null;

        fTopBar = findViewById(R.id.topbar) instanceof RelativeLayout ? (RelativeLayout) findViewById(R.id.topbar) : null;
        fMenuBtn = findViewById(R.id.menu_button) instanceof ImageView ? (ImageView) findViewById(R.id.menu_button) : null;
        fActiveHighlightingBtn = findViewById(R.id.active_highlighting_button) instanceof ActiveHighlightButton ? (ActiveHighlightButton) findViewById(R.id.active_highlighting_button) : null;
        fViewSettingsBtn = findViewById(R.id.view_settings_button) instanceof ImageView ? (ImageView) findViewById(R.id.view_settings_button) : null;
        fTopBarSeparator = findViewById(R.id.topbar_separator);

        fSearchBar = findViewById(R.id.searchbar) instanceof RelativeLayout ? (RelativeLayout) findViewById(R.id.searchbar) : null;
        fSearchBarSecondary = findViewById(R.id.searchbar_secondary) instanceof RelativeLayout ? (RelativeLayout) findViewById(R.id.searchbar_secondary) : null;

        fBtnShowSecondarySearchBar = findViewById(R.id.search_more_button) instanceof TextView ? (TextView) findViewById(R.id.search_more_button) : null;
        fSearchOverlay = findViewById(R.id.search_overlay);
        fSearchModuleBtn = findViewById(R.id.search_module_button) instanceof TextView ? (TextView) findViewById(R.id.search_module_button) : null;
        fSearchCommandsBtn = findViewById(R.id.search_commands_button) instanceof TextView ? (TextView) findViewById(R.id.search_commands_button) : null;
        fSearchTagsBtn = findViewById(R.id.search_tags_button) instanceof TextView ? (TextView) findViewById(R.id.search_tags_button) : null;
        fSearchOptionsBtn = findViewById(R.id.search_options_button) instanceof TextView ? (TextView) findViewById(R.id.search_options_button) : null;
        fSearchWordsVersesToggle = findViewById(R.id.search_words_verses_toggle) instanceof DualButton ? (DualButton) findViewById(R.id.search_words_verses_toggle) : null;
        fSearchToolContentBtn = findViewById(R.id.search_tool_content_button) instanceof TextView ? (TextView) findViewById(R.id.search_tool_content_button) : null;
        fSearchBox = findViewById(R.id.main_searchbox) instanceof SearchBox ? (SearchBox) findViewById(R.id.main_searchbox) : null;
        // IME_ACTION_SEARCH gives the keyboard a search key. The SearchBox listener installed in
        // onResume reacts to the submit.
        fSearchBox.setImeOptions(EditorInfo.IME_ACTION_SEARCH);

        // Person-name variation with no multi-line flag. Together with horizontal scrolling turned
        // off, long text wraps within the lines that ShowHideSearch allows.
        int searchBoxInputTypeFlags = EditorInfo.TYPE_TEXT_VARIATION_PERSON_NAME;
        fSearchBox.setInputType(searchBoxInputTypeFlags);
        fSearchBox.setHorizontallyScrolling(false);

        fSearchHistoryBtn = findViewById(R.id.search_history_button) instanceof ImageView ? (ImageView) findViewById(R.id.search_history_button) : null;
        fCancelSearchBtn = findViewById(R.id.cancel_search_button) instanceof TextView ? (TextView) findViewById(R.id.cancel_search_button) : null;

        fBottomBar = findViewById(R.id.bottombar) instanceof LinearLayout ? (LinearLayout) findViewById(R.id.bottombar) : null;
        fLibraryBtn = findViewById(R.id.library_button) instanceof ImageView ? (ImageView) findViewById(R.id.library_button) : null;
        fNavLeftArrowBtn = findViewById(R.id.arrow_left_button) instanceof ImageView ? (ImageView) findViewById(R.id.arrow_left_button) : null;
        fNavRightArrowBtn = findViewById(R.id.arrow_right_button) instanceof ImageView ? (ImageView) findViewById(R.id.arrow_right_button) : null;
        fNavUpArrowBtn = findViewById(R.id.arrow_up_button) instanceof ImageView ? (ImageView) findViewById(R.id.arrow_up_button) : null;
        fNavDownArrowBtn = findViewById(R.id.arrow_down_button) instanceof ImageView ? (ImageView) findViewById(R.id.arrow_down_button) : null;
        fTogglePaneOrientationBtn = findViewById(R.id.pane_orientation_button) instanceof ImageView ? (ImageView) findViewById(R.id.pane_orientation_button) : null;
        fToggleSecondPaneBtn = findViewById(R.id.pane_toggle_button) instanceof ImageView ? (ImageView) findViewById(R.id.pane_toggle_button) : null;
        fBottomBarSeparator = findViewById(R.id.bottombar_separator);

        fRootContainer = findViewById(R.id.root_container) instanceof RelativeLayout ? (RelativeLayout)findViewById(R.id.root_container) : null;
        fMainContainer = findViewById(R.id.main_content_container) instanceof ConstraintLayout ? (ConstraintLayout)findViewById(R.id.main_content_container) : null;

        fFirstPaneContainer = findViewById(R.id.container_pane_1) instanceof ConstraintLayout ? (ConstraintLayout)findViewById(R.id.container_pane_1) : null;
        fFirstPaneBar = findViewById(R.id.pane_bar_1) instanceof ConstraintLayout ? (ConstraintLayout)findViewById(R.id.pane_bar_1) : null;
        fFirstPaneModulePicker = findViewById(R.id.module_picker_1) instanceof TextView ? (TextView)findViewById(R.id.module_picker_1) : null;
        fFirstPaneTocBtn = findViewById(R.id.toc_button_1) instanceof ImageView ? (ImageView)findViewById(R.id.toc_button_1) : null;
        fFirstPaneSubheader = findViewById(R.id.first_pane_subheader) instanceof TextView ? (TextView)findViewById(R.id.first_pane_subheader) : null;
        // The two content views go into fContentView, which GetPresenterForPane reads when it
        // builds each pane's presenter.
        fContentView[0] = findViewById(R.id.first_pane_content_view) instanceof TPaneContentView ? (TPaneContentView)findViewById(R.id.first_pane_content_view) : null;

        fPaneDividerHandle = findViewById(R.id.pane_divider);
        fPaneDividerGuideline = findViewById(R.id.pane_divider_guideline);
        fTopBarDividerGuideline = findViewById(R.id.top_bar_divider_guideline);

        fSecondPaneContainer = findViewById(R.id.container_pane_2) instanceof ConstraintLayout ? (ConstraintLayout)findViewById(R.id.container_pane_2) : null;
        fSecondPaneBar = findViewById(R.id.pane_bar_2) instanceof ConstraintLayout ? (ConstraintLayout)findViewById(R.id.pane_bar_2) : null;
        fSecondPaneModulePicker = findViewById(R.id.module_picker_2) instanceof TextView ? (TextView)findViewById(R.id.module_picker_2) : null;
        fSecondPaneTocBtn = findViewById(R.id.toc_button_2) instanceof ImageView ? (ImageView)findViewById(R.id.toc_button_2) : null;
        fSecondPaneLockBtn = findViewById(R.id.pane_lock_button) instanceof ImageView ? (ImageView)findViewById(R.id.pane_lock_button) : null;
        fSecondPaneSubheader = findViewById(R.id.second_pane_subheader) instanceof TextView ? (TextView)findViewById(R.id.second_pane_subheader) : null;
        fContentView[1] = findViewById(R.id.second_pane_content_view) instanceof TPaneContentView ? (TPaneContentView)findViewById(R.id.second_pane_content_view) : null;

        fNavDrawerSyncBtn = findViewById(R.id.nav_sync_button) instanceof LinearLayout ? (LinearLayout) findViewById(R.id.nav_sync_button) : null;
        fNavDrawerUpdatesBtn = findViewById(R.id.nav_updates_button) instanceof LinearLayout ? (LinearLayout) findViewById(R.id.nav_updates_button) : null;
        fNavDrawerEasyInstallBtn = findViewById(R.id.nav_easy_install_button) instanceof LinearLayout ? (LinearLayout) findViewById(R.id.nav_easy_install_button) : null;
        fNavDrawerStoreBtn = findViewById(R.id.nav_store_button) instanceof LinearLayout ? (LinearLayout) findViewById(R.id.nav_store_button) : null;
        fNavDrawerSettingsBtn = findViewById(R.id.nav_settings_button) instanceof LinearLayout ? (LinearLayout) findViewById(R.id.nav_settings_button) : null;
        fNavDrawerHelpBtn = findViewById(R.id.nav_help_button) instanceof LinearLayout ? (LinearLayout) findViewById(R.id.nav_help_button) : null;
        fNavDrawerAboutBtn = findViewById(R.id.nav_about_button) instanceof LinearLayout ? (LinearLayout) findViewById(R.id.nav_about_button) : null;

        fFloatAppBarTextSelection = findViewById(R.id.text_select_bar_float) instanceof LinearLayout ? (LinearLayout) findViewById(R.id.text_select_bar_float) : null;
        fBtnTextSelectionCopy = findViewById(R.id.text_select_toolbar_copy_button) instanceof Button ? (Button) findViewById(R.id.text_select_toolbar_copy_button) : null;
        fBtnTextSelectionSearch = findViewById(R.id.text_select_toolbar_search_button) instanceof Button ? (Button) findViewById(R.id.text_select_toolbar_search_button) : null;
        fBtnTextSelectionShare = findViewById(R.id.text_select_toolbar_share_button) instanceof Button ? (Button) findViewById(R.id.text_select_toolbar_share_button) : null;
        fBtnTextSelectionAddHighlight = findViewById(R.id.text_select_toolbar_add_highlight_button) instanceof Button ? (Button) findViewById(R.id.text_select_toolbar_add_highlight_button) : null;
        fBtnTextSelectionClearHighlight = findViewById(R.id.text_select_toolbar_clear_highlight_button) instanceof Button ? (Button) findViewById(R.id.text_select_toolbar_clear_highlight_button) : null;
        fBtnTextSelectionBookmark = findViewById(R.id.text_select_toolbar_bookmark_button) instanceof Button ? (Button) findViewById(R.id.text_select_toolbar_bookmark_button) : null;
        fClearHighlightBtnDivider = findViewById(R.id.text_select_toolbar_clear_highlight_button_divider);

        // Media controls:
        fMediaBar = findViewById(R.id.media_bar);

        // Unlike the lookups above, these casts have no instanceof check, so a view of another
        // type here throws ClassCastException during onCreate.
        fAvPlayPauseBtn = (ImageView) findViewById(R.id.media_toolbar_play_pause_button);
        fAvBackBtn = (ImageView) findViewById(R.id.media_toolbar_skip_back_button);
        fAvForwardBtn = (ImageView) findViewById(R.id.media_toolbar_skip_forward_button);
        fAvCloseBtn = (ImageView) findViewById(R.id.media_toolbar_close_button);
        fAvProgressBar = (ProgressBar) findViewById(R.id.media_toolbar_progress_bar);
        fTextViewMediaProgress = (TextView)findViewById(R.id.media_toolbar_seek_position);
        fTextViewMediaDuration = (TextView)findViewById(R.id.media_toolbar_seek_duration);
        fAudioSeekbar = (SeekBar)findViewById(R.id.media_toolbar_seekbar);

        // Both presenters start absent; GetPresenterForPane builds them on first use, after
        // fContentView has been filled above.
        for (int i = 0; i <= 1; i++) {
            fContentPresenter[i] = null;
        }

        // Initialize the highlight button
        boolean hasHiliteStyle = zalraRel.__Global.gHiliteInfo != null && zalraRel.__Global.gHiliteInfo.fTheStyles != null;
        // The button only gets a style when highlight data is loaded. fLastHiliteStyle1 is the
        // 1-based style index that DoActiveHighlightButtonTapped writes.
        if (hasHiliteStyle) {
            fActiveHighlightingBtn.SetHighlightStyle(zalraRel.__Global.gHiliteInfo.fTheStyles.GetObject(zalraRel.__Global.gHiliteInfo.fLastHiliteStyle1));
        }
        fActiveHighlightingBtn.SetOutlineColor(ContextCompat.getColor(this, R.color.color_primary));
        // The glow is enabled but hidden; toggleActiveHighlightMode shows it while active
        // highlighting is on.
        fActiveHighlightingBtn.SetHasGlow(true);
        fActiveHighlightingBtn.SetGlowVisible(false);

        // Now do all the callbacks:
        fMenuBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same drawer opening is reached from the tutorial's menu tip through the
                // String overload.
                openNavDrawer(v);
            }
        });

        fActiveHighlightingBtn.setOnClickListener((new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches active highlighting (in the style at fLastHiliteStyle1) on or off.
                toggleActiveHighlightMode(v);
            }
        }));
        // Returning true consumes the long press, so the click listener above does not also
        // toggle active highlighting when the finger lifts.
        fActiveHighlightingBtn.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                onActiveHighlightLongClick(v);
                return true;
            }
        });

        fViewSettingsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showViewSettings(v);
            }
        });

        // Shows or hides the second row of search buttons and flips this button's label to match.
        fBtnShowSecondarySearchBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleSecondarySearchBar(v);
            }
        });

        // Fires when the search box becomes active and opens the search bar through
        // ShowHideSearch(true).
        fSearchBox.SetOnActiveListener(new TextViewOnActiveListener() {
            @Override
            public void onSearchActive() {
                showSearch();
            }
        });

        // Cancel restores the last submitted text rather than clearing the box.
        fCancelSearchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeSearchClick(v);
            }
        });

        // The history dialog is keyed to the first pane's content type.
        fSearchHistoryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSearchHistory(v);
            }
        });

        // The module, tool content, commands and tags buttons open their list dialogs; the options
        // button opens the search options.
        fSearchModuleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSearchModulesClick(v);
            }
        });

        fSearchToolContentBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSearchToolWdGroupsClick(v);
            }
        });

        fSearchCommandsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSearchCommandsClick(v);
            }
        });

        fSearchTagsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSearchTagsClick(v);
            }
        });

        fSearchOptionsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSearchOptionsClick(v);
            }
        });

        // Tapping the dimming overlay behaves like Cancel: the text goes back and the bar closes.
        fSearchOverlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                restoreSearchAndHide(v);
            }
        });

        // This cast has no instanceof check, so the container must be a RelativeLayout. A touch
        // anywhere on the container drags the divider, not just on the handle.
        RelativeLayout paneDividerContainer = (RelativeLayout) findViewById(R.id.pane_divider_container);
        paneDividerContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent e) {
                // The handler claims ACTION_DOWN, so the MOVE and UP events of the drag reach it.
                return onPaneDividerTouch(v, e);
            }
        });

        // A pane subheader shows in reading mode; tapping it leaves reading mode. Each pane has its
        // own module picker and table of contents handler.
        fFirstPaneSubheader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitReadingModeButton(v);
            }
        });

        fSecondPaneSubheader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitReadingModeButton(v);
            }
        });

        // Each picker opens a ModulePickerDialog for its own pane. The first pane's choices depend
        // on fNumPanes, while the second's depend on its content type.
        fFirstPaneModulePicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFirstPaneModulePicker(v);
            }
        });

        fFirstPaneTocBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFirstPaneTableOfContents(v);
            }
        });

        fSecondPaneTocBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSecondPaneTableOfContents(v);
            }
        });

        fSecondPaneModulePicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSecondPaneModulePicker(v);
            }
        });

        // This is the pane-bar lock button. AdjustTopBarForMultiPane later points the field at a
        // top-bar copy that has its own listener.
        fSecondPaneLockBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleLockClick(v);
            }
        });

        // Opens the library.
        fLibraryBtn.setOnClickListener((new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                showLibraryClick(v);
            }
        }));

        // toggleSecondPaneClick refuses to add a second pane while the first shows a tool.
        fToggleSecondPaneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleSecondPaneClick(v);
            }
        });

        // The orientation toggle flips a preference and recreates the activity.
        fTogglePaneOrientationBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePaneOrientationClick(v);
            }
        });

        // Navigation Drawer listeners:
        fNavDrawerSyncBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each drawer item closes the drawer and runs its action 300 ms later, so the
                // close animation plays before another screen or download starts.
                closeDrawerAndRunFirstItem(v);
            }
        });
        fNavDrawerUpdatesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDrawerAndRunSecondItem(v);
            }
        });
        fNavDrawerEasyInstallBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDrawerAndRunThirdItem(v);
            }
        });
        fNavDrawerStoreBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDrawerAndRunFourthItem(v);
            }
        });
        fNavDrawerSettingsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDrawerAndRunFifthItem(v);
            }
        });
        fNavDrawerHelpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDrawerAndRunSixthItem(v);
            }
        });
        fNavDrawerAboutBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDrawerAndRunSeventhItem(v);
            }
        });

        // Text selection toolbar listeners:
        fBtnTextSelectionSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each selection action below works on the pane that currently owns the selection.
                runSearchFromSelectionClick(v);
            }
        });
        fBtnTextSelectionCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copying hides the menu first and then clears the selection in the owning pane.
                copyAndClearSelection(v);
            }
        });
        fBtnTextSelectionShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareSelectedText(v);
            }
        });
        fBtnTextSelectionAddHighlight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the shared highlight chooser in selection mode; the chosen style comes
                // back through onHighlightStyleSelected.
                showActiveHighlightChooser(v);
            }
        });
        fBtnTextSelectionClearHighlight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteHighlightClick(v);
            }
        });
        fBtnTextSelectionBookmark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleBookmarkClick(v);
            }
        });

        // Audio controls:
        ClickListener mediaClicks = new ClickListener(this);
        // One listener serves all four media buttons; onViewClicked routes each click by view id.
        fAvPlayPauseBtn.setOnClickListener(mediaClicks);
        fAvBackBtn.setOnClickListener(mediaClicks);
        fAvForwardBtn.setOnClickListener(mediaClicks);
        fAvCloseBtn.setOnClickListener(mediaClicks);
        // The seek listener splits a drag into start, progress and stop, and these three handlers
        // share fIsDraggingAudioSeekbar.
        fAudioSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // A change only moves the time label; the audio seeks once, when the drag ends.
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                onAudioSeekProgress(seekBar, progress, fromUser);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                onAudioSeekStart(seekBar);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                onAudioSeekStop(seekBar);
            }
        });

        // Nav Arrow Controls
        fNavLeftArrowBtn.setOnClickListener(new View.OnClickListener() {
            // Each arrow sends its control number: 460 left, 465 right, 403 up, 404 down.
            @Override
            public void onClick(View v) {
                onArrowButtonClick460(v);
            }
        });
        fNavRightArrowBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onArrowButtonClick465(v);
            }
        });
        fNavUpArrowBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onArrowButtonClick403(v);
            }
        });
        fNavDownArrowBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onArrowButtonClick404(v);
            }
        });
        // A touch steps at once and holding the arrow repeats the step (NavArrowListener).
        NavArrowListener navArrowListener = new NavArrowListener(this);
        // These touch listeners sit beside the click listeners set above on the same buttons.
        fNavLeftArrowBtn.setOnTouchListener(navArrowListener);
        fNavRightArrowBtn.setOnTouchListener(navArrowListener);
        fNavUpArrowBtn.setOnTouchListener(navArrowListener);
        fNavDownArrowBtn.setOnTouchListener(navArrowListener);

        // Instant Details
        fInstantDetails = new InstantDetails(this, fInstantDetailsView, bottomSheetBehavior);
        // BindViews gets the row of four buttons, the drag handle and the shadow above the sheet.
        // The casts have no instanceof check.
        fInstantDetails.BindViews(
                (RelativeLayout)findViewById(R.id.instant_details_button_row),
                (Button)findViewById(R.id.instant_details_btn1),
                (Button)findViewById(R.id.instant_details_btn2),
                (Button)findViewById(R.id.instant_details_btn3),
                (Button)findViewById(R.id.instant_details_btn4),
                findViewById(R.id.instant_details_drag_handle),
                findViewById(R.id.instant_details_top_shadow)
        );

        // fRunnable gets a back reference so its runs can reach the activity. new Handler() binds
        // to the current thread's looper, the main thread here.
        fRunnable = new AccordRunnable();
        fRunnable.fAccordActivity = this;
        fHandler = new Handler();

        fHasSetModulePickerMaxWidth = false;
        // This listener stays registered for the activity's life and runs on each layout pass, but
        // only does work while fHasSetModulePickerMaxWidth is false. Clearing the flag therefore
        // makes the next layout recompute both picker widths.
        ViewTreeObserver treeObserver = fSecondPaneModulePicker.getViewTreeObserver();
        treeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (!fHasSetModulePickerMaxWidth) {
                    // Process this at the end of first real layout
                    SetModulePickersMaxWidth$SetMaxWidth(0);
                    SetModulePickersMaxWidth$SetMaxWidth(1);

                    fHasSetModulePickerMaxWidth = true;
                }
            }
        });

        // In the dark theme the bottom bar has no separator line.
        if(AccordanceApp.IsDarkTheme()) {
            fBottomBarSeparator.setVisibility(View.GONE);
        }

        AndroidLogger.Log(2, "accord-state", "AccordActivity.onCreate END");
    } // End of onCreate()



	// ---- merged from AccordActivity.3.java ----


	void openNavDrawer(View view) {
		fNavDrawer.openDrawer(Gravity.LEFT, true);
	}

	void toggleActiveHighlightMode(View view) {
		// Active highlighting needs at least one style. With none, the mode stays as it was and a
		// message explains why.
		if (zalraRel.__Global.gHiliteInfo.fNumStyles > 0)
		{
			fIsActiveHighlightMode = !fIsActiveHighlightMode;
			fActiveHighlightingBtn.SetGlowVisible(fIsActiveHighlightMode);
		} else {
			AlertHandler.ShowMessage(fRootView, "No highlight styles available. Try switching to a different highlights file.", false);
		}
		// Any text selection is dropped whether or not the mode changed, so a leftover selection
		// menu does not sit beside active highlighting.
		KillTextSelection();
	}

	boolean onActiveHighlightLongClick(View view) {
		// Same style check as the click; when styles exist, a long press opens the pre-chooser of
		// up to five swatches instead of toggling the mode.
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
		// The label tracks the state: More while the second row is hidden, Less while it shows.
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
		// Puts back the last submitted search text and discards what was typed since, then hides
		// the bar and drops keyboard focus.
		fSearchBox.setText(fSearchString);
		ShowHideSearch(false);
		fSearchBox.clearFocus();
	}

	void showSearchHistory(View view) {
		// The dialog is created for the first pane's content type, text or tool.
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
		// A new options dialog each time; the tag lets the fragment manager find it.
		SearchOptionsDialog theDialog = new SearchOptionsDialog();
		theDialog.show(getSupportFragmentManager(), "search_options_fragment");
	}

	void closeSearchClick(View view) {
		// Same steps as restoreSearchAndHide, so the Cancel button and the overlay behave the
		// same.
		fSearchBox.setText(fSearchString);
		ShowHideSearch(false);
		fSearchBox.clearFocus();
	}

	// Dragging the divider handle resizes the first pane relative to the container
	boolean onPaneDividerTouch(View view, MotionEvent event) {
		// Returns true for down, move and up so the rest of the drag keeps arriving. Other
		// actions, such as cancel, return false and leave the handle's pressed state as it was.
		boolean result = false;
		switch(event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				fPaneDividerHandle.setPressed(true);
				result = true;
				break;
			case MotionEvent.ACTION_MOVE:
				// The container's screen origin turns the raw touch position into a fraction of
				// the container. Example: a container at x 100 that is 1000 px wide, with the
				// finger at raw x 600, gives 0.5.
				final int LOCATION_NUM_ELEMENTS = 2;
				final int ORIGIN_X = 0;
				final int ORIGIN_Y = 1;
				int[] containerOrigin = new int[LOCATION_NUM_ELEMENTS];
				fMainContainer.getLocationOnScreen(containerOrigin);
				float newPercent;
				// Orientation 1 splits the width, so x is measured against the width; otherwise y
				// against the height. SetFirstPaneScreenPercent ignores values outside 0.15 to
				// 0.85, so the divider stops at those limits.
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

	/**
	 * Does the same as exitReadingModeButton: it clears the flag and lets
	 * AdjustViewsForCurrentReadingMode bring the bars back.
	 */
	void exitReadingModeMenu(View view) {
		fIsReadingMode = false;
		AdjustViewsForCurrentReadingMode();
	}

	void showFirstPaneModulePicker(View view) {
		// With two panes, the first pane's picker gets allowed-types 1 and default 1. With one
		// pane it gets allowed-types 3, default 1 for a text and 2 for a tool, and default 0 for
		// any other content type.
		int allowedTypes = 0;
		int defaultSel = 0;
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
		// The last argument is -1 here, while the second pane's picker passes the first pane's
		// corpus.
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
		// Always allowed-types 3. The default maps content type 0 to 1, type 1 to 2 and anything
		// else to 0.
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
		// The first pane's corpus goes along with the dialog; GetCorpusInPane gives -1 while that
		// pane has no version.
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
		// The 300 ms delay lets the drawer finish closing before the sync starts or asks for
		// permission.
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
		// In single-pane mode the first presenter's bHasInitialDisplayBeenRun flag is cleared
		// before leaving.
		if (fNumPanes == 1) {
			GetPresenterForPane(0).bHasInitialDisplayBeenRun = false;
		}

		TPaneContentPresenter presenter = GetPresenterForPane(0);
		// For a text pane, the document goes to SettingsManager.PutRefList before leaving. A
		// document that is not a TMainDoc passes null.
		if (presenter.GetContentType() == 0) {
			SettingsManager settingsManager = SettingsManager.GetInstance();
			TEntryDoc refListedDoc = presenter.GetDoc();
			settingsManager.PutRefList(refListedDoc instanceof TMainDoc ? (TMainDoc) refListedDoc : null);
		}

		Intent theIntent = new Intent(this, EasyInstallUpdatesActivity.class);
		// Extra value 2 picks the screen that EasyInstallUpdatesActivity opens on; the third
		// drawer item passes 1.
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

	/**
	 * Same steps as startEasyInstallScreen2 except that the screen extra is 1.
	 */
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
		// Settings opens without saving the reference list, unlike the install, help and about
		// items.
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
		// Unlike the install items, this clears bHasInitialDisplayBeenRun even when two panes
		// show.
		GetPresenterForPane(0).bHasInitialDisplayBeenRun = false;

		TPaneContentPresenter presenter = GetPresenterForPane(0);
		if (presenter.GetContentType() == 0) {
			SettingsManager settingsManager = SettingsManager.GetInstance();
			TEntryDoc refListedDoc = presenter.GetDoc();
			settingsManager.PutRefList(refListedDoc instanceof TMainDoc ? (TMainDoc) refListedDoc : null);
		}

		Intent theIntent = new Intent(this, HelpActivity.class);
		// FLAG_ACTIVITY_NO_HISTORY keeps the help screen off the back stack, so leaving it returns
		// here and it cannot be resumed later.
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
		// Saves the reference list for a text pane but leaves bHasInitialDisplayBeenRun alone.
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
		// The menu hides first. The presenter is looked up again after copying, so the clear goes
		// to whichever pane still has a selection, and nothing is cleared when the copy already
		// removed it.
		HideTextSelectionMenu();

		TPaneContentPresenter ref = GetPresenterWithActiveTextSelection();
		if (ref != null)
			ref.CopyTextSelection();
		ref = GetPresenterWithActiveTextSelection();
		if (ref != null)
			ref.KillTextSelection();
	}

	void shareSelectedText(View view) {
		// Checks the first pane before the second and takes the first selection found, clearing
		// it. With no selection the text stays empty and no share sheet opens.
		String selection = "";
		if (GetPresenterForPane(0) != null && GetPresenterForPane(0).HasActiveTextSelection()) {
			selection = GetPresenterForPane(0).GetSelectedText().toString();
			GetPresenterForPane(0).KillTextSelection();
		} else if (GetPresenterForPane(1) != null && GetPresenterForPane(1).HasActiveTextSelection()) {
			selection = GetPresenterForPane(1).GetSelectedText().toString();
			GetPresenterForPane(1).KillTextSelection();
		}
		HideTextSelectionMenu();
		if (!selection.equals("")) {
			Intent theIntent = new Intent(Intent.ACTION_SEND);
			theIntent.setType("text/plain");
			theIntent.putExtra(Intent.EXTRA_TEXT, selection);
			// createChooser always shows the system's app picker instead of using a default share
			// target.
			startActivity(Intent.createChooser(theIntent, getResources().getString(R.string.share_using)));
		}
	}

	void showActiveHighlightChooser(View view) {
		// The chooser is shared with the active-highlight path, so its mode is set before every
		// show.
		fHighlightChooser.SetIsForActiveHighlighting(false);
		fHighlightChooser.show(getSupportFragmentManager(), "HighlightChooser");
	}

	void deleteHighlightClick(View view) {
		// Does nothing when no pane has a selection.
		TPaneContentPresenter ref = GetPresenterWithActiveTextSelection();
		if (ref != null)
			ref.DoDeleteHighlight();
	}

	void toggleBookmarkClick(View view) {
		// Adds or removes a bookmark for the selection; ShowTextSelectionMenuAtPaneLocation set
		// the button's label to match.
		TPaneContentPresenter ref = GetPresenterWithActiveTextSelection();
		if (ref != null)
			ref.ToggleBookmark();
	}

	void onAudioSeekStop(SeekBar theSeekBar) {
		// The flag is cleared first so UpdateAudioControls can move the bar again. The seek uses
		// the bar's position, which holds the same units that GetAudioCurPosition set into it.
		fIsDraggingAudioSeekbar = false;
		AccordanceApp.SeekAudioPlayback((int)theSeekBar.getProgress());
	}

	void onAudioSeekStart(SeekBar theSeekBar) {
		fIsDraggingAudioSeekbar = true;
	}

	void onAudioSeekProgress(SeekBar theSeekBar, int progress, boolean fromUser) {
		// Reads the bar's own progress, the same value as the progress argument, so the label
		// follows the thumb during a drag and during updates from UpdateAudioControls.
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

	/**
	 * Runs the width setup once for each clear of fHasSetModulePickerMaxWidth; the resume layout
	 * listener calls it.
	 */
	void setModulePickerMaxWidthOnce() {
		if (!fHasSetModulePickerMaxWidth) {
			SetModulePickersMaxWidth();
			fHasSetModulePickerMaxWidth = true;
		}
	}

	@Override
	protected void onRestart() {
		AndroidLogger.Log(2, "accord-state", "AccordActivity.onRestart");
		super.onRestart();

		// A theme change while the activity was stopped rebuilds it, so the views are inflated
		// again under the new theme.
		if (p001Global.__Global.gIsNightMode != AccordanceApp.IsDarkTheme())
			recreate();
	}

	@Override
	public void onStart() {
		AndroidLogger.Log(2, "accord-state", "AccordActivity.onStart");
		super.onStart();

		// Started here and stopped in onStop, so the supervisor runs only while the activity is
		// visible.
		AnrSupervisor.Start();

		// SettingsManager's restart hook runs before onResume reads any preferences.
		SettingsManager.GetInstance().OnRestart();

		// Audio may have changed state while the activity was stopped; this brings the media bar
		// up to date.
		UpdateAudioControls();
	}

	@Override
	public void onResume() {
		// A holder for the flag that the layout listener below changes. Locals captured by an
		// anonymous class must be effectively final, so the flag lives in an object instead.
		class LayoutGlobaListener {
			boolean hasSetDoc;
			AccordActivity activity;
		};

		// The double braces make an anonymous subclass whose instance initializer sets hasSetDoc.
		final LayoutGlobaListener onGlobalLayoutListener = new LayoutGlobaListener() {{
			hasSetDoc = false;
		}};

		onGlobalLayoutListener.activity = this;
		AndroidLogger.Log(2, "accord-state", "AccordActivity.onResume");
		super.onResume();

		// Large screens keep the screen on by default and smaller ones do not, unless the user has
		// set the preference.
		boolean isLargeScreen = aldaLia.__Global.IsLargeScreen(this);

		if (SettingsManager.GetInstance().GetPreference("SettingsKeepScreenOnWhileReading",
				isLargeScreen)) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		} else {
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}

		// Both presenters are created here if needed and told their pane numbers, even in
		// single-pane mode.
		GetPresenterForPane(0).SetPaneNum(0);
		GetPresenterForPane(1).SetPaneNum(1);

		// A sync requested earlier through DropboxShouldSync is tried again on each resume.
		if (SettingsManager.GetInstance().GetPreference("DropboxShouldSync", false))
			DoDropboxSync();
		// Order matters. DoPanesRefresh applies display colors to the panes already present,
		// LoadDefaultValues then decides the modules and positions, the bundle is dropped so later
		// resumes use preferences or the backstack, and ConformToDefaultValues lays the views out
		// for that state.
		DoPanesRefresh();
		LoadDefaultValues(mSavedInstanceState);
		mSavedInstanceState = null;
		ConformToDefaultValues();

		onGlobalLayoutListener.hasSetDoc = false;
		// The listener removes itself when it fires. The hasSetDoc flag limits its work to the
		// first layout pass after this resume.
		fMainContainer.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						if (!onGlobalLayoutListener.hasSetDoc) {
							onGlobalLayoutListener.hasSetDoc = true;
							fMainContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
							onGlobalLayoutListener.activity.setModulePickerMaxWidthOnce();
							UpdateAudioControls();
						}
					}
				});

		// The first layout after this resume opens each pane's module (AccordActivityLayout).
		AccordActivityLayout paneLayout = new AccordActivityLayout();
		paneLayout.activity = this;
		fMainContainer.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(paneLayout));

		// Installed again on each resume; submitting the search box runs onResumeSearchAction.
		fSearchBox.SetOnSearchListener(new SearchBox.SearchBoxListener() {
			@Override
			public void onSearch() {
				onResumeSearchAction();
			}
		});
	}

	void onResumeSearchAction() {
		// Captures the typed text as the submitted search before anything else reads
		// fSearchString.
		fSearchString = fSearchBox.getText().toString();
		SettingsManager settingsManager = SettingsManager.GetInstance();
		// Search settings are loaded, given defaults when none exist, updated and saved again, so
		// the words/verses choice persists.
		settingsManager.LoadSearchSettings();
		if (settingsManager.mSettingsSearchOptions == null)
			settingsManager.mSettingsSearchOptions = new SettingsSearchOptions();
		// Only text panes have the words/verses toggle. Selection 1 marks a reference search in
		// both the settings and the first pane's document, which is cast unchecked to TMainDoc.
		if (fContentType1 == 0) {
			settingsManager.mSettingsSearchOptions.fIsReferenceSearch = fSearchWordsVersesToggle.GetSelected() == 1;
			TMainDoc mainDoc = (TMainDoc) GetPresenterForPane(0).GetDoc();
			mainDoc.fIsReferenceSearch = fSearchWordsVersesToggle.GetSelected() == 1;
		}
		settingsManager.SaveSearchSettings();

		// Run type 0 asks fRunnable to perform the search. Posting it defers the search until this
		// listener has returned.
		fRunnable.fRunType = 0;
		fHandler.post(fRunnable);

		// With text present, the bar closes and focus is cleared now, and onResumeClearFocus
		// clears it once more a second later.
		boolean hasSearchString = (fSearchString != null) && (fSearchString.length() > 0);
		if (hasSearchString) {
			ShowHideSearch(false);
			View focusedView = getCurrentFocus();
			if (focusedView != null) {
				focusedView.clearFocus();
			}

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
		AndroidLogger.Log(2, "accord-state", "AccordActivity.onPause");
		// A null bundle skips the backstack save and the framework call, leaving only the
		// SetJointSaveValue calls with a null bundle.
		onSaveInstanceState(null);
		super.onPause();
	}

	@Override
	public void onStop() {
		AndroidLogger.Log(2, "accord-state", "AccordActivity.onStop");
		// The same null-bundle save as in onPause.
		onSaveInstanceState(null);
		super.onStop();

		// Pairs with AnrSupervisor.Start() in onStart.
		AnrSupervisor.Stop();
	}

	@Override
	public void onDestroy() {
		AndroidLogger.Log(2, "accord-state", "AccordActivity.onDestroy");

		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// Resets the search if this is the task root; otherwise a Tool pane steps back through its hyperlink history first.
		AccordEvent accEvent = new AccordEvent();
		boolean hasSearchString = (fSearchString != null) && (!fSearchString.isEmpty());
		// Back clears a pending search instead of leaving only when this activity is the task
		// root; otherwise a search string has no effect on this decision.
		if (hasSearchString && isTaskRoot())
			fSearchBox.ClearSearch();
		else {
			// A tool in the first pane takes precedence; otherwise the second pane counts only
			// when two panes show.
			boolean bHasHelpDoc = (fContentType1 == 1) || ((fNumPanes > 1) && (fContentType2 == 1));
			if (bHasHelpDoc) {
				TPaneContentPresenter thePresenter;
				if (fContentType1 == 1) {
					thePresenter = GetPresenterForPane(0);
				} else {
					thePresenter = GetPresenterForPane(1);
				}
				// The version's file handle is refreshed before the help document is read. The
				// document is cast unchecked to THelpsMainDoc.
				thePresenter.GetVersion().RefreshFileHandle();
				THelpsMainDoc theDoc = (THelpsMainDoc) thePresenter.GetDoc();
				// Control 460, the same number the left arrow sends, moves the go-to back one
				// step. The event is cloned so the handler gets its own copy.
				if ((theDoc.fGoTo != null) && ((short)theDoc.fGoTo.fHyperIndex > 1)) {
					theDoc.fGoTo.UpdateGotoInfoAfterControlAction(460, (AccordEvent)accEvent.clone());
					thePresenter.InvalidateView();
					// The step moved the pane: its bar, the arrows and a linked pane follow.
					thePresenter.SyncScrollIndex();
					OnScroll(thePresenter);
					return;
				}
			}
			SettingsManager mySettingsManager = SettingsManager.GetInstance();
			// Records whether a backstack entry exists before leaving, so the next
			// LoadDefaultValues knows whether to pop it.
			mySettingsManager.mbCheckBackstack = mySettingsManager.HasIntentInBackstack();
			super.onBackPressed();
		}
	}

	// ---- merged from AccordActivity.4.java ----
	/**
	     * Main reading activity with one or two panes. The f-prefixed fields are the restorable state:
	     * onSaveInstanceState writes them and LoadDefaultValues reads them back.
	     */
 //0 = text, 1 = tool //0 = text, 1 = tool


        @Override
        public void onSaveInstanceState(Bundle outState) {
            AndroidLogger.Log(Log.VERBOSE, "accord-state", "AccordActivity.onSaveInstanceState");

            SettingsManager mySettingsManager = SettingsManager.GetInstance();

            // Only a real framework save writes the backstack; the null-bundle saves from onPause,
            // onStop and RunLibrarySelection skip it.
            if (null != outState) {
                mySettingsManager.SaveBackstack();
            }

            TMainDoc doc = null;
            int topIndex = 0;
            // Nothing is saved while the first pane has no module name.
            if (GetPresenterForPane(0) != null && fDocName1 != null && Integer.valueOf(fDocName1.length()) > 0) {
                //Pane 1
                //Top Remember main doc
                mySettingsManager.SetJointSaveValue(outState, "LastNumPanes", fNumPanes);
                // A top index of 0 or less is not written, so any earlier stored MainScrollOffset
                // stays in place.
                topIndex = GetPresenterForPane(0).GetTopIndex();
                if (0 < topIndex) {
                    mySettingsManager.SetJointSaveValue(outState, "MainScrollOffset", topIndex);
                }
                mySettingsManager.SetJointSaveValue(outState, "MainDocName", fDocName1);
                mySettingsManager.SetJointSaveValue(outState, "LastSearchString", GetPresenterForPane(0).GetSearchString());
                mySettingsManager.SetJointSaveValue(outState, "IsLinked", fArePanesLocked ? 1 : 0);
                mySettingsManager.SetJointSaveValue(outState, "IsReadingMode", fIsReadingMode ? 1 : 0);

                // The content type decides which last-used keys also get the name. A text pane
                // with a loaded text group updates LastTextDocName and its scroll; a tool updates
                // LastToolDocName, and reference tools also update LastReferenceToolDocName.
                switch (fContentType1){
                    case 0: //text
                        doc = (TMainDoc)GetPresenterForPane(0).GetDoc();
                        if(doc != null && doc.fThePane != null && doc.fThePane.fText != null) {
                            mySettingsManager.SetJointSaveValue(outState, "LastTextDocName", fDocName1);
                            if (0 < topIndex) {
                                mySettingsManager.SetJointSaveValue(outState, "LastTextScrollOffset", topIndex);
                            }
                        }
                        break;

                    case 1: //tool
                        mySettingsManager.SetJointSaveValue(outState, "LastToolDocName", fDocName1);
                        if (__Global.IsDocNameAReferenceTool(fDocName1)) {
                            mySettingsManager.SetJointSaveValue(outState, "LastReferenceToolDocName", fDocName1);
                        }
                        break;
                }
                // Single-pane only: the tool's alternate search string and word-group index.
                if (fNumPanes == 1) {
                    mySettingsManager.SetJointSaveValue(outState, "LastRefChars", fToolAltSearchString);
                    mySettingsManager.SetJointSaveValue(outState, "LastSearchIndex", fToolSearchWdGroupIndex);
                }//single pane

                //2nd pane
                if (fNumPanes > 1 && null != GetPresenterForPane(1)) {
                    mySettingsManager.SetJointSaveValue(outState, "SecondDocName", fDocName2);
                    mySettingsManager.SetJointSaveValue(outState, "SecondScrollOffset", GetPresenterForPane(1).GetTopIndex());
                    mySettingsManager.SetJointSaveValue(outState, "FirstPaneScreenPercent", fFirstPaneScreenPercent);

                    switch (fContentType2) {
                        case 0: //text
                            // A text in the second pane is written under LastToolDocName as well
                            // as LastText2ndPaneDocName.
                            mySettingsManager.SetJointSaveValue(outState, "LastToolDocName", fDocName2);
                            mySettingsManager.SetJointSaveValue(outState, "LastText2ndPaneDocName", fDocName2);
                            break;
                        case 1: //tool
                            mySettingsManager.SetJointSaveValue(outState, "LastToolDocName", fDocName2);
                            if (__Global.IsDocNameAReferenceTool(fDocName2)) {
                                mySettingsManager.SetJointSaveValue(outState, "LastReferenceToolDocName", fDocName2);
                            }
                            break;
                    }
                }//2nd pane exists
            }

            if (null != outState) {
                // The framework save runs last and only for a real bundle.
                super.onSaveInstanceState(outState);
            }
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent ev) {

            // Checked on every touch-down in the activity before the views see it. The event is
            // still passed on, so the same touch that starts hiding the palette reaches its
            // target.
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                // hide the active highlighting palette if it is showing
                if (getHighlightInterface() != null
                        && getHighlightInterface().IsActiveHighlightingPaletteVisible()) {
                    getHighlightInterface().SetActiveHighlightingVisible(false);
                }
            }
            return super.dispatchTouchEvent(ev);
        }

        //first pane defaults
        public void SetBaseDefaultValues(){
            // Clears the search in both the field and the first presenter, leaves reading mode,
            // and resets the default tool to the first reference tool.
            fSearchString = "";
            TPaneContentPresenter presenter = GetPresenterForPane(0);
            if(null != presenter) {
                presenter.SetSearchString(fSearchString);
            }
            fIsReadingMode = false;
            msDefaultToolDocName = __Global.GetFirstReferenceToolDocName();
        }

        public void LoadDefaultValues(Bundle savedInstanceState){
            String lastLibraryDocSelected = null;
            String lastInstantDetailsSelected = null;
            String lastPreferencesSelected = null;
            String oldDocName1;

            Intent myIntent = getIntent();
            // The three startup extras are read and then removed, so a later resume with the same
            // intent does not apply them again.
            lastLibraryDocSelected = myIntent.getStringExtra("Startup_From_Library_Flag");
            lastInstantDetailsSelected = myIntent.getStringExtra("Startup_From_Instant_Details");
            lastPreferencesSelected = myIntent.getStringExtra("Startup_From_Preferences_Flag");

            //remove non-persisted variables from intent
            myIntent.removeExtra("Startup_From_Library_Flag");
            myIntent.removeExtra("Startup_From_Instant_Details");
            myIntent.removeExtra("Startup_From_Preferences_Flag");

            //defaults and then overwrite from saved key,value pairs
            oldDocName1 = fDocName1;
            // The previous first-pane name is kept to detect a change at the end. Each branch
            // below overrides this single-pane default as needed.
            fNumPanes = 1;

            SettingsManager mySettingsManager = SettingsManager.GetInstance();

            //Backstack Persistence
            if (savedInstanceState != null) {
                // With a real bundle, SettingsManager reloads its stored backstack before any
                // branch below can pop from it.
                mySettingsManager.LoadBackstack();
            }

            // Branches run in priority order: a library pick, an instant-details jump, a return
            // from preferences, a pending backstack entry, a saved bundle, and stored preferences
            // last.
            if (lastLibraryDocSelected != null && lastLibraryDocSelected.length() > 0) {
                AndroidLogger.Log(Log.VERBOSE, "accord-defaults", "Library");
                fNumPanes = 1;
                fDocName1 = lastLibraryDocSelected;
                fToolSearchWdGroupIndex = 1;
                SetBaseDefaultValues();
                // A library start may carry a bookmark to scroll to; without the extra the
                // presenter keeps its position.
                if(myIntent.hasExtra("Startup_From_Library_Scroll_Index")) {
                    int scrollToThisBookmark = myIntent.getIntExtra("Startup_From_Library_Scroll_Index", 0);
                    GetPresenterForPane(0).SetScrollIndexFromBookmark(scrollToThisBookmark);
                }
            } else if (lastInstantDetailsSelected != null && lastInstantDetailsSelected.length() > 0) {
                AndroidLogger.Log(Log.VERBOSE, "accord-defaults", "Instant Details");
                // The extra holds five tab-separated fields: module, search, alternate search,
                // word-group index and scroll index. Example: "MOD\tword\t\t2\t15" gives module
                // MOD, search word, an empty alternate, group 2 and scroll 15. Fewer fields throw
                // ArrayIndexOutOfBoundsException.
                String[] instantInfo = lastInstantDetailsSelected.split("\t");

                fNumPanes = 1;
                fDocName1 = new String(instantInfo[0]);
                fSearchString = new String(instantInfo[1]);
                // A search made only of whitespace counts as no search.
                if (fSearchString.trim().isEmpty()) {
                    fSearchString = "";
                }
                fToolAltSearchString = new String(instantInfo[2]);
                fToolSearchWdGroupIndex = Integer.parseInt(instantInfo[3]);
                GetPresenterForPane(0).SetSearchString(fSearchString);
                GetPresenterForPane(0).SetScrollIndex(Integer.parseInt(instantInfo[4]));
                // Instant-details jumps always open in reading mode.
                fIsReadingMode = true;
                msDefaultToolDocName = mySettingsManager.GetPreference("LastToolDocName", __Global.GetFirstReferenceToolDocName());

            } else if (lastPreferencesSelected != null && lastPreferencesSelected.length() > 0) {

                AndroidLogger.Log(Log.VERBOSE, "accord-defaults", "STARTUP_FROM_PREFERENCES");
                //restore last-used parameters
                fNumPanes = (short) mySettingsManager.GetPreference("LastNumPanes", 1);
                // Reads the same keys that onSaveInstanceState writes; the defaults apply on first
                // run.
                fDocName1 = mySettingsManager.GetPreference("MainDocName", __Global.GetFirstTextDocName());
                fSearchString = mySettingsManager.GetPreference("LastSearchString", "");
                fIsReadingMode = mySettingsManager.GetPreference("IsReadingMode", 0) != 0;
                msDefaultToolDocName = mySettingsManager.GetPreference("LastToolDocName", __Global.GetFirstReferenceToolDocName());
                GetPresenterForPane(0).SetScrollIndex(mySettingsManager.GetPreference("MainScrollOffset", 1));
                scrollIndexCanvas1 = GetPresenterForPane(0).GetScrollIndex();
                // Panes default to locked when no value is stored.
                fArePanesLocked = mySettingsManager.GetPreference("IsLinked", 1) != 0;

                if (fNumPanes == 1) {
                    fToolAltSearchString = mySettingsManager.GetPreference("LastRefChars", "");
                    fToolSearchWdGroupIndex = mySettingsManager.GetPreference("LastSearchIndex", 0);
                    GetPresenterForPane(0).SetSearchString(fSearchString);
                } else {
                    fDocName2 = mySettingsManager.GetPreference("SecondDocName", fDocName1);
                    // Read as a nullable Float, so a missing value becomes 0, which the end of
                    // this method turns into 0.5.
                    Float firstPanePercent = mySettingsManager.GetPreference("FirstPaneScreenPercent", (Float) null);
                    fFirstPaneScreenPercent = firstPanePercent != null ? firstPanePercent.floatValue() : 0.0f;
                    scrollIndexCanvas2 = mySettingsManager.GetPreference("SecondScrollOffset", 1);
                    // The second pane takes its place too (locked, it would lead the first back).
                    GetPresenterForPane(1).SetScrollIndex(scrollIndexCanvas2);
                    // AdjustIfToolToText swaps a tool in the first pane for the last text.
                    // toggleSecondPaneClick likewise refuses a second pane beside a first-pane
                    // tool.
                    AdjustIfToolToText();
                    msDefaultText2ndPaneDocName = mySettingsManager.GetPreference("LastText2ndPaneDocName", fDocName1);
                }
            } else if (mySettingsManager.mbCheckBackstack && mySettingsManager.HasIntentInBackstack()){
                // The backstack is used only when onBackPressed set mbCheckBackstack and an entry
                // still exists.
                AndroidLogger.Log(Log.VERBOSE, "accord-defaults", "Backstack");

                    /*
                    @backstack - same as preferences but load from stack in SettingsManager.
                     */
                boolean ignoreBoolean = false;
                Boolean ignoreValBoolean = false;
                String ignoreString = null;
                int intScrollPosition = 0;

                // Each value is wrapped in a VarParameter so PopIntentBackstack can write it back,
                // and the order must match PushIntentBackstack's arguments. The empty string and
                // the two false values that PushIntentBackstack passes come back in the ignored
                // holders.
                VarParameter<Short> numPanes = new VarParameter<Short>((short) fNumPanes );
                VarParameter<String>  mainDocname = new VarParameter<String>(fDocName1);
                VarParameter<String>  twoPCdocname = new VarParameter<String>(fDocName2);
                VarParameter<String>  searchString = new VarParameter<String>(fSearchString);
                VarParameter<String>  toolAltSearchString = new VarParameter<String>(fToolAltSearchString);
                VarParameter<String>  lastToolDocName = new VarParameter<String>(msDefaultToolDocName);
                VarParameter<String>  txtTwoPDocname = new VarParameter<String>(msDefaultText2ndPaneDocName);
                VarParameter<String>  ignoredStringHolder = new VarParameter<String>(ignoreString);
                VarParameter<Integer> scrollIndex = new VarParameter<Integer>(scrollIndexCanvas1);
                VarParameter<Integer> twoPCscrollIndex = new VarParameter<Integer>(intScrollPosition);
                VarParameter<Integer> searchIndex = new VarParameter<Integer>(fToolSearchWdGroupIndex);
                VarParameter<Float> paneScreenPercent = new VarParameter<Float>(fFirstPaneScreenPercent);
                VarParameter<Boolean> readingMode = new VarParameter<Boolean>(fIsReadingMode);
                VarParameter<Boolean> ignoredValHolder = new VarParameter<Boolean>(ignoreValBoolean);
                VarParameter<Boolean> ignoredBooleanHolder = new VarParameter<Boolean>(ignoreBoolean);
                VarParameter<Boolean> linked = new VarParameter<Boolean>(fArePanesLocked);
                mySettingsManager.PopIntentBackstack(numPanes, mainDocname, twoPCdocname, searchString, toolAltSearchString, lastToolDocName, txtTwoPDocname, ignoredStringHolder, scrollIndex, twoPCscrollIndex, searchIndex, paneScreenPercent, readingMode, ignoredValHolder, ignoredBooleanHolder, linked);
                fNumPanes = numPanes.Value.shortValue();
                fDocName1 = mainDocname.Value;
                fDocName2 = twoPCdocname.Value;
                fSearchString = searchString.Value;
                fToolAltSearchString = toolAltSearchString.Value;
                msDefaultToolDocName = lastToolDocName.Value;
                msDefaultText2ndPaneDocName = txtTwoPDocname.Value;
                String ignoredString = ignoredStringHolder.Value;
                scrollIndexCanvas1 = scrollIndex.Value;
                int scrollIndexCanvas2 = twoPCscrollIndex.Value;
                fToolSearchWdGroupIndex = searchIndex.Value;
                fFirstPaneScreenPercent = paneScreenPercent.Value;
                fIsReadingMode = readingMode.Value;
                boolean ignoredVal = ignoredValHolder.Value;
                boolean ignoredBoolean = ignoredBooleanHolder.Value;
                fArePanesLocked = linked.Value;


                GetPresenterForPane(0).SetScrollIndex(scrollIndexCanvas1);
                GetPresenterForPane(0).SetSearchString(fSearchString);
                if (fNumPanes > 1){
                    GetPresenterForPane(1).SetScrollIndex(scrollIndexCanvas2);
                }
                // Only this branch sets the search box here; ConformToDefaultValues sets it again
                // later.
                fSearchBox.setText(fSearchString);

            } else if (null != savedInstanceState) {
                // Restores from the bundle written by onSaveInstanceState, with the same keys and
                // defaults as the preference branches.
                AndroidLogger.Log(Log.VERBOSE, "accord-defaults", "savedInstanceState");
                // Restore state from the previous saved instance
                fNumPanes = (short) savedInstanceState.getInt("LastNumPanes", 1);
                fDocName1 = savedInstanceState.getString("MainDocName", __Global.GetFirstTextDocName());
                fSearchString = savedInstanceState.getString("LastSearchString", "");
                fIsReadingMode = savedInstanceState.getInt("IsReadingMode", 0) != 0;
                msDefaultToolDocName = savedInstanceState.getString("LastToolDocName", __Global.GetFirstReferenceToolDocName());
                scrollIndexCanvas1 = savedInstanceState.getInt("MainScrollOffset", 1);
                GetPresenterForPane(0).SetScrollIndex(scrollIndexCanvas1);
                fArePanesLocked = savedInstanceState.getInt("IsLinked", 1) != 0;
                if (fNumPanes == 1) {
                    // The word-group index comes from preferences, not from the bundle.
                    fToolSearchWdGroupIndex = mySettingsManager.GetPreference("LastSearchIndex", 0);
                    GetPresenterForPane(0).SetSearchString(fSearchString);
                } else {
                    fDocName2 = savedInstanceState.getString("SecondDocName", fDocName1);
                    fFirstPaneScreenPercent = savedInstanceState.getFloat("FirstPaneScreenPercent", 0.0f);
                    scrollIndexCanvas2 = savedInstanceState.getInt("SecondScrollOffset", 1);
                    GetPresenterForPane(1).SetScrollIndex(scrollIndexCanvas2);
                    AdjustIfToolToText();
                    msDefaultText2ndPaneDocName = savedInstanceState.getString("LastText2ndPaneDocName", fDocName1);
                }
            } else
            {
                // The default case: the last values stored in preferences, with first-run
                // defaults.
                AndroidLogger.Log(Log.VERBOSE, "accord-defaults", "Preferences");
                //restore last-used parameters
                fNumPanes = (short) mySettingsManager.GetPreference("LastNumPanes", 1);
                fDocName1 = mySettingsManager.GetPreference("MainDocName", __Global.GetFirstTextDocName());
                fSearchString = mySettingsManager.GetPreference("LastSearchString", "");
                fIsReadingMode = mySettingsManager.GetPreference("IsReadingMode", 0) != 0;
                msDefaultToolDocName = mySettingsManager.GetPreference("LastToolDocName", __Global.GetFirstReferenceToolDocName());
                scrollIndexCanvas1 = mySettingsManager.GetPreference("MainScrollOffset", 1);
                GetPresenterForPane(0).SetScrollIndex(scrollIndexCanvas1);
                fArePanesLocked = mySettingsManager.GetPreference("IsLinked", 1) != 0;

                if (fNumPanes == 1) {
                    fToolSearchWdGroupIndex = mySettingsManager.GetPreference("LastSearchIndex", 0);
                    GetPresenterForPane(0).SetSearchString(fSearchString);
                } else {
                    fDocName2 = mySettingsManager.GetPreference("SecondDocName", fDocName1);
                    Float firstPanePercent = mySettingsManager.GetPreference("FirstPaneScreenPercent", (Float) null);
                    fFirstPaneScreenPercent = firstPanePercent != null ? firstPanePercent.floatValue() : 0.0f;
                    scrollIndexCanvas2 = mySettingsManager.GetPreference("SecondScrollOffset", 1);
                    GetPresenterForPane(1).SetScrollIndex(scrollIndexCanvas2);
                    AdjustIfToolToText();
                    msDefaultText2ndPaneDocName = mySettingsManager.GetPreference("LastText2ndPaneDocName", fDocName1);
                }
            }

            // In single-pane mode, a name that is not an existing tool is checked as a text.
            // EnsureTextExists rewrites the name through its VarParameter when needed, and a false
            // result sends the pane to index 1.
            if (fNumPanes == 1) {
                //check doc existence
                if(!__Global.ToolExists(fDocName1, false)){
                    VarParameter<String> checkDocName = new VarParameter<String>(fDocName1);
                    boolean isDefaultDocName = __Global.EnsureTextExists(checkDocName);
                    fDocName1 = checkDocName.Value;
                    if (!isDefaultDocName){
                        //go back to top
                        GetPresenterForPane(0).SetScrollIndex(1);
                    }
                }

                // The presenter reloads only when a previously shown module changed; on first load
                // oldDocName1 is null and SetDoc is not called here.
                if (oldDocName1 != null && !oldDocName1.equalsIgnoreCase(fDocName1)) {
                    GetPresenterForPane(0).SetDoc(fDocName1);
                }
            } else {
                //check main doc existence
                VarParameter<String> checkDocName = new VarParameter<String>(fDocName1);
                // With two panes the first name is checked only as a text, while the second may be
                // either an existing tool or a text.
                boolean isDefaultDocName = __Global.EnsureTextExists(checkDocName);
                fDocName1 = checkDocName.Value;
                if (!isDefaultDocName){
                    //go back to top
                    scrollIndexCanvas1 = 1;
                }

                //check 2p retained tool or text doc existence
                if(!__Global.ToolExists(fDocName2, true)){
                    VarParameter<String> check2pDocName = new VarParameter<String>(fDocName2);
                    boolean wasDefaultDocName = __Global.EnsureTextExists(check2pDocName);
                    fDocName2 = check2pDocName.Value;
                    if (!wasDefaultDocName){
                        //go back to top
                        scrollIndexCanvas2 = 1;
                    }
                }
            }

            // The holders are reused for both panes. A failed lookup keeps the previous content
            // type.
            VarParameter<Integer>  contentTypeHolder = new VarParameter<Integer>(0);
            VarParameter<Integer>  helpsTypeHolder = new VarParameter<Integer>(0);
            VarParameter<Integer>  openHelpsTabHelpsAndTutorsHolder = new VarParameter<Integer>(0);
            int contentType1 = 0;
            int contentType2 = 0;

            boolean getTextSuccess = __Global.GetTextOrToolTypeAndOffset(fDocName1, contentTypeHolder, helpsTypeHolder,  openHelpsTabHelpsAndTutorsHolder);
            contentType1 = contentTypeHolder.Value;
            int helpsType1 = helpsTypeHolder.Value;
            int openHelpsTabHelpsAndTutorsHint1 = openHelpsTabHelpsAndTutorsHolder.Value;

            if (getTextSuccess) {
                fContentType1 = contentType1;
            }

            if (fNumPanes > 1) {
                getTextSuccess = __Global.GetTextOrToolTypeAndOffset(fDocName2, contentTypeHolder, helpsTypeHolder,  openHelpsTabHelpsAndTutorsHolder);
                contentType2 = contentTypeHolder.Value;
                int helpsType2 = helpsTypeHolder.Value;
                int openHelpsTabHelpsAndTutorsHint2 = openHelpsTabHelpsAndTutorsHolder.Value;
                if (getTextSuccess) {
                    fContentType2 = contentType2;
                }
            }

            // Display titles follow the final names; the second is computed only for a non-empty
            // name.
            fHumanReadableDocName1 = GetHumanModuleTitle(fDocName1);
            if (fDocName2 != null && __Extensions.isNotEmpty(fDocName2)) {
                fHumanReadableDocName2 = GetHumanModuleTitle(fDocName2);
            }

            // fall back to an even split when no pane percentage was restored
            if (fNumPanes > 1 && fFirstPaneScreenPercent == 0) {
                fFirstPaneScreenPercent = 0.5f;
            }
        }

    
	// ---- merged from AccordActivity.5.java ----


    public void ConformToDefaultValues()
    {
        float screenPercent;

        // One pane fills the container (1.0) with orientation 0. Two panes use the saved split and
        // start stacked (2).
        if(fNumPanes == 1)
        {
            screenPercent = 1.0f;
            fPanesOrientation = 0;
        }
        else
        {
            fPanesOrientation = 2;
            screenPercent = fFirstPaneScreenPercent;
            SettingsManager theSettingsManager = SettingsManager.GetInstance();
            // Side by side (1) in landscape unless forced vertical, or in portrait when forced
            // horizontal. && binds tighter than ||, so the test reads as (landscape and not
            // forced) or (portrait and forced).
            boolean isLandscapeInternalSplit = theSettingsManager.GetPreference("ForcePaneOrientationLandscapeVertical", false);
            boolean isPortraitInternalSplit = theSettingsManager.GetPreference("ForcePaneOrientationPortraitHorizontal", false);

            //Now pick the default pane orientation.
            if((IsLandscape() && ! isLandscapeInternalSplit) || (! IsLandscape()) && isPortraitInternalSplit)
                fPanesOrientation = 1;
        }

        // IsHorizontalPanesMode can be true with a single pane in landscape, so the side-by-side
        // constraints may be set up before a second pane shows.
        if(IsHorizontalPanesMode())
        {
            SetupForHorizontalPaneMode();
        }

        SetFirstPaneScreenPercent(screenPercent);

        // Margin preference 0 is narrow, 1 normal (the default) and 2 wide. Any other value leaves
        // both margins at 0.
        int whichPageMarginPref = SettingsManager.GetInstance().GetPreference("SettingsPageMargin", 1);
        int margins = 0;

        switch(whichPageMarginPref)
        {
            case 0 :
                margins = (int)(getResources().getDimension(R.dimen.content_padding_horizontal_narrow));
                break;
            case 1 :
                margins = (int)(getResources().getDimension(R.dimen.content_padding_horizontal_normal));
                break;
            case 2 :
                margins = (int)(getResources().getDimension(R.dimen.content_padding_horizontal_wide));
                break;
            default :
                switch(whichPageMarginPref)
                {
                    case 0:
                        margins = (int)(getResources().getDimension(R.dimen.content_padding_horizontal_narrow));
                        break;
                    case 1:
                        margins = (int)(getResources().getDimension(R.dimen.content_padding_horizontal_normal));
                        break;
                    case 2:
                        margins = (int)(getResources().getDimension(R.dimen.content_padding_horizontal_wide));
                        break;
                }
                break;
        }

        // Only the left and right padding change; top and bottom keep their layout values.
        if(fFirstPaneContainer != null)
            fFirstPaneContainer.setPadding(margins, fFirstPaneContainer.getPaddingTop(), margins, fFirstPaneContainer.getPaddingBottom());

        if(fSecondPaneContainer != null)
            fSecondPaneContainer.setPadding(margins, fSecondPaneContainer.getPaddingTop(), margins, fSecondPaneContainer.getPaddingBottom());

        UpdateTogglePaneButtonState();
        UpdatePaneOrientationButton();

        // If we are recreating because of a change in app theme, leave reading mode and show the view settings dialog.

        if(SettingsManager.GetInstance().GetPreference("SettingsIsRecreateFromThemeChange", false))
        {
            // The flag is cleared at once, so only the first conform after a theme change opens
            // the dialog.
            SettingsManager.GetInstance().SetPreference("SettingsIsRecreateFromThemeChange", false);

            fIsReadingMode = false;
            AdjustViewsForCurrentReadingMode();
            ShowViewSettingsDialog();
        }
        else if(fIsShowingTutorial)
        {
            // While the tutorial runs, the bars stay visible for its tips to point at.
            fIsReadingMode = false;
            AdjustViewsForCurrentReadingMode();
        }
        else
        {
            // Otherwise every conform enters reading mode and closes the search bar.
            fIsReadingMode = true;
            AdjustViewsForCurrentReadingMode();
            ShowHideSearch(false);
        }

        // Applying the lock also refreshes its button and, when locked, syncs the panes.
        SetPaneLock(fArePanesLocked);

        fSearchBox.setText(fSearchString);
        // Places the cursor at the end of the restored text.
        fSearchBox.setSelection(fSearchString.length());

        SetupSearchBars();
    }

    public void PushIntentBackStack()
    {
        // The second pane's top index is sent only with two panes, and 0 otherwise.
        int secondPaneCanonIndex = 0;
        if(fNumPanes > 1)
        {
            secondPaneCanonIndex = GetPresenterForPane(1).GetTopIndex();
        }

        // The argument order must match PopIntentBackstack in LoadDefaultValues. The empty string
        // and the two false values fill slots that are read back and ignored.
        SettingsManager.GetInstance().PushIntentBackstack(
            (short)fNumPanes, fDocName1, fDocName2, fSearchString, fToolAltSearchString, msDefaultToolDocName,
            msDefaultText2ndPaneDocName, "",
            GetPresenterForPane(0).GetTopIndex(), secondPaneCanonIndex,
            fToolSearchWdGroupIndex, fFirstPaneScreenPercent, fIsReadingMode, false, false,
            fArePanesLocked);
    }

    public void DoPanesRefresh()
    {
        VerseDisplayRec aVerseDisplayRec = null;
        HelpsDisplayRec aHelpsDisplayRec = null;
        int contentType = 0;
        int toolType = 0;
        int offset = 0;

        SettingsManager mySettingsManager = SettingsManager.GetInstance();

        // The preference is compared with the current theme. A dark theme with false converts the
        // stored colors to night colors; a light theme with true restores the earlier colors.
        boolean isPreNightModeCurrent = mySettingsManager.GetPreference("SettingsIsPreNightModeCurrent", false);

        // If we have switched from Day Mode to Night Mode, first backup current display recs and then
        // populate them with night mode colors.

        if(AccordanceApp.IsDarkTheme() && !(isPreNightModeCurrent))
        {
            // Untyped VarParameters carry the records out of the global getters.
            VarParameter verseDisplayRec = new VarParameter(aVerseDisplayRec);
            VarParameter helpsDisplayRec = new VarParameter(aHelpsDisplayRec);
            p030Settings.__Global.GetDefaultDisplayInfo(verseDisplayRec);
            aVerseDisplayRec = (VerseDisplayRec)verseDisplayRec.Value;
            p030Settings.__Global.InitToolsDisplayInfo(helpsDisplayRec, false);
            aHelpsDisplayRec = (HelpsDisplayRec)helpsDisplayRec.Value;

            // The current colors are backed up before they are overwritten, so
            // RestoreDisplayFromNightMode can bring them back.
            mySettingsManager.BackupDisplayBeforeNightMode(aVerseDisplayRec, aHelpsDisplayRec);

            // Override the display colors with the night mode colors.

            aVerseDisplayRec.fTextColor = (short) p030Settings.__Global.gNightModeColors.fTextColor;
            aVerseDisplayRec.fPaneColor = (short) p030Settings.__Global.gNightModeColors.fPaneColor;
            aVerseDisplayRec.fRefColor = (short) p030Settings.__Global.gNightModeColors.fRefColor;
            aVerseDisplayRec.fHitsColor = (short) p030Settings.__Global.gNightModeColors.fHitsColor;

            RGBColor custTextColor = p030Settings.__Global.gNightModeColors.fCustomTextColor;
            // Custom colors are cloned, so the display records do not share RGBColor objects with
            // gNightModeColors.
            aVerseDisplayRec.fCustomTextColor = (custTextColor != null) ? (RGBColor)custTextColor.clone() : custTextColor;

            RGBColor custPaneColor = p030Settings.__Global.gNightModeColors.fCustomPaneColor;
            aVerseDisplayRec.fCustomPaneColor = (custPaneColor != null) ? (RGBColor)custPaneColor.clone() : custPaneColor;

            RGBColor custRefColor = p030Settings.__Global.gNightModeColors.fCustomRefColor;
            aVerseDisplayRec.fCustomRefColor = (custRefColor != null) ? (RGBColor)custRefColor.clone() : custRefColor;

            RGBColor custHitsColor = p030Settings.__Global.gNightModeColors.fCustomHitsColor;
            aVerseDisplayRec.fCustomHitsColor = (custHitsColor != null) ? (RGBColor)custHitsColor.clone() : custHitsColor;

            aHelpsDisplayRec.fTextColor = (short) p030Settings.__Global.gNightModeColors.fTextColor;
            aHelpsDisplayRec.fPaneColor = (short) p030Settings.__Global.gNightModeColors.fPaneColor;
            aHelpsDisplayRec.fHyperColor = (short) p030Settings.__Global.gNightModeColors.fHyperColor;
            aHelpsDisplayRec.fHitsColor = (short) p030Settings.__Global.gNightModeColors.fHitsColor;

            RGBColor helpsCustTextColor = p030Settings.__Global.gNightModeColors.fCustomTextColor;
            aHelpsDisplayRec.fCustomTextColor = (helpsCustTextColor != null) ? (RGBColor)helpsCustTextColor.clone() : helpsCustTextColor;

            RGBColor helpsCustPaneColor = p030Settings.__Global.gNightModeColors.fCustomPaneColor;
            aHelpsDisplayRec.fCustomPaneColor = (helpsCustPaneColor != null) ? (RGBColor)helpsCustPaneColor.clone() : helpsCustPaneColor;

            RGBColor helpsCustHyperColor = p030Settings.__Global.gNightModeColors.fCustomHyperColor;
            aHelpsDisplayRec.fCustomHyperColor = (helpsCustHyperColor != null) ? (RGBColor)helpsCustHyperColor.clone() : helpsCustHyperColor;

            RGBColor helpsCustHitsColor = p030Settings.__Global.gNightModeColors.fCustomHitsColor;
            aHelpsDisplayRec.fCustomHitsColor = (helpsCustHitsColor != null) ? (RGBColor)helpsCustHitsColor.clone() : helpsCustHitsColor;

            // Both records are saved, so later reads of the default display return the night
            // colors.
            galveFen.__Global.SaveTextSettingsValues(aVerseDisplayRec);
            galveFen.__Global.SaveToolDefaults(aHelpsDisplayRec);
        }

        // If we are Switching from Night Mode to Day Mode, first get the current display recs (with their changed night mode colors).
        // Then restore the recs (with their pre night mode colors).

        else if((!(AccordanceApp.IsDarkTheme())) && isPreNightModeCurrent)
        {
            VarParameter verseDisplayRec = new VarParameter(aVerseDisplayRec);
            VarParameter helpsDisplayRec = new VarParameter(aHelpsDisplayRec);
            p030Settings.__Global.GetDefaultDisplayInfo(verseDisplayRec);
            aVerseDisplayRec = (VerseDisplayRec)verseDisplayRec.Value;
            p030Settings.__Global.InitToolsDisplayInfo(helpsDisplayRec, false);
            aHelpsDisplayRec = (HelpsDisplayRec)helpsDisplayRec.Value;

            VarParameter verseDisplayRecRestore = new VarParameter(aVerseDisplayRec);
            VarParameter helpsDisplayRecRestore = new VarParameter(aHelpsDisplayRec);
            // The restore receives the current records and hands back records carrying the
            // backed-up colors.
            mySettingsManager.RestoreDisplayFromNightMode(verseDisplayRecRestore, helpsDisplayRecRestore);
            aVerseDisplayRec = (VerseDisplayRec)verseDisplayRecRestore.Value;
            aHelpsDisplayRec = (HelpsDisplayRec)helpsDisplayRecRestore.Value;

            galveFen.__Global.SaveTextSettingsValues(aVerseDisplayRec);
            galveFen.__Global.SaveToolDefaults(aHelpsDisplayRec);
        }

        // Until the view settings save one in this process, the current displays are the saved ones.
        if (mySettingsManager.mVerseDisplayRec == null)
        {
            VarParameter<VerseDisplayRec> savedDisplay = new VarParameter<VerseDisplayRec>(null);
            p030Settings.__Global.GetDefaultDisplayInfo(savedDisplay);
            mySettingsManager.mVerseDisplayRec = savedDisplay.Value;
        }
        if (mySettingsManager.mHelpsDisplayRec == null)
        {
            VarParameter<HelpsDisplayRec> savedToolDisplay = new VarParameter<HelpsDisplayRec>(null);
            p030Settings.__Global.InitToolsDisplayInfo(savedToolDisplay, false);
            mySettingsManager.mHelpsDisplayRec = savedToolDisplay.Value;
        }

        TPaneContentPresenter thePresenter1 = GetPresenterForPane(0);
        TProtoVersion theVersion1 = thePresenter1.GetVersion();
        // The first pane's version file handle is refreshed before the pane is redrawn.
        if(theVersion1 != null)
        {
            theVersion1.RefreshFileHandle();
        }

        // fetch the pane
        VarParameter pane = new VarParameter(null);
        thePresenter1 = GetPresenterForPane(0);
        TProtoPaneDoc theDoc1 = (TGoToDoc)((thePresenter1 == null) ? null : thePresenter1.GetDoc());
        // With no document or no pane, nothing below changes for pane 0.
        pane.Value = (theDoc1 == null) ? null : theDoc1.fThePane;       //get pane 0

        if(pane.Value == null)
        {
            ;
        }
        else if(fContentType1 == 0)
        {
            // A text pane gets the saved verse display converted for this module's settings type.
            // GetTextOrToolTypeAndOffset supplies the offset, and a failed lookup leaves the pane
            // as it was.
            if(mySettingsManager.mVerseDisplayRec != null)
            {
                VarParameter versionOrHelpsType = new VarParameter(Integer.valueOf(contentType));
                VarParameter helpsType = new VarParameter(Integer.valueOf(toolType));
                VarParameter aValueType = new VarParameter(Integer.valueOf(offset));

                // fill those above with correct stuff
                boolean verOrHelp = galveFen.__Global.GetTextOrToolTypeAndOffset(fDocName1, versionOrHelpsType, helpsType, aValueType);
                contentType = (Integer)versionOrHelpsType.Value;
                toolType = (Integer)helpsType.Value;
                offset = (Integer)aValueType.Value;
                if(verOrHelp == true)
                {
                    VerseDisplayRec displayPtr = mySettingsManager.mVerseDisplayRec;
                    ((TProtoPane)pane.Value).fPaneDefaultDisplay.verseDisplay = galveFen.__Global.getDefaultDisplayFromDisplay(displayPtr, galveFen.__Global.getSaveTextSettingsValueType(offset));

                    __Global.RefreshPane((TProtoPane)pane.Value);   // do a 'refresh' of that pane
                    GetPresenterForPane(0).InvalidateView();
                }
            }
        }
        else
        {
            // A tool pane gets the saved tool display through DuplicateThyself, then is refreshed
            // and redrawn.
            if(mySettingsManager.mHelpsDisplayRec != null)
            {
                ((TProtoPane)pane.Value).fPaneDefaultDisplay.toolsDisplay = mySettingsManager.mHelpsDisplayRec.DuplicateThyself();

                __Global.RefreshPane((TProtoPane)pane.Value);

                GetPresenterForPane(0).InvalidateView();
            }
        }

        // do the same for the second pane

        if(fNumPanes > 1)
        {
            // The second pane goes through the same steps using its own module name and content
            // type.
            TPaneContentPresenter thePresenter = GetPresenterForPane(1);
            TProtoVersion theVersion = thePresenter.GetVersion();
            if(theVersion != null)
            {
                theVersion.RefreshFileHandle();
            }

            VarParameter pane1 = new VarParameter(null);

            thePresenter = GetPresenterForPane(1);
            TProtoPaneDoc theDoc = (TGoToDoc)((thePresenter == null) ? null : thePresenter.GetDoc());
            pane1.Value = (theDoc == null) ? null : theDoc.fThePane;       //get pane 1

            if(pane1.Value == null)
            {
                ;
            }
            else
            {
                if(fContentType2 == 0)
                {
                    if(mySettingsManager.mVerseDisplayRec != null)
                    {
                        VarParameter versionOrHelpsType = new VarParameter(Integer.valueOf(contentType));
                        VarParameter helpsType = new VarParameter(Integer.valueOf(toolType));
                        VarParameter aValueType = new VarParameter(Integer.valueOf(offset));

                        // fill those above with correct stuff
                        boolean verOrHelp = galveFen.__Global.GetTextOrToolTypeAndOffset(fDocName2, versionOrHelpsType, helpsType, aValueType);
                        contentType = (Integer)versionOrHelpsType.Value;
                        toolType = (Integer)helpsType.Value;
                        offset = (Integer)aValueType.Value;

                        if(verOrHelp == true)
                        {
                            VerseDisplayRec displayPtr = mySettingsManager.mVerseDisplayRec;
                            ((TProtoPane)pane1.Value).fPaneDefaultDisplay.verseDisplay = galveFen.__Global.getDefaultDisplayFromDisplay(displayPtr, galveFen.__Global.getSaveTextSettingsValueType(offset));

                            __Global.RefreshPane((TProtoPane)pane1.Value);

                            GetPresenterForPane(1).InvalidateView();
                        }
                    }
                }
                else if (mySettingsManager.mHelpsDisplayRec != null)
                {
                    ((TProtoPane)pane1.Value).fPaneDefaultDisplay.toolsDisplay = mySettingsManager.mHelpsDisplayRec.DuplicateThyself();

                    __Global.RefreshPane((TProtoPane)pane1.Value);
                    GetPresenterForPane(1).InvalidateView();
                }
            }
        }

        // Background colors follow the refreshed display settings.
        SyncBackgroundColors();
    }

    public void SyncBackgroundColors()
    {
        OTColor theOTBgColor1 = new OTColor();
        OTColor theOTBgColor2 = new OTColor();
        // Holds the pane color reference from the display record; a negative value leaves the
        // container backgrounds unchanged.
        int bgColor1RGB;

        VerseDisplayRec theDisplayInfo = null;
        HelpsDisplayRec theHelpsDisplayInfo = null;

        if(fContentType1 == 0)
        {
            // Text panes read the verse display defaults; tool panes read the tool defaults.
            VarParameter versionDisplayRec = new VarParameter(theDisplayInfo);
            p030Settings.__Global.GetDefaultDisplayInfo(versionDisplayRec);

            theDisplayInfo = (VerseDisplayRec)versionDisplayRec.Value;
            bgColor1RGB = theDisplayInfo.fPaneColor;

            if (bgColor1RGB > -1)
            {
                // 10 selects the custom pane color
                if (bgColor1RGB == 10)
                {
                    RGBColor custPaneColor = theDisplayInfo.fCustomPaneColor;
                    theOTBgColor1 = lanroRo.__Global.RGBColorToOT((custPaneColor != null) ? (RGBColor)custPaneColor.clone() : custPaneColor);
                }
                else
                {
                    VarParameter otBgColor1 = new VarParameter(theOTBgColor1);
                    // Any other reference is turned into a color by PaneColorRefToColor.
                    lanroRo.__Global.PaneColorRefToColor((short) bgColor1RGB, otBgColor1);
                    theOTBgColor1 = (OTColor)otBgColor1.Value;
                }
            }
        }
        else
        {
            VarParameter helpsDisplayRec = new VarParameter(theHelpsDisplayInfo);
            p030Settings.__Global.InitToolsDisplayInfo(helpsDisplayRec, false);

            theHelpsDisplayInfo = (HelpsDisplayRec)helpsDisplayRec.Value;
            bgColor1RGB = theHelpsDisplayInfo.fPaneColor;

            if(bgColor1RGB > -1)
            {
                if(bgColor1RGB == 10)
                {
                    RGBColor custPaneColor = theHelpsDisplayInfo.fCustomPaneColor;
                    theOTBgColor1 = lanroRo.__Global.RGBColorToOT((custPaneColor != null) ? (RGBColor)custPaneColor.clone() : custPaneColor);
                }
                else
                {
                    VarParameter otBgColor1 = new VarParameter(theOTBgColor1);
                    lanroRo.__Global.PaneColorRefToColor((short)bgColor1RGB, otBgColor1);
                    theOTBgColor1 = (OTColor)otBgColor1.Value;
                }
            }
        }

        int theBgColor1;

        if (bgColor1RGB > -1)
        {
            // Use the pane color as the screen background color.

            theBgColor1 = obveMex.__Global.MacRGBToAndroidRGB((theOTBgColor1 != null) ? (OTColor)theOTBgColor1.clone() : theOTBgColor1);
            // The first pane's color also paints the main container behind both panes.
            fFirstPaneContainer.setBackgroundColor((int)theBgColor1);
            fMainContainer.setBackgroundColor((int)theBgColor1);
        }

        if (fNumPanes > 1)
        {
            int bgColor2RGB;

            if (fContentType2 == 0)
            {
                // The verse display record is read once and reused when both panes show texts.
                if (theDisplayInfo == null)
                {
                    VarParameter versionDisplayRec = new VarParameter(theDisplayInfo);
                    p030Settings.__Global.GetDefaultDisplayInfo(versionDisplayRec);
                    theDisplayInfo = (VerseDisplayRec)versionDisplayRec.Value;
                }

                bgColor2RGB = theDisplayInfo.fPaneColor;

                if (bgColor2RGB > -1)
                {
                    if (bgColor2RGB == 10)
                    {
                        RGBColor custPaneColor = theDisplayInfo.fCustomPaneColor;
                        theOTBgColor2 = lanroRo.__Global.RGBColorToOT((custPaneColor != null) ? (RGBColor)custPaneColor.clone() : custPaneColor);
                    }
                    else
                    {
                        VarParameter otBgColor2 = new VarParameter(theOTBgColor2);
                        lanroRo.__Global.PaneColorRefToColor((short)bgColor2RGB, otBgColor2);
                        theOTBgColor2 = (OTColor)otBgColor2.Value;
                    }
                }
            }
            else
            {
                VarParameter helpsDisplayRec = new VarParameter(theHelpsDisplayInfo);
                p030Settings.__Global.InitToolsDisplayInfo(helpsDisplayRec, false);

                theHelpsDisplayInfo = (HelpsDisplayRec)helpsDisplayRec.Value;
                bgColor2RGB = theHelpsDisplayInfo.fPaneColor;

                if(bgColor2RGB > -1)
                {
                    if(bgColor2RGB == 10)
                    {
                        RGBColor custPaneColor = theHelpsDisplayInfo.fCustomPaneColor;
                        theOTBgColor2 = lanroRo.__Global.RGBColorToOT((custPaneColor != null) ? (RGBColor)custPaneColor.clone() : custPaneColor);
                    }
                    else
                    {
                        VarParameter otBgColor2 = new VarParameter(theOTBgColor2);
                        lanroRo.__Global.PaneColorRefToColor((short)bgColor2RGB, otBgColor2);
                        theOTBgColor2 = (OTColor)otBgColor2.Value;
                    }
                }
            }

            int theBgColor2;

            if(bgColor2RGB > -1)
            {
                // Use the pane color as the second pane's background color.

                theBgColor2 = obveMex.__Global.MacRGBToAndroidRGB((theOTBgColor2 != null) ? (OTColor)theOTBgColor2.clone() : theOTBgColor2);

                // The second pane's color goes on its wrapper, which also holds the divider line
                // and handle.
                ConstraintLayout theContainer = (ConstraintLayout)findViewById(R.id.container_pane_2_wrapper);

                if(theContainer != null)
                    theContainer.setBackgroundColor((int)theBgColor2);
            }
        }
    }


	// ---- merged from AccordActivity.6.java ----
 // Module name of the first pane // For display // 0 = text, 1 = tool // 0 = text, 1 = tool // Keep panes synced up? // 1 or 2 // Last synced absolute verse number -- guards against re-displays // Pane top y offsets // Pending scroll offsets per pane


	/*====Sync locked panes=====================================*/
	public void SyncTopIndex(boolean syncSecondaryToMain, boolean bForce) {
		TPaneContentPresenter presenter1;
		TPaneContentPresenter presenter2;
		if (fNumPanes <= 1) // Single pane?
			return;
		if (fArePanesLocked == false) // Panes not locked?
			return;

		if (GetCorpusInPane(0) != GetCorpusInPane(1)) // Only sync panes in the same corpus
			return;

		presenter1 = GetPresenterForPane(0);
		presenter2 = GetPresenterForPane(1);

		// Any selection in either pane is dropped before scrolling.
		if (presenter1 != null) {
			presenter1.KillTextSelection();
		}
		if (presenter2 != null) {
			presenter2.KillTextSelection();
		}
		if (GetContentTypeInPane(0) != 0)
			return; // Not a Bible, no synching to it

		int iTopIndex;
		int absVsNum = 0;
		if (syncSecondaryToMain) { // Start out from main
			TMainDoc doc = (TMainDoc) (presenter1 == null ? null : presenter1.GetDoc());
			if ((doc == null ? null : doc.fRefList) == null) return;
			// The first pane's top index maps through its reference list to an absolute verse
			// number, or 0 when the list has no verse there.
			Integer topIndex = presenter1 == null ? null : presenter1.GetTopIndex();
			iTopIndex = topIndex != null ? topIndex : 0;
			absVsNum = (doc != null && doc.fRefList != null ? doc.fRefList.GetVsNumber(iTopIndex) : null) != null ? doc.fRefList.GetVsNumber(iTopIndex) : 0;
			int iNumText2 = 0;
			// iNumText2 counts the texts built in the second pane; the sync returns early when
			// that pane has no text group.
			if (fContentType2 == 0) { // Bible: use TProtoPane stuff
				TMainDoc doc2 = (TMainDoc) (presenter2 == null ? null : presenter2.GetDoc());
				TUserTextGrp fText = doc2 != null && doc2.fThePane != null ? doc2.fThePane.fText : null;
				if (fText == null) return;

				TProtoPaneDoc doc3 = (TMainDoc) (presenter2 == null ? null : presenter2.GetDoc());
				iNumText2 = (doc3 != null ? doc3.fThePane != null ? doc3.fThePane.fText != null ? doc3.fThePane.fText.getfNumText() : null : null : null) != null ? doc3.fThePane.fText.getfNumText() : 0;
			} else {
				THelpsMainDoc doc3 = (THelpsMainDoc) (presenter2 == null ? null : presenter2.GetDoc());
				TUserTextGrp fText = doc3 != null && doc3.fThePane != null ? doc3.fThePane.fText : null;
				if (fText == null) return;
				TProtoPaneDoc doc4 = (THelpsMainDoc) (presenter2 == null ? null : presenter2.GetDoc());
				iNumText2 = (doc4 != null ? doc4.fThePane != null ? doc4.fThePane.fText != null ? doc4.fThePane.fText.getfNumText() : null : null : null) != null ? doc4.fThePane.fText.getfNumText() : 0;
			}
			// Scrolls when forced, when the verse differs from the last sync, or when the second
			// pane has no built text. Example: top verse 1200, last sync 1199, not forced: the
			// second pane scrolls to 1200.
			if ((bForce || absVsNum != fAbsVsNumLast) || iNumText2 <= 0) // Actually changed?
			{
				if (presenter2 == null) return; // No second pane!?
				fAbsVsNumLast = (short) absVsNum;
				// The first argument is true when the second pane holds a tool. The two presenters
				// are passed leading pane first.
				com.braveria.accordance.ui.__Global.GetScrollIndexAndScollToAbsoluteVerseNumber((fContentType2 == 1), (short) absVsNum, presenter1, presenter2);
			}
		} else if (fContentType2 == 0) { // Start out from second
			// From the second pane, only a text can lead; a tool in the second pane goes to the
			// last branch.
			TMainDoc doc = (TMainDoc) (presenter2 == null ? null : presenter2.GetDoc());
			if ((doc == null ? null : doc.fRefList) == null || (doc.fThePane != null ? doc.fThePane.fText : null) == null)
				return;
			boolean logic = true;
			Integer topIndex = presenter2 == null ? null : presenter2.GetTopIndex();
			iTopIndex = topIndex != null ? topIndex : 0;
			absVsNum = (doc != null && doc.fRefList != null ? doc.fRefList.GetVsNumber(iTopIndex) : null) != null ? doc.fRefList.GetVsNumber(iTopIndex) : 0;


			if (absVsNum == fAbsVsNumLast) {
				// Same verse: only rescroll when the text group is empty
				Integer numText = doc.fThePane != null && doc.fThePane.fText != null ? doc.fThePane.fText.getfNumText() : null;
				logic = numText != null && numText <= 0;
			}
			if (logic) { // Need to scroll text?
				fAbsVsNumLast = (short) absVsNum;
				// Source and target swap here, so the second pane leads the first.
				com.braveria.accordance.ui.__Global.GetScrollIndexAndScollToAbsoluteVerseNumber((fContentType2 == 1), (short) absVsNum, presenter2, presenter1);
			}
		} else { // Special non-verse case: tools
			// A tool in the second pane scrolls the first pane's text with ScrollTextToBible,
			// which returns the verse reached; fAbsVsNumLast changes only when that call returns
			// true.
			THelpsMainDoc doc = (THelpsMainDoc) (presenter2 == null ? null : presenter2.GetDoc());

			short j = (short) fAbsVsNumLast;
			VarParameter absVsNumRef = new VarParameter<>(absVsNum);
			boolean logic = com.braveria.accordance.ui.__Global.ScrollTextToBible(doc, presenter1, j, absVsNumRef);
			absVsNum = (Integer) absVsNumRef.Value;
			if (logic) {
				fAbsVsNumLast = (short) absVsNum;
			}
		}
	}

	public void SyncSearch() {
		TProtoVersion vers1 = null;
		TVersion vers2 = null;
		TPaneDoc doc1 = null, doc2 = null;
		boolean logic = true;
		boolean isInText = false;
		int j = 0, absVsNumShort = 0;
		boolean bError = false;

		TPaneContentPresenter presenter1 = GetPresenterForPane(0);
		TPaneContentPresenter presenter2 = GetPresenterForPane(1);

		// Both panes must hold texts with the needed verse tables and reference lists, in the same
		// corpus, before the hit list is copied.
		if (fContentType1 != 0 || fContentType2 != 0)
			logic = false; // Only Main Bible texts
		else {
			vers1 = ((TVersion) presenter1.GetVersion());
			vers2 = ((TVersion) presenter2.GetVersion());
			doc1 = ((TMainDoc) presenter1.GetDoc());
			doc2 = ((TMainDoc) presenter2.GetDoc());
			logic = ((vers1 == null ? null : ((TVersion) vers1).fVsMatch) != null && (doc1 == null ? null : doc1.fRefList) != null);
			if (logic)
				logic = ((vers2 == null ? null : vers2.fVsTable) != null && (vers2 == null ? null : vers2.fVsMatch) != null) && (doc2 == null ? null : doc2.fRefList) != null;
		}

		if (logic)
			logic = ((TVersion) vers1).fTheCorpus == vers2.fTheCorpus; // Same corpus selected?
		if (logic) {
			TRefList refList = doc2.fRefList;
			// The second pane's list is rebuilt from scratch: its entries are cleared, and it
			// takes the second version and the first list's flags.
			refList.fTheRefs.Clear(); /* Clear out old verse array */

			/* Set new versions in ref list */
			refList.fFromVersion = vers2;
			refList.fHasACommon = doc1.fRefList.fHasACommon; /* Inherit character */
			refList.fHasAllRefs = doc1.fRefList.fHasAllRefs;
			j = 0;
			// Walks the first list's entries from 1 to fNumRefs, mapping each absolute verse into
			// the second version with FixVsNum and adding only the verses that version contains.
			// Example: 3 hits, one missing from the second version, give fNumRefs 2.
			int iCntr = 1;
			int iLimit = doc1.fRefList.fNumRefs;
			// An empty first list skips the loop and leaves the second list empty.
			if (iCntr <= iLimit) {
				int iFinal = (iLimit + 1);
				TMainDoc doc = (TMainDoc) doc1;
				do {
					absVsNumShort = doc.fRefList.fTheRefs.LongIntAtIndex(iCntr);
					VarParameter absVsNumShortRef = new VarParameter<>(absVsNumShort);
					VarParameter isInTextRef = new VarParameter<>(isInText);
					vers1.fVsMatch.FixVsNum(absVsNumShortRef, vers2, vers2.fVsTable, vers2.fVsMatch, isInTextRef);
					absVsNumShort = (Integer) absVsNumShortRef.Value;
					isInText = (Boolean) isInTextRef.Value;
					if (isInText) {
						refList.fTheRefs.AddLongInt(absVsNumShort);
						++j;
					}

					iCntr++;
				} while (iCntr != iFinal);
			}
			refList.fNumRefs = j;


			TUserTextGrp text = doc2.fThePane.fText;
			// Every built text in the second pane is deleted, so it redraws from the new list.
			text.DeleteTexts(text.getfNumText(), true); // Delete all texts so they are rebuilt

			// A forced sync then moves the second pane to the first pane's top verse.
			if (!bError)
				SyncTopIndex(true, true);
		}
	}

	public void AdjustIfToolToText() {
		SettingsManager theSettingsManager = SettingsManager.GetInstance();

		int helpsType = 0, offset = 0;
		VarParameter offsetRef = new VarParameter<>(offset);
		VarParameter helpsTypeRef = new VarParameter<>(helpsType);
		VarParameter contentTypeRef = new VarParameter<>(fContentType1);
		// Looks up the first pane's content type from its module name.
		galveFen.__Global.GetTextOrToolTypeAndOffset(this.fDocName1, contentTypeRef,
				helpsTypeRef, offsetRef);
		fContentType1 = (int) (Integer) contentTypeRef.Value;
		helpsType = (int) (Integer) helpsTypeRef.Value;
		offset = (int) (Integer) offsetRef.Value;

		// A tool falls back to the last text
		if (fContentType1 != 0) {
			// The replacement text and its scroll come from the keys stored when a text last left
			// the first pane.
			fContentType1 = 0;

			String lastTextDocName = "LastTextDocName";
			fDocName1 = theSettingsManager.GetPreference(lastTextDocName, galveFen.__Global.GetFirstTextDocName());
			fHumanReadableDocName1 = GetHumanModuleTitle(fDocName1);
			scrollIndexCanvas1 = theSettingsManager.GetPreference("LastTextScrollOffset", 1);
		}
	}

	public boolean CheckLockedSearch() {
		// Only for locked panes with a text in the first pane. A hit list with hits is copied to
		// the second pane by SyncSearch; a true result tells SetPaneLock to skip its own scroll
		// sync.
		if (fArePanesLocked)
			if (GetPresenterForPane(0).GetContentType() == 0) // Text pane: may need to sync panes
				{
					Integer j;
					TMainDoc doc = (TMainDoc) (GetPresenterForPane(0) == null ? null
							: GetPresenterForPane(0).GetDoc());
					if (doc != null && doc.fHitList != null) {
						j = doc.fHitList.getfNHits();
					} else {
						j = null;
					}

					if ((j != null ? j : 0) > 0) // Probably Search:
					{
						SyncSearch();
						return true;
					}

				}

		return false;
	}

	/*====Lookup Module=========================================*/
	public void GotoBookmark(final String moduleName, int contentType, int bookmarkIndex) {
		// Holds the module name and the found index; its method sets the first pane's fields and
		// hands off to BookmarkLauncher.
		class GotoBookmarkLocals {
			public String moduleName;
			public int vIndex;

			// Opens the bookmarked module at the located index
			void LaunchBookmarkSelection() {
				fDocName1 = moduleName;
				fHumanReadableDocName1 = GetHumanModuleTitle(moduleName);
				scrollIndexCanvas1 = vIndex;
				BookmarkLauncher launcher = new BookmarkLauncher();
				launcher.activity = AccordActivity.this;
				launcher.moduleName = moduleName;
				launcher.vIndex = vIndex;
				launcher.launchBookmarkSelection();
			}
		}

		GotoBookmarkLocals locals = new GotoBookmarkLocals();
		locals.moduleName = moduleName;

		boolean bCancel = false;

		THelpsRefList helpsRefList;
		THelpsVersion helpsVers;
		boolean bFoundIt;

		// Content type 0 selects a text module by name and 1 selects a tool; any other type does
		// nothing.
		switch (contentType) {
			case 0:
			   {
				   TRefList refList;
				   TVersion vers;
				   VarParameter cancelRef = new VarParameter<>(bCancel);
				   // SelectModule takes 1 here and 2 in the tool case; the VarParameter returns
				   // whether the selection was cancelled.
				   TObject module = caldeLin.__Global.SelectModule((short) 1, locals.moduleName, false, cancelRef, false);
				   bCancel = (Boolean) cancelRef.Value;
				   vers = module instanceof TVersion ? (TVersion) module : null;
				   if (bCancel) {
					   ShowModuleNotFoundError(locals.moduleName);
				   } else {
					   refList = new TRefList();
					   refList.ITRefList(vers);
					   // The list is filled with every verse, so RefNumFound can turn the
					   // bookmark's reference into a position in the whole text.
					   p205Version.__Global.FillAllVersesInList(refList);
					   VarParameter vIndexRef = new VarParameter<>(locals.vIndex);
					   boolean bSuccess = refList.RefNumFound(bookmarkIndex, vIndexRef);
					   locals.vIndex = (Integer) vIndexRef.Value;
					   bCancel = !bSuccess;
					   // The temporary list is freed before launching, whatever the result.
					   refList.Free();
					   if (!bCancel)
						   locals.LaunchBookmarkSelection();
				   }
			   }
				break;

			case 1:
			   {
				   VarParameter cancelRef = new VarParameter<>(bCancel);
				   TObject module = caldeLin.__Global.SelectModule((short) 2, locals.moduleName, false, cancelRef, false);
				   bCancel = (Boolean) cancelRef.Value;
				   helpsVers = module instanceof THelpsVersion ? (THelpsVersion) module : null;
				   if (bCancel) {
					   ShowModuleNotFoundError(locals.moduleName);
				   } else {
					   helpsRefList = new THelpsRefList();
					   helpsRefList.ITHelpsRefList(helpsVers);
					   // The tool's list is searched from index 1 for an entry equal to the
					   // bookmark index, and vIndex ends at the match. Example: a match at entry 3
					   // leaves vIndex at 3; no match cancels.
					   helpsRefList.ClearRefList(true);
					   if (!bCancel) {
						   bFoundIt = false;
						   locals.vIndex = 0;
						   int numIndices = helpsRefList.GetNumRefs();
						   while (locals.vIndex < numIndices && !bFoundIt) {
							   locals.vIndex++;
							   bFoundIt = bookmarkIndex == helpsRefList.GetRefListValue(locals.vIndex, false);
						   }
						   bCancel = !bFoundIt;
					   }
					   helpsRefList.Free();
					   if (!bCancel)
						   locals.LaunchBookmarkSelection();
				   }
			   }
				break;
		}
	}

	public void ShowModuleNotFoundError(String moduleName) {
	}

	public void CheckUpdateMyPlaces() {
		// Only a single tool pane updates its place record; text panes and two-pane layouts do
		// nothing here.
		boolean isSingleToolPane = (fNumPanes == 1 && GetContentTypeInPane(0) == 1);
		if (isSingleToolPane) {
			THelpsMainDoc theDoc = (THelpsMainDoc) GetPresenterForPane(0).GetDoc();
			elleNo.__Global.UpdateDocumentPlace(theDoc, false);
		}
	}

	public void CheckSaveMyPlaces() {
		// Saves places only in single-pane mode; OpenModuleInPane calls this before it replaces
		// the first pane's module.
		if (fNumPanes == 1)
			elleNo.__Global.SaveMyPlaces();
	}

	public void ToggleReadingMode() {
		fIsReadingMode = !fIsReadingMode;
		AdjustViewsForCurrentReadingMode();
	}

	public void AdjustViewsForCurrentReadingMode() {
		if (fIsReadingMode) {
			// Bars slide by their own height plus 40 px so they clear the screen edge.
			int animPixelsTop = getResources().getDimensionPixelSize(R.dimen.accord_activity_topbar_height) + getResources().getDimensionPixelSize(R.dimen.pane_bar_height) + 40;
			int animPixelsBottom = getResources().getDimensionPixelSize(R.dimen.appbar_height) + 40;
			int animDuration = 200;

			// Example: with an offset of 120, the text scrolls by -120 as the offset drops to 0,
			// and the amount ScrollPixels hands back is kept in fScrollOffsets[0].
			if (fPaneContentOffsets[0] != 0) {
				// Clear the pane offset and scroll the text by the same amount
				int saveOffset = -fPaneContentOffsets[0];
				fPaneContentOffsets[0] = 0;
				TPaneContentPresenter presenter = GetPresenterForPane(0);
				if (presenter != null) {
					TUserTextGrp textGrp = presenter.GetTextGroup();
					if (textGrp != null) {
						VarParameter oldValueRef = new VarParameter<>(saveOffset);
						textGrp.ScrollPixels(oldValueRef, true);
						saveOffset = (Integer) oldValueRef.Value;
					}
				}
				fScrollOffsets[0] = saveOffset;

				ResizePaneContentViews();
			}

			// The animations only translate the bars; their layout space does not change.
			fTopBar.animate().translationY(-animPixelsTop).setDuration(animDuration).start();
			fFirstPaneBar.animate().translationY(-animPixelsTop).setDuration(animDuration).start();

			fBottomBar.animate().translationY(animPixelsBottom).setDuration(animDuration).start();
			fBottomBarSeparator.animate().translationY(animPixelsBottom).setDuration(animDuration).start();

			// When the second pane's content type has its reading-mode bar preference on, the
			// subheader, sized to the pane bar's height, takes the place of the hidden second pane
			// bar.
			if (ShowHeaderForPane(1)) {
				int labelHeight = fSecondPaneBar.getMeasuredHeight();
				fSecondPaneSubheader.setMinHeight(labelHeight);
				fSecondPaneSubheader.setVisibility(View.VISIBLE);
			}
			fSecondPaneBar.setVisibility(View.GONE);
			// Reading mode always closes the search bar.
			ShowHideSearch(false);
		} else {
			// A top pane still at its start moves below the bars again, as OnScroll places it.
			if ((GetPresenterForPane(0).GetTopIndex() < 2) && (fPaneContentOffsets[0] < GetCanvasMaxOffset(0))) {
				fPaneContentOffsets[0] = GetCanvasMaxOffset(0);
				if (fPanesOrientation == 1)
					fPaneContentOffsets[1] = GetCanvasMaxOffset(1);
				ResizePaneContentViews();
			}
			// The bars return over 200 ms, and the second pane bar reappears after 150 ms while
			// the others are still moving.
			fTopBar.animate().translationY(0).setDuration(200).start();
			fFirstPaneBar.animate().translationY(0).setDuration(200).start();

			// Add delay when showing second pane bar
			fHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					ShowSecondPaneBarAfterReadingMode();
				}
			}, 150);

			fBottomBar.animate().translationY(0).setDuration(200).start();
			fBottomBarSeparator.animate().translationY(0).setDuration(200).start();
		}
	}

	void ShowSecondPaneBarAfterReadingMode() {
		fSecondPaneBar.setVisibility(View.VISIBLE);
		fSecondPaneSubheader.setVisibility(View.GONE);
	}

	// ---- merged from AccordActivity.7.java ----





    public void SetupSearchBars() {
        boolean userCancelled = false;

        // The search targets fSearchInDoc and falls back to the first pane's module.
        String docName = fSearchInDoc;
        if((docName == null) || docName.isEmpty())
            docName = GetDocNameInPane(0);

        // The bar layout follows the first pane's content type, even when fSearchInDoc names a
        // module of the other kind.
        switch(fContentType1) {
            case 0: {
                // A fresh VarParameter discards the cancel result. A failed selection leaves vers
                // null and hides the tags button.
                TObject module = caldeLin.__Global.SelectModule((short) 1, docName, false, new VarParameter<Boolean>(userCancelled), false);
                TVersion vers = (module instanceof TVersion) ? (TVersion) module : null;
                boolean contentHasTags = (vers != null) && Boolean.TRUE.equals(vers.fHasTags);
                if(contentHasTags == true) {
                    fSearchTagsBtn.setVisibility(View.VISIBLE);
                }
                else {
                    fSearchTagsBtn.setVisibility(View.GONE);
                }

                //Toggle between "words" and "refs" search methods
                fSearchToolContentBtn.setVisibility(View.GONE);
                fSearchWordsVersesToggle.setVisibility(View.VISIBLE);
                //Init based on search settings
                if(SettingsManager.GetInstance().GetSearchSettings().fIsReferenceSearch) {
                    fSearchWordsVersesToggle.SetSelected(1);
                }
                else {
                    fSearchWordsVersesToggle.SetSelected(0);
                }

                break;
            }
            case 1: {
                TObject module = caldeLin.__Global.SelectModule((short) 2, docName, false, new VarParameter<Boolean>(userCancelled), false);
                THelpsVersion helps = (module instanceof THelpsVersion) ? (THelpsVersion) module : null;
                fSearchTagsBtn.setVisibility(View.GONE);

                //Enable button for tool content search
                fSearchWordsVersesToggle.setVisibility(View.GONE);
                fSearchToolContentBtn.setVisibility(View.VISIBLE);
                //Fall back to the first word group when the index is out of range
                if((helps != null) && (helps.fWdGroups != null) && (fToolSearchWdGroupIndex > helps.fWdGroups.size())) {
                    // Out-of-range indices go back to 1, and the list is read at index - 1 because
                    // the index is 1-based. Example: 4 groups and an index of 6 give 1, reading
                    // entry 0.
                    fToolSearchWdGroupIndex = 1;
                }
                if(fToolSearchWdGroupIndex < 1)
                    fToolSearchWdGroupIndex = 1;
                byte[] groupName = null;
                if(helps != null) {
                    HelpWdListInfo info = helps.fWdGroups.get(fToolSearchWdGroupIndex - 1);
                    if(info != null)
                        groupName = info.wdGroupName;
                }
                // The group name bytes are converted with SetStringFromMacRomanStrXX before being
                // shown on the button.
                fSearchToolContentBtn.setText(zenroVio.__Global.SetStringFromMacRomanStrXX(groupName, 31));

                break;
            }
        }

        //Update title of module button
        fSearchModuleBtn.setText(docName);
    }

    /**
     * Switches the top bar between its normal buttons and the search bar. The two branches set
     * each view to opposite states, so a view added to one branch needs its mirror in the other.
     */
    public void ShowHideSearch(boolean isSearch) {
        if(isSearch == true) {
            fSearchBar.setVisibility(View.VISIBLE);
            //Hide menu and view settings buttons
            fMenuBtn.setVisibility(View.GONE);
            fViewSettingsBtn.setVisibility(View.GONE);
            //Hide multi-highlighting button
            fActiveHighlightingBtn.setVisibility(View.GONE);
            //Show cancel button
            fCancelSearchBtn.setVisibility(View.VISIBLE);
            //Show dimming layer over other panes
            fSearchOverlay.setVisibility(View.VISIBLE);
            //Hide bar of first pane
            fFirstPaneBar.setVisibility(View.GONE);

            //Enlarge text edit to accommodate multi-line paste results
            fSearchBox.setMaxLines(6);
            //Show search history button
            fSearchHistoryBtn.setVisibility(View.VISIBLE);
        }
        else {
            //Hide search history button
            fSearchHistoryBtn.setVisibility(View.GONE);
            //Restore max lines in text box
            fSearchBox.setMaxLines(1);
            //Hide search box
            fSearchBar.setVisibility(View.GONE);
            //Show menu button and options buttons
            fMenuBtn.setVisibility(View.VISIBLE);
            fViewSettingsBtn.setVisibility(View.VISIBLE);
            //Show multi-highlighting button
            fActiveHighlightingBtn.setVisibility(View.VISIBLE);
            //Hide cancel button
            fCancelSearchBtn.setVisibility(View.GONE);
            //Hide dimming layer over other panes
            fSearchOverlay.setVisibility(View.GONE);
            //Show bar of first pane
            fFirstPaneBar.setVisibility(View.VISIBLE);

            //Hide keyboard
            aldaLia.__Global.HideKeyboard(this, fSearchBox);
        }
    }

    public void ShowSearchModulesDialog() {
        // A local class lets the dialog callback reach the short titles after this method returns.
        class local {
            String[] shortTitles;
        }
        local ctx = new local();

        //Get short titles to use as return values
        ctx.shortTitles = galveFen.__Global.GetTextOrToolNamesArray(fContentType1, -1, -1);
        //Get human-readable titles
        String[] items = galveFen.__Global.GetTextOrToolHumanReadableNamesArray(fContentType1, -1, -1);

        //Fall back to document in first pane
        String fileName = fSearchInDoc;
        if((fileName == null) || fileName.isEmpty())
            fileName = GetDocNameInPane(0);

        //Init offset of current module
        int selectedItemOffset = -1;
        // Preselects the module being searched; -1 selects nothing when it is not in the list.
        for(int i = 0; i <= (ctx.shortTitles.length - 1); i++) {
            if(RemObjects.Elements.System.__Global.op_Equality(ctx.shortTitles[i], fileName)) {
                selectedItemOffset = i;
                break;
            }
        }

        boolean showAlphaIndex = true;

        //Modal list dialog to select module
        com.braveria.accordance.__Global.ShowListDialog(this, "Search in:", items, selectedItemOffset, showAlphaIndex, new ListDialogCallback() {
            // The callback's offset indexes the same arrays, mapping the shown title back to its
            // short name.
            public void HighlightChooserSelected(int itemOffset) {
                //Keep track of selected module
                String fileName = ctx.shortTitles[itemOffset];
                fSearchInDoc = fileName;

                //Update UI
                SetupSearchBars();
            }
        });
    }

    public void ShowSearchToolWdGroupsDialog() {
        class local {
            String[] items;
        }
        local ctx = new local();

        boolean userCancelled = false;
        String docName = fSearchInDoc;
        if((docName == null) || docName.isEmpty())
            docName = GetDocNameInPane(0);
        // Names are built for every word group in order, so the picked offset plus one is the
        // 1-based group index.
        TObject module = caldeLin.__Global.SelectModule((short) 2, docName, false, new VarParameter<Boolean>(userCancelled), false);
        THelpsVersion helpsInfo = (module instanceof THelpsVersion) ? (THelpsVersion) module : null;
        //Init array of items for word group names
        ctx.items = new String[helpsInfo.fWdGroups.size()];
        //Populate each word group name
        for(int i = 0; i <= (helpsInfo.fWdGroups.size() - 1); i++) {
            //Append to item array
            ctx.items[i] = zenroVio.__Global.SetStringFromMacRomanStrXX(helpsInfo.fWdGroups.get(i).wdGroupName, 31);
        }

        //Show list dialog
        com.braveria.accordance.__Global.ShowListDialog(this, "Search:", ctx.items, fToolSearchWdGroupIndex - 1, true, new ListDialogCallback() {
            public void HighlightChooserSelected(int itemOffset) {
                //Keep track of word group offset
                fToolSearchWdGroupIndex = itemOffset + 1;

                //Update UI
                SetupSearchBars();
            }
        });
    }

    public void ShowSearchCommandsDialog() {
        class local {
            String[] commandTitles;
            java.util.ArrayList<Integer> commandValuesList;
        }
        local ctx = new local();

        //Map command titles to command values
        ctx.commandValuesList = new java.util.ArrayList<Integer>();
        // Entries 1 to 22 are built as parallel title and value lists, and value 8 gets a row of
        // dashes as its title.
        java.util.ArrayList<String> commandTitlesList = new java.util.ArrayList<String>();
        for(int i = 1; i <= 22; i++) {
            //Insert separator
            if(i == 8) {
                commandTitlesList.add("\u2014 \u2014 \u2014 \u2014 \u2014 \u2014");
            }
            else {
                commandTitlesList.add(p001Global.__Global.gOpNames[i]);
            }
            //Add command value for current title
            ctx.commandValuesList.add(i);
        }

        //Get offset of module being searched
        String fileName = fSearchInDoc;
        if((fileName == null) || fileName.isEmpty())
            fileName = GetDocNameInPane(0);
        int moduleType = 0;
        int unused = 0;
        int moduleOffset = 0;
        VarParameter<Integer> moduleOffsetParam = new VarParameter<Integer>(moduleOffset);
        galveFen.__Global.GetTextOrToolTypeAndOffset(fileName, new VarParameter<Integer>(moduleType), new VarParameter<Integer>(unused), moduleOffsetParam);
        moduleOffset = moduleOffsetParam.Value;

        //Init module-type flags
        boolean isBibleText = false;
        boolean isBibleHelp = false;
        boolean isKeySearch = false;
        boolean isRefHelps = false;
        boolean isParallelPane = false;
        boolean searchAllVers = false;
        boolean isBibleCorpus = false;
        //Init module-flag values
        if(fContentType1 == 0) {
            isBibleText = true;
            // gVersionInfo is read only for an offset in range; otherwise both flags stay false.
            if(moduleOffset < p030Settings.__Global.gVersionInfo.size()) {
                isKeySearch = ((p030Settings.__Global.gVersionInfo.get(moduleOffset).fVFlags & 0x400) != 0);
                isBibleCorpus = (p030Settings.__Global.gVersionInfo.get(moduleOffset).fVCorpus == 0);
            }
        }
        else { //Tool content
            isBibleHelp = true;
            if(moduleOffset < p030Settings.__Global.gHelpsInfo.size())
                isRefHelps = (p030Settings.__Global.gHelpsInfo.get(moduleOffset).fVLang == 3);
        }

        //Filter unwanted command items from list
        java.util.ArrayList<Integer> itemsToRemoveList = new java.util.ArrayList<Integer>();
        // Each rule adds command values to drop, and the contains checks keep duplicates out so
        // the index arithmetic below stays right.
        if(isBibleText || isBibleHelp) {
            itemsToRemoveList.add(13);
            itemsToRemoveList.add(18);
            itemsToRemoveList.add(20);
            itemsToRemoveList.add(21);
            itemsToRemoveList.add(22);
            itemsToRemoveList.add(16);
        }
        // isParallelPane and searchAllVers stay false here, so these rules depend only on the
        // module-type flags.
        if(!(isBibleText || isBibleHelp || isParallelPane) && !searchAllVers) {
            if(!itemsToRemoveList.contains(1))
                itemsToRemoveList.add(1);
            if(!itemsToRemoveList.contains(2))
                itemsToRemoveList.add(2);
            if(!itemsToRemoveList.contains(3))
                itemsToRemoveList.add(3);
            if(!itemsToRemoveList.contains(4))
                itemsToRemoveList.add(4);
            if(!itemsToRemoveList.contains(9))
                itemsToRemoveList.add(9);
        }
        if(!(isBibleText || isBibleHelp) && !searchAllVers) {
            if(!itemsToRemoveList.contains(5))
                itemsToRemoveList.add(5);
            if(!itemsToRemoveList.contains(6))
                itemsToRemoveList.add(6);
            if(!itemsToRemoveList.contains(7))
                itemsToRemoveList.add(7);
            if(!itemsToRemoveList.contains(20))
                itemsToRemoveList.add(20);
        }
        if(!(isBibleText || isRefHelps) && !searchAllVers) {
            if(!itemsToRemoveList.contains(10))
                itemsToRemoveList.add(10);
        }
        //If not key version
        if(!isKeySearch && !searchAllVers) {
            if(!itemsToRemoveList.contains(17))
                itemsToRemoveList.add(17);
        }
        //If not tool content
        if(!isBibleHelp && !searchAllVers) {
            if(!itemsToRemoveList.contains(14))
                itemsToRemoveList.add(14);
        }
        //If not Bible text
        if(!isBibleText && !searchAllVers) {
            if(!itemsToRemoveList.contains(13))
                itemsToRemoveList.add(13);
            if(!itemsToRemoveList.contains(15))
                itemsToRemoveList.add(15);
        }
        if(!isBibleText && !searchAllVers) {
            if(!itemsToRemoveList.contains(11))
                itemsToRemoveList.add(11);
            if(!itemsToRemoveList.contains(12))
                itemsToRemoveList.add(12);
            if(!itemsToRemoveList.contains(16))
                itemsToRemoveList.add(16);
        }
        //If not Bible text of the Bible corpus
        if(!(isBibleCorpus && isBibleText) && !searchAllVers) {
            if(!itemsToRemoveList.contains(18))
                itemsToRemoveList.add(18);
        }
        if(!(isBibleText || isBibleHelp) && !searchAllVers) {
            if(!itemsToRemoveList.contains(19))
                itemsToRemoveList.add(19);
        }
        //Always removed
        if(!itemsToRemoveList.contains(9))
            itemsToRemoveList.add(9);
        if(!itemsToRemoveList.contains(14))
            itemsToRemoveList.add(14);
        if(!itemsToRemoveList.contains(12))
            itemsToRemoveList.add(12);
        if(!itemsToRemoveList.contains(10))
            itemsToRemoveList.add(10);
        if(!itemsToRemoveList.contains(11))
            itemsToRemoveList.add(11);

        //Handle remove items (always sort ascending since we decrement index in loop)
        Collections.sort(itemsToRemoveList);
        // After k entries are removed, value v sits at position v - 1 - k, which is why the list
        // is sorted first. Example: dropping 9 then 10: 9 is at position 8, and 10 has then moved
        // to position 8 too (10 - 1 - 1).
        for(int i = 0; i <= (itemsToRemoveList.size() - 1); i++) {
            //Remove command title that appears visually
            commandTitlesList.remove(((itemsToRemoveList.get(i) != null) ? ((itemsToRemoveList.get(i) - 1) - i) : 0));
            //Remove underlying command value
            ctx.commandValuesList.remove(((itemsToRemoveList.get(i) != null) ? ((itemsToRemoveList.get(i) - 1) - i) : 0));
        }

        //Remove separator
        for(int i = 0; i <= (commandTitlesList.size() - 1); i++) {
            // The separator is found by its value 8, not by its title, and removed along with its
            // value.
            Integer val = ctx.commandValuesList.get(i);
            if(((val != null) ? val : 0) == 8) {
                commandTitlesList.remove(i);
                ctx.commandValuesList.remove(i);
                break;
            }
        }

        //Init names array and populate dynamically
        ctx.commandTitles = new String[commandTitlesList.size()];
        if(commandTitlesList.size() > 0) {
            for(int i = 0; i <= (commandTitlesList.size() - 1); i++) {
                ctx.commandTitles[i] = new String(commandTitlesList.get(i));
            }
        }

        //Show list dialog to choose a command
        com.braveria.accordance.__Global.ShowListDialog(this, "Commands", ctx.commandTitles, -1, false, new ListDialogCallback() {
            public void HighlightChooserSelected(int itemOffset) {
                // The chosen offset indexes the filtered value list, giving the command number
                // passed to SetOperation.
                int commandValue = ctx.commandValuesList.get(itemOffset);

                //Set command
                p001Global.__Global.SetOperation(commandValue);
            }
        });
    }

    public void ShowSearchTagsDialog() {
        class local {
            String[] tagTitles;
        }
        local ctx = new local();

        //Get type and offset of module being searched
        int moduleOffset = 0;
        int unused = 0;
        int moduleType = 0;
        String fileName = fSearchInDoc;
        if((fileName == null) || fileName.isEmpty())
            fileName = GetDocNameInPane(0);
        VarParameter<Integer> moduleTypeParam = new VarParameter<Integer>(moduleType);
        VarParameter<Integer> moduleOffsetParam = new VarParameter<Integer>(moduleOffset);
        // The module's type and offset decide where the tag names come from.
        galveFen.__Global.GetTextOrToolTypeAndOffset(fileName, moduleTypeParam, new VarParameter<Integer>(unused), moduleOffsetParam);
        moduleType = moduleTypeParam.Value;
        moduleOffset = moduleOffsetParam.Value;

        //Init array for names
        if(moduleType == 0) {
            //Version language 1 or 2: tag names from string resource 5000
            if((moduleOffset < p030Settings.__Global.gVersionInfo.size()) && (p030Settings.__Global.gVersionInfo.get(moduleOffset).fVLang == 1 || p030Settings.__Global.gVersionInfo.get(moduleOffset).fVLang == 2)) {
                // Resource items are numbered from 1, so each one is stored at i - 1.
                short resID = 5000;
                short itemCount = 0;
                VarParameter<Short> itemCountParam = new VarParameter<Short>(itemCount);
                lanroRo.__Global.GetNumStringItems(resID, itemCountParam);
                itemCount = itemCountParam.Value;
                //Init list of names
                ctx.tagTitles = new String[itemCount];
                //Populate names
                for(int i = 1; i <= itemCount; i++) {
                    ctx.tagTitles[i - 1] = lanroRo.__Global.GetResourceString(resID, (short) i);
                }
            }
            else //Version language 3: tag names from string resource 6000
            {
                if((moduleOffset < p030Settings.__Global.gVersionInfo.size()) && (p030Settings.__Global.gVersionInfo.get(moduleOffset).fVLang == 3)) {
                    short resID = 6000;
                    short itemCount = 0;
                    VarParameter<Short> itemCountParam = new VarParameter<Short>(itemCount);
                    lanroRo.__Global.GetNumStringItems(resID, itemCountParam);
                    itemCount = itemCountParam.Value;
                    //Init list of names
                    ctx.tagTitles = new String[itemCount];
                    //Populate names
                    for(int i = 1; i <= itemCount; i++) {
                        ctx.tagTitles[i - 1] = lanroRo.__Global.GetResourceString(resID, (short) i);
                    }
                }
                else //Fall back to default list type
                {
                    //Get array from resource
                    ctx.tagTitles = getResources().getStringArray(R.array.tags_array);
                }
            }
        }
        else {
            //Get array from resource
            ctx.tagTitles = getResources().getStringArray(R.array.tags_array);
        }

        //Default to no selection
        int selectedItemOffset = -1;

        boolean showAlphaIndex = false;

        //Modal list dialog to select tag
        com.braveria.accordance.__Global.ShowListDialog(this, "Grammatical Tags", ctx.tagTitles, selectedItemOffset, showAlphaIndex, new ListDialogCallback() {
            public void HighlightChooserSelected(int tagIndex) {
                //Insert chosen tag at cursor position
                int cursorPos = Math.max(fSearchBox.getSelectionStart(), 0);
                // getSelectionStart gives -1 when there is no cursor, which Math.max turns into 0,
                // so the tag then goes at the start.
                fSearchBox.getText().insert(cursorPos, ctx.tagTitles[tagIndex]);
            }
        });
    }

    public void OnSearchComplete(int fromPane, boolean didSearchSucceed) {
        // Groups the follow-up steps; handleFailedSearch closes the search bar before handing off
        // to SearchCompleteHandler.
        class local {
            int fromPane;

            TPaneContentPresenter searchPresenter;

            public void checkSearchTypeChange() {
                //Reflect the search type of the completed search
                if(SettingsManager.GetInstance().GetSearchSettings().fIsReferenceSearch) {
                    fSearchWordsVersesToggle.SetSelected(1);
                }
                else {
                    fSearchWordsVersesToggle.SetSelected(0);
                }
            }

            void handleFailedSearch() {
                //Return from search mode
                ShowHideSearch(false);
                // The search's error and the pane's way back are the search complete handler's.
                SearchCompleteHandler handler = new SearchCompleteHandler();
                handler.activity = AccordActivity.this;
                handler.fromPane = fromPane;
                handler.searchPresenter = searchPresenter;
                handler.handleFailedSearch();
            }
        }
        local ctx = new local();

        ctx.fromPane = fromPane;
        //Presenter of the pane that requested the search
        ctx.searchPresenter = GetPresenterForPane(ctx.fromPane);

        if(didSearchSucceed == true) {
            //Handle search succeeded
            ctx.checkSearchTypeChange();
        }
        else //Handle search failed
        {
            ctx.handleFailedSearch();
        }

        // The last title is of the last search: not valid now, whatever the pane's top index.
        fPaneIndexOnPreviousSectionTitleUpdate[0] = -1;
        UpdatePaneSectionTitle(0);
        // The arrows follow the first pane's new position.
        CheckArrowButtonVisibilities();
        //Queue after pane has been restored
        fRootView.post(new Runnable() {
            @Override
            public void run() {
                //Adjust UI to show/hide views based on current reader mode state
                AdjustViewsForCurrentReadingMode();

                //Hide keyboard
                aldaLia.__Global.HideKeyboard(AccordActivity.this, fSearchBox);
            }
        });

        //If search string is not empty
        if((fSearchString != null) && __Extensions.isNotEmpty(fSearchString)) {
            //Set reading mode flag
            fIsReadingMode = true;
            //Adjust UI to show/hide views based on current reader mode state
            AdjustViewsForCurrentReadingMode();
        }
    }


	// ---- merged from AccordActivity.8.java ----
  // Created on demand.  // Corresponds to fContentPresenter.

	public void UpdatePaneSectionTitle(int paneNum) {
		// Returns for panes that are not shown and for a pane whose presenter has no document yet.
		if (fNumPanes <= paneNum) return;
		TPaneContentPresenter presenter = GetPresenterForPane(paneNum);
		TEntryDoc paneDoc = null != presenter ? presenter.GetDoc() : null;
		if (null == paneDoc) return;


		// Don't show if unchanged.
		boolean needsUpdate = false;
		// A rebuild happens when the stored index is 1 or less (including the -1 reset), when the
		// top index moved, or when the module changed.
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
		// The left-to-right mark U+200E followed by the letters of the word search.
		locals.kSearchLTR = new char[]{'\u200e', 's', 'e', 'a', 'r', 'c', 'h'};
		locals.presenter = presenter;
		locals.paneDoc = paneDoc;
		locals.theTitle = "";
		TMainDoc mainDoc = null;

		{{

			// Search?
			boolean isTextSearch = (paneNum == 0);
			// Only the first pane can show a search title, and only with a non-empty search
			// string.
			if (isTextSearch) {
				if (null != fSearchString) {
					isTextSearch = __Extensions.isNotEmpty(fSearchString);
				}
				else {
					isTextSearch = false;
				}
			}
			// For a text pane, a reference search gets the standard title instead. The document is
			// cast to TMainDoc.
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
		// Stores the module name with the top index, for the next change check.
		fPaneModuleOnPreviousSectionTitleUpdate[paneNum] = GetDocNameInPane(paneNum);


	}
	// Update pane section title
	void UpdatePaneSectionTitle$SetPaneSectionTitle(short paneIndex, String sectionTitle) {
		// Ignores pane indices that are not shown; an empty title shows the module's display name
		// instead.
		if (paneIndex >= fNumPanes) return;

		fPaneSectionTitles[paneIndex] = sectionTitle;

		if (paneIndex == 0) {
			fFirstPaneSubheader.setText(sectionTitle.isEmpty() ? fHumanReadableDocName1 : sectionTitle);
		}
		else {
			fSecondPaneSubheader.setText(sectionTitle.isEmpty() ? fHumanReadableDocName2 : sectionTitle);
		}
	}

	public boolean IsHorizontalPanesMode() {
		// Orientation 1 answers true at once. Otherwise the answer comes from the device
		// orientation and the two force preferences, so it can be true in single-pane mode.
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

	public void SetupForHorizontalPaneMode() {
		// Make the pane divider guideline vertical.
		ConstraintLayout.LayoutParams theParams;
		ConstraintSet constraints;
		{{
			android.view.ViewGroup.LayoutParams p = fPaneDividerGuideline.getLayoutParams();
			theParams = p instanceof ConstraintLayout.LayoutParams ? (ConstraintLayout.LayoutParams) p : null;
		}}
		// A vertical guideline splits the width, and its guidePercent then sets the x position.
		theParams.orientation = ConstraintLayout.LayoutParams.VERTICAL;
		fPaneDividerGuideline.setLayoutParams(theParams);

		// Update first-pane container constraints.
		{{
			constraints = new ConstraintSet();
			// Each ConstraintSet starts as a clone of the current constraints, so only the named
			// view's constraints change.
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
			// The first pane's right padding, next to the divider, shrinks by
			// pane_divider_insets_content_side.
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
			// The wrapper is looked up afresh for each clone and apply, and must be a
			// ConstraintLayout.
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
					// The handle guideline sits 20 dp from the wrapper's left edge.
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
						// Swapping width and height turns a wide handle upright; a handle that is
						// already upright is left alone.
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
			// A 2 px wide line with height 0, which ConstraintLayout treats as match-constraint
			// between its top and bottom connections.
			theParams.width = 2;
			theParams.height = 0;
			paneDividerLine.setLayoutParams(theParams);
			// The second pane's left padding shrinks on the divider side, and its top padding
			// copies the first pane's.
			fSecondPaneContainer.setPadding(
				(int) (fSecondPaneContainer.getPaddingLeft()
					- getResources().getDimension(R.dimen.pane_divider_insets_content_side)),
				fFirstPaneContainer.getPaddingTop(),
				fSecondPaneContainer.getPaddingRight(),
				fSecondPaneContainer.getPaddingBottom()
			);

			if (fNumPanes == 1) {
				fToggleSecondPaneBtn.setRotation(270);  // Rotate the expand arrow.
			} else {
				fToggleSecondPaneBtn.setRotation(90);  // Rotate the expand arrow.
			}
		}}

		// Side-by-side panes share the top bar, which AdjustTopBarForMultiPane splits at the
		// divider.
		if (fPanesOrientation == 1) { AdjustTopBarForMultiPane(true); }
	}

	public void SetFirstPaneScreenPercent(float sliderPercent) {
		boolean pleaseSetPercent = true;
		ConstraintLayout.LayoutParams theParams;
		{{
			android.view.ViewGroup.LayoutParams p = fPaneDividerGuideline.getLayoutParams();
			theParams = p instanceof ConstraintLayout.LayoutParams ? (ConstraintLayout.LayoutParams) p : null;
		}}

		// Values outside 0.15 to 0.85 are refused except exactly 1, which gives the first pane the
		// whole container. Example: 0.9 is refused; 1.0 is applied but not recorded in
		// fFirstPaneScreenPercent.
		if (sliderPercent < 0.15f || sliderPercent > 0.85f) {
			pleaseSetPercent = false;
		}
		if (pleaseSetPercent) {
			// A change under 0.005 from the current guideline is skipped, so small drag movements
			// cause no relayout.
			double kEpsilon = 0.005;
			if (Math.abs(theParams.guidePercent - sliderPercent) < kEpsilon) {
				pleaseSetPercent = false;
			}
			else {
				fFirstPaneScreenPercent = sliderPercent;
			}
		}
		if (sliderPercent == 1) {
			pleaseSetPercent = true;
		}
		if (pleaseSetPercent) {
			// Clearing this makes the onCreate layout listener recompute the module picker widths
			// for the new split.
			fHasSetModulePickerMaxWidth = false;
			theParams.guidePercent = sliderPercent;
			fPaneDividerGuideline.setLayoutParams(theParams);
			if (fPanesOrientation == 1) {
				// With side-by-side panes, the top bar's guideline moves with the divider.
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
			// A pane counts as top when it is the first pane or the panes sit side by side; only
			// top panes get the bar offset.
			boolean isTopPane = paneNum == 0 || fPanesOrientation == 1;
			OTRect rect = ResizePaneContentViews$GetViewRect(paneView, paneNum, isTopPane);
			// Each presenter receives its own clone of the rectangle.
			if (rect != null) {
				rect = (OTRect) rect.clone();
			}
			panePresenter.OnViewResize(rect);
		}
	}

	public TPaneContentPresenter GetPresenterForPane(int index) {
		// Presenters are created on first request and reused afterward; the index must be 0 or 1,
		// since both arrays have length 2.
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

		// Returns null for panes beyond fNumPanes, so the second name reads null in single-pane
		// mode even when fDocName2 is set.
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
		// Reads the presenter's content type, with 0 as the fallback.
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
		// -1 while the pane has no version, so two panes without versions compare equal in
		// SyncTopIndex.
		int corpus = -1;
		if (null != version) corpus = version.fTheCorpus;
		return corpus;
	}

	public void OnScroll(TPaneContentPresenter inPresenter) {
		// Any leftover pixel scroll for the scrolled pane is dropped.
		if (inPresenter.IsPrimary()) {
			fScrollOffsets[0] = 0;
		} else {
			fScrollOffsets[1] = 0;
		}
		// Offset the pane contents while a top-aligned pane (outside reading mode)
		// is still near its start and not yet fully offset.
		boolean isTopPane = (inPresenter.IsPrimary() || fPanesOrientation == 1);
		boolean needToOffsetPaneContent = !fIsReadingMode && isTopPane
			&& inPresenter.GetTopIndex() < 2
			&& fPaneContentOffsets[0] < GetCanvasMaxOffset(0);
		if (needToOffsetPaneContent) {
			// Example: a 56 px top bar and a 48 px pane bar with no subheader give an offset of
			// 104.
			fPaneContentOffsets[0] = GetCanvasMaxOffset(0);
			if (fPanesOrientation == 1) {
				fPaneContentOffsets[1] = GetCanvasMaxOffset(1);
			}
			ResizePaneContentViews();
		}
		OnPostNavigate();
		// With two panes the scrolled pane leads the sync: the first pushes to the second, and the
		// second pulls the first.
		if (fNumPanes > 1) {
			SyncTopIndex(inPresenter.IsPrimary(), false);
		}
		// The title and arrow updates come after the sync, so they read the final positions.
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
				// The second picker is set only with two panes and a known display name; otherwise
				// it keeps its text.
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

		// A pane with no version has no table to show, so nothing opens.
		if (theVersion != null) {
			if (contentType == 0) {
				FragmentManager fm = getSupportFragmentManager();
				TextTocFragment tocFrag = new TextTocFragment();
				// setRetainInstance keeps the dialog fragment across configuration changes.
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
		if (paneNum == 0) {
			// Places are saved before the first pane's module is replaced.
			CheckSaveMyPlaces();
			// A text left keeps its place, as onSaveInstanceState keeps it.
			if (fContentType1 == 0) {
				SettingsManager.GetInstance().SetJointSaveValue(null, "LastTextDocName", fDocName1);
				SettingsManager.GetInstance().SetJointSaveValue(null, "LastTextScrollOffset", presenter.GetTopIndex());
			}

			fDocName1 = modAbbrv;
			fHumanReadableDocName1 = GetHumanModuleTitle(modAbbrv);
			fSearchInDoc = modAbbrv;
			fToolSearchWdGroupIndex = 1;
			scrollIndexCanvas1 = -1;

			presenter.SetDoc(modAbbrv);
			// The text last left opens there again (as in AdjustIfToolToText).
			if (modAbbrv.equals(SettingsManager.GetInstance().GetPreference("LastTextDocName", "")))
				presenter.SetScrollIndex(SettingsManager.GetInstance().GetPreference("LastTextScrollOffset", 1));

			// Bring it up to date.
			VarParameter theContentType = new VarParameter<Integer>(fContentType1);
			// GetModuleContentType updates the content type through its VarParameter, and only a
			// true result refreshes the picker title.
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

			VarParameter theContentType = new VarParameter<Integer>(fContentType2);
			boolean didChange = galveFen.__Global.GetModuleContentType(modAbbrv, /* Byref */ theContentType);
			fContentType2 = (Integer) theContentType.Value;
			// Remember the last version and tool for the second pane.
			if (fContentType2 == 0) {
				SettingsManager.GetInstance().SetJointSaveValue(
					null, "LastText2ndPaneDocName", fDocName2);
			} else if (galveFen.__Global.IsDocNameAReferenceTool(fDocName2)) {
				SettingsManager.GetInstance().SetJointSaveValue(
					null, "LastReferenceToolDocName", fDocName2);
			}
			if (didChange) {
				UpdateModulePickerTitle(paneNum);
			}
			// Run type 1 lets fRunnable handle the second pane's new module after this method
			// returns.
			fRunnable.fRunType = 1;
			fHandler.post(fRunnable);
		}

		// Posted, so it runs after this call returns and after work posted earlier to fHandler,
		// such as fRunnable above.
		fHandler.post(() -> {
			// the new pane takes the saved display, as its module may have been opened before it changed
			DoPanesRefresh();
			SyncBackgroundColors();
			SetupSearchBars();
			UpdateTogglePaneButtonState();
		});

		// Each open adds the module to the recents list.
		SettingsManager.GetInstance().AddModuleToRecentsList(modAbbrv);

		// 250 ms after opening, CheckLeaveReview runs.
		fHandler.postDelayed(() -> { __Global.CheckLeaveReview(this); }, 250);
	}

	public void OpenDefaultModuleInPane(int paneNum) {
		String modAbbrv;
		boolean isTextType = true;
		if (isTextType) {
			// Uses the last text shown in the second pane when it still exists, and otherwise the
			// first text.
			modAbbrv = SettingsManager.GetInstance().GetPreference("LastText2ndPaneDocName", "");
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

	// ---- merged from AccordActivity.9.java ----
  // 0 - single pane, 1 - horizontal panes, 2 - vertical panes  // holds the pane content offsets (within the full content) currently showing in the pane visible region

	OTRect ResizePaneContentViews$GetViewRect(View theView, int pane, boolean isTop)
	{
		OTRect r = new OTRect();
		r = new OTRect();
		int rectTop;
		// Outside reading mode a top pane starts at its stored offset below the bars; otherwise
		// the rectangle starts at 0. Width and height come from the view's last measure.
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

	public int GetPaneContentCurrentOffset(int paneNum)
	{
		// Pane numbers outside the array read as 0.
		if (paneNum >= fPaneContentOffsets.length)
		{
			return 0;
		}
		else
		{
			return fPaneContentOffsets[paneNum];
		}
	}
	
	public int GetCanvasMaxOffset(int paneNum)
	{
		int result = 0;
		switch(paneNum)
		{
			case 0:
				// Pane 0 gets the top bar plus the first pane bar, minus the subheader when it
				// shows. Example: 56 + 48 - 32 = 72 px.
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
		        // Pane 1 gets the same bar total minus the taller of the second pane bar and its
		        // subheader. Any other pane number gives 0.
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
		// The preference for the current device orientation flips, so the choice holds for that
		// orientation only.
		if (IsLandscape())
		{
			boolean isOn = mgr.GetPreference("ForcePaneOrientationLandscapeVertical", false);
			mgr.SetPreference("ForcePaneOrientationLandscapeVertical", !isOn);
		}
		else
		{
			boolean isOn = mgr.GetPreference("ForcePaneOrientationPortraitHorizontal", false);
			mgr.SetPreference("ForcePaneOrientationPortraitHorizontal", !isOn);
		}
		// Switches between side by side (1) and stacked (2); from 0 it goes to 2.
		if (fPanesOrientation == 2)
		{
			fPanesOrientation = 1;
		}
		else
		{
			fPanesOrientation = 2;
		}
		// After recreate, ConformToDefaultValues derives the orientation from the flipped
		// preference again.
		recreate();  // simulate an activity restart by the OS
	}

	public void UpdatePaneOrientationButton()
	{
		// Only large screens manage this button; elsewhere its visibility stays as the layout set
		// it.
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
			AndroidLogger.LogBreadcrumb("Showing second pane");
			fNumPanes = 2;
			
			newVis = View.VISIBLE;
			// The new pane goes side by side or stacked, as the device orientation and force
			// preferences decide.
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
			// The negated >= also catches NaN; anything under 0.15 falls back to an even split.
			if ( !(fFirstPaneScreenPercent >= 0.15) )
			{
				fFirstPaneScreenPercent = 0.5f;  // handle uninitialized floats
			}
			SetFirstPaneScreenPercent(fFirstPaneScreenPercent);
		}
		else  // currently showing second pane
		{
			AndroidLogger.LogBreadcrumb("Hiding second pane");
			fNumPanes = 1;
			
			newVis = View.GONE;
			fPanesOrientation = 0;
			
			// Hiding stores the current split so showing the pane again restores it, then gives
			// the first pane the whole container.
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
				// A second pane with no version opens the default text; one that already had a
				// module opens it again.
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
		// Single pane: 270 degrees when a new pane would appear side by side, 0 when stacked. With
		// two panes: 90 degrees side by side, 180 stacked.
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
		// The icon is tinted as disabled while the first pane shows a tool, matching the refusal
		// in toggleSecondPaneClick.
		if (fContentType1 == 1)  // tool in first pane
		{
			themeIconColor = com.braveria.accordance.__Global.GetThemeAttrColor(this, R.attr.appBarIconDisabledColor);
		}
		else
		{
			themeIconColor = com.braveria.accordance.__Global.GetThemeAttrColor(this, R.attr.appBarIconColor);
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
		// Locked panes hide the second pane's contents button and move the lock to the left edge;
		// unlocked, the lock moves right by pane_lock_left_margin. The params must be
		// ConstraintLayout params.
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

		// On locking, a search in the first pane is copied over; otherwise the second pane scrolls
		// to the first pane's top verse.
		if (fArePanesLocked && CheckLockedSearch() == false)
		{
			// A pending pixel scroll in the first pane is undone before the forced sync and
			// replayed after it, so the sync reads the verse at the pane's real top line. Example:
			// 30 px scrolls -30, syncs, then scrolls +30.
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
		// Flips the flag, then SetPaneLock applies it, refreshing the button and syncing when the
		// panes are now locked.
		fArePanesLocked = !fArePanesLocked;
		SetPaneLock(fArePanesLocked);
	}

	public boolean ShowHeaderForPane(int paneNum)
	{
		boolean showHeader = false;
		// Text and tool panes each read their own preference, defaulting to shown; any other type
		// shows no header.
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
		// The count doubles: the first pane leaves room for 2 buttons and the second for 4, plus
		// one spare width below.
		numButtons *= 2;

		// subtract space for all buttons in pane or top bar. Regardless of number of buttons showing,
		// there will be the equivalent of one button worth of space between the picker region and the
		// right-most button.
		float paneWidth = lanroRo.__Global.PxToDp(contentPresenter.getWidth());
		float buttonWidth = lanroRo.__Global.PxToDp(getResources().getDimension(R.dimen.pane_bar_height));
		// Example: a 400 dp second pane with 48 dp buttons gives 400 - 5 x 48 = 160 dp, converted
		// back to pixels.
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
			// The top bar splits at the same fraction as the panes.
			fTopBarDividerGuideline.setGuidelinePercent(fFirstPaneScreenPercent);
			// The second pane's fields now point at the top-bar copies of its controls; the
			// pane-bar copies keep their own listeners.
			fSecondPaneTocBtn = findViewById(R.id.toc_button_2_top_bar);
			fSecondPaneLockBtn = findViewById(R.id.pane_lock_button_top_bar);
			fSecondPaneModulePicker = findViewById(R.id.module_picker_2_top_bar);

			fSecondPaneTocBtn.setOnClickListener(v -> {
				ShowTableOfContentsForPane(1);
			});
			
			fSecondPaneModulePicker.setOnClickListener(v -> {
				// Maps content type 0 to selection 1 and type 1 to 2, as
				// showSecondPaneModulePicker does.
				int contentType = fContentType2 == 0 ? 1 : fContentType2 == 1 ? 2 : 0;
				ModulePickerDialog theDialog = new ModulePickerDialog(1, 3, contentType, GetCorpusInPane(0));
				theDialog.show(getSupportFragmentManager(), "second_pane_module_picker_fragment");
			});
							
			fSecondPaneLockBtn.setOnClickListener(v -> TogglePaneLock());
			
			fSecondPaneTocBtn.setVisibility(View.VISIBLE);
			fSecondPaneLockBtn.setVisibility(View.VISIBLE);
			fSecondPaneModulePicker.setVisibility(View.VISIBLE);
			
			// The top-bar picker copies the current title of the pane-bar picker.
			fSecondPaneModulePicker.setText(((TextView)findViewById(R.id.module_picker_2)).getText());

			UpdatePaneLockUI();

			ConstraintSet constraintSet = new ConstraintSet();
			// The first module picker is held to the left of the top-bar guideline, leaving the
			// right part for the second pane's controls.
			constraintSet.clone(fFirstPaneBar);

			constraintSet.clear(R.id.module_picker_1, ConstraintSet.RIGHT);
			constraintSet.connect(R.id.module_picker_1, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
			constraintSet.connect(R.id.module_picker_1, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
			constraintSet.connect(R.id.module_picker_1, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
			constraintSet.connect(R.id.module_picker_1, ConstraintSet.RIGHT, R.id.top_bar_divider_guideline, ConstraintSet.LEFT);
			constraintSet.applyTo(fFirstPaneBar);
		}
		else  // vertical panes
		{
			// For stacked or single panes, the top-bar guideline moves to the far edge and the
			// top-bar copies hide.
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
		// Both pane modules are marked as open in the library; a null or empty second name is left
		// out.
		aLibraryFragment.AddOpenContent(fDocName1);
		if ( !RemObjects.Elements.System.__Global.op_Equality(fDocName2, null) && !fDocName2.isEmpty() )
		{
			aLibraryFragment.AddOpenContent(fDocName2);
		}
		aLibraryFragment.show(getSupportFragmentManager(), "LibraryFragment");
	}
	
	
	// Restarts the activity with the content the user selected in the library
	public void RunLibrarySelection(String entryDocName)
	{
		this.onSaveInstanceState(null); // update Accord's current state information

		// A new instance of this activity starts with the chosen module in the library extra,
		// which LoadDefaultValues handles first.
		Intent theIntent = new Intent(this, AccordActivity.class);
		theIntent.putExtra("Startup_From_Library_Flag", entryDocName);
		theIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		
		// Set to 1 so a later restore from preferences comes back with one pane.
		SettingsManager.GetInstance().SetPreference("LastNumPanes", 1);
		
		this.startActivity(theIntent);
		// Finishing this instance with no transition makes the restart look like an in-place
		// change.
		this.finish();
		overridePendingTransition(0, 0);
	}
	
	public void ShowInstantDetails(int paneNum, int detailsType, TSingleVerse tappedVerse)
	{
		// Delegates to InstantDetails, which received the bottom sheet's behavior in onCreate.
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
		AccordActivity$70 adder = new AccordActivity$70();
		adder.detailsType = detailsType;
		adder.action = action;
		adder.panePresenter = GetPresenterForPane(fromPane);		
		// Any selection in the source pane is dropped before acting.
		adder.panePresenter.KillTextSelection();		
		adder.docName = adder.panePresenter.GetDocName();
		TEntryDoc theEntryDoc = adder.panePresenter.GetDoc();
		adder.theDoc = theEntryDoc instanceof TProtoPaneDoc ? (TProtoPaneDoc)theEntryDoc : null;

		// The pane's document must be a TProtoPaneDoc with a pane and version; its file handle is
		// refreshed first.
		adder.theDoc.fThePane.fTheVersion.RefreshFileHandle();
		
		// fIgnoreHitInfo stays set while the response runs and is cleared at the end.
		adder.theDoc.fIgnoreHitInfo = true;

		// actionType 0 searches and 1 amplifies; 2 depends on the details type; any other value
		// only sets and clears the flag.
		switch (actionType)
		{
		case 0:
			adder.RunInstantDetailsResponse$SearchFromInstantDetails();
			break;
			
		case 1:
			adder.RunInstantDetailsResponse$AmplifyFromInstantDetails();
			break;
			
		case 2:
			// the response depends on the kind of details shown
			switch (adder.detailsType)
			{
			// Details type 4 calls DoAmplify directly with fixed flags, and its two results are
			// stored back in adder.
			case 4:
				VarParameter<Boolean> newDocOK = new VarParameter<>(adder.newDocOK);
				VarParameter<Boolean> doAbort = new VarParameter<>(adder.doAbort);
				SearchUtils.__Global.DoAmplify(adder.theDoc, adder.docName, false, newDocOK, doAbort, false, false, false, false);
				adder.newDocOK = newDocOK.Value;
				adder.doAbort = doAbort.Value;
				break;
				
			case 5:
				adder.RunInstantDetailsResponse$GetToolScriptureDetails();
				break;
				
			case 6:
				adder.RunInstantDetailsResponse$GetToolHyperlinkDetails();	
				adder.panePresenter.InvalidateView();  // make sure the pane is repainted
				// The link moved the pane: its bar, the arrows and a linked pane follow.
				adder.panePresenter.SyncScrollIndex();
				OnScroll(adder.panePresenter);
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
		// Loops only over the panes that are shown.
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
		TPaneContentPresenter result = null;
		// Returns the first pane in order that has a selection, or null when none does.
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

	// ---- merged from AccordActivity.10.java ----


	public void ShowTextSelectionMenuAtPaneLocation(final int pane, final int paneLocX, final int paneLocY) {
		TPaneContentPresenter panePresenter = GetPresenterForPane(pane);
		// The Clear Highlight button and the bookmark label reflect the selection before the menu
		// shows.
		boolean hasHighlight = com.braveria.accordance.ui.__Global.SelectionHasHighlight((TProtoPaneDoc) panePresenter.GetDoc());
		ToggleClearHighlightOption(hasHighlight);
		if (com.braveria.accordance.ui.__Global.SelectionHasBookmark((TProtoPaneDoc) panePresenter.GetDoc())) {
			fBtnTextSelectionBookmark.setText("Clear Bookmark");
		} else {
			fBtnTextSelectionBookmark.setText("Bookmark");
		}

		ViewTreeObserver vto = fFloatAppBarTextSelection.getViewTreeObserver();
		// Placement needs the menu's measured size, so it happens in the first layout pass after
		// the menu becomes visible; the flag and the removal limit it to one pass.
		vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			private boolean hasDoneLayout = false;

			@Override
			public void onGlobalLayout() {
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

					// The pane's offset within the root is its own position plus its parent's.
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

					// Example: pane content at (0, 150) and a touch at (200, 300) within the pane
					// put the touch at (200, 450).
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

					// The menu's top sits a menu height above the touch, lowered by 32 dp.
					// Example: touch y 450, a 100 px menu and 32 dp as 84 px give 434.
					topMargin = absLocY - menuHeight + textSelectionYOffset;

					// When the menu's middle would pass the root's right edge, it is pinned 4 dp
					// from the right; otherwise it starts at the touch x. Only one of the two
					// margins is written.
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

		// Becomes visible now; the listener above places it on the next layout.
		fFloatAppBarTextSelection.setVisibility(View.VISIBLE);
		fFloatAppBarTextSelection.animate().translationY(0).setInterpolator(new DecelerateInterpolator(2)).start();

		// Set arrow background color to match dialog bg color
		View topArrow = (View)findViewById(R.id.text_select_bar_arrow_top);
		// mutate gives each arrow its own drawable state, so tinting it leaves other users of the
		// same drawable alone.
		Drawable bg = (topArrow != null) ? topArrow.getBackground() : null;
		Drawable mutatedBg = (bg != null ) ? bg.mutate() : null;
		AccordDrawableCompat.setColorFilter(mutatedBg, com.braveria.accordance.__Global.GetThemeAttrColor(this, R.attr.dialogBgColor));

		View bottomArrow = (View)findViewById(R.id.text_select_bar_arrow_bottom);
		bg = (bottomArrow != null) ? bottomArrow.getBackground() : null;
		mutatedBg = (bg != null ) ? bg.mutate() : null;
		AccordDrawableCompat.setColorFilter(mutatedBg, com.braveria.accordance.__Global.GetThemeAttrColor(this, R.attr.dialogBgColor));

		// The status records which pane's selection the menu belongs to.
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

	public void ProcessArrowButton(int itemNumber) {
		boolean doResizePaneContentViews = false;

		TPaneContentPresenter presenter;
		// Only outside reading mode with the first pane's content unshifted can a step cross
		// between the top position and the scrolled positions.
		boolean mightHaveMarginOffsetChangingBetweenZeroAndNonZero = ((!fIsReadingMode) && fPaneContentOffsets[0] == 0);
		// Panes scroll together when locked in orientation 1
		boolean syncingPanes = (fArePanesLocked && (fPanesOrientation == 1));

		// The negative bar height, used below to scroll the text under the bars.
		int marginOffset = -GetCanvasMaxOffset(0);

		presenter = GetPresenterForPane(0);
		// The arrow step itself always goes to the first pane.
		presenter.ProcessArrow(itemNumber);

		if (!mightHaveMarginOffsetChangingBetweenZeroAndNonZero) {

		} else {

			// Landing on index 1 shifts the pane below the bars; anywhere else the text scrolls by
			// the bar height, and what remains goes to fScrollOffsets[0]. Example: a 104 px bar
			// scrolls -104.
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

			// Locked side-by-side panes give pane 2 the same treatment, reusing marginOffset as
			// the first pane's ScrollPixels left it.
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
						marginOffset = marginVarParam.Value;
					}
					fScrollOffsets[1] = marginOffset;
					presenter2.InvalidateView();
				}
			}
			// The resize runs once for both panes, and then the first presenter syncs its top
			// index.
			if (doResizePaneContentViews) {
				ResizePaneContentViews();
				if (presenter != null) {
					presenter.SyncTopIndex();
				}
			}
		}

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
		// The first pane's document must be a TGoToDoc; its go-to supplies the category and the
		// starting reference.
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
			// Up is disabled at book 1, chapter 1, verse 1. Down is disabled when the start is in
			// the last book and the end reference's chapter is one past that book's chapter count.
			// Example: 22 chapters and an end chapter of 23.
			if ((isBibleCategory) && (paneDocReady)) {
				ref = startRef;
				book1 = __Global.RefToBook(ref);
				chap1 = __Global.RefToChap(ref);
				verse1 = __Global.RefToVerse(ref);
				endRef = __Global.RefToEndRef(ref);
				book2 = __Global.RefToBook(endRef);
				chap2 = __Global.RefToChap(endRef);

					{ // is at the top of the first chapter?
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
					enableUp = true;
					enableDown = true;
				}
			}

			// Always set the enabled state of buttons
			setUpDownArrowsEnabled(enableUp, enableDown);
		}

		// The left and right arrows step through the go-to history.
		AccordActivity$91 leftRightLocals = new AccordActivity$91();
		// The left and right arrows are checked against the same go-to and presenter.
		leftRightLocals.activity = this;
		leftRightLocals.theGoTo = goToDoc.fGoTo;
		leftRightLocals.presenter = presenter;
		leftRightLocals.checkLeftRightArrows();
	}

	public void ShowViewSettingsDialog() {
		int screen = (fContentType1 == 1) ? 1 : 0; // Specify whether the dialog should start at the Bible Settings screen or Main Settings screen.
		boolean allowToggleTextTool = false;
		// Switching between text and tool settings is allowed only with two panes of different
		// content types.
		if (fNumPanes > 1) {
			allowToggleTextTool = (fContentType1 != fContentType2);
		}

		ViewSettingsDialog theDialog = ViewSettingsDialog.newInstance(screen, allowToggleTextTool);
		theDialog.show(this.getSupportFragmentManager(), "view_settings_fragment");
	}

	public void ShowFloatMediaAppbar(boolean bShow) {
		if (bShow != fIsMediaBarShowing) {
			if (bShow) {
				fMediaBar.setVisibility(View.VISIBLE);
				fMediaBar.animate().translationY(0).setInterpolator(new AccelerateInterpolator(2)).start();
			} else {
				// Hiding the bar also stops playback; showing it does not start playback.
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

		// States 1 and 3 show the play/pause button, and 0 hides the bar, which also stops
		// playback; other values only refresh the image and the seek bar.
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

		if (!fIsDraggingAudioSeekbar) {
			// The bar's max and progress use the units that GetAudioDuration and
			// GetAudioCurPosition return.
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

		// A new DropboxSync each call; whether it has an access token decides the path.
		final DropboxSync fDbxHelper = new DropboxSync();
		// With no access token, a pending DropboxShouldSync request is cleared quietly. Otherwise
		// the user is asked to connect, and Continue records the request and starts the sign-in.
		if (RemObjects.Elements.System.__Global.op_Equality(fDbxHelper.GetAccessToken(), null)) {
			// onResume reaches this branch when DropboxShouldSync was left set, and the flag is
			// cleared without prompting.
			if (settings.GetPreference("DropboxShouldSync", false)) {
				settings.SetPreference("DropboxShouldSync", false);
			} else {
				// Will display a dialog to the user, informing them to check Dropbox preferences
				AlertCallback callback = new AlertCallback() {
					@Override
					public void onButton1Pressed(Dialog dialog) {
						settings.SetPreference("DropboxShouldSync", true);
						// Continue goes on to the Dropbox sign-in.
						AccordActivity$92 response = new AccordActivity$92();
						response.settings = settings;
						response.dbxHelper = fDbxHelper;
						response.onDropboxSyncResponse(3, 1);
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
				// The pending flag is cleared before syncing, so the next resume does not start
				// another sync.
				settings.SetPreference("DropboxShouldSync", false);

				boolean syncHighlights = settings.GetPreference("SettingsSyncHighlights", true);
				boolean syncBookmarks = settings.GetPreference("SettingsSyncBookmarks", true);
				boolean syncMyPlaces = settings.GetPreference("SettingsSyncMyPlaces", true);

				// Bit 1 is highlights, 2 bookmarks and 4 places; with all off the flags are 0 and
				// a message stops the sync. Example: highlights and places give 5.
				int flags = 0;
				if (syncHighlights) flags = flags | 1;
				if (syncBookmarks) flags = flags | 2;
				if (syncMyPlaces) flags = flags | 4;
				if (flags == 0) {
					String msg = "Nothing to sync";
					AlertHandler.ShowMessage(fRootView, msg, false);
					return;
				}

				// The files the sync changed are read again and the panes redrawn.
				fDbxHelper.Sync(flags, (results, requestId, errors) -> runOnUiThread(() -> {
					// The results use the same bits; each set bit reloads that data on the UI
					// thread before the panes refresh.
					if ((results & 1) != 0) zalraRel.__Global.InitColorHiliteFile(false);
					if ((results & 2) != 0) elleNo.__Global.ReloadBookmarks();
					if ((results & 4) != 0) elleNo.__Global.LoadMyPlacesFromFile(new VarParameter<Boolean>(false));
					DoPanesRefresh();
				}));
			} else {
				// Without permission the system is asked, and onRequestPermissionsResult restarts
				// the sync when it is granted.
				fDbxHelper.RequestRequiredPermissions(this);
			}
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions,
										   int[] grantResults) {
		// Make sure it's the external storage permission request
		if (requestCode == 1) {
			// An empty result array, as when the request is interrupted, counts as denied.
			boolean hasPermission = (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
			if (hasPermission) {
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
			// The text is trimmed, so a selection of only whitespace counts as empty and shows a
			// message.
			selectedText = aSelectionPresenter.GetSelectedText().toString().trim();
			aSelectionPresenter.KillTextSelection();

			theVersionAbbr = aSelectionPresenter.GetVersion().fVersionAbbr;
			theDoc = aSelectionPresenter.GetDoc();
			if (aSelectionPresenter.GetVersion().fLanguage == 3) {
			}
		}
		HideTextSelectionMenu();
		if (selectedText.equals(""))
			AlertHandler.ShowMessage(fRootView, getResources().getString(R.string.mls_7003_15), true);
		else
		{
			if ((theDoc == null) || RemObjects.Elements.System.__Global.op_Equality(theVersionAbbr, null))
			{

			}
			else
			{
				// The selection is quoted as a phrase and sent with the version's abbreviation;
				// with no document or abbreviation nothing is sent.
				theSearchString = "\"" + selectedText + "\"";
				sSend = SearchUtils.__Global.BuildIntentStart(theVersionAbbr, theSearchString, " ", "-1", "0");
				__Global.RunIntentStart(theDoc, sSend);
			}
		}
	}

	public void ToggleClearHighlightOption(boolean hasHighlight) {
		// The divider hides with the button, so no stray line is left in the menu.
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
		// Active mode restyles the highlight a pane reports as active; otherwise the style is
		// added to the current selection. With neither present, nothing happens.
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

		// A palette from an earlier call is hidden and removed first. The code below reads
		// fActiveHighlightPalette after createHighlightPaletteMenu, so that call must leave a
		// palette there.
		if (fActiveHighlightPalette != null) {
			fActiveHighlightPalette.setVisibility(View.GONE);
			fRootContainer.removeView(fActiveHighlightPalette);
		}

		// Build the palette menu with one preview per highlight style
		AccordActivity$83 paletteMenu = new AccordActivity$83();
		paletteMenu.activity = this;
		paletteMenu.presenter = panePresenter;
		paletteMenu.createHighlightPaletteMenu();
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

		// The menu is one preview tall and numStyles + 3 previews wide. Example: 6 styles with 40
		// px previews give 360 px.
		int menuHeight = previewHeight + fActiveHighlightPalette.getPaddingTop() + fActiveHighlightPalette.getPaddingBottom();
		int menuWidth = (numStyles + 3) * previewHeight;
		int menuOffset = lanroRo.__Global.DpToPx(8);

		// The menu goes 8 dp left of the touch, with its bottom 8 dp above it.
		int absLocX = paneContentHorizOffset + paneLocX - menuOffset;
		int absLocY = paneContentVertOffset + paneLocY - menuHeight - menuOffset;



			// Outside reading mode the bars cover the top, so a menu that would start within them
			// goes below the text instead.
			int topBarHeight = 0;
			if (!fIsReadingMode) {
				topBarHeight = caltaNex.__Global.RoundToL(
						this.getResources().getDimensionPixelSize(R.dimen.accord_activity_topbar_height) +
						this.getResources().getDimensionPixelSize(R.dimen.pane_bar_height));
			}
		boolean dontFitAboveText = absLocY <= topBarHeight;
		if (dontFitAboveText) {
			// Place the menu below the text
			int textLineHeightPx = caltaNex.__Global.RoundToL(
					panePresenter.GetTextLineHeight());
			// Moving below adds back the menu height and gap plus one and a half text lines,
			// clearing the touched line.
			absLocY += menuHeight + menuOffset + caltaNex.__Global.RoundToL(1.5 * textLineHeightPx);
		}
		// Clamped so the menu does not start above the root's top.
		if(absLocY < 0) {
			absLocY = 0;
		}
		
		// Right alignment tests the menu's full width, while the selection menu tests half of its
		// width.
		boolean isMeasuredFromRight = absLocX + (menuWidth) >= fRootContainer.getRight();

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

		// Added to the root with margins from its top-left or top-right corner.
		fRootContainer.addView(fActiveHighlightPalette, params);
	}

	// Search through the list of highlight styles and find the style that
	// matches the absolute number in the highlight shown on screen.
	static THiliteStyle getStyleFromAbsStyleNum(int absStyleNum) {
		THiliteStyle	thisStyle, result = null;
		// A linear search over styles 1 to fNumStyles. Returns null when no style has that number,
		// and callers pass that null on.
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
			// Hidden at once; the removal runs 100 ms later.
			if (fActiveHighlightPalette != null) fActiveHighlightPalette.setVisibility(View.GONE);

			// Remove the palette from the layout after a short delay
			fRootContainer.postDelayed(new Runnable() {
				public void run() {
					fRootContainer.removeView(fActiveHighlightPalette);
				}
			}, 100);
		}
	}

	// ---- merged from AccordActivity.11.java ----

	public boolean fIsShowingTutorial = false;

	public void ShowActiveHighlightPreChooser() {
	    class PreChooserLocals {
            /**
             * Holds the swatch size for the helper; each button keeps its own style for its click.
             */
            int previewHeight;

            ActiveHighlightButton CreateActiveHighlightButton(THiliteStyle aStyle) {
                final THiliteStyle capturedStyle = aStyle;
                ActiveHighlightButton theBtn = new ActiveHighlightButton(AccordActivity.this);
                theBtn.setImageResource(R.drawable.ah_swatch_preview);
                theBtn.SetHighlightStyle(aStyle);
                theBtn.setScaleType(ImageView.ScaleType.FIT_XY);

                LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(previewHeight, previewHeight);
                theBtn.setLayoutParams(btnParams);

                theBtn.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        DoActiveHighlightButtonTapped(capturedStyle);
                    }
                });
                return theBtn;
            }
        } // PreChooserLocals

        PreChooserLocals locals = new PreChooserLocals();

        // The palette is made once and emptied on later calls before being refilled.
        if (fActiveHighlightPreChooserPalette == null) {
            fActiveHighlightPreChooserPalette = new ActiveHighlightPaletteLayout(this);
            fActiveHighlightPreChooserPalette.setOrientation(LinearLayout.VERTICAL);
        }
        else
            fActiveHighlightPreChooserPalette.removeAllViews();

		locals.previewHeight = lanroRo.__Global.DpToPx(40);
		int numStyles;
		// At most five swatches.
		numStyles = (zalraRel.__Global.gHiliteInfo.fNumStyles > 5) ? 5 : zalraRel.__Global.gHiliteInfo.fNumStyles;

		THiliteStyle aStyle;
		// Negative entries in the recents list are skipped.
		int[] recents = SettingsManager.GetInstance().GetRecentHighlights();
		ArrayList<Integer> recentsList = new ArrayList<>();
		if (recents != null) {
            for (int val : recents) {
                if (val >= 0)
                    recentsList.add(val);
            }
        }

		int numRecents = recentsList.size();

		if (numRecents >= 5) {
			// We have 5 or more recents. Show the first 5.
			for (int i=1; i<=5; ++i) {
				aStyle = getStyleFromAbsStyleNum(recentsList.get(i-1));
                ActiveHighlightButton theBtn = locals.CreateActiveHighlightButton(aStyle);
                fActiveHighlightPreChooserPalette.addView(theBtn);
			}
		}
		else if (numRecents == 0) {
			// We have no recents. Just use the first 5.
			for (int i=1; i<=numStyles; ++i) {
                aStyle = zalraRel.__Global.gHiliteInfo.fTheStyles.GetObject(i);
                ActiveHighlightButton theBtn = locals.CreateActiveHighlightButton(aStyle);
                fActiveHighlightPreChooserPalette.addView(theBtn);
			}
		}
		else {
			// We have between 1 and 4 (inclusive) recents. Put those in first, then backfill with additional items from gHiliteInfo.fTheStyles.
			for (int i=1; i<=numRecents; ++i) {
				aStyle = getStyleFromAbsStyleNum(recentsList.get(i-1));
                ActiveHighlightButton theBtn = locals.CreateActiveHighlightButton(aStyle);
                fActiveHighlightPreChooserPalette.addView(theBtn);
			}
			// The backfill walks styles from 1 upward, skipping styles already shown as recents,
			// until five swatches show or the styles run out. Example: recents with abs numbers 7
			// and 2, over styles numbered 1 to 10, add 1, 3 and 4.
			int numItemsAdded = numRecents;
			int i = 0;
			// Backfill additional items from gHiliteInfo.fTheStyles. Don't add items which have already been added as recents.
			while (i < zalraRel.__Global.gHiliteInfo.fNumStyles && numItemsAdded < 5) {
				boolean foundMatch = false;
				i = i + 1;
				aStyle = zalraRel.__Global.gHiliteInfo.fTheStyles.GetObject(i);
				for (int j=0; j<numRecents; ++j) {
                    int recentStyleNum = recentsList.get(j);
                    if (recentStyleNum == aStyle.absStyleNum) {
						foundMatch = true;
						break;
                    }
				}
				if (!foundMatch) {
                    ActiveHighlightButton theBtn = locals.CreateActiveHighlightButton(aStyle);
                    fActiveHighlightPreChooserPalette.addView(theBtn);
					++numItemsAdded;
				}
            }
		}

		int verticalClearance = lanroRo.__Global.DpToPx(2);

		int[] location = new int[2];
		fActiveHighlightingBtn.getLocationInWindow(location);

		int absLocX = location[0];
		// Placed from the highlight button's window position, lowered by the button's height plus
		// 2 dp and raised by 24 dp.
		int absLocY = location[1] - lanroRo.__Global.DpToPx(24) + fActiveHighlightingBtn.getMeasuredHeight() + verticalClearance;

        RelativeLayout.LayoutParams theParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        theParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        theParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		theParams.setMargins(absLocX, absLocY, 0, 0);

		fActiveHighlightPreChooserPalette.setVisibility(View.VISIBLE);
		// Added to the root only if it is not already a child, since a view can have only one
		// parent.
		if (fRootContainer.indexOfChild(fActiveHighlightPreChooserPalette) < 0)
			fRootContainer.addView(fActiveHighlightPreChooserPalette, theParams);
	}

	public void HideActiveHighlightPreChooser() {
		if (fActiveHighlightPreChooserPalette != null)
			fActiveHighlightPreChooserPalette.setVisibility(View.GONE);
		fRootContainer.removeView(fActiveHighlightPreChooserPalette);
	}

	public void UpdateActiveHighlightButton() {
		// An index of 0 or less leaves the button's style unchanged.
		if (zalraRel.__Global.gHiliteInfo.fLastHiliteStyle1 > 0) {
			THiliteStyle curStyle = zalraRel.__Global.gHiliteInfo.fTheStyles.GetObject(zalraRel.__Global.gHiliteInfo.fLastHiliteStyle1);
			fActiveHighlightingBtn.SetHighlightStyle(curStyle);
		}
	}

	public TPaneContentPresenter GetPresenterWithActiveHighlight() {
		TPaneContentPresenter result = null;
		// Returns the first pane in order with an active highlight, or null.
		for (int i=0, end=fNumPanes; i<end; ++i) {
			TPaneContentPresenter aPresenter = GetPresenterForPane(i);
			if (aPresenter.HasActiveHighlight()) {
				result = aPresenter;
				break;
			}
		}
		return result;
	}

	public String GetHumanModuleTitle(String abbrv) {
		String result = null;
		// The name converted from MacRoman to Latin-1 is the fallback when no display name is
		// found or the found one is empty.
		String convertedDocName = lanroRo.__Global.ConvertMacRomanCodingToISOLatin(abbrv);
		VarParameter<String> tmp = new VarParameter<String>(result);
		boolean nameFound = p060Access.__Global.HumanModNameFound(abbrv, tmp);
		result = tmp.Value;
		if (!nameFound)
			result = convertedDocName;
		if (RemObjects.Elements.System.__Global.op_Equality(result, null) || (result.isEmpty()))
			result = convertedDocName;

		return result;
	}

	public void LaunchAccordanceStore() {
        // ACTION_VIEW on a web address opens whatever app handles such links.
        Intent theIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.store.example/Store"));
 		startActivity(theIntent);
	}

	static void showLibraryTip (View v) {
		// Each tip helper fills the text view in the inflated tutorial_item layout.
		View searchLabel = v.findViewById(R.id.tutorial_textview);
		TextView tvTutorial = (searchLabel instanceof TextView) ? (TextView) searchLabel : null;
		tvTutorial.setText("Touch the Library icon to view your downloaded modules or open a new module.");
	}

	static void showArrowsTip (View v) {
		View searchLabel = v.findViewById(R.id.tutorial_textview);
		TextView tvTutorial = (searchLabel instanceof TextView) ? (TextView) searchLabel : null;
		tvTutorial.setText("Use the Navigation Arrows to quickly navigate through chapters or search results.");
	}

	static void showPaneToggleTip (View v) {
		View searchLabel = v.findViewById(R.id.tutorial_textview);
		TextView tvTutorial = (searchLabel instanceof TextView) ? (TextView) searchLabel : null;
		tvTutorial.setText("Touch the Pane Toggle icon to show or hide a second pane.");
	}

	static void showContentsTip (View v) {
		View searchLabel = v.findViewById(R.id.tutorial_textview);
		TextView tvTutorial = (searchLabel instanceof TextView) ? (TextView) searchLabel : null;
		tvTutorial.setText("Touch the Contents icon to navigate within the current module. For a Bible this is where you can select a book, chapter, or verse.");
		// Moves the tip text from the bottom of the overlay to its top.
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)tvTutorial.getLayoutParams();
		lp.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		lp.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		tvTutorial.setLayoutParams(lp);
	}

	static void showMenuTip (View v) {
		View searchLabel = v.findViewById(R.id.tutorial_textview);
		TextView tvTutorial = (searchLabel instanceof TextView) ? (TextView) searchLabel : null;
		tvTutorial.setText("Use the Menu to sync your Accordance content, download modules, adjust settings, and more.");
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)tvTutorial.getLayoutParams();
		lp.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		lp.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		tvTutorial.setLayoutParams(lp);
	}

	void openNavDrawer (String text) {
		// Same as the View overload; the tutorial's dismiss listener passes the tip id, which is
		// not used.
		fNavDrawer.openDrawer(Gravity.LEFT, true);
	}

	static void showHelpTip (View v) {
		View searchLabel = v.findViewById(R.id.tutorial_textview);
		TextView tvTutorial = (searchLabel instanceof TextView) ? (TextView) searchLabel : null;
		tvTutorial.setText("Use the Help menu to learn about more great features.");
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)tvTutorial.getLayoutParams();
		lp.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		lp.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		tvTutorial.setLayoutParams(lp);
	}

	static void showActionBarsTip (View v) {
		View searchLabel = v.findViewById(R.id.tutorial_textview);
		TextView tvTutorial = (searchLabel instanceof TextView) ? (TextView) searchLabel : null;
		tvTutorial.setText("Tap anywhere to show the action bars.");
	}

	@Override
	public final void onSystemUiVisibilityChange(int visibility) {
		// Keeps the system bars consistent with reading mode: in reading mode all immersive flags
		// must be set, outside it none. A mismatch is put back; otherwise the panes are resized
		// for the new window area.
		if (fIsReadingMode) {
			if (!aldaLia.__Global.AreAllImmersiveFlagsSet(getWindow())) {
				// System set us away from Reading Mode. Set ourselves back.
				aldaLia.__Global.SetImmersiveView(getWindow(), true);
			}
			else { // we are still in Reading Mode.
				ResizePaneContentViews();
			}
		} else {
			if (aldaLia.__Global.AreAnyImmersiveFlagsSet(getWindow())) {
				// System set us INTO Reading Mode. Set ourselves back.
				aldaLia.__Global.SetImmersiveView(getWindow(), false);
			}
			else {	// we are still in non-Reading Mode
				ResizePaneContentViews();
			}

		}
	}

	public void RunStartupTutorial() {
		// A holder so the listeners can reach the queue and the final tip after this method
		// returns.
		class TutorialLocals {
			FancyShowCaseView tHelp;
			FancyShowCaseQueue tutorialQueue;
		}

		final TutorialLocals _local = new TutorialLocals();
		int[] loc = new int[2];

		// Set before any tip shows; ConformToDefaultValues reads it to keep the bars out of
		// reading mode.
		fIsShowingTutorial = true;
		com.braveria.accordance.tutorial.Tutorials.MarkComplete(0);
		FancyShowCaseView tLibrary = new FancyShowCaseView.Builder(this)
				.focusOn(fLibraryBtn)
				.backgroundColor(Color.parseColor("#DD000000"))
				.customView(R.layout.tutorial_item, new OnViewInflateListener() {
					@Override
					public void onViewInflated(View view) {
						showLibraryTip(view);
					}
				})
				.build();

		// The arrows tip outlines a rounded rectangle starting at the up arrow's left edge and a
		// quarter arrow-height above it, four arrow widths wide and one arrow tall.
		int[] locTmp = new int[2];
		fNavUpArrowBtn.getLocationInWindow(locTmp);
		int leftX = locTmp[0];
		int centerY = locTmp[1] - fNavUpArrowBtn.getMeasuredHeight()/4;
		int theWidth = fNavUpArrowBtn.getMeasuredWidth() * 4;
		int theHeight = fNavLeftArrowBtn.getMeasuredHeight();
		FancyShowCaseView tArrows = new FancyShowCaseView.Builder(this)
				.focusRectAtPosition(leftX, centerY, theWidth, theHeight)
				.roundRectRadius(120)
				.backgroundColor(Color.parseColor("#DD000000"))
				.customView(R.layout.tutorial_item, new OnViewInflateListener() {
					@Override
					public void onViewInflated(View view) {
						showArrowsTip(view);
					}
				})
				.build();

		FancyShowCaseView tPaneToggle = new FancyShowCaseView.Builder(this)
				.focusOn(fToggleSecondPaneBtn)
				.backgroundColor(Color.parseColor("#DD000000"))
				.customView(R.layout.tutorial_item, new OnViewInflateListener() {
					@Override
					public void onViewInflated(View view) {
						showPaneToggleTip(view);
					}
				})
				.build();

		FancyShowCaseView tContents = new FancyShowCaseView.Builder(this)
				.focusOn(fFirstPaneTocBtn)
				.backgroundColor(Color.parseColor("#DD000000"))
				.customView(R.layout.tutorial_item, new OnViewInflateListener() {
					@Override
					public void onViewInflated(View view) {
						showContentsTip(view);
					}
				})
				.build();

		FancyShowCaseView tMenu = new FancyShowCaseView.Builder(this)
				.focusOn(fMenuBtn)
				.backgroundColor(Color.parseColor("#DD000000"))
				.customView(R.layout.tutorial_item, new OnViewInflateListener() {
					@Override
					public void onViewInflated(View view) {
						showMenuTip(view);
					}
				})
				.dismissListener(new DismissListener() {
					@Override
					public void onDismiss(String id) {
						// Dismissing the menu tip opens the drawer, so the help tip can point at
						// its item.
						openNavDrawer(id);
					}

					@Override
					public void onSkipped(String id) {
					}
				})
				.build();

		// The queue shows the tips in this order once tActionBars is dismissed.
		_local.tutorialQueue = new FancyShowCaseQueue()
				.add(tLibrary)
				.add(tArrows)
				.add(tPaneToggle)
				.add(tContents)
				.add(tMenu);

		_local.tutorialQueue.setCompleteListener(new OnCompleteListener() {
			@Override
			public void onComplete() {
				// All items are finished now launch last component
				_local.tHelp.show();
			}
		});

		// tActionBars is shown by itself, not as part of the queue;
		// it focuses on the center of the first content view.
		GetContentViewForPane(0).getLocationInWindow(loc);
		// centerY is reused from the arrows tip and now holds the center of the first content
		// view.
		int centerX = loc[0] + GetContentViewForPane(0).getMeasuredWidth() / 2;
		centerY = loc[1]  + GetContentViewForPane(0).getMeasuredHeight() / 2;

		// tHelp is shown by the queue's complete listener, not by the queue itself.
		_local.tHelp = new FancyShowCaseView.Builder(this)
						.focusOn((TextView)findViewById(R.id.nav_drawer_help_text))
						.backgroundColor(Color.parseColor("#DD000000"))
						.customView(R.layout.tutorial_item, new OnViewInflateListener() {
							@Override
							public void onViewInflated(View view) {
								showHelpTip(view);
							}
						})
						.build();

		FancyShowCaseView tActionBars = new FancyShowCaseView.Builder(this)
				.focusCircleAtPosition(centerX, centerY, 120)
				.backgroundColor(Color.parseColor("#DD000000"))
				.customView(R.layout.tutorial_item, new OnViewInflateListener() {
					@Override
					public void onViewInflated(View view) {
						showActionBarsTip(view);
					}
				})
				.dismissListener(new DismissListener() {
					@Override
					public void onDismiss(String id) {
						// The tap on the tip shows the action bars, as it says; the queued tips
						// point at them.
						exitReadingModeButton(null);
						// Start the queued tutorial once the action bars tip is dismissed.
						_local.tutorialQueue.show();
					}

					@Override
					public void onSkipped(String id) {
					}
				})
				.build();
		// Only tActionBars is shown directly; the queue and then the help tip follow from its
		// dismissal.
		tActionBars.show();
	}




	// ---- members the helper classes call ----

	/**
	 * The activity answers for its active-highlight palettes (dispatchTouchEvent).
	 */
	AccordActivity getHighlightInterface() {
		return this;
	}

	/**
	 * True while the active-highlight palette or its pre-chooser is shown.
	 */
	public boolean IsActiveHighlightingPaletteVisible() {
		boolean isPaletteVisible = (fActiveHighlightPalette != null) && (fActiveHighlightPalette.getVisibility() == View.VISIBLE);
		boolean isPreChooserVisible = (fActiveHighlightPreChooserPalette != null) && (fActiveHighlightPreChooserPalette.getVisibility() == View.VISIBLE);
		return isPaletteVisible || isPreChooserVisible;
	}

	/**
	 * Hiding waits for the touch that asked for it, so a tap on a palette button still reaches
	 * the button.
	 */
	public void SetActiveHighlightingVisible(boolean isVisible) {
		// A true value does nothing here; the show methods handle showing.
		if (!isVisible)
			fRootContainer.postDelayed(new AccordActivity$88(this), android.view.ViewConfiguration.getDoubleTapTimeout());
	}

	void hideActiveHighlightMenuTask() {
		// Runs from AccordActivity$88 after the delay; hides the palette and, if it is showing,
		// the pre-chooser.
		HideActiveHighlightMenu();
		if ((fActiveHighlightPreChooserPalette != null) && (fActiveHighlightPreChooserPalette.getVisibility() == View.VISIBLE))
			HideActiveHighlightPreChooser();
	}

	/**
	 * A style picked in the pre-chooser becomes the active-highlighting style (its 1-based index
	 * in fLastHiliteStyle1); the pre-chooser closes.
	 */
	void DoActiveHighlightButtonTapped(THiliteStyle aStyle) {
		int n = zalraRel.__Global.gHiliteInfo.fNumStyles;
		// Finds the style's 1-based position by its abs number. A null style or no match leaves
		// the last style as it was, and the pre-chooser closes either way.
		for (int j = 1; (aStyle != null) && (j <= n); j++) {
			if (zalraRel.__Global.gHiliteInfo.fTheStyles.GetObject(j).absStyleNum == aStyle.absStyleNum) {
				zalraRel.__Global.gHiliteInfo.fLastHiliteStyle1 = (short) j;
				UpdateActiveHighlightButton();
				break;
			}
		}
		HideActiveHighlightPreChooser();
	}

	// Bodies of the posted lambdas, for the runnables AccordActivity$71..$79.
	void $OpenModuleInPane$b__0() {
		// The same steps as the block posted in OpenModuleInPane, without DoPanesRefresh.
		SyncBackgroundColors();
		SetupSearchBars();
		UpdateTogglePaneButtonState();
	}

	void $OpenModuleInPane$b__1() {
		__Global.CheckLeaveReview(this);
	}

	void $SetFirstPaneScreenPercent$b__0() {
		ResizePaneContentViews();
	}

	void $ToggleSecondPane$b__0() {
		ResizePaneContentViews();
		// Mirrors the lambda posted in ToggleSecondPane: resize, then open the default or the
		// current module in pane 2.
		if (GetPresenterForPane(1).GetVersion() == null)
			OpenDefaultModuleInPane(1);
		else
			OpenModuleInPane(GetPresenterForPane(1).GetDocName(), 1);
	}

	void $AdjustTopBarForMultiPane$b__0(View v) {
		ShowTableOfContentsForPane(1);
	}

	void $AdjustTopBarForMultiPane$b__1(View v) {
		showSecondPaneModulePicker(v);
	}

	void $AdjustTopBarForMultiPane$b__2(View v) {
		TogglePaneLock();
	}

	void $AdjustViewsForCurrentReadingMode$b__0() {
		ShowSecondPaneBarAfterReadingMode();
	}

	// The search history and search module buttons' listeners of onCreate (AccordActivity$8, $9).
	void onCreateLambda7(View view) {
		showSearchHistory(view);
	}

	void onCreateClick8(View view) {
		showSearchModulesClick(view);
	}

	/**
	 * The deferred task of a search: clearing the focus once the search bar has gone.
	 */
	void runDeferred() {
		onResumeClearFocus();
	}

	/**
	 * Clicks of the media bar's buttons (ClickListener), by view id.
	 */
	void onViewClicked(View view) {
		// Ids other than the four media buttons are ignored.
		int theId = view.getId();
		if (theId == R.id.media_toolbar_play_pause_button) onClickMediaPlayPause(view);
		else if (theId == R.id.media_toolbar_skip_back_button) onClickMediaSkipBack(view);
		else if (theId == R.id.media_toolbar_skip_forward_button) onClickMediaSkipForward(view);
		else if (theId == R.id.media_toolbar_close_button) onClickMediaToolbarClose(view);
	}
}
