package elleNo;

import RemObjects.Elements.System.ReadOnlyMethod;
import RemObjects.Elements.System.RecordType;

/**
 * Where one verse reference sits in a pane text: its character position and length, and the length
 * of the whole verse it belongs to.
 */
@RecordType
public final class VsRefRec implements Cloneable {
  public int refPos;
  public short refLength;
  public short totalVsLength;

  public VsRefRec(VsRefRec value) {
    refPos = value.refPos;
    refLength = value.refLength;
    totalVsLength = value.totalVsLength;
  }

  public VsRefRec() {
  }

  @Override
  @ReadOnlyMethod
  public Object clone() {
    return new VsRefRec(this);
  }
}
