/*
 * Runnable bound to one AccordActivity that, when run, calls that activity's
 * $SetFirstPaneScreenPercent$b__0 method.
 */
package com.braveria.accordance;

final class AccordActivity$74 implements Runnable
{
    final AccordActivity activity;

    public AccordActivity$74(AccordActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        activity.$SetFirstPaneScreenPercent$b__0();
    }
}
