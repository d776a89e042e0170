package com.braveria.accordance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import RemObjects.Elements.System.VarParameter;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

/**
 * Easy Install against the module store stand-in (SampleStore): a logged-in user opens Easy Install
 * from the main screen's drawer, sees what the account may install with sizes, ticks one module and
 * downloads it; it is installed and opens in a pane from the library. With the stand-in stopped,
 * reading the list again ends in the code's network error. Not logged in, a login from Easy
 * Install's own account dialog leads to one list whose Download installs the ticked rows.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class EasyInstallJobTest extends ModuleStoreTestBase {
	@Before
	public void setUp() {
		Screens.firstStart();
	}

	@Test
	public void listsTheAccountsModulesAndInstallsOne() {
		lanroRo.__Global.OTSetKeychainPassword(SampleStore.kUser, SampleStore.kPassword);
		ActivityController<AccordActivity> theMain = Screens.mainScreen();
		AccordActivity main = theMain.get();
		// Drawer item 3 opens Easy Install.
		main.fNavDrawerEasyInstallBtn.performClick();
		Screens.idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null, 5000);
		Intent theIntent = shadowOf(main).getNextStartedActivity();
		assertEquals(__Global.kEasyInstallView, theIntent.getIntExtra(__Global.kInitialScreen, 0));
		ActivityController<EasyInstallUpdatesActivity> theEasyInstall = Robolectric.buildActivity(EasyInstallUpdatesActivity.class, theIntent).setup();
		EasyInstallUpdatesActivity theActivity = theEasyInstall.get();
		Screens.idleUntil(() -> (theActivity.GetFragment().fMainArray != null) && !theActivity.fIsLocked, 60000);
		Screens.save(theActivity, "ei-01-list");
		// Reading the list sends the account's password to the server, never to the log.
		assertTrue(ShadowLog.getLogs().stream().noneMatch(l -> l.msg.contains("password=" + SampleStore.kPassword)));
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

		// Back on the main screen the new text opens in a pane from the library.
		theEasyInstall.pause().stop();
		theMain.restart().resume();
		Screens.settle(main, 500);
		main.ShowLibrary();
		Screens.settle(main, 1000);
		androidx.fragment.app.DialogFragment theLibrary = (androidx.fragment.app.DialogFragment) main.getSupportFragmentManager().findFragmentByTag("LibraryFragment");
		Tap(theLibrary.getDialog().getWindow().getDecorView(), "Texts");
		Screens.settle(main, 1000);
		Screens.save(main, theLibrary.getDialog(), "ei-04-library");
		Tap(theLibrary.getDialog().getWindow().getDecorView(), "Starter Bible (sample)");
		Screens.idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null, 5000);
		AccordActivity theReader = Robolectric.buildActivity(AccordActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		Screens.settle(theReader, 500);
		Screens.save(theReader, "ei-05-opened");
		assertEquals("WEB", theReader.fContentPresenter[0].GetDocName());
		assertTrue(theReader.fFirstPaneModulePicker.getText().toString().startsWith("Starter Bible (sample)"));
		theEasyInstall.resume();

		// With the server gone, reading the list again ends in the code's network error.
		fServer.stop();
		shadowOf(theActivity).clickMenuItem(EasyInstallUpdatesActivity.kMenuRefresh);
		Screens.idleUntil(() -> !theActivity.fIsLocked && (theActivity.getSupportFragmentManager().findFragmentByTag("alert_dialog_tag") != null), 60000);
		AlertDialogFragment theAlert = (AlertDialogFragment) theActivity.getSupportFragmentManager().findFragmentByTag("alert_dialog_tag");
		Screens.save(theActivity, theAlert.getDialog(), "ei-06-no-server");
		assertEquals(theActivity.getString(R.string.mls_7013_2), theAlert.msExplain);
	}

	/**
	 * Not logged in, Easy Install opens its account dialog; after the login the user closes it by
	 * its X: one list is read, and the ticked rows download and install.
	 */
	@Test
	@Config(instrumentedPackages = "sandbox.easyinstall.login")
	public void logsInFromItsOwnDialogThenInstallsTheTicked() {
		Intent theIntent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), EasyInstallUpdatesActivity.class);
		EasyInstallUpdatesActivity theActivity = Robolectric.buildActivity(EasyInstallUpdatesActivity.class, theIntent).setup().get();
		Screens.idleUntil(() -> theActivity.getSupportFragmentManager().findFragmentByTag("easy_install_account_dialog") != null, 30000);
		AccountDialog theDialog = (AccountDialog) theActivity.getSupportFragmentManager().findFragmentByTag("easy_install_account_dialog");
		Screens.idleUntil(() -> theDialog.fLoginButton != null, 5000);
		theDialog.fUserNameView.setText(SampleStore.kUser);
		theDialog.fPasswordView.setText(SampleStore.kPassword);
		theDialog.fLoginButton.performClick();
		Screens.idleUntil(() -> theDialog.fLoginSuccessContainer.getVisibility() == View.VISIBLE, 30000);
		theDialog.fBackButton.performClick();
		RecyclerView theList = theActivity.GetFragment().fRecyclerView;
		Screens.idleUntil(() -> (theList.getAdapter() != null) && (theList.getAdapter().getItemCount() == 2) && !theActivity.fIsLocked, 60000);
		Row(theList, 0).itemView.performClick();
		Row(theList, 1).itemView.performClick();
		Screens.settle(theActivity, 3000);
		Screens.save(theActivity, "ei-07-ticked-after-login");
		assertTrue(!theActivity.fIsLocked && theActivity.fDownloadItem.isEnabled());
		shadowOf(theActivity).clickMenuItem(EasyInstallUpdatesActivity.kMenuDownload);
		Screens.idleUntil(() -> (theList.getAdapter().getItemCount() == 0) && !theActivity.fIsLocked, 60000);
		VarParameter<Integer> itemNum = new VarParameter<>(0);
		assertTrue(p030Settings.__Global.DocNameToItemNumOK("WEB", p001Global.__Global.gVersions, itemNum));
	}

	/** Taps what shows text: the nearest view around it that takes a tap. */
	static void Tap(View view, String text) {
		View theView = Screens.findText(view, text);
		while ((theView != null) && !theView.hasOnClickListeners())
			theView = (theView.getParent() instanceof View) ? (View) theView.getParent() : null;
		assertTrue(text, (theView != null) && theView.performClick());
	}

	static EasyInstallAdapter.ModuleViewHolder Row(RecyclerView theList, int position) {
		return (EasyInstallAdapter.ModuleViewHolder) theList.findViewHolderForAdapterPosition(position);
	}
}
