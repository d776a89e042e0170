package p100Text;
import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import zenroVio.AcArrayList;
import zenroVio.OTPoint;
import zenroVio.OTRect;
import lanroRo.TRender;

public class TUserTextGrp extends TUserText
{
	public OTRect 			fViewRect;
	public ClickInfo 		fClick;
	public AcArrayList<TMultiText>	fTheTexts;
	public boolean 			fAllowPurge;
	public int 				fTotalIndices;

	@Override
	public boolean ScrollToIndexOK(int indexNum, boolean doIndexMapping, boolean getNewText, boolean doUpdate, boolean doUpdateDoc)
	{
		boolean 	anOK;
		boolean 	textFound;
		int 		theLine = 0;

		if (doIndexMapping)
		{
			VarParameter<Integer> i_indexNum = new VarParameter<Integer>(indexNum);
			MapRefIndexToIndex(i_indexNum);
			indexNum = i_indexNum.Value;
		}
		if (indexNum < 1)
		{
			indexNum = 1;
		}
		// If fTotalIndices is 0 this sets indexNum to 0, overriding the lower clamp.
		if (indexNum > fTotalIndices)
		{
			indexNum = fTotalIndices;
		}

		if (getNewText)
		{
			textFound = false;
			// Fresh text resets the selection to a caret at index 1, char 0, with the end equal to
			// the start. textFound stays false so the texts are reloaded.
			fClick.fStartIndex.nIndex = 1;
			fClick.fStartIndex.nChar = 0;
			fClick.fEndIndex = (fClick.fStartIndex == null) ? null : (ClickIndex) fClick.fStartIndex.clone();
		}
		else
		{
			textFound = (getfNumText() != 0);
		}
		if (textFound)
		{
			// The index is only in memory if it is not before the first loaded text.
			textFound = (indexNum >= fTheTexts.get(0).fIndexBegin);
		}
		if (textFound)
		{
			VarParameter<Integer> i_theLine = new VarParameter<Integer>(theLine);
			textFound = IndexToLineNumOK(indexNum, i_theLine);
			theLine = i_theLine.Value;
		}

		if (textFound)
		{
			anOK = ScrollToLineOK(theLine);
		}
		else
		{
			anOK = LoadNewTextsOK(indexNum);
			if (anOK)
			{
				__Global.SetTUserTextGrpViewNeedsDisplay(this);
			}
		}

		// Runs whether or not the scroll worked.
		__Global.InvalidateInterlinearRects(this);

		// The document is only scrolled to match when this view's scroll succeeded.
		if ((doUpdateDoc) && (anOK))
		{
			fInDocument.ScrollToVIndex(indexNum, false, false, false, true);
		}

		return anOK;
	}

	@Override
	public int GetNewTopIndex(int scrollDeltaStep)
	{
		int result;
		TMultiText topText = null;								// set over in a moment //
		int topLine = 0;
		int newTopLine;
		int totalPixels = 0;
		int iText;										// index in fTheTexts //
		int iIndex;										// index in the label //
		boolean	foundIndex;
		boolean isScrollingDown;

		VarParameter<TMultiText> i_topText = new VarParameter<TMultiText>(topText);
		VarParameter<Integer> i_topLine = new VarParameter<Integer>(topLine);
		VarParameter<Integer> i_totalPixels = new VarParameter<Integer>(totalPixels);
		GetTopTextLine(i_topText, i_topLine, i_totalPixels);
		topText = i_topText.Value; topLine = i_topLine.Value; totalPixels = i_totalPixels.Value;

		if ((topText == null) || (fTheTexts == null))
		{
			result = 1;
		}
		else
		{
			isScrollingDown = false;
			newTopLine = topLine + scrollDeltaStep;
			// A zero step counts as scrolling down, so GetNewTopIndex(0) only searches forward
			// from the current top text.
			if (scrollDeltaStep >= 0)
			{
				isScrollingDown = true;
			}
			if (newTopLine > GetLastLineNum())
			{
				// Only steps back a single line; it is not clamped to the last line.
				newTopLine = newTopLine - 1;
			}
			if (newTopLine<1)
			{
				newTopLine = 1;
			}

			iText = 0;
			foundIndex = false;
			// Leaves iText as the 1-based position of topText in fTheTexts.
			while( (iText < getfNumText()) && (!foundIndex))
			{
				iText = iText + 1;
				foundIndex = topText == fTheTexts.get(iText - 1);
			}

			boolean done = false;

			do //!foundIndex and not done //
			{
				if (!isScrollingDown)	// see if we have moved too far back //
				{
					foundIndex = false;
					while( (iText > 0) && (!foundIndex))
					{
						foundIndex = newTopLine >= fTheTexts.get(iText - 1).fIndexBegin;
						if (!foundIndex)
						{
							iText = iText - 1;
						}
					}
					if ((foundIndex) && (topText != fTheTexts.get(iText - 1)))
					{
						topText = fTheTexts.get(iText - 1);
						isScrollingDown = true;	// stop looking back //
					}
				}

				foundIndex = false;
				iIndex = 0;
				while( (iIndex < topText.fNumIndices) && (!foundIndex))
				{
					foundIndex = newTopLine < topText.fIndexInfo.NLineAtIndex(iIndex + 1);
					if (!foundIndex)
					{
						iIndex = iIndex + 1;
					}
				}

				if (!foundIndex)
				{
					// No index in this text starts past newTopLine, so move to the next text and
					// make the line relative to it by taking off this text's line count; going
					// back adds the prior text's count instead.
					if ((isScrollingDown) && (iText < getfNumText()))
					{
						newTopLine = newTopLine - topText.fTheHText[0].getfNumLines();
						iText = iText + 1;
						topText = fTheTexts.get(iText - 1);
					}
					else if ((!isScrollingDown) && (iText > 1))
					{
						iText = iText - 1;
						topText = fTheTexts.get(iText - 1);
						newTopLine = newTopLine + topText.fTheHText[0].getfNumLines();
					}
					else
					{
						// Out of texts in this direction: iIndex is fNumIndices here, so the
						// result is the last index of topText.
						done = true;
					}
				}
			} while ((!foundIndex) && !(done));

			// iIndex counts the leading indices whose start line is at or before newTopLine.
			// Example: fIndexBegin 10, newTopLine 5, NLineAtIndex(1..3) = 1, 4, 7 stops at iIndex
			// 2 and returns 11.
			result = topText.fIndexBegin + (iIndex - 1);
		}

		return result;
	}

	//#################################################################################//
	// align the topmost portions of fTheTexts^^[0] with lineNum and call UpdateNewIndex
	@Override
	public boolean ScrollToLineOK(int lineNum)
	{
		boolean result;
		int 	oldViewTop;
		int 	newViewTop=0;
		int 	totalPixels=0;
		int 	totalLines=0;
		boolean hasError=false;

		VarParameter<Integer> i_lineNum = new VarParameter<Integer>(lineNum);
		VarParameter<Boolean> i_hasError = new VarParameter<Boolean>(hasError);
		// Order matters: prepending texts shifts every line number, so the negative fix must run
		// before the totals are taken and before lines are appended.
		ScrollToLineOK$FixNegativeLineNum(i_lineNum, i_hasError);
		lineNum = i_lineNum.Value; hasError = i_hasError.Value;

		if (!hasError)
		{
			VarParameter<Integer> i_totalPixels = new VarParameter<Integer>(totalPixels);
			VarParameter<Integer> i_totalLines = new VarParameter<Integer>(totalLines);
			ScrollToLineOK$GetTotals(i_totalPixels, i_totalLines);
			totalPixels = i_totalPixels.Value; totalLines = i_totalLines.Value;

			i_lineNum = new VarParameter<Integer>(lineNum);
			i_totalPixels = new VarParameter<Integer>(totalPixels);
			i_totalLines = new VarParameter<Integer>(totalLines);
			i_hasError = new VarParameter<Boolean>(hasError);
			ScrollToLineOK$AddSufficientLines(i_lineNum, i_totalPixels, i_totalLines, i_hasError);
			lineNum = i_lineNum.Value; totalPixels = i_totalPixels.Value; totalLines = i_totalLines.Value; hasError = i_hasError.Value;
		}
		if (!hasError)
		{
			newViewTop = LineNumToVPixel(lineNum);
			VarParameter<Boolean> i_hasError2 = new VarParameter<Boolean>(hasError);
			ScrollToLineOK$AddLinesToBottom(newViewTop, totalPixels, i_hasError2);
			hasError = i_hasError2.Value;
		}

		if (!hasError)
		{
			TText text = fTheTexts.get(0).fTheHText[0];
			// Current scroll offset: the view top measured from the first text's destination top.
			oldViewTop = lanroRo.__Global.GetOTRectT((text.fViewRect == null) ? null : (OTRect) text.fViewRect.clone()) - lanroRo.__Global.GetOTRectT((text.fDestRect == null) ? null : (OTRect) text.fDestRect.clone());
			if (newViewTop != oldViewTop)
			{
				// Positive when the content must move down, that is, when scrolling toward earlier
				// lines.
				ScrollToLineOK$DoActualScrolling(oldViewTop - newViewTop);
			}
		}

		result = !hasError;

		return result;
	}

	//#################################################################################//
	void ScrollToLineOK$FixNegativeLineNum(@ValueTypeParameter VarParameter<Integer> lineNum, @ValueTypeParameter VarParameter<Boolean> hasError)
	{
		boolean done;
		boolean newTextOK;
		do 
		{
			newTextOK = lineNum.Value < 1;
			if (newTextOK)
			{
				VarParameter<Boolean> i_hasError = new VarParameter<Boolean>(hasError.Value);
				newTextOK = AddPriorTextOK(i_hasError);
				hasError.Value = i_hasError.Value;
			}
			if (newTextOK)
			{
				// Line numbers count from the first text, so a prepended text shifts lineNum by
				// its line count. Example: -3 with a 10-line text becomes 7.
				lineNum.Value = lineNum.Value + fTheTexts.get(0).fTheHText[0].getfNumLines();
			}
			done = hasError.Value || (!(newTextOK));
		} while (!(done));
		// No prior text left: pin to the first line.
		if (lineNum.Value < 1)
		{
			lineNum.Value = 1;
		}
	}
	//#################################################################################//
	void ScrollToLineOK$GetTotals(@ValueTypeParameter VarParameter<Integer> totalPixels, @ValueTypeParameter VarParameter<Integer> totalLines)
	{
		int iText;		int iLim;

		totalPixels.Value = 0;
		totalLines.Value = 0;
		iLim = getfNumText() + 1;
		for(iText = 1; iText <= iLim-1; iText++)
		{
			TMultiText text = fTheTexts.get(iText - 1);
			totalPixels.Value += text.fTextDepth;
			totalLines.Value += text.fTheHText[0].getfNumLines();
		}
	}

	//#################################################################################//
	void ScrollToLineOK$AddSufficientLines(@ValueTypeParameter VarParameter<Integer> lineNum, @ValueTypeParameter VarParameter<Integer> totalPixels, @ValueTypeParameter VarParameter<Integer> totalLines, @ValueTypeParameter VarParameter<Boolean> hasError)
	{
		boolean done;
		boolean newTextOK;

		do 
		{
			newTextOK = lineNum.Value > totalLines.Value;
			if (newTextOK)
			{
				VarParameter<Boolean> i_hasError = new VarParameter<Boolean>(hasError.Value);
				newTextOK = AddNextTextOK(1, i_hasError);
				hasError.Value = i_hasError.Value;
			}
			if (newTextOK)
			{
				TMultiText text = fTheTexts.get(getfNumText() - 1);
				totalPixels.Value += text.fTextDepth;
				totalLines.Value += text.fTheHText[0].getfNumLines();
			}
			done = hasError.Value || (!(newTextOK));
		} while (!(done));
		// Past the last available line: pin to the last line.
		if (lineNum.Value > totalLines.Value)
		{
			lineNum.Value = totalLines.Value;
		}
	}

	//#################################################################################//
	void ScrollToLineOK$AddLinesToBottom(int nPixels, int totalPixels, @ValueTypeParameter VarParameter<Boolean> hasError)
	{
		int 	maxViewDepth = lanroRo.__Global.GetOTRectH((fViewRect == null) ? null : (OTRect) fViewRect.clone());
		boolean newTextOK;
		boolean done;

		do 
		{
			// nPixels is the new view top; keep appending texts until the view's full height below
			// it is covered. totalPixels is a local copy, so the caller's total is not changed.
			newTextOK = ((nPixels + maxViewDepth) > totalPixels);
			if (newTextOK)
			{
				VarParameter<Boolean> i_hasError = new VarParameter<Boolean>(hasError.Value);
				newTextOK = AddNextTextOK(1, i_hasError);
				hasError.Value = i_hasError.Value;
			}
			if (newTextOK)
			{
				totalPixels += fTheTexts.get(getfNumText() - 1).fTextDepth;
			}
			done = hasError.Value || (!(newTextOK));
		} while (!(done));
	}

	//#################################################################################//
	void ScrollToLineOK$DoActualScrolling(int deltaV)
	{
		TMultiText	aText;
		short 	theHIndex=0;

		TRender inRender = GetCurrentViewRender();

		VarParameter<Short> i_theHIndex = new VarParameter<Short>(theHIndex);
		aText = GetSelectText(false, i_theHIndex);
		theHIndex = i_theHIndex.Value;

		if (aText != null)
		{
			TText text = aText.fTheHText[theHIndex - 1];
			// Hide the caret before moving pixels so it is not left drawn at the old position.
			if (text.fBlinkOn)
			{
				text.ToggleBlink();
			}
		}

		inRender.RemoveBlink();
		__Global.UserTextScrollToPixel(this, deltaV);
		__Global.SetTUserTextGrpViewNeedsDisplay(this);
		if (fAllowPurge)
		{
			PurgeExtraTexts();
		}
		// The top index is recomputed after the pixel scroll and after any purge.
		UpdateNewIndex(GetNewTopIndex(0));
//clear blink region in case bogus text is present if aText != nil
		i_theHIndex = new VarParameter<Short>(theHIndex);
		aText = GetSelectText(false, i_theHIndex);
		theHIndex = i_theHIndex.Value;

		if (aText != null)
		{
			TText text = aText.fTheHText[theHIndex - 1];
			if (text.fHasBlink)
			{
				// Redraw the caret at the selection's new position.
				aText.fTheHText[theHIndex - 1].FixBlink(text.fSelStart);
			}
		}
	}

	//#################################################################################//
	//#################################################################################//
	@Override
	public void ScrollPixels(@ValueTypeParameter VarParameter<Integer> deltaScroll, boolean isAfterTextCal)
	{
		TMultiText aText;	boolean hasError;
		short	theHIndex=0;
		int 	topIndex;
		boolean pixelsOK;

		hasError = false;
		if (deltaScroll.Value != 0)
		{
			// hide the blink before scrolling
			TRender inRender = GetCurrentViewRender();

			VarParameter<Short> i_theHIndex = new VarParameter<Short>(theHIndex);
			aText = GetSelectText(false, i_theHIndex);
			theHIndex = i_theHIndex.Value;

			// A selection text with horizontal index 0 is treated as its first horizontal text.
			if ((aText != null) && (theHIndex == 0))
			{
				theHIndex++;
			}
			if ((aText!=null)&&(aText.fTheHText!=null)&&(aText.fTheHText.length  >= theHIndex) && (aText.fTheHText[theHIndex - 1].fBlinkOn))
			{
				aText.fTheHText[theHIndex - 1].ToggleBlink();
			}

			inRender.RemoveBlink();

			// Positive delta scrolls toward later content; FillTextsInView may change the amount.
			if (deltaScroll.Value > 0)
			{
				VarParameter<Integer> i_deltaScroll = new VarParameter<Integer>(deltaScroll.Value);
				__Global.FillTextsInView(this, i_deltaScroll, (fViewRect == null) ? null : (OTRect) fViewRect.clone());
				deltaScroll.Value = i_deltaScroll.Value;
			}
			else
			{
				if ((fTheTexts.size()>0) && (fTheTexts.get(0).fTheHText.length>0))
				{
					do 
					{
						topIndex = fTheTexts.get(0).fIndexBegin;
						// Scrolling up needs content above the view: the first text's top, moved
						// by the scroll, must not pass below the view top.
						pixelsOK = (lanroRo.__Global.GetOTRectT((fTheTexts.get(0).fTheHText[0].fDestRect==null)?null:(OTRect) fTheTexts.get(0).fTheHText[0].fDestRect.clone())-deltaScroll.Value <= lanroRo.__Global.GetOTRectT((fViewRect==null)?null:(OTRect) fViewRect.clone()));
						if (!pixelsOK)
						{
							if (topIndex <= 1)
							{
								// Already at the first index: clamp the scroll so the first text's
								// top lands exactly on the view top. Example: dest top -40, view
								// top 0, delta -60 becomes -40.
								deltaScroll.Value = lanroRo.__Global.GetOTRectT((fTheTexts.get(0).fTheHText[0].fDestRect==null)?null:(OTRect) fTheTexts.get(0).fTheHText[0].fDestRect.clone()) - lanroRo.__Global.GetOTRectT((fViewRect==null)?null:(OTRect) fViewRect.clone());
								pixelsOK = true;
							}
							else
							{
								VarParameter<Boolean> i_hasError = new VarParameter<Boolean>(hasError);
								// Prepend the prior text and test again with the new first text.
								AddPriorTextOK(i_hasError);
								hasError = i_hasError.Value;
							}
						}
					} while ((!pixelsOK) && (!hasError));
				}
			}

			if (deltaScroll.Value != 0)
			{
				// Content moves opposite to the scroll delta.
				__Global.UserTextScrollToPixel(this, -deltaScroll.Value);
				if (torreVo.__Global.IsDocumentVisibleInSuperView(fInDocument))
				{
					if (p001Global.__Global.gIsAutoScroll)
					{
						__Global.SetTUserTextGrpViewNeedsDisplay(this);
						lanroRo.__Global.UpdateWindowAnimation(fInDocument.fInWindow);
					}
					else
					{
						__Global.SetTUserTextGrpViewNeedsDisplay(this);
					}
				}
				if (fAllowPurge)
				{
					PurgeExtraTexts();
				}
				UpdateNewIndex(GetNewTopIndex(0));

//clear blink region in case bogus text is present if aText <> nil
				VarParameter<Short> i_theHIndex2 = new VarParameter<Short>(theHIndex);
				aText = GetSelectText(false, i_theHIndex2);
				theHIndex = i_theHIndex2.Value;

				if ((aText != null) && (theHIndex == 0))
				{
					theHIndex++;
				}
				if (((aText != null) && (aText.fTheHText!=null) && (aText.fTheHText.length >= theHIndex)) && (aText.fTheHText[theHIndex - 1].fHasBlink))
				{
					aText.fTheHText[theHIndex - 1].FixBlink(aText.fTheHText[theHIndex - 1].fSelStart);
				}
			}
		}
		// After a text recalculation the interlinear rects are invalidated; otherwise they are
		// only shifted by the scrolled amount.
		if (isAfterTextCal) {
			__Global.InvalidateInterlinearRects(this);
		}else{
			if (deltaScroll.Value!=0) __Global.OffsetInterlinearRects(this, 0, -deltaScroll.Value);
		}
	}

	//#################################################################################//

	public void InvalOutsideMarks(){}

	public void UpdateOutsideMarks(boolean doUpdate){}
	//#################################################################################//
	public void GetWindowLimits(@ValueTypeParameter VarParameter<ClickIndex> wStart, @ValueTypeParameter VarParameter<ClickIndex> wEnd)
	{
		TMultiText	topText=null;
		TMultiText 	bottomText;

		int 		topPixel;
		int 		vPixel;
		int 		pOffset;
		int 		totalPixels;

		int iText;		boolean isRTL;

		pOffset = lanroRo.__Global.GetOTRectT((fTheTexts.get(0).fTheHText[0].fDestRect==null)?null:(OTRect) fTheTexts.get(0).fTheHText[0].fDestRect.clone());
		// View top measured from the first text's destination top; pOffset is added back when
		// passing absolute pixels.
		vPixel = lanroRo.__Global.GetOTRectT((fViewRect==null)?null:(OTRect) fViewRect.clone()) - pOffset;
		totalPixels = 0;
		iText = 0;
		VarParameter<TMultiText> i_topText = new VarParameter<TMultiText>(topText);
		VarParameter<Integer> i_vPixel = new VarParameter<Integer>(vPixel);
		VarParameter<Integer> i_iText = new VarParameter<Integer>(iText);
		VarParameter<Integer> i_totalPixels = new VarParameter<Integer>(totalPixels);
		GetWindowLimits$SearchText(i_topText, i_vPixel, i_iText, i_totalPixels);
		topText = i_topText.Value; vPixel = i_vPixel.Value; iText = i_iText.Value; totalPixels = i_totalPixels.Value;
		isRTL = topText.fTheHText[0].fRightJust;

		VarParameter<ClickIndex> i_wStart = new VarParameter<ClickIndex>(wStart.Value);
		GetWindowLimits$TextToIndex(topText, vPixel + pOffset, isRTL, i_wStart);
		wStart.Value = i_wStart.Value;

		bottomText = topText;
		// Vertical position of the view's bottom edge, measured the same way as vPixel.
		topPixel = vPixel + 
		lanroRo.__Global.GetOTRectH((fViewRect==null)?null:(OTRect) fViewRect.clone());
		// Steps iText back one before the second search, which begins at topText.
		iText--;
		VarParameter<TMultiText> i_bottomText = new VarParameter<TMultiText>(bottomText);
		VarParameter<Integer> i_topPixel2 = new VarParameter<Integer>(topPixel);
		VarParameter<Integer> i_iText2 = new VarParameter<Integer>(iText);
		VarParameter<Integer> i_totalPixels2 = new VarParameter<Integer>(totalPixels);
		GetWindowLimits$SearchText(i_bottomText, i_topPixel2, i_iText2, i_totalPixels2);
		bottomText = i_bottomText.Value; topPixel = i_topPixel2.Value; iText = i_iText2.Value; totalPixels = i_totalPixels2.Value;

		VarParameter<ClickIndex> i_wEnd = new VarParameter<ClickIndex>(wEnd.Value);
		// The end is taken on the opposite side to the start: right for left-to-right text, left
		// for right-to-left.
		GetWindowLimits$TextToIndex(bottomText, topPixel + pOffset, !isRTL, i_wEnd);
		wEnd.Value = i_wEnd.Value;
	}

	//#################################################################################//
	void GetWindowLimits$TextToIndex(TMultiText aText, int atPixel, boolean onRight, @ValueTypeParameter VarParameter<ClickIndex> theIndex)
	{
		OTPoint		thePt = new OTPoint();
		VarParameter<OTPoint> i_thePt;
		int 		bNum;
		boolean 	atEnd;
		int 		rNum;

		rNum = 0;
		atEnd = false;

		// The probe point is on the view's right or left edge at the given absolute vertical
		// pixel.
		if (onRight)
		{
			i_thePt = new VarParameter<OTPoint>(thePt);
			lanroRo.__Global.SetOTPoint(i_thePt, lanroRo.__Global.GetOTRectR((fViewRect==null)?null:(OTRect) fViewRect.clone()), atPixel);
			thePt = i_thePt.Value;
		}
		else
		{
			i_thePt = new VarParameter<OTPoint>(thePt);
			lanroRo.__Global.SetOTPoint(i_thePt, lanroRo.__Global.GetOTRectL((fViewRect==null)?null:(OTRect) fViewRect.clone()), atPixel);
			thePt = i_thePt.Value;
		}
		TText text = aText.fTheHText[0];
		OTPoint temp = (thePt == null) ? null : (OTPoint) thePt.clone();

		VarParameter<Boolean> i_atEnd1 = new VarParameter<Boolean>(atEnd);
		bNum = text.PointToBlink(temp, false, i_atEnd1);
		atEnd = i_atEnd1.Value;

		if (aText.fTheHText[0].fRightJust)
		{
			TText text2 = aText.fTheHText[0];

			VarParameter<Integer> i_rNum = new VarParameter<Integer>(rNum);
			text2.FindRunNum(bNum, i_rNum);
			rNum = i_rNum.Value;

			// In right-justified text, a run that is not reversed takes its first character: one
			// past the end of the previous run, or 0 for the first run.
			if (aText.fTheHText[0].fStyleTable.get(aText.fTheHText[0].fTheRuns.get(rNum - 1).sIndex).stRev ? false : true)
			{
				if (rNum > 1)
				{
					bNum = aText.fTheHText[0].fTheRuns.get(rNum - 1 - 1).endCPos + 1;
				}
				else
				{
					bNum = 0;
				}
			}
		}

		VarParameter<ClickIndex> i_theIndex = new VarParameter<ClickIndex>(theIndex.Value);
		ClickToIndexInfo(aText, bNum, i_theIndex);
		theIndex.Value = i_theIndex.Value;
	}
}
