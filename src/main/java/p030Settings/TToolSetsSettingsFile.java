/*
 * Keeps tool set data in a settings file in the user preferences folder. ITToolSetsSettingsFile
 * runs the inherited initialisation, computes fixed byte offsets, then either writes blank initial
 * content (file just created) or loads the tool set tables into the public lists. Reads and writes
 * go through ReadDataType, WriteDataType and FillDataTypeH, which rely on GetDataInfo to turn a
 * data type code and index into a file position and byte count. Codes 350–352 have fixed
 * positions; 353–356 only give a per-item size. The lists are null until loaded, and stay null
 * when the stored count is zero.
 */
package p030Settings;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import zenroVio.AcArrayList;

public class TToolSetsSettingsFile extends TSettingsFile {

    /**
     * Tool set names, one 32-byte entry per successful read; may hold fewer than fNumToolSets
     * entries if a read fails.
     */
    public AcArrayList<byte[]> fToolSetNames;
    public AcArrayList<byte[]> fToolSetItemNames;
    /**
     * Running totals of item counts per tool set; the last entry is the total number of item names
     * to read.
     */
    public AcArrayList<Integer> fToolSetItemSum;
    public AcArrayList<ToolSetRec> fToolSetInfo;
    /**
     * Tool set count stored as a 4-byte value at data type 352.
     */
    public int fNumToolSets;
    /**
     * The three positions below are computed once in ITToolSetsSettingsFile and read by
     * GetDataInfo.
     */
    public int fLongIntFillerPos;
    public int fStringFillerPos;
    public int fToolSettingsPos;

    /**
     * Must be called after construction (MetaClass.new__2 only allocates) before any list field is
     * used.
     */
    public void ITToolSetsSettingsFile(short resID)
    {
        // hadError is passed in fresh VarParameter wrappers that are never read back, so it stays
        // false here.
        boolean hadError=false;

        // the error state of the inherited initialisation is not read back
        ITSettingsFile(resID, __Global.gUserPreferencesFolder, 0, new VarParameter<>(hadError));
        // layout: revision number, long int block, string block, tool set settings
        fLongIntFillerPos = 4;
        // 100 four-byte values: 4 + 400 = 404.
        fStringFillerPos = fLongIntFillerPos + (100 * 4);
        // 100 strings of SizeOfStr(255) bytes each, stored as 10 blocks of 10.
        fToolSettingsPos = fStringFillerPos + ((10 * 10 * jalreTor.__Global.SizeOfStr(255)));
        hadError = false;
        fNumToolSets = 0;
        fToolSetNames=null;
        fToolSetItemNames=null;
        fToolSetItemSum=null;
        fToolSetInfo=null;
        if (!hadError)
        {
            // Which path runs depends only on whether the file was just created.
            if (zalviVan.__Global.GetFileWasCreated(fTheFile))
                FillInitialFile(new VarParameter<>(hadError));
            else
                UpdateToolSetsInfo(new VarParameter<>(hadError));

        }

        zalviVan.__Global.CloseTFile(fTheFile , true);
    }

    /**
     * Writes blank content in layout order: revision number at code 0, 100 zero longs, ten blocks
     * of empty strings, then a tool set count of 0. Each step runs only if all earlier ones
     * succeeded. The error flag goes through a fresh errParam per call and is copied back into
     * hadError.
     */
    void FillInitialFile(/*var*/@ValueTypeParameter VarParameter<Boolean> hadError) {
        short i;
        byte[] tSName;
        int tInt;
        int[] lIntInfo;
        byte[][] tSInfo;
        ByteBuffer myBBG;
        VarParameter<Boolean> errParam;

        tSName = new byte[((short) (0x00ff) + 1)];
        lIntInfo = new int[100];
        tSInfo = new byte[10][255 + 1];

        {
            // Code 0 is not handled here, so GetDataInfo passes its position and size to the
            // inherited method.
            tInt = GetRevNumber();

            myBBG = jalreTor.__Global.ToByteBuffer(tInt);
            i = (short) 0;
            errParam = new VarParameter<>(hadError.Value);
            WriteDataType(i, (short) 0, myBBG, false, errParam);
            hadError.Value = errParam.Value;
            if (!hadError.Value)
            {
                {
                    i = (short) 100;
                    // With i = 100, _limit is 101 and _count runs 1..100, zeroing indices 0..99.
                    int _limit=i+1;for(int _count=1;_count<_limit;_count++){ {
                        lIntInfo[_count - 1] = 0;
                    } }
                }
                i = (short) 350;
                myBBG = jalreTor.__Global.ToByteBuffer(lIntInfo);
                errParam = new VarParameter<>(hadError.Value);
                // Writes the whole 400-byte block that GetDataInfo reports for code 350.
                WriteDataType(i, (short) 0, myBBG, false, errParam);
                hadError.Value = errParam.Value;
                if (!hadError.Value)
                {
                    {
                        i = (short) (jalreTor.__Global.SizeOfStr(255) - 1);
                        int _limit=i+1;for(int _count=0;_count<_limit;_count++){ {
                            tSName[_count] = (byte) 0;
                        } }
                    }
                    {
                        // Copies the zeroed string into each of the 10 rows, indices 0..9.
                        int _limit=(short) 9 + 1;for(int _count=0;_count<_limit;_count++){ {
                            zenroVio.__Global.ArrayCopy(tSName , tSInfo[_count], jalreTor.__Global.SizeOfStr(255));
                        } }
                    }
                    i = 0;
                    // i is incremented before use, so blocks 1..10 are written. Code 351 with
                    // iData i goes to fStringFillerPos + (i-1)*10*SizeOfStr(255), which fills all
                    // 100 string slots.
                    while ((i< (short) 10) && (!hadError.Value)) {
                        i++;
                        myBBG = jalreTor.__Global.ToByteBuffer(tSInfo);
                        errParam = new VarParameter<>(hadError.Value);
                        WriteDataType((short) 351, i, myBBG, false, errParam);
                        hadError.Value = errParam.Value;
                    }
                }
                if (!hadError.Value)
                {
                    tInt = 0;
                    myBBG = jalreTor.__Global.ToByteBuffer(tInt);
                    errParam = new VarParameter<>(hadError.Value);
                    // A stored count of 0 makes UpdateToolSetsInfo leave every list null.
                    WriteDataType((short) 352, (short) 0, myBBG, false, errParam);
                    hadError.Value = errParam.Value;
                }
            }
            if (!hadError.Value)
                zalviVan.__Global.FlushTFile(fTheFile);
        }
    }

    /**
     * Loads the tables in a fixed order because later steps depend on earlier ones. The count
     * (352) sizes the names (353), records (354) and item sums (355). The last item sum then sizes
     * the item names (356). Each section runs only while no error has been reported.
     */
    void UpdateToolSetsInfo(/*var*/@ValueTypeParameter VarParameter<Boolean> hadError) {
        ByteBuffer myBBG = null;
        int lInt;
        byte[] tempArrayOfByte = null;
        boolean myResult;
        int tInt;
        int iCntr;
        int tempAOffset;
        int tempLen;
        VarParameter<Boolean> errParam;
        VarParameter<Integer> offsetParam;
        VarParameter<byte[]> byteParam;
        hadError.Value = false;
        {
            lInt = 0;
            errParam = new VarParameter<>(hadError.Value);
            myBBG = ReadDataType((short) 352, (short) 0, false, errParam);
            hadError.Value = errParam.Value;

            VarParameter<Integer> numParam = new VarParameter<>(fNumToolSets);
            // Parses the 4-byte count from offset 0 of the block read at 352.
            ByteBufferReaderWriter.GetLongIntValue(myBBG , new VarParameter<>(lInt), numParam);
            fNumToolSets = numParam.Value;
            if (!hadError.Value)
            {
                if (fNumToolSets > 0)
                {
                    ByteBuffer tempBlockPtr = null;
                    errParam = new VarParameter<>(hadError.Value);
                    VarParameter<ByteBuffer> bufParam = new VarParameter<>(tempBlockPtr);
                    // fNumToolSets is passed as the number of items to load into one buffer.
                    __Global.FillDataTypeH(this, (short) 353, bufParam, false, fNumToolSets, errParam);
                    tempBlockPtr = bufParam.Value;
                    hadError.Value = errParam.Value;
                    ((Buffer) tempBlockPtr).position(0);
                    tempAOffset = 0;
                    tempLen = 32;

                    fToolSetNames = new AcArrayList<>();
                    for (iCntr = 0; iCntr <= fNumToolSets - 1; iCntr++) {
                        offsetParam = new VarParameter<>(tempAOffset);
                        byteParam = new VarParameter<>(tempArrayOfByte);
                        // GetArrayOfByteValue advances tempAOffset through offsetParam, so each
                        // call reads the next 32-byte slot.
                        myResult = ByteBufferReaderWriter.GetArrayOfByteValue(tempBlockPtr, offsetParam, tempLen, byteParam);
                        tempAOffset = offsetParam.Value;
                        tempArrayOfByte = byteParam.Value;
                        if (myResult) {
                            fToolSetNames.add(tempArrayOfByte);
                        }
                    }
                    tempBlockPtr = null;
                }
                else
                    fToolSetNames=null;
            }
        }
        {
            if (!hadError.Value)
            {
                if (fNumToolSets > 0)
                {
                    ByteBuffer tempBlockPtr = null;
                    errParam = new VarParameter<>(hadError.Value);
                    VarParameter<ByteBuffer> bufParam = new VarParameter<>(tempBlockPtr);
                    __Global.FillDataTypeH(this, (short) 354, bufParam, false, fNumToolSets, errParam);
                    tempBlockPtr = bufParam.Value;
                    hadError.Value = errParam.Value;
                    ((Buffer) tempBlockPtr).position(0);
                    tempAOffset = 0;
                    fToolSetInfo = new AcArrayList<>();
                    for (iCntr = 0; iCntr <= fNumToolSets - 1; iCntr++) {
                        fToolSetInfo.add(__Global.GetFromByteBufferToolSetRec(tempBlockPtr, tempAOffset));
                        // Records are read back to back, so each offset is the previous one plus
                        // that record's size.
                        tempAOffset += __Global.GetRecordSize(fToolSetInfo.get(iCntr));
                    }
                    tempBlockPtr = null;
                }
                else
                    fToolSetInfo=null;
            }
        }
        {
            if (!hadError.Value)
            {
                if (fNumToolSets > 0)
                {
                    myBBG = null;
                    errParam = new VarParameter<>(hadError.Value);
                    VarParameter<ByteBuffer> bufParam = new VarParameter<>(myBBG);
                    __Global.FillDataTypeH(this, (short) 355, bufParam, false, fNumToolSets, errParam);
                    myBBG = bufParam.Value;
                    hadError.Value = errParam.Value;
                    ((Buffer) myBBG).position(0);
                    tempAOffset = 0;
                    VarParameter<AcArrayList<Integer>> listParam = new VarParameter<>(fToolSetItemSum);
                    // Reads fNumToolSets values from the block whose items GetDataInfo sizes at 2
                    // bytes each.
                    ByteBufferReaderWriter.GetArrayListOfIntValue(myBBG, new VarParameter<>(tempAOffset), fNumToolSets, listParam);
                    fToolSetItemSum = listParam.Value;
                    myBBG = null;
                }
                else
                    fToolSetItemSum=null;
            }
        }
        {
            if (!hadError.Value)
            {
                if (fNumToolSets > 0)
                {
                    // The last running total is the number of item names across all tool sets.
                    // Example: sums 3, 5, 9 load 9 names.
                    tInt = fToolSetItemSum.get(fNumToolSets - 1).intValue();
                    myBBG = null;
                    errParam = new VarParameter<>(hadError.Value);
                    VarParameter<ByteBuffer> bufParam = new VarParameter<>(myBBG);
                    __Global.FillDataTypeH(this, (short) 356, bufParam, false, tInt, errParam);
                    myBBG = bufParam.Value;
                    hadError.Value = errParam.Value;
                    ((Buffer) myBBG).position(0);
                    tempAOffset = 0;
                    tempLen = 32;
                    fToolSetItemNames = new AcArrayList<>();
                    Integer _value = (fToolSetItemSum.get(fNumToolSets - 1));
                    {
                        // lInt is the inclusive loop bound, total minus one; with total 9 the loop
                        // runs iCntr 0..8.
                        if(_value != null) lInt = (int)_value - 1;
                        else lInt = 0;
                    }
                    for (iCntr = 0; iCntr <= lInt; iCntr++) {
                        offsetParam = new VarParameter<>(tempAOffset);
                        byteParam = new VarParameter<>(tempArrayOfByte);
                        myResult = ByteBufferReaderWriter.GetArrayOfByteValue(myBBG, offsetParam, tempLen, byteParam);
                        tempAOffset = offsetParam.Value;
                        tempArrayOfByte = byteParam.Value;
                        if (myResult) {
                            fToolSetItemNames.add(tempArrayOfByte);
                        }
                    }
                }
                else
                    fToolSetItemNames=null;
            }
        }
        // Closes the file once all sections have run or an error stopped them.
        zalviVan.__Global.CloseTFile(fTheFile , true);
    }

    @Override
    public void Free() {
        fToolSetNames=null;
        fToolSetItemNames=null;
        fToolSetItemSum=null;
        fToolSetInfo=null;
        super.Free();
    }

    @Override
    public void GetDataInfo(short dataType, int iData, /*var*/@ValueTypeParameter VarParameter<Integer> filePos, /*var*/@ValueTypeParameter VarParameter<Integer> numBytes) {
        ToolSetRec myToolSetRec = null;
        filePos.Value = -1;


        switch(dataType){
            case 350 : {
                filePos.Value = fLongIntFillerPos;
                // 100 long ints of 4 bytes each, giving 400 bytes, the same as the gap between the
                // first two offsets.
                numBytes.Value = 100;
                {
                    numBytes.Value = numBytes.Value.intValue() * 4;
                };
            };break;
            case 351 : {
                {
                    numBytes.Value = 10;
                    numBytes.Value = numBytes.Value.intValue() * jalreTor.__Global.SizeOfStr(255);
                };
                // iData counts from 1. iData 1 maps to fStringFillerPos and iData 2 to
                // fStringFillerPos + 10*SizeOfStr(255).
                filePos.Value = (fStringFillerPos + (iData - 1) * numBytes.Value.intValue());
            };break;
            case 352 : {
                filePos.Value = fToolSettingsPos;
                numBytes.Value = 4;
            };break;
            case 353 : case 356 : {
                {
                    // Tool set names and item names share the same per-item size.
                    numBytes.Value = jalreTor.__Global.SizeOfStr(31);
                };
            };break;
            case 354 : {
                {
                    // Size of one ToolSetRec, taken from GetRecordSize.
                    numBytes.Value = __Global.GetRecordSize(myToolSetRec);
                };
            };break;
            case 355 : {
                numBytes.Value = 2;
            };break;
            default:{
                // Other codes, such as the revision number at 0, are passed through wrappers so
                // the inherited results can be copied back.
                VarParameter filePosParam = new VarParameter<Integer>(filePos.Value);
                VarParameter numBytesParam = new VarParameter<Integer>(numBytes.Value);
                super.GetDataInfo(dataType, iData, filePosParam, numBytesParam);
                filePos.Value = (Integer) filePosParam.Value;
                numBytes.Value = (Integer) numBytesParam.Value;
            };
        }
    }

    /**
     * Factory used through the TObject metaclass system: new__2 builds an uninitialised instance
     * and ActualType reports this class.
     */
    public static class MetaClass extends TSettingsFile.MetaClass {
        protected MetaClass() {}

        @Override
        public Object new__2(){
            return new TToolSetsSettingsFile();
        }
        @Override
        public Class ActualType() {
            return TToolSetsSettingsFile.class;
        }

        /**
         * Single shared metaclass instance, returned by GetMetaClass.
         */
        public static final MetaClass Instance = new MetaClass();
    }

    @Override
    public TObject.MetaClass GetMetaClass(){
        return MetaClass.Instance;
    }

}
