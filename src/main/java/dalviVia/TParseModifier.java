/*
 * Base parse modifier that records a term range, the grammar object it came from, the owning parse
 * document, and a source document with its version. The constructor copies its arguments and takes
 * fIsNot from the grammar object, or false when that is null. It clears the pre/post and within
 * flags, then calls InitParseParameters, which sets hasError to false. In this class CheckTagInfo
 * does nothing and ModifierOK returns true for any arguments. Free disposes fFromGram only when
 * fDoDisposeGram was set at construction.
 */
package dalviVia;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import zenroVio.AcArrayList;

import p205Version.TVersion;

import telraNo.TGramObject;

import quadaTec.TMainDoc;

public class TParseModifier extends TObject
{
    public short fFromTerm;
    public short fToTerm;
    public TGramObject fFromGram;
    public TParseGramDoc fFromGramDoc;
    public TMainDoc fSourceDoc;
    public TVersion fFromVersion;
    public boolean fIsNot;
    public boolean fDoDisposeGram;      /* dispose fFromGram on Free? */
    public boolean fIsPrePostModifier; /* prefix or postfix operator? */
    public boolean fIsWithin;   /* a within modifier? */

    public TParseModifier()
    {
        super();
    };

    /**
     * sourceDoc must be non-null because its fTheVersion is read to fill fFromVersion.
     */
    public TParseModifier(TGramObject fromGram /* not VAR */, TParseGramDoc fromGramDoc /* not VAR */, short fromTerm /* not VAR */, short toTerm /* not VAR */, TMainDoc sourceDoc /* not VAR */, boolean doDisposeGram /* not VAR */, @ValueTypeParameter VarParameter<Boolean> hasError /* VAR */)
    {
        super();
        fFromTerm = fromTerm;
        fToTerm = toTerm;
        fFromGram = fromGram;
        fFromGramDoc = fromGramDoc;
        fSourceDoc = sourceDoc;
        fFromVersion = sourceDoc.fTheVersion;
        if (fromGram == null)
        {
            fIsNot = false;
        }
        else
        {
            fIsNot = fromGram.fIsNot;
        }
        fDoDisposeGram = doDisposeGram;
        fIsPrePostModifier = false;
        fIsWithin = false;
        // Runs after all fields are set; here it resets hasError to false whatever value the
        // caller passed in.
        InitParseParameters(/* var */ hasError);
    }

    /**
     * When fDoDisposeGram is true, fFromGram must be non-null, since it is freed without a null
     * check.
     */
    public void Free()
    {
        if (fDoDisposeGram)
        {
            fFromGram.Free();
        }
        super.Free();
    }

    public void InitParseParameters(@ValueTypeParameter VarParameter<Boolean> hasError)
    {
        hasError.Value = false;
    }

    public void CheckTagInfo(@ValueTypeParameter VarParameter<Boolean> hasWds, @ValueTypeParameter VarParameter<Boolean> hasTags, @ValueTypeParameter VarParameter<Boolean> hasLex, @ValueTypeParameter VarParameter<Boolean> hasKeyNumber, @ValueTypeParameter VarParameter<Boolean> hasSyntax)
    {
        /* The base modifier does no tag testing */
    }
    
    /**
     * Accepts every position: it ignores all arguments and leaves scanInfo, numTempHits and
     * tempHits unchanged.
     */
    public boolean ModifierOK(int wdRefPos /* not VAR */, int nPunct /* not VAR */, VarParameter<ScanDataRec> scanInfo /* VAR */, AcArrayList<TTagSet> theTagTerms /* not VAR */, short iModifier /* not VAR */, @ValueTypeParameter VarParameter<Integer> numTempHits /* VAR */, AcArrayList<HitRec> tempHits /* VAR */)
    {
        boolean result;

        result = true;

        return result;
    }

    @Override
    public TObject.MetaClass GetMetaClass()
    {
        return MetaClass.Instance;
    }

    public static class MetaClass extends TObject.MetaClass
    {
        public final static MetaClass Instance = new MetaClass();

        protected MetaClass()
        {
        }

        @Override
        public java.lang.Class ActualType()
        {
            return TParseModifier.class;
        }

        @Override
        public Object new__2()
        {
            return new TParseModifier();
        }

        /**
         * Copies hasError into a fresh box, builds the modifier with it, then copies the result
         * back so the caller's box gets the constructor's output.
         */
        public Object new_(TGramObject fromGram /* not VAR */, TParseGramDoc fromGramDoc /* not VAR */, short fromTerm /* not VAR */, short toTerm /* not VAR */, TMainDoc sourceDoc /* not VAR */, boolean doDisposeGram /* not VAR */, @ValueTypeParameter VarParameter<Boolean> hasError /* VAR */)
        {
            TParseModifier result;
            VarParameter<Boolean> hasError_p;
            
            hasError_p = new VarParameter<Boolean>(hasError.Value);
            result = new TParseModifier(fromGram, fromGramDoc, (short) fromTerm, (short) toTerm, sourceDoc, doDisposeGram, /* var */ hasError_p);
            hasError.Value = hasError_p.Value;
                
            return result;
        }
    }
}
