package p030Settings;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import zalviVan.TFile;

/**
 * Settings file of the installed Bible texts. After the revision and the item count come the
 * default text display (type 52) and the default tool display (type 54); then one slot per text,
 * 1-based: VersionInfoRec (60; its name is type 58 and its tail, a VersionTypeRec, type 59), the
 * path name (51), the text's VerseDisplayRec (53) and its FolderRec (2). Type 50 is a whole slot.
 */
public class TTextSettingsFile extends TSettingsFile
{
    public int fFirstSlotPos;
    public int fPathNamePos;
    public int fVerseDisplayRecPos;
    public int fFolderRecPos;

    /**
     * aRev1SettingsFile is the main settings file of an older revision to take values from; it
     * may be nil. A newly created file gets the revision, a zero count and both default displays.
     * The file is closed on every path.
     */
    public void ITTextSettingsFile(TFile destFolder, TAccordanceSettingsFile aRev1SettingsFile, boolean useVersion7Names, @ValueTypeParameter VarParameter<Boolean> hasError) {
        VersionInfoRec myVersionInfoRec = null;
        VerseDisplayRec myVerseDisplayRec = null;
        HelpsDisplayRec myHelpsDisplayRec = null;

        ITSettingsFile((short) 3, destFolder, (useVersion7Names ? 0 : 2), hasError);
        fFirstSlotPos = 8 + __Global.GetRecordSize(myVerseDisplayRec) + __Global.GetRecordSize(myHelpsDisplayRec);
        fPathNamePos = __Global.GetRecordSize(myVersionInfoRec);
        fVerseDisplayRecPos = fPathNamePos + jalreTor.__Global.SizeOfStr(255);
        fFolderRecPos = fVerseDisplayRecPos + __Global.GetRecordSize(myVerseDisplayRec);
        if (zalviVan.__Global.GetFileWasCreated(this.fTheFile) && !hasError.Value) {
            __Global.FillSimpleSettingsInitialFile(this, useVersion7Names, 0, hasError);
            if (!hasError.Value)
                WriteDataType((short) 52, 0, __Global.GetByteBufferFromVerseDisplayRec(new VerseDisplayRec()), false, hasError);
            if (!hasError.Value)
                WriteDataType((short) 54, 0, __Global.GetByteBufferFromHelpsDisplayRec(new HelpsDisplayRec()), false, hasError);
        }
        zalviVan.__Global.CloseTFile(this.fTheFile, true);
    }

    @Override
    public int GetRevNumber() {
        return 1;
    }

    /**
     * The size of one text slot.
     */
    public int GetSlotSize() {
        FolderRec myFolderRec = null;
        return fFolderRecPos + __Global.GetRecordSize(myFolderRec);
    }

    @Override
    public void GetDataInfo(short dataType, int iData, @ValueTypeParameter VarParameter<Integer> filePos, @ValueTypeParameter VarParameter<Integer> numBytes) {
        VersionInfoRec myVersionInfoRec = null;
        VersionTypeRec myVersionTypeRec = null;
        VerseDisplayRec myVerseDisplayRec = null;
        HelpsDisplayRec myHelpsDisplayRec = null;
        FolderRec myFolderRec = null;
        int slotPos;

        // Slot iData (1-based) starts at fFirstSlotPos + (iData - 1) * slot size.
        slotPos = fFirstSlotPos + (iData - 1) * GetSlotSize();
        switch (dataType) {
            case 50 -> {
                filePos.Value = slotPos;
                numBytes.Value = GetSlotSize();
            }
            case 51 -> {
                filePos.Value = slotPos + fPathNamePos;
                numBytes.Value = jalreTor.__Global.SizeOfStr(255);
            }
            case 52 -> {
                filePos.Value = 8;
                numBytes.Value = __Global.GetRecordSize(myVerseDisplayRec);
            }
            case 53 -> {
                filePos.Value = slotPos + fVerseDisplayRecPos;
                numBytes.Value = __Global.GetRecordSize(myVerseDisplayRec);
            }
            case 54 -> {
                filePos.Value = 8 + __Global.GetRecordSize(myVerseDisplayRec);
                numBytes.Value = __Global.GetRecordSize(myHelpsDisplayRec);
            }
            // 58, 59 and 60 overlap: the name and the tail are the two parts of the VersionInfoRec.
            case 58 -> {
                filePos.Value = slotPos;
                numBytes.Value = jalreTor.__Global.SizeOfStr(31);
            }
            case 59 -> {
                filePos.Value = slotPos + jalreTor.__Global.SizeOfStr(31);
                numBytes.Value = __Global.GetRecordSize(myVersionTypeRec);
            }
            case 60 -> {
                filePos.Value = slotPos;
                numBytes.Value = __Global.GetRecordSize(myVersionInfoRec);
            }
            case 2 -> {
                filePos.Value = slotPos + fFolderRecPos;
                numBytes.Value = __Global.GetRecordSize(myFolderRec);
            }
            default -> super.GetDataInfo(dataType, iData, filePos, numBytes);
        }
    }

    @Override
    public TObject.MetaClass GetMetaClass() {
        return TTextSettingsFile.MetaClass.Instance;
    }

    public static class MetaClass extends TSettingsFile.MetaClass {
        public static final TTextSettingsFile.MetaClass Instance = new TTextSettingsFile.MetaClass();

        protected MetaClass() {
        }

        @Override
        public Class ActualType() {
            return TTextSettingsFile.class;
        }

        @Override
        public Object new__2() {
            return new TTextSettingsFile();
        }
    }

}
