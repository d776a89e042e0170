/*
 * Holds a check box's title bytes, title item, two look flags and starting width; the copy
 * constructor clones the title array and copies the other fields by value.
 */
package p001Global;

import RemObjects.Elements.System.ReadOnlyMethod;
import RemObjects.Elements.System.RecordType;

/**
 * Check box: title and flags.
 */
@RecordType
public final class CheckBoxItemInfoRec implements Cloneable {
  public byte[] sTitle;
  public int titleItem;
  public boolean useSmallFont;
  public boolean useTransparentBackground;
  public int initWidth;

  public CheckBoxItemInfoRec(CheckBoxItemInfoRec value) {
    // A null title stays null in the copy; a non-null one becomes a new array with the same bytes.
    sTitle = value.sTitle != null ? value.sTitle.clone() : null;
    titleItem = value.titleItem;
    useSmallFont = value.useSmallFont;
    useTransparentBackground = value.useTransparentBackground;
    initWidth = value.initWidth;
  }

  public CheckBoxItemInfoRec() {
  }

  @Override
  @ReadOnlyMethod
  public Object clone() {
    return new CheckBoxItemInfoRec(this);
  }
}
