package p001Global;

import RemObjects.Elements.System.ReadOnlyMethod;
import RemObjects.Elements.System.RecordType;

/**
 * Help tag of a control: the string list and the range of entries shown, the side of the control
 * it is shown on, and an optional string merged into the first entry.
 */
@RecordType
public final class HelpTagInfoRec implements Cloneable {
  public short strListID;
  public short minContentIndex;
  public short maxContentIndex;
  public short tagDisplaySide;
  public boolean isDynamicContent;
  public String minInsertString = "";

  public HelpTagInfoRec(HelpTagInfoRec value) {
    strListID = value.strListID;
    minContentIndex = value.minContentIndex;
    maxContentIndex = value.maxContentIndex;
    tagDisplaySide = value.tagDisplaySide;
    isDynamicContent = value.isDynamicContent;
    minInsertString = value.minInsertString;
  }

  public HelpTagInfoRec() {
  }

  @Override
  @ReadOnlyMethod
  public Object clone() {
    return new HelpTagInfoRec(this);
  }
}
