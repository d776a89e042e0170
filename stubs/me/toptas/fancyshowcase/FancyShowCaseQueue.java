/*
 * Stand-in for the FancyShowCaseView library's FancyShowCaseQueue (me.toptas.fancyshowcase), which
 * no registry serves. Own code, written from the calls AccordActivity makes.
 */
package me.toptas.fancyshowcase;

import java.util.ArrayDeque;

import me.toptas.fancyshowcase.listener.OnCompleteListener;

/**
 * Shows its views one after the other: the next one appears when the one before is dismissed;
 * after the last one the complete listener is told.
 */
public class FancyShowCaseQueue {
    private final ArrayDeque<FancyShowCaseView> fQueue = new ArrayDeque<FancyShowCaseView>();
    private OnCompleteListener fCompleteListener;

    public FancyShowCaseQueue add(FancyShowCaseView showCaseView) {
        fQueue.add(showCaseView);
        return this;
    }

    public void setCompleteListener(OnCompleteListener completeListener) {
        fCompleteListener = completeListener;
    }

    public void show() {
        FancyShowCaseView next = fQueue.poll();
        if (next == null) {
            if (fCompleteListener != null)
                fCompleteListener.onComplete();
            return;
        }
        next.fQueueCallback = new Runnable() {
            public void run() {
                show();
            }
        };
        next.show();
    }
}
