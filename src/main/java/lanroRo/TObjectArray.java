/*
 * Specializes OTArrayList for TObject references, with typed wrappers that forward to the base
 * list and equality delegated to a shared helper. Unlike the value arrays, items are stored and
 * returned as the same references with no copying. The readers return whatever is stored,
 * including null.
 */
package lanroRo;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import java.util.ArrayList;

public class TObjectArray extends OTArrayList<TObject> {

  public TObjectArray() 
  {
    this(0);
  }
  static boolean equalItems(TObject first, TObject second, int index) { return __Global.OTEqualObjects(first, second, index); } 
  public TObjectArray(int blockIncrement) 
  {
    super(blockIncrement, new TObjectArray$2());
  }
  /**
   * Gives the copy a block increment equal to the current count and appends the first fCount raw
   * slots, so the copy shares the same object references as this array. The count is then set to
   * match.
   */
  public TObjectArray Duplicate()
  {
    int i, n;
    TObjectArray Result;
    n = fCount;
    Result = new TObjectArray(n);
    for (i = 0; i < n; i++)
    {
      Result.AddItem((TObject) ((ArrayList) fArray).get(i));
    }
    Result.fCount = fCount;
    return Result;
  }
  /**
   * Requests a copy of every source record, passing 1 as both start indexes along with the source
   * count. It then trims this array to the source count so that no extra records remain.
   */
  public void CopyRecordsFrom(TObjectArray fromArray)
  {
    CopyRecordsFrom(fromArray, 1, 1, fromArray.NumObjects());
    ReduceNumObjectsTo(fromArray.NumObjects());
  }
  public void CopyRecordsFrom(TObjectArray fromArray, int fromIndex, int toIndex, int nObjects)
  {
  }
  public int NumObjects() 
  {
	return Count();
	}
  public void AddObject(TObject inObj) 
  {
    AddItem(((inObj)));
  }
  public void InsertObjectAtIndex(TObject inObj,int theIndex) 
  {
    InsertItemAtIndex(((inObj)),theIndex);
  }
  public void RemoveObject(TObject inObj) 
  {

	RemoveItem((inObj));
	}
  public void RemoveObjectAtIndex(int theIndex) 
  {

    RemoveItemAtIndex(theIndex);
	}
  public void RemoveObjectsAtIndex(int theIndex,int nDelete) 
  {

    RemoveItemsAtIndex(theIndex,nDelete);
	}
  public TObject LastObject() 
  {
	return (TObject)LastItem();
	}
  public TObject ObjectAtIndex(int theIndex) 
  {
	return (TObject)ItemAtIndex(theIndex);
	}
  public void SetObjectAtIndex(TObject inObj,int theIndex) 
  {
    SetItemAtIndex(((inObj)),theIndex);
	}
  public boolean ContainsObject(TObject inObj) 
  {

	return ContainsItem((inObj));
	}
  /**
   * Round-trips outIndex through a local holder so the base search can write the found index back
   * to the caller.
   */
  public boolean ContainsObjectAtIndex(TObject inObj,int exceptIndex,@ValueTypeParameter VarParameter<Integer> outIndex) 
  {
	boolean result;
	VarParameter<Integer> LocalPropoutIndex;
	LocalPropoutIndex = new VarParameter(outIndex.Value);
    result = ContainsItemAtIndex(((inObj)),exceptIndex,LocalPropoutIndex);
	outIndex.Value = LocalPropoutIndex.Value;
	return result;
	}
  public void ReduceNumObjectsTo(int newCount) 
  {

	ReduceCountTo(newCount);
	}
  @Override 
  public TObject.MetaClass GetMetaClass() { return MetaClass.Instance; } 
  public static class MetaClass extends OTArrayList.MetaClass<TObject> 
  { 
    public static final MetaClass Instance = new MetaClass(); 
    @Override public Class ActualType() { return TObjectArray.class; } 
    @Override public Object new__2() 
    { 
      return new TObjectArray(); 
    } 
    public Object new__4(int Param1) 
    { 
      return new TObjectArray(Param1); 
    } 
    protected MetaClass() { super(); } 
  }
}
