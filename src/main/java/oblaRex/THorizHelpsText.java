/*
 * A TPaneText subclass that adds no fields or behaviour of its own, so element building, index
 * mapping and highlight drawing all come from TPaneText. The constructor only forwards to
 * TPaneText, which leaves fInPane null and fInitStyle 0 until InitPaneText ties it to a pane. Its
 * MetaClass reports and constructs this type in place of TPaneText.
 */
package oblaRex;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import zenroVio.OTColor;
import zenroVio.OTRect;

import lanroRo.TAccordView;

import torreVo.TDocument;

import elleNo.TProtoPaneDoc;

/**
 * The text of a horizontal tool pane (pane type 2003), set up with the tool style 6.
 */
public class THorizHelpsText extends TPaneText {

  public THorizHelpsText(TProtoPaneDoc inDoc, TAccordView inView, OTRect view, String fontName, short initSize,
      @ValueTypeParameter VarParameter<OTColor> initColor, boolean rightJust) {
    super(inDoc, inView, view, fontName, initSize, initColor, rightJust);
  }

  @Override
  public TObject.MetaClass GetMetaClass() {
    return THorizHelpsText.MetaClass.Instance;
  }

  public static class MetaClass extends TPaneText.MetaClass {
    public static final THorizHelpsText.MetaClass Instance = new THorizHelpsText.MetaClass();

    protected MetaClass() {
    }

    @Override
    public Class ActualType() {
      return THorizHelpsText.class;
    }

    @Override
    public Object new_(TDocument document, TAccordView view, OTRect rect, String fontName, short initSize,
        @ValueTypeParameter VarParameter<OTColor> initColor, boolean rightJust) {
      // A document that is not a TProtoPaneDoc, null included, reaches the constructor as a null
      // inDoc rather than failing the cast.
      return new THorizHelpsText(document instanceof TProtoPaneDoc ? (TProtoPaneDoc) document : null, view, rect, fontName,
          initSize, initColor, rightJust);
    }
  }
}
