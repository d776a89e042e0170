package com.braveria.accordance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import RemObjects.Elements.System.VarParameter;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import servers.ModuleStoreServer;

/**
 * The first-launch login screen against the account stand-in (account reader1/secret): an empty
 * user name is refused on the field without asking the server; a wrong password leaves the user on
 * the login screen with the code's login error; the right one logs in, keeps the name and password
 * for Easy Install and goes on to the licence agreement. Legacy graphics: the success message is
 * shown with a circular reveal, which Robolectric only ends without native rendering.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class SplashLoginJobTest {
	@Rule
	public TemporaryFolder fTemp = new TemporaryFolder();
	ModuleStoreServer fServer;

	@Before
	public void setUp() throws Exception {
		fServer = ModuleStoreServer.start(0, SampleStore.Build(fTemp.newFolder("store")));
		fServer.pointAppHere();
	}

	@After
	public void tearDown() {
		fServer.stop();
	}

	/** A first launch up to its login screen (the splash's first link). */
	static SplashActivity StartToLoginScreen() {
		SplashActivity theSplash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		Screens.idleUntil(() -> theSplash.fSkipLink.getVisibility() == View.VISIBLE, 120000);
		theSplash.fCreateAccountLink.performClick();
		Screens.idleUntil(() -> theSplash.fScreen == 1, 5000);
		return theSplash;
	}

	/** Types into a field of the splash's form. */
	static void Type(SplashActivity theSplash, int id, String text) {
		((TextInputEditText) theSplash.findViewById(id)).setText(text);
	}

	/** Taps the form's button and waits for the server's answer. */
	static void Submit(SplashActivity theSplash) {
		theSplash.fLoginBtn.performClick();
		Screens.idleUntil(() -> theSplash.fLoginBtn.isEnabled(), 30000);
	}

	@Test
	public void wrongPasswordStaysThenRightPasswordLogsIn() {
		SplashActivity theSplash = StartToLoginScreen();
		TextView theProblem = theSplash.findViewById(R.id.problem_message);

		// No user name: the field says so and nothing is sent (the button never went busy).
		Type(theSplash, R.id.password_textbox, SampleStore.kPassword);
		theSplash.fLoginBtn.performClick();
		assertEquals(theSplash.getString(R.string.account_validation_username_required),
				((TextInputLayout) theSplash.findViewById(R.id.username_textbox_container)).getError().toString());
		assertEquals(theSplash.getString(R.string.account_login_button), theSplash.fLoginBtn.getText().toString());
		assertEquals(View.GONE, theProblem.getVisibility());

		Type(theSplash, R.id.username_textbox, SampleStore.kUser);
		Type(theSplash, R.id.password_textbox, "wrong");
		Submit(theSplash);
		assertEquals(View.VISIBLE, theProblem.getVisibility());
		assertEquals("Login Error. Please verify your user name and password.", theProblem.getText().toString());
		assertEquals(1, theSplash.fScreen);
		assertEquals(View.GONE, theSplash.findViewById(R.id.login_result_container).getVisibility());
		assertNull(theSplash.getSupportFragmentManager().findFragmentByTag("EULADialog"));

		Type(theSplash, R.id.password_textbox, SampleStore.kPassword);
		Submit(theSplash);
		assertEquals(View.VISIBLE, theSplash.findViewById(R.id.login_result_container).getVisibility());
		Screens.idleUntil(() -> theSplash.getSupportFragmentManager().findFragmentByTag("EULADialog") != null, 20000);
		VarParameter<String> theUser = new VarParameter<>(null);
		VarParameter<String> thePassword = new VarParameter<>(null);
		assertTrue(obreDex.__Global.GetLoginInfoOK(theUser, thePassword));
		assertEquals(SampleStore.kUser, theUser.Value);
		assertEquals(SampleStore.kPassword, thePassword.Value);
	}
}
