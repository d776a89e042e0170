/*
 * Shows a full-screen library browser: a root list of folders (texts, each helps type, bookmarks)
 * with a recents block, drill-down lists of modules or bookmark folders, a live title search,
 * drag-to-reorder and long-press deletion. Navigation works as a stack. miLevel indexes
 * mAdapterList, and each level's LibraryAdapter keeps its items, content type and title.
 * SetLibraryAdapter pushes a new adapter when going forward and pops one when going back, and
 * mMainContentType maps each root row to the content type its sub-list shows. Module lists come
 * from lazily filled caches that InvalidateCachedModuleLists clears after a delete, and reorders
 * edit the global version and helps lists in place, setting flags so that onStop or a delete saves
 * them. Searches run off the UI thread and are tagged with fSearchId so that only the newest one
 * publishes results.
 */
package com.braveria.accordance;

import com.braveria.accordance.FullscreenDialog;
import com.braveria.accordance.SearchBox;

import ObjIntf.TObject;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.AnimatedVectorDrawable;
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

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import com.braveria.accordance.ui.AccordDrawableCompat;
import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import lanroRo.TDictionary;
import jalreTor.__Extensions;

import p030Settings.FolderRec;
import p030Settings.VersionTypeRec;

import galveFen.SettingsManager;

public class LibraryFragment extends FullscreenDialog implements OnStartDragListener {

    /**
     * Binds one level's TLibraryItem list to rows. The same class serves the root folder list,
     * module lists, bookmark lists, search results and the recents list, which are told apart by
     * mIsFolder, fIsRecents and miContentType.
     */
    class LibraryAdapter extends RecyclerView.Adapter<LibraryItemViewHolder> implements ItemTouchListener {

        public boolean fIsRecents;
        /**
         * Header title for this level, stored with a leading space by SetLibraryAdapter and
         * replayed by OnBack.
         */
        public String mBackString;
        /**
         * True only for the root folder list. It decides whether a click drills down and which
         * RecyclerView SetLibraryAdapter puts the adapter in.
         */
        public boolean mIsFolder;
        /**
         * Index of the root row last opened. GetDocName reads it from the level-0 adapter to learn
         * which content type the current sub-list holds.
         */
        public int miLastSelection;
        /**
         * Content type this list was built for, passed again when OnBack or DoDeleteModule returns
         * to this level.
         */
        public int miContentType;
        LibraryFragment fLibraryFragment;
        public TLibraryItemList<TLibraryItem> fItems;
        OnStartDragListener fDragStartListener;

        /**
         * theContext is not stored. Only the fragment and the drag listener are kept, for binding
         * and moves.
         */
        public LibraryAdapter(Context theContext, LibraryFragment theLibraryFragment, OnStartDragListener dragStartListener) {
            super();

            fLibraryFragment = theLibraryFragment;
            fDragStartListener = dragStartListener;
        }

        @Override
        public LibraryItemViewHolder onCreateViewHolder(ViewGroup parent,
                                                        int viewType) {
            // Rows are inflated without attaching to parent, because the RecyclerView adds them
            // itself.
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.library_list_item, parent, false);

            return new LibraryItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final LibraryItemViewHolder holder, final int position) {
            // item is read once at bind time and is captured by the click and long-click listeners
            // below.
            final TLibraryItem item = fItems.get(position);

            holder.fTitleView.setText(item.GetDisplayTitle());

            boolean isBookmarkFolder = false;
            boolean isBookmarkDivider = false;
            boolean isBookmark = (item instanceof TBookmarkItem);
            boolean hasSnippet = false;
            if (isBookmark) {
                isBookmarkFolder = ((TBookmarkItem)item).IsFolder();
                isBookmarkDivider = ((TBookmarkItem)item).IsDivider();
            }
            // Only plain bookmarks carry a snippet line. Folders, dividers and modules set it to
            // GONE, so a recycled row does not keep an earlier snippet visible.
            if (isBookmark && !(isBookmarkFolder || isBookmarkDivider)) {
                hasSnippet = true;
                String msSnippet = ((TBookmarkItem)item).GetSnippet();
                holder.fSnippetView.setText(msSnippet);
            }
            if (hasSnippet) {
                holder.fSnippetView.setVisibility(View.VISIBLE);
            }
            else {
                holder.fSnippetView.setVisibility(View.GONE);
            }
            // In night mode the title is tinted light. In day mode the colour from the layout is
            // left as it is.
            if (fLibraryFragment.fIsNightMode) {
                holder.fTitleView.setTextColor(ContextCompat.getColor(fLibraryFragment.getActivity(), R.color.color_very_light_gray));
            }
            holder.fGraphicView.setVisibility(View.VISIBLE);
            // mutate() gives this row's drawable its own state, so the tint does not spread to
            // other views that load the same resource.
            holder.fGraphicView.getDrawable().mutate().setColorFilter(fLibraryFragment.mColorFilterBlack);
            holder.fTitleView.setGravity(Gravity.START);
            int padding = 0;
            int height = 0;
            boolean useHighlight = true;
            // Root folder rows are handled here. The texts entry (its title equals GetTextIcon, as
            // added by BuildLibraryChoices) shows the app icon, the bookmarks entry shows the
            // bookmark glyph, and any helps-type entry shows a folder. All of them use the larger
            // folder image size and no drag handle.
            if (mIsFolder) {
                if (item.GetDisplayTitle().equalsIgnoreCase(AccordanceApp.GetTextIcon())) {
                    // getIconStyle picks the plain icon in mono mode and the hybrid one otherwise,
                    // and the tint below follows the same mode.
                    holder.fGraphicView.setImageResource(getIconStyle());
                    if (AccordanceApp.getIsMonoMode()) {
                        AccordDrawableCompat.setColorFilter(holder.fGraphicView.getDrawable().mutate(), com.braveria.accordance.__Global.GetThemeAttrColor(fLibraryFragment.getActivity(), R.attr.themePrimaryFontColor));
                    }
                    else {
                        AccordDrawableCompat.setColorFilter(holder.fGraphicView.getDrawable().mutate(), com.braveria.accordance.__Global.GetThemeAttrColor(fLibraryFragment.getActivity(), R.attr.themeAccentColor));
                    }
                    holder.fGraphicView.setPadding(0, 0, 0, 0);
                }
                else if (item.GetDisplayTitle().equalsIgnoreCase(AccordanceApp.GetBookmarkIcon())) {
                    holder.fGraphicView.setImageResource(R.drawable.bookmark);
                    AccordDrawableCompat.setColorFilter(holder.fGraphicView.getDrawable().mutate(), com.braveria.accordance.__Global.GetThemeAttrColor(fLibraryFragment.getActivity(), R.attr.themePrimaryFontColor));
                    padding = (int)AccordanceApp.GetApplicationContext().getResources().getDimension(R.dimen.library_item_padding_top_bottom);
                    holder.fGraphicView.setPadding(padding, padding, padding, padding);
                }
                else {
                    holder.fGraphicView.setImageResource(R.drawable.folder);
                    AccordDrawableCompat.setColorFilter(holder.fGraphicView.getDrawable().mutate(), com.braveria.accordance.__Global.GetThemeAttrColor(fLibraryFragment.getActivity(), R.attr.themeAccentColor));
                    padding = (int)AccordanceApp.GetApplicationContext().getResources().getDimension(R.dimen.bookmark_folder_icon_padding);
                    holder.fGraphicView.setPadding(padding, padding, padding, padding);
                }
                // Folder rows share one image height, and useHighlight false hides the drag handle
                // for them.
                height = (int)AccordanceApp.GetApplicationContext().getResources().getDimension(R.dimen.library_item_folder_image_height);
                useHighlight = false;
            }
            else {
                //This must take precedence over isBookmarkFolder
                if (isBookmarkDivider) {
                    // Dividers hide the image and replace the title with a centred divider text.
                    holder.fGraphicView.setVisibility(View.GONE);
                    holder.fTitleView.setGravity(Gravity.CENTER_HORIZONTAL);
                    holder.fTitleView.setText("\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014");
                }
                else if (isBookmarkFolder) {
                    holder.fGraphicView.setImageResource(R.drawable.folder);
                    AccordDrawableCompat.setColorFilter(holder.fGraphicView.getDrawable().mutate(), com.braveria.accordance.__Global.GetThemeAttrColor(fLibraryFragment.getActivity(), R.attr.themeAccentColor));
                    padding = (int) AccordanceApp.GetApplicationContext().getResources().getDimension(R.dimen.bookmark_folder_icon_padding);
                }
                else {
                    // Module rows load cover art by module name into this view asynchronously.
                    com.braveria.accordance.ui.__Global.AsyncSetItemCoverArt(item.GetModuleName(), holder.fGraphicView);
                    padding = (int) AccordanceApp.GetApplicationContext().getResources().getDimension(R.dimen.library_item_padding_top_bottom);
                }
                // padding stays 0 for dividers, whose image is hidden anyway.
                holder.fGraphicView.setPadding(padding, padding, padding, padding);
                height = (int)AccordanceApp.GetApplicationContext().getResources().getDimension(R.dimen.library_item_image_height);
                // The drag handle appears only on plain module lists: not in recents, not for
                // bookmarks, and not while a non-empty search string is set.
                // UpdateGlobalsAfterItemMove only writes the order back for categories 3 and 4,
                // which are the lists that reach this point with the handle.
                useHighlight = !(fIsRecents || (item instanceof TBookmarkItem) || (fLibraryFragment != null && fLibraryFragment.mSearchString != null && __Extensions.isNotEmpty(fLibraryFragment.mSearchString)));
            }
            if (useHighlight) {
                holder.fDraggerView.setVisibility(View.VISIBLE);
                holder.fDraggerView.getDrawable().mutate().setColorFilter(fLibraryFragment.mColorFilterGrey);
            }
            else {
                holder.fDraggerView.setVisibility(View.GONE);
            }
            // The image is made square, with width and height both set to the chosen dimension.
            holder.fGraphicView.getLayoutParams().height = height;
            holder.fGraphicView.getLayoutParams().width = height;

            // Click routing works as follows outside the root list. Recents open by recents index,
            // dividers do nothing, bookmark folders push one level with content type -5, other
            // bookmarks jump to their location, and modules open by position. In the root list,
            // the row's content type is looked up and pushed as a new level.
            holder.fContainerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View clickView) {
                    if (!mIsFolder) {
                        if (fIsRecents) {
                            fLibraryFragment.RunGoto(position, true);
                        }
                        else if (item instanceof TBookmarkItem) {
                            TBookmarkItem myItem = ((TBookmarkItem)item);
                            if (myItem.IsDivider()) {
                                return;
                            }
                            if (myItem.IsFolder()) {
                                // Open the bookmark folder one level deeper
                                fLibraryFragment.fCurrentBookmarkFolder = myItem;
                                // miLevel must be raised before SetLibraryAdapter, which reads it
                                // to pick the back-button animation. For content type -5 it also
                                // uses miLevel to choose the root bookmarks (level 1) or the
                                // children of fCurrentBookmarkFolder.
                                ++fLibraryFragment.miLevel;
                                fLibraryFragment.SetLibraryAdapter(false, -5, myItem.GetDisplayTitle());
                                return;
                            }
                            fLibraryFragment.GotoBookmark(myItem);
                        }
                        else {
                            fLibraryFragment.RunGoto(holder.getAdapterPosition(), false);
                        }
                        return;
                    }
                    // Root folder: its content type is kept at the same index in mMainContentType
                    miLastSelection = position;
                    // Worked case: tapping the third root row (index 2) sets miLastSelection to 2
                    // and pushes level 1 with mMainContentType.get(2), which BuildLibraryChoices
                    // set to helps type 1.
                    ++fLibraryFragment.miLevel;
                    fLibraryFragment.SetLibraryAdapter(false, fLibraryFragment.mMainContentType.get(position), item.GetDisplayTitle());
                }
            });

            holder.fContainerView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View longClickView) {
                    // Only modules in the library lists can be deleted
                    if (mIsFolder || fIsRecents || item instanceof TBookmarkItem) {
                        return false;
                    }
                    // The name and row index are parked on the fragment because the dialog buttons
                    // answer later. DoDeleteModule reads both on OK, and ClearDeleteList drops the
                    // name on cancel.
                    fLibraryFragment.mDocNameToDelete = item.GetModuleName();
                    fLibraryFragment.mListItemToRemove = holder.getAdapterPosition();

                    // The dialog is titled with the display title, while the deletion itself works
                    // on the module name stored just above.
                    new AlertDialog.Builder(fLibraryFragment.getActivity())
                            .setTitle(item.GetDisplayTitle())
                            .setMessage("Delete this module?")
                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    fLibraryFragment.DoDeleteModule();
                                }
                            })
                            .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    fLibraryFragment.ClearDeleteList();
                                }
                            })
                            .show();

                    return true;
                }
            });

            holder.fDraggerView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View touchView, MotionEvent touchEvent) {
                    // Only the finger-down on the handle starts a drag. Returning false leaves the
                    // event to any other handling.
                    if (touchEvent.getActionMasked() == MotionEvent.ACTION_DOWN) {
                        fLibraryFragment.OnStartDrag(holder);
                    }
                    return false;
                }
            });
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public int getItemCount() {
            // A null list counts as empty, so an adapter shown before its items are assigned draws
            // no rows.
            return fItems == null ? 0 : fItems.size();
        }

        @Override
        public final boolean OnItemMove(int fromPosition, int toPosition) {
            // Worked case: moving index 1 to 3 in [A,B,C,D] removes B to give [A,C,D], then
            // inserts at 3 for [A,C,D,B].
            final TLibraryItem item = fItems.remove(fromPosition);
            fItems.add(toPosition, item);
            notifyItemMoved(fromPosition, toPosition);
            // fCategory was set for the list now on screen, so the move is mirrored into the
            // matching global lists.
            fLibraryFragment.UpdateGlobalsAfterItemMove(fLibraryFragment.fCategory, fItems, fromPosition, toPosition);
            return true;
        }

        @DrawableRes
        private int getIconStyle() {
            int icon = R.drawable.iconhybrid;
            if (AccordanceApp.getIsMonoMode()) {
                icon = R.drawable.icon;
            }
            return icon;
        }
    }

    /**
     * Kind of list on screen for reorder purposes: 3 for texts, 4 for a helps type, 5 for
     * bookmarks, 1 for search results and 0 for the root in FolderListBuilder.
     * UpdateGlobalsAfterItemMove reads it.
     */
    public short fCategory;
    public LinearLayout fRecentsContainer;
    public RecyclerView fRecentsRecyclerView;
    public RecyclerView fLibraryFoldersRecyclerView;
    public RecyclerView fLibraryRecyclerView;
    public NestedScrollView fLibraryScroller;
    /**
     * Current depth, where 0 is the root folder list. It indexes mAdapterList, and callers change
     * it before calling SetLibraryAdapter.
     */
    public int miLevel;
    /**
     * Names of modules currently open, filled by AddOpenContent and checked before deletion in
     * LibraryItemActions.
     */
    public ArrayList<String> mContentOpen;
    public boolean fIsNightMode;
    public TextView fBtnClearRecents;
    public TextView fBtnShowAllRecents;
    public boolean fShowAllRecents;
    /**
     * Cached row count for the short recents list. A value of 0 means it has not been computed
     * yet.
     */
    int fNumRecentsDefault;
    public ItemTouchHelper fItemTouchHelper;
    public PorterDuffColorFilter mColorFilterGrey;
    public PorterDuffColorFilter mColorFilterBlack;
    /**
     * Stack of adapters, one per level. The entry at miLevel is the list on screen whenever no
     * search is running.
     */
    public ArrayList<LibraryAdapter> mAdapterList = new ArrayList<LibraryAdapter>();
    /**
     * Content type for each root row, at the same index as the row: -4 for texts, 0 to 4 for a
     * helps type, -5 for bookmarks.
     */
    ArrayList<Integer> mMainContentType = new ArrayList<Integer>();
    public boolean fUseAbbreviations = true;
    SearchBox fSearchBox;
    LibrarySearchTextWatcher fSearchWatcher;
    /**
     * Level seen by the previous SetLibraryAdapter call. It is used only to detect the 0-to-1 and
     * 1-to-0 steps for the back-button animation.
     */
    public int miPrevLevel;
    /**
     * Set when a drag has changed the global text or tool order. The matching DoSave method clears
     * it again.
     */
    public boolean fNeedToSaveTextSettings = false;
    public boolean fNeedToSaveToolSettings = false;
    public String mSearchString;
    /**
     * Generation counter for searches. Each new search increments it, onStop sets it to -1, and a
     * search whose id no longer matches drops its results.
     */
    public AtomicInteger fSearchId = new AtomicInteger(0);
    /**
     * Bookmark folder whose children are listed when the bookmarks list is deeper than level 1.
     */
    public TBookmarkItem fCurrentBookmarkFolder;
    public ImageView fBackBtn;
    public TextView fTitleView;
    /**
     * Module chosen for deletion by a long press, held together with its row index until the
     * dialog is answered.
     */
    String mDocNameToDelete;
    int mListItemToRemove;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        final View rootView = inflater.inflate(R.layout.library_fragment, container, false);
        // Night mode is read once per view creation. The filters below and the title colour in
        // onBindViewHolder depend on it.
        fIsNightMode = AccordanceApp.IsDarkTheme();

        fShowAllRecents = false;
        fNumRecentsDefault = 0;
        // In night mode both filters use the same light grey. By day, handles get dark grey and
        // icons get black.
        if (fIsNightMode) {
            mColorFilterGrey = new PorterDuffColorFilter(ContextCompat.getColor(getActivity(), R.color.color_very_light_gray), PorterDuff.Mode.SRC_ATOP);
            mColorFilterBlack = new PorterDuffColorFilter(ContextCompat.getColor(getActivity(), R.color.color_very_light_gray), PorterDuff.Mode.SRC_ATOP);
        }
        else {
            mColorFilterGrey = new PorterDuffColorFilter(ContextCompat.getColor(getActivity(), R.color.color_dark_gray), PorterDuff.Mode.SRC_ATOP);
            mColorFilterBlack = new PorterDuffColorFilter(ContextCompat.getColor(getActivity(), R.color.color_black), PorterDuff.Mode.SRC_ATOP);
        }

        View localTempDivarV = rootView.findViewById(R.id.library_title);
        // Each findViewById result is cast only if it has the expected type and is null otherwise.
        // The calls that follow rely on the layout supplying each view.
        fTitleView = ((localTempDivarV instanceof TextView) ? (TextView) localTempDivarV : null);
        View localTempDivarV2 = rootView.findViewById(R.id.library_back_button);
        fBackBtn = ((localTempDivarV2 instanceof ImageView) ? (ImageView) localTempDivarV2 : null);
        fBackBtn.setColorFilter(new PorterDuffColorFilter(com.braveria.accordance.__Global.GetThemeAttrColor(getActivity(), R.attr.themeAccentColor), PorterDuff.Mode.SRC_ATOP));
        fBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View a_view) {
                OnBack();
            }
        });
        // Turns the hardware back key into OnBack. Both down and up events are consumed so the
        // dialog's own back handling does not run, but only the down event acts, so one press
        // steps back once.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent theEvent) {
                final int KEYCODE_BACK = 4;
                boolean stopBubbling = false;

                if (keyCode == KEYCODE_BACK) {
                    stopBubbling = true;
                    if (theEvent.getAction() == KeyEvent.ACTION_DOWN) {
                        OnBack();
                    }
                }
                return stopBubbling;
            }
        });

        View localTempDivarV3 = rootView.findViewById(R.id.library_search_box);
        fSearchBox = ((localTempDivarV3 instanceof SearchBox) ? (SearchBox) localTempDivarV3 : null);
        // The watcher is given both the search box and this fragment to work with.
        fSearchWatcher = new LibrarySearchTextWatcher();
        fSearchWatcher.myEditText = fSearchBox;
        fSearchWatcher.myLibraryFragment = this;
        fSearchBox.addTextChangedListener(fSearchWatcher);
        fSearchBox.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View a_view, boolean a_hasFocus) {
                // Losing focus hides the soft keyboard.
                if (!a_hasFocus) {
                    aldaLia.__Global.HideKeyboard(getActivity(), getView());
                }
            }
        });

        View localTempDivarV4 = rootView.findViewById(R.id.library_scroller);
        fLibraryScroller = ((localTempDivarV4 instanceof NestedScrollView) ? (NestedScrollView) localTempDivarV4 : null);
        // One divider decoration is shared by all three lists.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(),
                DividerItemDecoration.VERTICAL);
        View localTempDivarV5 = rootView.findViewById(R.id.library_recents_recycler_view);
        fRecentsRecyclerView = ((localTempDivarV5 instanceof RecyclerView) ? (RecyclerView) localTempDivarV5 : null);
        fRecentsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        fRecentsRecyclerView.addItemDecoration(dividerItemDecoration);
        View localTempDivarV6 = rootView.findViewById(R.id.library_folders_recycler_view);
        fLibraryFoldersRecyclerView = ((localTempDivarV6 instanceof RecyclerView) ? (RecyclerView) localTempDivarV6 : null);
        fLibraryFoldersRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        fLibraryFoldersRecyclerView.addItemDecoration(dividerItemDecoration);
        View localTempDivarV7 = rootView.findViewById(R.id.library_recycler_view);
        fLibraryRecyclerView = ((localTempDivarV7 instanceof RecyclerView) ? (RecyclerView) localTempDivarV7 : null);
        final LinearLayoutManager libRvLayoutMgr = new LinearLayoutManager(getActivity());
        fLibraryRecyclerView.setLayoutManager(libRvLayoutMgr);
        fLibraryRecyclerView.addItemDecoration(dividerItemDecoration);

        // Nested scrolling is turned off for the recents and folder lists, the two lists shown
        // together with fLibraryScroller at the root level.
        ViewCompat.setNestedScrollingEnabled(fLibraryFoldersRecyclerView, false);
        ViewCompat.setNestedScrollingEnabled(fRecentsRecyclerView, false);

        View localTempDivarV8 = rootView.findViewById(R.id.library_recents_container);
        fRecentsContainer = ((localTempDivarV8 instanceof LinearLayout) ? (LinearLayout) localTempDivarV8 : null);
        View localTempDivarV9 = rootView.findViewById(R.id.library_clear_recents);
        fBtnClearRecents = ((localTempDivarV9 instanceof TextView) ? (TextView) localTempDivarV9 : null);
        // Clearing recents rebuilds the recents adapter, now with no rows, and hides the whole
        // recents block.
        fBtnClearRecents.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View a_view) {
                AccordanceApp.GetSettingsManager().ClearRecents();
                SetRecentsAdapter();
                fRecentsContainer.setVisibility(View.GONE);

            }
        });

        View localTempDivarV10 = rootView.findViewById(R.id.library_recents_container);
        fRecentsContainer = ((localTempDivarV10 instanceof LinearLayout) ? (LinearLayout) localTempDivarV10 : null);
        View localTempDivarV11 = rootView.findViewById(R.id.library_show_all_recents);
        fBtnShowAllRecents = ((localTempDivarV11 instanceof TextView) ? (TextView) localTempDivarV11 : null);
        // Show all lifts the default cap used by BuildRecents and then hides its own button.
        fBtnShowAllRecents.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View a_view) {
                fShowAllRecents = true;
                SetRecentsAdapter();
                fBtnShowAllRecents.setVisibility(View.GONE);
            }
        });
        // The show-all button is offered only when there are more recents than the default cap.
        if (AccordanceApp.GetSettingsManager().GetNumberOfRecents() > GetNumRecentsDefault()) {
            fBtnShowAllRecents.setVisibility(View.VISIBLE);
        }
        else {
            fBtnShowAllRecents.setVisibility(View.GONE);
        }

        // Start at the root. At level 0, BuildLibraryChoices builds the folder list whatever
        // content type is passed.
        miLevel = 0;
        SetLibraryAdapter(false, -2, "Library");

        Window myWindow = getDialog().getWindow();
        // The no-title feature is requested here, while the view is being created, because window
        // features must be requested before the dialog's content is added.
        myWindow.requestFeature(Window.FEATURE_NO_TITLE);
        WindowManager.LayoutParams myParams = myWindow.getAttributes();
        // The window is anchored to the left edge and centred vertically, and onStart then sets it
        // to fill the screen.
        myParams.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
        myWindow.setAttributes((WindowManager.LayoutParams) myParams);
        // Keeps the keyboard closed when the dialog opens, even though the search box is on
        // screen.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog myDialog = getDialog();
        // Sets the dialog window to full width and height each time the dialog starts.
        myDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onStop() {
        // Stop searching
        fSearchId.set(-1);

        // Pending reorders are written out when the dialog stops, so drags made in this session
        // are saved even if nothing else saves them.
        if (fNeedToSaveTextSettings) {
            DoSaveTextSettings();
        }
        if (fNeedToSaveToolSettings) {
            DoSaveToolSettings();
        }

        super.onStop();
    }

    /**
     * Back handling in priority order: a non-empty search is cleared first, at the root the dialog
     * closes, and otherwise one level is popped.
     */
    public void OnBack() {
        aldaLia.__Global.HideKeyboard(getActivity(), getView());
        if (mSearchString != null && mSearchString.length() > 0) {
            fSearchBox.setText("");
            // Returning right after clearing the search keeps one back press from also leaving the
            // level.
            return;
        }
        if (miLevel == 0) {
            dismiss();
            return;
        }
        // Worked case: at level 2 the stack holds three adapters. miLevel drops to 1, and
        // SetLibraryAdapter(true, ...) removes entry 2 and shows entry 1 again with its stored
        // content type and title.
        --miLevel;
        SetLibraryAdapter(true, mAdapterList.get(miLevel).miContentType, mAdapterList.get(miLevel).mBackString);
        // Recents come back only on return to the root, and only if any exist.
        if (miLevel == 0 && AccordanceApp.GetSettingsManager().GetNumberOfRecents() > 0) {
            fRecentsContainer.setVisibility(View.VISIBLE);
        }
        else {
            fRecentsContainer.setVisibility(View.GONE);
        }
    }

    int GetSmallestWidth() {
        return getResources().getConfiguration().smallestScreenWidthDp;
    }


    /**
     * Builds the text module list once per naming style and returns the cached list after that.
     * Abbreviations and full titles are cached separately, and a null name list leaves an empty
     * cached list rather than null.
     */
    public TLibraryItemList GetTextModuleList(boolean useAbbreviations) {
        if (useAbbreviations) {
            if (fCachedTextModuleAbbrvsList == null) {
                fCachedTextModuleAbbrvsList = new TLibraryItemList<TLibraryItem>();
                // The first argument is 0 here and 1 in the tool and helps lists. The boolean
                // picks abbreviations or full titles.
                ArrayList<String> names = galveFen.__Global.GetTextOrToolNamesList(0, -1, -1, true);
                if (names != null) {
                    for (String docName : names) {
                        TLibraryItem item = new TLibraryItem(docName);
                        fCachedTextModuleAbbrvsList.add(item);
                    }
                }
            }
            return fCachedTextModuleAbbrvsList;
        }
        else {
            if (fCachedTextModuleTitlesList == null) {
                fCachedTextModuleTitlesList = new TLibraryItemList<TLibraryItem>();
                ArrayList<String> names = galveFen.__Global.GetTextOrToolNamesList(0, -1, -1, false);
                if (names != null) {
                    for (String docName : names) {
                        TLibraryItem item = new TLibraryItem(docName);
                        fCachedTextModuleTitlesList.add(item);
                    }
                }
            }
            return fCachedTextModuleTitlesList;
        }
    }

    /**
     * Same caching as GetTextModuleList but for tool modules. It is used when a search spans texts
     * and tools together.
     */
    public TLibraryItemList GetToolModuleList(boolean useAbbreviations) {
        if (useAbbreviations) {
            if (fCachedToolModuleAbbrvsList == null) {
                fCachedToolModuleAbbrvsList = new TLibraryItemList<TLibraryItem>();
                ArrayList<String> names = galveFen.__Global.GetTextOrToolNamesList(1, -1, -1, true);
                if (names != null) {
                    for (String docName : names) {
                        TLibraryItem item = new TLibraryItem(docName);
                        fCachedToolModuleAbbrvsList.add(item);
                    }
                }
            }
            return fCachedToolModuleAbbrvsList;
        }
        else {
            if (fCachedToolModuleTitlesList == null) {
                fCachedToolModuleTitlesList = new TLibraryItemList<TLibraryItem>();
                ArrayList<String> names = galveFen.__Global.GetTextOrToolNamesList(1, -1, -1, false);
                if (names != null) {
                    for (String docName : names) {
                        TLibraryItem item = new TLibraryItem(docName);
                        fCachedToolModuleTitlesList.add(item);
                    }
                }
            }
            return fCachedToolModuleTitlesList;
        }
    }

    TLibraryItemList<TLibraryItem> fCachedTextModuleTitlesList;
    TLibraryItemList<TLibraryItem> fCachedTextModuleAbbrvsList;
    TLibraryItemList<TLibraryItem> fCachedToolModuleTitlesList;
    TLibraryItemList<TLibraryItem> fCachedToolModuleAbbrvsList;
    TLibraryItemList<TBookmarkItem> fCachedBookmarksList;
    ConcurrentHashMap<Integer, TLibraryItemList<TLibraryItem>> fCachedHelpsTypesModuleTitlesListMap; // OK to cache one for each HelpsType
    ConcurrentHashMap<Integer, TLibraryItemList<TLibraryItem>> fCachedHelpsTypesModuleAbbrvsListMap; // OK to cache one for each HelpsType

    /**
     * Keeps one cached list per helps type and naming style, in two maps that are each created on
     * first use. A type's list is built once and reused until InvalidateCachedModuleLists drops
     * both maps.
     */
    public TLibraryItemList GetHelpsTypeModuleList(int helpsType, boolean useAbbreviations) {
        if (useAbbreviations) {
            if (fCachedHelpsTypesModuleAbbrvsListMap == null) {
                fCachedHelpsTypesModuleAbbrvsListMap = new ConcurrentHashMap<>();
            }
            if (!fCachedHelpsTypesModuleAbbrvsListMap.containsKey(helpsType)) {
                TLibraryItemList comList = new TLibraryItemList<TLibraryItem>();
                ArrayList<String> names = galveFen.__Global.GetTextOrToolNamesList(1, helpsType, -1, true);
                if (names != null) {
                    for (String docName : names) {
                        TLibraryItem item = new TLibraryItem(docName);
                        comList.add(item);
                    }
                }
                fCachedHelpsTypesModuleAbbrvsListMap.put(helpsType, comList); // add item to cache map
            }
            return fCachedHelpsTypesModuleAbbrvsListMap.get(helpsType);
        }
        else {
            if (fCachedHelpsTypesModuleTitlesListMap == null) {
                fCachedHelpsTypesModuleTitlesListMap = new ConcurrentHashMap<>();
            }
            if (!fCachedHelpsTypesModuleTitlesListMap.containsKey(helpsType)) {
                TLibraryItemList comList = new TLibraryItemList<TLibraryItem>();
                ArrayList<String> names = galveFen.__Global.GetTextOrToolNamesList(1, helpsType, -1, false);
                if (names != null) {
                    for (String docName : names) {
                        TLibraryItem item = new TLibraryItem(docName);
                        comList.add(item);
                    }
                }
                fCachedHelpsTypesModuleTitlesListMap.put(helpsType, comList); // add item to cache map
            }
            return fCachedHelpsTypesModuleTitlesListMap.get(helpsType);
        }
    }

    /**
     * Reads the global bookmark store once into a flat list in store order, each entry keeping its
     * nesting level. Later calls return the same list, and InvalidateCachedModuleLists does not
     * clear it.
     */
    public TLibraryItemList GetAllBookmarks() {
        String moduleName = null;
        int itemType = 0;
        int itemLevel = 0;
        int isFolderOpenFlag = 0;
        String snippetString = null;
        int bookmarkIndex = 0;
        int bookmarkModuleType = 0;
        if (fCachedBookmarksList == null) {
            fCachedBookmarksList = new TLibraryItemList<TBookmarkItem>();
            int numBookmarks = torreVo.__Global.gBookmarks.NumObjects();
            // The store is read from index 1 up to NumObjects inclusive.
            for (int iCntr = 1; iCntr <= numBookmarks; ++iCntr) {
                TObject bookmarkObject = torreVo.__Global.gBookmarks.ObjectAtIndex(iCntr);
                TDictionary dict = ((bookmarkObject instanceof TDictionary) ? (TDictionary) bookmarkObject : null);
                // Each out-parameter starts with the value read for the previous entry, so the
                // local variables carry over from one iteration to the next.
                VarParameter<String> moduleNameRef = new VarParameter<>(moduleName);
                lanroRo.__Global.GetDictionaryStringOK(dict, "com.oaktree.Accordance.bookmarkModuleName", moduleNameRef);
                moduleName = moduleNameRef.Value;
                VarParameter<Integer> itemTypeRef = new VarParameter<>(Integer.valueOf(itemType));
                lanroRo.__Global.GetDictionaryNumberOK(dict, "com.oaktree.Accordance.bookmarkItemType", itemTypeRef);
                itemType = itemTypeRef.Value;
                VarParameter<Integer> itemLevelRef = new VarParameter<>(Integer.valueOf(itemLevel));
                lanroRo.__Global.GetDictionaryNumberOK(dict, "com.oaktree.Accordance.bookmarkItemLevel", itemLevelRef);
                itemLevel = itemLevelRef.Value;
                VarParameter<Integer> isFolderOpenRef = new VarParameter<>(Integer.valueOf(isFolderOpenFlag));
                lanroRo.__Global.GetDictionaryNumberOK(dict, "com.oaktree.Accordance.bookmarkFolderIsOpen", isFolderOpenRef);
                isFolderOpenFlag = isFolderOpenRef.Value;
                VarParameter<String> snippetRef = new VarParameter<>(snippetString);
                lanroRo.__Global.GetDictionaryStringOK(dict, "com.oaktree.Accordance.bookmarkTextSnippet", snippetRef);
                snippetString = snippetRef.Value;
                VarParameter<Integer> bookmarkIndexRef = new VarParameter<>(Integer.valueOf(bookmarkIndex));
                lanroRo.__Global.GetDictionaryNumberOK(dict, "com.oaktree.Accordance.bookmarkIndex", bookmarkIndexRef);
                bookmarkIndex = bookmarkIndexRef.Value;
                VarParameter<Integer> moduleTypeRef = new VarParameter<>(Integer.valueOf(bookmarkModuleType));
                lanroRo.__Global.GetDictionaryNumberOK(dict, "com.oaktree.Accordance.bookmarkModuleType", moduleTypeRef);
                bookmarkModuleType = moduleTypeRef.Value;
                int contentType = 0;
                // Module type 2 maps to content type 1, while 1 and any other value map to 0.
                if (bookmarkModuleType == 1) {
                    contentType = 0;
                }
                else if (bookmarkModuleType == 2) {
                    contentType = 1;
                }
                // itemType is compared with 1 and with 2 to give the two boolean flag arguments.
                TBookmarkItem item = new TBookmarkItem(moduleName, snippetString, bookmarkIndex, itemLevel, itemType == 1, itemType == 2, contentType);
                fCachedBookmarksList.add(item);
            }
        }

        return fCachedBookmarksList;
    }

    /**
     * Returns a new list holding only the level-0 entries of the cached flat list, in order.
     */
    public TLibraryItemList GetBookmarksAtRoot() {
        TLibraryItemList allBookmarks = GetAllBookmarks();
        TLibraryItemList bookmarksList = new TLibraryItemList<TBookmarkItem>();
        for (Iterator<TLibraryItem> enumerator = allBookmarks.iterator(); enumerator.hasNext(); ) {
            TLibraryItem item = enumerator.next();
            TBookmarkItem bookmarkRec = ((item instanceof TBookmarkItem) ? (TBookmarkItem) item : null);
            if (bookmarkRec.GetItemLevel() == 0) {
                bookmarksList.add(item);
            }
        }
        return bookmarksList;
    }

    /**
     * Folder contents are the entries directly after the folder in the flat list. Deeper entries
     * are skipped, and the scan stops at the first entry whose level is below the folder level + 1.
     * For example, a folder at level 0
     * collects the level-1 entries that follow it. If the folder is not found, the result is
     * empty.
     */
    public TLibraryItemList GetBookmarksInFolder(TBookmarkItem folder) {
        TLibraryItemList allBookmarks = GetAllBookmarks();
        TLibraryItemList bookmarksList = new TLibraryItemList<TBookmarkItem>();
        boolean atFolder = false;
        for (int iCntr = 0; iCntr < allBookmarks.size(); ++iCntr) {
            TLibraryItem libItem = (TLibraryItem) allBookmarks.get(iCntr);
            TBookmarkItem bookMarkItem = ((libItem instanceof TBookmarkItem) ? (TBookmarkItem)libItem : null);
            if (!atFolder) {
                // equals decides which entry is the folder, and collection starts with the entry
                // after it.
                if (bookMarkItem.equals(folder)) {
                    atFolder = true;
                }
                continue;
            }
            // Worked case: for a folder at level 1 and a flat list folder(1), a(2), b(3), c(2),
            // d(1), a is kept, b is skipped as deeper, c is kept, and d ends the scan.
            int inFolderLevel = folder.GetItemLevel() + 1;
            if (bookMarkItem.GetItemLevel() > inFolderLevel) {
                continue;
            }
            if (bookMarkItem.GetItemLevel() != inFolderLevel) {
                break;
            }
            bookmarksList.add(bookMarkItem);
        }
        return bookmarksList;
    }

    /**
     * Drops the module caches so the next Get call rebuilds them from the globals. The bookmark
     * cache is left as it is.
     */
    public void InvalidateCachedModuleLists() {
        fCachedTextModuleTitlesList = null;
        fCachedTextModuleAbbrvsList = null;
        fCachedToolModuleTitlesList = null;
        fCachedToolModuleAbbrvsList = null;
        fCachedHelpsTypesModuleTitlesListMap = null;
        fCachedHelpsTypesModuleAbbrvsListMap = null;
    }

    /**
     * Computes how many recents fit in about 35% of the screen height. Worked case: a 48 px image
     * plus 2 x 8 px margins gives 64 px, and a 1920 px screen gives 672 / 64 = 10 rows. A result
     * of 0 is not cached, so it is computed again on the next call.
     */
    public int GetNumRecentsDefault() {
        if (fNumRecentsDefault > 0) return fNumRecentsDefault;  // Has been set by earlier call

        Context myActivity = getActivity();

        int listHeightMin = (int) (myActivity.getResources().getDimension(R.dimen.library_item_image_height) + (2 * myActivity.getResources().getDimension(R.dimen.library_item_image_margin_vertical)));
        fNumRecentsDefault = (int) (lanroRo.__Global.GetScreenHeightPx() * 0.35) / listHeightMin;

        return fNumRecentsDefault;
    }

    /**
     * Creates the list on first use, and duplicate names are kept.
     */
    public void AddOpenContent(String sDocName) {
        if (mContentOpen == null) {
            mContentOpen = new ArrayList<String>();
        }
        mContentOpen.add(sDocName);
    }

    /**
     * Opens a module either by recents index or from the current list via GetDocName, adds it to
     * the recents list, then closes the dialog. The dialog is dismissed even when no activity or
     * no name is found.
     */
    void RunGoto(int position, boolean isRecents) {
        String sDocName = null;
        aldaLia.__Global.HideKeyboard(getActivity(), getView());

        SettingsManager settings = AccordanceApp.GetSettingsManager();
        AccordActivity act = AccordanceApp.GetAccordActivity();
        if (act != null) {
            // The activity's places are checked for saving before it switches to another module.
            act.CheckSaveMyPlaces();

            if (isRecents) {
                VarParameter<String> docNameRef = new VarParameter<>(sDocName);
                settings.GetModuleFromRecentsList(position, docNameRef);
                sDocName = docNameRef.Value;
            }
            else {
                sDocName = GetDocName(position);
            }
            if (sDocName != null) {
                settings.AddModuleToRecentsList(sDocName);
                act.RunLibrarySelection(sDocName);
            }
        }
        dismiss();
    }

    /**
     * Records the bookmark's module as recent, asks the activity to jump to the stored bookmark
     * index within the bookmark's content type, and then closes.
     */
    void GotoBookmark(TBookmarkItem item) {
        SettingsManager settings = AccordanceApp.GetSettingsManager();
        settings.AddModuleToRecentsList(item.GetModuleName());
        AccordanceApp.GetAccordActivity().GotoBookmark(item.GetModuleName(), item.GetContentType(), item.GetBookmarkIndex());
        dismiss();
    }

    /**
     * Resolves a row position to a module name. While a search string is set, the name comes from
     * the search adapter's items. Otherwise it is looked up in the global lists as the n-th entry
     * of the content type chosen at the root.
     */
    String GetDocName(int position) {
        String sDocName = null;

        int iContentType;
        if (mSearchString != null) {
            RecyclerView rv = fLibraryRecyclerView;
            LibraryAdapter theAdapter = null;
            if (rv.getAdapter() instanceof LibraryAdapter) {
                theAdapter = (LibraryAdapter)rv.getAdapter();
            }
            TLibraryItem item = theAdapter.fItems.get(position);
            sDocName = item.GetModuleName();
        }
        else {
            // The root adapter's miLastSelection says which root row led here, and
            // mMainContentType maps that row to its content type.
            Integer mainContentType = mMainContentType.get(mAdapterList.get(0).miLastSelection);
            iContentType = mainContentType != null ? mainContentType.intValue() : 0;
            // Helps types look up the n-th tool of that type, -3 reads the recents list, and -4
            // looks up the n-th text.
            if (iContentType == 0 || iContentType == 1 || iContentType == 2 || iContentType == 3 || iContentType == 4) {
                sDocName = galveFen.__Global.GetTextOrToolName(1, iContentType, position, -1);
            }
            else if (iContentType == -3) {
                SettingsManager settings = AccordanceApp.GetSettingsManager();
                VarParameter<String> docNameRef = new VarParameter<>(sDocName);
                settings.GetModuleFromRecentsList(position, docNameRef);
                sDocName = docNameRef.Value;
            }
            else if (iContentType == -4) {
                sDocName = galveFen.__Global.GetTextOrToolName(0, -1, position, -1);
            }
            else if (iContentType == 2 || iContentType == 0 || iContentType == 1 || iContentType == 3 || iContentType == 4) {
                sDocName = galveFen.__Global.GetTextOrToolName(1, iContentType, position, -1);
            }
        }
        return sDocName;
    }

    /**
     * Builds recents in list order, stopping at the default cap unless fShowAllRecents is set.
     */
    TLibraryItemList<TLibraryItem> BuildRecents() {
        TLibraryItemList<TLibraryItem> theList = new TLibraryItemList<TLibraryItem>();
        String recentDocName = null;
        SettingsManager mySettingsManager = AccordanceApp.GetSettingsManager();
        int numRecents = mySettingsManager.GetNumberOfRecents();
        if (!fShowAllRecents && GetNumRecentsDefault() < numRecents) {
            numRecents = GetNumRecentsDefault();
        }
        for (int iCntr = 0; iCntr < numRecents; iCntr++) {
            VarParameter<String> docNameRef = new VarParameter<>(recentDocName);
            // Positions the settings cannot resolve are skipped, so the result can be shorter than
            // the count.
            boolean found = mySettingsManager.GetModuleFromRecentsList(iCntr, docNameRef);
            recentDocName = docNameRef.Value;
            if (found) {
                TLibraryItem libraryItem = new TLibraryItem(recentDocName);
                theList.add(libraryItem);
            }
        }

        return theList;
    }

    /**
     * Chooses the items for a level and sets fCategory as it goes. Level 0 builds the root
     * folders, helps types and texts come from the caches, -5 gives bookmarks, and any other type
     * gives an empty list.
     */
    TLibraryItemList BuildLibraryChoices(int iLevel, int iContentType, @ValueTypeParameter VarParameter<Boolean> bIsFolder) {

        class BuildLibraryChoicesBuildFolders {
            // Root folders; mMainContentType holds the content type of each folder at the same index
            void BuildFolders() {
                libraryItemList = new TLibraryItemList<TLibraryItem>();
                mMainContentType.clear();

                // The texts entry is titled with whatever GetTextIcon returns, and
                // onBindViewHolder matches that title to draw the app icon. The bookmarks entry
                // added below works the same way with GetBookmarkIcon.
                libraryItemList.add(new TLibraryItem(AccordanceApp.GetTextIcon()));
                mMainContentType.add(-4);
                // Helps types 0 to 4 each get a row titled from HelpsTypeInfos. mMainContentType
                // stays index-aligned with the rows as [-4, 0, 1, 2, 3, 4, -5].
                for (int iHelpsType = 0; iHelpsType <= 4; iHelpsType++) {
                    libraryItemList.add(new TLibraryItem(p001Global.__Global.HelpsTypeInfos[iHelpsType].fHTitle));
                    mMainContentType.add(iHelpsType);
                }
                libraryItemList.add(new TLibraryItem(AccordanceApp.GetBookmarkIcon()));
                mMainContentType.add(-5);
            }
            public TLibraryItemList libraryItemList;
        }
        BuildLibraryChoicesBuildFolders temp = new BuildLibraryChoicesBuildFolders();
        // At level 0, fCategory keeps whatever value it had before.
        if (iLevel == 0) {
            temp.BuildFolders();
        }
        else if (iContentType == 0 || iContentType == 1 || iContentType == 2 || iContentType == 3 || iContentType == 4) {
            fCategory = 4;
            temp.libraryItemList = GetHelpsTypeModuleList(iContentType, fUseAbbreviations);
        }
        else if (iContentType == -4) {
            fCategory = 3;
            temp.libraryItemList = GetTextModuleList(fUseAbbreviations);
        }
        else if (iContentType == 2 || iContentType == 0 || iContentType == 1 || iContentType == 3 || iContentType == 4) {
            fCategory = 4;
            temp.libraryItemList = GetHelpsTypeModuleList(iContentType, fUseAbbreviations);
        }
        else {
            if (iContentType == -5) {
                fCategory = 5;
                // miLevel, not iLevel, is read here. Level 1 is the bookmark root, and deeper
                // levels list the children of fCurrentBookmarkFolder.
                if (miLevel == 1) {
                    temp.libraryItemList = GetBookmarksAtRoot();
                }
                else {
                    temp.libraryItemList = GetBookmarksInFolder(fCurrentBookmarkFolder);
                }
            } else {
                temp.libraryItemList = new TLibraryItemList<TLibraryItem>();
            }
        }

        return temp.libraryItemList;
    }

    /**
     * Shows the list for the current miLevel, which callers set first. It animates the back button
     * when moving between the root and level 1 and sets the title and search hint. With a search
     * string it starts a search; otherwise it pushes a newly built adapter going forward or shows
     * the stored one going back.
     */
    public void SetLibraryAdapter(boolean fromBackBtn, int iContentType, String myBackString) {

        LibraryAdapter myAdapter = new LibraryAdapter(this.getActivity(), this, this);

        //Change Back arrow to exit icon if we are moving from main list to sub-lists, and vice versa
        if (miLevel == 0 && miPrevLevel == 1) {
            fBackBtn.setImageResource(R.drawable.back_arrow_to_close);
            if (fBackBtn.getDrawable() instanceof AnimatedVectorDrawableCompat) {
                AnimatedVectorDrawableCompat animationDrawable = (AnimatedVectorDrawableCompat) fBackBtn.getDrawable();
                animationDrawable.start();
            }
            else if (fBackBtn.getDrawable() instanceof AnimatedVectorDrawable) {
                AnimatedVectorDrawable animationDrawable = (AnimatedVectorDrawable)fBackBtn.getDrawable();
                animationDrawable.start();
            }
        }
        else if (miLevel == 1 && miPrevLevel == 0) {
            fBackBtn.setImageResource(R.drawable.close_to_back_arrow);
            if (fBackBtn.getDrawable() instanceof AnimatedVectorDrawableCompat) {
                AnimatedVectorDrawableCompat animationDrawable = (AnimatedVectorDrawableCompat) fBackBtn.getDrawable();
                animationDrawable.start();
            }
            else if (fBackBtn.getDrawable() instanceof AnimatedVectorDrawable) {
                AnimatedVectorDrawable animationDrawable = (AnimatedVectorDrawable)fBackBtn.getDrawable();
                animationDrawable.start();
            }
        }
        // Recorded after the comparison so that the next call sees this level as the previous one.
        miPrevLevel = miLevel;

        // An empty title falls back to Library, so the header always reads " Library" or " " plus
        // the title.
        if (myBackString == null || myBackString.isEmpty()) {
            myBackString = "Library";
        }
        if (myBackString != null) {
            myAdapter.mBackString = " " + myBackString;
        }
        fTitleView.setText(myAdapter.mBackString);
        // The hint names the list being browsed. A title of search leaves the previous hint in
        // place.
        if (myBackString == null || myBackString.isEmpty() || myBackString.equalsIgnoreCase("library")) {
            fSearchBox.setHint("Search Library");
        }
        else if (!myBackString.equalsIgnoreCase("search")) {
            fSearchBox.setHint("Search " + myBackString);
        }

        boolean doingFind = false;
        if (mSearchString != null && mSearchString.length() > 0) {
            doingFind = true;
        }

        // Search mode does not push the adapter on mAdapterList, so the level stack is left as it
        // was. fSearchId is bumped so that any older search discards its results.
        if (doingFind) {
            fCategory = 1;
            fRecentsContainer.setVisibility(View.GONE);
            fLibraryScroller.setVisibility(View.GONE);
            fLibraryRecyclerView.setVisibility(View.VISIBLE);
            myAdapter.mIsFolder = false;
            myAdapter.fIsRecents = false;
            myAdapter.miContentType = iContentType;
            fShowAllRecents = false;

            int findID = fSearchId.incrementAndGet();
            RunSearch(findID, mSearchString, iContentType, myAdapter);
        }
        else {
            if (fromBackBtn) {
                // The top entry is discarded and the entry at the already lowered miLevel is
                // shown. This relies on the caller having lowered miLevel by exactly one.
                myAdapter = mAdapterList.remove(mAdapterList.size() - 1);
                myAdapter = mAdapterList.get(miLevel);
                if (miLevel == 0) {
                    fLibraryScroller.setVisibility(View.VISIBLE);
                    fLibraryRecyclerView.setVisibility(View.GONE);
                    if (AccordanceApp.GetSettingsManager().GetNumberOfRecents() > 0) {
                        fRecentsContainer.setVisibility(View.VISIBLE);
                        fShowAllRecents = false;
                        if (AccordanceApp.GetSettingsManager().GetNumberOfRecents() > GetNumRecentsDefault()) {
                            fBtnShowAllRecents.setVisibility(View.VISIBLE);
                        }
                        else {
                            fBtnShowAllRecents.setVisibility(View.GONE);
                        }
                        SetRecentsAdapter();
                    }
                }
            }
            else {
                // Going forward at level 0 (the first open) marks the adapter as the folder list
                // and shows the root scroller with recents.
                if (miLevel == 0) {
                    myAdapter.mIsFolder = true;
                    fLibraryScroller.setVisibility(View.VISIBLE);
                    fLibraryRecyclerView.setVisibility(View.GONE);
                    if (AccordanceApp.GetSettingsManager().GetNumberOfRecents() > 0) {
                        fRecentsContainer.setVisibility(View.VISIBLE);
                        fShowAllRecents = false;
                        if (AccordanceApp.GetSettingsManager().GetNumberOfRecents() > GetNumRecentsDefault()) {
                            fBtnShowAllRecents.setVisibility(View.VISIBLE);
                        }
                        else {
                            fBtnShowAllRecents.setVisibility(View.GONE);
                        }
                    }
                    SetRecentsAdapter();
                }
                else {
                    fShowAllRecents = false;
                    fRecentsContainer.setVisibility(View.GONE);
                    fLibraryScroller.setVisibility(View.GONE);
                    fLibraryRecyclerView.setVisibility(View.VISIBLE);
                }

                myAdapter.miContentType = iContentType;
                int holdLevel = miLevel;
                // BuildLibraryChoices receives mIsFolder through a VarParameter, and whatever
                // comes back is stored on the adapter.
                VarParameter<Boolean> is = new VarParameter<>(Boolean.valueOf(myAdapter.mIsFolder));
                TLibraryItemList temp = BuildLibraryChoices(holdLevel, iContentType, is);
                myAdapter.mIsFolder = is.Value;

                myAdapter.fItems = temp;
                // Pushed so that its index equals miLevel, which OnBack and DoDeleteModule rely on
                // when they look up the current level.
                mAdapterList.add(myAdapter);
            }
            // Folder lists go into the folder RecyclerView and scroll back to the top. All other
            // lists use the main RecyclerView with drag support.
            if (myAdapter.mIsFolder) {
                fLibraryFoldersRecyclerView.setAdapter(myAdapter);
                fLibraryScroller.scrollTo(0, 0);  // scroll to top of list
            }
            else {
                fLibraryRecyclerView.setAdapter(myAdapter);
                //this is the enable drag and drop code section
                ItemTouchHelper.Callback cb = new LibraryItemTouchHelper(myAdapter);
                // The previous helper is detached before a new one is attached, so only one
                // ItemTouchHelper drives the list at a time.
                if (fItemTouchHelper != null) {
                    fItemTouchHelper.attachToRecyclerView(null);
                }
                fItemTouchHelper = new ItemTouchHelper(cb);
                fItemTouchHelper.attachToRecyclerView(fLibraryRecyclerView);
            }
        }
    }

    /**
     * Rebuilds recents from the settings on each call. The drag listener is null, and
     * onBindViewHolder hides the handle for recents, so no drag starts from this list.
     */
    public void SetRecentsAdapter() {
        LibraryAdapter myAdapter = new LibraryAdapter(this.getActivity(), this, null);
        myAdapter.mIsFolder = false;
        myAdapter.fIsRecents = true;
        myAdapter.miContentType = -3;
        myAdapter.fItems = BuildRecents();
        fRecentsRecyclerView.setAdapter(myAdapter);
        // Hides the recents block when it is empty but never shows it; callers make it visible.
        if (myAdapter.fItems == null ? true : myAdapter.fItems.isEmpty()) {
            fRecentsContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Deletes the module named in mDocNameToDelete. It finds whether the module is a text (0) or a
     * tool (1), resolves its index and path, deletes it and drops it from recents. It then removes
     * row mListItemToRemove from the visible list and clears the caches.
     */
    public void DoDeleteModule() {
        int iContentType = 0;
        int iHelpType = 0;
        int iOffset = 0;
        VarParameter<Integer> contentTypeRef = new VarParameter<>(Integer.valueOf(iContentType));
        VarParameter<Integer> helpTypeRef = new VarParameter<>(Integer.valueOf(iHelpType));
        VarParameter<Integer> offsetRef = new VarParameter<>(Integer.valueOf(iOffset));
        galveFen.__Global.GetTextOrToolTypeAndOffset(mDocNameToDelete, contentTypeRef, helpTypeRef, offsetRef);
        iContentType = contentTypeRef.Value;
        int iIndex = 0;
        String pathName = null;
        boolean cancel = false;
        if (iContentType == 0) {
            VarParameter<Integer> indexRef = new VarParameter<>(Integer.valueOf(iIndex));
            VarParameter<String> pathNameRef = new VarParameter<>(pathName);
            VarParameter<Boolean> cancelRef = new VarParameter<>(Boolean.valueOf(cancel));
            // GetModulePathName is passed 1 here for texts and 2 below for tools. When it sets
            // cancel, nothing is deleted.
            jalviVik.__Global.GetModulePathName((short) 1, mDocNameToDelete, indexRef, pathNameRef, cancelRef);
            iIndex = indexRef.Value;
            pathName = pathNameRef.Value;
            cancel = cancelRef.Value;
            if (!cancel) {
                // The returned index is 1-based, hence the -1 into the info list. For the doc
                // class checked here, the parent folder path is deleted instead of the file path.
                if (p030Settings.__Global.gVersionInfo.get(iIndex - 1).fVDocClass == 10) {
                    String sFolderPath = zalviVan.__Global.GetParentFolder(pathName);
                    if (sFolderPath != null) {
                        pathName = sFolderPath;
                    }
                }

                // Pending reorders are saved before the delete changes the global lists.
                if (fNeedToSaveTextSettings) {
                    DoSaveTextSettings();
                }

                p030Settings.__Global.DeleteTextModule(iIndex, pathName);
                AccordanceApp.GetSettingsManager().RemoveModuleFromRecentsList(mDocNameToDelete);
                SetRecentsAdapter();
            }
        }
        else if (iContentType == 1) {
            VarParameter<Integer> indexRef = new VarParameter<>(Integer.valueOf(iIndex));
            VarParameter<String> pathNameRef = new VarParameter<>(pathName);
            VarParameter<Boolean> cancelRef = new VarParameter<>(Boolean.valueOf(cancel));
            jalviVik.__Global.GetModulePathName((short) 2, mDocNameToDelete, indexRef, pathNameRef, cancelRef);
            iIndex = indexRef.Value;
            pathName = pathNameRef.Value;
            cancel = cancelRef.Value;
            if (!cancel) {
                if (p030Settings.__Global.gHelpsInfo.get(iIndex - 1).fVDocClass == 11) {
                    String sFolderPath = zalviVan.__Global.GetParentFolder(pathName);
                    if (sFolderPath != null) {
                        pathName = sFolderPath;
                    }
                }

                if (fNeedToSaveToolSettings) {
                    DoSaveToolSettings();
                }

                p030Settings.__Global.DeleteToolModule(iIndex, pathName);
                AccordanceApp.GetSettingsManager().RemoveModuleFromRecentsList(mDocNameToDelete);
                SetRecentsAdapter();
            }
        }

        // While searching, the row is removed from the search adapter; otherwise it is removed
        // from the current level's adapter.
        if (mSearchString != null) {
            RecyclerView rv = fLibraryRecyclerView;
            LibraryAdapter theAdapter = null;
            if (rv.getAdapter() instanceof LibraryAdapter) {
                theAdapter = (LibraryAdapter)rv.getAdapter();
            }
            TLibraryItem item = theAdapter.fItems.remove(mListItemToRemove);
            rv = fLibraryRecyclerView;
            theAdapter = null;
            if (rv.getAdapter() instanceof LibraryAdapter) {
                theAdapter = (LibraryAdapter)rv.getAdapter();
            }
            theAdapter.notifyDataSetChanged();
        }
        else {
            TLibraryItem item = mAdapterList.get(miLevel).fItems.remove(mListItemToRemove);
            mAdapterList.get(miLevel).notifyDataSetChanged();
            // A level left empty is exited: miLevel drops by one and the stored adapter for that
            // level is shown again.
            if (mAdapterList.get(miLevel).getItemCount() == 0) {
                --miLevel;
                SetLibraryAdapter(true, mAdapterList.get(miLevel).miContentType, null);
            }
        }
        mDocNameToDelete = null;
        // Caches are dropped so that lists built later no longer include the deleted module.
        InvalidateCachedModuleLists();
    }

    /**
     * Filters candidates off the UI thread and posts the hits to the given adapter. The candidate
     * set follows contentType: texts for -4, one helps type for 0 to 4, all bookmarks for -5, and
     * texts plus tools otherwise.
     */
    public void RunSearch(int searchId, String search, int contentType, LibraryAdapter theAdapter) {

        // Run the search on a background thread; a newer search or onStop changes fSearchId and makes this one stale
        aldaLia.__Global.RunOnDiskIOThread(new Runnable() {
            @Override
            public void run() {
                // A search that has already been overtaken before it starts does no work.
                if (fSearchId.get() != searchId) {
                    return;
                }

                TLibraryItemList candidates;
                if (contentType == -4) {
                    candidates = GetTextModuleList(fUseAbbreviations);
                }
                else if (contentType >= 0 && contentType <= 4) {
                    candidates = GetHelpsTypeModuleList(contentType, fUseAbbreviations);
                }
                else if (contentType == -5) {
                    candidates = GetAllBookmarks();
                }
                else {
                    candidates = new TLibraryItemList<TLibraryItem>();
                    candidates.addAll(GetTextModuleList(fUseAbbreviations));
                    candidates.addAll(GetToolModuleList(fUseAbbreviations));
                }

                final TLibraryItemList<TLibraryItem> found = new TLibraryItemList<TLibraryItem>();
                // A match is a case-insensitive substring of the display title. For example, a
                // search for "ab" matches both "Cab" and "ABC".
                String lowerSearch = search.toLowerCase();
                for (Object entry : candidates) {
                    TLibraryItem candidate = (TLibraryItem) entry;
                    String title = candidate.GetDisplayTitle();
                    if (title != null && title.toLowerCase().contains(lowerSearch)) {
                        found.add(candidate);
                    }
                }

                // The id is checked again after filtering and once more on the UI thread, since a
                // newer search or onStop may have changed fSearchId in between.
                if (fSearchId.get() != searchId) {
                    return;
                }
                // A null activity means the fragment is no longer attached, so there is nowhere to
                // post the results.
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (fSearchId.get() != searchId) {
                            return;
                        }
                        theAdapter.fItems = found;
                        // Setting the adapter again makes the list redraw with the new items.
                        fLibraryRecyclerView.setAdapter(theAdapter);
                    }
                });
            }
        });
    }

    /**
     * Called when deletion is cancelled. mListItemToRemove is left as it is and is overwritten by
     * the next long press.
     */
    public void ClearDeleteList() {
        mDocNameToDelete = null;
    }

    /**
     * Mirrors a drag into the global lists. For texts (category 3), row positions are the global
     * indexes, so the parallel title, info and folder lists move in lockstep. For a helps type
     * (category 4), the rows are only one type's slice of the global tool lists, so offsets are
     * looked up by name. Other categories change nothing.
     */
    public void UpdateGlobalsAfterItemMove(short category, TLibraryItemList updatedTitlesList, int fromPosition, int toPosition) {
        int iContentType = 0;
        int iHelpsType = 0;
        int iOffset = 0;
        byte[] tempTitle = null;
        switch (category) {
            case 3: {
                tempTitle = p001Global.__Global.gVersions.remove(fromPosition);
                p001Global.__Global.gVersions.add(toPosition, tempTitle);
                VersionTypeRec tempVItem = p030Settings.__Global.gVersionInfo.remove(fromPosition);
                p030Settings.__Global.gVersionInfo.add(toPosition, tempVItem);
                FolderRec tempFItem = p030Settings.__Global.gVersionFolders.remove(fromPosition);
                p030Settings.__Global.gVersionFolders.add(toPosition, tempFItem);

                fNeedToSaveTextSettings = true;
                break;
            }
            case 4: {
                // The moved item is now at toPosition. Its own offset is looked up first, then a
                // target offset from its new neighbour: just after the item above it, or, at the
                // top, just before the item below.
                String sName = ((TLibraryItem)updatedTitlesList.get(toPosition)).GetModuleName();
                VarParameter<Integer> contentTypeRef = new VarParameter<>(Integer.valueOf(iContentType));
                VarParameter<Integer> helpsTypeRef = new VarParameter<>(Integer.valueOf(iHelpsType));
                VarParameter<Integer> offsetRef = new VarParameter<>(Integer.valueOf(iOffset));
                galveFen.__Global.GetTextOrToolTypeAndOffset(sName, contentTypeRef, helpsTypeRef, offsetRef);
                iContentType = contentTypeRef.Value;
                iHelpsType = helpsTypeRef.Value;
                iOffset = offsetRef.Value;
                int iTargetOffset = 0;
                VarParameter<Integer> targetContentTypeRef = new VarParameter<>(Integer.valueOf(iContentType));
                VarParameter<Integer> targetHelpsTypeRef = new VarParameter<>(Integer.valueOf(iHelpsType));
                VarParameter<Integer> targetOffsetRef = new VarParameter<>(Integer.valueOf(iTargetOffset));
                if (toPosition > 0) {
                    sName = ((TLibraryItem)updatedTitlesList.get(toPosition - 1)).GetModuleName();
                    galveFen.__Global.GetTextOrToolTypeAndOffset(sName, targetContentTypeRef, targetHelpsTypeRef, targetOffsetRef);
                    // Worked case: an item at offset 5 now follows an item at offset 2, giving
                    // target 3, which stays 3 after removing 5, so the item is inserted at 3. An
                    // item at offset 2 moved below an item at offset 6 gives target 7, which drops
                    // to 6 after the removal and lands right after that item.
                    iTargetOffset = targetOffsetRef.Value + 1;
                }
                else {
                    sName = ((TLibraryItem)updatedTitlesList.get(toPosition + 1)).GetModuleName();
                    galveFen.__Global.GetTextOrToolTypeAndOffset(sName, targetContentTypeRef, targetHelpsTypeRef, targetOffsetRef);
                    iTargetOffset = targetOffsetRef.Value;
                    if (iTargetOffset > 0) {
                        iTargetOffset--;
                    }
                }
                tempTitle = p001Global.__Global.gHelps.remove(iOffset);
                VersionTypeRec tempVInfoItem = p030Settings.__Global.gHelpsInfo.remove(iOffset);
                FolderRec tempFolderItem = p030Settings.__Global.gToolFolders.remove(iOffset);
                // Offsets after the removed entry have shifted down by one.
                if (iTargetOffset > iOffset) {
                    iTargetOffset--;
                }
                // A target past the end appends to all three lists instead of inserting.
                if (iTargetOffset < p001Global.__Global.gHelps.size()) {
                    p001Global.__Global.gHelps.add(iTargetOffset, tempTitle);
                    p030Settings.__Global.gHelpsInfo.add(iTargetOffset, tempVInfoItem);
                    p030Settings.__Global.gToolFolders.add(iTargetOffset, tempFolderItem);
                }
                else {
                    p001Global.__Global.gHelps.add(tempTitle);
                    p030Settings.__Global.gHelpsInfo.add(tempVInfoItem);
                    p030Settings.__Global.gToolFolders.add(tempFolderItem);
                }
                fNeedToSaveToolSettings = true;
                break;
            }
            default:
                break;
        }
    }

    /**
     * Writes the text order and clears the flag, so onStop does not save it again.
     */
    public void DoSaveTextSettings() {
        p030Settings.__Global.SaveTextModuleReorder();
        fNeedToSaveTextSettings = false;
    }

    /**
     * Writes the tool order and clears the flag, so onStop does not save it again.
     */
    public void DoSaveToolSettings() {
        p030Settings.__Global.SaveToolModuleReorder();
        fNeedToSaveToolSettings = false;
    }

    /**
     * Starts drag and drop.
     * @param holder the holder that is going to be dragged
     */
    @Override
    public final void OnStartDrag(final LibraryItemViewHolder holder) {
        // fItemTouchHelper is created in SetLibraryAdapter for non-folder lists, the only lists
        // whose rows show a drag handle.
        fItemTouchHelper.startDrag(holder);
    }

}
