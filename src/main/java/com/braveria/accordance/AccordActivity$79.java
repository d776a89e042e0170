/*
 * Runnable bound to one AccordActivity that, when run, calls that activity's
 * $AdjustViewsForCurrentReadingMode$b__0 method.
 */
package com.braveria.accordance;

final class AccordActivity$79 implements Runnable
{
    final AccordActivity activity;

    public AccordActivity$79(AccordActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        activity.$AdjustViewsForCurrentReadingMode$b__0();
    }
}
