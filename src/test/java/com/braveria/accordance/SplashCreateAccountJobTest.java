package com.braveria.accordance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * Creating an account on the first-launch screen against the account stand-in, which already has
 * an account for taken@example.org: with the server not answering the form shows the code's network
 * error and is usable again; that email is refused with the code's message for the server's
 * error code; another one creates reader1 and goes on to the licence agreement. Legacy graphics,
 * as in SplashLoginJobTest.
 */
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class SplashCreateAccountJobTest extends ModuleStoreTestBase {
	@Override
	void ChangeStore(File store) throws IOException {
		Files.write(new File(store, "accounts.txt").toPath(), "other\tpw\ttaken@example.org\n".getBytes(StandardCharsets.UTF_8));
	}

	@Test
	public void createsAnAccountAndGoesOnToTheLicence() throws Exception {
		SplashActivity theSplash = Screens.loginScreen();
		theSplash.fCreateAccountLink.performClick();
		Screens.idleUntil(() -> theSplash.fScreen == 2, 5000);
		Screens.type(theSplash, R.id.username_textbox, SampleStore.kUser);
		Screens.type(theSplash, R.id.password_textbox, SampleStore.kPassword);
		Screens.type(theSplash, R.id.verify_password_textbox, SampleStore.kPassword);
		Screens.type(theSplash, R.id.first_name_textbox, "Rea");
		Screens.type(theSplash, R.id.last_name_textbox, "Der");
		Screens.type(theSplash, R.id.email_textbox, "taken@example.org");
		TextView theProblem = theSplash.findViewById(R.id.problem_message);
		fServer.stop();
		Screens.submit(theSplash);
		assertEquals(theSplash.getString(R.string.mls_7013_2), theProblem.getText().toString());
		fServer = servers.ModuleStoreServer.start(0, fStore);
		fServer.pointAppHere();

		Screens.submit(theSplash);
		assertEquals(theSplash.getString(R.string.mls_7500_176), theProblem.getText().toString());
		assertEquals(2, theSplash.fScreen);

		Screens.type(theSplash, R.id.email_textbox, "reader1@example.org");
		Screens.submit(theSplash);
		assertEquals(View.VISIBLE, theSplash.findViewById(R.id.login_result_container).getVisibility());
		Screens.idleUntil(() -> theSplash.getSupportFragmentManager().findFragmentByTag("EULADialog") != null, 20000);
		assertTrue(new String(Files.readAllBytes(new File(fStore, "accounts.txt").toPath()), StandardCharsets.UTF_8)
				.contains("\n" + SampleStore.kUser + "\t" + SampleStore.kPassword + "\treader1@example.org\tRea\tDer\t"));
	}
}
