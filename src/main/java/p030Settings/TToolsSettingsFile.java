/*
 * Sets up a tools settings file and maps where each piece of data sits inside it. The file holds
 * tool records of ToolsDefaultRec size, which start after byte 8. ITToolsSettingsFile opens the
 * file through ITSettingsFile, works out the field offsets inside one record, writes defaults into
 * a newly created file and closes it. GetDataInfo adds those offsets to a record's start to turn a
 * data type code and a 1-based record index into a byte position and length. Codes it does not
 * handle go to TSettingsFile, and MetaClass lets the object framework create instances by type.
 */
package p030Settings;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import zalviVan.TFile;

public class TToolsSettingsFile extends TSettingsFile
{
    /**
     * Byte offsets inside one tool record, set only by ITToolsSettingsFile. GetDataInfo adds them
     * for codes 103, 104, 108 and 109, so they stay 0 and point at the record start until that
     * method has run.
     */
    public int fPathNamePos;
    public int fHelpsDisplayRecPos;
    public int fGraphicsDisplayRecPos;
    public int fWdFreqDisplayRecPos;

    /**
     * ITSettingsFile and the fill step read and update hasError. Defaults are written only when
     * the file was just created and no error was reported.
     */
    public void ITToolsSettingsFile(final TFile destFolder, final boolean useVersion7Names, final boolean isUserTool, @ValueTypeParameter VarParameter<Boolean> hasError) {
        VersionInfoRec myVersionInfoRec;
        StatisticsDisplayRec myStatisticsDisplayRec;
        GraphicsDisplayRec myGraphicsDisplayRec;
        HelpsDefaultRec myHelpsDefaultRec;
        short rsFileNameItem;

        // These locals stay null; they only choose the GetRecordSize overload by their declared
        // type.
        myVersionInfoRec = null;
        myHelpsDefaultRec = null;
        myStatisticsDisplayRec = null;
        myGraphicsDisplayRec = null;
        if (isUserTool)
            rsFileNameItem = 17;
        else
            rsFileNameItem = 4;
        // User tools use item 17 and other tools item 4. The version-7 flag maps to mode 0,
        // otherwise 2.
        ITSettingsFile(rsFileNameItem, destFolder, (useVersion7Names ? 0 : 2), hasError);
        // The path string follows the VersionInfoRec at the record start, and the HelpsDisplayRec
        // follows that 255-character string. For example, a 40-byte VersionInfoRec puts the path
        // at 40 and the display record at 40 plus SizeOfStr(255).
        fPathNamePos = __Global.GetRecordSize(myVersionInfoRec);
        fHelpsDisplayRecPos = fPathNamePos + jalreTor.__Global.SizeOfStr(255);
        // The graphics offset is the sum of the HelpsDefaultRec and StatisticsDisplayRec sizes.
        // The word-frequency record starts right after the GraphicsDisplayRec.
        fGraphicsDisplayRecPos = __Global.GetRecordSize(myHelpsDefaultRec) + __Global.GetRecordSize(myStatisticsDisplayRec);
        fWdFreqDisplayRecPos = fGraphicsDisplayRecPos + __Global.GetRecordSize(myGraphicsDisplayRec);
        // All four offsets are already set when the fill starts.
        if (zalviVan.__Global.GetFileWasCreated(this.fTheFile) && !hasError.Value)
            __Global.FillSimpleSettingsInitialFile(this, useVersion7Names, 0, hasError);
        // This runs on every path, so the file is closed after setup even when hasError is set.
        zalviVan.__Global.CloseTFile(this.fTheFile, true);
    }

    @Override
    public int GetRevNumber() {
        return 1;
    }

    /**
     * Every case starts at byte 8 and steps by the full ToolsDefaultRec size per record, counting
     * iData from 1. So iData 1 starts at 8 and iData 3 at 8 plus two record sizes, and numBytes is
     * the length of the part asked for.
     */
    @Override
    public void GetDataInfo(short dataType, int iData, @ValueTypeParameter VarParameter<Integer> filePos, @ValueTypeParameter VarParameter<Integer> numBytes)
    {
        HelpsDefaultRec myHelpsDefaultRec;
        ToolDetailsDefaultRec myToolDetailsDefaultRec;
        ToolsDefaultRec myToolsDefaultRec;
        VersionInfoRec myVersionInfoRec;
        HelpsDisplayRec myHelpsDisplayRec;
        VersionTypeRec myVersionTypeRec;
        GraphicsDisplayRec myGraphicsDisplayRec;
        WdFreqDisplayRec myWdFreqDisplayRec;
        FolderRec myFolderRec;
        int iToolsFolderOffset;

        myHelpsDefaultRec = null;
        myToolDetailsDefaultRec = null;
        myToolsDefaultRec = null;
        myVersionInfoRec = null;
        myHelpsDisplayRec = null;
        myVersionTypeRec = null;
        myGraphicsDisplayRec = null;
        myWdFreqDisplayRec = null;
        myFolderRec = null;
        // The folder record follows the HelpsDefaultRec and the ToolDetailsDefaultRec inside each
        // tool record.
        iToolsFolderOffset = __Global.GetRecordSize(myHelpsDefaultRec) + __Global.GetRecordSize(myToolDetailsDefaultRec);

        filePos.Value = 8;
        switch (dataType) {
            // Code 100 covers a whole tool record.
            case 100 -> {
                filePos.Value = filePos.Value + (iData - 1) * __Global.GetRecordSize(myToolsDefaultRec);
                numBytes.Value = __Global.GetRecordSize(myToolsDefaultRec);
            }
            // Codes 101 and 102 begin at the record start and differ only in length: a
            // HelpsDefaultRec or a VersionInfoRec.
            case 101 -> {
                filePos.Value = filePos.Value + (iData - 1) * __Global.GetRecordSize(myToolsDefaultRec);
                numBytes.Value = __Global.GetRecordSize(myHelpsDefaultRec);
            }
            case 102 -> {
                filePos.Value = filePos.Value + (iData - 1) * __Global.GetRecordSize(myToolsDefaultRec);
                numBytes.Value = __Global.GetRecordSize(myVersionInfoRec);
            }
            case 103 -> {
                filePos.Value = filePos.Value + (iData - 1) * __Global.GetRecordSize(myToolsDefaultRec) + fPathNamePos;
                numBytes.Value = jalreTor.__Global.SizeOfStr(255);
            }
            case 104 -> {
                filePos.Value = filePos.Value + (iData - 1) * __Global.GetRecordSize(myToolsDefaultRec) + fHelpsDisplayRecPos;
                numBytes.Value = __Global.GetRecordSize(myHelpsDisplayRec);
            }
            // Codes 105 and 106 split the record start into a 31-character string and the
            // VersionTypeRec right after it.
            case 105 -> {
                filePos.Value = filePos.Value + (iData - 1) * __Global.GetRecordSize(myToolsDefaultRec);
                numBytes.Value = jalreTor.__Global.SizeOfStr(31);
            }
            case 106 -> {
                filePos.Value = filePos.Value + (iData - 1) * __Global.GetRecordSize(myToolsDefaultRec) + jalreTor.__Global.SizeOfStr(31);
                numBytes.Value = __Global.GetRecordSize(myVersionTypeRec);
            }
            // Code 107 reads the ToolDetailsDefaultRec placed after the HelpsDefaultRec.
            case 107 -> {
                filePos.Value = filePos.Value + (iData - 1) * __Global.GetRecordSize(myToolsDefaultRec) + __Global.GetRecordSize(myHelpsDefaultRec);
                numBytes.Value = __Global.GetRecordSize(myToolDetailsDefaultRec);
            }
            case 108 -> {
                filePos.Value = filePos.Value + (iData - 1) * __Global.GetRecordSize(myToolsDefaultRec) + fGraphicsDisplayRecPos;
                numBytes.Value = __Global.GetRecordSize(myGraphicsDisplayRec);
            }
            case 109 -> {
                filePos.Value = filePos.Value + (iData - 1) * __Global.GetRecordSize(myToolsDefaultRec) + fWdFreqDisplayRecPos;
                numBytes.Value = __Global.GetRecordSize(myWdFreqDisplayRec);
            }
            case 2 -> {
                filePos.Value = filePos.Value + (iData - 1) * __Global.GetRecordSize(myToolsDefaultRec) + iToolsFolderOffset;
                numBytes.Value = __Global.GetRecordSize(myFolderRec);
            }
            default -> super.GetDataInfo(dataType, iData, filePos, numBytes);
        }
    }

    @Override
    public TObject.MetaClass GetMetaClass() {
        return TToolsSettingsFile.MetaClass.Instance;
    }

    /**
     * Shared singleton that reports this class. new__2 only constructs an instance; the setup is
     * done by ITToolsSettingsFile.
     */
    public static class MetaClass extends TSettingsFile.MetaClass {
        public static final TToolsSettingsFile.MetaClass Instance = new TToolsSettingsFile.MetaClass();

        protected MetaClass() {
        }

        @Override
        public Class ActualType() {
            return TToolsSettingsFile.class;
        }

        @Override
        public Object new__2() {
            return new TToolsSettingsFile();
        }
    }

}
