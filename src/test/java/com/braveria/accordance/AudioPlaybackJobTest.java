/*
 * Drives AudioService the way the system would. Each app call that starts the service is followed
 * by DeliverSent, which takes that intent from the shadow application and hands it to the service.
 * Run advances the main looper's clock, so preparation and playback time pass. Results are read
 * back through AccordanceApp's getters, the notification through Shown and saved positions through
 * the settings. The states asserted are 0 after a stop, 1 when paused, 2 while loading and 3 while
 * playing.
 */
package com.braveria.accordance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.session.PlaybackState;
import android.os.Looper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import galveFen.SettingsManager;

/**
 * Audio playback through AudioService and its notification, with the sounds of the sample
 * dictionary (Easton.atool/Resources in assets/bundled_modules/easton.zip): firmament.wav (60 s)
 * played, paused and resumed from the notification, stopped; a missing file; skips and seeks
 * while paused; a call and the headset buttons. (Skips and seeks while playing, and a short clip:
 * MediaBarJobTest.) Robolectric's MediaPlayer plays a file once its length is registered
 * (addMediaInfo).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AudioPlaybackJobTest {
	@Rule
	public TemporaryFolder fTemp = new TemporaryFolder();
	Context fApp;
	/**
	 * Path of the extracted firmament.wav, registered in setUp as 60000 ms long.
	 */
	String fSound;
	/**
	 * The instance Deliver last built; it is replaced once it has stopped itself.
	 */
	AudioService fService;

	@Before
	public void setUp() throws Exception {
		fApp = RuntimeEnvironment.getApplication();
		File theFolder = fTemp.newFolder("Resources");
		// Only the .wav entries are written, flat into Resources: taking the entry's last name
		// drops any folder path inside the zip.
		try (InputStream in = fApp.getAssets().open("bundled_modules/easton.zip"); ZipInputStream z = new ZipInputStream(in)) {
			for (ZipEntry e; (e = z.getNextEntry()) != null; )
				if (e.getName().endsWith(".wav"))
					Files.write(new File(theFolder, new File(e.getName()).getName()).toPath(), z.readAllBytes());
		}
		fSound = new File(theFolder, "firmament.wav").getPath();
		// Sets a 60000 ms length and a 200 ms preparation delay for the shadow player, so every
		// played position below is looper time minus 200.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(fSound), new ShadowMediaPlayer.MediaInfo(60000, 200));
	}

	/** Hands an intent to the service as the system does (a new instance once the last one stopped itself). */
	void Deliver(Intent theIntent) {
		// Building with the intent and calling create runs onCreate once per instance;
		// onStartCommand below then runs for every intent, including the first.
		if ((fService == null) || shadowOf(fService).isStoppedBySelf())
			fService = Robolectric.buildService(AudioService.class, theIntent).create().get();
		fService.onStartCommand(theIntent, 0, 1);
	}

	/** Delivers the intent the app last sent to the service. */
	void DeliverSent() {
		// Takes the oldest service start not yet taken, so each DeliverSent matches exactly one
		// earlier app call or notification tap; a missing start fails here.
		Intent theIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertNotNull(theIntent);
		Deliver(theIntent);
	}

	static void Run(long ms) {
		// Runs everything on the main looper that falls due within ms, which is where preparation
		// and playback progress.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	Notification Shown() {
		NotificationManager nm = (NotificationManager) fApp.getSystemService(Context.NOTIFICATION_SERVICE);
		// Null once the service has cancelled its notification, which the stop and error tests
		// check.
		return shadowOf(nm).getNotification(1);
	}

	/** Taps button n (0 back, 1 play/pause, 2 forward) of the notification. */
	void TapNotification(int n) throws Exception {
		PendingIntent theIntent = Shown().actions[n].actionIntent;
		// Each notification action must be built with FLAG_IMMUTABLE.
		assertTrue((shadowOf(theIntent).getFlags() & PendingIntent.FLAG_IMMUTABLE) != 0);
		// Sending only queues the service start; DeliverSent then runs it.
		theIntent.send();
		DeliverSent();
	}

	static int Saved(String key) {
		// -1 means the key was never saved.
		return SettingsManager.GetInstance().GetPreference(key, -1);
	}

	@Test
	public void playsPausesAndResumesFromTheNotificationAndStops() throws Exception {
		AccordanceApp.PlayAudioWithPlayer(fSound, "Easton", "Firmament");
		DeliverSent();
		assertEquals(2, AccordanceApp.GetAudioState());          // loading
		assertEquals("Firmament", Shown().extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		// 300 ms covers the 200 ms preparation, so the state moves to playing.
		Run(300);
		assertEquals(3, AccordanceApp.GetAudioState());          // playing
		assertEquals(60000, AccordanceApp.GetAudioDuration());
		assertEquals("Easton", Shown().extras.getCharSequence(Notification.EXTRA_SUB_TEXT).toString());
		assertEquals(fApp.getString(R.string.audio_control_pause), Shown().actions[1].title.toString());
		assertNotNull(shadowOf(fService).getLastForegroundNotification());
		Run(2000);
		// 300 + 2000 ms of looper time less the 200 ms preparation gives 2100 ms played.
		assertEquals(2100, AccordanceApp.GetAudioCurPosition());

		TapNotification(1);                                       // pause
		assertEquals(1, AccordanceApp.GetAudioState());
		// Pausing saves the reached position in the settings.
		assertEquals(2100, Saved("SettingsAudioSeekPosition"));
		assertEquals(fApp.getString(R.string.audio_control_play), Shown().actions[1].title.toString());
		assertEquals(PlaybackState.STATE_PAUSED, AudioService.fPlaybackState.getState());
		Run(5000);
		// Five seconds paused must not move the position.
		assertEquals(2100, AccordanceApp.GetAudioCurPosition());

		TapNotification(1);                                       // play: resumes where it paused
		Run(300);
		assertEquals(3, AccordanceApp.GetAudioState());
		// The resume prepares again: 2100 plus 300 - 200 = 100 ms gives 2200.
		assertEquals(2200, AccordanceApp.GetAudioCurPosition());

		AccordanceApp.StopAudioPlayback();
		DeliverSent();
		// Stopping clears the state, removes the notification, sets the session to stopped and
		// lets the service stop itself.
		assertEquals(0, AccordanceApp.GetAudioState());
		assertNull(Shown());
		assertEquals(PlaybackState.STATE_STOPPED, AudioService.fPlaybackState.getState());
		assertTrue(shadowOf(fService).isStoppedBySelf());
	}

	@Test
	public void skipsAndSeeksWhilePausedMoveWhereItResumes() throws Exception {
		AccordanceApp.PlayAudioWithPlayer(fSound, "Easton", "Firmament");
		DeliverSent();
		// 40300 ms less the 200 ms preparation leaves 40100 ms played.
		Run(300 + 40000);
		TapNotification(1);                                       // pause at 40.1 s
		assertEquals(40100, Saved("SettingsAudioSeekPosition"));
		assertEquals(60000, Saved("SettingsAudioTrackDuration"));

		TapNotification(2);                                       // +30 s stops at the end
		// 40100 + 30000 would pass 60000, so the position is held at the saved track length.
		assertEquals(60000, Saved("SettingsAudioSeekPosition"));
		TapNotification(0);                                       // -10 s
		// 60000 - 10000 = 50000.
		assertEquals(50000, Saved("SettingsAudioSeekPosition"));
		AccordanceApp.SeekAudioPlayback(4000);
		DeliverSent();
		// The seek has already set 4000, so -10 s would give -6000 and is held at 0.
		TapNotification(0);                                       // -10 s stops at the start
		assertEquals(0, Saved("SettingsAudioSeekPosition"));
		AccordanceApp.SeekAudioPlayback(12000);
		DeliverSent();
		// A seek while paused moves the position without starting playback.
		assertEquals(1, AccordanceApp.GetAudioState());
		assertEquals(12000, AccordanceApp.GetAudioCurPosition());

		TapNotification(1);
		Run(300);
		assertEquals(3, AccordanceApp.GetAudioState());
		// 12000 plus the 100 ms played after the new preparation.
		assertEquals(12100, AccordanceApp.GetAudioCurPosition());
		AccordanceApp.StopAudioPlayback();
		DeliverSent();
	}

	@Test
	public void aLinkToAMissingFileShowsThePlaybackError() {
		String theMissing = new File(new File(fSound).getParentFile(), "missing.wav").getPath();
		// Setting this source makes the shadow player throw, as a missing file would.
		ShadowMediaPlayer.addException(DataSource.toDataSource(theMissing), new FileNotFoundException(theMissing));
		AccordanceApp.PlayAudioWithPlayer(theMissing, "Easton", "Firmament");
		DeliverSent();
		Run(300);
		// The failure ends at state 0 with the error toast and the service stopped.
		assertEquals(0, AccordanceApp.GetAudioState());
		assertEquals(fApp.getString(R.string.audio_playback_error), ShadowToast.getTextOfLatestToast());
		assertTrue(shadowOf(fService).isStoppedBySelf());
		assertNull(Shown());                                       // no notification of playing
	}

	@Test
	public void aCallPausesAndTheHeadsetButtonToggles() throws Exception {
		AccordanceApp.PlayAudioWithPlayer(fSound, "Easton", "Firmament");
		DeliverSent();
		Run(1300);
		// The listener the service passed with its last focus request; calling it directly acts as
		// the system's focus change.
		AudioManager.OnAudioFocusChangeListener theFocus = shadowOf(AudioService.fAudioManager).getLastAudioFocusRequest().listener;
		theFocus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);   // a call comes in
		assertEquals(1, AccordanceApp.GetAudioState());
		Run(5000);
		theFocus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);             // and ends
		assertEquals(3, AccordanceApp.GetAudioState());
		// 1300 - 200 = 1100 ms had played at the loss; regaining focus plays on at once, with no
		// looper time and no new preparation.
		assertEquals(1100, AccordanceApp.GetAudioCurPosition());

		// The session callback's onPause starts the service with an intent, which DeliverSent then
		// applies.
		AudioService.fMediaSessionCallback.onPause();                          // headset button
		DeliverSent();
		assertEquals(1, AccordanceApp.GetAudioState());
		AudioService.fMediaSessionCallback.onPlay();
		DeliverSent();
		Run(300);
		assertEquals(3, AccordanceApp.GetAudioState());
		// 1100 plus 100 ms after the 200 ms preparation.
		assertEquals(1200, AccordanceApp.GetAudioCurPosition());

		// Read again from the latest focus request, the one in force after the resume.
		theFocus = shadowOf(AudioService.fAudioManager).getLastAudioFocusRequest().listener;
		theFocus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);   // another call
		theFocus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);             // keeps the audio
		// A full loss after a transient one keeps the player paused at 1200 with that position
		// saved, so the notification can still resume it.
		assertEquals(1200, Saved("SettingsAudioSeekPosition"));
		TapNotification(1);
		Run(300);
		assertEquals(3, AccordanceApp.GetAudioState());
		// 1200 + 100 = 1300.
		assertEquals(1300, AccordanceApp.GetAudioCurPosition());
		// onStop acts at once, with no intent to deliver.
		AudioService.fMediaSessionCallback.onStop();                           // the headset's stop, to this service
		assertEquals(0, AccordanceApp.GetAudioState());
		assertTrue(shadowOf(fService).isStoppedBySelf());
	}

	@Test
	public void twoQuickSeeksDuringACallStayPaused() {
		AccordanceApp.PlayAudioWithPlayer(fSound, "Easton", "Firmament");
		DeliverSent();
		Run(1300);
		shadowOf(AudioService.fAudioManager).getLastAudioFocusRequest().listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
		// Focus is lost, so the player stays paused while it seeks.
		AccordanceApp.SeekAudioPlayback(20000);
		DeliverSent();
		// No looper time passes between the two seeks, so the first is still in progress when the
		// second arrives; the last target wins.
		AccordanceApp.SeekAudioPlayback(30000);                   // before the first seek is done
		DeliverSent();
		Run(300);
		assertEquals(1, AccordanceApp.GetAudioState());
		// Still paused after 300 ms, at the second target.
		assertEquals(30000, AccordanceApp.GetAudioCurPosition());
		AccordanceApp.StopAudioPlayback();
		DeliverSent();
	}

	@Test
	public void aSeekOrSkipWhileLoadingTakesEffectOnceItPlays() throws Exception {
		AccordanceApp.PlayAudioWithPlayer(fSound, "Easton", "Firmament");
		DeliverSent();
		// A seek during loading is kept: once prepared, the player starts at 20000 and plays 100
		// ms, giving 20100.
		AccordanceApp.SeekAudioPlayback(20000);                   // still loading
		DeliverSent();
		Run(300);
		assertEquals(3, AccordanceApp.GetAudioState());
		assertEquals(20100, AccordanceApp.GetAudioCurPosition());

		TapNotification(1);                                       // pause at 20.1 s
		// Resuming after a pause loads again, so the next skip lands during loading.
		TapNotification(1);                                       // play: loads again at 20.1 s
		TapNotification(0);                                       // -10 s while loading
		Run(300);
		assertEquals(3, AccordanceApp.GetAudioState());
		// 20100 - 10000 = 10100 at the start, plus 100 ms played after preparation gives 10200.
		assertEquals(10200, AccordanceApp.GetAudioCurPosition());
		AccordanceApp.StopAudioPlayback();
		DeliverSent();
	}

	@Test
	public void anErrorOfThePlayerEndsPlayback() {
		AccordanceApp.PlayAudioWithPlayer(fSound, "Easton", "Firmament");
		DeliverSent();
		Run(1300);
		// Fires the player's error listener with an I/O error; playback ends as after a stop, with
		// no notification and the service stopped.
		shadowOf(AudioService.fMediaPlayer).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
		assertEquals(0, AccordanceApp.GetAudioState());
		assertNull(Shown());
		assertTrue(shadowOf(fService).isStoppedBySelf());
	}
}
