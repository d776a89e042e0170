package com.braveria.accordance;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

/**
 * Press-and-hold repeat for the nav arrows. One step fires on press, then one every 200 ms until
 * release.
 */
public class NavArrowListener implements View.OnTouchListener {

    public AccordActivity fAccordActivity;
    public Handler fNavHandler;
    public Runnable fRunnable;
    public boolean fIsRunning;
    public int fType;
    /**
     * The arrow held down.
     */
    public View fView;

    /**
     * Delay before the first repeat and between later repeats.
     */
    public static final int kRepeatFrequency = 200; // ms

    public NavArrowListener(AccordActivity theActivity) {
        fAccordActivity = theActivity;
        fNavHandler = new Handler();
        fRunnable = new Runnable() {
            public final void run() {
                // The flag ends the chain even if this runnable runs after release. An arrow the
                // last step greyed (an end reached) gets no release, so that ends it too.
                if (fIsRunning && fView.isEnabled()) {
                    fAccordActivity.ProcessArrowButton(fType);
                    fNavHandler.postDelayed(fRunnable, kRepeatFrequency);
                }
            }
        };
    }

    public final boolean onTouch(View v, MotionEvent e) {
        int act = e.getAction();
        int viewId = 0;
        switch (act) {
            case MotionEvent.ACTION_DOWN: {
                fView = v;
                viewId = v.getId();
                // an unknown view keeps the previous arrow type
                if (viewId == fAccordActivity.fNavLeftArrowBtn.getId()) {
                    fType = 460; // left arrow
                } else if (viewId == fAccordActivity.fNavRightArrowBtn.getId()) {
                    fType = 465; // right arrow
                } else if (viewId == fAccordActivity.fNavUpArrowBtn.getId()) {
                    fType = 403; // up arrow
                } else if (viewId == fAccordActivity.fNavDownArrowBtn.getId()) {
                    fType = 404; // down arrow
                }
                fAccordActivity.ProcessArrowButton(fType);
                fIsRunning = true;
                // Clearing pending posts first keeps a second press from starting a second repeat
                // chain.
                fNavHandler.removeCallbacks(fRunnable);
                fNavHandler.postDelayed(fRunnable, kRepeatFrequency);
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                fIsRunning = false;
                fNavHandler.removeCallbacks(fRunnable);
                return true;
            }
            default:
                return false;
        }
    }
}
