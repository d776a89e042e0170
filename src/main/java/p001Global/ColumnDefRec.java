package p001Global;

import RemObjects.Elements.System.ReadOnlyMethod;
import RemObjects.Elements.System.RecordType;

/**
 * One column of a list control. contentType: 1 short string, 2 long string, 3 and 5 boolean, 4
 * integer, 6 long integer, 7 and 8 Unicode string.
 */
@RecordType
public final class ColumnDefRec implements Cloneable {
  public short contentType;
  public int initWidth;
  public int minWidth;
  public int maxWidth;
  public int strListID;
  public int iIndex;
  public int titleOffset;
  public int flags;

  public ColumnDefRec(ColumnDefRec value) {
    contentType = value.contentType;
    initWidth = value.initWidth;
    minWidth = value.minWidth;
    maxWidth = value.maxWidth;
    strListID = value.strListID;
    iIndex = value.iIndex;
    titleOffset = value.titleOffset;
    flags = value.flags;
  }

  public ColumnDefRec() {
  }

  @Override
  @ReadOnlyMethod
  public Object clone() {
    return new ColumnDefRec(this);
  }
}
