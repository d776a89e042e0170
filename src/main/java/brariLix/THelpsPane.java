/*
 * Displays a helps version in a pane and adjusts that pane's display, fonts, highlights and zoom.
 * The constructor ties the pane to its document and version, then sets up text and index state
 * from the document's current index. Display settings come either from the document's stored helps
 * display record or from the version's defaults. Most work is handed to global helper routines,
 * with VarParameter wrappers carrying values in and out by reference. A nested MetaClass singleton
 * lets the pane be created through the class-reference scheme of the base TObject types.
 */
package brariLix;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import zenroVio.Point;

import lanroRo.TDictionary;
import lanroRo.TStr31Array;

import p030Settings.HelpsDisplayRec;

import p100Text.ClickInfo;

import ixmeMex.TSingleVerse;

import evvoVio.TProtoVersion;

import p205Version.TDisplayList;

import jalviVik.THelpsVersion;

import elleNo.TProtoPane;
import elleNo.TProtoPaneDoc;
import elleNo.UserNoteDisplayInfo;

public class THelpsPane extends TProtoPane {

public THelpsPane(TProtoPaneDoc inDoc, double sumFrac, double fracWidth, TProtoVersion theVersion, boolean fromFile)
{
    super(inDoc, theVersion, fracWidth, 0, fromFile, false);
    fSumFrac = sumFrac;

    oblaRex.__Global.InitPaneTextStuff(this);
    // Starts the pane's indices at the document's current index, so a new pane opens where the
    // document is.
    InitPaneIndices(true, true, true, inDoc.GetCurrentIndex(), 0, 0);
}

@Override
public short PaneType() { return 2002; }


@Override
public void InitDefaultDisplay(boolean fromFile)
{
    // These null locals serve only as the fallback of the casts below, so the field read needs
    // fInDoc to be a THelpsPaneDoc when reading from file, and fTheVersion a THelpsVersion
    // otherwise.
    THelpsPaneDoc fInDoc = null;
    THelpsVersion fTheVersion = null;
    p030Settings.HelpsDisplayRec aHelpsDisplayRec;
	
    // from file the display comes from the doc, otherwise from the version's defaults
    if (fromFile)
        aHelpsDisplayRec = (this.fInDoc instanceof THelpsPaneDoc?(THelpsPaneDoc)this.fInDoc:fInDoc).fNewHelpsPaneDisplay;
    else
        aHelpsDisplayRec = (this.fTheVersion instanceof THelpsVersion?(THelpsVersion)this.fTheVersion:fTheVersion).fHelpsDefaultDisplay;

    elleNo.__Global.SetPaneDisplayFromHelpsDisplayRec(this, aHelpsDisplayRec);
}

@Override
public void GetDisplayInfo(VarParameter<TDisplayList> aDisplay,
                        @ValueTypeParameter VarParameter<UserNoteDisplayInfo> notesDisplayInfo)
{
    // The display list comes from the helps version, while the notes info is filled by the global
    // initializer without reference to this pane.
    aDisplay.Value = (this.fTheVersion instanceof THelpsVersion?(THelpsVersion)this.fTheVersion:null).fTheDisplay;
    elleNo.__Global.InitPaneNotesDisplayInfo(notesDisplayInfo);
}

@Override
public void GetFontNames(TStr31Array theFonts)
{
	// first fill pane display record with pane's display info...
	
    HelpsDisplayRec helpsDefaultDisplay = null;
    // The record starts null, is filled through the wrapper from the pane's current display, and
    // is then copied back out.
    VarParameter<HelpsDisplayRec> displayParam = new VarParameter<>(helpsDefaultDisplay);
    elleNo.__Global.GetHelpsDisplayRecFromPane(this, displayParam);
    helpsDefaultDisplay = displayParam.Value;
	
	// then get the font names for that display record...
	
    THelpsVersion v = (this.fTheVersion instanceof jalviVik.THelpsVersion?(jalviVik.THelpsVersion)this.fTheVersion:null);
    // A fresh wrapper hands that record, with the pane's helps version, to the routine that fills
    // theFonts.
    VarParameter<HelpsDisplayRec> fontsDisplayParam = new VarParameter<>(helpsDefaultDisplay);
    elleNo.__Global.GetHelpsPaneFontNames(v, fontsDisplayParam, theFonts);
	
}

@Override
public boolean AddNewHiliteOK(short theStyleNum)
{
	// Positive style numbers index the global highlight style list and are replaced by that
	// style's absolute number, while zero or negative values pass through unchanged. Success is
	// reported in every case.
	if (theStyleNum > 0)		
		theStyleNum = (short)zalraRel.__Global.gHiliteInfo.fTheStyles.GetObject(theStyleNum).absStyleNum;
	oblaRex.__Global.AddNewToolHilite(theStyleNum, this);
	return true;
}

@Override
public void DoPaneZoomSizing(boolean makeSmaller)
{
    boolean isOK;
    short theFontIndex;
    int fLastIndex = 0;
    ClickInfo saveClick = new ClickInfo();

	// The font size field acts as an index kept within 1..19. Shrinking needs it above 1 and
	// growing needs it below 19, so at 19 a grow request does nothing and at 2 a shrink gives 1.
	theFontIndex = 	(short) this.fPaneDefaultDisplay.toolsDisplay.fFontSize;
    if (makeSmaller)
        isOK = theFontIndex > 1;
    else
        isOK = theFontIndex < 19;
	
	if (isOK) {
		if (makeSmaller)
			theFontIndex--;
		else
			theFontIndex++;
        this.fPaneDefaultDisplay.toolsDisplay.fFontSize = (short) theFontIndex;
        // The document's current index is read before the fonts change, so the text can be
        // scrolled back to the same place after re-layout.
        fLastIndex = this.fInDoc.GetCurrentIndex();
        if (this.fText != null) {
            {
                int start = 0, end = 0;
                ClickInfo saveClick1 = new ClickInfo();
                VarParameter<Integer> byRefTempVar0 = new VarParameter<>(Integer.valueOf(start));
                VarParameter<Integer> byRefTempVar1 = new VarParameter<>(Integer.valueOf(end));
                this.fText.GetSelect(byRefTempVar0, byRefTempVar1);
                end = byRefTempVar1.Value;
                start = byRefTempVar0.Value;
                if (this.fText != null) {
                    // The click state is cloned so that the font update cannot alter the saved
                    // copy.
                    saveClick1 = this.fText.fClick;
                    if (saveClick1 != null) {
                        saveClick1 = (ClickInfo) saveClick1.clone();
                    }
                }
                saveClick = saveClick1;
            }
        }
        // After the font info changes, the text is scrolled to the saved index and its interlinear
        // areas are marked for redraw. The saved click is then put back and the selection rebuilt
        // from it.
        elleNo.__Global.UpdatePaneFontInfo(this);
        p100Text.__Global.UserTextScrollToIndex(this.fText, fLastIndex, false, true, false, false);
        p100Text.__Global.InvalidateInterlinearRects(this.fText);
        if (this.fText != null) {
            {
                if (saveClick != null) {
                    // A second clone is stored, so the text does not share the saved object.
                    saveClick = (ClickInfo) saveClick.clone();
                }
                this.fText.fClick = saveClick;
                this.fText.InitTextSelection();
            }
        }
	}
}

/**
 * Delegates to the shared tools print-highlight setup, which can set the corpus and highlight
 * index through the two wrappers.
 */
public boolean InitPrintHiliteStuffOK(int vsIndex, @ValueTypeParameter VarParameter<Integer> iCorpus, @ValueTypeParameter VarParameter<Integer> theHiliteIndex)
{
	boolean initOK = false;
	initOK = oblaRex.__Global.InitToolsPrintHiliteStuffOK(vsIndex, this, iCorpus, theHiliteIndex);
	return initOK;
}


@Override
public void GetInstantDetails(Point atLocalPt, TDictionary optionsDict,
                            TSingleVerse theDetailsVerse, TDictionary theDetailsDict)
{
	// Instant details are not forced unless the options dictionary holds a true forceUpdate flag,
	// and a null dictionary leaves it false.
	boolean forceUpdate = false;
    if (optionsDict != null) {
        {
            VarParameter<Boolean> byRefTempVar0 = new VarParameter<>(Boolean.valueOf(forceUpdate));
            lanroRo.__Global.GetDictionaryBooleanOK(optionsDict, "instantDetails.forceUpdate BOOLEAN", byRefTempVar0);
            forceUpdate = byRefTempVar0.Value;
        }
    }
    // The point is passed as a clone, or as null unchanged, so the details routine works on its
    // own copy.
    __Global.GetToolsInstantDetails(atLocalPt != null ? (Point) atLocalPt.clone() : atLocalPt, this, forceUpdate, theDetailsVerse, theDetailsDict);
}


public static class MetaClass extends TProtoPane.MetaClass {
    /**
     * Single shared metaclass instance, whose new__6 takes the same arguments as the constructor.
     */
    public static final THelpsPane.MetaClass Instance = new MetaClass();
    protected MetaClass() {}
    @Override
    public Class ActualType() {
        return THelpsPane.class;
    }
    public Object new__6(TProtoPaneDoc inDoc, double sumFrac, double fracWidth, TProtoVersion theVersion, boolean fromFile){
        return new brariLix.THelpsPane(inDoc, sumFrac, fracWidth, theVersion, fromFile);
    }
}


@Override
public TObject.MetaClass GetMetaClass() {
    return MetaClass.Instance;
}
}
