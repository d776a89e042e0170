/*
 * Gathers a control item's location, help tag and the settings records for every control kind into
 * one value record. itemType decides which settings record applies, yet all of them are carried
 * and copied together. The copy constructor replaces each nested record with the result of that
 * record's own clone, and clone delegates to that constructor, so a copy is built the same way at
 * every level.
 */
package p001Global;

import RemObjects.Elements.System.ReadOnlyMethod;
import RemObjects.Elements.System.RecordType;

/**
 * Describes one control item of a dialog or document view: its kind (itemType), where it goes
 * (locationInfo), its help tag, and the settings for its kind. Every kind's settings are allocated,
 * so the sybeVik Init...ControlInfo routines can fill the one they need on a new record.
 */
@RecordType
public final class ControlItemInfoRec implements Cloneable {
  /**
   * This value alone tells which settings record below applies; nothing in this record checks that
   * the others stay at their defaults.
   */
  public int itemType;
  /**
   * Location and help tag get their own record for every item, whatever its kind, just like the
   * per-kind records that follow.
   */
  public LocationInfoRec locationInfo = new LocationInfoRec();
  public HelpTagInfoRec helpTag = new HelpTagInfoRec();
  /**
   * These initializers also run in the copy constructor, before its body, so copying allocates 27
   * fresh nested records (location, help tag and 25 kinds) and then replaces every one with a
   * clone.
   */
  public ButtonItemInfoRec ButtonInfo = new ButtonItemInfoRec();
  public CheckBoxItemInfoRec CheckBoxInfo = new CheckBoxItemInfoRec();
  public RadioButtonItemInfoRec RadioButtonInfo = new RadioButtonItemInfoRec();
  public ResIDItemInfoRec ResIDItemInfo = new ResIDItemInfoRec();
  public BevelButtonItemInfoRec BevelButtonInfo = new BevelButtonItemInfoRec();
  public GridButtonItemInfoRec GridButtonInfo = new GridButtonItemInfoRec();
  public IconItemInfoRec IconInfo = new IconItemInfoRec();
  public StaticTextItemInfoRec StaticTextInfo = new StaticTextItemInfoRec();
  public EditTextItemInfoRec EditTextInfo = new EditTextItemInfoRec();
  public UserTextItemInfoRec UserTextInfo = new UserTextItemInfoRec();
  public PictureItemInfoRec PictureInfo = new PictureItemInfoRec();
  public PopupMenuItemInfoRec PopupMenuInfo = new PopupMenuItemInfoRec();
  public ScrollItemInfoRec ScrollInfo = new ScrollItemInfoRec();
  public ListControlItemInfoRec ListControlInfo = new ListControlItemInfoRec();
  public ThemeTextItemInfoRec ThemeTextInfo = new ThemeTextItemInfoRec();
  public SegViewItemInfoRec SegViewInfo = new SegViewItemInfoRec();
  public RadioGroupItemInfoRec RadioGroupInfo = new RadioGroupItemInfoRec();
  public IconPopupInfoRec IconPopupInfo = new IconPopupInfoRec();
  public JoystickSliderItemInfoRec JoystickSliderInfo = new JoystickSliderItemInfoRec();
  /**
   * Cloning this record also clones its initName array, just as the button and check-box clones
   * copy their sTitle arrays, so byte edits in a copy stay in that copy.
   */
  public BevelPopupItemInfoRec BevelPopupInfo = new BevelPopupItemInfoRec();
  public TextBevelItemInfoRec TextBevelInfo = new TextBevelItemInfoRec();
  public ZoneTabsItemInfoRec ZoneTabsInfo = new ZoneTabsItemInfoRec();
  public SearchFieldItemInfoRec SearchFieldInfo = new SearchFieldItemInfoRec();
  public BackgroundItemInfoRec BackgroundInfo = new BackgroundItemInfoRec();
  public MovieViewItemInfoRec MovieViewInfo = new MovieViewItemInfoRec();

  /**
   * The source must not be null; reading its first field would throw NullPointerException.
   */
  public ControlItemInfoRec(ControlItemInfoRec value) {
    itemType = value.itemType;
    // Each nested clone returns Object, so it is cast back to its record type; a null field in the
    // source stays null rather than receiving a fresh default record.
    locationInfo = value.locationInfo != null ? (LocationInfoRec)value.locationInfo.clone() : null;
    helpTag = value.helpTag != null ? (HelpTagInfoRec)value.helpTag.clone() : null;
    ButtonInfo = value.ButtonInfo != null ? (ButtonItemInfoRec)value.ButtonInfo.clone() : null;
    CheckBoxInfo = value.CheckBoxInfo != null ? (CheckBoxItemInfoRec)value.CheckBoxInfo.clone() : null;
    RadioButtonInfo = value.RadioButtonInfo != null ? (RadioButtonItemInfoRec)value.RadioButtonInfo.clone() : null;
    ResIDItemInfo = value.ResIDItemInfo != null ? (ResIDItemInfoRec)value.ResIDItemInfo.clone() : null;
    BevelButtonInfo = value.BevelButtonInfo != null ? (BevelButtonItemInfoRec)value.BevelButtonInfo.clone() : null;
    GridButtonInfo = value.GridButtonInfo != null ? (GridButtonItemInfoRec)value.GridButtonInfo.clone() : null;
    IconInfo = value.IconInfo != null ? (IconItemInfoRec)value.IconInfo.clone() : null;
    StaticTextInfo = value.StaticTextInfo != null ? (StaticTextItemInfoRec)value.StaticTextInfo.clone() : null;
    EditTextInfo = value.EditTextInfo != null ? (EditTextItemInfoRec)value.EditTextInfo.clone() : null;
    UserTextInfo = value.UserTextInfo != null ? (UserTextItemInfoRec)value.UserTextInfo.clone() : null;
    PictureInfo = value.PictureInfo != null ? (PictureItemInfoRec)value.PictureInfo.clone() : null;
    PopupMenuInfo = value.PopupMenuInfo != null ? (PopupMenuItemInfoRec)value.PopupMenuInfo.clone() : null;
    ScrollInfo = value.ScrollInfo != null ? (ScrollItemInfoRec)value.ScrollInfo.clone() : null;
    ListControlInfo = value.ListControlInfo != null ? (ListControlItemInfoRec)value.ListControlInfo.clone() : null;
    ThemeTextInfo = value.ThemeTextInfo != null ? (ThemeTextItemInfoRec)value.ThemeTextInfo.clone() : null;
    SegViewInfo = value.SegViewInfo != null ? (SegViewItemInfoRec)value.SegViewInfo.clone() : null;
    RadioGroupInfo = value.RadioGroupInfo != null ? (RadioGroupItemInfoRec)value.RadioGroupInfo.clone() : null;
    IconPopupInfo = value.IconPopupInfo != null ? (IconPopupInfoRec)value.IconPopupInfo.clone() : null;
    JoystickSliderInfo = value.JoystickSliderInfo != null ? (JoystickSliderItemInfoRec)value.JoystickSliderInfo.clone() : null;
    BevelPopupInfo = value.BevelPopupInfo != null ? (BevelPopupItemInfoRec)value.BevelPopupInfo.clone() : null;
    TextBevelInfo = value.TextBevelInfo != null ? (TextBevelItemInfoRec)value.TextBevelInfo.clone() : null;
    ZoneTabsInfo = value.ZoneTabsInfo != null ? (ZoneTabsItemInfoRec)value.ZoneTabsInfo.clone() : null;
    SearchFieldInfo = value.SearchFieldInfo != null ? (SearchFieldItemInfoRec)value.SearchFieldInfo.clone() : null;
    BackgroundInfo = value.BackgroundInfo != null ? (BackgroundItemInfoRec)value.BackgroundInfo.clone() : null;
    MovieViewInfo = value.MovieViewInfo != null ? (MovieViewItemInfoRec)value.MovieViewInfo.clone() : null;
  }

  /**
   * itemType starts at 0, while each nested record already exists from the field initializers with
   * its own defaults.
   */
  public ControlItemInfoRec() {
  }

  @Override
  @ReadOnlyMethod
  public Object clone() {
    // Callers get back an Object and cast it to ControlItemInfoRec, the same way the copy
    // constructor casts each nested clone.
    return new ControlItemInfoRec(this);
  }
}
