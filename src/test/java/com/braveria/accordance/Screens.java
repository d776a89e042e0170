package com.braveria.accordance;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.braveria.accordance.tutorial.Tutorials;
import com.braveria.accordance.ui.TPaneContentPresenter;

import galveFen.SettingsManager;

import me.toptas.fancyshowcase.FancyShowCaseView;

import RemObjects.Elements.System.VarParameter;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.Comparator;
import java.util.concurrent.FutureTask;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import java.util.stream.Stream;

import zalviVan.TFile;
import zenroVio.OTPoint;

/**
 * Test helpers: let the app's threads and main looper run, save what a window shows as a PNG, and
 * the steps the job tests share (a first start's set-up, the main screen, the splash, finding and
 * touching views).
 */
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

	/** A finger held on x, y until the press counts as long. */
	static void longPress(View view, float x, float y) {
		long down = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
		view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	// ------------------------------------------------------------------ start-up

	/**
	 * What the splash's set-up (AsyncAppInit) does on a first start, on a fresh data folder: the
	 * app's globals, folders and settings, and the bundled modules installed (the one installed by
	 * a task of its own let finish).
	 */
	static void firstStart() {
		AccordanceApp.AccordanceAppInit();
		SettingsManager settings = SettingsManager.GetInstance();
		assertTrue(settings.CheckInit(-1));
		settings.CheckCopyAssetsAndRaw();
		waitForBackground();
	}

	/**
	 * Lets the app's disk work finish: the tasks on AsyncTask's thread pool and those queued on the
	 * app's disk thread (AppExecutors, one thread, so a task queued now runs after them).
	 */
	static void waitForBackground() {
		ThreadPoolExecutor background = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
		FutureTask<Void> diskDone = new FutureTask<Void>(() -> { }, null);
		aldaLia.AppExecutors.GetInstance().fDiskIOExecutor.execute(diskDone);
		idleUntil(() -> diskDone.isDone() && background.getActiveCount() == 0 && background.getQueue().isEmpty(), 30000);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The intent SplashActivity starts the main screen with once set up: the last module and place. */
	static Intent preferencesIntent() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AccordActivity.class);
		intent.putExtra("Startup_From_Preferences_Flag", "True");
		return intent;
	}

	/** The main screen as the splash opens it after firstStart, the start-up tour seen. */
	static ActivityController<AccordActivity> mainScreen() {
		Tutorials.MarkComplete(0);
		ActivityController<AccordActivity> controller = Robolectric.buildActivity(AccordActivity.class, preferencesIntent()).setup();
		settle(controller.get(), 500);
		return controller;
	}

	/** A first start's set-up, then the main screen on the sample text (tour seen, reading mode). */
	static AccordActivity startMain() {
		firstStart();
		return mainScreen().get();
	}

	/** A tap on the pane's reference line shows the bars (the main screen opens in reading mode). */
	static AccordActivity showBars(AccordActivity main) {
		main.fFirstPaneSubheader.performClick();
		settle(main, 1000);
		return main;
	}

	/**
	 * Installs the second sample text (test resource modules/web.zip, WEB.atext) as the app
	 * installs its bundled modules: unzipped into DefaultInstall, then the module installer.
	 */
	static void installSecondText() {
		TFile defaultInstall = SettingsManager.GetInstance().mManagedFoldersArray[15];
		try (InputStream in = Screens.class.getResourceAsStream("/modules/web.zip")) {
			zalviVan.__Global.unZip(in, defaultInstall.GetAbsolutePath());
		} catch (IOException e) {
			throw new AssertionError(e);
		}
		VarParameter<Short> eCode = new VarParameter<Short>((short) 0);
		VarParameter<TFile> thePackage = new VarParameter<TFile>(null);
		assertTrue(p030Settings.__Global.CreateFileInFolderAndOpenOK("WEB.atext", defaultInstall, eCode, thePackage));
		new obreDex.TModuleInstaller(null, true, false).InstallFile((short) 1, thePackage);
	}

	/** The launcher's splash on a first start, once its set-up is done and it offers log-in or skip. */
	static SplashActivity splashSetUpDone() {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		idleUntil(() -> splash.fSkipLink.getVisibility() == View.VISIBLE, 120000);
		return splash;
	}

	/** Taps Skip, confirms it and returns the licence that opens then. */
	static AlertDialog skipToLicence(SplashActivity splash) {
		splash.fSkipLink.performClick();
		AlertDialog confirm = (AlertDialog) latestDialog();
		assertTrue(texts(confirm).contains(splash.getString(R.string.splash_confirm_skip_login_title)));
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idleUntil(() -> splash.getSupportFragmentManager().findFragmentByTag("EULADialog") != null
				&& ((EULADialog) splash.getSupportFragmentManager().findFragmentByTag("EULADialog")).getDialog() != null, 10000);
		Dialog eula = ((EULADialog) splash.getSupportFragmentManager().findFragmentByTag("EULADialog")).getDialog();
		assertNotNull(eula);
		return (AlertDialog) eula;
	}

	/**
	 * Taps through the start-up tour as a new user does: a tap on each tip shows the next; the
	 * last one leaves the menu drawer open, which a tap beside it closes.
	 */
	static void passTour(AccordActivity main) {
		for (View tip = tourTip(main); tip != null; tip = tourTip(main)) {
			tap(tip, 540, 960);
			settle(main, 500);
		}
		tap(main.getWindow().getDecorView(), 1040, 960);
		settle(main, 1000);
	}

	/** The start-up tour's tip over the window, or null when none shows. */
	static View tourTip(AccordActivity main) {
		ViewGroup decor = (ViewGroup) main.getWindow().getDecorView();
		for (int i = 0; i < decor.getChildCount(); i++)
			if (decor.getChildAt(i) instanceof FancyShowCaseView)
				return decor.getChildAt(i);
		return null;
	}

	// ------------------------------------------------------------------ the splash's log-in form

	/** A first launch up to its login screen (the splash's first link). */
	static SplashActivity loginScreen() {
		SplashActivity splash = splashSetUpDone();
		splash.fCreateAccountLink.performClick();
		idleUntil(() -> splash.fScreen == 1, 5000);
		return splash;
	}

	/** Types into a field of the splash's form. */
	static void type(SplashActivity splash, int id, String text) {
		((TextView) splash.findViewById(id)).setText(text);
	}

	/** Taps the form's button and waits for the server's answer. */
	static void submit(SplashActivity splash) {
		splash.fLoginBtn.performClick();
		idleUntil(() -> splash.fLoginBtn.isEnabled(), 30000);
	}

	// ------------------------------------------------------------------ the main screen's parts

	/** The module whose name starts with name, picked from the Texts or Tools tab of the first pane's module picker. */
	static void pickModule(AccordActivity main, boolean isTool, String name) {
		main.fFirstPaneModulePicker.performClick();
		settle(main, 300);
		ModulePickerDialog picker = (ModulePickerDialog) main.getSupportFragmentManager().findFragmentByTag("first_pane_module_picker_fragment");
		(isTool ? picker.fToolsTab : picker.fTextsTab).performClick();
		settle(main, 300);
		ListView list = picker.fListView;
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			if (String.valueOf(list.getAdapter().getItem(i)).startsWith(name)) {
				list.performItemClick(list.getChildAt(i), i, i);
				settle(main, 500);
				return;
			}
		throw new AssertionError(name + " is not in the picker");
	}

	/** Clicks the settings row (or its parent row) whose title reads text. */
	static void clickRow(Activity activity, String text) {
		View row = findText(activity.getWindow().getDecorView(), text);
		assertNotNull("no row " + text, row);
		View parent = (View) row.getParent();
		(parent.hasOnClickListeners() ? parent : row).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	// ------------------------------------------------------------------ finding views and pixels

	/** The view (the view itself or one below it) that passes the test, or null. */
	static View find(View view, Predicate<View> test) {
		if (test.test(view))
			return view;
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), test);
				if (found != null)
					return found;
			}
		return null;
	}

	/** The view (the view itself or one below it) of the type, or null. */
	static <T> T find(View view, Class<T> type) {
		return type.cast(find(view, type::isInstance));
	}

	/** The text view (the view itself or one below it) that reads text, or null. */
	static View findText(View view, String text) {
		return find(view, v -> (v instanceof TextView) && text.contentEquals(((TextView) v).getText()));
	}

	/** The list row (a child of a RecyclerView) showing text, or null. */
	static View row(View view, String text) {
		View row = find(view, v -> (v instanceof TextView) && ((TextView) v).getText().toString().contains(text));
		while ((row != null) && (row.getParent() instanceof View) && !(row.getParent() instanceof RecyclerView))
			row = (View) row.getParent();
		return row;
	}

	/** What a link is looked for by: its group, range and index (jalviVik.HyperInfoRec). */
	interface LinkTest {
		boolean test(short group, int range, int index);
	}

	/** Where the pane's view shows a link that passes the test (the middle of its first line), or null. */
	static int[] findLink(View view, TPaneContentPresenter pane, LinkTest test) {
		for (int y = 0; y < view.getHeight(); y += 5)
			for (int x = 0; x < view.getWidth(); x += 5)
				if (isLink(pane, x, y, test)) {
					int right = x, bottom = y;
					while (isLink(pane, right + 5, y, test))
						right += 5;
					while (isLink(pane, x, bottom + 5, test))
						bottom += 5;
					return new int[] {(x + right) / 2, (y + bottom) / 2};
				}
		return null;
	}

	static boolean isLink(TPaneContentPresenter pane, int x, int y, LinkTest test) {
		OTPoint p = new OTPoint();
		p.x = x;
		p.y = y;
		VarParameter<Short> group = new VarParameter<Short>((short) 0);
		VarParameter<Integer> range = new VarParameter<Integer>(0);
		VarParameter<Integer> index = new VarParameter<Integer>(0);
		return elleNo.__Global.TextHasHyperText(p, pane.GetTextGroup(), false, group, range, index)
				&& test.test(group.Value, range.Value, index.Value);
	}

	/** Scrolls the pane's view on until it shows a link that passes the test; where it is. */
	static int[] scrollToLink(Activity activity, View view, TPaneContentPresenter pane, LinkTest test) {
		int[] at = findLink(view, pane, test);
		for (int i = 0; (i < 10) && (at == null); i++) {
			drag(view, view.getWidth() / 2f, view.getHeight() * 0.6f, view.getHeight() * 0.6f - 300);
			settle(activity, 400);
			at = findLink(view, pane, test);
		}
		assertNotNull(at);
		return at;
	}

	/** Every text the dialog shows, one per line. */
	static String texts(Dialog dialog) {
		StringBuilder texts = new StringBuilder();
		collect(dialog.getWindow().getDecorView(), texts);
		return texts.toString();
	}

	private static void collect(View view, StringBuilder texts) {
		if (view instanceof TextView)
			texts.append(((TextView) view).getText()).append('\n');
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				collect(((ViewGroup) view).getChildAt(i), texts);
	}

	/** The number of pixels of colour rgb in the rectangle of a saved screen. */
	static int pixels(File screen, int left, int top, int right, int bottom, int rgb) {
		java.awt.image.BufferedImage image;
		try {
			image = javax.imageio.ImageIO.read(screen);
		} catch (IOException e) {
			throw new AssertionError(e);
		}
		int count = 0;
		for (int y = top; y < bottom; y++)
			for (int x = left; x < right; x++)
				if ((image.getRGB(x, y) & 0xffffff) == rgb)
					count++;
		return count;
	}

	// ------------------------------------------------------------------ storage outside the sandboxes

	/** Deletes everything below folder (a device's storage, which outlives a sandbox). */
	static void deleteContents(File folder) throws IOException {
		if (!folder.exists())
			return;
		try (Stream<Path> paths = Files.walk(folder.toPath())) {
			paths.sorted(Comparator.reverseOrder()).filter(path -> !path.equals(folder.toPath())).forEach(path -> path.toFile().delete());
		}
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
