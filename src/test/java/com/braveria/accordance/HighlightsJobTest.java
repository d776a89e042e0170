package com.braveria.accordance;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import galveFen.SettingsManager;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import p030Settings.PenHiliteRec;

import p205Version.TRefListInfoRec;

import RemObjects.Elements.System.VarParameter;

import zalraRel.THilitePenInfoRec;
import zalraRel.THiliteVerseInfoRec;

/**
 * Highlights as a new user makes them on the sample text: "God" (Gen 1:2) selected and
 * the chooser's style picked is drawn highlighted and the style is in the chooser's recents,
 * whose symbols page shows the symbols; with active highlighting on (its style picked in the
 * pre-chooser) a tap on "waters" (Gen 1:2, beside "God") and one on "light" (Gen 1:3) highlight
 * both words; a tap on "waters" again and the palette's clear button remove that one. After a
 * restart (a new process reads the highlights file at start-up) "God" and "light" are still
 * highlighted, and a pen highlight saved in the file (as a sync from another device brings it) is
 * drawn over its verse.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class HighlightsJobTest {
	static final int kOrange = 0xffaa55;                 // the default style's colour as drawn
	// Where the words stand on the saved screens (1080 x 1920).
	static final int[] kGod = {290, 590, 400, 670}, kWaters = {375, 690, 560, 770}, kLight = {560, 790, 670, 870};
	static final int[] kPen = {590, 666, 1080, 766};     // the line where Gen 1:3 starts

	@Test
	public void highlightsAreAddedClearedAndReadBackFromTheFile() {
		AccordActivity main = Screens.startMain();
		View pane = main.fContentPresenter[0].fView;
		File watermarks = new File(SettingsManager.GetInstance().GetFilesFolder(), "Resources/watermarks");
		Screens.idleUntil(() -> new File(watermarks, "1.png").isFile() && new File(watermarks, "129.png").isFile(), 10000);

		Screens.longPress(pane, 300, 500);
		main.fBtnTextSelectionAddHighlight.performClick();
		HighlightChooser chooser = main.fHighlightChooser;
		Screens.idleUntil(() -> (chooser.fGridView != null) && (chooser.fGridView.getChildCount() > 0), 10000);
		Screens.save(main, chooser.getDialog(), "highlights-01-chooser");
		GridView styles = chooser.fGridView;
		styles.performItemClick(styles.getChildAt(0), 0, styles.getAdapter().getItemId(0));
		Screens.settle(main, 300);
		assertFalse(chooser.isAdded());
		assertEquals(1, Highlights(2));
		assertArrayEquals(new int[] {1}, SettingsManager.GetInstance().GetRecentHighlights());
		File screen = Screens.save(main, "highlights-02-god");
		assertTrue(Orange(screen, kGod) > 1000);

		// The chooser again: the style in its recents; its symbols page.
		Screens.longPress(pane, 500, 40);
		main.fBtnTextSelectionAddHighlight.performClick();
		Screens.idleUntil(() -> (chooser.fRecentsGridView != null) && (chooser.fRecentsGridView.getChildCount() > 0), 10000);
		assertEquals(1, chooser.fRecentsGridView.getAdapter().getCount());
		chooser.fBtnToggleCategory.getChildAt(1).performClick();
		Screens.idleUntil(() -> (chooser.fSymbolsAdapter != null) && (chooser.fGridView.getAdapter() == chooser.fSymbolsAdapter)
				&& (chooser.fGridView.getChildCount() > 0), 10000);
		assertEquals(130, chooser.fGridView.getAdapter().getCount());
		assertNotNull(chooser.fSymbolsAdapter.getItem(0));
		assertEquals("Symbol 1", ((TextView) chooser.fGridView.getChildAt(0).findViewById(R.id.tvWatermarkName)).getText().toString());
		Screens.save(main, chooser.getDialog(), "highlights-03-symbols");
		chooser.getDialog().findViewById(R.id.close_highlight_chooser).performClick();
		Screens.settle(main, 300);

		// Active highlighting: its style from the pre-chooser, then a tap on each word.
		main.fActiveHighlightingBtn.performLongClick();
		assertEquals(View.VISIBLE, main.fActiveHighlightPreChooserPalette.getVisibility());
		main.fActiveHighlightPreChooserPalette.getChildAt(0).performClick();
		assertEquals(View.GONE, main.fActiveHighlightPreChooserPalette.getVisibility());
		main.fActiveHighlightingBtn.performClick();
		assertTrue(main.fIsActiveHighlightMode);
		Screens.tap(pane, 500, 640);
		Screens.settle(main, 300);
		Screens.tap(pane, 560, 740);
		Screens.settle(main, 300);
		assertEquals(2, Highlights(2));                      // "God" is kept beside "waters"
		assertEquals(1, Highlights(3));
		screen = Screens.save(main, "highlights-04-active");
		assertTrue(Orange(screen, kGod) > 1000);
		assertTrue(Orange(screen, kWaters) > 1000);
		assertTrue(Orange(screen, kLight) > 1000);

		Screens.tap(pane, 500, 640);
		Screens.settle(main, 300);
		assertEquals(View.VISIBLE, main.fActiveHighlightPalette.getVisibility());
		Screens.save(main, "highlights-05-palette");
		View clear = main.fActiveHighlightPalette.getChildAt(main.fActiveHighlightPalette.getChildCount() - 3);
		clear.performClick();
		Screens.settle(main, 300);
		assertEquals(1, Highlights(2));
		assertEquals(1, Highlights(3));
		assertTrue(new File(SettingsManager.GetInstance().GetFilesFolder(), "Accordance/UserFilesParent/Highlights/My Mobile Highlights.hlt").length() > 0);

		// A pen highlight from another device (a blue rectangle round the start of Gen 1:3, on one
		// line) saved in the file as a sync brings it.
		THilitePenInfoRec pen = new THilitePenInfoRec();
		pen.ITHilitePenInfoRec();
		pen.fHiliteInfo.moduleName = main.fContentPresenter[0].fVersion.fVersionAbbr;
		pen.fHiliteInfo.numPointers = 1;
		pen.fHiliteInfo.numHilite = 1;
		pen.fTheRefs.InsertRefsAtIndex(1, 3, 1);
		pen.fPenPtrs.AddLongInt(1);
		pen.fTimeStamps.AddDouble(0);
		PenHiliteRec rect = new PenHiliteRec();
		rect.hiliteType = 3;
		rect.endChar = 7;
		rect.normalRatio = 20;
		rect.penColorIndex = 21;
		rect.penSizeIndex = 4;
		rect.customPenColor.blue = (short) 0xffff;
		pen.fPenHiliteInfo.InsertHiliteAtIndex(new VarParameter<>(rect), 1);
		zalraRel.__Global.gHiliteInfo.fPenInfo.AddObject(pen);
		zalraRel.__Global.SaveColorHiliteSettings(zalraRel.__Global.gHiliteInfo, new VarParameter<>(false));

		// A new process: the highlights are read from the file at start-up.
		zalraRel.__Global.gHiliteInfo = null;
		assertTrue(SettingsManager.GetInstance().CheckInit(-1));
		assertEquals(1, Highlights(2));
		assertEquals(1, Highlights(3));
		AccordActivity second = Robolectric.buildActivity(AccordActivity.class, Screens.preferencesIntent()).setup().get();
		Screens.settle(second, 500);
		screen = Screens.save(second, "highlights-06-after-restart");
		assertTrue(Orange(screen, kGod) > 1000);
		assertEquals(0, Orange(screen, kWaters));
		assertTrue(Orange(screen, kLight) > 1000);
		assertEquals(1, zalraRel.__Global.gHiliteInfo.NumPenModules());
		assertTrue(Screens.pixels(screen, kPen[0], kPen[1], kPen[2], kPen[3], 0x0000ff) > 500);
	}

	/** The number of highlights in Genesis 1:verse, over every text corpus of the highlights file. */
	static int Highlights(int verse) {
		zalraRel.TColorHilite hilites = zalraRel.__Global.gHiliteInfo;
		int count = 0;
		for (int i = 1; i <= hilites.NumCorpus(); i++) {
			THiliteVerseInfoRec corpus = hilites.fCorpusInfo.GetObject(i);
			int numVerses = corpus.fAbsRefList.fNumItems;
			for (int k = 1; k <= numVerses; k++) {
				VarParameter<TRefListInfoRec> ref = new VarParameter<>(null);
				corpus.fAbsRefList.fRefList.FillRefListInfoAtIndex(ref, k);
				if ((ref.Value.fBkNum == 1) && (ref.Value.fBkVerse == verse)) {
					int next = (k < numVerses) ? corpus.fVersePtrs.LongIntAtIndex(k + 1) : corpus.fHiliteInfo.numHilite + 1;
					count += next - corpus.fVersePtrs.LongIntAtIndex(k);
				}
			}
		}
		return count;
	}

	static int Orange(File screen, int[] box) {
		return Screens.pixels(screen, box[0], box[1], box[2], box[3], kOrange);
	}
}
