/*
 * Plays a local audio file or an http/https stream in a service driven by intents, whose action
 * strings onStartCommand passes to the Do* methods. The player, media session and track details
 * sit in static fields, so they outlive any one service instance, and onCreate points the session
 * callback at each new instance. A play request takes audio focus, creates or resets the player
 * and prepares it asynchronously. onPrepared then seeks to the start position, starts playback and
 * publishes duration, position and a state number to AccordanceApp. An indefinite pause saves
 * path, position and duration through the settings manager and releases the player, so a later
 * resume reloads that state and prepares again. State changes rebuild a media-style notification
 * and the session's playback state.
 */
package com.braveria.accordance;

import AndroidLogger.AndroidLogger;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaMetadata;
import android.media.MediaPlayer;
import android.media.session.MediaSession;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.widget.Toast;

import galveFen.SettingsManager;

public class AudioService extends Service implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnSeekCompleteListener,
        MediaPlayer.OnInfoListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
        AudioManager.OnAudioFocusChangeListener {

    /**
     * Null before the first play request and after DestroyMediaPlayer; most methods test it to
     * choose between acting on the player and acting on the saved settings.
     */
    static MediaPlayer fMediaPlayer;
    /**
     * Set by DoSeekTo; onSeekComplete restarts playback only when it is true.
     */
    static boolean fResumePlayOnSeekComplete;
    /**
     * Start position in ms that onPrepared seeks to, and the position BuildNotification reports to
     * the session. InitMediaPlayer sets it to 0, and PlayAudioFile and LoadSavedPauseState replace
     * it.
     */
    int fSeekToVal;
    /**
     * For streams, the start position captured in PlayAudioFile; PlaybackCheckState reports
     * playing only once the player's position passes it.
     */
    int fSeekValOnBufferStart;
    static AudioManager fAudioManager;
    static MediaSessionManager fMediaSessionManager;
    static MediaSession fMediaSession;
    static TMediaSessionCallback fMediaSessionCallback;
    static PlaybackState fPlaybackState;
    /**
     * Speed passed into each PlaybackState the service builds; InitAudioService sets it to 1.
     */
    float fSpeed;
    static String fFilePath;
    static String fModuleName;
    static String fTitle;
    static String fArtist;
    /**
     * True after a transient focus loss; DoResumePlay then restarts the loaded player instead of
     * reloading the saved file, and DoIndefinitePause also acts on that paused player.
     */
    static boolean fIsPauseTransient;
    static boolean fIsUrl;
    /**
     * True from prepareAsync until onPrepared. Meanwhile the player can neither report its
     * duration nor seek, so DoSeekTo moves fSeekToVal instead.
     */
    static boolean fIsPreparing;

    /**
     * The media session outlives a service instance, so its callback is handed each new one.
     */
    public void onCreate() {
        if (fMediaSessionCallback != null) fMediaSessionCallback.SetAudioService(this);
    }

    public void onDestroy() {
    }

    /**
     * When the app's task is removed, playback ends: state 0, player released, foreground dropped
     * with the notification detached, then every notification of the app cancelled and the service
     * stopped.
     */
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);

        Context theContext = getApplicationContext();
        AccordanceApp.SetAudioState((short) 0);
        DestroyMediaPlayer();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            stopForeground(STOP_FOREGROUND_DETACH);
        }
        else {
            stopForeground(false);
        }
        NotificationManager theNotificationManager = (NotificationManager)theContext.getSystemService(Context.NOTIFICATION_SERVICE);
        theNotificationManager.cancelAll();
        stopSelf();
    }

    /**
     * Returns null, so the service cannot be bound; it is driven only by the intents handled in
     * onStartCommand.
     */
    public IBinder onBind(Intent theIntent) {
        return null;
    }

    /**
     * Runs when prepareAsync finishes. It clears fIsPreparing so that DoSeekTo seeks the player
     * directly again, and seeks to fSeekToVal, which a DoSeekTo during preparation may have
     * replaced. It then starts playback, publishes duration, position and state 3, and posts the
     * playing notification in the foreground.
     */
    public final void onPrepared(MediaPlayer mp) {
        fIsPreparing = false;
        fMediaPlayer.seekTo(fSeekToVal);
        StartMediaPlayback();
        AccordanceApp.SetAudioDuration(fMediaPlayer.getDuration());
        AccordanceApp.SetAudioCurPosition(fMediaPlayer.getCurrentPosition());
        AccordanceApp.SetAudioState((short) 3);
        BuildNotification(true);
    }

    /**
     * Acts only when the buffer is ahead of playback. If the player is playing, it starts a
     * polling chain on a fresh PlaybackCheckState, and each update that passes the test starts
     * another chain.
     */
    public final void onBufferingUpdate(MediaPlayer mp, int bufferPercentage) {
        PlaybackCheckState state = new PlaybackCheckState();
        state.service = this;

        double curPos = fMediaPlayer.getCurrentPosition();
        double dur = fMediaPlayer.getDuration();
        // Playback progress as a whole percent, e.g. 30000 ms of 120000 ms gives 25, so a buffer
        // at 40 passes the test below and one at 25 or less returns.
        int targetPercentage = (int)((curPos / dur) * 100);
        boolean percentChanged = (bufferPercentage > targetPercentage);
        if (!percentChanged) {
            return;
        }
        boolean isPlaying = fMediaPlayer.isPlaying();
        if (isPlaying) {
            // Poll on the main thread until playback has moved past the buffered start position.
            state.playbackCheckHandler = new Handler(Looper.getMainLooper());
            state.playbackCheckRunnable = new PlaybackCheckRunnable(state);
            state.playbackCheckHandler.post(state.playbackCheckRunnable);
        }
    }

    /**
     * Restarts only if DoSeekTo recorded that playback was running before the seek, or before the
     * pending seek it replaced; otherwise a seek made while paused leaves the state paused.
     */
    public final void onSeekComplete(MediaPlayer mp) {
        if (fMediaPlayer != null) {
            if (!fMediaPlayer.isPlaying()) {
                if (fResumePlayOnSeekComplete) {
                    StartMediaPlayback();
                } else if (AccordanceApp.GetAudioState() == 2) {
                    AccordanceApp.SetAudioState((short) 1);
                }
            }
        }
    }

    public final boolean onInfo(MediaPlayer mp, int what, int extra) {
        final boolean Result = false;

        AndroidLogger.Log(2, "accord-debug", "AudioService.onInfo : " + what + "-" + extra);

        return Result;
    }

    /**
     * At the end of a track everything is torn down, as for the STOP action: player released,
     * focus removed, state 0, notifications cancelled.
     */
    public final void onCompletion(MediaPlayer mp) {
        DoStop();
    }

    /**
     * Reset leaves the player idle; DoStop then ends playback as at the end of a track: player
     * released, state 0, notification removed.
     */
    public final boolean onError(MediaPlayer mp, int what, int extra) {
        AndroidLogger.Log(4, "accord-debug", "MediaPlayer encountered an error. Error code: " + what + "-" + extra);

        if (fMediaPlayer != null) {
            fMediaPlayer.reset();
        }
        DoStop();

        return true; // Returning true keeps OnCompletionListener from being called.
    }

    /**
     * Ignored when no player exists. A gain resumes. A transient loss, ducking included, pauses
     * but keeps the player loaded for a quick restart. A permanent loss saves the state and
     * releases the player through DoIndefinitePause.
     */
    public final void onAudioFocusChange(int focusChange) {
        if (fMediaPlayer != null) {
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN:
                    DoResumePlay();
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    // Set before pausing so that the next AUDIOFOCUS_GAIN takes the in-place
                    // restart path in DoResumePlay.
                    fIsPauseTransient = true;
                    DoTransientPause();
                    break;
                case AudioManager.AUDIOFOCUS_LOSS:
                    DoIndefinitePause();
                    // DoIndefinitePause clears the flag only when it acts; this clears it in every
                    // case.
                    fIsPauseTransient = false;
                    break;
            }
        }
    }

    /**
     * Runs InitAudioService whenever no player exists, which includes after a pause released it;
     * it resets the track fields, but InitMediaSession creates the session only once. Any
     * exception, including one from a null intent or action, is logged and swallowed, and unknown
     * actions do nothing.
     */
    public int onStartCommand(Intent theIntent, int flags_, int startId) {
        try {
            if (fMediaPlayer == null) InitAudioService();

            if (theIntent.getAction().equals("com.braveria.accordance.action.PATH"))
                DoPlayFile(theIntent);
            else if (theIntent.getAction().equals("com.braveria.accordance.action.TOGGLE_PLAYBACK"))
                DoTogglePlayback();
            else if (theIntent.getAction().equals("com.braveria.accordance.action.PLAY"))
                DoResumePlay();
            else if (theIntent.getAction().equals("com.braveria.accordance.action.PAUSE"))
                DoIndefinitePause();
            else if (theIntent.getAction().equals("com.braveria.accordance.action.STOP"))
                DoStop();
            else if (theIntent.getAction().equals("com.braveria.accordance.action.SKIP_FORWARD"))
                DoSkipForward();
            else if (theIntent.getAction().equals("com.braveria.accordance.action.SKIP_BACK"))
                DoSkipBack();
            else if (theIntent.getAction().equals("com.braveria.accordance.action.SEEK_TO"))
                DoSeekTo(theIntent);
        }
        catch (Exception e) {
            AndroidLogger.Log(4, "accord-debug", "Exception in AudioService.onStartCommand : " + e.getMessage());
        }

        // START_NOT_STICKY: if the system kills the service, it is not recreated until another
        // intent arrives.
        return START_NOT_STICKY;
    }

    /**
     * Clears the track details and flags and sets up the session and audio manager; it creates no
     * player, because DoPlayFile, DoResumePlay and PlayAudioFile create one on demand.
     */
    void InitAudioService() {
        fFilePath = "";
        fModuleName = "";
        fTitle = "";
        fArtist = "";
        fSpeed = 1;
        fIsPauseTransient = false;
        fResumePlayOnSeekComplete = false;
        fIsUrl = false;

        Context theContext = getApplicationContext();

        if (theContext != null) {
            InitMediaSession();
            fAudioManager = (AudioManager)theContext.getSystemService(Context.AUDIO_SERVICE);
        }
    }

    /**
     * Registers this service for the prepared, buffering, seek-complete, completion and error
     * callbacks, and marks the output as media usage with speech content.
     */
    void InitMediaPlayer() {
        fMediaPlayer = new MediaPlayer();
        fMediaPlayer.setOnPreparedListener(this);
        fMediaPlayer.setOnBufferingUpdateListener(this);
        fMediaPlayer.setOnSeekCompleteListener(this);
        fMediaPlayer.setOnCompletionListener(this);
        fMediaPlayer.setOnErrorListener(this);

        fMediaPlayer.setAudioAttributes(
                new android.media.AudioAttributes.Builder()
                    .setUsage(android.media.AudioAttributes.USAGE_MEDIA)
                    .setContentType(android.media.AudioAttributes.CONTENT_TYPE_SPEECH)
                    .build()
        );

        fSeekToVal = 0;
    }

    /**
     * Does nothing when there is no player; nulling the field is how the rest of the class learns
     * the player is gone.
     */
    void DestroyMediaPlayer() {
        if (fMediaPlayer != null) {
            fMediaPlayer.reset();
            fMediaPlayer.release();
            fMediaPlayer = null;
        }
    }

    /**
     * Starts the player if one exists; for a local file it reports state 3 at once.
     */
    void StartMediaPlayback() {
        if (fMediaPlayer != null) {
            fMediaPlayer.start();

            // Streams report playing once the buffering check sees playback advance.
            if (!fIsUrl) {
                AccordanceApp.SetAudioState((short) 3);
            }
        }
    }

    /**
     * Creates the session only while fMediaSessionManager is null, so later calls return true and
     * do nothing. Any Throwable during setup makes it return false.
     */
    boolean InitMediaSession() {
        boolean Result = true;
        if (!(fMediaSessionManager != null)) {
            try {
                fMediaSessionManager = (MediaSessionManager) getSystemService(Context.MEDIA_SESSION_SERVICE);

                fMediaSession = new MediaSession(getApplicationContext(), "AccordAudioService");

                fMediaSession.setActive(true);
                fMediaSession.setFlags(MediaSession.FLAG_HANDLES_TRANSPORT_CONTROLS);
                fMediaSession.setFlags(MediaSession.FLAG_HANDLES_TRANSPORT_CONTROLS | MediaSession.FLAG_HANDLES_MEDIA_BUTTONS);

                UpdateMediaSessionMetadata();

                fMediaSessionCallback = new TMediaSessionCallback();
                fMediaSessionCallback.SetAudioService(this);

                fMediaSession.setCallback(fMediaSessionCallback);

                PlaybackState.Builder aBuilder = new PlaybackState.Builder();
                aBuilder.setActions(PlaybackState.ACTION_PLAY |
                                    PlaybackState.ACTION_PAUSE |
                                    PlaybackState.ACTION_PLAY_PAUSE |
                                    PlaybackState.ACTION_SKIP_TO_PREVIOUS |
                                    PlaybackState.ACTION_SKIP_TO_NEXT |
                                    PlaybackState.ACTION_STOP);
                // The first state is playing at fSeekToVal. BuildNotification and DoStop later
                // copy this state, so the allowed actions set here carry over and only the state,
                // position and speed change.
                aBuilder.setState(PlaybackState.STATE_PLAYING, fSeekToVal, fSpeed);
                fPlaybackState = aBuilder.build();
                fMediaSession.setPlaybackState(fPlaybackState);
            }
            catch (Throwable e) {
                Result = false;
            }
        }

        return Result;
    }

    /**
     * Publishes the module name as album, plus artist and title, to session controllers; it
     * dereferences fMediaSession, so the session must already exist.
     */
    void UpdateMediaSessionMetadata() {
        MediaMetadata.Builder aBuilder = new MediaMetadata.Builder();
        aBuilder.putString(MediaMetadata.METADATA_KEY_ALBUM, fModuleName);
        aBuilder.putString(MediaMetadata.METADATA_KEY_ARTIST, fArtist);
        aBuilder.putString(MediaMetadata.METADATA_KEY_TITLE, fTitle);
        fMediaSession.setMetadata(aBuilder.build());
    }

    /**
     * Handles the PATH action. The intent's data URI is the path, the "timestamp" extra is the
     * start position (0 when absent), and "module" and "title" fill the display fields.
     */
    public void DoPlayFile(Intent theIntent) {
        if (fMediaPlayer == null)
            InitMediaPlayer();
        else
            fMediaPlayer.reset();

        // If this returns false, the request is abandoned and everything is torn down through
        // DoStop.
        if (aldaLia.__Global.RequestAudioFocus(1, fAudioManager, this)) {
            String thePath = theIntent.getData().toString();
            int timeStamp = theIntent.getIntExtra("timestamp", 0);
            fModuleName = theIntent.getStringExtra("module");
            fTitle = theIntent.getStringExtra("title");

            PlayAudioFile(thePath, timeStamp);
            // A failed load goes through ExitWithError and state 0, so the notification is posted
            // only for a load that started.
            if (AccordanceApp.GetAudioState() != 0) BuildNotification(true);
        } else {
            DoStop();
        }
    }

    /**
     * Has two paths. After a transient focus loss the paused player is still loaded and simply
     * restarts. Otherwise the saved path and position are reloaded and prepared again, and
     * playback stops if no path was saved.
     */
    public void DoResumePlay() {
        if (fMediaPlayer == null)
            InitMediaPlayer();

        if (aldaLia.__Global.RequestAudioFocus(1, fAudioManager, this)) {
            if (fIsPauseTransient) {
                StartMediaPlayback();
                AccordanceApp.SetAudioState((short) 3);
                BuildNotification(true);
            } else {
                if (LoadSavedPauseState()) {
                    PlayAudioFile(fFilePath, fSeekToVal);
                    if (AccordanceApp.GetAudioState() != 0) BuildNotification(true);
                } else {
                    DoStop();
                }
            }
        } else {
            DoStop();
        }
    }

    /**
     * Pauses indefinitely when playing, otherwise resumes; a player paused by a transient loss is
     * not playing, so toggling resumes it.
     */
    public void DoTogglePlayback() {
        if (fMediaPlayer == null) InitAudioService();
        if ((fMediaPlayer != null) && fMediaPlayer.isPlaying())
            DoIndefinitePause();
        else
            DoResumePlay();
    }

    /**
     * Acts only while playing or paused by a transient focus loss. SavePausedState must run before
     * DestroyMediaPlayer because it reads position and duration from the player. The notification
     * stays posted with a play button while the service stops.
     */
    public void DoIndefinitePause() {
        if ((fMediaPlayer != null) && (fMediaPlayer.isPlaying() || (fIsPauseTransient && (AccordanceApp.GetAudioState() == 1)))) {
            fIsPauseTransient = false;
            fMediaPlayer.pause();
            AccordanceApp.SetAudioState((short) 1);
            aldaLia.__Global.RemoveAudioFocus(fAudioManager, this);

            // On N and later the notification is detached so it survives leaving the foreground,
            // while older versions remove it; either way BuildNotification(false) then posts it
            // again under ID 1 with a play button.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                stopForeground(STOP_FOREGROUND_DETACH);
            }
            else {
                stopForeground(true);
            }
            BuildNotification(false);

            SavePausedState();
            DestroyMediaPlayer();
            stopSelf();
        }
    }

    /**
     * Does not release the player or call RemoveAudioFocus, so an AUDIOFOCUS_GAIN can restart
     * playback in place through DoResumePlay.
     */
    public void DoTransientPause() {
        if ((fMediaPlayer != null) && fMediaPlayer.isPlaying()) {
            fMediaPlayer.pause();
            AccordanceApp.SetAudioState((short) 1);
            BuildNotification(false);
        }
    }

    /**
     * Tears down from any state and works without a player. It removes focus, sets state 0, tells
     * the session it stopped at position 0, removes the foreground notification, cancels all of
     * the app's notifications and stops the service.
     */
    public void DoStop() {
        DestroyMediaPlayer();
        aldaLia.__Global.RemoveAudioFocus(fAudioManager, this);
        AccordanceApp.SetAudioState((short) 0);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            stopForeground(STOP_FOREGROUND_REMOVE);
        }
        else {
            stopForeground(true);
        }

        Context theContext = getApplicationContext();
        NotificationManager theNotificationManager = (NotificationManager)theContext.getSystemService(Context.NOTIFICATION_SERVICE);
        theNotificationManager.cancelAll();
        // Needs fMediaSession, so InitMediaSession must have created it.
        fPlaybackState = new PlaybackState.Builder(fPlaybackState).setState(PlaybackState.STATE_STOPPED, 0, fSpeed).build();
        fMediaSession.setPlaybackState(fPlaybackState);
        stopSelf();
    }

    /**
     * Jumps 30000 ms ahead. Without a player only the saved position moves, capped at the saved
     * duration, e.g. 280000 with duration 300000 gives 300000. With a player, DoSeekTo caps it;
     * one still preparing jumps from the start position it will seek to.
     */
    public void DoSkipForward() {
        int newSeekPos = 0;
        if (fMediaPlayer == null) {
            SettingsManager theSettingsManager = AccordanceApp.GetSettingsManager();
            int curSeekPos = theSettingsManager.GetPreference("SettingsAudioSeekPosition", 0);
            int duration = theSettingsManager.GetPreference("SettingsAudioTrackDuration", 0);
            if (curSeekPos + 30000 < duration) newSeekPos = curSeekPos + 30000;
            else newSeekPos = duration;
        } else {
            newSeekPos = ((fIsPreparing ? fSeekToVal : fMediaPlayer.getCurrentPosition()) + 30000);
        }

        DoSeekTo(newSeekPos);
    }

    /**
     * Jumps 10000 ms back. Without a player a saved position up to 10000 becomes 0, and 25000
     * becomes 15000. With a player, DoSeekTo raises negatives to 0; one still preparing jumps from
     * the start position it will seek to.
     */
    public void DoSkipBack() {
        int newSeekPos = 0;
        if (fMediaPlayer == null) {
            SettingsManager theSettingsManager = AccordanceApp.GetSettingsManager();
            int curSeekPos = theSettingsManager.GetPreference("SettingsAudioSeekPosition", 0);
            if (curSeekPos > 10000) newSeekPos = (curSeekPos - 10000);
        } else {
            newSeekPos = ((fIsPreparing ? fSeekToVal : fMediaPlayer.getCurrentPosition()) - 10000);
        }

        DoSeekTo(newSeekPos);
    }

    /**
     * SEEK_TO action: the target comes from the int extra "seek" and is 0 when absent.
     */
    public void DoSeekTo(Intent theIntent) {
        int seekPos = theIntent.getIntExtra("seek", 0);
        DoSeekTo(seekPos);
    }

    /**
     * Without a player only the saved position changes, so the next resume starts there. The
     * service stops if the state is 1. With a player the position is clamped to 0..duration, and
     * state 2 holds until onSeekComplete. While the player prepares, the position only replaces
     * fSeekToVal, which onPrepared seeks to.
     */
    public void DoSeekTo(int seekPos) {
        if (fMediaPlayer == null) {
            SettingsManager theSettingsManager = AccordanceApp.GetSettingsManager();
            theSettingsManager.SetPreference("SettingsAudioSeekPosition", seekPos);
            AccordanceApp.SetAudioCurPosition(seekPos);
            AccordanceApp.CallUpdateUIControls();

            if (AccordanceApp.GetAudioState() == 1) stopSelf();
        } else {
            // E.g. -4000 becomes 0, and 400000 on a 300000 ms track becomes 300000; while
            // preparing, the duration is unknown, so only the lower bound applies.
            if (seekPos < 0) seekPos = 0;
            else if (!fIsPreparing && (seekPos > fMediaPlayer.getDuration())) seekPos = fMediaPlayer.getDuration();

            // Must be read before the pause below, which ends isPlaying.
            // A seek still pending (state 2) passes on whether it was to resume.
            fResumePlayOnSeekComplete = fMediaPlayer.isPlaying() || ((AccordanceApp.GetAudioState() == 2) && fResumePlayOnSeekComplete);
            if (fMediaPlayer.isPlaying()) fMediaPlayer.pause();
            if (fIsPreparing) fSeekToVal = seekPos;
            else fMediaPlayer.seekTo(seekPos);

            // The target position is published at once, so the UI shows it before the seek
            // completes.
            AccordanceApp.SetAudioState((short) 2);
            AccordanceApp.SetAudioCurPosition(seekPos);
            AccordanceApp.CallUpdateUIControls();
        }
    }

    /**
     * Stores title and artist, then rebuilds the notification keeping the current button, so a
     * paused or still-preparing player gets the paused layout.
     */
    public void UpdateMetadata(String title, String artist) {
        boolean isPlaying = (fMediaPlayer != null) && fMediaPlayer.isPlaying();
        fTitle = title;
        fArtist = artist;
        BuildNotification(isPlaying);
    }

    /**
     * Shows the message, resets the player to idle without releasing it, sets state 0 and stops
     * the service.
     */
    public void ExitWithError(String errMsg) {
        Toast theToast = Toast.makeText(getApplicationContext(), errMsg, Toast.LENGTH_LONG);
        theToast.show();
        if (fMediaPlayer != null) fMediaPlayer.reset();
        AccordanceApp.SetAudioState((short) 0);
        fSeekToVal = 0;
        stopSelf();
    }

    /**
     * Static, so it can be polled without a service reference; it returns 0 when no player exists,
     * including after an indefinite pause released it.
     */
    public static int GetCurrentPosition() {
        int Result = 0;
        if (fMediaPlayer != null) Result = fMediaPlayer.getCurrentPosition();

        return Result;
    }

    /**
     * Loads a path or URL and starts asynchronous preparation, which onPrepared continues. On
     * success, metadata extraction runs in the background. On failure, the localized error is
     * shown and the service stops through ExitWithError.
     */
    void PlayAudioFile(String thePath, int timeStamp) {
        boolean hasError = false;
        if (fMediaPlayer == null)
            InitMediaPlayer();
        else
            fMediaPlayer.reset();

        try {
            fIsUrl = thePath.toLowerCase().startsWith("http://") || thePath.toLowerCase().startsWith("https://");

            fFilePath = thePath;
            fSeekToVal = timeStamp;

            if (fIsUrl) {
                fSeekValOnBufferStart = fSeekToVal;
            }

            fMediaPlayer.setDataSource(thePath);
            // State 2 holds until onPrepared sets 3.
            AccordanceApp.SetAudioState((short) 2);

            // Set before prepareAsync so that a seek arriving during preparation updates
            // fSeekToVal instead of seeking the unprepared player.
            fIsPreparing = true;
            fMediaPlayer.prepareAsync();
        } catch (Exception e) {
            hasError = true;
            AndroidLogger.Log(4, "accord-audio", String.format("Unable to play media file: %s (%s)", fFilePath, e.getMessage()));
        }

        if (!hasError) {
            AsyncMetadataExtractor theAME = new AsyncMetadataExtractor(this);
            theAME.execute(fFilePath);
        }

        if (hasError) {
            Context theContext = getApplicationContext();
            Resources theResources = theContext.getResources();
            String errMsg = theResources.getString(R.string.audio_playback_error);
            ExitWithError(errMsg);
        }
    }

    /**
     * Reads position and duration from the player, so it must run before DestroyMediaPlayer. The
     * saved position and duration are what DoSkipForward, DoSkipBack and DoSeekTo use when no
     * player exists.
     */
    void SavePausedState() {
        SettingsManager theSettingsManager = AccordanceApp.GetSettingsManager();
        int curSeek = fMediaPlayer.getCurrentPosition();

        theSettingsManager.SetPreference("SettingsAudioFilePath", fFilePath);
        theSettingsManager.SetPreference("SettingsAudioModuleName", fModuleName);
        theSettingsManager.SetPreference("SettingsAudioSeekPosition", curSeek);
        theSettingsManager.SetPreference("SettingsAudioTrackDuration", fMediaPlayer.getDuration());
        theSettingsManager.SetPreference("SettingsAudioTrackTitle", fTitle);
    }

    /**
     * Restores path, module, position and title; an empty saved path returns false, which
     * DoResumePlay treats as nothing to resume.
     */
    boolean LoadSavedPauseState() {
        SettingsManager theSettingsManager = AccordanceApp.GetSettingsManager();

        fFilePath = theSettingsManager.GetPreference("SettingsAudioFilePath", "");
        fModuleName = theSettingsManager.GetPreference("SettingsAudioModuleName", "");
        fSeekToVal = theSettingsManager.GetPreference("SettingsAudioSeekPosition", 0);
        fTitle = theSettingsManager.GetPreference("SettingsAudioTrackTitle", "");

        return !fFilePath.isEmpty();
    }

    /**
     * Runs before each notification build on O and later, where posting needs the "default"
     * channel; creating a channel whose ID already exists does not add a second one.
     */
    void InitNotificationChannels() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Context theContext = getApplicationContext();
            String channelName = getResources().getString(R.string.default_audio_channel_name);
            String channelDesc = getResources().getString(R.string.default_audio_channel_desc);
            NotificationManager aNotificationManager = (NotificationManager)theContext.getSystemService(Context.NOTIFICATION_SERVICE);

            NotificationChannel aChannel = new NotificationChannel("default", channelName, NotificationManager.IMPORTANCE_LOW);
            aChannel.setDescription(channelDesc);
            aChannel.enableVibration(false);

            aNotificationManager.createNotificationChannel(aChannel);
        }
    }

    /**
     * Builds the media notification with back, play-or-pause and forward buttons. Tapping it opens
     * SplashActivity and dismissing it sends STOP. It also syncs the session metadata and playback
     * state. The notification is posted under ID 1, through startForeground while playing and as
     * an ordinary notification otherwise.
     */
    void BuildNotification(boolean isPlaying) {
        NotificationHelper helper = new NotificationHelper();
        Notification.Builder aBuilder;

        InitNotificationChannels();

        helper.theContext = getApplicationContext();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            aBuilder = new Notification.Builder(helper.theContext, "default");
        } else {
            aBuilder = new Notification.Builder(helper.theContext);
        }

        aBuilder.setVisibility(Notification.VISIBILITY_PUBLIC);
        aBuilder.setSmallIcon(R.drawable.ic_statusbar_logo);
        Bitmap theLargeIcon = BitmapFactory.decodeResource(helper.theContext.getResources(), R.drawable.accordance_logo);
        aBuilder.setLargeIcon(theLargeIcon);
        // The order of the three addAction calls fixes the compact-view indices 0, 1 and 2 as
        // back, play-or-pause and forward.
        aBuilder.addAction(helper.BuildNotification$BuildNotificationAction((short) 4));
        if (isPlaying)
            aBuilder.addAction(helper.BuildNotification$BuildNotificationAction((short) 3));
        else
            aBuilder.addAction(helper.BuildNotification$BuildNotificationAction((short) 2));
        aBuilder.addAction(helper.BuildNotification$BuildNotificationAction((short) 5));
        aBuilder.setContentIntent(helper.BuildNotification$BuildPendingIntent((short) 0));
        aBuilder.setDeleteIntent(helper.BuildNotification$BuildPendingIntent((short) 1));

        Notification.MediaStyle aMediaStyle = new Notification.MediaStyle();
        aMediaStyle.setMediaSession(fMediaSession.getSessionToken());
        aMediaStyle.setShowActionsInCompactView(0, 1, 2);   // This indexes actions added above
        aBuilder.setStyle(aMediaStyle);

        UpdateMediaSessionMetadata();
        // The position reported here is fSeekToVal, the start position, not the player's current
        // position.
        fPlaybackState = new PlaybackState.Builder(fPlaybackState).setState(isPlaying ? PlaybackState.STATE_PLAYING : PlaybackState.STATE_PAUSED, fSeekToVal, fSpeed).build();
        fMediaSession.setPlaybackState(fPlaybackState);
        aBuilder.setSubText(fModuleName);
        aBuilder.setContentTitle(fTitle);
        aBuilder.setContentText(fArtist);

        //Create Notification
        Notification aNotification = aBuilder.build();

        if (isPlaying) {
            startForeground(1, aNotification);   // ID of notification is 1
        } else {
            NotificationManager aNotificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
            aNotificationManager.notify(1, aNotification);
        }
    }

}
