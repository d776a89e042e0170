package com.braveria.accordance;

import static org.junit.Assert.*;

import android.content.DialogInterface;
import android.view.KeyEvent;

import androidx.appcompat.app.AlertDialog;

import galveFen.SettingsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Scratch (helper "library"): probes. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class LibraryScratchTest {
	static void Back(LibraryFragment library) {
		library.getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		library.getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	@Test
	@Config(instrumentedPackages = "sandbox.p2")
	public void probes2() {
		AccordActivity main = LibraryJobTest.StartMain();
		LibraryFragment library = LibraryJobTest.OpenLibrary(main);
		LibraryJobTest.Search(main, library, "gree");
		main = LibraryJobTest.OpenModule(main, library, "Mounce Greek Dictionary");
		System.out.println("LIB2 opened from search " + main.fContentPresenter[0].GetDocName());
		library = LibraryJobTest.OpenLibrary(main);
		LibraryJobTest.Tap(main, library.fLibraryFoldersRecyclerView, "Texts");
		LibraryJobTest.DragAbove(main, library.fLibraryRecyclerView, "WEB", "ESVi");
		System.out.println("LIB2 dragged " + LibraryJobTest.Modules(library.fLibraryRecyclerView));
		main = LibraryJobTest.OpenModule(main, library, "WEB");
		System.out.println("LIB2 opened after drag " + main.fContentPresenter[0].GetDocName() + " picker " + main.fFirstPaneModulePicker.getText());
		Screens.save(main, "probe-web");
		library = LibraryJobTest.OpenLibrary(main);
		LibraryJobTest.Search(main, library, "dictionary");
		LibraryJobTest.Row(library.fLibraryRecyclerView, "Easton").fContainerView.performLongClick();
		AlertDialog about = (AlertDialog) Screens.latestDialog();
		about.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		about.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Screens.settle(main, 500);
		System.out.println("LIB2 search after delete " + LibraryJobTest.Modules(library.fLibraryRecyclerView));
		LibraryJobTest.Search(main, library, "");
		System.out.println("LIB2 root after clear " + LibraryJobTest.Modules(library.fLibraryFoldersRecyclerView) + " recents " + LibraryJobTest.Modules(library.fRecentsRecyclerView));
	}

	@Test
	public void probes() {
		AccordActivity main = LibraryJobTest.StartMain();
		LibraryFragment library = LibraryJobTest.OpenLibrary(main);
		LibraryJobTest.Tap(main, library.fLibraryFoldersRecyclerView, "Texts");
		Back(library);
		Screens.settle(main, 500);
		System.out.println("LIB after hw back level " + library.miLevel + " shown " + library.isAdded());
		// the open module cannot be deleted
		LibraryJobTest.Tap(main, library.fLibraryFoldersRecyclerView, "Texts");
		LibraryJobTest.Row(library.fLibraryRecyclerView, "ESVi").fContainerView.performLongClick();
		AlertDialog about = (AlertDialog) Screens.latestDialog();
		about.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Screens.settle(main, 300);
		System.out.println("LIB open-delete: " + FirstLaunchJobTest.Texts(about).replace('\n', '|') + " showing " + about.isShowing());
		Screens.save(main, about, "probe-open-delete");
		about.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Screens.settle(main, 300);
		// delete WEB then restart
		LibraryJobTest.Row(library.fLibraryRecyclerView, "WEB").fContainerView.performLongClick();
		about = (AlertDialog) Screens.latestDialog();
		about.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		about.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Screens.settle(main, 500);
		System.out.println("LIB texts after delete " + LibraryJobTest.Modules(library.fLibraryRecyclerView));
		Back(library);
		Screens.settle(main, 300);
		// delete the only Hebrew tool: the level empties and closes
		LibraryJobTest.Tap(main, library.fLibraryFoldersRecyclerView, "Hebrew Tools");
		LibraryJobTest.Row(library.fLibraryRecyclerView, "KM Hebrew Dictionary").fContainerView.performLongClick();
		about = (AlertDialog) Screens.latestDialog();
		about.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		about.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Screens.settle(main, 500);
		System.out.println("LIB after tool delete level " + library.miLevel + " root " + LibraryJobTest.Modules(library.fLibraryFoldersRecyclerView)
			+ " tool exists " + new java.io.File(SettingsManager.GetInstance().GetFilesFolder(), "Accordance/Modules/Tools/KM Hebrew Dictionary.atool").exists());
		LibraryJobTest.Shot(library, "probe-tool-deleted");
		Back(library);
		Screens.settle(main, 500);
		System.out.println("LIB closed " + main.getSupportFragmentManager().findFragmentByTag("LibraryFragment"));
		p030Settings.__Global.gTextSettingsFile = null;
		p030Settings.__Global.gToolsSettingsFile = null;
		p001Global.__Global.gVersions = null;
		assertTrue(SettingsManager.GetInstance().CheckInit(-1));
		AccordActivity again = LibraryJobTest.StartMain(Robolectric.buildActivity(AccordActivity.class, LibraryJobTest.MainIntent()));
		library = LibraryJobTest.OpenLibrary(again);
		System.out.println("LIB restart root " + LibraryJobTest.Modules(library.fLibraryFoldersRecyclerView) + " recents " + LibraryJobTest.Modules(library.fRecentsRecyclerView));
		LibraryJobTest.Tap(again, library.fLibraryFoldersRecyclerView, "Texts");
		System.out.println("LIB restart texts " + LibraryJobTest.Modules(library.fLibraryRecyclerView));
	}
}
