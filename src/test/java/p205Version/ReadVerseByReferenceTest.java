package p205Version;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import RemObjects.Elements.System.VarParameter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import p100Text.TError;

import zenroVio.TCharArray;

/**
 * The sample text module, installed as on a first start, opened through caldeLin.SelectModule as
 * a TVersion: a typed reference finds its verse and the verse's text.
 */
@RunWith(RobolectricTestRunner.class)
public class ReadVerseByReferenceTest {
	TVersion fEsvi;

	@Before
	public void installAndOpenTheSampleText() {
		fEsvi = VerseListsTest.OpenTheSampleText();
	}

	@Test
	public void aReferenceGivesItsVerseAndAVerseTheModuleLacksIsAnError() {
		assertEquals("In the beginning God created the heaven and the earth.", VerseText("Gen 1:1"));
		// the last verse of the first book's second chapter, and a verse of the next book
		assertEquals("And the LORD God formed man of the dust of the ground, and breathed into his nostrils the breath "
				+ "of life; and man became a living soul.", VerseText("Genesis 2:7"));
		assertEquals("In the beginning was the Word, and the Word was with God, and the Word was God.", VerseText("John 1:1"));
		assertEquals("Gen 2:7", StdRef(AbsVerse("Genesis 2:7")));

		// a book the module lacks
		TError error = new TError(null, 0, false);
		VarParameter<Short> absVerse = new VarParameter<Short>((short) 0);
		fEsvi.SimpleRefToAbsVerse(new VarParameter<String>("Exod 1:1"), absVerse, error);
		assertNotEquals(0, error.fErrorNum);
	}

	short AbsVerse(String reference) {
		TError error = new TError(null, 0, false);
		VarParameter<Short> absVerse = new VarParameter<Short>((short) 0);
		fEsvi.SimpleRefToAbsVerse(new VarParameter<String>(reference), absVerse, error);
		assertEquals(reference, 0, error.fErrorNum);
		return absVerse.Value;
	}

	String VerseText(String reference) {
		TCharArray chars = new TCharArray(0);
		VarParameter<Integer> nChars = new VarParameter<Integer>(0);
		VarParameter<Boolean> hasError = new VarParameter<Boolean>(false);
		fEsvi.fTheDisplay.GetSingleVerse(AbsVerse(reference), chars, nChars, hasError);
		assertFalse(hasError.Value);
		return chars.CharArrayToString(0, nChars.Value);
	}

	String StdRef(short absVerse) {
		VarParameter<String> reference = new VarParameter<String>("");
		fEsvi.GetStdRefString(absVerse, reference);
		return reference.Value;
	}
}
