/*
 * Unpacks a downloaded module zip into the install folder, installs the module files it finds
 * there through TModuleInstaller, and then deletes the zip. The owning ModuleDownloadTask supplies
 * the zip, the folders and the settings. It calls the three steps in order, skipping each one once
 * hasError is set.
 */
package com.braveria.accordance.moduledownloads;

import RemObjects.Elements.System.VarParameter;

import zenroVio.AcArrayList;

import zalviVan.TFile;

import obreDex.TModuleInstaller;

final class ModuleInstallTask {
    public boolean hasError;
    public ModuleDownloadTask owner;
    public TModuleInstaller installer;
    
    public ModuleInstallTask()
    {
        
    }
    
    void decompressZip()
    {
        // Decompress zip
        String sFrom = owner.downloadedZipFile.GetAbsolutePath();
        String sTo   = owner.settings.mManagedFoldersArray[15].GetAbsolutePath();
        long freeSpaceInBytes = zalviVan.__Global.GetFreeSpaceInBytes(true);
        long unZippedSize = zalviVan.__Global.GetUnZippedSize(sFrom);
        // Unzips only when free space strictly exceeds the unpacked size; otherwise hasError stops
        // the remaining steps.
        if (freeSpaceInBytes > unZippedSize)
            zalviVan.__Global.unZip(sFrom, sTo);
        else
            hasError = true;
    }
    
    void installModulesInFolder()
    {
        // Install each module file found in the install folder
        short theFileType = 0;
        short theErr = 0;
        TFile moduleFile = null;
        AcArrayList<String> filesArray = new AcArrayList<String>();
        // Collects the names of matching files in the install folder into filesArray, which the
        // loop below walks.
        zalviVan.__Global.AddFilesInFolderToArrayFindFileType(owner.installFolder, (short) 20, "", 18025, filesArray, false);
        for (String theFileName : filesArray) {
            // A trailing path separator is removed first, then a leading one, so the name can be
            // resolved relative to installFolder.
            if (RemObjects.Elements.System.__Global.op_Equality(theFileName.charAt(theFileName.length()-1), zenroVio.__Global.kPathSeparator)) {
                VarParameter<String> nameParam = new VarParameter<>(theFileName);
                zenroVio.__Global.DELETE(nameParam, theFileName.length(), 1);
                theFileName = nameParam.Value;
            }
            if (RemObjects.Elements.System.__Global.op_Equality(theFileName.charAt(0), zenroVio.__Global.kPathSeparator)) {
                VarParameter<String> nameParam = new VarParameter<>(theFileName);
                zenroVio.__Global.DELETE(nameParam, 1, 1);
                theFileName = nameParam.Value;
            }
            VarParameter<Short> errParam = new VarParameter<>(theErr);
            VarParameter<TFile> fileParam = new VarParameter<>(moduleFile);
            boolean fileFound = zalviVan.__Global.CreateFileInFolderOK(theFileName, owner.installFolder, errParam, fileParam);
            theErr = errParam.Value;
            moduleFile = fileParam.Value;
            // Names ending in "atext" install as type 1 and names ending in "atool" as type 2; any
            // other name keeps the type set for the previous file, or 0 for the first.
            if (sybeVik.__Global.StrEndsIn(theFileName, "atext", false))
                theFileType = 1;
            else if (sybeVik.__Global.StrEndsIn(theFileName, "atool", false))
                theFileType = 2;
            // A file is passed to the installer only if CreateFileInFolderOK found it and did not
            // report error -43.
            boolean wasInstalled = (fileFound && (theErr != -43));
            if (wasInstalled) {
                VarParameter<TFile> installParam = new VarParameter<>(moduleFile);
                installer.InstallFile(theFileType, installParam);
                moduleFile = installParam.Value;
            }
        }
        filesArray.clear();
    }
    void deleteInstalledZip()
    {
        // hasError is passed in and updated by DeleteTFile, so a failed deletion shows in hasError
        // afterwards.
        VarParameter<Boolean> errorParam = new VarParameter<>(hasError);
        zalviVan.__Global.DeleteTFile(owner.downloadedZipFile, false, errorParam);
        hasError = errorParam.Value;
    }
}
