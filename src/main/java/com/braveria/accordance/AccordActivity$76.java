/*
 * Click listener bound to one AccordActivity that passes each clicked view to that activity's
 * $AdjustTopBarForMultiPane$b__0 method.
 */
package com.braveria.accordance;

import android.view.View;

final class AccordActivity$76 implements View.OnClickListener
{
    final AccordActivity activity;

    public AccordActivity$76(AccordActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.$AdjustTopBarForMultiPane$b__0(view);
    }
}
