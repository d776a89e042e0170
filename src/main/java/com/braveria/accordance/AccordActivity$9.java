package com.braveria.accordance;

import android.view.View;

/**
 * Click listener that passes each click, with the clicked view, on to the owning activity's
 * onCreateClick8 method.
 */
final class AccordActivity$9
        implements View.OnClickListener {
    final AccordActivity owner;

    public AccordActivity$9(AccordActivity activity) {
        owner = activity;
    }

    @Override
    public final void onClick(View view) {
        owner.onCreateClick8(view);
    }
}
