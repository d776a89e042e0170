package com.braveria.accordance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import androidx.fragment.app.DialogFragment;

import galveFen.SettingsManager;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * My Places: the Easton dictionary, opened from the pane's module picker and read on
 * past its first articles, reopens at the article it was left at when the pane goes to the text,
 * is read on there, and comes back; after a restart (a new process reads the My Places file at start-up) Easton opened
 * from the library opens there too.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class MyPlacesJobTest {
	@Test
	public void aToolReopensWhereItWasLeft() {
		AccordActivity main = Screens.showBars(Screens.startMain());   // the bars with the module picker
		Screens.pickModule(main, true, "Easton");
		assertEquals("Creation", main.fPaneSectionTitles[0]);
		for (int i = 0; i < 2; i++) {
			Screens.drag(main.fContentView[0], 540, 1500, 300);
			Screens.settle(main, 300);
		}
		String article = main.fPaneSectionTitles[0];
		int index = main.fContentPresenter[0].GetTopIndex();
		assertNotEquals("Creation", article);
		Screens.save(main, "places-01-easton-read-on");

		Screens.pickModule(main, false, "ESVi");
		assertEquals("ESVi", main.fContentPresenter[0].GetDocName());
		for (int i = 0; i < 3; i++) {                       // the text read on too
			Screens.drag(main.fContentView[0], 540, 1500, 300);
			Screens.settle(main, 300);
		}
		assertNotEquals(index, main.fContentPresenter[0].GetTopIndex());
		Screens.pickModule(main, true, "Easton");
		assertEquals(article, main.fPaneSectionTitles[0]);
		assertEquals(index, main.fContentPresenter[0].GetTopIndex());
		Screens.save(main, "places-02-easton-again");
		Screens.pickModule(main, false, "ESVi");
		assertTrue(new File(SettingsManager.GetInstance().GetFilesFolder(), "Accordance/PreferencesUser/My Places.apref").length() > 0);

		// A new process: My Places is read from its file at start-up; the app opens on the text.
		torreVo.__Global.gMyPlaces = null;
		assertTrue(SettingsManager.GetInstance().CheckInit(-1));
		AccordActivity second = Robolectric.buildActivity(AccordActivity.class, Screens.preferencesIntent()).setup().get();
		Screens.settle(second, 500);
		assertEquals("ESVi", second.fContentPresenter[0].GetDocName());
		second.ShowLibrary();
		Screens.settle(second, 500);
		Dialog library = ((DialogFragment) second.getSupportFragmentManager().findFragmentByTag("LibraryFragment")).getDialog();
		Screens.row(library.getWindow().getDecorView(), "Tools").performClick();
		Screens.settle(second, 500);
		Screens.row(library.getWindow().getDecorView(), "Easton").performClick();
		Screens.settle(second, 300);
		Intent open = shadowOf(second).getNextStartedActivity();
		AccordActivity third = Robolectric.buildActivity(AccordActivity.class, open).setup().get();
		Screens.settle(third, 800);
		assertEquals("Easton", third.fContentPresenter[0].GetDocName());
		assertEquals(article, third.fPaneSectionTitles[0]);
		Screens.save(third, "places-03-easton-after-restart");
	}
}
