package com.braveria.accordance;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.ListView;
import androidx.fragment.app.DialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class MarksPlacesScratchTest {
	static void Pick(AccordActivity main, String module) {
		main.fFirstPaneModulePicker.performClick();
		Screens.settle(main, 300);
		DialogFragment picker = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("first_pane_module_picker_fragment");
		ListView list = (ListView) ((ModulePickerDialog) picker).fListView;
		if (((ModulePickerDialog) picker).fToolsTab != null && !module.startsWith("ESVi")) { ((ModulePickerDialog) picker).fToolsTab.performClick(); Screens.settle(main, 200); }
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			System.out.println("MARKS item " + i + " " + list.getAdapter().getItem(i));
			if (String.valueOf(list.getAdapter().getItem(i)).startsWith(module)) {
				list.performItemClick(list.getChildAt(i), i, i);
				break;
			}
		}
		Screens.settle(main, 500);
		System.out.println("MARKS now " + main.fContentPresenter[0].GetDocName() + " title " + main.fPaneSectionTitles[0] + " top " + main.fContentPresenter[0].GetTopIndex());
	}

	@Test
	public void places() {
		AccordActivity main = MarksScratchTest.Start();
		main.fFirstPaneSubheader.performClick();
		Screens.settle(main, 1000);
		Pick(main, "Easton");
		main.fFirstPaneTocBtn.performClick();
		Screens.settle(main, 300);
		ToolTocFragment toc = (ToolTocFragment) main.getSupportFragmentManager().findFragmentByTag("ListViewTools");
		System.out.println("MARKS toc " + toc + " " + main.getSupportFragmentManager().getFragments());
		Screens.save(main, "p-01-easton");
		toc.OnArticlePicked(3);
		Screens.settle(main, 300);
		System.out.println("MARKS after toc title " + main.fPaneSectionTitles[0] + " top " + main.fContentPresenter[0].GetTopIndex());
		Screens.drag(main.fContentView[0], 540, 1500, 300);
		Screens.settle(main, 300);
		Screens.settle(main, 300);
		System.out.println("MARKS after arrow title " + main.fPaneSectionTitles[0] + " top " + main.fContentPresenter[0].GetTopIndex());
		Screens.drag(main.fContentView[0], 540, 1500, 300);
		Screens.settle(main, 500);
		System.out.println("MARKS after toc title " + main.fPaneSectionTitles[0] + " top " + main.fContentPresenter[0].GetTopIndex());
		Screens.save(main, "p-02-article3");
		main.fFirstPaneModulePicker.performClick();
		Screens.settle(main, 300);
		DialogFragment picker = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("first_pane_module_picker_fragment");
		((ModulePickerDialog) picker).fTextsTab.performClick();
		picker.dismiss();
		Screens.settle(main, 300);
		Pick(main, "ESVi");
		Pick(main, "Easton");
		Screens.save(main, "p-03-back");
		System.out.println("MARKS places " + torreVo.__Global.gMyPlaces.NumObjects());
		main.fFirstPaneModulePicker.performClick();
		Screens.settle(main, 300);
		DialogFragment picker2 = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("first_pane_module_picker_fragment");
		((ModulePickerDialog) picker2).fTextsTab.performClick();
		Screens.settle(main, 300);
		ListView list2 = (ListView) ((ModulePickerDialog) picker2).fListView;
		list2.performItemClick(list2.getChildAt(0), 0, 0);
		Screens.settle(main, 500);
		System.out.println("MARKS now " + main.fContentPresenter[0].GetDocName() + " title " + main.fPaneSectionTitles[0]);
		main.ShowLibrary();
		Screens.settle(main, 1000);
		DialogFragment lib = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("LibraryFragment");
		Screens.save(main, lib.getDialog(), "p-04-library");
		android.view.View row = DropboxSyncJobTest.Row(lib.getDialog().getWindow().getDecorView(), "Tools");
		System.out.println("MARKS tools row " + row);
		row.performClick();
		Screens.settle(main, 500);
		Screens.save(main, lib.getDialog(), "p-05-library-tools");
		android.view.View east = DropboxSyncJobTest.Row(lib.getDialog().getWindow().getDecorView(), "Easton");
		System.out.println("MARKS east row " + east);
		east.performClick();
		Screens.settle(main, 500);
		android.content.Intent next = shadowOf(main).getNextStartedActivity();
		System.out.println("MARKS lib intent " + next + " " + next.getExtras());
		AccordActivity third = org.robolectric.Robolectric.buildActivity(AccordActivity.class, next).setup().get();
		Screens.settle(third, 800);
		System.out.println("MARKS lib opened " + third.fContentPresenter[0].GetDocName() + " title " + third.fPaneSectionTitles[0] + " top " + third.fContentPresenter[0].GetTopIndex());
		Screens.save(third, "p-06-from-library");
	}
}
