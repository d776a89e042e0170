package com.braveria.accordance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import me.toptas.fancyshowcase.FancyShowCaseView;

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
 * the splash with its set-up progress, the splash when set-up is done (log in or skip), the skip
 * confirmation, the licence, the prompt before downloading over a cellular network and the main
 * screen with the sample text module.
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

		int[] mostProgress = {0};
		Screens.idleUntil(() -> {
			mostProgress[0] = Math.max(mostProgress[0], splash.fSetupProgressBar.getProgress());
			return splash.fSkipLink.getVisibility() == View.VISIBLE;
		}, 120000);
		assertEquals(100, mostProgress[0]);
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
		Screens.save(main, "06-main-tutorial");

		// The start-up tour: a tap on each of its tips shows the next; the last one leaves the menu
		// drawer open, which a tap beside it closes.
		for (View tip = TutorialTip(main); tip != null; tip = TutorialTip(main)) {
			Tap(tip, 540, 960);
			Screens.settle(main, 500);
		}
		Tap(main.getWindow().getDecorView(), 1040, 960);
		Screens.settle(main, 1000);
		Screens.save(main, "07-main");
		assertTrue(paneShowsText(main));

		// The main screen opens in reading mode; a tap on the pane's reference line above the text
		// shows the bars, with the module's name in the pane's module picker.
		main.fFirstPaneSubheader.performClick();
		Screens.settle(main, 1000);
		Screens.save(main, "08-main-bars");
	}

	/** The first pane has a document with lines laid out. */
	static boolean paneShowsText(AccordActivity main) {
		com.braveria.accordance.ui.TPaneContentPresenter first = main.fContentPresenter[0];
		return (first != null) && (first.GetDoc() != null) && (first.GetTotalIndices() > 0);
	}

	/** The start-up tour's tip over the window, or null when none shows. */
	static View TutorialTip(AccordActivity main) {
		ViewGroup decor = (ViewGroup) main.getWindow().getDecorView();
		for (int i = 0; i < decor.getChildCount(); i++)
			if (decor.getChildAt(i) instanceof FancyShowCaseView)
				return decor.getChildAt(i);
		return null;
	}

	/** A finger's tap at x, y in the view. */
	static void Tap(View view, float x, float y) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 60, MotionEvent.ACTION_UP, x, y, 0));
	}
}
