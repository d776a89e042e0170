/*
 * Shows a small floating dialog that edits the display settings for one of two screens, text (0)
 * or tool (1), and saves each change as soon as it is made. newInstance stores the screen and the
 * toggle flag as arguments, and onCreate reads them back. onCreateView wires up the controls,
 * fills the color name lists and then calls SetupScreen, which loads the current settings into a
 * working record and takes a snapshot of it. Most handlers edit the working record and call
 * SaveChanges, which writes the record only when it differs from the snapshot and then asks the
 * main activity to refresh its panes. List choices and custom colors come back through callbacks
 * from ShowListDialog and ShowCustomColorDialog.
 */
package com.braveria.accordance;

import com.braveria.accordance.AccordListDialog;
import com.braveria.accordance.DualButton;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.braveria.accordance.ui.AccordDrawableCompat;
import RemObjects.Elements.System.VarParameter;
import com.skydoves.colorpickerview.ColorPickerDialog;
import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener;

import p030Settings.HelpsDisplayRec;
import p030Settings.VerseDisplayRec;

public class ViewSettingsDialog extends DialogFragment {
	RelativeLayout fShowRow, fFontRow, fTextColorRow, fBgColorRow, fPictureSizeRow, fThemeRow;
	TextView fScreenTitle, fTextSizeDecrease, fTextSizeIncrease;
	DualButton fScreenToggle;
	TextView fAllSettingsBtn, fShowValue, fFontValue, fTextColorValue, fBgColorValue, fThemeValue;
	SeekBar fLeadingSeekbar, fPictureSizeSeekbar;
	int fWidth, fHeight;
	/**
	 * 0 selects the text record fDisplayRec and 1 selects the tool record fHelpsDisplayRec; every
	 * handler branches on this value to pick which record to edit.
	 */
	int fScreen;
	boolean fAllowTextToolToggle;
	/**
	 * The working record is what the controls edit; the Orig snapshot is what SaveChanges compares
	 * against, and it is replaced after each save.
	 */
	VerseDisplayRec fDisplayRec, fDisplayRecOrig;
	HelpsDisplayRec fHelpsDisplayRec, fHelpsDisplayRecOrig;
	/**
	 * Holds 22 entries: names for color list numbers 1 to 21 at positions 0 to 20, then the custom
	 * entry at position 21. It is filled in onCreateView before SetupScreen reads it.
	 */
	public String[] fTextColorNames;
	/**
	 * Holds 9 entries: names for pane list numbers 1 to 8 at positions 0 to 7, then the custom
	 * entry at position 8.
	 */
	public String[] fPaneColorNames;

	/**
	 * The layout listener is a lambda, so it cannot assign captured locals; this small mutable
	 * holder lets it keep state from one layout pass to the next.
	 */
	private static final class LayoutFlags {
		boolean hasDoneInitialLayout;				// Has initial layout occurred?
		boolean hasPostedLayoutVisible;				// Has a post to reveal layout been posted?
	}

	public ViewSettingsDialog() {
		super();
		// The array sizes must match the loops in onCreateView, which fill positions 0 to 20 and 0
		// to 7 and then put the custom entry last.
		fTextColorNames = new String[22];
		fPaneColorNames = new String[9];
	}

	/**
	 * The boolean is stored as 1 or 0, which onCreate compares against 1.
	 */
	static public ViewSettingsDialog newInstance(int screen, boolean allowTextToolToggle) {
		ViewSettingsDialog frag = new ViewSettingsDialog();
		Bundle args = new Bundle();
		args.putInt("screen", screen);
		args.putInt("allowTextToolToggle", allowTextToolToggle ? 1 : 0);
		frag.setArguments(args);
		return frag;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(DialogFragment.STYLE_NORMAL, R.style.ViewSettingsDialogStyle);
		// Any nonzero value becomes 1, so fScreen only ever holds 0 or 1, and a missing argument
		// gives the text screen.
		if (getArguments().getInt("screen", 0) == 0)
			fScreen = 0;
		else
			fScreen = 1;
		// A missing flag reads as 0, which hides the toggle and shows the fixed title.
		fAllowTextToolToggle = (getArguments().getInt("allowTextToolToggle", 0) == 1);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflate screen and apply background color to arrow
		View rootView = inflater.inflate(R.layout.view_settings_dialog, null);
		LayoutFlags layoutFlags = new LayoutFlags();
		// Runs on every layout pass and resizes the window when its size changed: the height is the
		// measured height and the width is 65% of it. A height of 800 px gives a width of 520 px.
		rootView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
			fHeight = rootView.getMeasuredHeight();
			fWidth = (int)(fHeight * 0.65);

			// get the window that holds the dialog
			Window win = getDialog().getWindow();
			WindowManager.LayoutParams theParams = win.getAttributes();
			// Setting the size lays the window out again, so an unchanged size is not set.
			if ((theParams.width != fWidth) || (theParams.height != fHeight)) {
				theParams.width = fWidth;
				theParams.height = fHeight;
				win.setAttributes(theParams);
			}

			// Reveal the view once, after the initial layout has been done
			if (layoutFlags.hasDoneInitialLayout) {			// Have we done initial layout?
				// The first layout pass only sets hasDoneInitialLayout. The frame is revealed from
				// the second pass on, 200 ms after the post, and this flag stops later passes from
				// posting the reveal again.
				if (!layoutFlags.hasPostedLayoutVisible) {
					layoutFlags.hasPostedLayoutVisible = true;
					rootView.postDelayed(() -> {
						LinearLayout title = (LinearLayout) rootView.findViewById(R.id.view_settings_window_frame);
						title.setVisibility(View.VISIBLE);
					}, 200);
				}
			}
			layoutFlags.hasDoneInitialLayout = true;
		});
		View arrowView = rootView.findViewById(R.id.view_settings_arrow);
		Drawable arrow = null;
		// arrow stays null when the view or its background is missing. mutate gives this view its
		// own drawable state, so the tint does not carry over to other users of the same drawable.
		if (arrowView != null) {
			Drawable background = arrowView.getBackground();
			if (background != null)
				arrow = background.mutate();
		}
		AccordDrawableCompat.setColorFilter(arrow, com.braveria.accordance.__Global.GetThemeAttrColor(getActivity(), R.attr.dialogBgColor));

		fScreenToggle = rootView.findViewById(R.id.view_settings_type_toggle);
		fScreenTitle = rootView.findViewById(R.id.view_settings_type_title);
		fTextSizeDecrease = rootView.findViewById(R.id.view_settings_text_size_decrease);
		fTextSizeIncrease = rootView.findViewById(R.id.view_settings_text_size_increase);
		fThemeRow = rootView.findViewById(R.id.view_settings_dark_theme_row);
		fThemeValue = rootView.findViewById(R.id.view_settings_dark_theme_value);
		fFontRow = rootView.findViewById(R.id.view_settings_font_row);
		fFontValue = rootView.findViewById(R.id.view_settings_font_value);
		fTextColorRow = rootView.findViewById(R.id.view_settings_text_color_row);
		fTextColorValue = rootView.findViewById(R.id.view_settings_text_color_value);
		fBgColorRow = rootView.findViewById(R.id.view_settings_bg_color_row);
		fBgColorValue = rootView.findViewById(R.id.view_settings_bg_color_value);
		fShowRow = rootView.findViewById(R.id.view_settings_show_row);
		fShowValue = rootView.findViewById(R.id.view_settings_show_value);
		fPictureSizeRow = rootView.findViewById(R.id.view_settings_picture_size_row);
		fPictureSizeSeekbar = rootView.findViewById(R.id.view_settings_picture_size_seekbar);
		fLeadingSeekbar = rootView.findViewById(R.id.view_settings_leading_seekbar);
		fAllSettingsBtn = rootView.findViewById(R.id.view_settings_all_settings_button);

		// Set the on-change function for the screen type (Text/Tool) toggle
		fScreenToggle.SetListener((which) -> {
			if (which == 0)
				fScreen = 0;
			else
				fScreen = 1;
			SetupScreen(fScreen);
		});
		
		// Set the click function for the size buttons
		fTextSizeDecrease.setOnClickListener((clickedView) -> {
			// Each size is checked on its own against the floor of 1, so one can stop while the
			// other keeps going. For example, fFontSize 1 and fRefFontSize 3 become 1 and 2.
			if (fScreen == 0) {
				if (fDisplayRec.fFontSize > 1)
					fDisplayRec.fFontSize--;
				if (fDisplayRec.fRefFontSize > 1)
					fDisplayRec.fRefFontSize--;
			} else {
				if (fHelpsDisplayRec.fFontSize > 1)
					fHelpsDisplayRec.fFontSize--;
			}
			SaveChanges();
		});

		fTextSizeIncrease.setOnClickListener((clickedView) -> {
			if (fScreen == 0) {
				// The upper limit is the number of entries in gsaAndroidFontSizeNames, so a size
				// can reach that length but not go past it.
				if (fDisplayRec.fFontSize < p001Global.__Global.gsaAndroidFontSizeNames.length)
					fDisplayRec.fFontSize++;
				if (fDisplayRec.fRefFontSize < p001Global.__Global.gsaAndroidFontSizeNames.length)
					fDisplayRec.fRefFontSize++;
			} else {
				if (fHelpsDisplayRec.fFontSize < p001Global.__Global.gsaAndroidFontSizeNames.length)
					fHelpsDisplayRec.fFontSize++;
			}
			SaveChanges();
		});

		// Set list selection actions
		fThemeRow.setOnClickListener((clickedView) -> {
			// The chosen position indexes R.array.settings_themes and is stored as the theme
			// preference. The lookup by tag "view_settings_dialog" finds the list dialog that
			// ShowListDialog opens under that same tag, so that dialog and this one are both
			// closed before CheckRefreshTheme runs.
			OnSettingsSelection aSelection = (selectedTheme) -> {
				String[] themeStrings = getActivity().getResources().getStringArray(R.array.settings_themes);
				fThemeValue.setText(themeStrings[selectedTheme]);
				// Set the new theme as the preference
				AccordanceApp.GetSettingsManager().SetPreference("SettingsAppTheme", selectedTheme);
				// Check if the secondary view settings dialog is showing
				Fragment prevFragment = getActivity().getSupportFragmentManager().findFragmentByTag("view_settings_dialog");
				if ((prevFragment != null) && (prevFragment instanceof DialogFragment)) {
					((DialogFragment) prevFragment).dismiss();
				}
				// Dismiss the main View Settings dialog
				dismiss();
				AccordanceApp.CheckRefreshTheme();
			};
			// Passes -1 as the current item instead of the saved theme.
			ShowListDialog("Theme", R.array.settings_themes, -1, aSelection);
		});		

		fFontRow.setOnClickListener((clickedView) -> {
			int i;
			OnSettingsSelection aSelection;
			String currFontName;

			// Get current setting
			if (fScreen == 0)
				currFontName = zenroVio.__Global.StrXXTypeToString(fDisplayRec.fFontName, 31);
			else
				currFontName = zenroVio.__Global.StrXXTypeToString(fHelpsDisplayRec.fFontName, 31);
			int currFontNum = 0;
			// Find the current plist item - we need to pass the cell number
			for (i = 0; i <= p001Global.__Global.gsaAndroidFonts.length - 1; i++) {
				if (currFontName.equalsIgnoreCase(p001Global.__Global.gsaAndroidFonts[i]))
					currFontNum = i;
			}
			// Set the selection action for FontList
			aSelection = (source) -> {
				if (fScreen == 0)
					fDisplayRec.fFontName = zenroVio.__Global.StrToByteArray(p001Global.__Global.gsaAndroidFonts[source], 31);
				else
					fHelpsDisplayRec.fFontName = zenroVio.__Global.StrToByteArray(p001Global.__Global.gsaAndroidFonts[source], 31);

				fFontValue.setText(p001Global.__Global.gsaAndroidFontNames[source]);
				SaveChanges();
			};
			ShowListDialog("Text font", p001Global.__Global.gsaAndroidFontNames, currFontNum, aSelection);
		});
		fTextColorRow.setOnClickListener((clickedView) -> {
			int currColor;
			OnSettingsSelection aSelection;

			// ColorIndexToListNum returns a list number that starts at 1, so 1 is subtracted to
			// get the list position; list number 1 becomes position 0.
			if (fScreen == 0)
				currColor = caltaNex.__Global.ColorIndexToListNum((short)fDisplayRec.fTextColor) - 1;
			else
				currColor = caltaNex.__Global.ColorIndexToListNum((short)fHelpsDisplayRec.fTextColor) - 1;
			aSelection = (source) -> {
				if (fScreen == 0) {
					// Position 21 is the custom entry. The record only changes if the picker's OK
					// button is pressed, and then the color index is set to 21, which SetupScreen
					// checks for.
					if (source == 21) {
						OnCustomColorSelection colorSelector = (red, green, blue) -> {
							fDisplayRec.fCustomTextColor.red = (short)red;
							fDisplayRec.fCustomTextColor.green = (short)green;
							fDisplayRec.fCustomTextColor.blue = (short)blue;
							fDisplayRec.fTextColor = 21;
							fTextColorValue.setText("Custom color");
							SaveChanges();
						};
						ShowCustomColorDialog("Text color", colorSelector);
					} else {
						// Any other position goes back through list number position + 1; position
						// 0 becomes list number 1 before it is converted to a color index.
						fDisplayRec.fTextColor = (short) caltaNex.__Global.ColorListNumToIndex((short) (source + 1));
						fTextColorValue.setText(fTextColorNames[source]);
						SaveChanges();
					}
				} else{
					if (source == 21) {
						OnCustomColorSelection colorSelector = (red, green, blue) -> {
							fHelpsDisplayRec.fCustomTextColor.red = (short)red;
							fHelpsDisplayRec.fCustomTextColor.green = (short)green;
							fHelpsDisplayRec.fCustomTextColor.blue = (short)blue;
							fHelpsDisplayRec.fTextColor = 21;
							fTextColorValue.setText("Custom color");
							SaveChanges();
						};
						ShowCustomColorDialog("Text color", colorSelector);
					} else {
						fHelpsDisplayRec.fTextColor = (short) caltaNex.__Global.ColorListNumToIndex((short) (source + 1));
						fTextColorValue.setText(fTextColorNames[source]);
						SaveChanges();
					}
				}
			};
			ShowListDialog("Text color", fTextColorNames, currColor, aSelection);
		});
		fBgColorRow.setOnClickListener((clickedView) -> {
			int currColor;
			OnSettingsSelection aSelection;

			if (fScreen == 0)
				currColor = caltaNex.__Global.PaneColorIndexToListNum((short) fDisplayRec.fPaneColor) - 1;
			else
				currColor = caltaNex.__Global.PaneColorIndexToListNum((short)fHelpsDisplayRec.fPaneColor) - 1;
			aSelection = (source) -> {
				if (fScreen == 0) {
					// Position 8 is the custom pane entry, but the stored pane color is 10. This
					// is the value SetupScreen tests for, unlike 21 for text.
					if (source == 8) {
						OnCustomColorSelection colorSelector = (red, green, blue) -> {
							fDisplayRec.fCustomPaneColor.red = (short)red;
							fDisplayRec.fCustomPaneColor.green = (short)green;
							fDisplayRec.fCustomPaneColor.blue = (short)blue;
							fDisplayRec.fPaneColor = 10;
							fBgColorValue.setText("Custom color");
							SaveChanges();
						};
						ShowCustomColorDialog("Background", colorSelector);
					} else {
						fDisplayRec.fPaneColor = (short)caltaNex.__Global.PaneColorListNumToIndex((short)(source + 1));
						fBgColorValue.setText(fPaneColorNames[source]);
						SaveChanges();
					}
				} else {
					if (source == 8) {
						OnCustomColorSelection colorSelector = (red, green, blue) -> {
							fHelpsDisplayRec.fCustomPaneColor.red = (short)red;
							fHelpsDisplayRec.fCustomPaneColor.green = (short)green;
							fHelpsDisplayRec.fCustomPaneColor.blue = (short)blue;
							fHelpsDisplayRec.fPaneColor = 10;
							fBgColorValue.setText("Custom color");
							SaveChanges();
						};
						ShowCustomColorDialog("Background", colorSelector);
					} else {
						fHelpsDisplayRec.fPaneColor = (short)caltaNex.__Global.PaneColorListNumToIndex((short)(source + 1));
						fBgColorValue.setText(fPaneColorNames[source]);
						SaveChanges();
					}
				}
			};
			ShowListDialog("Background", fPaneColorNames, currColor, aSelection);
		});
		// This row is shown only on the text screen, so it edits only fDisplayRec. fVerseDisplay
		// counts from 1 while list positions count from 0; a value of 2 is shown as position 1.
		fShowRow.setOnClickListener((clickedView) -> {
			OnSettingsSelection aSelection = (source) -> {
				String[] showStrings = getActivity().getResources().getStringArray(R.array.settings_text_display_show);
				fShowValue.setText(showStrings[source]);
				fDisplayRec.fVerseDisplay = (short)(source + 1);
				SaveChanges();
			};
			ShowListDialog("Show", R.array.settings_text_display_show, fDisplayRec.fVerseDisplay - 1, aSelection);
		});

		fPictureSizeSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar aSeekBar, int progress, boolean fromUser) {
				if (fromUser) {		// Ignore back copying of values to sliders
					// For example, a progress of 3 stores a picture size of 7.
					fHelpsDisplayRec.fHyperPictDisplay = (short)(4 + progress);	// Seekbar position 0 is picture size 4
					SaveChanges();
				}
			}

			@Override
			public void onStartTrackingTouch(SeekBar aSeekBar) {

			}

			@Override
			public void onStopTrackingTouch(SeekBar aSeekBar) {

			}
		});

		fLeadingSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar aSeekBar, int progress, boolean fromUser) {
				// Leading is stored as progress times 10, so a progress of 12 stores 120. This
				// listener does not check fromUser, so progress set from code also writes the
				// record and calls SaveChanges.
				if (fScreen == 0)
					fDisplayRec.fPercentLeading = (short)(progress * 10);
				else
					fHelpsDisplayRec.fPercentLeading = (short)(progress * 10);
				SaveChanges();
			}

			@Override
			public void onStartTrackingTouch(SeekBar aSeekBar) {

			}

			@Override
			public void onStopTrackingTouch(SeekBar aSeekBar) {

			}
		});

		// The extra tells SettingsActivity which section to open, according to the current screen.
		fAllSettingsBtn.setOnClickListener((clickedView) -> {
			Intent theIntent = new Intent(getActivity(), SettingsActivity.class);
			if (fScreen == 0)
				theIntent.putExtra("OpenTextDisplaySettings", true);
			else
				theIntent.putExtra("OpenToolDisplaySettings", true);
			getActivity().startActivity(theIntent);
		});
		
		// Exactly one of the two is shown: the Text/Tool toggle when switching is allowed,
		// otherwise the fixed title.
		if (fAllowTextToolToggle) {
			fScreenTitle.setVisibility(View.GONE);
			fScreenToggle.setVisibility(View.VISIBLE);
		} else {
			fScreenToggle.setVisibility(View.GONE);
			fScreenTitle.setVisibility(View.VISIBLE);
		}

		for (int i = 0; i <= 20; i++) {		// Color list numbers 1 to 21
			// Position i holds the resource name for color list number i + 1, looked up through
			// that list number's color index.
			fTextColorNames[i] = lanroRo.__Global.GetResourceString((short)9002, (short)caltaNex.__Global.ColorListNumToIndex((short)(i + 1)));
		}
		fTextColorNames[21] = "Custom Color";
		
		for (int i = 0; i <= 7; i++) {		// Pane color list numbers 1 to 8
			// Position i holds the resource name for pane list number i + 1.
			fPaneColorNames[i] = lanroRo.__Global.GetResourceString((short)9003, (short)caltaNex.__Global.PaneColorListNumToIndex((short)(i + 1)));
		}
		fPaneColorNames[8] = "Custom Color";

		// The toggle is set to match fScreen before SetupScreen runs. Both run after the name
		// arrays are filled, because SetupScreen reads those arrays to label the colors.
		if (fScreen == 0)
			fScreenToggle.SetSelected(0);
		else
			fScreenToggle.SetSelected(1);
		SetupScreen(fScreen);
		// In the dark theme both color rows are disabled and grayed, and their values read "Dark
		// theme" instead of a color name.
		if (AccordanceApp.IsDarkTheme()) {
			fTextColorRow.setClickable(false);
			fBgColorRow.setClickable(false);
			((TextView)rootView.findViewById(R.id.view_settings_text_color_label)).
					setTextColor(ContextCompat.getColor(getActivity(), R.color.color_light_gray));
			((TextView)rootView.findViewById(R.id.view_settings_bg_color_label)).
					setTextColor(ContextCompat.getColor(getActivity(), R.color.color_light_gray));
			fTextColorValue.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_light_gray));
			fBgColorValue.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_light_gray));
			fTextColorValue.setText("Dark theme");
			fBgColorValue.setText("Dark theme");
		}
		return rootView;
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// The dialog can be closed by back or by an outside touch.
		setCancelable(true);

		// get the window that holds the dialog
		Window win = getDialog().getWindow();

		// Set the position to upper-right corner of the screen
		win.setGravity(Gravity.TOP | Gravity.RIGHT);
		// Places the window just below the app bar height and 8 dp in from the right edge; the
		// top-right gravity makes x count from the right.
		WindowManager.LayoutParams theParams = win.getAttributes();
		theParams.y = (int)getActivity().getResources().getDimension(R.dimen.appbar_height);
		theParams.x = lanroRo.__Global.DpToPx(8, getActivity());
		win.setAttributes(theParams);

		// The window opens and closes without animation.
		win.setWindowAnimations(R.style.NoAnimation);
	}

	/**
	 * Loads the current settings for the given screen, takes a snapshot, and fills every label and
	 * slider from the record. Screens other than 0 and 1 only update the theme label.
	 */
	public void SetupScreen(int screen) {
		int number, i;

		if (screen == 0) {
			fPictureSizeRow.setVisibility(View.GONE);
			fShowRow.setVisibility(View.VISIBLE);
			// The load call may replace the record it is given, so the result is read back from
			// VarParameter.Value.
			VarParameter<VerseDisplayRec> verseDisplayRec = new VarParameter<>(fDisplayRec);
			p030Settings.__Global.GetDefaultDisplayInfo(verseDisplayRec);
			fDisplayRec = verseDisplayRec.Value;
			// The snapshot is taken right after loading, so SaveChanges writes only changes the
			// user makes later.
			fDisplayRecOrig = fDisplayRec.DuplicateThyself();	// Save a copy of initial settings
			// Get current font
			String currFontName = zenroVio.__Global.StrXXTypeToString(fDisplayRec.fFontName, 31);
			number = 0;
			// Find then plist item - we need to pass the cell number
			for (i = 0; i <= p001Global.__Global.gsaAndroidFonts.length - 1; i++) {
				if (currFontName.equalsIgnoreCase(p001Global.__Global.gsaAndroidFonts[i]))
					number = i;
			}
			fFontValue.setText(p001Global.__Global.gsaAndroidFontNames[number]);
			
			if (fDisplayRec.fTextColor == 21) {	// 21 is "Custom color"
				fTextColorValue.setText("Custom color");
			} else {
				// The same list number minus 1 mapping as in the text color row; the custom index
				// 21 is handled above, so this path only sees list colors.
				fTextColorValue.setText(fTextColorNames[caltaNex.__Global.ColorIndexToListNum((short) fDisplayRec.fTextColor) - 1]);
			}
			if (fDisplayRec.fPaneColor == 10) {	// 10 is "Custom color"
				fBgColorValue.setText("Custom color");
			} else {
				fBgColorValue.setText(fPaneColorNames[caltaNex.__Global.PaneColorIndexToListNum((short) fDisplayRec.fPaneColor) - 1]);
			}
			// Integer division drops the last digit, so 125 percent leading shows as progress 12.
			fLeadingSeekbar.setProgress(fDisplayRec.fPercentLeading /10);
			String[] showStrings = getActivity().getResources().getStringArray(R.array.settings_text_display_show);
			// fVerseDisplay counts from 1 and the string array from 0.
			fShowValue.setText(showStrings[fDisplayRec.fVerseDisplay - 1]);

			fAllSettingsBtn.setText("All Text Display Settings");
		} else if (screen == 1) {
			fShowRow.setVisibility(View.GONE);
			fPictureSizeRow.setVisibility(View.VISIBLE);
			VarParameter<HelpsDisplayRec> helpsDisplayRec = new VarParameter<>(fHelpsDisplayRec);
			p030Settings.__Global.InitToolsDisplayInfo(helpsDisplayRec, false);
			fHelpsDisplayRec = helpsDisplayRec.Value;
			fHelpsDisplayRecOrig = fHelpsDisplayRec.DuplicateThyself();	// Save a copy of initial settings
			// Get current font
			String currFontName = zenroVio.__Global.StrXXTypeToString(fHelpsDisplayRec.fFontName, 31);
			number = 0;
			// Find then plist item - we need to pass the cell number
			for (i = 0; i <= p001Global.__Global.gsaAndroidFonts.length - 1; i++) {
				if (currFontName.equalsIgnoreCase(p001Global.__Global.gsaAndroidFonts[i]))
					number = i;
			}
			fFontValue.setText(p001Global.__Global.gsaAndroidFontNames[number]);
			
			if (fHelpsDisplayRec.fTextColor == 21) {	// 21 is "Custom color"
				fTextColorValue.setText("Custom color");
			} else {
				fTextColorValue.setText(fTextColorNames[caltaNex.__Global.ColorIndexToListNum((short) fHelpsDisplayRec.fTextColor) - 1]);
			}
			if (fHelpsDisplayRec.fPaneColor == 10) {	// 10 is "Custom color"
				fBgColorValue.setText("Custom color");
			} else {
				fBgColorValue.setText(fPaneColorNames[caltaNex.__Global.PaneColorIndexToListNum((short) fHelpsDisplayRec.fPaneColor) - 1]);
			}
			fLeadingSeekbar.setProgress(fHelpsDisplayRec.fPercentLeading /10);
			// Reverses the picture size offset of 4 and clamps it at 0. A size of 6 gives progress
			// 2, and a size of 3 gives 0.
			i = fHelpsDisplayRec.fHyperPictDisplay - 4;
			if (i < 0)
				i = 0;
			fPictureSizeSeekbar.setProgress(i);

			fAllSettingsBtn.setText("All Tool Display Settings");
		}
		// This runs after the screen branches, so in the dark theme it overwrites the color names
		// they set.
		if (AccordanceApp.IsDarkTheme()) {
			fTextColorValue.setText("Dark theme");
			fBgColorValue.setText("Dark theme");
		}

		// A missing preference defaults to 2. Any value other than 0 or 1 is labeled by Android
		// version, because the setting behaves differently from Android 10 on.
		int currentTheme = (int)AccordanceApp.GetSettingsManager().GetPreference("SettingsAppTheme", 2);
		if (currentTheme == 0)
			fThemeValue.setText("Light");
		else if (currentTheme == 1)
			fThemeValue.setText("Dark");
		else {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)		// Android 10 or above
				fThemeValue.setText("System Default");
			else
				fThemeValue.setText("Set by Battery Saver");
		}
	}

	/**
	 * A record is saved only when it differs from its snapshot, and the snapshot is then refreshed
	 * so the next call compares against what was saved. The pane refresh runs even when nothing
	 * was saved.
	 */
	public void SaveChanges() {
		switch (fScreen) {
			case 0: {
				if (!fDisplayRecOrig.CompareSame(fDisplayRec)) {
					galveFen.__Global.SaveTextSettingsValues(fDisplayRec);
					fDisplayRecOrig = fDisplayRec.DuplicateThyself();
				}
				break;
			}
			case 1: {
				if (!fHelpsDisplayRecOrig.CompareSame(fHelpsDisplayRec)) {
					galveFen.__Global.SaveToolDefaults(fHelpsDisplayRec);
					fHelpsDisplayRecOrig = fHelpsDisplayRec.DuplicateThyself();
				}
				break;
			}
		}
		// Refresh the panes now
		try {
			AccordActivity theAccordActivity = AccordanceApp.GetAccordActivity();
			if (theAccordActivity != null)
				theAccordActivity.DoPanesRefresh();
		} catch (Throwable ignored) {
		}
	}

	/**
	 * Resolves the string array resource and hands it to the overload that takes an array.
	 */
	public void ShowListDialog(String title, int arrayId, int currItem, OnSettingsSelection action) {
		String[] array = getActivity().getResources().getStringArray(arrayId);

		ShowListDialog(title, array, currItem, action);
	}
	
	public void ShowListDialog(String title, String[] array, int currItem, OnSettingsSelection action) {
		// Passes along only the selected item's position, which callers use as an index into the
		// same array they supplied. The fragment tag is the one the theme handler uses to find and
		// dismiss this list.
		AccordListDialog aDialog = AccordListDialog.newInstance(getActivity(), title, array, currItem, false, (dialog, item) -> action.OnSelection(item));
		aDialog.show(getActivity().getSupportFragmentManager(), "view_settings_dialog");
	}

	/**
	 * Opens the color picker with a brightness bar but no alpha bar. OK passes the converted red,
	 * green and blue values to action, while Cancel closes the picker without calling action, so
	 * the record stays unchanged.
	 */
	public void ShowCustomColorDialog(String title, OnCustomColorSelection action) {
		new ColorPickerDialog.Builder(getActivity())
				.setTitle(title)
				.attachAlphaSlideBar(false)
				.attachBrightnessSlideBar(true)
				.setPositiveButton("OK", (ColorEnvelopeListener) (envelope, fromUser) -> {
					// Convert the Android ARGB components to OT color values
					int colorInt = envelope.getArgb()[1];				// Get the red component (skip alpha)
					// Index 0 of the ARGB array is alpha, so indexes 1 to 3 hold red, green and
					// blue, and each is converted separately.
					int redShort = __Global.AndroidColorToOTColor(colorInt);		// Convert red value
					colorInt = envelope.getArgb()[2];					// Get the green component (skip alpha)
					int greenShort = __Global.AndroidColorToOTColor(colorInt);	// Convert green value
					colorInt = envelope.getArgb()[3];					// Get the blue component (skip alpha)
					int blueShort = __Global.AndroidColorToOTColor(colorInt);	// Convert blue value

					// The three values are cast to short here, and the callbacks above cast them
					// to short again when they store them in the record.
					action.OnSelection((short)redShort, (short)greenShort, (short)blueShort);
				})
				.setNegativeButton("Cancel", (dialog, i) -> dialog.dismiss())
				.show();
	}
}
