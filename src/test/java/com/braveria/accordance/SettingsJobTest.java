/*
 * Runs a first start to the main screen, opens the full settings from the view settings panel,
 * turns on keep-screen-on and picks the third page margin entry, then brings the main screen back
 * and checks its window flag and its first pane's padding. It then opens the settings home and the
 * About screen from the menu and checks the About text against the version strings read directly.
 * Each click's posted work runs only when Run advances the main looper. The main activity's
 * controller is paused and stopped before settings open and restarted after, as when a user leaves
 * the screen and comes back.
 */
package com.braveria.accordance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * All settings from the view settings changes keep-screen-on and the page margin of the
 * main screen; the menu's Settings (its account entry opens the account dialog) and About.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsJobTest {
	/**
	 * Advances the main looper's clock by ms and runs every task due by then, delayed ones
	 * included.
	 */
	static void Run(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	static boolean KeepsScreenOn(AccordActivity main) {
		// The bitwise AND isolates the keep-screen-on bit from the window's other flags.
		return (main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
	}

	// A sandbox of its own: the app keeps what it set up at start in statics for the life of its
	// process, so a new sandbox stands in for a new process.
	@Test
	@Config(instrumentedPackages = "sandbox.settings")
	public void allSettingsChangesKeepScreenOnAndThePageMarginOfTheMainScreen() {
		Screens.firstStart();
		ActivityController<AccordActivity> mainController = Robolectric.buildActivity(AccordActivity.class).setup();
		AccordActivity main = mainController.get();
		Run(1000);
		Screens.save(main, "settings-01-main-before");
		// Read before any change, so it can be compared with the wide margin at the end.
		int normalMargin = main.fFirstPaneContainer.getPaddingLeft();
		assertEquals((int) main.getResources().getDimension(R.dimen.content_padding_horizontal_normal), normalMargin);
		assertTrue(!KeepsScreenOn(main));

		main.findViewById(R.id.view_settings_button).performClick();
		Run(400);
		Fragment viewSettings = main.getSupportFragmentManager().findFragmentByTag("view_settings_fragment");
		assertNotNull(viewSettings);
		viewSettings.getView().findViewById(R.id.view_settings_all_settings_button).performClick();
		Intent allSettings = shadowOf(main).getNextStartedActivity();
		assertEquals(SettingsActivity.class.getName(), allSettings.getComponent().getClassName());
		// Puts the main screen in the background while settings are in front; the restart below
		// brings it back through the usual lifecycle.
		mainController.pause().stop();
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, allSettings).setup().get();
		assertEquals("Text Display", settings.getTitle().toString());

		((CheckBox) Screens.findText(settings.getWindow().getDecorView(), "Keep the screen on while reading")).performClick();
		Screens.clickRow(settings, "Page margins");
		ListView margins = ((AlertDialog) Screens.latestDialog()).getListView();
		// Position 2 is the third entry of the margins list; the checks after the restart expect
		// it to give the wide padding.
		margins.performItemClick(margins.getChildAt(2), 2, 2);
		Run(100);
		Screens.save(settings, "settings-02-text-display-changed");
		settings.onBackPressed();
		assertTrue(settings.isFinishing());

		// restart, start, resume is the order an activity takes when it returns to the front; the
		// flag and padding are checked only after Run lets posted work finish.
		mainController.restart().start().resume();
		Run(1000);
		Screens.save(main, "settings-03-main-after");
		assertTrue(KeepsScreenOn(main));
		int wideMargin = (int) main.getResources().getDimension(R.dimen.content_padding_horizontal_wide);
		assertEquals(wideMargin, main.fFirstPaneContainer.getPaddingLeft());
		// Without this, the margin check above would also pass if the wide and normal dimensions
		// were equal and nothing changed.
		assertTrue(wideMargin != normalMargin);

		// the menu's Settings opens the settings' home screen, its About the About screen
		main.findViewById(R.id.menu_button).performClick();
		main.findViewById(R.id.nav_settings_button).performClick();
		Run(400);
		Intent home = shadowOf(main).getNextStartedActivity();
		SettingsActivity homeScreen = Robolectric.buildActivity(SettingsActivity.class, home).setup().get();
		assertEquals("Settings", homeScreen.getTitle().toString());
		Screens.save(homeScreen, "settings-04-home");
		Screens.clickRow(homeScreen, "Account");
		// The account row shows its dialog as a fragment with the tag "AccountDialog" instead of
		// starting an activity.
		assertTrue(homeScreen.getSupportFragmentManager().findFragmentByTag("AccountDialog") instanceof AccountDialog);

		main.findViewById(R.id.menu_button).performClick();
		main.findViewById(R.id.nav_about_button).performClick();
		Run(400);
		Intent aboutIntent = shadowOf(main).getNextStartedActivity();
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class, aboutIntent).setup().get();
		Screens.save(about, "settings-05-about");
		assertNotNull(Screens.findText(about.getWindow().getDecorView(), about.getString(R.string.app_name)));
		// Each VarParameter is an out-parameter: the calls below write their results into Value,
		// and both write into the same hasError.
		RemObjects.Elements.System.VarParameter<String> version = new RemObjects.Elements.System.VarParameter<>("");
		RemObjects.Elements.System.VarParameter<String> build = new RemObjects.Elements.System.VarParameter<>("");
		RemObjects.Elements.System.VarParameter<Boolean> hasError = new RemObjects.Elements.System.VarParameter<>(false);
		lanroRo.__Global.GetVersionCodeString(version, hasError);
		lanroRo.__Global.GetBuildVersionCodeString(build, hasError);
		assertTrue(version.Value.startsWith("2.1.0"));
		// The version and build must appear together as one text, on two lines, in exactly this
		// form.
		assertNotNull(Screens.findText(about.getWindow().getDecorView(), "Version " + version.Value + "\nBuild " + build.Value));
	}
}
