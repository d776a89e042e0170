package p100Text;

import ObjIntf.TObject;

import lanroRo.TObjectArray;

/**
 * The ranges of a text that still need to be redrawn (TText.fNeedsDisplayRange). Nothing fills it yet; it is an object array like the text's other tables.
 */
public class TTextInvalArray extends TObjectArray {
  public TTextInvalArray()
  {
    super();
  }
  public TTextInvalArray(int blockIncrement)
  {
    super(blockIncrement);
  }
  @Override
  public TObject.MetaClass GetMetaClass() { return MetaClass.Instance; }
  public static class MetaClass extends TObjectArray.MetaClass
  {
    public static final MetaClass Instance = new MetaClass();
    @Override public Class ActualType() { return TTextInvalArray.class; }
    @Override public Object new__2()
    {
      return new TTextInvalArray();
    }
    @Override public Object new__4(int Param1)
    {
      return new TTextInvalArray(Param1);
    }
    protected MetaClass() { super(); }
  }
}
