package fenveMex;

import RemObjects.Elements.System.ReadOnlyMethod;
import RemObjects.Elements.System.RecordType;

/**
 * Header of a tool pane in a saved document: the record version (a display record follows from
 * version 1 on) and nine reserved long ints.
 */
@RecordType
public final class HelpsPaneInfoRec implements Cloneable {
  public int toolPaneVersionNumber;
  public int[] paneReserve_0Base = new int[9];

  public HelpsPaneInfoRec(HelpsPaneInfoRec value) {
    toolPaneVersionNumber = value.toolPaneVersionNumber;
    paneReserve_0Base = value.paneReserve_0Base != null ? value.paneReserve_0Base.clone() : null;
  }

  public HelpsPaneInfoRec() {
  }

  @Override
  @ReadOnlyMethod
  public Object clone() {
    return new HelpsPaneInfoRec(this);
  }
}
