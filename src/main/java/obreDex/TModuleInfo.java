/*
 * Describes one installable module or a bundle of them: scalar details, lists of superseding and
 * excluded IDs, upgrade records and an optional nested bundledItems list. Duplicate produces a
 * copy that includes nested bundles. Free releases the sub-lists. SetRequiredVersion decides
 * accIsNewEnough against the running build. GetSize sums uninstalled bundled items when no
 * positive size is stored. IsSuperseded checks the item and then its parentInfo chain.
 */
package obreDex;

import ObjIntf.TObject;

import RemObjects.Elements.System.VarParameter;

import zenroVio.AcArrayList;

import lanroRo.TLongIntArray;

public class TModuleInfo extends TObject {
    public TModuleInfo () {
        super();
    }
    
    /**
     * Both default to -1; GetSize counts a bundled item only when its installStatus is 0.
     */
    public short modID = (short) -1;
    public short installStatus = (short) -1;
    public double purchaseTime = 0.0; // TDateTime
    /**
     * GetSize recomputes any value at or below zero, and addAllFilesToArray skips leaves whose
     * size is -1.
     */
    public int size = 0;
    public float price = 0.0F; // Single
    public String code = "";
    public String filename = "";
    public String version = "";
    public String currVersion = "";
    public String requiredAccVersion = "";
    public String title = "";
    public String link = "";
    public String path = "";
    public String notes = "";
    public String shortName;
    public TLongIntArray supercedeList = new TLongIntArray();
    public TLongIntArray excludedList = new TLongIntArray();
    public TModuleInfo parentInfo;
    public AcArrayList<UpgradeModuleInfoRec> upgradesList = new AcArrayList<>();
    public TModuleInfoList bundledItems = null;
    /**
     * IsSuperseded ignores a supercededBy that points back at this same item.
     */
    public TModuleInfo supercededBy;
    public boolean canDownload = false;
    public boolean isModule = false;
    public boolean accIsNewEnough = true;
    public boolean isOldVersion = false;
    public String unstrippedNotes;
    
    public void Free () {
        if (bundledItems != null) {
            bundledItems.Free();
        }
        if (supercedeList != null) {
            supercedeList.Free();
        }
        if (excludedList != null) {
            excludedList.Free();
        }
        if (upgradesList != null) {
            upgradesList.clear();
        }
        super.Free();
    }
    
    /**
     * Strings are shared. The two ID lists are copied into the copy's own arrays, and upgradesList
     * gets a new list holding the same records. bundledItems is rebuilt by DoDuplicate, with the
     * copy passed along. shortName, parentInfo, supercededBy and unstrippedNotes keep their
     * defaults in the copy.
     */
    public TModuleInfo Duplicate () {
        TModuleInfo retVal;
        retVal = new TModuleInfo();
        retVal.modID = modID;
        retVal.installStatus = installStatus;
        retVal.purchaseTime = purchaseTime;
        retVal.size = size;
        retVal.price = price;
        retVal.code = code;
        retVal.title = title;
        retVal.filename = filename;
        retVal.version = version;
        retVal.currVersion = currVersion;
        retVal.requiredAccVersion = requiredAccVersion;
        retVal.link = link;
        retVal.path = path;
        retVal.notes = notes;
        retVal.supercedeList.CopyFrom(supercedeList, supercedeList.NumLongInts());
        retVal.excludedList.CopyFrom(excludedList, excludedList.NumLongInts());
        retVal.upgradesList = new AcArrayList<>();
        retVal.upgradesList.addAll(upgradesList);
        retVal.canDownload = canDownload;
        retVal.isModule = isModule;
        retVal.accIsNewEnough = accIsNewEnough;
        retVal.isOldVersion = isOldVersion;
        if (bundledItems != null) {
            {
                VarParameter<TModuleInfoList> _refretVal_bundledItems = new VarParameter<TModuleInfoList>(retVal.bundledItems);
                bundledItems.DoDuplicate(_refretVal_bundledItems, retVal);
                retVal.bundledItems = _refretVal_bundledItems.Value;
            }
        } else {
            retVal.bundledItems = null;
        }
        return retVal;
    }
    
    /**
     * accIsNewEnough is true at once for a required version equal to '0'. Otherwise the global
     * build string is fetched on first need and cached. The result is true when
     * IsFirstVersionNewer reports the build newer than required, or when the build's leading
     * characters, as many as the required string has, equal the required string. Example: build
     * 7.2.1 against required 7.2 compares 7.2 with 7.2 and passes.
     */
    public void SetRequiredVersion (String reqAccVersion) {
        requiredAccVersion = reqAccVersion;
        accIsNewEnough = RemObjects.Elements.System.__Global.op_Equality(reqAccVersion, '0');
        if (!accIsNewEnough) {
            boolean hasError;
            hasError = false;
            if (RemObjects.Elements.System.__Global.op_Equality(__Global.gProgramBuildVersion, "")) {
                {
                    VarParameter<String> _refgProgramBuildVersion = new VarParameter<String>(__Global.gProgramBuildVersion);
                    VarParameter<Boolean> _refhasError = new VarParameter<Boolean>(hasError);
                    lanroRo.__Global.GetBuildVersionCodeString(_refgProgramBuildVersion, _refhasError);
                    __Global.gProgramBuildVersion = _refgProgramBuildVersion.Value;
                    hasError = _refhasError.Value;
                }
            }
            {
                VarParameter<Boolean> _refhasError = new VarParameter<Boolean>(hasError);
                accIsNewEnough = p030Settings.__Global.IsFirstVersionNewer(__Global.gProgramBuildVersion, requiredAccVersion, _refhasError);
                hasError = _refhasError.Value;
            }
            if (!accIsNewEnough) {
                accIsNewEnough = lanroRo.__Global.StringsAreEqual(zenroVio.__Global.COPY(__Global.gProgramBuildVersion, 1, requiredAccVersion == null ? 0 : requiredAccVersion.length()), requiredAccVersion, false, false);
            }
        }
    }
    
    /**
     * A positive size is returned as cached. Otherwise it is summed from bundled items whose
     * installStatus is 0. Example: statuses 0, 1, 0 with sizes 10, 20, 30 give 40. A sum of 0
     * leaves the item to be recomputed on the next call.
     */
    public int GetSize () {
        int iIndex;
        int tempInt;
        if (size <= 0) {
            size = 0;
            if (bundledItems != null) {
                for (iIndex = 1, tempInt = bundledItems.NumItems(); iIndex <= tempInt; ++ iIndex) {
                    if (bundledItems.GetItem(iIndex).installStatus == 0) {
                        size = size + bundledItems.GetItemSize(iIndex);
                    }
                }
            }
        }
        return size;
    }
    
    /**
     * Example: a child whose own supercededBy is null returns true when its parent's supercededBy
     * names another item.
     */
    public boolean IsSuperseded () {
        boolean retVal;
        retVal = supercededBy != null && supercededBy != this;
        if (parentInfo != null && !retVal) {
            retVal = parentInfo.IsSuperseded();
        }
        return retVal;
    }
    
    /**
     * Runtime type descriptor whose new__2 creates an empty TModuleInfo; GetMetaClass returns the
     * shared Instance.
     */
    public static class MetaClass extends TObject.MetaClass {
        protected MetaClass () {
            super();
        }
        
        public java.lang.Class ActualType () {
            return TModuleInfo.class;
        }
        
        public Object new__2 () {
            return new TModuleInfo();
        }
        
        public static final MetaClass Instance = new MetaClass();
    }
    
    public TObject.MetaClass GetMetaClass () {
        return MetaClass.Instance;
    }
}
