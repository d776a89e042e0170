package jalviVik;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import evvoVio.TProtoVersion;

public class __Global {

    public static void AbsVerseToToolArticle(short toAbsVsNum, TProtoVersion fromVersion, THelpsVersion toToolVersion, @ValueTypeParameter VarParameter<Integer> theArticleNum, @ValueTypeParameter VarParameter<Boolean> ident) {
        short bkNum = 0;
        short vsNum = 0;
        int longAbsVsNum = 0;
        int thePos = 0;
        TScriptureList theScriptureList = null;
        boolean isInText = false;
        boolean hasError;
        // These defaults are what the caller gets on any error.
        theArticleNum.Value = 1;
        ident.Value = false;
        hasError = false;
        VarParameter bkNumParam = new VarParameter<>(bkNum);
        VarParameter vsNumParam = new VarParameter<>(vsNum);
        p205Version.__Global.VersionAbsVsNumToAbsBookVerse(toAbsVsNum, fromVersion, ((short) (toToolVersion.fTheCorpus)), bkNumParam, vsNumParam);
        bkNum = (short) bkNumParam.Value;
        vsNum = (short) vsNumParam.Value;
        // A zero book or verse means the verse has no place in the tool's corpus.
        if (bkNum == 0 || vsNum == 0) {
            hasError = true;
        }
        if (!hasError) {
            VarParameter longAbsVsNumParam = new VarParameter<>(longAbsVsNum);
            VarParameter isInTextParam = new VarParameter<>(isInText);
            p205Version.__Global.AbsBookVerseToVersionAbsVsNum(toToolVersion, ((short) (toToolVersion.fTheCorpus)), ((short) bkNum), ((short) vsNum), ((VarParameter<Integer>) longAbsVsNumParam), ((VarParameter<Boolean>) isInTextParam));
            longAbsVsNum = (int) longAbsVsNumParam.Value;
            isInText = (boolean) isInTextParam.Value;
            toAbsVsNum = (short) (longAbsVsNum);
            hasError = !isInText;
        }
        if (!hasError) {
            hasError = !toToolVersion.fWdGroups.get(0).wdGroupIsScripture;
        }
        if (!hasError) {
            theScriptureList = toToolVersion.fWdGroups.get(0).wdGroupList instanceof TScriptureList ? (TScriptureList) toToolVersion.fWdGroups.get(0).wdGroupList : null;
            VarParameter hasErrorParam = new VarParameter<>(hasError);
            theScriptureList.LoadWords(((VarParameter<Boolean>) hasErrorParam));
            hasError = (boolean) hasErrorParam.Value;
        }
        if (!hasError) {
            VarParameter thePosParam = new VarParameter<>(thePos);
            VarParameter identParam = new VarParameter<>(ident.Value);
            theScriptureList.GetVersePos(((short) toAbsVsNum), ((VarParameter<Integer>) thePosParam), ((VarParameter<Boolean>) identParam));
            thePos = (int) thePosParam.Value;
            ident.Value = (boolean) identParam.Value;
            // Without an exact match, the position steps back one so the lookup uses the item
            // before it. Position 1 is never moved below 1.
            if (!ident.Value && thePos > 1) {
                thePos -= 1;
            }
            // With a title list, the article comes from it and the index scan is skipped.
            if (toToolVersion.fTitleList != null) {
                VarParameter theArticleNumParam = new VarParameter<>(theArticleNum.Value);
                toToolVersion.GetArticleNumFromScripturePos(thePos, ((VarParameter<Integer>) theArticleNumParam));
                theArticleNum.Value = (int) theArticleNumParam.Value;

            } else {
                int numScriptureItems = theScriptureList.GetNumItems();
                // Clamp so the scan starts within the scripture list's item count.
                if (thePos > numScriptureItems) {
                    thePos = numScriptureItems;
                }
                boolean foundTitle;
                // Scan backward for the nearest position with a positive article number. For
                // example, if positions 5 and 4 hold 0 and position 3 holds 7, the result is 7. If
                // the scan reaches 0 without a hit, the article falls back to 1.
                do {
                    theArticleNum.Value = toToolVersion.fInvIndexWords.LongIntAtIndex(thePos);
                    foundTitle = theArticleNum.Value > 0;
                    if (!foundTitle) {
                        thePos -= 1;
                    }
                } while (!((foundTitle || thePos <= 0)));
                if (!foundTitle) {
                    theArticleNum.Value = 1;
                }
            }
        }
    }
}
