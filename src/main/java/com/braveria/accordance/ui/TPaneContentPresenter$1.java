/*
 * Forces the helps pane to recompute instant details at the tapped point, then passes the tap to
 * the presenter's HandleExternalLink and reports it as handled. The caller must fill $self,
 * helpsDoc, x and y before calling, because all four are read here.
 */
package com.braveria.accordance.ui;

import zenroVio.Point;

import lanroRo.TDictionary;

import ixmeMex.TSingleVerse;

import fenveMex.THelpsMainDoc;

final class TPaneContentPresenter$1
{
    public TPaneContentPresenter $self;
    public THelpsMainDoc helpsDoc;
    public int x;
    public int y;

    boolean DoSingleTapInTool$HandleExternalToolTap()
    {
        Point clickedPoint = new Point();
        TSingleVerse theDetailsVerse = new TSingleVerse(this.$self.fRender);
        TDictionary optionsDict = new TDictionary();
        TDictionary detailsDict = new TDictionary();
        lanroRo.__Global.SetDictionaryBoolean(optionsDict, "instantDetails.forceUpdate BOOLEAN", true);
        clickedPoint.h = this.x;
        clickedPoint.v = this.y;
        this.helpsDoc.fThePane.GetInstantDetails((Point) clickedPoint.clone(), optionsDict, theDetailsVerse, detailsDict);
        // The dictionaries and verse filled by GetInstantDetails are cleared here without being
        // read.
        optionsDict.Clear();
        detailsDict.Clear();
        theDetailsVerse.ClearSingleVerse();

        $self.HandleExternalLink();
        return true;
    }

    public TPaneContentPresenter$1() {}
}
