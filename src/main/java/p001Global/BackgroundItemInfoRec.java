/*
 * Holds a background control's starting width and height, two gradient colours and a pane-header
 * flag; clone builds a new record through the copy constructor, which runs each colour through
 * OTColor.clone.
 */
package p001Global;

import RemObjects.Elements.System.ReadOnlyMethod;
import RemObjects.Elements.System.RecordType;
import zenroVio.OTColor;

/**
 * Background: size and gradient colours.
 */
@RecordType
public final class BackgroundItemInfoRec implements Cloneable {
  public int initWidth;
  public int initHeight;
  /**
   * Both colours start as fresh OTColor objects, so a default record has non-null colours; a copy
   * holds null only where its source did.
   */
  public OTColor topLeftColor = new OTColor();
  public OTColor botRightColor = new OTColor();
  public boolean isPaneHeader;

  public BackgroundItemInfoRec(BackgroundItemInfoRec value) {
    initWidth = value.initWidth;
    initHeight = value.initHeight;
    topLeftColor = value.topLeftColor != null ? (OTColor)value.topLeftColor.clone() : null;
    botRightColor = value.botRightColor != null ? (OTColor)value.botRightColor.clone() : null;
    isPaneHeader = value.isPaneHeader;
  }

  public BackgroundItemInfoRec() {
  }

  @Override
  @ReadOnlyMethod
  public Object clone() {
    return new BackgroundItemInfoRec(this);
  }
}
