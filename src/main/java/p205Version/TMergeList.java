/*
 * Combines the entries of two reference lists in a single forward walk, keeping entries found in
 * both or, in negative mode, list-1 entries with no match in list 2. The constructor captures both
 * lists' arrays and counts. DoMerge appends results to fMergeList and then overwrites the first
 * list with them, so both lists are expected in ascending order. The second list is never changed.
 */
package p205Version;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import lanroRo.TLongIntArray;

import evvoVio.TVsTable;

public class TMergeList extends TObject
{
  public TRefList fRefList1, fRefList2;
  
  public int fNumList1;
  public TLongIntArray fVsList1;
  public int fNumList2;
  public TLongIntArray fVsList2;
  public TLongIntArray fMergeList;
  public boolean fIsNeg;
  public int fNumIndex1, fNumIndex2;
  public int getfNMerge()
  {
    return fMergeList.NumLongInts();
  }
  
  public TMergeList(TRefList refList1, TRefList refList2,  TVsTable theVsTable,  boolean isNeg,  boolean isBook)
  {
    
    fRefList1 = refList1;
    fRefList2 = refList2;
    fNumList1 = (int)(refList1.fNumRefs);
    fVsList1 = refList1.fTheRefs;
    fNumList2 = (int)(refList2.fNumRefs);
    fVsList2 = refList2.fTheRefs;
    fMergeList = new TLongIntArray();
    fIsNeg = (boolean)(isNeg);
    fNumIndex1 = (int)(fNumList1);
    fNumIndex2 = (int)(fNumList2);
  }
  
  @Override
  public void Free()
  {
    if (fMergeList != null)
    {
      fMergeList.Clear();
      fMergeList = null;
    }
    super.Free();
  }
  
  /**
   * Walks list 1 one entry at a time and advances list 2 while its value is below the current
   * list-1 value. With list 1 {3,5,8} and list 2 {5,9}, normal mode yields {5} and negative mode
   * {3,8}. Duplicate list-1 values that match are all kept.
   */
  public void DoMerge()
  {
    int iCount1 = 0, iCount2 = 0;
    short s1 = 0, s2 = 0;
    boolean doAdd = false;
    boolean done = false;
    boolean list1Done = false;
    boolean list2Done = false;
    
    done = (boolean)(false);
    // 0x8000 cast to short is -32768, the smallest short. The first list-1 value therefore always
    // triggers a read from list 2 when it has entries.
    s2 = (short)(0x8000);
    iCount1 = (int)(0);
    iCount2 = (int)(0);
    for(;;)
    {
      if (fIsNeg)
      {
        list1Done = (boolean)((iCount1 >= fNumIndex1));
        list2Done = (boolean)(false);
        done = (boolean)(list1Done);
      }
      else
      {
        list1Done = (boolean)((iCount1 >= fNumIndex1));
        // iCount2 never passes fNumIndex2 because the advance loop stops at it. So in practice
        // only exhausting list 1 ends the walk.
        list2Done = (boolean)((iCount2 > fNumIndex2));
        done = (boolean)(list1Done || list2Done);
      }
      if (done) break;
      VarParameter count1Ref = new VarParameter<>(iCount1);
      s1 = (short)(List1Value( (VarParameter<Integer>)count1Ref));
      iCount1 = (int)(Integer)count1Ref.Value;
      if (list2Done == false)
      {
        // Advance list 2 until it catches up with the current list 1 value
        while ((s1 > s2) && (iCount2) < (fNumIndex2)) 
        {
          VarParameter count2Ref = new VarParameter<>(iCount2);
          s2 = (short)(List2Value( (VarParameter<Integer>)count2Ref));
          iCount2 = (int)(Integer)count2Ref.Value;
        }
      }
      if (fIsNeg)
      {
        doAdd = (boolean)(s1 != s2);
      }
      else
      {
        doAdd = (boolean)(s1 == s2);
      }
      if (doAdd)
      {
        AddNewValue( (short)(s1),  fIsNeg);
      }
    }
    
    CopyToList1();
  }
  
  /**
   * Pre-increments the counter before reading, so a counter starting at 0 reads 1-based index 1.
   * The value is narrowed to short, so entries must fit in 16 bits.
   */
  public short List1Value( /*var*/  @ValueTypeParameter VarParameter<Integer> iCount)
  {
    short Result = 0;
    
    iCount.Value = iCount.Value + 1;
    Result = ((short)fVsList1.LongIntAtIndex(iCount.Value));
    return ((short)Result);
  }
  
  public short List2Value( /*var*/  @ValueTypeParameter VarParameter<Integer> iCount)
  {
    short Result = 0;
    
    iCount.Value = iCount.Value + 1;
    Result = ((short)fVsList2.LongIntAtIndex(iCount.Value));
    return ((short)Result);
  }
  
  /**
   * Appends val1 whatever isNeg is; the mode has already been decided by DoMerge.
   */
  public void AddNewValue( short val1,  boolean isNeg)
  {
    AppendValue((short)val1);
  }
  
  public void AppendValue(  short theValue)
  {
    fMergeList.AddLongInt(theValue);
  }
  
  /**
   * Replaces list 1's count and array contents with the merge result.
   */
  public void CopyToList1()
  {
    fRefList1.fNumRefs = (int)(fMergeList.NumLongInts());
    fVsList1.CopyFrom(fMergeList, fMergeList.NumLongInts());
  }
  
  @Override
  public TObject.MetaClass GetMetaClass()
  {
    return TMergeList.MetaClass.Instance;
  }
  
  public static class MetaClass extends TObject.MetaClass
  {
    public final static TMergeList.MetaClass Instance = new TMergeList.MetaClass();
    
    protected MetaClass() {}
    
    public Object new_(TRefList refList1, TRefList refList2, TVsTable vsTable, boolean isNeg, boolean isBook)
    {
      return new TMergeList((TRefList)refList1,  (TRefList)refList2,  (TVsTable)vsTable,  (boolean)isNeg,  (boolean)isBook);
    }
    
    @Override
    public Class ActualType()
    {
      return TMergeList.class;
    }
  }
}
