package com.braveria.accordance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import RemObjects.Elements.System.VarParameter;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import galveFen.SettingsManager;
import servers.ModuleStoreServer;

/**
 * Easy Install against the module store stand-in: a logged-in user opens Easy Install, sees what
 * the account may install with sizes, ticks one module and downloads it, and it is installed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EasyInstallJobTest {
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
		lanroRo.__Global.OTSetKeychainPassword(SampleStore.kUser, SampleStore.kPassword);
	}

	@After
	public void tearDown() {
		fServer.stop();
	}

	@Test
	public void listsTheAccountsModulesAndInstallsOne() {
		Intent theIntent = new Intent(RuntimeEnvironment.getApplication(), EasyInstallUpdatesActivity.class);
		theIntent.putExtra(__Global.kInitialScreen, __Global.kEasyInstallView);
		EasyInstallUpdatesActivity theActivity = Robolectric.buildActivity(EasyInstallUpdatesActivity.class, theIntent).setup().get();
		Screens.idleUntil(() -> (theActivity.GetFragment().fMainArray != null) && !theActivity.fIsLocked, 60000);
		Screens.save(theActivity, "ei-01-list");
		// What the account may install, by title, with code and download size.
		RecyclerView theList = theActivity.GetFragment().fRecyclerView;
		assertEquals(2, theList.getAdapter().getItemCount());
		assertEquals("Outlines (sample)", Row(theList, 0).fName.getText().toString());
		assertEquals("Starter Bible (sample)", Row(theList, 1).fName.getText().toString());
		assertTrue(Row(theList, 1).fDetail.getText().toString().matches("WEB \u00B7 \\d+ KB"));

		// Tick "Starter Bible (sample)" and download it: it is installed and leaves the list.
		Row(theList, 1).itemView.performClick();
		shadowOf(theActivity).clickMenuItem(EasyInstallUpdatesActivity.kMenuDownload);
		Screens.save(theActivity, theActivity.fProgressDialog, "ei-02-downloading");
		VarParameter<Integer> itemNum = new VarParameter<>(0);
		Screens.idleUntil(() -> p030Settings.__Global.DocNameToItemNumOK("WEB", p001Global.__Global.gVersions, itemNum), 60000);
		Screens.idleUntil(() -> (theList.getAdapter().getItemCount() == 1) && !theActivity.fIsLocked, 60000);
		Screens.save(theActivity, "ei-03-installed");
		assertEquals("Outlines (sample)", Row(theList, 0).fName.getText().toString());

		// With the server gone, reading the list again ends in the code's network error.
		fServer.stop();
		shadowOf(theActivity).clickMenuItem(EasyInstallUpdatesActivity.kMenuRefresh);
		Screens.idleUntil(() -> !theActivity.fIsLocked && (theActivity.getSupportFragmentManager().findFragmentByTag("alert_dialog_tag") != null), 60000);
		AlertDialogFragment theAlert = (AlertDialogFragment) theActivity.getSupportFragmentManager().findFragmentByTag("alert_dialog_tag");
		Screens.save(theActivity, theAlert.getDialog(), "ei-04-no-server");
		assertEquals(theActivity.getString(R.string.mls_7013_2), theAlert.msExplain);
	}

	static EasyInstallAdapter.ModuleViewHolder Row(RecyclerView theList, int position) {
		return (EasyInstallAdapter.ModuleViewHolder) theList.findViewHolderForAdapterPosition(position);
	}
}
