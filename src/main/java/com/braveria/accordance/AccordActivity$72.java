/*
 * Runnable bound to one AccordActivity that, when run, calls that activity's
 * $OpenModuleInPane$b__1 method.
 */
package com.braveria.accordance;

final class AccordActivity$72 implements Runnable
{
    final AccordActivity activity;

    public AccordActivity$72(AccordActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        activity.$OpenModuleInPane$b__1();
    }
}
