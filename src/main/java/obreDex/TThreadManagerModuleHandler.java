/*
 * Manages the thread that does module work and reports back to the originating document. UpdateUI
 * rounds the thread's progress: a positive value is scaled by 1024 and forwarded to the module
 * handler, and a negative value triggers Free. Free builds a dictionary, sends it as document
 * action 10, disposes of it and then destroys the manager. For easy installs the dictionary holds
 * two install flags; otherwise it holds an optional updates alert. Both methods read their data
 * through fThreadData cast to TThreadDataModuleHandler.
 */
package obreDex;

import ObjIntf.TObject;

import RemObjects.Elements.System.VarParameter;

import lanroRo.TDictionary;

import torreVo.TProtoThreadManager;
import torreVo.TThreadData;

public class TThreadManagerModuleHandler extends TProtoThreadManager {

    public void ITThreadManager() {
        super.ITThreadManager();
    }

    public void Free() {
        TDictionary aDict = null;
        TThreadData fThreadData;
        TThreadDataModuleHandler moduleHandler = null;
        String sNum;

        fThreadData = this.fThreadData;
        // The fields read below come from the thread data only when it is a module-handler record.
        if (fThreadData instanceof TThreadDataModuleHandler) {
            moduleHandler = (TThreadDataModuleHandler) fThreadData;
        }
        if (moduleHandler.fIsEasyInstall) {
            VarParameter dictRef = new VarParameter<TDictionary>(aDict);
            lanroRo.__Global.CreateDictionary(dictRef);
            aDict = (TDictionary) dictRef.Value;

            // Each key names its value type as a suffix, matching the setter used for it.
            lanroRo.__Global.SetDictionaryBoolean(aDict, "atlas.installed BOOLEAN", moduleHandler.fDoInstallMaps);
            lanroRo.__Global.SetDictionaryBoolean(aDict, "timeline.installed BOOLEAN", moduleHandler.fDoInstallTime);

            // The dictionary is disposed of only after it has been sent to the originating
            // document.
            __Global.SendDocAction((short) 10, aDict, moduleHandler.fModuleHandler.fFromDoc);

            VarParameter disposeRef = new VarParameter<TDictionary>(aDict);
            lanroRo.__Global.DoDisposeDictionary(disposeRef);
            aDict = (TDictionary) disposeRef.Value;

        } else {
            VarParameter dictRef = new VarParameter<TDictionary>(aDict);
            lanroRo.__Global.CreateDictionary(dictRef);
            aDict = (TDictionary) dictRef.Value;

            // The alert fields are set only for a nonzero alert index; otherwise an empty
            // dictionary is still sent with action 10.
            if (moduleHandler.fUpdatesAlertIndex != 0) {
                sNum = "";
                // The inserted text stays empty unless something was updated. For example, 3
                // updates give the number as text.
                if (moduleHandler.fNumUpdated > 0) {
                    VarParameter sNumRef = new VarParameter<String>(sNum);
                    lanroRo.__Global.OTNumToString(moduleHandler.fNumUpdated, sNumRef);
                    sNum = (String) sNumRef.Value;
                }
                lanroRo.__Global.SetDictionaryNumber(aDict, "updates.alert.strListID LONGINT", moduleHandler.fUpdatesAlertStrListID);
                lanroRo.__Global.SetDictionaryNumber(aDict, "updates.alert.index LONGINT", moduleHandler.fUpdatesAlertIndex);
                lanroRo.__Global.SetDictionaryString(aDict, "updates.alert.insert Str", sNum);
            }
            __Global.SendDocAction((short) 10, aDict, moduleHandler.fModuleHandler.fFromDoc);

            VarParameter disposeRef = new VarParameter<TDictionary>(aDict);
            lanroRo.__Global.DoDisposeDictionary(disposeRef);
            aDict = (TDictionary) disposeRef.Value;

        }
        // Destroy runs last, after the dictionary has been sent and disposed of in either branch.
        super.Destroy();
    }

    public void UpdateUI() {
        super.UpdateUI();
        // Progress is rounded to a whole number. Its sign picks the branch: positive reports size,
        // negative finishes, zero does nothing.
        int aProgress = caltaNex.__Global.RoundToL(fThreadData.GetThreadProgress());
        if (aProgress > 0) {
            TThreadDataModuleHandler moduleHandler = null;
            TThreadData fThreadData;
            fThreadData = this.fThreadData;
            if (fThreadData instanceof TThreadDataModuleHandler) {
                moduleHandler = (TThreadDataModuleHandler) fThreadData;
            }
            // A progress of 5 is reported as a size of 5120, together with the handler's total
            // file count.
            moduleHandler.fModuleHandler.UpdateProgressSize(1024 * aProgress, moduleHandler.fTotalFiles, false);
        }
        else if (aProgress < 0) {
            // A negative progress ends the work. Free sends the completion action and destroys
            // this manager.
            Free();
        }
    }



    // MetaClass
    public TObject.MetaClass GetMetaClass() {
        return TThreadManagerModuleHandler.MetaClass.Instance;
    }



    // Metaclass methods
    public static class MetaClass extends TProtoThreadManager.MetaClass {
        public static final TThreadManagerModuleHandler.MetaClass Instance = new TThreadManagerModuleHandler.MetaClass();
        protected MetaClass() {}

        public Object new__2() {
            return new TThreadManagerModuleHandler();
        }

        public Class ActualType() {
            return TThreadManagerModuleHandler.class;
        }
    }
}
