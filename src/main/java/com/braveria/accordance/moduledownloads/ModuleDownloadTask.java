/*
 * Downloads and installs one module for ModuleDownloadService. The service fills in the public
 * fields and calls downloadModule on a network thread, which fetches the module URL into
 * downloadedZipFile and retries on failure. installModule then drives a ModuleInstallTask through
 * unzipping, installing and deleting the zip. Finally it counts the module as completed on the
 * service.
 */
package com.braveria.accordance.moduledownloads;

import AndroidLogger.AndroidLogger;

import java.io.BufferedInputStream;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import javax.net.ssl.HttpsURLConnection;

import zalviVan.TFile;

import obreDex.TModuleInstaller;

import galveFen.SettingsManager;

final class ModuleDownloadTask {
    public ModuleModel theModule;
    public ModuleDownloadService service;
    public URL                      javaNetURL;
    public HttpURLConnection        theURLConnection;
    public BufferedInputStream      theInputStream;
    public SettingsManager          settings;
    public TFile                    downloadedZipFile;
    public TFile                    installFolder;
    public int                      numBytes;
    public int                      iRetryCount;
    
    public ModuleDownloadTask()
    {

    }
    
    /**
     * Copies the stream into aFile in 1024-byte chunks and returns the byte count: 0 for an empty
     * stream, or -1 if anything throws; both streams are closed on every path.
     */
    int readStreamToFile(BufferedInputStream theStream, TFile aFile)
    {
        int iLen, totalLen = -1;
        FileOutputStream myFileOutputStream = null;
        try {
            myFileOutputStream = new FileOutputStream(aFile.fFileURI.getPath());
            byte[] myByteArray = new byte[1024];
            totalLen = 0;
            do
            {
                // read returns -1 at the end of the stream, which ends the loop without adding to
                // the total.
                iLen = theStream.read(myByteArray);
                if (iLen > 0)
                    totalLen += iLen;
                if (iLen > 0)
                    myFileOutputStream.write(myByteArray, 0, iLen);
            } while (iLen > 0);
            theStream.close();
            myFileOutputStream.close();
        } catch (Exception e) {
            totalLen = -1;
            AndroidLogger.Log(4,
                              "accord-networking",
                              String.format("Failed to read stream to file: %s",e.getMessage()));
        } finally {
            try {
                theStream.close();
            } catch (Exception ignored) {
            }
            try {
                if (myFileOutputStream != null)
                    myFileOutputStream.close();
            } catch (Exception ignored) {
            }
        }
        return totalLen;
    }
    
    void downloadModule()
    {
        // Publishes before the first attempt so listeners and the notification show this module as
        // in progress.
        service.PublishProgress();
        AndroidLogger.Log(1,
                "ModuleDownloadService",
                String.format("Downloading %d of %d", service.fNumCompleted + 1, service.fNumRequested));
        iRetryCount = 0;
        // Allows up to four attempts; each failed attempt increments iRetryCount and a success
        // breaks out, so three failures followed by a good read leave iRetryCount at 3.
        do {
            boolean errorOccurred = false;
            try {
                javaNetURL = new URL(galdaLio.__Global.MapServerURL(theModule.fUrl));
                URLConnection theConnection = javaNetURL.openConnection();
                // A non-HTTP connection leaves this null, so the next call throws and the attempt
                // counts as failed.
                theURLConnection = (theConnection instanceof HttpURLConnection) ? (HttpURLConnection) theConnection : null;
                theURLConnection.setReadTimeout(30000); // milliseconds
                theURLConnection.setConnectTimeout(30000); // milliseconds
                theURLConnection.setRequestMethod("GET");
                theURLConnection.setDoInput(true);
                theURLConnection.connect();
                theInputStream = new BufferedInputStream(theURLConnection.getInputStream());
                numBytes = readStreamToFile(theInputStream, downloadedZipFile);
            } catch (Exception e) {
                errorOccurred = true;
                AndroidLogger.Log(4,
                                  "accord-networking",
                                  String.format("Failed to download file from server (%s)",e.getMessage()));
            } finally {
                if (theURLConnection != null)
                    theURLConnection.disconnect();
            }
            // Success needs both no exception and a non-negative count from readStreamToFile,
            // which reports its own failures as -1 instead of throwing.
            if (!errorOccurred && (numBytes > -1))
                break;
            else
                iRetryCount++;
        } while (iRetryCount != 4);
    }

    public void installModule()
    {
        ModuleInstallTask installTask = new ModuleInstallTask();
        installTask.owner = this;
        installTask.hasError = false;
        installTask.installer = new TModuleInstaller(null, true, false);
        // Each step runs only if no earlier step set hasError, so running out of disk space during
        // the unzip skips the install and keeps the zip.
        if (!installTask.hasError)
            installTask.decompressZip();
        if (!installTask.hasError)
            installTask.installModulesInFolder();
        if (!installTask.hasError)
            installTask.deleteInstalledZip();
        // The installer is freed and the module counted as completed whether or not a step failed,
        // so the "n of m" totals still advance.
        installTask.installer.Free();
        installTask.owner.service.fNumCompleted++;
    }
}
