package galveFen;

import AndroidLogger.AndroidLogger;

import RemObjects.Elements.System.VarParameter;

import android.os.AsyncTask;

import zalviVan.TFile;

import obreDex.TModuleInstaller;

/**
 * Unpacks one bundled module zip from the assets (folder SettingsManager.kBundledModulesFolder)
 * into the install folder (DefaultInstall, managed folder 15) and installs the module fModuleName
 * found there, off the thread that runs the rest of the start-up.
 */
public class AsyncAssetModuleInstaller extends AsyncTask<Void, Void, Boolean> {
	public String fAssetName;
	public String fModuleName;

	public AsyncAssetModuleInstaller(String assetName, String moduleName) {
		super();
		fAssetName = assetName;
		fModuleName = moduleName;
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		short eCode = 0;
		TFile aFile = null;
		int theFileType = 0;
		boolean isOK;
		SettingsManager theSettingsManager = SettingsManager.GetInstance();

		theSettingsManager.ExtractAssetZipToDefaultInstall(SettingsManager.kBundledModulesFolder + zenroVio.__Global.kPathSeparator + fAssetName);

		// File type 1 is a text module and 2 a tool module, chosen by the name's ending.
		if (sybeVik.__Global.StrEndsIn(fModuleName, "atext", false))
			theFileType = 1;
		else if (sybeVik.__Global.StrEndsIn(fModuleName, "atool", false))
			theFileType = 2;

		VarParameter<Short> eCodeParam = new VarParameter<>(eCode);
		VarParameter<TFile> aFileParam = new VarParameter<>(aFile);
		isOK = p030Settings.__Global.CreateFileInFolderAndOpenOK(fModuleName, theSettingsManager.mManagedFoldersArray[15], eCodeParam, aFileParam);
		eCode = eCodeParam.Value;
		aFile = aFileParam.Value;
		AndroidLogger.Log(0, "accord-init", String.format("Installing %s from %s (%s).", fModuleName, fAssetName, isOK ? "found" : "not found"));

		if (isOK) {
			TModuleInstaller aInstaller = new TModuleInstaller(null, true, false);
			VarParameter<TFile> installParam = new VarParameter<>(aFile);
			aInstaller.InstallFile((short) theFileType, installParam);
			aFile = installParam.Value;
			aInstaller.Free();
		}
		else {
			VarParameter<TFile> disposeParam = new VarParameter<>(aFile);
			zalviVan.__Global.DoDisposeTFile(disposeParam);
			aFile = disposeParam.Value;
		}
		return isOK;
	}
}
