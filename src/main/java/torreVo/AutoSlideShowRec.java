package torreVo;

import RemObjects.Elements.System.ReadOnlyMethod;
import RemObjects.Elements.System.RecordType;

/**
 * State of an automatic slide show (torreVo.__Global.gAutoSlideShowInfo). Slide shows are not
 * part of this app, so nothing reads or writes it.
 */
@RecordType
public final class AutoSlideShowRec implements Cloneable {

  public AutoSlideShowRec(AutoSlideShowRec value) {
  }

  public AutoSlideShowRec() {
  }

  @Override
  @ReadOnlyMethod
  public Object clone() {
    return new AutoSlideShowRec(this);
  }
}
