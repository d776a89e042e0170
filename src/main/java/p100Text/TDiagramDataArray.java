package p100Text;

import ObjIntf.TObject;

import lanroRo.TObjectArray;

/**
 * The diagram data of a text (TText.fDiagramInfo). Nothing fills it yet; it is an object array like the text's other tables.
 */
public class TDiagramDataArray extends TObjectArray {
  public TDiagramDataArray()
  {
    super();
  }
  public TDiagramDataArray(int blockIncrement)
  {
    super(blockIncrement);
  }
  @Override
  public TObject.MetaClass GetMetaClass() { return MetaClass.Instance; }
  public static class MetaClass extends TObjectArray.MetaClass
  {
    public static final MetaClass Instance = new MetaClass();
    @Override public Class ActualType() { return TDiagramDataArray.class; }
    @Override public Object new__2()
    {
      return new TDiagramDataArray();
    }
    @Override public Object new__4(int Param1)
    {
      return new TDiagramDataArray(Param1);
    }
    protected MetaClass() { super(); }
  }
}
