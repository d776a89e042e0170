/*
 * Turns the tag, lemma, inflection, key-number, style and syntax data of the hovered verse into
 * instant-details text and cross-word hilites. FillQuickParse takes a pane and a point, reloads
 * the per-verse arrays through DoUpdateHandles when they are stale, and passes control to a nested
 * display routine. UpdateParsePaneOK, UpdateKeyNumberPane and UpdatePaneWithToolOK append styled
 * strings to a TSingleVerse. They read fLastPane, fLastVersion and the per-verse arrays without
 * null checks, so those must be loaded first. The fOriginal* arrays are filled on demand from a
 * second version, and the DoCrossWordHiliting methods mark matching words through MarkTheWord.
 */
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
import evvoVio.TProtoVersion;
import evvoVio.TVsMatch;
import evvoVio.TVsTable;
import p205Version.TRefList;
import p205Version.TGloss;
import evvoVio.TWordList;
import zenroVio.Rect;
import lanroRo.TAccordModel;
import lanroRo.TRender;
import torreVo.TDocumentList;
import p100Text.IndexRecord;
import p100Text.InterlinearColumn;
import p100Text.InterlinearInfo;
import p100Text.TText;
import p100Text.TUserTextGrp;
import p205Version.TDisplayList;


/**
 * Owns every working array for one verse at a time; the fLast* fields remember which pane,
 * document, version and verse the arrays were last filled from, and every builder below reads them
 * as its source.
 */
public class TTagParseManager extends TObject
{
    /**
     * Per-word handles for the current verse, addressed by word number starting at 1: morph tags,
     * lemmas, surface words and key numbers. fNumWords bounds them; a lemma entry of 32767 is
     * treated by the builders as a variant slot whose reading sits in the next word.
     */
    public TLongIntArray fTagH;
    public TLongIntArray fLexH;
    public TLongIntArray fWordsH;
    public TLongIntArray fStrongsH;
    /**
     * Per-word offsets into fInflectChars. Two adjacent words with the same offset share one
     * inflected form, which is how UpdateParsePaneOK and GetParseWordFromWdNum detect a crasis;
     * fNumInflect bounds the word numbers that may be compared with their successor.
     */
    public TIntArray fInflectInfo;
    public TCharArray fInflectChars;
    /**
     * Scratch data for the verse of the pane being cross-hilited, filled by
     * DoCrossWordHiliting$LoadVerseInfoOK; fNumTestWords holds the count GetTextUnit returned for
     * fTestWords.
     */
    public TLongIntArray fTestWords;
    public TLongIntArray fTestStrongs;
    public TIntArray fTestInflectInfo;
    /**
     * Word info MarkTheWord starts from; it is passed to GetWdInfo for each verse that routine
     * steps through.
     */
    public TIntArray fDisplayWdInfo;
    public AcArrayList<OTRect> fTheRectList;
    /**
     * Style runs of the verse, read from 1 to fNumStyles by start character and font code;
     * GetFontStyleForWord searches them to pick a font for one word.
     */
    public THelpStyleArray fStyleInfo;
    /**
     * Syntax records for the verse; UpdateParseText reads them only when fHasSyntaxData is set and
     * the word number is between 1 and fNumSyntaxWds.
     */
    public AcArrayList<SyntaxWdRec> fSyntaxTagInfo;
    public TIntArray fAltitudeData;
    public TLongIntArray fAltitudePtrs;
    public Point fLastMouseMovedPos;
    /**
     * Verse number in the source pane's own numbering; every user corrects it for the target pane
     * with CorrectVsNum or FixVsNum before reading text.
     */
    public int fLastVsNum;
    public int fNumWords;
    public int fNumInflect;
    public int fNumInflectChars;
    /**
     * Text index of the hovered verse inside the pane; MarkTheWord starts stepping from it and
     * matches it against the interlinear info's vsIndex.
     */
    public int fLastIndex;
    public int fLastDlgWordNum;
    public int fLastHiliteWdNum;
    public int fLastAltitudeIndex;
    public int fLastStyleRunNum;
    public int fLastToolsIndex;
    public int fLastNotesHyper;
    public int fLastUserNotesIndex;
    public int fSampleFactor;
    public int fNumTestWords;
    public int fNumStyles;
    public int fNumRect;
    public int fNumSyntaxWds;
    /**
     * Counts for the fOriginal* arrays, set by UpdateOriginalHandles or UpdateKeyHandles;
     * AddOriginalTagDetails and the syntax check read them as bounds.
     */
    public int fNumOriginalWords;
    public int fNumOriginalInflect;
    public int fNumOriginalInflectChars;
    public int fNumOriginalStyles;
    public int fNumOriginalSyntaxWds;
    public short fRefLength;
    public short fLastFootnoteChar;
    public short fAltitudeSet;
    public TDocument fLastMouseMovedDoc;
    /**
     * The document whose view supplies the render that InitOverlay saves and DisposeOverlay
     * restores.
     */
    public TProtoPaneDoc fLastDocument;
    /**
     * Pane the current word came from; its version decides the language, fonts and verse mapping
     * used by nearly every method below.
     */
    public TProtoPane fLastPane;
    public TVersion fLastVersion;
    /**
     * Second copies of the word arrays for the original-language version; they stay null until
     * UpdateKeyHandles or UpdateOriginalHandles first needs them, which is why Free tests each for
     * null.
     */
    public TLongIntArray fOriginalLexH;
    public TLongIntArray fOriginalTagH;
    public TIntArray fOriginalInflectInfo;
    public TIntArray fOriginalStrongsH;
    public TCharArray fOriginalInflectChars;
    public THelpStyleArray fOriginalStyleInfo;
    public AcArrayList<SyntaxWdRec> fOriginalSyntaxInfo;
    public TObject fLastTextObject;
    public TObject fLastDiagramObject;
    public TProtoUserNotes fLastUserNotes;
    public String fLastToolGkHebrewWord;
    public boolean fLastWasDlg;
    public boolean fWasExpandedParse;
    public boolean fWasAlternateParse;
    public boolean fHasSyntaxData;
    public boolean fIsSingleAltitude;
    public boolean fOriginalHasSyntax;
    public boolean fNeedHighlightRectUpdate;

    public TTagParseManager()
    {
        super();
        fLastMouseMovedPos = new Point();
        // fLastFootnoteChar is zeroed in this chain and set to -1 two lines later; the later value
        // is the one that holds.
        fRefLength = fLastFootnoteChar = fAltitudeSet = 0;
        fLastVsNum = fNumWords = fNumInflect = fNumInflectChars = fLastIndex = fLastDlgWordNum = fLastHiliteWdNum = 0;
        fLastFootnoteChar  =  -1;
        fLastAltitudeIndex = fLastStyleRunNum = fLastToolsIndex = fLastNotesHyper = fLastUserNotesIndex = 0;
        fSampleFactor = 1;
        fNumTestWords = fNumStyles = fNumRect = fNumSyntaxWds = fNumOriginalWords = fNumOriginalInflect = fNumOriginalInflectChars =
                  fNumOriginalStyles = fNumOriginalSyntaxWds = 0;
        {
            // VarParameter wraps a value for an in/out argument; the wrapped value is copied back
            // after the call because the callee may replace it rather than change it in place. The
            // same wrap, call and read-back pattern is used for every out argument in this class.
            VarParameter<Point> tempVar = new VarParameter<Point>(fLastMouseMovedPos);
            lanroRo.__Global.OTSetPt(tempVar, (short)0, (short)0);
            fLastMouseMovedPos = tempVar.Value;
        }
        // The per-verse arrays are created here so the builders can index them without null tests;
        // only fAltitudePtrs and the fOriginal* arrays begin as null and are created later on
        // demand.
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
     * Empties each array before dropping the reference so its storage is released together with
     * the manager. The optional arrays are tested for null because they exist only once an
     * original-language lookup has run, and fAltitudePtrs is freed rather than cleared. super.Free
     * runs last, after every owned array is released.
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
        super.Free();
    }

    /**
     * Entry point for a hover or click at thePoint. inText starts true for a dialog and otherwise
     * is true unless the document's type is 7. When UpdateHandlesNeeded reports that the arrays
     * don't match theIndex.nIndex, DoUpdateHandles reloads them and may change the index or clear
     * inText, in which case nothing is displayed.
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
            // The point is cloned so the display routine can move its copy without changing the
            // caller's point; a null point stays null.
            mouseP = thePoint != null ? (Point)thePoint.clone() : thePoint;
            {
                VarParameter<ClickIndex> tempVar = new VarParameter<ClickIndex>(theIndex.Value);
                VarParameter<Boolean> tempVar2 = new VarParameter<Boolean>(inText);
                // The display routine may change both the click index and inText, so both are read
                // back into the caller's index holder and the local flag.
                locals.FillQuickParse$DisplayTheText(mouseP, useExpandedParse, useAlternateParse, tempVar, theDetailsVerse, theDetailsDict, tempVar2);
                theIndex.Value = tempVar.Value;
                inText = tempVar2.Value;
            }
        }
        return;
    }

    /**
     * Appends a tool article for word wordNum to the details. Non-Unicode text that isn't a
     * reference first gets its hit counts from ShowWordInfo, and a failure there stops the rest.
     * GetArticleIndex then supplies the tool version and the start and stop index that GetToolText
     * reads. For key text looked up with the main tool, the lookup is repeated with the alternate
     * tool and its text is appended too. The result is false as soon as any step that ran fails.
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
        // Unicode text and reference lookups skip the word-statistics block and go straight to the
        // article lookup.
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
        // The second pass runs only for key text with the main tool and no reference, and it asks
        // GetArticleIndex for the alternate tool by passing true; its text goes in with the sixth
        // GetToolText argument set to true.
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
     * Writes up to two statistics lines: the inflected word with its hit count, then the lemma
     * (tagged text) or key number (key-number text) with its count, each count shown as " (Nx)". A
     * line is written only when GetNumHitsOK succeeds and the count is positive, and two returns
     * close the block when the last count is positive and no append failed. isOK is false if any
     * append reports an error.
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
        // The pane's version must be a TVersion here; its fields are read below without a null
        // test.
        TVersion fromVersion = (fLastPane.fTheVersion instanceof TVersion) ? (TVersion) fLastPane.fTheVersion : null;
        VarParameter<Short> tempVar = new VarParameter<Short>(fontSize);
        VarParameter<String> tempVar2 = new VarParameter<String>(languageFontName);
        VarParameter<Boolean> tempVar3 = new VarParameter<Boolean>(isRTL);
        // Gives the font size, font name and right-to-left flag for the version's language; the
        // flag later chooses the text direction and is passed negated to GetParseFontSize.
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
            // Derives the reference, English and language font sizes from the instant-details font
            // size setting.
            __Global.GetParseFontSize(tempVar8,!isRTL, tempVar5, tempVar6, tempVar7);
            refFontSize = tempVar5.Value;
            englishSize = tempVar6.Value;
            fontSize = tempVar7.Value;
        }
        // Language 1 text is shown at the English size rather than the language size.
        if (fromVersion.fLanguage == 1) fontSize = englishSize;
        {
            VarParameter<String> tempVar9 = new VarParameter<String>(sWord);
            // The end-characters flag is wrapped inline, so the value GetInflectedWord returns for
            // it isn't read here.
            __Global.GetInflectedWord((short)wordNum, fNumInflectChars, fNumStyles, fTagH, fInflectInfo,
                    fInflectChars, fStyleInfo, isRTL, fromVersion.fIsUnicodeText,
                    fromVersion.fUseUnicodeCharForWd, (short)fromVersion.fLanguage,
                    new VarParameter<Boolean>(hasEndChars), tempVar9);
            sWord = tempVar9.Value;
        }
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
                    // Example: 12 hits give the string " (12x)", written in the system font at the
                    // English size after the word.
                    String tempVar12 = " (" + sybeVik.__Global.NumAsString(nHits) + "x)";
                    VarParameter<Boolean> tempVar13 = new VarParameter<Boolean>(hasError);
                    ixmeMex.__Global.AddNewStringAndStyleToSingleVerse(theDetailsVerse, tempVar12, defaultFontName,
                                                        englishSize, (short)0, false, false, tempVar13);
                    hasError = tempVar13.Value;
                }
            }
        }
        // sWord is reset so that when the version has neither tags nor key numbers the second
        // block is skipped.
        sWord = "";
        if (fromVersion.fHasTags)
        {
            // Tag type 2 reads the lemma from fLexH; tag type 1 below is the key-number lookup.
            // The same type is passed to GetNumHitsOK so the count matches the kind of word shown.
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
                // GetKeyNumberString may move wordNum to another slot, so the corrected number is
                // read back along with the key string.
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
                    // Two blanks separate the lemma or key from the inflected-word count on the
                    // same line.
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
        // nHits here holds the last count computed, so the blank lines follow whichever line was
        // written last.
        if (nHits > 0 && !hasError)
        {
            String tempVar26 = "\r" + "\r";
            VarParameter<Boolean> tempVar27 = new VarParameter<Boolean>(hasError);
            ixmeMex.__Global.AddNewStringToSingleVerse(theDetailsVerse, tempVar26, tempVar27);
            hasError = tempVar27.Value;
        }
        isOK.Value = !hasError;
    }


	// ---- merged from TTagParseManager.2.java ----


    //------------------------------------------------------------
    //- UpdatePaneWithToolOK Methods -----------------------------
    //------------------------------------------------------------

    public void UpdatePaneWithToolOK$GetParseWordFromWdNum(@ValueTypeParameter VarParameter<Short> wordNum, int verseIndex,
            boolean isKeyText, boolean isReference, boolean isAltTool, boolean isOptionKeyLookup,
            VarParameter<THelpsVersion> toolVersion, VarParameter<String> defaultDoc, VarParameter<String> sWord,
            VarParameter<String> sAlternateWord, @ValueTypeParameter VarParameter<Boolean> isHebrew,
            @ValueTypeParameter VarParameter<Boolean> isOK)
    {
        // Works out the word a tool is searched for. A reference gives the pane's standard
        // reference string for the verse. Key text gives the lemma for the alternate tool, the
        // Greek or Hebrew word for an option-key lookup, or else the bare key number, switching
        // defaultDoc and toolVersion to a Hebrew tool when the key is Hebrew. Tagged text gives
        // the lemma, with a crasis also giving sAlternateWord; other text gives the tag entry.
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
            // The list index is turned into an absolute verse number and then corrected for the
            // pane; CorrectVsNum clears isOK when the verse isn't in the pane's text.
            int absVsNum = theVerseList.GetVsNumber(verseIndex);
            VarParameter<Integer> vsNumParam = new VarParameter<>(absVsNum);
            this.fLastPane.CorrectVsNum(vsNumParam, isOK);
            absVsNum = vsNumParam.Value;
            if (isOK.Value) {
                this.fLastPane.fTheVersion.GetStdRefString((short) absVsNum, sWord);
                // toolVersion must already be set on entry, since its non-biblical verse table is
                // read here; the reference is cut only when that table exists and its first book
                // entry passes the test below.
                if (toolVersion.Value.fNonBiblicalVsTable != null
                        && toolVersion.Value.fNonBiblicalVsTable.fBkVss.IntAtIndex(1) + 32767 <= 1) {
                    // keep only the part of the reference before the first blank
                    short thePos = (short) zenroVio.__Global.POS(' ', sWord.Value);
                    // Example: "John 3:16" has its first blank at position 5, so DELETE removes 9
                    // - 5 + 1 = 5 characters from there, leaving "John".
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
                VarParameter<Integer> testWdParam = new VarParameter<>(testWd);
                VarParameter<Boolean> isVariantParam = new VarParameter<>(isVariant);
                VarParameter<Short> ignoreWdOrderParam = new VarParameter<>(ignoreWdOrder);
                __Global.GetKeyNumber(wordNum, this.fNumWords, fromVersion, this.fTagH, this.fStrongsH,
                        this.fInflectInfo, testWdParam, sWord, isVariantParam, false, ignoreWdOrderParam);
                // the key starts with a language letter: 'h' or 'H' for Hebrew
                char langChar = lanroRo.__Global.StrChar(sWord.Value, 1);
                isHebrew.Value = langChar == 'h' || langChar == 'H';
                // The language letter is removed before the key is turned into a Greek or Hebrew
                // word; an empty remainder skips the conversion.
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
                        toolVersion.Value = selected instanceof THelpsVersion ? (THelpsVersion) selected : null;
                        isOK.Value = !cancelParam.Value;
                    } else {
                        short thePos = (short) zenroVio.__Global.POS("Greek", defaultDoc.Value);
                        if (thePos > 0) {
                            // Example: in "X Greek Lexicon" the word "Greek" starts at 3; DELETE
                            // removes its 5 characters and INSERT puts "Hebrew" at 3, giving "X
                            // Hebrew Lexicon".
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
                // The language letter is removed here after the tool switch, because the switch
                // needs the letter to test for Hebrew.
                zenroVio.__Global.DELETE(sWord, 1, 1);
                // strip leading zeros, keeping at least one character
                while (lanroRo.__Global.StrChar(sWord.Value, 1) == '0' && sWord.Value.length() > 1) {
                    zenroVio.__Global.DELETE(sWord, 1, 1);
                }
            }
        } else if (fromVersion.fHasTags) {
            // A lemma entry of 32767 marks a variant slot, so the lookup moves to the following
            // word; the caller sees the changed wordNum.
            boolean isVariantWord = this.fLexH.LongIntAtIndex(wordNum.Value) == 32767;
            if (isVariantWord) {
                wordNum.Value = (short) (wordNum.Value + 1);
            }
            // a crasis shares its inflection with the following word
            boolean isCrasis = !isVariantWord
                    && wordNum.Value < fNumInflect
                    && this.fInflectInfo.IntAtIndex(wordNum.Value) == this.fInflectInfo.IntAtIndex(wordNum.Value + 1)
                    && this.fLexH.LongIntAtIndex(wordNum.Value + 1) <= 32500;
            // For a crasis the main search word is the surface word of this slot and the alternate
            // is the lemma of the next slot.
            if (isCrasis) {
                p205Version.__Global.GetParseWord(fromVersion, this.fWordsH, (short) 0, (short) 0, wordNum.Value,
                        false, true, false, sWord);
                p205Version.__Global.GetParseWord(fromVersion, this.fLexH, (short) 2, (short) 0, wordNum.Value + 1,
                        false, true, false, sAlternateWord);
            } else {
                p205Version.__Global.GetParseWord(fromVersion, this.fLexH, (short) 2, (short) 0, wordNum.Value,
                        false, true, false, sWord);
            }
            // A suffix from the first underscore is dropped unless the lemma ends in '0'. Example:
            // "abc_2" becomes "abc" while "abc_10" is kept whole.
            short thePos = (short) zenroVio.__Global.POS('_', sWord.Value);
            if (thePos > 0 && sWord.Value.charAt(sWord.Value.length() - 1) != '0') {
                zenroVio.__Global.DELETE(sWord, thePos, sWord.Value.length() - thePos + 1);
            }
        } else {
            p205Version.__Global.GetParseWord(fromVersion, this.fTagH, (short) 0, (short) 0, wordNum.Value, false,
                    true, false, sWord);
        }
    } //UpdatePaneWithToolOK$GetParseWordFromWdNum

    /**
     * Picks the 1-based word group of the tool to search. Non-key text or the alternate tool uses
     * group 1. An option-key lookup takes hypertext default slot 2 or 3 for helps type 0 or 1,
     * else group 1. Otherwise the groups are scanned in order for the first name starting with the
     * key label; only this scan sets isOK, and when nothing matches iGroup is left at the last
     * group tried.
     */
    public void UpdatePaneWithToolOK$GetWordGroupNum(THelpsVersion toolVersion, String defaultDoc, boolean isKeyText,
            boolean isAltTool, boolean isOptionKeyLookup, @ValueTypeParameter VarParameter<Short> iGroup,
            @ValueTypeParameter VarParameter<Boolean> isOK)
    {
        if (isKeyText && !isAltTool) {
            if (isOptionKeyLookup) {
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
                // G/K-number texts look for groups named "G/K" or "GK ", others for "Key" or
                // "Strong", each tested as a prefix of the group name.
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
                // Example: with groups "English", "Key Numbers" and "Strong", the scan stops at
                // group 2 because "Key Numbers" starts with "Key"; with no groups iGroup stays 0
                // and isOK is false.
                while (iGroup.Value < toolVersion.fNumWdGroups && !found) {
                    iGroup.Value = (short) (iGroup.Value + 1);
                    String testName = zenroVio.__Global.StrXXTypeToString(
                            toolVersion.fWdGroups.get(iGroup.Value - 1).wdGroupName, 31);
                    // The length test keeps COPY from comparing a name shorter than the label it
                    // is matched against.
                    if (testName.length() >= keyName.length()) {
                        found = RemObjects.Elements.System.__Global.op_Equality(keyName,
                                zenroVio.__Global.COPY(testName, 1, keyName.length()));
                    }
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
     * Converts vsNum from fromVersion's numbering into toVersion's. A helps version with a corpus
     * uses its non-biblical table and match, others their own. With both of fromVersion's tables
     * present, its match's FixVsNum is used when the target has a match table, and VsNumToStdVsNum
     * when it doesn't; otherwise vsNum and inText are left as passed.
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
            if (stdMatch != null) {
                fromVersion.fVsMatch.FixVsNum(vsNum, toVersion, stdTable, stdMatch, inText);
            } else {
                p205Version.__Global.VsNumToStdVsNum(fromVersion.fVsTable, fromVersion.fVsMatch, stdTable, vsNum,
                        inText);
            }
        }
    } //UpdatePaneWithToolOK$FixVsNumForTool


	// ---- merged from TTagParseManager.3.java ----
	// Builds the instant-details parse text for one word: inflection, lemma, tag, gloss
	// and the font used for the inflection.


	public boolean UpdateParsePaneOK(short wordNum, TSingleVerse theDetailsVerse, TDictionary theDetailsDict)
	{
		// Which parts are built depends on the instant-details settings. okToShow turns true once
		// a lemma or tag is found; when neither is, nothing is written and the method still
		// returns true. After the parse is written, a word that shares its inflected form with the
		// next word calls this method again for that word, so a chain of such words is listed one
		// per line.
		short				customInflectFont = 0;
		short				theLanguage		= 0, indexPos = 0;  
		String				inflect, lex, tag, sTemp, sTagVariant, sLexVariant, gloss, 
							sEnglishInflect, sEnglishLex, sSyntax, saveSLex = null;
		boolean				hasEndChars = false;
		TVersion			theVersion = null;
		boolean				isHebrew = false, isSyriac = false, isArabic = false;
		boolean				okToShow = false, parseIsVariant = false, inflectHasEndChars = false;
		
		// The details type is recorded as 3, the parse details; UpdateKeyNumberPane records 2 for
		// key-number details.
		if (theDetailsDict != null)
			lanroRo.__Global.SetDictionaryNumber(theDetailsDict, "com.oaktree.iAccord.IDDetailsType", 3);
		
		okToShow = false;
		
		theVersion = fLastPane.fTheVersion instanceof TVersion ? (TVersion) fLastPane.fTheVersion : null;
		// Languages 3 and 8 are treated as Hebrew, 6 as Syriac and 7 as Arabic; these three groups
		// are padded with a leading blank instead of a trailing one. A display language of 10
		// replaces the language for fonts and transliteration.
		isHebrew = theVersion.fLanguage == 3 || theVersion.fLanguage == 8;
		isSyriac = theVersion.fLanguage == 6;
		isArabic = theVersion.fLanguage == 7;
		if (theVersion.fDisplayLanguage == 10)
			theLanguage = 10;
		else
			theLanguage = (short) theVersion.fLanguage;
		
		inflect = "";	// in case we don't show anything in next step
		sEnglishInflect = "";
		sLexVariant = "";
		sTagVariant = "";
		customInflectFont = 0;
		if (p030Settings.__Global.gExtraDefault.fShowInstantInflect)
		{
																// take care of the inflect word
			VarParameter<Boolean> endCharsParam = new VarParameter<>(Boolean.valueOf(hasEndChars));
			VarParameter<String> inflectParam = new VarParameter<>(inflect);
			__Global.GetInflectedWord( (short) wordNum, fNumInflectChars, fNumStyles, fTagH, fInflectInfo, fInflectChars, 
			    fStyleInfo, (boolean) (isHebrew || isSyriac || isArabic), (boolean) theVersion.fIsUnicodeText, 
			    (boolean) theVersion.fUseUnicodeCharForWd, (short) theVersion.fLanguage, endCharsParam, 
			    inflectParam);
			inflectHasEndChars = endCharsParam.Value;
			inflect = inflectParam.Value;
			// A custom inflection font is looked up only for Hebrew with style data, and only
			// codes 1 to 8 are kept because those are the codes GetFontFromFontCode can map.
			if (isHebrew && fStyleInfo != null && fNumStyles > 0)
			{
				customInflectFont = (short) UpdateParsePaneOK$GetFontStyleForWord((short) wordNum, (short) theVersion.fLanguage, fInflectInfo);
				if (!(customInflectFont > 0 && customInflectFont <= 8))
					customInflectFont = 0;
			}
			
			if (p030Settings.__Global.gExtraDefault.fShowInstantTransliterate)
			    {
			    sTemp = inflect;
				    // Languages 1 and 4 get no transliteration; every other language gets its
				    // transliteration followed by two blanks.
				    switch((short)theVersion.fLanguage)
				    {
					    case 1 : 
						    // do nothing
						    break;
					    case 4 : 
						    // do nothing
						    break;
					    default:
					    {
						    VarParameter<String> tempParam = new VarParameter<>(sTemp);
						    p205Version.__Global.GkHebWordToEnglish(tempParam, theLanguage, inflectHasEndChars);
						    sTemp = tempParam.Value;
						    sEnglishInflect = zenroVio.__Global.CONCAT(new String[]{sTemp, "  "});
						    break;
					    }
				    }
				// With transliteration off, right-to-left text gets a single blank in the
				// transliteration slot so spacing still comes before the word.
				if (isHebrew || isSyriac || isArabic)
					inflect = zenroVio.__Global.CONCAT(new String[]{" ", inflect});
			}
			else
				if (isHebrew || isSyriac || isArabic)
					sEnglishInflect = " ";
			
			if (!isHebrew && !isSyriac && !isArabic)
				inflect = zenroVio.__Global.CONCAT(new String[]{inflect, " "});
		}
		
		parseIsVariant = false; lex = "";
		sEnglishLex = "";
		// The lemma is fetched whenever a lemma, gloss or transliteration is shown, because the
		// gloss lookup needs it even if the lemma itself is hidden.
		if (p030Settings.__Global.gExtraDefault.fShowInstantLemma || p030Settings.__Global.gExtraDefault.fShowInstantGloss || p030Settings.__Global.gExtraDefault.fShowInstantTransliterate)
		{
																// take care of the lexical word
			if (fLexH.LongIntAtIndex( (int) wordNum) == 32767)
			{
				parseIsVariant = true;
				wordNum++;
			}
			VarParameter<String> lexParam = new VarParameter<>(lex);
			p205Version.__Global.GetParseWord(theVersion, fLexH, (short) 2, (short) 0, wordNum, false, 
																p030Settings.__Global.gExtraDefault.fSuppressInstantRoot, false, lexParam);
			lex = lexParam.Value;
			
			if (!RemObjects.Elements.System.__Global.op_Equality(lex, ""))
			{
				if (parseIsVariant)
				{
					VarParameter<String> lexVariantParam = new VarParameter<>(sLexVariant);
					p205Version.__Global.GetParseWord(theVersion, fLexH, (short) 2, (short) 0, wordNum + 1, false, p030Settings.__Global.gExtraDefault.fSuppressInstantRoot, 
					    false, lexVariantParam);
					sLexVariant = lexVariantParam.Value;
				}
				
				if (p030Settings.__Global.gExtraDefault.fShowInstantTransliterate)
				{
				    switch((short)theVersion.fLanguage)
				    {
					    case 1 : 
						    // do nothing
						    break;
					    case 4 : 
						    // do nothing
						    break;
					    default:
					    {
						// Display language 10 is transliterated with table 2; other languages use
						// their own code.
						if (theLanguage == 10)
							indexPos = 2;
						else
							indexPos = (short) theLanguage;
						sTemp = lex;
						VarParameter<String> tempParam = new VarParameter<>(sTemp);
						p205Version.__Global.GkHebWordToEnglish(tempParam, indexPos, (boolean) true);
						sTemp = tempParam.Value;
						sEnglishLex = zenroVio.__Global.CONCAT(new String[]{sTemp, "  "});
						break;
					    }
				    }
				}
			}
			
			saveSLex = lex;		// so we can use saveSLex for glossing if no parsing will be shown
			if (!okToShow)
				okToShow = !RemObjects.Elements.System.__Global.op_Equality(lex, "");
			
			// Padding example for left-to-right text: with transliteration off the lemma ends with
			// three blanks, one here and two below; with transliteration on and the lemma shown it
			// ends with two.
			if (isHebrew || isSyriac || isArabic)
			{
				lex = zenroVio.__Global.CONCAT(new String[]{" ", lex});
				if (!RemObjects.Elements.System.__Global.op_Equality(sLexVariant, ""))
					sLexVariant = zenroVio.__Global.CONCAT(new String[]{" ", sLexVariant});
			}
			else
			{
				lex = zenroVio.__Global.CONCAT(new String[]{lex, " "});
				if (!RemObjects.Elements.System.__Global.op_Equality(sLexVariant, ""))
					sLexVariant = zenroVio.__Global.CONCAT(new String[]{sLexVariant, " "});
			}
			
			lex = zenroVio.__Global.CONCAT(new String[]{lex, " "});
			if (!RemObjects.Elements.System.__Global.op_Equality(sLexVariant, ""))
				sLexVariant = zenroVio.__Global.CONCAT(new String[]{sLexVariant, " "});
			
			if (p030Settings.__Global.gExtraDefault.fShowInstantTransliterate)
			{
				// The blanking here comes after saveSLex was taken, so the gloss below still has
				// the lemma.
				if (!p030Settings.__Global.gExtraDefault.fShowInstantLemma)	// if root words are not shown, make sure these blanks get removed
				{
					lex = "";
					sLexVariant = "";
				}
			}
			else
			{
				lex = zenroVio.__Global.CONCAT(new String[]{lex, " "});
				if (!RemObjects.Elements.System.__Global.op_Equality(sLexVariant, ""))
					sLexVariant = zenroVio.__Global.CONCAT(new String[]{sLexVariant, " "});
			}
		}
		
		tag = "";
		sTagVariant = "";
		// The tag is built when parsing is shown or when no lemma was found, so a word with only a
		// tag still displays something. Full words use index 1, otherwise index 2.
		if (p030Settings.__Global.gExtraDefault.fShowInstantParse || !okToShow)
		{
			indexPos = 2;
			if (p030Settings.__Global.gExtraDefault.fShowInstantFullWords)
				indexPos = 1;
			
																// take care of the morph tag
			VarParameter<String> tagParam = new VarParameter<>((String) null);
			p205Version.__Global.GetParseWord(theVersion, fTagH, (short) 1, (short) indexPos, wordNum, (boolean) (isHebrew || isSyriac || isArabic), 
			    false, false, tagParam);
			tag = tagParam.Value;
			if (!okToShow)
				okToShow = !RemObjects.Elements.System.__Global.op_Equality(tag, "");
			if (okToShow && parseIsVariant)	// okToShow might be false if only inflected word shown
			{
				VarParameter<String> tagVariantParam = new VarParameter<>(sTagVariant);
				p205Version.__Global.GetParseWord(theVersion, fTagH, (short) 1, (short) indexPos, wordNum + 1, 
				    (boolean) (isHebrew || isSyriac || isArabic), false, false, tagVariantParam);
				sTagVariant = tagVariantParam.Value;
			}
			
			tag = zenroVio.__Global.CONCAT(new String[]{tag, "  "});
			if (!RemObjects.Elements.System.__Global.op_Equality(sTagVariant, ""))
				sTagVariant = zenroVio.__Global.CONCAT(new String[]{sTagVariant, "  "});
		}
		
		gloss = "";
		// The gloss uses the unpadded lemma in saveSLex. When the tag was not built it is fetched
		// with index 2 just for the gloss lookup; corpus 6 or 7 asks GetGlossString for an exact
		// match.
		if (p030Settings.__Global.gExtraDefault.fShowInstantGloss && okToShow)
		{
			TGloss theGloss = theVersion.GetVersionGloss();
			if (theGloss != null)
			{
				sTemp = saveSLex;		// same as lex but not blanked out if no instant lemma
				if (RemObjects.Elements.System.__Global.op_Equality(tag, ""))
				{
					VarParameter<String> tagParam = new VarParameter<>(tag);
					p205Version.__Global.GetParseWord(theVersion, fTagH, (short) 1, (short) 2, wordNum, (boolean) (isHebrew || isSyriac || isArabic), 
					    false, false, tagParam);
					tag = tagParam.Value;
				}
				boolean forceExact = false;
				if (theVersion.fTheCorpus == 6 || theVersion.fTheCorpus == 7)
					forceExact = true;
				VarParameter<String> glossParam = new VarParameter<>(gloss);
				elvoMex.__Global.GetGlossString(theGloss, sTemp, tag, glossParam, (short) theVersion.fLanguage, (boolean) theVersion.fHasNoPointing, false, forceExact);
				gloss = glossParam.Value;
			}
		}
		
		sSyntax = "";
		if (okToShow)
		{
			// Each part is wrapped in a fresh VarParameter, and UpdateParseText's changes to them,
			// such as the syntax string it fills, aren't read back here.
			UpdateParseText( (short) wordNum, (short) theLanguage, (short) customInflectFont, new VarParameter<>(inflect), new VarParameter<>(lex), new VarParameter<>(tag), 
			    new VarParameter<>(gloss), new VarParameter<>(sEnglishInflect), new VarParameter<>(sEnglishLex), 
			    new VarParameter<>(sSyntax), new VarParameter<>(sLexVariant), new VarParameter<>(sTagVariant), theDetailsVerse, theDetailsDict);
			
			// Recursion needs a word inside 1 to fNumInflect - 1, no variant, the same inflection
			// offset as the next word, and a next lemma entry of at most 32500. Example: words 4
			// and 5 both pointing at offset 120 show word 4, a line break, then word 5, and the
			// details type is set again in the nested call.
			if (wordNum > 0 && wordNum < fNumInflect)
			{
				if (!parseIsVariant)
				{
					if (fInflectInfo.IntAtIndex(wordNum) == fInflectInfo.IntAtIndex( wordNum + 1))
					{
						if (fLexH.LongIntAtIndex(wordNum + 1) <= 32500)
						{
							okToShow = true;
							__Global.AddDetailsDefaultLinebreak(theDetailsVerse, (boolean) true);
							UpdateParsePaneOK( (short) (wordNum + 1), theDetailsVerse, theDetailsDict);	// recursive call to add another word below this one
						}
					}
				}
			}
		}
		else
			okToShow = true;
		
		return (okToShow);
	}
	
	/**
	 * Returns the font code of the style run covering the start of word wordNum's inflected form.
	 * The start is inflectInfo[wordNum - 1], one less for languages 3, 8 and 4; word 1 starts at
	 * 0. The first run starting after that point is found and the run before it gives the code; 0
	 * if it is run 1, and the last run's code if none starts later. Example: starts 0, 10, 25 with
	 * codes 2, 5, 2 and start 12 give run 3 and code 5.
	 */
	short UpdateParsePaneOK$GetFontStyleForWord(short wordNum, short theLanguage, TIntArray inflectInfo)
	{
		short	result = 0, startCharPtr = 0, iStyle = 0;
		boolean found = false;
		
		if (wordNum > 1)
		{
			startCharPtr = (short) inflectInfo.IntAtIndex( wordNum - 1);
			switch((short)theLanguage)
			{
				case 3 :
				case 8 :
				case 4 :
					startCharPtr--;			// to account for hebrew style info start chars
					break;
				default:
					break;
			}
			
		}
		else
			startCharPtr = 0;
		
		iStyle = 0; found = false;
		while (!(iStyle >= fNumStyles || found))
		{
			iStyle++;
			found = fStyleInfo.StartCharAtIndex( (int) iStyle) > startCharPtr;
		}
		if (found)
		{
			if (iStyle > 1)
				result = (short) fStyleInfo.FontCodeAtIndex((int) (iStyle - 1));
		}
		else
			result = (short) fStyleInfo.FontCodeAtIndex((int) fNumStyles);
		
		return result;
	}

	/**
	 * Writes the parse of word wordNum into theDetailsVerse: the inflected word with its
	 * transliteration, the lemma with its transliteration, the parse tag, the gloss and the syntax,
	 * then a variant reading on a line of its own. Empty parts are left out; sSyntax is filled here
	 * from the verse's syntax data unless syntax is suppressed.
	 */
	public void UpdateParseText(short wordNum, short theLanguage, short customInflectFont,
			VarParameter<String> inflect, VarParameter<String> lex, VarParameter<String> tag, VarParameter<String> gloss,
			VarParameter<String> sEnglishInflect, VarParameter<String> sEnglishLex, VarParameter<String> sSyntax,
			VarParameter<String> sLexVariant, VarParameter<String> sTagVariant,
			TSingleVerse theDetailsVerse, TDictionary theDetailsDict)
	{
		// err starts false and is shared by every append, so once one append fails every later
		// part is skipped.
		String langFontName = null, inflectFontName = null, systemFontName = null;
		short refFontSize = 0, englishSize = 0, fontSize = 0, syntaxType;
		boolean isRTL;
		VarParameter<Boolean> err = new VarParameter<Boolean>(false);

		if (theDetailsVerse == null)
			return;
		isRTL = p100Text.__Global.LanguageIsRTL(theLanguage);
		VarParameter<String> fontRef = new VarParameter<String>(langFontName);
		UpdateParseText$GetFontFromLanguage(theLanguage, fontRef);
		langFontName = fontRef.Value;
		inflectFontName = langFontName;
		// A custom font changes only the inflected word; the lemma and variant lemma keep the
		// language font.
		if (customInflectFont > 0)
		{
			fontRef = new VarParameter<String>(inflectFontName);
			UpdateParseText$GetFontFromFontCode(customInflectFont, langFontName, fontRef);
			inflectFontName = fontRef.Value;
		}
		fontRef = new VarParameter<String>(systemFontName);
		lanroRo.__Global.GetSystemDefaultFont(fontRef);
		systemFontName = fontRef.Value;
		VarParameter<Short> refSizeRef = new VarParameter<Short>(refFontSize);
		VarParameter<Short> englishSizeRef = new VarParameter<Short>(englishSize);
		VarParameter<Short> fontSizeRef = new VarParameter<Short>(fontSize);
		__Global.GetParseFontSize((short) p030Settings.__Global.gExtraDefault.fInstantFontSize, !isRTL,
				refSizeRef, englishSizeRef, fontSizeRef);
		refFontSize = refSizeRef.Value;
		englishSize = englishSizeRef.Value;
		fontSize = fontSizeRef.Value;
		// Language 1 text is shown at the English size.
		if (theLanguage == 1)
			fontSize = englishSize;

		// The syntax comes from the verse's syntax data, numbered from 1 like the words.
		if (!p030Settings.__Global.gExtraDefault.fSuppressInstantSyntax && fHasSyntaxData
				&& wordNum > 0 && wordNum <= fNumSyntaxWds
				&& RemObjects.Elements.System.__Global.op_Equality(sSyntax.Value, ""))
		{
			// The syntax type comes from fLastVersion and the text direction; a non-empty syntax
			// string gets two trailing blanks like the other parts.
			syntaxType = (short) __Global.GetDefaultSyntaxFromVersion(fLastVersion, "", isRTL == false);
			__Global.GetSyntaxString(wordNum, syntaxType, fSyntaxTagInfo, false, sSyntax);
			if (!RemObjects.Elements.System.__Global.op_Equality(sSyntax.Value, ""))
				sSyntax.Value = zenroVio.__Global.CONCAT(new String[]{sSyntax.Value, "  "});
		}

		// Parts go out in a fixed order: inflection, its transliteration, lemma, its
		// transliteration, tag, gloss, syntax. The inflection and gloss are written with style 1,
		// the rest with style 0, and the transliterations use the reference font size.
		if (!RemObjects.Elements.System.__Global.op_Equality(inflect.Value, "") && !err.Value)
			ixmeMex.__Global.AddNewStringAndStyleToSingleVerse(theDetailsVerse, inflect.Value, inflectFontName, fontSize, (short) 1, isRTL, false, err);
		if (!RemObjects.Elements.System.__Global.op_Equality(sEnglishInflect.Value, "") && !err.Value)
			ixmeMex.__Global.AddNewStringAndStyleToSingleVerse(theDetailsVerse, sEnglishInflect.Value, "Rosetta", refFontSize, (short) 0, false, false, err);
		if (!RemObjects.Elements.System.__Global.op_Equality(lex.Value, "") && !err.Value)
			ixmeMex.__Global.AddNewStringAndStyleToSingleVerse(theDetailsVerse, lex.Value, langFontName, fontSize, (short) 0, isRTL, false, err);
		if (!RemObjects.Elements.System.__Global.op_Equality(sEnglishLex.Value, "") && !err.Value)
			ixmeMex.__Global.AddNewStringAndStyleToSingleVerse(theDetailsVerse, sEnglishLex.Value, "Rosetta", refFontSize, (short) 0, false, false, err);
		if (!RemObjects.Elements.System.__Global.op_Equality(tag.Value, "") && !err.Value)
			ixmeMex.__Global.AddNewStringAndStyleToSingleVerse(theDetailsVerse, tag.Value, systemFontName, englishSize, (short) 0, false, false, err);
		if (!RemObjects.Elements.System.__Global.op_Equality(gloss.Value, "") && !err.Value)
			ixmeMex.__Global.AddNewStringAndStyleToSingleVerse(theDetailsVerse, zenroVio.__Global.CONCAT(new String[]{gloss.Value, "  "}),
					systemFontName, englishSize, (short) 1, false, false, err);
		if (!RemObjects.Elements.System.__Global.op_Equality(sSyntax.Value, "") && !err.Value)
			ixmeMex.__Global.AddNewStringAndStyleToSingleVerse(theDetailsVerse, sSyntax.Value, systemFontName, englishSize, (short) 0, false, false, err);

		// A variant reading goes on its own line below the main parse.
		if ((!RemObjects.Elements.System.__Global.op_Equality(sLexVariant.Value, "")
				|| !RemObjects.Elements.System.__Global.op_Equality(sTagVariant.Value, "")) && !err.Value)
		{
			ixmeMex.__Global.AddNewStringAndStyleToSingleVerse(theDetailsVerse, "\r", systemFontName, englishSize, (short) 0, false, false, err);
			if (!RemObjects.Elements.System.__Global.op_Equality(sLexVariant.Value, "") && !err.Value)
				ixmeMex.__Global.AddNewStringAndStyleToSingleVerse(theDetailsVerse, sLexVariant.Value, langFontName, fontSize, (short) 0, isRTL, false, err);
			if (!RemObjects.Elements.System.__Global.op_Equality(sTagVariant.Value, "") && !err.Value)
				ixmeMex.__Global.AddNewStringAndStyleToSingleVerse(theDetailsVerse, sTagVariant.Value, systemFontName, englishSize, (short) 0, false, false, err);
		}
	}

	/**
	 * Writes the key-number details of word wordNum into theDetailsVerse: one block per key number
	 * the word carries (a word with variants carries several, separated by commas). They are
	 * details of type 2, whose Search and Amplify offer the word, its key number or its lexeme.
	 */
	public void UpdateKeyNumberPane(short wordNum, TSingleVerse theDetailsVerse, TDictionary theDetailsDict)
	{
		// The do loop below runs once per comma-separated key returned by GetKeyNumber, passing
		// DisplayKeyNumberInfo a fresh copy of the word number each time so a change it makes for
		// one key doesn't carry into the next.
		TVersion theVersion;
		String sKeys = null, sKey, sRemainder;
		int testWd = 0, thePos;
		short posInVerse;
		boolean done;
		VarParameter<Boolean> err = new VarParameter<Boolean>(false);
		VarParameter<Boolean> wasVariant = new VarParameter<Boolean>(false);

		if (theDetailsDict != null)
			lanroRo.__Global.SetDictionaryNumber(theDetailsDict, "com.oaktree.iAccord.IDDetailsType", 2);
		theVersion = fLastVersion;
		// Without a last version or a details verse nothing is written, though the details type
		// has already been recorded.
		if (theVersion == null || theDetailsVerse == null)
			return;
		VarParameter<Short> wordRef = new VarParameter<Short>(wordNum);
		VarParameter<Integer> testWdRef = new VarParameter<Integer>(testWd);
		VarParameter<String> keysRef = new VarParameter<String>(sKeys);
		VarParameter<Short> orderRef = new VarParameter<Short>((short) 0);
		__Global.GetKeyNumber(wordRef, fNumWords, theVersion, fTagH, fStrongsH, fInflectInfo, testWdRef, keysRef, wasVariant, false, orderRef);
		sKeys = keysRef.Value;
		sRemainder = sKeys != null ? sKeys : "";
		posInVerse = 0;
		done = false;
		// Example: "G1,G2" gives "G1" at position 0 and "G2" at 1. A null or empty key list still
		// makes one call with an empty key, and the loop ends early once an append fails.
		do
		{
			thePos = zenroVio.__Global.POS(',', sRemainder);
			if (thePos > 0)
			{
				// The key is the text before the comma; DELETE then removes it together with the
				// comma. Example: "G1,G2" has its comma at 3, giving "G1" and the remainder "G2".
				sKey = zenroVio.__Global.COPY(sRemainder, 1, thePos - 1);
				VarParameter<String> remainderRef = new VarParameter<String>(sRemainder);
				zenroVio.__Global.DELETE(remainderRef, 1, thePos);
				sRemainder = remainderRef.Value;
			}
			else
			{
				sKey = sRemainder;
				done = true;
			}
			VarParameter<Short> xWordNum = new VarParameter<Short>(wordRef.Value);
			VarParameter<Short> posRef = new VarParameter<Short>(posInVerse);
			VarParameter<String> keyRef = new VarParameter<String>(sKey);
			UpdateKeyNumberPane$DisplayKeyNumberInfo(xWordNum, posRef, theVersion, keyRef, theDetailsVerse, theDetailsDict, wasVariant, err);
			posInVerse++;
		}
		while (!done && !err.Value);
	}

	// ---- merged from TTagParseManager.4.java ----


    void UpdateKeyNumberPane$UpdateOriginalHandles(TVersion verOriginal,
            @ValueTypeParameter VarParameter<Boolean> err) {
        // Loads verse fLastVsNum of verOriginal into the fOriginal* arrays. For document type 7
        // the pane's version is the source and CorrectVsNum decides ok; for other paned documents
        // the document's version is the source and ok starts false. The source's FixVsNum then
        // maps the number into verOriginal's numbering. Each load runs only while no error has
        // occurred, and err is true when no source version is found.
        boolean ok;
        int jCnt;
        TObject x;
        TProtoVersion verTag;
        short syntaxType;
        int vsNum;

        ok = false;
        vsNum = fLastVsNum;
        verTag = null;
        if( fLastPane.fInDoc.DocumentType() == 7 ) {
            verTag = __Global.GetPaneVersionOK( fLastPane );
            ok = verTag != null;

            //* Correct that vsNum, no matter what
            VarParameter<Integer> varVsNum = new VarParameter<Integer>( vsNum );
            VarParameter<Boolean> varOk = new VarParameter<Boolean>( ok );
            fLastPane.CorrectVsNum( varVsNum, varOk );
            vsNum = varVsNum.Value;
            ok = varOk.Value;
        }
        else if( fLastPane.fInDoc.HasPanes() ) {
            x = fLastPane.fInDoc.GetDocVersion();
            verTag = x instanceof TProtoVersion ? (TProtoVersion) x : (TProtoVersion) null;
        }

        //* Check that the original has a verse match
        if( verTag != null ) {
            VarParameter<Integer> varVsNum = new VarParameter<Integer>( vsNum );
            VarParameter<Boolean> varOk = new VarParameter<Boolean>( ok );
            verTag.fVsMatch.FixVsNum( varVsNum, verOriginal, verOriginal.fVsTable, verOriginal.fVsMatch, varOk );
            vsNum = varVsNum.Value;
            ok = varOk.Value;
        }

        err.Value = !ok;

        // The arrays are created before any load so that they exist even when the loads below are
        // skipped after an error.
        if( fOriginalLexH == null ) {
            fOriginalLexH = new TLongIntArray();
        }
        if( fOriginalTagH == null ) {
            fOriginalTagH = new TLongIntArray();
        }
        if( fOriginalInflectInfo == null ) {
            fOriginalInflectInfo = new TIntArray();
        }
        if( fOriginalInflectChars == null ) {
            fOriginalInflectChars = new TCharArray( 0 );
        }
        if( fOriginalStyleInfo == null ) {
            fOriginalStyleInfo = new THelpStyleArray();
        }
        if( fOriginalSyntaxInfo == null ) {
            fOriginalSyntaxInfo = new AcArrayList<SyntaxWdRec>();
        }

        if( !err.Value ) {
            // The file handle is refreshed before reading, since the version may just have been
            // selected by the caller.
            verOriginal.RefreshFileHandle();

            VarParameter<Integer> varNumWords = new VarParameter<Integer>( 0 );
            VarParameter<Boolean> varErr = new VarParameter<Boolean>( err.Value );
            // Unit 2 fills the lemma handles and unit 1 the tag handles, the same split used for
            // the current verse; only the lemma count is stored, as fNumOriginalWords.
            verOriginal.fTextList.GetTextUnit( vsNum, true, (short) 2, fOriginalLexH, varNumWords, varErr );
            err.Value = varErr.Value;
            fNumOriginalWords = varNumWords.Value;
        }

        if( !err.Value ) {
            VarParameter<Integer> varNumWords = new VarParameter<Integer>( 0 );
            VarParameter<Boolean> varErr = new VarParameter<Boolean>( err.Value );
            verOriginal.fTextList.GetTextUnit( vsNum, true, (short) 1, fOriginalTagH, varNumWords, varErr );
            err.Value = varErr.Value;
        }

        if( !err.Value ) {
            //* Get the inflection info, if any; its index is offset by 32767
            jCnt = vsNum + 32767 - 1;
            VarParameter<TIntArray> varInflectInfo = new VarParameter<TIntArray>( fOriginalInflectInfo );
            VarParameter<Integer> varNumInflect = new VarParameter<Integer>( 0 );
            VarParameter<Boolean> varErr = new VarParameter<Boolean>( err.Value );
            verOriginal.fTheDisplay.GetWdInfo( varInflectInfo, jCnt, varNumInflect, varErr );
            err.Value = varErr.Value;
            fNumOriginalInflect = varNumInflect.Value;
        }

        if( !err.Value ) {
            //* Get the inflectChars, if any
            VarParameter<Integer> varNumInflectChars = new VarParameter<Integer>( 0 );
            VarParameter<Boolean> varErr = new VarParameter<Boolean>( err.Value );
            verOriginal.fTheDisplay.GetSingleVerse( vsNum, fOriginalInflectChars, varNumInflectChars, varErr );
            err.Value = varErr.Value;
            fNumOriginalInflectChars = varNumInflectChars.Value;
        }

        if( !err.Value ) {
            //* Get the style info, if any
            VarParameter<Integer> varNumStyles = new VarParameter<Integer>( 0 );
            VarParameter<Boolean> varErr = new VarParameter<Boolean>( err.Value );
            verOriginal.fTheDisplay.GetStyleInfo( fOriginalStyleInfo, vsNum, varNumStyles, false, varErr );
            err.Value = varErr.Value;
            fNumOriginalStyles = varNumStyles.Value;
        }

        //* Get the syntax info, if any
        if( !err.Value ) {
            // The syntax type is the default for the version, chosen by whether its language
            // differs from 3; one verse is requested.
            syntaxType = (short) p030Settings.__Global.GetDefaultSyntaxForVersion( verOriginal.fLanguage != 3 );

            VarParameter<Integer> varNumVerses = new VarParameter<Integer>( 1 );
            VarParameter<Integer> varNumSyntaxWds = new VarParameter<Integer>( 0 );
            VarParameter<Boolean> varHasSyntax = new VarParameter<Boolean>( false );
            p205Version.__Global.GetSyntaxInfo( verOriginal, syntaxType, vsNum,
                    1, varNumVerses, fOriginalSyntaxInfo, true, varNumSyntaxWds, varHasSyntax );
            fOriginalHasSyntax = varHasSyntax.Value;
            fNumOriginalSyntaxWds = varNumSyntaxWds.Value;
        }
    }

    /**
     * Appends word wd from the original version: a blank line, a "[abbr] " header in a smaller
     * font, the inflected word, its transliteration, the parse tag, its gloss and its syntax. It
     * reads the fOriginal* arrays, so UpdateOriginalHandles must have loaded them for the same
     * verse first.
     */
    void UpdateKeyNumberPane$AddOriginalTagDetails(int wd, short headFontRef, short regFontRef, short regFontSize, TVersion verTag,
                           String inTrans, boolean doingHebrew, TSingleVerse theDetailsVerse, TDictionary theDetailsDict) {
        short fontRef;
        short smallSize;
        short trans;
        boolean endChars;
        String origFont;
        String head;
        String s;
        String tWd;
        String lexWd;
        String tag;
        TGloss gloss;
        String gWd;
        String tLex;
        String syn;

        trans = (short) verTag.fLanguage;

        VarParameter<Short> varFontSize = new VarParameter<Short>( (short) 0 );
        VarParameter<String> varFont = new VarParameter<String>( (String) null );
        VarParameter<Boolean> varRtl = new VarParameter<Boolean>( false );
        sybeVik.__Global.GetLanguageFontAndSize( (short) verTag.fDisplayLanguage, (short) 0, false, varFontSize, varFont, varRtl );
        origFont = varFont.Value;

        VarParameter<Boolean> varEndChars = new VarParameter<Boolean>( false );
        VarParameter<String> varInflect = new VarParameter<String>( (String) null );
        __Global.GetInflectedWord( wd, fNumOriginalInflectChars, fNumOriginalStyles, fOriginalTagH, fOriginalInflectInfo,
                                    fOriginalInflectChars, fOriginalStyleInfo, doingHebrew, verTag.fIsUnicodeText, verTag.fUseUnicodeCharForWd,
                                    trans, varEndChars, varInflect );
        endChars = varEndChars.Value;
        tWd = varInflect.Value;

        //* The header uses a font two steps smaller than the regular one
        VarParameter<Short> varFontRef = new VarParameter<Short>( (short) 0 );
        // The header font is two size steps below regFontRef, never below step 1. Example: step 5
        // gives 3, step 2 gives 0 which is raised to 1.
        caltaNex.__Global.FontSizeToFontRef( regFontRef, varFontRef );
        fontRef = (short) (varFontRef.Value - 2);
        if( fontRef <= 0 ) {
            fontRef = (short) 1;
        }
        VarParameter<Short> varSmallSize = new VarParameter<Short>( (short) 0 );
        caltaNex.__Global.FontRefToFontSize( fontRef, varSmallSize );
        smallSize = varSmallSize.Value;

        // Example: a version abbreviated "ABC" gets the header "[ABC] ".
        head = zenroVio.__Global.CONCAT( new String[]{ "[", verTag.fVersionAbbr, "] " } );

        //* Build the english inflect from the hebrew inflect
        gWd = "";
        // The transliteration is built from the inflected word before the padding blank is added,
        // so the blank doesn't show in it.
        if( !p030Settings.__Global.gExtraDefault.fHideInstantKeyTransliterate ) {
            VarParameter<String> varEnglish = new VarParameter<String>( tWd );
            p205Version.__Global.GkHebWordToEnglish( varEnglish, trans, endChars );
            gWd = zenroVio.__Global.CONCAT( new String[]{ varEnglish.Value, "  " } );
        }

        //* Pad with a space char
        if( doingHebrew ) {
            tWd = zenroVio.__Global.CONCAT( new String[]{ " ", tWd } );
        }
        else {
            tWd = zenroVio.__Global.CONCAT( new String[]{ tWd, " " } );
        }

        VarParameter<String> varTag = new VarParameter<String>( (String) null );
        // The tag uses index 1, the full-word form, unlike the instant parse which uses 2 unless
        // full words are set.
        p205Version.__Global.GetParseWord( verTag, fOriginalTagH, (short) 1, (short) 1, wd, doingHebrew, false,
                                false, varTag );
        tag = varTag.Value;

        lexWd = "";
        gloss = verTag.GetVersionGloss();
        VarParameter<String> varLex = new VarParameter<String>( (String) null );
        p205Version.__Global.GetParseWord( verTag, fOriginalLexH, (short) 2, (short) 0, wd,
                                            doingHebrew, false, false, varLex );
        tLex = varLex.Value;

        if( gloss != null ) {
            VarParameter<String> varGloss = new VarParameter<String>( lexWd );
            // The gloss result is stored in lexWd, and corpus 6 or 7 asks for an exact match, as
            // in UpdateParsePaneOK.
            elvoMex.__Global.GetGlossString( gloss, tLex, tag, varGloss, (short) verTag.fLanguage,
                                      verTag.fHasNoPointing, verTag.fIsUnicodeText, verTag.fTheCorpus == 6 || verTag.fTheCorpus == 7 );
            lexWd = varGloss.Value;
        }

        syn = "";
        // The syntax type is reused from the trans variable; syntax is shown only when the
        // original has syntax data covering word wd.
        if( fOriginalHasSyntax && (wd > 0 && wd <= fNumOriginalSyntaxWds) ) {
            trans = (short) __Global.GetDefaultSyntaxFromVersion( verTag, "", false );
            VarParameter<String> varSyn = new VarParameter<String>( syn );
            __Global.GetSyntaxString( (short) wd, (short) trans, fOriginalSyntaxInfo, false,
                                                   varSyn );
            syn = varSyn.Value;
        }

        VarParameter<Boolean> err = new VarParameter<Boolean>( false );

        s = zenroVio.__Global.CONCAT( new String[]{ " ", "\r", "\r" } );
        // The blank line and the header are written whatever err holds; the later parts each check
        // err first.
        ixmeMex.__Global.AddNewStringAndStyleToSingleVerse( theDetailsVerse, s, inTrans, regFontRef, (short) 0, false, false, err );

        ixmeMex.__Global.AddNewStringAndStyleToSingleVerse( theDetailsVerse, head, inTrans, smallSize, (short) 1, false, false, err );

        if( !err.Value ) {
            ixmeMex.__Global.AddNewStringAndStyleToSingleVerse( theDetailsVerse, tWd, origFont, regFontSize, (short) 0, doingHebrew, false, err );
        }

        if( !RemObjects.Elements.System.__Global.op_Equality( gWd, "" ) && !err.Value ) {
            ixmeMex.__Global.AddNewStringAndStyleToSingleVerse( theDetailsVerse, gWd, "Rosetta", headFontRef, (short) 0, false, false, err );
        }

        if( !err.Value ) {
            ixmeMex.__Global.AddNewStringAndStyleToSingleVerse( theDetailsVerse, tag, inTrans, regFontRef, (short) 0, false, false, err );
        }

        if( !RemObjects.Elements.System.__Global.op_Equality( lexWd, "" ) && !err.Value ) {
            s = zenroVio.__Global.CONCAT( new String[]{ "  ", lexWd } );
            ixmeMex.__Global.AddNewStringAndStyleToSingleVerse( theDetailsVerse, s, inTrans, regFontRef, (short) 1, false, false, err );
        }

        if( !RemObjects.Elements.System.__Global.op_Equality( syn, "" ) && !err.Value ) {
            ixmeMex.__Global.AddNewStringAndStyleToSingleVerse( theDetailsVerse, syn, inTrans, regFontRef, (short) 0, false, false, err );
        }
    }

    /**
     * Finds the original-language version for key theKey, loads its verse and appends the details
     * of the word that carries the key, or "--" on a new line when no word does. It stops without
     * output when there is no source name, the current word's tag entry is 0 or less,
     * FileNameFound doesn't find the source among gVersions, module selection fails or the verse
     * can't be loaded.
     */
    void UpdateKeyNumberPane$AddOriginalTagInfoToKeyInfo(short wd, short headFontRef, short regFontRef, short regFontSize,
            String inTrans, String theKey, boolean doingHebrew, TSingleVerse theDetailsVerse, TDictionary theDetailsDict) {
        String originalVer;
        boolean err;
        short ref;
        String s;
        TObject x;
        TVersion verTag;

        verTag = null;

        // Hebrew keys use the Old Testament source setting and ref 1, others the New Testament
        // setting and ref 2; ref only matters when the setting is empty and GetDefaultSourceText
        // supplies a name.
        if( doingHebrew ) {
            originalVer = zenroVio.__Global.StrXXTypeToString( p030Settings.__Global.gExtraDefault.fOTInterlinearSource, 31 );
            ref = (short) 1;
        }
        else {
            originalVer = zenroVio.__Global.StrXXTypeToString( p030Settings.__Global.gExtraDefault.fNTInterlinearSource, 31 );
            ref = (short) 2;
        }

        if( RemObjects.Elements.System.__Global.op_Equality( originalVer, "" ) ) {
            originalVer = __Global.GetDefaultSourceText( (short) ref );
        }

        err = RemObjects.Elements.System.__Global.op_Equality( originalVer, "" );
        if( !err ) {
            err = fTagH.LongIntAtIndex( wd ) <= 0;
        }

        if( !err ) {
            err = !sybeVik.__Global.FileNameFound( originalVer, (short) p030Settings.__Global.GetNumVersions(), p001Global.__Global.gVersions );
        }

        if( !err ) {
            VarParameter<Boolean> varErr = new VarParameter<Boolean>( err );
            x = caldeLin.__Global.SelectModule( (short) 1, originalVer, true, varErr, true );
            err = varErr.Value;
            verTag = x instanceof TVersion ? (TVersion) x : (TVersion) null;
        }

        if( !err ) {
            VarParameter<Boolean> varErr = new VarParameter<Boolean>( err );
            UpdateKeyNumberPane$UpdateOriginalHandles( verTag, varErr );
            err = varErr.Value;
        }

        if( !err ) {
            //* Find the word in the original text that carries this key
            VarParameter<Short> varWd = new VarParameter<Short>( wd );
            VarParameter<Short> varLexNumWds = new VarParameter<Short>( (short) 0 );
            // GetWordNumFromLex replaces the word number with the matching word in the original
            // verse and reports how many words carry the key; zero means no match.
            __Global.GetWordNumFromLex( theKey, verTag.fLexList, fNumOriginalWords, fOriginalLexH, fTagH, varWd, varLexNumWds );

            if( varLexNumWds.Value > 0 ) {
                UpdateKeyNumberPane$AddOriginalTagDetails( varWd.Value, (short) headFontRef, (short) regFontRef, (short) regFontSize,
                                     verTag, inTrans, doingHebrew, theDetailsVerse, theDetailsDict );
            }
            else {
                s = zenroVio.__Global.CONCAT( new String[]{ "\r", "--" } );
                VarParameter<Boolean> varErr = new VarParameter<Boolean>( err );
                ixmeMex.__Global.AddNewStringAndStyleToSingleVerse( theDetailsVerse, s, inTrans, regFontRef, (short) 0, false, false, varErr );
            }
        }
    }

	// ---- merged from TTagParseManager.5.java ----
 //text for inflection information

	void UpdateKeyNumberPane$DisplayKeyNumberInfo(@ValueTypeParameter VarParameter<Short> xWordNum,@ValueTypeParameter VarParameter<Short> posInVerse,TVersion theVersion,
							 VarParameter<String> xKeyNumber,TSingleVerse theDetailsVerse,TDictionary theDetailsDict,@ValueTypeParameter VarParameter<Boolean> xKeyIndexWasVariant,@ValueTypeParameter
							 VarParameter<Boolean> err) {
		// Appends one key's block: the word or its enhanced-Strongs word group in the version's
		// font, the key number or a special key label, the lexical form and its transliteration,
		// its gloss, then the original-language details. A posInVerse above 0 starts the block on
		// a new line.
		short keysFontRef,keysFontSize,nWords,fontSize,helperFontSize,nMainWords,lexFontSize,tagToUse,englishFontSize,greekFontSize,hebrewFontSize,arabicFontSize,wordNum,ignoreWdInPhraseList,keyTag;
		String detailsText,sLex,defaultFontName,englishLexText,systemFontName,infl,lexFontName,langFontName,wordSpacer;
		TWordList gkLex;
		int wdPos,testWd;
		boolean HebrewLexFont,displayWord,hasEndChars,wasFound,holdDontConvert;
		char lastChar;
		short[] theWdGroup = new short[32],mainWords = new short[32];
		TGloss glossFile;
		String gloss;
		
		keysFontRef = 0;
		keysFontSize = 0;
		nWords = 0;
		fontSize = 0;
		helperFontSize = 0;
		nMainWords = 0;
		lexFontSize = 0;
		tagToUse = 0;
		englishFontSize = 0;
		greekFontSize = 0;
		hebrewFontSize = 0;
		arabicFontSize = 0;
		wordNum = 0;
		ignoreWdInPhraseList = 0;
		keyTag = 0;
		wdPos = 0;
		testWd = 0;
		defaultFontName = null;
		infl = null;
		gloss = null;
		detailsText = null;
		hasEndChars = false;
		// A word group is built only for enhanced-Strongs versions and a word with a positive
		// lemma entry; otherwise nWords stays 0 and the single word is used below.
		if (theVersion.fUseEnhancedStrongs&&fLexH.LongIntAtIndex(xWordNum.Value.shortValue())>0) {
			VarParameter<Short> nWordsParam = new VarParameter<>(nWords);
			VarParameter<Short> nMainWordsParam = new VarParameter<>(nMainWords);
			VarParameter<short[]> wdGroupParam = new VarParameter<>(theWdGroup);
			VarParameter<short[]> mainWordsParam = new VarParameter<>(mainWords);
			__Global.GetWordGroup((short)xWordNum.Value,(short)fNumWords,fStrongsH,fTagH,fInflectInfo,theVersion.fLexList,nWordsParam,nMainWordsParam,wdGroupParam,mainWordsParam);
			nWords = nWordsParam.Value;
			nMainWords = nMainWordsParam.Value;
			theWdGroup = wdGroupParam.Value;
			mainWords = mainWordsParam.Value;
		}
	
		// When no key was passed and the group's first main word is another word, the display
		// moves to that word and fetches its key instead.
		if ((nMainWords>0)&&(mainWords[(1-1)]!=(xWordNum.Value))&&RemObjects.Elements.System.__Global.op_Equality(xKeyNumber.Value,""))
		{
			xWordNum.Value = mainWords[(1-1)];
			VarParameter<Integer> testWdParam = new VarParameter<>(testWd);
			VarParameter<Short> ignoreWdParam = new VarParameter<>(ignoreWdInPhraseList);
			__Global.GetKeyNumber(xWordNum,fNumWords,theVersion,fTagH,fStrongsH,fInflectInfo,testWdParam,xKeyNumber,xKeyIndexWasVariant,false,ignoreWdParam);
		}
		if (nWords==0) {
			nWords = 1;
			theWdGroup[(1-1)] = (short)xWordNum.Value;
		}
		sLex = "";
		englishLexText = "";
		// The key's first letter 'H' selects the Hebrew lexical font and size; any other key uses
		// the Greek ones.
		HebrewLexFont = RemObjects.Elements.System.__Global.op_Equality(((String.valueOf(lanroRo.__Global.StrChar(xKeyNumber.Value,1)))),'H');
		if (HebrewLexFont) {
			lexFontName = "Yehudit";
		} else {
			lexFontName = "Helena";
		}
		VarParameter<String> fontNameParam = new VarParameter<>(defaultFontName);
		lanroRo.__Global.GetSystemDefaultFont(fontNameParam);
		systemFontName = fontNameParam.Value;
		fontSize = (short)p030Settings.__Global.gExtraDefault.fInstantFontSize;
		VarParameter<Short> englishSizeParam = new VarParameter<>(englishFontSize);
		VarParameter<Short> greekSizeParam = new VarParameter<>(greekFontSize);
		VarParameter<Short> hebrewSizeParam = new VarParameter<>(hebrewFontSize);
		VarParameter<Short> arabicSizeParam = new VarParameter<>(arabicFontSize);
		// The four sizes derive from the instant font size; the key text uses the Greek size.
		caltaNex.__Global.TextSizeToFontSizes((short)fontSize,englishSizeParam,greekSizeParam,hebrewSizeParam,arabicSizeParam);
		englishFontSize = englishSizeParam.Value;
		greekFontSize = greekSizeParam.Value;
		hebrewFontSize = hebrewSizeParam.Value;
		arabicFontSize = arabicSizeParam.Value;
		keysFontSize = (short)greekFontSize;
		if (HebrewLexFont) {
			lexFontSize = (short)hebrewFontSize;
		} else {
			lexFontSize = (short)greekFontSize;
		}
		// Languages 2, 3 and 7 have their own font and size; every other language uses the system
		// font at the English size.
		switch (theVersion.fLanguage) {
			case 2: 
				langFontName = "Helena";
				fontSize = (short)greekFontSize;
				break;
				
			case 3: 
				langFontName = "Yehudit";
				fontSize = (short)hebrewFontSize;
				break;
				
			case 7: 
				langFontName = "Salaam";
				fontSize = (short)arabicFontSize;
				break;
				
			default: 
				langFontName = systemFontName;
				fontSize = (short)englishFontSize;
		}
		if (posInVerse.Value>0) {
			ixmeMex.__Global.AddNewStringAndStyleToSingleVerse(theDetailsVerse,(" " + "\r"),systemFontName,(short)englishFontSize,(short)0,false,false,err);
		} 
		VarParameter<Short> keyTagParam = new VarParameter<>(keyTag);
		__Global.GetSpecialKeyTagIndex(xKeyNumber.Value,keyTagParam);
		keyTag = keyTagParam.Value;
		// A special key tag shows the words only in the first block, so a word with several
		// special keys isn't repeated.
		displayWord = (keyTag<=0);
		if (!displayWord) {
			displayWord = (posInVerse.Value==0);
		}
		if (displayWord&&!err.Value) {
			// Each word in the group is written in turn; the last is followed by two blanks and
			// the others by one, placed in front of the word for a right-to-left font. Main words,
			// or a lone word, use style 1.
			for (wordNum = 1; wordNum<=nWords; wordNum++) {
				VarParameter<Boolean> endCharsParam = new VarParameter<>(hasEndChars);
				VarParameter<String> inflParam = new VarParameter<>(infl);
				__Global.GetInflectedWord((short)theWdGroup[wordNum-1],(int)fNumInflectChars,(int)fNumStyles,fTagH,fInflectInfo,fInflectChars,fStyleInfo,false,theVersion.fIsUnicodeText,theVersion.fUseUnicodeCharForWd,(short)1,endCharsParam,inflParam);
				hasEndChars = endCharsParam.Value;
				infl = inflParam.Value;
				if (wordNum==nWords) {
					wordSpacer = "  ";
				} else {
					wordSpacer = " ";
				}
				VarParameter<short[]> mainWordsParam = new VarParameter<>(mainWords);
				tagToUse = (short)(__Global.WordNumInWdGroup((short)theWdGroup[wordNum-1],(short)nMainWords,mainWordsParam)||(nWords==1)? 1 : 0);
				mainWords = mainWordsParam.Value;
				if (!RemObjects.Elements.System.__Global.op_Equality(infl,'\u00ca')) {
					if (sybeVik.__Global.IsRTLFont(langFontName)) {
						infl = (wordSpacer + infl);
					} else {
						infl = (infl + wordSpacer);
					}
					ixmeMex.__Global.AddNewStringAndStyleToSingleVerseIsUnicode(theDetailsVerse,infl,langFontName,(short)fontSize,(short)tagToUse,p100Text.__Global.LanguageIsRTL((short)theVersion.fLanguage),false,theVersion.fIsUnicodeText,err);
				}
			}
		}
		if (!err.Value) {
			if (keyTag>0) {
				// Special key tags load a localized label from resource 1950, with tag 1 read from
				// entry 5.
				if (keyTag==1) {
					keyTag = 5;
				}
				VarParameter<String> detailsParam = new VarParameter<>(detailsText);
				lanroRo.__Global.GetLocalizedPascalStringFromResource(1,1950,(short)keyTag,detailsParam);
				detailsText = detailsParam.Value;
				ixmeMex.__Global.AddNewStringAndStyleToSingleVerse(theDetailsVerse,detailsText,systemFontName,(short)englishFontSize,(short)0,false,false,err);
			} else {
				// G/K-number texts prefix the key with "GK " in a font two size steps below the
				// English size, at least step 1.
				if (__Global.IsGKNumberText(theVersion.fVersionAbbr)) {
					VarParameter<Short> fontRefParam = new VarParameter<>(keysFontRef);
					caltaNex.__Global.FontSizeToFontRef((short)englishFontSize,fontRefParam);
					keysFontRef = fontRefParam.Value;
					keysFontRef = (short)(keysFontRef-2);
					if (keysFontRef<=0) {
						keysFontRef = 1;
					}
					VarParameter<Short> helperSizeParam = new VarParameter<>(helperFontSize);
					caltaNex.__Global.FontRefToFontSize((short)keysFontRef,helperSizeParam);
					helperFontSize = helperSizeParam.Value;
					detailsText = zenroVio.__Global.CONCAT("GK ",new byte[0]);
					ixmeMex.__Global.AddNewStringAndStyleToSingleVerse(theDetailsVerse,detailsText,systemFontName,(short)helperFontSize,(short)1,false,false,err);
				}
				detailsText = (xKeyNumber.Value + "  ");
				ixmeMex.__Global.AddNewStringAndStyleToSingleVerse(theDetailsVerse,detailsText,systemFontName,(short)englishFontSize,(short)1,false,false,err);
			}
		}
		// The key is looked up in fKeyList[0]. For a Hebrew key the position there minus the word
		// count of fKeyList[1] gives the position in fKeyList[2]; other keys read fKeyList[1] at
		// the same position. Example: found at 5600 with 5500 words in fKeyList[1] reads entry
		// 100.
		gkLex = theVersion.fKeyList[0];
		VarParameter<Integer> wdPosParam = new VarParameter<>(wdPos);
		wasFound = gkLex.WordFound(xKeyNumber,wdPosParam);
		wdPos = wdPosParam.Value;
		if (wasFound) {
			if (HebrewLexFont) {
				wdPos = (int)(wdPos-theVersion.fKeyList[(2-1)].getfNWords());
				// read the lexical form without MacRoman conversion, then restore the flag
				holdDontConvert = theVersion.fKeyList[(3-1)].fDontConvertFromMacRoman;
				theVersion.fKeyList[(3-1)].fDontConvertFromMacRoman = true;
				VarParameter<String> lexParam = new VarParameter<>(sLex);
				theVersion.fKeyList[(3-1)].GetWord(wdPos,false,true,lexParam);
				sLex = lexParam.Value;
				theVersion.fKeyList[(3-1)].fDontConvertFromMacRoman = holdDontConvert;
				// A trailing digit is removed from the lexical form. Example: "word2" becomes
				// "word".
				lastChar = sLex.charAt(sLex.length()-1);
				if ((lastChar>='0')&&(lastChar<='9')) {
					VarParameter<String> deleteParam = new VarParameter<>(sLex);
					zenroVio.__Global.DELETE(deleteParam,sLex.length(),1);
					sLex = deleteParam.Value;
				}
				if (!p030Settings.__Global.gExtraDefault.fHideInstantKeyTransliterate) {
					englishLexText = sLex;
					VarParameter<String> englishParam = new VarParameter<>(englishLexText);
					p205Version.__Global.GkHebWordToEnglish(englishParam,(short)3,hasEndChars);
					englishLexText = englishParam.Value;
				}
				// The Hebrew form gets a leading blank for right-to-left display, after its
				// transliteration has been made.
				sLex = (" " + sLex);
			} else {
				// read the lexical form without MacRoman conversion, then restore the flag
				holdDontConvert = theVersion.fKeyList[(2-1)].fDontConvertFromMacRoman;
				theVersion.fKeyList[(2-1)].fDontConvertFromMacRoman = true;
				VarParameter<String> lexParam = new VarParameter<>(sLex);
				theVersion.fKeyList[(2-1)].GetWord(wdPos,false,true,lexParam);
				sLex = lexParam.Value;
				theVersion.fKeyList[(2-1)].fDontConvertFromMacRoman = holdDontConvert;
				lastChar = sLex.charAt(sLex.length()-1);
				if ((lastChar>='0')&&(lastChar<='9')) {
					VarParameter<String> deleteParam = new VarParameter<>(sLex);
					zenroVio.__Global.DELETE(deleteParam,sLex.length(),1);
					sLex = deleteParam.Value;
				}
				if (!p030Settings.__Global.gExtraDefault.fHideInstantKeyTransliterate) {
					VarParameter<String> englishParam = new VarParameter<>(sLex);
					p205Version.__Global.GkHebWordToEnglish(englishParam,(short)2,hasEndChars);
					englishLexText = englishParam.Value;
				}
			}
			detailsText = (sLex+"  ");
			ixmeMex.__Global.AddNewStringAndStyleToSingleVerse(theDetailsVerse,detailsText,lexFontName,(short)lexFontSize,(short)0,HebrewLexFont,false,err);
			if (!p030Settings.__Global.gExtraDefault.fHideInstantKeyTransliterate) {
				ixmeMex.__Global.AddNewStringAndStyleToSingleVerse(theDetailsVerse,englishLexText,"Rosetta",(short)keysFontSize,(short)0,false,false,err);
			}
			if (!err.Value) {
				glossFile = theVersion.GetVersionGloss();
				if (glossFile!=null) {
					// Only the part before the first comma is glossed. Example: "alpha, beta" is
					// glossed as "alpha".
					wdPos = (short)zenroVio.__Global.POS(',',sLex);
					if (wdPos>0) {
						sLex = zenroVio.__Global.COPY(sLex,1,(wdPos-1));
					}
					VarParameter<String> glossParam = new VarParameter<>(gloss);
					elvoMex.__Global.GetGlossString(glossFile,sLex,"",glossParam,(short)theVersion.fLanguage,theVersion.fHasNoPointing,false,false);
					gloss = glossParam.Value;
					if (gloss.length()>0) {
						detailsText = ("  " + gloss);
						ixmeMex.__Global.AddNewStringAndStyleToSingleVerse(theDetailsVerse,detailsText,systemFontName,(short)englishFontSize,(short)1,false,false,err);
					}
				}
			}
			// The original-language details use the group's first main word when there is one, and
			// the lexical form with its blanks stripped as the key.
			wordNum = (short)xWordNum.Value;
			if (nMainWords>0) {
				wordNum = (short)mainWords[(1-1)];
			}
			VarParameter<String> stripParam = new VarParameter<>(sLex);
			caltaNex.__Global.StripBlanks(stripParam);
			sLex = stripParam.Value;
			UpdateKeyNumberPane$AddOriginalTagInfoToKeyInfo((short)wordNum,(short)keysFontSize,(short)englishFontSize,(short)lexFontSize,systemFontName,sLex,HebrewLexFont,theDetailsVerse,theDetailsDict);
		}
	}


	// ---- merged from TTagParseManager.6.java ----

	
	/**
	 * State used to cross-hilite translation text and original text words of the same verse,
	 * with the verse number adjusted to the original's versification.
	 */// num words in fTestWords// num words in fOriginalLexH// num words in fOriginalInflectInfo// num chars in fOriginalInflectChars// num styles in fOriginalStyleInfo// num word elements in fOriginalSyntaxInfo
	
	// Loads the key version's text units, word info, inflection chars and styles for the last verse,
	// after mapping the verse number into the key version's versification.
	void UpdateParseText$UpdateKeyHandles(TVersion keyVersion, @ValueTypeParameter VarParameter<Boolean> hasError) {
		// Loads the same arrays as UpdateOriginalHandles, also creating fOriginalStrongsH, but the
		// verse is mapped with FixVsNum into keyVersion's numbering and no syntax is loaded: on
		// success the syntax flag and count are cleared. hasError is true when no source version
		// maps the verse.
		TProtoVersion verseSourceVersion;
		boolean isInText;
		int corrVsNum;
		short gtUnit;
		int numElements;
		VarParameter<Integer> numRef;
		VarParameter<Boolean> errorRef;
		isInText = false;
		corrVsNum = fLastVsNum;
		verseSourceVersion = null;
		// For document type 7 the pane's version is the source and CorrectVsNum decides isInText;
		// for other paned documents the document's version is the source and isInText starts
		// false, left to FixVsNum.
		if (fLastPane.fInDoc.DocumentType() == 7) {
			verseSourceVersion = __Global.GetPaneVersionOK(fLastPane);
			isInText = verseSourceVersion != null;
			VarParameter<Integer> vsNumRef = new VarParameter<Integer>(corrVsNum);
			VarParameter<Boolean> inTextRef = new VarParameter<Boolean>(isInText);
			fLastPane.CorrectVsNum(vsNumRef, inTextRef);
			corrVsNum = vsNumRef.Value;
			isInText = inTextRef.Value;
		} else if (fLastPane.fInDoc.HasPanes()) {
			Object tempRefVar1 = fLastPane.fInDoc.GetDocVersion();
			verseSourceVersion = !(tempRefVar1 instanceof TProtoVersion) ? null : (TProtoVersion) tempRefVar1;
		}
		if (verseSourceVersion != null) {
			VarParameter<Integer> vsNumRef = new VarParameter<Integer>(corrVsNum);
			VarParameter<Boolean> inTextRef = new VarParameter<Boolean>(isInText);
			verseSourceVersion.fVsMatch.FixVsNum(vsNumRef, keyVersion, keyVersion.fVsTable, keyVersion.fVsMatch, inTextRef);
			corrVsNum = vsNumRef.Value;
			isInText = inTextRef.Value;
		}
		hasError.Value = !isInText;
		// The arrays are created even when hasError is already set, so later readers don't meet
		// null arrays.
		if (fOriginalLexH == null) {
			fOriginalLexH = new TLongIntArray();
		}
		if (fOriginalTagH == null) {
			fOriginalTagH = new TLongIntArray();
		}
		if (fOriginalInflectInfo == null) {
			fOriginalInflectInfo = new TIntArray();
		}
		if (fOriginalStrongsH == null) {
			fOriginalStrongsH = new TIntArray();
		}
		if (fOriginalInflectChars == null) {
			fOriginalInflectChars = new TCharArray(0);
		}
		if (fOriginalStyleInfo == null) {
			fOriginalStyleInfo = new THelpStyleArray();
		}
		if (fOriginalSyntaxInfo == null) {
			fOriginalSyntaxInfo = new AcArrayList<SyntaxWdRec>();
		}
		if (!hasError.Value) {
			gtUnit = 2;
			numElements = 0;
			numRef = new VarParameter<Integer>(numElements);
			errorRef = new VarParameter<Boolean>(hasError.Value);
			// Unit 2 fills the lemma handles and sets fNumOriginalWords; unit 1 then fills the tag
			// handles without storing a separate count.
			keyVersion.fTextList.GetTextUnit(corrVsNum, true, gtUnit, fOriginalLexH, numRef, errorRef);
			numElements = numRef.Value;
			hasError.Value = errorRef.Value;
			fNumOriginalWords = numElements;
		}
		if (!hasError.Value) {
			gtUnit = 1;
			numElements = 0;
			numRef = new VarParameter<Integer>(numElements);
			errorRef = new VarParameter<Boolean>(hasError.Value);
			keyVersion.fTextList.GetTextUnit(corrVsNum, true, gtUnit, fOriginalTagH, numRef, errorRef);
			hasError.Value = errorRef.Value;
		}
		if (!hasError.Value) {
			numElements = 0;
			numRef = new VarParameter<Integer>(numElements);
			errorRef = new VarParameter<Boolean>(hasError.Value);
			// word info is looked up with the verse number offset by 32767 - 1
			keyVersion.fTheDisplay.GetWdInfo(new VarParameter<TIntArray>(fOriginalInflectInfo), corrVsNum + 32767 - 1,
					numRef, errorRef);
			numElements = numRef.Value;
			hasError.Value = errorRef.Value;
			fNumOriginalInflect = numElements;
		}
		if (!hasError.Value) {
			numElements = 0;
			numRef = new VarParameter<Integer>(numElements);
			errorRef = new VarParameter<Boolean>(hasError.Value);
			keyVersion.fTheDisplay.GetSingleVerse(corrVsNum, fOriginalInflectChars, numRef, errorRef);
			numElements = numRef.Value;
			hasError.Value = errorRef.Value;
			fNumOriginalInflectChars = numElements;
		}
		if (!hasError.Value) {
			numElements = 0;
			numRef = new VarParameter<Integer>(numElements);
			errorRef = new VarParameter<Boolean>(hasError.Value);
			keyVersion.fTheDisplay.GetStyleInfo(fOriginalStyleInfo, corrVsNum, numRef, false, errorRef);
			numElements = numRef.Value;
			hasError.Value = errorRef.Value;
			fNumOriginalStyles = numElements;
		}
		if (!hasError.Value) {// syntax info is not loaded here
			fOriginalHasSyntax = false;
			fNumOriginalSyntaxWds = 0;
		}
	}
	
	// Maps a language code to a font name, falling back to the system default font.
	static void UpdateParseText$GetFontFromLanguage(short iLanguage, VarParameter<String> sFont) {
		// The codes follow UpdateParsePaneOK's groups: 3 and 8 are the Hebrew languages but get
		// different fonts, 6 and 7 have fonts of their own, and display language 10 shares the
		// font of language 2.
		switch (iLanguage) {
			case 2:
			case 10:
				sFont.Value = "Helena";
				break;
			case 3:
				sFont.Value = "Yehudit";
				break;
			case 4:
				sFont.Value = "Rosetta";
				break;
			case 6:
				sFont.Value = "Peshitta";
				break;
			case 7:
				sFont.Value = "Salaam";
				break;
			case 8:
				sFont.Value = "Lakhish";
				break;
			default:
				VarParameter<String> defaultFontRef = new VarParameter<String>(sFont.Value);
				lanroRo.__Global.GetSystemDefaultFont(defaultFontRef);
				sFont.Value = defaultFontRef.Value;
				break;
		}
	}
	
	// Maps a font code to a font name, falling back to the passed-in default font.
	static void UpdateParseText$GetFontFromFontCode(short fontCode, String defaultFont, VarParameter<String> sFont) {
		// Codes 1 to 8 are the values UpdateParsePaneOK keeps from GetFontStyleForWord; any other
		// code falls back to defaultFont, the language font.
		switch (fontCode) {
			case 1:
				sFont.Value = "Helena";
				break;
			case 2:
				sFont.Value = "Yehudit";
				break;
			case 3:
				sFont.Value = "Rosetta";
				break;
			case 4:
				sFont.Value = "MSS";
				break;
			case 5:
				sFont.Value = "Sylvanus";
				break;
			case 6:
				sFont.Value = "Peshitta";
				break;
			case 7:
				sFont.Value = "Salaam";
				break;
			case 8:
				sFont.Value = "Lakhish";
				break;
			default:
				sFont.Value = defaultFont;
				break;
		}
	}
	
	// Clears the cross hilite lists of every pane in every document, invalidating views that had hilites.
	public void EraseAllRectangles() {
		TAccordModel curModel;
		TProtoPaneDoc theProtoPaneDoc;
		TProtoPane aPane;
		int iIndex;
		int numPanes;
		VarParameter<TDocumentList> docListRef;
		TDocument theDocument;
		TDocumentList theDocs;
		int curDoc;
		int numDocs;
		theDocs = null;
		docListRef = new VarParameter<TDocumentList>(theDocs);
		// GetAllDocuments hands back a list that this method frees once every pane has been
		// visited.
		torreVo.__Global.GetAllDocuments(docListRef);
		theDocs = docListRef.Value;
		numDocs = theDocs.NumDocs();
		for (curDoc = 1; curDoc <= numDocs; curDoc++) {
			theDocument = theDocs.GetDocument(curDoc);
			
			if (theDocument.HasPanes()) {
				// A document with panes is treated as a TProtoPaneDoc; its sub-models that aren't
				// panes are skipped.
				theProtoPaneDoc = !(theDocument instanceof TProtoPaneDoc) ? null : (TProtoPaneDoc) theDocument;
				numPanes = theProtoPaneDoc.fSubModels.GetNumModels();
				for (iIndex = 1; iIndex <= numPanes; iIndex++) {
					curModel = theProtoPaneDoc.fSubModels.GetAccordModel(iIndex);
					aPane = !(curModel instanceof TProtoPane) ? null : (TProtoPane) curModel;
					
					if (aPane != null) {
						// The view is invalidated only when hilites exist, and before the lists
						// are cleared, because the counts are zero once they are emptied. Text
						// panes use the view-control call with 520, other panes ViewNeedsDisplay.
						if (aPane.fText != null) {
							if (((aPane.fText.fTheCrossHilitePrimaryList.NumLongInts() > 0) || (aPane.fText.fTheCrossHiliteRectList.NumRects() > 0))) {
								torreVo.__Global.ViewControlNeedsDisplay(aPane.GetAccordView(), 520);
							}
							aPane.fText.fTheCrossHiliteRectList.Clear();
							aPane.fText.fTheCrossHilitePrimaryList.Clear();
						} else if (((aPane.fTheCrossHilitePrimaryList.NumLongInts() > 0) || (aPane.fTheCrossHiliteRectList.NumRects() > 0))) {
							aPane.GetAccordView().ViewNeedsDisplay();
						}
						// The pane's own lists and last hilited word are reset for every pane,
						// with or without text, so the next cross hilite starts clean.
						aPane.fTheCrossHiliteRectList.Clear();
						aPane.fTheCrossHilitePrimaryList.Clear();
						aPane.fLastCrossHiliteWdNum = 0;
					}
				}
			}
		}
		theDocs.Free();
	}
	
	// Hides the add-user-note icon in every pane of every document.
	public void EraseAllAddUserNotesIcons() {
		TAccordModel curModel;
		TProtoPaneDoc theProtoPaneDoc;
		TProtoPane aPane;
		int iIndex;
		int numPanes;
		VarParameter<TDocumentList> docListRef;
		TDocument theDocument;
		TDocumentList theDocs;
		int curDoc;
		int numDocs;
		theDocs = null;
		docListRef = new VarParameter<TDocumentList>(theDocs);
		torreVo.__Global.GetAllDocuments(docListRef);
		theDocs = docListRef.Value;
		numDocs = theDocs.NumDocs();
		for (curDoc = 1; curDoc <= numDocs; curDoc++) {
			theDocument = theDocs.GetDocument(curDoc);
			if (theDocument.HasPanes()) {
				theProtoPaneDoc = !(theDocument instanceof TProtoPaneDoc) ? null : (TProtoPaneDoc) theDocument;
				numPanes = theProtoPaneDoc.fSubModels.GetNumModels();
				for (iIndex = 1; iIndex <= numPanes; iIndex++) {
					
					curModel = theProtoPaneDoc.fSubModels.GetAccordModel(iIndex);
					aPane = !(curModel instanceof TProtoPane) ? null : (TProtoPane) curModel;
					
					if (aPane != null) {
						// Marks are invalidated only for a pane whose icon was showing, so
						// documents without icons aren't redrawn.
						if (aPane.fAddNoteIconIndex > 0) {
							theProtoPaneDoc.InvalAllMarks();// an icon was shown, inval all marks
						}
						aPane.fAddNoteIconIndex = 0;
						aPane.fAddNoteAlpha = 0.0f;
					}
				}
			}
		}
		theDocs.Free();
	}
	
	// Loads the test words of a verse and, for enhanced Strongs key text, its word info and Strongs.
	boolean DoCrossWordHiliting$LoadVerseInfoOK(int corrVsNum, TVersion toVersion, boolean toKeyText) {
		short gtUnit;
		boolean hasError;
		int numElements;
		VarParameter<Integer> numRef;
		VarParameter<Boolean> errorRef;
		// Key text loads unit 1 and other text unit 2, the same tag and lemma units used for the
		// current verse.
		if (toKeyText) {
			gtUnit = 1;
		} else {
			gtUnit = 2;
		}
		hasError = false;
		numElements = 0;
		numRef = new VarParameter<Integer>(numElements);
		errorRef = new VarParameter<Boolean>(hasError);
		toVersion.fTextList.GetTextUnit(corrVsNum, true, gtUnit, fTestWords, numRef, errorRef);
		numElements = numRef.Value;
		hasError = errorRef.Value;
		fNumTestWords = numElements;
		// Enhanced-Strongs key text also needs word info, read at verse + 32767 - 1, and unit 2
		// into fTestStrongs so FindWordMatchOK can group words; each load is skipped after an
		// earlier error.
		if (toVersion.fUseEnhancedStrongs && toKeyText) {
			numElements = 0;
			if (!hasError) {
				numRef = new VarParameter<Integer>(numElements);
				errorRef = new VarParameter<Boolean>(hasError);
				toVersion.fTheDisplay.GetWdInfo(new VarParameter<TIntArray>(fTestInflectInfo), corrVsNum + 32767 - 1,
						numRef, errorRef);
				hasError = errorRef.Value;
			}
			numElements = 0;
			if (!hasError) {
				numRef = new VarParameter<Integer>(numElements);
				errorRef = new VarParameter<Boolean>(hasError);
				toVersion.fTextList.GetTextUnit(corrVsNum, true, (short) 2, fTestStrongs, numRef, errorRef);
				hasError = errorRef.Value;
			}
		}
		return !hasError;
	}
	
	/**
	 * Takes the render of fLastDocument's view and saves its state; both holders get the same
	 * render. Calls must be paired with DisposeOverlay, which restores that state.
	 */
	void DoCrossWordHiliting$InitOverlay(VarParameter<TRender> lastRender, VarParameter<TRender> inRender) {
		lastRender.Value = fLastDocument.GetRenderFromView();
		lastRender.Value.SaveRenderState();
		inRender.Value = lastRender.Value;
	}
	
	/**
	 * Restores the render state saved by InitOverlay so the view's drawing settings are put back
	 * after hilites are added.
	 */
	static void DoCrossWordHiliting$DisposeOverlay(VarParameter<TRender> lastRender, VarParameter<TRender> inRender) {
		lastRender.Value.RestoreRenderState();
	}
	
	static void DoCrossWordHiliting$AddHiliteRect(Rect theRect, Rect viewRect, TProtoPane inPane, boolean isFrame,
			TRender lastRender, TRender inRender) {
	}

	// ---- merged from TTagParseManager.7.java ----


   
   void DoCrossWordHiliting$MarkTheWord(
      TProtoPane toPane, 
      int corrVsNum, 
      VarParameter <int[]> theWords, 
      VarParameter <int[]> mainWords, 
      int numWords, 
      int numMainWords)
   {
      // Draws hilites in toPane for numWords word numbers given relative to verse corrVsNum. A
      // negative number points into earlier verses and one past the verse's word count into the
      // next verse. Words in mainWords get plain rectangles and the others frames; a word with an
      // interlinear column also gets a frame around its extra rows. The view is invalidated at the
      // end.
      int textIndex = 0;
      int wdNumOffset = 0;
      int vsNumIndex = 0;
      int startChar = 0;
      int stopChar = 0;
      int verseWordCount = 0;
      int saveWordNum = 0;
      TText localText = null;
      TRender lastRender = null;
      TRender inRender = null;
      InterlinearColumn checkColumn = null;
      IndexRecord indexInfo = null;
      boolean hasError = false;
      boolean doFrame = false;
      int index;
      TIntArray wdInfo;
      TVersion toVersion;
      Rect viewRect, theRect;
      theRect = new Rect();
      viewRect = new Rect();

      TProtoVersion fTheVersion = toPane.fTheVersion;
      if (!(fTheVersion instanceof TVersion))
         fTheVersion = null;
      toVersion = (TVersion) fTheVersion;
      VarParameter vpViewRect = new VarParameter(viewRect); 
      toPane.GetPaneViewRect(vpViewRect);
      viewRect = (Rect) vpViewRect.Value;
      hasError = false;
      // The word-info index of a verse is its number + 32767 - 1, the same offset used by the
      // loaders above.
      vsNumIndex = corrVsNum + 32767 - 1;
      textIndex = this.fLastIndex;
      startChar = 0;
      stopChar = 0;
      saveWordNum = 0;
      wdInfo = fDisplayWdInfo;
      wdNumOffset = 0;
      // Step back through earlier verses while the first word lies before the current verse
      while (((wdNumOffset + theWords.Value[0]) < 0) && !hasError &&
            (textIndex > 1))
      {
         vsNumIndex--;
         TDisplayList fTheDisplay = toVersion.fTheDisplay;
         VarParameter vpWdInfo = new VarParameter(wdInfo); 
         VarParameter vsWordCnt = new VarParameter(verseWordCount);
         VarParameter vpHasError = new VarParameter(hasError); 
         fTheDisplay.GetWdInfo(vpWdInfo, vsNumIndex, vsWordCnt, vpHasError);
         wdInfo = (TIntArray) vpWdInfo.Value;
         verseWordCount = (int) vsWordCnt.Value;
         hasError = (boolean) vpHasError.Value;
         wdNumOffset += verseWordCount;
         if (!hasError)
         {
            textIndex--;
            TUserTextGrp fText = toPane.fText;
            VarParameter vpLocalText = new VarParameter(localText); 
            VarParameter vpIndexInfo = new VarParameter(indexInfo);
            hasError = !__Global.GetLocalTextOK(fText, textIndex, vpLocalText, vpIndexInfo);
            localText = (TText) vpLocalText.Value;
            indexInfo = (IndexRecord) vpIndexInfo.Value;
         }
      }

      // With no step back, the current verse's word info and text are loaded here; after stepping
      // back they already hold the earliest verse reached.
      if ((wdNumOffset == 0) && !hasError)
      {
         TDisplayList fTheDisplay = toVersion.fTheDisplay;
         VarParameter vpWdInfo = new VarParameter(wdInfo); 
         VarParameter vsWordCnt = new VarParameter(verseWordCount);
         VarParameter vpHasError = new VarParameter(hasError); 
         fTheDisplay.GetWdInfo(vpWdInfo, vsNumIndex, vsWordCnt, vpHasError);
         wdInfo = (TIntArray) vpWdInfo.Value;
         verseWordCount = (int) vsWordCnt.Value;
         hasError = (boolean) vpHasError.Value;
         if (!hasError)
         {
            TUserTextGrp fText = toPane.fText;
            int fLastIndex = this.fLastIndex;
            VarParameter vpLocalText = new VarParameter(localText); 
            VarParameter vpIndexInfo = new VarParameter(indexInfo);
            hasError = !__Global.GetLocalTextOK(fText, fLastIndex,
               vpLocalText, vpIndexInfo);
            localText = (TText) vpLocalText.Value;
            indexInfo = (IndexRecord) vpIndexInfo.Value;
         }
      }

      if (!hasError)
      {
         {
            VarParameter vpLastRender = new VarParameter(lastRender); 
            VarParameter vpInRender = new VarParameter(inRender);
            DoCrossWordHiliting$InitOverlay(vpLastRender, vpInRender);
            lastRender = (TRender) vpLastRender.Value;
            inRender = (TRender) vpInRender.Value;
         }
         
         // A second save is nested inside the one made by InitOverlay; the matching restore
         // happens before DisposeOverlay restores the outer state.
         inRender.SaveRenderState();
         index = 0;
         
         while ((index < numWords) && !hasError)
         {
            index++;
            int theWordNum = theWords.Value[index - 1] + wdNumOffset;
            // The word lies beyond the current verse: move on to the next verse
            if ((theWordNum > verseWordCount) && (vsNumIndex < toVersion.fTheDisplay.fNVerses))
            {
               wdNumOffset -= verseWordCount;
               vsNumIndex++;
               TDisplayList fTheDisplay = toVersion.fTheDisplay;
               VarParameter vpWdInfo = new VarParameter(wdInfo); 
               VarParameter vsWordCnt = new VarParameter(verseWordCount);
               VarParameter vpHasError = new VarParameter(hasError); 
               fTheDisplay.GetWdInfo(vpWdInfo, vsNumIndex, vsWordCnt, vpHasError);
               wdInfo = (TIntArray) vpWdInfo.Value;
               verseWordCount = (int) vsWordCnt.Value;
               hasError = (boolean) vpHasError.Value;
               theWordNum = theWords.Value[index - 1] + wdNumOffset;
               if (!hasError)
               {
                  textIndex++;
                  TUserTextGrp fText = toPane.fText;
                  VarParameter vpLocalText = new VarParameter(localText);
                  VarParameter vpIndexInfo = new VarParameter(indexInfo);
                  hasError = !__Global.GetLocalTextOK(fText, textIndex,
                     vpLocalText, vpIndexInfo);
                  localText = (TText) vpLocalText.Value;
                  indexInfo = (IndexRecord) vpIndexInfo.Value;
               }
               saveWordNum = 0;
            }
            
            // Non-positive word numbers, which remain when stepping back stopped early, are
            // skipped.
            if ((theWordNum > 0) && !hasError)
            {
               int preVariantWdNum = theWordNum;
               short refDisplay = (short) toPane.fPaneDefaultDisplay.verseDisplay.fRefDisplay;
               VarParameter vpTheWordNum = new VarParameter(theWordNum); 
               VarParameter vpStartChar = new VarParameter(startChar); 
               VarParameter vpStopChar = new VarParameter(stopChar); 
               __Global.GetWordBoundaries(refDisplay, indexInfo, toVersion,
                  wdInfo, localText, vpTheWordNum,
                  vpStartChar, vpStopChar);
               theWordNum = (int) vpTheWordNum.Value;
               startChar = (int) vpStartChar.Value;
               stopChar = (int) vpStopChar.Value;
               // A rectangle is added only when the word number rises, so word numbers must come
               // in ascending order and a repeat of the same word isn't drawn twice; moving to a
               // new verse resets the saved number.
               if (preVariantWdNum > saveWordNum)
               {
                  // A bitmap context is created only when the text has none, and released after
                  // measuring so the text's render is left as it was found.
                  boolean hasCGContext = localText.fRender.HasCGContext();
                  if (!hasCGContext)
                     localText.fRender.CreateBitmapContextInCurrentView(true);
                  OTRect rect = localText.GetSimpleRectFromChars(startChar, stopChar);
                  if (rect != null)
                     rect = (OTRect) rect.clone();
                  theRect = lanroRo.__Global.RectFromOTRect(rect);
                  if (theRect != null)
                     theRect = (Rect) theRect.clone();
                  
                  // With extra rows the rectangle is cut to the first row. Example: 100 to 140
                  // with 3 extra rows gives top 101, height 39 / 4 = 9 and bottom 110.
                  theRect.setTop(theRect.getTop() + 1);
                  if (localText.fShowExtraRows && (localText.fNumExtraRows > 0))
                     theRect.setBottom(
                          theRect.getTop() + ((short) (theRect.getBottom() - theRect.getTop()) / (localText.fNumExtraRows + 1)));
                  if (!hasCGContext)
                     localText.fRender.ReleaseBitmapContext();
                  VarParameter vpTheRect = new VarParameter(theRect); 
                  lanroRo.__Global.OTInsetRect(vpTheRect, (short) 0, (short) (-1));
                  theRect = (Rect) vpTheRect.Value;
                  // doFrame is true for group words that aren't main words; with no main words
                  // every word gets a plain rectangle.
                  if (numMainWords > 0)
                  {
                     VarParameter vpMainWords = new VarParameter((int[])mainWords.Value);
                     doFrame = !__Global.WordNumInWordArray(preVariantWdNum, numMainWords, vpMainWords);
                     mainWords.Value = (int[]) vpMainWords.Value;
                  }
                  else
                     doFrame = false;
                  DoCrossWordHiliting$AddHiliteRect(theRect != null ? (Rect) theRect.clone() : theRect,
                      viewRect != null ? (Rect) viewRect.clone() : viewRect, toPane, doFrame, lastRender, inRender);
                  saveWordNum = theWordNum;
               }
            }
            
            int iIdx;
            boolean found;
            iIdx = 0;
            found = false;
            // The interlinear search matches the hovered verse's index and a column holding the
            // current word number, and stops at the first match.
            while ((iIdx < toPane.fText.getfNumInterlinearInfo()) && !found)
            {
               iIdx++;
               InterlinearInfo checkInfo = toPane.fText.fInterlinearInfo.get(iIdx - 1);
               if ((checkInfo.vsIndex == this.fLastIndex) && (checkInfo.theColumns != null))
               {
                  int iColumn = 0;
                  while ((iColumn < checkInfo.numColumns) && !found)
                  {
                     iColumn++;
                     checkColumn = checkInfo.theColumns.get(iColumn - 1);
                     found = checkColumn.wordNum == theWordNum;
                  }
               }
            }

            if (found)
            {
               short height;
               OTRect columnRect = checkColumn.columnRect;
               if (columnRect != null)
                  columnRect = (OTRect) columnRect.clone();
               theRect = lanroRo.__Global.RectFromOTRect(columnRect);
               if (theRect != null)
                  theRect = (Rect) theRect.clone();
               // The frame covers the extra rows below the word. Example: a 40-high column with 3
               // extra rows gives 40 / 4 * 3 = 30, so the top is moved to 30 above the bottom.
               height = (short) (theRect.getBottom() - theRect.getTop());
               height = (short) ((height / (localText.fNumExtraRows + 1)) * localText.fNumExtraRows);
               theRect.setTop(theRect.getBottom() - height);
               VarParameter vpTheRect = new VarParameter(theRect);
               lanroRo.__Global.OTInsetRect(vpTheRect, (short)(-1), (short)(-1));
               theRect = (Rect) vpTheRect.Value;

               DoCrossWordHiliting$AddHiliteRect(theRect != null ? (Rect) theRect.clone() : theRect,
                   viewRect != null ? (Rect) viewRect.clone() : viewRect, toPane, true, lastRender, inRender);
            }
         }
         
         inRender.RestoreRenderState();
         
            VarParameter vpLastRender = new VarParameter(lastRender); 
            VarParameter vpInRender = new VarParameter(inRender);
            DoCrossWordHiliting$DisposeOverlay(vpLastRender, vpInRender);
            lastRender = (TRender) vpLastRender.Value;
            inRender = (TRender) vpInRender.Value;
         torreVo.__Global.ViewControlNeedsDisplay(toPane.GetAccordView(), 520);
      }
   }
   
   
   /**
    * Finds sWord in toPane's copy of the last verse and marks it. The verse number is corrected
    * for the pane and its test words are loaded; the position of the lexical entry "c" in the
    * pane's lex list is passed as fragmentLexNum, 0 when absent. FindWordMatchOK fills the word
    * and main-word lists that MarkTheWord draws, and any failed step ends the method without
    * drawing.
    */
   void DoCrossWordHiliting$SelectPaneWord(
      TProtoPane toPane, 
      short sourceWordNum, 
      String sWord, 
      short wordOrder, 
      short fixedWdOrder, 
      boolean toKeyText, 
      boolean isHebrew)
   {
      boolean isInText = false;
      int corrVsNum = 0;
      int numMainWords;
      int numWords = 0;
      String fragChar = "";
      int fragmentLexNum = 0;
      boolean found = false;
      int[] theWords = new int[256];
      int[] mainWords = new int[256];
      corrVsNum = fLastVsNum;
      numWords = 0;
      numMainWords = 0;
     
      TProtoVersion fTheVersion = toPane.fTheVersion;
      TVersion toVersion;
      if (!(fTheVersion instanceof TVersion))
         toVersion = null;
      else
         toVersion = (TVersion) fTheVersion;
      
      VarParameter vpCorrVsNum = new VarParameter(corrVsNum);
      VarParameter vpIsInText = new VarParameter(isInText);
      toPane.CorrectVsNum(vpCorrVsNum, vpIsInText);
      corrVsNum = (int) vpCorrVsNum.Value;
      isInText = (boolean) vpIsInText.Value;
      if (isInText)
      {
         isInText = DoCrossWordHiliting$LoadVerseInfoOK(corrVsNum, toVersion, toKeyText);
      }
      
      if (isInText)
      {
         fragmentLexNum = 0;
         fragChar = "c";
         if (toVersion.fLexList != null)
         {
            VarParameter vpFragChar = new VarParameter(fragChar);
            VarParameter vpFragmentLexNum = new VarParameter(fragmentLexNum);
            TWordList toLex = toVersion.fLexList;
            found = toLex.WordFound(vpFragChar, vpFragmentLexNum);
            fragChar = (String) vpFragChar.Value;
            fragmentLexNum = (int) vpFragmentLexNum.Value;
            if (!found)
               fragmentLexNum = 0;
         }

         TVersion fLastVersion = this.fLastVersion;
         int fNumTestWords = this.fNumTestWords;
         TLongIntArray fTestWords = this.fTestWords;
         TLongIntArray fTestStrongs = this.fTestStrongs;
         TIntArray fTestInflectInfo = this.fTestInflectInfo;
         VarParameter vpTheWords = new VarParameter(theWords); 
         VarParameter vpMainWords = new VarParameter(mainWords);
         VarParameter vpNumWords = new VarParameter(numWords);
         VarParameter vpNumMainWords = new VarParameter(numMainWords);
         isInText = __Global.FindWordMatchOK(fLastVersion, toVersion, sWord,
            (short)wordOrder, (short) fixedWdOrder,
            fNumTestWords, fragmentLexNum, fTestWords, fTestStrongs, fTestInflectInfo,
            toKeyText, isHebrew, vpTheWords, vpMainWords, vpNumWords, vpNumMainWords);
         theWords = (int[]) vpTheWords.Value;
         mainWords = (int[]) vpMainWords.Value;
         numWords = (int) vpNumWords.Value;
         numMainWords = (int) vpNumMainWords.Value;
      }

      if (isInText)
      {
         VarParameter vpTheWords = new VarParameter(theWords);
         VarParameter vpMainWords = new VarParameter(mainWords);
         DoCrossWordHiliting$MarkTheWord(toPane, corrVsNum, vpTheWords,
            vpMainWords, numWords, numMainWords);
         theWords = (int[]) vpTheWords.Value;
         mainWords = (int[]) vpMainWords.Value;
      }
   }
   
   

   // -------------------------------------------------------------------
   
   void DoCrossWordHiliting$DoHiliteSourcePane(short wordNum, boolean updateRectOnly)
   {
      // Hilites word wordNum in fLastPane. With no fLastPane, CorrectVsNum isn't called, isInText
      // stays false and nothing is drawn. For enhanced-Strongs versions the word's group replaces
      // the single word, and its main words decide which members get plain rectangles and which
      // get frames.
      int corrVsNum = 0;
      int theWords[] = new int[256];
      int mainWords[] = new int[256];
      short theWdGroup[] = new short[32];
      short mainWordsGroup[] = new short[32];
      boolean isInText = false;
      short index2 = (short) 0;
      
      corrVsNum = fLastVsNum;
      
      VarParameter vpCorrVsNum = new VarParameter(corrVsNum); 
      VarParameter vpIsInText = new VarParameter(isInText);
      if (fLastPane != null)
         fLastPane.CorrectVsNum((VarParameter) vpCorrVsNum, (VarParameter) vpIsInText);
      corrVsNum = (int) vpCorrVsNum.Value;
      isInText = (boolean) vpIsInText.Value;     
      // Clearing the cross-hilite lists first lets MarkTheWord rebuild them when only the
      // rectangles are being updated.
      if (updateRectOnly)
      {
          if (fLastPane != null)
          {
             if (fLastPane.fText != null)
             {
                fLastPane.fText.fTheCrossHilitePrimaryList.Clear();
                fLastPane.fText.fTheCrossHiliteRectList.Clear();
             }
             fLastPane.fTheCrossHilitePrimaryList.Clear();
             fLastPane.fTheCrossHiliteRectList.Clear();
          }
      }
      
      if (isInText)
      {
         short numWords = (short) 1;
         short numMainWords = (short) 0;
         theWords[0] = wordNum;

         if (fLastVersion.fUseEnhancedStrongs)
         {
            short newNumWords = (short) 0;
            VarParameter vpNewNumWords = new VarParameter(newNumWords); 
            VarParameter vpNumMainWords = new VarParameter(numMainWords);
            short fNumWords = (short) this.fNumWords;
            TLongIntArray fStrongsH = this.fStrongsH;
            TLongIntArray fTagH = this.fTagH;
            TIntArray fInflectInfo = this.fInflectInfo;
            TWordList fLexList = fLastVersion.fLexList;
            VarParameter vpTheWdGroup = new VarParameter(theWdGroup); 
            VarParameter vpMainWordsGroup = new VarParameter(mainWordsGroup);
            __Global.GetWordGroup((short)(int) wordNum, fNumWords,
               fStrongsH, fTagH, fInflectInfo, fLexList,
               vpNewNumWords,
               vpNumMainWords,
               vpTheWdGroup,
               vpMainWordsGroup);
            newNumWords = (short) vpNewNumWords.Value;
            numMainWords = (short) vpNumMainWords.Value;
            theWdGroup = (short[]) vpTheWdGroup.Value;
            mainWordsGroup = (short[]) vpMainWordsGroup.Value;
            // The group replaces the single word only when GetWordGroup finds members; the main
            // words are copied separately and stay 0 in number otherwise.
            if (newNumWords > 0)
            {
               numWords = newNumWords;
               for (index2 = (short) 1; index2 <= numWords; index2++)
                  theWords[index2 - 1] = (int) theWdGroup[index2 - 1];
            }

            if (numMainWords > 0)
            {
               for (index2 = (short) 1; index2 <= numMainWords; index2++)
                  mainWords[index2 - 1] = (int) mainWordsGroup[index2 - 1];
            }
         }

         VarParameter vpTheWords = new VarParameter(theWords); 
         VarParameter vpMainWords = new VarParameter(mainWords);
         DoCrossWordHiliting$MarkTheWord(fLastPane, corrVsNum,
            vpTheWords, vpMainWords,
            (int) numWords, (int) numMainWords);
         theWords = (int[]) vpTheWords.Value;
         mainWords = (int[]) vpMainWords.Value;
      }
   }
   
   

   // -------------------------------------------------------------------
   
   void DoCrossWordHiliting$SelectGraphicWord(
         TProtoPane toPane, 
         String sInflect, 
         short wordNum, 
         short inflectWdOrder)
     {
         boolean isInText = false;
         int fromCVsNum = 0;
         Rect wordRect = new Rect();
         Rect viewRect = new Rect();
         TRender lastRender = null;
         TRender inRender = null;
         TVersion toVersion = null;
         TProtoVersion fTheVersion = toPane.fTheVersion;
         if (!(fTheVersion instanceof TVersion))
            toVersion = null;
         else
            toVersion = (TVersion) fTheVersion;
         
         // A diagram pane matches when both versions have tags and share corpus and language; any
         // other pane matches only when it shows the same version as the source.
         if (__Global.PaneIsDiagram(toPane))
         {
            isInText = (toVersion.fHasTags) && (fLastVersion.fHasTags);
            if (isInText)
               isInText = toVersion.fTheCorpus == fLastVersion.fTheCorpus;
            if (isInText)
               isInText = toVersion.fLanguage == fLastVersion.fLanguage;
         }
         else
            isInText = toVersion == fLastVersion;
      
         if (isInText)
         {
             fromCVsNum = fLastVsNum;
             VarParameter vpCorrVsNum = new VarParameter(fromCVsNum);
             VarParameter vpIsInText = new VarParameter(isInText);
             toPane.CorrectVsNum(vpCorrVsNum, vpIsInText);
             fromCVsNum = (int) vpCorrVsNum.Value;
             isInText = (boolean)vpIsInText.Value;
             // Graphic-word hiliting is switched off, so the block below never runs
             if (isInText)
                isInText = false;

             if (isInText)
             {
                VarParameter vpViewRect = new VarParameter(viewRect); 
                toPane.GetPaneViewRect(vpViewRect);
                viewRect = (Rect) vpViewRect.Value;
                VarParameter vpLastRender = new VarParameter(lastRender);
                VarParameter vpInRender = new VarParameter(inRender);
                DoCrossWordHiliting$InitOverlay(vpLastRender, vpInRender);
                lastRender = (TRender) vpLastRender.Value;
                inRender = (TRender) vpInRender.Value;
                DoCrossWordHiliting$AddHiliteRect((Rect) wordRect.clone(),
                     viewRect != null ? (Rect) viewRect.clone() : viewRect, toPane, false, lastRender, inRender);
                VarParameter vpLastRender2 = new VarParameter(lastRender); 
                VarParameter vpInRender2 = new VarParameter(inRender);
                DoCrossWordHiliting$DisposeOverlay(vpLastRender2, vpInRender2);
                lastRender = (TRender) vpLastRender2.Value;
                inRender = (TRender) vpInRender2.Value;
                toPane.GetAccordView().ViewNeedsDisplay();
             }
          }
      }
  
   
   // -------------------------------------------------------------------
   
   static boolean DoCrossWordHiliting$HasDiagramPane()
   {
      return false;
   }

	// ---- merged from TTagParseManager.8.java ----
               // number of words in passage

  @Override
  public TObject.MetaClass GetMetaClass() {
    // Returns the shared MetaClass instance, so runtime type lookups report TTagParseManager.
    return MetaClass.Instance;
  }

  /**
   * Gets the surface word at wdPos from fWordsH, moving to the next slot when this slot holds
   * 32767 and isn't the last word. wdOrder counts the slots from 1 up to that position holding the
   * same entry, so repeats of a word are numbered 1, 2, 3. Example: entries 7, 9, 7 in slots 1 to
   * 3 with wdPos 3 give wdOrder 2.
   */
  void DoCrossWordHiliting$GetSourceInflect(short wdPos, TVersion textPtr, VarParameter<String> sWord,
                        @ValueTypeParameter VarParameter<Short> wdOrder) {
    short endPos;

    endPos = wdPos;
    // a 32767 entry is skipped in favour of the following word
    if ((int)fWordsH.LongIntAtIndex(endPos) == (int)(short)32767  && endPos < (int)fNumWords)
      endPos++;

    {
      VarParameter refParam_Word = new VarParameter(sWord.Value);
      p205Version.__Global.GetParseWord(textPtr, fWordsH, (short)0, (short)0, endPos, false, true, false, refParam_Word);
      sWord.Value = (String)refParam_Word.Value;
    }

    wdOrder.Value = (short) 0;
    int iOffset = fWordsH.LongIntAtIndex(endPos);

    int tempVar2 = endPos;

    // count how often this word occurs up to and including the given position
    for(short i = 1, stop = (short)tempVar2; i <= stop; i++) {
      if ((int)fWordsH.LongIntAtIndex(i) == (int)iOffset)
        wdOrder.Value++;
    }
  }


  /**
   * Rejects an empty word and a lone backslash; the non-short-circuit & evaluates both tests.
   */
  static boolean DoCrossWordHiliting$WordIsOK(String sWord) {
  /*
    The purpose of this subroutine is to see if a word is valid for cross-hiliting
  */
    return !RemObjects.Elements.System.__Global.op_Equality(sWord,"") & !RemObjects.Elements.System.__Global.op_Equality(sWord,'\\');
  }


  /**
   * Gets the source words for word wcOffset. Key-number versions get a Greek word, a Hebrew word
   * and the key from GetKeyWord. Other versions get the lemma from GetSourceLemma, stored as the
   * Hebrew word for language 3 and as the Greek word otherwise. Unless only rectangles are
   * updated, all existing hilites are erased first and then the Greek and Hebrew words are each
   * tested with WordIsOK.
   */
  void DoCrossWordHiliting$DoRegularCrossHiliting(short wcOffset, boolean updateRectOnly) {
    String sWord, sKeyNumber, sInflect, sGkWord, sHbWord;
    short wdOrd, skippedWds, numToSkip,  wdOrder, skippedWds2;
    short toSkip2;
    sGkWord = null;
    sHbWord = null;
    sKeyNumber = null;

    toSkip2 = 0;
    sWord = null;
    wdOrd = 0;
    wdOrder = 0;
    skippedWds2 = 0;
    if (fLastVersion.fUseKeyNumber) {
      wdOrd = 0;

      {
        VarParameter refParam_GreekKeyWd = new VarParameter(sGkWord);
        VarParameter refParam_HebrewKeyWd = new VarParameter(sHbWord);
        VarParameter refParam_KeyNumber = new VarParameter(sKeyNumber);
        VarParameter refParam_wdOrd = new VarParameter(wdOrder);
        VarParameter refParam_wdOrd2 = new VarParameter(wdOrd);
        VarParameter refParam_toSkip2 = new VarParameter(toSkip2);
        __Global.GetKeyWord((short)wcOffset, fNumWords, fLastVersion, fTagH, fStrongsH, fInflectInfo, refParam_GreekKeyWd, refParam_HebrewKeyWd, refParam_KeyNumber, refParam_wdOrd, refParam_wdOrd2, refParam_toSkip2);
        sGkWord = (String)refParam_GreekKeyWd.Value;
        sHbWord = (String)refParam_HebrewKeyWd.Value;
        sKeyNumber = (String)refParam_KeyNumber.Value;
        wdOrder = (short)(int)((Short)refParam_wdOrd.Value);
        wdOrd = (short)(int)((Short)refParam_wdOrd2.Value);
        toSkip2 = (short)(int)((Short)refParam_toSkip2.Value);
      }
    }

    else{
      sInflect = "";
      skippedWds2 = 0;
      // The inflected form and its order are fetched only when a diagram pane is present.
      if (DoCrossWordHiliting$HasDiagramPane()) {
        {
          VarParameter w = new VarParameter(sInflect);
          VarParameter order = new VarParameter(skippedWds2);
          DoCrossWordHiliting$GetSourceInflect((short)wcOffset, fLastVersion, w, order);
          sInflect = (String)w.Value;
          skippedWds2 = (short)(int)((Short)order.Value);
        }
      }

      wdOrd = 0;
      skippedWds = 0;
      numToSkip = 0;

      {
        VarParameter refParam_SourceWd = new VarParameter(sWord);
        VarParameter refParam_wdOrd3 = new VarParameter(wdOrd);
        VarParameter refParam_wdOrd4 = new VarParameter(skippedWds);
        VarParameter refParam_toSkip3 = new VarParameter(numToSkip);
        __Global.GetSourceLemma((short)wcOffset, (short)fNumWords, fLastVersion, fLexH, true, refParam_SourceWd, refParam_wdOrd3, refParam_wdOrd4, refParam_toSkip3);
        sWord = (String)refParam_SourceWd.Value;
        wdOrd = (short)(int)((Short)refParam_wdOrd3.Value);
        skippedWds = (short)(int)((Short)refParam_wdOrd4.Value);
        numToSkip = (short)(int)((Short)refParam_toSkip3.Value);
      }
      if (fLastVersion.fLanguage == 3)
        sHbWord = sWord;
      else
        sGkWord = sWord;
    }
    if (! updateRectOnly) {
      EraseAllRectangles();
      for(short iCount = 1, stop = (short)2; iCount <= stop; iCount++) {
        if (iCount == 1)
          sWord = sGkWord;
        else
          sWord = sHbWord;
        if (DoCrossWordHiliting$WordIsOK(sWord)) {
        }
      }
    }
  }


  /**
   * Appends the position of sInflect in verse toCVsNum to theWords. ExactWordFound gives the
   * word's list index v, the dictionary's "DiagramWordOrder" number tells how many earlier
   * occurrences to skip, and the verse's unit-0 entries are scanned for v. Example: v in slots 2,
   * 6 and 9 with order 1 appends 6. doUpdate is true whenever theWords holds any entry, including
   * ones passed in.
   */
  static void DoCrossWordHiliting$FixDiagramWordsArray(String sInflect, TVersion textPtr, int toCVsNum, TDictionary theDict,
                                   @ValueTypeParameter VarParameter<Integer> numWords, VarParameter<int[]> theWords,
                                   @ValueTypeParameter VarParameter<Boolean> doUpdate) {
    int numWds = 0;
    boolean hasError = false;
    TLongIntArray theInflect;
    int wdOrder = 0;
    int v = 0;
    boolean exactWordFound;
    {
      VarParameter refParam_Inflect = new VarParameter(sInflect);
      VarParameter refParam_Pos = new VarParameter(v);
      exactWordFound = textPtr.fWordList.ExactWordFound(refParam_Inflect, refParam_Pos);
      v = (int)((Integer)refParam_Pos.Value);
    }
    if (exactWordFound) {
      wdOrder = 0;

      {
        VarParameter order = new VarParameter(wdOrder);
        lanroRo.__Global.GetDictionaryNumberOK(theDict, "DiagramWordOrder", order);
        wdOrder = (int)((Integer)order.Value);
      }
      hasError = false;
      numWds = 0;
      theInflect = new TLongIntArray();
      if (! hasError) {

        {
          VarParameter refParam_NumWds = new VarParameter(numWds);
          VarParameter refParam_err = new VarParameter(hasError);
          textPtr.fTextList.GetTextUnit(toCVsNum, true, (short)0, theInflect, refParam_NumWds, refParam_err);
          numWds = (int)((Integer)refParam_NumWds.Value);
          hasError = (boolean)((Boolean)refParam_err.Value);
        }
      }

      if (! hasError) {
        int i = 0;
        short wdOrderCount = 0;

        boolean byteOrder = false;
        while (i < numWds && ! byteOrder) {
          i++;
          byteOrder = theInflect.LongIntAtIndex(i) == (int)v;
          // skip earlier occurrences until the wanted word order is reached
          if (byteOrder && wdOrder > wdOrderCount) {
            wdOrderCount++;
            byteOrder = false;
          }
        }
        if (byteOrder) {
          numWords.Value++;
          theWords.Value[numWords.Value - 1] = i;
        }
      }
      // The temporary unit array is cleared once the scan is done, whether or not the word was
      // found.
      theInflect.Clear();
    }
    doUpdate.Value = numWords.Value > 0;
  }


  static void DoCrossWordHiliting$DoCrossHilitingFromGraphic(TProtoPane theVsPane, Point theDownPt) {
  }


  /**
   * Runs regular cross hiliting for word wcOffset only when theVsPane is null; with a pane this
   * method does nothing, and theDownPt isn't read.
   */
  public void DoCrossWordHiliting(short wcOffset, TProtoPane theVsPane, Point theDownPt, boolean updateRectOnly) {
      if (theVsPane == null)
          DoCrossWordHiliting$DoRegularCrossHiliting((short) wcOffset, updateRectOnly);
  }

  /**
   * Runtime type descriptor for the class: ActualType reports TTagParseManager and new__2 builds a
   * manager with the default constructor.
   */
  public static class MetaClass extends TObject.MetaClass {
    protected MetaClass() {
    }

    /**
     * The single shared descriptor returned by GetMetaClass.
     */
    public static final MetaClass Instance = new MetaClass();

    @Override
    public Class ActualType() {
      return TTagParseManager.class;
    }

    @Override
    public java.lang.Object new__2() {
      return new TTagParseManager();
    }
  }

} // class TTagParseManager
