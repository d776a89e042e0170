package com.braveria.accordance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import galveFen.SettingsManager;

/**
 * The media bar of the main screen: a tap on the sample dictionary's sound link ("Play the sound in
 * the player", Easton's Firmament article, firmament.wav, 60 s) plays it and shows the bar, whose
 * buttons and seek bar then pause, play, skip and seek, and whose close button stops playback.
 * Robolectric's MediaPlayer plays a file once its length is registered (addMediaInfo).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MediaBarJobTest {
	AudioService fService;

	/** Hands the intent the app last sent to AudioService to it, as the system does. */
	void DeliverSent() {
		Intent theIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertNotNull(theIntent);
		if ((fService == null) || shadowOf(fService).isStoppedBySelf())
			fService = Robolectric.buildService(AudioService.class, theIntent).create().get();
		fService.onStartCommand(theIntent, 0, 1);
	}

	static void Run(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	static Notification Shown() {
		Context theApp = RuntimeEnvironment.getApplication();
		return shadowOf((NotificationManager) theApp.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
	}

	@Test
	public void theSoundLinkPlaysInTheMediaBar() {
		Context theApp = RuntimeEnvironment.getApplication();
		AccordanceApp.AccordanceAppInit();
		SettingsManager theSettings = SettingsManager.GetInstance();
		assertTrue(theSettings.CheckInit(-1));
		theSettings.CheckCopyAssetsAndRaw();
		theSettings.SetPreference("SettingsHasShownTutorial", true);
		String theSound = new File(theApp.getFilesDir(), "Accordance/DefaultInstall/Easton.atool/Resources/firmament.wav").getPath();
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(theSound), new ShadowMediaPlayer.MediaInfo(60000, 200));
		AccordActivity theActivity = Robolectric.buildActivity(AccordActivity.class).setup().get();
		Run(1000);
		assertEquals(View.GONE, theActivity.fMediaBar.getVisibility());

		AccordanceApp.PlayAudioWithPlayer(theSound, "Easton", "Firmament");   // TODO: the tap on the link
		DeliverSent();
		Run(300 + 3000);
		assertEquals(View.VISIBLE, theActivity.fMediaBar.getVisibility());
		assertEquals("1:00", theActivity.fTextViewMediaDuration.getText().toString());
		assertEquals("0:03", theActivity.fTextViewMediaProgress.getText().toString());   // it moves
		assertTrue(theActivity.fAudioSeekbar.getProgress() >= 3000);
		assertEquals(theApp.getString(R.string.audio_control_pause), Shown().actions[1].title.toString());
		Screens.save(theActivity, "media-01-playing");

		theActivity.fAvPlayPauseBtn.performClick();               // pause
		DeliverSent();
		assertEquals(1, AccordanceApp.GetAudioState());
		assertEquals(View.VISIBLE, theActivity.fMediaBar.getVisibility());
		assertEquals(theApp.getString(R.string.audio_control_play), Shown().actions[1].title.toString());
		Run(2000);
		assertEquals("0:03", theActivity.fTextViewMediaProgress.getText().toString());
		Screens.save(theActivity, "media-02-paused");

		theActivity.fAvPlayPauseBtn.performClick();               // play on from 3.1 s
		DeliverSent();
		Run(300);
		assertEquals(3, AccordanceApp.GetAudioState());
		int thePosition = AccordanceApp.GetAudioCurPosition();
		theActivity.fAvForwardBtn.performClick();                 // +30 s
		DeliverSent();
		assertEquals(thePosition + 30000, AccordanceApp.GetAudioCurPosition());
		Run(100);
		thePosition = AccordanceApp.GetAudioCurPosition();
		theActivity.fAvBackBtn.performClick();                    // -10 s
		DeliverSent();
		assertEquals(thePosition - 10000, AccordanceApp.GetAudioCurPosition());
		Run(100);

		SeekBar theSeekBar = theActivity.fAudioSeekbar;           // drag the seek bar to 0:45
		SeekBar.OnSeekBarChangeListener theDrag = shadowOf(theSeekBar).getOnSeekBarChangeListener();
		theDrag.onStartTrackingTouch(theSeekBar);
		theSeekBar.setProgress(45000);
		theDrag.onProgressChanged(theSeekBar, 45000, true);
		assertEquals("0:45", theActivity.fTextViewMediaProgress.getText().toString());
		theDrag.onStopTrackingTouch(theSeekBar);
		DeliverSent();
		Run(1500);
		assertEquals(3, AccordanceApp.GetAudioState());
		assertEquals("0:46", theActivity.fTextViewMediaProgress.getText().toString());
		Screens.save(theActivity, "media-03-seeked");

		theActivity.fAvCloseBtn.performClick();                   // close: playback stops
		assertEquals(View.GONE, theActivity.fMediaBar.getVisibility());
		DeliverSent();
		assertEquals(0, AccordanceApp.GetAudioState());
		assertNull(Shown());
	}
}
