package com.braveria.accordance;

import DalveNix.ActiveHighlightButton;
import DalveNix.ActiveHighlightPaletteLayout;
import DalveNix.HighlightChooserCallback;

import RemObjects.Elements.System.VarParameter;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.app.ActivityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import com.braveria.accordance.ui.TPaneContentPresenter;

import java.util.ArrayList;

import me.toptas.fancyshowcase.FancyShowCaseQueue;
import me.toptas.fancyshowcase.FancyShowCaseView;
import me.toptas.fancyshowcase.listener.DismissListener;
import me.toptas.fancyshowcase.listener.OnCompleteListener;
import me.toptas.fancyshowcase.listener.OnViewInflateListener;
import p030Settings.THiliteStyle;

import galveFen.SettingsManager;

public class AccordActivity extends BaseActivity
		implements View.OnSystemUiVisibilityChangeListener,
				   ActivityCompat.OnRequestPermissionsResultCallback,
                   HighlightChooserCallback {

	public boolean fIsReadingMode;
	public boolean fIsShowingTutorial = false;

	public RelativeLayout fRootContainer;
	public DrawerLayout fNavDrawer;
	public ImageView fLibraryBtn;
	public ImageView fNavUpArrowBtn;
	public ImageView fNavLeftArrowBtn;
	public ImageView fToggleSecondPaneBtn;
	public ImageView fFirstPaneTocBtn;
	public ImageView fMenuBtn;
    public ActiveHighlightButton fActiveHighlightingBtn;
    public ActiveHighlightPaletteLayout fActiveHighlightPreChooserPalette;
    public short fNumPanes;

	public void ShowActiveHighlightPreChooser() {
	    class PreChooserLocals {
            int previewHeight;

            ActiveHighlightButton CreateActiveHighlightButton(THiliteStyle aStyle) {
                // Kept final so the click listener uses the style given here.
                final THiliteStyle capturedStyle = aStyle;
                ActiveHighlightButton theBtn = new ActiveHighlightButton(AccordActivity.this);
                theBtn.setImageResource(R.drawable.ah_swatch_preview);
                theBtn.SetHighlightStyle(aStyle);
                theBtn.setScaleType(ImageView.ScaleType.FIT_XY);

                LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(previewHeight, previewHeight);
                theBtn.setLayoutParams(btnParams);

                theBtn.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        DoActiveHighlightButtonTapped(capturedStyle);
                    }
                });
                return theBtn;
            }
        } // PreChooserLocals

        PreChooserLocals locals = new PreChooserLocals();

        // Reuse one palette across calls; clear its old buttons so each call rebuilds the list
        // instead of appending to it.
        if (fActiveHighlightPreChooserPalette == null) {
            fActiveHighlightPreChooserPalette = new ActiveHighlightPaletteLayout(this);
            fActiveHighlightPreChooserPalette.setOrientation(LinearLayout.VERTICAL);
        }
        else
            fActiveHighlightPreChooserPalette.removeAllViews();

		// Must be set before any CreateActiveHighlightButton call, because each button is sized
		// previewHeight by previewHeight (a 40dp square).
		locals.previewHeight = lanroRo.__Global.DpToPx(40);
		int numStyles;
		// At most 5 swatches are shown, whatever the number of styles.
		numStyles = (zalraRel.__Global.gHiliteInfo.fNumStyles > 5) ? 5 : zalraRel.__Global.gHiliteInfo.fNumStyles;

		THiliteStyle aStyle;
		int[] recents = SettingsManager.GetInstance().GetRecentHighlights();
		ArrayList<Integer> recentsList = new ArrayList<>();
		if (recents != null) {
            for (int val : recents) {
                // Negative entries are dropped before counting, so they neither take a slot nor
                // count toward the 5.
                if (val >= 0)
                    recentsList.add(val);
            }
        }

		int numRecents = recentsList.size();

		if (numRecents >= 5) {
			// We have 5 or more recents. Show the first 5.
			for (int i=1; i<=5; ++i) {
				aStyle = getStyleFromAbsStyleNum(recentsList.get(i-1));
                ActiveHighlightButton theBtn = locals.CreateActiveHighlightButton(aStyle);
                fActiveHighlightPreChooserPalette.addView(theBtn);
			}
		}
		else if (numRecents == 0) {
			// We have no recents. Just use the first 5.
			for (int i=1; i<=numStyles; ++i) {
                aStyle = zalraRel.__Global.gHiliteInfo.fTheStyles.GetObject(i);
                ActiveHighlightButton theBtn = locals.CreateActiveHighlightButton(aStyle);
                fActiveHighlightPreChooserPalette.addView(theBtn);
			}
		}
		else {
			// We have between 1 and 4 (inclusive) recents. Put those in first, then backfill with additional items from gHiliteInfo.fTheStyles.
			for (int i=1; i<=numRecents; ++i) {
				aStyle = getStyleFromAbsStyleNum(recentsList.get(i-1));
                ActiveHighlightButton theBtn = locals.CreateActiveHighlightButton(aStyle);
                fActiveHighlightPreChooserPalette.addView(theBtn);
			}
			int numItemsAdded = numRecents;
			int i = 0;
			// Backfill additional items from gHiliteInfo.fTheStyles. Don't add items which have already been added as recents.
			while (i < zalraRel.__Global.gHiliteInfo.fNumStyles && numItemsAdded < 5) {
				boolean foundMatch = false;
				i = i + 1;
				aStyle = zalraRel.__Global.gHiliteInfo.fTheStyles.GetObject(i);
				for (int j=0; j<numRecents; ++j) {
                    int recentStyleNum = recentsList.get(j);
                    // Recents and styles are matched by absStyleNum, not by position, so a recent
                    // style is never shown twice.
                    if (recentStyleNum == aStyle.absStyleNum) {
						foundMatch = true;
						break;
                    }
				}
				if (!foundMatch) {
                    ActiveHighlightButton theBtn = locals.CreateActiveHighlightButton(aStyle);
                    fActiveHighlightPreChooserPalette.addView(theBtn);
					++numItemsAdded;
				}
            }
		}

		int verticalClearance = lanroRo.__Global.DpToPx(2);

		int[] location = new int[2];
		fActiveHighlightingBtn.getLocationInWindow(location);

		int absLocX = location[0];
		// The palette's top edge sits 24dp above the button's window top, plus the button's height
		// and a 2dp gap. Example at density 3 with the button at y=300px and 120px tall: 300 - 72
		// + 120 + 6 = 354px.
		int absLocY = location[1] - lanroRo.__Global.DpToPx(24) + fActiveHighlightingBtn.getMeasuredHeight() + verticalClearance;

        RelativeLayout.LayoutParams theParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        theParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        theParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		theParams.setMargins(absLocX, absLocY, 0, 0);

		fActiveHighlightPreChooserPalette.setVisibility(View.VISIBLE);
		// The palette is kept between calls, so add it only when it is not already a child; adding
		// a view that already has a parent throws.
		if (fRootContainer.indexOfChild(fActiveHighlightPreChooserPalette) < 0)
			fRootContainer.addView(fActiveHighlightPreChooserPalette, theParams);
	}

	/**
	 * Linear scan over the 1-based styles. Returns the first match, or null when no style has that
	 * absStyleNum.
	 */
	static THiliteStyle getStyleFromAbsStyleNum(int absStyleNum) {
		THiliteStyle result = null;
		for (int i=1, end=zalraRel.__Global.gHiliteInfo.fNumStyles + 1; i<end; ++i) {
			THiliteStyle aStyle = zalraRel.__Global.gHiliteInfo.fTheStyles.GetObject(i); // 1-based
			if (aStyle.absStyleNum == absStyleNum) {
				result = aStyle;
				break;
			}
		}
		return result;
	}

	public void HideActiveHighlightPreChooser() {
		if (fActiveHighlightPreChooserPalette != null)
			fActiveHighlightPreChooserPalette.setVisibility(View.GONE);
		fRootContainer.removeView(fActiveHighlightPreChooserPalette);
	}

	public void UpdateActiveHighlightButton() {
		// fLastHiliteStyle1 is a 1-based index; a value of 0 or less leaves the button showing its
		// current style.
		if (zalraRel.__Global.gHiliteInfo.fLastHiliteStyle1 > 0) {
			THiliteStyle curStyle = zalraRel.__Global.gHiliteInfo.fTheStyles.GetObject(zalraRel.__Global.gHiliteInfo.fLastHiliteStyle1);
			fActiveHighlightingBtn.SetHighlightStyle(curStyle);
		}
	}

	/**
	 * Checks panes 0..fNumPanes-1 in order and returns the first one with an active highlight, or
	 * null if none has one.
	 */
	public TPaneContentPresenter GetPresenterWithActiveHighlight() {
		TPaneContentPresenter result = null;
		for (int i=0, end=fNumPanes; i<end; ++i) {
			TPaneContentPresenter aPresenter = GetPresenterForPane(i);
			if (aPresenter.HasActiveHighlight()) {
				result = aPresenter;
				break;
			}
		}
		return result;
	}

	public String GetHumanModuleTitle(String abbrv) {
		String result = null;
		String convertedDocName = lanroRo.__Global.ConvertMacRomanCodingToISOLatin(abbrv);
		VarParameter<String> tmp = new VarParameter<String>(result);
		// The lookup uses the raw abbreviation. The converted form is the fallback when no name is
		// found or the name found is null or empty.
		boolean nameFound = p060Access.__Global.HumanModNameFound(abbrv, tmp);
		result = tmp.Value;
		if (!nameFound)
			result = convertedDocName;
		if (RemObjects.Elements.System.__Global.op_Equality(result, null) || (result.isEmpty()))
			result = convertedDocName;

		return result;
	}

	public void LaunchAccordanceStore() {
        Intent theIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.store.example/Store"));
 		startActivity(theIntent);
	}

	static void showLibraryTip (View v) {
		View searchLabel = v.findViewById(R.id.tutorial_textview);
		TextView tvTutorial = (searchLabel instanceof TextView) ? (TextView) searchLabel : null;
		tvTutorial.setText("Touch the Library icon to view your downloaded modules or open a new module.");
	}

	static void showArrowsTip (View v) {
		View searchLabel = v.findViewById(R.id.tutorial_textview);
		TextView tvTutorial = (searchLabel instanceof TextView) ? (TextView) searchLabel : null;
		tvTutorial.setText("Use the Navigation Arrows to quickly navigate through chapters or search results.");
	}

	static void showPaneToggleTip (View v) {
		View searchLabel = v.findViewById(R.id.tutorial_textview);
		TextView tvTutorial = (searchLabel instanceof TextView) ? (TextView) searchLabel : null;
		tvTutorial.setText("Touch the Pane Toggle icon to show or hide a second pane.");
	}

	static void showContentsTip (View v) {
		View searchLabel = v.findViewById(R.id.tutorial_textview);
		TextView tvTutorial = (searchLabel instanceof TextView) ? (TextView) searchLabel : null;
		tvTutorial.setText("Touch the Contents icon to navigate within the current module. For a Bible this is where you can select a book, chapter, or verse.");
		// The cast requires tutorial_item to give the text view RelativeLayout params. The text is
		// moved from the bottom to the top.
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)tvTutorial.getLayoutParams();
		lp.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		lp.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		tvTutorial.setLayoutParams(lp);
	}

	static void showMenuTip (View v) {
		View searchLabel = v.findViewById(R.id.tutorial_textview);
		TextView tvTutorial = (searchLabel instanceof TextView) ? (TextView) searchLabel : null;
		tvTutorial.setText("Use the Menu to sync your Accordance content, download modules, adjust settings, and more.");
		// Same move to the top as the Contents tip, so the text stays clear of the focused area.
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)tvTutorial.getLayoutParams();
		lp.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		lp.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		tvTutorial.setLayoutParams(lp);
	}

	void openNavDrawer (String text) {
		fNavDrawer.openDrawer(Gravity.LEFT, true);
	}

	static void showHelpTip (View v) {
		View searchLabel = v.findViewById(R.id.tutorial_textview);
		TextView tvTutorial = (searchLabel instanceof TextView) ? (TextView) searchLabel : null;
		tvTutorial.setText("Use the Help menu to learn about more great features.");
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)tvTutorial.getLayoutParams();
		lp.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		lp.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		tvTutorial.setLayoutParams(lp);
	}

	static void showActionBarsTip (View v) {
		View searchLabel = v.findViewById(R.id.tutorial_textview);
		TextView tvTutorial = (searchLabel instanceof TextView) ? (TextView) searchLabel : null;
		tvTutorial.setText("Tap anywhere to show the action bars.");
	}

	@Override
	public final void onSystemUiVisibilityChange(int visibility) {
		// Keeps the window's immersive flags in line with fIsReadingMode. If the system changed
		// them, they are reset. The panes are resized only when the flags already match the mode.
		if (fIsReadingMode) {
			if (!aldaLia.__Global.AreAllImmersiveFlagsSet(getWindow())) {
				// System set us away from Reading Mode. Set ourselves back.
				aldaLia.__Global.SetImmersiveView(getWindow(), true);
			}
			else { // we are still in Reading Mode.
				ResizePaneContentViews();
			}
		} else {
			if (aldaLia.__Global.AreAnyImmersiveFlagsSet(getWindow())) {
				// System set us INTO Reading Mode. Set ourselves back.
				aldaLia.__Global.SetImmersiveView(getWindow(), false);
			}
			else {	// we are still in non-Reading Mode
				ResizePaneContentViews();
			}

		}
	}

	public void RunStartupTutorial() {
		class TutorialLocals {
			FancyShowCaseView tHelp;
			FancyShowCaseQueue tutorialQueue;
		}

		final TutorialLocals _local = new TutorialLocals();
		int[] loc = new int[2];

		fIsShowingTutorial = true;
		FancyShowCaseView tLibrary = new FancyShowCaseView.Builder(this)
				.focusOn(fLibraryBtn)
				.backgroundColor(Color.parseColor("#DD000000"))
				.customView(R.layout.tutorial_item, new OnViewInflateListener() {
					@Override
					public void onViewInflated(View view) {
						showLibraryTip(view);
					}
				})
				.build();

		int[] locTmp = new int[2];
		fNavUpArrowBtn.getLocationInWindow(locTmp);
		int leftX = locTmp[0];
		// The focus rect starts at the up arrow's left edge, shifted up a quarter of its height.
		// It is four up-arrow widths wide and one left-arrow height tall. Example: a 100px-wide
		// arrow gives a 400px-wide rect.
		int centerY = locTmp[1] - fNavUpArrowBtn.getMeasuredHeight()/4;
		int theWidth = fNavUpArrowBtn.getMeasuredWidth() * 4;
		int theHeight = fNavLeftArrowBtn.getMeasuredHeight();
		FancyShowCaseView tArrows = new FancyShowCaseView.Builder(this)
				.focusRectAtPosition(leftX, centerY, theWidth, theHeight)
				.roundRectRadius(120)
				.backgroundColor(Color.parseColor("#DD000000"))
				.customView(R.layout.tutorial_item, new OnViewInflateListener() {
					@Override
					public void onViewInflated(View view) {
						showArrowsTip(view);
					}
				})
				.build();

		FancyShowCaseView tPaneToggle = new FancyShowCaseView.Builder(this)
				.focusOn(fToggleSecondPaneBtn)
				.backgroundColor(Color.parseColor("#DD000000"))
				.customView(R.layout.tutorial_item, new OnViewInflateListener() {
					@Override
					public void onViewInflated(View view) {
						showPaneToggleTip(view);
					}
				})
				.build();

		FancyShowCaseView tContents = new FancyShowCaseView.Builder(this)
				.focusOn(fFirstPaneTocBtn)
				.backgroundColor(Color.parseColor("#DD000000"))
				.customView(R.layout.tutorial_item, new OnViewInflateListener() {
					@Override
					public void onViewInflated(View view) {
						showContentsTip(view);
					}
				})
				.build();

		FancyShowCaseView tMenu = new FancyShowCaseView.Builder(this)
				.focusOn(fMenuBtn)
				.backgroundColor(Color.parseColor("#DD000000"))
				.customView(R.layout.tutorial_item, new OnViewInflateListener() {
					@Override
					public void onViewInflated(View view) {
						showMenuTip(view);
					}
				})
				.dismissListener(new DismissListener() {
					@Override
					public void onDismiss(String id) {
						openNavDrawer(id);
					}

					@Override
					public void onSkipped(String id) {
					}
				})
				.build();

		_local.tutorialQueue = new FancyShowCaseQueue()
				.add(tLibrary)
				.add(tArrows)
				.add(tPaneToggle)
				.add(tContents)
				.add(tMenu);

		_local.tutorialQueue.setCompleteListener(new OnCompleteListener() {
			@Override
			public void onComplete() {
				// All items are finished now launch last component
				_local.tHelp.show();
			}
		});

		// tActionBars is shown by itself, not as part of the queue;
		// it focuses on the center of the first content view.
		GetContentViewForPane(0).getLocationInWindow(loc);
		int centerX = loc[0] + GetContentViewForPane(0).getMeasuredWidth() / 2;
		// centerY is reused here as the centre of pane 0's content view for the action-bars
		// circle.
		centerY = loc[1]  + GetContentViewForPane(0).getMeasuredHeight() / 2;

		// tHelp is shown by the queue's complete listener, not by the queue itself.
		_local.tHelp = new FancyShowCaseView.Builder(this)
						.focusOn((TextView)findViewById(R.id.nav_drawer_help_text))
						.backgroundColor(Color.parseColor("#DD000000"))
						.customView(R.layout.tutorial_item, new OnViewInflateListener() {
							@Override
							public void onViewInflated(View view) {
								showHelpTip(view);
							}
						})
						.build();

		FancyShowCaseView tActionBars = new FancyShowCaseView.Builder(this)
				.focusCircleAtPosition(centerX, centerY, 120)
				.backgroundColor(Color.parseColor("#DD000000"))
				.customView(R.layout.tutorial_item, new OnViewInflateListener() {
					@Override
					public void onViewInflated(View view) {
						showActionBarsTip(view);
					}
				})
				.dismissListener(new DismissListener() {
					@Override
					public void onDismiss(String id) {
						// Start the queued tutorial once the action bars tip is dismissed.
						_local.tutorialQueue.show();
					}

					@Override
					public void onSkipped(String id) {
					}
				})
				.build();
		// Order of the tutorial: tActionBars first; dismissing it starts the queue (Library,
		// Arrows, PaneToggle, Contents, Menu); completing the queue shows tHelp. Skipping
		// tActionBars does nothing, so the queue never starts.
		tActionBars.show();
	}


} // AccordActivity
