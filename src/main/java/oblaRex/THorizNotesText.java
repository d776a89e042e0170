/*
 * A TPaneText subclass with no state or overrides beyond construction and its MetaClass, so all
 * text building and drawing is inherited from TPaneText. Nothing pane-specific happens at
 * construction: fInPane stays null and fInitStyle 0 until InitPaneText is called. Going through
 * its MetaClass's new_ yields this class rather than a plain TPaneText.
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
 * The text of a horizontal notes pane (pane type 2004), set up with the notes style 9.
 */
public class THorizNotesText extends TPaneText {

  public THorizNotesText(TProtoPaneDoc inDoc, TAccordView inView, OTRect view, String fontName, short initSize,
      @ValueTypeParameter VarParameter<OTColor> initColor, boolean rightJust) {
    super(inDoc, inView, view, fontName, initSize, initColor, rightJust);
  }

  @Override
  public TObject.MetaClass GetMetaClass() {
    return THorizNotesText.MetaClass.Instance;
  }

  public static class MetaClass extends TPaneText.MetaClass {
    public static final THorizNotesText.MetaClass Instance = new THorizNotesText.MetaClass();

    protected MetaClass() {
    }

    @Override
    public Class ActualType() {
      return THorizNotesText.class;
    }

    @Override
    public Object new_(TDocument document, TAccordView view, OTRect rect, String fontName, short initSize,
        @ValueTypeParameter VarParameter<OTColor> initColor, boolean rightJust) {
      // The instanceof test turns any other document, or null, into a null inDoc instead of
      // raising a cast error.
      return new THorizNotesText(document instanceof TProtoPaneDoc ? (TProtoPaneDoc) document : null, view, rect, fontName,
          initSize, initColor, rightJust);
    }
  }
}
