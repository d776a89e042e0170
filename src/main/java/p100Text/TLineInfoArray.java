/*
 * Gives typed read access to a line table stored in a generic object array, and a MetaClass so the
 * framework can create one with or without a block increment.
 */
package p100Text;

import ObjIntf.TObject;

import lanroRo.TObjectArray;

/**
 * The line table of a text: one TLinePosRec per line. GetObject is 1-based.
 */
public class TLineInfoArray extends TObjectArray {
  public TLineInfoArray()
  {
    super();
  }
  public TLineInfoArray(int blockIncrement)
  {
    super(blockIncrement);
  }
  public TLinePosRec GetObject(int theIndex)
  {
    // An entry stored as any other type makes this cast throw ClassCastException.
    return (TLinePosRec) ObjectAtIndex(theIndex);
  }
  @Override
  public TObject.MetaClass GetMetaClass() { return MetaClass.Instance; }
  public static class MetaClass extends TObjectArray.MetaClass
  {
    public static final MetaClass Instance = new MetaClass();
    @Override public Class ActualType() { return TLineInfoArray.class; }
    @Override public Object new__2()
    {
      return new TLineInfoArray();
    }
    /**
     * Param1 is passed through as the block increment.
     */
    @Override public Object new__4(int Param1)
    {
      return new TLineInfoArray(Param1);
    }
    protected MetaClass() { super(); }
  }
}
