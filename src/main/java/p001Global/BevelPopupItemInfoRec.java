/*
 * Holds the settings for a bevel popup control: the menu it shows, its starting value, size, title
 * item, gender value, name bytes and eight drawing flags. The copy constructor copies each number
 * and flag and clones the name array, so a copy and its source never share name bytes; clone
 * builds its result through that constructor.
 */
package p001Global;

import RemObjects.Elements.System.ReadOnlyMethod;
import RemObjects.Elements.System.RecordType;

/**
 * Bevel popup: menu, first value, size, title and drawing flags.
 */
@RecordType
public final class BevelPopupItemInfoRec implements Cloneable {
  public int refMenuNum;
  public int initValue;
  public int initWidth;
  public int initHeight;
  public int titleItem;
  public int gender;
  public byte[] initName;
  public boolean useRound;
  public boolean useIcon;
  public boolean useSmallMenuFont;
  public boolean useSmallFont;
  public boolean useSmallLabelVOffset;
  public boolean usePlacardFrame;
  public boolean useModernFrame;
  public boolean useSubMenuIDAsActionItem;

  public BevelPopupItemInfoRec(BevelPopupItemInfoRec value) {
    refMenuNum = value.refMenuNum;
    initValue = value.initValue;
    initWidth = value.initWidth;
    initHeight = value.initHeight;
    titleItem = value.titleItem;
    gender = value.gender;
    // A null name stays null in the copy; it does not become an empty array.
    initName = value.initName != null ? value.initName.clone() : null;
    useRound = value.useRound;
    useIcon = value.useIcon;
    useSmallMenuFont = value.useSmallMenuFont;
    useSmallFont = value.useSmallFont;
    useSmallLabelVOffset = value.useSmallLabelVOffset;
    usePlacardFrame = value.usePlacardFrame;
    useModernFrame = value.useModernFrame;
    useSubMenuIDAsActionItem = value.useSubMenuIDAsActionItem;
  }

  /**
   * A new record has a null initName, every number at zero and every flag false until a caller
   * fills them in.
   */
  public BevelPopupItemInfoRec() {
  }

  @Override
  @ReadOnlyMethod
  public Object clone() {
    return new BevelPopupItemInfoRec(this);
  }
}
