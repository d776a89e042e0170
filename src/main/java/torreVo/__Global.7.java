package torreVo;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;
import zenroVio.Point;
import zenroVio.Rect;

import p001Global.AccordEvent;

import lanroRo.TAccordView;

import sybeVik.TPropertyIDGroup;

public class __Global
{



	/**
	 * Returns the first subview, counting from 1, whose rect contains thePoint and that can do its
	 * action. A hit control that cannot act does not stop the search, so a later overlapping
	 * control can still be found. If nothing matches, found is false but theControl may still hold
	 * the last subview checked, so callers must test found. With no subviews theControl stays
	 * null.
	 */
	public static void GetViewControlFromPoint( TAccordView theAccordView, Point thePoint, VarParameter<TControl> theControl,
												@ValueTypeParameter VarParameter<Boolean> found )
	{
		Rect theRect = new Rect();
		int iIndex;
		{
			theControl.Value = null;
			found.Value = false;
			iIndex = 0;
			while( ( iIndex < GetNumSubViews( theAccordView ) ) && ( found.Value == false ) ) {
				// Subview indices are 1-based, so the index is raised before the fetch and the
				// last one checked equals the count.
				iIndex++;
				theControl.Value = GetAccordSubControl( theAccordView, iIndex );
				{ VarParameter rectHolder = new VarParameter( theRect );  theControl.Value.GetControlRect( rectHolder );  theRect = (Rect)rectHolder.Value; }
				found.Value = lanroRo.__Global.OTPtInRect( thePoint, theRect );
				if( found.Value ) // only controls that can act count as found
				{
					found.Value = theControl.Value.CanDoControlAction();
				}
			}
		}
    }


	/**
	 * Same search as GetViewControlFromPoint, but any visible control counts, whether or not it
	 * can act.
	 */
	public static void GetAnyViewControlFromPoint( TAccordView theAccordView, Point thePoint, VarParameter<TControl> theControl,
												   @ValueTypeParameter VarParameter<Boolean> found )
	{
		Rect theRect = new Rect();
		int iIndex;
		{
			theControl.Value = null;
			found.Value = false;
			iIndex = 0;
			while( ( iIndex < GetNumSubViews( theAccordView ) ) && ( found.Value == false ) ) {
				iIndex++;
				theControl.Value = GetAccordSubControl( theAccordView, iIndex );
				{ VarParameter rectHolder = new VarParameter( theRect );  theControl.Value.GetControlRect( rectHolder );  theRect = (Rect)rectHolder.Value; }
				found.Value = lanroRo.__Global.OTPtInRect( thePoint, theRect );
				if( found.Value ) // only visible controls count as found
				{
					found.Value = ! theControl.Value.IsInvisible();
				}
			}
		}
    }



	/**
	 * itemNum is 0 whenever no acting control lies under the point.
	 */
	public static void GetViewControlNumFromPoint( TAccordView theAccordView, Point thePoint, @ValueTypeParameter VarParameter<Integer> itemNum,
												   @ValueTypeParameter VarParameter<Boolean> found )
	{
		TControl theControl = null;
		{ VarParameter controlHolder = new VarParameter( theControl );  { VarParameter foundHolder = new VarParameter(found.Value );  GetViewControlFromPoint( theAccordView, thePoint, controlHolder, foundHolder );  found.Value = (Boolean)foundHolder.Value; }  theControl = (TControl)controlHolder.Value; }
		if( found.Value )
		{
			itemNum.Value = theControl.GetViewItemNumber();
		}
		else
		{
			itemNum.Value = 0;
		}
    }


	/**
	 * Returns true only when a control under the point was found and its action was run.
	 */
	public static boolean DoPointViewControlActionFound( TAccordView theAccordView, Point localPoint, AccordEvent accEvent )
	{
		TControl theControl = null;
		boolean found = false;
		{ VarParameter controlHolder = new VarParameter( theControl );  { VarParameter foundHolder = new VarParameter(found );  GetViewControlFromPoint( theAccordView, localPoint, controlHolder, foundHolder );  found = (boolean)foundHolder.Value; }  theControl = (TControl)controlHolder.Value; }
		if( found )
		{
			found			= theControl.CanDoControlAction();
			if( found )
			{
				theControl.DoControlAction( localPoint, accEvent );
			}
		}
		return found;
    }



	/**
	 * Does nothing unless the control's model is a TAccordHybrid and the step is non-zero.
	 * DoFixBeforeScroll always runs before any value or model change.
	 */
	public static void DoScrollControlUpdate( TControl aScrollControl, AccordEvent accEvent )
	{
		int deltaStep;
		int controlValue = 0;
		TAccordHybrid theAccordHybrid;
		boolean updateModel;
		deltaStep = accEvent.scrollDeltaStep;
		theAccordHybrid = (TAccordHybrid)( ( aScrollControl.fTheModel instanceof TAccordHybrid ) ? aScrollControl.fTheModel : null );
		updateModel = ( theAccordHybrid != null ) && ( deltaStep != 0 );
		if( updateModel ) {
			theAccordHybrid.DoFixBeforeScroll();
			// Unless the event says to take the content position from the control value, the
			// hybrid computes the new control value and may change deltaStep. The control value is
			// set only when the hybrid accepts it.
			if( ! accEvent.useScrollControlValueToUpdateContent ) {
				{ VarParameter stepHolder = new VarParameter( deltaStep );{ VarParameter valueHolder = new VarParameter( controlValue );  updateModel = theAccordHybrid.GetScrollControlNewValueOK( aScrollControl, stepHolder, valueHolder );  controlValue = (int)valueHolder.Value; }  deltaStep = (int)stepHolder.Value; }
				if( updateModel ) {
					lanroRo.__Global.SetAccordViewValue( aScrollControl, controlValue );
				}
			}
			// A step the hybrid brought to 0 skips the model update. A rejected control value does
			// not skip it.
			if( deltaStep != 0 ) {
				UpdateModelAfterScrollAction( aScrollControl, accEvent );
			}
		}
    }


	/**
	 * Part 0 means no part was hit and is ignored, as is a control whose model is not a
	 * TAccordHybrid.
	 */
	public static void DoControlScrolling( TControl aScrollControl, short part )
	{
		TAccordHybrid theAccordHybrid;
		AccordEvent accEvent = new AccordEvent();
		theAccordHybrid = (TAccordHybrid)( ( aScrollControl.fTheModel instanceof TAccordHybrid ) ? aScrollControl.fTheModel : null );
		if( part != 0 && theAccordHybrid != null ) {
			accEvent.scrollDeltaStep = theAccordHybrid.GetDeltaScrollSteps( aScrollControl, part, aScrollControl.fIsHorizontal );
			accEvent.controlPartNum = part;
			// part 5 takes the content position from the control value
			accEvent.useScrollControlValueToUpdateContent = ( part == 5 );
			DoScrollControlUpdate( aScrollControl, accEvent );
			// The value is saved after the update, so it reflects any value the hybrid set.
			aScrollControl.fSaveControlValue = aScrollControl.GetTheControlValue();
		}
	}


	public static void SetViewControlDetailsBeforeUpdate( TAccordView theAccordView )
	{
		int iIndex;
		TControl theControl = null;
		{
			// The subview count is read once, and indices run from 1 to count inclusive.
			for( int index = 1, numSubViews = GetNumSubViews( theAccordView ); index <= numSubViews; index++ ) {
				iIndex = index;
				theControl = GetAccordSubControl( theAccordView, iIndex );
				theControl.SetControlDetailsBeforeUpdate();
			}
		}

    }



	/**
	 * theItem is always blinked first. If no control has that item number, a fallback item is
	 * blinked too: 501 for 502 and 5 for anything else.
	 */
	public static void BlinkControlListItem( TAccordView theAccordView, short theItem )
	{
		TControl theControl = null;
		BlinkViewControl( theAccordView, theItem );
		{ VarParameter controlHolder = new VarParameter( theControl );  GetViewControl( theAccordView, theItem, controlHolder );  theControl = (TControl)controlHolder.Value; }
		if( theControl == null )
		{
			if( theItem == 502 )
			{
				BlinkViewControl( theAccordView, 501 );
			}
			else
			{
				BlinkViewControl( theAccordView, 5 );
			}
		}
    }


	public static void SetControlAppearanceStyle( TAccordView theAccordView, short theItem, byte theStyle )
	{
		TControl theControl = null;
		{ VarParameter controlHolder = new VarParameter( theControl );  GetViewControl( theAccordView, theItem, controlHolder );  theControl = (TControl)controlHolder.Value; }
		if( theControl != null )
		{
			theControl.SetTheControlAppearanceStyle( theStyle );
		}
    }

	/**
	 * The style byte is built from the array even when the control is not found.
	 */
	public static void SetControlAppearanceStyleArray( TAccordView theAccordView, short theItem, boolean[] theStyles )
	{
		TControl theControl = null;
		byte theStyle = 0;
		{ VarParameter styleHolder = new VarParameter( theStyle );  lanroRo.__Global.InitStyleFromArray( theStyles, styleHolder );  theStyle = (byte)styleHolder.Value; }
		{ VarParameter controlHolder = new VarParameter( theControl );  GetViewControl( theAccordView, theItem, controlHolder );  theControl = (TControl)controlHolder.Value; }
		if( theControl != null )
		{
			theControl.SetTheControlAppearanceStyle( theStyle );
		}
    }

	public static void SetControlTextStyle( TAccordView theAccordView, short theItem, String fontName, short fontSize, boolean isRTL )
	{
		TControl theControl = null;
		{ VarParameter controlHolder = new VarParameter( theControl );  GetViewControl( theAccordView, theItem, controlHolder );  theControl = (TControl)controlHolder.Value; }
		if( theControl != null )
		{
			theControl.SetTheControlTextStyle( fontName, fontSize, isRTL );
		}
    }


	public static void SetControlResourceObject( TAccordView theAccordView, short theItem, TObject resourceObject )
	{
		TControl theControl = null;
		{ VarParameter controlHolder = new VarParameter( theControl );  GetViewControl( theAccordView, theItem, controlHolder );  theControl = (TControl)controlHolder.Value; }
		if( theControl != null )
		{
			theControl.SetTheControlResourceObject( resourceObject );
		}
    }

	/**
	 * Moves the frame so its top-left corner lands on origin and keeps its size. For example, left
	 * 10 and top 20 with origin (50, 60) offset by (40, 40). The offsets are cast to short.
	 */
	public static void SetControlFrameBoundsOrigin( TAccordView theAccordView, Point origin )
	{
		Rect newRect = new Rect();
		// Works on a clone, so the view's own frame changes only through SetViewFrame.
		newRect = (Rect)theAccordView.GetViewFrame().clone();
		{ VarParameter rectHolder = new VarParameter( newRect );  lanroRo.__Global.OTOffsetRect( rectHolder, (short)( origin.h - newRect.getLeft() ), (short)( origin.v - newRect.getTop() ) );  newRect = (Rect)rectHolder.Value; }
		theAccordView.SetViewFrame( newRect );
    }


	public static void InvalView( TAccordView inAccordView, short theItem )
	{
		TControl theControl = null;
		{ VarParameter controlHolder = new VarParameter( theControl );  GetViewControl( inAccordView, theItem, controlHolder );  theControl = (TControl)controlHolder.Value; }
		if( theControl != null )
		{
			lanroRo.__Global.InvalAccordView( theControl );
		}
    }


	/**
	 * Despite its name, updateNone carries the result of NeedsResizeForLocalization, and the
	 * resize runs only when it is true.
	 */
	public static void ReSizeControlForLocalizationIfNeeded( TAccordView theAccordView, int theItem, int anchorType )
	{
		TControl theControl = null;
		int additionalWidth = 0;
		int additionalHeight = 0;
		Boolean updateNone;
		{ VarParameter controlHolder = new VarParameter( theControl );  GetViewControl( theAccordView, theItem, controlHolder );  theControl = (TControl)controlHolder.Value; }
		if( theControl != null )
		{
			updateNone = false;
			{
				{ VarParameter widthHolder = new VarParameter( additionalWidth );{ VarParameter heightHolder = new VarParameter( additionalHeight );  updateNone = theControl.NeedsResizeForLocalization( updateNone, widthHolder, heightHolder );  additionalHeight = (int)heightHolder.Value; }  additionalWidth = (int)widthHolder.Value; }
				if( updateNone )
				{
					theControl.ReSizeTheControlForLocalization( anchorType, additionalWidth, additionalHeight );
				}
			}
		}
    }


	/**
	 * Resizes only the width, to the localized width capped at maxWidth when maxWidth is positive.
	 * anchorType picks which edge stays in place.
	 */
	public static void ForceReSizeControlForLocalizationWithMaxWidth( TAccordView theAccordView, int theItem, int anchorType, int maxWidth )
	{
		int newWidth = 0;
		int newHeight = 0;
		Rect aRect = new Rect();
		Boolean updateNone;
		Rect controlRect = GetViewControlRect( theAccordView, theItem );
		aRect = controlRect != null ? (Rect)controlRect.clone() : null;
		updateNone = true;
		{ VarParameter widthHolder = new VarParameter( newWidth );{ VarParameter heightHolder = new VarParameter( newHeight );  updateNone = ViewControlNeedsResizeForLocalization( theAccordView, theItem, updateNone, widthHolder, heightHolder );  newHeight = (int)heightHolder.Value; }  newWidth = (int)widthHolder.Value; }
		if( updateNone )
		{
			// A maxWidth of 0 or less means no cap.
			if( maxWidth > 0 && newWidth > maxWidth ) {
				newWidth = maxWidth;
			}
			// 1: keep the centre, 2: keep the left edge, 3: keep the right edge
			{ switch( anchorType ) {
				case 1:
				{
					// Integer halves drop one pixel on odd widths. For example, left 100 and right
					// 200 give middle 150. A newWidth of 61 then gives 120 to 180, which is 60
					// wide.
					int middle = ( aRect.getLeft() + aRect.getRight() ) / 2;
					aRect.setLeft( middle - newWidth / 2 );
					aRect.setRight( newWidth / 2 + middle );
					break;
				}
				case 2:		aRect.setRight( aRect.getLeft() + newWidth );	break;
				case 3:		aRect.setLeft( aRect.getRight() - newWidth );	break;
				// With any other anchor the rect is unchanged, but SizeViewControl is still
				// called.
				default:	break;
			} }
			SizeViewControl( theAccordView, theItem, aRect );
		}
	}

	public static void ForceReSizeControlForLocalization( TAccordView theAccordView, int theItem, int anchorType )
	{
	}


	/**
	 * Only sizeItem is measured. If it needs resizing, the same extra width and height are applied
	 * to item1 to item5, and an item number of 0 marks an unused slot.
	 */
	public static void ReSizeListItemsBatchIfNeeded( TAccordView theAccordView, int sizeItem, int item1, int item2, int item3, int item4, int item5, int anchorType )
	{
		int additionalWidth = 0;
		int additionalHeight = 0;
		Boolean updateNone;
		updateNone = false;
		{ VarParameter widthHolder = new VarParameter( additionalWidth );{ VarParameter heightHolder = new VarParameter( additionalHeight );  updateNone = ViewControlNeedsResizeForLocalization( theAccordView, sizeItem, updateNone, widthHolder, heightHolder );  additionalHeight = (int)heightHolder.Value; }  additionalWidth = (int)widthHolder.Value; }
		if( updateNone ) {
			ReSizeViewControlForLocalization( theAccordView, sizeItem, anchorType, additionalWidth, additionalHeight );
		// the other items get the same additional size
			if( item1 !=0 ) {
				ReSizeViewControlForLocalization( theAccordView, item1, anchorType, additionalWidth, additionalHeight );
			}
			if( item2 !=0 ) {
				ReSizeViewControlForLocalization( theAccordView, item2, anchorType, additionalWidth, additionalHeight );
			}
			if( item3 !=0 ) {
				ReSizeViewControlForLocalization( theAccordView, item3, anchorType, additionalWidth, additionalHeight );
			}
			if( item4 !=0 ) {
				ReSizeViewControlForLocalization( theAccordView, item4, anchorType, additionalWidth, additionalHeight );
			}
			if( item5 !=0 ) {
				ReSizeViewControlForLocalization( theAccordView, item5, anchorType, additionalWidth, additionalHeight );
			}
		}
		return;
    }



	/**
	 * Both outputs are reset first, so numRows is 0 when the control is missing or has no list
	 * data.
	 */
	public static void GetListDataHInfo( TAccordView theAccordView, int fromListItem, VarParameter<TPropertyIDGroup> theListData,
										 @ValueTypeParameter VarParameter<Integer> numRows )
	{
		TControl theControl = null;
		theListData.Value = null;
		numRows.Value = 0;
		{ VarParameter controlHolder = new VarParameter( theControl );  GetViewControl( theAccordView, fromListItem, controlHolder );  theControl = (TControl)controlHolder.Value; }
		if( theControl != null )
		{

			{ VarParameter dataHolder = new VarParameter( theListData.Value );  theControl.GetTheListDataHInfo( dataHolder );  theListData.Value = (TPropertyIDGroup)dataHolder.Value; }
			if( theListData.Value != null )
			{
				numRows.Value = theListData.Value.NumItems();
			}
		}
    }

	/**
	 * Only the row count is kept. The list data fetched with it is dropped.
	 */
	public static void GetListDataNumRows( TAccordView theAccordView, int fromListItem, @ValueTypeParameter VarParameter<Integer> numRows )
	{
		TPropertyIDGroup theListData = null;
		{ VarParameter dataHolder = new VarParameter( theListData );{ VarParameter rowsHolder = new VarParameter( numRows.Value );  GetListDataHInfo( theAccordView, fromListItem, dataHolder, rowsHolder );  numRows.Value = (int)rowsHolder.Value; }  theListData = (TPropertyIDGroup)dataHolder.Value; }
    }

	/**
	 * rowNum is 1-based. A missing list or a rowNum outside 1 to numRows leaves rowName as "".
	 */
	public static void GetListRowName( TAccordView theAccordView, int fromListItem, int rowNum, VarParameter<String> rowName )
	{
		TPropertyIDGroup theListData = null;
		int numRows = 0;
		byte[] aRowName = new byte[256];
		rowName.Value = "";
		{ VarParameter listHolder = new VarParameter( theListData );{ VarParameter rowsHolder = new VarParameter( numRows );  GetListDataHInfo( theAccordView, fromListItem, listHolder, rowsHolder );  numRows = (int)rowsHolder.Value; }  theListData = (TPropertyIDGroup)listHolder.Value; }
		if( theListData != null && rowNum > 0 && rowNum <= numRows ) // must be there
		{
			// Type 2000 takes the name from column 1, and type 2010 from its first string column.
			// Other types leave the buffer untouched.
			switch( theListData.fPropertyIDGroupType )
			{
				case 2000:
				{
					Object item = theListData.GetItem( 1, rowNum );
					zenroVio.__Global.ArrayCopy( item instanceof byte[] ? (byte[])item : null, aRowName );
					break;
				}
				case 2010:
				{
					int firstStringColumn = theListData.GetFirstStringColumn();
					Object item = theListData.GetItem( firstStringColumn, rowNum );
					zenroVio.__Global.ArrayCopy( item instanceof byte[] ? (byte[])item : null, aRowName );
					break;
				}
			}
			// At most 255 bytes of the 256-byte buffer are converted.
			rowName.Value = zenroVio.__Global.StrXXTypeToString( aRowName, 255 );
		}
    }


	public static void UpdateListDataH( TAccordView theAccordView, int fromListItem, boolean doUpdateSelection )
	{
		TControl theControl = null;
		{ VarParameter controlHolder = new VarParameter( theControl );  GetViewControl( theAccordView, fromListItem, controlHolder );  theControl = (TControl)controlHolder.Value; }
		if( theControl != null )
		{
			theControl.UpdateTheListDataH( doUpdateSelection );
		}
    }


	public static void ClearListDataH( TAccordView theAccordView, int fromListItem )
	{
		TControl theControl = null;
		{ VarParameter controlHolder = new VarParameter( theControl );  GetViewControl( theAccordView, fromListItem, controlHolder );  theControl = (TControl)controlHolder.Value; }
		if( theControl != null )
		{
			theControl.DoClear();
		}
    }


	public static void SelectListRowNum( TAccordView theAccordView, int fromListItem, short rowNum )
	{
		TControl theControl = null;
		{ VarParameter controlHolder = new VarParameter( theControl );  GetViewControl( theAccordView, fromListItem, controlHolder );  theControl = (TControl)controlHolder.Value; }
		if( theControl != null )
		{
			theControl.SelectTheListRowNum( rowNum );
		}
    }


	/**
	 * The row is looked up by name with DuplicateListItemFound, and nothing is selected when no
	 * row matches. The row number is narrowed to short for selection.
	 */
	public static void SelectListRowName( TAccordView theAccordView, int fromListItem, String rowName )
	{
		TControl theControl = null;
		int rowNum = 0;
		{ VarParameter controlHolder = new VarParameter( theControl );  GetViewControl( theAccordView, fromListItem, controlHolder );  theControl = (TControl)controlHolder.Value; }
		if( theControl != null )
		{
			{ VarParameter rowHolder = new VarParameter( rowNum  );  boolean found = theControl.DuplicateListItemFound( rowName, 0, rowHolder );  rowNum = (int)rowHolder.Value;  if( found ) {  theControl.SelectTheListRowNum( (short)rowNum );  } }
		}
    }


	/**
	 * selectedRow is reset to 0 before it is passed as the start of the next-selected search,
	 * which makes that search return the first selected row.
	 */
	public static boolean GetListFirstSelectedRowNumOK( TAccordView theAccordView, int fromListItem, @ValueTypeParameter VarParameter<Integer> selectedRow,
														@ValueTypeParameter VarParameter<Integer> numRows )
	{
		boolean NSResult;
		selectedRow.Value = 0;
		{ VarParameter selectedHolder = new VarParameter( selectedRow.Value );{ VarParameter rowsHolder = new VarParameter( numRows.Value );  NSResult = GetListNextSelectedRowNumOK( theAccordView, fromListItem, selectedHolder, rowsHolder );  numRows.Value = (int)rowsHolder.Value; }  selectedRow.Value = (int)selectedHolder.Value; }
		return NSResult;
    }
}
