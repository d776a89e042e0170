/*
 * Creates a new TMainDoc for the presenter and wires it to the presenter's render canvas, version,
 * doc name and last search string. After PostConstructor runs, the stored search options are
 * copied onto the doc. ignoreDocNum goes into PostConstructor by reference, and any change it
 * makes is kept in the field.
 */
package com.braveria.accordance.ui;

import RemObjects.Elements.System.VarParameter;

import evvoVio.TProtoVersion;

import p205Version.TVersion;

import quadaTec.TMainDoc;

final class TPaneContentPresenter$3
{
    public TPaneContentPresenter $self;
    public int ignoreDocNum;
    public galveFen.SettingsSearchOptions searchOptions;

    void SetupNewDoc$SetupTextDoc()
    {
        this.$self.fDoc = new TMainDoc();
        // fDoc was just set to a TMainDoc, so this cast returns that new doc.
        TMainDoc doc = (this.$self.fDoc instanceof TMainDoc) ? (TMainDoc) this.$self.fDoc : null;
        doc.fPresenter = this.$self;
        TProtoVersion pVersion = this.$self.fVersion;
        // version is null when fVersion is not a TVersion, and PostConstructor receives that null.
        TVersion version = (pVersion instanceof TVersion) ? (TVersion) pVersion : null;
        VarParameter<Integer> ignoreDocNumRef = new VarParameter<Integer>(this.ignoreDocNum);
        doc.PostConstructor(version, this.$self.fDocName, ignoreDocNumRef);
        this.ignoreDocNum = ignoreDocNumRef.Value;
        doc.fTRenderCanvas = this.$self.fRender;
        doc.fEditTextString = this.$self.fLastSearchStr;
        doc.fThePane.fTheVersion = this.$self.fVersion;
        // Search settings are reloaded before mSettingsSearchOptions is read; when that is null,
        // the doc keeps whatever PostConstructor set.
        galveFen.SettingsManager.GetInstance().LoadSearchSettings();
        this.searchOptions = galveFen.SettingsManager.GetInstance().mSettingsSearchOptions;
        if (this.searchOptions != null)
        {
            doc.fIsReferenceSearch = this.searchOptions.fIsReferenceSearch;
            doc.fIsFlexSearch = this.searchOptions.fIsFlexSearchText;
            // The option values are narrowed to short, so values outside the short range wrap.
            doc.SetSearchContext((short)this.searchOptions.fSetSearchContextText);
            doc.fSearchRangeIndex = (short)this.searchOptions.fSearchRangeIndex;
            doc.fAddSearchContextIndex = (short)this.searchOptions.fAddSearchContextIndex;
        }
    }

    public TPaneContentPresenter$3() {}
}
