package com.braveria.accordance;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import fenveMex.THelpsMainDoc;

import static com.braveria.accordance.SearchJobTest.*;

/**
 * A search of the sample dictionary (Easton) in the word group picked in the search bar.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class ToolSearchJobTest {
	@Test
	public void toolSearchFindsTheArticleOfAWord() {
		AccordActivity main = OpenMainScreen();
		main.OpenModuleInPane("Easton", 0);
		Screens.settle(main, 500);
		OpenSearch(main);
		main.fSearchToolContentBtn.performClick();
		assertEquals("English", PickFromListDialog(main, 1));
		Search(main, "waters");
		Screens.save(main, "search-05-tool");
		THelpsMainDoc doc = (THelpsMainDoc) main.GetPresenterForPane(0).GetDoc();
		// Paragraph 6 is the Firmament article: "... to divide the waters above from the waters below".
		assertEquals(2, doc.fHitList.getfNHits());
		assertEquals(6, doc.fHitList.fHits.SInt64AtIndex(1) / 1000);
		assertEquals("\u200esearch: waters, 2 flex results in English", main.fFirstPaneSubheader.getText().toString());

		// English is the last word group of the Hebrew dictionary.
		main.OpenModuleInPane("KM Hebrew Dictionary", 0);
		Screens.settle(main, 500);
		OpenSearch(main);
		main.fSearchToolContentBtn.performClick();
		assertEquals("English", PickFromListDialog(main, 2));
		Search(main, "earth");
		assertEquals("\u200esearch: earth, 3 flex results in English", main.fFirstPaneSubheader.getText().toString());

		// A flex search also finds the plural: "life" finds "lives" in the note on John 1:14.
		main.OpenModuleInPane("ESVi Notes", 0);
		Screens.settle(main, 500);
		OpenSearch(main);
		main.fSearchToolContentBtn.performClick();
		assertEquals("English", PickFromListDialog(main, 1));
		Search(main, "life");
		assertEquals("\u200esearch: life, 1 flex result in English", main.fFirstPaneSubheader.getText().toString());
	}
}
