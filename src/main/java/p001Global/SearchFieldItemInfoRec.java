/*
 * Holds the settings for building a search field, with the popup settings and the text settings of
 * its parts nested as records of their own. The copy constructor and clone copy the sizes and item
 * numbers by value and clone both nested records, so changing the copy's popup or text settings
 * leaves the source alone. The text record's user text object is still shared, since that record's
 * clone keeps the reference.
 */
package p001Global;

import RemObjects.Elements.System.ReadOnlyMethod;
import RemObjects.Elements.System.RecordType;

/**
 * Search field: size, the item numbers of its options popup, text and clear button, and the
 * settings of the popup and the text.
 */
@RecordType
public final class SearchFieldItemInfoRec implements Cloneable {
  public int initWidth;
  public int initHeight;
  public int searchOptionsItemNum;
  public int searchTextItemNum;
  public int searchClearItemNum;
  /**
   * Both nested records start as new default records, so their fields can be set directly.
   */
  public IconPopupInfoRec searchOptionsPopupInfo = new IconPopupInfoRec();
  public EditTextItemInfoRec searchTextInfo = new EditTextItemInfoRec();

  public SearchFieldItemInfoRec(SearchFieldItemInfoRec value) {
    initWidth = value.initWidth;
    initHeight = value.initHeight;
    searchOptionsItemNum = value.searchOptionsItemNum;
    searchTextItemNum = value.searchTextItemNum;
    searchClearItemNum = value.searchClearItemNum;
    searchOptionsPopupInfo = value.searchOptionsPopupInfo != null ? (IconPopupInfoRec)value.searchOptionsPopupInfo.clone() : null;
    searchTextInfo = value.searchTextInfo != null ? (EditTextItemInfoRec)value.searchTextInfo.clone() : null;
  }

  public SearchFieldItemInfoRec() {
  }

  @Override
  @ReadOnlyMethod
  public Object clone() {
    return new SearchFieldItemInfoRec(this);
  }
}
