package com.braveria.accordance;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.dropbox.core.android.AuthActivity;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import galveFen.SettingsManager;

/**
 * Sync with Dropbox from the menu (job 23) against the Dropbox stand-in: the highlight and the
 * bookmark made on one phone reach the stand-in's folder and from there a second phone; with the
 * stand-in gone the sync ends on the code's own error.
 */
public class DropboxSyncJobTest extends DropboxSyncTestBase {
	@Test
	public void highlightAndBookmarkGoToDropboxAndOnToASecondPhoneUnlessDropboxIsGone() throws Exception {
		AccordActivity main = StartApp();
		Highlight(main, 300, 500);
		ToggleBookmark(main, 300, 1350);
		List<Integer> theHighlights = HighlightedVerses(), theBookmarks = BookmarkedVerses();
		assertEquals(1, theHighlights.size());
		assertEquals(1, theBookmarks.size());
		Screens.save(main, "sync-01-highlight-and-bookmark");

		// Not yet linked: the app asks to connect, and Continue opens Dropbox's sign-in.
		main.findViewById(R.id.menu_button).performClick();
		main.findViewById(R.id.nav_sync_button).performClick();
		Run(400);
		Fragment thePrompt = main.getSupportFragmentManager().findFragmentByTag("alert_dialog_tag");
		assertTrue(thePrompt instanceof AlertDialogFragment);
		Screens.save(main, ((AlertDialogFragment) thePrompt).getDialog(), "sync-02-connect");
		((AlertDialogFragment) thePrompt).mPositive.performClick();
		Intent theAuth = shadowOf(main).getNextStartedActivity();
		assertEquals(AuthActivity.class.getName(), theAuth.getComponent().getClassName());
		fMain.pause().stop();

		// The sign-in page (the stand-in's), where the user gives name and password, sends the
		// browser back to the app's Dropbox link with the token.
		ActivityController<AuthActivity> theSignIn = Robolectric.buildActivity(AuthActivity.class, theAuth).setup();
		Run(300);
		Intent theBrowser = shadowOf(theSignIn.get()).getNextStartedActivity();
		String thePage = galdaLio.__Global.MapServerURL(theBrowser.getData().toString()) + "&username=reader&password=secret";
		HttpURLConnection theAnswer = (HttpURLConnection) new URL(thePage).openConnection();
		theAnswer.setInstanceFollowRedirects(false);
		assertEquals(302, theAnswer.getResponseCode());
		theSignIn.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(theAnswer.getHeaderField("Location"))));
		Run(300);
		assertTrue(theSignIn.get().isFinishing());

		// Back in the app the pending sync asks for the storage permission, and runs once it is
		// granted.
		fMain.restart().start().resume();
		Run(400);
		ShadowActivity.PermissionsRequest theRequest = shadowOf(main).getLastRequestedPermission();
		assertEquals(1, theRequest.requestCode);
		assertArrayEquals(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, theRequest.requestedPermissions);
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		main.onRequestPermissionsResult(1, theRequest.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
		Run(400);
		WaitForSync(main, "sync-03-syncing");
		assertFalse(SettingsManager.GetInstance().GetPreference("DropboxAccessToken", "").isEmpty());
		assertArrayEquals(Files.readAllBytes(Local(kHighlights).toPath()), Files.readAllBytes(Remote("Highlights/My Mobile Highlights.hlt").toPath()));
		assertArrayEquals(Files.readAllBytes(Local(kBookmarks).toPath()), Files.readAllBytes(Remote("Accordance Preferences/Bookmarks.apref").toPath()));
		assertTrue(SettingsManager.GetInstance().GetPreference("DropboxLastSyncTime", 0.0) > 0);

		// A second phone, new to the app, signed in to the same account.
		main = SwitchPhone(NewPhone());
		SignIn();
		assertTrue(HighlightedVerses().isEmpty());
		assertTrue(BookmarkedVerses().isEmpty());
		SyncFromMenu(main, null);
		assertEquals(theHighlights, HighlightedVerses());
		assertEquals(theBookmarks, BookmarkedVerses());
		Screens.save(main, "sync-04-second-phone");
		main.findViewById(R.id.library_button).performClick();
		Run(1000);
		androidx.fragment.app.DialogFragment theLibrary = (androidx.fragment.app.DialogFragment) main.getSupportFragmentManager().findFragmentByTag("LibraryFragment");
		View theFolder = Screens.row(theLibrary.getDialog().getWindow().getDecorView(), "My Bookmarks");
		assertNotNull(theFolder);
		theFolder.performClick();
		Run(1000);
		Screens.save(main, theLibrary.getDialog(), "sync-05-second-phone-bookmarks");
		assertNotNull(Screens.row(theLibrary.getDialog().getWindow().getDecorView(), "Gen 1:5"));
		theLibrary.dismiss();
		Run(300);

		// With the stand-in stopped the listings fail: the code logs its error, the files stay as
		// they are and the last sync time is kept.
		double theLastSync = SettingsManager.GetInstance().GetPreference("DropboxLastSyncTime", 0.0);
		byte[] theFile = Files.readAllBytes(Local(kHighlights).toPath());
		fDropbox.stop();
		SyncFromMenu(main, "sync-06-unreachable");
		assertTrue(ShadowLog.getLogsForTag("accord-dbx").stream().anyMatch(aLog -> "Failed to get folder list.".equals(aLog.msg)));
		assertEquals(theLastSync, SettingsManager.GetInstance().GetPreference("DropboxLastSyncTime", 0.0), 0.0);
		assertArrayEquals(theFile, Files.readAllBytes(Local(kHighlights).toPath()));
		assertEquals(theHighlights, HighlightedVerses());
	}

	/** The local listing that a sync starts from finds the files of a folder whose path has a space. */
	@Test
	public void aFolderWithASpaceInItsPathIsListed() throws Exception {
		File theFolder = Local("UserFilesParent/My Highlights");
		theFolder.mkdirs();
		Files.write(new File(theFolder, "Mine.hlt").toPath(), new byte[1]);
		assertEquals(List.of("Mine.hlt"), zalviVan.__Global.GetFilenamesInFolder(new zalviVan.TFile(theFolder), "hlt", true));
	}
}
