/*
 * Holds the document state behind helps panes: the helps version, its reference list and the
 * display record that new panes start from. Creation takes two steps: the no-argument constructor
 * reached through MetaClass.new__2, then PostConstructor. PostConstructor must run before the
 * other methods, since Free and the index and ref queries read the fields it sets.
 * InitializeNewPane builds THelpsPane instances sized to the ref list. The hyper-picture methods
 * compute a picture's size from the pane's font and then draw it.
 */
package brariLix;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import p030Settings.HelpsDisplayRec;

import torreVo.THyperPictRec;

import p100Text.TText;
import p100Text.TUserText;

import evvoVio.TProtoVersion;

import p205Version.TProtoRefList;

import jalviVik.THelpsRefList;
import jalviVik.THelpsVersion;

import elleNo.TProtoPane;

import fenleLin.TGoToDoc;

public class THelpsPaneDoc extends TGoToDoc {

public THelpsRefList fHelpsRefList;
public THelpsVersion fTheHelpsVersion;
public HelpsDisplayRec fNewHelpsPaneDisplay;

public void PostConstructor(String fontName, short fontSize, THelpsVersion theVersion, boolean fromFile, boolean useSearchButton, boolean isRTL, boolean searchingAllTexts, @ValueTypeParameter VarParameter<Integer> docNum)
{
    // The version, display record and ref list are set before the base PostConstructor runs, so
    // they already exist if anything it reaches calls back into this class.
    fTheHelpsVersion = theVersion;
    fNewHelpsPaneDisplay = theVersion.fHelpsDefaultDisplay;
    fHelpsRefList = new THelpsRefList();
    fHelpsRefList.ITHelpsRefList(fTheHelpsVersion);
    super.PostConstructor(theVersion, docNum);
}

@Override
public void Free()
{
    // The ref list is freed before the base class, because it is created in this class's
    // PostConstructor.
    fHelpsRefList.Free();
    super.Free();
}

@Override
public void GetNewPane(boolean isRefTool, boolean isHorizUserNotes, boolean isHorizParallel, boolean isSyntaxPane, boolean isDiagramPane, VarParameter<TProtoPane> newPane)
{
}

@Override
public TProtoPane InitializeNewPane(short iPaneType, double sumFrac, double fracWidth, double hFracWidth, short initVerseNum, TProtoVersion theVersion, boolean forceHorizontal)
{
    elleNo.TProtoPane newPane;
    // A THelpsVersion is passed on and any other version becomes null. Because fromFile is false,
    // the pane takes its display from the version defaults. The pane's index count is then set to
    // the number of refs.
    newPane = new THelpsPane(this, sumFrac, fracWidth, !(theVersion instanceof jalviVik.THelpsVersion) ? null : (jalviVik.THelpsVersion)theVersion, false);
    newPane.SetNumberOfIndices(fHelpsRefList.GetNumRefs());
    return newPane;
}

@Override
public void InitDefaultDisplay()
{
	fNewHelpsPaneDisplay = fTheHelpsVersion.fHelpsDefaultDisplay;
}

@Override
public boolean CanBind()
{
    return fTheHelpsVersion.fHelpsType == 3;
}

@Override
public void GetTextAbbrev(VarParameter<String> sText)
{
    sText.Value = fTheHelpsVersion.fVersionAbbr;
}

@Override
public TProtoVersion GetDocVersion()
{
    return fTheHelpsVersion;
}

@Override
public void GetToolsRefList(VarParameter<THelpsRefList> helpsList)
{
    helpsList.Value = fHelpsRefList;
}

/**
 * Indices and refs are counted the same way, both from the ref list.
 */
@Override
public void GetNumIndices(@ValueTypeParameter VarParameter<Integer> numIndices)
{
    numIndices.Value = fHelpsRefList.GetNumRefs();
}

@Override
public void GetHyperPictWidth(TUserText fromUserText, TText fromText, THyperPictRec hyperPictInfo, @ValueTypeParameter VarParameter<Short> thePictMode, @ValueTypeParameter VarParameter<Short> theHeight, @ValueTypeParameter VarParameter<Short> theWidth, @ValueTypeParameter VarParameter<Boolean> drawBox, @ValueTypeParameter VarParameter<Boolean> doVertOffset)
{
    short theFontSize = 0;
    short fontIndex;
    Short fontSizeInit;
    VarParameter fo = null;
    // The pane's default font index is turned into a point size through a by-reference wrapper
    // that starts at 0.
    fontIndex = (short) this.fThePane.GetDefaultFontIndex();
    fontSizeInit = (short)theFontSize;
    fo = new VarParameter(fontSizeInit);
    caltaNex.__Global.FontRefToFontSize(fontIndex,fo);
    theFontSize = (short)((Short)fo.Value).shortValue();
    // The picture mode is first set from the pane's display. It is then passed, with the font
    // size, to the routine that sets mode, height, width, box and offset.
    thePictMode.Value = (short) elleNo.__Global.GetPaneHyperPictDisplay(this.fThePane);
    fenleLin.__Global.GetPaneHyperPictWidth(this.fTheHelpsVersion, hyperPictInfo, (short) theFontSize, thePictMode, theHeight, theWidth, drawBox, doVertOffset);
}

@Override
public void DrawHyperPictureInText(TUserText fromUserText, TText fromText, VarParameter<THyperPictRec> hyperPictInfo, @ValueTypeParameter VarParameter<Short> theWidth, boolean doLeftJustify)
{
    short thePictMode = 0;
    short theHeight = 0;
    boolean drawBox = false;
    boolean doVertOffset = false;
    THyperPictRec hyperPictRec;
    hyperPictRec = hyperPictInfo.Value;
    Short pictModeInit;
    Short heightInit;
    Boolean drawBoxInit;
    Boolean doVertOffsetInit;
    // Each output is boxed in its own VarParameter so GetHyperPictWidth can fill it. The width
    // also carries the caller's value in, and the others start at zero or false.
    pictModeInit = (short)thePictMode;
    heightInit = (short)theHeight;
    drawBoxInit = drawBox;
    doVertOffsetInit = doVertOffset;
    VarParameter po = null;
    VarParameter ho = null;
    VarParameter ro = null;
    VarParameter bo = null;
    VarParameter oo = null;
    po = new VarParameter(pictModeInit);
    ho = new VarParameter(heightInit);
    ro = new VarParameter(theWidth.Value);
    bo = new VarParameter(drawBoxInit);
    oo = new VarParameter(doVertOffsetInit);
    this.GetHyperPictWidth(fromUserText, fromText, hyperPictRec, po, ho, ro, bo,
                   oo);
    // Results are unboxed back into locals and into the caller's width.
    thePictMode = (short) ((Short)po.Value).shortValue();
    theHeight = (short) ((Short)ho.Value).shortValue();
    theWidth.Value = (short) ((Short)ro.Value).shortValue();
    drawBox = (boolean) ((Boolean)bo.Value).booleanValue();
    doVertOffset = (boolean) ((Boolean)oo.Value).booleanValue();

	//drop hyper pict if nothing to draw
    if (theWidth.Value > 0) {
            // Draws into the view's render target with the helps version, the record still held in
            // the caller's wrapper, and the mode and sizes just computed.
            fenleLin.__Global.DrawPaneHyperPictureInText(fTheHelpsVersion, this.GetRenderFromView(),
                                      hyperPictInfo.Value, (short) thePictMode, 
                                      (short) theHeight, (short) theWidth.Value, 
                                      drawBox, doVertOffset,
                                      doLeftJustify);
    } 
}

public void GetPaneVMargin(@ValueTypeParameter VarParameter<Short> paneMargin)
{
    // A fixed vertical margin of 5, independent of font or display settings.
    paneMargin.Value = (short) 5;
}

public void FixDisplayVerses(boolean doRefresh)
{
}

public void DoDisplayCommandKey(short newItemNum)
{
    // Every item number leads to the same refresh of the displayed verses.
    this.FixDisplayVerses(true);
}

@Override
public void GetDocRefList(VarParameter<TProtoRefList> theRefList)
{
    // The same list that GetToolsRefList returns, handed out as the generic ref list type.
    theRefList.Value = fHelpsRefList;
}

@Override
public void GetNumRefs(@ValueTypeParameter VarParameter<Integer> numIndices)
{
    numIndices.Value = fHelpsRefList.GetNumRefs();
}

@Override
public TObject.MetaClass GetMetaClass() {
    return MetaClass.Instance;
}

public static class MetaClass extends TGoToDoc.MetaClass {
    /**
     * Singleton metaclass whose new__2 creates an instance with none of the document's fields set.
     */
    public static final THelpsPaneDoc.MetaClass Instance = new MetaClass();
    protected MetaClass() {}
    @Override
    public Class ActualType() {
        return THelpsPaneDoc.class;
    }
    @Override
    public Object new__2() {
        return new THelpsPaneDoc();
    }
}
}
