/*
 * Builds the top-level library folder list together with a content type code for each folder, so
 * index i of libraryItemList and index i of the fragment's mMainContentType describe the same row.
 * Texts always comes first; each tool folder and My Bookmarks appear only when galveFen.__Global
 * reports that kind of content.
 */
package com.braveria.accordance;

final class LibraryFragment$2 {
  public LibraryFragment $self;
  public TLibraryItemList libraryItemList;
  public void BuildLibraryChoices$BuildFolders() {
        // $self must be set before the call; fCategory is reset and mMainContentType is emptied
        // before it is refilled.
        $self.fCategory = (short)0;
        $self.mMainContentType.clear();
        libraryItemList = new TLibraryItemList<>();

        libraryItemList.add(new TLibraryItem("Texts"));
        // Example: with only Greek tools and bookmarks the rows are Texts, Greek Tools, My
        // Bookmarks and the types are -4, 0, -5; the row click handler reads these by position.
        $self.mMainContentType.add(Integer.valueOf(-4));
        if (galveFen.__Global.HasToolType(2)) {
          libraryItemList.add(new TLibraryItem("English Tools"));
          $self.mMainContentType.add(Integer.valueOf(2));
        }
        if (galveFen.__Global.HasToolType(0)) {
          libraryItemList.add(new TLibraryItem("Greek Tools"));
          $self.mMainContentType.add(Integer.valueOf(0));
        }
        if (galveFen.__Global.HasToolType(1)) {
          libraryItemList.add(new TLibraryItem("Hebrew Tools"));
          $self.mMainContentType.add(Integer.valueOf(1));
        }
        if (galveFen.__Global.HasToolType(3)) {
          libraryItemList.add(new TLibraryItem("Reference Tools"));
          $self.mMainContentType.add(Integer.valueOf(3));
        }
        if (galveFen.__Global.HasToolType(4)) {
          libraryItemList.add(new TLibraryItem("General Tools"));
          $self.mMainContentType.add(Integer.valueOf(4));
        }
        if (galveFen.__Global.HasBookmarks()) {
          libraryItemList.add(new TLibraryItem("My Bookmarks"));
          $self.mMainContentType.add(Integer.valueOf(-5));
        }
}

  public LibraryFragment$2()
  {
  }
}
