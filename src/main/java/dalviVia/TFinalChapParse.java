package dalviVia;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import lanroRo.TLongIntArray;

import p205Version.TRefList;
import p205Version.TTextList;

/**
 * The second pass of a search whose scope is the chapter: each unit is a whole chapter of the
 * reference table, named by its first verse, so the terms of an AND or NOT may stand in different
 * verses of it. The verses kept are the verses of the first-pass list that hold hits.
 */
public class TFinalChapParse extends TFinalParse
{

  public TFinalChapParse(TParseUnit aParse, TRefList vList, TTextList aTextList, @ValueTypeParameter VarParameter<Boolean> hasError)
  {
    super(aParse, vList, aTextList, hasError);
  }

  /**
   * The scope of a unit for GetScopeLimits: 1, the chapter (TFinalBookParse: 2, the book).
   */
  short UnitScope()
  {
    return 1;
  }

  /**
   * One unit per chapter (or book) that holds a searched reference.
   */
  @Override
  public void BuildUnitList()
  {
    TLongIntArray theRefs = GetSearchRefs();
    VarParameter<Integer> firstRef = new VarParameter<Integer>(0);
    VarParameter<Integer> lastRef = new VarParameter<Integer>(0);
    int unitEnd = 0;
    for (int i = 1; i <= theRefs.NumLongInts(); i++)
    {
      int refNum = theRefs.LongIntAtIndex(i);
      if ((fUnits.size() == 0) || (refNum > unitEnd))
      {
        GetScopeLimits(refNum, UnitScope(), firstRef, lastRef);
        fUnits.add(firstRef.Value);
        unitEnd = lastRef.Value;
      }
    }
    theRefs.Clear();
  }

  @Override
  public void GetVerseLimits(int unitNum, @ValueTypeParameter VarParameter<Integer> refVerse, @ValueTypeParameter VarParameter<Integer> firstVerse, @ValueTypeParameter VarParameter<Integer> lastVerse, @ValueTypeParameter VarParameter<Boolean> isBookUnit)
  {
    VarParameter<Integer> firstRef = new VarParameter<Integer>(0);
    VarParameter<Integer> lastRef = new VarParameter<Integer>(0);
    GetScopeLimits(unitNum, UnitScope(), firstRef, lastRef);
    refVerse.Value = unitNum;
    firstVerse.Value = firstRef.Value - 1;
    lastVerse.Value = lastRef.Value;
    isBookUnit.Value = (UnitScope() == 2);
  }

  @Override
  public TObject.MetaClass GetMetaClass()
  {
    return MetaClass.Instance;
  }

  public static class MetaClass extends TFinalParse.MetaClass
  {
    public static final MetaClass Instance = new MetaClass();

    protected MetaClass()
    {
    }

    @Override
    public Class ActualType()
    {
      return TFinalChapParse.class;
    }

    @Override
    public Object new_(TParseUnit aParse, TRefList vList, TTextList aTextList, @ValueTypeParameter VarParameter<Boolean> hasError)
    {
      TFinalChapParse result;
      VarParameter<Boolean> hasError_p = new VarParameter<Boolean>(hasError.Value);
      result = new TFinalChapParse(aParse, vList, aTextList, hasError_p);
      hasError.Value = hasError_p.Value;
      return result;
    }
  }
}
