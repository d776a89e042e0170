/*
 * Keeps 64-bit integers in the OTArrayList base and unboxes them through OrZero, so an empty slot
 * reads as 0. The equality delegate handed to the base in the constructor is used for comparisons,
 * and the MetaClass builds new arrays by reflection-style factory calls.
 */
package lanroRo;

import ObjIntf.TObject;

/**
 * Array of 64-bit int values kept through the OTArrayList base. An empty slot (null item) reads as 0.
 */
public class TSInt64Array extends OTArrayList<Long> {
  public TSInt64Array() 
  {
    this(0);
  }
  private static long OrZero(Long item)
  {
    // A null item stands for an empty slot, so SInt64AtIndex and LastSInt64 return 0L for it
    // rather than throwing on unboxing.
    return (item != null) ? item.longValue() : 0L;
  }
  /**
   * Equality test for items of this array; an empty slot equals 0.
   */
  static boolean equalItems(Long first, Long second, int index) { return OrZero(first) == OrZero(second); } 
  public TSInt64Array(int blockIncrement) 
  {
    super(blockIncrement, new TSInt64Array$2());
  }
  public int NumSInt64s() 
  {
	return Count();
	}
  public void AddSInt64(long inSInt64) 
  {
    AddItem((inSInt64));
  }
  public void InsertSInt64AtIndex(long inSInt64,int iIndex) 
  {
    InsertItemAtIndex((inSInt64),iIndex);
  }
  public void ReduceNumSInt64sTo(int newCount) 
  {
	ReduceCountTo(newCount);
	}
  public long LastSInt64() 
  {
	return OrZero(LastItem());
	}
  public long SInt64AtIndex(int iIndex) 
  {
	return OrZero(ItemAtIndex(iIndex));
	}
  public void SetSInt64AtIndex(long inSInt64,int iIndex) 
  {
	SetItemAtIndex((inSInt64),iIndex);
	}
  public void CopyFrom(TSInt64Array inArray, int numItems) 
  {
	CopyFromList((OTArrayList<Long>)inArray, numItems);
	}
  @Override 
  public TObject.MetaClass GetMetaClass() { return MetaClass.Instance; } 
  public static class MetaClass extends OTArrayList.MetaClass<Long> 
  { 
    /**
     * GetMetaClass always returns this one shared instance; new__2 uses block increment 0, new__4
     * the given one.
     */
    public static final MetaClass Instance = new MetaClass(); 
    @Override public Class ActualType() { return TSInt64Array.class; } 
    @Override public Object new__2() 
    { 
      return new TSInt64Array(); 
    } 
    public Object new__4(int Param1) 
    { 
      return new TSInt64Array(Param1); 
    } 
    protected MetaClass() { super(); } 
  }
}
