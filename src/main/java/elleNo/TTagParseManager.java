package elleNo;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import zenroVio.AcArrayList;
import zenroVio.OTRect;
import zenroVio.Point;
import zenroVio.TCharArray;

import lanroRo.TDictionary;
import lanroRo.TIntArray;
import lanroRo.TLongIntArray;

import torreVo.TDocument;

import p100Text.ClickIndex;

import ixmeMex.TSingleVerse;

import p205Version.SyntaxWdRec;
import p205Version.THelpStyleArray;
import p205Version.TVersion;

import jalviVik.THelpsVersion;
import jalviVik.TProtoUserNotes;

/**
 * Holds the parse data for one verse and the last-hovered pane, document, version and indexes. The
 * working arrays always exist after construction; the fOriginal* copies and fAltitudePtrs start as
 * null, and Free releases them only when present.
 */
public class TTagParseManager extends TObject
{
    public TLongIntArray fTagH, fLexH, fWordsH, fStrongsH;
    public TIntArray fInflectInfo;
    public TCharArray fInflectChars;
    public TLongIntArray fTestWords,fTestStrongs;
    public TIntArray fTestInflectInfo;
    public TIntArray fDisplayWdInfo;
    public AcArrayList<OTRect> fTheRectList;
    public THelpStyleArray fStyleInfo;
    public AcArrayList<SyntaxWdRec> fSyntaxTagInfo;
    public TIntArray fAltitudeData;
    public TLongIntArray fAltitudePtrs;
    public Point fLastMouseMovedPos;
    public int fLastVsNum, fNumWords, fNumInflect, fNumInflectChars, fLastIndex, fLastDlgWordNum, fLastHiliteWdNum, fLastAltitudeIndex,
                                        fLastStyleRunNum, fLastToolsIndex, fLastNotesHyper, fLastUserNotesIndex, fSampleFactor;
    public int fNumTestWords, fNumStyles, fNumRect, fNumSyntaxWds;
    public int fNumOriginalWords, fNumOriginalInflect, fNumOriginalInflectChars, fNumOriginalStyles, fNumOriginalSyntaxWds;
    public short fRefLength, fLastFootnoteChar, fAltitudeSet;
    public TDocument fLastMouseMovedDoc;
    public TProtoPaneDoc fLastDocument;
    public TProtoPane fLastPane;
    public TVersion fLastVersion;
    public TLongIntArray fOriginalLexH, fOriginalTagH;
    public TIntArray fOriginalInflectInfo, fOriginalStrongsH;
    public TCharArray fOriginalInflectChars;
    public THelpStyleArray fOriginalStyleInfo;
    public AcArrayList<SyntaxWdRec> fOriginalSyntaxInfo;
    public TObject fLastTextObject, fLastDiagramObject;
    public TProtoUserNotes fLastUserNotes;
    public String fLastToolGkHebrewWord;
    public boolean fLastWasDlg, fWasExpandedParse, fWasAlternateParse, fHasSyntaxData, fIsSingleAltitude, fOriginalHasSyntax,fNeedHighlightRectUpdate;

    public TTagParseManager()
    {
        super();
        fLastMouseMovedPos = new Point();
        fRefLength = fLastFootnoteChar = fAltitudeSet = 0;
        fLastVsNum = fNumWords = fNumInflect = fNumInflectChars = fLastIndex = fLastDlgWordNum = fLastHiliteWdNum = 0;
        // -1 overrides the 0 given by the chained assignment above, so no footnote character
        // starts out recorded.
        fLastFootnoteChar  =  -1;
        fLastAltitudeIndex = fLastStyleRunNum = fLastToolsIndex = fLastNotesHyper = fLastUserNotesIndex = 0;
        // Starts at 1 rather than 0, unlike the other counters.
        fSampleFactor = 1;
        fNumTestWords = fNumStyles = fNumRect = fNumSyntaxWds = fNumOriginalWords = fNumOriginalInflect = fNumOriginalInflectChars =
                  fNumOriginalStyles = fNumOriginalSyntaxWds = 0;
        {
            // OTSetPt works through a by-reference wrapper, so the point must be read back from
            // tempVar.Value afterwards.
            VarParameter<Point> tempVar = new VarParameter<Point>(fLastMouseMovedPos);
            lanroRo.__Global.OTSetPt(tempVar, (short)0, (short)0);
            fLastMouseMovedPos = tempVar.Value;
        }
        fTagH = new TLongIntArray();
        fLexH = new TLongIntArray();
        fWordsH = new TLongIntArray();
        fStrongsH = new TLongIntArray();
        fInflectInfo = new TIntArray();
        fInflectChars = new TCharArray(0);
        fTestWords = new TLongIntArray();
        fTestStrongs = new TLongIntArray();
        fTestInflectInfo = new TIntArray();
        fDisplayWdInfo = new TIntArray();
        fTheRectList = new AcArrayList<OTRect>();
        fStyleInfo = new THelpStyleArray();
        fSyntaxTagInfo = new AcArrayList<SyntaxWdRec>();
        fAltitudeData = new TIntArray();
        // fAltitudePtrs is left null here; Free checks for null before freeing it.
        fAltitudePtrs = null;
        fLastMouseMovedDoc = null;
        fLastDocument = null;
        fLastPane = null;
        fLastVersion = null;
        fOriginalLexH = null;
        fOriginalTagH = null;
        fOriginalInflectInfo = null;
        fOriginalStrongsH = null;
        fOriginalInflectChars = null;
        fOriginalStyleInfo = null;
        fOriginalSyntaxInfo = null;
        fLastTextObject = null;
        fLastDiagramObject = null;
        fLastUserNotes = null;
        fLastToolGkHebrewWord = "";
        fLastWasDlg  =  false;
        fWasExpandedParse = false;
        fWasAlternateParse  =  false;
        fHasSyntaxData = false;
        fIsSingleAltitude = false;
        fOriginalHasSyntax = false;
        fNeedHighlightRectUpdate  =  false;
    }

    /**
     * Call at most once. The first blocks call Clear on fields that this method then sets to null,
     * so a second call would dereference null.
     */
    public  void Free()
    {
        fTagH.Clear();
        fTagH = null;
        fLexH.Clear();
        fLexH = null;
        fWordsH.Clear();
        fWordsH = null;
        fStrongsH.Clear();
        fStrongsH = null;
        fInflectInfo.Clear();
        fInflectInfo = null;
        fInflectChars.Clear();
        fInflectChars = null;
        fTestWords.Clear();
        fTestWords = null;
        fTestStrongs.Clear();
        fTestStrongs = null;
        fTestInflectInfo.Clear();
        fTestInflectInfo = null;
        fDisplayWdInfo.Clear();
        fTheRectList.clear();
        fTheRectList = null;
        fStyleInfo.Clear();
        fStyleInfo = null;
        fSyntaxTagInfo.clear();
        fSyntaxTagInfo = null;
        fAltitudeData.Clear();
        fAltitudeData = null;
        // Only the fields that may still be null at this point are guarded.
        if (fAltitudePtrs != null)
        {
            fAltitudePtrs.Free();
        }
        if (fOriginalLexH != null)
        {
            fOriginalLexH.Clear();
            fOriginalLexH = null;
        }
        if (fOriginalTagH != null)
        {
            fOriginalTagH.Clear();
            fOriginalTagH = null;
        }
        if (fOriginalInflectInfo != null)
        {
            fOriginalInflectInfo.Clear();
            fOriginalInflectInfo = null;
        }
        if (fOriginalStrongsH != null)
        {
            fOriginalStrongsH.Clear();
            fOriginalStrongsH = null;
        }
        if (fOriginalInflectChars != null)
        {
            fOriginalInflectChars.Clear();
            fOriginalInflectChars = null;
        }
        if (fOriginalStyleInfo != null)
        {
            fOriginalStyleInfo.Clear();
            fOriginalStyleInfo = null;
        }
        if (fOriginalSyntaxInfo != null)
        {
            fOriginalSyntaxInfo.clear();
            fOriginalSyntaxInfo = null;
        }
        // The base class is freed only after this object's own containers are released.
        super.Free();
    }

    /**
     * Fills the details verse for the word under thePoint, but only when inText holds: in a
     * dialog, or in any document whose type is not 7. theIndex is passed by reference and may come
     * back changed.
     */
    public void FillQuickParse(final TProtoPaneDoc thePaneDoc, TProtoPane thePane, Point thePoint,
                                 boolean useExpandedParse, boolean useAlternateParse, boolean forDialog, boolean forceUpdate,
                                 @ValueTypeParameter VarParameter<ClickIndex> theIndex,
                                 TSingleVerse theDetailsVerse, TDictionary theDetailsDict)
    {
        boolean inText;
        Point mouseP;

        // values shared with the nested display routine
        TTagParseManager$2 locals = new TTagParseManager$2();
        locals.$self = this;
        locals.forDialog = forDialog;
        locals.forceUpdate = forceUpdate;
        inText = locals.forDialog;
        if (!inText)
            inText = thePaneDoc.DocumentType() != 7;
        // Updating handles can change the click index and can clear inText, which then skips the
        // display step.
        if (inText && __Global.UpdateHandlesNeeded(this, thePane, theIndex.Value.nIndex))
        {
            {
                VarParameter<Integer> tempVar = new VarParameter<Integer>(theIndex.Value.nIndex);
                VarParameter<Boolean> tempVar2 = new VarParameter<Boolean>(inText);
                __Global.DoUpdateHandles(this, thePane, tempVar, tempVar2);
                theIndex.Value.nIndex = tempVar.Value;
                inText = tempVar2.Value;
            }
        }
        if (inText)
        {
            // The display routine receives a clone of thePoint rather than the caller's object. A
            // null point passes through as null.
            mouseP = thePoint != null ? (Point)thePoint.clone() : thePoint;
            {
                VarParameter<ClickIndex> tempVar = new VarParameter<ClickIndex>(theIndex.Value);
                VarParameter<Boolean> tempVar2 = new VarParameter<Boolean>(inText);
                locals.FillQuickParse$DisplayTheText(mouseP, useExpandedParse, useAlternateParse, tempVar, theDetailsVerse, theDetailsDict, tempVar2);
                theIndex.Value = tempVar.Value;
                inText = tempVar2.Value;
            }
        }
        return;
    }

    /**
     * Each step runs only if every earlier step succeeded, and the result is the ok of the last
     * step tried. If the second lookup for key text fails, the result is false even though the
     * first article's text was already added. Requires fLastPane to be set.
     */
    public  boolean UpdatePaneWithToolOK(short wordNum, int verseIndex, boolean isKeyText,
                                                boolean isReference, boolean useAlternateTool, TSingleVerse theDetailsVerse, TDictionary theDetailsDict)
    {
        boolean result = false;
        boolean ok = false;
        int startIndex, stopIndex;

        // values shared with the nested article lookup
        TTagParseManager$3 locals = new TTagParseManager$3();
        locals.$self = this;
        locals.wordNum = wordNum;
        THelpsVersion toolVersion = null;
        startIndex = stopIndex = 0;
        // Unicode text and references skip the word-info header. For all other text, a failure
        // while writing the header stops the tool lookup.
        if (fLastPane.fTheVersion.fIsUnicodeText || isReference)
            ok = true;
        else
        {
            short tempVar = (short)wordNum;
            VarParameter<Boolean> tempVar2 = new VarParameter<Boolean>(ok);
            UpdatePaneWithToolOK$ShowWordInfo(tempVar, theDetailsVerse, theDetailsDict, tempVar2);
            ok = tempVar2.Value;
        }
        if (ok)
        {
            VarParameter<THelpsVersion> tempVar3 = new VarParameter<THelpsVersion>(toolVersion);
            VarParameter<Integer> tempVar4 = new VarParameter<Integer>(startIndex);
            VarParameter<Integer> tempVar5 = new VarParameter<Integer>(stopIndex);
            VarParameter<Boolean> tempVar6 = new VarParameter<Boolean>(ok);
            short tempVar7 = (short)wordNum;
            locals.UpdatePaneWithToolOK$GetArticleIndex(tempVar7, verseIndex, isKeyText, isReference, useAlternateTool,
                                                tempVar3, tempVar4, tempVar5, tempVar6);
            toolVersion = tempVar3.Value;
            startIndex = tempVar4.Value;
            stopIndex = tempVar5.Value;
            ok = tempVar6.Value;
        }
        if (ok)
        {
            VarParameter<Boolean> tempVar8 = new VarParameter<Boolean>(ok);
            __Global.GetToolText(toolVersion, startIndex, stopIndex, "", false, false,  	theDetailsVerse, theDetailsDict, tempVar8);
            ok = tempVar8.Value;
        }
        // Only key text that used neither the alternate tool nor a reference gets a second
        // article. It is fetched with the alternate tool forced on, and GetToolText gets true
        // instead of false in its sixth argument.
        if (ok && (isKeyText && !useAlternateTool && !isReference))
        {
            VarParameter<THelpsVersion> tempVar9 = new VarParameter<THelpsVersion>(toolVersion);
            VarParameter<Integer> tempVar10 = new VarParameter<Integer>(startIndex);
            VarParameter<Integer> tempVar11 = new VarParameter<Integer>(stopIndex);
            VarParameter<Boolean> tempVar12 = new VarParameter<Boolean>(ok);
            short tempVar13 = (short)wordNum;
            locals.UpdatePaneWithToolOK$GetArticleIndex(tempVar13, verseIndex, isKeyText, isReference, true, tempVar9,
                                                    tempVar10, tempVar11, tempVar12);
            toolVersion = tempVar9.Value;
            startIndex = tempVar10.Value;
            stopIndex = tempVar11.Value;
            ok = tempVar12.Value;
            if (ok)
            {
                VarParameter<Boolean> tempVar14 = new VarParameter<Boolean>(ok);
                __Global.GetToolText(toolVersion, startIndex, stopIndex, "", false, true,  theDetailsVerse, theDetailsDict, tempVar14);
                ok = tempVar14.Value;
            }
        }
        result = ok;
        return result;
    }

    /**
     * Writes a header into theDetailsVerse: the inflected word with its hit count, then the
     * lexical form or key number with its own count, then a blank line. isOK is false if any
     * append reported an error.
     */
    void UpdatePaneWithToolOK$ShowWordInfo(short wordNum, TSingleVerse theDetailsVerse, TDictionary theDetailsDict,
                        @ValueTypeParameter VarParameter<Boolean> isOK)
    {
        short refFontSize,englishSize,fontSize,tagType;
        String sWord,defaultFontName,languageFontName;
        boolean isRTL,hasEndChars,ignoreKeyVariant,hasError;
        int testWd,nHits;


        refFontSize = englishSize = fontSize = tagType = 0;
        testWd = 0;
        sWord = defaultFontName = languageFontName = null;
        isRTL = hasEndChars = ignoreKeyVariant = hasError = false;
        nHits = 0;
        // fromVersion is null when the pane's version is not a TVersion, and it is dereferenced
        // below without a check.
        TVersion fromVersion = (fLastPane.fTheVersion instanceof TVersion) ? (TVersion) fLastPane.fTheVersion : null;
        VarParameter<Short> tempVar = new VarParameter<Short>(fontSize);
        VarParameter<String> tempVar2 = new VarParameter<String>(languageFontName);
        VarParameter<Boolean> tempVar3 = new VarParameter<Boolean>(isRTL);
        // Returns the language font name, size and direction. isRTL is then passed inverted to
        // GetParseFontSize below.
        sybeVik.__Global.GetLanguageFontAndSize((short)fromVersion.fLanguage,(short)0,false, tempVar, tempVar2, tempVar3);
        fontSize = tempVar.Value;
        languageFontName = tempVar2.Value;
        isRTL = tempVar3.Value;
        //show English
        {
            VarParameter<String> tempVar4 = new VarParameter<String>(defaultFontName);
            lanroRo.__Global.GetSystemDefaultFont(tempVar4);
            defaultFontName = tempVar4.Value;
        }
        {
            VarParameter<Short> tempVar5 = new VarParameter<Short>(refFontSize);
            VarParameter<Short> tempVar6 = new VarParameter<Short>(englishSize);
            VarParameter<Short> tempVar7 = new VarParameter<Short>(fontSize);
            short tempVar8 = (short)p030Settings.__Global.gExtraDefault.fInstantFontSize;
            __Global.GetParseFontSize(tempVar8,!isRTL, tempVar5, tempVar6, tempVar7);
            refFontSize = tempVar5.Value;
            englishSize = tempVar6.Value;
            fontSize = tempVar7.Value;
        }
        // For language 1, the word is drawn at the English size instead of the language size.
        if (fromVersion.fLanguage == 1) fontSize = englishSize;
        {
            VarParameter<String> tempVar9 = new VarParameter<String>(sWord);
            // The hasEndChars result is never read back, because its wrapper is not kept.
            __Global.GetInflectedWord((short)wordNum, fNumInflectChars, fNumStyles, fTagH, fInflectInfo,
                    fInflectChars, fStyleInfo, isRTL, fromVersion.fIsUnicodeText,
                    fromVersion.fUseUnicodeCharForWd, (short)fromVersion.fLanguage,
                    new VarParameter<Boolean>(hasEndChars), tempVar9);
            sWord = tempVar9.Value;
        }
        // An empty inflected word skips the first count. nHits then stays 0 unless the second
        // lookup sets it.
        if (!RemObjects.Elements.System.__Global.op_Equality(sWord,""))
        {
            VarParameter<Integer> tempVar10 = new VarParameter<Integer>(nHits);
            boolean showStat = __Global.GetNumHitsOK(sWord, (short)0, fromVersion, tempVar10);
            nHits = tempVar10.Value;
            if (showStat)
            {
                if (nHits > 0)
                {
                    VarParameter<Boolean> tempVar11 = new VarParameter<Boolean>(hasError);
                    ixmeMex.__Global.AddNewStringAndStyleToSingleVerse(theDetailsVerse, sWord, languageFontName, fontSize,(short)1, isRTL,
                                                       false, tempVar11);
                    hasError = tempVar11.Value;
                    // Each count is appended in the default font after the word, so 12 hits shows
                    // as " (12x)".
                    String tempVar12 = " (" + sybeVik.__Global.NumAsString(nHits) + "x)";
                    VarParameter<Boolean> tempVar13 = new VarParameter<Boolean>(hasError);
                    ixmeMex.__Global.AddNewStringAndStyleToSingleVerse(theDetailsVerse, tempVar12, defaultFontName,
                                                        englishSize, (short)0, false, false, tempVar13);
                    hasError = tempVar13.Value;
                }
            }
        }
        // Cleared so that a version with neither tags nor key numbers leaves the second block
        // skipped.
        sWord = "";
        // Tagged versions show the lexical form (tagType 2). Otherwise, versions with key numbers
        // show the key number (tagType 1).
        if (fromVersion.fHasTags)
        {
            tagType = (short)2;
            VarParameter<String> tempVar14 = new VarParameter<String>(sWord);
            p205Version.__Global.GetParseWord(fromVersion, fLexH,
                               tagType, (short)0, (short)wordNum,
                               false, true, false, tempVar14);
            sWord = tempVar14.Value;
        }
        else
        if (fromVersion.fUseKeyNumber)
        {
            tagType = (short)1;
            {
                VarParameter<Short> tempVar15 = new VarParameter<Short>((short)wordNum);
                VarParameter<Integer> tempVar16 = new VarParameter<Integer>(testWd);
                VarParameter<Boolean> tempVar17 = new VarParameter<Boolean>(ignoreKeyVariant);
                VarParameter<String> tempVar18 = new VarParameter<String>(sWord);
                // May change wordNum. The changed value is written back to the local parameter
                // only.
                __Global.GetKeyNumberString(tempVar15, fromVersion, fTagH, false,
                                       tempVar16, tempVar18, tempVar17);
                wordNum = tempVar15.Value;
                testWd = tempVar16.Value;
                sWord = tempVar18.Value;
                ignoreKeyVariant = tempVar17.Value;
            }
        }
        if (!RemObjects.Elements.System.__Global.op_Equality(sWord,""))
        {
            VarParameter<Integer> tempVar19 = new VarParameter<Integer>(nHits);
            boolean tempVar20 = __Global.GetNumHitsOK(sWord, tagType, fromVersion, tempVar19);
            nHits = tempVar19.Value;
            if (tempVar20)
            {
                if (nHits > 0)
                {
                    VarParameter<Boolean> tempVar21 = new VarParameter<Boolean>(hasError);
                    // Two spaces in the default font separate the second entry from whatever came
                    // before it.
                    ixmeMex.__Global.AddNewStringAndStyleToSingleVerse(theDetailsVerse, "  ", defaultFontName,englishSize, (short)0, false, false,  tempVar21);
                    hasError = tempVar21.Value;
                    String tempVar22 = sWord;
                    VarParameter<Boolean> tempVar23 = new VarParameter<Boolean>(hasError);
                    ixmeMex.__Global.AddNewStringAndStyleToSingleVerse(theDetailsVerse, tempVar22, languageFontName, fontSize, (short)0, isRTL, false, tempVar23);
                    hasError = tempVar23.Value;
                    String tempVar24 = " (" + sybeVik.__Global.NumAsString(nHits) + "x)";
                    VarParameter<Boolean> tempVar25 = new VarParameter<Boolean>(hasError);
                    ixmeMex.__Global.AddNewStringAndStyleToSingleVerse(theDetailsVerse, tempVar24, defaultFontName, englishSize, (short)0,  false, false, tempVar25);
                    hasError = tempVar25.Value;
                }
            }
        }
        // nHits holds the second count if that lookup ran, and the first count otherwise. The
        // blank line is added only if the last count was positive and no append had failed.
        if (nHits > 0 && !hasError)
        {
            String tempVar26 = "\r" + "\r";
            VarParameter<Boolean> tempVar27 = new VarParameter<Boolean>(hasError);
            ixmeMex.__Global.AddNewStringToSingleVerse(theDetailsVerse, tempVar26, tempVar27);
            hasError = tempVar27.Value;
        }
        // Always overwrites the caller's value rather than combining with it.
        isOK.Value = !hasError;
    }

} // class TTagParseManager
