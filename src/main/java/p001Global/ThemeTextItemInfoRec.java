/*
 * Holds the settings for building a theme text item, taken either from a string list entry or from
 * its own text bytes, with an optional custom font, size, style and colour. The copy constructor
 * and clone clone the text and font arrays and the colour, so a copy can be changed without
 * touching the source.
 */
package p001Global;

import RemObjects.Elements.System.ReadOnlyMethod;
import RemObjects.Elements.System.RecordType;
import zenroVio.OTColor;

/**
 * Theme text: string list entry or text, custom font, size, style and colour.
 */
@RecordType
public final class ThemeTextItemInfoRec implements Cloneable {
  public int strListID;
  public int iIndex;
  public int customSize;
  public byte[] theThemeText;
  public byte[] customFont;
  public byte useStyle;
  public OTColor customColor = new OTColor();
  public boolean isMultiLine;
  public boolean useSmallThemeFont;
  public boolean useRightJust;
  public boolean addDropShadow;

  public ThemeTextItemInfoRec(ThemeTextItemInfoRec value) {
    strListID = value.strListID;
    iIndex = value.iIndex;
    customSize = value.customSize;
    // Each array is cloned only when present; null stays null.
    theThemeText = value.theThemeText != null ? value.theThemeText.clone() : null;
    customFont = value.customFont != null ? value.customFont.clone() : null;
    useStyle = value.useStyle;
    customColor = value.customColor != null ? (OTColor)value.customColor.clone() : null;
    isMultiLine = value.isMultiLine;
    useSmallThemeFont = value.useSmallThemeFont;
    useRightJust = value.useRightJust;
    addDropShadow = value.addDropShadow;
  }

  public ThemeTextItemInfoRec() {
  }

  @Override
  @ReadOnlyMethod
  public Object clone() {
    return new ThemeTextItemInfoRec(this);
  }
}
