package com.braveria.accordance;

import AppContext.AppContext;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;

import lanroRo.TRender;

import evvoVio.TProtoVersion;

import galveFen.SettingsManager;

/**
 * The Application, and the place the rest of the app asks for shared things: the settings
 * manager, the current AccordActivity and UI context, the theme, the renders shared by the panes
 * and Instant Details, and the state and controls of audio playback (AudioService does the
 * playing; the states are 0 stopped, 1 paused, 2 loading or seeking, 3 playing).
 */
public class AccordanceApp extends Application {
    /**
     * Pixels the last DoScroll actually moved.
     */
    public static int miScrolled;

    /**
     * The player for short clips (aldaLia.PlayAudioFile); null while none is in use.
     */
    public static MediaPlayer mShortMediaPlayer;

    static WeakReference<AccordActivity> mAccordActivity;
    static TRender mRenderInstantDetails;
    static short mAudioState;
    static int mAudioDuration;
    static int mAudioCurPosition;

    @Override
    public void onCreate() {
        super.onCreate();
        AppContext.SetApplicationContext(this);
        ApplyThemeMode();

        // The AccordActivity in front is the one the rest of the app talks to. A new one (from
        // Instant Details or the library) replaces it; a destroyed one is forgotten.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                if (activity instanceof AccordActivity)
                    mAccordActivity = new WeakReference<AccordActivity>((AccordActivity) activity);
            }

            public void onActivityStarted(Activity activity) {
            }

            public void onActivityResumed(Activity activity) {
                if (activity instanceof AccordActivity)
                    mAccordActivity = new WeakReference<AccordActivity>((AccordActivity) activity);
            }

            public void onActivityPaused(Activity activity) {
            }

            public void onActivityStopped(Activity activity) {
            }

            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            public void onActivityDestroyed(Activity activity) {
                if ((mAccordActivity != null) && (mAccordActivity.get() == activity))
                    mAccordActivity = null;
            }
        });
    }

    /**
     * Start-up of the program object: the engine's application (aldaLia.__Global.gTheProgram,
     * which also becomes torreVo.__Global.gTheProtoProgram) is made once per process.
     */
    public static void AccordanceAppInit() {
        if (aldaLia.__Global.gTheProgram == null)
            aldaLia.__Global.gTheProgram = new aldaLia.TTargetApplication();
    }

    public static SettingsManager GetSettingsManager() {
        return SettingsManager.GetInstance();
    }

    public static Context GetApplicationContext() {
        return AppContext.GetApplicationContext();
    }

    /**
     * The Activity in front, or null when there is none or it is not an AppCompatActivity.
     */
    public static AppCompatActivity GetUIContext() {
        Context theContext = AppContext.GetUIContext();
        return (theContext instanceof AppCompatActivity) ? (AppCompatActivity) theContext : null;
    }

    public static AccordActivity GetAccordActivity() {
        return (mAccordActivity != null) ? mAccordActivity.get() : null;
    }

    /**
     * Redraws both panes of the AccordActivity, e.g. after the highlights changed.
     */
    public static void InvalidateAccordActivity() {
        final AccordActivity theActivity = GetAccordActivity();
        if (theActivity == null)
            return;
        theActivity.runOnUiThread(new Runnable() {
            public void run() {
                for (int i = 0; i < theActivity.fContentPresenter.length; i++) {
                    if (theActivity.fContentPresenter[i] != null)
                        theActivity.fContentPresenter[i].InvalidateView();
                }
            }
        });
    }

    /**
     * True when a module is kept for a view in the intent back stack, so it must stay loaded.
     */
    public static boolean HasVersionInBackstack(TProtoVersion theVersion) {
        if (theVersion == null)
            return false;
        for (String aDocName : GetSettingsManager().VersionsInBackstack()) {
            if (lanroRo.__Global.EqualStrings(aDocName, theVersion.fVersionAbbr))
                return true;
        }
        return false;
    }

    // ---------------------------------------------------------------------------------------
    // Theme. Preference SettingsAppTheme: 0 light, 1 dark, 2 (default) as the system says.
    // ---------------------------------------------------------------------------------------

    public static boolean IsDarkTheme() {
        int theTheme = GetSettingsManager().GetPreference("SettingsAppTheme", 2);
        if (theTheme == 0)
            return false;
        if (theTheme == 1)
            return true;
        Context theContext = GetApplicationContext();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            int uiMode = theContext.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
            return uiMode == Configuration.UI_MODE_NIGHT_YES;
        }
        // Before Android 10 the system's choice is the battery saver.
        PowerManager thePowerManager = (PowerManager) theContext.getSystemService(Context.POWER_SERVICE);
        return (thePowerManager != null) && thePowerManager.isPowerSaveMode();
    }

    /**
     * Applies SettingsAppTheme after it changed. When the app turns from light to dark or back,
     * the AccordActivity is recreated; SettingsIsRecreateFromThemeChange tells it to reopen the view
     * settings afterwards.
     */
    public static void CheckRefreshTheme() {
        if (IsDarkTheme() != p001Global.__Global.gIsNightMode)
            GetSettingsManager().SetPreference("SettingsIsRecreateFromThemeChange", true);
        ApplyThemeMode();
    }

    static void ApplyThemeMode() {
        int theTheme = GetSettingsManager().GetPreference("SettingsAppTheme", 2);
        int theMode;
        if (theTheme == 0)
            theMode = AppCompatDelegate.MODE_NIGHT_NO;
        else if (theTheme == 1)
            theMode = AppCompatDelegate.MODE_NIGHT_YES;
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            theMode = AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM;
        else
            theMode = AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY;
        if (AppCompatDelegate.getDefaultNightMode() != theMode)
            AppCompatDelegate.setDefaultNightMode(theMode);
    }

    // ---------------------------------------------------------------------------------------
    // Renders
    // ---------------------------------------------------------------------------------------

    /**
     * The render of the first pane (null until its presenter exists).
     */
    public static TRender GetRender() {
        return GetPaneRender(0);
    }

    public static TRender GetRender2ndPane() {
        return GetPaneRender(1);
    }

    static TRender GetPaneRender(int pane) {
        AccordActivity theActivity = GetAccordActivity();
        if ((theActivity == null) || (theActivity.fContentPresenter[pane] == null))
            return null;
        return theActivity.fContentPresenter[pane].GetRender();
    }

    public static TRender GetRenderInstantDetails() {
        return mRenderInstantDetails;
    }

    public static void SetRenderInstantDetails(TRender theRender) {
        mRenderInstantDetails = theRender;
    }

    /**
     * The Instant Details dialog shown over the AccordActivity, if any.
     */
    public static InstantDetailsFragment GetInstantDetailsFragment() {
        AccordActivity theActivity = GetAccordActivity();
        if (theActivity == null)
            return null;
        Fragment theFragment = theActivity.getSupportFragmentManager().findFragmentByTag(__Global.kDetailsFragTag);
        return (theFragment instanceof InstantDetailsFragment) ? (InstantDetailsFragment) theFragment : null;
    }

    // ---------------------------------------------------------------------------------------
    // Audio
    // ---------------------------------------------------------------------------------------

    public static MediaPlayer GetShortMediaPlayer() {
        if (mShortMediaPlayer == null)
            mShortMediaPlayer = new MediaPlayer();
        return mShortMediaPlayer;
    }

    public static void DestroyShortMediaPlayer() {
        if (mShortMediaPlayer != null) {
            mShortMediaPlayer.release();
            mShortMediaPlayer = null;
        }
    }

    /**
     * A new state is shown on the media bar at once. While playing (3) the bar is brought up to
     * date every second, so its position follows the player.
     */
    public static void SetAudioState(short theState) {
        mAudioState = theState;
        CallUpdateUIControls();
        mAudioTicker.removeCallbacks(mAudioTick);
        if (theState == 3)
            mAudioTicker.postDelayed(mAudioTick, 1000);
    }

    static final Handler mAudioTicker = new Handler(Looper.getMainLooper());
    static final Runnable mAudioTick = new Runnable() {
        public void run() {
            if (mAudioState == 3) {
                CallUpdateUIControls();
                mAudioTicker.postDelayed(this, 1000);
            }
        }
    };

    public static short GetAudioState() {
        return mAudioState;
    }

    public static void SetAudioDuration(int duration) {
        mAudioDuration = duration;
    }

    public static int GetAudioDuration() {
        return mAudioDuration;
    }

    public static void SetAudioCurPosition(int position) {
        mAudioCurPosition = position;
    }

    /**
     * While playing, the player's own position (AudioService.GetCurrentPosition).
     */
    public static int GetAudioCurPosition() {
        if (mAudioState == 3)
            mAudioCurPosition = AudioService.GetCurrentPosition();
        return mAudioCurPosition;
    }

    public static String GetAudioCurPositionStr() {
        return MsTimeToStr(GetAudioCurPosition());
    }

    public static String GetAudioDurationStr() {
        return MsTimeToStr(mAudioDuration);
    }

    /**
     * Milliseconds as minutes and seconds, e.g. 754000 gives "12:34".
     */
    public static String MsTimeToStr(int ms) {
        int totalSeconds = ms / 1000;
        return String.format("%d:%02d", totalSeconds / 60, totalSeconds % 60);
    }

    /**
     * Brings the AccordActivity's media bar up to date, on the main thread.
     */
    public static void CallUpdateUIControls() {
        final AccordActivity theActivity = GetAccordActivity();
        if (theActivity == null)
            return;
        theActivity.runOnUiThread(new Runnable() {
            public void run() {
                theActivity.UpdateAudioControls();
            }
        });
    }

    /**
     * Plays thePath (a file or an http URL) in AudioService from its start, with the media bar
     * and the notification; theModule and theTitle name the track there.
     */
    public static void PlayAudioWithPlayer(String thePath, String theModule, String theTitle) {
        Context theContext = GetApplicationContext();
        Intent theIntent = new Intent(theContext, AudioService.class);
        theIntent.setPackage(theContext.getPackageName());
        theIntent.setAction("com.braveria.accordance.action.PATH");
        theIntent.setData(Uri.parse(thePath));
        theIntent.putExtra("timestamp", 0);
        theIntent.putExtra("module", theModule);
        theIntent.putExtra("title", theTitle);
        theContext.startService(theIntent);
    }

    public static void ToggleAudioPlayback() {
        SendAudioServiceAction("com.braveria.accordance.action.TOGGLE_PLAYBACK", null);
    }

    public static void SkipBackAudioPlayback() {
        SendAudioServiceAction("com.braveria.accordance.action.SKIP_BACK", null);
    }

    public static void SkipForwardAudioPlayback() {
        SendAudioServiceAction("com.braveria.accordance.action.SKIP_FORWARD", null);
    }

    public static void StopAudioPlayback() {
        SendAudioServiceAction("com.braveria.accordance.action.STOP", null);
    }

    /**
     * seekPos in milliseconds.
     */
    public static void SeekAudioPlayback(int seekPos) {
        SendAudioServiceAction("com.braveria.accordance.action.SEEK_TO", Integer.valueOf(seekPos));
    }

    static void SendAudioServiceAction(String theAction, Integer seekPos) {
        Context theContext = GetApplicationContext();
        Intent theIntent = new Intent(theContext, AudioService.class);
        theIntent.setPackage(theContext.getPackageName());
        theIntent.setAction(theAction);
        if (seekPos != null)
            theIntent.putExtra("seek", seekPos.intValue());
        theContext.startService(theIntent);
    }
}
