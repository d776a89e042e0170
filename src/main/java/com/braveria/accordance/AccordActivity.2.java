package com.braveria.accordance;

import DalveNix.ActiveHighlightButton;
import DalveNix.DualButton;
import DalveNix.HighlightChooser;
import DalveNix.HighlightChooserCallback;
import DalveNix.SearchBox;

import AndroidLogger.AndroidLogger_2;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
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
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import com.braveria.accordance.ui.TPaneContentPresenter;
import com.braveria.accordance.ui.TPaneContentView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Main screen: up to two content panes with a draggable divider, a top bar, primary and secondary
 * search bars, a bottom navigation bar, a navigation drawer, a floating text selection toolbar, a
 * media bar and an Instant Details bottom sheet. onCreate binds every view and wires its listeners
 * to the handlers it calls.
 */
public class AccordActivity extends BaseActivity implements View.OnSystemUiVisibilityChangeListener, ActivityCompat.OnRequestPermissionsResultCallback, HighlightChooserCallback {
    public Handler fHandler;

    public InstantDetailsView fInstantDetailsView;

    /**
     * Index 0 is the first pane and index 1 the second. onCreate writes both slots without
     * allocating, so the array must already have a length of at least 2 when onCreate runs.
     */
    public TPaneContentView[] fContentView;            // one entry per pane (0..1)
    public TPaneContentPresenter[] fContentPresenter;  // one entry per pane (0..1)

    /**
     * Like fContentView, these two arrays are written at indices 0 and 1 in onCreate and must be
     * allocated before it runs.
     */
    public String[] fPaneSectionTitles;
    /**
     * -1 means no section title update has happened yet for that pane.
     */
    public int[] fPaneIndexOnPreviousSectionTitleUpdate;

    public SearchBox fSearchBox;
    public DrawerLayout fNavDrawer;
    public RelativeLayout fTopBar;
    public ImageView fMenuBtn;
    public ActiveHighlightButton fActiveHighlightingBtn;
    public ImageView fViewSettingsBtn;
    public View fTopBarSeparator;

    public RelativeLayout fSearchBar;
    public RelativeLayout fSearchBarSecondary;
    public TextView fBtnShowSecondarySearchBar;

    public View fSearchOverlay;
    public TextView fSearchModuleBtn;
    public TextView fSearchCommandsBtn;
    public TextView fSearchTagsBtn;
    public TextView fSearchOptionsBtn;
    public DualButton fSearchWordsVersesToggle;
    public TextView fSearchToolContentBtn;
    public ImageView fSearchHistoryBtn;
    public TextView fCancelSearchBtn;
    public HighlightChooser fHighlightChooser;
    public LinearLayout fBottomBar;
    public ImageView fLibraryBtn;
    public ImageView fNavLeftArrowBtn;
    public ImageView fNavRightArrowBtn;
    public ImageView fNavUpArrowBtn;
    public ImageView fNavDownArrowBtn;
    public ImageView fTogglePaneOrientationBtn;
    public ImageView fToggleSecondPaneBtn;
    public View fBottomBarSeparator;
    public View fRootView;

    // Bottom Sheet Instant Details
    public RelativeLayout fBottomSheet;

    public RelativeLayout fRootContainer;
    public ConstraintLayout fMainContainer;

    // First/primary pane:
    public ConstraintLayout fFirstPaneContainer;
    public ConstraintLayout fFirstPaneBar;
    public TextView fFirstPaneModulePicker;
    public ImageView fFirstPaneTocBtn;
    public TextView fFirstPaneSubheader;

    public View fPaneDividerHandle;
    public Guideline fPaneDividerGuideline;
    public Guideline fTopBarDividerGuideline;

    // Second pane:
    public ConstraintLayout fSecondPaneContainer;
    public ConstraintLayout fSecondPaneBar;
    public TextView fSecondPaneModulePicker;
    public ImageView fSecondPaneTocBtn;
    public ImageView fSecondPaneLockBtn;
    public TextView fSecondPaneSubheader;



    public LinearLayout fNavDrawerSyncBtn;
    public LinearLayout fNavDrawerUpdatesBtn;
    public LinearLayout fNavDrawerEasyInstallBtn;
    public LinearLayout fNavDrawerStoreBtn;
    public LinearLayout fNavDrawerSettingsBtn;
    public LinearLayout fNavDrawerHelpBtn;
    public LinearLayout fNavDrawerAboutBtn;

    public LinearLayout fFloatAppBarTextSelection;
    public Button fBtnTextSelectionSearch;
    public Button fBtnTextSelectionCopy;
    public Button fBtnTextSelectionShare;
    public Button fBtnTextSelectionAddHighlight;
    public Button fBtnTextSelectionClearHighlight;
    public Button fBtnTextSelectionBookmark;
    public View fClearHighlightBtnDivider;

    public ConstraintLayout fMediaBar;
    public ImageView fAvPlayPauseBtn;
    public ImageView fAvBackBtn;
    public ImageView fAvForwardBtn;
    public ImageView fAvCloseBtn;
    public ProgressBar fAvProgressBar;
    public TextView fTextViewMediaProgress;
    public TextView fTextViewMediaDuration;
    public SeekBar fAudioSeekbar;

    public boolean fHasSetModulePickerMaxWidth;


    public AccordRunnable fRunnable;


    // Instant Details:
    public InstantDetails fInstantDetails;

    public Bundle mSavedInstanceState;

    /**
     * Order matters here. The layout is set first, then the views are looked up, then listeners
     * are attached. The layout listener near the end acts only after the first layout pass.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AndroidLogger_2.Log(2, "accord-state", "AccordActivity.onCreate BEGIN");
        super.onCreate(savedInstanceState);
        // Must come before every findViewById below. Without the inflated layout, each lookup
        // returns null.
        setContentView(R.layout.accord_activity);

        // Save instance for later use:
        if (savedInstanceState != null) {
            // Kept so later code can read the initial state after onCreate returns. Stays null on
            // a fresh start, so readers must check for null.
            mSavedInstanceState = new Bundle(savedInstanceState);
        }

        // Init pane title and previous title index:
        for (int i = 0; i <= 1; i++) {
            // Empty until a title is first set for that pane.
            fPaneSectionTitles[i] = ""; // e.g. "Acts 1:1"
            fPaneIndexOnPreviousSectionTitleUpdate[i] = -1; // Not valid yet
        }

        // Recorded before the views are configured. The same theme check decides the bottom
        // separator at the end of onCreate.
        p001Global.__Global.gIsNightMode = AccordanceApp.IsDarkTheme();

        fHighlightChooser = new HighlightChooser(this);


        // Pattern used below: the instanceof test yields null when the id is absent or the view
        // has another type. Most of these fields are dereferenced later in onCreate without a null
        // check. Renaming or retyping a view in the layout therefore fails with a
        // NullPointerException further down, not at the lookup.
        fNavDrawer = findViewById(R.id.drawer_layout) instanceof DrawerLayout ? (DrawerLayout) findViewById(R.id.drawer_layout) : null;
        // The drawer layout also serves as the root view.
        fRootView = fNavDrawer;

        fBottomSheet = findViewById(R.id.instant_details_root_container) instanceof RelativeLayout ? (RelativeLayout)findViewById(R.id.instant_details_root_container) : null;
        // BottomSheetBehavior.from throws IllegalArgumentException unless the view's layout params
        // are CoordinatorLayout params carrying a BottomSheetBehavior. The sheet must stay a
        // direct child of a CoordinatorLayout with that behavior set.
        BottomSheetBehavior<RelativeLayout> bottomSheetBehavior = BottomSheetBehavior.from(fBottomSheet);
        // Starts hidden. This same behavior object is handed to InstantDetails below.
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
        // Shows a search action on the soft keyboard's enter key.
        fSearchBox.setImeOptions(EditorInfo.IME_ACTION_SEARCH);

        int searchBoxInputTypeFlags = EditorInfo.TYPE_TEXT_VARIATION_PERSON_NAME;
        fSearchBox.setInputType(searchBoxInputTypeFlags);
        // Lets long input wrap onto further lines instead of scrolling sideways.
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
        // Slot 0 holds the first pane's content view. Slot 1 is filled from the second pane's
        // layout below.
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

        // Unlike the lookups above, these are plain casts. A view of another type throws
        // ClassCastException here. A missing id gives null, which the seekbar listener setup below
        // then dereferences.
        fAvPlayPauseBtn = (ImageView) findViewById(R.id.media_toolbar_play_pause_button);
        fAvBackBtn = (ImageView) findViewById(R.id.media_toolbar_skip_back_button);
        fAvForwardBtn = (ImageView) findViewById(R.id.media_toolbar_skip_forward_button);
        fAvCloseBtn = (ImageView) findViewById(R.id.media_toolbar_close_button);
        fAvProgressBar = (ProgressBar) findViewById(R.id.media_toolbar_progress_bar);
        fTextViewMediaProgress = (TextView)findViewById(R.id.media_toolbar_seek_position);
        fTextViewMediaDuration = (TextView)findViewById(R.id.media_toolbar_seek_duration);
        fAudioSeekbar = (SeekBar)findViewById(R.id.media_toolbar_seekbar);

        // Presenters start null for both panes, and onCreate creates none, so any use of them must
        // allow for null.
        for (int i = 0; i <= 1; i++) {
            fContentPresenter[i] = null;
        }

        // Initialize the highlight button
        boolean hasHiliteStyle = zalraRel.__Global.gHiliteInfo != null && zalraRel.__Global.gHiliteInfo.fTheStyles != null;
        if (hasHiliteStyle) {
            fActiveHighlightingBtn.SetHighlightStyle(zalraRel.__Global.gHiliteInfo.fTheStyles.GetObject(zalraRel.__Global.gHiliteInfo.fLastHiliteStyle1));
        }
        fActiveHighlightingBtn.SetOutlineColor(ContextCompat.getColor(this, R.color.color_primary));
        fActiveHighlightingBtn.SetHasGlow(true);
        // Glow is enabled but starts hidden.
        fActiveHighlightingBtn.SetGlowVisible(false);

        // Now do all the callbacks:
        fMenuBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openNavigationDrawer();
            }
        });

        fActiveHighlightingBtn.setOnClickListener((new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Applies the style at fLastHiliteStyle1, the same index used to pick the button's
                // style during setup.
                processHighlightOption(zalraRel.__Global.gHiliteInfo.fLastHiliteStyle1);
            }
        }));
        // Returning true consumes the long press, so the click listener above does not also apply
        // the last style when the finger lifts.
        fActiveHighlightingBtn.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                runHighlightChooserTour(v);
                return true;
            }
        });

        fViewSettingsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openNavigationPanel(NAV_PANEL_VIEW_SETTINGS);
            }
        });

        fBtnShowSecondarySearchBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleSearchMoreTour();
            }
        });

        fSearchBox.SetOnActiveListener(new TextViewOnActiveListener() {
            @Override
            public void onSearchActive() {
                onSearchBegan();
            }
        });

        fCancelSearchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSearchEnded();
            }
        });

        fSearchHistoryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSearchHistoryMenu();
            }
        });

        // The module, tool content and tags buttons all open the same options tour. The commands
        // and options buttons launch activities instead.
        fSearchModuleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                runSearchOptionsTour();
            }
        });

        fSearchToolContentBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                runSearchOptionsTour();
            }
        });

        fSearchCommandsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchCommandPaletteActivity();
            }
        });

        fSearchTagsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                runSearchOptionsTour();
            }
        });

        fSearchOptionsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchSearchOptionsActivity();
            }
        });

        // Tapping the overlay ends the search the same way as the cancel button.
        fSearchOverlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSearchEnded();
            }
        });

        RelativeLayout paneDividerContainer = (RelativeLayout) findViewById(R.id.pane_divider_container);
        paneDividerContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent e) {
                onPaneDividerDrag(e);
                // Returning false leaves each event to the container's own touch handling. Unless
                // the layout makes this container clickable, it declines ACTION_DOWN, and the MOVE
                // and UP events of that gesture then never reach onPaneDividerDrag. Keep this in
                // mind before changing the return value or the container's attributes.
                return false;
            }
        });

        // Pane handlers pass false for the first pane and true for the second. This holds for the
        // subheader, module picker and table of contents calls.
        fFirstPaneSubheader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                runContextMenuTour(false, v);
            }
        });

        fSecondPaneSubheader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                runContextMenuTour(true, v);
            }
        });

        fFirstPaneModulePicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                runModulePickerTour(false, v);
            }
        });

        fFirstPaneTocBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                runTablesOfContentsTour(false);
            }
        });

        fSecondPaneTocBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                runTablesOfContentsTour(true);
            }
        });

        fSecondPaneModulePicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                runModulePickerTour(true, v);
            }
        });

        fSecondPaneLockBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                runLinkContentTour();
            }
        });

        // Opens the same navigation drawer as the menu button.
        fLibraryBtn.setOnClickListener((new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                openNavigationDrawer();
            }
        }));

        fToggleSecondPaneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                runTogglePaneTour();
            }
        });

        fTogglePaneOrientationBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                runTogglePaneOrientationTour();
            }
        });

        // Navigation Drawer listeners:
        fNavDrawerSyncBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchCloudSyncActivity();
            }
        });
        fNavDrawerUpdatesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchUpdatesActivity();
            }
        });
        fNavDrawerEasyInstallBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchEasyInstallActivity();
            }
        });
        fNavDrawerStoreBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchStoreActivity();
            }
        });
        fNavDrawerSettingsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchSettingsActivity();
            }
        });
        fNavDrawerHelpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchHelpActivity();
            }
        });
        fNavDrawerAboutBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchAboutActivity();
            }
        });

        // Text selection toolbar listeners:
        fBtnTextSelectionSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTextSelectionSearch();
            }
        });
        fBtnTextSelectionCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTextSelectionCopy();
            }
        });
        fBtnTextSelectionShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTextSelectionShare();
            }
        });
        fBtnTextSelectionAddHighlight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTextSelectionAddHighlight();
            }
        });
        fBtnTextSelectionClearHighlight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTextSelectionClearHighlight();
            }
        });
        fBtnTextSelectionBookmark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTextSelectionBookmark();
            }
        });

        // Audio controls:
        fAudioSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // fromUser is not checked, so a setProgress call made by code on fAudioSeekbar also
            // issues a seek with the pause option, just like a drag by the user.
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Notify the audio server that we changed position:
                AudioMultiServer.mediaSeekToProgress(progress, SettingsMgr.SEEK_PAUSE_RESUME_OPTION_PAUSE);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Nav Arrow Controls
        fNavLeftArrowBtn.setOnClickListener(new View.OnClickListener() {
            // Left and right arrows pass false and up and down pass true, each with the tapped
            // button itself.
            @Override
            public void onClick(View v) {
                runNavigationArrowTour(fNavLeftArrowBtn, false);
            }
        });
        fNavRightArrowBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                runNavigationArrowTour(fNavRightArrowBtn, false);
            }
        });
        fNavUpArrowBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                runNavigationArrowTour(fNavUpArrowBtn, true);
            }
        });
        fNavDownArrowBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                runNavigationArrowTour(fNavDownArrowBtn, true);
            }
        });

        // Instant Details
        fInstantDetails = new InstantDetails(this, fInstantDetailsView, bottomSheetBehavior);
        // Same rule as the media views: each id must exist with exactly this type, or the cast
        // throws or BindViews receives null.
        fInstantDetails.BindViews(
                (RelativeLayout)findViewById(R.id.instant_details_button_row),
                (Button)findViewById(R.id.instant_details_btn1),
                (Button)findViewById(R.id.instant_details_btn2),
                (Button)findViewById(R.id.instant_details_btn3),
                (Button)findViewById(R.id.instant_details_btn4),
                findViewById(R.id.instant_details_drag_handle),
                findViewById(R.id.instant_details_top_shadow)
        );

        // The runnable keeps a back reference to this activity. fHandler is created on the main
        // thread running onCreate, so anything posted to it runs on that thread's looper.
        fRunnable = new AccordRunnable();
        fRunnable.fAccordActivity = this;
        fHandler = new Handler();

        // Reset on every onCreate, so a recreated activity measures and sets the widths once
        // again.
        fHasSetModulePickerMaxWidth = false;
        ViewTreeObserver treeObserver = fSecondPaneModulePicker.getViewTreeObserver();
        // Sizes are zero until the first layout pass, so the picker max widths are set from the
        // first global layout callback, not directly here. The listener is never removed;
        // fHasSetModulePickerMaxWidth turns every later callback into a no-op.
        treeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (!fHasSetModulePickerMaxWidth) {
                    // Process this at the end of first real layout
                    _setModulePickerMaxWidth(true);
                    _setModulePickerMaxWidth(false);

                    fHasSetModulePickerMaxWidth = true;
                }
            }
        });

        // Dark theme hides the bottom bar separator. Nothing in onCreate shows it again.
        if(AccordanceApp.IsDarkTheme()) {
            fBottomBarSeparator.setVisibility(View.GONE);
        }

        AndroidLogger_2.Log(2, "accord-state", "AccordActivity.onCreate END");
    } // End of onCreate()


} // End of class AccordActivity
