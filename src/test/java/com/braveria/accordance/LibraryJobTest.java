package com.braveria.accordance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.braveria.accordance.tutorial.Tutorials;

import galveFen.SettingsManager;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The library, as a user with the sample modules and the free starter download's two
 * (a second text, WEB, and a second reference tool, Outlines; see SampleStore) installed: the
 * library button lists the folders, a folder its modules, a tap opens one in the main screen and
 * puts it first among the recents; the search box lists only the modules whose name holds the
 * text; a text or tool dragged above another keeps its place when the app starts again; a
 * module's About shows its name and cover, deletes it, and closes when the screen turns. Each test
 * has a sandbox of its own (a new process: the app keeps its start-up state in statics).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class LibraryJobTest {
	@Test
	@Config(instrumentedPackages = "sandbox.library.open")
	public void aModuleTappedInTheLibraryOpensInTheMainScreenAndLeadsTheRecents() {
		AccordActivity main = StartMain();
		LibraryFragment library = OpenLibrary(main);
		assertEquals(List.of("Texts", "English Tools", "Greek Tools", "Hebrew Tools", "Reference Tools"),
				Titles(library.fLibraryFoldersRecyclerView));
		assertEquals(View.GONE, library.fRecentsContainer.getVisibility());
		Shot(library, "library-01-folders");

		Tap(main, library.fLibraryFoldersRecyclerView, "Texts");
		assertEquals(List.of("ESVi", "WEB"), Modules(library.fLibraryRecyclerView));
		Shot(library, "library-02-texts");
		// A long press shows the module's About and opens nothing.
		Screens.longPress(Row(library.fLibraryRecyclerView, "WEB").fContainerView, 10, 10);
		AlertDialog about = (AlertDialog) Screens.latestDialog();
		assertTrue(Screens.texts(about).startsWith("Starter Bible (sample)\n"));
		assertFalse(main.isFinishing());
		about.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Screens.settle(main, 300);
		library.fBackBtn.performClick();
		Screens.settle(main, 500);
		assertEquals(0, library.miLevel);
		assertEquals("Search Library", library.fSearchBox.getHint().toString());
		Tap(main, library.fLibraryFoldersRecyclerView, "English Tools");
		assertEquals(List.of("Easton"), Modules(library.fLibraryRecyclerView));
		main = OpenModule(main, library, "Easton");
		assertEquals("Easton", main.fContentPresenter[0].GetDocName());
		Screens.save(main, "library-03-easton-opened");

		// Three more: the recents list the last opened first, and the screen's share of them (3
		// rows here) until Show All.
		for (String[] folderAndModule : new String[][] {{"Texts", "WEB"}, {"Hebrew Tools", "KM Hebrew Dictionary"},
				{"Greek Tools", "Mounce Greek Dictionary"}}) {
			library = OpenLibrary(main);
			Tap(main, library.fLibraryFoldersRecyclerView, folderAndModule[0]);
			main = OpenModule(main, library, folderAndModule[1]);
			assertEquals(folderAndModule[1], main.fContentPresenter[0].GetDocName());
		}
		library = OpenLibrary(main);
		assertEquals(View.VISIBLE, library.fRecentsContainer.getVisibility());
		assertEquals(List.of("Mounce Greek Dictionary", "KM Hebrew Dictionary", "WEB"), Modules(library.fRecentsRecyclerView));
		assertEquals(View.VISIBLE, library.fBtnShowAllRecents.getVisibility());
		Shot(library, "library-04-recents");
		library.fBtnShowAllRecents.performClick();
		Screens.settle(main, 500);
		assertEquals(List.of("Mounce Greek Dictionary", "KM Hebrew Dictionary", "WEB", "Easton"),
				Modules(library.fRecentsRecyclerView));

		// A recent opens as a folder's row does and moves to the top.
		main = OpenModule(main, library, library.fRecentsRecyclerView, "Easton");
		assertEquals("Easton", main.fContentPresenter[0].GetDocName());
		library = OpenLibrary(main);
		assertEquals("Easton", Modules(library.fRecentsRecyclerView).get(0));
		library.fBtnClearRecents.performClick();
		Screens.settle(main, 500);
		assertEquals(View.GONE, library.fRecentsContainer.getVisibility());
		assertEquals(0, SettingsManager.GetInstance().GetNumberOfRecents());
		library.fBackBtn.performClick();
		Screens.settle(main, 500);
		assertNull(main.getSupportFragmentManager().findFragmentByTag("LibraryFragment"));
	}

	@Test
	@Config(instrumentedPackages = "sandbox.library.search")
	public void theSearchBoxListsOnlyTheModulesWhoseNameHoldsTheText() {
		AccordActivity main = StartMain();
		LibraryFragment library = OpenLibrary(main);

		Search(main, library, "GREE");
		assertEquals(List.of("Mounce Greek Dictionary"), Modules(library.fLibraryRecyclerView));
		assertEquals(View.GONE, library.fLibraryScroller.getVisibility());
		Shot(library, "library-05-search");
		Search(main, library, "dictionary");
		assertEquals(java.util.Set.of("Easton", "KM Hebrew Dictionary", "Mounce Greek Dictionary"),
				new java.util.HashSet<>(Modules(library.fLibraryRecyclerView)));

		// Inside a folder the search keeps to that folder: "sample" is in every title, the texts'
		// included.
		Search(main, library, "");
		assertEquals(View.VISIBLE, library.fLibraryScroller.getVisibility());
		Tap(main, library.fLibraryFoldersRecyclerView, "Texts");
		Search(main, library, "sample");
		assertEquals(List.of("ESVi", "WEB"), Modules(library.fLibraryRecyclerView));
		Search(main, library, "Starter");
		assertEquals(List.of("WEB"), Modules(library.fLibraryRecyclerView));

		// Back clears the search first, then steps up a level.
		library.fBackBtn.performClick();
		Screens.settle(main, 500);
		assertEquals("", library.fSearchBox.getText().toString());
		assertEquals(List.of("ESVi", "WEB"), Modules(library.fLibraryRecyclerView));
		library.fBackBtn.performClick();
		Screens.settle(main, 500);
		assertEquals(0, library.miLevel);
		assertEquals(View.VISIBLE, library.fLibraryScroller.getVisibility());
	}

	@Test
	@Config(instrumentedPackages = "sandbox.library.reorder")
	public void modulesDraggedAboveOthersStayThereAfterARestartAndCanBeDeleted() {
		ActivityController<AccordActivity> first = Robolectric.buildActivity(AccordActivity.class, Screens.preferencesIntent());
		AccordActivity main = StartMain(first);
		LibraryFragment library = OpenLibrary(main);
		Tap(main, library.fLibraryFoldersRecyclerView, "Texts");
		assertEquals(List.of("ESVi", "WEB"), Modules(library.fLibraryRecyclerView));
		DragAbove(main, library.fLibraryRecyclerView, "WEB", "ESVi");
		assertEquals(List.of("WEB", "ESVi"), Modules(library.fLibraryRecyclerView));
		Shot(library, "library-06-reordered");
		library.fBackBtn.performClick();
		Screens.settle(main, 500);
		Tap(main, library.fLibraryFoldersRecyclerView, "Reference Tools");
		assertEquals(List.of("ESVi Notes", "Outlines"), Modules(library.fLibraryRecyclerView));
		DragAbove(main, library.fLibraryRecyclerView, "Outlines", "ESVi Notes");
		assertEquals(List.of("Outlines", "ESVi Notes"), Modules(library.fLibraryRecyclerView));
		library.fBackBtn.performClick();
		library.fBackBtn.performClick();
		Screens.settle(main, 500);
		assertNull(main.getSupportFragmentManager().findFragmentByTag("LibraryFragment"));
		first.pause().stop().destroy();

		// A new process reads the module lists from the settings files again.
		p030Settings.__Global.gTextSettingsFile = null;
		p030Settings.__Global.gToolsSettingsFile = null;
		p001Global.__Global.gVersions = null;
		assertTrue(SettingsManager.GetInstance().CheckInit(-1));
		ActivityController<AccordActivity> second = Robolectric.buildActivity(AccordActivity.class, Screens.preferencesIntent());
		main = StartMain(second);
		library = OpenLibrary(main);
		Tap(main, library.fLibraryFoldersRecyclerView, "Reference Tools");
		assertEquals(List.of("Outlines", "ESVi Notes"), Modules(library.fLibraryRecyclerView));
		library.fBackBtn.performClick();
		Screens.settle(main, 500);
		Tap(main, library.fLibraryFoldersRecyclerView, "Texts");
		assertEquals(List.of("WEB", "ESVi"), Modules(library.fLibraryRecyclerView));

		// The text the pane shows cannot be deleted: its About says so and keeps it.
		assertEquals("ESVi", main.fContentPresenter[0].GetDocName());
		Row(library.fLibraryRecyclerView, "ESVi").fContainerView.performLongClick();
		AlertDialog refused = (AlertDialog) Screens.latestDialog();
		refused.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Screens.settle(main, 300);
		assertTrue(Screens.texts(refused).contains("Sorry, ESVi is open and cannot be deleted."));
		refused.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Screens.settle(main, 300);
		assertFalse(refused.isShowing());
		assertEquals(List.of("WEB", "ESVi"), Modules(library.fLibraryRecyclerView));

		// About: the module's full name and its cover (the generic text cover: WEB has none).
		Row(library.fLibraryRecyclerView, "WEB").fContainerView.performLongClick();
		AlertDialog about = (AlertDialog) Screens.latestDialog();
		Screens.waitForBackground();                                  // the cover is read on the disk thread
		assertTrue(about.isShowing());
		assertTrue(Screens.texts(about).startsWith("Starter Bible (sample)\n"));
		ImageView cover = about.findViewById(android.R.id.icon);
		assertEquals(View.VISIBLE, cover.getVisibility());
		assertNotNull(((BitmapDrawable) cover.getDrawable()).getBitmap());
		Screens.save(main, about, "library-07-about");
		about.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		assertTrue(Screens.texts(about).contains("Are you sure you want to delete Starter Bible (sample)?"));
		about.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Screens.settle(main, 500);
		assertFalse(about.isShowing());
		assertEquals(List.of("ESVi"), Modules(library.fLibraryRecyclerView));
		File texts = new File(SettingsManager.GetInstance().GetFilesFolder(), "Accordance/Modules/Texts");
		assertFalse(new File(texts, "WEB.atext").exists());
		assertTrue(new File(texts, "ESVi.atext/ESVi").isFile());
		Shot(library, "library-08-deleted");
		// the device's Back key steps up a level, as the back button does
		library.getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		library.getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		Screens.settle(main, 500);
		assertEquals(0, library.miLevel);
		assertTrue(library.isAdded());
		Shot(library, "library-09-top");

		// a rotation while a module's About shows builds the screen again; the About closes
		Tap(main, library.fLibraryFoldersRecyclerView, "Texts");
		Row(library.fLibraryRecyclerView, "ESVi").fContainerView.performLongClick();
		Screens.settle(main, 300);
		second.recreate();
		main = second.get();
		Screens.settle(main, 500);
		assertNull(main.getSupportFragmentManager().findFragmentByTag("LibraryAboutDialog"));
		assertNotNull(main.getSupportFragmentManager().findFragmentByTag("LibraryFragment"));
	}

	static AccordActivity StartMain() {
		return StartMain(Robolectric.buildActivity(AccordActivity.class, Screens.preferencesIntent()));
	}

	/**
	 * A first start's set-up (what AsyncAppInit does), with the starter download's WEB and Outlines
	 * waiting in DefaultInstall beside the bundled modules, then the main screen with its bars
	 * shown.
	 */
	static AccordActivity StartMain(ActivityController<AccordActivity> controller) {
		SettingsManager settings = SettingsManager.GetInstance();
		if (p001Global.__Global.gVersions == null || p001Global.__Global.gVersions.isEmpty()) {
			AccordanceApp.AccordanceAppInit();
			assertTrue(settings.CheckInit(-1));
			try {
				byte[] web = SampleStore.Variant(SampleStore.ReadAsset("bundled_modules/esvi.zip"), "ESVi", "WEB",
						"Starter Bible (sample)", null);
				byte[] outlines = SampleStore.Variant(SampleStore.ReadAsset("bundled_modules/esvi_notes.zip"), "ESVi Notes",
						"Outlines", "Outlines (sample)", null);
				zalviVan.__Global.unZip(new ByteArrayInputStream(web), settings.mManagedFoldersArray[15].GetAbsolutePath());
				zalviVan.__Global.unZip(new ByteArrayInputStream(outlines), settings.mManagedFoldersArray[15].GetAbsolutePath());
			} catch (IOException e) {
				throw new AssertionError(e);
			}
			settings.CheckCopyAssetsAndRaw();
			Screens.waitForBackground();
			Tutorials.MarkComplete(0);
		}
		AccordActivity main = controller.setup().get();
		return ShowBars(main);
	}

	static AccordActivity ShowBars(AccordActivity main) {
		Screens.settle(main, 500);
		return Screens.showBars(main);
	}

	static LibraryFragment OpenLibrary(AccordActivity main) {
		main.findViewById(R.id.library_button).performClick();
		Screens.settle(main, 500);
		LibraryFragment library = (LibraryFragment) main.getSupportFragmentManager().findFragmentByTag("LibraryFragment");
		assertNotNull(library);
		return library;
	}

	/** Taps the module's row in the library's current list; the main screen starts again on it. */
	static AccordActivity OpenModule(AccordActivity main, LibraryFragment library, String module) {
		return OpenModule(main, library, library.fLibraryRecyclerView, module);
	}

	static AccordActivity OpenModule(AccordActivity main, LibraryFragment library, RecyclerView list, String module) {
		Row(list, module).fContainerView.performClick();
		Screens.settle(main, 500);
		assertTrue(main.isFinishing());
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(module, next.getStringExtra("Startup_From_Library_Flag"));
		return ShowBars(Robolectric.buildActivity(AccordActivity.class, next).setup().get());
	}

	static void Tap(AccordActivity main, RecyclerView list, String name) {
		Row(list, name).fContainerView.performClick();
		Screens.settle(main, 500);
	}

	static void Search(AccordActivity main, LibraryFragment library, String text) {
		RecyclerView.Adapter before = library.fLibraryRecyclerView.getAdapter();
		library.fSearchBox.setText(text);
		// the match runs on the disk thread and then shows its hits in a list of their own
		if (!text.isEmpty())
			Screens.idleUntil(() -> library.fLibraryRecyclerView.getAdapter() != before, 10000);
		Screens.settle(main, 300);
	}

	/** Draws the row by its drag handle up over the other's row. */
	static void DragAbove(AccordActivity main, RecyclerView list, String module, String other) {
		LibraryItemViewHolder moved = Row(list, module), target = Row(list, other);
		View handle = moved.fDraggerView;
		float x = moved.itemView.getLeft() + handle.getLeft() + handle.getWidth() / 2f;
		float fromY = moved.itemView.getTop() + handle.getTop() + handle.getHeight() / 2f;
		Screens.drag(list, x, fromY, target.itemView.getTop() + 5);
		Screens.settle(main, 1000);
	}

	static LibraryItemViewHolder Row(RecyclerView list, String name) {
		LibraryFragment.LibraryAdapter adapter = (LibraryFragment.LibraryAdapter) list.getAdapter();
		for (int i = 0; i < adapter.getItemCount(); i++)
			if (adapter.fItems.get(i).GetModuleName().equals(name))
				return (LibraryItemViewHolder) list.findViewHolderForAdapterPosition(i);
		throw new AssertionError("no row " + name + " in " + Modules(list));
	}

	/** The module names of the list's rows, in order. */
	static List<String> Modules(RecyclerView list) {
		List<String> names = new ArrayList<>();
		LibraryFragment.LibraryAdapter adapter = (LibraryFragment.LibraryAdapter) list.getAdapter();
		for (int i = 0; i < adapter.getItemCount(); i++)
			names.add(adapter.fItems.get(i).GetModuleName());
		return names;
	}

	/** The titles the list's rows show. */
	static List<String> Titles(RecyclerView list) {
		List<String> titles = new ArrayList<>();
		for (int i = 0; i < list.getChildCount(); i++)
			titles.add(((LibraryItemViewHolder) list.getChildViewHolder(list.getChildAt(i))).fTitleView.getText().toString());
		return titles;
	}

	/** The library fills the screen. */
	static void Shot(LibraryFragment library, String name) {
		Screens.save(library.getDialog().getWindow().getDecorView(), name);
	}
}
