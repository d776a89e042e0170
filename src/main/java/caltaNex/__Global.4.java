package caltaNex;
import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

public class __Global {

    /**
     * Returns the singular form in lower case. Empty input and the uncountable words come back
     * unchanged, only lowered.
     */
    public static String GetSingularOf(String inString) {
        __Global$2 locals = new __Global$2();
        locals.inString = inString;
        final short SPT_FIRST = 1;
        final short SPT_LAST = 18;
        final short BUFF_SIZE = 11;

        short iSingularType = ((short)(0));
        short iCount = ((short)(0));

        String unCountableWords[] = 
  new String[BUFF_SIZE] 
;
        // Lowering first makes the uncountable check and every rule case-insensitive.
        VarParameter<String> inStringRef = new VarParameter<String>( locals.inString);
        SetToLowerCase(inStringRef);
        locals.inString = inStringRef.Value;

        String outString = 
  locals.inString;

        VarParameter<String[]> unCountableWordsRef = new VarParameter<String[]>( unCountableWords);
        FillUncountableWords(unCountableWordsRef);
        unCountableWords = unCountableWordsRef.Value;

        // An empty string counts as already done, so it skips both loops and "" is returned.
        boolean done = 
  RemObjects.Elements.System.__Global.op_Equality(locals.inString, "");

        // The update increments first and then compares the entry just passed. The loop stops at
        // the first uncountable match or after all BUFF_SIZE entries.
        for (iCount = ((short)(0)); !(((iCount >= BUFF_SIZE) || (done))); iCount ++, done = RemObjects.Elements.System.__Global.op_Equality(locals.inString, unCountableWords[iCount-1])) {
        }
        // Each pass applies one singularization rule until one of them matches.
        for (iSingularType = SPT_FIRST; !(((iSingularType > SPT_LAST) || (done))); iSingularType ++) {
            // Rules run in numeric order and the first match sets done. Reordering cases changes
            // which rule wins when several suffixes fit.
            switch (iSingularType) {
                case 1:
                    VarParameter outStringRef_0 = new VarParameter<>( outString);
                    VarParameter doneRef_1 = new VarParameter<>( done);
                    locals.GetSingularOf$IrregularSearch(outStringRef_0, doneRef_1);
                    outString = (String) outStringRef_0.Value;
                    done = (boolean) doneRef_1.Value;
                    break;
                case 2: 
                case 3: 
                case 4: 
                case 5: 
                case 7: 
                case 10: 
                case 11: 
                case 13: 
                case 17:
                    VarParameter outStringRef_2 = new VarParameter<>( outString);
                    VarParameter doneRef_3 = new VarParameter<>( done);
                    locals.GetSingularOf$PrefixSearch((short)(iSingularType), outStringRef_2, doneRef_3);
                    outString = (String) outStringRef_2.Value;
                    done = (boolean) doneRef_3.Value;
                    break;
                case 6: 
                case 8: 
                case 14: 
                case 15: 
                case 16:
                    VarParameter outStringRef_4 = new VarParameter<>( outString);
                    VarParameter doneRef_5 = new VarParameter<>( done);
                    locals.GetSingularOf$MultiPrefixSearch((short)(iSingularType), outStringRef_4, doneRef_5);
                    outString = (String) outStringRef_4.Value;
                    done = (boolean) doneRef_5.Value;
                    break;
                case 9:
                    VarParameter outStringRef_6 = new VarParameter<>( outString);
                    VarParameter doneRef_7 = new VarParameter<>( done);
                    locals.GetSingularOf$KnifeSearch(outStringRef_6, doneRef_7);
                    outString = (String) outStringRef_6.Value;
                    done = (boolean) doneRef_7.Value;
                    break;
                case 12:
                    VarParameter outStringRef_8 = new VarParameter<>( outString);
                    VarParameter doneRef_9 = new VarParameter<>( done);
                    locals.GetSingularOf$CitySearch(outStringRef_8, doneRef_9);
                    outString = (String) outStringRef_8.Value;
                    done = (boolean) doneRef_9.Value;
                    break;
                case 18:
                    // Rule 18 applies only to words longer than two characters.
                    if (locals.inString.length() > 2) {
                        VarParameter outStringRef_10 = new VarParameter<>( outString);
                        VarParameter doneRef_11 = new VarParameter<>( done);
                        locals.GetSingularOf$PrefixSearch((short)(iSingularType), outStringRef_10, doneRef_11);
                        outString = (String) outStringRef_10.Value;
                        done = (boolean) doneRef_11.Value;
                    }
                    break;
            }
        }
        return outString;
    }

    static boolean GetSingularOf$EndsIn(String inString, String sSuffix) {
        // The start position counts from 1. For "boxes" and "es" it is 5+1-2 = 4, taking the last
        // two characters.
        return RemObjects.Elements.System.__Global.op_Equality(zenroVio.__Global.COPY(inString, inString.length()+1-sSuffix.length(), sSuffix.length()), sSuffix);
    }

    public static boolean IsAccordanceFont(String fontName) {
        // Matching is exact and case-sensitive against these eight names.
        boolean bResult = RemObjects.Elements.System.__Global.op_Equality(fontName, "Helena")
                || RemObjects.Elements.System.__Global.op_Equality(fontName, "Yehudit")
                || RemObjects.Elements.System.__Global.op_Equality(fontName, "Rosetta");
        if (!bResult) {
            bResult = RemObjects.Elements.System.__Global.op_Equality(fontName, "MSS")
                    || RemObjects.Elements.System.__Global.op_Equality(fontName, "Sylvanus")
                    || RemObjects.Elements.System.__Global.op_Equality(fontName, "Peshitta");
        }
        if (!bResult) {
            bResult = RemObjects.Elements.System.__Global.op_Equality(fontName, "Salaam")
                    || RemObjects.Elements.System.__Global.op_Equality(fontName, "Lakhish");
        }
        return bResult;
    }

    public static void MapCharToYehuditGlyph(byte theChar, @ValueTypeParameter VarParameter<Short> theGlyph) {
        VarParameter theGlyphRef = new VarParameter<>( (short)((short)(theGlyph.Value)));
        // The mask maps the signed byte to 0..255, so -56 becomes 200 rather than a negative
        // value. The result is then passed to the char overload.
        MapCharToYehuditGlyph((char)(theChar & 0xFF), theGlyphRef);
        theGlyph.Value =  (short)((short) theGlyphRef.Value);
    }

}
