package p100Text;
import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;
import zenroVio.OTPoint;
import zenroVio.OTRect;

import lanroRo.TAccordView;
import lanroRo.TAccordWindow;
import lanroRo.TRender;

public class __Global 
{
	
	/**
	 * Returns a 1-based index into aText.fTheHText. The incoming value is always overwritten
	 * before it is read. Only the horizontal coordinate of aPoint is tested, against inclusive
	 * left and right edges.
	 */
	static void GetTextIndex(TUserTextGrp inTextGrp, TMultiText aText, OTPoint aPoint, 
			/*io*/@ValueTypeParameter VarParameter<Short> iIndex) {
	
	OTRect tempRect = new OTRect();
	boolean done;
	int iPt;
	
	
	// Zero or one sub-text yields 1 without looking at aPoint.
	if(aText.fNumHText <= 1) {
		
		iIndex.Value = (short) 1;
		
	} /*only 1*/
	
	else {
		iIndex.Value = (short) 0;
		done = false;
		// If no rect contains the point, the loop ends with the index at fNumHText, the last
		// sub-text.
		while( (iIndex.Value < aText.fNumHText) && !done) { /*possible greater than 1*/

			iIndex.Value++;
			tempRect = aText.fTheHText[(iIndex.Value-1)].fDestRect;
			iPt = lanroRo.__Global.GetOTPointH(aPoint);
			done = ( (iPt >= lanroRo.__Global.GetOTRectL(tempRect) ) && 
				(  iPt <= lanroRo.__Global.GetOTRectR(tempRect) ) );	
			
		}	/*still more to check*/
		
		
	}
	
}
	
	
	static void GetTextBefore(TUserTextGrp inTextGrp, /*io*/ VarParameter<TText> theTText, 
			 /*io*/@ValueTypeParameter VarParameter<Integer> firstSelect, 
			 /*out*/@ValueTypeParameter VarParameter<Integer> lastSelect, OTPoint aPoint) 
{
	ClickIndex inIndex = new ClickIndex();
	ClickIndex theIndex = new ClickIndex();

	TMultiText aText ;
	boolean deactivate;
	Integer selEnd = 0;
	int iText, iIndex;
	short iConvert = 0;
	
	iText = ((inTextGrp.fClick.fClickTextNum));
	
	aText = inTextGrp.fTheTexts.get(iText - 1);
	
	// On the first text there is nothing before it, so the selection runs from the current text's
	// length back to 0.
	if(iText <= 1) {
		
		firstSelect.Value = theTText.Value.fLength;
		
		lastSelect.Value = selEnd;
		
	} /*only one text before*/
	
	else {
		
		VarParameter parameter = new VarParameter<ClickIndex>(inIndex);
		inTextGrp.ClickToIndexInfo(aText, (0), parameter);
		inIndex = (ClickIndex)parameter.Value;
		// Character 0 of the current text lies after the reference point, or exactly on it when
		// the reference sits at character 0. In either case the selection is shrinking, so this
		// text's sub-texts are cleared rather than filled.
		deactivate = (inIndex.nIndex > inTextGrp.fClick.fRefIndex.nIndex);
		
		if(!deactivate) {
			deactivate = (inIndex.nIndex == inTextGrp.fClick.fRefIndex.nIndex);
			if(deactivate) {
				deactivate = (inTextGrp.fClick.fRefIndex.nChar == 0);
				
			}
			
		}
		
		if(deactivate) {
			
			{for (iIndex = (short) 1; iIndex <= aText.fNumHText; iIndex++)
			{
				aText.fHasSelection_0Base[iIndex-1] = false;
				aText.fTheHText[iIndex-1].DeActivate(false);
				aText.fTheHText[iIndex-1].SetSelect(0, 0);
			}
			}
			
			} else {
			
			{for (iIndex = (short) 1; iIndex <= inTextGrp.fClick.fClickHNum-1; iIndex++)
			{
				aText.fHasSelection_0Base[iIndex-1] = true;
				aText.fTheHText[iIndex-1].Activate();
				aText.fTheHText[iIndex-1].SetSelect(0, aText.fTheHText[iIndex-1].fLength);
			}
			}
		}
		
		
		iText--;
		aText = inTextGrp.fTheTexts.get(iText - 1);
		
		VarParameter parameter1 = new VarParameter<Short>((short) iIndex);
		ScottsHack(parameter1);
		iConvert = (Short)parameter1.Value;
		
		iIndex = iConvert;  //the short is changed
		
		/*in theory this will keep the click point, just advance to the next*/
		/*text.  1st index <= last click*/
		
		VarParameter parameter2 = new VarParameter<Short>(iConvert);
		
		// GetTextIndex assigns the index before reading it, so only aPoint and the previous text's
		// rects decide the new sub-text.
		GetTextIndex(inTextGrp, aText, aPoint, parameter2);
		iConvert = (Short)parameter2.Value;
		
		iIndex = (iConvert);
		
		/*reset click values*/
		
		
		inTextGrp.fClick.fClickTextNum = iText;
		
		inTextGrp.fClick.fClickHNum = (short)iIndex;
		
		theTText.Value = aText.fTheHText[iIndex-1 ];
		
		// iIndex is reused here as a character offset: the end of the newly current sub-text.
		iIndex = (theTText.Value.fLength);
		
		VarParameter parameter3 = new VarParameter<ClickIndex>(theIndex);
		inTextGrp.ClickToIndexInfo(aText, iIndex, parameter3);
		theIndex = (ClickIndex)parameter3.Value;
		
		if (deactivate)
		{
			{for (iIndex = inTextGrp.fClick.fClickHNum + 1; iIndex <= aText.fNumHText; iIndex++)
			{
				aText.fHasSelection_0Base[iIndex-1] = false;
				aText.fTheHText[iIndex-1].DeActivate(false);
				aText.fTheHText[iIndex-1].SetSelect(0, 0);
			}
			}
			}
			// The end of the new text still lies before the reference point, so the sub-texts
			// after the clicked one are selected whole.
			if (theIndex.nIndex < inTextGrp.fClick.fRefIndex.nIndex)
			{
				{for (iIndex = inTextGrp.fClick.fClickHNum + 1; iIndex <= aText.fNumHText; iIndex++)
				{
					aText.fHasSelection_0Base[iIndex-1] = true;
					aText.fTheHText[iIndex-1].Activate();
					aText.fTheHText[iIndex-1].SetSelect(0, aText.fTheHText[iIndex-1].fLength);
				}
				}
				aText.fHasSelection_0Base[inTextGrp.fClick.fClickHNum-1] = true;
				aText.fTheHText[inTextGrp.fClick.fClickHNum-1].Activate();
			}
			
			// Before the reference, the caret sits at the end (first = last = length). Otherwise
			// the whole sub-text 0..length is selected.
			if(theIndex.nIndex < inTextGrp.fClick.fRefIndex.nIndex) {
				
				selEnd = theTText.Value.fLength;
				
				firstSelect.Value = selEnd;

				lastSelect.Value = selEnd;
				
			} else {
				
				selEnd = 0;
				firstSelect.Value = selEnd;
				lastSelect.Value = theTText.Value.fLength;
				
			}
		
		} /*more than one text*/
		// Runs on both paths. On the first-text path aText is still the current text.
		VarParameter parameter4 = new VarParameter<Integer>((Integer)firstSelect.Value);
		FixFirstSelect(inTextGrp, aText, parameter4);
		firstSelect.Value = (Integer)parameter4.Value;

	}
	
	

static void GetTextAfter(TUserTextGrp inTextGrp, /*io*/ VarParameter<TText> theTText, 
		/*io*/@ValueTypeParameter VarParameter<Integer> firstSelect, 
		/*out*/@ValueTypeParameter VarParameter<Integer> lastSelect, OTPoint aPoint) {


	ClickIndex inIndex = new ClickIndex();
	ClickIndex theIndex = new ClickIndex();


	
	TMultiText aText;
	boolean deactivate;
	Integer selEnd = 0;
	int iText, iIndex;
	short iConvert = 0;
	
	iText = ((inTextGrp.fClick.fClickTextNum));
	
	aText = inTextGrp.fTheTexts.get(iText - 1);
	
	// There is no text after the last one, so the selection is 0..length of the current text.
	if(iText >= inTextGrp.getfNumText()) {
		
		firstSelect.Value = selEnd;

		lastSelect.Value = theTText.Value.fLength;
		
		} /*on last text*/
		
	else {
		
		// selEnd is used here as a character offset, the length of the first sub-text, not as a
		// selection end.
		selEnd = aText.fTheHText[0].fLength;
		VarParameter parameter = new VarParameter<ClickIndex>(inIndex);		
		inTextGrp.ClickToIndexInfo(aText, selEnd, parameter);
		inIndex = (ClickIndex) parameter.Value;
		
		deactivate = (inIndex.nIndex < inTextGrp.fClick.fRefIndex.nIndex);	
		if (!deactivate) {
			deactivate = (inIndex.nIndex == inTextGrp.fClick.fRefIndex.nIndex);
			if(deactivate)	{
				
				// Equal to the reference only counts as shrinking when theTText has an empty
				// selection sitting at its own end.
				deactivate = (
					(theTText.Value.fSelStart == theTText.Value.fSelEnd) && 
					(theTText.Value.fSelEnd == theTText.Value.fLength) );
			}
			
		}
		
	
		if(deactivate) 
			{
			
			{for (iIndex = (short) 1; iIndex <= aText.fNumHText; iIndex++)
			{
				aText.fHasSelection_0Base[iIndex-1] = false;
				aText.fTheHText[iIndex-1].DeActivate(false);
				aText.fTheHText[iIndex-1].SetSelect(0, 0);
			}
			}
			
							
		} else	{
			
			{for (iIndex = (short) (inTextGrp.fClick.fClickHNum + 1); iIndex <= aText.fNumHText; iIndex++)
			{
				aText.fHasSelection_0Base[iIndex-1] = true;
				aText.fTheHText[iIndex-1].Activate();
				aText.fTheHText[iIndex-1].SetSelect(0, aText.fTheHText[iIndex-1].fLength);
			}
			}
		}
		
		
		
		iText++;	
		
		aText = inTextGrp.fTheTexts.get(iText - 1);
		
		
		VarParameter parameter1 = new VarParameter<Short>((short) iIndex);
		ScottsHack(parameter1);
		iConvert = (Short)parameter1.Value;
		
		iIndex = iConvert;  //the short is changed
		
		/*in theory this will keep the click point, just advance to the next*/
		/*text.  1st index <= last click*/
		VarParameter parameter2 = new VarParameter<Short>(iConvert);
		
		GetTextIndex(inTextGrp, aText, aPoint, parameter2);
		iConvert = (Short)parameter2.Value;
		
		iIndex = (iConvert);
		
		/*reset click values*/
		
		
		inTextGrp.fClick.fClickTextNum = iText;
		
		inTextGrp.fClick.fClickHNum = (short)iIndex;
		
		theTText.Value = aText.fTheHText[iIndex-1 ];
		
		
		VarParameter parameter3 = new VarParameter<ClickIndex>(theIndex);
		// Offset 0: the start of the new text is compared with the reference.
		inTextGrp.ClickToIndexInfo(aText, 0, parameter3);
		theIndex = (ClickIndex)parameter3.Value;
		
		if (deactivate)
		{
			{for (iIndex = 1; iIndex <= inTextGrp.fClick.fClickHNum-1; iIndex++)
			{
				aText.fHasSelection_0Base[iIndex-1] = false;
				aText.fTheHText[iIndex-1].DeActivate(false);
				aText.fTheHText[iIndex-1].SetSelect(0, 0);
			}
			}
			
		}
		
		
		if (theIndex.nIndex > inTextGrp.fClick.fRefIndex.nIndex)  //new select
		{
			{for (iIndex = 1; iIndex <= inTextGrp.fClick.fClickHNum-1; iIndex++)
			{
				aText.fHasSelection_0Base[iIndex-1] = true;
				aText.fTheHText[iIndex-1].Activate();
				aText.fTheHText[iIndex-1].SetSelect(0, aText.fTheHText[iIndex-1].fLength);
			}
			}
			aText.fHasSelection_0Base[inTextGrp.fClick.fClickHNum-1] = true;
			aText.fTheHText[inTextGrp.fClick.fClickHNum-1].Activate();
		}
		
		if(theIndex.nIndex > inTextGrp.fClick.fRefIndex.nIndex) {
			
			selEnd = 0;
			
			firstSelect.Value = selEnd;

			lastSelect.Value = selEnd;
			
			
		} else {
			// The new text starts at or before the reference, so firstSelect is the length and
			// lastSelect is 0, a reversed range.
			firstSelect.Value = theTText.Value.fLength; 
			
			selEnd = 0;

			lastSelect.Value = selEnd;

			
			}
	
	} /*more than one text*/
		VarParameter parameter4 = new VarParameter<Integer>((Integer)firstSelect.Value);
		FixFirstSelect(inTextGrp, aText, parameter4);
		firstSelect.Value = (Integer)parameter4.Value;

}



	
		/**
		 * Adds texts until the bottom one reaches the bottom of inRect after scrolling, all
		 * indices are loaded, or no text can be added. With no texts the loop exits at once and
		 * deltaScroll is unchanged.
		 */
		static void FillTextsInView(TUserTextGrp inText, /*io*/ @ValueTypeParameter VarParameter<Integer> deltaScroll, OTRect inRect)
	{
		boolean bScrollOK, bDone;
		int topPx, numPx, bottomIndex;
		/*add texts until the bottom reaches the view or no more can be added*/
		
		
		bScrollOK = false;
		
		bDone = false;		
		do
		{
			if (!(inText.getfNumText() >= 1))
			{
				bDone = true;
			} else {
				
				// Last index held by the bottom text, e.g. fIndexBegin 10 with 3 indices gives 12.
				bottomIndex = inText.fTheTexts.get(inText.getfNumText() - 1).fIndexBegin + (inText.fTheTexts.get(inText.getfNumText() - 1).fNumIndices - 1);
				/*find total index of bottom one*/
				TMultiText lastText = inText.fTheTexts.get(inText.getfNumText() - 1);
				/*grab top of the last one*/
				bScrollOK = false;
				TText bottomText = lastText.fTheHText[(0)];   /*only 1 element*/
				{
					if(bottomText.getfNumLines() > 1) {
						
						// Offset of the last line within the bottom text; single-line texts use 0.
						numPx = (bottomText.fLinesH.GetObject(bottomText.getfNumLines() - 1)).total;
					} else {
						numPx = 0;
					}
					
					{
						if (lanroRo.__Global.GetOTRectT(bottomText.fDestRect) + (numPx - deltaScroll.Value) >=  
							lanroRo.__Global.GetOTRectB(inRect)) {
							
							bScrollOK = true;	
							/*see if bottom falls into view*/
						}
					
						
						if (!bScrollOK)
						{
							if (bottomIndex >= inText.fTotalIndices)
							{
								topPx = lanroRo.__Global.GetOTRectT(bottomText.fDestRect) + (numPx - deltaScroll.Value);
								if (topPx < lanroRo.__Global.GetOTRectT(bottomText.fViewRect))
								{
									
									/*can't really snap to anything*/
									/*so, maybe scroll down to as far as possible*/
									
									deltaScroll.Value = lanroRo.__Global.GetOTRectT(bottomText.fDestRect) + numPx - lanroRo.__Global.GetOTRectT(bottomText.fViewRect);
								}
								
								bScrollOK = true;
							}
							
							else
							{ /*text isn't in view, and at least 1 more*/
								VarParameter parameter5 = new VarParameter<Boolean>(bDone);
								// A refused add always ends the loop, whatever AddNextTextOK wrote
								// to the flag.
								if (!inText.AddNextTextOK(1, parameter5)) {
									bDone = (Boolean) parameter5.Value;
									bDone = true;
								} else {
									bDone = (Boolean) parameter5.Value;
								}
							}
							
						}
						
					}		
				
			}
			}
		}
			while (!bScrollOK && !bDone);
	
	
		}
		
	
	/**
	 * The text's own render wins. Otherwise its document's view render is used. Returns null when
	 * inText is null or neither exists.
	 */
	public static TRender GetTTextRender(TText inText)
{
	
	TRender theRender;
	theRender = null;
	
	if(inText != null)
	{
		theRender = inText.fRender;
	}
	
	if ((theRender == null) && (inText != null) && (inText.fInDocument != null)) /*always via a document*/
	{
		theRender = inText.fInDocument.GetRenderFromView();
	}
	
	return theRender;/*get the render or view render*/
}
	
	
	public static void UpdateTUserTextToCurrentView(TUserText inText, TAccordView inView)
		{
			inText.fInView = inView;
			
			
			if(inText.fAText != null)
			{
				inText.fAText.fRender = inView.GetViewRender();
			}
			
			
		}
	
	
public static void DrawKeyboardFocusRing(TAccordWindow doEraseInWindow, TUserText aUserText, boolean isInactive, boolean isDialogText)
{
	short ringLineWidth;
	OTRect viewRect = new OTRect();
	TRender inRender;
	
	inRender = aUserText.GetCurrentViewRender();
	
	VarParameter parameter = new VarParameter<OTRect>(viewRect);			
	GetUserTextViewRectInDoc(aUserText, parameter);
	viewRect = (OTRect)parameter.Value;
	
	
	if (isDialogText){
		ringLineWidth = 3;
	} else {
		// Non-dialog widths are narrowed to short.
		ringLineWidth = (short)aUserText.fFocusRingLineWidth;
	}
	
	{
		
		VarParameter parameter1 = new VarParameter<OTRect>(viewRect);				
		// A negative inset grows the rect by 1 pixel on each side before the 1-pixel downward
		// shift.
		lanroRo.__Global.InsetOTRect(parameter1, -1, -1);
		viewRect = (OTRect)parameter1.Value;
		
	}
		
	{
		
		VarParameter parameter2 = new VarParameter<OTRect>(viewRect);				
		lanroRo.__Global.OffsetOTRect(/*io*/parameter2, 0, 1);
		viewRect = (OTRect)parameter2.Value;
		
	}
	
	
	// With no render nothing is drawn. Saving and restoring keeps the ring's drawing state from
	// leaking into later drawing.
	if(inRender != null) {
		inRender.SaveRenderState();
		//need focus rectangle for inactive too
		DrawPaneFocusRing(inRender, ((short)ringLineWidth), viewRect, doEraseInWindow, true, isInactive, false);
		inRender.RestoreRenderState();
	}
	
}

}
