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
	}
}
