package ixmeMex;

import ObjIntf.TObject;
import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import zenroVio.AcArrayList;
import zenroVio.OTColor;
import zenroVio.RGBColor;
import zenroVio.ScrpSTElement;
import zenroVio.TCharArray;

import lanroRo.TLongIntArray;
import lanroRo.TRender;
import lanroRo.TUInt16Array;
import p100Text.StyleInfoRec;

/**
 * One verse's text buffer plus a style list; each StyleInfoRec applies from its stStartChar up to
 * the next record's start, so the list is kept in ascending start order.
 */
public class TSingleVerse extends TObject {
    public boolean fDocIsRTL;
    public int fNumChars;
    public TRender fRender;
    public boolean fHasStandaloneRender;

    public TCharArray fTheChars;   // the chars in the verse

    public AcArrayList<StyleInfoRec> fStyleInfo;
    public TLongIntArray fParagraphInfo;

    // Unicode related:
    public TUInt16Array fTheUnicode;
    public TLongIntArray fUnicodeRunStartPos;   // start positions of Unicode runs

    public int fNumStyles;
    public int fPrevNumChars;
    public short fLineWidth;
    public short fMaxLineWidth;
    public boolean fIsLeftJust;
    public short fGreekExport;
    public short fHebrewExport;
    public boolean fReverseHebrew;
    public boolean fStripGreek;
    public short fStripHebrew;
    public boolean fUseUnicode;
    public boolean fForceTransliteration;
    public boolean fHasUnicodeChars;
    public boolean fUnicodeCharIsWd;
    public boolean fScaleSuperScriptRefFontSize;

    /**
     * This throws when fParagraphInfo is still null, so callers check the field first.
     */
    public int getfNumParagraphs(){ return fParagraphInfo.NumLongInts(); };
    public int getfNumUnicode(){ return fTheUnicode.NumUInt16s(); };

    public TSingleVerse( TRender inRender ){

        // With no renderer given, a simple one is created and owned by this verse.
        if (inRender==null){
            fRender = lanroRo.__Global.CreateSimpleRenderer();
            fHasStandaloneRender = true;
        }else{
            fRender = inRender;
            fHasStandaloneRender = false;
        }

        // chars
        fTheChars = new TCharArray(0);

        // styles
        fStyleInfo = new AcArrayList<StyleInfoRec>();
        // Paragraph and Unicode arrays stay null until data arrives, so readers must check for
        // null first.
        fParagraphInfo = null; // empty at first
        fTheUnicode = null;
        fUnicodeRunStartPos = null;

        fNumStyles = 0; fPrevNumChars = 0;
        fMaxLineWidth = fLineWidth = 0;
        fIsLeftJust = true;
        fReverseHebrew = false; fStripGreek = false;
        fGreekExport = 1; fHebrewExport = 1;
        fStripHebrew = 1;
        fUseUnicode = false; fForceTransliteration = false;
        fHasUnicodeChars = false; fUnicodeCharIsWd = false; fScaleSuperScriptRefFontSize = false;

    }

    @Override
    public void Free(){

        // The renderer is freed only when this verse created it. A renderer passed to the
        // constructor stays with its owner.
        if (fHasStandaloneRender){ fRender.Free(); }

        if (fParagraphInfo != null){
            fParagraphInfo.Clear(); fParagraphInfo = null;
        }

        VarParameter disposePar = new VarParameter(fTheChars);
        sybeVik.__Global.DoDisposeObject(disposePar);
        fTheChars = (TCharArray) disposePar.Value;
        if (fStyleInfo != null){
            fStyleInfo.clear(); fStyleInfo = null;
        }

        if (fTheUnicode != null){
            fTheUnicode.Clear();   fTheUnicode = null;
        }

        if (fUnicodeRunStartPos != null){
            fUnicodeRunStartPos.Clear(); fUnicodeRunStartPos = null;
        }

        super.Free();
    }

    public void AddParagraphInfo(int parCount, TLongIntArray vParaInfo){
        boolean okay;
        // Null input or a non-positive count is ignored. The paragraph array is created on first
        // use.
        okay = (vParaInfo != null) && parCount > 0;
        if (okay){
            if (fParagraphInfo == null){
                fParagraphInfo = new TLongIntArray();
            }
            fParagraphInfo.CopyFrom(vParaInfo,0,vParaInfo.NumLongInts(), parCount);
        }
    }

    public void ClearSingleVerse(){
        fTheChars.ResizeArray(0);
        if (fStyleInfo != null)
            fStyleInfo.clear();
        if (fParagraphInfo != null){
            fParagraphInfo.Clear();
            // The paragraph array is discarded, but the Unicode arrays are only emptied and kept
            // for reuse.
            fParagraphInfo = null;
        }
        if (fTheUnicode != null){
            fTheUnicode.Clear();
        }
        if (fUnicodeRunStartPos != null){
            fUnicodeRunStartPos.Clear();
        }
        fNumStyles = 0; fPrevNumChars = 0; fMaxLineWidth = fLineWidth = 0;
        // The export, strip and Unicode settings are left as they were.
        fIsLeftJust = true;
    }

    public void CopyFrom(TSingleVerse fromVerse){
        boolean hasError;
        hasError = false;
        // fNumStyles must be set before the run-position copy at the end, which uses it as the
        // count.
        fNumStyles = fromVerse.fNumStyles;

        fPrevNumChars = fromVerse.fPrevNumChars;
        fLineWidth = fromVerse.fLineWidth;
        fMaxLineWidth = fromVerse.fMaxLineWidth;
        fIsLeftJust = fromVerse.fIsLeftJust;
        fGreekExport = fromVerse.fGreekExport;
        fHebrewExport = fromVerse.fHebrewExport;
        fReverseHebrew = fromVerse.fReverseHebrew;
        fStripGreek = fromVerse.fStripGreek;
        fStripHebrew = fromVerse.fStripHebrew;
        fUseUnicode = fromVerse.fUseUnicode;
        fForceTransliteration = fromVerse.fForceTransliteration;
        fHasUnicodeChars = fromVerse.fHasUnicodeChars;
        fUnicodeCharIsWd = fromVerse.fUnicodeCharIsWd;
        fScaleSuperScriptRefFontSize = fromVerse.fScaleSuperScriptRefFontSize;
        fDocIsRTL = fromVerse.fDocIsRTL;

        // Only fromVerse.fNumChars chars are copied, so any extra capacity in the source is
        // ignored.
        fTheChars.ResizeArray(fromVerse.fNumChars);
        if (fTheChars != null){
            sybeVik.__Global.MoveCharArray(fromVerse.fTheChars,0, 0, fromVerse.fNumChars,fTheChars);
            fNumChars = fromVerse.fNumChars;
        }

        if (fStyleInfo != null){
            fStyleInfo.clear();
        }else{
            fStyleInfo = new AcArrayList<StyleInfoRec>();
        }

        fStyleInfo.addAll(fromVerse.fStyleInfo);

        // paragraph info
        if (fromVerse.fParagraphInfo != null && fromVerse.getfNumParagraphs() > 0 ){
            if (fParagraphInfo == null)
                fParagraphInfo = new TLongIntArray();
            else
                fParagraphInfo.Clear();
            if (!hasError){
                fParagraphInfo.CopyFrom(fromVerse.fParagraphInfo,fromVerse.getfNumParagraphs());
            }
        }else{
            if (fParagraphInfo != null)
                fParagraphInfo.Clear();
        }

        if (fromVerse.fTheUnicode != null && fromVerse.getfNumUnicode() > 0){
            if (fTheUnicode == null)
                fTheUnicode = new TUInt16Array();
            else
                fTheUnicode.Clear();
            if (!hasError)
                fTheUnicode.CopyFrom(fromVerse.fTheUnicode,fromVerse.getfNumUnicode());
        }else{
            if (fTheUnicode != null)
                fTheUnicode.Clear();
        }

        if (fromVerse.fUnicodeRunStartPos != null && fromVerse.getfNumUnicode() > 0){   // copy the Unicode run positions
            if (fUnicodeRunStartPos == null)
                fUnicodeRunStartPos = new TLongIntArray();
            else
                fUnicodeRunStartPos.Clear();
            // Exactly fNumStyles run positions are copied. This relies on fNumStyles having been
            // taken from fromVerse at the top.
            if (!hasError)
                fUnicodeRunStartPos.CopyFrom(fromVerse.fUnicodeRunStartPos,fNumStyles);
        }else{
            if (fUnicodeRunStartPos != null)
                fUnicodeRunStartPos.Clear();
        }
    }

    public void MergeSingleVerse(TSingleVerse verse2){

        boolean hasError;
        hasError = false;

        // Both verses are brought to the same encoding before their buffers are joined. Only the
        // verse lacking Unicode chars is converted.
        if (fHasUnicodeChars && !verse2.fHasUnicodeChars){
            verse2.ConvertTextToUTF8();
        }
        if (verse2.fHasUnicodeChars && !fHasUnicodeChars){
            this.ConvertTextToUTF8();
        }

        // Each flag is set if either verse had it set.
        fIsLeftJust  = fIsLeftJust  || verse2.fIsLeftJust;
        fReverseHebrew = fReverseHebrew || verse2.fReverseHebrew;
        fStripGreek  = fStripGreek || verse2.fStripGreek;
        fUseUnicode = fUseUnicode || verse2.fUseUnicode;
        fForceTransliteration = fForceTransliteration || verse2.fForceTransliteration;
        fUnicodeCharIsWd = fUnicodeCharIsWd || verse2.fUnicodeCharIsWd;

        int oldNumStyles = fNumStyles;
        int newNumStyles = verse2.fNumStyles;
        int totNumStyles = fNumStyles + verse2.fNumStyles;
        int oldNumChars = fNumChars;

        int newNumChars = verse2.fNumChars;
        int totNumChars = fNumChars + verse2.fNumChars;

        if (!hasError){  // shift the start-char values of the appended styles and add them
            for (int iStyle=0;iStyle<=newNumStyles -1;iStyle++ ){
                StyleInfoRec theStyleRec =  verse2.fStyleInfo.get(iStyle);

                // The shift changes verse2's own StyleInfoRec objects, which are then added to
                // this list. Example: with 12 chars here, a verse2 style starting at 5 now starts
                // at 17.
                theStyleRec.stStartChar = theStyleRec.stStartChar + oldNumChars;
                fStyleInfo.add(theStyleRec);
            }

            fNumStyles = totNumStyles;
        }

        // Append the chars of verse2 to the end of the buffer
        fTheChars.ResizeArray(totNumChars);         // Add room for the chars

        sybeVik.__Global.MoveCharArray(
                verse2.fTheChars,0, oldNumChars,
                newNumChars, fTheChars);
        fNumChars = totNumChars;

        ConsolidateStyles();
    }

    public boolean HasFinalCR(){
        boolean Result;
        if (fNumChars == 0){
            Result = false;
        }else{
            // Only the low byte is tested. A final char of 13 (carriage return) counts as a
            // trailing CR.
            Result = (fTheChars.CharAtIndex(fNumChars -1 ) & 0xFF) == 13;
        }
        return Result;
    }

    public void AddNewText(TCharArray nuChars, int lenOfNuChars){

        int oldNumChars;
        int totNumChars;

        // fPrevNumChars marks where this new text begins. SetAStyle offsets its positions by this
        // value.
        fPrevNumChars = fNumChars;
        oldNumChars = fNumChars;
        totNumChars = fNumChars + lenOfNuChars;

        fTheChars.ResizeArray(totNumChars);
        if (fTheChars != null){
            sybeVik.__Global.MoveCharArray( nuChars,0, oldNumChars, lenOfNuChars, fTheChars);
            fNumChars = totNumChars;
        }
    }

    public void AddNewText( String nuChars, int lenOfNuChars){
        TCharArray theChars;

        theChars =new TCharArray(lenOfNuChars);
        theChars.StringToCharArray(nuChars);
        AddNewText(theChars, lenOfNuChars);
        // The temporary array exists only to feed the char-array overload, and it is released
        // right away.
        theChars.Free();
    }

    public void AddNewText( TCharArray nuChars, int nuOffset, int lenOfNuChars){
        int oldNumChars;
        int totNumChars;

        if (fTheChars != null){
            // This sets the same start marker as the other overload. Here the chars are read from
            // nuOffset in nuChars.
            fPrevNumChars = fNumChars;
            oldNumChars = fNumChars;
            totNumChars = fNumChars + lenOfNuChars;

            fTheChars.ResizeArray(totNumChars);
            sybeVik.__Global.MoveCharArray(
                    nuChars,nuOffset,
                    oldNumChars,lenOfNuChars, fTheChars);

            fNumChars = totNumChars;
        }
    }

    public void SetAStyle(int fromPos, int toPos, String fontName, short fontSize, byte fontFace, boolean isRTL, boolean isRef,
                          @ValueTypeParameter VarParameter<OTColor> fontColor, short superScript, boolean useSmallCaps, @ValueTypeParameter VarParameter<Boolean> hasError){

        short theHeight = 0;
        short theAscent = 0;

        boolean splitFirstStyle;
        int nDelete;
        int stylePos;
        int prevStyle;
        int styleBounds;
        boolean done;
        StyleInfoRec aStyle;
        StyleInfoRec aNewStyle;

        if (toPos > fromPos){
            // Positions are relative to the text added by the last AddNewText call. For example,
            // with 20 chars already present and 5 appended, a range of 0..5 styles chars 20..25.
            fromPos = fromPos + fPrevNumChars;
            toPos = toPos + fPrevNumChars;

            VarParameter outHeightPar = new VarParameter(theHeight);
            VarParameter outAscentPar = new VarParameter(theAscent);
            __Global.GetStyleLineInfo(fRender,fontName, (short)fontSize, (byte)fontFace, outHeightPar, outAscentPar);
            theHeight = ((Short)outHeightPar.Value).shortValue();
            theAscent = ((Short)outAscentPar.Value).shortValue();

            aStyle = new StyleInfoRec();
            aStyle.stStartChar=fromPos;
            aStyle.stHeight=theHeight; aStyle.stAscent=theAscent;
            aStyle.stFontName = zenroVio.__Global.StrToByteArray(fontName,31);
            aStyle.stSize=(short)fontSize;
            aStyle.stFace=(byte)fontFace;
            aStyle.stRev=isRTL; aStyle.stIsRef=isRef;
            OTColor theColor = fontColor.Value;
            // The color is cloned on the way in and out, so the stored style never shares the
            // caller's color object.
            RGBColor theRGB = lanroRo.__Global.OTColorToRGB(theColor != null ? (OTColor) theColor.clone() : null);
            aStyle.stColor = theRGB != null ? (RGBColor) theRGB.clone() : null;
            aStyle.stSuperScript = superScript;
            aStyle.stUseSmallCaps = useSmallCaps;

            hasError.Value=false;

            if (fNumStyles==0){
                fNumStyles = 1;
                fStyleInfo.add(aStyle);
            }else{
                // find the last style that starts before fromPos
                if ((fromPos) <= 0){
                    prevStyle = 0;
                }else{
                    prevStyle = fNumStyles;
                    done = false;
                    // With a single style, the search stops at it without comparing starts, so it
                    // always counts as the preceding style.
                    if (prevStyle <= 1) done = true;
                    while ( !done ){
                        if (fromPos > fStyleInfo.get(prevStyle -1).stStartChar){
                            done = true;
                        }else{
                            done = false;
                        }
                        if (!done){
                            prevStyle -- ;
                            if ( prevStyle <=0 ) done = true;
                        }
                    }
                }

                // split only when the new range lies inside the previous style
                splitFirstStyle = (prevStyle > 0);
                if (splitFirstStyle){
                    if ( prevStyle < fNumStyles){
                        styleBounds = fStyleInfo.get(prevStyle+1 -1).stStartChar;
                    }else{
                        styleBounds = fNumChars;
                    }
                    // Example: one style at 0 over 10 chars, with range 3..6. Here 3 < 10 and 6 <
                    // 10, so the style splits into starts 0, 3, and then a copy that is moved to
                    // 6.
                    if (!(fromPos < styleBounds && toPos < styleBounds)) splitFirstStyle = false;
                }

                stylePos = prevStyle + 1;
                if (splitFirstStyle){
                    fNumStyles = fNumStyles + 2;
                }else{
                    fNumStyles = fNumStyles + 1;
                }
                // The new style is inserted directly after the preceding style, at the 0-based
                // index prevStyle.
                fStyleInfo.add(stylePos -1, aStyle);

                if (!splitFirstStyle){
                    nDelete = 0;
                    done = false;
                    // Following styles that start before toPos are counted from 0-based index
                    // stylePos+1 and then removed from index stylePos. The loop bound uses the
                    // already increased fNumStyles.
                    int iStyle = stylePos +1;
                    while (iStyle < fNumStyles && !done){
                        iStyle++;
                        if (fStyleInfo.get(iStyle -1).stStartChar < toPos)
                            nDelete++;
                        else
                            done = true;
                    }

                    if (nDelete > 0){
                        fNumStyles = fNumStyles - nDelete;
                        for (int iStyle1=0;iStyle1<=nDelete -1;iStyle1++ ){
                            fStyleInfo.remove(stylePos +1 -1);
                        }
                    }
                }else{      // duplicate the split style after the new one
                    aNewStyle = new StyleInfoRec();
                    // The copy carries the split style's attributes. Its start is moved to toPos
                    // below, so the old formatting resumes after the new range.
                    aNewStyle.stStartChar= fStyleInfo.get(stylePos -1 -1).stStartChar;

                    aNewStyle.stHeight= fStyleInfo.get(stylePos -1 -1).stHeight;
                    aNewStyle.stAscent=fStyleInfo.get(stylePos -1 -1).stAscent;

                    // stFontName holds 31 bytes, the same limit StrToByteArray was given above.
                    for (int iChar = 0;iChar <= 30;iChar++ )
                        aNewStyle.stFontName[iChar] = (byte) (fStyleInfo.get(stylePos -1 -1).stFontName[iChar] & 0xFF);

                    aNewStyle.stSize= fStyleInfo.get(stylePos -1 -1).stSize;
                    aNewStyle.stFace=fStyleInfo.get(stylePos -1 -1).stFace;
                    aNewStyle.stRev= fStyleInfo.get(stylePos -1 -1).stRev;
                    aNewStyle.stIsRef = fStyleInfo.get(stylePos -1 -1).stIsRef;
                    RGBColor prevColor = fStyleInfo.get(stylePos -1 -1).stColor;
                    aNewStyle.stColor = prevColor != null ? (RGBColor) prevColor.clone() : null;

                    aNewStyle.stSuperScript = fStyleInfo.get(stylePos -1 -1).stSuperScript;
                    aNewStyle.stUseSmallCaps = fStyleInfo.get(stylePos -1 -1).stUseSmallCaps;

                    fStyleInfo.add(stylePos +1 -1, aNewStyle);
                }

                // The record after the new style begins where the new range ends. When there is no
                // such record, the new style runs to the end of the text.
                if (stylePos < fNumStyles){
                    fStyleInfo.get(stylePos +1 -1).stStartChar = toPos;
                }
                ConsolidateStyles();
            }
        }
    }

    public void FillFromClip(TCharArray nuChars, int numChars,
                             int numStyles, AcArrayList<ScrpSTElement> styleScrap,
                             boolean isUnicodeClip, @ValueTypeParameter VarParameter<Boolean> hasError){

        TSingleVerse$2 locals = new TSingleVerse$2();

        locals.hasError = hasError.Value.booleanValue();
        locals.$self = this;

        // The Unicode flag is set before the text is appended. Styles are converted only when a
        // scrap is given and no error was passed in.
        if (isUnicodeClip){
            fHasUnicodeChars = true;
        }

        this.AddNewText(nuChars,numChars);

        if (styleScrap != null && !locals.hasError) {
            locals.FillFromClip$ClipStyleToSingleVsStyle(numStyles,styleScrap);
        }
    }

}
