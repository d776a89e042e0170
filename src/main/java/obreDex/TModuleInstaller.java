package obreDex;

import ObjIntf.TObject;

import RemObjects.Elements.System.VarParameter;

import zalviVan.TFile;

import torreVo.TDocument;

import galveFen.SettingsManager;

/**
 * Installs module files that were downloaded or unpacked into the install folder. A text (file
 * type 1), tool (2), gloss or roots file (8) or syntax file (9) is handed to
 * SettingsManager.FinishAddNewDocument, which copies it into Modules/Texts, Modules/Tools or the
 * gloss folder by its document class and enters it in the settings files and module lists through
 * the p030Settings routines. An .atext/.atool package is installed through the module file inside
 * it, which has the package's name. Other files (type 15: read-me files, pictures) are not library
 * files and stay where they are. InstallFile owns the file it is given: it disposes it and sets
 * the reference to nil.
 */
public class TModuleInstaller extends TObject {
	public boolean fSyncToMainSettings;

	/**
	 * Installs from different installers (the bundled-module task and the start-up install) may
	 * run at the same time; the settings files and module lists take one install at a time.
	 */
	static final Object gInstallLock = new Object();

	public TModuleInstaller(TDocument fromDoc, boolean syncToMainSettings, boolean shouldPostVersionNotifications) {
		super();
		fSyncToMainSettings = syncToMainSettings;
	}

	public void InstallFile(short fileType, VarParameter<TFile> theFile) {
		TFile theModule = theFile.Value;
		TFile innerFile = null;
		TFile workingFile = null;
		short theErr = 0;
		boolean isPackage;

		if (theModule == null)
			return;

		// A package is a folder; the module is the file inside it named after the package.
		isPackage = theModule.fIsFolder && sybeVik.__Global.FileNameIsAccordPackageType(zalviVan.__Global.GetFileNameWithExt(theModule));
		if (isPackage) {
			VarParameter<Short> errParam = new VarParameter<>(theErr);
			VarParameter<TFile> innerParam = new VarParameter<>(innerFile);
			boolean innerOK = zalviVan.__Global.CreateFileInFolderOK(p030Settings.__Global.GetModuleInPackageName(zalviVan.__Global.GetFileNameWithExt(theModule)), theModule, errParam, innerParam);
			theErr = errParam.Value;
			innerFile = innerParam.Value;
			if (innerOK && (theErr == 0) && zalviVan.__Global.FileExistsInFileSystem(innerFile))
				workingFile = innerFile;
		}
		else if (!theModule.fIsFolder)
			workingFile = theModule;

		switch (fileType) {
			case 1:
			case 2:
			case 8:
			case 9:
				if (workingFile != null) {
					synchronized (gInstallLock) {
						// FinishAddNewDocument releases the file it is given.
						SettingsManager.GetInstance().FinishAddNewDocument(workingFile, fSyncToMainSettings);
					}
					if (workingFile == innerFile)
						innerFile = null;
					else
						theModule = null;
				}
				break;

			default:
				break;
		}

		if (innerFile != null) {
			VarParameter<TFile> innerParam = new VarParameter<>(innerFile);
			zalviVan.__Global.DoDisposeTFile(innerParam);
		}
		if (theModule != null) {
			VarParameter<TFile> moduleParam = new VarParameter<>(theModule);
			zalviVan.__Global.DoDisposeTFile(moduleParam);
		}
		theFile.Value = null;
	}

	@Override
	public TObject.MetaClass GetMetaClass() {
		return MetaClass.Instance;
	}

	public static class MetaClass extends TObject.MetaClass {
		public static final MetaClass Instance = new MetaClass();

		protected MetaClass() {
		}

		@Override
		public Class ActualType() {
			return TModuleInstaller.class;
		}

		public Object new_(TDocument fromDoc, boolean syncToMainSettings, boolean shouldPostVersionNotifications) {
			return new TModuleInstaller(fromDoc, syncToMainSettings, shouldPostVersionNotifications);
		}
	}
}
