/*
 * Holds a bevel button's control id, starting size and icon id; all four fields are ints, so the
 * copy constructor and clone copy them fully by value.
 */
package p001Global;

import RemObjects.Elements.System.ReadOnlyMethod;
import RemObjects.Elements.System.RecordType;

/**
 * Bevel button: id, size and icon.
 */
@RecordType
public final class BevelButtonItemInfoRec implements Cloneable {
  public int controlID;
  public int initWidth;
  public int initHeight;
  public int iconID;

  public BevelButtonItemInfoRec(BevelButtonItemInfoRec value) {
    controlID = value.controlID;
    initWidth = value.initWidth;
    initHeight = value.initHeight;
    iconID = value.iconID;
  }

  /**
   * All four fields start at zero.
   */
  public BevelButtonItemInfoRec() {
  }

  @Override
  @ReadOnlyMethod
  public Object clone() {
    return new BevelButtonItemInfoRec(this);
  }
}
