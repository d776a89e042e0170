/*
 * Holds the inputs and results of one library search: the caller fills $self, theAdapter, search,
 * contentType and searchId, then runs $RunSearch$b__0 through LibraryFragment$9. That method
 * gathers the modules for the content type and keeps those matching the search text. If its
 * searchId still equals the fragment's fSearchId, it posts LibraryFragment$10, which calls
 * $RunSearch$b__1 on the main thread to put the hits into the adapter. moduleList and
 * searchHitsList are rebuilt on every run.
 */
package com.braveria.accordance;

import java.io.Closeable;
import java.util.Iterator;

final class LibraryFragment$8 {
  /**
   * Case-insensitive substring test on module name or display title, done by upper-casing both
   * sides; for example, search "kjv" hits a module named "KJVS".
   */
  public boolean RunSearch$IsSearchHit(TLibraryItem checkItem) {
        if (checkItem.GetModuleName().toUpperCase().contains(search.toUpperCase())) {
          return true;
        }
        if (checkItem.GetDisplayTitle().toUpperCase().contains(search.toUpperCase())) {
          return true;
        }
        return false;
  }

  public LibraryFragment $self;
  public LibraryFragment.LibraryAdapter theAdapter;
  public TLibraryItemList moduleList;
  public TLibraryItemList searchHitsList;
  public int searchId;
  public String search;
  public int contentType;
  public void $RunSearch$b__0() {
      try {
        moduleList = new TLibraryItemList<>();
        searchHitsList = new TLibraryItemList<>();
        // Codes 0 to 4 are tool types, -4 texts and -5 bookmarks, the same codes BuildFolders
        // stores; any other code searches texts and tools together.
        if (contentType == 0 || contentType == 1 ||
          contentType == 2 || contentType == 3 ||
          contentType == 4) {
          moduleList.addAll($self.GetHelpsTypeModuleList(contentType, true));
        } else if (contentType == -4) {
          moduleList.addAll($self.GetTextModuleList(true));
        } else if (contentType == 2 || contentType == 0 || contentType == 1 || contentType == 3 || contentType == 4) {
          moduleList.addAll($self.GetHelpsTypeModuleList(contentType, true));
        } else if (contentType == -5) {
          moduleList.addAll($self.GetAllBookmarks());
        } else {
          moduleList.addAll($self.GetTextModuleList(true));
          moduleList.addAll($self.GetToolModuleList(true));
        }
        if (moduleList != null) {
          Iterator<TLibraryItem> enumerator = ((java.lang.Iterable<TLibraryItem>)moduleList).iterator();
          try
          {
            while (enumerator.hasNext())
            {
              TLibraryItem item = enumerator.next();

              // a newer search has started, so this one is abandoned
              if (searchId != $self.fSearchId.get()) {
                return;
              }
              if (RunSearch$IsSearchHit(item)) {
                searchHitsList.add(item);
              }
            }
          }
          finally
          {
            if (enumerator instanceof Closeable) {
              ((Closeable) enumerator).close();
            }
          }
        }
        // Checked again after the loop so that a search overtaken at its last item does not
        // publish stale hits.
        if (searchId != $self.fSearchId.get()) {
          return;
        }
        aldaLia.__Global.RunOnMainThread(new LibraryFragment$10(this));
      } catch (Throwable thrown) {
        throw sneakyThrow(thrown);
      }
  }

  /**
   * Runs on the main thread; it replaces the adapter's items with the hits, then sets the adapter
   * on the list again so the list shows them.
   */
  public void $RunSearch$b__1() {
        if (theAdapter != null) {
          theAdapter.fItems = searchHitsList;
        }
        if ($self.fLibraryRecyclerView != null) {
          $self.fLibraryRecyclerView.setAdapter(theAdapter);
        }
  }

  public LibraryFragment$8()
  {
  }

  // rethrows checked exceptions without declaring them
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
  }
}
