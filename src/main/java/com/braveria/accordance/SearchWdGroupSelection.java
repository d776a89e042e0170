package com.braveria.accordance;

// Forwards the dialog selection to the word group dialog.
final class SearchWdGroupSelection implements OnSettingsSelection {

    /**
     * The dialog whose onWdGroupSelected receives the picked index.
     */
    final SearchWdGroupDialog dialog;

    public SearchWdGroupSelection(SearchWdGroupDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void OnSelection(int i) {
        dialog.onWdGroupSelected(i);
    }
}
