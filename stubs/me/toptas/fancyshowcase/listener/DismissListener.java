/*
 * Stand-in for the FancyShowCaseView library's DismissListener (me.toptas.fancyshowcase), which no
 * registry serves. Own code, written from the calls AccordActivity makes.
 */
package me.toptas.fancyshowcase.listener;

/**
 * Told when a showcase view goes away: onDismiss after the user tapped it away, onSkipped when it
 * was not shown at all. id is the view's id (null when it has none).
 */
public interface DismissListener {
    void onDismiss(String id);

    void onSkipped(String id);
}
