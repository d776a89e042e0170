package com.braveria.accordance;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import RemObjects.Elements.System.VarParameter;
import com.braveria.accordance.ui.TPaneContentPresenter;
import galveFen.SettingsManager;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MediaScratchTest {
	@Test
	public void main() throws Exception {
		AccordanceApp.AccordanceAppInit();
		SettingsManager theSettings = SettingsManager.GetInstance();
		assertTrue(theSettings.CheckInit(-1));
		theSettings.CheckCopyAssetsAndRaw();
		theSettings.SetPreference("SettingsHasShownTutorial", true);
		AccordActivity a = Robolectric.buildActivity(AccordActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		a.OpenModuleInPane("Easton", 0);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		Screens.save(a, "scratch-easton");
		TPaneContentPresenter p = a.GetPresenterForPane(0);
		View v = a.findViewById(R.id.first_pane_content_view);
		System.out.println("view " + v.getWidth() + "x" + v.getHeight() + " text " + p.GetTextGroup());
		for (int k = 0; k < 3; k++) { Screens.drag(v, 300, 1500, 300); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000)); }
		Screens.save(a, "scratch-easton2");
		for (int y = 0; y < v.getHeight(); y += 8)
			for (int x = 0; x < v.getWidth(); x += 8) {
				zenroVio.OTPoint pt = new zenroVio.OTPoint(); pt.x = x; pt.y = y;
				VarParameter<Short> g = new VarParameter<>((short) 0);
				VarParameter<Integer> r = new VarParameter<>(0), i = new VarParameter<>(0);
				if (elleNo.__Global.TextHasHyperText(pt, p.GetTextGroup(), false, g, r, i) && (g.Value == 997))
					System.out.println("link at " + x + "," + y + " group " + g.Value + " range " + r.Value + " index " + i.Value);
			}
	}
}
