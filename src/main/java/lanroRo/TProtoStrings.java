/*
 * Declares a key-based string lookup, GetStringFromKey, together with its metaclass for creation
 * by type.
 */
package lanroRo;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

public class TProtoStrings extends TObject {
  /**
   * Ignores sKey and always reports a miss: sDest becomes the empty string and found becomes
   * false.
   */
  public void GetStringFromKey(String sKey, VarParameter<String> sDest, @ValueTypeParameter VarParameter<Boolean> found)
  {
    sDest.Value = "";
    found.Value = false;
  }
  @Override 
  public TObject.MetaClass GetMetaClass() { return MetaClass.Instance; } 
  public static class MetaClass extends TObject.MetaClass 
  { 
    public static final MetaClass Instance = new MetaClass(); 
    @Override public Class ActualType() { return TProtoStrings.class; } 
    @Override public Object new__2() 
    { 
      return new TProtoStrings(); 
    } 
    protected MetaClass() { super(); } 
  }
}
