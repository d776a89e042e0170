package zalviVan;

import AndroidLogger.AndroidLogger_2;

import ObjIntf.TObject;
import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import android.os.Build;
import java.io.File;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.attribute.BasicFileAttributes;
import java.nio.file.attribute.FileTime;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import galveFen.SettingsManager;

public class __Global {

  /**
   * Swaps the contents of two files through a uniquely named temp file in the app folder. Returns
   * true only if both paths exist at the end, which does not by itself show the contents were
   * exchanged.
   */
  public static boolean ExchangeFilesOK(TFile sourceFile, TFile destFile) {
    boolean result;
    TFile appTempFolder;
    String tempFileName;
    TFile tempFile;
    String tempFullPath;
    String sourceFullPath;
    String destFullPath;

    result = false;
    appTempFolder = SettingsManager.GetInstance().GetAppFolder(18028);
    // A random UUID keeps simultaneous swaps from sharing a temp file.
    tempFileName = zenroVio.__Global.CONCAT(new String[]{"temp_", UUID.randomUUID().toString()});
    tempFile = new TFile();
    tempFile.ITFileWithRelativeParentPath(tempFileName, appTempFolder.fFolderName, false);
    tempFullPath = tempFile.GetFullPathAndFileName();
    sourceFullPath = sourceFile.GetFullPathAndFileName();
    destFullPath = destFile.GetFullPathAndFileName();

    // The order matters: the source is saved to the temp file before it is deleted, and the
    // destination is copied over the source path before the destination is deleted. Copy and
    // delete results are not checked per step.
    CopyFileFromTo(sourceFullPath, tempFullPath);
    obveMex.__Global.DeleteFileW(sourceFullPath);

    CopyFileFromTo(destFullPath, sourceFullPath);
    obveMex.__Global.DeleteFileW(destFullPath);

    CopyFileFromTo(tempFullPath, destFullPath);
    obveMex.__Global.DeleteFileW(tempFullPath);
    tempFile.Free();

    result = new java.io.File(sourceFullPath).exists();
    if (result) result = new java.io.File(destFullPath).exists();
    return result;
  }

  public static short CompareFileReferences(TFile file1, TFile file2) {
    short result;

    result = 0;
    result = (short)-1;
    return result;
  }

  /**
   * Moves the file or folder into destFolder under its own name and updates sourceFile's location
   * fields on success. With bIgnoreDupeError, error 183 from MoveFileW still returns false but is
   * not logged.
   */
  public static boolean InternalMoveFileToFolderOK(TFile sourceFile, TFile destFolder, boolean bIgnoreDupeError) {
    boolean result;
    String ustrFullDest;
    String aFileName;
    String ustrFullSrc;
    int dwLastError;

    result = false;
    ustrFullDest = null;
    aFileName = GetFileNameWithExt(sourceFile);
    ustrFullSrc = sourceFile.GetAbsolutePath();

    VarParameter<String> ustrFullDestRef = new VarParameter<>(ustrFullDest);
    lanroRo.__Global.OTPathCombineU(ustrFullDestRef, destFolder.GetAbsolutePath(), aFileName);
    ustrFullDest = ustrFullDestRef.Value;

    /* Verify Source File exist */
    String aStr;
    // A folder is checked by fFolderName; a non-folder by its absolute path, which may also name a
    // directory.
    if (sourceFile.fIsFolder) {
      aStr = sourceFile.fFolderName;
      result = lanroRo.__Global.OTDirectoryExists(aStr);
    }
    else {
      aStr = ustrFullSrc;
      result = lanroRo.__Global.OTFileExists(aStr);
      if (!result) result = lanroRo.__Global.OTDirectoryExists(aStr);
    }

    if (result) {
      // A missing destination folder returns false without any log entry.
      result = lanroRo.__Global.OTDirectoryExists(destFolder.GetAbsolutePath());
    }
    else {
      result = false;
      zenroVio.__Global.LogException("MoveFileToFolderOK No file No Directory",
          jalreTor.__Global.UStrToStr(aStr),
          jalreTor.__Global.UStrToStr(ustrFullDest), 0);
    }

    if (result) {
      result = obveMex.__Global.MoveFileW(ustrFullSrc, ustrFullDest);
      if (result) {
        // After a folder move, fFolderName and fFileName both hold the new full path. After a file
        // move only the folder fields change and fFileName is left as it was.
        if (sourceFile.fIsFolder) {
          sourceFile.fFolderName = ustrFullDest;
          sourceFile.fFileName = ustrFullDest;
          sourceFile.fParentFolderName = destFolder.fFolderName;
        }
        else {
          sourceFile.fFolderName = destFolder.fFolderName;
          sourceFile.fParentFolderName = destFolder.fParentFolderName;
        }
      }
      else {
        dwLastError = obveMex.__Global.GetLastError();
        /* 183 = ERROR_ALREADY_EXISTS; only logged when duplicates are not ignored */
        if (dwLastError != 183 || !bIgnoreDupeError) {
          zenroVio.__Global.LogException("MoveFileToFolderOK, MoveFileExW",
              jalreTor.__Global.UStrToStr(ustrFullSrc),
              jalreTor.__Global.UStrToStr(ustrFullDest), dwLastError);
        }
      }
    }
    return result;
  }


  /* Move the source file to the destination folder,
  changing the source file to reflect its new location */

  public static boolean MoveFileToFolderOK(TFile sourceFile, TFile destFolder) {
    boolean result;

    // Duplicate-name failures are logged here, unlike in the keep-newer and replace-existing
    // variants.
    result = InternalMoveFileToFolderOK(sourceFile, destFolder, false);
    return result;
  }


  /* Move the source file to the destination folder as above;

  Extra: if the source file already exists in the destination folder, then
          If the source file is newer than the existing destination, then delete the destination and move the source file there
          Otherwise leave the destination and DELETE the source file

  Finally, sourceFile will contain the valid file reference after moving.
  The old source reference is disposed if need be.
  */
  public static boolean MoveFileToFolderKeepNewerOK(VarParameter<TFile> sourceFile, TFile destFolder) {
    boolean result;
    short theErr;
    String theFileName;
    TFile existingFile;
    boolean createOK;
    long aSourceModDate;
    long aExistingModDate;
    boolean hasError;

    result = false;
    theErr = 0;
    aSourceModDate = 0;
    aExistingModDate = 0;
    VarParameter<Boolean> deleteErrorRef;
    hasError = false;

    existingFile = null;

    /* Name of the file to move */
    theFileName = GetFileNameWithExt(sourceFile.Value);

    /* Try to move it   */
    if (!InternalMoveFileToFolderOK(sourceFile.Value, destFolder, true)) {
      /* If it cannot be moved, then find the reference for the existing file   */
      VarParameter<Short> theErrRef = new VarParameter<>(theErr);
      VarParameter<TFile> existingFileRef = new VarParameter<>(existingFile);
      // Any failed first move, not only a name clash, leads here. CreateFileInFolderOK is used to
      // obtain the reference to the file already at the destination.
      createOK = CreateFileInFolderOK(theFileName, destFolder, theErrRef, existingFileRef);
      theErr = theErrRef.Value;
      existingFile = existingFileRef.Value;
      if (!createOK) {
        hasError = true;
      }

      if (!hasError) {
        VarParameter<Long> aSourceModDateRef = new VarParameter<>(aSourceModDate);
        // A modification time that cannot be read counts as an error, and then nothing is deleted.
        hasError = !GetTFileModifyDateOK$SN20p021TargetFile$TFileBN14java$lang$LongN32RemObjects$Elements$System$Int64(sourceFile.Value, aSourceModDateRef);
        aSourceModDate = aSourceModDateRef.Value;
      }

      if (!hasError) {
        VarParameter<Long> aExistingModDateRef = new VarParameter<>(aExistingModDate);
        hasError = !GetTFileModifyDateOK$SN20p021TargetFile$TFileBN14java$lang$LongN32RemObjects$Elements$System$Int64(existingFile, aExistingModDateRef);
        aExistingModDate = aExistingModDateRef.Value;
      }

      /* Check Modification dates - if source is newer than existing then replace */
      if (!hasError) {
        // Modification times are compared in milliseconds. A tie keeps the existing destination
        // and deletes the source.
        if (aSourceModDate > aExistingModDate) {
          /* We want the most recent version   */
          deleteErrorRef = new VarParameter<>(hasError);
          DeleteTFile(existingFile, false, deleteErrorRef);
          hasError = deleteErrorRef.Value;
          /* Release the existing file reference */
          DoDisposeTFile(new VarParameter<>(existingFile));

          if (!hasError) {
            // The second move again keeps a duplicate-name error out of the log, but still fails
            // if the name is taken.
            hasError = !InternalMoveFileToFolderOK(sourceFile.Value, destFolder, true);
          }
        }
        else {
          /* The destination is as new or newer: delete the source file
          and use the existing file instead  */
          deleteErrorRef = new VarParameter<>(hasError);
          DeleteTFile(sourceFile.Value, false, deleteErrorRef);
          hasError = deleteErrorRef.Value;
          DoDisposeTFile(new VarParameter<>(sourceFile.Value));
          // The caller's reference now points at the destination file; the old source reference
          // has been disposed.
          sourceFile.Value = existingFile;
        }
      }
    }

    result = !hasError;
    return result;
  }

  /**
   * Replaces any file of the same name in destFolder with sourceFile. Returns false if the lookup,
   * the delete or the move fails.
   */
  public static boolean MoveFileToFolderReplaceExistingOK(VarParameter<TFile> sourceFile, TFile destFolder) {
    boolean result;
    short theErr;
    String theFileName;
    TFile existingFile;
    boolean createOK;
    VarParameter<Boolean> deleteErrorRef;
    boolean hasError;

    result = false;
    theErr = 0;
    hasError = false;

    existingFile = null;

    /* Name of the file to move */
    theFileName = GetFileNameWithExt(sourceFile.Value);

    /* Find the reference for the existing file   */
    VarParameter<Short> theErrRef = new VarParameter<>(theErr);
    VarParameter<TFile> existingFileRef = new VarParameter<>(existingFile);
    createOK = CreateFileInFolderOK(theFileName, destFolder, theErrRef, existingFileRef);
    theErr = theErrRef.Value;
    existingFile = existingFileRef.Value;
    if (!createOK) {
      hasError = true;
    }

    /* Make sure there is no existing file   */
    if (!hasError) {
      // Only a theErr of 0 deletes existingFile. Any other code skips the delete but still
      // disposes the reference and tries the move.
      if (theErr == 0) {
        deleteErrorRef = new VarParameter<>(hasError);
        DeleteTFile(existingFile, false, deleteErrorRef);
        hasError = deleteErrorRef.Value;
      }
      DoDisposeTFile(new VarParameter<>(existingFile));

      if (!hasError) {
        hasError = !InternalMoveFileToFolderOK(sourceFile.Value, destFolder, true);
      }
    }

    result = !hasError;
    return result;
  }

  public static boolean MoveFileToTrashOK(VarParameter<TFile> sourceFile) {
    boolean result;

    result = true;
    return result;
  }


  /* Not supported here; reports success. */
  public static boolean MoveFolderAndMergeIfNeededOK(VarParameter<TFile> sourceFolder, TFile destParent) {
    boolean result;

    result = true;
    return result;
  }


  /* Not supported here; reports success. */
  public static boolean MoveSupportFiles(String destFolderName, String sourceFolderName, boolean bIncludeAccordanceAppSupportName) {
    boolean result;

    result = true;
    return result;
  }


  /* ----------------------------------------------------------------------------------------------------------------------- */
  public static boolean RenameFileOK(TFile destFile, String newName) {
    boolean result;
    String sPathFrom;
    String sPathTo;

    result = false;
    sPathFrom = null;
    sPathTo = null;

    VarParameter<String> sPathFromRef = new VarParameter<>(sPathFrom);
    lanroRo.__Global.OTPathCombineU(sPathFromRef, destFile.fFolderName, destFile.fFileName);
    sPathFrom = sPathFromRef.Value;
    VarParameter<String> sPathToRef = new VarParameter<>(sPathTo);
    lanroRo.__Global.OTPathCombineU(sPathToRef, destFile.fFolderName, newName);
    sPathTo = sPathToRef.Value;

    // Renames within destFile's folder. destFile's fields are not updated, unlike in
    // RenameFileOKU.
    result = obveMex.__Global.MoveFileW(sPathFrom, sPathTo);
    return result;
  }


  /* ----------------------------------------------------------------------------------------------------------------------- */
  public static boolean RenameFileOKU(TFile destFile, String newName) {
    boolean result;
    String fileName;
    String ext;
    String sPathFrom;
    String sPathTo;

    try {
      result = false;
      fileName = GetFileName(destFile);
      ext = GetFileExtension(destFile);
      // An empty extension leaves the name without a trailing dot.
      if (!RemObjects.Elements.System.__Global.op_Equality(ext, "")) fileName = zenroVio.__Global.CONCAT(new String[]{fileName, ".", ext});
      // Only "%20" is decoded to a space; other percent escapes in the URI stay as they are. E.g.
      // ".../My%20Notes.txt" becomes ".../My Notes.txt" before renaming.
      sPathFrom = destFile.fFileURI.toString().replace("%20", " ");
      // Only the first occurrence of the old name in the whole path string is replaced. quote and
      // quoteReplacement make regex characters in the old name, and $ or \ in newName, literal.
      sPathTo = sPathFrom.replaceFirst(Pattern.quote(fileName.replace("%20", " ")), Matcher.quoteReplacement(newName));
      AndroidLogger_2.Log(0, "accord-debug", String.format("Renaming file : %s -> %s", sPathFrom, sPathTo));
      result = obveMex.__Global.MoveFileW(sPathFrom, sPathTo);
      if (result) {
        destFile.fFileName = sPathTo;
        if (destFile.fIsFolder) {
          destFile.fFolderName = sPathTo;
        }
        // Spaces are encoded back to "%20" so the new URI parses; a URISyntaxException from it is
        // rethrown through rethrow$.
        sPathTo = sPathTo.replace(" ", "%20");
        destFile.fFileURI = new URI(sPathTo);
      }
      return result;
    } catch (Throwable e) {
      throw rethrow$(e);
    }
  }


  /* ----------------------------------------------------------------------------------------------------------------------- */
  public static boolean GetTFileAccordFullPathStringOK(TFile aFile, VarParameter<String> pathName, boolean HFSPath) {
    boolean result;

    result = GetTFilePathNameOK(aFile, pathName, HFSPath);
    return result;
  }


  /* ----------------------------------------------------------------------------------------------------------------------- */
  public static boolean GetTFilePathNameOK(TFile aFile, VarParameter<String> pathName, boolean HFSPath) {
    boolean result;
    String pathNameU;

    result = false;
    pathNameU = null;
    VarParameter<String> pathNameURef = new VarParameter<>(pathNameU);
    result = GetTFilePathNameUOK(aFile, pathNameURef, HFSPath);
    pathNameU = pathNameURef.Value;
    pathName.Value = pathNameU;
    return result;
  }


  /* ----------------------------------------------------------------------------------------------------------------------- */
  public static boolean GetTFilePathNameUOK(TFile aFile, VarParameter<String> pathName, boolean HFSPath) {
    boolean result;
    String strName;
    boolean isRoot;

    result = false;
    strName = null;

    if (aFile != null) {
      isRoot = false;

      isRoot = aFile.fIsFolder;
      // A non-folder whose folder name compares equal to its file name is treated as a root and
      // returned as fFolderName alone. HFSPath has no effect here.
      if (!isRoot) isRoot = caltaNex.__Global.WideCompareText(aFile.fFolderName, aFile.fFileName) == 0;

      if (isRoot) {
        pathName.Value = aFile.fFolderName;
      }
      else {
        VarParameter<String> strNameRef = new VarParameter<>(strName);
        lanroRo.__Global.OTPathCombineU(strNameRef, aFile.fFolderName, aFile.fFileName);
        strName = strNameRef.Value;
        pathName.Value = strName;
      }
      result = true;
    }
    return result;
  }

  /* ----------------------------------------------------------------------------------------------------------------------- */
  public static boolean GetTFileMinimumPathNameOK(TFile referenceFolder, VarParameter<TFile> targetFile, VarParameter<String> targetFilePathName) {
    boolean result;
    short refLen;
    String referenceFolderPathName;
    String subFolderReferencePathName;

    result = false;
    refLen = 0;
    referenceFolderPathName = null;

    subFolderReferencePathName = GetFolderMinPathNameStr255(referenceFolder);

    VarParameter<String> referenceFolderPathNameRef = new VarParameter<>(referenceFolderPathName);
    result = GetTFilePathNameOK(referenceFolder, referenceFolderPathNameRef, true);
    referenceFolderPathName = referenceFolderPathNameRef.Value;
    if (result) {
      result = GetTFilePathNameOK(targetFile.Value, targetFilePathName, true);
    }
    else {
      targetFilePathName.Value = "";
    }

    if (result) {
      refLen = (short) subFolderReferencePathName.length();

      referenceFolderPathNameRef = new VarParameter<>(referenceFolderPathName);
      // Positions are 1-based, as the POS = 1 prefix test below implies. This cuts the last refLen
      // + 1 characters, which are the reference folder's own name and the separator before it.
      // E.g. "/a/b/Sub" (8 chars) with "Sub" (refLen 3) deletes 4 characters from position 5,
      // leaving "/a/b".
      zenroVio.__Global.DELETE(referenceFolderPathNameRef, referenceFolderPathName.length() - refLen, refLen + 1);
      referenceFolderPathName = referenceFolderPathNameRef.Value;
      // When the target path starts with the reference folder's parent path, that prefix is
      // removed, so "/a/b/Sub/x.txt" becomes "/Sub/x.txt". Otherwise the full target path is
      // returned.
      if (zenroVio.__Global.POS(referenceFolderPathName, targetFilePathName.Value) == 1) {
        zenroVio.__Global.DELETE(targetFilePathName, 1, referenceFolderPathName.length());
      }
    }
    return result;
  }


  public static void GetDomainTypeFolder(TFile referenceFile, boolean isUserDomain, int folderType, VarParameter<TFile> theFolder, @ValueTypeParameter VarParameter<Boolean> hasError) {

    theFolder.Value = null;
    hasError.Value = false;
    // Only folder types 18028 and 18029 are accepted. Any other sets hasError and leaves theFolder
    // null. referenceFile and isUserDomain are not used.
    if (folderType != 18028) {
      if (folderType != 18029) {
        hasError.Value = true;
      }
    }

    if (!hasError.Value) theFolder.Value = SettingsManager.GetInstance().GetAppFolder(folderType);
  }


  /* ----------------------------------------------------------------------------------------------------------------------- */
  public static boolean AddSymbolicLinkOK(TFile sourceFile, TFile targetFileParent) {
    boolean result;
    String theCommand;
    String sourceFilePathName;
    String targetFileParentPathName;

    result = false;
    sourceFilePathName = null;
    targetFileParentPathName = null;
    VarParameter<String> sourceFilePathNameRef = new VarParameter<>(sourceFilePathName);
    result = GetTFilePathNameOK(sourceFile, sourceFilePathNameRef, false);
    sourceFilePathName = sourceFilePathNameRef.Value;
    if (result) {
      VarParameter<String> targetFileParentPathNameRef = new VarParameter<>(targetFileParentPathName);
      result = GetTFilePathNameOK(targetFileParent, targetFileParentPathNameRef, false);
      targetFileParentPathName = targetFileParentPathNameRef.Value;
    }

    if (result) {
      // The parent path and file name are joined with no separator, so targetFileParentPathName
      // must end with one for the link to land inside that folder.
      theCommand = zenroVio.__Global.CONCAT(new String[]{"\\bin\\ln -s \"", sourceFilePathName, "\"", " \"", targetFileParentPathName, GetFileNameWithExt(sourceFile), "\""});
      try {
        lanroRo.__Global.ExecuteCommandLineAndWait(theCommand, "");
      } catch (Throwable e) {
        // Only an exception from the call marks failure.
        result = false;
        zenroVio.__Global.LogException("AddSymbolicLinkOK", "ExecuteCommandLineAndWait", theCommand, 0);
      }
    }
    return result;
  }

  /* ----------------------------------------------------------------------------------------------------------------------- */
  public static boolean SetAccordanceFolderOK(String nameOfFileInApplicationFolder, VarParameter<TFile> appFolder) {
    boolean result;

    result = false;
    return result;
  }


  /* ----------------------------------------------------------------------------------------------------------------------- */
  public static boolean SetAccordanceExeFolderOK(String nameOfFileInApplicationFolder, VarParameter<TFile> appFolder) {
    boolean result;
    boolean hasError;
    String pcPath;

    /* Use the user folder as the application folder */
    result = false;
    // hasError starts true so an exception leaves the result false.
    hasError = true;
    try {
      pcPath = obveMex.__Global.GetUserFolder();
      appFolder.Value = new TFile();
      appFolder.Value.ITFileWithRelativePath(pcPath, true);
      hasError = false;
    } catch (Throwable e) {
      /* An error happened while creating the TFile with relative path.
      Free the TFile to avoid memory leaks. */
      if ((appFolder.Value) != null) {
        appFolder.Value.Free();
      }
      hasError = true;
    }

    result = !hasError;
    return result;
  }



  public static void GetParentFolder(TFile aFile, VarParameter<TFile> theParentFolder, @ValueTypeParameter VarParameter<Boolean> hasError) {
    String fileParentDir;
    boolean bRC;

    fileParentDir = null;
    hasError.Value = true;
    bRC = false;
    if (aFile != null) {
      try {
        // A folder's parent is its fParentFolderName; a file's parent is the folder that holds it.
        if (aFile.fIsFolder) {
          fileParentDir = aFile.fParentFolderName;
        } else {
          fileParentDir = aFile.fFolderName;
        }
        // When the stored parent equals the file's own URI, take the parent from the file system instead
        if (RemObjects.Elements.System.__Global.op_Equality(fileParentDir.replace(" ", "%20"), aFile.fFileURI.toString())) {
          fileParentDir = GetParentFolder(aFile.fFileURI.toString().replace("%20", " "));
        }

        // bRC is true when the parent directory does not exist. No folder is returned then and
        // hasError stays true.
        bRC = !lanroRo.__Global.OTDirectoryExists(fileParentDir);
      } catch (Throwable e) {
        zenroVio.__Global.LogException("GetParentFolder", "DirectoryExists", aFile.fParentFolderName, 0);
      }
    }

    if (!bRC) {
      theParentFolder.Value = new TFile();
      theParentFolder.Value.ITFileWithRelativePath(fileParentDir, true);
      hasError.Value = false;
    }
  }

  public static String GetParentFolder(String sFilePath) {
    File myFile;
    myFile = new File(sFilePath);
    // Returns null for a path that does not exist. getParent also gives null for a root.
    myFile = myFile.exists() ? myFile : null;
    if (myFile != null) {
      return myFile.getParent();
    }
    return null;
  }

  public static boolean GetTFileModifyDateOK$SN20p021TargetFile$TFileBN14java$lang$LongN32RemObjects$Elements$System$Int64(TFile aFile, @ValueTypeParameter VarParameter<Long> modificationDate) {
    boolean Result;
    File myFile;
    myFile = new File(aFile.fFileURI.getPath());
    // getPath decodes the URI's percent escapes, so File sees real spaces. lastModified returns 0
    // for a missing file or an I/O error, and the >= 1 test reports that as failure.
    modificationDate.Value = myFile.lastModified();

    Result = modificationDate.Value >= 1;
    return Result;
  }

  public static boolean SetTFileModifyDateOK(TFile aFile, long modificationDate) {
    boolean Result;
    File myFile;
    // setLastModified returns false on failure and throws IllegalArgumentException for a negative
    // time.
    myFile = new File(aFile.fFileURI.getPath());
    /* modificationDate is a timestamp in milliseconds, as java expects */
    Result = myFile.setLastModified(modificationDate);
    return Result;
  }

  public static boolean GetTFileModifyDateOK$SN20p021TargetFile$TFileBN16java$lang$DoubleN33RemObjects$Elements$System$Double(TFile aFile, @ValueTypeParameter VarParameter<Double> modificationDate) {
    boolean Result;
    File myFile;

    myFile = new File(aFile.fFileURI.getPath());
    modificationDate.Value = lanroRo.__Global.JavaTimeToCFAbsoluteTime(myFile.lastModified());
    // Any converted value below 1 counts as failure.
    Result = modificationDate.Value >= 1;

    return Result;
  }

  public static boolean SetTFileModifyDateOK(TFile aFile, double modificationDate) {
    boolean Result;
    long modificationDateConverted;
    File myFile;
    /* Convert Mac CF datetime to java timestamp */
    modificationDateConverted = lanroRo.__Global.CFAbsoluteTimeToJavaTime(modificationDate);
    myFile = new File(aFile.fFileURI.getPath());
    Result = myFile.setLastModified(modificationDateConverted);
    return Result;
  }

  public static boolean CopyTFileCFModifyDateOK(TFile aFile, VarParameter<TObject> modificationDate) {
    boolean Result;
    modificationDate.Value = null;
    Result = true;
    return Result;
  }

  public static boolean SetTFileCFModifyDateOK(TFile aFile, TObject modificationDate){
    boolean Result;
    Result = true;
    return Result;
  }

  public static boolean GetTFileCreationDateOK$SN20p021TargetFile$TFileBN14java$lang$LongN32RemObjects$Elements$System$Int64(TFile aFile, @ValueTypeParameter VarParameter<Long> creationDate) {
    boolean Result;
    File myFile;
    try {
      // Reading BasicFileAttributes needs API level 26.
      if (Build.VERSION.SDK_INT >= 26) {
        FileTime ft;

        myFile = new File(aFile.fFileURI.getPath());
        // A missing file raises an IOException, rethrown through rethrow$. On filesystems that
        // keep no creation time, the value returned is implementation specific.
        ft = Files.readAttributes(Paths.get(myFile.getPath()), BasicFileAttributes.class).creationTime();
        Result = true;
        creationDate.Value = ft.toMillis();
        Result = creationDate.Value >= 1;
      } else {
        /* Creation time is not available: fall back to the modification date */
        VarParameter<Long> modificationDateRef = new VarParameter<>(creationDate.Value);
        Result = GetTFileModifyDateOK$SN20p021TargetFile$TFileBN14java$lang$LongN32RemObjects$Elements$System$Int64(aFile, modificationDateRef);
        creationDate.Value = modificationDateRef.Value;
      }
      return Result;
    } catch (Throwable e) {
      throw rethrow$(e);
    }
  }

  public static boolean GetTFileCreationDateOK$SN20p021TargetFile$TFileBN16java$lang$DoubleN33RemObjects$Elements$System$Double(TFile aFile, @ValueTypeParameter VarParameter<Double> creationDate){
    boolean Result;
    File myFile;

    try {
      if (Build.VERSION.SDK_INT >= 26) {
        FileTime ft;

        myFile = new File(aFile.fFileURI.getPath());
        ft = Files.readAttributes(Paths.get(myFile.getPath()), BasicFileAttributes.class).creationTime();
        creationDate.Value = lanroRo.__Global.JavaTimeToCFAbsoluteTime(ft.toMillis());
        Result = creationDate.Value >= 1;
      } else {
        /* Creation time is not available: fall back to the modification date */
        VarParameter<Double> modificationDateRef = new VarParameter<>(creationDate.Value);
        Result = GetTFileModifyDateOK$SN20p021TargetFile$TFileBN16java$lang$DoubleN33RemObjects$Elements$System$Double(aFile, modificationDateRef);
        creationDate.Value = modificationDateRef.Value;
      }
      return Result;
    } catch (Throwable e) {
      throw rethrow$(e);
    }
  }
  public static boolean SetTFileCreationDateOK(TFile aFile, long creationDate){
    boolean Result;
    Result = true;
    return Result;
  }
  public static boolean CopyTFileCFCreationDateOK(TFile aFile, VarParameter<TObject> creationDate){
    boolean Result;
    creationDate.Value = null;
    Result = true;
    return Result;
  }

  public static boolean SetTFileCFCreationDateOK(TFile aFile, TObject creationDate) {
    boolean Result;
    Result = true;
    return Result;
  }

  /* ----------------------------------------------------------------------------------------------------------------------- */
  public static boolean FileFolderInFolderExistsAndIsEmpty(String theFolderName, TFile parentFolder) {
      return false;
  }

  public static void DeleteFileFolderInFolder(String theFolderName, TFile parentFolder){
    String ustrFullPattern;

    ustrFullPattern = null;
    VarParameter<String> ustrFullPatternRef = new VarParameter<>(ustrFullPattern);
    lanroRo.__Global.OTPathCombineU(ustrFullPatternRef, parentFolder.fFolderName, jalreTor.__Global.StrToUStr(theFolderName));
    ustrFullPattern = ustrFullPatternRef.Value;
    // Only a directory of that name is removed. A plain file is left in place, and the
    // RemoveDirectoryW result is ignored.
    if (lanroRo.__Global.OTDirectoryExists(ustrFullPattern)) {
      obveMex.__Global.RemoveDirectoryW(ustrFullPattern);
    }
  }
}
