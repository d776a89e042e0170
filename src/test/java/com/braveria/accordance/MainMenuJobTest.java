/*
 * Runs one returning-user walk through the main screen against a local help site that setUp starts
 * before each test and tearDown stops after it. Run advances the main looper's clock, and Prompt
 * lets 300 ms pass before it looks up the dialog fragment. Started activities are only recorded,
 * so the test builds HelpActivity itself from the recorded intent.
 */
package com.braveria.accordance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.net.URL;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import galveFen.SettingsManager;
import servers.HelpSiteServer;

/**
 * From the main screen as a returning user: opening a module brings the store-review prompt once
 * the app has run often enough (its gates and answers: HelpStoreReviewJobTest); the menu's Help
 * opens the help page (served by the help site stand-in, stubs/helpsite), keeps its
 * links inside, and Back returns; the menu's Store opens the store's web address.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainMenuJobTest {
	/**
	 * Created fresh in setUp for each test; the expected help address is built from its baseURL.
	 */
	HelpSiteServer fHelpSite;

	@Before
	public void setUp() throws Exception {
		fHelpSite = HelpSiteServer.start(0, new File("stubs/helpsite"));
		// Done before any activity is built, so the help page the app loads points at this server.
		fHelpSite.pointAppHere();
	}

	@After
	public void tearDown() {
		fHelpSite.stop();
	}

	static void Run(long ms) {
		// Advances the paused main looper by ms and runs the posted and delayed tasks that fall
		// due in that time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	static AlertDialogFragment Prompt(AccordActivity theActivity) {
		Run(300);
		Fragment theFragment = theActivity.getSupportFragmentManager().findFragmentByTag("alert_dialog_tag");
		// Returns null if the tag is absent, holds another fragment type or is not added, so the
		// caller's assertNotNull fails cleanly rather than with a cast error.
		return (theFragment instanceof AlertDialogFragment) && theFragment.isAdded() ? (AlertDialogFragment) theFragment : null;
	}

	@Test
	public void reviewPromptHelpAndStoreFromTheMainScreen() throws Exception {
		Context theApp = RuntimeEnvironment.getApplication();
		Screens.firstStart();
		SettingsManager theSettings = SettingsManager.GetInstance();
		for (int i = 0; i < 7; i++)                               // a returning user, installed 20 days ago
			theSettings.LogAppLaunch();
		theSettings.SetPreference("SettingsHasShownTutorial", true);
		// Sets the install time to 20 × 24 × 60 × 60 × 1000 = 1,728,000,000 ms before now.
		shadowOf(theApp.getPackageManager()).getInternalMutablePackageInfo(theApp.getPackageName()).firstInstallTime =
				System.currentTimeMillis() - 20L * 24 * 60 * 60 * 1000;
		// Built only after the launches, the tutorial flag and the install time are set.
		AccordActivity theActivity = Robolectric.buildActivity(AccordActivity.class).setup().get();
		Run(1000);

		theActivity.OpenModuleInPane("Easton", 0);
		AlertDialogFragment thePrompt = Prompt(theActivity);
		assertNotNull(thePrompt);
		Screens.save(theActivity, "menu-01-easton");
		Screens.save(theActivity, thePrompt.getDialog(), "menu-02-review-prompt");
		thePrompt.mNegative.performClick();                       // Maybe Later

		theActivity.findViewById(R.id.menu_button).performClick();
		theActivity.findViewById(R.id.nav_help_button).performClick();
		Run(400);
		// Pops the intent the shadow recorded; the help activity is not actually launched.
		Intent theIntent = shadowOf(theActivity).getNextStartedActivity();
		assertEquals(HelpActivity.class.getName(), theIntent.getComponent().getClassName());
		HelpActivity theHelp = Robolectric.buildActivity(HelpActivity.class, theIntent).setup().get();
		WebView theWebView = theHelp.findViewById(R.id.helpWebView);
		String theURL = shadowOf(theWebView).getLastLoadedUrl();
		assertEquals(fHelpSite.baseURL() + "/helpfiles/AndroidMobile/Advanced/Default.htm", theURL);
		// Resolved against the loaded page, this gives the same folder: .../Advanced/Reading.htm.
		String theLink = new URL(new URL(theURL), "Reading.htm").toString();   // a link inside the help stays in it
		// False means the WebView loads the link itself instead of passing it to another app.
		assertFalse(shadowOf(theWebView).getWebViewClient().shouldOverrideUrlLoading(theWebView, theLink));
		theHelp.onBackPressed();
		assertTrue(theHelp.isFinishing());

		theActivity.findViewById(R.id.menu_button).performClick();
		theActivity.findViewById(R.id.nav_store_button).performClick();
		Run(400);
		// Help's intent was already popped, so this is the Store's.
		theIntent = shadowOf(theActivity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, theIntent.getAction());
		assertEquals(Uri.parse("https://www.store.example/Store"), theIntent.getData());
	}
}
