package com.braveria.accordance;

import fenveMex.THelpsMainDoc;

import galveFen.SettingsManager;
import galveFen.SettingsSearchOptions;

final class SearchWdGroupDialog {

    public AccordActivity activity;

    public String[] items;

    // Called when a word group has been picked; stores it in the search settings and the tool doc.
    public void onWdGroupSelected(int selected) {
        SettingsManager xManager = SettingsManager.GetInstance();
        // Settings are loaded first, and a default options object is created if none exist, so
        // that fTheWdGroup can be set.
        xManager.LoadSearchSettings();
        if (xManager.mSettingsSearchOptions == null)
            xManager.mSettingsSearchOptions = new SettingsSearchOptions();
        // List index 0 is stored as word group 1; the same value goes to the settings, the
        // activity and the first pane's tool doc.
        xManager.mSettingsSearchOptions.fTheWdGroup = (short) (short) (selected + 1);
        xManager.SaveSearchSettings();

        activity.fToolSearchWdGroupIndex = selected + 1; // word groups are 1-based
        ((THelpsMainDoc) activity.GetPresenterForPane(0).GetDoc()).fTheWdGroup = (short) (short) (selected + 1);

        activity.fSearchToolContentBtn.setText(items[selected]);
    }

    public SearchWdGroupDialog() {}
}
