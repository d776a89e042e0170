package elleNo;

import ObjIntf.TObject;
import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;
import lanroRo.TDictionary;
import p100Text.TMultiText;
import p100Text.TText;
import ixmeMex.TSingleVerse;

import evvoVio.TProtoVersion;
import evvoVio.TProtoWordList;
import p205Version.TRefList;
import p205Version.TVersion;
import jalviVik.THelpsIndexList;
import jalviVik.THelpsRefList;
import jalviVik.THelpsVersion;
import jalviVik.TScriptureList;

public class __Global {

    public static void GetVerseFootnote(int theIndex, TProtoPane fromPane, TSingleVerse theDetailsVerse, TDictionary theDetailsDict) {
        short thePos = 0;
        int theWord = 0;
        String theString = null;
        TRefList theVerseList = null;
        boolean isBulletLookup = false;
        boolean tooSoft = false;

        TProtoVersion tempProto = fromPane.fTheVersion;
        TVersion fromVersion = (tempProto instanceof TVersion) ? ((TVersion)tempProto) : null;

        if (UpdateHandlesNeeded(p030Settings.__Global.gTagParseManager, fromPane, theIndex)) {
            VarParameter<Integer> indexParam = new VarParameter<>(theIndex);
            VarParameter<Boolean> handleParam = new VarParameter<>(tooSoft);
            DoUpdateHandles(p030Settings.__Global.gTagParseManager, fromPane, indexParam, handleParam);
            theIndex = indexParam.Value;
            tooSoft = handleParam.Value;
        }

        TObject temp = GetFootnoteTool(fromVersion, "", false, new VarParameter<>(isBulletLookup));
        THelpsVersion toolVersion = (temp instanceof THelpsVersion) ? ((THelpsVersion)temp) : null;

        if (toolVersion instanceof THelpsVersion) {
            VarParameter<TRefList> listParam = new VarParameter<>(theVerseList);
            fromPane.GetPaneRefList$BN20p205Version$TRefList(listParam);
            theVerseList = listParam.Value;
            int absVsNum = theVerseList.GetVsNumber(theIndex);

            VarParameter<Integer> vsParam = new VarParameter<>(absVsNum);
            VarParameter<Boolean> okParam = new VarParameter<>(tooSoft);
            fromPane.CorrectVsNum(vsParam, okParam);
            absVsNum = vsParam.Value;
            tooSoft = okParam.Value;
            if (tooSoft) {
                VarParameter<String> refParam = new VarParameter<>(theString);
                fromVersion.GetStdRefString((short)absVsNum, refParam);
                theString = refParam.Value;

                if (toolVersion.fNonBiblicalVsTable != null) {
                    if (toolVersion.fNonBiblicalVsTable.fBkVss.IntAtIndex(1) + 32767 <= 1) {
                        // keep only the text before the first blank
                        thePos = (short)zenroVio.__Global.POS(' ', theString);
                        if (thePos > 0) {
                            VarParameter<String> deleteParam = new VarParameter<>(theString);
                            zenroVio.__Global.DELETE(deleteParam, thePos, theString.length() - thePos + 1);
                            theString = deleteParam.Value;
                        }
                    }
                }

                TScriptureList aVsList = null;
                {
                    TProtoWordList tempGroupList = toolVersion.fWdGroups.get(0).wdGroupList;
                    aVsList = (tempGroupList instanceof TScriptureList) ? ((TScriptureList)tempGroupList) : null;
                    // Alerts are muted so that a reference missing from the list fails silently,
                    // then turned back on for later lookups.
                    aVsList.fSuppressErrorAlert = true;
                    VarParameter<String> searchParam = new VarParameter<>(theString);
                    VarParameter<Integer> wordParam = new VarParameter<>(theWord);
                    // tooSoft is reused here. From this point it means the reference was found in
                    // the tool's list, not that the verse number was corrected.
                    tooSoft = aVsList.WordFound(searchParam, wordParam);
                    theString = searchParam.Value;
                    theWord = wordParam.Value;
                    aVsList.fSuppressErrorAlert = false;
                }
            }

            // The details are cleared and marked updated even when no entry is found, so callers
            // show an empty result rather than stale text.
            theDetailsVerse.ClearSingleVerse();
            lanroRo.__Global.SetDictionaryBoolean(theDetailsDict, "instantDetails.didUpdate BOOLEAN", true);
            if (tooSoft) {
                THelpsRefList aRefList = new THelpsRefList();
                aRefList.ITHelpsRefList(toolVersion);

                THelpsIndexList theTextIndex = toolVersion.fWdGroups.get(0).wdGroupIndex;
                toolVersion.RefreshFileHandle();
                boolean listOK = theTextIndex.GetSingleIndexListOK(theWord, aRefList);

                // The last reference's value divided by fModuloFactor gives the article number; a
                // value of 1234 with a factor of 100 gives article 12.
                int article = (int)(aRefList.GetRefListValue(aRefList.GetNumRefs(), false) / toolVersion.fModuloFactor);
                int i = toolVersion.fParagraphPtrs.LongIntAtIndex(article) - 32767;
                // The article ends one before the next article's first paragraph pointer. The last
                // article has no successor, so it ends at the display's verse count instead.
                int j = article >= toolVersion.fNumArticles ?
                        toolVersion.fTheDisplay.fNVerses - 32767 :
                        toolVersion.fParagraphPtrs.LongIntAtIndex(article+1) - 1 - 32767;

                // The list is freed only after the article bounds have been read from it.
                aRefList.Free();
                GetToolText(toolVersion, i, j, "", true, false, theDetailsVerse, theDetailsDict, new VarParameter<>(listOK));
            }
        }
    }

    public static void FillUntaggedText(TMultiText aTextSeg, short selectPos, TVersion theVersion, TSingleVerse theDetailsVerse, TDictionary theDetailsDict, @ValueTypeParameter VarParameter<Boolean> found) {
        int cPos2 = 0;
        int cPos1 = 0;
        String theWord = null;
        int xmitWord = 0;

        if (theDetailsDict != null) {
            lanroRo.__Global.SetDictionaryNumber(theDetailsDict, "com.oaktree.iAccord.IDDetailsType", 0);
        }

        TText text = aTextSeg.fTheHText[0];
        VarParameter<Integer> pos1Param = new VarParameter<>(cPos1);
        VarParameter<Integer> pos2Param = new VarParameter<>(cPos2);
        text.GetLocalWord(selectPos, pos1Param, pos2Param, false);
        cPos1 = pos1Param.Value;
        cPos2 = pos2Param.Value;

        // The range is inclusive, so a word is found only when it spans at least two characters.
        found.Value = (cPos2 > cPos1);
        if (found.Value) {

            StringBuilder buf = new StringBuilder();
            for (int i = 0, stop = cPos2-cPos1; i <= stop; i++) {
                // Text positions are 1-based and only the low byte of each character is kept. With
                // cPos1 = 5 and cPos2 = 8, indices 4 to 7 give four characters.
                buf.append((char) (aTextSeg.fTheHText[0].fTextH.CharAtIndex(cPos1 - 1 + i) & 0xFF));
            }
            theWord = buf.toString();
        }

        // A lookup is sent only when a word was found and it differs from the last tool word, so
        // the same word is never looked up twice in a row.
        xmitWord = (found.Value && (!RemObjects.Elements.System.__Global.op_Equality(p030Settings.__Global.gTagParseManager.fLastToolGkHebrewWord, theWord))) ? 1 : 0;
        if (xmitWord != 0) {
            GetSimpleWord((short)theVersion.fLanguage, theWord, theDetailsVerse, theDetailsDict);
        }
    }

    public static String GetVerseReferenceString(TVersion theVersion, int absVsNum, short numRange) {
        String Result = null;

        int blank = 0;
        String sRef = null;
        String sRef2 = null;
        int colon = 0;

        VarParameter<String> refParam = new VarParameter<>(sRef);
        theVersion.GetStdRefString((short)absVsNum, refParam);
        sRef = refParam.Value;

        // A range of zero or less returns the single reference unchanged.
        if (numRange > 0) {
            VarParameter<String> ref2Param = new VarParameter<>(sRef2);
            theVersion.GetStdRefString((short)(absVsNum + numRange), ref2Param);
            sRef2 = ref2Param.Value;
            // The chapter separator is looked for as ':', then '.', then ','.
            blank = zenroVio.__Global.POS(' ', sRef2);
            colon = zenroVio.__Global.POS(':', sRef2);
            if (colon == 0) {colon = zenroVio.__Global.POS('.', sRef2);}
            if (colon == 0) {colon = zenroVio.__Global.POS(',', sRef2);}

            int len2 = sRef2 != null ? sRef2.length() : 0;
            // Positions found in the second reference are applied to both references, so this test
            // assumes both share the same book-name length. If the chapters match, only the verse
            // part is appended ("Gen 1:1" and "Gen 1:5" give "Gen 1:1-5"). Otherwise everything
            // after the blank is appended ("Gen 1:1-2:3").
            if (RemObjects.Elements.System.__Global.op_Equality(zenroVio.__Global.COPY(sRef, blank+1, colon-blank-1), zenroVio.__Global.COPY(sRef2, blank+1, colon-blank-1))) {
                sRef = zenroVio.__Global.CONCAT(new String[]{sRef, "-", zenroVio.__Global.COPY(sRef2, colon+1, len2-colon)});
            } else {
                sRef = zenroVio.__Global.CONCAT(new String[]{sRef, "-", zenroVio.__Global.COPY(sRef2, blank+1, len2-blank)});
            }
        }

        Result = sRef;
        return Result;
    }

    public static short GetDefaultSyntaxFromVersion(TProtoVersion inVersion, String versionName, boolean isGreek) {
        short Result = 0;

        short theSyntax = 0;

        // A given version overrides both the name and the language arguments.
        if (inVersion != null) {
            versionName = inVersion.fVersionAbbr;
            isGreek = (inVersion.fLanguage == 2);
        }

        // Language 2 is never given a syntax, so it always returns 0. Otherwise the result is 3
        // only for names starting with "MT-ETCBC".
        if (!isGreek) {
            boolean temp = ((versionName != null ? versionName.length() : 0) >= 8);
            if (temp) {
                temp = RemObjects.Elements.System.__Global.op_Equality(zenroVio.__Global.COPY(versionName, 1, 8), "MT-ETCBC");
            }
            if (temp) {
                theSyntax = 3;
            }
        }

        Result = theSyntax;
        return Result;
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable t) throws T {
        throw (T) t;
    }

}
