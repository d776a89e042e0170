/*
 * Holds only the starting width and height of a radio group; clone returns a new record with the
 * same two values.
 */
package p001Global;

import RemObjects.Elements.System.ReadOnlyMethod;
import RemObjects.Elements.System.RecordType;

/**
 * Radio group: size.
 */
@RecordType
public final class RadioGroupItemInfoRec implements Cloneable {
  public int initWidth;
  public int initHeight;

  public RadioGroupItemInfoRec(RadioGroupItemInfoRec value) {
    initWidth = value.initWidth;
    initHeight = value.initHeight;
  }

  public RadioGroupItemInfoRec() {
  }

  @Override
  @ReadOnlyMethod
  public Object clone() {
    return new RadioGroupItemInfoRec(this);
  }
}
