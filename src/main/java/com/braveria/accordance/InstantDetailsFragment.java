/*
 * Shows a non-modal dialog that hosts a child content fragment, which displays a verse and an
 * optional expanded verse, above up to four buttons that drive a two-level choice. onCreateView
 * inflates the layout and configures the window, onViewCreated attaches or reuses the child
 * fragment and passes it the view mode and text, and onResume resets to level zero, sizes the
 * window and labels the buttons. Clicks go through ProcessButtons, which either moves to the
 * second level or reports the choice to the activity, frees the verses with Destroy and dismisses.
 * SetDetails must be called before the view is created for its content to be shown, while
 * UpdateExpandedInfo may arrive later.
 */
package com.braveria.accordance;

import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.braveria.accordance.ui.TPaneContentPresenter;

import ixmeMex.TSingleVerse;

public class InstantDetailsFragment extends DialogFragment 
{
    /**
     * Level-zero choice codes; each is also the index of its label in levelZeroChoiceDescriptions
     * and is stored in miLevelZeroChoice, which is passed to RunInstantDetailsResponse.
     */
    public static final int klevelZeroSearch = 0;
    public static final int klevelZeroAmplify = 1;
    public static final int klevelZeroGo = 2;
    
    /**
     * Second-level codes; button N shows the label at index N-1, and ProcessButtons reports
     * iButtonClicked - 1, so each code equals the sub-choice passed on.
     */
    public static final int klevelSearchKeyNumberDetailsWord = 0;
    public static final int klevelSearchKeyNumberDetailsKeyNumber = 1;
    
    public static final int klevelSearchParsingDetailsLexeme = 0;
    public static final int klevelSearchParsingDetailsInflected = 1;
    public static final int klevelSearchParsingDetailsRoot = 2;
    public static final int klevelSearchParsingDetailsTag = 3;
    
    public static final int klevelAmplifyKeyNumberDetailsWord = 0;
    public static final int klevelAmplifyKeyNumberDetailsKeyNumber = 1;
    public static final int klevelAmplifyKeyNumberDetailsLexeme = 2;
    
    public static final int klevelAmplifyParsingDetailsLexeme = 0;
    public static final int klevelAmplifyParsingDetailsInflected = 1;
    public static final int klevelAmplifyParsingDetailsRoot = 2;
        
	/**
	 * Verse content owned here; Destroy frees both verses when a choice is made.
	 */
	TSingleVerse mSingleVerse;
	TSingleVerse mSingleVerseExpanded;
	
	/**
	 * Chooses the button set: 4 hides all buttons, 0, 2 and 3 offer Search and Amplify, any other
	 * value offers only Go, and only 2 and 3 lead to a second level.
	 */
	public int fDetailsType;
	/**
	 * Must be set before any button click, since ProcessButtons reads the pane number from it.
	 */
	public TPaneContentPresenter fPaneContentPresenter;
	public ImageButton fButtonExpanded;
	ProgressBar fExpandedProgressBar;
	
    View fRootView;
    
    /**
     * Read only in onCreateView, so it must be set before the dialog view is created to pick top
     * or bottom placement.
     */
    public boolean fShowInTop;
    
	Button mButton1, mButton2, mButton3, mButton4;
	/**
	 * Set by SetupButtons at level zero; ProcessButtons checks for 2 to tell that button 1 means
	 * Go.
	 */
	int miButton1Type;	// 0 = normal, 2 = "Go", 
	
	String [] levelZeroChoiceDescriptions = {"Search", "Amplify", "Go"};
	String [] levelSearchKeyNumberDetailsType = {"Word", "Key number"};
	String [] levelSearchParsingDetailsType = {"Lexeme", "Inflected", "Root", "Tag"};
	String [] levelAmplifyKeyNumberDetailsType = {"Word", "Key number", "Lexeme"};
	String [] levelAmplifyParsingDetailsType = {"Lexeme", "Inflected", "Root"};

	/**
	 * 0 while showing the first choice, 1 once a second-level set is shown; onResume resets it to
	 * 0.
	 */
	int miLevel;
	int miLevelZeroChoice;

    /**
     * 0 or 1; toggled by the expand button and forced to 1 by SetupContentFragment when
     * fDetailsType is 0 and an expanded verse exists.
     */
    short fViewMode;
    InstantDetailsContentFragment mInstantDetailsContentFragment;
    
	public InstantDetailsFragment()
	{
		super();
    }

	@Override 
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
        fViewMode = (short) 0;
        setStyle(STYLE_NORMAL, R.style.InstantDetailsTheme);	// so dialog has it's own style
	}
	
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
	    // A view kept from an earlier creation may still be attached to its old parent, so it is
	    // detached before the reference is replaced.
	    if (fRootView != null)
	    { 	// detach the previously inflated view from its old parent
            ViewGroup myViewGroupParent = (!(fRootView.getParent() instanceof ViewGroup)) ? null : (ViewGroup)fRootView.getParent();
            if (myViewGroupParent != null)
                myViewGroupParent.removeView(fRootView);
        }
        
        fRootView = inflater.inflate(R.layout.instant_details_fragment, container, false);
        
        fButtonExpanded = (ImageButton) ((!(fRootView.findViewById(R.id.instant_details_expand_button) instanceof ImageButton)) ? null : fRootView.findViewById(R.id.instant_details_expand_button));
    	// Each tap flips the mode and makes the content fragment redraw in the new mode.
    	fButtonExpanded.setOnClickListener(v -> 
    	{
			// toggle between view mode 0 and 1
			if (fViewMode != 1)
		    	fViewMode = (short) 1;
		    else
		    	fViewMode = (short) 0;

        	mInstantDetailsContentFragment.SetViewMode((short) fViewMode);
			mInstantDetailsContentFragment.InvalidateAfterViewChange();
        });
		    	
        fExpandedProgressBar = (ProgressBar) ((!(fRootView.findViewById(R.id.instant_details_expand_progress) instanceof ProgressBar)) ? null : fRootView.findViewById(R.id.instant_details_expand_progress));
        // Tints the expand icon and the spinner with the theme accent; mutate keeps the tint from
        // reaching other users of the same drawable.
        PorterDuffColorFilter colorFilterPrimary = new PorterDuffColorFilter(com.braveria.accordance.__Global.GetThemeAttrColor(AccordanceApp.GetUIContext(), R.attr.themeAccentColor), PorterDuff.Mode.SRC_ATOP);
        fButtonExpanded.getDrawable().mutate().setColorFilter(colorFilterPrimary);
        fExpandedProgressBar.getIndeterminateDrawable().mutate().setColorFilter(colorFilterPrimary);
        // The expand button is only offered once an expanded verse has been supplied.
        if (fButtonExpanded != null)
        {
        	if (mSingleVerseExpanded == null)
	    		fButtonExpanded.setVisibility(View.GONE);
	    	else
	    		fButtonExpanded.setVisibility(View.VISIBLE);
        }
        
        mButton1 = (Button) ((!(fRootView.findViewById(R.id.instantDetailsButton1) instanceof Button)) ? null : fRootView.findViewById(R.id.instantDetailsButton1));
    	mButton1.setOnClickListener(v -> ProcessButtons(1));

        mButton2 = (Button) ((!(fRootView.findViewById(R.id.instantDetailsButton2) instanceof Button)) ? null : fRootView.findViewById(R.id.instantDetailsButton2));
    	mButton2.setOnClickListener(v -> ProcessButtons(2));

        mButton3 = (Button) ((!(fRootView.findViewById(R.id.instantDetailsButton3) instanceof Button)) ? null : fRootView.findViewById(R.id.instantDetailsButton3));
    	mButton3.setOnClickListener(v -> ProcessButtons(3));

        mButton4 = (Button) ((!(fRootView.findViewById(R.id.instantDetailsButton4) instanceof Button)) ? null : fRootView.findViewById(R.id.instantDetailsButton4));
    	mButton4.setOnClickListener(v -> ProcessButtons(4));

		// Android requires requestFeature before the window's content is set, which the dialog
		// does after this method returns.
		Window theWindow = getDialog().getWindow();
		theWindow.requestFeature(Window.FEATURE_NO_TITLE);
		WindowManager.LayoutParams theParams = theWindow.getAttributes();
        if (fShowInTop)
    		theParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        else
    		theParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
		theWindow.setAttributes(theParams);

		// The dialog follows the host activity's immersive mode.
		if (aldaLia.__Global.IsImmersiveView(getActivity().getWindow()))
			aldaLia.__Global.SetImmersiveView(theWindow, true);
		// Not-touch-modal lets touches outside the dialog reach the activity beneath, and
		// watch-outside-touch still reports them to the dialog.
		theWindow.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
		theWindow.setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH, WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
		theWindow.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);		// no dimming
				
        return fRootView;
    }
    

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) 
   {
      super.onViewCreated(view, savedInstanceState);
      
      SetupContentFragment();

      // A global flag means expanded details are still being fetched: show the spinner instead of
      // the expand button and clear the flag so later dialogs start normally; UpdateExpandedInfo
      // hides the spinner when data arrives.
      if (aldaLia.__Global.gIsGettingExpandedInstantDetails)
      {
    	fButtonExpanded.setVisibility(View.GONE);
    	fExpandedProgressBar.setVisibility(View.VISIBLE);
    	aldaLia.__Global.gIsGettingExpandedInstantDetails = false;
      }
   }
   	
    @Override
    public void onResume() 
    {
    	super.onResume();
    	
    	// Every resume restarts at the first choice.
    	miLevel = 0;
		SetupWindow();
    	SetupButtons();
    }
    
    @Override
    public void onDismiss (DialogInterface dialog)
    {
    	super.onDismiss(dialog);
    }
    
    @Override 
    public void onPause()
    {
      super.onPause();
		// The dialog is dismissed whenever the host pauses, so it never survives going to the
		// background.
		dismiss();
    }
	
   public void SetupContentFragment()
   {
      FragmentTransaction myFragmentTransaction;
      FragmentManager myFragmentManager = getChildFragmentManager();
      // Reuses an existing child by tag so a recreated dialog does not add a second content
      // fragment.
      Fragment fragment = myFragmentManager.findFragmentByTag("InstantDetailsContentFragmentTag");
      mInstantDetailsContentFragment = !(fragment instanceof InstantDetailsContentFragment) ? null : (InstantDetailsContentFragment) fragment;
         
		if (mInstantDetailsContentFragment == null)
		{
			mInstantDetailsContentFragment = new InstantDetailsContentFragment();

			myFragmentTransaction = myFragmentManager.beginTransaction();
			myFragmentTransaction.add(R.id.instantDetailsContentFragmentContainer, mInstantDetailsContentFragment, "InstantDetailsContentFragmentTag");
			myFragmentTransaction.commit();
			// Runs the add immediately so the child is attached before the view mode and text are
			// passed to it below.
			myFragmentManager.executePendingTransactions();
		}
		
    	// Type 0 details with expanded content open directly in expanded mode.
    	if ((fDetailsType == 0) && (mSingleVerseExpanded != null))
            fViewMode = (short) 1;
    		
    	mInstantDetailsContentFragment.SetViewMode((short) fViewMode);
        mInstantDetailsContentFragment.SetTText(mSingleVerse, mSingleVerseExpanded);
   }

	/**
	 * Leaves any expanded verse already set unchanged.
	 */
	public void SetDetails(TSingleVerse mySingleVerse)
	{
		mSingleVerse = mySingleVerse;
	}
	
	public void SetDetails(TSingleVerse mySingleVerse, TSingleVerse mySingleVerseExpanded)
	{
		mSingleVerse = mySingleVerse;
		mSingleVerseExpanded = mySingleVerseExpanded;
		if (fButtonExpanded != null)
		{
        	if (mSingleVerseExpanded == null)
	    		fButtonExpanded.setVisibility(View.GONE);
	    	else
	    		fButtonExpanded.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * If the content fragment does not exist yet, the verse is only stored and
	 * SetupContentFragment passes it on later. With a non-null verse, the spinner is hidden, and
	 * the expand button is shown only when the verse has characters.
	 */
	public void UpdateExpandedInfo(TSingleVerse theExpandedInfo)
	{
		mSingleVerseExpanded = theExpandedInfo;
		if (mInstantDetailsContentFragment != null)
		{
	        mInstantDetailsContentFragment.SetTText(mSingleVerse, mSingleVerseExpanded);
			if (fButtonExpanded != null)
			{
	        	if (mSingleVerseExpanded == null)
		    		fButtonExpanded.setVisibility(View.GONE);
		    	else
		    	{
		    		fExpandedProgressBar.setVisibility(View.GONE);
		    		if (((mSingleVerseExpanded.fTheChars != null) && (mSingleVerseExpanded.fTheChars.size() > 0)))
		    		   	fButtonExpanded.setVisibility(View.VISIBLE);
		    	}
			}
		}	
	}
	
	/**
	 * Height is 3/10 of the display on screens at least 600dp wide, otherwise 2/5; e.g. 2000 px
	 * high gives 800 px on a phone, and 1600 px gives 480 px on a tablet. Width is 2/3 in
	 * landscape, e.g. 2400 px gives 1600 px, and full width in portrait.
	 */
	void SetupWindow()
	{
		Configuration theConfig;
	    DisplayMetrics theMetrics;
	    int theWindowHeight, theWindowWidth;
	      
		theConfig = getResources().getConfiguration();
		theMetrics = new DisplayMetrics();
	    getActivity().getWindowManager().getDefaultDisplay().getMetrics(theMetrics);
			
		Window theWindow = getDialog().getWindow();

		boolean isLandscape = (theConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
		if (theConfig.smallestScreenWidthDp >= 600)
			theWindowHeight = theMetrics.heightPixels * 3 / 10;
		else
			theWindowHeight = theMetrics.heightPixels * 2 / 5;

		theWindowWidth = isLandscape? theMetrics.widthPixels * 2 / 3 : ViewGroup.LayoutParams.MATCH_PARENT;
		theWindow.setLayout(theWindowWidth, theWindowHeight);	
	}
	
	/**
	 * Sets label and visibility of the four buttons from miLevel, miLevelZeroChoice and
	 * fDetailsType.
	 */
	void SetupButtons()
	{
		if (miLevel == klevelZeroSearch)
		{
	    	switch (fDetailsType)
	    	{
 	    	case 4:
				mButton1.setVisibility(View.GONE);
				mButton2.setVisibility(View.GONE);
				mButton3.setVisibility(View.GONE);
				mButton4.setVisibility(View.GONE);
	    		break;
	    	case 0:
	    	case 2:
	    	case 3:
	    		miButton1Type = 0;
				mButton1.setText(levelZeroChoiceDescriptions[klevelZeroSearch]);
				mButton1.setVisibility(View.VISIBLE);
				mButton2.setText(levelZeroChoiceDescriptions[klevelZeroAmplify]);
				mButton2.setVisibility(View.VISIBLE);
	    		mButton3.setVisibility(View.GONE);
				mButton4.setVisibility(View.GONE);
	    		break;
	    	default:
	    		miButton1Type = 2;
				mButton1.setText(levelZeroChoiceDescriptions[klevelZeroGo]);
				mButton1.setVisibility(View.VISIBLE);
	    		mButton2.setVisibility(View.GONE);
	    		mButton3.setVisibility(View.GONE);
				mButton4.setVisibility(View.GONE);
	    		break;
	    	}
		}
		else if (miLevelZeroChoice == klevelZeroSearch)
		{
	    	switch (fDetailsType)
	    	{
 	    	case 2:	// key number details
				mButton1.setText(levelSearchKeyNumberDetailsType[klevelSearchKeyNumberDetailsWord]);
				mButton1.setVisibility(View.VISIBLE);
				mButton2.setText(levelSearchKeyNumberDetailsType[klevelSearchKeyNumberDetailsKeyNumber]);
				mButton2.setVisibility(View.VISIBLE);
				mButton3.setVisibility(View.GONE);
				mButton4.setVisibility(View.GONE);
	    		break;
	    	case 3:	// parsing details
				mButton1.setText(levelSearchParsingDetailsType[klevelSearchParsingDetailsLexeme]);
				mButton1.setVisibility(View.VISIBLE);
				mButton2.setText(levelSearchParsingDetailsType[klevelSearchParsingDetailsInflected]);
				mButton2.setVisibility(View.VISIBLE);
				mButton3.setText(levelSearchParsingDetailsType[klevelSearchParsingDetailsRoot]);
				mButton3.setVisibility(View.VISIBLE);
				mButton4.setText(levelSearchParsingDetailsType[klevelSearchParsingDetailsTag]);
				mButton4.setVisibility(View.VISIBLE);
	    		break;
	    	}
		}
		else
		{
	    	switch (fDetailsType)
	    	{
 	    	case 2:	// key number details
				mButton1.setText(levelAmplifyKeyNumberDetailsType[klevelAmplifyKeyNumberDetailsWord]);
				mButton1.setVisibility(View.VISIBLE);
				mButton2.setText(levelAmplifyKeyNumberDetailsType[klevelAmplifyKeyNumberDetailsKeyNumber]);
				mButton2.setVisibility(View.VISIBLE);
				mButton3.setText(levelAmplifyKeyNumberDetailsType[klevelAmplifyKeyNumberDetailsLexeme]);
				mButton3.setVisibility(View.VISIBLE);
				mButton4.setVisibility(View.GONE);
	    		break;
	    	case 3:	// parsing details
				mButton1.setText(levelAmplifyParsingDetailsType[klevelAmplifyParsingDetailsLexeme]);
				mButton1.setVisibility(View.VISIBLE);
				mButton2.setText(levelAmplifyParsingDetailsType[klevelAmplifyParsingDetailsInflected]);
				mButton2.setVisibility(View.VISIBLE);
				mButton3.setText(levelAmplifyParsingDetailsType[klevelAmplifyParsingDetailsRoot]);
				mButton3.setVisibility(View.VISIBLE);
				mButton4.setVisibility(View.GONE);
	    		break;
	    	}
		}
	}
	
	/**
	 * Example: with type 2 at level zero, button 2 sets the choice to Amplify and shows Word, Key
	 * number and Lexeme; then button 3 reports choice 1 with sub-choice 2. Without a second level,
	 * -1 is reported as the sub-choice.
	 */
	void ProcessButtons(int iButtonClicked)
	{
		if (miLevel == klevelZeroSearch)
		{
			boolean fMakeTransition = (iButtonClicked == 1) && (miButton1Type == 2);
			if (fMakeTransition)
				miLevelZeroChoice = klevelZeroGo;
			else
			{
				if (iButtonClicked == 1)
					miLevelZeroChoice = klevelZeroSearch;
				else
					miLevelZeroChoice = klevelZeroAmplify;
			}			
			// The variable is reused: it now means a second level exists for this details type.
			fMakeTransition = ((fDetailsType == 2) || (fDetailsType == 3));
			if (fMakeTransition)
			{
				miLevel = 1;
				SetupButtons();
			}
			else
			{
				AccordanceApp.GetAccordActivity().RunInstantDetailsResponse(fPaneContentPresenter.GetPaneNum(), miLevelZeroChoice, -1, fDetailsType);
   	   			// The verses are freed before dismissal, since the response has already been sent.
   	   			Destroy();
    	 	
				dismiss();
			}
		}
		else
		{
			AccordanceApp.GetAccordActivity().RunInstantDetailsResponse(fPaneContentPresenter.GetPaneNum(), miLevelZeroChoice, iButtonClicked - 1, fDetailsType);
 	   		Destroy();
			
			dismiss();
		}
	}
	
	/**
	 * Nulls each verse after freeing it so a repeated call frees nothing twice, then passes the
	 * call on to the content fragment.
	 */
	public void Destroy()
	{
		if (mSingleVerse != null)
			mSingleVerse.Free();
		if (mSingleVerseExpanded != null)
			mSingleVerseExpanded.Free();
		mSingleVerse = null;
		mSingleVerseExpanded = null;
		if (mInstantDetailsContentFragment != null)
			mInstantDetailsContentFragment.Destroy();
	}
	
}
