package com.braveria.accordance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import galveFen.SettingsManager;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * A new user's first start on an empty data folder, with no network: set-up, the bundled modules,
 * log-in skipped, the licence declined, then left with Back and agreed on a new start, the main
 * screen on the sample text; then a start after that, which goes straight to the same module and place.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class FirstLaunchJobTest {
	@Before
	public void noNetwork() {
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(connectivity).setActiveNetworkInfo(null);
	}

	@Test
	public void firstLaunchSetsUpAndOpensTheSampleTextThenASecondStartReturnsThere() {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		assertEquals(View.VISIBLE, splash.fTvFirstLaunchMsg.getVisibility());
		Screens.idleUntil(() -> splash.fSkipLink.getVisibility() == View.VISIBLE, 120000);

		File root = new File(SettingsManager.GetInstance().GetFilesFolder(), "Accordance");
		for (String folder : new String[] {"Modules/Texts", "Modules/Tools", "PreferencesUser", "PreferencesMain",
				"UserFilesParent/User Notes", "UserFilesParent/User Tools", "UserFilesParent/Highlights", "Temp",
				"AutoSave", "GlossFolder", "DefaultSave", "DefaultOpen", "DefaultInstall", "Downloads"})
			assertTrue(folder, new File(root, folder).isDirectory());
		assertTrue(new File(root, "Modules/Texts/ESVi.atext/ESVi").isFile());
		for (String tool : new String[] {"Easton", "ESVi Notes", "KM Hebrew Dictionary", "Mounce Greek Dictionary"}) {
			File toolFile = new File(root, "Modules/Tools/" + tool + ".atool/" + tool);
			Screens.idleUntil(toolFile::isFile, 30000);
		}

		// Declining the licence shows the code's disagree prompt and leaves the user on the splash.
		AlertDialog eula = Screens.skipToLicence(splash);
		eula.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Screens.idleUntil(() -> Screens.latestDialog() != eula && Screens.latestDialog().isShowing(), 10000);
		AlertDialog disagree = (AlertDialog) Screens.latestDialog();
		assertTrue(Screens.texts(disagree).contains(splash.getString(R.string.eula_disagree_prompt_title)));
		assertEquals(View.GONE, disagree.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
		Screens.save(splash, disagree, "first-launch-licence-declined");
		disagree.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Screens.settle(splash, 1500);
		assertFalse(splash.isFinishing());
		assertNull(shadowOf(splash).peekNextStartedActivity());

		// Back on the licence offers to leave the app; a new start, without the set-up message,
		// leads to the licence again and enters nothing before it is agreed.
		AlertDialog eulaAgain = Screens.skipToLicence(splash);
		eulaAgain.cancel();
		Screens.idleUntil(() -> Screens.latestDialog() != eulaAgain && Screens.latestDialog().isShowing(), 10000);
		((AlertDialog) Screens.latestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Screens.settle(splash, 300);
		assertTrue(splash.isFinishing());
		SplashActivity relaunched = Robolectric.buildActivity(SplashActivity.class).setup().get();
		assertEquals(View.GONE, relaunched.fTvFirstLaunchMsg.getVisibility());
		Screens.idleUntil(() -> relaunched.fSkipLink.getVisibility() == View.VISIBLE
				|| shadowOf(relaunched).peekNextStartedActivity() != null, 60000);
		assertNull(shadowOf(relaunched).peekNextStartedActivity());

		// Agreeing goes on without the starter download (no network) to the main screen.
		Screens.skipToLicence(relaunched).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Screens.idleUntil(() -> shadowOf(relaunched).peekNextStartedActivity() != null, 10000);
		Intent toMain = shadowOf(relaunched).getNextStartedActivity();
		assertEquals(AccordActivity.class.getName(), toMain.getComponent().getClassName());
		assertTrue(relaunched.isFinishing());
		ActivityController<AccordActivity> first = Robolectric.buildActivity(AccordActivity.class, toMain).setup();
		AccordActivity main = first.get();
		Screens.settle(main, 500);
		Screens.passTour(main);
		assertEquals("ESVi", main.fContentPresenter[0].GetDocName());
		assertEquals("Gen 1:1", main.fPaneSectionTitles[0]);

		// The user reads on into the text, then leaves the app.
		Screens.drag(main.fContentView[0], 540, 1500, 300);
		Screens.settle(main, 500);
		int topIndex = main.fContentPresenter[0].GetTopIndex();
		String place = main.fPaneSectionTitles[0];
		assertTrue(topIndex > 1);
		first.pause().stop().destroy();

		// A second start shows no set-up and no licence: the splash opens the main screen at once,
		// on the same module and place.
		Dialog lastDialog = Screens.latestDialog();
		SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
		assertEquals(View.GONE, again.fTvFirstLaunchMsg.getVisibility());
		Screens.idleUntil(() -> shadowOf(again).peekNextStartedActivity() != null, 60000);
		assertEquals(lastDialog, Screens.latestDialog());
		AccordActivity second = Robolectric.buildActivity(AccordActivity.class, shadowOf(again).getNextStartedActivity())
				.setup().get();
		Screens.settle(second, 500);
		assertNull(Screens.tourTip(second));
		assertEquals("ESVi", second.fContentPresenter[0].GetDocName());
		assertEquals(topIndex, second.fContentPresenter[0].GetTopIndex());
		assertEquals(place, second.fPaneSectionTitles[0]);
		Screens.save(second, "second-start");
	}
}
