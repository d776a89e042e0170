package elleNo;

import ObjIntf.TObject;
import RemObjects.Elements.System.VarParameter;
import zenroVio.TCharArray;
import lanroRo.TDictionary;
import lanroRo.TIntArray;
import lanroRo.TLongIntArray;

import ixmeMex.TSingleVerse;

import p205Version.TGloss;
import p205Version.THelpStyleArray;
import p205Version.TVersion;

// Builds the instant-details parse text for one word: inflection, lemma, tag, gloss
// and the font used for the inflection.
public class TTagParseManager extends TObject
{
	public int				fNumInflect;
	public int				fNumInflectChars;
	public int				fNumStyles;
	public TLongIntArray	fTagH;
	public TLongIntArray	fLexH;
	public TIntArray		fInflectInfo;
	public TCharArray		fInflectChars;
	public THelpStyleArray	fStyleInfo;
	public TProtoPane		fLastPane;

	public boolean UpdateParsePaneOK(short wordNum, TSingleVerse theDetailsVerse, TDictionary theDetailsDict)
	{
		short				customInflectFont = 0;
		short				theLanguage		= 0, indexPos = 0;  
		String				inflect, lex, tag, sTemp, sTagVariant, sLexVariant, gloss, 
							sEnglishInflect, sEnglishLex, sSyntax, saveSLex = null;
		boolean				hasEndChars = false;
		TVersion			theVersion = null;
		boolean				isHebrew = false, isSyriac = false, isArabic = false;
		boolean				okToShow = false, parseIsVariant = false, inflectHasEndChars = false;
		
		if (theDetailsDict != null)
			lanroRo.__Global.SetDictionaryNumber(theDetailsDict, "com.oaktree.iAccord.IDDetailsType", 3);
		
		okToShow = false;
		
		theVersion = fLastPane.fTheVersion instanceof TVersion ? (TVersion) fLastPane.fTheVersion : null;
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
			if (isHebrew && fStyleInfo != null && fNumStyles > 0)
			{
				customInflectFont = (short) UpdateParsePaneOK$GetFontStyleForWord((short) wordNum, (short) theVersion.fLanguage, fInflectInfo);
				// Font codes outside 1..8 fall back to 0.
				if (!(customInflectFont > 0 && customInflectFont <= 8))
					customInflectFont = 0;
			}
			
			if (p030Settings.__Global.gExtraDefault.fShowInstantTransliterate)
			    {
			    sTemp = inflect;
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
				// For these three scripts the separating space goes before the word, not after it.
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
		if (p030Settings.__Global.gExtraDefault.fShowInstantLemma || p030Settings.__Global.gExtraDefault.fShowInstantGloss || p030Settings.__Global.gExtraDefault.fShowInstantTransliterate)
		{
																// take care of the lexical word
			if (fLexH.LongIntAtIndex( (int) wordNum) == 32767)
			{
				// A lexical entry of 32767 marks a variant reading: the main lemma and tag are
				// then read from the next entry, and the variant from the one after that.
				parseIsVariant = true;
				// This advanced index is also used for the tag, gloss and the follow-on check
				// below, not just the lemma.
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
						// The lemma transliteration uses index 2 for display language 10, while
						// the inflection transliteration passes 10 as it is.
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
			
			// This is captured before padding and before the blanking below, so the gloss gets the
			// bare lemma.
			saveSLex = lex;		// so we can use saveSLex for glossing if no parsing will be shown
			if (!okToShow)
				okToShow = !RemObjects.Elements.System.__Global.op_Equality(lex, "");
			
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
			
			// With transliteration off and a non-Hebrew lemma "X", this and the later padding give
			// "X   ".
			lex = zenroVio.__Global.CONCAT(new String[]{lex, " "});
			if (!RemObjects.Elements.System.__Global.op_Equality(sLexVariant, ""))
				sLexVariant = zenroVio.__Global.CONCAT(new String[]{sLexVariant, " "});
			
			if (p030Settings.__Global.gExtraDefault.fShowInstantTransliterate)
			{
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
		// The tag is also fetched when no lemma was found, so that something can still be shown.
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
			// The variant tag is fetched only when the main tag or lemma was non-empty.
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
		if (p030Settings.__Global.gExtraDefault.fShowInstantGloss && okToShow)
		{
			TGloss theGloss = theVersion.GetVersionGloss();
			if (theGloss != null)
			{
				sTemp = saveSLex;		// same as lex but not blanked out if no instant lemma
				// If parsing was not shown, the tag is still needed for the gloss lookup, so it is
				// fetched with index 2.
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
			UpdateParseText( (short) wordNum, (short) theLanguage, (short) customInflectFont, new VarParameter<>(inflect), new VarParameter<>(lex), new VarParameter<>(tag), 
			    new VarParameter<>(gloss), new VarParameter<>(sEnglishInflect), new VarParameter<>(sEnglishLex), 
			    new VarParameter<>(sSyntax), new VarParameter<>(sLexVariant), new VarParameter<>(sTagVariant), theDetailsVerse, theDetailsDict);
			
			// The bound keeps wordNum + 1 inside the inflection table, so the lookups below stay
			// in range.
			if (wordNum > 0 && wordNum < fNumInflect)
			{
				if (!parseIsVariant)
				{
					// When the next entry starts at the same inflection position, it belongs to
					// the same inflected word, so its parse is appended below this one after a
					// line break. Variant readings never chain this way.
					if (fInflectInfo.IntAtIndex(wordNum) == fInflectInfo.IntAtIndex( wordNum + 1))
					{
						// Next entries above 32500 are not chained, which also excludes the 32767
						// variant marker.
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
		
		// Every path reaches here with okToShow set to true.
		return (okToShow);
	}
	
	/**
	 * Returns the font code of the style run that covers the start of word wordNum. Styles are
	 * indexed from 1 to fNumStyles.
	 */
	short UpdateParsePaneOK$GetFontStyleForWord(short wordNum, short theLanguage, TIntArray inflectInfo)
	{
		short	result = 0, startCharPtr = 0, iStyle = 0;
		boolean found = false;
		
		if (wordNum > 1)
		{
			// The start of this word is taken from the previous word's entry in the inflection
			// table.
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
		// Finds the first style whose start char is past startCharPtr. The style before it is the
		// one in effect.
		while (!(iStyle >= fNumStyles || found))
		{
			iStyle++;
			found = fStyleInfo.StartCharAtIndex( (int) iStyle) > startCharPtr;
		}
		if (found)
		{
			// With style starts 0, 5 and 12 and startCharPtr 7, the loop stops at style 3, so the
			// font of style 2 is returned. A stop at style 1 leaves 0.
			if (iStyle > 1)
				result = (short) fStyleInfo.FontCodeAtIndex((int) (iStyle - 1));
		}
		else
			result = (short) fStyleInfo.FontCodeAtIndex((int) fNumStyles);
		
		return result;
	}
}
