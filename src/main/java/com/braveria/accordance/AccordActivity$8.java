/*
 * Click listener that passes each click, with the clicked view, on to the owning activity's
 * onCreateLambda7 method.
 */
package com.braveria.accordance;

import android.view.View;

final class AccordActivity$8
        implements View.OnClickListener {
    final AccordActivity owner;

    public AccordActivity$8(AccordActivity activity) {
        owner = activity;
    }

    @Override
    public final void onClick(View view) {
        owner.onCreateLambda7(view);
    }
}
