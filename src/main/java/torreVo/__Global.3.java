package torreVo;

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

public class __Global {
	// Coordinate that centres movingR's span on anchorR's midpoint (horizontally or vertically), clamped at zero.
	static short MoveControlToDefaultFromInfo$CalculateCenteringPt(Rect anchorR, Rect movingR, boolean isHAlign) {
		short middle;
		short span;
		if (isHAlign) {
			middle = (short) ((anchorR.getLeft() + anchorR.getRight()) / 2);
			span = (short) (movingR.getRight() - movingR.getLeft());
		} else {
			middle = (short) ((anchorR.getTop() + anchorR.getBottom()) / 2);
			span = (short) (movingR.getBottom() - movingR.getTop());
		}
		// Integer division truncates. For example, anchor left 100 and right 200 give middle 150;
		// a moving span of 60 gives 150 - 30 = 120. A result below zero is clamped to 0.
		short outValue = (short) (middle - span / 2);
		if (outValue < 0) {
			outValue = (short) 0;
		}
		return outValue;
	}
	
	/**
	 * Reads the item's control info from the view's model, which must be a TAccordHybrid or the
	 * cast throws ClassCastException.
	 */
	public static void MoveControlToDefault(int theItem, TAccordView theAccordView) {
		ControlItemInfoRec controlInfo = new ControlItemInfoRec();
		VarParameter<ControlItemInfoRec> controlInfoParam = new VarParameter<ControlItemInfoRec>(controlInfo);
		((TAccordHybrid) theAccordView.fTheModel).GetControlItemInfo((short) theItem, controlInfoParam);
		controlInfo = controlInfoParam.Value;
		__Global.MoveControlToDefaultFromInfo(theItem, theAccordView, controlInfo);
	}
	
	public static void MoveControlsToDefault(int startItem, int endItem, TAccordView theAccordView) {
		short iIndex = (short) 0;
		if ((short)(startItem) <= (short)(endItem)) {
		   iIndex = (short)(startItem);
		   // The loop tests != rather than <=, so an endItem of 32767 still ends: stop wraps to
		   // -32768, and so does iIndex after its last step. If startItem is greater than endItem,
		   // nothing is moved.
		   for(short stop = (short)((short)(endItem) + 1); iIndex != stop; iIndex++) {
			__Global.MoveControlToDefault(iIndex, theAccordView);
		   }
		}
	}
	
	/**
	 * A null model counts as having no sub-models, which lets the 1-based loops over sub-models
	 * simply not run.
	 */
	public static int GetNumSubModels(TAccordModel theAccordModel) {
		int GetNumSubModels = 0;
		if (theAccordModel != null) { 
			GetNumSubModels = theAccordModel.fSubModels.fTheModels.getNumObjects();
		}
		return GetNumSubModels;
	}

	
	public static void AddAccordSubModel(TAccordModel theAccordModel, TAccordModel theAccordSubModel) {
		// Sub-model indices start at 1, so count + 1 appends after the last one.
		int theIndex = (__Global.GetNumSubModels(theAccordModel) + 1);
		theAccordModel.AddSubAccordModelAtIndex(theIndex, theAccordSubModel);
	}

	public static void RemoveAccordSubModel(TAccordModel theAccordModel, TAccordModel theAccordSubModel) {
		int theIndex = 0;
		VarParameter<Integer> theIndexParam = new VarParameter<Integer>(theIndex);
		boolean found = __Global.SubModelFound(theAccordModel, theAccordSubModel, theIndexParam);
		theIndex = theIndexParam.Value;
		if (found) {
			theAccordModel.RemoveSubAccordModelAtIndex(theIndex);
		}
	}

	public static TAccordHybrid GetAccordSubModel(TAccordModel theAccordModel, int theIndex) {
		TAccordModel theSubModel = theAccordModel.fSubModels.GetAccordModel(theIndex);
		return (theSubModel instanceof TAccordHybrid) ? (TAccordHybrid) theSubModel : null;
	}

	public static void SetAccordSubModel(TAccordModel theAccordModel, int theIndex, TAccordModel theAccordSubModel) {
		theAccordModel.fSubModels.SetAccordModel(theIndex, theAccordSubModel);
	}

	public static boolean SubModelFound(TAccordModel theAccordModel, TAccordModel theSubAccordModel, @ValueTypeParameter VarParameter<Integer> iIndex) {
		iIndex.Value = theAccordModel.fSubModels.GetAccordModelIndex(theSubAccordModel);
		// Any index above zero counts as found. The index is written to iIndex whether or not a
		// match was found.
		return iIndex.Value > 0;
	}

	public static void GetAccordModelClassInfo(TAccordHybrid theAccordModel, @ValueTypeParameter VarParameter<Integer> theModuleClass, @ValueTypeParameter VarParameter<Integer> theLanguageClass) {
		theModuleClass.Value = theAccordModel.fModuleClass;
		theLanguageClass.Value = theAccordModel.fLanguageClass;
	}

	public static void GetAccordModelSubModelsClassInfo(TAccordHybrid theAccordModel, @ValueTypeParameter VarParameter<Integer> theSubModelModuleClass, @ValueTypeParameter VarParameter<Integer> theSubModelLanguageClass) {
		theSubModelModuleClass.Value = theAccordModel.fSubModelsModuleClass;
		theSubModelLanguageClass.Value = theAccordModel.fSubModelsLanguageClass;
	}

	public static void UpdateAccordModelSubModelsClassInfo(TAccordHybrid theAccordModel) {
		int theSubModelsModuleClass = 0;
		int theSubModelsLanguageClass = 0;
		int theSubModelModuleClass = 0;
		int theSubModelLanguageClass = 0;
		
		// The ORed class flags start at 0, so a model with no sub-models ends with both sets of
		// flags cleared.
		for (int i = 1, stop = (__Global.GetNumSubModels(theAccordModel) + 1); i != stop; i++) {
			TAccordHybrid theSubAccordModel = __Global.GetAccordSubModel(theAccordModel, i);
			VarParameter<Integer> moduleClassParam = new VarParameter<Integer>(theSubModelModuleClass);
			VarParameter<Integer> languageClassParam = new VarParameter<Integer>(theSubModelLanguageClass);
			__Global.GetAccordModelClassInfo(theSubAccordModel, moduleClassParam, languageClassParam);
			theSubModelModuleClass = moduleClassParam.Value;
			theSubModelLanguageClass = languageClassParam.Value;
	
			theSubModelsModuleClass = jalreTor.__Global.BOr(theSubModelsModuleClass, theSubModelModuleClass);
			theSubModelsLanguageClass = jalreTor.__Global.BOr(theSubModelsLanguageClass, theSubModelLanguageClass);
		}
		theAccordModel.fSubModelsModuleClass = theSubModelsModuleClass;
		theAccordModel.fSubModelsLanguageClass = theSubModelsLanguageClass;
	}

	/**
	 * Recomputes the parent's combined sub-model flags, as a child's own class flags feed into
	 * them.
	 */
	public static void UpdateSuperAccordModelSubModelsClassInfo(TAccordHybrid theAccordModel) {
		TAccordModel superModel = theAccordModel.fSuperAccordModel;
		TAccordHybrid theSuperAccordModel = (superModel instanceof TAccordHybrid) ? (TAccordHybrid) superModel : null;
		__Global.UpdateAccordModelSubModelsClassInfo(theSuperAccordModel);
	}

	public static Rect GetViewFrameBounds(TAccordModel theAccordModel) {
		Rect GetViewFrameBounds = new Rect();
		VarParameter<Rect> frameParam = new VarParameter<Rect>(GetViewFrameBounds);
		lanroRo.__Global.OTSetRect(frameParam, (short) 0, (short) 0, (short) 0, (short) 0);
		GetViewFrameBounds = frameParam.Value;
		if (theAccordModel.fTheView != null) {
			Rect viewFrame = theAccordModel.fTheView.GetViewFrame();
			// Without a view the result is an all-zero rect. With one, the caller gets a clone and
			// can change it without touching the view's frame.
			GetViewFrameBounds = viewFrame != null ? (Rect) viewFrame.clone() : viewFrame;
		}
		return GetViewFrameBounds;
	}

	public static void SetViewFrameBounds(TAccordModel theAccordModel, Rect theRect) {
		if (theAccordModel.fTheView != null) {
			theAccordModel.fTheView.SetViewFrame(theRect != null ? (Rect) theRect.clone() : theRect);
		}
	}

	/**
	 * The first sub-view in sub-model order whose frame holds the point wins. With no hit,
	 * theSubAccordHybrid is left holding the last sub-model tried rather than null, so callers
	 * must check found.
	 */
	public static void GetSubViewFromPoint(TAccordHybrid theAccordHybrid, Point thePoint, VarParameter<TAccordHybrid> theSubAccordHybrid, @ValueTypeParameter VarParameter<Boolean> found) {
		Rect theRect = new Rect();
		theSubAccordHybrid.Value = null;
		found.Value = false;
		int iIndex = 0;
		
		while ((iIndex < __Global.GetNumSubModels(theAccordHybrid)) && (!found.Value)) {
			iIndex++;
			theSubAccordHybrid.Value = __Global.GetAccordSubModel(theAccordHybrid, iIndex);
			theRect = __Global.GetViewFrameBounds(theSubAccordHybrid.Value);
			found.Value = lanroRo.__Global.OTPtInRect(thePoint != null ? (Point) thePoint.clone() : thePoint,
					theRect != null ? (Rect) theRect.clone() : theRect);
		}
	}

	public static String GetAccordSubModelTitle(TAccordView theView, int subViewItemNumber) {
		return ((TAccordHybrid) theView.fTheModel).GetSubModelTitle(subViewItemNumber);
	}

	public static void FixViewPopupMenu(TAccordView theView, Object theMenu) {
		((TAccordHybrid) theView.fTheModel).FixPopupMenu(theView.GetViewItemNumber(), theMenu);
	}

	public static void DoViewPopupMenuNoAction(TAccordView theView) {
		((TAccordHybrid) theView.fTheModel).DoPopupMenuNoAction(theView.GetViewItemNumber());
	}

	public static void DoViewButtonRepeatAction(TAccordView theView) {
		((TAccordHybrid) theView.fTheModel).DoButtonRepeatAction(theView.GetViewItemNumber());
	}

	public static void LoadListItemsFromView(TAccordView theView, TPropertyIDGroup theData) {
		// The count is reset first, so the model's items replace any left in theData rather than
		// adding to them.
		theData.SetNumItems(0);
		((TAccordHybrid) theView.fTheModel).LoadListItems(theView.GetViewItemNumber(), theData);
	}

	public static void DeleteOtherNonListItemsInView(TAccordView theView, int nItems, int nDelete, int numToDelete) {
		((TAccordHybrid) theView.fTheModel).DeleteOtherNonListItems(theView.GetViewItemNumber(), nItems, nDelete, numToDelete);
	}

	public static boolean ChangeSelectedListItemInViewOK(TAccordView theView) {
		return ((TAccordHybrid) theView.fTheModel).ChangeSelectedListItemOK(theView.GetViewItemNumber());
	}

	public static void UpdateModelAfterViewAction(TAccordView theView, AccordEvent accEvent) {
		TAccordModel theModel = (theView.fTheModel instanceof TAccordHybrid) ? (TAccordHybrid) theView.fTheModel : null;
		// The model's document is selected before the update, so the update runs against the newly
		// selected document.
		theView.fFromWindow.SelectNewDocument(theModel, true, false);
		// The event is cloned, so the model cannot change the caller's copy.
		theModel.UpdateAfterViewAction(theView.GetViewItemNumber(), accEvent != null ? (AccordEvent) accEvent.clone() : accEvent);
	}

	public static void UpdateModelAfterScrollAction(TAccordView theView, AccordEvent accEvent) {
		((TAccordHybrid) theView.fTheModel).UpdateAfterScrollAction(theView.GetViewItemNumber(), accEvent != null ? (AccordEvent) accEvent.clone() : accEvent);
	}

	/**
	 * A zone is special when its first document is either a library or an instant document. The
	 * instant check runs only if the library check fails.
	 */
	public static boolean IsSpecialDocZone(TAccordHybrid theZone) {
		boolean IsSpecialDocZone = __Global.ZoneHasLibrary(theZone);
		if (!(IsSpecialDocZone)) {
			IsSpecialDocZone = __Global.ZoneHasInstant(theZone);
		}
		return IsSpecialDocZone;
	}

	public static boolean ZoneHasLibrary(TAccordHybrid theZone) {
		boolean ZoneHasLibrary = theZone != null;
		if (ZoneHasLibrary) {
			// Only the first sub-model of a zone is checked for the document type.
			TAccordHybrid firstSubModel = __Global.GetAccordSubModel(theZone, 1);
			TDocument theZoneDoc = (firstSubModel instanceof TDocument) ? (TDocument) firstSubModel : null;
			ZoneHasLibrary = theZoneDoc != null;
			if (ZoneHasLibrary) {
				// 70: library document type
				ZoneHasLibrary = theZoneDoc.DocumentType() == 70;
			}
		}
		return ZoneHasLibrary;
	}

	public static boolean ZoneHasInstant(TAccordHybrid theZone) {
		boolean ZoneHasInstant = theZone != null;
		if (ZoneHasInstant) {
			TAccordHybrid firstSubModel = __Global.GetAccordSubModel(theZone, 1);
			TDocument theZoneDoc = (firstSubModel instanceof TDocument) ? (TDocument) firstSubModel : null;
			ZoneHasInstant = theZoneDoc != null;
			if (ZoneHasInstant) {
				// 71: instant details document type
				ZoneHasInstant = theZoneDoc.DocumentType() == 71;
			}
		}
		return ZoneHasInstant;
	}

	public static void DoActivateZone(TWindow inWindow, TAccordHybrid zoneFound, VarParameter<TDocument> theZoneDoc, @ValueTypeParameter VarParameter<Boolean> isSpecialZone) {
		TDocument libraryDoc = null;
		isSpecialZone.Value = __Global.IsSpecialDocZone(zoneFound);
		// Library and instant zones never become the current document zone. fLastZone records the
		// zone being left before it is replaced.
		if ((zoneFound != inWindow.fCurrentDocumentZone) && (!(isSpecialZone.Value))) {
			inWindow.fCurrentDocumentZone.DeactivateView();
			inWindow.fLastZone = inWindow.fCurrentDocumentZone;
			inWindow.fCurrentDocumentZone = zoneFound;
			inWindow.fCurrentDocumentZone.ActivateView();
		}
		VarParameter<TDocument> libraryDocParam = new VarParameter<TDocument>(libraryDoc);
		__Global.WindowHasLibrary(inWindow, libraryDocParam);
		libraryDoc = libraryDocParam.Value;
		// This runs after any zone switch, so fCurrentDocumentZone below is already the new zone.
		TAccordHybrid firstSubModel = __Global.GetAccordSubModel(zoneFound, 1);
		theZoneDoc.Value = (firstSubModel instanceof TDocument) ? (TDocument) firstSubModel : null;
		// The current zone is deactivated only when focus first moves to the library, not on every
		// click inside it.
		if (theZoneDoc.Value == libraryDoc) {
			boolean wasFocusToLibrary = inWindow.fFocusToLibrary;
			inWindow.fFocusToLibrary = true;
			if (!(wasFocusToLibrary)) {
				inWindow.fCurrentDocumentZone.DeactivateView();
			}
		} else {
			boolean wasFocusToLibrary = inWindow.fFocusToLibrary;
			inWindow.fFocusToLibrary = false;
			// When focus leaves the library, the library view is deactivated and the current zone
			// gets its activation back.
			if ((libraryDoc != null) && (wasFocusToLibrary)) {
				libraryDoc.DeactivateView();
				inWindow.fCurrentDocumentZone.ActivateView();
			}
		}
	}

	public static TDocument GetWindowFrontDocument(TAccordWindow theAccordWindow) {
		TDocument GetWindowFrontDocument = null;
		if (theAccordWindow.GetFrontDocument() != null) {
			TAccordModel frontDocument = theAccordWindow.GetFrontDocument();
			// A front document that is not a TDocument yields null.
			GetWindowFrontDocument = (frontDocument instanceof TDocument) ? (TDocument) frontDocument : null;
		}
		return GetWindowFrontDocument;
	}

	public static TDocument GetWindowFrontZoneDocument(TAccordWindow theAccordWindow, int theIndex) {
		TAccordModel zoneDocument = theAccordWindow.GetDocument(theIndex);
		return (zoneDocument instanceof TDocument) ? (TDocument) zoneDocument : null;
	}

	public static void SelectNewDocumentInWindow(TWindow theTWindow, TAccordHybrid whichDoc) {
		theTWindow.SelectNewDocument(whichDoc, true, true);
	}

	public static void SetWindowNeedToSave(TWindow theTWindow, boolean windowNeedsToSave) {
		theTWindow.fNeedToSave = windowNeedsToSave;
		// The modified mark shows only when a save is needed and fShowWindowModified is set.
		// Clearing the need to save always clears the mark.
		lanroRo.__Global.SetAccordWindowModified(theTWindow, (windowNeedsToSave ? theTWindow.fShowWindowModified : false));
	}

	public static boolean GetWindowNeedToSave(TWindow theTWindow) {
		return theTWindow.fNeedToSave;
	}

	public static void ForceShowWindowModified(TWindow theTWindow) {
		// This only sets the flag. The mark changes on the next call to SetWindowNeedToSave.
		theTWindow.fShowWindowModified = true;
	}

	/**
	 * Only workspace windows that are not being freed are searched. Zones and their documents are
	 * scanned in order, and the search stops at the first type 70 document.
	 */
	public static boolean WindowHasLibrary(TWindow inWindow, VarParameter<TDocument> libraryDoc) {
		TDocument theDocument = null;
		boolean libraryFound = false;
		libraryDoc.Value = null;
		if ((inWindow != null) && (!(inWindow.fIsBeingFreed)) && (inWindow.IsWorkspace())) {
			int iZone = 0;
			while ((iZone < __Global.GetNumSubModels(inWindow.fTheContent)) && (!(libraryFound))) {
				iZone++;
				TAccordHybrid aZone = __Global.GetAccordSubModel(inWindow.fTheContent, iZone);
				int iDoc = 0;
				while ((iDoc < __Global.GetNumSubModels(aZone)) && (!(libraryFound))) {
					iDoc++;

					TAccordHybrid aSubModel = __Global.GetAccordSubModel(aZone, iDoc);
					theDocument = (aSubModel instanceof TDocument) ? (TDocument) aSubModel : null;
					if (theDocument != null) {
						libraryFound = theDocument.DocumentType() == 70;
					}
				}
			}
			// theDocument holds the last document examined, so it is handed out only on a match.
			// Otherwise libraryDoc stays null.
			if (libraryFound) {
				libraryDoc.Value = theDocument;
			}
		}
		return libraryFound;
	}

	/**
	 * Same search as WindowHasLibrary, but for a type 71 document.
	 */
	public static boolean WindowHasInstantDetails(TWindow inWindow, VarParameter<TDocument> instantDetailsDoc) {
		TDocument theDocument = null;
		boolean instantFound = false;
		instantDetailsDoc.Value = null;
		if ((inWindow != null) && (!(inWindow.fIsBeingFreed)) && (inWindow.IsWorkspace())) {
			int iZone = 0;
			while ((iZone < __Global.GetNumSubModels(inWindow.fTheContent)) && (!(instantFound))) {
				iZone = 0;
				while ((iZone < __Global.GetNumSubModels(inWindow.fTheContent)) && (!(instantFound))) {
					iZone++;
					TAccordHybrid aZone = __Global.GetAccordSubModel(inWindow.fTheContent, iZone);
					int iDoc = 0;
					while ((iDoc < __Global.GetNumSubModels(aZone)) && (!(instantFound))) {
						iDoc++;
						TAccordHybrid aSubModel = __Global.GetAccordSubModel(aZone, iDoc);
						theDocument = (aSubModel instanceof TDocument) ? (TDocument) aSubModel : null;
						if (theDocument != null) {
							instantFound = theDocument.DocumentType() == 71;
						}
					}
				}
			}
			if (instantFound) {
				instantDetailsDoc.Value = theDocument;
			}
		}
		return instantFound;
	}

	/**
	 * Rely on the return value. On false, inDoc may still hold a document of another type from the
	 * last floating window examined.
	 */
	public static boolean HasFloatingInstantDetails(VarParameter<TDocument> inDoc) {
		short iIndex = 0;
		TWindow testWindow = null;
		boolean found = false;
		// iIndex counts from 1 while the list is read 0-based, so get(iIndex - 1) covers every
		// window.
		for (TWindowList myList = gTheProtoProgram.fFloatingWindowList; !((iIndex >= myList.fTheWindows.size()) || (found)); ) {
			iIndex++;
			testWindow = myList.fTheWindows.get(iIndex - 1);
			if (!(testWindow.fIsBeingFreed)) {
				TAccordModel windowDocument = testWindow.fTheDocument;
				inDoc.Value = (windowDocument instanceof TDocument) ? (TDocument) windowDocument : null;
				if (inDoc.Value != null) {
					found = (inDoc.Value.DocumentType() == 71);
				}
			}
		}
		return found;
	}

	public static TApplication gTheProtoProgram;
}
