/*
 * Holds a styled text buffer: the characters in fTextH, style runs in fTheRuns that point into
 * fStyleTable, line layout in fLinesH, and the selection or caret state. The constructor starts
 * with one empty line, one run and one default style built from measured font metrics. The
 * selection methods erase the old highlight or caret through InvertSelection and fRender, clamp
 * and store the new range, redraw it, and then pick the style for typed text. The run searches
 * count runs from 1 and subtract 1 to index the list, and Free clears and nulls every owned array.
 */
package p100Text;

import ObjIntf.TObject;
import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import zenroVio.AcArrayList;
import zenroVio.OTColor;
import zenroVio.OTPoint;
import zenroVio.OTRect;
import zenroVio.RGBColor;
import zenroVio.TCharArray;

import lanroRo.TLongIntArray;
import lanroRo.TRender;
import torreVo.THyperPictArray;
import torreVo.THyperResourceArray;

public class TText extends TObject
{
	public TTextInvalArray fNeedsDisplayRange;
	public float fTabScaleFactor;
	public TUserText fFromUserText;
	public TUserDocument fInDocument;
	public TRender fRender;
	public OTRect fDestRect = new OTRect();
	public OTRect fViewRect = new OTRect();
	public OTPoint fBlinkPoint = new OTPoint();
	/**
	 * Always sixteen slots, each set to zero by the constructor.
	 */
	public int [] fColumnLineBreaks = new int [16];
	public TDiagramDataArray fDiagramInfo;
	public TExtraWidthsArray fExtraWidths;
	public boolean fTextIsUnicode;
	public boolean fUseUnicodeCharForWd;
	public boolean fHasBlink;
	public boolean fBlinkOn;
	public boolean fNeedsTextCal;
	public boolean fIsActive;
	public boolean fRightJust;
	public boolean fForceCenterJust;
	public boolean fNoWrapping;
	public int fBlinkTime;
	public int fSelStart;
	public int fSelEnd;
	public int fLastArrowRef;
	public int fTabPixels;
	public int fLeadingPerCent;
	public boolean fShowExtraRows;
	public short fNumExtraRows;
	public TLongIntArray fParagraphInfo;
	public TLongIntArray fParagraphStarts;
	public THyperPictArray fHyperPictInfo;
	public THyperResourceArray fHyperResourceInfo;
	public int fNumTabs;
	public TTabTableArray fTabInfo;
	public int fLength;
	public int fNumColumns;
	public TCharArray fTextH;
	public TLineInfoArray fLinesH;
	public int fSelHeight;
	/**
	 * Each SRun's endCPos is a character position where the run ends, and sIndex is a 0-based
	 * index into fStyleTable.
	 */
	public AcArrayList<SRun> fTheRuns;
	public AcArrayList<StyleElem> fStyleTable;
	/**
	 * Holds an element of fStyleTable itself, so it changes whenever that entry changes.
	 */
	public StyleElem fInsertStyle;
	public short fLastRefArrowWidth;
	public short fTableDrawCode;
	
	public int getfNumLines() {
		return fLinesH.NumObjects();
	}	
	

	/**
	 * Valid only while fParagraphInfo exists, which means after UpdateParagraphInfo was called
	 * with a nonzero count.
	 */
	public int getfNumParagraphs() {
		return fParagraphInfo.NumLongInts();		
	}
	
	public int getfNumRuns() {
		return fTheRuns.size();
	}


	/**
	 * Returns 0 once Free has nulled the table.
	 */
	public int getfNumStyleTable() {
		return fStyleTable == null ? 0 : fStyleTable.size();
	}

	public TText(TUserText fromUserText, TRender inRender, OTRect view, String fontName, short initSize, OTColor initColor, boolean rightJust)
	{
		super();
		

		short ascent = 0;
		short descent = 0;
		short leading = 0;
		byte theFace = 0;
		int i = 0;
		this.fFromUserText = fromUserText;
		if (fromUserText == null)
		{
			fInDocument = null;
		}
		else
		{
			fInDocument = fromUserText.fInDocument;
		}
		fRender = inRender;
		fDestRect = (view!=null)?(OTRect) (view.clone()):view;
		fViewRect = (view!=null)?(OTRect) (view.clone()):view;
		fSelStart = 0;
		fSelEnd = 0;
		fLastArrowRef = -1;
		fBlinkTime = 0;
		fHasBlink = false;
		fBlinkOn = false;
		fNeedsTextCal = true;
		fIsActive = false;
		fRightJust = rightJust;
		fForceCenterJust = false;
		fNoWrapping = false;
		// A zero or negative size falls back to 48.
		if (initSize <= 0)
		{
			initSize = 48;
		}
		// Both tab values use the size before the document corrects it below. For example, size 12
		// gives a factor equal to DpToPx(1.0) and 24 tab pixels.
		fTabScaleFactor = (float) (initSize/12.0*lanroRo.__Global.DpToPx(1.0F));
		fTabPixels = initSize * 2;
		fLeadingPerCent = 0;
		fShowExtraRows = false;
		fNumExtraRows = 0;
		fParagraphInfo = null;
		fParagraphStarts = null;
		fHyperPictInfo = new THyperPictArray();
		fHyperResourceInfo = new THyperResourceArray();
		fNumTabs = 0;
		fTabInfo = null;
		fLength = 0;
		fNumColumns = 1;
		for (i = 1; i <= 16; i++)
		{
			fColumnLineBreaks[i-1] = 0;
		}
		fTextIsUnicode = false;
		fUseUnicodeCharForWd = false;
		fTextH = new TCharArray(0);
		fLinesH = new TLineInfoArray();
		// The document may change initSize through the VarParameter, and the new size is the one
		// used for the font metrics and the style.
		if (this.fInDocument != null)
		{
			TUserDocument temp_inDocument = this.fInDocument;
			TUserText temp_fromUserText = this.fFromUserText;
			VarParameter tempRef_initSize = new VarParameter<>(initSize);
			temp_inDocument.CorrectDisplayTextSize(temp_fromUserText, tempRef_initSize);
			initSize = (Short) tempRef_initSize.Value;
		}
		theFace = (byte) lanroRo.__Global.GetStyleParameter(0);
		VarParameter tempRef_ascent = new VarParameter<>(ascent);
			VarParameter tempRef_descent = new VarParameter<>(descent);
			VarParameter tempRef_leading = new VarParameter<>(leading);
		TRender temp_render = this.fRender;
		lanroRo.__Global.GetFontMeasurementsFromFont(temp_render, fontName, initSize, theFace, tempRef_ascent, tempRef_descent, tempRef_leading);
		ascent = (Short) tempRef_ascent.Value;
		descent = (Short) tempRef_descent.Value;
		leading = (Short) tempRef_leading.Value;
		// The single starting line uses the full font height as both its height and its total. For
		// example, ascent 10, descent 3 and leading 2 give 15, which also becomes fSelHeight.
		TLinePosRec aLinePosRec = new TLinePosRec();
		aLinePosRec.cEndPos = 0;
		aLinePosRec.height = ascent + descent + leading;
		aLinePosRec.theAscent = ascent;
		aLinePosRec.total = aLinePosRec.height;
		aLinePosRec.leftOffset = 0;
		fSelHeight = aLinePosRec.height;
		fLinesH.AddObject(aLinePosRec);
		fTheRuns = new AcArrayList<SRun>();
		fStyleTable = new AcArrayList<StyleElem>();
		// One run ending at position 0 and using style 0, so every run search has at least one
		// run.
		SRun mySRun = new SRun();
		mySRun.endCPos = 0;
		mySRun.sIndex = 0;
		fTheRuns.add(mySRun);
		// Right-to-left fonts force a right-to-left default style
		if (RemObjects.Elements.System.__Global.op_Equality(fontName, "Yehudit") || RemObjects.Elements.System.__Global.op_Equality(fontName, "Peshitta") || RemObjects.Elements.System.__Global.op_Equality(fontName, "Salaam") || RemObjects.Elements.System.__Global.op_Equality(fontName, "Lakhish"))
		{
			// This changes only the default style's stRev; fRightJust already took the caller's
			// value above.
			rightJust = true;
		}
		StyleElem myStyleElem = new StyleElem();
		myStyleElem.stHeight = (short) (ascent + descent + leading);
		myStyleElem.stAscent = (short) ascent;
		// fLeadingPerCent and fShowExtraRows were just reset, so neither branch runs here. With 20
		// percent and height 15 it would be 15 + 3 = 18.
		if (fLeadingPerCent > 0)
		{
			myStyleElem.stHeight = (short) (myStyleElem.stHeight + caltaNex.__Global.RoundToL(fLeadingPerCent * (myStyleElem.stHeight / 100.0)));
		}
		if (fShowExtraRows && fNumExtraRows > 0)
		{
			// For example, height 15 with 2 extra rows gives 15 × 3 × 1.05 = 47.25, which rounds
			// to 47.
			myStyleElem.stHeight = (short) caltaNex.__Global.RoundToL(myStyleElem.stHeight * (fNumExtraRows + 1) * 1.05);
		}
		myStyleElem.stFontName = zenroVio.__Global.StrToByteArray(fontName, 31);
		myStyleElem.stSize = (short) initSize;
		myStyleElem.stFace = (byte) lanroRo.__Global.GetStyleParameter(0);
		myStyleElem.stColor = (RGBColor) lanroRo.__Global.OTColorToRGB(((initColor!=null)?(OTColor) (initColor.clone()):initColor));
		myStyleElem.stRev = rightJust;
		myStyleElem.stSuperScript = 0;
		myStyleElem.stUseSmallCaps = false;
		fStyleTable.add(myStyleElem);
		// The insert style starts as style 0 itself.
		fInsertStyle = fStyleTable.get(0);
		fLastRefArrowWidth = -1;
		fTableDrawCode = 0;
	}


	@Override
	public void Free()
	{
		// Each array is cleared and then nulled, so a second Free skips it.
		if (fParagraphInfo != null)
		{
			fParagraphInfo.Clear();
			fParagraphInfo = null;
		}
		if (fParagraphStarts != null)
		{
			fParagraphStarts.Clear();
			fParagraphStarts = null;
		}
		if (fHyperPictInfo != null)
		{
			fHyperPictInfo.Clear();
			fHyperPictInfo = null;
		}
		if (fHyperResourceInfo != null)
		{
			fHyperResourceInfo.Clear();
			fHyperResourceInfo = null;
		}
		if (fStyleTable != null)
		{
			fStyleTable.clear();
			fStyleTable = null;
		}
		if (fTheRuns != null)
		{
			fTheRuns.clear();
			fTheRuns = null;
		}
		if (fLinesH != null)
		{
			fLinesH.Clear();
			fLinesH = null;
		}
		// fTextH goes through a VarParameter so that DoDisposeObject can replace the reference it
		// returns.
		VarParameter tempRef_handleRef = new VarParameter(fTextH);
		sybeVik.__Global.DoDisposeObject(tempRef_handleRef);
		fTextH = (TCharArray) tempRef_handleRef.Value;
		super.Free();
	}
	
	public void UpdateParagraphInfo(TLongIntArray paragraphInfo, int numParagraphs, int numTabs, TTabTableArray tabInfo)
	{
		int i = 0;

		// A count of zero drops both arrays. Otherwise the first numParagraphs entries are copied
		// and each paragraph gets a start of 0. Tabs are refreshed in both cases.
		if (numParagraphs == 0)
		{
			fParagraphInfo = null;
			fParagraphStarts = null;
		}
		else
		{
			if (fParagraphInfo == null)
			{
				fParagraphInfo = new TLongIntArray();
			}
			else
			{
				fParagraphInfo.Clear();
			}
			if (fParagraphStarts == null)
			{
				fParagraphStarts = new TLongIntArray();
			}
			else
			{
				fParagraphStarts.Clear();
			}
			fParagraphInfo.CopyFrom(paragraphInfo, numParagraphs);
			for (i = 1; i <= numParagraphs; i++)
			{
				fParagraphStarts.AddLongInt(0);
			}
		}
		UpdateTabInfo(numTabs, tabInfo);
	}
	
	public void UpdateTabInfo(int numTabs, TTabTableArray tabInfo)
	{
		if (fTabInfo != null)
		{
			fTabInfo.Clear();
		}
		// The stored table is the result of DuplicateTabs, not tabInfo itself. A null tabInfo
		// leaves no table, yet fNumTabs still takes numTabs.
		fTabInfo = null;
		fNumTabs = numTabs;
		if (tabInfo != null)
		{
			fTabInfo = tabInfo.DuplicateTabs();
		}
	}
	
	public boolean GetTabTableOK(int theIndex, @ValueTypeParameter VarParameter<TabTable> theTabTable)
	{
		boolean getTabTableOK = false;

		getTabTableOK = (fTabInfo != null);
		if (getTabTableOK)
		{
			// Tab indexes count from 1 to fNumTabs. On false, theTabTable is left unchanged.
			if (theIndex <= 0 || theIndex > fNumTabs)
			{
				getTabTableOK = false;
			}
		}
		if (getTabTableOK)
		{
			VarParameter tempRef_fTabInfo = new VarParameter<>(theTabTable.Value);
			fTabInfo.GetTabTableAtIndex(theIndex, tempRef_fTabInfo);
			theTabTable.Value = (TabTable) tempRef_fTabInfo.Value;
		}
		
		return getTabTableOK;
	}
	
	public boolean CharNumInRTL(int cNum, @ValueTypeParameter VarParameter<Integer> rNum)
	{
		boolean charNumInRTL = false;
		rNum.Value = 1;
		// Finds the first run whose endCPos is beyond cNum, stopping at the last run. With run
		// ends 5 and 9, cNum 4 gives run 1, and both 5 and 20 give run 2.
		while (true)
		{
			if (fTheRuns.get(rNum.Value-1).endCPos > cNum || rNum.Value >= getfNumRuns())
				break;
			rNum.Value = rNum.Value +1;
		}
		charNumInRTL = fStyleTable.get(fTheRuns.get(rNum.Value-1).sIndex).stRev;
		return charNumInRTL;
	}
	
	public boolean InsertInRTL(int insert, @ValueTypeParameter VarParameter<Integer> rNum)
	{
		boolean insertInRTL = false;
		boolean done = false;
		insertInRTL = false;
		rNum.Value = 1;
		done = false;
		// At a run boundary, a run in the same direction as fRightJust keeps the boundary (>=),
		// while an opposite-direction run passes it on (>). With run ends 5 and 9 and insert 5,
		// run 1 is chosen only if its stRev equals fRightJust.
		while (!done)
		{
			insertInRTL = fStyleTable.get(fTheRuns.get(rNum.Value-1).sIndex).stRev;
			done = (rNum.Value >= getfNumRuns());
			if (!done)
			{
				if (insertInRTL == fRightJust)
				{
					done = (fTheRuns.get(rNum.Value-1).endCPos >= insert);
				}
				else
				{
					done = (fTheRuns.get(rNum.Value-1).endCPos > insert);
				}
			}
			if (!done)
			{
				rNum.Value = rNum.Value +1;
			}
		}		
		return insertInRTL;
	}
	
	public void Idle()
	{
	}
	
	public void Activate()
	{
		// Acts only on the change to active, and draws the highlight only when there is a range
		// rather than a caret.
		if (!fIsActive)
		{
			fIsActive = true;
			if (!fHasBlink)
			{
				InvertSelection(fSelStart, fSelStart, fSelEnd, true, false, false, true);
			}
		}
	}
	
	public void DeActivate(boolean showInactiveSelection)
	{
		if (fIsActive)
		{
			if (!fHasBlink)
			{
				// The old selection is hidden only when the caller does not ask to show it while
				// inactive.
				InvertSelection(fSelStart, fSelStart, fSelEnd, true, !showInactiveSelection, true, true);
			}
			fIsActive = false;
		}
	}
	
	public void SetSelect(int sStart, int sEnd)
	{
		boolean startBlink = false;

		startBlink = false;
		// The old caret or highlight must be erased first, because InvertSelection here still
		// reads the old fSelStart and fSelEnd.
		if (fIsActive)
		{
			if (fHasBlink)
			{
				if (fBlinkOn)
				{
					ToggleBlink();
				}
				if (sStart != sEnd)
				{
					fRender.HideBlink();
				}
				else
				{
					startBlink = true;
				}
			}
			else
			{
				InvertSelection(fSelStart, fSelStart, fSelEnd, true, true, false, true);
				startBlink = (sStart == sEnd);
			}
		}
		// The new range is clamped to 0..fLength and then ordered. For example, (8, 3) with
		// fLength 5 becomes (5, 3) and then (3, 5).
		if (sStart < 0)
		{
			sStart = 0;
		}
		if (sEnd < 0)
		{
			sEnd = 0;
		}
		if (sStart > fLength)
		{
			sStart = fLength;
		}
		if (sEnd > fLength)
		{
			sEnd = fLength;
		}
		if (sStart > sEnd)
		{
			int temp = sStart;
			sStart = sEnd;
			sEnd = temp;
		}
		fHasBlink = (sStart == sEnd);
		fBlinkOn = false;
		fSelStart = sStart;
		fSelEnd = sEnd;
		// The caret appears only for an empty range in an active text. Otherwise an active text
		// redraws its highlight.
		if (fHasBlink && fIsActive && startBlink)
		{
			fRender.ShowBlink(fSelHeight);
			FixBlink(sStart);
		}
		else
		{
			if (fIsActive)
			{
				InvertSelection(sStart, sStart, sEnd, true, false, !fIsActive, true);
			}
		}
		// Clears the remembered arrow reference and recomputes the insert style for the new
		// position.
		fLastArrowRef = -1;
		SetTextInsertStyle();
	}
	
	public void FindRunNum(int blinkPos, @ValueTypeParameter VarParameter<Integer> rNum)
	{
		boolean needRunNum = false;

		// Returns the first 1-based run whose endCPos is at or past blinkPos, or the last run if
		// none is. With run ends 5 and 9, position 5 gives 1 and 6 gives 2. It returns 0 only if
		// there are no runs.
		rNum.Value = 0;
		needRunNum = true;
		while (rNum.Value < getfNumRuns() && needRunNum)
		{
			rNum.Value = rNum.Value + 1;
			needRunNum = (fTheRuns.get(rNum.Value-1).endCPos < blinkPos);
		}
	}
	
	public void SetTextInsertStyle()
	{
		int rNum = 0;
		boolean doInitStyle = false;
		byte prevChar = 0;

		rNum = 0;
		doInitStyle = false;
		// A space stands in for the previous character at position 0, so no carriage-return rule
		// applies there.
		prevChar = 32;
		int temp_selStart = this.fSelStart;
		VarParameter tempRef_rNum = new VarParameter<>(rNum);
		FindRunNum(temp_selStart, tempRef_rNum);
		rNum = (Integer) tempRef_rNum.Value;
		// The adjustments below apply only when the caret sits exactly at the end of a run.
		if (this.fSelStart == fTheRuns.get(rNum-1).endCPos)
		{
			if (this.fSelStart > 0)
			{
				prevChar = (byte) (fTextH.CharAtIndex(this.fSelStart-1) & 0xFF);
			}
			if (this.fInDocument == null)
			{
				doInitStyle = false;
			}
			else
			{
				doInitStyle = this.fInDocument.FixDefaultTextStyle(((byte) (prevChar&0xFF)));
			}
			if (doInitStyle)
			{
				fInsertStyle = (StyleElem) (fStyleTable.get(0));
			}
			else
			{
				if (rNum < getfNumRuns())
				{
					// Moves on to the next run when the caret leaves a run in the paragraph's
					// direction and enters an opposite-direction run.
					if (fStyleTable.get(fTheRuns.get(rNum+1-1).sIndex).stRev != fRightJust && fStyleTable.get(fTheRuns.get(rNum-1).sIndex).stRev == fRightJust)
					{
						rNum = rNum +1;
					}
				}
			}
		}
		if (!doInitStyle)
		{
			// prevChar is read only at a run end, so after a carriage return (13) the following
			// run's style is used.
			if (((prevChar&0xFF) == 13 && rNum < getfNumRuns()))
			{
				rNum = rNum +1;
			}
			fInsertStyle = (StyleElem) (fStyleTable.get(fTheRuns.get(rNum-1).sIndex));
		}
	}
	
	public void SetText(TCharArray aText, int iStart, int len, boolean doRecalc)
	{
		String inFontName = "";
		short inFontSize = 0;
		byte inFace = 0;
		boolean rightJust = false;
		OTColor theColor;

		// A null aText keeps the current characters and length and only resets the styling.
		// Otherwise len characters are copied from iStart.
		if (aText == null)
		{
			len = this.fLength;
		}
		else
		{
			fTextH.ResizeArray(len);
			if (len > 0)
			{
				sybeVik.__Global.MoveCharArray(aText, iStart, 0, len, fTextH);
			}
			this.fLength = len;
		}
		// Style 0's attributes are read before InitTextStyle runs, so the text is restyled with
		// the current default.
		inFontName = zenroVio.__Global.StrXXTypeToString(fStyleTable.get(0).stFontName, 31);
		inFontSize = (short) fStyleTable.get(0).stSize;
		inFace = (byte) fStyleTable.get(0).stFace;
		rightJust = fStyleTable.get(0).stRev;
		theColor = (OTColor) (lanroRo.__Global.RGBColorToOT(((fStyleTable.get(0).stColor!=null)?(RGBColor) (fStyleTable.get(0).stColor.clone()):fStyleTable.get(0).stColor)));
		VarParameter tempRef_theColor = new VarParameter<>(theColor);
		InitTextStyle(inFontName, inFontSize, inFace, tempRef_theColor, rightJust, false, false);
		theColor = (OTColor) tempRef_theColor.Value;
		fSelStart = 0;
		fSelEnd = 0;
		// The caret is shown only if there was none before, and fHasBlink becomes true only when
		// new text is supplied.
		if (!fHasBlink)
		{
			if (fIsActive)
			{
				fRender.ShowBlink(fSelHeight);
			}
			fHasBlink = (aText != null);
		}
		fBlinkOn = false;
		if (doRecalc)
		{
			DoFullTextCal();
			SetTextInsertStyle();
		}
	}
	
	public void SetText(TCharArray aText, int len, boolean doRecalc)
	{
		SetText(aText, 0, len, doRecalc);
	}
	
	public void DoFullTextCal()
	{
		// When the view can be marked for display, the layout is only flagged for later. Otherwise
		// it is computed now and the visible area is invalidated.
		if (__Global.CanSetTTextViewNeedsDisplay(this))
		{
			fNeedsTextCal = true;
		}
		else
		{
			CalText();
			if (this.fInDocument != null)
			{
				if (torreVo.__Global.IsDocumentVisibleInSuperView(this.fInDocument))
				{
					// Works on a clone so that converting to document coordinates leaves fViewRect
					// unchanged.
					OTRect temp_viewRect = this.fViewRect != null ? ((OTRect) (this.fViewRect.clone())) : this.fViewRect;
					VarParameter tempRef_temp_viewRect = new VarParameter<>(temp_viewRect);
					__Global.TextRectToDocRect(this, tempRef_temp_viewRect);
					temp_viewRect = (OTRect) tempRef_temp_viewRect.Value;
					this.fInDocument.InvalDocRect(lanroRo.__Global.RectFromOTRect(temp_viewRect != null ? ((OTRect) (temp_viewRect.clone())) : temp_viewRect));
					this.fInDocument.InvalRectAfterFullTextCal();
				}
			}
		}
	}
	
	public void GetSelectionStyleLimits(@ValueTypeParameter VarParameter<Integer> firstRun, @ValueTypeParameter VarParameter<Integer> lastRun)
	{
		int iRun = 0;
		boolean needIt = false;

		iRun = 0;
		needIt = true;
		// firstRun is the first run where fSelStart is below endCPos. lastRun searches from that
		// run for the first run where fSelEnd is at or below endCPos, and both stop at the last
		// run. With run ends 5, 9 and 14 and a selection of 5..9, both results are 2.
		while (iRun < getfNumRuns() && needIt)
		{
			iRun = iRun + 1;
			needIt = (fSelStart >= fTheRuns.get(iRun-1).endCPos);
		}
		firstRun.Value = iRun;
		needIt = true;
		iRun = iRun - 1;
		while (iRun < getfNumRuns() && needIt)
		{
			iRun = iRun +1;
			needIt = (fSelEnd > fTheRuns.get(iRun-1).endCPos);
		}
		lastRun.Value = iRun;
	}

}
