/*
 * Stores booleans as boxed items in OTArrayList and wraps the base calls in boolean-named methods
 * with the same 1-based indexes. Reads go through OrZero, so an empty slot or an index outside the
 * slots reads as false. equalItems applies the same mapping, so a null item matches false in
 * ContainsItem and RemoveItem. The TBooleanArray$2 delegate connects equalItems to the base.
 */
package lanroRo;

import ObjIntf.TObject;

/**
 * Array of boolean values kept through the OTArrayList base. An empty slot (null item) reads as false.
 */
public class TBooleanArray extends OTArrayList<Boolean> {
  public TBooleanArray() 
  {
    // With a block increment of 0, the base starts with room for 10 items and grows as ArrayList
    // does.
    this(0);
  }
  private static boolean OrZero(Boolean item)
  {
    return (item != null) ? item.booleanValue() : false;
  }
  /**
   * Equality test for items of this array; an empty slot equals false.
   */
  static boolean equalItems(Boolean first, Boolean second, int index) { return OrZero(first) == OrZero(second); } 
  public TBooleanArray(int blockIncrement) 
  {
    super(blockIncrement, new TBooleanArray$2());
  }
  public int NumBooleans() 
  {
	return Count();
	}
  public void AddBoolean(boolean inBoolean) 
  {
    AddItem((inBoolean));
  }
  public void InsertBooleanAtIndex(boolean inBoolean,int iIndex) 
  {
    InsertItemAtIndex((inBoolean),iIndex);
  }
  public void RemoveBooleanAtIndex(int iIndex) 
  {
	RemoveItemAtIndex(iIndex);
	}
  public void ReduceNumBooleansTo(int newCount) 
  {
	ReduceCountTo(newCount);
	}
  public boolean BooleanAtIndex(int iIndex) 
  {
	// ItemAtIndex gives null for an index such as 0 or one past the slots, so the result is false
	// there.
	return OrZero(ItemAtIndex(iIndex));
	}
  @Override 
  public TObject.MetaClass GetMetaClass() { return MetaClass.Instance; } 
  public static class MetaClass extends OTArrayList.MetaClass<Boolean> 
  { 
    public static final MetaClass Instance = new MetaClass(); 
    @Override public Class ActualType() { return TBooleanArray.class; } 
    @Override public Object new__2() 
    { 
      return new TBooleanArray(); 
    } 
    /**
     * Lets the metaclass build an array with a chosen block increment.
     */
    public Object new__4(int Param1) 
    { 
      return new TBooleanArray(Param1); 
    } 
    protected MetaClass() { super(); } 
  }
}
