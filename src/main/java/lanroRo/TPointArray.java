/*
 * Stores Point values by copy: AddPoint and SetPointAtIndex clone their argument, and PointAtIndex
 * returns a clone, with a null item read back as a new empty Point. Equality clones both points
 * and replaces null with an empty Point before calling the shared helper.
 */
package lanroRo;

import ObjIntf.TObject;

import zenroVio.Point;

public class TPointArray extends OTArrayList<Point> {
  public TPointArray() 
  {
    this(0);
  }
  static boolean equalItems(Point first, Point second, int index) { return __Global.OTEqualPoints(first != null ? (Point)first.clone() : new Point(), second != null ? (Point)second.clone() : new Point(), index); } 
  public TPointArray(int blockIncrement) 
  {
    super(blockIncrement, new TPointArray$2());
  }
  public int NumPoints() 
  {
	return Count();
	}
  public void AddPoint(Point inPoint) 
  {
    AddItem(inPoint != null ? (Point)inPoint.clone() : null);
  }
  public Point PointAtIndex(int theIndex) 
  {
	Point outArrayValue;
	outArrayValue = ItemAtIndex(theIndex);
	if (outArrayValue != null)
	  return (Point)outArrayValue.clone();
	else
	  return new Point();
	}
  public void SetPointAtIndex(Point inPoint,int theIndex) 
  {
	SetItemAtIndex(inPoint != null ? (Point)inPoint.clone() : null,theIndex);
	}
  /**
   * Unlike PointAtIndex, returns the stored Point itself rather than a clone, so changing the
   * result changes the array's last item.
   */
  public Point LastPoint() 
  {
	Point outArrayValue;
	outArrayValue = LastItem();
	if (outArrayValue != null)
	  return (Point)outArrayValue;
	else
	  return new Point();
	}
  @Override 
  public TObject.MetaClass GetMetaClass() { return MetaClass.Instance; } 
  public static class MetaClass extends OTArrayList.MetaClass<Point> 
  { 
    public static final MetaClass Instance = new MetaClass(); 
    @Override public Class ActualType() { return TPointArray.class; } 
    @Override public Object new__2() 
    { 
      return new TPointArray(); 
    } 
    public Object new__4(int Param1) 
    { 
      return new TPointArray(Param1); 
    } 
    protected MetaClass() { super(); } 
  }
}
