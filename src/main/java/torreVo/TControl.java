package torreVo;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import zenroVio.Point;
import zenroVio.Rect;

import p001Global.AccordEvent;
import p001Global.ControlItemInfoRec;

import lanroRo.TAccordView;
import lanroRo.TBooleanArray;
import lanroRo.TRender;
import lanroRo.TStrArray;

import sybeVik.TPropertyIDGroup;

/**
 * One control item of a document's view: a button, check box, popup, scroll bar, text field or
 * list, made from its ControlItemInfoRec. It keeps its value and range (fValue, fMin, fMax of the
 * view), its title, its menu items (1-based, for popups), its list rows with their selection (for
 * lists) and its state flags, and reports changes to its model through
 * torreVo.__Global.UpdateModelAfterViewAction. Drawing goes through the view's render.
 */
public class TControl extends TAccordView
{
	public TDocument fFromDoc;
	public int fItemNumber;
	public ControlItemInfoRec fControlInfo;
	public boolean fIsActive;
	public boolean fIsDimmed;
	public boolean fWasHidden;
	public boolean fIsOverlapped;
	public boolean fIsHorizontal;
	public boolean fHasFocus;
	public int fSaveControlValue;
	public int fOldControlValue;
	public byte fAppearanceStyle;
	public String fTextFontName;
	public short fTextFontSize;
	public boolean fTextIsRTL;
	public TObject fResourceObject;
	public TStrArray fMenuItems;
	public TPropertyIDGroup fListData;
	public TStrArray fListRows;
	public TBooleanArray fListSelected;

	public TControl()
	{
		super();
	}

	/**
	 * A control of fromDoc's view with the given item number, frame and settings. Scroll bars
	 * (item type 2048) are horizontal; lists (10002, 10003) get their data group and rows.
	 */
	public TControl(TDocument fromDoc, int itemNumber, Rect frameBounds, ControlItemInfoRec controlInfo)
	{
		super(fromDoc.GetAccordView(), frameBounds, fromDoc);
		fFromDoc = fromDoc;
		fItemNumber = itemNumber;
		fControlInfo = (controlInfo != null) ? (ControlItemInfoRec) controlInfo.clone() : new ControlItemInfoRec();
		fIsActive = true;
		fIsDimmed = false;
		fWasHidden = false;
		fIsOverlapped = false;
		fIsHorizontal = (fControlInfo.itemType == 2048) || ((fControlInfo.itemType == 512) && ((fControlInfo.ScrollInfo.optionFlags & 1) != 0));
		fHasFocus = false;
		fValue = 0;
		fMin = 0;
		fMax = 0;
		fSaveControlValue = 0;
		fOldControlValue = 0;
		fAppearanceStyle = 0;
		fTextFontName = "";
		fTextFontSize = 0;
		fTextIsRTL = false;
		fResourceObject = null;
		fMenuItems = new TStrArray();
		fListRows = new TStrArray();
		fListSelected = new TBooleanArray();
		fListData = null;
		switch (fControlInfo.itemType)
		{
			case 256:
			case 10040:
			case 10043:
				fValue = fControlInfo.PopupMenuInfo.initValue;
				break;
			case 512:
			case 2048:
			case 2049:
				fValue = fControlInfo.ScrollInfo.initValue;
				fMax = fControlInfo.ScrollInfo.maxValue;
				break;
			case 10002:
			case 10003:
				fListData = new TPropertyIDGroup(fControlInfo);
				break;
			case 10008:
				fMin = fControlInfo.JoystickSliderInfo.minValue;
				fMax = fControlInfo.JoystickSliderInfo.maxValue;
				break;
			case 10021:
			case 10022:
				fValue = fControlInfo.BevelPopupInfo.initValue;
				break;
			default:
				break;
		}
		fOldControlValue = fValue;
	}

	@Override
	public void Free()
	{
		if (fListData != null)
			fListData.Free();
		fListData = null;
		if (fMenuItems != null)
			fMenuItems.Free();
		fMenuItems = null;
		if (fListRows != null)
			fListRows.Free();
		fListRows = null;
		if (fListSelected != null)
			fListSelected.Free();
		fListSelected = null;
		fFromDoc = null;
		super.Free();
	}

	@Override
	public int GetViewItemNumber()
	{
		return fItemNumber;
	}

	public void GetControlRect(@ValueTypeParameter VarParameter<Rect> theRect)
	{
		theRect.Value = (fFrameBounds != null) ? (Rect) fFrameBounds.clone() : new Rect();
	}

	/**
	 * The part beyond the frame a control draws in; controls here draw only inside their frame.
	 */
	public void GetExtraRect(@ValueTypeParameter VarParameter<Rect> theRect)
	{
		GetControlRect(theRect);
	}

	/**
	 * Text fields, search fields and lists that allow focus can take the keyboard.
	 */
	public boolean CanHaveKeyboardFocus()
	{
		boolean result;
		switch (fControlInfo.itemType)
		{
			case 16:
			case 10050:
				result = true;
				break;
			case 10002:
			case 10003:
				result = fControlInfo.ListControlInfo.canHaveFocus;
				break;
			default:
				result = false;
				break;
		}
		return result && !IsInvisible() && !fIsDimmed;
	}

	public boolean CanDoControlAction()
	{
		boolean result = fIsActive && !fIsDimmed && !IsInvisible();
		if (result && (fControlInfo.itemType == 10045))
			result = fControlInfo.UserTextInfo.canDoControlAction;
		return result;
	}

	public boolean IsInvisible()
	{
		return fShouldHide || fControlsAreHidden;
	}

	public boolean IsDimmed()
	{
		return fIsDimmed;
	}

	public boolean IsOverlapped()
	{
		return fIsOverlapped;
	}

	public void SetTheOverlap(boolean isCoveredUp)
	{
		fIsOverlapped = isCoveredUp;
		ViewNeedsDisplay();
	}

	public void DimTheControl(boolean doDim)
	{
		if (fIsDimmed != doDim)
		{
			fIsDimmed = doDim;
			ViewNeedsDisplay();
		}
	}

	public void HideTheControl()
	{
		ShowHideTheAccordView(false);
	}

	public void ShowTheControl()
	{
		ShowHideTheAccordView(true);
	}

	public void BlinkControl()
	{
		ViewNeedsDisplay();
	}

	public void DisposeTheControl()
	{
		DisposeTheAccordView();
	}

	// ---- value and range ----

	public int GetTheControlValue()
	{
		return fValue;
	}

	/**
	 * Keeps the value inside the range when a range is set (max above min); the previous value is
	 * kept for RestoreOldControlValue.
	 */
	public void SetTheControlValue(int theValue)
	{
		int newValue = theValue;
		if (fMax > fMin)
		{
			if (newValue < fMin)
				newValue = fMin;
			if (newValue > fMax)
				newValue = fMax;
		}
		if (newValue != fValue)
		{
			fOldControlValue = fValue;
			fValue = newValue;
			ViewNeedsDisplay();
		}
	}

	public int GetTheOldControlVal()
	{
		return fOldControlValue;
	}

	public void RestoreOldControlValue()
	{
		SetTheControlValue(fOldControlValue);
	}

	public int GetTheControlMax()
	{
		return fMax;
	}

	public void SetTheControlMax(int maxValue)
	{
		fMax = maxValue;
		if (fValue > fMax)
			SetTheControlValue(fMax);
	}

	public void SetTheControlMin(int minValue)
	{
		fMin = minValue;
		if (fValue < fMin)
			SetTheControlValue(fMin);
	}

	/**
	 * Scroll bars take their thumb size from their model (GetScrollThumbSize); the value range is
	 * what matters here, so only a redraw is needed.
	 */
	public void UpdateScrollThumbSize()
	{
		ViewNeedsDisplay();
	}

	// ---- text ----

	public String GetControlItemText()
	{
		return fTitle;
	}

	@Override
	public void SetControlItemText(String strText)
	{
		fTitle = (strText != null) ? strText : "";
		ViewNeedsDisplay();
	}

	public void GetTheControlItemTextAsUnicode(VarParameter<String> theText)
	{
		theText.Value = fTitle;
	}

	/**
	 * charsHandle is a Java string here and cannot take the text; only the length is reported.
	 */
	public void GetTheControlItemTextAsCharsHandle(@ValueTypeParameter VarParameter<Integer> nChars, String charsHandle)
	{
		nChars.Value = (fTitle != null) ? fTitle.length() : 0;
	}

	public void SetTheControlItemTextByUnicode(String sUnicode)
	{
		SetControlItemText(sUnicode);
	}

	/**
	 * Takes the first nChars characters of charsHandle.
	 */
	public void SetTheControlItemTextByCharsHandle(int nChars, String charsHandle)
	{
		String theText = (charsHandle != null) ? charsHandle : "";
		if ((nChars >= 0) && (nChars < theText.length()))
			theText = theText.substring(0, nChars);
		SetControlItemText(theText);
	}

	public void SetTheControlByStringResource(int strListID, int iIndex)
	{
		SetControlItemText(lanroRo.__Global.GetResourceString((short) strListID, (short) iIndex));
	}

	public void SetTheControlTextStyle(String fontName, short fontSize, boolean isRTL)
	{
		fTextFontName = fontName;
		fTextFontSize = fontSize;
		fTextIsRTL = isRTL;
		ViewNeedsDisplay();
	}

	public void SetTheControlAppearanceStyle(byte theStyle)
	{
		fAppearanceStyle = theStyle;
		ViewNeedsDisplay();
	}

	public void SetTheControlResourceObject(TObject resourceObject)
	{
		fResourceObject = resourceObject;
		ViewNeedsDisplay();
	}

	/**
	 * The title's width in the view's render with a margin of 8 on each side, or the frame width
	 * when there is no render to measure with.
	 */
	public int GetTheControlWidthForCurrentTitle()
	{
		TRender theRender = ((fViewRender != null) || (fFromWindow != null)) ? GetViewRender() : null;
		if (theRender == null)
			return fFrameBounds.getRight() - fFrameBounds.getLeft();
		return theRender.GetStringWidth((fTitle != null) ? fTitle : "") + 16;
	}

	public boolean NeedsResizeForLocalization(boolean forceResize, @ValueTypeParameter VarParameter<Integer> additionalWidth, @ValueTypeParameter VarParameter<Integer> additionalHeight)
	{
		int needWidth = GetTheControlWidthForCurrentTitle() - (fFrameBounds.getRight() - fFrameBounds.getLeft());
		additionalWidth.Value = (needWidth > 0) ? needWidth : 0;
		additionalHeight.Value = 0;
		return forceResize || (additionalWidth.Value > 0);
	}

	/**
	 * Grows the frame by the extra size. Anchor 2 (right) keeps the right edge and moves the left
	 * one; any other anchor keeps the left edge.
	 */
	public void ReSizeTheControlForLocalization(int anchorType, int additionalWidth, int additionalHeight)
	{
		Rect newRect = (Rect) fFrameBounds.clone();
		if (anchorType == 2)
			newRect.setLeft(newRect.getLeft() - additionalWidth);
		else
			newRect.setRight(newRect.getRight() + additionalWidth);
		newRect.setBottom(newRect.getBottom() + additionalHeight);
		SizeTheControl(newRect);
	}

	// ---- position ----

	public void SizeTheControl(Rect newRect)
	{
		ViewNeedsDisplay();
		SetViewFrame(newRect);
		ViewNeedsDisplay();
	}

	public void MoveTheControl(Point upperLeft)
	{
		Rect newRect = (Rect) fFrameBounds.clone();
		int width = newRect.getRight() - newRect.getLeft();
		int height = newRect.getBottom() - newRect.getTop();
		newRect.setLeft(upperLeft.h);
		newRect.setTop(upperLeft.v);
		newRect.setRight(upperLeft.h + width);
		newRect.setBottom(upperLeft.v + height);
		SizeTheControl(newRect);
	}

	@Override
	public boolean PointInView(Point atLocalPt)
	{
		return lanroRo.__Global.OTPtInRect(atLocalPt, fFrameBounds);
	}

	// ---- focus, drawing and actions ----

	public boolean SetTheControlFocusOK(short textSelectType, boolean controlIsFocus)
	{
		boolean isOK = CanHaveKeyboardFocus() || !controlIsFocus;
		if (isOK)
		{
			fHasFocus = controlIsFocus;
			ViewNeedsDisplay();
		}
		return isOK;
	}

	public void SetControlDetailsBeforeUpdate()
	{
		//virtual
	}

	public void DrawPseudoControlStuff()
	{
		//virtual
	}

	/**
	 * Controls are shown by the Android views of the app; here only a hidden control reports that
	 * it was skipped.
	 */
	public void DrawThisControl(AccordDrawRec drawInfo, boolean forceDraw, @ValueTypeParameter VarParameter<Boolean> didDraw)
	{
		didDraw.Value = forceDraw || !IsInvisible();
	}

	/**
	 * A click on an active control: check boxes toggle, then the model is told through
	 * UpdateModelAfterViewAction with the control's item number.
	 */
	public void DoControlAction(Point thePoint, AccordEvent accEvent)
	{
		if (CanDoControlAction())
		{
			if (fControlInfo.itemType == 5)
				SetTheControlValue((GetTheControlValue() == 1) ? 0 : 1);
			__Global.UpdateModelAfterViewAction(this, accEvent);
		}
	}

	/**
	 * Text fields empty their text; other controls have nothing to clear.
	 */
	public void DoClear()
	{
		if ((fControlInfo.itemType == 16) || (fControlInfo.itemType == 10050))
			SetControlItemText("");
	}

	// ---- popup menus ----

	/**
	 * The menu of a popup: its item names, 1-based, as a TStrArray.
	 */
	public Object GetControlMenuRef()
	{
		return fMenuItems;
	}

	/**
	 * Lets the model fill or fix the menu before it is shown, then keeps the value inside it.
	 */
	public void UpdatePopupMenu()
	{
		__Global.FixViewPopupMenu(this, GetControlMenuRef());
		fMax = fMenuItems.NumStrings();
		if (fMax > 0)
			fMin = 1;
		if (fValue > fMax)
			SetTheControlValue(fMax);
	}

	/**
	 * The 1-based menu item with this name, or 0.
	 */
	public int GetTheControlValFromName(VarParameter<String> theName)
	{
		int result = 0;
		int i = 0;
		while ((i < fMenuItems.NumStrings()) && (result == 0))
		{
			i++;
			if (lanroRo.__Global.EqualUStrings(fMenuItems.StringAtIndex(i), theName.Value))
				result = i;
		}
		return result;
	}

	public void SetTheControlByName(String theName)
	{
		int theValue = GetTheControlValFromName(new VarParameter<String>(theName));
		if (theValue > 0)
			SetTheControlValue(theValue);
		else
			SetControlItemText(theName);
	}

	// ---- lists ----

	public void GetTheListDataHInfo(VarParameter<TPropertyIDGroup> theListData)
	{
		theListData.Value = fListData;
	}

	/**
	 * Keeps the row names in step with the list's data: the name of each row is read from the
	 * data group's first string column, and the selection keeps its length. With
	 * doUpdateSelection the selection is cleared.
	 */
	public void UpdateTheListDataH(boolean doUpdateSelection)
	{
		int numRows = (fListData != null) ? fListData.NumItems() : 0;
		short nameColumn = (fListData != null) ? fListData.GetFirstStringColumn() : 0;
		Object theItem;

		fListRows.Clear();
		for (int i = 1; i <= numRows; i++)
		{
			theItem = (nameColumn > 0) ? fListData.GetItem(nameColumn, i) : null;
			fListRows.AddString((theItem != null) ? theItem.toString() : "");
		}
		if (doUpdateSelection)
			fListSelected.Clear();
		while (fListSelected.NumBooleans() < numRows)
			fListSelected.AddBoolean(false);
		fListSelected.ReduceNumBooleansTo(numRows);
		ViewNeedsDisplay();
	}

	boolean RowIsSelected(int rowNum)
	{
		return (rowNum >= 1) && (rowNum <= fListSelected.NumBooleans()) && fListSelected.ItemAtIndex(rowNum).booleanValue();
	}

	/**
	 * Selects only rowNum (1-based); 0 clears the selection.
	 */
	public void SelectTheListRowNum(short rowNum)
	{
		for (int i = 1; i <= fListSelected.NumBooleans(); i++)
			fListSelected.SetItemAtIndex(Boolean.valueOf(i == rowNum), i);
		ViewNeedsDisplay();
	}

	/**
	 * The first selected row after selectedRow, and the number of rows.
	 */
	public boolean GetTheListSelectedRowNumOK(@ValueTypeParameter VarParameter<Integer> selectedRow, @ValueTypeParameter VarParameter<Integer> numRows)
	{
		boolean found = false;
		int i = selectedRow.Value;
		numRows.Value = fListRows.NumStrings();
		while ((i < numRows.Value) && !found)
		{
			i++;
			found = RowIsSelected(i);
		}
		if (found)
			selectedRow.Value = i;
		return found;
	}

	/**
	 * True when a row other than exceptNum has the name sItem; iName gets that row.
	 */
	public boolean DuplicateListItemFound(String sItem, int exceptNum, @ValueTypeParameter VarParameter<Integer> iName)
	{
		boolean found = false;
		int i = 0;
		iName.Value = 0;
		while ((i < fListRows.NumStrings()) && !found)
		{
			i++;
			if (i != exceptNum)
				found = lanroRo.__Global.EqualUStrings(fListRows.StringAtIndex(i), sItem);
		}
		if (found)
			iName.Value = i;
		return found;
	}

	/**
	 * Adds a row named sItem: after the first selected row when forceNewItemAtSelection and a row
	 * is selected, else at the end. The new row becomes the selection. A name already in the list
	 * is refused.
	 */
	public boolean AddItemToTheListOK(String sItem, boolean forceNewItemAtSelection, @ValueTypeParameter VarParameter<Integer> nItems, @ValueTypeParameter VarParameter<Integer> theItem)
	{
		boolean isOK;
		int atRow = fListRows.NumStrings() + 1;
		VarParameter<Integer> selectedRow = new VarParameter<Integer>(0);
		VarParameter<Integer> numRows = new VarParameter<Integer>(0);

		isOK = !DuplicateListItemFound(sItem, 0, new VarParameter<Integer>(0));
		if (isOK)
		{
			if (forceNewItemAtSelection && GetTheListSelectedRowNumOK(selectedRow, numRows))
				atRow = selectedRow.Value + 1;
			if (atRow > fListRows.NumStrings())
			{
				fListRows.AddString(sItem);
				fListSelected.AddBoolean(false);
			}
			else
			{
				fListRows.InsertStringAtIndex(sItem, atRow);
				fListSelected.InsertBooleanAtIndex(false, atRow);
			}
			SelectTheListRowNum((short) atRow);
			theItem.Value = atRow;
		}
		nItems.Value = fListRows.NumStrings();
		return isOK;
	}

	public void ChangeTheListItem(String sItem, int theItem)
	{
		if ((theItem >= 1) && (theItem <= fListRows.NumStrings()))
		{
			fListRows.SetStringAtIndex(sItem, theItem);
			ViewNeedsDisplay();
		}
	}

	/**
	 * A column other than the name column lives in the list's data group only.
	 */
	public void ChangeTheListItemColumn(Object theItemPtr, int theItem, int theColumn)
	{
		if ((fListData != null) && (fListData.GetFirstStringColumn() == theColumn))
			ChangeTheListItem((theItemPtr != null) ? theItemPtr.toString() : "", theItem);
		else
			ViewNeedsDisplay();
	}

	public boolean DeleteTheListSelectedItemsOK(@ValueTypeParameter VarParameter<Integer> nDelete, @ValueTypeParameter VarParameter<Integer> nItems)
	{
		nDelete.Value = 0;
		for (int i = fListRows.NumStrings(); i >= 1; i--)
		{
			if (RowIsSelected(i))
			{
				fListRows.RemoveStringAtIndex(i);
				fListSelected.RemoveBooleanAtIndex(i);
				nDelete.Value = nDelete.Value + 1;
			}
		}
		nItems.Value = fListRows.NumStrings();
		if (nDelete.Value > 0)
			ViewNeedsDisplay();
		return nDelete.Value > 0;
	}

	/**
	 * Moves each selected row one place up (or down), keeping it selected; rows at the edge stay.
	 */
	public boolean MoveTheListSelectedItemsOK(boolean isUp, @ValueTypeParameter VarParameter<Integer> nMove, @ValueTypeParameter VarParameter<Integer> nItems)
	{
		int numRows = fListRows.NumStrings();
		String saveName;
		nMove.Value = 0;
		if (isUp)
		{
			for (int i = 2; i <= numRows; i++)
				if (RowIsSelected(i) && !RowIsSelected(i - 1))
				{
					saveName = fListRows.StringAtIndex(i - 1);
					fListRows.SetStringAtIndex(fListRows.StringAtIndex(i), i - 1);
					fListRows.SetStringAtIndex(saveName, i);
					fListSelected.SetItemAtIndex(Boolean.TRUE, i - 1);
					fListSelected.SetItemAtIndex(Boolean.FALSE, i);
					nMove.Value = nMove.Value + 1;
				}
		}
		else
		{
			for (int i = numRows - 1; i >= 1; i--)
				if (RowIsSelected(i) && !RowIsSelected(i + 1))
				{
					saveName = fListRows.StringAtIndex(i + 1);
					fListRows.SetStringAtIndex(fListRows.StringAtIndex(i), i + 1);
					fListRows.SetStringAtIndex(saveName, i);
					fListSelected.SetItemAtIndex(Boolean.TRUE, i + 1);
					fListSelected.SetItemAtIndex(Boolean.FALSE, i);
					nMove.Value = nMove.Value + 1;
				}
		}
		nItems.Value = numRows;
		if (nMove.Value > 0)
			ViewNeedsDisplay();
		return nMove.Value > 0;
	}

	/**
	 * Moves the selection to the row above (or below) the first selected one, staying inside the
	 * list; with nothing selected the first row is selected.
	 */
	public void MoveTheListSelection(boolean isUp)
	{
		VarParameter<Integer> selectedRow = new VarParameter<Integer>(0);
		VarParameter<Integer> numRows = new VarParameter<Integer>(0);
		int newRow = 1;
		if (GetTheListSelectedRowNumOK(selectedRow, numRows))
		{
			newRow = isUp ? selectedRow.Value - 1 : selectedRow.Value + 1;
			if (newRow < 1)
				newRow = 1;
			if (newRow > numRows.Value)
				newRow = numRows.Value;
		}
		if (numRows.Value > 0)
			SelectTheListRowNum((short) newRow);
	}

	@Override
	public TObject.MetaClass GetMetaClass()
	{
		return MetaClass.Instance;
	}

	public static class MetaClass extends TAccordView.MetaClass
	{
		public static final MetaClass Instance = new MetaClass();

		protected MetaClass()
		{
		}

		@Override
		public Class ActualType()
		{
			return TControl.class;
		}

		@Override
		public Object new__2()
		{
			return new TControl();
		}

		public Object new__5(TDocument fromDoc, int itemNumber, Rect frameBounds, ControlItemInfoRec controlInfo)
		{
			return new TControl(fromDoc, itemNumber, frameBounds, controlInfo);
		}
	}
}
