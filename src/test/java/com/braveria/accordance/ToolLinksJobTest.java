package com.braveria.accordance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;


import com.braveria.accordance.ui.TPaneContentPresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;


/**
 * The sample notes in the second pane follow the text of the first. The sample dictionary (Easton)
 * in the second pane: its contents list the articles by title and open any; in the Creation
 * article the Scripture link shows its verse in the details sheet and Go opens a main screen at
 * that verse; the article link shows the article and Go opens it in the
 * pane, Back returns; the picture opens in the full-screen viewer, which zooms on a double tap
 * (and closes when restored without it);
 * the link in the Word article opens the Greek dictionary at its entry.
 * (A sound link's clip: MediaBarJobTest.)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class ToolLinksJobTest {
	@Test
	public void theDictionaryArticleFollowsItsLinks() {
		Screens.firstStart();
		ActivityController<AccordActivity> mainCtl = Screens.mainScreen();
		AccordActivity main = mainCtl.get();

		// the notes in the second pane follow the text
		main.findViewById(R.id.pane_toggle_button).performClick();
		Screens.settle(main, 500);
		PickTool(main, "ESVi Notes sample");
		for (int i = 0; (i < 12) && !main.fPaneSectionTitles[0].startsWith("John"); i++) {
			Screens.drag(main.fContentView[0], 200, 1200, 400);
			Screens.settle(main, 300);
		}
		assertEquals(5, main.GetPresenterForPane(1).GetTopIndex());  // the note on John 1:1 (paragraphs 5-6)
		Screens.save(main, "tool-00-notes-follow");

		// the dictionary in the second pane, at an article picked from its contents
		PickTool(main, "Easton sample dictionary");
		main.fSecondPaneTocBtn.performClick();
		ListView contents = Screens.find(Screens.latestDialog().getWindow().getDecorView(), ListView.class);
		assertEquals(5, contents.getAdapter().getCount());
		assertEquals("Creation", contents.getAdapter().getItem(0).toString());
		assertEquals("Word", contents.getAdapter().getItem(4).toString());
		Pick(contents, "Light");
		Screens.settle(main, 500);
		TPaneContentPresenter tool = main.GetPresenterForPane(1);
		assertEquals("Easton", tool.GetDocName());
		assertEquals(10, tool.GetTopIndex());                         // Light's title (paragraphs 10-12)
		assertEquals("Light", main.fPaneSectionTitles[1]);
		PickArticle(main, "Creation");
		assertEquals(1, tool.GetTopIndex());
		Screens.save(main, "tool-01-creation");

		// the Scripture link: its verse in the sheet, Go opens it
		int[] scriptureLink = ScrollToLink(main, 3);
		Tap(main, scriptureLink);
		assertEquals(5, main.fInstantDetails.fDetailsType);
		String verse = main.fInstantDetailsView.mSingleVerse.fTheChars.CharArrayToString();
		assertTrue(verse, verse.startsWith("[ESVi] Gen 1:1 In the beginning God created the heaven and the earth."));
		Screens.save(main, "tool-02-scripture-link");
		main.fInstantDetails.fBtn1.performClick();                   // Go
		Intent next = shadowOf(main).getNextStartedActivity();
		assertNotNull(next);
		mainCtl.pause().stop();
		ActivityController<AccordActivity> verseCtl = Robolectric.buildActivity(AccordActivity.class, next).setup();
		AccordActivity verseScreen = verseCtl.get();
		Screens.settle(verseScreen, 500);
		assertEquals("ESVi", verseScreen.fContentPresenter[0].GetDocName());
		assertEquals("Gen 1:1", verseScreen.fFirstPaneSubheader.getText().toString());
		Screens.save(verseScreen, "tool-03-verse");
		shadowOf(verseScreen).setIsTaskRoot(false);
		verseScreen.onBackPressed();
		verseCtl.pause().stop().destroy();
		mainCtl.restart().resume();
		Screens.settle(main, 500);

		// the article link: the article in the sheet, Go opens it in the pane, Back returns
		Tap(main, ScrollToLink(main, -1));
		assertEquals(6, main.fInstantDetails.fDetailsType);
		assertEquals("Light", main.fInstantDetailsView.mSingleVerse.fTheChars.CharArrayToString().trim());
		main.fInstantDetails.fBtn1.performClick();                   // Go
		Screens.settle(main, 300);
		assertEquals(10, tool.GetTopIndex());                         // Light's title (paragraphs 10-12)
		assertEquals("Light", main.fPaneSectionTitles[1]);
		Screens.save(main, "tool-04-light");
		main.onBackPressed();
		Screens.settle(main, 300);
		assertEquals(1, tool.GetTopIndex());

		// the picture opens full screen and zooms
		int[] picture = ScrollToLink(main, 2001);
		Screens.save(main, "tool-05-picture-in-text");
		Tap(main, picture);
		Intent viewer = shadowOf(main).getNextStartedActivity();
		assertEquals(ImageViewActivity.class.getName(), viewer.getComponent().getClassName());
		ActivityController<ImageViewActivity> viewerCtl = Robolectric.buildActivity(ImageViewActivity.class, viewer).setup();
		ImageViewActivity image = viewerCtl.get();
		Screens.settle(image, 300);
		assertTrue(image.fImageViewer.isReady());
		assertEquals(800, image.fImageViewer.getSWidth());
		float fitScale = image.fImageViewer.getScale();
		Screens.save(image, "tool-06-picture");
		long t = SystemClock.uptimeMillis();                          // a double tap zooms in
		image.fImageViewer.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 540, 800, 0));
		image.fImageViewer.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 540, 800, 0));
		image.fImageViewer.dispatchTouchEvent(MotionEvent.obtain(t + 150, t + 150, MotionEvent.ACTION_DOWN, 540, 800, 0));
		image.fImageViewer.dispatchTouchEvent(MotionEvent.obtain(t + 150, t + 200, MotionEvent.ACTION_UP, 540, 800, 0));
		float[] last = {fitScale};
		Screens.idleUntil(() -> {                                     // the zoom animates by the wall clock, as drawn
			Screens.settle(image, 32);
			float scale = image.fImageViewer.getScale();
			boolean zoomed = (scale > fitScale) && (scale == last[0]);
			last[0] = scale;
			return zoomed;
		}, 10000);
		assertTrue(image.fImageViewer.getScale() > fitScale);
		Screens.save(image, "tool-07-picture-zoomed");
		viewerCtl.pause().stop().destroy();
		// the viewer the system restores after the app was ended has no picture: it closes
		ActivityController<ImageViewActivity> restoredCtl = Robolectric.buildActivity(ImageViewActivity.class, viewer).setup();
		assertTrue(restoredCtl.get().isFinishing());
		restoredCtl.pause().stop().destroy();

		// the link to another module (Word: "logos") opens that module at its article
		PickArticle(main, "Word");
		Tap(main, ScrollToLink(main, 999));
		Intent linked = shadowOf(main).getNextStartedActivity();
		assertNotNull(linked);
		mainCtl.pause().stop();
		ActivityController<AccordActivity> linkedCtl = Robolectric.buildActivity(AccordActivity.class, linked).setup();
		Screens.settle(linkedCtl.get(), 500);
		assertEquals("Mounce Greek Dictionary", linkedCtl.get().fContentPresenter[0].GetDocName());
		assertTrue(linkedCtl.get().fPaneSectionTitles[0].endsWith("search: 3056, 1 result in Key Numbers"));
		assertEquals(7, linkedCtl.get().fContentPresenter[0].GetTopIndex());   // logos, the fourth entry
		Screens.save(linkedCtl.get(), "tool-08-module-link");
		linkedCtl.pause().stop().destroy();
	}

	/** Opens the tool in the second pane from its module picker. */
	static void PickTool(AccordActivity main, String name) {
		main.fSecondPaneModulePicker.performClick();
		Dialog picker = Screens.latestDialog();
		Screens.findText(picker.getWindow().getDecorView(), "Tools").performClick();
		Pick(Screens.find(picker.getWindow().getDecorView(), ListView.class), name);
		Screens.settle(main, 500);
	}

	/** Picks the article with the title from the second pane's contents. */
	static void PickArticle(AccordActivity main, String title) {
		main.fSecondPaneTocBtn.performClick();
		Pick(Screens.find(Screens.latestDialog().getWindow().getDecorView(), ListView.class), title);
		Screens.settle(main, 500);
	}

	/** A finger's tap at a point of the second pane; the details sheet (if any) settles. */
	static void Tap(AccordActivity main, int[] at) {
		Screens.tap(main.fContentView[1], at[0], at[1]);
		Screens.settle(main, 400);
	}

	/** Scrolls the second pane on until it shows a link of the group; where it is. */
	static int[] ScrollToLink(AccordActivity main, int group) {
		return Screens.scrollToLink(main, main.fContentView[1], main.GetPresenterForPane(1), (theGroup, range, index) -> theGroup == group);
	}

	static void Pick(ListView list, String title) {
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			if (list.getAdapter().getItem(i).toString().equals(title)) {
				list.performItemClick(list.getChildAt(i), i, i);
				return;
			}
		throw new AssertionError("not listed: " + title);
	}
}
