package lanroRo;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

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
  public int NumSingles() 
  {
	return Count();
	}
  public void AddSingle(float inSingle) 
  {
    AddItem((inSingle));
  }
  public void InsertSingleAtIndex(float inSingle,int iIndex) 
  {
    InsertItemAtIndex((inSingle),iIndex);
  }
  public void RemoveSingleAtIndex(int iIndex) 
  {
	RemoveItemAtIndex(iIndex);
	}
  public void RemoveSinglesAtIndex(int iIndex,int nDelete) 
  {
    RemoveItemsAtIndex(iIndex,nDelete);
	}
  public void ReduceNumSinglesTo(int newCount) 
  {
	ReduceCountTo(newCount);
	}
  public float LastSingle() 
  {
	return OrZero(LastItem());
	}
  public float SingleAtIndex(int iIndex) 
  {
	return OrZero(ItemAtIndex(iIndex));
	}
  public void SetSingleAtIndex(float inSingle,int iIndex) 
  {
	SetItemAtIndex((inSingle),iIndex);
	}
  public boolean ContainsSingle(float inSingle) 
  {
	return ContainsItem((inSingle));
	}
  public boolean ContainsSingleAtIndex(float inSingle,int exceptIndex,@ValueTypeParameter VarParameter<Integer> outIndex) 
  {
	return ContainsItemAtIndex((inSingle),exceptIndex,outIndex);
	}
  public void CopyFrom(TSingleArray inArray, int numItems) 
  {
	CopyFromList((OTArrayList<Float>)inArray, numItems);
	}
  public void CopyFrom(TSingleArray inArray, int inOffset, int selfOffset, int numItems) 
  {
	CopyFromList((OTArrayList<Float>)inArray, inOffset, selfOffset, numItems);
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
