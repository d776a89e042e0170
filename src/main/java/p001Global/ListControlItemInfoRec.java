/*
 * Holds the settings for building a table control: counts, the special columns, position, size,
 * flags and an array of column definitions. The no-argument constructor fills each of the ten
 * array slots with a new ColumnDefRec. The copy constructor and clone rebuild the array at the
 * source's length with cloned entries, so each copy gets its own definitions, while the fast list
 * object stays shared.
 */
package p001Global;

import RemObjects.Elements.System.ReadOnlyMethod;
import RemObjects.Elements.System.RecordType;

/**
 * Table control: data group type, rows and columns (up to 10 column definitions, 0-based), the
 * container and icon columns, position, size and selection flags.
 */
@RecordType
public final class ListControlItemInfoRec implements Cloneable {
  public int propertyIDGroupType;
  public int numRows;
  public int numColumns;
  public int overrideCellHeight;
  public int containerColumn;
  public int iconAndTextColumn;
  public int upperLeftH;
  public int upperLeftV;
  public int listWidth;
  public int listHeight;
  public boolean hasContainers;
  public boolean useSmallFont;
  public boolean hasVerticleScroll;
  public boolean onlySingleSelect;
  public boolean updateWhenNoItemsSelected;
  public boolean canHaveFocus;
  /**
   * Created with ten slots, indexed from 0; nothing in this class ties the array length to
   * numColumns.
   */
  public ColumnDefRec[] columnInfo_0Base = new ColumnDefRec[10];
  public Object fastListObject;

  public ListControlItemInfoRec(ListControlItemInfoRec value) {
    propertyIDGroupType = value.propertyIDGroupType;
    numRows = value.numRows;
    numColumns = value.numColumns;
    overrideCellHeight = value.overrideCellHeight;
    containerColumn = value.containerColumn;
    iconAndTextColumn = value.iconAndTextColumn;
    upperLeftH = value.upperLeftH;
    upperLeftV = value.upperLeftV;
    listWidth = value.listWidth;
    listHeight = value.listHeight;
    hasContainers = value.hasContainers;
    useSmallFont = value.useSmallFont;
    hasVerticleScroll = value.hasVerticleScroll;
    onlySingleSelect = value.onlySingleSelect;
    updateWhenNoItemsSelected = value.updateWhenNoItemsSelected;
    canHaveFocus = value.canHaveFocus;
    // The new array is sized from the source rather than from ten, so a record whose array was
    // replaced copies at that length. Null slots stay null.
    columnInfo_0Base = new ColumnDefRec[value.columnInfo_0Base.length];
    for (int i = 0; i < columnInfo_0Base.length; i++)
      columnInfo_0Base[i] = value.columnInfo_0Base[i] != null ? (ColumnDefRec)value.columnInfo_0Base[i].clone() : null;
    // Only the reference is copied, so both records share the same fast list object.
    fastListObject = value.fastListObject;
  }

  public ListControlItemInfoRec() {
    // Filling each slot lets callers set fields of columnInfo_0Base[i] without creating the entry
    // first.
    for (int i = 0; i < columnInfo_0Base.length; i++)
      columnInfo_0Base[i] = new ColumnDefRec();
  }

  @Override
  @ReadOnlyMethod
  public Object clone() {
    return new ListControlItemInfoRec(this);
  }
}
