package com.braveria.accordance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.braveria.accordance.tutorial.Tutorials;

import galveFen.SettingsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start-up tour on the first main screen: its first tip over the pane in reading mode, whose
 * tap shows the bars; then the tips over the library button, the arrows, the pane toggle, the
 * contents and the menu, which opens the drawer, and last the help item. The tour is marked as
 * seen, and a new start shows none.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StartupTutorialJobTest {
	@Test
	public void theTourStepsThroughItsTipsOnceAndIsNotShownAgain() {
		Screens.firstStart();
		assertTrue(Tutorials.ShouldShow(0));
		Intent intent = Screens.preferencesIntent();
		ActivityController<AccordActivity> first = Robolectric.buildActivity(AccordActivity.class, intent).setup();
		AccordActivity main = first.get();
		Screens.settle(main, 500);

		String[] tips = {
				"Tap anywhere to show the action bars.",
				"Touch the Library icon to view your downloaded modules or open a new module.",
				"Use the Navigation Arrows to quickly navigate through chapters or search results.",
				"Touch the Pane Toggle icon to show or hide a second pane.",
				"Touch the Contents icon to navigate within the current module. For a Bible this is where you can select a book, chapter, or verse.",
				"Use the Menu to sync your Accordance content, download modules, adjust settings, and more.",
				"Use the Help menu to learn about more great features."};
		for (int i = 0; i < tips.length; i++) {
			View tip = Screens.tourTip(main);
			assertEquals(tips[i], ((TextView) tip.findViewById(R.id.tutorial_textview)).getText().toString());
			// The first tip shows over the reading mode; its tap shows the bars the others point at.
			assertEquals(i == 0, main.fIsReadingMode);
			// The menu's tip opens the drawer when it goes, for the help item's tip.
			assertEquals(i == tips.length - 1, main.fNavDrawer.isDrawerOpen(Gravity.LEFT));
			Screens.save(main, "tour-0" + (i + 1));
			// The library, arrows and Contents (moved to the top) tips read clear of what they point at.
			View[] focused = {null, main.fLibraryBtn, main.fNavUpArrowBtn, null, main.fFirstPaneTocBtn, null, null};
			if (focused[i] != null)
				assertFalse(tips[i], Rect.intersects(InWindow(tip.findViewById(R.id.tutorial_textview)), InWindow(focused[i])));
			Screens.tap(tip, 540, 960);
			Screens.settle(main, 500);
		}
		assertNull(Screens.tourTip(main));
		assertFalse(Tutorials.ShouldShow(0));
		assertTrue(SettingsManager.GetInstance().GetPreference("SettingsHasShownTutorial", false));
		first.pause().stop().destroy();

		// A new start of the main screen shows no tour.
		AccordActivity again = Robolectric.buildActivity(AccordActivity.class, intent).setup().get();
		Screens.settle(again, 500);
		assertNull(Screens.tourTip(again));
		assertTrue(again.fIsReadingMode);
		Screens.save(again, "tour-08-next-start");
	}

	static Rect InWindow(View view) {
		int[] at = new int[2];
		view.getLocationInWindow(at);
		return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
	}
}
