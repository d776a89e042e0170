/*
 * Hides the active highlight pre-chooser palette when a touch event lands outside it. Both
 * activity and ev must be set before checkHidePalette is called.
 */
package com.braveria.accordance;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

final class HighlightPaletteHider {
    
    public AccordActivity activity;    
    public MotionEvent ev;
    
    void checkHidePalette() {
        if (activity.fActiveHighlightPreChooserPalette != null) {
            if (activity.fActiveHighlightPreChooserPalette.getVisibility() == View.VISIBLE) {                
                Rect r = new Rect();
                activity.fActiveHighlightPreChooserPalette.getGlobalVisibleRect(r);
                // Raw coordinates are relative to the screen, as the global visible rect is, so
                // both sides of the contains test share one origin.
                int rawX = caltaNex.__Global.RoundToL(ev.getRawX());
                int rawY = caltaNex.__Global.RoundToL(ev.getRawY());
                if (!r.contains(rawX, rawY)) {
                    // event didn't happen in popup palette, so hide the palette
                    activity.HideActiveHighlightPreChooser();
                }
            }
        }
    }

    public HighlightPaletteHider() {}
}
