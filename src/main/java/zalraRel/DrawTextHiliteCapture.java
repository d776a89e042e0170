/*
 * Draws the highlight boxes and watermark icons for one line of text in a multi-text view. The
 * caller sets the three fields and then calls LoopThroughIndices. For each hilite in a range of
 * indices, that method reads the hilite from the verse hilite info and decides whether it falls on
 * this line in the current pass. It then measures the hilite's horizontal extent from character
 * widths in the first text and paints either a style's color pattern or a watermark icon. Verse
 * fills are painted first, word fills second and icons last.
 */
package zalraRel;

import RemObjects.Elements.System.VarParameter;

import zenroVio.OTRect;
import zenroVio.TCharArray;

import lanroRo.TRender;

import p030Settings.THiliteStyle;
import p030Settings.TVerseHiliteArray;

import p100Text.TMultiText;
import p100Text.TText;

final class DrawTextHiliteCapture
{
	/**
	 * Only entry 0 of fTheHText is read, and its characters, widths and rectangles drive all the
	 * geometry.
	 */
	public TMultiText theText;
	public boolean hasMixedDirection;
	/**
	 * Nonzero lets verse hilites with negative style numbers draw. Negative moves their start to
	 * refLength + 1 characters before lastChar. Positive, with mixed direction, ends them at
	 * firstChar.
	 */
	public short saveRefLine;

	void LoopThroughIndices(TRender inRender,
                        int firstIndex,
                        int lastIndex,
                        short versionIndex,
                        short secondTextIndex,
                        int firstChar,
                        int lastChar,
                        int theTop,
                        int theBottom,
                        int firstRefChar,
                        int lastRefChar,
                        int refLength,
                        int bFirst, int bLast, int /* short */ whichLine,
                        int refChar,
						int baseLine,
                        boolean wordSelectFound,
                        boolean hideVerseHilite,
                        boolean hideWordHilite,
						THiliteVerseInfoRec textHiliteInfo)
	{
		short onCharNum;
		short textIndex;
		short startChar;
		short stopChar;
		int absStyleNum;
		TText theTextPtr;
		int /* short */ index;
		OTRect theRect;
		boolean ruleForTextMode;
		TCharArray theTextChars;
		int lastCharNum;
		boolean showBox;
		boolean done;
		short /* int */ iStyleCount;
		short endStyleCount;
		TVerseHiliteArray fVerseHiliteInfo;
		VarParameter<Short> textIndexRef;
		VarParameter<Short> startCharRef;
		VarParameter<Short> stopCharRef;
		VarParameter<Integer> absStyleNumRef;
		VarParameter<OTRect> setRectRef;
		OTRect viewRect;
		OTRect destRect;
		THiliteStyle theStyle;
		int lastCharOnLine;
		int leftOTC;
		int widthSpot;
		int delView;
		int saveLeft;

		onCharNum = 0;
		textIndex = 0;
		startChar = 0;
		stopChar = 0;
		absStyleNum = 0;
		theRect = new OTRect();
		theTextPtr = theText.fTheHText[0];
		theTextChars = theTextPtr.fTextH;
		lastCharNum = theTextPtr.fLength;
		for (iStyleCount = 1, endStyleCount = (short)(3 + 1); iStyleCount != endStyleCount; iStyleCount++)
		{
			// three passes through the hilites:
				// first pass draws verse color highlighting
				// second pass draws word color highlighting
				// third pass draws watermark icons (negative style numbers)
			for (index = firstIndex; index <= lastIndex; index += 1)
			{
				// The index refs are seeded from the previous hilite's values, and
				// GetHiliteAtIndex replaces all four.
				fVerseHiliteInfo = textHiliteInfo.fVerseHiliteInfo;
				textIndexRef = new VarParameter<>(textIndex);
				startCharRef = new VarParameter<>(startChar);
				stopCharRef = new VarParameter<>(stopChar);
				absStyleNumRef = new VarParameter<>(absStyleNum);
				fVerseHiliteInfo.GetHiliteAtIndex(index, textIndexRef, startCharRef, stopCharRef, absStyleNumRef);
				textIndex = textIndexRef.Value;
				startChar = startCharRef.Value;
				stopChar = stopCharRef.Value;
				absStyleNum = absStyleNumRef.Value;
				// Passes 1 and 2 accept only positive style numbers and pass 3 only negative ones,
				// so a style number of zero is never drawn.
				ruleForTextMode = ((iStyleCount == 1) || (iStyleCount == 2)) ? absStyleNum > 0 : absStyleNum < 0;
				if (ruleForTextMode)
				{
					// Pass 1 keeps only verse hilites (textIndex 0) and pass 2 only word hilites,
					// so each positive hilite is painted in one pass.
					if ((iStyleCount == 1) || (iStyleCount == 2))
						ruleForTextMode = (textIndex == 0) == (iStyleCount == 1);
				}
				if (ruleForTextMode)
					if (textIndex == 0)
						showBox = ! hideVerseHilite && ((absStyleNum > 0) || (saveRefLine != 0));
					else
					{
						// A word hilite must belong to one of the two texts shown and must overlap
						// firstChar..lastChar. The three tests catch a start inside the line, a
						// stop inside it, or a hilite spanning it. For example, start 5 and stop
						// 50 on a line of 10..20 passes only the third test.
						showBox = ! hideWordHilite && ((versionIndex == textIndex) || (secondTextIndex == textIndex));
						if (showBox)
						{
							showBox = (startChar >= firstChar) && (startChar < lastChar);
							if (! showBox)
								showBox = (stopChar > firstChar) && (stopChar <= lastChar);
							if (! showBox)
								showBox = (firstChar >= startChar) && (firstChar <= stopChar);
						}
					}
				else
					showBox = false;
				if (showBox)
				{
					// Verse hilites start at the reference; word hilites are clipped to the line,
					// raising the start to firstChar here and lowering the end to lastChar below.
					if (textIndex == 0)
						onCharNum = (short)firstRefChar;
					else
					{
						onCharNum = startChar;
						if (onCharNum < firstChar)
							onCharNum = (short)firstChar;
					}
					if (textIndex == 0)
						if (absStyleNum < 0)
						{
							if (saveRefLine < 0)
								onCharNum = (short)(lastChar - refLength - 1);
							if (! hasMixedDirection || (saveRefLine <= 0))
								lastCharOnLine = firstRefChar + refLength;
							else
								lastCharOnLine = firstChar;
						}
						else
							lastCharOnLine = lastRefChar;
					else
						if (stopChar <= lastChar)
							lastCharOnLine = stopChar;
						else
							lastCharOnLine = lastChar;
					// skip leading tab characters
					do
					{
						// Tabs are skipped only while the start stays inside the text and at least
						// three characters before lastCharOnLine, so a run of tabs cannot shrink
						// the box to nothing.
						done = onCharNum + refChar >= lastCharNum;
						if (! done)
							done = ! (onCharNum + 3 <= lastCharOnLine);
						if (! done)
							done = (theTextChars.CharAtIndex(onCharNum + refChar) & 0xff) != 9;
						if (! done)
							onCharNum += 1 /* short */;
					} while (!(done));
					leftOTC = theTextPtr.WidthFromEdge(bFirst, onCharNum + refChar, bLast, whichLine);
					widthSpot = theTextPtr.WidthFromEdge(bFirst, lastCharOnLine + refChar, bLast, whichLine) + 1;
					// For right-justified text the two horizontal values are mirrored within the
					// view width. With a width of 200, left 30 and second value 80 become 120 and
					// 170.
					if (theTextPtr.fRightJust)
					{
						// mirror the horizontal extent within the view
						viewRect = theTextPtr.fViewRect;
						if (viewRect != null)
							viewRect = (OTRect)viewRect.clone();
						delView = lanroRo.__Global.GetOTRectW(viewRect);
						saveLeft = leftOTC;
						leftOTC = delView - widthSpot;
						widthSpot = delView - saveLeft;
					}
					setRectRef = new VarParameter<>(theRect);
					lanroRo.__Global.SetOTRect(setRectRef, leftOTC, theTop, widthSpot, theBottom);
					theRect = setRectRef.Value;
					setRectRef = new VarParameter<>(theRect);
					destRect = theTextPtr.fDestRect;
					if (destRect != null)
						destRect = (OTRect)destRect.clone();
					// The box is shifted into destination coordinates by fDestRect's left edge
					// only; vertical position comes from theTop and theBottom.
					lanroRo.__Global.OffsetOTRect(setRectRef, lanroRo.__Global.GetOTRectL(destRect), 0);
					theRect = setRectRef.Value;
					// Positive numbers select a style from gHiliteInfo, and negative numbers
					// select watermark icon number -absStyleNum.
					if (absStyleNum > 0)
					{
						theStyle = __Global.GetStyleFromAbsNum(absStyleNum, __Global.gHiliteInfo.fNumStyles, __Global.gHiliteInfo.fTheStyles);
						__Global.gHiliteInfo.DrawColorPattern(inRender, theStyle, baseLine, theRect != null ? (OTRect)theRect.clone() : null);
					}
					else
						__Global.DrawWatermarkIcon(inRender, -absStyleNum, baseLine, theRect != null ? (OTRect)theRect.clone() : null);
				}
			}
		}
	}

	
	public DrawTextHiliteCapture() {
	}
}
