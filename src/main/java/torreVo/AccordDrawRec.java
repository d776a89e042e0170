package torreVo;

import RemObjects.Elements.System.ReadOnlyMethod;
import RemObjects.Elements.System.RecordType;

import lanroRo.TRender;

import zenroVio.Rect;

/**
 * What a control needs to draw itself: the control, the render it draws with (its view's render)
 * and the rect it draws in (its frame).
 */
@RecordType
public final class AccordDrawRec implements Cloneable {
  public TControl theControl;
  public TRender theRender;
  public Rect theRect = new Rect();

  public AccordDrawRec(AccordDrawRec value) {
    theControl = value.theControl;
    theRender = value.theRender;
    theRect = value.theRect != null ? (Rect)value.theRect.clone() : null;
  }

  public AccordDrawRec(TControl inControl) {
    Rect frame;

    theControl = inControl;
    theRender = (inControl.fViewRender != null || inControl.fFromWindow != null) ? inControl.GetViewRender() : null;
    frame = inControl.GetViewFrame();
    theRect = frame != null ? (Rect)frame.clone() : new Rect();
  }

  @Override
  @ReadOnlyMethod
  public Object clone() {
    return new AccordDrawRec(this);
  }
}
