package com.braveria.accordance;

/**
 * Answer of a list dialog shown with __Global.ShowListDialog: the 0-based offset of the item
 * chosen.
 */
public interface ListDialogCallback {
    void HighlightChooserSelected(int itemOffset);
}
