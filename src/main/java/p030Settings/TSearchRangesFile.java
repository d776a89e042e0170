/*
 * Opens the search-ranges settings file, which is resource name item 14, through the shared
 * TSettingsFile setup, and fills it with initial contents when it was just created. It also works
 * out where each field lives. The three offset fields are computed once during initialization.
 * GetDataInfo then uses them to turn a data type and a 1-based record index into a byte position
 * and length. Records start at byte 8, after the two 4-byte header items that the base class
 * handles.
 */
package p030Settings;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import zalviVan.TFile;

public class TSearchRangesFile extends TSettingsFile {
    /**
     * Offset of the FolderRec inside one record: SizeOfStr(31) plus twice SizeOfStr(255).
     */
    public int fFolderInfoRecPos;
    public int fRangeDefinition1Pos;
    public int fRangeDefinition2Pos;

    public void ITSearchRangesFile(TFile destFolder, /*var*/ @ValueTypeParameter VarParameter<Boolean> hasError) {
        {
            VarParameter<Boolean> __localValue= new VarParameter<Boolean>(hasError.Value.booleanValue());
            ITSettingsFile((short) 14, destFolder, 0, __localValue);
            hasError.Value = __localValue.Value.booleanValue();
        }
        // The offsets are set before the initial fill, so any GetDataInfo lookup made during the
        // fill sees the final layout. ITSettingsFile itself only reads type 0, which goes to the
        // base class and uses none of them.
        fRangeDefinition1Pos = jalreTor.__Global.SizeOfStr(31);
        fRangeDefinition2Pos = fRangeDefinition1Pos + jalreTor.__Global.SizeOfStr(255);
        fFolderInfoRecPos = fRangeDefinition2Pos + jalreTor.__Global.SizeOfStr(255);

        // Only a file that was just created and opened without error gets initial contents; an
        // existing file keeps its data.
        if ((zalviVan.__Global.GetFileWasCreated(fTheFile) && !hasError.Value.booleanValue())) {
            {
                VarParameter<Boolean> __localValue= new VarParameter<Boolean>(hasError.Value.booleanValue());
                __Global.FillSimpleSettingsInitialFile(this,  true, 0, __localValue);
                hasError.Value = __localValue.Value.booleanValue();
            }
        }

        // The file is closed on every path, whether or not setup failed.
        zalviVan.__Global.CloseTFile(fTheFile, true);

    }

    @Override
    public void GetDataInfo(short dataType, int iData, /*var*/ @ValueTypeParameter VarParameter<Integer> filePos, /*var*/ @ValueTypeParameter VarParameter<Integer> numBytes) {
        SearchRangeDefaultRec mySearchRangeDefaultRec = null;
        FolderRec myFolderRec = null;

        // Worked example, with R as the record size: type 252 for iData=3 starts at 8 + 2*R +
        // fRangeDefinition1Pos. The two record locals above stay null and are only handed to
        // GetRecordSize.
        filePos.Value = 8;

        switch (dataType) {
            case 250: {
                filePos.Value = filePos.Value + (iData - 1) * __Global.GetRecordSize(mySearchRangeDefaultRec);
                numBytes.Value = __Global.GetRecordSize(mySearchRangeDefaultRec);
            }
            break;
            case 251: {
                filePos.Value = filePos.Value + (iData - 1) * __Global.GetRecordSize(mySearchRangeDefaultRec);
                numBytes.Value = jalreTor.__Global.SizeOfStr(31);
            }
            break;
            case 252: {
                filePos.Value = filePos.Value + (iData - 1) * __Global.GetRecordSize(mySearchRangeDefaultRec) + fRangeDefinition1Pos;
                numBytes.Value = jalreTor.__Global.SizeOfStr(255);
            }
            break;
            case 253: {
                filePos.Value = filePos.Value + (iData - 1) * __Global.GetRecordSize(mySearchRangeDefaultRec) + fRangeDefinition2Pos;
                numBytes.Value = jalreTor.__Global.SizeOfStr(255);
            }
            break;
            case 2: {
                filePos.Value = filePos.Value + (iData - 1) * __Global.GetRecordSize(mySearchRangeDefaultRec) + fFolderInfoRecPos;
                numBytes.Value = __Global.GetRecordSize(myFolderRec);
            }
            break;
            // Any other type, including header items 0 and 1, falls back to the base layout.
            default: {
                super.GetDataInfo(dataType, iData, filePos, numBytes);
            }
            break;
        }

    }

    @Override
    public TObject.MetaClass GetMetaClass() {
        return TSearchRangesFile.MetaClass.Instance;
    }

    public static class MetaClass extends TSettingsFile.MetaClass {
        public static final MetaClass Instance = new MetaClass();
        protected MetaClass() {
        }

        @Override
        public Class ActualType() {
            return TSearchRangesFile.class;
        }

        /**
         * Returns an uninitialized instance; its offsets and file handle are only set once
         * ITSearchRangesFile runs.
         */
        @Override
        public Object new__2() {
            return new TSearchRangesFile();
        }
    }

}
