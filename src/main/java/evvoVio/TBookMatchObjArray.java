package evvoVio;

import ObjIntf.TObject;

import lanroRo.TObjectArray;

/**
 * The verse matching of each book of a version, one TBookMatchRec per book; GetObject is 1-based
 * by book number.
 */
public class TBookMatchObjArray extends TObjectArray {
  public TBookMatchObjArray()
  {
    super();
  }
  public TBookMatchObjArray(int blockIncrement)
  {
    super(blockIncrement);
  }
  public TBookMatchRec GetObject(int theIndex)
  {
    return (TBookMatchRec) ObjectAtIndex(theIndex);
  }
  @Override
  public TObject.MetaClass GetMetaClass() { return MetaClass.Instance; }
  public static class MetaClass extends TObjectArray.MetaClass
  {
    public static final MetaClass Instance = new MetaClass();
    @Override public Class ActualType() { return TBookMatchObjArray.class; }
    @Override public Object new__2()
    {
      return new TBookMatchObjArray();
    }
    @Override public Object new__4(int Param1)
    {
      return new TBookMatchObjArray(Param1);
    }
    protected MetaClass() { super(); }
  }
}
