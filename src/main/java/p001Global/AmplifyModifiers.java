/*
 * Holds four modifier-key flags as a value record; since every field is a primitive boolean, the
 * copy constructor and clone give a full copy.
 */
package p001Global;

import RemObjects.Elements.System.ReadOnlyMethod;
import RemObjects.Elements.System.RecordType;

/**
 * Modifier keys held when a selection is amplified.
 */
@RecordType
public final class AmplifyModifiers implements Cloneable {
  public boolean isShiftKey;
  public boolean isOptionKey;
  public boolean isControlKey;
  public boolean isCommandKey;

  /**
   * The source must not be null, or the first field read throws NullPointerException.
   */
  public AmplifyModifiers(AmplifyModifiers value) {
    isShiftKey = value.isShiftKey;
    isOptionKey = value.isOptionKey;
    isControlKey = value.isControlKey;
    isCommandKey = value.isCommandKey;
  }

  public AmplifyModifiers() {
  }

  @Override
  @ReadOnlyMethod
  public Object clone() {
    return new AmplifyModifiers(this);
  }
}
