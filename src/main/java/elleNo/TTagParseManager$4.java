/*
 * Appends key-number details for a tagged word to a details verse. AddKeyInfoToTagInfo opens the
 * key interlinear source version named in the settings, or the default source text if none is set.
 * It finds the words in the original text that match the selected word's lemma and passes them to
 * AddKeyDetails. AddKeyDetails appends styled runs in order: a separator, the version
 * abbreviation, the key number, the inflected key words and, for some variants, a localized note.
 * Appends share the hasError field, and once it is set most later sections are skipped.
 */
package elleNo;

import ObjIntf.TObject;

import RemObjects.Elements.System.VarParameter;

import zenroVio.TCharArray;

import lanroRo.TIntArray;
import lanroRo.TLongIntArray;

import ixmeMex.TSingleVerse;

import p205Version.THelpStyleArray;
import p205Version.TVersion;

final class TTagParseManager$4 {
    
    
    /**
     * Manager that supplies the original-text arrays (tags, lexemes, inflection data) and the last
     * shown version.
     */
    public TTagParseManager $self;
    
    /**
     * Set to the key version's language whenever a key number is found.
     */
    public short theLanguage;
    /**
     * When above zero, special tag 1 is read as tag 5 before the localized note is looked up.
     */
    public short iCount;
    /**
     * Error flag from each append; sections guarded by it are skipped once it is true.
     */
    public boolean hasError;
    
    
    /**
     * The separator and the bracketed abbreviation are always appended. After them comes either
     * the key-number block or "--" when no key number exists for wordNum.
     */
    void UpdateParseText$AddKeyDetails(short wordNum,short refFontSize, short englishSize, short fontSize, int numKeyWords,
                                       int numMainWords, int[] theKeyWords, int[] theMainWords, TVersion keyVersion,
                                       String defaultFontName, TSingleVerse theDetailsVerse)
    {
        String sInflect,theKeyFont,sKeyNumber,sText,sSpace;
        boolean hasEndChars,ignoreRTL,ignoreKeyVariant,isPunct,isVariant;
        int testWd;
        short keyTag;
        short fontRef,smallerSize,styleItem,ignoreFontSize;
        int getfNWords;
        int keyWord;
        int i;
        short fontSize1;
        boolean isMain;
        
        ignoreFontSize = 0; fontRef = 0; smallerSize = 0;
        keyTag = 0; testWd = 0;
        theKeyFont = null; sInflect = null; ignoreKeyVariant = false; ignoreRTL = false;
        hasEndChars = false; isPunct = false; isVariant = false;
        // The separator is a space and two carriage returns in the English size with style 0.
        String sHyphen = zenroVio.__Global.CONCAT(new String[]{" ","\r","\r"});
        styleItem=0;
        VarParameter hasErrorRef = new VarParameter<>(Boolean.valueOf(hasError));
        ixmeMex.__Global.AddNewStringAndStyleToSingleVerse(theDetailsVerse, sHyphen, defaultFontName, englishSize, styleItem, false, false,hasErrorRef);
        hasError=(Boolean) hasErrorRef.Value;
        sText = zenroVio.__Global.CONCAT(new String[]{"[",keyVersion.fVersionAbbr,"] "});
        fontRef=0;
        VarParameter fontRefRef = new VarParameter<>(Short.valueOf(fontRef));
        caltaNex.__Global.FontSizeToFontRef(englishSize, fontRefRef);
        fontRef = ((Short) fontRefRef.Value).shortValue();
        // The smaller size steps two font refs below the English size and is clamped to at least
        // ref 1. For example, ref 2 becomes 0 and is then clamped to 1.
        fontRef = (short)(fontRef - 2);
        if (fontRef <= 0) fontRef = 1;
        VarParameter smallerSizeRef = new VarParameter<>(Short.valueOf(smallerSize));
        caltaNex.__Global.FontRefToFontSize(fontRef, smallerSizeRef);
        smallerSize = ((Short) smallerSizeRef.Value).shortValue();
        VarParameter hasErrorRef1 = new VarParameter<>(Boolean.valueOf(hasError));
        ixmeMex.__Global.AddNewStringAndStyleToSingleVerse(theDetailsVerse, sText, defaultFontName, smallerSize, (short)1, false, false,hasErrorRef1);
        hasError=(Boolean) hasErrorRef1.Value;
        
        
        VarParameter wordNumRef = new VarParameter<>(Short.valueOf(wordNum));
        TLongIntArray fOriginalTagH = $self.fOriginalTagH;
        Integer integer = testWd;
        VarParameter testWdRef = new VarParameter<>(integer);
        VarParameter keyNumberRef = new VarParameter<>(null);
        Boolean ignoreKeyVariant_sharedRef = ignoreKeyVariant;
        VarParameter ignoreKeyVariantRef = new VarParameter<>(ignoreKeyVariant_sharedRef);
        // Finds the key number for wordNum in the original tag data and may update wordNum and
        // testWd. An empty result selects the "--" branch.
        __Global.GetKeyNumberString(wordNumRef, keyVersion, fOriginalTagH, false, testWdRef, keyNumberRef, ignoreKeyVariantRef);
        wordNum = ((Short) wordNumRef.Value).shortValue();
        testWd = (Integer)testWdRef.Value;
        sKeyNumber = (String)keyNumberRef.Value;
        ignoreKeyVariant = (Boolean) ignoreKeyVariantRef.Value;
        if (!(RemObjects.Elements.System.__Global.op_Equality(sKeyNumber, ""))) {
            theLanguage = (short) keyVersion.fLanguage;
            short fontSize2 = (short) keyVersion.fDisplayLanguage;
            fontSize1 = ignoreFontSize;
            VarParameter fontSizeRef = new VarParameter<>(Short.valueOf(fontSize1));
            VarParameter theKeyFontRef = new VarParameter<>(theKeyFont);
            Boolean ignoreRTL_sharedRef = ignoreRTL;
            VarParameter ignoreRTLRef = new VarParameter<>(ignoreRTL_sharedRef);
            // The lookup uses the key version's display language. Only the font name is kept; the
            // size and RTL results are ignored.
            sybeVik.__Global.GetLanguageFontAndSize(fontSize2, styleItem, false, fontSizeRef, theKeyFontRef, ignoreRTLRef);
            ignoreFontSize = ((Short) fontSizeRef.Value).shortValue();
            theKeyFont = (String)theKeyFontRef.Value;
            ignoreRTL = (Boolean) ignoreRTLRef.Value;
            styleItem=0;
            if (!(hasError)) {
                // Key numbers of the GK kind get a "GK " prefix in the smaller size.
                if (__Global.IsGKNumberText(keyVersion.fVersionAbbr)) {
                    String sText_sharedRef = zenroVio.__Global.CONCAT("GK ", new byte[0]);
                    styleItem=1;
                    VarParameter hasErrorRef2 = new VarParameter<>(Boolean.valueOf(hasError));
                    ixmeMex.__Global.AddNewStringAndStyleToSingleVerse(theDetailsVerse, sText_sharedRef, defaultFontName, smallerSize, styleItem, false, false,hasErrorRef2);
                    hasError=(Boolean) hasErrorRef2.Value;
                }
                String sText_sharedRef = zenroVio.__Global.CONCAT(new String[]{sKeyNumber,"  "});
                styleItem=1;
                VarParameter hasErrorRef2 = new VarParameter<>(Boolean.valueOf(hasError));
                ixmeMex.__Global.AddNewStringAndStyleToSingleVerse(theDetailsVerse, sText_sharedRef, defaultFontName, englishSize, styleItem, false, false,hasErrorRef2);
                hasError=(Boolean) hasErrorRef2.Value;
            }
            if (!(hasError)) {
                // Each key word is looked up through 1-based i as theKeyWords[i - 1] and turned
                // into its inflected form from the original-text arrays. It is written in the key
                // language font; the last word gets two trailing spaces, the others one.
                for (i=(short)1;i<=numKeyWords;i++) {
                    {
                        keyWord = theKeyWords[i - 1];
                        int fNumOriginalInflectChars = $self.fNumOriginalInflectChars;
                        int fNumOriginalStyles = $self.fNumOriginalStyles;
                        TLongIntArray fOriginalTagH_sharedRef = $self.fOriginalTagH;
                        TIntArray fOriginalInflectInfo = $self.fOriginalInflectInfo;
                        TCharArray fOriginalInflectChars = $self.fOriginalInflectChars;
                        THelpStyleArray fOriginalStyleInfo = $self.fOriginalStyleInfo;
                        Boolean hasEndChars_sharedRef = hasEndChars;
                        VarParameter hasEndCharsRef = new VarParameter<>(hasEndChars_sharedRef);
                        VarParameter sInflectRef = new VarParameter<>(sInflect);
                        __Global.GetInflectedWord(keyWord, fNumOriginalInflectChars, fNumOriginalStyles, fOriginalTagH_sharedRef, fOriginalInflectInfo, fOriginalInflectChars, fOriginalStyleInfo, false, false, false, (short)1, hasEndCharsRef, sInflectRef);
                        hasEndChars = (Boolean) hasEndCharsRef.Value;
                        sInflect = (String)sInflectRef.Value;
                        if (i == numKeyWords) sSpace = "  "; else sSpace = " ";
                        int i1 = theKeyWords[i - 1];
                        VarParameter mainWordsRef = new VarParameter<>(theMainWords);
                        boolean z = __Global.WordNumInWordArray(i1, numMainWords, mainWordsRef);
                        theMainWords = (int[])mainWordsRef.Value;
                        // Style 1 marks a main word, or the only key word when there is just one.
                        isMain = (z || (numKeyWords == 1));
                        if (isMain) styleItem = 1; else styleItem = 0;
                        {
                            String sText_sharedRef1 = zenroVio.__Global.CONCAT(new String[]{sInflect,sSpace});
                            VarParameter hasErrorRef3 = new VarParameter<>(Boolean.valueOf(hasError));
                            ixmeMex.__Global.AddNewStringAndStyleToSingleVerse(theDetailsVerse, sText_sharedRef1, theKeyFont, englishSize, styleItem, false, false,hasErrorRef3);
                            hasError=(Boolean) hasErrorRef3.Value;
                        }
                    }
                }
            }
            if (!(hasError)) {
                boolean getTag = false;
                // Checks only words that have a following word. Then wordNum+1 stays within
                // fNumOriginalWords; for example, with 10 words wordNum runs 1..9 and the next
                // word is at most 10.
                getTag = ((wordNum >= 1) && (wordNum < $self.fNumOriginalWords));
                if (getTag) {
                    getfNWords = keyVersion.fTagList.getfNWords();
                    Short wordNum_sharedRef = wordNum;
                    // The word's raw tag sits at index wordNum - 1. GetActualWdNum reports whether
                    // it is a variant, and only a variant goes on to the next check.
                    short wordNum1 = (short) $self.fOriginalTagH.LongIntAtIndex(wordNum_sharedRef - 1);
                    VarParameter isPunctRef = new VarParameter<>(Boolean.valueOf(isPunct));
                    Boolean isVariant_sharedRef = isVariant;
                    VarParameter isVariantRef = new VarParameter<>(isVariant_sharedRef);
                    testWd = p205Version.__Global.GetActualWdNum(getfNWords, wordNum1, isPunctRef, isVariantRef);
                    isPunct = (Boolean) isPunctRef.Value;
                    isVariant = (Boolean) isVariantRef.Value;
                    getTag=isVariant;
                }
                if (getTag) {
                    // Looks up the key number of the following word. GetSpecialKeyTagIndex returns
                    // a positive index only for a special key number, and only then is a note
                    // added.
                    Short wordNum2 = (short) (wordNum + 1);
                    TLongIntArray fOriginalTagH1 = $self.fOriginalTagH;
                    VarParameter wordNumRef1 = new VarParameter<>(wordNum2);
                    VarParameter testWdRef1 = new VarParameter<>(testWd);
                    VarParameter sKeyNumberRef = new VarParameter<>(sKeyNumber);
                    Boolean isVariant_sharedRef = isVariant;
                    VarParameter isVariantRef1 = new VarParameter<>(isVariant_sharedRef);
                    __Global.GetKeyNumberString(wordNumRef1, keyVersion, fOriginalTagH1, false, testWdRef1, sKeyNumberRef, isVariantRef1);
                    wordNum2 = (Short) wordNumRef1.Value;
                    testWd = (Integer)testWdRef1.Value;
                    sKeyNumber = (String)sKeyNumberRef.Value;
                    isVariant = (Boolean) isVariantRef1.Value;
                    keyTag = 0;
                    VarParameter keyTagRef = new VarParameter<>(Short.valueOf(keyTag));
                    __Global.GetSpecialKeyTagIndex(sKeyNumber, keyTagRef);
                    keyTag = ((Short) keyTagRef.Value).shortValue();
                    getTag = keyTag > 0;
                }
                if (getTag) {
                    if (keyTag == 1) {
                        if (iCount > 0) keyTag = 5;
                    }
                    VarParameter sTextRef = new VarParameter<>(sText);
                    // keyTag picks which localized string is read. The string is appended on a new
                    // line in the default font with style 0.
                    lanroRo.__Global.GetLocalizedPascalStringFromResource(1, 1950, keyTag, sTextRef);
                    sText = (String) sTextRef.Value;
                    String sText_sharedRef1 = zenroVio.__Global.CONCAT(new String[]{"\r", sText});
                    styleItem = 0;
                    VarParameter hasErrorRef4 = new VarParameter<>(Boolean.valueOf(hasError));
                    ixmeMex.__Global.AddNewStringAndStyleToSingleVerse(theDetailsVerse, sText_sharedRef1, defaultFontName, englishSize, styleItem, false, false,hasErrorRef4);
                    hasError=(Boolean) hasErrorRef4.Value;
                }
            }
        } else {
            // styleItem is still 0 here, because it is only changed inside the key-number branch.
            VarParameter hasErrorRef3 = new VarParameter<>(Boolean.valueOf(hasError));
            ixmeMex.__Global.AddNewStringAndStyleToSingleVerse(theDetailsVerse, "--", defaultFontName, englishSize, styleItem, false, false,hasErrorRef3);
            hasError=(Boolean) hasErrorRef3.Value;
        }
    }
    
    /**
     * Cancels quietly when no key source name is set, when it is not among the installed versions,
     * or when opening it is cancelled. Otherwise the key version's handles are refreshed before
     * the lemma of wordNum is matched against the original text.
     */
    void UpdateParseText$AddKeyInfoToTagInfo(short wordNum, short refFontSize, short englishSize, short fontSize,
                                             String defaultFontName,
                                             String sLex, TSingleVerse theDetailsVerse)
    {
        String sVersionAbbr;
        TVersion keyVersion;
        boolean cancel;
        short fontRef,fontRef1;
        short wordOrder,fixedWdOrder,ignoreWordsToSkip;
        int numKeyWords,numMainKeyWords;
        boolean testWd;
        TObject aFileObj;
        wordOrder = 0; fixedWdOrder = 0; ignoreWordsToSkip = 0; numKeyWords = 0;
        numMainKeyWords = 0;
        String defFont = defaultFontName;
        // Fixed buffers of 256 entries that FindWordMatchOK fills; numKeyWords and numMainKeyWords
        // give how many are valid.
        int[] theKeyWords = new int[256];
        int[] theMainKeyWords = new int[256];
        keyVersion = null;
        sVersionAbbr = zenroVio.__Global.StrXXTypeToString(p030Settings.__Global.gExtraDefault.fKeyInterlinearSource, 31);
        if (RemObjects.Elements.System.__Global.op_Equality(sVersionAbbr, "")) {
            // An empty setting falls back to the default source text; if that is empty too, the
            // next line cancels.
            sVersionAbbr = __Global.GetDefaultSourceText((short)3);
        }
        cancel = RemObjects.Elements.System.__Global.op_Equality(sVersionAbbr, "");
        if (!(cancel)) {
            cancel = !(sybeVik.__Global.FileNameFound(sVersionAbbr , (short)p030Settings.__Global.GetNumVersions(), p001Global.__Global.gVersions));
        }
        if (!(cancel)) {
            VarParameter cancelRef = new VarParameter<>(Boolean.valueOf(cancel));
            aFileObj = caldeLin.__Global.SelectModule((short)1, sVersionAbbr, true, cancelRef, true);
            cancel = (Boolean) cancelRef.Value;
            keyVersion = (aFileObj instanceof TVersion) ? (TVersion)aFileObj : null;
        }
        if (!(cancel)) {
            keyVersion.RefreshFileHandle();
            {
                VarParameter cancelRef = new VarParameter<>(Boolean.valueOf(cancel));
                // Loads the key version's data into the manager before its arrays are read below.
                $self.UpdateParseText$UpdateKeyHandles( keyVersion, cancelRef);
                cancel = (Boolean) cancelRef.Value;
            }
        }
        if (!(cancel)) {
            Short wordNum_sharedRef = wordNum;
            short fNumWords = (short)$self.fNumWords;
            TVersion fLastVersion = $self.fLastVersion;
            TLongIntArray fLexH = $self.fLexH;
            VarParameter sLexRef = new VarParameter<>(sLex);
            Short wordOrder_sharedRef = wordOrder;
            VarParameter wordOrderRef = new VarParameter<>(wordOrder_sharedRef);
            Short fixedWdOrder_sharedRef = fixedWdOrder;
            VarParameter fixedWdOrderRef = new VarParameter<>(fixedWdOrder_sharedRef);
            Short ignoreWordsToSkip_sharedRef = ignoreWordsToSkip;
            VarParameter ignoreWordsToSkipRef = new VarParameter<>(ignoreWordsToSkip_sharedRef);
            // Gets the lemma and word-order values for wordNum from the last version's lexeme
            // data; these drive the match.
            __Global.GetSourceLemma(wordNum_sharedRef, fNumWords, fLastVersion, fLexH, true, sLexRef, wordOrderRef, fixedWdOrderRef, ignoreWordsToSkipRef);
            sLex = (String)sLexRef.Value;
            wordOrder = ((Short) wordOrderRef.Value).shortValue();
            fixedWdOrder = ((Short) fixedWdOrderRef.Value).shortValue();
            ignoreWordsToSkip = ((Short) ignoreWordsToSkipRef.Value).shortValue();
            TVersion fLastVersion1 = $self.fLastVersion;
            Short wordOrder_sharedRef1 = wordOrder;
            Short fixedWdOrder_sharedRef1 = fixedWdOrder;
            int fNumOriginalWords = $self.fNumOriginalWords;
            TLongIntArray fOriginalTagH = $self.fOriginalTagH;
            TLongIntArray fOriginalLexH = $self.fOriginalLexH;
            TIntArray fOriginalInflectInfo = $self.fOriginalInflectInfo;
            boolean z = ($self.fLastVersion.fLanguage == 3);
            VarParameter theKeyWordsRef = new VarParameter<>(theKeyWords);
            VarParameter theMainKeyWordsRef = new VarParameter<>(theMainKeyWords);
            Integer numKeyWords_sharedRef = numKeyWords;
            VarParameter numKeyWordsRef = new VarParameter<>(numKeyWords_sharedRef);
            Integer numMainKeyWords_sharedRef = numMainKeyWords;
            VarParameter numMainKeyWordsRef = new VarParameter<>(numMainKeyWords_sharedRef);
            testWd = __Global.FindWordMatchOK(fLastVersion1, keyVersion, sLex, wordOrder_sharedRef1, fixedWdOrder_sharedRef1,
                    fNumOriginalWords, 0, fOriginalTagH, fOriginalLexH, fOriginalInflectInfo, true, z, theKeyWordsRef,
                    theMainKeyWordsRef, numKeyWordsRef, numMainKeyWordsRef);
            theKeyWords = (int[])theKeyWordsRef.Value;
            theMainKeyWords = (int[])theMainKeyWordsRef.Value;
            numKeyWords = (Integer) numKeyWordsRef.Value;
            numMainKeyWords = (Integer) numMainKeyWordsRef.Value;
            if (testWd) {
                // After a match, the first main key word becomes the word for the key number, or
                // the first key word if there is no main one. For example, key words [14, 15] with
                // main [15] give 15, and with no main words give 14.
                if (numMainKeyWords <= 0) wordNum = (short)theKeyWords[0];
                else wordNum = (short)theMainKeyWords[0];
            }
            // With no matching words, only a new line and "--" are appended, and the append's
            // error flag goes into cancel.
            if (numKeyWords > 0) {
                fontRef = refFontSize;
                fontRef1 = englishSize;
                UpdateParseText$AddKeyDetails(wordNum, fontRef, fontRef1, fontSize, numKeyWords, numMainKeyWords,
                        theKeyWords, theMainKeyWords, keyVersion, defFont, theDetailsVerse);
            } else {
                String sText_sharedRef = zenroVio.__Global.CONCAT(new String[]{"\r","--"});
                short style_sharedRef = 0;
                VarParameter cancelRef = new VarParameter<>(Boolean.valueOf(cancel));
                ixmeMex.__Global.AddNewStringAndStyleToSingleVerse(theDetailsVerse, sText_sharedRef, defFont, englishSize, style_sharedRef, false, false,cancelRef);
                cancel = (Boolean) cancelRef.Value;
            }
        }
    }
    
    
    public TTagParseManager$4() {
    }
}
