/*
 * A model class that can hold sub models and serves as a base: most of its hooks are empty or
 * return fixed defaults for subclasses to override. The working parts copy frame bounds down to
 * sub models, move keyboard focus between a view's controls, and work out scroll steps. For focus,
 * SetNewTextView calls SetNewText, which checks the target control and then calls
 * DoChangeTextControl, which keeps fKeyboardFocusItemNum up to date. For scrolling,
 * GetDeltaScrollSteps gives a raw step and GetScrollControlNewValueOK clamps it to the control's
 * range. MetaClass exposes the three constructors as factory methods.
 */
package torreVo;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import zenroVio.Point;
import zenroVio.Rect;

import p001Global.AccordEvent;
import p001Global.ControlItemInfoRec;

import lanroRo.TAccordModel;
import lanroRo.TAccordView;
import lanroRo.TAccordWindow;

import sybeVik.TPropertyIDGroup;

public class TAccordHybrid extends TAccordModel
{
   /**
    * These four class fields are only written by UpdateModuleClassInfo, which sets each of them to
    * zero.
    */
   public int fModuleClass;
   public int fLanguageClass;
   public int fSubModelsModuleClass;
   public int fSubModelsLanguageClass;
   /**
    * Item number of the control that last got keyboard focus through DoChangeTextControl; it
    * starts at 0 and is read to take focus away from the previous item.
    */
   public short fKeyboardFocusItemNum;

   public TAccordHybrid()
   {
      super();
   }

   public TAccordHybrid(TAccordModel theSuperAccordModel)
   {
      super(theSuperAccordModel);
   }

   public TAccordHybrid(TAccordWindow fromWindow)
   {
      super(fromWindow);
   }

   /**
    * Closing is always allowed unless a subclass overrides this.
    */
   public boolean DoCloseOK()
   {
      return true;
   }

   public short AccordHybridType()
   {
      return 0; //virtual
   }

   public void GetControlItemInfo(short itemNum, VarParameter<ControlItemInfoRec> controlInfo)
   {
      //virtual
   }

   public String GetSubModelTitle(int subViewItemNumber)
   {
      // The item number is ignored, so every sub view gets this model's own title.
      return fAccordModelTitle;
   }

   public void SetSubViewBounds(TAccordModel theSubAccordModel)
   {
      Rect bounds = __Global.GetViewFrameBounds(this);

      // The sub model gets a clone rather than this model's Rect instance, so later edits to one
      // don't reach the other; a null bounds is passed on as null.
      __Global.SetViewFrameBounds(theSubAccordModel, bounds != null ? (Rect) bounds.clone() : bounds);
   }

   public void SetAllSubViewBounds(Rect theSuperAccordBounds)
   {
      // Sub models are numbered from 1 up to the count inclusive, so a count of 0 skips the loop;
      // each sub model gets its own clone of the bounds.
      for (int i = 1, stop = __Global.GetNumSubModels(this); i <= stop; i++)
      {
         __Global.SetViewFrameBounds(__Global.GetAccordSubModel(this, i), theSuperAccordBounds != null ? (Rect) theSuperAccordBounds.clone() : theSuperAccordBounds);
      }
   }

   public void DoResizeAfterGrow()
   {
      //virtual;
   }

   public boolean IsFrontVisibleSubView(TAccordHybrid subView)
   {
      int frontIndex = 0;
      // The result is just whether SubModelFound succeeds; the index it writes into the holder is
      // never read.
      return __Global.SubModelFound(this, subView, new VarParameter<Integer>(frontIndex));
   }

   //virtual (following are applicable to submodels)
   public void FixPopupMenu(int theViewItemNumber, Object /*MenuHandle*/ theMenu)
   {
      //virtual
   }

   public void DoPopupMenuNoAction(int theViewItemNumber)
   {
      //virtual
   }

   public void DoButtonRepeatAction(int theViewItemNumber)
   {
      //virtual
   }

   public void DoContent(AccordEvent accEvent)
   {
      //virtual
   }

   public void SetControlDetailsBeforeUpdate()
   {
      //virtual;
   }

   public void DrawView()
   {
      //virtual;
   }

   public void DrawViewPseudoControls(boolean isBeforeUpdateWindowControls)
   {
      //virtual;
   }

   public void ActivateView()
   {
      //virtual
   }

   public void DeactivateView()
   {
      //virtual
   }

   public boolean HandleMouseMovedEventOK(Point atLocalPt, AccordEvent theAccordEvent)
   {
      // The mouse and wheel handlers return false by default; a subclass that handles the event
      // overrides them.
      return false;
   }

   public boolean HandleMouseWheelMovedEventOK(AccordEvent theAccordEvent, int wheelDeltaH, int wheelDeltaV)
   {
      return false;
   }

   public boolean HandleMouseDraggedEventOK(Point mouseDelta, AccordEvent theAccordEvent)
   {
      return false;
   }

   public void ClearMouseMovedEventInfo()
   {
      //virtual
   }

   public void GetScrollWheelControlFromPoint(Point localPtInDoc, boolean isHorizontal, @ValueTypeParameter VarParameter<Integer> wheelDeltaH, @ValueTypeParameter VarParameter<Integer> wheelDeltaV,VarParameter<TControl> theScrollControl)
   {
      // Only the output control is cleared; both wheel delta holders are left as passed in.
      theScrollControl.Value = null;
   }

   public void SetNewTextView(TAccordView theNewTextView, short textSelectType)
   {
      // Both values are narrowed to short before being handed to SetNewText.
      SetNewText(
         (short)theNewTextView.GetViewItemNumber(), //whichItem
         (short)textSelectType);
   }

   public void SetNewText(short whichItem, short textSelectType)
   {
      TControl theControl = null;
      boolean process = false;

      // An item number of zero or less skips the control lookup and goes straight to
      // DoChangeTextControl.
      if (whichItem <= 0)
         process = true;
      else
      {
         TAccordView TheView;
         TheView = GetAccordView();
         VarParameter<TControl> controlParam = new VarParameter<TControl>(theControl);
         __Global.GetViewControl(TheView, whichItem, controlParam);
         theControl = controlParam.Value;

         // For a positive item, only a control that exists and can take keyboard focus goes on.
         process = theControl != null;

         if (process)
            process = theControl.CanHaveKeyboardFocus();
      }

      if (process)
         DoChangeTextControl((short)whichItem, (short)textSelectType);//virtual;
   }

   public void DoChangeTextControl(short whichItem, short textSelectType)
   {
      // Nothing happens if the item has no control or the control can't take focus.
      TControl theFocusRingControl = null;

      TAccordView TheView;
      TheView = GetAccordView();
      VarParameter<TControl> controlParam = new VarParameter<TControl>(theFocusRingControl);
      __Global.GetViewControl(TheView, whichItem, controlParam);
      theFocusRingControl = controlParam.Value;

      short thePart;

      if (theFocusRingControl != null)
      {
         if (theFocusRingControl.CanHaveKeyboardFocus())
         {
            // When focus moves from item 3 to item 7 with select type 2, item 3 loses focus (part
            // 0), fKeyboardFocusItemNum becomes 7 and item 7 gains focus with part 2; with type 5
            // or more, item 3 is not cleared.
            if (theFocusRingControl.GetViewItemNumber() != fKeyboardFocusItemNum)
            {
               // remove the focus from the previous item unless only the indicators are set
               if (textSelectType < 5)
               {
                  TheView = GetAccordView();
                  thePart = 0;

                  __Global.SetViewControlFocus(TheView, fKeyboardFocusItemNum, thePart, false);
               }

               fKeyboardFocusItemNum = (short)theFocusRingControl.GetViewItemNumber();
               TheView = GetAccordView();
               thePart = textSelectType;

               __Global.SetViewControlFocus(TheView, fKeyboardFocusItemNum, thePart, true);
            }
            else
            {
               TheView = GetAccordView();
               // When the item already has focus, focus is reapplied with part 4, whatever
               // textSelectType is.
               thePart = 4;

               __Global.SetViewControlFocus(TheView, fKeyboardFocusItemNum, thePart, true);
            }
         }
      }
   }

   public int GetHorizontalStepping()
   {
      // Steppings are the pixels per scroll unit and are used as divisors in the thumb and page
      // sums, so overrides must not return zero.
      return 1;
   }

   public int GetHorizScrollMargin()
   {
      return 0;
   }

   public short GetHorizViewMargin()
   {
      return 0;
   }

   public int GetVerticalStepping(int itemNumber)
   {
      return 1;
   }

   public int GetVerticalScrollMargin()
   {
      return 0;
   }

   public int GetVertViewMargin()
   {
      return 0;
   }

   /**
    * Horizontal thumb size is this model's frame width minus 16 and the view margin, divided by
    * the stepping: width 216, margin 0 and step 1 give 200. Vertical thumb size is the scroll
    * control's height minus 32 divided by that item's stepping: 132 and 10 give 10. The division
    * truncates.
    */
   public int GetScrollThumbSize(TControl theScroll, boolean isHorizontal)
   {
      Rect theRect = new Rect();
      int thumbSize = 0;
      Rect theBounds = null;

      if (isHorizontal)
      {
         theBounds = __Global.GetViewFrameBounds(this);

         thumbSize = ((theBounds.getRight() - theBounds.getLeft() - //16: scroll bar width
            16 - GetHorizViewMargin()) / GetHorizontalStepping());
      }
      else
      {
         VarParameter<Rect> rectParam = new VarParameter<Rect>(theRect);
         theScroll.GetControlRect(rectParam);
         theRect = rectParam.Value;

         thumbSize = ((theRect.getBottom() - theRect.getTop() -
            32) / GetVerticalStepping(theScroll.GetViewItemNumber()));
      }

      return thumbSize;
   }

   public int GetDeltaScrollSteps(TControl theScroll, short part, boolean isHorizontal)
   {
      Rect theRect = new Rect();
      int scrollDeltaStep = 0;
      int itemsInPage = 0;

      // Part codes: 0 and 1 are the arrows (step -1 or +1), 2 and 3 are the page areas, 5 is the
      // thumb, and any other part gives 0.
      switch (part)
      {
         case 0:
         case 1:
         {
            // arrows: one step
            if (part == 0)
               scrollDeltaStep = -1;
            else
               scrollDeltaStep = 1;
            break;
         }
         case 2:
         case 3:
         {
            // page areas: one page
            VarParameter<Rect> rectParam = new VarParameter<Rect>(theRect);
            theScroll.GetControlRect(rectParam);
            theRect = rectParam.Value;

            // A page is the control's extent minus 1, divided by the stepping: a height of 101
            // with step 10 gives 10, so part 2 scrolls by -10.
            if (isHorizontal)
               itemsInPage = (((theRect.getRight() - theRect.getLeft() - 1) / GetHorizontalStepping()));
            else
               itemsInPage = (((theRect.getBottom() - theRect.getTop() - 1) / GetVerticalStepping(theScroll.GetViewItemNumber())));

            if (part == 2)
               scrollDeltaStep = -itemsInPage;
            else
               scrollDeltaStep = itemsInPage;
            break;
         }
         case 5:
         {
            // thumb: distance moved since the saved value
            scrollDeltaStep = theScroll.GetTheControlValue() - theScroll.fSaveControlValue;
            break;
         }
         default:
         {
            break;
         }
      }
      return scrollDeltaStep;
   }

   public void EnableModifiedScrolling(int optionFlags)
   {
      //Nothing;
   }

   public void DisableModifiedScrolling()
   {
      //Nothing;
   }

   public boolean DoSmoothScrollingOK(boolean goDown)
   {
      return false;//virtual;
   }

   public void DoFixBeforeScroll()
   {
   }

   public boolean GetScrollControlNewValueOK(TControl theScroll, @ValueTypeParameter VarParameter<Integer> scrollDeltaStep, @ValueTypeParameter VarParameter<Integer> newValue)
   {
      int oldValue;
      int maxValue = 0, minValue = 0;

      oldValue = theScroll.GetTheControlValue();
      // The delta is applied, the result is clamped to the range from the view minimum to the
      // control maximum, and the delta is rewritten as the change actually made. Old 95, delta 10
      // and max 100 give new 100, delta 5 and true; old 100 gives delta 0 and false.
      newValue.Value = oldValue + scrollDeltaStep.Value;

      minValue = lanroRo.__Global.GetAccordViewMinimum(theScroll);
      maxValue = theScroll.GetTheControlMax();

      // The minimum is checked before the maximum, so if the minimum is above the maximum the
      // maximum wins.
      if (newValue.Value < minValue)
         newValue.Value = minValue;
      if (newValue.Value > maxValue)
         newValue.Value = maxValue;

      scrollDeltaStep.Value = newValue.Value - oldValue;

      return scrollDeltaStep.Value != 0;
   }

   public void LoadListItems(int theListItem, TPropertyIDGroup theData)
   {
      //virtual;
   }

   public void DeleteOtherNonListItems(int fromListItem, int nItems, int selectedItem, int numToDelete)
   {
      //virtual; Don't do anything usually
   }

   public boolean ChangeSelectedListItemOK(int fromListItem)
   {
      return true; //virtual;
   }

   public void RespondToModalSheetDialog(short strListID, short mainIdx, short alertResponse, TAccordModel sheetOriginator, TObject theErrorInfo)
   {
      //no-op
   }

   public void UpdateAfterThread()
   {
      //no-op
   }

   @Override
   public void UpdateAfterViewAction(int theViewItemNumber, AccordEvent accEvent)
   {
      //virtual method - object specific
   }

   //Scrolling actions
   public void UpdateAfterScrollAction(int theViewItemNumber, AccordEvent accEvent)
   {
      //virtual; object specific
   }

   public void UpdateModuleClassInfo(boolean updateSuperAccordModel)
   {
// Overriden by gen begin:
      fModuleClass = 0;
      fLanguageClass = 0;
      fSubModelsModuleClass = 0;
      fSubModelsLanguageClass = 0;
// Overriden by gen end
      if (updateSuperAccordModel)
      {
         // Only when asked does the super model get told to refresh its sub models' class info,
         // after this model's fields are zeroed.
         __Global.UpdateSuperAccordModelSubModelsClassInfo(this);
      }
   }

// Overriden by gen begin:
   @Override
   public TObject.MetaClass GetMetaClass()
   {
      // Every instance returns the same shared MetaClass object.
      return MetaClass.Instance;
   }

   /**
    * Singleton that reports TAccordHybrid as its type; new__2, new__3 and new__4 match the
    * no-argument, super-model and window constructors, so code holding only the metaclass can
    * create instances.
    */
   public static class MetaClass extends TAccordModel.MetaClass
   {
      public static final MetaClass Instance = new MetaClass();

      protected MetaClass()
      {
      }

      @Override
      public java.lang.Class ActualType()
      {
         return TAccordHybrid.class;
      }

      @Override
      public Object new__2()
      {
         return new TAccordHybrid();
      }

      @Override
      public Object new__3(TAccordModel theSuperAccordModel)
      {
         return new TAccordHybrid(theSuperAccordModel);
      }

      @Override
      public Object new__4(TAccordWindow fromWindow)
      {
         return new TAccordHybrid(fromWindow);
      }
   }
// Overriden by gen end
}
