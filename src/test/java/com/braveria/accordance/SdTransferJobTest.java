package com.braveria.accordance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowProcess;

import galveFen.SettingsManager;
import galveFen.StorageInfo;

/**
 * Moving the library between the device and an SD card (a removable volume made by
 * RemovableCardShadow), and the start-up's "Missing SD Card" dialog.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = RemovableCardShadow.class)
public class SdTransferJobTest {
	File fCard;
	SettingsActivity fSettings;
	SdTransferActivity fProgress;
	/** The device's storage and the card, emptied by each test (newDevice). */
	static final File kDeviceRoot = new File(System.getProperty("java.io.tmpdir"), "device-storage-" + ProcessHandle.current().pid());
	static final File kCardRoot = new File(System.getProperty("java.io.tmpdir"), "removable-card-" + ProcessHandle.current().pid());

	@Before
	public void setUp() {
		// offline, so no start-up waits for the starter download
		shadowOf((android.net.ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		ShadowEnvironment.setExternalStoragePublicDirectory(kDeviceRoot.toPath());
		fCard = RemovableCardShadow.insert(kCardRoot);
		StorageInfo.Reset();
		// as the first launch decides (LaunchState.determineExternalStorage)
		SettingsManager.GetInstance().SetPreference("SettingsIsUsingExternalStorage", 1);
		SettingsManager.GetInstance().isExternalStorageSupported();
	}

	@After
	public void tearDown() {
		RemovableCardShadow.forget();
		StorageInfo.Reset();
	}

	// Each test has a sandbox of its own: the app keeps what it set up at start in statics for the
	// life of its process, so a new sandbox stands in for a new process.
	@Test
	@Config(instrumentedPackages = "sandbox.sdtransfer.move")
	public void movesTheLibraryToTheCard() throws Exception {
		newDevice();
		File device = firstStart();
		SettingsManager theSettings = SettingsManager.GetInstance();
		java.util.Map<String, Long> library = listing(device);
		assertTrue(library.containsKey("Accordance/DefaultInstall/ESVi.atext/ESVi"));
		assertTrue(library.containsKey("Accordance/UserFilesParent/Highlights/My Mobile Highlights.hlt"));

		StartMove();
		SdTransferActivity progress = fProgress;
		Screens.idleUntil(() -> progress.fIsDone, 60000);
		Screens.save(progress, "sd-02-transfer-done");

		assertEquals("Done.", progress.fActionView.getText().toString());
		assertTrue(theSettings.GetPreference("SettingsIsUsingRemovableStorage", false));
		assertFalse(theSettings.GetPreference("SettingsIsRunningSdTransfer", false));
		assertEquals(library, listing(fCard));
		assertEquals(0, listing(device).size());
		assertEquals(fCard.getAbsolutePath(), theSettings.GetFilesFolder().getAbsolutePath());

		// Continue starts the app afresh, in a new process (the next test starts one on the card).
		click(progress.fButton);
		Intent restart = shadowOf(progress).getNextStartedActivity();
		assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}

	@Test
	@Config(instrumentedPackages = "sandbox.sdtransfer.restart")
	public void afterAMoveTheAppStartsFromTheCard() throws Exception {
		newDevice();
		// the library and the settings as a move to the card leaves them
		SettingsManager.GetInstance().SetPreference("SettingsIsUsingRemovableStorage", true);
		Screens.firstStart();
		SettingsManager.GetInstance().SetPreference("IsFirstStartup", 0);
		assertTrue(new File(fCard, "Accordance/DefaultInstall/ESVi.atext/ESVi").isFile());

		// the set-up above agreed to no licence, so this start asks for it first
		SplashActivity splash = Screens.splashSetUpDone();
		Screens.skipToLicence(splash).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Screens.idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null, 120000);
		Intent mainIntent = shadowOf(splash).getNextStartedActivity();
		assertEquals(AccordActivity.class.getName(), mainIntent.getComponent().getClassName());
		AccordActivity main = Robolectric.buildActivity(AccordActivity.class, mainIntent).setup().get();
		Screens.idleUntil(() -> (main.fContentPresenter[0].GetDoc() != null) && (main.fContentPresenter[0].fVersion != null), 60000);
		Screens.save(main, "sd-03-main-from-card");
		String moduleFile = main.fContentPresenter[0].fVersion.fTheFile.GetAbsolutePath();
		assertTrue(moduleFile, moduleFile.startsWith(fCard.getAbsolutePath()));
		newDevice();
	}

	@Test
	@Config(instrumentedPackages = "sandbox.sdtransfer.cancel")
	public void cancellingAMoveMidwayKeepsTheLibraryOnTheDevice() throws Exception {
		newDevice();
		File device = firstStart();
		SettingsManager theSettings = SettingsManager.GetInstance();
		java.util.Map<String, Long> library = listing(device);
		// a module file that arrives as slowly as the test feeds it (a named pipe), so the move is
		// caught midway
		String slowName = "Accordance/DefaultInstall/Slow.atool/Slow";
		File slow = new File(device, slowName);
		slow.getParentFile().mkdirs();
		assertEquals(0, new ProcessBuilder("mkfifo", slow.getPath()).start().waitFor());
		java.util.concurrent.Semaphore feed = new java.util.concurrent.Semaphore(0);
		Thread feeder = new Thread(() -> {
			try (FileOutputStream out = new FileOutputStream(slow)) {
				while (feed.tryAcquire(60, java.util.concurrent.TimeUnit.SECONDS))
					out.write(new byte[64 * 1024]);
			} catch (InterruptedException | IOException e) {
				// the test is done with it
			}
		});
		feeder.start();

		ServiceController<SdTransferService> service = StartMove();
		SdTransferActivity progress = fProgress;
		File slowCopy = new File(fCard, slowName);
		feed.release();
		Screens.idleUntil(() -> slowCopy.length() == 64 * 1024, 30000);
		// The service reports its progress at most four times a second (by the wall clock): a
		// chunk more whenever the last one is taken, until the progress shows.
		Screens.idleUntil(() -> {
			if (feed.availablePermits() == 0)
				feed.release();
			return slowCopy.length() > 64 * 1024 && progress.fProgressBar.getProgress() > 0;
		}, 30000);
		Screens.save(progress, "sd-04-transfer-running");
		assertEquals("Copying the library to the SD card", progress.fActionView.getText().toString());
		assertTrue(new File(fCard, SdTransferService.kTransferMarkerName).exists());

		// the app opened again meanwhile shows the move instead (Android lists the running service)
		android.app.ActivityManager.RunningServiceInfo running = new android.app.ActivityManager.RunningServiceInfo();
		running.service = new android.content.ComponentName(fSettings, SdTransferService.class);
		shadowOf((android.app.ActivityManager) fSettings.getSystemService(android.content.Context.ACTIVITY_SERVICE))
				.setServices(java.util.Collections.singletonList(running));
		SplashActivity reopened = Robolectric.buildActivity(SplashActivity.class).setup().get();
		assertEquals(SdTransferActivity.class.getName(), shadowOf(reopened).getNextStartedActivity().getComponent().getClassName());

		click(progress.fButton);
		Intent cancelIntent = shadowOf(progress).getNextStartedService();
		assertEquals(__Global.kSdTransferCommandCancel, cancelIntent.getAction());
		service.withIntent(cancelIntent).startCommand(0, 2);
		feed.release();
		Screens.idleUntil(() -> progress.fIsDone, 60000);
		Screens.save(progress, "sd-05-transfer-cancelled");
		feeder.interrupt();

		assertFalse(theSettings.GetPreference("SettingsIsUsingRemovableStorage", false));
		assertEquals(0, fCard.listFiles().length);
		assertEquals(library, listing(device));
		assertEquals(device.getAbsolutePath(), theSettings.GetFilesFolder().getAbsolutePath());
	}

	@Test
	@Config(instrumentedPackages = "sandbox.sdtransfer.missing")
	public void aMissingCardAsksAtStartAndSwitchesToTheDevice() throws Exception {
		newDevice();
		// as a move to the card leaves it; then the card is taken out
		SettingsManager.GetInstance().SetPreference("IsFirstStartup", 0);
		SettingsManager.GetInstance().SetPreference("SettingsIsUsingRemovableStorage", true);
		RemovableCardShadow.remove();
		StorageInfo.Reset();

		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		AlertDialog missing = (AlertDialog) Screens.latestDialog();
		assertTrue(missing.isShowing());
		Screens.save(splash, missing, "sd-06-missing-card");
		assertEquals("Check Again", missing.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		assertEquals("Switch to Device", missing.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());

		click(missing.getButton(DialogInterface.BUTTON_POSITIVE));
		AlertDialog again = (AlertDialog) Screens.latestDialog();
		assertTrue((again != missing) && again.isShowing());

		// the device holds nothing, so the app starts over there as on a first start
		click(again.getButton(DialogInterface.BUTTON_NEGATIVE));
		assertFalse(SettingsManager.GetInstance().GetPreference("SettingsIsUsingRemovableStorage", true));
		assertTrue(splash.fIsFirstLaunch);
		Screens.idleUntil(() -> splash.fSkipLink.getVisibility() == View.VISIBLE, 120000);
		Screens.save(splash, "sd-07-started-over-on-device");
		File device = new File(StorageInfo.GetInstance().GetDeviceStoragePath());
		assertEquals(device.getAbsolutePath(), SettingsManager.GetInstance().GetFilesFolder().getAbsolutePath());
		assertTrue(listing(device).containsKey("Accordance/DefaultInstall/ESVi.atext/ESVi"));
	}

	/**
	 * Settings, Storage, "Move the library to the SD card" and its confirmation: the move's screen
	 * opens (fProgress) and the service is handed the move.
	 */
	ServiceController<SdTransferService> StartMove() {
		fSettings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		Screens.clickRow(fSettings, "Storage");
		Screens.save(fSettings, "sd-01-storage-settings");
		Screens.clickRow(fSettings, "Move the library to the SD card");
		click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
		Intent serviceIntent = shadowOf(fSettings).getNextStartedService();
		assertEquals(__Global.kSdTransferCommandStart, serviceIntent.getAction());
		fProgress = Robolectric.buildActivity(SdTransferActivity.class, shadowOf(fSettings).getNextStartedActivity()).setup().get();
		ServiceController<SdTransferService> service = Robolectric.buildService(SdTransferService.class, serviceIntent).create();
		service.startCommand(0, 1);
		return service;
	}

	/** A new user's first start, log-in skipped and the licence agreed: it puts the library on the device. */
	static File firstStart() {
		Screens.skipToLicence(Screens.splashSetUpDone()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		File device = new File(StorageInfo.GetInstance().GetDeviceStoragePath());
		// the last bundled module is installed by a task of its own
		Screens.idleUntil(() -> new File(device, "Accordance/DefaultInstall/Mounce Greek Dictionary.atool/Mounce Greek Dictionary").exists(), 60000);
		return device;
	}

	/** Empties the device's storage and the card. */
	static void newDevice() throws IOException {
		Screens.deleteContents(kDeviceRoot);
		Screens.deleteContents(kCardRoot);
		RemovableCardShadow.filesDir().mkdirs();
	}

	/** Every file below folder by its path there, with its size. */
	static java.util.Map<String, Long> listing(File folder) throws IOException {
		java.util.Map<String, Long> files = new java.util.TreeMap<>();
		try (java.util.stream.Stream<java.nio.file.Path> paths = Files.walk(folder.toPath())) {
			paths.filter(Files::isRegularFile).forEach(path -> files.put(folder.toPath().relativize(path).toString(), path.toFile().length()));
		}
		return files;
	}

	static void click(View view) {
		view.performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}
}
