/*
 * Opens the syntax settings file, which is resource name item 31, and fills it with initial
 * contents when it was just created. GetDataInfo then maps each syntax field to a byte range.
 * Record iData starts at 8 + (iData-1) times the record size, past the two 4-byte header items.
 * Each field adds a fixed offset built from SizeOfStr(31) and SizeOfStr(255).
 */
package p030Settings;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import zalviVan.TFile;

public class TSyntaxSettingsFile extends TSettingsFile {
    public void ITSyntaxSettingsFile(TFile destFolder, /*var*/ @ValueTypeParameter VarParameter<Boolean> hasError) {
        {
            VarParameter<Boolean> __localValue= new VarParameter<Boolean>(hasError.Value.booleanValue());
            ITSettingsFile((short) 31, destFolder, 0, __localValue);
            hasError.Value = __localValue.Value.booleanValue();
        }

        // Initial contents are written only for a newly created file that opened without error.
        if ((zalviVan.__Global.GetFileWasCreated(fTheFile) && !hasError.Value.booleanValue())) {
            {
                VarParameter<Boolean> __localValue= new VarParameter<Boolean>(hasError.Value.booleanValue());
                __Global.FillSimpleSyntaxInitialFile(this, __localValue);
                hasError.Value = __localValue.Value.booleanValue();
            }
        }

        // The file is closed on every path, error or not.
        zalviVan.__Global.CloseTFile(fTheFile, true);
    }

    @Override
    public void GetDataInfo(short dataType, int iData, /*var*/ @ValueTypeParameter VarParameter<Integer> filePos, /*var*/ @ValueTypeParameter VarParameter<Integer> numBytes) {
        SyntaxDefaultRec mySyntaxDefaultRec = null;
        // Example, with S31 = SizeOfStr(31), S255 = SizeOfStr(255) and R = record size: type 179
        // for iData=2 starts at 8 + R + 2*S31 + S255 and is S255 bytes long.
        filePos.Value = 8;

        switch (dataType) {
            // Type 175 covers the whole record, and type 176 covers its first S31-sized field at
            // offset 0.
            case 175: {
                filePos.Value = filePos.Value + (iData - 1) * __Global.GetRecordSize(mySyntaxDefaultRec);
                numBytes.Value = __Global.GetRecordSize(mySyntaxDefaultRec);
            }
            break;
            case 176: {
                filePos.Value = filePos.Value + (iData - 1) * __Global.GetRecordSize(mySyntaxDefaultRec);
                numBytes.Value = jalreTor.__Global.SizeOfStr(31);
            }
            break;
            case 177: {
                filePos.Value = filePos.Value + (iData - 1) * __Global.GetRecordSize(mySyntaxDefaultRec) + jalreTor.__Global.SizeOfStr(31);
                numBytes.Value = jalreTor.__Global.SizeOfStr(31);
            }
            break;
            case 178: {
                filePos.Value = filePos.Value + (iData - 1) * __Global.GetRecordSize(mySyntaxDefaultRec) + jalreTor.__Global.SizeOfStr(31) * 2;
                numBytes.Value = jalreTor.__Global.SizeOfStr(255);
            }
            break;
            case 179: {
                filePos.Value = filePos.Value + (iData - 1) * __Global.GetRecordSize(mySyntaxDefaultRec)+ jalreTor.__Global.SizeOfStr(31) * 2 + jalreTor.__Global.SizeOfStr(255);
                numBytes.Value = jalreTor.__Global.SizeOfStr(255);
            }
            break;
            // The offset of type 180 counts two S31 fields and three S255 fields, then 2 more
            // bytes, before its 2-byte field.
            case 180: {
                filePos.Value = filePos.Value + (iData - 1) * __Global.GetRecordSize(mySyntaxDefaultRec)+ jalreTor.__Global.SizeOfStr(31) * 2 + jalreTor.__Global.SizeOfStr(255) * 3 + 2;
                numBytes.Value = 2;
            }
            break;
            // Header items 0 and 1 and any other type use the base layout.
            default: {
                super.GetDataInfo(dataType, iData, filePos, numBytes);
            }
            break;
        }

    }

    @Override
    public TObject.MetaClass GetMetaClass() {
        return TSyntaxSettingsFile.MetaClass.Instance;
    }

    public static class MetaClass extends TSettingsFile.MetaClass {
        public static final MetaClass Instance = new MetaClass();
        protected MetaClass() {
        }

        @Override
        public Class ActualType() {
            return TSyntaxSettingsFile.class;
        }

        @Override
        public Object new__2() {
            // Returns an uninitialized instance; fTheFile is only set once ITSyntaxSettingsFile
            // runs.
            return new TSyntaxSettingsFile();
        }
    }

}
