/*
 * Gives a TObjectArray typed access to its THiliteStyle items: GetObject casts what ObjectAtIndex
 * returns, and the MetaClass can build the array by class, with or without a block increment.
 */
package p030Settings;

import ObjIntf.TObject;

import lanroRo.TObjectArray;

/**
 * The highlight styles of a highlight file, one THiliteStyle each. GetObject is 1-based.
 */
public class THiliteStyleArray extends TObjectArray {
  public THiliteStyleArray()
  {
    super();
  }
  public THiliteStyleArray(int blockIncrement)
  {
    super(blockIncrement);
  }
  public THiliteStyle GetObject(int theIndex)
  {
    // An element of another class fails here with ClassCastException; a null element comes back as
    // null.
    return (THiliteStyle) ObjectAtIndex(theIndex);
  }
  @Override
  public TObject.MetaClass GetMetaClass() { return MetaClass.Instance; }
  public static class MetaClass extends TObjectArray.MetaClass
  {
    public static final MetaClass Instance = new MetaClass();
    @Override public Class ActualType() { return THiliteStyleArray.class; }
    @Override public Object new__2()
    {
      return new THiliteStyleArray();
    }
    @Override public Object new__4(int Param1)
    {
      return new THiliteStyleArray(Param1);
    }
    protected MetaClass() { super(); }
  }
}
