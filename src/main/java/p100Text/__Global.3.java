package p100Text;
import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;
import zenroVio.OTColor;
import zenroVio.OTRect;
import zenroVio.RGBColor;
import zenroVio.TCharArray;
import lanroRo.TAccordWindow;
import lanroRo.TRender;
import torreVo.THyperPictRec;

public class __Global
{


	/**
	 * Draws a focus ring of width ringWidth just outside textRect as four edge slices, plus corner
	 * arcs when painting. A non-null doEraseInWindow switches every slice from painting to
	 * drawInvalWithSlop. doPaneOnly leaves out the bottom edge and both bottom corners.
	 */
	public static void DrawPaneFocusRing(TRender inRender, 
										short ringWidth, 
										OTRect textRect, 
										TAccordWindow doEraseInWindow, 
										boolean hasKeyboardFocus, 
										boolean doInactive, 
										boolean doPaneOnly)
	{
		class DrawPaneFocusRingLocals
		{
			TAccordWindow doEraseInWindow;

			void drawInvalWithSlop(TAccordWindow doEraseInWindow, OTRect invalRect)
			{
				OTRect workOTRect = new OTRect();

				workOTRect = invalRect;
				lanroRo.__Global.SetOTRectT(new RemObjects.Elements.System.VarParameter(workOTRect), lanroRo.__Global.GetOTRectT(workOTRect) - 1);
				lanroRo.__Global.SetOTRectL(new RemObjects.Elements.System.VarParameter(workOTRect), lanroRo.__Global.GetOTRectL(workOTRect) - 1);
				lanroRo.__Global.SetOTRectB(new RemObjects.Elements.System.VarParameter(workOTRect), lanroRo.__Global.GetOTRectB(workOTRect) + 1);
				lanroRo.__Global.SetOTRectR(new RemObjects.Elements.System.VarParameter(workOTRect), lanroRo.__Global.GetOTRectR(workOTRect) + 1);
			}
		}
		DrawPaneFocusRingLocals locals = new DrawPaneFocusRingLocals();
		locals.doEraseInWindow = doEraseInWindow;


		OTRect aRect = new OTRect();
		boolean eraseIt = false;
		VarParameter<OTRect> rectParam;

		// Erase mode never touches the render's focus ring state, so SetFocusRingState here and
		// RestoreFocusRingState below must both stay in the painting-only paths.
		eraseIt = locals.doEraseInWindow != null;
		if (!eraseIt)
		{
			lanroRo.__Global.SetFocusRingState(inRender, hasKeyboardFocus, doInactive);
		}

		// Each slice starts from a fresh clone of textRect, so the setters never change the
		// caller's rect and one slice never affects the next.
		aRect = (textRect!=null ? (OTRect)textRect.clone(): textRect);
		rectParam = new VarParameter<>(aRect);
		// R must take the old L before L moves out. With L=10 and ringWidth=3 the slice runs from
		// 7 to 10.
		lanroRo.__Global.SetOTRectR(rectParam, lanroRo.__Global.GetOTRectL(aRect!=null ? (OTRect)aRect.clone(): aRect)); // make this a very small slice of the left edge
		aRect = rectParam.Value;
		rectParam = new VarParameter<>(aRect);
		lanroRo.__Global.SetOTRectL(rectParam, lanroRo.__Global.GetOTRectL(aRect!=null ? (OTRect)aRect.clone(): aRect) - ringWidth);
		aRect = rectParam.Value;

		if (eraseIt)
		{
			locals.drawInvalWithSlop(locals.doEraseInWindow, (aRect!=null ? (OTRect)aRect.clone(): aRect));
		}
		else
		{
			inRender.DoPaintRect(lanroRo.__Global.RectFromOTRect((aRect!=null ? (OTRect)aRect.clone(): aRect)));
		}

		aRect = (textRect!=null ? (OTRect)textRect.clone(): textRect);
		rectParam = new VarParameter<>(aRect);
		// Same order as the left slice: B takes the old T before T moves up by ringWidth.
		lanroRo.__Global.SetOTRectB(rectParam, lanroRo.__Global.GetOTRectT(aRect!=null ? (OTRect)aRect.clone(): aRect)); // make this a very small slice of the top edge;
		aRect = rectParam.Value;
		rectParam = new VarParameter<>(aRect);
		lanroRo.__Global.SetOTRectT(rectParam, lanroRo.__Global.GetOTRectT(aRect!=null ? (OTRect)aRect.clone(): aRect) - ringWidth);
		aRect = rectParam.Value;

		// When erasing, the top slice is widened by ringWidth on both sides to cover the corners,
		// because corners are never erased as arcs.
		if (eraseIt)
		{
			rectParam = new VarParameter<>(aRect);
			lanroRo.__Global.SetOTRectL(rectParam, lanroRo.__Global.GetOTRectL(aRect!=null ? (OTRect)aRect.clone(): aRect) - ringWidth);
			aRect = rectParam.Value;
			rectParam = new VarParameter<>(aRect);
			lanroRo.__Global.SetOTRectR(rectParam, lanroRo.__Global.GetOTRectR(aRect!=null ? (OTRect)aRect.clone(): aRect) + ringWidth);
			aRect = rectParam.Value;
			locals.drawInvalWithSlop(locals.doEraseInWindow, (aRect!=null ? (OTRect)aRect.clone(): aRect));
		}
		else
		{
			inRender.DoPaintRect(lanroRo.__Global.RectFromOTRect((aRect!=null ? (OTRect)aRect.clone(): aRect)));
		}
		if (!doPaneOnly)
		{
			aRect = (textRect!=null ? (OTRect)textRect.clone(): textRect);
			rectParam = new VarParameter<>(aRect);
			// Bottom slice: T takes the old B, then B grows by ringWidth.
			lanroRo.__Global.SetOTRectT(rectParam, lanroRo.__Global.GetOTRectB(aRect!=null ? (OTRect)aRect.clone(): aRect)); // make this a very small slice of the bottom edge
			aRect = rectParam.Value;
			rectParam = new VarParameter<>(aRect);
			lanroRo.__Global.SetOTRectB(rectParam, lanroRo.__Global.GetOTRectB(aRect!=null ? (OTRect)aRect.clone(): aRect) + ringWidth);
			aRect = rectParam.Value;

			if (eraseIt)
			{
				// Widened over the corners for the same reason as the top slice.
				rectParam = new VarParameter<>(aRect);
				lanroRo.__Global.SetOTRectL(rectParam, lanroRo.__Global.GetOTRectL(aRect!=null ? (OTRect)aRect.clone(): aRect) - ringWidth);
				aRect = rectParam.Value;
				rectParam = new VarParameter<>(aRect);
				lanroRo.__Global.SetOTRectR(rectParam, lanroRo.__Global.GetOTRectR(aRect!=null ? (OTRect)aRect.clone(): aRect) + ringWidth);
				aRect = rectParam.Value;
				locals.drawInvalWithSlop(locals.doEraseInWindow, (aRect!=null ? (OTRect)aRect.clone(): aRect));
			}
			else
			{
				inRender.DoPaintRect(lanroRo.__Global.RectFromOTRect((aRect!=null ? (OTRect)aRect.clone(): aRect)));
			}
		}
		aRect = (textRect!=null ? (OTRect)textRect.clone(): textRect);
		rectParam = new VarParameter<>(aRect);
		// L takes the old R first, so the next line's L + ringWidth is the old R + ringWidth.
		lanroRo.__Global.SetOTRectL(rectParam, lanroRo.__Global.GetOTRectR(aRect!=null ? (OTRect)aRect.clone(): aRect)); // make this a very small slice of the right edge
		aRect = rectParam.Value;
		rectParam = new VarParameter<>(aRect);
		lanroRo.__Global.SetOTRectR(rectParam, lanroRo.__Global.GetOTRectL(aRect!=null ? (OTRect)aRect.clone(): aRect) + ringWidth);
		aRect = rectParam.Value;

		if (eraseIt)
		{
			locals.drawInvalWithSlop(locals.doEraseInWindow, (aRect!=null ? (OTRect)aRect.clone(): aRect));
		}
		else
		{
			inRender.DoPaintRect(lanroRo.__Global.RectFromOTRect((aRect!=null ? (OTRect)aRect.clone(): aRect)));
		}

		// rounded corners are only painted, never erased
		if (!eraseIt)
		{
			// Each corner arc is drawn in a 2*ringWidth square centred on a corner of textRect.
			// With L=10, T=20 and ringWidth=3 the top-left square is 7..13 by 17..23.
			aRect = (textRect!=null ? (OTRect)textRect.clone(): textRect);
			rectParam = new VarParameter<>(aRect);
			lanroRo.__Global.SetOTRectR(rectParam, lanroRo.__Global.GetOTRectL(aRect!=null ? (OTRect)aRect.clone(): aRect) + ringWidth);
			aRect = rectParam.Value;
			rectParam = new VarParameter<>(aRect);
			lanroRo.__Global.SetOTRectL(rectParam, lanroRo.__Global.GetOTRectL(aRect!=null ? (OTRect)aRect.clone(): aRect) - ringWidth);
			aRect = rectParam.Value;
			rectParam = new VarParameter<>(aRect);
			lanroRo.__Global.SetOTRectB(rectParam, lanroRo.__Global.GetOTRectT(aRect!=null ? (OTRect)aRect.clone(): aRect) + ringWidth);
			aRect = rectParam.Value;
			rectParam = new VarParameter<>(aRect);
			lanroRo.__Global.SetOTRectT(rectParam, lanroRo.__Global.GetOTRectT(aRect!=null ? (OTRect)aRect.clone(): aRect) - ringWidth);
			aRect = rectParam.Value;

			inRender.DoPaintArc(lanroRo.__Global.RectFromOTRect((aRect!=null ? (OTRect)aRect.clone(): aRect)), 90, 180);

			// Keeps the top-left square's T and B and moves it horizontally onto textRect's right
			// edge.
			rectParam = new VarParameter<>(aRect);
			lanroRo.__Global.SetOTRectL(rectParam, lanroRo.__Global.GetOTRectR(textRect!=null ? (OTRect)textRect.clone(): textRect) - ringWidth);
			aRect = rectParam.Value;
			rectParam = new VarParameter<>(aRect);
			lanroRo.__Global.SetOTRectR(rectParam, lanroRo.__Global.GetOTRectR(textRect!=null ? (OTRect)textRect.clone(): textRect) + ringWidth);
			aRect = rectParam.Value;

			inRender.DoPaintArc(lanroRo.__Global.RectFromOTRect((aRect!=null ? (OTRect)aRect.clone(): aRect)), 0, 90);
			// Bottom corners follow the same rule as the bottom slice.
			if (!doPaneOnly)
			{
				aRect = (textRect!=null ? (OTRect)textRect.clone(): textRect);
				rectParam = new VarParameter<>(aRect);
				lanroRo.__Global.SetOTRectR(rectParam, lanroRo.__Global.GetOTRectL(aRect!=null ? (OTRect)aRect.clone(): aRect) + ringWidth);
				aRect = rectParam.Value;
				rectParam = new VarParameter<>(aRect);
				lanroRo.__Global.SetOTRectL(rectParam, lanroRo.__Global.GetOTRectL(aRect!=null ? (OTRect)aRect.clone(): aRect) - ringWidth);
				aRect = rectParam.Value;
				rectParam = new VarParameter<>(aRect);
				// T is set from B - ringWidth before B grows, giving the same 2*ringWidth height
				// as the top corners.
				lanroRo.__Global.SetOTRectT(rectParam, lanroRo.__Global.GetOTRectB(aRect!=null ? (OTRect)aRect.clone(): aRect) - ringWidth);
				aRect = rectParam.Value;
				rectParam = new VarParameter<>(aRect);
				lanroRo.__Global.SetOTRectB(rectParam, lanroRo.__Global.GetOTRectB(aRect!=null ? (OTRect)aRect.clone(): aRect) + ringWidth);
				aRect = rectParam.Value;

				inRender.DoPaintArc(lanroRo.__Global.RectFromOTRect((aRect!=null ? (OTRect)aRect.clone(): aRect)), 180, 270);

				rectParam = new VarParameter<>(aRect);
				lanroRo.__Global.SetOTRectL(rectParam, lanroRo.__Global.GetOTRectR(textRect!=null ? (OTRect)textRect.clone(): textRect) - ringWidth);
				aRect = rectParam.Value;
				rectParam = new VarParameter<>(aRect);
				lanroRo.__Global.SetOTRectR(rectParam, lanroRo.__Global.GetOTRectR(textRect!=null ? (OTRect)textRect.clone(): textRect) + ringWidth);
				aRect = rectParam.Value;

				inRender.DoPaintArc(lanroRo.__Global.RectFromOTRect((aRect!=null ? (OTRect)aRect.clone(): aRect)), 270, 360);
			}
			lanroRo.__Global.RestoreFocusRingState(inRender);

		}
	}


	/**
	 * A null document is ignored.
	 */
	public static void SetUserDocumentScrollText(TUserDocument aUserDocument, TUserText forText)
	{
		if (aUserDocument != null)
		{
			aUserDocument.fScrollUserText = forText;
		}
	}


	/**
	 * False for a null document or one with no scroll text set, so a null aUserText never matches.
	 */
	public static boolean IsUserDocumentScrollUserText(TUserDocument aUserDocument, TUserText aUserText)
	{
		boolean isScrollText = false;

		isScrollText = (aUserDocument != null);
		if (isScrollText)
			isScrollText = (aUserDocument.fScrollUserText != null);
		if (isScrollText)
			isScrollText = (aUserText == aUserDocument.fScrollUserText);
		return isScrollText;
	}


	// scroll value -> character start val (1..n)
	public static int ScrollValToUserTextIndex(TUserText forText, short scrollVal)
	{
		int myNewVal = 0;
		int scrollFactor = 0;

		// A null text scrolls with factor 1.
		scrollFactor = (forText != null) ? forText.fScrollFactor : 1;
		// Scroll values are 0-based and indexes 1-based. Example: scrollVal 5 with factor 10 gives
		// index 51, and scrollVal 0 always gives 1.
		myNewVal = (int)scrollVal * scrollFactor + 1;
		return myNewVal;
	}


	/**
	 * A null text is ignored.
	 */
	public static void UserTextScrollToValue(TUserText forText, short newScrollValue)
	{
		if (forText != null)
			UserTextScrollToIndex(forText, ScrollValToUserTextIndex(forText, (short)newScrollValue), false, false, true, true);
	}
 

	// Splits the first text of theHTextArray at its tab characters. Every column after the
	// first becomes a new TText appended to the array, carrying the styles, hyper picts and
	// hyper resources of its range; the first text then keeps only its first column.
	// The tab table gives each column its direction, centering and table draw code.
	public static void SplitTabbedHText(VarParameter<TText[]> theHTextArray, @ValueTypeParameter VarParameter<Short> numHText, @ValueTypeParameter VarParameter<TabTable> theTabTable, boolean isUnicodeText, boolean unicodeCharIsWd)
	{
		TText oldPText = theHTextArray.Value[0];
		TCharArray userTextH = oldPText.fTextH;
		int textLength = oldPText.fLength;

		// skip the first column
		int charI = 0;
		// Only the low byte is compared, so any character whose low byte is 9 ends a column. With
		// no tab, firstTabI equals textLength and the text is left unchanged.
		while ((charI < textLength) && (((int)userTextH.CharAtIndex(charI) & 255) != 9)) // 9 = tab
			charI++;
		int firstTabI = charI;
		// Steps past the tab. A text ending in its first tab gets no new column.
		if (charI < textLength)
			charI++;
		int localStart = charI;
		// Runs are numbered from 1. runNum carries over between columns because columns move
		// forward through the text.
		int runNum = 1;

		for (; charI < textLength; charI++)
		{
			// A column ends at a tab or at the last character. On the last character charI++ takes
			// that character in, so a trailing tab stays in the last column.
			if ((((int)userTextH.CharAtIndex(charI) & 255) == 9) || (charI >= textLength - 1))
			{
				if (charI >= textLength - 1)
					charI++; // the last column runs to the end of the text

				boolean stRTL = false;
				boolean stForceCenterJust = false;
				short tableDrawCode = 0;
				// The column's tab entry is read at the current count numHText, before it is
				// incremented. Columns past numTabs get left-to-right, no centring and draw code
				// 0.
				if (numHText.Value.shortValue() < theTabTable.Value.numTabs)
				{
					short tabValue = (short)theTabTable.Value.theTabs_0Base[numHText.Value.shortValue()];
					if (tabValue < 0)
					{
						stRTL = true;
					}
					else
					{
						stRTL = false;
					}
					if (!stRTL)
					{
						// An odd hundreds digit forces centring, and the draw code is |tab|/100/2.
						// Example: 350 centres with code 1. -250 is right-to-left, not centred,
						// code 1.
						stForceCenterJust = ((tabValue / 100) % 2) > 0;
					}
					tableDrawCode = (short)(zenroVio.__Global.ABS(tabValue) / 100 / 2);
				}

				// the new text starts out with the style of the first run
				StyleElem firstStyle = oldPText.fStyleTable.get(oldPText.fTheRuns.get(0).sIndex);
				// The colour and view rect are cloned so the new text shares no objects with the
				// old one.
				RGBColor stColor = firstStyle.stColor;
				if (stColor != null)
					stColor = (RGBColor)stColor.clone();
				OTColor textOTC = lanroRo.__Global.RGBColorToOT(stColor);
				if (textOTC != null)
					textOTC = (OTColor)textOTC.clone();
				OTRect viewRect = oldPText.fViewRect;
				if (viewRect != null)
					viewRect = (OTRect)viewRect.clone();

				TText newText = new TText(oldPText.fFromUserText,
						oldPText.fRender, viewRect,
						zenroVio.__Global.StrXXTypeToString(firstStyle.stFontName, 31),
						(short)firstStyle.stSize,
						textOTC, // fore color
						stRTL);
				newText.fForceCenterJust = stForceCenterJust;
				newText.fTableDrawCode = tableDrawCode;
				newText.fLeadingPerCent = oldPText.fLeadingPerCent; // do this before SetText
				newText.fTextIsUnicode = isUnicodeText;
				newText.fUseUnicodeCharForWd = unicodeCharIsWd;
				newText.SetText(userTextH, localStart, charI - localStart, false);

				// find the run holding the column start
				boolean found = false;
				while ((runNum <= oldPText.getfNumRuns()) && !found)
				{
					found = oldPText.fTheRuns.get(runNum - 1).endCPos >= localStart;
					if (!found)
						runNum++;
				}
				int lastRun = runNum;
				boolean foundLast = false;
				while ((runNum <= oldPText.getfNumRuns()) && !foundLast)
				{
					foundLast = oldPText.fTheRuns.get(lastRun - 1).endCPos >= charI;
					if (!foundLast)
						lastRun++;
				}

				// copy the styles of the runs inside the column
				int styleEnd;
				for (int styleStart = localStart; styleStart < charI; styleStart = styleEnd)
				{
					// Moves to the next run once styleStart reaches the current run's end.
					// styleEnd is clamped to the column end.
					if (styleStart >= oldPText.fTheRuns.get(runNum - 1).endCPos)
						runNum++;
					styleEnd = oldPText.fTheRuns.get(runNum - 1).endCPos;
					if (styleEnd > charI)
						styleEnd = charI;
					StyleElem styleElemPtr = oldPText.fStyleTable.get(oldPText.fTheRuns.get(runNum - 1).sIndex);
					String stFName = zenroVio.__Global.StrXXTypeToString(styleElemPtr.stFontName, 31);
					short stFSize = (short)styleElemPtr.stSize;
					byte stFFace = (byte)styleElemPtr.stFace;
					boolean stRev = styleElemPtr.stRev;
					RGBColor runColor = styleElemPtr.stColor;
					if (runColor != null)
						runColor = (RGBColor)runColor.clone();
					OTColor runOTC = lanroRo.__Global.RGBColorToOT(runColor);
					if (runOTC != null)
						runOTC = (OTColor)runOTC.clone();
					short stSuperScript = (short)styleElemPtr.stSuperScript;
					boolean stUseSmallCaps = styleElemPtr.stUseSmallCaps;
					if (styleEnd > styleStart)
					{
						VarParameter<OTColor> colorParam = new VarParameter<>(runOTC);
						// Style offsets are relative to the column start.
						newText.SetStyle(styleStart - localStart, styleEnd - localStart, stFName, stFSize, stFFace, colorParam, stSuperScript, stUseSmallCaps, 
								stRev, false);
					}
				}

				ClearHyperPictInfo(newText);
				int numPicts = oldPText.fHyperPictInfo.NumObjects();
				for (int iHP = 1; iHP <= numPicts; iHP++)
				{
					THyperPictRec pictRec = oldPText.fHyperPictInfo.GetObject(iHP);
					if ((pictRec.theCharPos >= localStart) && (pictRec.theCharPos <= charI))
					{
						newText.fHyperPictInfo.AddObject(oldPText.fHyperPictInfo.GetObject(iHP).CloneObj());
						THyperPictRec newPictRec = newText.fHyperPictInfo.GetObject(newText.fHyperPictInfo.NumObjects());
						// Rebased to the column. Example: localStart 12 and position 15 give 3.
						newPictRec.theCharPos -= localStart;
					}
				}

				ClearHyperResourceInfo(newText);
				int numResources = oldPText.fHyperResourceInfo.NumHyperResource();
				for (int iHP = 1; iHP <= numResources; iHP++)
				{
					int getHPCharPos = oldPText.fHyperResourceInfo.CharPosAtIndex(iHP);
					if ((getHPCharPos >= localStart) && (getHPCharPos <= charI))
					{
						int theNewCharPos = oldPText.fHyperResourceInfo.CharPosAtIndex(iHP) - localStart;
						int theResType = oldPText.fHyperResourceInfo.ResTypeAtIndex(iHP);
						newText.fHyperResourceInfo.AddHyperResource(theNewCharPos, theResType);
					}
				}

				newText.CalText();
				// The count is incremented first and the text stored in the new last slot, so the
				// array must have room for every column.
				numHText.Value = (short)(numHText.Value.shortValue() + 1);
				theHTextArray.Value[numHText.Value.shortValue() - 1] = newText;

				// setup for next column, if there is one
				localStart = charI + 1;
			}
		}

		// cut the original text back to its first column
		if (firstTabI < textLength)
		{
			int iErr = 0;
			// Deletes from the first tab to the end, so the tab goes with the later columns.
			oldPText.SetSelect(firstTabI, textLength);
			oldPText.DeleteText(new VarParameter<Integer>(iErr));
			boolean stRTL = false;
			boolean stForceCenterJust = false;
			short tableDrawCode = 0;

			// The first column always uses tab entry 0, decoded the same way as the other columns.
			if (theTabTable.Value.numTabs >= 1)
			{
				short tabValue = (short)theTabTable.Value.theTabs_0Base[0];
				stRTL = tabValue < 0;
				if (!stRTL)
				{
					stForceCenterJust = ((tabValue / 100) % 2) > 0;
				}
				tableDrawCode = (short)(zenroVio.__Global.ABS(tabValue) / 100 / 2);
			}

			oldPText.fForceCenterJust = stForceCenterJust;
			oldPText.fTableDrawCode = tableDrawCode;
			oldPText.SetFontJust(stRTL);
		}
	}


	/**
	 * iIndex is 1-based and must be at least 1. Indexes past numTabs reuse the last tab, which
	 * needs numTabs of at least 1.
	 */
	static short GetTabPercent(short iIndex, @ValueTypeParameter VarParameter<TabTable> theTabTable)
	{
		short result = 0;

		if (iIndex > theTabTable.Value.numTabs)
			result = (short)zenroVio.__Global.ABS(theTabTable.Value.theTabs_0Base[theTabTable.Value.numTabs - 1]);
		else
			result = (short)zenroVio.__Global.ABS(theTabTable.Value.theTabs_0Base[iIndex - 1]);
		// Only the last two digits are the percent. Example: 350 and -350 both give 50.
		result = (short)(result % 100);
		return result;
	}

}
