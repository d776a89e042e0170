/*
 * Global-layout listener that calls the text-selection bar placement of its AccordActivity$80 on
 * each layout pass; that method acts only on the first call.
 */
package com.braveria.accordance;

import android.view.ViewTreeObserver;

final class AccordActivity$81
        implements ViewTreeObserver.OnGlobalLayoutListener {
    final AccordActivity$80 owner;

    public AccordActivity$81(AccordActivity$80 layoutTask) {
        owner = layoutTask;
    }

    @Override
    public final void onGlobalLayout() {
        owner.showTextSelectionMenuAtPaneLocation();
    }
}
