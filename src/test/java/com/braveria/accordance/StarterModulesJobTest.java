package com.braveria.accordance;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.braveria.accordance.moduledownloads.ModuleDownloadService;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;

import galveFen.SettingsManager;
import servers.ModuleStoreServer;

/**
 * The free starter download after the licence agreement: the download service fetches the starter
 * zips from the store stand-in, installs the modules in them and then remembers that the starter
 * set is installed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StarterModulesJobTest {
	@Rule
	public TemporaryFolder fTemp = new TemporaryFolder();
	ModuleStoreServer fServer;

	@Before
	public void setUp() throws Exception {
		fServer = ModuleStoreServer.start(0, SampleStore.Build(fTemp.newFolder("store")));
		fServer.pointAppHere();
		AccordanceApp.AccordanceAppInit();
		SettingsManager theSettings = SettingsManager.GetInstance();
		assertTrue(theSettings.CheckInit(-1));
		theSettings.CheckCopyAssetsAndRaw();
	}

	@After
	public void tearDown() {
		fServer.stop();
	}

	@Test
	public void downloadsAndInstallsTheStarterModules() {
		Application theApp = RuntimeEnvironment.getApplication();
		ModuleDownloadService.DownloadFreeStarterModules();
		// The system hands each started intent to the one running service.
		ServiceController<ModuleDownloadService> theController = Robolectric.buildService(ModuleDownloadService.class).create();
		int startId = 0;
		for (Intent anIntent; (anIntent = shadowOf(theApp).getNextStartedService()) != null; )
			theController.get().onStartCommand(anIntent, 0, ++startId);
		SettingsManager theSettings = SettingsManager.GetInstance();
		Screens.idleUntil(() -> theSettings.HasInstalledFreeStarterModules(), 120000);
		assertTrue(shadowOf(theController.get()).isStoppedBySelf());
	}
}
