package dalviVia;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import evvoVio.TVsTable;

import p205Version.TRefList;

import jalviVik.THelpsRefList;

/**
 * OR: everything either side found. TXORFunction builds on it; for a tool search, which has no
 * second pass, the XOR of two hit lists is made here as well (function number 4).
 */
public class TORFunction extends TFunction
{

  public TORFunction(short inScope, TVsTable inVsTable, short functionNum)
  {
    super(inScope, inVsTable, functionNum);
    fIsAnd = false;
  }

  /**
   * The union of both lists. The second pass of an XOR removes the units that hold both sides.
   */
  @Override
  public void DoFunction(VarParameter<TRefList> LH1, VarParameter<TRefList> LH2, boolean hasVerseRange)
  {
    DoListFunction(LH1, LH2, opOr, hasVerseRange);
  }

  @Override
  public boolean DoHelpsFunction(VarParameter<THelpsRefList> aList1, VarParameter<THelpsRefList> aList2)
  {
    if (fFunctionNum == 4)
      return DoHelpsListFunction(aList1, aList2, opXor);
    else
      return DoHelpsListFunction(aList1, aList2, opOr);
  }

  /**
   * A field bound names no hits of its own, so the hits of the word side are the union.
   */
  @Override
  public boolean DoFieldHelpsFunction(VarParameter<THelpsRefList> aList1, VarParameter<THelpsRefList> aList2, short fieldPos1, short fieldPos2)
  {
    THelpsRefList fieldList;
    if (fieldPos1 > 0)
    {
      fieldList = aList1.Value;
      aList1.Value = aList2.Value;
      aList2.Value = fieldList;
    }
    return aList1.Value != null;
  }

  /**
   * Every hit of both sides, in word order; a set standing for every word makes the result stand
   * for every word.
   */
  @Override
  public void MergeHits(TWordHit hitMerge, TWordHit hit1, TWordHit hit2, @ValueTypeParameter VarParameter<Boolean> hasError)
  {
    hasError.Value = false;
    if (hit1.fHasAll || hit2.fHasAll)
      hitMerge.AddAllWords();
    else
      CollectHits(hitMerge, hit1, null, hit2, null);
  }

  @Override
  public TObject.MetaClass GetMetaClass()
  {
    return MetaClass.Instance;
  }

  public static class MetaClass extends TFunction.MetaClass
  {
    public static final MetaClass Instance = new MetaClass();

    protected MetaClass()
    {
    }

    @Override
    public Class ActualType()
    {
      return TORFunction.class;
    }

    public Object new_(short scope, TVsTable vsTable, short functionNum)
    {
      return new TORFunction((short) scope, vsTable, (short) functionNum);
    }
  }
}
