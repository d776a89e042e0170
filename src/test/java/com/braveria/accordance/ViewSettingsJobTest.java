package com.braveria.accordance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import elleNo.TProtoPaneDoc;
import galveFen.SettingsManager;

/**
 * Issue 13, the view settings: a larger text size reaches the pane's display settings.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ViewSettingsJobTest {
	static void Run(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	static int PaneFontSize(AccordActivity main) {
		return ((TProtoPaneDoc) main.fContentPresenter[0].fDoc).fThePane.fPaneDefaultDisplay.verseDisplay.fFontSize;
	}

	// A sandbox of its own: the app keeps what it set up at start in statics for the life of its
	// process, so a new sandbox stands in for a new process.
	@Test
	@Config(instrumentedPackages = "sandbox.viewsettings.size")
	public void aLargerTextSizeReachesThePane() {
		AccordanceApp.AccordanceAppInit();
		SettingsManager theSettings = SettingsManager.GetInstance();
		assertTrue(theSettings.CheckInit(-1));
		theSettings.CheckCopyAssetsAndRaw();
		AccordActivity main = Robolectric.buildActivity(AccordActivity.class).setup().get();
		Run(2000);
		Screens.save(main, "view-01-main");
		int before = PaneFontSize(main);

		main.findViewById(R.id.view_settings_button).performClick();
		Run(400);
		Fragment viewSettings = main.getSupportFragmentManager().findFragmentByTag("view_settings_fragment");
		assertNotNull(viewSettings);
		Screens.save(main, ((androidx.fragment.app.DialogFragment) viewSettings).getDialog(), "view-02-dialog");
		View increase = viewSettings.getView().findViewById(R.id.view_settings_text_size_increase);
		increase.performClick();
		increase.performClick();
		increase.performClick();
		Run(1000);
		((androidx.fragment.app.DialogFragment) viewSettings).dismiss();
		Run(1000);
		Screens.save(main, "view-03-main-larger");
		assertEquals(before + 3, PaneFontSize(main));
	}
}
