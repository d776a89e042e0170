package torreVo;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;
import zenroVio.Point;
import zenroVio.Rect;
import lanroRo.TAccordView;

/**
 * Static helpers that reach a subcontrol of a TAccordView by item number. When no control matches
 * the item, setters do nothing and queries return 0 or false.
 */
public class __Global {
    /**
     * Returns 0 when the item has no control, which callers cannot tell apart from a stored old
     * value of 0.
     */
    public static int GetOldViewControlVal(TAccordView theAccordView, int theItem)
    {
        TControl theControl;
        int theValue;

        theControl = null;
        // The lookup fills its result through this VarParameter. It is read back below and left
        // null when the item number matches nothing.
        VarParameter<TControl> controlParam = new VarParameter<TControl>(theControl);
        GetAccordSubControlByItemNumber(theAccordView,theItem,controlParam);
        theControl = controlParam.Value;
        if (theControl != null)
            theValue = theControl.GetTheOldControlVal();
        else
            theValue = 0;
        return theValue;
    }
    public static void SetViewControlVal(TAccordView theAccordView, int theItem, int theValue)
    {
        TControl theControl;

        theControl = null;
        VarParameter<TControl> controlParam = new VarParameter<TControl>(theControl);
        GetAccordSubControlByItemNumber(theAccordView,theItem,controlParam);
        theControl = controlParam.Value;
        if (theControl != null)
            theControl.SetTheControlValue(theValue);
    }
    public static void SetViewControlMax(TAccordView theAccordView, int theItem, int maxValue)
    {
        TControl theControl;

        theControl = null;
        VarParameter<TControl> controlParam = new VarParameter<TControl>(theControl);
        GetAccordSubControlByItemNumber(theAccordView,theItem,controlParam);
        theControl = controlParam.Value;
        if (theControl != null)
            theControl.SetTheControlMax(maxValue);
    }
    public static void SetViewControlMin(TAccordView theAccordView, int theItem, int minValue)
    {
        TControl theControl;

        theControl = null;
        VarParameter<TControl> controlParam = new VarParameter<TControl>(theControl);
        GetAccordSubControlByItemNumber(theAccordView,theItem,controlParam);
        theControl = controlParam.Value;
        if (theControl != null)
            theControl.SetTheControlMin(minValue);
    }
    public static void SetViewControlByName(TAccordView theAccordView, int theItem, String theName)
    {
        TControl theControl;

        theControl = null;
        VarParameter<TControl> controlParam = new VarParameter<TControl>(theControl);
        GetAccordSubControlByItemNumber(theAccordView,theItem,controlParam);
        theControl = controlParam.Value;
        if (theControl != null)
            theControl.SetTheControlByName(theName);
    }
    public static void RestoreViewControlOldValue(TAccordView theAccordView, int theItem)
    {
        TControl theControl;

        theControl = null;
        VarParameter<TControl> controlParam = new VarParameter<TControl>(theControl);
        GetAccordSubControlByItemNumber(theAccordView,theItem,controlParam);
        theControl = controlParam.Value;
        if (theControl != null)
            theControl.RestoreOldControlValue();
    }
    public static void SetViewControlByStringResource(TAccordView theAccordView, int theItem, int strListID, int iIndex)
    {
        TControl theControl;

        theControl = null;
        VarParameter<TControl> controlParam = new VarParameter<TControl>(theControl);
        GetAccordSubControlByItemNumber(theAccordView,theItem,controlParam);
        theControl = controlParam.Value;
        if (theControl != null)
            theControl.SetTheControlByStringResource(strListID,iIndex);
    }
    public static void SetViewControlByUnicode(TAccordView theAccordView, int theItem, String sUnicode)
    {
        TControl theControl;

        theControl = null;
        VarParameter<TControl> controlParam = new VarParameter<TControl>(theControl);
        GetAccordSubControlByItemNumber(theAccordView,theItem,controlParam);
        theControl = controlParam.Value;
        if (theControl != null)
            theControl.SetTheControlItemTextByUnicode(sUnicode);
    }
    public static void SetViewControlItemTextByCharsHandle(TAccordView theAccordView, int theItem, int nChars, String charsHandle)
    {
        TControl theControl;

        theControl = null;
        VarParameter<TControl> controlParam = new VarParameter<TControl>(theControl);
        GetAccordSubControlByItemNumber(theAccordView,theItem,controlParam);
        theControl = controlParam.Value;
        if (theControl != null)
            theControl.SetTheControlItemTextByCharsHandle(nChars,charsHandle);
    }
    /**
     * The minimum is lowered before the value is set, so a 0 value is not below the range when it
     * is applied. The menu styles are reset afterwards.
     */
    public static void SetPopupViewControlToZero(TAccordView theAccordView, int theItem)
    {
        SetViewControlMin(theAccordView,theItem,0);
        SetViewControlVal(theAccordView,theItem,0);
        RestoreViewPopupMenuStyles(theAccordView,theItem);
    }
    /**
     * Resets every menu item to style parameter 0 and redraws the control. Nothing happens,
     * including no invalidation, when the item has no popup menu.
     */
    public static void RestoreViewPopupMenuStyles(TAccordView theAccordView, int theItem)
    {
        short menuItem, countItems;
        Rect theRect;
        TControl theControl;
        Object theMenu;

        menuItem = 0;
        countItems = 0;
        theRect = new Rect();
        theControl = null;
        theMenu = GetViewControlMenu(theAccordView,theItem);
        if (theMenu != null)
        {
            countItems = (short)lanroRo.__Global.OTCountMenuItems(theMenu);
            // Menu items are numbered from 1 to countItems inclusive. A count of 0 skips the loop.
            for (menuItem=1; menuItem<=countItems; ++menuItem)
                lanroRo.__Global.OTSetItemStyle(theMenu,menuItem,lanroRo.__Global.GetStyleParameter(0));
            VarParameter<TControl> controlParam = new VarParameter<TControl>(theControl);
            GetAccordSubControlByItemNumber(theAccordView,theItem,controlParam);
            theControl = controlParam.Value;
            if (theControl != null)
            {
                VarParameter<Rect> rectParam = new VarParameter<Rect>(theRect);
                theControl.GetControlRect(rectParam);
                theRect = rectParam.Value;
                VarParameter<Rect> insetParam = new VarParameter<Rect>(theRect);
                // The -1 inset grows the rectangle, so the invalidated area reaches just past the
                // control's own rect.
                lanroRo.__Global.OTInsetRect(insetParam,(short)-1,(short)-1);
                theRect = insetParam.Value;
                lanroRo.__Global.InvalidateAccordWindowRect(theControl.fFromWindow,(theRect != null ? (Rect)theRect.clone() : theRect));
            }
        }
    }
    /**
     * The menu is fixed up only when the control has one. A setToMenuItem of 0 or less leaves the
     * current selection unchanged.
     */
    public static void InitViewPopupMenuValues(TAccordView theAccordView, int theItem, short setToMenuItem)
    {
        TControl theControl;
        Object theMenu;

        theControl = null;
        VarParameter<TControl> controlParam = new VarParameter<TControl>(theControl);
        GetAccordSubControlByItemNumber(theAccordView,theItem,controlParam);
        theControl = controlParam.Value;
        if (theControl != null)
        {
            theMenu = theControl.GetControlMenuRef();
            if (theMenu != null)
            {
                FixViewPopupMenu(theControl,theMenu);
                if (setToMenuItem > 0)
                    theControl.SetTheControlValue(setToMenuItem);
            }
        }
    }
    public static void UpdateViewScrollThumbSizes(TAccordView theAccordView)
    {
        int i;
        int endVar;

        i = 0;
        endVar = GetNumSubViews(theAccordView);
        // Subviews are numbered from 1. endVar is bumped past the count so the do-while visits
        // 1..n inclusive; for n = 3 it runs i = 1, 2, 3.
        if (endVar >= 1)
        {
            i = 1;
            endVar ++;
            do
            {
                // Every index from 1 to the count must yield a control, because the result is used
                // without a null check.
                GetAccordSubControl(theAccordView,i).UpdateScrollThumbSize();
                i++;
            }
            while (!(i == endVar));
        }
    }
    public static void MoveViewControl(TAccordView theAccordView, int theItem, Point upperLeft)
    {
        TControl theControl;

        theControl = null;
        VarParameter<TControl> controlParam = new VarParameter<TControl>(theControl);
        GetAccordSubControlByItemNumber(theAccordView,theItem,controlParam);
        theControl = controlParam.Value;
        if (theControl != null)
            theControl.MoveTheControl((upperLeft != null ? (Point)upperLeft.clone() : upperLeft));
    }
    /**
     * The control is moved first, so it appears at the new position rather than the old one.
     */
    public static void MoveViewControlAndShow(TAccordView theAccordView, int theItem, Point upperLeft)
    {
        MoveViewControl(theAccordView,theItem,(upperLeft != null ? (Point)upperLeft.clone() : upperLeft));
        ShowHideViewControl(theAccordView,theItem,true);
    }
    public static void SizeViewControl(TAccordView theAccordView, int theItem, Rect newRect)
    {
        TControl theControl;

        theControl = null;
        VarParameter<TControl> controlParam = new VarParameter<TControl>(theControl);
        GetAccordSubControlByItemNumber(theAccordView,theItem,controlParam);
        theControl = controlParam.Value;
        if (theControl != null)
            theControl.SizeTheControl((newRect != null ? (Rect)newRect.clone() : newRect));
    }
    public static boolean ViewControlNeedsResizeForLocalization(TAccordView theAccordView, int theItem, boolean forceResize, @ValueTypeParameter VarParameter<Integer> additionalWidth, @ValueTypeParameter VarParameter<Integer> additionalHeight)
    {
        boolean result;
        TControl theControl;

        result = false;
        // Outputs are zeroed first, so a missing item yields false with 0 extra width and 0 extra
        // height.
        additionalHeight.Value = additionalWidth.Value = 0;
        theControl = null;
        VarParameter<TControl> controlParam = new VarParameter<TControl>(theControl);
        GetAccordSubControlByItemNumber(theAccordView,theItem,controlParam);
        theControl = controlParam.Value;
        if (theControl != null)
        {
            VarParameter<Integer> widthParam = new VarParameter<Integer>(additionalWidth.Value);
            VarParameter<Integer> heightParam = new VarParameter<Integer>(additionalHeight.Value);
            result = theControl.NeedsResizeForLocalization(forceResize,widthParam,heightParam);
            additionalWidth.Value = widthParam.Value;
            additionalHeight.Value = heightParam.Value;
        }
        return result;
    }
    public static void ReSizeViewControlForLocalization(TAccordView theAccordView, int theItem, int anchorType, int additionalWidth, int additionalHeight)
    {
        TControl theControl;

        theControl = null;
        VarParameter<TControl> controlParam = new VarParameter<TControl>(theControl);
        GetAccordSubControlByItemNumber(theAccordView,theItem,controlParam);
        theControl = controlParam.Value;
        if (theControl != null)
        {
            theControl.ReSizeTheControlForLocalization(anchorType,additionalWidth,additionalHeight);
        }
    }
    /**
     * Only the right edge changes: right = left + width for the current title. For example, left
     * 20 and title width 85 give right 105. Top, bottom and left are kept.
     */
    public static void ReSizeViewControlForTitle(TAccordView theAccordView, int theItem)
    {
        TControl theControl;
        Rect theRect;

        theControl = null;
        theRect = new Rect();
        VarParameter<TControl> controlParam = new VarParameter<TControl>(theControl);
        GetAccordSubControlByItemNumber(theAccordView,theItem,controlParam);
        theControl = controlParam.Value;
        if (theControl != null)
        {
            Rect frame = theControl.GetViewFrame();
            // Works on a copy of the frame before editing it. Points and rects are cloned
            // throughout this file before being passed on.
            theRect = (frame != null ? (Rect)frame.clone() : frame);
            theRect.setRight(theRect.getLeft() + theControl.GetTheControlWidthForCurrentTitle());
            theControl.SizeTheControl((theRect != null ? (Rect)theRect.clone() : theRect));
            theControl.ViewNeedsDisplay();
        }
    }
    public static boolean ViewControlIsInvisible(TAccordView theAccordView, int theItem)
    {
        boolean result;
        TControl theControl;

        result = false;
        theControl = null;
        VarParameter<TControl> controlParam = new VarParameter<TControl>(theControl);
        GetAccordSubControlByItemNumber(theAccordView,theItem,controlParam);
        theControl = controlParam.Value;
        // Reports invisible when the control is hidden or marked to hide. Otherwise an overlapped
        // control also counts as invisible.
        if (theControl != null)
           result = ((!(theControl.IsInvisible() || theControl.fShouldHide))
                        ? theControl.fIsOverlapped
                        : true);
        return result;
    }
    public static boolean ViewControlIsDimmed(TAccordView theAccordView, int theItem)
    {
        boolean result;
        TControl theControl;

        result = false;
        theControl = null;
        VarParameter<TControl> controlParam = new VarParameter<TControl>(theControl);
        GetAccordSubControlByItemNumber(theAccordView,theItem,controlParam);
        theControl = controlParam.Value;
        if (theControl != null)
            result = theControl.IsDimmed();
        return result;
    }
    public static boolean ViewControlIsOverlapped(TAccordView theAccordView, int theItem)
    {
        boolean result;
        TControl theControl;

        result = false;
        theControl = null;
        VarParameter<TControl> controlParam = new VarParameter<TControl>(theControl);
        GetAccordSubControlByItemNumber(theAccordView,theItem,controlParam);
        theControl = controlParam.Value;
        if (theControl != null)
            result = theControl.IsOverlapped();
        return result;
    }
    /**
     * Acts only when doShow changes the recorded state: showing while hidden, or hiding while
     * shown. The flag is still set at the end either way.
     */
    public static void ShowHideAllViewControls(TAccordView theAccordView, boolean doShow, boolean noFlag)
    {
        short i;
        TControl theControl;
        short endVar;

        i = 0;
        if (doShow == theAccordView.fControlsAreHidden)
        {
            // The count is cast to short here, so this loop relies on fewer than 32767 subviews.
            endVar = ((short)GetNumSubViews(theAccordView));
            if (endVar >= 1)
            {
                i = 1;
                endVar++;
                do
                {
                    theControl = GetAccordSubControl(theAccordView,i);
                    if (theControl != null)
                        if (doShow)
                        {
                            // Controls recorded as hidden before the last hide-all stay hidden
                            // when everything is shown again.
                            if (!theControl.fWasHidden)
                                theControl.ShowTheControl();
                        }
                        else
                        {
                            // With noFlag, the fWasHidden marks from before are kept, so hiding
                            // does not overwrite what the next show-all will restore.
                            if (!noFlag)
                                theControl.fWasHidden = theControl.fShouldHide;
                            theControl.HideTheControl();
                        }
                    i++;
                }
                while (!(i == endVar));
            }
        }
        theAccordView.fControlsAreHidden = !doShow;
    }
    public static void ShowHideViewControl(TAccordView theAccordView, int theItem, boolean doShow)
    {
        TControl theControl;

        theControl = null;
        VarParameter<TControl> controlParam = new VarParameter<TControl>(theControl);
        GetAccordSubControlByItemNumber(theAccordView,theItem,controlParam);
        theControl = controlParam.Value;
        if (theControl != null)
        {
            theControl.ShowHideTheAccordView(doShow);
        }
    }
    /**
     * Covers startItem..endItem inclusive. For example, 3 and 5 give 3, 4, 5. startItem > endItem
     * does nothing.
     */
    public static void ShowHideViewControls(TAccordView theAccordView, int startItem, int endItem, boolean doShow)
    {
        int i;
        int endVar;

        i=startItem;
        endVar=endItem;
        if (i<=endVar)
            do
            {
                ShowHideViewControl(theAccordView,i,doShow);
            }
            while (!(i++ == endVar));
    }
    public static void SetViewControlWasHidden(TAccordView theAccordView, int theItem, boolean wasHidden)
    {
        TControl theControl;

        theControl = null;
        VarParameter<TControl> controlParam = new VarParameter<TControl>(theControl);
        GetAccordSubControlByItemNumber(theAccordView,theItem,controlParam);
        theControl = controlParam.Value;
        if (theControl != null)
            theControl.fWasHidden = wasHidden;
    }
    /**
     * While the parent's controls are hidden, only the wasHidden mark is set, and the next
     * show-all applies it. Otherwise the control is shown or hidden at once.
     */
    public static void ShowHideControlRespectParent(TAccordView parentView, int theItem, boolean doShow)
    {
        if (parentView.fControlsAreHidden)
            SetViewControlWasHidden(parentView,theItem,!doShow);
        else
            ShowHideViewControl(parentView,theItem,doShow);
    }
    public static void SetViewOverlap(TAccordView theAccordView, int theItem, boolean isCoveredUp)
    {
        TControl theControl;

        theControl = null;
        VarParameter<TControl> controlParam = new VarParameter<TControl>(theControl);
        GetAccordSubControlByItemNumber(theAccordView,theItem,controlParam);
        theControl = controlParam.Value;
        if (theControl != null)
            theControl.SetTheOverlap(isCoveredUp);
    }
    public static void DimViewControl(TAccordView theAccordView, int theItem, boolean doDim)
    {
        TControl theControl;

        theControl = null;
        VarParameter<TControl> controlParam = new VarParameter<TControl>(theControl);
        GetAccordSubControlByItemNumber(theAccordView,theItem,controlParam);
        theControl = controlParam.Value;
        if (theControl != null)
            theControl.DimTheControl(doDim);
    }
    public static void BlinkViewControl(TAccordView theAccordView, int theItem)
    {
        TControl theControl;

        theControl = null;
        VarParameter<TControl> controlParam = new VarParameter<TControl>(theControl);
        GetAccordSubControlByItemNumber(theAccordView,theItem,controlParam);
        theControl = controlParam.Value;
        if (theControl != null)
            theControl.BlinkControl();
    }
    /**
     * Only a value of exactly 1 turns off. Any other value, such as 0 or 2, becomes 1.
     */
    public static void ToggleViewControl(TAccordView theAccordView, int theItem)
    {
        TControl theControl;

        theControl = null;
        VarParameter<TControl> controlParam = new VarParameter<TControl>(theControl);
        GetAccordSubControlByItemNumber(theAccordView,theItem,controlParam);
        theControl = controlParam.Value;
        if (theControl != null)
        {
            if (theControl.GetTheControlValue() == 1)
                theControl.SetTheControlValue(0);
            else
                theControl.SetTheControlValue(1);
        }
    }
    public static void SetViewCheckBoxTo(TAccordView theAccordView, int theItem, boolean toOn)
    {
        TControl theControl;

        theControl = null;
        VarParameter<TControl> controlParam = new VarParameter<TControl>(theControl);
        GetAccordSubControlByItemNumber(theAccordView,theItem,controlParam);
        theControl = controlParam.Value;
        if (theControl != null)
        {
            if (toOn)
                theControl.SetTheControlValue(1);
            else
                theControl.SetTheControlValue(0);
        }
    }
    /**
     * Down means a control value of exactly 1. A missing item reads as not down.
     */
    public static boolean ViewDisclosureTriangleIsDown(TAccordView theAccordView, int theItem)
    {
        boolean result;
        TControl theControl;

        result = false;
        theControl = null;
        VarParameter<TControl> controlParam = new VarParameter<TControl>(theControl);
        GetAccordSubControlByItemNumber(theAccordView,theItem,controlParam);
        theControl = controlParam.Value;
        if (theControl != null)
            result = (theControl.GetTheControlValue() == 1);
        return result;
    }
    /**
     * Focus is set only on an existing control that can take keyboard focus. Otherwise the call is
     * silently ignored.
     */
    public static void SetViewControlFocus(TAccordView theAccordView, int theItem, short textSelectType, boolean controlIsFocus)
    {
        TControl theControl;
        boolean isOK;

        theControl = null;
        isOK = false;
        VarParameter<TControl> controlParam = new VarParameter<TControl>(theControl);
        GetAccordSubControlByItemNumber(theAccordView,theItem,controlParam);
        theControl = controlParam.Value;
        isOK = (theControl != null);
        if (isOK)
            isOK = theControl.CanHaveKeyboardFocus();
        if (isOK)
            theControl.SetTheControlFocusOK((short)textSelectType,controlIsFocus);
    }
    public static void DrawPseudoViewControls(TAccordView theAccordView)
    {
        int i;
        int endVar;

        // Pseudo controls are drawn only for windows that are not composited.
        if (!lanroRo.__Global.IsAccordWindowComposited(theAccordView.fFromWindow))
        {
            i = 0;
            endVar = GetNumSubViews(theAccordView);
            if (endVar >= 1)
            {
                i = 1;
                endVar ++;
                do
                {
                    GetAccordSubControl(theAccordView,i).DrawPseudoControlStuff();
                    i++;
                }
                while (!(i == endVar));
            }
        }
    }
    public static void DrawAViewControl(TAccordView theAccordView, int theItem)
    {
        TControl theControl;
        AccordDrawRec drawInfo;
        boolean ignore;

        theControl = null;
        ignore = false;
        VarParameter<TControl> controlParam = new VarParameter<TControl>(theControl);
        GetAccordSubControlByItemNumber(theAccordView,theItem,controlParam);
        theControl = controlParam.Value;
        if (theControl != null)
        {
            drawInfo = new AccordDrawRec(theControl);
            // The flag returned through the VarParameter is not read afterwards.
            theControl.DrawThisControl(drawInfo,false,new VarParameter<Boolean>(ignore));
        }
    }
    public static void ViewControlNeedsDisplay(TAccordView theAccordView, int theItem)
    {
        TControl theControl;

        theControl = null;
        VarParameter<TControl> controlParam = new VarParameter<TControl>(theControl);
        GetAccordSubControlByItemNumber(theAccordView,theItem,controlParam);
        theControl = controlParam.Value;
        if (theControl != null)
            theControl.ViewNeedsDisplay();
    }
    public static void ForceViewControlRedraw(TAccordView theAccordView, int theItem)
    {
        TControl theControl;

        theControl = null;
        VarParameter<TControl> controlParam = new VarParameter<TControl>(theControl);
        GetAccordSubControlByItemNumber(theAccordView,theItem,controlParam);
        theControl = controlParam.Value;
        if (theControl != null)
            theControl.ViewNeedsDisplay();
    }
    /**
     * Hit-tests subviews 1..n in order and stops at the first rect containing the point that can
     * also act. A hit on a control that cannot act resets the result to false, and the search
     * continues with later controls.
     */
    public static boolean ViewControlFoundAtPoint(TAccordView theAccordView, Point thePoint)
    {
        boolean result;
        int i;
        Rect theRect;
        TControl theControl;

        result = false;
        i = 0;
        theRect = new Rect();
        theControl = null;
        while ((i < GetNumSubViews(theAccordView) && !result))
        {
            // The index is raised before use, so the first control checked is 1 and the last is
            // GetNumSubViews.
            i ++;
            theControl = GetAccordSubControl(theAccordView,i);
            VarParameter<Rect> rectParam = new VarParameter<Rect>(theRect);
            // Each control found for an index is used without a null check.
            theControl.GetControlRect(rectParam);
            theRect = rectParam.Value;
            result = lanroRo.__Global.OTPtInRect((thePoint != null ? (Point)thePoint.clone() : thePoint),(theRect != null ? (Rect)theRect.clone() : theRect));
            if (result)
                result = theControl.CanDoControlAction();
        }
        return result;
    }

}
