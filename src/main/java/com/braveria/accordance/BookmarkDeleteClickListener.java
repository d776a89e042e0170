package com.braveria.accordance;

import android.content.DialogInterface;

/**
 * "Yes, delete" of the bookmark (or divider) delete confirmation: removes the bookmark from
 * gBookmarks, saves the bookmarks, drops the library's cached bookmark list so it is built again,
 * and removes the row from the list on screen.
 */
final class BookmarkDeleteClickListener implements DialogInterface.OnClickListener
{
    final BookmarkDeleteContext ctx;

    public BookmarkDeleteClickListener(BookmarkDeleteContext ctx)
    {
        this.ctx = ctx;
    }

    @Override
    public final void onClick(DialogInterface di, int i)
    {
        LibraryFragment fragment = ctx.fragment;

        // gBookmarks is 1-based and GetAllBookmarks lists it in the same order, so the row's item
        // is found there; the row position alone would not do inside a bookmark folder, whose list
        // holds only that folder's children.
        int bookmarkIndex = 0;
        TLibraryItemList allBookmarks = fragment.GetAllBookmarks();
        for (int iCntr = 0; iCntr < allBookmarks.size(); iCntr++) {
            TBookmarkItem aBookmark = (TBookmarkItem) allBookmarks.get(iCntr);
            if (aBookmark.equals(ctx.actions.item) &&
                    (aBookmark.IsDivider() == ((TBookmarkItem) ctx.actions.item).IsDivider())) {
                bookmarkIndex = iCntr + 1;
                break;
            }
        }

        if (bookmarkIndex > 0) {
            torreVo.__Global.gBookmarks.RemoveItemAtIndex(bookmarkIndex);
            elleNo.__Global.SaveBookmarks();
        }
        fragment.fCachedBookmarksList = null;

        LibraryFragment.LibraryAdapter theAdapter =
                (fragment.fLibraryRecyclerView.getAdapter() instanceof LibraryFragment.LibraryAdapter) ?
                (LibraryFragment.LibraryAdapter) fragment.fLibraryRecyclerView.getAdapter() : null;
        theAdapter.fItems.remove(ctx.actions.holder.getAdapterPosition());
        theAdapter.notifyDataSetChanged();
    }
}
