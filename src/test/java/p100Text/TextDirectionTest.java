package p100Text;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import zenroVio.TCharArray;

/**
 * The direction of a stretch of UTF-8 text is that of its first character after punctuation,
 * spaces and digits (FirstMainCharIsRTL, as a Unicode text run is drawn): the bytes are read
 * unsigned and a one-byte character is checked as its Latin-1 character.
 */
public class TextDirectionTest {
	@Test
	public void punctuationSpacesAndDigitsBeforeTheFirstLetterAreSkipped() {
		assertTrue(IsRTL("(\"\u05d1\u05b0\u05bc\u05e8\u05b5\u05d0\u05e9\u05b4\u05c1\u05d9\u05ea"));
		assertTrue(IsRTL("1:1 \u05d1\u05b0\u05bc\u05e8\u05b5\u05d0\u05e9\u05b4\u05c1\u05d9\u05ea"));
		assertTrue(IsRTL("[\u0628\u0633\u0645]"));
		assertFalse(IsRTL("(\"In the beginning"));
		assertFalse(IsRTL("1:1 \u1f18\u03bd \u1f00\u03c1\u03c7\u1fc7"));
		// punctuation only
		assertFalse(IsRTL("(\"...\");"));
	}

	static boolean IsRTL(String text) {
		TCharArray chars = new TCharArray(0);
		chars.UTF8StringToCharArray(text);
		return __Global.FirstMainCharIsRTL(chars, 0, chars.NumChars());
	}
}
