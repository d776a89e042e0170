/*
 * Runs one upload off the main thread: doInBackground resolves the local file, builds the Dropbox
 * path and uploads it, keeping any failure in fException, and onPostExecute then gives the
 * delegate either the new file's metadata or that failure.
 */
package SelmeVex;

import android.os.AsyncTask;

import com.dropbox.core.v2.DbxClientV2;
import com.dropbox.core.v2.files.FileMetadata;
import com.dropbox.core.v2.files.WriteMode;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

/**
 * Uploads one local file (execute(localFilePath, remoteFolderPath)) into a Dropbox folder, under
 * its own name, in the background. A Dropbox file of that name is replaced.
 */
public class AsyncUploadFileTask extends AsyncTask<String, Void, FileMetadata> {
    final DbxClientV2 fDbxClient;
    final UploadFileTaskDelegate fDelegate;
    Exception fException;

    public AsyncUploadFileTask(DbxClientV2 dbxClient, UploadFileTaskDelegate delegate) {
        super();
        fDbxClient = dbxClient;
        fDelegate = delegate;
    }

    @Override
    protected FileMetadata doInBackground(String... params) {
        String localPath = params[0];
        // A missing or null second argument means the Dropbox root, so the path becomes "/" plus
        // the file name.
        String remoteFolder = (params.length > 1 && params[1] != null) ? params[1] : "";
        try {
            // Reuses the download task's path parser, so a plain path and a URI-form path (with
            // %20 for a space) both resolve.
            File theFile = AsyncDownloadFileTask.GetLocalFolder(localPath);
            if (!theFile.isFile())
                throw new FileNotFoundException(theFile.getAbsolutePath());
            // Trailing slashes are stripped so the join adds exactly one: "/Highlights/" and
            // "a.hlt" give "/Highlights/a.hlt".
            while (remoteFolder.endsWith("/"))
                remoteFolder = remoteFolder.substring(0, remoteFolder.length() - 1);
            String remotePath = remoteFolder + "/" + theFile.getName();
            try (InputStream theInput = new FileInputStream(theFile)) {
                return fDbxClient.files().uploadBuilder(remotePath)
                        .withMode(WriteMode.OVERWRITE)
                        .uploadAndFinish(theInput);
            }
        } catch (Exception e) {
            // Kept rather than thrown, so onPostExecute can report it to the delegate.
            fException = e;
        }
        return null;
    }

    @Override
    protected void onPostExecute(FileMetadata result) {
        super.onPostExecute(result);
        if ((fException != null) || (result == null))
            fDelegate.onError((fException != null) ? fException : new Exception("Upload failed"));
        else
            fDelegate.onUploadComplete(result);
    }
}
