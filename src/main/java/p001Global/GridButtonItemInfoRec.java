/*
 * Holds the four settings for building a grid button; clone returns a new record made by the copy
 * constructor.
 */
package p001Global;

import RemObjects.Elements.System.ReadOnlyMethod;
import RemObjects.Elements.System.RecordType;

/**
 * Grid button: size, title item and rounded corners (bit set).
 */
@RecordType
public final class GridButtonItemInfoRec implements Cloneable {
  public int initWidth;
  public int initHeight;
  public int titleItem;
  public int corners;

  /**
   * Every field is an int, so this copy shares nothing with the source.
   */
  public GridButtonItemInfoRec(GridButtonItemInfoRec value) {
    initWidth = value.initWidth;
    initHeight = value.initHeight;
    titleItem = value.titleItem;
    corners = value.corners;
  }

  public GridButtonItemInfoRec() {
  }

  @Override
  @ReadOnlyMethod
  public Object clone() {
    return new GridButtonItemInfoRec(this);
  }
}
