package evvoVio;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import lanroRo.TIntArray;

/**
 * The verse-table exceptions of a version as stored in the module: per record (1-based) two ints
 * in the order of TExceptionRec, the reference verse and the shift. A chapter's first record is its
 * header and holds the number of the chapter's exception records in the shift slot. Record n
 * starts at int (n - 1) * 2 + 1.
 */
public class TExceptionArray extends TIntArray {
  public TExceptionArray()
  {
    this(0);
  }
  public TExceptionArray(int numRecords)
  {
    super(numRecords * 2);
  }
  private int BaseIndex(int recNum)
  {
    return (recNum - 1) * 2 + 1;
  }
  public short GetRefVsAtIndex(int recNum)
  {
    return IntAtIndex(BaseIndex(recNum));
  }
  public short GetDiffAtIndex(int recNum)
  {
    return IntAtIndex(BaseIndex(recNum) + 1);
  }
  /**
   * The number of exception records of the chapter whose header is at recNum.
   */
  public short GetNXInChapAtIndex(int recNum)
  {
    return GetDiffAtIndex(recNum);
  }
  public void GetExceptionAtIndex(int recNum, @ValueTypeParameter VarParameter<Short> refVs, @ValueTypeParameter VarParameter<Short> diff)
  {
    refVs.Value = GetRefVsAtIndex(recNum);
    diff.Value = GetDiffAtIndex(recNum);
  }
  @Override
  public TObject.MetaClass GetMetaClass() { return MetaClass.Instance; }
  public static class MetaClass extends TIntArray.MetaClass
  {
    public static final MetaClass Instance = new MetaClass();
    @Override public Class ActualType() { return TExceptionArray.class; }
    @Override public Object new__2()
    {
      return new TExceptionArray();
    }
    @Override public Object new__4(int Param1)
    {
      return new TExceptionArray(Param1);
    }
    protected MetaClass() { super(); }
  }
}
