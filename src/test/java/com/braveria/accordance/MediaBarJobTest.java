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

import com.braveria.accordance.ui.TPaneContentPresenter;
import galveFen.SettingsManager;

/**
 * Sound links of the sample dictionary (Easton) on the main screen: "Listen to a sound" plays
 * creation.wav as a short clip; "Play the sound in the player" (Firmament article, firmament.wav,
 * 60 s) plays in AudioService and shows the media bar, whose buttons and seek bar then pause, play,
 * skip and seek, and whose close button stops playback and removes the notification.
 * Robolectric's MediaPlayer plays a file once its length is registered (addMediaInfo).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MediaBarJobTest {
	AudioService fService;
	static AccordActivity fActivity;

	/** Hands the intent the app last sent to AudioService to it, as the system does. */
	void DeliverSent() {
		Intent theIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertNotNull(theIntent);
		if ((fService == null) || shadowOf(fService).isStoppedBySelf())
			fService = Robolectric.buildService(AudioService.class, theIntent).create().get();
		fService.onStartCommand(theIntent, 0, 1);
	}

	/** Lets the main screen run (and draw) for ms. */
	static void Run(long ms) {
		if (fActivity != null)
			Screens.settle(fActivity, ms);
		else
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	static Notification Shown() {
		Context theApp = RuntimeEnvironment.getApplication();
		return shadowOf((NotificationManager) theApp.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
	}

	/** Scrolls the pane on to a sound link (group kResourceFileCode) of the given range. */
	static int[] ScrollToSoundLink(View thePane, TPaneContentPresenter thePresenter, int theRange) {
		return Screens.scrollToLink(fActivity, thePane, thePresenter,
				(group, range, index) -> (group == caldeLin.__Global.kResourceFileCode) && (range == theRange));
	}

	@Test
	public void theSoundLinkPlaysInTheMediaBar() {
		Context theApp = RuntimeEnvironment.getApplication();
		AccordanceApp.AccordanceAppInit();
		SettingsManager theSettings = SettingsManager.GetInstance();
		assertTrue(theSettings.CheckInit(-1));
		theSettings.CheckCopyAssetsAndRaw();
		theSettings.SetPreference("SettingsHasShownTutorial", true);
		String theSound = new File(theApp.getFilesDir(), "Accordance/Modules/Tools/Easton.atool/Resources/firmament.wav").getPath();
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(theSound), new ShadowMediaPlayer.MediaInfo(60000, 200));
		String theClip = new File(new File(theSound).getParentFile(), "creation.wav").getPath();
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(theClip), new ShadowMediaPlayer.MediaInfo(500, 50));
		AccordActivity theActivity = Robolectric.buildActivity(AccordActivity.class).setup().get();
		fActivity = theActivity;
		Run(1000);
		theActivity.OpenModuleInPane("Easton", 0);
		Run(1000);
		View thePane = theActivity.findViewById(R.id.first_pane_content_view);
		TPaneContentPresenter thePresenter = theActivity.GetPresenterForPane(0);

		int[] theClipLink = ScrollToSoundLink(thePane, thePresenter, 1);   // "Listen to a sound": a short clip, below the picture
		Screens.tap(thePane, theClipLink[0], theClipLink[1]);
		Run(400);
		assertTrue(AccordanceApp.mShortMediaPlayer.isPlaying());
		assertEquals(View.GONE, theActivity.fMediaBar.getVisibility());
		Run(600);
		assertNull(AccordanceApp.mShortMediaPlayer);

		int[] theLink = ScrollToSoundLink(thePane, thePresenter, 2);       // "Play the sound in the player"
		Screens.tap(thePane, theLink[0], theLink[1]);
		Run(400);
		String theTitle = theActivity.fPaneSectionTitles[0];
		DeliverSent();
		assertEquals(theTitle, Shown().extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("Easton", Shown().extras.getCharSequence(Notification.EXTRA_SUB_TEXT).toString());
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

		theActivity.fAvPlayPauseBtn.performClick();               // play on from where it paused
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
