package com.braveria.accordance;

final class SearchModulesDialog {

    public AccordActivity activity;

    public String[] shortTitles;

    // Called when a module has been picked in the search modules dialog.
    public void onModuleSelected(int selected) {
        // The selected index goes straight into shortTitles; the title becomes both the search
        // target and the button label.
        activity.fSearchInDoc = shortTitles[selected];
        activity.fSearchModuleBtn.setText(shortTitles[selected]);
        activity.fToolSearchWdGroupIndex = 1; // back to the first word group
        activity.SetupSearchBars();
    }

    public SearchModulesDialog() {}
}
