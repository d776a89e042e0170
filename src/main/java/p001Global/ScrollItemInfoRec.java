/*
 * Holds the settings for building a scroll bar or slider. Clone copies the numbers by value and
 * copies the gradient rect through its own clone.
 */
package p001Global;

import RemObjects.Elements.System.ReadOnlyMethod;
import RemObjects.Elements.System.RecordType;
import zenroVio.Rect;

/**
 * Scroll bar or slider: size, value range and option flags (bit 0 horizontal, bit 1 slider).
 */
@RecordType
public final class ScrollItemInfoRec implements Cloneable {
  public int initWidth;
  public int initHeight;
  public int initValue;
  public int maxValue;
  /**
   * For example, a value of 3 sets both bit 0 and bit 1, which asks for a horizontal slider.
   */
  public int optionFlags;
  public int totalPixels;
  /**
   * Starts as a new rect so it can be filled in directly; a null rect in the source stays null in
   * a copy.
   */
  public Rect gradientSuperRect = new Rect();

  public ScrollItemInfoRec(ScrollItemInfoRec value) {
    initWidth = value.initWidth;
    initHeight = value.initHeight;
    initValue = value.initValue;
    maxValue = value.maxValue;
    optionFlags = value.optionFlags;
    totalPixels = value.totalPixels;
    gradientSuperRect = value.gradientSuperRect != null ? (Rect)value.gradientSuperRect.clone() : null;
  }

  public ScrollItemInfoRec() {
  }

  @Override
  @ReadOnlyMethod
  public Object clone() {
    return new ScrollItemInfoRec(this);
  }
}
