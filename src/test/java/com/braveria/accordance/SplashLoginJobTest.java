package com.braveria.accordance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import RemObjects.Elements.System.VarParameter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

/**
 * The first-launch login screen against the account stand-in (account reader1/secret): an empty
 * user name is refused on the field without asking the server; a wrong password leaves the user on
 * the login screen with the code's login error, as a server that does not answer leaves it with the
 * code's network error; the right one logs in, keeps the name and password for Easy Install and
 * Settings' account dialog (where Log Out ends it) and goes on to the licence agreement. Legacy
 * graphics: the success message is shown with a circular reveal, which Robolectric only ends
 * without native rendering.
 */
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class SplashLoginJobTest extends ModuleStoreTestBase {
	@Test
	public void wrongPasswordStaysThenRightPasswordLogsIn() throws Exception {
		SplashActivity theSplash = Screens.loginScreen();
		TextView theProblem = theSplash.findViewById(R.id.problem_message);

		// No user name: the field says so and nothing is sent (the button never went busy).
		Screens.type(theSplash, R.id.password_textbox, SampleStore.kPassword);
		theSplash.fLoginBtn.performClick();
		assertEquals(theSplash.getString(R.string.account_validation_username_required),
				((TextInputLayout) theSplash.findViewById(R.id.username_textbox_container)).getError().toString());
		assertEquals(theSplash.getString(R.string.account_login_button), theSplash.fLoginBtn.getText().toString());
		assertEquals(View.GONE, theProblem.getVisibility());

		// The server does not answer: the code's network error, and the button is back.
		fServer.stop();
		Screens.type(theSplash, R.id.username_textbox, SampleStore.kUser);
		Screens.submit(theSplash);
		assertEquals(theSplash.getString(R.string.mls_7013_2), theProblem.getText().toString());
		assertEquals(theSplash.getString(R.string.account_login_button), theSplash.fLoginBtn.getText().toString());
		fServer = servers.ModuleStoreServer.start(0, fStore);
		fServer.pointAppHere();

		Screens.type(theSplash, R.id.password_textbox, "wrong");
		Screens.submit(theSplash);
		assertEquals(View.VISIBLE, theProblem.getVisibility());
		assertEquals("Login Error. Please verify your user name and password.", theProblem.getText().toString());
		assertEquals(1, theSplash.fScreen);
		assertEquals(View.GONE, theSplash.findViewById(R.id.login_result_container).getVisibility());
		assertNull(theSplash.getSupportFragmentManager().findFragmentByTag("EULADialog"));

		Screens.type(theSplash, R.id.password_textbox, SampleStore.kPassword);
		Screens.submit(theSplash);
		assertEquals(View.VISIBLE, theSplash.findViewById(R.id.login_result_container).getVisibility());
		Screens.idleUntil(() -> theSplash.getSupportFragmentManager().findFragmentByTag("EULADialog") != null, 20000);
		VarParameter<String> theUser = new VarParameter<>(null);
		VarParameter<String> thePassword = new VarParameter<>(null);
		assertTrue(obreDex.__Global.GetLoginInfoOK(theUser, thePassword));
		assertEquals(SampleStore.kUser, theUser.Value);
		assertEquals(SampleStore.kPassword, thePassword.Value);

		// Settings and its account dialog know the login; Log Out ends it for Easy Install too.
		SettingsActivity theSettings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		assertNotNull(Screens.findText(theSettings.getWindow().getDecorView(), "Logged in as " + SampleStore.kUser));
		Screens.clickRow(theSettings, "Account");
		AccountDialog theDialog = (AccountDialog) theSettings.getSupportFragmentManager().findFragmentByTag("AccountDialog");
		assertEquals(SampleStore.kUser, theDialog.fUserNameView.getText().toString());
		assertEquals(theSettings.getString(R.string.account_login_button_logout), theDialog.fLoginButton.getText().toString());
		theDialog.fLoginButton.performClick();
		assertFalse(obreDex.__Global.GetLoginInfoOK(theUser, thePassword));
		theDialog.fBackButton.performClick();
		Screens.idleUntil(() -> Screens.findText(theSettings.getWindow().getDecorView(), "Not logged in") != null, 5000);
	}
}
