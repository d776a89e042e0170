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
package p100Text;

import ObjIntf.TObject;
import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import zenroVio.AcArrayList;
import zenroVio.OTColor;
import zenroVio.RGBColor;
import zenroVio.ScrpSTElement;
import zenroVio.TCharArray;
import lanroRo.TRender;

public class TText extends TObject
{
	/**
	 * TextCopy does nothing unless this is non-null.
	 */
	public TUserText fFromUserText;
	public TUserDocument fInDocument;
	public TRender fRender;
	/**
	 * Selection bounds into fTextH; equal values mean a caret, and DeleteText relies on fSelStart
	 * <= fSelEnd to get a negative byte count.
	 */
	public int fSelStart, fSelEnd;
	/**
	 * Anchor kept from the last shift-arrow extension; -1 marks it invalid, so the next arrow
	 * picks a fresh anchor from the current selection.
	 */
	public int fLastArrowRef;
	/**
	 * fHasBlink is true when the selection is only an insertion point; fRightJust is compared with
	 * each run's reverse flag to decide arrow and word-end handling.
	 */
	public boolean fHasBlink, fRightJust;
	/**
	 * Byte count of fTextH; non-Unicode arrow steps are clamped to 0..fLength.
	 */
	public int fLength;
	/**
	 * When set, caret steps and backspace go through GetConsecutiveUnicodeByte instead of moving
	 * one byte.
	 */
	public boolean fTextIsUnicode;
	public TCharArray fTextH;
	public TLineInfoArray fLinesH;
	/**
	 * Zero-based list, while run numbers used in this class count from 1, hence get(runNum - 1).
	 */
	public AcArrayList<SRun> fTheRuns;
	/**
	 * Style for the next inserted text; pasting sets it to the last style entry of the pasted
	 * data.
	 */
	public StyleElem fInsertStyle;
	/**
	 * Width from the line edge remembered across Up/Down presses so the caret keeps its column; -1
	 * means invalid, and every horizontal arrow resets it.
	 */
	public short fLastRefArrowWidth;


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
		if (fFromUserText != null) {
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
}
