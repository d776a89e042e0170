/*
 * Runnable bound to one AccordActivity that, when run, calls that activity's
 * $ToggleSecondPane$b__0 method.
 */
package com.braveria.accordance;

final class AccordActivity$75 implements Runnable
{
    final AccordActivity activity;

    public AccordActivity$75(AccordActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        activity.$ToggleSecondPane$b__0();
    }
}
