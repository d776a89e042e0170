package ixmeMex;

import ObjIntf.TObject;
import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import zenroVio.AcArrayList;
import zenroVio.TCharArray;
import lanroRo.TRender;
import p100Text.StyleInfoRec;

/** TSingleVerse object.
 * Parses and reverses Hebrew
 */
public class TSingleVerse extends TObject {

	public int fNumChars;
	
	public TRender fRender;	// render to use for precise measuring (nil means approximate)
	public TCharArray fTheChars;	// theChars buffer
	public AcArrayList<StyleInfoRec> fStyleInfo;	// style info
	public int fNumStyles;	// number styles
	public short fLineWidth; // render line width (computed by FixHebrewRTL)
	public short fMaxLineWidth; // max line width (word wrap limit)
	public boolean fIsLeftJust;	// true for left justification
	
	public short fGreekExport;
	public short fHebrewExport; 
	public boolean fStripGreek;
	public short fStripHebrew;
	public boolean fUseUnicode;
	public boolean fForceTransliteration;

/**
 * <p>Performs strips, translation, and RTL ordering (Hebrew only)
 *  @param language language of the verse text
 */
public void ConvertGrkHebChars(short language) {		switch (language) {

			case 3:  			// convert & strip Hebrew
				if ((fStripHebrew > 1) || (fHebrewExport > 1))
					StripCharacters(language);
				
				if (fForceTransliteration) {
					// Yhwh vowels are stripped before transliterating, because after the
					// conversion the Hebrew marks no longer exist.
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
						// Export setting 7 selects the second transliteration variant; setting 6
						// selects the first.
						ConvertHebrewToTransliterate(language, fHebrewExport == 7);
						break;
					}
				break;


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

	public void FixNewStyles (String aOldFontName, String aNewFontName) {
		int i = 0;
		StyleInfoRec pStyle = null;

		// Styles are 1-based here and throughout, so style i is fStyleInfo.get(i - 1), and
		// fNumStyles must match the list size.
		for (i = 1; i <= fNumStyles; i++) {
			pStyle = fStyleInfo.get(i - 1);
			if (RemObjects.Elements.System.__Global.op_Equality(
					zenroVio.__Global.StrXXTypeToString(pStyle.stFontName, 31), aOldFontName))
				pStyle.stFontName = zenroVio.__Global.StrToByteArray(aNewFontName, 31);
		}
	}

	public void SetHebrewRTL	(short aLineWidth, boolean aIsLeftJust, boolean aWidenLineWidth)	{
		fIsLeftJust = aIsLeftJust;
		fLineWidth = 0;
		fMaxLineWidth = aLineWidth;
		// pad line width by 10%
		if (aWidenLineWidth)
		{
			// Widens by 10%, so 500 becomes 550. The short cast overflows once the result passes
			// 32767.
			fMaxLineWidth = (short) caltaNex.__Global.RoundToL(fMaxLineWidth * 1.1);
		}
	}


// SECTION: Handle TSingleVerse Right to Left
	
	void FixHebrewRTL$InsertNewStyle (int aStyle, int aStartPos) {
		// The list grows by one record, so fNumStyles is increased to stay equal to the list size.
		StyleInfoRec newStyleInfo = new StyleInfoRec();
		fNumStyles++;
		// shift everything up to end of styles, and make a slot for one
		fStyleInfo.add(aStyle,newStyleInfo);
		// and mark the start of this slot
		fStyleInfo.get(aStyle - 1).stStartChar = aStartPos;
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
		// Trailing returns are dropped only when the caller asks, and never past aStartChar. In a
		// multi-styled segment, following spaces are pulled into the line.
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
		// aStopChar is exclusive, so the last reversed character is aStopChar - 1.
		__Global.ReverseChars (theChars, aStartChar, aStopChar - 1);
		aStyleMax.Value = aStyle.Value;
		// find style the line starts in
		while ((aPriorStyle < fNumStyles) && !(fStyleInfo.get(aPriorStyle + 1 - 1).stStartChar > aStartChar)) {
			aPriorStyle++;
		}
		// Only right-justified lines split a style that begins before the line start, so the
		// reversal does not move text from the previous line.
		if (!fIsLeftJust &&
			(aStyleMax.Value > aPriorStyle) && (aStartChar > fStyleInfo.get(aPriorStyle - 1).stStartChar)) { 
			// line starts in the middle of a style: split it at the line start
			FixHebrewRTL$InsertNewStyle(aPriorStyle,(aStartChar));
			aPriorStyle++;
			aStyleMax.Value++;
		}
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
		// aStyleMax now names the last style inside the line, not the first style past it.
		aStyleMax.Value--;
		if (aStyleMax.Value > aPriorStyle) {
			// Swap elements
			int iIndex = aPriorStyle;
			int index19 = aStyleMax.Value;
			// Midpoint for an in-place swap. For styles 3..6, (3 + 6 + 1) / 2 = 5, so 3 swaps with
			// 6 and 4 swaps with 5.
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
			// Walks downward so that style iIndex - 1 still holds its unmodified start when it is
			// read.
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
		
		// Finds the first reversed style in aStyle..aStop, then checks that it starts no later
		// than aStp.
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
			// The run ends where the next style begins, or at the end of the text for the last
			// style.
			if (aStopStyle.Value >= fNumStyles)
				lStopChar = fNumChars;
			else lStopChar = fStyleInfo.get(aStopStyle.Value + 1 - 1).stStartChar;
			
			// Clamp to the line end. Otherwise step back one, so lStopChar is inclusive.
			if (lStopChar > aStopChar )
				lStopChar = aStopChar;
			else lStopChar--;
			
			// The unclamped stop is returned before it is bounded to the last valid index.
			aSaveStopChar.Value = lStopChar;
			
			if (lStopChar >= fNumChars) {
				lStopChar = fNumChars-1;
			}
			
			StyleInfoRec pNextStyleInfo;
			// A stop style that starts at or after the stop char contributes nothing to this run.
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
			if (lStopChar >= aStartChar) {
				int lStartStyle = aStartStyle.Value;
				VarParameter<Integer> ref1 = new VarParameter<Integer>(aStopStyle.Value);
				VarParameter<Integer> ref2 = new VarParameter<Integer>(0);
				// Passes lStopChar + 1 because ReverseLine takes an exclusive end. Not
				// multi-styled, so no style split is added at the end.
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
		if (FixHebrewRTL$HasHebrewSegment(aPriorStyle, aStyle.Value, aStartChar, aStopChar)) {
			int lLastStyle;
			// Left-justified lines are not reversed as a whole; only their reversed-style runs are
			// flipped. Right-justified lines are reversed first, and then the non-reversed runs
			// are flipped back.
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
			// Style insertions can shift the last index. If the line reaches the final style, it
			// stays pinned to fNumStyles.
			boolean lHasFinalStyle = (lLastStyle == fNumStyles);
			int iIndex = aPriorStyle - 1;
			while (iIndex < lLastStyle) {
				iIndex++;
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
						if (lHasFinalStyle)
							lLastStyle = fNumStyles;
						else
							lLastStyle = lLastStyle + lStopStyle - iIndex;
					}
				}
				lWasMixed = lMixed;
			}
			// A run still open when the loop ends reaches the end of the line.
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
			// The end is marked with a carriage return only when it lies inside the buffer with
			// room after it.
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
			// Each style's font is applied before measuring, so widths match that style.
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
				// Without a render every word counts as 128, so line breaks are only approximate.
				int lCharsWidth = 128; // approx default
				if (fRender != null) {
					lCharsWidth = fRender.GetTextWidth(theChars, aOldStartChar, (lStartChar - aOldStartChar),
						false);
				}
				fLineWidth = (short)(fLineWidth + lCharsWidth);
				// reverse if line too long, after a CR, or at the end of the text
				boolean isReverse = false;
				boolean isLineBreak = false;
				// The first word of the text never triggers a reversal, because there is no
				// preceding character to test.
				if (aOldStartChar < 1)
					continue;
				if ((fLineWidth >= fMaxLineWidth) || (((theChars.CharAtIndex(aOldStartChar - 1)) & 0xFF) == 13))
					isReverse = true;

				// The last word of the text forces a reversal, extending the line to the end.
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
				// Lines are only broken at a space or a return, never in the middle of a word.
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
					// The word that overflowed starts the new line's width.
					fLineWidth = (short)lCharsWidth;
					lPriorRtlPos = aOldStartChar;
					lStartLineSegmentStyle = lNextStyle;
				}
			} while (lStartChar < aOldStartCharOfNextStyle) ;

		}
		// reverse the last line, leaving out a trailing space or CR
		aOldStartChar = fNumChars;
		// Requires fNumChars of at least 1.
		char lLastChar = (char)((theChars.CharAtIndex(fNumChars - 1)) & 0xFF);
		
		if ((lLastChar == ' ') || (lLastChar == '\r'))
			aOldStartChar--;

		VarParameter<Integer> ref4 = new VarParameter<Integer>(lNextStyle);
		FixHebrewRTL$ReverseEntireLine(theChars,
								lPriorRtlPos,
								aOldStartChar,
								lStartLineSegmentStyle,
								ref4, true);
		// Merges styles after the splits made during reversal.
		ConsolidateStyles();
	}



// Entire reverse operation: scan + move chars
	/**
	 * FixHebrewRTL
	 * arrange fTheChars start order + preset styles origins -> end order + computed styles
	*/
	public void FixHebrewRTL() {

		// The render state is saved and restored because the scan changes the current font for
		// every style.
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
		// Stops at the first match. The result is false when there are no styles.
		while ((iStyle < fNumStyles) && !result) {
			iStyle++;
			result = RemObjects.Elements.System.__Global.op_Equality(aFontName,
					zenroVio.__Global.StrXXTypeToString(fStyleInfo.get(iStyle - 1).stFontName, 31));
		}
		return result;
	}

}
