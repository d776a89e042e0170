package dalviVia;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import zenroVio.AcArrayList;

import telraNo.TGramObject;

import quadaTec.TMainDoc;

/**
 * A within window between two terms of a word sequence (construct connector type 101, or the
 * window a group scan or a construct puts round the whole sequence): term fToTerm must come at
 * most fFromLimit words after term fFromTerm, or between fFromLimit and fToLimit words when a
 * range was given (fToLimit 0 means a single limit). Punctuation is not counted. The scanner
 * stores the positions of the two terms in fSavePos1 and fSavePos2 before asking ModifierOK.
 */
public class TWithinModifier extends TParseModifier
{
  public int fFromLimit;
  public int fToLimit;
  public int fSavePos1;
  public int fSavePos2;

  public TWithinModifier()
  {
    super();
    fIsWithin = true;
  }

  public TWithinModifier(TGramObject fromGram, TParseGramDoc fromGramDoc, short fromTerm, short toTerm, TMainDoc sourceDoc, boolean doDisposeGram, @ValueTypeParameter VarParameter<Boolean> hasError)
  {
    super(fromGram, fromGramDoc, fromTerm, toTerm, sourceDoc, doDisposeGram, hasError);
    fIsWithin = true;
  }

  /**
   * Reads the window from the connector's text ("3" or "3-5"). Without a connector the caller
   * sets the limits.
   */
  @Override
  public void InitParseParameters(@ValueTypeParameter VarParameter<Boolean> hasError)
  {
    VarParameter<Integer> range1;
    VarParameter<Integer> range2;

    hasError.Value = false;
    if (fFromGram != null)
    {
      range1 = new VarParameter<Integer>(0);
      range2 = new VarParameter<Integer>(0);
      fFromGramDoc.ParseTextRange(fFromGram, range1, range2, true, hasError);
      if (!hasError.Value)
      {
        fFromLimit = range1.Value;
        fToLimit = range2.Value;
      }
    }
  }

  /**
   * True when the words from fSavePos1 to fSavePos2 (punctuation left out) fall inside the
   * window; a negated window asks for the opposite.
   */
  @Override
  public boolean ModifierOK(int wdRefPos, int nPunct, VarParameter<ScanDataRec> scanInfo, AcArrayList<TTagSet> theTagTerms, short iModifier, @ValueTypeParameter VarParameter<Integer> numTempHits, AcArrayList<HitRec> tempHits)
  {
    int distance;
    int iPos;
    int firstPos;
    int lastPos;
    boolean isOK;

    firstPos = Math.min(fSavePos1, fSavePos2);
    lastPos = Math.max(fSavePos1, fSavePos2);
    distance = lastPos - firstPos;
    for (iPos = firstPos + 1; iPos < lastPos; iPos++)
    {
      if (scanInfo.Value.refHandle.LongIntAtIndex(iPos) > 32500)
        distance--;
    }
    if (fToLimit == 0)
      isOK = distance <= fFromLimit;
    else
      isOK = (distance >= fFromLimit) && (distance <= fToLimit);
    if (fIsNot)
      isOK = !isOK;
    return isOK;
  }

  @Override
  public TObject.MetaClass GetMetaClass()
  {
    return MetaClass.Instance;
  }

  public static class MetaClass extends TParseModifier.MetaClass
  {
    public final static MetaClass Instance = new MetaClass();

    protected MetaClass()
    {
    }

    @Override
    public java.lang.Class ActualType()
    {
      return TWithinModifier.class;
    }

    @Override
    public Object new__2()
    {
      return new TWithinModifier();
    }

    @Override
    public Object new_(TGramObject fromGram, TParseGramDoc fromGramDoc, short fromTerm, short toTerm, TMainDoc sourceDoc, boolean doDisposeGram, @ValueTypeParameter VarParameter<Boolean> hasError)
    {
      TWithinModifier result;
      VarParameter<Boolean> hasError_p = new VarParameter<Boolean>(hasError.Value);
      result = new TWithinModifier(fromGram, fromGramDoc, fromTerm, toTerm, sourceDoc, doDisposeGram, hasError_p);
      hasError.Value = hasError_p.Value;
      return result;
    }
  }
}
