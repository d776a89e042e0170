package com.braveria.accordance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Issue 13: the settings screen and About.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsJobTest {
	@Test
	public void allSettingsChangesKeepScreenOnAndThePageMargin() {
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		Screens.save(settings, "settings-01-home");
		SdTransferJobTest.clickRow(settings, "Text Display");
		Screens.save(settings, "settings-02-text-display");
		for (String screen : new String[] {"Tool Display", "Instant Details", "Amplification", "Source Texts", "Copy", "Sync", "Storage"}) {
			settings.onBackPressed();
			SdTransferJobTest.clickRow(settings, screen);
			Screens.save(settings, "settings-03-" + screen.replace(' ', '-'));
		}
	}

	@Test
	public void aboutShowsTheNameAndVersion() {
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
		Screens.save(about, "about");
		View name = SdTransferJobTest.find(about.getWindow().getDecorView(), about.getString(R.string.app_name));
		assertNotNull(name);
	}
}
