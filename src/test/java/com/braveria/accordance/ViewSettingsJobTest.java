package com.braveria.accordance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.braveria.accordance.tutorial.Tutorials;
import com.skydoves.colorpickerview.ColorPickerView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import elleNo.TProtoPaneDoc;
import galveFen.SettingsManager;
import galveFen.StorageInfo;
import p030Settings.VerseDisplayRec;
import RemObjects.Elements.System.VarParameter;

/**
 * The view settings: a larger text size, another font and a custom text colour reach the
 * pane; after a restart they stay, and the dark theme recreates the main screen dark.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class ViewSettingsJobTest {
	/** The device's storage, emptied by each test. */
	static final File kDeviceRoot = new File(System.getProperty("java.io.tmpdir"), "view-settings-device-" + ProcessHandle.current().pid());

	static VerseDisplayRec PaneDisplay(AccordActivity main) {
		return ((TProtoPaneDoc) main.fContentPresenter[0].fDoc).fThePane.fPaneDefaultDisplay.verseDisplay;
	}

	/** A first start's set-up on an empty device's storage. */
	static void SetUp() throws Exception {
		Screens.deleteContents(kDeviceRoot);
		ShadowEnvironment.setExternalStoragePublicDirectory(kDeviceRoot.toPath());
		StorageInfo.Reset();
		SettingsManager theSettings = SettingsManager.GetInstance();
		theSettings.SetPreference("SettingsIsUsingExternalStorage", 1);
		theSettings.isExternalStorageSupported();
		Screens.firstStart();
	}

	/** The main screen as the splash opens it, its library on the device's storage. */
	static ActivityController<AccordActivity> StartMain() {
		Tutorials.MarkComplete(0);
		ActivityController<AccordActivity> controller = Robolectric.buildActivity(AccordActivity.class).setup();
		Screens.settle(controller.get(), 1000);
		return controller;
	}

	static DialogFragment OpenViewSettings(AccordActivity main) {
		main.findViewById(R.id.view_settings_button).performClick();
		Screens.settle(main, 400);
		DialogFragment viewSettings = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("view_settings_fragment");
		assertNotNull(viewSettings);
		return viewSettings;
	}

	/** Opens a row's list and picks the item at position. */
	static void Pick(AccordActivity main, DialogFragment viewSettings, int rowId, int position) {
		viewSettings.getView().findViewById(rowId).performClick();
		ListView list = ((AlertDialog) Screens.latestDialog()).getListView();
		list.performItemClick(list.getChildAt(position), position, position);
		Screens.settle(main, 300);
	}

	/** The share of the pane's pixels (below the bars) that are dark, and that are light. */
	static double[] DarkAndLight(File png) {
		Bitmap screen = BitmapFactory.decodeFile(png.getPath());
		int dark = 0, light = 0, all = 0;
		for (int y = 300; y < 1700; y += 4)
			for (int x = 0; x < screen.getWidth(); x += 4) {
				int pixel = screen.getPixel(x, y);
				int luminance = (Color.red(pixel) * 3 + Color.green(pixel) * 6 + Color.blue(pixel)) / 10;
				all++;
				if (luminance < 60) dark++;
				if (luminance > 180) light++;
			}
		return new double[] {dark / (double) all, light / (double) all};
	}

	// Each test has a sandbox of its own: the app keeps what it set up at start in statics for the
	// life of its process, so a new sandbox stands in for a new process.
	@Test
	@Config(instrumentedPackages = "sandbox.viewsettings.size")
	public void aLargerTextSizeAnotherFontAndACustomColourReachThePane() throws Exception {
		SetUp();
		AccordActivity main = StartMain().get();
		Screens.save(main, "view-01-main");
		int sizeBefore = PaneDisplay(main).fFontSize;

		DialogFragment viewSettings = OpenViewSettings(main);
		Screens.save(main, viewSettings.getDialog(), "view-02-dialog");
		View increase = viewSettings.getView().findViewById(R.id.view_settings_text_size_increase);
		increase.performClick();
		increase.performClick();
		increase.performClick();
		Screens.settle(main, 300);
		assertEquals(sizeBefore + 3, PaneDisplay(main).fFontSize);

		Pick(main, viewSettings, R.id.view_settings_font_row, 0);
		assertEquals("serif", zenroVio.__Global.StrXXTypeToString(PaneDisplay(main).fFontName, 31));
		assertEquals("Serif", ((TextView) viewSettings.getView().findViewById(R.id.view_settings_font_value)).getText().toString());

		// the colour list's last entry opens the colour picker; a tap on its wheel picks a colour
		Pick(main, viewSettings, R.id.view_settings_text_color_row, 21);
		AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
		ColorPickerView wheel = Screens.find(picker.getWindow().getDecorView(), ColorPickerView.class);
		assertNotNull(wheel);
		Screens.tap(wheel, wheel.getWidth() * 0.8f, wheel.getHeight() * 0.5f);
		Screens.settle(main, 300);
		Screens.save(main, picker, "view-03-colour-picker");
		int picked = wheel.getColor();
		picker.getButton(Dialog.BUTTON_POSITIVE).performClick();
		Screens.settle(main, 300);
		VerseDisplayRec changed = PaneDisplay(main);
		assertEquals(21, changed.fTextColor);
		assertEquals(Color.red(picked), (changed.fCustomTextColor.red & 0xFFFF) >> 8);
		assertEquals(Color.green(picked), (changed.fCustomTextColor.green & 0xFFFF) >> 8);
		assertEquals(Color.blue(picked), (changed.fCustomTextColor.blue & 0xFFFF) >> 8);
		viewSettings.dismiss();
		Screens.settle(main, 500);
		Screens.save(main, "view-04-main-changed");
		// a text opened again from the module picker (after a tool) shows the choices too
		Screens.pickModule(main, true, "Easton");
		Screens.pickModule(main, false, "ESVi");
		assertEquals(changed.fFontSize, PaneDisplay(main).fFontSize);
		assertEquals(21, PaneDisplay(main).fTextColor);
		Screens.save(main, "view-05-text-again");
		// and they are saved for the next start
		VarParameter<VerseDisplayRec> saved = new VarParameter<VerseDisplayRec>(null);
		p030Settings.__Global.GetDefaultDisplayInfo(saved);
		assertEquals(changed.fFontSize, saved.Value.fFontSize);
		assertEquals("serif", zenroVio.__Global.StrXXTypeToString(saved.Value.fFontName, 31));
		assertEquals(21, saved.Value.fTextColor);
		assertEquals(changed.fCustomTextColor.red, saved.Value.fCustomTextColor.red);
	}

	@Test
	@Config(instrumentedPackages = "sandbox.viewsettings.restart")
	public void afterARestartTheChoicesStayAndTheDarkThemeRecreatesTheMainScreenDark() throws Exception {
		// the text display as the view settings save it: larger, serif, a custom text colour
		SetUp();
		VarParameter<VerseDisplayRec> saved = new VarParameter<VerseDisplayRec>(null);
		p030Settings.__Global.GetDefaultDisplayInfo(saved);
		saved.Value.fFontSize += 3;
		saved.Value.fFontName = zenroVio.__Global.StrToByteArray("serif", 31);
		saved.Value.fTextColor = 21;
		saved.Value.fCustomTextColor.red = (short) 0xC000;
		saved.Value.fCustomTextColor.green = 0x2000;
		saved.Value.fCustomTextColor.blue = 0x4000;
		p030Settings.__Global.gTextSettingsFile.WriteDataType((short) 52, 0,
				p030Settings.__Global.GetByteBufferFromVerseDisplayRec(saved.Value), true, new VarParameter<Boolean>(false));
		int[] choices = {saved.Value.fFontSize, saved.Value.fCustomTextColor.red, saved.Value.fCustomTextColor.green, saved.Value.fCustomTextColor.blue};

		AccordActivity main = StartMain().get();
		Screens.save(main, "view-06-main-after-restart");
		VerseDisplayRec restarted = PaneDisplay(main);
		assertEquals(choices[0], restarted.fFontSize);
		assertEquals("serif", zenroVio.__Global.StrXXTypeToString(restarted.fFontName, 31));
		assertEquals(21, restarted.fTextColor);
		assertEquals(choices[1], restarted.fCustomTextColor.red);
		assertEquals(choices[2], restarted.fCustomTextColor.green);
		assertEquals(choices[3], restarted.fCustomTextColor.blue);

		// Dark: the main screen is recreated, its pane in the night colours, the view settings open again
		Pick(main, OpenViewSettings(main), R.id.view_settings_dark_theme_row, 1);
		AccordActivity dark = AccordanceApp.GetAccordActivity();
		assertTrue(dark != main);
		Screens.settle(dark, 1000);
		DialogFragment reopened = (DialogFragment) dark.getSupportFragmentManager().findFragmentByTag("view_settings_fragment");
		assertNotNull(reopened);
		Screens.save(dark, reopened.getDialog(), "view-07-dialog-dark");
		assertEquals("Dark", ((TextView) reopened.getView().findViewById(R.id.view_settings_dark_theme_value)).getText().toString());
		reopened.dismiss();
		Screens.settle(dark, 300);
		VerseDisplayRec night = PaneDisplay(dark);
		assertEquals(p030Settings.__Global.gNightModeColors.fPaneColor, night.fPaneColor);
		assertEquals(p030Settings.__Global.gNightModeColors.fTextColor, night.fTextColor);
		assertEquals(p030Settings.__Global.gNightModeColors.fCustomTextColor.red, night.fCustomTextColor.red);
		assertEquals(choices[0], night.fFontSize);
		double[] darkAndLight = DarkAndLight(Screens.save(dark, "view-08-main-dark"));
		assertTrue("dark " + darkAndLight[0], darkAndLight[0] > 0.7);
		assertTrue("light text " + darkAndLight[1], darkAndLight[1] > 0.02);
		Screens.deleteContents(kDeviceRoot);
	}
}
