package p100Text;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import zenroVio.OTColor;
import zenroVio.OTRect;

import lanroRo.TAccordModel;
import lanroRo.TRender;

import torreVo.TDocument;
import torreVo.THyperPictRec;

import ixmeMex.TSingleVerse;

/**
 * Document that owns user texts (TUserText, TUserTextGrp). Its texts call back into it for size
 * correction, scroll clipping, default styles, copying and hyper pictures. fScrollUserText is the
 * text that the document's vertical scroll control (item 1002) moves.
 */
public class TUserDocument extends TDocument {

  public TUserText fScrollUserText;
  /**
   * When set, TText.InitStyleElem lets CorrectDisplayTextSize adjust new style sizes too.
   */
  public boolean fUserNotesSizeChangeOK;

  public TUserDocument() {
    super();
    fScrollUserText = null;
    fUserNotesSizeChangeOK = false;
  }

  public TUserDocument(TAccordModel inSuperAccordModel) {
    super(inSuperAccordModel);
    fScrollUserText = null;
    fUserNotesSizeChangeOK = false;
  }

  /**
   * Hook for documents that scale their texts; the base keeps theSize as it is.
   */
  public void CorrectDisplayTextSize(TUserText fromUserText, @ValueTypeParameter VarParameter<Short> theSize) {
    // virtual
  }

  /**
   * Clips the document's render to the rect of the text being drawn, so scrolled text does not
   * draw outside its view.
   */
  public void FixScrollClipping(OTRect theRect) {
    TRender inRender = GetRenderFromView();
    if (inRender != null) {
      inRender.SetClippingFromOTRect(theRect != null ? (OTRect) theRect.clone() : theRect);
    }
  }

  /**
   * True tells the text to go back to its first style for typing after prevChar. The base keeps
   * the style of the run at the caret.
   */
  public boolean FixDefaultTextStyle(byte prevChar) {
    return false;
  }

  /**
   * Hook called after a full text layout invalidated the text's view; the base has nothing more
   * to invalidate.
   */
  public void InvalRectAfterFullTextCal() {
    // virtual
  }

  /**
   * Puts the selected characters of one simple text on the scrap as plain text.
   */
  public void CopySimpleText(TText fromText, Object theCopyToScrap) {
    String sText = null;
    VarParameter<String> sTextRef = new VarParameter<String>(sText);
    fromText.GetStringFromSelectedText(sTextRef);
    sText = sTextRef.Value;
    if (sText != null && sText.length() > 0) {
      zalreRa.__Global.TextToScrapOK(theCopyToScrap, sText, 0, sText.length());
    }
  }

  /**
   * Copies the selected indices of a text group, with their styles and Unicode runs, through a
   * TSingleVerse onto the scrap.
   */
  public void CopyComplexText(TUserTextGrp fromText, Object theCopyToScrap) {
    TSingleVerse aSingleVerse = null;
    boolean hasError = false;
    VarParameter<TSingleVerse> verseRef = new VarParameter<TSingleVerse>(aSingleVerse);
    VarParameter<Boolean> hasErrorRef = new VarParameter<Boolean>(hasError);
    ixmeMex.__Global.CopyTextToObject(this, fromText, verseRef, true, hasErrorRef);
    aSingleVerse = verseRef.Value;
    hasError = hasErrorRef.Value;
    if (aSingleVerse != null) {
      if (!hasError) {
        aSingleVerse.CopyToClipboard(theCopyToScrap,
            (short) lanroRo.__Global.GetOTRectW(fromText.fViewRect != null ? (OTRect) fromText.fViewRect.clone() : fromText.fViewRect),
            true, !fromText.fRightJust);
      }
      aSingleVerse.Free();
    }
  }

  /**
   * True with the colour when the text's pane has a background colour of its own; the base has
   * no panes, so the text is drawn on the default background.
   */
  public boolean HasPaneBackgroundColor(TUserText fromUserText, TText fromText, @ValueTypeParameter VarParameter<OTColor> theColor) {
    return false;
  }

  /**
   * A plain user document knows no picture source, so every hyper picture measures 0 by 0 and
   * is skipped when the line is drawn. Pane documents override this with their tool's pictures.
   */
  public void GetHyperPictWidth(TUserText fromUserText, TText fromText, THyperPictRec hyperPictInfo,
      @ValueTypeParameter VarParameter<Short> thePictMode, @ValueTypeParameter VarParameter<Short> theHeight,
      @ValueTypeParameter VarParameter<Short> theWidth, @ValueTypeParameter VarParameter<Boolean> drawBox,
      @ValueTypeParameter VarParameter<Boolean> doVertOffset) {
    thePictMode.Value = (short) 0;
    theHeight.Value = (short) 0;
    theWidth.Value = (short) 0;
    drawBox.Value = false;
    doVertOffset.Value = false;
  }

  /**
   * Measures the picture with GetHyperPictWidth; a picture of no width is not drawn.
   */
  public void DrawHyperPictureInText(TUserText fromUserText, TText fromText, VarParameter<THyperPictRec> hyperPictInfo,
      @ValueTypeParameter VarParameter<Short> theWidth, boolean doLeftJustify) {
    VarParameter<Short> thePictMode = new VarParameter<Short>((short) 0);
    VarParameter<Short> theHeight = new VarParameter<Short>((short) 0);
    VarParameter<Boolean> drawBox = new VarParameter<Boolean>(false);
    VarParameter<Boolean> doVertOffset = new VarParameter<Boolean>(false);
    GetHyperPictWidth(fromUserText, fromText, hyperPictInfo.Value, thePictMode, theHeight, theWidth, drawBox, doVertOffset);
  }

  @Override
  public TObject.MetaClass GetMetaClass() {
    return TUserDocument.MetaClass.Instance;
  }

  public static class MetaClass extends TDocument.MetaClass {
    public static final TUserDocument.MetaClass Instance = new TUserDocument.MetaClass();

    protected MetaClass() {
    }

    @Override
    public Class ActualType() {
      return TUserDocument.class;
    }

    @Override
    public Object new__2() {
      return new TUserDocument();
    }

    @Override
    public Object new__3(TAccordModel inSuperAccordModel) {
      return new TUserDocument(inSuperAccordModel);
    }
  }
}
