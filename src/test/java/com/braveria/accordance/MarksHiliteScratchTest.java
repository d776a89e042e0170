package com.braveria.accordance;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class MarksHiliteScratchTest {
	@Test
	public void hilites() {
		AccordActivity main = MarksScratchTest.Start();
		View pane = main.fContentPresenter[0].fView;
		MarksScratchTest.Step("chooser", () -> {
			MarksScratchTest.LongPress(pane, 300, 500);
			main.fBtnTextSelectionAddHighlight.performClick();
			Screens.settle(main, 500);
			GridView styles = main.fHighlightChooser.fGridView;
			Screens.idleUntil(() -> styles.getAdapter() != null && styles.getChildCount() > 0, 10000);
			Screens.save(main, main.fHighlightChooser.getDialog(), "h-01-chooser");
			System.out.println("MARKS styles " + styles.getAdapter().getCount());
			styles.performItemClick(styles.getChildAt(0), 0, styles.getAdapter().getItemId(0));
			Screens.settle(main, 500);
			Screens.save(main, "h-02-highlighted");
			System.out.println("MARKS recents " + java.util.Arrays.toString(galveFen.SettingsManager.GetInstance().GetRecentHighlights()));
		});
		MarksScratchTest.Step("recents", () -> {
			MarksScratchTest.LongPress(pane, 300, 900);
			main.fBtnTextSelectionAddHighlight.performClick();
			Screens.settle(main, 500);
			Screens.save(main, main.fHighlightChooser.getDialog(), "h-03-chooser-recents");
			System.out.println("MARKS recents adapter " + main.fHighlightChooser.fRecentsGridView.getAdapter().getCount());
			main.fHighlightChooser.fBtnToggleCategory.getChildAt(1).performClick();
			Screens.idleUntil(() -> main.fHighlightChooser.fSymbolsAdapter != null, 10000);
			Screens.settle(main, 500);
			Screens.save(main, main.fHighlightChooser.getDialog(), "h-04-symbols");
			main.fHighlightChooser.getDialog().dismiss();
			Screens.settle(main, 300);
		});
		MarksScratchTest.Step("active", () -> {
			main.fActiveHighlightingBtn.performClick();
			Screens.settle(main, 300);
			System.out.println("MARKS active " + main.fIsActiveHighlightMode);
			Screens.tap(pane, 500, 640);
			Screens.settle(main, 300);
			Screens.tap(pane, 560, 740);
			Screens.settle(main, 300);
			Screens.save(main, "h-05-active");
			System.out.println("MARKS hilites " + DropboxSyncJobTest.HighlightedVerses());
		});
		MarksScratchTest.Step("clear", () -> {
			Screens.tap(pane, 500, 640);
			Screens.settle(main, 300);
			Screens.save(main, "h-06-active-menu");
			System.out.println("MARKS palette " + main.fActiveHighlightPalette + " children " + main.fActiveHighlightPalette.getChildCount());
			main.fActiveHighlightPalette.getChildAt(main.fActiveHighlightPalette.getChildCount() - 3).performClick();
			Screens.settle(main, 300);
			Screens.save(main, "h-07-cleared");
			System.out.println("MARKS hilites " + DropboxSyncJobTest.HighlightedVerses());
		});
		MarksScratchTest.Step("restart", () -> {
			zalraRel.__Global.gHiliteInfo = null;
			galveFen.SettingsManager.GetInstance().CheckInit(-1);
			System.out.println("MARKS reloaded " + DropboxSyncJobTest.HighlightedVerses());
			AccordActivity second = org.robolectric.Robolectric.buildActivity(AccordActivity.class).setup().get();
			Screens.settle(second, 500);
			Screens.save(second, "h-08-restarted");
		});
	}
}
