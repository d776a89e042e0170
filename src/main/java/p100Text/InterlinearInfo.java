package p100Text;

import RemObjects.Elements.System.ReadOnlyMethod;
import RemObjects.Elements.System.RecordType;
import zenroVio.AcArrayList;

/**
 * The word columns laid out for the interlinear verse at vsIndex; needRectUpdate asks for the
 * rectangles to be measured again.
 */
@RecordType
public final class InterlinearInfo implements Cloneable {
  public int vsIndex;
  public int numColumns;
  public boolean needRectUpdate;
  public AcArrayList<InterlinearColumn> theColumns;

  public InterlinearInfo(InterlinearInfo value) {
    vsIndex = value.vsIndex;
    numColumns = value.numColumns;
    needRectUpdate = value.needRectUpdate;
    theColumns = value.theColumns;
  }

  public InterlinearInfo() {
  }

  @Override
  @ReadOnlyMethod
  public Object clone() {
    return new InterlinearInfo(this);
  }
}
