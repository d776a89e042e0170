/*
 * Delete action run when the user confirms removing a bookmark or divider, using the row state in
 * OX$locals2 and the fragment in $temp_0.
 */
package com.braveria.accordance;

import android.content.DialogInterface;

final class LibraryFragment$LibraryAdapter$4 {
  public void $onBindViewHolder$b__2(DialogInterface di, int i) {
        // The global bookmark list is addressed one past the adapter position; after saving, the
        // cached list is cleared and the same row is removed from the visible adapter.
        torreVo.__Global.gBookmarks.RemoveItemAtIndex(OX$locals2.holder.getAdapterPosition() + 1);
        elleNo.__Global.SaveBookmarks();
        $temp_0.fCachedBookmarksList = null;
        LibraryFragment.LibraryAdapter _fromType = (!($temp_0.fLibraryRecyclerView.getAdapter() instanceof LibraryFragment.LibraryAdapter) ? null : (LibraryFragment.LibraryAdapter) $temp_0.fLibraryRecyclerView.getAdapter());
        TLibraryItem _removeItem = _fromType.fItems.remove(OX$locals2.holder.getAdapterPosition());
        _fromType.notifyDataSetChanged();
  }

  public LibraryFragment $temp_0;
  public LibraryFragment$LibraryAdapter$1 OX$locals2;
  public LibraryFragment$LibraryAdapter$4()
  {
  }
}
