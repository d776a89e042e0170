/*
 * Forwards every click on a view that uses this listener to the activity's onViewClicked, passing
 * the clicked view unchanged.
 */
package com.braveria.accordance;

import android.view.View;

final class ClickListener implements View.OnClickListener {

    final AccordActivity activity;

    public ClickListener(AccordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onViewClicked(view);
    }


}
