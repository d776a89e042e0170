/*
 * Sets up the user times file in the user preferences folder and reports the sizes of its items.
 * ITUserTimesFile opens the file with item 8, writes defaults into a newly created file when no
 * error was reported, and then closes it.
 */
package p030Settings;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

public class TUserTimesFile extends TSettingsFile
{
    public void ITUserTimesFile(@ValueTypeParameter VarParameter<Boolean> hasError) {
        ITSettingsFile((short) 8, __Global.gUserPreferencesFolder,0, hasError);
        if (zalviVan.__Global.GetFileWasCreated(this.fTheFile) && !hasError.Value)
            __Global.FillSimpleSettingsInitialFile(this, true, 0, hasError);
        zalviVan.__Global.CloseTFile(this.fTheFile, true);
    }

     /**
      * Codes 540 to 542 give only a length and leave filePos at -1, so iData is not used. 540
      * spans a TimeInfoRec, and 541 and 542 are two bytes each. Other codes go to the base method
      * with filePos already set to -1.
      */
     @Override
     public void GetDataInfo(short dataType, int iData, @ValueTypeParameter VarParameter<Integer> filePos, @ValueTypeParameter VarParameter<Integer> numBytes)
     {
         TimeInfoRec myTimeInfoRec;

         myTimeInfoRec = null;
         filePos.Value = -1;
         switch (dataType) {
             case 540 -> numBytes.Value = __Global.GetRecordSize(myTimeInfoRec);
             case 541 -> numBytes.Value = 2;
             case 542 -> numBytes.Value = 2;
             default -> super.GetDataInfo(dataType, iData, filePos, numBytes);
         }
     }

    @Override
    public TObject.MetaClass GetMetaClass() {
        return TUserTimesFile.MetaClass.Instance;
    }

    public static class MetaClass extends TSettingsFile.MetaClass {
        public static final TUserTimesFile.MetaClass Instance = new TUserTimesFile.MetaClass();

        protected MetaClass() {
        }

        @Override
        public Class ActualType() {
            return TUserTimesFile.class;
        }

        @Override
        public Object new__2() {
            return new TUserTimesFile();
        }
    }

}
