/*
 * Stores Rect values by copy: AddRect and SetRectAtIndex clone their argument, and RectAtIndex
 * returns a clone, so callers never share a rectangle with the array. A null item reads back as a
 * new empty Rect.
 */
package lanroRo;

import ObjIntf.TObject;

import zenroVio.Rect;

public class TRectArray extends OTArrayList<Rect> {

  public TRectArray() 
  {
    this(0);
  }
  /**
   * Clones both rectangles and substitutes an empty Rect for null, so the shared comparison helper
   * never receives null or a stored instance.
   */
  static boolean equalItems(Rect first, Rect second, int index) { return __Global.OTEqualRects(first != null ? (Rect)first.clone() : new Rect(), second != null ? (Rect)second.clone() : new Rect(), index); } 
  public TRectArray(int blockIncrement) 
  {
    super(blockIncrement, new TRectArray$2());
  }
  public int NumRects() 
  {
	return Count();
	}
  public void AddRect(Rect inRect) 
  {
    AddItem(inRect != null ? (Rect)inRect.clone() : null);
  }
  public Rect RectAtIndex(int theIndex) 
  {
	Rect outArrayValue;
	outArrayValue = ItemAtIndex(theIndex);
	if (outArrayValue != null)
	  return (Rect)outArrayValue.clone();
	else
	  return new Rect();
	}
  public void SetRectAtIndex(Rect inRect,int theIndex) 
  {
	SetItemAtIndex(inRect != null ? (Rect)inRect.clone() : null,theIndex);
	}
  @Override 
  public TObject.MetaClass GetMetaClass() { return MetaClass.Instance; } 
  public static class MetaClass extends OTArrayList.MetaClass<Rect> 
  { 
    public static final MetaClass Instance = new MetaClass(); 
    @Override public Class ActualType() { return TRectArray.class; } 
    @Override public Object new__2() 
    { 
      return new TRectArray(); 
    } 
    public Object new__4(int Param1) 
    { 
      return new TRectArray(Param1); 
    } 
    protected MetaClass() { super(); } 
  }
}
