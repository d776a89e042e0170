/*
 * Carries the inputs and results of an instant-details response as public fields and runs one
 * follow-up action from them. The search and amplify methods turn detailsType and action into
 * modifier flags, call into SearchUtils, and copy the newDocOK, doAbort and, for helps windows,
 * numDocs results back into the fields. The two GetTool methods read values from the shared
 * SettingsManager hypertext dictionary cache and then either open a scripture passage or follow an
 * internal hyperlink. The caller fills the fields before calling a method; these methods only ever
 * set the modifier flags, never clear them.
 */
package com.braveria.accordance;

import RemObjects.Elements.System.VarParameter;

import com.braveria.accordance.ui.TPaneContentPresenter;

import p205Version.TVersion;

import elleNo.TProtoPane;
import elleNo.TProtoPaneDoc;

import fenveMex.THelpsMainDoc;

import galveFen.SettingsManager;

final class AccordActivity$70
{
    public TProtoPaneDoc theDoc;

    public TPaneContentPresenter panePresenter;

    /**
     * Picks the branch in both the search and the amplify method: 4 to 7 open a helps window, 0, 2
     * and 3 open a Bible hyper window, 1 does nothing, and amplify reacts only to 2 and 3.
     */
    public int detailsType;

    /**
     * Modifier code read only when detailsType is 2 or 3; for example, 2 under detailsType 3 sets
     * both isOptionKey and isShiftKey.
     */
    public int action;

    public boolean forceKeyNumberUseLexeme;

    public boolean isOptionKey;

    public boolean isShiftKey;

    public boolean isTagSearch;

    public String docName;

    public short numDocs;

    /**
     * newDocOK and doAbort are in-out values: they go to the SearchUtils calls through
     * VarParameter wrappers and are overwritten with whatever the callee leaves in them.
     */
    public boolean newDocOK;

    public boolean doAbort;

    /**
     * Result of the latest dictionary lookup or module selection in the GetTool methods; once it
     * is false, the later steps are skipped.
     */
    public boolean isOK;

    void RunInstantDetailsResponse$SearchFromInstantDetails()
    {
        switch (detailsType)
        {
            case 4:
            case 5:
            case 6:
            case 7:
            {
                // Each field is wrapped so the callee can write to it, and the values are copied
                // back right after the call; without the copy-back the fields would keep their old
                // values. Only this branch passes numDocs, so only helps windows update it.
                VarParameter<Boolean> newDocOKParam = new VarParameter<>(newDocOK);
                VarParameter<Boolean> doAbortParam = new VarParameter<>(doAbort);
                VarParameter<Short> numDocsParam = new VarParameter<>(numDocs);
                SearchUtils.__Global.DoNewHelpsWindow(theDoc, docName, (short)0, false, false,
                        newDocOKParam,
                        doAbortParam,
                        numDocsParam, false, false, false);
                newDocOK = newDocOKParam.Value;
                doAbort = doAbortParam.Value;
                numDocs = numDocsParam.Value;
                break;
            }
            case 1:
                /* no search */
                break;
            case 0:
            {
                VarParameter<Boolean> newDocOKParam = new VarParameter<>(newDocOK);
                VarParameter<Boolean> doAbortParam = new VarParameter<>(doAbort);
                SearchUtils.__Global.DoNewBibleHyperWindow(theDoc, docName, false,
                        newDocOKParam,
                        doAbortParam,
                        false, false, false, false);
                newDocOK = newDocOKParam.Value;
                doAbort = doAbortParam.Value;
                break;
            }
            case 3:
            {
                // Turns action into flags: 1 sets option, 2 sets option and shift, 3 sets tag
                // search, and 0 or any other value adds nothing.
                switch (action)
                {
                    case 0:
                        /* no modifiers */
                        break;
                    case 1:
                        isOptionKey = true;
                        break;
                    case 2:
                        isOptionKey = true;
                        isShiftKey = true;
                        break;
                    case 3:
                        isTagSearch = true;
                        break;
                    default:
                        break;
                }
                VarParameter<Boolean> newDocOKParam = new VarParameter<>(newDocOK);
                VarParameter<Boolean> doAbortParam = new VarParameter<>(doAbort);
                // Unlike case 0, which passes every modifier as false, this call passes the
                // collected flags, so action 3 opens the window with isTagSearch true.
                SearchUtils.__Global.DoNewBibleHyperWindow(theDoc, docName, false,
                        newDocOKParam,
                        doAbortParam,
                        isOptionKey, isShiftKey, isTagSearch, false);
                newDocOK = newDocOKParam.Value;
                doAbort = doAbortParam.Value;
                break;
            }
            case 2:
            {
                // Only action 1 matters here; shift and tag search are always passed as false.
                if (action == 1)
                    isOptionKey = true;
                VarParameter<Boolean> newDocOKParam = new VarParameter<>(newDocOK);
                VarParameter<Boolean> doAbortParam = new VarParameter<>(doAbort);
                SearchUtils.__Global.DoNewBibleHyperWindow(theDoc, docName, false,
                        newDocOKParam,
                        doAbortParam,
                        isOptionKey, false, false, false);
                newDocOK = newDocOKParam.Value;
                doAbort = doAbortParam.Value;
                break;
            }
            default:
                break;
        }
    }

    /**
     * Sets amplify modifiers from detailsType and action, then always calls DoAmplify with
     * whatever flags the fields hold, even when the type set none.
     */
    void RunInstantDetailsResponse$AmplifyFromInstantDetails()
    {
        switch (detailsType)
        {
            case 3:
                switch (action)
                {
                    case 0:
                        /* no modifiers */
                        break;
                    case 1:
                        isOptionKey = true;
                        break;
                    case 2:
                        isOptionKey = true;
                        isShiftKey = true;
                        break;
                    default:
                        break;
                }
                break;
            // For type 2, action 0 sets shift alone, while action 2 sets option and falls through
            // to the action 1 steps, so it ends with isOptionKey, forceKeyNumberUseLexeme and both
            // globals true.
            case 2:
                switch (action)
                {
                    case 0:
                        isShiftKey = true;
                        break;
                    case 2:
                        isOptionKey = true;
                        /* Fall through */
                    case 1:
                        forceKeyNumberUseLexeme = true;
                        // These two globals are set here and not reset in this method, so they
                        // stay set after DoAmplify returns.
                        aldaLia.__Global.gDontConvertFromMacRoman = true;
                        aldaLia.__Global.gIsDoingKeyNumLexemeSearch = true;
                        break;
                    default:
                        break;
                }
                break;

            default:
                break;
        }
        VarParameter<Boolean> newDocOKParam = new VarParameter<>(newDocOK);
        VarParameter<Boolean> doAbortParam = new VarParameter<>(doAbort);
        SearchUtils.__Global.DoAmplify(theDoc, docName,
                false,
                newDocOKParam,
                doAbortParam,
                forceKeyNumberUseLexeme, isOptionKey, isShiftKey, false);
        newDocOK = newDocOKParam.Value;
        doAbort = doAbortParam.Value;
    }

    /**
     * Opens the passage stored in the hypertext dictionary cache. It reads an abbreviation, an
     * absolute verse number and a range count, and each lookup runs only if the ones before it
     * succeeded.
     */
    void RunInstantDetailsResponse$GetToolScriptureDetails()
    {
        /* Get results from the dictionary */
        int absVsNum = 0;
        int numRange = 0;
        SettingsManager settings = SettingsManager.GetInstance();
        // A null cache means there is nothing to show, and the method does nothing.
        if (settings.fHypertextDictCache != null)
        {
            String hyperVerseDocName = null;
            VarParameter<String> docNameParam = new VarParameter<>(hyperVerseDocName);
            isOK = lanroRo.__Global.GetDictionaryStringOK(settings.fHypertextDictCache, "instantDetails.HyperVerseAbbrev Str",
                                             docNameParam);
            hyperVerseDocName = docNameParam.Value;

            if (isOK)
            {
                VarParameter<Integer> absVsNumParam = new VarParameter<>(absVsNum);
                isOK = lanroRo.__Global.GetDictionaryNumberOK(settings.fHypertextDictCache, "instantDetails.HyperAbsVsNum LONGINT",
                                                  absVsNumParam);
                absVsNum = absVsNumParam.Value;
            }

            if (isOK)
            {
                VarParameter<Integer> numRangeParam = new VarParameter<>(numRange);
                isOK = lanroRo.__Global.GetDictionaryNumberOK(settings.fHypertextDictCache, "instantDetails.HyperNumRange LONGINT",
                                                  numRangeParam);
                numRange = numRangeParam.Value;
            }

            if (isOK)
            {
                int contentType = 0;
                VarParameter<Integer> contentTypeParam = new VarParameter<>(contentType);
                galveFen.__Global.GetModuleContentType(hyperVerseDocName,
                        contentTypeParam);
                contentType = contentTypeParam.Value;
                // Content type 0 selects module type 1; any other content type selects 2.
                short moduleType = (short) ((contentType == 0) ? 1 : 2);

                boolean cancel = false;
                VarParameter<Boolean> cancelParam = new VarParameter<>(cancel);
                Object moduleObj = caldeLin.__Global.SelectModule(moduleType, hyperVerseDocName, false,
                        cancelParam, false);
                cancel = cancelParam.Value;

                TVersion hyperVerseVersion = null;
                // If the selected object is not a TVersion, hyperVerseVersion stays null and is
                // passed on as null.
                if (moduleObj instanceof TVersion)
                    hyperVerseVersion = (TVersion) moduleObj;

                // A cancelled selection sets isOK false, so no intent is run.
                isOK = !cancel;

                if (isOK)
                {
                    String fullPassageRef = elleNo.__Global.GetVerseReferenceString(
                            hyperVerseVersion, absVsNum, (short) numRange);
                    // The intent string combines the document name and the reference with a fixed
                    // separator and fixed trailing values.
                    String intentStart = SearchUtils.__Global.BuildIntentStart(
                            hyperVerseDocName, fullPassageRef, " ", Integer.toString(99), "-1");
                    __Global.RunIntentStart(theDoc, intentStart);
                }
            }

            // The cache is emptied and dropped whether or not the lookups succeeded, so it serves
            // one request, and a second call finds it null and does nothing.
            settings.fHypertextDictCache.Clear();
            settings.fHypertextDictCache = null;
        }
    }

    /**
     * Follows an internal hyperlink whose group, range and index were stored in the cache, passing
     * them with the document's display state to DoToolHypertextAction; unlike
     * GetToolScriptureDetails, it leaves the cache in place.
     */
    void RunInstantDetailsResponse$GetToolHyperlinkDetails()
    {
        int theGroup = 0;
        int numRange = 0;
        int theIndex = 0;
        SettingsManager settings = SettingsManager.GetInstance();
        if (settings.fHypertextDictCache != null)
        {
            VarParameter<Integer> theGroupParam = new VarParameter<>(theGroup);
            isOK = lanroRo.__Global.GetDictionaryNumberOK(settings.fHypertextDictCache, "instantDetails.HyperInternalTheGroup LONGINT",
                                             theGroupParam);
            theGroup = theGroupParam.Value;

            if (isOK)
            {
                VarParameter<Integer> numRangeParam = new VarParameter<>(numRange);
                isOK = lanroRo.__Global.GetDictionaryNumberOK(settings.fHypertextDictCache, "instantDetails.HyperInternalNumRange LONGINT",
                                                  numRangeParam);
                numRange = numRangeParam.Value;
            }

            if (isOK)
            {
                VarParameter<Integer> theIndexParam = new VarParameter<>(theIndex);
                isOK = lanroRo.__Global.GetDictionaryNumberOK(settings.fHypertextDictCache, "instantDetails.HyperInternalTheIndex LONGINT",
                                                  theIndexParam);
                theIndex = theIndexParam.Value;
            }

            if (isOK)
            {
                THelpsMainDoc docObj = (theDoc instanceof THelpsMainDoc) ? (THelpsMainDoc) theDoc : null;
                // The index is stored before the document fields are read, so the fSaveHyperIndex
                // passed below equals theIndex.
                docObj.fSaveHyperIndex = theIndex;

                short displayMode = (short) docObj.fTheDisplayMode;
                int fSaveHyperIndex = docObj.fSaveHyperIndex;
                int fCurrentIndex = docObj.fCurrentIndex;
                TProtoPane fThePane = docObj.fThePane;

                THelpsMainDoc helpsMainDoc = (theDoc instanceof THelpsMainDoc) ? (THelpsMainDoc) theDoc : null;
                fenleLin.__Global.DoToolHypertextAction(
                        (short) theGroup, displayMode, (short) numRange, theIndex,
                        fSaveHyperIndex, fCurrentIndex, fThePane,
                        helpsMainDoc, docObj.fTheHelpsVersion);
            }
        }
    }

    /**
     * Every field starts at its Java default (null, 0 or false) until the caller assigns it.
     */
    public AccordActivity$70()
    {
    }
}
