/*
 * Relaunches the activity on a saved module position. launchBookmarkSelection saves state, starts
 * a new AccordActivity with moduleName and vIndex as extras, stores a single pane in settings, and
 * finishes the current activity without animation.
 */
package com.braveria.accordance;

import android.content.Intent;

import galveFen.SettingsManager;

final class BookmarkLauncher {
    
    public AccordActivity activity;
    
    public int vIndex; 
    public String moduleName;

    void launchBookmarkSelection() {
        activity.onSaveInstanceState(null); // save the current state before relaunching
        Intent theIntent = new Intent(activity, AccordActivity.class);
        theIntent.putExtra("Startup_From_Library_Flag", moduleName);
        theIntent.putExtra("Startup_From_Library_Scroll_Index", vIndex);
        theIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        // the relaunched activity opens with a single pane
        SettingsManager.GetInstance().SetPreference("LastNumPanes", 1);
        activity.startActivity(theIntent);
        activity.finish();
        // This runs after finish so the closing activity also leaves with no transition, matching
        // the no-animation flag on the intent.
        activity.overridePendingTransition(0, 0);
    }

    public BookmarkLauncher() {}
}
