package com.braveria.accordance;

// Forwards the dialog selection to the search tags dialog.
final class SearchTagsSelection implements OnSettingsSelection {

    /**
     * The dialog whose onTagSelected receives the picked index.
     */
    final SearchTagsDialog dialog;

    public SearchTagsSelection(SearchTagsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void OnSelection(int i) {
        dialog.onTagSelected(i);
    }
}
