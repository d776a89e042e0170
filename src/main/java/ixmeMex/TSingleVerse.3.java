package ixmeMex;

import ObjIntf.TObject;
import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import zenroVio.AcArrayList;
import zenroVio.OTColor;
import zenroVio.RGBColor;
import zenroVio.TCharArray;

import lanroRo.TLongIntArray;
import lanroRo.TUInt16Array;

import p100Text.SRun;
import p100Text.StyleElem;
import p100Text.StyleInfoRec;
import p100Text.TText;

public class TSingleVerse extends TObject
{
	public int fNumChars;
	public TCharArray fTheChars;
	public AcArrayList<StyleInfoRec> fStyleInfo;
	public TLongIntArray fParagraphInfo;
	public TUInt16Array fTheUnicode;
	public TLongIntArray fUnicodeRunStartPos;
	//     fUnicodeRunStartPos:   This array is used to record the start position of each style run.
	public int fNumStyles;
	public boolean fStripGreek;
	//     fStripGreek:           True if Greek marks are to be removed.
	public short fStripHebrew;
	//     fStripHebrew:          Indicates extent to which Hebrew marks are to be removed.
	public boolean fForceTransliteration;
	//     fForceTransliteration:   True if the Hebrew and Greek text is to be transliterated.
	public boolean fHasUnicodeChars;
	//     fHasUnicodeChars:    True if this verse is known to contain Unicode chars (i.e,. was copied from a text window
	//    containing Unicode characters.
	public boolean fUnicodeCharIsWd;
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
		// With no shift, styles and paragraph info are left untouched and the caller still gets a
		// factor of 1.
		if (deltaIndex == 0)
		{
			scaleFactor.Value = (float)1.0;
			return;
		}


		for (iStyle = 1;iStyle <= fNumStyles;iStyle++)
		{
			StyleInfoRec rec = fStyleInfo.get(iStyle-1);

			short stSize = (short)rec.stSize;
			VarParameter fontRefParam = new VarParameter<>((Short)fontIndex);
			caltaNex.__Global.FontSizeToFontRef(stSize, fontRefParam);
			fontIndex = (Short)fontRefParam.Value;
			fontIndex = (short) (fontIndex + deltaIndex);
			// Clamped in this order: 19, then maxSize, then 1. The floor of 1 therefore always
			// holds.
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
			// The factor compares the point sizes of the two refs, not the ref numbers themselves.
			scaleFactor.Value = (float)((double)size1 / size2);
		}

		if (fParagraphInfo != null)
		{
			numParagraphs = (short)(short)getfNumParagraphs();
			for (iIndex = 1;iIndex <= numParagraphs;iIndex++)
			{
				theInfo = (short)(short)fParagraphInfo.LongIntAtIndex(iIndex);
				// Entries of 0 or 1 are kept as they are; only larger values are scaled by the
				// factor.
				if (theInfo > 1)
				{
					fParagraphInfo.SetLongIntAtIndex(caltaNex.__Global.RoundToL(theInfo * scaleFactor.Value), iIndex);
				}

			}

		}

	}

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
			// Each style gets its own clone, so the records never share one RGBColor object.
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

		theText.fTextIsUnicode = fHasUnicodeChars;
		theText.fUseUnicodeCharForWd = fUnicodeCharIsWd;


		// Read before the insert: style start chars are offsets from where the inserted text
		// begins.
		refPos = theText.fSelStart;
		theText.DoTextInsert(fTheChars, fNumChars, false);

		startPos = 0;
		if (fNumStyles > 0)
		{
			startPos = fStyleInfo.get(0).stStartChar + refPos;
		}

		for (iStyle = 1;iStyle <= fNumStyles;iStyle++)
		{
			// A style runs up to the next style's start char; the last one runs to fNumChars. Runs
			// are contiguous because each starts where the previous stopped.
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
				theText.SetStyle(startPos, stopPos, fontName, fontSize, fontFace, colorParam, (short)rec.stSuperScript, rec.stUseSmallCaps, rec.stRev, false);
				theColor = (OTColor)colorParam.Value;
			}
			startPos = stopPos;

		}
		if (doUpdateParagraphInfo)
		{
			theText.UpdateParagraphInfo(fParagraphInfo, getfNumParagraphs(), 0, null);
		}
		// Called after all styles are set, so neighbouring runs that ended up identical can be
		// merged.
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

		AddNewText(theText.fTextH, selStart, selEnd - selStart);

		isFirstRun = true;
		theStart = 0;
		theStop = 0;
		iRun = 0;
		// Stops when the runs are exhausted, when a run has reached selEnd, or once SetAStyle
		// reports an error.
		while (iRun < theText.getfNumRuns() && theStop < selEnd && !hasError.Value)
		{
			iRun++;
			SRun run = theText.fTheRuns.get(iRun-1);

			theStop = run.endCPos;
			textStyle = theText.fStyleTable.get(run.sIndex);

			// Runs ending at or before selStart lie wholly before the selection. isFirstRun stays
			// true through them, so it marks the first run that overlaps.
			if (theStop <= selStart)
			{
//	handle next run 
				theStart = theStop;
				continue;
			}

			//         positions relative to the selection start
			int fromPos;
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
				// Every font except these five script fonts is treated as a Ref style.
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

		AddParagraphInfo(theText.getfNumParagraphs(), theText.fParagraphInfo);

	}

	public void ConvertTextToUnicode(boolean addImplicitDirectionalMarks)
	{
		int numStyles = 0;
		boolean hasError = false;

		VarParameter errorParam = new VarParameter<>(hasError);
		ConvertTextToUnicode$InitUnicodeText(errorParam);
		hasError = (Boolean)errorParam.Value;


		if (hasError)
		{
			return;
		}

		if (fHasUnicodeChars)
		{
			ConvertTextToUnicode$FillUnicodeContent(hasError);
		}
		else
		{
			// Only the non-Unicode path folds small caps, merges styles, strips and transliterates
			// before the text is transferred to Unicode.
			__Global.FixSmallCapsToUpperCase(fTheChars, fStyleInfo, fNumChars, fNumStyles);
			VarParameter numStylesParam = new VarParameter<>(numStyles);
			__Global.ConsolidatetheStyles(fStyleInfo, null, numStylesParam); //     there are no fixed entries
			numStyles = (Integer)numStylesParam.Value;

			//         Hebrew mark removal
			if (fStripHebrew > 1)
			{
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

			// Marks are stripped before transliteration, so removed marks are never
			// transliterated.
			if (fForceTransliteration)
			{
				StripYhwhVowels();
				//       must preceed ConvertHebrewToTransliterate
				ConvertHebrewToTransliterate((short)3, false);
				ConvertHebrewToTransliterate((short)6, false);
				ConvertHebrewToTransliterate((short)7, false);
				ConvertHebrewToTransliterate((short)8, false);

				ConvertGreekToTransliterate(false, false);
				ConvertGreekToTransliterate(true, false);
			}


			ConvertTextToUnicode$TransferToUnicode(addImplicitDirectionalMarks, hasError);
		}
	}

	/**
	 * Reuses the existing arrays when present, emptying them so a repeated conversion starts from
	 * zero length.
	 */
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

	void ConvertTextToUnicode$AddUnicodeStyle(int iStyle, int styleCharNum, @ValueTypeParameter VarParameter<Boolean> hasError)
	{
		if (hasError.Value)
		{
			return;
		}


		// Records where style iStyle starts in the Unicode text. Nothing is recorded once an error
		// is set.
		fUnicodeRunStartPos.SetLongIntAtIndex(styleCharNum, iStyle);
	}

	void ConvertTextToUnicode$AddUnicodeChar(int theChar, @ValueTypeParameter VarParameter<Boolean> hasError)
	{
		fTheUnicode.AddUInt16((short)theChar);
	}

	static boolean ConvertTextToUnicode$IsHebrewConsonant(byte theChar)
	{
		boolean returnBool = false;
		// Subtracting 128 from the unsigned byte gives -31..-6 exactly for 97..122, i.e. 'a'..'z'.
		// Of these, 'e', 'i' and 'u' are not consonants. Outside that range only the listed
		// capitals count.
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
			if (c == 163 || c == 149 || c == 207 || c == 183 || c == 206 || c == 223)
			{
				doQuit = false;
				newIChar = testIChar + 1;
				// Consonants (and 202) are skipped first, then diacritics (and 202). Either scan
				// stops at '_', a space or lastChar.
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

				// After the scans newIChar is on the first char that was not skipped. The first
				// decrement lands on the last skipped char; the second is needed because the shift
				// loop reads iIndex2 + 1. Example: accent at 5, consonant at 6, diacritic at 7,
				// space at 8 gives newIChar 6; chars 6 and 7 move to 5 and 6 and the accent goes
				// to 7. If nothing is skipped, the loop does not run and the accent is written
				// back in place.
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

		// The window is this style, up to 4 after it and up to 4 before it, clamped to
		// 1..fNumStyles, so at most 9 styles are counted.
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
			// A mark is emitted only on a change of direction. Consecutive RTL or LTR styles add
			// nothing.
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



}
