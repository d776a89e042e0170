/*
 * Starts background downloads and supports them, keeping their settings in one shared
 * NetworkStream record. Each download or send entry point resets gNetworkStream through
 * InitNetworkStream and fills in the data type, handler and target. It then registers a new
 * AsyncNetworkTask in gNetworkTasks and executes it, so starting a transfer replaces the settings
 * of the one before. Helpers copy a task's input into memory or a file, end a transfer and notify
 * its handler, parse a downloaded stream as a JSON array, and rewrite server URLs from a host-map
 * system property. Connectivity checks and the account dialog's login and sign-up calls also live
 * here.
 */
package galdaLio;

import AndroidLogger.AndroidLogger;

import AppContext.AppContext;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;

import jalreTor.TMemoryStream;

import lanroRo.TDictionary;
import lanroRo.TObjectArray;

import zalviVan.TFile;

import aldaLia.TProtoModuleHandler;

import obreDex.TModuleHandler;

import com.braveria.accordance.AccountDialog;

public class __Global {

	public static final String kAccordSyncBrowserAccordBrowserObject = "sync.browser.browserobject TAccordSyncBrowser";
	public static final String kAccordSyncBrowserAddService = "sync.browser.syncservice BOOLEAN";
	public static final int kAccordSyncBrowserDidNotResolveServiceAction = 54;
	public static final String kAccordSyncBrowserDidResolveService = "sync.browser.didresolveservice CFNetServiceRef";
	public static final int kAccordSyncBrowserDidResolveServiceAction = 53;
	public static final String kAccordSyncBrowserError = "sync.browser.error CFStreamError";
	public static final String kAccordSyncBrowserMoreComing = "sync.browser.morecoming BOOLEAN";
	public static final String kAccordSyncBrowserResolveSelectedItem = "sync.browser.resolveselecteditem LONGINT";
	public static final int kAccordSyncBrowserResolveSelectedItemAction = 52;
	public static final int kAccordSyncBrowserServiceChangeAction = 51;
	public static final String kAccordSyncBrowserSyncService = "sync.browser.syncservice CFNetServiceRef";
	public static final String kAccordSyncBrowserUpdatedServiceList = "sync.browser.updatedservicelist TStr31Array";
	public static final int kAccordSyncErrorAction = 50;
	/**
	 * Stream kinds stored in NetworkStream.dataType; the entry points below use kFileStream,
	 * kJSONHeaderStream, kInfoFileHeaderStream and kMemoryStream.
	 */
	public static final int kAddingPIDStream = 10;
	public static final String kEasyInstallDirectory = "/product_files/";
	public static final String kFTPPrefix = "ftp://";
	public static final int kFileHeaderStream = 2;
	public static final int kFileSizeStream = 6;
	public static final int kFileStream = 1;
	public static final int kGetFileSize = 6;
	public static final String kHTTPPrefix = "http://";
	public static final String kHTTPSPrefix = "https://";
	public static final int kInfoFileHeaderStream = 4;
	public static final int kJSONHeaderStream = 3;
	public static final int kMemoryStream = 5;
	public static final int kNetworkTimeout = 2;
	public static final int kNetworkTimeoutDelay = 45;
	public static final int kNetworkTimeoutTimer = 1001;
	public static final int kNoError = 1;
	public static final int kNoResponseStream = 8;
	public static final int kPreRefreshStream = 7;
	public static final int kResilientMemoryStream = 9;
	public static final int kStreamError = 3;
	public static final int kUpdateProgressBar = 5;
	/**
	 * TerminateURLStream treats this code as a user cancel and cancels every registered task.
	 */
	public static final int kUserStop = 4;
	public static final int kWriteStreamError = 7;
	public static final String kUpdatesDirectory = "/updates/";
	/**
	 * The setting that points the servers' host names elsewhere (the loopback stand-ins of the
	 * tests): a system property holding comma-separated "host=base" pairs, e.g.
	 * "www.module-store.example=http://127.0.0.1:8080". Unset, every URL is used as written.
	 */
	public static final String kServerHostMapProperty = "server.hostmap";

	/**
	 * Every entry point reinitialises this one instance in place, so only the latest transfer's
	 * settings are held; ReadStreamToFile and TerminateURLStream read its fromInfo and
	 * theOutputFile.
	 */
	public static NetworkStream gNetworkStream = new NetworkStream();
	/**
	 * Stays null until the first AddNetworkTask call; this class adds tasks but never removes
	 * them, so CancelAllNetworkTasks reaches every task started so far.
	 */
	public static ArrayList<AsyncNetworkTask> gNetworkTasks;

	/**
	 * Drains theStream's input in 1024-byte reads until a read returns 0 or less or theTask is
	 * cancelled, then closes the input and stores what was read in theStream.myBBG, even a partial
	 * result after cancellation. Returns the byte count; for example, 2500 bytes arrive as 1024 +
	 * 1024 + 452. Read failures propagate as IOException.
	 */
	public static int ReadStreamToByteBuffer(TMemoryStream theStream, AsyncNetworkTask theTask) throws IOException {
		int numBytes;
		ByteArrayOutputStream myByteArrayOutputStream = new ByteArrayOutputStream();
		byte[] myByteArray = new byte[1024];
		numBytes = 0;
		while (!theTask.isCancelled()) {
			int iLen =  theStream.mInputStream.read(myByteArray);
			if (iLen <= 0) {
				break;
			}
			numBytes += iLen;
			myByteArrayOutputStream.write(myByteArray, 0, iLen);
		}

		AndroidLogger.Log(0, "accord-networking",RemObjects.Elements.System.__Global.op_Addition(RemObjects.Elements.System.__Global.op_Addition("`ReadStreamToByteBuffer` read ", numBytes),    " bytes"));
		theStream.mInputStream.close();
		theStream.myBBG = ByteBuffer.wrap(myByteArrayOutputStream.toByteArray());
		myByteArrayOutputStream.close();
			
		return numBytes;
	}
    
	/**
	 * Copies theStream's input into the file at aFile's URI path in 1024-byte chunks and returns
	 * the total bytes written. It stops on a read of 0 or less or on cancellation. Any exception
	 * makes it return -1 after closing whichever of the two streams exist.
	 */
	static int ReadStreamToFile(TMemoryStream theStream, TFile aFile, AsyncNetworkTask theTask) {
		int totalBytesRead, iLen;
		FileOutputStream myFileOutputStream = null;
		try  {
			myFileOutputStream =  new FileOutputStream(aFile.fFileURI.getPath());
			byte[] myByteArray = new byte[1024];
			totalBytesRead = 0;
			while (!theTask.isCancelled()) {
					
				iLen =  theStream.mInputStream.read(myByteArray);
				if (iLen > 0) {
					totalBytesRead  += iLen;
				}

				// Report download progress to the owning document
				TDictionary aDict = new TDictionary();
				lanroRo.__Global.SetDictionaryNumber(aDict, "progress.update.downloaded LONGINT", totalBytesRead);
				lanroRo.__Global.SetDictionaryNumber(aDict, "progress.update.index LONGINT", -1);
				lanroRo.__Global.SetDictionaryBoolean(aDict, "progress.update.sumDownload BOOLEAN", false);

				// The target document is fFromDoc of the shared handler only when
				// gNetworkStream.fromInfo is a TModuleHandler, and null otherwise. A report goes
				// out for every read, including the final empty read that ends the loop, so the
				// last report carries the full total.
				obreDex.__Global.SendDocAction((short) 3, aDict, ((TModuleHandler) ((gNetworkStream.fromInfo instanceof TModuleHandler)?(TModuleHandler) gNetworkStream.fromInfo:null)!=null?((TModuleHandler) ((gNetworkStream.fromInfo instanceof TModuleHandler)?(TModuleHandler) gNetworkStream.fromInfo:null)).fFromDoc:null));
				aDict.Free();  
					
				// This check comes after the report so that the end of the stream is still
				// reported; a negative length passed on to write would make it throw.
				if (iLen <= 0) {
					break;
				}
				myFileOutputStream.write(myByteArray, 0, iLen);
			}
			theStream.mInputStream.close();
			myFileOutputStream.close();
			return totalBytesRead;

		} catch (Exception e) {
			totalBytesRead = -1;	
			AndroidLogger.Log(4,"accord-networking", String.format("Failed to read stream to file: %s", e.getMessage()));
			try { if (myFileOutputStream != null) myFileOutputStream.close(); } catch (IOException ignored) { }
			try { if ((theStream != null) && (theStream.mInputStream != null)) theStream.mInputStream.close(); } catch (IOException ignored) { }
		}
		return totalBytesRead;
	}

	/**
	 * Ends the current transfer by closing and disposing the shared output file, if there is one,
	 * and storing back whatever the dispose call leaves in the reference. Any non-zero termCode
	 * goes to the shared handler's ProcessURLAction with 0 as the second argument; a zero code
	 * notifies no one.
	 */
	public static void TerminateURLStream(short termCode) {
		AndroidLogger.Log(0, "accord-networking", "Terminating URL stream");
		if (gNetworkStream.theOutputFile != null) {
			zalviVan.__Global.CloseTFile(gNetworkStream.theOutputFile, true);
			VarParameter parameter = new VarParameter<>(gNetworkStream.theOutputFile);
			zalviVan.__Global.DoDisposeTFile(parameter);
			gNetworkStream.theOutputFile = (TFile) parameter.Value;
		}
		if (termCode == kUserStop) {
			CancelAllNetworkTasks();
		}
		if (termCode != 0 && gNetworkStream.fromInfo != null) {
			gNetworkStream.fromInfo.ProcessURLAction((short) termCode, 0);
		}
	}
	/**
	 * Same as the authenticated variant, with an empty name and password.
	 */
	public static void DownloadURLToStream(String myURL,
		TMemoryStream theStream,
		TProtoModuleHandler fromInfo,
		boolean isEasyInstall) {
		DownloadURLToStreamWithAuth(myURL, "", "", theStream, fromInfo, isEasyInstall);

	}
	/**
	 * Returns without touching the shared state when myURL or theStream is null. Otherwise it
	 * resets gNetworkStream for a memory download into theStream and starts a type 1 task on
	 * myURL; the URL itself is not stored in the record.
	 */
	public static void DownloadURLToStreamWithAuth(String myURL,
		String name,
		String pass,
		TMemoryStream theStream,
		TProtoModuleHandler fromInfo,
		boolean isEasyInstall) {
		if ((RemObjects.Elements.System.__Global.op_Equality(myURL, null)||theStream == null?1:0)!=0) {
			return;
			}
		// InitNetworkStream changes the wrapped instance in place, so writing parameter.Value back
		// keeps the same object in gNetworkStream.
		VarParameter parameter = new VarParameter<>(gNetworkStream);
		InitNetworkStream(parameter);
		gNetworkStream = (NetworkStream) parameter.Value;
		gNetworkStream.dataType = kMemoryStream;
		gNetworkStream.isEasyInstall = isEasyInstall;
		gNetworkStream.fromInfo = fromInfo;
		gNetworkStream.theStream = theStream;
			
		AsyncNetworkTask theTask = new AsyncNetworkTask();
		theTask.fTaskType = 1;
		theTask.fTheURL = myURL;
		AndroidLogger.LogBreadcrumb("Executing Download task");
		AddNetworkTask(theTask);
		// AsyncTask.execute starts the work in the background and returns without waiting for the
		// download.
		AsyncTask<Void, NetworkTaskResult, NetworkTaskResult> task = theTask.execute();
	
	}

	/**
	 * Resets the shared record for a JSON header request on myURL, keeping the URL in the record,
	 * and starts a type 3 task.
	 */
	public static void DownloadJSONContentLength(String myURL,
		TProtoModuleHandler fromInfo) {
		VarParameter parameter = new VarParameter<>(gNetworkStream);
		InitNetworkStream(parameter);
		gNetworkStream = (NetworkStream) parameter.Value;
		gNetworkStream.dataType = kJSONHeaderStream;
		gNetworkStream.fromInfo = fromInfo;
		gNetworkStream.myURL = myURL;
		AsyncNetworkTask theTask = new AsyncNetworkTask();
		theTask.fTaskType = 3;
		theTask.fTheURL = myURL;
		AddNetworkTask(theTask);
		AsyncTask<Void, NetworkTaskResult, NetworkTaskResult> task = theTask.execute();
	}
	/**
	 * Resets the transfer settings to defaults: data type 0, empty file code, no streams or output
	 * file, TFile output on, and kNetworkTimeoutTimer as the timer id. fromInfo, myURL,
	 * theURLStream and isFirstAttempt keep their earlier values, so each caller sets fromInfo
	 * itself, and the URL when it needs one.
	 */
	static void InitNetworkStream(@ValueTypeParameter VarParameter<NetworkStream> aStream) {
		aStream.Value.dataType = 0;
		aStream.Value.startingB = 0;
		aStream.Value.theFile = "";
		aStream.Value.theStream = null;
		aStream.Value.readStream = null;
		aStream.Value.theOutputFile = null;
		aStream.Value.isEasyInstall = false;
		aStream.Value.useTFileOutput = true;
		aStream.Value.ftpSizeIsTotal = false;
		aStream.Value.netTimer = kNetworkTimeoutTimer;
		return;
	}
	/**
	 * Records fileCode in theFile for the handler's info-file header request and starts a type 2
	 * task on myURL.
	 */
	public static void DownloadURLPreFileContentLength(String myURL,
		String fileCode,
		TProtoModuleHandler fromInfo) {
		VarParameter parameter = new VarParameter<>(gNetworkStream);
		InitNetworkStream(parameter);
		gNetworkStream = (NetworkStream) parameter.Value;
		gNetworkStream.dataType = kInfoFileHeaderStream;
		gNetworkStream.theFile = fileCode;
		gNetworkStream.fromInfo = fromInfo;
		gNetworkStream.myURL = myURL;

		AsyncNetworkTask theTask = new AsyncNetworkTask();
		theTask.fTaskType = 2;
		theTask.fTheURL = myURL;
		AddNetworkTask(theTask);
		AsyncTask<Void, NetworkTaskResult, NetworkTaskResult> task = theTask.execute();
		
	}
	public static void DownloadURL(String theURLString,
		TMemoryStream outputStream,
		TFile toFile,
		String outputFile,
		String name,
		String pass,
		TModuleHandler myModuleHandler) {


	}
	public static void DownloadURLToFile(String theURL,
		String atServer,
		TFile theFile,
		TProtoModuleHandler fromInfo,
		boolean isEasyInstall,
		boolean isFTP) {

		String s;

		VarParameter parameter = new VarParameter<>(gNetworkStream);
		InitNetworkStream(parameter);
		gNetworkStream = (NetworkStream) parameter.Value;
		gNetworkStream.dataType = kFileStream;
		gNetworkStream.isEasyInstall = isEasyInstall;
		gNetworkStream.fromInfo = fromInfo;

		if (isFTP) {
			s = zenroVio.__Global.CONCAT(new String[]{kFTPPrefix, theURL});
			if (theFile == null) {
				//Do nothing
				return;
			}
			gNetworkStream.theOutputFile = theFile;
			AsyncNetworkTask theTask = new AsyncNetworkTask();
			theTask.fTaskType = 4;
			theTask.fTheURL = s;
			AddNetworkTask(theTask);
			AsyncTask<Void, NetworkTaskResult, NetworkTaskResult> task = theTask.execute();
			return;
		}
		else {
			s = zenroVio.__Global.CONCAT(new String[]{kHTTPSPrefix, theURL});
			if (theFile == null) {
				//Do nothing
				return;
				}
			gNetworkStream.theOutputFile = theFile;
			AsyncNetworkTask theTask = new AsyncNetworkTask();
			theTask.fTaskType = 4;
			theTask.fTheURL = s;
			AddNetworkTask(theTask);
			AsyncTask<Void, NetworkTaskResult, NetworkTaskResult> task = theTask.execute();
		}
	}
	/**
	 * Resets the shared record as a memory-type transfer with myURL but no target stream, then
	 * starts a type 5 task.
	 */
	public static void SendURLWithAuth(String myURL,
		String name,
		String pass,
		TProtoModuleHandler fromInfo,
		boolean isEasyInstall) {
		
		VarParameter parameter = new VarParameter<>(gNetworkStream);
		InitNetworkStream(parameter); 
		gNetworkStream = (NetworkStream) parameter.Value;
		gNetworkStream.dataType = kMemoryStream;
		gNetworkStream.fromInfo = fromInfo;
		gNetworkStream.myURL = myURL;
		AsyncNetworkTask theTask = new AsyncNetworkTask();
		theTask.fTaskType = 5;
		theTask.fTheURL = myURL;
		AndroidLogger.LogBreadcrumb("Executing PreRefresh task");
		AddNetworkTask(theTask);
		AsyncTask<Void, NetworkTaskResult, NetworkTaskResult> task = theTask.execute();
	
	}
	public static void AddNetworkTask(AsyncNetworkTask theTask) {
		if (gNetworkTasks==null) {
			gNetworkTasks = new ArrayList<>();
		}
		gNetworkTasks.add(theTask);
	}
    
	/**
	 * Requests cancellation, with interruption, of every non-null registered task, finished ones
	 * included; cancelling a finished AsyncTask has no effect. The list itself is left as it is.
	 */
	public static void CancelAllNetworkTasks() {
			
		if (gNetworkTasks!=null) {
			for (AsyncNetworkTask aTask : gNetworkTasks) {
				if (aTask == null) {
					continue;
				}
				aTask.cancel(true);
			}
		}
    }
    
	public static void OTClearCookies() {
		
	}
	/**
	 * True only when an active network exists and is connected or connecting; with no active
	 * network the result is false.
	 */
	public static boolean IsNetworkAvailable() {
        boolean 				result;
		ConnectivityManager   	connMgr;
		NetworkInfo  			info;	
		result = false;
		connMgr = (android.net.ConnectivityManager) AppContext.GetApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		info = connMgr.getActiveNetworkInfo();
		
		if (info!=null) {
			result = info.isConnectedOrConnecting() ;
		} 
		return result;
    }
	public static boolean IsNetworkMetered() {
		boolean result;
		ConnectivityManager   connMgr;
	
		connMgr = (android.net.ConnectivityManager) AppContext.GetApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		result = connMgr.isActiveNetworkMetered();
		return result;
	}
	/**
	 * Decodes the whole of aStream.myBBG into a string, parses it as a JSON array and returns the
	 * array. It returns null when the buffer is missing or empty or the parser reports an error.
	 * aStream is always freed, after the shared record stops referring to it, so the caller must
	 * not use it afterwards.
	 */
	public static TObjectArray CreateArrayFromJSONStream(TMemoryStream aStream) {
		TObjectArray result;
		String 	sJSONData;	
		String 		sError;
		byte[]			fileCharBytes;
   	    VarParameter arrayRef;
		VarParameter cleanupRef;
    	VarParameter errorRef;

		result = null;
		sError = null;
		
		// The sum is greater than Integer.MIN_VALUE exactly when capacity is positive: capacity 0
		// gives MIN_VALUE itself, while capacity 10 gives MIN_VALUE + 10.
		if ((aStream.myBBG!=null)&&((aStream.myBBG.capacity()+Integer.MIN_VALUE) > Integer.MIN_VALUE)) {
			fileCharBytes = new byte[aStream.myBBG.capacity()];
			((Buffer) aStream.myBBG).position(0);
            // The position is reset first so that get copies from byte 0 and reads exactly
            // capacity bytes.
            aStream.myBBG.get(fileCharBytes,0,aStream.myBBG.capacity());
			sJSONData = zenroVio.__Global.SetStringFromCharByteArray(fileCharBytes);
			
	    arrayRef = new RemObjects.Elements.System.VarParameter<TObjectArray>(result);
    	errorRef = new RemObjects.Elements.System.VarParameter<String>(sError);
    	
	    zalviVan.__Global.ParseJSONDataAsArray(sJSONData, arrayRef, errorRef);
			result = (TObjectArray) arrayRef.Value;
			sError = (String)errorRef.Value;
			

			// Discard the parsed array when the parser reported an error
			if (!(RemObjects.Elements.System.__Global.op_Equality(sError, null)||RemObjects.Elements.System.__Global.op_Equality(sError, ""))) {
				cleanupRef = new RemObjects.Elements.System.VarParameter<TObjectArray>(result);
				sybeVik.__Global.DoDisposeObject(cleanupRef);
				result = (TObjectArray) cleanupRef.Value;
			}
		}
		// Cleared before Free so that the shared record does not keep a freed stream.
		if (gNetworkStream.theStream == aStream) 
			gNetworkStream.theStream = null;
		aStream.Free();
		return result;
	}

	/**
	 * True when any dictionary in the array has a numeric "code" of 400 or 401; a null array gives
	 * false. xx is incremented before the lookup, so the indices asked for run from 1 to
	 * NumObjects, and the loop stops at the first match.
	 */
	public static boolean IsJSONFailedAuth(TObjectArray aJSONArray) {
		boolean 		isOK;
		int 				xx;
		int 				x2;

		x2 = 0;
		isOK = aJSONArray!=null;
		if (isOK) {
			xx = 0;
			isOK = false;
			while ((xx < (int) (aJSONArray.NumObjects())) && !isOK) 
			{
				xx += 1;
				TObject object = aJSONArray.ObjectAtIndex(xx);
				TDictionary aJSONDict = (((object) instanceof TDictionary)?(TDictionary) (object):null);
				VarParameter parameter = new VarParameter<>(x2);
				// When the lookup fails, isOK stays false and the loop moves on to the next index;
				// x2 carries its last value between rounds.
				isOK = lanroRo.__Global.GetDictionaryNumberOK(aJSONDict, "code", parameter);
				x2 = (int) parameter.Value;
				if (isOK) {
					isOK = ((x2 == 400)||(x2 == 401));
				}
			}
		}
		return isOK;
	}


	/**
	 * The base URL (scheme, host and port) that the kServerHostMapProperty setting gives for
	 * theHost, or null when the setting names no base for it.
	 */
	public static String GetServerHostMapBase(String theHost) {
		String theMap = System.getProperty(kServerHostMapProperty, "");
		if ((theHost == null) || (theMap == null))
			return null;
		for (String anEntry : theMap.split(",")) {
			int eqPos = anEntry.indexOf('=');
			if ((eqPos > 0) && anEntry.substring(0, eqPos).trim().equalsIgnoreCase(theHost)) {
				String theBase = anEntry.substring(eqPos + 1).trim();
				while (theBase.endsWith("/"))
					theBase = theBase.substring(0, theBase.length() - 1);
				return theBase;
			}
		}
		return null;
	}

	/**
	 * The URL a request for theURL goes to: the same URL, unless the kServerHostMapProperty
	 * setting maps its host to another base, which then replaces scheme, host and port while path
	 * and query stay as they are. For example, with "files.example=http://127.0.0.1:8080",
	 * "https://files.example/product_files/A.zip" goes to "http://127.0.0.1:8080/product_files/A.zip".
	 */
	public static String MapServerURL(String theURL) {
		if (theURL == null)
			return null;
		// Without "://" the URL is returned unchanged.
		int schemeEnd = theURL.indexOf("://");
		if (schemeEnd < 0)
			return theURL;
		int hostStart = schemeEnd + 3;
		int pathStart = theURL.indexOf('/', hostStart);
		int queryStart = theURL.indexOf('?', hostStart);
		if ((queryStart >= 0) && ((pathStart < 0) || (queryStart < pathStart)))
			pathStart = queryStart;
		if (pathStart < 0)
			pathStart = theURL.length();
		String theHost = theURL.substring(hostStart, pathStart);
		int portPos = theHost.indexOf(':');
		if (portPos >= 0)
			theHost = theHost.substring(0, portPos);
		String theBase = GetServerHostMapBase(theHost);
		if (theBase == null)
			return theURL;
		return theBase + theURL.substring(pathStart);
	}

	/**
	 * Login from the account dialog: the same check as the splash screen's, through the shared
	 * Easy Install handler. The answer goes to the dialog's login outcome.
	 */
	public static void DoLoginAttempt(String userName, String password, AccountDialog theDialog) {
		// The callback's result value reaches the dialog only on failure, through OnLoginFailed.
		obreDex.__Global.GlobalEasyInstall().CheckValidLogin(userName, password,
			(succeeded, result) -> {
				if (succeeded)
					theDialog.OnLoginSuccess();
				else
					theDialog.OnLoginFailed(result);
			});
	}

	/**
	 * Account creation from the account dialog, through the shared Easy Install handler. The
	 * answer goes to the dialog's create-account outcome.
	 */
	public static void DoCreateAccountAttempt(String userName, String password, String firstName, String lastName, String email, AccountDialog theDialog) {
		// CreateNewAccount takes email before the first and last names, an order unlike this
		// method's own parameters.
		obreDex.__Global.GlobalEasyInstall().CreateNewAccount(userName, password, email, firstName, lastName,
			(succeeded, result) -> {
				if (succeeded)
					theDialog.OnCreateAccountSuccess();
				else
					theDialog.OnCreateAccountFailed(result);
			});
	}
}
