package p205Version;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import RemObjects.Elements.System.VarParameter;

import android.os.AsyncTask;
import android.os.Looper;

import com.braveria.accordance.AccordanceApp;

import evvoVio.VerseGroup;

import galveFen.SettingsManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import p100Text.TError;

import zenroVio.AcArrayList;

/**
 * Verse lists of the sample text (Gen 1:1-10, 2:1-7, John 1:1-14; verse 1 of the text is -32766):
 * the whole text as a list, context added around hits (never across a book's end), and a typed
 * range whose parts come out of order and overlap, sorted and joined.
 */
@RunWith(RobolectricTestRunner.class)
public class VerseListsTest {
	@Test
	public void wholeTextContextAroundHitsAndAnUnorderedRange() {
		TVersion esvi = OpenTheSampleText();

		TRefList all = new TRefList();
		all.ITRefList(esvi);
		__Global.FillAllVersesInList(all);
		assertEquals(31, all.GetNumRefs());
		assertEquals(Gen1(1), all.GetVsNumber(1));
		assertEquals(John1(14), all.GetVsNumber(31));

		// Two verses of context before and after each hit; Gen 2:7 ends Genesis in the sample, so
		// its after-context stops there, and John 1:1 starts John.
		TRefList hits = new TRefList();
		hits.ITRefList(esvi);
		for (int vsNum : new int[] { Gen1(3), Gen2(7), John1(1), John1(9) })
			hits.InsertNewRefNum(vsNum);
		__Global.UpdateContextInfo(hits, (short) 2);
		assertEquals(Arrays.asList(Gen1(1), Gen1(2), Gen1(3), Gen1(4), Gen1(5), Gen2(5), Gen2(6), Gen2(7), John1(1),
				John1(2), John1(3), John1(7), John1(8), John1(9), John1(10), John1(11)), Verses(hits));

		// A range as a search range or a [RANGE] is parsed: sorted by first verse, overlapping and
		// touching parts joined.
		AcArrayList<VerseGroup> groups = new AcArrayList<VerseGroup>();
		VarParameter<Short> nGroups = new VarParameter<Short>((short) 0);
		VarParameter<Boolean> hasError = new VarParameter<Boolean>(false);
		esvi.RefToVerseGroup(new VarParameter<String>("Gen 1:6-8; John 1:3-4; Gen 1:1-2; John 1:4-5; Gen 1:5-6; Gen 1:9"), groups,
				nGroups, new TError(null, 0, false), true, false, hasError);
		assertFalse(hasError.Value);
		assertEquals(3, (int) nGroups.Value);
		assertEquals(Arrays.asList(Gen1(1), Gen1(2), Gen1(5), Gen1(9), John1(3), John1(5)), Bounds(groups, nGroups.Value));
	}

	/** The sample text, installed as on a first start, opened through caldeLin.SelectModule. */
	static TVersion OpenTheSampleText() {
		AccordanceApp.AccordanceAppInit();
		SettingsManager settings = SettingsManager.GetInstance();
		assertTrue(settings.CheckInit(-1));
		settings.CheckCopyAssetsAndRaw();
		// The fifth bundled module (a tool) installs on a thread of its own; it is let finish.
		ThreadPoolExecutor background = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
		long end = System.currentTimeMillis() + 30000;
		while ((background.getActiveCount() > 0) && (System.currentTimeMillis() < end))
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		VarParameter<Boolean> cancel = new VarParameter<Boolean>(false);
		TVersion esvi = (TVersion) caldeLin.__Global.SelectModule((short) 1, "ESVi", false, cancel, true);
		assertFalse(cancel.Value);
		return esvi;
	}

	static List<Integer> Verses(TRefList list) {
		List<Integer> verses = new ArrayList<>();
		for (int i = 1; i <= list.GetNumRefs(); i++)
			verses.add(list.GetVsNumber(i));
		return verses;
	}

	/** First and last verse of each of the first n groups. */
	static List<Integer> Bounds(AcArrayList<VerseGroup> groups, int n) {
		List<Integer> bounds = new ArrayList<>();
		for (int i = 0; i < n; i++) {
			bounds.add((int) groups.get(i).firstVs);
			bounds.add((int) groups.get(i).lastVs);
		}
		return bounds;
	}

	static int Gen1(int verse) {
		return -32767 + verse;
	}

	static int Gen2(int verse) {
		return -32757 + verse;
	}

	static int John1(int verse) {
		return -32750 + verse;
	}
}
