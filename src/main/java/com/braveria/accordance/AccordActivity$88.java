package com.braveria.accordance;

/**
 * Runnable that calls hideActiveHighlightMenuTask on the owning activity each time it runs.
 */
final class AccordActivity$88
        implements Runnable {
    final AccordActivity owner;

    public AccordActivity$88(AccordActivity activity) {
        owner = activity;
    }

    @Override
    public final void run() {
        owner.hideActiveHighlightMenuTask();
    }
}
