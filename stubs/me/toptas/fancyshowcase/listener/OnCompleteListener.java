/*
 * Stand-in for the FancyShowCaseView library's OnCompleteListener (me.toptas.fancyshowcase), which
 * no registry serves. Own code, written from the calls AccordActivity makes.
 */
package me.toptas.fancyshowcase.listener;

/**
 * Told when the last view of a FancyShowCaseQueue was dismissed.
 */
public interface OnCompleteListener {
    void onComplete();
}
