package com.braveria.accordance;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.AsyncTask;

import com.braveria.accordance.tutorial.Tutorials;

import galveFen.SettingsManager;

import java.util.concurrent.ThreadPoolExecutor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class NavTapScratchTest {
	@Test
	public void scratch() {
		AccordanceApp.AccordanceAppInit();
		SettingsManager settings = SettingsManager.GetInstance();
		assertTrue(settings.CheckInit(-1));
		settings.CheckCopyAssetsAndRaw();
		ThreadPoolExecutor background = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
		Screens.idleUntil(() -> background.getActiveCount() == 0, 30000);
		Tutorials.MarkComplete(0);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AccordActivity.class);
		intent.putExtra("Startup_From_Preferences_Flag", "True");
		AccordActivity main = Robolectric.buildActivity(AccordActivity.class, intent).setup().get();
		Screens.settle(main, 500);
		int[][] pts = {{300, 300}, {1000, 300}, {1000, 900}, {980, 1000}, {500, 1600}, {60, 110}, {540, 960}};
		for (int[] p : pts) {
			try {
				Screens.tap(main.fContentView[0], p[0], p[1]);
				Screens.settle(main, 600);
				System.out.println("NAV tap " + p[0] + "," + p[1] + " reading=" + main.fIsReadingMode + " details=" + main.IsShowingInstantDetails());
			} catch (Throwable e) {
				System.out.println("NAV tap " + p[0] + "," + p[1] + " threw " + e);
			}
			Screens.save(main, "tap-" + p[0] + "-" + p[1]);
			if (main.IsShowingInstantDetails()) { main.HideInstantDetails(); Screens.settle(main, 300); }
		}
	}
}
