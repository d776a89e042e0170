/*
 * Turns a grammar object's text into a parse build and records the results on the last term of a
 * word sequence. GetListParse$BuildParse branches on fGramType. Types 501 and 502 go to
 * GetListParse$BuildClauseParse, type 404 is parsed as a text range, and every other type is
 * converted to characters, checked for an entry, and scanned for tag items. The clause path also
 * runs CheckGramErrors on $self. When that reports a positive last column, it generates a
 * sub-parse, keeps it in theSubParse and attaches it to the last term. Every out value passes
 * through a VarParameter box that is copied back after the call, and later steps run only while
 * hasError stays false.
 */
package dalviVia;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import zenroVio.TCharArray;

import telraNo.TGramObject;
import telraNo.TSyntaxClause;

import quadaTec.TMainDoc;

final class TParseGramDoc$2
{
    /**
     * Owning parse document whose error checks, sub-parse generation, recursion counter and error
     * display these methods use.
     */
    public TParseGramDoc $self;
    /**
     * Sub-parse unit kept across calls; GenerateParse reads it and writes its result back here.
     */
    public TParseUnit theSubParse;

    void GetListParse$BuildClauseParse(TGramObject aGram, TCharArray aParseH, TParseBuild aBuild, TWdSequence wdSeqInfo, boolean isFirst, boolean hadTag, boolean doReverseOrder, boolean isInsideClause, boolean showError, @ValueTypeParameter VarParameter<Boolean> hasError)
    {
        // errorNum changes only through GetTagItems; lastColumn changes only through
        // CheckGramErrors.
        short errorNum = 0, lastColumn = 0;
        short numChars = 0;
        short lenPrefix = 0;
        boolean isInflect = false, isKeyNumber = false;
        VarParameter<Short> numChars_r;
        VarParameter<Short> lenPrefix_r;
        VarParameter<Boolean> isInflect_r, isKeyNumber_r;

        // Locals are boxed because TextToCharsHandle writes its outputs through VarParameter; they
        // are copied back afterwards.
        numChars_r = new VarParameter<Short>(numChars);
        lenPrefix_r = new VarParameter<Short>(lenPrefix);
        isInflect_r = new VarParameter<Boolean>(isInflect);
        isKeyNumber_r = new VarParameter<Boolean>(isKeyNumber);

        VarParameter<Boolean> hasError_r;

        // A fresh box carries hasError in, and its result is copied back into the caller's box so
        // the caller sees a conversion failure.
        hasError_r = new VarParameter<Boolean>(hasError.Value);

        aGram.TextToCharsHandle(aParseH, numChars_r, lenPrefix_r, hadTag, false, isInflect_r, isKeyNumber_r, hasError_r);

        numChars = numChars_r.Value;
        lenPrefix = lenPrefix_r.Value;
        isInflect = isInflect_r.Value;
        isKeyNumber = isKeyNumber_r.Value;

        hasError.Value = hasError_r.Value;
        /* No need to change or free aParseH since we are reading only */

        if ( ! hasError.Value )
        {
            // The converted character count becomes the build's parse length before tag items are
            // gathered.
            aBuild.fParseLen = numChars;
            // Tag scanning starts at position 0; the end position and end-of-parse results are not
            // used afterwards.
            VarParameter<Short> cPos_RefParam1 = new VarParameter<Short>((short) 0);
            VarParameter<Short> errorNum_RefParam2 = new VarParameter<Short>(errorNum);
            VarParameter<Boolean> atParseEnd_RefParam3 = new VarParameter<Boolean>(false);

            aBuild.GetTagItems(cPos_RefParam1, errorNum_RefParam2, null, wdSeqInfo, isFirst, atParseEnd_RefParam3);

            errorNum = errorNum_RefParam2.Value;

            // After conversion succeeds, the error state depends only on whether GetTagItems
            // returned a nonzero error number.
            hasError.Value = (errorNum != 0);
            if (isFirst && (wdSeqInfo.getfNTerms() > 0) && ! hasError.Value)
            {
                if (wdSeqInfo.getfNTerms() > 0)
                {
                    // Only the first item marks the last term as negated, copying fIsNot from the
                    // grammar object.
                    wdSeqInfo.fTerms.get(wdSeqInfo.getfNTerms() - 1).fNegativeColumn = aGram.fIsNot;
                }
            }
        }

        // CheckGramErrors runs even when an error is already set, and it receives the current
        // hasError value.
        VarParameter<Boolean> hasError_RefParam3 = new VarParameter<Boolean>(hasError.Value);
        VarParameter<Short> lastColumn_RefParam4 = new VarParameter<Short>(lastColumn);

        // aBuild.fFromDoc is passed as a TMainDoc, or as null when it is some other type.
        $self.CheckGramErrors(aGram, (aGram instanceof TSyntaxClause ? (TSyntaxClause) aGram : null).fClauseColumns, (aGram instanceof TSyntaxClause ? (TSyntaxClause) aGram : null).fClauseConnects, true, isInsideClause, hasError_RefParam3, lastColumn_RefParam4, (aBuild.fFromDoc instanceof TMainDoc ? (TMainDoc) aBuild.fFromDoc : null));

        hasError.Value = hasError_RefParam3.Value;
        lastColumn = lastColumn_RefParam4.Value;

        // A sub-parse is built only when CheckGramErrors reported a last column above 0 without an
        // error.
        if ((lastColumn > 0) && ! hasError.Value)
        {
            /* Counts column levels to watch for infinite recursion */
            $self.fLayerRecursionCount++;
            // The current theSubParse is passed in, and the unit GenerateParse returns replaces it
            // at the next assignment.
            VarParameter<TParseUnit> theSubParse_RefParam1 = new VarParameter<TParseUnit>(theSubParse);
            // A new box is needed because the previous one has already been read back.
            hasError_RefParam3 = new VarParameter<Boolean>(hasError.Value);
            $self.GenerateParse((aGram instanceof TSyntaxClause ? (TSyntaxClause) aGram : null).fClauseColumns, (aGram instanceof TSyntaxClause ? (TSyntaxClause) aGram : null).fClauseConnects,
                    theSubParse_RefParam1,
                    (aBuild.fFromDoc instanceof TMainDoc ? (TMainDoc) aBuild.fFromDoc : null), lastColumn, doReverseOrder, true, hasError_RefParam3);
            theSubParse = theSubParse_RefParam1.Value;
            hasError.Value = hasError_RefParam3.Value;

            if ((wdSeqInfo.getfNTerms() > 0) && ! hasError.Value)
            {
                if (wdSeqInfo.getfNTerms() > 0)
                {
                    // The generated sub-parse is hung on the last term, so later users of the
                    // sequence reach it through that term.
                    wdSeqInfo.fTerms.get(wdSeqInfo.getfNTerms() - 1).fSubParseUnit = theSubParse;
                }
            }
        }

        // Only errors from GetTagItems reach the display, and only when showError is true; errors
        // from CheckGramErrors are not displayed here.
        if (showError && (errorNum != 0))
        {
            $self.ShowGramParseError(errorNum, lenPrefix, aGram, aBuild);
        }
    }

    /**
     * Picks how to parse aGram from its fGramType and reports any error number it collects through
     * ShowGramParseError.
     */
    void GetListParse$BuildParse(TGramObject aGram, TCharArray aParseH, TParseBuild aBuild, TWdSequence wdSeqInfo, boolean isFirst, boolean hadTag, boolean doReverseOrder, boolean isInsideClause, @ValueTypeParameter VarParameter<Boolean> hasError)
    {
        short errorNum = 0, numChars = 0;
        short lenPrefix = 0;
        int place1 = 0, place2 = 0;
        boolean isInflect = false, isKeyNumber = false;

        // The clause path is called with showError false, and it leaves this method's errorNum at
        // 0, so its errors are not shown at the end.
        if ((aGram.fGramType == 501) || (aGram.fGramType == 502))
        {
            GetListParse$BuildClauseParse(aGram, aParseH, aBuild, wdSeqInfo, isFirst, hadTag, doReverseOrder, isInsideClause, false, hasError);
        }
        
        else if (aGram.fGramType == 404)
        {
            // ParseTextRange fills place1 and place2; on success they become the last term's
            // range, with fNotPlace taken from fIsNot.
            VarParameter<Integer> place1_RefParam1 = new VarParameter<Integer>(place1);
            VarParameter<Integer> place2_RefParam2 = new VarParameter<Integer>(place2);
            VarParameter<Boolean> hasError_RefParam3 = new VarParameter<Boolean>(hasError.Value);
            $self.ParseTextRange(aGram, place1_RefParam1, place2_RefParam2, false, hasError_RefParam3);
            place1 = place1_RefParam1.Value;
            place2 = place2_RefParam2.Value;
            hasError.Value = hasError_RefParam3.Value;
            if ((wdSeqInfo.getfNTerms() > 0) && ! hasError.Value)
            {
                if (wdSeqInfo.getfNTerms() > 0)
                {
                    wdSeqInfo.fTerms.get(wdSeqInfo.getfNTerms() - 1).fPlace = place1;
                    wdSeqInfo.fTerms.get(wdSeqInfo.getfNTerms() - 1).fToPlace = place2;
                    wdSeqInfo.fTerms.get(wdSeqInfo.getfNTerms() - 1).fNotPlace = aGram.fIsNot;
                }
            }
        }

        else
        {
            VarParameter<Short> numChars_r = new VarParameter<Short>(numChars);
            VarParameter<Short> lenPrefix_r = new VarParameter<Short>(lenPrefix);
            VarParameter<Boolean> isInflect_r = new VarParameter<Boolean>(isInflect);
            VarParameter<Boolean> isKeyNumber_r = new VarParameter<Boolean>(isKeyNumber);
            VarParameter<Boolean> hasError_r = new VarParameter<Boolean>(hasError.Value);
            aGram.TextToCharsHandle(aParseH,
                    numChars_r, lenPrefix_r, hadTag, false, isInflect_r, isKeyNumber_r,
                    hasError_r);
            numChars = numChars_r.Value;
            lenPrefix = lenPrefix_r.Value;
            isInflect = isInflect_r.Value;
            isKeyNumber = isKeyNumber_r.Value;
            hasError.Value = hasError_r.Value;
            if ( ! hasError.Value )
            {
                // A successful conversion still fails when HasNoEntry reports true for the
                // converted characters, and that failure gets error number 82.
                hasError.Value = __Global.HasNoEntry(aParseH, numChars);
                if (hasError.Value)
                {
                    errorNum = 82;
                }
            }

            if ( ! hasError.Value )
            {
                // Unlike the clause path, this path also passes the inflect and key-number results
                // to the build before scanning.
                aBuild.fInLiteralMode = isInflect;
                aBuild.fIsKeyNumber = isKeyNumber;
                aBuild.fParseLen = numChars;
                
                VarParameter<Short> cPos_RefParam1 = new VarParameter<Short>((short) 0);
                VarParameter<Short> errorNum_RefParam2 = new VarParameter<Short>(errorNum);
                VarParameter<Boolean> atParseEnd_RefParam3 = new VarParameter<Boolean>(false);

                aBuild.GetTagItems(cPos_RefParam1, errorNum_RefParam2, null, wdSeqInfo, isFirst, atParseEnd_RefParam3);

                errorNum = errorNum_RefParam2.Value;

                // hasError is false on entry to this block, so a nonzero errorNum from GetTagItems
                // is what turns it true.
                hasError.Value = (errorNum != 0);
                if (isFirst && (wdSeqInfo.getfNTerms() > 0) && ! hasError.Value)
                {
                    if (wdSeqInfo.getfNTerms() > 0)
                    {
                        wdSeqInfo.fTerms.get(wdSeqInfo.getfNTerms() - 1).fNegativeColumn = aGram.fIsNot;
                    }
                }
            }
            /* Else hasError so handle below */
        }

        // Covers both error 82 and errors from GetTagItems; the range path never sets errorNum.
        if (errorNum != 0)
        {
            $self.ShowGramParseError(errorNum, lenPrefix, aGram, aBuild);
        }
    }
}
