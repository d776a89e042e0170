/*
 * Stand-in for the FancyShowCaseView library's OnViewInflateListener (me.toptas.fancyshowcase),
 * which no registry serves. Own code, written from the calls AccordActivity makes.
 */
package me.toptas.fancyshowcase.listener;

import android.view.View;

/**
 * Gets the custom view of a showcase once it is inflated, to fill it in.
 */
public interface OnViewInflateListener {
    void onViewInflated(View view);
}
