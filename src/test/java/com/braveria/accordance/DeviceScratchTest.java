package com.braveria.accordance;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** scratch (device helper): a second launch in the same process, no move */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DeviceScratchTest {
	@Test
	public void secondLaunch() throws Exception {
		org.robolectric.shadows.ShadowLog.stream = System.out;
		shadowOf((android.net.ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		SdTransferJobTest.firstStart();
		SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
		Screens.idleUntil(() -> shadowOf(again).peekNextStartedActivity() != null, 120000);
		Intent mainIntent = shadowOf(again).getNextStartedActivity();
		AccordActivity main = Robolectric.buildActivity(AccordActivity.class, mainIntent).setup().get();
		try { Screens.idleUntil(() -> StartAppTest.paneShowsText(main), 30000); } finally {
			System.out.println("DBG doc " + main.fContentPresenter[0].GetDoc() + " n " + main.fContentPresenter[0].GetTotalIndices()); Screens.save(main, "dbg-scratch");
		}
	}
}
