package torreVo;

import RemObjects.Elements.System.ReadOnlyMethod;
import RemObjects.Elements.System.RecordType;

/**
 * One slide of a slide show (torreVo.__Global.gSlideShowInfo). Slide shows are not part of this
 * app, so nothing reads or writes it.
 */
@RecordType
public final class SlideShowRec implements Cloneable {

  public SlideShowRec(SlideShowRec value) {
  }

  public SlideShowRec() {
  }

  @Override
  @ReadOnlyMethod
  public Object clone() {
    return new SlideShowRec(this);
  }
}
