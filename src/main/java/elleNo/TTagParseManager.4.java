package elleNo;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import zenroVio.AcArrayList;
import zenroVio.TCharArray;
import lanroRo.TDictionary;
import lanroRo.TIntArray;
import lanroRo.TLongIntArray;

import ixmeMex.TSingleVerse;

import evvoVio.TProtoVersion;

import p205Version.SyntaxWdRec;
import p205Version.TGloss;
import p205Version.THelpStyleArray;
import p205Version.TVersion;

/**
 * Holds the original-language data for one verse, filled by
 * UpdateKeyNumberPane$UpdateOriginalHandles and read back by
 * UpdateKeyNumberPane$AddOriginalTagDetails. The fOriginal arrays are created once and refilled on
 * each call, and each fNum count gives how much of its array belongs to the current verse.
 */
public class TTagParseManager extends TObject {
    public int fLastVsNum;
    public int fNumOriginalWords;
    public int fNumOriginalInflect;
    public int fNumOriginalInflectChars;
    public int fNumOriginalStyles;
    public int fNumOriginalSyntaxWds;
    public TLongIntArray fTagH;
    public TProtoPane fLastPane;
    public AcArrayList<SyntaxWdRec> fOriginalSyntaxInfo;
    public boolean fOriginalHasSyntax;
    public TLongIntArray fOriginalLexH;
    public TLongIntArray fOriginalTagH;
    public TIntArray fOriginalInflectInfo;
    public TCharArray fOriginalInflectChars;
    public THelpStyleArray fOriginalStyleInfo;

    /**
     * Loads lex handles, tag handles, inflection info, inflection chars, styles and syntax for
     * fLastVsNum from verOriginal. err comes back true when no version for the pane is found or
     * the verse cannot be mapped.
     */
    void UpdateKeyNumberPane$UpdateOriginalHandles(TVersion verOriginal,
            @ValueTypeParameter VarParameter<Boolean> err) {
        boolean ok;
        int jCnt;
        TObject x;
        TProtoVersion verTag;
        short syntaxType;
        int vsNum;

        ok = false;
        vsNum = fLastVsNum;
        verTag = null;
        // Only document type 7 corrects the verse number through the pane. Other paned documents
        // use their document version as it stands, and ok stays false until FixVsNum sets it.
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
            // Maps vsNum into the original's verse numbering. When verTag is null this is skipped,
            // ok stays false and nothing is loaded.
            verTag.fVsMatch.FixVsNum( varVsNum, verOriginal, verOriginal.fVsTable, verOriginal.fVsMatch, varOk );
            vsNum = varVsNum.Value;
            ok = varOk.Value;
        }

        err.Value = !ok;

        // The arrays are created even when err is set, so later readers never meet a null array.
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

        // Each step runs only if all earlier ones succeeded. After a failure, fields filled by
        // earlier steps hold this verse while later counts keep their previous values.
        if( !err.Value ) {
            verOriginal.RefreshFileHandle();

            VarParameter<Integer> varNumWords = new VarParameter<Integer>( 0 );
            VarParameter<Boolean> varErr = new VarParameter<Boolean>( err.Value );
            // Unit kind 2 fills the lex handles and kind 1 the tag handles. AddOriginalTagDetails
            // reads them back with the same kinds, so the two must stay paired.
            verOriginal.fTextList.GetTextUnit( vsNum, true, (short) 2, fOriginalLexH, varNumWords, varErr );
            err.Value = varErr.Value;
            fNumOriginalWords = varNumWords.Value;
        }

        if( !err.Value ) {
            VarParameter<Integer> varNumWords = new VarParameter<Integer>( 0 );
            VarParameter<Boolean> varErr = new VarParameter<Boolean>( err.Value );
            // The word count is taken from the lex call only; the tag call's count is dropped.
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
            syntaxType = (short) p030Settings.__Global.GetDefaultSyntaxForVersion( verOriginal.fLanguage != 3 );

            // Requests one verse, starting at vsNum.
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
     * Appends the detail block for word wd of the original to theDetailsVerse. It relies on
     * UpdateKeyNumberPane$UpdateOriginalHandles having filled the fOriginal fields for the same
     * verse.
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

        // trans starts as the tag version's language. The syntax step below reuses it for the
        // syntax type.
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
        caltaNex.__Global.FontSizeToFontRef( regFontRef, varFontRef );
        // Example: a font ref of 5 becomes 3. A ref of 2 or less is clamped to 1, so the size
        // lookup never gets 0 or a negative ref.
        fontRef = (short) (varFontRef.Value - 2);
        if( fontRef <= 0 ) {
            fontRef = (short) 1;
        }
        VarParameter<Short> varSmallSize = new VarParameter<Short>( (short) 0 );
        caltaNex.__Global.FontRefToFontSize( fontRef, varSmallSize );
        smallSize = varSmallSize.Value;

        head = zenroVio.__Global.CONCAT( new String[]{ "[", verTag.fVersionAbbr, "] " } );

        //* Build the english inflect from the hebrew inflect
        gWd = "";
        // When transliteration is hidden, gWd stays empty and its line is skipped below.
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
        p205Version.__Global.GetParseWord( verTag, fOriginalTagH, (short) 1, (short) 1, wd, doingHebrew, false,
                                false, varTag );
        tag = varTag.Value;

        // lexWd stays empty when the version has no gloss, and then no gloss line is added.
        lexWd = "";
        gloss = verTag.GetVersionGloss();
        VarParameter<String> varLex = new VarParameter<String>( (String) null );
        p205Version.__Global.GetParseWord( verTag, fOriginalLexH, (short) 2, (short) 0, wd,
                                            doingHebrew, false, false, varLex );
        tLex = varLex.Value;

        if( gloss != null ) {
            VarParameter<String> varGloss = new VarParameter<String>( lexWd );
            elvoMex.__Global.GetGlossString( gloss, tLex, tag, varGloss, (short) verTag.fLanguage,
                                      verTag.fHasNoPointing, verTag.fIsUnicodeText, verTag.fTheCorpus == 6 || verTag.fTheCorpus == 7 );
            lexWd = varGloss.Value;
        }

        syn = "";
        // Syntax words are numbered from 1, so wd must lie in 1..fNumOriginalSyntaxWds.
        if( fOriginalHasSyntax && (wd > 0 && wd <= fNumOriginalSyntaxWds) ) {
            trans = (short) __Global.GetDefaultSyntaxFromVersion( verTag, "", false );
            VarParameter<String> varSyn = new VarParameter<String>( syn );
            __Global.GetSyntaxString( (short) wd, (short) trans, fOriginalSyntaxInfo, false,
                                                   varSyn );
            syn = varSyn.Value;
        }

        // A single error flag is shared by every append below. From the word line on, each append
        // runs only while none has failed.
        VarParameter<Boolean> err = new VarParameter<Boolean>( false );

        // Separates this block from earlier content with a space and two line breaks.
        s = zenroVio.__Global.CONCAT( new String[]{ " ", "\r", "\r" } );
        ixmeMex.__Global.AddNewStringAndStyleToSingleVerse( theDetailsVerse, s, inTrans, regFontRef, (short) 0, false, false, err );

        ixmeMex.__Global.AddNewStringAndStyleToSingleVerse( theDetailsVerse, head, inTrans, smallSize, (short) 1, false, false, err );

        if( !err.Value ) {
            ixmeMex.__Global.AddNewStringAndStyleToSingleVerse( theDetailsVerse, tWd, origFont, regFontSize, (short) 0, doingHebrew, false, err );
        }

        if( !RemObjects.Elements.System.__Global.op_Equality( gWd, "" ) && !err.Value ) {
            // The transliteration uses its own fixed font at the header font size.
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
     * Finds the original-language version for Hebrew or Greek and loads the current verse from it.
     * It then adds either the details of the word carrying theKey, or a "--" line when no word
     * matches. Any earlier failure adds nothing at all.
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

        // Hebrew reads the OT interlinear setting and uses default source 1; otherwise the NT
        // setting and source 2 are used.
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

        // An empty name after the fallback counts as an error.
        err = RemObjects.Elements.System.__Global.op_Equality( originalVer, "" );
        if( !err ) {
            // The current word must carry a positive tag handle; otherwise there is nothing to
            // look up.
            err = fTagH.LongIntAtIndex( wd ) <= 0;
        }

        if( !err ) {
            // The source must be one of the listed versions before it is opened.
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
            // May change the word number to the matching word in the original. A zero match count
            // means no word carries theKey.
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
}
