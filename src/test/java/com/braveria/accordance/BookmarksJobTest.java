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
import androidx.fragment.app.DialogFragment;

import galveFen.SettingsManager;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * A bookmark: a long press on "God" in Gen 1:2 and Bookmark mark the verse and write
 * the bookmarks file; after a restart (a new process reads the file at start-up) the library's My
 * Bookmarks lists it with its snippet; a tap on it, with the pane moved on to Gen 2, opens the
 * text at Gen 1:2; a long press on it and "Yes, delete" remove it from the list and the file.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class BookmarksJobTest {
	@Test
	public void aBookmarkSurvivesARestartLeadsBackToItsVerseAndIsDeleted() {
		AccordActivity main = Screens.startMain();
		Screens.longPress(main.fContentPresenter[0].fView, 300, 500);
		assertEquals("Bookmark", main.fBtnTextSelectionBookmark.getText().toString());
		main.fBtnTextSelectionBookmark.performClick();
		Screens.settle(main, 300);
		assertEquals(1, torreVo.__Global.gBookmarks.NumObjects());
		File file = new File(SettingsManager.GetInstance().GetFilesFolder(), "Accordance/PreferencesUser/Bookmarks.apref");
		assertTrue(file.length() > 0);
		Screens.save(main, "bookmarks-01-marked");

		// A new process: the bookmarks are read from the file at start-up.
		torreVo.__Global.gBookmarks = null;
		assertTrue(SettingsManager.GetInstance().CheckInit(-1));
		AccordActivity second = Robolectric.buildActivity(AccordActivity.class, Screens.preferencesIntent()).setup().get();
		Screens.settle(second, 500);
		assertEquals(1, torreVo.__Global.gBookmarks.NumObjects());
		for (int i = 0; (i < 5) && !second.fPaneSectionTitles[0].startsWith("Gen 2:"); i++) {
			Screens.drag(second.fContentView[0], 540, 1500, 300);
			Screens.settle(second, 300);
		}
		assertTrue(second.fPaneSectionTitles[0].startsWith("Gen 2:"));

		Dialog library = OpenMyBookmarks(second);
		Screens.save(second, library, "bookmarks-02-library");
		View row = Screens.row(library.getWindow().getDecorView(), "Gen 1:2 And the earth was without form");
		assertNotNull(row);
		row.performClick();
		Screens.settle(second, 300);
		Intent goTo = shadowOf(second).getNextStartedActivity();
		assertTrue(second.isFinishing());
		AccordActivity third = Robolectric.buildActivity(AccordActivity.class, goTo).setup().get();
		Screens.settle(third, 800);
		assertEquals("ESVi", third.fContentPresenter[0].GetDocName());
		assertEquals("Gen 1:2", third.fPaneSectionTitles[0]);
		Screens.save(third, "bookmarks-03-gone-to");

		library = OpenMyBookmarks(third);
		Screens.row(library.getWindow().getDecorView(), "Gen 1:2").performLongClick();
		AlertDialog confirm = (AlertDialog) Screens.latestDialog();
		Screens.save(third, confirm, "bookmarks-04-delete");
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Screens.settle(third, 300);
		assertEquals(null, Screens.row(library.getWindow().getDecorView(), "Gen 1:2"));
		assertEquals(0, torreVo.__Global.gBookmarks.NumObjects());
		elleNo.__Global.LoadBookmarksFromFile(new RemObjects.Elements.System.VarParameter<Boolean>(false));
		assertEquals(0, torreVo.__Global.gBookmarks.NumObjects());
	}

	/** The library, opened at its My Bookmarks folder. */
	static Dialog OpenMyBookmarks(AccordActivity main) {
		main.ShowLibrary();
		Screens.settle(main, 500);
		DialogFragment library = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("LibraryFragment");
		Screens.row(library.getDialog().getWindow().getDecorView(), "My Bookmarks").performClick();
		Screens.settle(main, 500);
		return library.getDialog();
	}
}
