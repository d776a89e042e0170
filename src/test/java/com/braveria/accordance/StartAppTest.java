package com.braveria.accordance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app from its launcher activity on a fresh data folder, lets start-up run and saves a
 * PNG of each screen it reaches under target/screens/ (the README's start command runs this test).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppTest {
	@Test
	public void launcherRunsStartUpToTheLoginScreen() {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		Screens.save(splash, "01-splash");
		assertNotNull(splash.findViewById(R.id.setup_progress));
		Screens.idleUntil(() -> splash.fSkipLink.getVisibility() == View.VISIBLE, 120000);
		Screens.save(splash, "02-after-setup");
		assertEquals(View.VISIBLE, splash.fSkipLink.getVisibility());
	}
}
