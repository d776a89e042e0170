/*
 * Holds the settings for building an edit or user text field as a mutable record with public
 * fields. The copy constructor and clone give the copy its own byte arrays but keep the same user
 * text object.
 */
package p001Global;

import RemObjects.Elements.System.ReadOnlyMethod;
import RemObjects.Elements.System.RecordType;

/**
 * Edit text or user text field: font, size and style, size of the field, focus ring, the user text
 * object behind it and its flags.
 */
@RecordType
public final class EditTextItemInfoRec implements Cloneable {
  public byte[] editFontName;
  public int editFontSize;
  public byte useStyle;
  public int width;
  public int height;
  public int focusRingLineWidth;
  public int userTextRightMargin;
  public Object theUserText;
  public boolean isUserTextControl;
  public byte[] userTextDescriptiveText;
  public boolean useRightJust;
  public boolean isRTL;
  public boolean useSmallFont;
  public boolean isSecurity;
  public boolean allowUnicodeText;

  /**
   * Copies field by field. The two byte arrays are cloned when present, so editing the copy's font
   * name or descriptive text leaves the source alone; a null array stays null.
   */
  public EditTextItemInfoRec(EditTextItemInfoRec value) {
    editFontName = value.editFontName != null ? value.editFontName.clone() : null;
    editFontSize = value.editFontSize;
    useStyle = value.useStyle;
    width = value.width;
    height = value.height;
    focusRingLineWidth = value.focusRingLineWidth;
    userTextRightMargin = value.userTextRightMargin;
    // Only the reference is copied, so both records point at the same user text object.
    theUserText = value.theUserText;
    isUserTextControl = value.isUserTextControl;
    userTextDescriptiveText = value.userTextDescriptiveText != null ? value.userTextDescriptiveText.clone() : null;
    useRightJust = value.useRightJust;
    isRTL = value.isRTL;
    useSmallFont = value.useSmallFont;
    isSecurity = value.isSecurity;
    allowUnicodeText = value.allowUnicodeText;
  }

  /**
   * Leaves every field at its Java default: null arrays and object, zeros and false.
   */
  public EditTextItemInfoRec() {
  }

  @Override
  @ReadOnlyMethod
  public Object clone() {
    return new EditTextItemInfoRec(this);
  }
}
