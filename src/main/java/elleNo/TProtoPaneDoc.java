package elleNo;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import zenroVio.OTColor;
import zenroVio.Rect;

import lanroRo.TAccordModel;
import lanroRo.TRender;

import p100Text.TText;
import p100Text.TUserText;

import evvoVio.TProtoVersion;

import p205Version.TProtoRefList;
import p205Version.TRefList;
import p205Version.TVersion;

import jalviVik.THelpsRefList;

import drateVex.TEntryDoc;

/**
 * A document shown in panes. fThePane is its main pane; every pane of the document is a sub model
 * (fSubModels, numbered from 1). The document keeps the current index (fCurrentIndex) into its
 * reference list, and ScrollToVIndex moves the panes to it. Subclasses build the panes
 * (InitializeNewPane), give the version and the reference list and record search hits while a
 * pane text is built.
 */
public class TProtoPaneDoc extends TEntryDoc {

  public TProtoPane fThePane;
  /**
   * The render the document's presenter draws on; GetRenderFromView hands it out.
   */
  public TRender fTRenderCanvas;
  /**
   * Abbreviation of the version the last search ran in.
   */
  public String fSearchVersionAbbrev;
  /**
   * While set, no search hits are recorded into the text being built (DoSaveHitInfo).
   */
  public boolean fIgnoreHitInfo;

  public TProtoPaneDoc() {
    super();
    fThePane = null;
    fTRenderCanvas = null;
    fSearchVersionAbbrev = "";
    fIgnoreHitInfo = false;
  }

  /**
   * Sets the document up under inTitle and builds its main pane (pane type 2001 for the text
   * documents; the tool documents build theirs whatever the type) as sub model 1, which also
   * becomes the text the document's scroll control moves. docNum is passed back unchanged.
   */
  public void PostConstructor(String inTitle, @ValueTypeParameter VarParameter<Integer> docNum) {
    TObject docVersion;
    super.PostConstructor("", (short) 0, false, false, false, false);
    SetDocumentTitle(inTitle);
    fCurrentIndex = 1;
    docVersion = GetDocVersion();
    fThePane = InitializeNewPane((short) 2001, 0.0, 1.0, 1.0, (short) 1,
        docVersion instanceof TProtoVersion ? (TProtoVersion) docVersion : null, false);
    if (fThePane != null) {
      AddSubAccordModelAtIndex(1, fThePane);
      p100Text.__Global.SetUserDocumentScrollText(this, fThePane.fText);
    }
  }

  /**
   * Sets the document up for inVersion under inTitle. Text documents override it; here the version
   * comes from GetDocVersion.
   */
  public void PostConstructor(TVersion inVersion, String inTitle, @ValueTypeParameter VarParameter<Integer> docNum) {
    PostConstructor(inTitle, docNum);
  }

  @Override
  public void Free() {
    // The panes are sub models and are freed with them.
    fThePane = null;
    fTRenderCanvas = null;
    super.Free();
  }

  @Override
  public boolean HasPanes() {
    return true;
  }

  /**
   * The presenter's canvas render once it is set, before that the presenter's own render, and
   * without a presenter the render of the document's view.
   */
  @Override
  public TRender GetRenderFromView() {
    if (fTRenderCanvas != null) return fTRenderCanvas;
    if (fPresenter != null && fPresenter.GetRender() != null) return fPresenter.GetRender();
    return super.GetRenderFromView();
  }

  /**
   * The rect of the render the panes are laid out in; without a render the view's frame.
   */
  public Rect GetInitialDocRect() {
    Rect theRect;
    TRender inRender = GetRenderFromView();
    if (inRender != null) theRect = inRender.GetRenderRect();
    else theRect = torreVo.__Global.GetViewFrameBounds(this);
    return theRect != null ? (Rect) theRect.clone() : theRect;
  }

  // ---- panes ----

  /**
   * Adds a pane of the kind the flags ask for; the base document adds none and leaves newPane as
   * it was.
   */
  public void GetNewPane(boolean isRefTool, boolean isHorizUserNotes, boolean isHorizParallel, boolean isSyntaxPane,
      boolean isDiagramPane, VarParameter<TProtoPane> newPane) {
    // virtual
  }

  /**
   * Builds a pane of type iPaneType for theVersion; the base document knows no pane types and
   * gives null.
   */
  public TProtoPane InitializeNewPane(short iPaneType, double sumFrac, double fracWidth, double hFracWidth,
      short initVNum, TProtoVersion theVersion, boolean forceHorizontal) {
    return null;
  }

  /**
   * Resets the display the document gives its new panes; the base has none.
   */
  public void InitDefaultDisplay() {
    // virtual
  }

  /**
   * The pane at 1-based iPane among the sub models, or null when that model is not a pane.
   */
  public TProtoPane GetPane(int iPane) {
    TAccordModel aModel = fSubModels.GetAccordModel(iPane);
    return aModel instanceof TProtoPane ? (TProtoPane) aModel : null;
  }

  /**
   * True with the colour when fromUserText belongs to a pane with a background colour of its own.
   */
  @Override
  public boolean HasPaneBackgroundColor(TUserText fromUserText, TText fromText, @ValueTypeParameter VarParameter<OTColor> theColor) {
    TProtoPane aPane;
    int iPane;
    for (iPane = 1; iPane <= fSubModels.GetNumModels(); iPane++) {
      aPane = GetPane(iPane);
      if (aPane != null && aPane.fText != null && aPane.fText == fromUserText) {
        return aPane.HasDefaultPaneColor(theColor);
      }
    }
    return false;
  }

  /**
   * Lays the panes out again with their current fonts, keeping each at its index, and redraws them.
   */
  public void InvalDocLayout() {
    TProtoPane aPane;
    int iPane;
    for (iPane = 1; iPane <= fSubModels.GetNumModels(); iPane++) {
      aPane = GetPane(iPane);
      if (aPane != null && aPane.fText != null) {
        __Global.UpdatePaneFontInfo(aPane);
        p100Text.__Global.UserTextScrollToIndex(aPane.fText, aPane.GetPaneIndex(), false, true, false, false);
        p100Text.__Global.InvalidateInterlinearRects(aPane.fText);
        aPane.InvalSpecificIndex(0);
      }
    }
  }

  /**
   * Opens the display settings for the document's panes.
   */
  public void ShowDocDisplaySettings() {
    com.braveria.accordance.AccordanceApp.GetAccordActivity().ShowViewSettingsDialog();
  }

  /**
   * Redraws the mark strip of every pane.
   */
  public void InvalAllMarks() {
    TProtoPane aPane;
    Rect theRect;
    int iPane;
    for (iPane = 1; iPane <= fSubModels.GetNumModels(); iPane++) {
      aPane = GetPane(iPane);
      if (aPane != null) {
        theRect = new Rect();
        VarParameter<Rect> rectRef = new VarParameter<Rect>(theRect);
        aPane.GetMarkRect(rectRef);
        theRect = rectRef.Value;
        InvalDocRect(theRect);
      }
    }
  }

  /**
   * Marks the mark strip of every pane as drawn.
   */
  public void ValidateAllMarks() {
    TProtoPane aPane;
    Rect theRect;
    int iPane;
    for (iPane = 1; iPane <= fSubModels.GetNumModels(); iPane++) {
      aPane = GetPane(iPane);
      if (aPane != null) {
        theRect = new Rect();
        VarParameter<Rect> rectRef = new VarParameter<Rect>(theRect);
        aPane.GetMarkRect(rectRef);
        theRect = rectRef.Value;
        ValidDocRect(theRect);
      }
    }
  }

  // ---- version and references ----

  /**
   * The abbreviation of the document's version; the title when it has none.
   */
  public void GetTextAbbrev(VarParameter<String> sText) {
    TObject docVersion = GetDocVersion();
    if (docVersion instanceof TProtoVersion) sText.Value = ((TProtoVersion) docVersion).fVersionAbbr;
    else sText.Value = fAccordModelTitle != null ? fAccordModelTitle : "";
  }

  /**
   * The verse list of a text document; null for the others.
   */
  public void GetRefVerseList(VarParameter<TRefList> theVerseList) {
    TProtoRefList aList = null;
    VarParameter<TProtoRefList> listRef = new VarParameter<TProtoRefList>(aList);
    GetDocRefList(listRef);
    aList = listRef.Value;
    theVerseList.Value = aList instanceof TRefList ? (TRefList) aList : null;
  }

  /**
   * The reference list of a tool document; null for the others.
   */
  public void GetToolsRefList(VarParameter<THelpsRefList> helpsList) {
    TProtoRefList aList = null;
    VarParameter<TProtoRefList> listRef = new VarParameter<TProtoRefList>(aList);
    GetDocRefList(listRef);
    aList = listRef.Value;
    helpsList.Value = aList instanceof THelpsRefList ? (THelpsRefList) aList : null;
  }

  /**
   * Entries of the document's reference list; 0 without a list.
   */
  public void GetNumRefs(@ValueTypeParameter VarParameter<Integer> numIndices) {
    TProtoRefList aList = null;
    VarParameter<TProtoRefList> listRef = new VarParameter<TProtoRefList>(aList);
    GetDocRefList(listRef);
    aList = listRef.Value;
    numIndices.Value = aList == null ? 0 : aList.GetNumRefs();
  }

  /**
   * Indices the panes scroll through: one per reference.
   */
  public void GetNumIndices(@ValueTypeParameter VarParameter<Integer> numIndices) {
    GetNumRefs(numIndices);
  }

  /**
   * True when the document shows its whole text, not only the references a search left.
   */
  public boolean ShouldDisplayAllText() {
    TProtoRefList aList = null;
    VarParameter<TProtoRefList> listRef = new VarParameter<TProtoRefList>(aList);
    GetDocRefList(listRef);
    aList = listRef.Value;
    return aList == null || aList.fHasAllRefs;
  }

  // ---- search hits ----

  /**
   * Whether the text built for inPane records search hits; the base has no hits.
   */
  public boolean DoSaveHitInfo(TProtoPane inPane) {
    return false;
  }

  /**
   * Records the hits of verse vsNum, whose text starts at nCharOffset in the pane text, into
   * boldHits. The base has no hits to record.
   */
  public void AddTextHitInfo(TProtoVersion inVersion, short vsNum, int nCharOffset, TBoldHit boldHits, TSaveWdPos wdPosList) {
    // virtual
  }

  // ---- scrolling ----

  /**
   * Makes vIndex (kept within 1 and the number of indices) the current index and brings the
   * panes to it. The main pane is moved only with scrollThePane, since otherwise the move came
   * from it; initMaxIndex resets the panes' index ranges first.
   */
  @Override
  public void ScrollToVIndex(int vIndex, boolean scrollThePane, boolean initMaxIndex, boolean fromBind, boolean fromText) {
    int numIndices = 0;
    VarParameter<Integer> numRef = new VarParameter<Integer>(numIndices);
    GetNumIndices(numRef);
    numIndices = numRef.Value;
    if (vIndex > numIndices) vIndex = numIndices;
    if (vIndex < 1) vIndex = 1;
    fCurrentIndex = vIndex;
    if (fSubModels.GetNumModels() > 0) {
      __Global.ScrollOtherPanesToVIndex(this, vIndex, numIndices, scrollThePane, initMaxIndex, false);
    }
  }

  /**
   * Sets the scroll control's range to the document's indices, in units of the scroll text's
   * scroll factor, and with setValue also its value to the current index.
   */
  public void FixScrollBarRange(boolean setValue) {
    int numIndices = 0;
    int factor;
    int maxValue;
    VarParameter<Integer> numRef = new VarParameter<Integer>(numIndices);
    GetNumIndices(numRef);
    numIndices = numRef.Value;
    factor = 1;
    if (fScrollUserText != null && fScrollUserText.fScrollFactor > 0) factor = fScrollUserText.fScrollFactor;
    maxValue = numIndices > 0 ? (numIndices - 1) / factor : 0;
    if (fScrollUserText != null) fScrollUserText.fMaxScrollValue = maxValue;
    torreVo.__Global.SetViewControlMax(GetAccordView(), torreVo.__Global.kUserTextVertScrollNum, maxValue);
    if (setValue && fScrollUserText != null) fScrollUserText.UpdateScrollValue(GetCurrentIndex());
  }

  /**
   * Follows a hypertext link of inPane to theIndex; the main pane takes the document along.
   */
  public void HypertextToParagraph(TProtoPane inPane, int priorIndex, int theIndex) {
    inPane.ScrollPaneToIndexOK(theIndex, false, false, true, inPane == fThePane);
  }

  // ---- entry ----

  /**
   * Undoes the last change to the entry text. Entry edits keep no undo record here, so there is
   * nothing to take back.
   */
  public void DoEntryUndo() {
    return;
  }

  @Override
  public TObject.MetaClass GetMetaClass() {
    return TProtoPaneDoc.MetaClass.Instance;
  }

  public static class MetaClass extends TEntryDoc.MetaClass {
    public static final TProtoPaneDoc.MetaClass Instance = new TProtoPaneDoc.MetaClass();

    protected MetaClass() {
    }

    @Override
    public Class ActualType() {
      return TProtoPaneDoc.class;
    }

    @Override
    public Object new__2() {
      return new TProtoPaneDoc();
    }
  }
}
