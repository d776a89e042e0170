/*
 * Maps string keys to arbitrary objects in a HashMap that the constructor creates. Duplicate
 * builds a new dictionary whose map copies the entries, so both dictionaries share the same value
 * objects. equals compares two dictionaries entry by entry and treats two null maps as equal.
 */
package lanroRo;

import ObjIntf.TObject;

import java.util.HashMap;

public  class TDictionary extends TObject {
  public HashMap<String, Object> fHashMap;

  public TDictionary()
  {
    fHashMap = new HashMap<String, Object>();
  }

  /**
   * Leaves fHashMap and its entries as they are; only the inherited Free runs.
   */
  @Override
  public void
  Free()
  {
    super.Free();
  }

  public void
  Clear( )
  {
    if(fHashMap != null)
      fHashMap.clear();
  }

  public void
  ClearValue(String inKeyStr)
  {
    fHashMap.remove(inKeyStr);
  }

  /**
   * Only empties the map; no method is called on the values.
   */
  public void
  FreeTObjectValues( )
  {
    if(fHashMap != null) {
      fHashMap.clear();
    }
  }

  public TDictionary
  Duplicate( )
  {
    TDictionary newCopy;

    newCopy = new TDictionary();
    newCopy.fHashMap = new HashMap<String, Object>();
    newCopy.fHashMap.putAll(fHashMap);

    return(newCopy);
  }

  @Override
  public boolean
  equals(Object obj)
  {
    boolean areEqual = false;

    if(obj instanceof TDictionary) {
        final TDictionary otherDict = (TDictionary) obj;
        if ( (fHashMap == null) || (otherDict.fHashMap == null))
          areEqual = ( (fHashMap == null) && (otherDict.fHashMap == null) );
        else
          areEqual = fHashMap.equals(otherDict.fHashMap);
    }
    return(areEqual);
  }

  @Override
  public TObject.MetaClass
  GetMetaClass()
  {
    return TDictionary.MetaClass.Instance;
  }

  static public class MetaClass extends TObject.MetaClass {
    public static final TDictionary.MetaClass Instance = new TDictionary.MetaClass();
    protected MetaClass() {
    }

    @Override
    public Object
    new__2()
    {
      Object r;

        r = new TDictionary();
        return r;
    }

    @Override
    public Class ActualType() {
      return TDictionary.class;
    }
  }
}
