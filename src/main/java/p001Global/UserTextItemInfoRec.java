/*
 * Holds the settings for building a static user text item. The copy constructor and clone clone
 * the font name bytes and the starting colour but keep the same user text object, so a change made
 * through that object shows in both records.
 */
package p001Global;

import RemObjects.Elements.System.ReadOnlyMethod;
import RemObjects.Elements.System.RecordType;
import zenroVio.OTColor;

/**
 * Static user text: default font, size and colour, and the user text object.
 */
@RecordType
public final class UserTextItemInfoRec implements Cloneable {
  public byte[] defaultFontName;
  public int defaultFontSize;
  /**
   * Starts as a new colour so the record can be filled in without creating one.
   */
  public OTColor initColor = new OTColor();
  public Object theUserText;
  public boolean isRTL;
  public boolean canDoControlAction;

  public UserTextItemInfoRec(UserTextItemInfoRec value) {
    defaultFontName = value.defaultFontName != null ? value.defaultFontName.clone() : null;
    defaultFontSize = value.defaultFontSize;
    initColor = value.initColor != null ? (OTColor)value.initColor.clone() : null;
    theUserText = value.theUserText;
    isRTL = value.isRTL;
    canDoControlAction = value.canDoControlAction;
  }

  public UserTextItemInfoRec() {
  }

  @Override
  @ReadOnlyMethod
  public Object clone() {
    return new UserTextItemInfoRec(this);
  }
}
