package com.braveria.accordance;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;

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
public class NavTourScratchTest {
	@Test
	public void scratch() {
		AccordanceApp.AccordanceAppInit();
		SettingsManager settings = SettingsManager.GetInstance();
		assertTrue(settings.CheckInit(-1));
		settings.CheckCopyAssetsAndRaw();
		ThreadPoolExecutor background = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
		Screens.idleUntil(() -> background.getActiveCount() == 0, 30000);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AccordActivity.class);
		intent.putExtra("Startup_From_Preferences_Flag", "True");
		AccordActivity main = Robolectric.buildActivity(AccordActivity.class, intent).setup().get();
		Screens.settle(main, 500);
		int n = 0;
		for (View tip = StartAppTest.TourTip(main); tip != null; tip = StartAppTest.TourTip(main)) {
			Screens.save(main, "t0" + n + "-tip");
			android.widget.TextView tv = tip.findViewById(R.id.tutorial_textview);
			System.out.println("NAV tip " + n + ": " + (tv != null ? tv.getText() : "?") + " reading=" + main.fIsReadingMode + " drawer=" + main.fNavDrawer.isDrawerOpen(android.view.Gravity.LEFT));
			Screens.tap(tip, 540, 960);
			Screens.settle(main, 500);
			n++;
		}
		Screens.save(main, "t10-after");
		System.out.println("NAV after tour: shouldShow=" + Tutorials.ShouldShow(0) + " drawer=" + main.fNavDrawer.isDrawerOpen(android.view.Gravity.LEFT));
	}
}
