/*
 * Holds one verse as 8-bit chars in fTheChars plus a list of style runs, where each record marks
 * the char at which its run begins; optional paragraph values and a UTF-16 buffer built on export
 * sit alongside. Text arrives through AddNewText, FillFromText or FillFromClip. SetAStyle inserts
 * and splits runs, AddAStyle and AddColor call it once per touched run, and ConsolidateStyles
 * drops empty or duplicate runs after edits. For the clipboard, SetGreekHebrewClip loads export
 * settings, FixGreekHebrewClip converts to Unicode or runs the per-font strip, convert and
 * transliterate passes and then reverses right-to-left lines, and CopyToClipboard passes the
 * buffers on. Run positions are absolute, while the styling methods take positions relative to
 * fPrevNumChars.
 */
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
import p100Text.SRun;
import p100Text.StyleElem;
import p100Text.TText;
import RemObjects.Elements.System.UnsignedByte;


public class TSingleVerse extends TObject {
    public boolean fDocIsRTL;
    /**
     * Count of valid bytes in fTheChars. It also marks the end of the last style run. The array
     * can be longer than this count, because StripNullCharFillers lowers the count for a trailing
     * zero without removing it, so loops use this value rather than the array size.
     */
    public int fNumChars;
    /**
     * Renderer used to measure line height in SetAStyle and word widths during right-to-left line
     * breaking. fHasStandaloneRender records whether the constructor created it, which tells Free
     * whether this verse must free it.
     */
    public TRender fRender;
    public boolean fHasStandaloneRender;

    /**
     * Bytes are read through & 0xFF, so values run from 0 to 255. Zero bytes serve as placeholders
     * that StripNullCharFillers later removes.
     */
    public TCharArray fTheChars;   // the chars in the verse

    /**
     * Style runs, kept in ascending stStartChar order. A run covers from its stStartChar to the
     * next record's stStartChar, and the last run covers up to fNumChars. The methods number runs
     * from 1, hence the many get(i - 1) calls.
     */
    public AcArrayList<StyleInfoRec> fStyleInfo;
    /**
     * Paragraph values. They stay null until AddParagraphInfo or CopyFrom supplies some, and
     * InitTextToStandardSize scales the entries above 1.
     */
    public TLongIntArray fParagraphInfo;

    // Unicode related:
    public TUInt16Array fTheUnicode;
    /**
     * ConvertTextToUnicode stores at slot iStyle how many UTF-16 units preceded run iStyle in
     * fTheUnicode.
     */
    public TLongIntArray fUnicodeRunStartPos;   // start positions of Unicode runs

    /**
     * Has to equal fStyleInfo.size(). The methods here adjust it alongside each insert into and
     * removal from the list.
     */
    public int fNumStyles;
    /**
     * Length of the text before the last AddNewText. SetAStyle, AddAStyle and AddColor add it to
     * the positions they receive, so callers can style the text they just appended with positions
     * counted from its first char.
     */
    public int fPrevNumChars;
    /**
     * Running rendered width of the current line during FixHebrewRTL, and the width at which a
     * line is broken. SetHebrewRTL sets the limit and zeroes the running width.
     */
    public short fLineWidth;
    public short fMaxLineWidth;
    /**
     * When false, right-to-left reversal first reverses each whole line and then restores the
     * left-to-right runs. When true, only the right-to-left runs are reversed.
     */
    public boolean fIsLeftJust;
    /**
     * Export codes. 1 leaves the script as it is, and 2 to 4 map it to another font. 6
     * transliterates into Rosetta and 7 transliterates into Geneva with englishOnly set.
     * ConvertGrkHebChars and GetExportFontInfo read these codes.
     */
    public short fGreekExport;
    public short fHebrewExport;
    public boolean fReverseHebrew;
    /**
     * Greek stripping removes diacritics and brackets. fStripHebrew is a level: values above 1
     * start stripping, 3 and up also remove diacritics, and 4 and up also rewrite Hebrew
     * punctuation.
     */
    public boolean fStripGreek;
    public short fStripHebrew;
    /**
     * When set, FixGreekHebrewClip runs ConvertTextToUnicode instead of the per-font conversions,
     * and InitExportFlags turns Hebrew reversal off.
     */
    public boolean fUseUnicode;
    public boolean fForceTransliteration;
    /**
     * True when fTheChars holds UTF-8 bytes rather than single-byte font codes.
     * ConvertTextToUnicode then decodes the bytes directly instead of mapping them font by font.
     */
    public boolean fHasUnicodeChars;
    public boolean fUnicodeCharIsWd;
    public boolean fScaleSuperScriptRefFontSize;

    /**
     * Zero while fParagraphInfo is still null.
     */
    public int getfNumParagraphs(){ return fParagraphInfo == null ? 0 : fParagraphInfo.NumLongInts(); };
    public int getfNumUnicode(){ return fTheUnicode == null ? 0 : fTheUnicode.NumUInt16s(); };

    /**
     * A null renderer makes the verse create and own a simple one. Chars and styles start empty,
     * paragraph and Unicode arrays start null, and the export codes start at 1, which the export
     * paths treat as no conversion and no stripping.
     */
    public TSingleVerse( TRender inRender ){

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
        // Created on demand by AddParagraphInfo or CopyFrom.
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

        // Only a renderer created by the constructor is freed; a renderer passed in by the caller
        // stays with the caller.
        if (fHasStandaloneRender){ fRender.Free(); }

        if (fParagraphInfo != null){
            fParagraphInfo.Clear(); fParagraphInfo = null;
        }

        // DoDisposeObject takes the array through a var parameter, so whatever reference it leaves
        // there is read back into the field.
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

    /**
     * Appends parCount values from the start of vParaInfo after the entries already held, creating
     * the array on first use. A null source or a count of 0 or less changes nothing.
     */
    public void AddParagraphInfo(int parCount, TLongIntArray vParaInfo){
        boolean okay;
        okay = (vParaInfo != null) && parCount > 0;
        if (okay){
            if (fParagraphInfo == null){
                fParagraphInfo = new TLongIntArray();
            }
            fParagraphInfo.CopyFrom(vParaInfo,0,fParagraphInfo.NumLongInts(), parCount);
        }
    }

    /**
     * Empties the text and styles, drops paragraph info to null, and empties but keeps the Unicode
     * arrays. The export flags and fHasUnicodeChars survive, and ConvertTextToUTF8 relies on that
     * after its CopyFrom.
     */
    public void ClearSingleVerse(){
        fTheChars.ResizeArray(0);
        if (fStyleInfo != null)
            fStyleInfo.clear();
        if (fParagraphInfo != null){
            fParagraphInfo.Clear();
            fParagraphInfo = null;
        }
        if (fTheUnicode != null){
            fTheUnicode.Clear();
        }
        if (fUnicodeRunStartPos != null){
            fUnicodeRunStartPos.Clear();
        }
        fNumChars = 0; fNumStyles = 0; fPrevNumChars = 0; fMaxLineWidth = fLineWidth = 0;
        fIsLeftJust = true;
    }

    /**
     * Deep copy of another verse: settings first, then bytes, then new style records. Paragraph
     * and Unicode arrays are copied only when the source has entries; otherwise the target's
     * arrays are emptied but kept.
     */
    public void CopyFrom(TSingleVerse fromVerse){
        boolean hasError;
        hasError = false;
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

        // The array is sized to the source count before the bytes are moved, so the move has room.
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

        // A new record is built from each source record, so later style edits in one verse do not
        // change the other's list.
        for (StyleInfoRec fromStyle : fromVerse.fStyleInfo)
            fStyleInfo.add(new StyleInfoRec(fromStyle));

        // paragraph info
        if (fromVerse.fParagraphInfo != null && fromVerse.getfNumParagraphs() > 0 ){
            // An existing target array is reused and only cleared, so the verse keeps one array
            // object across copies.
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

        // The run positions are copied with fNumStyles as the count, which gives one entry per
        // style run, the way ConvertTextToUnicode records them.
        if (fromVerse.fUnicodeRunStartPos != null && fromVerse.getfNumUnicode() > 0){   // copy the Unicode run positions
            if (fUnicodeRunStartPos == null)
                fUnicodeRunStartPos = new TLongIntArray();
            else
                fUnicodeRunStartPos.Clear();
            if (!hasError)
                fUnicodeRunStartPos.CopyFrom(fromVerse.fUnicodeRunStartPos,fNumStyles);
        }else{
            if (fUnicodeRunStartPos != null)
                fUnicodeRunStartPos.Clear();
        }
    }

    /**
     * Appends verse2's text and style runs to this verse and ORs their export flags.
     */
    public void MergeSingleVerse(TSingleVerse verse2){

        boolean hasError;
        hasError = false;

        // Both verses must share one encoding before their bytes are joined. Whichever lacks UTF-8
        // chars is converted, so the merged verse is UTF-8 if either verse was.
        if (fHasUnicodeChars && !verse2.fHasUnicodeChars){
            verse2.ConvertTextToUTF8();
        }
        if (verse2.fHasUnicodeChars && !fHasUnicodeChars){
            this.ConvertTextToUTF8();
        }

        // The flags are ORed, so a setting that is on in either verse stays on.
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
                // Each record is shifted by this verse's old length and added as the same object.
                // verse2's own list therefore holds the shifted starts too. For example, with 10
                // chars here, a verse2 run at 4 becomes a run at 14.
                StyleInfoRec theStyleRec =  verse2.fStyleInfo.get(iStyle);

                theStyleRec.stStartChar = theStyleRec.stStartChar + oldNumChars;
                fStyleInfo.add(theStyleRec);
            }

            fNumStyles = totNumStyles;
        }

        // Append the chars of verse2 to the end of the buffer
        fTheChars.ResizeArray(totNumChars);         // Add room for the chars

        // Copies verse2's bytes from its index 0 into this array starting at index oldNumChars.
        // With 10 chars here and 6 in verse2, they land at indexes 10 through 15.
        sybeVik.__Global.MoveCharArray(
                verse2.fTheChars,0, oldNumChars,
                newNumChars, fTheChars);
        fNumChars = totNumChars;

        // Runs that meet at the join are merged when identical, and any run that does not start
        // before the next one is dropped.
        ConsolidateStyles();
    }

    /**
     * True only when the last valid byte is a carriage return (13). An empty verse gives false.
     */
    public boolean HasFinalCR(){
        boolean Result;
        if (fNumChars == 0){
            Result = false;
        }else{
            Result = (fTheChars.CharAtIndex(fNumChars -1 ) & 0xFF) == 13;
        }
        return Result;
    }

    /**
     * Appends lenOfNuChars bytes from the start of nuChars, growing the array first.
     */
    public void AddNewText(TCharArray nuChars, int lenOfNuChars){

        int oldNumChars;
        int totNumChars;

        // Recording the old length here lets SetAStyle, AddAStyle and AddColor take positions
        // relative to the text just appended.
        fPrevNumChars = fNumChars;
        oldNumChars = fNumChars;
        totNumChars = fNumChars + lenOfNuChars;

        fTheChars.ResizeArray(totNumChars);
        if (fTheChars != null){
            sybeVik.__Global.MoveCharArray( nuChars,0, oldNumChars, lenOfNuChars, fTheChars);
            fNumChars = totNumChars;
        }
    }

    /**
     * Converts the String into a temporary array of lenOfNuChars bytes, appends it, and frees the
     * array.
     */
    public void AddNewText( String nuChars, int lenOfNuChars){
        TCharArray theChars;

        theChars =new TCharArray(lenOfNuChars);
        theChars.StringToCharArray(nuChars);
        AddNewText(theChars, lenOfNuChars);
        theChars.Free();
    }

    /**
     * Works like the two-argument form but reads from nuOffset in the source; FillFromText uses it
     * to copy a selection out of a larger text.
     */
    public void AddNewText( TCharArray nuChars, int nuOffset, int lenOfNuChars){
        int oldNumChars;
        int totNumChars;

        if (fTheChars != null){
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

    /**
     * Gives the range fromPos to toPos, relative to fPrevNumChars, a complete new style. The new
     * record is placed after the run the range starts in. That run is split around the range when
     * the range lies inside it; otherwise the runs the range covers are removed.
     */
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

        // An empty or inverted range returns at once without touching hasError.
        if (toPos > fromPos){
            // Positions become absolute here. With 20 chars before the last append and fromPos 3,
            // the run starts at 23.
            fromPos = fromPos + fPrevNumChars;
            toPos = toPos + fPrevNumChars;

            VarParameter outHeightPar = new VarParameter(theHeight);
            VarParameter outAscentPar = new VarParameter(theAscent);
            // The font's line height and ascent are measured through the renderer and stored in
            // the record.
            __Global.GetStyleLineInfo(fRender,fontName, (short)fontSize, (byte)fontFace, outHeightPar, outAscentPar);
            theHeight = ((Short)outHeightPar.Value).shortValue();
            theAscent = ((Short)outAscentPar.Value).shortValue();

            aStyle = new StyleInfoRec();
            aStyle.stStartChar=fromPos;
            aStyle.stHeight=theHeight; aStyle.stAscent=theAscent;
            // The font name is stored as a 31-byte array, the same length read back wherever names
            // are compared.
            aStyle.stFontName = zenroVio.__Global.StrToByteArray(fontName,31);
            aStyle.stSize=(short)fontSize;
            aStyle.stFace=(byte)fontFace;
            aStyle.stRev=isRTL; aStyle.stIsRef=isRef;
            OTColor theColor = fontColor.Value;
            RGBColor theRGB = lanroRo.__Global.OTColorToRGB(theColor != null ? (OTColor) theColor.clone() : null);
            aStyle.stColor = theRGB != null ? (RGBColor) theRGB.clone() : null;
            aStyle.stSuperScript = superScript;
            aStyle.stUseSmallCaps = useSmallCaps;

            hasError.Value=false;

            // With no runs yet the record is simply added, and its start is fromPos, not 0.
            if (fNumStyles==0){
                fNumStyles = 1;
                fStyleInfo.add(aStyle);
            }else{
                // find the last style that starts before fromPos
                if ((fromPos) <= 0){
                    prevStyle = 0;
                }else{
                    // prevStyle becomes the 1-based index of the last run starting before fromPos,
                    // or 0 if there is none. With a single run the loop is skipped and prevStyle
                    // stays 1. Example: run starts 0, 10, 20 and fromPos 15 give prevStyle 2.
                    prevStyle = fNumStyles;
                    done = false;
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
                // The new range splits run prevStyle only when both ends fall before that run's
                // end, which is the next run's start or fNumChars.
                if (splitFirstStyle){
                    if ( prevStyle < fNumStyles){
                        styleBounds = fStyleInfo.get(prevStyle+1 -1).stStartChar;
                    }else{
                        styleBounds = fNumChars;
                    }
                    if (!(fromPos < styleBounds && toPos < styleBounds)) splitFirstStyle = false;
                }

                // stylePos is the 1-based slot for the new record, right after prevStyle. The
                // count grows by two on a split because a copy of the split run will follow the
                // new record.
                stylePos = prevStyle + 1;
                if (splitFirstStyle){
                    fNumStyles = fNumStyles + 2;
                }else{
                    fNumStyles = fNumStyles + 1;
                }
                fStyleInfo.add(stylePos -1, aStyle);

                // The loop counts runs after the one directly following the new record that still
                // start before toPos. Removing that many records at that slot drops the covered
                // runs and leaves the last overlapped run next to the new one, and its start is
                // then moved to toPos. Example: a new run 12 to 30 with following runs at 15, 22
                // and 35 gives nDelete 1. The run at 15 goes, and the run at 22 restarts at 30.
                if (!splitFirstStyle){
                    nDelete = 0;
                    done = false;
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
                    // The copy takes every field of the split run, including all 31 name bytes and
                    // a clone of the color, so the two halves share no color object. Its start is
                    // replaced by toPos below. Example: run A over 0 to 20 with a new style on 5
                    // to 10 gives A at 0, the new run at 5, and A's copy at 10.
                    aNewStyle = new StyleInfoRec();
                    aNewStyle.stStartChar= fStyleInfo.get(stylePos -1 -1).stStartChar;

                    aNewStyle.stHeight= fStyleInfo.get(stylePos -1 -1).stHeight;
                    aNewStyle.stAscent=fStyleInfo.get(stylePos -1 -1).stAscent;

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

                // When a record follows the new one, its start becomes toPos, so the following
                // style resumes where the new range ends.
                if (stylePos < fNumStyles){
                    fStyleInfo.get(stylePos +1 -1).stStartChar = toPos;
                }
                // Drops runs left empty by the insert and merges the new run with identical
                // neighbours.
                ConsolidateStyles();
            }
        }
    }

    /**
     * Appends clipboard bytes and then turns numStyles entries of the style scrap into style
     * records. The style step runs only when a scrap is present and no error was passed in.
     */
    public void FillFromClip(TCharArray nuChars, int numChars,
                             int numStyles, AcArrayList<ScrpSTElement> styleScrap,
                             boolean isUnicodeClip, @ValueTypeParameter VarParameter<Boolean> hasError){

        // The scrap-to-style step runs on this local-state object, which carries the incoming
        // error flag and a reference back to this verse.
        TSingleVerse$2 locals = new TSingleVerse$2();

        locals.hasError = hasError.Value.booleanValue();
        locals.$self = this;

        // A Unicode clip marks the whole verse as holding UTF-8 bytes.
        if (isUnicodeClip){
            fHasUnicodeChars = true;
        }

        // Appending first sets fPrevNumChars to the old length, before the style scrap is applied.
        this.AddNewText(nuChars,numChars);

        if (styleScrap != null && !locals.hasError) {
            locals.FillFromClip$ClipStyleToSingleVsStyle(numStyles,styleScrap);
        }
    }


	// ---- merged from TSingleVerse.2.java ----




  public void ConvertHebrewFromClipboard(
        @ValueTypeParameter VarParameter<Boolean> hebrewFound)  {
    // Reads the current clipboard. When its style scrap uses Yehudit, Peshitta or Salaam, the text
    // is imported into this verse, export settings are loaded, and lines are reversed when Hebrew
    // reversal is on. The clipboard is then cleared and the converted text written back.
    // hebrewFound becomes true once the import succeeds, even if clearing fails.
    int numStyles =  0;
    Object clipboard =  null;
    hebrewFound.Value = false;
    AcArrayList<ScrpSTElement> theStyles =  null;
    VarParameter clipParam_clipboard = new VarParameter<>(clipboard);
    // The clipboard handle comes back through the var parameter and is used for every later read
    // and write.
    boolean ok = zalreRa.__Global.GetCurrentClipboardOK(clipParam_clipboard);
    clipboard = clipParam_clipboard.Value;
    if (ok) {
      VarParameter numStylesParam_numStyles = new VarParameter<>(numStyles);
      VarParameter stylesParam_theStyles = new VarParameter<>(theStyles);
      boolean hasYehudit = ConvertHebrewFromClipboard$ClipboardHasYehudit(clipboard, numStylesParam_numStyles, stylesParam_theStyles);
      numStyles = (int) numStylesParam_numStyles.Value;
      theStyles = (AcArrayList<ScrpSTElement>) stylesParam_theStyles.Value;
      if (hasYehudit) {
        boolean hasError =    false;
        VarParameter errorParam_hasError = new VarParameter<>(hasError);
        ConvertHebrewFromClipboard$ImportClipboard(clipboard,numStyles,theStyles,errorParam_hasError);
        hasError = (boolean) errorParam_hasError.Value;
        if ( ! (boolean)hasError) {
            // Export settings are loaded with a view width of 1000, left justification and the
            // import flag; that width becomes the line limit when Hebrew reversal is on.
            SetGreekHebrewClip((short) 1000, true, true);
          if (fReverseHebrew) {
            FixHebrewRTL();
          }
          VarParameter clearParam_clipboard = new VarParameter<>(clipboard);
          boolean cleared = zalreRa.__Global.ClearClipboardOK(clearParam_clipboard);
          clipboard = clearParam_clipboard.Value;
          // The conversions and the copy back run only after the clipboard has been cleared.
          if (cleared) {
            FixGreekHebrewClip();
            CopyToClipboard(clipboard, (short) 0, false, false);
          }
          hebrewFound.Value = true;
        }
      }
    }
    // The font check allocates the style list whenever the clipboard could be read, so the list is
    // emptied here on that path.
    if (theStyles != (null)) {
      theStyles.clear();
    }
  }

  /**
   * Reads the clipboard's style scrap into a new list and reports whether any entry's font number
   * maps to Yehudit, Peshitta or Salaam; the scan stops at the first match. A failed read or a
   * zero length returns false, but the allocated list still reaches the caller through theStyles.
   */
  static boolean ConvertHebrewFromClipboard$ClipboardHasYehudit(Object clipboard,
        @ValueTypeParameter VarParameter<Integer> numStyles,
        VarParameter<AcArrayList<ScrpSTElement>> theStyles)  {
  boolean result = false;
    String theFontName =  null;
    result = false;
    boolean hasError =  false;
    theStyles.Value = new AcArrayList<ScrpSTElement>();

   if ( ! hasError) {
    int len =    0;
    hasError = false;
    short clipType = (short) 0x81;
    if (zalreRa.__Global.ClipboardHasDataOfType(clipboard, clipType)) {
      VarParameter lenParam_len = new VarParameter<>(len);
      AcArrayList<ScrpSTElement> list = (AcArrayList<ScrpSTElement>) theStyles.Value;
      hasError = ! (boolean)zalreRa.__Global.GetDataFromClipboardOK(clipboard,list,clipType,lenParam_len);
      len = (int) lenParam_len.Value;
    }
    if (hasError || len <= 0) {
      return false;
    }
	  int iStyle = 0;
    result = false;
    for (; (iStyle < theStyles.Value.size()) && ( ! result); ) {
      iStyle = iStyle+1;
      // scrpFont holds a numeric font id, which is turned into a name before the comparison.
      short classicNum = (short) theStyles.Value.get(iStyle - 1).scrpFont;
      VarParameter nameParam_theFontName = new VarParameter<>(theFontName);
      lanroRo.__Global.ClassicFontNumToName(classicNum, nameParam_theFontName);
      theFontName = (String) nameParam_theFontName.Value;
      result =
        RemObjects.Elements.System.__Global.op_Equality(theFontName, "Yehudit")
        ||
        RemObjects.Elements.System.__Global.op_Equality(theFontName, "Peshitta")
        ||
        RemObjects.Elements.System.__Global.op_Equality(theFontName, "Salaam");
    }
   }

    return result;
  }

  /**
   * Reads the clipboard text into a temporary array. If the read succeeds with a positive size,
   * the text is appended and the style scrap applied through FillFromClip as non-Unicode text. The
   * temporary array is disposed afterwards either way.
   */
  void ConvertHebrewFromClipboard$ImportClipboard(Object clipboard,
        int numStyles,
        AcArrayList<ScrpSTElement> theStyles,
        @ValueTypeParameter VarParameter<Boolean> hasError)  {
    hasError.Value = false;
    TCharArray theChars =  new TCharArray(0);

   if ( ! hasError.Value) {
    int hSize =    0;
    short clipType = (short) 0x01;
    if (zalreRa.__Global.ClipboardHasDataOfType(clipboard, clipType)) {
      VarParameter sizeParam_hSize = new VarParameter<>(hSize);
      hasError.Value = ! (boolean)zalreRa.__Global.GetDataFromClipboardOK(clipboard,theChars,clipType,sizeParam_hSize);
      hSize = (int) sizeParam_hSize.Value;
    }

    if ( ! hasError.Value && hSize > 0) {
    VarParameter errorParam_hasError = new VarParameter<>(hasError.Value);
    FillFromClip(theChars, hSize, numStyles, theStyles, false, errorParam_hasError);
    hasError.Value = (boolean) errorParam_hasError.Value;
    }

   }

    VarParameter charsParam_theChars = new VarParameter<>(theChars);
    sybeVik.__Global.DoDisposeObject(charsParam_theChars);
    theChars = (TCharArray) charsParam_theChars.Value;
  }

  /**
   * Finds the 1-based first and last runs touched by the absolute range startPos to stopPos. With
   * no runs, both stay 0.
   */
  public void GetAppendStyleLimits(int startPos,
        int stopPos,
        @ValueTypeParameter VarParameter<Short> firstRun,
        @ValueTypeParameter VarParameter<Short> lastRun)  {
    short iRun =  0;
    boolean found =  false;
    for (; (iRun < fNumStyles) && ( ! found); ) //scan to right of start char
    {
      iRun = (short) (iRun+1);
      // The first scan stops at the first run starting at or after startPos; if there is none,
      // iRun ends at fNumStyles.
      found = (startPos <= fStyleInfo.get(iRun - 1).stStartChar);
    }
    firstRun.Value = iRun;
    if (iRun > 0) 
    {
      // Stepping back when that run starts after startPos leaves firstRun on the run containing
      // startPos, or 0 when startPos precedes every run.
      if (startPos < fStyleInfo.get(iRun - 1).stStartChar) 
      {
        firstRun.Value = (short) (firstRun.Value - 1);
      }
      found = false;
      // The second scan restarts at the same run and stops at the first run starting at or after
      // stopPos; the run before that one is the last run touched.
      iRun = (short) (iRun-1);
      for (; (iRun < fNumStyles) && ( ! found); ) //scan to right of stop char
      {
        iRun = (short) (iRun+1);
        found = (stopPos <= fStyleInfo.get(iRun - 1).stStartChar);
      }
    }
    lastRun.Value = iRun;
    // If no such run exists, lastRun stays fNumStyles. Example: run starts 0, 10, 20 with startPos
    // 5 and stopPos 15 give firstRun 1 and lastRun 2.
    if ((stopPos > 1) && found) 
    { 
      lastRun.Value = (short) (lastRun.Value-1);
    }
  }

  /**
   * Clips run iRun's span to the requested range. The first run begins at startPos, the last run
   * ends at stopPos, and any run between keeps its own start and the next run's start. With the
   * example above, run 1 yields 5 to 10 and run 2 yields 10 to 15.
   */
  public void GetAppendCharLimits(int startPos,
        int stopPos,
        short iRun,
        short firstRun,
        short lastRun,
        @ValueTypeParameter VarParameter<Integer> sStart,
        @ValueTypeParameter VarParameter<Integer> sEnd)  {
    if (iRun == firstRun) 
    { 
      sStart.Value = startPos;
    } else {
      sStart.Value = fStyleInfo.get(iRun - 1).stStartChar;
    }
    if (iRun == lastRun) 
    { 
      sEnd.Value = stopPos;
    } else {
      sEnd.Value = fStyleInfo.get(iRun + 1 - 1).stStartChar;
    }
  }

  /**
   * Every removal also decrements fNumStyles, keeping it equal to fStyleInfo's size. Both passes
   * walk from the end, so a removal only shifts indices already visited. The first pass never
   * removes the last run; the merge pass keeps the earlier of two identical runs.
   */
  public void ConsolidateStyles()  {
    // remove runs that do not start before the following run
    int nextStartChar =  0;
    // The first pass compares each run with the start of the run after it, starting from the last
    // run's start. Example: starts 0, 5, 5, 9 lose the first run at 5, since it does not begin
    // before the next one, leaving 0, 5, 9.
    if (fNumStyles > 0) {
      nextStartChar = fStyleInfo.get(fNumStyles - 1).stStartChar;
    }
    int iStyle = fNumStyles - 1;
    if (iStyle >= 1) 
    { 
      do
      {
        int startChar = fStyleInfo.get(iStyle - 1).stStartChar;
        if (startChar >= nextStartChar) 
        { 
          fNumStyles = fNumStyles - 1;
          StyleInfoRec rec = fStyleInfo.remove(iStyle - 1);
        }
        nextStartChar = startChar;
        iStyle = iStyle - 1;
      } while (iStyle != 0);
    }
    // merge neighbouring runs with identical styles
    iStyle = fNumStyles - 1;
    if (iStyle >= 1) 
    { 
      do
      {
        // Run iStyle is compared with run iStyle+1; on a match, run iStyle+1 is dropped, so run
        // iStyle covers both.
        if (__Global.IdenticalStyleInfoRecords(false, fStyleInfo.get(iStyle - 1), fStyleInfo.get(iStyle + 1 - 1))) 
        { 
          fNumStyles = fNumStyles - 1;
          StyleInfoRec rec = fStyleInfo.remove(iStyle + 1 - 1);
        }
        iStyle = iStyle - 1;
      } while (iStyle != 0);
    }
  }

  /**
   * Combines fontFace with the face of every run in the range, relative to fPrevNumChars, and can
   * reset the font name unless keepCurrentFont is set.
   */
  public void AddAStyle(int fromPos,
        int toPos,
        byte fontFace,
        boolean keepCurrentFont,
        @ValueTypeParameter VarParameter<Boolean> hasError)  {
    short iRun =  0;
    short firstRun =  0;
    short lastRun =  0;
    int sStart =  0;
    int sEnd =  0;
    byte theFontStyle =  0;
    OTColor theColor =  new OTColor();
    // The run lookups use absolute positions. SetAStyle later gets these minus fPrevNumChars
    // because it adds that length back.
    int absFrom = fromPos+fPrevNumChars;
    int absTo = toPos+fPrevNumChars;
    Short firstRun_cast = (short) firstRun;
    VarParameter firstRunParam_firstRun = new VarParameter<>(firstRun_cast);
    Short lastRun_cast = (short) lastRun;
    VarParameter lastRunParam_lastRun = new VarParameter<>(lastRun_cast);
    GetAppendStyleLimits(absFrom, absTo, firstRunParam_firstRun, lastRunParam_lastRun);
    firstRun = (short) (firstRunParam_firstRun.Value);
    lastRun = (short) (lastRunParam_lastRun.Value);
    // When the range is exactly one run, that record's face is changed in place and no record
    // moves.
    if (IsExactStyleRange((short) firstRun, absFrom, absTo)) 
    { 
      StyleInfoRec rec = fStyleInfo.get(firstRun - 1);
      // A face equal to GetStyleParameter(0) replaces the run's face with that value; any other
      // face is combined with the run's face through MergeStyle.
      if (fontFace == lanroRo.__Global.GetStyleParameter(0)) 
      { 
        rec.stFace = (byte) lanroRo.__Global.GetStyleParameter(0);
      } else {
        rec.stFace = (byte) lanroRo.__Global.MergeStyle((byte) rec.stFace, (byte) fontFace);
      }
    } else {
      // apply styles in reverse order, to include each old style
      iRun = (short) (lastRun+1);
      // Walking from lastRun down to firstRun keeps indices valid. SetAStyle inserts records after
      // the run it splits, which shifts only higher indices, so the runs still to visit keep their
      // numbers.
      for (; (iRun > firstRun) && ( ! hasError.Value); ) 
      { 
        iRun = (short) (iRun-1);
        VarParameter absStartParam_sStart = new VarParameter<>(sStart);
        VarParameter absEndParam_sEnd = new VarParameter<>(sEnd);
        GetAppendCharLimits(absFrom, absTo, (short) iRun, (short) firstRun, (short) lastRun, absStartParam_sStart, absEndParam_sEnd);
        sStart = (int) absStartParam_sStart.Value;
        // where to apply desired font & size
        sEnd = (int) absEndParam_sEnd.Value;
        StyleInfoRec styleInfo;
        String defaultName = "";
        // Index 0 means the range begins before the first run. A default record is built for it
        // instead: the system edit font, size 12, the face from GetStyleParameter(0), and the
        // color from ColorRefToColor.
        if (iRun > 0) 
        { 
          styleInfo = fStyleInfo.get(iRun - 1);
        } else {
          VarParameter defaultNameParam_defaultName = new VarParameter<>(defaultName);
          lanroRo.__Global.GetSystemEditDefaultFont(defaultNameParam_defaultName);
          defaultName = (String) defaultNameParam_defaultName.Value;
          styleInfo = new StyleInfoRec();
          styleInfo.stStartChar = 0;
          styleInfo.stHeight = (short) 0;
          styleInfo.stAscent = (short) 0;
          styleInfo.stFontName = zenroVio.__Global.StrToByteArray(defaultName, 31);
          styleInfo.stSize = (short) 12;
          styleInfo.stFace = (byte) lanroRo.__Global.GetStyleParameter(0);
          styleInfo.stRev = false;
          styleInfo.stIsRef = false;
          VarParameter theColorParam_theColor = new VarParameter<>(theColor);
          lanroRo.__Global.ColorRefToColor$SN15java$lang$ShortN35RemObjects$Elements$System$SmallIntN12MacTypes$INTBN23p000TargetTypes$OTColor((short) 1, theColorParam_theColor);
          theColor = (OTColor) theColorParam_theColor.Value;
          styleInfo.stColor = lanroRo.__Global.OTColorToRGB(theColor != null ? (OTColor) theColor.clone() : theColor);
          styleInfo.stSuperScript = (short) (short) 0;
          styleInfo.stUseSmallCaps = false;
        }
        // keepCurrentFont reuses the run's own font name. Otherwise the name is the system edit
        // font for index 0, and an empty name becomes Geneva, so without keepCurrentFont every
        // touched run with index above 0 gets Geneva.
        if (keepCurrentFont) 
        { 
          defaultName = zenroVio.__Global.StrXXTypeToString(styleInfo.stFontName,31);
        } else if (RemObjects.Elements.System.__Global.op_Equality(defaultName, "")) {
          defaultName = "Geneva";

        }
        byte b = (byte) styleInfo.stFace;
        if (fontFace == lanroRo.__Global.GetStyleParameter(0)) 
        { 
          theFontStyle = (byte) lanroRo.__Global.GetStyleParameter(0);
        } else {
          theFontStyle = (byte) lanroRo.__Global.MergeStyle((byte) styleInfo.stFace, (byte) fontFace);
        }
        RGBColor stColor = styleInfo.stColor;
        theColor = lanroRo.__Global.RGBColorToOT(stColor != null ? (RGBColor) stColor.clone() : stColor);
        VarParameter colorParam_theColor = new VarParameter<>(theColor != null ? (OTColor) theColor.clone() : theColor);
        VarParameter hasErrorParam_hasError = new VarParameter<>(hasError.Value);
        // Each slice is restyled with its run's size, direction, ref flag, color, superscript and
        // small caps unchanged, so only the face and possibly the font change.
        SetAStyle(sStart - fPrevNumChars, sEnd - fPrevNumChars, defaultName, (short) styleInfo.stSize, (byte) theFontStyle, styleInfo.stRev, styleInfo.stIsRef, colorParam_theColor, 
            (short) styleInfo.stSuperScript, styleInfo.stUseSmallCaps, hasErrorParam_hasError);
        theColor = (OTColor) colorParam_theColor.Value;
        hasError.Value = (boolean) hasErrorParam_hasError.Value;
      }
      // Consolidation runs once, after every slice has been written.
      ConsolidateStyles();
    }
  }

  /**
   * Uses the same run walk as AddAStyle but changes only the color. A range that is exactly one
   * run gets the color in place. Otherwise each touched slice is restyled through SetAStyle with
   * all its other attributes unchanged.
   */
  public void AddColor(int fromPos,
        int toPos,
        OTColor theColor,
        @ValueTypeParameter VarParameter<Boolean> hasError)  {
    short iRun =  0;
    short firstRun =  0;
    short lastRun =  0;
    int sStart =  0;
    int sEnd =  0;
    int absFrom = fromPos+fPrevNumChars;
    int absTo = toPos+fPrevNumChars;
    Short firstRun_cast = (short) firstRun;
    VarParameter firstRunParam_firstRun = new VarParameter<>(firstRun_cast);
    Short lastRun_cast = (short) lastRun;
    VarParameter lastRunParam_lastRun = new VarParameter<>(lastRun_cast);
    GetAppendStyleLimits(absFrom, absTo, firstRunParam_firstRun, lastRunParam_lastRun);
    firstRun = (short) (firstRunParam_firstRun.Value);
    lastRun = (short) (lastRunParam_lastRun.Value);
    if (IsExactStyleRange((short) firstRun, absFrom, absTo)) 
    { 
      StyleInfoRec rec = fStyleInfo.get(firstRun - 1);
      rec.stColor = lanroRo.__Global.OTColorToRGB(theColor != null ? (OTColor) theColor.clone() : theColor);
    } else {
      // apply styles in reverse order, to include each old style
      iRun = (short) (lastRun+1);
      for (; (iRun > firstRun) && ( ! hasError.Value); ) 
      { 
        iRun = (short) (iRun-1);
        VarParameter absStartParam_sStart = new VarParameter<>(sStart);
        VarParameter absEndParam_sEnd = new VarParameter<>(sEnd);
        GetAppendCharLimits(absFrom, absTo, (short) iRun, (short) firstRun, (short) lastRun, absStartParam_sStart, absEndParam_sEnd);
        sStart = (int) absStartParam_sStart.Value;
        // where to apply desired font & size
        sEnd = (int) absEndParam_sEnd.Value;
        StyleInfoRec styleInfo = fStyleInfo.get(iRun - 1);
        VarParameter colorParam_theColor = new VarParameter<>(theColor);
        VarParameter hasErrorParam_hasError = new VarParameter<>(hasError.Value);
        SetAStyle(sStart - fPrevNumChars,
                  sEnd - fPrevNumChars, 
                  zenroVio.__Global.StrXXTypeToString(styleInfo.stFontName,31), 
                 (short) styleInfo.stSize,
                 (byte) styleInfo.stFace, 
                  styleInfo.stRev,
                  styleInfo.stIsRef, 
                  colorParam_theColor, 
                 (short) styleInfo.stSuperScript,
                  styleInfo.stUseSmallCaps, 
                  hasErrorParam_hasError);
        theColor = (OTColor) colorParam_theColor.Value;
        hasError.Value = (boolean) hasErrorParam_hasError.Value;
      }
      ConsolidateStyles();
    }
  }

  /**
   * True when the range starts exactly at run firstRun's start and ends exactly at its end.
   * Example: runs at 0, 10, 20 in 30 chars; run 2 with 10 to 20 matches, run 3 with 20 to 30
   * matches, and run 2 with 10 to 15 does not. A firstRun of 0 gives false.
   */
  public boolean IsExactStyleRange(short firstRun,
        int fromPos,
        int toPos)  {
    boolean result =  false;
    if (firstRun > 0) 
    { 
      int stStartChar = fStyleInfo.get(firstRun - 1).stStartChar;
      result = fromPos == stStartChar;
      if (result) 
      { 
        if (firstRun == fNumStyles) 
        { 
          result = toPos == fNumChars;
        } else {
          result = toPos == fStyleInfo.get((firstRun+1) - 1).stStartChar;
        }
      }
    }
    return result;
  }

	// ---- merged from TSingleVerse.3.java ----

	//     fUnicodeRunStartPos:   This array is used to record the start position of each style run.
	//     fStripGreek:           True if Greek marks are to be removed.
	//     fStripHebrew:          Indicates extent to which Hebrew marks are to be removed.
	//     fForceTransliteration:   True if the Hebrew and Greek text is to be transliterated.
	//     fHasUnicodeChars:    True if this verse is known to contain Unicode chars (i.e,. was copied from a text window
	//    containing Unicode characters.
	//     fUnicodeCharIsWd:    True if the Unicode char is Wd


	public void InitTextToStandardSize(short refSize, short fromSize, short maxSize, @ValueTypeParameter VarParameter<Float> scaleFactor)
	{
		int iStyle = 0;
		short fontIndex = (short)0;
		short theInfo = (short)0;
		short numParagraphs = (short)0;
		short iIndex = (short)0;
		short size1 = (short)0;
		short size2 = (short)0;

		//     Purpose: Change all font sizes to the standard size given.  The fromSize represents the original font size.
		//               as a Ref index (e.g., 4)

		//crashproofing
		if (refSize < 1)
		{
			refSize = (short)1;
		}
		if (fromSize < 1)
		{
			fromSize = (short)1;
		}
		if (refSize > 19)
		{
			refSize = (short)19;
		}
		if (fromSize > 19)
		{
			fromSize = (short)19;
		}


		//     Modify the fontSize for each of the styles.   These are determined as Refs.
		short deltaIndex = (short)(refSize - fromSize);
		// Equal size indexes leave sizes and paragraph values untouched and report a factor of 1.
		if (deltaIndex == 0)
		{
			scaleFactor.Value = (float)1.0;
			return;
		}


		// Each run's point size becomes a size index and moves by the same delta. It is then
		// clamped to 19, then to maxSize when that is positive, then up to 1, and finally turned
		// back into a point size. Example: refSize 6 and fromSize 4 move index 5 to 7, or to 6
		// when maxSize is 6.
		for (iStyle = 1;iStyle <= fNumStyles;iStyle++)
		{
			StyleInfoRec rec = fStyleInfo.get(iStyle-1);

			short stSize = (short)rec.stSize;
			VarParameter fontRefParam = new VarParameter<>((Short)fontIndex);
			caltaNex.__Global.FontSizeToFontRef(stSize, fontRefParam);
			fontIndex = (Short)fontRefParam.Value;
			fontIndex = (short) (fontIndex + deltaIndex);
			if (fontIndex > 19)
			{
				fontIndex = (short)19;
			}


			if (maxSize > 0)
			{
				//       A maxSize of 0 means that no max is being imposed on the font sizes.
				if (fontIndex > maxSize)
				{
					fontIndex = (short)maxSize;
				}
			}

			if (fontIndex < 1)
			{
				fontIndex = (short)1;
			}


			{
				short fontRef = (short)fontIndex;
				VarParameter fontSizeParam = new VarParameter<>((Short)rec.stSize);
				caltaNex.__Global.FontRefToFontSize(fontRef, fontSizeParam);
				rec.stSize = (Short)fontSizeParam.Value;
			}

		}

		//     Now the question is how much each Char Size needs to be changed by, to get it to the
		//       new size. Based on the size refs, calculate the size scale factor
		{
			short refFontSize = (short)refSize;
			VarParameter refParam = new VarParameter<>((Short)size1);
			caltaNex.__Global.FontRefToFontSize(refFontSize, refParam);
			size1 = (Short)refParam.Value;
			VarParameter fromParam = new VarParameter<>((Short)size2);
			caltaNex.__Global.FontRefToFontSize((short)fromSize, fromParam);
			size2 = (Short)fromParam.Value;
			// The factor is refSize's point size over fromSize's point size, both taken from the
			// same index table, divided in double.
			scaleFactor.Value = (float)((double)size1 / size2);
		}

		if (fParagraphInfo != null)
		{
			numParagraphs = (short)(short)getfNumParagraphs();
			for (iIndex = 1;iIndex <= numParagraphs;iIndex++)
			{
				// Only values above 1 are scaled: they are multiplied by the factor and rounded,
				// so values of 0 and 1 stay as they were.
				theInfo = (short)(short)fParagraphInfo.LongIntAtIndex(iIndex);
				if (theInfo > 1)
				{
					fParagraphInfo.SetLongIntAtIndex(caltaNex.__Global.RoundToL(theInfo * scaleFactor.Value), iIndex);
				}

			}

		}

	}

	/**
	 * Each run gets its own clone of the converted color, so a later change to one run's color
	 * does not reach the others.
	 */
	public void InitTexttoSingleColor(OTColor inColor)
	{
		int iStyle = 0;

		//     Purpose: Change all text colors to a single color
		RGBColor singleColor = new RGBColor();
		RGBColor color = lanroRo.__Global.OTColorToRGB(inColor != null ? (OTColor)inColor.clone() : inColor);
		singleColor = color != null ? (RGBColor)color.clone() : color;

		for (iStyle = 1;iStyle <= fNumStyles;iStyle++)
		{
			StyleInfoRec rec = fStyleInfo.get(iStyle-1);
			rec.stColor = singleColor != null ? (RGBColor)singleColor.clone() : singleColor;
		}
	}

	//     this inserts the text,
//     then we move from style run to style run, initializing each style
	public void AddToText(TText theText, boolean doUpdateParagraphInfo)
	{
		int startPos = 0;
		int stopPos = 0;
		int refPos = 0;
		OTColor theColor = new OTColor();
		int iStyle = 0;

		// The Unicode flags are set on the text before the bytes go in.
		theText.fTextIsUnicode = fHasUnicodeChars;
		theText.fUseUnicodeCharForWd = fUnicodeCharIsWd;


		// The selection start is read before DoTextInsert, because every style range is offset
		// from where the insert began.
		refPos = theText.fSelStart;
		theText.DoTextInsert(fTheChars, fNumChars, false);

		startPos = 0;
		if (fNumStyles > 0)
		{
			// Styling starts at the first run's start shifted by refPos. Each later run starts
			// where the previous one stopped, so the runs cover the inserted bytes without gaps.
			startPos = fStyleInfo.get(0).stStartChar + refPos;
		}

		for (iStyle = 1;iStyle <= fNumStyles;iStyle++)
		{
			if (iStyle == fNumStyles)
			{
				stopPos = fNumChars;
			}
			else
			{
				stopPos = fStyleInfo.get(iStyle + 1-1).stStartChar;
			}
			stopPos = stopPos + refPos;
			StyleInfoRec rec = fStyleInfo.get(iStyle-1);
			RGBColor stColor = rec.stColor;
			if (stColor != null)
			{
				stColor = (RGBColor)stColor.clone();
			}
			theColor = lanroRo.__Global.RGBColorToOT(stColor);
			if (theColor != null)
			{
				theColor = (OTColor)theColor.clone();
			}
			{
				String fontName = zenroVio.__Global.StrXXTypeToString(rec.stFontName,31);
				short fontSize = (short)rec.stSize;
				byte fontFace = (byte)rec.stFace;
				VarParameter colorParam = new VarParameter<>(theColor);
				// The run's font, size, face, color, superscript, small caps and direction are
				// applied to its slice of the text.
				theText.SetStyle(startPos, stopPos, fontName, fontSize, fontFace, colorParam, (short)rec.stSuperScript, rec.stUseSmallCaps, rec.stRev, false);
				theColor = (OTColor)colorParam.Value;
			}
			startPos = stopPos;

		}
		if (doUpdateParagraphInfo)
		{
			theText.UpdateParagraphInfo(fParagraphInfo, getfNumParagraphs(), 0, null);
		}
		// Matching neighbouring runs are joined across the whole text, not just the inserted part.
		theText.ConsolidateRuns(1, theText.getfNumRuns());
	}

	public void FillFromText(TText theText, int selStart, int selEnd, @ValueTypeParameter VarParameter<Boolean> hasError)
	{
		int theStart = 0;
		int theStop = 0;
		int iRun = 0;
		StyleElem textStyle = null;
		OTColor theColor = new OTColor();
		boolean isFirstRun = false;

		//     This reads a selected portion of the text and converts it to a single-verse record
		ClearSingleVerse();

		fHasUnicodeChars = theText.fTextIsUnicode;
		fUnicodeCharIsWd = theText.fUseUnicodeCharForWd;

		// ClearSingleVerse zeroed the count, so fPrevNumChars is 0 after this append and the
		// positions passed to SetAStyle below count from selStart.
		AddNewText(theText.fTextH, selStart, selEnd - selStart);

		isFirstRun = true;
		theStart = 0;
		theStop = 0;
		iRun = 0;
		// Each text run ends at endCPos and starts where the previous run ended; the loop stops
		// once a run reaches selEnd. Example: runs ending at 10, 25 and 40 with a selection of 15
		// to 30 skip the first run and produce styles 0 to 10 and 10 to 15.
		while (iRun < theText.getfNumRuns() && theStop < selEnd && !hasError.Value)
		{
			iRun++;
			SRun run = theText.fTheRuns.get(iRun-1);

			theStop = run.endCPos;
			textStyle = theText.fStyleTable.get(run.sIndex);

			if (theStop <= selStart)
			{
//	handle next run 
				theStart = theStop;
				continue;
			}

			//         positions relative to the selection start
			int fromPos;
			// The first overlapping run may begin before selStart; its slice then starts at 0.
			if (selStart > theStart && isFirstRun)
			{
				fromPos = 0;
			}
			else
			{
				fromPos = theStart - selStart;
			}

			int toPos;
			if (selEnd < theStop)
			{
				toPos = selEnd - selStart;
			}
			else
			{
//      last run
				toPos = theStop - selStart;
			}


			//         write run
			{
				// Runs in the five script fonts are marked as text, and any other font is marked
				// as a reference.
				boolean isRef = !(RemObjects.Elements.System.__Global.op_Equality(zenroVio.__Global.StrXXTypeToString(textStyle.stFontName,31),"Helena") || RemObjects.Elements.System.__Global.op_Equality(zenroVio.__Global.StrXXTypeToString(textStyle.stFontName,31),"Yehudit") || RemObjects.Elements.System.__Global.op_Equality(zenroVio.__Global.StrXXTypeToString(textStyle.stFontName,31),"Peshitta") || RemObjects.Elements.System.__Global.op_Equality(zenroVio.__Global.StrXXTypeToString(textStyle.stFontName,31),"Salaam") || RemObjects.Elements.System.__Global.op_Equality(zenroVio.__Global.StrXXTypeToString(textStyle.stFontName,31),"Lakhish"));

				RGBColor stColor = textStyle.stColor;
				if (stColor != null)
				{
					stColor = (RGBColor)stColor.clone();
				}
				theColor = lanroRo.__Global.RGBColorToOT(stColor);
				if (theColor != null)
				{
					theColor = (OTColor)theColor.clone();
				}
				{
					String fontName = zenroVio.__Global.StrXXTypeToString(textStyle.stFontName,31);
					short fontSize = (short)textStyle.stSize;
					byte fontFace = (byte)textStyle.stFace;
					boolean stRev = textStyle.stRev;
					VarParameter colorParam = new VarParameter<>(theColor);
					short tempSuperScript = (short)textStyle.stSuperScript;
					boolean stUseSmallCaps = textStyle.stUseSmallCaps;
					VarParameter errorParam = new VarParameter<>(hasError.Value);
					SetAStyle(fromPos, toPos, fontName, fontSize, fontFace, stRev, isRef, colorParam, tempSuperScript, stUseSmallCaps, errorParam);
					theColor = (OTColor)colorParam.Value;
					hasError.Value = (Boolean)errorParam.Value;
				}
			}

			theStart = theStop;
			isFirstRun = false;

		}

		// All of theText's paragraph entries are appended once the styles are written.
		AddParagraphInfo(theText.getfNumParagraphs(), theText.fParagraphInfo);

	}

	public void ConvertTextToUnicode(boolean addImplicitDirectionalMarks)
	{
		int numStyles = 0;
		boolean hasError = false;

		VarParameter errorParam = new VarParameter<>(hasError);
		// The Unicode buffer and run-position array are created or emptied first, so a conversion
		// never appends to an earlier result.
		ConvertTextToUnicode$InitUnicodeText(errorParam);
		hasError = (Boolean)errorParam.Value;


		if (hasError)
		{
			return;
		}

		// UTF-8 text only needs decoding; the stripping and transliteration below apply only to
		// single-byte font text.
		if (fHasUnicodeChars)
		{
			ConvertTextToUnicode$FillUnicodeContent(hasError);
		}
		else
		{
			// Small-caps runs are uppercased and runs consolidated before the byte passes, which
			// select their work by each run's font name.
			__Global.FixSmallCapsToUpperCase(fTheChars, fStyleInfo, fNumChars, fNumStyles);
			VarParameter numStylesParam = new VarParameter<>(numStyles);
			__Global.ConsolidatetheStyles(fStyleInfo, null, numStylesParam); //     there are no fixed entries
			numStyles = (Integer)numStylesParam.Value;

			//         Hebrew mark removal
			if (fStripHebrew > 1)
			{
				// StripCharacters maps code 3 to Yehudit, 6 to Peshitta, 7 to Salaam, 8 to
				// Lakhish, 10 to Sylvanus, and any other code, such as 2, to Helena; each call
				// edits only runs in that font.
				StripCharacters((short)3);
				StripCharacters((short)6);
				StripCharacters((short)7);
				StripCharacters((short)8);
			}

			if (fStripGreek)
			{
				StripCharacters((short)2);
				StripCharacters((short)10);
			}

			if (fForceTransliteration)
			{
				StripYhwhVowels();
				//       must preceed ConvertHebrewToTransliterate
				ConvertHebrewToTransliterate((short)3, false);
				ConvertHebrewToTransliterate((short)6, false);
				ConvertHebrewToTransliterate((short)7, false);
				ConvertHebrewToTransliterate((short)8, false);

				// Helena runs are transliterated first, then Sylvanus runs as uncial.
				ConvertGreekToTransliterate(false, false);
				ConvertGreekToTransliterate(true, false);
			}


			ConvertTextToUnicode$TransferToUnicode(addImplicitDirectionalMarks, hasError);
		}
	}

	void ConvertTextToUnicode$InitUnicodeText(@ValueTypeParameter VarParameter<Boolean> hasError)
	{
		if (fTheUnicode == null)
		{
			fTheUnicode = new TUInt16Array();
		}
		else
		{
			fTheUnicode.Clear();
		}

		if (fUnicodeRunStartPos == null)
		{
			fUnicodeRunStartPos = new TLongIntArray();
		}
		else
		{
			fUnicodeRunStartPos.Clear();
		}

		return;
	}

	/**
	 * Records at slot iStyle how many UTF-16 units were written before run iStyle; nothing is
	 * stored once an error is flagged.
	 */
	void ConvertTextToUnicode$AddUnicodeStyle(int iStyle, int styleCharNum, @ValueTypeParameter VarParameter<Boolean> hasError)
	{
		if (hasError.Value)
		{
			return;
		}


		fUnicodeRunStartPos.SetLongIntAtIndex(styleCharNum, iStyle);
	}

	void ConvertTextToUnicode$AddUnicodeChar(int theChar, @ValueTypeParameter VarParameter<Boolean> hasError)
	{
		// The value is stored as 16 bits; the marks 8206 and 8207 fit without loss.
		fTheUnicode.AddUInt16((short)theChar);
	}

	static boolean ConvertTextToUnicode$IsHebrewConsonant(byte theChar)
	{
		boolean returnBool = false;
		// The range test accepts bytes 97 to 122, the lowercase ASCII letters, and then rejects e,
		// i and u. Outside that range only uppercase C, K, M, N, P and X count.
		returnBool = (theChar & 255) - 128 >= -31 && (theChar & 255) - 128 <= -6;
		if (returnBool)
		{
			char c = (char)(theChar & 255);
			returnBool = !(c == 'e' ? true : (c == 'i' ? true : (c == 'u' ? true : false)));
		}
		else
		{
			char c = (char)(theChar & 255);
			returnBool = c == 'C' || c == 'K' || c == 'M' || c == 'N' || c == 'P' || c == 'X';
		}


		return returnBool;
	}

	void ConvertTextToUnicode$FixHebrewPrepositiveAccents(int testIChar, int lastChar, TCharArray theChars)
	{
		int newIChar = 0;
		int iIndex2 = 0;
		byte testChar = 0;
		byte tempCh = 0;
		boolean doQuit = false;
		char c = '\0';

		//     Purpose: move each prepositive accent past the Hebrew consonants and
		//              diacritics that follow it
		for (;testIChar < lastChar;testIChar++)
		{
			c = (char)(theChars.CharAtIndex(testIChar) & 255);
			// The six listed byte values are the accents this method moves; every edit is made in
			// place in theChars before conversion.
			if (c == 163 || c == 149 || c == 207 || c == 183 || c == 206 || c == 223)
			{
				doQuit = false;
				// Two scans follow, first over consonants and then over diacritics. Byte 202
				// passes in both, and each scan stops at '_', a space or lastChar.
				newIChar = testIChar + 1;
				while (newIChar < lastChar && !doQuit)
				{
					testChar = (byte)(theChars.CharAtIndex(newIChar) & 255);
					c = (char)(testChar & 255);
					doQuit = c == '_' || c == ' ';
					if (!doQuit)
					{
						doQuit = (testChar & 255) != 202 && !ConvertTextToUnicode$IsHebrewConsonant((byte)(testChar & 255));
					}
					if (!doQuit)
					{
						newIChar++;
					}
				}

				doQuit = false;
				while (newIChar < lastChar && !doQuit)
				{
					testChar = (byte)(theChars.CharAtIndex(newIChar) & 255);
					c = (char)(testChar & 255);
					doQuit = c == '_' || c == ' ';
					if (!doQuit)
					{
						doQuit = (testChar & 255) != 202 && !evviVel.__Global.IsHebrewDiacritic((byte)(testChar & 255));
					}
					if (!doQuit)
					{
						newIChar++;
					}
				}

				// newIChar now points just past the last byte to move over. The two decrements
				// make the shift loop copy bytes testIChar + 1 through that byte one place left.
				// Example: accent, consonant, diacritic, space becomes consonant, diacritic,
				// accent, space.
				newIChar--;
				newIChar--;

				//         shift the following chars left and put the accent after them
				tempCh = (byte)(theChars.CharAtIndex(testIChar) & 255);
				for (iIndex2 = testIChar;iIndex2 <= newIChar;iIndex2++)
				{
					theChars.SetCharAtIndex((byte)(theChars.CharAtIndex(iIndex2 + 1) & 255), iIndex2);
				}
				theChars.SetCharAtIndex((byte)(tempCh & 255), newIChar + 1);
				//       continue after the moved accent
				testIChar = newIChar + 1;
			}

		}
		return;

	}

	void ConvertTextToUnicode$DoAddUnicodeDirectionMarks(int styleIndex, boolean isRTL, boolean wasRTL, boolean hasError)
	{
		int iStyle = 0;
		int styleCount = 0;
		int styleLimit = 0;
		boolean styleIsHebrew = false;
		boolean styleIsSyriac = false;
		boolean styleIsArabic = false;

		//     Direction marks are added only where at least 3 of the nearby styles
		//      use a Hebrew, Syriac or Arabic font (Yehudit, Lakhish, Peshitta, Salaam).
		styleCount = 0;

		// Counts the runs in Yehudit, Lakhish, Peshitta or Salaam among this run and the next
		// four, and among up to four runs before it, clipped to runs 1 and fNumStyles. Example:
		// styleIndex 2 looks at runs 2 to 6 and run 1.
		styleLimit = styleIndex + 4;
		if (styleLimit > fNumStyles)
		{
			styleLimit = fNumStyles;
		}


		for (iStyle = styleIndex;iStyle <= styleLimit;iStyle++)
		{
			styleIsHebrew = RemObjects.Elements.System.__Global.op_Equality(zenroVio.__Global.StrXXTypeToString(fStyleInfo.get(iStyle - 1).stFontName,31),"Yehudit") || RemObjects.Elements.System.__Global.op_Equality(zenroVio.__Global.StrXXTypeToString(fStyleInfo.get(iStyle - 1).stFontName,31),"Lakhish");
			styleIsSyriac = RemObjects.Elements.System.__Global.op_Equality(zenroVio.__Global.StrXXTypeToString(fStyleInfo.get(iStyle - 1).stFontName,31),"Peshitta");
			styleIsArabic = RemObjects.Elements.System.__Global.op_Equality(zenroVio.__Global.StrXXTypeToString(fStyleInfo.get(iStyle - 1).stFontName,31),"Salaam");
			if (styleIsHebrew || styleIsSyriac || styleIsArabic)
			{
				styleCount++;
			}
		}

		styleLimit = styleIndex - 4;
		if (styleLimit < 1)
		{
			styleLimit = 1;
		}


		for (iStyle = styleLimit;iStyle <= (styleIndex - 1);iStyle++)
		{
			styleIsHebrew = RemObjects.Elements.System.__Global.op_Equality(zenroVio.__Global.StrXXTypeToString(fStyleInfo.get(iStyle - 1).stFontName,31),"Yehudit") || RemObjects.Elements.System.__Global.op_Equality(zenroVio.__Global.StrXXTypeToString(fStyleInfo.get(iStyle - 1).stFontName,31),"Lakhish");
			styleIsSyriac = RemObjects.Elements.System.__Global.op_Equality(zenroVio.__Global.StrXXTypeToString(fStyleInfo.get(iStyle - 1).stFontName,31),"Peshitta");
			styleIsArabic = RemObjects.Elements.System.__Global.op_Equality(zenroVio.__Global.StrXXTypeToString(fStyleInfo.get(iStyle - 1).stFontName,31),"Salaam");
			if (styleIsHebrew || styleIsSyriac || styleIsArabic)
			{
				styleCount++;
			}
		}

		if (styleCount >= 3)
		{
			// A direction mark is added only when the direction changes: entering a right-to-left
			// run adds 8207, and leaving one adds 8206.
			if (isRTL && !wasRTL && !hasError)
			{
				VarParameter errorParam = new VarParameter<>(hasError);
				//       right-to-left mark
				ConvertTextToUnicode$AddUnicodeChar(8207, errorParam);
				hasError = (Boolean)errorParam.Value;
			}

			if (wasRTL && !isRTL && !hasError)
			{
				VarParameter errorParam = new VarParameter<>(hasError);
				//       left-to-right mark
				ConvertTextToUnicode$AddUnicodeChar(8206, errorParam);
				hasError = (Boolean)errorParam.Value;
			}

		}


		return;
	}




	// ---- merged from TSingleVerse.4.java ----

  
  void ConvertTextToUnicode$AddUnicodeChars(@ValueTypeParameter VarParameter<Integer> iChar, int lastChar, TCharArray theChars, boolean isGreek, boolean isHebrew, boolean isRosetta, boolean isMss, boolean isSylvanus, boolean isSyriac, boolean isArabic, @ValueTypeParameter VarParameter<Boolean> hasError) {
    // Converts bytes up to lastChar with the converter for the run's script. Each converter gets
    // the index by reference and may move it, and the loop then steps one past wherever it was
    // left.
    while ((iChar.Value < lastChar) && !hasError.Value) {
      int theUnicodeVal = 0;
      int theUnicodeVal2 = 0;
      int theUnicodeVal3 = 0;
      VarParameter<Integer> val1Ref = new VarParameter<>(theUnicodeVal);
      VarParameter<Integer> val2Ref = new VarParameter<>(theUnicodeVal2);
      VarParameter<Integer> val3Ref = new VarParameter<>(theUnicodeVal3);
      if (isGreek) {
        evviVel.__Global.GreekCharToUnicodeValue(iChar, theChars, lastChar, val1Ref, val2Ref);
        theUnicodeVal = val1Ref.Value;
        theUnicodeVal2 = val2Ref.Value;
      } else if (isHebrew) {
        evviVel.__Global.HebrewCharToUnicodeValue(iChar, theChars, lastChar, val1Ref, val2Ref);
        theUnicodeVal = val1Ref.Value;
        theUnicodeVal2 = val2Ref.Value;
      } else if (isRosetta) {
        evviVel.__Global.RosettaCharToUnicodeValue(iChar, theChars, val1Ref);
        theUnicodeVal = val1Ref.Value;
      } else if (isMss) {
        evviVel.__Global.MssCharToUnicodeValue(iChar, theChars, val1Ref, val2Ref, val3Ref);
        theUnicodeVal = val1Ref.Value;
        theUnicodeVal2 = val2Ref.Value;
        theUnicodeVal3 = val3Ref.Value;
      } else if (isSylvanus) {
        evviVel.__Global.SylvanusCharToUnicodeValue(iChar, theChars, lastChar, val1Ref, val2Ref);
        theUnicodeVal = val1Ref.Value;
        theUnicodeVal2 = val2Ref.Value;
      } else if (isSyriac) {
        evviVel.__Global.SyriacCharToUnicodeValue(iChar, theChars, lastChar, val1Ref, val2Ref);
        theUnicodeVal = val1Ref.Value;
        theUnicodeVal2 = val2Ref.Value;
      } else if (isArabic) {
        evviVel.__Global.ArabicCharToUnicodeValue(iChar, theChars, lastChar, val1Ref, val2Ref);
        theUnicodeVal = val1Ref.Value;
        theUnicodeVal2 = val2Ref.Value;
      } else {
        evviVel.__Global.LatinCharToUnicodeValue(iChar, theChars, val1Ref);
        theUnicodeVal = val1Ref.Value;
      }
      // A converter yields up to three code points, and zero means none. The second and third are
      // added only after a nonzero first.
      if (theUnicodeVal > 0) {
        ConvertTextToUnicode$AddUnicodeChar(theUnicodeVal, hasError);
        if (theUnicodeVal2 > 0) {
          ConvertTextToUnicode$AddUnicodeChar(theUnicodeVal2, hasError);
        }
        if (theUnicodeVal3 > 0) {
          ConvertTextToUnicode$AddUnicodeChar(theUnicodeVal3, hasError);
        }
      }
      iChar.Value++;
    }
  }

  /**
   * Walks the runs in order with one shared byte index, starting at 0, so the runs are taken to
   * cover the bytes contiguously from the start. Each run ends at the next run's start or at
   * fNumChars.
   */
  void ConvertTextToUnicode$TransferToUnicode(boolean addImplicitDirectionalMarks, boolean hasError) {
    int iChar = 0;
    boolean isFirstStyle = true;
    boolean wasRTL = false;
    int numStyles = fNumStyles;
    for (int iStyle = 1; (iStyle <= numStyles) && !hasError; iStyle++) {
      boolean isGreek = RemObjects.Elements.System.__Global.op_Equality(zenroVio.__Global.StrXXTypeToString(fStyleInfo.get(iStyle - 1).stFontName, 31), "Helena");
      boolean isHebrew = RemObjects.Elements.System.__Global.op_Equality(zenroVio.__Global.StrXXTypeToString(fStyleInfo.get(iStyle - 1).stFontName, 31), "Yehudit") || RemObjects.Elements.System.__Global.op_Equality(zenroVio.__Global.StrXXTypeToString(fStyleInfo.get(iStyle - 1).stFontName, 31), "Lakhish");
      boolean isRosetta = RemObjects.Elements.System.__Global.op_Equality(zenroVio.__Global.StrXXTypeToString(fStyleInfo.get(iStyle - 1).stFontName, 31), "Rosetta");
      boolean isMss = RemObjects.Elements.System.__Global.op_Equality(zenroVio.__Global.StrXXTypeToString(fStyleInfo.get(iStyle - 1).stFontName, 31), "MSS");
      boolean isSylvanus = RemObjects.Elements.System.__Global.op_Equality(zenroVio.__Global.StrXXTypeToString(fStyleInfo.get(iStyle - 1).stFontName, 31), "Sylvanus");
      boolean isSyriac = RemObjects.Elements.System.__Global.op_Equality(zenroVio.__Global.StrXXTypeToString(fStyleInfo.get(iStyle - 1).stFontName, 31), "Peshitta");
      boolean isArabic = RemObjects.Elements.System.__Global.op_Equality(zenroVio.__Global.StrXXTypeToString(fStyleInfo.get(iStyle - 1).stFontName, 31), "Salaam");
      int lastChar = (iStyle >= fNumStyles) ? fNumChars : fStyleInfo.get(iStyle + 1 - 1).stStartChar;
      VarParameter<Boolean> hasErrorRef = new VarParameter<>(hasError);
      // The run's start in the Unicode buffer is stored before any mark or char of the run is
      // added.
      ConvertTextToUnicode$AddUnicodeStyle(iStyle, getfNumUnicode(), hasErrorRef);
      hasError = hasErrorRef.Value;
      // Hebrew, Syriac and Arabic fonts count as right-to-left.
      boolean isRTL = isHebrew || isSyriac || isArabic;
      if (isFirstStyle) {
        if ((isRTL && !addImplicitDirectionalMarks)) {
          // U+200E left-to-right mark
          hasErrorRef = new VarParameter<>(hasError);
          ConvertTextToUnicode$AddUnicodeChar(8206, hasErrorRef);
          hasError = hasErrorRef.Value;
        }
        isFirstStyle = false;
      }
      if (addImplicitDirectionalMarks) {
        ConvertTextToUnicode$DoAddUnicodeDirectionMarks(iStyle, isRTL, wasRTL, hasError);
      }
      // Prepositive accents are reordered in the bytes just before the run is converted.
      if (isHebrew) {
        ConvertTextToUnicode$FixHebrewPrepositiveAccents(iChar, lastChar, fTheChars);
      }
      VarParameter<Integer> iCharRef = new VarParameter<>(iChar);
      hasErrorRef = new VarParameter<>(hasError);
      ConvertTextToUnicode$AddUnicodeChars(iCharRef, lastChar, fTheChars, isGreek, isHebrew, isRosetta, isMss, isSylvanus, isSyriac, isArabic, hasErrorRef);
      iChar = iCharRef.Value;
      hasError = hasErrorRef.Value;
      wasRTL = isRTL;
    }
    // Text with no runs at all is converted whole as Latin.
    if (((fNumStyles == 0) && (fNumChars > 0))) {
      VarParameter<Integer> iCharRef = new VarParameter<>(iChar);
      VarParameter<Boolean> hasErrorRef = new VarParameter<>(hasError);
      ConvertTextToUnicode$AddUnicodeChars(iCharRef, fNumChars, fTheChars, false, false, false, false, false, false, false, hasErrorRef);
    }
  }
  
  /**
   * Decodes UTF-8. Each lead byte is read and the index moved past it; GetUTF16FromUTF8 may then
   * consume continuation bytes through the index reference. A zero result falls back to the raw
   * byte value.
   */
  void ConvertTextToUnicode$FillUnicodeContent(boolean hasError) {
    int iChar = 0;
    for (int iStyle = 1; (iStyle <= fNumStyles) && !hasError; iStyle++) {
      int lastChar = (iStyle >= fNumStyles) ? fNumChars : fStyleInfo.get(iStyle + 1 - 1).stStartChar;
      VarParameter<Boolean> hasErrorRef = new VarParameter<>(hasError);
      ConvertTextToUnicode$AddUnicodeStyle(iStyle, getfNumUnicode(), hasErrorRef);
      hasError = hasErrorRef.Value;
      while ((iChar < lastChar) && !hasError) {
        byte theChar = (byte) (fTheChars.CharAtIndex(iChar) & 0xff);
        iChar++;
        VarParameter<Integer> iCharRef = new VarParameter<>(iChar);
        int unicodeChar = p100Text.__Global.GetUTF16FromUTF8(theChar, iCharRef, fTheChars);
        iChar = iCharRef.Value;
        if (unicodeChar == 0) {
          unicodeChar = theChar & 0xff;
        }
        hasErrorRef = new VarParameter<>(hasError);
        ConvertTextToUnicode$AddUnicodeChar(unicodeChar, hasErrorRef);
        hasError = hasErrorRef.Value;
      }
    }
  }

  /**
   * Rebuilds the text as UTF-8. A scratch verse shares fRender, takes this verse's settings
   * through CopyFrom and is then emptied. Each run's bytes are re-added as a String with the run's
   * font, size, face, direction and ref flag. Only an error-free rebuild is copied back. The
   * scratch verse does not own the renderer, so freeing it leaves fRender alone.
   */
  public void ConvertTextToUTF8() {
    if (!fHasUnicodeChars) {
      TSingleVerse tempSingleVerse = new TSingleVerse (fRender);
      tempSingleVerse.CopyFrom(this);
      tempSingleVerse.ClearSingleVerse();
      tempSingleVerse.fHasUnicodeChars = true;
      boolean hasError = false;
      for (int iStyle = 1; (iStyle <= fNumStyles) && !hasError; iStyle++) {
        StyleInfoRec aStyle = fStyleInfo.get(iStyle - 1);
        int startPos = aStyle.stStartChar;
        int stopPos = (iStyle == fNumStyles) ? fNumChars : fStyleInfo.get(iStyle - 1 + 1).stStartChar;
        String tempString = fTheChars.CharArrayToString(startPos, stopPos - startPos);
        int saveNumsStyles = tempSingleVerse.fNumStyles;
        VarParameter<Boolean> hasErrorRef = new VarParameter<>(hasError);
        __Global.AddNewStringAndStyleToSingleVerse(tempSingleVerse, tempString, zenroVio.__Global.StrXXTypeToString(aStyle.stFontName, 31), (short) (aStyle.stSize), (short) (aStyle.stFace), (aStyle.stRev), (aStyle.stIsRef), hasErrorRef);
        hasError = hasErrorRef.Value;
        // Only the records added for this run are visited; each keeps its fields and gets its own
        // clone of its color.
        for (int i = ((int)(saveNumsStyles - 1) + 1); i <= (tempSingleVerse.fNumStyles - 1); i++) {
          StyleInfoRec aStyle3 = tempSingleVerse.fStyleInfo.get(i);
          aStyle3.stHeight = (short) (aStyle3.stHeight);
          aStyle3.stAscent = (short) (aStyle3.stAscent);
          aStyle3.stColor = (aStyle3.stColor != null) ? (RGBColor) aStyle3.stColor.clone() : null;
          aStyle3.stSuperScript = (short) (aStyle3.stSuperScript);
          aStyle3.stUseSmallCaps = aStyle3.stUseSmallCaps;
        }
      }
      if (!hasError) {
        CopyFrom(tempSingleVerse);
      }
      tempSingleVerse.Free();
    }
  }
  
  /**
   * Moves iStyle and iChar to the next position inside a run in theFontName, or sets iChar to
   * fNumChars when none is left. Example: runs Helena at 0, Geneva at 5, Helena at 9 in 12 chars,
   * starting at run 1 with char 5, end at run 3 with char 9. With no runs nothing moves, so the
   * callers' loops then visit every byte.
   */
  public void JumpToStyleChar(@ValueTypeParameter VarParameter<Integer> iStyle, @ValueTypeParameter VarParameter<Integer> iChar, String theFontName) {
    if ((fStyleInfo != null) && (fStyleInfo.size() >= iStyle.Value)) {
      boolean skipStyle = false;
      do {
        if (RemObjects.Elements.System.__Global.op_Equality(zenroVio.__Global.StrXXTypeToString(fStyleInfo.get(iStyle.Value - 1).stFontName, 31), theFontName)) {
          skipStyle = (iStyle.Value < fNumStyles);
          if (skipStyle) {
            skipStyle = (iChar.Value >= fStyleInfo.get(iStyle.Value + 1 - 1).stStartChar);
          }
          if (skipStyle) {
            iStyle.Value++;
          }
        } else {
          iStyle.Value++;
          skipStyle = (iStyle.Value <= fNumStyles);
          if (skipStyle) {
            iChar.Value = fStyleInfo.get(iStyle.Value - 1).stStartChar;
          } else {
            iChar.Value = fNumChars;
          }
        }
      } while (skipStyle);
    }
  }

  /**
   * Maps each byte in Helena runs to the export font for codes 2, 3 and 4. Other codes leave the
   * bytes unchanged, and a zero result is not written. Afterwards Helena runs are renamed to the
   * font that GetGreekTextFontNum gives for the code.
   */
  public void ConvertGreekToOtherGreek(short theGreekExport) {
    String toFont = null;
    // ---> convert Greek written in Helena to the chosen Greek export font
    int iChar = 0;
    int iStyle = 1;
    VarParameter<Integer> iStyleRef = new VarParameter<>(iStyle);
    VarParameter<Integer> iCharRef = new VarParameter<>(iChar);
    JumpToStyleChar(iStyleRef, iCharRef, "Helena");
    iStyle = iStyleRef.Value;
    iChar = iCharRef.Value;
    while (iChar < fNumChars) {
      byte newChar = (byte) (fTheChars.CharAtIndex(iChar) & 0xff);
      VarParameter<UnsignedByte> charRef;
      switch (theGreekExport) {
        case 2:
          charRef = new VarParameter<>(UnsignedByte.valueOf(newChar));
          evviVel.__Global.GreekToSBLGreekChar(charRef);
          newChar = charRef.Value.byteValue();
          break;
        case 3:
          charRef = new VarParameter<>(UnsignedByte.valueOf(newChar));
          evviVel.__Global.GreekToTekniaGreekChar(charRef);
          newChar = charRef.Value.byteValue();
          break;
        case 4:
          charRef = new VarParameter<>(UnsignedByte.valueOf(newChar));
          evviVel.__Global.GreekToSuperGreekChar(charRef);
          newChar = charRef.Value.byteValue();
          break;
      }
      if (newChar != 0) {
        fTheChars.SetCharAtIndex(newChar, iChar);
      }
      iChar++;
      iStyleRef = new VarParameter<>(iStyle);
      iCharRef = new VarParameter<>(iChar);
      JumpToStyleChar(iStyleRef, iCharRef, "Helena");
      iStyle = iStyleRef.Value;
      iChar = iCharRef.Value;
    }
    VarParameter<String> toFontRef = new VarParameter<>(toFont);
    evviVel.__Global.GetGreekTextFontNum(theGreekExport, toFontRef);
    toFont = toFontRef.Value;
    FixNewStyles("Helena", toFont);
  }

	// ---- merged from TSingleVerse.5.java ----


	void ConvertGreekToTransliterate$FixTheCharacters(String theFontName, boolean isUncial, boolean englishOnly) {
		byte theChar2 = 0;

		int iStyle = 1;
		int iChar = 0;
		VarParameter<Integer> iStyleParam = new VarParameter<Integer>(iStyle);
		VarParameter<Integer> iCharParam = new VarParameter<Integer>(iChar);
		JumpToStyleChar(iStyleParam, iCharParam, theFontName);
		iStyle = iStyleParam.Value;
		iChar = iCharParam.Value;

		// Works on the doubled buffer from AddNullFillers. Each source byte sits at an even index
		// with a spare slot after it for a second output byte, so the next source byte is two
		// ahead.
		byte priorChar = 32;
		int maxNextChar = fNumChars - 2;
		while (iChar < fNumChars) {
			byte theChar = (byte)(this.fTheChars.CharAtIndex(iChar) & 0xFF);
			byte nextChar;
			if (iChar < maxNextChar)
				nextChar = (byte)(this.fTheChars.CharAtIndex(iChar + 2) & 0xFF);
			else
				nextChar = 32;
			byte saveTheChar = theChar;

			VarParameter<UnsignedByte> theCharParam = new VarParameter<UnsignedByte>(UnsignedByte.valueOf(theChar));
			VarParameter<UnsignedByte> theChar2Param = new VarParameter<UnsignedByte>(UnsignedByte.valueOf(theChar2));
			if (isUncial)
				evviVel.__Global.SylvanusToTransliterateChar(theCharParam, theChar2Param, priorChar, nextChar,
						englishOnly);
			else
				evviVel.__Global.GreekToTransliterateChar(theCharParam, theChar2Param, priorChar, nextChar,
						englishOnly, false);
			theChar = theCharParam.Value.byteValue();
			theChar2 = theChar2Param.Value.byteValue();

			// The first output byte replaces the source byte, and a nonzero second byte fills the
			// spare slot.
			this.fTheChars.SetCharAtIndex(theChar, iChar);
			if ((theChar2 & 0xFF) != 0)
				this.fTheChars.SetCharAtIndex(theChar2, iChar + 1);

			if (!isUncial) {
				// an 'h' from a rough breathing
				if (((theChar & 0xFF) == 'h') && (iChar > 1)) {
					// Before an uppercase next letter the 'h' becomes 'H' and that letter is
					// lowercased by adding 32, as 'A' is 65 and 'a' is 97.
					if (((nextChar & 0xFF) >= 'A') && ((nextChar & 0xFF) <= 'Z')) {
						this.fTheChars.SetCharAtIndex((byte)'H', iChar);
						this.fTheChars.SetCharAtIndex((byte)((nextChar & 0xFF) + 32), iChar + 2);
					}
					// After a lowercase letter other than 'r', the 'h' moves back in front of the
					// run of lowercase letters before it.
					if ((priorChar & 0xFF) != 'r') {
						if (((priorChar & 0xFF) >= 'a') && ((priorChar & 0xFF) <= 'z'))
							ConvertGreekToTransliterate$MoveRoughBreathing(this.fTheChars, iChar);
					}
				}
			}

			// priorChar keeps the untransliterated byte, so the converter always sees source
			// context.
			priorChar = saveTheChar;
			iChar += 2;
			iStyleParam = new VarParameter<Integer>(iStyle);
			iCharParam = new VarParameter<Integer>(iChar);
			JumpToStyleChar(iStyleParam, iCharParam, theFontName);
			iStyle = iStyleParam.Value;
			iChar = iCharParam.Value;
		}
	}

	/**
	 * Swaps the 'h' pair with the pair before it for as long as that earlier pair starts with a
	 * lowercase letter. Example: pairs a, i, h at 0, 2 and 4 become h, a, i, giving "hai".
	 */
	static void ConvertGreekToTransliterate$MoveRoughBreathing(TCharArray theChars, int startChar) {
		byte nextChar = 0;
		byte lastChar = 0;
		byte saveChar = 0;

		int iChar = startChar;
		boolean priorIsLetter;
		// move the 'h' back in front of the preceding lowercase letters
		do {
			char theChar = (char)(theChars.CharAtIndex(iChar - 2) & 0xFF);
			char theChar2 = (char)(theChars.CharAtIndex(iChar - 1) & 0xFF);
			theChars.SetCharAtIndex((byte)((char)'h' & 0xFF), iChar - 2);
			theChars.SetCharAtIndex((byte)((char)0 & 0xFF), iChar - 1);
			theChars.SetCharAtIndex((byte)((char)theChar & 0xFF), iChar);
			theChars.SetCharAtIndex((byte)((char)theChar2 & 0xFF), iChar + 1);
			iChar = iChar - 2;
			int priorChar = iChar < 2 ? 32 : (theChars.CharAtIndex(iChar - 2) & 0xFF);
			priorIsLetter = (priorChar >= 97) && (priorChar <= 122);
		} while (priorIsLetter);
	}

	/**
	 * Doubles the buffer, transliterates Sylvanus runs as uncial or Helena runs otherwise, and
	 * removes the zero fillers. Then it renames the font to Rosetta, or to Geneva when englishOnly
	 * is set.
	 */
	public void ConvertGreekToTransliterate(boolean isUncial, boolean englishOnly) {
		boolean hasError = false;
		VarParameter<Boolean> hasErrorParam = new VarParameter<Boolean>(hasError);
		AddNullFillers(/*var*/ hasErrorParam);
		hasError = hasErrorParam.Value;
		if (!(hasError)) {
			String theFontName;
			if (isUncial)
				theFontName = "Sylvanus";
			else
				theFontName = "Helena";
			ConvertGreekToTransliterate$FixTheCharacters(theFontName, isUncial, englishOnly);
			RemoveNullFillers();
			FixFontToEnglish(theFontName, !(englishOnly), false);
		}
	}

	/**
	 * Renames runs in theFontName and clears their right-to-left flag. For Hebrew, each listed
	 * size steps down one (12 to 10, and so on up to 72 to 48), and any other size is scaled by
	 * 0.8 and rounded, so 20 becomes 16.
	 */
	public void FixFontToEnglish(String theFontName, boolean useRosetta, boolean isHebrew) {
		String newFontName;
		if (useRosetta)
			newFontName = "Rosetta";
		else
			newFontName = "Geneva";

		for (int iStyle = 1; iStyle <= +fNumStyles; iStyle++) {
			StyleInfoRec with_1;
			with_1 = fStyleInfo.get(iStyle - 1);
			if (RemObjects.Elements.System.__Global.op_Equality(
					zenroVio.__Global.StrXXTypeToString(with_1.stFontName, 31), theFontName)) {
				with_1.stFontName = zenroVio.__Global.StrToByteArray(newFontName, 31);
				with_1.stRev = false;

				if (isHebrew) {
					switch ((short)with_1.stSize) {
					case 12: {
						with_1.stSize = (short)10;
						break;
					}

					case 14: {
						with_1.stSize = (short)12;
						break;
					}

					case 18: {
						with_1.stSize = (short)14;
						break;
					}

					case 24: {
						with_1.stSize = (short)18;
						break;
					}

					case 36: {
						with_1.stSize = (short)24;
						break;
					}

					case 48: {
						with_1.stSize = (short)36;
						break;
					}

					case 72: {
						with_1.stSize = (short)48;
						break;
					}

					default: {
						with_1.stSize = (short)((short)caltaNex.__Global.RoundToL(with_1.stSize * 0.800000));
						break;
					}
					}
				}
			}
		}
	}

	public void AddNullFillers(/*var*/ @ValueTypeParameter VarParameter<Boolean> hasError) {
		// Doubles each style start and moves byte i to index 2i with a zero after it. Example:
		// "ab" with a run at 1 becomes a, 0, b, 0 with the run at 2.
		this.fTheChars.ResizeArray((int)(fNumChars * 2));
		if (!(hasError.Value.booleanValue())) {
			for (int iStyle = 1; iStyle <= +fNumStyles; iStyle++) {
				StyleInfoRec with_1;
				with_1 = fStyleInfo.get(iStyle - 1);
				with_1.stStartChar = (int)(with_1.stStartChar * 2);
			}
			fNumChars = (int)(fNumChars * 2);
			// Walking down from the end reads each source byte before any write reaches it. With 2
			// chars, index 3 gets 0, index 2 gets byte 1, index 1 gets 0, and index 0 gets byte 0.
			for (int iChar = +fNumChars; iChar > 0; iChar--) {
				this.fTheChars.SetCharAtIndex((byte)((char)0 & 0xFF), iChar - 1);
				iChar--;
				this.fTheChars.SetCharAtIndex((byte)((char)this.fTheChars.CharAtIndex(iChar / 2)
						& 0xFF), iChar - 1);
			}
		}
	}

	public void RemoveNullFillers() {
		StripNullCharFillers(fTheChars);
	}

	/**
	 * Removes each zero byte, walking from the end so unvisited indices stay put. Runs starting
	 * after the byte move back by one, stopping at the first run that does not, and run 1 never
	 * moves. A trailing zero only lowers the count. Example: a, 0, b, 0 becomes a, b, with a run
	 * at 2 moved to 1.
	 */
	public void StripNullCharFillers(TCharArray theChars) {
		for (int iChar = +fNumChars; iChar > 0; iChar--) {
			if ((theChars.CharAtIndex(iChar - 1) & 0xFF) == 0) {
				int nBytes = (int)(fNumChars - iChar);
				if (nBytes > 0) {
					theChars.RemoveACharAtIndex((int)(iChar - 1), false);

					for (int iStyle = +fNumStyles; ((iStyle > 1) && (fStyleInfo.get(iStyle - 1).stStartChar > iChar - 1)); iStyle--) {
						StyleInfoRec with_1;
						with_1 = fStyleInfo.get(iStyle - 1);
						with_1.stStartChar = (int)(with_1.stStartChar - 1);
					}
				}
				fNumChars = (int)(fNumChars - 1);
			}
		}
	}

	/**
	 * Inserts a zero byte after each 'c', 'v' and 'Ñ', walking from the end, and moves later runs
	 * forward by one. HebrewToOtherHebrew calls it for Hebrew export code 2.
	 */
	public void AddSpecialNullCharFillers() {
		for (int iChar = +fNumChars; iChar > 0; iChar--) {
			char theChar = (char)((char)(this.fTheChars.CharAtIndex(iChar - 1) & 0xFF));
			if (((theChar == 'c') || (theChar == 'v') || (theChar == 'Ñ'))) {
				int nBytes = (int)(fNumChars - iChar);
				if (nBytes > 0) {
					for (int iStyle = +fNumStyles; ((iStyle > 1) && (fStyleInfo.get(iStyle - 1).stStartChar > iChar - 1)); iStyle--) {
						StyleInfoRec with_1;
						with_1 = fStyleInfo.get(iStyle - 1);
						with_1.stStartChar = (int)(with_1.stStartChar + 1);
					}
				}
				this.fTheChars.InsertACharAtIndex((byte)((char)0 & 0xFF), iChar, true);
				fNumChars = (int)(fNumChars + 1);
			}
		}
	}

	/**
	 * Removes the text of every superscript run not marked as a reference, walking the runs from
	 * the end so removals leave earlier indices unchanged.
	 */
	public void StripSuperscriptCharacters() {
		int iStyle = +fNumStyles + 1;
		while (1 < iStyle) {
			iStyle--;
			StyleInfoRec with_1;
			with_1 = fStyleInfo.get(iStyle - 1);
			boolean doStrip = ((with_1.stSuperScript > 0) && (!(with_1.stIsRef)));
			if (doStrip) {
				int startChar = fStyleInfo.get(iStyle - 1).stStartChar;
				int stopChar;
				if (iStyle == +fNumStyles)
					stopChar = fNumChars;
				else {
					StyleInfoRec with_2;
					with_2 = fStyleInfo.get(iStyle + 1 - 1);
					stopChar = with_2.stStartChar;
				}
				// Leading spaces of the run stay. The rest of its bytes and its record are
				// removed, and later runs move back by the removed count.
				while ((((char)(this.fTheChars.CharAtIndex(startChar) & 0xFF) == ' ') && (startChar < stopChar))) {
					startChar = (int)(startChar + 1);
				}
				int numChars = (int)(stopChar - startChar);
				if (numChars > 0) {
					this.fTheChars.RemoveCharsAtIndex((int)startChar, (int)numChars, false);
				}
				fNumChars = (int)(fNumChars - numChars);
				int iIndex = iStyle;
				StyleInfoRec superScriptStyle;
				superScriptStyle = fStyleInfo.remove(iStyle - 1);
				fNumStyles = (int)(fNumStyles - 1);
				if (iIndex <= +fNumStyles) {
					for (iIndex = iIndex; iIndex <= +fNumStyles; iIndex++) {
						StyleInfoRec with_2;
						with_2 = fStyleInfo.get(iIndex - 1);
						with_2.stStartChar = (int)(with_2.stStartChar - numChars);
					}
				}
			}
		}
		ConsolidateStyles();
		int iChar = +fNumChars;
		// Adjacent spaces are then collapsed from the end: a space followed by another space is
		// dropped, and later run starts move back by one. Example: "a  b" becomes "a b".
		while (1 < iChar) {
			iChar--;
			if (((char)(this.fTheChars.CharAtIndex(iChar) & 0xFF) == ' ') && ((char)(this.fTheChars.CharAtIndex(iChar + 1) & 0xFF) == ' ')) {
				this.fTheChars.RemoveACharAtIndex(iChar, false);
				fNumChars = (int)(fNumChars - 1);

				for (int iIndex = 1; iIndex <= +fNumStyles; iIndex++) {
					StyleInfoRec with_3;
					with_3 = fStyleInfo.get(iIndex - 1);
					if (with_3.stStartChar > iChar)
						with_3.stStartChar = (int)(with_3.stStartChar - 1);
				}
			}
		}
	}

	/**
	 * Zeroes the marks of one script in its font's runs and then compacts the buffer. Hebrew
	 * always loses cantillation, and diacritics too at level 3 and up (except '\\'). Syriac is
	 * decided per byte by the level, Arabic loses diacritics at level 3 and up, and Lakhish loses
	 * nothing. Greek and uncial Greek lose diacritics, with brackets also removed for Greek.
	 */
	public void StripCharacters(short language) {
		char theChar = 0;

		String theFontName;
		switch ((short)language) {
		case 3: {
			theFontName = "Yehudit";
			break;
		}

		case 6: {
			theFontName = "Peshitta";
			break;
		}

		case 7: {
			theFontName = "Salaam";
			break;
		}

		case 8: {
			theFontName = "Lakhish";
			break;
		}

		case 10: {
			theFontName = "Sylvanus";
			break;
		}

		default: {
			theFontName = "Helena";
			break;
		}
		}

		int iStyle = 1;
		int iChar = 0;
		VarParameter<Integer> iStyleParam = new VarParameter<Integer>(iStyle);
		VarParameter<Integer> iCharParam = new VarParameter<Integer>(iChar);
		JumpToStyleChar(iStyleParam, iCharParam, theFontName);
		iStyle = iStyleParam.Value;
		iChar = iCharParam.Value;

		while (iChar < fNumChars) {
			char newChar = (char)(this.fTheChars.CharAtIndex(iChar) & 0xFF);

			boolean doStrip = false;
			switch ((short)language) {
			case 6: {
				// Syriac
				doStrip = evviVel.__Global.StripSyriacCharacter((byte)newChar, (short)fStripHebrew);
				break;
			}

			case 7: {
				// Arabic
				if (this.fStripHebrew >= 3)
					doStrip = evviVel.__Global.IsArabicDiacritic((byte)newChar);
				break;
			}

			case 3: {
				doStrip = evviVel.__Global.IsHebrewCantillation((byte)newChar);
				if (!(doStrip)) {
					if (this.fStripHebrew >= 3) {
						if ((char)newChar != '\\')
							doStrip = evviVel.__Global.IsHebrewDiacritic((byte)newChar);
					}
				}
				break;
			}

			case 10: {
				// Uncial Greek
				doStrip = evviVel.__Global.IsUncialDiacritic((byte)newChar);
				break;
			}

			case 8: {
				doStrip = false;
				break;
			}

			default: {
				doStrip = evviVel.__Global.IsGreekDiacritic((byte)newChar);
				if (!(doStrip))
					doStrip = ((char)newChar == '[') || ((char)newChar == ']') || ((char)newChar == '{') || ((char)newChar == '}');
				break;
			}
			}

			// Stripped bytes become zero now and are all removed by StripNullCharFillers at the
			// end, so indices stay stable during the scan.
			if (doStrip)
				this.fTheChars.SetCharAtIndex((byte)((char)0 & 0xFF), iChar);

			if (language == 3) {
				// Hebrew
				if (this.fStripHebrew >= 4) {
					switch ((char)newChar) {
					case '_':
					case ':': {
						this.fTheChars.SetCharAtIndex((byte)((char)' ' & 0xFF), iChar);
						break;
					}

					case 'v':
					case 'c': {
						this.fTheChars.SetCharAtIndex((byte)((char)'C' & 0xFF), iChar);
						break;
					}

					case '[':
					case ']':
					case '{':
					case '}':
					case '>':
					case '<':
					case '²':
					case '³': {
						this.fTheChars.SetCharAtIndex((byte)((char)0 & 0xFF), iChar);
						break;
					}
					}
				}
			}

			iChar++;
			iStyleParam = new VarParameter<Integer>(iStyle);
			iCharParam = new VarParameter<Integer>(iChar);
			JumpToStyleChar(iStyleParam, iCharParam, theFontName);
			iStyle = iStyleParam.Value;
			iChar = iCharParam.Value;
		}
		StripNullCharFillers(fTheChars);
	}

	/**
	 * Zeroes Hebrew cantillation in Yehudit runs, optionally turns '_' into '-', then compacts the
	 * buffer.
	 */
	public void StripHebrewCantillation(boolean removeUnderscore) {
		char theChar = 0;

		int iStyle = 1;
		int iChar = 0;
		VarParameter<Integer> iStyleParam = new VarParameter<Integer>(iStyle);
		VarParameter<Integer> iCharParam = new VarParameter<Integer>(iChar);
		JumpToStyleChar(iStyleParam, iCharParam, "Yehudit");
		iStyle = iStyleParam.Value;
		iChar = iCharParam.Value;

		while (iChar < fNumChars) {
			char newChar = (char)(this.fTheChars.CharAtIndex(iChar) & 0xFF);

			if (evviVel.__Global.IsHebrewCantillation((byte)newChar))
				this.fTheChars.SetCharAtIndex((byte)((char)0 & 0xFF), iChar);
			if (removeUnderscore && ((char)newChar == '_'))
				this.fTheChars.SetCharAtIndex((byte)((char)'-' & 0xFF), iChar);

			iChar++;
			iStyleParam = new VarParameter<Integer>(iStyle);
			iCharParam = new VarParameter<Integer>(iChar);
			JumpToStyleChar(iStyleParam, iCharParam, "Yehudit");
			iStyle = iStyleParam.Value;
			iChar = iCharParam.Value;
		}
		StripNullCharFillers(fTheChars);
	}

	// ---- merged from TSingleVerse.6.java ----


//---------------------------------------------------------------
// strip the vowels and accents from the Yehudit YHWH
//---------------------------------------------------------------
public void StripYhwhVowels()
	{
	int iChar, iStyle;
	boolean nameFound, doStrip;
	byte newChar;
	short refChar;
	int startChar;

	refChar = 0;
	startChar = 0;

	iChar = 0;
	iStyle = 1;
	VarParameter<Integer> VarParameterOfiStyle = new VarParameter<Integer>(iStyle);
	VarParameter<Integer> VarParameterOfiChar = new VarParameter<Integer>(iChar);
	JumpToStyleChar(VarParameterOfiStyle, VarParameterOfiChar, "Yehudit");
	iStyle = VarParameterOfiStyle.Value;
	iChar = VarParameterOfiChar.Value;
	nameFound = false;
	doStrip = false;
	// doStrip is on while a candidate is being matched, and refChar is the 1-based position in
	// "yhwh" of the next expected letter; marks between letters are skipped. A full match zeroes
	// the marks from the 'y' up to just before the final 'h', so marks after the final 'h' remain.
	while (iChar < fNumChars)
		{
		newChar = (byte) (fTheChars.CharAtIndex(iChar) & 0xff);
		if (!doStrip)
			{
			doStrip = (newChar & 0xff) == 0x79;	/* check for "yhwh" */
			if (doStrip)
				{ 	// found possible start, initialize
				refChar = 2;
				startChar = iChar;
				}
			}
		else
			{ 	// found possible
				// if a Hebrew diacritic or cantillation, just continue
				if (!evviVel.__Global.IsHebrewDiacritic(newChar) && !evviVel.__Global.IsHebrewCantillation(newChar))
				{
					// if part of YHWH, increment, other wise false
					if ((newChar & 0xff) == (byte) "yhwh".charAt(refChar - 1))
						{
						// if found full Yehudit
						if (refChar >= "yhwh".length())
							{
							int tempChar, endChar;
							endChar = iChar - 1;
							for (tempChar = startChar; tempChar <= endChar; tempChar++)
								{
								if (evviVel.__Global.IsHebrewDiacritic((byte) (fTheChars.CharAtIndex(tempChar) & 0xff))
									|| evviVel.__Global.IsHebrewCantillation((byte) (fTheChars.CharAtIndex(tempChar) & 0xff)))
									fTheChars.SetCharAtIndex((byte) 0, tempChar);
								}
							nameFound = true;
							}
						else
						refChar += 1;
						}
					else
					// not part of Yehudit
						doStrip = false;}
			}
		iChar += 1;
		int i = iChar;
		VarParameter<Integer> VarParameterOfiStyle2 = new VarParameter<Integer>(iStyle);
		VarParameter<Integer> VarParameterOfiChar2 = new VarParameter<Integer>(iChar);
		JumpToStyleChar(VarParameterOfiStyle2, VarParameterOfiChar2, "Yehudit");
		iStyle = VarParameterOfiStyle2.Value;
		iChar = VarParameterOfiChar2.Value;
		if (i != iChar) doStrip = false;		/* word changed, restart */
		}
	// The buffer is compacted only when a name was found.
	if (nameFound) StripNullCharFillers(fTheChars);
	}

//---------------------------------------------------------------
// convert Yehudit Hebrew to the Hebrew export font
//---------------------------------------------------------------
public void HebrewToOtherHebrew()
	{
	int iStyle, iChar;
	byte priorChar;
	String toFontName = null;

	// Export code 2 first gets an extra zero byte after each 'c', 'v' and 'Ñ'.
	if (fHebrewExport == 2)
		AddSpecialNullCharFillers();
	iChar = 0;
	iStyle = 1;
	VarParameter<Integer> VarParameterOfiStyle = new VarParameter<Integer>(iStyle);
	VarParameter<Integer> VarParameterOfiChar = new VarParameter<Integer>(iChar);
	JumpToStyleChar(VarParameterOfiStyle, VarParameterOfiChar, "Yehudit");
	iStyle = VarParameterOfiStyle.Value;
	iChar = VarParameterOfiChar.Value;
	priorChar = 32;
	while (iChar < fNumChars)
		{
		/* convert this character and return to the prior one (if needed) */
		VarParameter<Integer> VarParameterOfi3 = new VarParameter<Integer>(iChar);
		VarParameter<Integer> VarParameterOfi4 = new VarParameter<Integer>(iStyle);
		VarParameter<UnsignedByte> VarParameterOfpriorChar = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte) (priorChar & 0xff)));
		// FixHebrew gathers a word from this byte and rewrites it in place. It leaves the index on
		// the word's last byte and hands back the word's last source byte as priorChar.
		HebrewToOtherHebrew$FixHebrew(fTheChars, VarParameterOfi3, VarParameterOfi4, VarParameterOfpriorChar);
		iChar = VarParameterOfi3.Value;
		iStyle = VarParameterOfi4.Value;
		priorChar = (byte) (VarParameterOfpriorChar.Value.byteValue() & 0xff);
		/* check for next character */
		iChar += 1;
		VarParameter<Integer> VarParameterOfiStyle2 = new VarParameter<Integer>(iStyle);
		VarParameter<Integer> VarParameterOfiChar2 = new VarParameter<Integer>(iChar);
		JumpToStyleChar(VarParameterOfiStyle2, VarParameterOfiChar2, "Yehudit");
		iStyle = VarParameterOfiStyle2.Value;
		iChar = VarParameterOfiChar2.Value;
		}
	/* now remove the character fillers */
	StripNullCharFillers(fTheChars);
		// Codes 2 to 4 look up the new font name for the rename below.
		switch (fHebrewExport)
		{
		case 2:
		case 3:
		case 4:
			{
			VarParameter<String> VarParameterOfStyleName = new VarParameter<String>(toFontName);
			evviVel.__Global.GetHebrewTextFontNum(fHebrewExport, VarParameterOfStyleName);
			toFontName = VarParameterOfStyleName.Value;
			break;
			}
		default:
			break;
		}
	/* changes to new Hebrew characters */
	FixNewStyles("Yehudit", toFontName);
	}


	/**
	 * Collects the word starting at charIndex: following bytes are added until a byte that ends a
	 * word, or until the run's end, with charIndex advancing to the last collected byte; a
	 * carriage return stands alone. The set is converted for the export code and written back from
	 * the word start. When the converter reports a leading vowel, only its first byte is written,
	 * one place earlier, and the byte that was there moves into the word start.
	 */
	void HebrewToOtherHebrew$FixHebrew(TCharArray theChars, @ValueTypeParameter VarParameter<Integer> charIndex, @ValueTypeParameter VarParameter<Integer> styleIndex, @ValueTypeParameter VarParameter<UnsignedByte> priorChar)
	{
		String charSet;
		boolean firstWasVowel, found;
		int i;
		int maxChar, refChar;
		byte savePriorChar, theChar;
		
		theChar = (byte) (theChars.CharAtIndex(charIndex.Value.intValue()) & 0xff);
		charSet = Character.toString((char) (theChar & 0xff));
		// accumulate all chars in word
		refChar = charIndex.Value.intValue() - 1;
		if ((theChar & 0xff) != 13)// not return character
			{
			found = false;
			if (styleIndex.Value.intValue() >= fNumStyles)
				maxChar = fNumChars;
			else
				maxChar = fStyleInfo.get(styleIndex.Value.intValue() + 1 - 1).stStartChar - 1;
			while (!(charIndex.Value.intValue() >= maxChar - 1 || found))
				{
				theChar = (byte) (theChars.CharAtIndex(charIndex.Value.intValue() + 1) & 0xff);
				// check to see if character is keep character: if so jump out
				found = (theChar & 0xff) - 128 >= -31 && (theChar & 0xff) - 128 <= -6;
				if (found)
					{
					// lowercase letters end the word, except e, i and u
					char c = (char) (theChar & 0xff);
					found = !(c == 'e' || c == 'i' || c == 'u');
					}
				else
					{
					// digits
					found = (theChar & 0xff) - 128 >= -80 && (theChar & 0xff) - 128 <= -71;
					if (!found)
						{
						switch ((char) (theChar & 0xff))
							{
							case '(':
							case ')':
							case ',':
							case '.':
							case '/':
							case '<':
							case '>':
							case 'C':
							case 'K':
							case 'M':
							case 'N':
							case 'P':
							case 'X':
							case '[':
							case ']':
							case '^':
							case '_':
							case '{':
							case '}':
								found = true;
								break;

							case '\\':
							case '\u00f8':
							case '\u00f9':
							case '\u00c0':
								found = true;
								break;

							case ':':// word end
							case '\r':// return end
							case '\t':// tab character end
							case '\u00b2':
							case '\u00b3':
								found = true;
								break;

							case '\u00d6':
							case '\u00be':
							case '\u00ad':
							case '\u00b9':
								found = true;
								break;

							default:
								break;
							}
						}
					}

				// add character to word
				if (!found)
					{
					charSet = zenroVio.__Global.CONCAT(new String[]{charSet, Character.toString((char) (theChar & 0xff))});
					charIndex.Value = charIndex.Value.intValue() + 1;
					}
				}
			}
		/* now see if the priorChar was a vowel */
		savePriorChar = (byte) charSet.charAt(charSet.length() - 1);
		firstWasVowel = false;
		switch (fHebrewExport)
		{
		case 2:		/* SBL Hebrew */
			{
			VarParameter<String> VarParameterOfcharSet = new VarParameter<String>(charSet);
			VarParameter<Boolean> VarParameterOffirstWasVowel = new VarParameter<Boolean>(Boolean.valueOf(firstWasVowel));
			evviVel.__Global.HebrewToSBLHebrewSet(VarParameterOfcharSet, VarParameterOffirstWasVowel);
			charSet = VarParameterOfcharSet.Value;
			firstWasVowel = VarParameterOffirstWasVowel.Value;
			break;
			}
		case 3:		/* Super-Hebrew */
		case 4:
			{
			VarParameter<String> VarParameterOfcharSet = new VarParameter<String>(charSet);
			VarParameter<Boolean> VarParameterOffirstWasVowel = new VarParameter<Boolean>(Boolean.valueOf(firstWasVowel));
			evviVel.__Global.HebrewToSuperHebrewSet(VarParameterOfcharSet, fHebrewExport == 3, VarParameterOffirstWasVowel);
			charSet = VarParameterOfcharSet.Value;
			firstWasVowel = VarParameterOffirstWasVowel.Value;
			break;
			}
		default:
			break;
		}
		if (firstWasVowel)
			{
			/* if was vowel point, then switch characters around */
			theChars.SetCharAtIndex((byte) (theChars.CharAtIndex(refChar) & 0xff), refChar + 1);
			theChars.SetCharAtIndex((byte) charSet.charAt(0), refChar);
			}
		else
		// not a vowel point
			for (i = 1; i <= charSet.length(); i += 1)
				{
				theChars.SetCharAtIndex((byte) charSet.charAt(i - 1), refChar + i);
				}
	priorChar.Value = UnsignedByte.valueOf((byte) (savePriorChar & 0xff));
		}
	
	/**
	 * Hebrew loses its cantillation first. Then the buffer is doubled, the runs in the language's
	 * font are transliterated, the fillers are removed, and the font is renamed. The Hebrew size
	 * steps apply to every language here, since isHebrew is passed as true.
	 */
	public void ConvertHebrewToTransliterate(short theRTLLanguage,boolean englishOnly)
	{
		boolean hasError;
		String theFontName;
		
		hasError = false;
		
		// if Hebrew, Strip the Hebrew cantillation markings
		if (theRTLLanguage == 3)// hebr
		{
			StripHebrewCantillation(false);
		}
		
		// add Hebrew character fillers, and see if there are any problems
		VarParameter<Boolean> VarParameterOfhasError = new VarParameter<Boolean>(Boolean.valueOf(hasError));
		AddNullFillers(VarParameterOfhasError);
		hasError = VarParameterOfhasError.Value;
		if (! hasError)
		{
			switch (theRTLLanguage)
			{
			case 7:		/* Arabic */
				theFontName = "Salaam";
				break;
				
			case 6:		/* Syriac */
				theFontName = "Peshitta";
				break;
				
			case 8:
				theFontName = "Lakhish";
				break;
				
			default:
				theFontName = "Yehudit";
				break;
			}
			
			ConvertHebrewToTransliterate$FixTheCharacters(theFontName, (short) theRTLLanguage,(boolean) englishOnly);
			
			// remove the fillers
			RemoveNullFillers();
			
			// change to transliteration font
			FixFontToEnglish(theFontName, !englishOnly,true);
			
		}
	}
	
	
	void ConvertHebrewToTransliterate$FixTheCharacters(String theFontName, short theRTLLanguage,boolean englishOnly)
	{
		byte theChar, savetheChar, theChar2, nextChar, nextNextChar, priorChar, priorPriorChar, prior3Char;
		byte priorConsonant, theRTLPass;
		boolean wasQamatsHatuf;
		int iChar, iPriorChar;
		int iStyle;
		int saveIChar, maxNextChar;
		
		theChar2 = 0;
		wasQamatsHatuf = false;
		iPriorChar = 0;
		
		iChar = 0;
		iStyle = 1;
		VarParameter<Integer> VarParameterOfiStyle = new VarParameter<Integer>(iStyle);
		VarParameter<Integer> VarParameterOfiChar = new VarParameter<Integer>(iChar);
		JumpToStyleChar(VarParameterOfiStyle, VarParameterOfiChar, theFontName);
		iStyle = VarParameterOfiStyle.Value;
		iChar = VarParameterOfiChar.Value;
		// Context is a window of the three prior source bytes plus the last byte that produced
		// output, whose pair index is iPriorChar.
		prior3Char = 32;
		priorPriorChar = 32;
		priorChar = 32;
		priorConsonant = 32;
		// In the doubled buffer the next source byte is 2 ahead, and the one used for ending
		// gutturals is 6 ahead; near the end both read as a space.
		maxNextChar = (fNumChars - 2);
		while (iChar < fNumChars)
		{
			/* convert this character and return to the prior one (if needed) */
			theChar = (byte) (fTheChars.CharAtIndex(iChar) & 0xff);
			// characters come in pairs, so the next character is 2 ahead
			if (iChar < maxNextChar)
				nextChar = (byte) (fTheChars.CharAtIndex(iChar + 2) & 0xff);
		else
				nextChar = 32;
		// this is for stripping ending gutterals
		if (iChar < (maxNextChar - 4))
			nextNextChar = (byte) (fTheChars.CharAtIndex(iChar + 6) & 0xff);
		else
				nextNextChar = 32;
		savetheChar = theChar;
		
		switch (theRTLLanguage)
		{
		case 6:		/* Syriac */
			{
			VarParameter<UnsignedByte> VarParameterOftheChar = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte) (theChar & 0xff)));
			VarParameter<UnsignedByte> VarParameterOftheChar2 = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte) (theChar2 & 0xff)));
			evviVel.__Global.SyriacToTransliterateChar(VarParameterOftheChar, VarParameterOftheChar2, nextChar, englishOnly);
			theChar = (byte) (VarParameterOftheChar.Value.byteValue() & 0xff);
			theChar2 = (byte) (VarParameterOftheChar2.Value.byteValue() & 0xff);
			break;
			}
		case 7:		/* Arabic */
			{
			VarParameter<UnsignedByte> VarParameterOftheChar3 = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte) (theChar & 0xff)));
			VarParameter<UnsignedByte> VarParameterOftheChar4 = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte) (theChar2 & 0xff)));
			evviVel.__Global.ArabicToTransliterateChar(VarParameterOftheChar3, VarParameterOftheChar4, nextChar, englishOnly);
			theChar = (byte) (VarParameterOftheChar3.Value.byteValue() & 0xff);
			theChar2 = (byte) (VarParameterOftheChar4.Value.byteValue() & 0xff);
			break;
			}
		/* send it the next character; returns both character and prior character */
		default:
			// Qamats is resolved with a look into the buffer. Once one comes out as 'o' (byte
			// 111), wasQamatsHatuf stays set for the rest of the pass.
			if (evviVel.__Global.IsHebrewQamats(theChar))
			{
				VarParameter<UnsignedByte> VarParameterOftheChar5 = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte) (theChar & 0xff)));
				VarParameter<UnsignedByte> VarParameterOftheChar6 = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte) (theChar2 & 0xff)));
				evviVel.__Global.HebrewToTransliterateQamats(VarParameterOftheChar5, VarParameterOftheChar6, fTheChars, iChar, maxNextChar,englishOnly);
				theChar = (byte) (VarParameterOftheChar5.Value.byteValue() & 0xff);
				theChar2 = (byte) (VarParameterOftheChar6.Value.byteValue() & 0xff);
				if (!wasQamatsHatuf)
					wasQamatsHatuf = ((theChar & 0xff) == 111);   /* if transliterate "o", then it was qamats hatuf */
			}
			else
			{
				VarParameter<UnsignedByte> VarParameterOftheChar7 = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte) (theChar & 0xff)));
				VarParameter<UnsignedByte> VarParameterOftheChar8 = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte) (theChar2 & 0xff)));
				evviVel.__Global.HebrewToTransliterateChar(VarParameterOftheChar7, VarParameterOftheChar8, prior3Char, priorPriorChar, priorChar, nextChar, nextNextChar,englishOnly, true, wasQamatsHatuf, false);
				theChar = (byte) (VarParameterOftheChar7.Value.byteValue() & 0xff);
				theChar2 = (byte) (VarParameterOftheChar8.Value.byteValue() & 0xff);
			}
		break;
		}
		theRTLPass = theChar;
		fTheChars.SetCharAtIndex((byte) theRTLPass, iChar);
		theRTLPass = theChar2;
		if (theRTLPass != 0)
			fTheChars.SetCharAtIndex((byte) theRTLPass, iChar + 1);
		/* a patah under an ending gutteral is moved before the consonant */
		if (theRTLLanguage == 3 && evviVel.__Global.IsHebrewEndingGutteral(priorConsonant))
			{
			// At a word end, the prior consonant's slot gets 'a' and a zero, and the consonant is
			// transliterated again into this slot, so the vowel comes out before the consonant.
			// This happens only when the byte before that consonant is not a word start and this
			// patah produced a single byte.
			char next = (char) (nextChar & 0xff);
			char priorPrior = (char) (priorPriorChar & 0xff);
			if (next == ' ' || next == '_' || next == '\r' || next == '[')
				if (!(priorPrior == ' ' || priorPrior == '_' || priorPrior == '\r' || priorPrior == ']'))
					if (evviVel.__Global.CharIsPatah(savetheChar) && theChar2 == 0)
						{
						// set the prior character to 'a' and next character in array to NIL
						fTheChars.SetCharAtIndex((byte) 97, iPriorChar); // 'a'
						fTheChars.SetCharAtIndex((byte) 0, iPriorChar + 1); //null
						// replaces prior consonant without consideration for the vowel
							theChar = priorConsonant;
							VarParameter<UnsignedByte> VarParameterOftheChar9 = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte) (theChar & 0xff)));
							VarParameter<UnsignedByte> VarParameterOftheChar10 = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte) (theChar2 & 0xff)));
							evviVel.__Global.HebrewToTransliterateChar(VarParameterOftheChar9, VarParameterOftheChar10, prior3Char, priorPriorChar, priorConsonant, nextChar, nextNextChar,englishOnly, true, wasQamatsHatuf, false);
							theChar = (byte) (VarParameterOftheChar9.Value.byteValue() & 0xff);
							theChar2 = (byte) (VarParameterOftheChar10.Value.byteValue() & 0xff);
						// reset the characters
						fTheChars.SetCharAtIndex((byte) theChar, iChar);
						if (theChar2 != 0)
							fTheChars.SetCharAtIndex((byte) theChar2, iChar + 1);
						}
			}
		prior3Char = priorPriorChar;
		// A dagesh leaves priorPriorChar unchanged.
		if (! evviVel.__Global.CharIsDagesh(savetheChar))// if dagesh keep prior priorChar
			priorPriorChar = priorChar;
		priorChar = savetheChar;		// set priorChar to the character received
		if (theChar != 0)
			{
			priorConsonant = savetheChar;		// save position of previous non NIL value for later use
			iPriorChar = iChar;
				}
		iChar += 2;
		 saveIChar = iChar;
VarParameter<Integer> VarParameterOfiStyle2 = new VarParameter<Integer>(iStyle);
VarParameter<Integer> VarParameterOfiChar2 = new VarParameter<Integer>(iChar);
		JumpToStyleChar(VarParameterOfiStyle2, VarParameterOfiChar2, theFontName);
							iStyle = VarParameterOfiStyle2.Value;
							iChar = VarParameterOfiChar2.Value;
			// A jump into a later run resets priorChar to a space, so context does not carry
			// across runs.
			if (iChar > saveIChar) priorChar = 32;
		}
		}

	

	// ---- merged from TSingleVerse.7.java ----
	/** TSingleVerse object.
	 * Parses and reverses Hebrew
	 */
	// render to use for precise measuring (nil means approximate)	// theChars buffer	// style info	// number styles // render line width (computed by FixHebrewRTL) // max line width (word wrap limit)	// true for left justification

/**
 * <p>Performs strips, translation, and RTL ordering (Hebrew only)
 *  @param language language of the verse text
 */
public void ConvertGrkHebChars(short language) {		switch (language) {

			// Hebrew marks are stripped when a strip level or a font export is set. Forced
			// transliteration comes first; otherwise, without Unicode export, fHebrewExport picks
			// a font conversion or a transliteration, and YHWH marks are stripped before any
			// transliteration.
			case 3:  			// convert & strip Hebrew
				if ((fStripHebrew > 1) || (fHebrewExport > 1))
					StripCharacters(language);
				
				if (fForceTransliteration) {
					StripYhwhVowels();
					ConvertHebrewToTransliterate(language, false);
				} else if (!fUseUnicode)
					switch (fHebrewExport) {
					case 2:
					case 3:
					case 4:
						HebrewToOtherHebrew();
						break;
					case 6:
					case 7:
						StripYhwhVowels();
						ConvertHebrewToTransliterate(language, fHebrewExport == 7);
						break;
					}
				break;


			// Greek and uncial Greek follow the same order: strip, then forced or configured
			// transliteration. Only Greek has the font conversions 2 to 4.
			case 2: // convert & strip Greek
				if (fStripGreek)
					StripCharacters(language);
				
				if (fForceTransliteration) {
					ConvertGreekToTransliterate(false, false);
				} else if (!fUseUnicode)
					switch (fGreekExport) {
					case 2:
					case 3:
					case 4:
						ConvertGreekToOtherGreek((short) fGreekExport);
						break;
					case 6:
						ConvertGreekToTransliterate(false, false);
						break;
					case 7:
						ConvertGreekToTransliterate(false, true);
						break;
					}
				break;

			case 10: // convert & strip uncial Greek
				if (fStripGreek)
					StripCharacters(language);
				
				if (fForceTransliteration) {
					ConvertGreekToTransliterate(true, false);
				} else if (!fUseUnicode)
					switch (fGreekExport) {
					case 6:
						ConvertGreekToTransliterate(true, false);
						break;
					case 7:
						ConvertGreekToTransliterate(true, true);
						break;
					}
				break;

			// Syriac, Arabic and Lakhish always go through StripCharacters, which checks
			// fStripHebrew itself; their only conversions are transliterations.
			case 6:
			case 7:
			case 8:
				StripCharacters(language);
				
				if (fForceTransliteration) {
					ConvertHebrewToTransliterate(language, false);
				} else {
					if (!fUseUnicode)
						switch (fHebrewExport) {
						case 6:
							ConvertHebrewToTransliterate(language, false);
							break;
						case 7:
							ConvertHebrewToTransliterate(language, true);
							break;
						}
				}
				break;
		}
	}

	/**
	 * Renames every run in aOldFontName to aNewFontName, leaving all other fields alone.
	 */
	public void FixNewStyles (String aOldFontName, String aNewFontName) {
		int i = 0;
		StyleInfoRec pStyle = null;

		for (i = 1; i <= fNumStyles; i++) {
			pStyle = fStyleInfo.get(i - 1);
			if (RemObjects.Elements.System.__Global.op_Equality(
					zenroVio.__Global.StrXXTypeToString(pStyle.stFontName, 31), aOldFontName))
				pStyle.stFontName = zenroVio.__Global.StrToByteArray(aNewFontName, 31);
		}
	}

	/**
	 * Example: with widening, a width of 500 becomes a limit of 550.
	 */
	public void SetHebrewRTL	(short aLineWidth, boolean aIsLeftJust, boolean aWidenLineWidth)	{
		fIsLeftJust = aIsLeftJust;
		fLineWidth = 0;
		fMaxLineWidth = aLineWidth;
		// pad line width by 10%
		if (aWidenLineWidth)
		{
			fMaxLineWidth = (short) caltaNex.__Global.RoundToL(fMaxLineWidth * 1.1);
		}
	}


// SECTION: Handle TSingleVerse Right to Left
	
	void FixHebrewRTL$InsertNewStyle (int aStyle, int aStartPos) {
		// The list grows by one record, so fNumStyles is increased to stay equal to the list size.
		// The new record is a copy of style aStyle, inserted after it as style aStyle + 1.
		StyleInfoRec newStyleInfo = new StyleInfoRec(fStyleInfo.get(aStyle - 1));
		// Example: runs A at 0 and B at 10 with aStyle 1 and aStartPos 4 become A at 0, A's copy
		// at 4, and B at 10.
		fNumStyles++;
		// shift everything up to end of styles, and make a slot for one
		fStyleInfo.add(aStyle,newStyleInfo);
		// and mark the start of this slot
		fStyleInfo.get(aStyle + 1 - 1).stStartChar = aStartPos;
	}
	
	// HELPER: FixHebrewRTL$ReverseLine
	// Inputs: <theChars, aStartChar, aStopChar, aPriorStyle, aStyle, aSegmentIsMultiStyled,
	// 	aEatCarriageReturnEnd>
	// Output: <theChars, aStyle, aStyleMax>
	void FixHebrewRTL$ReverseLine (TCharArray theChars, int aStartChar, int aStopChar,
								int aPriorStyle, 
								@ValueTypeParameter VarParameter<Integer> aStyle,
								@ValueTypeParameter VarParameter<Integer> aStyleMax, 
								boolean aSegmentIsMultiStyled, boolean aEatCarriageReturnEnd) {
		// Trailing carriage returns are left out of the reversed span, and for a multi-styled line
		// the spaces after it are taken in.
		if (aEatCarriageReturnEnd)
		{
			// get rid of return
			while ((((theChars.CharAtIndex(aStopChar - 1)) & 0xFF) == 13) && (aStopChar > aStartChar))
			{
				aStopChar--;
			}
			if (aSegmentIsMultiStyled)
			{
				// take in following spaces
				while ((((theChars.CharAtIndex(aStopChar)) & 0xFF) == 32) && (aStopChar < fNumChars))
				{
					aStopChar++;
				}
			}
		}
		// The bytes from aStartChar to aStopChar - 1 are reversed first; the run records are then
		// reordered to match.
		__Global.ReverseChars (theChars, aStartChar, aStopChar - 1);
		// aStyleMax starts at the caller's run, and aPriorStyle moves forward to the run the line
		// starts in.
		aStyleMax.Value = aStyle.Value;
		// find style the line starts in
		while ((aPriorStyle < fNumStyles) && !(fStyleInfo.get(aPriorStyle + 1 - 1).stStartChar > aStartChar)) {
			aPriorStyle++;
		}
		if (!fIsLeftJust &&
			(aStyleMax.Value > aPriorStyle) && (aStartChar > fStyleInfo.get(aPriorStyle - 1).stStartChar)) { 
			// line starts in the middle of a style: split it at the line start
			FixHebrewRTL$InsertNewStyle(aPriorStyle,(aStartChar));
			aPriorStyle++;
			aStyleMax.Value++;
		}
		// For a multi-styled line a run boundary is inserted at aStopChar + 1, unless the run at
		// aStyleMax or the one after it already starts there.
		boolean lAddStyleCode = false;
		if (aSegmentIsMultiStyled) {
			lAddStyleCode = fStyleInfo.get(aStyleMax.Value - 1).stStartChar != aStopChar + 1;
			if (lAddStyleCode) {
				if (aStyleMax.Value < fNumStyles)
					lAddStyleCode = fStyleInfo.get(aStyleMax.Value + 1 - 1).stStartChar != aStopChar + 1;
 			}
 		}
		if (lAddStyleCode) {
			if ((aStopChar + 1) > fStyleInfo.get(aStyleMax.Value - 1).stStartChar) {
				FixHebrewRTL$InsertNewStyle(aStyleMax.Value,aStopChar + 1);
				aStyleMax.Value++;
				aStyle.Value++;
			} else
				FixHebrewRTL$InsertNewStyle(aStyleMax.Value - 1,aStopChar + 1);
			if (fStyleInfo.get(aPriorStyle - 1).stStartChar > aStartChar)
				aPriorStyle--;
		}
		// aStyleMax now names the last run in the line, and records aPriorStyle through aStyleMax
		// are swapped end for end.
		aStyleMax.Value--;
		if (aStyleMax.Value > aPriorStyle) {
			// Swap elements
			int iIndex = aPriorStyle;
			int index19 = aStyleMax.Value;
			int index20 = ((iIndex + index19 + 1) / 2);
			while (iIndex < index20) {
				StyleInfoRec scratchStyle = fStyleInfo.get(iIndex - 1);
				fStyleInfo.set(iIndex - 1, fStyleInfo.get(index19 - 1));
				fStyleInfo.set(index19 - 1, scratchStyle);
				iIndex++;
				index19--;
			}
			// recompute the start chars of the reversed styles
			int linestrt = (aStartChar + aStopChar);
			iIndex = aStyleMax.Value;
			if (iIndex >= aPriorStyle) {
				int index23 = aPriorStyle - 1;
				do {
					StyleInfoRec pStyleInfo = fStyleInfo.get(iIndex - 1);
					if (iIndex == aPriorStyle) {
						pStyleInfo.stStartChar = (aStartChar);
					} else {
						pStyleInfo.stStartChar = (linestrt - fStyleInfo.get(iIndex - 1 - 1).stStartChar);
					}
					iIndex--;
				} while (iIndex != index23);
			}
		}
	}


	// HELPER: FixHebrewRTL$HasHebrewSegment
	// Inputs: <aStyle, aStop, aStrt, aStp>
	// Output: true if a reversed style starts within the styles and before aStp
	boolean FixHebrewRTL$HasHebrewSegment	(int aStyle,int aStop,int aStrt,int aStp)	{
		
		// Scans runs aStyle through aStop for the first right-to-left run and requires it to start
		// no later than aStp.
		boolean result = false;
		int pStyle = aStyle - 1;
		while (pStyle < aStop && !result) {
			pStyle++;
			result = fStyleInfo.get(pStyle - 1).stRev;
		}
		if (result) {
			result = ((fStyleInfo.get(pStyle - 1).stStartChar) <= aStp);
		}
		return result;
	}

	// HELPER: FixHebrewRTL$ReverseLineSegment
	// Inputs: <aStartChar, aStopChar, aStartStyle, aStopStyle>
	// Output: <aStopStyle, aSaveStopChar>
	void FixHebrewRTL$ReverseLineSegment (	TCharArray theChars,
									int		aStartChar,
									int aStopChar,
										
									@ValueTypeParameter VarParameter<Integer> aStartStyle,
									@ValueTypeParameter VarParameter<Integer> aStopStyle,
									@ValueTypeParameter VarParameter<Integer> aSaveStopChar,
									boolean aEatCarReturnAtEnd	
									)	{
			int lStopChar;
			// The segment ends at the stop run's end, capped by aStopChar. That end is handed back
			// in aSaveStopChar, then limited to the last byte.
			if (aStopStyle.Value >= fNumStyles)
				lStopChar = fNumChars;
			else lStopChar = fStyleInfo.get(aStopStyle.Value + 1 - 1).stStartChar;
			
			if (lStopChar > aStopChar )
				lStopChar = aStopChar;
			else lStopChar--;
			
			aSaveStopChar.Value = lStopChar;
			
			if (lStopChar >= fNumChars) {
				lStopChar = fNumChars-1;
			}
			
			StyleInfoRec pNextStyleInfo;
			// If the stop run starts at or after that end, the run before it is used instead.
			if (fStyleInfo.get(aStopStyle.Value - 1).stStartChar >= lStopChar)
				aStopStyle.Value--;
			if (aStopStyle.Value > 0) {
				pNextStyleInfo = fStyleInfo.get(aStopStyle.Value - 1);
				// back over trailing returns, spaces and tabs
				boolean lIgnoreChar = (((theChars.CharAtIndex(lStopChar)) & 0xFF) == 13) || (((theChars.CharAtIndex(lStopChar)) & 0xFF) == 32) || (((theChars.CharAtIndex(lStopChar)) & 0xFF) == 9);
				lIgnoreChar = lIgnoreChar && (lStopChar > pNextStyleInfo.stStartChar);
				while (lIgnoreChar) {
					lStopChar--;
					lIgnoreChar = (((theChars.CharAtIndex(lStopChar)) & 0xFF) == 13) || (((theChars.CharAtIndex(lStopChar)) & 0xFF) == 32) || (((theChars.CharAtIndex(lStopChar)) & 0xFF) == 9);
											lIgnoreChar = lIgnoreChar && (lStopChar > pNextStyleInfo.stStartChar);
				 }
			}
			if (aStopStyle.Value < fNumStyles) {
				aStopStyle.Value++;
			}
			// The segment is reversed as one single-style span starting in run aStartStyle, and
			// aStopStyle comes back updated for any inserted runs.
			if (lStopChar >= aStartChar) {
				int lStartStyle = aStartStyle.Value;
				VarParameter<Integer> ref1 = new VarParameter<Integer>(aStopStyle.Value);
				VarParameter<Integer> ref2 = new VarParameter<Integer>(0);
				FixHebrewRTL$ReverseLine(theChars,aStartChar,lStopChar + 1,lStartStyle,ref1,	// aStyle
											ref2, // aStyleMax (ignored)
											false, 											//aSegmentIsMultiStyled,
											aEatCarReturnAtEnd
											);
				aStopStyle.Value = ref1.Value;
			}
	}

	// HELPER: FixHebrewRTL$ReverseEntireLine
	// Inputs: <aStartChar, aStopChar, aPriorStyle, aStyle, aEatCarReturnAtEnd>
	// Output: <aStyle>
	void FixHebrewRTL$ReverseEntireLine (TCharArray theChars, int aStartChar, int aStopChar,
									int aPriorStyle,
									@ValueTypeParameter VarParameter<Integer> aStyle,
									boolean aEatCarReturnAtEnd) {
		int lSaveStopChar = 0;
		// A line with no right-to-left run at or before aStopChar is left as it is.
		if (FixHebrewRTL$HasHebrewSegment(aPriorStyle, aStyle.Value, aStartChar, aStopChar)) {
			int lLastStyle;
			// Right-justified lines are first reversed whole as multi-styled text, while
			// left-justified lines keep their order.
			if (fIsLeftJust) {
				lLastStyle = aStyle.Value;
			} else {
				VarParameter<Integer> ref1 = new VarParameter<Integer>(aStyle.Value);
				VarParameter<Integer> ref2 = new VarParameter<Integer>(0);
				FixHebrewRTL$ReverseLine(theChars, aStartChar, aStopChar, aPriorStyle, ref1, ref2, true,
						aEatCarReturnAtEnd);
				aStyle.Value = ref1.Value;
				lLastStyle = ref2.Value;
			}
			// reverse each run of styles whose direction matches the justification
			boolean lMixed = false;
			boolean lWasMixed = false;
			int lSaveStyle = aPriorStyle;
			boolean lHasFinalStyle = (lLastStyle == fNumStyles);
			int iIndex = aPriorStyle - 1;
			while (iIndex < lLastStyle) {
				iIndex++;
				// A run joins a group to reverse when its stRev equals fIsLeftJust. In a
				// left-justified line these are the right-to-left runs; in a right-justified line
				// they are the left-to-right runs that the whole-line reversal turned backwards.
				// Each maximal group is reversed on its own.
				lMixed = (fStyleInfo.get(iIndex - 1).stRev == fIsLeftJust);
				if (lMixed != lWasMixed) {
					if (lMixed) {
						lSaveStyle = iIndex;
					} else {
						int lStartChar = fStyleInfo.get(lSaveStyle - 1).stStartChar;
						if (lStartChar < aStartChar)
							lStartChar = aStartChar;
						VarParameter<Integer> ref1 = new VarParameter<Integer>(lSaveStyle);
						VarParameter<Integer> ref2 = new VarParameter<Integer>(iIndex - 1);
						VarParameter<Integer> ref3 = new VarParameter<Integer>(lSaveStopChar);
						FixHebrewRTL$ReverseLineSegment(theChars, lStartChar, aStopChar, ref1, ref2, ref3,
								aEatCarReturnAtEnd);
						lSaveStyle = ref1.Value;
						int lStopStyle = ref2.Value;
						lSaveStopChar = ref3.Value;
						// Inserted runs shift the line's last run. A line ending at the final run
						// follows fNumStyles; otherwise the growth reported by the segment is
						// added.
						if (lHasFinalStyle)
							lLastStyle = fNumStyles;
						else
							lLastStyle = lLastStyle + lStopStyle - iIndex;
					}
				}
				lWasMixed = lMixed;
			}
			if (lMixed) {
				int lStartChar = fStyleInfo.get(lSaveStyle - 1).stStartChar;
				if (lStartChar < aStartChar)
					lStartChar = aStartChar;
				VarParameter<Integer> ref1 = new VarParameter<Integer>(lSaveStyle);
				VarParameter<Integer> ref2 = new VarParameter<Integer>(lLastStyle);
				VarParameter<Integer> ref3 = new VarParameter<Integer>(lSaveStopChar);
				FixHebrewRTL$ReverseLineSegment(theChars, lStartChar, aStopChar, ref1, ref2, ref3,
						aEatCarReturnAtEnd);
				lLastStyle = ref2.Value;
			}
			aStyle.Value = lLastStyle;
			// mark the line end with a carriage return
			boolean lAddCR = !aEatCarReturnAtEnd;
			if (lAddCR && fIsLeftJust)
				lAddCR = lMixed;
			if (lAddCR && (aStopChar + 1 < fNumChars - 1))
				theChars.SetCharAtIndex((byte) 13, aStopChar);
		}
	}

	// HELPER: ScanHebrewStyles
	// Scans the styles word by word, keeping track of the rendered line width,
	// and reverses each line when it is full, follows a carriage return,
	// or the text ends.
	void FixHebrewRTL$ScanHebrewStyles	(TCharArray theChars
		)	{
		int lStartChar = 0; // start of text chunk to be measured and fit
		int lPriorRtlPos = 0; // start of the current line
		int lStartLineSegmentStyle = 1; // style the current line starts in
		int aOldStartChar = 0; // start of the measured chunk
		int lNextStyle = 0;
		while (lNextStyle < fNumStyles) {
			lNextStyle++;
			// The renderer gets this run's font before measuring, since widths depend on it.
			if (fRender != null) {
				StyleInfoRec pStyleInfo = fStyleInfo.get(lNextStyle - 1);
				fRender.SetAllTextFontInfo(zenroVio.__Global.StrXXTypeToString(pStyleInfo.stFontName, 31),
					(short)pStyleInfo.stSize,
					(byte) pStyleInfo.stFace);
			}
			int aOldStartCharOfNextStyle;
			if (lNextStyle == fNumStyles)
				aOldStartCharOfNextStyle = fNumChars;
			else aOldStartCharOfNextStyle = fStyleInfo.get(lNextStyle + 1 - 1).stStartChar;

			do {
				aOldStartChar = lStartChar;
				
				// move to the end of the word
				while (lStartChar < aOldStartCharOfNextStyle) {
					char lWordChar = (char)((theChars.CharAtIndex(lStartChar)) & 0xFF);
					if ((lWordChar == ' ') || (lWordChar == '\r') || (lWordChar == '\t'))
						break;
					lStartChar++;
				}
				// include the break char
				lStartChar++;
				// Without a renderer each chunk counts as 128 wide.
				int lCharsWidth = 128; // approx default
				if (fRender != null) {
					lCharsWidth = fRender.GetTextWidth(theChars, aOldStartChar, (lStartChar - aOldStartChar),
						false);
				}
				fLineWidth = (short)(fLineWidth + lCharsWidth);
				// reverse if line too long, after a CR, or at the end of the text
				boolean isReverse = false;
				boolean isLineBreak = false;
				// The first chunk of the text only adds its width; no break is considered before
				// it.
				if (aOldStartChar < 1)
					continue;
				// A line is due when the running width reaches fMaxLineWidth or the chunk follows
				// a return; reaching the end of the last run also ends one. Example: with a limit
				// of 300 and 128 per word, the third word brings the width to 384, and the first
				// two words are reversed as a line.
				if ((fLineWidth >= fMaxLineWidth) || (((theChars.CharAtIndex(aOldStartChar - 1)) & 0xFF) == 13))
					isReverse = true;

				if ((lStartChar >= aOldStartCharOfNextStyle) &&
					(lNextStyle >= fNumStyles) &&
					!isReverse) {
						
					isReverse = true;
					aOldStartChar = lStartChar;
				}

				char lChar = (char)((theChars.CharAtIndex(aOldStartChar - 1)) & 0xFF);
				if ((lChar == ' ') || (lChar == '\r'))
					isLineBreak = true;

				if ((((theChars.CharAtIndex(aOldStartChar - 1)) & 0xFF) == 32) &&
					aOldStartChar >= fNumChars - 1) {
					
					aOldStartChar++;
				}
				// The line runs from the last break to the byte before this chunk. The running
				// width restarts with this chunk's width, since the chunk begins the next line.
				if (isReverse && isLineBreak) {
					VarParameter<Integer> ref3 = new VarParameter<Integer>(lNextStyle);
					FixHebrewRTL$ReverseEntireLine(theChars,
							lPriorRtlPos,
							aOldStartChar - 1,
							lStartLineSegmentStyle,
							ref3,
							false
							);
					lNextStyle = ref3.Value;
					fLineWidth = (short)lCharsWidth;
					lPriorRtlPos = aOldStartChar;
					lStartLineSegmentStyle = lNextStyle;
				}
			} while (lStartChar < aOldStartCharOfNextStyle) ;

		}
		// reverse the last line, leaving out a trailing space or CR
		aOldStartChar = fNumChars;
		char lLastChar = (char)((theChars.CharAtIndex(fNumChars - 1)) & 0xFF);
		
		if ((lLastChar == ' ') || (lLastChar == '\r'))
			aOldStartChar--;

		VarParameter<Integer> ref4 = new VarParameter<Integer>(lNextStyle);
		FixHebrewRTL$ReverseEntireLine(theChars,
								lPriorRtlPos,
								aOldStartChar,
								lStartLineSegmentStyle,
								ref4, true);
		// Runs left empty or identical by the splits are cleaned up once, at the end.
		ConsolidateStyles();
	}



// Entire reverse operation: scan + move chars
	/**
	 * FixHebrewRTL
	 * arrange fTheChars start order + preset styles origins -> end order + computed styles
	*/
	public void FixHebrewRTL() {

		// The render state is saved and restored around the scan because the scan sets each run's
		// font on the renderer.
		if (fRender != null)
			fRender.SaveRenderState();

		FixHebrewRTL$ScanHebrewStyles(fTheChars);
		
		if (fRender != null)
			fRender.RestoreRenderState();
	}

	// Find if a specific font is present in the verse
	/**
	 * HasSpecificFont
	 * Determine if a specified font is present at all in the verse
	 * @param aFontName font name to look for
	 * @return True if there were any styles with the specified font
	*/
	public boolean HasSpecificFont(String aFontName) {
		int iStyle = 0;
		boolean result = false;
		while ((iStyle < fNumStyles) && !result) {
			iStyle++;
			result = RemObjects.Elements.System.__Global.op_Equality(aFontName,
					zenroVio.__Global.StrXXTypeToString(fStyleInfo.get(iStyle - 1).stFontName, 31));
		}
		return result;
	}


	// ---- merged from TSingleVerse.8.java ----
	/**
	 * Holds one verse's text as 8-bit chars with style-change records, optional Unicode data, and
	 * copies of the export settings used when placing it on the clipboard.
	 */
				// copy of export flag for Greek				// copy of export flag for Hebrew				// copy of export flag for Hebrew reversing				// copy of export flag to strip Greek				// copy of export flag to strip Hebrew						// copy of export flag for Unicode export				// text is transliterated independent of format				// text has some Unicode

	public boolean HasReverseText()
	{
		// are there any stylechanges with rev flag set?
		boolean revFound;
		revFound = false;
		for (int iStyle = 0; iStyle < fNumStyles && !revFound; iStyle++)
			revFound = fStyleInfo.get(iStyle).stRev;
		return revFound;
	}

	public void StripFinalCR()
	{
		int nSkip;

		// Example: a verse ending in two returns loses both through DeleteEnd(2), and a verse made
		// only of returns is emptied.
		nSkip = 0;
		// count trailing carriage returns
		while (nSkip < fNumChars &&
						(fTheChars.CharAtIndex(fNumChars-(nSkip+1)) & 0xff) == 13)
			nSkip++;
		if (nSkip > 0) {
			DeleteEnd(nSkip);
		}
	}

	public boolean RefFound(int theCharPos, int theStartPos)
	{
		short iIndex;
		boolean wasFound;

		iIndex = 0;
		wasFound = false;
		// Finds the first run starting at or after the position relative to theStartPos, stepping
		// back one when past the first run. A position equal to a run's start therefore reports
		// the run before it, and with no such run the last run is used.
		while (iIndex < fNumStyles && !wasFound) {
			iIndex++;
			wasFound = (theCharPos-theStartPos <= fStyleInfo.get(iIndex-1).stStartChar);
			if (wasFound && iIndex > 1)
				iIndex--;
		}
		return (fStyleInfo.get(iIndex-1).stIsRef);
	}


	public void InitExportFlags(boolean isFileExport, boolean forHebrewImport )
	{
		// Loads the export settings from the global defaults, with the super-font clip options
		// forcing code 4. Hebrew reversal stays off for Unicode export and for transliteration
		// codes 6 and 7.
		fStripGreek = p030Settings.__Global.gDefault.stripGreekExport;
		fStripHebrew = ((short)(p030Settings.__Global.gDefault.newStripHebrewExport));
		if (p030Settings.__Global.gDefault.superGreekClip)
			fGreekExport = ((short)(4));
		else fGreekExport = ((short)(p030Settings.__Global.gDefault.greekExportConvert));
		if (p030Settings.__Global.gDefault.superHebrewClip)
			fHebrewExport = ((short)(4));
		else fHebrewExport = ((short)(p030Settings.__Global.gDefault.hebrewExportConvert));
		fUseUnicode = p030Settings.__Global.gDefault.exportUnicode;
		fForceTransliteration = p001Global.__Global.gTheMessageState.copyTransliteration;
		fReverseHebrew = ((p030Settings.__Global.gDefault.reverseHebrewClip) && (!p030Settings.__Global.gDefault.exportUnicode));
		if (fReverseHebrew)
		{
			if ((fHebrewExport == 6) || (fHebrewExport == 7))
				fReverseHebrew = false;
		}
	}

	public void GetExportFontInfo(@ValueTypeParameter VarParameter< Short> numExportFonts, VarParameter< ExportFontRec [ ]> exportFontInfo)
	{
		String aTempString = null;

		// The caller's array must hold at least ten allocated entries, and all ten first get empty
		// names. Greek pairs come first and set the count, then Hebrew pairs follow them. Example:
		// Greek code 6 and Hebrew code 2 give Helena to Rosetta, Yehudit to the looked-up font,
		// and Peshitta and Salaam unchanged, for a count of 4.
		for (short iIndex = 1; iIndex <= 10; iIndex++)
		{
			exportFontInfo.Value[iIndex - 1].sRefFont = zenroVio.__Global.StrToByteArray("", 31);
			exportFontInfo.Value[iIndex - 1].sNewFont = zenroVio.__Global.StrToByteArray("", 31);
		}
		numExportFonts.Value = ((short)(1));		// default refer to Helena

		// update Greek font changes
		switch (fGreekExport)
		{
			case 2 :
			case 3 :
			case 4 :
				numExportFonts.Value = ((short)(2));	// Helena & Sylvanus
				exportFontInfo.Value[0].sRefFont = zenroVio.__Global.StrToByteArray("Helena", 31);
				VarParameter<String> greekFontName = new VarParameter<>(aTempString);
				evviVel.__Global.GetGreekTextFontNum(((short)(fGreekExport)), greekFontName);
				aTempString = greekFontName.Value;
				exportFontInfo.Value[0].sNewFont = zenroVio.__Global.StrToByteArray(aTempString, 31);
				exportFontInfo.Value[1].sRefFont = zenroVio.__Global.StrToByteArray("Sylvanus", 31);
				exportFontInfo.Value[1].sNewFont = zenroVio.__Global.StrToByteArray("Sylvanus", 31);
				break;
			case 6 :
				exportFontInfo.Value[0].sRefFont = zenroVio.__Global.StrToByteArray("Helena", 31);
				exportFontInfo.Value[0].sNewFont = zenroVio.__Global.StrToByteArray("Rosetta", 31);
				break;
			case 7 :
				exportFontInfo.Value[0].sRefFont = zenroVio.__Global.StrToByteArray("Helena", 31);
				exportFontInfo.Value[0].sNewFont = zenroVio.__Global.StrToByteArray("Geneva", 31);
				break;
			default :
				numExportFonts.Value = ((short)(2));
				exportFontInfo.Value[0].sRefFont = zenroVio.__Global.StrToByteArray("Helena", 31);
				exportFontInfo.Value[0].sNewFont = zenroVio.__Global.StrToByteArray("Helena", 31);
				exportFontInfo.Value[1].sRefFont = zenroVio.__Global.StrToByteArray("Sylvanus", 31);
				exportFontInfo.Value[1].sNewFont = zenroVio.__Global.StrToByteArray("Sylvanus", 31);
				break;
		}

		// update Hebrew font changes, appended after the Greek entries
		switch (fHebrewExport)
		{
			case 2 :
			case 3 :
			case 4 :
				exportFontInfo.Value[numExportFonts.Value].sRefFont = zenroVio.__Global.StrToByteArray("Yehudit", 31);
				VarParameter<String> hebrewFontName = new VarParameter<>(aTempString);
				evviVel.__Global.GetHebrewTextFontNum(((short)(fHebrewExport)), hebrewFontName);
				exportFontInfo.Value[numExportFonts.Value].sNewFont = zenroVio.__Global.StrToByteArray(hebrewFontName.Value, 31);
				exportFontInfo.Value[numExportFonts.Value + 1].sRefFont = zenroVio.__Global.StrToByteArray("Peshitta", 31);
				exportFontInfo.Value[numExportFonts.Value + 1].sNewFont = zenroVio.__Global.StrToByteArray("Peshitta", 31);
				exportFontInfo.Value[numExportFonts.Value + 2].sRefFont = zenroVio.__Global.StrToByteArray("Salaam", 31);
				exportFontInfo.Value[numExportFonts.Value + 2].sNewFont = zenroVio.__Global.StrToByteArray("Salaam", 31);
				numExportFonts.Value = ((short)(numExportFonts.Value + 3));
				break;
			case 6 :
				exportFontInfo.Value[numExportFonts.Value].sRefFont = zenroVio.__Global.StrToByteArray("Yehudit", 31);
				exportFontInfo.Value[numExportFonts.Value].sNewFont = zenroVio.__Global.StrToByteArray("Rosetta", 31);
				numExportFonts.Value = ((short)(numExportFonts.Value + 1));
				break;
			case 7 :
				exportFontInfo.Value[numExportFonts.Value].sRefFont = zenroVio.__Global.StrToByteArray("Yehudit", 31);
				exportFontInfo.Value[numExportFonts.Value].sNewFont = zenroVio.__Global.StrToByteArray("Geneva", 31);
				numExportFonts.Value = ((short)(numExportFonts.Value + 1));
				break;
			default :
				exportFontInfo.Value[numExportFonts.Value].sRefFont = zenroVio.__Global.StrToByteArray("Yehudit", 31);
				exportFontInfo.Value[numExportFonts.Value].sNewFont = zenroVio.__Global.StrToByteArray("Yehudit", 31);
				exportFontInfo.Value[numExportFonts.Value + 1].sRefFont = zenroVio.__Global.StrToByteArray("Peshitta", 31);
				exportFontInfo.Value[numExportFonts.Value + 1].sNewFont = zenroVio.__Global.StrToByteArray("Peshitta", 31);
				exportFontInfo.Value[numExportFonts.Value + 2].sRefFont = zenroVio.__Global.StrToByteArray("Salaam", 31);
				exportFontInfo.Value[numExportFonts.Value + 2].sNewFont = zenroVio.__Global.StrToByteArray("Salaam", 31);
				numExportFonts.Value = ((short)(numExportFonts.Value + 3));
				break;
		} // end Hebrew switch
	}

	public void SetGreekHebrewClip(short viewWidth, boolean isLeftJust, boolean forHebrewImport)
	{
		boolean doModifyClipboard;

		// Now modify clipboard contents if nec before placing its text into clipbd
		InitExportFlags(false, forHebrewImport);// update copies of export flag settings

		// make sure that the proper fonts are in place for doing Greek or Hebrew export
		if (fGreekExport > 1)
			if (!(HasSpecificFont("Helena") || HasSpecificFont("Sylvanus")))
				fGreekExport = ((short)(1));
		if (fHebrewExport > 1)
			if (fHebrewExport >= 6)
			{
				if (!(HasSpecificFont("Yehudit") || HasSpecificFont("Peshitta") || HasSpecificFont("Salaam") || HasSpecificFont("Lakhish")))
					fHebrewExport = ((short)(1));
			}
			else
			{
				if (!HasSpecificFont("Yehudit"))
					fHebrewExport = ((short)(1));
			}

		// if no need to strip fonts from TSingleVerse, skip creation of additional TSingleVerse record
		doModifyClipboard = (fUseUnicode ||
							(fReverseHebrew || fStripGreek || fStripHebrew > 1) || fGreekExport > 1 ||
							fHebrewExport > 1 || p001Global.__Global.gTheMessageState.copyTransliteration);

		// This verse is copied into the single global clipboard verse, created on first use, only
		// when some conversion applies. Otherwise the global copy is freed, unless it is this very
		// verse.
		if (doModifyClipboard)
		{
			// The line width is widened by 10% whenever a Hebrew export code is set.
			if (fReverseHebrew)
				SetHebrewRTL(((short)(viewWidth)), isLeftJust, fHebrewExport > 1);

			if (__Global.gSaveClipboard == null)	// allow only one global TSingleVerse for clipBd
				__Global.gSaveClipboard = new TSingleVerse(null);

			__Global.gSaveClipboard.CopyFrom(this);
		}
		else if (__Global.gSaveClipboard != null && __Global.gSaveClipboard != this)
		{	// free TSingleVerse for clipboard if no longer needed
			__Global.gSaveClipboard.Free();
			__Global.gSaveClipboard = null;
		}
	}

	public void FixGreekHebrewClip()
	{
		if (fUseUnicode || fHasUnicodeChars)
		{	// if conversion to Unicode is needed, just do it and be done!
			ConvertTextToUnicode(true);
		}
		else
		{
			// Greek, uncial Greek, Hebrew, Syriac, Arabic and Lakhish are processed in that order,
			// each only in runs of its own font.
			ConvertGrkHebChars((short) 2);
			ConvertGrkHebChars((short) 10);
			ConvertGrkHebChars((short) 3);
			ConvertGrkHebChars((short) 6);
			ConvertGrkHebChars((short) 7);
			ConvertGrkHebChars((short) 8);
			if (fReverseHebrew)
			{	// only do this after all other text-processing on the Hebrew is complete!
				if (HasReverseText())
					FixHebrewRTL();
			}
		}
	}

	public void ModifyAndCopyToClipboard()
	{
		Object aClipboard=null;
		boolean setOK;

		VarParameter clipboardParam = new VarParameter<>(aClipboard);
		// The clipboard is cleared and obtained in one call; conversion and copying happen only
		// when that call succeeds.
		setOK = zalreRa.__Global.ClearAndGetCurrentClipboardOK(clipboardParam);
		aClipboard = clipboardParam.Value;
		if (setOK)
		{
			FixGreekHebrewClip();
			CopyToClipboard(aClipboard, ((short)(0)), false, false);
		}
	}


	// delete specified number of chars from the list, starting at index startOffset
	public void DeleteStart(int numChars, int startOffset)
	{
		boolean found;
		int initStyle;
		int iStyle;
		int srcIndex;
		int numStylesToRemove;
		int numNewStyles;
		int nBytes;
		boolean doRemove;

		// Removes numChars bytes at startOffset. When that covers all the text or more, only the
		// count drops to 0.
		nBytes = fNumChars - numChars;
		if (nBytes <= 0) nBytes = 0;
		else fTheChars.RemoveCharsAtIndex(startOffset, numChars, false);
		fNumChars = nBytes;

		if (fNumStyles > 0)
		{
			// Find the first style change within range and remove and shift all changes up further
			iStyle = 0;
			found = false;
			while (iStyle < fNumStyles && !found)
			{
				iStyle++;
				found = (fStyleInfo.get(iStyle-1).stStartChar >= startOffset);		// find first style string
			}
			// initStyle is the first run starting at or after startOffset, and the next scan finds
			// the first run starting after the deleted range's end.
			initStyle = iStyle;
			nBytes = startOffset+numChars;
			iStyle = initStyle-1;
			found = false;
			while (iStyle < fNumStyles && !found)
			{
				iStyle++;
				found = (fStyleInfo.get(iStyle-1).stStartChar > nBytes);			// found first style string after range
			}
			// iStyle indicates station after range
			if (found)		// shift remaining to cover up deletion
			{	// shift all remaining stylerecs so they abut the preceding rec
				// Runs wholly inside the deleted range are overwritten by later ones. Each kept
				// run from initStyle moves back by numChars, run 1 stays at 0, and run initStyle
				// never starts before startOffset. Example: starts 0, 5, 12 with 3 bytes deleted
				// at 4 give 0, 4, 9.
				numStylesToRemove = iStyle-initStyle-1;
				if (numStylesToRemove < 0) numStylesToRemove = 0;
				numNewStyles = fNumStyles-numStylesToRemove;
				for (srcIndex = initStyle; srcIndex <=  numNewStyles; srcIndex++)
				{
					if (numStylesToRemove > 0)	// replace with later rec
						fStyleInfo.set( (srcIndex-1) , fStyleInfo.get( ((srcIndex+numStylesToRemove)-1) ));
					if (srcIndex == 1)
						fStyleInfo.get(srcIndex-1).stStartChar = 0;
					else
					{	// shift left, but not before the deletion point
						fStyleInfo.get(srcIndex-1).stStartChar = fStyleInfo.get(srcIndex-1).stStartChar-numChars;
						if (srcIndex == initStyle && fStyleInfo.get(srcIndex-1).stStartChar < startOffset)
							fStyleInfo.get(srcIndex-1).stStartChar = startOffset;
					}
				}
			}
			else
			{	// didn't find start of next style, so just truncate the list at previous item
				// With no run after the range, the last record is copied into slot initStyle and
				// the list ends there.
				fStyleInfo.set( (initStyle-1) , fStyleInfo.get( ((fNumStyles-1)) ));	// copy last
				if (startOffset < fStyleInfo.get(initStyle-1).stStartChar)
					fStyleInfo.get(initStyle-1).stStartChar = startOffset;
				numNewStyles = initStyle;
			}

			// Records past numNewStyles are removed, and the count is set to match the list.
			doRemove = (numNewStyles != -1 && numNewStyles < fNumStyles);
			if (doRemove)
			{
				// Now remove the empty space
				fStyleInfo.removeRange(numNewStyles, fNumStyles);
				fNumStyles = numNewStyles;// adjust counter to essential stys
			}
		}

	}

	// delete specified number of chars from end of list
	public void DeleteEnd(int numChars)
	{
		int numStyles;						// local index
		int numStylesToRemove;
		int nBytes;

		// Example: starts 0, 5, 9 over 12 bytes, with 4 bytes deleted, leave 8 bytes and drop the
		// run at 9. The first run is always kept.
		if (numChars > 0)
		{
			nBytes = fNumChars - numChars;
			if (nBytes < 0) nBytes = 0;
			fNumChars = nBytes;

			fTheChars.ResizeArray(fNumChars);	// lop stuff off

			// if there were no style changes, then we need do nothing more, either
			if (fNumStyles > 0)
			{
				numStyles = fNumStyles;								// find first item within range
				while ((fStyleInfo.get(numStyles-1).stStartChar >= fNumChars && numStyles > 1))
				{
					numStyles--;
				}
				if (numStyles < fNumStyles)		// are there any changes to make?
				{
					numStylesToRemove =  fNumStyles - numStyles;
					fNumStyles = numStyles;
					// remove styles from end of array
					if (numStyles <= 0)
					fStyleInfo.clear();			// all gone
					else fStyleInfo.removeRange(numStyles, numStyles+numStylesToRemove);
				}
			}
		}
	}

	public void CopyToClipboard(Object theCopyToScrap, short viewWidth, boolean initGlobalCopy, boolean isLeftJust)
	{
		// Zero fillers are removed and, when the message state asks, superscripts are stripped.
		// Export settings and the global copy are optionally reloaded. The byte, style and Unicode
		// buffers then go to CopyInfoToClipboard.
		RemoveNullFillers();
		if ( p001Global.__Global.gTheMessageState.doStripSuperscript)
			StripSuperscriptCharacters();
		if (initGlobalCopy)
			SetGreekHebrewClip(((short)(viewWidth)), isLeftJust, false);
		int numChars = fNumChars;
		int numUnicode = getfNumUnicode();
		TCharArray fTheChars = this.fTheChars;
		AcArrayList<StyleInfoRec> fStyleInfo = this.fStyleInfo;
		TUInt16Array fTheUnicode = this.fTheUnicode;
		TLongIntArray fUnicodeRunStartPos = this.fUnicodeRunStartPos;
		VarParameter<Integer> numCharsParam = new VarParameter<>(Integer.valueOf(numChars));
		VarParameter<Integer> numUnicodeParam = new VarParameter<>(Integer.valueOf(numUnicode));
		__Global.CopyInfoToClipboard(theCopyToScrap, fTheChars, fStyleInfo, fTheUnicode,
				fUnicodeRunStartPos,
				numCharsParam, fNumStyles, numUnicodeParam, false, false);
	}

	public void CopyToUString(int maxNumChars, VarParameter<String> aUString )
	{
		int numUnicode;

		aUString.Value = "";

		numUnicode = getfNumUnicode();
		if (!(fTheUnicode == null || (numUnicode <= 0)))
		{
			if (maxNumChars > 0 && numUnicode > maxNumChars)
			{
				VarParameter<String> stringParam = new VarParameter<>(aUString.Value);
				lanroRo.__Global.OTSetUString(stringParam, fTheUnicode, maxNumChars - 1);
				aUString.Value = stringParam.Value;
				aUString.Value = zenroVio.__Global.CONCAT(new String[]{aUString.Value, "\u00c9"});
			}
			else
			{
				VarParameter<String> stringParam = new VarParameter<>(aUString.Value);
				lanroRo.__Global.OTSetUString(stringParam, fTheUnicode, numUnicode);
				aUString.Value = stringParam.Value;
			}
		}
	}

	/**
	 * Runtime class descriptor. It reports TSingleVerse as the type and builds instances through
	 * new_ with a renderer, where null makes the verse create its own.
	 */
	public static class MetaClass extends TObject.MetaClass {

		public static final MetaClass Instance = new MetaClass();

		protected MetaClass() {}

		@Override
		public Class ActualType() {
			return TSingleVerse.class;
		}

		public Object new_(TRender aRender) {
			return new TSingleVerse(aRender);
		}

	}

	@Override
	public TObject.MetaClass GetMetaClass() {
		return MetaClass.Instance;
	}

}
