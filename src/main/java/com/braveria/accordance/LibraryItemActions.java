/*
 * Handles clicks, long presses and drag touches for one library row, using the holder, item,
 * adapter and bookmark flags stored in its fields. A click drills into a folder level, opens a
 * bookmark folder, jumps to a bookmark or opens a module, all through the owning LibraryFragment.
 * A long press either confirms bookmark deletion through BookmarkDeleteContext or opens
 * LibraryAboutItemDialog for a module, optionally with a message that blocks deletion. The fields
 * must be filled before any handler runs; pos and iType are written by onItemClick.
 */
package com.braveria.accordance;

import static RemObjects.Elements.System.__Global.op_Addition;
import static RemObjects.Elements.System.__Global.op_Equality;

import AppContext.AppContext;

import RemObjects.Elements.System.VarParameter;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import com.braveria.accordance.R;

import com.braveria.accordance.ui.AccordDrawableCompat;

final class LibraryItemActions
{
    public LibraryItemViewHolder holder;
    public TLibraryItem item;
    public LibraryFragment.LibraryAdapter adapter;
    public int position;
    public int pos;
    public boolean isBookmarkDivider;
    public boolean isBookmarkFolder;
    public LibraryFragment.LibraryAdapter curAdapter;
    public int iType;

    /**
     * Picks a dedicated icon by the root folder titles that FolderListBuilder uses. For any other
     * title imgId stays -1 and the image is left unchanged.
     */
    void setFolderIcon()
    {
        String srcName = this.adapter.fItems.get(this.position).GetDisplayTitle();
        int imgId = -1;

        if (srcName.equals("Texts")) {
            imgId = R.drawable.icon_texts;
        }
        else if (srcName.equals("English Tools")) {
            imgId = R.drawable.icon_english_tools;
        }
        else if (srcName.equals("Greek Tools")) {
            imgId = R.drawable.icon_greek_tools;
        }
        else if (srcName.equals("Hebrew Tools")) {
            imgId = R.drawable.icon_hebrew_tools;
        }
        else if (srcName.equals("Reference Tools")) {
            imgId = R.drawable.icon_reference_tools;
        }
        else if (srcName.equals("General Tools")) {
            imgId = R.drawable.icon_general_tools;
        }
        else if (srcName.equals("My Bookmarks")) {
            imgId = R.drawable.icon_bookmarks;
        }

        if (imgId != -1) {
            this.holder.fGraphicView.setImageResource(imgId);
            AccordDrawableCompat.setColorFilter(this.holder.fGraphicView.getDrawable().mutate(),
                    __Global.GetThemeAttrColor(this.adapter.fLibraryFragment.getActivity(),
                    R.attr.themeAccentColor));
        }
    }

    public void onItemClick(View v)
    {
        // The live adapter position is read at click time, so rows shifted by moves or deletions
        // resolve to their current index.
        this.pos = this.holder.getAdapterPosition();
        LibraryFragment fragment = this.adapter.fLibraryFragment;

        if (this.adapter.fIsRecents) {
            fragment.RunGoto(this.pos, true);
        } // if (this.adapter.fIsRecents)
        else {
            // Drill-down happens only when no search string is set and the current level's adapter
            // is a folder list. While searching, items are opened directly.
            if ((!op_Equality(fragment.mSearchString, null)) ? false : fragment.mAdapterList.get(fragment.miLevel).mIsFolder) {
                fragment.mAdapterList.get(fragment.miLevel).miLastSelection = this.pos;

                fragment.miLevel = fragment.miLevel + 1;
                this.curAdapter = fragment.mAdapterList.get(fragment.miLevel - 1);
                // At level 1 (the root was clicked), the content type comes from mMainContentType.
                // Deeper levels take the parent adapter's content type.
                if (fragment.miLevel == 1) {
                    Integer iValue = fragment.mMainContentType.get(this.pos);
                    this.iType = ((iValue != null) ? (int)iValue : 0);
                }
                else {
                    this.iType = this.curAdapter.miContentType;
                }
                fragment.SetLibraryAdapter(false, this.iType, this.curAdapter.fItems.get(this.pos).GetDisplayTitle());
            }
            else {
                if (this.item instanceof TBookmarkItem) {
                    // A bookmark folder records itself as fCurrentBookmarkFolder before the level
                    // is pushed, since BuildLibraryChoices reads it for levels past 1.
                    if (this.isBookmarkFolder) {
                        fragment.fCurrentBookmarkFolder = (this.item instanceof TBookmarkItem) ? (TBookmarkItem) (this.item) : null;
                        fragment.mAdapterList.get(fragment.miLevel).miLastSelection = this.pos;

                        fragment.miLevel = fragment.miLevel + 1;
                        fragment.SetLibraryAdapter(false, -5, fragment.fCurrentBookmarkFolder.GetDisplayTitle());
                    } // if (this.isBookmarkFolder)
                    else {
                        // Dividers do nothing on click.
                        if (!this.isBookmarkDivider) {
                            // We are supposed to go to the bookmark when clicked on.
                            fragment.GotoBookmark((this.item instanceof TBookmarkItem) ? (TBookmarkItem) (this.item) : null);
                        }
                    }
                } // if (this.item instanceof TBookmarkItem)
                else {
                    fragment.RunGoto(this.pos, false);
                }
            }
        } // else if (this.adapter.fIsRecents)
    }

    /**
     * Bookmarks ask for confirmation before deletion. Module rows open LibraryAboutItemDialog,
     * which may offer deletion. Returns true when a dialog opens, so the row click does not also
     * fire.
     */
    public boolean onItemLongClick(View v)
    {
        boolean Result = false;
        String preventMsg;
        LibraryFragment fragment;

        preventMsg = "";
        fragment = this.adapter.fLibraryFragment;

        // ctx carries this object and the fragment to the delete listener, which runs only after
        // the dialog is answered.
        BookmarkDeleteContext ctx = new BookmarkDeleteContext();
        ctx.actions = this;

        ctx.fragment = fragment;
        if (this.item instanceof TBookmarkItem) {
            String title;
            String msg;

            // Dividers get a short prompt, while bookmarks show their title and snippet after a
            // blank line.
            if (((TBookmarkItem) this.item).IsDivider()) {
                title = "Delete Divider";
                msg = "Do you want to delete this divider?";
            }
            else {
                title = "Delete Bookmark";
                msg = op_Addition(op_Addition(op_Addition(op_Addition(op_Addition(
                        "Do you want to delete this bookmark?",
                        System.lineSeparator()), System.lineSeparator()),
                        this.item.GetDisplayTitle()),
                        System.lineSeparator()),
                        ((TBookmarkItem) this.item).GetSnippet());
            }

            // A Yes answer hands ctx to BookmarkDeleteClickListener, and No just closes the
            // dialog.
            AlertDialog.Builder myBuilder2 = new AlertDialog.Builder(AppContext.GetUIContext());
            myBuilder2.setTitle(title)
                    .setMessage(msg)
                    .setPositiveButton("Yes, delete", new BookmarkDeleteClickListener(ctx))
                    .setNegativeButton("No", null)
                    .show();
            Result = true;
        }
        else {
            //  Want to put up a message if the gVersions array only has one text
            if (ctx.fragment.fNeedToSaveTextSettings) {
                // Any pending reorder is written out before a delete dialog can change the global
                // lists.
                ctx.fragment.DoSaveTextSettings();
            }

            if (ctx.fragment.fNeedToSaveToolSettings) {
                ctx.fragment.DoSaveToolSettings();
            }

            ctx.fragment.mDocNameToDelete = null;
            // While searching, the name comes from the search adapter; otherwise it comes from
            // GetDocName on non-folder levels. Folder rows leave it null, so no dialog opens and
            // false is returned.
            if (!op_Equality(ctx.fragment.mSearchString, null)) {
                ctx.fragment.mDocNameToDelete = ((LibraryFragment.LibraryAdapter) ctx.fragment.fLibraryRecyclerView.getAdapter()).
                        fItems.get(this.holder.getAdapterPosition()).GetModuleName();
            }
            else if (! ctx.fragment.mAdapterList.get(ctx.fragment.miLevel).mIsFolder) {
                ctx.fragment.mDocNameToDelete = ctx.fragment.GetDocName(this.holder.
                        getAdapterPosition());
            } // else if (!mAdapterList[miLevel].mIsFolder)
            if (!op_Equality(ctx.fragment.mDocNameToDelete, null)) {
                boolean bIsOpen = false;

                for (int iCntr = 0, iCntr_up = ctx.fragment.mContentOpen.size() - 1; iCntr <= iCntr_up; iCntr++) {
                    if (ctx.fragment.mDocNameToDelete.compareTo(ctx.fragment.mContentOpen.get(iCntr)) == 0) {
                        bIsOpen = true;
                        break;
                    }
                }

                // An open module gets a sorry-is-open message, which is handed to the dialog to
                // block deletion.
                if (bIsOpen) {
                    preventMsg = op_Addition(op_Addition(op_Addition(op_Addition(ctx.fragment.
                            getResources().getString(R.string.sorryComma), " "),
                            ctx.fragment.mDocNameToDelete), " "),
                            ctx.fragment.getResources().getString(R.string.isOpen));
                }

                int iContentType = 0, iHelpsType = 0, iOffset = 0;

                // When exactly one entry is left in gVersions and the pressed module is a text
                // (type 0), the message says it is the only one installed, replacing any is-open
                // message.
                if (p001Global.__Global.gVersions.size() == 1) {
                    VarParameter iContentTypeParam = new VarParameter<Integer>(iContentType);
                    VarParameter iHelpsTypeParam = new VarParameter<Integer>(iHelpsType);
                    VarParameter iOffsetParam = new VarParameter<Integer>(iOffset);

                    galveFen.__Global.GetTextOrToolTypeAndOffset(ctx.fragment.mDocNameToDelete,
                            iContentTypeParam, iHelpsTypeParam, iOffsetParam);
                    iContentType = (int)iContentTypeParam.Value;
                    iHelpsType = (int)iHelpsTypeParam.Value;
                    iOffset = (int)iOffsetParam.Value;

                    if (iContentType == 0) {
                        preventMsg = op_Addition(op_Addition(op_Addition(op_Addition(ctx.fragment.
                                getResources().getString(R.string.sorryComma), " "),
                                ctx.fragment.mDocNameToDelete), " "),
                                ctx.fragment.getResources().getString(R.string.isOnlyInstalled));
                    }
                }
                // The row index is stored for DoDeleteModule, which removes that row after a
                // delete.
                ctx.fragment.mListItemToRemove = this.holder.getAdapterPosition();

                Bitmap modBitmap = null;

                // Only a BitmapDrawable yields a bitmap for the dialog. Other drawables, or any
                // error, give null.
                try {
                    Drawable image = this.holder.fGraphicView.getDrawable();
                    if (image instanceof BitmapDrawable) {
                        BitmapDrawable bitmapDrawable = (BitmapDrawable) image;
                        modBitmap = bitmapDrawable.getBitmap();
                    }
                }
                catch (Throwable ex)
                {
                    // just use null bitmap if any error occurs
                }

                LibraryAboutItemDialog aboutDialog = new LibraryAboutItemDialog(ctx.fragment.mDocNameToDelete,
                        modBitmap, this.adapter.fLibraryFragment);
                // A non-empty preventMsg is passed on so that the dialog can block deletion.
                if (!preventMsg.isEmpty()) {
                    aboutDialog.PreventModuleDeletion(preventMsg);
                }
                aboutDialog.show(this.adapter.fLibraryFragment.getFragmentManager(), "LibraryAboutDialog");
                Result = true;
            }
        } // else if (this.item instanceof TBookmarkItem)

        return Result;
    }

    public boolean onDragTouch(View v, MotionEvent theEvent)
    {
        // Only finger-down starts a drag through the adapter's drag listener. Returning true
        // consumes every event on the handle.
        if (theEvent.getActionMasked() == MotionEvent.ACTION_DOWN) {
            this.adapter.fDragStartListener.OnStartDrag(this.holder);
        }
        return true;
    }

    public LibraryItemActions()
    {
    }
}
