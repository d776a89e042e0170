/*
 * Applies English plural rules to the word in inString. Each method tests one family of endings
 * and, on a match, rewrites outString and sets done to true. irregularSearch swaps eight whole
 * words. prefixSearch and multiPrefixSearch choose a suffix table by a numeric rule type.
 * knifeSearch handles endings that become 'ves', and citySearch turns a consonant-y into 'ies'.
 * Callers must set inString before any call. The endings are tested on inString but the edits are
 * made on outString, so outString must already hold the same word.
 */
package caltaNex;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

final class PluralSearch
{
    /**
     * Receives the string being pluralised.
     */
    public String inString ;

    /**
     * Compares the whole of inString with eight irregular nouns. done is set to true first and
     * reset to false only in the final else, so on return it tells whether outString was replaced.
     */
    void irregularSearch(VarParameter<String> outString, @ValueTypeParameter VarParameter<Boolean> done) {
        done.Value = true;

        if (RemObjects.Elements.System.__Global.op_Equality(inString, "ox")) {
            outString.Value = "oxen";
        } else if (RemObjects.Elements.System.__Global.op_Equality(inString, "criterion")) {
            outString.Value = "criteria";
        } else if (RemObjects.Elements.System.__Global.op_Equality(inString, "foot")) {
            outString.Value = "feet";
        } else if (RemObjects.Elements.System.__Global.op_Equality(inString, "goose")) {
            outString.Value = "geese";
        } else if (RemObjects.Elements.System.__Global.op_Equality(inString, "tooth")) {
            outString.Value = "teeth";
        } else if (RemObjects.Elements.System.__Global.op_Equality(inString, "cherub")) {
            outString.Value = "cherubim";
        } else if (RemObjects.Elements.System.__Global.op_Equality(inString, "seraph")) {
            outString.Value = "seraphim";
        } else if (RemObjects.Elements.System.__Global.op_Equality(inString, "die")) {
            outString.Value = "dice";
        } else {
            done.Value = false;
        }
    }

    /**
     * Each rule type gives one ending to test, a count of trailing characters to delete and text
     * to append. For example, 'person' (type 3) loses its last 4 characters and gains 'ople',
     * giving 'people'. A type with no case leaves searchString null. When nothing matches, done
     * and outString are left as they were.
     */
    void prefixSearch(short pluralType, VarParameter<String> outString, @ValueTypeParameter VarParameter<Boolean> done) {
        short numDel = (short) 0;
        String searchString = null;
        String replaceString = null;

        switch (pluralType) {
            case 2: {
                searchString = "man";
                numDel = (short) 2;
                replaceString = "en";
                break;
            }
            case 3: {
                searchString = "person";
                numDel = (short) 4;
                replaceString = "ople";
                break;
            }
            case 4: {
                searchString = "child";
                // With numDel 0 nothing is removed, so 'child' simply gains 'ren'.
                numDel = (short) 0;
                replaceString = "ren";
                break;
            }
            case 6: {
                searchString = "ius";
                numDel = (short) 2;
                replaceString = "i";
                break;
            }
            case 8: {
                searchString = "bus";
                numDel = (short) 1;
                replaceString = "ses";
                break;
            }
            case 10: {
                searchString = "sis";
                numDel = (short) 3;
                replaceString = "ses";
                break;
            }
            case 12: {
                searchString = "staff";
                numDel = (short) 2;
                replaceString = "ves";
                break;
            }
            case 13: {
                searchString = "hive";
                numDel = (short) 0;
                replaceString = "s";
                break;
            }
            case 18: {
                searchString = "iz";
                numDel = (short) 0;
                replaceString = "zes";
                break;
            }
            case 19: {
                // A word already ending in 's' is reported done with nothing removed or added, so
                // it passes through unchanged.
                searchString = "s";
                numDel = (short) 0;
                replaceString = "";
                break;
            }
        }

        if (__Global.GetPluralOf$EndsIn(inString, searchString)) {
            done.Value = true;

            VarParameter work = new VarParameter(outString.Value);

            // The start position comes from outString's length, so it lines up with the ending
            // tested on inString only when both hold the same word. For 'woman' (length 5) with
            // numDel 2, the start passed is 4 and the count 2, covering the trailing 'an' counted
            // from 1. Appending 'en' then gives 'women'. With numDel 0 the count is 0, so only the
            // append has effect.
            zenroVio.__Global.DELETE(work, outString.Value.length() - (numDel - 1), numDel);
            outString.Value = (String) work.Value;
            outString.Value = zenroVio.__Global.CONCAT(new String[]{outString.Value, replaceString});
        }
    }

    /**
     * Works like prefixSearch, but one rule type may list several endings, all sharing one delete
     * count and one replacement. For example, 'matrix' and 'index' both lose 2 characters and gain
     * 'ices'. The loop assigns each test result to done, so done ends false when nothing matches.
     * If done is already true on entry, the loop is skipped and the rewrite below still runs, so
     * callers pass done in as false.
     */
    void multiPrefixSearch(short pluralType, VarParameter<String> outString, @ValueTypeParameter VarParameter<Boolean> done) {
        short numSearch = (short) 0;
        short spare = (short) 0;
        short spareOther = (short) 0;
        // Endings occupy indices 1 to numSearch, leaving slot 0 unused. Eleven slots hold up to
        // ten endings; the longest list here, type 7, has eight.
        String[] searchStrings = new String[11];

        short numDel = (short) 0;
        String replaceString = "";

        switch (pluralType) {
            case 15: {
                // ix, ex => ices
                searchStrings[1] = "matrix";
                searchStrings[2] = "rtex";
                searchStrings[3] = "index";
                numSearch = (short) 3;

                numDel = (short) 2; // regardless of match
                replaceString = "ices";
                break;
            }
            case 16: {
                // x => xes
                // ch => ches
                // ss => sses
                // sh => shes
                searchStrings[1] = "x";
                searchStrings[2] = "ch";
                searchStrings[3] = "ss";
                searchStrings[4] = "sh";
                numSearch = (short) 4;

                numDel = (short) 0; // regardless of match
                replaceString = "es";
                break;
            }
            case 17: {
                // ouse => ice
                searchStrings[1] = "mouse";
                searchStrings[2] = "louse";
                numSearch = (short) 2;

                // 'mouse' minus its last 4 characters is 'm', which with 'ice' gives 'mice'.
                numDel = (short) 4; // regardless of match
                replaceString = "ice";
                break;
            }
            case 5: {
                // is => es
                searchStrings[1] = "axis";
                searchStrings[2] = "testis";
                numSearch = (short) 2;

                numDel = (short) 2; // regardless of match
                replaceString = "es";
                break;
            }
            case 7: {
                // append es
                searchStrings[1] = "octopus";
                searchStrings[2] = "us";
                searchStrings[3] = "alias";
                searchStrings[4] = "buffalo";
                searchStrings[5] = "tomato";
                searchStrings[6] = "potato";
                searchStrings[7] = "hero";
                searchStrings[8] = "echo";
                numSearch = (short) 8;

                numDel = (short) 0; // regardless of match
                replaceString = "es";
                break;
            }
            case 9: {
                // um => a
                searchStrings[1] = "ium";
                searchStrings[2] = "tum";
                searchStrings[3] = "trum";
                numSearch = (short) 3;

                // 'medium' matches 'ium', loses 'um' and gains 'a', giving 'media'.
                numDel = (short) 2; // regardless of match
                replaceString = "a";
                break;
            }
        }

        // search entries start at index 1
        for (short iSearch = 0; (iSearch < numSearch) && !done.Value; iSearch++) {
            // For a rule type with no case, numSearch stays 0, the loop never runs and done keeps
            // its value from entry.
            done.Value = __Global.GetPluralOf$EndsIn(inString, searchStrings[iSearch + 1]);
        }

        if (done.Value) {
            VarParameter work = new VarParameter(outString.Value);

            zenroVio.__Global.DELETE(work, outString.Value.length() - (numDel - 1), numDel);
            outString.Value = (String) work.Value;
            outString.Value = zenroVio.__Global.CONCAT(new String[]{outString.Value, replaceString});
        }
    }

    /**
     * Forms 'ves' plurals in two ways. A word ending in 'fe' drops those 2 characters ('knife'
     * becomes 'knives'). Otherwise a word ending in lf, rf, af or ef drops only the 'f' ('wolf'
     * becomes 'wolves'). A word like 'giraffe', whose 'fe' follows another 'f', sets nothing.
     */
    void knifeSearch(VarParameter<String> outString, @ValueTypeParameter VarParameter<Boolean> done) {
        short numDel = (short) 0;
        short spare = (short) 0;
        String[] searchStrings = new String[5];

        searchStrings[1] = "lf";
        searchStrings[2] = "rf";
        searchStrings[3] = "af";
        searchStrings[4] = "ef";

        if (__Global.GetPluralOf$EndsIn(inString, "fe")) {
            // The length check keeps charAt(length - 3) in range, so a bare 'fe' skips this rule.
            if (inString.length() > 2 && RemObjects.Elements.System.__Global.op_Inequality(Character.toString(inString.charAt(inString.length() - 3)), 'f')) {
                done.Value = true;
                numDel = (short) 2;
            }
        } else {
            numDel = (short) 1;

            // search entries start at index 1
            for (short iSearch = 0; (iSearch < 4) && !done.Value; iSearch++) {
                // These tests run only while done is false, so done must be false on entry.
                done.Value = __Global.GetPluralOf$EndsIn(inString, searchStrings[iSearch + 1]);
            }
        }

        if (done.Value) {
            VarParameter work = new VarParameter(outString.Value);

            // numDel is 2 on the 'fe' path and 1 on the 'f' path. For 'wolf' (length 4) the start
            // is 4 and the count 1, leaving 'wol' before 'ves' is appended.
            zenroVio.__Global.DELETE(work, outString.Value.length() - (numDel - 1), numDel);
            outString.Value = (String) work.Value;
            outString.Value = zenroVio.__Global.CONCAT(new String[]{outString.Value, "ves"});
        }
    }

    /**
     * Rewrites a final 'y' as 'ies' when the word ends in 'quy' or the 'y' follows a consonant.
     * For example, 'city' gives 'cities' and 'soliloquy' gives 'soliloquies', while 'day' is left
     * alone. inString must not be empty, because the first test reads its last character.
     */
    void citySearch(VarParameter<String> outString, @ValueTypeParameter VarParameter<Boolean> done) {
        {
            if (RemObjects.Elements.System.__Global.op_Equality(Character.toString(inString.charAt(inString.length() - 1)), 'y')) {
                if (inString.length() > 2) {
                    done.Value = __Global.GetPluralOf$EndsIn(inString, "quy");
                }

                if (!done.Value) {
                    char theChar = inString.charAt(inString.length() - 1 - 1);
                    // 'y' is grouped with the vowels, so a 'y' preceded by another 'y' is not
                    // rewritten.
                    done.Value = !(theChar == 'a' || theChar == 'e' || theChar == 'i' || theChar == 'o' || theChar == 'u' || theChar == 'y');
                }
            }
        }

        if (done.Value) {
            VarParameter work = new VarParameter(outString.Value);

            // Deletes only the last character, the 'y', before 'ies' is appended.
            zenroVio.__Global.DELETE(work, outString.Value.length(), 1);
            outString.Value = (String) work.Value;
            outString.Value = zenroVio.__Global.CONCAT(new String[]{outString.Value, "ies"});
        }
    }
}
