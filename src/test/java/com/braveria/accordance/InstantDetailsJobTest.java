package com.braveria.accordance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Instant Details on the sample text: a tap on "God" (Gen 1:1, key number H0430) shows the word,
 * its key number and, fetched on the disk thread, its entry in the Hebrew lexicon; Search by key
 * number opens a new main screen with the verses that carry it; Amplify by key number opens the
 * lexicon at the entry; a tap on blank space shows no sheet.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class InstantDetailsJobTest {
	ActivityController<AccordActivity> fMain;
	int[] fView = new int[2];

	AccordActivity StartMainScreen() {
		Screens.firstStart();
		fMain = Screens.mainScreen();
		AccordActivity main = fMain.get();
		main.fContentView[0].getLocationInWindow(fView);
		return main;
	}

	/** A tap at x, y of the window (the first line of Gen 1:1 is at y 119, "God" at x 811). */
	void TapText(AccordActivity main, int x, int y) {
		Screens.tap(main.fContentView[0], x - fView[0], y - fView[1]);
		Screens.settle(main, 400);
		Screens.waitForBackground();
		Screens.settle(main, 200);
	}

	/** The new main screen the last response started, its search run. */
	AccordActivity FollowResponse(AccordActivity main) {
		Intent next = shadowOf(main).getNextStartedActivity();
		assertNotNull(next);
		fMain.pause().stop();
		AccordActivity second = Robolectric.buildActivity(AccordActivity.class, next).setup().get();
		Screens.settle(second, 500);
		return second;
	}

	@Test
	public void aTaggedWordShowsItsKeyNumberAndLexiconEntryAndSearchesByIt() {
		AccordActivity main = StartMainScreen();
		TapText(main, 811, 119);
		assertTrue(main.IsShowingInstantDetails());
		assertEquals(2, main.fInstantDetails.fDetailsType);          // a key-numbered word
		String details = main.fInstantDetailsView.mSingleVerse.fTheChars.CharArrayToString();
		assertTrue(details, details.startsWith("God") && details.contains("H0430"));
		String entry = main.fInstantDetailsView.mSingleVerseExpanded.fTheChars.CharArrayToString();
		assertTrue(entry, entry.contains("[KM Hebrew Dictionary]") && entry.contains("elohim (key number 430)"));
		Screens.save(main, "id-01-god");

		main.fInstantDetails.fBtn1.performClick();                   // Search
		assertEquals("Key Number", main.fInstantDetails.fBtn2.getText().toString());
		main.fInstantDetails.fBtn2.performClick();                   // ... by key number
		AccordActivity search = FollowResponse(main);
		assertEquals("ESVi", search.fContentPresenter[0].GetDocName());
		assertEquals("[KEY H0430]", search.fContentPresenter[0].GetSearchString());
		assertEquals(15, search.fContentPresenter[0].GetTotalIndices());   // the verses with H0430 (of 31)
		Screens.save(search, "id-02-search-key-number");
	}

	@Test
	public void amplifyOpensTheLexiconAtTheEntryAndBlankSpaceShowsNothing() {
		AccordActivity main = StartMainScreen();
		TapText(main, 1040, 119);                                    // past the end of the first line
		assertFalse(main.IsShowingInstantDetails());

		TapText(main, 811, 119 + main.fPaneContentOffsets[0]);       // the bars shown: the text below them
		main.fInstantDetails.fBtn2.performClick();                   // Amplify
		assertEquals("Lexeme", main.fInstantDetails.fBtn3.getText().toString());
		main.fInstantDetails.fBtn2.performClick();                   // ... by key number
		AccordActivity lexicon = FollowResponse(main);
		assertEquals("KM Hebrew Dictionary", lexicon.fContentPresenter[0].GetDocName());
		assertEquals("430", lexicon.fContentPresenter[0].GetSearchString());
		assertTrue(lexicon.fPaneSectionTitles[0], lexicon.fPaneSectionTitles[0].endsWith("search: 430, 1 result in Key Numbers"));
		assertEquals(3, lexicon.fContentPresenter[0].GetTopIndex());   // elohim, the lexicon's second entry
		Screens.save(lexicon, "id-03-amplify-lexicon");
	}

	@Test
	public void aStyleRunInsertedInFrontKeepsTheRunsAfterIt() {
		// A lexicon entry's later paragraph gets the run carried over from the one before put in
		// front of its own (TDisplayList.GetStyleInfo); the runs there move up within the same array.
		p205Version.THelpStyleArray styles = new p205Version.THelpStyleArray();
		for (int start : new int[] { 0, 5, 9 }) {
			p205Version.HelpStyle run = new p205Version.HelpStyle();
			run.stHStartChar = start;
			styles.AddStyle(new RemObjects.Elements.System.VarParameter<>(run));
		}
		p205Version.HelpStyle inserted = new p205Version.HelpStyle();
		inserted.stHStartChar = 3;
		styles.InsertStyleAtIndex(new RemObjects.Elements.System.VarParameter<>(inserted), 2);
		assertEquals(4, styles.NumStyles());
		assertEquals("0 3 5 9", styles.StartCharAtIndex(1) + " " + styles.StartCharAtIndex(2) + " "
				+ styles.StartCharAtIndex(3) + " " + styles.StartCharAtIndex(4));
	}
}
