/*
 * Builds the title of a pane section, either from the current search results or from the top of
 * the visible text. BuildTitleForSearch counts the hits in the text or tool document's hit list,
 * adds an optional range name, and always sets section 0. BuildStandardTitle turns the top visible
 * line into a verse reference or an article name for section paneNum. The caller sets $self,
 * presenter, paneDoc, paneNum and kSearchLTR before calling either method; the other fields are
 * scratch values that each call overwrites.
 */
package com.braveria.accordance;

import RemObjects.Elements.System.VarParameter;

import android.text.BidiFormatter;

import com.braveria.accordance.ui.TPaneContentPresenter;

import lanroRo.TSInt64Array;

import evvoVio.TProtoVersion;

import p205Version.TVersion;

import jalviVik.THelpsVersion;

import drateVex.TEntryDoc;

import fenveMex.THelpsMainDoc;

import quadaTec.TMainDoc;

final class AccordActivity$73
{
    public AccordActivity $self;

    public TPaneContentPresenter presenter;

    public TEntryDoc paneDoc;

    public String theTitle

            , strSearchType
            , strSearchRange, convertedTitle
            , refString, wrappedSearchString;

    /**
     * Its characters become the prefix before the colon in every search title.
     */
    public char[] kSearchLTR;

    public boolean hasError;

    /**
     * paneNum picks the section for standard titles; search titles ignore it and use section 0.
     */
    public int numSearchHits, paneNum

            , vIndex, absVsNum, theParagraph, theArticleNum;

    public short articleLanguage;

    void UpdatePaneSectionTitle$BuildTitleForSearch()
    {
        // Both are reset first, so an empty range adds no " in" suffix, and a document with no
        // usable hit list gets a count of 0.
        numSearchHits = 0;
        strSearchRange = "";

        // Content type 0 is a text search and 1 a tool search; each counts only when the matching
        // document type has a non-null hit array, and because the two checks test different types,
        // at most one is true.
        boolean isValidTextSearch = presenter.GetContentType() == 0;
        if (isValidTextSearch)
        {
            TMainDoc mainDoc = (paneDoc instanceof TMainDoc) ? (TMainDoc) paneDoc : null;
            TSInt64Array hitsArray = (mainDoc != null && mainDoc.fHitList != null) ? mainDoc.fHitList.fHits : null;
            isValidTextSearch = (hitsArray != null);
        }

        boolean isValidToolSearch = presenter.GetContentType() == 1;
        if (isValidToolSearch)
        {
            THelpsMainDoc helpsDoc = (paneDoc instanceof THelpsMainDoc) ? (THelpsMainDoc) paneDoc : null;
            TSInt64Array hitsArray = (helpsDoc != null && helpsDoc.fHitList != null) ? helpsDoc.fHitList.fHits : null;
            isValidToolSearch = (hitsArray != null);
        }

        if (isValidTextSearch)
        {
            TMainDoc mainDoc = (paneDoc instanceof TMainDoc) ? (TMainDoc) paneDoc : null;
            numSearchHits = mainDoc.fHitList.getfNHits();
            strSearchType = mainDoc.fIsFlexSearch ? "flex result" : "result";
            if (numSearchHits != 1)
                strSearchType += "s";

            // fSearchRangeIndex is read one-based: index 3 needs more than three range names and
            // uses element 2, while indexes 0 and 1 add no range text.
            boolean validRangeAttrs = (p030Settings.__Global.gRangeNames != null
                    && p030Settings.__Global.gRangeNames.size() > mainDoc.fSearchRangeIndex);
            if (validRangeAttrs && (mainDoc.fSearchRangeIndex > 1))
                strSearchRange = zenroVio.__Global.StrXXTypeToString(
                        p030Settings.__Global.gRangeNames.get(mainDoc.fSearchRangeIndex - 1), 31);
        }
        else if (isValidToolSearch)
        {
            THelpsMainDoc helpsDoc  = (paneDoc instanceof THelpsMainDoc) ? (THelpsMainDoc) paneDoc : null;
            numSearchHits = helpsDoc.fHitList.getfNHits();
            strSearchType = (helpsDoc.fIsFlexSearch) ? "flex result" : "result";
            if (numSearchHits != 1)
                strSearchType += "s";

            if (helpsDoc.fTheHelpsVersion != null)
            {
                THelpsVersion fTheHelpsVersion = helpsDoc.fTheHelpsVersion;
                // fTheWdGroup is one-based as well: group 2 needs at least two word groups and
                // reads element 1.
                boolean hasValidWdGroups = (fTheHelpsVersion.fWdGroups != null)
                                            && (fTheHelpsVersion.fWdGroups.size() >= helpsDoc.fTheWdGroup);
                if (hasValidWdGroups)
                {
                    strSearchRange = zenroVio.__Global.StrXXTypeToString(
                            fTheHelpsVersion.fWdGroups.get(helpsDoc.fTheWdGroup - 1).wdGroupName, 31);
                    strSearchRange = lanroRo.__Global.ConvertMacRomanCodingToISOLatin(strSearchRange);
                }
            }
        }

        // unicodeWrap isolates the text direction of the search string, so a right-to-left query
        // does not reorder the punctuation around it.
        wrappedSearchString = BidiFormatter.getInstance().unicodeWrap($self.fSearchString);
        // For example, 3 non-flex hits give prefix + ": " + query + ", 3 results", and 1 hit gives
        // "1 result".
        theTitle = new String(kSearchLTR) + ": " + wrappedSearchString + ", "
                + Integer.toString(numSearchHits) + " " + strSearchType;

        if (!strSearchRange.isEmpty())
        {
            theTitle += " in " + strSearchRange;
        }

        /* Finally, update the title in the UI. */
        $self.UpdatePaneSectionTitle$SetPaneSectionTitle((short) 0, theTitle);
    }

    /**
     * Chooses the title by content type; for any other type no title is set.
     */
    void UpdatePaneSectionTitle$BuildStandardTitle()
    {
        switch (presenter.GetContentType())
        {
            case 0:
                TMainDoc mainDoc = (paneDoc instanceof TMainDoc) ? (TMainDoc) paneDoc : null;
                if (mainDoc.fThePane != null
                    && mainDoc.fThePane.fText != null && mainDoc.fRefList != null)
                {
                    // The index of the top visible line maps through the reference list to an
                    // absolute verse number, which is shown as a single reference with range 0.
                    vIndex = mainDoc.fThePane.fText.GetTopIndex();
                    absVsNum = mainDoc.fRefList.GetVsNumber(vIndex);
                    TProtoVersion bibleVersion = presenter.GetVersion();
                    TVersion theVersion = (bibleVersion instanceof TVersion) ? (TVersion) bibleVersion : null;
                    refString = elleNo.__Global.GetVerseReferenceString(theVersion, absVsNum, (short) 0);
                    $self.UpdatePaneSectionTitle$SetPaneSectionTitle((short) paneNum, refString);
                }
                break;

            case 1:
                THelpsMainDoc helpsDoc = (paneDoc instanceof THelpsMainDoc) ? (THelpsMainDoc) paneDoc : null;
                if (helpsDoc.fThePane != null && helpsDoc.fThePane.fText != null)
                {
                    theParagraph = helpsDoc.fThePane.fText.GetTopIndex();
                    TProtoVersion toolVersion = presenter.GetVersion();
                    THelpsVersion version = (toolVersion instanceof THelpsVersion) ? (THelpsVersion) toolVersion : null;
                    // The top paragraph is mapped to its article, whose name, verse number,
                    // language and error flag come back through VarParameter wrappers.
                    theArticleNum = version.ArticleFromParagraph(theParagraph);
                    // The global flag is raised only around GetArticleName and lowered right after
                    // it, so code that runs later sees it false.
                    aldaLia.__Global.gDontConvertFromMacRoman = true;
                    TProtoVersion articleVersion = presenter.GetVersion();
                    VarParameter<String> titleParam = new VarParameter<>(theTitle);
                    VarParameter<Integer> absVsNumParam = new VarParameter<>(absVsNum);
                    VarParameter<Short> articleLanguageParam = new VarParameter<>(articleLanguage);
                    VarParameter<Boolean> hasErrorParam = new VarParameter<>(hasError);
                    jalviVik.__Global.GetArticleName(
                            (articleVersion instanceof THelpsVersion) ? (THelpsVersion) articleVersion : null,
                            theArticleNum,
                            titleParam,
                            absVsNumParam,
                            articleLanguageParam,
                            hasErrorParam);
                    theTitle = titleParam.Value;
                    absVsNum = absVsNumParam.Value;
                    articleLanguage = articleLanguageParam.Value;
                    hasError = hasErrorParam.Value;
                    aldaLia.__Global.gDontConvertFromMacRoman = false;

                    // The raw name is converted using the article's language before it is shown.
                    convertedTitle = SearchUtils.__Global.LanguageStrToUStr(theTitle, articleLanguage);
                    $self.UpdatePaneSectionTitle$SetPaneSectionTitle((short) paneNum, convertedTitle);
                }
                break;

            default:
                break;
        }
    }

    public AccordActivity$73()
    {
    }
}
