/*
 * Drives the download of module files for a document. It keeps a 1-based list of candidate servers
 * with a current index, and it works out and caches whether modules and their bundled items are
 * installed. It also sums the sizes still to fetch and turns network events into progress and
 * error messages, which it sends to fFromDoc as dictionaries through SendDocAction. Servers must
 * be loaded with ProcessServerItems before ProcessServerInfo selects one. ProcessURLAction then
 * routes each stream event, and the queue methods move fCurrentDownload through fItemsToDownload
 * until an error is set or the list ends.
 */
package obreDex;

import AndroidLogger.AndroidLogger;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import lanroRo.TDictionary;
import lanroRo.TObjectArray;
import lanroRo.TStrArray;

import zalviVan.TFile;

import torreVo.TDocument;

import aldaLia.TProtoModuleHandler;

public class TModuleHandler extends TProtoModuleHandler {
	/**
	 * Zero means no error. Positive values are reported as an index into string list 7013. The
	 * value -1 marks a cancel: IsError sees it as an error, but no message is shown because only
	 * values above 0 are reported.
	 */
	public short fErrorType;
	public TServerArray fServers;
	/**
	 * 1-based index into fServers. Zero means no server is chosen, and the server getters then
	 * fall back to their defaults.
	 */
	public int fCurrentServer;
	public TModuleInfoList fModules;
	public TDocument fFromDoc;
	/**
	 * 1-based position in fItemsToDownload of the item being fetched. DownloadModulesQueue
	 * increments it before each item, so it starts at 0.
	 */
	public short fCurrentDownload;
	/**
	 * Step code read by DownloadModulesProcessQueue: 1 runs the progress setup for the current
	 * item and 999 moves on to the next item. It is reset to 0 for each new item.
	 */
	public short fCurrentDownloadWork;
	public TModuleInfoList fItemsToDownload;
	public TFile fDownloadsFolder;
	public TFile fBackupsFolder;
	public TFile fFilesToInstallFolder;
	public TFile fUserTempFolder;
	public TFile fCustomTempFolder;
	public String fCachedProgramVersion;
	/**
	 * Owned by this handler. It is freed with FreeJSONDictionary in Free and whenever
	 * SetPreviousVersionsDict replaces it.
	 */
	public TDictionary fPreviousVersionsDict;
	/**
	 * Switches progress reporting from byte sizes to item counts and selects the external-drive
	 * string list.
	 */
	public boolean fUseExternalDrive;
	
	/**
	 * fErrorType and both download counters keep Java's default of 0, so a new handler reports no
	 * error and has no current item.
	 */
	public TModuleHandler() {
		fCurrentServer = 0;
		fServers = new TServerArray();
		fFromDoc = null;
		fDownloadsFolder = null;
		fBackupsFolder = null;
		fFilesToInstallFolder = null;
		fModules = null;
		fItemsToDownload = null;
		fUserTempFolder = null;
		fCustomTempFolder = null;
		fPreviousVersionsDict = null;
		fUseExternalDrive = false;
	}
	
	public void Free() {
		{ VarParameter _temp1 = new VarParameter(fServers);
		// The wrapper carries fServers by reference, so whatever FreeGroupAndObjects leaves in it
		// is written back to the field.
		sybeVik.__Global.FreeGroupAndObjects(_temp1); fServers = (TServerArray) _temp1.Value; }
		if (fModules != null) fModules.Free();
		if (fItemsToDownload != null) fItemsToDownload.Free();
		if (fDownloadsFolder != null) fDownloadsFolder.Free();
		if (fBackupsFolder != null) fBackupsFolder.Free();
		if (fFilesToInstallFolder != null) fFilesToInstallFolder.Free();
		if(fUserTempFolder != null)  {
			fUserTempFolder.Free();
			fUserTempFolder = null;
		}
		if(fCustomTempFolder != null)  {
			// The custom temp folder is removed from disk recursively before its TFile is
			// disposed. The other folders only have their TFile objects freed.
			zalviVan.__Global.RecursiveDeleteTFileOK(fCustomTempFolder);
			{ VarParameter _temp2 = new VarParameter(fCustomTempFolder);
			zalviVan.__Global.DoDisposeTFile(_temp2); fCustomTempFolder = (TFile) _temp2.Value; }
		}
		{ VarParameter _temp3 = new VarParameter(fPreviousVersionsDict);
		lanroRo.__Global.FreeJSONDictionary(_temp3); fPreviousVersionsDict = (TDictionary) _temp3.Value; }
		// clear the network stream's reference to this handler
		if (galdaLio.__Global.gNetworkStream.fromInfo == this)
			galdaLio.__Global.gNetworkStream.fromInfo = null;
		// Runs after every owned object is released, so the base class tears down last.
		super.Destroy(); 
	}
	
	public void DoRefresh() {}
	
	public void CleanUp() {}
	
	/**
	 * Only sets missingSome to true or missingAll to false, never the reverse, so callers should
	 * start with false and true. Install status uses -1 for not yet known, 1 for installed or
	 * superseded, and 0 for missing. Computed values are stored on the item, so later calls skip
	 * the lookup.
	 */
	public void CheckModuleInstallation(TModuleInfo aInfo, boolean forceCheck, @ValueTypeParameter VarParameter<Boolean> missingSome, @ValueTypeParameter VarParameter<Boolean> missingAll) {
		boolean wasFound = false;
		short iIndex = 0;
		
		// check directly when forced, or when the item has a path and a known size
		if ((forceCheck) || (!(RemObjects.Elements.System.__Global.op_Equality(aInfo.path, null) || RemObjects.Elements.System.__Global.op_Equality(aInfo.path, "")) && !(aInfo.size == -1)))
		{
			// bundled items? check each bundled item
			if (aInfo.bundledItems != null)
				{
					// Bundled items are indexed from 1. Each one updates the shared flags, so a
					// bundle with one installed child and one missing child ends with missingSome
					// true and missingAll false.
					for (iIndex = 1; iIndex <= aInfo.bundledItems.NumItems(); iIndex++)
					{
						String compareStr = aInfo.bundledItems.GetItemCode(iIndex);
						short bItemInstallStatus = (short) aInfo.bundledItems.GetItemInstallStatus(iIndex);
						
						// A cached 0 or 1 is reused as is; only -1 triggers IsModuleInstalled and
						// the supersede check.
						if (bItemInstallStatus == -1)
						{
							// have to calculate status
							wasFound /* System.Boolean */ = __Global.IsModuleInstalled(compareStr, fFromDoc, true);

							// also make sure module is not superceded by something else
							if (wasFound == false)
								wasFound /* System.Boolean */ = __Global.ItemIsSuperceded(aInfo.bundledItems.GetItem(iIndex), this);

							if (wasFound)
								bItemInstallStatus = 1;
							else
								bItemInstallStatus = 0;

							// store it
							aInfo.bundledItems.SetItemInstallStatus(iIndex, bItemInstallStatus);
						}
						else
							wasFound = (bItemInstallStatus == 1);

						if (wasFound)
							missingAll.Value = false;
						else
							missingSome.Value = true;
					}
				 }
			
			// The item itself counts only when it is a module. A pure bundle container affects the
			// flags only through its children.
			if (aInfo.isModule)
			{
				if (aInfo.installStatus == -1)
				{
					// have to calculate status
					wasFound /* System.Boolean */ = __Global.IsModuleInstalled(aInfo.code, fFromDoc, true);

					// also make sure module is not superceded by something else
					if (wasFound == false)
						wasFound /* System.Boolean */ = __Global.ItemIsSuperceded(aInfo, this);

					if (wasFound)
						aInfo.installStatus = 1;
					else
						aInfo.installStatus = 0;
				}
				else
					wasFound = (aInfo.installStatus == 1);

				if (wasFound)
					missingAll.Value = false;
				else
					missingSome.Value = true;
			}
			
			} else {
				// An item with no path or an unknown size is not judged itself; each bundled child
				// is checked in its place with the same forceCheck.
				if (aInfo.bundledItems != null) {
					for (iIndex = 1; iIndex <= aInfo.bundledItems.NumItems(); iIndex++)
					{
						TModuleInfo recBundle = aInfo.bundledItems.GetItem(iIndex);
						// call for sub-item
						{ VarParameter _temp4 = new VarParameter(missingSome.Value);
						{ VarParameter _temp5 = new VarParameter(missingAll.Value);
						// The current flag values go into the recursive call, and the results are
						// copied back so every child adds to the same pair.
						CheckModuleInstallation(recBundle, forceCheck, _temp4, _temp5); missingAll.Value = (Boolean) _temp5.Value; } missingSome.Value = (Boolean) _temp4.Value; }
					}
					
				}
		}
	}
	
	public void SumFileSizes(TModuleInfo aInfo, @ValueTypeParameter VarParameter<Integer> aSum) { 
		// The total always starts from 0, so any value the caller passes in is discarded.
		aSum.Value = 0; 
		
		// store array of file names so TModuleInfo's sharing same file aren't added twice
		TStrArray filesList = new TStrArray(0); 
		
		{ VarParameter _temp6 = new VarParameter(aSum.Value);
		DoSumThese(aInfo, filesList, _temp6); aSum.Value = (Integer) _temp6.Value; }

		// The name list exists only for this one sum and is freed once the recursion returns.
		filesList.Free(); 
	}
	
	// recursive helper; filesList is shared by all levels of recursion
	void DoSumThese(TModuleInfo aInfo, TStrArray filesList, @ValueTypeParameter VarParameter<Integer> aSum) { 
		short iIndex = 0;
		// These start as false and true because CheckModuleInstallation only moves each flag one
		// way.
		boolean missingSome = false;
		boolean missingAll = true;
		
		{ VarParameter _temp7 = new VarParameter(missingSome);
		{ VarParameter _temp8 = new VarParameter(missingAll);
		CheckModuleInstallation(aInfo, false, _temp7, _temp8);
		missingAll = (Boolean) _temp8.Value; } missingSome = (Boolean) _temp7.Value; }

		// An item that is fully installed adds nothing and its children are not visited.
		if (missingSome)
		{
			// make sure not already counted
			if (!filesList.ContainsString(aInfo.filename, false)) 
			{
				// A positive size stands for the whole item, and its bundled items are skipped. A
				// size of 0 or -1 falls through to summing the children. Example: a parent with
				// size 0 has children A (500) and B (300) that share one file name. A adds 500 and
				// records the name, B is then skipped, and the total is 500.
				if (aInfo.size > 0)

				{
					// The name is recorded only when a size is added. A container with no size
					// never blocks a later item that has the same file name.
					filesList.AddString(aInfo.filename);

					aSum.Value = aSum.Value + aInfo.size;
				}
				else
				{
					if (aInfo.bundledItems != null) {
						// otherwise step thru bundled
						for (iIndex = 1; iIndex <= aInfo.bundledItems.NumItems(); iIndex++)
						{
							TModuleInfo recBundle = aInfo.bundledItems.GetItem(iIndex);
							// call for sub-item
							{ VarParameter _temp9 = new VarParameter(aSum.Value);
							DoSumThese(recBundle, filesList, _temp9); aSum.Value = (Integer) _temp9.Value; }
						}
					} 
				}
			} 
		}		
	}
	
	/**
	 * Handles an event from the global network stream by actionType. The stream's dataType picks
	 * the follow-up: types 1 and 2 belong to the module download queue, and types 4 and 6 belong
	 * to size fetching.
	 */
	public void ProcessURLAction(short actionType, int bytes) { 
		TModuleSizeAdder sizeHolder = new TModuleSizeAdder();
		sizeHolder.bytes = bytes;
		
		switch (actionType) 
		{
			// Action 1 is a completed transfer and 4 is a cancel. Both lead to the same completion
			// routing.
			case 1 : 
			case 4 : 
			{
				// cancelled: flag an error without a message
				if (actionType == 4)
					SetError((short) -1);
				
				// deal with complete, depending on what was downloaded
				switch (galdaLio.__Global.gNetworkStream.dataType) {
					case 1 : 
					case 2 : 
						DownloadModulesProcessQueue(); 
						break; 
					case 4 : 
					case 6 : 
						DownloadFileSizes(); 
						break; 
				}
				
			} 
			break;
			// Actions 3, 2 and 7 are failures. Each is mapped to an error index: action 3 gives 9
			// for module downloads and 1 otherwise, a timeout (2) gives 2, and action 7 gives 3.
			case 7 : 
			case 3 : 
			case 2 : 
			{
				boolean reDownload = false;
				short errNum = 0;
				switch (actionType) {
					case 3  : 
						if (galdaLio.__Global.gNetworkStream.dataType == 1)	{
							errNum = 9;
						} else {
							errNum = 1; 
						}
						break; 
					case 2  : 
						AndroidLogger.Log(2, "accord-ei", "Network timeout"); 
						errNum = 2; 
						break; 
					case 7  : 
						errNum = 3; 
						break; 
				}
				
				// on a network error or time out, retry once with the next server
				reDownload = (actionType == 3) || (actionType == 2); 
				if (reDownload)	{ 
					reDownload = (galdaLio.__Global.gNetworkStream.dataType == 1); 
				} 
				if (reDownload)	{ 
					// Only a module download that failed on its first attempt is retried, so a
					// second failure on the next server is reported.
					reDownload = galdaLio.__Global.gNetworkStream.isFirstAttempt; 
				}
				
				// The error is set before the retry decision, so the non-retry path finishes with
				// the error in place.
				SetError(errNum);
				
				if (reDownload) {
					torreVo.__Global.ShowOptDebugStr(zenroVio.__Global.CONCAT(new String[]{"Redownloading ", zenroVio.__Global.CONCAT(new String[]{fItemsToDownload.GetItemFileName(fCurrentDownload), ".zip"}), " with next server"})); 
					// Cleared so that the retried download does not start in the error state.
					SetError((short) (0)); 
					DoHTTPRedownload(); 
				}
				else
				{
					// otherwise finish as complete, so the error gets reported
					ProcessURLAction((short) 1, 0); 
				}
				
			} 
			break;
			case 5 : 
			{
				// don't sum the download if the ftp size is already the total
				boolean doDownloadSum = true;
				if (galdaLio.__Global.gNetworkStream.dataType == 1) {
					doDownloadSum = !galdaLio.__Global.gNetworkStream.ftpSizeIsTotal; 
				}
				// A total of -1 leaves the overall size unchanged and only reports the bytes.
				UpdateProgressSize(sizeHolder.bytes, -1, doDownloadSum);
			}
			break;
			case 6 : 
			{
				switch (galdaLio.__Global.gNetworkStream.dataType) {
					case 4 : 
					case 6 : 
					{
						// sizes under 1024 bytes are treated as unknown
						if ((sizeHolder.bytes < 1024) && (sizeHolder.bytes >= 0)) {
							sizeHolder.bytes = -1; 
						} 
						
						// store the size in KB
						if (sizeHolder.bytes != -1)
							sizeHolder.bytes = sizeHolder.bytes / 1024; 
						
						// The stream's file is matched against module codes, so the size reaches
						// every item with that code, including bundled items.
						sizeHolder.AddSizeFromCode(galdaLio.__Global.gNetworkStream.theFile, sizeHolder.bytes, fModules);
						
						// The stream is ended here because a size request needs nothing more.
						galdaLio.__Global.TerminateURLStream((short) 1);
					}
					break;
					default : 
						// Other transfers report the stream's starting byte count as downloaded
						// and the reported byte count, in KB, as the total.
						UpdateProgressSize(galdaLio.__Global.gNetworkStream.startingB, sizeHolder.bytes / 1024, false); 
						break; 
				}
			}
			break;
		}
	}
	
	public void SetError(short errorType) { 
		fErrorType = errorType; 
	}
	
	public boolean IsError() {
		// Any nonzero value counts, including -1 from a cancel.
		boolean Result = fErrorType != 0;
		return Result;
	}
	
	public void HandleError()  { 
		TDictionary aDict = null;
		// A cancel (-1) shows no message, but CleanUp still runs below.
		if(fErrorType > 0) {
			{ VarParameter _temp10 = new VarParameter(aDict);
			lanroRo.__Global.CreateDictionary(_temp10); aDict = (TDictionary) _temp10.Value; }
			// The message is looked up in string list 7013 at the position given by fErrorType.
			lanroRo.__Global.SetDictionaryNumber(aDict, "error.stringListID LONGINT", 7013);
			lanroRo.__Global.SetDictionaryNumber(aDict, "error.index LONGINT", fErrorType);
			
			__Global.SendDocAction((short) 16, aDict, fFromDoc);

			// dispose...
			{ VarParameter _temp11 = new VarParameter(aDict);
			aDict.Free(); aDict = (TDictionary) _temp11.Value; }
		}
		// always cleanup 
		CleanUp(); 
	}

	/**
	 * Sends action 3 to the document with the downloaded amount, the total, and whether to add to
	 * a running sum.
	 */
	public void UpdateProgressSize(int downloaded, int total, boolean doDownloadSum)
	{
		TDictionary aDict = null;
		// Without a document there is nowhere to send progress, so nothing is built.
		if(fFromDoc == null)
			return; 
		
		aDict = new TDictionary();

		lanroRo.__Global.SetDictionaryNumber(aDict, "progress.update.downloaded LONGINT", downloaded);
		// The total travels under the "index" key, the same key the other progress updates use for
		// the maximum.
		lanroRo.__Global.SetDictionaryNumber(aDict, "progress.update.index LONGINT", total);
		lanroRo.__Global.SetDictionaryBoolean(aDict, "progress.update.sumDownload BOOLEAN", doDownloadSum);
		
		__Global.SendDocAction((short) 3, aDict, fFromDoc);

		// dispose...
		aDict.Free(); 
	}

	public void DownloadModulesQueue() {
		String sErr = null;
		TDictionary aDict = null;
		
		if (IsError() == false)
		{
			// The counter moves before the bounds check, so a queue starting at 0 handles item 1
			// first.
			fCurrentDownload = (short) (fCurrentDownload + 1);

			if (fCurrentDownload <= fItemsToDownload.NumItems())
			{
				fCurrentDownloadWork = 0;

				// reset the progress for the next item
				{ VarParameter _temp1 = new VarParameter(aDict);
				lanroRo.__Global.CreateDictionary(_temp1); aDict = (TDictionary) _temp1.Value; }
				// A downloaded value of -1 with a total of 0 resets the bar before the next item
				// starts.
				lanroRo.__Global.SetDictionaryNumber(aDict, "progress.update.downloaded LONGINT", -1);
				lanroRo.__Global.SetDictionaryNumber(aDict, "progress.update.index LONGINT", 0);
				lanroRo.__Global.SetDictionaryBoolean(aDict, "progress.update.sumDownload BOOLEAN", false);

				__Global.SendDocAction((short) 3, aDict, fFromDoc);

				{ VarParameter _temp2 = new VarParameter(aDict);
				aDict.Free(); aDict = (TDictionary) _temp2.Value; }
				
				DownloadModulesProcessQueue();
			}
			else
			{
				// When the list is used up, actions 5 and 8 are sent to close the progress and
				// signal completion.
				__Global.SendDocAction((short) 5, null, fFromDoc);

				__Global.SendDocAction((short) 8, null, fFromDoc);
			}

			}
		else
		{
			// Action 5 closes the progress on the error path as well.
			__Global.SendDocAction((short) 5, null, fFromDoc);
			// A cancel (-1) ends the progress silently; only positive errors build a message.
			if (fErrorType > 0)
			{
				{ VarParameter _temp109 = new VarParameter(aDict);
				lanroRo.__Global.CreateDictionary(_temp109); aDict = (TDictionary) _temp109.Value; }
				lanroRo.__Global.SetDictionaryNumber(aDict, "error.stringListID LONGINT", 7013);
				// When some items have already finished, error 12 is shown with the original error
				// number inserted as text, and the list is cut back to the finished items.
				if (fCurrentDownload > 1)
				{
					lanroRo.__Global.SetDictionaryNumber(aDict, "error.index LONGINT", 12);
					{ VarParameter _temp110 = new VarParameter(sErr);
					lanroRo.__Global.OTNumToString((short) (fErrorType), _temp110); sErr = (String) _temp110.Value; }
					lanroRo.__Global.SetDictionaryString(aDict, "error.string.insert Str", sErr);
					lanroRo.__Global.SetDictionaryObject(aDict, "error.parentDoc TDocument", fFromDoc);
					lanroRo.__Global.SetDictionaryNumber(aDict, "error.buttonFlags LONGINT", 16);		
					
					// drop the items that were not downloaded
					int iIndex = fItemsToDownload.NumItems();							
					// This guard is needed because the do-while body runs once before its test.
					// Example: with 5 items and a failure on item 3, iLowest is 2, items 5, 4 and
					// 3 are deleted, and 2 remain.
					if (iIndex >= fCurrentDownload)
					{
						int iLowest = fCurrentDownload - 1;
						do
						{
							fItemsToDownload.DeleteItem(iIndex);
							iIndex--;
						}
						while (!(iIndex == iLowest));
					}
				}
				else
				{
					// A failure on the first item leaves nothing worth keeping, so the whole list
					// is freed and the raw error index is reported.
					if (fItemsToDownload != null)
					{
						fItemsToDownload.Free();
						fItemsToDownload = null;
					}
					lanroRo.__Global.SetDictionaryNumber(aDict, "error.index LONGINT", fErrorType);
				}
				
				__Global.SendDocAction((short) 16, aDict, fFromDoc);

				{ VarParameter _temp111 = new VarParameter(aDict);
				aDict.Free(); aDict = (TDictionary) _temp111.Value; }
			}
		}
	}
	
	public void DownloadModulesProcessQueue() {
		String sNum1 = null;
		String sNum2 = null;
		TDictionary aDict = null;
		short anErr = 0;
		int nDownloaded = 0;

		// Work code 1 resets the bar to 0..100, sends two text lines (the item code, then "n of
		// m"), seeds the progress from any partial file, and reports action 3. Code 999 moves the
		// queue on. Any other code does nothing.
		if (fCurrentDownloadWork == 1)
			{
			{ VarParameter _temp112 = new VarParameter(sNum1);
			lanroRo.__Global.OTNumToString(fCurrentDownload, _temp112); sNum1 = (String) _temp112.Value; }

			{ VarParameter _temp113 = new VarParameter(sNum2);
			lanroRo.__Global.OTNumToString(fItemsToDownload.NumItems(), _temp113); sNum2 = (String) _temp113.Value; }
			
			{ VarParameter _temp115 = new VarParameter(aDict);
			lanroRo.__Global.CreateDictionary(_temp115); aDict = (TDictionary) _temp115.Value; }
			lanroRo.__Global.SetDictionaryNumber(aDict, "progress.update.current LONGINT", 0);
			lanroRo.__Global.SetDictionaryNumber(aDict, "progress.update.max LONGINT", 100);

			__Global.SendDocAction((short) 4, aDict, fFromDoc);
			
			aDict.Free();
			
			{ VarParameter _temp116 = new VarParameter(aDict);
			lanroRo.__Global.CreateDictionary(_temp116); aDict = (TDictionary) _temp116.Value; }
			lanroRo.__Global.SetDictionaryNumber(aDict, "progress.update.index LONGINT", 1700);
	
			// use a different string list when the file is on the external drive
			String uCode = fItemsToDownload.GetItemCode(fCurrentDownload);
			// The external-drive text is used only when that mode is on and the file exists there;
			// the ternary skips the file lookup otherwise.
			if (!fUseExternalDrive ? false : __Global.FileInExternalDriveExists(uCode))
				lanroRo.__Global.SetDictionaryNumber(aDict, "progress.update.strListID LONGINT", 15);
			else
				lanroRo.__Global.SetDictionaryNumber(aDict, "progress.update.strListID LONGINT", 5);
		
			lanroRo.__Global.SetDictionaryString(aDict, "progress.update.insertString1 Str", fItemsToDownload.GetItemCode(fCurrentDownload));
			lanroRo.__Global.SetDictionaryString(aDict, "progress.update.insertString2 Str", "");
			lanroRo.__Global.SetDictionaryBoolean(aDict, "progress.update.updateText BOLEAN", true);
			lanroRo.__Global.SetDictionaryBoolean(aDict, "progress.update.altLine BOOLEAN", false);
			
			__Global.SendDocAction((short) 2, aDict, fFromDoc);

			aDict.Free();
			
			{ VarParameter _temp117 = new VarParameter(aDict);
			lanroRo.__Global.CreateDictionary(_temp117); aDict = (TDictionary) _temp117.Value; }
			lanroRo.__Global.SetDictionaryNumber(aDict, "progress.update.index LONGINT", 1700);
			lanroRo.__Global.SetDictionaryNumber(aDict, "progress.update.strListID LONGINT", 11);
			
			lanroRo.__Global.SetDictionaryString(aDict, "progress.update.insertString1 Str", sNum1);
			lanroRo.__Global.SetDictionaryString(aDict, "progress.update.insertString2 Str", sNum2);
			lanroRo.__Global.SetDictionaryBoolean(aDict, "progress.update.updateText BOLEAN", true);
			lanroRo.__Global.SetDictionaryBoolean(aDict, "progress.update.altLine BOOLEAN", true);

			__Global.SendDocAction((short) 2, aDict, fFromDoc);
			
			aDict.Free();
			
			// if the server can resume, start the progress at the size already downloaded
			if (ServerCanResume())
			{
				// Partial downloads sit in fDownloadsFolder as the item's file name plus ".zip".
				// Their size lets a resumable server's progress start where the download stopped.
				String theName = zenroVio.__Global.CONCAT(new String[]{fItemsToDownload.GetItemFileName(fCurrentDownload), ".zip"});
				TFile aFile = null;
				boolean fileExists = false;
				{ VarParameter _temp118 = new VarParameter(anErr);
				VarParameter _temp119 = new VarParameter(aFile);
				boolean _temp120 = zalviVan.__Global.CreateFileInFolderOK(theName, fDownloadsFolder, _temp118, _temp119); anErr = (short) (Short) _temp118.Value; aFile = (TFile) _temp119.Value; fileExists = _temp120; }
				if (fileExists && anErr == 0) {
					boolean hasError = false;
					{ VarParameter _temp129 = new VarParameter(hasError);
					// The 64-bit size is narrowed to int for the progress value.
					long _temp130 = zalviVan.__Global.GetFileSize64(aFile, _temp129); hasError = (Boolean) _temp129.Value; nDownloaded = (int) _temp130; }
					// we don't want to trigger a bogus progress
					if (hasError) {
						nDownloaded = 0; 
					}
				}

				{ VarParameter _temp125 = new VarParameter(aFile);
				// The TFile is disposed whether or not the file existed.
				zalviVan.__Global.DoDisposeTFile(_temp125); aFile = (TFile) _temp125.Value; }
			}
			
			{ VarParameter _temp132 = new VarParameter(aDict);
			lanroRo.__Global.CreateDictionary(_temp132); aDict = (TDictionary) _temp132.Value; }
			
			// In external-drive mode progress counts items. Example: on the 3rd of 5 items this
			// sends downloaded 2 and total 5.
			if (fUseExternalDrive) {
				// don't use actual size
				lanroRo.__Global.SetDictionaryNumber(aDict, "progress.update.downloaded LONGINT", fCurrentDownload - 1);
				lanroRo.__Global.SetDictionaryNumber(aDict, "progress.update.index LONGINT", fItemsToDownload.NumItems());
			}
			else {
				// Otherwise progress is in bytes: the bytes already on disk against the item's
				// listed size.
				lanroRo.__Global.SetDictionaryNumber(aDict, "progress.update.downloaded LONGINT", nDownloaded);
				lanroRo.__Global.SetDictionaryNumber(aDict, "progress.update.index LONGINT", fItemsToDownload.GetItemSize(fCurrentDownload));
			}

			lanroRo.__Global.SetDictionaryBoolean(aDict, "progress.update.sumDownload BOOLEAN", false);
			
			__Global.SendDocAction((short) 3, aDict, fFromDoc);

			aDict.Free();
			
			DownloadModulesProcessQueue();
		}
		else if (fCurrentDownloadWork == 999)
		{
			// Code 999 hands control back to the queue to take the next item or finish.
			DownloadModulesQueue();
		}
	}

	public void DownloadFileSizes()  {}
	
	/**
	 * Sends action 1 to create a multiline bar, then reuses the same dictionary for action 2 with
	 * the text "1 of numItems". The progress.new keys are still in the dictionary when the second
	 * action is sent.
	 */
	public void InitDownloadProgress(short numItems)  {
		String sNum = null;
		TDictionary aDict = null;

		{ VarParameter _temp133 = new VarParameter(aDict);
		lanroRo.__Global.CreateDictionary(_temp133); aDict = (TDictionary) _temp133.Value; }

		lanroRo.__Global.SetDictionaryNumber(aDict, "progress.new.strListID LONGINT", 1700);
		if (fUseExternalDrive)
			lanroRo.__Global.SetDictionaryNumber(aDict, "progress.new.index LONGINT", 15);
		else
			lanroRo.__Global.SetDictionaryNumber(aDict, "progress.new.index LONGINT", 5);
		lanroRo.__Global.SetDictionaryNumber(aDict, "progress.new.initCurrent LONGINT", 0);
		lanroRo.__Global.SetDictionaryNumber(aDict, "progress.new.initMax LONGINT", 100);
		lanroRo.__Global.SetDictionaryBoolean(aDict, "progress.new.multiline BOOLEAN", true);	
		
		__Global.SendDocAction((short) 1, aDict, fFromDoc);
					
		{ VarParameter _temp134 = new VarParameter(sNum);
		lanroRo.__Global.OTNumToString((short) (numItems), _temp134); sNum = (String) _temp134.Value; }
		lanroRo.__Global.SetDictionaryNumber(aDict, "progress.update.index LONGINT", 1700);
		lanroRo.__Global.SetDictionaryNumber(aDict, "progress.update.strListID LONGINT", 11);
		// The first item is always numbered 1 because this runs before any download starts.
		lanroRo.__Global.SetDictionaryUnicodeString(aDict, "progress.update.insertString1 Str", "1");
		lanroRo.__Global.SetDictionaryUnicodeString(aDict, "progress.update.insertString2 Str", jalreTor.__Global.StrToUStr(sNum));
		
		lanroRo.__Global.SetDictionaryBoolean(aDict, "progress.update.updateText BOLEAN", true);
		lanroRo.__Global.SetDictionaryBoolean(aDict, "progress.update.altLine BOOLEAN", true);	
		
		__Global.SendDocAction((short) 2, aDict, fFromDoc);

		aDict.Free();			
	}

	// for sizes-only
	public void ProcessSizes(TDictionary jsonDict)  { 
		String theFileName = null;
		int theSize = 0;
		TObjectArray moduleSizes = null;
		boolean _temp135;
		boolean hadError = false;
		
		{ VarParameter _unused_temp_ = new VarParameter(moduleSizes);
		// Sizes come from the "accdownloads" array. If that array is missing, no item is changed.
		_temp135 = lanroRo.__Global.GetDictionaryArrayOK$SN29p010TargetUtility$TDictionaryN16java$lang$StringN33RemObjects$Elements$System$StringN12MacTypes$StrBN30p010TargetUtility$TObjectArray(jsonDict, "accdownloads", _unused_temp_); moduleSizes = (TObjectArray) _unused_temp_.Value; }
		hadError = !(_temp135);
		if (!hadError)
		{
			for (int iIndex = 1, nNumItems = moduleSizes.NumObjects(); iIndex<=nNumItems; iIndex++)
			{
				// Entries that are not dictionaries give null here.
				TDictionary aSizeDict = (moduleSizes.ObjectAtIndex(iIndex) instanceof TDictionary ? (TDictionary) moduleSizes.ObjectAtIndex(iIndex) : null);
				boolean isOK = true;
				
				{ VarParameter _temp136 = new VarParameter(theFileName);
				isOK = lanroRo.__Global.GetDictionaryStringOK(aSizeDict, "file", _temp136); theFileName = (String) _temp136.Value; }
				// Missing fields become "" and 0. These fail the test below, so an entry needs
				// both a file name and a positive size.
				if (!isOK) theFileName = "";
				
				{ VarParameter _temp137 = new VarParameter(theSize);
				isOK = lanroRo.__Global.GetDictionaryNumberOK(aSizeDict, "size", _temp137); theSize = (Integer) _temp137.Value; }
				if (!isOK) theSize = 0;
				if ((!RemObjects.Elements.System.__Global.op_Equality(theFileName, "")) && (theSize > 0)) {
					// call to see if the size can belong to a TModuleInfo
					AddSizeToItem(theFileName, theSize, fModules);
				}
			}
		}
	}
	
	/**
	 * Sets aSize on every item whose file name matches aFile, at any depth. The bundled items of a
	 * matching item are not searched; those of a non-matching item are.
	 */
	void AddSizeToItem(String aFile, int aSize, TModuleInfoList aArray)  { 
		short iIndex = 0;
		
		if (aArray != null) {
			for (iIndex = 1; iIndex <= aArray.NumItems(); iIndex++)
			{
				if (lanroRo.__Global.StringsAreEqual(aFile, aArray.GetItemFileName(iIndex), false, false)) {
					aArray.SetItemSize(iIndex, aSize);
				} else {
					if (aArray.ItemHasBundledItems(iIndex))
						AddSizeToItem(aFile, aSize, aArray.GetItemBundledItems(iIndex));
				}
			}
			
		}
	}

	/**
	 * For each item in inArray not already marked accIsNewEnough, scans the previousversions
	 * entries. When an entry names the item's file and its accVersion fits the running build, the
	 * item is switched to that entry's version. The scan does not stop at a match, so later
	 * qualifying entries can replace earlier ones.
	 */
	public void ProcessPreviousVersions(TModuleInfoList inArray)  { 
		TObjectArray previousVersions = null;
		String previousCode = null;
		String previousAccVersion = null;
		String previousVersion = null;
		boolean _temp138;
		boolean hadError = false;

		AndroidLogger.LogBreadcrumb("ProcessPreviousVersions");

		TDictionary dictionary = PreviousVersionsDict();
		{ VarParameter _unused_temp_ = new VarParameter(previousVersions);
		_temp138 = lanroRo.__Global.GetDictionaryArrayOK$SN29p010TargetUtility$TDictionaryN16java$lang$StringN33RemObjects$Elements$System$StringN12MacTypes$StrBN30p010TargetUtility$TObjectArray(dictionary, "previousversions", _unused_temp_); previousVersions = (TObjectArray) _unused_temp_.Value; }
		// Without a previousversions array the items keep their versions.
		if (_temp138) {
			// make sure the program build version is known
			if (RemObjects.Elements.System.__Global.op_Equality(__Global.gProgramBuildVersion, "")) {
				VarParameter _temp139 = new VarParameter(__Global.gProgramBuildVersion);
				VarParameter _temp140 = new VarParameter(hadError);
				lanroRo.__Global.GetBuildVersionCodeString(_temp139, _temp140); __Global.gProgramBuildVersion = (String) _temp139.Value; hadError = (Boolean) _temp140.Value;
			}

			// If the build version could not be read, no item is changed.
			if (!hadError) {
				int numPrevious = previousVersions.NumObjects();
				for (int iIndex = 1, nNumItems = inArray.NumItems(); iIndex<=nNumItems; iIndex++) {
					TModuleInfo aInfo = inArray.GetItem(iIndex);
					if (aInfo.accIsNewEnough)
						continue;

					for (int iPrevious = 1; iPrevious <= numPrevious; iPrevious++) {
						TDictionary aPreviousDict = (previousVersions.ObjectAtIndex(iPrevious) instanceof TDictionary ? (TDictionary) previousVersions.ObjectAtIndex(iPrevious) : null);
						boolean findIt = true;

						// get module code, in our case, the filename
						{ VarParameter _temp141 = new VarParameter(previousCode);
						findIt = lanroRo.__Global.GetDictionaryStringOK(aPreviousDict, "module", _temp141); previousCode = (String) _temp141.Value; }

						if (findIt) { VarParameter _temp142 = new VarParameter(previousAccVersion);
						findIt = lanroRo.__Global.GetDictionaryStringOK(aPreviousDict, "accVersion", _temp142); previousAccVersion = (String) _temp142.Value; }

						if (findIt) { VarParameter _temp143 = new VarParameter(previousVersion);
						findIt = lanroRo.__Global.GetDictionaryStringOK(aPreviousDict, "version", _temp143); previousVersion = (String) _temp143.Value; }

						// The entry applies only when all three strings were found and its module
						// matches the item's file name.
						if (findIt) {
							findIt = lanroRo.__Global.StringsAreEqual(aInfo.filename, previousCode, false, false);
						}

						if (findIt) {
							// program version is at least the accord version the previous version was built for
							VarParameter _temp144 = new VarParameter(hadError);
							findIt = p030Settings.__Global.IsFirstVersionNewer(__Global.gProgramBuildVersion, previousAccVersion, _temp144); hadError = (Boolean) _temp144.Value;
							// Failing that, the build is accepted when it begins with
							// previousAccVersion. Example: build "5.2.1" against accVersion "5.2"
							// takes the first three characters, "5.2", which match.
							if (!findIt)
								findIt = lanroRo.__Global.StringsAreEqual(zenroVio.__Global.COPY(__Global.gProgramBuildVersion, 1, (previousAccVersion != null ? previousAccVersion.length() : 0)), previousAccVersion, false, false);
						}

						// if the module already uses an old version, only switch to a newer previous version
						if ((findIt) && (aInfo.isOldVersion)) {
							// The item's current version is the one a new candidate must be newer
							// than.
							String requiresAccVersion = aInfo.version;
							VarParameter _temp145 = new VarParameter(hadError);
							findIt = p030Settings.__Global.IsFirstVersionNewer(previousVersion, requiresAccVersion, _temp145); hadError = (Boolean) _temp145.Value;
						}

						if (findIt) {
							// use previous version
							AndroidLogger.LogBreadcrumb(zenroVio.__Global.CONCAT(new String[]{aInfo.code, " - use previous version - ", previousAccVersion}));

							aInfo.version = previousVersion;
							// Marking the item as old makes any later matching entry pass the
							// newer-version check above, so the item only moves forward.
							aInfo.isOldVersion = true;
							aInfo.SetRequiredVersion(previousAccVersion);
						}
					}
				}
			}
		}
	}

	/**
	 * Resets to no server, then selects the first eligible one from fServers, which
	 * ProcessServerItems must already have filled. With an empty list fCurrentServer stays 0 and
	 * no error is set.
	 */
	public void ProcessServerInfo(TObjectArray jsonArray)  { 
		fCurrentServer = 0;
	
		if (fServers.NumObjects() > 0) {
			// pick the first server that supports this acc version
			MoveToNextServer();
		}
	}

	public void ProcessServerItems(TObjectArray jsonArray)  { 
		int liHold = 0;
		boolean findIt = true;
		String strHold = null;

		// Old records are freed before the list is rebuilt, so calling this twice does not keep
		// stale servers.
		sybeVik.__Global.ClearGroupAndFreeObjects(fServers);
		
		for (int iIndex = 1, nNumItems = jsonArray.NumObjects(); iIndex<=nNumItems; iIndex++)
		{
			TDictionary aServerDict = (jsonArray.ObjectAtIndex(iIndex) instanceof TDictionary ? (TDictionary) jsonArray.ObjectAtIndex(iIndex) : null);
			
			// Fields missing from the JSON keep the new record's defaults.
			TServerRec aServer = new TServerRec();
			
			{ VarParameter _temp146 = new VarParameter(strHold);
			findIt = lanroRo.__Global.GetDictionaryStringOK(aServerDict, "url", _temp146); strHold = (String) _temp146.Value; }
			if (findIt) aServer.fURL = strHold;
			
			{ VarParameter _temp147 = new VarParameter(strHold);
			findIt = lanroRo.__Global.GetDictionaryStringOK(aServerDict, "scheme", _temp147); strHold = (String) _temp147.Value; }
			if (findIt) aServer.fScheme = strHold; 
			
			{ VarParameter _temp148 = new VarParameter(liHold);
			findIt = lanroRo.__Global.GetDictionaryNumberOK(aServerDict, "requiresacc", _temp148); liHold = (Integer) _temp148.Value; }
			if (findIt) aServer.fMinAccVersion = liHold;
			
			{ VarParameter _temp149 = new VarParameter(liHold);
			findIt = lanroRo.__Global.GetDictionaryNumberOK(aServerDict, "canresume", _temp149); liHold = (Integer) _temp149.Value; }
			// Only the value 1 enables resume; any other number disables it.
			if (findIt) aServer.fCanResume = (liHold == 1);
			
			fServers.AddObject(aServer);
		}
	}
	
	/**
	 * Moves fCurrentServer forward to the next server whose fMinAccVersion does not exceed the
	 * settings version, and sets error 9 if none is left. Example: the minimums are 3, 7 and 5 and
	 * the version is 5. Starting from 0 the first call stops at 1. The next call skips 2 and stops
	 * at 3.
	 */
	public void MoveToNextServer() {
		boolean isOK = false;
		
		// When the index is already at the end there is nothing left to try.
		if (fCurrentServer < fServers.NumObjects()) {
			// check acc version, to make sure this is valid
			int accVersion = lanroRo.__Global.GetVersionNumberForSettings();
			isOK = false;

			while ((fCurrentServer < fServers.NumObjects() && isOK == false))
			{
				fCurrentServer = fCurrentServer + 1;
				isOK = fServers.GetObject(fCurrentServer).fMinAccVersion <= accVersion;
			}

			if (isOK == false) {
				// out of servers
				SetError((short) 9); 
			}
		} else {
			// no servers left
			SetError((short) 9); 			
		}
	}
	
	public void DoHTTPRedownload()  { }
	
	public void SetExternalDriveInstall(boolean isExternalInstall) {
		fUseExternalDrive = isExternalInstall;		
	}
	
	public String GetServerURL() {
		// With no valid server selected, a default host is returned.
		if (fCurrentServer > 0 && fCurrentServer <= fServers.NumObjects())
		{
			return fServers.GetObject(fCurrentServer).fURL;
		}
		else
		{
			return "files.example";
		}
	}
	
	public String GetServerScheme() {
		// With no valid server selected, the scheme defaults to "HTTPS".
		if (fCurrentServer > 0 && fCurrentServer <= fServers.NumObjects())
		{
			return fServers.GetObject(fCurrentServer).fScheme;
		}
		else
		{
			return "HTTPS";
		}
	}
	
	public boolean ServerCanResume() {
		// Resume is off unless a valid server is selected and says it supports it.
		if (fCurrentServer > 0 && fCurrentServer <= fServers.NumObjects())
		{
			return fServers.GetObject(fCurrentServer).fCanResume;
		}
		else
		{
			return false;
		}
	}
	
	// setter
	public void SetPreviousVersionsDict(TDictionary aValue) { 
		// Takes ownership of aValue and frees the dictionary it replaces. Passing the current
		// dictionary again does nothing, so it is not freed while still in use.
		if(aValue != fPreviousVersionsDict) {
			if(fPreviousVersionsDict != null)  { 
				{ VarParameter _temp150 = new VarParameter(fPreviousVersionsDict);
				lanroRo.__Global.FreeJSONDictionary(_temp150); fPreviousVersionsDict = (TDictionary) _temp150.Value; }
			}
			fPreviousVersionsDict = aValue;
		}
	}
	
	// getter
	public TDictionary PreviousVersionsDict() {
		return fPreviousVersionsDict;
	}
	
	/**
	 * Lets the runtime create handlers from the class: ActualType reports TModuleHandler and
	 * new__2 builds one with the default constructor.
	 */
	public static class MetaClass extends TProtoModuleHandler.MetaClass {
		public static final MetaClass Instance = new MetaClass();
		protected MetaClass() { }
		
		@Override
		public Class ActualType() {
			return TModuleHandler.class;
		}
		
		@Override
		public Object new__2() {
			return new TModuleHandler();
		}
	}
	
	/**
	 * Every handler returns the same shared MetaClass instance.
	 */
	@Override
	public TObject.MetaClass GetMetaClass() {
		return MetaClass.Instance;
	}
}
