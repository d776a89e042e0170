package SelmeVex;

import com.dropbox.core.v2.files.FileMetadata;

/**
 * One file of a sync. taskType: 0 download, 1 upload, 2 download for merging, 3 delete the local
 * copy. taskStatus: 0 new, 1 running, 2 done. fileType is the sync flag of the file's kind (1
 * highlights, 2 bookmarks, 4 My Places, ...); dbxMetadata is the remote file.
 */
public class DropboxSyncTask {
    public String fileName;
    public int fileType;
    public int taskType;
    public int taskStatus;
    public FileMetadata dbxMetadata;

    public DropboxSyncTask() {
        fileName = "";
        fileType = 0;
        taskType = 0;
        taskStatus = 0;
        dbxMetadata = null;
    }

    @Override
    public String toString() {
        return String.format("DropboxSyncTask{fileName=%s, fileType=%d, taskType=%d, taskStatus=%d, path=%s}",
                fileName, fileType, taskType, taskStatus, (dbxMetadata != null) ? dbxMetadata.getPathDisplay() : null);
    }
}
