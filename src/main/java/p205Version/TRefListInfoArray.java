package p205Version;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import lanroRo.TIntArray;

/**
 * Book and verse references kept as ints, two per record (1-based) in the order of
 * TRefListInfoRec: the book and the verse in the book. Record n starts at int (n - 1) * 2 + 1.
 */
public class TRefListInfoArray extends TIntArray {
  public TRefListInfoArray()
  {
    this(0);
  }
  public TRefListInfoArray(int numRecords)
  {
    super(numRecords * 2);
  }
  private int BaseIndex(int recNum)
  {
    return (recNum - 1) * 2 + 1;
  }
  public void GetBkVsAtIndex(int recNum, @ValueTypeParameter VarParameter<Short> bkNum, @ValueTypeParameter VarParameter<Short> bkVerse)
  {
    bkNum.Value = IntAtIndex(BaseIndex(recNum));
    bkVerse.Value = IntAtIndex(BaseIndex(recNum) + 1);
  }
  /**
   * Gives a new record holding the reference at recNum.
   */
  public void FillRefListInfoAtIndex(VarParameter<TRefListInfoRec> refListItem, int recNum)
  {
    refListItem.Value = new TRefListInfoRec();
    refListItem.Value.ITRefListInfoRec();
    refListItem.Value.fBkNum = IntAtIndex(BaseIndex(recNum));
    refListItem.Value.fBkVerse = IntAtIndex(BaseIndex(recNum) + 1);
  }
  /**
   * Inserts the reference before record recNum; recNum one past the last record appends.
   */
  public void InsertRefListAtIndex(TRefListInfoRec refListItem, int recNum)
  {
    InsertIntAtIndex((short) refListItem.fBkVerse, BaseIndex(recNum));
    InsertIntAtIndex((short) refListItem.fBkNum, BaseIndex(recNum));
  }
  public void RemoveRefListAtIndex(int recNum)
  {
    RemoveIntsAtIndex(BaseIndex(recNum), 2);
  }
  /**
   * Makes this array a copy of every record of fromArray.
   */
  public void CopyRecordsFrom(TRefListInfoArray fromArray)
  {
    CopyFrom(fromArray, fromArray.NumInts());
  }
  @Override
  public TObject.MetaClass GetMetaClass() { return MetaClass.Instance; }
  public static class MetaClass extends TIntArray.MetaClass
  {
    public static final MetaClass Instance = new MetaClass();
    @Override public Class ActualType() { return TRefListInfoArray.class; }
    @Override public Object new__2()
    {
      return new TRefListInfoArray();
    }
    @Override public Object new__4(int Param1)
    {
      return new TRefListInfoArray(Param1);
    }
    protected MetaClass() { super(); }
  }
}
