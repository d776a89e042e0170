/*
 * Builds the list of modules to show for installation from owner.fModules. A module is kept when
 * CheckModuleInstallation reports it partly missing, its code is not already listed, and its
 * required version is not newer than the running build. copyThePackagesToDisplay is the entry
 * point: it tests each module with hasFilesToAdd, appends a duplicate to the result and records
 * its codes through addFilesToStringArray. Superseded modules are replaced by their excluded
 * bundled items through addExcludedFutureItems and getSpecificItem. With showAllFiles the result
 * is flattened to leaf files by addAllFilesToArray. aPackageList, codesArray and the missing flags
 * are fields set during copyThePackagesToDisplay, so the helpers rely on that call having prepared
 * them.
 */
package obreDex;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import lanroRo.TStrArray;

/* Shared state for building the list of packages to display */
class PackageCopier {
    public PackageCopier () {
        super();
    }
    
    /**
     * Supplies fModules and CheckModuleInstallation to the test and copy methods, so it must be
     * set before copyThePackagesToDisplay runs.
     */
    public TEasyInstallInfo owner; // back pointer
    
    /**
     * Written by CheckModuleInstallation in copyThePackagesToDisplay and addExcludedFutureItems,
     * each of which first resets them to false and true.
     */
    public boolean missingSome;
    public boolean missingAll; // results of module test
    
    /**
     * Holds the most recent duplicate appended to the result in copyThePackagesToDisplay.
     */
    public TModuleInfo infoToAdd; // used by add function
    /**
     * Points at the result list being built so addExcludedFutureItems can append to it; assigned
     * at the start of copyThePackagesToDisplay.
     */
    public TModuleInfoList aPackageList;
    /**
     * Codes already taken for the result; hasFilesToAdd checks it so a module whose code is listed
     * does not qualify again. It is created and freed inside copyThePackagesToDisplay.
     */
    public TStrArray codesArray;
    
    /**
     * Sets fileMissing to true when aInfo, or any item nested under it at any depth, has a
     * non-empty path, is reported partly missing and has a code not yet in aStringArray. An item
     * with an empty path counts as a container, and only its bundledItems are searched. Once the
     * flag is true the search stops, so a caller passing true gets it back unchanged. Example: for
     * a bundle with child A fully installed and child B partly missing with an unlisted code, the
     * search reaches B and returns true.
     */
    void hasFilesToAdd (TModuleInfo aInfo, TStrArray aStringArray, @ValueTypeParameter VarParameter<Boolean> fileMissing) {
        short index = 0;
        short temp = 0;
        if (!fileMissing.Value) {
            if (!RemObjects.Elements.System.__Global.op_Equality(aInfo.path, null) && !RemObjects.Elements.System.__Global.op_Equality(aInfo.path, "")) {
                boolean missingSome = false;
                boolean missingAll = true;
                {
                    VarParameter<Boolean> _refmissingSome = new VarParameter<Boolean>(missingSome);
                    VarParameter<Boolean> _refmissingAll = new VarParameter<Boolean>(missingAll);
                    owner.CheckModuleInstallation(aInfo, false, _refmissingSome, _refmissingAll);
                    missingSome = _refmissingSome.Value;
                    missingAll = _refmissingAll.Value;
                }
                if (missingSome && !aStringArray.ContainsString(aInfo.code, false)) {
                    fileMissing.Value = true;
                }
            } else if (aInfo.bundledItems != null) {
                // Bundled lists are read from index 1 through NumItems, and the count is narrowed
                // to short.
                temp = (short)(short)aInfo.bundledItems.NumItems();
                for (index = 1; index <= temp; ++ index) {
                    if (!fileMissing.Value) {
                        {
                            // The flag is boxed so the recursive call can set it, then copied back
                            // into the caller's parameter.
                            VarParameter<Boolean> _reffileMissing = new VarParameter<Boolean>(fileMissing.Value);
                            hasFilesToAdd(aInfo.bundledItems.GetItem(index), aStringArray, _reffileMissing);
                            fileMissing.Value = _reffileMissing.Value;
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Adds codes to aStringArray. An item with a path whose code is absent adds its own code. In
     * every other case, including a listed code, its bundled children are visited if there are
     * any. This records each leaf that copyThePackagesToDisplay takes, so later modules covering
     * the same files fail hasFilesToAdd.
     */
    void addFilesToStringArray (TModuleInfo aInfo, TStrArray aStringArray, String programBuildVersion) {
        short index = 0;
        short temp = 0;
        if (!RemObjects.Elements.System.__Global.op_Equality(aInfo.path, null) && !RemObjects.Elements.System.__Global.op_Equality(aInfo.path, "") && !aStringArray.ContainsString(aInfo.code, false)) {
            aStringArray.AddString(aInfo.code);
        } else if (aInfo.bundledItems != null) {
            temp = (short)(short)aInfo.bundledItems.NumItems();
            for (index = 1; index <= temp; ++ index) {
                TModuleInfo temp2;
                temp2 = aInfo.bundledItems.GetItem(index);
                boolean hasError;
                hasError = false;
                VarParameter<Boolean> _refhasError = new VarParameter<Boolean>(hasError);
                // A child is skipped when IsFirstVersionNewer reports its requiredAccVersion newer
                // than programBuildVersion; only the boolean result is used to filter.
                if (!p030Settings.__Global.IsFirstVersionNewer(temp2.requiredAccVersion, programBuildVersion, _refhasError)) {
                    addFilesToStringArray(aInfo.bundledItems.GetItem(index), aStringArray, programBuildVersion);
                }
            }
        }
    }
    
    /**
     * Depth-first search of aArray and every nested bundledItems list for the item whose modID
     * equals neededID. On a match, aItem receives it and found becomes true. The first match in
     * pre-order wins, because each loop and each recursive call stops as soon as found is true. A
     * null list, or found already true on entry, leaves both outputs untouched.
     */
    void getSpecificItem (short neededID, TModuleInfoList aArray, VarParameter<TModuleInfo> aItem, @ValueTypeParameter VarParameter<Boolean> found) {
        short index = 0;
        if (aArray != null) {
            // items are 1-based: the index is advanced before each lookup
            while (!(index >= aArray.NumItems()) && !found.Value) {
                ++ index;
                TModuleInfo aTestInfo;
                aTestInfo = aArray.GetItem(index);
                if (aTestInfo.modID == neededID) {
                    found.Value = true;
                    aItem.Value = aTestInfo;
                }
                // Nested lists are searched too, so an excluded item at any depth can be returned.
                if (aTestInfo.bundledItems != null) {
                    {
                        VarParameter<TModuleInfo> _refaItem = new VarParameter<TModuleInfo>(aItem.Value);
                        VarParameter<Boolean> _reffound = new VarParameter<Boolean>(found.Value);
                        getSpecificItem(neededID, aTestInfo.bundledItems, _refaItem, _reffound);
                        aItem.Value = _refaItem.Value;
                        found.Value = _reffound.Value;
                    }
                }
            }
        }
    }
    
    /**
     * For each ID in aInfo.excludedList that is not already in owner.fModules, finds that item
     * among aInfo's bundled items. If CheckModuleInstallation reports the item partly missing, one
     * duplicate is appended to owner.fModules and another to aPackageList, both stamped with
     * aInfo's purchaseTime, and its codes are recorded in codesArray. It relies on aPackageList
     * and codesArray set by copyThePackagesToDisplay.
     */
    void addExcludedFutureItems (TModuleInfo aInfo, String programBuildVersion) {
        boolean addThis;
        short iIndex = 0;
        short tempInt = 0;
        short i = 0;
        short tempInt1 = 0;
        TModuleInfo tempItem;
        tempItem = null;
        if (aInfo.bundledItems != null) {
            // excludedList is read from index 0, unlike the module lists; an empty list gives -1,
            // so the loop runs no passes.
            tempInt = (short)(short)(aInfo.excludedList.NumLongInts() - 1);
            for (iIndex = 0; iIndex <= tempInt; ++ iIndex) {
                addThis = true;
                // Any module in fModules with the same ID blocks the addition, and added items go
                // into fModules, so a repeated call does not append the same item twice.
                for (i = 1, tempInt1 = (short)(short)owner.fModules.NumItems(); i <= tempInt1; ++ i) {
                    if (owner.fModules.GetItemModID(i) == aInfo.excludedList.LongIntAtIndex(iIndex)) {
                        addThis = false;
                    }
                }
                if (addThis) {
                    boolean foundExcluded;
                    foundExcluded = false;
                    {
                        short excludedID = (short)0;
                        excludedID = (short)(short)aInfo.excludedList.LongIntAtIndex(iIndex);
                        {
                            VarParameter<TModuleInfo> _reftempItem = new VarParameter<TModuleInfo>(tempItem);
                            VarParameter<Boolean> _reffoundExcluded = new VarParameter<Boolean>(foundExcluded);
                            getSpecificItem(excludedID, aInfo.bundledItems, _reftempItem, _reffoundExcluded);
                            tempItem = _reftempItem.Value;
                            foundExcluded = _reffoundExcluded.Value;
                        }
                    }
                    // An ID that is absent from the bundle tree drops out here, so tempItem is
                    // only used after a successful search.
                    addThis = foundExcluded;
                }
                if (addThis) {
                    missingSome = false;
                    missingAll = true;
                    {
                        VarParameter<Boolean> _refmissingSome = new VarParameter<Boolean>(missingSome);
                        VarParameter<Boolean> _refmissingAll = new VarParameter<Boolean>(missingAll);
                        owner.CheckModuleInstallation(tempItem, false, _refmissingSome, _refmissingAll);
                        missingSome = _refmissingSome.Value;
                        missingAll = _refmissingAll.Value;
                    }
                    addThis = missingSome;
                }
                if (addThis) {
                    TModuleInfo toAdd;
                    toAdd = tempItem.Duplicate();
                    toAdd.purchaseTime = aInfo.purchaseTime;
                    owner.fModules.AddItem(toAdd);
                    
                    // A second duplicate is made so that fModules and the result list hold
                    // distinct objects.
                    toAdd = tempItem.Duplicate();
                    toAdd.purchaseTime = aInfo.purchaseTime;
                    aPackageList.AddItem(toAdd);
                    addFilesToStringArray(tempItem, codesArray, programBuildVersion);
                }
            }
        }
    }
    
    /**
     * Flattens fromArray into toArray. Each item reported partly missing is duplicated into
     * toArray when it has a path, a size other than -1, is not superseded and its required version
     * is not newer than the build. A partly missing item without a path passes its bundled
     * children down recursively instead. AddItemIfNoCode sets didAdd only when toArray accepts the
     * entry, and a duplicate it did not take is freed.
     */
    void addAllFilesToArray (TModuleInfoList fromArray, TModuleInfoList toArray, double aPurchaseDate, String programBuildVersion) {
        int index = 0;
        int temp = 0;
        double aDate;
        boolean didAdd;
        didAdd = false;
        if (fromArray != null) {
            temp = fromArray.NumItems();
            for (index = 1; index <= temp; ++ index) {
                TModuleInfo aSourceInfo;
                aSourceInfo = fromArray.GetItem(index);
                boolean missingSome = false;
                boolean missingAll = true;
                {
                    VarParameter<Boolean> _refmissingSome = new VarParameter<Boolean>(missingSome);
                    VarParameter<Boolean> _refmissingAll = new VarParameter<Boolean>(missingAll);
                    owner.CheckModuleInstallation(aSourceInfo, false, _refmissingSome, _refmissingAll);
                    missingSome = _refmissingSome.Value;
                    missingAll = _refmissingAll.Value;
                }
                if (missingSome) {
                    aDate = aSourceInfo.purchaseTime;
                    // A purchaseTime of 0 inherits aPurchaseDate, and the resolved date is passed
                    // down at the recursive call. Example: a bundle dated d gives d to an undated
                    // child, while a child dated e keeps e.
                    if (aDate == 0) {
                        aDate = aPurchaseDate;
                    }
                    if (!RemObjects.Elements.System.__Global.op_Equality(aSourceInfo.path, null) && !RemObjects.Elements.System.__Global.op_Equality(aSourceInfo.path, "") && aSourceInfo.size != -1) {
                        TModuleInfo toAdd;
                        if (!__Global.ItemIsSuperceded(aSourceInfo, owner)) {
                            toAdd = aSourceInfo.Duplicate();
                            toAdd.purchaseTime = aDate;
                            {
                                boolean hasError;
                                hasError = false;
                                VarParameter<Boolean> _refhasError = new VarParameter<Boolean>(hasError);
                                if (!p030Settings.__Global.IsFirstVersionNewer(aSourceInfo.requiredAccVersion, programBuildVersion, _refhasError)) {
                                    {
                                        VarParameter<Boolean> _refdidAdd = new VarParameter<Boolean>(didAdd);
                                        toArray.AddItemIfNoCode(toAdd, _refdidAdd);
                                        didAdd = _refdidAdd.Value;
                                    }
                                }
                            }
                            if (!didAdd) {
                                toAdd.Free();
                            }
                        }
                    } else if (aSourceInfo.bundledItems != null) {
                        addAllFilesToArray(aSourceInfo.bundledItems, toArray, aDate, programBuildVersion);
                    }
                }
            }
        }
    }
    
    /**
     * Returns a new list of duplicates of the owner's modules that still need installing, or null
     * when owner.fModules is null. A module is kept when hasFilesToAdd finds a missing, unlisted
     * file under it, it is partly missing, it is not superseded, and its version check neither
     * fails nor reports it too new. Superseded modules hand off to addExcludedFutureItems instead.
     */
    TModuleInfoList copyThePackagesToDisplay (boolean showAllFiles) {
        short index = 0;
        TModuleInfoList retVal = null;
        String programBuildVersion;
        programBuildVersion = null;
        boolean hasError;
        hasError = false;
        {
            VarParameter<String> _refprogramBuildVersion = new VarParameter<String>(programBuildVersion);
            VarParameter<Boolean> _refhasError = new VarParameter<Boolean>(hasError);
            // The build string obtained here feeds every version check below.
            lanroRo.__Global.GetBuildVersionCodeString(_refprogramBuildVersion, _refhasError);
            programBuildVersion = _refprogramBuildVersion.Value;
        }
        if (owner.fModules != null) {
            retVal = new TModuleInfoList(0);
            aPackageList = retVal;
            codesArray = new TStrArray(0);
            // Walks fModules from the last item down to 1. Items appended by
            // addExcludedFutureItems land past the starting index, so this pass does not revisit
            // them.
            for (index = (short)owner.fModules.NumItems(); index >= 1; -- index) {
                TModuleInfo aMainInfo;
                missingSome = false;
                missingAll = true;
                aMainInfo = owner.fModules.GetItem(index);
                {
                    VarParameter<Boolean> _refmissingSome = new VarParameter<Boolean>(missingSome);
                    VarParameter<Boolean> _refmissingAll = new VarParameter<Boolean>(missingAll);
                    owner.CheckModuleInstallation(aMainInfo, false, _refmissingSome, _refmissingAll);
                    missingSome = _refmissingSome.Value;
                    missingAll = _refmissingAll.Value;
                }
                {
                    boolean doAdd = false;
                    {
                        VarParameter<Boolean> _refdoAdd = new VarParameter<Boolean>(doAdd);
                        hasFilesToAdd(aMainInfo, codesArray, _refdoAdd);
                        doAdd = _refdoAdd.Value;
                    }
                    // The two guards reduce to missingSome. Example: missingSome false and
                    // missingAll false passes the first test but fails the second.
                    if (doAdd) {
                        doAdd = missingSome || !missingAll;
                    }
                    if (doAdd) {
                        doAdd = missingSome;
                    }
                    // A superseded module is not listed itself; its excluded bundled items take
                    // its place.
                    if (doAdd && __Global.ItemIsSuperceded(aMainInfo, owner) && missingSome) {
                        doAdd = false;
                        addExcludedFutureItems(aMainInfo, programBuildVersion);
                    }
                    if (doAdd) {
                        hasError = false;
                        VarParameter<Boolean> _refhasError = new VarParameter<Boolean>(hasError);
                        boolean versionTooNew = p030Settings.__Global.IsFirstVersionNewer(aMainInfo.requiredAccVersion, programBuildVersion, _refhasError);
                        hasError = _refhasError.Value;
                        // A failing comparison excludes the module just as a too-new version does.
                        if (versionTooNew || hasError) {
                            doAdd = false;
                        }
                    }
                    if (doAdd) {
                        infoToAdd = aMainInfo.Duplicate();
                        retVal.AddItem(infoToAdd);
                        // The codes recorded here make hasFilesToAdd reject later modules whose
                        // missing files are already covered.
                        addFilesToStringArray(infoToAdd, codesArray, programBuildVersion);
                    }
                }
            }
            codesArray.Free();
        }
        // Leaves are duplicated again into aFileList with a base date of 0, so freeing retVal
        // afterwards leaves the returned list intact.
        if (retVal != null && showAllFiles) {
            TModuleInfoList aFileList;
            aFileList = new TModuleInfoList(0);
            addAllFilesToArray(retVal, aFileList, 0, programBuildVersion);
            retVal.Free();
            retVal = aFileList;
        }
        return retVal;
    }
}
