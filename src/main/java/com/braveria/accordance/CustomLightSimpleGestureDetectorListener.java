/*
 * Turns touch gestures on an InstantDetailsCanvasView into scrolling of that view, through its
 * QuickScroll method and its mScroller.
 */
package com.braveria.accordance;

import android.view.GestureDetector;
import android.view.MotionEvent;

public class CustomLightSimpleGestureDetectorListener extends GestureDetector.SimpleOnGestureListener{
    InstantDetailsCanvasView mInstantDetailsCanvasView;
 public   CustomLightSimpleGestureDetectorListener(InstantDetailsCanvasView myInstantDetailsCanvasView){
     super();
     mInstantDetailsCanvasView = myInstantDetailsCanvasView;
   }

    @Override
    public boolean onDown(MotionEvent theEvent) {
        // A new touch stops any fling in progress; returning true keeps the detector sending the
        // rest of the gesture.
        if(!mInstantDetailsCanvasView.mScroller.isFinished()) mInstantDetailsCanvasView.mScroller.forceFinished(true);
        return true;
    }

    public boolean onDoubleTap(MotionEvent theEvent) {return true; }

    public boolean onSingleTapConfirmed(MotionEvent theEvent) {return false;}

    public void onLongPress(MotionEvent theEvent) {}

    public void onShowPress(MotionEvent theEvent) {}

    public boolean onScroll(MotionEvent theEvent1, MotionEvent theEvent2, float dX, float dY){
        // dY is the vertical distance moved since the previous scroll event.
        mInstantDetailsCanvasView.QuickScroll(dY);
        return true;
    }

    public boolean onFling(MotionEvent theEvent1, MotionEvent theEvent2, float velocityX, float velocityY) {
        int iMagicDistance = 75;
        // Flings only vertically from 0, at half the touch speed with the sign reversed, within
        // -75 to 75; for example, a velocityY of 1000 gives -500.
        mInstantDetailsCanvasView.mScroller.fling(0,0,0,-(int)(velocityY/2.0), 0, 0,-iMagicDistance,iMagicDistance);
        // Requests a redraw so the fling starts to show.
        mInstantDetailsCanvasView.invalidate();
        return true;
    }
}
