/*
 * Runs a full-screen library browser: a top level of folders with a recents list, and deeper
 * levels that list module names, bookmarks or search results, each list drawn by a LibraryAdapter
 * in one of three RecyclerViews. Navigation works as a stack: each forward step pushes a
 * LibraryAdapter onto mAdapterList at index miLevel, and OnBack clears the search, pops one level,
 * or dismisses at level 0. Module-name and bookmark lists are built lazily from global settings
 * data and cached until InvalidateCachedModuleLists clears the module caches. Dragging a row
 * reorders the adapter's items and the parallel global module arrays through
 * UpdateGlobalsAfterItemMove; the dirty flags then cause the new order to be saved in onStop or
 * before a module is deleted. Tapping a row opens the module or bookmark through the activity and
 * dismisses the dialog, while search work is handed to a disk IO thread together with an id taken
 * from fSearchId.
 */
package com.braveria.accordance;

import static RemObjects.Elements.System.__Global.op_Addition;
import static RemObjects.Elements.System.__Global.op_Equality;

import AppContext.AppContext;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braveria.accordance.R;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import com.braveria.accordance.AccordActivity;
import com.braveria.accordance.AccordanceApp;
import com.braveria.accordance.ui.AccordDrawableCompat;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import lanroRo.TDictionary;
import jalreTor.__Extensions;

import p030Settings.FolderRec;
import p030Settings.VersionTypeRec;

import evvoVio.TProtoVersion;

import galveFen.SettingsManager;

/**
 * Full-screen dialog that lists the library folders, modules, bookmarks
 * and recently opened modules.
 */
public class LibraryFragment extends FullscreenDialog
    implements OnStartDragListener
{
    /**
     * Close/back button; SetLibraryAdapter swaps its icon for an animated close-to-back or
     * back-to-close drawable when moving between levels 0 and 1.
     */
    public ImageView fBackBtn;
    /**
     * Holds the recents list and its two buttons; shown only at level 0 with no search text and at
     * least one stored recent.
     */
    public LinearLayout fRecentsContainer;
    /**
     * List used for every level above 0 and for search results; the ItemTouchHelper that allows
     * drag reordering is attached here.
     */
    public RecyclerView fLibraryRecyclerView;
    public RecyclerView fRecentsRecyclerView;
    /**
     * Level-0 folder list; it sits inside fLibraryScroller with nested scrolling turned off.
     */
    public RecyclerView fLibraryFoldersRecyclerView;
    public NestedScrollView fLibraryScroller;
    public TextView fTitleView;
    /**
     * Tint for the drag handle; in the night theme it has the same very light grey as
     * mColorFilterBlack.
     */
    public PorterDuffColorFilter mColorFilterGrey;
    /**
     * Tint applied to each row's icon before a folder icon or cover art is set.
     */
    public PorterDuffColorFilter mColorFilterBlack;
    /**
     * Created on the first AddOpenContent call; a null value means nothing has been added yet.
     */
    public ArrayList<String> mContentOpen;

    /** Specifies the current search string. */
    public String mSearchString;

    /** Current level of folder, zero-based.*/
    public int miLevel;

    /** A reference to the search input for the library. */
    SearchBox fSearchBox;

    /** The listener for the search text changes. */
    LibrarySearchTextWatcher fSearchWatcher;
    /**
     * Index in the current list's items that DoDeleteModule removes once the module named by
     * mDocNameToDelete has been deleted.
     */
    int mListItemToRemove;
    /**
     * Name of the module DoDeleteModule deletes; it is reset to null by DoDeleteModule and by
     * ClearDeleteList.
     */
    String mDocNameToDelete;
    /**
     * Level shown by the previous SetLibraryAdapter call; comparing it with miLevel picks the
     * back-button animation.
     */
    public int miPrevLevel;
    public boolean fIsNightMode;

    /**
     * Navigation stack: the entry at index n is the adapter for level n, so entry 0 is the
     * top-level folder adapter and the last entry is the level on screen.
     */
    public ArrayList<LibraryAdapter> mAdapterList =
        new ArrayList<LibraryFragment.LibraryAdapter>();
    /**
     * Content type per top-level folder, read by GetDocName at the position stored in the level-0
     * adapter's miLastSelection.
     */
    ArrayList<Integer> mMainContentType = new ArrayList<>();
    /**
     * The one ItemTouchHelper in use; SetLibraryAdapter detaches the old one before attaching a
     * new one, so two helpers never drive the same list.
     */
    public ItemTouchHelper fItemTouchHelper;
    /**
     * Category passed to UpdateGlobalsAfterItemMove: BuildLibraryChoices sets 3 for the text list,
     * 4 for a helps-type list and 5 for bookmarks, and a search sets 1.
     */
    public short fCategory;
    /**
     * Lazily built module-name caches; null means not built yet, and InvalidateCachedModuleLists
     * sets them back to null.
     */
    TLibraryItemList<TLibraryItem> fCachedTextModuleAbbrvsList;
    TLibraryItemList<TLibraryItem> fCachedTextModuleTitlesList;
    TLibraryItemList<TLibraryItem> fCachedToolModuleAbbrvsList;
    TLibraryItemList<TLibraryItem> fCachedToolModuleTitlesList;
    /**
     * Helps-type caches keyed by helps type, one list per type, each filled on first request.
     */
    ConcurrentHashMap<Integer, TLibraryItemList<TLibraryItem>> fCachedHelpsTypesModuleTitlesListMap;
    ConcurrentHashMap<Integer, TLibraryItemList<TLibraryItem>> fCachedHelpsTypesModuleAbbrvsListMap;
    /**
     * Flat list of all bookmarks in stored order; built once and not cleared by
     * InvalidateCachedModuleLists.
     */
    TLibraryItemList<TBookmarkItem> fCachedBookmarksList;
    /**
     * Folder whose direct children are listed when the bookmark view is deeper than level 1.
     */
    public TBookmarkItem fCurrentBookmarkFolder;
    public TextView fBtnClearRecents;
    public TextView fBtnShowAllRecents;
    /**
     * Zero means GetNumRecentsDefault has not worked out the count yet; onCreateView resets it so
     * it is recomputed for each new view.
     */
    int fNumRecentsDefault;
    /**
     * When false, BuildRecents shows at most GetNumRecentsDefault entries; the show-all button
     * sets it to true.
     */
    public boolean fShowAllRecents;
    public boolean fUseAbbreviations = true;
    public boolean fNeedToSaveTextSettings = false;
    public boolean fNeedToSaveToolSettings = false;
    /**
     * Each search started by SetLibraryAdapter gets the next value, which goes to the search task;
     * onStop sets it to -1.
     */
    public AtomicInteger fSearchId = new AtomicInteger(0);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        // Inflates the layout, finds and wires every view, then builds the level-0 folder list and
        // sets up the dialog window.
        View mView = inflater.inflate(R.layout.library_fragment, container, false);
        ImageView mImageView;
        RecyclerView mRecyclerView;
        TextView tv;
        NestedScrollView scrollView;

        // The theme is read once per view creation, so the colour filters below match the theme
        // active when the dialog opened.
        fIsNightMode = AccordanceApp.IsDarkTheme();
        fShowAllRecents = false;
        fNumRecentsDefault = 0;

        if (fIsNightMode) {
            mColorFilterGrey = new PorterDuffColorFilter(
                    ContextCompat.getColor(getActivity(), R.color.color_very_light_gray),
                    PorterDuff.Mode.SRC_ATOP);
            mColorFilterBlack = new PorterDuffColorFilter(
                    ContextCompat.getColor(getActivity(), R.color.color_very_light_gray),
                    PorterDuff.Mode.SRC_ATOP);
        }
        else {
            mColorFilterGrey = new PorterDuffColorFilter(
                    ContextCompat.getColor(getActivity(), R.color.color_dark_gray),
                    PorterDuff.Mode.SRC_ATOP);
            mColorFilterBlack = new PorterDuffColorFilter(
                    ContextCompat.getColor(getActivity(), R.color.color_black),
                    PorterDuff.Mode.SRC_ATOP);
        }

        tv = (mView.findViewById(R.id.library_title) instanceof TextView) ?
                (TextView)mView.findViewById(R.id.library_title) : null;
        fTitleView = tv;

        mImageView = (mView.findViewById(R.id.library_back_button) instanceof ImageView) ?
                (ImageView)mView.findViewById(R.id.library_back_button) : null;
        fBackBtn = mImageView;

        // The back button is tinted with the theme's accent colour rather than the grey or black
        // filters used for list rows.
        fBackBtn.setColorFilter(new PorterDuffColorFilter(
                __Global.GetThemeAttrColor(getActivity(), R.attr.themeAccentColor),
                PorterDuff.Mode.SRC_ATOP));

        fBackBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View thisView)
            {
                onBackButtonClick(thisView);
            }
        });

        // Routes the hardware back key to OnBack so back steps up one level instead of closing the
        // dialog.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener()
        {
            @Override
            public boolean onKey(DialogInterface dlgInterface, int i, KeyEvent evt)
            {
                return onDialogKey(dlgInterface, i, evt);
            }
        });

        fSearchBox = (mView.findViewById(R.id.library_search_box) instanceof SearchBox) ?
                (SearchBox)mView.findViewById(R.id.library_search_box) : null;
        // The watcher gets both the search box and this fragment so text changes can be acted on
        // here.
        fSearchWatcher = new LibrarySearchTextWatcher();
        fSearchWatcher.myEditText = fSearchBox;
        fSearchWatcher.myLibraryFragment = this;
        fSearchBox.addTextChangedListener(fSearchWatcher);

        fSearchBox.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View thisView, boolean hasFocus)
            {
                onSearchFocusChange(thisView, hasFocus);
            }
        });

        scrollView = (mView.findViewById(R.id.library_scroller) instanceof NestedScrollView) ?
                (NestedScrollView)mView.findViewById(R.id.library_scroller) : null;
        fLibraryScroller = scrollView;

        // One divider decoration is shared by all three lists.
        DividerItemDecoration itemDecor = new DividerItemDecoration(getActivity(),
                DividerItemDecoration.VERTICAL);

        mRecyclerView = (mView.findViewById(R.id.library_recents_recycler_view) instanceof RecyclerView) ?
                (RecyclerView)mView.findViewById(R.id.library_recents_recycler_view) : null;
        fRecentsRecyclerView = mRecyclerView;
        fRecentsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        fRecentsRecyclerView.addItemDecoration(itemDecor);

        mRecyclerView = (mView.findViewById(R.id.library_folders_recycler_view) instanceof RecyclerView) ?
                (RecyclerView)mView.findViewById(R.id.library_folders_recycler_view) : null;
        fLibraryFoldersRecyclerView = mRecyclerView;
        fLibraryFoldersRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        fLibraryFoldersRecyclerView.addItemDecoration(itemDecor);

        mRecyclerView = (mView.findViewById(R.id.library_recycler_view) instanceof RecyclerView) ?
                (RecyclerView)mView.findViewById(R.id.library_recycler_view) : null;
        fLibraryRecyclerView = mRecyclerView;
        RecyclerView.LayoutManager mLayoutMgr = new LinearLayoutManager(getActivity());
        fLibraryRecyclerView.setLayoutManager(mLayoutMgr);
        fLibraryRecyclerView.addItemDecoration(itemDecor);

        // With nested scrolling off, these two lists scroll with fLibraryScroller as one page
        // instead of scrolling on their own.
        ViewCompat.setNestedScrollingEnabled(fLibraryFoldersRecyclerView, false);
        ViewCompat.setNestedScrollingEnabled(fRecentsRecyclerView, false);

        LinearLayout layout;

        layout = (mView.findViewById(R.id.library_recents_container) instanceof LinearLayout) ?
                (LinearLayout)mView.findViewById(R.id.library_recents_container) : null;
        fRecentsContainer = layout;

        tv = (mView.findViewById(R.id.library_clear_recents) instanceof TextView) ?
                (TextView)mView.findViewById(R.id.library_clear_recents) : null;
        fBtnClearRecents = tv;
        fBtnClearRecents.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View thisView)
            {
                onClearRecentsClick(thisView);
            }
        });

        // Looks up the recents container again and stores it once more before wiring the show-all
        // button.
        layout = (mView.findViewById(R.id.library_recents_container) instanceof LinearLayout) ?
                (LinearLayout)mView.findViewById(R.id.library_recents_container) : null;
        fRecentsContainer = layout;
        tv = (mView.findViewById(R.id.library_show_all_recents) instanceof TextView) ?
                (TextView)mView.findViewById(R.id.library_show_all_recents) : null;
        fBtnShowAllRecents = tv;
        fBtnShowAllRecents.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View thisView)
            {
                onShowAllRecentsClick(thisView);
            }
        });

        // The show-all button only appears when more recents are stored than fit in the default
        // count.
        if (SettingsManager.GetInstance().GetNumberOfRecents() > GetNumRecentsDefault()) {
            fBtnShowAllRecents.setVisibility(View.VISIBLE);
        }
        else {
            fBtnShowAllRecents.setVisibility(View.GONE);
        }

        // Level 0 with fromBackBtn false makes SetLibraryAdapter build the folder adapter and push
        // it as mAdapterList entry 0.
        miLevel = 0;
        SetLibraryAdapter(false, -2, "Library");

        Window myWindow = getDialog().getWindow();
        // The no-title feature has to be requested before the dialog's content is set, so it is
        // done here while the view is still being created.
        myWindow.requestFeature(Window.FEATURE_NO_TITLE);
        WindowManager.LayoutParams myParams = myWindow.getAttributes();

        // Places the window at the left, vertically centered; onStart then stretches it to fill
        // the screen.
        myParams.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
        myWindow.setAttributes(myParams);
        // Keeps the soft keyboard hidden when the dialog opens, even though the search box is on
        // screen.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        return mView;
    }

    void onBackButtonClick(View thisView)
    {
        OnBack();
    }

    /**
     * Consumes both the down and the up event of the back key so the dialog's own handling never
     * runs, but acts only on the down event so one press steps back once.
     */
    boolean onDialogKey(DialogInterface dlgInterface, int i, KeyEvent evt)
    {
        if(i == KeyEvent.KEYCODE_BACK) {
            if (evt.getAction() == KeyEvent.ACTION_DOWN) {
                OnBack();
            }
            return true;
        }
        else
            return false;
    }

    /**
     * Hides the keyboard as soon as the search box loses focus.
     */
    void onSearchFocusChange(View myThisView, boolean hasFocus)
    {
        if (! hasFocus) {
            aldaLia.__Global.HideKeyboard(getActivity(), getView());
        }
    }

    /**
     * Clears the stored recents, rebuilds the now empty recents adapter and hides the whole
     * recents section.
     */
    void onClearRecentsClick(View thisView)
    {
        SettingsManager.GetInstance().ClearRecents();
        SetRecentsAdapter();
        fRecentsContainer.setVisibility(View.GONE);
    }

    /**
     * Rebuilds the recents without the GetNumRecentsDefault cap; the button hides itself because
     * every entry is now shown.
     */
    void onShowAllRecentsClick(View thisView)
    {
        fShowAllRecents = true;
        SetRecentsAdapter();
        fBtnShowAllRecents.setVisibility(View.GONE);
    }

    @Override
    public void onStart()
    {
        super.onStart();

        // Runs on each start of the dialog, so the window is always reset to full width and
        // height.
        Window theWindow = getDialog().getWindow();

        theWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onStop()
    {
        // Stores -1 in the search id before saving, then writes any pending text or tool reorder
        // so a drag is not lost when the dialog goes away.
        fSearchId.set(-1);

        if (fNeedToSaveTextSettings) {
            DoSaveTextSettings();
        }

        if (fNeedToSaveToolSettings) {
            DoSaveToolSettings();
        }
        super.onStop();
    }

    /**
     * Order matters: a non-empty search is cleared first, then level 0 dismisses, and otherwise
     * the view goes up one level.
     */
    public void OnBack()
    {
        aldaLia.__Global.HideKeyboard(getActivity(), getView());

        // Works out the length of mSearchString with null counted as 0; the branch is taken only
        // when the length is above 0, so a null or empty search falls through to level handling.
        if (!(((((((mSearchString == null) ? null : mSearchString.length()) !=
                null) ? ((Integer)(((mSearchString == null) ? null :
                        mSearchString.length()))) : ((Integer)null)) !=
                null) ? ((Integer)((((mSearchString == null) ? null :
                        mSearchString.length())))) : ((Integer)0)) <= 0))
        { // search string is not empty
            fSearchBox.setText("");
        }
        else {
            if (miLevel == 0) {
                dismiss();
            } // if (miLevel == 0)
            else {
                // miLevel is lowered before the call, so mAdapterList.get(miLevel) is the parent
                // adapter whose content type and title are reused, while SetLibraryAdapter pops
                // the top entry.
                miLevel = miLevel - 1;
                SetLibraryAdapter(true, mAdapterList.get(miLevel).miContentType, mAdapterList.get(miLevel).mBackString);

                // Recents show again only on returning to level 0 with at least one stored recent;
                // at any other level they stay hidden.
                if ((miLevel == 0) &&
                        (SettingsManager.GetInstance().GetNumberOfRecents() > 0))
                {
                    fRecentsContainer.setVisibility(View.VISIBLE);
                }
                else {
                    fRecentsContainer.setVisibility(View.GONE);
                }
            } // else if (miLevel == 0)
        }
    }

    /**
     * Returns the smallest screen width in dp from the current configuration.
     */
    int GetSmallestWidth()
    {
        return getResources().getConfiguration().smallestScreenWidthDp;
    }

    /**
     * On the first call for each mode, fills a cache from GetTextOrToolNamesList with kind 0,
     * where useAbbrv picks abbreviations or full titles; the cached list itself is returned, so an
     * adapter that reorders or removes rows changes the cache too. A null names list leaves an
     * empty list cached.
     */
    public TLibraryItemList GetTextModuleList(boolean useAbbrv)
    {
        ArrayList<String> titles;

        if (useAbbrv) {
            if (fCachedTextModuleAbbrvsList == null) {
                fCachedTextModuleAbbrvsList = new TLibraryItemList<>();
                titles = galveFen.__Global.GetTextOrToolNamesList(0, -1, -1, true);
                if (titles != null)
                    for (String sTitle : titles)
                        fCachedTextModuleAbbrvsList.add(new TLibraryItem(sTitle));
            }
            return fCachedTextModuleAbbrvsList;
        }
        else {
            if (fCachedTextModuleTitlesList == null) {
                fCachedTextModuleTitlesList = new TLibraryItemList<>();
                titles = galveFen.__Global.GetTextOrToolNamesList(0, -1, -1, false);
                if (titles != null)
                    for (String sTitle : titles)
                        fCachedTextModuleTitlesList.add(new TLibraryItem(sTitle));
            }
            return fCachedTextModuleTitlesList;
        }
    }

    /**
     * Same lazy caching as GetTextModuleList, but asks GetTextOrToolNamesList for kind 1 with no
     * helps type set.
     */
    public TLibraryItemList GetToolModuleList(boolean useAbbrv)
    {
        ArrayList<String> titles;

        if (useAbbrv) {
            if (fCachedToolModuleAbbrvsList == null) {
                fCachedToolModuleAbbrvsList = new TLibraryItemList<>();
                titles = galveFen.__Global.GetTextOrToolNamesList(1, -1, -1, true);
                if (titles != null)
                    for (String sTitle : titles)
                        fCachedToolModuleAbbrvsList.add(new TLibraryItem(sTitle));
            }
            return fCachedToolModuleAbbrvsList;
        }
        else {
            if (fCachedToolModuleTitlesList == null) {
                fCachedToolModuleTitlesList = new TLibraryItemList<>();
                titles = galveFen.__Global.GetTextOrToolNamesList(1, -1, -1, false);
                if (titles != null)
                    for (String sTitle : titles)
                        fCachedToolModuleTitlesList.add(new TLibraryItem(sTitle));
            }
            return fCachedToolModuleTitlesList;
        }
    }

    /**
     * Each helps type gets its own cached list in one of two maps chosen by useAbbrv; the map is
     * created on first use, and a type's list is built once, even if empty, and returned on later
     * calls.
     */
    public TLibraryItemList GetHelpsTypeModuleList(int helpsType, boolean useAbbrv)
    {
        ArrayList<String> titles;
        TLibraryItemList<TLibraryItem> modList;

        if (useAbbrv) {
            if (fCachedHelpsTypesModuleAbbrvsListMap == null)
                fCachedHelpsTypesModuleAbbrvsListMap =
                        new ConcurrentHashMap<Integer, TLibraryItemList<TLibraryItem>>();
            if (!fCachedHelpsTypesModuleAbbrvsListMap.containsKey(helpsType)) {
                modList = new TLibraryItemList<>();
                titles = galveFen.__Global.GetTextOrToolNamesList(1, helpsType, -1, true);
                if (titles != null)
                    for (String sTitle : titles)
                        modList.add(new TLibraryItem(sTitle));
                fCachedHelpsTypesModuleAbbrvsListMap.put(helpsType, modList);
            }
            return fCachedHelpsTypesModuleAbbrvsListMap.get(helpsType);
        }
        else {
            if (fCachedHelpsTypesModuleTitlesListMap == null)
                fCachedHelpsTypesModuleTitlesListMap =
                        new ConcurrentHashMap<Integer, TLibraryItemList<TLibraryItem>>();
            if (!fCachedHelpsTypesModuleTitlesListMap.containsKey(helpsType)) {
                modList = new TLibraryItemList<>();
                titles = galveFen.__Global.GetTextOrToolNamesList(1, helpsType, -1, false);
                if (titles != null)
                    for (String sTitle : titles)
                        modList.add(new TLibraryItem(sTitle));
                fCachedHelpsTypesModuleTitlesListMap.put(helpsType, modList);
            }
            return fCachedHelpsTypesModuleTitlesListMap.get(helpsType);
        }
    }

    /**
     * Walks gBookmarks from index 1 up to NumObjects, since its indexes start at 1, and turns each
     * stored dictionary into a TBookmarkItem in the same order. The result is cached and stays
     * until the field is cleared.
     */
    public TLibraryItemList GetAllBookmarks()
    {
        if (fCachedBookmarksList == null) {
            fCachedBookmarksList = new TLibraryItemList<>();

            int myBMCount = torreVo.__Global.gBookmarks.NumObjects();

            // Values are carried over to the next bookmark when a key is missing.
            String myTitle = null;
            int myFolderLevel = 0, myFlags = 0, bmType = 0, myFolderIsOpen = 0;
            int fIndex  = 0, fContentType = 0;
            String mySnippet = null;

            for (int i = 1, i_up = myBMCount; i <= i_up; i++) {
                TObject myObj = torreVo.__Global.gBookmarks.ObjectAtIndex(i);
                // An entry that is not a TDictionary gives a null dictionary, which is still
                // passed to the lookups below.
                TDictionary myDictionary = (((myObj) instanceof TDictionary) ?
                        ((TDictionary)(myObj)) : null);

                // Each lookup's VarParameter starts with the previous bookmark's value, which is
                // how a missing key carries over.
                VarParameter titleParam = new VarParameter<String>(myTitle);
                lanroRo.__Global.GetDictionaryStringOK(myDictionary,"com.oaktree.Accordance.bookmarkModuleName",
                        titleParam);
                myTitle = (String) titleParam.Value;

                VarParameter folderLevelParam = new VarParameter<Integer>(myFolderLevel);
                lanroRo.__Global.GetDictionaryNumberOK(myDictionary,"com.oaktree.Accordance.bookmarkItemLevel", folderLevelParam);
                myFolderLevel = (int) folderLevelParam.Value;

                VarParameter flagsParam = new VarParameter<Integer>(myFlags);
                lanroRo.__Global.GetDictionaryNumberOK(myDictionary,"com.oaktree.Accordance.bookmarkItemType", flagsParam);
                myFlags = (int) flagsParam.Value;

                VarParameter folderIsOpenParam = new VarParameter<Integer>(myFolderIsOpen);
                lanroRo.__Global.GetDictionaryNumberOK(myDictionary,"com.oaktree.Accordance.bookmarkFolderIsOpen", folderIsOpenParam);
                myFolderIsOpen = (int) folderIsOpenParam.Value;

                VarParameter snippetParam = new VarParameter<String>(mySnippet);
                lanroRo.__Global.GetDictionaryStringOK(myDictionary,"com.oaktree.Accordance.bookmarkTextSnippet", snippetParam);
                mySnippet = (String) snippetParam.Value;

                VarParameter indexParam = new VarParameter<Integer>(fIndex);
                lanroRo.__Global.GetDictionaryNumberOK(myDictionary,"com.oaktree.Accordance.bookmarkIndex", indexParam);
                fIndex = (int) indexParam.Value;

                VarParameter contentTypeParam = new VarParameter<Integer>(fContentType);
                lanroRo.__Global.GetDictionaryNumberOK(myDictionary,"com.oaktree.Accordance.bookmarkModuleType", contentTypeParam);
                fContentType = (int) contentTypeParam.Value;
                // Module type 2 becomes bookmark type 1; type 1 and every other value become 0, so
                // type 1 and type 5 both yield 0.
                switch (fContentType)
                {
                    case 1:
                        bmType = 0;
                        break;
                    case 2:
                        bmType = 1;
                        break;
                    default:
                        bmType = 0;
                        break;
                }

                // A flags value of 1 sets the first boolean argument and 2 sets the second; any
                // other value leaves both false.
                TBookmarkItem bookmarkItem = new TBookmarkItem(myTitle, mySnippet, fIndex,
                        myFolderLevel, (myFlags == 1), (myFlags == 2), bmType);
                fCachedBookmarksList.add(bookmarkItem);
            }
        }

        return fCachedBookmarksList;
    }

    /**
     * Returns a new list holding only the level-0 bookmarks, in stored order; the cached flat list
     * is left unchanged.
     */
    public TLibraryItemList GetBookmarksAtRoot()
    {
        TLibraryItemList myItemList;
        TLibraryItemList myBMItemList;

        myItemList = GetAllBookmarks();

        myBMItemList = new TLibraryItemList<>();
        if (myItemList != null) {
            for (TLibraryItem fItem : (Iterable<TLibraryItem>) myItemList) {
                TBookmarkItem mItem = ((fItem instanceof TBookmarkItem) ? ((TBookmarkItem)(fItem)) : null);

                if (mItem.GetItemLevel() == 0){
                    myBMItemList.add(fItem);
                }
            }
        }
        return myBMItemList;
    }

    /**
     * Children of folder are the rows after it in the flat list whose level is exactly one deeper;
     * deeper rows (a subfolder's contents) are passed over. Collection stops at the first later row
     * at the folder's level or above. For folder level 1 followed by levels 2, 3, 2, 1, 2, the two
     * level-2 rows are returned. If folder is not found, the list is empty.
     */
    public TLibraryItemList GetBookmarksInFolder(TBookmarkItem folder)
    {
        // The flat list from GetAllBookmarks is scanned once; rows before the folder are skipped
        // until the folder itself is matched with equals.
        TLibraryItemList myBMItemList;
        boolean myFoundItem;

        myFoundItem = false;
        myBMItemList = GetAllBookmarks();
        TLibraryItemList myItemList = new TLibraryItemList<>();
        for (int i = 0; i < myBMItemList.size(); i++) {
            TLibraryItem fItem = (TLibraryItem) myBMItemList.get(i);
            TBookmarkItem mItem = ((fItem instanceof TBookmarkItem) ? ((TBookmarkItem)(fItem)) : null);

            if (! myFoundItem) {
                if (mItem.equals(folder)) {
                    myFoundItem = true;
                }
                // else skip all these items until you find the folder.
            }
            else if (mItem.GetItemLevel() == (folder.GetItemLevel() + 1)) {
                myItemList.add(mItem);
            }
            else if (mItem.GetItemLevel() <= folder.GetItemLevel()) {
                return myItemList;
            }
        }
        return myItemList;
    }

    /**
     * Only the module-name caches are dropped, so the next Get call rebuilds them from the
     * globals; the bookmark cache is kept.
     */
    public void InvalidateCachedModuleLists()
    {
        fCachedTextModuleAbbrvsList = null;
        fCachedTextModuleTitlesList = null;
        fCachedToolModuleAbbrvsList = null;
        fCachedToolModuleTitlesList = null;
        fCachedHelpsTypesModuleAbbrvsListMap = null;
        fCachedHelpsTypesModuleTitlesListMap = null;
    }

    /**
     * The default is how many rows fit in 35% of the screen height. For example, a 2000 px screen
     * with a 100 px image and 10 px vertical margins gives a row of 120 px and 700 / 120 = 5 rows.
     * A result of 0 is not kept, because 0 means not computed.
     */
    public int GetNumRecentsDefault()
    {
        if (fNumRecentsDefault > 0)
            return fNumRecentsDefault;

        Context theContext = getActivity();
        int rowHeight = (int)(theContext.getResources().getDimension(R.dimen.library_item_image_height) +
                (2 * theContext.getResources().getDimension(R.dimen.library_item_image_margin_vertical)));
        fNumRecentsDefault = (int)(lanroRo.__Global.GetScreenHeightPx() * 0.35) / rowHeight;

        return fNumRecentsDefault;
    }

    /**
     * Appends the name, creating the list on first use; the same name can be added more than once.
     */
    public void AddOpenContent(String sDocName)
    {
        if (mContentOpen == null)
            mContentOpen = new ArrayList<>();
        mContentOpen.add(sDocName);
    }

    /**
     * Opens the module at position, taken from the recents when isFromRecents is true and from the
     * current list otherwise. The dialog is dismissed only when a module was really selected.
     */
    void RunGoto(int position, boolean isFromRecents)
    {
        boolean bAbort;
        TProtoVersion myVersion = null;
        int myDocNum;
        String sDocName = null;

        aldaLia.__Global.HideKeyboard(getActivity(), getView());

        SettingsManager settings = SettingsManager.GetInstance();
        AccordActivity theActivity = AccordanceApp.GetAccordActivity();
        bAbort = (theActivity == null);
        if (!bAbort) {
            // Runs before the module changes, so the activity can save its places first.
            theActivity.CheckSaveMyPlaces();

            if (isFromRecents) {
                VarParameter sDocNameParam = new VarParameter<String>(sDocName);
                settings.GetModuleFromRecentsList(position, sDocNameParam);
                sDocName = (String) sDocNameParam.Value;
            }
            else {
                sDocName = GetDocName(position);
            }
            // An empty name aborts here, and none of the lookups below run.
            bAbort = (op_Equality(sDocName, ""));

            if (! bAbort) {
                myDocNum = 0;

                VarParameter myDocNumParam = new VarParameter<Integer>(myDocNum);
                // The name is first looked up in gVersions and opened as kind 1; only when that
                // index is not positive is gHelps searched, and a hit there is opened as kind 2.
                jalviVik.__Global.GetModuleNameIndex(p001Global.__Global.gVersions, sDocName,
                        true, myDocNumParam);
                myDocNum = (int)myDocNumParam.Value;
                if (myDocNum > 0) {
                    VarParameter bAbortParam = new VarParameter<Boolean>(bAbort);
                    TObject myObj = caldeLin.__Global.SelectModule((short) 1, sDocName,
                            false, bAbortParam, true);
                    myVersion = (myObj instanceof TProtoVersion) ? ((TProtoVersion) myObj) : null;
                    bAbort = (boolean) bAbortParam.Value;
                }
                else {
                    VarParameter myDocNumParam2 = new VarParameter<Integer>(myDocNum);
                    jalviVik.__Global.GetModuleNameIndex(p001Global.__Global.gHelps, sDocName,
                            true, myDocNumParam2);
                    myDocNum = (int)myDocNumParam2.Value;
                    if (myDocNum > 0) {
                        VarParameter bAbortParam = new VarParameter<Boolean>(bAbort);
                        TObject myObj = caldeLin.__Global.SelectModule((short) 2, sDocName,
                                false, bAbortParam, true);
                        myVersion = (myObj instanceof TProtoVersion) ? ((TProtoVersion) myObj) : null;
                        bAbort = (boolean) bAbortParam.Value;
                    }
                }

                // Even when SelectModule reports no abort, a result that is not a TProtoVersion
                // counts as failure; a name found in neither list also ends here with myVersion
                // null.
                if (! bAbort) {
                    bAbort = (myVersion == null);
                }
            }

            if (!bAbort) {
                // The module is added to the recents before the activity runs the selection.
                settings.AddModuleToRecentsList(sDocName);

                theActivity.RunLibrarySelection(sDocName);
            }
        }

        if (!bAbort) {
            dismiss();
        }
    }

    /**
     * Records the bookmark's module as recent, has the activity jump to the bookmark's content
     * type and index, then closes the dialog.
     */
    void GotoBookmark(TBookmarkItem item)
    {
        SettingsManager settings = SettingsManager.GetInstance();
        settings.AddModuleToRecentsList(item.GetModuleName());
        AccordActivity theActivity = AccordanceApp.GetAccordActivity();
        theActivity.GotoBookmark(item.GetModuleName(), item.GetContentType(),
                item.GetBookmarkIndex());
        dismiss();
    }

    /**
     * Turns a row position into a module name. With no search, the type comes from the top-level
     * folder the user picked; with a search, the name is read from the row shown in the search
     * list.
     */
    String GetDocName(int position)
    {
        String sDocName = null;
        int iContentType;
        Integer iValue;

        if (op_Equality(mSearchString, null)) {
            // miLastSelection of the level-0 adapter indexes mMainContentType; a null entry counts
            // as content type 0.
            iValue = this.mMainContentType.get(this.mAdapterList.get(0).miLastSelection);
            iContentType = ((iValue != null) ? (int)iValue : 0);

            switch (iContentType) {
                // Types 0 to 4 are helps types, looked up as kind 1 at that position; -3 reads the
                // recents list, -4 the text list, and any other type leaves the result null.
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                    sDocName = galveFen.__Global.GetTextOrToolName(1, iContentType, position, -1);
                    break;

                case -3:
                    VarParameter sDocNameParam = new VarParameter<String>(sDocName);
                    SettingsManager.GetInstance().GetModuleFromRecentsList(position, sDocNameParam);
                    sDocName = (String) sDocNameParam.Value;
                    break;

                case -4:
                    sDocName = galveFen.__Global.GetTextOrToolName(0, -1, position, -1);
                    break;

                default:
                    break;
            }
        }
        else {
            // During a search the position refers to the adapter currently on
            // fLibraryRecyclerView, not to any adapter in mAdapterList.
            TLibraryItem item = ((LibraryAdapter)fLibraryRecyclerView.getAdapter()).fItems.get(position);
            sDocName = item.GetModuleName();
        }
        return sDocName;
    }

    /**
     * Builds the recents rows, capped unless fShowAllRecents is set. For example, with 12 stored
     * recents and a default of 5, five rows are shown. Positions whose lookup reports not found
     * are skipped, so the list can come out shorter.
     */
    TLibraryItemList<TLibraryItem> BuildRecents()
    {
        TLibraryItemList<TLibraryItem> recentsList = new TLibraryItemList<>();
        SettingsManager mySettingsManager = SettingsManager.GetInstance();
        String sName = null;
        int numRecentsTotal = mySettingsManager.GetNumberOfRecents();
        int numRecentsToShow = numRecentsTotal;

        if (!fShowAllRecents && (GetNumRecentsDefault() < numRecentsTotal))
            numRecentsToShow = GetNumRecentsDefault();

        for (int iCntr = 0; iCntr < numRecentsToShow; iCntr++) {
            VarParameter sNameParam = new VarParameter<String>(sName);
            boolean found = mySettingsManager.GetModuleFromRecentsList(iCntr, sNameParam);
            sName = (String) sNameParam.Value;
            if (found)
                recentsList.add(new TLibraryItem(sName));
        }

        return recentsList;
    }

    /**
     * Returns the items for a level. Level 0 is built by FolderListBuilder; deeper levels pick a
     * list by content type and set fCategory to match, which later tells
     * UpdateGlobalsAfterItemMove which global arrays to reorder.
     */
    TLibraryItemList BuildLibraryChoices(int iLevel, int iContentType, @ValueTypeParameter
            VarParameter<Boolean> bIsFolder) // ref Boolean
    {
        FolderListBuilder folders = new FolderListBuilder();
        folders.fragment = this;

        if (iLevel == 0) {
            folders.buildFolders();
        } // if (iLevel == 0)
        else {
            switch (iContentType) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                    this.fCategory = 4;
                    // Content types 0 to 4 are helps types, so the list holds only modules of that
                    // one type.
                    folders.libraryItemList = this.GetHelpsTypeModuleList(iContentType, this.fUseAbbreviations);
                    break;

                case -5:
                    this.fCategory = 5;
                    // Level 1 shows the root bookmarks; deeper bookmark levels list the children
                    // of fCurrentBookmarkFolder, which has to be set before the level is built.
                    if (this.miLevel == 1) {
                        folders.libraryItemList = this.GetBookmarksAtRoot();
                    } // if (this.miLevel == 1)
                    else {
                        folders.libraryItemList = this.GetBookmarksInFolder(this.fCurrentBookmarkFolder);
                    } // else if (this.miLevel == 1)
                    break;

                case -4:
                    this.fCategory = 3;
                    folders.libraryItemList = this.GetTextModuleList(this.fUseAbbreviations);
                    break;

                default:
                    // An unknown content type gives an empty list and leaves fCategory as it was.
                    folders.libraryItemList = new TLibraryItemList();
                    break;
            }
        } // else if (iLevel == 0)

        return folders.libraryItemList;
    }

    /**
     * Shows the list for miLevel. With search text it starts a search; going back it pops and
     * reuses the parent adapter; otherwise it builds a new adapter and pushes it. Callers set
     * miLevel first, and on the forward path mAdapterList must then hold exactly miLevel entries
     * so the push lands at index miLevel.
     */
    public void SetLibraryAdapter(boolean fromBackBtn, int iContentType, String myBackString)
    {
        // A new adapter is made each time; the back path replaces it with the stored parent
        // adapter, but its mBackString has already been used for the title.
        LibraryAdapter myAdapter = new LibraryAdapter(getActivity(), this, this);

        // Only a step between levels 0 and 1 animates the button; steps between deeper levels keep
        // the current icon.
        if (this.miLevel == 0 && miPrevLevel == 1) {
            fBackBtn.setImageResource(R.drawable.back_arrow_to_close);
            if (fBackBtn.getDrawable() instanceof AnimatedVectorDrawableCompat) {
                ((AnimatedVectorDrawableCompat)fBackBtn.getDrawable()).start();
            }
            else if (fBackBtn.getDrawable() instanceof AnimatedVectorDrawable) {
                ((AnimatedVectorDrawable)fBackBtn.getDrawable()).start();
            }
        }
        else if (this.miLevel == 1 && miPrevLevel == 0) {
            fBackBtn.setImageResource(R.drawable.close_to_back_arrow);
            if (fBackBtn.getDrawable() instanceof AnimatedVectorDrawableCompat) {
                ((AnimatedVectorDrawableCompat)fBackBtn.getDrawable()).start();
            }
            else if (fBackBtn.getDrawable() instanceof AnimatedVectorDrawable) {
                ((AnimatedVectorDrawable)fBackBtn.getDrawable()).start();
            }
        }

        // Recorded before the level changes again, so the next call can compare the old and new
        // level.
        miPrevLevel = this.miLevel;
        // A null or empty title falls back to Library.
        if (op_Equality(myBackString, null) || myBackString.isEmpty()) {
            myBackString = "Library";
        }

        if (!(op_Equality(myBackString, null))) {
            // Stored back strings already start with a space, so going back strips one before
            // adding it again. For example, " Texts" becomes "Texts" and then " Texts" again
            // rather than "  Texts".
            if (fromBackBtn && myBackString.startsWith(" "))
                myBackString = myBackString.substring(1);
            myAdapter.mBackString = op_Addition(" ", myBackString);
        }

        this.fTitleView.setText(myAdapter.mBackString);

        // The hint names the current list; a title of search keeps the hint already set.
        if (op_Equality(myBackString, null) || myBackString.isEmpty() ||
                myBackString.equalsIgnoreCase("library")) {
            fSearchBox.setHint("Search Library");
        }
        else if (!myBackString.equalsIgnoreCase("search")) {
            fSearchBox.setHint(op_Addition("Search ", myBackString));
        }

        Integer iValue = (mSearchString == null) ? null : mSearchString.length();
        int iSearchLength = ((iValue != null) ? iValue : 0);

        // During a search, the fresh adapter is not pushed onto mAdapterList; it is set up as the
        // search adapter and handed to RunSearch to fill, so the navigation stack stays as it was.
        if (iSearchLength > 0) {
            myAdapter.mIsFolder = false;
            myAdapter.fIsRecents = false;
            fCategory = 1;
            myAdapter.miContentType = iContentType;
            fShowAllRecents = false;
            fRecentsContainer.setVisibility(View.GONE);

            fLibraryScroller.setVisibility(View.GONE);
            fLibraryRecyclerView.setVisibility(View.VISIBLE);
            int searchId = fSearchId.incrementAndGet();
            RunSearch(searchId, mSearchString, iContentType, myAdapter);
        }
        else {
            // Going back drops the top adapter and reuses the parent one with its items, scroll
            // data and selection kept.
            if (fromBackBtn) {
                this.mAdapterList.remove(this.mAdapterList.size() - 1);
                myAdapter = this.mAdapterList.get(this.miLevel);
                if (this.miLevel == 0) {
                    fLibraryScroller.setVisibility(View.VISIBLE);
                    fLibraryRecyclerView.setVisibility(View.GONE);
                    if (SettingsManager.GetInstance().GetNumberOfRecents() > 0) {
                        fRecentsContainer.setVisibility(View.VISIBLE);

                        fShowAllRecents = false;
                        if (SettingsManager.GetInstance().GetNumberOfRecents() > GetNumRecentsDefault()) {
                            fBtnShowAllRecents.setVisibility(View.VISIBLE);
                        }
                        else {
                            fBtnShowAllRecents.setVisibility(View.GONE);
                        }
                        // Back at level 0 the show-all state is reset and the recents rebuilt, so
                        // the list is capped again.
                        SetRecentsAdapter();
                    }
                }
            } // if (fromBackBtn)
            else {
                if (this.miLevel == 0) {
                    // The level-0 adapter is marked as a folder list, so it goes to the folder
                    // RecyclerView below.
                    myAdapter.mIsFolder = true;
                    fLibraryScroller.setVisibility(View.VISIBLE);
                    fLibraryRecyclerView.setVisibility(View.GONE);

                    if (SettingsManager.GetInstance().GetNumberOfRecents() > 0) {
                        fRecentsContainer.setVisibility(View.VISIBLE);
                        fShowAllRecents = false;
                        if (SettingsManager.GetInstance().GetNumberOfRecents() > GetNumRecentsDefault()) {
                            fBtnShowAllRecents.setVisibility(View.VISIBLE);
                        }
                        else {
                            fBtnShowAllRecents.setVisibility(View.GONE);
                        }
                    }
                    // Called even when there are no recents; SetRecentsAdapter hides the container
                    // when the list comes out empty.
                    SetRecentsAdapter();
                }
                else {
                    fShowAllRecents = false;
                    fRecentsContainer.setVisibility(View.GONE);

                    fLibraryScroller.setVisibility(View.GONE);
                    fLibraryRecyclerView.setVisibility(View.VISIBLE);
                }

                myAdapter.miContentType = iContentType;
                // The adapter's folder flag goes in as a VarParameter and is read back after
                // BuildLibraryChoices.
                VarParameter bIsFolderParam = new VarParameter<Boolean>(myAdapter.mIsFolder);
                TLibraryItemList iList = BuildLibraryChoices(this.miLevel, iContentType, bIsFolderParam);
                myAdapter.mIsFolder = (boolean) bIsFolderParam.Value;
                myAdapter.fItems = iList;

                // This push is what keeps mAdapterList's index in step with miLevel.
                this.mAdapterList.add(myAdapter);
            } // else if (fromBackBtn)
            if (myAdapter.mIsFolder) {
                // Folder lists go into the scroller's list and the scroller returns to the top.
                this.fLibraryFoldersRecyclerView.setAdapter(myAdapter);
                this.fLibraryScroller.scrollTo(0, 0);
            }
            else {
                this.fLibraryRecyclerView.setAdapter(myAdapter);
                ItemTouchHelper.Callback callback = new LibraryItemTouchHelper(myAdapter);
                // The old helper is detached with a null view before the new one is attached, so
                // only one helper handles drags on the list.
                if (this.fItemTouchHelper != null)
                    this.fItemTouchHelper.attachToRecyclerView(null);
                this.fItemTouchHelper = new ItemTouchHelper(callback);
                this.fItemTouchHelper.attachToRecyclerView(this.fLibraryRecyclerView);
            }
        } // else if (iSearchLength > 0)
    }

    public void SetRecentsAdapter()
    {
        // Recents rows get no drag listener, and onBindViewHolder hides their handle anyway.
        LibraryAdapter recentsAdapter = new LibraryAdapter(getActivity(), this, null);
        recentsAdapter.mIsFolder = false;
        recentsAdapter.fIsRecents = true;
        // Content type -3 matches the recents case in GetDocName.
        recentsAdapter.miContentType = -3;
        recentsAdapter.fItems = BuildRecents();
        fRecentsRecyclerView.setAdapter(recentsAdapter);

        // Only hides the container; showing it again is left to the callers.
        if ((recentsAdapter.fItems == null) || (recentsAdapter.fItems.isEmpty())) {
            fRecentsContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Deletes the module named by mDocNameToDelete, removes it from the recents and from the
     * visible list, then clears the module caches. Content type 0 goes through the text-module
     * path and 1 through the tool-module path; any other type deletes nothing.
     */
    public void DoDeleteModule()
    {
        // First locate files associated with this module.
        int iContentType = 0;
        int iHelpsType = 0;
        int iOffset = 0;
        int myDocNum = 0;
        String sFileName = null;
        boolean bCancelled = false;

        String sModulePathName = mDocNameToDelete;

        VarParameter iContentTypeParam = new VarParameter<Integer>(iContentType);
        VarParameter iHelpsTypeParam = new VarParameter<Integer>(iHelpsType);
        VarParameter iOffsetParam = new VarParameter<Integer>(iOffset);
        // The type and offset are read from the module name; only iContentType is used below.
        galveFen.__Global.GetTextOrToolTypeAndOffset(sModulePathName,
                iContentTypeParam, iHelpsTypeParam, iOffsetParam);

        iContentType = (int)iContentTypeParam.Value;
        iHelpsType = (int)iHelpsTypeParam.Value;
        iOffset = (int)iOffsetParam.Value;

        if (iContentType == 0) {
            VarParameter myDocNumParam = new VarParameter<Integer>(myDocNum);
            VarParameter sFileNameParam = new VarParameter<String>(sFileName);
            VarParameter bCancelledParam = new VarParameter<Boolean>(bCancelled);

            // Kind 1 gives the document number and file path; a cancelled lookup skips the whole
            // delete.
            jalviVik.__Global.GetModulePathName((short) 1,
                    mDocNameToDelete, myDocNumParam, sFileNameParam, bCancelledParam);
            myDocNum = (int)myDocNumParam.Value;
            sFileName = (String)sFileNameParam.Value;
            bCancelled = (boolean)bCancelledParam.Value;

            if (!bCancelled) {
                // Modules of this document class are deleted through their parent folder.
                if (((short) p030Settings.__Global.gVersionInfo.get(myDocNum - 1).fVDocClass) == 10) {
                    String sDirectory = zalviVan.__Global.GetParentFolder(sFileName);
                    if (!op_Equality(sDirectory, null)) {
                        sFileName = sDirectory;
                    }
                }

                // A pending reorder is saved before the delete changes the global arrays.
                if (fNeedToSaveTextSettings) {
                    DoSaveTextSettings();
                }
                p030Settings.__Global.DeleteTextModule(myDocNum, sFileName);
                SettingsManager.GetInstance().RemoveModuleFromRecentsList(mDocNameToDelete);
                SetRecentsAdapter();
            }
        } // if (iContentType == 0)
        else {
            if (iContentType == 1) {
                VarParameter myDocNumParam = new VarParameter<Integer>(myDocNum);
                VarParameter sFileNameParam = new VarParameter<String>(sFileName);
                VarParameter bCancelledParam = new VarParameter<Boolean>(bCancelled);

                // Tool modules are resolved with kind 2 and indexed in gHelpsInfo, again counting
                // from 1.
                jalviVik.__Global.GetModulePathName((short) 2,
                        mDocNameToDelete, myDocNumParam, sFileNameParam, bCancelledParam);
                myDocNum = (int)myDocNumParam.Value;
                sFileName = (String)sFileNameParam.Value;
                bCancelled = (boolean)bCancelledParam.Value;

                if (!bCancelled) {
                    if (((short) p030Settings.__Global.gHelpsInfo.get(myDocNum - 1).fVDocClass) == 11) {
                        String sDirectory = zalviVan.__Global.GetParentFolder(sFileName);
                        if (!(op_Equality(sDirectory, null))) {
                            sFileName = sDirectory;
                        }
                    }

                    if (fNeedToSaveToolSettings) {
                        DoSaveToolSettings();
                    }
                    p030Settings.__Global.DeleteToolModule(myDocNum, sFileName);
                    SettingsManager.GetInstance().RemoveModuleFromRecentsList(mDocNameToDelete);
                    SetRecentsAdapter();
                }
            } // if (iContentType == 1)
        }
        // bDeleted is true only for content type 0 or 1 when the path lookup was not cancelled.
        boolean bDeleted = ((iContentType == 0) || (iContentType == 1)) && !bCancelled;
        // Once the module is deleted, during a search the row is removed from the search adapter;
        // otherwise it is removed from the adapter of the current level.
        if (bDeleted && !op_Equality(mSearchString, null)) {
            // During a search, the row is removed from the adapter now shown on
            // fLibraryRecyclerView.
            TLibraryItem item =
                    ((LibraryAdapter) fLibraryRecyclerView.getAdapter()).fItems.
                            remove(mListItemToRemove);
            ((LibraryAdapter) fLibraryRecyclerView.getAdapter()).notifyDataSetChanged();
        }
        else if (bDeleted) {
            TLibraryItem item = mAdapterList.get(miLevel).fItems.remove(mListItemToRemove);
            mAdapterList.get(miLevel).notifyDataSetChanged();

            // If the current level has no rows left, the view steps up one level through the back
            // path of SetLibraryAdapter with a null title.
            if (mAdapterList.get(miLevel).getItemCount() == 0) {
                miLevel = miLevel - 1;
                SetLibraryAdapter(true, mAdapterList.get(miLevel).miContentType, null);
            }
        }

        //  refresh library list
        mDocNameToDelete = null;
        // The module lists are rebuilt on next use, so the deleted module drops out; the bookmark
        // cache is not touched.
        InvalidateCachedModuleLists();
    }

    /**
     * Copies the query, content type, id and target adapter into a SearchTask and runs task.run
     * through aldaLia.__Global.RunOnDiskIOThread instead of on the calling thread.
     */
    public void RunSearch(int searchId, String search, int contentType, LibraryAdapter theAdapter)
    {
        SearchTask task = new SearchTask();
        task.search = search;
        task.contentType = contentType;
        task.fragment = this;
        task.searchId = searchId;
        task.theAdapter = theAdapter;

        aldaLia.__Global.RunOnDiskIOThread(new Runnable()
        {
            @Override
            public void run()
            {
                task.run();
            }
        });
    }

    public void ClearDeleteList()
    {
        mDocNameToDelete = null;
    }

    /**
     * Repeats a drag move on the global module data. Category 3 uses the list positions directly
     * as indexes into three parallel arrays; category 4 works out global offsets from module
     * names; other categories change nothing.
     */
    public void UpdateGlobalsAfterItemMove(short category, TLibraryItemList updatedTitlesList, int fromPos, int toPos)
    {
        String helpsTitle;
        int iContentType = 0, iHelpsType = 0, iOffset = 0, iOffsetToPutIt = 0;
        VersionTypeRec tempVInfoItem;
        FolderRec tempFolderItem;

        byte[] tempTitle;

        switch(category) {
            default:
                break;

            case 3:
                //  We temporarily extract the moved item from the list and then put it back in.
                tempTitle = p001Global.__Global.gVersions.remove(fromPos);
                p001Global.__Global.gVersions.add(toPos, tempTitle);

                //  Move versionInfo record.
                tempVInfoItem = p030Settings.__Global.gVersionInfo.remove(fromPos);
                p030Settings.__Global.gVersionInfo.add(toPos, tempVInfoItem);

                //  Move folder record.
                tempFolderItem = p030Settings.__Global.gVersionFolders.remove(fromPos);
                p030Settings.__Global.gVersionFolders.add(toPos, tempFolderItem);
                fNeedToSaveTextSettings = true;
                break;

            case 4:
                // A helps-type list shows only part of gHelps, so the moved item's global offset
                // is found from its name at toPos, where it now sits.
                helpsTitle = ((TLibraryItem)updatedTitlesList.get(toPos)).GetModuleName();

                VarParameter iContentTypeParam = new VarParameter<Integer>(iContentType);
                VarParameter iHelpsTypeParam = new VarParameter<Integer>(iHelpsType);
                VarParameter iOffsetParam = new VarParameter<Integer>(iOffset);
                galveFen.__Global.GetTextOrToolTypeAndOffset(helpsTitle,
                        iContentTypeParam, iHelpsTypeParam, iOffsetParam);

                iContentType = (int)iContentTypeParam.Value;
                iHelpsType = (int)iHelpsTypeParam.Value;
                iOffset = (int)iOffsetParam.Value;

                // The target is just after the row now above it. For example, if that row is at
                // offset 7, the target is 8.
                if (toPos > 0) {
                    helpsTitle = ((TLibraryItem)updatedTitlesList.get(toPos - 1)).GetModuleName();
                    iContentTypeParam = new VarParameter<Integer>(iContentType);
                    iHelpsTypeParam = new VarParameter<Integer>(iHelpsType);
                    iOffsetParam = new VarParameter<Integer>(iOffsetToPutIt);
                    galveFen.__Global.GetTextOrToolTypeAndOffset(helpsTitle,
                            iContentTypeParam, iHelpsTypeParam, iOffsetParam);

                    iContentType = (int)iContentTypeParam.Value;
                    iHelpsType = (int)iHelpsTypeParam.Value;
                    iOffsetToPutIt = ((int)iOffsetParam.Value) + 1;
                } // if (toPos > 0)
                else {
                    // When moved to the top, the target is one before the row now below it, but
                    // not below 0.
                    helpsTitle = ((TLibraryItem)updatedTitlesList.get(toPos + 1)).GetModuleName();
                    iContentTypeParam = new VarParameter<Integer>(iContentType);
                    iHelpsTypeParam = new VarParameter<Integer>(iHelpsType);
                    iOffsetParam = new VarParameter<Integer>(iOffsetToPutIt);
                    galveFen.__Global.GetTextOrToolTypeAndOffset(helpsTitle,
                            iContentTypeParam, iHelpsTypeParam, iOffsetParam);

                    iContentType = (int)iContentTypeParam.Value;
                    iHelpsType = (int)iHelpsTypeParam.Value;
                    iOffsetToPutIt = (int)iOffsetParam.Value;

                    if (iOffsetToPutIt > 0)
                        iOffsetToPutIt = iOffsetToPutIt - 1;
                }
                //  We temporarily extract the moved item from the list and then put it back in.
                tempTitle = p001Global.__Global.gHelps.remove(iOffset);
                tempVInfoItem = p030Settings.__Global.gHelpsInfo.remove(iOffset);
                tempFolderItem = p030Settings.__Global.gToolFolders.remove(iOffset);
                // Taking out an item above the target moves the target up by one.
                if (iOffset < iOffsetToPutIt)
                    iOffsetToPutIt = iOffsetToPutIt - 1;

                // A target at or past the end is appended, so add never gets an out-of-range
                // index.
                if (iOffsetToPutIt < p001Global.__Global.gHelps.size()) {
                    p001Global.__Global.gHelps.add(iOffsetToPutIt, tempTitle);
                    p030Settings.__Global.gHelpsInfo.add(iOffsetToPutIt, tempVInfoItem);
                    p030Settings.__Global.gToolFolders.add(iOffsetToPutIt, tempFolderItem);
                }
                else {
                    p001Global.__Global.gHelps.add(tempTitle);
                    p030Settings.__Global.gHelpsInfo.add(tempVInfoItem);
                    p030Settings.__Global.gToolFolders.add(tempFolderItem);
                }
                fNeedToSaveToolSettings = true;
                break;

            case 5:
                // Bookmark moves change only the adapter's list, not any global array.
                break;
        } // end switch
    }

    /**
     * Writes the text module order and clears the flag, so onStop does not save it a second time.
     */
    public void DoSaveTextSettings()
    {
        p030Settings.__Global.SaveTextModuleReorder();
        fNeedToSaveTextSettings = false;
    }

    /**
     * Writes the tool module order and clears its flag.
     */
    public void DoSaveToolSettings()
    {
        p030Settings.__Global.SaveToolModuleReorder();
        fNeedToSaveToolSettings = false;
    }

    /**
     * Starts a drag on the helper that SetLibraryAdapter last attached to fLibraryRecyclerView.
     */
    @Override
    public final void OnStartDrag(LibraryItemViewHolder holder)
    {
        this.fItemTouchHelper.startDrag(holder);
    }

    /**
     * Backs the folder, module, bookmark, recents and search lists; what a row shows depends on
     * mIsFolder, fIsRecents, the type of the item and whether a search is active.
     */
    public class LibraryAdapter extends RecyclerView.Adapter<LibraryItemViewHolder> implements
            ItemTouchListener
    {
        /** The items shown in the list. */
        public TLibraryItemList<TLibraryItem> fItems;
        /**
         * The owning fragment, read during binding for theme colours, filters and the search
         * string.
         */
        LibraryFragment fLibraryFragment;
        /**
         * True for the level-0 folder list: rows get folder icons, the larger folder image size
         * and no drag handle.
         */
        public boolean mIsFolder;
        /**
         * Title for this level with a leading space; OnBack passes it back to SetLibraryAdapter
         * when returning here.
         */
        public String mBackString;
        /**
         * In the level-0 adapter, the folder position that GetDocName uses to look up the content
         * type.
         */
        public int miLastSelection;
        public boolean fIsRecents;
        /** Notified when the user starts dragging an item. */
        OnStartDragListener fDragStartListener;
        /**
         * Content type this level was built with; OnBack reuses it when returning to this level.
         */
        public int miContentType;

        public LibraryAdapter(Context theContext, LibraryFragment theLibraryFragment,
                              OnStartDragListener dragStartListener)
        {
            super();
            fLibraryFragment = theLibraryFragment;
            fDragStartListener = dragStartListener;
        }

        @Override
        public LibraryItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            // Every row uses the same item layout; the look is set in onBindViewHolder.
            return new LibraryItemViewHolder(LayoutInflater.
                    from(parent.getContext()).
                    inflate(R.layout.library_list_item, parent, false));
        }

        @Override
        public void onBindViewHolder(LibraryItemViewHolder holder,
                                     final int position)
        {
            // A LibraryItemActions holds the row's adapter, position, holder and item, and the
            // click, long-click and touch listeners below call into it; all three are set again on
            // every bind.
            LibraryItemActions actions = new LibraryItemActions();
            actions.adapter = this;
            actions.position = position;
            actions.holder = holder;
            actions.item = this.fItems.get(actions.position);

            actions.holder.fTitleView.setText(actions.item.GetDisplayTitle());
            actions.isBookmarkFolder = false;
            actions.isBookmarkDivider = false;
            boolean showSnippet = false;
            if (actions.item instanceof TBookmarkItem) {
                actions.isBookmarkFolder = ((TBookmarkItem) actions.item).IsFolder();
                actions.isBookmarkDivider = ((TBookmarkItem) actions.item).IsDivider();
            }

            // Only plain bookmarks show a snippet; folders, dividers and non-bookmark rows have it
            // hidden.
            if ((actions.item instanceof TBookmarkItem) && ((! actions.isBookmarkFolder) && (! actions.isBookmarkDivider))) {
                showSnippet = true;
                final String text = ((TBookmarkItem) actions.item).GetSnippet();
                actions.holder.fSnippetView.setText(text);
            }

            if (showSnippet) {
                actions.holder.fSnippetView.setVisibility(View.VISIBLE);
            }
            else {
                actions.holder.fSnippetView.setVisibility(View.GONE);
            }

            // In night mode the title gets the light grey text colour.
            if (fLibraryFragment.fIsNightMode) {
                actions.holder.fTitleView.setTextColor(ContextCompat.getColor(fLibraryFragment.getActivity(),
                        R.color.color_very_light_gray));
            }

            actions.holder.fGraphicView.setVisibility(View.VISIBLE);

            // mutate gives this view its own drawable state, so the filter does not spread to
            // other views sharing the same drawable.
            Drawable colorFilterDrawable = actions.holder.fGraphicView.getDrawable().mutate();
            colorFilterDrawable.setColorFilter(fLibraryFragment.mColorFilterBlack);
            actions.holder.fTitleView.setGravity(Gravity.START);
            int iHeight = 0;
            boolean showHandle = true;

            if (mIsFolder) {
                showHandle = false;
                actions.setFolderIcon();
                iHeight = (int)AppContext.GetApplicationContext().getResources().
                        getDimension(R.dimen.library_item_folder_image_height);
            } // if (mIsFolder)
            else {
                int visualIconPadding = 0;

                // A divider has no icon and shows a centered line of dashes in place of its title.
                if (actions.isBookmarkDivider) {
                    actions.holder.fGraphicView.setVisibility(View.GONE);
                    actions.holder.fTitleView.setGravity(Gravity.CENTER_HORIZONTAL);
                    actions.holder.fTitleView.setText("\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014");
                }
                else if (actions.isBookmarkFolder) {
                    actions.holder.fGraphicView.setImageResource(R.drawable.folder);
                    AccordDrawableCompat.setColorFilter(actions.holder.fGraphicView.getDrawable().mutate(),
                            __Global.GetThemeAttrColor(this.fLibraryFragment.getActivity(),
                                    R.attr.themeAccentColor));
                    visualIconPadding = (int)AppContext.GetApplicationContext().getResources().
                            getDimension(R.dimen.bookmark_folder_icon_padding);
                }
                else {
                    // Module rows load their cover art asynchronously into the icon view.
                    com.braveria.accordance.ui.__Global.AsyncSetItemCoverArt(actions.item.GetModuleName(),
                            (ImageView)actions.holder.fGraphicView);
                    visualIconPadding = (int)AppContext.GetApplicationContext().getResources().
                            getDimension(R.dimen.library_item_padding_top_bottom);
                }
                actions.holder.fGraphicView.setPadding(visualIconPadding, visualIconPadding, visualIconPadding,
                        visualIconPadding);

                iHeight = (int)AppContext.GetApplicationContext().getResources().
                        getDimension(R.dimen.library_item_image_height);

                // The drag handle stays only for module rows in a level list with no search text;
                // recents, bookmarks and search results cannot be dragged.
                if ((fIsRecents) || (actions.item instanceof TBookmarkItem)
                        || ((this.fLibraryFragment != null) && this.fLibraryFragment.mSearchString != null &&
                        __Extensions.isNotEmpty(this.fLibraryFragment.mSearchString))) {
                    showHandle = false;
                }
            }

            if (showHandle) {
                actions.holder.fDraggerView.setVisibility(View.VISIBLE);
                colorFilterDrawable = actions.holder.fDraggerView.getDrawable().mutate();
                colorFilterDrawable.setColorFilter(fLibraryFragment.mColorFilterGrey);
            }
            else {
                actions.holder.fDraggerView.setVisibility(View.GONE);
            }

            // The icon is made square, with iHeight as both its height and its width.
            actions.holder.fGraphicView.getLayoutParams().height = iHeight;
            actions.holder.fGraphicView.getLayoutParams().width = iHeight;
            actions.holder.fContainerView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View thisView) {
                    actions.onItemClick(thisView);
                }
            });
            actions.holder.fContainerView.setOnLongClickListener(new View.OnLongClickListener()
            {
                @Override
                public boolean onLongClick(View v) {
                    return actions.onItemLongClick(v);
                }
            });
            actions.holder.fDraggerView.setOnTouchListener(new View.OnTouchListener()
            {
                @Override
                public boolean onTouch(View v, MotionEvent theEvent) {
                    return actions.onDragTouch(v, theEvent);
                }
            });
        }

        @Override
        public int getItemCount()
        {
            // A null item list counts as zero rows.
            return (fItems == null) ? 0 : fItems.size();
        }

        /**
         * Moves the row in fItems and on screen, then applies the same move to the global data for
         * the fragment's current category. For example, [A, B, C] with fromPos 0 and toPos 2
         * becomes [B, C, A].
         */
        @Override
        public final boolean OnItemMove(int fromPos, int toPos)
        {
            TLibraryItem myItem = fItems.remove(fromPos);
            this.fItems.add(toPos, myItem);
            notifyItemMoved(fromPos, toPos);
            this.fLibraryFragment.UpdateGlobalsAfterItemMove(this.fLibraryFragment.
                            fCategory, this.fItems, fromPos, toPos);

            return true;
        }
    }

}
