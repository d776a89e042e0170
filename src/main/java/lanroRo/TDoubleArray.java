/*
 * Keeps doubles as boxed items in OTArrayList and wraps the base calls in double-named methods
 * with 1-based indexes. Empty slots and indexes outside the slots read as 0.0 through OrZero.
 * equalItems compares with primitive ==, so 0.0 and -0.0 match, NaN never matches itself, and a
 * null item equals 0.
 */
package lanroRo;

import ObjIntf.TObject;

/**
 * Array of double values kept through the OTArrayList base. An empty slot (null item) reads as 0.
 */
public class TDoubleArray extends OTArrayList<Double> {
  public TDoubleArray() 
  {
    this(0);
  }
  private static double OrZero(Double item)
  {
    return (item != null) ? item.doubleValue() : 0.0;
  }
  /**
   * Equality test for items of this array; an empty slot equals 0.
   */
  static boolean equalItems(Double first, Double second, int index) { return OrZero(first) == OrZero(second); } 
  public TDoubleArray(int blockIncrement) 
  {
    super(blockIncrement, new TDoubleArray$2());
  }
  public int NumDouble() 
  {
	return Count();
	}
  public void AddDouble(double inDouble) 
  {
    AddItem((inDouble));
  }
  public void InsertDoubleAtIndex(double inDouble,int iIndex) 
  {
    InsertItemAtIndex((inDouble),iIndex);
  }
  public void ReduceNumDoublesTo(int newCount) 
  {
	ReduceCountTo(newCount);
	}
  public double DoubleAtIndex(int iIndex) 
  {
	return OrZero(ItemAtIndex(iIndex));
	}
  public void SetDoubleAtIndex(double inDouble,int iIndex) 
  {
	// An index past the count grows the list. With a count of 2 and iIndex 5, slots 3 and 4 become
	// null, which DoubleAtIndex reads as 0.
	SetItemAtIndex((inDouble),iIndex);
	}
  public void CopyFrom(TDoubleArray inArray, int numItems) 
  {
	// Clears this array first, then copies. numItems must not exceed inArray's slots, or the base
	// copy's get throws.
	CopyFromList((OTArrayList<Double>)inArray, numItems);
	}
  @Override 
  public TObject.MetaClass GetMetaClass() { return MetaClass.Instance; } 
  public static class MetaClass extends OTArrayList.MetaClass<Double> 
  { 
    public static final MetaClass Instance = new MetaClass(); 
    @Override public Class ActualType() { return TDoubleArray.class; } 
    @Override public Object new__2() 
    { 
      return new TDoubleArray(); 
    } 
    public Object new__4(int Param1) 
    { 
      return new TDoubleArray(Param1); 
    } 
    protected MetaClass() { super(); } 
  }
}
