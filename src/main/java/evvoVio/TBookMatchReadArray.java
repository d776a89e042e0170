package evvoVio;

import ObjIntf.TObject;

import lanroRo.TLongIntArray;

/**
 * The book-match headers as read from a file: per book (1-based) four long ints in the order of
 * BookMatchRecFileRead: the match flag, the inverse flag, the number of matches and the number of
 * inverse matches. Book n starts at long int (n - 1) * 4 + 1.
 */
public class TBookMatchReadArray extends TLongIntArray {
  public TBookMatchReadArray()
  {
    this((short) 0);
  }
  public TBookMatchReadArray(short nBooks)
  {
    super(nBooks * 4);
  }
  private int BaseIndex(short bookNum)
  {
    return (bookNum - 1) * 4 + 1;
  }
  public int MatchAtIndex(short bookNum)
  {
    return LongIntAtIndex(BaseIndex(bookNum));
  }
  public int NumMatchAtIndex(short bookNum)
  {
    return LongIntAtIndex(BaseIndex(bookNum) + 2);
  }
  public int NumInvMatchAtIndex(short bookNum)
  {
    return LongIntAtIndex(BaseIndex(bookNum) + 3);
  }
  @Override
  public TObject.MetaClass GetMetaClass() { return MetaClass.Instance; }
  public static class MetaClass extends TLongIntArray.MetaClass
  {
    public static final MetaClass Instance = new MetaClass();
    @Override public Class ActualType() { return TBookMatchReadArray.class; }
    @Override public Object new__2()
    {
      return new TBookMatchReadArray();
    }
    @Override public Object new__4(int Param1)
    {
      return new TBookMatchReadArray((short) Param1);
    }
    protected MetaClass() { super(); }
  }
}
