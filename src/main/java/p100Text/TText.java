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
import java.util.Arrays;
import zenroVio.ScrpSTElement;
import RemObjects.Elements.System.UnsignedByte;
import zenroVio.Point;
import p001Global.AccordEvent;
import lanroRo.TAccordView;
import torreVo.TControl;
import zenroVio.Rect;
import torreVo.THyperPictRec;
import lanroRo.TPath;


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


	// ---- merged from TText.2.java ----
/*
 * Applies font, size, face, color, superscript and alignment edits to a styled text held as runs,
 * each ending at a character position (endCPos) and pointing into a shared style table (sIndex).
 * With an empty selection an edit only changes fInsertStyle; otherwise GetSelectionStyleLimits
 * finds the covered runs, GetStyleCharLimits clips each to the selection, and SetStyle rewrites
 * that span. After the loop ConsolidateRuns merges neighbours with identical styles, and
 * DoFullTextCal recalculates layout. AppendFontStyle follows the same path for an explicit
 * position range, using GetAppendStyleLimits and GetAppendCharLimits.
 */

	
	/**
	 * Selection bounds as character positions; fSelStart equal to fSelEnd means an empty
	 * selection, which every Set* method treats as editing fInsertStyle only.
	 */
	/**
	 * One alignment code per paragraph (1, -1 or 0), written by SetTextParagraphAlignment at the
	 * index returned by CharacterToParagraph.
	 */
	/**
	 * Runs are addressed by 1-based run numbers throughout, so run n is fTheRuns.get(n - 1); a
	 * run's text starts at the previous run's endCPos.
	 */
	/**
	 * Style applied to newly typed text; edited in place when the selection is empty and
	 * reassigned to the first selected run's style otherwise.
	 */
	
	/**
	 * Gives the character span of run iRun inside the selection: the previous run's end to this
	 * run's end, except that the first run starts at fSelStart and the last ends at fSelEnd. With
	 * runs ending at 10, 25 and 40 and a selection 5..30 covering runs 1 to 3, run 2 yields
	 * 10..25.
	 */
	public void GetStyleCharLimits(int iRun, int firstRun, int lastRun,
			@ValueTypeParameter VarParameter<Integer> sStart, @ValueTypeParameter VarParameter<Integer> sEnd) {
			if (iRun == firstRun)
				sStart.Value = fSelStart;
			else
				sStart.Value = fTheRuns.get(iRun - 1 - 1).endCPos;
			if (iRun == lastRun)
				sEnd.Value = fSelEnd;
			else
				sEnd.Value = fTheRuns.get(iRun - 1).endCPos;
	}
	
	/**
	 * Removes numDelete runs starting at 1-based run deleteBeg by copying later runs down and
	 * trimming the list. With 5 runs, deleteBeg 2 and numDelete 1, the new total is 4, slots 1..3
	 * take slots 2..4, and the now-duplicated last slot is removed.
	 */
	public void DeleteRuns(int deleteBeg, int numDelete) {
		int iRun;
		int iNewRunTotal;
		
		iNewRunTotal = (getfNumRuns() - numDelete);
		// shift the following runs down over the deleted ones, then drop the tail
		if (iNewRunTotal > deleteBeg - 1) {
			for (iRun = deleteBeg;iRun <= iNewRunTotal;iRun++) fTheRuns.set(iRun - 1, fTheRuns.get(iRun + numDelete - 1));
		}
		for (iRun = 0;iRun < numDelete;iRun++) fTheRuns.remove(fTheRuns.size() - 1);
	}
	
	/**
	 * Widens the range by one run on each side so the edited runs can also merge with their
	 * unchanged neighbours.
	 */
	public void ConsolidateRuns(int firstRun, int lastRun) {
		int rNum;
		StyleElem lastStyleInfo;
		StyleElem theStyle;
		
		if (firstRun > 1)
			firstRun--;
		if (lastRun < getfNumRuns())
			lastRun++;
		// Clamp for a lastRun passed in beyond the current run count.
		if (lastRun > getfNumRuns())
			lastRun = getfNumRuns();
		lastStyleInfo = fStyleTable.get(fTheRuns.get(lastRun - 1).sIndex);
		// merge each run into its successor when both have identical styles
		for (rNum = lastRun - 1; rNum >= firstRun; rNum--) {
			theStyle = fStyleTable.get(fTheRuns.get(rNum - 1).sIndex);
			if (IdenticalStyles(theStyle, lastStyleInfo))
				DeleteRuns(rNum, 1);
			else
				lastStyleInfo = theStyle;
		}
	}
	
	public void SetFontName(String theFontName, boolean isReverse) {
		int firstRun = 0;
		int lastRun = 0;
		int iRun;
		int sStart = 0;
		int sEnd = 0;
		StyleElem styleInfo;
		RGBColor stColor;
		OTColor theColor;
		
		theColor = new OTColor();
		
		if (fSelEnd == fSelStart) {
			// The name is stored as a byte array limited by 31, the same limit StrXXTypeToString
			// uses when reading names back.
			fInsertStyle.stFontName = zenroVio.__Global.StrToByteArray(theFontName, 31);
			fInsertStyle.stRev = isReverse;
			styleInfo = fInsertStyle;
			{
				VarParameter styleRef = new VarParameter<>(styleInfo);
				// UpdateStyleElemDetails receives the element through a VarParameter and may hand
				// back a different one, so the result is written back to fInsertStyle.
				UpdateStyleElemDetails(styleRef);
				styleInfo = (StyleElem) styleRef.Value;
			}
			fInsertStyle = styleInfo;
		}
		else {
			{
				VarParameter firstRef = new VarParameter<>(firstRun);
				VarParameter lastRef = new VarParameter<>(lastRun);
				GetSelectionStyleLimits(firstRef, lastRef);
				firstRun = (Integer) firstRef.Value;
				lastRun = (Integer) lastRef.Value;
			}
			// Runs are visited from last to first so that any change SetStyle makes to the run
			// list at or after iRun leaves the numbers of the runs still to be visited unchanged.
			for (iRun = lastRun; iRun >= firstRun; iRun--) {
				{
					VarParameter startRef = new VarParameter<>(sStart);
					VarParameter endRef = new VarParameter<>(sEnd);
					GetStyleCharLimits(iRun, firstRun, lastRun, startRef, endRef);
					sStart = (Integer) startRef.Value;
					sEnd = (Integer) endRef.Value;
				}
				styleInfo = fStyleTable.get(fTheRuns.get(iRun - 1).sIndex);
				// The stored RGB color is cloned and converted to an OTColor because SetStyle
				// takes its color as a VarParameter of that type.
				stColor = ((styleInfo.stColor == null) ? null : ((RGBColor) styleInfo.stColor.clone()));
				theColor = lanroRo.__Global.RGBColorToOT(stColor);
				theColor = ((theColor == null) ? null : ((OTColor) theColor.clone()));
				{
					VarParameter colorRef = new VarParameter<>(theColor);
					// Only the font name and reverse flag come from the arguments; size, face,
					// superscript and small caps are carried over from the run's current style.
					SetStyle(sStart, sEnd, theFontName, (short) styleInfo.stSize, (byte) styleInfo.stFace, colorRef, (short) styleInfo.stSuperScript, styleInfo.stUseSmallCaps, isReverse, false);
					theColor = (OTColor) colorRef.Value;
				}
				// fInsertStyle ends up as the style element fetched for the first selected run,
				// since the loop reaches it last.
				if (iRun == firstRun)
					fInsertStyle = styleInfo;
			}
			// Merging happens once after all runs are restyled, so adjacent runs that now match
			// collapse into one.
			ConsolidateRuns(firstRun, lastRun);
			DoFullTextCal();
		}
	}
	
	public void SetFontSize(short theFontSize) {
		int firstRun = 0;
		int lastRun = 0;
		int iRun;
		int sStart = 0;
		int sEnd = 0;
		String theFontName;
		StyleElem styleInfo;
		RGBColor stColor;
		OTColor theColor;
		
		theColor = new OTColor();
		
		if (fSelEnd == fSelStart) {
			fInsertStyle.stSize = (short) theFontSize;
			styleInfo = fInsertStyle;
			{
				VarParameter styleRef = new VarParameter<>(styleInfo);
				UpdateStyleElemDetails(styleRef);
				styleInfo = (StyleElem) styleRef.Value;
			}
			fInsertStyle = styleInfo;
		}
		else {
			{
				VarParameter firstRef = new VarParameter<>(firstRun);
				VarParameter lastRef = new VarParameter<>(lastRun);
				GetSelectionStyleLimits(firstRef, lastRef);
				firstRun = (Integer) firstRef.Value;
				lastRun = (Integer) lastRef.Value;
			}
			for (iRun = lastRun; iRun >= firstRun; iRun--) {
				{
					VarParameter startRef = new VarParameter<>(sStart);
					VarParameter endRef = new VarParameter<>(sEnd);
					GetStyleCharLimits(iRun, firstRun, lastRun, startRef, endRef);
					sStart = (Integer) startRef.Value;
					sEnd = (Integer) endRef.Value;
				}
				styleInfo = fStyleTable.get(fTheRuns.get(iRun - 1).sIndex);
				stColor = ((styleInfo.stColor == null) ? null : ((RGBColor) styleInfo.stColor.clone()));
				theColor = lanroRo.__Global.RGBColorToOT(stColor);
				theColor = ((theColor == null) ? null : ((OTColor) theColor.clone()));
				theFontName = zenroVio.__Global.StrXXTypeToString(styleInfo.stFontName, 31);
				{
					VarParameter colorRef = new VarParameter<>(theColor);
					// The new size replaces the run's own size while every other attribute,
					// including the reverse flag, is copied from its style element.
					SetStyle(sStart, sEnd, theFontName, (short) theFontSize, (byte) styleInfo.stFace, colorRef, (short) styleInfo.stSuperScript, styleInfo.stUseSmallCaps, styleInfo.stRev, false);
					theColor = (OTColor) colorRef.Value;
				}
				if (iRun == firstRun)
					fInsertStyle = styleInfo;
			}
			ConsolidateRuns(firstRun, lastRun);
			DoFullTextCal();
		}
	}
	
	public void SetFontStyle(byte theFontStyle, boolean isPlain) {
		int firstRun = 0;
		int lastRun = 0;
		int iRun;
		int sStart = 0;
		int sEnd = 0;
		String theFontName;
		short theFontSize;
		StyleElem styleInfo;
		RGBColor stColor;
		OTColor theColor;
		byte temp8 = 0;
		
		theColor = new OTColor();
		
		if (fSelEnd == fSelStart) {
			// Plain resets the face to GetStyleParameter(0); any other value is combined with the
			// current face by UpdateStyleItem rather than replacing it.
			if (isPlain)
				fInsertStyle.stFace = (byte) (byte) lanroRo.__Global.GetStyleParameter(0);
			else {
				temp8 = (byte) fInsertStyle.stFace;
				{
					VarParameter faceRef = new VarParameter<>(temp8);
					sybeVik.__Global.UpdateStyleItem((byte) theFontStyle, faceRef);
					temp8 = ((Byte) faceRef.Value).byteValue();
				}
				fInsertStyle.stFace = (byte) temp8;
			}
			styleInfo = fInsertStyle;
			{
				VarParameter styleRef = new VarParameter<>(styleInfo);
				UpdateStyleElemDetails(styleRef);
				styleInfo = (StyleElem) styleRef.Value;
			}
			fInsertStyle = styleInfo;
		}
		else {
			{
				VarParameter firstRef = new VarParameter<>(firstRun);
				VarParameter lastRef = new VarParameter<>(lastRun);
				GetSelectionStyleLimits(firstRef, lastRef);
				firstRun = (Integer) firstRef.Value;
				lastRun = (Integer) lastRef.Value;
			}
			for (iRun = lastRun; iRun >= firstRun; iRun--) {
				{
					VarParameter startRef = new VarParameter<>(sStart);
					VarParameter endRef = new VarParameter<>(sEnd);
					GetStyleCharLimits(iRun, firstRun, lastRun, startRef, endRef);
					sStart = (Integer) startRef.Value;
					sEnd = (Integer) endRef.Value;
				}
				styleInfo = fStyleTable.get(fTheRuns.get(iRun - 1).sIndex);
				// In the selection case the face is written into the style table element itself
				// before SetStyle is called with that face.
				if (isPlain)
					styleInfo.stFace = (byte) (byte) lanroRo.__Global.GetStyleParameter(0);
				else {
					temp8 = (byte) styleInfo.stFace;
					{
						VarParameter faceRef = new VarParameter<>(temp8);
						sybeVik.__Global.UpdateStyleItem((byte) theFontStyle, faceRef);
						temp8 = ((Byte) faceRef.Value).byteValue();
					}
					styleInfo.stFace = (byte) temp8;
				}
				stColor = ((styleInfo.stColor == null) ? null : ((RGBColor) styleInfo.stColor.clone()));
				theColor = lanroRo.__Global.RGBColorToOT(stColor);
				theColor = ((theColor == null) ? null : ((OTColor) theColor.clone()));
				theFontName = zenroVio.__Global.StrXXTypeToString(styleInfo.stFontName, 31);
				theFontSize = (short) styleInfo.stSize;
				{
					VarParameter colorRef = new VarParameter<>(theColor);
					SetStyle(sStart, sEnd, theFontName, theFontSize, (byte) styleInfo.stFace, colorRef, (short) styleInfo.stSuperScript, styleInfo.stUseSmallCaps, styleInfo.stRev, false);
					theColor = (OTColor) colorRef.Value;
				}
				if (iRun == firstRun)
					fInsertStyle = styleInfo;
			}
			ConsolidateRuns(firstRun, lastRun);
			DoFullTextCal();
		}
	}
	
	/**
	 * Unlike the other setters, the empty-selection branch stores the converted color directly
	 * without calling UpdateStyleElemDetails.
	 */
	public void SetFontColor(OTColor theColor) {
		int firstRun = 0;
		int lastRun = 0;
		int iRun;
		int sStart = 0;
		int sEnd = 0;
		String theFontName;
		short theFontSize;
		byte theFontStyle;
		StyleElem styleInfo;
		RGBColor color;
		
		if (fSelEnd == fSelStart) {
			// The caller's color is cloned before conversion, and the RGB result is cloned again
			// before it is stored.
			color = lanroRo.__Global.OTColorToRGB((theColor == null) ? null : ((OTColor) theColor.clone()));
			fInsertStyle.stColor = ((color == null) ? null : ((RGBColor) color.clone()));
		}
		else {
			{
				VarParameter firstRef = new VarParameter<>(firstRun);
				VarParameter lastRef = new VarParameter<>(lastRun);
				GetSelectionStyleLimits(firstRef, lastRef);
				firstRun = (Integer) firstRef.Value;
				lastRun = (Integer) lastRef.Value;
			}
			for (iRun = lastRun; iRun >= firstRun; iRun--) {
				{
					VarParameter startRef = new VarParameter<>(sStart);
					VarParameter endRef = new VarParameter<>(sEnd);
					GetStyleCharLimits(iRun, firstRun, lastRun, startRef, endRef);
					sStart = (Integer) startRef.Value;
					sEnd = (Integer) endRef.Value;
				}
				styleInfo = fStyleTable.get(fTheRuns.get(iRun - 1).sIndex);
				theFontName = zenroVio.__Global.StrXXTypeToString(styleInfo.stFontName, 31);
				theFontSize = (short) styleInfo.stSize;
				theFontStyle = (byte) styleInfo.stFace;
				{
					// The same theColor VarParameter is reused for every run, so whatever SetStyle
					// leaves in it is what the next iteration passes.
					VarParameter colorRef = new VarParameter<>(theColor);
					SetStyle(sStart, sEnd, theFontName, theFontSize, (byte) theFontStyle, colorRef, (short) styleInfo.stSuperScript, styleInfo.stUseSmallCaps, styleInfo.stRev, false);
					theColor = (OTColor) colorRef.Value;
				}
				if (iRun == firstRun)
					fInsertStyle = styleInfo;
			}
			ConsolidateRuns(firstRun, lastRun);
			DoFullTextCal();
		}
	}
	
	public void SetFontSuperScript(short offset) {
		int firstRun = 0;
		int lastRun = 0;
		int iRun;
		int theSuper;
		int sStart = 0;
		int sEnd = 0;
		String theFontName;
		short theFontSize;
		byte theFontStyle;
		StyleElem styleInfo;
		RGBColor stColor;
		OTColor theColor;
		
		theColor = new OTColor();
		
		if (fSelEnd == fSelStart) {
			// Offset zero clears the superscript; an offset with the same sign as the current
			// value adds to it, and one with the opposite sign replaces it. From 3, an offset of 2
			// gives 5 and -2 gives -2; from 0 a negative offset adds (0 + -2) while a positive one
			// replaces.
			if (offset == 0)
				fInsertStyle.stSuperScript = (short) 0;
			else if (((fInsertStyle.stSuperScript > 0) ? true : false) == ((offset > 0) ? true : false))
				fInsertStyle.stSuperScript += offset;
			else
				fInsertStyle.stSuperScript = (short) offset;
			styleInfo = fInsertStyle;
			{
				VarParameter styleRef = new VarParameter<>(styleInfo);
				UpdateStyleElemDetails(styleRef);
				styleInfo = (StyleElem) styleRef.Value;
			}
			fInsertStyle = styleInfo;
		}
		else {
			{
				VarParameter firstRef = new VarParameter<>(firstRun);
				VarParameter lastRef = new VarParameter<>(lastRun);
				GetSelectionStyleLimits(firstRef, lastRef);
				firstRun = (Integer) firstRef.Value;
				lastRun = (Integer) lastRef.Value;
			}
			for (iRun = lastRun; iRun >= firstRun; iRun--) {
				{
					VarParameter startRef = new VarParameter<>(sStart);
					VarParameter endRef = new VarParameter<>(sEnd);
					GetStyleCharLimits(iRun, firstRun, lastRun, startRef, endRef);
					sStart = (Integer) startRef.Value;
					sEnd = (Integer) endRef.Value;
				}
				styleInfo = fStyleTable.get(fTheRuns.get(iRun - 1).sIndex);
				// The same rule as the empty-selection case, applied to each run's own current
				// superscript so runs with different offsets are adjusted separately.
				if (offset == 0)
					theSuper = 0;
				else if (((styleInfo.stSuperScript > 0) ? true : false) == ((offset > 0) ? true : false))
					theSuper = styleInfo.stSuperScript + offset;
				else
					theSuper = offset;
				stColor = ((styleInfo.stColor == null) ? null : ((RGBColor) styleInfo.stColor.clone()));
				theColor = lanroRo.__Global.RGBColorToOT(stColor);
				theColor = ((theColor == null) ? null : ((OTColor) theColor.clone()));
				theFontName = zenroVio.__Global.StrXXTypeToString(styleInfo.stFontName, 31);
				theFontSize = (short) styleInfo.stSize;
				theFontStyle = (byte) styleInfo.stFace;
				{
					VarParameter colorRef = new VarParameter<>(theColor);
					SetStyle(sStart, sEnd, theFontName, theFontSize, (byte) theFontStyle, colorRef, (short) theSuper, styleInfo.stUseSmallCaps, styleInfo.stRev, false);
					theColor = (OTColor) colorRef.Value;
				}
				if (iRun == firstRun)
					fInsertStyle = styleInfo;
			}
			ConsolidateRuns(firstRun, lastRun);
			DoFullTextCal();
		}
	}
	
	/**
	 * Justification is a single flag for the whole text, so no run or selection work is needed
	 * before recalculating.
	 */
	public void SetFontJust(boolean doRightJust) {
		fRightJust = doRightJust;
		DoFullTextCal();
	}
	
	public void SetTextParagraphAlignment(short theAlign) {
		boolean ok;
		int startParagragh;
		int endParagraph;
		int theAlignCode;
		int iIndex;
		
		// Alignment is only stored when both paragraph arrays exist; otherwise the call changes
		// nothing and no recalculation happens.
		ok = ((fParagraphInfo != null) && (fParagraphStarts != null));
		if (ok) {
			// Maps alignment 2 to code 1 and 3 to code -1; every other value, including unexpected
			// ones, becomes 0.
			switch (theAlign) {
			  case 2:
				theAlignCode = 1;
				break;
			  case 3:
				theAlignCode = -1;
				break;
			  default:
				theAlignCode = 0;
				break;
			}
			startParagragh = CharacterToParagraph(fSelStart);
			endParagraph = CharacterToParagraph(fSelEnd);
			// Every paragraph from the one holding fSelStart through the one holding fSelEnd is
			// set, inclusive, so an empty selection still updates its paragraph.
			for (iIndex = startParagragh; iIndex <= endParagraph;iIndex++) fParagraphInfo.SetLongIntAtIndex(theAlignCode, iIndex);
			DoFullTextCal();
		}
	}
	
	/**
	 * Finds the first run whose end lies past startPos and the first run, from there on, whose end
	 * reaches stopPos. With runs ending at 10, 25 and 40, startPos 10 and stopPos 25 both give run
	 * 2, because position 10 belongs to the run after the one ending there.
	 */
	public void GetAppendStyleLimits(int startPos, int stopPos,
			@ValueTypeParameter VarParameter<Integer> firstRun, @ValueTypeParameter VarParameter<Integer> lastRun) {
			int iRun;
			boolean found;
			found = false;
			iRun = 0;
			// Stops on the first match; if none matches, iRun is left at the last run number.
			while (((iRun < getfNumRuns()) && (!found))){
				iRun++;
				found = (startPos < fTheRuns.get(iRun - 1).endCPos);
			}
			firstRun.Value = iRun;
			found = false;
			// Stepping back one lets the second search test the first run again, so a range inside
			// a single run yields firstRun equal to lastRun.
			iRun--;
			while (((iRun < getfNumRuns()) && (!found))){
				iRun++;
				// Uses <= here but < above, so a stopPos exactly at a run's end stays in that run
				// instead of reaching into the next.
				found = (stopPos <= fTheRuns.get(iRun - 1).endCPos);
			}
			lastRun.Value = iRun;
	}
	
	/**
	 * Same clipping as GetStyleCharLimits, but to startPos and stopPos instead of the selection
	 * bounds.
	 */
	public void GetAppendCharLimits(int startPos, int stopPos, int iRun, int firstRun,
			int lastRun, @ValueTypeParameter VarParameter<Integer> sStart, @ValueTypeParameter VarParameter<Integer> sEnd) {
			if (iRun == firstRun)
				sStart.Value = startPos;
			else
				sStart.Value = fTheRuns.get(iRun - 1 - 1).endCPos;
			if (iRun == lastRun)
				sEnd.Value = stopPos;
			else
				sEnd.Value = fTheRuns.get(iRun - 1).endCPos;
	}
	
	/**
	 * Applies a face to an explicit position range, independent of the current selection and
	 * fInsertStyle.
	 */
	public void AppendFontStyle(byte theFontStyle, int startPos, int stopPos) {
		int firstRun = 0;
		int lastRun = 0;
		int iRun;
		int sStart = 0;
		int sEnd = 0;
		StyleElem styleInfo;
		RGBColor stColor;
		OTColor theColor;
		byte temp8 = 0;
		
		theColor = new OTColor();
		
		{
			VarParameter firstRef = new VarParameter<>(firstRun);
			VarParameter lastRef = new VarParameter<>(lastRun);
			GetAppendStyleLimits(startPos, stopPos, firstRef, lastRef);
			firstRun = (Integer) firstRef.Value;
			lastRun = (Integer) lastRef.Value;
		}
		for (iRun = lastRun; iRun >= firstRun; iRun--) {
			{
				VarParameter startRef = new VarParameter<>(sStart);
				VarParameter endRef = new VarParameter<>(sEnd);
				GetAppendCharLimits(startPos, stopPos, iRun, firstRun, lastRun, startRef, endRef);
				sStart = (Integer) startRef.Value;
				sEnd = (Integer) endRef.Value;
			}
			styleInfo = fStyleTable.get(fTheRuns.get(iRun - 1).sIndex);
			// A plain face replaces the run's face; any other face is merged into the run's
			// existing face by MergeStyle.
			if (theFontStyle == lanroRo.__Global.GetStyleParameter(0))
				temp8 = (byte) (byte) lanroRo.__Global.GetStyleParameter(0);
			else
				temp8 = (byte) lanroRo.__Global.MergeStyle((byte) styleInfo.stFace, (byte) theFontStyle);
			stColor = ((styleInfo.stColor == null) ? null : ((RGBColor) styleInfo.stColor.clone()));
			theColor = lanroRo.__Global.RGBColorToOT(stColor);
			theColor = ((theColor == null) ? null : ((OTColor) theColor.clone()));
			{
				VarParameter colorRef = new VarParameter<>(theColor);
				SetStyle(sStart, sEnd, zenroVio.__Global.StrXXTypeToString(styleInfo.stFontName, 31), (short) styleInfo.stSize, (byte) temp8, colorRef, (short) styleInfo.stSuperScript, styleInfo.stUseSmallCaps, styleInfo.stRev, false);
				theColor = (OTColor) colorRef.Value;
			}
		}
		// Ends with merging but makes no DoFullTextCal call of its own, unlike the Set* methods.
		ConsolidateRuns(firstRun, lastRun);
	}


	// ---- merged from TText.3.java ----
/*
 * Keeps styled text as an ordered list of runs, each holding the character offset where it ends
 * and an index into a table of distinct styles, plus a per-insertion style for the caret.
 * InitTextStyle must run first: it makes the single run over the whole text and style entry 0.
 * SetStyle builds a measured style with InitStyleElem, finds or appends its table index with
 * GetElemNum, then rewrites the run list so the given range points at it. Run numbers are 1-based
 * (run n is fTheRuns.get(n - 1)), while sIndex is a 0-based table index. Query methods read the
 * runs, selection and paragraph arrays to report styles, fonts and alignment.
 */


	public void AppendFontColor(OTColor theColor, int startPos, int stopPos) {
		int firstRun = 0;
		int lastRun = 0;
		int sStart = 0;
		int sEnd = 0;
		VarParameter firstRunRef = new VarParameter<>(firstRun);
		VarParameter lastRunRef = new VarParameter<>(lastRun);

		// Runs are handled from last to first because SetStyle can split or insert runs at and
		// after the run it edits; working backwards keeps the numbers of runs not yet visited
		// valid.
		GetAppendStyleLimits(startPos, stopPos, firstRunRef, lastRunRef);
		firstRun = (Integer) firstRunRef.Value;
		lastRun = (Integer) lastRunRef.Value;
		for (int iRun = lastRun; iRun >= firstRun; iRun--) {

			VarParameter sStartRef = new VarParameter<>(sStart);
			VarParameter sEndRef = new VarParameter<>(sEnd);

			GetAppendCharLimits(startPos, stopPos, iRun, firstRun, lastRun, sStartRef, sEndRef);
			sStart = (Integer) sStartRef.Value;
			sEnd = (Integer) sEndRef.Value;

			// Each run keeps its own font, size, face, superscript, small caps and direction, and
			// only the colour is replaced; doTextCal is false so layout is not recalculated once
			// per run.
			StyleElem styleInfo = this.fStyleTable.get(this.fTheRuns.get(iRun - 1).sIndex);
			String s = zenroVio.__Global.StrXXTypeToString(styleInfo.stFontName, 31);
			short s1 = (short) styleInfo.stSize;
			byte b = (byte) styleInfo.stFace;
			VarParameter colorRef = new VarParameter<>(theColor);
			SetStyle(sStart, sEnd, s, s1, b, colorRef, (short) styleInfo.stSuperScript, styleInfo.stUseSmallCaps, styleInfo.stRev, false);
			theColor = (OTColor) colorRef.Value;
		}
		// Neighbouring runs that now share a style are merged once all runs are done.
		ConsolidateRuns(firstRun, lastRun);
	}

	public void InitTextStyle(String fontName, short fontSize, byte theFace, @ValueTypeParameter VarParameter<OTColor> theColor,
							  boolean isRTL, boolean doTextCal, boolean forceJustifyChange) {
		// Replaces the runs with one run ending at fLength with style index 0, and replaces the
		// style table with a new one whose only entry is the style built here.
		StyleElem aStyleElem = null;
		SRun mySRun = new SRun();

		mySRun.endCPos = this.fLength;
		mySRun.sIndex = 0;
		this.fTheRuns.clear();
		this.fTheRuns.add(mySRun);

		this.fStyleTable = new AcArrayList<>();

		VarParameter colorRef = new VarParameter<>(theColor.Value);

		VarParameter styleRef = new VarParameter<>(aStyleElem);
		InitStyleElem(fontName, (short) fontSize, (byte) theFace, isRTL, colorRef, (short) 0, false, styleRef);
		theColor.Value = (OTColor) colorRef.Value;
		aStyleElem = (StyleElem) styleRef.Value;
		this.fStyleTable.add(aStyleElem);

		if (forceJustifyChange) {
			this.fRightJust = aStyleElem.stRev;
		}

		// Example: a 24-point font gives a factor of 2 times DpToPx(1.0), and fTabPixels of 48.
		this.fTabScaleFactor = (float) ((double) fontSize / 12 * lanroRo.__Global.DpToPx(1.0F));
		this.fTabPixels = fontSize * 2;

		// The insert style is only set here when doTextCal is true, just before the full
		// recalculation.
		if (doTextCal) {
			this.fInsertStyle = aStyleElem;
			DoFullTextCal();
		}

	}

	/**
	 * A size of zero or less falls back to 48. Height is ascent + descent + leading, then scaled
	 * by fLeadingPerCent and the extra-row setting; with 20 measured and fLeadingPerCent 50 it
	 * becomes 20 + 10 = 30, and with one extra row 20 would become 20 * 2 * 1.05 = 42. The size
	 * correction from the document is used only when fUserNotesSizeChangeOK is set, and the
	 * corrected size is what stSize stores. The colour is cloned before and after the RGB
	 * conversion so the style keeps its own object.
	 */
	public void InitStyleElem(String fontName, short fontSize, byte fontFace, boolean isRTL, @ValueTypeParameter VarParameter<OTColor> theColor, short superScript, boolean useSmallCaps, VarParameter<StyleElem> aStyleElem) {
		short ascent = (short) 0;
		short descent = (short) 0;
		short leading = (short) 0;
		if (fontSize <= 0) {
			fontSize = (short) 48;
		}

		if ((this.fInDocument != null)) {
			if ((this.fInDocument.fUserNotesSizeChangeOK)) {
				VarParameter sizeRef = new VarParameter<>(fontSize);
				this.fInDocument.CorrectDisplayTextSize(this.fFromUserText, sizeRef);
				fontSize = (short) (Short) sizeRef.Value;
			}
		}


		VarParameter ascentRef = new VarParameter<>(ascent);
		VarParameter descentRef = new VarParameter<>(descent);
		VarParameter leadingRef = new VarParameter<>(leading);
		lanroRo.__Global.GetFontMeasurementsFromFont(this.fRender, fontName, (short) fontSize, (byte) fontFace, ascentRef, descentRef, leadingRef);
		ascent = (short) (Short) ascentRef.Value;
		descent = (short) (Short) descentRef.Value;
		leading = (short) (Short) leadingRef.Value;

		aStyleElem.Value = new StyleElem();

		aStyleElem.Value.stHeight = (short) ((short) ((short) (ascent + descent)) + leading);
		aStyleElem.Value.stAscent = (short) ascent;

		if (this.fLeadingPerCent > 0) {
			aStyleElem.Value.stHeight = (short) (short) ((short) aStyleElem.Value.stHeight + (short) (caltaNex.__Global.RoundToL(this.fLeadingPerCent * (aStyleElem.Value.stHeight / 100.0))));
		}

		boolean addWhiteSpace = this.fShowExtraRows && this.fNumExtraRows > 0;
		if (addWhiteSpace) {
			aStyleElem.Value.stHeight = (short) (short) ((short) caltaNex.__Global.RoundToL((aStyleElem.Value.stHeight * (this.fNumExtraRows + 1)) * 1.05));
		}

		aStyleElem.Value.stFontName = zenroVio.__Global.StrToByteArray(fontName, 31);
		aStyleElem.Value.stSize = (short) fontSize;
		aStyleElem.Value.stFace = (byte) fontFace;
		StyleElem elem = (StyleElem) aStyleElem.Value;
		OTColor color = theColor.Value;
		RGBColor color1 = lanroRo.__Global.OTColorToRGB((OTColor) ((color != null) ? (OTColor) color.clone() : color));
		elem.stColor = (RGBColor) (((color1 != null) ? (RGBColor) color1.clone() : color1));
		aStyleElem.Value.stSuperScript = (short) superScript;
		aStyleElem.Value.stUseSmallCaps = useSmallCaps;
		aStyleElem.Value.stRev = isRTL;
	}

	/**
	 * Recomputes only stHeight and stAscent from the stored font name, size and face, with the
	 * same leading and extra-row rules as InitStyleElem. Here the document size correction applies
	 * whenever fInDocument is set, and the corrected size is used only for measuring; stSize is
	 * left as it was.
	 */
	public void UpdateStyleElemDetails(VarParameter<StyleElem> aStyleElem) {


		int addWhiteSpace = 0;
		short ascent = (short) 0;
		short descent = (short) 0;
		short leading = (short) 0;
		short theSize = (short) aStyleElem.Value.stSize;


		if (theSize <= 0) {
			theSize = (short) 48;
		}


		if ((this.fInDocument != null)) {
			VarParameter sizeRef = new VarParameter<>(theSize);
			this.fInDocument.CorrectDisplayTextSize(this.fFromUserText, sizeRef);
			theSize = (short) (Short) sizeRef.Value;
		}


		VarParameter ascentRef = new VarParameter<>(ascent);
		VarParameter descentRef = new VarParameter<>(descent);
		VarParameter leadingRef = new VarParameter<>(leading);
		lanroRo.__Global.GetFontMeasurementsFromFont(this.fRender, zenroVio.__Global.StrXXTypeToString(aStyleElem.Value.stFontName, 31), (short) theSize, (byte) aStyleElem.Value.stFace, ascentRef, descentRef, leadingRef);
		ascent = (short) (Short) ascentRef.Value;
		descent = (short) (Short) descentRef.Value;
		leading = (short) (Short) leadingRef.Value;

		aStyleElem.Value.stHeight = (short) ((short) ((short) (ascent + descent)) + leading);
		aStyleElem.Value.stAscent = (short) ascent;

		if (this.fLeadingPerCent > 0) {
			aStyleElem.Value.stHeight = (short) (short) ((short) aStyleElem.Value.stHeight + (short) (caltaNex.__Global.RoundToL(this.fLeadingPerCent * (aStyleElem.Value.stHeight / 100.0))));
		}


		addWhiteSpace = (this.fShowExtraRows && this.fNumExtraRows > 0) ? 1 : 0;
		if (addWhiteSpace != 0) {
			aStyleElem.Value.stHeight = (short) (short) (short) caltaNex.__Global.RoundToL((aStyleElem.Value.stHeight * (this.fNumExtraRows + 1)) * 1.05);
		}
	}

	/**
	 * Compares every stored attribute except stHeight and stAscent, which are derived from the
	 * others; the chain stops at the first difference. Both styles need a non-null stColor.
	 */
	public boolean IdenticalStyles(StyleElem style1, StyleElem style2) {
		boolean sameCase = false;
		// Font names are compared by content, not by array identity.
		sameCase = Arrays.equals(style1.stFontName, style2.stFontName);

		if (sameCase) {
			sameCase = (style1.stSize == style2.stSize);
		}

		if (sameCase) {
			sameCase = (style1.stFace == style2.stFace);
		}

		if (sameCase) {
			sameCase = (style1.stRev == style2.stRev);
		}

		if (sameCase) {
			sameCase = (style1.stColor.red == style2.stColor.red);
		}

		if (sameCase) {
			sameCase = (style1.stColor.green == style2.stColor.green);
		}

		if (sameCase) {
			sameCase = (style1.stColor.blue == style2.stColor.blue);
		}

		if (sameCase) {
			sameCase = (style1.stSuperScript == style2.stSuperScript);
		}

		if (sameCase) {
			sameCase = (style1.stUseSmallCaps == style2.stUseSmallCaps);
		}

		return sameCase;
	}

	/**
	 * atRunNum is 1-based, so the record lands at list index atRunNum - 1. A copy is stored, which
	 * lets SetStyle$InsertNewRun keep editing the same record after inserting it.
	 */
	public void InsertRunRec(VarParameter<SRun> runRec, int atRunNum) {

		this.fTheRuns.add(atRunNum - 1, runRec.Value.GetCopy());
	}

	/**
	 * Linear search, so the style table never gains a duplicate through this path; an unmatched
	 * style is appended and its new 0-based index returned.
	 */
	public void GetElemNum(VarParameter<StyleElem> aStyleElem, @ValueTypeParameter VarParameter<Integer> elemNum) {
		boolean found = false;
		int iElem = 0;
		while ((iElem < this.getfNumStyleTable()) && !found) {
			found = IdenticalStyles(this.fStyleTable.get(iElem), (StyleElem) aStyleElem.Value);
			if (!found) {
				iElem++;
			}
		}

		if (found) {
			elemNum.Value = iElem;
		} else {
			this.fStyleTable.add(aStyleElem.Value);
			elemNum.Value = this.getfNumStyleTable() - 1;
		}
	}

	public void SetStyle(int sStart, int sEnd, String fontName, short fontSize, byte fontFace, @ValueTypeParameter VarParameter<OTColor> theColor, short superScript, boolean useSmallCaps, boolean isRTL, boolean doTextCal) {
		int elemNum = 0;
		int startRun = 0;
		StyleElem aStyleElem = null;

		// An end past the text is clamped, and an empty or reversed range changes nothing.
		if (sEnd > this.fLength) {
			sEnd = this.fLength;
		}

		if (sEnd > sStart) {
			VarParameter colorRef = new VarParameter<>(theColor.Value);
			VarParameter styleRef = new VarParameter<>(aStyleElem);
			InitStyleElem(fontName, (short) fontSize, (byte) fontFace, isRTL, colorRef, (short) superScript, useSmallCaps, styleRef);
			theColor.Value = (OTColor) colorRef.Value;
			aStyleElem = (StyleElem) styleRef.Value;

			VarParameter elemRef = new VarParameter<>(aStyleElem);
			VarParameter elemNumRef = new VarParameter<>(elemNum);
			GetElemNum(elemRef, elemNumRef);
			aStyleElem = (StyleElem) elemRef.Value;
			elemNum = (Integer) elemNumRef.Value;

			VarParameter startRunRef = new VarParameter<>(startRun);

			FindRunNum(sStart, startRunRef);
			startRun = (Integer) startRunRef.Value;

			SetStyle$InsertNewRun(sStart, sEnd, startRun, elemNum);

			if (doTextCal) {
				DoFullTextCal();
				// The insert style follows the change only when the selection end lies inside the
				// restyled range.
				if ((this.fSelEnd > sStart) && (this.fSelEnd <= sEnd)) {
					this.fInsertStyle = aStyleElem;
				}

			}

		}
	}

	/**
	 * Walks the runs after startRun and stops at the first one ending after sEnd; the runs before
	 * it end at or before sEnd, so the new run fully covers them. Example: ends [5, 16, 10, 15,
	 * 20] with startRun 2 and sEnd 16 stop at run 5, step back to 4, and pass startRun + 1 = 3 and
	 * a count of 2 to DeleteRuns.
	 */
	void SetStyle$DeleteExtraRuns(int startRun, int sEnd) {
		int rNum = startRun;
		boolean stop = false;
		while ((rNum < this.getfNumRuns()) && !stop) {
			rNum++;
			stop = (this.fTheRuns.get(rNum - 1)).endCPos > sEnd;
		}

		if (stop) {
			rNum--;
		}

		if (rNum > startRun) {
			int nDelete = rNum - startRun;
			DeleteRuns(startRun + 1, nDelete);
		}
	}

	/**
	 * When sStart falls inside startRun, that run is cut to end at sStart; if sEnd also falls
	 * inside it, a copy of the old run is inserted after it to keep its tail. Example: one run
	 * ending at 20, SetStyle(5, 10) gives ends [5, 10, 20] with the middle run using elemNum.
	 */
	void SetStyle$InsertNewRun(int sStart, int sEnd, int startRun, int elemNum) {
		boolean atBegin;
		SRun aRunRec;
		boolean doSplit;
		// atBegin means sStart is already a run boundary: 0 for the first run, or not after the
		// previous run's end.
		if (startRun == 1) {
			atBegin = (sStart == 0);
		} else {
			atBegin = sStart <= this.fTheRuns.get(startRun - 1 - 1).endCPos;
		}

		doSplit = !atBegin;
		if (doSplit) {
			doSplit = sStart < this.fTheRuns.get(startRun - 1).endCPos;
		}

		if (doSplit) {
			doSplit = sEnd < this.fTheRuns.get(startRun - 1).endCPos;
		}

		if (!atBegin) {
			aRunRec = this.fTheRuns.get(startRun - 1).GetCopy();
			(this.fTheRuns.get(startRun - 1)).endCPos = sStart;
			startRun++;
			if (doSplit) {
				VarParameter runRef = new VarParameter<>(aRunRec);
				InsertRunRec(runRef, startRun);
				aRunRec = (SRun) runRef.Value;
			}
		} else {
			// When the range starts on a boundary no existing run is cut, so a fresh record is
			// filled in.
			aRunRec = new SRun();
		}

		(aRunRec).endCPos = sEnd;
		(aRunRec).sIndex = elemNum;
		// A run ending exactly at sEnd is replaced instead of inserting a new one, which avoids an
		// empty run.
		boolean exactMatch = (startRun <= this.getfNumRuns() && (sEnd == this.fTheRuns.get(startRun - 1).endCPos)) ? true : false;
		if (exactMatch) {
			this.fTheRuns.set(startRun - 1, aRunRec);
		} else {
			VarParameter runRef = new VarParameter<>(aRunRec);
			InsertRunRec(runRef, startRun);
			aRunRec = (SRun) runRef.Value;
		}

		SetStyle$DeleteExtraRuns(startRun, sEnd);
	}

	public void GetSelectionInfo(VarParameter<String> theFontName, @ValueTypeParameter VarParameter<Short> theSize, @ValueTypeParameter VarParameter<Byte> theStyle, @ValueTypeParameter VarParameter<OTColor> theColor, @ValueTypeParameter VarParameter<Short> theSuperScript, @ValueTypeParameter VarParameter<Short> theAlign, @ValueTypeParameter VarParameter<Boolean> hasStyle) {

		boolean found;
		// With only a caret the insert style is reported. With a range, a style is reported only
		// if the selection lies within the first run ending after fSelStart; otherwise hasStyle is
		// false and neutral values are returned: empty name, size 0, style parameter 0 and black.
		if ((this.fSelStart == this.fSelEnd)) {
			hasStyle.Value = true;
			theFontName.Value = zenroVio.__Global.StrXXTypeToString(this.fInsertStyle.stFontName, 31);
			theSize.Value = (short) this.fInsertStyle.stSize;
			theStyle.Value = (byte) this.fInsertStyle.stFace;
			RGBColor stColor = this.fInsertStyle.stColor;
			OTColor color = lanroRo.__Global.RGBColorToOT((RGBColor) ((stColor != null) ? (RGBColor) stColor.clone() : stColor));
			theColor.Value = (OTColor) ((color != null) ? (OTColor) color.clone() : color);
			theSuperScript.Value = (short) this.fInsertStyle.stSuperScript;
		} else {
			found = false;
			int iRun = 0;
			while ((iRun < this.getfNumRuns()) && !found) {
				iRun++;
				found = (this.fSelStart < this.fTheRuns.get(iRun - 1).endCPos);
			}

			if (found) {
				found = (this.fSelEnd <= this.fTheRuns.get(iRun - 1).endCPos);
			}

			hasStyle.Value = found;
			if (found) {
				StyleElem elem = this.fStyleTable.get(this.fTheRuns.get(iRun - 1).sIndex);
				theFontName.Value = zenroVio.__Global.StrXXTypeToString(elem.stFontName, 31);
				theSize.Value = (short) elem.stSize;
				theStyle.Value = (byte) elem.stFace;
				RGBColor stColor = (RGBColor) (elem.stColor);
				OTColor color = lanroRo.__Global.RGBColorToOT((RGBColor) ((stColor != null) ? (RGBColor) stColor.clone() : stColor));
				theColor.Value = (OTColor) ((color != null) ? (OTColor) color.clone() : color);
				theSuperScript.Value = (short) elem.stSuperScript;
			} else {
				theFontName.Value = "";
				short s = (short) 0;
				theSize.Value = s;
				theStyle.Value = (byte) (byte) lanroRo.__Global.GetStyleParameter(0);
				VarParameter colorRef = new VarParameter<>(theColor.Value);
				lanroRo.__Global.SetOTColorRGB(colorRef, 0, 0, 0);
				theColor.Value = (OTColor) colorRef.Value;
				theSuperScript.Value = s;
			}

		}

		// Alignment defaults to 1 and becomes 0 when the selection crosses a paragraph start;
		// otherwise the paragraph's stored value maps 1 to 2 and -1 to 3, and any other value
		// keeps 1.
		theAlign.Value = (short) 1;
		if ((this.fParagraphStarts != null)) {
			int theParagraph = CharacterToParagraph(this.fSelStart);
			if (theParagraph >= this.getfNumParagraphs()) {
				found = true;
			} else {
				found = (this.fSelEnd < this.fParagraphStarts.LongIntAtIndex(theParagraph + 1));
			}

			if (found) {
				// Map the stored paragraph justification to the alignment code reported to the caller.
				int i = this.fParagraphInfo.LongIntAtIndex(theParagraph);
				if (i == 1) {
					theAlign.Value = (short) 2;
				} else if (i == -1) {
					theAlign.Value = (short) 3;
				}

			} else {
				theAlign.Value = (short) 0;
			}

		}
	}

	/**
	 * Returns 1 when there are no paragraph starts. Otherwise it scans upward for the first
	 * paragraph whose start exceeds theCharPos and steps back one; if none does, the last
	 * paragraph is returned. Example: starts 0, 10 and 25 for paragraphs 1 to 3 put position 12 in
	 * paragraph 2.
	 */
	public int CharacterToParagraph(int theCharPos) {
		boolean found;
		int iParagraph = 1;
		if ((this.fParagraphStarts != null)) {
			found = false;
			iParagraph = 1;
			while ((iParagraph < this.getfNumParagraphs()) && !found) {
				iParagraph++;
				found = (theCharPos < this.fParagraphStarts.LongIntAtIndex(iParagraph));
			}

			if (found) {
				iParagraph--;
			}

		}

		return iParagraph;
	}

	/**
	 * With a range selection, the style of the run holding fSelStart is returned, or table entry 0
	 * if no run ends after it; with a caret, the insert style.
	 */
	public void CopyStyle(VarParameter<StyleElem> theStyleInfo) {
		if ((this.fSelStart != this.fSelEnd)) {
			boolean found = false;
			int iRun = 0;
			while ((iRun < this.getfNumRuns()) && !found) {
				iRun++;
				found = (this.fSelStart < this.fTheRuns.get(iRun - 1).endCPos);
			}

			if (found) {
				theStyleInfo.Value = this.fStyleTable.get(this.fTheRuns.get(iRun - 1).sIndex);
				return;
			} else {
				theStyleInfo.Value = this.fStyleTable.get(0);
				return;
			}

		}

		theStyleInfo.Value = this.fInsertStyle;
	}

	/**
	 * Uses <= unlike the other searches, so a position exactly at a run end picks the run on its
	 * left; if no run qualifies the last run is used.
	 */
	public void GetSelCharFont(VarParameter<String> currentFName) {
		boolean found = false;
		int iRun = 0;
		while ((iRun < this.getfNumRuns()) && !found) {
			iRun++;
			found = (this.fSelStart <= this.fTheRuns.get(iRun - 1).endCPos);
		}

		currentFName.Value = zenroVio.__Global.StrXXTypeToString(this.fStyleTable.get(this.fTheRuns.get(iRun - 1).sIndex).stFontName, 31);
	}

	/**
	 * The selected characters are replaced by the insertion. Example: length 100, selection 10 to
	 * 15, 3 inserted gives 98.
	 */
	public int LengthAfterInsert(int nInsert) {
		return this.fLength + nInsert - this.fSelEnd + this.fSelStart;
	}

	/**
	 * isMixed is true when the characters on either side of bPos differ in direction. At a run end
	 * the run is compared with the next run, or with fRightJust after the last run; at position 0
	 * inside a run it is compared with fRightJust, and isRev then reports fRightJust.
	 */
	public boolean BlinkOnMixedBoundary(int bPos, @ValueTypeParameter VarParameter<Integer> rNum, @ValueTypeParameter VarParameter<Boolean> isRev) {
		boolean isMixed = false;
		isRev.Value = false;
		VarParameter rNumRef = new VarParameter<>(rNum.Value.intValue());
		FindRunNum(bPos, rNumRef);
		rNum.Value = ((Integer) rNumRef.Value).intValue();

		isRev.Value = (this.fStyleTable.get(this.fTheRuns.get(rNum.Value - 1).sIndex).stRev);
		int endPos = (this.fTheRuns.get(rNum.Value - 1)).endCPos;

		if (bPos == endPos) {
			if (rNum.Value == this.getfNumRuns()) {
				isMixed = ((boolean) isRev.Value != this.fRightJust);
			} else {
				isMixed = ((boolean) isRev.Value != (boolean) this.fStyleTable.get(this.fTheRuns.get(rNum.Value + 1 - 1).sIndex).stRev);
			}

		} else {

			if (bPos == 0) {

				isMixed = ((boolean) isRev.Value != this.fRightJust);
				isRev.Value = this.fRightJust;
			}

		}

		return isMixed;
	}


	// ---- merged from TText.4.java ----
/*
 * Handles caret and selection movement, typing, deletion, copying and styled insertion for a text
 * object that keeps its bytes in fTextH, its line ends in fLinesH and its style runs in fTheRuns.
 * ArrowIn builds an ArrowRecArrowIn record and passes it through VarParameter wrappers to
 * horizontal or vertical positioning, then an optional word-end step, then FixNewSelection, which
 * applies the result. Horizontal moves call FixRTLArrows before and after the one-character step,
 * so reversed runs can swap the arrow direction and move the position across run edges. Editing
 * methods change text through DoTextInsert and then call FixText with a start position and a byte
 * delta to redraw, but only when fRender is set. fSelStart, fSelEnd, fHasBlink, fLastArrowRef and
 * fLastRefArrowWidth carry the selection and the arrow reference from one call to the next.
 */

	/**
	 * TextCopy does nothing unless this is non-null.
	 */
	/**
	 * Selection bounds into fTextH; equal values mean a caret, and DeleteText relies on fSelStart
	 * <= fSelEnd to get a negative byte count.
	 */
	/**
	 * Anchor kept from the last shift-arrow extension; -1 marks it invalid, so the next arrow
	 * picks a fresh anchor from the current selection.
	 */
	/**
	 * fHasBlink is true when the selection is only an insertion point; fRightJust is compared with
	 * each run's reverse flag to decide arrow and word-end handling.
	 */
	/**
	 * Byte count of fTextH; non-Unicode arrow steps are clamped to 0..fLength.
	 */
	/**
	 * When set, caret steps and backspace go through GetConsecutiveUnicodeByte instead of moving
	 * one byte.
	 */
	/**
	 * Zero-based list, while run numbers used in this class count from 1, hence get(runNum - 1).
	 */
	/**
	 * Style for the next inserted text; pasting sets it to the last style entry of the pasted
	 * data.
	 */
	/**
	 * Width from the line edge remembered across Up/Down presses so the caret keeps its column; -1
	 * means invalid, and every horizontal arrow resets it.
	 */


// ===================================================================
//    FixRTLArrows  -  check for crossing style boundaries in RTL or
//                     between RTL and LTR texts during arrow press
// ===================================================================

	/*
	 doReverseArrow [with type = bool]
		 is the returned flag that indicates whether the arrows should
		 be reversed due to our being in an RTL run.
	 bPos [int32_t]
		 is the position that is to be changed if the position is at the
		 edge of a run. If we return without changing bPos we assume
		 everything is as it should be.
	 isStartPos [bool]
		 is set depending on whether we are checking the position before
		 the arrow step (true) or the position after it (false).
	 toRight [bool]
		 is set so we know if we should be moving to the right (true)
		 or moving to the left (false).
	*/
	public void FixRTLArrows ( boolean isStartPos, boolean toRight,
							 @ValueTypeParameter VarParameter<Boolean> doReverseArrow,
							 @ValueTypeParameter VarParameter<Integer> bPos )
		{ boolean border;
			// Run numbers and line numbers here are 1-based; they start at 0 only because the
			// VarParameter wrappers need an initial value.
			int nowRun = 0, origRun = 0, runNum = 0;
			int whichLine = 0, firstChar, lastChar;
			boolean isRev = false, savRevArrow, saveIsRev;
			int startPos, linePosition;
			boolean isReverse = false;

	// The caller's incoming reverse flag is kept because the end-position check compares it, not
	// the new run's flag, with fRightJust.
	savRevArrow = doReverseArrow.Value;
	startPos = bPos.Value;
	{
		VarParameter<Integer> tempRun = new VarParameter<Integer>(nowRun);
		VarParameter<Boolean> tempIsRev = new VarParameter<Boolean>(isRev);
		// Returns the border flag for startPos and reports the run holding it and that run's
		// reverse flag through the wrappers.
		border = BlinkOnMixedBoundary( startPos, tempRun, tempIsRev );
		nowRun = tempRun.Value;
		isRev = tempIsRev.Value;
	}
	// The run at the original position is the starting point for the later run search.
	origRun = nowRun;
	// By default the arrow reverses whenever the run is reversed; the start-position branch below
	// refines this.
	doReverseArrow.Value = isRev;
	saveIsRev = isRev;
	if (border)
	{
		if (isStartPos)
		{
			// Before the step a border only matters when the run flag differs from toRight: with
			// isRev false and toRight true the border is dropped, with isRev true and toRight true
			// it is kept.
			border = (isRev != toRight);
			if (toRight)
				{doReverseArrow.Value = (isRev != fRightJust);}
			else
				{doReverseArrow.Value = (isRev == fRightJust);}
		}
		else
			{border = (savRevArrow == fRightJust);
		}
	}
	if (border)
	{
		// The run search is limited to the line holding the position, from firstChar to lastChar.
		linePosition = bPos.Value;
		{
			VarParameter<Integer> tempWhichLine = new VarParameter<Integer>(whichLine);
			BlinkToLNum( linePosition, tempWhichLine );
			whichLine = tempWhichLine.Value;
		}
		if (whichLine == 1)
			{firstChar = 0;}
			else
			{firstChar = fLinesH.GetObject(whichLine - 1).cEndPos;
		}
		lastChar = fLinesH.GetObject(whichLine).cEndPos;

		// When the run agrees with the paragraph direction, bPos jumps to the end of the last
		// reverse run after origRun; otherwise to the start of the first reverse run at or before
		// origRun.
		if (saveIsRev == fRightJust)
		{
			// At position 0 the search starts from run 1 rather than from the run found at the
			// boundary.
			if (bPos.Value == 0) {origRun = 0;}
			{
				VarParameter<Integer> tempRunNum = new VarParameter<Integer>(runNum);
				VarParameter<Boolean> tempIsReverse = new VarParameter<Boolean>(isReverse);
				GetLastReverseRun( origRun + 1, lastChar, tempRunNum, tempIsReverse );
				runNum = tempRunNum.Value;
			}
			bPos.Value = fTheRuns.get(runNum - 1).endCPos;
		}
		else
		{
			{
				VarParameter<Integer> tempRunNum = new VarParameter<Integer>(runNum);
				GetFirstReverseRun( origRun, firstChar, tempRunNum );
				runNum = tempRunNum.Value;
			}
			// Run 1 has no predecessor, so its start is 0; for run 3 the start is the endCPos of
			// run 2, which is get(1).
			if (runNum == 1)
				{bPos.Value = 0;}
				else
				{bPos.Value = fTheRuns.get(runNum - 1 - 1).endCPos;
			}
		}
	}
}


// ===================================================================
//	FixLocalWordRTL - check for crossing style boundaries in RTL or
//
//					  between RTL and LTR texts for local word selection
// ===================================================================
	/*
	 isLeft [bool]
		 indicates that we are at the left end of the word
		 else we are at the right end
	 cPos1 [abs doc space]
		 is the position of the first char of the word
	 cPos2 [abs doc space]
		 is the position of the last char of the word
	 bPos [int32_t, abs doc space]
		 is set to cPos1 or cPos2, depending on the direction of the
		 runs at the selection start and at the word end.
	*/
	public void FixLocalWordRTL( boolean isLeft,
							 @ValueTypeParameter VarParameter<Integer> cPos1,
							 @ValueTypeParameter VarParameter<Integer> cPos2,
							 @ValueTypeParameter VarParameter<Integer> bPos )
		{ boolean border, wordBorder, doOpposite;
			int nowRun = 0, newRun = 0;
			boolean brother;

	{
		VarParameter<Integer> tempRun = new VarParameter<Integer>(nowRun);
		// Flag for the run at fSelStart, compared below with the flag at the word's other end; the
		// run number is not read back.
		border = InsertInRTL( fSelStart, tempRun );
	}

	if (isLeft)
	{
		{
			VarParameter<Integer> tempRun = new VarParameter<Integer>(newRun);
			brother = InsertInRTL( cPos2.Value, tempRun );
		}
		// A word border exists when the selection start and the word's far end lie in runs with
		// different flags.
		wordBorder = (border != brother);
		if (wordBorder)
		{		// different directions
			// Example: cPos2 <= cPos1 and the far end's flag equals fRightJust gives doOpposite
			// false, so bPos becomes cPos1 as for plain left-to-right text.
			doOpposite = !((cPos2.Value <= cPos1.Value) && (brother == fRightJust));
		}
		else {
			// With matching directions the opposite end is taken only in right-justified text when
			// the word end is position 0.
			doOpposite = (fRightJust && (cPos2.Value == 0));
		}
		if (doOpposite)
			{bPos.Value = cPos2.Value;}
		else
			{bPos.Value = cPos1.Value;}
	}
	else
	{
		{
			VarParameter<Integer> tempRun = new VarParameter<Integer>(newRun);
			brother = InsertInRTL( cPos1.Value, tempRun );
		}
		wordBorder = (border != brother);
		if (wordBorder)
		{		// different directions
			// Mirror of the left case: the far end here is cPos1, and the flag test uses !=
			// instead of ==.
			doOpposite = !((cPos2.Value <= cPos1.Value) && (brother != fRightJust));
		}
		else {
			doOpposite = (fRightJust && (cPos1.Value == 0));  // are the same
		}
		if (doOpposite)
			{bPos.Value = cPos1.Value;}
		else
			{bPos.Value = cPos2.Value;}
	}
}

	public void ArrowIn( short chCode, boolean shiftDown, boolean optionDown )
		{ ArrowRecArrowIn arrowInfo;

	// A fresh record per key press; bPos 0 is only a placeholder that the positioning helpers
	// overwrite.
	arrowInfo = new ArrowRecArrowIn();
	// Codes 28 to 31 map to Left, Right, Up and Down; any other code sets no flag and falls into
	// the vertical path.
	arrowInfo.isUp = (chCode == 30);
	arrowInfo.isDown = (chCode == 31);
	arrowInfo.isLeft = (chCode == 28);
	arrowInfo.isRight = (chCode == 29);
	arrowInfo.lastArrowRef = fLastArrowRef;
	arrowInfo.bPos = 0;
	// Without shift, a range selection first collapses to the edge in the arrow's direction so the
	// arrow moves from there; with shift the range is kept for extension.
	if ((!fHasBlink) && (!shiftDown)) {     //  if there is a selection
		if (arrowInfo.isLeft ? true : arrowInfo.isUp)   //  and we pressed Up or Left
			{SetSelect(fSelStart, fSelStart);}     //  collapse selection to its left side
			else
			{SetSelect(fSelEnd, fSelEnd);   //  else collapse it to its right side
		}
	}
	// Order matters: the position step computes bPos, the word-end step refines it, and only
	// FixNewSelection changes the selection.
	if (arrowInfo.isLeft ? true : arrowInfo.isRight)
	{
		{
			VarParameter<ArrowRecArrowIn> tempArrowInfo = new VarParameter<ArrowRecArrowIn>(arrowInfo);
			ArrowIn$FixHorizArrows( tempArrowInfo );
			arrowInfo = tempArrowInfo.Value;
		}
	}
	else
	{
		{
			VarParameter<ArrowRecArrowIn> tempArrowInfo = new VarParameter<ArrowRecArrowIn>(arrowInfo);
			ArrowIn$FixVertArrows( tempArrowInfo );
			arrowInfo = tempArrowInfo.Value;
		}
	}
	if (optionDown)
	{
		{
			VarParameter<ArrowRecArrowIn> tempArrowInfo = new VarParameter<ArrowRecArrowIn>(arrowInfo);
			ArrowIn$FixToWordEnd( tempArrowInfo );
			arrowInfo = tempArrowInfo.Value;
		}
	}
	{
		VarParameter<ArrowRecArrowIn> tempArrowInfo = new VarParameter<ArrowRecArrowIn>(arrowInfo);
		ArrowIn$FixNewSelection( tempArrowInfo, shiftDown );
		arrowInfo = tempArrowInfo.Value;
	}
}




/*-----------------------------------------------------------------------*/
void ArrowIn$FixHorizArrows ( VarParameter<ArrowRecArrowIn> arrowInfo )
{
	boolean isRightArrow; boolean doReverseArrow;

	// Any horizontal move drops the remembered column so the next Up/Down measures it again.
	fLastRefArrowWidth = -1;
	// With no valid anchor, fSelStart becomes the anchor and Right moves the end; otherwise the
	// end beyond the anchor moves, e.g. selection 5..9 with anchor 5 moves the end from 9.
	if (arrowInfo.Value.lastArrowRef < 0)		// is last arrow reference invalid?
	{
		arrowInfo.Value.lastArrowRef = fSelStart;
		arrowInfo.Value.setToEnd = arrowInfo.Value.isRight;
	}
	else
	{
		arrowInfo.Value.setToEnd = (fSelEnd > arrowInfo.Value.lastArrowRef);
	}
	if (arrowInfo.Value.setToEnd)
		{arrowInfo.Value.bPos = fSelEnd;}
	else
		{arrowInfo.Value.bPos = fSelStart;}

//if the position is in an RTL run
//    the arrow may have to move the opposite way

	isRightArrow = arrowInfo.Value.isRight;

	doReverseArrow = false;
	{
		VarParameter<Boolean> tempDoReverseArrow = new VarParameter<Boolean>(doReverseArrow);
		VarParameter<Integer> tempBPos = new VarParameter<Integer>(arrowInfo.Value.bPos);
		// First pass, before the step: may move bPos to a run edge and decides whether the arrow
		// direction is reversed.
		FixRTLArrows( true, isRightArrow, tempDoReverseArrow, tempBPos );
		doReverseArrow = tempDoReverseArrow.Value;
		arrowInfo.Value.bPos = tempBPos.Value;
	}
	// Swapping the flags makes the one-character step below, and FixToWordEnd afterwards, use the
	// reversed direction.
	if (doReverseArrow)
	{
		arrowInfo.Value.isLeft = !arrowInfo.Value.isLeft;
		arrowInfo.Value.isRight = !arrowInfo.Value.isRight;
	}

	//  adjust bPos
	if (fTextIsUnicode)	//  unicode array
	{
		{
			VarParameter<Integer> tempBPos = new VarParameter<Integer>(arrowInfo.Value.bPos);
			// Unicode text steps by whole characters in the isLeft direction, bounded by fLength.
			__Global.GetConsecutiveUnicodeByte( tempBPos, fLength, fTextH,
							 arrowInfo.Value.isLeft );
			arrowInfo.Value.bPos = tempBPos.Value;
		}
	}
	else if (arrowInfo.Value.isLeft)	//  move bPos to next position on left
	{
	  	// Byte text steps one position and stops at the ends, so Left at 0 keeps bPos at 0.
	  	if (arrowInfo.Value.bPos > 0) arrowInfo.Value.bPos -= 1;
	}
	else						  	//  move bPos to next position on right
	{
		if (arrowInfo.Value.bPos < fLength) arrowInfo.Value.bPos += 1;
	}

	{
		VarParameter<Boolean> tempDoReverseArrow = new VarParameter<Boolean>(doReverseArrow);
		VarParameter<Integer> tempBPos = new VarParameter<Integer>(arrowInfo.Value.bPos);
		// Second pass, after the step, with the possibly swapped isRight; only bPos is taken back,
		// not the reverse flag.
		FixRTLArrows( false, arrowInfo.Value.isRight, tempDoReverseArrow, tempBPos );
		arrowInfo.Value.bPos = tempBPos.Value;
	}
}



/*-----------------------------------------------------------------------*/
void ArrowIn$FixVertArrows ( VarParameter<ArrowRecArrowIn> arrowInfo )
{ int bPos, bFirst, bLast, refWidth, whichLine = 0;

	// With no valid anchor, Down anchors at fSelStart and moves the end, while Up anchors at
	// fSelEnd and moves the start.
	if (arrowInfo.Value.lastArrowRef < 0)		// is last arrow reference invalid?
	{
		if (arrowInfo.Value.isDown)
			{arrowInfo.Value.lastArrowRef = fSelStart;}
		else
			{arrowInfo.Value.lastArrowRef = fSelEnd;}
		arrowInfo.Value.setToEnd = arrowInfo.Value.isDown;
	}
	else
	{
		arrowInfo.Value.setToEnd = (fSelEnd > arrowInfo.Value.lastArrowRef);
	}
//
//  find bPos at end of selection that was arrowed
//
	if (arrowInfo.Value.setToEnd)
		{arrowInfo.Value.bPos = fSelEnd;}
	else
		{arrowInfo.Value.bPos = fSelStart;}

//  find the line holding the cursor position
//
	bPos = arrowInfo.Value.bPos;
	{
		VarParameter<Integer> tempWhichLine = new VarParameter<Integer>(whichLine);
		// Line number (from 1) of the moving end, needed to find its width and the neighbouring
		// line.
		BlinkToLNum( bPos, tempWhichLine );
		whichLine = tempWhichLine.Value;
	}

//
//  Determine bPos for new location.  bPos is the position on the new
//  line which is closest to last good horizontal position.
//

//
//  If cursor is already at top or bottom then move caret to start/end of doc
//
	if ((arrowInfo.Value.isUp && whichLine == 1) ? true :
		(arrowInfo.Value.isDown && whichLine == getfNumLines()))
	{
		// Up on the first line goes to 0 and Down on the last line goes to fLength, because there
		// is no line to move to.
		if (arrowInfo.Value.isUp && whichLine == 1)
			{arrowInfo.Value.bPos = 0;}
		else
			{arrowInfo.Value.bPos = fLength;}
	}
	else
	{
		if (whichLine == 1)
			{bFirst = 0;}
		else
			{bFirst = fLinesH.GetObject(whichLine - 1).cEndPos;}
		bLast = fLinesH.GetObject(whichLine).cEndPos;
		// Measures bPos as a width from the edge of its line.
		refWidth = WidthFromEdge( bFirst, arrowInfo.Value.bPos, bLast, whichLine );
		// The first vertical press stores the width; later presses use the larger value, e.g.
		// stored 120 and a short line giving 40 uses 120, so the caret regains its column.
		if (fLastRefArrowWidth < 0)		// is last reference width invalid?
		{
			fLastRefArrowWidth = (short) refWidth;
		}
		if (refWidth < fLastRefArrowWidth)	refWidth = fLastRefArrowWidth;

		if (arrowInfo.Value.isUp)
			{whichLine -= 1;}
		else
			{whichLine += 1;}
		{
			VarParameter<Integer> tempBPos = new VarParameter<Integer>(arrowInfo.Value.bPos);
			// Turns the reference width back into a position on the target line.
			WidthToBlink( refWidth, whichLine, false, tempBPos );
			arrowInfo.Value.bPos = tempBPos.Value;
		}
	}
}


/*-----------------------------------------------------------------------*/
void ArrowIn$FixToWordEnd ( VarParameter<ArrowRecArrowIn> arrowInfo )
{
	int cPos1 = 0, cPos2 = 0;

	//  check current word
	if (arrowInfo.Value.isLeft && arrowInfo.Value.bPos > 0) {
		// Left backs up one position so GetLocalWord examines the character before the caret.
		arrowInfo.Value.bPos -= 1;
	}
	//  get word boundaries
	{
		VarParameter<Integer> tempCPos1 = new VarParameter<Integer>(cPos1);
		VarParameter<Integer> tempCPos2 = new VarParameter<Integer>(cPos2);
		// Fills cPos1 and cPos2 with the bounds of the word around bPos.
		GetLocalWord( arrowInfo.Value.bPos, tempCPos1, tempCPos2, false );
		cPos1 = tempCPos1.Value;
		cPos2 = tempCPos2.Value;
	}

	// Horizontal moves choose a word end by run direction through FixLocalWordRTL; Up goes to the
	// word start and Down to the word end.
	if (arrowInfo.Value.isLeft ? true : arrowInfo.Value.isRight)
	{
		{
			VarParameter<Integer> tempCPos1 = new VarParameter<Integer>(cPos1);
			VarParameter<Integer> tempCPos2 = new VarParameter<Integer>(cPos2);
			VarParameter<Integer> tempBPos = new VarParameter<Integer>(arrowInfo.Value.bPos);
			FixLocalWordRTL( arrowInfo.Value.isLeft, tempCPos1, tempCPos2, tempBPos );
			arrowInfo.Value.bPos = tempBPos.Value;
		}
	}
	else if (arrowInfo.Value.isUp)
	{
		arrowInfo.Value.bPos = cPos1;
	}
	else {
		arrowInfo.Value.bPos = cPos2;
	}
}


/*-----------------------------------------------------------------------*/
void ArrowIn$FixNewSelection ( VarParameter<ArrowRecArrowIn> arrowInfo, boolean shiftDown )
{
	//  if shift key is down, set highlight position but leave anchor unchanged
	if (shiftDown) {
		// setToEnd chooses which end follows bPos while the other stays as anchor, e.g. 5..9 with
		// bPos 12 becomes 5..12.
		if (arrowInfo.Value.setToEnd)
			{SetSelect( fSelStart, arrowInfo.Value.bPos );}
		else
			{SetSelect( arrowInfo.Value.bPos, fSelEnd );}
		// A collapsed result invalidates the anchor; otherwise it is kept for the next
		// shift-arrow.
		if (fSelStart == fSelEnd) {
			fLastArrowRef = -1;			  			//  if hilite is collapsed, else
		}					  						//  save last arrow position
		else {
			fLastArrowRef = arrowInfo.Value.lastArrowRef;
		}
	} else {                                                    //  set both anchor and hilite to caret position
		// Without shift both ends go to bPos and the anchor is invalidated.
		SetSelect ( arrowInfo.Value.bPos, arrowInfo.Value.bPos );
		fLastArrowRef = -1;							//  set to invalid position
	}
}


	public void KeyIn( byte ch, String unicodeChar ) {
		int del = 0;
		TCharArray keyArrayList;
		int cStart;

	// cStart is where redraw begins; a backspace moves it left of the deleted text.
	cStart = fSelStart;
	keyArrayList = new TCharArray(0);

	// Byte 8 is handled as Backspace.
	if ((ch & 0xff) == 8)		//  if BackSpace key
	{
		if (fHasBlink)	//  and there is only an insertion point
		{
			// A caret at 0 has nothing to its left, so del stays 0 and no redraw follows.
			if (fSelStart == 0) {del = 0;}
			else {
				if (fTextIsUnicode) {
					int saveStart = cStart;
					{
						VarParameter<Integer> tempCStart = new VarParameter<Integer>(cStart);
						__Global.GetConsecutiveUnicodeByte( tempCStart, fLength, fTextH, true );
						cStart = tempCStart.Value;
					}
					// The Unicode step moves left, so del is zero or negative.
					del = cStart - saveStart;
				}
				else {del = -1; cStart -= 1;}		//  delete one character

				keyArrayList.AppendChar((byte)(ch & 0xff), false);
				DoTextInsert(keyArrayList, del, false);	//  erase the character to the left, del <= 0
			}
		}
		else
		{
			{
				VarParameter<Integer> tempDel = new VarParameter<Integer>(del);
				// A range is deleted with del set to minus its length, then collapsed to its
				// start.
				DeleteText(tempDel);		//  otherwise delete the selected text
				del = tempDel.Value;
			}
			SetSelect(fSelStart, fSelStart);
		}
	}
	else if (RemObjects.Elements.System.__Global.op_Equality(unicodeChar, "")) 									//  else if other than Backspace key
	{
		keyArrayList.AppendChar((byte)(ch & 0xff), false);
		del = 1;
		DoTextInsert(keyArrayList, del, false);
		SetSelect(fSelStart, fSelStart);
	}
	else
	{
		// Otherwise del is the string's Java char count.
		del = unicodeChar.length();

		DoTextInsert(unicodeChar, del, false);
		SetSelect(fSelStart, fSelStart);
	}
	// Redraw happens only when the text changed and a renderer exists.
	if (((del != 0) && (fRender != null)))	//  if changes occured & if fRender
	{
		FixText( cStart, del, true, true );		//  redraw the edittext
	}
}


	/*
	* TextCopy
	 Copy the selection to the clipboard.
	*/


	public void TextCopy ( Object theCopyToScrap ) {

		/*  use the document to put the data on the scrap */
		if (fFromUserText != null && fInDocument != null) {
			// The document puts the text on the scrap; nothing happens when fFromUserText is null.
			fInDocument.CopySimpleText( this, theCopyToScrap );
		}
    }

 	/*
	* TextDelete
	 Delete the information in the text marked as selected by the
	 selection start and selection end positions.  This action does not
	 place any data on the clipboard
	*/
    public void TextDelete() {
		int del = 0, selStart;

		// The start is saved before deletion because FixText must redraw from there.
		selStart = fSelStart;

		{
			VarParameter<Integer> tempDel = new VarParameter<Integer>(del);
			DeleteText(tempDel);
			del = tempDel.Value;
		}
		SetSelect(fSelStart, fSelStart);
		if (fRender != null)
		{
			FixText( selStart, del, true, true );
		}
    }
    public void DeleteText ( @ValueTypeParameter VarParameter<Integer> del ) {

	// Selection 4..10 gives -6; inserting an empty string of length 0 then removes the selection.
	del.Value = fSelStart - fSelEnd;	//  number bytes to delete (negative)
	DoTextInsert("", 0, false);	//  delete

    }


/*-----------------------------------------------------------------------*/
	void Paste$AddStyleInfo ( int saveBegin, int lenPasted, AcArrayList<ScrpSTElement> style )
	{
		OTColor theColor;	int startPos, endPos;
		int s, numStyles;
		String fName;
		boolean isRTL;	byte fontFace;	short fontSize;
		StyleElem aStyleElem;

		isRTL = false; aStyleElem = null;
		fName = null;
		// The first entry starts at saveBegin, each later one at saveBegin plus its scrpStartChar,
		// and the last ends at saveBegin + lenPasted; e.g. 100, 30, offsets 0 and 12 give 100..112
		// and 112..130.
		startPos = saveBegin;
		numStyles = style.size();
		for (s = 1; s <= numStyles; s++) {
			ScrpSTElement curStyle = style.get(s-1);
			if (s == numStyles) {
				endPos = saveBegin + lenPasted;
			}
			else {
				endPos = saveBegin + (style.get(s+1-1)).scrpStartChar;
			}

			{
				VarParameter<String> tempFName = new VarParameter<String>(fName);
				// The entry's font number becomes a name, which chooses the run direction below.
				lanroRo.__Global.ClassicFontNumToName( (short)(curStyle.scrpFont), tempFName );
				fName = tempFName.Value;
			}
			// Four fixed font names mark the run as reversed; every other name gives a
			// left-to-right run.
			if (RemObjects.Elements.System.__Global.op_Equality(fName, "Yehudit")
					|| RemObjects.Elements.System.__Global.op_Equality(fName, "Peshitta")
					|| RemObjects.Elements.System.__Global.op_Equality(fName, "Salaam"))
				{isRTL = true;}
			else
				{isRTL = RemObjects.Elements.System.__Global.op_Equality(fName, "Lakhish");}
			// A zero size falls back to the ascent and is written back into the entry, so the
			// fInsertStyle block below sees it too.
			if (curStyle.scrpSize == 0) {curStyle.scrpSize = curStyle.scrpAscent;}
			OTColor styleColor;
			{
				RGBColor scrpColor = curStyle.scrpColor;
				// Both the scrap color and the converted color are cloned, so the run does not
				// share the scrap's color object.
				if (scrpColor != null) scrpColor = (RGBColor)scrpColor.clone();
				styleColor = lanroRo.__Global.RGBColorToOT( scrpColor );
			}
			if (styleColor != null) styleColor = (OTColor)styleColor.clone();
			theColor = styleColor;
			fontSize = (short)(curStyle.scrpSize);
			fontFace = (byte)(curStyle.scrpFace);
			{
				VarParameter<OTColor> tempTheColor = new VarParameter<OTColor>(theColor);
				SetStyle(startPos, endPos, fName, fontSize, fontFace, tempTheColor, (short)0, false, isRTL, false);
			}
			startPos = endPos;
		}	//  end of for

		//  since some styles may have fit into same run and should be consolidated
		ConsolidateRuns(1, getfNumRuns());
		// fName and isRTL still hold the last loop values, which match the last entry used here.
		if (numStyles > 0) {
			ScrpSTElement curStyle = style.get(numStyles-1);	//  set fInsertStyle to last style used
			OTColor styleColor;
			{
				RGBColor scrpColor = curStyle.scrpColor;
				if (scrpColor != null) scrpColor = (RGBColor)scrpColor.clone();
				styleColor = lanroRo.__Global.RGBColorToOT( scrpColor );
			}
			if (styleColor != null) styleColor = (OTColor)styleColor.clone();
			theColor = styleColor;
			fontSize = (short)(curStyle.scrpSize);
			fontFace = (byte)(curStyle.scrpFace);
			{
				VarParameter<OTColor> tempTheColor = new VarParameter<OTColor>(theColor);
				VarParameter<StyleElem> tempStyleElem = new VarParameter<StyleElem>(aStyleElem);
				InitStyleElem( fName, fontSize, fontFace, isRTL, tempTheColor, (short)0, false, tempStyleElem );
				aStyleElem = tempStyleElem.Value;
			}
			fInsertStyle = aStyleElem;
		}
	}

	public void Paste ( Object clipboard, boolean doPasteAndMatchStyle,
									@ValueTypeParameter VarParameter<Integer> lenPasted )
	{
	}


/*-----------------------------------------------------------------------*/
	public void InsertText( TCharArray addText, int len, String fontName, short fontSize,
							 byte fontStyle, boolean isRTL, @ValueTypeParameter VarParameter<OTColor> theColor )
	{ int del, saveBegin, newSize, total = 0, contig = 0;

	// Length after the selection is replaced, e.g. 1000 bytes, len 50, selection 10..30 gives
	// 1030.
	newSize = fLength + len - fSelEnd + fSelStart;
	// Text beyond 256000 bytes is refused with an error and left unchanged.
	if (newSize > 256000)		//  text would grow too large
	{
		sybeVik.__Global.ShowSystemErr( (short)13 );
	}
	else
	{
		{
			VarParameter<Integer> tempTotal = new VarParameter<Integer>(total);
			VarParameter<Integer> tempContig = new VarParameter<Integer>(contig);
			lanroRo.__Global.OTPurgeSpace( tempTotal, tempContig );
			contig = tempContig.Value;
		}
		// The contiguous space must cover the growth plus a 1024-byte margin, or the insert is
		// refused.
		if (contig < newSize - fLength + 1024)	//  not enough contiguous memory
		{
			sybeVik.__Global.ShowSystemErr( (short)14 );
		}
		else
		{
			saveBegin = fSelStart;
			// Net change in length, passed to FixText with the old selection start.
			del = len - fSelEnd + fSelStart;
			DoTextInsert(addText, len, false);

			if (!RemObjects.Elements.System.__Global.op_Equality(fontName, "")) {	//  if a font name was passed, style the inserted text without a leading or trailing space
				// The styled range is taken as the len bytes ending at fSelEnd after the insert.
				int sStart = fSelEnd - len;
				int sEnd = fSelEnd;

				// One leading and one trailing space are trimmed, e.g. " abc " styles only "abc";
				// text of only spaces leaves sEnd <= sStart and is not styled.
				if ((fTextH.CharAtIndex(sStart) & 0xff) == 32) {
					sStart++;
				}
				if ((fTextH.CharAtIndex(sEnd-1) & 0xff) == 32) {
					sEnd--;
				}
				if (sEnd > sStart) {
					{
						VarParameter<OTColor> tempTheColor = new VarParameter<OTColor>(theColor.Value);
						SetStyle(sStart, sEnd, fontName, fontSize, fontStyle, tempTheColor, (short)0, false, isRTL, false);
						theColor.Value = tempTheColor.Value;
					}
				}
			}
/*-----------------------------------------------------------------------*/
			FixText( saveBegin, del, true, true );
		}
  	}
}

	// ---- merged from TText.5.java ----
/*
 * Measures text widths and recalculates the line layout of a text view, working through the shared
 * fRender object. SpecialTextWidth measures one run of bytes. It either splits the run into
 * small-caps and normal pieces, each measured at its own size and face, or, for right-to-left
 * Unicode text, measures a copy with a direction mark added. The CalText$ helpers work out
 * paragraph tab types, left offsets, the size of hyper pictures and column breaks for the
 * line-breaking code. CalText runs that code only when fNeedsTextCal is set, inside a saved render
 * state and a temporary bitmap context. fRender's size, face, coordinate mode and fTextIsUnicode
 * are changed for the duration of a call and put back before it returns.
 */
 // enclosing rect
	/**
	 * Filled by CalText$FixColumnBreaks with the line number at which each column ends, followed
	 * by getfNumLines()+1 in the slot after the last break.
	 */
	/**
	 * CalText does its work only while this is true and clears it afterwards.
	 */
	/**
	 * Per-paragraph values read by CalText$GetParagraphType; a null array makes every paragraph
	 * type 0.
	 */

	/**
	 * Returns the width without any trailing carriage return. When forCommand is true the work is
	 * bracketed by UpdateCGContext, otherwise by SetCGCoordMode. fRender's Unicode flag is always
	 * cleared before returning.
	 */
	public float SpecialTextWidth(TCharArray textPtr, int textOff, int textLen, boolean isSmallCaps, boolean forCommand) {
		float Result = 0;
		short theSize = 0;
		short theSmallCapsSize = 0;
		byte theFace = 0;
		int theLen = 0;
		TCharArray aCharsArray = null;
		byte smallCapsFace = 0;
		float theWidth = 0;
		String currUCChar = null;
		boolean currIsSmallCaps = false;
		fRender.fTextIsUnicode = fTextIsUnicode; // TRender looks at this property of the object...
		if (forCommand)
			fRender.UpdateCGContext(true);
		theWidth = 0;
		// Only the low byte is compared, so for "ab\r" with textLen 3 just "ab" (length 2) is
		// measured.
		if (textLen > 0)
		{
			if ((byte)(textPtr.CharAtIndex(textOff + textLen - 1)) == '\r')
				textLen = textLen - 1;
		}
		// Checked again because dropping the CR can leave nothing, e.g. a lone "\r" returns 0
		// without touching the coordinate mode.
		if (textLen > 0)
		{
			if (!forCommand)
				fRender.SetCGCoordMode(true);
			if (isSmallCaps)
			{
				float aWidth = 0;
				String aCharsString = "";
				boolean lastIsSmallCaps = false;
				byte aChar = 0;
				// The normal size and face are captured here so they can be restored. The
				// small-caps size comes from FixSmallCapsSize, and below 9 the face also gets
				// GetStyleParameter(64) added.
				theSize = (short)(fRender.GetTextSize());
				theSmallCapsSize = (short)theSize;
				VarParameter theSmallCapsSizeByRef = new VarParameter(theSmallCapsSize);
				__Global.FixSmallCapsSize(theSmallCapsSizeByRef);
				theSmallCapsSize =  (short)(((Short)theSmallCapsSizeByRef.Value).shortValue());
				theFace = (byte)(fRender.GetTextFace());
				smallCapsFace = (byte)theFace;
				if (theSmallCapsSize < 9)
					smallCapsFace = (byte)(smallCapsFace + lanroRo.__Global.GetStyleParameter(64));
				// Collects consecutive characters with the same small-caps status into
				// aCharsString. Each time the status flips, the pending run is measured with its
				// matching size and face and added to aWidth.
				for (int i = textOff; i < (textOff + textLen); i++)
				{
					aChar = (byte)(textPtr.CharAtIndex(i) & 0xFF);
					if (fTextIsUnicode)
					{
						// UniChar
						int aUniCharSize = 0;
						// The lead byte gives the byte length of the UTF-8 character; the loop
						// index is moved past the extra bytes below.
						aUniCharSize = (int)(__Global.GetUnicodeByteSize(UnsignedByte.valueOf((byte)(aChar & 0xFF))));
						currUCChar = textPtr.CharArrayToString(i, aUniCharSize);
						VarParameter currUCCharByRef = new VarParameter(currUCChar);
						VarParameter currIsSmallCapsByRef = new VarParameter(currIsSmallCaps);
						lanroRo.__Global.CheckUniCharIsSmall(currUCCharByRef, currIsSmallCapsByRef);
						currUCChar = (String)(currUCCharByRef.Value);
						currIsSmallCaps = ((Boolean)currIsSmallCapsByRef.Value).booleanValue();
						i = i + (aUniCharSize - 1);
					}
					else
					{
						// normal
						VarParameter currCharByRef = new VarParameter(UnsignedByte.valueOf((byte)(aChar & 0xFF)));
						VarParameter currIsSmallCapsByRef = new VarParameter(currIsSmallCaps);
						caltaNex.__Global.CheckCharIsSmall(currCharByRef, currIsSmallCapsByRef);
						aChar = (byte)(((UnsignedByte)currCharByRef.Value).byteValue() & 0xFF);
						currIsSmallCaps = ((Boolean)currIsSmallCapsByRef.Value).booleanValue();
					}
					// lastIsSmallCaps starts false, so a leading small-caps character only flips
					// the flag, because the string is still empty.
					if (currIsSmallCaps != lastIsSmallCaps)
					{
						if (!RemObjects.Elements.System.__Global.op_Equality(aCharsString, ""))
						{
							if (lastIsSmallCaps)
							{
								fRender.SetTextSize(theSmallCapsSize);
								fRender.SetTextFace(smallCapsFace);
							}
							else
							{
								fRender.SetTextSize(theSize);
								fRender.SetTextFace(theFace);
							}
							// One buffer is reused for every run and resized to each run's length
							// before it is filled.
							if (aCharsArray == null)
								aCharsArray = new TCharArray((aCharsString != null ? aCharsString.length() : 0));
							aCharsArray.ResizeArray((aCharsString != null ? aCharsString.length() : 0));
							aCharsArray.StringToCharArray(aCharsString);
							aWidth = aWidth + fRender.GetTextWidthReal(aCharsArray, 0, aCharsArray.NumChars(), false);
						}
						lastIsSmallCaps = currIsSmallCaps;
						aCharsString = "";
					}
					if (fTextIsUnicode)
						aCharsString = zenroVio.__Global.CONCAT(new String[]{aCharsString, currUCChar});
					else
						aCharsString = zenroVio.__Global.CONCAT(aCharsString, new byte[]{(byte)(aChar & 0xFF)});
				}
				// Flushes the last run, whose status is currIsSmallCaps since the flag already
				// matches lastIsSmallCaps here.
				if (!RemObjects.Elements.System.__Global.op_Equality(aCharsString, ""))
				{
					if (currIsSmallCaps)
					{
						fRender.SetTextSize(theSmallCapsSize);
						fRender.SetTextFace(smallCapsFace);
					}
					else
					{
						fRender.SetTextSize(theSize);
						fRender.SetTextFace(theFace);
					}
					if (aCharsArray == null)
						aCharsArray = new TCharArray((aCharsString != null ? aCharsString.length() : 0));
					aCharsArray.ResizeArray((aCharsString != null ? aCharsString.length() : 0));
					aCharsArray.StringToCharArray(aCharsString);
					aWidth = aWidth + fRender.GetTextWidthReal(aCharsArray, 0, aCharsArray.NumChars(), false);
				}
				// Only a final small-caps run leaves the render at the small-caps settings;
				// otherwise the normal size and face were the last ones set.
				if (currIsSmallCaps)
				{
					fRender.SetTextSize(theSize);
					fRender.SetTextFace(theFace);
				}
				theWidth = theWidth + aWidth;
			}
			else
			{
				// not smallCaps
				boolean addedUnicodeDir = false;
				String aUC = "";
				theLen = textLen;
				TCharArray theTextPtr = textPtr;
				boolean freeTheTextPtr = false;
				if (fTextIsUnicode)
				{
					// For text whose first main character is right-to-left,
					// DoAddUnicodeDirectionMark returns a new buffer and string. An Alef is
					// appended only if that string ends in a space and the text end lies within
					// its line, as found through BlinkToLNum and cEndPos.
					addedUnicodeDir = __Global.FirstMainCharIsRTL(textPtr, textOff, theLen);
					if (addedUnicodeDir)
					{
						int endPos = textOff + theLen;
						int lnum = 0;
						int leftoverBytes = 0;
						VarParameter theLenByRef = new VarParameter(theLen);
						VarParameter textOffByRef = new VarParameter(textOff);
						VarParameter leftoverBytesByRef = new VarParameter(leftoverBytes);
						VarParameter theTextPtrByRef = new VarParameter(theTextPtr);
						VarParameter aUCByRef = new VarParameter(aUC);
						__Global.DoAddUnicodeDirectionMark(theLenByRef, textOffByRef, leftoverBytesByRef, theTextPtrByRef, aUCByRef);
						theLen = (int)(((Integer)theLenByRef.Value));
						textOff = (int)(((Integer)textOffByRef.Value));
						theTextPtr = (TCharArray)(theTextPtrByRef.Value);
						aUC = (String)(aUCByRef.Value);
						freeTheTextPtr = true;
						addedUnicodeDir = RemObjects.Elements.System.__Global.op_Equality(Character.toString(aUC.charAt((aUC != null ? aUC.length() : 0) - 1)), ' ');
						if (addedUnicodeDir)
						{
							VarParameter lnumByRef = new VarParameter(lnum);
							BlinkToLNum(endPos - 1, lnumByRef);
							lnum = (int)(((Integer)lnumByRef.Value));
							addedUnicodeDir = endPos <= fLinesH.GetObject(lnum).cEndPos;
						}
						if (addedUnicodeDir)
						{
							aUC = zenroVio.__Global.CONCAT(new String[]{aUC, zenroVio.__Global.kUTF8HebrewAlef});
							theTextPtr.StringToCharArray(aUC);
							theLen = (aUC != null ? aUC.length() : 0);
						}
					}
					theWidth = theWidth + fRender.GetTextWidthReal(theTextPtr, textOff, theLen, false);
				}
				else
					theWidth = theWidth + fRender.GetTextWidthReal(theTextPtr, textOff, theLen, false);
				// The Alef is then measured alone and subtracted, so the result is the width with
				// the Alef appended minus the Alef's own width.
				if (addedUnicodeDir)
				{
					aUC = zenroVio.__Global.kUTF8HebrewAlef;
					theTextPtr.StringToCharArray(aUC);
					theLen = (aUC != null ? aUC.length() : 0);
					theWidth = theWidth - fRender.GetTextWidthReal(theTextPtr, 0, theLen, false);
				}
				// Frees only the buffer produced by DoAddUnicodeDirectionMark, never the caller's
				// textPtr.
				if (freeTheTextPtr)
					theTextPtr.Free();
			}
			if (!forCommand)
				fRender.SetCGCoordMode(false);
		}
		if (forCommand)
			fRender.UpdateCGContext(false);
		Result = theWidth;
		// Cleared so that later measurements through fRender do not inherit this object's Unicode
		// setting.
		fRender.fTextIsUnicode = false;
		return Result;
	}

	/**
	 * True for the control codes 1 to 31 and false for NUL, e.g. 13 ('\r') and 9 (tab) give true
	 * and 32 (space) gives false.
	 */
	static boolean CalText$IsEndOfLine(short ch) {
		boolean Result = false;
		if ((short)(ch & 0xFFFF) == 0)
			Result = false;
		else
			Result = ((ch & 0xFFFF) & 0xFFFF) < 32;
		return Result;
	}

	/**
	 * np is the running paragraph index. A CR below the paragraph count advances it and records
	 * the new number in fParagraphStarts at nc, and indexes past the count read the last entry.
	 * Tab size defaults to fTabPixels. A type above 1 or below -10000 is used as the tab size
	 * directly, a type from -10000 to -2 gives type+1 (e.g. -5 gives -4), and -1 to 1 keeps the
	 * default.
	 */
	void CalText$GetParagraphType(byte ch, int nc, @ValueTypeParameter VarParameter<Integer> np, @ValueTypeParameter VarParameter<Integer> gotType, @ValueTypeParameter VarParameter<Integer> gotTabSize) {
		boolean newPara = false;
		gotTabSize.Value = fTabPixels;
		if (this.fParagraphInfo == null)
			gotType.Value = 0;
		else
		{
			newPara = ((byte)(ch & 0xFF)) == '\r' && np.Value < getfNumParagraphs();
			if (newPara)
			{
				np.Value = np.Value + 1;
				fParagraphStarts.SetLongIntAtIndex(nc, np.Value);
			}
			if (np.Value < getfNumParagraphs())
				gotType.Value = this.fParagraphInfo.LongIntAtIndex(np.Value);
			else
				gotType.Value = this.fParagraphInfo.LongIntAtIndex(getfNumParagraphs());
			if (gotType.Value > 1)
				gotTabSize.Value = gotType.Value;
			else
			{
				if (gotType.Value < -1)
				{
					if (gotType.Value < -10000)
						gotTabSize.Value = gotType.Value;
					else
						gotTabSize.Value = (gotType.Value + 1);
				}
			}
		}
	}

	/**
	 * A new paragraph takes the absolute value of the first tab. Otherwise the second tab is used
	 * when there is more than one, and leftOffset is left unchanged when there is one or none. A
	 * type below -20000 with no tab then forces 0.
	 */
	static void CalText$FixLeftOffset(@ValueTypeParameter VarParameter<TabTable> tabs, boolean newPara, boolean gotTab, int gotType, @ValueTypeParameter VarParameter<Integer> leftOffset) {
		if (newPara)
			leftOffset.Value = (int)(zenroVio.__Global.ABS(tabs.Value.theTabs_0Base[0]));
		else
		{
			// not newPara
			if (tabs.Value.numTabs > 1)
				leftOffset.Value = (int)(zenroVio.__Global.ABS(tabs.Value.theTabs_0Base[1]));
			if ((gotType < -20000) && !gotTab)
				leftOffset.Value = 0;
		}
	}

	/**
	 * The picture's width is its style width plus its resource width, and the resource width
	 * starts from the height the style width returned. A positive width needs a wrap when it would
	 * push pixelWidth past lineWidth. It is still added when it is the last item on the line, and
	 * ci is then recorded as lastBlank.
	 */
	void CalText$CheckHyperPict(int ci, int lineWidth, boolean isLastOnLine, VarParameter<LineInfoRec> lineInfo, @ValueTypeParameter VarParameter<Integer> hyperTextPos, @ValueTypeParameter VarParameter<Boolean> hyperNeedWrap) {
		short pictHeight = 0;
		boolean vertOffset = false;
		VarParameter pictHeightByRef = new VarParameter(pictHeight);
		VarParameter vertOffsetByRef = new VarParameter(vertOffset);
		hyperTextPos.Value = (int)(__Global.HyperPictStyleWidth(this, ci, pictHeightByRef, vertOffsetByRef));
		pictHeight = ((Short)pictHeightByRef.Value).shortValue();
		vertOffset = ((Boolean)vertOffsetByRef.Value).booleanValue();
		// the resource width starts from the height the style width returned
		pictHeightByRef = new VarParameter(pictHeight);
		hyperTextPos.Value = hyperTextPos.Value + __Global.HyperResourceWidth(this, ci, pictHeightByRef);
		pictHeight = ((Short)pictHeightByRef.Value).shortValue();
		if (hyperTextPos.Value > 0)
		{
			hyperNeedWrap.Value = (lineInfo.Value.pixelWidth + hyperTextPos.Value) > lineWidth;
			if (isLastOnLine || !hyperNeedWrap.Value)
			{
				lineInfo.Value.pixelWidth = lineInfo.Value.pixelWidth + hyperTextPos.Value;
				// With a vertical offset, extra height is added to maxHeight and maxAscent alike.
				// Otherwise the picture sits on the baseline: ascent 10, height 14 and a 20-high
				// picture give ascent 20 and height 24.
				if (vertOffset) {
					if (pictHeight > lineInfo.Value.maxHeight)
					{
						lineInfo.Value.maxAscent = lineInfo.Value.maxAscent + (pictHeight - lineInfo.Value.maxHeight);
						lineInfo.Value.maxHeight = pictHeight;
					}
				}
				else if (pictHeight > (lineInfo.Value.maxAscent))
				{
					lineInfo.Value.maxHeight = lineInfo.Value.maxHeight + pictHeight - lineInfo.Value.maxAscent;
					lineInfo.Value.maxAscent = pictHeight;
				}
				lineInfo.Value.lastBlank = ci;
			}
		}
	}

	/**
	 * Column height is the view rect's bottom minus top, and total is compared against the total
	 * at the previous break.
	 */
	void CalText$FixColumnBreaks() {
		int colHeight = 0;
		int yOff = 0;
		int prevTotal = 0;
		int lastTotal = 0;
		colHeight = lanroRo.__Global.GetOTRectB(this.fViewRect) - lanroRo.__Global.GetOTRectT(this.fViewRect);
		prevTotal = 0;
		yOff = 0;
		for (int i = 0; i < getfNumLines() && yOff < fNumColumns; i++)
		{
			TLinePosRec lastRec = fLinesH.GetObject(i+1);
			if ((lastRec.total - prevTotal > colHeight))
			{
				yOff = yOff + 1;
				boolean doIt = i == 0;
				if (!doIt && (yOff > 1))
					doIt = (i + 1 - fColumnLineBreaks[yOff - 1 - 1]) <= 1;
				if (doIt)
				{
					fColumnLineBreaks[yOff - 1] = i+1;
					prevTotal = lastRec.total;
				}
				else
				{
					fColumnLineBreaks[yOff - 1] = i;
					prevTotal = lastTotal;
				}
			}
			lastTotal = lastRec.total;
		}
		// Stores the end marker in the slot after the last break found.
		fColumnLineBreaks[yOff+1 - 1] = getfNumLines()+1;
	}

	/**
	 * locals carries $self for the nested line-break routines. A visible caret is hidden before
	 * the render state is saved, and fRender is released and restored in reverse order. The caret
	 * is placed again at fSelStart only when blinking is enabled and the view is active.
	 */
	public void CalText() {
		TText$2 locals = new TText$2();
		locals.$self = this;
		if (fNeedsTextCal)
		{
			if (fBlinkOn)
				ToggleBlink();
			fRender.SaveRenderState();
			fRender.CreateBitmapContextInCurrentView(true);
			if (fNoWrapping)
				locals.CalText$FixSimpleLineBreaks();
			else
				locals.CalText$FixLineBreaks();
			if (fHasBlink && fIsActive)
				FixBlink(fSelStart);
			fRender.ReleaseBitmapContext();
			fRender.RestoreRenderState();
			fNeedsTextCal = false;
		}
	}


	// ---- merged from TText.6.java ----
/*
 * Turns mouse clicks and drags into selection changes: it moves the selection ends, redraws the
 * highlight through InvertSelection, and scrolls when the pointer leaves the view. Click runs a
 * whole drag in its own loop while the button stays down. InitTracking and DoTracking split the
 * same work so a caller can feed one pointer position at a time, keeping the anchor in
 * clickInfo.bStart between calls. Both paths share fSelStart, fSelEnd, the caret flags and
 * fRender, and wrap hit testing in CreateBitmapContextInCurrentView and ReleaseBitmapContext
 * pairs. Out values come back through VarParameter wrappers whose Value is read after each call.
 */

	/**
	 * Its top edge anchors the escape test: a pointer above it sets escapedBefore, and one below
	 * the top plus the height total at line fNumLines also ends a drag.
	 */
	/**
	 * Bounds the pointer must leave before tracking auto-scrolls; the scroll step is measured from
	 * its top or bottom edge.
	 */     // char # of selection start
	/**
	 * Equals fSelStart when the selection is empty, which is the case in which Click turns the
	 * caret on again.
	 */
	/**
	 * True while the selection is shown as a caret rather than a highlighted range; InitTracking
	 * always clears it, and Click clears it for non-composited views.
	 */
	/**
	 * Click and InitTracking toggle it off before drawing, and Click resets it to false before
	 * ShowBlink.
	 */
	/**
	 * Indexed by line; the entry at fNumLines supplies the total that, added to the top of
	 * fDestRect, marks the bottom of the text for escape tests.
	 */                  // current height of selection blink        // hold onto arrow width until release

	/**
	 * Runs a whole click: it sets the anchor bStart and the moving end refBlink, commits them with
	 * SetSelect, then, for non-composited views, follows the pointer until release or escape.
	 * Finally it restores the caret if the range is empty.
	 */
	public void Click(VarParameter<ClickSelectRec> clickInfo, boolean inEntryBox) {
		Point localPt = new Point();
		OTPoint newPt = new OTPoint();
		OTPoint oldPt = new OTPoint();
		OTRect viewRect = new OTRect();
		boolean doEscape, atEnd, didAutoScroll, add1PixelOK;
		int bStart;
		atEnd = false;
		add1PixelOK = false;
		// InvertSelection and FixTTextSelLimits below draw into this context, so it must exist
		// first; it is released before the drag loop.
		fRender.CreateBitmapContextInCurrentView(true);
		if (fBlinkOn) ToggleBlink();
		// A continued click makes the previous reference point the anchor and restarts the moving
		// end at lastSelect.
		if (clickInfo.Value.isContinue) {
			bStart = clickInfo.Value.refBlink;
			clickInfo.Value.refBlink = clickInfo.Value.lastSelect;
		} else {
			// Extension moves whichever end the point lies beyond, and the other end becomes the
			// anchor bStart.
			if (clickInfo.Value.extend) {
				if (clickInfo.Value.refBlink > fSelStart) {
					// True when the point falls inside the range. For example, with start 10, end
					// 30 and point 20, the tail 20..30 is inverted and the end becomes 20. A point
					// of 40 instead sets the end to 40 and inverts from the start.
					boolean isExtendToEndAtEnd = clickInfo.Value.refBlink < fSelEnd;
					if (isExtendToEndAtEnd) InvertSelection(clickInfo.Value.refBlink, clickInfo.Value.refBlink, fSelEnd, true, true, !fIsActive, true);
					fSelEnd = clickInfo.Value.refBlink;
					if (!isExtendToEndAtEnd) InvertSelection(fSelStart, fSelStart, fSelEnd, true, false, !fIsActive, true);
					bStart = fSelStart;
				} else {
					// A point at or before the start moves the start there and makes fSelEnd the
					// anchor.
					fSelStart = clickInfo.Value.refBlink;
					InvertSelection(clickInfo.Value.refBlink, clickInfo.Value.refBlink, fSelEnd, true, false, !fIsActive, true);
					bStart = fSelEnd;
				}
			} else {
				// An existing highlighted range is inverted once more before a plain click
				// replaces it; a caret or a word selection skips this step.
				if (fHasBlink || clickInfo.Value.selectWd) {
				} else {
					InvertSelection(fSelStart, fSelStart, fSelEnd, true, true, false, true);
				}
				// For word selection the range already spans the word, so the anchor is its start
				// and the moving end is its end; otherwise the click makes an empty range at the
				// point.
				if (clickInfo.Value.selectWd) {
					bStart = fSelStart;
					clickInfo.Value.refBlink = fSelEnd;
				} else {
					bStart = clickInfo.Value.refBlink;
				}
			}
		}
		// bStart may exceed refBlink here, as when extending backwards.
		SetSelect(bStart, clickInfo.Value.refBlink);
		VarParameter add1PixelParam;
		// The flag returned here is passed as the last argument of InvertSelection during the
		// drag.
		__Global.FixTTextSelLimits(this, clickInfo.Value.refBlink, bStart, clickInfo.Value.selectWd, inEntryBox, add1PixelParam = new VarParameter<>(add1PixelOK));
		add1PixelOK = (boolean) add1PixelParam.Value;
		fRender.ReleaseBitmapContext();
		// For composited views no mouse tracking happens here and fHasBlink keeps its earlier
		// value.
		if (!__Global.TTextViewIsComposited(this)) {
			fHasBlink = false;
			fRender.HideBlink();
			if (!clickInfo.Value.isFromDrag) {
				// The loop compares against this snapshot of the view bounds, even after
				// auto-scrolling.
				viewRect = fViewRect != null ? (OTRect) fViewRect.clone() : fViewRect;
				doEscape = false;
				didAutoScroll = false;
				VarParameter newPtParam;
				// oldPt starts at the origin, so the first sampled point normally counts as
				// movement.
				lanroRo.__Global.SetOTPoint(newPtParam = new VarParameter<>(oldPt), 0, 0);
				oldPt = (OTPoint) newPtParam.Value;
				TAccordView theView = fFromUserText.fInView;
				VarParameter newLocalParam;
				// Polls until the button is released or an escape is detected; each pass refreshes
				// localPt.
				while (lanroRo.__Global.MouseStillDownWithTimeout(theView, newLocalParam = new VarParameter<>(localPt), 0.01667) && !doEscape) {
					localPt = (Point) newLocalParam.Value;
					newPt = lanroRo.__Global.PointToOTPoint(localPt != null ? (Point) localPt.clone() : localPt);
					if (newPt != null) {
						newPt = (OTPoint) newPt.clone();
					}
					// A pass does work only if the pointer moved or the previous pass scrolled, so
					// holding still outside the view keeps scrolling.
					if (didAutoScroll || !lanroRo.__Global.EqualOTPoint(oldPt != null ? (OTPoint) oldPt.clone() : oldPt, newPt != null ? (OTPoint) newPt.clone() : newPt)) {
						oldPt = newPt != null ? (OTPoint) newPt.clone() : newPt;
						// Kept so that only the span between the old and new moving end is
						// redrawn.
						int oldB = clickInfo.Value.refBlink;
						fRender.UpdateCGContext(true);
						didAutoScroll = false;
						if (!lanroRo.__Global.OTPointInOTRect(newPt != null ? (OTPoint) newPt.clone() : newPt, viewRect != null ? (OTRect) viewRect.clone() : viewRect)) {
							VarParameter autoScrollParam;
							Click$DoAutoScroll(newPt != null ? (OTPoint) newPt.clone() : newPt, autoScrollParam = new VarParameter<>(didAutoScroll));
							didAutoScroll = (boolean) autoScrollParam.Value;
						}
						VarParameter pointParam;
						clickInfo.Value.refBlink = PointToBlink(newPt != null ? (OTPoint) newPt.clone() : newPt, false, pointParam = new VarParameter<>(atEnd));
						atEnd = (boolean) pointParam.Value;
						if (clickInfo.Value.selectWd) {
							VarParameter bStartParam, refBlinkParam;
							// In word mode this may adjust both the anchor and the moving end, so
							// bStart can change mid-drag.
							__Global.FixTTextRefBlink(this, bStartParam = new VarParameter<>(bStart), refBlinkParam = new VarParameter<>(clickInfo.Value.refBlink), inEntryBox);
							bStart = (int) bStartParam.Value;
							clickInfo.Value.refBlink = (int) refBlinkParam.Value;
						}
						__Global.FixTTextSelLimits(this, clickInfo.Value.refBlink, bStart, clickInfo.Value.selectWd, inEntryBox, add1PixelParam = new VarParameter<>(add1PixelOK));
						add1PixelOK = (boolean) add1PixelParam.Value;
						// A pass that scrolled does not redraw the highlight.
						if (!didAutoScroll) {
							if (clickInfo.Value.refBlink != oldB) {
								boolean isExtend;
								// The flag is true when the moving end went back toward the anchor
								// on the same side. For example, with anchor 10, old end 20 and
								// new end 15 it is true. A move from 5 to 15 across the anchor
								// makes it false.
								if (clickInfo.Value.refBlink > bStart) {
									isExtend = oldB > clickInfo.Value.refBlink;
								} else {
									isExtend = oldB <= clickInfo.Value.refBlink;
								}
								InvertSelection(bStart, oldB, clickInfo.Value.refBlink, true, isExtend, !fIsActive, add1PixelOK);

								// clear out any spurious update events
								aldaLia.__Global.ClearUpdateEvents(fRender.GetAccordWindow());
							}
						}
						fRender.UpdateCGContext(false);
						// For example, with a top of 100 and a total of 240, V 90 escapes before,
						// V 350 escapes after, and V 200 keeps dragging.
						if (clickInfo.Value.escapeOK) {
							clickInfo.Value.escapedBefore = lanroRo.__Global.GetOTPointV(newPt != null ? (OTPoint) newPt.clone() : newPt) < lanroRo.__Global.GetOTRectT(fDestRect != null ? (OTRect) fDestRect.clone() : fDestRect);
							if (clickInfo.Value.escapedBefore) {
								doEscape = true;
							} else {
								doEscape = lanroRo.__Global.GetOTPointV(newPt != null ? (OTPoint) newPt.clone() : newPt) > lanroRo.__Global.GetOTRectT(fDestRect != null ? (OTRect) fDestRect.clone() : fDestRect) + fLinesH.GetObject(getfNumLines()).total;
							}
						}
					}
				}
			}
			// An empty range, where start equals end, means a caret.
			fHasBlink = fSelStart == fSelEnd;
		}
		if (fHasBlink) {
			// A fresh context is needed because the first one was released before the loop.
			fRender.CreateBitmapContextInCurrentView(true);
			fBlinkOn = false;
			fRender.ShowBlink(fSelHeight);
			FixBlink(fSelStart);
			fRender.ReleaseBitmapContext();
		}
		// A continued click keeps the current insert style.
		if (!clickInfo.Value.isContinue) {
			SetTextInsertStyle();
		}
		// Reset to -1 once the click is finished.
		fLastRefArrowWidth = (short) -1;
	}
	/**
	 * The step is the pointer's distance past an edge: negative when above the top, otherwise
	 * measured from the bottom.
	 */
	void Click$GetDeltaScroll(int vPos, @ValueTypeParameter VarParameter<Integer> delta) {
		if (vPos < lanroRo.__Global.GetOTRectT(fViewRect != null ? (OTRect) fViewRect.clone() : fViewRect)) {
			delta.Value = vPos - lanroRo.__Global.GetOTRectT(fViewRect != null ? (OTRect) fViewRect.clone() : fViewRect);
		} else {
			delta.Value = vPos - lanroRo.__Global.GetOTRectB(fViewRect != null ? (OTRect) fViewRect.clone() : fViewRect);
		}
		// halve the step and cap it at 96 pixels
		if (zenroVio.__Global.ABS(delta.Value) > 1) delta.Value = delta.Value / 2;
		// For example, a bottom of 200 and V 250 give 50, halved to 25. A top of 0 and V -300 give
		// -300, halved to -150, then clamped to -96. A distance of 1 is never halved to 0.
		if (zenroVio.__Global.ABS(delta.Value) > 96) {
			if (delta.Value < 0) {
				delta.Value = -96;
			} else {
				delta.Value = 96;
			}
		}
	}
	/**
	 * Scrolls toward the pointer and reports whether it did. A true result makes the Click loop
	 * skip redrawing on that pass and run again on the next.
	 */
	void Click$DoAutoScroll(OTPoint newPt, @ValueTypeParameter VarParameter<Boolean> didAutoScroll) {
		int vPos = 0;
		Integer delta = vPos;
		TControl theControl = null;
		AccordEvent accEvent = new AccordEvent();
		didAutoScroll.Value = false;
		vPos = lanroRo.__Global.GetOTPointV(newPt != null ? (OTPoint) newPt.clone() : newPt);
		// When the document scrolls this text through a control, the scroll goes through that
		// control's update; otherwise the text scrolls itself by pixels.
		if (__Global.IsUserDocumentScrollUserText(fInDocument, fFromUserText)) {
			TAccordView view = fInDocument.GetAccordView();
			VarParameter theControlParam;
			// Looks up control 1002 of the document's view; without it nothing scrolls on this
			// branch.
			torreVo.__Global.GetViewControl(view, 1002, theControlParam = new VarParameter<>(theControl));
			theControl = (TControl) theControlParam.Value;
			boolean autoScrollOK = fFromUserText != null && theControl != null;
			didAutoScroll.Value = autoScrollOK;
			if (autoScrollOK) {
				vPos = lanroRo.__Global.GetOTPointV(newPt != null ? (OTPoint) newPt.clone() : newPt);
				// Only a pointer above or below the view scrolls on this branch.
				didAutoScroll.Value = vPos < lanroRo.__Global.GetOTRectT(fViewRect != null ? (OTRect) fViewRect.clone() : fViewRect) || vPos > lanroRo.__Global.GetOTRectB(fViewRect != null ? (OTRect) fViewRect.clone() : fViewRect);
			}
			if (didAutoScroll.Value) {
				VarParameter delParam;
				Click$GetDeltaScroll(vPos, delParam = new VarParameter<>(delta));
				delta = (Integer) delParam.Value;
				VarParameter accEvtParam;
				torreVo.__Global.InitAccEventRec(accEvtParam = new VarParameter<>(accEvent));
				accEvent = (AccordEvent) accEvtParam.Value;
				// The computed step travels in the event, with part number 100.
				accEvent.scrollDeltaStep = delta;
				accEvent.controlPartNum = (short) 100;
				accEvent.useScrollControlValueToUpdateContent = false;
				torreVo.__Global.DoScrollControlUpdate(theControl, accEvent != null ? (AccordEvent) accEvent.clone() : accEvent);
				// Render state is saved and restored around clearing pending update events, so the
				// drag's drawing state survives.
				fRender.SaveRenderState();
				aldaLia.__Global.ClearUpdateEvents(fInDocument.fInWindow);
				fRender.RestoreRenderState();
			}
		} else {
			// This branch reports a scroll whenever a user text exists, even if the pointer lies
			// vertically inside the view; the step is then taken from the bottom edge and is zero
			// or negative.
			if (fFromUserText != null) {
				didAutoScroll.Value = true;
				VarParameter delParam;
				Click$GetDeltaScroll(vPos, delParam = new VarParameter<>(delta));
				delta = (Integer) delParam.Value;
				VarParameter scrollParam;
				// ScrollPixels may change delta, which is read back.
				ScrollPixels(scrollParam = new VarParameter<>(delta));
				delta = (Integer) scrollParam.Value;
				fRender.SaveRenderState();
				if (fInDocument != null) {
					aldaLia.__Global.ClearUpdateEvents(fInDocument.fInWindow);
				}
				fRender.RestoreRenderState();
			}
		}
	}
	/**
	 * Does Click's setup for callers that drive tracking themselves. It stores the anchor in
	 * clickInfo.bStart and takes inEntryBox from clickInfo. Unlike Click, it does not call
	 * SetSelect. It always hides the caret and clears fHasBlink before DoTracking runs.
	 */
	public void InitTracking(VarParameter<ClickSelectRec> clickInfo) {
		boolean add1PixelOK = false;
		fRender.CreateBitmapContextInCurrentView(true);
		if (fBlinkOn) ToggleBlink();
		if (clickInfo.Value.isContinue) {
			clickInfo.Value.bStart = clickInfo.Value.refBlink;
			clickInfo.Value.refBlink = clickInfo.Value.lastSelect;
		} else {
			if (clickInfo.Value.extend) {
				if (clickInfo.Value.refBlink > fSelStart) {
					boolean isExtendToEndAtEnd = clickInfo.Value.refBlink < fSelEnd;
					if (isExtendToEndAtEnd) InvertSelection(clickInfo.Value.refBlink, clickInfo.Value.refBlink, fSelEnd, true, true, !fIsActive, true);
					fSelEnd = clickInfo.Value.refBlink;
					if (!isExtendToEndAtEnd) InvertSelection(fSelStart, fSelStart, fSelEnd, true, false, !fIsActive, true);
					clickInfo.Value.bStart = fSelStart;
				} else {
					fSelStart = clickInfo.Value.refBlink;
					InvertSelection(clickInfo.Value.refBlink, clickInfo.Value.refBlink, fSelEnd, true, false, !fIsActive, true);
					clickInfo.Value.bStart = fSelEnd;
				}
			} else {
				if (fHasBlink || clickInfo.Value.selectWd) {
				} else {
					InvertSelection(fSelStart, fSelStart, fSelEnd, true, true, false, true);
				}
				if (clickInfo.Value.selectWd) {
					clickInfo.Value.bStart = fSelStart;
					clickInfo.Value.refBlink = fSelEnd;
				} else {
					clickInfo.Value.bStart = clickInfo.Value.refBlink;
				}
			}
		}
		VarParameter add1PixelParam;
		__Global.FixTTextSelLimits(this, clickInfo.Value.refBlink, clickInfo.Value.bStart, clickInfo.Value.selectWd, clickInfo.Value.inEntryBox, add1PixelParam = new VarParameter<>(add1PixelOK));
		add1PixelOK = (boolean) add1PixelParam.Value;
		fRender.ReleaseBitmapContext();
		fHasBlink = false;
		fRender.HideBlink();
	}
	/**
	 * Handles one pointer position after InitTracking: it scrolls if the point is outside
	 * fViewRect, moves refBlink, redraws the changed span and sets doEscape. All state between
	 * calls lives in clickInfo and the fields; the caret is neither shown nor recomputed here.
	 */
	public void DoTracking(@ValueTypeParameter VarParameter<OTPoint> newPt, VarParameter<ClickSelectRec> clickInfo, @ValueTypeParameter VarParameter<Boolean> doEscape) {
		boolean atEnd, didAutoScroll, add1PixelOK;
		atEnd = false;
		add1PixelOK = false;
		int oldB = clickInfo.Value.refBlink;
		didAutoScroll = false;
		// Scrolling is checked against the live fViewRect, before the bitmap context exists.
		if (!lanroRo.__Global.OTPointInOTRect(newPt.Value != null ? (OTPoint) newPt.Value.clone() : newPt.Value, fViewRect != null ? (OTRect) fViewRect.clone() : fViewRect)) {
			VarParameter autoScrollParam;
			DoTracking$DoAutoScroll(newPt.Value != null ? (OTPoint) newPt.Value.clone() : newPt.Value, autoScrollParam = new VarParameter<>(didAutoScroll));
			didAutoScroll = (boolean) autoScrollParam.Value;
		}
		// This context covers only hit testing and limit fixing; the redraw below runs after it is
		// released.
		fRender.CreateBitmapContextInCurrentView(true);
		VarParameter pointParam;
		clickInfo.Value.refBlink = PointToBlink(newPt.Value != null ? (OTPoint) newPt.Value.clone() : newPt.Value, false, pointParam = new VarParameter<>(atEnd));
		atEnd = (boolean) pointParam.Value;
		if (clickInfo.Value.selectWd) {
			VarParameter bStartParam, refBlinkParam;
			__Global.FixTTextRefBlink(this, bStartParam = new VarParameter<>(clickInfo.Value.bStart), refBlinkParam = new VarParameter<>(clickInfo.Value.refBlink), clickInfo.Value.inEntryBox);
			clickInfo.Value.bStart = (int) bStartParam.Value;
			clickInfo.Value.refBlink = (int) refBlinkParam.Value;
		}
		VarParameter add1PixelParam;
		__Global.FixTTextSelLimits(this, clickInfo.Value.refBlink, clickInfo.Value.bStart, clickInfo.Value.selectWd, clickInfo.Value.inEntryBox, add1PixelParam = new VarParameter<>(add1PixelOK));
		add1PixelOK = (boolean) add1PixelParam.Value;
		fRender.ReleaseBitmapContext();
		// The skip-on-scroll and toward-anchor rules are the same as in Click's loop.
		if (!didAutoScroll) {
			if (clickInfo.Value.refBlink != oldB) {
				boolean isExtend;
				if (clickInfo.Value.refBlink > clickInfo.Value.bStart) {
					isExtend = oldB > clickInfo.Value.refBlink;
				} else {
					isExtend = oldB <= clickInfo.Value.refBlink;
				}
				InvertSelection(clickInfo.Value.bStart, oldB, clickInfo.Value.refBlink, true, isExtend, !fIsActive, add1PixelOK);
			}
		}
		// The escape test uses the same bounds as Click: above the top of fDestRect, or below that
		// top plus the total at line fNumLines.
		if (clickInfo.Value.escapeOK) {
			clickInfo.Value.escapedBefore = lanroRo.__Global.GetOTPointV(newPt.Value != null ? (OTPoint) newPt.Value.clone() : newPt.Value) < lanroRo.__Global.GetOTRectT(fDestRect != null ? (OTRect) fDestRect.clone() : fDestRect);
			if (clickInfo.Value.escapedBefore) {
				doEscape.Value = true;
			} else {
				doEscape.Value = lanroRo.__Global.GetOTPointV(newPt.Value != null ? (OTPoint) newPt.Value.clone() : newPt.Value) > lanroRo.__Global.GetOTRectT(fDestRect != null ? (OTRect) fDestRect.clone() : fDestRect) + fLinesH.GetObject(getfNumLines()).total;
			}
		}
	}
	/**
	 * Same step rule as Click$GetDeltaScroll: the distance past the top or bottom edge, halved
	 * when larger than 1, then capped at 96 pixels either way.
	 */
	void DoTracking$GetDeltaScroll(int vPos, @ValueTypeParameter VarParameter<Integer> delta) {
		if (vPos < lanroRo.__Global.GetOTRectT(fViewRect != null ? (OTRect) fViewRect.clone() : fViewRect)) {
			delta.Value = vPos - lanroRo.__Global.GetOTRectT(fViewRect != null ? (OTRect) fViewRect.clone() : fViewRect);
		} else {
			delta.Value = vPos - lanroRo.__Global.GetOTRectB(fViewRect != null ? (OTRect) fViewRect.clone() : fViewRect);
		}
		if (zenroVio.__Global.ABS(delta.Value) > 1) delta.Value = delta.Value / 2;
		if (zenroVio.__Global.ABS(delta.Value) > 96) {
			if (delta.Value < 0) {
				delta.Value = -96;
			} else {
				delta.Value = 96;
			}
		}
	}

	// ---- merged from TText.7.java ----
/*
 * Lays out, draws and scrolls a block of wrapped text inside a render context, keeping the scroll
 * position as the offset between the visible view rect and the destination rect that the text is
 * laid out in. Scrolling only ever moves the top of fDestRect, and drawing converts each line's
 * cumulative pixel total in fLinesH into a port coordinate by adding that top. Mouse tracking
 * calls the auto-scroll routine while the pointer moves and FinishTracking once it stops. Redraw,
 * erase and clipping all work through fRender and bracket their drawing with context or state save
 * and restore calls.
 */
	//// TextEdit-style routines adapted to support all the special TText modes and options.

    /**
     * Rect the whole text is laid out in; its top sits above fViewRect.top by the current scroll
     * amount, so viewTop minus destTop is the number of pixels scrolled.
     */
    /**
     * Visible area of the text; updates, erases and auto-scroll checks are limited to it.
     */
    /**
     * For multi-column text, entry i holds the last line number of column i+1; TUpdate moves to
     * the next column once it draws past that line.
     */
    /**
     * Selection as character offsets into fTextH; when the two are equal, the selection is an
     * insertion point shown by the blinking caret.
     */
    /**
     * fHasBlink marks a caret rather than a highlighted range; fBlinkOn records whether the caret
     * is currently drawn, so it can be removed before scrolling.
     */
    /**
     * Set instead of calling CalText when the view can be flagged for later display, deferring the
     * relayout.
     */
    /**
     * Column count; values of 1 or less take the single-column path in TUpdate.
     */
    /**
     * Per-line records indexed from 1: cEndPos is the line's end character, so line n starts at
     * line n-1's cEndPos, and total is the cumulative pixel bottom of the line.
     */

    /**
     * Called while the mouse is tracked. The routine reports in didAutoScroll whether it scrolled,
     * and it scrolls either through the document's scroll control or directly through
     * ScrollPixels. Example: with fViewRect spanning 100 to 300 in the document path, a point at v
     * = 320 lies outside that range, so it scrolls, while a point at v = 250 does not. In the
     * direct path, the scroll happens whenever fFromUserText exists, with no view-rect check. When
     * fFromUserText is null, neither path applies and the result stays false.
     */
    void DoTracking$DoAutoScroll(OTPoint newPt, @ValueTypeParameter VarParameter<Boolean> didAutoScroll)
    { // advance text scrolling if mouse exits text's view rect
      
      VarParameter<AccordEvent> accEvent_v = new VarParameter<AccordEvent>(new AccordEvent());
      VarParameter<TControl> controlRef;
      VarParameter<Integer> deltaRef;
      Integer deltaValue = 0;
      Integer vPos = 0;
      int delta = 0;
      TControl theControl = null;
      
      // The result must start false because the final else path, with no user text, never assigns
      // it.
      didAutoScroll.Value = false;  //// ### default no scroll ###
      
      vPos = lanroRo.__Global.GetOTPointV((newPt != null ? (OTPoint) newPt.clone() : null));
      
      if (__Global.IsUserDocumentScrollUserText(fInDocument, fFromUserText))
      { //// scroll vertically by side-effect in content viewControl event loop...
        
        controlRef = new VarParameter<TControl>(theControl);
        // Looks up the document view's control registered under 1002 and treats it as the scroll
        // control; when the lookup leaves null, no scrolling happens in this path.
        torreVo.__Global.GetViewControl(fInDocument.GetAccordView(), 1002, controlRef);
        theControl = controlRef.Value;
        
        //// below is supposed to return didAutoScroll true if mouseTracking should stop & control take over
        didAutoScroll.Value = ((fFromUserText != null && theControl != null));
        if (didAutoScroll.Value)
        { //// check if we are outside the text's view-rect
          vPos = lanroRo.__Global.GetOTPointV((newPt != null ? (OTPoint) newPt.clone() : null));
          // The point counts as outside only when it is strictly above the view top or strictly
          // below the view bottom; being on either edge still counts as inside.
          didAutoScroll.Value = !((vPos >= lanroRo.__Global.GetOTRectT((fViewRect != null ? (OTRect) fViewRect.clone() : null)) && vPos <= lanroRo.__Global.GetOTRectB((fViewRect != null ? (OTRect) fViewRect.clone() : null))));
        } //if
        
        if (didAutoScroll.Value)
        {
          deltaRef = new VarParameter<Integer>(deltaValue);
          DoTracking$GetDeltaScroll(vPos, deltaRef); //// determine new delta scroll, may be down now...
          delta = deltaRef.Value;
          
          // The event record is reset before the delta is filled in, so no field is left over from
          // a previous event; part number 100 and the flag tell the control to apply
          // scrollDeltaStep directly rather than reading its own value.
          torreVo.__Global.InitAccEventRec(accEvent_v);
          accEvent_v.Value.scrollDeltaStep = delta;
          accEvent_v.Value.controlPartNum = (short) 100;
          accEvent_v.Value.useScrollControlValueToUpdateContent = false;
          
          torreVo.__Global.DoScrollControlUpdate(theControl, (accEvent_v.Value != null ? (AccordEvent) accEvent_v.Value.clone() : null));
          // Pending update events for the window are cleared after the control has scrolled.
          aldaLia.__Global.ClearUpdateEvents(fInDocument.fInWindow);
        } //if
      }
      else
        if (fFromUserText != null)
        { //// not in a TUserDocument: scroll the text directly
          
          didAutoScroll.Value = true;
          deltaRef = new VarParameter<Integer>(deltaValue);
          DoTracking$GetDeltaScroll(vPos, deltaRef); //// determine new delta scroll, may be down now...
          delta = deltaRef.Value;
          
          // The delta is wrapped in a throwaway reference, so any clamping that ScrollPixels
          // applies is not seen here.
          ScrollPixels(new VarParameter<Integer>(delta));
          
          if (fInDocument != null)
          {
            aldaLia.__Global.ClearUpdateEvents(fInDocument.fInWindow);
          }
        } //if
    }
      
     /**
      * Ends a mouse-tracking pass: it redraws the final selection, forces the caret to show at its
      * new place and resets the per-track state.
      */
     public void FinishTracking(VarParameter<ClickSelectRec> clickInfo)
    {
      // SetSelect draws, so it runs inside a bitmap context created for the current view and
      // released right after; the caret step opens its own context the same way.
      fRender.CreateBitmapContextInCurrentView(true);
      
      //// force final update of clip rect, highlighting and caret position...
      SetSelect(fSelStart, fSelEnd);
      
      fRender.ReleaseBitmapContext();
      
      //// force one last blink in the new position
      if (fHasBlink)
      {
        fRender.CreateBitmapContextInCurrentView(true);
        // Clearing fBlinkOn before FixBlink makes the caret treated as hidden, so it is drawn
        // fresh at fSelStart rather than toggled off.
        fBlinkOn = false;
        FixBlink(fSelStart);
        fRender.ReleaseBitmapContext();
      } //if
      
      // The insert style is recomputed only for a new selection, not when the click continues an
      // existing one.
      if (!clickInfo.Value.isContinue)
      {
        SetTextInsertStyle();
      } //if: new selection
      
      // Reset to -1 at the end of every tracking pass.
      fLastRefArrowWidth = -1;
      
    }
    
     public void ScrollToLine(int lineNum)
    {
      int iScroll = 0;
      int nPixels = 0;
      int nScrollPixels = 0;
      TLinePosRec lineRec = null;
      
      if (lineNum > getfNumLines())
      {
        lineNum = getfNumLines();
      }
      if (lineNum < 1)
      {
        lineNum = 1;
      }
      lineRec = fLinesH.GetObject(lineNum);
      nPixels = lineRec.total - lineRec.height;
      // The current scroll amount is how far the dest top sits above the view top.
      nScrollPixels = lanroRo.__Global.GetOTRectT((fViewRect != null ?
        (OTRect) fViewRect.clone() : null)) - lanroRo.__Global.GetOTRectT((fDestRect != null ? (OTRect) fDestRect.clone() : null));
      if (nPixels != nScrollPixels)
      {
        iScroll = nPixels - nScrollPixels;    /* relative pixel offset of scroll */
        
        ScrollPixels(new VarParameter<Integer>(iScroll));
      } //if
    }
    
    
     /**
      * Moves fDestRect.top by minus deltaScroll, so a positive delta brings later lines up into
      * view and a negative one brings earlier lines down. The delta is clamped first and written
      * back to the caller's reference. A zero delta returns at once, leaving the caret untouched.
      */
     public void ScrollPixels(@ValueTypeParameter VarParameter<Integer> deltaScroll)
    {
      /*
	  Scroll display delta pixels from current position, +: scroll UP, (text moves down into view)
	  -: down (text scrolls up out of view). ### delta is handled as Pixel (relative) offsets,
	  not line # offsets ###
	  */
      
      int maxpos ;
      
      if (deltaScroll.Value != 0)
      { //// anything to do..?
        
        TRender inRender = __Global.GetTTextRender(this);
        
        // The caret is removed both by toggling it, when it is shown, and by RemoveBlink in the
        // current context, so no stale caret is left behind when the text shifts.
        if (fBlinkOn)
        { //// remove the caret
          ToggleBlink();
        } //if: remove the caret
        
        inRender.RemoveBlink();  //// remove in current context, non-XOR
        
        if (deltaScroll.Value > 0)
        { //// maxpos = max/bottom of scrolling...
          
          // maxpos is the total of the next-to-last line, or 0 when there are 0 or 1 lines.
          maxpos = 0;
          if (getfNumLines() > 1)
          {
            maxpos = fLinesH.GetObject(getfNumLines() - 1).total;
          } //if
          // A positive scroll is cut so that the dest top never goes above viewTop minus maxpos.
          // Example: with viewTop 0, destTop -100, maxpos 300 and delta 250, the test gives -50,
          // which is not above 0, so the delta becomes 200 and destTop ends at -300.
          if (lanroRo.__Global.GetOTRectT((fDestRect != null ? (OTRect) fDestRect.clone() : null)) + maxpos - deltaScroll.Value > lanroRo.__Global.GetOTRectT((fViewRect != null ? (OTRect) fViewRect.clone() : null)))
          { // bottom of scrolled text is still in view, so scroll as requested
            //// *** OK ***
          }
          else
          {
            //// delta + whole is outside, so scroll only back to bottom of text
            deltaScroll.Value = lanroRo.__Global.GetOTRectT((fDestRect != null ? (OTRect) fDestRect.clone() : null)) + maxpos - lanroRo.__Global.GetOTRectT((fViewRect != null ? (OTRect) fViewRect.clone() : null));
          } //if
        }
        else
        { //// delta scroll is <= 0, e.g., scroll down...
          
          /* scrolling DOWN (contents move UP from beyond scrVw.bottom) */
          
          if (lanroRo.__Global.GetOTRectT((fDestRect != null ? (OTRect) fDestRect.clone() : null)) - deltaScroll.Value <= lanroRo.__Global.GetOTRectT((fViewRect != null ? (OTRect) fViewRect.clone() : null)))
          { //// top of scrolled text is still in view, so scroll as requested <<<
            //// *** OK ***
          }
          else
          { //// (destRect.top - delta) is outside view window, so scroll only back to top of text
            // A negative scroll is cut so that destTop never goes below viewTop. Example: with
            // destTop -40 and delta -100, the delta becomes -40 and destTop ends at 0.
            deltaScroll.Value = lanroRo.__Global.GetOTRectT((fDestRect != null ? (OTRect) fDestRect.clone() : null)) - lanroRo.__Global.GetOTRectT((fViewRect != null ? (OTRect) fViewRect.clone() : null));
          } //if
        } //if
        
        VarParameter<OTRect> destRef = new VarParameter<OTRect>(fDestRect);
        lanroRo.__Global.OffsetOTRectT(destRef, -deltaScroll.Value); //// fDestRect.top -= delta;
        fDestRect = destRef.Value;
      } //if
    }
    
     /**
      * Sets clipping for drawing. Clipping is delegated to the owning document only when this text
      * belongs to user text in a document whose view render is this same fRender; any other text
      * clips to its whole render rect.
      */
     public void FixScrollClipping(OTRect theRect)
    { //// call if we might be scrolled
      
      boolean isInDocument = fFromUserText != null && fInDocument != null;
      
      if (isInDocument)
      {
        isInDocument = fInDocument.GetRenderFromView() == fRender;
      } //if
      if (isInDocument)
      {
        fInDocument.FixScrollClipping((theRect != null ? (OTRect) theRect.clone() : null)); //// ***** a method of TUserDocument *****
      }
      else
      { //// in auxiliary TText, so no scrolling - just set to render rect...
        OTRect renderRect = fRender.GetRenderOTRect();
        fRender.SetClippingFromOTRect((renderRect != null ? (OTRect) renderRect.clone() : null));
      } //if
    }
    
     /**
      * Erases the parts of the old rect r1 and the new rect r2 that lie inside the view, erasing
      * r2 only when it differs from r1. On return, r1 holds the erased area: the union of both
      * clipped rects, or whichever clipped rect is not empty. When r1 equals r2, r1 just becomes
      * its own clipped copy.
      */
     public void DoSpecialErase(@ValueTypeParameter VarParameter<OTRect> r1, OTRect r2)
    { //// ### erase both old/new rects, minus any oldrect-newrect overlap and limit to view rect ###
      
      OTRect r1m = new OTRect(), r2m = new OTRect(), rView = new OTRect();
      VarParameter<OTRect> sectRef;
    
      rView = (fViewRect != null ? (OTRect) fViewRect.clone() : null);
      
      sectRef = new VarParameter<OTRect>(r1m);
      boolean sect1 = lanroRo.__Global.SectOTRect((rView != null ? (OTRect) rView.clone() : null), (r1.Value != null ? (OTRect) r1.Value.clone() : null), sectRef);
      r1m = sectRef.Value;
      if (sect1)
        fRender.DoEraseOTRect((r1m != null ? (OTRect) r1m.clone() : null));
      
      if (! lanroRo.__Global.EqualOTRect((r1.Value != null ? (OTRect) r1.Value.clone() : null), (r2 != null ? (OTRect) r2.clone() : null)))
      { //// only if new/old rects are NOT equal <<<
        sectRef = new VarParameter<OTRect>(r2m);
        boolean sect2 = lanroRo.__Global.SectOTRect((rView != null ? (OTRect) rView.clone() : null), (r2 != null ? (OTRect) r2.clone() : null), sectRef);
        r2m = sectRef.Value;
        if (sect2)
          fRender.DoEraseOTRect((r2m != null ? (OTRect) r2m.clone() : null));
        
        if (lanroRo.__Global.EmptyOTRect((r1m != null ? (OTRect) r1m.clone() : null)) || lanroRo.__Global.EmptyOTRect((r2m != null ? (OTRect) r2m.clone() : null)))
        {
          // When the clipped r1 is empty, the clipped r2 is used instead, even if it is empty too;
          // when only r2 is empty, the clipped r1 is kept.
          if (lanroRo.__Global.EmptyOTRect((r1m != null ? (OTRect) r1m.clone() : null)))
            r1m = (r2m != null ? (OTRect) r2m.clone() : null);
        }
        else
        {
          VarParameter<OTRect> unionRef = new VarParameter<OTRect>(r1m);
          lanroRo.__Global.UnionOTRect((r1m != null ? (OTRect) r1m.clone() : null), (r2m != null ? (OTRect) r2m.clone() : null), unionRef);
          r1m = unionRef.Value;
        }
      } //if
      
      r1.Value = (r1m != null ? (OTRect) r1m.clone() : null);
    }
    
    
    
     /**
      * Redraws only the lines that can touch inRect. It first finds the first and last affected
      * lines from their cumulative totals, then draws line by line from the first until the last
      * line, or, for single-column text, until a baseline passes the bottom of the rect. Render
      * state is saved at the start and restored on every path.
      */
     public void TUpdate(OTRect inRect, boolean doQuartzFlush, boolean doClear, boolean doInactive)
    { //// parameter rect is the update or focusing rect but must be intersected with the current render clip...
      /* redraw only lines that COULD intersect inRect. inRect in scrolled coordinates */
      int  topRef = 0 , bottomRef = 0 ;
      int  lastChar = 0 , lineHeight = 0 , vOffset1 = 0 , theLeftOffset = 0 ;
      int  whichLine = 0 , firstChar = 0 , selStart = 0 , selEnd = 0 ;
      int  vOffset = 0 , saveVOffset = 0 , bottomLine = 0 , hOffset = 0 ;
      int  iColumn = 0 ;
      boolean  done = false , doInvert = false ;
      
      if (__Global.TTextViewIsComposited(this))
      {
        // Composited views lay the text out again before drawing, so fLinesH matches the current
        // rect.
        CalText();
      } //if
      
      fRender.SaveRenderState();
      
      VarParameter<OTRect> inRectRef = new VarParameter<OTRect>(inRect);
      // inRect is passed by reference, and whatever the call leaves in it is used for all later
      // drawing and for the stop test.
      boolean intersects = lanroRo.__Global.OTRectIntersectsRenderClipRect(fRender, inRectRef);
      inRect = inRectRef.Value;
      
      if (intersects && (fLinesH.NumObjects() > 0))
      { //<<< for each SECTION to be updated
        
        FixScrollClipping((inRect != null ? (OTRect) inRect.clone() : null));
        
        /*
		  Make sure that the first line is a line that is at least partially covered by the update.
		  */
        whichLine = 1;  topRef = lanroRo.__Global.GetOTRectT((inRect != null ? (OTRect) inRect.clone() : null)) - lanroRo.__Global.GetOTRectT((fDestRect != null ? (OTRect) fDestRect.clone() : null));
        while ((whichLine < getfNumLines()) && (fLinesH.GetObject(whichLine).total < (int)(topRef)))
        { //<<<
          
          whichLine++;
        } //<<<
        bottomLine = whichLine;  bottomRef = topRef + lanroRo.__Global.GetOTRectH((inRect != null ? (OTRect) inRect.clone() : null));
        while ((bottomLine < getfNumLines()) && (fLinesH.GetObject(bottomLine).total < (int)(bottomRef)))
        { //<<<
          
          bottomLine++;
        } //<<<
        // One extra line past the one found is included when it exists, so the selection range
        // reaches the next line's end.
        if (bottomLine < getfNumLines())
        {
          bottomLine++;
        } //if: add one more line
        
        doInvert = (fFromUserText == null) || (fFromUserText.fAText != null);
        if (doInvert)
        { //// invert selection blindly, it may not be on the line and it will be clipped anyway
          
          // Blind inversion is skipped for a caret or a clearing update, since it works only for a
          // highlighted range.
          if (fHasBlink || doClear)
          { //// OK /// cannot invert for blink-cursor
            
          }
          else
          { //// attempt to limit selection range only to update rect...
            
            selStart = fSelStart;
            // The selection is trimmed to start no earlier than the first drawn line's start and
            // to end no later than bottomLine's end.
            if (whichLine > 1 && selStart < fLinesH.GetObject(whichLine - 1).cEndPos)
            {
              selStart = fLinesH.GetObject(whichLine - 1).cEndPos;
            }
            selEnd = fSelEnd;
            if (selEnd > fLinesH.GetObject(bottomLine).cEndPos)
            {
              selEnd = fLinesH.GetObject(bottomLine).cEndPos;
            }
            InvertSelection(selStart, selStart, selEnd, false, false, doInactive, true);
          } //if
        } //if
        iColumn = 1;  hOffset = 0;  saveVOffset = 0;
        
        //// calculate the first line by adding beginning ascent to rect.top (does NOT scroll tho)
        for (done = false; !(done);)
        {
          //// this is the local vOffset... assume 0 at first line, not 1...
          
          if (whichLine == 1)
          {
            firstChar = 0;  vOffset = 0;
          }
          else
          { // we only need next-1 fLinesH rec if not first....
            firstChar = fLinesH.GetObject(whichLine - 1).cEndPos; //// prev line's END is this line's START
            // saveVOffset is the total where the current column began, so every column starts
            // again at vOffset 0.
            vOffset = fLinesH.GetObject(whichLine - 1).total - saveVOffset;  /* last line's vPos + ascent of new line */
          } //if
          
          // vOffset1 is the baseline in port coordinates: the line's top within its column, plus
          // its ascent, plus the scrolled dest top.
          vOffset1 = vOffset + fLinesH.GetObject(whichLine).theAscent + lanroRo.__Global.GetOTRectT((fDestRect != null ? (OTRect) fDestRect.clone() : null));     /* convert vOffset to port's coordinates <<< */
          lastChar = fLinesH.GetObject(whichLine).cEndPos; //// whichLine recs contain end offsets
          
          /*
			  Use the stored leftOffset for the line, then add the text's dest rect left margin to it.
			*/ 
          lineHeight = fLinesH.GetObject(whichLine).theAscent;
          theLeftOffset = fLinesH.GetObject(whichLine).leftOffset;
          // Right-justified lines start at the right edge minus the column offset, and the line's
          // leftOffset is not applied; left-aligned lines add 1, the column offset and leftOffset
          // to the dest left.
          if (fRightJust)
          {
            fRender.DoMoveTo(lanroRo.__Global.GetOTRectR((fDestRect != null ? (OTRect) fDestRect.clone() : null)) - 1 - hOffset, vOffset1);
          }
          else
          { /* move back */
            
            fRender.DoMoveTo(lanroRo.__Global.GetOTRectL((fDestRect != null ? (OTRect) fDestRect.clone() : null)) + 1 + hOffset + theLeftOffset, vOffset1);
          } //if
          // Lines with no characters, where the end is not past the start, are not drawn, but they
          // still advance the loop.
          if (lastChar > firstChar)
          {
            DrawTText(whichLine, firstChar, lastChar, lineHeight, doQuartzFlush);
          } //if: draw this line
          
          done = (whichLine == getfNumLines());
          // Only single-column text stops early once the baseline passes the update bottom;
          // multi-column text keeps going to the last line, because later lines may sit in another
          // column higher up.
          if (!done && fNumColumns <= 1)
          {
            done = vOffset1 > lanroRo.__Global.GetOTRectB((inRect != null ? (OTRect) inRect.clone() : null));
          } //if: no reason to continue
          whichLine++;
          if (fNumColumns > 1 && whichLine > fColumnLineBreaks[iColumn - 1])
          {
            if (whichLine > 1)
            {
              saveVOffset = fLinesH.GetObject(whichLine - 1).total;
            }
            else
            {
              saveVOffset = 0;
            } //if
            // Each new column is shifted right by an equal share of the dest width. Example: with
            // a width of 300 and 3 columns, the second column starts at 100 and the third at 200.
            hOffset = lanroRo.__Global.GetOTRectW((fDestRect != null ? (OTRect) fDestRect.clone() : null)) * iColumn / fNumColumns; //// place next column...
            iColumn++;
          } //if
        } //while
        
        if (fHasBlink)
        {
          // When the caret was showing, it is toggled so it is drawn again over the fresh text,
          // and fBlinkOn is then forced true so it still counts as shown.
          if (fBlinkOn)
          {
            ToggleBlink();
            fBlinkOn = true;
          } //if
        } //if
      }
      else
      { //// nothing to draw (update rect is outside clip rect, or no lines yet...
        
      } //if
      
      fRender.RestoreRenderState();
    }
    
    
     /**
      * Adjusts to a new rect r. A size change keeps the line that was at the top of the view, and
      * the pixel offset into it, in place across the relayout. A pure move shifts both rects by
      * the same amount, so the scroll offset is kept and nothing needs to be laid out again. When
      * r matches fViewRect exactly, nothing changes.
      */
     public void AdjustToNewView(OTRect r)
    { //// adjust text to new Destination/View scroll rects if changed from r
      int delH = 0 , delV = 0 , delPixels = 0 , iScroll = 0 , scrollLineNum = 0 , scPos = 0 , startLinePos = 0 ;
      boolean  doUpdate = false ;
      
      doUpdate = lanroRo.__Global.GetOTRectW((r != null ? (OTRect) r.clone() : null)) != lanroRo.__Global.GetOTRectW((fViewRect != null ? (OTRect) fViewRect.clone() : null));
      if (!(doUpdate))
      {
        doUpdate = lanroRo.__Global.GetOTRectH((r != null ? (OTRect) r.clone() : null)) != lanroRo.__Global.GetOTRectH((fViewRect != null ? (OTRect) fViewRect.clone() : null));
      } //if
      if (doUpdate)
      { //<<< view size changed...
        
        /* let's keep focus on the line that will be at the top of the new view after rect change */
        
        scrollLineNum = VPixelToLNum(lanroRo.__Global.GetOTRectT((fViewRect != null ? (OTRect) fViewRect.clone() : null)) - lanroRo.__Global.GetOTRectT((fDestRect != null ? (OTRect) fDestRect.clone() : null)) + 1);
        startLinePos = 0;  scPos = 0;
        if (scrollLineNum > 1)
        {
          scPos = fLinesH.GetObject(scrollLineNum - 1).cEndPos;
          startLinePos = fLinesH.GetObject(scrollLineNum - 1).total;
        } //if
        // delPixels is how far the view was scrolled into the top line. Example: at an offset of
        // 190 with the top line starting at 180, delPixels is 10.
        delPixels = (lanroRo.__Global.GetOTRectT((fViewRect != null ? (OTRect) fViewRect.clone() : null)) - lanroRo.__Global.GetOTRectT((fDestRect != null ? (OTRect) fDestRect.clone() : null))) - startLinePos;
        
        fViewRect = (r != null ? (OTRect) r.clone() : null);
        // Both rects are set to r, so the scroll offset drops to 0 until ScrollPixels restores it
        // below.
        fDestRect = (r != null ? (OTRect) r.clone() : null);
        
        //// recalculate the text to the new view size & rerender it...
        
        if (__Global.CanSetTTextViewNeedsDisplay(this))
        {
          fNeedsTextCal = true;
        }
        else
        {
          CalText();
        } //if
        
        VarParameter<Integer> lineRef = new VarParameter<Integer>(scrollLineNum);
        // scrollLineNum is replaced by the line number that BlinkToLNum reports for scPos, the
        // first character of the old top line, so the same text is found after rewrapping.
        BlinkToLNum(scPos, lineRef);
        scrollLineNum = lineRef.Value;
        startLinePos = 0;
        if (scrollLineNum > 1)
        {
          startLinePos = fLinesH.GetObject(scrollLineNum - 1).total;
        } //if
        // The scroll is the top line's new start plus the old offset into it. Example: if the line
        // now starts at 120, the scroll is 130 for a delPixels of 10.
        iScroll = startLinePos + delPixels;
        
        ScrollPixels(new VarParameter<Integer>(iScroll));
        
      }
      else
      {
        if (!(lanroRo.__Global.EqualOTPoint((lanroRo.__Global.GetOTRectTL((r != null ? (OTRect) r.clone() : null)) != null ? (OTPoint) lanroRo.__Global.GetOTRectTL((r != null ? (OTRect) r.clone() : null)).clone() : null), (lanroRo.__Global.GetOTRectTL((fViewRect != null ? (OTRect) fViewRect.clone() : null)) != null ? (OTPoint) lanroRo.__Global.GetOTRectTL((fViewRect != null ? (OTRect) fViewRect.clone() : null)).clone() : null))))
        { //<<< position changed, but not size...
          
          /* just change rect & offset by the scrolling deltas so nothing needs redrawn */
          delV = lanroRo.__Global.GetOTRectT((r != null ? (OTRect) r.clone() : null)) - lanroRo.__Global.GetOTRectT((fViewRect != null ? (OTRect) fViewRect.clone() : null));  delH = lanroRo.__Global.GetOTRectL((r != null ? (OTRect) r.clone() : null)) - lanroRo.__Global.GetOTRectL((fViewRect != null ? (OTRect) fViewRect.clone() : null));
          fViewRect = (r != null ? (OTRect) r.clone() : null);
          
          VarParameter<OTRect> destRef = new VarParameter<OTRect>(fDestRect);
          // The dest rect moves by the same horizontal and vertical delta as the view, so viewTop
          // minus destTop, and with it the scroll position, stays the same.
          lanroRo.__Global.OffsetOTRect(destRef, delH, delV); //// fDestRect += delta;
          fDestRect = destRef.Value;
        } //if
      } //if
    }
    
     /**
      * Returns the characters from sStart for sLength characters as a string; a length of zero or
      * less returns an empty string without reading fTextH.
      */
     public String GetSubStringFromText(int sStart, int sLength)
    { //// get the text of the given range, valid only if char start/length set...
      
      String Result = "";
      
      if (sLength > 0)
      { /* something to do */
        
        Result = fTextH.CharArrayToString(sStart, sLength);
      } //if
      return Result;
    }
  
	// ---- merged from TText.8.java ----
/*
 * Holds editable text together with its line table, style runs, style table and selection, and
 * maps character positions to highlight rectangles, word bounds and edits. Text is copied out
 * through GetSubStringFromText. Highlight rectangles are built per line from the line table and
 * WidthFromEdge, mirrored for right-justified text and shifted by fDestRect. Word bounds come from
 * walking bytes with IsWordChar inside one style run. DoTextInsert is the edit path: it hides the
 * caret, may move an insertion point that sits between runs of different direction, edits the
 * characters, styles and paragraph info, then leaves the caret after the edit.
 */
	/**
	 * Line numbers and run numbers are counted from 1, so fLinesH is read with GetObject(n) and
	 * fTheRuns with get(n - 1), and every method here keeps that offset.
	 */

    /**
     * Origin of the drawing area; GetSimpleRectFromChars offsets every highlight rectangle by its
     * left and top.
     */
    /**
     * Only its width is used here, as the span within which right-justified highlight rectangles
     * are mirrored.
     */
    /**
     * fSelStart and fSelEnd bound the selection, and an equal pair marks a caret; DoTextInsert
     * always leaves them equal.
     */
    /**
     * fHasBlink chooses between showing a blinking caret and an inverted selection, and fBlinkOn
     * records whether the caret is drawn at the moment, so DoTextInsert toggles it off only when
     * it is on.
     */
    /**
     * Set by every edit so later layout knows the line table no longer matches the text.
     */
    /**
     * Direction of the paragraph; a run counts as right-to-left when its style's stRev differs
     * from this flag.
     */
    /**
     * Optional; DoTextInsert updates it only when it is not null.
     */
    /**
     * Logical length used as the limit in the word walk, while fTextH.NumChars() limits the actual
     * reads from the buffer.
     */
    /**
     * When set, positions are byte offsets into multi-byte characters and are stepped with
     * GetConsecutiveUnicodeByte and GetUnicodeByteSize instead of by one.
     */
    /**
     * Each entry's cEndPos is the position where that line ends; total is the line's bottom and
     * height its height, both used for highlight rectangles.
     */
    /**
     * Each run's endCPos is where it ends and sIndex selects its style in fStyleTable.
     */
    /**
     * Style applied to newly typed text; its stRev also decides the direction of an insertion in
     * DoTextInsert$FixInsertionPoint.
     */

/*******************************************************************************

        Function:   GetStringFromText
        Purpose:    Gets a String object containing all the text from this
                        TText.

    *******************************************************************************/


    public void GetStringFromText(VarParameter<String> sText) { // passes back the text string
        // Covers positions 0 to fLength, so an empty text gives whatever GetSubStringFromText
        // returns for length zero.
        sText.Value = GetSubStringFromText(0, fLength);
    }

/*******************************************************************************

        Function:   GetStringFromSelectedText
        Purpose:    Gets a String object containing the text from this
                        TText that is currently highlighted.

    *******************************************************************************/


    public void GetStringFromSelectedText(VarParameter<String> sText) { // passes back the text string
        // The length is taken from the selection bounds, so a caret gives a length of zero.
        int tLength = fSelEnd - fSelStart;
        sText.Value = GetSubStringFromText(fSelStart, tLength);
    }

/*******************************************************************************

        Function:   GetSimpleRectFromChars
        Purpose:    This function is for drawing the highlighting of
                        characters on a single line.

    *******************************************************************************/


    public OTRect GetSimpleRectFromChars(int startChar, int stopChar) {
        int lastChar;
        int firstChar;
        int j;
        int testChar;
        int selectLeft;
        OTRect theRect;
        boolean isReverse;
        int iLine;
        int theBottom;
        int theWidth, runNum;
        theRect = new OTRect();
        runNum = 0;

        boolean found = false;
        int iLine2 = 0;
        while (iLine2 < getfNumLines() && !found) { // need to find the line with our
            iLine2++; // character
            found = (startChar + 1 < fLinesH.GetObject(iLine2).cEndPos) ? true : false;
        }
        iLine = iLine2;


        // The line's total is its bottom edge, so the top is that value minus the line height.
        theBottom = fLinesH.GetObject(iLine).total;
        VarParameter theRectRef = new VarParameter(theRect);
        lanroRo.__Global.SetOTRectB(theRectRef, theBottom);
        theRect = (OTRect) theRectRef.Value;

        theRectRef = new VarParameter(theRect);
        lanroRo.__Global.SetOTRectT(theRectRef, theBottom - fLinesH.GetObject(iLine).height);
        theRect = (OTRect) theRectRef.Value;


        if (iLine == 1) firstChar = 0;
        else firstChar = fLinesH.GetObject(iLine - 1).cEndPos;

        lastChar = fLinesH.GetObject(iLine).cEndPos;

        theRectRef = new VarParameter(theRect);
        // The left and right edges are the pixel distances of startChar and stopChar from the
        // start of the line, both measured by WidthFromEdge.
        lanroRo.__Global.SetOTRectL(theRectRef, WidthFromEdge(firstChar, startChar, lastChar, iLine));
        theRect = (OTRect) theRectRef.Value;
        // this line computes the actual left and right
        // coordinates of the highlighting.
        theRectRef = new VarParameter(theRect);
        lanroRo.__Global.SetOTRectR(theRectRef, WidthFromEdge(firstChar, stopChar, lastChar, iLine));
        theRect = (OTRect) theRectRef.Value;


        // The run is chosen at the middle character, so a selection that spans two runs takes the
        // direction of the run holding its midpoint.
        testChar = (startChar + stopChar) / 2;
        VarParameter runNumRef = new VarParameter(runNum);
        FindRunNum(testChar, runNumRef); // get the run number
        runNum = (Integer) runNumRef.Value;

        // Run numbers count from 1, hence the minus one.
        isReverse = fStyleTable.get(fTheRuns.get(runNum - 1).sIndex).stRev;

        // When the run's direction differs from the paragraph's, the edges are swapped and the
        // flag flipped, so after this block isReverse always equals fRightJust.
        if (isReverse != fRightJust) {
            isReverse = !isReverse;

            selectLeft = lanroRo.__Global.GetOTRectL(theRect != null ? (OTRect) theRect.clone() : theRect);
            j = lanroRo.__Global.GetOTRectR(theRect != null ? (OTRect) theRect.clone() : theRect);
            theRectRef = new VarParameter(theRect);
            lanroRo.__Global.SetOTRectL(theRectRef, j);
            theRect = (OTRect) theRectRef.Value;

            theRectRef = new VarParameter(theRect);
            lanroRo.__Global.SetOTRectR(theRectRef, selectLeft);
            theRect = (OTRect) theRectRef.Value;
        }

        // For right-justified text the edges are mirrored across the view width. Example: a width
        // of 200 with left 10 and right 50 becomes left 150 and right 190.
        if (isReverse) {
            theWidth = lanroRo.__Global.GetOTRectW(fViewRect != null ? (OTRect) fViewRect.clone() : fViewRect);

            selectLeft = lanroRo.__Global.GetOTRectL(theRect != null ? (OTRect) theRect.clone() : theRect);
            j = lanroRo.__Global.GetOTRectR(theRect != null ? (OTRect) theRect.clone() : theRect);

            theRectRef = new VarParameter(theRect);
            lanroRo.__Global.SetOTRectL(theRectRef, theWidth - j);
            theRect = (OTRect) theRectRef.Value;

            theRectRef = new VarParameter(theRect);
            lanroRo.__Global.SetOTRectR(theRectRef, theWidth - selectLeft);
            theRect = (OTRect) theRectRef.Value;
        }

        theRectRef = new VarParameter(theRect);
        // Converts the coordinates, which are relative to the line, into the coordinates of the
        // destination rectangle.
        lanroRo.__Global.OffsetOTRect(theRectRef, lanroRo.__Global.GetOTRectL(fDestRect != null ? (OTRect) fDestRect.clone() : fDestRect), lanroRo.__Global.GetOTRectT(fDestRect != null ? (OTRect) fDestRect.clone() : fDestRect));
        theRect = (OTRect) theRectRef.Value;


        return theRect;
    }

/*******************************************************************************

        Function:   GetRectsFromChars
        Purpose:    This function is for drawing the highlighting.  It can
                        return multiple rectangles if the selection crosses 2
                        or more lines boundaries.

    *******************************************************************************/


    public AcArrayList<OTRect> GetRectsFromChars(int startChar, int stopChar) {
        AcArrayList<OTRect> selectionRects;
        int iStopLine, iStartLine;
        OTRect theRect;
        int firstChar, lastChar, iLine;

        selectionRects = new AcArrayList<OTRect>();


        boolean found = false;

        iStartLine = 0;
        // Uses the same cEndPos > startChar + 1 test as GetSimpleRectFromChars, so the two methods
        // agree on which line a position falls in.
        while (iStartLine < getfNumLines() && !found) {
            iStartLine++;
            found = (startChar + 1 < fLinesH.GetObject(iStartLine).cEndPos) ? true : false;
        }

        found = false;

        // The search for the stop line begins at the start line, so it can never land on an
        // earlier line.
        iStopLine = iStartLine - 1;
        while (iStopLine < getfNumLines() && !found) {
            iStopLine++;
            found = (stopChar + 1 < fLinesH.GetObject(iStopLine).cEndPos) ? true : false;
        }


        if (iStartLine == iStopLine) {
            theRect = (OTRect) GetSimpleRectFromChars(startChar, stopChar);
            selectionRects.add(theRect != null ? (OTRect) theRect.clone() : theRect);
        } else {
            iLine = iStartLine;

            // The first rectangle runs from startChar to the end of its line.
            theRect = (OTRect) GetSimpleRectFromChars(startChar, fLinesH.GetObject(iLine).cEndPos);
            selectionRects.add(theRect != null ? (OTRect) theRect.clone() : theRect);

            while (iLine < iStopLine) {
                firstChar = fLinesH.GetObject(iLine).cEndPos;
                iLine++;

                // Middle lines are covered from end to end, and the stop line is covered only up
                // to stopChar.
                if (iLine == iStopLine)
                    theRect = (OTRect) GetSimpleRectFromChars(firstChar, stopChar); // last char
                else {
                    lastChar = fLinesH.GetObject(iLine).cEndPos;
                    theRect = (OTRect) GetSimpleRectFromChars(firstChar, lastChar); // first char of
                    // next line,
                    // on same line
                    // as last char
                    // of current
                    // line
                }
                // Clones are stored, so callers get rectangles that share nothing with later
                // calls.
                selectionRects.add(theRect != null ? (OTRect) theRect.clone() : theRect);
            }
        }
        return selectionRects;
    }


/*******************************************************************************

        Function:   GetLocalWord
        Purpose:    Finds the bounds of the word around refCharPos and
                        passes them back in cPos1 and cPos2.

    *******************************************************************************/


    public void GetLocalWord(int refCharPos, @ValueTypeParameter VarParameter<Integer> cPos1, @ValueTypeParameter VarParameter<Integer> cPos2, boolean isEntryText) {
        byte ch;
        short language;
        int rNum, styleLimitCharNum, wordStart;

        ch = 0;
        language = 0;
        rNum = 0;
        boolean isRTL = false;

        VarParameter rNumRef = new VarParameter(rNum);
        // The run at refCharPos decides the direction; right-justified text is treated as
        // left-to-right here.
        FindRunNum(refCharPos, rNumRef); // get the run number
        rNum = (Integer) rNumRef.Value;

        if (fRightJust)
            isRTL = false;
        else {
            VarParameter languageRef = new VarParameter(language);
            VarParameter isRTLRef = new VarParameter(isRTL);
            __Global.GetTextRunNumberInfo(this, rNum, languageRef, isRTLRef);
            language = (Short) languageRef.Value;
            isRTL = (Boolean) isRTLRef.Value;
        }

        // Unless the run before the position is right-to-left, the run after the position supplies
        // the language and direction, and rNum now refers to that run.
        if (!isRTL) {
            rNumRef = new VarParameter(rNum);
            FindRunNum(refCharPos + 1, rNumRef);
            rNum = (Integer) rNumRef.Value;

            VarParameter languageRef = new VarParameter(language);
            VarParameter isRTLRef = new VarParameter(isRTL);
            __Global.GetTextRunNumberInfo(this, rNum, languageRef, isRTLRef);
            language = (Short) languageRef.Value;
            isRTL = (Boolean) isRTLRef.Value;

        }

        // Inside right-to-left runs of left-justified text, the character that belongs to the word
        // lies one position earlier.
        if ((isRTL && (refCharPos > 0)) && (!fRightJust))
            refCharPos--;

        // Clamps the position to the last character so the first read stays inside the buffer.
        if (refCharPos >= fTextH.NumChars())
            refCharPos = fTextH.NumChars() - 1;

        cPos1.Value = refCharPos;
        cPos2.Value = refCharPos;

        // The backward walk may not cross the end of the previous run, so words never span a run
        // boundary.
        if (rNum > 1)
            wordStart = fTheRuns.get(rNum - 1 - 1).endCPos + 1;
        else
            wordStart = 0;

        boolean isWord = true;
        while (isWord) {
            // When cPos1 is outside the buffer, ch keeps its previous value.
            if ((cPos1.Value < fTextH.NumChars()) && (cPos1.Value >= 0))
                ch = (byte) (fTextH.CharAtIndex(cPos1.Value) & 0xff);
            ch = (byte) (ch & 0xff);

            isWord = __Global.IsWordChar(this, ch, cPos1.Value, language, null, 0, isEntryText);

            if (isWord) {
                // A word character before the start of the run ends the walk just like a non-word
                // character does.
                isWord = (cPos1.Value >= wordStart);
            }

            if (isWord) {
                if (fTextIsUnicode) {
                    VarParameter cPos1InOutRef = new VarParameter(cPos1.Value);
                    __Global.GetConsecutiveUnicodeByte(cPos1InOutRef, fLength, fTextH, true); // true ==
                    // previous
                    cPos1.Value = (Integer) cPos1InOutRef.Value;

                    // Landing on 0 is pushed to -1, so the loop ends as if it had backed off the
                    // start of the text.
                    if (cPos1.Value == 0)
                        cPos1.Value = cPos1.Value - 1;
                } else
                    cPos1.Value = cPos1.Value - 1;
            }
            // cPos1 has now stepped one character past the word's start, unless the backward step
            // stopped at the run limit.
            if ((cPos1.Value < 0) || (!isWord)) { // backed off the beginning, or off the word
                // Steps back onto the word when the walk went below 0 or stopped on a non-word
                // character. Example: in "ab cd" with refCharPos 3, if IsWordChar accepts letters
                // and rejects the space, cPos1 moves to 2 on the space and then back to 3.
                boolean doIncrement = cPos1.Value < 0;
                if (!doIncrement)
                    doIncrement = !__Global.IsWordChar(this, (byte) (ch & 0xff), cPos1.Value, language, null, 0, isEntryText);
                if (doIncrement) {
                    if (fTextIsUnicode) {
                        // The forward step is the byte size of the last character read, and it is
                        // skipped if it would reach fLength.
                        if (cPos1.Value + __Global.GetUnicodeByteSize(UnsignedByte.valueOf((byte) (ch & 0xff))) < fLength) {
                            cPos1.Value = cPos1.Value + __Global.GetUnicodeByteSize(UnsignedByte.valueOf((byte) (ch & 0xff)));

                        }
                    } else if (cPos1.Value < fLength)
                        cPos1.Value = cPos1.Value + 1;
                }

                // The forward walk only runs for a valid run number, and it stops at that run's
                // endCPos.
                if ((rNum <= fTheRuns.size()) && (rNum > 0)) {
                    styleLimitCharNum = fTheRuns.get(rNum - 1).endCPos;

                    // walk forward to the end of the word
                    do {
                        if ((cPos2.Value < fTextH.NumChars()) && (cPos2.Value >= 0))
                            ch = (byte) (fTextH.CharAtIndex(cPos2.Value) & 0xff);

                        isWord = __Global.IsWordChar(this, (byte) (ch & 0xff), cPos2.Value, language, null, 0, isEntryText);

                        if (isWord)
                            isWord = (cPos2.Value < styleLimitCharNum);

                        if (isWord) {
                            if (fTextIsUnicode) {
                                VarParameter cPos2InOutRef = new VarParameter(cPos2.Value);
                                __Global.GetConsecutiveUnicodeByte(cPos2InOutRef,
                                        (int) fLength, fTextH, false);
                                cPos2.Value = (Integer) cPos2InOutRef.Value;
                            } else
                                cPos2.Value = cPos2.Value + 1;

                        }
                    } while ((cPos2.Value <= (fLength - 1)) && isWord);

                    if ((cPos2.Value > (fLength - 1)) || !isWord) {

                        // When refCharPos sat on a non-word character, cPos1 may have moved past
                        // cPos2; pulling it back keeps the range from being inverted.
                        if (cPos2.Value < cPos1.Value)
                            cPos1.Value = cPos2.Value;
                    }

                    // include brackets around the word in entry text
                    if (isEntryText) {
                        // Widens the word by one character on each side when a '[' directly
                        // precedes it and a ']' directly follows it; the range checks keep both
                        // reads inside the buffer.
                        if ((((cPos1.Value > 0) && (cPos2.Value < (fLength - 2))) && (cPos1.Value <= fTextH.NumChars())) && ((cPos1.Value > 0) && (cPos2.Value < fTextH.NumChars())) && (cPos2.Value > -1)) {

                            if (((fTextH.CharAtIndex(cPos1.Value - 1) & 0xff) == '[') && ((fTextH.CharAtIndex(cPos2.Value) & 0xff) == ']')) {
                                cPos1.Value = cPos1.Value - 1;
                                cPos2.Value = cPos2.Value + 1;
                            }
                        }
                    }

                }
                // Ends the outer loop after a single pass through the bounds search.
                isWord = false;
            }
        }
    }

/*******************************************************************************

        Function:   DoTextInsert
        Purpose:    This is the main function that handles insertions &
                        deletions.  It will insert or delete text from the
                        TText fields, and it will also handle the deletion of
                        the selection.  A negative length deletes text.

    *******************************************************************************/


    public void DoTextInsert(String addText, int len, boolean forceEntryBoxRTLHandling) {
        TCharArray theChars;

        // The array is sized to the string, or to 0 for null, and is freed after the delegated
        // call; the flag is passed on as ignoreRTLSelect.
        theChars = new TCharArray(addText != null ? addText.length() : 0);
        theChars.StringToCharArray(addText);
        DoTextInsert(theChars, len, forceEntryBoxRTLHandling);
        theChars.Free();
    }


    public void DoTextInsert(TCharArray addText, int len, boolean ignoreRTLSelect) {
        int saveSelStart, startIndex;
        boolean deleteSelectChanged;

        // Set before any change so that layout is redone even if a later step alters nothing
        // visible.
        fNeedsTextCal = true;

        // remove the blink/selection because the text's about to change

        if (fIsActive) {
            // The caret or the highlight has to be erased before the text moves, or the old image
            // would stay on screen at stale positions.
            if (fHasBlink) {
                if (fBlinkOn)
                    ToggleBlink();
            } else
                InvertSelection(fSelStart, fSelStart, fSelEnd, true, true, false, true);
        }

        // saveSelStart is where the edit begins, and the new caret is placed from it after the
        // edit.
        saveSelStart = fSelStart;
        startIndex = 0;

        deleteSelectChanged = false;

        // Only a plain caret can be moved between runs of mixed direction; a selection instead
        // records the style at its start and makes it the insert style.
        if ((fSelStart == fSelEnd) && !ignoreRTLSelect) {
            VarParameter saveSelStartRef = new VarParameter(saveSelStart);
            VarParameter deleteSelectChangedRef = new VarParameter(deleteSelectChanged);
            DoTextInsert$FixInsertionPoint(len, saveSelStartRef, deleteSelectChangedRef);
            saveSelStart = (Integer) saveSelStartRef.Value;
            deleteSelectChanged = (Boolean) deleteSelectChangedRef.Value;

        } else {
            VarParameter startIndexRef = new VarParameter(startIndex);
            DoTextInsert$SaveStartStyleInfo(startIndexRef);
            startIndex = (Integer) startIndexRef.Value;

            fInsertStyle = fStyleTable.get(startIndex);
        }

        // Paragraph info is removed for deletions and for replaced selections before the
        // characters change.
        if ((fParagraphInfo != null) && ((fSelEnd > fSelStart) || (len < 0))) {
            DoTextInsert$DeleteParagraphInfo(len);
        }

        DoTextInsert$InsertTextChars(addText, len);

        // The style-repair steps run in a fixed order: selection removal first, then the general
        // repair, then either deletion cleanup or spreading the start style over the inserted
        // text.
        if (fSelEnd > fSelStart)
            DoTextInsert$FixStyle1();

        DoTextInsert$FixStyle2(len);

        if (len < 0)
            DoTextInsert$FixStyle3();
        else
            DoTextInsert$FixFromStartStyle(startIndex, len);

        if ((fParagraphInfo != null) && (len > 0))
            DoTextInsert$AddParagraphInfo(saveSelStart, len);

        // A negative len moves the caret back. Example: saveSelStart 10 with len 3 gives 13, and
        // with len -1 gives 9.
        fSelStart = saveSelStart + len;
        fSelEnd = fSelStart;

        fBlinkOn = false;

        // If the first adjustment did not move the caret, the new caret is checked once more with
        // length 0 so it lands on the correct side of any run boundary.
        if (!deleteSelectChanged) {

            VarParameter saveSelStartRef = new VarParameter(saveSelStart);
            VarParameter deleteSelectChangedRef = new VarParameter(deleteSelectChanged);
            DoTextInsert$FixInsertionPoint(0, saveSelStartRef, deleteSelectChangedRef);
            saveSelStart = (Integer) saveSelStartRef.Value;
            deleteSelectChanged = (Boolean) deleteSelectChangedRef.Value;


        }

    }

    /**
     * Moves a caret that sits between runs of different direction to where the next insertion or
     * deletion belongs, and reports through deleteSelectChanged, and through saveSelStart when it
     * moves forward, that the edit point changed.
     */
    void DoTextInsert$FixInsertionPoint(int len, @ValueTypeParameter VarParameter<Integer> saveSelStart, @ValueTypeParameter VarParameter<Boolean> deleteSelectChanged) {

        int rNum, lastRevRun, firstRevRun, whichLine, newSelectStart, firstChar, lastChar;
        boolean nextRTL, priorRTL, insertRTL, isReverseRun, isMixed;

        rNum = 0;
        lastRevRun = 0;
        firstRevRun = 0;
        whichLine = 0;
        nextRTL = false;
        isReverseRun = false;
        isMixed = false;

        deleteSelectChanged.Value = false;

        // A direction counts as right-to-left when its stRev differs from the paragraph direction.
        insertRTL = fInsertStyle.stRev != fRightJust;

        VarParameter rNumRef = new VarParameter(rNum);
        FindRunNum(fSelStart, rNumRef); // in the same run as...?
        rNum = (Integer) rNumRef.Value;

        priorRTL = fStyleTable.get(fTheRuns.get(rNum - 1).sIndex).stRev != fRightJust;

        // At the very start or end of the text only right-justified paragraphs are adjusted; in
        // left-justified text isMixed stays false and nothing moves.
        if (((fSelStart == 0) || (fSelStart == fLength))) {
            if (fRightJust) {
                isMixed = !(insertRTL == priorRTL);
                if (fSelStart == fLength)
                    nextRTL = false;
                else
                    nextRTL = priorRTL;
            }
        }

        else if (fSelStart == fTheRuns.get(rNum - 1).endCPos) { // the insertion point is at the end of a run

            // On the last run there is no next run, so the next direction equals the prior one and
            // no mixing is detected.
            if (rNum < getfNumRuns()) {
                nextRTL = fStyleTable.get(fTheRuns.get((rNum + 1) - 1).sIndex).stRev != fRightJust;
            } else
                nextRTL = priorRTL;

            if (nextRTL != priorRTL) { // directly between 2 runs of different direction
                // Deleting with a right-to-left run after the caret is always mixed; otherwise the
                // insert direction is compared with whichever side is right-to-left.
                if ((len < 0) && nextRTL)
                    isMixed = true;
                else if (priorRTL)
                    isMixed = !(insertRTL == priorRTL);
                else
                    isMixed = !(insertRTL == nextRTL);
            }
        }

        if (isMixed) {
            VarParameter whichLineRef = new VarParameter(whichLine);
            BlinkToLNum(fSelStart, whichLineRef); // the line that it is in
            whichLine = (Integer) whichLineRef.Value;

            // Bounds the current line so that the reverse-run searches stay on it.
            if (whichLine == 1) firstChar = 0;
            else firstChar = fLinesH.GetObject(whichLine - 1).cEndPos;

            lastChar = fLinesH.GetObject(whichLine).cEndPos;

            if (nextRTL || (fSelStart == 0)) {
                // Deleting moves the caret forward by one; inserting moves it to the end of the
                // last reverse run on the line after the current run.
                if (len < 0) { // deleting

                    if (fSelStart > 0)
                        fSelStart++;
                } else {
                    if ((fSelStart > 0) && (rNum < getfNumRuns()))
                        rNum++;

                    VarParameter lastRevRunRef = new VarParameter(lastRevRun);
                    VarParameter isReverseRunRef = new VarParameter(isReverseRun);
                    GetLastReverseRun(rNum, lastChar, lastRevRunRef, isReverseRunRef);
                    lastRevRun = (Integer) lastRevRunRef.Value;
                    isReverseRun = (Boolean) isReverseRunRef.Value;

                    fSelStart = fTheRuns.get(lastRevRun - 1).endCPos; // start the
                    // typing
                    // after
                    // the mixed
                    // runs

                }

                saveSelStart.Value = fSelStart;
                deleteSelectChanged.Value = true;
            } else {
                VarParameter firstRevRunRef = new VarParameter(firstRevRun);
                GetFirstReverseRun(rNum, firstChar, firstRevRunRef);
                firstRevRun = (Integer) firstRevRunRef.Value;

                if (firstRevRun == 1) newSelectStart = 0;
                else newSelectStart = fTheRuns.get(firstRevRun - 1 - 1).endCPos;

                // The move is kept for insertions, and for deletions only when enough characters
                // precede the new start. Example: len -2 requires newSelectStart of at least 2.
                if ((len > 0) || (newSelectStart >= -len)) {
                    fSelStart = newSelectStart;
                    deleteSelectChanged.Value = true;
                }
            }

            // Any move collapses the selection to a caret at the new position.
            fSelEnd = fSelStart;
        }

    }

	// ---- merged from TText.9.java ----
/*
 * Keeps a styled text buffer and draws its caret and selection through fRender. The state is a
 * character array with its used length, a selection range, ordered style runs keyed by end
 * position, paragraph tables and per-line layout records. The DoTextInsert$ helpers each update
 * one part of this state when the selection is replaced: the characters, the run boundaries, and
 * the paragraph entries counted from carriage returns. A caret goes from a character position to a
 * line through BlinkToLNum, then to a point through WidthFromEdge, then to a one-pixel-wide
 * rectangle offset by fDestRect and mirrored when right-justified. FixBlink stores the caret point
 * and height in fBlinkPoint and fSelHeight, and ToggleBlink reuses them to redraw without
 * measuring again. Runs, lines and paragraphs are numbered from 1.
 */

    /**
     * Layout origin in view space: its left and top are added to layout coordinates, and its left
     * plus right gives the mirror axis for right-justified text.
     */
    /**
     * Clip rectangle for caret drawing; its height also sets how far outside the text a caret may
     * lie and still be drawn.
     */
    /**
     * Caret point in layout coordinates: horizontal is the width from the line's edge, vertical is
     * the line's cumulative bottom.
     */
    /**
     * The selection spans offsets fSelStart up to fSelEnd, and the insert helpers assume fSelEnd
     * is not below fSelStart.
     */
    /**
     * When fShowExtraRows is set, each line's height is split into fNumExtraRows + 1 equal shares
     * and the caret covers only the first share.
     */
    /**
     * Per-line records: cEndPos is the offset just past the line's last character, total is the
     * cumulative bottom and height is the line height.
     */
    /**
     * Runs are in offset order, and each run covers the characters from the previous run's endCPos
     * up to its own endCPos.
     */

    /* Remembers the style index of the run holding the first character of the selection */
    void DoTextInsert$SaveStartStyleInfo(@ValueTypeParameter VarParameter<Integer> startIndex) {
        // Holds the 1-based number of the matching run, so the list index below is one less.
        VarParameter<Integer> startRun = new VarParameter<>(0);
        // Looks up one past the selection start, while FixFromStartStyle looks up fSelStart
        // itself.
        FindRunNum(fSelStart + 1, startRun);
        startIndex.Value = fTheRuns.get(startRun.Value - 1).sIndex;
    }

    /* Replaces the selected characters with the first len characters of addText */
    void DoTextInsert$InsertTextChars(TCharArray addText, int len) {
        // Example: fLength 10, selection 2 to 5 and len 1 give del 3 and newLen 8; the 5 tail
        // characters move from 5 to 3, one new character goes to 2, then the array shrinks to 8.
        int del = fSelEnd - fSelStart;
        int newLen = fLength - del + len;
        if (newLen < 0) {
            newLen = 0;
        }
        // Growing happens before the tail moves, so the moved tail has room past the old end.
        if (len > del) {
            fTextH.ResizeArray(newLen);
        }
        // Shift the text following the selection to its new place
        if (fLength > fSelEnd && len != del) {
            sybeVik.__Global.MoveCharArray(fTextH, fSelEnd, fSelStart + len, fLength - fSelEnd, fTextH);
        }
        // The new characters go in only after the tail has moved, so they never overwrite
        // characters that still need moving.
        if (len > 0) {
            sybeVik.__Global.MoveCharArray(addText, 0, fSelStart, len, fTextH);
        }
        // Shrinking happens last, after the tail has moved down, so no kept character is cut off.
        if (del > len) {
            fTextH.ResizeArray(newLen);
        }
        fLength = newLen;
    }

    /* Removes the selected range from the style runs */
    void DoTextInsert$FixStyle1() {
        int deleteBeg = 0;
        // Every run that ends past the selection moves back by the number of deleted characters.
        int gap = fSelEnd - fSelStart;
        int n = 1;
        int numDelete = 0;
        // End of the previous run as read before any change, which is where the current run
        // starts.
        int lastCPos = 0;
        boolean first = true;
        while (n <= getfNumRuns()) {
            int eCPos = fTheRuns.get(n - 1).endCPos;
            // Runs ending at or before fSelStart lie wholly before the selection and stay as they
            // are.
            if (eCPos > fSelStart) {
                if (eCPos > fSelEnd) {
                    fTheRuns.get(n - 1).endCPos = eCPos - gap;
                } else if (fSelStart <= lastCPos && getfNumRuns() > numDelete + 1) {
                    // Run lies entirely inside the selection
                    numDelete++;
                    if (first) {
                        first = false;
                        deleteBeg = n;
                    }
                } else {
                    // Any other run ending inside the selection starts before it and is cut back
                    // to end at fSelStart. Example: ends 3, 6, 9, 12 with selection 4 to 9 become
                    // 3, 4 and 7 after run 3 is deleted.
                    fTheRuns.get(n - 1).endCPos = fSelStart;
                }
            }
            n++;
            lastCPos = eCPos;
        }
        // Deleted runs form one block from deleteBeg, so they are removed together after the loop
        // has finished reading positions.
        if (numDelete > 0) {
            DeleteRuns(deleteBeg, numDelete);
        }
    }

    /* Moves the run ends at or after the insertion point by len */
    void DoTextInsert$FixStyle2(int len) {
        for (int n = 1; n <= getfNumRuns(); n++) {
            SRun run = fTheRuns.get(n - 1);
            // A run ending exactly at fSelStart also grows, so text inserted at a run boundary
            // joins the earlier run. The last run always grows, so text at the very end is
            // covered. Example: ends 3 and 7, fSelStart 3, len 2 give 5 and 9.
            if (run.endCPos >= fSelStart || n == getfNumRuns()) {
                run.endCPos += len;
            }
        }
    }

    /* Removes runs that have become empty */
    void DoTextInsert$FixStyle3() {
        // Scans from run 2 and compares each run's end with the previous end, so the first run is
        // never removed here.
        int lastCPos = fTheRuns.get(0).endCPos;
        int iRun = 2;
        while (iRun <= getfNumRuns()) {
            int cPos = fTheRuns.get(iRun - 1).endCPos;
            // A run that ends no later than the one before it covers no characters.
            if (cPos <= lastCPos) {
                DeleteRuns(iRun, 1);
                // The index stays the same because the deletion moves the next run into this slot.
                continue;
            }
            lastCPos = cPos;
            iRun++;
        }
    }

    /**
     * Splits run theRun at fSelStart and adds a run of len characters with style styleIndex right
     * after it. At offset 0 nothing is cut and the new run goes in front of theRun instead. Runs
     * after the new one keep their ends, which is why InsertExtraRun may be called first.
     */
    void DoTextInsert$InsertNewRun(int theRun, int len, int styleIndex) {
        if (fSelStart == 0) {
            theRun--;
        } else {
            fTheRuns.get(theRun - 1).endCPos = fSelStart;
        }
        SRun aRunRec = new SRun();
        aRunRec.endCPos = fSelStart + len;
        aRunRec.sIndex = styleIndex;
        VarParameter<SRun> runParam = new VarParameter<>(aRunRec);
        InsertRunRec(runParam, theRun + 1);
    }

    /* Duplicates a run so that it can be split around the inserted text */
    void DoTextInsert$InsertExtraRun(int theRun) {
        // Inserting the record right after itself gives two runs with the same end. InsertNewRun
        // then cuts the first one at fSelStart, and the second keeps the original end for the text
        // after the insertion.
        SRun aRunRec = fTheRuns.get(theRun - 1);
        VarParameter<SRun> runParam = new VarParameter<>(aRunRec);
        InsertRunRec(runParam, theRun + 1);
    }

    /**
     * Gives the inserted text its own run when its style differs from the run it landed in. With a
     * selection, the style is startIndex from SaveStartStyleInfo; with an empty selection, it is
     * fInsertStyle's index from GetElemNum.
     */
    void DoTextInsert$FixFromStartStyle(int startIndex, int len) {
        VarParameter<Integer> runNum = new VarParameter<>(0);
        FindRunNum(fSelStart, runNum);
        int theRun = runNum.Value;
        int oldIndex = fTheRuns.get(theRun - 1).sIndex;
        if (fSelEnd > fSelStart) {
            // Nothing is added when the inserted text already has the run's style or is empty.
            if (oldIndex != startIndex && len > 0) {
                DoTextInsert$InsertNewRun(theRun, len, startIndex);
            }
        } else {
            VarParameter<StyleElem> styleParam = new VarParameter<>(fInsertStyle);
            VarParameter<Integer> indexParam = new VarParameter<>(0);
            GetElemNum(styleParam, indexParam);
            int insertIndex = indexParam.Value;
            if (insertIndex != oldIndex) {
                boolean doInsert = insertIndex != fTheRuns.get(theRun - 1).sIndex;
                if (doInsert) {
                    // The run is split in two only when it still continues past the inserted text.
                    // Example: a run ending at 20 with 3 characters inserted at 10 becomes runs
                    // ending at 10, 13 (new style) and 20.
                    boolean addExtra = fSelStart + len < fTheRuns.get(theRun - 1).endCPos;
                    if (addExtra) {
                        DoTextInsert$InsertExtraRun(theRun);
                    }
                    DoTextInsert$InsertNewRun(theRun, len, insertIndex);
                    // Inserting at offset 0 can leave a first run ending at 0, which covers
                    // nothing.
                    if (getfNumRuns() > 1 && fTheRuns.get(0).endCPos == 0) {
                        DeleteRuns(1, 1);
                    }
                    // Drops the run after theRun when it ends at the same place, which would leave
                    // it empty.
                    if (theRun < getfNumRuns()
                            && fTheRuns.get(theRun).endCPos == fTheRuns.get(theRun - 1).endCPos) {
                        DeleteRuns(theRun + 1, 1);
                    }
                } else {
                    fTheRuns.get(theRun - 1).endCPos--;
                }
            }
        }
    }

    /* Drops the paragraph entries of carriage returns inside the deleted range */
    void DoTextInsert$DeleteParagraphInfo(int len) {
        boolean found = false;
        // Searches down from the last paragraph for the last one starting at or before fSelEnd. It
        // counts as found at once if a start lies past fLength while the selection reaches the end
        // of the text.
        int stopParagraph = getfNumParagraphs() + 1;
        while (stopParagraph > 1 && !found) {
            stopParagraph--;
            int stopVal = fParagraphStarts.LongIntAtIndex(stopParagraph);
            if (stopVal > fLength && fSelEnd >= fLength) {
                found = true;
            } else {
                found = fSelEnd >= stopVal;
            }
        }
        if (found) {
            // A len below 1 moves the scan start back by -len characters, clamped at offset 0.
            int minIndex = fSelStart;
            if (len < 1) {
                minIndex += len;
                if (minIndex < 0) {
                    minIndex = 0;
                }
            }
            // Reads the characters still held in fTextH from fSelEnd - 1 down to minIndex, so the
            // range must not yet have been replaced.
            for (int iIndex = fSelEnd - 1; iIndex >= minIndex; iIndex--) {
                // 13 is a carriage return, which ends a paragraph
                if (getfNumParagraphs() > 1 && (fTextH.CharAtIndex(iIndex) & 0xff) == 13) {
                    fParagraphInfo.RemoveLongIntAtIndex(stopParagraph);
                    fParagraphStarts.RemoveLongIntAtIndex(stopParagraph);
                    stopParagraph--;
                }
            }
        }
    }

    /* Adds a paragraph entry for each carriage return in the inserted text */
    void DoTextInsert$AddParagraphInfo(int saveSelStart, int len) {
        boolean found = false;
        int startParagraph = 0;
        // Finds the first paragraph whose start is at or after saveSelStart, or one past the last
        // paragraph if none is.
        while (startParagraph < getfNumParagraphs() && !found) {
            startParagraph++;
            found = saveSelStart <= fParagraphStarts.LongIntAtIndex(startParagraph);
        }
        if (!found) {
            startParagraph++;
        }
        // Never goes below 2, so the entry copied below always exists.
        if (startParagraph <= 1) {
            startParagraph++;
        }
        // Reads the inserted characters where they now sit in fTextH, so this runs after the text
        // has been inserted.
        int maxIndex = saveSelStart + len - 1;
        for (int iIndex = saveSelStart; iIndex <= maxIndex; iIndex++) {
            if ((fTextH.CharAtIndex(iIndex) & 0xff) == 13) {
                // Each carriage return copies the previous paragraph's info into slot
                // startParagraph. Repeated copies stack at the same slot. Example: starts 0, 10,
                // 20 and saveSelStart 12 give slot 3, and two returns insert two copies of entry
                // 2.
                int savedValue = fParagraphInfo.LongIntAtIndex(startParagraph - 1);
                fParagraphInfo.InsertLongIntAtIndex(savedValue, startParagraph);
                fParagraphStarts.InsertLongIntAtIndex(iIndex + 1, startParagraph);
            }
        }
    }

    public void ToggleBlink() {
        fBlinkOn = !fBlinkOn;
        // With isBlink true, DrawCarat reuses fBlinkPoint and fSelHeight from FixBlink instead of
        // measuring again.
        DrawCarat(fSelStart, true);
        // Records the tick count of this toggle in fBlinkTime.
        fBlinkTime = lanroRo.__Global.OTTickCount();
    }

    public void DrawCarat(int caratPos, boolean isBlink) {
        OTRect r = new OTRect();
        OTPoint theBlinkPoint = new OTPoint();
        int whichLine = 0;
        fRender.SaveRenderState();
        OTRect clipRect = fViewRect != null ? (OTRect) fViewRect.clone() : null;
        int selHeight = fSelHeight;
        int viewRectHeight = lanroRo.__Global.GetOTRectH(fViewRect != null ? (OTRect) fViewRect.clone()
                : null);
        // For a caret that is not a blink, the height comes from the line at caratPos. Without
        // paragraph info, the stored fSelHeight is used.
        if (!isBlink && fParagraphInfo != null) {
            VarParameter<Integer> lineParam = new VarParameter<>(whichLine);
            BlinkToLNum(caratPos, lineParam);
            whichLine = lineParam.Value;
            selHeight = fLinesH.GetObject(whichLine).height;
        }
        if (isBlink) {
            theBlinkPoint = fBlinkPoint != null ? (OTPoint) fBlinkPoint.clone() : null;
        } else {
            VarParameter<OTPoint> pointParam = new VarParameter<>(theBlinkPoint);
            BlinkToPoint(caratPos, false, pointParam);
            theBlinkPoint = pointParam.Value;
        }
        // Converts from layout coordinates to view coordinates by adding fDestRect's left and top.
        int leftBlink = lanroRo.__Global.GetOTPointH(theBlinkPoint != null ? (OTPoint) theBlinkPoint.clone()
                : null)
                + lanroRo.__Global.GetOTRectL(fDestRect != null ? (OTRect) fDestRect.clone() : null);
        int bottomBlink = lanroRo.__Global.GetOTPointV(theBlinkPoint != null ? (OTPoint) theBlinkPoint.clone()
                : null)
                + lanroRo.__Global.GetOTRectT(fDestRect != null ? (OTRect) fDestRect.clone() : null);
        // Only draw when the caret is near the visible area
        if (bottomBlink > -viewRectHeight
                && bottomBlink < lanroRo.__Global.GetOTRectB(fDestRect != null ? (OTRect) fDestRect.clone()
                        : null) + viewRectHeight) {
            VarParameter<OTRect> rectParam = new VarParameter<>(r);
            // Builds a one-pixel-wide bar that rises selHeight from the line bottom.
            lanroRo.__Global.SetOTRect(rectParam, leftBlink, bottomBlink - selHeight, leftBlink + 1,
                    bottomBlink);
            r = rectParam.Value;
            if (fShowExtraRows && fNumExtraRows > 0) {
                rectParam = new VarParameter<>(r);
                // With extra rows, only the top share of the line is drawn. Example: selHeight 30
                // and fNumExtraRows 2 give a bar 10 tall.
                lanroRo.__Global.SetOTRectB(rectParam,
                        lanroRo.__Global.GetOTRectT(r != null ? (OTRect) r.clone() : null)
                        + selHeight / (fNumExtraRows + 1));
                r = rectParam.Value;
            }
            if (fRightJust) {
                int mirrorSum = lanroRo.__Global.GetOTRectL(fDestRect != null ? (OTRect) fDestRect.clone()
                        : null)
                        + lanroRo.__Global.GetOTRectR(fDestRect != null ? (OTRect) fDestRect.clone() : null);
                rectParam = new VarParameter<>(r);
                // Mirrors the bar about fDestRect's left plus right so it lands on the
                // right-justified side.
                __Global.RectRTL(mirrorSum, rectParam);
                r = rectParam.Value;
            }
            // fBlinkOn is passed along to select the caret's on or off state.
            fRender.DoInvertCursorRect(r != null ? (OTRect) r.clone() : null,
                    clipRect != null ? (OTRect) clipRect.clone() : null, fBlinkOn);
        }
        // Matches the SaveRenderState call above, on every path.
        fRender.RestoreRenderState();
    }

    /* Finds the line that holds character position p */
    public void BlinkToLNum(int p, @ValueTypeParameter VarParameter<Integer> whichLine) {
        whichLine.Value = 1;
        while (whichLine.Value.intValue() < getfNumLines()
                && p >= fLinesH.GetObject(whichLine.Value.intValue()).cEndPos) {
            whichLine.Value = whichLine.Value.intValue() + 1;
        }
    }

    public void FixBlink(int bPos) {
        int whichLine = 0;
        OTRect r = new OTRect();
        // Matched by ReleaseBitmapContext at the end of the method.
        fRender.CreateBitmapContextInCurrentView(true);
        VarParameter<Integer> lineParam = new VarParameter<>(whichLine);
        BlinkToLNum(bPos, lineParam);
        whichLine = lineParam.Value;
        TLinePosRec rec = fLinesH.GetObject(whichLine);
        // fSelHeight and fBlinkPoint are stored here for later blink redraws.
        fSelHeight = rec.height;
        int bottomBlink = rec.total;
        if (fShowExtraRows && fNumExtraRows > 0) {
            fSelHeight = rec.height / (fNumExtraRows + 1);
            bottomBlink -= rec.total / whichLine;
            bottomBlink += rec.total / whichLine / (fNumExtraRows + 1);
        }
        VarParameter<OTPoint> pointParam = new VarParameter<>(fBlinkPoint);
        lanroRo.__Global.SetOTPointV(pointParam, bottomBlink);
        fBlinkPoint = pointParam.Value;
        int firstB;
        if (whichLine == 1) {
            firstB = 0;
        } else {
            firstB = fLinesH.GetObject(whichLine - 1).cEndPos;
        }
        int lastB = fLinesH.GetObject(whichLine).cEndPos;
        int horizPos;
        // An empty text puts the caret at the line edge without measuring.
        if (fLength > 0) {
            horizPos = WidthFromEdge(firstB, bPos, lastB, whichLine);
        } else {
            horizPos = 0;
        }
        pointParam = new VarParameter<>(fBlinkPoint);
        lanroRo.__Global.SetOTPointH(pointParam, horizPos);
        OTPoint point = pointParam.Value;
        fBlinkPoint = point;
        int leftBlink = lanroRo.__Global.GetOTPointH(point != null ? (OTPoint) point.clone() : null)
                + lanroRo.__Global.GetOTRectL(fDestRect != null ? (OTRect) fDestRect.clone() : null);
        int bottomBlinkInView = lanroRo.__Global.GetOTPointV(fBlinkPoint != null
                ? (OTPoint) fBlinkPoint.clone() : null)
                + lanroRo.__Global.GetOTRectT(fDestRect != null ? (OTRect) fDestRect.clone() : null);
        VarParameter<OTRect> rectParam = new VarParameter<>(r);
        lanroRo.__Global.SetOTRect(rectParam, leftBlink, bottomBlinkInView - fSelHeight, leftBlink + 1,
                bottomBlinkInView);
        r = rectParam.Value;
        if (fRightJust) {
            int mirrorSum = lanroRo.__Global.GetOTRectL(fDestRect != null ? (OTRect) fDestRect.clone()
                    : null)
                    + lanroRo.__Global.GetOTRectR(fDestRect != null ? (OTRect) fDestRect.clone() : null);
            rectParam = new VarParameter<>(r);
            __Global.RectRTL(mirrorSum, rectParam);
            r = rectParam.Value;
        }
        fRender.FixBlink(r != null ? (OTRect) r.clone() : null,
                fViewRect != null ? (OTRect) fViewRect.clone() : null);
        fRender.ReleaseBitmapContext();
    }

    public void BlinkToPoint(int bPos, boolean forHypertextWidth, @ValueTypeParameter VarParameter<OTPoint> thePoint) {
        int whichLine = 0;
        VarParameter<Integer> lineParam = new VarParameter<>(whichLine);
        BlinkToLNum(bPos, lineParam);
        whichLine = lineParam.Value;
        if (forHypertextWidth && whichLine > 1 && bPos == fLinesH.GetObject(whichLine - 1).cEndPos) {
            whichLine--;
        }
        VarParameter<OTPoint> pointParam = new VarParameter<>(thePoint.Value);
        // The vertical coordinate is the line's cumulative bottom, as in FixBlink.
        lanroRo.__Global.SetOTPointV(pointParam, fLinesH.GetObject(whichLine).total);
        thePoint.Value = pointParam.Value;
        int firstB;
        if (whichLine == 1) {
            firstB = 0;
        } else {
            firstB = fLinesH.GetObject(whichLine - 1).cEndPos;
        }
        int lastB = fLinesH.GetObject(whichLine).cEndPos;
        pointParam = new VarParameter<>(thePoint.Value);
        lanroRo.__Global.SetOTPointH(pointParam, WidthFromEdge(firstB, bPos, lastB, whichLine));
        thePoint.Value = pointParam.Value;
    }

    public void BlinkToPoint(int iLine, int bPos, boolean forHypertextWidth,
            @ValueTypeParameter VarParameter<OTPoint> thePoint) {
        // Takes the line number from the caller instead of searching for it, and limits it to the
        // last line.
        int whichLine = iLine > fLinesH.NumObjects() ? fLinesH.NumObjects() : iLine;
        if (forHypertextWidth && whichLine > 1 && bPos == fLinesH.GetObject(whichLine - 1).cEndPos) {
            whichLine--;
        }
        VarParameter<OTPoint> pointParam = new VarParameter<>(thePoint.Value);
        lanroRo.__Global.SetOTPointV(pointParam, fLinesH.GetObject(whichLine).total);
        thePoint.Value = pointParam.Value;
        int firstB;
        if (whichLine == 1) {
            firstB = 0;
        } else {
            firstB = fLinesH.GetObject(whichLine - 1).cEndPos;
        }
        int lastB = fLinesH.GetObject(whichLine).cEndPos;
        pointParam = new VarParameter<>(thePoint.Value);
        lanroRo.__Global.SetOTPointH(pointParam, WidthFromEdge(firstB, bPos, lastB, whichLine));
        thePoint.Value = pointParam.Value;
    }

    public void InvertSelection(int bRef, int b1, int b2, boolean doClip, boolean doClear, boolean doInactive,
            boolean add1PixelOK) {
        // Does nothing for an empty range or when fRender has no CG context.
        if (b1 != b2 && fRender.HasCGContext()) {
            fRender.SaveRenderState();
            fRender.CreateBitmapContextInCurrentView(true);
            if (doClip) {
                OTRect rect = fRender.GetRenderOTRect();
                fRender.SetClippingFromOTRect(rect != null ? (OTRect) rect.clone() : null);
            }
            // Puts the bounds in ascending order before drawing.
            if (b2 < b1) {
                int temp = b2;
                b2 = b1;
                b1 = temp;
            }
            VarParameter<Integer> refParam = new VarParameter<>(bRef);
            VarParameter<Integer> startParam = new VarParameter<>(b1);
            VarParameter<Integer> endParam = new VarParameter<>(b2);
            InvertSelection$DoInvert(refParam, startParam, endParam, doClip, doClear, doInactive, add1PixelOK);
            int newRef = refParam.Value;
            b1 = startParam.Value;
            b2 = endParam.Value;
            // Gets the reference and bounds as updated by DoInvert.
            InvertSelection$CheckMixedDirections(newRef, b1, b2, doClip, doClear, doInactive, add1PixelOK);
            // Releases the context and restores the state in reverse order of setup.
            fRender.ReleaseBitmapContext();
            fRender.RestoreRenderState();
        }
    }

	// ---- merged from TText.10.java ----
/*
 * Computes and paints the highlight for a text selection given as character offsets, one display
 * line at a time. DoInvert drives it: FixBLines turns the reference, start and end offsets into
 * line numbers and a reference pixel width, then each line from the start line gets a rectangle
 * built from fLinesH metrics, the run styles in fTheRuns and fStyleTable, and fDestRect. That
 * rectangle is either highlighted through fRender or invalidated in fInDocument. GetRightChar
 * picks a right-edge character when a line ends in a reversed run, and ReverseRL swaps an inverted
 * rectangle's sides. CheckStartStop works out the bounds of a reversed block on one line.
 */
	/*
	 * Selection-inversion helpers of TText: they work out the line, run and
	 * character bounds of a selection and highlight or invalidate it.
	 */
 //(TObject)

  /**
   * Text-area rectangle: its top offsets each line's total, and its left and right bound the
   * highlight; with right justification their sum is the mirror axis.
   */
  /**
   * Only its bottom is read here: DoInvert stops once a highlight's top passes it.
   */
  /**
   * Compared against each run's stRev flag, so a run counts as "reversed" only when its direction
   * differs from the justification.
   */
  /**
   * When extra rows are shown and this is positive, a line's height is divided by this value plus
   * one to get its first row.
   */
  /**
   * Text length; a selection ending at or past it fills the last line to the right edge.
   */
  /**
   * Indexed by 1-based line number; cEndPos is the offset just past the line, total is the line's
   * bottom relative to the text top, height its pixel height.
   */
  /**
   * Run numbers are 1-based, so run n is read at index n - 1.
   */


/**
 * Resolves bRef, b1 and b2 to line numbers in lineRef, line1 and line2, and puts the pixel width
 * from the line's left edge to bRef in refWidth. The incoming line values serve as BlinkToLNum's
 * starting guesses, so callers pass their current values. The three offsets themselves are not
 * changed.
 */
void InvertSelection$FixBLines(@ValueTypeParameter VarParameter<Integer> bRef, @ValueTypeParameter VarParameter<Integer> b1, @ValueTypeParameter VarParameter<Integer> b2, @ValueTypeParameter VarParameter<Integer> lineRef, @ValueTypeParameter VarParameter<Integer> line1, @ValueTypeParameter VarParameter<Integer> line2, @ValueTypeParameter VarParameter<Integer> refWidth) {
  int bBaseline;
  VarParameter<Integer> whichLine;
  {bBaseline = bRef.Value.intValue();
  whichLine = new VarParameter<Integer>(lineRef.Value.intValue());
  BlinkToLNum(bBaseline, whichLine);
  lineRef.Value = whichLine.Value.intValue();}
  {int indF,indL;
  if (lineRef.Value.intValue() == 1) {
    indF = 0;
  } else {
    indF = fLinesH.GetObject(lineRef.Value.intValue() - 1).cEndPos;
  }
  indL = fLinesH.GetObject(lineRef.Value.intValue()).cEndPos;
  refWidth.Value = WidthFromEdge(indF, bRef.Value.intValue(), indL, lineRef.Value.intValue());}
  {int bTemp;
  VarParameter<Integer> tempLine;
  {bTemp = b1.Value.intValue();
  tempLine = new VarParameter<Integer>(line1.Value.intValue());
  BlinkToLNum(bTemp, tempLine);
  line1.Value = tempLine.Value.intValue();}
  {bTemp = b2.Value.intValue();
  tempLine = new VarParameter<Integer>(line2.Value.intValue());
  BlinkToLNum(bTemp, tempLine);
  line2.Value = tempLine.Value.intValue();}}
}

/**
 * Swaps the left and right edges of aRect. For example, left 80 and right 20 become left 20 and
 * right 80. Both edges are read before either is written, so the second write does not see the
 * first.
 */
static void InvertSelection$ReverseRL(@ValueTypeParameter VarParameter<OTRect> aRect) {
  int left,right;
  {OTRect rect;
  rect = aRect.Value;
  left = lanroRo.__Global.GetOTRectL(rect != null ? (OTRect)rect.clone() : rect);}
  {OTRect rect;
  rect = aRect.Value;
  right = lanroRo.__Global.GetOTRectR(rect != null ? (OTRect)rect.clone() : rect);}
  {VarParameter<OTRect> rect;
  rect = new VarParameter<OTRect>((OTRect)aRect.Value);
  lanroRo.__Global.SetOTRectL(rect, right);
  aRect.Value = (OTRect)rect.Value;}
  {VarParameter<OTRect> rect;
  rect = new VarParameter<OTRect>((OTRect)aRect.Value);
  lanroRo.__Global.SetOTRectR(rect, left);
  aRect.Value = (OTRect)rect.Value;}
}

/**
 * Returns in theChar the character offset whose width gives the right edge of the highlight. It
 * defaults to b2, and is changed only when the selection end sits in a reversed run on a line
 * before line2 and the line end falls inside that run.
 */
void InvertSelection$GetRightChar(int whichLine, int line1, int line2, int rNum, int firstB, int lastB, int b1, int b2, boolean endReverse, @ValueTypeParameter VarParameter<Integer> theChar) {
  short runBeg;
  int firstRNum = 0;
  theChar.Value = b2;
  if (endReverse) {
    {boolean onIntermediateLine;
    // Lines strictly between line1 and line2 are fully selected, so the run search begins at the
    // line start; otherwise it begins at b1.
    if ((whichLine > line1) && (whichLine < line2)) {
      onIntermediateLine = true;
    } else {
      onIntermediateLine = false;
    }
    {if (onIntermediateLine) {
      runBeg = (short)firstB;
    } else {
      runBeg = (short)b1;
    }
    {boolean reverse;
    // lastB is the line's end offset. When it is no greater than the end of run rNum, the reversed
    // run reaches the line end, and the edge first moves to the last character of the line.
    if ((whichLine < line2) && (lastB <= fTheRuns.get(rNum - 1).endCPos)) {
      theChar.Value = lastB - 1;
      {VarParameter<Integer> blinkedRun;
      blinkedRun = new VarParameter<Integer>(firstRNum);
      // firstRNum becomes the run holding the character after runBeg, which bounds the backward
      // walk.
      FindRunNum(runBeg + 1, blinkedRun);
      firstRNum = blinkedRun.Value.intValue();}
      if (rNum > firstRNum) {
        // Walk back to the last non-reversed run before the reversed block
        do {
          rNum -= 1;
          // Each run stepped over that is not reversed moves theChar to its end. The walk stops at
          // the first reversed run or at firstRNum, so theChar keeps the end of the last
          // non-reversed run visited.
          reverse = (fStyleTable.get(fTheRuns.get(rNum - 1).sIndex).stRev != fRightJust ? true : false);
          if (!reverse) {
            theChar.Value = fTheRuns.get(rNum - 1).endCPos;
          }
        } while (!((rNum == firstRNum) || (reverse)));
      } else {
        // With no earlier runs to walk, the edge is the run's end if its stRev flag is set,
        // otherwise offset 1.
        if (fStyleTable.get(fTheRuns.get(rNum - 1).sIndex).stRev) {
          theChar.Value = fTheRuns.get(rNum - 1).endCPos;
        } else {
          theChar.Value = 1;
        }
      }
    }}}}
  }
}

/**
 * Highlights or invalidates the selection from b1 to b2, using bRef as the anchor for the
 * one-pixel adjustments. doClip forces invalidation instead of drawing, and doClear with no
 * invalidation draws nothing. add1PixelOK allows the single-pixel mark at bRef. The loop runs at
 * least once and ends after line2 or once the current rectangle's top passes the view's bottom.
 */
void InvertSelection$DoInvert(@ValueTypeParameter VarParameter<Integer> bRef, @ValueTypeParameter VarParameter<Integer> b1, @ValueTypeParameter VarParameter<Integer> b2, boolean doClip, boolean doClear, boolean doInactive, boolean add1PixelOK) {
  int whichLine, lineRef, line2, line1, refWidth;
  int indF, indL, bRev, rNum, theLeft, sumLR, theRight, theChar, aWidth;
  boolean endReverse, invertOK, fillRight, addPixel, canInvertSelection;
  OTRect r;
  lineRef = 0;
  line1 = 0;
  line2 = 0;
  refWidth = 0;
  sumLR = 0;
  rNum = 0;
  theChar = 0;
  {OTRect rect;
  // r starts empty. A line that fails invertOK leaves r as it was, so the loop's end test then
  // sees the previous line's rectangle, or this empty one.
  rect = new OTRect();
  VarParameter<OTRect> tempRect;
  tempRect = new VarParameter<OTRect>(rect);
  lanroRo.__Global.SetOTRect(tempRect, 0, 0, 0, 0);
  r = (OTRect)tempRect.Value;}
    {VarParameter<Integer> temp;
    temp = new VarParameter<Integer>(bRef.Value.intValue());
    VarParameter<Integer> temp3;
    temp3 = new VarParameter<Integer>(b1.Value.intValue());
    VarParameter<Integer> temp4;
    temp4 = new VarParameter<Integer>(b2.Value.intValue());
    VarParameter<Integer> temp5;
    temp5 = new VarParameter<Integer>(lineRef);
    VarParameter<Integer> temp6;
    temp6 = new VarParameter<Integer>(line1);
    VarParameter<Integer> temp7;
    temp7 = new VarParameter<Integer>(line2);
    VarParameter<Integer> temp8;
    temp8 = new VarParameter<Integer>(refWidth);
    InvertSelection$FixBLines(temp, temp3, temp4, temp5, temp6, temp7, temp8);
    bRef.Value = temp.Value.intValue();
    b1.Value = temp3.Value.intValue();
    b2.Value = temp4.Value.intValue();
    lineRef = temp5.Value.intValue();
    line1 = temp6.Value.intValue();
    line2 = temp7.Value.intValue();
    refWidth = temp8.Value.intValue();}
  whichLine = line1;
  do {
    if (whichLine == 1) {
      indF = 0;
    } else {
      indF = fLinesH.GetObject(whichLine - 1).cEndPos;
    }
    indL = fLinesH.GetObject(whichLine).cEndPos;
    if (whichLine == line2) {
      // Only the last line ends at b2; earlier lines are taken to their end offset, which decides
      // the run checked for reversal.
      bRev = b2.Value.intValue();
    } else {
      bRev = indL;
    }
    {VarParameter<Integer> temp;
    temp = new VarParameter<Integer>(rNum);
    FindRunNum(bRev, temp);
    rNum = temp.Value.intValue();}
    endReverse = (fStyleTable.get(fTheRuns.get(rNum - 1).sIndex).stRev != fRightJust ? true : false);
    // A line is drawn only when its bottom, shifted by the text top, is not above zero.
    invertOK = fLinesH.GetObject(whichLine).total + lanroRo.__Global.GetOTRectT(fDestRect != null ? (OTRect)fDestRect.clone() : fDestRect) >= 0;
    if (invertOK) {
      int theBottom;
      theBottom = fLinesH.GetObject(whichLine).total + lanroRo.__Global.GetOTRectT(fDestRect != null ? (OTRect)fDestRect.clone() : fDestRect);
      {VarParameter<OTRect> tempRect;
      tempRect = new VarParameter<OTRect>(r);
      lanroRo.__Global.SetOTRectB(tempRect, theBottom);
      r = (OTRect)tempRect.Value;}
      {VarParameter<OTRect> tempRect;
      tempRect = new VarParameter<OTRect>(r);
      lanroRo.__Global.SetOTRectT(tempRect, theBottom - fLinesH.GetObject(whichLine).height);
      r = (OTRect)tempRect.Value;}
      // With extra rows shown, only the first row of the line is highlighted
      if ((fShowExtraRows) && (fNumExtraRows > 0)) {
        VarParameter<OTRect> tempRect;
        tempRect = new VarParameter<OTRect>(r);
        // For example, a 30-pixel line with 2 extra rows gets a 10-pixel-high highlight.
        lanroRo.__Global.SetOTRectB(tempRect, lanroRo.__Global.GetOTRectT(r != null ? (OTRect)r.clone() : r) + fLinesH.GetObject(whichLine).height / (fNumExtraRows + 1));
        r = (OTRect)tempRect.Value;
      }
    }
    if (invertOK) {
      canInvertSelection = true;
      // In a composited view, drawing needs a CG context; without one the rectangle is invalidated
      // instead.
      if (__Global.TTextViewIsComposited(this)) {
        canInvertSelection = fRender.HasCGContext();
      }
      theLeft = lanroRo.__Global.GetOTRectL(fDestRect != null ? (OTRect)fDestRect.clone() : fDestRect);
      {VarParameter<OTRect> tempRect;
      tempRect = new VarParameter<OTRect>(r);
      lanroRo.__Global.SetOTRectL(tempRect, theLeft);
      r = (OTRect)tempRect.Value;}
      if (whichLine == line1) {
        aWidth = WidthFromEdge(indF, b1.Value.intValue(), indL, whichLine);
        theLeft += aWidth;
        {VarParameter<OTRect> tempRect;
        tempRect = new VarParameter<OTRect>(r);
        lanroRo.__Global.SetOTRectL(tempRect, theLeft);
        r = (OTRect)tempRect.Value;}
        // The extra pixel keeps the highlight off the boundary pixel when the selection starts
        // after the reference point.
        if ((b1.Value.intValue() > bRef.Value.intValue()) && (aWidth > 0)) {
          theLeft += 1;
          VarParameter<OTRect> tempRect;
          tempRect = new VarParameter<OTRect>(r);
          lanroRo.__Global.SetOTRectL(tempRect, theLeft);
          r = (OTRect)tempRect.Value;
        }
      }
      // The rest of the line is filled to fDestRect's right edge unless the line ends in a
      // reversed run, since that run's width is measured from the other side.
      fillRight = ((whichLine < line2) || (b2.Value.intValue() >= fLength)) && (!endReverse);
      if (fillRight) {
        theRight = lanroRo.__Global.GetOTRectR(fDestRect != null ? (OTRect)fDestRect.clone() : fDestRect);
        VarParameter<OTRect> tempRect;
        tempRect = new VarParameter<OTRect>(r);
        lanroRo.__Global.SetOTRectR(tempRect, theRight);
        r = (OTRect)tempRect.Value;
      } else {
        {VarParameter<Integer> temp;
        temp = new VarParameter<Integer>(theChar);
        InvertSelection$GetRightChar(whichLine, line1, line2, rNum, indF, indL, b1.Value.intValue(), b2.Value.intValue(), endReverse, temp);
        theChar = temp.Value.intValue();}
        aWidth = WidthFromEdge(indF, theChar, indL, whichLine);
        theRight = lanroRo.__Global.GetOTRectL(fDestRect != null ? (OTRect)fDestRect.clone() : fDestRect) + aWidth;
        {VarParameter<OTRect> tempRect;
        tempRect = new VarParameter<OTRect>(r);
        lanroRo.__Global.SetOTRectR(tempRect, theRight);
        r = (OTRect)tempRect.Value;}
        // Widens the right edge by one pixel when the selection ends at or after the reference
        // point. For multi-line selections ending reversed, the first line adds it whenever its
        // width is positive. If the rectangle is inverted, only the last line of the selection,
        // when it is after line1, keeps it.
        addPixel = (b2.Value.intValue() >= bRef.Value.intValue()) && (aWidth > 0);
        if ((endReverse) && (line2 > line1)) {
          if (whichLine == line1) {
            addPixel = aWidth > 0;
          }
          if ((addPixel) && (lanroRo.__Global.GetOTRectL(r != null ? (OTRect)r.clone() : r) > lanroRo.__Global.GetOTRectR(r != null ? (OTRect)r.clone() : r))) {
            addPixel = (whichLine > line1) && (whichLine == line2);
          }
        }
        if (addPixel) {
          theRight += 1;
          VarParameter<OTRect> tempRect;
          tempRect = new VarParameter<OTRect>(r);
          lanroRo.__Global.SetOTRectR(tempRect, theRight);
          r = (OTRect)tempRect.Value;
        }
      }
      if (fRightJust) {
        sumLR = lanroRo.__Global.GetOTRectL(fDestRect != null ? (OTRect)fDestRect.clone() : fDestRect) + lanroRo.__Global.GetOTRectR(fDestRect != null ? (OTRect)fDestRect.clone() : fDestRect);
        VarParameter<OTRect> tempRect;
        tempRect = new VarParameter<OTRect>(r);
        // Mirrors r about the text centre. For example, with dest left 0 and right 200, sumLR is
        // 200, so a span 10 to 50 becomes 150 to 190.
        __Global.RectRTL(sumLR, tempRect);
        r = (OTRect)tempRect.Value;
      }
      // Reversed runs or mirroring can leave left greater than right, which is normalised before
      // drawing or invalidating.
      if (lanroRo.__Global.GetOTRectL(r != null ? (OTRect)r.clone() : r) > lanroRo.__Global.GetOTRectR(r != null ? (OTRect)r.clone() : r)) {
        VarParameter<OTRect> tempRect;
        tempRect = new VarParameter<OTRect>(r);
        InvertSelection$ReverseRL(tempRect);
        r = (OTRect)tempRect.Value;
      }
      if ((doClip) || (!canInvertSelection)) {
        {VarParameter<OTRect> tempRect;
        tempRect = new VarParameter<OTRect>(r);
        // Grown by one pixel on every side so the invalidated area covers the highlight's edge
        // pixels, then converted to document coordinates.
        lanroRo.__Global.InsetOTRect(tempRect, -1, -1);
        r = (OTRect)tempRect.Value;}
        if (fInDocument != null) {
          {VarParameter<OTRect> tempRect;
          tempRect = new VarParameter<OTRect>(r);
          __Global.TextRectToDocRect(this, tempRect);
          r = (OTRect)tempRect.Value;}
          Rect rect;
          rect = lanroRo.__Global.RectFromOTRect(r != null ? (OTRect)r.clone() : r);
          fInDocument.InvalDocRect(rect != null ? (Rect)rect.clone() : rect);
        }
      } else {
        if (!doClear) {
          Rect rect;
          rect = lanroRo.__Global.RectFromOTRect(r != null ? (OTRect)r.clone() : r);
          lanroRo.__Global.HiliteSelection(fRender, rect != null ? (Rect)rect.clone() : rect);
        }
      }
      // One-pixel mark at the reference position when the selection spans it
      addPixel = (add1PixelOK) && (whichLine == lineRef) && (b1.Value.intValue() < bRef.Value.intValue()) && (b2.Value.intValue() > bRef.Value.intValue()) && (refWidth > 0);
      if (addPixel) {
        {VarParameter<OTRect> tempRect;
        tempRect = new VarParameter<OTRect>(r);
        // The mark is one pixel wide, at refWidth from the text left, and is mirrored with the
        // same sumLR when right-justified.
        lanroRo.__Global.SetOTRectL(tempRect, refWidth + lanroRo.__Global.GetOTRectL(fDestRect != null ? (OTRect)fDestRect.clone() : fDestRect));
        r = (OTRect)tempRect.Value;}
        {VarParameter<OTRect> tempRect;
        tempRect = new VarParameter<OTRect>(r);
        lanroRo.__Global.SetOTRectR(tempRect, lanroRo.__Global.GetOTRectL(r != null ? (OTRect)r.clone() : r) + 1);
        r = (OTRect)tempRect.Value;}
        if (fRightJust) {
          VarParameter<OTRect> tempRect;
          tempRect = new VarParameter<OTRect>(r);
          __Global.RectRTL(sumLR, tempRect);
          r = (OTRect)tempRect.Value;
        }
        if ((doClip) || (!canInvertSelection)) {
          {VarParameter<OTRect> tempRect;
          tempRect = new VarParameter<OTRect>(r);
          // Only the width is grown here, since the mark already spans the line height.
          lanroRo.__Global.InsetOTRect(tempRect, -1, 0);
          r = (OTRect)tempRect.Value;}
          if (fInDocument != null) {
            {VarParameter<OTRect> tempRect;
            tempRect = new VarParameter<OTRect>(r);
            __Global.TextRectToDocRect(this, tempRect);
            r = (OTRect)tempRect.Value;}
            Rect rect;
            rect = lanroRo.__Global.RectFromOTRect(r != null ? (OTRect)r.clone() : r);
            fInDocument.InvalDocRect(rect != null ? (Rect)rect.clone() : rect);
          }
        } else {
          if (!doClear) {
            Rect rect;
            rect = lanroRo.__Global.RectFromOTRect(r != null ? (OTRect)r.clone() : r);
            lanroRo.__Global.HiliteSelection(fRender, rect != null ? (Rect)rect.clone() : rect);
          }
        }
      }
    }
    whichLine += 1;
  } while (!((whichLine > line2) || (lanroRo.__Global.GetOTRectT(r != null ? (OTRect)r.clone() : r) > lanroRo.__Global.GetOTRectB(fViewRect != null ? (OTRect)fViewRect.clone() : fViewRect))));
}

/**
 * Finds the span of the reversed block containing theRun on the line holding thePos, clipped to
 * that line. It returns the line number, start and stop offsets, and breakInRev, which is true
 * when the block crosses either line boundary.
 */
void InvertSelection$CheckStartStop(int thePos, int theRun, @ValueTypeParameter VarParameter<Integer> lineNum, @ValueTypeParameter VarParameter<Integer> start, @ValueTypeParameter VarParameter<Integer> stop, @ValueTypeParameter VarParameter<Boolean> breakInRev) {
  int firstRevPos, lastRevPos;
  int firstRevRun = 0;
  int lastRevRun = 0;
  boolean isReverse = false;
  {VarParameter<Integer> temp;
  temp = new VarParameter<Integer>(lineNum.Value.intValue());
  BlinkToLNum(thePos, temp);
  lineNum.Value = temp.Value.intValue();}
  // Line numbers of 1 or less start at offset 0.
  if (lineNum.Value <= 1) {
    start.Value = 0;
  } else {
    start.Value = fLinesH.GetObject(lineNum.Value - 1).cEndPos;
  }
  {VarParameter<Integer> temp;
  temp = new VarParameter<Integer>(firstRevRun);
  GetFirstReverseRun(theRun, start.Value.intValue(), temp);
  firstRevRun = temp.Value.intValue();}
  if (firstRevRun == 1) {
    firstRevPos = 0;
  } else {
    // The block starts where the run before firstRevRun ends, or at 0 for run 1. start is raised
    // to it, so start is never before the block.
    firstRevPos = fTheRuns.get((firstRevRun - 1) - 1).endCPos;
  }
  if (start.Value < firstRevPos) {
    start.Value = firstRevPos;
  }
  stop.Value = fLinesH.GetObject(lineNum.Value).cEndPos;
  {VarParameter<Integer> temp;
  VarParameter<Boolean> temp2;
  temp = new VarParameter<Integer>(lastRevRun);
  temp2 = new VarParameter<Boolean>(isReverse);
  GetLastReverseRun(theRun, stop.Value.intValue(), temp, temp2);
  lastRevRun = temp.Value.intValue();
  isReverse = temp2.Value.booleanValue();}
  lastRevPos = fTheRuns.get(lastRevRun - 1).endCPos;
  // The block runs past the line's end, unless that end is the text end. For example, a line from
  // 10 to 20 with a block from 12 to 25 and fLength 40 gives stop 19 and breakInRev true.
  breakInRev.Value = ((stop.Value <= lastRevPos) && (stop.Value < fLength));
  if (breakInRev.Value) {
    stop.Value = stop.Value - 1;
  } else {
    stop.Value = lastRevPos;
  }
  // Because start was raised to at least firstRevPos, this test holds only when start equals
  // firstRevPos. For example, a line from 10 to 20 with a block from 12 to 18 gives start 12, stop
  // 18, and breakInRev false.
  if ((!(breakInRev.Value)) && (start.Value <= firstRevPos)) {
    breakInRev.Value = false;
  } else {
    breakInRev.Value = true;
  }
}


	// ---- merged from TText.11.java ----
/*
 * Maps between pixel positions and character positions in styled text made of runs. Each run
 * points into a style table whose stRev flag marks text running opposite to the paragraph
 * direction held in fRightJust. The selection helpers find selection ends that fall in such
 * opposite-direction runs and invert those spans again. TabWidth gives the pixel advance of a tab,
 * either from a tab table or from even spacing. WidthToBlink turns a horizontal offset on a line
 * into a character position: GetTheRun walks the runs adding up widths, including reversed blocks
 * and tabs, and FixCharacterRounding picks the nearer side of the hit character.
 */

  /**
   * Supplies character widths, and saves and restores the render state around WidthToBlink.
   */
  /**
   * Line records are numbered from 1; cEndPos is where a line ends, which is also where the next
   * line starts.
   */
  /**
   * Runs are numbered from 1 by every caller, hence the index-1 on each access; sIndex selects the
   * style and endCPos is the run's end position.
   */
  /**
   * A run whose style stRev differs from this flag runs opposite to the paragraph, and the code
   * calls it mixed.
   */
  /**
   * When this is not 1, every tab-table position is multiplied by it and rounded.
   */
  /**
   * Default spacing used when no tab table applies.
   */

  // if the run's direction differs, it is mixed; at a run boundary the following run is checked too
  void InvertSelection$CheckMixed(int cNum, @ValueTypeParameter VarParameter<Integer> theRun,
     @ValueTypeParameter VarParameter<Boolean> isMixed)
  {
    isMixed.Value = fStyleTable.get(fTheRuns.get(theRun.Value-1).sIndex).stRev != fRightJust;
    // A position equal to the run's endCPos also begins the next run, so that run is tested as
    // well; theRun advances, and the caller then works with the next run.
    if( !isMixed.Value && theRun.Value < getfNumRuns() && fTheRuns.get(theRun.Value-1).endCPos == cNum)
    {
      theRun.Value++;
      isMixed.Value = fStyleTable.get(fTheRuns.get(theRun.Value-1).sIndex).stRev != fRightJust;
    }
  }

  /**
   * Returns true when every run from the lower index to the higher one has the same stRev as the
   * first; the arguments may come in either order. Example: runs 2..4 with stRev false, false,
   * true give false once iRun reaches 4.
   */
  boolean InvertSelection$IsContinuousDirection(int run1, int run2)
  {
    if( run1 > run2)
    {
      int saveRun = run1;
      run1 = run2;
      run2 = saveRun;
    }
    boolean refRev = fStyleTable.get(fTheRuns.get(run1-1).sIndex).stRev;
    int iRun = run1;
    boolean isContinuous = true;
    // Stops at the first run whose direction differs.
    while( iRun < run2 && isContinuous)
    {
      iRun++;
      isContinuous = refRev == fStyleTable.get(fTheRuns.get(iRun-1).sIndex).stRev;
    }
    return isContinuous;
  }

  /**
   * For the selection ends b1 and b2 this finds each end's run and mixed state. When either end is
   * mixed, CheckStartStop supplies its line and its start and stop positions, and the span is
   * inverted again by DoInvert where the direction breaks between the ends.
   */
  void InvertSelection$CheckMixedDirections(int bRef, int b1, int b2, boolean doClip, boolean doClear,
     boolean doInactive, boolean add1PixelOK)
  {
    int run1 = 0, run2 = 0;
    int line1 = 0, line2 = 0;
    int start1 = 0, start2 = 0;
    int stop1 = 0, stop2 = 0;
    int endRun = 0;
    boolean isMixed1 = false, isMixed2 = false;
    boolean breakInRev1 = false, breakInRev2 = false;
    boolean doFix = false;

    // VarParameter wrappers act as by-reference arguments, so each result is copied back into the
    // local right after the call.
    VarParameter<Integer> runRef = new VarParameter<Integer>(run1);
    FindRunNum(b1, runRef);
    VarParameter<Boolean> mixedRef = new VarParameter<Boolean>(isMixed1);
    InvertSelection$CheckMixed(b1, runRef, mixedRef);
    run1 = runRef.Value;
    isMixed1 = mixedRef.Value;

    VarParameter<Integer> runRef2 = new VarParameter<Integer>(run2);
    FindRunNum(b2, runRef2);
    VarParameter<Boolean> mixedRef2 = new VarParameter<Boolean>(isMixed2);
    InvertSelection$CheckMixed(b2, runRef2, mixedRef2);
    run2 = runRef2.Value;
    isMixed2 = mixedRef2.Value;

    if( isMixed1 || isMixed2)
    {
      VarParameter<Integer> lineRef = new VarParameter<Integer>(line1);
      VarParameter<Integer> startRef = new VarParameter<Integer>(start1);
      VarParameter<Integer> stopRef = new VarParameter<Integer>(stop1);
      VarParameter<Boolean> breakRef = new VarParameter<Boolean>(breakInRev1);
      InvertSelection$CheckStartStop(b1, run1, lineRef, startRef, stopRef, breakRef);
      line1 = lineRef.Value;
      start1 = startRef.Value;
      stop1 = stopRef.Value;
      breakInRev1 = breakRef.Value;

      VarParameter<Integer> lineRef2 = new VarParameter<Integer>(line2);
      VarParameter<Integer> startRef2 = new VarParameter<Integer>(start2);
      VarParameter<Integer> stopRef2 = new VarParameter<Integer>(stop2);
      VarParameter<Boolean> breakRef2 = new VarParameter<Boolean>(breakInRev2);
      InvertSelection$CheckStartStop(b2, run2, lineRef2, startRef2, stopRef2, breakRef2);
      line2 = lineRef2.Value;
      start2 = startRef2.Value;
      stop2 = stopRef2.Value;
      breakInRev2 = breakRef2.Value;

      // Only the first end's mixed state opens this fix. On one line it needs a direction break
      // between run1 and run2. On different lines it compares run1 with the run holding the end of
      // line1.
      doFix = isMixed1;
      if( doFix)
      {
        if( line1 == line2)
          doFix = !InvertSelection$IsContinuousDirection(run1, run2);
        else
        {
          VarParameter<Integer> endRunRef = new VarParameter<Integer>(endRun);
          FindRunNum(fLinesH.GetObject(line1).cEndPos, endRunRef);
          endRun = endRunRef.Value;
          doFix = !InvertSelection$IsContinuousDirection(run1, endRun);
        }
      }
      if( doFix)
        InvertSelection$DoInvert(new VarParameter<Integer>(start1), new VarParameter<Integer>(start1),
              new VarParameter<Integer>(stop1), doClip, doClear, doInactive, add1PixelOK);

      // The second end is fixed whenever it is mixed and the ends lie on different lines; on one
      // line it needs a direction break.
      doFix = isMixed2;
      if( doFix && line1 == line2)
        doFix = !InvertSelection$IsContinuousDirection(run1, run2);
      if( doFix)
        InvertSelection$DoInvert(new VarParameter<Integer>(start2), new VarParameter<Integer>(start2),
              new VarParameter<Integer>(stop2), doClip, doClear, doInactive, add1PixelOK);
    }
  }

  /**
   * Returns the pixels from hWidth to the next tab stop. A theTabSpace of zero or more means even
   * spacing. A negative value with a user text selects tab table -theTabSpace; values below -10000
   * select table -10000-theTabSpace and start at its third entry; values below -20000 select table
   * -20000-theTabSpace and also allow short tabs. Example: -20003 means table 3, starting at entry
   * 3, with short tabs.
   */
  public float TabWidth(int theTabSpace, int tabNum, float hWidth, @ValueTypeParameter VarParameter<Boolean> drawVerticalLine)
  {
    float tDist = 0;
    int initIndex = 1;
    int index = 1;
    TabTable theTabTable = new TabTable();
    boolean useTable = false;
    boolean doTabScale = false;
    drawVerticalLine.Value = false;
    // A table is used only for negative spacing when fFromUserText is set.
    useTable = (theTabSpace < 0) ? fFromUserText != null : false;
    doTabScale = (fTabScaleFactor != 1) ? true : false;
    if( useTable)
    {
      if( theTabSpace < -10000)
      {
        if( theTabSpace < -20000)
        {
          VarParameter<TabTable> tabRef = new VarParameter<TabTable>(theTabTable);
          useTable = GetTabTableOK(-20000 - theTabSpace, tabRef);
          theTabTable = tabRef.Value;
        }
        else
        {
          VarParameter<TabTable> tabRef = new VarParameter<TabTable>(theTabTable);
          useTable = GetTabTableOK(-10000 - theTabSpace, tabRef);
          theTabTable = tabRef.Value;
        }
        if( useTable)
        {
          initIndex = 3;
          // A table with fewer than three entries falls back to its first entry.
          if( initIndex > theTabTable.numTabs)
            initIndex = 1;
        }
      }
      else
      {
        VarParameter<TabTable> tabRef = new VarParameter<TabTable>(theTabTable);
        useTable = GetTabTableOK(-theTabSpace, tabRef);
        theTabTable = tabRef.Value;
      }
      if( useTable)
      {
        index = initIndex;
        // The absolute value modulo 10000 is the stop position, so an entry of -10120 is a stop at
        // 120, and being over 10000 it also requests a vertical line.
        tDist = zenroVio.__Global.ABS(theTabTable.theTabs_0Base[initIndex-1]) % 10000;
        if( doTabScale)
          tDist = caltaNex.__Global.RoundToL(fTabScaleFactor * tDist);
        // In short-tab mode, when the stop for this tabNum does not pass hWidth, the tab ends at
        // hWidth and the result is 0.
        boolean doShortTab = theTabSpace < -20000 ? true : false;
        if( doShortTab)
        {
          // Tab 1 tests the first stop and later tabs test the entry at initIndex+tabNum-1. Beyond
          // the table the estimate is tabNum*tDist, so a first stop of 50 and tabNum 5 test 250.
          if( tabNum <= 1)
            doShortTab = tDist >= hWidth ? false : true;
          else
          {
            if( tabNum <= theTabTable.numTabs)
            {
              int testDistance = zenroVio.__Global.ABS(theTabTable.theTabs_0Base[initIndex + tabNum - 1 - 1]) % 10000;
              if( doTabScale)
                testDistance = caltaNex.__Global.RoundToL(testDistance * fTabScaleFactor);
              doShortTab = testDistance >= hWidth ? false : true;
            }
            else
            {
              doShortTab = tabNum * tDist >= hWidth ? false : true;
            }
          }
        }
        if( doShortTab)
        {
          tDist = hWidth;
        }
        else
        {
          // Moves through the table stops until one lies beyond hWidth.
          while( !(tDist > hWidth))          // until the tabs are > hWidth
          {
            index++;
            if( index > theTabTable.numTabs)    // past the table, keep adding the last tab interval
            {
              // Beyond the table the step is the last stop minus the one before it, or the last
              // stop alone when no earlier entry is in play. It is clamped to at least 1 so the
              // loop ends. Example: stops 100 and 150 give a step of 50, so hWidth 260 reaches
              // 300.
              int deltaTab = zenroVio.__Global.ABS(theTabTable.theTabs_0Base[theTabTable.numTabs-1]) % 10000;
              if( theTabTable.numTabs > initIndex)
                deltaTab -= zenroVio.__Global.ABS(theTabTable.theTabs_0Base[theTabTable.numTabs-1-1]) % 10000;
              if( doTabScale)
                deltaTab = caltaNex.__Global.RoundToL(deltaTab * fTabScaleFactor);
              if( deltaTab <= 0)
                deltaTab = 1;
              tDist += deltaTab;
            }
            else
            {
              tDist = zenroVio.__Global.ABS(theTabTable.theTabs_0Base[index-1]) % 10000;
              if( doTabScale)
                tDist = caltaNex.__Global.RoundToL(fTabScaleFactor * tDist);
            }
          }
          // The vertical-line flag comes from the stop that was reached, or from the last stop
          // when positions were extrapolated past the table.
          if( index > theTabTable.numTabs)
            drawVerticalLine.Value = zenroVio.__Global.ABS(theTabTable.theTabs_0Base[theTabTable.numTabs-1]) > 10000 ? true : false;
          else
            drawVerticalLine.Value = zenroVio.__Global.ABS(theTabTable.theTabs_0Base[index-1]) > 10000 ? true : false;
        }
      }
      else
        theTabSpace = fTabPixels;
    }
    // Also covers a negative spacing whose table could not be fetched; in that case theTabSpace
    // was set to fTabPixels.
    if( !useTable)      // use even spacing starting at begin of line
    {
      if( theTabSpace < 0)
        theTabSpace = fTabPixels;
      tDist = theTabSpace;
      // The +1 skips a stop within one pixel of the current position. Example: spacing 40 and
      // hWidth 79.5 pass 40 and 80, stop at 120, and return 40.5.
      while( tDist <= hWidth + 1)          // until the tabs are > hWidth
        tDist += theTabSpace;
    }
    return tDist - hWidth;
  }
// tDist = (local) tab dist from beg of line
// hWidth = (global) pixel dist from beg of line

  public void WidthToBlink(int hWidth, int whichLine, boolean forHypertextWidth, @ValueTypeParameter VarParameter<Integer> bPos)
  {
    int bFirst = 0;
    int bLast = 0;
    // Makes hWidth relative to the line by removing its left offset; the line's characters run
    // from bFirst to bLast.
    int lineWidth = hWidth - fLinesH.GetObject(whichLine).leftOffset;
    fRender.SaveRenderState();
    if( whichLine == 1)
      bFirst = 0;
    else
      bFirst = fLinesH.GetObject(whichLine-1).cEndPos;
    bLast = fLinesH.GetObject(whichLine).cEndPos;
    // An empty line always returns its start position.
    if( bLast > bFirst)
    {
      bPos.Value = WidthToBlink$GetBlink(lineWidth, bFirst, bLast, whichLine, forHypertextWidth);
      // A hit on the end of a line that is not the last moves back one position, so the caret
      // stays on this line instead of the start of the next one, which shares that position.
      if( !forHypertextWidth && (bPos.Value == fLinesH.GetObject(whichLine).cEndPos && whichLine < getfNumLines()))
        bPos.Value--;
    }
    else
      bPos.Value = bFirst;
    fRender.RestoreRenderState();
  }

  /**
   * Adds to the width of the characters b1..b2 any hyperlink picture or resource width at b2.
   * lastWasHyperlink is set when either of those adds width.
   */
  float WidthToBlink$GetTotalWidthInRun(int b1, int b2, int iRun, boolean useSmallCaps, 
     @ValueTypeParameter VarParameter<Boolean> lastWasHyperlink)
  {
    float theTextWidth = 0;
    float hyperTextWidth = 0;
    short s = 0;
    short theHeight = 0;
    boolean doVertOffset = false;
    // An empty span adds no text width, but the hyperlink extras at b2 are still counted.
    if( b2 > b1)
      theTextWidth = SpecialTextWidth(fTextH, b1, b2 - b1, useSmallCaps, false);
    VarParameter<Short> heightRef = new VarParameter<Short>(theHeight);
    VarParameter<Boolean> vertOffsetRef = new VarParameter<Boolean>(doVertOffset);
    hyperTextWidth = __Global.HyperPictStyleWidth(this,b2,heightRef,vertOffsetRef);
    theHeight = heightRef.Value;
    doVertOffset = vertOffsetRef.Value;
    lastWasHyperlink.Value = hyperTextWidth > 0;
    theTextWidth += hyperTextWidth;
    VarParameter<Short> heightRef2 = new VarParameter<Short>(theHeight);
    s = __Global.HyperResourceWidth(this, b2, heightRef2);
    theHeight = heightRef2.Value;
    if (!lastWasHyperlink.Value)
      lastWasHyperlink.Value = s > 0 ? true : false;
    theTextWidth += s;
    return theTextWidth;
  }

  /**
   * Walks from run iRun, starting at bFirst, adding widths until hWidth is reached. On return,
   * iRun is the run where hWidth falls, and totalWidth and numTabs hold the totals from before
   * that run so the caller can measure inside it.
   */
  void WidthToBlink$GetTheRun(int hWidth, int bFirst, int bLast, int whichLine, TCharArray theChars, 
           @ValueTypeParameter VarParameter<Float> totalWidth, @ValueTypeParameter VarParameter<Integer> numTabs,
           @ValueTypeParameter VarParameter<Integer> iRun, @ValueTypeParameter VarParameter<Integer> useLastCharInLine,
           @ValueTypeParameter VarParameter<Boolean> useSmallCaps)
  {
    int byteEnd = 0, b1 = 0;
    int liReverseOffset = 0;
    float theWidth = 0;
    boolean done = false, hasTab = false;
    boolean ignoreIsRTL = false, isStrikethrough = false, ignoreDone = false;
    boolean isReverseRun = false;
    int lastRevRun = 0;
    float reverseOffset = 0;
    float priorTotalWidth = 0;
    float saveReverseTotal = 0;
    int priorNumTabs = 0;
    boolean lastWasHyperlink = false;

    useLastCharInLine.Value = 0;
    b1 = bFirst;
    done = false;
    hasTab = false;
    do
    {
      // Snapshots the totals before a new run is measured. This is skipped while continuing past a
      // tab and inside reversed runs, because those cases set the values themselves.
      if( !hasTab && !isReverseRun)
      {
        priorTotalWidth = totalWidth.Value;
        priorNumTabs = numTabs.Value;
      }
      // Entering a reversed block adds the block's width from GetStringOffset, so the total sits
      // at its right edge; each run's width is then subtracted, moving leftward. Leaving adds the
      // width back. Example: total 100 with a block of 60 gives 160, then 140 and 100, then 160
      // again.
      if( iRun.Value > lastRevRun)
      {
        if( isReverseRun)
        {
          totalWidth.Value += reverseOffset;
          priorTotalWidth = totalWidth.Value;
        }
        VarParameter<Integer> revRunRef = new VarParameter<Integer>(lastRevRun);
        VarParameter<Boolean> isReverseRef = new VarParameter<Boolean>(isReverseRun);
        GetLastReverseRun(iRun.Value, bLast, revRunRef, isReverseRef);
        lastRevRun = revRunRef.Value;
        isReverseRun = isReverseRef.Value;
        if( isReverseRun)
        {
          VarParameter<Integer> offsetRef = new VarParameter<Integer>(liReverseOffset);
          GetStringOffset(b1, bLast, iRun.Value, lastRevRun, offsetRef, false);
          liReverseOffset = offsetRef.Value;
          reverseOffset = liReverseOffset;
          totalWidth.Value += reverseOffset;
          saveReverseTotal = totalWidth.Value;
        }
      }
      VarParameter<Integer> endPosRef = new VarParameter<Integer>(byteEnd);
      VarParameter<Boolean> ignoreRTLRef = new VarParameter<Boolean>(ignoreIsRTL);
      VarParameter<Boolean> smallCapsRef = new VarParameter<Boolean>(useSmallCaps.Value);
      VarParameter<Boolean> strikeRef = new VarParameter<Boolean>(isStrikethrough);
      SetTextStyles(iRun.Value, endPosRef, false, ignoreRTLRef, smallCapsRef, strikeRef);
      byteEnd = endPosRef.Value;
      ignoreIsRTL = ignoreRTLRef.Value;
      useSmallCaps.Value = smallCapsRef.Value;
      isStrikethrough = strikeRef.Value;
      // Keeps the run's measured span inside this line.
      if( byteEnd > bLast)
        byteEnd = bLast;
      VarParameter<Integer> tabEndRef = new VarParameter<Integer>(byteEnd);
      // HasTabInRun may shorten byteEnd to the tab, so only the text before the tab is measured
      // here.
      hasTab = __Global.HasTabInRun(this, iRun.Value, b1, theChars, tabEndRef);
      byteEnd = tabEndRef.Value;
      VarParameter<Boolean> hyperlinkRef = new VarParameter<Boolean>(lastWasHyperlink);
      theWidth =  WidthToBlink$GetTotalWidthInRun(b1, byteEnd, iRun.Value,  useSmallCaps.Value, hyperlinkRef);
      lastWasHyperlink = hyperlinkRef.Value;
      if( isReverseRun)
      {
        totalWidth.Value -= theWidth;
        priorTotalWidth = totalWidth.Value;
      }
      else
        totalWidth.Value += theWidth;
      done = iRun.Value >= getfNumRuns();
      if( !done)
        done = byteEnd >= bLast;
      // In a reversed run the walk stops when hWidth lies between the current left edge and the
      // block's saved right edge. Example: right edge 160 and a run ending at 140 stop there for
      // hWidth 150.
      if( !done)
      {
        if( isReverseRun)
        {
          done = !(hWidth >= saveReverseTotal);
          if( done)
            done = !(hWidth < totalWidth.Value);
        }
        else
          done = !(totalWidth.Value < hWidth);
      }
      if( !done)
      {
        // After a tab, DoAddTabOffset advances the width and the tab counter, and the walk
        // continues after the tab character within the same run.
        if( hasTab)
        {
          VarParameter<Integer> tabOffsetEndRef = new VarParameter<Integer>(byteEnd);
          VarParameter<Integer> numTabsRef = new VarParameter<Integer>(numTabs.Value);
          VarParameter<Float> widthRef = new VarParameter<Float>(totalWidth.Value);
          VarParameter<Boolean> ignoreDoneRef = new VarParameter<Boolean>(ignoreDone);
          __Global.DoAddTabOffset(this, whichLine, false, tabOffsetEndRef, numTabsRef,
              widthRef, ignoreDoneRef);
          byteEnd = tabOffsetEndRef.Value;
          numTabs.Value = numTabsRef.Value;
          totalWidth.Value = widthRef.Value;
          ignoreDone = ignoreDoneRef.Value;
          done = !(totalWidth.Value < hWidth);
          if( !done)
            b1 = byteEnd + 1;
        }
        else
        {
          iRun.Value++;
          b1 = byteEnd;
        }
      }
    } while ( !(done));
    // A hit at or past the right edge of a reversed block that ends the line reports bLast through
    // useLastCharInLine.
    if( isReverseRun)
      if( !(hWidth < saveReverseTotal))
        if( iRun.Value >= getfNumRuns() || byteEnd >= bLast)
          useLastCharInLine.Value = bLast;
    numTabs.Value = priorNumTabs;
    totalWidth.Value = priorTotalWidth;
  }

  /**
   * Decides whether the hit position b1 should step back one character, plus unicodeByteSpace,
   * depending on which half of the hit character hWidth lies in. Example, non-reversed: a
   * character ending at 110 with width 10 steps back for hWidth 104 and stays put for hWidth 106.
   */
  void WidthToBlink$FixCharacterRounding(short unicodeByteSpace, TCharArray theChars, float hWidth, float pixelWidth, 
      float cWidth, int endPos, int iRun, @ValueTypeParameter VarParameter<Integer> b1, boolean isReverse, boolean forHypertextWidth)
  {
    boolean changeChar = false;
    // Hypertext measurement always steps back.
    if( forHypertextWidth)
      changeChar = true;
    else
    {
      if( isReverse)
        changeChar = !(hWidth-1 <= pixelWidth + cWidth * 0.5);
      else
        changeChar = !(hWidth > pixelWidth - cWidth * 0.5);
    }
    // At the end of a run that has a following run, a superscript style or the font-name test also
    // forces a step back.
    if( !changeChar && iRun < getfNumRuns() && b1.Value == endPos)
    {
      if( fStyleTable.get(fTheRuns.get(iRun-1).sIndex).stSuperScript > 0)
        changeChar = true;
      else
      {
        byte[] stFontName = fStyleTable.get(fTheRuns.get(iRun-1).sIndex).stFontName;
        String fontName = stFontName == null ? null : zenroVio.__Global.StrXXTypeToString(stFontName, 31);
        changeChar = fontName == null ? false : fontName.equals("MSS");
      }
    }
    if( changeChar)
      b1.Value = b1.Value - 1 - unicodeByteSpace;
    // In non-Unicode text, b1 moves forward past zero-width characters until endPos, except when
    // the character at b1 is a tab or a return. The character at b1 is read at index b1-1.
    if( !fTextIsUnicode && b1.Value < theChars.NumChars())
    {
      short theChar = (short) (theChars.CharAtIndex(b1.Value-1) & 0xff);
      if( theChar != 9 && theChar != 13)      // not tab, not return
        while( fRender.GetCharacterWidth((byte) (theChars.CharAtIndex(b1.Value-1) & 0xff)) == 0 && b1.Value < endPos)
          b1.Value = b1.Value + 1;
    }
  }


	// ---- merged from TText.12.java ----
/*
 * Maps between pixel positions and character offsets in text laid out as lines and direction runs,
 * and repaints the changed area after an edit. PointToBlink finds the line with VPixelToLNum and
 * then resolves a horizontal distance through WidthToBlink. GetBlink and GetTheChar walk one run's
 * characters to find an offset, and FixCharOnRTLEdge corrects offsets in runs whose direction
 * differs from the justification. WidthFromEdge works the other way, measuring from a line edge to
 * an offset. FixText reruns CalText, compares line positions before and after, and erases and
 * redraws or invalidates only the affected band. Runs and lines are indexed from 1, and each
 * stores the offset where it ends.
 */

	/**
	 * Layout rectangle; its top is the origin for the cumulative line bottoms in fLinesH, and its
	 * left or right edge is where horizontal distances are measured from.
	 */
	/**
	 * Visible area; the repaint rectangles built in FixText are clipped to it.
	 */
	/**
	 * Set by FixText in place of the immediate layout and repaint when CanSetTTextViewNeedsDisplay
	 * returns true.
	 */
	/**
	 * A run whose RunIsRTL result differs from this flag is measured in reverse, and horizontal
	 * distances are taken from the right edge of fDestRect when it is set.
	 */
	/**
	 * Offset just past the last character; PointToBlink returns it for points below the last line.
	 */
	/**
	 * When set, GetUnicodeByteSize on a lead byte gives how many bytes one character spans, so
	 * scanning steps over whole characters.
	 */
	/**
	 * Per-line records indexed from 1: cEndPos is the offset ending the line, total its bottom
	 * measured from the top of fDestRect, height its height and leftOffset a shift added to
	 * measured widths.
	 */
	/**
	 * Runs indexed from 1 through get(iRun-1); a run starts at the previous run's endCPos, and the
	 * first run starts at 0.
	 */

		/**
		 * Returns the offset in run iRun nearest horizontal distance hWidth, with totalWidth
		 * already used by earlier runs on the line. It scans from the later of the run start and
		 * bFirst to the earlier of the run end and bLast, widening the measured span one character
		 * at a time until hWidth is reached, then lets FixCharacterRounding adjust the result
		 * using the last character's width.
		 */
		int WidthToBlink$GetTheChar(int hWidth, int bFirst, int bLast, int whichLine, 
		TCharArray theChars, float totalWidth, 
		int numTabs, int iRun, boolean forHypertextWidth, boolean useSmallCaps)
	{
		short s = (short)0;
		byte b = (byte)0;
		float theTabWidth = 0f;
		boolean ignoreDone = false;
		boolean lastWasHyperlink = false;
		
		// By precedence this is (!RunIsRTL)==fRightJust, true exactly when the run's direction
		// differs from fRightJust; such a run is measured back from its far end.
		boolean isReverse = !__Global.RunIsRTL(this, iRun)==fRightJust;;
		
		int endPos = fTheRuns.get(iRun-1).endCPos;
		
		int bStart = iRun<=1?0:fTheRuns.get(iRun-1-1).endCPos;
		
		if(bStart<bFirst)
			bStart = bFirst;


		int b1 = bStart;
		
		if(endPos>bLast)
			endPos = bLast;
		
		float runWidth = 0f;
		
		// A reversed run needs its full width first: the scan stops once runWidth minus the width
		// so far, plus totalWidth, drops below hWidth.
		if(isReverse) {
{ VarParameter<Boolean> tempRef_lastWasHyperlink = new VarParameter<Boolean>(lastWasHyperlink);
			
			runWidth = WidthToBlink$GetTotalWidthInRun(bStart, endPos, iRun, useSmallCaps, tempRef_lastWasHyperlink);
			lastWasHyperlink = tempRef_lastWasHyperlink.Value.booleanValue();
}
		}
		

		float textWidth = 0f;
		float prevTextWidth = 0f;
		
		boolean lastWasHyperlink1 = false;
		
		short unicodeByteSpace = (short)0;
		boolean wasTab = false;

		
		boolean done;
		do { // repeat .. until
			if(b1>=endPos)
				done = true;
	else
		done = false;

			if(!done) {
				prevTextWidth = textWidth;
				
				byte theChar = (byte)(theChars.CharAtIndex(b1)&0x0FF);
				
				// Reset for every character so a single-byte character does not inherit the
				// previous step's extra bytes.
				unicodeByteSpace = (short)0;
				
				if(fTextIsUnicode) {
					
					short s1 = __Global.GetUnicodeByteSize(UnsignedByte.valueOf((byte)(theChar&0x0FF)));
					unicodeByteSpace = (short)(s1 -1);
				}
				
				
				// Tabs are expanded only in forward runs; in reversed runs a tab is measured like
				// any other character.
				wasTab = (theChar&0x0FF)==9&&!isReverse;
				
				// DoAddTabOffset may move b1 and numTabs and advances tabTotalWidth to the next
				// stop; the tab's width is the difference. Example: totalWidth 10, prevTextWidth
				// 20, next stop 60 gives saveWidth 30 and tab width 30 with midpoint 45; hWidth 40
				// stops before the tab, hWidth 50 steps past it.
				if(wasTab) {
					float tabTotalWidth = totalWidth + prevTextWidth;
					float saveWidth = tabTotalWidth;
					
					
{ VarParameter<Integer> tempRef_b1 = new VarParameter<Integer>(b1);
{ VarParameter<Integer> tempRef_numTabs = new VarParameter<Integer>(numTabs);
{ VarParameter<Float> tempRef_tabTotalWidth = new VarParameter<Float>(tabTotalWidth);
{ VarParameter<Boolean> tempRef_ignoreDone = new VarParameter<Boolean>(ignoreDone);
					__Global.DoAddTabOffset(this, whichLine, false, tempRef_b1, tempRef_numTabs, 
					tempRef_tabTotalWidth, tempRef_ignoreDone);
					b1 = tempRef_b1.Value;
					numTabs = tempRef_numTabs.Value;
					tabTotalWidth = tempRef_tabTotalWidth.Value;
					ignoreDone = tempRef_ignoreDone.Value;
}
}
}
}
					theTabWidth = tabTotalWidth - saveWidth;
					
					if(saveWidth + theTabWidth *0.5<hWidth)
						done = false;
		else
			done = true;

					// Past the tab, measurement restarts at the next character with the tab stop
					// folded into totalWidth, so textWidth counts only text after the tab.
					if(!done) {
						++b1;
						bStart = b1;
						totalWidth = tabTotalWidth;
						textWidth = 0f;
					}
				}
	else {
					// Advances by a whole character and remeasures from bStart, so textWidth is
					// cumulative and textWidth minus prevTextWidth is the last character's width.
					b1 += 1+unicodeByteSpace;
					
{ VarParameter<Boolean> tempRef_lastWasHyperlink2 = new VarParameter<Boolean>(lastWasHyperlink1);
					
					textWidth = WidthToBlink$GetTotalWidthInRun(bStart, b1, iRun, useSmallCaps, tempRef_lastWasHyperlink2);
					lastWasHyperlink1 = tempRef_lastWasHyperlink2.Value.booleanValue();
}
					
					if(isReverse)
						done = !(runWidth - textWidth + totalWidth>=hWidth);
	else
		done = !(textWidth + totalWidth <hWidth);

				}
			}
		} while(!done);  

		// The rounding correction applies only when the scan moved past bFirst and stayed within
		// the line.
		boolean doCheckCharRounding = (b1>bFirst&&b1<=bLast)?true:false;


		// totalWidth becomes the line position reached at b1, mirrored for reversed runs.
		if(doCheckCharRounding) {
			if(isReverse)
				totalWidth = runWidth - textWidth + totalWidth;
	else
		totalWidth = textWidth + totalWidth;
			
			
			// For hypertext hits no correction is made when the last measured character was part
			// of a hyperlink.
			if(forHypertextWidth)
				doCheckCharRounding = !lastWasHyperlink1;

			if(doCheckCharRounding)
				{
					// Skipped when the scan reached the end of the text without reaching hWidth,
					// so a point past the last character keeps the end offset.
					doCheckCharRounding = (b1<fLength||totalWidth>=hWidth)?true:false;
					if(doCheckCharRounding)
						{
							float cWidth;
							
							if(wasTab)
								cWidth = theTabWidth;
	else
		cWidth = textWidth - prevTextWidth;

							short s1 = (short)unicodeByteSpace;
							
							float f = hWidth;
							
{ VarParameter<Integer> tempRef_b1 = new VarParameter<Integer>(b1);
							WidthToBlink$FixCharacterRounding(s1, theChars, f, totalWidth, cWidth, endPos, 
							 iRun, tempRef_b1, isReverse, forHypertextWidth);
							b1 = tempRef_b1.Value;
}
						}
				}

		}
		
		return b1;
	}
	
	/**
	 * For a run whose direction differs from fRightJust, moves an offset off run borders: 0
	 * becomes the run's end, fLength becomes the end of the nearest earlier run whose direction
	 * matches fRightJust (or 0 if there is none), and any other offset becomes nextRTLPos when
	 * InsertionPointOnRTLBorder reports a border. In every case the result is then raised to at
	 * least the previous line's end so it stays on this line.
	 */
	void WidthToBlink$FixCharOnRTLEdge(int iRun, int bLast, int whichLine, 
		@ValueTypeParameter VarParameter<Integer> iChar)
	{
		int nextRTLPos = 0;
		boolean priorIsRTL = false;
		
		if(__Global.RunIsRTL(this, iRun)!=fRightJust) {
			boolean done;
			
			if(iChar.Value==0)
				iChar.Value = fTheRuns.get(iRun-1).endCPos;
	else
		if(iChar.Value==fLength) {
				if(iRun<=1)
					iChar.Value = 0;
	else {
					done = false;
					
					// iRun stops at 1 at the latest; done records whether a run matching
					// fRightJust was found.
					while(iRun>1&&!done)
						{
							--iRun;
							done = __Global.RunIsRTL(this, iRun)==fRightJust;
					}
					
					if(done)
						iChar.Value = fTheRuns.get(iRun-1).endCPos;
	else
		iChar.Value = 0;

				}
			}
	else
	{
				{ VarParameter<Boolean> tempRef_priorIsRTL = new VarParameter<Boolean>(priorIsRTL);
				{ VarParameter<Integer> tempRef_nextRTLPos = new VarParameter<Integer>(nextRTLPos);
				
				done = __Global.InsertionPointOnRTLBorder(this, iChar.Value, tempRef_priorIsRTL, tempRef_nextRTLPos);
				priorIsRTL = tempRef_priorIsRTL.Value.booleanValue();
				nextRTLPos = tempRef_nextRTLPos.Value;
				}
				}
				
				if(done)
					iChar.Value = nextRTLPos;

			}
		}
		
		if(whichLine > 1)
			if(iChar.Value <fLinesH.GetObject(whichLine-1).cEndPos)
				iChar.Value = fLinesH.GetObject(whichLine-1).cEndPos;
	}
	
	/**
	 * Converts distance hWidth from the start edge of line whichLine, spanning offsets bFirst to
	 * bLast, to an offset. GetTheRun returns its results through reference parameters; a positive
	 * useLastCharInLine is returned as is, otherwise the character is found inside the chosen run.
	 */
	int WidthToBlink$GetBlink(int hWidth, int bFirst, int bLast, int whichLine, boolean forHypertextWidth)
	{
		int iRun = 0;
		int useLastCharInLine = 0;
		boolean useSmallCaps = false;
		
{ VarParameter<Integer> tempRef_iRun = new VarParameter<Integer>(iRun);
		FindRunNum(bFirst, tempRef_iRun);
		iRun = tempRef_iRun.Value;
}
		// A run ending exactly at bFirst lies wholly on the previous line, so on lines after the
		// first the next run is used.
		if(whichLine >1)
			if(fTheRuns.get(iRun-1).endCPos == bFirst)
				++iRun ;
		
		
		int numTabs = 0;
		float totalWidth = 0;
		TCharArray fTextH = this.fTextH;
		
{ VarParameter<Float> tempRef_totalWidth = new VarParameter<Float>(totalWidth);
{ VarParameter<Integer> tempRef_numTabs = new VarParameter<Integer>(numTabs);
{ VarParameter<Integer> tempRef_iRun2 = new VarParameter<Integer>(iRun);
{ VarParameter<Integer> tempRef_useLastCharInLine = new VarParameter<Integer>(useLastCharInLine);
{ VarParameter<Boolean> tempRef_useSmallCaps = new VarParameter<Boolean>(useSmallCaps);
		WidthToBlink$GetTheRun(hWidth, bFirst, bLast, whichLine, fTextH, tempRef_totalWidth, tempRef_numTabs, 
		tempRef_iRun2, tempRef_useLastCharInLine, tempRef_useSmallCaps);
		totalWidth = tempRef_totalWidth.Value;
		numTabs = tempRef_numTabs.Value;
		iRun = tempRef_iRun2.Value;
		useLastCharInLine = tempRef_useLastCharInLine.Value;
		useSmallCaps = tempRef_useSmallCaps.Value;
}
}
}
}
}
		int iChar;
		if(useLastCharInLine >0)
			iChar = useLastCharInLine;
	else
		{
			iChar = WidthToBlink$GetTheChar(hWidth, bFirst, bLast, whichLine, fTextH, totalWidth, 
			numTabs, iRun, forHypertextWidth, useSmallCaps);
			
			if(!forHypertextWidth)     /* force to skip over  RTL only if False */
				{
{ VarParameter<Integer> tempRef_iChar = new VarParameter<Integer>(iChar);
					WidthToBlink$FixCharOnRTLEdge(iRun, bLast, whichLine, tempRef_iChar);
					iChar = tempRef_iChar.Value;
}
				}
			
			// Keeps the result from passing the line end, which the RTL correction may otherwise
			// exceed.
			if(iChar>bLast)
				iChar  = bLast;
		}
		
		return iChar;
	}
	
	/**
	 * Re-lays out the text after a change at initPos, where delChar is how far the edited line's
	 * end is expected to move, and repaints the changed band. The old line extent is saved before
	 * CalText and the new line found after, so the band covers both. With doUpdate it erases and
	 * redraws; otherwise it invalidates the whole view in document coordinates, and only while the
	 * document is visible.
	 */
	public void FixText(int initPos, int delChar, boolean eraseLine, boolean doUpdate)
	{
		OTRect tempRect;
		OTRect theFixRect;
		OTRect theUpdateRect;
		
		int initLine = 0;
		int initLineEnd;
		int saveInitBottom;
		int saveInitTop;
		int newLine = 0;
		int newLineEnd;
		int highestLine;
		int TW;
		int bFirst;
		int bLast;
		int theBottom;
		boolean sameLine;
		
		if(__Global.CanSetTTextViewNeedsDisplay(this))
			fNeedsTextCal = true;
		else
		{
			fRender.SaveRenderState();
			
{ VarParameter<Integer> tempRef_initLine = new VarParameter<Integer>(initLine);
			BlinkToLNum(initPos, tempRef_initLine);
			initLine = tempRef_initLine.Value;
}
			initLineEnd = fLinesH.GetObject(initLine).cEndPos;
			
			// Line bottoms are relative to the top of fDestRect, so that top is added; these
			// values must be read before CalText rewrites fLinesH.
			saveInitBottom = fLinesH.GetObject(initLine).total+lanroRo.__Global.GetOTRectT(fDestRect != null ? (OTRect)fDestRect.clone() : fDestRect);
			
			saveInitTop = saveInitBottom - fLinesH.GetObject(initLine).height ;
			
			CalText();
			
{ VarParameter<Integer> tempRef_newLine = new VarParameter<Integer>(newLine);
			BlinkToLNum(initPos, tempRef_newLine);
			newLine = tempRef_newLine.Value;
}
			newLineEnd = fLinesH.GetObject(newLine).cEndPos;
			
			// True only when the edit stayed on its line and the line end moved by exactly
			// delChar, so later lines kept their breaks.
			sameLine = (newLine == initLine&&newLineEnd == initLineEnd+delChar)?true:false;
			
			// The smaller index is the upper line, where the repaint band starts.
			if(initLine < newLine)
				highestLine = initLine;
			else
				highestLine = newLine;
			
			tempRect = fViewRect != null ? (OTRect)fViewRect.clone() : fViewRect;
			
			// TW is where the band starts horizontally; -1 starts it at the view edge, used when
			// erasing a whole line or when the edit point moved to a later line.
			if(eraseLine || newLine > initLine) 
				TW = -1;
			else 
			{
				if(newLine == 1)
					bFirst = 0;
	else
		bFirst = fLinesH.GetObject(newLine-1).cEndPos;

				bLast  = fLinesH.GetObject(newLine).cEndPos;
				
				// Steps back up to two characters, never before the line start, so the repaint
				// also covers the characters just before the edit. Example: bFirst 100 and initPos
				// 105 measure to 103; initPos 101 measures to 100.
				if(initPos >bFirst)
					--initPos;
				
				if(initPos >bFirst)
					--initPos;
				
				TW = WidthFromEdge(bFirst, initPos, bLast, newLine) - 1;
				
			}
			
			// Each branch moves the edge in by TW+1, so TW = -1 leaves the view edge unchanged.
			if(fRightJust) {
{ VarParameter<OTRect> tempRef_tempRect = new VarParameter<OTRect>(tempRect);
				lanroRo.__Global.SetOTRectR(tempRef_tempRect, 
				lanroRo.__Global.GetOTRectR(fViewRect != null ? (OTRect)fViewRect.clone() : fViewRect) - TW-1);
				tempRect = tempRef_tempRect.Value;
}
			}
	else 
			{
{ VarParameter<OTRect> tempRef_tempRect2 = new VarParameter<OTRect>(tempRect);
				lanroRo.__Global.SetOTRectL(tempRef_tempRect2, 
				lanroRo.__Global.GetOTRectL(fViewRect != null ? (OTRect)fViewRect.clone() : fViewRect) + TW + 1);
				tempRect = tempRef_tempRect2.Value;
}
			}
			
			theBottom = fLinesH.GetObject(highestLine).total
			+ lanroRo.__Global.GetOTRectT(fDestRect != null ? (OTRect)fDestRect.clone() : fDestRect);
			
{ VarParameter<OTRect> tempRef_tempRect3 = new VarParameter<OTRect>(tempRect);
			lanroRo.__Global.SetOTRectB(tempRef_tempRect3, theBottom);
			tempRect = tempRef_tempRect3.Value;
}
{ VarParameter<OTRect> tempRef_tempRect4 = new VarParameter<OTRect>(tempRect);
			lanroRo.__Global.SetOTRectT(tempRef_tempRect4, theBottom - fLinesH.GetObject(highestLine).height);
			tempRect = tempRef_tempRect4.Value;
}
			
			// The band is widened to include the edited line's old extent, so text that moved away
			// from there is also repainted.
			if(theBottom < saveInitBottom)
				theBottom = saveInitBottom;
			
{ VarParameter<OTRect> tempRef_tempRect5 = new VarParameter<OTRect>(tempRect);
			lanroRo.__Global.SetOTRectB(tempRef_tempRect5, theBottom);
			tempRect = tempRef_tempRect5.Value;
}
			
			if(lanroRo.__Global.GetOTRectT(tempRect != null ? (OTRect)tempRect.clone() : tempRect) > saveInitTop)
{ VarParameter<OTRect> tempRef_tempRect6 = new VarParameter<OTRect>(tempRect);
				lanroRo.__Global.SetOTRectT(tempRef_tempRect6, saveInitTop);
				tempRect = tempRef_tempRect6.Value;
}
			
			// clip the changed area to the visible view
			OTRect theUIFixRect = fViewRect != null ? (OTRect)fViewRect.clone() : fViewRect;
			
{ VarParameter<OTRect> tempRef_theFixRect = new VarParameter<OTRect>(tempRect);
			lanroRo.__Global.SectOTRect(tempRect != null ? (OTRect)tempRect.clone() : tempRect, theUIFixRect != null ? (OTRect)theUIFixRect.clone() : theUIFixRect, 
			tempRef_theFixRect);
			theFixRect = tempRef_theFixRect.Value;
}
			// If lines shifted, the area below the band down to the view bottom is redrawn too,
			// unless the band already reaches it.
			if(sameLine)
				theUpdateRect = theFixRect != null ? (OTRect)theFixRect.clone() : theFixRect;
	else
		{ 
				if(lanroRo.__Global.GetOTRectB(theFixRect != null ? (OTRect)theFixRect.clone() : theFixRect) 
				>= lanroRo.__Global.GetOTRectB(fViewRect != null ? (OTRect)fViewRect.clone() : fViewRect))
					theUpdateRect = theFixRect != null ? (OTRect)theFixRect.clone() : theFixRect;
	else
		{
					// everything below the changed lines needs redrawing
					OTRect theViewRect = fViewRect != null ? (OTRect)fViewRect.clone() : fViewRect;
{ VarParameter<OTRect> tempRef_theViewRect = new VarParameter<OTRect>(theViewRect);
					lanroRo.__Global.SetOTRectT(tempRef_theViewRect, lanroRo.__Global.GetOTRectB(theFixRect != null ? (OTRect)theFixRect.clone() : theFixRect));
					theUpdateRect = tempRef_theViewRect.Value;
}
				}				
			}
			
			if(fInDocument != null)
				if(torreVo.__Global.IsDocumentVisibleInSuperView(fInDocument))
					{
						if(doUpdate)
						{
{ VarParameter<OTRect> tempRef_theFixRect2 = new VarParameter<OTRect>(theFixRect);
							// DoSpecialErase may change theFixRect, and that rectangle is what
							// TUpdate redraws; the last argument is true when the text is
							// inactive.
							DoSpecialErase(tempRef_theFixRect2, 
							theUpdateRect != null? (OTRect)theUpdateRect.clone() : theUpdateRect);
							theFixRect = tempRef_theFixRect2.Value;
}
							
							TUpdate(theFixRect != null ? (OTRect)theFixRect.clone() : theFixRect, false, false, 
							fIsActive?false:true);
						}
						else
							{
								OTRect theRect = fViewRect != null ? (OTRect)fViewRect.clone() : fViewRect;
								
{ VarParameter<OTRect> tempRef_theRect = new VarParameter<OTRect>(theRect);
								__Global.TextRectToDocRect(this, tempRef_theRect);
								theRect = tempRef_theRect.Value;
}
								
								Rect docRect = lanroRo.__Global.RectFromOTRect(theRect != null ? (OTRect)theRect.clone() : theRect);
								
								fInDocument.InvalDocRect(docRect != null ? (Rect)docRect.clone() : docRect);
							}
					}
			
			fRender.RestoreRenderState();
		}
	}
	
	public int VPixelToLNum(int vPixel)
	{
		int whichLine = 1;
		
		while(whichLine <getfNumLines()&&vPixel >=fLinesH.GetObject(whichLine).total)
			++whichLine ;
		
		return whichLine ;
	}

	
	/**
	 * Points above the text give 0 and points below the last line give fLength with atEnd set;
	 * otherwise the horizontal distance from the start edge is resolved by WidthToBlink. The
	 * bitmap context created here is released on every path.
	 */
	public int PointToBlink(OTPoint p, boolean forHypertextWidth, 
			@ValueTypeParameter VarParameter<Boolean> atEnd)
	{
		int bPos = 0;
		int vPixel;
		
		fRender.CreateBitmapContextInCurrentView(true);
		
		OTPoint thePoint = p != null ? (OTPoint)p.clone() : p;
		
		
		
		atEnd.Value = false;
		
		vPixel = lanroRo.__Global.GetOTPointV(thePoint != null ? (OTPoint)thePoint.clone() : thePoint) - 
		lanroRo.__Global.GetOTRectT(fDestRect != null ? (OTRect)fDestRect.clone() : fDestRect);
		
		if(vPixel <0)
			bPos = 0;
	else
		{
			int delHPix;
			int whichLine = VPixelToLNum(vPixel);
			
			atEnd.Value = (whichLine == getfNumLines())?true:false;
			
			// atEnd stays set only when the point lies below the last line's bottom; a point on
			// the last line is resolved horizontally.
			if(atEnd.Value)
				atEnd.Value = vPixel <=fLinesH.GetObject(whichLine).total?false:true;
			
			if(atEnd.Value)
				bPos = fLength;
	else
		{
				if(fRightJust)
					delHPix = lanroRo.__Global.GetOTRectR(fDestRect != null ? (OTRect)fDestRect.clone() : fDestRect) - 
					lanroRo.__Global.GetOTPointH(thePoint != null ? (OTPoint)thePoint.clone() : thePoint);
	else
		delHPix = lanroRo.__Global.GetOTPointH(thePoint != null ? (OTPoint)thePoint.clone() : thePoint) - 
		lanroRo.__Global.GetOTRectL(fDestRect != null ? (OTRect)fDestRect.clone() : fDestRect);

			
				{ VarParameter<Integer> tempRef_bPos = new VarParameter<Integer>(bPos);
				
				WidthToBlink(delHPix, whichLine, forHypertextWidth, tempRef_bPos);
				bPos = tempRef_bPos.Value;
}
			}
		}
		
		fRender.ReleaseBitmapContext();
		
		return bPos;
	}
	
	/**
	 * Measures from offset bEdge to bMid on line whichLine, with bMid clamped to bEdge..bLast,
	 * rounds the width and adds the line's leftOffset. An empty range (bLast not above bEdge)
	 * skips measuring and returns leftOffset alone.
	 */
	public int WidthFromEdge(int bEdge, int bMid, int bLast, int whichLine)
	{
		int theWidth;
		
		float theTotalWidth = 0f;
		
		if(bLast>bEdge) {
			fRender.SaveRenderState();
			
		// Switched on only for the measurement and off again before the saved render state is
		// restored.
		fRender.UpdateCGContext(true);

			
			boolean saveIsUnicode = fTextIsUnicode;
			
			if(bMid < bEdge)
				bMid = bEdge;
			
			if(bMid > bLast)
				bMid = bLast;
			
{ VarParameter<Float> tempRef_theTotalWidth2 = new VarParameter<Float>(theTotalWidth);
			WidthFromEdge$GetWidth(bEdge, bMid, bLast, whichLine, saveIsUnicode, tempRef_theTotalWidth2);
			theTotalWidth = tempRef_theTotalWidth2.Value;
}
			
			fRender.UpdateCGContext(false);
			
			fRender.RestoreRenderState();
		}
		
		theWidth = caltaNex.__Global.RoundToL(theTotalWidth) + fLinesH.GetObject(whichLine).leftOffset;
		
		return theWidth;
	}
	

	// ---- merged from TText.13.java ----
/*
 * Measures and draws one line of styled 8-bit text through the shared TRender fRender. Text lives
 * in fTextH and is split into style runs in fTheRuns, each pointing into fStyleTable.
 * WidthFromEdge$GetWidth finds the horizontal offset of a character within a line. It walks the
 * runs with SetTextStyles and handles blocks whose direction differs from fRightJust using
 * GetLastReverseRun and GetStringOffset. DrawTText draws a segment and its underline, and
 * DrawTText$SpecialDrawText draws characters, splitting small-caps text into size-changing pieces.
 * SetTextStyles changes the renderer's font as a side effect, so it must run before a run is
 * measured or drawn.
 */

    /**
     * Paragraph direction flag: a run counts as reversed when its style's stRev differs from this
     * value.
     */
    /**
     * Scales the line's underline offset in DrawTText whenever it is not 1.0.
     */
    /**
     * Copied into fRender.fTextIsUnicode while DrawTText$SpecialDrawText draws, and overwritten on
     * every pass of WidthFromEdge$GetWidth.
     */
    /**
     * Character buffer read as unsigned bytes (CharAtIndex & 0xff), where 13 marks a carriage
     * return.
     */
    /**
     * Per-line records, read through GetObject(whichLine), that supply underlineOffset.
     */
    /**
     * Run number n is stored at index n-1. endCPos is the run's exclusive end, so run n starts at
     * run n-1's endCPos, or at 0 for run 1.
     */
    /**
     * Indexed by each run's sIndex to get its font, size, face, colour and direction.
     */

    /**
     * Adds the width of one segment c1..c2 to totalWidth. Segments in a reversed block are
     * subtracted, because the caller has already moved past the whole block. Picture and resource
     * widths are then added for c2.
     */
    void WidthFromEdge$GetTotalWidth(int cFirst, int cLast, int c1, int c2, int runNum, int lastRevRun, float reverseWidth, boolean useSmallCaps, boolean done, boolean isRTLRun, boolean isRevRun, @ValueTypeParameter VarParameter<Float> totalWidth) {
        short theHeight = 0;
        boolean vertOffset = false;
        float theTextWidth = 0;
        // The special case applies only to the final segment of a reversed block, where done is
        // true. Every other segment is measured plainly.
        if (!isRevRun ? false : done) {
            int runEndChar = fTheRuns.get(runNum - 1).endCPos;
            int revEndChar = runEndChar;
            // Clamp the run's span to the line bounds cFirst..cLast.
            if (revEndChar > cLast) {
                revEndChar = cLast;
            }
            int runBegChar;
            if (runNum > 1) {
                runBegChar = fTheRuns.get(runNum - 1 - 1).endCPos;
            } else {
                runBegChar = 0;
            }
            int revRunStart = runBegChar;
            if (revRunStart < cFirst) {
                revRunStart = cFirst;
            }
            if (isRTLRun != fRightJust) {
                // run direction differs from the paragraph direction
                if (c2 <= revEndChar) {
                    boolean isStartChar;
                    // c2 is at the very start of the current run when it equals the previous run's
                    // end, or 0 for run 1.
                    if (runNum <= 1) {
                        isStartChar = c2 == 0;
                    } else {
                        isStartChar = c2 == fTheRuns.get(runNum - 1 - 1).endCPos;
                    }

                    if (isStartChar) {
                        // At the run start the position is the block's far edge. For example, with
                        // a block width of 40, this moves back the full 40 that the caller added.
                        theTextWidth = -reverseWidth;
                    } else {
                        theTextWidth = (float)-SpecialTextWidth(fTextH, c1, c2 - c1, useSmallCaps, false);
                        // Ending exactly at the end of the block's last run lands on the far edge,
                        // so the block width is added back.
                        if (!((c2 != revEndChar || runNum != lastRevRun))) {
                            theTextWidth += reverseWidth;
                        }
                    }
                }
            } else {
                // run direction matches the paragraph direction
                float destOffset = 0;
                // First step back over the whole clamped run, then add forward the part up to c2
                // if c2 falls inside it.
                destOffset = (float)-SpecialTextWidth(fTextH, revRunStart, revEndChar - revRunStart, useSmallCaps, false);
                theTextWidth = destOffset;
                if (c2 < revEndChar) {
                    theTextWidth = (float)SpecialTextWidth(fTextH, c1, c2 - c1, useSmallCaps, false) + destOffset;
                }
            }
        } else {
            if (c2 > c1) {
                theTextWidth = (float)SpecialTextWidth(fTextH, c1, c2 - c1, useSmallCaps, false);
                if (isRevRun) {
                    theTextWidth = -theTextWidth;
                }
            }
        }
        // The text width is applied first, so the picture widths below are added on top of it.
        totalWidth.Value = totalWidth.Value.floatValue() + theTextWidth;
        if (c2 > c1) {
            // add the widths of embedded pictures and resources
            float destOffset = 0;
            float srcOffset = 0;
            destOffset = totalWidth.Value.floatValue();
            VarParameter theHeightRef = new VarParameter<>(Short.valueOf(theHeight));
            VarParameter vertOffsetRef = new VarParameter<>(Boolean.valueOf(vertOffset));
            // The height from the picture lookup is passed on to the resource lookup that follows.
            srcOffset = __Global.HyperPictStyleWidth(this, c2, theHeightRef, vertOffsetRef);
            theHeight = (short) ((Short) theHeightRef.Value).shortValue();
            totalWidth.Value = destOffset + srcOffset;
            destOffset = totalWidth.Value.floatValue();
            VarParameter resourceHeightRef = new VarParameter<>(Short.valueOf(theHeight));
            srcOffset = __Global.HyperResourceWidth(this, c2, resourceHeightRef);
            totalWidth.Value = destOffset + srcOffset;
        }
    }
    /**
     * Returns in totalWidth the offset from line start cBeg to cEdge, with cEnd as the line end.
     * It moves run by run from the run holding cBeg, stops early at tabs and keeps adding until
     * the run containing cEdge is reached.
     */
    void WidthFromEdge$GetWidth(int cBeg, int cEdge, int cEnd, int whichLine, boolean isUnicode, @ValueTypeParameter VarParameter<Float> totalWidth) {
        int runNum = 0;
        int bpRight = 0;
        boolean isRTLRun = false;
        boolean isSmallCaps = false;
        boolean isStrike = false;
        VarParameter rNumRef = new VarParameter<>(Integer.valueOf(runNum));
        FindRunNum(cBeg, rNumRef);
        runNum = (Integer) rNumRef.Value;
        int bpLeft = cBeg;
        totalWidth.Value = 0.0F;
        int tabCnt = 0;
        int lastRevRun = 0;
        int reverseWidth = 0;
        boolean isRevRun = false;
        int numRuns = getfNumRuns();
        boolean done;
        do {
            // On entering a new block, first settle the old one by adding its width. If the new
            // block is reversed, jump to its far edge. For example, a reversed block 30 wide adds
            // 30, and then its segments subtract back toward the start.
            if (runNum > lastRevRun) {
                if (isRevRun) {
                    totalWidth.Value += (float)reverseWidth;
                }
                VarParameter lastRevRunRef = new VarParameter<>(Integer.valueOf(lastRevRun));
                VarParameter isRevRunRef = new VarParameter<>(Boolean.valueOf(isRevRun));
                GetLastReverseRun(runNum, cEnd, lastRevRunRef, isRevRunRef);
                lastRevRun = (Integer) lastRevRunRef.Value;
                isRevRun = (boolean) ((Boolean) isRevRunRef.Value).booleanValue();
                if (isRevRun) {
                    VarParameter reverseWidthRef = new VarParameter<>(Integer.valueOf(reverseWidth));
                    GetStringOffset(bpLeft, cEnd, runNum, lastRevRun, reverseWidthRef, false);
                    reverseWidth = (Integer) reverseWidthRef.Value;
                    totalWidth.Value += (float)reverseWidth;
                }
            }
            VarParameter bpRightRef = new VarParameter<>(Integer.valueOf(bpRight));
            VarParameter isRTLRunRef = new VarParameter<>(Boolean.valueOf(isRTLRun));
            VarParameter isSmallCapsRef = new VarParameter<>(Boolean.valueOf(isSmallCaps));
            VarParameter isStrikeRef = new VarParameter<>(Boolean.valueOf(isStrike));
            // Besides returning the run end, this sets the renderer's font to the run's style
            // before the segment is measured.
            SetTextStyles(runNum, bpRightRef, false, isRTLRunRef, isSmallCapsRef, isStrikeRef);
            bpRight = (Integer) bpRightRef.Value;
            isRTLRun = (boolean) ((Boolean) isRTLRunRef.Value).booleanValue();
            isSmallCaps = (boolean) ((Boolean) isSmallCapsRef.Value).booleanValue();
            isStrike = (boolean) ((Boolean) isStrikeRef.Value).booleanValue();
            // Stop on the last run or when cEdge lies inside this run. The segment is then cut off
            // at cEdge.
            done = runNum >= numRuns;
            if (!done) {
                done = cEdge <= bpRight;
            }
            int bpRunEnd;
            if (done) {
                bpRunEnd = cEdge;
            } else {
                bpRunEnd = bpRight;
            }
            TCharArray charH = fTextH;
            VarParameter bpRunEndRef = new VarParameter<>(Integer.valueOf(bpRunEnd));
            // bpRunEnd can be pulled back to a tab inside the run.
            boolean hasTab = __Global.HasTabInRun(this, runNum, bpLeft, charH, bpRunEndRef);
            bpRunEnd = (Integer) bpRunEndRef.Value;
            VarParameter totalWidthRef = new VarParameter<>(Float.valueOf(totalWidth.Value.floatValue()));
            WidthFromEdge$GetTotalWidth(cBeg, cEnd, bpLeft, bpRunEnd, runNum, lastRevRun, (float)reverseWidth, isSmallCaps, done, isRTLRun, isRevRun, totalWidthRef);
            totalWidth.Value = ((Float) totalWidthRef.Value).floatValue();
            // After a tab, runNum stays the same, so the next pass measures the rest of the same
            // run from the tab.
            if (hasTab) {
                VarParameter bpRunEndRef2 = new VarParameter<>(Integer.valueOf(bpRunEnd));
                VarParameter tabCntRef = new VarParameter<>(Integer.valueOf(tabCnt));
                VarParameter totalWidthRef2 = new VarParameter<>(Float.valueOf(totalWidth.Value.floatValue()));
                VarParameter doneRef = new VarParameter<>(Boolean.valueOf(done));
                __Global.DoAddTabOffset(this, whichLine, true, bpRunEndRef2, tabCntRef, totalWidthRef2, doneRef);
                bpRunEnd = (Integer) bpRunEndRef2.Value;
                tabCnt = (Integer) tabCntRef.Value;
                totalWidth.Value = ((Float) totalWidthRef2.Value).floatValue();
                done = (boolean) ((Boolean) doneRef.Value).booleanValue();
            } else {
                runNum += 1;
            }
            bpLeft = bpRunEnd;
            fTextIsUnicode = isUnicode;
        } while (!done);
    }
    /**
     * Starting at runBeg, reports whether that run is reversed against fRightJust and returns the
     * last run of the same consecutive reversed block. For example, with runs 2 and 3 reversed and
     * run 4 not, runBeg 2 gives lastRevRun 3. A non-reversed start returns runBeg itself.
     */
    public void GetLastReverseRun(int runBeg, int cEnd, @ValueTypeParameter VarParameter<Integer> lastRevRun, @ValueTypeParameter VarParameter<Boolean> isRevRun) {
        boolean done = false;
        boolean isRevWork = false;
        lastRevRun.Value = runBeg;
        isRevWork = (boolean) fStyleTable.get((int)fTheRuns.get(runBeg - 1).sIndex).stRev;
        if (!(isRevWork != fRightJust)) {
            isRevWork = false;
        } else {
            isRevWork = true;
        }
        isRevRun.Value = isRevWork;
        if (isRevWork) {
            boolean wasNeg = false;
            do {
                lastRevRun.Value += 1;
                done = lastRevRun.Value.intValue() > getfNumRuns();
                if (!done) {
                    isRevWork = fStyleTable.get((int)fTheRuns.get(lastRevRun.Value.intValue() - 1).sIndex).stRev;
                    if (!(isRevWork != fRightJust)) {
                        isRevWork = false;
                    } else {
                        isRevWork = true;
                    }
                    // wasNeg marks a change of direction at the run just reached.
                    wasNeg = isRevWork != isRevRun.Value;
                    // A run that reaches cEnd ends the scan. It stays included if its direction
                    // matches.
                    done = fTheRuns.get(lastRevRun.Value.intValue() - 1).endCPos >= cEnd;
                }
                if (!done) {
                    done = wasNeg;
                }
                if (done) {
                    break;
                }
            } while (true);
            // Step back when the scan went past the last run or onto a run of the other direction.
            done = wasNeg || lastRevRun.Value.intValue() > getfNumRuns();
            if (done) {
                lastRevRun.Value -= 1;
            }
        }
    }
    /**
     * Walks backwards from runBeg over runs with the same reversed state as runBeg. It stops
     * before run 1, at a direction change, or at a run ending at or before cBeg. It always steps
     * back at least once, so runBeg 1 returns 1.
     */
    public void GetFirstReverseRun(int runBeg, int cBeg, @ValueTypeParameter VarParameter<Integer> revRunStart) {
        boolean done = false;
        revRunStart.Value = runBeg;
        boolean isRevWork = (boolean) fStyleTable.get((int)fTheRuns.get(runBeg - 1).sIndex).stRev;
        boolean isRevRun;
        if (!(isRevWork != fRightJust)) {
            isRevRun = false;
        } else {
            isRevRun = true;
        }
        boolean wasNeg = false;
        do {
            revRunStart.Value -= 1;
            done = revRunStart.Value.intValue() <= 0;
            if (!done) {
                isRevWork = fStyleTable.get((int)fTheRuns.get(revRunStart.Value.intValue() - 1).sIndex).stRev;
                if (!(isRevWork != fRightJust)) {
                    isRevWork = false;
                } else {
                    isRevWork = true;
                }
                wasNeg = isRevWork != isRevRun;
                done = fTheRuns.get(revRunStart.Value.intValue() - 1).endCPos <= cBeg;
            }
            if (!done) {
                done = wasNeg;
            }
            if (done) {
                break;
            }
        } while (true);
        // Step forward one run only after a direction change or after passing below run 1.
        done = wasNeg || revRunStart.Value.intValue() <= 0;
        if (done) {
            revRunStart.Value += 1;
        }
    }
    /**
     * Loads run runNum's style into fRender (font name, size, face, and colour when setTextColor
     * is set). It returns the run's end character and its direction, small-caps and strike flags.
     */
    public void SetTextStyles(int runNum, @ValueTypeParameter VarParameter<Integer> endChar, boolean setTextColor, @ValueTypeParameter VarParameter<Boolean> isRTL, @ValueTypeParameter VarParameter<Boolean> isSmallCaps, @ValueTypeParameter VarParameter<Boolean> isStrike) {
        short theSize = 0;
        OTColor theColor = new OTColor();
        endChar.Value = fTheRuns.get(runNum - 1).endCPos;
        StyleElem theStyle = fStyleTable.get((int)fTheRuns.get(runNum - 1).sIndex);
        theSize = (short) theStyle.stSize;
        // When the text belongs to a document, the document may adjust the display size before it
        // is set.
        if (!(fInDocument != null)) {
        } else {
            VarParameter theSizeRef = new VarParameter<>(Short.valueOf(theSize));
            fInDocument.CorrectDisplayTextSize(fFromUserText, theSizeRef);
            theSize = (short) ((Short) theSizeRef.Value).shortValue();
        }
        fRender.SetAllTextFontInfo(zenroVio.__Global.StrXXTypeToString(theStyle.stFontName, 31), (short)theSize, (byte)theStyle.stFace);
        isRTL.Value = theStyle.stRev;
        RGBColor textColor = theStyle.stColor;
        OTColor otColor = lanroRo.__Global.RGBColorToOT(textColor != null ? (RGBColor) textColor.clone() : textColor);
        theColor = otColor != null ? (OTColor) otColor.clone() : otColor;
        isSmallCaps.Value = theStyle.stUseSmallCaps;
        // Integer division by 8, so stSuperScript values 8 to 15 give true, while 7 or 16 give
        // false.
        isStrike.Value = theStyle.stSuperScript / 8 == 1;
        if (!setTextColor) {
        } else {
            fRender.SetForeColor(theColor != null ? (OTColor) theColor.clone() : theColor);
        }
    }
    /**
     * Sums into reverseWidth the widths of runs revRunStart..lastRevRun, starting at cBeg and cut
     * at cEnd. If revRunStart is past lastRevRun, the result is 0. The renderer's font is left at
     * the last run's style.
     */
    public void GetStringOffset(int cBeg, int cEnd, int revRunStart, int lastRevRun, @ValueTypeParameter VarParameter<Integer> reverseWidth, boolean inCGContext) {
        int bpRight = 0;
        boolean isRTL = false;
        boolean isSmallCaps = false;
        boolean isStrike = false;
        reverseWidth.Value = 0;
        int bpLeft = cBeg;
        int runBeg = revRunStart;
        if (runBeg <= lastRevRun) {
            int endLoop = lastRevRun + 1;
            do {
                VarParameter bpRightRef = new VarParameter<>(Integer.valueOf(bpRight));
                VarParameter isRTLRef = new VarParameter<>(Boolean.valueOf(isRTL));
                VarParameter isSmallCapsRef = new VarParameter<>(Boolean.valueOf(isSmallCaps));
                VarParameter isStrikeRef = new VarParameter<>(Boolean.valueOf(isStrike));
                SetTextStyles(runBeg, bpRightRef, false, isRTLRef, isSmallCapsRef, isStrikeRef);
                bpRight = (Integer) bpRightRef.Value;
                isRTL = (boolean) ((Boolean) isRTLRef.Value).booleanValue();
                isSmallCaps = (boolean) ((Boolean) isSmallCapsRef.Value).booleanValue();
                isStrike = (boolean) ((Boolean) isStrikeRef.Value).booleanValue();
                // Keep the last measured run from reaching past cEnd.
                if (bpRight > cEnd) {
                    bpRight = cEnd;
                }
                float width = SpecialTextWidth(fTextH, bpLeft, bpRight - bpLeft, isSmallCaps, inCGContext);
                // Each run's width is rounded with RoundToL before being added, so the total is an
                // integer built from per-run roundings.
                reverseWidth.Value = reverseWidth.Value.intValue() + caltaNex.__Global.RoundToL(width);
                bpLeft = bpRight;
                runBeg += 1;
            } while (!(runBeg == endLoop));
        }
    }
    /**
     * Draws characters cBeg..cEnd of line whichLine from the current pen position, then draws the
     * underline from that same starting point. The renderer state is saved before and restored
     * after.
     */
    public void DrawTText(int whichLine, int cBeg, int cEnd, int lineHeight, boolean doQuartzFlush) {
        OTPoint currLoc = new OTPoint();
        int ulOffset = 0;
        ulOffset = fLinesH.GetObject(whichLine).underlineOffset;
        // A positive offset is scaled when the factor is not 1. For example, 3 with a factor of
        // 1.5 gives RoundToL(4.5).
        if (!(ulOffset > 0)) {
        } else if (!(fTabScaleFactor != 1.0f)) {
        } else {
            ulOffset = caltaNex.__Global.RoundToL(ulOffset * fTabScaleFactor);
        }
        fRender.SaveRenderState();
        OTPoint currLoc1;
        {
            OTPoint currLocRep;
            currLocRep = fRender.GetPenLocationAsOTPoint();
            // The start point is cloned so that drawing cannot move the point later used for the
            // underline.
            currLoc1 = currLocRep != null ? (OTPoint) currLocRep.clone() : currLocRep;
            currLoc = currLoc1;
        }
        DrawTText$DoDrawing(whichLine, cBeg, cEnd, lineHeight, doQuartzFlush);
        // An offset of zero also draws the underline. Only negative offsets skip it.
        if (!(ulOffset >= 0)) {
        } else {
            OTPoint currLocRef;
            {
                currLocRef = currLoc != null ? (OTPoint) currLoc.clone() : currLoc;
                DrawTText$DrawLineUnderText((int)ulOffset, whichLine, currLocRef, doQuartzFlush);
            }
        }
        fRender.RestoreRenderState();
    }
    /**
     * Writes characters c1..c2 of theCA into revChars in reverse order, leaving out trailing
     * carriage returns. For example, "ab" followed by two CRs, with c1 0 and c2 4, gives "ba" and
     * revLength 2. revChars.Value must already exist, and it is resized only when at least one
     * character remains.
     */
    static void DrawTText$GetReverseString(TCharArray theCA, int c1, int c2, @ValueTypeParameter VarParameter<Integer> revLength, VarParameter<TCharArray> revChars) {
        int index1 = c2;
        boolean isOK = true;
        boolean isCr = false;
        revLength.Value = 0;
        // skip trailing carriage returns
        do {
            isCr = (!isOK ? false : index1 > 0);
            if (!isCr) {
                break;
            }
            isCr = (theCA.CharAtIndex(index1 - 1) & 0xff) == 13;
            isOK = isCr;
            if (isOK) {
                index1 -= 1;
            }
        } while (true);
        if (index1 > c1) {
            revChars.Value.ResizeArray(index1 - c1);
        }
        // copy the remaining characters in reverse order
        while (index1 > c1) {
            index1 -= 1;
            revChars.Value.SetCharAtIndex((byte)(theCA.CharAtIndex(index1) & 0xff), (int)revLength.Value.intValue());
            revLength.Value += 1;
        }
    }
    /**
     * Draws bpCount characters from bpStart at the pen position, with deltaStrike passed to the
     * renderer. In small caps, each stretch of small and full-size characters is drawn separately
     * with its own size and face.
     */
    void DrawTText$SpecialDrawText(TCharArray charH, int bpStart, int bpCount, int deltaStrike, boolean isSmallCaps) {
        int runEnd = 0;
        int itemLong = 0;
        short origSize = 0;
        short tempShort = 0;
        byte origFace = 0;
        byte newFace = 0;
        byte theByte = 0;
        byte theChar = 0;
        boolean hardReturn = false;
        byte[] theChars = new byte[401];
        boolean isSmall = false;
        boolean wasSmall = false;
        boolean wasDrawn = false;
        byte[] cbaBA;
        char[] cbaBAsCharArr;
        int lastPlusOne;
        OTPoint currLoc = new OTPoint();
        // The Unicode flag is applied only for this call and set back to false at the end.
        fRender.fTextIsUnicode = fTextIsUnicode;
        // Only one trailing carriage return is dropped from the count. An empty range draws
        // nothing.
        if ((bpCount > 0)) {
            theChar = (byte)(charH.CharAtIndex(bpStart + bpCount - 1) & 0xff);
            hardReturn = (theChar & 0xff) == 13;
            if (hardReturn) {
                bpCount -= 1;
            }
        }
        if (!(bpCount > 0)) {
        } else {
            {
                OTPoint currLocRep;
                currLocRep = fRender.GetPenLocationAsOTPoint();
                currLoc = currLocRep != null ? (OTPoint) currLocRep.clone() : currLocRep;
            }
            if (isSmallCaps) {
                // draw runs of small and full size characters separately
                wasSmall = false;
                wasDrawn = false;
                runEnd = 0;
                // The small size comes from FixSmallCapsSize applied to the current size. Below 9,
                // the face parameter for 64 is also added to the face.
                origSize = (short) fRender.GetTextSize();
                tempShort = (short) origSize;
                VarParameter tempShortRef = new VarParameter<>(Short.valueOf(tempShort));
                __Global.FixSmallCapsSize(tempShortRef);
                tempShort = (short) ((Short) tempShortRef.Value).shortValue();
                origFace = (byte) fRender.GetTextFace();
                newFace = (byte) origFace;
                if (tempShort < 9) {
                    newFace = (byte)(lanroRo.__Global.GetStyleParameter(64) + newFace);
                }
                for (int runp = bpStart; runp <= bpStart + bpCount - 1; runp++) {
                    theChar = (byte)(charH.CharAtIndex(runp) & 0xff);
                    UnsignedByte theCharUB = UnsignedByte.valueOf((byte)(theChar & 0xff));
                    VarParameter theCharRef = new VarParameter<>(theCharUB);
                    VarParameter isSmallRef = new VarParameter<>(Boolean.valueOf(isSmall));
                    // Classifies the character and may replace it. The possibly changed character
                    // is what gets buffered and drawn.
                    caltaNex.__Global.CheckCharIsSmall(theCharRef, isSmallRef);
                    theChar = (byte)(((UnsignedByte) theCharRef.Value).byteValue() & 0xff);
                    isSmall = (boolean) ((Boolean) isSmallRef.Value).booleanValue();
                    // When the small/full state flips, the buffered stretch is drawn with the size
                    // and face of the state it was collected under. The first character only sets
                    // the state, because the buffer is still empty.
                    if (isSmall != wasSmall) {
                        if (runEnd > 0) {
                            if (wasSmall) {
                                fRender.SetTextSize((short)tempShort);
                                fRender.SetTextFace((byte)newFace);
                            } else {
                                fRender.SetTextSize((short)origSize);
                                fRender.SetTextFace((byte)origFace);
                            }
                            cbaBA = new byte[runEnd];
                            cbaBAsCharArr = new char[runEnd];
                            lastPlusOne = runEnd - 1;
                            itemLong = 0;
                            // Copies indices 0..runEnd-1, mapping each byte through
                            // MapMacRomanCharByteToISOLatinV2 for the string form.
                            if (itemLong <= lastPlusOne) {
                                lastPlusOne += 1;
                                do {
                                    cbaBA[itemLong] = (byte)(theChars[itemLong]);
                                    cbaBAsCharArr[itemLong] = zenroVio.__Global.MapMacRomanCharByteToISOLatinV2((byte)(theChars[itemLong]));
                                } while ((itemLong += 1) != lastPlusOne);
                            }
                            // wasDrawn is false only for the first stretch drawn by this call.
                            fRender.DrawTextAtOTPoint(new String(cbaBAsCharArr), cbaBA, 0, runEnd, deltaStrike,
                                    currLoc != null ? (OTPoint) currLoc.clone() : currLoc, 0.0, wasDrawn);
                            wasDrawn = true;
                        }
                        wasSmall = isSmall;
                        runEnd = 0;
                    }
                    theChars[runEnd] = (byte)(theChar & 0xff);
                    runEnd += 1;
                }
                // Draw the last buffered stretch, which has the state of the final character.
                if (runEnd > 0) {
                    if (isSmall) {
                        fRender.SetTextSize((short)tempShort);
                        fRender.SetTextFace((byte)newFace);
                    } else {
                        fRender.SetTextSize((short)origSize);
                        fRender.SetTextFace((byte)origFace);
                    }
                    cbaBA = new byte[runEnd];
                    cbaBAsCharArr = new char[runEnd];
                    lastPlusOne = runEnd - 1;
                    itemLong = 0;
                    if (itemLong <= lastPlusOne) {
                        lastPlusOne += 1;
                        do {
                            cbaBA[itemLong] = (byte)(theChars[itemLong]);
                            cbaBAsCharArr[itemLong] = zenroVio.__Global.MapMacRomanCharByteToISOLatinV2((byte)(theChars[itemLong]));
                        } while ((itemLong += 1) != lastPlusOne);
                    }
                    fRender.DrawTextAtOTPoint(new String(cbaBAsCharArr), cbaBA, 0, runEnd, deltaStrike,
                            currLoc != null ? (OTPoint) currLoc.clone() : currLoc, 0.0, wasDrawn);
                }
                // After a small final stretch, the original size and face are restored, so the
                // renderer always ends at origSize and origFace.
                if (!isSmall) {
                } else {
                    fRender.SetTextSize((short)origSize);
                    fRender.SetTextFace((byte)origFace);
                }
            } else {
                // Without small caps, the span bpStart..bpStart+bpCount-1 is copied into arrByte
                // and drawn in one call.
                int stringsPtr = runEnd;
                stringsPtr += bpStart;
                byte[] arrByte;
                int itemLim = 0;
                arrByte = new byte[bpCount];
                itemLim = bpCount - 1;
                itemLong = 0;
                if (itemLong <= itemLim) {
                    itemLim += 1;
                    do {
                        theByte = (byte)(charH.CharAtIndex(itemLong + stringsPtr) & 0xff);
                        arrByte[itemLong] = theByte;
                    } while ((itemLong += 1) != itemLim);
                }
                // The renderer gets the whole text as a string, the start and count of the span,
                // and the copied bytes.
                fRender.DrawTextAtOTPoint(charH.CharArrayToString(), arrByte, stringsPtr, bpCount, deltaStrike,
                        currLoc != null ? (OTPoint) currLoc.clone() : currLoc, 0.0, false);
            }
        }
        fRender.fTextIsUnicode = false;
    }

	// ---- merged from TText.14.java ----
/*
 * Draws one laid-out line of styled text through a TRender pen and works out caret direction for a
 * character position. DrawTText$DoDrawing walks the style runs that cover a character range and
 * splits them further at tabs. Each piece gets its run's styles and any superscript or subscript
 * shift, and right-to-left runs are drawn reversed. After each piece, DrawTText$DoTabMove,
 * DrawTText$DrawHyperPicture and DrawTText$DrawResourcePicture move the shared pen past tabs,
 * pictures and icons. All of these rely on the pen location left by the previous step, so their
 * call order matters.
 */
                                      // the destination rectangle of this text                                           // the length of the text                                     // handle to a TCharArray containing the text                    // handle to a list of style elements for this text
  /**
   * Run numbers are 1-based throughout, so run n is fTheRuns.get(n - 1); each run's sIndex selects
   * its StyleElem in fStyleTable and endCPos marks where the run stops.
   */                            // handle to a list of run elements for this text                                // per-line layout info (height, ascent, left offset, tab space)                             // the TUserDocument that this TText is in                               // the TUserText that this TText is made from                                       // a TRender object to draw into                        // an optional TObjectArray of hyper-pictures (hypergraphics)                // an optional array of hyper-resource info                                    // whether the text is being right-justified

  /**
   * Moves the pen past a tab at position c2 and counts it in numTabs; both are updated through
   * their VarParameters. The distance already covered on the line (leftSlop) is measured from the
   * right edge of fDestRect for right-to-left text. For left-to-right text it is measured from the
   * left edge, less the line's leftOffset and 1. Example: pen at 150, left edge 100, leftOffset 10
   * gives 150 - 100 - 10 - 1 = 39.
   */
  void DrawTText$DoTabMove(@ValueTypeParameter VarParameter<Integer> c2, @ValueTypeParameter VarParameter<Integer> numTabs, int whichLine, boolean isRTL) {
    OTPoint touchPt = new OTPoint();
    OTPoint thePoint = new OTPoint();
    OTColor   blackColor = new OTColor();
    boolean   drawVerticalLine;
    float     leftSlop, tabOffset;

    drawVerticalLine = false;
    // Steps c2 past the tab so the caller resumes drawing after it.
    c2.Value = c2.Value + 1;
    OTPoint point = fRender.GetPenLocationAsOTPoint();
    if (point != null) point = (OTPoint) point.clone();
    thePoint = point;
    tabOffset = fRender.GetPenLocationH();
    TLinePosRec aLinPosRec = fLinesH.GetObject(whichLine);
    if (isRTL)
      leftSlop = lanroRo.__Global.GetOTRectR(fDestRect != null ? (OTRect) fDestRect.clone() : fDestRect) - tabOffset;
    else
      leftSlop = (tabOffset - lanroRo.__Global.GetOTRectL(fDestRect != null ? (OTRect) fDestRect.clone() : fDestRect)) - aLinPosRec.leftOffset - 1;
    // The tab count is raised before TabWidth is called, so the first tab on a line is passed as
    // 1.
    numTabs.Value = numTabs.Value + 1;
    VarParameter parameter = new VarParameter<>(Boolean.valueOf(drawVerticalLine));
    tabOffset = TabWidth(aLinPosRec.tabSpace, numTabs.Value, leftSlop, parameter);
      drawVerticalLine = (Boolean) parameter.Value;
    // For right-to-left text the width is negated and trimmed by 1: a width of 30 becomes -29,
    // moving the pen left.
    if (isRTL)
      tabOffset = -(tabOffset - 1);
    VarParameter parameter1 = new VarParameter<>(thePoint);
    lanroRo.__Global.OffsetOTPoint(parameter1, caltaNex.__Global.RoundToL(tabOffset), 0);
      thePoint = (OTPoint) parameter1.Value;
    fRender.DoMoveTo(lanroRo.__Global.GetOTPointH(thePoint != null ? (OTPoint) thePoint.clone() : thePoint), lanroRo.__Global.GetOTPointV(thePoint != null ? (OTPoint) thePoint.clone() : thePoint));
    // When TabWidth asks for it, a black vertical line the height of the line is drawn at the tab
    // stop. It starts 1 pixel above the ascent. The pen then goes back to the tab stop so text
    // continues from there.
    if (drawVerticalLine) {
      VarParameter parameter2 = new VarParameter<>(blackColor);
      lanroRo.__Global.ColorRefToColor$SN15java$lang$ShortN35RemObjects$Elements$System$SmallIntN12MacTypes$INTBN23p000TargetTypes$OTColor((short) 1, parameter2);
      blackColor = (OTColor) parameter2.Value;
      fRender.SetPenNormal();
      fRender.SetForeColor(blackColor != null ? (OTColor) blackColor.clone() : blackColor);
      // The vertical line is drawn with CG coordinate mode off, and the mode is set back on
      // afterwards to match what DrawTText$DoDrawing expects.
      fRender.SetCGCoordMode(false);
      fRender.DoMoveTo(lanroRo.__Global.GetOTPointH(thePoint != null ? (OTPoint) thePoint.clone() : thePoint), lanroRo.__Global.GetOTPointV(thePoint != null ? (OTPoint) thePoint.clone() : thePoint));
      OTPoint point1 = fRender.GetPenLocationAsOTPoint();
      touchPt = point1;
      if (point1 != null) touchPt = (OTPoint) touchPt.clone();
      fRender.DoMoveTo(lanroRo.__Global.GetOTPointH(touchPt != null ? (OTPoint) touchPt.clone() : touchPt), (lanroRo.__Global.GetOTPointV(touchPt != null ? (OTPoint) touchPt.clone() : touchPt) - aLinPosRec.theAscent) - 1);
      fRender.DoLine(0.0F, aLinPosRec.height);
      fRender.DoStrokePath();
      fRender.SetCGCoordMode(true);
      fRender.DoMoveTo(lanroRo.__Global.GetOTPointH(thePoint != null ? (OTPoint) thePoint.clone() : thePoint), lanroRo.__Global.GetOTPointV(thePoint != null ? (OTPoint) thePoint.clone() : thePoint));
    }
  }

  /**
   * Draws the hyper-picture anchored at character theCPos, if any, and advances the pen by the
   * width the document reports. Nothing is drawn when there is no owning document, and the pen
   * stays put when the width is 0.
   */
  void DrawTText$DrawHyperPicture(int theCPos, boolean doLeftJustify) {
    THyperPictRec aHyperPictRec;
    short   theWidth;
    int     index, thePos;
    boolean   found, stop;

    theWidth = (short)0; index = 0; found = false; stop = false;
    if ((fHyperPictInfo != null) && (fHyperPictInfo.NumObjects() > 0)) {
      index = 0;
      // hyper-pictures are indexed from 1
      while ((index < fHyperPictInfo.NumObjects()) && (!found) && (!stop)) {
        index++;
        thePos = (fHyperPictInfo.GetObject(index)).theCharPos;
        found = theCPos == thePos;
        // Stopping once an entry lies past theCPos assumes the entries are in ascending theCharPos
        // order; an unsorted list could hide a match.
        stop = thePos > theCPos;
      }
    }
    if (found && (this.fInDocument != null)) {
      fRender.SetCGCoordMode(false);
      aHyperPictRec = fHyperPictInfo.GetObject(index);
      VarParameter parameter = new VarParameter<>(aHyperPictRec);
      VarParameter parameter1 = new VarParameter<>(Short.valueOf(theWidth));
      // The document draws the picture and reports its width back through parameter1;
      // aHyperPictRec may also be replaced through its VarParameter.
      fInDocument.DrawHyperPictureInText(fFromUserText, this, parameter, parameter1, doLeftJustify);
      aHyperPictRec = (THyperPictRec) parameter.Value;
      theWidth = (short) ((Short) parameter1.Value).shortValue();
      fRender.SetCGCoordMode(true);
    } else {
      theWidth = (short)0;
    }
    if (theWidth > 0)
      fRender.DoMove(theWidth, 0.0F);
  }

  /**
   * Reports whether the caret at bPos sits in a run whose direction differs from the text's
   * justification. It compares the run's stRev flag with fRightJust. Example: stRev true with
   * fRightJust false gives true. FindRunNum supplies the 1-based run number.
   */
  public boolean BlinkInReverseRun(int bPos) {
    int rNum = 0;
    VarParameter parameter = new VarParameter<>(Integer.valueOf(rNum));
    FindRunNum(bPos, parameter);
    rNum = (Integer) parameter.Value;
    boolean isRev = (fStyleTable.get(fTheRuns.get(rNum - 1).sIndex)).stRev;
    return isRev != this.fRightJust;
  }

  /**
   * Draws a black line from startPt, shifted right by underlineOffset, to the current pen
   * location. Both ends are lowered by the line's descent. Example: height 16 and ascent 12 give a
   * descent of 16 - 12 - 1 = 3.
   */
  void DrawTText$DrawLineUnderText(int underlineOffset, int whichLine, OTPoint startPt, boolean doQuartzFlush) {
    OTPoint endPt = new OTPoint();
    OTColor   blackColor = new OTColor();
    int theDescent;

    // The end point is captured before any pen moves, so callers must call this right after
    // drawing the text to be underlined.
    OTPoint point = fRender.GetPenLocationAsOTPoint();
    if (point != null) point = (OTPoint) point.clone();
    endPt = point;
    TLinePosRec aLinPosRec = fLinesH.GetObject(whichLine);
    theDescent = aLinPosRec.height - aLinPosRec.theAscent - 1;
    fRender.SetPenNormal();
    VarParameter parameter = new VarParameter<>(blackColor);
    lanroRo.__Global.ColorRefToColor$SN15java$lang$ShortN35RemObjects$Elements$System$SmallIntN12MacTypes$INTBN23p000TargetTypes$OTColor((short) 1, parameter);
      blackColor = (OTColor) parameter.Value;
    fRender.SetForeColor(blackColor != null ? (OTColor) blackColor.clone() : blackColor);
    fRender.DoMoveTo(lanroRo.__Global.GetOTPointH(startPt != null ? (OTPoint) startPt.clone() : startPt) + underlineOffset, lanroRo.__Global.GetOTPointV(startPt != null ? (OTPoint) startPt.clone() : startPt) + theDescent);
    fRender.DoLineTo(lanroRo.__Global.GetOTPointH(endPt != null ? (OTPoint) endPt.clone() : endPt), lanroRo.__Global.GetOTPointV(endPt != null ? (OTPoint) endPt.clone() : endPt) + theDescent);
    fRender.DoStrokePath();
      if (doQuartzFlush)
        fRender.FlushCGContext();
  }

  /**
   * Draws the icon anchored at character theCPos, if any, and advances the pen by its width. When
   * there is no match, theWidth stays 0 and the pen does not move.
   */
  void DrawTText$DrawResourcePicture(int theCPos) {
    short   unusedShort, theWidth, theHeight;
    int iIndex;
    OTPoint resPt;
    OTRect theRect = new OTRect();
    boolean   found;

    iIndex = 0; unusedShort = (short)0; theWidth = (short)0; theHeight = (short)0; unusedShort = (short)0;
    found = false;
    if (fHyperResourceInfo != null) {
      // hyper-resources are indexed from 1
      for (iIndex = 0; (iIndex < fHyperResourceInfo.NumHyperResource()) && (!found); ) {
        iIndex++;
        found = theCPos == fHyperResourceInfo.CharPosAtIndex(iIndex);
      }
    }
    if (found) {
      fRender.SetCGCoordMode(false);
      int resCharPos = fHyperResourceInfo.CharPosAtIndex(iIndex);
      VarParameter parameter = new VarParameter<>(Short.valueOf(theHeight));
      theWidth = __Global.HyperResWidthFromResRec(this, resCharPos, parameter);
      theHeight = (short) ((Short) parameter.Value).shortValue();
      OTPoint point = fRender.GetPenLocationAsOTPoint();
      if (point != null) {
        point = (OTPoint) point.clone();
      }
      resPt = point;
      // The icon's bottom sits 20% of its height below the baseline. Example: height 20 and
      // baseline 100 give a bottom of 104 and a top of 84.
      int theBottom = lanroRo.__Global.GetOTPointV(resPt != null ? (OTPoint) resPt.clone() : resPt) + caltaNex.__Global.RoundToL(theHeight * 0.2);
      VarParameter parameter1 = new VarParameter<>(theRect);
      lanroRo.__Global.SetOTRect(parameter1, lanroRo.__Global.GetOTPointH(resPt != null ? (OTPoint) resPt.clone() : resPt), theBottom - theHeight, lanroRo.__Global.GetOTPointH(resPt != null ? (OTPoint) resPt.clone() : resPt) + theWidth, theBottom);
      theRect = (OTRect) parameter1.Value;
      short resID = (short) 10451;                      // ID of the first icon resource
      // The resource type at the index chooses the icon by offset from the base ID, so type 1 uses
      // the base ID and type 3 uses base + 2.
      resID = (short) (resID + (short) (fHyperResourceInfo.ResTypeAtIndex(iIndex) - 1));
      fRender.DrawIconResourceInRect((short)resID, lanroRo.__Global.RectFromOTRect(theRect != null ? (OTRect) theRect.clone() : theRect));
      fRender.SetCGCoordMode(true);
    }
    if (theWidth > 0)
      fRender.DoMove(theWidth, 0.0F);
 }

  /**
   * Draws characters cBeg up to cEnd of line whichLine, starting at the current pen location. Each
   * pass through the loop draws from c1 to the end of the current run, or to the next tab, or to
   * cEnd, whichever comes first. It then handles any tab, picture or icon at c2 and continues from
   * c2.
   */
  void DrawTText$DoDrawing(int whichLine, int cBeg, int cEnd, int lineHeight, boolean doQuartzFlush) {
    TCharArray revChars = null;
    OTPoint thisPoint, saveRevPt;
    int revLength, reverseOffset, c1, c2, cNum, deltaStrikeThrough, deltaSuperScript,
        endPos, lastRevRun, runBeg, numTabs;
    byte currentStyle;
    StyleElem thisStyElm;
    boolean useSmallCaps, isRTL, isReverseRun, doLeftJustify, drewText, isTab, isStrikethrough;

    saveRevPt = new OTPoint();
    thisPoint = new OTPoint();
    revChars = null;
    endPos = 0; revLength = 0; reverseOffset = 0; numTabs = 0; currentStyle = 0;
    useSmallCaps = false; isRTL = false; isStrikethrough = false;
    fRender.SetCGCoordMode(true);
    VarParameter parameter4 = new VarParameter<>(saveRevPt);
    lanroRo.__Global.SetOTPoint(parameter4, 0, 0);
    saveRevPt = (OTPoint) parameter4.Value;
    c1 = cBeg;
    runBeg = 1; lastRevRun = 0;
    while ((fTheRuns.get(runBeg - 1).endCPos <= c1) && (runBeg < getfNumRuns())) runBeg++;
    isReverseRun = false;
    if (cEnd > fLength) cEnd = fLength;                  // cEnd, the end of the line, could be > than the end of the text if this is a short text
    do {
      // On entering a run past the current reversed block, the pen returns to saveRevPt, the far
      // edge of the block just finished. GetLastReverseRun then finds how far the next reversed
      // block reaches. If there is one, the pen jumps ahead by the block's width (leftward when
      // right-justified) so its runs can be drawn backwards from that edge.
      if (runBeg > lastRevRun) {                        // if we are in a run that isn't a reverse run, we have to re-locate...
        if (isReverseRun) fRender.DoMoveTo(lanroRo.__Global.GetOTPointH(saveRevPt != null ? (OTPoint) saveRevPt.clone() : saveRevPt), lanroRo.__Global.GetOTPointV(saveRevPt != null ? (OTPoint) saveRevPt.clone() : saveRevPt));
        VarParameter parameter8 = new VarParameter<>(Integer.valueOf(lastRevRun));
        VarParameter parameter9 = new VarParameter<>(isReverseRun);
        GetLastReverseRun(runBeg, cEnd, parameter8, parameter9);
        lastRevRun = (Integer) parameter8.Value;
        isReverseRun = (Boolean) parameter9.Value;
        if (isReverseRun) {
          VarParameter parameter = new VarParameter<>(Integer.valueOf(reverseOffset));
          GetStringOffset(c1, cEnd, runBeg, lastRevRun, parameter, true);
          reverseOffset = (Integer) parameter.Value;
          if (this.fRightJust)
            fRender.DoMove(-reverseOffset, 0.0F);
          else
            fRender.DoMove(reverseOffset, 0.0F);
          OTPoint point1 = fRender.GetPenLocationAsOTPoint();
          saveRevPt = point1;
          if (point1 != null) saveRevPt = (OTPoint) saveRevPt.clone();
        }
      }
      VarParameter parameter12 = new VarParameter<>(Integer.valueOf(endPos));
      VarParameter parameter13 = new VarParameter<>(Boolean.valueOf(isRTL));
      VarParameter parameter14 = new VarParameter<>(Boolean.valueOf(useSmallCaps));
      VarParameter parameter15 = new VarParameter<>(Boolean.valueOf(isStrikethrough));
      // Applies run runBeg's styles to fRender and returns the run's end position along with its
      // direction, small-caps and strikethrough flags.
      SetTextStyles(runBeg,parameter12,true,parameter13, parameter14, parameter15);
        endPos = (Integer) parameter12.Value;
        isRTL = (Boolean) parameter13.Value;
        useSmallCaps = (Boolean) parameter14.Value;
        isStrikethrough = (Boolean) parameter15.Value;
      deltaSuperScript = 0; deltaStrikeThrough = 0;
      thisStyElm = fStyleTable.get(fTheRuns.get(runBeg - 1).sIndex);
      // The raise uses a neighbouring run's ascent for superscripts (the previous run, else the
      // next, else this run's own) and this run's own ascent for subscripts. It is scaled by
      // stSuperScript / 3. Example: stSuperScript 3 with a previous ascent of 12 moves the pen up
      // 12, and the move is undone after drawing.
      if ((thisStyElm.stSuperScript != 0) && (thisStyElm.stSuperScript < 8)) { // only superscript/subscript values below 8 shift the text
        if (thisStyElm.stSuperScript > 0) {
          if (runBeg > 1) {
            deltaSuperScript = fStyleTable.get(fTheRuns.get(runBeg - 1 - 1).sIndex).stAscent;
          } else {
            if (runBeg < getfNumRuns()) {
              deltaSuperScript = fStyleTable.get(fTheRuns.get(runBeg + 1 - 1).sIndex).stAscent;
            } else {
              deltaSuperScript = thisStyElm.stAscent;
            }
          }
        } else {
          deltaSuperScript = thisStyElm.stAscent;
        }
        deltaSuperScript = thisStyElm.stSuperScript * deltaSuperScript / 3;
        fRender.DoMove(0,  -deltaSuperScript);
      }
      if (isStrikethrough)
        deltaStrikeThrough = caltaNex.__Global.RoundToL(thisStyElm.stAscent * 0.4);   // strike-through offset is 40% of the ascent
      if (endPos <= cEnd)
        c2 = endPos;
      else
        c2 = cEnd;
      cNum = c1;
      isTab = false;
      // Tabs are looked for only when the run's direction matches the text's justification;
      // otherwise the whole piece is drawn as plain characters.
      if (isRTL == this.fRightJust) {
        while ((cNum < c2) && (!isTab)) {
          isTab = (fTextH.CharAtIndex(cNum) & 0xff) == 9;
          cNum++;
        }
      }
      // cNum has already stepped past the tab, so c2 becomes the tab's own index and only the
      // characters before it are drawn.
      if (isTab) c2 = cNum - 1;
      drewText = true;
      if (c2 > c1) {   // only draw when the range is non-empty
        // A right-to-left piece is reversed and drawn just to the left of the pen. The pen then
        // returns to the piece's left edge, so the next reversed piece continues leftward.
        if (isRTL) {
          if (revChars == null) revChars = new TCharArray(0);
          VarParameter parameter5 = new VarParameter<>(Integer.valueOf(revLength));
          VarParameter parameter6 = new VarParameter<>(revChars);
            DrawTText$GetReverseString(this.fTextH, c1, c2, parameter5, parameter6);
            revLength = (Integer) parameter5.Value;
            revChars = (TCharArray) parameter6.Value;
          reverseOffset = caltaNex.__Global.RoundToL(SpecialTextWidth(revChars,0,revLength, useSmallCaps, true));
          fRender.DoMove(-reverseOffset, 0.0F);
          OTPoint point2 = fRender.GetPenLocationAsOTPoint();
          thisPoint = (OTPoint) point2;
          if (point2 != null) thisPoint = (OTPoint) thisPoint.clone();
          DrawTText$SpecialDrawText(revChars,0,revLength, deltaStrikeThrough, false);
          fRender.DoMoveTo(lanroRo.__Global.GetOTPointH(thisPoint != null ? (OTPoint) thisPoint.clone() : thisPoint), lanroRo.__Global.GetOTPointV(thisPoint != null ? (OTPoint) thisPoint.clone() : thisPoint));
        } else {
          if ((c2 - c1 == 1) && ((this.fTextH.CharAtIndex(c1) & 0xff) == 202)) {
            currentStyle = (byte) fRender.GetTextFace();
            if (lanroRo.__Global.StyleItemInStyle((byte) 4, (byte)currentStyle)) {  // drop style item 4 when drawing the single character 202
              currentStyle = (byte) (currentStyle - lanroRo.__Global.GetStyleParameter((byte) 4));
              fRender.SetTextFace(currentStyle);
            }
          }
          // Left-to-right text is drawn straight from fTextH, which leaves the pen at the end of
          // the piece.
          DrawTText$SpecialDrawText(fTextH, c1,c2 - c1, deltaStrikeThrough, useSmallCaps);
        }
      }
      if (deltaSuperScript != 0)
        fRender.DoMove(0,  deltaSuperScript);
      // After a tab, runBeg stays the same, so the next pass resumes in the same run just after
      // the tab.
      if (isTab) {
        VarParameter parameter10 = new VarParameter<>(Integer.valueOf(c2));
        VarParameter parameter11 = new VarParameter<>(Integer.valueOf(numTabs));
        DrawTText$DoTabMove(parameter10, parameter11, whichLine, isRTL);
          c2 = (Integer) parameter10.Value;
          numTabs = (Integer) parameter11.Value;
      } else {
        runBeg++;                   // a tab move will drag us through the style runs, so only the non-tab path gets to increment...
      }
      // At the end of the line doLeftJustify takes drewText. Otherwise it is true only when
      // character c2 or c2 + 1 has code 13, so these reads happen only while c2 < cEnd.
      if (c2 >= cEnd)
        doLeftJustify = drewText;
      else
        doLeftJustify = false;
      if (!doLeftJustify)
        doLeftJustify = (this.fTextH.CharAtIndex(c2) & 0xff) == 13;
      if (!doLeftJustify && (c2 < cEnd-1))
        doLeftJustify = (this.fTextH.CharAtIndex(c2+1) & 0xff) == 13;
      // Pictures and icons are looked up at c2, the boundary just reached, so one anchored between
      // pieces is drawn in sequence with the text.
      DrawTText$DrawHyperPicture(c2, doLeftJustify);
      DrawTText$DrawResourcePicture(c2);
      c1 = c2;
    } while (c2 < cEnd);
    fRender.SetCGCoordMode(false);
  }

	// ---- merged from TText.15.java ----
/*
 * Computes the outline of the current text selection as a path and hit-tests points against it.
 * GetPathOutlineFromSelection turns the selection offsets into line numbers, line heights and
 * caret points, then shifts those points by the destination rectangle's origin. If the selection
 * is on one line, the outline is a single rectangle. Otherwise it is a closed polygon joining a
 * first-line band, an optional middle block and a last-line band. Right-justified text mirrors
 * horizontal positions around the destination rectangle's centre. PointOnSelectedText rejects
 * points outside the view rectangle, then builds the outline into a temporary path while a bitmap
 * context is open and asks the path whether it holds the point.
 */
	/**
	 * Holds the layout state a selection outline depends on: destination and view rectangles,
	 * selection offsets, text length, justification and per-line heights.
	 */

  
  /**
   * Origin of the caret points: its left and top are added to each point, and its left plus right
   * is the mirroring sum for right-justified text.
   */
  /**
   * Visible bounds; its left and right edges give the full-width ends of bands that continue to
   * the next line, and it is the first filter in PointOnSelectedText.
   */
  
  /**
   * Supplies the bitmap context opened around the hit test in PointOnSelectedText.
   */
  
  /**
   * Selection start offset; the value 0 makes the first band reach the view's right edge in
   * right-justified text.
   */
  /**
   * Selection end offset; when it equals fLength, the last band reaches the full view width.
   */
  
  /**
   * When true, horizontal caret positions are mirrored, and the open side of each band switches
   * from right to left.
   */
  
  /**
   * Compared against fSelEnd to detect a selection that runs to the end of the text.
   */
  
  /**
   * Per-line records indexed by the line numbers from BlinkToLNum; only their height is read here.
   */
  
  /**
   * Fills toPath with the selection's outline in view coordinates. It reads the selection,
   * justification, rectangles and line heights, and changes none of them. toPath is either set to
   * one rectangle or started, extended and closed as a polygon. The line numbers returned by
   * BlinkToLNum must be valid indexes into fLinesH, because both heights are fetched without a
   * check.
   */
  public void GetPathOutlineFromSelection(TPath toPath) {
    
    int startLine = 0;
    int endLine = 0;
    int iTemp = 0;
    int theBottom = 0;
    OTPoint selStartPoint = new OTPoint();
    OTPoint selEndPoint = new OTPoint();
    OTRect tempRect = new OTRect();
    OTRect topRect = new OTRect();
    OTRect midRect = new OTRect();
    OTRect bottomRect = new OTRect();
    int destRight = 0;
    int startHeight = 0;
    int endHeight = 0;
    
    // Each Blink call returns its result through a VarParameter wrapper: the value is seeded,
    // passed in, and read back from Value afterwards. Every out-value below follows the same
    // pattern.
    VarParameter startLineRef = new VarParameter<>(Integer.valueOf(startLine));
    BlinkToLNum(
        fSelStart, startLineRef
    );
    startLine = (int)startLineRef.Value;
    VarParameter endLineRef = new VarParameter<>(Integer.valueOf(endLine));
    BlinkToLNum(
        fSelEnd, endLineRef
    );
    endLine = (int)endLineRef.Value;
    
    // Sum of left and right edges, used to mirror positions in right-justified text
    destRight = lanroRo.__Global.GetOTRectL(
            fDestRect != null ? (OTRect)fDestRect.clone() : fDestRect
        ) + lanroRo.__Global.GetOTRectR(
            fDestRect != null ? (OTRect)fDestRect.clone() : fDestRect
        );
    // The start height sizes the single-line band or the first-line band. The end height sizes the
    // last-line band.
    startHeight = (int)fLinesH.GetObject(startLine).height;
    endHeight = (int)fLinesH.GetObject(endLine).height;
    
    VarParameter startPointRef = new VarParameter<>(selStartPoint);
    // These caret points are relative to the destination rectangle. Their vertical value serves
    // below as the bottom of the caret's line, and the band's top is found by subtracting the line
    // height.
    BlinkToPoint(fSelStart, false, startPointRef);
    selStartPoint = (OTPoint)startPointRef.Value;
    VarParameter endPointRef = new VarParameter<>(selEndPoint);
    BlinkToPoint(fSelEnd, false, endPointRef);
    selEndPoint = (OTPoint)endPointRef.Value;
    
    BlinkInReverseRun(fSelStart);
    BlinkInReverseRun(fSelEnd);
    
    VarParameter offsetStartRef = new VarParameter<>(selStartPoint);
    // Shifting both points by the destination rectangle's left and top puts them in the same
    // coordinates as fViewRect, which supplies the band edges below.
    lanroRo.__Global.OffsetOTPoint(offsetStartRef,
        lanroRo.__Global.GetOTRectL(
            fDestRect != null ? (OTRect)fDestRect.clone() : fDestRect
        ),
        lanroRo.__Global.GetOTRectT(
            fDestRect != null ? (OTRect)fDestRect.clone() : fDestRect
        )
    );
    selStartPoint = (OTPoint)offsetStartRef.Value;
    VarParameter offsetEndRef = new VarParameter<>(selEndPoint);
    lanroRo.__Global.OffsetOTPoint(offsetEndRef,
        lanroRo.__Global.GetOTRectL(
            fDestRect != null ? (OTRect)fDestRect.clone() : fDestRect
        ),
        lanroRo.__Global.GetOTRectT(
            fDestRect != null ? (OTRect)fDestRect.clone() : fDestRect
        )
    );
    selEndPoint = (OTPoint)offsetEndRef.Value;
    
    // On a single left-justified line, the fSelStart caret can lie right of the fSelEnd caret.
    // Swapping only the horizontal values keeps left <= right for the rectangle. For example,
    // start h 80 and end h 20 become 20 and 80.
    if ((fRightJust == false) && (startLine == endLine)) {
      if (lanroRo.__Global.GetOTPointH(
            selStartPoint != null ? (OTPoint)selStartPoint.clone() : selStartPoint
          ) > lanroRo.__Global.GetOTPointH(
              selEndPoint != null ? (OTPoint)selEndPoint.clone() : selEndPoint
            )) {
        iTemp = lanroRo.__Global.GetOTPointH(
            selStartPoint != null ? (OTPoint)selStartPoint.clone() : selStartPoint
          );
        VarParameter startHRef = new VarParameter<>(selStartPoint);
        lanroRo.__Global.SetOTPointH(startHRef, lanroRo.__Global.GetOTPointH(
            selEndPoint != null ? (OTPoint)selEndPoint.clone() : selEndPoint
          ));
        selStartPoint = (OTPoint)startHRef.Value;
        VarParameter endHRef = new VarParameter<>(selEndPoint);
        lanroRo.__Global.SetOTPointH(endHRef, iTemp);
        selEndPoint = (OTPoint)endHRef.Value;
      }
    }
    // The start point's vertical value is the bottom of the first selected line, so this band runs
    // from there up by startHeight. For example, v 40 with height 12 gives top 28 and bottom 40.
    theBottom = (int)lanroRo.__Global.GetOTPointV(
            selStartPoint != null ? (OTPoint)selStartPoint.clone() : selStartPoint
          );
    VarParameter bottomRef = new VarParameter<>(tempRect);
    lanroRo.__Global.SetOTRectB(bottomRef, theBottom);
    tempRect = (OTRect)bottomRef.Value;
    VarParameter topRef = new VarParameter<>(tempRect);
    lanroRo.__Global.SetOTRectT(topRef, theBottom - startHeight);
    tempRect = (OTRect)topRef.Value;
    
    // A selection within one line needs only one rectangle; other selections build a polygon.
    if (startLine == endLine) {
      if (fRightJust) {
        VarParameter leftRef = new VarParameter<>(tempRect);
        // Mirroring maps h to destRight - h. With destination left 10 and right 110, destRight is
        // 120, so a caret at h 30 maps to 90. Because mirroring reverses the order, the end caret
        // gives the left edge and the start caret the right edge.
        lanroRo.__Global.SetOTRectL(leftRef,
            destRight - lanroRo.__Global.GetOTPointH(
              selEndPoint != null ? (OTPoint)selEndPoint.clone() : selEndPoint
            )
        );
        tempRect = (OTRect)leftRef.Value;
        // A selection starting at offset 0 extends to the view's right edge instead of stopping at
        // the mirrored start caret.
        if (fSelStart == 0) {
          VarParameter rightRef = new VarParameter<>(tempRect);
          lanroRo.__Global.SetOTRectR(rightRef,
              lanroRo.__Global.GetOTRectR(
                fViewRect != null ? (OTRect)fViewRect.clone() : fViewRect
              )
          );
          tempRect = (OTRect)rightRef.Value;
        }
        else {
          VarParameter rightRef = new VarParameter<>(tempRect);
          lanroRo.__Global.SetOTRectR(rightRef,
              destRight - lanroRo.__Global.GetOTPointH(
                selStartPoint != null ? (OTPoint)selStartPoint.clone() : selStartPoint
              )
          );
          tempRect = (OTRect)rightRef.Value;
        }
      }
      else {
        // Left-justified single line: the band runs from the start caret to the end caret, which
        // are already ordered by the swap above.
        VarParameter leftRef = new VarParameter<>(tempRect);
        lanroRo.__Global.SetOTRectL(leftRef,
            lanroRo.__Global.GetOTPointH(
              selStartPoint != null ? (OTPoint)selStartPoint.clone() : selStartPoint
            )
        );
        tempRect = (OTRect)leftRef.Value;
        VarParameter rightRef = new VarParameter<>(tempRect);
        lanroRo.__Global.SetOTRectR(rightRef,
            lanroRo.__Global.GetOTPointH(
              selEndPoint != null ? (OTPoint)selEndPoint.clone() : selEndPoint
            )
        );
        tempRect = (OTRect)rightRef.Value;
      }
      // The path becomes just this rectangle, and the multi-line tracing below is not used.
      toPath.SetPathToRect(
        tempRect != null ? (OTRect)tempRect.clone() : tempRect
      );
    }
    else {
      // First-line band of a multi-line selection. In right-justified text it runs from the view's
      // left edge to the mirrored start caret, or to the view's right edge when the selection
      // starts at offset 0.
      if (fRightJust) {
        VarParameter leftRef = new VarParameter<>(tempRect);
        lanroRo.__Global.SetOTRectL(leftRef,
            lanroRo.__Global.GetOTRectL(
              fViewRect != null ? (OTRect)fViewRect.clone() : fViewRect
            )
        );
        tempRect = (OTRect)leftRef.Value;
        if (fSelStart == 0) {
          VarParameter rightRef = new VarParameter<>(tempRect);
          lanroRo.__Global.SetOTRectR(rightRef,
              lanroRo.__Global.GetOTRectR(
                fViewRect != null ? (OTRect)fViewRect.clone() : fViewRect
              )
          );
          tempRect = (OTRect)rightRef.Value;
        }
        else {
          VarParameter rightRef = new VarParameter<>(tempRect);
          lanroRo.__Global.SetOTRectR(rightRef,
              destRight - lanroRo.__Global.GetOTPointH(
                selStartPoint != null ? (OTPoint)selStartPoint.clone() : selStartPoint
              )
          );
          tempRect = (OTRect)rightRef.Value;
        }
      }
      else {
        // Left-justified first line: the band runs from the start caret to the view's right edge,
        // because the selection continues onto the next line.
        VarParameter leftRef = new VarParameter<>(tempRect);
        lanroRo.__Global.SetOTRectL(leftRef,
            lanroRo.__Global.GetOTPointH(
              selStartPoint != null ? (OTPoint)selStartPoint.clone() : selStartPoint
            )
        );
        tempRect = (OTRect)leftRef.Value;
        VarParameter rightRef = new VarParameter<>(tempRect);
        lanroRo.__Global.SetOTRectR(rightRef,
            lanroRo.__Global.GetOTRectR(
              fViewRect != null ? (OTRect)fViewRect.clone() : fViewRect
            )
        );
        tempRect = (OTRect)rightRef.Value;
      }
      // A copy is kept in topRect because tempRect is reused for the middle block and the last
      // band.
      topRect = tempRect != null ? (OTRect)tempRect.clone() : tempRect;
      if (endLine > startLine + 1) {
        // The middle block spans the full view width. Its top is the first line's bottom, and its
        // bottom is one startHeight above the end point's vertical value.
        VarParameter bottomRef1 = new VarParameter<>(tempRect);
        lanroRo.__Global.SetOTRectB(bottomRef1,
            lanroRo.__Global.GetOTPointV(
              selEndPoint != null ? (OTPoint)selEndPoint.clone() : selEndPoint
            ) - startHeight
        );
        tempRect = (OTRect)bottomRef1.Value;
        VarParameter topRef1 = new VarParameter<>(tempRect);
        lanroRo.__Global.SetOTRectT(topRef1,
            lanroRo.__Global.GetOTPointV(
              selStartPoint != null ? (OTPoint)selStartPoint.clone() : selStartPoint
            )
        );
        tempRect = (OTRect)topRef1.Value;
        VarParameter leftRef1 = new VarParameter<>(tempRect);
        lanroRo.__Global.SetOTRectL(leftRef1,
            lanroRo.__Global.GetOTRectL(
              fViewRect != null ? (OTRect)fViewRect.clone() : fViewRect
            )
        );
        tempRect = (OTRect)leftRef1.Value;
        VarParameter rightRef1 = new VarParameter<>(tempRect);
        lanroRo.__Global.SetOTRectR(rightRef1,
            lanroRo.__Global.GetOTRectR(
              fViewRect != null ? (OTRect)fViewRect.clone() : fViewRect
            )
        );
        tempRect = (OTRect)rightRef1.Value;
        midRect = tempRect != null ? (OTRect)tempRect.clone() : tempRect;
      }
      // Last-line band: from endHeight above the end point's vertical value down to that value.
      theBottom = lanroRo.__Global.GetOTPointV(
            selEndPoint != null ? (OTPoint)selEndPoint.clone() : selEndPoint
          );
      VarParameter bottomRef2 = new VarParameter<>(tempRect);
      lanroRo.__Global.SetOTRectB(bottomRef2, theBottom);
      tempRect = (OTRect)bottomRef2.Value;
      VarParameter topRef2 = new VarParameter<>(tempRect);
      lanroRo.__Global.SetOTRectT(topRef2, theBottom - endHeight);
      tempRect = (OTRect)topRef2.Value;
      // Right-justified last line: the band runs from the mirrored end caret to the view's right
      // edge. A selection reaching fLength covers the whole width instead.
      if (fRightJust) {
        if (fSelEnd == fLength) {
          VarParameter leftRef2 = new VarParameter<>(tempRect);
          lanroRo.__Global.SetOTRectL(leftRef2,
              lanroRo.__Global.GetOTRectL(
                fViewRect != null ? (OTRect)fViewRect.clone() : fViewRect
              )
          );
          tempRect = (OTRect)leftRef2.Value;
        }
        else {
          VarParameter leftRef2 = new VarParameter<>(tempRect);
          lanroRo.__Global.SetOTRectL(leftRef2,
              destRight - lanroRo.__Global.GetOTPointH(
                selEndPoint != null ? (OTPoint)selEndPoint.clone() : selEndPoint
              )
          );
          tempRect = (OTRect)leftRef2.Value;
        }
        VarParameter rightRef2 = new VarParameter<>(tempRect);
        lanroRo.__Global.SetOTRectR(rightRef2,
            lanroRo.__Global.GetOTRectR(
              fViewRect != null ? (OTRect)fViewRect.clone() : fViewRect
            )
        );
        tempRect = (OTRect)rightRef2.Value;
      }
      else {
        // Left-justified last line: the band runs from the view's left edge to the end caret, or
        // across the whole width when the selection reaches fLength.
        VarParameter leftRef2 = new VarParameter<>(tempRect);
        lanroRo.__Global.SetOTRectL(leftRef2,
            lanroRo.__Global.GetOTRectL(
              fViewRect != null ? (OTRect)fViewRect.clone() : fViewRect
            )
        );
        tempRect = (OTRect)leftRef2.Value;
        if (fSelEnd == fLength) {
          VarParameter rightRef3 = new VarParameter<>(tempRect);
          lanroRo.__Global.SetOTRectR(rightRef3,
              lanroRo.__Global.GetOTRectR(
                fViewRect != null ? (OTRect)fViewRect.clone() : fViewRect
              )
          );
          tempRect = (OTRect)rightRef3.Value;
        }
        else {
          VarParameter rightRef3 = new VarParameter<>(tempRect);
          lanroRo.__Global.SetOTRectR(rightRef3,
              lanroRo.__Global.GetOTPointH(
                selEndPoint != null ? (OTPoint)selEndPoint.clone() : selEndPoint
              )
          );
          tempRect = (OTRect)rightRef3.Value;
        }
      }
      bottomRect = tempRect != null ? (OTRect)tempRect.clone() : tempRect;
      // The outline is traced clockwise. It goes across the top of the first band and down its
      // right side, along the middle block's right side, around the last band, then back up the
      // left side before closing.
      toPath.StartNewPathAt(
        lanroRo.__Global.GetOTRectL(
          topRect != null ? (OTRect)topRect.clone() : topRect
        ),
        lanroRo.__Global.GetOTRectT(
          topRect != null ? (OTRect)topRect.clone() : topRect
        )
      );
      toPath.AddLineToPath(
        lanroRo.__Global.GetOTRectR(
          topRect != null ? (OTRect)topRect.clone() : topRect
        ),
        lanroRo.__Global.GetOTRectT(
          topRect != null ? (OTRect)topRect.clone() : topRect
        )
      );
      toPath.AddLineToPath(
        lanroRo.__Global.GetOTRectR(
          topRect != null ? (OTRect)topRect.clone() : topRect
        ),
        lanroRo.__Global.GetOTRectB(
          topRect != null ? (OTRect)topRect.clone() : topRect
        )
      );
      if (endLine > startLine + 1) {
        // The middle block's top-right corner is added only when it sticks out past the first
        // band. Its top equals the first band's bottom, so otherwise the corner would repeat the
        // point just added.
        if (lanroRo.__Global.GetOTRectR(
              midRect != null ? (OTRect)midRect.clone() : midRect
            ) > lanroRo.__Global.GetOTRectR(
                topRect != null ? (OTRect)topRect.clone() : topRect
              )) {
          toPath.AddLineToPath(
            lanroRo.__Global.GetOTRectR(
              midRect != null ? (OTRect)midRect.clone() : midRect
            ),
            lanroRo.__Global.GetOTRectT(
              midRect != null ? (OTRect)midRect.clone() : midRect
            )
          );
        }
        toPath.AddLineToPath(
          lanroRo.__Global.GetOTRectR(
            midRect != null ? (OTRect)midRect.clone() : midRect
          ),
          lanroRo.__Global.GetOTRectB(
            midRect != null ? (OTRect)midRect.clone() : midRect
          )
        );
        // The path steps in to the last band's right edge only when the middle block is wider on
        // that side. Otherwise the next segment continues straight down.
        if (lanroRo.__Global.GetOTRectR(
              midRect != null ? (OTRect)midRect.clone() : midRect
            ) > lanroRo.__Global.GetOTRectR(
                bottomRect != null ? (OTRect)bottomRect.clone() : bottomRect
              )) {
          toPath.AddLineToPath(
            lanroRo.__Global.GetOTRectR(
              bottomRect != null ? (OTRect)bottomRect.clone() : bottomRect
            ),
            lanroRo.__Global.GetOTRectT(
              bottomRect != null ? (OTRect)bottomRect.clone() : bottomRect
            )
          );
        }
      }
      else {
        // With no middle block, the first band's bottom-right corner joins the last band's
        // top-right corner directly.
        toPath.AddLineToPath(
          lanroRo.__Global.GetOTRectR(
            bottomRect != null ? (OTRect)bottomRect.clone() : bottomRect
          ),
          lanroRo.__Global.GetOTRectT(
            bottomRect != null ? (OTRect)bottomRect.clone() : bottomRect
          )
        );
      }
      // This traces the last band's right side, bottom edge and left side, which are always
      // present in the polygon.
      toPath.AddLineToPath(
        lanroRo.__Global.GetOTRectR(
          bottomRect != null ? (OTRect)bottomRect.clone() : bottomRect
        ),
        lanroRo.__Global.GetOTRectB(
          bottomRect != null ? (OTRect)bottomRect.clone() : bottomRect
        )
      );
      toPath.AddLineToPath(
        lanroRo.__Global.GetOTRectL(
          bottomRect != null ? (OTRect)bottomRect.clone() : bottomRect
        ),
        lanroRo.__Global.GetOTRectB(
          bottomRect != null ? (OTRect)bottomRect.clone() : bottomRect
        )
      );
      toPath.AddLineToPath(
        lanroRo.__Global.GetOTRectL(
          bottomRect != null ? (OTRect)bottomRect.clone() : bottomRect
        ),
        lanroRo.__Global.GetOTRectT(
          bottomRect != null ? (OTRect)bottomRect.clone() : bottomRect
        )
      );
      if (endLine > startLine + 1) {
        // These checks mirror the right-side ones. The middle block's bottom-left corner is added
        // only when it lies left of the last band, and the first band's bottom-left only when it
        // lies right of the middle block.
        if (lanroRo.__Global.GetOTRectL(
              midRect != null ? (OTRect)midRect.clone() : midRect
            ) < lanroRo.__Global.GetOTRectL(
                bottomRect != null ? (OTRect)bottomRect.clone() : bottomRect
              )) {
          toPath.AddLineToPath(
            lanroRo.__Global.GetOTRectL(
              midRect != null ? (OTRect)midRect.clone() : midRect
            ),
            lanroRo.__Global.GetOTRectB(
              midRect != null ? (OTRect)midRect.clone() : midRect
            )
          );
        }
        toPath.AddLineToPath(
          lanroRo.__Global.GetOTRectL(
            midRect != null ? (OTRect)midRect.clone() : midRect
          ),
          lanroRo.__Global.GetOTRectT(
            midRect != null ? (OTRect)midRect.clone() : midRect
          )
        );
        if (lanroRo.__Global.GetOTRectL(
              topRect != null ? (OTRect)topRect.clone() : topRect
            ) > lanroRo.__Global.GetOTRectL(
                midRect != null ? (OTRect)midRect.clone() : midRect
              )) {
          toPath.AddLineToPath(
            lanroRo.__Global.GetOTRectL(
              topRect != null ? (OTRect)topRect.clone() : topRect
            ),
            lanroRo.__Global.GetOTRectB(
              topRect != null ? (OTRect)topRect.clone() : topRect
            )
          );
        }
      }
      else {
        // With no middle block, the last band's top-left corner joins the first band's bottom-left
        // corner directly.
        toPath.AddLineToPath(
          lanroRo.__Global.GetOTRectL(
            topRect != null ? (OTRect)topRect.clone() : topRect
          ),
          lanroRo.__Global.GetOTRectB(
            topRect != null ? (OTRect)topRect.clone() : topRect
          )
        );
      }
      // Closing adds the final segment back to the first band's top-left corner, where the path
      // started.
      toPath.CloseThePath();
    }

  }
  
  /**
   * Returns true only when thePoint lies inside both fViewRect and the outline from
   * GetPathOutlineFromSelection. A point outside the view returns false without building the path
   * or touching fRender.
   */
  public boolean PointOnSelectedText(OTPoint thePoint) {
    boolean result = false;
    TPath tempPath;
    
    result = lanroRo.__Global.OTPointInOTRect(
      thePoint != null ? (OTPoint)thePoint.clone() : thePoint,
      fViewRect != null ? (OTRect)fViewRect.clone() : fViewRect
    );
    if (result != false) {
      // The bitmap context is opened before the temporary path is built and released after the
      // path is freed, so each open on this branch is matched by one release.
      fRender.CreateBitmapContextInCurrentView(true);
      tempPath = new TPath();
      GetPathOutlineFromSelection(tempPath);
      result = tempPath.IsPointInPath(
        thePoint != null ? (OTPoint)thePoint.clone() : thePoint
      );
      // The path is created for each call and is not kept, so it is freed before the context is
      // released.
      tempPath.Free();
      fRender.ReleaseBitmapContext();
    }
    return result;
  }

	// ---- merged from TText.16.java ----


	
	public boolean GetNextEnglishTextRangeOK(int fromPos, @ValueTypeParameter VarParameter<Integer> englishTextStartPos,
												@ValueTypeParameter VarParameter<Integer> englishTextLength) {
		englishTextStartPos.Value=fromPos;
		boolean result=false;
		englishTextLength.Value=0;
		int run=1;

		// find run that begins this range
		while ((fTheRuns.get(run-1).endCPos-1 <= fromPos) && (run < getfNumRuns()))
			run++;
			
		int saveRun=run;
		boolean isEnglish=false;
			
		// find first range of English text
		while ((run <= getfNumRuns()) && !isEnglish) {
			StyleElem thisStyle;
			thisStyle=fStyleTable.get(fTheRuns.get(run-1).sIndex);
			isEnglish=!thisStyle.stRev;
			if (isEnglish) {
				isEnglish=!RemObjects.Elements.System.__Global.op_Equality(zenroVio.__Global.StrXXTypeToString(thisStyle.stFontName, 31), "Helena");
				if (isEnglish) isEnglish=!RemObjects.Elements.System.__Global.op_Equality(zenroVio.__Global.StrXXTypeToString(thisStyle.stFontName, 31), "Yehudit");
				if (isEnglish) isEnglish=!RemObjects.Elements.System.__Global.op_Equality(zenroVio.__Global.StrXXTypeToString(thisStyle.stFontName, 31), "Rosetta");
				if (isEnglish) isEnglish=!RemObjects.Elements.System.__Global.op_Equality(zenroVio.__Global.StrXXTypeToString(thisStyle.stFontName, 31), "MSS");
				if (isEnglish) isEnglish=!RemObjects.Elements.System.__Global.op_Equality(zenroVio.__Global.StrXXTypeToString(thisStyle.stFontName, 31), "Sylvanus");
				if (isEnglish) isEnglish=!RemObjects.Elements.System.__Global.op_Equality(zenroVio.__Global.StrXXTypeToString(thisStyle.stFontName, 31), "Peshitta");
				if (isEnglish) isEnglish=!RemObjects.Elements.System.__Global.op_Equality(zenroVio.__Global.StrXXTypeToString(thisStyle.stFontName, 31), "Salaam");
				if (isEnglish) isEnglish=!RemObjects.Elements.System.__Global.op_Equality(zenroVio.__Global.StrXXTypeToString(thisStyle.stFontName, 31), "Lakhish");
			}
				
			if (!isEnglish) { run++; } // if found return with run left over from above
		}
			
		if (isEnglish) {
			if (run>saveRun) {
				englishTextStartPos.Value=fTheRuns.get(run-1-1).endCPos-1;
			}
			
			englishTextLength.Value=fTheRuns.get(run-1).endCPos-englishTextStartPos.Value.intValue();
			result=englishTextLength.Value.intValue()>0;
		}
	
		return result;	
	}

	@Override
	public TObject.MetaClass GetMetaClass() {
		return TText.MetaClass.Instance;
	}

	
	public static class MetaClass extends TObject.MetaClass {
		public static final TText.MetaClass Instance = new TText.MetaClass();
		
		protected MetaClass() {}
		
		@Override
		public Class ActualType() { return TText.class; }
		
		public Object new_(TUserText fromUserText, TRender inRender, OTRect view, String fontName,
							short initSize, OTColor initColor, boolean rightJust) {
			TText result;
			result=new TText(fromUserText, inRender, view != null ? (OTRect) view.clone() : view, fontName, initSize,
					initColor != null ? (OTColor) initColor.clone() : initColor, rightJust);
			
			return result;
		}
	}

}
