package com.braveria.accordance;

import AndroidLogger.AndroidLogger;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaMetadata;
import android.media.MediaPlayer;
import android.media.session.MediaSession;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.widget.Toast;

import com.braveria.accordance.AccordanceApp;

import galveFen.SettingsManager;

/**
 * Plays one track at a time and mirrors its state into AccordanceApp, a MediaSession and a
 * media-style notification. Player, session and track fields are static, so they outlive a service
 * instance and can be read by PlaybackCheck and GetCurrentPosition.
 */
public class AudioService extends Service implements MediaPlayer.OnPreparedListener, MediaPlayer.OnBufferingUpdateListener,
		MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnInfoListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
		AudioManager.OnAudioFocusChangeListener {

	/**
	 * Position in milliseconds that onPrepared seeks to once the source is ready.
	 */
	int fSeekToVal;
	/**
	 * Start position of a URL source. Playback counts as started once the position passes it.
	 */
	int  fSeekValOnBufferStart;
	/**
	 * Speed reported to the media session. 1.0 is normal speed.
	 */
	float 	fSpeed;


	/**
	 * Clears track state. With an application context, it also creates the media session and gets
	 * the AudioManager. Does not create a player.
	 */
	void InitAudioService() {
		fFilePath = "";
		fModuleName = "";
		fTitle = "";
		fArtist = "";
		fSpeed = 1.0f;
		fIsPauseTransient = false;
		fResumePlayOnSeekComplete = false;
		fIsUrl = false;

		Context theContext = getApplicationContext();
		if (theContext != null) {
			// Initialize the media session
			InitMediaSession();

			// Retrieve the AudioManager system service
			Object temp = theContext.getSystemService(Context.AUDIO_SERVICE);
			final AudioManager audioManager = temp instanceof AudioManager ? (AudioManager)temp : null;
			fAudioManager = audioManager;
		}
		return;
	}


	/**
	 * Creates a fresh player with this service as its callback target and resets the seek target
	 * to 0.
	 */
	void InitMediaPlayer() {
		// Instantiate a new MediaPlayer
		fMediaPlayer = new MediaPlayer();

		// Set media player callback targets
		fMediaPlayer.setOnPreparedListener(this);
		fMediaPlayer.setOnBufferingUpdateListener(this);
		fMediaPlayer.setOnSeekCompleteListener(this);
		fMediaPlayer.setOnCompletionListener(this);
		fMediaPlayer.setOnErrorListener(this);
		
		AudioAttributes aAttrs = new AudioAttributes.Builder()
				.setUsage(AudioAttributes.USAGE_MEDIA)
				.setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
				.build();
		fMediaPlayer.setAudioAttributes(aAttrs);
		
		fSeekToVal = 0;

		return;
	}


	/**
	 * Setting the field to null is how the rest of the class detects that no player exists. Seek
	 * and skip then work on saved settings.
	 */
	void DestroyMediaPlayer() {
		if (fMediaPlayer != null) {
			fMediaPlayer.reset();
			fMediaPlayer.release();
			fMediaPlayer = null;
		}
	}


	/**
	 * URL sources do not report PLAYING here. PlaybackCheck reports it once the position moves
	 * past the buffered start.
	 */
	void StartMediaPlayback() {
		if (fMediaPlayer != null) {
			fMediaPlayer.start();
			if (!fIsUrl)
				AccordanceApp.SetAudioState(STATE_PLAYING);
		}
	}


	/**
	 * Returns true without doing anything once the session manager is set. Any failure is
	 * swallowed and returns false, which can leave the session fields partly assigned.
	 */
	boolean InitMediaSession() {
		boolean Result = false;

		do {
			if (fMediaSessionManager != null) {
				Result = true;
				break;
			}

			try {
				Object temp = getSystemService(Context.MEDIA_SESSION_SERVICE);
				final MediaSessionManager mediaSessionManager = temp instanceof MediaSessionManager ? (MediaSessionManager)temp : null;
				fMediaSessionManager = mediaSessionManager;

				fMediaSession = new MediaSession(getApplicationContext(), "AccordAudioService");
				fMediaSession.setActive(true);
				fMediaSession.setFlags(MediaSession.FLAG_HANDLES_TRANSPORT_CONTROLS);
				fMediaSession.setFlags(MediaSession.FLAG_HANDLES_TRANSPORT_CONTROLS | MediaSession.FLAG_HANDLES_MEDIA_BUTTONS);
				// fMediaSession must be created before this call.
				UpdateMediaSessionMetadata();

				fMediaSessionCallback = new TMediaSessionCallback();
				fMediaSessionCallback.SetAudioService(this);
				fMediaSession.setCallback(fMediaSessionCallback);

				PlaybackState.Builder aPlaybackBuilder = new PlaybackState.Builder();
				aPlaybackBuilder.setActions(PlaybackState.ACTION_STOP | PlaybackState.ACTION_PAUSE | PlaybackState.ACTION_PLAY |
						PlaybackState.ACTION_SKIP_TO_PREVIOUS | PlaybackState.ACTION_SKIP_TO_NEXT | PlaybackState.ACTION_PLAY_PAUSE);
				// The session starts as PLAYING at fSeekToVal and fSpeed before any player exists.
				aPlaybackBuilder.setState(PlaybackState.STATE_PLAYING, fSeekToVal, fSpeed);
				fPlaybackState = aPlaybackBuilder.build();
				fMediaSession.setPlaybackState(fPlaybackState);
				Result = true;

			} catch (Throwable inE) {
				// Avoid leaking exceptions to the caller.
			}
		} while (false);

		return Result;
	}


	/**
	 * Requires fMediaSession to be non-null.
	 */
	void UpdateMediaSessionMetadata() {

		MediaMetadata.Builder aMetadataBuilder = new MediaMetadata.Builder();
		aMetadataBuilder.putString(MediaMetadata.METADATA_KEY_ALBUM, fModuleName);
        aMetadataBuilder.putString(MediaMetadata.METADATA_KEY_ARTIST, fArtist);
        aMetadataBuilder.putString(MediaMetadata.METADATA_KEY_TITLE, fTitle);
        fMediaSession.setMetadata(aMetadataBuilder.build());

		return;
	}


	/**
	 * Plays the intent's data URI starting at the "timestamp" extra in milliseconds, which
	 * defaults to 0.
	 */
	public void DoPlayFile(Intent theIntent) {
		if (fMediaPlayer == null)
			InitMediaPlayer();
		else
			fMediaPlayer.reset();

		// Focus is requested on every play. If it is denied the service stops, and the previous
		// track has already been reset.
		boolean audioFocusGranted = TargetAccordApp.__Global.RequestAudioFocus(1, fAudioManager, this);
		if (audioFocusGranted) {
			// Retrieve the data from the intent extras.
			String thePath = theIntent.getData().toString();
			int timeStamp = theIntent.getIntExtra("timestamp", 0);
			fModuleName = theIntent.getStringExtra("module");
			fTitle = theIntent.getStringExtra("title");

			// Play the specified audio file and, unless it failed, build the notification.
			PlayAudioFile(thePath, timeStamp);

			if (AccordanceApp.GetAudioState() != STATE_STOPPED)
				BuildNotification(true);
		} else {
			DoStop();
		}

		return;
	}


	public void DoResumePlay() {
		if (fMediaPlayer == null)
			InitMediaPlayer();

		boolean audioFocusGranted = TargetAccordApp.__Global.RequestAudioFocus(1, fAudioManager, this);
		if (audioFocusGranted) {
			// After a transient pause the player still holds the track and position, so start()
			// resumes without reloading.
			if (fIsPauseTransient) {
				StartMediaPlayback();
				AccordanceApp.SetAudioState(STATE_PLAYING);

				BuildNotification(true);
			} else {
				// After an indefinite pause the player was destroyed, so the track is reloaded
				// from settings and prepared again at the saved position.
				boolean isSaved = LoadSavedPauseState();
				if (isSaved) {
					PlayAudioFile(fFilePath, fSeekToVal);

					if (AccordanceApp.GetAudioState() != STATE_STOPPED)
						BuildNotification(true);
				} else {
					DoStop();
				}
			}
		} else {
			DoStop();
		}

		return;
	}


	/**
	 * InitAudioService never creates a player, so after an indefinite pause fMediaPlayer stays
	 * null and the toggle resumes.
	 */
	public void DoTogglePlayback() {
		if (fMediaPlayer == null)
			InitAudioService();

		boolean isPlaying = fMediaPlayer != null && fMediaPlayer.isPlaying();
		if (isPlaying)
			DoIndefinitePause();
		else
			DoResumePlay();

		return;
	}


	/**
	 * Only acts while playing. SavePausedState reads position and duration from the player, so it
	 * must run before DestroyMediaPlayer. On API 24+ STOP_FOREGROUND_DETACH leaves the
	 * notification in place, and BuildNotification(false) then re-posts it with a Play button.
	 */
	public void DoIndefinitePause() {
		if (fMediaPlayer != null && fMediaPlayer.isPlaying()) {
			fIsPauseTransient = false;
			fMediaPlayer.pause();
			AccordanceApp.SetAudioState(STATE_PAUSED);
			TargetAccordApp.__Global.RemoveAudioFocus(fAudioManager, this);
			if (Build.VERSION.SDK_INT >= 24) {
				stopForeground(Service.STOP_FOREGROUND_DETACH);
			} else {
				stopForeground(true);
			}
			BuildNotification(false);
			SavePausedState();
			DestroyMediaPlayer();
			stopSelf();
		}
		return;
	}


	/**
	 * Keeps the player and audio focus, so a later AUDIOFOCUS_GAIN resumes from the same position.
	 */
	public void DoTransientPause() {
		if (fMediaPlayer != null) {
			if (fMediaPlayer.isPlaying()) {
				fMediaPlayer.pause();
				AccordanceApp.SetAudioState(STATE_PAUSED);
				BuildNotification(false);
			}
		}
		return;
	}


	/**
	 * cancelAll removes every notification of the app, not only the audio one.
	 */
	public void DoStop() {
		DestroyMediaPlayer();
		TargetAccordApp.__Global.RemoveAudioFocus(fAudioManager, this);
		AccordanceApp.SetAudioState(STATE_STOPPED);

		if (Build.VERSION.SDK_INT >= 24) {
			stopForeground(Service.STOP_FOREGROUND_REMOVE);
		} else {
			stopForeground(true);
		}

		Object temp = getSystemService(Context.NOTIFICATION_SERVICE);
		final NotificationManager theNotificationManager = temp instanceof NotificationManager ? (NotificationManager)temp : null;
		theNotificationManager.cancelAll();
		fPlaybackState = new PlaybackState.Builder(fPlaybackState).setState(PlaybackState.STATE_STOPPED, 0, fSpeed).build();
		fMediaSession.setPlaybackState(fPlaybackState);

		stopSelf();
		return;
	}


	/**
	 * Without a player, the saved position is used and capped at the saved duration: 50000 with a
	 * duration of 60000 gives 60000. With a player, DoSeekTo caps the result at getDuration; one
	 * still preparing jumps from the start position it will seek to.
	 */
	public void DoSkipForward() {
		int newSeekPos = 0;
		if (fMediaPlayer == null) {
			SettingsManager theSettingsManager = SettingsManager.GetInstance();
			int curSeekPos = theSettingsManager.GetPreference("SettingsAudioSeekPosition", zeroVal);
			int duration = theSettingsManager.GetPreference("SettingsAudioTrackDuration", zeroVal);
			if ((curSeekPos + SKIP_INTERVAL_FWD) < duration) {
				newSeekPos = curSeekPos + SKIP_INTERVAL_FWD;
			} else {
				newSeekPos = duration;
			}
		} else {
			newSeekPos = (fIsPreparing ? fSeekToVal : fMediaPlayer.getCurrentPosition()) + SKIP_INTERVAL_FWD;
		}

		DoSeekTo(newSeekPos);
		return;
	}


	/**
	 * Without a player, the result is floored at 0: 8000 gives 0 and 25000 gives 15000. With a
	 * player, DoSeekTo raises a negative result to 0; one still preparing jumps from the start
	 * position it will seek to.
	 */
	public void DoSkipBack() {
		int newSeekPos = 0;
		if (fMediaPlayer == null) {
			SettingsManager theSettingsManager = SettingsManager.GetInstance();
			int curSeekPos = theSettingsManager.GetPreference("SettingsAudioSeekPosition", zeroVal);
			if (curSeekPos > SKIP_INTERVAL_BACK) {
				newSeekPos = curSeekPos - SKIP_INTERVAL_BACK;
			} else {
				newSeekPos = 0;
			}
		} else {
			newSeekPos = (fIsPreparing ? fSeekToVal : fMediaPlayer.getCurrentPosition()) - SKIP_INTERVAL_BACK;
		}

		DoSeekTo(newSeekPos);
		return;
	}


	public void DoSeekTo(Intent theIntent) {
		// Retrieve the data from the intent extras.
		int seekPos = theIntent.getIntExtra("seek", 0);

		// Seek to the specified position.
		DoSeekTo(seekPos);

		return;
	}


	/**
	 * Without a player, only the saved position and the UI change, and the next resume seeks there
	 * through LoadSavedPauseState. A paused service stops itself again afterwards. While the
	 * player prepares, the position only replaces fSeekToVal, which onPrepared seeks to.
	 */
	public void DoSeekTo(int seekPos) {
		if (fMediaPlayer == null) {
			SettingsManager theSettingsManager = SettingsManager.GetInstance();
			theSettingsManager.SetPreference("SettingsAudioSeekPosition", seekPos);
			AccordanceApp.SetAudioCurPosition(seekPos);
			AccordanceApp.CallUpdateUIControls();
			if (AccordanceApp.GetAudioState() == STATE_PAUSED) {
				stopSelf();
			}
		} else {
			// Protect against seek locations that are out of bounds.
			if (seekPos < 0)
				seekPos = 0;
			else if (!fIsPreparing && (seekPos > fMediaPlayer.getDuration()))
				seekPos = fMediaPlayer.getDuration();

			// If we're already playing, then we don't need to wait for
			// onPrepared to resume playback after seeking.
			if (fMediaPlayer.isPlaying() || ((AccordanceApp.GetAudioState() == STATE_SEEKING) && fResumePlayOnSeekComplete)) {
				// A seek issued while an earlier seek is still pending keeps that seek's resume
				// request, so repeated skips neither leave playback paused nor start it.
				fResumePlayOnSeekComplete = true;
			} else {
				fResumePlayOnSeekComplete = false;
			}

			// Pause the media player, so we can get the UI elements updating as
			// quickly as possible.
			if (fMediaPlayer.isPlaying())
				fMediaPlayer.pause();
			// onSeekComplete restarts playback only when fResumePlayOnSeekComplete is set.
			if (fIsPreparing)
				fSeekToVal = seekPos;
			else
				fMediaPlayer.seekTo(seekPos);
			AccordanceApp.SetAudioState(STATE_SEEKING);
			AccordanceApp.SetAudioCurPosition(seekPos);
			AccordanceApp.CallUpdateUIControls();
		}
		return;
	}


	public void UpdateMetadata(String title, String artist) {
		boolean isPlaying = false;

		if (fMediaPlayer != null) {
			isPlaying = fMediaPlayer.isPlaying();
		}
		fTitle = title;
		fArtist = artist;
		BuildNotification(isPlaying);
		return;
	}


	/**
	 * The player is reset rather than released, so fMediaPlayer stays non-null for the next play.
	 */
	public void ExitWithError(String errMsg) {
		String msg = errMsg;
		Context theContext = getApplicationContext();
		Toast.makeText(theContext, msg,Toast.LENGTH_LONG).show();
		if (fMediaPlayer != null)
			fMediaPlayer.reset();
		AccordanceApp.SetAudioState(STATE_STOPPED);
		fSeekToVal = 0;
		stopSelf();
		return;
	}


	/**
	 * Returns 0 when no player exists.
	 */
	public static int GetCurrentPosition() {
		int Result = 0;
		if (fMediaPlayer != null) {
			Result = fMediaPlayer.getCurrentPosition();
		}
		return Result;
	}


	void PlayAudioFile(String thePath, int timeStamp) {
		boolean hasError = false;
		String errMsg = "";

		// Initialize/reset the media player as needed.
		if (fMediaPlayer == null)
			InitMediaPlayer();
		else
			fMediaPlayer.reset();

		// Try to play the specified audio file.
		try {
			fIsUrl = thePath.toLowerCase().startsWith("http://") || thePath.toLowerCase().startsWith("https://");
			fFilePath = thePath;
			fSeekToVal = timeStamp;
			if (fIsUrl)
				fSeekValOnBufferStart = timeStamp;
			fMediaPlayer.setDataSource(thePath);
			AccordanceApp.SetAudioState(STATE_SEEKING);
			fIsPreparing = true;
			fMediaPlayer.prepareAsync();
		} catch (Exception e) {
			hasError = true;
			AndroidLogger.Log(ErrorLevel, "accord-audio", String.format("Unable to play media file: %s (%s)", fFilePath, e.getMessage()));
		}

		if (!hasError) {
			// Extract track metadata in the background.
			AsyncMetadataExtractor theAME = new AsyncMetadataExtractor(this);
			// Metadata extraction runs only when preparation was started.
			@SuppressWarnings("unchecked")
			AsyncTask<String, Void, String> task = (AsyncTask) theAME.execute(new String[]{fFilePath});
		}

		if (hasError) {
			errMsg = getApplicationContext().getResources().getString(R.string.audio_playback_error);
			ExitWithError(errMsg);
		}

		return;
	}


	/**
	 * Requires a live player, because position and duration are read from it.
	 */
	void SavePausedState() {
		// Retrieve the app settings.
		SettingsManager theSettingsManager = SettingsManager.GetInstance();

		// Store the audio state in the app settings.
		int curSeek = fMediaPlayer.getCurrentPosition();
		theSettingsManager.SetPreference("SettingsAudioFilePath", fFilePath);
		theSettingsManager.SetPreference("SettingsAudioModuleName", fModuleName);
		theSettingsManager.SetPreference("SettingsAudioSeekPosition", curSeek);
		theSettingsManager.SetPreference("SettingsAudioTrackDuration", fMediaPlayer.getDuration());
		theSettingsManager.SetPreference("SettingsAudioTrackTitle", fTitle);

		return;
	}


	/**
	 * The artist is not saved, so it is not restored. Returns true only when a non-empty path was
	 * stored.
	 */
	boolean LoadSavedPauseState() {
		boolean Result = false;

		// Retrieve the app settings.
		SettingsManager theSettingsManager = SettingsManager.GetInstance();

		// Load the audio state from the app settings.
		fFilePath = theSettingsManager.GetPreference("SettingsAudioFilePath", "");
		fModuleName = theSettingsManager.GetPreference("SettingsAudioModuleName", "");
		fSeekToVal = theSettingsManager.GetPreference("SettingsAudioSeekPosition", 0);
		fTitle = theSettingsManager.GetPreference("SettingsAudioTrackTitle", "");
		Result = !fFilePath.isEmpty();

		return Result;
	}


	/**
	 * Notification channels exist from API 26 onward. Creating an existing channel again does not
	 * add a second one.
	 */
	void InitNotificationChannels() {
		if (Build.VERSION.SDK_INT >= 26) {
			Context theContext = getApplicationContext();
			String channelName = getResources().getString(R.string.default_audio_channel_name);
			String channelDesc = getResources().getString(R.string.default_audio_channel_desc);

			Object temp = theContext.getSystemService(Context.NOTIFICATION_SERVICE);
			final NotificationManager aNotificationManager = temp instanceof NotificationManager ? (NotificationManager)temp : null;
			NotificationChannel aChannel = new NotificationChannel(DEFAULT_NOTIFICATION_ID, channelName, NotificationManager.IMPORTANCE_LOW);
			aChannel.setDescription(channelDesc);
			aChannel.enableVibration(false);
			aNotificationManager.createNotificationChannel(aChannel);
		}

		return;
	}


	/**
	 * While playing, the notification is posted as the foreground notification with id 1.
	 * Otherwise it is a plain notification with the same id, which replaces it.
	 */
	void BuildNotification(boolean isPlaying) {
		// Helper that builds the notification actions and pending intents.
		NotificationActions actions = new NotificationActions();

		// Initialize the default notification channel.
		InitNotificationChannels();

		// Build the notification to show in the status bar.
		Context theContext = getApplicationContext();
		Notification.Builder aBuilder;
		actions.theContext = theContext;
		if (Build.VERSION.SDK_INT >= MIN_DEFAULT_NOTIFICATION_CHANNEL_API) {
			aBuilder = new Notification.Builder(theContext, DEFAULT_NOTIFICATION_ID);
		} else {
			aBuilder = new Notification.Builder(theContext);
		}
		aBuilder.setVisibility(Notification.VISIBILITY_PUBLIC);
		aBuilder.setSmallIcon(R.drawable.ic_statusbar_logo);
		Bitmap theLargeIcon = BitmapFactory.decodeResource(actions.theContext.getResources(),
				R.drawable.accordance_logo);
		aBuilder.setLargeIcon(theLargeIcon);

		// Add notification actions
		aBuilder.addAction(actions.buildNotificationAction(TON_SKIP_BACK));
		if (isPlaying)
			aBuilder.addAction(actions.buildNotificationAction(TON_PAUSE));
		else
			aBuilder.addAction(actions.buildNotificationAction(TON_PLAY));
		aBuilder.addAction(actions.buildNotificationAction(TON_SKIP_FORWARD));

		// Specify the pending intents for notification events
		aBuilder.setContentIntent(actions.buildPendingIntent(TPIT_CONTENT));
		aBuilder.setDeleteIntent(actions.buildPendingIntent(TPIT_DELETE));

		// Attach the media session to the notification style.
		Notification.MediaStyle aMediaStyle = new Notification.MediaStyle();
		aMediaStyle.setMediaSession(fMediaSession.getSessionToken());
		// Indices 0, 1 and 2 are skip back, play or pause, and skip forward, in the order the
		// actions are added.
		aMediaStyle.setShowActionsInCompactView(0, 1, 2);
		aBuilder.setStyle(aMediaStyle);

		UpdateMediaSessionMetadata();
		fPlaybackState = new PlaybackState.Builder(fPlaybackState).setState(isPlaying ? PlaybackState.STATE_PLAYING : PlaybackState.STATE_PAUSED, fSeekToVal, fSpeed).build();
		fMediaSession.setPlaybackState(fPlaybackState);
		aBuilder.setSubText(fModuleName);
		aBuilder.setContentTitle(fTitle);
		aBuilder.setContentText(fArtist);
		Notification aNotification = aBuilder.build();

		// Display the notification as either a service notification or a
		// regular notification.
		if (isPlaying) {
			startForeground(1, aNotification);
		} else {
			Object temp = getSystemService(Context.NOTIFICATION_SERVICE);
			final NotificationManager aNotificationManager = temp instanceof NotificationManager ? (NotificationManager)temp : null;
			aNotificationManager.notify(1, aNotification);
		}

		return;
	}


	static final int zeroVal = 0;
	static final String DEFAULT_NOTIFICATION_ID = "default";
	static final int MIN_DEFAULT_NOTIFICATION_CHANNEL_API = 26;
	/**
	 * Skip intervals are in milliseconds: 30 s forward and 10 s back.
	 */
	static final int SKIP_INTERVAL_FWD = 30000;
	static final int SKIP_INTERVAL_BACK = 10000;
	/**
	 * These values must match those in NotificationActions.
	 */
	static final short TON_PLAY = 2;
	static final short TON_PAUSE = 3;
	static final short TON_SKIP_BACK = 4;
	static final short TON_SKIP_FORWARD = 5;
	static final short TPIT_CONTENT = 0;
	static final short TPIT_DELETE = 1;
	static final int ErrorLevel = 4;

	// Audio states reported to the app.
	static final short STATE_STOPPED = 0;
	static final short STATE_PAUSED = 1;
	static final short STATE_SEEKING = 2;
	static final short STATE_PLAYING = 3;

	// Intent actions handled by the service.
	static final String ACTION_PATH = "com.braveria.accordance.action.PATH";
	static final String ACTION_TOGGLE_PLAYBACK = "com.braveria.accordance.action.TOGGLE_PLAYBACK";
	static final String ACTION_PLAY = "com.braveria.accordance.action.PLAY";
	static final String ACTION_PAUSE = "com.braveria.accordance.action.PAUSE";
	static final String ACTION_STOP = "com.braveria.accordance.action.STOP";
	static final String ACTION_SKIP_FORWARD = "com.braveria.accordance.action.SKIP_FORWARD";
	static final String ACTION_SKIP_BACK = "com.braveria.accordance.action.SKIP_BACK";
	static final String ACTION_SEEK = "com.braveria.accordance.action.SEEK_TO";


	/*
	 * Called when the service is first created. The media session outlives a service instance, so
	 * its callback is handed each new one.
	 */
	@Override
	public void onCreate() {
		if (fMediaSessionCallback != null) fMediaSessionCallback.SetAudioService(this);
		return;
	}


	@Override
	public void onTaskRemoved(Intent rootIntent) {
		// Clean up after the dismissal of Accordance in the app switcher.
		super.onTaskRemoved(rootIntent);
		AccordanceApp.SetAudioState(STATE_STOPPED);
		DestroyMediaPlayer();
		if (Build.VERSION.SDK_INT >= 24) {
			stopForeground(Service.STOP_FOREGROUND_DETACH);
		} else {
			stopForeground(false);
		}
		Object temp = getSystemService(Context.NOTIFICATION_SERVICE);
		final NotificationManager theNotificationManager = temp instanceof NotificationManager ? (NotificationManager)temp : null;
		theNotificationManager.cancelAll();
		stopSelf();
		return;
	}


	/*
	 * Called when the service is destroyed.
	 */
	@Override
	public void onDestroy() {
		return;
	}


	// Called when playback reaches the end of the media.
	@Override
	public final void onCompletion(MediaPlayer mp) {
		DoStop();
		return;
	}


	/*
	 * Called when media player is done prepared and file is ready for playback.
	 */
	@Override
	public final void onPrepared(MediaPlayer mp) {
		fIsPreparing = false;
		// For a new file, fSeekToVal is the intent's timestamp. For a resumed track, it is the
		// saved position. A seek made while preparing replaces either.
		fMediaPlayer.seekTo(fSeekToVal);
		StartMediaPlayback();
		AccordanceApp.SetAudioDuration(fMediaPlayer.getDuration());
		AccordanceApp.SetAudioCurPosition(fMediaPlayer.getCurrentPosition());
		// PLAYING is reported for URL sources too, once preparation ends.
		AccordanceApp.SetAudioState(STATE_PLAYING);
		BuildNotification(true);
		return;
	}


	/*
	 * Handles errors arising from the media player.
	 */
	@Override
	public final boolean onError(MediaPlayer mp, int what, int extra) {
		boolean Result = false;

		// Log the error and reset the player.
		AndroidLogger.Log(ErrorLevel, "accord-debug", "MediaPlayer encountered an error. Error code: " + what + "-" + extra);
		if (fMediaPlayer != null)
			fMediaPlayer.reset();
		DoStop();

		// Returning true marks the error as handled, so MediaPlayer does not follow it with
		// onCompletion.
		Result = true;
		return Result;
	}


	// Responding to updated buffer status from Android
	@Override
	public final void onBufferingUpdate(MediaPlayer mp, int percent) {
		double curPos = fMediaPlayer.getCurrentPosition();
		double totalDuration = fMediaPlayer.getDuration();
		// Percentage of the track already played, e.g. 30000 ms of 120000 ms gives 25. A position
		// check is started only when the buffered percent is ahead of this and the player is
		// playing.
		int percentage = (int)((curPos / totalDuration) * 100);
		boolean needToCheck = false;
		PlaybackCheck theCheck = new PlaybackCheck();
		theCheck.service = this;

		if (percent > percentage)
			needToCheck = true;

		if (needToCheck) {
			if (fMediaPlayer.isPlaying()) {
				theCheck.playbackCheckHandler = new Handler(Looper.getMainLooper());
				theCheck.playbackCheckRunnable = new Runnable() {
					@Override
					public void run() {
						theCheck.checkPlayback();
					}
				};
				// Each qualifying update posts a separate check to the main thread.
				theCheck.playbackCheckHandler.post(theCheck.playbackCheckRunnable);
			}
		}
	}


	// Called when a seek command has completed successfully.
	@Override
	public final void onSeekComplete(MediaPlayer mp) {
		// Resumes only when the seek was requested during playback or during a pending seek that was.
		if (fMediaPlayer != null && !fMediaPlayer.isPlaying() && fResumePlayOnSeekComplete) {
			StartMediaPlayback();
		} else if (fMediaPlayer != null && !fMediaPlayer.isPlaying() && AccordanceApp.GetAudioState() == STATE_SEEKING) {
			AccordanceApp.SetAudioState(STATE_PAUSED);
		}
		return;
	}


	// Handle some provided media player capabilities.
	@Override
	public final boolean onInfo(MediaPlayer mp, int what, int extra) {
		boolean Result = false;
		AndroidLogger.Log(2, "accord-debug", "AudioService.onInfo : " + what + "-" + extra);
		return Result;
	}


	/*
	 * Handle service start commands.
	 */
	@Override
	public int onStartCommand(Intent theIntent, int flags, int startId) {
		// Any exception is logged and swallowed, including one from an intent that has no action.
		// START_NOT_STICKY means the service is not recreated after being killed.
		try {
			if (fMediaPlayer == null)
				InitAudioService();

			if (theIntent.getAction().equals(ACTION_PATH)) {
				DoPlayFile(theIntent);
			} else if (theIntent.getAction().equals(ACTION_TOGGLE_PLAYBACK)) {
				DoTogglePlayback();
			} else if (theIntent.getAction().equals(ACTION_PLAY)) {
				DoResumePlay();
			} else if (theIntent.getAction().equals(ACTION_PAUSE)) {
				DoIndefinitePause();
			} else if (theIntent.getAction().equals(ACTION_STOP)) {
				DoStop();
			} else if (theIntent.getAction().equals(ACTION_SKIP_FORWARD)) {
				DoSkipForward();
			} else if (theIntent.getAction().equals(ACTION_SKIP_BACK)) {
				DoSkipBack();
			} else if (theIntent.getAction().equals(ACTION_SEEK)) {
				DoSeekTo(theIntent);
			}
		} catch (Exception e) {
			AndroidLogger.Log(ErrorLevel, "accord-debug", "Exception in AudioService.onStartCommand : " + e.getMessage());
		}
		
		return Service.START_NOT_STICKY;
	}


	/*
	 * Binding is not supported.
	 */
	@Override
	public IBinder onBind(@SuppressWarnings("unused") Intent theIntent) {
		return null;
	}


	/*
	 * Handles Android audio focus changes
	 */
	@Override
	public final void onAudioFocusChange(int focusChange) {
		// Take action depending upon the type of focus change.
		if (fMediaPlayer != null) {
			switch (focusChange) {
			case AudioManager.AUDIOFOCUS_GAIN:
				DoResumePlay();
				break;
			case AudioManager.AUDIOFOCUS_LOSS:
				if (fIsPauseTransient && AccordanceApp.GetAudioState() == STATE_PAUSED && !fMediaPlayer.isPlaying()) {
					// Already paused by a transient loss: save the track and release the player as
					// an indefinite pause does.
					fIsPauseTransient = false;
					TargetAccordApp.__Global.RemoveAudioFocus(fAudioManager, this);
					if (Build.VERSION.SDK_INT >= 24) {
						stopForeground(Service.STOP_FOREGROUND_DETACH);
					} else {
						stopForeground(true);
					}
					BuildNotification(false);
					SavePausedState();
					DestroyMediaPlayer();
					stopSelf();
					break;
				}
				fIsPauseTransient = false;
				DoIndefinitePause();
				break;
			case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
				fIsPauseTransient = true;
				DoTransientPause();
				break;
			// Ducking is handled like a transient loss: playback pauses rather than lowering the
			// volume.
			case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
				fIsPauseTransient = true;
				DoTransientPause();
				break;
			}
		}

		return;
	}

	static String fFilePath;
	static String fModuleName;
	static String fTitle;
	static String fArtist;
	static boolean fIsPauseTransient;
	static boolean fResumePlayOnSeekComplete;
	static boolean fIsUrl;
	/**
	 * True from prepareAsync until onPrepared. Meanwhile the player can neither report its
	 * duration nor seek, so DoSeekTo moves fSeekToVal instead.
	 */
	static boolean fIsPreparing;

	static MediaPlayer fMediaPlayer;
	static AudioManager fAudioManager;

	static MediaSessionManager fMediaSessionManager;
	static MediaSession fMediaSession;
	static TMediaSessionCallback fMediaSessionCallback;
	static PlaybackState fPlaybackState;
}
