/*
 * Holds an ordered list of module records addressed by one-based indexes: every accessor subtracts
 * one before touching the backing array list. The constructor pre-fills the list with default
 * records. Each record may carry its own bundled list, so the lists form a tree.
 * GetInfoFoundByCode searches that tree depth-first through findInfoByCode. DoDuplicate copies
 * each record into a new list and attaches the copies to a given parent.
 */
package obreDex;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import zenroVio.AcArrayList;

public class TModuleInfoList extends TObject {

    // Fields
    public AcArrayList<TModuleInfo> fArrayList;

    // Methods
    public void Free() {
        // Empties the list before the base Free runs. Clear skips the call when fArrayList is
        // null.
        Clear();
        super.Free();
    }

    // Constructor begin
    public TModuleInfoList(int initNumModules) {
        fArrayList = new AcArrayList<TModuleInfo>();
        // Initialize Accord Modules array
        for (int i = 0; i <= initNumModules - 1; i++) {
            // Adds initNumModules default records. For 3, the list holds entries at indexes 1 to
            // 3; zero or a negative count adds none.
            fArrayList.add(new TModuleInfo());
        }
    }
    // Constructor end

    public int NumItems() { return fArrayList.size(); }

    public TModuleInfo GetItem(int atIndex) {
        // Indexes here are one-based, so atIndex 1 reads element 0. Every getter and setter below
        // uses the same convention.
        return fArrayList.get(atIndex - 1);
    }

    public short GetItemModID(int atIndex) {
        return fArrayList.get(atIndex - 1).modID;
    }

    public short GetItemInstallStatus(int atIndex) { return fArrayList.get(atIndex - 1).installStatus; }

    public int GetItemSize(int atIndex) {
        return fArrayList.get(atIndex - 1).size;
    }

    public double GetItemPurchaseDate(int atIndex) {
        return fArrayList.get(atIndex - 1).purchaseTime;
    }

    public float GetItemPrice(int atIndex) {
        return fArrayList.get(atIndex - 1).price;
    }

    public String GetItemCode(int atIndex) {
        return fArrayList.get(atIndex - 1).code;
    }

    public String GetItemFileName(int atIndex) {
        return fArrayList.get(atIndex - 1).filename;
    }

    public String GetItemVersion(int atIndex) {
        return fArrayList.get(atIndex - 1).version;
    }

    public String GetItemCurrentVersion(int atIndex) {
        return fArrayList.get(atIndex - 1).currVersion;
    }

    public String GetItemRequiredVersion(int atIndex) {
        return fArrayList.get(atIndex - 1).requiredAccVersion;
    }

    public String GetItemLink(int atIndex) { return fArrayList.get(atIndex - 1).link; }

    public String GetItemPath(int atIndex) { return fArrayList.get(atIndex - 1).path; }

    public String GetItemTitle(int atIndex) { return fArrayList.get(atIndex - 1).title; }

    public boolean GetItemDownloadable(int atIndex) { return fArrayList.get(atIndex - 1).canDownload; }

    public int GetItemNumSupercede(int atIndex) {
        TModuleInfo theItem = fArrayList.get(atIndex - 1);
        return theItem.supercedeList.NumLongInts();
    }

    public short GetItemSupercedeNum(int atIndex, int supercedeNum) {
        TModuleInfo theItem = fArrayList.get(atIndex - 1);
        // supercedeNum is passed to LongIntAtIndex unchanged, unlike atIndex. The result is
        // narrowed to a short by the cast.
        return (short) theItem.supercedeList.LongIntAtIndex(supercedeNum);
    }

    public TModuleInfoList GetItemBundledItems(int atIndex) {
        return fArrayList.get(atIndex - 1).bundledItems;
    }

    public boolean ItemHasBundledItems(int atIndex) {
        // A null bundledItems means the record has no nested list. findInfoByCode relies on the
        // same test before it recurses.
        return fArrayList.get(atIndex - 1).bundledItems != null;
    }

    public boolean GetItemIsOldVersion(int atIndex) {
        return GetItem(atIndex).isOldVersion;
    }

    public void SetItemInstallStatus(int atIndex, short installStatus) {
        fArrayList.get(atIndex - 1).installStatus = installStatus;
    }

    public void SetDownloadable(int atIndex, String aFileName) {
        TModuleInfo theItem = fArrayList.get(atIndex - 1);
        theItem.canDownload = true;
        theItem.filename = aFileName;
        // The path is built from the file name. For "maps" it becomes "/maps.zip".
        theItem.path = zenroVio.__Global.CONCAT(new String[]{"/", aFileName, ".zip"});
    }

    public void SetItemSize(int atIndex, int aSize) {
        TModuleInfo theItem = fArrayList.get(atIndex - 1);
        theItem.size = aSize;
    }

    public void AddItem(TModuleInfo inItem) {
        fArrayList.add(inItem);
    }

    public void AddItemIfNoCode(TModuleInfo inItem, @ValueTypeParameter VarParameter<Boolean> didAdd) {
        boolean isFound = false;
        int index = 0;
        while ((index < NumItems()) && !isFound) {
            // Compares against each top-level code only, without descending into bundled lists.
            // The loop stops at the first match.
            isFound = lanroRo.__Global.StringsAreEqual(inItem.code, fArrayList.get(index).code, false, false);
            index++;
        }
        if (!isFound) {
            fArrayList.add(inItem);
        }

        // didAdd is true only when the record was appended; it is false when its code was already
        // present.
        didAdd.Value = !isFound;
    }

    public void DeleteItem(int inIndex) {
        // The index is one-based like the getters. The removed record is not used afterwards.
        TModuleInfo removedItem = fArrayList.remove(inIndex - 1);
    }

    public void Clear() {
        if (fArrayList != null) {
            fArrayList.clear();
        }
    }

    public void DoDuplicate(VarParameter<TModuleInfoList> toArray, TModuleInfo toParentItem) {
        // Starts from a zero-count list so that it holds only the copies made below.
        toArray.Value = new TModuleInfoList(0);
        int itemCount = NumItems();
        for (int index = 1; index < itemCount + 1; index++) {
            TModuleInfo newItem = GetItem(index).Duplicate();
            // Each copy is re-parented to toParentItem, whatever parentInfo the source record had.
            newItem.parentInfo = toParentItem;
            toArray.Value.AddItem(newItem);
        }
    }

    public void InsertItemAtIndex(TModuleInfo inItem, int inIndex) {
        // Places the record at one-based position inIndex. For example, 1 makes it first and later
        // records shift up by one.
        fArrayList.add(inIndex - 1, inItem);
    }

    public boolean GetInfoFoundByCode(String sCodeStr, VarParameter<TModuleInfo> foundInfo) {
        boolean found = false;
        TModuleInfo theFoundInfo = null;

        // The locals are wrapped in holders so that the recursive search can write its results
        // back into them.
        VarParameter theFoundInfoRef = new VarParameter<TModuleInfo>(theFoundInfo);
        VarParameter foundRef = new VarParameter<Boolean>(found);

        findInfoByCode(sCodeStr, this, theFoundInfoRef, foundRef);

        theFoundInfo = (TModuleInfo) theFoundInfoRef.Value;
        found = (boolean) foundRef.Value;

        // When nothing matches, foundInfo keeps the value the caller passed in.
        if (found) {
            foundInfo.Value = theFoundInfo;
        }
        return found;
    }

    // Searches the list and, recursively, any bundled item lists for a matching code
    void findInfoByCode(String sCodeStr, TModuleInfoList inArray, VarParameter<TModuleInfo> theFoundInfo, @ValueTypeParameter VarParameter<Boolean> found) {
        int index = 0;
        // Reset on every call, so a recursive call that finds nothing hands false back to its
        // caller and the outer loop continues.
        found.Value = false;
        while ((index < inArray.NumItems()) && !found.Value) {
            // Incremented before the read because GetItem is one-based: the first pass reads item
            // 1.
            index++;
            TModuleInfo aInfo = inArray.GetItem(index);
            found.Value = lanroRo.__Global.EqualStrings(sCodeStr, aInfo.code);
            if (found.Value) {
                theFoundInfo.Value = aInfo;
            } else {
                if (aInfo.bundledItems != null) {
                    TModuleInfoList bundledItems = aInfo.bundledItems;
                    // The current state is copied into fresh holders for the recursion and copied
                    // back afterwards. A hit in a bundled list sets found, which ends the outer
                    // loop too.
                    VarParameter theFoundInfoRef = new VarParameter<TModuleInfo>(theFoundInfo.Value);
                    VarParameter foundRef = new VarParameter<Boolean>(found.Value);

                    findInfoByCode(sCodeStr, bundledItems, theFoundInfoRef, foundRef);

                    theFoundInfo.Value = (TModuleInfo) theFoundInfoRef.Value;
                    found.Value = (Boolean) foundRef.Value;
                }
            }
        }
    }



    // Metaclass
    public TObject.MetaClass GetMetaClass(){ return TModuleInfoList.MetaClass.Instance; }



    // Metaclass methods
    public static class MetaClass extends TObject.MetaClass {
        public static final MetaClass Instance = new MetaClass();
        protected MetaClass(){}

        public Object new_(int initNumModules) {
            // A factory that builds a list pre-filled with initNumModules default records.
            return new TModuleInfoList(initNumModules);
        }

        public Class ActualType() {
            return TModuleInfoList.class;
        }
    }
}
