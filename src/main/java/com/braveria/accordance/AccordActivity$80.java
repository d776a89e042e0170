/*
 * Places the floating text-selection bar above or below a point inside a pane and aims its arrow
 * at that point. Callers fill activity, pane, panePresenter, paneLocX and paneLocY, and then
 * showTextSelectionMenuAtPaneLocation turns the pane-local point into container coordinates by
 * adding the left and top of the content view and its parents. It raises the bar by its height,
 * margin and arrow height. If that would reach the top bars, it puts the bar below the selected
 * line instead, and it keeps the bar inside the container edges. The results go into the bar's
 * ConstraintLayout margins and the active arrow's LinearLayout params.
 */
package com.braveria.accordance;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.braveria.accordance.ui.TPaneContentPresenter;
import com.braveria.accordance.ui.TPaneContentView;

import caltaNex.__Global;

import static lanroRo.__Global.DpToPx;
import static lanroRo.__Global.PxToDp;

final class AccordActivity$80 {
    public TPaneContentView contentView;
    public TPaneContentPresenter panePresenter;
    public AccordActivity activity;
    public View theParentView;

    public int pane;

    public View textSelectBarArrowActive;

    public int paneContentVertOffset;

    public int paneContentHorizOffset;
    public int vertOffset;

    public int horizOffset;
    public int topBarHeight;

    public int textSelectBarHeight;
    public int textSelectBarMargin; // used for above or below text

    public int textSelectBarArowHeight; // height of active arrow
    public View textSelectBarArrowTop;
    public View textSelectBarArrowBottom;

    public int lineHeight; // used to add multi line height below the text

    public boolean isMeasuredFromRight;
    public boolean hasDoneLayout; // ensures the layout is only done once

    public ConstraintLayout.LayoutParams theParams;
    public LinearLayout.LayoutParams theArrowParams;

    public int paneLocY, paneLocX; // location within the pane

    public boolean showBelowText;

    public void showTextSelectionMenuAtPaneLocation() {
        // The global-layout callback in AccordActivity$81 calls this on every layout pass, so only
        // the first call places the bar.
        if (hasDoneLayout) return;
        hasDoneLayout = true;

        ViewGroup.LayoutParams layoutParams = activity.fFloatAppBarTextSelection.getLayoutParams();
        if (layoutParams instanceof ConstraintLayout.LayoutParams) {
            theParams = (ConstraintLayout.LayoutParams) layoutParams;
        } else {
            theParams = null;
        }


        // Pins the bar to the parent's top-left with zero bias, so topMargin and leftMargin act as
        // plain offsets from the parent's edges.
        theParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        theParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
        theParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        theParams.verticalBias = 0;
        theParams.horizontalBias = 0;

        contentView = activity.GetContentViewForPane(pane);

        ViewParent parent;

        parent = contentView.getParent();
        theParentView = (parent instanceof View) ? (View) parent : null;

        // The content view's top and left are relative to its parent, so the parent's own top and
        // left are added to reach the outer container.
        paneContentVertOffset = contentView.getTop() + theParentView.getTop();
        paneContentHorizOffset = contentView.getLeft() + theParentView.getLeft();

        // Panes after index 0 sit one container deeper, so the grandparent's offset is added as
        // well.
        if (pane > 0) { // Offset more!
            ViewParent outerParent = theParentView.getParent();
            View outerView = (outerParent instanceof View) ? (View) outerParent : null;
            paneContentVertOffset += outerView.getTop();
            paneContentHorizOffset += outerView.getLeft();
        }

        vertOffset = paneContentVertOffset + paneLocY;
        horizOffset = paneContentHorizOffset + paneLocX;

        // In reading mode no top bars are shown, so the bar may rise as far as the top edge.
        if (activity.fIsReadingMode) {
            topBarHeight = 0;
        } else {
            topBarHeight = __Global.RoundToL(activity.getResources().getDimensionPixelSize(R.dimen.accord_activity_topbar_height) + activity.getResources().getDimensionPixelSize(R.dimen.pane_bar_height));
        }

        textSelectBarHeight = __Global.RoundToL(activity.getResources().getDimensionPixelSize(R.dimen.text_select_menu_height));
        textSelectBarMargin = DpToPx(8);
        textSelectBarArowHeight = DpToPx(24);

        // Raises the bar so that its bottom, arrow and margin end at the selection point, e.g. a
        // point at y 300 with bar 48, margin 8 and arrow 24 pixels gives 220.
        vertOffset = vertOffset - textSelectBarMargin - textSelectBarHeight - textSelectBarArowHeight;

        textSelectBarArrowTop = activity.findViewById(R.id.text_select_bar_arrow_top);
        textSelectBarArrowBottom = activity.findViewById(R.id.text_select_bar_arrow_bottom);

        // A bar that would reach into, or just touch, the top bars goes below the text.
        showBelowText = vertOffset <= topBarHeight;

        if (showBelowText) {
            lineHeight = __Global.RoundToL(panePresenter.GetTextLineHeight());


            // Undoes the rise and then adds 1.5 line heights, so the bar clears the selected line,
            // e.g. a 20 pixel line adds 30.
            vertOffset = vertOffset + (textSelectBarMargin + textSelectBarHeight + textSelectBarArowHeight);

            // multi line highlight offset
             vertOffset = vertOffset + __Global.RoundToL(lineHeight * 1.5);

            textSelectBarArrowActive = textSelectBarArrowTop;

            textSelectBarArrowBottom.setVisibility(View.GONE);
        } else {
            textSelectBarArrowActive = textSelectBarArrowBottom;

            textSelectBarArrowTop.setVisibility(View.GONE);
        }

        if (vertOffset < 0) {
            vertOffset = 0;
        }

        // Handle horizontal offsets
        if (activity.fFloatAppBarTextSelection.getMeasuredWidth() > activity.fRootContainer.getMeasuredWidth()) {
            horizOffset = 0;
        } else { // skip this block if the bar is too wide
             if (horizOffset + activity.fFloatAppBarTextSelection.getWidth() > activity.fMainContainer.getRight()) {
                  horizOffset = activity.fMainContainer.getRight() - activity.fFloatAppBarTextSelection.getWidth();
                  isMeasuredFromRight = true;
             }
        }

        theParams.topMargin = vertOffset;
        theParams.leftMargin = horizOffset;
        theParams.rightMargin = horizOffset;

        activity.fFloatAppBarTextSelection.setLayoutParams(theParams);

        // Move the active arrow
        textSelectBarArrowActive.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams layoutParamsArrow = textSelectBarArrowActive.getLayoutParams();
        theArrowParams = (layoutParamsArrow instanceof LinearLayout.LayoutParams) ? (LinearLayout.LayoutParams) layoutParamsArrow : null;

        // This block moves the arrow over horizontally
        if (isMeasuredFromRight) {
            theArrowParams.gravity = Gravity.RIGHT;
            theArrowParams.rightMargin = contentView.getRight() - (paneLocX + (int) panePresenter.GetTextLineHeight()) - paneContentHorizOffset;
        } else {
            theArrowParams.gravity = Gravity.LEFT;
            theArrowParams.leftMargin = (int) PxToDp(panePresenter.GetTextLineHeight());
        }

        textSelectBarArrowActive.setLayoutParams(theArrowParams);
    }
}
