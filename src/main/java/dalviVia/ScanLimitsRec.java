package dalviVia;

import RemObjects.Elements.System.ReadOnlyMethod;
import RemObjects.Elements.System.RecordType;

/**
 * One word range of a unit scan: the scan starts after word refIndex and stops at word stopIndex.
 */
@RecordType
public final class ScanLimitsRec implements Cloneable {

  public int refIndex;
  public int stopIndex;

  public ScanLimitsRec() {
  }

  public ScanLimitsRec(ScanLimitsRec value) {
    refIndex = value.refIndex;
    stopIndex = value.stopIndex;
  }

  @Override
  @ReadOnlyMethod
  public Object clone() {
    return new ScanLimitsRec(this);
  }
}
