/*
 * Runnable that calls the activity's runDeferred when run, so that work can be posted and done
 * later.
 */
package com.braveria.accordance;

final class DeferredRunnable implements Runnable {

    final AccordActivity activity;

    public DeferredRunnable(AccordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.runDeferred();
    }
}
