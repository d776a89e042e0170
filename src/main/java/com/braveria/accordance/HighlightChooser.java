/*
 * A full-screen dialog lets the user pick a highlight style or symbol from a grid and reports the
 * choice through a HighlightChooserCallback. The constructor starts background builders for the
 * styles and symbols adapters before any view exists. Until onCreateView binds the grid,
 * SetAdapter only stores an adapter; the Setup methods then attach whichever adapter is ready or
 * show the progress bar. SetIsForActiveHighlighting must be called before onCreateView, which
 * reads the flag once to choose between the full layout (category toggle, default-page star,
 * recents grid) and a styles-only layout.
 */
package com.braveria.accordance;

import com.braveria.accordance.DualButton;
import com.braveria.accordance.DualButtonSelectionListener;
import com.braveria.accordance.FullscreenDialog;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class HighlightChooser extends FullscreenDialog{
	TextView fBtnShowHideRecents;
	TextView fBtnClearRecents;
	GridView fGridView;
	GridView fRecentsGridView;
	RelativeLayout fRecentsHeader;
	View fRecentsDivider;
	ProgressBar fProgressBar;
	ImageButton fBtnDefaultPage;
	DualButton fBtnToggleCategory;
	/**
	 * 1 shows styles and 2 shows symbols. It is set from the saved default page in the constructor
	 * and again in SetupForStandardHighlighting, and the grid's item clicks read it to decide how
	 * to interpret an item id.
	 */
	short fCurrentCategory;
	boolean fIsForActiveHighlighting;
	BaseAdapter fAdapter;//This is set to fStylesAdapter, fSymbolsAdapter or null
	public HighlightStylesAdapter fStylesAdapter;
	public HighlightSymbolsAdapter fSymbolsAdapter;
	/**
	 * Replaced with a new instance each time SetRecentsAdapter runs.
	 */
	public HighlightRecentsAdapter fRecentsAdapter;
	AsyncHighlightStylesAdapterBuilder fAsyncStylesAdapterBuilder;
	AsyncHighlightSymbolsAdapterBuilder fAsyncSymbolsAdapterBuilder;
	HighlightChooserCallback fCallback;
	
	public HighlightChooser(){
		// Uses the object returned by AccordanceApp.GetAccordActivity() as the callback.
		this(AccordanceApp.GetAccordActivity());
	}
	
	public HighlightChooser(HighlightChooserCallback callback){
		super();
		// A saved value of 0 opens on styles; any other value opens on symbols.
		int defaultPage = AccordanceApp.GetSettingsManager().GetPreference("HighlightsDefaultPage", 0);

		//Category 1 is styles, category 2 is symbols
		if(defaultPage == 0)
			fCurrentCategory = (short) 1;
		else
			fCurrentCategory = (short) 2;
		fCallback = callback;
		
		//Build both adapters in the background
		fAdapter = null;
		fAsyncStylesAdapterBuilder = new AsyncHighlightStylesAdapterBuilder(this);
		// Both builders run together on the shared thread pool, not the serial executor. The
		// boolean tells each builder whether its adapter belongs to the category shown first.
		fAsyncStylesAdapterBuilder.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, fCurrentCategory == 1);
		fAsyncSymbolsAdapterBuilder = new AsyncHighlightSymbolsAdapterBuilder(this);
		fAsyncSymbolsAdapterBuilder.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, fCurrentCategory == 2);
	}
	
	 @Override
	 public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflate the layout
	    View rootView =
	        inflater.inflate(R.layout.highlight_chooser, container, false);

	    //Find views
	    View thisView = (View)rootView.findViewById(R.id.tvHighlightChooserTitle);
	    // Each lookup keeps the view only if it has the expected type, and stores null otherwise.
	    TextView textView = (thisView instanceof TextView) ? (TextView)thisView : null;
	    thisView = (View)rootView.findViewById(R.id.highlightsToggleCategory);
	    fBtnToggleCategory = (thisView instanceof DualButton) ? (DualButton)thisView : null;
	    thisView = (View)rootView.findViewById(R.id.highlight_chooser_gridview);
	    fGridView = (thisView instanceof GridView) ? (GridView)thisView : null;
	    thisView = (View)rootView.findViewById(R.id.highlight_chooser_progress);
	    fProgressBar = (thisView instanceof ProgressBar) ? (ProgressBar)thisView : null;
	    thisView = (View)rootView.findViewById(R.id.btnDefaultPage);
	    fBtnDefaultPage = (thisView instanceof ImageButton) ? (ImageButton)thisView : null;
	    thisView = (View)rootView.findViewById(R.id.highlight_chooser_recents_gridview);
	    fRecentsGridView = (thisView instanceof GridView) ? (GridView)thisView : null;
	    thisView = (View)rootView.findViewById(R.id.highlight_chooser_recents_header_container);
	    fRecentsHeader = (thisView instanceof RelativeLayout) ? (RelativeLayout) thisView : null;
	    fRecentsDivider = (View)rootView.findViewById(R.id.recentsDividerBar);
	    thisView = (View)rootView.findViewById(R.id.highlight_chooser_clear_recents);
	    fBtnClearRecents = (thisView instanceof TextView) ? (TextView) thisView : null;
	    thisView = (View)rootView.findViewById(R.id.highlight_chooser_show_hide_recents);
	    fBtnShowHideRecents = (thisView instanceof TextView) ? (TextView) thisView : null;
	    thisView = (View)rootView.findViewById(R.id.close_highlight_chooser);
	    ImageView btnClose = (thisView instanceof ImageView) ? (ImageView)thisView : null;
	    
	    //Set the title
	    String bookName = zalraRel.__Global.gHiliteInfo.fTheFile.fFileName.replace(".hlt", "");
	    // The title shows the global highlight file's name without its .hlt extension, so
	    // Notes.hlt reads as Notes.
	    textView.setText(bookName);
	    
	    //Customize the view depending on whether we're choosing for standard or active highlighting
	    if(fIsForActiveHighlighting)
	    	SetupForActiveHighlighting();
	    else
	    	SetupForStandardHighlighting();
	    
	    //Add click listeners
	    fGridView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
	    	@Override
	        public final void onItemClick(AdapterView<?> parent, View v, int position, long id) {
	    		// The dialog is dismissed before the selection is recorded and passed on.
	    		HighlightChooser.this.getDialog().dismiss();
	    		if(fCurrentCategory == 2){
	    			// Symbol ids are negated both for the recents list and for the callback, so
	    			// symbol 7 is stored and reported as -7.
	    			AccordanceApp.GetSettingsManager().AddRecentHighlight((int)-id);//Negative numbers denote symbol IDs
	    			fCallback.onHighlightStyleSelected((short)-id);
	    		}
	    		else{
	    			//Store the absolute style number rather than the index
	    			AccordanceApp.GetSettingsManager().AddRecentHighlight(zalraRel.__Global.gHiliteInfo.fTheStyles.GetObject((int)id).absStyleNum);
	    			// The recents list stores the style's absolute style number, but the callback
	    			// gets the grid's id unchanged as the style index.
	    			fCallback.onHighlightStyleSelected((short)id);
	    		}
	        }
	    });
	    btnClose.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				//Just close the dialog
	    		HighlightChooser.this.getDialog().dismiss();
			}
	    	
	    });
	    
	    //Format any pre-existing gridviews
	    fGridView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener(){
            @Override
            public final void onGlobalLayout() {
            	// Reapplies the grid setup on every layout pass, using the
            	// highlight_chooser_gridview_column_width dimension converted to whole pixels.
            	com.braveria.accordance.__Global.SetupGridViewFromColumnWidth(fGridView, (int)HighlightChooser.this.getResources().getDimension(R.dimen.highlight_chooser_gridview_column_width));
            }
         });
	    fGridView.scrollTo(0, 0);
	    
	    return rootView;
	 }
	
	/**
	 * Wires the category toggle, default-page star, recents grid and their buttons. It then shows
	 * the adapter for the saved default category, or the progress bar while that adapter is still
	 * being built.
	 */
	void SetupForStandardHighlighting(){
		//Set up the DualButton
		fBtnToggleCategory.SetListener(new DualButtonSelectionListener(){
			@Override
			public final void OnItemSelected(int btnNum) {
				if(btnNum == 0){
					// Reselecting the category already shown does nothing.
					if(fCurrentCategory == 1)
						return;
					fCurrentCategory = (short) 1;
					//Update the default page button
					int curDefaultPage = AccordanceApp.GetSettingsManager().GetPreference("HighlightsDefaultPage", 0);
					// The star is filled only when the saved default page (0 for styles) matches
					// the category now shown.
					if(curDefaultPage == 0)
						fBtnDefaultPage.setImageResource(R.drawable.ic_star_filled);
					else
						fBtnDefaultPage.setImageResource(R.drawable.ic_star_empty);
					//If we haven't created the adapter yet, spin up a thread to do so
					if(fStylesAdapter == null){
						// If no styles adapter has arrived yet, a new builder is started on the
						// default serial executor. The grid is hidden behind the progress bar
						// meanwhile.
						fAsyncStylesAdapterBuilder = new AsyncHighlightStylesAdapterBuilder(HighlightChooser.this);
						fAsyncStylesAdapterBuilder.execute(HighlightChooser.this.fCurrentCategory == 1);
						fGridView.setVisibility(View.GONE);
						fProgressBar.setVisibility(View.VISIBLE);
					}
					else{
				    	//Switch the adapter to the styles adapter
				    	SetAdapter(fStylesAdapter);
					}
				}
				else if(btnNum == 1){
					if(fCurrentCategory == 2)
						return;
					fCurrentCategory = (short) 2;
					//Update the default page button
					int curDefaultPage = AccordanceApp.GetSettingsManager().GetPreference("HighlightsDefaultPage", 0);
					// The star test is mirrored here: a saved value of 0 means styles are the
					// default, so the star is empty while symbols are shown.
					if(curDefaultPage == 0)
						fBtnDefaultPage.setImageResource(R.drawable.ic_star_empty);
					else
						fBtnDefaultPage.setImageResource(R.drawable.ic_star_filled);
					//If we haven't created the adapter yet, spin up a thread to do so
					if(fSymbolsAdapter == null){
						fAsyncSymbolsAdapterBuilder = new AsyncHighlightSymbolsAdapterBuilder(HighlightChooser.this);
						fAsyncSymbolsAdapterBuilder.execute(HighlightChooser.this.fCurrentCategory == 2);
						fGridView.setVisibility(View.GONE);
						fProgressBar.setVisibility(View.VISIBLE);
					}
					else{
			    		//Switch the adapter to the symbols adapter
			    		SetAdapter(fSymbolsAdapter);
					}
				}
			}
	    });
		// The category is reset from the saved default each time this runs, so the toggle opens on
		// the default page whatever was shown before.
		int defaultPage = AccordanceApp.GetSettingsManager().GetPreference("HighlightsDefaultPage", 0);
		if(defaultPage == 0)
			fCurrentCategory = (short) 1;
		else
			fCurrentCategory = (short) 2;
		if(fCurrentCategory == 1)
			fBtnToggleCategory.SetSelected(0);
		else
			fBtnToggleCategory.SetSelected(1);
	    
	    //Set up the default-page button
	    fBtnDefaultPage.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				//Set the current shown space as the default
				fBtnDefaultPage.setImageResource(R.drawable.ic_star_filled);
				// Saves 0 when styles are shown and 1 for symbols, the same encoding the
				// constructor reads.
				if(fCurrentCategory == 1)
					AccordanceApp.GetSettingsManager().SetPreference("HighlightsDefaultPage", 0);
				else
					AccordanceApp.GetSettingsManager().SetPreference("HighlightsDefaultPage", 1);
			}
	    });
		
		//If we already have an adapter set up, use it
	    boolean doUseAdapter = false;
	    // Uses an adapter a builder has already delivered for the current category. Otherwise
	    // SetAdapter(null) runs, which makes the grid visible, so the check below switches back to
	    // the progress bar.
	    if(fCurrentCategory == 1 && fStylesAdapter != null)
	    	doUseAdapter = true;
	    if(doUseAdapter)
	    	SetAdapter(fStylesAdapter);
	    else{
	    	if(fCurrentCategory == 2 && fSymbolsAdapter != null)
	    		doUseAdapter = true;
	    	if(doUseAdapter)
	    		SetAdapter(fSymbolsAdapter);
	    	else
	    		SetAdapter(null);
	    }
	    
	    //Show the progress bar if we didn't use a previously-instantiated adapter
	    if(fAdapter == null){
	    	fProgressBar.setVisibility(View.VISIBLE);
			fGridView.setVisibility(View.GONE);
	    }
		
		//Next set up the recents gridview
		fRecentsGridView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
	    	@Override
	        public final void onItemClick(AdapterView<?> parent, View v, int position, long id) {
	    		HighlightChooser.this.getDialog().dismiss();
	    		//Bump this style up the recents list
	    		AccordanceApp.GetSettingsManager().AddRecentHighlight((int)id);
	    		//Hilite IDs are negative and are returned as is. Otherwise, calculate the base-1 index
	    		int theUseIndex = 0;
	    		// A recent entry is either a negative symbol ID, passed on unchanged, or an
	    		// absolute style number, mapped back to its 1-based index by scanning the style
	    		// list. If style 3 has absStyleNum 12, id 12 yields 3. If no style matches, 0 is
	    		// passed.
	    		if(id < 0)
	    			theUseIndex = (int)id;
	    		else{
	    			int numStyles = zalraRel.__Global.gHiliteInfo.fTheStyles.NumObjects();
	    			for(int i = 1; i <= numStyles; i++){
	    				if(zalraRel.__Global.gHiliteInfo.fTheStyles.GetObject(i).absStyleNum == id){
	    					theUseIndex = i;
	    					break;
	    				}
	    			}
	    		}
	    		fCallback.onHighlightStyleSelected((short)theUseIndex);
	        }
		});
			
	    //Set up the recents-reset button
	    fBtnClearRecents.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// Clears the stored list, then rebuilds the adapter so the section's visibility is
				// recomputed from the new contents.
				AccordanceApp.GetSettingsManager().ClearRecentHighlights();
				fRecentsAdapter = null;
				SetRecentsAdapter();
			}
        });
	    
	    //Set up the recents show/hide button
	    fBtnShowHideRecents.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				if(fRecentsGridView.getVisibility() == View.VISIBLE){
					fBtnShowHideRecents.setText("(show)");
					fRecentsGridView.setVisibility(View.GONE);
					// The choice persists under HighlightsShowRecents and is read back the next
					// time this setup runs.
					AccordanceApp.GetSettingsManager().SetPreference("HighlightsShowRecents", false);
				}
				else{
					fBtnShowHideRecents.setText("(hide)");
					fRecentsGridView.setVisibility(View.VISIBLE);
					AccordanceApp.GetSettingsManager().SetPreference("HighlightsShowRecents", true);
				}
			}
        });
	    //Restore the recents gridview visibility to the last manually-set value
	    boolean doShowRecents = AccordanceApp.GetSettingsManager().GetPreference("HighlightsShowRecents", true);
	    if(doShowRecents){
	    	fBtnShowHideRecents.setText("(hide)");
			fRecentsGridView.setVisibility(View.VISIBLE);
	    }
	    else{
	    	fBtnShowHideRecents.setText("(show)");
			fRecentsGridView.setVisibility(View.GONE);
	    }
	    
	    //Set up the recents adapter
	    SetRecentsAdapter();
	    
	    //Format any pre-existing gridviews
	    fRecentsGridView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener(){
            @Override
            public final void onGlobalLayout() {
            	// Same column-width setup as the main grid, applied to the recents grid on every
            	// layout pass.
            	com.braveria.accordance.__Global.SetupGridViewFromColumnWidth(fRecentsGridView, (int)HighlightChooser.this.getResources().getDimension(R.dimen.highlight_chooser_gridview_column_width));
            }
         });
	    fRecentsGridView.scrollTo(0, 0);
	    
		//Make sure the controls are visible; recents follow their contents and the saved show/hide choice
	    fBtnToggleCategory.setVisibility(View.VISIBLE);
	    fBtnDefaultPage.setVisibility(View.VISIBLE);
	    // Relies on SetRecentsAdapter above having created fRecentsAdapter. The grid shows only
	    // when the saved preference allows it and recents exist; the header and divider depend on
	    // emptiness alone.
	    fRecentsGridView.setVisibility(doShowRecents && !fRecentsAdapter.isEmpty() ? View.VISIBLE : View.GONE);
	    fRecentsHeader.setVisibility(fRecentsAdapter.isEmpty() ? View.GONE : View.VISIBLE);
	    fRecentsDivider.setVisibility(fRecentsAdapter.isEmpty() ? View.GONE : View.VISIBLE);
	    fBtnClearRecents.setVisibility(View.VISIBLE);
	    fBtnShowHideRecents.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Fixes the category to styles and hides all category, default-page and recents controls. The
	 * styles adapter is attached only if it already exists.
	 */
	void SetupForActiveHighlighting(){
	    //Set up the gridview
	    fCurrentCategory = (short) 1;
	    if(fStylesAdapter != null)
	    	SetAdapter(fStylesAdapter);
		
	    //Hide the unnecessary elements
	    fBtnToggleCategory.setVisibility(View.GONE);
	    fBtnDefaultPage.setVisibility(View.GONE);
	    fRecentsGridView.setVisibility(View.GONE);
	    fRecentsHeader.setVisibility(View.GONE);
	    fRecentsDivider.setVisibility(View.GONE);
	    fBtnClearRecents.setVisibility(View.GONE);
	    fBtnShowHideRecents.setVisibility(View.GONE);
	}

	@Override
    public void onDestroy() 
    {   
        // Cancels any builder still referenced, allowing interruption; the boolean results are
        // discarded.
        if (fAsyncStylesAdapterBuilder != null)
        	Boolean.valueOf(fAsyncStylesAdapterBuilder.cancel(true));
        if (fAsyncSymbolsAdapterBuilder != null)
        	Boolean.valueOf(fAsyncSymbolsAdapterBuilder.cancel(true));
        
        fAdapter = null;
        fAsyncStylesAdapterBuilder = null;
        fAsyncSymbolsAdapterBuilder = null;
        super.onDestroy();
    }
	
	/**
	 * Builders may call this before onCreateView, and then only fAdapter is stored for the Setup
	 * methods to apply later. Once the grid exists, it hides the progress bar and shows the grid
	 * even for a null adapter.
	 */
	public void SetAdapter(BaseAdapter theAdapter){
		fAdapter = theAdapter;
		if(fGridView != null){
			fGridView.setAdapter(fAdapter);
			fGridView.invalidate();
			fProgressBar.setVisibility(View.GONE);
			fGridView.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Always creates a fresh adapter. The grid is shown only when recents exist and the show
	 * preference is on; it is not hidden here when the preference is off.
	 */
	public void SetRecentsAdapter(){
		fRecentsAdapter = new HighlightRecentsAdapter();
		fRecentsGridView.setAdapter(fRecentsAdapter);
		if(fRecentsAdapter.isEmpty()){
			fRecentsHeader.setVisibility(View.GONE);
			fRecentsDivider.setVisibility(View.GONE);
			fRecentsGridView.setVisibility(View.GONE);
		}
		else{
			fRecentsHeader.setVisibility(View.VISIBLE);
			fRecentsDivider.setVisibility(View.VISIBLE);
			if(AccordanceApp.GetSettingsManager().GetPreference("HighlightsShowRecents", true))
				fRecentsGridView.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Must be set before onCreateView, which reads it once when choosing the layout.
	 */
	public void SetIsForActiveHighlighting(boolean doSetActive){
		fIsForActiveHighlighting = doSetActive;
	}
}
