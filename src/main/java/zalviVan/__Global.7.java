package zalviVan;

import AndroidLogger.AndroidLogger_2;

import ObjIntf.TObject;

import RemObjects.Elements.RTL.JsonArray;
import RemObjects.Elements.RTL.JsonObject;
import RemObjects.Elements.System.VarParameter;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;
import lanroRo.TDictionary;
import lanroRo.TObjectArray;

import galveFen.SettingsManager;

/**
 * Static file, archive, storage and JSON helpers; most report failure through a boolean or a log
 * entry instead of throwing.
 */
public class __Global {

    /**
     * Returns false when opening or transferring fails, logging at level 4; a failure while
     * closing the channels is rethrown unchecked. The destination is created or truncated.
     */
    public static boolean CopyFileFromTo(String aOldFile, String aNewFile) {
        try {
            FileChannel source = null;
            FileChannel destination = null;
            boolean rCopiedFileOK = true;
            File sourceFile = new File(aOldFile);
            File destFile = new File(aNewFile);
            try {
                source = new FileInputStream(sourceFile).getChannel();
                destination = new FileOutputStream(destFile).getChannel();
                source.transferTo(0, source.size(), destination);
            } catch (Exception e) {
                AndroidLogger_2.Log(4,"accord-debug","Error copying file ("+aOldFile+"): "+e.getMessage());
                rCopiedFileOK = false;
            }
            if (source != null) {
                source.close();
            }
            if (destination != null) {
                destination.close();
            }
            return rCopiedFileOK;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Children are deleted before their parent because a directory must be empty before delete()
     * can remove it. The result reflects only this node's own delete; failures on children are
     * ignored. A plain file gives null from listFiles(), so it goes straight to the delete.
     */
    static boolean RecursiveDeleteFileOK$DeleteFileAndContentsOK(File delFile, boolean deleteRoot, boolean isRoot) {
        boolean rDeletedFileOK = true;
        File[] currList;
        currList = delFile.listFiles();
        if (currList != null) {
            if (currList != null) {
                for (int i = 0; i < currList.length; i++) {
                    RecursiveDeleteFileOK$DeleteFileAndContentsOK(currList[i], deleteRoot, false);
                }
            }
        }
        // This is !isRoot || deleteRoot. A kept root returns true without being touched.
        if ((isRoot == false) || (isRoot && deleteRoot)) {
            rDeletedFileOK = delFile.delete();
        }
        return rDeletedFileOK;
    }

    /**
     * With deleteRoot false the folder is emptied but kept.
     */
    public static boolean RecursiveDeleteFileOK(File delFile, boolean deleteRoot) {
        return RecursiveDeleteFileOK$DeleteFileAndContentsOK(delFile, deleteRoot,true);
    }

    /**
     * Only file lengths are counted, never a directory's own length, so an empty directory gives
     * 0. A directory that cannot be listed also gets null from listFiles() and falls through to
     * length().
     */
    public static long RecursiveSumFileSize(File currFile) {
        long rSumFileSize = 0;
        File[] currList;
        currList = currFile.listFiles();
        if (currList != null) {
            if (currList != null) {
                for (int i = 0; i < currList.length; i++) {
                    rSumFileSize += RecursiveSumFileSize(currList[i]);
                }
            }
        } else {
            rSumFileSize += currFile.length();
        }
        return rSumFileSize;
    }

    public static void ExtractFileArchiveInFolder(String aFileName, TFile aFromFolder, TFile aToFolder) {
        String fromPath = null;
        String toPath = null;

        if ((aFromFolder != null) && (aFromFolder.fFileURI != null)) {
            fromPath = aFromFolder.fFileURI.toString();
        }
        fromPath = zenroVio.__Global.CONCAT(new String[]{fromPath, zenroVio.__Global.kPathSeparator, aFileName});
        // If there is no target folder, toPath stays null and unZip returns without doing
        // anything.
        if (aToFolder != null) {
            toPath = aToFolder.fFileURI.toString();
        }
        AndroidLogger_2.Log(0,"accord-extract",String.format("fromPath: %s",fromPath));
        AndroidLogger_2.Log(0,"accord-extract",String.format("toPath: %s",toPath));
        unZip(fromPath, toPath);
    }

    /**
     * Does nothing if either path is null. Open and extraction errors are logged; only a failure
     * to close the input is rethrown.
     */
    public static void unZip(String strZipFile, String strSaveLocation) {
        if ((strZipFile == null) || (strSaveLocation == null)) return;
        FileInputStream myFileInputStream = null;
        try {
            try {
                myFileInputStream = new FileInputStream(strZipFile);
                unZip(myFileInputStream, strSaveLocation);
            } catch (Exception e) {
                AndroidLogger_2.Log(4,"accord-extract",String.format("ERROR: %s",e.getMessage()));
            } finally {
                if (myFileInputStream != null) {
                    myFileInputStream.close();
                }
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * The ZipInputStream is closed only after the last entry, which also closes the caller's
     * stream. The String overload closes its own stream in finally for the other paths.
     */
    public static void unZip(InputStream myFileInputStream, String strSaveLocation) {
        byte[] myBuffer = new byte[8192];
        String strName;
        int iSize;

        // Entry names are appended directly to this path, so it needs the trailing separator.
        if (!strSaveLocation.endsWith("/")) {
            strSaveLocation = strSaveLocation + "/";
        }
        File myFileLocation = new File(strSaveLocation);
        if (!myFileLocation.isDirectory()) {
            myFileLocation.mkdirs();
        }
        try {
            BufferedInputStream myBufferedInputStream;
            myBufferedInputStream = new BufferedInputStream(myFileInputStream, 8192);
            ZipInputStream myZipInputStream = new ZipInputStream(myBufferedInputStream);
            while (true) {
                ZipEntry myZipEntry = myZipInputStream.getNextEntry();
                if (myZipEntry == null) {
                    myZipInputStream.close();
                    break;
                }
                // Only the start of the full entry name is tested, so entries whose names begin
                // with "." or "__MACOSX" are skipped, but "sub/.hidden" is still extracted.
                if (myZipEntry.getName().startsWith(".")) {
                    continue;
                }
                if (myZipEntry.getName().startsWith("__MACOSX")) {
                    continue;
                }
                // Example for the prefix test below: with target "/data/out", an entry that
                // resolves to "/data/outside/x" fails, because the test appends a separator to the
                // folder path.
                strName = strSaveLocation + myZipEntry.getName();
                strName = GetSafePathFileNameUStr(strName);

                File myFile = new File(strName);
                // skip entries that would end up outside the target folder
                if (!myFile.getCanonicalPath().startsWith(myFileLocation.getCanonicalPath() + File.separator)) {
                    continue;
                }
                if (myZipEntry.isDirectory()) {
                    myFile.mkdirs();
                    continue;
                } else {
                    // Entries can come before their directory entry, or have none, so the parent
                    // folders are created here.
                    File myParentDir = myFile.getParentFile();
                    if (myParentDir != null) {
                        if (!myParentDir.isDirectory()) {
                            myParentDir.mkdirs();
                        }
                    }
                }

                FileOutputStream myFileOutputStream = null;
                BufferedOutputStream myBufferedOutputStream = null;
                myFileOutputStream = new FileOutputStream(myFile, false); // False
                // ->
                // File
                // Erase
                myBufferedOutputStream = new BufferedOutputStream(myFileOutputStream, 8192);
                while (true) {
                    // -1 marks the end of the current entry, not of the archive.
                    iSize = myZipInputStream.read(myBuffer, 0, 8192);
                    if (iSize == -1) {
                        break;
                    }
                    myBufferedOutputStream.write(myBuffer, 0, iSize);
                }
                myZipInputStream.closeEntry();
                myBufferedOutputStream.flush();
                myBufferedOutputStream.close();
            }
        } catch (Throwable myThrowable) {
            // extraction errors are ignored
        }
    }

    /**
     * Sums the uncompressed sizes the archive declares for its entries. An entry whose size is
     * unknown adds -1. On any error, the partial sum so far is returned, or 0 if the archive
     * cannot be opened.
     */
    public static long GetUnZippedSize(String myZip) {
        ZipFile myZipFile;

        long myUnzippedSize = 0;
        try {
            myZipFile = new ZipFile(myZip);
            Enumeration<ZipEntry> entries = (Enumeration<ZipEntry>) myZipFile
                    .entries();

            if (entries != null) {
                while (entries.hasMoreElements()) {
                    ZipEntry myZipEntry = entries.nextElement();
                    if (myZipEntry != null) {
                        myUnzippedSize += myZipEntry.getSize();
                    }
                }
            }
            myZipFile.close();
        } catch (Throwable myThrowable) {

        }
        return myUnzippedSize;
    }

    /**
     * Example: 5,242,880 bytes / (1024 * 1024) = 5.0 MB. Non-main storage always gives 0.
     */
    public static double GetFreeSpaceInMB(boolean bIsMainStorage) {
        double rFreeSpaceInMB;

        long myInt64 = 0;
        double myDivisor = 0.0;
        double myDouble = 0.0;

        myInt64 = GetFreeSpaceInBytes(bIsMainStorage);
        myDivisor = (1024.0) * (1024);
        myDouble = myInt64;
        rFreeSpaceInMB = myDouble / myDivisor;

        return rFreeSpaceInMB;
    }

    /**
     * Only the usable space of the settings files folder is measured.
     */
    public static long GetFreeSpaceInBytes(boolean bIsMainStorage) {
        if (bIsMainStorage == false) {
            return 0;
        }
        SettingsManager sm = SettingsManager.GetInstance();

        long freeBytesExternal = sm.GetFilesFolder().getUsableSpace();
        return freeBytesExternal;
    }

    /**
     * Rewrites aCode in place. Slashes and dots are replaced too, so the result cannot name a
     * subfolder and any extension merges into the name; for example "a b.c" becomes "a_b_c".
     */
    public static void GetSafeFileName(VarParameter<String> aCode) {
        String aFileName = aCode.Value;
        VarParameter<String> __temp0 = new VarParameter<>(aFileName);
        sybeVik.__Global.ReplaceStringWithSub("Ã¨","e", __temp0);
		aFileName = __temp0.Value;
        VarParameter<String> __temp1 = new VarParameter<>(aFileName);
        sybeVik.__Global.ReplaceStringWithSub("Ã©","e", __temp1);
		aFileName = __temp1.Value;
        VarParameter<String> __temp2 = new VarParameter<>(aFileName);
        sybeVik.__Global.ReplaceStringWithSub("Ã±","n", __temp2);
		aFileName = __temp2.Value;
        VarParameter<String> __temp3 = new VarParameter<>(aFileName);
        sybeVik.__Global.ReplaceStringWithSub("Ã¶","o", __temp3);
		aFileName = __temp3.Value;
        VarParameter<String> __temp4 = new VarParameter<>(aFileName);
        sybeVik.__Global.ReplaceStringWithSub("Ã¼","u", __temp4);
		aFileName = __temp4.Value;
        VarParameter<String> __temp5 = new VarParameter<>(aFileName);
        caltaNex.__Global.SetToLowerCaseNMR(__temp5);
		aFileName = __temp5.Value;


        VarParameter<String> __temp6 = new VarParameter<>(aFileName);
        sybeVik.__Global.ReplaceCharWithSub(' ','_', __temp6);
		aFileName = __temp6.Value;
        VarParameter<String> __temp7 = new VarParameter<>(aFileName);
        sybeVik.__Global.ReplaceCharWithSub('-','_', __temp7);
		aFileName = __temp7.Value;
        VarParameter<String> __temp8 = new VarParameter<>(aFileName);
        sybeVik.__Global.ReplaceCharWithSub((char) 146,'_', __temp8);
		aFileName = __temp8.Value;
        VarParameter<String> __temp9 = new VarParameter<>(aFileName);
        sybeVik.__Global.ReplaceCharWithSub('\'','_', __temp9);
		aFileName = __temp9.Value;
        VarParameter<String> __temp10 = new VarParameter<>(aFileName);
        sybeVik.__Global.ReplaceCharWithSub('.','_', __temp10);
		aFileName = __temp10.Value;
        VarParameter<String> __temp11 = new VarParameter<>(aFileName);
        sybeVik.__Global.ReplaceCharWithSub('(','_', __temp11);
		aFileName = __temp11.Value;
        VarParameter<String> __temp12 = new VarParameter<>(aFileName);
        sybeVik.__Global.ReplaceCharWithSub(')','_', __temp12);
		aFileName = __temp12.Value;
        VarParameter<String> __temp13 = new VarParameter<>(aFileName);
        sybeVik.__Global.ReplaceCharWithSub('&','_', __temp13);
		aFileName = __temp13.Value;
        VarParameter<String> __temp14 = new VarParameter<>(aFileName);
        sybeVik.__Global.ReplaceCharWithSub('/','_', __temp14);
		aFileName = __temp14.Value;
        VarParameter<String> __temp15 = new VarParameter<>(aFileName);
        sybeVik.__Global.ReplaceCharWithSub('\\','_', __temp15);
		aFileName = __temp15.Value;

        aCode.Value = aFileName;
    }

    /**
     * Keeps printable ASCII from ' ' to '~' except ( ) and ', which become '_'. Every other
     * character becomes '_', so the output has the same length as the string after StripAccents.
     * '/' is kept, so the path structure is preserved.
     */
    public static String GetSafePathFileName(String pathName) {
        VarParameter<String> __temp1 = new VarParameter<>(pathName);
        caltaNex.__Global.StripAccents(__temp1);
		pathName = __temp1.Value;
        List<Character> fixedChars = new ArrayList<Character>();
        char[] charsWorkArray = pathName.toCharArray();
        for (int i = 0; i <= charsWorkArray.length - 1; ++i) {
            switch (charsWorkArray[i]) {
                case '(':
                case ')':
                case '\'': {
                    fixedChars.add('_');
                    break;
                }
                default: {
                    if (( ' ' <= charsWorkArray[i]) && ( charsWorkArray[i] < (char)127 )) {
                        fixedChars.add(charsWorkArray[i]);
                    } else {
                        fixedChars.add('_');
                    }
                    break;
                }
            }
        }
        char[] cleanPathName = new char[fixedChars.size()];
        int cleanIndex = 0;
        for (Character c : fixedChars) {
            cleanPathName[cleanIndex++] = ((c != null) ? c : (char)0);
        }
        return String.valueOf(cleanPathName);
    }

    /**
     * Unlike GetSafePathFileName, accents are not stripped first. A listed combining mark is
     * dropped, so a letter followed by one keeps only the letter and the string can get shorter.
     * Precomposed non-ASCII letters still become '_'.
     */
    public static String GetSafePathFileNameUStr(String pathName) {
        List<Character> fixedChars = new ArrayList<Character>();
        char[] charsWorkArray = pathName.toCharArray();
        for (int i = 0; i <= charsWorkArray.length - 1; ++i) {
            switch (charsWorkArray[i]) {
                case '(':
                case ')':
                case '\'': {
                    fixedChars.add('_');
                    break;
                }
                default: {
                    if (( ' ' <= charsWorkArray[i]) && ( charsWorkArray[i] < (char)127 )) {
                        fixedChars.add(charsWorkArray[i]);
                    } else {
                        // combining accents are dropped, other characters become '_'
                        if (!GetSafePathFileNameUStr$IsUnicodeAccent((int)charsWorkArray[i])) {
                            fixedChars.add('_');
                        }
                    }
                    break;
                }
            }
        }
        char[] cleanPathName = new char[fixedChars.size()];
        int cleanIndex = 0;
        for (Character c : fixedChars) {
            cleanPathName[cleanIndex++] = ((c != null) ? c : (char)0);
        }
        return String.valueOf(cleanPathName);
    }

    // combining diacritical marks that are left out of file names
    static boolean GetSafePathFileNameUStr$IsUnicodeAccent(int unicodeVal){
        boolean isUnicodeAcc = false;
        switch (unicodeVal) {
            case 768:
            case 769:
            case 770:
            case 771:
            case 772:
            case 774:
            case 775:
            case 776:
            case 778:
            case 780:
            case 798:
            case 803:
            case 807:
            case 814:
            case 815:
            case 817:
            case 837:
            case 855:
            case 861:
            case 862: {
                isUnicodeAcc = true;
                break;
            }

            default: {
                break;
            }
        }
        return isUnicodeAcc;
    }

    /**
     * The byte order changes only when the file asks for a swap; otherwise the buffer keeps its
     * current order. Call this before reading multi-byte values.
     */
    public static void CheckSetEndianness(TFile aFile, ByteBuffer aBuffer) {
        if (aFile.fDoEndianSwap) aBuffer.order(java.nio.ByteOrder.LITTLE_ENDIAN);
    }

    /**
     * Replaces the whole file with the UTF-8 text; any error gives false.
     */
    public static boolean WriteStringToFileOK(String toWrite, File aFile) {
        boolean rWriteSuccess = true;
        FileOutputStream myOutputStream;
        try {
            if (!aFile.exists()) {
                aFile.createNewFile();
            }
            myOutputStream = new FileOutputStream(aFile, false);
            OutputStreamWriter myOutputStreamWriter = new OutputStreamWriter(myOutputStream, StandardCharsets.UTF_8);
            myOutputStreamWriter.append(toWrite);
            myOutputStreamWriter.flush();
            myOutputStreamWriter.close();
        } catch (Throwable ignored) {
            rWriteSuccess = false;
        }
        return rWriteSuccess;
    }

    /**
     * Appends the UTF-8 text with no separator; creates the file if needed.
     */
    public static boolean AppendStringToFileOK(String toAppend, File aFile) {
        boolean rAppendSuccess = true;
        FileOutputStream myOutputStream;
        try {
            if (!aFile.exists()) {
                aFile.createNewFile();
            }
            myOutputStream = new FileOutputStream(aFile, true);
            OutputStreamWriter myOutputStreamWriter = new OutputStreamWriter(myOutputStream, StandardCharsets.UTF_8);
            myOutputStreamWriter.append(toAppend);
            myOutputStreamWriter.flush();
            myOutputStreamWriter.close();
        } catch (Throwable ignored) {
            rAppendSuccess = false;
        }
        return rAppendSuccess;
    }

    // 0 = JSON object, 1 = JSON array, -1 = neither
    public static int DetermineJsonType(String jsonStr){
        int jType;
        // The object parse is tried first and the array parse only if it fails, so the text may be
        // parsed twice. Both results are discarded.
        try {
            JsonObject.Load(jsonStr);
            jType = 0;
        } catch (Throwable e) {
            try {
                JsonArray.Load(jsonStr);
                jType = 1;
            } catch (Throwable e1) {
                jType = -1;
            }
        }
        return jType;
    }

    /**
     * Indices are 1-based, from 1 through NumObjects(). Elements that are not TDictionary are
     * passed on as null. On error the output keeps whatever value it had before.
     */
    public static void GetJSONOutputFromArray(TObjectArray inArray,int options, VarParameter<String> theOutput) {
        if (inArray != null) {
            try {
                JsonArray baseJSON = new JsonArray();
                int count = inArray.NumObjects();
                for (int iIndex = 1; iIndex <= count; ++iIndex) {
                    TObject obj = inArray.ObjectAtIndex(iIndex);
                    TDictionary aDict = (obj instanceof TDictionary ? (TDictionary) obj : null);
                    JsonObject aJSONDict = GetJSONOutputFromArray$GetJSONFromDict(aDict);
                    baseJSON.Add(aJSONDict);
                }
                theOutput.Value = baseJSON.ToJson(0);
            } catch (Exception e) {
                AndroidLogger_2.Log(4,"accord-places",String.format("*** ERROR Getting Json *** :: %s",e.getMessage()));
            }
        }
        // A null array or an error leaves the output "" only if it was null; an earlier value is
        // kept.
        if (theOutput.Value == null) theOutput.Value = "";
    }

}
