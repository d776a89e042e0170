/*
 * Each test prepares the settings and package state, calls __Global.CheckLeaveReview on a host
 * screen, and reads the result back through the prompt fragment and the stored preferences.
 * Launches logs app starts and backdates the install time; Host builds a bare screen and makes it
 * the UI context, which has to happen before CheckLeaveReview runs. Prompt lets queued main-thread
 * work finish, then finds the dialog fragment by its tag. Clicking the prompt's buttons writes the
 * request date and version, which later calls check against.
 */
package com.braveria.accordance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import galveFen.SettingsManager;

/**
 * The gates of the store-review prompt (__Global.CheckLeaveReview): at least 7 runs, 2 of this
 * version, installed 15 days, last asked 14 days ago or never, for a newer version; the prompt
 * keeps its text and buttons when the screen is built again. (Help, and the prompt from the main
 * screen: MainMenuJobTest.)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HelpStoreReviewJobTest {
	/**
	 * Milliseconds in a day; because it is a long, installedDays * kDay stays in long arithmetic
	 * (20 days is 1,728,000,000 ms, near the int limit).
	 */
	static final long kDay = 24L * 60 * 60 * 1000;
	Context fApp;

	@Before
	public void setUp() {
		fApp = RuntimeEnvironment.getApplication();
	}

	/** A data folder after runs launches of this version, installed installedDays ago. */
	void Launches(int runs, int installedDays) {
		for (int i = 0; i < runs; i++)
			SettingsManager.GetInstance().LogAppLaunch();
		// The backdated install time is written into the shadow package manager's own package
		// info, so later reads see it; Launches(0, n) changes only this and logs no launch.
		shadowOf(fApp.getPackageManager()).getInternalMutablePackageInfo(fApp.getPackageName()).firstInstallTime =
				System.currentTimeMillis() - installedDays * kDay;
	}

	static AlertDialogFragment Prompt(AppCompatActivity theActivity) {
		// Lets a pending fragment transaction from CheckLeaveReview or a button click run first,
		// so the lookup sees the prompt's current state.
		shadowOf(Looper.getMainLooper()).idle();
		Fragment theFragment = theActivity.getSupportFragmentManager().findFragmentByTag("alert_dialog_tag");
		// A fragment still under the tag but no longer added counts as no prompt, so a dismissed
		// prompt reads as null.
		return (theFragment instanceof AlertDialogFragment) && theFragment.isAdded() ? (AlertDialogFragment) theFragment : null;
	}

	/** A screen to show the prompt over; it becomes the UI context, as BaseActivity makes each screen. */
	AppCompatActivity Host() {
		AppCompatActivity theActivity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
		AppContext.AppContext.SetUIContext(theActivity);
		return theActivity;
	}

	@Test
	public void thePromptShowsOnceTheGatesAreMetAndMaybeLaterWaits() {
		Launches(7, 20);
		AppCompatActivity theActivity = Host();
		__Global.CheckLeaveReview(theActivity);
		AlertDialogFragment thePrompt = Prompt(theActivity);
		assertNotNull(thePrompt);
		assertEquals("Maybe Later", thePrompt.mNegative.getText().toString());
		thePrompt.mNegative.performClick();
		assertNull(Prompt(theActivity));
		long asked = SettingsManager.GetInstance().GetPreference("SettingsLastReviewRequestDate", 0L);
		assertTrue(System.currentTimeMillis() - asked < 60000);
		assertEquals("2.1.0 (1)", SettingsManager.GetInstance().GetPreference("SettingsLastReviewRequestVersion", ""));
		__Global.CheckLeaveReview(theActivity);                 // the same day: nothing
		assertNull(Prompt(theActivity));
		// Moving the last request back 15 days passes the 14-day wait, so the refusal below comes
		// from the version gate alone: the stored version matches this one.
		SettingsManager.GetInstance().SetPreference("SettingsLastReviewRequestDate", asked - 15 * kDay);
		__Global.CheckLeaveReview(theActivity);                 // 15 days on, the same version: nothing
		assertNull(Prompt(theActivity));
		// Maybe Later started no activity, unlike Rate Now in rateNowOpensThePlayStore.
		assertNull(shadowOf(theActivity).getNextStartedActivity());
	}

	@Test
	public void thePromptKeepsItsTextAndButtonsWhenTheScreenIsBuiltAgain() {
		Launches(7, 20);
		ActivityController<AppCompatActivity> theHost = Robolectric.buildActivity(AppCompatActivity.class).setup();
		AppContext.AppContext.SetUIContext(theHost.get());
		__Global.CheckLeaveReview(theHost.get());
		assertNotNull(Prompt(theHost.get()));
		// The rebuilt screen is a new instance, so the prompt is looked up again through
		// theHost.get().
		theHost.recreate();                                       // a rotation
		AlertDialogFragment thePrompt = Prompt(theHost.get());
		assertTrue(thePrompt.mExplain.getText().toString().startsWith("Please take a moment to leave us a five-star review!"));
		assertEquals("Maybe Later", thePrompt.mNegative.getText().toString());
	}

	@Test
	public void nothingShowsUntilTheGatesAreMet() {
		AppCompatActivity theActivity = Host();
		Launches(1, 20);                                          // a first run
		__Global.CheckLeaveReview(theActivity);
		assertNull(Prompt(theActivity));
		// Six more starts bring the count to 7; the next call keeps those runs and moves the
		// install time to 3 days ago, under the 15-day gate.
		Launches(6, 20);                                          // 7 runs, but installed 3 days ago
		Launches(0, 3);
		__Global.CheckLeaveReview(theActivity);
		assertNull(Prompt(theActivity));
		// A date still at its default of 0 shows that no refused check recorded a request.
		assertEquals(0L, SettingsManager.GetInstance().GetPreference("SettingsLastReviewRequestDate", 0L));
	}

	@Test
	public void rateNowOpensThePlayStore() {
		Launches(7, 20);
		PackageInfo theStore = new PackageInfo();
		theStore.packageName = "com.android.vending";
		// Registers a package with the store's name so the test can check that the intent from
		// Rate Now names it.
		shadowOf(fApp.getPackageManager()).installPackage(theStore);
		AppCompatActivity theActivity = Host();
		__Global.CheckLeaveReview(theActivity);
		Prompt(theActivity).mPositive.performClick();
		Intent theIntent = shadowOf(theActivity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, theIntent.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=com.braveria.accordance", theIntent.getDataString());
		assertEquals("com.android.vending", theIntent.getPackage());
		// Rate Now records that a review was left, besides opening the store page.
		assertTrue(SettingsManager.GetInstance().GetPreference("SettingsDidLeaveReview", false));
	}
}
