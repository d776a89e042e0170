package lanroRo;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

/**
 * Array of unsigned 16-bit values (UTF-16 units), kept as shorts kept through the OTArrayList base. An empty slot (null item) reads as 0.
 */
public class TUInt16Array extends OTArrayList<Short> {
  public TUInt16Array() 
  {
    this(0);
  }
  private static short OrZero(Short item)
  {
    return (item != null) ? item.shortValue() : (short) 0;
  }
  /**
   * Equality test for items of this array; an empty slot equals 0.
   */
  static boolean equalItems(Short first, Short second, int index) { return OrZero(first) == OrZero(second); } 
  public TUInt16Array(int blockIncrement) 
  {
    super(blockIncrement, new TUInt16Array$2());
  }
  public int NumUInt16s() 
  {
	return Count();
	}
  public void AddUInt16(short inUInt16) 
  {
    AddItem((inUInt16));
  }
  public void InsertUInt16AtIndex(short inUInt16,int iIndex) 
  {
    InsertItemAtIndex((inUInt16),iIndex);
  }
  public void RemoveUInt16AtIndex(int iIndex) 
  {
	RemoveItemAtIndex(iIndex);
	}
  public void RemoveUInt16sAtIndex(int iIndex,int nDelete) 
  {
    RemoveItemsAtIndex(iIndex,nDelete);
	}
  public void ReduceNumUInt16sTo(int newCount) 
  {
	ReduceCountTo(newCount);
	}
  public short LastUInt16() 
  {
	return OrZero(LastItem());
	}
  public short UInt16AtIndex(int iIndex) 
  {
	return OrZero(ItemAtIndex(iIndex));
	}
  public void SetUInt16AtIndex(short inUInt16,int iIndex) 
  {
	SetItemAtIndex((inUInt16),iIndex);
	}
  public boolean ContainsUInt16(short inUInt16) 
  {
	return ContainsItem((inUInt16));
	}
  public boolean ContainsUInt16AtIndex(short inUInt16,int exceptIndex,@ValueTypeParameter VarParameter<Integer> outIndex) 
  {
	return ContainsItemAtIndex((inUInt16),exceptIndex,outIndex);
	}
  public void CopyFrom(TUInt16Array inArray, int numItems) 
  {
	CopyFromList((OTArrayList<Short>)inArray, numItems);
	}
  public void CopyFrom(TUInt16Array inArray, int inOffset, int selfOffset, int numItems) 
  {
	CopyFromList((OTArrayList<Short>)inArray, inOffset, selfOffset, numItems);
	}
  @Override 
  public TObject.MetaClass GetMetaClass() { return MetaClass.Instance; } 
  public static class MetaClass extends OTArrayList.MetaClass<Short> 
  { 
    public static final MetaClass Instance = new MetaClass(); 
    @Override public Class ActualType() { return TUInt16Array.class; } 
    @Override public Object new__2() 
    { 
      return new TUInt16Array(); 
    } 
    public Object new__4(int Param1) 
    { 
      return new TUInt16Array(Param1); 
    } 
    protected MetaClass() { super(); } 
  }
}
