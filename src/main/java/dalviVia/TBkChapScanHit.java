package dalviVia;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import p205Version.TTextList;

/**
 * The scanner of a parse unit when the search scope is a chapter or a book. TFinalChapParse and
 * TFinalBookParse hand it the words of the whole chapter or book as one unit, and the hit
 * positions stay counted from the start of that unit, which is how the final parse reads them.
 */
public class TBkChapScanHit extends TScanHit
{

  public TBkChapScanHit(TParseUnit parseUnit, TFinalParse aFinalParse, TTextList aTextList, @ValueTypeParameter VarParameter<Boolean> hasError)
  {
    super(parseUnit, aFinalParse, aTextList, hasError);
  }

  @Override
  public TObject.MetaClass GetMetaClass()
  {
    return MetaClass.Instance;
  }

  public static class MetaClass extends TScanHit.MetaClass
  {
    public static final MetaClass Instance = new MetaClass();

    protected MetaClass()
    {
    }

    @Override
    public Class ActualType()
    {
      return TBkChapScanHit.class;
    }

    @Override
    public Object new_(TParseUnit parseUnit, TFinalParse aFinalParse, TTextList aTextList, @ValueTypeParameter VarParameter<Boolean> hasError)
    {
      VarParameter<Boolean> hasError_p = new VarParameter<Boolean>(hasError.Value);
      TBkChapScanHit hit = new TBkChapScanHit(parseUnit, aFinalParse, aTextList, hasError_p);
      hasError.Value = hasError_p.Value;
      return hit;
    }
  }
}
