package com.braveria.accordance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.braveria.accordance.moduledownloads.ModuleDownloadService;

import RemObjects.Elements.System.VarParameter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;

import galveFen.SettingsManager;

/**
 * The free starter download on a first launch: after the licence, on a metered network the user
 * is asked and chooses Download; the download service fetches the starter zips from the store
 * stand-in, installs the modules in them with a notification of its progress, and then remembers
 * that the starter set is installed. The stand-in has two of the six starter zips (web.zip and
 * outlines.zip); the others are not found and are passed over.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StarterModulesJobTest extends ModuleStoreTestBase {
	@Test
	public void firstLaunchDownloadsAndInstallsTheStarterModules() {
		Application theApp = RuntimeEnvironment.getApplication();
		List<String> theProgress = new ArrayList<>();
		LocalBroadcastManager.getInstance(theApp).registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				theProgress.add(intent.getStringExtra("com.braveria.accordance.moduledownloads.action.currentmodule"));
			}
		}, new IntentFilter("com.braveria.accordance.moduledownloads.action"));

		SplashActivity theSplash = Screens.splashSetUpDone();
		Screens.skipToLicence(theSplash).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

		// The network is metered: the user is asked first and downloads anyway.
		Screens.idleUntil(() -> Screens.texts(Screens.latestDialog()).contains("Wi-Fi Unavailable"), 10000);
		AlertDialog theAsk = (AlertDialog) Screens.latestDialog();
		Screens.save(theSplash, theAsk, "starter-01-metered");
		theAsk.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Screens.idleUntil(() -> shadowOf(theSplash).peekNextStartedActivity() != null, 10000);
		assertEquals(AccordActivity.class.getName(), shadowOf(theSplash).getNextStartedActivity().getComponent().getClassName());

		// The system hands each started intent to the one running service.
		ServiceController<ModuleDownloadService> theController = Robolectric.buildService(ModuleDownloadService.class).create();
		int startId = 0;
		for (Intent anIntent; (anIntent = shadowOf(theApp).getNextStartedService()) != null; )
			theController.get().onStartCommand(anIntent, 0, ++startId);
		assertEquals(6, startId);
		SettingsManager theSettings = SettingsManager.GetInstance();
		Screens.idleUntil(() -> theSettings.HasInstalledFreeStarterModules(), 120000);
		assertTrue(shadowOf(theController.get()).isStoppedBySelf());

		Notification theNotification = shadowOf(theController.get()).getLastForegroundNotification();
		assertEquals("Downloading Free Resources", shadowOf(theNotification).getContentTitle().toString());
		assertTrue(theProgress.containsAll(List.of("Outlines", "WEB", "PhotoGuide Sampler")));
		VarParameter<Integer> itemNum = new VarParameter<>(0);
		Screens.idleUntil(() -> p030Settings.__Global.DocNameToItemNumOK("WEB", p001Global.__Global.gVersions, itemNum), 10000);
		assertTrue(p030Settings.__Global.DocNameToItemNumOK("Outlines", p001Global.__Global.gHelps, itemNum));
	}
}
