/*
 * Specializes OTArrayList for int values boxed as Integer, with typed wrappers that forward to the
 * base list and readers that turn a missing item into 0. It adds Sort through SortItems and a
 * Duplicate. It also adds CopyFromTIntArray, which widens short values from a TIntArray by writing
 * this array's backing list directly.
 */
package lanroRo;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import java.util.ArrayList;

public class TLongIntArray extends OTArrayList<Integer> {

  public TLongIntArray() 
  {
    this(0);
  }
  static boolean equalItems(Integer first, Integer second, int index) { return __Global.OTEqualLongInts(first, second, index); } 
  public TLongIntArray(int blockIncrement) 
  {
    super(blockIncrement, new TLongIntArray$2());
  }

  /**
   * Walks every slot of the backing list, not just fCount items, and appends each one with null
   * read as 0. It then overwrites the copy's count with this array's count, so both report the
   * same length whatever was appended.
   */
  public TLongIntArray Duplicate()
  {
    int i;
    TLongIntArray Result;
    Result = new TLongIntArray(fBlockIncrement);
    for (i = 0; i < ((ArrayList) fArray).size(); i++)
    {
      Integer a = (Integer) ((ArrayList) fArray).get(i);
      Result.AddLongInt(a != null ? a.intValue() : 0);
    }
    Result.fCount = fCount;
    return Result;
  }

  public int NumLongInts() 
  {
	return Count();
	}

  public void AddLongInt(int inLongInt) 
  {
    AddItem((inLongInt));
  }
  public void InsertLongIntAtIndex(int inLongInt,int iIndex) 
  {
    InsertItemAtIndex((inLongInt),iIndex);
  }
  public void RemoveLongIntAtIndex(int iIndex) 
  {

	RemoveItemAtIndex(iIndex);
	}
  public void RemoveLongIntsAtIndex(int iIndex,int nDelete) 
  {

    RemoveItemsAtIndex(iIndex,nDelete);
	}
  public void ReduceNumLongIntsTo(int newCount) 
  {

	ReduceCountTo(newCount);
	}
  public int LastLongInt() 
  {
	Integer outArrayValue;
	outArrayValue = LastItem();
	if (outArrayValue != null)
	  return outArrayValue.intValue();
	else
	  return 0;
	}
  public int LongIntAtIndex(int iIndex) 
  {
	Integer outArrayValue;
	outArrayValue = ItemAtIndex(iIndex);
	if (outArrayValue != null)
	  return outArrayValue.intValue();
	else
	  return 0;
	}
  public void SetLongIntAtIndex(int inLongInt,int iIndex) 
  {
	SetItemAtIndex((inLongInt),iIndex);
	}
  public boolean ContainsLongInt(int inLongInt) 
  {

	return ContainsItem((inLongInt));
	}
  public boolean ContainsLongIntAtIndex(int inLongInt,int exceptIndex,@ValueTypeParameter VarParameter<Integer> outIndex) 
  {
	boolean result;
	VarParameter<Integer> LocalPropoutIndex;
	LocalPropoutIndex = new VarParameter(outIndex.Value);
	result = ContainsItemAtIndex((inLongInt),exceptIndex,LocalPropoutIndex);
	outIndex.Value = LocalPropoutIndex.Value;
	return result;
	}
  public void CopyFrom(TLongIntArray inArray, int numItems) 
  {
	CopyFromList((OTArrayList<Integer>)inArray, numItems);
	}
  public void CopyFrom(TLongIntArray inArray, int inOffset, int selfOffset, int numItems) 
  {
	CopyFromList((OTArrayList<Integer>)inArray, inOffset, selfOffset, numItems);
	}
  /**
   * Writes the source items into raw slots starting at offset and sets the count to numItems +
   * offset, keeping the earlier slots. For example, offset 2 with 3 source items fills slots 2 to
   * 4 and gives a count of 5. SetCapacity must make those slots exist, because set only replaces
   * existing ones.
   */
  public void CopyFromTIntArray(int offset, TIntArray fromArray)
  {
    int numItems;
    int i;
    int destArrayIndex;
    numItems = fromArray.NumInts();
    destArrayIndex = offset;
    SetCapacity(numItems + offset);
    for (i = 0; i < numItems; i++)
    {
      ((ArrayList) fArray).set(destArrayIndex++, (int) ((Short) ((ArrayList) fromArray.fArray).get(i)).shortValue());
    }
    fCount = numItems + offset;
  }
  /**
   * Orders two items through the shared long-int comparison helper, passing index through
   * unchanged.
   */
  static int compareItems(Integer first, Integer second, int index) { return __Global.OTCompareLongInts(first, second, index); } 	
  public void Sort() 
  {
	SortItems(new TLongIntArray$3(), 0, false);
	}
  @Override 
  public TObject.MetaClass GetMetaClass() { return MetaClass.Instance; } 
  public static class MetaClass extends OTArrayList.MetaClass<Integer> 
  { 
    public static final MetaClass Instance = new MetaClass(); 
    @Override public Class ActualType() { return TLongIntArray.class; } 
    @Override public Object new__2() 
    { 
      return new TLongIntArray(); 
    } 
    public Object new__4(int Param1) 
    { 
      return new TLongIntArray(Param1); 
    } 
    protected MetaClass() { super(); } 
  }
}
