/*
 * An ArrayList limited to library items, with the three usual ArrayList constructors: empty, with
 * an initial capacity, or copied from a collection.
 */
package com.braveria.accordance;

import java.util.ArrayList;
import java.util.Collection;

public class TLibraryItemList<T extends TLibraryItem> extends ArrayList<T> {

    public TLibraryItemList() {
        super();
    }

    public TLibraryItemList(int theCapacity) {
        super(theCapacity);
    }

    public TLibraryItemList(Collection<? extends T> theRHS) {
        super(theRHS);
    }

}
