package com.braveria.accordance;

// Resizes the pane content views once the layout has been posted.
final class ResizeRunnable implements Runnable {

    final AccordActivityLayout layout;

    public ResizeRunnable(AccordActivityLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void run() {
        // Runs after the layout pass that posted it.
        layout.resizePanes();
    }
}
