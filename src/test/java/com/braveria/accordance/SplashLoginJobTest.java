package com.braveria.accordance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;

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
 * The first-launch login screen against the account stand-in: a wrong password leaves the user on
 * the login screen with the server's complaint; the right one logs in, keeps the name and password
 * for Easy Install and goes on to the licence agreement.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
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

	static SplashActivity StartToLoginScreen() {
		SplashActivity theSplash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		Screens.idleUntil(() -> theSplash.fSkipLink.getVisibility() == View.VISIBLE, 120000);
		theSplash.fCreateAccountLink.performClick();
		Screens.idleUntil(() -> theSplash.fScreen == 1, 5000);
		return theSplash;
	}

	static void LogIn(SplashActivity theSplash, String user, String password) {
		((TextInputEditText) theSplash.findViewById(R.id.username_textbox)).setText(user);
		((TextInputEditText) theSplash.findViewById(R.id.password_textbox)).setText(password);
		theSplash.fLoginBtn.performClick();
		Screens.idleUntil(() -> theSplash.fLoginBtn.isEnabled(), 30000);
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.LEGACY)
	public void wrongPasswordStaysThenRightPasswordLogsIn() {
		SplashActivity theSplash = StartToLoginScreen();
		Screens.save(theSplash, "login-01-screen");

		LogIn(theSplash, SampleStore.kUser, "wrong");
		Screens.save(theSplash, "login-02-wrong-password");
		TextView theProblem = theSplash.findViewById(R.id.problem_message);
		System.out.println("DBG problem=" + theProblem.getText() + " vis=" + theProblem.getVisibility());
		assertEquals(1, theSplash.fScreen);
		assertNull(theSplash.getSupportFragmentManager().findFragmentByTag("EULADialog"));

		LogIn(theSplash, SampleStore.kUser, SampleStore.kPassword);
		Screens.idleUntil(() -> theSplash.findViewById(R.id.login_result_container).getVisibility() == View.VISIBLE, 5000);
		Screens.save(theSplash, "login-03-success");
		Screens.idleUntil(() -> theSplash.getSupportFragmentManager().findFragmentByTag("EULADialog") != null, 20000);
		Screens.save(theSplash, "login-04-eula");
		VarParameter<String> theUser = new VarParameter<>(null);
		VarParameter<String> thePassword = new VarParameter<>(null);
		assertTrue(obreDex.__Global.GetLoginInfoOK(theUser, thePassword));
		assertEquals(SampleStore.kUser, theUser.Value);
		assertEquals(SampleStore.kPassword, thePassword.Value);
	}
}
