package lanroRo;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Growable array with a 1-based index API, base of the typed arrays (TIntArray, TLongIntArray,
 * TObjectArray, ...). fArray holds the items 0-based; fCount is the number of items in use. fArray
 * can hold more slots than fCount: SetCapacity pads it with null slots, which the typed arrays read
 * as 0 (or as an empty record). Offsets given to the ranged CopyFromList are 0-based slots.
 * Items are compared through the equality delegate given to the constructor; its int argument is
 * the compare index handed to ContainsItemAtIndex (0 when none is given).
 */
public class OTArrayList<T> extends TObject {

  /**
   * Equality test between two items; index is the compare index passed through by the caller.
   */
  public interface EqualFn<T> { boolean Invoke(T first, T second, int index); }
  /**
   * Ordering test between two items (negative, 0, positive); index as for EqualFn.
   */
  public interface CompareFn<T> { int Invoke(T first, T second, int index); }

  public ArrayList<T> fArray;
  public int fCount;
  public int fBlockIncrement;
  public EqualFn<T> fEqualItems;

  public OTArrayList(int blockIncrement, EqualFn<T> equalItems)
  {
    super();
    fBlockIncrement = blockIncrement;
    fArray = new ArrayList<T>(blockIncrement > 0 ? blockIncrement : 10);
    fCount = 0;
    fEqualItems = equalItems;
  }

  public int Count()
  {
    return fCount;
  }

  public void Clear()
  {
    fArray.clear();
    fCount = 0;
  }

  @Override
  public void Free()
  {
    Clear();
    super.Free();
  }

  public void SetBlockIncrement(int blockIncrement)
  {
    fBlockIncrement = blockIncrement;
  }

  public int GetBlockIncrement()
  {
    return fBlockIncrement;
  }

  /**
   * Makes fArray hold at least newCapacity slots, adding null slots; fCount is left alone.
   */
  public void SetCapacity(int newCapacity)
  {
    fArray.ensureCapacity(newCapacity);
    while (fArray.size() < newCapacity)
      fArray.add(null);
  }

  public void AddItem(T inItem)
  {
    if (fCount < fArray.size())
      fArray.set(fCount, inItem);
    else
    {
      if ((fBlockIncrement > 0) && (fArray.size() % fBlockIncrement == 0))
        fArray.ensureCapacity(fArray.size() + fBlockIncrement);
      fArray.add(inItem);
    }
    fCount++;
  }

  /**
   * Inserts before the item at iIndex (1-based); iIndex = Count() + 1 appends.
   */
  public void InsertItemAtIndex(T inItem, int iIndex)
  {
    if (iIndex == fCount + 1)
      AddItem(inItem);
    else
    {
      fArray.add(iIndex - 1, inItem);
      fCount++;
    }
  }

  public void RemoveItemAtIndex(int iIndex)
  {
    fArray.remove(iIndex - 1);
    fCount--;
  }

  /**
   * Removes nDelete items starting with the item at iIndex (1-based).
   */
  public void RemoveItemsAtIndex(int iIndex, int nDelete)
  {
    if (nDelete > 0)
    {
      fArray.subList(iIndex - 1, iIndex - 1 + nDelete).clear();
      fCount -= nDelete;
    }
  }

  /**
   * Removes the first item equal to inItem, if there is one.
   */
  public void RemoveItem(T inItem)
  {
    VarParameter<Integer> foundIndex = new VarParameter<Integer>(0);
    if (ContainsItemAtIndex(inItem, 0, foundIndex))
      RemoveItemAtIndex(foundIndex.Value);
  }

  /**
   * Drops the items after newCount; a larger newCount changes nothing.
   */
  public void ReduceCountTo(int newCount)
  {
    if ((newCount >= 0) && (newCount < fCount))
    {
      fArray.subList(newCount, fCount).clear();
      fCount = newCount;
    }
  }

  /**
   * The item at iIndex (1-based), or null for an empty slot or an index outside the slots.
   */
  public T ItemAtIndex(int iIndex)
  {
    if ((iIndex >= 1) && (iIndex <= fArray.size()))
      return fArray.get(iIndex - 1);
    else
      return null;
  }

  public T LastItem()
  {
    return ItemAtIndex(fCount);
  }

  /**
   * Replaces the item at iIndex (1-based). An index past Count() grows the list to iIndex items;
   * the items between read as empty slots (null).
   */
  public void SetItemAtIndex(T inItem, int iIndex)
  {
    int i;
    if (iIndex > fCount)
    {
      SetCapacity(iIndex);
      for (i = fCount; i < iIndex - 1; i++)
        fArray.set(i, null);
      fCount = iIndex;
    }
    fArray.set(iIndex - 1, inItem);
  }

  public boolean ContainsItem(T inItem)
  {
    VarParameter<Integer> foundIndex = new VarParameter<Integer>(0);
    return ContainsItemAtIndex(inItem, 0, foundIndex);
  }

  /**
   * Looks for inItem among the items other than the one at exceptIndex (0 excepts none); outIndex
   * gets the 1-based index of the first match, or 0.
   */
  public boolean ContainsItemAtIndex(T inItem, int exceptIndex, @ValueTypeParameter VarParameter<Integer> outIndex)
  {
    return ContainsItemAtIndex(inItem, exceptIndex, 0, outIndex);
  }

  /**
   * As above, handing compareIndex to the equality delegate.
   */
  public boolean ContainsItemAtIndex(T inItem, int exceptIndex, int compareIndex, @ValueTypeParameter VarParameter<Integer> outIndex)
  {
    int i;
    outIndex.Value = 0;
    for (i = 1; i <= fCount; i++)
    {
      if ((i != exceptIndex) && fEqualItems.Invoke(inItem, fArray.get(i - 1), compareIndex))
      {
        outIndex.Value = i;
        return true;
      }
    }
    return false;
  }

  /**
   * Makes this list a copy of the first numItems items of fromList.
   */
  public void CopyFromList(OTArrayList<T> fromList, int numItems)
  {
    Clear();
    CopyFromList(fromList, 0, 0, numItems);
  }

  /**
   * Copies numItems slots of fromList, starting at slot inOffset (0-based), into this list from slot
   * selfOffset (0-based) on; the count grows to cover the copied slots. A copy within this list may
   * overlap: moving up, it runs from the last slot down.
   */
  public void CopyFromList(OTArrayList<T> fromList, int inOffset, int selfOffset, int numItems)
  {
    int i;
    if (numItems > 0)
    {
      SetCapacity(selfOffset + numItems);
      if ((fromList == this) && (selfOffset > inOffset))
        for (i = numItems - 1; i >= 0; i--)
          fArray.set(selfOffset + i, fromList.fArray.get(inOffset + i));
      else
        for (i = 0; i < numItems; i++)
          fArray.set(selfOffset + i, fromList.fArray.get(inOffset + i));
      if (fCount < selfOffset + numItems)
        fCount = selfOffset + numItems;
    }
  }

  /**
   * Sorts the items in use with compareItems (compareIndex is handed to it), in descending order
   * when reverseOrder is set. The sort is stable.
   */
  public void SortItems(CompareFn<T> compareItems, int compareIndex, boolean reverseOrder)
  {
    java.util.List<T> inUse = fArray.subList(0, fCount);
    if (reverseOrder)
      Collections.sort(inUse, (first, second) -> compareItems.Invoke(second, first, compareIndex));
    else
      Collections.sort(inUse, (first, second) -> compareItems.Invoke(first, second, compareIndex));
  }

  /**
   * Names of the fields of a multi-value item, for arrays that store each item as several values;
   * a plain array has none.
   */
  public TUStrArray CopyMultiItemNames()
  {
    return new TUStrArray(0);
  }

  @Override
  public TObject.MetaClass GetMetaClass() { return MetaClass.Instance; }
  public static class MetaClass<T> extends TObject.MetaClass
  {
    public static final MetaClass Instance = new MetaClass();
    @Override public Class ActualType() { return OTArrayList.class; }
    @Override public Object new__2()
    {
      return new OTArrayList<T>(0, (first, second, index) -> java.util.Objects.equals(first, second));
    }
    protected MetaClass() { super(); }
  }
}
