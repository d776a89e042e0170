/*
 * Holds the module file and the bibliography dictionary for CheckFileInExtraInfo, which sets both
 * fields and then calls CheckFileInExtraInfoLoadPackageBiblioInfo with the module's parent
 * package. That method looks in the package for a bibliography file named by a resource string and
 * works out its path against the modules folder. It then stores that path in the dictionary under
 * the module's file name. Each step runs only while hasError is false, so the first failure skips
 * the rest. Whatever the outcome, the dictionary is published as gExtraBiblioInfo and both
 * temporary TFile handles are disposed.
 */
package aldaLia;

import RemObjects.Elements.System.VarParameter;

import lanroRo.TDictionary;

import zalviVan.TFile;

final class CheckFileState {
	public TDictionary theBiblioInfo;
	
	public TFile theFile;

	void CheckFileInExtraInfoLoadPackageBiblioInfo(TFile parentPackage) {
		String thePath = null;
		TFile aBiblioFile = null;
		boolean hasError = false;
		short listIndex = 0;
		short theErr = 0;
		TFile modulesFolder = null;
		boolean okFileWr = false;
		String aAccString = "";
		String biblioString = "";
	    listIndex = 1;
		
		biblioString = lanroRo.__Global.GetResourceString((short) 402, listIndex);
		// When no global bibliography dictionary was loaded, one is created here, so the publish
		// step below never stores null.
		if ((this.theBiblioInfo == null)) {
			this.theBiblioInfo = new TDictionary();
		}
		
		{
			aAccString = lanroRo.__Global.GetResourceString((short) 10451, (short) 20);
			{
				VarParameter<TFile> tempRef_modulesFolder = new VarParameter<TFile>(modulesFolder);
				try {
					{
						VarParameter<Boolean> tempRef_hasError = new VarParameter<Boolean>(hasError);
						try {
							p030Settings.__Global.GetFolderInAccordanceFolder(aAccString, tempRef_modulesFolder, tempRef_hasError);
						} finally {
							hasError = tempRef_hasError.Value;
						}
					}
				} finally {
					modulesFolder = tempRef_modulesFolder.Value;
				}
				if (!hasError) {
					// A package with no bibliography file is treated as an error, which skips
					// every later lookup.
					okFileWr = zalviVan.__Global.FileInFolderExists(biblioString, parentPackage);
					if (!okFileWr) {
						hasError = true;
					}
					
				}
				
				if (!hasError) {
					{
						aBiblioFile = null;
						{
							VarParameter<Short> tempRef_theErr = new VarParameter<Short>(theErr);
							try {
								{
									VarParameter<TFile> tempRef_aBiblioFile = new VarParameter<TFile>(aBiblioFile);
									try {
										// Failure can show up in the return value or in theErr, so
										// theErr is checked again separately below.
										hasError = !zalviVan.__Global.CreateFileInFolderOK(biblioString, 
											parentPackage, tempRef_theErr, tempRef_aBiblioFile);
									} finally {
										aBiblioFile = tempRef_aBiblioFile.Value;
									}
								}
							} finally {
								theErr = tempRef_theErr.Value;
							}
						}
					}
				}
				
				if (!hasError) {
					hasError = theErr != 0;
				}
				
				if (!hasError) {
					{
						VarParameter<TFile> tempRef_aBiblioFile_ = new VarParameter<TFile>(aBiblioFile);
						try {
							{
								VarParameter<String> tempRef_thePath = new VarParameter<String>(thePath);
								try {
									hasError = !zalviVan.__Global.GetTFileMinimumPathNameOK(modulesFolder, tempRef_aBiblioFile_, 
										tempRef_thePath);
								} finally {
									thePath = tempRef_thePath.Value;
								}
							}
						} finally {
							aBiblioFile = tempRef_aBiblioFile_.Value;
						}
					}
				}
				
				if (!hasError) {
					lanroRo.__Global.SetDictionaryString(this.theBiblioInfo, zalviVan.__Global.GetFileName(this.theFile), 
						thePath);
				}
				
				// Published even when a step failed, so callers still see the dictionary built so
				// far.
				torreVo.__Global.gExtraBiblioInfo = this.theBiblioInfo;
				{
					VarParameter<TFile> tempRef_ = new VarParameter<TFile>(aBiblioFile);
					zalviVan.__Global.DoDisposeTFile(tempRef_);
					aBiblioFile = tempRef_.Value;
				}
				{
					VarParameter<TFile> tempRef__ = new VarParameter<TFile>(modulesFolder);
					zalviVan.__Global.DoDisposeTFile(tempRef__);
					modulesFolder = tempRef__.Value;
				}
			}
		}
	}
}
