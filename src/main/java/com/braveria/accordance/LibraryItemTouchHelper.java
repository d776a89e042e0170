/*
 * Configures drag-to-reorder for library rows in a RecyclerView. Long-press dragging is off, so a
 * drag begins only when other code starts it, and rows move only up or down. Each accepted move is
 * handed as a pair of adapter positions to the listener given at construction, which reorders its
 * data. Swipe directions are declared, but swiping is switched off.
 */
package com.braveria.accordance;

import android.graphics.Canvas;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class LibraryItemTouchHelper extends ItemTouchHelper.Callback {
    /**
     * Set once in the constructor and called on every accepted move, so a null listener makes
     * onMove throw.
     */
    ItemTouchListener fListener = null;

    public LibraryItemTouchHelper(ItemTouchListener theListener) {
        fListener = theListener;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false; // handled via custom drag handle
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false; // no swiping
    }

    @Override
    public int getMovementFlags(final RecyclerView theRecyclerView, final RecyclerView.ViewHolder theViewHolder) {
        final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        // These directions have no effect, because isItemViewSwipeEnabled returns false.
        final int swipeFlags = ItemTouchHelper.START | ItemTouchHelper.END;
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public int interpolateOutOfBoundsScroll(RecyclerView recyclerView,
                                            int viewSize,
                                            int viewSizeOutOfBounds,
                                            int totalSize,
                                            long msSinceStartScroll) {
        // Auto-scroll near an edge moves a fixed 10 pixels per call in the direction of the
        // overflow instead of speeding up: viewSizeOutOfBounds of -37 gives -10, 52 gives 10, and
        // 0 gives 0.
        final float kMinDx = 10.0f;
        float signum = Math.signum(viewSizeOutOfBounds)*kMinDx;
        return (int)signum;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // A dragged row cannot swap with a row of another view type; returning false leaves both
        // rows in place.
        if (source.getItemViewType() != target.getItemViewType()) {
            return false;
        }

        // Positions are read at the moment of the move. The listener has to move the item in its
        // data and notify the adapter, since ItemTouchHelper only moves the views.
        fListener.OnItemMove(source.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // No operation - swiping disabled
    }

    @Override
    public void onChildDraw(Canvas theCanvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(theCanvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
    }
}
