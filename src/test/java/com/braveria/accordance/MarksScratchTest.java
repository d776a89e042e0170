package com.braveria.accordance;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.braveria.accordance.tutorial.Tutorials;
import galveFen.SettingsManager;

import java.time.Duration;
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
public class MarksScratchTest {
	static void Run(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	static void LongPress(View view, float x, float y) {
		long down = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
		Run(700);
		view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
		Run(100);
	}

	static void DragTo(View view, float x0, float y0, float x1, float y1) {
		long start = SystemClock.uptimeMillis(), t = start;
		view.dispatchTouchEvent(MotionEvent.obtain(start, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
		for (int i = 1; i <= 10; i++) {
			t += 16;
			view.dispatchTouchEvent(MotionEvent.obtain(start, t, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(start, t + 16, MotionEvent.ACTION_UP, x1, y1, 0));
		Run(100);
	}

	static AccordActivity Start() {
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
		return main;
	}

	static void Step(String name, Runnable r) {
		try { r.run(); System.out.println("MARKS ok " + name); }
		catch (Throwable t) { System.out.println("MARKS FAIL " + name); t.printStackTrace(System.out); }
	}

	@Test
	public void selection() {
		AccordActivity main = Start();
		Screens.save(main, "m-01-main");
		com.braveria.accordance.ui.TPaneContentPresenter p = main.fContentPresenter[0];
		View pane = p.fView;
		System.out.println("MARKS pane top " + pane.getTop() + " h " + pane.getHeight());
		LongPress(pane, 290, 40);
		Screens.settle(main, 300);
		System.out.println("MARKS sel1 [" + p.GetSelectedText() + "] end at " + p.fEndSelector.GetLocX() + "," + p.fEndSelector.GetLocY());
		DragTo(pane, p.fEndSelector.GetLocX(), p.fEndSelector.GetLocY() + 20, 545, 690);
		Screens.settle(main, 300);
		Screens.save(main, "m-02-selected");
		p100Text.TUserTextGrp g = p.GetTextGroup();
		for (int i = 0; i < g.getfNumText(); i++) { p100Text.TText h = g.fTheTexts.get(i).fTheHText[0];
			System.out.println("MARKS text " + i + " active " + h.fIsActive + " sel " + h.fSelStart + "-" + h.fSelEnd + " fromUser " + h.fFromUserText + " has " + g.fTheTexts.get(i).fHasSelection_0Base[0] + " cg " + h.fRender.HasCGContext()); }
		System.out.println("MARKS selected: [" + p.GetSelectedText() + "] status " + main.fTextSelectionStatus);
		System.out.println("MARKS menu " + main.fFloatAppBarTextSelection.getLeft() + "-" + main.fFloatAppBarTextSelection.getRight() + " w " + main.fFloatAppBarTextSelection.getWidth());
		for (Button b : new Button[] {main.fBtnTextSelectionCopy, main.fBtnTextSelectionSearch, main.fBtnTextSelectionShare, main.fBtnTextSelectionAddHighlight, main.fBtnTextSelectionClearHighlight, main.fBtnTextSelectionBookmark})
			System.out.println("MARKS button " + b.getText() + " " + b.getLeft() + "-" + b.getRight() + " vis " + b.getVisibility());
		Step("copy", () -> {
			main.fBtnTextSelectionCopy.performClick();
			Run(300);
			ClipboardManager clip = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
			System.out.println("MARKS clip: " + clip.getPrimaryClip().getItemAt(0).getText());
		});
		Step("share", () -> {
			LongPress(pane, 500, 40);
			main.fBtnTextSelectionShare.performClick();
			Intent chooser = shadowOf(main).getNextStartedActivity();
			System.out.println("MARKS share " + chooser + " " + ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
		});
		Step("search", () -> {
			LongPress(pane, 500, 40);
			main.fBtnTextSelectionSearch.performClick();
			Run(300);
			Intent next = shadowOf(main).getNextStartedActivity();
			System.out.println("MARKS search " + next + " " + next.getExtras());
			org.robolectric.shadows.ShadowLog.stream = System.out;
			AccordActivity second = Robolectric.buildActivity(AccordActivity.class, next).setup().get();
			Screens.settle(second, 1500);
			Screens.idleUntil(() -> second.fContentPresenter[0].GetTotalIndices() > 0, 20000);
			Screens.settle(second, 500);
			Screens.save(second, "m-03-search");
			if (Screens.latestDialog() != null && Screens.latestDialog().isShowing()) Screens.save(second, Screens.latestDialog(), "m-03b-dialog");
			System.out.println("MARKS frag " + second.getSupportFragmentManager().getFragments());
			org.robolectric.shadows.ShadowLog.stream = null;
			System.out.println("MARKS latest dialog " + Screens.latestDialog() + " search " + second.fContentPresenter[0].GetSearchString());
			System.out.println("MARKS search shows " + second.fContentPresenter[0].GetTotalIndices() + " " + second.fFirstPaneSubheader.getText());
		});
		Step("bookmark", () -> {
			LongPress(pane, 300, 500);
			main.fBtnTextSelectionBookmark.performClick();
			Run(300);
			Screens.settle(main, 300);
			Screens.save(main, "m-04-bookmarked");
			System.out.println("MARKS bookmarks " + torreVo.__Global.gBookmarks.NumObjects());
		});
		Step("library", () -> {
			for (int k = 0; k < 3; k++) { Screens.drag(main.fContentView[0], 540, 1500, 300); Screens.settle(main, 300); }
			System.out.println("MARKS scrolled to " + main.fPaneSectionTitles[0]);
			main.ShowLibrary();
			Run(1000);
			androidx.fragment.app.DialogFragment lib = (androidx.fragment.app.DialogFragment) main.getSupportFragmentManager().findFragmentByTag("LibraryFragment");
			View folder = DropboxSyncJobTest.Row(lib.getDialog().getWindow().getDecorView(), "My Bookmarks");
			folder.performClick();
			Run(1000);
			Screens.save(main, lib.getDialog(), "m-05-bookmarks");
			View row = DropboxSyncJobTest.Row(lib.getDialog().getWindow().getDecorView(), "Gen 1:2");
			row.performClick();
			Run(500);
			Intent next = shadowOf(main).getNextStartedActivity();
			System.out.println("MARKS goto " + next + " " + next.getExtras() + " finishing " + main.isFinishing());
			AccordActivity second = Robolectric.buildActivity(AccordActivity.class, next).setup().get();
			Screens.settle(second, 800);
			Screens.save(second, "m-06-goto");
			System.out.println("MARKS goto shows " + second.fPaneSectionTitles[0] + " top " + second.fContentPresenter[0].GetTopIndex());
			second.ShowLibrary();
			Run(1000);
			androidx.fragment.app.DialogFragment lib2 = (androidx.fragment.app.DialogFragment) second.getSupportFragmentManager().findFragmentByTag("LibraryFragment");
			View folder2 = DropboxSyncJobTest.Row(lib2.getDialog().getWindow().getDecorView(), "My Bookmarks");
			folder2.performClick();
			Run(1000);
			View row2 = DropboxSyncJobTest.Row(lib2.getDialog().getWindow().getDecorView(), "Gen 1:2");
			row2.performLongClick();
			Run(300);
			android.app.Dialog confirm = Screens.latestDialog();
			Screens.save(second, confirm, "m-07-delete");
			((androidx.appcompat.app.AlertDialog) confirm).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
			Run(300);
			Screens.save(second, lib2.getDialog(), "m-08-deleted");
			System.out.println("MARKS bookmarks now " + torreVo.__Global.gBookmarks.NumObjects());
		});
	}
}
