package p205Version;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import jalviVik.THelpsRefList;

import lanroRo.TSInt64Array;

/**
 * The hit marks of a document: ascending 64-bit index numbers, each listed once, 1-based. In a text
 * they are verse indices (verse 1 of the text is 1), in a tool paragraph numbers.
 */
public class TRefListGroup extends TSInt64Array {
  public TRefListGroup()
  {
    this(0);
  }
  public TRefListGroup(int blockIncrement)
  {
    super(blockIncrement);
  }
  /**
   * The 1-based position of the first mark at or after theIndex, or 0 when every mark is before it.
   */
  public void GetNextIndex(int theIndex, @ValueTypeParameter VarParameter<Integer> bestIndex)
  {
    int i;
    bestIndex.Value = 0;
    for (i = 1; (i <= NumSInt64s()) && (bestIndex.Value == 0); i++)
    {
      if (SInt64AtIndex(i) >= theIndex)
        bestIndex.Value = i;
    }
  }
  /**
   * Puts theMark at its place in the order; markAdded tells whether it was not listed yet.
   */
  public void InsertMark(long theMark, @ValueTypeParameter VarParameter<Boolean> markAdded)
  {
    int low = 1;
    int high = NumSInt64s();
    int mid;
    long midValue;
    while (low <= high)
    {
      mid = (low + high) / 2;
      midValue = SInt64AtIndex(mid);
      if (midValue == theMark)
      {
        markAdded.Value = false;
        return;
      }
      if (midValue < theMark)
        low = mid + 1;
      else
        high = mid - 1;
    }
    InsertSInt64AtIndex(theMark, low);
    markAdded.Value = true;
  }
  /**
   * Makes the marks the paragraphs of the tool references in refList.
   */
  public void CopyFromRefList(THelpsRefList refList)
  {
    int i;
    VarParameter<Boolean> markAdded = new VarParameter<Boolean>(false);
    Clear();
    for (i = 1; i <= refList.GetNumRefs(); i++)
      InsertMark(refList.GetRefListValue(i, true), markAdded);
  }
  /**
   * Makes the marks the verses of refList, as verse indices of the text (absolute verse + 32767,
   * as TAbsRefList marks them), before the search's context is added to the list. A verse search
   * and a word search both come here with a list of verses.
   */
  public void CopyFromVerseRefList(TRefList refList, boolean isVerseMode)
  {
    int i;
    VarParameter<Boolean> markAdded = new VarParameter<Boolean>(false);
    Clear();
    for (i = 1; i <= refList.GetNumRefs(); i++)
      InsertMark(refList.GetVsNumber(i) + 32767, markAdded);
  }
  @Override
  public TObject.MetaClass GetMetaClass() { return MetaClass.Instance; }
  public static class MetaClass extends TSInt64Array.MetaClass
  {
    public static final MetaClass Instance = new MetaClass();
    @Override public Class ActualType() { return TRefListGroup.class; }
    @Override public Object new__2()
    {
      return new TRefListGroup();
    }
    @Override public Object new__4(int Param1)
    {
      return new TRefListGroup(Param1);
    }
    protected MetaClass() { super(); }
  }
}
