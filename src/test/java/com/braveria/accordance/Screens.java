package com.braveria.accordance;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

/** Test helpers: let the app's threads and main looper run, and save what a window shows as a PNG. */
final class Screens {
	private Screens() {
	}

	/**
	 * Runs the main looper until the condition holds; background threads run on their own meanwhile,
	 * and the main looper's clock moves on as real time does (so delayed posts come due).
	 */
	static void idleUntil(BooleanSupplier condition, long timeoutMs) {
		long end = System.currentTimeMillis() + timeoutMs;
		while (true) {
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
			if (condition.getAsBoolean()) return;
			if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/**
	 * Lets the activity's window run for ms of the main looper's time, drawing it each 16 ms frame as
	 * a screen does, so that work done on drawing and animations (drawer, scrolling) go on.
	 */
	static void settle(Activity activity, long ms) {
		for (long t = 0; t < ms; t += 16) {
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
			draw(activity.getWindow().getDecorView());
		}
	}

	/** Lays out the activity's decor view at 1080x1920 and saves it to target/screens/<name>.png. */
	static File save(Activity activity, String name) {
		shadowOf(Looper.getMainLooper()).idle();
		return save(activity.getWindow().getDecorView(), name);
	}

	static File save(View view, String name) {
		return write(draw(view), name);
	}

	/** Saves the dialog as it shows over its activity: the activity's screen dimmed, the dialog centred. */
	static File save(Activity activity, Dialog dialog, String name) {
		shadowOf(Looper.getMainLooper()).idle();
		Bitmap bitmap = draw(activity.getWindow().getDecorView());
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(0x99000000);
		View view = dialog.getWindow().getDecorView();
		view.measure(View.MeasureSpec.makeMeasureSpec(980, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1700, View.MeasureSpec.AT_MOST));
		int left = (1080 - view.getMeasuredWidth()) / 2, top = (1920 - view.getMeasuredHeight()) / 2;
		view.layout(left, top, left + view.getMeasuredWidth(), top + view.getMeasuredHeight());
		canvas.translate(left, top);
		view.draw(canvas);
		return write(bitmap, name);
	}

	/** A finger's tap at x, y in the view. */
	static void tap(View view, float x, float y) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 60, MotionEvent.ACTION_UP, x, y, 0));
	}

	/** A finger drawn slowly from fromY to toY at x in the view (a scroll without a fling). */
	static void drag(View view, float x, float fromY, float toY) {
		long start = SystemClock.uptimeMillis(), t = start;
		view.dispatchTouchEvent(MotionEvent.obtain(start, t, MotionEvent.ACTION_DOWN, x, fromY, 0));
		for (int i = 1; i <= 20; i++) {
			t += 16;
			view.dispatchTouchEvent(MotionEvent.obtain(start, t, MotionEvent.ACTION_MOVE, x, fromY + (toY - fromY) * i / 20, 0));
		}
		t += 500;
		view.dispatchTouchEvent(MotionEvent.obtain(start, t, MotionEvent.ACTION_MOVE, x, toY, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(start, t + 16, MotionEvent.ACTION_UP, x, toY, 0));
	}

	/** The dialog shown last. */
	static Dialog latestDialog() {
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowDialog.getLatestDialog();
	}

	private static Bitmap draw(View view) {
		int width = 1080, height = 1920;
		view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, width, height);
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	private static File write(Bitmap bitmap, String name) {
		File dir = new File("target/screens");
		dir.mkdirs();
		File file = new File(dir, name + ".png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (java.io.IOException e) {
			throw new AssertionError(e);
		}
		return file;
	}
}
