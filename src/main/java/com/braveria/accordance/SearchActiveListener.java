package com.braveria.accordance;

import com.braveria.accordance.SearchBox;

/**
 * Tells the activity when the search box becomes active.
 */
final class SearchActiveListener implements SearchBox.OnActiveListener {

    final AccordActivity activity;

    public SearchActiveListener(AccordActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void OnActive() {
        activity.onSearchActive();
    }
}
