/*
 * Sets up the user notes settings file and maps its record layout. ITUserNotesSettingsFile opens
 * the file with item 16. It then either writes defaults into a newly created file or reads the
 * stored revision number, and closes the file in both cases. GetDataInfo turns a data type and a
 * 1-based record index into a byte range. Records are of UserDefaultRec size and start after byte
 * 8, and codes it does not handle go to TSettingsFile.
 */
package p030Settings;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import java.nio.ByteBuffer;

import zalviVan.TFile;

public class TUserNotesSettingsFile extends TSettingsFile
{

    // Reads the stored revision number; the value is not used further.
    void checkVersionNumber()
    {
        VarParameter<Boolean> hasError;
        ByteBuffer infoPtr;
        VarParameter<Integer> offset;
        VarParameter<Integer> revNumber;

        // The read uses its own error flag, so a failure here does not reach the caller's
        // hasError. The long integer is taken from offset 0 of data type 0.
        offset = new VarParameter<>(0);revNumber = new VarParameter<>(0);
        hasError = new VarParameter<>(false);
        infoPtr = ReadDataType((short) 0, 0, (false), hasError);
        ByteBufferReaderWriter.GetLongIntValue(infoPtr, offset, revNumber);
    }

    public void ITUserNotesSettingsFile(final TFile destFolder, @ValueTypeParameter VarParameter<Boolean> hasError) {
        ITSettingsFile((short) 16, destFolder, 0, hasError);
        // The else branch runs for an existing file and also for a new file when hasError is
        // already set.
        if (zalviVan.__Global.GetFileWasCreated(this.fTheFile) && !hasError.Value)
            __Global.FillSimpleSettingsInitialFile(this, true, 0, hasError);
        else
            checkVersionNumber();
        zalviVan.__Global.CloseTFile(this.fTheFile, true);
    }

    @Override
    public int GetRevNumber() {
        return 1;
    }

    /**
     * Each case starts at 8 and steps by the UserDefaultRec size per record, counting iData from
     * 1.
     */
    @Override
    public void GetDataInfo(short dataType, int iData, @ValueTypeParameter VarParameter<Integer> filePos, @ValueTypeParameter VarParameter<Integer> numBytes)
    {
        FolderRec myFolderRec;
        UserDefaultRec myUserDefaultRec;
        NotesDisplayRec myNotesDisplayRec;
        int kUserNotesFolderOffset;
        int kUserNotesDisplayOffset;

        myFolderRec = null;
        myUserDefaultRec = null;
        myNotesDisplayRec = null;
        // Each user record holds a 31-character string, then a 255-character string, then the
        // FolderRec, then the NotesDisplayRec. These two offsets mark where the last two begin.
        kUserNotesFolderOffset = (jalreTor.__Global.SizeOfStr(31) + jalreTor.__Global.SizeOfStr(255));
        kUserNotesDisplayOffset = (jalreTor.__Global.SizeOfStr(31) + jalreTor.__Global.SizeOfStr(255) + __Global.GetRecordSize(myFolderRec));

        filePos.Value = 8;
        switch (dataType) {
            // Code 200 is a whole user record; 201 and 202 are its two leading strings.
            case 200 -> {
                filePos.Value = filePos.Value + (iData - 1) * __Global.GetRecordSize(myUserDefaultRec);
                numBytes.Value = __Global.GetRecordSize(myUserDefaultRec);
            }
            case 201 -> {
                filePos.Value = filePos.Value + (iData - 1) * __Global.GetRecordSize(myUserDefaultRec);
                numBytes.Value = jalreTor.__Global.SizeOfStr(31);
            }
            case 202 -> {
                filePos.Value = filePos.Value + (iData - 1) * __Global.GetRecordSize(myUserDefaultRec) + jalreTor.__Global.SizeOfStr(31);
                numBytes.Value = jalreTor.__Global.SizeOfStr(255);
            }
            case 2 -> {
                filePos.Value = filePos.Value + (iData - 1) * __Global.GetRecordSize(myUserDefaultRec) + kUserNotesFolderOffset;
                numBytes.Value = __Global.GetRecordSize(myFolderRec);
            }
            // For iData 2, the notes display record starts at 8 plus one UserDefaultRec size plus
            // kUserNotesDisplayOffset.
            case 203 -> {
                filePos.Value = filePos.Value + (iData - 1) * __Global.GetRecordSize(myUserDefaultRec) + kUserNotesDisplayOffset;
                numBytes.Value = __Global.GetRecordSize(myNotesDisplayRec);
            }
            default -> super.GetDataInfo(dataType, iData, filePos, numBytes);
        }
    }

    @Override
    public TObject.MetaClass GetMetaClass() {
        return TUserNotesSettingsFile.MetaClass.Instance;
    }

    /**
     * Shared singleton that reports this class. new__2 only constructs; ITUserNotesSettingsFile
     * does the setup.
     */
    public static class MetaClass extends TSettingsFile.MetaClass {
        public static final TUserNotesSettingsFile.MetaClass Instance = new TUserNotesSettingsFile.MetaClass();

        protected MetaClass() {
        }

        @Override
        public Class ActualType() {
            return TUserNotesSettingsFile.class;
        }

        @Override
        public Object new__2() {
            return new TUserNotesSettingsFile();
        }
    }

}
