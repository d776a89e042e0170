/*
 * A library entry that may be a bookmark, a folder or a divider, with a snippet, index, nesting
 * level and content type stored beside the module name kept by TLibraryItem. Folders show their
 * module name as given, while other items use the inherited title lookup. The nested MetaClass
 * lets generic code get the class and create instances through new__3, which takes the
 * constructor's arguments.
 */
package com.braveria.accordance;

import ObjIntf.TObject;

public class TBookmarkItem extends TLibraryItem {

    String fSnippet;
    /**
     * Stored as given by the creator and used in equals.
     */
    int fBookmarkIndex;
    int fItemLevel; // hierarchy level
    boolean fIsFolder;
    /**
     * Not compared in equals, so two items that differ only in this flag count as equal.
     */
    boolean fIsDivider;
    int fContentType;

    public TBookmarkItem(final String theTitle, final String theSnippet, final int theBookmarkIndex, final int theItemLevel, final boolean theIsFolder, final boolean theIsDivider, final int theContentType) {
        super(theTitle);
        fSnippet = theSnippet;
        fBookmarkIndex = theBookmarkIndex;
        fItemLevel = theItemLevel;
        fIsFolder = theIsFolder;
        fIsDivider = theIsDivider;
        fContentType = theContentType;
    }

    /**
     * Folders skip the base class's custom-title lookup and its cache and return the raw module
     * name.
     */
    public String GetDisplayTitle() {
        if (fIsFolder) {
            return fModule;
        }
        else {
            return super.GetDisplayTitle();
        }
    }


    public String GetSnippet() {
        return fSnippet;
    }

    public int GetBookmarkIndex() {
        return fBookmarkIndex;
    }
    public int GetContentType() {
        return fContentType;
    }

    public boolean IsFolder() {
        return fIsFolder;
    }
    public boolean IsDivider() {
        return fIsDivider;
    }

    public int GetItemLevel() {
        return fItemLevel;
    }

    /**
     * Two items are equal only when module, level, index, content type, folder flag and snippet
     * all match; fDisplayTitle and fIsDivider are ignored. A null or non-bookmark argument gives
     * false.
     */
    public boolean equals(Object obj) {
        boolean result;
        if (!(obj instanceof TBookmarkItem))
            result = false;
        else {
            result= true;
            TBookmarkItem other = !(obj instanceof TBookmarkItem) ? null : (TBookmarkItem) obj;
            if (!RemObjects.Elements.System.__Global.op_Equality(fModule, other.fModule))
                result = false;
            if ((result) && (fItemLevel != other.fItemLevel))
                result = false;
            if ((result) && (fBookmarkIndex != other.fBookmarkIndex))
                result = false;
            if ((result) && (fContentType != other.fContentType))
                result = false;
            if ((result) && (fIsFolder != other.fIsFolder))
                result = false;
            if ((result) && (!RemObjects.Elements.System.__Global.op_Equality(fSnippet, other.fSnippet)))
                result = false;
        }
        return result;
    }

    @Override
    public TObject.MetaClass GetMetaClass() {
        return MetaClass.Instance;
    }


    public static class MetaClass extends TLibraryItem.MetaClass {
        /**
         * A single shared metaclass that GetMetaClass returns for every TBookmarkItem.
         */
        public static final TBookmarkItem.MetaClass Instance = new TBookmarkItem.MetaClass();

        protected MetaClass() {
        }

        public java.lang.Class ActualType() {
            return TBookmarkItem.class;
        }

        /**
         * Factory with the constructor's seven arguments in the same order.
         */
        public Object new__3(final String theTitle, final String theSnippet, final int theBookmarkIndex, final int theItemLevel, final boolean theIsFolder, final boolean theIsDivider, final int theContentType) {
            return new TBookmarkItem(theTitle, theSnippet, theBookmarkIndex, theItemLevel, theIsFolder, theIsDivider, theContentType);
        }
    }
}
