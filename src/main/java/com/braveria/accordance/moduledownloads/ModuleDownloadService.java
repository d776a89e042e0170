/*
 * Queues module downloads in a foreground service and runs them one at a time. Download and
 * DownloadFreeStarterModules send start intents, and onStartCommand turns each one into a
 * ModuleModel for AddModuleToQueue. AddModuleToQueue starts ProcessQueue only when no run is
 * already active. ProcessQueue downloads one module on a network thread, then posts a progress
 * update and the next ProcessQueue call back to the main looper, and stops the service once the
 * queue is empty. fNumRequested, fNumCompleted and fCurrentModule are shared with
 * ModuleDownloadTask and feed both the progress broadcast and the notification.
 */
package com.braveria.accordance.moduledownloads;

import AppContext.AppContext;

import RemObjects.Elements.System.VarParameter;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.braveria.accordance.R;

import java.util.concurrent.LinkedBlockingQueue;

import zalviVan.TFile;

import galveFen.SettingsManager;

public class ModuleDownloadService extends Service {
    LocalBroadcastManager fBroadcaster;
    LinkedBlockingQueue<ModuleModel> fModuleQueue;
    String fCurrentModule;
    /**
     * Set while a module is in flight so AddModuleToQueue does not start a second ProcessQueue
     * chain; it is cleared only when ProcessQueue finds the queue empty.
     */
    boolean fIsProcessingQueue;
    int fNumRequested;
    int fNumCompleted;
    /**
     * Static, so it holds across service instances; it marks a starter batch so the preference can
     * be set once the queue drains, and it is cleared if a zip file cannot be created.
     */
    static boolean fIsDownloadingFreeStarterModules;

    public static void Download(String theModuleAbbrv, String theModuleUrl)
    {
        Context theContext = AppContext.GetApplicationContext();

        Intent theIntent = new Intent(theContext, ModuleDownloadService.class);
        theIntent.setPackage(theContext.getPackageName());
        theIntent.setAction("com.braveria.accordance.moduledownloads.Start");
        theIntent.putExtra("ModuleAbbrv", theModuleAbbrv);
        theIntent.putExtra("ModuleUrl", theModuleUrl);

        // From API 26 a background start must go through startForegroundService, which requires
        // the service to call startForeground soon afterwards; BuildNotification in onStartCommand
        // makes that call.
        if (Build.VERSION.SDK_INT >= 26)
            theContext.startForegroundService(theIntent);
        else
            theContext.startService(theIntent);
    }

    static String getStarterModuleUrl(String theFileName)
    {
        return zenroVio.__Global.CONCAT(new String[] {"https://downloads.example/product_files/", theFileName});
    }

    public static void DownloadFreeStarterModules()
    {
        // The flag is set before any intent is sent, so it is already true whichever request ends
        // up emptying the queue.
        fIsDownloadingFreeStarterModules = true;
        Download("Outlines", getStarterModuleUrl("outlines.zip"));
        Download("HMT-DEMO", getStarterModuleUrl("hmt_demo.zip"));
        Download("GNT-DEMO", getStarterModuleUrl("gnt_demo.zip"));
        Download("WEB", getStarterModuleUrl("web.zip"));
        Download("BiblicalTraining.org", getStarterModuleUrl("biblicaltraining_org.zip"));
        Download("PhotoGuide Sampler", getStarterModuleUrl("photoguide_sampler.zip"));
    }

    @Override
    public void onCreate() {
        super.onCreate();

        fBroadcaster = LocalBroadcastManager.getInstance(this);
        // The counters are reset only when a new service instance is created, so requests that
        // arrive while one is running add to the same "n of m" totals.
        fNumRequested = fNumCompleted = 0;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent theIntent, int flags, int startId)
    {
        String theModuleAbbrv = theIntent.getStringExtra("ModuleAbbrv");
        String theModuleUrl = theIntent.getStringExtra("ModuleUrl");

        ModuleModel theModule = new ModuleModel(theModuleAbbrv, theModuleUrl);
        AddModuleToQueue(theModule);
        BuildNotification();
        // If the process is killed, the system restarts the service and redelivers the last
        // intent, so that module is queued again.
        return Service.START_REDELIVER_INTENT;
    }

    void AddModuleToQueue(ModuleModel theModule)
    {
        try {
            if (fModuleQueue == null)
                fModuleQueue = new LinkedBlockingQueue<ModuleModel>();
            // LinkedBlockingQueue is unbounded here, so put does not block; the catch only handles
            // an interrupt.
            fModuleQueue.put(theModule);
            fNumRequested++;

            if (!fIsProcessingQueue)
            {
                fIsProcessingQueue = true;
                // Only the first request starts processing; later ones just enqueue and are picked
                // up by the chained ProcessQueue calls.
                ProcessQueue();
            }
        } catch (InterruptedException e) {
            // pass an interruption on unchanged
            throw rethrow(e);
        }
    }

    void ProcessQueue()
    {
        if (fModuleQueue == null)
            fModuleQueue = new LinkedBlockingQueue<ModuleModel>();

        ModuleModel nextModule = fModuleQueue.poll();
        if (nextModule == null) // queue is empty
        {
            fIsProcessingQueue = false;
            if (fIsDownloadingFreeStarterModules)
            {
                SettingsManager.GetInstance().SetPreference("SettingsHasInstalledFreeStarterModules", true);
                fIsDownloadingFreeStarterModules = false;
            }
            // Stops the service after the last module; a later Download call starts it again with
            // fresh counters.
            stopSelf();
        }
        else {
            fCurrentModule = nextModule.fAbbrv;
            // download and install the module, then move on to the next one
            Runnable aRunnable = () -> {
                DownloadAndInstallModule(nextModule);

                Runnable ColboardModuneInstalledEvent = () -> {
                    PublishProgress();
                    ProcessQueue();
                };
                // The progress update and the next ProcessQueue are posted to the main looper, so
                // queue state and notification updates happen there rather than on the network
                // thread.
                Handler mainHandler = new Handler(getApplicationContext().getMainLooper());
                mainHandler.post(ColboardModuneInstalledEvent);
            };
            aldaLia.__Global.RunOnNetworkThread(aRunnable);
        }
    }

    void DownloadAndInstallModule(ModuleModel theModule)
    {
        ModuleDownloadTask theTask = new ModuleDownloadTask();
        theTask.service = this;
        theTask.theModule = theModule;
        theTask.settings = SettingsManager.GetInstance();
        // installFolder and downloadsFolder are taken from fixed slots of the settings' managed
        // folder array.
        theTask.installFolder = theTask.settings.mManagedFoldersArray[15];
        TFile downloadsFolder = theTask.settings.mManagedFoldersArray[16];

        // create the zip file in the downloads folder
        String theZipName = RemObjects.Elements.System.__Global.op_Addition(theTask.theModule.fAbbrv, ".zip");
        VarParameter<Short> errParam = new VarParameter<>((short) 0);
        VarParameter<TFile> fileParam = new VarParameter<>(theTask.downloadedZipFile);
        // The zip is named after the module abbreviation, so "WEB" gives "WEB.zip";
        // CreateFileInFolderOK returns the file handle through fileParam.
        boolean fileCreated = zalviVan.__Global.CreateFileInFolderOK(theZipName, downloadsFolder, errParam, fileParam);
        theTask.downloadedZipFile = fileParam.Value;

        // If the zip cannot be created, the module is skipped and the starter flag is cleared, so
        // the starter preference is not set for this batch.
        if (fileCreated)
        {
            theTask.downloadModule();
            aldaLia.__Global.RunOnDiskIOThread(() -> theTask.installModule());
        }
        else
            fIsDownloadingFreeStarterModules = false;
    }

    void PublishProgress()
    {
        // A local broadcast that carries the current module and both counters to in-app listeners.
        Intent theIntent = new Intent("com.braveria.accordance.moduledownloads.action");
        theIntent.putExtra("com.braveria.accordance.moduledownloads.action.currentmodule", fCurrentModule);
        theIntent.putExtra("com.braveria.accordance.moduledownloads.action.numrequested", fNumRequested);
        theIntent.putExtra("com.braveria.accordance.moduledownloads.action.numcompleted", fNumCompleted);
        fBroadcaster.sendBroadcast(theIntent);

        BuildNotification();
    }

    void BuildNotification()
    {
        // Default notification builder
        InitNotificationChannels();
        Context theContext = getApplicationContext();
        NotificationCompat.Builder aBuilder = new NotificationCompat.Builder(theContext, "com.braveria.accordance.moduledownloads.notifications");
        aBuilder.setContentTitle("Downloading Free Resources");
        // The module being worked on is shown as one past the completed count; with 6 requested
        // and 2 completed the text reads "(3 of 6)".
        aBuilder.setContentText(String.format("%s (%d of %d)", fCurrentModule, fNumCompleted+1, fNumRequested));
        aBuilder.setSmallIcon(R.drawable.ic_statusbar_logo);
        aBuilder.setVisibility(NotificationCompat.VISIBILITY_PRIVATE);
        Notification aNotification = aBuilder.build();
        // Each call replaces the notification under the same id and keeps the service in the
        // foreground.
        startForeground(7777, aNotification);
    }

    void InitNotificationChannels()
    {
        // Notification channels exist only from API 26; calling this on every update is allowed
        // because creating a channel id that already exists does not replace it.
        if (Build.VERSION.SDK_INT >= 26) {
            Context theContext = getApplicationContext();
            String channelName = "Module Downloads";
            String channelDesc = "Reports progress for module downloads";
            Object theService = theContext.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationManager aNotificationManager = (theService instanceof NotificationManager) ? (NotificationManager) theService : null;
            NotificationChannel aChannel =
                new NotificationChannel("com.braveria.accordance.moduledownloads.notifications",
                                        channelName,
                                        NotificationManager.IMPORTANCE_LOW);
            aChannel.setDescription(channelDesc);
            aChannel.enableVibration(false);
            aNotificationManager.createNotificationChannel(aChannel);
        }
    }

    /**
     * Throws the given exception unchecked through the generic cast, so a checked
     * InterruptedException can leave AddModuleToQueue without being declared; the return type lets
     * callers write throw rethrow(e).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
