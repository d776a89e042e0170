package com.braveria.accordance;

import android.view.View;

import AndroidLogger.AndroidLogger;

import com.braveria.accordance.tutorial.Tutorials;
import com.braveria.accordance.ui.TPaneContentPresenter;

import elleNo.TProtoPaneDoc;

import fenveMex.THelpsMainDoc;

import quadaTec.TMainDoc;

// Sets up the panes on the first global layout after resume and resizes them afterwards.
final class AccordActivityLayout {
    public AccordActivityLayout(){}
    public AccordActivity activity; // set to parent activity

    public boolean hasSetDoc;

    /**
     * Runs on the first global layout pass after a resume; the setup below runs only while
     * hasSetDoc is false.
     */
    public void layoutPanes() {
        AndroidLogger.Log(1, "accord-anr", "AccordActivity.fMainContainer.GlobalLayoutListener");
        if (!hasSetDoc) {
            AndroidLogger.Log(1, "accord-anr", "AccordActivity.fMainContainer.GlobalLayoutListener -> laying out");
            // Set before any of the work so that layout passes triggered by the changes below do
            // not repeat the setup.
            hasSetDoc = true;

            activity.fSearchBox.scrollTo(0, 0);
            activity.GetPresenterForPane(0).SetDoc(activity.fDocName1);
            if (activity.fNumPanes > 1) {
                activity.GetPresenterForPane(1).SetDoc(activity.fDocName2);
            }
            // The new documents' panes take the saved displays (onResume's refresh came before them).
            activity.DoPanesRefresh();
            // A null or empty search target falls back to the first pane's document.
            if (((activity.fSearchInDoc == null) ? true : activity.fSearchInDoc.isEmpty())) {
                activity.fSearchInDoc = activity.fDocName1;
            }

            if (activity.ShowHeaderForPane(0)) {
                activity.fFirstPaneSubheader.setVisibility(View.VISIBLE);
            } else {
                activity.fFirstPaneSubheader.setVisibility(View.GONE);
            }

            if (activity.fNumPanes > 1) {
                // The second subheader is made visible only in reading mode; otherwise its
                // visibility is left unchanged.
                if (activity.ShowHeaderForPane(1)) {
                    if (activity.fIsReadingMode)
                        activity.fSecondPaneSubheader.setVisibility(View.VISIBLE);
                } else {
                    activity.fSecondPaneSubheader.setVisibility(View.GONE);
                }
            }

            // Every pane index from 0 to fNumPanes - 1 gets its module picker title refreshed.
            for (int i = 0, vLast = activity.fNumPanes - 1; i <= vLast; i++) {
                activity.UpdateModulePickerTitle(i);
            }

            if (activity.fNumPanes == 1) {
                TPaneContentPresenter xPresenter = activity.GetPresenterForPane(0);
                xPresenter.bHasInitialDisplayBeenRun = false; // let the initial display run again
            }
            else {
                // The main text check runs first; the tool check runs only if the main text check
                // did not already reset the second pane.
                boolean bDidRedo = false;

                // second pane shows a main text with no text loaded
                if (activity.fContentType2 == 0) {
                    TPaneContentPresenter xPresenter1 = activity.GetPresenterForPane(1);
                    TProtoPaneDoc xDoc = (TMainDoc) (xPresenter1 == null ? null : xPresenter1.GetDoc());
                    // Null when any link in the doc chain is missing, so a missing doc never
                    // counts as empty; only a text count of exactly 0 resets the display.
                    Integer vNumText = ((xDoc != null) && (xDoc.fThePane != null) && (xDoc.fThePane.fText != null)) ? xDoc.fThePane.fText.getfNumText() : null;
                    bDidRedo = (vNumText != null) && (vNumText == 0);
                    if (bDidRedo) {
                        TPaneContentPresenter xPresenter2 = activity.GetPresenterForPane(1);
                        xPresenter2.bHasInitialDisplayBeenRun = false; // let the initial display run again
                    }
                }

                if (!bDidRedo) {
                    // second pane shows a tool with no text loaded
                    if (activity.fContentType2 == 1) {
                        THelpsMainDoc xDoc = (THelpsMainDoc) activity.GetPresenterForPane(1).GetDoc();
                        Integer vNumText = ((xDoc != null) && (xDoc.fThePane != null) && (xDoc.fThePane.fText != null)) ? xDoc.fThePane.fText.getfNumText() : null;
                        bDidRedo = (vNumText != null) && (vNumText == 0);
                        if (bDidRedo) {
                            TPaneContentPresenter xPresenter3 = activity.GetPresenterForPane(1);
                            xPresenter3.bHasInitialDisplayBeenRun = false; // let the initial display run again
                        }
                    }
                }
            }

            // Posted so the resize runs after the current layout pass has finished.
            activity.fRootView.post(new ResizeRunnable(this));
            activity.SyncBackgroundColors();
            if (Tutorials.ShouldShow(0)) {
                activity.RunStartupTutorial();
            }
        }
    }

    public void resizePanes() {
        activity.ResizePaneContentViews();
    }
}
