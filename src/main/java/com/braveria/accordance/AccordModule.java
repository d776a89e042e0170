package com.braveria.accordance;

/**
 * One row of the Easy Install and Updates lists: a module's long name, its code (what is asked
 * for when it is downloaded), its download size in KB, the version offered and, for an update,
 * the version installed now; and whether the row is ticked for download.
 */
public class AccordModule {
    String fName;
    String fCode;
    int fSize;
    String fVersion;
    String fCurrentVersion;
    boolean fIsChecked;

    public AccordModule(String theName, String theCode, int theSize, String theVersion, String theCurrentVersion) {
        fName = (theName != null) ? theName : "";
        fCode = (theCode != null) ? theCode : "";
        fSize = theSize;
        fVersion = (theVersion != null) ? theVersion : "";
        fCurrentVersion = (theCurrentVersion != null) ? theCurrentVersion : "";
        fIsChecked = false;
    }

    public String GetName() {
        return fName;
    }

    public String GetCode() {
        return fCode;
    }

    public int GetSize() {
        return fSize;
    }

    public String GetVersion() {
        return fVersion;
    }

    public String GetCurrentVersion() {
        return fCurrentVersion;
    }

    public boolean IsChecked() {
        return fIsChecked;
    }

    public void SetChecked(boolean isChecked) {
        fIsChecked = isChecked;
    }
}
