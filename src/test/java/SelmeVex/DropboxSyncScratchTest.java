package SelmeVex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import AppContext.AppContext_2;
import galveFen.SettingsManager;
import servers.DropboxStandInServer;

@RunWith(RobolectricTestRunner.class)
public class DropboxSyncScratchTest {
	static void idleUntil(BooleanSupplier condition, long timeoutMs) {
		long end = System.currentTimeMillis() + timeoutMs;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) return;
			if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
			try { Thread.sleep(20); } catch (InterruptedException e) { throw new AssertionError(e); }
		}
	}

	static void dump(File f, String indent) {
		System.out.println(indent + f.getName() + (f.isFile() ? " (" + f.length() + ")" : "/"));
		File[] l = f.listFiles();
		if (l != null) for (File c : l) dump(c, indent + "  ");
	}

	@Test
	public void scratch() throws Exception {
		AppContext_2.SetApplicationContext(RuntimeEnvironment.getApplication());
		Activity act = Robolectric.buildActivity(Activity.class).setup().get();
		AppContext_2.SetUIContext(act);
		com.braveria.accordance.AccordanceApp.AccordanceAppInit();
		SettingsManager sm = SettingsManager.GetInstance();
		System.out.println("CheckInit " + sm.CheckInit(-1));
		File srv = Files.createTempDirectory("dbx").toFile();
		Files.write(new File(srv, "accounts.txt").toPath(), "reader\tsecret\n".getBytes());
		DropboxStandInServer server = DropboxStandInServer.start(0, srv);
		server.pointAppHere();
		String token = server.signIn("reader", "secret");
		sm.SetPreference("DropboxAccessToken", token);
		dump(sm.GetFilesFolder(), "");
		final ArrayList<Object> done = new ArrayList<>();
		new SelmeVex_2().Sync(7, (results, requestId, errors) -> { done.add(errors); System.out.println("DONE " + results + " " + requestId + " " + errors); });
		idleUntil(() -> !done.isEmpty(), 30000);
		dump(srv, "");
		dump(sm.GetFilesFolder(), "");
		server.stop();
	}

	@Test
	public void signin() throws Exception {
		AppContext_2.SetApplicationContext(RuntimeEnvironment.getApplication());
		androidx.appcompat.app.AppCompatActivity act = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
		AppContext_2.SetUIContext(act);
		File srv = Files.createTempDirectory("dbx").toFile();
		Files.write(new File(srv, "accounts.txt").toPath(), "reader\tsecret\n".getBytes());
		DropboxStandInServer server = DropboxStandInServer.start(0, srv);
		server.pointAppHere();
		new SelmeVex_2().AuthenticateUser();
		android.content.Intent i = shadowOf(act).getNextStartedActivity();
		System.out.println("STARTED " + i + " " + (i != null ? i.getExtras() : null));
		org.robolectric.android.controller.ActivityController<com.dropbox.core.android.AuthActivity> ac = Robolectric.buildActivity(com.dropbox.core.android.AuthActivity.class, i).setup();
		shadowOf(Looper.getMainLooper()).idle();
		android.content.Intent web = shadowOf(ac.get()).getNextStartedActivity();
		System.out.println("WEB " + web + " data=" + (web != null ? web.getData() : null));
		String page = galdaLio.__Global.MapServerURL(web.getData().toString()) + "&username=reader&password=secret";
		java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(page).openConnection();
		c.setInstanceFollowRedirects(false);
		System.out.println("CODE " + c.getResponseCode() + " " + c.getHeaderField("Location"));
		ac.newIntent(new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(c.getHeaderField("Location"))));
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("TOKEN " + com.dropbox.core.android.Auth.getOAuth2Token() + " finishing=" + ac.get().isFinishing());
		server.stop();
	}
}
