/*
 * Holds the settings for building a popup menu as a mutable record. Clone goes through the copy
 * constructor, which copies numbers and flags by value and clones the custom title bytes.
 */
package p001Global;

import RemObjects.Elements.System.ReadOnlyMethod;
import RemObjects.Elements.System.RecordType;

/**
 * Popup menu: menu, first value, width and custom title.
 */
@RecordType
public final class PopupMenuItemInfoRec implements Cloneable {
  public int popupMenuID;
  public int initValue;
  public int width;
  public byte[] customTitle;
  public boolean needDrawingUpdate;
  public boolean useSmallFont;
  public boolean isGramPopup;
  public boolean hasTransparentBackground;

  public PopupMenuItemInfoRec(PopupMenuItemInfoRec value) {
    popupMenuID = value.popupMenuID;
    initValue = value.initValue;
    width = value.width;
    // Cloning the title array keeps edits to one record's title out of the other; a null title
    // stays null.
    customTitle = value.customTitle != null ? value.customTitle.clone() : null;
    needDrawingUpdate = value.needDrawingUpdate;
    useSmallFont = value.useSmallFont;
    isGramPopup = value.isGramPopup;
    hasTransparentBackground = value.hasTransparentBackground;
  }

  public PopupMenuItemInfoRec() {
  }

  @Override
  @ReadOnlyMethod
  public Object clone() {
    return new PopupMenuItemInfoRec(this);
  }
}
