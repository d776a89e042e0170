/*
 * Runs a bottom sheet of details with up to four buttons below it. The constructor sizes the sheet
 * from the display, hides it and routes the sheet's state and slide callbacks here. BindViews must
 * run before Show or any drag, since those paths use the bound buttons, drag handle and shadow.
 * Show loads the details, sizes the sheet, builds the buttons and collapses it. A button click
 * either moves a two-step menu forward (types 2 and 3) or sends a response to the activity and
 * hides the sheet.
 */
package com.braveria.accordance;

import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import lanroRo.__Global;
import ixmeMex.TSingleVerse;

public class InstantDetails {
    AccordActivity fActivity;
    BottomSheetBehavior fSheetBehavior;
    TSingleVerse fDetails;
    TSingleVerse fExpandedDetails;
    InstantDetailsView fIdView;
	RelativeLayout fBtnRow; // Contains all the buttons at the bottom of the sheet
	Button fBtn1;
	Button fBtn2;
	Button fBtn3;
	Button fBtn4;
	View fDragHandle;
	View fTopShadow;
    /**
     * Tallest peek height in pixels, two fifths of the display height.
     */
    int fMaxHeight;
    int fPaneNum;
    int fDetailsType;
    /**
     * Step of the two-step menu: 0 is the first menu; 1 or 2 follow a click on button 1 or on
     * another button.
     */
    int fCurResponse;

    /**
     * Slide offset from the previous onBottomSheetSlide call, used to tell whether the sheet is
     * moving up.
     */
    float fSlideOffset;
	
	public InstantDetails(AccordActivity theActivity, InstantDetailsView theIdView, BottomSheetBehavior theSheetBehavior)
	{
		fActivity = theActivity;
        fIdView = theIdView; // The instant details view

        fSheetBehavior = theSheetBehavior;
		
	    // The height of the actual display area
	    DisplayMetrics theDisplayMetrics = new DisplayMetrics();
	    fActivity.getWindowManager().getDefaultDisplay().getMetrics(theDisplayMetrics);
        // Multiplying before dividing keeps integer precision; a 1999 px display gives 3998 / 5 =
        // 799.
        fMaxHeight = 2 * theDisplayMetrics.heightPixels / 5;
        fSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        fSheetBehavior.setHideable(true);

        // Both callbacks use views set by BindViews.
        fSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {

            @Override
            public void onStateChanged(@NonNull View view, int i) {
                onBottomSheetStateChanged(view, i);
            }

            @Override
            public void onSlide(@NonNull View view, float v) {
                onBottomSheetSlide(view, v);
            }

        });
	}

    // state can be:
    //     BottomSheetBehavior.STATE_COLLAPSED
    //     BottomSheetBehavior.STATE_DRAGGING
    //     BottomSheetBehavior.STATE_EXPANDED
    //     BottomSheetBehavior.STATE_HIDDEN
	void onBottomSheetStateChanged(@NonNull View bottomSheet, int newState) {
        switch (newState) {
            case BottomSheetBehavior.STATE_EXPANDED:
                fTopShadow.setVisibility(View.GONE);
                fDragHandle.animate().setDuration(50).alpha(0);
                break;

            case BottomSheetBehavior.STATE_DRAGGING:
                fDragHandle.animate().setDuration(100).alpha(1);

                // If the details view is scrolled away from its top, the drag is cancelled by
                // forcing the sheet back to expanded, and the shadow stays hidden.
                if (fIdView.IsScrollAtTop())
                    fTopShadow.setVisibility(View.VISIBLE);
                else
                {
                    fSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    fTopShadow.setVisibility(View.GONE);
                }

                break;

            case BottomSheetBehavior.STATE_HIDDEN:
                // Hiding by swipe or by Hide also removes the button row.
                fBtnRow.setVisibility(View.GONE);
                break;

        }
	}

    // Hide the top shadow while the sheet settles upward near the top
    void onBottomSheetSlide(@NonNull View bottomSheet, float slideOffset)
    {
        boolean isShadowVisible = true;

        // All three conditions must hold: settling, past 0.8, and higher than the previous offset.
        // 0.85 after 0.82 hides the shadow; 0.85 after 0.9 does not. This method never makes the
        // shadow visible.
        if (fSheetBehavior.getState() == BottomSheetBehavior.STATE_SETTLING
                && slideOffset > 0.8
                && slideOffset > fSlideOffset)
            isShadowVisible = false;

        if (!isShadowVisible)
            fTopShadow.setVisibility(View.GONE);

        // Stored on every call so the next call can compare against it.
        fSlideOffset = slideOffset;
    }

    public void BindViews(RelativeLayout btnRow, Button btn1, Button btn2, Button btn3, Button btn4, View dragHandle, View topShadow)
    {
        fBtnRow = btnRow;
        fBtn1 = btn1;
        fBtn2 = btn2;
        fBtn3 = btn3;
        fBtn4 = btn4;
        fDragHandle = dragHandle;
        fTopShadow = topShadow;

        // Each listener passes its button's 1-based number to OnButtonClick.
        fBtn1.setOnClickListener(new View.OnClickListener() { public void onClick(View v) { onButton1Click(v); } });
        fBtn2.setOnClickListener(new View.OnClickListener() { public void onClick(View v) { onButton2Click(v); } });
        fBtn3.setOnClickListener(new View.OnClickListener() { public void onClick(View v) { onButton3Click(v); } });
        fBtn4.setOnClickListener(new View.OnClickListener() { public void onClick(View v) { onButton4Click(v); } });
    }

    void onButton1Click(View v)
    {
        OnButtonClick(1);
    }

    void onButton2Click(View v)
    {
        OnButtonClick(2);
    }

    void onButton3Click(View v)
    {
        OnButtonClick(3);
    }

    void onButton4Click(View v)
    {
        OnButtonClick(4);
    }

	public void SetDetails(TSingleVerse theDetails)
	{
	    fDetails = theDetails;
	    fIdView.SetTText(theDetails);
	    
	    // The height is recalculated from the content after the new text is set.
	    SetHeight(fIdView.GetContentHeight());
	}

	public void SetExpandedDetails(TSingleVerse theExpandedDetails)
	{
        fExpandedDetails = theExpandedDetails;
        // The expanded text is shown together with the details already stored.
        fIdView.SetTText(fDetails, theExpandedDetails);

        SetHeight(fIdView.GetContentHeight());
	}
	
	public void Clear()
	{	  
		fDetails = null;
        fExpandedDetails = null;
        if (fIdView != null)
            fIdView.Clear();
	}
	
	/**
	 * SetDetails sets the peek height before the sheet collapses. Resetting fCurResponse makes
	 * types 2 and 3 open on their first menu.
	 */
	public void Show(int thePaneNum, int theDetailsType, TSingleVerse theDetails) 
	{	
		fPaneNum = thePaneNum;
		fDetailsType = theDetailsType;

        // This triggers recalc of height as well.
        SetDetails(theDetails);

        fCurResponse = 0;
        SetupButtons();

        fBtnRow.setVisibility(View.VISIBLE);

        fSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
	}
	
	public void Hide()
	{
        fSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        fBtnRow.setVisibility(View.GONE);
	}

	public boolean IsVisible()
	{
        // Collapsed, expanded, dragging and settling all count as visible.
        return (fSheetBehavior.getState() != BottomSheetBehavior.STATE_HIDDEN);
	}
	
	public void SetHeight(int theContentHeight_px) 
	{
        // The padding is 70 dp, and the minimum height is 80 dp more, 150 dp in all.
        int thePadding_px = __Global.DpToPx(20) +   // padding to lower edge of drag handle (to line)
                            __Global.DpToPx(50);    // dragging handle
        int theMinHeight_px = __Global.DpToPx(80) + thePadding_px;

        // At a density of 2, with a max of 800 px, 300 px of content gives 300 + 140 = 440. That
        // is above the 300 px minimum, so the height is 440. 900 px of content gives 1040, which
        // is capped at 800.
        int theNewHeight_px = theContentHeight_px + thePadding_px;
        int theContentViewHeight_px = theNewHeight_px;
		
		if (theNewHeight_px > fMaxHeight)
		    theNewHeight_px = fMaxHeight;

		if (theNewHeight_px == 0)
		    theNewHeight_px = fMaxHeight;
		
		// Don't let it collapse so low that the buttons are cut off
		if (theNewHeight_px < theMinHeight_px)
		    theNewHeight_px = theMinHeight_px;
		
		if (fSheetBehavior != null)
		{
            // When growing a visible sheet, hide it and show it again at the new height
            boolean dropToHidden = fSheetBehavior.getPeekHeight() > 0 &&
                                   fSheetBehavior.getPeekHeight() < theNewHeight_px;
            if (dropToHidden)
                fSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);

            fSheetBehavior.setPeekHeight(theNewHeight_px);

            if (dropToHidden)
                fSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
		}
		
		// If some details can be scrolled below the slider, allow scrolling
		if (theContentViewHeight_px < fMaxHeight)
        {
            if (fIdView != null)
                fIdView.fIsScrollAllowed = false;
        }
		else
		{
		    if (fIdView != null)
                fIdView.fIsScrollAllowed = true;
		}

		fDragHandle.setVisibility(View.VISIBLE);
	}
    
	static void showButton(Button btn, String label)
	{
	    btn.setText(label);
	    btn.setVisibility(Button.VISIBLE);
    }

    /**
     * All four buttons are hidden first, then labelled by details type and menu step. Types 1, 5
     * and higher get the single default button.
     */
    public void SetupButtons()
	 {
	     fBtn1.setVisibility(View.GONE);
	     fBtn2.setVisibility(View.GONE);
	     fBtn3.setVisibility(View.GONE);
	     fBtn4.setVisibility(View.GONE);
	     
	     switch (fDetailsType)
	     {
	     case 0:
	         showButton(fBtn1, "Search");
	         showButton(fBtn2, "Amplify");
	         break;
	     case 2:
			 switch (fCurResponse)
			 {
				 case 0:
                     showButton(fBtn1, "Search");
                     showButton(fBtn2, "Amplify");
			         break;
				 case 1:
                     showButton(fBtn1, "Word");
                     showButton(fBtn2,"Key Number");
			         break;
				 case 2:
                     showButton(fBtn1, "Word");
                     showButton(fBtn2,"Key Number");
                     showButton(fBtn3, "Lexeme");
			         break;
			 }
			 break;
	     case 3:
	         switch (fCurResponse)
			 {
                 case 0:
                     showButton(fBtn1, "Search");
                     showButton(fBtn2,"Amplify");
                     break;
                 case 1:
                     showButton(fBtn1, "Lexeme");
                     showButton(fBtn2,"Inflected");
                     showButton(fBtn3, "Root");
                     showButton(fBtn4,"Tagged");
                     break;
                 case 2:
                     showButton(fBtn1, "Lexeme");
                     showButton(fBtn2,"Inflected");
                     showButton(fBtn3, "Root");
                     break;
			 }
		        break;
	     case 4:
	         // no buttons
	         break;
	     default:
	         showButton(fBtn1, "Go");
	         break;
	     }
	 }
	

	
	/**
	 * Response type 0 is search, 1 is amplify and 2 is used by types 5 to 7. theAmplify stays -1
	 * unless a second-step button picks an index.
	 */
	public void OnButtonClick(int thePickedButton)
	 {
	     boolean doResponse = false;
	     int theResponseType = 0;  // search
	     int theAmplify = -1;  // don't amplify
	     switch (fDetailsType)
	     {
	         case 0:
	             // For type 0, button 1 searches and any other button amplifies.
	             doResponse = true;
	             if (thePickedButton == 1)
	                 theResponseType = 0;  // search
	             else
	                 theResponseType = 1;  // amplify
	             break;
	         case 2:
	         case 3:
	             switch (fCurResponse)
	             {
	                 case 0:
	                     // Nothing is sent on the first step, and the fall-through to SetupButtons
	                     // shows the next menu. For type 3, button 2 gives step 2 (Lexeme,
	                     // Inflected, Root). Button 3 there then sends response type 1 with
	                     // amplify index 2.
	                     fCurResponse = ((thePickedButton == 1) ? 1 : 2);
	                     break;
	                 default:
	                     doResponse = true;
	                     theResponseType = ((fCurResponse == 1) ? 0 : 1);
	                     theAmplify = thePickedButton - 1;
	                     break;
	             }
	             break;
	         case 5:
	         case 6:
	         case 7:
	             theResponseType = 2;
	             doResponse = true;
	             break;
	         default:
	             theResponseType = 0;
	             doResponse = true;
	             break;
	     }
	     
	     if (doResponse)
	     {
              // Pane, response, amplify index and details type go to the activity reached through
              // AccordanceApp, then the sheet hides.
              AccordanceApp.GetAccordActivity().RunInstantDetailsResponse(fPaneNum, theResponseType, theAmplify, fDetailsType);
              Hide();
	     }
	     else
	         SetupButtons();
	 }

}
