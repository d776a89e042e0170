/*
 * Records four modifier-key flags as a mutable record; a copy made by clone or the copy
 * constructor holds the same four values and shares nothing with the source.
 */
package p001Global;

import RemObjects.Elements.System.ReadOnlyMethod;
import RemObjects.Elements.System.RecordType;

/**
 * Modifier keys held when a search is run from a selection.
 */
@RecordType
public final class SearchModifiers implements Cloneable {
  public boolean isShiftKey;
  public boolean isOptionKey;
  public boolean isControlKey;
  public boolean isCommandKey;

  public SearchModifiers(SearchModifiers value) {
    isShiftKey = value.isShiftKey;
    isOptionKey = value.isOptionKey;
    isControlKey = value.isControlKey;
    isCommandKey = value.isCommandKey;
  }

  /**
   * All four flags start false.
   */
  public SearchModifiers() {
  }

  @Override
  @ReadOnlyMethod
  public Object clone() {
    return new SearchModifiers(this);
  }
}
