/*
 * Runs a two-way sync of user highlight, bookmark and place files with Dropbox, driven by a
 * bitmask of filetypes. Sync resets the shared state, marks each requested type as building, shows
 * a progress dialog, clears the local merge folder and starts a remote folder listing for each
 * requested type. Each listing callback turns remote files, and local files not found remotely,
 * into DropboxSyncTask entries in fSyncTasks, then clears its building flag; whichever callback
 * finishes last runs ProcessAllSyncTasks. Each task becomes a download, an upload, a
 * download-merge-upload chain or a local delete, using its index in fSyncTasks as the request id.
 * When every task is marked done, HandleSyncCompleted saves the sync time if no error was
 * recorded, dismisses the dialog and reports to the caller.
 */
package SelmeVex;

import AndroidLogger.AndroidLogger;

import AppContext.AppContext;

import RemObjects.Elements.System.VarParameter;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.dropbox.core.android.Auth;
import com.dropbox.core.v2.files.FileMetadata;
import com.dropbox.core.v2.files.ListFolderResult;
import com.dropbox.core.v2.files.Metadata;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import zalviVan.TFile;

import galveFen.SettingsManager;

/**
 * Syncs user files with Dropbox. Each filetype is one bit of the sync flags (1, 2, 4, 8, 16, 32,
 * 64). A sync lists one remote folder per requested type, turns each remote file (and each local
 * file missing there) into a task, runs them all, and reports once every task is done.
 */
public class DropboxSync {
    /**
     * Tasks for the current sync. A task's index here is the request id passed to every download
     * and upload, and the completion handlers use it to find the task again, so entries must not
     * be removed or reordered while a sync runs.
     */
    ArrayList<DropboxSyncTask> fSyncTasks;
    /**
     * Errors gathered during a sync. It stays null until RecordError adds the first one, so
     * readers must check for both null and empty.
     */
    ArrayList<Exception> fExceptionsList;
    /**
     * The bitmask passed to Sync. It is handed back unchanged as the second argument of the final
     * callback.
     */
    int fRequestedSyncFlags;
    /**
     * OR of the filetypes with at least one successful download or upload. A requested type that
     * produced no tasks never sets its bit, so requesting 1 when no highlight file exists locally
     * or remotely reports 0.
     */
    int fCompletedSyncFlags;
    ProgressDialog fProgressDialog;
    /**
     * Filetype bit to "listing still running". determineSyncTypes sets a value for all seven bits,
     * and each listing callback sets its own entry to false, whether it succeeded or failed.
     */
    HashMap<Integer,Boolean> fIsBuildingSyncTasks;
    /**
     * Per filetype, local file name to status: 0 means the file exists only locally, and 1 means a
     * remote copy was also found. GetLocalFileStatus reports a name missing from the map as -1.
     */
    HashMap<Integer, HashMap<String,Integer>> fLocalFilesStatus;
    /**
     * Receives (completed flags, requested flags, errors) once all tasks are done.
     */
    DropboxSyncCallback fCallback;

    /**
     * Adds files to sync to fSyncTasks for a given filetype
     * @param filetype the file type to sync
     */
    void StartSyncForFiletype(int filetype){
        // The remote and local paths stay null for filetypes that have no case below.
        String remoteFolderPath = null;
        String localFolderPath = null;

        ArrayList<String> files;

        // Each known case first seeds fLocalFilesStatus with the local files at status 0, then
        // lists the remote folder. The listing callback compares remote names against that map, so
        // the seeding has to come first.
        switch (filetype) {
            case 1:
                //Highlights
                remoteFolderPath = zenroVio.__Global.kPathSeparator + "Highlights";
                localFolderPath = GetLocalPathForFiletype(1);

                //Init the fLocalFileStatus for this filetype to a new empty dictionary
                fLocalFilesStatus.put(filetype, new HashMap<String,Integer>());

                //Add the local highlight files
                files = zalviVan.__Global.GetFilenamesInFolder(SettingsManager.GetInstance().GetUserFolder(1), "hlt", true);
                if(files != null ){
                    for(String file: files){
                        UpdateLocalFileStatus(filetype, file, 0, true);
                    }
                }
                BuildSyncTasksForFiletype(filetype, remoteFolderPath, localFolderPath);
                return;
            case 4:
                remoteFolderPath = zenroVio.__Global.kPathSeparator + "Accordance Preferences";
                localFolderPath = GetLocalPathForFiletype(4);
                //init the fLocalFileStatus for this filetype
                fLocalFilesStatus.put(filetype, new HashMap<String,Integer>());
                //Add the local file My Places.apref
                files = zalviVan.__Global.GetFilenamesInFolder(SettingsManager.GetInstance().GetUserFolder(0), "apref", true);
                if(files != null ){
                    for(String file: files){
                        if(file.equalsIgnoreCase("My Places.apref")){
                            UpdateLocalFileStatus(filetype, file, 0, true);
                        }
                    }
                }
                BuildSyncTasksForFiletype(filetype, remoteFolderPath, localFolderPath);
                return;
            case 2:
                remoteFolderPath = zenroVio.__Global.kPathSeparator + "Accordance Preferences";
                localFolderPath = GetLocalPathForFiletype(2);
                //init the fLocalFileStatus for this filetype
                fLocalFilesStatus.put(filetype, new HashMap<String,Integer>());
                //Add the local bookmark file
                files = zalviVan.__Global.GetFilenamesInFolder(SettingsManager.GetInstance().GetUserFolder(0), "apref", true);
                if(files != null ){
                    for(String file: files){
                        if(file.equalsIgnoreCase("Bookmarks.apref")){
                            UpdateLocalFileStatus(filetype, file, 0, true);
                        }
                    }
                }
                BuildSyncTasksForFiletype(filetype, remoteFolderPath, localFolderPath);
                return;
            default:
                // The local-status map is not created for this filetype here, yet the listing
                // callback reads it.
                BuildSyncTasksForFiletype(filetype, remoteFolderPath, localFolderPath);
        }
    }

    /**
     * Downloads theFile into the folder localPath on a background task. Both outcomes call
     * callback with the filetype and the request id. On success the error list is null; on failure
     * the error is also stored in fExceptionsList, and a one-element list is passed on.
     */
    void DownloadFile(FileMetadata theFile, String localPath, int fileType, int requestId, DropboxSyncCallback callback){
        // Uses the client set up by DropboxClientFactory.Init in Sync, so this method relies on
        // Sync having run first.
        new AsyncDownloadFileTask(localPath, DropboxClientFactory.GetClient(), new DownloadFileTaskDelegate() {
            @Override
            public void onDownloadComplete(File result) {
                callback.OnComplete(fileType, requestId, null);
            }

            @Override
            public void onError(Exception e) {
                RecordError(e);
                ArrayList<Exception> errors = new ArrayList<Exception>();
                errors.add(e);
                callback.OnComplete(fileType, requestId, errors);
            }

        }).execute(theFile);
    }

    /**
     * Uploads the file at localFullPath into remoteFolderPath. It reports back the same way
     * DownloadFile does: a null list on success, or a one-element list plus a RecordError entry on
     * failure.
     */
    void UploadFile(String localFullPath, String remoteFolderPath, int fileType, int requestId, DropboxSyncCallback callback){
        new AsyncUploadFileTask(DropboxClientFactory.GetClient(), new UploadFileTaskDelegate() {
            @Override
            public void onUploadComplete(FileMetadata result) {
                callback.OnComplete(fileType, requestId, null);
            }

            @Override
            public void onError(Exception e) {
                RecordError(e);
                ArrayList<Exception> errors = new ArrayList<Exception>();
                errors.add(e);
                callback.OnComplete(fileType, requestId, errors);
            }

        }).execute(localFullPath, remoteFolderPath);
    }

    /**
     * Merges two copies of a file using the last successful sync time, or 0 if none was saved,
     * then copies file1 over file2. A failed copy is only logged and not added to fExceptionsList.
     * Filetypes other than 1, 2 and 4 are left untouched.
     */
    void MergeFiles(File file1, File file2, int fileType){
        Boolean hasError = false;
        // Zero is both the lookup default and the value used when no sync has ever finished
        // without errors.
        double lastSyncTime = 0;
        //Get the last sync date
        SettingsManager theSettingsManager = SettingsManager.GetInstance();
        // HandleSyncCompleted stores this value only after a sync with no recorded errors, so a
        // failed sync leaves the previous time for the next merge.
        lastSyncTime = theSettingsManager.GetPreference("DropboxLastSyncTime", lastSyncTime);

        switch (fileType){
            case 1:
                // file1 is the downloaded remote copy and file2 is the user's local file. The
                // VarParameter wraps hasError, which is not read afterwards.
                zalraRel.__Global.SyncHiliteFiles(new TFile(file1), new TFile(file2), lastSyncTime, new VarParameter<>(hasError));
                try {
                    // Once the copy succeeds, file2 has file1's contents. onSyncTaskFinished
                    // uploads file2, so what ends up remote is the result of this step.
                    zalviVan.__Global.CopyFileFromTo(file1.getAbsolutePath(), file2.getAbsolutePath());
                } catch (Exception e) {
                    AndroidLogger.Log(4, "accord-dbx", "Error copying hlt file (" + file1.getAbsolutePath() + "): " + e.getMessage());
                }
                break;
            case 2:
                elleNo.__Global.SyncBookmarkFiles(new TFile(file1), new TFile(file2), lastSyncTime, new VarParameter<>(hasError));
                try {
                    zalviVan.__Global.CopyFileFromTo(file1.getAbsolutePath(), file2.getAbsolutePath());
                } catch (Exception e) {
                    AndroidLogger.Log(4, "accord-dbx", "Error copying bookmarks file (" + file1.getAbsolutePath() + "): " + e.getMessage());
                }
                break;
            case 4:
                // The My Places merge takes no sync time, unlike highlights and bookmarks.
                elleNo.__Global.SyncMyPlacesFiles(new TFile(file1), new TFile(file2));
                try {
                    zalviVan.__Global.CopyFileFromTo(file1.getAbsolutePath(), file2.getAbsolutePath());
                } catch (Exception e) {
                    AndroidLogger.Log(4, "accord-dbx", "Error copying My Places file (" + file1.getAbsolutePath() + "): " + e.getMessage());
                }
                break;
        }
    }

    void BuildSyncTasksForFiletype(int fileType, String remoteFolderPath, String localFolderPath){
        // Each filetype lists its remote folder asynchronously. The success path and the failure
        // path both end by clearing this type's building flag, so a failed listing cannot stop the
        // other types from being processed.
        new AsyncListFoldersTask(DropboxClientFactory.GetClient(), new SynchTaskFromDirTaskDelegate() {
            @Override
            public void onSuccess(ListFolderResult result) {
                // Only the entries in this single result are read.
                List<Metadata> listmeta = result.getEntries();
                DropboxSyncTask task;

                //Create a task for each file in the remote folder
                for(Metadata metaitem : listmeta){
                    // Folder and deleted entries are skipped, since only FileMetadata carries file
                    // content to download.
                    if(!(metaitem instanceof FileMetadata)) {
                        continue;
                    }
                    // Both preference types list the same remote folder; each takes only its own file.
                    if((fileType == 2 && !metaitem.getName().equalsIgnoreCase("Bookmarks.apref")) || (fileType == 4 && !metaitem.getName().equalsIgnoreCase("My Places.apref"))) {
                        continue;
                    }
                    // taskStatus 0 is pending, 1 is in progress and 2 is done. taskType 0
                    // downloads directly, 1 uploads, 2 downloads for a merge and 3 deletes the
                    // local file.
                    task = new DropboxSyncTask();
                    task.dbxMetadata = (FileMetadata) metaitem;
                    task.fileType = fileType;
                    task.fileName = metaitem.getName();
                    task.taskStatus = 0;

                    // This expects StartSyncForFiletype to have created the map for task.fileType.
                    // Example: a remote "Notes.hlt" that is missing locally returns -1 and becomes
                    // a plain download. A remote "Bookmarks.apref" that exists locally returns 0
                    // and becomes a merge task.
                    int existingFileStatus = GetLocalFileStatus(task.fileType, task.fileName);
                    if(existingFileStatus == -1) {
                        // There's no existing local file, download it directly
                        task.taskType = 0;
                    } else {
                        // A local file exists, download into the local Dropbox folder for merging
                        task.taskType = 2;
                        // Moving the local entry to status 1 marks it as matched, so the upload
                        // loop below skips it. Passing false means a name that is not already
                        // local is never added.
                        UpdateLocalFileStatus(task.fileType, task.fileName, 1, false);
                    }
                    fSyncTasks.add(task);
                }
                // Local files with no copy on Dropbox (status still 0) are uploaded.
                for(String localName : fLocalFilesStatus.get(fileType).keySet()) {
                    if(GetLocalFileStatus(fileType, localName) == 0) {
                        task = new DropboxSyncTask();
                        task.fileType = fileType;
                        task.fileName = localName;
                        task.taskType = 1;
                        fSyncTasks.add(task);
                    }
                }
                // The flag is cleared only after this type's tasks are in fSyncTasks. The last
                // type to finish then sees AreAllSyncTasksBuilt return true and starts processing
                // with the full list.
                fIsBuildingSyncTasks.put(fileType, false);
                if(AreAllSyncTasksBuilt()) {
                    ProcessAllSyncTasks();
                }
            }

            @Override
            public void onFilesListFailed(Exception e) {
                // The listing error is recorded in fExceptionsList, so this sync will not save a
                // new last sync time.
                onFolderListFailed(e);
                fIsBuildingSyncTasks.put(fileType, false);
                if(AreAllSyncTasksBuilt()) {
                    ProcessAllSyncTasks();
                }
            }
        }).execute(remoteFolderPath);
    }

    void onFolderListFailed(Exception e) {
        RecordError(e);
        AndroidLogger.Log(4, "accord-dbx", "Failed to get folder list.");
    }

    void ProcessAllSyncTasks(){
        // When no type produced a task, this completes at once, and the callback reports the
        // requested flags with 0 completed.
        if(fSyncTasks.size() == 0) {
            //Let's finish things
            HandleSyncCompleted();
            return;
        } else {
            //Update the progress dialog, if set
            logAllSyncTasks();
            UpdateProgressMessage();

            String localPath = "";
            String remotePath = "";
            int taskType;
            DropboxSyncTask dbxSyncTask;
            // The loop index i is the request id. Downloads and uploads get it, and their
            // callbacks use it to mark the right task.
            int numItems = fSyncTasks.size();
            for(int i = 0;i< (numItems - 1) + 1;i++) {
                dbxSyncTask = (DropboxSyncTask)fSyncTasks.get(i);
                taskType = fSyncTasks.get(i).taskType;
                switch (taskType) {
                    case 0:
                        //Update the fSyncTask status to inprogress
                        fSyncTasks.get(i).taskStatus = 1;
                        //that's it, simple download
                        localPath = GetLocalPathForFiletype(dbxSyncTask.fileType);
                        DownloadFile(dbxSyncTask.dbxMetadata, localPath, dbxSyncTask.fileType, i,new DropboxSyncCallback() {
                            @Override
                            public void OnComplete(int results, int requestId, ArrayList<Exception> exceptions) {
                                onSyncTaskFinished(results, requestId, exceptions);
                            }
                        } );
                        break;
                    case 1:
                        //Update the fSyncTask status to inprogress
                        fSyncTasks.get(i).taskStatus = 1;
                        // The upload source is the user folder path plus the task's file name.
                        localPath = GetLocalPathForFiletype(dbxSyncTask.fileType) + zenroVio.__Global.kPathSeparator + dbxSyncTask.fileName;

                        //change to prepare upload
                        remotePath = GetRemotePathForFiletype(dbxSyncTask.fileType);

                        //Upload the file
                        UploadFile(localPath, remotePath, dbxSyncTask.fileType,i,new DropboxSyncCallback() {
                            @Override
                            public void OnComplete(int results, int requestId, ArrayList<Exception> exceptions) {
                                // Plain uploads need no merge step, so they go straight to the
                                // handler that marks the task done.
                                onSyncTaskFinishedAlt(results, requestId, exceptions);
                            }
                        });
                        break;
                    case 2:
                        fSyncTasks.get(i).taskStatus = 1;
                        //Download into the local Dropbox folder: ${Dropbox path}/PreferencesUser (or Highlights)
                        localPath = GetLocalDropboxPath() + zenroVio.__Global.kPathSeparator + GetLocalFolderNameForFiletype(dbxSyncTask.fileType);

                        DownloadFile(dbxSyncTask.dbxMetadata, localPath, dbxSyncTask.fileType, i, new DropboxSyncCallback() {
                            @Override
                            public void OnComplete(int results, int requestId, ArrayList<Exception> exceptions) {
                                onSyncTaskFinished(results, requestId, exceptions);
                            }
                        });
                        break;
                    case 3:
                        //Mark it as in process
                        fSyncTasks.get(i).taskStatus = 1;
                        //simple, just delete the file
                        localPath = GetLocalPathForFiletype(dbxSyncTask.fileType) + zenroVio.__Global.kPathSeparator + dbxSyncTask.fileName;
                        // The delete runs synchronously, so the task is marked done within this
                        // loop.
                        File deleteFile = new File(localPath);
                        if (deleteFile.exists()) {
                            deleteFile.delete();
                        }
                        fSyncTasks.get(i).taskStatus = 2;
                        break;
                }
            }
            // This covers tasks that finished inside the loop, such as deletes. While any
            // asynchronous task is still at status 1, the check returns without completing.
            CheckIfSyncCompleted();
        }
    }

    /**
     * Writes each task's toString at log level 0, once before dispatch.
     */
    void logAllSyncTasks(){
        if (fSyncTasks != null) {
            for (DropboxSyncTask task: fSyncTasks) {
                AndroidLogger.Log(0, "accord-dbx", task.toString());
            }
        }
    }

    void onSyncTaskFinished(int syncFlags, int requestId, ArrayList<Exception> exceptionList){
        // requestId is the task's index in fSyncTasks, fixed when the task was dispatched.
        DropboxSyncTask task = fSyncTasks.get(requestId);
        // Only a successful merge download continues to the merge. A failed one falls through to
        // be marked done without setting its flag.
        if(task.taskType == 2 && exceptionList == null) {
            // Merge the downloaded copy into the local file, then upload the result as the same task.
            String localPath = GetLocalPathForFiletype(task.fileType) + zenroVio.__Global.kPathSeparator + task.fileName;
            MergeFiles(new File(GetLocalDropboxPath() + zenroVio.__Global.kPathSeparator + GetLocalFolderNameForFiletype(task.fileType), task.fileName), new File(localPath), task.fileType);
            // The task keeps status 1 and its index while it is changed into an upload. The upload
            // then completes through onSyncTaskFinishedAlt, which marks it done, so the sync
            // cannot finish between the download and the upload.
            task.taskType = 1;
            UploadFile(localPath, GetRemotePathForFiletype(task.fileType), task.fileType, requestId, new DropboxSyncCallback() {
                @Override
                public void OnComplete(int results, int requestId, ArrayList<Exception> exceptions) {
                    onSyncTaskFinishedAlt(results, requestId, exceptions);
                }
            });
            return;
        }
        // syncFlags is the task's filetype, passed as the first callback argument. Example: a
        // highlight download that succeeds ORs in 1.
        if(exceptionList == null) fCompletedSyncFlags = fCompletedSyncFlags | syncFlags;
        fSyncTasks.get(requestId).taskStatus = 2;
        UpdateProgressMessage();
        CheckIfSyncCompleted();
    }

    /**
     * Completion handler for uploads, including the second half of a merge task. It sets the
     * filetype bit only on success, but marks the task done either way.
     */
    void onSyncTaskFinishedAlt(int syncFlags, int requestId, ArrayList<Exception> exceptionList){
        if(exceptionList == null) fCompletedSyncFlags = fCompletedSyncFlags | syncFlags;
        fSyncTasks.get(requestId).taskStatus = 2;
        UpdateProgressMessage();
        CheckIfSyncCompleted();
    }

    boolean AreAllSyncTasksCompleted(){
        // A missing or empty task list counts as complete.
        if (fSyncTasks == null || fSyncTasks.size() == 0) {
            return true;
        } else {
            for (DropboxSyncTask task : fSyncTasks) {
                if (task.taskStatus != 2) {
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * Counts tasks whose status is not 2. Pending tasks and in-progress tasks both count.
     */
    int GetNumSyncTasksRemaining(){
        int numRemaining = 0;
        if (fSyncTasks != null) {
            for (DropboxSyncTask task : fSyncTasks) {
                if (task.taskStatus != 2) {
                    numRemaining++;
                }
            }
        }
        return numRemaining;
    }

    /**
     * Gets whether or not all current sync tasks have been built. This should be called before attempting to process tasks
     * to ensure that all tasks have completed building
     * @return true is all tasks have been built, else false
     */
    boolean AreAllSyncTasksBuilt() {
        // A bit with no entry counts as not building. determineSyncTypes fills in all seven bits,
        // so an entry is missing only if the map changes after that.
        Boolean isBuildingBookmarks = fIsBuildingSyncTasks.get(2);
        isBuildingBookmarks = isBuildingBookmarks != null ? isBuildingBookmarks.booleanValue() : false;
        if(isBuildingBookmarks) {
            return false;
        }

        Boolean isBuildingPreferences = fIsBuildingSyncTasks.get(4);
        isBuildingPreferences = isBuildingPreferences != null ? isBuildingPreferences.booleanValue() : false;
        if (isBuildingPreferences) {
            return false;
        }

        Boolean isBuildingHighlights = fIsBuildingSyncTasks.get(1);
        isBuildingHighlights = isBuildingHighlights != null ? isBuildingHighlights.booleanValue() : false;
        if(isBuildingHighlights) {
            return false;
        }

        Boolean isBuildingLannaHebrewWordlist = fIsBuildingSyncTasks.get(64);
        isBuildingLannaHebrewWordlist = isBuildingLannaHebrewWordlist != null ? isBuildingLannaHebrewWordlist : false;
        if (isBuildingLannaHebrewWordlist) {
            return false;
        }

        Boolean isBuildingMacros = fIsBuildingSyncTasks.get(32);
        isBuildingMacros = isBuildingMacros != null ? isBuildingMacros.booleanValue() : false;
        if (isBuildingMacros) {
            return false;
        }

        Boolean isBuildingMorphologyFilters = fIsBuildingSyncTasks.get(8);
        isBuildingMorphologyFilters = isBuildingMorphologyFilters != null ? isBuildingMorphologyFilters.booleanValue() : false;
        if (isBuildingMorphologyFilters) {
            return false;
        }

        Boolean isBuildingPrefUser = fIsBuildingSyncTasks.get(16);
        isBuildingPrefUser = isBuildingPrefUser != null ? isBuildingPrefUser.booleanValue() : false;
        if(isBuildingPrefUser) {
            return false;
        }

        // Example: flags 5 starts listings for 4 and 1. The first callback to finish sees the
        // other still true and returns false, and only the second callback reaches this line.
        return true;
    }

    void CheckIfSyncCompleted(){
        // This can run from several callbacks, but it only acts once every task has status 2.
        if(AreAllSyncTasksCompleted()) {
            HandleSyncCompleted();
        }
    }

    void HandleSyncCompleted(){
        // Any recorded error, from a listing, download or upload, leaves the stored last sync time
        // unchanged, so the next merge still uses the older time.
        if(fExceptionsList == null || fExceptionsList.size() == 0){

            //If no errors occurred, save the system time as the last sync time
            //stored as a CFAbsoluteTime
            double syncTime = lanroRo.__Global.JavaTimeToCFAbsoluteTime(System.currentTimeMillis());
            SettingsManager theSettingsManager = SettingsManager.GetInstance();
            theSettingsManager.SetPreference("DropboxLastSyncTime", syncTime);
        }
        //Dismiss the progress dialog if set
        aldaLia.__Global.RunOnDiskIOThread(new Runnable() {
            @Override
            public void run() {
                if(fProgressDialog != null) {
                    fProgressDialog.dismiss();
                    fProgressDialog = null;
                }
                if(fCallback != null) {
                    // Example: flags 3 requested, with the highlight download succeeding and the
                    // bookmark upload failing, reports 1, 3 and a one-element list. The error list
                    // is null when nothing failed.
                    fCallback.OnComplete(fCompletedSyncFlags, fRequestedSyncFlags, fExceptionsList);
                }
            }
        });
    }

    void UpdateLocalFileStatus(int filetype, String filename, int status, boolean createIfNotExists){
        // The filetype's map must already exist. StartSyncForFiletype creates it for types 1, 2
        // and 4.
        HashMap<String,Integer> filesList = fLocalFilesStatus.get(filetype);
        // With createIfNotExists false, only names already in the map are changed. The listing
        // code relies on this to mark local files without adding remote-only ones.
        if(createIfNotExists || filesList.containsKey(filename)) {
            filesList.put(filename, status);
        }
    }

    int GetLocalFileStatus(int filetype, String filename){
        // Present with status 0 or 1 returns that value, a present name with a null value returns
        // 0, and an absent name returns -1.
        if(fLocalFilesStatus.get(filetype).containsKey(filename)) {
            Integer status = fLocalFilesStatus.get(filetype).get(filename);
            return status != null ? status.intValue() : 0;

        }
        return -1;
    }

    void UpdateProgressMessage(){
        // With no tasks, the dialog shows only "Syncing". This happens during the call from
        // InitProgressDialog, before any task exists.
        if(fSyncTasks == null || fSyncTasks.size() <= 0){
            if(fProgressDialog != null) {
                fProgressDialog.setMessage("Syncing");
            }
        } else {
            int count = GetNumSyncTasksRemaining();
            // Example: 3 tasks not yet at status 2 shows "Syncing", a line break and "3 tasks
            // remaining"; exactly 1 uses the singular wording. Every line here does nothing while
            // no dialog is set.
            if(count == 1){
                if(fProgressDialog != null) {
                    fProgressDialog.setMessage("Syncing" + System.lineSeparator() + "1 task remaining");
                }
            } else {
                if(fProgressDialog != null) {
                    fProgressDialog.setMessage("Syncing" + System.lineSeparator() + count + " tasks remaining");
                }
            }
        }
    }

    void RecordError(Exception e){
        // The list is created lazily, which is why readers treat null and empty the same.
        if(fExceptionsList == null) {
            fExceptionsList = new ArrayList<Exception>();
        }
        fExceptionsList.add(e);
    }

    String GetLocalDropboxPath(){
        SettingsManager theSettingsManager = SettingsManager.GetInstance();
        String localPath = theSettingsManager.GetFilesFolder().getAbsolutePath();
        // Uses the name of the second managed folder, so the merge folder is the files folder,
        // then that folder name, then "Dropbox".
        String accordFilesFolderName = theSettingsManager.mManagedFoldersArray[1].fFolderName;

        return localPath + zenroVio.__Global.kPathSeparator + accordFilesFolderName + zenroVio.__Global.kPathSeparator + "Dropbox";
    }


    String GetLocalFolderNameForFiletype(int fileType){
        // Types 1, 2 and 4 return a subfolder name. Any other type returns null.
        String Result = null;
        switch(fileType){
            case 1:
                return "Highlights";
            case 2:
            case 4:
                return "PreferencesUser";
        }
        return Result;
    }

    /**
     * Types 2 and 4 share user folder 0, so both preference files sync in and out of the same
     * local folder. Other types return null.
     */
    String GetLocalPathForFiletype(int fileType){
        String thePath = null;
        switch(fileType){
            case 1:
                thePath = SettingsManager.GetInstance().GetUserFolder(1).fFileURI.toString();
                return thePath;
            case 2:
            case 4:
                thePath = SettingsManager.GetInstance().GetUserFolder(0).fFileURI.toString();
                return thePath;
        }
        return thePath;
    }

    /**
     * These are the same remote folders StartSyncForFiletype lists, so uploads land in the folder
     * the listing reads. Other types return null.
     */
    String GetRemotePathForFiletype(int fileType){
        String thePath = null;
        switch(fileType){
            case 1:
                thePath = zenroVio.__Global.kPathSeparator + "Highlights";
                return thePath;
            case 2:
            case 4:
                thePath = zenroVio.__Global.kPathSeparator + "Accordance Preferences";
                return thePath;
        }
        return thePath;
    }

    void ClearLocalDropboxFolder(){
        // Sync calls this before any listing starts, so merge downloads never mix with copies left
        // from an earlier sync.
        File dbxFolder = new File(GetLocalDropboxPath());
        deleteDir(dbxFolder);
    }

    void deleteDir(File file) {
        // listFiles returns null for a plain file or a missing path, so the recursion stops at
        // leaves and the path itself is still passed to delete.
        File[] contents = file.listFiles();
        if (contents != null) {
            for (File f : contents) {
                deleteDir(f);
            }
        }
        file.delete();
    }
    /**
     * Authenticate the user and start the Dropbox OAuth authentication flow.
     */
    public void AuthenticateUser() {
        Auth.startOAuth2Authentication(AppContext.GetUIContext(), "YOUR_DROPBOX_APP_KEY");
    }

    /**
     * Retrieve the users access token from Dropbox
     * @return String containing the access token, or null or empty if none is available.
     */
    public String GetAccessToken() {
        // A saved token takes priority, and the authentication library is asked only when none was
        // saved.
        SettingsManager theSettingsManager = SettingsManager.GetInstance();
        String accessToken = theSettingsManager.GetPreference("DropboxAccessToken", "");
        if(accessToken.isEmpty()) {
            // This picks up the token from a finished OAuth flow started by AuthenticateUser. Only
            // a non-null, non-empty token is saved, so a later call tries the library again.
            accessToken = Auth.getOAuth2Token();
            if (accessToken != null && !accessToken.equals("")) {
                theSettingsManager.SetPreference("DropboxAccessToken", accessToken);
            }
        }
        return accessToken;
    }

    /**
     * Request all required permissions for the application. Permission result is returned to the activitie's
     * onRequestPermissionsResult() method.
     * @param theContext The Context for the current Activity
     */
    public void RequestRequiredPermissions(Context theContext) {
        // Request code 1 comes back to the Activity's onRequestPermissionsResult.
        if(!HasRequiredPermissions(theContext)) {
            String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};

            //needs write_external_storage
            ActivityCompat.requestPermissions(!(theContext instanceof Activity) ? null : (Activity)theContext,
                    permissions,
                    1);
        }
    }

    public void RequestRequiredPermissions(Fragment fromFragment){
        // Requesting through the Fragment sends the result to the Fragment's own
        // onRequestPermissionsResult instead of the Activity's.
        if(!HasRequiredPermissions(fromFragment.getActivity())) {
            String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};

            //needs write_external_storage
            fromFragment.requestPermissions(permissions, 1);
        }
    }

    /**
     * Check if all required permissions are met.
     * @param theContext The Context for the current Activity
     * @return true if all required permissionsa are set, otherwise false
     */
    public boolean HasRequiredPermissions(Context theContext) {

        // WRITE_EXTERNAL_STORAGE is the only permission checked.
        boolean hasPermissionToWriteExternalStorage =
                ContextCompat.checkSelfPermission(theContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;

        return hasPermissionToWriteExternalStorage;
    }


    /**
     * Start the sync process for the requested data.
     * @param syncFlags filetype values or'd together. If none are set, we'll just call on complete and return
     * @param callback the function that will be called when the sync is complete eith success or error code
     */
    public void Sync(int syncFlags, DropboxSyncCallback callback) {
        //Get the access token
        String accessToken = GetAccessToken();
        // A null token only logs and returns, and the callback is never called in that case.
        if(!RemObjects.Elements.System.__Global.op_Equality(accessToken, null)) {
            SyncParams syncParams = new SyncParams();
            syncParams.syncFlags = syncFlags;

            // Bits outside the seven known filetypes do not count. Example: 128 gives 0, so the
            // callback gets (0, -1, null) at once and no state changes.
            if(syncParams.AreAnyFlagsSet()) {
                //update the member vars
                fRequestedSyncFlags = syncParams.syncFlags;
                fCompletedSyncFlags = 0;
                fCallback = callback;

                //Init the cache for sync tasks
                fExceptionsList = null;
                // All per-sync state is replaced before determineSyncTypes writes into the new
                // building map, so nothing from a previous sync leaks in.
                fSyncTasks = new ArrayList<DropboxSyncTask>();
                fIsBuildingSyncTasks = new HashMap<Integer,Boolean>();
                fLocalFilesStatus = new HashMap<Integer, HashMap<String,Integer>>();

                determineSyncTypes();

                //init the progress spinner
                syncParams.InitProgressDialog();

                //set the token
                DropboxClientFactory.Init(accessToken);

                //blow away the local folder
                ClearLocalDropboxFolder();

                //begin the sync tasks
                startSyncs();
            } else {
                if(callback != null){
                    callback.OnComplete(0, -1, null);
                }
            }
        } else {
            AndroidLogger.Log(4, "accord-dbx", "Inavlid access token in SelmeVex.Sync");
        }
    }

    /**
     * Determine the types of tasks that need to be executed for an instance of sync.
     */
    void determineSyncTypes() {
        // Every bit gets an explicit true or false, so AreAllSyncTasksBuilt keeps returning false
        // until each requested listing has cleared its own entry.
        if((fRequestedSyncFlags & 2) > 0) {
            fIsBuildingSyncTasks.put(2, true);
        } else {
            fIsBuildingSyncTasks.put(2, false);
        }

        if((fRequestedSyncFlags & 4) > 0) {
            fIsBuildingSyncTasks.put(4, true);
        } else {
            fIsBuildingSyncTasks.put(4, false);
        }

        if((fRequestedSyncFlags & 1) > 0) {
            fIsBuildingSyncTasks.put(1, true);
        } else {
            fIsBuildingSyncTasks.put(1, false);
        }

        if((fRequestedSyncFlags & 64) > 0) {
            fIsBuildingSyncTasks.put(64, true);
        } else {
            fIsBuildingSyncTasks.put(64, false);
        }

        if((fRequestedSyncFlags & 32) > 0) {
            fIsBuildingSyncTasks.put(32, true);
        } else {
            fIsBuildingSyncTasks.put(32, false);
        }

        if((fRequestedSyncFlags & 8) > 0) {
            fIsBuildingSyncTasks.put(8, true);
        } else {
            fIsBuildingSyncTasks.put(8, false);
        }

        if((fRequestedSyncFlags & 16) > 0) {
            fIsBuildingSyncTasks.put(16, true);
        } else {
            fIsBuildingSyncTasks.put(16, false);
        }
    }

    /**
     * Initiate the sync operation for each filetype that should be synched.
     */
    void startSyncs(){
        // All building flags are set before the first listing starts, so an early callback cannot
        // find the map all false and start processing too soon. The call order matches the order
        // AreAllSyncTasksBuilt checks, but callbacks can finish in any order.
        if((fRequestedSyncFlags & 2) > 0){
            StartSyncForFiletype(2);
        }
        if((fRequestedSyncFlags & 4) > 0){
            StartSyncForFiletype(4);
        }
        if((fRequestedSyncFlags & 1) > 0){
            StartSyncForFiletype(1);
        }
        if((fRequestedSyncFlags & 64) > 0){
            StartSyncForFiletype(64);
        }
        if((fRequestedSyncFlags & 32) > 0){
            StartSyncForFiletype(32);
        }
        if((fRequestedSyncFlags & 8) > 0){
            StartSyncForFiletype(8);
        }
        if((fRequestedSyncFlags & 16) > 0){
            StartSyncForFiletype(16);
        }
    }

    /**
     * An inner class, so it reads and writes the outer sync's progress dialog and message.
     */
    public class SyncParams {
        public int syncFlags = 0;

        public SyncParams() {

        }

        /**
         * Initialize the ProgressDialog for a spinner
         */
        void InitProgressDialog() {
            // The dialog cannot be cancelled, so it stays up until HandleSyncCompleted dismisses
            // it.
            fProgressDialog = new ProgressDialog(AppContext.GetUIContext());
            fProgressDialog.setCancelable(false);
            UpdateProgressMessage();
            fProgressDialog.show();
        }

        /**
         * Returns a boolea value indicating if any sync filetypes are requested.
         * @return true if any filetypes were requested, othewise false.
         */
        boolean AreAnyFlagsSet() {
            //the filetypes handled by determineSyncTypes and startSyncs
            return (syncFlags & (1 | 2 | 4 | 8 | 16 | 32 | 64)) > 0;
        }
    }
}
