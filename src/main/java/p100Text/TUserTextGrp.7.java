package p100Text;

import ObjIntf.TObject;
import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import zenroVio.AcArrayList;
import zenroVio.OTColor;
import zenroVio.OTRect;
import lanroRo.TAccordView;
import lanroRo.__Global;

import torreVo.TDocument;

public class TUserTextGrp extends TUserText
{

	public OTRect fViewRect;
	public ClickInfo fClick;
	public int fTotalIndices;
	public AcArrayList<TMultiText> fTheTexts;

	@Override
	public int GetNumLinesToPage(int topLineNum, boolean goUp)
	{
		int iLine;
		int iText, theTextStart, theTextEnd;
		int vPixel, vTotalPixel;
		int numLines;
		int iLineBegin;
		int startIndex;
		TMultiText theText;

		VarParameter<Integer> iText3 = new VarParameter<Integer>(0);
		VarParameter<Integer> iLineBegin2 = new VarParameter<Integer>(0);
		if (getfNumText() == 0)
			numLines = 0;
		else
		{
			// Pixel offset of the view top inside the group, measured from the top of the first
			// text.
			vPixel = __Global.GetOTRectT(fViewRect != null ? (OTRect)fViewRect.clone() : fViewRect)
			- __Global.GetOTRectT(fTheTexts.get(0).fTheHText[0].fDestRect != null ? (OTRect)fTheTexts.get(0).fTheHText[0].fDestRect.clone() : fTheTexts.get(0).fTheHText[0].fDestRect);
			theTextStart = 0;
			// Both searches start at text 0, so each search walks from the first text. Its outputs
			// are a 1-based text number and a line within that text.
			GetNumLinesToPage$GetTextLineNumber(vPixel, iText3, iLineBegin2);
			theTextStart = iText3.Value;
iLineBegin = iLineBegin2.Value;
			vTotalPixel = vPixel + __Global.GetOTRectH(fViewRect != null ? (OTRect)fViewRect.clone() : fViewRect);
			theTextEnd = 0;
			iLine = 0;
			VarParameter<Integer> theTextEnd1 = new VarParameter<Integer>(theTextEnd);
			VarParameter<Integer> iLine1 = new VarParameter<Integer>(iLine);
			GetNumLinesToPage$GetTextLineNumber(vTotalPixel, theTextEnd1, iLine1);
			theTextEnd = theTextEnd1.Value;
iLine = iLine1.Value;
			// Lines from the top line to the bottom line. The loop adds the full line count of
			// each text from the start text up to, but not including, the end text.
			numLines = iLine - iLineBegin;
			iText = theTextEnd;
			while (iText > theTextStart)
			{
				numLines = numLines + fTheTexts.get(iText-1-1).fTheHText[0].getfNumLines();
				iText--;
			}
			if (goUp)
			{
				// For paging up, the probe point is one view height above the current top.
				vPixel = vTotalPixel - (__Global.GetOTRectH(fViewRect != null ? (OTRect)fViewRect.clone() : fViewRect)*2);
				VarParameter<Integer> theTextEnd2 = new VarParameter<Integer>(0);
				VarParameter<Integer> iLine2 = new VarParameter<Integer>(0);
				GetNumLinesToPage$GetTextLineNumber(vPixel, theTextEnd2, iLine2);
				theTextEnd = theTextEnd2.Value;
iLine = iLine2.Value;
				startIndex = iLineBegin - iLine - 1;
				iText = theTextEnd;
				while (iText < theTextStart)
				{
					startIndex = startIndex + fTheTexts.get(iText-1).fTheHText[0].getfNumLines();
					iText++;
				}
				if ((theTextEnd == 1) && (iLine == 1))
				{
					theText = fTheTexts.get(0);
					vPixel = __Global.GetOTRectT(fViewRect != null ? (OTRect)fViewRect.clone() : fViewRect) - __Global.GetOTRectT(theText.fTheHText[0].fDestRect != null ? (OTRect)theText.fTheHText[0].fDestRect.clone() : theText.fTheHText[0].fDestRect);
					if (vPixel > 0)
					startIndex = caltaNex.__Global.RoundToL((double)(__Global.GetOTRectH(fViewRect != null ? (OTRect)fViewRect.clone() : fViewRect)*startIndex)/(vPixel));
				}
				if (startIndex > numLines)
				numLines = startIndex;
				// A negative result means paging up, and it is at least as large as the page-down
				// count.
				return -numLines;
			}
		}
		return numLines;
	}

	/**
	 * If no text contains vPixel, iText ends on the last text. The offset passed on is then
	 * measured past the depth of every text. The caller must ensure at least one text exists.
	 */
	void GetNumLinesToPage$GetTextLineNumber(int vPixel, @ValueTypeParameter VarParameter<Integer> iText, @ValueTypeParameter VarParameter<Integer> whichLine)
	/* on input, iText = beginning search text, or 0 to start with first text */
	/* found, on output, iText = text of this line, whichLine = line within this text */
	{
		int vPixelTemp;
		int iVPixBegin;
		TMultiText theText;
		boolean found;

		iVPixBegin = 0;
		found = false;
		while (iText.Value < getfNumText() && !found)
		{
			iText.Value = iText.Value + 1;
			theText = fTheTexts.get(iText.Value-1);
			if (vPixel < (iVPixBegin + theText.fTextDepth))
			found = true;
			else
			iVPixBegin = iVPixBegin + theText.fTextDepth;
		}
		vPixelTemp = vPixel - iVPixBegin;
		whichLine.Value = fTheTexts.get(iText.Value-1).fTheHText[0].VPixelToLNum(vPixelTemp);
	}

	@Override
	public int GetScrollingRange()
	{
		return fTotalIndices;
	}

	@Override
	public int GetScrollingValue(int toIndex)
	{
		return toIndex;
	}

	/**
	 * Rebuilds the group so that the line holding indexNum sits at the view top. All texts are
	 * dropped first. New texts are added until an add fails, no more can be added, or the depth of
	 * the texts after the first reaches the view height.
	 */
	public boolean LoadNewTextsOK(int indexNum)
	{
		int totalPixels;
		boolean hasError;
		TMultiText aMultiText;

		VarParameter<Boolean> hasError3 = new VarParameter<Boolean>(false);
		hasError = false;
		DeleteTexts(getfNumText(), true);
		totalPixels = 0;
		boolean newTextOK;
		do
		{
			hasError3.Value = hasError;
newTextOK = AddNextTextOK(indexNum, hasError3);
hasError = hasError3.Value;
			if (newTextOK && (getfNumText() > 1))
			{
				totalPixels = totalPixels + fTheTexts.get(getfNumText()-1).fTextDepth;
				newTextOK = totalPixels < __Global.GetOTRectH(fViewRect != null ? (OTRect)fViewRect.clone() : fViewRect);
			}
		}
		while (!((hasError || !newTextOK)));
		// totalPixels is the full height of texts that lie wholly before indexNum, plus the height
		// above indexNum's line in the text that holds it. The break stops at that text.
		totalPixels = 0;
		if (getfNumText() > 0)
		{
			{
			var _1 = getfNumText();
			for (int iText = 1; iText <= _1; iText++)
			{
				aMultiText = fTheTexts.get(iText-1);
				if ((aMultiText.fNumIndices > 0) && (indexNum >= aMultiText.fIndexBegin))
				{
					if (indexNum > aMultiText.fIndexBegin + aMultiText.fNumIndices - 1)
					{
						if (aMultiText.fNumIndices > 0)
						totalPixels = totalPixels + LoadNewTextsOK$GetTotalPixelsFromText(aMultiText, 0, true);
					}
					else
					{
						int whichLine = aMultiText.fIndexInfo.NLineAtIndex(indexNum - aMultiText.fIndexBegin + 1);
						totalPixels = totalPixels + LoadNewTextsOK$GetTotalPixelsFromText(aMultiText, whichLine, false);
						break;
					}
				}
			}
			}
		}
		// Shifts every column up by that amount, so the target line lands at the original top.
		if (totalPixels != 0)
		{
			{
			var _2 = getfNumText();
			for (int iText = 1; iText <= _2; iText++)
			{
				TMultiText theText = fTheTexts.get(iText-1);
				var _3 = theText.fNumHText;
				for (int iIndex = 1; iIndex <= _3; iIndex++)
				{
VarParameter<OTRect> localTheText_fTheHText_iIndex_1_Ref3 = new VarParameter<OTRect>(theText.fTheHText[iIndex-1].fDestRect);
__Global.OffsetOTRectT(localTheText_fTheHText_iIndex_1_Ref3,-totalPixels);
theText.fTheHText[iIndex-1].fDestRect = localTheText_fTheHText_iIndex_1_Ref3.Value;
				}
			}
			}
		}
		// The current index is updated only when loading succeeded.
		if (!hasError)
		UpdateNewIndex(indexNum);
		return !hasError;
	}

	/**
	 * Uses the tallest of the parallel columns. It takes either the total height through the last
	 * line or the height above line lineNum. lineNum 0 without useLastLine yields 0.
	 */
	static int LoadNewTextsOK$GetTotalPixelsFromText(TMultiText aMultiText, int lineNum, boolean useLastLine)
	{
		int totalHeight;
		int theHeight;
		TText theHText;
		TLinePosRec theHTag;
		int result;

		result = 0;
		totalHeight = 0;
		if ((lineNum > 0) || useLastLine)
		{
			var _1 = aMultiText.fNumHText;
			for (int iIndex = 1; iIndex <= _1; iIndex++)
			{
				theHText = aMultiText.fTheHText[iIndex-1];
				if (useLastLine)
				theHeight = theHText.fLinesH.GetObject(theHText.getfNumLines()).total;
				else
				{
					theHTag = theHText.fLinesH.GetObject(lineNum);
					theHeight = theHTag.total - theHTag.height;
				}
				if (theHeight > totalHeight)
				totalHeight = theHeight;
			}
		}
		result = totalHeight;
		return result;
	}

	/**
	 * The result says whether an add was attempted, and hasError whether it failed. With no texts
	 * the start index is 1; otherwise it is the index just before the first text.
	 */
	public boolean AddPriorTextOK(@ValueTypeParameter VarParameter<Boolean> hasError)
	{
		int startIndex;
		boolean isOK;
		isOK = false;

		hasError.Value = false;
		isOK = CanAddNewText(false);
		if (isOK)
		{
			if (getfNumText() == 0)
			startIndex = 1;
			else
			startIndex = fTheTexts.get(0).fIndexBegin - 1;
			hasError.Value = !AddNewTextOK(startIndex, false);
		}
		return isOK;
	}

	public boolean AddNextTextOK(int defaultIndex, @ValueTypeParameter VarParameter<Boolean> hasError)
	{
		int startIndex;
		boolean isOK;
		TMultiText aMultiText;

		isOK = false;
		hasError.Value = false;
		isOK = CanAddNewText(true);
		if (isOK)
		{
			if (getfNumText() == 0)
			startIndex = defaultIndex;
			else
			{
				aMultiText = fTheTexts.get(getfNumText()-1);
				startIndex = aMultiText.fIndexBegin + aMultiText.fNumIndices;
			}
			hasError.Value = !AddNewTextOK(startIndex, true);
		}
		return isOK;
	}

	public void PurgeExtraTexts()
	{
		int iText, refPixel;
		boolean found;

		// Keeps at most three texts before the first text whose top is below the view top.
		refPixel = __Global.GetOTRectT(fViewRect != null ? (OTRect)fViewRect.clone() : fViewRect);
		iText = 0;
		found = false;
		while ((iText < getfNumText() && !found))
		{
			iText++;
			found = __Global.GetOTRectT(fTheTexts.get(iText-1).fTheHText[0].fDestRect != null ? (OTRect)fTheTexts.get(iText-1).fTheHText[0].fDestRect.clone() : fTheTexts.get(iText-1).fTheHText[0].fDestRect) > refPixel;
		}
		if (iText > 4)
		DeleteTexts(iText - 4, false);
		// The second search rescans after the front deletion, because text numbers have shifted.
		// It keeps one text beyond the first text starting below the view bottom.
		refPixel = __Global.GetOTRectB(fViewRect != null ? (OTRect)fViewRect.clone() : fViewRect);
		iText = 0;
		found = false;
		while ((iText < getfNumText() && !found))
		{
			iText++;
			found = __Global.GetOTRectT(fTheTexts.get(iText-1).fTheHText[0].fDestRect != null ? (OTRect)fTheTexts.get(iText-1).fTheHText[0].fDestRect.clone() : fTheTexts.get(iText-1).fTheHText[0].fDestRect) > refPixel;
		}
		if (getfNumText() - iText > 1)
		DeleteTexts(getfNumText() - iText - 1, true);
	}

	/**
	 * The first text is always allowed. Later texts need fTotalIndices > 0 and a passing memory
	 * check. At the end the next index must not exceed fTotalIndices; at the front the first text
	 * must not begin at index 1.
	 */
	public boolean CanAddNewText(boolean atEnd)
	{
		boolean isOK;
		TMultiText theMultiText;
		isOK = false;
		if ((this.fTotalIndices > 0) || (getfNumText() == 0))
		{
			if (getfNumText() == 0)
			isOK = true;
			else
			{
				isOK = __Global.CheckMemoryOK(20000, true);
				if (isOK)
				{
					if (atEnd)
					{
						theMultiText = fTheTexts.get(getfNumText()-1);
						isOK = (theMultiText.fIndexBegin + theMultiText.fNumIndices <= this.fTotalIndices);
					}
					else
					isOK = fTheTexts.get(0).fIndexBegin > 1;
				}
			}
		}
		return isOK;
	}

	public boolean AddNewTextOK(int refIndex, boolean atEnd)
	{
		int refVOffset;
		boolean isFirst;
		boolean isLast;
		int newTextNum;
		TMultiText theMultiText;
		OTRect dummyRect;
		boolean hasError;
		dummyRect = new OTRect();

		refVOffset = 0;
		newTextNum = 0;
		hasError = false;
		if (!hasError)
		{
			// Appending places the new text directly below the last one. Prepending starts from
			// the first text's top and, once the new depth is known, moves up by it. With no texts
			// the view top is used.
			if (atEnd)
			{
				isFirst = (getfNumText() + 1 > 1);
				isLast = false;
				if (getfNumText() + 1 <= 1)
				refVOffset = __Global.GetOTRectT(fViewRect != null ? (OTRect)fViewRect.clone() : fViewRect);
				else
				{
					theMultiText = fTheTexts.get((getfNumText() + 1 - 1) - 1);
					refVOffset = AddNewTextOK$GetRefVOffset(getfNumText() + 1 - 1) + theMultiText.fTextDepth;
				}
				newTextNum = getfNumText() + 1;
			}
			else
			{
				isFirst = false;
				isLast = true;
				if (getfNumText() + 1 <= 1)
				refVOffset = __Global.GetOTRectT(fViewRect != null ? (OTRect)fViewRect.clone() : fViewRect);
				else
				refVOffset = AddNewTextOK$GetRefVOffset(1);
				newTextNum = 1;
			}
			VarParameter<Boolean> hasError2 = new VarParameter<Boolean>(hasError);
			// The get below reads the new text at position newTextNum, so an override must insert
			// it there when it reports no error.
			AddMultiTextElement(newTextNum, refIndex, isFirst, isLast, hasError2);
hasError = hasError2.Value;
		}
		if (!hasError)
		{
			theMultiText = fTheTexts.get(newTextNum-1);
			if (!atEnd)
			refVOffset = refVOffset - theMultiText.fTextDepth;
			var _1 = theMultiText.fNumHText;
			for (int iIndex = 1; iIndex <= _1; iIndex++)
			{
VarParameter<OTRect> localTheMultiText_fTheHText_iIndex_1_Ref2 = new VarParameter<OTRect>(theMultiText.fTheHText[iIndex-1].fDestRect);
__Global.SetOTRectT(localTheMultiText_fTheHText_iIndex_1_Ref2,refVOffset);
theMultiText.fTheHText[iIndex-1].fDestRect = localTheMultiText_fTheHText_iIndex_1_Ref2.Value;
			}
			// Several parallel columns need their vertical offsets aligned after their tops are
			// set equal.
			if (fTheTexts.get(newTextNum - 1).fNumHText > 1)
			{
VarParameter<TText[]> localFTheTexts_newTextNum_1_1_fTheHText_Ref2 = new VarParameter<TText[]>(fTheTexts.get(newTextNum - 1).fTheHText);
p100Text.__Global.FixVertTextOffset((short)fTheTexts.get(newTextNum - 1).fNumHText, localFTheTexts_newTextNum_1_1_fTheHText_Ref2);
fTheTexts.get(newTextNum-1).fTheHText = localFTheTexts_newTextNum_1_1_fTheHText_Ref2.Value;
			}
			FixAddClick(fTheTexts.get(newTextNum - 1), atEnd);
		}
		return !hasError;
	}

	/**
	 * The reference top is that of the column whose first line has the smallest ascent; ties keep
	 * the earliest. 32767, the largest short, lets any ascent replace it.
	 */
	int AddNewTextOK$GetRefVOffset(int theTextIndex)
	{
		int result;
		short lowestAscent, lowestIndex, iIndex;
		TLinePosRec theHTag = null;
		TMultiText theMultiText;

		result = 0;
		lowestAscent = 0;
		lowestIndex = 0;
		lowestAscent = 32767;
		lowestIndex = 1;
		theMultiText = fTheTexts.get(theTextIndex-1);
		var _1 = theMultiText.fNumHText;
		for (iIndex = 1; iIndex <= _1; iIndex++)
		{
			theHTag = theMultiText.fTheHText[iIndex-1].fLinesH.GetObject(1);
			if (theHTag.theAscent < lowestAscent)
			{
				lowestAscent = (short)theHTag.theAscent;
				lowestIndex = iIndex;
			}
		}
		result = __Global.GetOTRectT(theMultiText.fTheHText[lowestIndex-1].fDestRect != null ? (OTRect)theMultiText.fTheHText[lowestIndex-1].fDestRect.clone() : theMultiText.fTheHText[lowestIndex-1].fDestRect);
		return result;
	}

	public void AddMultiTextElement(int newTextNum, int startIndex, boolean isFirstRef, boolean isLastRef, @ValueTypeParameter VarParameter<Boolean> hasError)
	{
		// base version adds no element
		hasError.Value = false;
	}

	public TMultiText GetTempMultiTextElement()
	{
		TMultiText result;
		// base version has no element
		result = null;
		return result;
	}

	public void DeleteTexts(int nTexts, boolean atEnd)
	{
		int iRemoveAt;

		// Click positions are adjusted before removal, while text numbers still match.
		if (nTexts > 0)
		{
			FixDeleteClick(nTexts, atEnd);
			// Removing repeatedly at the same position takes off the last nTexts. If nTexts
			// exceeds the count, nothing is removed.
			if (atEnd)
			iRemoveAt = getfNumText() - (nTexts - 1);
			else
			iRemoveAt = 1;
			if (iRemoveAt >= 1)
			{
				{
				var _1 = nTexts;
				for (int iText = 1; iText <= _1; iText++)
				{
					fTheTexts.remove(iRemoveAt-1);
				}
				}
			}
		}
	}

	/**
	 * Only front deletions renumber texts. A click in a removed text falls back to text 1.
	 */
	public void FixDeleteClick(int nTexts, boolean atEnd)
	{
		if (!atEnd)
		if (fClick.fHasClick)
		{
			if (fClick.fClickTextNum <= nTexts)
			fClick.fClickTextNum = 1;
			else
			fClick.fClickTextNum = fClick.fClickTextNum - nTexts;
			fClick.fClickHNum = 1;
		}
	}

	public void FixAddClick(TMultiText aText, boolean atEnd)
	{
		int firstIndex, lastIndex, theIndex;
		boolean doSelect;
		int selStart, selEnd;

		if (fClick.fHasClick)
		{
			firstIndex = aText.fIndexBegin;
			lastIndex = aText.fIndexBegin + (aText.fNumIndices - 1);
			// Selects in the first column only when the clicked index range overlaps this text's
			// range. An nChar of 32767 maps to the text length.
			doSelect = (fClick.fStartIndex.nIndex <= lastIndex) && (fClick.fEndIndex.nIndex >= firstIndex);
			if (doSelect)
			{
				if (fClick.fStartIndex.nIndex < firstIndex)
				selStart = 0;
				else
				{
					theIndex = fClick.fStartIndex.nIndex - firstIndex + 1;
					if (fClick.fStartIndex.nChar == 32767)
					selStart = aText.fTheHText[0].fLength;
					else
					selStart = aText.fIndexInfo.NCharAtIndex(theIndex) + fClick.fStartIndex.nChar;
				}
				if (fClick.fEndIndex.nIndex > lastIndex)
				selEnd = aText.fTheHText[0].fLength;
				else
				{
					theIndex = fClick.fEndIndex.nIndex - firstIndex + 1;
					if (fClick.fEndIndex.nChar == 32767)
					selEnd = aText.fTheHText[0].fLength;
					else
					selEnd = aText.fIndexInfo.NCharAtIndex(theIndex) + fClick.fEndIndex.nChar;
				}
				aText.fTheHText[0].SetSelect(selStart, selEnd);
				aText.fTheHText[0].fIsActive = true;
				aText.fHasSelection_0Base[0] = true;
			}
			// A text added at the front pushes the clicked text down by one.
			if (!atEnd)
			if (fClick.fHasClick)
			{
				fClick.fClickTextNum++;
				fClick.fClickHNum = 1;
			}
		}
	}

	@Override
	public TObject.MetaClass GetMetaClass()
	{
		return TUserTextGrp.MetaClass.Instance;
	}

	public static class MetaClass extends TUserText.MetaClass
	{
		public static final TUserTextGrp.MetaClass Instance = new TUserTextGrp.MetaClass();
		protected MetaClass() {}
		@Override
		public Class ActualType()
		{
			return TUserTextGrp.class;
		}
		@Override
		public Object new_(TDocument document, TAccordView view, OTRect rect, String fontName, short initSize, @ValueTypeParameter VarParameter<OTColor> initColor, boolean rightJust)
		{
			OTRect rect1 = rect != null ? (OTRect)rect.clone() : rect;
short size = (short)initSize;
OTColor color = initColor.Value;
VarParameter<OTColor> color1 = new VarParameter<OTColor>(color);
TUserTextGrp instance = new TUserTextGrp(document, view, rect1, fontName, size, color1, rightJust);
initColor.Value = color1.Value;
 return instance;
		}
	}

}
