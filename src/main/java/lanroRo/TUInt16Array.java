package lanroRo;

import ObjIntf.TObject;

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
  public short UInt16AtIndex(int iIndex) 
  {
	return OrZero(ItemAtIndex(iIndex));
	}
  public void CopyFrom(TUInt16Array inArray, int numItems) 
  {
	CopyFromList((OTArrayList<Short>)inArray, numItems);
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
