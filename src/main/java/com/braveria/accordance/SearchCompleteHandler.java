/*
 * Finishes a search made in one pane. checkSearchTypeChange copies a main text's reference-search
 * mode into the saved settings. handleFailedSearch shows the doc's error and adjusts state by
 * content type. syncAfterSearch, also run through SyncRunnable, aligns the panes. The caller sets
 * activity, fromPane and searchPresenter beforehand.
 */
package com.braveria.accordance;

import com.braveria.accordance.AlertHandler;

import com.braveria.accordance.ui.TPaneContentPresenter;

import p100Text.TError;

import drateVex.TEntryDoc;

import fenleLin.TGoToDoc;

import quadaTec.TMainDoc;

import galveFen.SettingsManager;
import galveFen.SettingsSearchOptions;

final class SearchCompleteHandler {

    public AccordActivity activity;
    
    public int fromPane;
    public TPaneContentPresenter searchPresenter;

    void checkSearchTypeChange() {
        if (searchPresenter.GetContentType() == 0) {
            SettingsSearchOptions opts = SettingsManager.GetInstance().GetSearchSettings();
            TEntryDoc xDoc2 = searchPresenter.GetDoc();
            TMainDoc xDoc = null;
            if (xDoc2 instanceof TMainDoc) {
                xDoc = (TMainDoc) xDoc2;
            }
            // Settings are saved and the search bars rebuilt only when the doc's mode differs from
            // the stored one, so an unchanged mode causes no write.
            if (opts.fIsReferenceSearch != xDoc.fIsReferenceSearch) {
                opts.fIsReferenceSearch = xDoc.fIsReferenceSearch;
                SettingsManager.GetInstance().SaveSearchSettings();
                activity.SetupSearchBars();
            }
        }
    }

    void handleFailedSearch() {
        TEntryDoc xDoc2 = searchPresenter.GetDoc();
        TGoToDoc xDoc = null;
        if (xDoc2 instanceof TGoToDoc) {
            xDoc = (TGoToDoc) xDoc2;
        }
        TError xError = xDoc.fErrorMessage;

        // The alert is skipped while another modal dialog is showing. The state changes below
        // still run either way.
        if (!AlertHandler.IsShowingModalDialog()) {
            searchPresenter.ShowAlert((short) xError.fErrorListID, (short) xError.fErrorNum, (short) xError.fErrorExplanationNum, xError.fErrorParam1);
        }

        switch (searchPresenter.GetContentType()) {
            case 0:
                xDoc2 = searchPresenter.GetDoc();
                TMainDoc xMainDoc = null;
                if (xDoc2 instanceof TMainDoc) {
                    xMainDoc = (TMainDoc) xDoc2;
                }
                // After a failed search in a main text (content type 0), the doc is switched to
                // reference search.
                xMainDoc.fIsReferenceSearch = true;
                break;
            case 1:
                // In a tool pane (content type 1), error 24 closes the activity only when it is
                // not the task's root. A root activity stays open.
                if (xError.fErrorNum == 24 && (!activity.isTaskRoot())) {
                    activity.finish();
                }
                break;
        }
    }

    // Keeps the panes in step after a search from a pane other than the first
    public void syncAfterSearch() {
        // Example: with 2 panes and fromPane 1 the panes are synced, while fromPane 0 does
        // nothing. Locked panes also repeat the search, and the top index is synced in both cases.
        if (((activity.fNumPanes > 1) && (fromPane > 0)) ? true : false) {
            if (activity.fArePanesLocked) {
                activity.SyncSearch();
            }
            activity.SyncTopIndex(true, true);
        }
    }    

    public SearchCompleteHandler() {}
}
