/*
 * Holds a push button's settings: title bytes, resize anchor, title item, minimum size, gender
 * value and four look flags; clone returns a new record made by the copy constructor.
 */
package p001Global;

import RemObjects.Elements.System.ReadOnlyMethod;
import RemObjects.Elements.System.RecordType;

/**
 * Push button: title, resize anchor, title item in the string list, minimum size and flags.
 */
@RecordType
public final class ButtonItemInfoRec implements Cloneable {
  public byte[] sTitle;
  public int anchorType;
  public int titleItem;
  public int minWidth;
  public int minHeight;
  public int gender;
  public boolean isBoldDefault;
  public boolean isDlgBevelButton;
  public boolean useSmallFont;
  public boolean useTransparentBackground;

  public ButtonItemInfoRec(ButtonItemInfoRec value) {
    // The title array is cloned, so changing the copy's bytes leaves the source title unchanged; a
    // null title stays null.
    sTitle = value.sTitle != null ? value.sTitle.clone() : null;
    anchorType = value.anchorType;
    titleItem = value.titleItem;
    minWidth = value.minWidth;
    minHeight = value.minHeight;
    gender = value.gender;
    isBoldDefault = value.isBoldDefault;
    isDlgBevelButton = value.isDlgBevelButton;
    useSmallFont = value.useSmallFont;
    useTransparentBackground = value.useTransparentBackground;
  }

  /**
   * A new record has a null sTitle, all numbers at zero and all flags false.
   */
  public ButtonItemInfoRec() {
  }

  @Override
  @ReadOnlyMethod
  public Object clone() {
    return new ButtonItemInfoRec(this);
  }
}
