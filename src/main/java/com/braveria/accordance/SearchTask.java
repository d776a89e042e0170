/*
 * Runs one library search. It collects candidates for contentType from the fragment's caches,
 * keeps items whose module name or title contains the search text ignoring case, and posts the
 * hits to the main thread. searchId is compared with the fragment's fSearchId during and after the
 * scan, and again before the UI update, so a newer search or onStop cancels it.
 */
package com.braveria.accordance;

final class SearchTask
{
    public String search;
    public int contentType;
    public TLibraryItemList moduleList;
    public TLibraryItemList searchHitsList;
    public LibraryFragment fragment;
    public int searchId;
    public LibraryFragment.LibraryAdapter theAdapter;

    public SearchTask()
    {
    }

    boolean isSearchHit(TLibraryItem checkItem)
    {
        // Upper-casing both sides makes the test case-insensitive. The module name is tried first,
        // then the display title.
        if ((checkItem.GetModuleName().toUpperCase().contains(search.toUpperCase()))) {
            return true;
        }
        if ((checkItem.GetDisplayTitle().toUpperCase().contains(search.toUpperCase()))) {
            return true;
        }
        return false;
    }

    public void run()
    {
        this.moduleList = new com.braveria.accordance.TLibraryItemList();
        this.searchHitsList = new com.braveria.accordance.TLibraryItemList();

        // Abbreviated names are always used here, while RunSearch follows fUseAbbreviations.
        switch (this.contentType) {
            case -5:
                this.moduleList.addAll(this.fragment.GetAllBookmarks());// NOTE: All bookmarks are searched currently.
                break;

            case -4:
                this.moduleList.addAll(this.fragment.GetTextModuleList(true));
                break;

            case 2:
            case 0:
            case 1:
            case 3:
            case 4:
                this.moduleList.addAll(this.fragment.GetHelpsTypeModuleList(this.contentType, true));
                break;

            default:
                this.moduleList.addAll(this.fragment.GetTextModuleList(true));
                this.moduleList.addAll(this.fragment.GetToolModuleList(true));
                break;
        }

        if (this.moduleList != null) {
            for (TLibraryItem fItem : (Iterable<TLibraryItem>) this.moduleList) {
                // Checking on every item stops a long scan as soon as a newer search starts.
                if (this.searchId != this.fragment.fSearchId.get())
                    return;
                if (isSearchHit(fItem))
                    this.searchHitsList.add(fItem);
            }
        }


        if (this.searchId != this.fragment.fSearchId.get())
            return;

        aldaLia.__Global.RunOnMainThread(new Runnable()
        {
            @Override
            public void run()
            {
                SearchTask.this.updateUi();
            }
        });
    }

    public void updateUi()
    {
        // The update is also skipped when mSearchString has been cleared, so a finished search
        // does not replace a list the user has already left.
        if ((this.searchId != this.fragment.fSearchId.get()) || (this.fragment.mSearchString == null))
            return;
        if (theAdapter != null)
            theAdapter.fItems = searchHitsList;
        if (fragment.fLibraryRecyclerView != null)
            fragment.fLibraryRecyclerView.setAdapter(theAdapter);
    }
}
