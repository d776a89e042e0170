package com.braveria.accordance;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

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

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MediaScratchTest {
	AudioService fService;
	void Deliver(Intent theIntent) {
		if ((fService == null) || shadowOf(fService).isStoppedBySelf())
			fService = Robolectric.buildService(AudioService.class, theIntent).create().get();
		fService.onStartCommand(theIntent, 0, 1);
	}
	void DeliverSent() {
		Intent theIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		Deliver(theIntent);
	}
	@Test
	public void main() throws Exception {
		AccordanceApp.AccordanceAppInit();
		SettingsManager theSettings = SettingsManager.GetInstance();
		assertTrue(theSettings.CheckInit(-1));
		theSettings.CheckCopyAssetsAndRaw();
		String fSound = new File(RuntimeEnvironment.getApplication().getFilesDir(), "Accordance/DefaultInstall/Easton.atool/Resources/firmament.wav").getPath();
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(fSound), new ShadowMediaPlayer.MediaInfo(60000, 200));
		AccordActivity a = Robolectric.buildActivity(AccordActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		AccordanceApp.PlayAudioWithPlayer(fSound, "Easton", "Firmament");
		DeliverSent();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3300));
		System.out.println("bar " + (a.fMediaBar.getVisibility() == View.VISIBLE) + " pos " + a.fTextViewMediaProgress.getText() + " dur " + a.fTextViewMediaDuration.getText() + " seek " + a.fAudioSeekbar.getProgress());
		Screens.save(a, "scratch-bar");
	}
}
