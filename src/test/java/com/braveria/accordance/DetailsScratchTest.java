package com.braveria.accordance;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.AsyncTask;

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
public class DetailsScratchTest {
	@Test
	public void main() throws Exception {
		AccordanceApp.AccordanceAppInit();
		SettingsManager settings = SettingsManager.GetInstance();
		assertTrue(settings.CheckInit(-1));
		settings.CheckCopyAssetsAndRaw();
		ThreadPoolExecutor background = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
		Screens.idleUntil(() -> background.getActiveCount() == 0, 30000);
		Tutorials.MarkComplete(0);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AccordActivity.class);
		intent.putExtra("Startup_From_Preferences_Flag", "True");
		org.robolectric.android.controller.ActivityController<AccordActivity> mainCtl = Robolectric.buildActivity(AccordActivity.class, intent).setup();
		AccordActivity main = mainCtl.get();
		Screens.settle(main, 500);
		int[] loc = new int[2]; main.fContentView[0].getLocationInWindow(loc);
		System.out.println("view0 in window " + loc[0] + "," + loc[1]);
		Screens.tap(main.fContentView[0], 811 - loc[0], 119 - loc[1]);
		Screens.settle(main, 500);
		Screens.save(main, "d-01-tap-god");
		System.out.println("details shown " + main.IsShowingInstantDetails() + " type " + main.fInstantDetails.fDetailsType);
		elleNo.TTagParseManager tp = p030Settings.__Global.gTagParseManager;
		StringBuilder b = new StringBuilder("tp words " + tp.fNumWords + " last " + tp.fLastDlgWordNum + " inflect " + tp.fNumInflect + " reflen " + tp.fRefLength + "\n infl:");
		for (int i = 1; i <= tp.fInflectInfo.NumInts(); i++) b.append(" ").append(tp.fInflectInfo.IntAtIndex(i));
		b.append("\n words:");
		for (int i = 1; i <= tp.fWordsH.NumLongInts() && i < 20; i++) b.append(" ").append(tp.fWordsH.LongIntAtIndex(i));
		b.append("\n tags:");
		for (int i = 1; i <= tp.fTagH.NumLongInts() && i < 20; i++) b.append(" ").append(tp.fTagH.LongIntAtIndex(i));
		b.append("\n chars:");
		for (int i = 1; i <= tp.fInflectChars.NumChars() && i < 60; i++) b.append((char) tp.fInflectChars.CharAtIndex(i));
		System.out.println(b);
		Screens.idleUntil(() -> background.getActiveCount() == 0, 30000);
		Screens.settle(main, 500);
		Screens.save(main, "d-02-tap-god-expanded");
		System.out.println("btnrow " + main.fInstantDetails.fBtnRow.getVisibility() + " state " + main.fInstantDetails.fSheetBehavior.getState());
		System.out.println("tp last " + tp.fLastDlgWordNum + " samedoc " + (tp.fLastPane != null && tp.fLastPane.fInDoc == main.GetPresenterForPane(0).GetDoc()) + " pane " + tp.fLastPane + " ver " + tp.fLastVersion);
		try {
			ixmeMex.TSingleVerse sv0 = new ixmeMex.TSingleVerse(main.GetPresenterForPane(0).GetRender());
			System.out.println("tool ok " + tp.UpdatePaneWithToolOK((short) 4, 0, true, false, false, sv0, new lanroRo.TDictionary()) + " chars " + sv0.fNumChars);
		} catch (Throwable t) { t.printStackTrace(System.out); }
		// Search -> Key Number
		main.fInstantDetails.fBtnRow.setVisibility(android.view.View.VISIBLE);
		main.fInstantDetails.fBtn1.performClick();
		System.out.println("level btns: " + main.fInstantDetails.fBtn1.getText() + "/" + main.fInstantDetails.fBtn2.getText());
		main.fInstantDetails.fBtn2.performClick();
		Screens.settle(main, 300);
		Intent next = org.robolectric.Shadows.shadowOf(main).getNextStartedActivity();
		System.out.println("search intent " + (next != null ? next.getExtras() : null));
		if (next != null) {
			mainCtl.pause().stop();
			org.robolectric.android.controller.ActivityController<AccordActivity> c2 = Robolectric.buildActivity(AccordActivity.class, next).setup();
			AccordActivity a2 = c2.get();
			Screens.settle(a2, 500);
			Screens.save(a2, "d-03-search-key");
			System.out.println("search pane " + a2.fContentPresenter[0].GetDocName() + " [" + a2.fContentPresenter[0].GetSearchString() + "] total " + a2.fContentPresenter[0].GetTotalIndices() + " sub " + a2.fFirstPaneSubheader.getText());
			for (String q : new String[] {"[KEY H430]", "[KEY 430]", "<KEY H430>", "[KEY]H430", "[KEY H430", "H430", "God"}) {
				a2.fContentPresenter[0].SetSearchString(q);
				a2.fContentPresenter[0].RunSearch();
				quadaTec.TMainDoc md = (quadaTec.TMainDoc) a2.fContentPresenter[0].GetDoc();
				System.out.println("q " + q + " -> total " + a2.fContentPresenter[0].GetTotalIndices() + " err " + md.fErrorMessage.fErrorListID + "/" + md.fErrorMessage.fErrorNum + " " + md.fErrorMessage.fErrorParam1);
			}
			org.robolectric.Shadows.shadowOf(a2).setIsTaskRoot(false);
			a2.onBackPressed();
			c2.pause().stop().destroy();
			mainCtl.restart().resume();
			Screens.settle(main, 500);
		}
		// Amplify -> Key Number
		Screens.tap(main.fContentView[0], 811 - loc[0], 119 - loc[1]);
		Screens.settle(main, 300);
		main.fInstantDetails.fBtn2.performClick();
		System.out.println("amplify level btns: " + main.fInstantDetails.fBtn1.getText() + "/" + main.fInstantDetails.fBtn2.getText() + "/" + main.fInstantDetails.fBtn3.getText());
		main.fInstantDetails.fBtn2.performClick();
		Screens.settle(main, 300);
		next = org.robolectric.Shadows.shadowOf(main).getNextStartedActivity();
		System.out.println("amplify intent " + (next != null ? next.getExtras() : null));
		if (next != null) {
			mainCtl.pause().stop();
			org.robolectric.android.controller.ActivityController<AccordActivity> c3 = Robolectric.buildActivity(AccordActivity.class, next).setup();
			AccordActivity a3 = c3.get();
			Screens.settle(a3, 500);
			Screens.save(a3, "d-04-amplify-key");
			System.out.println("amplify pane " + a3.fContentPresenter[0].GetDocName() + " [" + a3.fContentPresenter[0].GetSearchString() + "] total " + a3.fContentPresenter[0].GetTotalIndices());
		}
	}
}
