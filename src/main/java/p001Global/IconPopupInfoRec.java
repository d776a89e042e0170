/*
 * Holds the settings for building an icon popup button. All fields are primitives, so the copy
 * constructor and clone produce a record that shares nothing with the source.
 */
package p001Global;

import RemObjects.Elements.System.ReadOnlyMethod;
import RemObjects.Elements.System.RecordType;

/**
 * Icon popup button: size, menu and icon, and how it is drawn.
 */
@RecordType
public final class IconPopupInfoRec implements Cloneable {
  public int initWidth;
  public int initHeight;
  public int menuID;
  public int iconID;
  public boolean useCustomSize;
  public boolean addDownPopupArrow;
  public boolean useWhiteBackground;
  public boolean useTransparentBackground;
  public boolean useDimIconRef;
  public boolean overrideStickyMenuPref;

  /**
   * Copies the ten fields in declaration order; a field added to the class must be added here too,
   * or copies will drop it.
   */
  public IconPopupInfoRec(IconPopupInfoRec value) {
    initWidth = value.initWidth;
    initHeight = value.initHeight;
    menuID = value.menuID;
    iconID = value.iconID;
    useCustomSize = value.useCustomSize;
    addDownPopupArrow = value.addDownPopupArrow;
    useWhiteBackground = value.useWhiteBackground;
    useTransparentBackground = value.useTransparentBackground;
    useDimIconRef = value.useDimIconRef;
    overrideStickyMenuPref = value.overrideStickyMenuPref;
  }

  /**
   * A default record has zero sizes, menu and icon IDs, and every flag false.
   */
  public IconPopupInfoRec() {
  }

  @Override
  @ReadOnlyMethod
  public Object clone() {
    return new IconPopupInfoRec(this);
  }
}
