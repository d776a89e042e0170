/*
 * Typed list of picture records that keeps TObjectArray's storage and only narrows GetObject to
 * THyperPictRec by casting what ObjectAtIndex returns. MetaClass lets generic code create an
 * instance with the default or a given block increment.
 */
package torreVo;

import ObjIntf.TObject;

import lanroRo.TObjectArray;

/**
 * The pictures placed in a text, one THyperPictRec each, in ascending character order. GetObject is 1-based.
 */
public class THyperPictArray extends TObjectArray {
  public THyperPictArray()
  {
    super();
  }
  public THyperPictArray(int blockIncrement)
  {
    super(blockIncrement);
  }
  public THyperPictRec GetObject(int theIndex)
  {
    // A null slot casts to null; an object of any other type would throw ClassCastException.
    return (THyperPictRec) ObjectAtIndex(theIndex);
  }
  @Override
  public TObject.MetaClass GetMetaClass() { return MetaClass.Instance; }
  public static class MetaClass extends TObjectArray.MetaClass
  {
    public static final MetaClass Instance = new MetaClass();
    @Override public Class ActualType() { return THyperPictArray.class; }
    @Override public Object new__2()
    {
      return new THyperPictArray();
    }
    @Override public Object new__4(int Param1)
    {
      return new THyperPictArray(Param1);
    }
    protected MetaClass() { super(); }
  }
}
