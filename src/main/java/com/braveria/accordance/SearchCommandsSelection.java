package com.braveria.accordance;

// Forwards the dialog selection to the search commands dialog.
final class SearchCommandsSelection implements OnSettingsSelection {

    /**
     * The dialog whose onCommandSelected receives the picked index.
     */
    final SearchCommandsDialog dialog;

    public SearchCommandsSelection(SearchCommandsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void OnSelection(int i) {
        dialog.onCommandSelected(i);
    }
}
