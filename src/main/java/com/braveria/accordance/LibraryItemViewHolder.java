/*
 * Holds the views of one library row, looked up once from the inflated row so the adapter can bind
 * title, snippet, graphic and drag handle without repeated lookups. A field is null when the
 * layout lacks its id or has a view of another type there, so binding code must check before use.
 */
package com.braveria.accordance;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public class LibraryItemViewHolder extends RecyclerView.ViewHolder {
    public ImageView fDraggerView;
    public ConstraintLayout fContainerView;
    public ImageView fGraphicView;
    public TextView fTitleView;
    public TextView fSnippetView;

    public LibraryItemViewHolder(View itemView) {
        super(itemView);
        // views of an unexpected type are left null
        View containerView = itemView.findViewById(R.id.containerView);
        fContainerView = containerView instanceof ConstraintLayout ? (ConstraintLayout) containerView : null;
        View graphicView = itemView.findViewById(R.id.library_item_graphic);
        fGraphicView = graphicView instanceof ImageView ? (ImageView) graphicView : null;
        View titleView = itemView.findViewById(R.id.library_item_title);
        fTitleView = titleView instanceof TextView ? (TextView) titleView : null;
        View snippetView = itemView.findViewById(R.id.library_item_desc);
        fSnippetView = snippetView instanceof TextView ? (TextView) snippetView : null;
        View draggerView = itemView.findViewById(R.id.library_item_dragger);
        fDraggerView = draggerView instanceof ImageView ? (ImageView) draggerView : null;
    }
}
