package com.braveria.accordance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.concurrent.CountDownLatch;

/**
 * Starts the app from its launcher activity on a fresh data folder, as a new user does, and saves a
 * PNG of each screen it reaches under target/screens/ (the README's start command runs this test):
 * the splash with its set-up progress (01), the splash when set-up is done, offering log-in or skip
 * (02), the skip confirmation (03), the licence (04), the prompt before downloading the starter
 * modules over a cellular network (05), the main screen with the start-up tour's first tip (06),
 * the main screen in reading mode on the sample text (07) and with its bars shown (08).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StartAppTest {
	@Test
	public void launcherRunsFirstStartToTheMainScreen() {
		// The set-up task waits until the first screen is saved, then runs on its own thread.
		CountDownLatch splashSaved = new CountDownLatch(1);
		ShadowPausedAsyncTask.overrideExecutor(task -> new Thread(() -> {
			try {
				splashSaved.await();
			} catch (InterruptedException e) {
				return;
			}
			task.run();
		}).start());
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		Screens.save(splash, "01-splash");
		assertEquals(View.VISIBLE, splash.fSetupProgressBar.getVisibility());
		assertEquals(View.VISIBLE, splash.fTvFirstLaunchMsg.getVisibility());
		splashSaved.countDown();

		Screens.idleUntil(() -> splash.fSkipLink.getVisibility() == View.VISIBLE, 120000);
		Screens.save(splash, "02-setup-done");

		splash.fSkipLink.performClick();
		AlertDialog confirm = (AlertDialog) Screens.latestDialog();
		Screens.save(splash, confirm, "03-skip-confirm");
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

		Screens.idleUntil(() -> splash.getSupportFragmentManager().findFragmentByTag("EULADialog") != null, 10000);
		Dialog eula = ((EULADialog) splash.getSupportFragmentManager().findFragmentByTag("EULADialog")).getDialog();
		Screens.save(splash, eula, "04-eula");
		((AlertDialog) eula).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

		// Robolectric's device is on a cellular network: the app asks before it downloads the free
		// starter modules; "Not now" goes on into the app.
		Screens.idleUntil(() -> Screens.latestDialog() != confirm && Screens.latestDialog().isShowing(), 10000);
		AlertDialog cellular = (AlertDialog) Screens.latestDialog();
		Screens.save(splash, cellular, "05-cellular-prompt");
		cellular.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();

		Screens.idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null, 10000);
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertNotNull(next);
		AccordActivity main = Robolectric.buildActivity(AccordActivity.class, next).setup().get();
		Screens.settle(main, 500);
		assertTrue(paneShowsText(main));
		Screens.save(main, "06-main-tour");
		Screens.passTour(main);
		Screens.save(main, "07-main");

		// The main screen opens in reading mode; a tap on the pane's reference line above the text
		// shows the bars, with the module's name in the pane's module picker.
		Screens.showBars(main);
		Screens.save(main, "08-main-bars");
	}

	/** The first pane has a document with lines laid out. */
	static boolean paneShowsText(AccordActivity main) {
		com.braveria.accordance.ui.TPaneContentPresenter first = main.fContentPresenter[0];
		return (first != null) && (first.GetDoc() != null) && (first.GetTotalIndices() > 0);
	}
}
