package evvoVio;

import ObjIntf.TObject;

import lanroRo.TIntArray;

/**
 * Verse-match exceptions: per record (1-based) three ints in the order of XVsMatchRec, the chapter,
 * the verse (relative to its book once the exception pointers are set up) and the shift (Del).
 * Record n starts at int (n - 1) * 3 + 1. A book's first record is its header and holds the number
 * of the book's exception records in the shift slot, as a chapter header of TExceptionArray does.
 * Setters take the value first and the record number second.
 */
public class TXVsMatchArray extends TIntArray {
  public TXVsMatchArray()
  {
    this((short) 0);
  }
  public TXVsMatchArray(short numRecords)
  {
    super(numRecords * 3);
  }
  private int BaseIndex(int recNum)
  {
    return (recNum - 1) * 3 + 1;
  }
  public short ChNumAtIndex(int recNum)
  {
    return IntAtIndex(BaseIndex(recNum));
  }
  public short RelVsNumAtIndex(int recNum)
  {
    return IntAtIndex(BaseIndex(recNum) + 1);
  }
  /**
   * The verse as read from the file, in the same slot that later holds the relative verse.
   */
  public short VsNumAtIndex(int recNum)
  {
    return IntAtIndex(BaseIndex(recNum) + 1);
  }
  public short DelAtIndex(int recNum)
  {
    return IntAtIndex(BaseIndex(recNum) + 2);
  }
  /**
   * The number of exception records of the book whose header is at recNum.
   */
  public short NXinBkAtIndex(int recNum)
  {
    return DelAtIndex(recNum);
  }
  public void SetChNumAtIndex(short chNum, int recNum)
  {
    SetIntAtIndex(chNum, BaseIndex(recNum));
  }
  public void SetRelVsNumAtIndex(short relVsNum, int recNum)
  {
    SetIntAtIndex(relVsNum, BaseIndex(recNum) + 1);
  }
  public void SetDelAtIndex(short del, int recNum)
  {
    SetIntAtIndex(del, BaseIndex(recNum) + 2);
  }
  public void SetnXinBkAtIndex(short nXinBk, int recNum)
  {
    SetDelAtIndex(nXinBk, recNum);
  }
  public void AddXVsMatchRec(XVsMatchRec aMatch)
  {
    AddInt(aMatch.chNum);
    AddInt(aMatch.relVsNum);
    AddInt(aMatch.del);
  }
  public void SetXVsMatchRecAtIndex(XVsMatchRec aMatch, int recNum)
  {
    SetChNumAtIndex(aMatch.chNum, recNum);
    SetRelVsNumAtIndex(aMatch.relVsNum, recNum);
    SetDelAtIndex(aMatch.del, recNum);
  }
  /**
   * Inserts aMatch before record recNum.
   */
  public void InsertXVsMatchRecAtIndex(XVsMatchRec aMatch, int recNum)
  {
    int base = BaseIndex(recNum);
    InsertIntAtIndex(aMatch.del, base);
    InsertIntAtIndex(aMatch.relVsNum, base);
    InsertIntAtIndex(aMatch.chNum, base);
  }
  @Override
  public TObject.MetaClass GetMetaClass() { return MetaClass.Instance; }
  public static class MetaClass extends TIntArray.MetaClass
  {
    public static final MetaClass Instance = new MetaClass();
    @Override public Class ActualType() { return TXVsMatchArray.class; }
    @Override public Object new__2()
    {
      return new TXVsMatchArray();
    }
    @Override public Object new__4(int Param1)
    {
      return new TXVsMatchArray((short) Param1);
    }
    protected MetaClass() { super(); }
  }
}
