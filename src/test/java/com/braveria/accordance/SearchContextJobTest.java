package com.braveria.accordance;

import static org.junit.Assert.assertEquals;

import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import p205Version.TRefListGroup;
import quadaTec.TMainDoc;

import static com.braveria.accordance.SearchJobTest.*;

/**
 * A word search with context picked in the search bar's Options dialog: the pane lists the hits
 * with the verses around them, or the whole text, and the hit verses are marked (verse 1 of the
 * text is mark 1; the sample's John 1:1 is verse 18).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class SearchContextJobTest {
	@Test
	public void contextAddsVersesAroundTheHitsAndMarksTheHits() {
		AccordActivity main = OpenMainScreen();
		PickContext(main, "1 verse");
		Search(main, "light");
		Screens.save(main, "search-05-context");
		// "light" is in Gen 1:3-5 and John 1:4-9 (not 1:6); one verse before and after each run.
		assertEquals(Arrays.asList(Gen1(2), Gen1(3), Gen1(4), Gen1(5), Gen1(6), John1(3), John1(4), John1(5), John1(6),
				John1(7), John1(8), John1(9), John1(10)), Verses(main));
		assertEquals(Arrays.asList(3L, 4L, 5L, 21L, 22L, 24L, 25L, 26L), Marks(main));

		// The whole text with the hits marked; the pane goes to the first hit (Gen 1:2).
		PickContext(main, "Whole text");
		Search(main, "darkness");
		Screens.save(main, "search-06-whole-text");
		assertEquals(31, Verses(main).size());
		assertEquals(Arrays.asList(2L, 4L, 5L, 22L), Marks(main));
		assertEquals(2, main.GetPresenterForPane(0).GetDoc().GetCurrentIndex());
		assertEquals("\u200esearch: darkness, 5 flex results", main.fFirstPaneSubheader.getText().toString());
	}

	/** Opens the search bar's Options, picks a Show context entry and presses OK. */
	static void PickContext(AccordActivity main, String context) {
		OpenSearch(main);
		main.fSearchOptionsBtn.performClick();
		Screens.settle(main, 300);
		SearchOptionsDialog options = (SearchOptionsDialog) main.getSupportFragmentManager().findFragmentByTag("search_options_fragment");
		Spinner spinner = options.fContextSpinner;
		for (int i = 0; i < spinner.getCount(); i++)
			if (context.equals(spinner.getItemAtPosition(i)))
				spinner.setSelection(i);
		((AlertDialog) options.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Screens.settle(main, 300);
	}

	static List<Long> Marks(AccordActivity main) {
		TRefListGroup marks = ((TMainDoc) main.GetPresenterForPane(0).GetDoc()).GetDocumentHitMarkList();
		List<Long> list = new ArrayList<>();
		for (int i = 1; i <= marks.NumSInt64s(); i++)
			list.add(marks.SInt64AtIndex(i));
		return list;
	}
}
