package com.braveria.accordance;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import RemObjects.Elements.System.VarParameter;

import java.util.ArrayList;
import java.util.List;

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
		List<String> theProgress = new ArrayList<>();
		LocalBroadcastManager.getInstance(theApp).registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				theProgress.add(intent.getStringExtra("com.braveria.accordance.moduledownloads.action.currentmodule") + " "
						+ intent.getIntExtra("com.braveria.accordance.moduledownloads.action.numcompleted", -1) + "/"
						+ intent.getIntExtra("com.braveria.accordance.moduledownloads.action.numrequested", -1));
			}
		}, new IntentFilter("com.braveria.accordance.moduledownloads.action"));
		ModuleDownloadService.DownloadFreeStarterModules();
		// The system hands each started intent to the one running service.
		ServiceController<ModuleDownloadService> theController = Robolectric.buildService(ModuleDownloadService.class).create();
		int startId = 0;
		for (Intent anIntent; (anIntent = shadowOf(theApp).getNextStartedService()) != null; )
			theController.get().onStartCommand(anIntent, 0, ++startId);
		SettingsManager theSettings = SettingsManager.GetInstance();
		Screens.idleUntil(() -> theSettings.HasInstalledFreeStarterModules(), 120000);
		assertTrue(shadowOf(theController.get()).isStoppedBySelf());
		Notification theNotification = shadowOf(theController.get()).getLastForegroundNotification();
		System.out.println("DBG " + theProgress + " " + shadowOf(theNotification).getContentTitle() + " / " + shadowOf(theNotification).getContentText());
		VarParameter<Integer> itemNum = new VarParameter<>(0);
		assertTrue(p030Settings.__Global.DocNameToItemNumOK("WEB", p001Global.__Global.gVersions, itemNum));
		assertTrue(p030Settings.__Global.DocNameToItemNumOK("Outlines", p001Global.__Global.gHelps, itemNum));
	}
}
