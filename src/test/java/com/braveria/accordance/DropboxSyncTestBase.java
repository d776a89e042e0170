package com.braveria.accordance;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Looper;
import android.widget.GridView;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import galveFen.SettingsManager;
import servers.DropboxStandInServer;

/**
 * The Dropbox sync tests' set-up: the Dropbox stand-in (stubs/servers) with one account, the app's
 * main screen as a returning user sees it, and "phones": a phone is the app's highlight, bookmark
 * and My Places files and its last sync time; switching phones starts the app again on the other
 * phone's files, as a new process there would.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public abstract class DropboxSyncTestBase {
	DropboxStandInServer fDropbox;
	File fDropboxFolder;
	ActivityController<AccordActivity> fMain;

	@Before
	public void setUp() throws Exception {
		fDropboxFolder = Files.createTempDirectory("dropbox").toFile();
		Files.write(new File(fDropboxFolder, "accounts.txt").toPath(), "reader\tsecret\n".getBytes());
		fDropbox = DropboxStandInServer.start(0, fDropboxFolder);
		fDropbox.pointAppHere();
		Screens.firstStart();
		com.braveria.accordance.tutorial.Tutorials.MarkComplete(0);
	}

	@After
	public void tearDown() {
		fDropbox.stop();
	}

	static void Run(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	static File Local(String path) {
		return new File(SettingsManager.GetInstance().GetFilesFolder(), "Accordance/" + path);
	}

	static final String kHighlights = "UserFilesParent/Highlights/My Mobile Highlights.hlt";
	static final String kBookmarks = "PreferencesUser/Bookmarks.apref";
	static final String kPlaces = "PreferencesUser/My Places.apref";
	static final String[] kPhoneFiles = {kHighlights, kBookmarks, kPlaces};

	File Remote(String path) {
		return new File(fDropbox.userFolder("reader"), path);
	}

	/** Opens the app's main screen on this phone's files, as a new process does. */
	AccordActivity StartApp() {
		zalraRel.__Global.gHiliteInfo = null;
		torreVo.__Global.gBookmarks = null;
		torreVo.__Global.gMyPlaces = null;
		SettingsManager.GetInstance().CheckInit(-1);
		fMain = Robolectric.buildActivity(AccordActivity.class).setup();
		Run(1000);
		Screens.save(fMain.get(), "sync-main");     // drawn once, as the screen shows it
		return fMain.get();
	}

	/** Puts this phone's files and last sync time aside in stash and brings the other phone's back. */
	AccordActivity SwitchPhone(File stash) throws Exception {
		fMain.pause().stop().destroy();
		SettingsManager theSettings = SettingsManager.GetInstance();
		File swap = Files.createTempDirectory("phone").toFile();
		for (String aPath : kPhoneFiles) {
			File theFile = Local(aPath);
			if (theFile.exists())
				Files.move(theFile.toPath(), new File(swap, theFile.getName()).toPath());
			File theOther = new File(stash, theFile.getName());
			if (theOther.exists())
				Files.move(theOther.toPath(), theFile.toPath());
		}
		double otherTime = Double.parseDouble(Files.readString(new File(stash, "last").toPath()));
		Files.writeString(new File(swap, "last").toPath(), Double.toString(theSettings.GetPreference("DropboxLastSyncTime", 0.0)));
		theSettings.SetPreference("DropboxLastSyncTime", otherTime);
		for (File aFile : swap.listFiles())
			Files.move(aFile.toPath(), new File(stash, aFile.getName()).toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		return StartApp();
	}

	/** A phone that has never run the app (no highlights, bookmarks or sync yet). */
	static File NewPhone() throws Exception {
		File stash = Files.createTempDirectory("phone").toFile();
		Files.writeString(new File(stash, "last").toPath(), "0");
		return stash;
	}

	/** Highlights the word under x, y with the first style of the highlight chooser. */
	static void Highlight(AccordActivity main, float x, float y) {
		Screens.longPress(main.fContentPresenter[0].fView, x, y);
		main.fBtnTextSelectionAddHighlight.performClick();
		Run(500);
		GridView theStyles = main.fHighlightChooser.fGridView;
		theStyles.performItemClick(theStyles.getChildAt(0), 0, theStyles.getAdapter().getItemId(0));
		Run(500);
	}

	static void ToggleBookmark(AccordActivity main, float x, float y) {
		Screens.longPress(main.fContentPresenter[0].fView, x, y);
		main.fBtnTextSelectionBookmark.performClick();
		Run(500);
	}

	/** The menu's Sync item; returns the progress dialog once it has closed. */
	static Dialog SyncFromMenu(AccordActivity main, String screen) {
		main.findViewById(R.id.menu_button).performClick();
		main.findViewById(R.id.nav_sync_button).performClick();
		Run(400);
		return WaitForSync(main, screen);
	}

	static Dialog WaitForSync(AccordActivity main, String screen) {
		Dialog theProgress = Screens.latestDialog();
		assertTrue(theProgress instanceof ProgressDialog);
		if (screen != null)
			Screens.save(main, theProgress, screen);
		Screens.idleUntil(() -> !theProgress.isShowing(), 30000);
		Screens.waitForBackground();                                  // the completion runs after the dismiss
		Run(300);
		return theProgress;
	}

	/** The verses highlighted (book * 1000 + verse of the book), over every text corpus. */
	static List<Integer> HighlightedVerses() {
		List<Integer> theVerses = new ArrayList<>();
		zalraRel.TColorHilite theHilites = zalraRel.__Global.gHiliteInfo;
		for (int i = 1; i <= theHilites.NumCorpus(); i++) {
			zalraRel.THiliteVerseInfoRec theCorpus = theHilites.fCorpusInfo.GetObject(i);
			for (int k = 1; k <= theCorpus.fAbsRefList.fNumItems; k++) {
				RemObjects.Elements.System.VarParameter<p205Version.TRefListInfoRec> theRef = new RemObjects.Elements.System.VarParameter<>(null);
				theCorpus.fAbsRefList.fRefList.FillRefListInfoAtIndex(theRef, k);
				theVerses.add(theRef.Value.fBkNum * 1000 + theRef.Value.fBkVerse);
			}
		}
		return theVerses;
	}

	/** The bookmarks' verse indexes (bookmarkIndex: the verse's index - 32767). */
	static List<Integer> BookmarkedVerses() {
		List<Integer> theVerses = new ArrayList<>();
		for (int i = 1; i <= torreVo.__Global.gBookmarks.NumObjects(); i++) {
			RemObjects.Elements.System.VarParameter<Integer> theIndex = new RemObjects.Elements.System.VarParameter<>(0);
			lanroRo.__Global.GetDictionaryNumberOK((lanroRo.TDictionary) torreVo.__Global.gBookmarks.ObjectAtIndex(i),
					"com.oaktree.Accordance.bookmarkIndex", theIndex);
			theVerses.add(theIndex.Value);
		}
		return theVerses;
	}

	/**
	 * Signed in to the stand-in's account (the token its sign-in hands out, as GetAccessToken
	 * stores it), with the storage permission granted.
	 */
	void SignIn() throws Exception {
		SettingsManager.GetInstance().SetPreference("DropboxAccessToken", fDropbox.signIn("reader", "secret"));
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
	}
}
