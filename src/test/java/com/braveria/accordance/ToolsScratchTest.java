package com.braveria.accordance;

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
public class ToolsScratchTest {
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
		main.findViewById(R.id.pane_toggle_button).performClick();
		Screens.settle(main, 500);
		Screens.save(main, "t-01-two-panes");
		main.fSecondPaneModulePicker.performClick();
		Screens.settle(main, 300);
		Dialog d = Screens.latestDialog();
		Screens.save(main, d, "t-02-picker");
		findText(d.getWindow().getDecorView(), "Tools").performClick();
		Screens.settle(main, 100);
		ListView lv = findList(d.getWindow().getDecorView());
		for (int i = 0; i < lv.getAdapter().getCount(); i++) System.out.println("item " + i + " " + lv.getAdapter().getItem(i));
		int pos = -1;
		for (int i = 0; i < lv.getAdapter().getCount(); i++) if (String.valueOf(lv.getAdapter().getItem(i)).startsWith("Easton")) pos = i;
		lv.performItemClick(lv.getChildAt(pos), pos, pos);
		Screens.settle(main, 500);
		Screens.save(main, "t-03-easton");
		com.braveria.accordance.ui.TPaneContentPresenter p1 = main.GetPresenterForPane(1);
		System.out.println("p1 doc " + p1.GetDoc() + " ver " + p1.GetVersion() + " text " + p1.GetTextGroup() + " type " + p1.GetContentType() + " top " + p1.GetTopIndex() + "/" + p1.GetTotalIndices());
		android.view.View v1 = main.fContentView[1];
		java.lang.reflect.Field f = p1.getClass().getDeclaredField("bHasInitialDisplayBeenRun"); f.setAccessible(true);
		System.out.println("init " + f.get(p1) + " search [" + p1.GetSearchString() + "] scroll " + p1.GetScrollIndex());
		fenveMex.THelpsMainDoc hd = (fenveMex.THelpsMainDoc) p1.GetDoc();
		System.out.println("hd mode " + hd.fTheDisplayMode + " cur " + hd.fCurrentIndex);
		System.out.println("v1 " + v1.getVisibility() + " " + v1.getLeft() + "," + v1.getTop() + " " + v1.getWidth() + "x" + v1.getHeight() + " shown " + v1.isShown());
		main.fSecondPaneTocBtn.performClick();
		Screens.settle(main, 300);
		d = Screens.latestDialog();
		Screens.save(main, d, "t-04-toc");
		lv = findList(d.getWindow().getDecorView());
		for (int i = 0; i < lv.getAdapter().getCount(); i++) System.out.println("toc " + i + " " + lv.getAdapter().getItem(i));
		lv.performItemClick(null, 0, 0);
		Screens.settle(main, 500);
		Screens.save(main, "t-05-creation");
		dumpLinks(main, 1);
		int[] at = findLink(main, 1, 3);
		{
			com.braveria.accordance.ui.TPaneContentPresenter p1b = main.GetPresenterForPane(1);
			fenveMex.THelpsMainDoc hd2 = (fenveMex.THelpsMainDoc) p1b.GetDoc();
			ixmeMex.TSingleVerse sv = new ixmeMex.TSingleVerse(p1b.GetRender());
			lanroRo.TDictionary opt = new lanroRo.TDictionary(), det = new lanroRo.TDictionary();
			lanroRo.__Global.SetDictionaryBoolean(opt, "instantDetails.forceUpdate BOOLEAN", true);
			zenroVio.Point pt = new zenroVio.Point(); pt.h = (short) at[0]; pt.v = (short) at[1];
			System.out.println("pane " + hd2.fThePane.getClass() + " at " + at[0] + "," + at[1]);
			hd2.fThePane.GetInstantDetails(pt, opt, sv, det);
			jalviVik.THelpsVersion hv = hd2.fTheHelpsVersion;
			System.out.println("groups " + hv.fNumWdGroups);
			for (int gi = 0; gi < hv.fWdGroups.size(); gi++) System.out.println(" g" + (gi + 1) + " " + hv.fWdGroups.get(gi).wdGroupIsScripture + " lang " + hv.fWdGroups.get(gi).wdGroupLanguage);
			System.out.println("details chars " + sv.fNumChars + " dict " + det);
		}
		Screens.tap(main.fContentView[1], at[0], at[1]);
		Screens.settle(main, 500);
		Screens.save(main, "t-06-scripture-tap");
		System.out.println("details shown " + main.IsShowingInstantDetails());
		main.fInstantDetails.fBtn1.performClick();
		Screens.settle(main, 300);
		Intent next = org.robolectric.Shadows.shadowOf(main).getNextStartedActivity();
		System.out.println("started " + next + " " + (next != null ? next.getExtras() : null));
		if (next != null) {
			mainCtl.pause().stop();
			org.robolectric.android.controller.ActivityController<AccordActivity> secondCtl = Robolectric.buildActivity(AccordActivity.class, next).setup();
			AccordActivity second = secondCtl.get();
			Screens.settle(second, 500);
			Screens.save(second, "t-07-verse");
			System.out.println("second pane0 " + second.fContentPresenter[0].GetDocName() + " sub " + second.fFirstPaneSubheader.getText());
			org.robolectric.Shadows.shadowOf(second).setIsTaskRoot(false);
			second.onBackPressed();
			System.out.println("second finishing " + second.isFinishing());
			secondCtl.pause().stop().destroy();
			mainCtl.restart().resume();
			Screens.settle(main, 500);
			Screens.save(main, "t-07b-back-in-main");
		}
		// article link
		int[] at2 = findLink(main, 1, -1);
		System.out.println("article link at " + at2[0] + "," + at2[1]);
		Screens.tap(main.fContentView[1], at2[0], at2[1]);
		Screens.settle(main, 500);
		Screens.save(main, "t-08-article-tap");
		System.out.println("details shown " + main.IsShowingInstantDetails() + " type " + main.fInstantDetails.fDetailsType);
		main.fInstantDetails.fBtn1.performClick();
		Screens.settle(main, 500);
		Screens.save(main, "t-09-article-go");
		System.out.println("pane1 top " + main.GetPresenterForPane(1).GetTopIndex() + " title " + main.fPaneSectionTitles[1]);
		main.onBackPressed();
		Screens.settle(main, 500);
		Screens.save(main, "t-10-back");
		System.out.println("pane1 top " + main.GetPresenterForPane(1).GetTopIndex() + " title " + main.fPaneSectionTitles[1]);
		dumpLinks(main, 1);
		Screens.drag(main.fContentView[1], 540, 700, 300);
		Screens.settle(main, 300);
		Screens.save(main, "t-11-scrolled");
		dumpLinks(main, 1);
		bbox(main, 1, 2001);
		bbox(main, 1, 997);
		int[] loc = new int[2]; main.fContentView[1].getLocationInWindow(loc);
		System.out.println("view1 in window " + loc[0] + "," + loc[1]);
		int[] pic = findLink(main, 1, 2001);
		Screens.tap(main.fContentView[1], pic[0], pic[1]);
		Screens.settle(main, 300);
		Intent img = org.robolectric.Shadows.shadowOf(main).getNextStartedActivity();
		System.out.println("image intent " + img + " bitmap " + SettingsManager.GetInstance().fBitmapForImageView);
		if (img != null) {
			org.robolectric.android.controller.ActivityController<ImageViewActivity> ic = Robolectric.buildActivity(ImageViewActivity.class, img).setup();
			ImageViewActivity iv = ic.get();
			Screens.settle(iv, 500);
			Screens.save(iv, "t-12-image");
			System.out.println("viewer ready " + iv.fImageViewer.isReady() + " scale " + iv.fImageViewer.getScale() + " min " + iv.fImageViewer.getMinScale() + " max " + iv.fImageViewer.getMaxScale());
			long t0 = android.os.SystemClock.uptimeMillis();
			iv.fImageViewer.dispatchTouchEvent(android.view.MotionEvent.obtain(t0, t0, android.view.MotionEvent.ACTION_DOWN, 540, 700, 0));
			iv.fImageViewer.dispatchTouchEvent(android.view.MotionEvent.obtain(t0, t0 + 50, android.view.MotionEvent.ACTION_UP, 540, 700, 0));
			iv.fImageViewer.dispatchTouchEvent(android.view.MotionEvent.obtain(t0 + 150, t0 + 150, android.view.MotionEvent.ACTION_DOWN, 540, 700, 0));
			iv.fImageViewer.dispatchTouchEvent(android.view.MotionEvent.obtain(t0 + 150, t0 + 200, android.view.MotionEvent.ACTION_UP, 540, 700, 0));
			for (int k = 0; k < 30; k++) { Screens.settle(iv, 32); Thread.sleep(30); }
			Screens.save(iv, "t-13-image-zoomed");
			System.out.println("zoomed scale " + iv.fImageViewer.getScale());
			ic.pause().stop().destroy();
		}
	}

	static void bbox(AccordActivity a, int pane, int group) {
		com.braveria.accordance.ui.TPaneContentPresenter p = a.GetPresenterForPane(pane);
		android.view.View v = a.fContentView[pane];
		int x0 = 99999, y0 = 99999, x1 = -1, y1 = -1;
		for (int y = 0; y < v.getHeight(); y += 5)
			for (int x = 0; x < v.getWidth(); x += 5) {
				zenroVio.OTPoint pt = new zenroVio.OTPoint(); pt.x = x; pt.y = y;
				RemObjects.Elements.System.VarParameter<Short> g = new RemObjects.Elements.System.VarParameter<>((short) 0);
				RemObjects.Elements.System.VarParameter<Integer> r = new RemObjects.Elements.System.VarParameter<>(0), i = new RemObjects.Elements.System.VarParameter<>(0);
				if (elleNo.__Global.TextHasHyperText(pt, p.GetTextGroup(), false, g, r, i) && g.Value == group) {
					x0 = Math.min(x0, x); y0 = Math.min(y0, y); x1 = Math.max(x1, x); y1 = Math.max(y1, y);
				}
			}
		System.out.println("bbox " + group + ": " + x0 + "," + y0 + " - " + x1 + "," + y1);
	}

	static int[] findLink(AccordActivity a, int pane, int group) {
		com.braveria.accordance.ui.TPaneContentPresenter p = a.GetPresenterForPane(pane);
		android.view.View v = a.fContentView[pane];
		for (int y = 0; y < v.getHeight(); y += 10)
			for (int x = 0; x < v.getWidth(); x += 10) {
				zenroVio.OTPoint pt = new zenroVio.OTPoint(); pt.x = x; pt.y = y;
				RemObjects.Elements.System.VarParameter<Short> g = new RemObjects.Elements.System.VarParameter<>((short) 0);
				RemObjects.Elements.System.VarParameter<Integer> r = new RemObjects.Elements.System.VarParameter<>(0), i = new RemObjects.Elements.System.VarParameter<>(0);
				if (elleNo.__Global.TextHasHyperText(pt, p.GetTextGroup(), false, g, r, i) && g.Value == group)
					return new int[] {x + 10, y + 5};
			}
		return null;
	}

	static void dumpLinks(AccordActivity a, int pane) {
		com.braveria.accordance.ui.TPaneContentPresenter p = a.GetPresenterForPane(pane);
		android.view.View v = a.fContentView[pane];
		java.util.Set<String> seen = new java.util.HashSet<>();
		System.out.println("view " + v.getLeft() + "," + v.getTop() + " " + v.getWidth() + "x" + v.getHeight());
		for (int y = 0; y < v.getHeight(); y += 10)
			for (int x = 0; x < v.getWidth(); x += 10) {
				zenroVio.OTPoint pt = new zenroVio.OTPoint(); pt.x = x; pt.y = y;
				RemObjects.Elements.System.VarParameter<Short> g = new RemObjects.Elements.System.VarParameter<>((short) 0);
				RemObjects.Elements.System.VarParameter<Integer> r = new RemObjects.Elements.System.VarParameter<>(0), i = new RemObjects.Elements.System.VarParameter<>(0);
				if (elleNo.__Global.TextHasHyperText(pt, p.GetTextGroup(), false, g, r, i) && seen.add(g.Value + "/" + i.Value))
					System.out.println("link at " + x + "," + y + " group " + g.Value + " range " + r.Value + " index " + i.Value);
			}
	}

	static android.view.View findText(android.view.View v, String t) {
		if (v instanceof android.widget.TextView && t.equals(((android.widget.TextView) v).getText().toString())) return v;
		if (v instanceof android.view.ViewGroup) {
			android.view.ViewGroup g = (android.view.ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) { android.view.View l = findText(g.getChildAt(i), t); if (l != null) return l; }
		}
		return null;
	}

	static ListView findList(android.view.View v) {
		if (v instanceof ListView) return (ListView) v;
		if (v instanceof android.view.ViewGroup) {
			android.view.ViewGroup g = (android.view.ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) { ListView l = findList(g.getChildAt(i)); if (l != null) return l; }
		}
		return null;
	}
}
