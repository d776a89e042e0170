package SelmeVex;

import java.util.ArrayList;

/**
 * Told when a sync step ends: a file transfer (the file type and the task's index in the task
 * list) or the whole sync (the completed and the requested file-type flags). errors is null or
 * empty when nothing went wrong.
 */
public interface DropboxSyncCallback {
    void OnComplete(int results, int requestId, ArrayList<Exception> errors);
}
