/*
 * Runs an update check as a numbered chain of network steps, then downloads and installs the
 * modules the user picks. DoRefresh resets fInfoQueue and calls UpdateModulesQueue. That method
 * parses the step just finished, advances the counter and starts the next request into a global
 * update stream, and ProcessURLAction calls it again on completion. Steps 2 to 5 fill the
 * web-update list and three dictionaries, from which CompileModuleList builds fModules.
 * DownloadTheseItems queues the chosen entries, DownloadModulesProcessQueue fetches and extracts
 * each one, and InstallDownloadedModules moves the files into place, backing up the files they
 * replace.
 */
package obreDex;

import AndroidLogger.AndroidLogger;

import ObjIntf.TObject;

import RemObjects.Elements.System.VarParameter;

import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;

import jalreTor.TMemoryStream;

import lanroRo.TDictionary;
import lanroRo.TLongIntArray;
import lanroRo.TObjectArray;
import lanroRo.TStrArray;
import lanroRo.TUStrArray;

import zalviVan.TFile;

import galveFen.SettingsManager;

public class TUpdateInfo extends TModuleHandler
{

/**
 * TUpdateInfo - used for checking for updates and downloads
 */

public TModuleInfoList fWebUpdates = new TModuleInfoList(0);
public TObjectArray fInfoArray = null; //the info we get from the web is stored in this array for processing
/**
 * Owned by the handler: SetUpgradesDict frees the previous value; holds the duplicate taken in
 * step 4, whose "accupgrades" array CompileModuleList reads.
 */
public TDictionary fUpgradesDict = null; //info from the web is stored in these dictionaries
/**
 * Duplicate taken in step 3, freed by SetDownloadDict on replacement; MarkDownloadableUpdates
 * reads its "accdownloads" array.
 */
public TDictionary fDownloadDict = null;
/**
 * Holds the step last started: 0 before the first UpdateModulesQueue call and 10 once the check
 * has finished.
 */
public int fInfoQueue; //the step in the process of getting the info

/**
 * The stream goes into a global, not a field, so every step and CleanUp reach it there, and
 * constructing another handler overwrites it.
 */
public TUpdateInfo(TMemoryStream stream)
{
	super();
	__Global.gUpdateStream = stream;
}

@Override
public void Free()
{
	VarParameter webUpdatesRef = new VarParameter<>(fWebUpdates);
	sybeVik.__Global.DoDisposeObject(webUpdatesRef);
	fWebUpdates = (TModuleInfoList) webUpdatesRef.Value;
	VarParameter infoArrayRef = new VarParameter<>(fInfoArray);
	__Global.FreeJSONArray(infoArrayRef);
	fInfoArray = (TObjectArray) infoArrayRef.Value;
	VarParameter upgradesRef = new VarParameter<>(fUpgradesDict);
	lanroRo.__Global.FreeJSONDictionary(upgradesRef);
	fUpgradesDict = (TDictionary) upgradesRef.Value;
	VarParameter downloadRef = new VarParameter<>(fDownloadDict);
	lanroRo.__Global.FreeJSONDictionary(downloadRef);
	fDownloadDict = (TDictionary) downloadRef.Value;
	super.Destroy();
}

@Override
public void DoRefresh()
{
	SetError((short)0);
	fInfoQueue = 0;
	
	// Clearing comes first, so nothing from an earlier check survives if a later step fails before
	// replacing it.
	PrepareUpdatesQueue();
	UpdateModulesQueue();
}

/**
 * Discards the cached JSON results and closes any open URL stream. It then sends two dictionaries,
 * one opening a progress window and one resetting its update fields, and frees each right after
 * sending it.
 */
public void PrepareUpdatesQueue()
{

	TDictionary aDict = null;
	VarParameter parameter;

    // clear settings info that needs refresh
    SetInfoArray(null);
    SetDownloadDict(null);
    SetUpgradesDict(null);
    
    // clean up URL stream
    if ( galdaLio.__Global.gNetworkStream.readStream != null ) galdaLio.__Global.TerminateURLStream((short)4);
    
	// show progress windows to notify user
	parameter = new VarParameter<>(aDict);
	// CreateDictionary fills the VarParameter, so aDict is read back from it before use; the same
	// steps build the second message below.
	lanroRo.__Global.CreateDictionary(parameter);
	aDict = (TDictionary) parameter.Value;
	// The window starts at 0 of 100, the same scale as the percentages UpdateModulesQueue reports
	// after each step.
	lanroRo.__Global.SetDictionaryNumber(aDict,"progress.new.strListID LONGINT",1700);
	lanroRo.__Global.SetDictionaryNumber(aDict,"progress.new.index LONGINT",4);
	lanroRo.__Global.SetDictionaryNumber(aDict,"progress.new.initCurrent LONGINT",0);
	lanroRo.__Global.SetDictionaryNumber(aDict,"progress.new.initMax LONGINT",100);
	lanroRo.__Global.SetDictionaryBoolean(aDict,"progress.new.multiline BOOLEAN",false);
	__Global.SendDocAction((short)1,aDict,fFromDoc);
	aDict.Free();
	
	parameter = new VarParameter<>(aDict);
	lanroRo.__Global.CreateDictionary(parameter);
	aDict = (TDictionary) parameter.Value;
	lanroRo.__Global.SetDictionaryNumber(aDict,"progress.update.downloaded LONGINT",-1);
	lanroRo.__Global.SetDictionaryNumber(aDict,"progress.update.index LONGINT",0);
	lanroRo.__Global.SetDictionaryBoolean(aDict,"progress.update.sumDownload BOOLEAN",false);
	__Global.SendDocAction((short)3,aDict,fFromDoc);
	aDict.Free();
}

/**
 * Called once per step: first with fInfoQueue naming the step that just ended, whose response is
 * parsed; then the counter advances and the next request starts. A set error skips both stages and
 * ends in HandleError.
 */
public void UpdateModulesQueue()
{
	TDictionary aDict = null;
	TObjectArray aJSONArray;
	int percentDone;
	VarParameter parameter;
	
	torreVo.__Global.ShowOptDebugStrInt("UpdateModulesQueue - finishing action: ",fInfoQueue);
	// the action we just finished, if any
	if ( !IsError() ) {
	switch ( fInfoQueue ) {

		case 2: // reading the list of available updates
		parameter = new VarParameter<>(aDict);
		lanroRo.__Global.CreateDictionary(parameter);
		aDict = (TDictionary) parameter.Value;
		lanroRo.__Global.SetDictionaryNumber(aDict,"progress.update.downloaded LONGINT",-1);
		lanroRo.__Global.SetDictionaryNumber(aDict,"progress.update.index LONGINT",0);
		lanroRo.__Global.SetDictionaryBoolean(aDict,"progress.update.sumDownload BOOLEAN",false);
		__Global.SendDocAction((short)3,aDict,fFromDoc);
		aDict.Free();
		// The parsed module list replaces any earlier one. A stream that does not parse leaves it
		// null and sets error 8, which stops the chain before step 5 would read the list.
		SetInfoArray(galdaLio.__Global.CreateArrayFromJSONStream(__Global.gUpdateStream));
		if ( InfoArray() == null ) SetError((short)8);
		// The global is cleared once its data is consumed, so CleanUp finds no stream to release
		// for this step.
		__Global.gUpdateStream = null;
		break;

		case 3: // reading information about available downloads
		aJSONArray = galdaLio.__Global.CreateArrayFromJSONStream(__Global.gUpdateStream);
		__Global.gUpdateStream = null;
		// we're going to end up with this information in a dictionary shortly
		SetDownloadDict(null);
		// get the first entry in the document; it should be a dictionary
		if ( aJSONArray != null ) {
		    if ( aJSONArray.NumObjects() == 1 ) {
		        TObject item = aJSONArray.ObjectAtIndex(1);
		        TDictionary aModuleDict2 = item instanceof TDictionary ? (TDictionary) item : null;
		        // The element is duplicated so the parsed array can be freed below while the
		        // dictionary is kept.
		        SetDownloadDict(aModuleDict2.Duplicate());
			}
		}
		parameter = new VarParameter<>(aJSONArray);
		__Global.FreeJSONArray(parameter);
		aJSONArray = (TObjectArray) parameter.Value;
		break;

		case 4: // reading information about available paid upgrades
		aJSONArray = galdaLio.__Global.CreateArrayFromJSONStream(__Global.gUpdateStream);
		__Global.gUpdateStream = null;
		// we're going to end up with this information in a dictionary shortly
		SetUpgradesDict(null);
		// get the first entry in the document; it should be a dictionary
		if ( aJSONArray != null ) {
		    if ( aJSONArray.NumObjects() == 1 ) {
		        TObject item = aJSONArray.ObjectAtIndex(1);
		        TDictionary aModuleDict2 = item instanceof TDictionary ? (TDictionary) item : null;
		        // Same pattern as step 3: the duplicate outlives the parsed array it came from.
		        SetUpgradesDict(aModuleDict2.Duplicate());
			}
		}
		parameter = new VarParameter<>(aJSONArray);
		__Global.FreeJSONArray(parameter);
		aJSONArray = (TObjectArray) parameter.Value;
		break;

		case 5: // reading information about previous versions
		aJSONArray = galdaLio.__Global.CreateArrayFromJSONStream(__Global.gUpdateStream);
		__Global.gUpdateStream = null;
		// we're going to end up with this information in a dictionary shortly
		SetPreviousVersionsDict(null);
		// get the first entry in the document; it should be a dictionary
		if ( aJSONArray != null ) {
		    if ( aJSONArray.NumObjects() == 1 ) {
		        TObject item = aJSONArray.ObjectAtIndex(1);
		        TDictionary aModuleDict2 = item instanceof TDictionary ? (TDictionary) item : null;
		        SetPreviousVersionsDict(aModuleDict2.Duplicate());
			}
		}
		parameter = new VarParameter<>(aJSONArray);
		__Global.FreeJSONArray(parameter);
		aJSONArray = (TObjectArray) parameter.Value;
		if ( IsError() ) {
			torreVo.__Global.ShowOptDebugStr("Error processing Updates API information");
			SetError((short)8);
		}
		else {
			// Step 5 delivers the last of the four list responses, so only here are all inputs
			// present: the web list is parsed and marked, then the installed modules are compared
			// against it.
			ParseDownloadedModuleVersions();
			CompileModuleList();
		}
		break;

		case 6: // reading the download server information
		aJSONArray = galdaLio.__Global.CreateArrayFromJSONStream(__Global.gUpdateStream);
		__Global.gUpdateStream = null;
		// A response that does not parse is an error, since ProcessServerInfo reads the array it
		// is given.
		if ( aJSONArray == null ) SetError((short)8);
		if ( !IsError() ) {
		    // need to get the server data out of this data structure
		    ProcessServerInfo(aJSONArray);
		}
		parameter = new VarParameter<>(aJSONArray);
		__Global.FreeJSONArray(parameter);
		aJSONArray = (TObjectArray) parameter.Value;
		break;

		case 7: // reading the download sizes
		aJSONArray = galdaLio.__Global.CreateArrayFromJSONStream(__Global.gUpdateStream);
		__Global.gUpdateStream = null;
		if ( aJSONArray != null ) {
		    if ( aJSONArray.NumObjects() == 1 ) {
		        TObject item = aJSONArray.ObjectAtIndex(1);
		        TDictionary aModuleDict2 = item instanceof TDictionary ? (TDictionary) item : null;
		        // Only a one-element response is used; other shapes leave sizes as they were, and
		        // step 8 later requests any size still zero.
		        ProcessSizes(aModuleDict2);
			}
		}
		parameter = new VarParameter<>(aJSONArray);
		__Global.FreeJSONArray(parameter);
		aJSONArray = (TObjectArray) parameter.Value;
		break;

	}
	}
	
	if ( !IsError() ) {
		// Reports the finished step as a whole percentage of ten steps: after step 5 it sends 50,
		// after step 9 it sends 90.
		percentDone = fInfoQueue * 100 / 10;
		parameter = new VarParameter<>(aDict);
		lanroRo.__Global.CreateDictionary(parameter);
		aDict = (TDictionary) parameter.Value;
		lanroRo.__Global.SetDictionaryNumber(aDict,"progress.update.current LONGINT",percentDone);
		lanroRo.__Global.SetDictionaryNumber(aDict,"progress.update.max LONGINT",100);
		__Global.SendDocAction((short)4,aDict,fFromDoc);
		aDict.Free();

		// The counter advances before the switch, so the switch below selects the step being
		// started.
		torreVo.__Global.ShowOptDebugStrInt("UpdateModulesQueue - starting action: ",++fInfoQueue);
		
		// the action we are doing now, if any
		switch ( fInfoQueue ) {

			case 1:
			// get length of ready-to-read info
			torreVo.__Global.ShowOptDebugStr("Getting length of update information");
			// Step 1 only requests the length of the module list; no stream is created for it.
			galdaLio.__Global.DownloadJSONContentLength(zenroVio.__Global.CONCAT(new String[]{"https://updates.vendor.example/json/","modules.json"}), this);
			break;

			case 2:
			// get updated file from web site
			__Global.gUpdateStream = new TMemoryStream();
			torreVo.__Global.ShowOptDebugStr("Getting available update list");
			galdaLio.__Global.DownloadURLToStream(zenroVio.__Global.CONCAT(new String[]{"https://updates.vendor.example/json/","modules.json"}),__Global.gUpdateStream,this,false);
			break;

			case 3:
			// get info about what is available for download
			__Global.gUpdateStream = new TMemoryStream();
			torreVo.__Global.ShowOptDebugStr("Getting available downloads");
			galdaLio.__Global.DownloadURLToStream(zenroVio.__Global.CONCAT(new String[]{"https://updates.vendor.example/json/","uploads.json"}),__Global.gUpdateStream,this,false);
			break;

			case 4:
			// get info about minor upgrades available for purchase
			__Global.gUpdateStream = new TMemoryStream();
			torreVo.__Global.ShowOptDebugStr("Getting available paid upgrades");
			galdaLio.__Global.DownloadURLToStream(zenroVio.__Global.CONCAT(new String[]{"https://updates.vendor.example/json/","upgrades.json"}),__Global.gUpdateStream,this,false);
			break;

			case 5:
			// get info about previous versions
			__Global.gUpdateStream = new TMemoryStream();
			torreVo.__Global.ShowOptDebugStr("Getting available previous versions");
			galdaLio.__Global.DownloadURLToStream(zenroVio.__Global.CONCAT(new String[]{"https://updates.vendor.example/json/","previousversions.json"}),__Global.gUpdateStream,this,false);
			break;

			case 6:
			// get server info
			__Global.gUpdateStream = new TMemoryStream();
			torreVo.__Global.ShowOptDebugStr("Getting available download servers");
			galdaLio.__Global.DownloadURLToStream(zenroVio.__Global.CONCAT(new String[]{"https://updates.vendor.example/json/","serverinfo.json"}),__Global.gUpdateStream,this,false);
			break;

			case 7:
			// get file sizes
			__Global.gUpdateStream = new TMemoryStream();
			torreVo.__Global.ShowOptDebugStr("Getting sizes of available downloads");
			galdaLio.__Global.DownloadURLToStream(zenroVio.__Global.CONCAT(new String[]{"https://updates.vendor.example/json/","updatessizes.json"}),__Global.gUpdateStream,this,false);
			break;
			
			case 8:
			// go to download-missing-sizes
			torreVo.__Global.ShowOptDebugStr("Filling in any missing download sizes");
			// Requests at most one missing size per call and advances the queue only when none is
			// left, so the counter stays at 8 until then.
			DownloadFileSizes();
			break;
			
			case 9:
			// BuildUpdateWindow calls UpdateModulesQueue before returning, so step 10 runs nested
			// inside this call; this call then reaches the final error check with whatever state
			// step 10 left.
			BuildUpdateWindow();
			break;

			case 10:
			// done
			if ( fModules.NumItems() == 0 ) {
				parameter = new VarParameter<>(aDict);
				lanroRo.__Global.CreateDictionary(parameter);
				aDict = (TDictionary) parameter.Value;
				lanroRo.__Global.SetDictionaryNumber(aDict,"error.stringListID LONGINT",1700);
				lanroRo.__Global.SetDictionaryNumber(aDict,"error.index LONGINT",3);
				__Global.SendDocAction((short)16,aDict,fFromDoc);
				aDict.Free();
			}
			// CleanUp also clears the error, so the HandleError check below does not fire after a
			// normal finish.
			CleanUp();
			torreVo.__Global.ShowOptDebugStr("Finished Check for Updates");
			break;
		}
	}

	// Errors from parsing, from a failed request or from a nested step all end here.
	if ( IsError() ) HandleError();

}

@Override
public void CleanUp()
{
	if ( __Global.gUpdateStream != null ) {
		// The network layer stops referring to the stream first, so it no longer points at a
		// buffer that is about to be cleared.
		if ( galdaLio.__Global.gNetworkStream.theStream == __Global.gUpdateStream ) {
			galdaLio.__Global.gNetworkStream.theStream = null;
		}
		// release the stream's buffer and input
		TMemoryStream updateStream = __Global.gUpdateStream;
		ByteBuffer myBBG = updateStream.myBBG;
		if ( myBBG != null ) {
			((Buffer) myBBG).clear();
		}
		updateStream.myBBG = null;
		// Failures while closing are ignored, so cleanup always goes on to clearing the lists and
		// closing the document.
		try {
			InputStream mInputStream = updateStream.mInputStream;
			if ( mInputStream != null ) {
				mInputStream.close();
			}
		} catch (Throwable e) {}
		updateStream.mInputStream = null;
	}

	fWebUpdates.Clear();
	galdaLio.__Global.OTClearCookies();
	__Global.SendDocAction((short)15,null,fFromDoc);
	__Global.SendDocAction((short)5,null,fFromDoc);
	if ( !fFromDoc.DocumentIsVisible() ) {
		fFromDoc.DoClose();
	}
	SetError((short)0);
}

/**
 * Returns true only when code ends with the application suffix and its text before the first '-'
 * equals the program version's text before the first '.'. Example: program version "13.1" with
 * code "13" plus the suffix compares "13" with "13" and returns true; a code starting "12" returns
 * false.
 */
static boolean IsApplication(String code)
{
    short unusedShort = (short)0;

	String programVersion = null;
	String sCodeStr;
	String sVersStr;
	short iIndex;
	boolean hasError = false;
	boolean foundApp;
	
	// Takes as many trailing characters of code as the suffix has, to compare with the suffix.
	sCodeStr = zenroVio.__Global.COPY(code, code.length() + 1 - "-Acc".length(), "-Acc".length());
	sVersStr = "-Acc";
	foundApp = lanroRo.__Global.EqualStrings(sCodeStr,sVersStr);
	// also check that the code starts with the same number as the program version
	VarParameter versionRef = new VarParameter<>(programVersion);
	VarParameter errorRef = new VarParameter<>(Boolean.valueOf(hasError));
	// When the program version cannot be read, the code is never treated as the application.
	lanroRo.__Global.GetVersionCodeString(versionRef,errorRef);
	programVersion = (String) versionRef.Value;
	hasError = (Boolean) errorRef.Value;
	if (hasError)
	    foundApp = false;
	if (foundApp) {
		iIndex = (short)zenroVio.__Global.POS('-',code);
		if (iIndex > 0)
			sCodeStr = zenroVio.__Global.COPY(code,1,iIndex-1);
		else
			hasError = true;
		iIndex = (short)zenroVio.__Global.POS('.',programVersion);
		if (iIndex > 0)
			sVersStr = zenroVio.__Global.COPY(programVersion,1,iIndex-1);
		else
			hasError = true;
		if (!hasError)
			foundApp = RemObjects.Elements.System.__Global.op_Equality(sCodeStr,sVersStr);
		else
			foundApp = false;
	}
	
	return foundApp;
}

/**
 * Repeatedly deletes from the first '<' through the first '>' inclusive: "a<b>c" has them at 2 and
 * 4, so three characters go and "ac" remains. It stops when either character is absent, or when
 * the first '>' precedes the first '<' (a count of zero or less). In that case the rest of the
 * text stays as it is, so "x>y<z>" is unchanged.
 */
static void StripHTMLTags(VarParameter<String> textRef)
{
	int iIndex1;
	int iIndex2;
	int iCount;
	boolean hasError = false;
	boolean done = false;
	
	while ( !done ) {
		iIndex1 = zenroVio.__Global.POS('<',textRef.Value);
		iIndex2 = zenroVio.__Global.POS('>',textRef.Value);
		if ( iIndex1 != 0 && iIndex2 != 0 && !hasError ) {
			iCount = iIndex2 - iIndex1 + 1;
			hasError = iCount <= 0;
			if ( !hasError ) {
				VarParameter<String> tempRef = new VarParameter<String>(textRef.Value);
				zenroVio.__Global.DELETE(tempRef,iIndex1,iCount);
				textRef.Value = (String) tempRef.Value;
			}
		}
		done = hasError || iIndex1 == 0 || iIndex2 == 0;
	}
}

/**
 * Rebuilds the web-update list from InfoArray, one TModuleInfo per element in array order, so list
 * index i matches element i. Each key is optional, and a missing key leaves that field at its
 * TModuleInfo default. Requires a non-null InfoArray, which the step 2 error check secures before
 * step 5 calls this.
 */
void AddUpdatesFromInfoArray()
{
	
	int index;
	int iCount;
	
	// the info array has an array of entries, one for each module
	TObject item;
	TDictionary aModuleDict;
	TModuleInfo aInfo;
	// strHold and uStrHold are reused across keys and modules; each is copied into aInfo only when
	// its key was found, so a value from an earlier key is never stored.
	String strHold = null;
	String uStrHold = null;
	VarParameter parameter;
	
	WebUpdates().Clear();
	
	iCount = InfoArray().NumObjects();
	for (index = 1; index <= iCount; index++) {
	
		item = InfoArray().ObjectAtIndex(index);
		aModuleDict = item instanceof TDictionary ? (TDictionary) item : null;
	
		aInfo = new TModuleInfo();
		
		parameter = new VarParameter<>(strHold);
		boolean hasValue = lanroRo.__Global.GetDictionaryStringOK(aModuleDict,"id",parameter);
		strHold = (String) parameter.Value;
		// The id is parsed as a number and narrowed to short.
		if ( hasValue ) aInfo.modID = (short)lanroRo.__Global.OTStringToNum(strHold);
		
		parameter = new VarParameter<>(uStrHold);
		hasValue = lanroRo.__Global.GetDictionaryUnicodeStringOK(aModuleDict,"title",parameter);
		uStrHold = (String) parameter.Value;
		if ( hasValue ) aInfo.title = uStrHold;
		
		parameter = new VarParameter<>(uStrHold);
		hasValue = lanroRo.__Global.GetDictionaryUnicodeStringOK(aModuleDict,"code",parameter);
		uStrHold = (String) parameter.Value;
		if ( hasValue ) aInfo.code = uStrHold;
		
		parameter = new VarParameter<>(strHold);
		hasValue = lanroRo.__Global.GetDictionaryStringOK(aModuleDict,"version",parameter);
		strHold = (String) parameter.Value;
		if ( hasValue ) aInfo.version = strHold;
		
		parameter = new VarParameter<>(strHold);
		hasValue = lanroRo.__Global.GetDictionaryStringOK(aModuleDict,"min_acc_ver",parameter);
		strHold = (String) parameter.Value;
		// The minimum required version goes through a setter, not straight into a field.
		if ( hasValue ) aInfo.SetRequiredVersion(strHold);
		
		parameter = new VarParameter<>(strHold);
		hasValue = lanroRo.__Global.GetDictionaryStringOK(aModuleDict,"link",parameter);
		strHold = (String) parameter.Value;
		if ( hasValue ) aInfo.link = strHold;
		
		parameter = new VarParameter<>(uStrHold);
		hasValue = lanroRo.__Global.GetDictionaryUnicodeStringOK(aModuleDict,"notes",parameter);
		uStrHold = (String) parameter.Value;
		if ( hasValue ) {
			aInfo.notes = uStrHold;
			//strip HTML tags from the notes for display
			VarParameter<String> notesRef = new VarParameter<String>(aInfo.notes);
			StripHTMLTags(notesRef);
			aInfo.notes = (String) notesRef.Value;
		}
		
		// add the module info record created from this data to the list
		WebUpdates().AddItem(aInfo);
		
	}

}

/**
 * Marks web updates that can be fetched. Each "accdownloads" entry with both a "code" and a "file"
 * flags the first web update with an equal code and stores the file name. Entries with no matching
 * code are ignored, and nothing changes when the download dictionary lacks the array.
 */
void MarkDownloadableUpdates()
{
	String theCode = null;
	String theFileName = null;
	TObjectArray downloadableUpdates = null;
	TDictionary downloadDict = DownloadDict();
	int iCount;
	int index;
	int index2;
	boolean found;
	TObject item;
	TDictionary aModuleDict;
	VarParameter parameter;
	
	parameter = new VarParameter<>(downloadableUpdates);
	boolean hasDownloads = lanroRo.__Global.GetDictionaryArrayOK$SN29p010TargetUtility$TDictionaryN16java$lang$StringN33RemObjects$Elements$System$StringN12MacTypes$StrBN30p010TargetUtility$TObjectArray(downloadDict,
			"accdownloads",parameter);
	downloadableUpdates = (TObjectArray) parameter.Value;
	if ( hasDownloads ) {
		iCount = downloadableUpdates.NumObjects();
		for (index = 1; index <= iCount; index++) {
			item = downloadableUpdates.ObjectAtIndex(index);
			aModuleDict = item instanceof TDictionary ? (TDictionary) item : null;
			parameter = new VarParameter<>(theCode);
			boolean hasCode = lanroRo.__Global.GetDictionaryUnicodeStringOK(aModuleDict,"code",parameter);
			theCode = (String) parameter.Value;
			if ( hasCode ) {
				parameter = new VarParameter<>(theFileName);
				boolean hasFile = lanroRo.__Global.GetDictionaryStringOK(aModuleDict,"file",parameter);
				theFileName = (String) parameter.Value;
				if ( hasFile ) {
					// see if a module with the same code is in the web updates
					found = false;
					index2 = 0;
					while ( index2 < WebUpdates().NumItems() && !found ) {
						index2 = index2 + 1;
						found = lanroRo.__Global.EqualUStrings(WebUpdates().GetItemCode(index2),theCode);
					}
					if ( found ) {
						WebUpdates().SetDownloadable(index2,theFileName);
					}
				}
			}
		}
	}

}

/**
 * Order matters: AddUpdatesFromInfoArray clears and refills the list, so marks made before it
 * would be lost, and the previous-version pass needs the finished list.
 */
public void ParseDownloadedModuleVersions()
{
	AddUpdatesFromInfoArray();
	MarkDownloadableUpdates();
	ProcessPreviousVersions(WebUpdates());
}

/**
 * Rebuilds fModules with a copy of each web update that is newer than the installed module of the
 * same code, then lets CheckNonLinear add cross-code upgrades for every installed module. If the
 * installed lists cannot be read, fModules stays empty.
 */
public void CompileModuleList()
{
	CompileModuleListLocals locals = new CompileModuleListLocals();
	locals.owner = this;
	
	TObjectArray listsArray = null;
	TStrArray theVersions = null;
	TObjectArray nonLinearUpgrades = null;
	String theVersion = null; //the version of a module
	int index1; //which accordance module
	int index2; //which module in web updates
	int iCount;
	boolean found = false;
	boolean hasError = IsError();

	// for each installed module, look for a matching web update with a newer version
	
	// clear the module list: we're going to rebuild it
	if (fModules != null)
		fModules.Clear();
	else
		fModules = new TModuleInfoList(0);
		
	// get list of downloaded modules and versions
	if ( !hasError ) {
		VarParameter listsRef = new VarParameter<>(listsArray);
		VarParameter errorRef = new VarParameter<>(Boolean.valueOf(hasError));
		p030Settings.__Global.UpdateCurrentModulesList(1,0,23,listsRef,errorRef);
		listsArray = (TObjectArray) listsRef.Value;
		hasError = (Boolean) errorRef.Value;
	}
	if ( !hasError ) {
		// Items 1 and 2 of the returned array are the installed codes and their versions, aligned
		// index for index.
		TObject item = listsArray.ObjectAtIndex(1);
		locals.theModules = item instanceof TUStrArray ? (TUStrArray) item : null;
		item = listsArray.ObjectAtIndex(2);
		theVersions = item instanceof TStrArray ? (TStrArray) item : null;
	}
	
	if ( !hasError ) {
	    // if we got a module list, check through it to see if anything needs upgrading
		
		//replace any "'" with the unicode variety
		TUStrArray codeList = new TUStrArray();
		String aCode = null;
		iCount = WebUpdates().NumItems();
		for (index1=1; index1<=iCount; index1++) {
			VarParameter codeRef = new VarParameter<>(WebUpdates().GetItemCode(index1));
			sybeVik.__Global.ReplaceUnicodeWithSub("'", "\u2019",codeRef);
			aCode = (String) codeRef.Value;
			codeList.SetStringAtIndex(aCode, index1);
		}
		
		//create a list of non-linear upgrades
		TDictionary upgradesDict = UpgradesDict();
		VarParameter upgradesRef = new VarParameter<>(nonLinearUpgrades);
		boolean hasUpgrades = lanroRo.__Global.GetDictionaryArrayOK$SN29p010TargetUtility$TDictionaryN16java$lang$StringN33RemObjects$Elements$System$StringN12MacTypes$StrBN30p010TargetUtility$TObjectArray(upgradesDict,
				"accupgrades",upgradesRef);
		nonLinearUpgrades = (TObjectArray) upgradesRef.Value;
		// Without an "accupgrades" array the list is null, which CheckNonLinear treats as zero
		// entries.
		if ( !hasUpgrades ) nonLinearUpgrades = null;
		
		int nList = codeList.NumStrings(); //keep size of webUpdate list
		iCount = locals.theModules.NumStrings();
		for (index1 = 1; index1 <= iCount; index1++) {
		    found = false;
		    String theName = locals.theModules.StringAtIndex(index1); //the module code from the user's list
		    index2 = 0;
		    while ( index2 < nList && !found ) { //go through the full list
			index2 = index2 + 1;
			aCode = codeList.StringAtIndex(index2);
			// The installed code "LXX1" also matches the web code "LXX"; every other code needs an
			// EqualUStrings match.
			if (RemObjects.Elements.System.__Global.op_Equality(theName, "LXX1"))
			    found = RemObjects.Elements.System.__Global.op_Equality(aCode, "LXX");
			else
			    found = false;
			if (!found)
			    found = lanroRo.__Global.EqualUStrings(theName,aCode);
		    }
		    if ( found ) {
			// if the web has a newer version of the module, add it to the master list
			theVersion = theVersions.StringAtIndex(index1); //the version of the package from the user's list
			VarParameter errorRef = new VarParameter<>(Boolean.valueOf(hasError));
			// The web version comes first, so true means the web copy is newer; the copy keeps the
			// web version and takes the installed one as currVersion.
			boolean needsUpdate = p030Settings.__Global.IsFirstVersionNewer(WebUpdates().GetItemVersion(index2),theVersion,errorRef);
			hasError = (Boolean) errorRef.Value;
			if ( needsUpdate && !hasError ) {
			    TModuleInfo aInfo = WebUpdates().GetItem(index2).Duplicate();
			    // replace the current version
			    aInfo.currVersion = theVersion;
			    fModules.AddItem(aInfo);
			}
		    }
		    //check for non-linear package upgrades
		    locals.CheckNonLinear(nonLinearUpgrades,theName,theVersion,false);
		}
		
		codeList.Free();
		
	}
	
	VarParameter listsRef = new VarParameter<>(listsArray);
	// Frees the lists and their contents, including the list locals.theModules refers to, so
	// locals must not be used after this.
	sybeVik.__Global.FreeGroupAndObjects(listsRef);
	listsArray = (TObjectArray) listsRef.Value;
}

/**
 * Sends the download action only when some module is downloadable with a positive size, then
 * continues the queue whether or not one was found.
 */
public void BuildUpdateWindow()
{
	short unusedShort = (short)0;

	boolean hasDownloads = false;
	short iIndex;
	short iCount;
	
	if ( fModules.NumItems() > 0 ) {
		iCount = (short)fModules.NumItems();
		for (iIndex = 1; iIndex <= iCount; iIndex++) {
			if ( fModules.GetItemDownloadable(iIndex) && fModules.GetItemSize(iIndex) > 0 ) hasDownloads = true;
		}
		if ( hasDownloads ) __Global.SendDocAction((short)17,null,fFromDoc);
		galdaLio.__Global.OTClearCookies();
		__Global.SendDocAction((short)15,null,fFromDoc);
	}

	UpdateModulesQueue();
}

@Override
public void DownloadFileSizes()
{
	String aURL = null;
	String fileName = null;
	int index;
	boolean found = false;
	
	index = 0;
	while ( index < fModules.NumItems() && !found ) {
		index = index + 1;
		found = fModules.GetItemDownloadable(index);
		if ( found ) found = fModules.GetItemSize(index) == 0;
	}
	
	if ( found ) {
		fileName = fModules.GetItemFileName(index);
		aURL = zenroVio.__Global.CONCAT(new String[]{"https://",GetServerURL(),"/updates/",fileName,".zip"});
		galdaLio.__Global.DownloadURLPreFileContentLength(aURL,fModules.GetItemCode(index),this);
	}
	else {
		UpdateModulesQueue();
	}

}

/**
 * Requires administrator rights. Each requested code selects the first fModules entry with that
 * code, and a copy goes into fItemsToDownload; codes with no match are skipped and not counted.
 * Afterwards the inherited download queue takes over.
 */
public void DownloadTheseItems(TUStrArray aArrayList)
{
    short unusedA = (short)0;
    short unusedB = (short)0;
    short unusedC = (short)0;

	String sNum = null;
	short iIndex;
	boolean found;
	TModuleInfo aInfo;
	TModuleInfoList aModList;
	short iString;
	short iCount;
	short numItems;
	
	TDictionary aDict;
	boolean hasError = false;
	
	// is user local administrator? error if no
	if ( p001Global.__Global.gUserIsAdministrator ) {
		// cache local folder locations
		VarParameter downloadsRef = new VarParameter<>(fDownloadsFolder);
		VarParameter backupsRef = new VarParameter<>(fBackupsFolder);
		VarParameter installRef = new VarParameter<>(fFilesToInstallFolder);
		VarParameter customTempRef = new VarParameter<>(fCustomTempFolder);
		// Folder locations are cached on the handler because DownloadModulesProcessQueue and
		// InstallDownloadedModules read them later.
		__Global.GetDownloadLocation(downloadsRef,backupsRef,installRef,customTempRef,true);
		fDownloadsFolder = (TFile) downloadsRef.Value;
		fBackupsFolder = (TFile) backupsRef.Value;
		fFilesToInstallFolder = (TFile) installRef.Value;
		fCustomTempFolder = (TFile) customTempRef.Value;
		if (fUserTempFolder == null) {
			VarParameter tempRef = new VarParameter<>(fUserTempFolder);
			VarParameter errorRef = new VarParameter<>(Boolean.valueOf(hasError));
			__Global.GetTemporaryItemsFolder(tempRef, errorRef, true);
			fUserTempFolder = (TFile) tempRef.Value;
		}
		
		// An empty request list is reported as an error instead of starting an empty queue.
		hasError = aArrayList.NumStrings() == 0;
		if ( !hasError ) {
			// make aModuleList from the title list given
			aModList = new TModuleInfoList(0);
			// Each call replaces fItemsToDownload with a new list.
			fItemsToDownload = aModList;
			numItems = 0;
			iCount = (short)aArrayList.NumStrings();
			for (iString = 1; iString <= iCount; iString++) {
				if ( !hasError ) {
					iIndex = 0;
					found = false;
					while ( iIndex < fModules.NumItems() && !found ) {
						iIndex = (short)(iIndex + 1);
						found = lanroRo.__Global.StringsAreEqual(aArrayList.StringAtIndex(iString),fModules.GetItemCode(iIndex),false,false);
					}
					if ( found ) {
						numItems = (short)(numItems + 1);
						aInfo = fModules.GetItem(iIndex).Duplicate();
						fItemsToDownload.AddItem(aInfo);
					}
				}
			}
			fCurrentDownload = 0;
			SetError((short)0);
			// set up for downloads and do downloads
			
			// show progress indicator
			aDict = new TDictionary();
			lanroRo.__Global.SetDictionaryNumber(aDict,"progress.new.strListID LONGINT",1700);
			lanroRo.__Global.SetDictionaryNumber(aDict,"progress.new.index LONGINT",5);
			lanroRo.__Global.SetDictionaryNumber(aDict,"progress.new.initCurrent LONGINT",0);
			lanroRo.__Global.SetDictionaryNumber(aDict,"progress.new.initMax LONGINT",100);
			lanroRo.__Global.SetDictionaryBoolean(aDict,"progress.new.multiline BOOLEAN",true);
			__Global.SendDocAction((short)1,aDict,fFromDoc);
			aDict.Free();
			
			VarParameter numRef = new VarParameter<>(sNum);
			lanroRo.__Global.OTNumToString(numItems,numRef);
			sNum = (String) numRef.Value;
			
			// progress window update with new title and info text
			aDict = new TDictionary();
			lanroRo.__Global.SetDictionaryNumber(aDict,"progress.update.index LONGINT",1700);
			lanroRo.__Global.SetDictionaryNumber(aDict,"progress.update.strListID LONGINT",11);
			// The progress text inserts "1" and the number of matched items, showing the position
			// of the first download.
			lanroRo.__Global.SetDictionaryString(aDict,"progress.update.insertString1 Str","1");
			lanroRo.__Global.SetDictionaryString(aDict,"progress.update.insertString2 Str",sNum);
			lanroRo.__Global.SetDictionaryBoolean(aDict,"progress.update.updateText BOLEAN",true);
			lanroRo.__Global.SetDictionaryBoolean(aDict,"progress.update.altLine BOOLEAN",true);
			__Global.SendDocAction((short)2,aDict,fFromDoc);
			aDict.Free();
			
			DownloadModulesQueue();
		}
		else {
			aDict = new TDictionary();
			lanroRo.__Global.SetDictionaryNumber(aDict,"error.stringListID LONGINT",7013);
			lanroRo.__Global.SetDictionaryNumber(aDict,"error.index LONGINT",4);
			__Global.SendDocAction((short)16,aDict,fFromDoc);
			aDict.Free();
		}
		
	}
	else {
		aDict = new TDictionary();
		lanroRo.__Global.SetDictionaryNumber(aDict,"error.stringListID LONGINT",7013);
		lanroRo.__Global.SetDictionaryNumber(aDict,"error.index LONGINT",5);
		__Global.SendDocAction((short)16,aDict,fFromDoc);
		aDict.Free();
	}
	
	
}

@Override
public void DownloadModulesProcessQueue()
{
	// a sub-queue off of the main Download queue
	short anErr = (short)0;
	TFile aFile = null;
	TFile outputFolder;
	String fileName = null;
	String aStr = null;
	TFile newFile = null;
	long theFileSize;
	String theServer;
	String theURL;
	Object aPool = null;
	boolean hasError = false;
	VarParameter errRef;
	VarParameter fileRef;
	VarParameter errorRef;
	VarParameter poolRef;
	
	fCurrentDownloadWork = (short)(fCurrentDownloadWork + 1);
	if ( IsError() ) fCurrentDownloadWork = 999;
	
	switch ( fCurrentDownloadWork ) {

		default:
		super.DownloadModulesProcessQueue();
		break;

		case 2: // need to download file
		// Downloads numbered by a multiple of ten, such as 10 and 20, restart the server rotation
		// from the first entry; MoveToNextServer is skipped when the server list is empty.
		if ( fCurrentDownload % 10 == 0 ) {
			// every tenth download starts again from the first server
			fCurrentServer = 0;
			if ( fServers.NumObjects() > 0 ) {
				MoveToNextServer();
			}
		}
		// get name of the file
		aStr = fItemsToDownload.GetItemFileName(fCurrentDownload);
		fileName = zenroVio.__Global.CONCAT(new String[]{aStr,".zip"});
		
		// The archive with the fixed application file name goes to the user temp folder; every
		// other zip goes to the downloads folder.
		if ( RemObjects.Elements.System.__Global.op_Equality(fileName,"accordance.zip") )
		    outputFolder = fUserTempFolder;
		else
		    outputFolder = fDownloadsFolder;
		errRef = new VarParameter<>(Short.valueOf(anErr));
		fileRef = new VarParameter<>(newFile);
		zalviVan.__Global.CreateFileInFolderOK(fileName,outputFolder,errRef,fileRef);
		anErr = (Short) errRef.Value;
		newFile = (TFile) fileRef.Value;
		// Without resume support the download must start from byte zero, so any existing file of
		// that name is cut to zero length and closed.
		if ( anErr == 0 && !ServerCanResume() ) {
			// the server can't resume, so empty the existing file
			hasError = false;
			errorRef = new VarParameter<>(Boolean.valueOf(hasError));
			zalviVan.__Global.OpenTFile(newFile,errorRef);
			hasError = (Boolean) errorRef.Value;
			if ( !hasError ) {
				errorRef = new VarParameter<>(Boolean.valueOf(hasError));
				zalviVan.__Global.SetFileSize(newFile,0,false,errorRef);
				hasError = (Boolean) errorRef.Value;
			}
			zalviVan.__Global.CloseTFile(newFile,true);
		}
		boolean fileOK = false;
		if (fUseExternalDrive) {
		    // look for the file on an external drive
		    String thePath = zenroVio.__Global.CONCAT(new String[]{"updates",":",fileName});
		    errRef = new VarParameter<>(Short.valueOf(anErr));
		    fileRef = new VarParameter<>(aFile);
		    fileOK = zalviVan.__Global.CreateFileInExternalDriveNamedOK(thePath,"AccFileRepo",errRef,fileRef);
		    anErr = (Short) errRef.Value;
		    aFile = (TFile) fileRef.Value;
		    if ( (anErr == -43) || !fileOK ) {
			    // if it didn't find a specific one, try the other drive name
			    errRef = new VarParameter<>(Short.valueOf(anErr));
			    fileRef = new VarParameter<>(aFile);
			    fileOK = zalviVan.__Global.CreateFileInExternalDriveNamedOK(thePath,"ACC INSTALL",errRef,fileRef);
			    anErr = (Short) errRef.Value;
			    aFile = (TFile) fileRef.Value;
		    }
		}
		if ( fileOK && anErr == 0 ) {
			// copy the file from the external drive instead of downloading it
			poolRef = new VarParameter<>(aPool);
			lanroRo.__Global.OTInitAutoreleasePool(poolRef);
			aPool = poolRef.Value;
			errorRef = new VarParameter<>(Boolean.valueOf(hasError));
			theFileSize = zalviVan.__Global.GetFileSize64(aFile,errorRef);
			hasError = (Boolean) errorRef.Value;
			// Files under 200,000,000 bytes, or whose size could not be read, are copied into the
			// prepared file. Larger ones are copied as they are into the downloads folder, and the
			// file reference is resolved again there.
			if ( theFileSize < 200000000 ? true : hasError) {
				p030Settings.__Global.CopyTFileWithFileTypeOK(aFile,newFile,18002);
			}
			else {
				// large files: copy into the downloads folder and use the copy there
				errorRef = new VarParameter<>(Boolean.valueOf(hasError));
				zalviVan.__Global.DeleteTFile(newFile,false,errorRef);
				hasError = (Boolean) errorRef.Value;
				if (!hasError)
				    hasError = !zalviVan.__Global.RecursiveCopyTFileOK(aFile, fDownloadsFolder);
				if (!hasError) {
				    errRef = new VarParameter<>(Short.valueOf(anErr));
				    fileRef = new VarParameter<>(newFile);
				    zalviVan.__Global.CreateFileInFolderOK(fileName,fDownloadsFolder,errRef,fileRef);
				    newFile = (TFile) fileRef.Value;
				}
			}
			fileRef = new VarParameter<>(aFile);
			// Both file references and the autorelease pool are released before the queue is
			// entered again.
			zalviVan.__Global.DoDisposeTFile(fileRef);
			fileRef = new VarParameter<>(newFile);
			zalviVan.__Global.DoDisposeTFile(fileRef);
			poolRef = new VarParameter<>(aPool);
			lanroRo.__Global.OTReleasePool(poolRef);
			// No transfer is pending, so the queue is re-entered directly and that call moves on
			// to extraction.
			DownloadModulesProcessQueue();
			} else {
			theServer =  GetServerURL();
			boolean isFTP = RemObjects.Elements.System.__Global.op_Equality(GetServerScheme(),"FTP");
			theURL = theServer;
			// FTP servers hold the file at their root, others under /updates/. Old versions add
			// oldversions/<name>/<version>/, so server "s", name "m" and version "2.0" over HTTP
			// give "s/updates/oldversions/m/2.0/m.zip".
			if (isFTP) theURL = zenroVio.__Global.CONCAT(new String[]{theURL, "/"});
			else
			theURL = zenroVio.__Global.CONCAT(new String[]{theURL, "/updates/"});
			if (fItemsToDownload.GetItemIsOldVersion(fCurrentDownload))
			    theURL = zenroVio.__Global.CONCAT(new String[]{theURL, "oldversions/", aStr, "/", fItemsToDownload.GetItemVersion(fCurrentDownload), "/"});
			theURL = zenroVio.__Global.CONCAT(new String[]{theURL, fileName});
			// When the lookup returned -43, a new file is made from the reference so the transfer
			// has a target.
			if (anErr == -43) {
			    fileRef = new VarParameter<>(newFile);
			    zalviVan.__Global.GetNewFileFromRefFileOK(fileName, 18002, newFile, 128, fileRef);
			    newFile = (TFile) fileRef.Value;
			}

			galdaLio.__Global.DownloadURLToFile(theURL,theServer,newFile,this,false,isFTP);
		}
		break;
		case 3: // extract the downloaded archive into the install folder
		aStr = fItemsToDownload.GetItemFileName(fCurrentDownload);
		fileName = zenroVio.__Global.CONCAT(new String[]{aStr, ".zip"});
		// Extracts into the install folder, which InstallDownloadedModules scans, then returns to
		// the main queue for the next item.
		zalviVan.__Global.ExtractFileArchiveInFolder(fileName,fDownloadsFolder,fFilesToInstallFolder);
		DownloadModulesQueue();
		break;
	}
}

public void InstallDownloadedModules()
{
	short theErr = (short)0;
	TFile theModule = null;
	TFile theOldFile = null;
	TFile theOldFileFolder = null;
	TFile innerModule = null;
	TObjectArray listsArray = null;
	int index1;
	int index2;
	int iCount;
	TUStrArray theModules = null;
	TUStrArray thePaths = null;
	String theFilePath = null;
	String theFileName = null;
	String checkName = null;
	TUStrArray filesArray = new TUStrArray();
	SettingsManager mySettingsManager = null;
	TLongIntArray theTypes = null;
	String theFileExt = null;
	String sName = null;
	String newVersion = null;
	String originalVersion = null;
	TStrArray theVersions = null;
	String pathName = null;
	String sNum = null;
	short statsGood = (short)0;
	short statsBad = (short)0;
	String theFileName1 = null;
	short strListID;
	short strListIndex;
	short stat;
	short unusedC = (short)0;
	boolean hasError = false;
	boolean isPackage;
	boolean found;
	boolean fileOK;
	boolean hasAppUpdate = false;
	VarParameter errRef;
	VarParameter fileRef;
	VarParameter errorRef;
	VarParameter stringRef;
	
	AndroidLogger.Log(0, "accord-updates", zenroVio.__Global.CONCAT("InstallDownloadedModules", new byte[0]));
	// Set up here when the method runs without DownloadTheseItems having cached the folders.
	if ( ( fDownloadsFolder == null || fBackupsFolder == null ) || fFilesToInstallFolder == null ) {
		// set up the folder locations when starting here
		VarParameter downloadsRef = new VarParameter<>(fDownloadsFolder);
		VarParameter backupsRef = new VarParameter<>(fBackupsFolder);
		VarParameter installRef = new VarParameter<>(fFilesToInstallFolder);
		VarParameter customTempRef = new VarParameter<>(fCustomTempFolder);
		__Global.GetDownloadLocation(downloadsRef,backupsRef,installRef,customTempRef,false);
		fDownloadsFolder = (TFile) downloadsRef.Value;
		fBackupsFolder = (TFile) backupsRef.Value;
		fFilesToInstallFolder = (TFile) installRef.Value;
		fCustomTempFolder = (TFile) customTempRef.Value;
	}
	if (fUserTempFolder == null) {
		fileRef = new VarParameter<>(fUserTempFolder);
		errorRef = new VarParameter<>(Boolean.valueOf(hasError));
		__Global.GetTemporaryItemsFolder(fileRef, errorRef, true);
		fUserTempFolder = (TFile) fileRef.Value;
		hasError = (Boolean) errorRef.Value;
	}
	
	//put up install progress window
	if ( !hasError ) __Global.SendDocAction((short)9,null,fFromDoc);
	
	//get the lists of installed module codes, versions, paths and types
	if ( !hasError ) {
		VarParameter listsRef = new VarParameter<>(listsArray);
		errorRef = new VarParameter<>(Boolean.valueOf(hasError));
		// Items 1 to 4 of the returned array are parallel lists of installed codes, versions,
		// paths and types, so the index2 found in the code list addresses all four.
		p030Settings.__Global.UpdateCurrentModulesList(7,0,23,listsRef,errorRef);
		listsArray = (TObjectArray) listsRef.Value;
		hasError = (Boolean) errorRef.Value;
	}
	if ( !hasError ) {
		TObject item = listsArray.ObjectAtIndex(1);
		theModules = item instanceof TUStrArray ? (TUStrArray) item : null;
		item = listsArray.ObjectAtIndex(2);
		theVersions = item instanceof TStrArray ? (TStrArray) item : null;
		item = listsArray.ObjectAtIndex(3);
		thePaths = item instanceof TUStrArray ? (TUStrArray) item : null;
		item = listsArray.ObjectAtIndex(4);
		theTypes = item instanceof TLongIntArray ? (TLongIntArray) item : null;
	}
	
	stat = (short)4;
	__Global.SendDocAction(stat,null,fFromDoc);
	// collect the files to install
	zalviVan.__Global.AddFilesInFolderToArrayFindFileTypeU(fFilesToInstallFolder,(short)12,"",18010,filesArray,false);
	zalviVan.__Global.AddFilesInFolderToArrayFindFileTypeU(fFilesToInstallFolder,(short)20,"",18025,filesArray,false);
	
	// Managed folder 1 is where replaced modules and word files are resolved or moved.
	mySettingsManager = SettingsManager.GetInstance();

	iCount = filesArray.NumStrings();
	for ( index1 = 1; index1 <= iCount; index1++ ) {
		theModule = null;
		__Global.SendDocAction(stat,null,fFromDoc);
		index2 = 0;
		theFilePath = filesArray.StringAtIndex(index1);
		// Paths are used without a leading separator, and package files are looked up by the
		// module name inside them.
		if (theFilePath.startsWith(zenroVio.__Global.kPathSeparator))
		    theFilePath = theFilePath.substring(1);
		theFileName = p030Settings.__Global.GetFileNameFromPath(theFilePath);
		checkName = theFileName;
		isPackage = sybeVik.__Global.FileNameIsAccordPackageType(checkName);
		if ( isPackage ) checkName = p030Settings.__Global.GetModuleInPackageName(checkName);

		// look to see if the module is installed
		VarParameter indexRef = new VarParameter<>(Integer.valueOf(index2));
		// With no installed list nothing matches, and the file falls through to the branches
		// below.
		found = theModules != null && theModules.ContainsStringAtIndex(checkName,true,0,indexRef);
		index2 = (Integer) indexRef.Value;
		if ( found ) {
			errRef = new VarParameter<>(Short.valueOf(theErr));
			fileRef = new VarParameter<>(theModule);
			found = zalviVan.__Global.CreateFileInFolderUStrOK(theFilePath,fFilesToInstallFolder,errRef,fileRef);
			theErr = (Short) errRef.Value;
			theModule = (TFile) fileRef.Value;
		}
		if ( found ) found = theErr == 0;

		if ( found ) {
			// find the existing file to replace
			theFileName1 = theModules.StringAtIndex(index2);
			pathName = thePaths.StringAtIndex(index2);
			// A package path is already complete; otherwise the installed file name is appended to
			// the stored folder path. Both resolve against managed folder 1.
			if (sybeVik.__Global.PathNameIsAccordPackageType(pathName)) {
			    errRef = new VarParameter<>(Short.valueOf(theErr));
			    fileRef = new VarParameter<>(theOldFile);
			    fileOK = zalviVan.__Global.CreateFileInFolderUStrOK(pathName,mySettingsManager.mManagedFoldersArray[1],errRef,fileRef);
			    theErr = (Short) errRef.Value;
			    theOldFile = (TFile) fileRef.Value;
			}
			else {
			    pathName = zenroVio.__Global.CONCAT(new String[]{pathName, theFileName1});
			    errRef = new VarParameter<>(Short.valueOf(theErr));
			    fileRef = new VarParameter<>(theOldFile);
			    fileOK = zalviVan.__Global.CreateFileInFolderUStrOK(pathName,mySettingsManager.mManagedFoldersArray[1],errRef,fileRef);
			    theErr = (Short) errRef.Value;
			    theOldFile = (TFile) fileRef.Value;
			}
			if ( fileOK ) {
			    fileRef = new VarParameter<>(theOldFileFolder);
			    errorRef = new VarParameter<>(Boolean.valueOf(hasError));
			    // The old file's parent folder is where the new module is moved.
			    zalviVan.__Global.GetParentFolder(theOldFile,fileRef,errorRef);
			    theOldFileFolder = (TFile) fileRef.Value;
			    hasError = (Boolean) errorRef.Value;
			    fileOK = !hasError;
			}
			if ( fileOK ) {
			    theFileName1 = zalviVan.__Global.GetFileName(theOldFile);

			    // make sure we install the file with the name of the new module
			    String newFileName = zalviVan.__Global.GetFileName(theModule);

			    // When the names differ, the target becomes a file with the new module's name in
			    // the old folder, so the installed copy keeps the downloaded name.
			    if (!lanroRo.__Global.EqualUStrings(theFileName1,newFileName)) {
				theFileName1 = newFileName;
				errRef = new VarParameter<>(Short.valueOf(theErr));
				fileRef = new VarParameter<>(theOldFile);
				fileOK = zalviVan.__Global.CreateFileInFolderOK(zalviVan.__Global.GetFileNameWithExt(theModule),theOldFileFolder,errRef,fileRef);
				theErr = (Short) errRef.Value;
				theOldFile = (TFile) fileRef.Value;
				if (fileOK)
				    fileOK = theErr == 0;
			    }
			}
			// move any old version of the file to the backup folder
			if ( fileOK ) {
				theFileExt = zalviVan.__Global.GetFileExtension(theOldFile);
				int len = (theFileExt != null) ? theFileExt.length() : 0;
				// A leading dot is added when the extension lacks one, so name "m" with "ext"
				// becomes "m-old.ext".
				if (len > 0 && theFileExt.charAt(0) != '.')
					theFileExt = zenroVio.__Global.CONCAT(new String[]{".", theFileExt});
				sName = zenroVio.__Global.CONCAT(new String[]{theFileName1,"-old",theFileExt});
			    	// If the rename fails the old file is deleted instead of being backed up.
			    	if(zalviVan.__Global.RenameFileOKU(theOldFile,sName)) {
				    AndroidLogger.Log(0, "accord-updates", String.format("Moving old file : %s", theOldFile != null && theOldFile.fFileURI != null ? theOldFile.fFileURI.toString() : null));
				    fileRef = new VarParameter<>(theOldFile);
				    hasError = !zalviVan.__Global.MoveFileToFolderReplaceExistingOK(fileRef,fBackupsFolder);
				    theOldFile = (TFile) fileRef.Value;
				} else {
				    errorRef = new VarParameter<>(Boolean.valueOf(hasError));
				    zalviVan.__Global.DeleteTFile(theOldFile,false,errorRef);
				    hasError = (Boolean) errorRef.Value;
				}
				if ( !hasError ) {
				    // install the module
				    fileRef = new VarParameter<>(theModule);
				    // Runs after the old file has been renamed and moved out or deleted, so the
				    // move does not replace the file that was meant to be backed up.
				    hasError = !zalviVan.__Global.MoveFileToFolderReplaceExistingOK(fileRef,theOldFileFolder);
				    theModule = (TFile) fileRef.Value;
				}
				if ( !hasError )
				    __Global.CheckAndFixModuleInfoInSettings(theModule);

				if ( p030Settings.__Global.gMainModuleLogFile != null && !hasError ) {
				    // add the installed version to the module log
				    originalVersion = theVersions.StringAtIndex(index2);
				    // Types 1 to 3 read the version from the module file, or from the inner module
				    // for packages; type 6 reads a syntax-file version; any other type logs "-".
				    switch ( theTypes.LongIntAtIndex(index2) ) {
					case 1:
					case 2:
					case 3:
					if (isPackage) {
					    errRef = new VarParameter<>(Short.valueOf(theErr));
					    fileRef = new VarParameter<>(innerModule);
					    boolean innerOK = zalviVan.__Global.CreateFileInFolderUStrOK(checkName,theModule,errRef,fileRef);
					    theErr = (Short) errRef.Value;
					    innerModule = (TFile) fileRef.Value;
					    hasError = !innerOK;
					    if (!hasError)
						hasError = theErr != 0;
					}
					else
					    innerModule = theModule;
					if (!hasError) {
					    stringRef = new VarParameter<>(newVersion);
					    errorRef = new VarParameter<>(Boolean.valueOf(hasError));
					    p030Settings.__Global.GetFileVersionNumber(innerModule,(short)theTypes.LongIntAtIndex(index2),stringRef,errorRef);
					    newVersion = (String) stringRef.Value;
					    hasError = (Boolean) errorRef.Value;
					}
					if (isPackage) {
					    fileRef = new VarParameter<>(innerModule);
					    zalviVan.__Global.DoDisposeTFile(fileRef);
					    innerModule = (TFile) fileRef.Value;
					}
					break;
					case 6:
					// get syntax file versions
					stringRef = new VarParameter<>(newVersion);
					errorRef = new VarParameter<>(Boolean.valueOf(hasError));
					p030Settings.__Global.GetSyntaxFileVersionNumber(theModule,stringRef,errorRef);
					newVersion = (String) stringRef.Value;
					hasError = (Boolean) errorRef.Value;
					break;
					default:
					newVersion = "-";
				    }
				    if ( !hasError ) {
					errorRef = new VarParameter<>(Boolean.valueOf(hasError));
					// The log entry records the installed name with the version before and after.
					p030Settings.__Global.WriteModuleActionLogInfo3(p030Settings.__Global.gMainModuleLogFile,(short)10,theFileName1,originalVersion,newVersion,false,errorRef);
					hasError = (Boolean) errorRef.Value;
				    }
				}
				
				// Counted only when the old file was resolved; a file whose target could not be
				// found adds to neither count.
				if ( !hasError ) statsGood = (short)(statsGood + 1);
				else statsBad = (short)(statsBad + 1);

				fileRef = new VarParameter<>(theModule);
				zalviVan.__Global.DoDisposeTFile(fileRef);
				// dispose of old file info
				fileRef = new VarParameter<>(theOldFile);
				zalviVan.__Global.DoDisposeTFile(fileRef);
				theOldFile = (TFile) fileRef.Value;
				fileRef = new VarParameter<>(theOldFileFolder);
				zalviVan.__Global.DoDisposeTFile(fileRef);
				theOldFileFolder = (TFile) fileRef.Value;
			}
		}

		else if ( zenroVio.__Global.POS(" words",checkName) > 0 ) {
			// drop word files into the library folder, keeping the newer version
			errRef = new VarParameter<>(Short.valueOf(theErr));
			fileRef = new VarParameter<>(theModule);
			// Resolved by its bare name in the install folder, not by its relative path.
			fileOK = zalviVan.__Global.CreateFileInFolderUStrOK(theFileName,fFilesToInstallFolder,errRef,fileRef);
			theErr = (Short) errRef.Value;
			theModule = (TFile) fileRef.Value;
			if (fileOK)
			    fileOK = theErr == 0;
			if (fileOK) {
			    fileRef = new VarParameter<>(theModule);
			    zalviVan.__Global.MoveFileToFolderKeepNewerOK(fileRef,mySettingsManager.mManagedFoldersArray[1]);
			}
		}
		else if ( theModule != null ) {
			// Reached only when the code was in the installed list but opening the new file failed
			// or reported an error. Files for modules that are not installed stay in the install
			// folder.
			zalviVan.__Global.MoveFileToFolderOK(theModule,fBackupsFolder);
		}
		
	}

	// close module log
	if ( p030Settings.__Global.gMainModuleLogFile != null ) {
		// The module log is closed once after the loop, not per file.
		zalviVan.__Global.CloseTFile(p030Settings.__Global.gMainModuleLogFile.fTheFile,true);
	}

	if ( !hasError ) {
		// figure out which message to show the user
		sNum = "";
		strListID = (short)1700;
		strListIndex = 0;
		
		// With no failures, index 1 is chosen and no alert is shown. Failures with one success
		// give 9; failures with several give 8 plus the count, so 3 good and 1 bad show "3".
		// Failures with no success switch to list 7013, index 7.
		if ( hasAppUpdate && statsGood > 0 && statsBad == 0 ) strListIndex = (short)7;
		else if ( statsBad > 0 ) {
			if ( statsGood == 1 ) strListIndex = (short)9;
			else if ( statsGood != 0 ) {
				strListIndex = (short)8;
				stringRef = new VarParameter<>(sNum);
				lanroRo.__Global.OTNumToString(statsGood, stringRef);
				sNum = (String) stringRef.Value;
			}
		}
		else strListIndex = (short)1;
		
		if ( statsGood == 0 && statsBad > 0 ) {
			// nothing but failures
			strListID = (short)7013;
			strListIndex = (short)7;
		}
		
		if ( strListIndex != 0 && strListIndex != 1 ) {
			sybeVik.__Global.ShowStopAlert(strListID,strListIndex,sNum);
		}
		
		// if needed, display message to restart
		if ( hasAppUpdate && strListIndex != 7 ) sybeVik.__Global.ShowStopAlert((short)1700,(short)6,"");
	}
	
	// delete downloads, if option is set
	if (!hasError) {
	    errorRef = new VarParameter<>(Boolean.valueOf(hasError));
	    __Global.DeleteInstalledZips(fItemsToDownload, this, errorRef);
	}

	// close progress window
	__Global.SendDocAction((short)10,null,fFromDoc);
	
	//clean up
	if ( theModules != null ) theModules.Free();
	if ( theVersions != null ) theVersions.Free();
	if ( thePaths != null ) thePaths.Free();
	if ( theTypes != null ) theTypes.Free();

	filesArray.Clear();
}

/**
 * Sends a progress update only when a document is attached.
 */
public void UpdateProgress(int iCurrent, int iMax)
{
	TDictionary aDict;
	if ( fFromDoc != null ) {
		aDict = new TDictionary();
		lanroRo.__Global.SetDictionaryNumber(aDict,"progress.update.current LONGINT",iCurrent);
		lanroRo.__Global.SetDictionaryNumber(aDict,"progress.update.max LONGINT",iMax);
		__Global.SendDocAction((short)4,aDict,fFromDoc);
		aDict.Free();
	}
}

@Override
public void ProcessURLAction(short actionType, int bytes)
{
	boolean done = false;
	
	switch ( (short)(actionType) ) {

		case 1:
		case 4:
		if ( actionType == 4 ) SetError((short)-1);
		switch ( (short)(galdaLio.__Global.gNetworkStream.dataType) ) {
			case 5:
			case 3:
			done = true;
			UpdateModulesQueue();
			break;
		}
		break;
	}
	
	if ( !done ) super.ProcessURLAction(actionType, bytes);
}

@Override
public void DoHTTPRedownload()
{
	short anErr = (short)0;
	String aStr = null;
	String fileName = null;
	TFile theFile;
	String theServer;
	String theURL;
	
	// move onto the next server
	MoveToNextServer();
	
	if ( !IsError() ) {
		// get name of the file
		aStr = fItemsToDownload.GetItemFileName(fCurrentDownload);
		fileName = zenroVio.__Global.CONCAT(new String[]{aStr, ".zip"});
	
		theServer =  GetServerURL();
		boolean isFTP = RemObjects.Elements.System.__Global.op_Equality(GetServerScheme(),"FTP");
		theURL = theServer;
		if (isFTP) theURL = zenroVio.__Global.CONCAT(new String[]{theURL, "/"});
		else 
		    theURL = zenroVio.__Global.CONCAT(new String[]{theURL, "/updates/"});
		if (fItemsToDownload.GetItemIsOldVersion(fCurrentDownload))
		    theURL = zenroVio.__Global.CONCAT(new String[]{theURL, "oldversions/", aStr, "/", fItemsToDownload.GetItemVersion(fCurrentDownload), "/"});
		theURL = zenroVio.__Global.CONCAT(new String[]{theURL, fileName});
		TFile newFile2 = null;
		if(fileName.equals("accordance.zip"))
		    theFile = fUserTempFolder;
		else
		    theFile = fDownloadsFolder;
		VarParameter errRef = new VarParameter<>(Short.valueOf(anErr));
		VarParameter fileRef = new VarParameter<>(newFile2);
		zalviVan.__Global.CreateFileInFolderOK(fileName,theFile,errRef,fileRef);
		anErr = (Short) errRef.Value;
		newFile2 = (TFile) fileRef.Value;
		if (anErr == -43) {
		    fileRef = new VarParameter<>(newFile2);
		    zalviVan.__Global.GetNewFileFromRefFileOK(fileName, 18002, newFile2, 16, fileRef);
		    newFile2 = (TFile) fileRef.Value;
		}

		galdaLio.__Global.DownloadURLToFile(theURL,theServer,newFile2,this,false,isFTP);

	}
	else
		ProcessURLAction((short)1,0);
	
}

@Override
public void ProcessServerInfo(TObjectArray jsonArray)
{
	TDictionary aModuleDict = null;
	TDictionary serverInfo = null;
	TObject item;
	TObjectArray theServers = null;
	
	// there should be a dictionary with a "serverinfo" dictionary holding the "updates" servers
	if ( jsonArray.NumObjects() == 1 ) {
		item = jsonArray.ObjectAtIndex(1);
		aModuleDict = item instanceof TDictionary ? (TDictionary) item : null;
		VarParameter infoRef = new VarParameter<>(serverInfo);
		boolean hasInfo = lanroRo.__Global.GetDictionaryDictionaryOK(aModuleDict,"serverinfo",infoRef);
		serverInfo = (TDictionary) infoRef.Value;
		if ( hasInfo ) {
			VarParameter serversRef = new VarParameter<>(theServers);
			boolean hasServers = lanroRo.__Global.GetDictionaryArrayOK$SN29p010TargetUtility$TDictionaryN16java$lang$StringN33RemObjects$Elements$System$StringN12MacTypes$StrBN30p010TargetUtility$TObjectArray(serverInfo,
					"updates",serversRef);
			theServers = (TObjectArray) serversRef.Value;
			if ( hasServers ) ProcessServerItems(theServers);
		}
	}
	super.ProcessServerInfo(jsonArray);
}

public TModuleInfoList WebUpdates()
{
	return fWebUpdates;
}

/**
 * Frees the held array only when a different value arrives, so passing the current array keeps it
 * alive; passing null frees and clears it.
 */
public void SetInfoArray(TObjectArray aValue)
{
	if ( aValue != fInfoArray ) {
		if ( fInfoArray != null ) {
			VarParameter parameter = new VarParameter<>(fInfoArray);
			__Global.FreeJSONArray(parameter);
			fInfoArray = (TObjectArray) parameter.Value;
		}
		fInfoArray = aValue;
	}
}

public TObjectArray InfoArray()
{
	return fInfoArray;
}

/**
 * Same rule as SetInfoArray, freeing with the JSON dictionary helper.
 */
public void SetDownloadDict(TDictionary aValue)
{
	if ( aValue != fDownloadDict ) {
		if ( fDownloadDict != null ) {
			VarParameter parameter = new VarParameter<>(fDownloadDict);
			lanroRo.__Global.FreeJSONDictionary(parameter);
			fDownloadDict = (TDictionary) parameter.Value;
		}
		fDownloadDict = aValue;
	}
}

public TDictionary DownloadDict()
{
	return fDownloadDict;
}

/**
 * Same rule as SetDownloadDict: a repeated value is kept and null frees the held dictionary.
 */
public void SetUpgradesDict(TDictionary aValue)
{
	if ( aValue != fUpgradesDict ) {
		if ( fUpgradesDict != null ) {
			VarParameter parameter = new VarParameter<>(fUpgradesDict);
			lanroRo.__Global.FreeJSONDictionary(parameter);
			fUpgradesDict = (TDictionary) parameter.Value;
		}
		fUpgradesDict = aValue;
	}
}

public TDictionary UpgradesDict()
{
	return fUpgradesDict;
}


@Override
public TObject.MetaClass GetMetaClass() {
	return TUpdateInfo.MetaClass.Instance;
}

/**
 * Class-level factory: Instance is the single object GetMetaClass returns, and new_ builds a
 * handler around a given stream.
 */
public static class MetaClass extends TModuleHandler.MetaClass
{
	public static final MetaClass Instance = new MetaClass();

	protected MetaClass() {
	}

  	@Override
	public Class ActualType() {
		return TUpdateInfo.class;
	}
	
	public Object new_(TMemoryStream stream)
	{
		return new TUpdateInfo(stream);
	}

}

}
