package com.braveria.accordance;

import ObjIntf.TObject;

import RemObjects.Elements.System.VarParameter;

/**
 * Base library entry, keyed by its module name.
 */
public class TLibraryItem extends TObject {
    String fModule;

    /**
     * Filled lazily by GetDisplayTitle. It stays null until the first call.
     */
    String fDisplayTitle; // custom display title

    public TLibraryItem(final String theTitle) {
        fModule = theTitle;
    }

    //get name custom title if exists, otherwise mod name
    public String GetDisplayTitle() {
        // The title is looked up once and then cached. Later custom-title changes are not seen by
        // this instance.
        if (RemObjects.Elements.System.__Global.op_Equality(fDisplayTitle, null)) {
            VarParameter<String> fileDesc = new VarParameter<String>(fDisplayTitle);
            boolean bFound = p060Access.__Global.HumanModNameFound(fModule, fileDesc);
            fDisplayTitle = fileDesc.Value;
            // A failed lookup falls back to the module name, whatever fileDesc returned.
            if (!bFound) { // no custom title, use filename
                fDisplayTitle = fModule;
            }

            // Don't display a blank title, if user enters just spaces for title
            if (RemObjects.Elements.System.__Global.op_Equality(fDisplayTitle, null) ? true : fDisplayTitle.trim().isEmpty()) {
                fDisplayTitle = fModule;
            }
        }
        return fDisplayTitle;
    }

    // get module name
    public String GetModuleName() {
        return fModule;
    }

    @Override
    public TObject.MetaClass GetMetaClass() {
        return MetaClass.Instance;
    }

    public static class MetaClass extends TObject.MetaClass {
        public static final TLibraryItem.MetaClass Instance = new TLibraryItem.MetaClass();

        protected MetaClass() {
        }

        public java.lang.Class ActualType() {
            return TLibraryItem.class;
        }

        public Object new_(String theName) {
            return new TLibraryItem(theName);
        }

    }
}
