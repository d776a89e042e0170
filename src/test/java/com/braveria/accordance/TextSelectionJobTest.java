package com.braveria.accordance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.braveria.accordance.tutorial.Tutorials;
import com.braveria.accordance.ui.TPaneContentPresenter;

import galveFen.SettingsManager;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.ThreadPoolExecutor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import quadaTec.TMainDoc;

/**
 * Acting on a text selection (issue 10) as a new user does on the sample text: a long press on
 * "beginning" and the end handle drawn down to "waters" select the rest of Gen 1:1 and Gen 1:2;
 * Copy puts that text on the clipboard, Share offers it in the share chooser; Search on the
 * selected word "light" opens a new main screen that searches the text for it (a word search,
 * though the new screen starts in verses mode) and shows the verses with hits.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class TextSelectionJobTest {
	static final String kTwoVerses = "beginning God created the heaven and the earth. 2 And the earth was without form, and void; "
			+ "and darkness was upon the face of the deep. And the Spirit of God moved upon the face of the waters.";

	@Test
	public void theSelectionIsCopiedSharedAndSearched() {
		AccordActivity main = StartMain();
		TPaneContentPresenter pane = main.fContentPresenter[0];
		SelectTwoVerses(main);
		assertEquals(kTwoVerses, pane.GetSelectedText().toString().trim());
		assertEquals(View.VISIBLE, main.fFloatAppBarTextSelection.getVisibility());
		File selected = Screens.save(main, "selection-01-two-verses");
		assertTrue(Pixels(selected, 60, 240, 1000, 560, 0xb2d8ff) > 1000);   // drawn selected

		main.fBtnTextSelectionCopy.performClick();
		ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals(kTwoVerses, clipboard.getPrimaryClip().getItemAt(0).getText().toString().trim());
		assertFalse(pane.HasActiveTextSelection());
		assertEquals(View.GONE, main.fFloatAppBarTextSelection.getVisibility());

		SelectTwoVerses(main);
		main.fBtnTextSelectionShare.performClick();
		Intent chooser = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals(kTwoVerses, share.getStringExtra(Intent.EXTRA_TEXT).trim());

		LongPress(pane.fView, 560, 740);
		assertEquals("light", pane.GetSelectedText().toString());
		main.fBtnTextSelectionSearch.performClick();
		Intent search = shadowOf(main).getNextStartedActivity();
		assertEquals(AccordActivity.class.getName(), search.getComponent().getClassName());
		AccordActivity hits = Robolectric.buildActivity(AccordActivity.class, search).setup().get();
		Screens.settle(hits, 800);
		TMainDoc doc = (TMainDoc) hits.fContentPresenter[0].GetDoc();
		assertFalse(doc.fIsReferenceSearch);
		assertTrue(doc.fHitList.getfNHits() >= 4);
		assertTrue(hits.fFirstPaneSubheader.getText().toString(), hits.fFirstPaneSubheader.getText().toString().contains("\"light\""));
		assertNull(Screens.latestDialog());
		Screens.save(hits, "selection-02-search-hits");
	}

	/** A long press on "beginning" (Gen 1:1), then the end handle drawn to "waters" (end of Gen 1:2). */
	static void SelectTwoVerses(AccordActivity main) {
		TPaneContentPresenter pane = main.fContentPresenter[0];
		LongPress(pane.fView, 500, 40);
		assertEquals("beginning", pane.GetSelectedText().toString());
		DragTo(pane.fView, pane.fEndSelector.GetLocX(), pane.fEndSelector.GetLocY() + 20, 545, 690);
		Screens.settle(main, 300);
	}

	/**
	 * The main screen after a first start (tour seen) on the sample text, as SplashActivity opens
	 * it once AsyncAppInit has set the app up.
	 */
	static AccordActivity StartMain() {
		AccordanceApp.AccordanceAppInit();
		SettingsManager settings = SettingsManager.GetInstance();
		assertTrue(settings.CheckInit(-1));
		settings.CheckCopyAssetsAndRaw();
		ThreadPoolExecutor background = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
		Screens.idleUntil(() -> background.getActiveCount() == 0, 30000);
		Tutorials.MarkComplete(0);
		AccordActivity main = Robolectric.buildActivity(AccordActivity.class, PreferencesIntent()).setup().get();
		Screens.settle(main, 500);
		return main;
	}

	/** The intent SplashActivity starts the main screen with: the last module and place. */
	static Intent PreferencesIntent() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AccordActivity.class);
		intent.putExtra("Startup_From_Preferences_Flag", "True");
		return intent;
	}

	static void Run(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** A finger held on x, y until the press counts as long. */
	static void LongPress(View view, float x, float y) {
		long down = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
		Run(700);
		view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
		Run(100);
	}

	/** A finger drawn from x0, y0 to x1, y1. */
	static void DragTo(View view, float x0, float y0, float x1, float y1) {
		long start = SystemClock.uptimeMillis(), t = start;
		view.dispatchTouchEvent(MotionEvent.obtain(start, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
		for (int i = 1; i <= 10; i++) {
			t += 16;
			view.dispatchTouchEvent(MotionEvent.obtain(start, t, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(start, t + 16, MotionEvent.ACTION_UP, x1, y1, 0));
		Run(100);
	}

	/** The number of pixels of colour rgb in the rectangle of a saved screen. */
	static int Pixels(File screen, int left, int top, int right, int bottom, int rgb) {
		java.awt.image.BufferedImage image;
		try {
			image = javax.imageio.ImageIO.read(screen);
		} catch (java.io.IOException e) {
			throw new AssertionError(e);
		}
		int count = 0;
		for (int y = top; y < bottom; y++)
			for (int x = left; x < right; x++)
				if ((image.getRGB(x, y) & 0xffffff) == rgb)
					count++;
		return count;
	}

	/** The list row (a child of a RecyclerView) showing text, or null. */
	static View Row(View view, String text) {
		if ((view instanceof android.widget.TextView) && ((android.widget.TextView) view).getText().toString().contains(text)) {
			while ((view.getParent() instanceof View) && !(view.getParent() instanceof androidx.recyclerview.widget.RecyclerView))
				view = (View) view.getParent();
			return view;
		}
		if (view instanceof android.view.ViewGroup)
			for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
				View row = Row(((android.view.ViewGroup) view).getChildAt(i), text);
				if (row != null)
					return row;
			}
		return null;
	}
}
