/*
 * Builds a list of modules by filling the public arrays, which act as the routines' shared output.
 * RecursiveAddModulesToList walks folder records level by level, using a 1-based cursor shared by
 * every recursion level. For each item it reads the path from the settings file, opens the file in
 * inFolder and reads its dates, then passes the item to AddToNewListOK. AddToNewListOK derives the
 * display name and version text, applies the support filters and appends the item to the arrays.
 * AddFolderBasedFiles instead fills theModules by scanning a folder for a suffix and pads the
 * other arrays for each entry. Any array left null is not collected.
 */
package p030Settings;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import zenroVio.AcArrayList;

import lanroRo.TDoubleArray;
import lanroRo.TIntArray;
import lanroRo.TLongIntArray;
import lanroRo.TStrArray;
import lanroRo.TUStrArray;

import zalviVan.TFile;

// Shared state and nested routines of __Global.UpdateCurrentModulesList
final class __Global$1 {
    /**
     * Folder in which RecursiveAddModulesToList opens each item's file; AddFolderBasedFiles uses
     * its own parameter of the same name instead.
     */
    public TFile inFolder;
    /**
     * Version text per item; when null, AddToNewListOK also skips the version lookups for fileType
     * 6 and the default case, leaving sModDate null.
     */
    public TStrArray theVersions;
    /**
     * Path per accepted item; when non-null, each path is first trimmed by RemoveLastPathItem
     * before it is stored.
     */
    public TUStrArray thePaths;
    /**
     * Display names; AddToNewListOK appends to it for every accepted item, and AddFolderBasedFiles
     * also uses it as the target of its folder scans.
     */
    public TUStrArray theModules;
    /**
     * Selects the help-language filter (2 to 6) in the recursive walk and the kind of folder scan
     * (8, 14, 20, 21) in AddFolderBasedFiles.
     */
    public int theSpecificType;
    /**
     * File type per added item, appended by the recursive walk only after AddToNewListOK accepts
     * the item, so it stays aligned with theModules.
     */
    public TLongIntArray theFileTypes;
    public TIntArray theIconIDs;
    /**
     * Creation and modification dates; when non-null they also cause files to be opened, and 0.0
     * is stored when a date can't be read.
     */
    public TDoubleArray theCreateDates;
    public TDoubleArray theModDates;
    public TUStrArray theFileNames;
    
    /**
     * Returns true only if the item passes its type's support test and the filename-character
     * test, and hasError is still false; theName and any changes to it flow back to the caller.
     */
    boolean UpdateCurrentModulesList$AddToNewListOK(TFile aVersionFile, short iCount, short fileType, int supportedModuleOptions, String pathName, VarParameter<FolderRec> theFolderInfo, VarParameter<String> theName, VarParameter<String> folderPath, @ValueTypeParameter VarParameter<Boolean> hasError) {
       boolean Result = true;
       short theDisplayFlags = 0;
       short theToolDocClass = 0;
       String sModDate = null;
       boolean aIsDiagram = false;
       // Determine the display name of the item
       switch (fileType) {
          case 1:
             // iCount is a 1-based item index, but the global lists are 0-based, hence iCount - 1.
             theName.Value = zenroVio.__Global.StrXXTypeToString(p001Global.__Global.gVersions.get(iCount - 1), 31);
             break;
          case 2:
          {
             String asciiName = zenroVio.__Global.StrXXTypeToString(p001Global.__Global.gHelps.get(iCount - 1), 31);
             theName.Value = jalreTor.__Global.StrToUStr(asciiName);
             break;
          }
          case 3:
             theName.Value = zenroVio.__Global.StrXXTypeToString(p001Global.__Global.gParallel.get(iCount - 1), 31);
             break;
          case 4:
             // A non-empty stored path takes precedence; the global list's name is used only when
             // pathName is empty.
             if (!RemObjects.Elements.System.__Global.op_Equality(pathName, "")) {
                theName.Value = __Global.GetFileNameFromPath(pathName);
             }
             else {
                theName.Value = zenroVio.__Global.StrXXTypeToString(p001Global.__Global.gUserModules.get(iCount - 1), 31);
             }
             break;
          case 5:
             if (!RemObjects.Elements.System.__Global.op_Equality(pathName, "")) {
                theName.Value = __Global.GetFileNameFromPath(pathName);
             }
             else {
                theName.Value = zenroVio.__Global.StrXXTypeToString(__Global.gUserNotes.get(iCount - 1), 31);
             }
             break;
          case 6:
          {
             short resourceID = 10400;
             String syntaxSuffix = lanroRo.__Global.GetResourceStringU(resourceID, (short) 4);
             String diagramSuffix = lanroRo.__Global.GetResourceStringU(resourceID, (short) 24);
             // StringAtIndex is given iCount unchanged, because it takes 1-based indexes, like the
             // loop over theModules below.
             String sDatabaseName = __Global.gSyntaxMorphTextNames.StringAtIndex(iCount);
             VarParameter<Boolean> isDiagramParam = new VarParameter<>(aIsDiagram);
             String sTitleFileName = __Global.GetSyntaxFileNameFromDatabaseName(sDatabaseName, isDiagramParam);
             aIsDiagram = isDiagramParam.Value;
             theName.Value = jalreTor.__Global.StrToUStr(sTitleFileName);
             // The suffix comes from resource strings: entry 24 is appended when the database is a
             // diagram, otherwise entry 4.
             if (aIsDiagram) {
                theName.Value = zenroVio.__Global.CONCAT(new String[]{theName.Value, diagramSuffix});
             }
             else {
                theName.Value = zenroVio.__Global.CONCAT(new String[]{theName.Value, syntaxSuffix});
             }
             break;
          }
          default:
             break;
       }
       // Determine the version text and whether the item is supported
       switch (fileType) {
          case 1:
          {
             // Folders and dividers get "-" and skip the lookup and the support tests, so only the
             // name check can reject them.
             if (theFolderInfo.Value.isFolder || theFolderInfo.Value.isDivider) {
                sModDate = "-";
             }
             else {
                VarParameter<String> modDateParam = new VarParameter<>(sModDate);
                VarParameter<Short> displayFlagsParam = new VarParameter<>(theDisplayFlags);
                VarParameter<Short> toolDocClassParam = new VarParameter<>(theToolDocClass);
                // The current error flag is passed in and copied back, so an error raised earlier
                // survives unless the callee clears it.
                VarParameter<Boolean> errorParam = new VarParameter<>(hasError.Value);
                __Global.GetFileVersionInfo(aVersionFile, fileType, modDateParam, displayFlagsParam, toolDocClassParam, errorParam);
                sModDate = modDateParam.Value;
                theDisplayFlags = displayFlagsParam.Value;
                theToolDocClass = toolDocClassParam.Value;
                hasError.Value = errorParam.Value;
                // Without bit 4, the tool-doc-class test combines with the display-flag test; with
                // bit 4 set, the class-10 test below assigns Result outright.
                if (jalreTor.__Global.BAnd(supportedModuleOptions, 1) == 0) {
                   Result = jalreTor.__Global.BAnd(theDisplayFlags, 4) == 0;
                }
                if (jalreTor.__Global.BAnd(supportedModuleOptions, 4) == 0) {
                   Result = Result && (theToolDocClass != 10);
                }
                else if (theToolDocClass == 10) {
                   // Example: options 4 and class 10 give false here, so the filename encoding
                   // test alone decides; options 20 (4 plus 16) accept the item.
                   Result = jalreTor.__Global.BAnd(supportedModuleOptions, 16) != 0;
                   if (!Result) {
                      Result = zalviVan.__Global.FileNameSupportsStrictASCIIEncoding(aVersionFile);
                   }
                }
             }
             break;
          }
          case 2: 
          {
             if (theFolderInfo.Value.isFolder || theFolderInfo.Value.isDivider) {
                sModDate = "-";
             }
             else {
                VarParameter<String> modDateParam = new VarParameter<>(sModDate);
                VarParameter<Short> displayFlagsParam = new VarParameter<>(theDisplayFlags);
                VarParameter<Short> toolDocClassParam = new VarParameter<>(theToolDocClass);
                VarParameter<Boolean> errorParam = new VarParameter<>(hasError.Value);
                __Global.GetFileVersionInfo(aVersionFile, fileType, modDateParam, displayFlagsParam, toolDocClassParam, errorParam);
                sModDate = modDateParam.Value;
                // The display flags aren't copied back here, so help items depend only on tool doc
                // class 11 and option bits 2 and 16.
                theToolDocClass = toolDocClassParam.Value;
                hasError.Value = errorParam.Value;
                if (jalreTor.__Global.BAnd(supportedModuleOptions, 2) == 0) {
                   Result = theToolDocClass != 11;
                }
                else if (theToolDocClass == 11) {
                   Result = jalreTor.__Global.BAnd(supportedModuleOptions, 16) != 0;
                   if (!Result) {
                      Result = zalviVan.__Global.FileNameSupportsStrictASCIIEncoding(aVersionFile);
                   }
                }
             }
             break;
          }
          case 4: 
          {
             // User modules do no file lookup and keep Result true, so only the name check below
             // can reject them.
             sModDate = "-";
             break;
          }
          case 5: 
          {
             sModDate = "-";
             if (jalreTor.__Global.BAnd(supportedModuleOptions, 32) == 0) {
                // With option bit 32 clear, a user note whose extension is "amynotes" is rejected.
                Result = !RemObjects.Elements.System.__Global.op_Equality(sybeVik.__Global.GetUAccordFileExtension(pathName), "amynotes");
             }
             break;
          }
          case 6: 
          {
             if (theVersions != null) {
                VarParameter<String> modDateParam = new VarParameter<>(sModDate);
                VarParameter<Boolean> errorParam = new VarParameter<>(hasError.Value);
                __Global.GetSyntaxFileVersionNumber(aVersionFile, modDateParam, errorParam);
                sModDate = modDateParam.Value;
                hasError.Value = errorParam.Value;
             }
             break;
          }
          default: 
          {
             if (theVersions != null) {
                VarParameter<String> modDateParam = new VarParameter<>(sModDate);
                VarParameter<Boolean> errorParam = new VarParameter<>(hasError.Value);
                __Global.GetFileVersionNumber(aVersionFile, fileType, modDateParam, errorParam);
                sModDate = modDateParam.Value;
                hasError.Value = errorParam.Value;
             }
             break;
          }
       }
       // Every character of the name must be valid in a file name
       if (Result) {
          // c is advanced before it is used, so charAt(c - 1) reads characters 0 to length - 1.
          // The loop stops at the first invalid character, and a null name counts as length 0 and
          // passes.
          int c = 0;
          while (Result && c < (theName.Value != null ? theName.Value.length() : 0)) {
             c++;
             Result = sybeVik.__Global.IsValidFilenameUCharacter(Character.toString(theName.Value.charAt(c - 1)));
          }
       }
       // The path is trimmed only when paths are collected, and the trimmed value is the one
       // stored below.
       if (thePaths != null) {
          VarParameter<String> pathParam = new VarParameter<>(pathName);
          __Global.UpdateCurrentModulesList$RemoveLastPathItem(pathParam);
          pathName = pathParam.Value;
       }
       if (Result && !hasError.Value) {
          // theFileNames gets the bare name, before option bit 0x80 may prefix it with the folder
          // path.
          if (theFileNames != null) {
             theFileNames.AddString(theName.Value);
          }
          // Example with bit 0x80 set: folder B under folderPath P becomes P + B + separator. The
          // caller passes this value as the folderPath of the next level, so paths build up at
          // each level.
          if ((supportedModuleOptions & 0x80) != 0) {
             if (theFolderInfo.Value.isFolder) {
                theName.Value = zenroVio.__Global.CONCAT(new String[]{theName.Value, zenroVio.__Global.kPathSeparator});
             }
             theName.Value = zenroVio.__Global.CONCAT(new String[]{folderPath.Value, theName.Value});
          }
          theModules.AddString(theName.Value);
          if (theVersions != null) {
             theVersions.AddString(sModDate);
          }
          if (thePaths != null) {
             thePaths.AddString(pathName);
          }
          if (theIconIDs != null) {
             // Every item gets icon ID 0.
             short theIconID = 0;
             boolean isFolder = theFolderInfo.Value.isFolder;
             theIconIDs.AddInt(theIconID);
          }
       }
       // An error makes the result false even for an accepted item, which had already been
       // appended; the caller then logs the error and clears it.
       return Result && !hasError.Value;
    }
    
    /**
     * Fills theModules from a folder scan chosen by theSpecificType, then appends one padding
     * entry per module to each optional array that is collected.
     */
    void UpdateCurrentModulesList$AddFolderBasedFiles(int iType, int supportedModuleOptions, TFile inFolder, VarParameter<TFile> aVersionFile) {
       String sSuffix = null;
       short eCode = 0;
       double aCreateDate = 0d;
       double aModDate = 0d;
       boolean aOK = true;
       // Type 8 scans for two resource-string suffixes, type 14 for "hlt", and types 20 and 21
       // scan only when option bit 64 is set. Other types set aOK false and add nothing.
       switch (theSpecificType) {
          case 8: 
          {
             short resourceID = 10400;
             sSuffix = lanroRo.__Global.GetResourceString(resourceID, (short) 13);
             // Both suffix scans append to theModules, so it ends up holding both kinds of file;
             // the list isn't sorted in this case.
             zalviVan.__Global.AddFilesInFolderToArray(inFolder, sSuffix, 18010, theModules, false);
             sSuffix = lanroRo.__Global.GetResourceString(resourceID, (short) 4);
             zalviVan.__Global.AddFilesInFolderToArray(inFolder, sSuffix, 18010, theModules, false);
             break;
          }
          case 14: 
          {
             sSuffix = "hlt";
             zalviVan.__Global.AddFilesInFolderToArrayFindFileTypeU(inFolder, (short) 3, jalreTor.__Global.StrToUStr(sSuffix), 0, theModules, false);
             // sort the files
             theModules.Alphabetize(false);
             break;
          }
          case 20: 
          {
             if (jalreTor.__Global.BAnd(supportedModuleOptions, 64) != 0) {
                sSuffix = "astack";
                zalviVan.__Global.AddFilesInFolderToArrayFindFileTypeU(inFolder, (short) 13, jalreTor.__Global.StrToUStr(sSuffix), 0, theModules, false);
                theModules.Alphabetize(false);
             }
             break;
          }
          case 21: 
          {
             if (jalreTor.__Global.BAnd(supportedModuleOptions, 64) != 0) {
                sSuffix = "apaper";
                zalviVan.__Global.AddFilesInFolderToArrayFindFileTypeU(inFolder, (short) 13, jalreTor.__Global.StrToUStr(sSuffix), 0, theModules, false);
                theModules.Alphabetize(false);
             }
             break;
          }
          default:
          {
             aOK = false;
             break;
          }
       }
       if (aOK) {
          // theModules is read with 1-based indexes from 1 to NumStrings.
          for (int i = 1, endFor33 = theModules.NumStrings(); i <= endFor33; i++) {
             sSuffix = theModules.StringAtIndex(i);
             // A file is opened only when dates are wanted; otherwise aCreateDate and aModDate
             // keep their previous values.
             if ((theCreateDates != null) || (theModDates != null)) {
                VarParameter<Short> eCodeParam = new VarParameter<>(eCode);
                boolean fileNotFoundErr = !zalviVan.__Global.CreateFileInFolderUStrOK(sSuffix, inFolder, eCodeParam, aVersionFile);
                eCode = eCodeParam.Value;
                if (!fileNotFoundErr) {
                   // An eCode of -43 also counts as not found, even when the creation call
                   // reported success.
                   fileNotFoundErr = eCode == -43;
                }
                if ((theCreateDates != null) && !fileNotFoundErr) {
                   VarParameter<Double> dateParam = new VarParameter<>(aCreateDate);
                   fileNotFoundErr = !zalviVan.__Global.GetTFileCreationDateOK$SN20p021TargetFile$TFileBN16java$lang$DoubleN33RemObjects$Elements$System$Double(aVersionFile.Value, dateParam);
                   aCreateDate = dateParam.Value;
                }
                if ((theModDates != null) && !fileNotFoundErr) {
                   VarParameter<Double> dateParam = new VarParameter<>(aModDate);
                   fileNotFoundErr = !zalviVan.__Global.GetTFileModifyDateOK$SN20p021TargetFile$TFileBN16java$lang$DoubleN33RemObjects$Elements$System$Double(aVersionFile.Value, dateParam);
                   aModDate = dateParam.Value;
                }
                // Failed lookups store 0.0, so the date arrays still get exactly one entry per
                // module.
                if (fileNotFoundErr) {
                   aCreateDate = 0.0D;
                   aModDate = 0.0D;
                }
                // aVersionFile is disposed after each module, so the next CreateFileInFolderUStrOK
                // call receives it again.
                zalviVan.__Global.DoDisposeTFile(aVersionFile);
             }
             if (theVersions != null) {
                // Folder-based entries have no version or stored path, so "-" and "" fill those
                // slots.
                theVersions.AddString("-");
             }
             if (thePaths != null) {
                thePaths.AddString("");
             }
             if (theCreateDates != null) {
                theCreateDates.AddDouble(aCreateDate);
             }
             if (theModDates != null) {
                theModDates.AddDouble(aModDate);
             }
             if (theFileNames != null) {
                theFileNames.AddString(sSuffix);
             }
          }
       }
    }
    
    /**
     * Walks items from iCount + 1 up to numItems at level theLevel and recurses into folders. The
     * walk ends when an item's level falls below theLevel or when hasError is set. iCount is
     * shared by all levels, so a nested call consumes its subtree and the outer loop resumes after
     * it.
     */
    void UpdateCurrentModulesList$RecursiveAddModulesToList(int supportedModuleOptions, @ValueTypeParameter VarParameter<Integer> iCount, int theLevel, int numItems, int fileType, AcArrayList<FolderRec> theFolders, short settingsDataType, TSettingsFile theSettingsFile, String packageExt, String folderPath, boolean listFolders, VarParameter<Object> aPool, VarParameter<TFile> aVersionFile, @ValueTypeParameter VarParameter<Boolean> hasError) {
       FolderRec theFolderInfo = null;
       String theName = null;
       String pathName = null;
       byte[] pathNameByteArray = null;
       short eCode = 0;
       double aCreateDate = 0d;
       double aModDate = 0d;
       boolean aOK = false;
       boolean skipfile = false;
       boolean levelDone = false;
       String theFolderPath = folderPath;
       while ((iCount.Value < numItems) && !(levelDone || hasError.Value)) {
          iCount.Value++;
          if (theFolders != null) {
             theFolderInfo = theFolders.get(iCount.Value - 1);
             // With theFolders null, levelDone never becomes true, so all items are handled at one
             // level.
             levelDone = theFolderInfo.level < theLevel;
          }
          else {
             theFolderInfo = __Global.GetDefaultFolderInfo();
          }
          // The pool is created only when aPool holds null, including after a release below.
          if (aPool.Value == null) {
             VarParameter<Object> poolParam = new VarParameter<>(aPool.Value);
             lanroRo.__Global.OTInitAutoreleasePool(poolParam);
             aPool.Value = poolParam.Value;
          }
          if (levelDone) {
             // The item belongs to a higher level; leave it for the caller
             iCount.Value--;
          }
          else {
             aOK = true;
             // When folders aren't listed, folders and dividers are skipped, and the language
             // filter below applies.
             if (!listFolders) {
                aOK = !(theFolderInfo.isFolder || theFolderInfo.isDivider);
             }
             if (aOK && !listFolders) {
                // Help items are filtered by fVLang: type 2 needs 2, type 3 needs 0, type 4 needs
                // 1, type 5 needs 3 and type 6 needs 4. gHelpsInfo is used for every fileType.
                switch (theSpecificType) {
                   case 2: 
                      aOK = __Global.gHelpsInfo.get(iCount.Value - 1).fVLang == 2;
                      break;
                   case 3: 
                      aOK = __Global.gHelpsInfo.get(iCount.Value - 1).fVLang == 0;
                      break;
                   case 4: 
                      aOK = __Global.gHelpsInfo.get(iCount.Value - 1).fVLang == 1;
                      break;
                   case 5: 
                      aOK = __Global.gHelpsInfo.get(iCount.Value - 1).fVLang == 3;
                      break;
                   case 6: 
                      aOK = __Global.gHelpsInfo.get(iCount.Value - 1).fVLang == 4;
                      break;
                   default:
                      break;
                }
             }
             // Folders and dividers get an empty path and zero dates and are not opened, whatever
             // aOK is.
             if (theFolderInfo.isFolder || theFolderInfo.isDivider) {
                // folders and dividers have no file behind them
                pathName = "";
                aCreateDate = 0.0D;
                aModDate = 0.0D;
             }
             else {
                if (aOK) {
                   VarParameter<byte[]> bytesParam = new VarParameter<>(pathNameByteArray);
                   VarParameter<Boolean> notFoundParam = new VarParameter<>(skipfile);
                   // Reads the stored path bytes for item iCount; if the settings file reports the
                   // entry as not found, the item is rejected.
                   theSettingsFile.ReadStr(settingsDataType, iCount.Value, bytesParam, false, notFoundParam);
                   pathNameByteArray = bytesParam.Value;
                   skipfile = notFoundParam.Value;
                   pathName = zenroVio.__Global.StrXXTypeToString(pathNameByteArray, 255);
                   aOK = !skipfile;
                }
                if (aOK) {
                   VarParameter<Short> eCodeParam = new VarParameter<>(eCode);
                   skipfile = !zalviVan.__Global.CreateFileInFolderOK(pathName, inFolder, eCodeParam, aVersionFile);
                   eCode = eCodeParam.Value;
                   if (!skipfile) {
                      // A non-zero eCode counts as failure even when the creation call reported
                      // success.
                      skipfile = eCode != 0;
                   }
                   aOK = !skipfile;
                }
                if (aOK && (theCreateDates != null)) {
                   VarParameter<Double> dateParam = new VarParameter<>(aCreateDate);
                   // A failure to read either date rejects the item, which is then logged as not
                   // found below.
                   aOK = zalviVan.__Global.GetTFileCreationDateOK$SN20p021TargetFile$TFileBN16java$lang$DoubleN33RemObjects$Elements$System$Double(aVersionFile.Value, dateParam);
                   aCreateDate = dateParam.Value;
                }
                if (aOK && (theModDates != null)) {
                   VarParameter<Double> dateParam = new VarParameter<>(aModDate);
                   aOK = zalviVan.__Global.GetTFileModifyDateOK$SN20p021TargetFile$TFileBN16java$lang$DoubleN33RemObjects$Elements$System$Double(aVersionFile.Value, dateParam);
                   aModDate = dateParam.Value;
                }
             }
             if (aOK) {
                VarParameter<FolderRec> folderInfoParam = new VarParameter<>(theFolderInfo);
                VarParameter<String> nameParam = new VarParameter<>(theName);
                VarParameter<String> folderPathParam = new VarParameter<>(theFolderPath);
                boolean added = UpdateCurrentModulesList$AddToNewListOK(aVersionFile.Value, (short) iCount.Value.intValue(), (short) fileType, supportedModuleOptions, jalreTor.__Global.StrToUStr(pathName), folderInfoParam, nameParam, folderPathParam, hasError);
                theFolderInfo = folderInfoParam.Value;
                theName = nameParam.Value;
                theFolderPath = folderPathParam.Value;
                // Dates and file types are appended only for added items, so they stay aligned
                // with theModules.
                if (added) {
                   if (theFileTypes != null) {
                      theFileTypes.AddLongInt(fileType);
                   }
                   if (theCreateDates != null) {
                      theCreateDates.AddDouble(aCreateDate);
                   }
                   if (theModDates != null) {
                      theModDates.AddDouble(aModDate);
                   }
                }
                // The error is cleared before logging, so only an error raised by the log call
                // itself stops the walk.
                if (hasError.Value) {
                   hasError.Value = false;
                   __Global.WriteUserFileNotFoundLogInfo(__Global.gModuleLogFile, aVersionFile.Value, true, hasError);
                }
             }
             else {
                // Rejected items are logged and the error is then cleared, so a logging failure
                // doesn't end the walk.
                __Global.WriteUserFileNotFoundLogInfo(__Global.gModuleLogFile, aVersionFile.Value, true, hasError);
                hasError.Value = false;
             }
             // The file is disposed for every item, whether it was accepted or not.
             zalviVan.__Global.DoDisposeTFile(aVersionFile);
             if (listFolders && aOK) {
                // Do the sublevels at the next level
                if ((theFolders != null) && (iCount.Value < numItems)) {
                   // get(iCount) is the 0-based slot of the next item: for example, with iCount 3
                   // it reads item 4's level, to decide whether it is a child.
                   int nextLevel = theFolders.get(iCount.Value).level;
                   if (theFolderInfo.isFolder && (nextLevel > theLevel)) {
                      // The folder's theName, which carries the full path when option bit 0x80 is
                      // set, becomes the folderPath of the child level.
                      UpdateCurrentModulesList$RecursiveAddModulesToList(supportedModuleOptions, iCount, theLevel + 1, numItems, fileType, theFolders, settingsDataType, theSettingsFile, packageExt, theName, listFolders, aPool, aVersionFile, hasError);
                   }
                }
             }
          }
          // every 5 items, empty the pool
          if ((iCount.Value % 5) == 0) {
             VarParameter<Object> poolParam = new VarParameter<>(aPool.Value);
             lanroRo.__Global.OTReleasePool(poolParam);
             aPool.Value = poolParam.Value;
          }
       }
    }
}
