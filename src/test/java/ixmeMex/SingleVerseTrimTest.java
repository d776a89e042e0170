package ixmeMex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import RemObjects.Elements.System.VarParameter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import zenroVio.OTColor;

/**
 * Copying a selection trims the styled text of its last verse to the selection's end
 * (TSingleVerse.DeleteEnd, called by CopyTextToObject): the styles that start in the cut part go,
 * the others stay as they were.
 */
@RunWith(RobolectricTestRunner.class)
public class SingleVerseTrimTest {
	@Test
	public void trimmingTheEndDropsTheStylesThatStartedInTheCutPart() {
		AppContext.AppContext_2.SetUIContext(RuntimeEnvironment.getApplication());
		TSingleVerse verse = new TSingleVerse(null);
		String text = "In the beginning God created";
		verse.AddNewText(text, text.length());
		Style(verse, 0, 16, (byte) 0);
		Style(verse, 17, 20, (byte) 1);
		Style(verse, 21, 28, (byte) 2);
		assertEquals(3, verse.fNumStyles);

		verse.DeleteEnd(8);
		assertEquals("In the beginning God", verse.fTheChars.CharArrayToString(0, verse.fNumChars));
		assertEquals(2, verse.fNumStyles);
		assertEquals(17, verse.fStyleInfo.get(1).stStartChar);

		// a cut inside the last style leaves every style
		verse.DeleteEnd(2);
		assertEquals("In the beginning G", verse.fTheChars.CharArrayToString(0, verse.fNumChars));
		assertEquals(2, verse.fNumStyles);
	}

	static void Style(TSingleVerse verse, int from, int to, byte face) {
		VarParameter<Boolean> hasError = new VarParameter<Boolean>(false);
		verse.SetAStyle(from, to, "Times", (short) 12, face, false, false, new VarParameter<OTColor>(new OTColor()), (short) 0,
				false, hasError);
		assertFalse(hasError.Value);
	}
}
