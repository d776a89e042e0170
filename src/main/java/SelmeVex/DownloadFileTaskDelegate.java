package SelmeVex;

import java.io.File;

/**
 * Receives the local file AsyncDownloadFileTask wrote, or why the download failed.
 */
public interface DownloadFileTaskDelegate {
    void onDownloadComplete(File result);

    void onError(Exception e);
}
