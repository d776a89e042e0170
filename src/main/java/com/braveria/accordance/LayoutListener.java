package com.braveria.accordance;

import android.view.ViewTreeObserver;

/**
 * Hands the first global layout pass after a resume to layoutPanes, then removes itself.
 */
final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final AccordActivityLayout layout;

    public LayoutListener(AccordActivityLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onGlobalLayout() {
        layout.layoutPanes();
        layout.activity.fMainContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
