package zalviVan;

import AndroidLogger.AndroidLogger_2;
import RemObjects.Elements.System.UnsignedInteger;
import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;
import java.io.File;
import java.io.RandomAccessFile;

public class __Global {

  public static void OpenFileWithOptions (TFile aFile, int openFileFlags, @ValueTypeParameter VarParameter<Boolean> hasError){
    RandomAccessFile theFSRef = null;
    String strFullFileName = null;
    boolean wasOpen = false;
    hasError.Value = (aFile == null);
    if (!((Boolean)hasError.Value).booleanValue() && aFile.fIsFolder)
    {
      AndroidLogger_2.Log(3, "accord-file", String.format("Cannot open %s because it is a folder", aFile.GetAbsolutePath()));
      hasError.Value = true;
      return;
    }
    if (!((Boolean)hasError.Value).booleanValue())
    {
      VarParameter<String> pathTemp0 = new VarParameter(strFullFileName);
      lanroRo.__Global.OTPathCombineU(pathTemp0, aFile.fFolderName, aFile.fFileName);
      strFullFileName = pathTemp0.Value;
      // When the folder-plus-name path is absent, the file's URI string is tried as the path
      // instead.
      if (!lanroRo.__Global.OTFileExists(strFullFileName))
      {
        if (aFile != null)
        {
          if (aFile.fFileURI != null)
          {
            strFullFileName = aFile.fFileURI.toString();
          }
          else
          {
            strFullFileName = null;
          }
        }
        if (!lanroRo.__Global.OTFileExists(strFullFileName))
        {
          hasError.Value = true;
          AndroidLogger_2.Log(3, "accord-file", String.format("Cannot open %s because it does not exist", aFile.GetAbsolutePath()));
        }
      }
    }
    // An already open file keeps its existing fFileRef, and fOpenFileResults is not reset on that
    // path, so each such call adds another 4 to the value already stored.
    if (((hasError.Value == false) && (aFile.fFileRef == null)))
    {
      aFile.fOpenFileResults = 0;
      // The read-only branch passes an access mask with only the top bit set, while the other
      // branch also sets the next bit. fOpenFileResults starts at 2 for read-only and 0 otherwise,
      // and 4 is added once the handle is set.
      if ((openFileFlags & 0x100) != 0)/* read-only */
      {
        try {
          theFSRef = obveMex.__Global.CreateFileW(strFullFileName, Integer.MIN_VALUE, 3);
          aFile.fOpenFileResults = 2;
        } catch (java.lang.Throwable e) {
          theFSRef = null;
          AndroidLogger_2.Log(3, "accord-file", String.format("CreateFileW faield for %s", aFile.GetAbsolutePath()));
        }
      }
      else
      {
       try {
          theFSRef = obveMex.__Global.CreateFileW(strFullFileName, -1073741824, 3);
          aFile.fOpenFileResults = 0;
        } catch (java.lang.Throwable e) {
          theFSRef = null;
          AndroidLogger_2.Log(3, "accord-file", String.format("CreateFileW faield for %s", aFile.GetAbsolutePath()));
        }
      }
      if (theFSRef == null)
      {
        hasError.Value = true;
        AndroidLogger_2.Log(3, "accord-file", String.format("Could not open %s", aFile.GetAbsolutePath()));
      }
      else
      {
        wasOpen = true;
        hasError.Value = false;
      }
    }
    else if (((hasError.Value == false) && (aFile != null) && (aFile.fFileRef != null)))
    {
      theFSRef = aFile.fFileRef;
      wasOpen = true;
    }
    if (!((Boolean)hasError.Value).booleanValue())
    {
      if (wasOpen)
      {
        aFile.fOpenFileResults = aFile.fOpenFileResults + 4;
      }
      aFile.fFileRef = theFSRef;
    }
  }

  public static boolean GetNewFileFromRefFileOK (String theName, int fileType, TFile referenceFile, int openFileFlags, VarParameter<TFile> aFile){
    boolean hasError = false;
    short theErr = 0;
    String strFileName = null;
    String ustrFullName = null;
    boolean FileExistsB = false;
    boolean CreateOrAppend = false;
    boolean bRC = false;
    int dwDesiredAccess = 0;
    int dwSharedAccess = 0;
    RandomAccessFile theFSRef = null;
    int dwLastErr = 0;
    if ((openFileFlags & 0x20) != 0)
    {
      strFileName = theName;
      String strExt = "";
      String strAltExt = "";
      if (fileType == 18009)
      {
        strExt = "acc1";
        strAltExt = "apref";
      }
      else if (fileType == 18011)
      {
        strExt = "accord";
      }
      else if (fileType == 18012)
      {
        strExt = "acc4";
        strAltExt = "amynotes";
      }
      else if (fileType == 18015)
      {
        strExt = "acc7";
      }
      else if (fileType == 18010)
      {
        strExt = "acc2";
      }
      else if (fileType == 18016)
      {
        strExt = "atext";
      }
      else if (fileType == 18002)
      {
        strExt = "txt";
      }
      boolean doRename = false;
      // The extension is added only when the name ends in neither the main nor the alternate
      // extension. For example, with 18012, "Notes" becomes "Notes.acc4", while "Notes.amynotes"
      // is kept as is.
      if ((strExt.length() > 0) && !sybeVik.__Global.StrEndsIn(theName, strExt, false))
      {
        doRename = true;
      }
      if ((doRename) && (strAltExt.length() > 0) && sybeVik.__Global.StrEndsIn(theName, strAltExt, false))
      {
        doRename = false;
      }
      if ((doRename))
      {
        strFileName = zenroVio.__Global.CONCAT(new String[]{theName, ".", strExt});
      }
      aFile.Value = ((TFile)null);
      VarParameter<Short> errpshort = new VarParameter(theErr);
      VarParameter<TFile> aFileptpTFile = new VarParameter(aFile.Value);
      boolean result = CreateFileInFolderOK(strFileName, referenceFile, errpshort, aFileptpTFile);
      theErr = errpshort.Value;
      aFile.Value = aFileptpTFile.Value;
      hasError = !result;
      // -43 from CreateFileInFolderOK is accepted like 0; any other nonzero code is treated as a
      // failure even when the call itself reported success.
      if ((!hasError) && (theErr != 0) && (theErr != -43))
      {
        hasError = true;
      }
    }
    else
    {
      // Without flag 0x20, aFile refers to the same object as referenceFile, so the writes to
      // fFileName and fFileRef further down change referenceFile itself.
      aFile.Value = referenceFile;
      strFileName = GetFileNameWithExt(aFile.Value);/* get original name */
      hasError = false;
    }
    if (!hasError)
    {
      VarParameter<String> pathTemp2 = new VarParameter(ustrFullName);
      lanroRo.__Global.OTPathCombineU(pathTemp2, referenceFile.fFolderName, jalreTor.__Global.StrToUStr(theName));
      ustrFullName = pathTemp2.Value;
      try
      {
        FileExistsB = lanroRo.__Global.OTFileExists(ustrFullName);
      }
      catch (java.lang.Throwable e)
      {
        FileExistsB = false;
        zenroVio.__Global.LogException("GetNewFileFromRefFileOK", "FileExists", ustrFullName, 0);
      }
      // The unchanged theName is tried first; only if that is absent is the name with the added
      // extension tried, and that name is also the one created.
      if (!FileExistsB)
      {
        VarParameter<String> pathTemp3 = new VarParameter(ustrFullName);
        lanroRo.__Global.OTPathCombineU(pathTemp3, referenceFile.fFolderName, jalreTor.__Global.StrToUStr(strFileName));
        ustrFullName = pathTemp3.Value;
        try
        {
          FileExistsB = lanroRo.__Global.OTFileExists(ustrFullName);
        }
        catch (java.lang.Throwable e)
        {
          FileExistsB = false;
          zenroVio.__Global.LogException("GetNewFileFromRefFileOK", "FileExists2", ustrFullName, 0);
        }
      }
      if (FileExistsB)
      {
        TFile openFileptTFile = aFile.Value;
        VarParameter<Boolean> errpboolean = new VarParameter(hasError);
        OpenFileWithOptions(openFileptTFile, openFileFlags, errpboolean);
        hasError = errpboolean.Value;
      }
      else
      {
        VarParameter<String> pathTemp4 = new VarParameter(ustrFullName);
        lanroRo.__Global.OTPathCombineU(pathTemp4, referenceFile.fFolderName, jalreTor.__Global.StrToUStr(strFileName));
        ustrFullName = pathTemp4.Value;
        try
        {
          dwDesiredAccess = -1073741824;
          dwSharedAccess = 1;
          theFSRef = obveMex.__Global.CreateFileW(ustrFullName, dwDesiredAccess, dwSharedAccess);
        }
        catch (java.lang.Throwable e)
        {
          theFSRef = null;
          zenroVio.__Global.LogException("GetNewFileFromRefFileOK", "CreateFileW", ustrFullName, 0);
        }
        if (theFSRef == null)
        {
          hasError = true;
          dwLastErr = obveMex.__Global.GetLastError();
          zenroVio.__Global.LogException("GetNewFileFromRefFileOK", theName, "dwLastErr", dwLastErr);
          // Flag 0x200 only suppresses the dialog; the failure is still logged and returned.
          if ((openFileFlags & 0x200) == 0)/* no error dialog when silent */
          {
            lanroRo.__Global.ShowIOError(dwLastErr, ustrFullName);
          }
        }
        else
        {
          hasError = false;
          CreateOrAppend = true;
          aFile.Value.fFileName = jalreTor.__Global.StrToUStr(strFileName);
          aFile.Value.fFileRef = theFSRef;
          if (CreateOrAppend)
          {
            // Adding 1 marks that the file was newly created here, unlike an existing file opened
            // through OpenFileWithOptions.
            aFile.Value.fOpenFileResults = aFile.Value.fOpenFileResults + 1;
          }
        }
      }
    }
    if ((!hasError))
    {
      bRC = true;
    }
    else
    {
      bRC = false;
    }
    return bRC;
  }

  public static boolean GetNewFileFromRefFileOKU (String theName, int fileType, TFile referenceFile, int openFileFlags, VarParameter<TFile> aFile){
    boolean TFGetNewFileFromRefFileOKU = false;
    String s = jalreTor.__Global.UStrToStr(theName);
    VarParameter<TFile> aFileptpTFile = new VarParameter(aFile.Value);
    TFGetNewFileFromRefFileOKU = GetNewFileFromRefFileOK(s, fileType, referenceFile, openFileFlags, aFileptpTFile);
    aFile.Value = aFileptpTFile.Value;
    return TFGetNewFileFromRefFileOKU;
  }

  public static void OpenTFile (TFile aFile, @ValueTypeParameter VarParameter<Boolean> hasError){
    int openFileFlags = 0;
    hasError.Value = (aFile == null);
    if (!((Boolean)hasError.Value).booleanValue() && aFile.fFileRef == null)
    {
      // Flag 2 lacks 0x100, so OpenFileWithOptions takes the read-write branch. A file that is
      // already open is left untouched, and no error is reported.
      openFileFlags = 2;
      VarParameter<Boolean> errpboolean = new VarParameter(hasError.Value);
      OpenFileWithOptions(aFile, openFileFlags, errpboolean);
      hasError.Value = errpboolean.Value;
    }
  }

  public static void CloseTFile (TFile aFile, boolean doFlush){
    boolean hasError = false;
    int dwErr = 0;
    try
    {
      if ((aFile != null) && (aFile.fFileRef != null))
      {
        hasError = false;
        if (doFlush && (!hasError))
        {
          FlushTFile(aFile);
        }
        // fFileRef is cleared only after close succeeds; if close throws, the reference stays set
        // and the error is shown and logged but not returned.
        aFile.fFileRef.close();
        aFile.fFileRef = null;
      }
    }
    catch (java.lang.Throwable e)
    {
      dwErr = obveMex.__Global.GetLastError();
      lanroRo.__Global.ShowIOError(dwErr, GetFileNameWithExt(aFile));
      zenroVio.__Global.LogException("CloseTFile", "FlushTFile or CloseFile", "dwErr", dwErr);
    }
  }

  /* Intentionally empty. */
  public static void FlushTFile (TFile aFile){
  }

  public static void DeleteRecursively(File myFile){
    // Children are deleted before their directory, because a directory can only be deleted once it
    // is empty. The results of delete are ignored.
    if (myFile.isDirectory())
    {
      File[] childs = myFile.listFiles();/* list all the files and directory within directory */
      if (childs != null)
      {
        for (int i = 0; i < childs.length;i++)
        {
          DeleteRecursively(childs[i]);/* call this method recursively */
        }
      }
    }/* call delete to delete files and empty directory */
    myFile.delete();
  }

  public static int DeleteFolderAndContent(String strFolderName){
    int dwErr = 0;
    File myFile= new File(strFolderName);/* this file object represent folder */
    DeleteRecursively(myFile);/* call method to delete folder recursively */
    // This is always 0; failures inside DeleteRecursively are not reported.
    return dwErr;
  }

  public static void DeleteTFile (TFile aFile, boolean showFileError, @ValueTypeParameter VarParameter<Boolean> hasError){
    boolean bRC = true;
    String ustrFullName = null;
    int dwErr = 0;
    if (aFile.fFileRef != null)
    {
      zenroVio.__Global.LogException("DeleteTFile", "aFile.fFileRef <> nil", "", 0);
      if (showFileError)
      {
        lanroRo.__Global.ShowIOError(19, GetFileNameWithExt(aFile));
      }
    }
    else
    {
      try
      {
        if (aFile.fIsFolder)/* if folder, also delete all contained files */
        {
          // For a folder, the path in fFolderName is removed together with everything inside it,
          // and fFileName is not used.
          dwErr = DeleteFolderAndContent(aFile.fFolderName);
        }
        else
        {
          if (aFile.fFolderName.length() > 0)
          {
            VarParameter<String> pathTemp6 = new VarParameter(ustrFullName);
            lanroRo.__Global.OTPathCombineU(pathTemp6, aFile.fFolderName, aFile.fFileName);
            ustrFullName = pathTemp6.Value;
          }
          else
          {
            // With an empty folder name, fFileName alone is used as the path.
            ustrFullName = new String(aFile.fFileName);
          }
          bRC = obveMex.__Global.DeleteFileW(ustrFullName);
          if (!bRC)
          {
            dwErr = obveMex.__Global.GetLastError();
          }
        }
      }
      catch (java.lang.Throwable e)
      {
        zenroVio.__Global.LogException("FlushTFile", "FlushFileBuffers", aFile.fFileName, dwErr);
        dwErr = 1;
        bRC = false;
        hasError.Value = true;
      }
    }
    // This overwrites any earlier hasError. When the file is still open, bRC stays true, so
    // hasError comes back false even though nothing was deleted.
    hasError.Value = ((bRC==false) ? (true) : false);
    if (((Boolean)hasError.Value).booleanValue() && showFileError)
    {
      zenroVio.__Global.LogException("DeleteTFile", "(bRC = FALSE)", ustrFullName, 0);
      lanroRo.__Global.ShowIOError(dwErr, GetFileNameWithExt(aFile));
    }
  }

  public static void SetPositionMode (TFile aFile, short posMode){
    aFile.fFilePositionMode = (short)posMode;
  }

  public static void SetFilePosition (TFile aFile, int filePosition, short posMode, @ValueTypeParameter VarParameter<Boolean> hasError){
    aFile.fFilePositionMode = (short)posMode;
    hasError.Value = (SetPositionOffset(aFile, filePosition) == -1);
  }

  public static int GetFilePos (TFile aFile){
    int TFGetFilePos = 0;
    int filePosition = 0;
    boolean bError = false;
    bError = false;
    VarParameter<Boolean> errpboolean = new VarParameter(bError);
    filePosition = GetFilePosition(aFile, errpboolean);
    bError = errpboolean.Value;
    if (bError)
    {
      TFGetFilePos = (int)-1;
    }
    else
    {
      TFGetFilePos = filePosition;
    }
    return TFGetFilePos;
  }

  public static int GetFilePosition (TFile aFile, @ValueTypeParameter VarParameter<Boolean> hasError){
    int filePosition = 0;
    int dwErr = 0;
    try {
      filePosition = obveMex.__Global.FileSeek(aFile.fFileRef, 0, 0);/* seek from the current position */
    } catch (java.lang.Throwable e) {
      dwErr = obveMex.__Global.GetLastError();
      zenroVio.__Global.LogException("GetFilePosition", "FileSeek", "fsFromCurrent", dwErr);
    }
    // Only a -1 result counts as an error. An exception leaves filePosition at 0, so it is logged
    // but hasError stays false.
    hasError.Value = ((filePosition == -1) ? (true) : false);
    if ((Boolean)hasError.Value)
    {
      zenroVio.__Global.LogException("GetFilePosition", "filePosition = -1", aFile.fFileName, dwErr);
      lanroRo.__Global.ShowIOError(dwErr, GetFileNameWithExt(aFile));
    }
    return filePosition;
  }

  public static long GetFilePosition64 (TFile aFile, @ValueTypeParameter VarParameter<Boolean> hasError){
    long TFGetFilePos64 = 0;
    int lPos = 0;
    TFGetFilePos64 = 0;
    VarParameter<Boolean> errpboolean = new VarParameter(hasError.Value);
    lPos = GetFilePosition(aFile, errpboolean);
    hasError.Value = errpboolean.Value;
    // The position comes from the int version, so it never exceeds the int range.
    TFGetFilePos64 = lPos;
    return TFGetFilePos64;
  }

  /**
   * fFilePositionMode is left as it is here; the new end of file is wherever SetPositionOffset
   * places the position.
   */
  public static void SetFileSize (TFile aFile, int fileSize, boolean showFileError, @ValueTypeParameter VarParameter<Boolean> hasError){
    int offset = 0;
    int lRC = 0;
    boolean bRC = false;
    int dwErr = 0;
    try
    {
      offset = fileSize;
      lRC = SetPositionOffset(aFile, offset);
      bRC = obveMex.__Global.SetEndOfFile(aFile.fFileRef);
    }
    catch (java.lang.Throwable e)
    {
      dwErr = obveMex.__Global.GetLastError();
      zenroVio.__Global.LogException("SetFileSize", "SetEndOfFile", "", dwErr);
    }
    // Both the positioning and SetEndOfFile must succeed; an exception leaves bRC false.
    hasError.Value = (!bRC) || (lRC == -1);
    if (showFileError && (Boolean)hasError.Value)
    {
      lanroRo.__Global.ShowIOError(dwErr, GetFileNameWithExt(aFile));
      zenroVio.__Global.LogException("SetFileSize", "SetEndOfFile", aFile.fFileName, dwErr);
    }
  }

  /* opens the file temporarily if it is not open, then gets its size */
  public static int GetFileSizeLONG (TFile aFile, @ValueTypeParameter VarParameter<Boolean> hasError){
    int TFGetFileSizeLONG = 0;
    boolean bWasOpened = false;
    int highFileSize = 0;
    int lFileSize = 0;
    int dwErr = 0;
    // A file opened here with OpenTFile is closed again before returning; a file that was already
    // open stays open.
    if (aFile.fFileRef == null)
    {
      hasError.Value = false;
      VarParameter<Boolean> errpboolean = new VarParameter(hasError.Value);
      OpenTFile(aFile, errpboolean);
      hasError.Value = errpboolean.Value;
      if (!hasError.Value)
      {
        bWasOpened = true;
      }
    }
    VarParameter<UnsignedInteger> fileSizeHighPptlong = new VarParameter(UnsignedInteger.valueOf(highFileSize));
    // Only the returned low part is used; whatever GetFileSize puts into the high part is
    // discarded.
    lFileSize = obveMex.__Global.GetFileSize(aFile.fFileRef, fileSizeHighPptlong);
    if (lFileSize == -1)
    {
      dwErr = obveMex.__Global.GetLastError();
      zenroVio.__Global.LogException("GetFileSizeLONG", "GetFileSize", "", dwErr);
    }
    hasError.Value = (lFileSize == -1);
    if (bWasOpened)
    {
      CloseTFile(aFile, false);
    }
    TFGetFileSizeLONG = lFileSize;
    return TFGetFileSizeLONG;
  }

  public static long GetFileSize64 (TFile aFile, @ValueTypeParameter VarParameter<Boolean> hasError){
    try {
      long lFileSize = 0;
      long lRC = 0;
      long filePos = 0;
      String ustrFullName = null;
      boolean bFileWasClosed = false;
      lFileSize= -1;
      if (aFile.fFileRef == null)
      {
        bFileWasClosed = true;
      }
      else
      {
        bFileWasClosed = false;
      }
      try {
        /* First, get the current position in the file */
        if (bFileWasClosed)
        {
          VarParameter<String> pathTemp7 = new VarParameter(ustrFullName);
          lanroRo.__Global.OTPathCombineU(pathTemp7, aFile.fFolderName, aFile.fFileName);
          ustrFullName = pathTemp7.Value;
          AndroidLogger_2.Log(0, "accord-debug", RemObjects.Elements.System.__Global.op_Addition("In GetFileSize64: creating ", ustrFullName));
          // A closed file is opened with the read-only access mask just for measuring, and it is
          // closed and cleared again below.
          aFile.fFileRef = obveMex.__Global.CreateFileW(ustrFullName, Integer.MIN_VALUE, 3);
        }
        filePos = obveMex.__Global.FileSeek(aFile.fFileRef, 0, 0);
        /* Now get the size of the file */
        if (filePos != -1)
        {
          // The current position is saved first, the size is read by seeking with mode 1, and then
          // the saved position is restored with mode -1, so an open file keeps its position.
          lFileSize = obveMex.__Global.FileSeek(aFile.fFileRef, 0, 1);
          lRC = obveMex.__Global.FileSeek(aFile.fFileRef, (int)filePos, -1);/* set it back */
        }
      } catch (java.lang.Exception e) { lRC = -1; AndroidLogger_2.Log(4, "accord-debug", RemObjects.Elements.System.__Global.op_Addition("Error in GetFileSize64: ", e.getMessage())); }

      if (bFileWasClosed)
      {
        if ((aFile != null) && (aFile.fFileRef != null))
        {
          aFile.fFileRef.close();
        }
        aFile.fFileRef = null;
      }
      // Any -1 from the three seeks counts as a failure, and so does an exception, which sets lRC
      // to -1.
      hasError.Value = ((lRC == -1) || (lFileSize == -1)) || (filePos == -1);
      return lFileSize;
    }
    catch (java.lang.Throwable thrown)
    {
      // rethrow$ passes on a failure from close without adding a checked exception to the
      // signature.
      throw rethrow$(thrown);
    }
  }

  static String AddNumToFileName (String sourceFileName, String strDuplicateNum){
    String strFinal = null;
    String strExt = null;
    String pchPeriod = null;
    strFinal = sourceFileName;
    if ((strDuplicateNum.length() > 0))
    {
      // The text that strpos returns is used as the extension and is inserted back after the
      // number. For example, "Notes.acc4" with "2" gives "Notes2.acc4".
      pchPeriod = jalreTor.__Global.strpos(sourceFileName, ".");
      strExt = pchPeriod;
      strFinal = jalreTor.__Global.LeftStr(sourceFileName, sourceFileName.length() - (strExt.length()));/* file name without extension */
      strFinal = zenroVio.__Global.CONCAT(new String[]{strFinal, strDuplicateNum, strExt});
    }
    return strFinal;
  }

  public static short GetUniqueFileInDestFolder (String sourceFileName, TFile destFolder, VarParameter<TFile> aFile, VarParameter<String> newUserFileName){
    short TFGetUniqueFileInDestFolder = 0;
    short theErr = 0;
    String strDuplicateNum = null;
    short duplicateFileCount = 0;
    theErr = -1;
    newUserFileName.Value = sourceFileName;
    if ((aFile.Value != null))
    {
      strDuplicateNum = "";
      duplicateFileCount = 0;
      // The first try uses the source name unchanged, because strDuplicateNum is still empty;
      // later tries add "1", "2", and so on. The loop stops at the first 0 result or after 20
      // tries, and the last code is returned, or -1 when aFile is null.
      while ((theErr != 0) && (duplicateFileCount < 20))
      {
        newUserFileName.Value = AddNumToFileName(sourceFileName, strDuplicateNum);
        theErr = InitFileNewFileName(aFile.Value, newUserFileName.Value);
        duplicateFileCount = (short)(duplicateFileCount + 1);
        VarParameter<String> strDuplicateNumptstring = new VarParameter(strDuplicateNum);
        lanroRo.__Global.OTNumToString(duplicateFileCount, strDuplicateNumptstring);
        strDuplicateNum = strDuplicateNumptstring.Value;
      }
    }
    TFGetUniqueFileInDestFolder = theErr;
    return TFGetUniqueFileInDestFolder;
  }

  public static boolean GetUniqueFileNameOK (VarParameter<TFile> aFile){
    boolean TFGetUniqueFileNameOK = false;
    String theFileName = null;
    boolean isOK = false;
    String fileName = null;
    short maxFileNameLen = 0;
    short errNum = 0;
    int iCount = 0;
    String sNum = null;
    short deleteCharCount = 0;
    short maxNumDeleteChar = 0;
    String fileExt = null;
    maxFileNameLen = (short)(jalreTor.__Global.SizeOfStr(31) - 1);
    isOK = (aFile.Value != null);
    if ((isOK))
    {
      errNum = 0;
      fileName = GetFileName(aFile.Value);
      fileExt = GetFileExtension(aFile.Value);
      if (fileExt.length() > 0)
      {
        fileExt = zenroVio.__Global.CONCAT(new String[]{".", fileExt});
      }
      iCount = 0;
      maxNumDeleteChar = (short)(fileName.length() - 1);
      if (maxNumDeleteChar <= 0)
      {
        maxNumDeleteChar = 1;
      }
      deleteCharCount = 0;
      /* keep trying while the candidate name already exists */
      while ((errNum == 0) && (deleteCharCount < maxNumDeleteChar))
      {
        iCount = iCount + 1;
        VarParameter<String> sNumptstring = new VarParameter(sNum);
        lanroRo.__Global.OTNumToString(iCount, sNumptstring);
        sNum = sNumptstring.Value;
        // Candidates put a period and a counter in front of the base name. For "Report" with
        // extension "acc4", these are ".1Report.acc4", then ".2Report.acc4", and so on. The length
        // limit is checked without the extension.
        theFileName = zenroVio.__Global.CONCAT(new String[]{".", sNum, fileName});
        if (theFileName.length() >= maxFileNameLen)
        {
          deleteCharCount = (short)(deleteCharCount + 1);
          VarParameter<String> fileNameptstring = new VarParameter(fileName);
          // Once the name without extension reaches maxFileNameLen, one character at position
          // fileName.length() is deleted on each pass. The loop stops after maxNumDeleteChar
          // deletions, which is at least 1.
          zenroVio.__Global.DELETE(fileNameptstring, fileName.length(), 1);
          fileName = fileNameptstring.Value;
          theFileName = zenroVio.__Global.CONCAT(new String[]{".", sNum, fileName});
        }
        errNum = InitFileNewFileName(aFile.Value, zenroVio.__Global.CONCAT(new String[]{theFileName, fileExt}));
      }
      // Success means the last candidate got -43. Ending because deleteCharCount reached its limit
      // while errNum was still 0 gives false.
      isOK = (errNum == -43);
    }
    TFGetUniqueFileNameOK = isOK;
    return TFGetUniqueFileNameOK;
  }
}
