package dalviVia;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import p205Version.TRefList;
import p205Version.TTextList;

/**
 * The second pass of a search whose scope is the book: each unit is a whole book of the
 * reference table, named by its first verse, so the terms of an AND or NOT may stand in different
 * verses of it. The verses kept are the verses of the first-pass list that hold hits.
 */
public class TFinalBookParse extends TFinalChapParse
{

  public TFinalBookParse(TParseUnit aParse, TRefList vList, TTextList aTextList, @ValueTypeParameter VarParameter<Boolean> hasError)
  {
    super(aParse, vList, aTextList, hasError);
  }

  @Override
  short UnitScope()
  {
    return 2;
  }

  @Override
  public TObject.MetaClass GetMetaClass()
  {
    return MetaClass.Instance;
  }

  public static class MetaClass extends TFinalChapParse.MetaClass
  {
    public static final MetaClass Instance = new MetaClass();

    protected MetaClass()
    {
    }

    @Override
    public Class ActualType()
    {
      return TFinalBookParse.class;
    }

    @Override
    public Object new_(TParseUnit aParse, TRefList vList, TTextList aTextList, @ValueTypeParameter VarParameter<Boolean> hasError)
    {
      TFinalBookParse result;
      VarParameter<Boolean> hasError_p = new VarParameter<Boolean>(hasError.Value);
      result = new TFinalBookParse(aParse, vList, aTextList, hasError_p);
      hasError.Value = hasError_p.Value;
      return result;
    }
  }
}
