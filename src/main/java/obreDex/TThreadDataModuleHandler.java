package obreDex;

import ObjIntf.TObject;

import torreVo.TThreadData;

/**
 * The job of a module-handler thread (an install or an update run in the background) as its
 * TThreadManagerModuleHandler reads it: the handler whose document hears of the progress, whether
 * it is an Easy Install (and whether maps and timeline were installed then), the number of files,
 * and for updates the number updated and the alert (string list and index) to show at the end.
 */
public class TThreadDataModuleHandler extends TThreadData {
    public TModuleHandler fModuleHandler;
    public boolean fIsEasyInstall;
    public boolean fDoInstallMaps;
    public boolean fDoInstallTime;
    public int fNumUpdated;
    public int fTotalFiles;
    public int fUpdatesAlertIndex;
    public int fUpdatesAlertStrListID;

    public TThreadDataModuleHandler() {
        super();
        fModuleHandler = null;
        fIsEasyInstall = false;
        fDoInstallMaps = false;
        fDoInstallTime = false;
        fNumUpdated = 0;
        fTotalFiles = 0;
        fUpdatesAlertIndex = 0;
        fUpdatesAlertStrListID = 0;
    }

    @Override
    public TObject.MetaClass GetMetaClass() {
        return MetaClass.Instance;
    }

    public static class MetaClass extends TThreadData.MetaClass {
        public static final MetaClass Instance = new MetaClass();

        protected MetaClass() {
        }

        @Override
        public Class ActualType() {
            return TThreadDataModuleHandler.class;
        }

        @Override
        public Object new__2() {
            return new TThreadDataModuleHandler();
        }
    }
}
