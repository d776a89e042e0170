/*
 * Keeps the go-to navigation state for one document: a ten-slot back/forward list of positions, a
 * verse-reference text object and a dirty flag. Control clicks enter through
 * UpdateGotoInfoAfterControlAction, which sends go-to buttons to DoGoToButtonAction, steps through
 * the position list, or loads control 480's text into the reference text and finishes the entry.
 * GoToNextMark walks the document's hit mark list and logs each jump through UpdateHyperRecord.
 * MoveItemLocations puts the controls back at their default places, then sizes control 425 and
 * shows or hides it depending on whether it clears control 465. Several methods return fixed
 * defaults or are empty so subclasses can override them.
 */
package fenleLin;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import zenroVio.AcArrayList;
import zenroVio.Rect;
import zenroVio.TCharArray;

import p001Global.AccordEvent;

import p100Text.TUserText;

import p205Version.TProtoRefList;
import p205Version.TRefListGroup;

import jalviVik.THelpsRefList;

//======================================================================
// This is the "proto" go-to information class.  It handles the
// go-to-reference operations shared by go-to documents: the go-to
// controls, the verse reference text and the hyper (backtrack) record.
//======================================================================

public class TProtoGoToInfo extends TObject
{
	public TGoToDoc fFromSearchDoc;
	
	//  The following set of fields contain window/control information.

	public boolean fIsUserTool;
	/**
	 * fHyperIndex is the 1-based slot of the current entry, and fNumHyper is the count of valid
	 * entries. Both are 0 until the first record, and CheckHyperOverflow caps both at 10.
	 */
	public short fHyperIndex;
	public short fNumHyper;
	/**
	 * Filled with ten zeros by the constructor, and overflow handling removes one and adds one, so
	 * the size stays 10. Slot n is read with get(n - 1).
	 */
	public AcArrayList<Integer> fHyperPos0Base;
	/**
	 * Number of go-to button sets. Set n uses controls 400+2n-1 and 400+2n, so four sets span
	 * 401..408.
	 */
	public short fMaxGoToBtns;
	public boolean fTextDirty;

	/**
	 * GetTextRect places the reference text at fTextLabelX from the frame's right edge,
	 * fTextLabelWidth wide.
	 */
	public short fTextLabelWidth;
	public short fTextLabelX;
	
	public TUserText fVsText;

	/**
	 * What the current place is in: 1 for Scripture; fStart is the reference the place starts at.
	 */
	public int fCategory;
	public int fStart;
	
	//  Methods.
	
	public TProtoGoToInfo(TGoToDoc fromSearchDoc, short labelRsrcID)
	{
		int iCntr;

		fFromSearchDoc = fromSearchDoc;
		// Document type 17 counts as a user tool: it keeps no hyper record, and MoveItemLocations
		// skips controls 465 and 460 for it.
		fIsUserTool = (fFromSearchDoc.DocumentType() == 17);
		fNumHyper = fHyperIndex = 0;

		// Hyper backtrack list of 10 entries.
		fHyperPos0Base = new AcArrayList<Integer>();
		for (iCntr = 0; iCntr <= 9; iCntr++)
			fHyperPos0Base.add(0);

		if (labelRsrcID == 410)
			fMaxGoToBtns = 4;
		else 
			fMaxGoToBtns = 2;

		fVsText = new TUserText();
		
		// UnmarkText clears the flag only when it is set, so setting it first guarantees the
		// object starts with fTextDirty false.
		fTextDirty = true;
		UnmarkText();
	}

	@Override
	public void Free()
	{
		fVsText.Free();
		super.Free();
	}

	public void GetEntryLanguage(int theIndexNum, @ValueTypeParameter VarParameter<Short> language)
	{
		// Always reports language 1, whatever the index.
		language.Value = (short) 1;
	}

	public void GetTextFontInfo(short language, VarParameter<String> fontName, @ValueTypeParameter VarParameter<Short> fontSize,
			@ValueTypeParameter VarParameter<Boolean> isRTL)
	{
		byte theStyle;

		theStyle = 0;
		// The style is passed in a new wrapper, so any style the callee returns is dropped.
		sybeVik.__Global.GetDefaultFontInfo(language, fontName, fontSize, new VarParameter<>(theStyle), 
			isRTL, true, false);
	}

	public void GetTextSizeInfo(@ValueTypeParameter VarParameter<Short> theWidth,
			@ValueTypeParameter VarParameter<Short> theXPos)
	{
		Rect aRect;

		aRect = torreVo.__Global.GetViewControlRect(fFromSearchDoc.GetAccordView(), 480);

		theWidth.Value = (short) 110;
		
		// Offset is negative, counted back from the right edge; a control 480 that is 200 wide
		// gives x = -350 with width 110.
		theXPos.Value = (short) (-150 -
			(aRect.getRight() - aRect.getLeft()));
	}

	public void GetTextRect(@ValueTypeParameter VarParameter<Rect> rText)
	{
		Rect aRect;

		aRect = torreVo.__Global.GetViewFrameBounds(fFromSearchDoc);

		// Writes into the caller's Rect, so rText.Value must be non-null. A frame bottom of 500
		// gives top 477 and bottom 493.
		rText.Value.setTop(aRect.getBottom() - 23);
		rText.Value.setBottom(rText.Value.getTop() + 16);
		rText.Value.setLeft(aRect.getRight() + fTextLabelX);
		rText.Value.setRight(rText.Value.getLeft() + fTextLabelWidth);
	}

	public void ShowHideVerseRef(Rect textRect, boolean drawVerseRef,
			boolean changeRectSize, boolean doFixText)
	{
		// 425: verse reference text control.
		if (fFromSearchDoc.GetAccordView().fControlsAreHidden)
			torreVo.__Global.SetViewControlWasHidden(fFromSearchDoc.GetAccordView(),
				425, !drawVerseRef);
		else
			torreVo.__Global.ShowHideViewControl(fFromSearchDoc.GetAccordView(), 
				425, drawVerseRef);

		// Switch back to the entry text when the reference text is hidden.
		if (!drawVerseRef)
			if (fFromSearchDoc.fTheText == fVsText)
				if (fFromSearchDoc.fEntryText != null)
					fFromSearchDoc.SetNewText((short) 265, (short) 1);
	}

	public void MoveItemLocations()
	{
		Rect textRect;
		boolean changeRectSize = false;
		short iBtn;
		boolean drawVerseRef;

		// For set n, moves controls 400+2n-1, 415+n and 400+2n; n = 2 gives 403, 417 and 404.
		for (iBtn = 1; iBtn <= fMaxGoToBtns; iBtn++)
		{
			torreVo.__Global.MoveControlToDefault(400 + 2 * iBtn - 1,
				fFromSearchDoc.GetAccordView());
			torreVo.__Global.MoveControlToDefault(415 + iBtn, fFromSearchDoc.GetAccordView());
			torreVo.__Global.MoveControlToDefault(400 + 2 * iBtn,
				fFromSearchDoc.GetAccordView());
		}

		torreVo.__Global.MoveControlToDefault(450, fFromSearchDoc.GetAccordView());

		if (fFromSearchDoc.HasVersePanes())
			torreVo.__Global.MoveControlToDefault(480, fFromSearchDoc.GetAccordView());
		
		if (!fIsUserTool)
		{
			torreVo.__Global.MoveControlToDefault(465, fFromSearchDoc.GetAccordView());
			torreVo.__Global.MoveControlToDefault(460, fFromSearchDoc.GetAccordView());
		}
		
		textRect = new Rect();
		VarParameter<Rect> rectParam = new VarParameter<>(textRect);
		GetTextRect(rectParam);
		textRect = rectParam.Value;

		VarParameter<Rect> textRectParam = new VarParameter<>(textRect);
		VarParameter<Boolean> changeRectSizeParam = new VarParameter<>(changeRectSize);
		drawVerseRef = ShowVerseRef(textRectParam, changeRectSizeParam);
		textRect = textRectParam.Value;
		changeRectSize = changeRectSizeParam.Value;
		
		// When set, the flag is narrowed to whether the new rect differs from control 425's
		// current rect.
		if (changeRectSize)
		{
			Rect  aRect;
			
			aRect = textRect;
			changeRectSize = !lanroRo.__Global.OTEqualRect(aRect,
				torreVo.__Global.GetViewControlRect(fFromSearchDoc.GetAccordView(), 425));
		}
		
		torreVo.__Global.SizeViewControl(fFromSearchDoc.GetAccordView(), 425, textRect);
		
		// Control 480 is marked as overlapped exactly when the verse reference is not drawn.
		torreVo.__Global.SetViewOverlap(fFromSearchDoc.GetAccordView(), 480, 
			!drawVerseRef);

		ShowHideVerseRef(textRect, drawVerseRef, changeRectSize, false);
	}

	
	public short GetNumVisibleBtnSets()
	{
		short numVisibleBtnSets;//RESULT
		
		// Counts one set fewer when the last set's mark-down button is invisible.
		numVisibleBtnSets = fMaxGoToBtns;
		if (torreVo.__Global.ViewControlIsInvisible(fFromSearchDoc.GetAccordView(), 
				GetMarkBtnControlNum(false)))//Mark Move Down
			numVisibleBtnSets--;
		
		return numVisibleBtnSets;
	}

	public short GetMarkBtnControlNum(boolean isUp)
	{
		short theNumber;
		
		// Four sets give 408 for move down and 407 for move up; two sets give 404 and 403.
		theNumber = (short) (400 + (fMaxGoToBtns * 2));
		if (isUp)//(True means for MARK UP button, MoveUp is false))
			theNumber--;
		
		return theNumber;
	}

	public boolean ShowVerseRef(@ValueTypeParameter VarParameter<Rect> textRect,
			@ValueTypeParameter VarParameter<Boolean> changeRectSize)
	{
		boolean drawVerseRef; /*RESULT*/
		short aLeftLimit;
		Rect aRect;

		aRect = torreVo.__Global.GetViewControlRect(fFromSearchDoc.GetAccordView(), 465);
		
		aLeftLimit = (short) aRect.getRight();

		// Shown only if control 465's right edge is more than 2 left of the text rect's left. With
		// right 100, a left of 102 hides it and a left of 103 shows it.
		drawVerseRef = (aLeftLimit < textRect.Value.getLeft() - 2);

		return drawVerseRef;
	}

	//
	//  "do" Methods
	//

	public void DoTerminate()
	{
		if (fTextDirty)
			GoToVerseEntry();
	}

	//
	//  Element methods
	//

	public void UnmarkText()
	{
		if (fTextDirty)
			fTextDirty = false;
	}

	public void MarkText()
	{
		// Marking is allowed only while SearchDocOK returns true.
		if (SearchDocOK())
			if (!fTextDirty)
				fTextDirty = true;
	}

	//
	//  The following are virtual (overridable).
	//

	public void UpdateGotoInfoAfterControlAction(int itemNumber, AccordEvent accEvent)
	{
		switch (itemNumber)
		{
			// Go-to buttons.
			case 401:
			case 402:
			case 403:
			case 404:
			case 405:
			case 406:
			case 407:
			case 408:
				DoGoToButtonAction((short) itemNumber, false, true);
				break;
				
			// Step backward (460) or forward (465) through the hyper record.
			case 460:
			case 465:
				fFromSearchDoc.ForceShowAllText();
				if (itemNumber == 460)
					fHyperIndex--;
				else
					fHyperIndex++;
				
				// Moves only when the stepped index lands in 1..fNumHyper; otherwise it clamps
				// without moving. With 3 entries at index 3, pressing 465 makes 4, which clamps
				// back to 3.
				if (fHyperIndex > 0 && fHyperIndex <= fNumHyper)
					fFromSearchDoc.GoToVerse(fHyperPos0Base.get(fHyperIndex - 1),
						true);
				else
					if (fHyperIndex < 1)
						fHyperIndex = 1;
					else
						fHyperIndex = fNumHyper;

				break;

			case 480:
				// Places control 480's text without unmarking or condensing, then marks the text
				// dirty so DoTerminate calls GoToVerseEntry.
				InsertRef(0, false, false, new VarParameter<>(torreVo.__Global.GetViewControlItemText(
					fFromSearchDoc.GetAccordView(), itemNumber)));
				fFromSearchDoc.SetToReferenceEntryText(true, new VarParameter<>(false));

				MarkText();
				DoTerminate();
				break;
		}
	}

	public void DoGoToButtonAction(short btnNum, boolean isShift, boolean updateHyper)
	{

	}
	
	
	public void GoToNextMark(boolean isPrior, boolean isShift, boolean updateHyper)
	{
		boolean doBeep = false;
		int vNumIndex;
		TRefListGroup markList;
		int index;
		int delta;
		int saveIndex;

		vNumIndex = fFromSearchDoc.GetCurrentIndex();
		
		markList = fFromSearchDoc.GetDocumentHitMarkList();
		// An empty mark list goes straight to the beep.
		if (markList.NumSInt64s() == 0)
			doBeep = true;

		if (!doBeep)
		{
			VarParameter<Integer> bestIndex = new VarParameter<Integer>(0);
			markList.GetNextIndex(vNumIndex, (bestIndex));
			index = bestIndex.Value;
			// A result of 0 puts the start at the last mark, or one past it when moving back, so
			// one step back lands on the last mark.
			if (index == 0)
			{
				index = markList.NumSInt64s();
				if (isPrior)
					index++;
			}
			else
			{
				// Moving forward from a position that is not itself a mark backs up one, so the
				// +delta step lands on the found index.
				if (markList.SInt64AtIndex(index) != vNumIndex)
					if (!isPrior)
						index--;
			}

			saveIndex = index;

			if (isShift)
				delta = 10;
			else
				delta = 1;

			if (isPrior)
				index -= delta;
			else
				index += delta;

			// Clamps to 1..count. If clamping returns to saveIndex, nothing moves and it beeps;
			// for example, stepping forward from the last mark gives count+1, which clamps back to
			// count.
			if (index < 1)
				index = 1;
			if (index > markList.NumSInt64s())
				index = markList.NumSInt64s();

			if (index != saveIndex)
			{
				vNumIndex = (int) markList.SInt64AtIndex(index);
				if (updateHyper)
					UpdateHyperRecord(vNumIndex, 0, false);
				fFromSearchDoc.GoToVerse(vNumIndex, false);
			}
			else
				doBeep = true;
		}

		if (doBeep)
			lanroRo.__Global.OTBeep(1);

	}

	//  Update the Hyper record cache.

	public void UpdateHyperRecord(int nextIndex, int priorIndex, boolean usePriorIndex)
	{
		TProtoRefList aRefList;

		aRefList = null;

		if (fIsUserTool)
			return;

		// The first record seeds slot 1 with the starting place. That is priorIndex if asked for;
		// otherwise the ref-list value for type 6, the current index with verse panes, or else 0.
		if (fNumHyper == 0)
		{
			fNumHyper = 1;
			
			fHyperIndex = 1;
			if (usePriorIndex)
				fHyperPos0Base.set((int) (fNumHyper - 1), priorIndex);
			else
				if ((short) fFromSearchDoc.DocumentType() != 6)
					if (fFromSearchDoc.HasVersePanes())
						fHyperPos0Base.set((int) (fNumHyper - 1), fFromSearchDoc.GetCurrentIndex());
					else
						fHyperPos0Base.set((int) (fNumHyper - 1), 0);
				else//The Search doc case
				{
					VarParameter<TProtoRefList> refListParam = new VarParameter<>(aRefList);
					fFromSearchDoc.GetDocRefList(refListParam);
					aRefList = refListParam.Value;

					if (aRefList != null)
						fHyperPos0Base.set((int) (fNumHyper - 1), (int) ((THelpsRefList) aRefList).GetRefListValue(
							fFromSearchDoc.GetCurrentIndex(), true));
					else
						fHyperPos0Base.set((int) (fNumHyper - 1), 0);
				}
		}
		else
			if (usePriorIndex)
				if (!(priorIndex == fHyperPos0Base.get(fHyperIndex - 1)))
				{
					fNumHyper = (short) (fHyperIndex + 1);
					fHyperIndex = (short) (fHyperIndex + 1);
					CheckHyperOverflow();
					fHyperPos0Base.set((int) (fNumHyper - 1), priorIndex);
				}

		// nextIndex always goes just after the current slot and becomes current, which cuts off
		// forward history. From empty with nextIndex 50, slot 1 gets the start, slot 2 gets 50,
		// and the index becomes 2.
		fNumHyper = (short) (fHyperIndex + 1);
		CheckHyperOverflow();
		fHyperPos0Base.set((int) (fNumHyper - 1), nextIndex);
		fHyperIndex = fNumHyper;
	}

	void CheckHyperOverflow()
	{
		// At 10 or more the count is held at 10 and the list shifts one place: the front slot is
		// removed and a zero is appended at the end.
		if (fNumHyper >= 10)
		{
			fNumHyper = (short) 10;
			{
			fHyperPos0Base.remove(0);//Remove Oldest
			fHyperPos0Base.add(0);//Add 1 to keep size
			}
		}

		if (fHyperIndex >= 10)
			fHyperIndex = (short) 10;
	}

	/**
	 * Overridable default; does nothing here.
	 */
	public void GoToVerseEntry()/*OVERRIDE*/
	{
	}

	public void GoToVerseEntry(String sRef)/*OVERRIDE*/
	{
	}
	
	/**
	 * Overridable default that always allows marking.
	 */
	public boolean SearchDocOK()/*OVERRIDE*/
	{
		return true;
	}
	
	public void InsertRef(int theIndexNum, boolean doUnMark, boolean doCondense, 
			VarParameter<String> theRef)
	{
		TCharArray theChars;

		// Render state is saved here and restored at the end, around the text edit.
		fFromSearchDoc.GetRenderFromView().SaveRenderState();

		// The text is replaced only when an attributed text exists; a null reference is set with
		// length 0.
		if (fVsText.fAText != null)
		{
			theChars = caltaNex.__Global.GetStrCharArray(theRef.Value);
			fVsText.SetText(theChars, (theRef.Value != null ? theRef.Value.length() : 0));
			theChars.Free();

			if (doCondense)
			{
				// Condensing applies style 32 to the whole line before the caret is moved to the
				// end.
				fVsText.fAText.SetSelect(0, fVsText.fAText.fLength);//Whole Line
				fVsText.fAText.SetFontStyle((byte) 32, false);//Condensed
			}

			// Put the cursor at the end of the text.
			fVsText.fAText.SetSelect(fVsText.fAText.fLength, fVsText.fAText.fLength);
		}

		// Control 425 is redrawn even when no text was set.
		torreVo.__Global.ViewControlNeedsDisplay(fFromSearchDoc.GetAccordView(), 425);
		
		if (doUnMark)
			UnmarkText();
		
		fFromSearchDoc.GetRenderFromView().RestoreRenderState();
	}

	@Override
	public TObject.MetaClass GetMetaClass()
	{
		// The metaclass reports this type and builds instances through new_ with the same
		// arguments as the constructor.
		return TProtoGoToInfo.MetaClass.Instance;
	}
	public static class MetaClass extends TObject.MetaClass
	{
		public static final MetaClass Instance = new MetaClass();
		protected MetaClass() { super(); }

		@Override
		public Class ActualType()
		{
			return TProtoGoToInfo.class;
		}
		public Object new_(TGoToDoc doc, short s)
		{
			return new TProtoGoToInfo(doc, (short)s);
		}
	}
	
}
