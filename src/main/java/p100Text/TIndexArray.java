package p100Text;

import ObjIntf.TObject;

import lanroRo.TLongIntArray;

/**
 * Index information of a pane text: for each index (verse or entry), 1-based, three long ints in a
 * row: the character it starts at, the length of its reference and the line it starts on. Index n
 * starts at long int (n - 1) * 3 + 1. Setting a value of an index past the end adds zeroed indices
 * up to it.
 */
public class TIndexArray extends TLongIntArray {
  public TIndexArray()
  {
    this(0);
  }
  public TIndexArray(int blockIncrement)
  {
    super(blockIncrement * 3);
  }
  private int BaseIndex(int index)
  {
    return (index - 1) * 3 + 1;
  }
  private void MakeRoomFor(int index)
  {
    while (NumLongInts() < index * 3)
      AddLongInt(0);
  }
  public int NCharAtIndex(int index)
  {
    return LongIntAtIndex(BaseIndex(index));
  }
  public int NRefAtIndex(int index)
  {
    return LongIntAtIndex(BaseIndex(index) + 1);
  }
  public int NLineAtIndex(int index)
  {
    return LongIntAtIndex(BaseIndex(index) + 2);
  }
  public void SetNChar(int nChar, int index)
  {
    MakeRoomFor(index);
    SetLongIntAtIndex(nChar, BaseIndex(index));
  }
  public void SetNRef(int nRef, int index)
  {
    MakeRoomFor(index);
    SetLongIntAtIndex(nRef, BaseIndex(index) + 1);
  }
  public void SetNLine(int nLine, int index)
  {
    MakeRoomFor(index);
    SetLongIntAtIndex(nLine, BaseIndex(index) + 2);
  }
  public IndexRecord IndexRecordAtIndex(int index)
  {
    IndexRecord Result = new IndexRecord();
    Result.nChar = NCharAtIndex(index);
    Result.nRef = NRefAtIndex(index);
    return Result;
  }
  @Override
  public TObject.MetaClass GetMetaClass() { return MetaClass.Instance; }
  public static class MetaClass extends TLongIntArray.MetaClass
  {
    public static final MetaClass Instance = new MetaClass();
    @Override public Class ActualType() { return TIndexArray.class; }
    @Override public Object new__2()
    {
      return new TIndexArray();
    }
    @Override public Object new__4(int Param1)
    {
      return new TIndexArray(Param1);
    }
    protected MetaClass() { super(); }
  }
}
