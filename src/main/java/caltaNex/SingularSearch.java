/*
 * Reverses English plurals, turning the word in inString back into its singular form. Each method
 * tests one family of plural endings and, on a match, rewrites outString and sets done to true.
 * irregularSearch swaps eight whole words. prefixSearch and multiPrefixSearch choose a suffix
 * table by a numeric rule type, and knifeSearch and citySearch turn 'ves' and 'ies' endings back
 * into 'f', 'fe' or 'y'. inString must be set before any call. The endings are tested on inString
 * while the edits go to outString, so outString must hold the same word on entry.
 */
package caltaNex;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

final class SingularSearch
{
    /**
     * Receives the string being singularised.
     */
    public String inString;

    /**
     * Compares the whole of inString with eight irregular plurals. done starts true and is reset
     * only in the final else, so on return it tells whether outString was replaced.
     */
    void irregularSearch(VarParameter<String> outString, @ValueTypeParameter VarParameter<Boolean> done) {
        done.Value = true;

        if (RemObjects.Elements.System.__Global.op_Equality(inString, "oxen")) {
            outString.Value = "ox";
        } else if (RemObjects.Elements.System.__Global.op_Equality(inString, "criteria")) {
            outString.Value = "criterion";
        } else if (RemObjects.Elements.System.__Global.op_Equality(inString, "feet")) {
            outString.Value = "foot";
        } else if (RemObjects.Elements.System.__Global.op_Equality(inString, "geese")) {
            outString.Value = "goose";
        } else if (RemObjects.Elements.System.__Global.op_Equality(inString, "teeth")) {
            outString.Value = "tooth";
        } else if (RemObjects.Elements.System.__Global.op_Equality(inString, "cherubim")) {
            outString.Value = "cherub";
        } else if (RemObjects.Elements.System.__Global.op_Equality(inString, "seraphim")) {
            outString.Value = "seraph";
        } else if (RemObjects.Elements.System.__Global.op_Equality(inString, "dice")) {
            outString.Value = "die";
        } else {
            done.Value = false;
        }
    }

    /**
     * Each rule type gives one plural ending, a count of trailing characters to delete and text to
     * append. For example, 'children' (type 4) loses 3 characters and gains nothing, giving
     * 'child', while 'people' loses 4 and gains 'rson'. When nothing matches, done and outString
     * keep their values.
     */
    void prefixSearch(short singularType, VarParameter<String> outString, @ValueTypeParameter VarParameter<Boolean> done) {
        short numDel = (short) 0;
        String searchString = null;
        String replaceString = null;

        switch (singularType) {
            case 2: {
                searchString = "men";
                numDel = (short) 2;
                replaceString = "an";
                break;
            }
            case 3: {
                searchString = "people";
                numDel = (short) 4;
                replaceString = "rson";
                break;
            }
            case 4: {
                searchString = "children";
                numDel = (short) 3;
                replaceString = "";
                break;
            }
            case 5: {
                searchString = "ii";
                // 'radii' loses its final 'ii' and gains 'ius', giving 'radius'.
                numDel = (short) 2;
                replaceString = "ius";
                break;
            }
            case 7: {
                searchString = "buses";
                numDel = (short) 2;
                replaceString = "";
                break;
            }
            case 10: {
                searchString = "staves";
                numDel = (short) 3;
                replaceString = "ff";
                break;
            }
            case 11: {
                searchString = "hives";
                numDel = (short) 1;
                replaceString = "";
                break;
            }
            // 'matrices' minus 'ces' plus 'x' gives 'matrix'.
            case 13: {
                searchString = "matrices";
                numDel = (short) 3;
                replaceString = "x";
                break;
            }
            case 17: {
                searchString = "izzes";
                numDel = (short) 3;
                replaceString = "";
                break;
            }
            // The broadest rule in this table: it removes any trailing 's'.
            case 18: {
                searchString = "s";
                numDel = (short) 1;
                replaceString = "";
                break;
            }
        }

        if (__Global.GetSingularOf$EndsIn(inString, searchString)) {
            done.Value = true;

            VarParameter work = new VarParameter(outString.Value);

            // The start is taken from outString's length while the ending was tested on inString.
            // For 'staves' (length 6) with numDel 3, the start passed is 4 and the count 3,
            // removing 'ves' so that 'ff' makes 'staff'.
            zenroVio.__Global.DELETE(work, outString.Value.length() - (numDel - 1), numDel);
            outString.Value = (String) work.Value;
            outString.Value = zenroVio.__Global.CONCAT(new String[]{outString.Value, replaceString});
        }
    }

    /**
     * Like prefixSearch, but one rule type may list several endings sharing one delete count and
     * replacement. Each test result is assigned to done, so done ends false when nothing matches.
     * If done is true on entry, the loop is skipped but the rewrite still runs, so callers pass
     * done in as false.
     */
    void multiPrefixSearch(short singularType, VarParameter<String> outString, @ValueTypeParameter VarParameter<Boolean> done) {
        short numSearch = (short) 0;
        short spare = (short) 0;
        short spareOther = (short) 0;
        // Endings sit at indices 1 to numSearch, with slot 0 unused. The longest list here, type
        // 6, uses eight slots.
        String[] searchStrings = new String[11];

        short numDel = (short) 0;
        String replaceString = "";

        switch (singularType) {
            case 14: {
                // rtices => rtex
                // indices => index
                searchStrings[1] = "rtices";
                searchStrings[2] = "indices";
                numSearch = (short) 2;

                // 'vertices' minus its last 4 characters is 'vert', and 'ex' completes 'vertex';
                // likewise 'indices' gives 'index'.
                numDel = (short) 4; // regardless of match
                replaceString = "ex";
                break;
            }
            case 15: {
                // xes => x
                // ches => ch
                // sses => ss
                // shes => sh
                searchStrings[1] = "xes";
                searchStrings[2] = "ches";
                searchStrings[3] = "sses";
                searchStrings[4] = "shes";
                numSearch = (short) 4;

                numDel = (short) 2; // regardless of match
                replaceString = "";
                break;
            }
            case 16: {
                // ice => ouse
                searchStrings[1] = "mice";
                searchStrings[2] = "lice";
                numSearch = (short) 2;

                // 'mice' keeps only 'm' before 'ouse' is added.
                numDel = (short) 3; // regardless of match
                replaceString = "ouse";
                break;
            }
            case 6: {
                // drop trailing es
                searchStrings[1] = "octopuses";
                searchStrings[2] = "uses";
                searchStrings[3] = "aliases";
                searchStrings[4] = "buffaloes";
                searchStrings[5] = "tomatoes";
                searchStrings[6] = "potatoes";
                searchStrings[7] = "heroes";
                searchStrings[8] = "echoes";
                numSearch = (short) 8;

                // 'heroes' loses its final 'es', giving 'hero'.
                numDel = (short) 2; // regardless of match
                replaceString = "";
                break;
            }
            case 8: {
                // a => um
                searchStrings[1] = "ia";
                searchStrings[2] = "ta";
                searchStrings[3] = "tra";
                numSearch = (short) 3;

                // 'bacteria' drops the 'a' and gains 'um'.
                numDel = (short) 1; // regardless of match
                replaceString = "um";
                break;
            }
        }

        // search entries start at index 1
        for (short iSearch = 0; (iSearch < numSearch) && !done.Value; iSearch++) {
            // For a rule type with no case, numSearch stays 0 and the loop does not run, leaving
            // done as it was on entry.
            done.Value = __Global.GetSingularOf$EndsIn(inString, searchStrings[iSearch + 1]);
        }

        if (done.Value) {
            VarParameter work = new VarParameter(outString.Value);

            zenroVio.__Global.DELETE(work, outString.Value.length() - (numDel - 1), numDel);
            outString.Value = (String) work.Value;
            outString.Value = zenroVio.__Global.CONCAT(new String[]{outString.Value, replaceString});
        }
    }

    /**
     * Reverses 'ves' plurals in two ways. After lves, rves, aves or eves, the 'ves' becomes 'f',
     * so 'wolves' gives 'wolf' and 'leaves' gives 'leaf'. Otherwise, a word of more than 3
     * characters ending in 'ves' whose preceding letter is neither 'f' nor 'o' takes 'fe', so
     * 'knives' gives 'knife'. The 'f' group is tried first and takes precedence.
     */
    void knifeSearch(VarParameter<String> outString, @ValueTypeParameter VarParameter<Boolean> done) {
        short spare = (short) 0;
        String[] searchStrings = new String[5];

        searchStrings[1] = "lves";
        searchStrings[2] = "rves";
        searchStrings[3] = "aves";
        searchStrings[4] = "eves";

        String replaceString = "f";

        // search entries start at index 1
        for (short iSearch = 0; (iSearch < 4) && !done.Value; iSearch++) {
            // These tests run only while done is false, so it must be false on entry.
            done.Value = __Global.GetSingularOf$EndsIn(inString, searchStrings[iSearch + 1]);
        }

        if (!done.Value) {
            // The length check keeps charAt(length - 4), the letter before 'ves', in range.
            if (inString.length() > 3 && __Global.GetSingularOf$EndsIn(inString, "ves")) {
                if (RemObjects.Elements.System.__Global.op_Inequality(Character.toString(inString.charAt(inString.length() - 4)), 'f')) {
                    if (RemObjects.Elements.System.__Global.op_Inequality(Character.toString(inString.charAt(inString.length() - 4)), 'o')) {
                        done.Value = true;
                        replaceString = "fe";
                    }
                }
            }
        }

        if (done.Value) {
            VarParameter work = new VarParameter(outString.Value);

            // Both paths remove exactly the final 'ves': for 'knives' (length 6) the start passed
            // is 4 and the count 3, leaving 'kni' before the replacement is appended.
            zenroVio.__Global.DELETE(work, outString.Value.length() - 2, 3);
            outString.Value = (String) work.Value;
            outString.Value = zenroVio.__Global.CONCAT(new String[]{outString.Value, replaceString});
        }
    }

    /**
     * Turns a final 'ies' back into 'y' when the word ends in 'quies' or the letter before 'ies'
     * is a consonant. For example, 'cities' gives 'city' and 'soliloquies' gives 'soliloquy'. When
     * a vowel or 'y' precedes 'ies', done is left false.
     */
    void citySearch(VarParameter<String> outString, @ValueTypeParameter VarParameter<Boolean> done) {
        {
            char theChar;
            short spare = (short) 0;
            short sLen = (short) inString.length();

            if (__Global.GetSingularOf$EndsIn(inString, "ies")) {
                if (sLen > 5) {
                    done.Value = __Global.GetSingularOf$EndsIn(inString, "quies");
                }

                if (!done.Value) {
                    // sLen - 4 is the letter just before 'ies'; for 'cities' that is index 2, the
                    // 't'.
                    theChar = inString.charAt(sLen - 3 - 1);
                    done.Value = !(theChar == 'a' || theChar == 'e' || theChar == 'i' || theChar == 'o' || theChar == 'u' || theChar == 'y');
                }
            }
        }

        if (done.Value) {
            VarParameter work = new VarParameter(outString.Value);

            // The start is length - 2 and the count 3, which removes the final 'ies' before 'y' is
            // appended.
            zenroVio.__Global.DELETE(work, outString.Value.length() - 2, 3);
            outString.Value = (String) work.Value;
            outString.Value = zenroVio.__Global.CONCAT(new String[]{outString.Value, "y"});
        }
    }

}
