package torreVo;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;
import zenroVio.Point;
import zenroVio.Rect;

import p001Global.AccordEvent;
import lanroRo.TAccordView;

public class __Global {

   public static TApplication gTheProtoProgram;
   
   public static boolean gModalNavServicesOpen;
   
   public static TDocument gModalParentResponseDoc;
   
	// collects every document of every window in the list that is not being freed
	public static void GetAllDocumentsFromList (final TWindowList aWindowList, VarParameter<TDocumentList> docList) {
		
		TWindow aWindow = null;
		TAccordHybrid aZone = null, aHybrid = null;
		TDocument theDocument = null;
		int numWindows = 0, numZones = 0, numDocs = 0;
		
		docList.Value = new TDocumentList();
		numWindows = aWindowList.fTheWindows.size();
		// The window list is 0-based, while the loop index is 1-based to match the model
		// accessors.
		for (int iIndex = 1; iIndex <= numWindows; iIndex++) {
			aWindow = aWindowList.fTheWindows.get(iIndex - 1);
			if (!aWindow.fIsBeingFreed) {
				// A current document zone other than the content means documents are found through
				// two levels of sub models, zones and then documents. Otherwise they are taken
				// straight from the window.
				if (aWindow.fCurrentDocumentZone != aWindow.fTheContent) {
					//  the window is split into zones, each holding documents
					numZones = GetNumSubModels(aWindow.fTheContent);
					for (int iZone = 1; iZone <= numZones; iZone++) {
						aZone = GetAccordSubModel(aWindow.fTheContent, iZone);
						numDocs = GetNumSubModels(aZone);
						for (int iDoc = 1; iDoc <= numDocs; iDoc++) {
							aHybrid = GetAccordSubModel(aZone, iDoc);
							theDocument = (aHybrid instanceof TDocument) ? (TDocument) aHybrid : null;
							if (theDocument != null) {
								docList.Value.AddNewDoc(theDocument);
							}
						}
					}
				} else {
					numDocs = aWindow.NumDocuments();
					for (int iDoc = 1; iDoc <= numDocs; iDoc++) {
						theDocument = GetWindowFrontZoneDocument(aWindow, iDoc);
						if (theDocument != null) {
							docList.Value.AddNewDoc(theDocument);
						}
					}
				}
			}
		}
		
	}
	
	public static void GetAllDocuments (VarParameter<TDocumentList> docList) {
		
		GetAllDocumentsFromList(gTheProtoProgram.fWindowList, docList);
		
	}
	
	public static void InvalAllWindows () {
		
		TWindow aWindow = null;
		Rect theRect = null;
		int numWindows = 0;
		
		numWindows = gTheProtoProgram.fWindowList.fTheWindows.size();
		for (int iIndex = 1; iIndex <= numWindows; iIndex++) {
			aWindow = gTheProtoProgram.fWindowList.fTheWindows.get(iIndex - 1);
			if (aWindow != null) {
				theRect = aWindow.GetWindowContentRect();
				if (theRect != null) {
					// A copy is passed, so the invalidation call cannot alter the window's own
					// content rect. A null rect is passed on as is.
					theRect = (Rect) theRect.clone();
				}
				lanroRo.__Global.InvalidateAccordWindowRect(aWindow, theRect);
			}
		}
		
	}
	
	public static void ForceTagParseMgrUpdate () {
		
		//  intentionally does nothing
		
	}
	
	/**
	 * Resets every field to a neutral default: no modifiers, one click, and -1 for the control
	 * part and additional value. It also has scrolling follow the scroll control's value.
	 */
	public static void InitAccEventRec (@ValueTypeParameter VarParameter<AccordEvent> theAccordEvent) {
		
		VarParameter<Point> clickPtParam = new VarParameter<>(theAccordEvent.Value.clickPt);
		lanroRo.__Global.OTSetPt(clickPtParam, (short) 0, (short) 0);
		theAccordEvent.Value.clickPt = clickPtParam.Value;
		theAccordEvent.Value.clickTime = 0;
		theAccordEvent.Value.scrollDeltaStep = 0;
		theAccordEvent.Value.eventModifiers = 0;
		theAccordEvent.Value.isCommandKey = false;
		theAccordEvent.Value.isControlKey = false;
		theAccordEvent.Value.isShiftKey = false;
		theAccordEvent.Value.isOptionKey = false;
		theAccordEvent.Value.isRightClick = false;
		theAccordEvent.Value.useScrollControlValueToUpdateContent = true;
		theAccordEvent.Value.isUnicodeChar = false;
		theAccordEvent.Value.numClicks = (short) 1;
		theAccordEvent.Value.controlPartNum = (short) -1;
		theAccordEvent.Value.controlAdditional = (short) -1;
		theAccordEvent.Value.eventData = 0;
		//  space character
		theAccordEvent.Value.key = (byte) 32;
		theAccordEvent.Value.unicodeChars = "";
		
	}
	
	public static void InitAccEventRecGetKeyModifierInfo (@ValueTypeParameter VarParameter<AccordEvent> theAccordEvent) {
		
		InitAccEventRec(theAccordEvent);
		// These must come after InitAccEventRec, which clears the modifier flags.
		theAccordEvent.Value.isCommandKey = lanroRo.__Global.CommandKeyIsPressed();
		theAccordEvent.Value.isControlKey = lanroRo.__Global.ControlKeyIsPressed();
		theAccordEvent.Value.isShiftKey = lanroRo.__Global.ShiftKeyIsPressed();
		theAccordEvent.Value.isOptionKey = lanroRo.__Global.OptionKeyIsPressed();
		
	}
	
	public static void InitAccEventRecForScrollAction (int scrollDeltaStep, boolean useScrollControlValueToUpdateContent, @ValueTypeParameter VarParameter<AccordEvent> theAccordEvent) {
		
		InitAccEventRecGetKeyModifierInfo(theAccordEvent);
		// Set after the init calls, which would otherwise overwrite these two fields with their
		// defaults.
		theAccordEvent.Value.scrollDeltaStep = scrollDeltaStep;
		theAccordEvent.Value.useScrollControlValueToUpdateContent = useScrollControlValueToUpdateContent;
		
	}
	
	// queues the current overlay window for freeing unless it is the new window, belongs to the
	// modal parent response document or a modal navigation dialog is open
	public static void CheckCloseOverlayWindow (TWindow newWindow, boolean forceCloseOverlay, @ValueTypeParameter VarParameter<Boolean> didCloseOverlay) {
		
		// Each check below can only clear doTheClose, so the order does not change the outcome. A
		// null newWindow without forceCloseOverlay never closes the overlay.
		boolean doTheClose = false;
		
		didCloseOverlay.Value = false;
		if (gTheProtoProgram.fCurrentOverlayWindow != null) {
			doTheClose = forceCloseOverlay || (newWindow != null);
			if (doTheClose) {
				doTheClose = (gTheProtoProgram.fCurrentOverlayWindow != newWindow);
			}
			if (doTheClose && (gModalParentResponseDoc != null)) {
				doTheClose = (gModalParentResponseDoc != gTheProtoProgram.fCurrentOverlayWindow.fTheDocument);
			}
			if (doTheClose) {
				doTheClose = !gModalNavServicesOpen;
			}
			if (doTheClose) {
				// The overlay is only queued in fWindowsToFree here, not freed, and
				// didCloseOverlay reports that it was queued.
				gTheProtoProgram.fWindowsToFree.AddNewWindow(gTheProtoProgram.fCurrentOverlayWindow);
				didCloseOverlay.Value = true;
			}
		}
		
	}
	
	/**
	 * A null control counts as item 1.
	 */
	public static int GetControlItemNumber (final TControl theControl) {
		
		int result = 0;
		
		if (theControl != null) {
			result = theControl.GetViewItemNumber();
		} else {
			result = 1;
		}
		
		return result;
		
	}
	
	/**
	 * Returns true unless a front document can be found and it differs from the control's
	 * document.
	 */
	public static boolean ControlInFrontTab (final TControl aControl) {
		
		boolean result = false, aControlInFrontDoc = false;
		TDocument aFrontDoc = null;
		TAccordHybrid aHybrid = null;
		int iFrontDoc = 0;
		
		aControlInFrontDoc = true;
		if (aControl.fFromDoc.fSuperAccordModel != null) {
			// The value of control item 5000 on the parent model's view is used as the 1-based
			// index of the front sub model. A zero value, or no parent model, keeps the result
			// true.
			iFrontDoc = __Global.GetViewControlVal(aControl.fFromDoc.fSuperAccordModel.GetAccordView(), 5000);
		}
		if (iFrontDoc != 0) {
			aHybrid = __Global.GetAccordSubModel(aControl.fFromDoc.fSuperAccordModel, iFrontDoc);
			aFrontDoc = (aHybrid instanceof TDocument) ? (TDocument) aHybrid : null;
		}
		if (aFrontDoc != null) {
			aControlInFrontDoc = (aControl.fFromDoc == aFrontDoc);
		}
		result = aControlInFrontDoc;
		return result;
		
	}
	
	public static int GetNumSubViews (final TAccordView theAccordView) {
		
		int result = 0;
		
		result = theAccordView.fSubViews.fTheViews.getNumObjects();
		
		return result;
		
	}
	
	public static TControl GetAccordSubControl (final TAccordView theAccordView, int theIndex) {
		
		TControl result = null;
		TAccordView theAccordSubView = null;
		
		theAccordSubView = theAccordView.fSubViews.GetAccordView(theIndex);
		result = (theAccordSubView instanceof TControl) ? (TControl) theAccordSubView : null;
		
		return result;
		
	}
	
	/**
	 * Depth-first search by item number using 1-based indices. A sub control that does not match
	 * has its own sub controls searched before the next sibling, so the first match in that order
	 * wins. theControl.Value is always null on return when nothing matches.
	 */
	public static void GetAccordSubControlByItemNumber (final TAccordView theAccordView, int theItemNumber, VarParameter<TControl> theControl) {
		
		boolean found = false;
		
		TControl theSubControl = null;
		int iFirst1 = 0;
		
		found = false;
		theControl.Value = null;
		iFirst1 = 0;
		// The sub view count is re-read on every pass, so the loop stops at the current end of the
		// list.
		while ((iFirst1 < GetNumSubViews(theAccordView)) && (found == false)) {
			iFirst1++;
			theControl.Value = GetAccordSubControl(theAccordView, iFirst1);
			found = (theControl.Value.GetViewItemNumber() == theItemNumber);
			if (!found) {
				if (GetNumSubViews(theAccordView) > 0) {
					//  search the control's own sub controls
					VarParameter<TControl> subControlParam = new VarParameter<>(theSubControl);
					GetAccordSubControlByItemNumber(theControl.Value, theItemNumber, subControlParam);
					theSubControl = subControlParam.Value;
					if ( ! (theSubControl == null) ) {
						found = true;
						theControl.Value = theSubControl;
					}
				}
			}
		}
		if (!found) {
			theControl.Value = null;
		}
		
	}
	
	/**
	 * Disposes from the last index down to 1 and does nothing when there are no sub views. The
	 * controls stay in fSubViews, so removing them is left to the caller.
	 */
	public static void DisposeAllViewControls (final TAccordView theAccordView) {
		
		int iFirst1 = 0;
		
		iFirst1 = GetNumSubViews(theAccordView);
		if (iFirst1 >= 1) {
			do {
				GetAccordSubControl(theAccordView, iFirst1).DisposeTheControl();
				iFirst1--;
			} while ( ! (iFirst1 == 0) );
		}
		
	}
	
	public static void AddNewViewControl (TAccordView theAccordView, final TControl theControl) {
		
		int theIndex = 0;
		
		// Appends the control at the 1-based position after the current last sub view.
		theIndex = GetNumSubViews(theAccordView) + 1;
		theAccordView.fSubViews.AddAccordViewAtIndex(theIndex, theControl);
		
	}
	
	// inserts the control after the last sub control with a lower item number
	public static void AddNewViewControlbyItemNum (TAccordView theAccordView, final TControl theControl) {
		
		int iArrPoi = 0, theControlItemNum = 0;
		boolean atIndex = false;
		
		theControlItemNum = theControl.GetViewItemNumber();
		atIndex = false;
		iArrPoi = GetNumSubViews(theAccordView) + 1;
		// The loop runs from the last index down and stops at the first control with a lower item
		// number, leaving iArrPoi on it.
		while ((iArrPoi > 1) && (atIndex == false)) {
			iArrPoi--;
			atIndex = GetAccordSubControl(theAccordView, iArrPoi).GetViewItemNumber() < theControlItemNum;
		}
		if (atIndex) {
			theAccordView.fSubViews.AddAccordViewAtIndex(iArrPoi + 1, theControl);
		} else {
			theAccordView.fSubViews.AddAccordViewAtIndex(1, theControl);
		}
		
	}
	
	/**
	 * Only direct sub controls are searched, and only the first one with a matching item number is
	 * removed.
	 */
	public static void RemoveSingleViewControl (TAccordView theAccordView, int theItem) {
		
		int iFirst1 = 0;
		TControl theControl = null;
		boolean found = false;
		
		found = false;
		iFirst1 = 0;
		while ((iFirst1 < GetNumSubViews(theAccordView)) && (found == false)) {
			iFirst1++;
			theControl = GetAccordSubControl(theAccordView, iFirst1);
			found = (theControl.GetViewItemNumber() == theItem);
		}
		if (found) {
			// iFirst1 still holds the matched index here, so the removal hits the same slot that
			// was disposed and freed.
			theControl.DisposeTheControl();
			theControl.Free();
			theAccordView.fSubViews.RemoveAccordViewAtIndex(iFirst1);
		}
		
	}
	
	/**
	 * Always yields null, whatever the view or item.
	 */
	public static void GetViewControl (final TAccordView theAccordView, int theItem, VarParameter<TControl> theControl) {
		
		theControl.Value = null;
		
	}
	
	public static boolean HasViewControl (final TAccordView theAccordView, final TControl theControl) {
		
		boolean result = false;
		
		result = theAccordView.fSubViews.fTheViews.ObjectInGroup(theControl);
		return result;
		
	}
	
	public static boolean HasViewControlItem (final TAccordView theAccordView, int theItem) {
		
		boolean result = false;
		
		TControl theControl = null;
		
		VarParameter<TControl> controlParam = new VarParameter<>(theControl);
		GetAccordSubControlByItemNumber(theAccordView, theItem, controlParam);
		theControl = controlParam.Value;
		result = (theControl != null);
		
		return result;
		
	}
	
	public static void SetViewControlActInact (final TAccordView theAccordView, int theItem, boolean makeActive) {
		
		TControl theControl = null;
		
		VarParameter<TControl> controlParam = new VarParameter<>(theControl);
		GetAccordSubControlByItemNumber(theAccordView, theItem, controlParam);
		theControl = controlParam.Value;
		if (theControl != null) {
			theControl.fIsActive = makeActive;
		}
		
	}
	
	/**
	 * These getters return 0, an empty string, an all-zero rect or null when no control has the
	 * item number, anywhere in the sub control tree.
	 */
	public static int GetViewControlVal (TAccordView theAccordView, int theItem) {
		
		int result = 0;
		TControl theControl = null;
		
		VarParameter<TControl> controlParam = new VarParameter<>(theControl);
		GetAccordSubControlByItemNumber(theAccordView, theItem, controlParam);
		theControl = controlParam.Value;
		if (theControl == null) {
			result = 0;
		} else {
			result = theControl.GetTheControlValue();
		}
		
		return result;
		
	}
	
	public static int GetViewControlMax (TAccordView theAccordView, int theItem) {
		
		int result = 0;
		TControl theControl = null;
		
		VarParameter<TControl> controlParam = new VarParameter<>(theControl);
		GetAccordSubControlByItemNumber(theAccordView, theItem, controlParam);
		theControl = controlParam.Value;
		if (theControl == null) {
			result = 0;
		} else {
			result = theControl.GetTheControlMax();
		}
		
		return result;
		
	}
	
	public static String GetViewControlItemText (TAccordView theAccordView, int theItem) {
		
		String result;
		TControl theControl = null;
		
		VarParameter<TControl> controlParam = new VarParameter<>(theControl);
		GetAccordSubControlByItemNumber(theAccordView, theItem, controlParam);
		theControl = controlParam.Value;
		if (theControl == null) {
			result = "";
		} else {
			result = theControl.GetControlItemText();
		}
		
		return result;
		
	}
	
	public static String GetViewControlItemTextAsUnicode (TAccordView theAccordView, int theItem) {
		
		String outUnicode = null;
		TControl theControl = null;
		
		VarParameter<TControl> controlParam = new VarParameter<>(theControl);
		GetAccordSubControlByItemNumber(theAccordView, theItem, controlParam);
		theControl = controlParam.Value;
		if (theControl == null) {
			outUnicode = "";
		} else {
			VarParameter<String> textParam = new VarParameter<>(outUnicode);
			theControl.GetTheControlItemTextAsUnicode(textParam);
			outUnicode = textParam.Value;
		}
		
		return outUnicode;
		
	}
	
	public static void GetViewControlItemTextAsCharsHandle (TAccordView theAccordView, int theItem, @ValueTypeParameter VarParameter<Integer> nChars, String charsHandle) {
		
		TControl theControl = null;
		
		VarParameter<TControl> controlParam = new VarParameter<>(theControl);
		GetAccordSubControlByItemNumber(theAccordView, theItem, controlParam);
		theControl = controlParam.Value;
		if (theControl == null) {
			// With no matching control only nChars is set to 0, and charsHandle is left untouched.
			nChars.Value = 0;
		} else {
			theControl.GetTheControlItemTextAsCharsHandle(nChars, charsHandle);
		}
		
	}
	
	public static Rect GetViewControlRect (TAccordView theAccordView, int theItem) {
		
		Rect theRect = new Rect();
		TControl theControl = null;
		
		VarParameter<TControl> controlParam = new VarParameter<>(theControl);
		GetAccordSubControlByItemNumber(theAccordView, theItem, controlParam);
		theControl = controlParam.Value;
		VarParameter<Rect> rectParam = new VarParameter<>(theRect);
		if (theControl != null) {
			theControl.GetControlRect(rectParam);
		} else {
			lanroRo.__Global.OTSetRect(rectParam, (short) 0, (short) 0, (short) 0, (short) 0);
		}
		theRect = rectParam.Value;
		
		return theRect;
		
	}
	
	// returns the control's rect relative to the frame of the view
	public static Rect GetViewControlSubViewFrameBounds (TAccordView theAccordView, int theItem) {
		
		Rect theControlFrameBounds = new Rect(), viewBounds = new Rect();
		TControl theControl = null;
		
		VarParameter<TControl> controlParam = new VarParameter<>(theControl);
		GetAccordSubControlByItemNumber(theAccordView, theItem, controlParam);
		theControl = controlParam.Value;
		if (theControl != null) {
			VarParameter<Rect> rectParam = new VarParameter<>(theControlFrameBounds);
			theControl.GetControlRect(rectParam);
			theControlFrameBounds = rectParam.Value;
			viewBounds = theAccordView.GetViewFrame();
			if (viewBounds != null) {
				viewBounds = (Rect) viewBounds.clone();
			}
			VarParameter<Rect> offsetParam = new VarParameter<>(theControlFrameBounds);
			lanroRo.__Global.OTOffsetRect(offsetParam, (short)-viewBounds.getLeft(), (short)-viewBounds.getTop());
			theControlFrameBounds = offsetParam.Value;
		} else {
			VarParameter<Rect> rectParam = new VarParameter<>(theControlFrameBounds);
			lanroRo.__Global.OTSetRect(rectParam, (short) 0, (short) 0, (short) 0, (short) 0);
			theControlFrameBounds = rectParam.Value;
		}
		return theControlFrameBounds;
		
	}
	
	public static Rect GetViewBestControlRect (TAccordView theAccordView, int theItem) {
		
		Rect theRect = new Rect();
		TControl theControl = null;
		
		VarParameter<TControl> controlParam = new VarParameter<>(theControl);
		GetAccordSubControlByItemNumber(theAccordView, theItem, controlParam);
		theControl = controlParam.Value;
		if (theControl != null) {
			theRect = theControl.GetBestViewRect();
			if (theRect != null) {
				// A copy is returned, so callers cannot alter the control's own rect through it.
				theRect = (Rect) theRect.clone();
			}
		} else {
			VarParameter<Rect> rectParam = new VarParameter<>(theRect);
			lanroRo.__Global.OTSetRect(rectParam, (short) 0, (short) 0, (short) 0, (short) 0);
			theRect = rectParam.Value;
		}
		
		return theRect;
		
	}
	
	public static Rect GetViewControlExtraRect (final TAccordView theAccordView, int theItem) {
		
		Rect theRect = new Rect();
		TControl theControl = null;
		
		VarParameter<TControl> controlParam = new VarParameter<>(theControl);
		GetAccordSubControlByItemNumber(theAccordView, theItem, controlParam);
		theControl = controlParam.Value;
		VarParameter<Rect> rectParam = new VarParameter<>(theRect);
		if (theControl != null) {
			theControl.GetExtraRect(rectParam);
		} else {
			lanroRo.__Global.OTSetRect(rectParam, (short) 0, (short) 0, (short) 0, (short) 0);
		}
		theRect = rectParam.Value;
		
		return theRect;
		
	}
	
	public static Object GetViewControlMenu (final TAccordView theAccordView, int theItem) {
		
		Object result = null;
		TControl theControl = null;
		
		VarParameter<TControl> controlParam = new VarParameter<>(theControl);
		GetAccordSubControlByItemNumber(theAccordView, theItem, controlParam);
		theControl = controlParam.Value;
		if (theControl != null) {
			result = theControl.GetControlMenuRef();
		} else {
			result = null;
		}
		
		return result;
		
	}
	
	public static int GetViewControlValFromName (final TAccordView theAccordView, int theItem, String theName) {
		
		int result = 0;
		TControl theControl = null;
		
		VarParameter<TControl> controlParam = new VarParameter<>(theControl);
		GetAccordSubControlByItemNumber(theAccordView, theItem, controlParam);
		theControl = controlParam.Value;
		if (theControl != null) {
			VarParameter<String> nameParam = new VarParameter<>(theName);
			result = theControl.GetTheControlValFromName(nameParam);
		} else {
			result = 0;
		}
		return result;
		
	}
	
}
