/*
 * Holds the shared constants and static helpers for a module download and install flow. These
 * cover request, step, action and sync codes, folder names and JSON file names. The helpers route
 * actions to a document or to the program, test whether a module is installed by searching the
 * loaded settings lists, find and clear download folders, delete downloaded zips, and fetch stored
 * login details. Most helpers return values through VarParameter holders: a value is copied into a
 * temporary holder, the call is made, and the value is copied back. IsModuleInstalled chains many
 * lookups and stops at the first hit. One lazily created TEasyInstallInfo is shared through
 * GlobalEasyInstall.
 */
package obreDex;

import AndroidLogger.AndroidLogger;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import java.nio.ByteBuffer;

import zenroVio.AcArrayList;

import jalreTor.TMemoryStream;

import lanroRo.TDictionary;
import lanroRo.TObjectArray;

import zalviVan.TFile;

import p030Settings.ByteBufferReaderWriter;
import p030Settings.FolderRec;
import p030Settings.TSettingsFile;
import p030Settings.TextHeader;
import p030Settings.VersionInfoRec;
import p030Settings.VersionTypeRec;

import torreVo.TDocument;

import galveFen.SettingsManager;

public class __Global
{
    public static TMemoryStream gUpdateStream;
    /**
     * Module status values: -1 while the status is not yet known, 0 when missing, 1 when
     * installed.
     */
    public static final int kModuleUnknownStatus = -1;
    public static final int kModuleMissing = 0;
    public static final int kModuleInstalled = 1;
    public static final int kMaxCopySize = 200000000;
    public static final int kMaxNameLength = 60;
    /**
     * Request kinds run from 1 to 8 in two groups, with kGetServerList continuing after
     * kGetPreviousVersions. kProcessError is 0x3e7, which is 999, so it sits well outside that
     * range.
     */
    public static final int kGetAvailableUpdatesSize = 1;
    public static final int kGetAvailableUpdates = 2;
    public static final int kGetDownloadableStatus = 3;
    public static final int kGetPaidUpdatesList = 4;
    public static final int kGetPreviousVersions = 5;
    public static final int kProcessError = 0x3e7;
    public static final int kGetServerList = 6;
    public static final int kGetFileSizes = 7;
    public static final int kGetMissingSizes = 8;
    public static final int kNumDownloadsPerServer = 10;
    /**
     * Sort modes for module lists, numbered 0 to 2.
     */
    public static final int kNoSorting = 0;
    public static final int kSortAlphabetical = 1;
    public static final int kSortPurchaseDate = 2;
    /**
     * Description under which GetLoginInfoOK looks up the keychain password when no password is
     * held in memory.
     */
    public static final String kPasswordDescriptionServer = "Accordance Easy Install";
    /**
     * Each folder has a bare name form and a slash-wrapped path form. FileInExternalDriveExists
     * uses the bare kEasyInstallCopyFolderName followed by a colon.
     */
    public static final String kEasyInstallCopyFolderName = "product_files";
    public static final String kEasyInstallDirectory = "/product_files/";
    public static final String kUpdatesCopyFolderName = "updates";
    public static final String kUpdatesDirectory = "/updates/";
    /**
     * First drive searched by FileInExternalDriveExists before it falls back to a second, fixed
     * drive name.
     */
    public static final String kCopyDriveName = "AccFileRepo";
    public static final String kFTPScheme = "FTP";
    public static final String kHTTPSScheme = "HTTPS";
    public static final String kHTTPScheme = "HTTP";
    public static final String kAccountsAPIBase = "https://www.studyapp.example/api/accounts?";
    public static final String kJSONBaseURL = "https://www.studyapp.example/json/";
    public static final String kUploadsJSON = "uploads.json";
    public static final String kUpgradesJSON = "upgrades.json";
    public static final String kPreviousVersionsJSON = "previousversions.json";
    public static final String kServerInfoJSON = "serverinfo.json";
    public static final String kEasyInstallSizesJSON = "easyinstallsizes.json";
    public static final String kUpdatesSizesJSON = "updatessizes.json";
    public static final String kOldVersionsURL = "oldversions/";
    public static final String kAvailableUpdatesJSON = "modules.json";
    /**
     * Appended to the file name by FileInExternalDriveExists. DeleteInstalledZips and StripDotZip
     * use the same text as a literal.
     */
    public static final String kCompressionSuffix = ".zip";
    static String gProgramBuildVersion = "";
    /**
     * Backing field for GlobalEasyInstall. It stays null until that method is first called.
     */
    static TEasyInstallInfo gGlobalEasyInstall = null;
    public static final String kApplicationSuffix = "-Acc";
    /**
     * Update step codes are declared out of numeric order: 0 is init, 1 loads the content length,
     * 2 downloads, 3 finishes, then 9 and 10, leaving a gap.
     */
    public static final int kUpdateInit = 0;
    public static final int kDownloadModuleFile = 2;
    public static final int kFinishedDownloading = 3;
    public static final int kLoadModuleContentLength = 1;
    public static final int kBuildWindow = 9;
    public static final int kCleanUp = 10;
    /**
     * Action codes run consecutively from 0 to 13.
     */
    public static final int kEIActionNone = 0;
    public static final int kEILogin = 1;
    public static final int kEIShowProgressBar = 2;
    public static final int kEIAddBundledPIDs = 3;
    public static final int kEIGetPreviousVersions = 4;
    public static final int kEIGetOwnedItems = 5;
    public static final int kEIGetServerInfo = 6;
    public static final int kEIGetFileSizes = 7;
    public static final int kEIGetMissingSizes = 8;
    public static final int kEIUpdateWindow = 9;
    public static final int kEIGetAccountStatus = 10;
    public static final int kEIValidateAccountStatus = 11;
    public static final int kEICheckLogin = 12;
    public static final int kEICreateAccount = 13;
    /**
     * Dictionary keys for action data, all sharing the "ei." prefix.
     */
    public static final String kEIActionID = "ei.id";
    public static final String kEIActionUUID = "ei.uuid";
    public static final String kEIActionStatus = "ei.status";
    public static final String kEIActionEmail = "ei.email";
    public static final String kEIActionPassword = "ei.password";
    public static final String kEIActionLocalJSON = "ei.localjson";
    public static final String kEIActionNextStatus = "ei.nextstatus";
    public static final String kEIActionNextStatusTime = "ei.nextstatustime";
    public static final String kEIActionNumValidations = "ei.numvalidations";
    public static final String kEIActionUserName = "ei.username";
    public static final String kEIActionFirstName = "ei.firstname";
    public static final String kEIActionLastName = "ei.lastname";
    public static final int kRecallValidateModule = 1;
    public static final int kRecallValidateAccordance = 2;
    /**
     * Sync action codes are declared out of numeric order. They span 0x64 (100) to 0x97 (151),
     * with gaps between groups.
     */
    public static final int kAccordSyncStreamsEndEncounteredAction = 0x66;
    public static final int kAccordSyncHadStreamsErrorWithCurrentResolveAction = 0x67;
    public static final int kAccordSyncConnectedToDeviceAction = 0x68;
    public static final int kAccordSyncSetEraseAndSyncModeAction = 0x6a;
    public static final int kAccordSyncOpenStreamsWithCurrentResolveAction = 0x64;
    public static final int kAccordSyncCloseStreamsWithCurrentResolveAction = 0x65;
    public static final int kAccordSyncDiffUserContentErrorAction = 0x72;
    public static final int kAccordSyncDisconnectCurrentDeviceAction = 0x6c;
    public static final int kAccordSyncContinueDiffUserContentAction = 0x71;
    public static final int kAccordSyncSetOnlySyncUserContentModeAction = 0x6b;
    public static final int kAccordSyncStartDiffAllUserContentAction = 0x70;
    public static final int kAccordSyncDeviceLibraryContentsSendErrorAction = 0x6f;
    public static final int kAccordSyncDeviceLibraryContentsSentAction = 0x6e;
    public static final int kAccordSyncConnectedToDeviceShowIDWarningsAction = 0x69;
    public static final int kAccordSyncDesktopDataEncodingErrorAction = 0x73;
    public static final int kAccordSyncUserContentFileErrorAction = 0x80;
    public static final int kAccordSynctUserContentFileDiffMergeCancelAction = 0x7f;
    public static final int kAccordSynctUserContentFileDiffMergeOKAction = 0x7e;
    public static final int kAccordSyncAddMergedUserContentAction = 0x7d;
    public static final int kAccordSyncDoUserNotesVerseSyncAction = 0x7b;
    public static final int kAccordSyncInstallUserContentFileAction = 0x7c;
    public static final int kAccordSyncContinueUserContentFileDiffMergeAction = 0x7a;
    public static final int kAccordSyncDoUserContentFileDiffMergeAction = 0x79;
    public static final int kAccordSyncStartUserContentFileDiffAction = 0x78;
    public static final int kAccordSyncContinueSendingDesktopModuleErrorAction = 0x8e;
    public static final int kAccordSyncStartSendingDesktopModuleAction = 0x8c;
    public static final int kAccordSyncContinueSendingDesktopModuleAction = 0x8d;
    public static final int kAccordSyncSyncModuleInfoSentAction = 0x84;
    public static final int kAccordSyncSendSyncModuleInfoErrorAction = 0x83;
    public static final int kAccordSyncSendSyncModuleInfoAction = 0x82;
    public static final int kAccordSyncCompletedSuccessfullyAction = 0x97;
    public static final int kAccordSyncDeviceInstallingModulesAction = 0x96;

    public static void SendDocAction(short iAction, TDictionary theInfo, TDocument toDoc)
    {
        if (toDoc == null)
            torreVo.__Global.gTheProtoProgram.HandleAction((short)iAction, (TDictionary)theInfo);
        else
            toDoc.HandleAction((short)iAction, (TDictionary)theInfo);
    }

    /**
     * Asks a document for a reply dictionary. Unlike SendDocAction there is no program fallback: a
     * null document sets outInfo to null, which IsModuleInstalled reads as no answer.
     */
    public static void SendDocActionWithResponse(short iInfoType, TDictionary inInfo, TDocument toDoc, VarParameter<TDictionary> outInfo)
    {
        if (toDoc != null)
        {
            // The temporary holder starts with the caller's current value, so the handler sees it,
            // and whatever the handler sets is copied back into outInfo.
            final VarParameter<TDictionary> tempVarOutInfo20 = new VarParameter<TDictionary>((TDictionary)outInfo.Value);
            toDoc.HandleActionResponse((short)iInfoType, (TDictionary)inInfo, tempVarOutInfo20);
            outInfo.Value = (TDictionary)tempVarOutInfo20.Value;
        }
        else
            outInfo.Value = null;
    }

    /**
     * Reports whether aInfo's module ID appears as a superseded number anywhere in fromInfo's
     * module list, including bundled sub-lists. The ID is narrowed to short, so only its low 16
     * bits are compared; for example, an ID of 65537 is tested as 1.
     */
    static boolean ItemIsSuperceded(TModuleInfo aInfo, TModuleHandler fromInfo)
    {
        boolean result;
        short testID;
        boolean found;
        result = false;
        testID = (short)aInfo.modID;
        found = false;
        {
            final VarParameter<Boolean> tempVarFound21 = new VarParameter<Boolean>(found);
            __Global.ItemIsSupercededCheckForID(testID, fromInfo.fModules, tempVarFound21);
            found = tempVarFound21.Value;
        }
        result = found;

        return result;
    }

    /**
     * Recursive depth-first search. For each 1-based item it compares testID with every superseded
     * number of that item and, if nothing has matched yet, descends into that item's bundled
     * items. found is only ever set to true, so a caller that passes true gets true back without
     * any search.
     */
    static void ItemIsSupercededCheckForID(short testID, TModuleInfoList aArray, @ValueTypeParameter VarParameter<Boolean> found)
    {
        short i1;
        short i2;
        i1 = 0;
        i2 = 0;
        // A null list leaves found unchanged, which also ends the recursion at leaves with no
        // bundled items.
        if (aArray != null)
            // items are 1-based
            for (i1=1; ((!(i1 > aArray.NumItems()) && !(found.Value)) ? 1 : 0) != 0; i1 += 1)
            {
                // The inner index is 0-based. A supersede count of 0 gives an upper bound of -1,
                // so the body is skipped. A match does not stop this inner loop; the outer loop
                // test ends the search afterwards.
                for(i2 = 0; i2 <= (short)(aArray.GetItemNumSupercede(i1) - 1); i2++) {
                    if (aArray.GetItemSupercedeNum(i1, i2) == testID)
                        found.Value = true;
                }

                // Bundled items are searched only when this item's own numbers did not match.
                if (found.Value == false)
                    if (aArray.ItemHasBundledItems(i1))
                    {
                        final VarParameter<Boolean> tempVarFound22 = new VarParameter<Boolean>(found.Value);
                        __Global.ItemIsSupercededCheckForID((short)testID, aArray.GetItemBundledItems(i1), tempVarFound22);
                        found.Value = tempVarFound22.Value;
                    }
            }
    }

    static boolean FileInExternalDriveExists(String fileName)
    {
        boolean result;
        short errCode;
        TFile sourceFile;
        short retryErr;
        String fulFileName;
        errCode = 0;
        sourceFile = null;
        result = false;
        fulFileName = jalreTor.__Global.UStrToStr(fileName);
        // Builds the folder-qualified zip name; for example, "ABC" becomes
        // "product_files:ABC.zip".
        fulFileName = zenroVio.__Global.CONCAT(new String[]{kEasyInstallCopyFolderName, ":", fulFileName, kCompressionSuffix});
        Short tempVarResult22 = (short)errCode;
        final VarParameter<Short> tempVarErrCode23 = new VarParameter<Short>(tempVarResult22);
        TFile tempVarSourceFile24 = sourceFile;
        final VarParameter<TFile> tempVarSourceFile25 = new VarParameter<TFile>(tempVarSourceFile24);
        // First attempt on the kCopyDriveName drive. The call's boolean becomes the result and the
        // error code is kept for the fallback test.
        result = zalviVan.__Global.CreateFileInExternalDriveNamedOK(fulFileName, __Global.kCopyDriveName, tempVarErrCode23, tempVarSourceFile25);
        sourceFile = tempVarSourceFile25.Value;
        errCode = tempVarErrCode23.Value;
        // fall back to the install drive
        if ((errCode == -43 || result == false) ? true : false)
        {
            Short tempVarResult26 = (short)errCode;
            final VarParameter<Short> tempVarErrCode27 = new VarParameter<Short>(tempVarResult26);
            TFile tempVarSourceFile28 = sourceFile;
            final VarParameter<TFile> tempVarSourceFile29 = new VarParameter<TFile>(tempVarSourceFile28);
            result = zalviVan.__Global.CreateFileInExternalDriveNamedOK(fulFileName, "ACC INSTALL", tempVarErrCode27, tempVarSourceFile29);
            sourceFile = tempVarSourceFile29.Value;
            retryErr = tempVarErrCode27.Value;
        }
        // The handle from the last attempt goes to DoDisposeTFile before returning, so callers
        // receive only the boolean.
        final VarParameter<TFile> tempVarSourceFile30 = new VarParameter<TFile>(sourceFile);
        zalviVan.__Global.DoDisposeTFile(tempVarSourceFile30);
        sourceFile = tempVarSourceFile30.Value;
        return result;
    }

    /**
     * Finds the file that holds a module's data: for package-type names, an inner file of the same
     * name inside the module; otherwise the module itself. It reads that file's version record,
     * picks the text or tools settings tables from the record's doc class, and finds the settings
     * entry whose stored name equals the module name. It then rewrites that entry's path if it
     * differs, rewrites its info record, and updates the cached VersionTypeRec. Syntax files, doc
     * classes other than 0, 1, 10 and 11, and any failed step leave later steps undone; no error
     * is returned.
     */
    public static void CheckAndFixModuleInfoInSettings(TFile theModule)
    {
        TSettingsFile theSettingsFile;
        AcArrayList<VersionTypeRec> theInfo;
        byte[] tempArrayOfByte;
        TFile innerFile;
        TFile workingFile;
        TFile file;
        TFile file1;
        short nameDataType;
        short pathDataType;
        short infoRecType;
        short theErr;
        short srcTypeSize;
        boolean isOK;
        boolean hasError;
        boolean found;
        boolean isPackage;
        boolean isSyntaxFile;
        int numItems;
        int iDoc;
        int ignoreLong;
        int offset, theDocClass;
        String pathName, fileName, newPathName;
        VersionInfoRec aVersionInfoRec;
        TextHeader headerInfo;
        ByteBuffer buffer;
        theSettingsFile = null;
        nameDataType = 0;
        pathDataType = 0;
        infoRecType = 0;
        theErr = 0;
        numItems = 0;
        aVersionInfoRec = null;
        headerInfo = null;
        srcTypeSize = 0;
        theSettingsFile = null;
        innerFile = null;
        newPathName = null;
        isSyntaxFile = false;
        theInfo = null;
        tempArrayOfByte = null;
        workingFile = null;
        ignoreLong = 0;
        fileName = zalviVan.__Global.GetFileName(theModule);
        // The package test uses the name with its extension, while the inner-file lookup and the
        // settings name match use GetFileName's result.
        isPackage = sybeVik.__Global.FileNameIsAccordPackageType(zalviVan.__Global.GetFileNameWithExt(theModule));
        if (isPackage)
        {
            innerFile = null;
            Short tempVarResult31 = (short)theErr;
            final VarParameter<Short> tempVarTheErr32 = new VarParameter<Short>(tempVarResult31);
            TFile tempVarInnerFile33 = innerFile;
            final VarParameter<TFile> tempVarInnerFile34 = new VarParameter<TFile>(tempVarInnerFile33);
            // For a package, the inner file is looked up by fileName inside theModule. Both the
            // call's result and an error code of 0 are required before it is used.
            isOK = zalviVan.__Global.CreateFileInFolderOK(fileName, theModule, tempVarTheErr32, tempVarInnerFile34);
            innerFile = tempVarInnerFile34.Value;
            theErr = tempVarTheErr32.Value;
            if (isOK)
                isOK = theErr == 0;

            if (isOK)
                workingFile = innerFile;

        }
        else
        {
            // A non-package module is used directly; a null module makes isOK false, so nothing
            // else runs except the final package check.
            isOK = theModule != null;
            if (isOK)
                workingFile = theModule;

        }
        if (isOK)
        {
            VersionInfoRec tempVarResult35 = aVersionInfoRec;
            final VarParameter<VersionInfoRec> tempVaraVersionInfoRec36 = new VarParameter<VersionInfoRec>(tempVarResult35);
            TextHeader tempVarResult37 = headerInfo;
            final VarParameter<TextHeader> tempVarHeaderInfo38 = new VarParameter<TextHeader>(tempVarResult37);
            Integer tempVarResult39 = (int)ignoreLong;
            final VarParameter<Integer> tempVarIgnoreLong40 = new VarParameter<Integer>(tempVarResult39);
            Boolean tempVarResult41 = isSyntaxFile;
            final VarParameter<Boolean> tempVarIsSyntaxFile42 = new VarParameter<Boolean>(tempVarResult41);
            // Fills aVersionInfoRec and isSyntaxFile, which decide the table choice below. If this
            // fails, the method ends without touching settings.
            isOK = p030Settings.__Global.GetDocInfoOK(workingFile, true, tempVaraVersionInfoRec36, tempVarHeaderInfo38, tempVarIgnoreLong40, tempVarIsSyntaxFile42);
            aVersionInfoRec = tempVaraVersionInfoRec36.Value;
            headerInfo = tempVarHeaderInfo38.Value;
            ignoreLong = tempVarIgnoreLong40.Value;
            isSyntaxFile = tempVarIsSyntaxFile42.Value;
        }
        if (isOK && !(isSyntaxFile))
        {
            hasError = false;
            theDocClass = aVersionInfoRec.fDocClass;
            // Doc classes 0, 1, 10 and 11 map to case 0 and every other class to case 1, which
            // flags an error. In case 0, classes 10 and 0 pick the text settings (data types 58,
            // 51 and 60 with the versions list), while 11 and 1 pick the tools settings (105, 103
            // and 102 with the helps list). For example, doc class 11 selects the tools tables.
            switch (((theDocClass == 10 || theDocClass == 0) || (theDocClass == 11 || theDocClass == 1)) ? 0 : 1)
            {
                case 0:
                    if ((theDocClass == 10 || theDocClass == 0))
                    {
                        theSettingsFile = p030Settings.__Global.gTextSettingsFile;
                        nameDataType = 58;
                        pathDataType = 51;
                        infoRecType = 60;
                        theInfo = p030Settings.__Global.gVersionInfo;
                        numItems = p030Settings.__Global.GetNumVersions();
                    }
                    else
                    {
                        theSettingsFile = p030Settings.__Global.gToolsSettingsFile;
                        nameDataType = 105;
                        pathDataType = 103;
                        infoRecType = 102;
                        theInfo = p030Settings.__Global.gHelpsInfo;
                        numItems = p030Settings.__Global.GetNumHelps();
                    }

                    break;
                case 1:
                    hasError = true;
                    break;
            }
            if (!(hasError))
            {
                found = false;
                // iDoc is 1-based and stays on the matching entry
                for (iDoc=0; ((!(iDoc >= numItems) && (!(found) && !(hasError))) ? 1 : 0) != 0; )
                {
                    iDoc += 1;
                    offset = 0;
                    final VarParameter<Boolean> tempVarHasError43 = new VarParameter<Boolean>(hasError);
                    buffer = theSettingsFile.ReadDataType((short)nameDataType, iDoc, false, tempVarHasError43);
                    hasError = tempVarHasError43.Value;

                    // 256 bytes are read from offset 0 of the name record and converted with a
                    // length limit of 255 before a comparison that passes false for both options.
                    srcTypeSize = 255;
                    final VarParameter<Integer> tempVaroffset44 = new VarParameter<Integer>(offset);
                    final VarParameter<byte[]> tempVartempArrayOfByte45 = new VarParameter<byte[]>(tempArrayOfByte);
                    ByteBufferReaderWriter.GetArrayOfByteValue(buffer, tempVaroffset44, 256, tempVartempArrayOfByte45);
                    offset = tempVaroffset44.Value;
                    tempArrayOfByte = (byte[])tempVartempArrayOfByte45.Value;
                    // A null byte array leaves found false, so the search moves to the next entry.
                    if (tempArrayOfByte != null)
                        found = lanroRo.__Global.StringsAreEqual(zenroVio.__Global.StrXXTypeToString(tempArrayOfByte, srcTypeSize), fileName, false, false);

                }
                if (found && !(hasError))
                {
                    offset = 0;
                    final VarParameter<Boolean> tempVarHasError46 = new VarParameter<Boolean>(hasError);
                    // The path record for the same iDoc is read the same way as the name: 256
                    // bytes from offset 0, converted with a limit of 255.
                    buffer = theSettingsFile.ReadDataType((short)pathDataType, iDoc, false, tempVarHasError46);
                    hasError = tempVarHasError46.Value;

                    srcTypeSize = 255;
                    final VarParameter<Integer> tempVaroffset47 = new VarParameter<Integer>(offset);
                    final VarParameter<byte[]> tempVartempArrayOfByte48 = new VarParameter<byte[]>(tempArrayOfByte);
                    ByteBufferReaderWriter.GetArrayOfByteValue(buffer, tempVaroffset47, 256, tempVartempArrayOfByte48);
                    offset = tempVaroffset47.Value;
                    pathName = zenroVio.__Global.StrXXTypeToString((byte[])tempVartempArrayOfByte48.Value, srcTypeSize);
                    if (!(hasError))
                    {
                        // The new path is computed relative to the managed folder at index 5
                        // (6-1). A failed computation sets hasError, which skips every later
                        // write.
                        file = SettingsManager.GetInstance().mManagedFoldersArray[6-1];
                        final VarParameter<TFile> tempVarWorkingFile49 = new VarParameter<TFile>(workingFile);
                        final VarParameter<String> tempVarNewPathName50 = new VarParameter<String>(newPathName);
                        isOK = zalviVan.__Global.GetTFileMinimumPathNameOK(file, tempVarWorkingFile49, tempVarNewPathName50);
                        workingFile = tempVarWorkingFile49.Value;
                        newPathName = tempVarNewPathName50.Value;
                        hasError = !(isOK);
                    }
                    // The path is written back only when it differs from the stored one, so an
                    // unchanged entry costs no path write.
                    if (!(hasError) && !(RemObjects.Elements.System.__Global.op_Equality(pathName, newPathName)))
                    {
                        buffer = jalreTor.__Global.ToByteBuffer(newPathName);
                        Boolean tempVarResult51 = hasError;
                        final VarParameter<Boolean> tempVarHasError52 = new VarParameter<Boolean>(tempVarResult51);
                        theSettingsFile.WriteDataType((short)pathDataType, iDoc, buffer, false, tempVarHasError52);
                        hasError = tempVarHasError52.Value;
                    }
                    if (!(hasError))
                    {
                        // Once the entry is found without error, the info record is always
                        // rewritten from the file's current version record.
                        buffer = p030Settings.__Global.GetByteBufferFromVersionInfoRec(aVersionInfoRec);
                        Boolean tempVarResult53 = hasError;
                        final VarParameter<Boolean> tempVarHasError54 = new VarParameter<Boolean>(tempVarResult53);
                        theSettingsFile.WriteDataType((short)infoRecType, iDoc, buffer, false, tempVarHasError54);
                        hasError = tempVarHasError54.Value;
                    }
                    if (!(hasError))
                    {
                        // The cached list is 0-based while settings entries are 1-based; for
                        // example, settings entry 3 updates theInfo.get(2). Fields are narrowed to
                        // short, keeping the cache in step with the record just written.
                        VersionTypeRec rec = theInfo.get(iDoc - 1);
                        rec.fVCorpus = (short)aVersionInfoRec.fCorpus;
                        rec.fVLang = (short)aVersionInfoRec.fLang;
                        rec.fVFlags = aVersionInfoRec.fFlags;
                        rec.fVDocClass = (short)aVersionInfoRec.fDocClass;
                        rec.fVDisplay = (short)aVersionInfoRec.fDisplay;
                    }
                }
            }
        }
        // The inner file opened for a package is disposed at the end whatever happened earlier.
        // The module passed in by the caller is never disposed here.
        if ((isPackage && (innerFile != null)) ? true : false)
        {
            final VarParameter<TFile> tempVarInnerFile55 = new VarParameter<TFile>(innerFile);
            zalviVan.__Global.DoDisposeTFile(tempVarInnerFile55);
            file1 = tempVarInnerFile55.Value;
        }
    }

    /**
     * Frees each element that is a TDictionary through FreeJSONDictionary, walking indices 1 to
     * NumObjects, then frees the array itself. A null array does nothing.
     */
    static void FreeJSONArray(VarParameter<TObjectArray> aJSONArray)
    {
        int i;
        if (aJSONArray.Value != null)
        {
            final int _stop56 = aJSONArray.Value.NumObjects();
            for (i = 1; i <= _stop56; i++)
            {
                Object tempAsObject57;
                TObject tempVarres58 = aJSONArray.Value.ObjectAtIndex(i);
                // instanceof is false for null and for other types, so such elements reach
                // FreeJSONDictionary as null.
                tempAsObject57 = ((tempVarres58 instanceof TDictionary) ? tempVarres58 : null);
                TDictionary jsonDict = (TDictionary)tempAsObject57;
                final VarParameter<TDictionary> tempVarJSONDict59 = new VarParameter<TDictionary>(jsonDict);
                lanroRo.__Global.FreeJSONDictionary(tempVarJSONDict59);
                jsonDict = tempVarJSONDict59.Value;
            }

            TObjectArray tempVarResult60 = aJSONArray.Value;
            tempVarResult60.Free();
        }
    }

    public static void GetTemporaryItemsFolder(VarParameter<TFile> theFolder, @ValueTypeParameter VarParameter<Boolean> hasError, boolean forceUserLocation)
    {
        // Returns the managed folder at index 9 (10-1) from the SettingsManager singleton.
        theFolder.Value = SettingsManager.GetInstance().mManagedFoldersArray[10-1];
    }

    /**
     * Looks up three folder names from resource 11200, items 4, 2 and 1, and gets the temporary
     * items folder. With doClear it first removes the backups and files folders but keeps the
     * download folder. It then creates or gets each of the three folders inside the temporary
     * folder and stores them in the matching holders.
     */
    public static void GetDownloadLocation(VarParameter<TFile> downloadLocation, VarParameter<TFile> backupsLocation, VarParameter<TFile> filesLocation, VarParameter<TFile> customTempFolder, boolean doClear)
    {
        String downloadFName, backupsFName, filesFName;
        TFile theTempItemsFolder;
        short theErr;
        boolean hasError;
        theTempItemsFolder = null;
        theErr = 0;
        hasError = false;
        downloadFName = lanroRo.__Global.GetResourceString((short)11200, (short)4);
        backupsFName = lanroRo.__Global.GetResourceString((short)11200, (short)2);
        filesFName = lanroRo.__Global.GetResourceString((short)11200, (short)1);
        TFile tempVarResult61 = theTempItemsFolder;
        final VarParameter<TFile> tempVartheTempItemsFolder62 = new VarParameter<TFile>(tempVarResult61);
        Boolean tempVarResult63 = hasError;
        final VarParameter<Boolean> tempVarHasError64 = new VarParameter<Boolean>(tempVarResult63);
        __Global.GetTemporaryItemsFolder(tempVartheTempItemsFolder62, tempVarHasError64, false);
        theTempItemsFolder = tempVartheTempItemsFolder62.Value;
        hasError = tempVarHasError64.Value;
        // Clearing needs doClear, a non-null temporary folder and no error from
        // GetTemporaryItemsFolder.
        if (((((doClear && (theTempItemsFolder != null)) ? 1 : 0) != 0) && ((hasError == false)) ? 1 : 0 )!= 0)
        {
            zalviVan.__Global.RemoveFolderWithNameInFolder(backupsFName, theTempItemsFolder);
            zalviVan.__Global.RemoveFolderWithNameInFolder(filesFName, theTempItemsFolder);
        }
        Short tempVarResult65 = (short)theErr;
        final VarParameter<Short> tempVartheErr66 = new VarParameter<Short>(tempVarResult65);
        TFile tempVardownloadLocation67 = (TFile)downloadLocation.Value;
        final VarParameter<TFile> tempVardownloadLocation68 = new VarParameter<TFile>(tempVardownloadLocation67);
        // Each creation call overwrites theErr, so only the last call's code survives, and it is
        // not returned; each holder's value is set from its own call.
        zalviVan.__Global.CreateFileFolderInFolderOK(downloadFName, downloadFName, theTempItemsFolder, tempVartheErr66, tempVardownloadLocation68);
        downloadLocation.Value = tempVardownloadLocation68.Value;
        theErr = tempVartheErr66.Value;
        Short tempVarResult69 = (short)theErr;
        final VarParameter<Short> tempVartheErr70 = new VarParameter<Short>(tempVarResult69);
        TFile tempVarbackupsLocation71 = (TFile)backupsLocation.Value;
        final VarParameter<TFile> tempVarbackupsLocation72 = new VarParameter<TFile>(tempVarbackupsLocation71);
        zalviVan.__Global.CreateFileFolderInFolderOK(backupsFName, backupsFName, theTempItemsFolder, tempVartheErr70, tempVarbackupsLocation72);
        backupsLocation.Value = tempVarbackupsLocation72.Value;
        theErr = tempVartheErr70.Value;
        Short tempVarResult73 = (short)theErr;
        final VarParameter<Short> tempVartheErr74 = new VarParameter<Short>(tempVarResult73);
        TFile tempVarfilesLocation75 = (TFile)filesLocation.Value;
        final VarParameter<TFile> tempVarfilesLocation76 = new VarParameter<TFile>(tempVarfilesLocation75);
        zalviVan.__Global.CreateFileFolderInFolderOK(filesFName, filesFName, theTempItemsFolder, tempVartheErr74, tempVarfilesLocation76);
        filesLocation.Value = tempVarfilesLocation76.Value;
        theErr = tempVartheErr74.Value;
        // Only the temporary folder handle is disposed; the three result folders stay in the
        // caller's holders.
        final VarParameter<TFile> tempVartheTempItemsFolder77 = new VarParameter<TFile>(theTempItemsFolder);
        zalviVan.__Global.DoDisposeTFile(tempVartheTempItemsFolder77);
        theTempItemsFolder = tempVartheTempItemsFolder77.Value;
    }

    /**
     * Removes all three download folders, including the download folder that GetDownloadLocation
     * keeps when clearing. The only gate is hasError; there is no null check on the folder.
     */
    public static void ClearAllDownloadFolders()
    {
        String downloadFName, backupsFName, filesFName;
        TFile tempFolder;
        boolean hasError;
        tempFolder = null;
        hasError = false;
        downloadFName = lanroRo.__Global.GetResourceString((short)11200, (short)4);
        backupsFName = lanroRo.__Global.GetResourceString((short)11200, (short)2);
        filesFName = lanroRo.__Global.GetResourceString((short)11200, (short)1);
        TFile tempVarResult78 = tempFolder;
        final VarParameter<TFile> tempVartempFolder79 = new VarParameter<TFile>(tempVarResult78);
        Boolean tempVarResult80 = hasError;
        final VarParameter<Boolean> tempVarHasError81 = new VarParameter<Boolean>(tempVarResult80);
        __Global.GetTemporaryItemsFolder(tempVartempFolder79, tempVarHasError81, false);
        tempFolder = tempVartempFolder79.Value;
        hasError = tempVarHasError81.Value;
        if (hasError == false)
        {
            zalviVan.__Global.RemoveFolderWithNameInFolder(downloadFName, tempFolder);
            zalviVan.__Global.RemoveFolderWithNameInFolder(backupsFName, tempFolder);
            zalviVan.__Global.RemoveFolderWithNameInFolder(filesFName, tempFolder);
        }
        final VarParameter<TFile> tempVartempFolder82 = new VarParameter<TFile>(tempFolder);
        zalviVan.__Global.DoDisposeTFile(tempVartempFolder82);
        tempFolder = tempVartempFolder82.Value;
    }

    /**
     * Tests a module code against a fixed order of sources and stops at the first hit: versions
     * (with optional key-number variants), helps, parallels, user notes, user modules, fixed
     * names, syntax, diagram, interlinear and sampler files, a document query, then
     * CheckTargetExclusions. An empty code counts as installed at once.
     */
    public static boolean IsModuleInstalled(String aCode, TDocument inDoc, boolean checkKeyNumberReplacements)
    {
        boolean result, iModPresent, haveGraphics;
        String saveCode, subStr, saveUserCode;
        TDictionary outDict, inDict;
        result = false;
        saveCode = null;
        saveUserCode = null;
        outDict = null;
        iModPresent = false;
        haveGraphics = false;
        // An empty code sets iModPresent to true, so every later lookup is skipped, including the
        // ones that use saveUserCode.
        iModPresent = RemObjects.Elements.System.__Global.op_Equality(aCode, "");
        if (!(iModPresent))
        {
            // first look for a text/config, vers or module
            saveUserCode = aCode;
            String tempVaraCode83 = aCode;
            final VarParameter<String> tempVaraCode84 = new VarParameter<String>(tempVaraCode83);
            // Straight apostrophes become U+2019 for the version, help and parallel lookups.
            // saveUserCode keeps the original text for the user notes and user modules lists; for
            // example, "ABC's" is matched as "ABC’s" in versions but as "ABC's" in user notes.
            sybeVik.__Global.ReplaceCharWithSub('\'', '\u2019', tempVaraCode84);
            aCode = tempVaraCode84.Value;
            saveCode = aCode;
            iModPresent = __Global.ModuleNameFound(aCode, (short)p030Settings.__Global.GetNumVersions(), p001Global.__Global.gVersions, p030Settings.__Global.gVersionFolders);
        }
        // With checkKeyNumberReplacements, variant codes are tried against the versions list: an
        // "S" suffix, except for two fixed codes, and then a "-G/K" suffix. aCode is restored
        // after each try.
        if ((checkKeyNumberReplacements && !(iModPresent)) ? true : false)
            if (!(RemObjects.Elements.System.__Global.op_Equality(aCode, "GNT-TR")) && !(RemObjects.Elements.System.__Global.op_Equality(aCode, "NET")))
            {
                // For example, "XYZ" is tested as "XYZS" and, if that misses, as "XYZ-G/K".
                aCode += "S";
                iModPresent = __Global.ModuleNameFound(aCode, (short)p030Settings.__Global.GetNumVersions(), p001Global.__Global.gVersions, p030Settings.__Global.gVersionFolders);
                aCode = saveCode;
            }
        if ((checkKeyNumberReplacements && !(iModPresent)) ? true : false)
        {
            aCode += "-G/K";
            iModPresent = __Global.ModuleNameFound(aCode, (short)p030Settings.__Global.GetNumVersions(), p001Global.__Global.gVersions, p030Settings.__Global.gVersionFolders);
            aCode = saveCode;
        }
        if (!(iModPresent))
            iModPresent = __Global.ModuleNameFound(aCode, (short)p030Settings.__Global.GetNumHelps(), p001Global.__Global.gHelps, p030Settings.__Global.gToolFolders);
        if (!(iModPresent))
            iModPresent = __Global.ModuleNameFound(aCode, (short)p030Settings.__Global.GetNumParallel(), p001Global.__Global.gParallel, p030Settings.__Global.gParallelFolders);
        // User lists are searched with saveUserCode, the text before the apostrophe replacement.
        if (!(iModPresent))
            iModPresent = __Global.ModuleNameFound(saveUserCode, (short)p030Settings.__Global.GetNumUserNotes(), p030Settings.__Global.gUserNotes, p030Settings.__Global.gUserNoteFolders);
        if (!(iModPresent))
            iModPresent = __Global.ModuleNameFound(saveUserCode, (short)p030Settings.__Global.GetNumUserModule(), p001Global.__Global.gUserModules, p030Settings.__Global.gUserToolFolders);
        if (!(iModPresent))
            iModPresent = (RemObjects.Elements.System.__Global.op_Equality(aCode, "Timeline"));

        if (!(iModPresent))
        {
            // COPY is 1-based, so this takes the first five characters and compares them with a
            // fixed prefix.
            subStr = zenroVio.__Global.COPY(aCode, 1, 5);
            iModPresent = RemObjects.Elements.System.__Global.op_Equality(subStr, "Atlas");
        }
        if (!(iModPresent))
            iModPresent = __Global.SyntaxFileFound(aCode);
        if (!(iModPresent))
            iModPresent = __Global.DiagramFileFound(aCode);
        if (!(iModPresent))
            iModPresent = __Global.InterlinearFileFound(aCode);
        if (!(iModPresent))
            iModPresent = __Global.CheckSamplerFiles(aCode);
        // As a last lookup, the document is asked with action 2 and a dictionary holding the code.
        // Without a document the answer is false.
        if (!(iModPresent))
        {
            if (inDoc == null)
                iModPresent = false;
            else
            {
                inDict = new TDictionary();
                lanroRo.__Global.SetDictionaryString(inDict, "atlas.code Str", aCode);
                TDictionary tempVarResult85 = (TDictionary)outDict;
                final VarParameter<TDictionary> tempVaroutDict86 = new VarParameter<TDictionary>(tempVarResult85);
                __Global.SendDocActionWithResponse((short)2, (TDictionary)inDict, (TDocument)inDoc, tempVaroutDict86);
                outDict = tempVaroutDict86.Value;
                TDictionary tempVarResult87 = (TDictionary)inDict;
                // The request dictionary is freed right after the call; the reply is freed after
                // its flag is read.
                tempVarResult87.Free();
                iModPresent = outDict != null;
                if (iModPresent)
                {
                    Boolean tempVarResult88 = (boolean)haveGraphics;
                    final VarParameter<Boolean> tempVarhaveGraphics89 = new VarParameter<Boolean>(tempVarResult88);
                    // The module counts as present only when a reply exists, contains the boolean
                    // key, and that boolean is true.
                    iModPresent = lanroRo.__Global.GetDictionaryBooleanOK((TDictionary)outDict, "atlas.installed BOOLEAN", tempVarhaveGraphics89);
                    haveGraphics = tempVarhaveGraphics89.Value;
                    TDictionary tempVarResult90 = (TDictionary)outDict;
                    tempVarResult90.Free();
                }
                if (iModPresent)
                    iModPresent = haveGraphics;
            }
        }
        if (!(iModPresent))
            iModPresent = __Global.CheckTargetExclusions(aCode);
        result = iModPresent;

        return result;
    }

    /**
     * When the code ends with the suffix from resource 10400 item 4, it strips the suffix, maps
     * the rest to a syntax database name, and searches the syntax name list. It then tries the
     * main syntax list when that list exists.
     */
    static boolean SyntaxFileFound(String aCode)
    {
        boolean result;
        String syntaxSuffix, s;
        boolean found;
        result = false;
        syntaxSuffix = lanroRo.__Global.GetResourceString((short)10400, (short)4);
        found = sybeVik.__Global.StrEndsIn(aCode, syntaxSuffix, false);
        if (found)
        {
            // COPY from position 1 with the length minus the suffix length keeps everything before
            // the suffix; for example, a 10-character code with a 4-character suffix keeps its
            // first 6.
            s = zenroVio.__Global.COPY(aCode, 1, aCode.length() - syntaxSuffix.length());
            s = p030Settings.__Global.GetSyntaxDatabaseNameFromFileName(s);
            found = p030Settings.__Global.gSyntaxMorphTextNames.ContainsString(s, false);
            if (!(found))
                if (p030Settings.__Global.gMainSyntaxMorphTextNames != null)
                    found = p030Settings.__Global.gMainSyntaxMorphTextNames.ContainsString(s, false);

        }
        result = found;

        return result;
    }

    /**
     * Like SyntaxFileFound but uses resource 10400 item 24 as the suffix and appends "_diagram" to
     * the base; for example, base "ABC" is searched as "ABC_diagram". Each list is searched only
     * when it is non-null.
     */
    static boolean DiagramFileFound(String aCode)
    {
        boolean result;
        String diagramSuffix, s;
        boolean found;
        result = false;
        diagramSuffix = lanroRo.__Global.GetResourceString((short)10400, (short)24);
        found = sybeVik.__Global.StrEndsIn(aCode, diagramSuffix, false);
        if (found)
        {
            s = zenroVio.__Global.COPY(aCode, 1, aCode.length() - diagramSuffix.length());
            s = s + "_diagram";
            if (p030Settings.__Global.gSyntaxMorphTextNames != null)
                found = p030Settings.__Global.gSyntaxMorphTextNames.ContainsString(s, false);
            else
                found = false;

            if (!(found))
                if (p030Settings.__Global.gMainSyntaxMorphTextNames != null)
                    found = p030Settings.__Global.gMainSyntaxMorphTextNames.ContainsString(s, false);

        }
        result = found;

        return result;
    }

    /**
     * A code ending in "Interlinear" counts only if "<code>.ainter" exists in the managed folder
     * at index 12. One fixed code also needs an unlock flag in the default settings.
     */
    static boolean InterlinearFileFound(String aCode)
    {
        boolean result;
        boolean found;
        result = false;
        found = sybeVik.__Global.StrEndsIn(aCode, "Interlinear", true);
        if (found)
            found = zalviVan.__Global.FileInFolderExists(zenroVio.__Global.CONCAT(new String[]{aCode, ".", "ainter"}), SettingsManager.GetInstance().mManagedFoldersArray[13-1]);
        if (found)
            if (RemObjects.Elements.System.__Global.op_Equality(aCode, "MT-LXX Interlinear"))
                found = p030Settings.__Global.gDefault.mtlxxInterlinearDBIsUnlocked;

        result = found;

        return result;
    }

    /**
     * Handles two fixed sampler codes and returns false for any other. The first reads an
     * installed flag from the extra defaults, which is false when those defaults are null. The
     * second scans the helps for a name starting with a fixed 10-character prefix.
     */
    static boolean CheckSamplerFiles(String aCode)
    {
        boolean result;
        short iName;
        boolean found;
        result = false;
        found = false;
        if (RemObjects.Elements.System.__Global.op_Equality(aCode, "Timeline Sampler"))
        {
            if (p030Settings.__Global.gExtraDefault != null)
                found = p030Settings.__Global.gExtraDefault.fHasTimesInstalled;
            else
                found = false;
        }
        else
        {
            if (RemObjects.Elements.System.__Global.op_Equality(aCode, "PhotoGuide Sampler"))
            {
                for (iName=1; ((!(iName > p030Settings.__Global.GetNumHelps()) && !(found)) ? 1 : 0) != 0; iName += 1)
                {
                    // Help names are converted with the same size of 31 used by ModuleNameFound,
                    // then their first 10 characters are compared.
                    String tempVarResult91 = zenroVio.__Global.StrXXTypeToString(p001Global.__Global.gHelps.get(iName - 1), 31);
                    found = lanroRo.__Global.EqualStrings(zenroVio.__Global.COPY(tempVarResult91, 1, 10), "PhotoGuide");
                }
            }
        }
        result = found;

        return result;
    }

    static boolean CheckTargetExclusions(String aCode)
    {
        boolean result;
        result = false;

        return result;
    }

    /**
     * Walks the first numNames entries of two parallel lists, 1-based, and stops at the first
     * match. theNames and theFolders must share indexing, so entry i's name sits beside its folder
     * record.
     */
    static boolean ModuleNameFound(String fileName, short numNames, AcArrayList<byte[]>theNames, AcArrayList<FolderRec>theFolders)
    {
        boolean result;
        short i;
        String sCompare;
        boolean found;
        result = false;
        found = false;
        for (i=1; (!(i > numNames) && !(found)) ? true : false; i += 1)
        {
            // Entries marked as folders set found to false and are skipped; only non-folder
            // entries have their names compared.
            found = !theFolders.get(i - 1).isFolder;
            if (found)
            {
                sCompare = zenroVio.__Global.StrXXTypeToString(theNames.get(i - 1), 31);
                found = lanroRo.__Global.EqualStrings(fileName, sCompare);
            }
        }
        result = found;

        return result;
    }

    /**
     * For each 1-based item, looks up "<name>.zip" in the downloads folder, or in the user temp
     * folder for one fixed file name. Each zip found is deleted and its handle disposed. Nothing
     * happens if either argument is null.
     */
    public static void DeleteInstalledZips(TModuleInfoList aModList, TModuleHandler fromInfo, @ValueTypeParameter VarParameter<Boolean> hasError)
    {
        short anErr;
        int iIndex;
        anErr = 0;
        if ((aModList != null && fromInfo != null) ? true : false)
        {
            final int _stop93 = aModList.NumItems();
            for (iIndex=1; iIndex <= _stop93; iIndex++)
            {
                TFile aFile, inFolder;
                String fileName;
                Boolean tempVarResult98;
                aFile = null;
                fileName = aModList.GetItemFileName(iIndex) + ".zip";
                if (!(RemObjects.Elements.System.__Global.op_Equality(fileName, "accordance.zip")))
                    inFolder = fromInfo.fDownloadsFolder;
                else
                    inFolder = fromInfo.fUserTempFolder;

                Short tempVarResult94 = (short)anErr;
                final VarParameter<Short> tempVaranErr95 = new VarParameter<Short>(tempVarResult94);
                TFile tempVaraFile96 = aFile;
                final VarParameter<TFile> tempVaraFile97 = new VarParameter<TFile>(tempVaraFile96);
                boolean tempVarResult99 = zalviVan.__Global.CreateFileInFolderOK(fileName, inFolder, tempVaranErr95, tempVaraFile97);
                anErr = tempVaranErr95.Value;
                aFile = tempVaraFile97.Value;
                if (tempVarResult99)
                {
                    // A lookup that succeeds with error -43 skips the delete but still disposes
                    // the handle.
                    if (anErr != -43)
                    {
                        tempVarResult98 = hasError.Value;
                        // Each delete receives hasError's current value and its result is copied
                        // back, so hasError reflects the last delete that ran.
                        final VarParameter<Boolean> tempVarhasError100 = new VarParameter<Boolean>(tempVarResult98);
                        zalviVan.__Global.DeleteTFile(aFile, false, tempVarhasError100);
                        hasError.Value = tempVarhasError100.Value;
                    }
                    final VarParameter<TFile> tempVaraFile101 = new VarParameter<TFile>(aFile);
                    zalviVan.__Global.DoDisposeTFile(tempVaraFile101);
                    aFile = tempVaraFile101.Value;
                }
            }

        }
    }

    /**
     * Takes the name and password held by the program object when it exists; otherwise the holders
     * keep the caller's values. When the password is null or empty, both are read from the
     * keychain, and success then needs a non-empty password. A non-empty in-memory password
     * returns true without checking the keychain.
     */
    public static boolean GetLoginInfoOK(VarParameter<String> name, VarParameter<String> pass)
    {
        boolean result;
        result = true;
        if (torreVo.__Global.gTheProtoProgram != null)
        {
            name.Value = torreVo.__Global.gTheProtoProgram.fEasyInstallLoginName;
            pass.Value = torreVo.__Global.gTheProtoProgram.fEasyInstallLoginPass;
        }
        // The null test comes first, so the empty-string comparison only runs on a non-null
        // password.
        if (RemObjects.Elements.System.__Global.op_Equality((String)pass.Value, null) ? true : RemObjects.Elements.System.__Global.op_Equality(pass.Value, ""))
        {
            final VarParameter<String> tempVarname102 = new VarParameter<String>((String)name.Value);
            final VarParameter<String> tempVarpass103 = new VarParameter<String>((String)pass.Value);
            result = lanroRo.__Global.OTGetKeychainPasswordOK(kPasswordDescriptionServer, tempVarname102, tempVarpass103);
            name.Value = tempVarname102.Value;
            pass.Value = tempVarpass103.Value;
            if (result)
                result = !(RemObjects.Elements.System.__Global.op_Equality(pass.Value, ""));

        }
        if (result)
        {
            // Only the name is logged, never the password.
            AndroidLogger.LogBreadcrumb(String.format("Logged in as %s", name.Value));
        }
        else
        {
            AndroidLogger.LogBreadcrumb("User not logged in");
        }
        return result;
    }

    /**
     * Cuts the name at the first ".zip", else the first ".atool", else the first ".atext",
     * wherever it appears, not only at the end. For example, "abc.zip" becomes "abc" and "a.zip.b"
     * becomes "a". fileName must be non-null, since indexOf is called on it.
     */
    public static String StripDotZip(String fileName)
    {
        String result;
        int iPos;
        iPos = fileName.indexOf(".zip" /* is a substring */);
        if (iPos == -1)
            iPos = fileName.indexOf(".atool" /* is a substring */);
        if (iPos == -1)
            iPos = fileName.indexOf(".atext" /* is a substring */);
        if (iPos == -1)
            result = fileName;
        else
            result = fileName.substring(0, iPos);

        return result;
    }

    public static String GetCurrentPlatformID()
    {
        String result;
        result = "and";

        return result;
    }

    /**
     * Creates the shared instance on first call and returns the same instance after that.
     */
    public static TEasyInstallInfo GlobalEasyInstall()
    {
        TEasyInstallInfo result;
        if (gGlobalEasyInstall == null)
            gGlobalEasyInstall = new TEasyInstallInfo();
        result = gGlobalEasyInstall;

        return result;
    }
}
