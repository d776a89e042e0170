/*
 * Drives account checks, account creation and product refreshes as a queue of numbered actions
 * held in fActionsQueue. Entry points such as DoRefresh, CheckValidLogin, CreateNewAccount and
 * RequestAccountStatus clear the queue, enqueue action numbers and call BeginActionsQueue.
 * DoNextAction first handles the result of fCurrentAction, then pops and starts the next action;
 * actions that send a request return and resume when ProcessURLAction sees it finish, while local
 * actions call DoNextAction directly. Values passed between actions live in fActionsInfo under
 * "ei." keys, and fetched replies go through the shared __Global.gUpdateStream. Owned products
 * parsed into fModules feed DownloadTheseItems, the DownloadModulesProcessQueue steps and
 * InstallModules, which unzips and installs the archives.
 */
package obreDex;

import AndroidLogger.AndroidLogger;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import java.io.File;

import zenroVio.AcArrayList;

import jalreTor.TMemoryStream;

import lanroRo.TDictionary;
import lanroRo.TLongIntArray;
import lanroRo.TObjectArray;
import lanroRo.TUStrArray;

import zalviVan.TFile;

import p030Settings.TextHeader;
import p030Settings.VersionInfoRec;

import galdaLio.AccountCallback;

import galveFen.SettingsManager;

/*
Handles downloading, checking and installing of products and manages the information associated with them.
Work is done as a queue of numbered actions; each finished network request continues the queue.
*/
public class TEasyInstallInfo extends TModuleHandler
{
        /**
         * Receives one HandleLoginResult call for a login check or an account creation. Every path
         * that calls it sets the field back to null, so the error branch at the end of
         * DoNextAction$DoTheNextAction cannot report the same request a second time.
         */
        public AccountCallback fAccountCallback;
        public TModuleInfoList fModuleInfoList;
        /**
         * Number of the action whose reply is still to be handled. BeginActionsQueue sets it to 0,
         * which matches no case in the result switch, so the first DoNextAction of a run only
         * starts work and parses nothing.
         */
        public int fCurrentAction;
        /**
         * Scratch values shared between the actions of one run, such as credentials, account id,
         * uuid, status and the locally read JSON. ClearActions empties it, so nothing written in
         * one run is read by the next.
         */
        public TDictionary fActionsInfo;
        /**
         * Pending action numbers, read and removed at index 1. ProcessAccountStatus can insert
         * action 11 at the front, and DoNextAction$GetOwnedItems can remove actions 6, 7 and 10
         * while the run is going.
         */
        public TEasyInstallQueue fActionsQueue;
        /**
         * fActionCount rises by one for each started action; fNumActions is the queue length when
         * the run began. Together they form the progress report, so actions removed or inserted
         * later do not change the reported maximum.
         */
        public int fActionCount;
        public int fNumActions;
        /**
         * True when the owned-items list was read from a file on the external drive instead of
         * being downloaded; the result handler for action 5 and DownloadFileSizes check it to skip
         * network work.
         */
        public boolean fHasLocalJSON;

	public TEasyInstallInfo()
	{
		super();

                // Starts with no error, no current action, an empty queue and an empty info
                // dictionary, the same state BeginActionsQueue restores before each run.
                this.fErrorType = 0;
                this.fCurrentAction = 0;
                this.fActionsInfo = new TDictionary();
                this.fActionsQueue = new TEasyInstallQueue();
                this.fActionCount = 0;
                this.fNumActions = 0;
                this.fHasLocalJSON = false;
	}
	
	@Override
	public void Free()
	{
		// Each disposal helper takes its target through a VarParameter and may write a new value
		// back, so the field is reassigned from the parameter afterwards; the dictionary and queue
		// are released before the base teardown.
		VarParameter dictParam = new VarParameter<>(this.fActionsInfo);
		lanroRo.__Global.DoDisposeDictionary(dictParam);
		this.fActionsInfo = (TDictionary)dictParam.Value;

		VarParameter queueParam = new VarParameter<>(this.fActionsQueue);
		sybeVik.__Global.DoDisposeObject(queueParam);
		this.fActionsQueue = (TEasyInstallQueue)queueParam.Value;

		super.Destroy();
	}
	
	public String GetAuthenticatedAccountsURL()
	{
		String aURL;

		// Builds the accounts endpoint with the stored login name and password from the global
		// program object, which action 1 fills from GetLoginInfoOK. Actions 3, 5, 10 and 11 append
		// their own parameters to this base.
		aURL = caltaNex.__Global.AppendPHPVariable("https://www.module-store.example/api/accounts?", "username", torreVo.__Global.gTheProtoProgram.fEasyInstallLoginName);
		aURL = caltaNex.__Global.AppendPHPVariable(aURL, "password", torreVo.__Global.gTheProtoProgram.fEasyInstallLoginPass);
		
		String Result;
		Result = aURL;
		return Result;
	}
	
	public String GetBundledPID()
	{
		// Product ID sent by action 3. An empty value would make DoNextAction$AddBundledPIDs skip
		// its request and continue straight to the next action.
		return "And1_Starter";
	}
	
	@Override
	public void DoRefresh()
	{
		// Full refresh, nine actions: load the stored login, open the progress display, fetch
		// previous versions, owned items, the server list and sizes, request missing file sizes,
		// send document action 15, then fetch account status. ClearActions runs first so leftovers
		// from an earlier run are dropped.
		this.ClearActions();
		this.fActionsQueue.AddAction( 1 );
		this.fActionsQueue.AddAction( 2 );
		this.fActionsQueue.AddAction( 4 );
		this.fActionsQueue.AddAction( 5 );
		this.fActionsQueue.AddAction( 6 );
		this.fActionsQueue.AddAction( 7 );
		this.fActionsQueue.AddAction( 8 );
		this.fActionsQueue.AddAction( 9 );
		this.fActionsQueue.AddAction( 10 );
		this.BeginActionsQueue();
	}
	
	public void AddBundledModsThenRefresh(boolean refreshAfter)
	{
		// Action 1 always loads the login and action 3 always adds the bundled product. With
		// refreshAfter the progress display (2) comes before the add and actions 4 to 10 follow
		// it; without it the queue is just 1 and 3, so fNumActions is 2.
		this.ClearActions();
		this.fActionsQueue.AddAction( 1 );
		if( refreshAfter ) {
			this.fActionsQueue.AddAction( 2 );
		}
		this.fActionsQueue.AddAction( 3 );
		
		if( refreshAfter ) {
			this.fActionsQueue.AddAction( 4 );
			this.fActionsQueue.AddAction( 5 );
			this.fActionsQueue.AddAction( 6 );
			this.fActionsQueue.AddAction( 7 );
			this.fActionsQueue.AddAction( 8 );
			this.fActionsQueue.AddAction( 9 );
			this.fActionsQueue.AddAction( 10 );
		}
		this.BeginActionsQueue();
	}
	
	public void CheckValidLogin(String username, String pass, AccountCallback callback)
	{
		this.ClearActions();
		// Only action 12 is queued. The credentials travel through fActionsInfo rather than the
		// global login fields, so checking a login leaves the stored login as it was.
		this.fActionsQueue.AddAction( 12 );
		lanroRo.__Global.SetDictionaryString( this.fActionsInfo, "ei.username", username );
		lanroRo.__Global.SetDictionaryString( this.fActionsInfo, "ei.password", pass );
		this.fAccountCallback = callback;
		
		this.BeginActionsQueue();
	}
	
	public void CreateNewAccount(String username, String pass, String email, String firstName, String lastName, AccountCallback callback)
	{
		this.ClearActions();
		this.fActionsQueue.AddAction( 13 );
		lanroRo.__Global.SetDictionaryString( this.fActionsInfo, "ei.username", username );
		lanroRo.__Global.SetDictionaryString( this.fActionsInfo, "ei.password", pass );
		lanroRo.__Global.SetDictionaryString( this.fActionsInfo, "ei.email", email );
		// Empty first or last names are left out of fActionsInfo, so DoNextAction$CreateAccount
		// adds no fname or lname parameter for them.
		if( !RemObjects.Elements.System.__Global.op_Equality(firstName, "") ) {
			lanroRo.__Global.SetDictionaryString( this.fActionsInfo, "ei.firstname", firstName );
		}
		if( !RemObjects.Elements.System.__Global.op_Equality(lastName, "") ) {
			lanroRo.__Global.SetDictionaryString( this.fActionsInfo, "ei.lastname", lastName );
		}
		this.fAccountCallback = callback;
		
		this.BeginActionsQueue();
	}
	
	public void RequestAccountStatus(boolean refreshAfter)
	{
		this.ClearActions();
		// Account status (10) runs first and, with refreshAfter, the rest of the refresh follows.
		// If the reply shows a changed status, ProcessAccountStatus inserts action 11 at the
		// front, so verification runs before action 4.
		this.fActionsQueue.AddAction( 10 );
		if( refreshAfter ) {
			this.fActionsQueue.AddAction( 4 );
			this.fActionsQueue.AddAction( 5 );
			this.fActionsQueue.AddAction( 6 );
			this.fActionsQueue.AddAction( 7 );
			this.fActionsQueue.AddAction( 8 );
			this.fActionsQueue.AddAction( 9 );
		}
		this.BeginActionsQueue();
	}
	
	public void ClearActions()
	{
		// Emptying both stores keeps values from an earlier run, such as ei.status or
		// ei.localjson, from being read by the next one.
		this.fActionsQueue.Clear();
		this.fActionsInfo.Clear();
	}

	public void BeginActionsQueue()
	{
		// An open read stream means a request from an earlier run may still be in flight; it is
		// terminated with code 4 before the new run begins.
		if(	galdaLio.__Global.gNetworkStream.readStream != null ) {
			galdaLio.__Global.TerminateURLStream((short)4);
		}
		
		this.fHasLocalJSON = false;
		this.SetError((short)0);
		this.fCurrentAction = 0;
		this.fActionCount = 0;
		// fNumActions is captured once here and becomes the progress maximum; e.g. DoRefresh
		// queues nine actions, so progress goes from 1 of 9 up to 9 of 9.
		this.fNumActions = this.fActionsQueue.NumInts();

		// Recorded on the shared network stream before the first action starts, since DoNextAction
		// may send a request at once.
		galdaLio.__Global.gNetworkStream.fromInfo = this;
		this.DoNextAction();
	}

	void DoNextAction$CheckLogin()
	{
        String aUser = null;
        String aPass = null;
		boolean loginInfoOK;
		
		VarParameter userParam = new VarParameter<>(aUser);
		// Both keys must be present; the password is looked up only when the username was found.
		loginInfoOK = lanroRo.__Global.GetDictionaryStringOK(this.fActionsInfo, "ei.username", userParam);
		aUser = (String)userParam.Value;
		if( loginInfoOK ) {
			VarParameter passParam = new VarParameter<>(aPass);
            loginInfoOK = lanroRo.__Global.GetDictionaryStringOK(this.fActionsInfo, "ei.password", passParam);
			aPass = (String)passParam.Value;
        }

		if( loginInfoOK ) {
            String aURL = "https://www.module-store.example/api/accounts?";
            aURL = caltaNex.__Global.AppendPHPVariable(aURL, "username", aUser);
            aURL = caltaNex.__Global.AppendPHPVariable(aURL, "password", aPass);
            // The action parameter is appended with an empty value. The reply lands in
            // gUpdateStream and is parsed by case 12 of the result switch.
            aURL = caltaNex.__Global.AppendPHPVariable(aURL, "action", "");
            aURL = caltaNex.__Global.AppendPHPVariable(aURL, "format", "json");

            __Global.gUpdateStream = new TMemoryStream();
            // The plain download call is used, so only the credentials inside the URL identify the
            // account, not the stored login fields.
            galdaLio.__Global.DownloadURLToStream(aURL, __Global.gUpdateStream, this, true);
        }
        else {
            // With missing credentials gUpdateStream is set to null and DoNextAction is called at
            // once; fCurrentAction is still 12, so its result handler sees the null stream and
            // reports a failed login without parsing.
            __Global.gUpdateStream = null;
            __Global.SendDocAction((short)11, null, this.fFromDoc);
            this.DoNextAction();
        }
	}

	void DoNextAction$AddBundledPIDs()
	{
        String aURL;
        String pidKeyAuth = null;
        String identKey = null;
        String identKeyAuth = null;
		
		boolean doAddPID;
		String pid;
		
		pid = this.GetBundledPID();
		// An empty product ID skips the request; DoNextAction is then called directly, and case 3
		// of the result switch still sends document action 46.
		doAddPID = !RemObjects.Elements.System.__Global.op_Equality(pid, "");
		
		if( doAddPID ) {
			VarParameter pidAuthParam = new VarParameter<>(pidKeyAuth);
			// Three authentication values are sent: the authentication string of the product ID, a
			// hash of the login name as identKey, and the authentication string of that hash as
			// identKeyAuth.
			aldaLia.__Global.GetWebStoreAuthenticationString(pid, pidAuthParam);
			pidKeyAuth = (String)pidAuthParam.Value;
            identKey = aldaLia.__Global.GetStringHash(torreVo.__Global.gTheProtoProgram.fEasyInstallLoginName);
			VarParameter identAuthParam = new VarParameter<>(identKeyAuth);
			aldaLia.__Global.GetWebStoreAuthenticationString(identKey, identAuthParam);
			identKeyAuth = (String)identAuthParam.Value;
		
            aURL = this.GetAuthenticatedAccountsURL();
            aURL = caltaNex.__Global.AppendPHPVariable(aURL, "action", "custom_addPID");
            aURL = caltaNex.__Global.AppendPHPVariable(aURL, "pid", pid);
            aURL = caltaNex.__Global.AppendPHPVariable(aURL, "authKey", pidKeyAuth);
            aURL = caltaNex.__Global.AppendPHPVariable(aURL, "identKey", identKey);
            aURL = caltaNex.__Global.AppendPHPVariable(aURL, "identKeyAuth", identKeyAuth);
            aURL = caltaNex.__Global.AppendPHPVariable(aURL, "platform", __Global.GetCurrentPlatformID());
            aURL = caltaNex.__Global.AppendPHPVariable(aURL, "in_app", "no");
            aURL = caltaNex.__Global.AppendPHPVariable(aURL, "format", "json");
            
            // Sent without a response stream; the result handler for action 3 parses no reply and
            // only sends document action 46.
            galdaLio.__Global.SendURLWithAuth(aURL, torreVo.__Global.gTheProtoProgram.fEasyInstallLoginName, torreVo.__Global.gTheProtoProgram.fEasyInstallLoginPass, this, true);
		}
		else {
            this.DoNextAction();
        }
	}

	void DoNextAction$GetOwnedItems()
	{
		short anErr = 0;
        TMemoryStream aStream = null;
        TFile sourceFile = null;

        // Local JSON is tried only when the external drive is in use. The file eiList.json is
        // looked for in folder AccFileRepo first, then in ACC INSTALL when the first lookup fails
        // or returns error -43.
        this.fHasLocalJSON = this.fUseExternalDrive;
        if( this.fHasLocalJSON ) {
            VarParameter errParam = new VarParameter<>(Short.valueOf(anErr));
            VarParameter fileParam = new VarParameter<>(sourceFile);
            boolean fileOK = zalviVan.__Global.CreateFileInExternalDriveNamedOK("eiList.json", "AccFileRepo", errParam, fileParam);
            anErr = (Short)errParam.Value;
            sourceFile = (TFile)fileParam.Value;
            this.fHasLocalJSON = fileOK;
            if( anErr == -43 || !fileOK ) {
                VarParameter retryErrParam = new VarParameter<>(Short.valueOf(anErr));
                VarParameter retryFileParam = new VarParameter<>(sourceFile);
                boolean retryOK = zalviVan.__Global.CreateFileInExternalDriveNamedOK("eiList.json", "ACC INSTALL", retryErrParam, retryFileParam);
                anErr = (Short)retryErrParam.Value;
                sourceFile = (TFile)retryFileParam.Value;
                this.fHasLocalJSON = retryOK;
            }
            // A lookup that reports success but leaves a nonzero error still counts as no local
            // file.
            if( this.fHasLocalJSON ) {
                this.fHasLocalJSON = anErr == 0;
            }
        }

        if( this.fHasLocalJSON ) {
            long sourceFileSize;
            boolean hasError = false;

            VarParameter sizeErrorParam = new VarParameter<>(Boolean.valueOf(hasError));
            // The whole file is read into memory: size first, then open with option 256, then a
            // TMemoryStream of that size. Any failure, or a buffer capacity that differs from the
            // reported size, drops back to the network path below.
            sourceFileSize = zalviVan.__Global.GetFileSizeLONG( sourceFile, sizeErrorParam );
            hasError = (Boolean)sizeErrorParam.Value;
            if( !hasError ) {
                VarParameter openErrorParam = new VarParameter<>(Boolean.valueOf(hasError));
                zalviVan.__Global.OpenFileWithOptions( sourceFile, 256, openErrorParam );
                hasError = (Boolean)openErrorParam.Value;
            }
            if( !hasError ) {
                aStream = new TMemoryStream(sourceFile.fFileRef, (int)sourceFileSize);
                hasError = aStream.myBBG.capacity() != sourceFileSize;
            }
            if( hasError ) {
                this.fHasLocalJSON = false;
            }
        }
        
        if( this.fHasLocalJSON ) {
            // The parsed array is parked under ei.localjson, where the result handler for action 5
            // picks it up instead of gUpdateStream. Actions 6, 7 and 10, which fetch the server
            // list, sizes and account status, leave the queue, and DoNextAction runs at once since
            // no request is pending.
            lanroRo.__Global.SetDictionaryObject( this.fActionsInfo, "ei.localjson", galdaLio.__Global.CreateArrayFromJSONStream( aStream ) );
            aStream.Free();
            this.fActionsQueue.RemoveAction( 6 );
            this.fActionsQueue.RemoveAction( 7 );
            this.fActionsQueue.RemoveAction( 10 );
            this.DoNextAction();
        }
        else {
            // Otherwise the owned-items search is requested with the stored login, both in the URL
            // and as request authentication; the reply arrives in gUpdateStream and is parsed by
            // case 5.
            String aURL;
            aURL = this.GetAuthenticatedAccountsURL();
            aURL = caltaNex.__Global.AppendPHPVariable(aURL, "action", "search");
            aURL = caltaNex.__Global.AppendPHPVariable(aURL, "type", "owned_items");
            aURL = caltaNex.__Global.AppendPHPVariable(aURL, "format", "json");

            __Global.gUpdateStream = new TMemoryStream();
            torreVo.__Global.ShowOptDebugStr("Getting Easy Install List");
            galdaLio.__Global.DownloadURLToStreamWithAuth(aURL, torreVo.__Global.gTheProtoProgram.fEasyInstallLoginName, torreVo.__Global.gTheProtoProgram.fEasyInstallLoginPass, __Global.gUpdateStream, this, true);
        }

        // The file reference is disposed on both paths; by now the stream already holds whatever
        // was read from it.
        VarParameter disposeParam = new VarParameter<>(sourceFile);
        zalviVan.__Global.DoDisposeTFile(disposeParam);
        sourceFile = (TFile)disposeParam.Value;
	}

	void DoNextAction$HandleCreateAccountStatus()
	{
        TObjectArray jsonArray;
        TDictionary aDict = null;
        TDictionary errorDict;
        int errStringIndex = 0;
        String sHold = null;
		
        boolean doFailAuth;

        String errorMessage = "";
		String errorStatusString = "";
		String errorCodeString = "";
        boolean errorMsgFound = false;

		// The stream is parsed, then dropped from the global. A null array sets error 8 and a
		// network message; errStringIndex stays 0 in that case, so the callback receives that
		// message unchanged.
		jsonArray = galdaLio.__Global.CreateArrayFromJSONStream(__Global.gUpdateStream);
		__Global.gUpdateStream = null;
		doFailAuth = jsonArray == null;
        
        if( doFailAuth ) {
            this.SetError((short)8);
            errorMessage = "Network error encountered. Please check your network connection and try again.";
        }
        else {
            doFailAuth = galdaLio.__Global.IsJSONFailedAuth(jsonArray);
            VarParameter dictParam = new VarParameter<>(aDict);
            lanroRo.__Global.CreateDictionary(dictParam);
            aDict = (TDictionary)dictParam.Value;
            lanroRo.__Global.SetDictionaryBoolean(aDict, "easyinstall.login.success BOOLEAN", !doFailAuth);
            
            if( doFailAuth ) {
                // Index 173 is the default for a failed reply. It becomes 177 when the reply has
                // no errorCode, and known codes remap it: E1 to 174, E2 to 176, E3 to 175, E5 to
                // 177. Any other code keeps 173, which makes the server's errorString the message.
                errStringIndex = 173;
                TObject obj = jsonArray.ObjectAtIndex(1);
                errorDict = obj instanceof TDictionary ? (TDictionary)obj : null;

                VarParameter codeParam = new VarParameter<>(sHold);
                boolean hasCode = lanroRo.__Global.GetDictionaryStringOK(errorDict, "errorCode", codeParam);
                sHold = (String)codeParam.Value;
                if( hasCode ) {
                    errorCodeString = sHold;
                }
                else {
                    errStringIndex = 177;
                }
                VarParameter stringParam = new VarParameter<>(sHold);
                boolean hasString = lanroRo.__Global.GetDictionaryStringOK(errorDict, "errorString", stringParam);
                sHold = (String)stringParam.Value;
                if( hasString ) {
                    errorStatusString = sHold;
                }
                if( !RemObjects.Elements.System.__Global.op_Equality(errorCodeString, "") ) {
                    // E.g. errorCode Accounts-Create-E2 gives index 176, so the callback later
                    // shows entry 176 of string list 7500 rather than the server text.
                    if( RemObjects.Elements.System.__Global.op_Equality(errorCodeString, "Accounts-Create-E1") ) {
                        errStringIndex = 174;
                    }
                    else if( RemObjects.Elements.System.__Global.op_Equality(errorCodeString, "Accounts-Create-E2") ) {
                        errStringIndex = 176;
                    }
                    else if( RemObjects.Elements.System.__Global.op_Equality(errorCodeString, "Accounts-Create-E3") ) {
                        errStringIndex = 175;
                    }
                    else if( RemObjects.Elements.System.__Global.op_Equality(errorCodeString, "Accounts-Create-E5") ) {
                        errStringIndex = 177;
                    }
                }
            }
            
            VarParameter arrayParam = new VarParameter<>(jsonArray);
            __Global.FreeJSONArray(arrayParam);
        }
		if( this.fAccountCallback != null ) {
			if( doFailAuth && errStringIndex != 0 ) {
                VarParameter foundParam = new VarParameter<>(Boolean.valueOf(errorMsgFound));
                // The message comes from string list 7500 at errStringIndex, with a generic text
                // when that entry is missing. For index 173 the server's errorString wins when it
                // is non-empty, otherwise the generic text is used.
                errorMessage = lanroRo.__Global.GetResourceStringFound((short)7500, (short)errStringIndex, foundParam);
                if( !(Boolean)foundParam.Value ) {
                    errorMessage = "Error encountered. Please try again or contact technical support for assistance.";
                }
				if( errStringIndex == 173 ) {
					if( !RemObjects.Elements.System.__Global.op_Equality(errorStatusString, null) && errorStatusString.length() > 0 ) {
                        errorMessage = errorStatusString;
                    }
					else {
                        errorMessage = "Error encountered. Please try again or contact technical support for assistance.";
                    }
				}
			}
			// The callback is cleared after use, so the error branch of
			// DoNextAction$DoTheNextAction skips it and a reply that also set error 8 is reported
			// only once.
			this.fAccountCallback.HandleLoginResult(!doFailAuth, errorMessage);
			this.fAccountCallback = null;
		}
		else if( this.fFromDoc != null ) {
			// Without a callback the result goes to the document as action 25: the success flag
			// and, on failure, string list 7500 with the index, plus the server text only for
			// index 173.
			VarParameter dictParam = new VarParameter<>(aDict);
			lanroRo.__Global.CreateDictionary(dictParam);
			aDict = (TDictionary)dictParam.Value;
			lanroRo.__Global.SetDictionaryBoolean(aDict, "easyinstall.login.success BOOLEAN", !doFailAuth);
			if( doFailAuth ) {
				lanroRo.__Global.SetDictionaryNumber(aDict, "error.stringListID LONGINT", 7500);
				lanroRo.__Global.SetDictionaryNumber(aDict, "error.index LONGINT", errStringIndex);
				if( errStringIndex == 173 && !RemObjects.Elements.System.__Global.op_Equality(errorStatusString, "") ) {
					lanroRo.__Global.SetDictionaryString(aDict, "error.string Str", errorStatusString);
				}
			}
			__Global.SendDocAction((short)25, aDict, this.fFromDoc);
			aDict.Free();
		}
	}

	void DoNextAction$CreateAccount()
	{
        String aURL;
        String strHold = null;
        String usernameKeyAuth = null;
		
        aURL = "https://www.module-store.example/api/site";
        // Builds the site endpoint with the action=custom pair written by hand, then format and
        // type as query parameters.
        aURL = zenroVio.__Global.CONCAT(new String[]{aURL, "?", "action", "=", "custom"});
		aURL = caltaNex.__Global.AppendPHPVariable(aURL, "format", "json");
		aURL = caltaNex.__Global.AppendPHPVariable(aURL, "type", "accounts_create");
        
		VarParameter userParam = new VarParameter<>(strHold);
		boolean hasUser = lanroRo.__Global.GetDictionaryStringOK(this.fActionsInfo, "ei.username", userParam);
		strHold = (String)userParam.Value;
		// Each field is added only if its ei. key exists; the username also yields an authkey from
		// its authentication string.
		if( hasUser ) {
            aURL = caltaNex.__Global.AppendPHPVariable(aURL, "username", strHold);
            VarParameter authParam = new VarParameter<>(usernameKeyAuth);
            aldaLia.__Global.GetWebStoreAuthenticationString( strHold, authParam );
            usernameKeyAuth = (String)authParam.Value;
            aURL = caltaNex.__Global.AppendPHPVariable(aURL, "authkey", usernameKeyAuth);
        }
		VarParameter emailParam = new VarParameter<>(strHold);
		boolean hasEmail = lanroRo.__Global.GetDictionaryStringOK(this.fActionsInfo, "ei.email", emailParam);
		strHold = (String)emailParam.Value;
		if( hasEmail ) {
            aURL = caltaNex.__Global.AppendPHPVariable(aURL, "email", strHold);
        }
		VarParameter passParam = new VarParameter<>(strHold);
		boolean hasPass = lanroRo.__Global.GetDictionaryStringOK(this.fActionsInfo, "ei.password", passParam);
		strHold = (String)passParam.Value;
		if( hasPass ) {
            aURL = caltaNex.__Global.AppendPHPVariable(aURL, "password", strHold);
        }
		VarParameter firstNameParam = new VarParameter<>(strHold);
		boolean hasFirstName = lanroRo.__Global.GetDictionaryStringOK(this.fActionsInfo, "ei.firstname", firstNameParam);
		strHold = (String)firstNameParam.Value;
		if( hasFirstName ) {
            aURL = caltaNex.__Global.AppendPHPVariable(aURL, "fname", strHold);
        }
		VarParameter lastNameParam = new VarParameter<>(strHold);
		boolean hasLastName = lanroRo.__Global.GetDictionaryStringOK(this.fActionsInfo, "ei.lastname", lastNameParam);
		strHold = (String)lastNameParam.Value;
		if( hasLastName ) {
            aURL = caltaNex.__Global.AppendPHPVariable(aURL, "lname", strHold);
        }

		__Global.gUpdateStream = new TMemoryStream();
		// Sent without login authentication; the reply is handled by
		// DoNextAction$HandleCreateAccountStatus through case 13 of the result switch.
		galdaLio.__Global.DownloadURLToStream(aURL, __Global.gUpdateStream, this, true);
	}

	void DoNextAction$GetAccountStatus()
	{
        String aURL;
		aURL = this.GetAuthenticatedAccountsURL();
		aURL = caltaNex.__Global.AppendPHPVariable(aURL, "action", "custom_getStatus");
		aURL = caltaNex.__Global.AppendPHPVariable(aURL, "platform", __Global.GetCurrentPlatformID());
		aURL = caltaNex.__Global.AppendPHPVariable(aURL, "format", "json");

		// The four status keys are set to 0 before the request; ProcessAccountStatus overwrites
		// them only when it sees a changed status.
		lanroRo.__Global.SetDictionaryNumber(this.fActionsInfo, "ei.status", 0 );
		lanroRo.__Global.SetDictionaryNumber(this.fActionsInfo, "ei.numvalidations", 0 );
		lanroRo.__Global.SetDictionaryNumber(this.fActionsInfo, "ei.nextstatus", 0 );
		lanroRo.__Global.SetDictionaryDouble(this.fActionsInfo, "ei.nextstatustime", 0.0 );
		
		__Global.gUpdateStream = new TMemoryStream();
        galdaLio.__Global.DownloadURLToStreamWithAuth(aURL, torreVo.__Global.gTheProtoProgram.fEasyInstallLoginName, torreVo.__Global.gTheProtoProgram.fEasyInstallLoginPass, __Global.gUpdateStream, this, true);
	}

	void DoNextAction$VerifyAccountStatus()
	{
		String aURL = this.GetAuthenticatedAccountsURL();
        String uuid = null;
        String authKey = null;
        int id = 0;
        int theStatus = 0;
		// Sends back the id, status and uuid that ProcessAccountStatus stored, plus the
		// authentication string of the uuid; any key that is absent is left out of the URL.
		aURL = caltaNex.__Global.AppendPHPVariable(aURL, "action", "custom_verifyStatus");
		VarParameter idParam = new VarParameter<>(Integer.valueOf(id));
		boolean hasId = lanroRo.__Global.GetDictionaryNumberOK(this.fActionsInfo, "ei.id", idParam);
		id = (Integer)idParam.Value;
		if( hasId ) {
            aURL = caltaNex.__Global.AppendPHPVariable(aURL, "id", sybeVik.__Global.NumToStr(id));
        }
		VarParameter statusParam = new VarParameter<>(Integer.valueOf(theStatus));
		boolean hasStatus = lanroRo.__Global.GetDictionaryNumberOK(this.fActionsInfo, "ei.status", statusParam);
		theStatus = (Integer)statusParam.Value;
		if( hasStatus ) {
            aURL = caltaNex.__Global.AppendPHPVariable(aURL, "status", sybeVik.__Global.NumToStr(theStatus));
        }
		VarParameter uuidParam = new VarParameter<>(uuid);
		boolean hasUUID = lanroRo.__Global.GetDictionaryStringOK(this.fActionsInfo, "ei.uuid", uuidParam);
		uuid = (String)uuidParam.Value;
		if( hasUUID ) {
            aURL = caltaNex.__Global.AppendPHPVariable(aURL, "uuid", uuid);
            VarParameter authParam = new VarParameter<>(authKey);
            aldaLia.__Global.GetWebStoreAuthenticationString( uuid, authParam );
            authKey = (String)authParam.Value;
            aURL = caltaNex.__Global.AppendPHPVariable(aURL, "authKey", authKey);
        }
		aURL = caltaNex.__Global.AppendPHPVariable(aURL, "platform", __Global.GetCurrentPlatformID());
		aURL = caltaNex.__Global.AppendPHPVariable(aURL, "format", "json");

		__Global.gUpdateStream = new TMemoryStream();
		galdaLio.__Global.DownloadURLToStreamWithAuth(aURL, torreVo.__Global.gTheProtoProgram.fEasyInstallLoginName, torreVo.__Global.gTheProtoProgram.fEasyInstallLoginPass, __Global.gUpdateStream, this, true);
	}

	void DoNextAction$ProcessAccountStatusVerification(TObjectArray jsonArray)
	{
		TObject obj;
        boolean isOK;
		int aNum = 0;
        TDictionary mainDict;
        TDictionary statusDict = null;
        int nextStatus = 0;
        String status = null;
        double aDouble = 0.0;
        int code = 0;
        TDictionary aDict = null;

        // Success needs every check in turn: element 1 is a dictionary holding
        // custom_verifyStatus, whose code is 200 and whose status is SUCCESS. The first failing
        // check leaves isOK false and sets error 8, which stops the queue.
        obj = jsonArray.ObjectAtIndex(1);
        mainDict = obj instanceof TDictionary ? (TDictionary)obj : null;

        isOK = mainDict != null;
        if( isOK ) {
            VarParameter statusDictParam = new VarParameter<>(statusDict);
            isOK = lanroRo.__Global.GetDictionaryDictionaryOK( mainDict, "custom_verifyStatus", statusDictParam );
            statusDict = (TDictionary)statusDictParam.Value;
        }

        if( isOK ) {
            VarParameter codeParam = new VarParameter<>(Integer.valueOf(code));
            isOK = lanroRo.__Global.GetDictionaryNumberOK( statusDict, "code", codeParam );
            code = (Integer)codeParam.Value;
        }
        if( isOK ) {
            isOK = code == 200;
        }
        if( isOK ) {
            VarParameter statusParam = new VarParameter<>(status);
            isOK = lanroRo.__Global.GetDictionaryStringOK( statusDict, "status", statusParam );
            status = (String)statusParam.Value;
        }
        if( isOK ) {
            isOK = RemObjects.Elements.System.__Global.op_Equality(status, "SUCCESS");
        }
        if( isOK ) {
            VarParameter dictParam = new VarParameter<>(aDict);
            lanroRo.__Global.CreateDictionary(dictParam);
            aDict = (TDictionary)dictParam.Value;

            // Document action 40 carries the values ProcessAccountStatus saved in fActionsInfo,
            // not values from this reply; next status and its time are added only when the next
            // status is above 0.
            VarParameter numParam = new VarParameter<>(Integer.valueOf(aNum));
            boolean hasStatus = lanroRo.__Global.GetDictionaryNumberOK(this.fActionsInfo, "ei.status", numParam);
            aNum = (Integer)numParam.Value;
            if( hasStatus ) {
                lanroRo.__Global.SetDictionaryNumber(aDict, "accounts.api.status LONGINT", aNum);
            }
            lanroRo.__Global.SetDictionaryString(aDict, "accounts.api.username Str", torreVo.__Global.gTheProtoProgram.fEasyInstallLoginName);
            VarParameter validationsParam = new VarParameter<>(Integer.valueOf(aNum));
            boolean hasValidations = lanroRo.__Global.GetDictionaryNumberOK(this.fActionsInfo, "ei.numvalidations", validationsParam);
            aNum = (Integer)validationsParam.Value;
            if( hasValidations ) {
                lanroRo.__Global.SetDictionaryNumber(aDict, "accounts.api.numValidations LONGINT", aNum);
            }
            VarParameter nextStatusParam = new VarParameter<>(Integer.valueOf(nextStatus));
            boolean hasNextStatus = lanroRo.__Global.GetDictionaryNumberOK(this.fActionsInfo, "ei.nextstatus", nextStatusParam);
            nextStatus = (Integer)nextStatusParam.Value;
            if( !hasNextStatus ) {
                nextStatus = 0;
            }
            if( nextStatus > 0 ) {
                lanroRo.__Global.SetDictionaryNumber(aDict, "accounts.api.nextStatus LONGINT", nextStatus);
                VarParameter timeParam = new VarParameter<>(Double.valueOf(aDouble));
                boolean hasTime = lanroRo.__Global.GetDictionaryDoubleOK(this.fActionsInfo, "ei.nextstatustime", timeParam);
                aDouble = (Double)timeParam.Value;
                if( hasTime ) {
                    lanroRo.__Global.SetDictionaryDouble(aDict, "accounts.api.nextStatusTime DOUBLE", aDouble);
                }
            }
            __Global.SendDocAction((short)40, aDict, this.fFromDoc);
            aDict.Free();
        }

        if( !isOK ) {
            this.SetError((short)8);
        }
	}

	// Handles the result of the action that just finished, then starts the next queued action.
	void DoNextAction$DoTheNextAction()
	{
        TDictionary aDict = null;
        String aUser = null;
        String aPass = null;

        // Two phases run in order: the switch on fCurrentAction handles the reply of the action
        // that just finished, then the head of the queue is started. A handler that sets an error
        // stops the second phase, and the final block reports it.
        torreVo.__Global.ShowOptDebugStrInt("DoNextAction- end of action: ", this.fCurrentAction);
        if( !this.IsError() ) {
            TObjectArray jsonArray;
            switch( this.fCurrentAction ) {

            // Action 3's request has no reply to parse; its completion only sends document action
            // 46.
            case 3:
                __Global.SendDocAction((short)46, null, this.fFromDoc);
                break;

            case 4: {
                jsonArray = galdaLio.__Global.CreateArrayFromJSONStream(__Global.gUpdateStream);
                __Global.gUpdateStream = null;
                // The previous-versions dictionary is reset first, so it stays null unless the
                // reply is an array of exactly one element; that element is duplicated because
                // FreeJSONArray releases the array right after.
                this.SetPreviousVersionsDict(null);
                if( jsonArray != null && jsonArray.NumObjects() == 1 ) {
                    TObject obj = jsonArray.ObjectAtIndex(1);
                    TDictionary tempDict = obj instanceof TDictionary ? (TDictionary)obj : null;
                    this.SetPreviousVersionsDict(tempDict.Duplicate());
                }
                VarParameter arrayParam = new VarParameter<>(jsonArray);
                __Global.FreeJSONArray(arrayParam);
                break;
            }

            case 5: {
                // With local JSON the array parked by DoNextAction$GetOwnedItems is used; a
                // missing or non-array entry sets error 8.
                if( this.fHasLocalJSON ) {
                    TObject obj = lanroRo.__Global.GetDictionaryObject(this.fActionsInfo, "ei.localjson");
                    jsonArray = obj instanceof TObjectArray ? (TObjectArray)obj : null;
                    if( jsonArray == null ) {
                        this.SetError((short)8);
                    }
                }
                else {
                    jsonArray = galdaLio.__Global.CreateArrayFromJSONStream(__Global.gUpdateStream);
                    if( jsonArray == null ) {
                        this.SetError((short)8);
                    }
                    __Global.gUpdateStream = null;
                }

                if( !this.IsError() ) {
                    // A failed-auth reply clears the remaining queue and sends document actions 5
                    // and 11; the empty queue then makes the second phase call CleanUp.
                    if( galdaLio.__Global.IsJSONFailedAuth(jsonArray) ) {
                        this.fActionsQueue.Clear();
                        __Global.SendDocAction((short)5, null, this.fFromDoc);
                        __Global.SendDocAction((short)11, null, this.fFromDoc);
                    }
                    else {
                        this.ProcessOwnedItems(jsonArray);
                    }
                }

                VarParameter arrayParam = new VarParameter<>(jsonArray);
                __Global.FreeJSONArray(arrayParam);
                break;
            }

            case 6: {
                jsonArray = galdaLio.__Global.CreateArrayFromJSONStream(__Global.gUpdateStream);
                __Global.gUpdateStream = null;
                // A missing or unparsable server list sets error 8 and stops the queue.
                if( jsonArray != null ) {
                    this.ProcessServerInfo(jsonArray);
                }
                else {
                    this.SetError((short)8);
                }
                VarParameter arrayParam = new VarParameter<>(jsonArray);
                __Global.FreeJSONArray(arrayParam);
                break;
            }

            case 7: {
                jsonArray = galdaLio.__Global.CreateArrayFromJSONStream(__Global.gUpdateStream);
                __Global.gUpdateStream = null;
                // The sizes reply is used only when it is an array of one element; otherwise it is
                // dropped without an error, and the queue goes on without sizes.
                if( jsonArray != null && jsonArray.NumObjects() == 1 ) {
                    TObject obj = jsonArray.ObjectAtIndex(1);
                    this.ProcessSizes(obj instanceof TDictionary ? (TDictionary)obj : null);
                }
                VarParameter arrayParam = new VarParameter<>(jsonArray);
                __Global.FreeJSONArray(arrayParam);
                break;
            }

            case 10: {
                jsonArray = galdaLio.__Global.CreateArrayFromJSONStream(__Global.gUpdateStream);
                __Global.gUpdateStream = null;
                if( jsonArray != null ) {
                    // A failed-auth reply sends document action 11 but sets no error, so the
                    // remaining actions still run.
                    if( galdaLio.__Global.IsJSONFailedAuth(jsonArray) ) {
                        __Global.SendDocAction((short)11, null, this.fFromDoc);
                    }
                    else {
                        this.ProcessAccountStatus(jsonArray);
                    }
                }
                else {
                    this.SetError((short)8);
                }
                VarParameter arrayParam = new VarParameter<>(jsonArray);
                __Global.FreeJSONArray(arrayParam);
                break;
            }

            case 11: {
                jsonArray = galdaLio.__Global.CreateArrayFromJSONStream(__Global.gUpdateStream);
                __Global.gUpdateStream = null;
                if( jsonArray != null ) {
                    if( galdaLio.__Global.IsJSONFailedAuth(jsonArray) ) {
                        __Global.SendDocAction((short)11, null, this.fFromDoc);
                    }
                    else {
                        this.DoNextAction$ProcessAccountStatusVerification(jsonArray);
                    }
                }
                else {
                    this.SetError((short)8);
                }
                VarParameter arrayParam = new VarParameter<>(jsonArray);
                __Global.FreeJSONArray(arrayParam);
                break;
            }

            case 12: {
                // A null stream comes from DoNextAction$CheckLogin when credentials were missing
                // and counts as a failed login without parsing. An unparsable reply also fails and
                // sets error 8.
                boolean doFailAuth = __Global.gUpdateStream == null;
                if( !doFailAuth ) {
                    jsonArray = galdaLio.__Global.CreateArrayFromJSONStream(__Global.gUpdateStream);
                    __Global.gUpdateStream = null;
                    doFailAuth = jsonArray == null;
                    if( doFailAuth ) {
                        this.SetError((short)8);
                    }
                    else {
                        doFailAuth = galdaLio.__Global.IsJSONFailedAuth(jsonArray);
                    }
                    VarParameter arrayParam = new VarParameter<>(jsonArray);
                    __Global.FreeJSONArray(arrayParam);
                }
                // The callback takes priority; without one, the result goes to the document as
                // action 13 with the success flag.
                if( this.fAccountCallback != null ) {
                    if( doFailAuth ) {
                        this.fAccountCallback.HandleLoginResult(false, "Login Error. Please verify your user name and password.");
                    }
                    else {
                        this.fAccountCallback.HandleLoginResult(true, "");
                    }
                    this.fAccountCallback = null;
                }
                else if( this.fFromDoc != null ) {
                    VarParameter dictParam = new VarParameter<>(aDict);
                    lanroRo.__Global.CreateDictionary(dictParam);
                    aDict = (TDictionary)dictParam.Value;
                    lanroRo.__Global.SetDictionaryBoolean(aDict, "easyinstall.login.success BOOLEAN", !doFailAuth);
                    __Global.SendDocAction((short)13, aDict, this.fFromDoc);
                    aDict.Free();
                }
                break;
            }

            case 13:
                this.DoNextAction$HandleCreateAccountStatus();
                break;
            }
        }

        if( !this.IsError() ) {
            if( this.fActionsQueue.NumInts() > 0 ) {
                // GetCurrentAction reads the head, which is then removed at index 1. fActionCount
                // rises before the progress message, so the first started action reports 1.
                this.fCurrentAction = this.fActionsQueue.GetCurrentAction();
                this.fActionCount++;
                torreVo.__Global.ShowOptDebugStrInt("DoNextAction- begin action: ", this.fCurrentAction);
                this.fActionsQueue.RemoveIntAtIndex(1);

                VarParameter progressParam = new VarParameter<>(aDict);
                lanroRo.__Global.CreateDictionary(progressParam);
                aDict = (TDictionary)progressParam.Value;
                lanroRo.__Global.SetDictionaryNumber(aDict, "progress.update.current LONGINT", this.fActionCount);
                lanroRo.__Global.SetDictionaryNumber(aDict, "progress.update.max LONGINT", this.fNumActions);
                // Progress goes out as document action 4 before the action starts; e.g. the third
                // action of a DoRefresh run sends current 3 and max 9.
                __Global.SendDocAction((short)4, aDict, this.fFromDoc);
                aDict.Free();

                switch( this.fCurrentAction ) {

                case 1: {
                    VarParameter userParam = new VarParameter<>(aUser);
                    VarParameter passParam = new VarParameter<>(aPass);
                    // On success the loaded login becomes the stored login used by the
                    // authenticated URLs. On failure the queue is cleared and document action 11
                    // is sent, but DoNextAction is not called, so the run stops here without
                    // CleanUp.
                    boolean loginOK = __Global.GetLoginInfoOK(userParam, passParam);
                    aUser = (String)userParam.Value;
                    aPass = (String)passParam.Value;
                    if( loginOK ) {
                        torreVo.__Global.gTheProtoProgram.fEasyInstallLoginName = aUser;
                        torreVo.__Global.gTheProtoProgram.fEasyInstallLoginPass = aPass;
                        this.DoNextAction();
                    }
                    else {
                        this.fActionsQueue.Clear();
                        __Global.SendDocAction((short)11, null, this.fFromDoc);
                    }
                    break;
                }

                case 2: {
                    VarParameter dictParam = new VarParameter<>(aDict);
                    lanroRo.__Global.CreateDictionary(dictParam);
                    aDict = (TDictionary)dictParam.Value;
                    // Asks the document to open a progress display from string list 1700, entry
                    // 12, running from 0 to fNumActions. No request is made, so DoNextAction
                    // follows at once.
                    lanroRo.__Global.SetDictionaryNumber(aDict, "progress.new.strListID LONGINT", 1700);
                    lanroRo.__Global.SetDictionaryNumber(aDict, "progress.new.index LONGINT", 12);
                    lanroRo.__Global.SetDictionaryNumber(aDict, "progress.new.initCurrent LONGINT", 0);
                    lanroRo.__Global.SetDictionaryNumber(aDict, "progress.new.initMax LONGINT", this.fNumActions);
                    lanroRo.__Global.SetDictionaryBoolean(aDict, "progress.new.multiline BOOLEAN", false);
                    __Global.SendDocAction((short)1, aDict, this.fFromDoc);
                    aDict.Free();
                    this.DoNextAction();
                    break;
                }

                case 3:
                    this.DoNextAction$AddBundledPIDs();
                    break;

                case 4:
                    // Actions 4, 6 and 7 each download a fixed JSON file into a fresh
                    // gUpdateStream; the matching result case parses it when ProcessURLAction
                    // reports the download done.
                    __Global.gUpdateStream = new TMemoryStream();
                    torreVo.__Global.ShowOptDebugStr("Getting available previous versions");
                    galdaLio.__Global.DownloadURLToStream(zenroVio.__Global.CONCAT(new String[]{"https://www.module-store.example/json/", "previousversions.json"}), __Global.gUpdateStream, this, true);
                    break;

                case 5:
                    this.DoNextAction$GetOwnedItems();
                    break;

                case 6:
                    __Global.gUpdateStream = new TMemoryStream();
                    torreVo.__Global.ShowOptDebugStr("Getting list of download servers.");
                    galdaLio.__Global.DownloadURLToStream(zenroVio.__Global.CONCAT(new String[]{"https://www.module-store.example/json/", "serverinfo.json"}), __Global.gUpdateStream, this, true);
                    break;

                case 7:
                    __Global.gUpdateStream = new TMemoryStream();
                    torreVo.__Global.ShowOptDebugStr("Getting list of Easy Install download sizes.");
                    galdaLio.__Global.DownloadURLToStream(zenroVio.__Global.CONCAT(new String[]{"https://www.module-store.example/json/", "easyinstallsizes.json"}), __Global.gUpdateStream, this, true);
                    break;

                case 8:
                    // DownloadFileSizes decides whether to continue the queue at once or leave it
                    // to a content-length request.
                    this.DownloadFileSizes();
                    break;

                case 9:
                    // Action 9 only notifies the document with action 15 and moves on.
                    __Global.SendDocAction((short)15, null, this.fFromDoc);
                    this.DoNextAction();
                    break;

                case 10:
                    this.DoNextAction$GetAccountStatus();
                    break;

                case 11:
                    this.DoNextAction$VerifyAccountStatus();
                    break;

                case 12:
                    this.DoNextAction$CheckLogin();
                    break;

                case 13:
                    this.DoNextAction$CreateAccount();
                    break;
                }
            }
            else {
                // An empty queue with no error ends the run through CleanUp.
                this.CleanUp();
            }
        }

        // Errors from either phase end up here: the callback, if any, gets a message from string
        // list 7013 at fErrorType, then HandleError runs. No further action starts, so the rest of
        // the queue stays unrun.
        if( this.IsError() ) {
            if( this.fAccountCallback != null ) {
                this.fAccountCallback.HandleLoginResult(false, lanroRo.__Global.GetResourceString((short)7013, (short)this.fErrorType));
                this.fAccountCallback = null;
            }
            this.HandleError();
        }
	}

	public void DoNextAction()
	{
		// Used by BeginActionsQueue, ProcessURLAction and the actions that finish without a
		// request. Each call handles one result and starts at most one action, so actions that
		// finish locally chain through nested calls.
		this.DoNextAction$DoTheNextAction();
	}
	
	// Free and dispose of any cross-platform data
	@Override
	public void CleanUp()
	{
        TDictionary tempDict = null;
		
		// Document action 5 is always sent; a positive error type also sends action 14 with
		// doLogin false and action 23 with an empty dictionary.
		__Global.SendDocAction((short)5, null, this.fFromDoc);
		if( this.fErrorType > 0 ) {
            VarParameter loginDictParam = new VarParameter<>(tempDict);
            lanroRo.__Global.CreateDictionary(loginDictParam);
            tempDict = (TDictionary)loginDictParam.Value;
            lanroRo.__Global.SetDictionaryBoolean(tempDict, "easyinstall.login.doLogin BOOLEAN", false);
            __Global.SendDocAction((short)14, tempDict, this.fFromDoc);
            tempDict.Free();

            VarParameter alertDictParam = new VarParameter<>(tempDict);
            lanroRo.__Global.CreateDictionary(alertDictParam);
            tempDict = (TDictionary)alertDictParam.Value;
            __Global.SendDocAction((short)23, tempDict, this.fFromDoc);
            tempDict.Free();
		}

		// Cookies are cleared, and the shared network stream drops its reference to gUpdateStream
		// before that stream is freed and the global is set to null.
		galdaLio.__Global.OTClearCookies();
		if(	galdaLio.__Global.gNetworkStream.theStream == __Global.gUpdateStream ) {
			galdaLio.__Global.gNetworkStream.theStream = null;
		}

		if( __Global.gUpdateStream != null ) {
            __Global.gUpdateStream.Free();
        }
		__Global.gUpdateStream = null;

		// The error is reset last, so the next run starts with no error.
		this.SetError((short)0);
	}
	
	public void ProcessOwnedItems(TObjectArray jsonArray)
	{
		boolean hasError = false;

		// fModules is rebuilt from scratch: cleared if it exists, otherwise created empty.
		if( this.fModules != null ) {
			this.fModules.Clear();
		}
		else {
            this.fModules = new TModuleInfoList(0);
        }

        int max = jsonArray.NumObjects();
        TDictionary dict;
        TModuleInfo aInfo;
        TObject obj;
		// Elements are read from index 1 to NumObjects inclusive. Every element adds a
		// TModuleInfo, even one that is not a dictionary, in which case the copy routine gets a
		// null dictionary; once hasError is true, later items keep only their default values.
		for(int x = 1; x < max + 1; x++) {
            obj = jsonArray.ObjectAtIndex(x);
            dict = obj instanceof TDictionary ? (TDictionary)obj : null;

            aInfo = new TModuleInfo();
            VarParameter errorParam = new VarParameter<>(Boolean.valueOf(hasError));
            this.ProcessOwnedItems$CopyDictToModuleInformation(dict, aInfo, errorParam);
            hasError = (Boolean)errorParam.Value;
            this.fModules.AddItem(aInfo);
		}

		// Previous-version data, set by action 4, is applied only after every item is in the list.
		this.ProcessPreviousVersions(this.fModules);
	}

    static void ProcessOwnedItems$ExtractServer(String aFullPath, VarParameter<String> resultString)
    {
        String output = "";

        short aPos = (short)zenroVio.__Global.POS("://", aFullPath);
        if (aPos > 0)
        {
            VarParameter pathParam = new VarParameter<>(aFullPath);
            zenroVio.__Global.DELETE(pathParam, 1, aPos + 2);
            aFullPath = (String)pathParam.Value;
        }

        aPos = (short)zenroVio.__Global.POS('/', aFullPath);
        if (aPos > 0)
        {
            output = zenroVio.__Global.COPY(aFullPath, 1, aPos - 1);
        }

        resultString.Value = output;
    }

	void ProcessOwnedItems$CopyDictToModuleInformation(TDictionary aDict, TModuleInfo aItem, @ValueTypeParameter VarParameter<Boolean> hasError)
	{
        int liHold = 0;
        TLongIntArray liArrayHold = null;
        TObjectArray bundledArray = null;
        String sHold = null;
        String uStrHold = null;
        TObject obj;
        TDictionary aChild;
        TModuleInfo aBundledInfo;
        int numBundled = 0;

        // Nothing is copied once hasError is set; the flag is shared with the recursive calls made
        // for bundled children.
        if( !hasError.Value.booleanValue() ){
            VarParameter idParam = new VarParameter<>(Integer.valueOf(liHold));
            boolean hasId = lanroRo.__Global.GetDictionaryNumberOK(aDict, "id", idParam);
            liHold = (Integer)idParam.Value;
            if( hasId ) {
                // The id is narrowed to a short when stored.
                aItem.modID = (short)liHold;
            }

            VarParameter nameParam = new VarParameter<>(uStrHold);
            boolean hasName = lanroRo.__Global.GetDictionaryUnicodeStringOK(aDict, "name", nameParam);
            uStrHold = (String)nameParam.Value;
            if( hasName ) {
                aItem.title = uStrHold;
            }

            VarParameter shortNameParam = new VarParameter<>(uStrHold);
            boolean hasShortName = lanroRo.__Global.GetDictionaryUnicodeStringOK(aDict, "shortName", shortNameParam);
            uStrHold = (String)shortNameParam.Value;
            if( hasShortName ) {
                aItem.shortName = uStrHold;
            }

            VarParameter supersedeParam = new VarParameter<>(liArrayHold);
            boolean hasSupersede = lanroRo.__Global.GetDictionaryTLongIntArrayObjectOK(aDict, "supersede_items", supersedeParam);
            liArrayHold = (TLongIntArray)supersedeParam.Value;
            if( hasSupersede ) {
                // Supersede and excluded lists are copied element by element into the item's own
                // arrays, using the source array's length.
                aItem.supercedeList.CopyFrom( liArrayHold, liArrayHold.NumLongInts() );
            }
            VarParameter excludedParam = new VarParameter<>(liArrayHold);
            boolean hasExcluded = lanroRo.__Global.GetDictionaryTLongIntArrayObjectOK(aDict, "excluded_future_items", excludedParam);
            liArrayHold = (TLongIntArray)excludedParam.Value;
            if( hasExcluded ) {
                aItem.excludedList.CopyFrom( liArrayHold, liArrayHold.NumLongInts() );
            }
            VarParameter bundledParam = new VarParameter<>(bundledArray);
            boolean hasBundled = lanroRo.__Global.GetDictionaryArrayOK$SN29p010TargetUtility$TDictionaryN16java$lang$StringN33RemObjects$Elements$System$StringN12MacTypes$StrBN30p010TargetUtility$TObjectArray(aDict, "bundled", bundledParam);
            bundledArray = (TObjectArray)bundledParam.Value;
            // Each bundled child gets a new TModuleInfo linked back through parentInfo and is
            // filled by this same routine, so nesting of any depth is copied.
            if( hasBundled ) {
                aItem.bundledItems = new TModuleInfoList(0);
                numBundled = bundledArray.NumObjects();
                for( int x = 1; x < numBundled + 1; x++ ) {
                    obj = bundledArray.ObjectAtIndex(x);
                    aChild = obj instanceof TDictionary ? (TDictionary)obj : null;
                    aBundledInfo = new TModuleInfo();
                    aBundledInfo.parentInfo = aItem;
                    this.ProcessOwnedItems$CopyDictToModuleInformation( aChild, aBundledInfo, hasError );
                    aItem.bundledItems.AddItem( aBundledInfo );
                }
            }
            // unix_time becomes the purchase time that CopyPackagesToDisplay$GetSortLocation uses
            // for date sorting.
            VarParameter timeParam = new VarParameter<>(Integer.valueOf(liHold));
            boolean hasTime = lanroRo.__Global.GetDictionaryNumberOK(aDict, "unix_time", timeParam);
            liHold = (Integer)timeParam.Value;
            if( hasTime ) {
                aItem.purchaseTime = liHold;
            }
            VarParameter pidParam = new VarParameter<>(uStrHold);
            boolean hasPid = lanroRo.__Global.GetDictionaryUnicodeStringOK(aDict, "pid", pidParam);
            uStrHold = (String)pidParam.Value;
            if( hasPid ) {
                // The product ID becomes the item code, and the name GetSafeFileName produces from
                // it becomes filename, which later names the zip to fetch and unzip.
                aItem.code = uStrHold;
                String aTempString = aItem.code;
                VarParameter safeNameParam = new VarParameter<>(aTempString);
                zalviVan.__Global.GetSafeFileName(safeNameParam);
                aTempString = (String)safeNameParam.Value;
                aItem.filename = aTempString;
            }
            
            VarParameter versionParam = new VarParameter<>(sHold);
            boolean hasVersion = lanroRo.__Global.GetDictionaryStringOK(aDict, "min_acc_ver", versionParam);
            sHold = (String)versionParam.Value;
            if( hasVersion ) {
                aItem.SetRequiredVersion(sHold);
            }
            
            VarParameter typeParam = new VarParameter<>(uStrHold);
            boolean hasType = lanroRo.__Global.GetDictionaryUnicodeStringOK(aDict, "product_type", typeParam);
            uStrHold = (String)typeParam.Value;
            if( hasType ) {
                // isModule is true only when product_type equals Modules.
                aItem.isModule = lanroRo.__Global.EqualUStrings(uStrHold, "Modules");
            }
            
            VarParameter filesParam = new VarParameter<>(Integer.valueOf(liHold));
            boolean hasFiles = lanroRo.__Global.GetDictionaryNumberOK(aDict, "downloadable_update_files", filesParam);
            liHold = (Integer)filesParam.Value;
            // A path of / plus filename plus .zip marks the item as downloadable, e.g. filename
            // Abc gives /Abc.zip. With 0 or no downloadable_update_files the path stays unset, and
            // the download and size code pass over the item.
            if( hasFiles && (liHold > 0) ) {
                aItem.path = zenroVio.__Global.CONCAT(new String[]{"/", aItem.filename, ".zip"});
            }
        }
	}
	
	public void ProcessAccountStatus(TObjectArray jsonArray)
	{
        TDictionary statusDict = null;
        TDictionary aDict = null;
        int id = 0;
        String sHold = null;
        String uuid = "";
        int theAPIStatus = 0;
        int liHold = 0;
        int numValidations = 0;
        int nextStatus = 0;
        double nextStatusTime = 0.0;
        boolean hasNewStatus = false;
        int theNewStatus = 0;
        TObject obj;
        boolean isOK;

        // Reads the custom_getStatus dictionary from the first element of the reply; without it
        // nothing is stored or sent.
        obj = jsonArray.ObjectAtIndex(1);
        TDictionary mainDict = obj instanceof TDictionary ? (TDictionary)obj : null;

        VarParameter statusDictParam = new VarParameter<>(statusDict);
        isOK = lanroRo.__Global.GetDictionaryDictionaryOK( mainDict, "custom_getStatus", statusDictParam );
        statusDict = (TDictionary)statusDictParam.Value;
        if( isOK ) {

            VarParameter idParam = new VarParameter<>(Integer.valueOf(liHold));
            boolean hasId = lanroRo.__Global.GetDictionaryNumberOK( statusDict, "id", idParam );
            liHold = (Integer)idParam.Value;
            if( hasId ) {
                id = liHold;
            }
            VarParameter uuidParam = new VarParameter<>(sHold);
            boolean hasUUID = lanroRo.__Global.GetDictionaryStringOK( statusDict, "uuid", uuidParam );
            sHold = (String)uuidParam.Value;
            if( hasUUID ) {
                uuid = sHold;
            }

            VarParameter statusParam = new VarParameter<>(Integer.valueOf(liHold));
            boolean hasStatus = lanroRo.__Global.GetDictionaryNumberOK( statusDict, "status_id", statusParam );
            liHold = (Integer)statusParam.Value;
            // The API status is reduced to its sign: positive gives 1, negative 2, zero 3. It
            // counts as new when it differs from the program's current account status, except that
            // a current status of 4 only changes on a new 3. E.g. status_id 5 with current status
            // 1 gives 1, not new.
            if( hasStatus ) {
                theAPIStatus = liHold;
                if( theAPIStatus > 0 ) {
                    theNewStatus = 1;
                }
                else if( theAPIStatus < 0 ) {
                    theNewStatus = 2;
                }
                else {
                    theNewStatus = 3;
                }
                hasNewStatus = (theNewStatus != torreVo.__Global.gTheProtoProgram.fAccountStatus);
                if( torreVo.__Global.gTheProtoProgram.fAccountStatus == 4 ) {
                    hasNewStatus = (theNewStatus == 3);
                }
            }
            VarParameter countParam = new VarParameter<>(Integer.valueOf(liHold));
            boolean hasCount = lanroRo.__Global.GetDictionaryNumberOK( statusDict, "verify_count", countParam );
            liHold = (Integer)countParam.Value;
            if( hasCount ) {
                numValidations = liHold;
            }
            VarParameter nextStatusParam = new VarParameter<>(Integer.valueOf(liHold));
            boolean hasNextStatus = lanroRo.__Global.GetDictionaryNumberOK( statusDict, "next_status_id", nextStatusParam );
            liHold = (Integer)nextStatusParam.Value;
            // next_status_id is reduced to its sign the same way; when it is missing nextStatus
            // stays 0 and no next status is reported.
            if( hasNextStatus ) {
                nextStatus = liHold;
                if( nextStatus > 0 ) {
                    nextStatus = 1;
                }
                else if( nextStatus < 0 ) {
                    nextStatus = 2;
                }
                else {
                    nextStatus = 3;
                }
            }
            VarParameter nextTimeParam = new VarParameter<>(Integer.valueOf(liHold));
            boolean hasNextTime = lanroRo.__Global.GetDictionaryNumberOK( statusDict, "next_status_time", nextTimeParam );
            liHold = (Integer)nextTimeParam.Value;
            if( hasNextTime ) {
                // next_status_time is read as seconds from 1970 and converted to the 2001-based
                // time.
                nextStatusTime = lanroRo.__Global.Get1970TimeAs2001((double)liHold);
            }

            // The reply is used only with a nonzero id, a non-empty uuid and a status_id present;
            // otherwise the method returns without storing or sending anything.
            boolean isValid = id != 0;
            if( isValid ) {
                isValid = !RemObjects.Elements.System.__Global.op_Equality(uuid, "");
            }
            if( isValid ) {
                isValid = theNewStatus != 0;
            }
            if( isValid ) {
                
                // A changed status is not reported yet: the values go into fActionsInfo and action
                // 11 goes to the front of the queue, so DoNextAction$VerifyAccountStatus runs next
                // and its handler sends document action 40 once the server confirms.
                if( hasNewStatus ) {
                    lanroRo.__Global.SetDictionaryNumber( this.fActionsInfo, "ei.id", id );
                    lanroRo.__Global.SetDictionaryString( this.fActionsInfo, "ei.uuid", uuid );

                    lanroRo.__Global.SetDictionaryNumber( this.fActionsInfo, "ei.status", theNewStatus );
                    lanroRo.__Global.SetDictionaryNumber( this.fActionsInfo, "ei.numvalidations", numValidations );
                    lanroRo.__Global.SetDictionaryNumber( this.fActionsInfo, "ei.nextstatus", nextStatus );
                    lanroRo.__Global.SetDictionaryDouble( this.fActionsInfo, "ei.nextstatustime", nextStatusTime );
                    this.fActionsQueue.InsertActionAtIndex( 11, 1 );
                }
                else {
                    // An unchanged status is sent to the document as action 40 straight away.
                    VarParameter dictParam = new VarParameter<>(aDict);
                    lanroRo.__Global.CreateDictionary(dictParam);
                    aDict = (TDictionary)dictParam.Value;
                    
                    lanroRo.__Global.SetDictionaryNumber( aDict, "accounts.api.status LONGINT", theNewStatus );
                    lanroRo.__Global.SetDictionaryString( aDict, "accounts.api.username Str", torreVo.__Global.gTheProtoProgram.fEasyInstallLoginName );
                    lanroRo.__Global.SetDictionaryNumber( aDict, "accounts.api.numValidations LONGINT", numValidations );
                    if( nextStatus > 0 ) {
                        lanroRo.__Global.SetDictionaryNumber( aDict, "accounts.api.nextStatus LONGINT", nextStatus );
                        lanroRo.__Global.SetDictionaryDouble( aDict, "accounts.api.nextStatusTime DOUBLE", nextStatusTime );
                    }

                    __Global.SendDocAction((short)40, aDict, this.fFromDoc);
                    aDict.Free();
                }
            }
        }
	}

	public void DownloadTheseItems(TUStrArray aArrayList)
	{
        TModuleInfo aFoundItem = null;
		
		// Returns without doing anything unless the user is an administrator.
		if( !p001Global.__Global.gUserIsAdministrator ) {
            return;
        }

		// Any earlier download list is freed and replaced by a new empty one, which
		// DownloadTheseItems$AddItemsAndChildrenToDownloads fills.
		if( this.fItemsToDownload != null ) {
            this.fItemsToDownload.Free();
            this.fItemsToDownload = null;
        }

		SettingsManager mySettingsManager = SettingsManager.GetInstance();
		// The downloads folder and the files-to-install folder come from managed folder slots 16
		// and 15; InstallModules reads the same slots.
		this.fDownloadsFolder = mySettingsManager.mManagedFoldersArray[16];
		this.fFilesToInstallFolder = mySettingsManager.mManagedFoldersArray[15];
		
		TModuleInfoList aModList;
		aModList = new TModuleInfoList(0);
		this.fItemsToDownload = aModList;
		
		short numItems = 0;
		String itemText;
        boolean found = false;
		int i = aArrayList.NumStrings();
		// Each requested string is matched against titles and codes in fModules, bundled children
		// included; strings with no match are skipped. numItems counts only the items actually
		// added.
		for( int iString = 1; iString < i+1; iString++ ) {
			itemText = aArrayList.StringAtIndex(iString);
			VarParameter foundItemParam = new VarParameter<>(aFoundItem);
			found = this.DownloadTheseItems$RecursivelyGetItemFromText(itemText, this.fModules, foundItemParam);
			aFoundItem = (TModuleInfo)foundItemParam.Value;
			if( found ) {
				VarParameter numItemsParam = new VarParameter<>(Short.valueOf(numItems));
				this.DownloadTheseItems$AddItemsAndChildrenToDownloads(aFoundItem, numItemsParam);
				numItems = (Short)numItemsParam.Value;
			}
		}	
		
		// The error is reset and the download counter starts at 0 before the download steps run.
		this.SetError((short)0);
		this.fCurrentDownload = 0;
		this.InitDownloadProgress(numItems);
		this.DownloadModulesQueue();
	}

	boolean DownloadTheseItems$CodeExistsInArray(String aCode, TModuleInfoList aArray)
	{
		short iIndex = 0;
		boolean found = false;

		if( aArray == null ) {
			return false;
		}
		// Depth-first search with 1-based indices that stops at the first match; a null list holds
		// nothing. An item's bundled children are searched only when its own code does not match.
		while( ( !found ) && ( iIndex < aArray.NumItems() ) ) {
			iIndex++;
			found = lanroRo.__Global.StringsAreEqual(aArray.GetItemCode(iIndex), aCode, false, false);
			if( aArray.ItemHasBundledItems(iIndex) && !found ) {
				found = this.DownloadTheseItems$CodeExistsInArray(aCode, aArray.GetItemBundledItems(iIndex));
			}
		}
		return found;
	}

	void DownloadTheseItems$AddItemsAndChildrenToDownloads(TModuleInfo aInfo, @ValueTypeParameter VarParameter<Short> outputNum)
	{
		// An item with a path is a download candidate and its children are not visited; an item
		// without a path is only a container whose bundled children are tried instead.
		if( !RemObjects.Elements.System.__Global.op_Equality(aInfo.path, null) && !RemObjects.Elements.System.__Global.op_Equality(aInfo.path, "") ) {
			boolean missingAll = true;
			boolean missingSome = false;
			VarParameter someParam = new VarParameter<>(Boolean.valueOf(missingSome));
			VarParameter allParam = new VarParameter<>(Boolean.valueOf(missingAll));
			this.CheckModuleInstallation(aInfo, false, someParam, allParam);
			missingSome = (Boolean)someParam.Value;

			// A candidate is added when some of its parts are not installed, its code is not
			// already in the list at any depth, and accIsNewEnough is set. A duplicate goes into
			// the list and the count rises by one, e.g. 2 becomes 3.
			boolean doDownload = missingSome && !this.DownloadTheseItems$CodeExistsInArray(aInfo.code, this.fItemsToDownload);
			if( doDownload ) {
				doDownload = aInfo.accIsNewEnough;
			}
			if( doDownload ) {
				outputNum.Value = (short)(outputNum.Value.shortValue() + 1);
				TModuleInfo aNewInfo = aInfo.Duplicate();
				this.fItemsToDownload.AddItem(aNewInfo);
			}
		}
		else if( aInfo.bundledItems != null ) {
			short numBundled = (short)aInfo.bundledItems.NumItems();
			for( short iIndex = 1; iIndex <= numBundled; iIndex++ ) {
				TModuleInfo bundledInfo = aInfo.bundledItems.GetItem(iIndex);
				this.DownloadTheseItems$AddItemsAndChildrenToDownloads(bundledInfo, outputNum);
			}
		}
	}

	boolean DownloadTheseItems$RecursivelyGetItemFromText(String aItem, TModuleInfoList aArray, VarParameter<TModuleInfo> aFoundItem)
	{
        boolean found = false;
		
		short iIndex = 0;
        TModuleInfo aInfo;
        TModuleInfoList bundledArray;
		// Returns the first match in list order, checking each item's title then its code before
		// descending into its bundled children. E.g. with items A (child B) and C, text matching
		// both B and C finds B, since A's children are searched before C.
		while( ( !found ) && ( iIndex < aArray.NumItems() ) ) {
			iIndex++;
			aInfo = aArray.GetItem(iIndex);
			found = lanroRo.__Global.StringsAreEqual(aItem, aInfo.title, false, false);
			if( !found ) {
				found = lanroRo.__Global.StringsAreEqual(aItem, aInfo.code, false, false);
			}
			if( found ) {
				aFoundItem.Value = aInfo;
			}
			else if( aInfo.bundledItems != null ) {
                bundledArray = aInfo.bundledItems;
				found = this.DownloadTheseItems$RecursivelyGetItemFromText( aItem, bundledArray, aFoundItem );
			}
		}
		return found;
	}

	@Override
	public void DownloadModulesProcessQueue()
	{
        TDictionary aDict = null;
		short anErr = 0;
        Object aPool = null;

		// Each call advances one step; an error jumps the step to 999, which reaches the base
		// class through the default branch.
		this.fCurrentDownloadWork++;
		if( this.IsError() ) {
            this.fCurrentDownloadWork = 999;
        }
		
		switch( this.fCurrentDownloadWork ) {

		case 2: {
			// At download 0, 10, 20 and so on the server choice restarts at 0 and then moves to
			// the next server, provided the server list is not empty.
			if( this.fCurrentDownload % 10 == 0 ) {
				this.fCurrentServer = 0;
				if( this.fServers.NumObjects() > 0 ) {
                    this.MoveToNextServer();
				}
			}

			String fileName, theName;

			fileName = this.fItemsToDownload.GetItemFileName(this.fCurrentDownload);
			theName = zenroVio.__Global.CONCAT(new String[]{fileName, ".zip"});
			
			TFile aFile = null;
			VarParameter errParam = new VarParameter<>(Short.valueOf(anErr));
			VarParameter fileParam = new VarParameter<>(aFile);
			// The target zip lives in the downloads folder. When the server cannot resume, the
			// existing file is cut to length 0 so the download starts from the first byte.
			zalviVan.__Global.CreateFileInFolderOK(theName, this.fDownloadsFolder, errParam, fileParam);
			anErr = (Short)errParam.Value;
			aFile = (TFile)fileParam.Value;
			// Start the download from scratch when the file can't be resumed
			if( anErr == 0 && !this.ServerCanResume() ) {
				boolean hasError = false;
				VarParameter openErrorParam = new VarParameter<>(Boolean.valueOf(hasError));
				zalviVan.__Global.OpenTFile(aFile, openErrorParam);
				hasError = (Boolean)openErrorParam.Value;
				if( !hasError ) {
					VarParameter sizeErrorParam = new VarParameter<>(Boolean.valueOf(hasError));
					zalviVan.__Global.SetFileSize(aFile, 0, false, sizeErrorParam);
				}
				zalviVan.__Global.CloseTFile(aFile, true);
			}

			// On error -43 on the normal path, a new file of type 18002 is made from the
			// reference.
			if( !this.fUseExternalDrive && anErr == -43 ) {
                VarParameter newFileParam = new VarParameter<>(aFile);
                zalviVan.__Global.GetNewFileFromRefFileOK(theName, 18002, aFile, 16, newFileParam);
                aFile = (TFile)newFileParam.Value;
            }

			TFile sourceFile = null;
			// With the external drive the zip is copied instead of downloaded, from a folder named
			// after the login name under the user files parent; mkdirs creates that folder if
			// needed.
			boolean doCopy = this.fUseExternalDrive;
			if( doCopy ) {
				anErr = 0;
                String s = RemObjects.Elements.System.__Global.op_Addition(RemObjects.Elements.System.__Global.op_Addition(p030Settings.__Global.gUserFilesParentFolder.fFileURI.getPath(), "/"), torreVo.__Global.gTheProtoProgram.fEasyInstallLoginName);
                File localJavaFolder = new File(s);
                localJavaFolder.mkdirs();
                TFile localFolder = new TFile(localJavaFolder);
				VarParameter localErrParam = new VarParameter<>(Short.valueOf(anErr));
				VarParameter sourceFileParam = new VarParameter<>(sourceFile);
				doCopy = zalviVan.__Global.CreateFileInFolderOK(theName, localFolder, localErrParam, sourceFileParam);
				anErr = (Short)localErrParam.Value;
				sourceFile = (TFile)sourceFileParam.Value;

    			Object[] localFolderPathArgs = {
    				localFolder.fFileURI.getPath()
    			};
    			AndroidLogger.Log(0, "accord-offline", String.format("localFolder: %s", localFolderPathArgs));

    			Object[] sourceFilePathArgs = {
    				sourceFile.fFileURI.getPath()
    			};
    			AndroidLogger.Log(0, "accord-offline", String.format("sourceFile: %s", sourceFilePathArgs));
			}
			// The copy runs only when the local file was found with no error.
			if( doCopy ) {
				doCopy = anErr == 0;
			}

			// The copy runs inside an autorelease pool, both file references are disposed, and the
			// method calls itself to advance straight to step 3, since no request is pending.
			if( doCopy ) {
                VarParameter poolParam = new VarParameter<>(aPool);
                lanroRo.__Global.OTInitAutoreleasePool(poolParam);
                aPool = poolParam.Value;

                p030Settings.__Global.CopyTFileWithFileTypeOK(sourceFile, aFile, 18002);
                VarParameter sourceDisposeParam = new VarParameter<>(sourceFile);
                zalviVan.__Global.DoDisposeTFile(sourceDisposeParam);
                sourceFile = (TFile)sourceDisposeParam.Value;
                VarParameter fileDisposeParam = new VarParameter<>(aFile);
                zalviVan.__Global.DoDisposeTFile(fileDisposeParam);
                aFile = (TFile)fileDisposeParam.Value;

                VarParameter releaseParam = new VarParameter<>(aPool);
                lanroRo.__Global.OTReleasePool(releaseParam);
                aPool = releaseParam.Value;

                this.DownloadModulesProcessQueue();
			}
			else {
				// URL: server, then /product_files/ for non-FTP or / for FTP, then for old
				// versions oldversions/name/version/, then name.zip. E.g. server srv, old item Abc
				// version 2 gives srv/product_files/oldversions/Abc/2/Abc.zip.
				String theServer = this.GetServerURL();
				String serverScheme = this.GetServerScheme();
				String theURL = theServer;
				if( !RemObjects.Elements.System.__Global.op_Equality(serverScheme, "FTP") ) {
                    theURL = zenroVio.__Global.CONCAT(new String[]{theURL, "/product_files/"});
                }
				else {
                    theURL = zenroVio.__Global.CONCAT(new String[]{theURL, "/"});
                }
				if( this.fItemsToDownload.GetItemIsOldVersion(this.fCurrentDownload) ) {
                    theURL = zenroVio.__Global.CONCAT(new String[]{theURL, "oldversions/", fileName, "/", this.fItemsToDownload.GetItemVersion(this.fCurrentDownload), "/"});
				}
				theURL = zenroVio.__Global.CONCAT(new String[]{theURL, theName});

				torreVo.__Global.ShowOptDebugStr(zenroVio.__Global.CONCAT(new String[]{"DownloadURLToFile ", theName, "   from ", theServer}));
				galdaLio.__Global.DownloadURLToFile(theURL, theServer, aFile, this, true, RemObjects.Elements.System.__Global.op_Equality(serverScheme, "FTP"));
			}
			break;
		}

		case 3: {
			// Step 3 reports progress: with the external drive the item count so far over the
			// total, otherwise a fixed 100 of 100. DownloadModulesQueue then moves on.
			VarParameter dictParam = new VarParameter<>(aDict);
			lanroRo.__Global.CreateDictionary(dictParam);
			aDict = (TDictionary)dictParam.Value;
			if( this.fUseExternalDrive ) {
				lanroRo.__Global.SetDictionaryNumber(aDict, "progress.update.current LONGINT", this.fCurrentDownload);
				lanroRo.__Global.SetDictionaryNumber(aDict, "progress.update.max LONGINT", this.fItemsToDownload.NumItems());
			}
			else {
				lanroRo.__Global.SetDictionaryNumber(aDict, "progress.update.current LONGINT", 100);
				lanroRo.__Global.SetDictionaryNumber(aDict, "progress.update.max LONGINT", 100);
			}
			__Global.SendDocAction((short)4, aDict, this.fFromDoc);
			aDict.Free();
			this.DownloadModulesQueue();
			break;
		}

		default:
			super.DownloadModulesProcessQueue();
			break;
			
		}
	}
	
	@Override
	public void DownloadFileSizes()
	{
		boolean found = false;
		
		// Looks for the first item that still needs a size and, on the network path, requests its
		// content length. DoNextAction is called here only when no item needs a size or local JSON
		// is in use; otherwise this method leaves the queue where it is.
		VarParameter foundParam = new VarParameter<>(Boolean.valueOf(found));
		this.DownloadFileSizes$LoopThroughArray(this.fModules, foundParam);
		found = (Boolean)foundParam.Value;
		if( !found || this.fHasLocalJSON ) {
            this.DoNextAction();
        }
	}
	
	void DownloadFileSizes$LoopThroughArray(TModuleInfoList aArray, @ValueTypeParameter VarParameter<Boolean> found)
	{
		short iIndex;
		TModuleInfoList bundledArray;
		TModuleInfo aInfo;

        boolean missingAll = false;
		
		// found is shared across the recursion, so the walk stops at the first item that qualifies
		// anywhere in the tree.
		if( ( aArray == null ) || found.Value.booleanValue() ) {
            return;
        }

		iIndex = 0;
		while( ( !found.Value.booleanValue() ) && ( iIndex < aArray.NumItems() ) ) {
			iIndex++;
			aInfo = aArray.GetItem(iIndex);

			// An item qualifies when it has a non-empty path, size 0 and some parts not installed;
			// an item that does not qualify has its bundled children searched instead.
			found.Value = ( !RemObjects.Elements.System.__Global.op_Equality(aInfo == null ? null : aInfo.path, null) ) && ( !RemObjects.Elements.System.__Global.op_Equality(aInfo.path, "") );
			if( found.Value.booleanValue() ) {
                found.Value = aInfo.size == 0;
            }
			if( found.Value.booleanValue() ) {
                boolean missingSome = false;
                VarParameter someParam = new VarParameter<>(Boolean.valueOf(missingSome));
                VarParameter allParam = new VarParameter<>(Boolean.valueOf(missingAll));
                this.CheckModuleInstallation(aInfo, false, someParam, allParam);
                missingSome = (Boolean)someParam.Value;
                missingAll = (Boolean)allParam.Value;
                found.Value = missingSome;
            }
			if( found.Value.booleanValue() ) {
                if( !this.fHasLocalJSON ) {
                    // The size request goes over https to the current server's product_files
                    // folder and is keyed by the item code.
                    String myURL = zenroVio.__Global.CONCAT(new String[]{"https://", this.GetServerURL(), "/product_files/", aInfo.filename, ".zip"});

                    galdaLio.__Global.DownloadURLPreFileContentLength(myURL, aInfo.code, this);
                }
			}
			else if( aInfo.bundledItems != null ) {
                bundledArray = aInfo.bundledItems;
                this.DownloadFileSizes$LoopThroughArray( bundledArray, found );
			}
		}
	}

	public void InstallModules()
	{
		boolean hasError = false;
        TModuleInstaller aInstaller;
		
		// Three stages run in order: unzip the downloaded archives into the files-to-install
		// folder, install the files found there, then delete the zips; a failed unzip skips the
		// last two. Document actions 9 and 4 come before the stages and 10 after them.
		aInstaller = new TModuleInstaller(this.fFromDoc, true, false);

		if( !hasError ) {
            __Global.SendDocAction((short)9, null, this.fFromDoc);
        }
		__Global.SendDocAction((short)4, null, this.fFromDoc);
		
		SettingsManager mySettingsManager;
		mySettingsManager = SettingsManager.GetInstance();
		this.fDownloadsFolder = mySettingsManager.mManagedFoldersArray[16];
		this.fFilesToInstallFolder = mySettingsManager.mManagedFoldersArray[15];
		
		if( !hasError ) {
			VarParameter errorParam = new VarParameter<>(Boolean.valueOf(hasError));
			this.InstallModules$DecompressDownloadedFiles(this.fItemsToDownload, errorParam);
			hasError = (Boolean)errorParam.Value;
        }
		if( !hasError ) {
            this.InstallModules$InstallModulesInFolder(aInstaller);
        }
        if( !hasError ) {
			VarParameter errorParam = new VarParameter<>(Boolean.valueOf(hasError));
			__Global.DeleteInstalledZips(this.fItemsToDownload, this, errorParam);
        }
		__Global.SendDocAction((short)10, null, this.fFromDoc);
		aInstaller.Free();
	}
	
	void InstallModules$DecompressDownloadedFiles(TModuleInfoList aModList, @ValueTypeParameter VarParameter<Boolean> hasError)
	{
        String downloadsLocation = null;

		VarParameter locationParam = new VarParameter<>(downloadsLocation);
		// Fails at once when the downloads folder path cannot be resolved.
		boolean pathOK = zalviVan.__Global.GetTFilePathNameOK( this.fDownloadsFolder, locationParam, false );
		downloadsLocation = (String)locationParam.Value;
		hasError.Value = !pathOK;
		if( !hasError.Value.booleanValue() ) {
            long i64FreeSpace;
            long i64UnzippedSize;
            String fileName, sFrom, sTo;
            SettingsManager mySettingsManager;

            mySettingsManager = SettingsManager.GetInstance();
            for( int iIndex = 1, max = aModList.NumItems(); iIndex < max + 1; iIndex++ ) {
                fileName = aModList.GetItemFileName(iIndex);
                // Source is the downloads folder path, separator, file name and .zip; destination
                // is managed folder slot 15.
                sFrom = this.fDownloadsFolder.fFileURI.getPath();
                sFrom = RemObjects.Elements.System.__Global.op_Addition(sFrom, zenroVio.__Global.kPathSeparator);
                sFrom = RemObjects.Elements.System.__Global.op_Addition(sFrom, fileName);
                sFrom = RemObjects.Elements.System.__Global.op_Addition(sFrom, ".zip");
                sTo = mySettingsManager.mManagedFoldersArray[15].fFileURI.getPath();

                // Stop when there isn't room for the unzipped contents
                i64FreeSpace = zalviVan.__Global.GetFreeSpaceInBytes(true);
                i64UnzippedSize = zalviVan.__Global.GetUnZippedSize(sFrom);
                // The check is per archive against current free space; e.g. 500 bytes free for 500
                // bytes of content fails, since equal counts as too little. Archives unzipped
                // before the failure stay unzipped.
                if( i64FreeSpace <= i64UnzippedSize ) {
                    hasError.Value = true;
                    return;
                }

                zalviVan.__Global.unZip(sFrom, sTo);

				// One progress message, document action 4, per unzipped archive.
				__Global.SendDocAction((short)4, null, this.fFromDoc);
            }
        }
    }
	
	void InstallModules$FindAndInstallModulesInFolder(short fileType, short findFileType, String desiredSuffix, int desiredFileType, TModuleInstaller aInstaller, AcArrayList<String> filesArray)
	{
        String theFileName;
        TFile theModule;
        boolean fileFound;
        short theErr = 0;
		
		// filesArray is reused between passes, so it is emptied first. Files matching
		// findFileType, the suffix and the file type are listed, then each file that opens is
		// installed with the given fileType.
		if( filesArray != null ) {
            filesArray.clear();
        }
		theModule = null;
		
		zalviVan.__Global.AddFilesInFolderToArrayFindFileType( this.fFilesToInstallFolder, findFileType, desiredSuffix, desiredFileType, filesArray, false );
		for( int iFileName = 1, max = filesArray.size(); iFileName < max+1; iFileName++ ) {
			__Global.SendDocAction((short)4, null, this.fFromDoc);
            // Loop indices are 1-based, so the list is read at iFileName-1.
            theFileName = filesArray.get(iFileName-1);

			VarParameter errParam = new VarParameter<>(Short.valueOf(theErr));
			VarParameter moduleParam = new VarParameter<>(theModule);
			fileFound = zalviVan.__Global.CreateFileInFolderOK(theFileName, this.fFilesToInstallFolder, errParam, moduleParam);
			theErr = (Short)errParam.Value;
			theModule = (TFile)moduleParam.Value;
			if( fileFound ) {
				VarParameter installParam = new VarParameter<>(theModule);
				aInstaller.InstallFile(fileType, installParam);
				theModule = (TFile)installParam.Value;
			}
		}
	}

	void InstallModules$InstallModulesInFolder(TModuleInstaller aInstaller)
	{
		short theFileType = 0;
        String theFileName;
        TFile theModule;
        short theErr = 0;
		boolean fileFound;

        int ignoreLong = 0;
        VersionInfoRec aVersionInfoRec = null;
        TextHeader headerInfo = null;
        boolean isSyntaxFile = false;

        theModule = null;

        AcArrayList<String> filesArray = new AcArrayList<>();
        filesArray.clear();

        // Pass one lists files of find type 20 and file type 18025; names ending atext install as
        // type 1 and names ending atool as type 2.
        zalviVan.__Global.AddFilesInFolderToArrayFindFileType( this.fFilesToInstallFolder, (short)20, "", 18025, filesArray, false );
        for( int iFileName = 1, max = filesArray.size(); iFileName < max + 1; iFileName++ ) {
            theFileName = filesArray.get(iFileName-1);
            // remove a trailing and a leading path separator
            if( RemObjects.Elements.System.__Global.op_Equality(theFileName.charAt(theFileName.length()-1), zenroVio.__Global.kPathSeparator) ) {
                VarParameter nameParam = new VarParameter<>(theFileName);
                zenroVio.__Global.DELETE(nameParam, theFileName.length(), 1);
                theFileName = (String)nameParam.Value;
            }
            if( RemObjects.Elements.System.__Global.op_Equality(theFileName.charAt(0), zenroVio.__Global.kPathSeparator) ) {
                VarParameter nameParam = new VarParameter<>(theFileName);
                zenroVio.__Global.DELETE(nameParam, 1, 1);
                theFileName = (String)nameParam.Value;
            }
            
            VarParameter errParam = new VarParameter<>(Short.valueOf(theErr));
            VarParameter moduleParam = new VarParameter<>(theModule);
            fileFound = zalviVan.__Global.CreateFileInFolderOK(theFileName, this.fFilesToInstallFolder, errParam, moduleParam);
            theErr = (Short)errParam.Value;
            theModule = (TFile)moduleParam.Value;
            // A name matching neither suffix keeps the type chosen for the previous file, 0 for
            // the first one.
            if( sybeVik.__Global.StrEndsIn(theFileName, "atext", false) ) {
                theFileType = 1;
            }
            else if( sybeVik.__Global.StrEndsIn(theFileName, "atool", false) ) {
                theFileType = 2;
            }
            // Install runs only when the file was created and the error is not -43.
            if( fileFound && (theErr != -43) ) {
                VarParameter installParam = new VarParameter<>(theModule);
                aInstaller.InstallFile(theFileType, installParam);
                theModule = (TFile)installParam.Value;
            }
        }
        
        filesArray.clear();

        // loop through the files, choosing the file type from each file's info
        zalviVan.__Global.AddFilesInFolderToArrayFindFileType( this.fFilesToInstallFolder, (short)12, "", 18010, filesArray, false );
		for( int iFileName = 1, max = filesArray.size(); iFileName < max + 1; iFileName++ ) {
			theFileName = filesArray.get(iFileName-1);
			__Global.SendDocAction((short)4, null, this.fFromDoc);
			VarParameter errParam = new VarParameter<>(Short.valueOf(theErr));
			VarParameter moduleParam = new VarParameter<>(theModule);
			fileFound = zalviVan.__Global.CreateFileInFolderOK(theFileName, this.fFilesToInstallFolder, errParam, moduleParam);
			theErr = (Short)errParam.Value;
			theModule = (TFile)moduleParam.Value;

            VarParameter versionParam = new VarParameter<>(aVersionInfoRec);
            VarParameter headerParam = new VarParameter<>(headerInfo);
            VarParameter ignoreParam = new VarParameter<>(Integer.valueOf(ignoreLong));
            VarParameter syntaxParam = new VarParameter<>(Boolean.valueOf(isSyntaxFile));
            boolean docInfoOK = p030Settings.__Global.GetDocInfoOK(theModule, true, versionParam, headerParam, ignoreParam, syntaxParam);
            aVersionInfoRec = (VersionInfoRec)versionParam.Value;
            headerInfo = (TextHeader)headerParam.Value;
            ignoreLong = (Integer)ignoreParam.Value;
            isSyntaxFile = (Boolean)syntaxParam.Value;

            if( docInfoOK ) {
                // Syntax files get 9. Otherwise document class 0 or 10 gives 1; 1, 3 or 11 gives
                // 2; 2 gives 8; anything else 15. A roots file is forced to 8, and unreadable
                // document info gives 15.
                if( isSyntaxFile ) {
                  theFileType = 9;   
                }
                else {
                    switch( (short)aVersionInfoRec.fDocClass ) {
                    case 0:
                    case 10:
                        theFileType = 1;
                        break;

                    case 1:
                    case 3:
                    case 11:
                        theFileType = 2;
                        break;

                    case 2:
                        theFileType = 8;
                        break;

                    default:
                        theFileType = 15;
                        break;
                    }
                    if( p030Settings.__Global.IsRootsFile(theFileName) ) {
                        theFileType = 8;
                    }
                }
            }
            else {
                theFileType = 15;
            }
            if( fileFound && (theErr != -43) ) {
                VarParameter installParam = new VarParameter<>(theModule);
                aInstaller.InstallFile(theFileType, installParam);
                theModule = (TFile)installParam.Value;
            }
		}
        
        // Pass three installs files of find type 22 as type 15 through the shared helper.
        this.InstallModules$FindAndInstallModulesInFolder((short)15, (short)22, "", 18025, aInstaller, filesArray);

		filesArray.clear();
    }

	@Override
	public void ProcessURLAction(short actionType, int bytes)
	{
		boolean isHandled = false;

        // Only action types 1 and 4 are considered; 4 sets error -1 first, so the result handler
        // skips parsing and the error branch runs. Of those, only data types 5 and 3 continue the
        // queue; everything else goes to the base class.
        if( actionType == 1 || actionType == 4 ) {
            if( actionType == 4 ) {
                this.SetError((short)-1);
            }
            short dataType = (short)galdaLio.__Global.gNetworkStream.dataType;
            if( dataType == 5 || dataType == 3 ) {
                isHandled = true;
                this.DoNextAction();
            }
        }

        if( !isHandled ) {
            super.ProcessURLAction(actionType, bytes);
        }
	}

	public TModuleInfoList CopyPackagesToDisplay(boolean showAllFiles)
	{
		// The work is done by a helper object that holds a reference back to this instance in
		// $self.
		TEasyInstallInfo$2 locals = new TEasyInstallInfo$2();
		locals.$self = this;
		return locals.CopyPackagesToDisplay$CopyThePackagesToDisplay(showAllFiles);
	}

	// Returns the index at which aItem is inserted into aList (1 = by title, 2 = by purchase date)
	static int CopyPackagesToDisplay$GetSortLocation(short aSortType, TModuleInfo aItem, TModuleInfoList aList)
	{
		// Titles are upper-cased on both sides before comparing, and String.compareTo then orders
		// them by character code.
		double aTime = aItem.purchaseTime;
		String aTitle = aItem.title;
		VarParameter titleParam = new VarParameter<>(aTitle);
		lanroRo.__Global.OTUpperString(titleParam, false);
		aTitle = (String)titleParam.Value;
		int aSortedIndex = 0;
		boolean doStop = false;
		// An empty list returns 0. Otherwise the scan stops at the first entry the new item
		// belongs before; reaching the last entry without stopping returns NumItems+1.
		if( aList.NumItems() > 0 ) {
			while( !doStop ) {
				aSortedIndex++;
				// By title, the item goes before the first greater title. E.g. list APPLE, MANGO
				// and new title kiwi: KIWI is not less than APPLE but is less than MANGO, so the
				// result is 2. A null new title stops at the first non-null title; null list
				// titles are passed over.
				if( aSortType == 1 ) {
					String aTest = aList.GetItemTitle(aSortedIndex);
					VarParameter testParam = new VarParameter<>(aTest);
					lanroRo.__Global.OTUpperString(testParam, false);
					aTest = (String)testParam.Value;
					if( aTitle == null && aTest == null ) {
						doStop = false;
					}
					else if( aTitle == null ) {
						doStop = true;
					}
					else if( aTest != null ) {
						doStop = aTitle.compareTo(aTest) < 0;
					}
					else {
						doStop = false;
					}
				}
				else if( aSortType == 2 ) {
					// By date, the item goes before the first entry with an earlier purchase time,
					// giving newest first. E.g. times 300, 200, 100 and new 250: index 1 keeps
					// going, index 2 stops, result 2. Any other sort type never stops early and
					// returns NumItems+1.
					doStop = !(aTime <= aList.GetItemPurchaseDate(aSortedIndex));
				}
				if( aSortedIndex == aList.NumItems() && !doStop ) {
					doStop = true;
					aSortedIndex++;
				}
			}
		}
		return aSortedIndex;
	}

	static boolean CopyPackagesToDisplay$FilterSpecificItems(TModuleInfo aInfo)
	{
		boolean doAdd = true;
		// Items whose code starts with either tested prefix, compared on the first 4 or 5
		// characters, are left out of the display list; all others are kept.
		if( RemObjects.Elements.System.__Global.op_Equality(zenroVio.__Global.COPY(aInfo.code, 1, 4), "iOS_")
				|| RemObjects.Elements.System.__Global.op_Equality(zenroVio.__Global.COPY(aInfo.code, 1, 5), "iOS2_") ) {
			doAdd = false;
		}
		return doAdd;
	}

	@Override
	public void DoHTTPRedownload()
	{
		short anErr = 0;
		// Rebuilds the same URL and target file as step 2 of DownloadModulesProcessQueue and
		// restarts the file download. Here the -43 fallback applies whether or not the external
		// drive is in use, and an existing file is not cut to zero first.
		String itemFileName = this.fItemsToDownload.GetItemFileName(this.fCurrentDownload);
		String fileName = zenroVio.__Global.CONCAT(new String[]{itemFileName, ".zip"});
		String theServer = this.GetServerURL();
		String serverScheme = this.GetServerScheme();
		String theURL = theServer;
		if( !RemObjects.Elements.System.__Global.op_Equality(serverScheme, "FTP") ) {
			theURL = zenroVio.__Global.CONCAT(new String[]{theURL, "/product_files/"});
		}
		else {
			theURL = zenroVio.__Global.CONCAT(new String[]{theURL, "/"});
		}
		if( this.fItemsToDownload.GetItemIsOldVersion(this.fCurrentDownload) ) {
			theURL = zenroVio.__Global.CONCAT(new String[]{theURL, "oldversions/", itemFileName, "/", this.fItemsToDownload.GetItemVersion(this.fCurrentDownload), "/"});
		}
		theURL = zenroVio.__Global.CONCAT(new String[]{theURL, fileName});

		TFile aFile = null;
		VarParameter errParam = new VarParameter<>(Short.valueOf(anErr));
		VarParameter fileParam = new VarParameter<>(aFile);
		zalviVan.__Global.CreateFileInFolderOK(fileName, this.fDownloadsFolder, errParam, fileParam);
		anErr = (Short)errParam.Value;
		aFile = (TFile)fileParam.Value;
		if( anErr == -43 ) {
			VarParameter newFileParam = new VarParameter<>(aFile);
			zalviVan.__Global.GetNewFileFromRefFileOK(fileName, 18002, aFile, 16, newFileParam);
			aFile = (TFile)newFileParam.Value;
		}
		galdaLio.__Global.DownloadURLToFile(theURL, theServer, aFile, this, true, RemObjects.Elements.System.__Global.op_Equality(serverScheme, "FTP"));
	}

	@Override
	public void ProcessServerInfo(TObjectArray jsonArray)
	{
		TDictionary serverInfo = null;
		TObjectArray theServers = null;
		// Server entries are taken from serverinfo.easyinstall only when there is no error and the
		// reply is a single element; the base handler then processes the same reply in every case.
		if( !this.IsError() && jsonArray.NumObjects() == 1 ) {
			TObject obj = jsonArray.ObjectAtIndex(1);
			TDictionary jsonDict = obj instanceof TDictionary ? (TDictionary)obj : null;
			VarParameter serverInfoParam = new VarParameter<>(serverInfo);
			boolean hasServerInfo = lanroRo.__Global.GetDictionaryDictionaryOK(jsonDict, "serverinfo", serverInfoParam);
			serverInfo = (TDictionary)serverInfoParam.Value;
			if( hasServerInfo ) {
				VarParameter serversParam = new VarParameter<>(theServers);
				boolean hasServers = lanroRo.__Global.GetDictionaryArrayOK$SN29p010TargetUtility$TDictionaryN16java$lang$StringN33RemObjects$Elements$System$StringN12MacTypes$StrBN30p010TargetUtility$TObjectArray(serverInfo, "easyinstall", serversParam);
				theServers = (TObjectArray)serversParam.Value;
				if( hasServers ) {
					this.ProcessServerItems(theServers);
				}
			}
		}
		super.ProcessServerInfo(jsonArray);
	}

	@Override
	public TObject.MetaClass GetMetaClass()
	{
		// Returns the shared MetaClass singleton.
		return TEasyInstallInfo.MetaClass.Instance;
	}

	/**
	 * Type descriptor for this class: ActualType reports the Java class and new__2 builds a fresh
	 * instance through the public constructor.
	 */
	public static class MetaClass extends TModuleHandler.MetaClass
	{
		/**
		 * Single shared instance; the protected constructor keeps outside code from creating more.
		 */
		public static final TEasyInstallInfo.MetaClass Instance = new TEasyInstallInfo.MetaClass();

		protected MetaClass() {}

		@Override
		public Class ActualType()
		{
			return TEasyInstallInfo.class;
		}

		@Override
		public Object new__2()
		{
			return new TEasyInstallInfo();
		}
	}
}
