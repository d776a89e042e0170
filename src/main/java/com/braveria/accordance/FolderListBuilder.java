/*
 * Builds a root folder list that, unlike BuildLibraryChoices, includes a tool folder only when
 * that tool type exists and a bookmarks folder only when bookmarks exist. It writes into the
 * fragment's fCategory and mMainContentType, keeping the content types index-aligned with the
 * rows.
 */
package com.braveria.accordance;

final class FolderListBuilder
{
    public TLibraryItemList libraryItemList;
    public LibraryFragment fragment;

    void buildFolders()
    {
        // fragment must be set before buildFolders runs. fCategory 0 and a cleared
        // mMainContentType mark the root.
        this.fragment.fCategory = 0;
        this.fragment.mMainContentType.clear();
        this.libraryItemList = new com.braveria.accordance.TLibraryItemList();

        this.libraryItemList.add(new com.braveria.accordance.TLibraryItem("Texts"));
        this.fragment.mMainContentType.add(-4);

        // Folders are added as English, Greek, Hebrew, Reference, General, so the content types
        // follow 2, 0, 1, 3, 4 rather than numeric order.
        if (galveFen.__Global.HasToolType(2)) {
            this.libraryItemList.add(new com.braveria.accordance.TLibraryItem("English Tools"));
            this.fragment.mMainContentType.add(2);
        }

        if (galveFen.__Global.HasToolType(0)) {
            this.libraryItemList.add(new com.braveria.accordance.TLibraryItem("Greek Tools"));
            this.fragment.mMainContentType.add(0);
        }

        if (galveFen.__Global.HasToolType(1)) {
            this.libraryItemList.add(new com.braveria.accordance.TLibraryItem("Hebrew Tools"));
            this.fragment.mMainContentType.add(1);
        }

        if (galveFen.__Global.HasToolType(3)) {
            this.libraryItemList.add(new com.braveria.accordance.TLibraryItem("Reference Tools"));
            this.fragment.mMainContentType.add(3);
        }

        if (galveFen.__Global.HasToolType(4)) {
            this.libraryItemList.add(new com.braveria.accordance.TLibraryItem("General Tools"));
            this.fragment.mMainContentType.add(4);
        }

        if (galveFen.__Global.HasBookmarks()) {
            this.libraryItemList.add(new com.braveria.accordance.TLibraryItem("My Bookmarks"));
            this.fragment.mMainContentType.add(-5);
        }
    }

    public FolderListBuilder()
    {
    }
}
