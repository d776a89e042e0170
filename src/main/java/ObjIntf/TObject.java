package ObjIntf;

/**
 * Root of the Pascal class tree. Free and Destroy do nothing here; subclasses drop their fields and
 * chain up. MetaClass is the class reference: Instance, ActualType() and the virtual constructors
 * new__N that each subclass's MetaClass adds.
 */
public class TObject {

  public TObject()
  {
  }

  public void Free()
  {
  }

  public void Destroy()
  {
  }

  public TObject.MetaClass GetMetaClass() { return MetaClass.Instance; }

  public static class MetaClass
  {
    public static final MetaClass Instance = new MetaClass();
    public Class ActualType() { return TObject.class; }
    public Object new__2()
    {
      return new TObject();
    }
    protected MetaClass() { }
  }
}
