package p100Text;

import RemObjects.Elements.System.ReadOnlyMethod;
import RemObjects.Elements.System.RecordType;

/**
 * Where one index (verse or entry) sits in a pane text: its first character and the length of its
 * reference.
 */
@RecordType
public final class IndexRecord implements Cloneable {
  public int nChar;
  public int nRef;

  public IndexRecord(IndexRecord value) {
    nChar = value.nChar;
    nRef = value.nRef;
  }

  public IndexRecord() {
  }

  @Override
  @ReadOnlyMethod
  public Object clone() {
    return new IndexRecord(this);
  }
}
