package galveFen;

import AppContext.AppContext;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Where the app can keep its files: the device (primary external) storage and, when the device has
 * one, removable storage such as an SD card. Both are the app's own folders there, as Android
 * reports them. The answers are looked up once; Reset makes the next GetInstance look again, for
 * example after a card was put in.
 */
public class StorageInfo {
    private static StorageInfo gInstance;

    private String fExternalStoragePath;
    private String fRemovableStoragePath;

    public static synchronized StorageInfo GetInstance() {
        if (gInstance == null)
            gInstance = new StorageInfo(AppContext.GetApplicationContext());
        return gInstance;
    }

    public static synchronized void Reset() {
        gInstance = null;
    }

    private StorageInfo(Context context) {
        File externalDir = context.getExternalFilesDir(null);
        File[] externalDirs = context.getExternalFilesDirs(null);
        fExternalStoragePath = (externalDir != null) ? externalDir.getAbsolutePath() : null;
        fRemovableStoragePath = null;
        if (externalDirs != null) {
            for (File aDir : externalDirs) {
                if ((fRemovableStoragePath == null) && (aDir != null) && IsRemovable(aDir))
                    fRemovableStoragePath = aDir.getAbsolutePath();
            }
        }
    }

    private static boolean IsRemovable(File aDir) {
        try {
            return Environment.isExternalStorageRemovable(aDir);
        } catch (IllegalArgumentException e) {
            // not a storage device Android knows
            return false;
        }
    }

    /**
     * The app's folder on removable storage, or null when there is no removable storage.
     */
    public String GetRemovableStoragePath() {
        return fRemovableStoragePath;
    }

    /**
     * The app's folder on the device's primary external storage, or null when it has none.
     */
    public String GetExternalStoragePath() {
        return fExternalStoragePath;
    }

    /**
     * The app's files folder on the device itself: the primary external folder when the app keeps
     * its files there, else the internal files folder.
     */
    public String GetDeviceStoragePath() {
        Context context = AppContext.GetApplicationContext();
        boolean usesExternal = SettingsManager.GetInstance().mbIsUsingExternalStorage;
        if (usesExternal && (fExternalStoragePath != null))
            return fExternalStoragePath;
        return context.getFilesDir().getAbsolutePath();
    }

    /**
     * True when there is removable storage and it is mounted for reading and writing.
     */
    public boolean IsRemovableStorageAvailable() {
        if (fRemovableStoragePath == null)
            return false;
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState(new File(fRemovableStoragePath)));
    }
}
