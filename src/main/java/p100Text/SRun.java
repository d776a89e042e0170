package p100Text;

import RemObjects.Elements.System.ReadOnlyMethod;
import RemObjects.Elements.System.RecordType;

/**
 * One style run: it ends at character position endCPos and uses the 0-based style sIndex of the
 * style table.
 */
@RecordType
public final class SRun implements Cloneable {
  public int endCPos;
  public int sIndex;

  public SRun(SRun value) {
    endCPos = value.endCPos;
    sIndex = value.sIndex;
  }

  public SRun() {
  }

  /**
   * A separate copy, so a run can be inserted and then edited without touching the original.
   */
  public SRun GetCopy() {
    return new SRun(this);
  }

  @Override
  @ReadOnlyMethod
  public Object clone() {
    return new SRun(this);
  }
}
