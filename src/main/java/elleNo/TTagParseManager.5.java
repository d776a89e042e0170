package elleNo;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;
import zenroVio.TCharArray;
import lanroRo.TDictionary;
import lanroRo.TIntArray;
import lanroRo.TLongIntArray;

import ixmeMex.TSingleVerse;
import evvoVio.TWordList;
import p205Version.TGloss;
import p205Version.THelpStyleArray;
import p205Version.TVersion;

public class TTagParseManager extends TObject {
	public int fNumWords,fNumInflectChars,fNumStyles;
	public TLongIntArray fTagH,fLexH,fStrongsH;
	public TIntArray fInflectInfo;
	public TCharArray fInflectChars; //text for inflection information
	public THelpStyleArray fStyleInfo;

	/**
	 * Writes the key-number details for one word into theDetailsVerse: the inflected words of its
	 * group, the key number or special-tag text, the lexical form with optional transliteration, a
	 * gloss, then the original tag info. It may move xWordNum and fill xKeyNumber when the word
	 * belongs to a group.
	 */
	void UpdateKeyNumberPane$DisplayKeyNumberInfo(@ValueTypeParameter VarParameter<Short> xWordNum,@ValueTypeParameter VarParameter<Short> posInVerse,TVersion theVersion,
							 VarParameter<String> xKeyNumber,TSingleVerse theDetailsVerse,TDictionary theDetailsDict,@ValueTypeParameter VarParameter<Boolean> xKeyIndexWasVariant,@ValueTypeParameter
							 VarParameter<Boolean> err) {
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
		// A word group is gathered only for enhanced Strongs with a lexical handle; otherwise
		// nWords and nMainWords stay 0.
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
	
		// When no key number was passed and the word is not the group's first main word, the
		// lookup switches to that first main word. The caller's xWordNum and xKeyNumber are
		// overwritten.
		if ((nMainWords>0)&&(mainWords[(1-1)]!=(xWordNum.Value))&&RemObjects.Elements.System.__Global.op_Equality(xKeyNumber.Value,""))
		{
			xWordNum.Value = mainWords[(1-1)];
			VarParameter<Integer> testWdParam = new VarParameter<>(testWd);
			VarParameter<Short> ignoreWdParam = new VarParameter<>(ignoreWdInPhraseList);
			__Global.GetKeyNumber(xWordNum,fNumWords,theVersion,fTagH,fStrongsH,fInflectInfo,testWdParam,xKeyNumber,xKeyIndexWasVariant,false,ignoreWdParam);
		}
		// Falls back to a one-word group so the display loop and the tag choice below still work.
		if (nWords==0) {
			nWords = 1;
			theWdGroup[(1-1)] = (short)xWordNum.Value;
		}
		sLex = "";
		englishLexText = "";
		// A key number starting with 'H' selects the Hebrew lexicon font and, further on,
		// fKeyList[2] instead of fKeyList[1].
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
		// Every entry after the first is set off from the previous one by a line break.
		if (posInVerse.Value>0) {
			ixmeMex.__Global.AddNewStringAndStyleToSingleVerse(theDetailsVerse,(" " + "\r"),systemFontName,(short)englishFontSize,(short)0,false,false,err);
		} 
		VarParameter<Short> keyTagParam = new VarParameter<>(keyTag);
		__Global.GetSpecialKeyTagIndex(xKeyNumber.Value,keyTagParam);
		keyTag = keyTagParam.Value;
		// Special key tags show the words only for the first entry in the verse; ordinary keys
		// always show them.
		displayWord = (keyTag<=0);
		if (!displayWord) {
			displayWord = (posInVerse.Value==0);
		}
		if (displayWord&&!err.Value) {
			for (wordNum = 1; wordNum<=nWords; wordNum++) {
				VarParameter<Boolean> endCharsParam = new VarParameter<>(hasEndChars);
				VarParameter<String> inflParam = new VarParameter<>(infl);
				__Global.GetInflectedWord((short)theWdGroup[wordNum-1],(int)fNumInflectChars,(int)fNumStyles,fTagH,fInflectInfo,fInflectChars,fStyleInfo,false,theVersion.fIsUnicodeText,theVersion.fUseUnicodeCharForWd,(short)1,endCharsParam,inflParam);
				hasEndChars = endCharsParam.Value;
				infl = inflParam.Value;
				// The last word gets two spaces to set it apart from the key text that follows.
				if (wordNum==nWords) {
					wordSpacer = "  ";
				} else {
					wordSpacer = " ";
				}
				VarParameter<short[]> mainWordsParam = new VarParameter<>(mainWords);
				// The word is tagged as main when it is one of the group's main words or is the
				// only word.
				tagToUse = (short)(__Global.WordNumInWdGroup((short)theWdGroup[wordNum-1],(short)nMainWords,mainWordsParam)||(nWords==1)? 1 : 0);
				mainWords = mainWordsParam.Value;
				if (!RemObjects.Elements.System.__Global.op_Equality(infl,'\u00ca')) {
					// For right-to-left fonts the spacer goes in front, so it still separates the
					// words visually.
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
				// Tag 1 shares resource string 5. Other tags index resource 1950 directly.
				if (keyTag==1) {
					keyTag = 5;
				}
				VarParameter<String> detailsParam = new VarParameter<>(detailsText);
				lanroRo.__Global.GetLocalizedPascalStringFromResource(1,1950,(short)keyTag,detailsParam);
				detailsText = detailsParam.Value;
				ixmeMex.__Global.AddNewStringAndStyleToSingleVerse(theDetailsVerse,detailsText,systemFontName,(short)englishFontSize,(short)0,false,false,err);
			} else {
				if (__Global.IsGKNumberText(theVersion.fVersionAbbr)) {
					VarParameter<Short> fontRefParam = new VarParameter<>(keysFontRef);
					caltaNex.__Global.FontSizeToFontRef((short)englishFontSize,fontRefParam);
					keysFontRef = fontRefParam.Value;
					// The "GK " prefix is drawn two font refs smaller than the main text, but
					// never below ref 1.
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
		// fKeyList[0] is searched as one list. For Hebrew keys the found position is rebased by
		// the word count of fKeyList[1], so with 5000 words there, position 5012 reads entry 12 of
		// fKeyList[2].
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
				// Only a single trailing digit is dropped from the lexical form.
				lastChar = sLex.charAt(sLex.length()-1);
				if ((lastChar>='0')&&(lastChar<='9')) {
					VarParameter<String> deleteParam = new VarParameter<>(sLex);
					zenroVio.__Global.DELETE(deleteParam,sLex.length(),1);
					sLex = deleteParam.Value;
				}
				if (!p030Settings.__Global.gExtraDefault.fHideInstantKeyTransliterate) {
					// Transliteration uses the form before the leading space is added for display.
					englishLexText = sLex;
					VarParameter<String> englishParam = new VarParameter<>(englishLexText);
					p205Version.__Global.GkHebWordToEnglish(englishParam,(short)3,hasEndChars);
					englishLexText = englishParam.Value;
				}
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
					// The gloss is looked up with the text before the first comma. For "abc,def",
					// POS gives 4 and COPY keeps "abc". With no comma, POS gives 0 and the whole
					// form is used.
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
			// Tag info refers to the group's first main word when a group exists, matching the
			// word used for the key lookup.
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

}
