package com.braveria.accordance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import RemObjects.Elements.System.VarParameter;

import lanroRo.TObjectArray;
import lanroRo.TStrArray;
import lanroRo.TUStrArray;

/**
 * Module updates against the update server stand-in, which offers ESVi 2.0 while the app has the
 * bundled ESVi 1.0: the Updates screen lists it with both versions, and updating it installs the
 * new version.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ModuleUpdatesJobTest extends ModuleStoreTestBase {
	@Test
	public void listsTheNewerModuleAndUpdatesIt() {
		Screens.firstStart();
		assertEquals("1.0", InstalledVersion("ESVi"));
		Intent theIntent = new Intent(RuntimeEnvironment.getApplication(), EasyInstallUpdatesActivity.class);
		theIntent.putExtra(__Global.kInitialScreen, __Global.kUpdatesView);
		EasyInstallUpdatesActivity theActivity = Robolectric.buildActivity(EasyInstallUpdatesActivity.class, theIntent).setup().get();
		Screens.idleUntil(() -> (theActivity.GetFragment().fMainArray != null) && !theActivity.fIsLocked, 60000);
		Screens.save(theActivity, "up-01-list");
		RecyclerView theList = theActivity.GetFragment().fRecyclerView;
		assertEquals(1, theList.getAdapter().getItemCount());
		EasyInstallAdapter.ModuleViewHolder theRow = EasyInstallJobTest.Row(theList, 0);
		assertEquals("ESVi sample text", theRow.fName.getText().toString());
		assertTrue(theRow.fDetail.getText().toString().matches("ESVi \u00B7 1\\.0 \u2192 2\\.0 \u00B7 \\d+ KB"));

		// Tick it and update: version 2.0 is installed in its place, and nothing is left to update.
		theRow.itemView.performClick();
		shadowOf(theActivity).clickMenuItem(EasyInstallUpdatesActivity.kMenuDownload);
		Screens.idleUntil(() -> "2.0".equals(InstalledVersion("ESVi")), 60000);
		Screens.idleUntil(() -> !theActivity.fIsLocked && (theList.getAdapter().getItemCount() == 0)
				&& (theActivity.getSupportFragmentManager().findFragmentByTag("alert_dialog_tag") != null), 60000);
		AlertDialogFragment theAlert = (AlertDialogFragment) theActivity.getSupportFragmentManager().findFragmentByTag("alert_dialog_tag");
		Screens.save(theActivity, theAlert.getDialog(), "up-02-updated");
		assertEquals(theActivity.getString(R.string.mls_1700_3), theAlert.msExplain);
	}

	/** The version of an installed module as the update check reads it, or null. */
	static String InstalledVersion(String code) {
		VarParameter<TObjectArray> theLists = new VarParameter<>(null);
		VarParameter<Boolean> hasError = new VarParameter<>(false);
		p030Settings.__Global.UpdateCurrentModulesList(1, 0, 23, theLists, hasError);
		TUStrArray theModules = (TUStrArray) theLists.Value.ObjectAtIndex(1);
		TStrArray theVersions = (TStrArray) theLists.Value.ObjectAtIndex(2);
		for (int i = 1; i <= theModules.NumStrings(); i++) {
			if (theModules.StringAtIndex(i).equals(code))
				return theVersions.StringAtIndex(i);
		}
		return null;
	}
}
