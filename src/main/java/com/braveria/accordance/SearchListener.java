/*
 * Routes the search box's search event to the activity's onResumeSearchAction, so submitting a
 * search runs the activity's handler.
 */
package com.braveria.accordance;

import com.braveria.accordance.SearchBox;

final class SearchListener implements SearchBox.SearchBoxListener {

    final AccordActivity activity;

    public SearchListener(AccordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSearch() {
        activity.onResumeSearchAction();
    }
}
