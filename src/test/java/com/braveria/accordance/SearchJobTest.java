package com.braveria.accordance;

import static org.junit.Assert.assertEquals;

import androidx.appcompat.app.AlertDialog;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.braveria.accordance.ui.TPaneContentPresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import elleNo.TBoldHit;
import quadaTec.TMainDoc;
import zenroVio.TCharArray;

/**
 * Searches the sample text (KJV Gen 1:1-10, 2:1-7, John 1:1-14) and the sample dictionary from the
 * main screen's search box and the search bar's dialogs, as a new user does.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class SearchJobTest {
	@Test
	public void searchBoxListsTheVersesOfAWordWithItsHitsBoldAndCountedAndHistoryRunsItAgain() {
		AccordActivity main = OpenMainScreen();
		Search(main, "light");
		Screens.save(main, "search-01-light");
		// "light" in Gen 1:3-5 and John 1:4-9; a flexible search also finds "lighteth" (John 1:9).
		assertEquals(LightVerses(), Verses(main));
		assertEquals("\u200esearch: light, 12 flex results", main.fFirstPaneSubheader.getText().toString());
		assertEquals(Arrays.asList("light", "light"), BoldWords(main, Gen1(3)));
		assertEquals(Arrays.asList("Light", "Light"), BoldWords(main, John1(8)));

		// A tag picked in the tags dialog goes in at the cursor. (The bar shows its Tags button for
		// tagged texts only; the sample text is not tagged, so the button is pressed directly.)
		OpenSearch(main);
		main.fSearchBox.setText("waters ");
		main.fSearchBox.setSelection(main.fSearchBox.length());
		main.fSearchTagsBtn.performClick();
		String tag = PickFromListDialog(main, 0);
		assertEquals("waters " + tag, main.fSearchBox.getText().toString());

		Search(main, "waters");
		assertEquals(Arrays.asList(Gen1(2), Gen1(6), Gen1(7), Gen1(9), Gen1(10)), Verses(main));
		OpenSearch(main);
		main.fSearchHistoryBtn.performClick();
		Screens.settle(main, 300);
		AlertDialog history = (AlertDialog) ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("search_history_fragment")).getDialog();
		Screens.save(main, history, "search-02-history");
		ListView list = history.getListView();
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("light", ((TextView) row.findViewById(android.R.id.text1)).getText().toString());
		list.performItemClick(row, 1, 1);
		Screens.settle(main, 500);
		assertEquals(LightVerses(), Verses(main));

		// "Word" three times in John 1:1 and once in 1:14: each one is counted once.
		Search(main, "Word");
		assertEquals("\u200esearch: Word, 4 flex results", main.fFirstPaneSubheader.getText().toString());

		// A punctuation item finds the verses with a semicolon (Gen 2:2 and 2:7 are verses 12 and
		// 17 of the sample).
		Search(main, ".;");
		assertEquals(Arrays.asList(Gen1(2), Gen1(10), Gen1(12), Gen1(17), John1(3), John1(4), John1(5)), Verses(main));
		// A count with its sign before the number reads as with the sign after it.
		Search(main, "[COUNT 1-]");
		List<Integer> onceVerses = Verses(main);
		Search(main, "[COUNT -1]");
		assertEquals(onceVerses, Verses(main));
	}

	// ---------------------------------------------------------------------------------------------

	/** The first start as far as the main screen, its tour passed and its bars shown. */
	static AccordActivity OpenMainScreen() {
		Screens.splashSetUpDone();
		AccordActivity main = Robolectric.buildActivity(AccordActivity.class).setup().get();
		Screens.settle(main, 500);
		Screens.passTour(main);
		return Screens.showBars(main);
	}

	/** A tap on the search box opens the search bar; a text search wants the Words segment. */
	static void OpenSearch(AccordActivity main) {
		Screens.tap(main.fSearchBox, 20, 20);
		Screens.settle(main, 300);
		if (main.fSearchWordsVersesToggle.getVisibility() == View.VISIBLE)
			main.fSearchWordsVersesToggle.getChildAt(0).performClick();
	}

	/** Types text into the search box and presses the keyboard's search key. */
	static void Search(AccordActivity main, String text) {
		OpenSearch(main);
		main.fSearchBox.setText(text);
		main.fSearchBox.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		Screens.settle(main, 500);
	}

	static DialogFragment ListDialog(AccordActivity main) {
		Screens.settle(main, 300);
		return (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("AccordListDialog");
	}

	/** Picks row item of the list dialog just opened; its text. */
	static String PickFromListDialog(AccordActivity main, int item) {
		ListView list = ((AlertDialog) ListDialog(main).getDialog()).getListView();
		String text = (String) list.getAdapter().getItem(item);
		list.performItemClick(list.getAdapter().getView(item, null, list), item, item);
		Screens.settle(main, 300);
		return text;
	}

	/** The absolute verse numbers the first pane lists. */
	static List<Integer> Verses(AccordActivity main) {
		TMainDoc doc = (TMainDoc) main.GetPresenterForPane(0).GetDoc();
		List<Integer> verses = new ArrayList<>();
		for (int i = 1; i <= doc.fRefList.GetNumRefs(); i++)
			verses.add(doc.fRefList.GetVsNumber(i));
		return verses;
	}

	/** The words of verse vsNum the pane marks as hits. */
	static List<String> BoldWords(AccordActivity main, int vsNum) {
		TPaneContentPresenter pane = main.GetPresenterForPane(0);
		TMainDoc doc = (TMainDoc) pane.GetDoc();
		TBoldHit bold = new TBoldHit();
		doc.AddTextHitInfo(doc.fTheVersion, (short) vsNum, 0, bold, null);
		TCharArray chars = new TCharArray(0);
		doc.fTheVersion.fTheDisplay.GetSingleVerse(vsNum, chars, new RemObjects.Elements.System.VarParameter<Integer>(0),
				new RemObjects.Elements.System.VarParameter<Boolean>(false));
		String text = chars.CharArrayToString(0, chars.NumChars());
		List<String> words = new ArrayList<>();
		for (int i = 1; i <= bold.getfNumBold(); i++)
			words.add(text.substring(bold.fBoldStart.LongIntAtIndex(i), bold.fBoldStop.LongIntAtIndex(i)).trim().replaceAll("\\W+$", ""));
		return words;
	}

	static List<Integer> LightVerses() {
		return Arrays.asList(Gen1(3), Gen1(4), Gen1(5), John1(4), John1(5), John1(7), John1(8), John1(9));
	}

	static int Gen1(int verse) {
		return -32767 + verse;
	}

	static int John1(int verse) {
		return -32750 + verse;
	}
}
