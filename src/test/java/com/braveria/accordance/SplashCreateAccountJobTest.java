package com.braveria.accordance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import servers.ModuleStoreServer;

/**
 * Creating an account on the first-launch screen against the account stand-in, which already has
 * an account for taken@example.org: that email is refused with the code's message for the server's
 * error code; another one creates reader1 and goes on to the licence agreement. Legacy graphics,
 * as in SplashLoginJobTest.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class SplashCreateAccountJobTest {
	@Rule
	public TemporaryFolder fTemp = new TemporaryFolder();
	ModuleStoreServer fServer;
	File fStore;

	@Before
	public void setUp() throws Exception {
		fStore = SampleStore.Build(fTemp.newFolder("store"));
		Files.write(new File(fStore, "accounts.txt").toPath(), "other\tpw\ttaken@example.org\n".getBytes(StandardCharsets.UTF_8));
		fServer = ModuleStoreServer.start(0, fStore);
		fServer.pointAppHere();
	}

	@After
	public void tearDown() {
		fServer.stop();
	}

	@Test
	public void createsAnAccountAndGoesOnToTheLicence() throws Exception {
		SplashActivity theSplash = SplashLoginJobTest.StartToLoginScreen();
		theSplash.fCreateAccountLink.performClick();
		Screens.idleUntil(() -> theSplash.fScreen == 2, 5000);
		SplashLoginJobTest.Type(theSplash, R.id.username_textbox, SampleStore.kUser);
		SplashLoginJobTest.Type(theSplash, R.id.password_textbox, SampleStore.kPassword);
		SplashLoginJobTest.Type(theSplash, R.id.verify_password_textbox, SampleStore.kPassword);
		SplashLoginJobTest.Type(theSplash, R.id.first_name_textbox, "Rea");
		SplashLoginJobTest.Type(theSplash, R.id.last_name_textbox, "Der");
		SplashLoginJobTest.Type(theSplash, R.id.email_textbox, "taken@example.org");
		SplashLoginJobTest.Submit(theSplash);
		TextView theProblem = theSplash.findViewById(R.id.problem_message);
		assertEquals(theSplash.getString(R.string.mls_7500_176), theProblem.getText().toString());
		assertEquals(2, theSplash.fScreen);

		SplashLoginJobTest.Type(theSplash, R.id.email_textbox, "reader1@example.org");
		SplashLoginJobTest.Submit(theSplash);
		assertEquals(View.VISIBLE, theSplash.findViewById(R.id.login_result_container).getVisibility());
		Screens.idleUntil(() -> theSplash.getSupportFragmentManager().findFragmentByTag("EULADialog") != null, 20000);
		assertTrue(new String(Files.readAllBytes(new File(fStore, "accounts.txt").toPath()), StandardCharsets.UTF_8)
				.contains("\n" + SampleStore.kUser + "\t" + SampleStore.kPassword + "\treader1@example.org\tRea\tDer\t"));
	}
}
