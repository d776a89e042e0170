package p240Hilite;

import RemObjects.Elements.System.ReadOnlyMethod;
import RemObjects.Elements.System.RecordType;

/**
 * A hit test against pen highlights: the point tested and the width of the pen, and on a hit the
 * highlight and the reference it belongs to. When passed to the pen drawing routines they test
 * instead of drawing.
 */
@RecordType
public final class TPenIntersectInfo implements Cloneable {
  public float fPointH;
  public float fPointV;
  public float fPenWidth;
  public boolean fFound;
  public int fHiliteNum;
  public int fRefNum;

  public TPenIntersectInfo(TPenIntersectInfo value) {
    fPointH = value.fPointH;
    fPointV = value.fPointV;
    fPenWidth = value.fPenWidth;
    fFound = value.fFound;
    fHiliteNum = value.fHiliteNum;
    fRefNum = value.fRefNum;
  }

  public TPenIntersectInfo() {
  }

  @Override
  @ReadOnlyMethod
  public Object clone() {
    return new TPenIntersectInfo(this);
  }
}
