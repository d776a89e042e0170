package jalviVik;

import RemObjects.Elements.System.ReadOnlyMethod;
import RemObjects.Elements.System.RecordType;

/**
 * A hyperlink of an old-format note or a tool paragraph: the characters it covers, the group and
 * range of its target index, and the index itself.
 */
@RecordType
public final class HyperInfoRec implements Cloneable {

  public int hStartChar;
  public short hStopChar;
  public int hIndexGroup;
  public short hNumRange;
  public int hTheIndex;

  public HyperInfoRec() {
  }

  public HyperInfoRec(HyperInfoRec value) {
    hStartChar = value.hStartChar;
    hStopChar = value.hStopChar;
    hIndexGroup = value.hIndexGroup;
    hNumRange = value.hNumRange;
    hTheIndex = value.hTheIndex;
  }

  @Override
  @ReadOnlyMethod
  public Object clone() {
    return new HyperInfoRec(this);
  }
}
