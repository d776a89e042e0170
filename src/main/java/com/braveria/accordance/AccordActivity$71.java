/*
 * Runnable bound to one AccordActivity that, when run, calls that activity's
 * $OpenModuleInPane$b__0 method.
 */
package com.braveria.accordance;

final class AccordActivity$71 implements Runnable
{
    final AccordActivity activity;

    public AccordActivity$71(AccordActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        activity.$OpenModuleInPane$b__0();
    }
}
