package p100Text;

import RemObjects.Elements.System.ReadOnlyMethod;
import RemObjects.Elements.System.RecordType;

/**
 * A paragraph's tab stops: numTabs used slots of 32. A negative slot marks an underline offset.
 */
@RecordType
public final class TabTable implements Cloneable {
  public int numTabs;
  public short[] theTabs_0Base = new short[32];

  public TabTable(TabTable value) {
    numTabs = value.numTabs;
    theTabs_0Base = value.theTabs_0Base != null ? value.theTabs_0Base.clone() : null;
  }

  public TabTable() {
  }

  @Override
  @ReadOnlyMethod
  public Object clone() {
    return new TabTable(this);
  }
}
