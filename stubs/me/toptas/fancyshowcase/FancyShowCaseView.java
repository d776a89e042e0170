/*
 * Stand-in for the FancyShowCaseView library's FancyShowCaseView (me.toptas.fancyshowcase), which
 * no registry serves. Own code, written from the calls AccordActivity makes: a Builder with
 * focusOn, focusRectAtPosition, focusCircleAtPosition, roundRectRadius, backgroundColor, customView
 * and dismissListener; show() puts the view over the activity's window.
 */
package me.toptas.fancyshowcase;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import me.toptas.fancyshowcase.listener.DismissListener;
import me.toptas.fancyshowcase.listener.OnViewInflateListener;

/**
 * An overlay over the whole window that dims the screen except for a hole around the thing it
 * points at (a view, a rectangle or a circle, in window coordinates), draws a ring round that hole,
 * shows a custom view, and goes away when tapped.
 */
public class FancyShowCaseView extends FrameLayout {
    static final int kDefaultBackgroundColor = 0xB0000000;

    private final Activity fActivity;
    private View fFocusView;
    private boolean fHasFocusRect;
    private int fFocusX, fFocusY, fFocusWidth, fFocusHeight;
    private boolean fHasFocusCircle;
    private int fCircleX, fCircleY, fCircleRadius;
    private int fRoundRectRadius = -1;
    private int fBackgroundColor = kDefaultBackgroundColor;
    private int fCustomViewLayout;
    private OnViewInflateListener fViewInflateListener;
    private DismissListener fDismissListener;
    private boolean fIsShowing;
    private final Paint fClearPaint;
    private final Paint fRingPaint;

    /**
     * Set by FancyShowCaseQueue: run after this view was dismissed, to show the next one.
     */
    Runnable fQueueCallback;

    FancyShowCaseView(Activity activity) {
        super(activity);
        fActivity = activity;
        setWillNotDraw(false);
        setClickable(true);
        fClearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fClearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        fRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fRingPaint.setStyle(Paint.Style.STROKE);
        fRingPaint.setColor(Color.WHITE);
        fRingPaint.setStrokeWidth(Dp(activity, 2));
    }

    static int Dp(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Puts the overlay on the activity's window. Does nothing when it is already showing or the
     * activity is finishing.
     */
    public void show() {
        if (fIsShowing || fActivity.isFinishing())
            return;
        ViewGroup decorView = (ViewGroup) fActivity.getWindow().getDecorView();
        if (fCustomViewLayout != 0) {
            View customView = LayoutInflater.from(fActivity).inflate(fCustomViewLayout, this, false);
            addView(customView);
            if (fViewInflateListener != null)
                fViewInflateListener.onViewInflated(customView);
        }
        decorView.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        fIsShowing = true;
    }

    /**
     * Takes the overlay off the window and tells the dismiss listener, then the queue.
     */
    public void hide() {
        if (!fIsShowing)
            return;
        fIsShowing = false;
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null)
            parent.removeView(this);
        if (fDismissListener != null)
            fDismissListener.onDismiss(GetIdName());
        Runnable queueCallback = fQueueCallback;
        fQueueCallback = null;
        if (queueCallback != null)
            queueCallback.run();
    }

    String GetIdName() {
        if ((fFocusView == null) || (fFocusView.getId() == View.NO_ID))
            return null;
        try {
            return fFocusView.getResources().getResourceEntryName(fFocusView.getId());
        } catch (android.content.res.Resources.NotFoundException e) {
            return null;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP)
            hide();
        // Every touch is taken, so nothing under the overlay reacts while it shows.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int saveCount = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        canvas.drawColor(fBackgroundColor);
        RectF hole = new RectF();
        boolean isCircle = GetFocusShape(hole);
        if (!hole.isEmpty()) {
            if (isCircle) {
                canvas.drawCircle(hole.centerX(), hole.centerY(), hole.width() / 2, fClearPaint);
                canvas.drawCircle(hole.centerX(), hole.centerY(), hole.width() / 2, fRingPaint);
            } else {
                float radius = (fRoundRectRadius >= 0) ? fRoundRectRadius : Dp(getContext(), 8);
                canvas.drawRoundRect(hole, radius, radius, fClearPaint);
                canvas.drawRoundRect(hole, radius, radius, fRingPaint);
            }
        }
        canvas.restoreToCount(saveCount);
        super.onDraw(canvas);
    }

    /**
     * The hole in this view's coordinates; true when it is a circle (hole is then its bounding
     * square). A focus view that is about square gets a circle, a long one a rounded rectangle.
     */
    boolean GetFocusShape(RectF hole) {
        int[] ownLocation = new int[2];
        getLocationInWindow(ownLocation);
        if (fFocusView != null) {
            int[] viewLocation = new int[2];
            fFocusView.getLocationInWindow(viewLocation);
            float left = viewLocation[0] - ownLocation[0];
            float top = viewLocation[1] - ownLocation[1];
            float width = fFocusView.getWidth();
            float height = fFocusView.getHeight();
            if ((width <= 0) || (height <= 0))
                return false;
            boolean isSquarish = (width <= 1.5f * height) && (height <= 1.5f * width);
            if (isSquarish && (fRoundRectRadius < 0)) {
                float radius = (float) Math.hypot(width, height) / 2 + Dp(getContext(), 4);
                float cx = left + width / 2;
                float cy = top + height / 2;
                hole.set(cx - radius, cy - radius, cx + radius, cy + radius);
                return true;
            }
            float margin = Dp(getContext(), 4);
            hole.set(left - margin, top - margin, left + width + margin, top + height + margin);
            return false;
        }
        if (fHasFocusCircle) {
            float cx = fCircleX - ownLocation[0];
            float cy = fCircleY - ownLocation[1];
            hole.set(cx - fCircleRadius, cy - fCircleRadius, cx + fCircleRadius, cy + fCircleRadius);
            return true;
        }
        if (fHasFocusRect) {
            float left = fFocusX - ownLocation[0];
            float top = fFocusY - ownLocation[1];
            hole.set(left, top, left + fFocusWidth, top + fFocusHeight);
            return false;
        }
        return false;
    }

    /**
     * Builds a FancyShowCaseView for an activity.
     */
    public static class Builder {
        private final FancyShowCaseView fView;

        public Builder(Activity activity) {
            fView = new FancyShowCaseView(activity);
        }

        /**
         * Points at a view.
         */
        public Builder focusOn(View view) {
            fView.fFocusView = view;
            return this;
        }

        /**
         * Points at a rectangle whose top-left corner is (x, y) in window coordinates.
         */
        public Builder focusRectAtPosition(int x, int y, int width, int height) {
            fView.fHasFocusRect = true;
            fView.fFocusX = x;
            fView.fFocusY = y;
            fView.fFocusWidth = width;
            fView.fFocusHeight = height;
            return this;
        }

        /**
         * Points at a circle centred on (x, y) in window coordinates.
         */
        public Builder focusCircleAtPosition(int x, int y, int radius) {
            fView.fHasFocusCircle = true;
            fView.fCircleX = x;
            fView.fCircleY = y;
            fView.fCircleRadius = radius;
            return this;
        }

        /**
         * Corner radius of a rectangular hole in pixels.
         */
        public Builder roundRectRadius(int radius) {
            fView.fRoundRectRadius = radius;
            return this;
        }

        public Builder backgroundColor(int color) {
            fView.fBackgroundColor = color;
            return this;
        }

        public Builder customView(int layoutResource, OnViewInflateListener listener) {
            fView.fCustomViewLayout = layoutResource;
            fView.fViewInflateListener = listener;
            return this;
        }

        public Builder dismissListener(DismissListener listener) {
            fView.fDismissListener = listener;
            return this;
        }

        public FancyShowCaseView build() {
            return fView;
        }
    }
}
