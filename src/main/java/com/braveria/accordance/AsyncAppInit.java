package com.braveria.accordance;

import AndroidLogger.AndroidLogger;

import android.os.AsyncTask;
import android.view.View;

import galveFen.SettingsManager;

/**
 * Start-up work of SplashActivity, done off the main thread: the settings, folders, module lists
 * and search names (SettingsManager.CheckInit(-1)) and, on the first launch, the bundled modules
 * (CheckCopyAssetsAndRaw, which reports its progress through UpdateProgressPercent). While it runs
 * the splash screen's links are hidden; afterwards a launch before the licence is agreed goes on to
 * log in or skip (and from there to the licence agreement), any later launch straight on into the app.
 */
public class AsyncAppInit extends AsyncTask<Void, Integer, Boolean> {
    /**
     * Cleared by SplashActivity.onDestroy, so a finished task does not touch a destroyed screen.
     */
    public SplashActivity fSplashActivity;

    boolean fIsFirstLaunch;

    public AsyncAppInit(SplashActivity splashActivity) {
        fSplashActivity = splashActivity;
        fIsFirstLaunch = splashActivity.fIsFirstLaunch;
    }

    /**
     * May be called from any thread; the progress bar is set on the main thread.
     */
    public void UpdateProgressPercent(int percent) {
        publishProgress(percent);
    }

    @Override
    protected void onPreExecute() {
        ShowLinks(false);
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        SettingsManager theSettingsManager = SettingsManager.GetInstance();
        boolean isOK = theSettingsManager.CheckInit(-1);
        if (fIsFirstLaunch)
            theSettingsManager.CheckCopyAssetsAndRaw();
        return isOK;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        SplashActivity theActivity = fSplashActivity;
        if ((theActivity != null) && (theActivity.fSetupProgressBar != null) && (values.length > 0))
            theActivity.fSetupProgressBar.setProgress(values[values.length - 1]);
    }

    @Override
    protected void onPostExecute(Boolean isOK) {
        if (!isOK)
            AndroidLogger.Log(4, "accord-init", "AsyncAppInit: setting up the settings folders failed");

        SplashActivity theActivity = fSplashActivity;
        if ((theActivity == null) || theActivity.isFinishing())
            return;

        if (fIsFirstLaunch || !SettingsManager.GetInstance().GetPreference("EULAAgreed", false)) {
            theActivity.fSetupProgressBar.setProgress(100);
            theActivity.fSetupProgressBar.setVisibility(View.GONE);
            ShowLinks(true);
        } else {
            theActivity.CheckDownloadFreeStarterModules();
        }
    }

    void ShowLinks(boolean show) {
        SplashActivity theActivity = fSplashActivity;
        if (theActivity == null)
            return;
        int visibility = show ? View.VISIBLE : View.INVISIBLE;
        if (theActivity.fCreateAccountLink != null)
            theActivity.fCreateAccountLink.setVisibility(visibility);
        if (theActivity.fSkipLink != null)
            theActivity.fSkipLink.setVisibility(visibility);
    }
}
