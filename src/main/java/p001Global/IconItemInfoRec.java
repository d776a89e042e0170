/*
 * Holds the settings for building an icon button. The copy constructor copies all six fields by
 * value and clone wraps it, so a copy is independent of the source.
 */
package p001Global;

import RemObjects.Elements.System.ReadOnlyMethod;
import RemObjects.Elements.System.RecordType;

/**
 * Icon button: size, icon resource and flags.
 */
@RecordType
public final class IconItemInfoRec implements Cloneable {
  public int initWidth;
  public int initHeight;
  public int iconResID;
  public boolean trackWhenDimmed;
  public boolean useTransparentBackground;
  public boolean useDimIconRef;

  public IconItemInfoRec(IconItemInfoRec value) {
    initWidth = value.initWidth;
    initHeight = value.initHeight;
    iconResID = value.iconResID;
    trackWhenDimmed = value.trackWhenDimmed;
    useTransparentBackground = value.useTransparentBackground;
    useDimIconRef = value.useDimIconRef;
  }

  /**
   * Sizes and resource ID start at zero and every flag starts false.
   */
  public IconItemInfoRec() {
  }

  @Override
  @ReadOnlyMethod
  public Object clone() {
    return new IconItemInfoRec(this);
  }
}
