/*
 * Keeps an ordered list of objects in fItems, addressed by 1-based positions: each indexed method
 * subtracts one before touching the list, so position 1 is slot 0. Free and ClearAllObjects both
 * empty the list but keep it allocated, so the group stays usable afterwards. GetNextIndex alone
 * reads the items as Integer values.
 */
package lanroRo;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import zenroVio.AcArrayList;

public class TGroup extends TObject {
  public AcArrayList<Object> fItems;

  public TGroup() {
    super();
    fItems = new AcArrayList();
  }
  public int getNumObjects() { return fItems.size(); }
  @Override
  public void Free()
  {
    if (fItems != null)
      fItems.clear();
  }
  public void AddObject(TObject theObject)
  {
    fItems.add(theObject);
  }
  public void AddObjectAtIndex(TObject theObject,int iIndex)
  {
    fItems.add(iIndex - 1, theObject);
  }
  /**
   * Returns null instead of failing when the stored item is not a TObject, for example an Integer
   * kept for GetNextIndex.
   */
  public TObject GetObjectAtIndex(int iIndex)
  {
    Object result = fItems.get(iIndex - 1);
    if (result instanceof TObject)
      return (TObject)result;
    else
      return null;
  }
  /**
   * Appends theObject only when contains reports it absent, and tells the caller through
   * newItemAdded whether it was added, so repeated calls never create duplicates.
   */
  public void InsertObject(TObject theObject, @ValueTypeParameter VarParameter<Boolean> newItemAdded)
  {
    newItemAdded.Value = !fItems.contains(theObject);
    if (newItemAdded.Value)
      fItems.add(theObject);
  }
  public void RemoveObjectAtIndex(int iIndex)
  {
    fItems.remove(iIndex - 1);
  }
  public void RemoveObject(TObject theObject)
  {
    fItems.remove(theObject);
  }
  public void SetObject(int iIndex, TObject theObject)
  {
    fItems.set(iIndex - 1, theObject);
  }
  public void GetObject(int iIndex, VarParameter<TObject> theObject)
  {
    Object result = fItems.get(iIndex - 1);
    theObject.Value = (TObject)((result instanceof TObject) ? result : null);
  }
  public TObject GetObject(int iIndex)
  {
    Object result = fItems.get(iIndex - 1);
    return (TObject)((result instanceof TObject) ? result : null);
  }
  // Returns the 1-based index of the first item not less than theObject, or 0 if there is none
  public void GetNextIndex(int theObject, @ValueTypeParameter VarParameter<Integer> iIndex)
  {
    boolean diff;
    int highindex;
    diff = false;
    highindex = fItems.size() - 1;
    iIndex.Value = 0;
    while (iIndex.Value <= highindex) {
      if ((Integer) fItems.get(iIndex.Value) >= theObject) {
        diff = true;
        ++iIndex.Value;
        break;
      }
      ++iIndex.Value;
    }
    if (!diff)
      iIndex.Value = 0;
  }
  /**
   * indexOf yields -1 when the object is absent, so the result is 0 for a missing object and
   * otherwise its 1-based position, narrowed to short.
   */
  public void GetIndexFromObject(TObject theObject, @ValueTypeParameter VarParameter<Short> iIndex)
  { iIndex.Value = (short) (fItems.indexOf(theObject) + 1); }
  public boolean ObjectInGroup(TObject theObject)
  { return fItems.indexOf(theObject) != -1; }
  public void ClearAllObjects()
  {
    if (fItems != null)
      fItems.clear();
  }
  @Override 
  public TObject.MetaClass GetMetaClass() { return MetaClass.Instance; } 
  public static class MetaClass extends TObject.MetaClass 
  { 
    public static final MetaClass Instance = new MetaClass(); 
    @Override public Class ActualType() { return TGroup.class; } 
    @Override public Object new__2() { return new TGroup(); } 
    protected MetaClass() { super(); } 
  }
}
