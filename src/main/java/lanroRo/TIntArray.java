/*
 * Specializes the generic OTArrayList for short values boxed as Short, and delegates equality to a
 * shared helper. Typed methods such as AddInt or IntAtIndex pass straight to the base list
 * methods, and the readers turn a missing item into 0. UStringToIntArray bypasses the base API and
 * fills the backing list and the count directly.
 */
package lanroRo;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import java.util.ArrayList;

public class TIntArray extends OTArrayList<Short> {
  public TIntArray() 
  {
    // Chains to the block-increment constructor with 0.
    this(0);
  }
  static boolean equalItems(Short first, Short second, int index) { return __Global.OTEqualInts(first, second, index); } 
  public TIntArray(int blockIncrement) 
  {
    super(blockIncrement, new TIntArray$2());
  }
  public int NumInts() 
  {
	return Count();
	}
  public void AddInt(short inInt) 
  {
    AddItem((inInt));
  }
  public void InsertIntAtIndex(short inInt,int iIndex) 
  {
    InsertItemAtIndex((inInt),iIndex);
  }
  public void RemoveIntAtIndex(int iIndex) 
  {

	RemoveItemAtIndex(iIndex);
	}
  public void RemoveIntsAtIndex(int iIndex,int nDelete) 
  {

    RemoveItemsAtIndex(iIndex,nDelete);
	}
  public void ReduceNumIntsTo(int newCount) 
  {

	ReduceCountTo(newCount);
	}
  public short LastInt() 
  {
	Short outArrayValue;
	outArrayValue = LastItem();
	if (outArrayValue != null)
	  return (short)outArrayValue;
	else
	  return 0;
	}
  public short IntAtIndex(int iIndex) 
  {
	Short outArrayValue;
	outArrayValue = ItemAtIndex(iIndex);
	if (outArrayValue != null)
	  return (short)outArrayValue;
	else
	  return 0;
	}
  public void SetIntAtIndex(short inInt,int iIndex) 
  {
	SetItemAtIndex((inInt),iIndex);
	}
  public boolean ContainsInt(short inInt) 
  {

	return ContainsItem((inInt));
	}
  /**
   * Copies outIndex into a fresh VarParameter, lets the base search write to it, then copies the
   * result back so the caller's holder sees the found index.
   */
  public boolean ContainsIntAtIndex(short inInt,int exceptIndex,@ValueTypeParameter VarParameter<Integer> outIndex) 
  {
	boolean result;
	VarParameter<Integer> LocalPropoutIndex;
	LocalPropoutIndex = new VarParameter(outIndex.Value);
	result = ContainsItemAtIndex((inInt),exceptIndex,LocalPropoutIndex);
	outIndex.Value = LocalPropoutIndex.Value;
	return result;
	}
  /**
   * Takes one entry per character of the string, but the bytes come from getBytes in the platform
   * default charset, so with multibyte characters only the first theStr.length() bytes are kept.
   * Each byte is masked to the range 0 to 255, so byte -1 becomes 255. This relies on SetCapacity
   * leaving at least nBytes slots in fArray, because set only replaces existing slots.
   */
  public void UStringToIntArray(String theStr)
  {
    int index;
    int nBytes;
    byte byteArray[];

    // Convert the string to bytes
    byteArray = theStr.getBytes();
    nBytes = theStr.length();

    SetCapacity(nBytes);
    fCount = nBytes;
    // Copy all bytes reducing the higher byte
    for (index = 0; index < nBytes; index++)
    {
      short item = (short)((byteArray[index] & 0xFF) & 0xFF);
      ((ArrayList) fArray).set(index, item);
    }
  }
  public void CopyFrom(TIntArray inArray, int numItems) 
  {
	CopyFromList((OTArrayList<Short>)inArray, numItems);
	}
  public void CopyFrom(TIntArray inArray, int inOffset, int selfOffset, int numItems) 
  {
	CopyFromList((OTArrayList<Short>)inArray, inOffset, selfOffset, numItems);
	}
  @Override 
  public TObject.MetaClass GetMetaClass() { return MetaClass.Instance; } 
  public static class MetaClass extends OTArrayList.MetaClass<Short> 
  { 
    public static final MetaClass Instance = new MetaClass(); 
    @Override public Class ActualType() { return TIntArray.class; } 
    @Override public Object new__2() 
    { 
      return new TIntArray(); 
    } 
    /**
     * Builds an array with the given block increment, matching the one-argument constructor.
     */
    public Object new__4(int Param1) 
    { 
      return new TIntArray(Param1); 
    } 
    protected MetaClass() { super(); } 
  }
}
