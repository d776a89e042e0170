package lanroRo;

import ObjIntf.TObject;

/**
 * Array of single-precision float values kept through the OTArrayList base. An empty slot (null item) reads as 0.
 */
public class TSingleArray extends OTArrayList<Float> {
  public TSingleArray() 
  {
    this(0);
  }
  private static float OrZero(Float item)
  {
    return (item != null) ? item.floatValue() : 0.0f;
  }
  /**
   * Equality test for items of this array; an empty slot equals 0.
   */
  static boolean equalItems(Float first, Float second, int index) { return OrZero(first) == OrZero(second); } 
  public TSingleArray(int blockIncrement) 
  {
    super(blockIncrement, new TSingleArray$2());
  }
  public float SingleAtIndex(int iIndex) 
  {
	return OrZero(ItemAtIndex(iIndex));
	}
  public void SetSingleAtIndex(float inSingle,int iIndex) 
  {
	SetItemAtIndex((inSingle),iIndex);
	}
  @Override 
  public TObject.MetaClass GetMetaClass() { return MetaClass.Instance; } 
  public static class MetaClass extends OTArrayList.MetaClass<Float> 
  { 
    public static final MetaClass Instance = new MetaClass(); 
    @Override public Class ActualType() { return TSingleArray.class; } 
    @Override public Object new__2() 
    { 
      return new TSingleArray(); 
    } 
    public Object new__4(int Param1) 
    { 
      return new TSingleArray(Param1); 
    } 
    protected MetaClass() { super(); } 
  }
}
