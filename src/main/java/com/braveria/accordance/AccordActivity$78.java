/*
 * Click listener bound to one AccordActivity that passes each clicked view to that activity's
 * $AdjustTopBarForMultiPane$b__2 method.
 */
package com.braveria.accordance;

import android.view.View;

final class AccordActivity$78 implements View.OnClickListener
{
    final AccordActivity activity;

    public AccordActivity$78(AccordActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.$AdjustTopBarForMultiPane$b__2(view);
    }
}
