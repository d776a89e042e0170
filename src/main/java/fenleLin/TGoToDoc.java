/*
 * Backs a go-to pane document that shows a hits label, an optional page label and a verse-position
 * label. PostConstructor forwards the version name and document number to the superclass,
 * refreshes the labels, fetches go-to info into fGoTo and decides whether flex search starts on.
 * UpdateHitsAndVerses picks string resources from document type, version language, tags and the
 * flex flag, and merges them into view controls 302, 303 and 304. ScrollToVIndex runs after each
 * scroll: it syncs the scroller, refreshes the labels, moves the go-to place and invalidates the
 * verse area. MetaClass supplies the class and new instances to the TObject runtime.
 */
package fenleLin;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import zenroVio.AcArrayList;
import zenroVio.OTPoint;
import zenroVio.OTRect;
import zenroVio.Rect;

import lanroRo.TAccordView;

import torreVo.TControl;

import evvoVio.TProtoVersion;

import jalviVik.THelpsVersion;

import elleNo.TProtoPaneDoc;

public class TGoToDoc extends TProtoPaneDoc {

    /**
     * Go-to info for this document; many methods here dereference it or test it for null, so it is
     * whatever GetGoTo left during PostConstructor.
     */
    public TProtoGoToInfo fGoTo;
    public String fEditTextString = new String();
    public String fCharsRefString = new String();
    /**
     * Text merged into control 302; the value "1" selects a different resource family in
     * UpdateHitsAndVerses, and PostConstructor resets it to empty.
     */
    public String fHitsInfo;
    /**
     * PostConstructor always sets this false.
     */
    public boolean fKeepNoFlex;
    public boolean fFlexCycleDone;

    public TGoToDoc() {
    }

    /**
     * The document number goes to the superclass through a fresh VarParameter, and the value the
     * superclass leaves there is copied back to the caller's docNum.
     */
    public void PostConstructor(TProtoVersion fromVersion, @ValueTypeParameter VarParameter<Integer> docNum) {
        String fVersionName = fromVersion.fVersionName;
        VarParameter docNumParam = new VarParameter<>(Integer.valueOf(docNum.Value.intValue()));
        super.PostConstructor(fVersionName,  docNumParam);

        docNum.Value = ((Integer) docNumParam.Value).intValue();

        // The labels are refreshed before fHitsInfo is reset further down, so this first pass sees
        // the field's value from before that reset.
        UpdateHitsAndVerses();

        InvalHitsAndVerseDetails(false);
        fGoTo = null;
        VarParameter goToParam = new VarParameter<>(fGoTo);
        GetGoTo(fromVersion, goToParam);
        fGoTo = (TProtoGoToInfo) goToParam.Value;
        fHitsInfo = "";
        PostConstructor$SetInitVisibilities();

        // For example, with the default flex setting on and a language 3 version, the test below
        // turns flex off; a null version keeps the default.
        boolean isFlex = p030Settings.__Global.gDefault.defaultFlexSearch;

        // Flex search is only kept on for versions in language 1
        if (isFlex && (fromVersion != null))
            isFlex = fromVersion.fLanguage == 1;
        fIsFlexSearch = isFlex;
        fKeepNoFlex = false;
    }

    void PostConstructor$SetInitVisibilities() {
        // Only type 6 documents whose version is a THelpsVersion query page-number support; every
        // other case does nothing.
        if (DocumentType() == 6) {
            TObject object = GetDocVersion();
            THelpsVersion helpsVersion = !(object instanceof THelpsVersion) ? null : (THelpsVersion) object;
            boolean showPages = helpsVersion != null;

            if (showPages) elleNo.__Global.ToolHasPageNumbers(helpsVersion);

        }
    }

    public void UpdateHitsAndVerses() {
        short  theWdGroup = (short) 0;
        String    range = null;
        String    out = null;
        int  numIndices = 0;
        int  theWdIndex = 0;
        TControl aTextControl = null;
        short resID;

        // The hits label in control 302 is only updated when the global check reports hits info
        // for this document.
        boolean hasHitsInfo = __Global.GoToDocHasHitsInfo (this);

        THelpsVersion version = null;
        if (hasHitsInfo) {
            // Pick the string resource describing the hits for this document and language
            if (DocumentType() == 5) {
                resID = (short) 126;
            } else {
                TProtoVersion theVersion;
                boolean isHebrewSearch;

                // This branch is taken when fHitsInfo equals '1': resource 170 is used only for a
                // non-type-6 document in language 3 with tags and flex search on, otherwise 121.
                if (RemObjects.Elements.System.__Global.op_Equality(fHitsInfo, '1')) {
                    TObject object = GetDocVersion();
                    theVersion = !(object instanceof TProtoVersion) ? null : (TProtoVersion) object;
                    isHebrewSearch = DocumentType() != 6;

                    if (isHebrewSearch) isHebrewSearch = theVersion.fLanguage == 3;

                    if (isHebrewSearch) isHebrewSearch = theVersion.fHasTags ? fIsFlexSearch : false;

                    if (isHebrewSearch) resID = (short) 170;
                    else resID = (short) 121;
                } else {
                    TObject object = GetDocVersion();
                    theVersion = !(object instanceof TProtoVersion) ? null : (TProtoVersion) object;
                    // Type 6 and language 1 always show flex results, and language 3 shows them
                    // only with tags and flex on. Worked example: a language 1 version with flex
                    // on gives 115, with flex off 85; an untagged language 3 version gives 165.
                    boolean showFlexSearchResults = DocumentType() == 6;

                    isHebrewSearch = false;
                    if (!showFlexSearchResults) {
                        short language = (short) theVersion.fLanguage;
                        if (language == 1) {
                            showFlexSearchResults = true;
                        } else if (language == 3) {
                            showFlexSearchResults = theVersion.fHasTags ? fIsFlexSearch : false;
                            isHebrewSearch = true;
                        }
                    }

                    if (showFlexSearchResults) {
                        if (fIsFlexSearch) {
                            if (isHebrewSearch) {
                                resID = (short) 169;
                            } else {
                                resID = (short) 115;
                            }
                        } else {
                            resID = (short) 85;
                        }

                    } else {
                        resID = (short) 165;
                    }
                }
            }

            TAccordView view = GetAccordView();
            VarParameter controlParam = new VarParameter<TControl>(aTextControl);
            torreVo.__Global.GetViewControl (view, 302, controlParam);
            aTextControl = (TControl) controlParam.Value;

            if (aTextControl != null)

                aldaLia.__Global.MergeControlTextByStringResource (aTextControl, 2,
                            400, resID, fHitsInfo, "");
            // The resize runs even when control 302 was not found.
            torreVo.__Global.ForceReSizeControlForLocalization (GetAccordView(), 302, 2);
        }

        String sPage = "";
        if (DocumentType() == 6) {

            TObject object = GetDocVersion();
            // A non-helps version falls back to the local null, so the page lookup gets null in
            // that case.
            THelpsVersion helpsVersion = object instanceof THelpsVersion ? (THelpsVersion) object : version;

            if (elleNo.__Global.DocHasPageNumbers (this)) {
                int i = GetCurrentIndex();

                VarParameter wdGroupParam = new VarParameter<Short>((short) theWdGroup);
                VarParameter wdIndexParam = new VarParameter<Integer>(theWdIndex);
                sPage = elleNo.__Global.GetToolPageNumber(helpsVersion, i, wdGroupParam, wdIndexParam);
                theWdGroup = (short) ((Short) wdGroupParam.Value).shortValue();
                theWdIndex = ((Integer) wdIndexParam.Value).intValue();
            }
        }

        // The page label in control 303 is only filled when a page string was produced, which
        // needs a type 6 document with page numbers.
        if (!RemObjects.Elements.System.__Global.op_Equality(sPage, "")) {

            TAccordView view = GetAccordView();
            VarParameter controlParam = new VarParameter<TControl>(aTextControl);
            torreVo.__Global.GetViewControl (view, 303, controlParam);
            aTextControl = (TControl)  controlParam.Value;

            if (aTextControl != null)


                aldaLia.__Global.MergeControlTextByStringResource (aTextControl, 2,
                                                400, 43, sPage, "");
            torreVo.__Global.ForceReSizeControlForLocalization (GetAccordView(), 303, 2);
        }

        // The verse label combines the current index and the total reference count as two strings
        // merged into control 304.
        int i = GetCurrentIndex();
        VarParameter versesParam = new VarParameter<String>(range);
        lanroRo.__Global.OTNumToString(i, versesParam);
        range = (String) versesParam.Value;

        VarParameter numIndicesParam = new VarParameter<Integer>(numIndices);
        GetNumRefs(numIndicesParam);
        numIndices = ((Integer) numIndicesParam.Value).intValue();

        VarParameter totalParam = new VarParameter<String>(out);
        lanroRo.__Global.OTNumToString(numIndices, totalParam);
        out = (String) totalParam.Value;

        TAccordView view = GetAccordView();
        VarParameter controlParam = new VarParameter<TControl>(aTextControl);
        torreVo.__Global.GetViewControl(view, 304, controlParam);
        aTextControl = (TControl)  controlParam.Value;

        short docType = (short) DocumentType();
        // Types 6 and 17 use resource 88 for this label; every other type uses 86.
        if (docType == 6 || docType == 17)
            resID = (short) 88;
        else
            resID = (short) 86;

        if (aTextControl != null)



            aldaLia.__Global.MergeControlTextByStringResource (aTextControl, 2,
                                                400,  resID, range, out);
        torreVo.__Global.ForceReSizeControlForLocalization (GetAccordView(), 304, 2);
    }

    /**
     * The superclass scrolls first; this override then keeps the scroller, labels and go-to place
     * in step with the new index.
     */
    @Override
    public void ScrollToVIndex(int vIndex, boolean scrollThePane, boolean initMaxIndex,
                               boolean fromBind, boolean fromText) {
        super.ScrollToVIndex( vIndex,  scrollThePane, initMaxIndex,
                                             fromBind,  fromText);

        if (scrollThePane) {
            // Without a user-text scroller the pane's scroll bar is reset instead; if neither
            // exists, nothing is scrolled here.
            if (fScrollUserText == null) {
                if (fThePane != null)
                    fThePane.SetScrollBarRangeAndValue (true);
            } else {
                fScrollUserText.UpdateScrollValue (vIndex);
            }
        }
        UpdateHitsAndVerses();
        // A text's go-to information keeps the reference of the verse it now starts at.
        if (fGoTo instanceof TGoToInfo)
            ((TGoToInfo) fGoTo).UpdatePlace(GetCurrentIndex());

        // Passing true invalidates only once, the verse-details case, since the hits part did not
        // change on scroll.
        InvalHitsAndVerseDetails(true);
    }

    public void ShowPaneHiliting() {
    }

    public void UpdateGotoRef(int vNumIndex, boolean fromScrollBar) {
    }

    public void ForceShowAllText() {
    }

    /**
     * Always scrolls the pane and never marks the move as coming from binding or text.
     */
    public void GoToVerse(int vNumIndex, boolean initMaxIndex) {
        ScrollToVIndex(vNumIndex, true, initMaxIndex,
                        false, false);
    }

    /**
     * Always yields null, so PostConstructor stores null in fGoTo through this method.
     */
    public void GetGoTo(TProtoVersion fromVersion, VarParameter<TProtoGoToInfo> theGoTo) {
        theGoTo.Value = null;
    }

    /**
     * Switches the document to text 425 only when the go-to info holds a verse text different from
     * the current one and ShowVerseRef accepts the go-to text rectangle; then the caller's
     * doSetToEntryText is cleared.
     */
    public void SetToReferenceEntryText(boolean endOnly, @ValueTypeParameter VarParameter<Boolean> doSetToEntryText) {
        boolean changeRectSize = false;
        Rect theRect = new Rect();

        boolean doChange = fGoTo != null;

        if (doChange) doChange = fGoTo.fVsText != null;

        if (doChange) doChange = fGoTo.fVsText != fTheText;

        if (doChange) {
            VarParameter rectParam = new VarParameter<>(theRect);
            fGoTo.GetTextRect(rectParam);
            theRect = (Rect) rectParam.Value;
            VarParameter verseRectParam = new VarParameter<>(theRect);
            VarParameter changeSizeParam = new VarParameter<>(changeRectSize);
            doChange = fGoTo.ShowVerseRef(verseRectParam, changeSizeParam);
            theRect = (Rect) verseRectParam.Value;
            changeRectSize = ((Boolean) changeSizeParam.Value).booleanValue();
        }
        if (doChange) {
            doSetToEntryText.Value = false;
            SetNewText((short) 425, (short) 1);
        }
    }

    /**
     * Always reports that no selectable object is at the point and leaves selectRects untouched.
     */
    public boolean InASelectableObject(OTPoint thePoint, VarParameter<AcArrayList<OTRect>> selectRects) {
        return false;
    }

    /**
     * Requires fGoTo to be non-null; for a non-user tool it zeroes both the hyper index and the
     * hyper count through the chained assignment.
     */
    public void UpdateGoToVersion() {
        if (!fGoTo.fIsUserTool) {
            short s = fGoTo.fHyperIndex = (short) 0;
            fGoTo.fNumHyper = s;
        }
    }

    /**
     * Each call hands InvalDocRect its own clone of the rectangle, so neither call shares the
     * local object; versesOnly false invalidates twice.
     */
    public void InvalHitsAndVerseDetails(boolean versesOnly) {
        Rect aRect = new Rect();
        InvalDocRect((Rect) aRect.clone());
        if (!versesOnly)
            InvalDocRect((Rect) aRect.clone());
    }

    @Override
    public TObject.MetaClass GetMetaClass() {
        return TGoToDoc.MetaClass.Instance;
    }

    /**
     * A single shared Instance is exposed; the constructor is protected so other instances are not
     * made outside the hierarchy.
     */
    public static class MetaClass extends elleNo.TProtoPaneDoc.MetaClass {
        public static final MetaClass Instance = new MetaClass();

        protected MetaClass() {

        }

        @Override
        public Class ActualType() {
            return fenleLin.TGoToDoc.class;
        }

        /**
         * Builds the document with the no-argument constructor; PostConstructor must still be
         * called to set it up.
         */
        @Override
        public Object new__2() {
            return new fenleLin.TGoToDoc();
        }
    }

}
