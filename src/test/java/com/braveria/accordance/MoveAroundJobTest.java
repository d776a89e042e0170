package com.braveria.accordance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;


/**
 * Moving around the main screen with two sample texts and a tool installed: the module picker
 * opens the second text in the pane, the contents go to a later chapter, a reference typed in
 * the search box in Verses mode shows that verse, the up and down arrows step through the
 * chapters (greyed at the first and last chapter) and left and right back and forth through
 * them, in a tool the left and right arrows and Back step through the links followed, and a
 * second tool opens at its top and the text where it was left.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class MoveAroundJobTest {
	@Test
	public void pickerContentsVerseReferenceArrowsAndToolBack() {
		Screens.firstStart();
		Screens.installSecondText();
		// The main screen opens in reading mode; a tap on the pane's reference line shows the bars.
		AccordActivity main = Screens.showBars(Screens.mainScreen().get());

		// The module picker lists both texts; the second opens in the pane and names it.
		main.fFirstPaneModulePicker.performClick();
		Screens.settle(main, 300);
		ModulePickerDialog picker = (ModulePickerDialog) main.getSupportFragmentManager().findFragmentByTag("first_pane_module_picker_fragment");
		assertEquals(2, picker.fListView.getAdapter().getCount());
		Screens.save(main, picker.getDialog(), "move-01-picker");
		picker.fListView.performItemClick(null, 1, 1);
		Screens.settle(main, 500);
		assertEquals("WEB", main.fContentPresenter[0].GetDocName());
		assertTrue(main.fFirstPaneModulePicker.getText().toString().startsWith("World English Bible"));
		assertEquals("Gen 1:1", main.fPaneSectionTitles[0]);
		Screens.save(main, "move-02-second-text");

		// Contents: Genesis, chapter 2, verse 1.
		main.fFirstPaneTocBtn.performClick();
		Screens.settle(main, 300);
		TextTocFragment toc = (TextTocFragment) main.getSupportFragmentManager().findFragmentByTag("GridView");
		toc.fGridView.performItemClick(null, 0, 0);
		toc.fGridView.performItemClick(null, 1, 1);
		Screens.settle(main, 300);
		Screens.save(main, toc.getDialog(), "move-03-contents-verses");
		toc.fGridView.performItemClick(null, 0, 0);
		Screens.settle(main, 500);
		assertEquals("Gen 2:1", main.fPaneSectionTitles[0]);
		assertTrue(main.fNavLeftArrowBtn.isEnabled());
		Screens.save(main, "move-04-contents-gen-2");

		// A reference typed in Verses mode shows just that verse; Back clears the search and the
		// whole text comes back.
		Screens.tap(main.fSearchBox, 20, 20);
		Screens.settle(main, 300);
		((ViewGroup) main.fSearchWordsVersesToggle).getChildAt(1).performClick();
		main.fSearchBox.setText("Gen 1:3");
		Screens.save(main, "move-05-verses-typed");
		main.fSearchBox.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		Screens.settle(main, 800);
		assertEquals("Gen 1:3", main.fPaneSectionTitles[0]);
		assertEquals(1, main.fContentPresenter[0].GetTotalIndices());
		Screens.save(main, "move-06-gen-1-3");
		main.onBackPressed();
		Screens.settle(main, 800);
		assertEquals(31, main.fContentPresenter[0].GetTotalIndices());
		assertEquals("Gen 1:1", main.fPaneSectionTitles[0]);

		// The up and down arrows step through the chapters; up is greyed at the first chapter,
		// down at the last chapter of the last book. The search left no history; the steps enter
		// it, and left and right step back and forth through it.
		Screens.showBars(main);
		assertFalse(main.fNavUpArrowBtn.isEnabled());
		assertFalse(main.fNavLeftArrowBtn.isEnabled());
		assertFalse(main.fNavRightArrowBtn.isEnabled());
		Screens.save(main, "move-07-first-chapter");
		String[] chapters = {"Gen 2:1", "John 1"};
		for (String chapter : chapters) {
			assertTrue(main.fNavDownArrowBtn.isEnabled());
			Screens.tap(main.fNavDownArrowBtn, 20, 20);
			Screens.settle(main, 300);
			assertEquals(chapter, main.fPaneSectionTitles[0]);
			assertTrue(main.fNavUpArrowBtn.isEnabled());
		}
		assertFalse(main.fNavDownArrowBtn.isEnabled());
		assertFalse(main.fNavRightArrowBtn.isEnabled());
		Screens.save(main, "move-08-last-chapter");
		Screens.tap(main.fNavLeftArrowBtn, 20, 20);
		Screens.settle(main, 300);
		assertEquals("Gen 2:1", main.fPaneSectionTitles[0]);
		Screens.tap(main.fNavRightArrowBtn, 20, 20);
		Screens.settle(main, 300);
		assertEquals("John 1", main.fPaneSectionTitles[0]);
		Screens.tap(main.fNavUpArrowBtn, 20, 20);
		Screens.settle(main, 300);
		assertEquals("Gen 2:1", main.fPaneSectionTitles[0]);
		assertTrue(main.fNavDownArrowBtn.isEnabled());

		// A tool: the link to the article Light is followed from its instant details; left and
		// right step back and forth through the links followed, and Back steps back too.
		Screens.pickModule(main, true, "Easton");
		assertEquals("Easton", main.fContentPresenter[0].GetDocName());
		// The tool's contents list its articles; the first is Creation.
		main.fFirstPaneTocBtn.performClick();
		Screens.settle(main, 300);
		ListView articles = Screens.find(((ToolTocFragment) main.getSupportFragmentManager().findFragmentByTag("ListViewTools")).getDialog().getWindow().getDecorView(), ListView.class);
		assertEquals("Creation", articles.getAdapter().getItem(0));
		articles.performItemClick(null, 0, 0);
		Screens.settle(main, 800);
		assertEquals("Creation", main.fPaneSectionTitles[0]);
		Screens.save(main, "move-09-tool");
		int[] light = Screens.findLink(main.fContentView[0], main.fContentPresenter[0], (group, range, index) -> (group == -1) && (index == -4));
		Screens.tap(main.fContentView[0], light[0], light[1]);
		Screens.settle(main, 800);
		assertTrue(main.IsShowingInstantDetails());
		main.fInstantDetails.fBtn1.performClick();
		Screens.settle(main, 800);
		assertEquals("Light", main.fPaneSectionTitles[0]);
		assertTrue(main.fNavLeftArrowBtn.isEnabled());
		assertFalse(main.fNavRightArrowBtn.isEnabled());
		Screens.save(main, "move-10-link-followed");
		main.onBackPressed();
		Screens.settle(main, 800);
		assertFalse(main.isFinishing());
		assertEquals("Creation", main.fPaneSectionTitles[0]);
		assertFalse(main.fNavLeftArrowBtn.isEnabled());
		assertTrue(main.fNavRightArrowBtn.isEnabled());
		Screens.showBars(main);
		Screens.tap(main.fNavRightArrowBtn, 20, 20);
		Screens.settle(main, 300);
		assertEquals("Light", main.fPaneSectionTitles[0]);
		Screens.tap(main.fNavLeftArrowBtn, 20, 20);
		Screens.settle(main, 300);
		assertEquals("Creation", main.fPaneSectionTitles[0]);
		Screens.save(main, "move-11-back-at-creation");

		// From Light, a second tool with no place of its own opens at its top; the text opens
		// where it was left.
		Screens.tap(main.fNavRightArrowBtn, 20, 20);
		Screens.settle(main, 300);
		Screens.pickModule(main, true, "Mounce");
		assertEquals(1, main.fContentPresenter[0].GetTopIndex());
		Screens.save(main, "move-12-second-tool");
		Screens.pickModule(main, false, "World");
		assertEquals("Gen 2:1", main.fPaneSectionTitles[0]);
	}
}
