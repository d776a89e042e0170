package p001Global;

import RemObjects.Elements.System.ReadOnlyMethod;
import RemObjects.Elements.System.RecordType;
import zenroVio.Rect;

/**
 * Where a control is placed by MoveControlToDefault: the anchor (0 the frame's top-left, else an
 * edge 1 top, 2 right, 3 bottom, 4 left), the anchor control or align rect, the side aligned to
 * (0 centre) and the buffers from it, inside or outside the anchor.
 */
@RecordType
public final class LocationInfoRec implements Cloneable {
  public int anchorType;
  public int alignSide;
  public int anchorControlID;
  public int bufferH;
  public int bufferV;
  public boolean isInternal;
  public Rect alignRect = new Rect();

  public LocationInfoRec(LocationInfoRec value) {
    anchorType = value.anchorType;
    alignSide = value.alignSide;
    anchorControlID = value.anchorControlID;
    bufferH = value.bufferH;
    bufferV = value.bufferV;
    isInternal = value.isInternal;
    alignRect = value.alignRect != null ? (Rect)value.alignRect.clone() : null;
  }

  public LocationInfoRec() {
  }

  @Override
  @ReadOnlyMethod
  public Object clone() {
    return new LocationInfoRec(this);
  }
}
