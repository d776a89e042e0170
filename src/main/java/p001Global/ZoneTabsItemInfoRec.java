/*
 * Holds two heights and two flags for building zone tabs; clone copies all four by value into a
 * new record that shares nothing with the source.
 */
package p001Global;

import RemObjects.Elements.System.ReadOnlyMethod;
import RemObjects.Elements.System.RecordType;

/**
 * Zone tabs: tab and title heights.
 */
@RecordType
public final class ZoneTabsItemInfoRec implements Cloneable {
  public int tabHeight;
  public int zoneTitleHeight;
  public boolean isOnlyZone;
  public boolean noTabs;

  public ZoneTabsItemInfoRec(ZoneTabsItemInfoRec value) {
    tabHeight = value.tabHeight;
    zoneTitleHeight = value.zoneTitleHeight;
    isOnlyZone = value.isOnlyZone;
    noTabs = value.noTabs;
  }

  public ZoneTabsItemInfoRec() {
  }

  @Override
  @ReadOnlyMethod
  public Object clone() {
    return new ZoneTabsItemInfoRec(this);
  }
}
