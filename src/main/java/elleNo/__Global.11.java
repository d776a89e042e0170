package elleNo;
import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import zenroVio.AcArrayList;
import zenroVio.OTColor;
import zenroVio.TCharArray;
import lanroRo.TDictionary;
import ixmeMex.TSingleVerse;
import evvoVio.TProtoWordList;
import evvoVio.VerseGroup;
import p205Version.THelpStyleArray;
import p205Version.TVersion;
import jalviVik.THelpsVersion;
import jalviVik.TScriptureList;

public class __Global {

    /**
     * Appends two returns at the English size of the instant font size. The reference and text
     * sizes are not used.
     */
    public static void AddDetailsDefaultLinebreak(TSingleVerse theDetailsVerse, boolean isGreek) {
        short refFontSize = 0;
        short englishSize = 0;
        short fontSize = 0;
        String defaultFontName = null;
        boolean hasError = false;

        VarParameter<String> fontParam = new VarParameter<>(defaultFontName);
        lanroRo.__Global.GetSystemDefaultFont(fontParam);
        defaultFontName = fontParam.Value;

        VarParameter<Short> refSizeParam = new VarParameter<>(refFontSize);
        VarParameter<Short> englishSizeParam = new VarParameter<>(englishSize);
        VarParameter<Short> fontSizeParam = new VarParameter<>(fontSize);
        GetParseFontSize((short) p030Settings.__Global.gExtraDefault.fInstantFontSize, isGreek,
                refSizeParam, englishSizeParam, fontSizeParam);
        englishSize = englishSizeParam.Value.shortValue();

        /* two carriage returns in the default font */
        VarParameter<Boolean> errorParam = new VarParameter<>(hasError);
        ixmeMex.__Global.AddNewStringAndStyleToSingleVerse(theDetailsVerse,
                zenroVio.__Global.CONCAT(new String[]{"\r", "\r"}), defaultFontName,
                (short) englishSize, (short) 0, false, false, errorParam);
    }

    /**
     * Linear search of the first numWordsInGroup entries, stopping at the first match. A count of
     * 0 or less returns false, and the array must hold at least that many entries.
     */
    public static boolean WordNumInWordArray(int wordNum, int numWordsInGroup,
                                             VarParameter<int[]> theWdGroup) {
        boolean result = false;
        int iWd = 0;
        while (iWd < numWordsInGroup && !result) {
            iWd++;
            result = (theWdGroup.Value[iWd - 1] == wordNum);
        }
        return result;
    }

    /**
     * Returns the 1-based index of the first scripture group whose list matches theCorpus, or 0 if
     * none. A group flagged as scripture must hold a TScriptureList.
     */
    public static void GetDefaultScriptureIndex(short theCorpus,
                                                THelpsVersion theToolsVersion,
                                                @ValueTypeParameter
                                                VarParameter<Short> defaultIndex) {
        boolean found = false;
        defaultIndex.Value = (short) 0;
        while ((defaultIndex.Value < theToolsVersion.fNumWdGroups) && !found) {
            defaultIndex.Value = (short) (defaultIndex.Value + 1);
            found = (theToolsVersion.fWdGroups.get(defaultIndex.Value - 1).wdGroupIsScripture);
            if (found) {
                TProtoWordList wdGroupList = theToolsVersion.fWdGroups.get(defaultIndex.Value - 1).wdGroupList;
                found = (wdGroupList instanceof TScriptureList ? (TScriptureList) wdGroupList : null).fTheCorpus == theCorpus;
            }
        }
        // When nothing matched, the loop ends with the index at fNumWdGroups, for example 3 of 3,
        // so it is reset to 0.
        if (!found) defaultIndex.Value = (short) 0;
    }

    /**
     * Returns the 1-based index of the first language-1 group whose name qualifies, or 0. Group
     * order wins over name preference: with "English Content" at 2 and "English Gloss" at 4, the
     * result is 2 even for the primary field.
     */
    public static void GetGlossIndex(THelpsVersion theToolsVersion,
                                     @ValueTypeParameter
                                     VarParameter<Short> defaultIndex,
                                     boolean primaryGlossField) {
        String groupName = null;
        boolean found = false;
        defaultIndex.Value = (short) 0;
        while ((defaultIndex.Value < theToolsVersion.fNumWdGroups) && !found) {
            defaultIndex.Value = (short) (defaultIndex.Value + 1);
            found = (theToolsVersion.fWdGroups.get(defaultIndex.Value - 1).
                    wdGroupLanguage == 1);
            if (found) {
                groupName = zenroVio.__Global
                        .StrXXTypeToString(theToolsVersion.fWdGroups
                                .get(defaultIndex.Value - 1)
                                .wdGroupName, 31);
                // "English Gloss" only counts for the primary gloss field. The other tests apply
                // in both cases.
                if (primaryGlossField) found = lanroRo.__Global.EqualStrings(groupName, "English Gloss");
                else found = false;
                if (!found) found = lanroRo.__Global.EqualStrings(groupName, "English Content");
                if (!found)
                    found = (zenroVio.__Global.POS("Erkl?rung", groupName) > 0);
            }
        }
        if (!found) defaultIndex.Value = (short) 0;
    }

    /**
     * Without theVGroup the body runs once for absVsNum..absVsNum+numRange. Otherwise it runs once
     * per group, taking each range from the group and ignoring the passed values.
     */
    public static void FillVerseText(TVersion theVersion,
                                     int absVsNum,
                                     short numRange,
                                     String fontName,
                                     AcArrayList<VerseGroup> theVGroup,
                                     short nVGroup, /*may be 0 when theVGroup is null*/
                                     TSingleVerse theDetailsVerse,
                                     TDictionary theDetailsDict,
                                     @ValueTypeParameter
                                     VarParameter<Boolean> hasError) {
        String sRef = null;
        String sRef2 = null;
        TCharArray textH = null;
        short fontSize = 0;
        short refFontSize = 0;
        short englishSize = 0;
        short theFontSize = 0;
        boolean forceBlack = false;
        boolean isHebrew = false;
        boolean largeSelection = false;
        THelpStyleArray theStyles = null;
        int nChars = 0;
        int nStyles = 0;
        String initFont = null;
        String sSearch = null;
        OTColor initColor = new OTColor();
        short iGroup = 0;
        boolean done = false;

        // Without a display nothing is read and theDetailsVerse keeps its previous contents,
        // because the clear below is never reached.
        if ((theVersion.fTheDisplay) == null) return;
        theVersion.RefreshFileHandle();
        forceBlack = theVersion.fDefaultDisplay.fHideRedLetter;
        initFont = fontName;
        /*right-to-left languages*/
        switch (theVersion.fLanguage) {
            case 3:
            case 6:
            case 7:
            case 8:
                isHebrew = true;
                break;
            default:
                isHebrew = false;
                break;
        }

        textH = new TCharArray(0);
        theStyles = null;
        theDetailsVerse.ClearSingleVerse();
        // This is written before any verse is read, so it is set even when filling later fails.
        lanroRo.__Global.SetDictionaryBoolean(theDetailsDict, "instantDetails.didUpdate BOOLEAN", true);

        iGroup = 0;
        do {
            iGroup++;
            if (theVGroup != null) {
                absVsNum = theVGroup.get(iGroup - 1).firstVs;
                // numRange is the distance to the last verse, not a count. firstVs 100 and lastVs
                // 103 give 3.
                numRange = (short) (theVGroup.get(iGroup - 1).lastVs -
                        theVGroup.get(iGroup - 1).firstVs);
            }
            /*get the string ref*/
            VarParameter<String> refParam = new VarParameter<>(sRef);
            theVersion.GetStdRefString((short) absVsNum, refParam);
            sRef = refParam.Value;
            // The range end is formatted separately. For "Gen 1:3" to "Gen 1:5" this gives "Gen
            // 1:3-5", and for "Gen 1:31" to "Gen 2:2" it gives "Gen 1:31-2:2".
            if (numRange > 0) {
                VarParameter<String> ref2Param = new VarParameter<>(sRef2);
                theVersion.GetStdRefString((short) (absVsNum +
                        numRange), ref2Param);
                sRef2 = ref2Param.Value;
                // POS positions are 1-based, so the chapter text lies between the first blank (k)
                // and the first ':', '.' or ','.
                short k = (short) zenroVio.__Global.POS(' ', sRef2);
                short l = (short) zenroVio.__Global.POS(':', sRef2);
                if (l == 0) l = (short) zenroVio.__Global.POS('.', sRef2);
                if (l == 0) l = (short) zenroVio.__Global.POS(',', sRef2);
                /*same chapter: append only the last verse number*/
                if (RemObjects.Elements.System.__Global.op_Equality(zenroVio.__Global.COPY(sRef, k + 1, l - k - 1),
                        zenroVio.__Global.COPY(sRef2, k + 1, l - k - 1)))
                    sRef = zenroVio.__Global.CONCAT(new String[]{sRef, "-", zenroVio.__Global.COPY(sRef2, l + 1, sRef2
                            .length() - l)});
                else
                    sRef = zenroVio.__Global.CONCAT(new String[]{sRef, "-", zenroVio.__Global.COPY(sRef2, k + 1, sRef2
                            .length() - k)});
            }
            // Keep the bare reference before the header and trailing blank are added. With several
            // groups only the last one's reference reaches the dictionary.
            sSearch = new String(sRef);
            /*add the version abbr*/
            String headerText = zenroVio.__Global.CONCAT(new String[]{"[", theVersion.fVersionAbbr, "] "});
            sRef = zenroVio.__Global.CONCAT(new String[]{sRef, " "});

            VarParameter<Short> refSizeParam = new VarParameter<>(refFontSize);
            VarParameter<Short> englishSizeParam = new VarParameter<>(englishSize);
            VarParameter<Short> fontSizeParam = new VarParameter<>(fontSize);
            // The second argument is true for every left-to-right language.
            GetParseFontSize((short) p030Settings.__Global.gExtraDefault.fInstantFontSize, !isHebrew,
                    refSizeParam, englishSizeParam, fontSizeParam);
            refFontSize = refSizeParam.Value.shortValue();
            englishSize = englishSizeParam.Value.shortValue();
            fontSize = fontSizeParam.Value.shortValue();

            VarParameter<OTColor> colorParam = new VarParameter<>(initColor);
            lanroRo.__Global.ColorRefToColor$SN15java$lang$ShortN35RemObjects$Elements$System$SmallIntN12MacTypes$INTBN23p000TargetTypes$OTColor((short) 1,
                    colorParam);
            initColor = colorParam.Value;
            theDetailsVerse.fHasUnicodeChars = theVersion.fIsUnicodeText;
            theDetailsVerse.fUnicodeCharIsWd = theVersion.fUseUnicodeCharForWd;

            /*now add to theDetailsVerse*/
            ixmeMex.__Global.AddNewStringAndStyleToSingleVerse(theDetailsVerse, headerText, initFont,
                    (short) englishSize, (short) 0, false, false, hasError);
            if (!hasError.Value) {
                ixmeMex.__Global.AddNewStringAndStyleToSingleVerse(theDetailsVerse, sRef, initFont,
                        (short) englishSize, (short) 4, false, true, hasError);
            }
            /*process each single verse*/
            largeSelection = numRange > 20;
            // Clamping to 20 still shows 21 verses, absVsNum through absVsNum+20.
            if (largeSelection) numRange = 20; /*a bit of scroll past plus ellipsis*/
            // The counter starts one below and increments first, so the range is inclusive. For
            // absVsNum 100 and numRange 3 it shows verses 100 to 103.
            int iVerse = absVsNum - 1;
            while ((iVerse < (absVsNum + numRange)) && !hasError.Value) {
                iVerse++;

                /*separate verses with a blank*/
                if (iVerse > absVsNum) {
                    sRef = " ";
                    ixmeMex.__Global.AddNewStringToSingleVerse(theDetailsVerse, sRef, hasError);
                }
                nChars = 0;
                if (!hasError.Value) {
                    VarParameter<Integer> nCharsParam = new VarParameter<>(nChars);
                    theVersion.fTheDisplay.GetSingleVerse(iVerse, textH, nCharsParam, hasError);
                    nChars = nCharsParam.Value;
                }
                /*tabs and carriage returns are shown as blanks*/
                for (int iChar = 1, endChar = nChars + 1; iChar < endChar; ++iChar) {
                    // Mask the byte so it compares as unsigned 0..255.
                    int theChar = textH.CharAtIndex(iChar - 1) & 0xff;
                    // Tabs and returns are overwritten in place with blanks so nChars and the
                    // style offsets stay valid.
                    if (theChar == 9 || theChar == 13)
                        textH.SetCharAtIndex((byte) 32, iChar - 1);/*do not disturb length*/
                }

                /*allow for long lines w/separate display styles*/
                nStyles = 0;
                if ((theVersion.fTheDisplay.fNStyles > 0) && !hasError.Value) {
                    theStyles = new THelpStyleArray();
                    VarParameter<Integer> nStylesParam = new VarParameter<>(nStyles);
                    theVersion.fTheDisplay.GetStyleInfo(theStyles, iVerse, nStylesParam,
                            false, hasError);
                    nStyles = nStylesParam.Value;
                }

                if (!hasError.Value) {

                    /*single verse text*/
                    if (!hasError.Value)
                        theDetailsVerse.AddNewText(textH, nChars);
                    /*w/ the correct single verse style*/
                    if (!hasError.Value) {
                        theFontSize = (short) fontSize;
                        // These languages get their own font at the parsed size. All others keep
                        // the caller's font at the English size.
                        switch (theVersion.fLanguage) {
                            case 2:
                                if (theVersion.fDisplayLanguage == 10) fontName = "Sylvanus";
                                else fontName = "Helena";
                                break;
                            case 3:
                                fontName = "Yehudit";
                                break;
                            case 6:
                                fontName = "Peshitta";
                                break;
                            case 7:
                                fontName = "Salaam";
                                break;
                            case 8:
                                fontName = "Lakhish";
                                break;
                            case 10:
                                fontName = "Sylvanus";
                                break;
                            default:
                                theFontSize = (short) englishSize;
                                break;
                        }
                        VarParameter<OTColor> styleColorParam = new VarParameter<>(initColor);
                        theDetailsVerse.SetAStyle(-1, nChars, fontName, (short) theFontSize,
                                (byte) lanroRo.__Global.GetStyleParameter(0),
                                isHebrew, false, styleColorParam, (short) 0,
                                false, hasError);
                        initColor = styleColorParam.Value;
                    }
                    // Style runs are laid over the base style just set, with the same font and
                    // size as defaults.
                    if ((nStyles > 0) && !hasError.Value)/*add the style runs*/
                        FillVerseStyle(theDetailsVerse, theStyles, nStyles, nChars, fontName,
                                (short) theFontSize,
                                (short) englishSize, forceBlack, hasError);
                }

            }

            done = true;
            // Even when nVGroup is 0, the do-while still runs one group.
            if (theVGroup != null) done = iGroup >= nVGroup;

            if (!done) {
                // Groups are separated by a return, with none after the last.
                sRef = "\r";
                ixmeMex.__Global.AddNewStringToSingleVerse(theDetailsVerse, sRef, hasError);
            }

        } while (!(done));
        if (largeSelection && !hasError.Value)
            ixmeMex.__Global.AddNewStringToSingleVerse(theDetailsVerse, " ...", hasError);


        /*fill the hypertext details if theDetailsDict is defined*/
        if (!hasError.Value && (theDetailsDict != null)) {
            lanroRo.__Global.SetDictionaryBoolean(theDetailsDict, "instantDetails.rightJust BOOLEAN", isHebrew);
            lanroRo.__Global.SetDictionaryString(theDetailsDict, "instantDetails.HyperVerseAbbrev Str", theVersion.fVersionAbbr);
            lanroRo.__Global.SetDictionaryString(theDetailsDict, "instantDetails.HyperExternalSearch Str", sSearch);
            // The group index is always 1.
            lanroRo.__Global.SetDictionaryNumber(theDetailsDict, "instantDetails.HyperExternalGroupIndex LONGINT", 1);
        }

        // Only the last allocated style array is still referenced here.
        textH.Clear();
        if (theStyles != null) theStyles.Clear();
    }
}
