package torreVo;

import RemObjects.Elements.System.ReadOnlyMethod;
import RemObjects.Elements.System.RecordType;
import zenroVio.Rect;

/**
 * Timing state of a document's help tags: how long the pointer has been in the window and in the
 * control, the control whose tag shows and its rect.
 */
@RecordType
public final class HelpTagTimerLabelRec implements Cloneable {
  public Rect fLastHelpTagRect = new Rect();
  public int fTimeInWindow;
  public int fTimeInControl;
  public TControl fLastControlWithHelpTag;
  public boolean fWasCommandKeyDown;
  public boolean fShowingLibraryTag;

  public HelpTagTimerLabelRec(HelpTagTimerLabelRec value) {
    fLastHelpTagRect = value.fLastHelpTagRect != null ? (Rect)value.fLastHelpTagRect.clone() : null;
    fTimeInWindow = value.fTimeInWindow;
    fTimeInControl = value.fTimeInControl;
    fLastControlWithHelpTag = value.fLastControlWithHelpTag;
    fWasCommandKeyDown = value.fWasCommandKeyDown;
    fShowingLibraryTag = value.fShowingLibraryTag;
  }

  public HelpTagTimerLabelRec() {
  }

  @Override
  @ReadOnlyMethod
  public Object clone() {
    return new HelpTagTimerLabelRec(this);
  }
}
