/*
 * Callback that moves a list item from one position to another.
 */
package com.braveria.accordance;

public interface ItemTouchListener    
    {
        //是否拖动
        public boolean OnItemMove(int fromPosition, int toPosition);
    }
