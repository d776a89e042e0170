package SelmeVex;

import android.os.AsyncTask;

import com.dropbox.core.v2.DbxClientV2;
import com.dropbox.core.v2.files.FileMetadata;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URI;

/**
 * Downloads one Dropbox file (execute(fileMetadata)) into the local folder fLocalPath, under the
 * file's name, in the background. The folder is made when missing; the file takes the time it was
 * last changed on Dropbox.
 */
public class AsyncDownloadFileTask extends AsyncTask<FileMetadata, Void, File> {
    final String fLocalPath;
    final DbxClientV2 fDbxClient;
    final DownloadFileTaskDelegate fDelegate;
    Exception fException;

    public AsyncDownloadFileTask(String localPath, DbxClientV2 dbxClient, DownloadFileTaskDelegate delegate) {
        super();
        fLocalPath = localPath;
        fDbxClient = dbxClient;
        fDelegate = delegate;
    }

    /**
     * The local folder: a plain path, or a path in URI form (a TFile's fFileURI, with %20 for a
     * space, or a file: URI).
     */
    static File GetLocalFolder(String localPath) {
        try {
            URI theURI = new URI(localPath);
            if (((theURI.getScheme() == null) || "file".equalsIgnoreCase(theURI.getScheme())) && (theURI.getPath() != null))
                return new File(theURI.getPath());
        } catch (Exception e) {
            // not in URI form: a plain path
        }
        return new File(localPath);
    }

    @Override
    protected File doInBackground(FileMetadata... params) {
        FileMetadata theMetadata = params[0];
        try {
            File theFolder = GetLocalFolder(fLocalPath);
            if (!theFolder.exists() && !theFolder.mkdirs())
                throw new IOException("Could not create the folder " + theFolder.getAbsolutePath());
            if (!theFolder.isDirectory())
                throw new IOException(theFolder.getAbsolutePath() + " is not a folder");

            File theFile = new File(theFolder, theMetadata.getName());
            File theTempFile = File.createTempFile("download", ".tmp", theFolder);
            try {
                try (OutputStream theOutput = new FileOutputStream(theTempFile)) {
                    fDbxClient.files().download(theMetadata.getPathLower(), theMetadata.getRev()).download(theOutput);
                }
                if (!theTempFile.renameTo(theFile))
                    throw new IOException("Could not replace " + theFile.getAbsolutePath());
            } catch (Exception e) {
                theTempFile.delete();
                throw e;
            }
            if (theMetadata.getServerModified() != null)
                theFile.setLastModified(theMetadata.getServerModified().getTime());
            return theFile;
        } catch (Exception e) {
            fException = e;
        }
        return null;
    }

    @Override
    protected void onPostExecute(File result) {
        super.onPostExecute(result);
        if ((fException != null) || (result == null))
            fDelegate.onError((fException != null) ? fException : new Exception("Download failed"));
        else
            fDelegate.onDownloadComplete(result);
    }
}
