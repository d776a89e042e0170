/*
 * Holds the settings for building a static text item, taken from a string list entry or from title
 * bytes, with its clip rect, style, size and colour. The copy constructor and clone give the copy
 * its own rect, title array and colour, while the style pointer object is shared.
 */
package p001Global;

import RemObjects.Elements.System.ReadOnlyMethod;
import RemObjects.Elements.System.RecordType;
import zenroVio.OTColor;
import zenroVio.Rect;

/**
 * Static text: string list entry or title, clip rect, style, size and colour.
 */
@RecordType
public final class StaticTextItemInfoRec implements Cloneable {
  public int strListID;
  public int iIndex;
  /**
   * clipRect and customColor start as new objects; a copy keeps null where the source held null.
   */
  public Rect clipRect = new Rect();
  public byte[] sTitle;
  public byte useStyle;
  public Object stylePtr;
  public int minWidth;
  public int customHeight;
  public OTColor customColor = new OTColor();
  public boolean isMultiLine;
  public boolean useRightJust;
  public boolean useSmallFont;
  public boolean forceResize;
  public boolean isEmbossed;

  public StaticTextItemInfoRec(StaticTextItemInfoRec value) {
    strListID = value.strListID;
    iIndex = value.iIndex;
    clipRect = value.clipRect != null ? (Rect)value.clipRect.clone() : null;
    sTitle = value.sTitle != null ? value.sTitle.clone() : null;
    useStyle = value.useStyle;
    // Only the reference is copied.
    stylePtr = value.stylePtr;
    minWidth = value.minWidth;
    customHeight = value.customHeight;
    customColor = value.customColor != null ? (OTColor)value.customColor.clone() : null;
    isMultiLine = value.isMultiLine;
    useRightJust = value.useRightJust;
    useSmallFont = value.useSmallFont;
    forceResize = value.forceResize;
    isEmbossed = value.isEmbossed;
  }

  public StaticTextItemInfoRec() {
  }

  @Override
  @ReadOnlyMethod
  public Object clone() {
    return new StaticTextItemInfoRec(this);
  }
}
