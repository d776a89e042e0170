package com.braveria.accordance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;

import com.braveria.accordance.tutorial.Tutorials;

import galveFen.SettingsManager;

import java.util.concurrent.ThreadPoolExecutor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class NavScratchTest {
	static void InstallWeb() {
		try {
			SettingsManager settings = SettingsManager.GetInstance();
			String defaultInstall = settings.mManagedFoldersArray[15].GetAbsolutePath();
			try (java.io.InputStream in = NavScratchTest.class.getResourceAsStream("/modules/web.zip")) {
				zalviVan.__Global.unZip(in, defaultInstall);
			}
			RemObjects.Elements.System.VarParameter<Short> err = new RemObjects.Elements.System.VarParameter<>((short) 0);
			RemObjects.Elements.System.VarParameter<zalviVan.TFile> file = new RemObjects.Elements.System.VarParameter<>(null);
			p030Settings.__Global.CreateFileInFolderAndOpenOK("WEB.atext", settings.mManagedFoldersArray[15], err, file);
			new obreDex.TModuleInstaller(null, true, false).InstallFile((short) 1, file);
		} catch (java.io.IOException e) {
			throw new AssertionError(e);
		}
	}

	@Test
	public void scratch() {
		AccordanceApp.AccordanceAppInit();
		SettingsManager settings = SettingsManager.GetInstance();
		assertTrue(settings.CheckInit(-1));
		settings.CheckCopyAssetsAndRaw();
		ThreadPoolExecutor background = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
		Screens.idleUntil(() -> background.getActiveCount() == 0, 30000);
		InstallWeb();
		Tutorials.MarkComplete(0);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AccordActivity.class);
		intent.putExtra("Startup_From_Preferences_Flag", "True");
		AccordActivity main = Robolectric.buildActivity(AccordActivity.class, intent).setup().get();
		Screens.settle(main, 500);
		main.fFirstPaneSubheader.performClick();
		Screens.settle(main, 1000);
		Screens.save(main, "n01-bars");
		System.out.println("NAV title=" + main.fPaneSectionTitles[0] + " top=" + main.fContentPresenter[0].GetTopIndex());

		main.fFirstPaneModulePicker.performClick();
		Screens.settle(main, 300);
		DialogFragment picker = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("first_pane_module_picker_fragment");
		Dialog d = picker.getDialog();
		Screens.save(main, d, "n02-picker");
		ListView list = (ListView) ((ModulePickerDialog) picker).fListView;
		System.out.println("NAV picker count=" + list.getAdapter().getCount());
		for (int i = 0; i < list.getAdapter().getCount(); i++) System.out.println("NAV  item " + list.getAdapter().getItem(i));
		list.performItemClick(list.getChildAt(1), 1, 1);
		Screens.settle(main, 500);
		System.out.println("NAV doc=" + main.fContentPresenter[0].GetDocName() + " title=" + main.fPaneSectionTitles[0] + " picker=" + main.fFirstPaneModulePicker.getText());
		Screens.save(main, "n02b-web");

		// TOC
		main.fFirstPaneTocBtn.performClick();
		Screens.settle(main, 300);
		Dialog toc = Screens.latestDialog();
		Screens.save(main, toc, "n03-toc");
		TextTocFragment tf = (TextTocFragment) main.getSupportFragmentManager().findFragmentByTag("GridView");
		tf.fGridView.performItemClick(null, 0, 0);
		Screens.settle(main, 200);
		Screens.save(main, toc, "n03b-toc-chapters");
		tf.fGridView.performItemClick(null, 1, 1);
		Screens.settle(main, 200);
		Screens.save(main, toc, "n03c-toc-verses");
		tf.fGridView.performItemClick(null, 0, 0);
		Screens.settle(main, 500);
		System.out.println("NAV after toc title=" + main.fPaneSectionTitles[0] + " top=" + main.fContentPresenter[0].GetTopIndex());
		Screens.save(main, "n03d-gen2");
		// verses search
		main.fSearchBox.requestFocus();
		Screens.settle(main, 300);
		main.fSearchWordsVersesToggle.SetSelected(1);
		main.fSearchBox.setText("Gen 1:3");
		Screens.save(main, "n03e-typing");
		main.onResumeSearchAction();
		Screens.settle(main, 800);
		System.out.println("NAV after ref title=" + main.fPaneSectionTitles[0] + " top=" + main.fContentPresenter[0].GetTopIndex() + " total=" + main.fContentPresenter[0].GetTotalIndices());
		Screens.save(main, "n03f-gen13");
		main.fSearchBox.setText("");
		main.onResumeSearchAction();
		Screens.settle(main, 800);
		System.out.println("NAV after clear title=" + main.fPaneSectionTitles[0] + " top=" + main.fContentPresenter[0].GetTopIndex() + " total=" + main.fContentPresenter[0].GetTotalIndices());
		Screens.tap(main.fNavDownArrowBtn, 20, 20);
		Screens.settle(main, 300);
		System.out.println("NAV after down title=" + main.fPaneSectionTitles[0] + " top=" + main.fContentPresenter[0].GetTopIndex() + Arrows(main));
		Screens.save(main, "n04-down");
		Screens.tap(main.fNavUpArrowBtn, 20, 20);
		Screens.settle(main, 300);
		System.out.println("NAV after up title=" + main.fPaneSectionTitles[0] + " top=" + main.fContentPresenter[0].GetTopIndex() + Arrows(main));
		Screens.save(main, "n05-up");
		// tool
		main.fFirstPaneModulePicker.performClick();
		Screens.settle(main, 300);
		ModulePickerDialog picker2 = (ModulePickerDialog) main.getSupportFragmentManager().findFragmentByTag("first_pane_module_picker_fragment");
		picker2.fToolsTab.performClick();
		Screens.settle(main, 200);
		Screens.save(main, picker2.getDialog(), "n06-tools");
		ListView list2 = picker2.fListView;
		int easton = -1;
		for (int i = 0; i < list2.getAdapter().getCount(); i++) { System.out.println("NAV  tool " + list2.getAdapter().getItem(i)); if (String.valueOf(list2.getAdapter().getItem(i)).startsWith("Easton")) easton = i; }
		list2.performItemClick(null, easton, easton);
		Screens.settle(main, 800);
		System.out.println("NAV tool doc=" + main.fContentPresenter[0].GetDocName() + " title=" + main.fPaneSectionTitles[0] + " top=" + main.fContentPresenter[0].GetTopIndex() + Arrows(main) + " reading=" + main.fIsReadingMode);
		Screens.save(main, "n07-easton");
		int[] loc = new int[2];
		main.fContentView[0].getLocationInWindow(loc);
		System.out.println("NAV content at " + loc[0] + "," + loc[1] + " size " + main.fContentView[0].getWidth() + "x" + main.fContentView[0].getHeight());
		Screens.tap(main.fContentView[0], 231 - loc[0], 860 - loc[1]);
		Screens.settle(main, 800);
		System.out.println("NAV details visible=" + main.IsShowingInstantDetails() + " btn1=" + main.fInstantDetails.fBtn1.getText() + " vis=" + main.fInstantDetails.fBtn1.getVisibility());
		Screens.save(main, "n08-details");
		main.fInstantDetails.fBtn1.performClick();
		Screens.settle(main, 800);
		System.out.println("NAV after go title=" + main.fPaneSectionTitles[0] + " top=" + main.fContentPresenter[0].GetTopIndex() + Arrows(main) + " reading=" + main.fIsReadingMode);
		Screens.save(main, "n09-light");
		main.onBackPressed();
		Screens.settle(main, 800);
		System.out.println("NAV after back title=" + main.fPaneSectionTitles[0] + " top=" + main.fContentPresenter[0].GetTopIndex() + Arrows(main) + " finishing=" + main.isFinishing());
		Screens.save(main, "n10-back");
	}

	static String Arrows(AccordActivity main) {
		return " L" + main.fNavLeftArrowBtn.isEnabled() + " U" + main.fNavUpArrowBtn.isEnabled() + " D" + main.fNavDownArrowBtn.isEnabled() + " R" + main.fNavRightArrowBtn.isEnabled();
	}
}
