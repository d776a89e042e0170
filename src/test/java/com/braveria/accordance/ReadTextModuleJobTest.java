package com.braveria.accordance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Region;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import RemObjects.Elements.System.UnsignedInteger;
import RemObjects.Elements.System.VarParameter;
import obveMex.DrawingContext;
import zenroVio.OTPoint;
import zenroVio.Rect;

/**
 * The main screen after a first start (the tour seen): the first pane shows the sample text from
 * its first verse, its bar names the module and the reference, and scrolling down reads on into
 * the next chapter. The routines of obveMex, which TRender draws the text through, give what they
 * are asked for.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class ReadTextModuleJobTest {
	@Test
	public void thePaneShowsTheSampleTextAndScrollsIntoTheNextChapter() {
		// What the splash's start-up does on a first start (AsyncAppInit), then the main screen as
		// SplashActivity.LaunchAccordActivity opens it.
		AccordActivity main = Screens.startMain();

		assertEquals("ESVi", main.fContentPresenter[0].GetDocName());
		assertTrue(main.fFirstPaneModulePicker.getText().toString().startsWith("ESVi sample text"));
		assertEquals("Gen 1:1", main.fFirstPaneSubheader.getText().toString());
		Screens.save(main, "read-text-first-verse");

		for (int i = 0; (i < 10) && !main.fPaneSectionTitles[0].startsWith("Gen 2:"); i++) {
			Screens.drag(main.fContentView[0], 540, 1500, 300);
			Screens.settle(main, 300);
		}
		assertTrue(main.fPaneSectionTitles[0], main.fPaneSectionTitles[0].startsWith("Gen 2:"));
		assertEquals(main.fPaneSectionTitles[0], main.fFirstPaneSubheader.getText().toString());
		Screens.save(main, "read-text-next-chapter");
	}

	@Test
	public void theColourChannelsComeFromTheirOwnBytes() {
		// colours are packed as 0x00rrggbb (obveMex.RGB)
		assertEquals(0xff, obveMex.__Global.GetRValue(0xff8010));
		assertEquals(0x10, obveMex.__Global.GetBValue(0xff8010));
		assertEquals(0x80, obveMex.__Global.GetGValue(0xff8010));
	}

	@Test
	public void anEllipticRegionIsAnEllipse() {
		Rect wide = new Rect();
		wide.setRight(100);
		wide.setBottom(50);
		Region ellipse = obveMex.__Global.CreateEllipticRgnIndirect(wide);
		assertTrue(ellipse.contains(2, 25));
		assertFalse(ellipse.contains(15, 5));
	}

	@Test
	public void aRoundRectRegionStandsAtItsLeftAndTop() {
		Region roundRect = obveMex.__Global.CreateRoundRectRgn((short) 100, (short) 100, (short) 200, (short) 150, (short) 10, (short) 10);
		assertTrue(roundRect.contains(150, 125));
		assertTrue(roundRect.contains(195, 125));
		assertFalse(roundRect.contains(100, 100));
	}

	@Test
	public void theCurrentPositionIsTheEndOfTheLastLine() {
		DrawingContext drawCtx = new DrawingContext();
		obveMex.__Global.MoveTo(drawCtx, 0, 0);
		obveMex.__Global.LineTo(drawCtx, 10, 0);
		obveMex.__Global.MoveTo(drawCtx, 20, 20);
		obveMex.__Global.LineTo(drawCtx, 30, 40);
		OTPoint current = new OTPoint();
		obveMex.__Global.GetCurrentPosition(drawCtx, current);
		assertEquals(30, current.x);
		assertEquals(40, current.y);
	}

	@Test
	public void anIconDrawnLargerIsScaled() {
		Bitmap icon = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
		icon.eraseColor(Color.RED);
		Bitmap target = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		DrawingContext drawCtx = new DrawingContext();
		drawCtx.fTheCanvas = new Canvas(target);
		obveMex.__Global.DrawIconEx(drawCtx, 0, 0, icon, 8, 8, 0, null, 0);
		assertEquals(Color.RED, target.getPixel(7, 7));
	}

	@Test
	public void readingTheUserNameReportsSuccess() {
		VarParameter<String> userName = new VarParameter<String>(null);
		assertTrue(obveMex.__Global.GetUserNameW(userName, new VarParameter<UnsignedInteger>(UnsignedInteger.valueOf(256))));
	}
}
