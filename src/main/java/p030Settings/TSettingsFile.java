/*
 * Base for settings files kept as fixed-layout binary files. ITSettingsFile finds or creates the
 * file and checks its stored revision. Subclasses override GetDataInfo to map a data type and
 * 1-based index to a byte position and length, and the read and write methods use that mapping to
 * move a buffer or a long int through the package helpers. The open TFile in fTheFile is shared by
 * these methods, so ITSettingsFile has to run before ReadDataType or WriteDataType. Items 0 and 1
 * form a header of two 4-byte values, and item 0 holds the revision number.
 */
package p030Settings;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import caltaNex.TRecord;

import zalviVan.TFile;

//// this class is to deal with a settings file.
public class TSettingsFile extends TObject {
    /**
     * Handle to the settings file; set by ITSettingsFile and closed and disposed in Free.
     */
    public TFile fTheFile;

    public void ITSettingsFile(short rsFileNameItem, TFile destFolder, int openSettingsFileFlags, /*var*/ @ValueTypeParameter VarParameter<Boolean> hasError) {
        String theName;
        boolean fileOK;
        int revNumber = 0;
        int openFileFlags = 0;

        // Bit 2 of openSettingsFileFlags takes the name from resource list 10450 instead of the
        // preferences file-name list; rsFileNameItem picks the entry in either list.
        if ((openSettingsFileFlags & 2) != 0x00)
            theName = lanroRo.__Global.GetResourceString((short) 10450, (short) rsFileNameItem);
        else
            theName = lanroRo.__Global.GetResourceString((short) p001Global.__Global.gPreferencesFileNamesID, (short) rsFileNameItem);

        caltaNex.__Global.WinLogException("## ITSettingsFile", "theName", theName, rsFileNameItem);

        // Bit 1 of openSettingsFileFlags adds 1 to the fixed open flags 224 passed to the file
        // lookup.
        openFileFlags = 224;
        if ((openSettingsFileFlags & 1) != 0x00)
            openFileFlags++;

        {
            VarParameter<TFile> __localValue= new VarParameter<TFile>(fTheFile);
            // Finds or creates theName in destFolder and stores the handle in fTheFile; a false
            // result becomes hasError.
            fileOK = zalviVan.__Global.GetNewFileFromRefFileOK(theName, 18009, destFolder, openFileFlags, __localValue);
            fTheFile = __localValue.Value;
        }

        hasError.Value = !fileOK;

        // Only a file that already existed has a revision to check; a freshly created one is left
        // for the subclass initializer to fill.
        if (!hasError.Value.booleanValue() && !zalviVan.__Global.GetFileWasCreated(fTheFile)) {
            {
                int offset = 0;
                VarParameter<Boolean> __localValue= new VarParameter<Boolean>(hasError.Value.booleanValue());
                // Reads header item 0, 4 bytes at position 0, and decodes a long int from offset 0
                // of that buffer.
                ByteBuffer __localPointer= ReadDataType((short) 0, 0, false, __localValue);
                {
                    VarParameter<Integer> __localValue1= new VarParameter<Integer>(offset);
                    VarParameter<Integer> __localValue2= new VarParameter<Integer>(revNumber);
                    ByteBufferReaderWriter.GetLongIntValue(__localPointer, __localValue1, __localValue2);
                    revNumber = __localValue2.Value;
                }
                hasError.Value = __localValue.Value.booleanValue();
            }

            // A failed revision read is not reported as an error. Otherwise hasError is set when
            // the stored revision is above GetRevNumber. With the base value 0, a stored 0 passes
            // and 1 or more sets hasError.
            if (hasError.Value.booleanValue())
                hasError.Value = false;
            else
                hasError.Value = (revNumber > GetRevNumber());
        }

        caltaNex.__Global.WinLogException("## ITSettingsFile", "at END", "hasError", (short) (hasError.Value.booleanValue() ? 1 : 0));

    }

    @Override
    public void Free() {
        VarParameter<TFile> __localValue= new VarParameter<TFile>(fTheFile);

        // Closes before disposing. DoDisposeTFile gets the field by reference, and whatever it
        // leaves there is stored back before TObject.Free runs.
        zalviVan.__Global.CloseTFile(fTheFile, true);
        zalviVan.__Global.DoDisposeTFile(__localValue);
        fTheFile = __localValue.Value;
        super.Free();
    }

    /**
     * Highest revision ITSettingsFile accepts without error; 0 in this class.
     */
    public int GetRevNumber() {
        return 0;
    }

    /**
     * The base layout knows only the header: type 0 at bytes 0-3 and type 1 at bytes 4-7. That is
     * why the subclasses start their records at 8.
     */
    public void GetDataInfo(short dataType, int iData, /*var*/ @ValueTypeParameter VarParameter<Integer> filePos, /*var*/ @ValueTypeParameter VarParameter<Integer> numBytes) {
        switch (dataType) {
            case 0: {
                filePos.Value = 0;
                numBytes.Value = 4;
            }
            break;
            case 1: {
                filePos.Value = 4;
                numBytes.Value = 4;
            }
            break;
            default: {
                // Unknown types give position -1 and length 0, so ReadDataType returns an empty
                // buffer for them.
                filePos.Value = -1;
                numBytes.Value = 0;
            }
            break;
        }

    }

    /**
     * Does nothing in this class.
     */
    public void SetDataInfo(short dataType, Object myObject, ByteBuffer myBBG) {
    }

    /**
     * This class has no record positions and reports -1; ReadDataRecord passes whatever comes back
     * on to ReadDataTRecord.
     */
    public void GetDataRecordPos(short dataType, int iData, /*var*/ @ValueTypeParameter VarParameter<Integer> filePos) {
        filePos.Value = -1;
    }

    /**
     * Creates and initializes a plain TRecord; dataType is not used here.
     */
    public void AllocDataRecordObject(short dataType, /*var*/ VarParameter<TRecord> theRecord) {
        theRecord.Value = new TRecord();
        theRecord.Value.ITRecord();
    }

    public void ReadDataRecord(short dataType, int iData, TRecord theRecord, boolean closeTheSettingsFile, /*var*/ @ValueTypeParameter VarParameter<Boolean> hasError) {
        int filePos = 0;
        VarParameter<Integer> __localValue= new VarParameter<Integer>(filePos);

        // The position comes from GetDataRecordPos, not from GetDataInfo, so record reads follow
        // only overrides of GetDataRecordPos.
        GetDataRecordPos(dataType, iData, __localValue);
        filePos = __localValue.Value;

        hasError.Value = false;

        {
            VarParameter<Boolean> __localValue1= new VarParameter<Boolean>(hasError.Value.booleanValue());
            __Global.ReadDataTRecord(this, filePos, theRecord, closeTheSettingsFile, __localValue1);
            hasError.Value = __localValue1.Value.booleanValue();
        }

    }

    public void ReadLongInt(short dataType, int iData, /*var*/ @ValueTypeParameter VarParameter<Integer> theItem, boolean closeTheSettingsFile, /*var*/ @ValueTypeParameter VarParameter<Boolean> hasError) {
        int filePos;
        int numBytes;
        TFile theFile;

        filePos = 0;
        numBytes = 0;

        //  Set the file pointer and the size of the record 
        caltaNex.__Global.WinLogException("## TSettingsFile.ReadLongInt", "BEGIN", "iData", (int) iData);
        hasError.Value = false;

        {
            VarParameter<Integer> __localValue= new VarParameter<Integer>(filePos);
            VarParameter<Integer> __localValue1= new VarParameter<Integer>(numBytes);
            // Only filePos from the layout is used below; numBytes is fetched but not passed on.
            GetDataInfo(dataType, iData, __localValue, __localValue1);
            filePos = __localValue.Value;
            numBytes = __localValue1.Value;
        }

        // ** open scope for my own file      
        {
            VarParameter<Boolean> __localValue= new VarParameter<Boolean>(hasError.Value.booleanValue());
            // Gets the settings file for filePos. On failure nothing is read and theItem keeps its
            // incoming value.
            theFile = __Global.GetSettingsTFile(this, filePos, __localValue);
            hasError.Value = __localValue.Value.booleanValue();
        }

        if (!hasError.Value.booleanValue()) {
            {
                VarParameter<Integer> __localValue= new VarParameter<Integer>(theItem.Value);
                VarParameter<Boolean> __localValue1= new VarParameter<Boolean>(hasError.Value.booleanValue());
                // Reads the long int at filePos into theItem and reports the read result through
                // hasError.
                theFile.PosReadLongInt(__localValue, filePos, true, __localValue1);
                theItem.Value = __localValue.Value;
                hasError.Value = __localValue1.Value.booleanValue();
            }
        }

        // The file is closed only when the read succeeded and the caller asked for it; with
        // closeTheSettingsFile false it stays open.
        if (!hasError.Value.booleanValue() && closeTheSettingsFile) {
            {
                TFile __localPointer= theFile;
                zalviVan.__Global.CloseTFile(__localPointer, true);
            }

        }

        // ** close scope for my own file
        caltaNex.__Global.WinLogException("## TSettingsFile.ReadLongInt", "END", "iData", (int) iData);

    }

    public ByteBuffer ReadDataType(short dataType, int iData, boolean closeTheSettingsFile, /*var*/ @ValueTypeParameter VarParameter<Boolean> hasError) {
        int filePos;
        int numBytes;
        ByteBuffer someBytes;
        ByteBuffer swappedDataPtr;

        filePos = 0;
        numBytes = 0;
        hasError.Value = false;

        {
            VarParameter<Integer> __localValue= new VarParameter<Integer>(filePos);
            VarParameter<Integer> __localValue1= new VarParameter<Integer>(numBytes);
            GetDataInfo(dataType, iData, __localValue, __localValue1);
            filePos = __localValue.Value;
            numBytes = __localValue1.Value;
        }

        // The buffer is sized exactly to the field length from GetDataInfo, for example 4 bytes
        // for type 0.
        someBytes = ByteBuffer.allocate(numBytes);

        zalviVan.__Global.CheckSetEndianness(fTheFile, someBytes);
        swappedDataPtr = someBytes;

        if (!hasError.Value.booleanValue()) {
            {
                VarParameter<Boolean> __localValue= new VarParameter<Boolean>(hasError.Value.booleanValue());
                // Fills numBytes bytes starting at filePos. The buffer is returned even when this
                // fails, so callers have to check hasError.
                __Global.ReadDataPtr(this, filePos, numBytes, swappedDataPtr, closeTheSettingsFile, __localValue);
                hasError.Value = __localValue.Value.booleanValue();
            }
        }

        if (swappedDataPtr != someBytes)
            ((Buffer) swappedDataPtr).reset();

        return someBytes;

    }

    public void WriteDataType(short dataType, int iData, ByteBuffer theAddress, boolean closeTheSettingsFile, /*var*/ @ValueTypeParameter VarParameter<Boolean> hasError) {
        int filePos;
        int numBytes;
        ByteBuffer someBytes;

        filePos = 0;
        numBytes = 0;

        caltaNex.__Global.WinLogException("## WriteDataType", "at BEGIN", "dataType", dataType);
        hasError.Value = false;

        {
            VarParameter<Integer> __localValue= new VarParameter<Integer>(filePos);
            VarParameter<Integer> __localValue1= new VarParameter<Integer>(numBytes);
            // numBytes comes from GetDataInfo for the type, not from the size of theAddress.
            GetDataInfo(dataType, iData, __localValue, __localValue1);
            filePos = __localValue.Value;
            numBytes = __localValue1.Value;
        }

        someBytes = theAddress;

        if (!hasError.Value.booleanValue()) {
            {
                VarParameter<Boolean> __localValue= new VarParameter<Boolean>(hasError.Value.booleanValue());
                // Writes numBytes bytes from the caller's buffer at filePos, closing the file
                // afterwards only if closeTheSettingsFile asks for it.
                __Global.WriteDataPtr(this, filePos, numBytes, someBytes, closeTheSettingsFile, __localValue);
                hasError.Value = __localValue.Value.booleanValue();
            }
        }

        caltaNex.__Global.WinLogException("## WriteDataType", "at End", "numBytes", (int) numBytes);

        if (someBytes != theAddress)
            ((Buffer) someBytes).reset();


    }

    public void ReadStr(short dataType, int iData, /*var*/ VarParameter<byte[]> theItem, boolean closeTheSettingsFile, /*var*/ @ValueTypeParameter VarParameter<Boolean> hasError) {
        ByteBuffer bbg;
        {
            VarParameter<Boolean> __localValue= new VarParameter<Boolean>(hasError.Value.booleanValue());
            // The array handed back below is the buffer's backing array, sized by GetDataInfo. It
            // is returned even if the read failed.
            bbg = ReadDataType(dataType, iData, closeTheSettingsFile, __localValue);
            hasError.Value = __localValue.Value.booleanValue();
        }
        // hand back the buffer's backing array
        theItem.Value = bbg.array();
    }

    @Override
    public TObject.MetaClass GetMetaClass() {
        return TSettingsFile.MetaClass.Instance;
    }

    public static class MetaClass extends TObject.MetaClass {
        public static final MetaClass Instance = new MetaClass();
        protected MetaClass() {
        }

        @Override
        public Class ActualType() {
            return TSettingsFile.class;
        }

        @Override
        public Object new__2() {
            // Returns a bare instance; fTheFile stays unset until an initializer such as
            // ITSettingsFile runs.
            return new TSettingsFile();
        }
    }

}
