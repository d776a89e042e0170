package com.braveria.accordance;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.braveria.accordance.tutorial.Tutorials;

import galveFen.SettingsManager;

import java.util.concurrent.ThreadPoolExecutor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w812dp-h1444dp-tvdpi")
public class NavPaneScratchTest {
	static String P(AccordActivity m) {
		String s = " panes=" + m.fNumPanes + " orient=" + m.fPanesOrientation + " pct=" + m.fFirstPaneScreenPercent + " locked=" + m.fArePanesLocked + " reading=" + m.fIsReadingMode;
		for (int i = 0; i < m.fNumPanes; i++) s += " [" + i + " " + (m.fContentPresenter[i] == null ? null : m.fContentPresenter[i].GetDocName() + " " + m.fPaneSectionTitles[i] + " top=" + m.fContentPresenter[i].GetTopIndex()) + "]";
		return s;
	}

	@Test
	public void scratch() {
		AccordanceApp.AccordanceAppInit();
		SettingsManager settings = SettingsManager.GetInstance();
		assertTrue(settings.CheckInit(-1));
		settings.CheckCopyAssetsAndRaw();
		ThreadPoolExecutor background = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
		Screens.idleUntil(() -> background.getActiveCount() == 0, 30000);
		MoveAroundJobTest.InstallSecondText();
		Tutorials.MarkComplete(0);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AccordActivity.class);
		intent.putExtra("Startup_From_Preferences_Flag", "True");
		ActivityController<AccordActivity> c = Robolectric.buildActivity(AccordActivity.class, intent).setup();
		AccordActivity main = c.get();
		Screens.settle(main, 500);
		main.fFirstPaneSubheader.performClick();
		Screens.settle(main, 1000);
		System.out.println("NAV start" + P(main) + " orientBtn=" + main.fTogglePaneOrientationBtn.getVisibility());
		Screens.save(main, "p01-start");
		main.fToggleSecondPaneBtn.performClick();
		Screens.settle(main, 1000);
		System.out.println("NAV two" + P(main) + " orientBtn=" + main.fTogglePaneOrientationBtn.getVisibility());
		Screens.save(main, "p02-two");
		main.fSecondPaneModulePicker.performClick();
		Screens.settle(main, 300);
		ModulePickerDialog pk = (ModulePickerDialog) main.getSupportFragmentManager().findFragmentByTag("second_pane_module_picker_fragment");
		for (int i = 0; i < pk.fListView.getAdapter().getCount(); i++) System.out.println("NAV p2 item " + pk.fListView.getAdapter().getItem(i));
		Screens.save(main, pk.getDialog(), "p02b-picker2");
		pk.fListView.performItemClick(null, 1, 1);
		Screens.settle(main, 800);
		System.out.println("NAV p2 web" + P(main));
		main.fTogglePaneOrientationBtn.performClick();
		Screens.settle(main, 1000);
		System.out.println("NAV old after orient" + P(main) + " finishing=" + main.isFinishing());
		AccordActivity now = c.get();
		System.out.println("NAV controller same=" + (now == main));
		main = now;
		Screens.settle(main, 1000);
		System.out.println("NAV new after orient" + P(main) + " finishing=" + main.isFinishing());
		Screens.save(main, "p03-orient");
		// divider
		View divider = main.findViewById(R.id.pane_divider_container);
		int[] loc = new int[2];
		divider.getLocationOnScreen(loc);
		int[] mc = new int[2];
		main.fMainContainer.getLocationOnScreen(mc);
		System.out.println("NAV divider at " + loc[0] + "," + loc[1] + " size " + divider.getWidth() + "x" + divider.getHeight() + " container " + mc[0] + "," + mc[1] + " " + main.fMainContainer.getWidth() + "x" + main.fMainContainer.getHeight());
		long t = SystemClock.uptimeMillis();
		float x = loc[0] + divider.getWidth() / 2f, y = loc[1] + divider.getHeight() / 2f;
		float toX = main.fPanesOrientation == 1 ? mc[0] + main.fMainContainer.getWidth() * 0.35f : x;
		float toY = main.fPanesOrientation == 1 ? y : mc[1] + main.fMainContainer.getHeight() * 0.35f;
		divider.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 10; i++)
			divider.dispatchTouchEvent(MotionEvent.obtain(t, t + 16 * i, MotionEvent.ACTION_MOVE, x + (toX - x) * i / 10, y + (toY - y) * i / 10, 0));
		divider.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, toX, toY, 0));
		Screens.settle(main, 500);
		System.out.println("NAV after divider" + P(main));
		Screens.save(main, "p04-divider");
		main.fSecondPaneLockBtn.performClick();
		Screens.settle(main, 500);
		System.out.println("NAV lock clicked" + P(main));
		if (!main.fArePanesLocked) { main.fSecondPaneLockBtn.performClick(); Screens.settle(main, 500); }
		System.out.println("NAV locked" + P(main));
		for (int i = 0; i < 4; i++) {
			Screens.drag(main.fContentView[0], 200, 900, 500);
			Screens.settle(main, 300);
		}
		System.out.println("NAV after scroll" + P(main));
		Screens.save(main, "p05-linked");
		// reading mode by a tap in the pane margin
		Screens.tap(main.fContentView[0], main.fContentView[0].getWidth() - 10, main.fContentView[0].getHeight() - 30);
		Screens.settle(main, 800);
		System.out.println("NAV after tap" + P(main));
		Screens.save(main, "p06-reading");
		main.fFirstPaneSubheader.performClick();
		Screens.settle(main, 800);
		System.out.println("NAV after exit" + P(main));
		Screens.save(main, "p07-bars");
	}
}
