package com.braveria.accordance;

/**
 * State shared by a bookmark row's long click and the "Yes, delete" button of its confirmation:
 * the library and the row's handlers (item and holder).
 */
final class BookmarkDeleteContext
{
    public LibraryFragment fragment;
    public LibraryItemActions actions;

    public BookmarkDeleteContext()
    {
    }
}
