package com.braveria.accordance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.braveria.accordance.ui.TPaneContentPresenter;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import quadaTec.TMainDoc;

/**
 * Acting on a text selection as a new user does on the sample text: a long press on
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
		AccordActivity main = Screens.startMain();
		TPaneContentPresenter pane = main.fContentPresenter[0];
		SelectTwoVerses(main);
		assertEquals(kTwoVerses, pane.GetSelectedText().toString().trim());
		assertEquals(View.VISIBLE, main.fFloatAppBarTextSelection.getVisibility());
		File selected = Screens.save(main, "selection-01-two-verses");
		assertTrue(Screens.pixels(selected, 60, 240, 1000, 560, 0xb2d8ff) > 1000);   // drawn selected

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

		Screens.longPress(pane.fView, 560, 740);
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
		Screens.longPress(pane.fView, 500, 40);
		assertEquals("beginning", pane.GetSelectedText().toString());
		DragTo(pane.fView, pane.fEndSelector.GetLocX(), pane.fEndSelector.GetLocY() + 20, 545, 690);
		Screens.settle(main, 300);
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
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}
}
