/*
 * Opens search when the text view reports it has become active, by calling the activity's
 * showSearch.
 */
package com.braveria.accordance;

import com.braveria.accordance.TextViewOnActiveListener;

final class SearchActiveListener implements TextViewOnActiveListener {

    final AccordActivity activity;

    public SearchActiveListener(AccordActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onSearchActive() {
        activity.showSearch();
    }
}
