package com.braveria.accordance;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import java.io.File;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;

/**
 * The merge of a sync (DropboxSync.MergeFiles: SyncHiliteFiles, SyncBookmarkFiles,
 * SyncMyPlacesFiles) between two phones on one Dropbox account.
 */
public class DropboxSyncMergeTest extends DropboxSyncTestBase {
	/**
	 * Both phones start with a highlight (Gen 1:2) and two bookmarks (Gen 1:5, 1:6). Phone B takes
	 * the highlight away; phone A adds a highlight (Gen 1:4), takes one bookmark (1:5) away and
	 * syncs; B then adds a bookmark (Gen 1:3) and syncs; A syncs again. Each change made since a
	 * phone's last sync wins, so both end with A's new highlight and the bookmarks 1:6 and 1:3.
	 * A's place in Easton reaches B, where B's own (still empty) My Places file was made at start,
	 * and stays on both.
	 */
	@Test
	public void aChangeOnEachPhoneSurvivesTheMerge() throws Exception {
		AccordActivity main = StartApp();
		SignIn();
		Highlight(main, 300, 500);                           // Gen 1:2
		List<Integer> theFirst = HighlightedVerses();
		ToggleBookmark(main, 300, 1350);                     // Gen 1:5
		ToggleBookmark(main, 300, 1537);                     // Gen 1:6
		Screens.pickModule(Screens.showBars(main), true, "Easton");
		for (int i = 0; i < 2; i++) {                        // read on to "John"
			Screens.drag(main.fContentView[0], 540, 1500, 300);
			Screens.settle(main, 300);
		}
		assertEquals("John", main.fPaneSectionTitles[0]);
		Screens.pickModule(main, false, "ESVi");             // saves My Places
		for (int i = 0; i < 2; i++) {                        // back to Gen 1:1
			Screens.drag(main.fContentView[0], 540, 300, 1500);
			Screens.settle(main, 300);
		}
		byte[] thePlaces = Files.readAllBytes(Local(kPlaces).toPath());
		assertTrue(thePlaces.length > 0);
		SyncFromMenu(main, null);
		File theOtherPhone = NewPhone();
		main = SwitchPhone(theOtherPhone);                   // phone B
		SyncFromMenu(main, null);
		assertArrayEquals(thePlaces, Files.readAllBytes(Local(kPlaces).toPath()));
		assertArrayEquals(thePlaces, Files.readAllBytes(Remote("Accordance Preferences/My Places.apref").toPath()));
		assertEquals(1, torreVo.__Global.gMyPlaces.NumObjects());
		assertEquals(theFirst, HighlightedVerses());
		assertEquals(2, BookmarkedVerses().size());
		Screens.longPress(main.fContentPresenter[0].fView, 300, 500);
		assertEquals(View.VISIBLE, main.fBtnTextSelectionClearHighlight.getVisibility());
		main.fBtnTextSelectionClearHighlight.performClick();
		Run(500);
		assertTrue(HighlightedVerses().isEmpty());

		main = SwitchPhone(theOtherPhone);                   // phone A
		Highlight(main, 530, 840);                           // Gen 1:4
		List<Integer> theSecond = HighlightedVerses();
		theSecond.removeAll(theFirst);
		assertEquals(1, theSecond.size());
		ToggleBookmark(main, 300, 1350);                     // Gen 1:5 off
		assertEquals(1, BookmarkedVerses().size());
		SyncFromMenu(main, null);

		main = SwitchPhone(theOtherPhone);                   // phone B
		ToggleBookmark(main, 300, 740);                      // Gen 1:3
		List<Integer> theBookmarks = BookmarkedVerses();
		theBookmarks.remove(Integer.valueOf(-32767 + 5));
		assertEquals(2, theBookmarks.size());
		SyncFromMenu(main, null);
		assertEquals(theSecond, HighlightedVerses());
		assertEquals(new HashSet<>(theBookmarks), new HashSet<>(BookmarkedVerses()));
		Screens.save(main, "sync-07-merged-phone-b");

		main = SwitchPhone(theOtherPhone);                   // phone A
		SyncFromMenu(main, null);
		assertEquals(theSecond, HighlightedVerses());
		assertEquals(new HashSet<>(theBookmarks), new HashSet<>(BookmarkedVerses()));
		assertArrayEquals(thePlaces, Files.readAllBytes(Local(kPlaces).toPath()));
		assertArrayEquals(thePlaces, Files.readAllBytes(Remote("Accordance Preferences/My Places.apref").toPath()));
		Screens.save(main, "sync-08-merged-phone-a");
	}
}
