/*
 * Typed OTArrayList of THyperResourceRec values, each built from a character position and a
 * resource type. AddHyperResource appends a fresh record per call, and CharPosAtIndex and
 * ResTypeAtIndex each read one field back by index. Equality for the list comes from the
 * THyperResourceArray$2 delegate, which calls equalItems.
 */
package torreVo;

import ObjIntf.TObject;

import lanroRo.OTArrayList;

/**
 * The resource links placed in a text, one THyperResourceRec (character position and resource
 * type) each, 1-based. An empty slot reads as 0.
 */
public class THyperResourceArray extends OTArrayList<THyperResourceRec> {
  public THyperResourceArray()
  {
    this(0);
  }
  static boolean equalItems(THyperResourceRec first, THyperResourceRec second, int index)
  {
    // A null record is replaced by a fresh one with both fields 0, so a null record equals {0, 0}
    // but not {5, 2}.
    THyperResourceRec rec1 = (first != null) ? first : new THyperResourceRec();
    THyperResourceRec rec2 = (second != null) ? second : new THyperResourceRec();
    return (rec1.theCharPos == rec2.theCharPos) && (rec1.theResType == rec2.theResType);
  }
  public THyperResourceArray(int blockIncrement)
  {
    // The delegate passed here makes the list compare items on theCharPos and theResType only; the
    // index it receives plays no part.
    super(blockIncrement, new THyperResourceArray$2());
  }
  public int NumHyperResource()
  {
    return Count();
  }
  public void AddHyperResource(int theCharPos, int theResType)
  {
    THyperResourceRec aRec = new THyperResourceRec();
    aRec.theCharPos = theCharPos;
    aRec.theResType = theResType;
    AddItem(aRec);
  }
  public int CharPosAtIndex(int theIndex)
  {
    THyperResourceRec aRec = ItemAtIndex(theIndex);
    return (aRec != null) ? aRec.theCharPos : 0;
  }
  public int ResTypeAtIndex(int theIndex)
  {
    THyperResourceRec aRec = ItemAtIndex(theIndex);
    return (aRec != null) ? aRec.theResType : 0;
  }
  @Override
  public TObject.MetaClass GetMetaClass() { return MetaClass.Instance; }
  public static class MetaClass extends OTArrayList.MetaClass<THyperResourceRec>
  {
    public static final MetaClass Instance = new MetaClass();
    @Override public Class ActualType() { return THyperResourceArray.class; }
    @Override public Object new__2()
    {
      return new THyperResourceArray();
    }
    public Object new__4(int Param1)
    {
      return new THyperResourceArray(Param1);
    }
    protected MetaClass() { super(); }
  }
}
