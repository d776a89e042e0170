package com.braveria.accordance;

// Forwards the dialog selection to the search modules dialog.
final class SearchModulesSelection implements OnSettingsSelection {

    /**
     * The dialog whose onModuleSelected receives the picked index.
     */
    final SearchModulesDialog dialog;

    public SearchModulesSelection(SearchModulesDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void OnSelection(int i) {
        dialog.onModuleSelected(i);
    }
}
