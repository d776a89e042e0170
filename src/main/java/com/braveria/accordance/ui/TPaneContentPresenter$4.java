/*
 * Runs the presenter's current search and recovers from failures, with isOK shared as the running
 * verdict. DoOKButtonForDoc runs the doc's search, retries certain reference errors and calls
 * CheckRetryFailedWordSearch. That method re-runs a failed word search as a verse reference. If
 * the search still failed and is not locked, DoOKButtonForDoc falls back to a saved reference list
 * or to a verse group from the version. ResetSearchSettings clears doc search state for an empty
 * search string and clears the global reference list.
 */
package com.braveria.accordance.ui;

import RemObjects.Elements.System.VarParameter;

import zenroVio.AcArrayList;

import p100Text.TError;

import evvoVio.VerseGroup;

import p205Version.TVersion;

import quadaTec.TMainDoc;

final class TPaneContentPresenter$4
{
    public TPaneContentPresenter $self;
    public boolean isOK;
    public String search;

    void RunSearch$DoOKButtonForDoc()
    {
        // Without both a version and a doc, nothing runs: isOK keeps the caller's value and the
        // two globals at the end are not reset.
        if (this.$self.fVersion == null || this.$self.fDoc == null)
        {
            return;
        }

        this.$self.fVersion.RefreshFileHandle();
        // For content type 0, fDoc must be a TMainDoc, because the cast result is dereferenced
        // without a null check.
        if (this.$self.fContentType == 0)
        {
            TMainDoc textDoc = (this.$self.fDoc instanceof TMainDoc) ? (TMainDoc) this.$self.fDoc : null;
            textDoc.fErrorMessage.fSearchReRunWasOK = false;
            textDoc.fVerseGroup = null;
        } //endif

        // isOK is passed by reference so that DoOKButton's verdict replaces the field.
        VarParameter<Boolean> isOKRef = new VarParameter<Boolean>(this.isOK);
        this.$self.fDoc.DoOKButton(false, false, isOKRef);
        this.isOK = isOKRef.Value;
        // A reference search that failed for want of a book (7001/2-4, the errors the search error
        // dialog offers to search as words) is run again as a word search in the doc it names.
        TMainDoc retryDoc = (this.$self.fDoc instanceof TMainDoc) ? (TMainDoc) this.$self.fDoc : null;
        if (!this.isOK && (retryDoc != null) && (retryDoc.fErrorMessage.fForceRetrySearchDoc == retryDoc)
                && (retryDoc.fErrorMessage.fErrorListID == 7001) && (retryDoc.fErrorMessage.fErrorNum >= 2) && (retryDoc.fErrorMessage.fErrorNum <= 4))
            this.isOK = retryDoc.RetrySearch();
        // This runs after every outcome, but it acts only on a failed search that is not a
        // reference search, so a successful retry above skips it.
        RunSearch$CheckRetryFailedWordSearch();
        if (this.$self.fContentType == 0)
        {
            // A primary presenter never counts as locked; any other presenter asks its activity.
            boolean isLockedSearch = this.$self.IsPrimary() ? false :
                    this.$self.fAccordActivity.CheckLockedSearch();
            if (!this.isOK && !isLockedSearch)
            {
                galveFen.SettingsManager settings = galveFen.SettingsManager.GetInstance();
                TMainDoc doc = (this.$self.fDoc instanceof TMainDoc) ? (TMainDoc) this.$self.fDoc : null;
                Boolean refListLoadOk = settings.GetRefList(doc);
                if (refListLoadOk)
                {
                    // A loaded reference list sets the scroll index to 1.
                    this.$self.fScrollIndex = 1;
                }
                else if (settings.fTheRefs.NumLongInts() == 0)
                {
                    // This branch is reached only when GetRefList failed and the settings hold no
                    // refs; a failed load with refs already present leaves everything unchanged.
                    short nVGroup = 0;
                    String sText = "";
                    AcArrayList<VerseGroup> myVerseGroup = new AcArrayList<VerseGroup>();
                    TError theError = new TError(null, 0, false);
                    theError.InitErrorMessage(null, true);
                    Boolean isOutputRefs = false;
                    String selTitle;
                    VarParameter<String> selTitleRef = new VarParameter<String>(sText);
                    VarParameter<Short> nVGroupRef = new VarParameter<Short>(nVGroup);
                    VarParameter<Boolean> isOutputRefsRef = new VarParameter<Boolean>(isOutputRefs);
                    // RefToVerseGroup returns its title, group count and output flag through
                    // VarParameters, and these are copied back just below.
                    this.$self.fVersion.RefToVerseGroup(
                            selTitleRef,
                            myVerseGroup,
                            nVGroupRef,
                            theError,
                            false,
                            false,
                            isOutputRefsRef);
                    selTitle = selTitleRef.Value;
                    nVGroup = nVGroupRef.Value;
                    isOutputRefs = isOutputRefsRef.Value;

                    TVersion verseRef = (this.$self.fVersion instanceof TVersion) ? (TVersion) this.$self.fVersion : null;
                    doc = (this.$self.fDoc instanceof TMainDoc) ? (TMainDoc) this.$self.fDoc : null;
                    // The verse group is loaded into the doc's fRefList, and the scroll index is
                    // set to 1 only when RefToVerseGroup did not report output refs.
                    p205Version.__Global.LoadVerseGroup(doc.fRefList, verseRef, nVGroup, myVerseGroup);
                    if (!isOutputRefs)
                    {
                        this.$self.fScrollIndex = 1;
                    }
                }
            }
        }
        // Both globals are cleared after every run that gets past the null check, whether the
        // search succeeded or not.
        aldaLia.__Global.gDontConvertFromMacRoman = false;
        aldaLia.__Global.gIsDoingKeyNumLexemeSearch = false;
    }

    void RunSearch$CheckRetryFailedWordSearch()
    {
        // This applies only to text content whose doc is not marked as a reference search.
        boolean isRetryOrHelpsSearch = this.$self.fContentType == 0 &&
                !((this.$self.fDoc instanceof TMainDoc) ? (TMainDoc) this.$self.fDoc : null).fIsReferenceSearch;
        if (isRetryOrHelpsSearch && !this.isOK)
        {
            TMainDoc searchDoc = (this.$self.fDoc instanceof TMainDoc) ? (TMainDoc) this.$self.fDoc : null;

            TError searchError = searchDoc.fErrorMessage;
            // Every error field is saved and display is switched off, so the verse-reference
            // attempt shows no error of its own; afterwards all fields are restored, even on
            // success, and the doc keeps the original word-search error.
            boolean holdShowError = searchError.fShowError;
            short holdErrorListID = (short) searchError.fErrorListID;
            short holdErrorNum = (short) searchError.fErrorNum;
            short holdErrorExplanationNum = (short) searchError.fErrorExplanationNum;
            String holdParam1 = searchError.fErrorParam1;
            String holdParam2 = searchError.fErrorParam2;
            searchDoc.fErrorMessage.fShowError = false;
            this.isOK = searchDoc.DoVerseRefSearchOK();
            if (this.isOK)
            {
                // Marking the doc as a reference search means a later call will not retry it
                // again.
                searchDoc.fIsReferenceSearch = true;
            }
            searchDoc.fErrorMessage.fShowError = holdShowError;
            searchDoc.fErrorMessage.fErrorListID = (short) holdErrorListID;
            searchDoc.fErrorMessage.fErrorNum = (short) holdErrorNum;
            searchDoc.fErrorMessage.fErrorExplanationNum = (short) holdErrorExplanationNum;
            searchDoc.fErrorMessage.fErrorParam1 = holdParam1;
            searchDoc.fErrorMessage.fErrorParam2 = holdParam2;
        }
    }

    void RunSearch$ResetSearchSettings()
    {
        if (this.$self.fContentType == 0)
        {
            // An empty search resets the doc to a reference search with context, range and added
            // context all set to 1, and removes every hit and hit mark; search must not be null.
            if (this.search.length() == 0)
            {
                TMainDoc doc = null;
                if (this.$self.fDoc instanceof TMainDoc)
                {
                    doc = (TMainDoc) this.$self.fDoc;
                }
                doc.fIsReferenceSearch = true;
                doc.fAddSearchContextIndex = 1;
                doc.fSearchRangeIndex = 1;
                doc.fTheContext = 1;
                doc.fHitList.fHits.Clear();
                doc.RemoveAllHitMarks();
            }
            // The global reference list is cleared for all text content, whatever the search
            // length.
            galveFen.SettingsManager.GetInstance().fTheRefs.Clear();
        } //endif
    }

    public TPaneContentPresenter$4() {}
}
