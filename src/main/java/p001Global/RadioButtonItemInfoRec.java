/*
 * Holds a radio button's title bytes, the item number of its group and a font flag. Clone gives a
 * copy with its own title array.
 */
package p001Global;

import RemObjects.Elements.System.ReadOnlyMethod;
import RemObjects.Elements.System.RecordType;

/**
 * Radio button: title and the item number of its radio group.
 */
@RecordType
public final class RadioButtonItemInfoRec implements Cloneable {
  public byte[] sTitle;
  public int radioGroupItemNum;
  public boolean useSmallFont;

  public RadioButtonItemInfoRec(RadioButtonItemInfoRec value) {
    // A null title stays null in the copy.
    sTitle = value.sTitle != null ? value.sTitle.clone() : null;
    radioGroupItemNum = value.radioGroupItemNum;
    useSmallFont = value.useSmallFont;
  }

  public RadioButtonItemInfoRec() {
  }

  @Override
  @ReadOnlyMethod
  public Object clone() {
    return new RadioButtonItemInfoRec(this);
  }
}
