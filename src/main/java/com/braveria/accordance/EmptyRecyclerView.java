/*
 * Watches its adapter through an observer kept in a final field, so that observer can be
 * unregistered from the old adapter when a new one is set. Each reported data change, each new
 * adapter and each new empty view runs CheckIfEmpty, which shows exactly one of the list and the
 * empty view.
 */
package com.braveria.accordance;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that shows another view (SetEmptyView) in its place while its adapter has no
 * items, or no adapter is set; the list shows again as soon as items arrive.
 */
public class EmptyRecyclerView extends RecyclerView {
    View fEmptyView;

    /**
     * Only whole changes, insertions and removals are observed. Item changes and moves leave the
     * count as it was.
     */
    final AdapterDataObserver fEmptyObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            CheckIfEmpty();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            CheckIfEmpty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            CheckIfEmpty();
        }
    };

    public EmptyRecyclerView(Context context) {
        super(context);
    }

    public EmptyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmptyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        Adapter oldAdapter = getAdapter();
        // Unregistering stops the old adapter from toggling this view after it has been replaced.
        if (oldAdapter != null)
            oldAdapter.unregisterAdapterDataObserver(fEmptyObserver);
        super.setAdapter(adapter);
        if (adapter != null)
            adapter.registerAdapterDataObserver(fEmptyObserver);
        // Checked at once because the new adapter may already be empty and send no change.
        CheckIfEmpty();
    }

    public void SetEmptyView(View emptyView) {
        fEmptyView = emptyView;
        CheckIfEmpty();
    }

    void CheckIfEmpty() {
        // Until an empty view is set, the list's visibility is left alone.
        if (fEmptyView != null) {
            boolean isEmpty = (getAdapter() == null) || (getAdapter().getItemCount() == 0);
            fEmptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
            setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        }
    }
}
