package zalviVan;

import AndroidLogger.AndroidLogger_2;
import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;
import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.regex.Pattern;

import zenroVio.AcArrayList;
import zenroVio.TCharArray;

import lanroRo.TByteBuffer;
import lanroRo.TDoubleArray;
import lanroRo.TIntArray;
import lanroRo.TLongIntArray;
import lanroRo.TStrArray;
import galveFen.StorageInfo;

/**
 * Static helpers that move fixed-size records between a TFile and in-memory arrays, plus lookups
 * for files in folders. Every reader and writer reports failure through hasError and takes atFPos
 * as the byte offset in the file.
 */
public class __Global {

    /**
     * Reads iNum 16-bit values from atFPos and appends each one, sign-extended to int, to
     * myIntArrayList0. A negative iNum makes ByteBuffer.allocate throw, and zero appends nothing.
     */
    public static void GetIntArrayList0FromFile(TFile aFile, AcArrayList<Integer> myIntArrayList0, int atFPos, int iNum, @ValueTypeParameter VarParameter<Boolean> hasError) {
        hasError.Value = false;
        int iSize = 2;
        int numFileChars = iNum * iSize;
        ByteBuffer myBBG;
        myBBG = ByteBuffer.allocate(numFileChars);
        // The byte order must be set before the view buffer below is created, because
        // asShortBuffer takes the order the ByteBuffer has at that moment.
        CheckSetEndianness(aFile, myBBG);
        VarParameter parameter;
        VarParameter parameter1 = parameter = new VarParameter<Boolean>(hasError.Value.booleanValue());
        aFile.PosReadFile(myBBG, atFPos, numFileChars, true, parameter);
        hasError.Value = ((Boolean)parameter1.Value).booleanValue();
        // Rewinds so the view starts at the first byte read, whatever position the read left
        // behind.
        myBBG.position(0);
        short[] myShortArray = new short[iNum];
        myBBG.asShortBuffer().get(myShortArray);
        int length = myShortArray.length;
        // The counter runs 1..iNum with length raised by one as the stop value, so the element
        // taken is iCntr - 1.
        int iCntr = 1;
        if (iCntr <= length) {
            length++;
            do {
                myIntArrayList0.add((int) myShortArray[iCntr - 1]);
            }
            while (++iCntr != length);
        }
    }

    /**
     * Same as GetIntArrayList0FromFile but for 4-byte values: iNum values take iNum * 4 bytes, so
     * 10 values read 40 bytes.
     */
    public static void GetLongIntArrayList0FromFile(TFile aFile, AcArrayList<Integer> myLongIntArrayList0, int atFPos, int iNum, @ValueTypeParameter VarParameter<Boolean> hasError) {
        hasError.Value = false;
        int iSize = 4;
        int numFileChars = iNum * iSize;
        ByteBuffer myBBG;
        myBBG = ByteBuffer.allocate(numFileChars);
        CheckSetEndianness(aFile, myBBG);
        VarParameter parameter;
        VarParameter parameter1 = parameter = new VarParameter<Boolean>(hasError.Value.booleanValue());
        aFile.PosReadFile(myBBG, atFPos, numFileChars, true, parameter);
        hasError.Value = ((Boolean)parameter1.Value).booleanValue();
        myBBG.position(0);
        int[] myLongIntArray = new int[iNum];
        myBBG.asIntBuffer().get(myLongIntArray);
        int length = myLongIntArray.length;
        int iCntr = 1;
        if (iCntr <= length) {
            length++;
            do {
                myLongIntArrayList0.add(myLongIntArray[iCntr - 1]);
            }
            while (++iCntr != length);
        }
    }
    
    /**
     * Reads iNum fixed-width string records, each SizeOfStr(15) bytes wide, and appends one raw
     * byte array per record.
     */
    public static void GetsStr15ArrayList0FromFile(TFile aFile, AcArrayList<byte[]> mysStr15ArrayList0, int atFPos, int iNum, @ValueTypeParameter VarParameter<Boolean> hasError) {
        hasError.Value = false;
        int iSize;
        iSize = jalreTor.__Global.SizeOfStr(15);// sizeof(sStr15);
        int numFileChars = iNum * iSize;
        ByteBuffer myBBG;
        myBBG = ByteBuffer.allocate(numFileChars);
        CheckSetEndianness(aFile, myBBG);
        VarParameter parameter;
        VarParameter parameter1 = parameter = new VarParameter<Boolean>(hasError.Value.booleanValue());
        aFile.PosReadFile(myBBG, atFPos, numFileChars, true, parameter);
        hasError.Value = ((Boolean)parameter1.Value).booleanValue();
        int length = iNum - 1;
        int iCntr = 0;
        if (iCntr <= length) {
            length++;
            do {
                byte[] myStr15;
                // get copies iSize bytes into this 16-byte array, so iSize must not exceed 16 or
                // get throws IndexOutOfBoundsException.
                myStr15 = new byte[16];
                // Each record is positioned explicitly at iCntr * iSize, so no rewind after the
                // read is needed. Record 3 starts at byte 3 * iSize.
                myBBG.position(iCntr * iSize);
                myBBG.get(myStr15, 0, iSize);
                mysStr15ArrayList0.add(myStr15);
            }
            while (++iCntr != length);
        }
    }

    /**
     * Same layout as GetsStr15ArrayList0FromFile, with SizeOfStr(31)-wide records copied into
     * 32-byte arrays.
     */
    public static void GetsStr31ArrayList0FromFile(TFile aFile, AcArrayList<byte[]> mysStr31ArrayList0, int atFPos, int iNum, @ValueTypeParameter VarParameter<Boolean> hasError) {
        hasError.Value = false;
        int iSize;
        iSize = jalreTor.__Global.SizeOfStr(31);// sizeof(sStr31);
        int numFileChars = iNum * iSize;
        ByteBuffer myBBG;
        myBBG = ByteBuffer.allocate(numFileChars);
        CheckSetEndianness(aFile, myBBG);
        VarParameter parameter;
        VarParameter parameter1 = parameter = new VarParameter<Boolean>(hasError.Value.booleanValue());
        aFile.PosReadFile(myBBG, atFPos, numFileChars, true, parameter);
        hasError.Value = ((Boolean)parameter1.Value).booleanValue();
        myBBG.position(0);
        int length = iNum - 1;
        int iCntr = 0;
        if (iCntr <= length) {
            length++;
            do {
                byte[] myStr31;
                // iSize must not exceed 32 for the copy below.
                myStr31 = new byte[32];
                myBBG.position(iCntr * iSize);
                myBBG.get(myStr31, 0, iSize);
                mysStr31ArrayList0.add(myStr31);
            }
            while (++iCntr != length);
        }
    }

    /**
     * Same layout, with SizeOfStr(7)-wide records copied into 8-byte arrays. iSize must not exceed
     * 8.
     */
    public static void GetsStr7ArrayList0FromFile(TFile aFile, AcArrayList<byte[]> mysStr7ArrayList0, int atFPos, int iNum, @ValueTypeParameter VarParameter<Boolean> hasError) {
        hasError.Value = false;
        int iSize;
        iSize = jalreTor.__Global.SizeOfStr(7);// sizeof(sStr7);
        int numFileChars = iNum * iSize;
        ByteBuffer myBBG;
        myBBG = ByteBuffer.allocate(numFileChars);
        CheckSetEndianness(aFile, myBBG);
        VarParameter parameter;
        VarParameter parameter1 = parameter = new VarParameter<Boolean>(hasError.Value.booleanValue());
        aFile.PosReadFile(myBBG, atFPos, numFileChars, true, parameter);
        hasError.Value = ((Boolean)parameter1.Value).booleanValue();
        int length = iNum - 1;
        int iCntr = 0;
        if (iCntr <= length) {
            length++;
            do {
                byte[] myStr7;
                myStr7 = new byte[8];
                myBBG.position(iCntr * iSize);
                myBBG.get(myStr7, 0, iSize);
                mysStr7ArrayList0.add(myStr7);
            }
            while (++iCntr != length);
        }
    }

    /**
     * Writes every string of inArray into one block of hSize bytes at atFPos, each string in an
     * equal slot. Sets hasError and writes nothing when inArray is null or empty.
     */
    static public void WriteStrArrayToFile(TFile aFile, TStrArray inArray, int atFPos, int hSize, boolean showErrorAlert, @ValueTypeParameter VarParameter<Boolean> hasError) {
        hasError.Value = (inArray == null);
        String aStr;
        int numItems = 0;
        TByteBuffer aByteBuff = null;
        if (!hasError.Value.booleanValue()) {
            numItems = inArray.NumStrings();
            hasError.Value = numItems <= 0;
        }
        if (!hasError.Value.booleanValue()) {
            // Integer division: 3 strings in hSize 100 give 33-byte slots, and PutStr leaves the
            // last byte unfilled. The full hSize is still written.
            int stringSize = hSize / numItems;
            aByteBuff = new TByteBuffer();
            aByteBuff.ITByteBuffer(hSize);
            int offset = 0;
            // StringAtIndex is 1-based here.
            int index = 1;
            if (index <= numItems) {
                int i = numItems + 1;
                do {
                    aStr = inArray.StringAtIndex(index);
                    aByteBuff.PutStr(offset, stringSize, aStr);
                    offset += stringSize;
                }
                while (++index != i);
            }
            // offset stays 0 only when stringSize is 0, meaning hSize is smaller than the string
            // count (2 bytes for 3 strings). That counts as an error, so nothing is written.
            hasError.Value = offset == 0;
        }
        if (!hasError.Value.booleanValue()) {
            VarParameter parameter;
            VarParameter parameter1 = parameter = new VarParameter<Boolean>(hasError.Value.booleanValue());
            aFile.PosWriteBytes(aByteBuff, atFPos, hSize, showErrorAlert, parameter);
            hasError.Value = ((Boolean)parameter1.Value).booleanValue();
        }
        // The buffer is released on every path once it exists, including after a failed write.
        if (aByteBuff != null)
            aByteBuff.Destroy();
    }

    
    /**
     * Reads numItems strings of stringSize bytes each and adds them to inArray.Value, which must
     * already exist. Entries already there are kept.
     */
    static public void FillStrArrayFromFile(TFile aFile, VarParameter<TStrArray> inArray, int atFPos, int numItems, int stringSize, @ValueTypeParameter VarParameter<Boolean> hasError) {
        hasError.Value = false;
        int iSize = stringSize;
        int numFileChars = numItems * iSize;
        ByteBuffer aBuffer;
        aBuffer = ByteBuffer.allocate(numFileChars);
        CheckSetEndianness(aFile, aBuffer);
        VarParameter parameter;
        VarParameter parameter1 = parameter = new VarParameter<Boolean>(hasError.Value.booleanValue());
        aFile.PosReadFile(aBuffer, atFPos, numFileChars, true, parameter);
        hasError.Value = ((Boolean)parameter1.Value).booleanValue();
        int length = numItems - 1;
        int iCntr = 0;
        if (iCntr <= length) {
            length++;
            do {
                byte[] aCharByteArray;
                aCharByteArray = new byte[stringSize];
                aBuffer.position(iCntr * iSize);
                aBuffer.get(aCharByteArray, 0, iSize);
                // The conversion is given the full slot width, not a Java String length.
                String aStr = zenroVio.__Global.StrXXTypeToString(aCharByteArray, stringSize);
                inArray.Value.AddString(aStr);
            }
            while (++iCntr != length);
        }
    }

    /**
     * Reads numItems 16-bit values and appends them to outArray with AddInt.
     */
    static public void FillIntArrayFromFile(TFile aFile, TIntArray outArray, int atFPos, int atArrayIndex, int numItems, @ValueTypeParameter VarParameter<Boolean> hasError) {
        hasError.Value = false;
        int iSize = 2;
        int numFileChars = numItems * iSize;
        ByteBuffer aBuffer;
        aBuffer = ByteBuffer.allocate(numFileChars);
        CheckSetEndianness(aFile, aBuffer);
        VarParameter parameter;
        VarParameter parameter1 = parameter = new VarParameter<Boolean>(hasError.Value.booleanValue());
        aFile.PosReadFile(aBuffer, atFPos, numFileChars, true, parameter);
        hasError.Value = ((Boolean)parameter1.Value).booleanValue();
        aBuffer.position(0);
        short[] aIntArray = new short[numItems];
        aBuffer.asShortBuffer().get(aIntArray);
        int length = aIntArray.length;
        int iCntr = 1;
        if (iCntr <= length) {
            length++;
            do {
                outArray.AddInt((short) aIntArray[iCntr - 1]);
            }
            while (++iCntr != length);
        }
    }

    /**
     * Writes hSize / 4 values from inArray (1-based) as 4-byte integers. The count comes from
     * hSize, not from inArray: hSize 10 writes values 1 and 2 into bytes 0..7 and leaves bytes
     * 8..9 unfilled.
     */
    static public void WriteLongIntArrayToFile(TFile aFile, TLongIntArray inArray, int atFPos, int hSize, boolean showErrorAlert, @ValueTypeParameter VarParameter<Boolean> hasError) {
        hasError.Value = (inArray == null);
        int aValue, numBytes = 0, numItems = 0;
        TByteBuffer aByteBuff = null;
        if (!hasError.Value.booleanValue()) {
            numBytes = 4; // sizeof(LongInt)
            numItems = hSize / numBytes;
            hasError.Value = numItems <= 0;
        }
        if (!hasError.Value.booleanValue()) {
            aByteBuff = new TByteBuffer();
            aByteBuff.ITByteBuffer(hSize);
            int offset = 0;
            int index = 1;
            if (index <= numItems) {
                int i = numItems + 1;
                do {
                    aValue = inArray.LongIntAtIndex(index);
                    // Byte order follows DoEndianSwap for this file.
                    aByteBuff.PutLongInt(offset, aValue, DoEndianSwap(aFile));
                    offset += numBytes;
                }
                while (++index != i);
            }
            hasError.Value = offset == 0;
        }
        if (!hasError.Value.booleanValue()) {
            VarParameter parameter;
            VarParameter parameter1 = parameter = new VarParameter<Boolean>(hasError.Value.booleanValue());
            aFile.PosWriteBytes(aByteBuff, atFPos, hSize, showErrorAlert, parameter);
            hasError.Value = ((Boolean)parameter1.Value).booleanValue();
        }
        if (aByteBuff != null)
            aByteBuff.Destroy();
    }

    /**
     * Unlike the other readers, this one stores by index: value iCntr goes to atArrayIndex +
     * iCntr. With atArrayIndex 5, three values land at indices 5, 6 and 7.
     */
    static public void FillLongIntArrayFromFile(TFile aFile, TLongIntArray outArray, int atFPos, int atArrayIndex, int numItems, @ValueTypeParameter VarParameter<Boolean> hasError) {
        hasError.Value = false;
        int iSize = 4;
        int numFileChars = numItems * iSize;
        // Guards allocate: a zero or negative numItems does nothing and leaves hasError false.
        if (numFileChars > 0) {
            ByteBuffer aBuffer;
            aBuffer = ByteBuffer.allocate(numFileChars);
            CheckSetEndianness(aFile, aBuffer);
            VarParameter parameter;
            VarParameter parameter1 = parameter = new VarParameter<Boolean>(hasError.Value.booleanValue());
            aFile.PosReadFile(aBuffer, atFPos, numFileChars, true, parameter);
            hasError.Value = ((Boolean)parameter1.Value).booleanValue();
            aBuffer.position(0);
            int[] aLongIntArray = new int[numItems];
            aBuffer.asIntBuffer().get(aLongIntArray);
            int i = aLongIntArray.length - 1;
            int iCntr = 0;
            if (iCntr <= i) {
                i++;
                do {
                    outArray.SetLongIntAtIndex(aLongIntArray[iCntr], atArrayIndex + iCntr);
                }
                while (++iCntr != i);
            }
        }
    }

    
    /**
     * Writes NumDouble() values into hSize bytes, with a slot width of hSize / NumDouble(). hSize
     * is expected to be 8 per value: 3 doubles with hSize 24 give 8-byte slots.
     */
    static public void WriteDoubleArrayToFile(TFile aFile, TDoubleArray inArray, int atFPos, int hSize, boolean showErrorAlert, @ValueTypeParameter VarParameter<Boolean> hasError) {
        hasError.Value = (inArray == null);
        double aValue;
        int numBytes, numItems = 0;
        TByteBuffer aByteBuff = null;
        if (!hasError.Value.booleanValue()) {
            numItems = inArray.NumDouble();
            hasError.Value = numItems <= 0;
        }
        if (!hasError.Value.booleanValue()) {
            numBytes = hSize / numItems;
            aByteBuff = new TByteBuffer();
            aByteBuff.ITByteBuffer(hSize);
            int offset = 0;
            int i = 1;
            if (i <= numItems) {
                int length = numItems + 1;
                do {
                    aValue = inArray.DoubleAtIndex(i);
                    aByteBuff.PutDouble(offset, aValue, DoEndianSwap(aFile));
                    offset += numBytes;
                }
                while (++i != length);
            }
            hasError.Value = offset == 0;
        }
        if (!hasError.Value.booleanValue()) {
            VarParameter parameter;
            VarParameter parameter1 = parameter = new VarParameter<Boolean>(hasError.Value.booleanValue());
            aFile.PosWriteBytes(aByteBuff, atFPos, hSize, showErrorAlert, parameter);
            hasError.Value = ((Boolean)parameter1.Value).booleanValue();
        }
        if (aByteBuff != null)
            aByteBuff.Destroy();
    }

    /**
     * Reads numItems 8-byte doubles and appends them to outArray. A zero or negative numItems
     * skips the read.
     */
    static public void FillDoubleArrayFromFile(TFile aFile, TDoubleArray outArray, int atFPos, int atArrayIndex, int numItems, @ValueTypeParameter VarParameter<Boolean> hasError) {
        hasError.Value = false;
        int T_Swift_Double_byteWidth = 8;
        int numFileChars = numItems * T_Swift_Double_byteWidth;
        if (numFileChars > 0) {
            ByteBuffer aBuffer;
            aBuffer = ByteBuffer.allocate(numFileChars);
            CheckSetEndianness(aFile, aBuffer);
            VarParameter parameter;
            VarParameter parameter1 = parameter = new VarParameter<Boolean>(hasError.Value.booleanValue());
            aFile.PosReadFile(aBuffer, atFPos, numFileChars, true, parameter);
            hasError.Value = ((Boolean)parameter1.Value).booleanValue();
            aBuffer.position(0);
            double[] aDoubleArray = new double[numItems];
            aBuffer.asDoubleBuffer().get(aDoubleArray);
            int length = aDoubleArray.length;
            int iCntr = 1;
            if (iCntr <= length) {
                length++;
                do {
                    outArray.AddDouble(aDoubleArray[iCntr - 1]);
                }
                while (++iCntr != length);
            }
        }
    }
    
    
    /**
     * Reads hSize raw bytes with PosReadBytes and passes them, with atArrayIndex, to GetCharArray.
     * hSize 0 skips both the read and the copy.
     */
    static public void FillCharArrayFromFile(TFile aFile, TCharArray outArray, int atFPos, int atArrayIndex, int hSize, @ValueTypeParameter VarParameter<Boolean> hasError) {
        hasError.Value = false;
        if (hSize != 0) {
            TByteBuffer aByteBuff = new TByteBuffer();
            aByteBuff.ITByteBuffer(hSize);
            if (!hasError.Value.booleanValue()) {
                VarParameter parameter;
                VarParameter parameter1 = parameter = new VarParameter<Boolean>(hasError.Value.booleanValue());
                aFile.PosReadBytes(aByteBuff, atFPos, hSize, true, parameter);
                hasError.Value = ((Boolean)parameter1.Value).booleanValue();
            }
            aByteBuff.GetCharArray(0, atArrayIndex, hSize, outArray);
        }
    }

    /**
     * Replaces bbg.Value with a new buffer of size bytes read from atFPos. When size is 0 or less,
     * bbg.Value is left as it was.
     */
    static public void FillByteBufferFromFile(TFile aFile, VarParameter<ByteBuffer> bbg, int atFPos, int size, @ValueTypeParameter VarParameter<Boolean> hasError) {
        hasError.Value = false;
        if (size > 0) {
            bbg.Value = ByteBuffer.allocate(size);
            CheckSetEndianness(aFile, bbg.Value);
            VarParameter parameter;
            VarParameter parameter1 = parameter = new VarParameter<Boolean>(hasError.Value.booleanValue());
            aFile.PosReadFile(bbg.Value, atFPos, size, true, parameter);
            hasError.Value = ((Boolean)parameter1.Value).booleanValue();
            // Rewound so the caller reads from the start of the data.
            bbg.Value.position(0);
        }
    }

     
     /**
      * Convenience overload that passes 0 as altDesiredFileType.
      */
     public static boolean FindLostFileOK( VarParameter<String> lostFileName,  java.lang.String docAbr,  short desiredFileType,  short fileFilterMode,  short whereIsIndex,  short messageIndex,  VarParameter<TFile> aFile) {
         boolean Result;
         Result = FindLostFileOK( lostFileName,  docAbr,  desiredFileType,  (short)0,  fileFilterMode,  whereIsIndex,  messageIndex,  aFile);
         return Result;
     }
     /**
      * Tries to recover a file whose path points into one storage root by trying the same relative
      * path under the other root. Returns true only when that file exists, and only then sets
      * aFile.Value.
      */
     public static boolean FindLostFileOK( VarParameter<String> lostFileName,  java.lang.String docAbr,  short desiredFileType,  short altDesiredFileType,  short fileFilterMode,  short whereIsIndex,  short messageIndex,  VarParameter<TFile> aFile) {
         boolean Result;
         boolean hasError, foundFile;
         int openFileFlags;
         hasError = false;
         foundFile = false;       
         try {
             // Look for the file on the other storage (device vs. removable) under the same relative path
             StorageInfo storageInfo = StorageInfo.GetInstance();
             // GetInstance may return null. That case and a null answer both count as no removable
             // storage, so the method returns false.
             Boolean b = (storageInfo == null) ? null : storageInfo.IsRemovableStorageAvailable();
             boolean isRemovableStorageAvailable = (b != null) ? b.booleanValue() : false;
             if (!isRemovableStorageAvailable) {
             }
             else {
                 String deviceStoragePath = storageInfo.GetDeviceStoragePath();
                 String removableStoragePath = storageInfo.GetRemovableStoragePath();
                 File testFile;
                 String testFileName;
                 // The device root is checked first, so a path containing both roots is always
                 // mapped from device to removable. replace swaps every occurrence of the root,
                 // not just the leading one.
                 if (lostFileName.Value.contains(deviceStoragePath)) {
                     testFileName = lostFileName.Value.replace(deviceStoragePath, removableStoragePath);
                     testFile = new File(testFileName);
                     if (testFile.exists()) {
                         foundFile = true;
                         aFile.Value = new TFile(testFile);
                     }
                     else {
                         foundFile = false;
                     }
                 }
                 else if (lostFileName.Value.contains(removableStoragePath)) {
                     testFileName = lostFileName.Value.replace(removableStoragePath, deviceStoragePath);
                     testFile = new File(testFileName);
                     if (testFile.exists()) {
                         foundFile = true;
                         aFile.Value = new TFile(testFile);
                     }
                     else {
                         foundFile = false;
                     }
                 }
             }
         }
         catch (Throwable e) {

         }
         // Any exception during the lookup is swallowed, and foundFile keeps whatever was set
         // before it. The recovered file is opened only when it has no fFileRef yet. The open's
         // hasError does not change the result, which reports only that the file was found.
         if (foundFile && ((aFile.Value == null ? null : aFile.Value.fFileRef) == null)) {
             openFileFlags = 258;
             VarParameter parameter;
             VarParameter parameter1 = parameter = new VarParameter<Boolean>(hasError);
             OpenFileWithOptions(aFile.Value, openFileFlags, parameter);
             hasError = ((Boolean)parameter1.Value).booleanValue();
         }
         Result = foundFile;
         return Result;
     }
     
    /**
     * Returns the sorted plain names (not paths) of the entries in parentTFile. An empty or null
     * typeFilter accepts every entry. Otherwise files need a listed extension, matched
     * case-insensitively, while folders pass unless excludeFolders is set. A null or non-folder
     * parent gives an empty list.
     */
    static public ArrayList<String> GetFilenamesInFolder(TFile parentTFile, String typeFilter, boolean excludeFolders) {
         ArrayList<String> Result;
         java.io.File parentFile;
         ArrayList<String> filenames;
         filenames = new ArrayList<String>();
         if (RemObjects.Elements.System.__Global.op_Equality(typeFilter, null)) {
             typeFilter = "";
         }
         String[] filterArray;
         // split takes a regular expression, where a bare | would match empty strings. Quoting
         // makes "txt|pdf" split into txt and pdf.
         filterArray = typeFilter.split(Pattern.quote("|"));
         if (parentTFile == null ? false : parentTFile.fIsFolder) {
             try {
                 parentFile = new java.io.File(parentTFile.fFileURI.toString());
                 java.io.File[] ff;
                 ff = parentFile.listFiles();
                 // listFiles returns null when the path is not a readable directory, and that is
                 // treated as an empty folder.
                 int length = ff != null ? ff.length : 0;
                 int i1 = 0;
                 if (i1 < length) {
                     do {
                         java.io.File aFile;
                         aFile = ff[i1];
                         boolean isValid;
                         isValid = false;
                         if (typeFilter.isEmpty()) {
                             boolean Result3;
                             if (!excludeFolders) {
                                 Result3 = true;
                             } else if (excludeFolders) {
                                 Result3 = !aFile.isDirectory();
                             } else {
                                 Result3 = false;
                             }
                             if (Result3) {
                                 isValid = true;
                             }
                         } else if (aFile.isDirectory()) {
                             isValid = !excludeFolders;
                         } else {
                             int dotIndex;
                             dotIndex = aFile.getName().lastIndexOf(".");
                             // dotIndex > 0 skips names with no dot and names whose only dot is
                             // the first character, such as ".txt".
                             if (dotIndex > 0) {
                                 String ext;
                                 ext = aFile.getName().substring(dotIndex + 1);
                                 if (filterArray != null) {
                                     int length2 = filterArray != null ? filterArray.length : 0;
                                     int i2 = 0;
                                     if (i2 < length2) {
                                         do {
                                             String filter;
                                             filter = filterArray[i2];
                                             if (filter.equalsIgnoreCase(ext)) {
                                                 isValid = true;
                                                 break;
                                             }
                                             i2++;
                                         } while (i2 < length2);
                                     }
                                 }
                             }
                         }
                         if (isValid) {
                             filenames.add(aFile.getName());
                         }
                         i1++;
                     } while (i1 < length);
                 }
             } catch (Exception e) {
                 AndroidLogger_2.Log(4, "accord-debug", RemObjects.Elements.System.__Global.op_Addition("GetFilesInFolder: unable to get file ", parentTFile.GetFullPathAndFileName()));
             }
         }
         // Natural String order, so uppercase names sort before lowercase ones.
         Collections.sort(filenames);
         Result = filenames;
         return Result;
     }

     
    /**
     * Returns true if theFolderName exists as a folder or a file inside parentFolder. With a null
     * parentFolder nothing is checked and the result is true.
     */
    public static boolean FileFolderInFolderExists(java.lang.String theFolderName, TFile parentFolder) {
        boolean fileExsists;
        java.lang.String folderPath;

        fileExsists = true;
        caltaNex.__Global.WinLogException("## FileFolderInFolderExists", "theFolderName", jalreTor.__Global.StrToUStr(theFolderName), 0);
        if (parentFolder != null) {
            folderPath = parentFolder.fFolderName;
            // A separator is added only if missing, so "a" and "a" + separator both become "a" +
            // separator + theFolderName.
            if (!sybeVik.__Global.StrEndsInU(folderPath, Character.toString(zenroVio.__Global.kPathSeparator.charAt(0)), true)) {
                folderPath = zenroVio.__Global.CONCAT(new String[]{folderPath, Character.toString(zenroVio.__Global.kPathSeparator.charAt(0))});
            }
            folderPath = zenroVio.__Global.CONCAT(new String[]{folderPath, jalreTor.__Global.StrToUStr(theFolderName)});
            fileExsists = lanroRo.__Global.OTDirectoryExists(folderPath);
            if (!fileExsists) { // .. not a folder? check if it was a file
                fileExsists = lanroRo.__Global.OTFileExists(folderPath);
            }
        }
        return fileExsists;
    }

}
