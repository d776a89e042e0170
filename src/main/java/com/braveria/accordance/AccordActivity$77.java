/*
 * Click listener bound to one AccordActivity that passes each clicked view to that activity's
 * $AdjustTopBarForMultiPane$b__1 method.
 */
package com.braveria.accordance;

import android.view.View;

final class AccordActivity$77 implements View.OnClickListener
{
    final AccordActivity activity;

    public AccordActivity$77(AccordActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.$AdjustTopBarForMultiPane$b__1(view);
    }
}
