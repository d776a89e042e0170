/*
 * Builds the active-highlight palette: at most five style buttons, then a clear button and a more
 * button. The style buttons come from the recent highlights when there are five or more, from the
 * first styles of the global list when there are none, and otherwise from every recent topped up
 * with global styles that are not already recent. The activity and presenter fields must be set
 * first, because the clear button and each button's AccordActivity$84 click handler use presenter.
 */
package com.braveria.accordance;

import com.braveria.accordance.ActiveHighlightButton;
import com.braveria.accordance.ActiveHighlightPaletteLayout;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.braveria.accordance.ui.TPaneContentPresenter;

import java.util.ArrayList;

import p030Settings.THiliteStyle;

import galveFen.SettingsManager;

import static lanroRo.__Global.DpToPx;
import static zalraRel.__Global.gHiliteInfo;

final class AccordActivity$83 {
	public AccordActivity activity;
	
	public ArrayList<Integer> recentsList;
	public int[] recents;
	
	public int commandBtnPadding;
	public int previewHeight;
	
	public int i;
	public int numStylesAdded;
	public THiliteStyle	aStyle;
	public ActiveHighlightButton	aPreview;
	public boolean found;
	public int j;
	public int numStyles;
	public int numRecents;
	public TPaneContentPresenter presenter;
	public ImageView cancelView;
	public ImageView moreView;
	
	
	/**
	 * Each button gets its own AccordActivity$84 linked back to this menu, so its click can reach
	 * presenter; buttons are previewHeight squares.
	 */
	ActiveHighlightButton createActiveHighlightButton(THiliteStyle style){
		AccordActivity$84 holder = new AccordActivity$84();
	    holder.menu = this;
		
		ActiveHighlightButton button = new ActiveHighlightButton(holder.menu.activity);
		button.SetHighlightStyle(style);
		button.SetHasGlow(false);
		button.setLayoutParams(new LinearLayout.LayoutParams(
				holder.menu.previewHeight,
				holder.menu.previewHeight));
		button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				holder.onPreviewClick(view);
			}
		});
		
	    return button;
	}
	
	void createHighlightPaletteMenu() {
		activity.fActiveHighlightPalette = new ActiveHighlightPaletteLayout(activity);
		activity.fActiveHighlightPalette.setVisibility(View.VISIBLE);
		
		previewHeight = DpToPx(40);
		commandBtnPadding = DpToPx(1);

		// Limits the fallback list to five styles, so 3 styles give 3 buttons and 12 give 5.
		if (gHiliteInfo.fNumStyles > 5) {
			numStyles = 5;
		} else {
			numStyles = gHiliteInfo.fNumStyles;
		}
		
		recents = SettingsManager.GetInstance().GetRecentHighlights();
		recentsList = new ArrayList<>();
		// Negative entries are skipped, so recentsList holds only non-negative style numbers; a
		// null array leaves the list empty.
		if (recents != null) {
			for (int i = 0; i < recents.length; ++i) {
				if (recents[i] >= 0) {
					recentsList.add(recents[i]);
				}
			}
		}
	
		numRecents = recentsList.size();
		if (numRecents >= 5) { // if 5 or more
			// Uses only the first five recents; i runs from 1 to 5 and reads list index i - 1.
			for (i = 1; i != 6; i++) {
				final Integer styleNum = recentsList.get(i - 1);
				aStyle = AccordActivity.getStyleFromAbsStyleNum(styleNum != null ? styleNum : 0);
				aPreview = createActiveHighlightButton(aStyle);
				activity.fActiveHighlightPalette.addView(aPreview);
			}
		} else if (numRecents == 0) { // if none recent
			// fTheStyles is read with indexes starting at 1, so this takes styles 1 to numStyles.
			for (i = 1; i <= numStyles; i++) {
				aStyle = gHiliteInfo.fTheStyles.GetObject(i);
				aPreview = createActiveHighlightButton(aStyle);
				activity.fActiveHighlightPalette.addView(aPreview);

			}
		} else { // if there are recent that are less than 5 we want to add more until we have 5.
			// First add recent
			for (i = 1; i <= numRecents; i++) {
				final Integer styleNum = recentsList.get(i - 1);
				aStyle = AccordActivity.getStyleFromAbsStyleNum(styleNum != null ? styleNum : 0);
				aPreview = createActiveHighlightButton(aStyle);
				activity.fActiveHighlightPalette.addView(aPreview);
			}
		
			// Then add more to get to 5
			numStylesAdded = numRecents;
			// i is raised at the start of the body, so styles 1 to fNumStyles are visited and the
			// loop stops at five buttons, e.g. recents {4, 7} with styles numbered 1 to 6 add 1, 2
			// and 3.
			for (i = 0; i < gHiliteInfo.fNumStyles && numStylesAdded < 5; ) {
				i++;
				found = false;
				aStyle = gHiliteInfo.fTheStyles.GetObject(i);
				for (j = 0; j < numRecents; j++) {
					final Integer styleNum = recentsList.get(j);
					// Matches on absStyleNum, the number recents store, so a style already shown
					// as a recent is not added twice.
					if (styleNum != null && styleNum == aStyle.absStyleNum) {
						found = true;
						break;
					}
				}
				if (!found) {
					aPreview = createActiveHighlightButton(aStyle);
					activity.fActiveHighlightPalette.addView(aPreview);
					numStylesAdded++;
				}
			}
		}
		
		// Create Cancel Button
		cancelView = new ImageView(activity);
		cancelView.setLayoutParams(new LinearLayout.LayoutParams(previewHeight, previewHeight));
		cancelView.setImageResource(R.drawable.clear_highlight);
		cancelView.setPadding(commandBtnPadding, commandBtnPadding, commandBtnPadding, commandBtnPadding);
		
		cancelView.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(activity, R.color.color_primary), PorterDuff.Mode.SRC_ATOP));
		cancelView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				clearHighlight(view);
			}
		});
		
		activity.fActiveHighlightPalette.addView(cancelView);
		
		// Create More Button
		moreView = new ImageView(activity);
		moreView.setLayoutParams(new LinearLayout.LayoutParams(previewHeight, previewHeight));
		moreView.setImageResource(R.drawable.more_highlights);
		moreView.setPadding(commandBtnPadding, commandBtnPadding, commandBtnPadding, commandBtnPadding);
		
		moreView.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(activity, R.color.color_primary), PorterDuff.Mode.SRC_ATOP));
		moreView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				showHighlightChooser(view);
			}
		});
		
		activity.fActiveHighlightPalette.addView(moreView);	
	}

	
	public void clearHighlight(View v){
		presenter.ClearActiveHighlight();
		activity.HideActiveHighlightMenu();
	}
	
	public void showHighlightChooser(View v){
		// Marks the shared chooser dialog for active highlighting before showing it under the tag
		// "HighlightChooser".
		activity.fHighlightChooser.SetIsForActiveHighlighting(true);
		activity.fHighlightChooser.show(activity.getSupportFragmentManager(), "HighlightChooser");

	}
}
