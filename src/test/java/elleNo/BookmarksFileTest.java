/*
 * Checks that bookmarks held in the global gBookmarks array survive a save to the preferences
 * folder and a reload, and that GetBookmarksForModule picks out one module's marks and orders them
 * by verse index. Each test points the preferences folder at a folder under the app's files folder
 * and empties gBookmarks. It then fills the array through AddMark, saves it, empties it again so
 * the reload can only come from the file, and reads the marks back. Indices and Snippet read the
 * returned arrays by 1-based position.
 */
package elleNo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import RemObjects.Elements.System.VarParameter;

import com.braveria.accordance.AccordanceApp;

import galveFen.SettingsManager;

import java.io.File;


import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lanroRo.TDictionary;
import lanroRo.TObjectArray;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import zalviVan.TFile;

/**
 * Bookmarks go to their JSON file in the preferences folder (SaveBookmarks) and come back from it
 * (LoadBookmarksFromFile); a module's marks are listed in verse order (GetBookmarksForModule puts
 * each one at the 1-based place a binary search finds) with their snippets made ready for display.
 */
@RunWith(RobolectricTestRunner.class)
public class BookmarksFileTest {
	/**
	 * These are the dictionary keys that AddMark writes and that Indices and Snippet read back;
	 * AddMark writes its other keys inline.
	 */
	static final String kModule = "com.oaktree.Accordance.bookmarkModuleName";
	static final String kIndex = "com.oaktree.Accordance.bookmarkIndex";
	static final String kSnippet = "com.oaktree.Accordance.bookmarkTextSnippet";

	@Before
	public void openThePreferencesFolder() {
		AccordanceApp.AccordanceAppInit();
		// The app keeps its files below its files folder (obveMex.CreateFileW takes every path
		// there).
		File folder = new File(SettingsManager.GetInstance().GetFilesFolder(), "PreferencesUser");
		folder.mkdirs();
		p030Settings.__Global.gUserPreferencesFolder = new TFile(folder);
		// A new empty array stops marks left by an earlier test in the same process from being
		// saved or counted again.
		torreVo.__Global.gBookmarks = new TObjectArray();
	}

	@Test
	public void savedMarksComeBackFromTheFileInVerseOrderForTheirModule() {
		// The ESVi marks go in out of verse order (30, 5, 17, 9), with a KJV mark among them, so
		// the sorted 5, 9, 17, 30 checked below must come from GetBookmarksForModule and not from
		// insertion order.
		AddMark("ESVi", 30, 1, "And God called the firmament Heaven.");
		AddMark("ESVi", 5, 1, "And God called the light Day.");
		AddMark("KJV", 2, 1, "And the earth was without form.");
		AddMark("ESVi", 17, 1, "And the LORD God formed man.");
		AddMark("ESVi", 9, 1, "And God said.");
		__Global.SaveBookmarks();

		// With the array emptied first, the five marks counted after the load can only have come
		// from the file.
		torreVo.__Global.gBookmarks = new TObjectArray();
		VarParameter<Boolean> isError = new VarParameter<Boolean>(false);
		__Global.LoadBookmarksFromFile(isError);
		assertFalse(isError.Value);
		assertEquals(5, torreVo.__Global.gBookmarks.NumObjects());

		TObjectArray esvi = __Global.GetBookmarksForModule("ESVi");
		assertEquals(Arrays.asList(5, 9, 17, 30), Indices(esvi));
		// Position 1 holds the lowest index, 5, so its snippet is the one written with verse 5.
		assertEquals("And God called the light Day.", Snippet(esvi, 1));
		assertEquals(Arrays.asList(2), Indices(__Global.GetBookmarksForModule("KJV")));
		// A module with no marks gives null, not an empty array.
		assertNull(__Global.GetBookmarksForModule("NIV"));
	}

	@Test
	public void aHebrewSnippetComesBackRightToLeftOnOneLine() {
		// The Hebrew snippet has a carriage return between its two words, and the ESVi mark has an
		// empty snippet.
		AddMark("BHS-W4", 3, 3, "\u05d1\u05b0\u05bc\u05e8\u05b5\u05d0\u05e9\u05b4\u05c1\u05d9\u05ea\r\u05d1\u05b8\u05bc\u05e8\u05b8\u05d0");
		AddMark("ESVi", 1, 1, "");
		__Global.SaveBookmarks();
		torreVo.__Global.gBookmarks = new TObjectArray();
		__Global.LoadBookmarksFromFile(new VarParameter<Boolean>(false));

		// In display form the carriage return has become a space and the text starts with U+202B,
		// the right-to-left embedding mark; the empty snippet comes back empty with no mark added.
		assertEquals("\u202b\u05d1\u05b0\u05bc\u05e8\u05b5\u05d0\u05e9\u05b4\u05c1\u05d9\u05ea \u05d1\u05b8\u05bc\u05e8\u05b8\u05d0",
				Snippet(__Global.GetBookmarksForModule("BHS-W4"), 1));
		assertEquals("", Snippet(__Global.GetBookmarksForModule("ESVi"), 1));
	}

	/** A mark with the keys ToggleBookmarkAtIndex gives it. */
	static void AddMark(String module, int vsIndex, int language, String snippet) {
		VarParameter<TDictionary> mark = new VarParameter<TDictionary>(null);
		lanroRo.__Global.CreateDictionary(mark);
		lanroRo.__Global.SetDictionaryString(mark.Value, kModule, module);
		lanroRo.__Global.SetDictionaryNumber(mark.Value, "com.oaktree.Accordance.bookmarkModuleType", 1);
		lanroRo.__Global.SetDictionaryNumber(mark.Value, kIndex, vsIndex);
		lanroRo.__Global.SetDictionaryNumber(mark.Value, "com.oaktree.Accordance.bookmarkModuleLanguage", language);
		lanroRo.__Global.SetDictionaryUnicodeString(mark.Value, kSnippet, snippet);
		lanroRo.__Global.SetDictionaryDouble(mark.Value, "com.oaktree.Accordance.bookmarkTimestamp",
				lanroRo.__Global.GetCurrentTimeAsDouble());
		torreVo.__Global.gBookmarks.AddObject(mark.Value);
	}

	/**
	 * Reads each mark's index from position 1 to NumObjects and fails if a mark has no index
	 * number.
	 */
	static List<Integer> Indices(TObjectArray marks) {
		List<Integer> indices = new ArrayList<>();
		for (int i = 1; i <= marks.NumObjects(); i++) {
			VarParameter<Integer> index = new VarParameter<Integer>(0);
			assertTrue(lanroRo.__Global.GetDictionaryNumberOK((TDictionary) marks.ObjectAtIndex(i), kIndex, index));
			indices.add(index.Value);
		}
		return indices;
	}

	/**
	 * Gives the snippet of the mark at 1-based position i, in the display form that
	 * GetFixedBookmarkSnippet makes.
	 */
	static String Snippet(TObjectArray marks, int i) {
		VarParameter<String> snippet = new VarParameter<String>(null);
		__Global.GetFixedBookmarkSnippet((TDictionary) marks.ObjectAtIndex(i), snippet);
		return snippet.Value;
	}
}
