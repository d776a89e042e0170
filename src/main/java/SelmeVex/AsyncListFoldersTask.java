package SelmeVex;

import android.os.AsyncTask;

import com.dropbox.core.v2.DbxClientV2;
import com.dropbox.core.v2.files.ListFolderErrorException;
import com.dropbox.core.v2.files.ListFolderResult;
import com.dropbox.core.v2.files.Metadata;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists a Dropbox folder (execute(folderPath)) in the background. A listing that comes in
 * several parts is read to its end and handed over as one result; a missing folder gives an empty
 * one.
 */
public class AsyncListFoldersTask extends AsyncTask<String, Void, ListFolderResult> {
    final DbxClientV2 fDbxClient;
    final SynchTaskFromDirTaskDelegate fDelegate;
    Exception fException;

    public AsyncListFoldersTask(DbxClientV2 dbxClient, SynchTaskFromDirTaskDelegate delegate) {
        super();
        fDbxClient = dbxClient;
        fDelegate = delegate;
    }

    @Override
    protected ListFolderResult doInBackground(String... params) {
        try {
            ListFolderResult theResult = fDbxClient.files().listFolder(params[0]);
            if (!theResult.getHasMore())
                return theResult;
            List<Metadata> allEntries = new ArrayList<Metadata>(theResult.getEntries());
            while (theResult.getHasMore()) {
                theResult = fDbxClient.files().listFolderContinue(theResult.getCursor());
                allEntries.addAll(theResult.getEntries());
            }
            return new ListFolderResult(allEntries, theResult.getCursor(), false);
        } catch (ListFolderErrorException e) {
            // A folder not made on Dropbox yet (before the first upload) lists as empty.
            if (e.errorValue.isPath() && e.errorValue.getPathValue().isNotFound())
                return new ListFolderResult(new ArrayList<Metadata>(), params[0], false);
            fException = e;
        } catch (Exception e) {
            fException = e;
        }
        return null;
    }

    @Override
    protected void onPostExecute(ListFolderResult result) {
        super.onPostExecute(result);
        if ((fException != null) || (result == null))
            fDelegate.onFilesListFailed((fException != null) ? fException : new Exception("No folder listing"));
        else
            fDelegate.onSuccess(result);
    }
}
