/*
 * Holds the size and integer value range of a joystick slider as a mutable record that clone
 * copies field by field.
 */
package p001Global;

import RemObjects.Elements.System.ReadOnlyMethod;
import RemObjects.Elements.System.RecordType;

/**
 * Joystick slider: size and value range.
 */
@RecordType
public final class JoystickSliderItemInfoRec implements Cloneable {
  public int initWidth;
  public int initHeight;
  /**
   * Nothing here checks that minValue is at most maxValue; both start at zero.
   */
  public int minValue;
  public int maxValue;

  public JoystickSliderItemInfoRec(JoystickSliderItemInfoRec value) {
    initWidth = value.initWidth;
    initHeight = value.initHeight;
    minValue = value.minValue;
    maxValue = value.maxValue;
  }

  public JoystickSliderItemInfoRec() {
  }

  @Override
  @ReadOnlyMethod
  public Object clone() {
    return new JoystickSliderItemInfoRec(this);
  }
}
