package elleNo;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;
import lanroRo.TIntArray;
import lanroRo.TLongIntArray;

import evvoVio.TProtoVersion;
import evvoVio.TVsMatch;
import evvoVio.TVsTable;
import p205Version.TRefList;
import p205Version.TVersion;

import jalviVik.THelpsVersion;

public class TTagParseManager extends TObject {
    public int fNumWords;
    public int fNumInflect;
    public TLongIntArray fTagH;
    public TLongIntArray fLexH;
    public TLongIntArray fWordsH;
    public TLongIntArray fStrongsH;
    public TIntArray fInflectInfo;
    public TProtoPane fLastPane;

    //------------------------------------------------------------
    //- UpdatePaneWithToolOK Methods -----------------------------
    //------------------------------------------------------------

    void UpdatePaneWithToolOK$GetParseWordFromWdNum(@ValueTypeParameter VarParameter<Short> wordNum, int verseIndex,
            boolean isKeyText, boolean isReference, boolean isAltTool, boolean isOptionKeyLookup,
            VarParameter<THelpsVersion> toolVersion, VarParameter<String> defaultDoc, VarParameter<String> sWord,
            VarParameter<String> sAlternateWord, @ValueTypeParameter VarParameter<Boolean> isHebrew,
            @ValueTypeParameter VarParameter<Boolean> isOK)
    {
        // Resolves the text to look up in a tool for word wordNum: a verse reference, a key
        // number, or a parsed lexical form. sAlternateWord is cleared first and is only refilled
        // for a crasis.
        short ignoreWdOrder = (short) 0;
        int testWd = 0;
        TRefList theVerseList = null;
        boolean isVariant = false;
        boolean cancel = false;
        sAlternateWord.Value = "";
        TProtoVersion theVersion = this.fLastPane.fTheVersion;
        TVersion fromVersion;
        if (theVersion instanceof TVersion) {
            fromVersion = (TVersion) theVersion;
        } else {
            fromVersion = null;
        }
        if (isReference) {
            VarParameter<TRefList> refListParam = new VarParameter<>(theVerseList);
            this.fLastPane.GetPaneRefList$BN20p205Version$TRefList(refListParam);
            theVerseList = refListParam.Value;
            // sWord is only set when CorrectVsNum leaves isOK true; otherwise it keeps its
            // incoming value.
            int absVsNum = theVerseList.GetVsNumber(verseIndex);
            VarParameter<Integer> vsNumParam = new VarParameter<>(absVsNum);
            this.fLastPane.CorrectVsNum(vsNumParam, isOK);
            absVsNum = vsNumParam.Value;
            if (isOK.Value) {
                this.fLastPane.fTheVersion.GetStdRefString((short) absVsNum, sWord);
                if (toolVersion.Value.fNonBiblicalVsTable != null
                        && toolVersion.Value.fNonBiblicalVsTable.fBkVss.IntAtIndex(1) + 32767 <= 1) {
                    // keep only the part of the reference before the first blank
                    short thePos = (short) zenroVio.__Global.POS(' ', sWord.Value);
                    // DELETE is 1-based and removes from the blank to the end: "Intro 3" has its
                    // blank at 6 and length 7, so 2 characters go and "Intro" remains.
                    if (thePos > 0) {
                        zenroVio.__Global.DELETE(sWord, thePos, sWord.Value.length() - thePos + 1);
                    }
                }
            }
        } else if (isKeyText) {
            if (isAltTool) {
                p205Version.__Global.GetParseWord(fromVersion, this.fLexH, (short) 0, (short) 0, wordNum.Value,
                        false, true, false, sWord);
            } else if (isOptionKeyLookup) {
                // These wrappers only receive outputs from GetKeyNumber; their results are never
                // read.
                VarParameter<Integer> testWdParam = new VarParameter<>(testWd);
                VarParameter<Boolean> isVariantParam = new VarParameter<>(isVariant);
                VarParameter<Short> ignoreWdOrderParam = new VarParameter<>(ignoreWdOrder);
                __Global.GetKeyNumber(wordNum, this.fNumWords, fromVersion, this.fTagH, this.fStrongsH,
                        this.fInflectInfo, testWdParam, sWord, isVariantParam, false, ignoreWdOrderParam);
                // the key starts with a language letter: 'h' or 'H' for Hebrew
                char langChar = lanroRo.__Global.StrChar(sWord.Value, 1);
                isHebrew.Value = langChar == 'h' || langChar == 'H';
                // The language letter is dropped after it has been read. An empty remainder skips
                // the Greek/Hebrew lookup and leaves sWord empty.
                zenroVio.__Global.DELETE(sWord, 1, 1);
                if (!RemObjects.Elements.System.__Global.op_Equality(sWord.Value, "")) {
                    __Global.GetGreekHebrewWordFromKey(fromVersion, true, isHebrew.Value, sWord);
                }
            } else {
                VarParameter<Integer> testWdParam = new VarParameter<>(testWd);
                VarParameter<Boolean> isVariantParam = new VarParameter<>(isVariant);
                VarParameter<Short> ignoreWdOrderParam = new VarParameter<>(ignoreWdOrder);
                __Global.GetKeyNumber(wordNum, this.fNumWords, fromVersion, this.fTagH, this.fStrongsH,
                        this.fInflectInfo, testWdParam, sWord, isVariantParam, false, ignoreWdOrderParam);
                // the key starts with a language letter: 'h' or 'H' for Hebrew
                char langChar = lanroRo.__Global.StrChar(sWord.Value, 1);
                isHebrew.Value = langChar == 'h' || langChar == 'H';
                if (isHebrew.Value) {
                    // switch from the Greek tool to its Hebrew counterpart
                    if (RemObjects.Elements.System.__Global.op_Equality(defaultDoc.Value, "Mounce Greek Dictionary")) {
                        defaultDoc.Value = "KM Hebrew Dictionary";
                        VarParameter<Boolean> cancelParam = new VarParameter<>(cancel);
                        TObject selected = caldeLin.__Global.SelectModule((short) 2, defaultDoc.Value, true,
                                cancelParam, true);
                        // isOK reflects only whether the selection was cancelled, not whether a
                        // THelpsVersion came back.
                        toolVersion.Value = selected instanceof THelpsVersion ? (THelpsVersion) selected : null;
                        isOK.Value = !cancelParam.Value;
                    } else {
                        // Only the first "Greek" is replaced, so "X Greek Y" becomes "X Hebrew Y".
                        // Without a match, defaultDoc, toolVersion and isOK stay unchanged.
                        short thePos = (short) zenroVio.__Global.POS("Greek", defaultDoc.Value);
                        if (thePos > 0) {
                            zenroVio.__Global.DELETE(defaultDoc, thePos, "Greek".length());
                            zenroVio.__Global.INSERT("Hebrew", defaultDoc, thePos);
                            VarParameter<Boolean> cancelParam = new VarParameter<>(cancel);
                            TObject selected = caldeLin.__Global.SelectModule((short) 2, defaultDoc.Value,
                                    true, cancelParam, true);
                            toolVersion.Value = selected instanceof THelpsVersion ? (THelpsVersion) selected : null;
                            isOK.Value = !cancelParam.Value;
                        }
                    }
                }
                // Removing the letter and then the zeros turns "G00123" into "123", and "H000"
                // into "0".
                zenroVio.__Global.DELETE(sWord, 1, 1);
                // strip leading zeros, keeping at least one character
                while (lanroRo.__Global.StrChar(sWord.Value, 1) == '0' && sWord.Value.length() > 1) {
                    zenroVio.__Global.DELETE(sWord, 1, 1);
                }
            }
        } else if (fromVersion.fHasTags) {
            // An fLexH entry equal to 32767 is treated as a variant, and the following word is
            // parsed in its place.
            boolean isVariantWord = this.fLexH.LongIntAtIndex(wordNum.Value) == 32767;
            if (isVariantWord) {
                wordNum.Value = (short) (wordNum.Value + 1);
            }
            // a crasis shares its inflection with the following word
            boolean isCrasis = !isVariantWord
                    && wordNum.Value < fNumInflect
                    && this.fInflectInfo.IntAtIndex(wordNum.Value) == this.fInflectInfo.IntAtIndex(wordNum.Value + 1)
                    && this.fLexH.LongIntAtIndex(wordNum.Value + 1) <= 32500;
            if (isCrasis) {
                // For a crasis, sWord takes the surface word, and sAlternateWord takes the lexical
                // form of the following word.
                p205Version.__Global.GetParseWord(fromVersion, this.fWordsH, (short) 0, (short) 0, wordNum.Value,
                        false, true, false, sWord);
                p205Version.__Global.GetParseWord(fromVersion, this.fLexH, (short) 2, (short) 0, wordNum.Value + 1,
                        false, true, false, sAlternateWord);
            } else {
                p205Version.__Global.GetParseWord(fromVersion, this.fLexH, (short) 2, (short) 0, wordNum.Value,
                        false, true, false, sWord);
            }
            // thePos > 0 also means sWord is non-empty, so the charAt below cannot run on an empty
            // string.
            short thePos = (short) zenroVio.__Global.POS('_', sWord.Value);
            // Cuts from the underscore to the end unless the word ends in '0': "logos_2" becomes
            // "logos", while "logos_0" is kept.
            if (thePos > 0 && sWord.Value.charAt(sWord.Value.length() - 1) != '0') {
                zenroVio.__Global.DELETE(sWord, thePos, sWord.Value.length() - thePos + 1);
            }
        } else {
            p205Version.__Global.GetParseWord(fromVersion, this.fTagH, (short) 0, (short) 0, wordNum.Value, false,
                    true, false, sWord);
        }
    } //UpdatePaneWithToolOK$GetParseWordFromWdNum

    /**
     * Chooses the 1-based word group of toolVersion to search. isOK is written only by the name
     * search; the other branches leave it as it was.
     */
    void UpdatePaneWithToolOK$GetWordGroupNum(THelpsVersion toolVersion, String defaultDoc, boolean isKeyText,
            boolean isAltTool, boolean isOptionKeyLookup, @ValueTypeParameter VarParameter<Short> iGroup,
            @ValueTypeParameter VarParameter<Boolean> isOK)
    {
        if (isKeyText && !isAltTool) {
            if (isOptionKeyLookup) {
                // Help type 0 uses fHyperTextDefault[2] and type 1 uses [3]; any other type falls
                // back to group 1.
                if (toolVersion.fHelpsType == 0) {
                    iGroup.Value = (short) toolVersion.fHyperTextDefault[2];
                } else if (toolVersion.fHelpsType == 1) {
                    iGroup.Value = (short) toolVersion.fHyperTextDefault[3];
                } else {
                    iGroup.Value = (short) 1;
                }
            } else {
                String keyName;
                String altName;
                if (__Global.IsGKNumberText(fLastPane.fTheVersion.fVersionAbbr)) {
                    keyName = "G/K";
                    altName = "GK ";
                } else {
                    keyName = "Key";
                    altName = "Strong";
                }
                // find the first word group whose name starts with the key or alternate name
                iGroup.Value = (short) 0;
                boolean found = false;
                // iGroup is incremented before the test, so it ends on the matching group. Without
                // a match it ends on fNumWdGroups, or 0 when there are no groups, and isOK is
                // false.
                while (iGroup.Value < toolVersion.fNumWdGroups && !found) {
                    iGroup.Value = (short) (iGroup.Value + 1);
                    String testName = zenroVio.__Global.StrXXTypeToString(
                            toolVersion.fWdGroups.get(iGroup.Value - 1).wdGroupName, 31);
                    if (testName.length() >= keyName.length()) {
                        found = RemObjects.Elements.System.__Global.op_Equality(keyName,
                                zenroVio.__Global.COPY(testName, 1, keyName.length()));
                    }
                    // The alternate prefix is tried only if the key prefix failed. "GK " includes
                    // its blank, so a name must begin with "GK " to match.
                    if (!RemObjects.Elements.System.__Global.op_Equality(altName, "") && !found
                            && testName.length() >= altName.length()) {
                        found = RemObjects.Elements.System.__Global.op_Equality(altName,
                                zenroVio.__Global.COPY(testName, 1, altName.length()));
                    }
                }
                isOK.Value = found;
            }
        } else {
            iGroup.Value = (short) 1;
        }
    } //UpdatePaneWithToolOK$GetWordGroupNum

    /**
     * Converts vsNum from fromVersion's verse numbering to toVersion's. If fromVersion lacks
     * either its match or its table, vsNum is left as it is.
     */
    static void UpdatePaneWithToolOK$FixVsNumForTool(@ValueTypeParameter VarParameter<Integer> vsNum,
            TProtoVersion fromVersion, TProtoVersion toVersion, @ValueTypeParameter VarParameter<Boolean> inText)
    {
        TVsTable stdTable;
        TVsMatch stdMatch;
        if (toVersion.fTheCorpus > 0 && toVersion.fIsHelps) {
            // helps with their own corpus use the non-biblical verse tables
            THelpsVersion helpsVersion = toVersion instanceof THelpsVersion ? (THelpsVersion) toVersion : null;
            stdTable = helpsVersion.fNonBiblicalVsTable;
            stdMatch = helpsVersion.fNonBiblicalVsMatch;
        } else {
            stdTable = toVersion.fVsTable;
            stdMatch = toVersion.fVsMatch;
        }
        if (fromVersion.fVsMatch != null && fromVersion.fVsTable != null) {
            // With a target match, fromVersion's match does the conversion. Otherwise the number
            // is mapped through the tables into stdTable.
            if (stdMatch != null) {
                fromVersion.fVsMatch.FixVsNum(vsNum, toVersion, stdTable, stdMatch, inText);
            } else {
                p205Version.__Global.VsNumToStdVsNum(fromVersion.fVsTable, fromVersion.fVsMatch, stdTable, vsNum,
                        inText);
            }
        }
    } //UpdatePaneWithToolOK$FixVsNumForTool

}
