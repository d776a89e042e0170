/*
 * Handles a tap on a palette button. It scans the global styles from index 1 for the one whose
 * absStyleNum matches the tapped button's style and passes that index to the menu's presenter;
 * with no match nothing changes.
 */
package com.braveria.accordance;

import com.braveria.accordance.ActiveHighlightButton;

import android.view.View;

import static zalraRel.__Global.gHiliteInfo;

final class AccordActivity$84 {
	
	public AccordActivity$83 menu;
	public int styleNum;
	
	public void onPreviewClick(View view){
	    int n = gHiliteInfo.fNumStyles;
	    for (styleNum = 1; styleNum <= n; styleNum++) {
			if (gHiliteInfo.fTheStyles.GetObject(styleNum).absStyleNum ==
					((ActiveHighlightButton) view).GetHighlightStyle().absStyleNum
			) {
	            menu.presenter.ModifyActiveHighlight(styleNum);
	            break;
            }
        }
	}
}
