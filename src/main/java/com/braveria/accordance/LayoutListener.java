package com.braveria.accordance;

import android.view.ViewTreeObserver;

/**
 * Hands each global layout pass to layoutPanes, which does its setup only once.
 */
final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final AccordActivityLayout layout;

    public LayoutListener(AccordActivityLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onGlobalLayout() {
        layout.layoutPanes();
    }
}
