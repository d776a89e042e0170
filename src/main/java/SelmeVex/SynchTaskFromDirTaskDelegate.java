package SelmeVex;

import com.dropbox.core.v2.files.ListFolderResult;

/**
 * Receives the listing of a Dropbox folder from AsyncListFoldersTask, or why it failed.
 */
public interface SynchTaskFromDirTaskDelegate {
    void onSuccess(ListFolderResult result);

    void onFilesListFailed(Exception e);
}
