/*
 * Sets up the user groups settings file in the user preferences folder and maps where its records
 * lie. ITUserGroupsFile opens the file with item 30, writes default groups into a newly created
 * file and closes it. GetDataInfo turns a data type and a 1-based record index into a byte
 * position and length, and sends other codes to TSettingsFile.
 */
package p030Settings;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

public class TUserGroupsFile extends TSettingsFile
{
     /**
      * This method takes no error parameter, so a local VarParameter collects the result of
      * ITSettingsFile. Its value is copied back before deciding whether to fill.
      */
     public void ITUserGroupsFile() {
         boolean hasError;
         VarParameter<Boolean> hasErrorParam;
         hasError = false;
         hasErrorParam = new VarParameter<>(hasError);
         ITSettingsFile((short) 30, __Global.gUserPreferencesFolder, 0, hasErrorParam);
         hasError = hasErrorParam.Value;
         if (zalviVan.__Global.GetFileWasCreated(this.fTheFile) && !hasError)
             __Global.FillSimpleUserGroupsInitialFile(this, hasErrorParam);
         // Closes the file whatever the outcome of setup.
         zalviVan.__Global.CloseTFile(this.fTheFile, true);
     }

     /**
      * Records of UserGroupsDefaultRec size follow an 8-byte start, so iData 2 begins at 8 plus
      * one record size.
      */
     @Override
     public void GetDataInfo(short dataType, int iData, @ValueTypeParameter VarParameter<Integer> filePos, @ValueTypeParameter VarParameter<Integer> numBytes)
     {
         UserGroupsDefaultRec myUserGroupsDefaultRec;
         FolderRec myFolderRec;

         myUserGroupsDefaultRec = null;
         myFolderRec = null;
         filePos.Value = 8;
         switch (dataType) {
             case 325 -> {
                 filePos.Value = filePos.Value + (iData - 1) * __Global.GetRecordSize(myUserGroupsDefaultRec);
                 numBytes.Value = __Global.GetRecordSize(myUserGroupsDefaultRec);
             }
             // Code 2 gives the folder record, which follows a 31-character string at the start of
             // each group record.
             case 2 -> {
                 filePos.Value = filePos.Value + (iData - 1) * __Global.GetRecordSize(myUserGroupsDefaultRec) + jalreTor.__Global.SizeOfStr(31);
                 numBytes.Value = __Global.GetRecordSize(myFolderRec);
             }
             default -> super.GetDataInfo(dataType, iData, filePos, numBytes);
         }
     }

    @Override
    public TObject.MetaClass GetMetaClass() {
        return TUserGroupsFile.MetaClass.Instance;
    }

    public static class MetaClass extends TSettingsFile.MetaClass {
        public static final TUserGroupsFile.MetaClass Instance = new TUserGroupsFile.MetaClass();

        protected MetaClass() {
        }

        @Override
        public Class ActualType() {
            return TUserGroupsFile.class;
        }

        @Override
        public Object new__2() {
            return new TUserGroupsFile();
        }
    }

}
