/*
 * Callback that receives the library row view holder for which a drag should start.
 */
package com.braveria.accordance;

public interface OnStartDragListener {
    void OnStartDrag(LibraryItemViewHolder theItemViewHolder);
}
