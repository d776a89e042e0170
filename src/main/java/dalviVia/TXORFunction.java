/*
 * Computes an exclusive OR of two word hit sets by chaining merges: the inherited OR merge fills
 * fOrResult, an owned AND function fills fAndResult, and the same AND function, with its fisNOT
 * flag raised, merges those two into the caller's hitMerge. The helper function and both scratch
 * sets are created once per instance and reused by every call.
 */
package dalviVia;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import evvoVio.TVsTable;

// subclass of TORFunction
public class TXORFunction extends TORFunction
{

  public TANDFunction fAndFunction;
  public TWordHit fOrResult;
  public TWordHit fAndResult;

  public TXORFunction(short inScope, TVsTable inVsTable, short functionNum) 
  {
    super(inScope, inVsTable, functionNum);  

    // The helper shares this function's scope and table, and is given function number 1.
    fAndFunction = new TANDFunction((short) fScope, fVsTable, (short) 1); 
    
    fOrResult = new TWordHit();
    
    fAndResult = new TWordHit();
  }
public void Free()
  {
   fAndFunction.Free();
    fOrResult.Free();
    fAndResult.Free();
    super.Free();
  }

/* XOR: the OR of both hit sets, without the hits of their AND */
 @Override
 public  void /*<b>MergeHits</b>*/ MergeHits(TWordHit hitMerge, TWordHit hit1, TWordHit hit2, @ValueTypeParameter VarParameter<Boolean> hasError)
  {
    super.MergeHits(fOrResult /*TWordHit*/, hit1 /*TWordHit*/, hit2 /*TWordHit*/, hasError);
    // Each later step runs only while hasError is still false, so after a failure the scratch sets
    // keep their contents.
    if (!hasError.Value.booleanValue())
    {
      fAndFunction.MergeHits(fAndResult /*TWordHit*/, hit1 /*TWordHit*/, hit2 /*TWordHit*/, hasError);
    }
    if (!hasError.Value.booleanValue())
    {
      fAndFunction.fisNOT = true;
      fAndFunction.MergeHits(hitMerge /*TWordHit*/, fOrResult /*TWordHit*/, fAndResult /*TWordHit*/, hasError);
      // Lowering the flag and clearing both scratch sets leaves the helper and its buffers ready
      // for the next call.
      fAndFunction.fisNOT = false;
      fOrResult.InitWordHit();
      fAndResult.InitWordHit();
    }
  }

    public TObject.MetaClass GetMetaClass() {
      return MetaClass.Instance;
    }
    public static class MetaClass extends TORFunction.MetaClass {
        public static final MetaClass Instance = new MetaClass();
        protected MetaClass() {
            super();
        }
        

        @Override
        public Class ActualType() { // TXORFunction
            return TXORFunction.class;
        }

        @Override
        public Object new_(short scope, TVsTable vsTable, short functionNum) {

            return new TXORFunction((short) scope, vsTable, (short) functionNum);
        }

    }

} //end TXORFunction
