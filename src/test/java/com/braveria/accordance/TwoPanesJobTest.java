package com.braveria.accordance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Two panes on a tablet (1080x1920 px at 813x1445 dp, where the pane orientation button shows):
 * a second pane with the second text, its orientation switched, the divider dragged, the panes
 * locked so that scrolling one scrolls the other (and both keep their place when the screen is
 * built again), then reading mode entered by a tap on the pane and left by a tap on the pane's
 * reference line; the second pane's picker keeps its pane when the screen is built again.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w812dp-h1444dp-tvdpi")
public class TwoPanesJobTest {
	@Test
	public void secondPaneOrientationDividerLinkedScrollingAndReadingMode() {
		Screens.firstStart();
		Screens.installSecondText();
		ActivityController<AccordActivity> controller = Screens.mainScreen();
		AccordActivity main = Screens.showBars(controller.get());
		assertEquals(View.GONE, main.fTogglePaneOrientationBtn.getVisibility());

		// The pane toggle adds a second pane below the first, on a text; its picker offers the
		// texts and opens the second one there.
		main.fToggleSecondPaneBtn.performClick();
		Screens.settle(main, 1000);
		assertEquals(2, main.fNumPanes);
		assertEquals(2, main.fPanesOrientation);
		assertEquals(View.VISIBLE, main.fTogglePaneOrientationBtn.getVisibility());
		main.fSecondPaneModulePicker.performClick();
		Screens.settle(main, 300);
		ModulePickerDialog picker = (ModulePickerDialog) main.getSupportFragmentManager().findFragmentByTag("second_pane_module_picker_fragment");
		picker.fListView.performItemClick(null, 1, 1);
		Screens.settle(main, 800);
		assertEquals("WEB", main.fContentPresenter[1].GetDocName());
		Screens.save(main, "panes-01-second-pane");

		// The orientation button puts the panes side by side (the screen is built again).
		main.fTogglePaneOrientationBtn.performClick();
		Screens.settle(main, 1000);
		assertNotSame(main, controller.get());
		main = controller.get();
		Screens.settle(main, 1000);
		Screens.showBars(main);
		assertEquals(1, main.fPanesOrientation);
		assertEquals("WEB", main.fContentPresenter[1].GetDocName());
		Screens.save(main, "panes-02-side-by-side");

		// Dragging the divider to a third of the width gives the first pane that share.
		View divider = main.findViewById(R.id.pane_divider_container);
		int[] from = new int[2];
		divider.getLocationOnScreen(from);
		float x = from[0] + divider.getWidth() / 2f, y = from[1] + divider.getHeight() / 2f;
		float toX = main.fMainContainer.getWidth() / 3f;
		long t = SystemClock.uptimeMillis();
		divider.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 10; i++)
			divider.dispatchTouchEvent(MotionEvent.obtain(t, t + 16 * i, MotionEvent.ACTION_MOVE, x + (toX - x) * i / 10, y, 0));
		divider.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, toX, y, 0));
		Screens.settle(main, 500);
		assertEquals(1f / 3, main.fFirstPaneScreenPercent, 0.01);
		Screens.save(main, "panes-03-divider");

		// Unlocked, the second pane stays where it is while the first scrolls; locked, it takes
		// the first pane's verse and follows it.
		assertTrue(main.fArePanesLocked);
		main.fSecondPaneLockBtn.performClick();
		Screens.settle(main, 300);
		assertFalse(main.fArePanesLocked);
		Screens.drag(main.fContentView[0], 200, 900, 500);
		Screens.settle(main, 300);
		assertNotEquals("Gen 1:1", main.fPaneSectionTitles[0]);
		assertEquals("Gen 1:1", main.fPaneSectionTitles[1]);
		main.fSecondPaneLockBtn.performClick();
		Screens.settle(main, 300);
		assertTrue(main.fArePanesLocked);
		assertEquals(main.fPaneSectionTitles[0], main.fPaneSectionTitles[1]);
		String lockedAt = main.fPaneSectionTitles[1];
		for (int i = 0; i < 2; i++) {
			Screens.drag(main.fContentView[0], 200, 900, 500);
			Screens.settle(main, 300);
			assertEquals(main.fPaneSectionTitles[0], main.fPaneSectionTitles[1]);
		}
		assertNotEquals(lockedAt, main.fPaneSectionTitles[1]);
		Screens.save(main, "panes-04-linked");

		// A restart of the screen keeps both panes where they were.
		String place = main.fPaneSectionTitles[0];
		controller.recreate();
		main = controller.get();
		Screens.settle(main, 1000);
		Screens.showBars(main);
		assertEquals(place, main.fPaneSectionTitles[0]);
		assertEquals(place, main.fPaneSectionTitles[1]);

		// At the end of the text, a tap on the blank pane below it enters reading mode; a tap on
		// the pane's reference line leaves it.
		for (int i = 0; i < 6; i++) {
			Screens.drag(main.fContentView[0], 200, 1500, 100);
			Screens.settle(main, 300);
		}
		assertFalse(main.fIsReadingMode);
		Screens.tap(main.fContentView[0], 200, main.fContentView[0].getHeight() / 2);
		Screens.settle(main, 800);
		assertTrue(main.fIsReadingMode);
		Screens.save(main, "panes-05-reading-mode");
		main.fFirstPaneSubheader.performClick();
		Screens.settle(main, 800);
		assertFalse(main.fIsReadingMode);
		Screens.save(main, "panes-06-bars");

		// The second pane's picker, open while the screen is built again (a rotation), still
		// opens the module in the second pane.
		main.fSecondPaneModulePicker.performClick();
		Screens.settle(main, 300);
		controller.recreate();
		main = controller.get();
		Screens.settle(main, 1000);
		picker = (ModulePickerDialog) main.getSupportFragmentManager().findFragmentByTag("second_pane_module_picker_fragment");
		picker.fListView.performItemClick(null, 0, 0);
		Screens.settle(main, 800);
		assertEquals("ESVi", main.fContentPresenter[1].GetDocName());
	}
}
