package ixmeMex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import RemObjects.Elements.System.VarParameter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import p100Text.TText;
import zenroVio.OTColor;
import zenroVio.OTRect;

/**
 * Copying a selection trims the styled text of its last verse to the selection's end
 * (TSingleVerse.DeleteEnd, called by CopyTextToObject) and its first verse to the selection's start
 * (DeleteStart): the styles that start in the cut part go, the others stay as they were.
 * The other steps of a copy work on the same verse: copying it, stripping superscript runs, putting
 * it on the clipboard and into a text.
 */
@RunWith(RobolectricTestRunner.class)
public class SingleVerseTrimTest {
	@Test
	public void trimmingTheEndDropsTheStylesThatStartedInTheCutPart() {
		TSingleVerse verse = StyledVerse();
		assertEquals(Arrays.asList(0, 17, 20, 21), Starts(verse));

		verse.DeleteEnd(8);
		assertEquals("In the beginning God", verse.fTheChars.CharArrayToString(0, verse.fNumChars));
		assertEquals(Arrays.asList(0, 17), Starts(verse));

		// a cut inside the last style leaves every style
		verse.DeleteEnd(2);
		assertEquals("In the beginning G", verse.fTheChars.CharArrayToString(0, verse.fNumChars));
		assertEquals(Arrays.asList(0, 17), Starts(verse));

		// a verse joined after the trim keeps its own style
		verse.MergeSingleVerse(Joined());
		assertEquals("In the beginning G the", verse.fTheChars.CharArrayToString(0, verse.fNumChars));
		assertEquals(Arrays.asList(0, 17, 18), Starts(verse));
		assertEquals(3, verse.fStyleInfo.get(2).stFace);
	}

	@Test
	public void aVerseJoinedAfterTheStartIsTrimmedKeepsItsOwnStyle() {
		TSingleVerse verse = StyledVerse();
		verse.DeleteStart(18, 0);
		verse.MergeSingleVerse(Joined());
		assertEquals("od created the", verse.fTheChars.CharArrayToString(0, verse.fNumChars));
		assertEquals(Arrays.asList(0, 2, 3, 10), Starts(verse));
		assertEquals(3, verse.fStyleInfo.get(3).stFace);
	}

	@Test
	public void aCopiedVerseKeepsItsStylesWhenTheOriginalIsTrimmed() {
		TSingleVerse verse = StyledVerse();
		TSingleVerse copy = new TSingleVerse(null);
		copy.CopyFrom(verse);
		verse.DeleteStart(18, 0);
		assertEquals(Arrays.asList(0, 17, 20, 21), Starts(copy));
	}

	@Test
	public void strippingASuperscriptRunRemovesItsCharsFromTextAndCount() {
		TSingleVerse verse = StyledVerse();
		verse.fStyleInfo.get(1).stSuperScript = 1;
		verse.StripSuperscriptCharacters();
		assertEquals("In the beginning created", verse.fTheChars.CharArrayToString(0, verse.fNumChars));

		verse = StyledVerse();
		verse.fStyleInfo.get(3).stSuperScript = 1;
		verse.StripSuperscriptCharacters();
		assertEquals("In the beginning God ", verse.fTheChars.CharArrayToString(0, verse.fNumChars));
		assertEquals(verse.fNumChars, verse.fTheChars.NumChars());
	}

	@Test
	public void aVerseWithoutUnicodeOrParagraphDataIsCopiedOut() {
		TSingleVerse verse = StyledVerse();
		p030Settings.DefaultRec settings = p030Settings.__Global.gDefault;
		p030Settings.__Global.gDefault = new p030Settings.DefaultRec();   // the settings a start loads
		try {
			verse.CopyToClipboard(null, (short) 1000, false, true);
		} finally {
			p030Settings.__Global.gDefault = settings;
		}
		VarParameter<String> copied = new VarParameter<String>("x");
		verse.CopyToUString(0, copied);
		assertEquals("", copied.Value);

		TText text = new TText(null, verse.fRender, new OTRect(), lanroRo.__Global.GetDefaultFont(), (short) 10, new OTColor(), false);
		verse.AddToText(text, true);
		assertEquals(28, text.fLength);
	}

	static TSingleVerse StyledVerse() {
		AppContext.AppContext.SetUIContext(RuntimeEnvironment.getApplication());
		TSingleVerse verse = new TSingleVerse(null);
		String text = "In the beginning God created";
		verse.AddNewText(text, text.length());
		Style(verse, 0, 16, (byte) 0);
		Style(verse, 17, 20, (byte) 1);
		Style(verse, 21, 28, (byte) 2);
		return verse;
	}

	static TSingleVerse Joined() {
		TSingleVerse next = new TSingleVerse(null);
		next.AddNewText(" the", 4);
		Style(next, 0, 4, (byte) 3);
		return next;
	}

	static List<Integer> Starts(TSingleVerse verse) {
		List<Integer> starts = new ArrayList<>();
		for (int i = 1; i <= verse.fNumStyles; i++)
			starts.add(verse.fStyleInfo.get(i - 1).stStartChar);
		return starts;
	}

	static void Style(TSingleVerse verse, int from, int to, byte face) {
		VarParameter<Boolean> hasError = new VarParameter<Boolean>(false);
		verse.SetAStyle(from, to, "Times", (short) 12, face, false, false, new VarParameter<OTColor>(new OTColor()), (short) 0,
				false, hasError);
		assertFalse(hasError.Value);
	}
}
