package zalviVan;
import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;
import java.io.File;
import java.net.URI;
import java.nio.Buffer;
import java.nio.ByteBuffer;

import zenroVio.AcArrayList;

public class __Global
{
  
  public static short InitFileNewFileName(TFile aFile, String newFileName)
  {
    short theErr; theErr = (short)0;
    if (aFile != null)
    {
      // References are released before renaming. The new name keeps the existing parent folder
      // path. The result is always 0.
      ReleaseFileReferences(aFile);
      aFile.ITFileWithRelativeParentPath(newFileName, aFile.fParentFolderName, false);
    }
    return theErr;
  }
  
  public static void DoDisposeTFile(VarParameter<TFile> aFile)
  {
    if (aFile.Value != null)
    {
      // The file is closed before Free. The reference is set to null so the caller cannot use the
      // freed object.
      if (FileIsOpen((TFile)aFile.Value))
        CloseTFile((TFile)aFile.Value, false);
      aFile.Value.Free();
      aFile.Value = null;
    }
  }
  
  public static String GetFolderMinPathNameStr255(TFile aFile)
  {
    String result = "";
    // A null file gives an empty name.
    if (aFile != null)
      result = aFile.fParentFolderName;
    return result;
  }
  
  public static boolean FileIsOpen(TFile aFile)
  {
    boolean result = false;
    if (aFile != null)
    {
      // A file counts as open exactly when fFileRef is non-null.
      result = (aFile.fFileRef) != null ? true : false;
    }
    else
      result = false;
    return result;
  }
  
  public static boolean GetFileHasWrPermissions(TFile aFile)
  {
    boolean result = false;
    if (aFile != null)
      result = !((aFile.fOpenFileResults & 2) != 0 ? true : false);
    else
      result = false;
    return result;
  }
  
  public static boolean GetFileWasCreated(TFile aFile)
  {
    boolean result = false;
    if (aFile != null)
      result = (aFile.fOpenFileResults & 1) != 0;
    else
      result = false;
    return result;
  }
  
  public static void GetSettingsFolderInfo(short settingsFolderNameID, String pathNamePrefix,
    TFile parentFolder, VarParameter<TFile> theSettingsFolder, @ValueTypeParameter VarParameter<Boolean> hasError)
  {
    short theErr; theErr = (short)0;
    String sSettingsFolderFName = lanroRo.__Global.GetResourceString((short)p001Global.__Global.gPreferencesFileNamesID, (short)settingsFolderNameID);
    String settingsMinPathName = sSettingsFolderFName;
    caltaNex.__Global.WinLogException("## GetSettingsFolderInfo", "sSettingsFolderFName", sSettingsFolderFName, 0);
    caltaNex.__Global.WinLogException("## GetSettingsFolderInfo", "settingsMinPathName", settingsMinPathName, 0);
    // An empty prefix leaves the plain name. Otherwise the name becomes prefix, the first
    // character of kPathSeparator, then the name.
    if (pathNamePrefix.length() > 0)
      settingsMinPathName = zenroVio.__Global.CONCAT(new String[]{pathNamePrefix, Character.toString(zenroVio.__Global.kPathSeparator.charAt(0)), settingsMinPathName});
    VarParameter errRef = new VarParameter((short)theErr);
    // Values are copied into holders and written back after the call, so the caller sees the
    // updated folder.
    VarParameter folderRef = new VarParameter((TFile)theSettingsFolder.Value);
    boolean isOK = CreateFileFolderInFolderOK(sSettingsFolderFName, settingsMinPathName, parentFolder, errRef, folderRef);
    theErr = (short)(short)errRef.Value;
    theSettingsFolder.Value = (TFile)folderRef.Value;
    hasError.Value = !isOK;
  }
  
  public static void SetEndianFlagByFullModuleName(TFile aModuleFile, VarParameter<byte[]> fullModuleName,
    @ValueTypeParameter VarParameter<Boolean> hasError)
  {
    fullModuleName.Value = zenroVio.__Global.StrToByteArray("", 255);
    VarParameter seekErrRef = new VarParameter(hasError.Value);
    SetFilePosition(aModuleFile, 0, (short)-1, seekErrRef);
    hasError.Value = (boolean)seekErrRef.Value;
    if (!hasError.Value)
    {
       ByteBuffer myBBG = ByteBuffer.allocate(fullModuleName.Value.length);
       int length = fullModuleName.Value.length;
      VarParameter readErrRef = new VarParameter(hasError.Value);
      // The read asks for the whole array length, 255 bytes when StrToByteArray returns an array
      // of the requested size.
      aModuleFile.PosReadFile(myBBG, -1, length, true, readErrRef);
      hasError.Value = (boolean)readErrRef.Value;
      ((Buffer)myBBG).position(0);
      myBBG.get(fullModuleName.Value, 0, myBBG.capacity());
    }
    // A first byte of 255 turns swapping on. Nothing here turns it off, so an earlier true setting
    // stays.
    if (!hasError.Value && ((fullModuleName.Value[0] & 0xff) == 255))
      SetDoEndianSwap(aModuleFile, true);
  }
  
  public static boolean DoEndianSwap(TFile aFile)
  {
    return aFile.fDoEndianSwap;
  }
  
  public static void SetDoEndianSwap(TFile aFile, boolean bDoEndianSwap)
  {
    aFile.fDoEndianSwap = bDoEndianSwap;
  }
  
  public static boolean GetFileWasOpen(TFile aFile)
  {
    boolean result = false;
    if (aFile != null)
    {
      // Bit 4 of fOpenFileResults clear means the file was already open.
      result = (aFile.fOpenFileResults & 4) == 0 ? true : false;
    }
    else
      result = false;
    return result;
  }
  
  public static boolean FileNameSupportsStrictASCIIEncoding(TFile aFile)
  {
    // Always true, whatever file is given.
    return true;
  }
  
  public static boolean FileInFolderExists(String theFileName, TFile parentFolder)
  {
    String ustrFullPattern = null;
    boolean bRC = false;
    // A null folder or a null name returns false without touching the file system.
    if ((parentFolder != null) && !RemObjects.Elements.System.__Global.op_Equality(theFileName, (String)null))
    {
      VarParameter pathRef = new VarParameter(ustrFullPattern);
      lanroRo.__Global.OTPathCombineU(pathRef, parentFolder.fFolderName, jalreTor.__Global.StrToUStr(theFileName));
      ustrFullPattern = (String)pathRef.Value;
      if (lanroRo.__Global.OTFileExists(ustrFullPattern))
        bRC = true;
    }
    else
      bRC = false;
    return bRC;
  }
  
  public static boolean FileExistsInFileSystem(TFile aFile)
  {
    String sTemp = null;
    boolean bRC = false;
    if (aFile.fIsFolder)
    {
      try
      {
        sTemp = aFile.fParentFolderName;
        if (sTemp.charAt(sTemp.length() - 1) != zenroVio.__Global.kPathSeparator.charAt(0))
          sTemp = RemObjects.Elements.System.__Global.op_Addition(sTemp, Character.toString(zenroVio.__Global.kPathSeparator.charAt(0)));
        sTemp = RemObjects.Elements.System.__Global.op_Addition(sTemp, aFile.fFolderName);
        if (lanroRo.__Global.OTDirectoryExists(aFile.fFolderName))
          bRC = true;
      } catch (Throwable e) {
        bRC = false;
        zenroVio.__Global.LogException("FileExistsInFileSystem", "DirectoryExists", sTemp, 0);
      }
    } else
    {
      // aFile must be non-null, and fFolderName must be non-empty, because this separator check
      // runs outside the try.
      sTemp = aFile.fFolderName;
      if (sTemp.charAt(sTemp.length() - 1) != zenroVio.__Global.kPathSeparator.charAt(0))
        sTemp = RemObjects.Elements.System.__Global.op_Addition(sTemp, Character.toString(zenroVio.__Global.kPathSeparator.charAt(0)));
      sTemp = RemObjects.Elements.System.__Global.op_Addition(sTemp, aFile.fFileName);
      try
      {
        if (lanroRo.__Global.OTFileExists(sTemp))
          bRC = true;
      } catch (Throwable e) {
        bRC = false;
        zenroVio.__Global.LogException("FileExistsInFileSystem", "FileExists", sTemp, 0);
      }
    }
    return bRC;
  }
  
  public static boolean CreateFileInBundleFolderOK(String theName,
    String theFolderName, boolean isFolder, @ValueTypeParameter VarParameter<Short> theErr, VarParameter<TFile> aFile)
  {
    TFile resourcesFolder = null;
    boolean hasError = false;
    VarParameter resourcesRef = new VarParameter(resourcesFolder);
    VarParameter resourcesErrRef = new VarParameter(hasError);
    GetAFolderInAccordanceFolder("Resources", resourcesRef, resourcesErrRef);
    resourcesFolder = (TFile)resourcesRef.Value;
    hasError = (boolean)resourcesErrRef.Value;
    boolean isOK;
    // An empty folder name puts the file directly in Resources. Otherwise the subfolder is created
    // first, and the new item goes inside it.
    if (RemObjects.Elements.System.__Global.op_Equality(theFolderName, ""))
    {
      VarParameter errRef = new VarParameter((short)theErr.Value);
      VarParameter fileRef = new VarParameter((TFile)aFile.Value);
      isOK = CreateFileInFolderOK(theName, resourcesFolder, errRef, fileRef);
      theErr.Value = (short)(short)errRef.Value;
      aFile.Value = (TFile)fileRef.Value;
    } else
    {
      TFile aFolder = null;
      VarParameter errRef = new VarParameter((short)theErr.Value);
      VarParameter folderRef = new VarParameter(aFolder);
      isOK = CreateFileFolderInFolderOK(theFolderName, theFolderName, resourcesFolder, errRef, folderRef);
      theErr.Value = (short)(short)errRef.Value;
      aFolder = (TFile)folderRef.Value;
      if (isOK)
      {
        if (isFolder)
        {
          VarParameter errRef2 = new VarParameter((short)theErr.Value);
          VarParameter fileRef2 = new VarParameter((TFile)aFile.Value);
          isOK = CreateFileFolderInFolderOK(theName, theName, aFolder, errRef2, fileRef2);
          theErr.Value = (short)(short)errRef2.Value;
          aFile.Value = (TFile)fileRef2.Value;
        } else
        {
          VarParameter errRef2 = new VarParameter((short)theErr.Value);
          VarParameter fileRef2 = new VarParameter((TFile)aFile.Value);
          isOK = CreateFileInFolderOK(theName, aFolder, errRef2, fileRef2);
          theErr.Value = (short)(short)errRef2.Value;
          aFile.Value = (TFile)fileRef2.Value;
        }
      }
      // The intermediate folder is disposed whether or not the inner creation succeeded.
      // DoDisposeTFile ignores a null folder.
      VarParameter disposeRef = new VarParameter(aFolder);
      DoDisposeTFile(disposeRef);
      TFile file = (TFile)disposeRef.Value;
    }
    resourcesFolder.Free();
    return isOK;
  }
  
  public static void GetAFolderInAccordanceFolder(String folderName,
    VarParameter<TFile> aFolder, @ValueTypeParameter VarParameter<Boolean> hasError)
  {
    TFile theAccFolder = null;
    // Outputs are reset first, so a failure leaves the folder null.
    aFolder.Value = null;
    hasError.Value = false;
    short theErr; theErr = (short)0;
   
    VarParameter accRef = new VarParameter(theAccFolder);
    boolean accOK = SetAccordanceExeFolderOK(folderName, accRef);
    theAccFolder = (TFile)accRef.Value;
    hasError.Value = !accOK;
    if (!hasError.Value)
    {
      VarParameter errRef = new VarParameter((short)theErr);
      VarParameter folderRef = new VarParameter((TFile)aFolder.Value);
      boolean folderOK = CreateFileFolderInFolderOK(folderName, folderName, theAccFolder, errRef, folderRef);
      theErr = (short)(short)errRef.Value;
      aFolder.Value = (TFile)folderRef.Value;
      hasError.Value = !folderOK;
    }
    // Only errors other than 0 and -43 are reported, and only when the folder exists and reports
    // write permission. A null folder never has write permission, so it is not reported.
    boolean trackingFolder; trackingFolder = (theErr != 0) && (theErr != -43) ? true : false;
    if (trackingFolder)
      trackingFolder = GetFileHasWrPermissions(aFolder.Value);
    if (trackingFolder)
    {
      zenroVio.__Global.LogException("GetAFolderInAccordanceFolder", folderName, "theErr", theErr);
      lanroRo.__Global.ShowIOError(theErr, jalreTor.__Global.StrToUStr(folderName));
    }
    // The exe folder is disposed on every path. Only the created subfolder is handed back.
    VarParameter disposeRef = new VarParameter(theAccFolder);
    DoDisposeTFile(disposeRef);
    TFile file = (TFile)disposeRef.Value;
  }
  
  public static void AddFilesInFolderToArrayFindFileType(TFile aFileFolder, short findFileType,
    String desiredSuffix, int desiredFileType, AcArrayList<String> theArray, boolean doClearSuffix)
  {
    try {
      String posixPathNameStr = null;
      String fileNameU = null;
      boolean isFolder = false;
      if (aFileFolder.fFileURI == null)
      {
        // Only spaces are escaped before building the URI. Any other character that URI rejects
        // throws URISyntaxException, which rethrow$ passes on. The URI is stored on the folder, so
        // later calls reuse it.
        String myAdjustedPath = aFileFolder.fFolderName.replace(Character.toString(' '), "%20");
        aFileFolder.fFileURI = new URI(myAdjustedPath);
      }
      String pathName = aFileFolder.fFileURI.getPath();
      boolean bDontSkipFolder = false;
      AcArrayList<String> theDesiredFileNames = new AcArrayList<String>();
      // types up to 8 use a single filter pattern; higher types collect name patterns for a recursive search
      switch (findFileType)
      {
      case 1:
        posixPathNameStr = desiredSuffix;
        break;
        
      case 3:
        
      case 6:
        posixPathNameStr = RemObjects.Elements.System.__Global.op_Addition("*.", desiredSuffix);
        break;
        
      case 4:
        
      case 7:
        posixPathNameStr = RemObjects.Elements.System.__Global.op_Addition(desiredSuffix, "*");
        break;
        
      case 12:
        switch (desiredFileType)
        {
        case 18008:
          theDesiredFileNames.add("*.ACC0");
          break;
          
        case 18009:
          theDesiredFileNames.add("*.ACC1");
          break;
          
        case 18010:
          theDesiredFileNames.add("*.ACC2");
          theDesiredFileNames.add("*.syntax");
          theDesiredFileNames.add("*.diagram");
          theDesiredFileNames.add("*.ainter");
          theDesiredFileNames.add("*.");
          break;
          
        case 18011:
          theDesiredFileNames.add("*.ACC3");
          theDesiredFileNames.add("*.ACC3");
          break;
          
        case 18012:
          theDesiredFileNames.add("*.ACC4");
          break;
          
        case 18013:
          theDesiredFileNames.add("*.ACC5");
          break;
          
        case 18014:
          theDesiredFileNames.add("*.ACC6");
          break;
          
        case 18015:
          theDesiredFileNames.add("*.ACC7");
          break;
          
        case 18016:
          theDesiredFileNames.add("*.ACC8");
          break;
          
        default:
          break;
        }
        break;
        
      case 13:
        
      case 23:
        // Types 13 and 23 share the "*" plus suffix pattern. Only 23 also searches inside folders
        // that are otherwise skipped.
        if (findFileType == 23)
          bDontSkipFolder = true;
        theDesiredFileNames.add(zenroVio.__Global.CONCAT(new String[]{"*", desiredSuffix}));
        break;
        
      case 20:
        theDesiredFileNames.add("*.atool");
        theDesiredFileNames.add("*.atext");
        break;
        
      case 21:
        theDesiredFileNames.add("*.Acc*");
        theDesiredFileNames.add("*.apref");
        theDesiredFileNames.add("*.accord");
        theDesiredFileNames.add("*.amap");
        theDesiredFileNames.add("*.adata");
        theDesiredFileNames.add("*.aroots");
        theDesiredFileNames.add("*.agloss");
        theDesiredFileNames.add("*.abiblio");
        theDesiredFileNames.add("*.syntax");
        theDesiredFileNames.add("*.diagram");
        theDesiredFileNames.add("*.ainter");
        theDesiredFileNames.add("*.hlt");
        theDesiredFileNames.add("*.amynotes");
        theDesiredFileNames.add("*.amytool");
        break;
        
      case 22:
        // Type 22 passes true as the folder flag to the recursive search.
        isFolder = true;
        theDesiredFileNames.add("*.txt");
        theDesiredFileNames.add("*.pict");
        theDesiredFileNames.add("*.jpg");
        theDesiredFileNames.add("*.png");
        theDesiredFileNames.add("*.pdf");
        theDesiredFileNames.add("*.rtf");
        break;
        
      case 24:
        bDontSkipFolder = true;
        theDesiredFileNames.add(desiredSuffix);
        break;
        
      case 25:
        theDesiredFileNames.add("Map data");
        theDesiredFileNames.add("Altitude data");
        theDesiredFileNames.add("Time data");
        break;
        
      case 26:
        theDesiredFileNames.add("Beige");
        theDesiredFileNames.add("Browns");
        theDesiredFileNames.add("Colors");
        theDesiredFileNames.add("Grays");
        theDesiredFileNames.add("Green");
        theDesiredFileNames.add("Infrared");
        theDesiredFileNames.add("Light Browns");
        theDesiredFileNames.add("Light Colors");
        theDesiredFileNames.add("Night Vision");
        theDesiredFileNames.add("Satellite");
        theDesiredFileNames.add("Vivid Colors");
        theDesiredFileNames.add("White");
        break;
        
      case 27:
        theDesiredFileNames.add("Maps");
        theDesiredFileNames.add("User Layers");
        theDesiredFileNames.add("Timeline");
        theDesiredFileNames.add("User Items");
        break;
        
      default:
        break;
      }
      // Types above 8 run one recursive search per collected pattern. Types up to 8 do one flat
      // listing with posixPathNameStr, which stays null for types 2, 5 and 8. Types above 8 with
      // no case here collect no patterns and add nothing.
      if (findFileType > 8)
      {
        short i = (short)1;
        short i_end = (short)theDesiredFileNames.size();
        // The index is 1-based and the loop stops after i reaches i_end. An empty pattern list
        // skips the loop. The short index limits the list to 32767 patterns.
        if (i <= i_end)
        {
          do {
            String strDesired = theDesiredFileNames.get(i - 1);
            VarParameter nameRef = new VarParameter(fileNameU);
            RecursiveFindFileType(pathName, strDesired, isFolder, bDontSkipFolder, nameRef, pathName, theArray);
            fileNameU = (String)nameRef.Value;
          } while (i++ != i_end);
        }
      } else
      {
        File myFolder = new File(pathName);
        acFilenameFilter myFilenameFilter = new acFilenameFilter();
        myFilenameFilter.setPattern(posixPathNameStr);
        String[] myFiles = myFolder.list(myFilenameFilter);
        short i = (short)0;
        // An empty listing gives i_end of -1, so the loop body never runs.
        short i_end = (short)(myFiles.length - 1);
        if (i <= i_end)
        {
          do {
            boolean trackingFolder;
            trackingFolder = false;
            if (doClearSuffix)
              trackingFolder = (findFileType == 6) || (findFileType == 3) ? true : false;
            String strTemp;
            if (trackingFolder)
            {
              strTemp = new String(myFiles[i]);
              VarParameter nameRef = new VarParameter(strTemp);
              // The start is the name length minus the suffix length and the count is one more
              // than the suffix length, so "Notes.txt" with suffix "txt" gives start 6 and count
              // 4. The extra one covers the dot that the "*." pattern of types 3 and 6 requires.
              zenroVio.__Global.DELETE(nameRef, strTemp.length() - desiredSuffix.length(), desiredSuffix.length() + 1);
              strTemp = (String)nameRef.Value;
              theArray.add(strTemp);
            } else
              theArray.add(myFiles[i]);
          } while (i++ != i_end);
        }
      }
      theDesiredFileNames.clear();
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }
}
