/*
 * Builds preview buttons for the pre-chooser and handles taps on them. A tap finds the global
 * style index whose absStyleNum matches the button's style, stores it as fLastHiliteStyle1 and
 * refreshes the activity's active-highlight button. It then hides the pre-chooser, even if no
 * style matched.
 */
package com.braveria.accordance;

import com.braveria.accordance.ActiveHighlightButton;

import android.view.View;
import android.widget.LinearLayout;

import p030Settings.THiliteStyle;

import static zalraRel.__Global.gHiliteInfo;

final class AccordActivity$89 {
	public AccordActivity activity;
	public int previewHeight;
	public int j;	//style selection
	
	
	ActiveHighlightButton createActiveHighlightButton(THiliteStyle style){
	    ActiveHighlightButton button = new ActiveHighlightButton(activity);
	    button.SetHighlightStyle(style);
	    button.SetHasGlow(false);
		// Buttons are previewHeight squares, so previewHeight must be set before any button is
		// made.
		button.setLayoutParams(new LinearLayout.LayoutParams(previewHeight, previewHeight));
		button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				onPreChooserClick(view);
			}
		});
		
	    return button;
	}
	
	public void onPreChooserClick(View target){
	    int n = gHiliteInfo.fNumStyles;
	    for (j = 1; j <= n; j++) {
	        if (gHiliteInfo.fTheStyles.GetObject(j).absStyleNum ==
	                ((ActiveHighlightButton) target).GetHighlightStyle().absStyleNum
	        ) {
	           // Stores the 1-based index of the style, not its absStyleNum, narrowed to a short.
	           gHiliteInfo.fLastHiliteStyle1 = (short) j;
	            activity.UpdateActiveHighlightButton();
	            break;
            }
        }
	    
	    activity.HideActiveHighlightPreChooser();
    }		
}
