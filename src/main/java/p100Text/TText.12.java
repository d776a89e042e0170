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
package p100Text;

import ObjIntf.TObject;

import RemObjects.Elements.System.UnsignedByte;
import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import zenroVio.AcArrayList;
import zenroVio.OTPoint;
import zenroVio.OTRect;
import zenroVio.Rect;
import zenroVio.TCharArray;
import lanroRo.TRender;

public class TText extends TObject {
	/**
	 * Layout rectangle; its top is the origin for the cumulative line bottoms in fLinesH, and its
	 * left or right edge is where horizontal distances are measured from.
	 */
	public OTRect fDestRect;
	/**
	 * Visible area; the repaint rectangles built in FixText are clipped to it.
	 */
	public OTRect fViewRect;
	public TUserDocument fInDocument;
	public TRender fRender;
	/**
	 * Set by FixText in place of the immediate layout and repaint when CanSetTTextViewNeedsDisplay
	 * returns true.
	 */
	public boolean fNeedsTextCal;
	public boolean fIsActive;
	/**
	 * A run whose RunIsRTL result differs from this flag is measured in reverse, and horizontal
	 * distances are taken from the right edge of fDestRect when it is set.
	 */
	public boolean fRightJust;
	/**
	 * Offset just past the last character; PointToBlink returns it for points below the last line.
	 */
	public int fLength;
	/**
	 * When set, GetUnicodeByteSize on a lead byte gives how many bytes one character spans, so
	 * scanning steps over whole characters.
	 */
	public boolean fTextIsUnicode;
	public TCharArray fTextH;
	/**
	 * Per-line records indexed from 1: cEndPos is the offset ending the line, total its bottom
	 * measured from the top of fDestRect, height its height and leftOffset a shift added to
	 * measured widths.
	 */
	public TLineInfoArray fLinesH;
	/**
	 * Runs indexed from 1 through get(iRun-1); a run starts at the previous run's endCPos, and the
	 * first run starts at 0.
	 */
	public AcArrayList<SRun> fTheRuns;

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
	
}
