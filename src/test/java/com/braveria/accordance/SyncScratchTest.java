package com.braveria.accordance;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import galveFen.SettingsManager;
import servers.DropboxStandInServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class SyncScratchTest {
	static void Run(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	static void LongPress(View v, float x, float y) {
		long now = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		Run(700);
		long later = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(now, later, MotionEvent.ACTION_UP, x, y, 0));
		Run(100);
	}

	static void dump(File f, String indent) {
		System.out.println(indent + f.getName() + (f.isFile() ? " (" + f.length() + ")" : "/"));
		File[] l = f.listFiles();
		if (l != null) for (File c : l) dump(c, indent + "  ");
	}

	@Test
	public void scratch() throws Exception {
		AccordanceApp.AccordanceAppInit();
		SettingsManager theSettings = SettingsManager.GetInstance();
		theSettings.CheckInit(-1);
		theSettings.CheckCopyAssetsAndRaw();
		File srv = Files.createTempDirectory("dbx").toFile();
		Files.write(new File(srv, "accounts.txt").toPath(), "reader\tsecret\n".getBytes());
		DropboxStandInServer server = DropboxStandInServer.start(0, srv);
		server.pointAppHere();
		AccordActivity main = Robolectric.buildActivity(AccordActivity.class).setup().get();
		Run(1000);
		Screens.save(main, "s-01-main");
		View pane = main.fContentPresenter[0].fView;
		System.out.println("PANE " + pane + " " + pane.getWidth() + "x" + pane.getHeight());
		LongPress(pane, 300, 500);
		System.out.println("SEL " + main.fContentPresenter[0].HasActiveTextSelection());
		Screens.save(main, "s-02-selected");
		main.fBtnTextSelectionAddHighlight.performClick();
		Run(500);
		Screens.save(main, "s-03-chooser");
		main.onHighlightStyleSelected((short) 1);
		Run(500);
		Screens.save(main, "s-04-highlighted");
		LongPress(pane, 300, 1200);
		System.out.println("SEL2 " + main.fContentPresenter[0].HasActiveTextSelection());
		main.fBtnTextSelectionBookmark.performClick();
		Run(500);
		Screens.save(main, "s-05-bookmarked");
		dump(theSettings.GetFilesFolder(), "");
		server.stop();
	}
}
