package com.braveria.accordance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import RemObjects.Elements.System.VarParameter;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * The first-launch login screen against the account stand-in (account reader1/secret): an empty
 * user name is refused on the field without asking the server; a wrong password leaves the user on
 * the login screen with the code's login error; the right one logs in, keeps the name and password
 * for Easy Install and goes on to the licence agreement. Legacy graphics: the success message is
 * shown with a circular reveal, which Robolectric only ends without native rendering.
 */
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class SplashLoginJobTest extends ModuleStoreTestBase {
	@Test
	public void wrongPasswordStaysThenRightPasswordLogsIn() {
		SplashActivity theSplash = Screens.loginScreen();
		TextView theProblem = theSplash.findViewById(R.id.problem_message);

		// No user name: the field says so and nothing is sent (the button never went busy).
		Screens.type(theSplash, R.id.password_textbox, SampleStore.kPassword);
		theSplash.fLoginBtn.performClick();
		assertEquals(theSplash.getString(R.string.account_validation_username_required),
				((TextInputLayout) theSplash.findViewById(R.id.username_textbox_container)).getError().toString());
		assertEquals(theSplash.getString(R.string.account_login_button), theSplash.fLoginBtn.getText().toString());
		assertEquals(View.GONE, theProblem.getVisibility());

		Screens.type(theSplash, R.id.username_textbox, SampleStore.kUser);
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
	}
}
