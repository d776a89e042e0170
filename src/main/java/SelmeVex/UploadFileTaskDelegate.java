package SelmeVex;

import com.dropbox.core.v2.files.FileMetadata;

/**
 * Receives the Dropbox entry AsyncUploadFileTask made, or why the upload failed.
 */
public interface UploadFileTaskDelegate {
    void onUploadComplete(FileMetadata result);

    void onError(Exception e);
}
