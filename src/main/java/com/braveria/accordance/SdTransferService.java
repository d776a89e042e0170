package com.braveria.accordance;

import AndroidLogger.AndroidLogger;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import galveFen.SettingsManager;
import galveFen.StorageInfo;

/**
 * Moves the library (everything in the app's files folder) between the device and the SD card,
 * or removes what an unfinished move left behind, as a foreground service.
 *
 * Commands (Intent actions, __Global.kSdTransferCommand*): START with the task type extra
 * kSdTransferTaskType (kTransferDeviceToSd 0 or kTransferSdToDevice 1), START_CLEANUP_CORRUPT_FILES
 * with kCleanupCorruptDevice 2 or kCleanupCorruptSd 3, and CANCEL.
 *
 * A move copies every file to the other storage (a marker file there tells an unfinished copy),
 * switches SettingsIsUsingRemovableStorage, then removes the old copy. SettingsIsRunningSdTransfer
 * is set while a task runs.
 *
 * Local broadcasts (Intent action = message): kSdTransferMsgProgressUpdate with extras
 * kSdTransferMsgProgressUpdate (bytes done, long), kSdTransferMsgTotalSize (bytes in all, long),
 * kSdTransferMsgAction (what is being done, text) and kSdTransferTaskType; kSdCorruptionCleanupMsgBegin
 * when a clean-up starts; kSdTransferMsgCleanupComplete when a task has finished;
 * kSdTransferMsgCancelAndCleanupComplete when a move was cancelled (or failed) and its partial copy
 * removed; kSdTransferMsgCancelled when a clean-up was cancelled.
 */
public class SdTransferService extends Service {
    public static final String kTransferMarkerName = ".sdtransfer_incomplete";
    static final String kChannelId = "com.braveria.accordance.sdtransfer.notifications";

    /**
     * State of the task that runs, for SdTransferActivity when it is (re)opened.
     */
    public static volatile boolean fIsRunning;
    public static volatile int fTaskType;
    public static volatile long fBytesDone;
    public static volatile long fTotalBytes;
    public static volatile String fActionText = "";

    volatile boolean fCancelRequested;
    LocalBroadcastManager fBroadcaster;
    long fLastReportTime;

    @Override
    public void onCreate() {
        super.onCreate();
        fBroadcaster = LocalBroadcastManager.getInstance(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent theIntent, int flags, int startId) {
        String theAction = (theIntent != null) ? theIntent.getAction() : null;
        if (__Global.kSdTransferCommandCancel.equals(theAction)) {
            fCancelRequested = true;
            if (!fIsRunning)
                stopSelf();
        } else if ((__Global.kSdTransferCommandStart.equals(theAction)
                || __Global.kSdTransferCommandStartCleanupCorruptFiles.equals(theAction)) && !fIsRunning) {
            final int taskType = theIntent.getIntExtra(__Global.kSdTransferTaskType, __Global.kTransferDeviceToSd);
            fIsRunning = true;
            fCancelRequested = false;
            fTaskType = taskType;
            fBytesDone = 0;
            fTotalBytes = 0;
            fActionText = "";
            SetRunningPreference(true);
            startForeground(__Global.kSdTransferServiceNotificationId, BuildNotification());
            new Thread(new Runnable() {
                public void run() {
                    RunTask(taskType);
                }
            }, "SdTransfer").start();
        } else if (!fIsRunning) {
            stopSelf();
        }
        return START_NOT_STICKY;
    }

    void RunTask(int taskType) {
        String theResult;
        try {
            if ((taskType == __Global.kTransferDeviceToSd) || (taskType == __Global.kTransferSdToDevice))
                theResult = DoTransfer(taskType == __Global.kTransferDeviceToSd);
            else
                theResult = DoCleanup(taskType == __Global.kCleanupCorruptDevice);
        } catch (Throwable e) {
            AndroidLogger.Log(4, "accord-sdtransfer", "SD transfer failed: " + e.getMessage());
            theResult = __Global.kSdTransferMsgCancelAndCleanupComplete;
        }
        Finish(theResult);
    }

    static File DevicePath() {
        return new File(StorageInfo.GetInstance().GetDeviceStoragePath());
    }

    static File RemovablePath() {
        String thePath = StorageInfo.GetInstance().GetRemovableStoragePath();
        return (thePath != null) ? new File(thePath) : null;
    }

    /**
     * Copies the library, switches to the copy and removes the old one. Gives the message to
     * finish with.
     */
    String DoTransfer(boolean toSd) throws IOException {
        File deviceFolder = DevicePath();
        File sdFolder = RemovablePath();
        if (sdFolder == null)
            throw new IOException("no removable storage");
        File fromFolder = toSd ? deviceFolder : sdFolder;
        File toFolder = toSd ? sdFolder : deviceFolder;
        toFolder.mkdirs();
        File marker = new File(toFolder, kTransferMarkerName);
        marker.createNewFile();

        fTotalBytes = zalviVan.__Global.RecursiveSumFileSize(fromFolder);
        fBytesDone = 0;
        fActionText = toSd ? "Copying the library to the SD card" : "Copying the library to the device";
        Report(true);

        boolean copied;
        try {
            copied = CopyFolderContents(fromFolder, toFolder);
        } catch (IOException e) {
            AndroidLogger.Log(4, "accord-sdtransfer", "SD transfer copy failed: " + e.getMessage());
            copied = false;
        }
        if (!copied) {
            fActionText = "Removing the partial copy";
            Report(true);
            zalviVan.__Global.RecursiveDeleteFileOK(toFolder, false);
            return __Global.kSdTransferMsgCancelAndCleanupComplete;
        }

        // The copy is complete: use it from now on, then remove the old one.
        marker.delete();
        SettingsManager.GetInstance().SetPreference(SettingsManager.kSettingsIsUsingRemovableStorage, toSd);
        fActionText = "Removing the old copy";
        Report(true);
        zalviVan.__Global.RecursiveDeleteFileOK(fromFolder, false);
        return __Global.kSdTransferMsgCleanupComplete;
    }

    /**
     * Copies every file below fromFolder into toFolder; false when cancelled.
     */
    boolean CopyFolderContents(File fromFolder, File toFolder) throws IOException {
        File[] theFiles = fromFolder.listFiles();
        if (theFiles == null)
            return true;
        for (File aFile : theFiles) {
            if (fCancelRequested)
                return false;
            if (aFile.getName().equals(kTransferMarkerName))
                continue;
            File theCopy = new File(toFolder, aFile.getName());
            if (aFile.isDirectory()) {
                theCopy.mkdirs();
                if (!CopyFolderContents(aFile, theCopy))
                    return false;
            } else if (!CopyFile(aFile, theCopy)) {
                return false;
            }
        }
        return true;
    }

    boolean CopyFile(File fromFile, File toFile) throws IOException {
        byte[] theBuffer = new byte[64 * 1024];
        try (InputStream in = new FileInputStream(fromFile); OutputStream out = new FileOutputStream(toFile)) {
            int count;
            while ((count = in.read(theBuffer)) > 0) {
                if (fCancelRequested)
                    return false;
                out.write(theBuffer, 0, count);
                fBytesDone += count;
                Report(false);
            }
        }
        toFile.setLastModified(fromFile.lastModified());
        return true;
    }

    /**
     * Removes what an unfinished move left on the device (fromDevice) or the SD card.
     */
    String DoCleanup(boolean onDevice) {
        File theFolder = onDevice ? DevicePath() : RemovablePath();
        Broadcast(new Intent(__Global.kSdCorruptionCleanupMsgBegin).putExtra(__Global.kSdTransferTaskType, fTaskType));
        fActionText = onDevice ? "Removing the unfinished copy on the device" : "Removing the unfinished copy on the SD card";
        if (theFolder == null)
            return __Global.kSdTransferMsgCleanupComplete;
        File[] theFiles = theFolder.listFiles();
        fTotalBytes = (theFiles != null) ? theFiles.length : 0;
        fBytesDone = 0;
        Report(true);
        if (theFiles != null) {
            for (File aFile : theFiles) {
                if (fCancelRequested)
                    return __Global.kSdTransferMsgCancelled;
                // The marker goes last, so an interrupted clean-up is still seen as unfinished.
                if (!aFile.getName().equals(kTransferMarkerName))
                    zalviVan.__Global.RecursiveDeleteFileOK(aFile, true);
                fBytesDone++;
                Report(false);
            }
        }
        new File(theFolder, kTransferMarkerName).delete();
        return __Global.kSdTransferMsgCleanupComplete;
    }

    /**
     * Progress to the activity and the notification, at most about four times a second unless
     * forced.
     */
    void Report(boolean force) {
        long now = System.currentTimeMillis();
        if (!force && (now - fLastReportTime < 250))
            return;
        fLastReportTime = now;
        Intent theIntent = new Intent(__Global.kSdTransferMsgProgressUpdate);
        theIntent.putExtra(__Global.kSdTransferMsgProgressUpdate, fBytesDone);
        theIntent.putExtra(__Global.kSdTransferMsgTotalSize, fTotalBytes);
        theIntent.putExtra(__Global.kSdTransferMsgAction, fActionText);
        theIntent.putExtra(__Global.kSdTransferTaskType, fTaskType);
        Broadcast(theIntent);
        NotificationManager theManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        theManager.notify(__Global.kSdTransferServiceNotificationId, BuildNotification());
    }

    void Broadcast(Intent theIntent) {
        fBroadcaster.sendBroadcast(theIntent);
    }

    void Finish(String theMessage) {
        fIsRunning = false;
        SetRunningPreference(false);
        StorageInfo.Reset();
        Broadcast(new Intent(theMessage).putExtra(__Global.kSdTransferTaskType, fTaskType));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            stopForeground(STOP_FOREGROUND_REMOVE);
        else
            stopForeground(true);
        stopSelf();
    }

    void SetRunningPreference(boolean isRunning) {
        SettingsManager theSettingsManager = SettingsManager.GetInstance();
        theSettingsManager.PreferenceEditorCommit(
                theSettingsManager.GetPreferenceEditor().putBoolean(SettingsManager.kSettingsIsRunningSdTransfer, isRunning));
    }

    Notification BuildNotification() {
        NotificationManager theManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel theChannel = new NotificationChannel(kChannelId, "Moving the library",
                    NotificationManager.IMPORTANCE_LOW);
            theManager.createNotificationChannel(theChannel);
        }
        Intent theIntent = new Intent(this, SdTransferActivity.class);
        PendingIntent thePendingIntent = PendingIntent.getActivity(this, 0, theIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        int percent = (fTotalBytes > 0) ? (int) (100 * fBytesDone / fTotalBytes) : 0;
        return new NotificationCompat.Builder(this, kChannelId)
                .setSmallIcon(R.drawable.ic_statusbar_logo)
                .setContentTitle(fActionText.isEmpty() ? "Moving the library" : fActionText)
                .setProgress(100, percent, fTotalBytes == 0)
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .setContentIntent(thePendingIntent)
                .build();
    }
}
