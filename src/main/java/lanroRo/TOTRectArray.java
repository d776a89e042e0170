/*
 * Stores OTRect values by copy: AddRect, SetRectAtIndex and the searches clone their argument, and
 * RectAtIndex returns a clone, so callers never share a rectangle with the array. A null item
 * reads back as a new empty OTRect.
 */
package lanroRo;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import zenroVio.OTRect;

public class TOTRectArray extends OTArrayList<OTRect> {
  public TOTRectArray() 
  {
    this(0);
  }
  /**
   * Clones both sides and substitutes an empty OTRect for null before comparing, so the helper
   * never sees null and cannot change a stored rectangle.
   */
  static boolean equalItems(OTRect first, OTRect second, int index) { return __Global.OTEqualOTRects(first != null ? (OTRect)first.clone() : new OTRect(), second != null ? (OTRect)second.clone() : new OTRect(), index); } 
  public TOTRectArray(int blockIncrement) 
  {
    super(blockIncrement, new TOTRectArray$2());
  }
  public int NumRects() 
  {
	return Count();
	}
  public void AddRect(OTRect inRect) 
  {
    AddItem(inRect != null ? (OTRect)inRect.clone() : null);
  }
  public OTRect RectAtIndex(int theIndex) 
  {
	OTRect outArrayValue;
	outArrayValue = ItemAtIndex(theIndex);
	if (outArrayValue != null)
	  return (OTRect)outArrayValue.clone();
	else
	  return new OTRect();
	}
  public void SetRectAtIndex(OTRect inRect,int theIndex) 
  {
	SetItemAtIndex(inRect != null ? (OTRect)inRect.clone() : null,theIndex);
	}
  /**
   * Searches with exceptIndex 0 and discards the index it finds, reporting only whether a match
   * exists.
   */
  public boolean ContainsRect(OTRect inRect) 
  {
	int foundIndex;
	boolean result;
	VarParameter<Integer> LocalPropfoundIndex;
	foundIndex = 0;
	LocalPropfoundIndex = new VarParameter(foundIndex);
	result = ContainsRectAtIndex(inRect != null ? (OTRect)inRect.clone() : null,0,LocalPropfoundIndex);
	foundIndex = LocalPropfoundIndex.Value;
	return result;
	}
  /**
   * Passes an extra 0 to the base search and copies the found index back through a local holder.
   */
  public boolean ContainsRectAtIndex(OTRect inRect,int exceptIndex,@ValueTypeParameter VarParameter<Integer> outIndex) 
  {
	boolean result;
	VarParameter<Integer> LocalPropoutIndex;
	LocalPropoutIndex = new VarParameter(outIndex.Value);
	result = ContainsItemAtIndex(inRect != null ? (OTRect)inRect.clone() : null,exceptIndex,0,LocalPropoutIndex);
	outIndex.Value = LocalPropoutIndex.Value;
	return result;
	}
  @Override 
  public TObject.MetaClass GetMetaClass() { return MetaClass.Instance; } 
  public static class MetaClass extends OTArrayList.MetaClass<OTRect> 
  { 
    public static final MetaClass Instance = new MetaClass(); 
    @Override public Class ActualType() { return TOTRectArray.class; } 
    @Override public Object new__2() 
    { 
      return new TOTRectArray(); 
    } 
    public Object new__4(int Param1) 
    { 
      return new TOTRectArray(Param1); 
    } 
    protected MetaClass() { super(); } 
  }
}
