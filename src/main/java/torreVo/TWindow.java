/*
 * Models an application window whose documents live in a tree of hybrid models: the root
 * fTheContent holds documents directly or holds zones of documents, and fCurrentDocumentZone marks
 * where new documents go. The constructor registers the window with gTheProtoProgram as an
 * overlay, floating or main window, and Free unregisters it, frees its documents and selects the
 * next window. Most command, drawing and event methods forward to the front document from
 * GetWindowFrontDocument, with a fixed default when there is none. Document positions are 1-based
 * within the current zone, and the title helpers work together to make names unique.
 */
package torreVo;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import zenroVio.OTPoint;
import zenroVio.Point;
import zenroVio.Rect;

import p001Global.AccordEvent;

import lanroRo.TAccordModel;
import lanroRo.TAccordView;
import lanroRo.TAccordWindow;
import lanroRo.TRender;

import p030Settings.ReadingModeSaveRec;

public class TWindow extends TAccordWindow {
    
    public boolean fNeedToSave;
    public ReadingModeSaveRec fReadingModeInfo;
    
    /**
     * Read in Free to decide whether floating windows are shown again once this window goes away.
     */
    public boolean fIsModal;
    /**
     * May differ from the constructor's isFloating, since without the Aqua interface an overlay
     * window is treated as floating; it decides which program list the window joins and later
     * leaves.
     */
    public boolean fIsFloating;
    public boolean fShowWindowModified;
    /**
     * When set, the window occupies gTheProtoProgram.fCurrentOverlayWindow instead of a list slot;
     * Free clears that slot only if it still points at this window.
     */
    public boolean fIsOverlayWindow;
    
    /**
     * Root hybrid model created by the constructor and freed last in Free; its sub models are
     * hit-tested as zones for mouse handling and sized as one frame by SizeTheSubViews.
     */
    public TAccordHybrid fTheContent;
    /**
     * Zone that receives new documents and that NumDocuments, GetDocument and DocumentFound count
     * and index; it starts as fTheContent and SetCurrentDocumentZoneOK resets it to fTheContent.
     */
    public TAccordHybrid fCurrentDocumentZone;
    /**
     * Zone that was current before AddNewDocumentOK switched to a drag destination or forced zone;
     * null until such a switch happens.
     */
    public TAccordHybrid fLastZone;
    
    public int fCurrentNavDlgKind;
    public int fPopoverArrowPos;
    /**
     * Set just before Free runs from DoClose or RestoreFrontDocumentAndFree; while true,
     * DoActInact ignores activation changes and another window's Free will not select this window.
     */
    public boolean fIsBeingFreed;
    public boolean fIsInitialized;
    
    public boolean fFocusToLibrary;
    public boolean fIsReadingMode;
    
    /**
     * Sets the flags, joins the matching program list, lets InitAccordWindow build the platform
     * window and only then creates the root model, so fTheContent is still null while
     * InitAccordWindow runs.
     */
    public TWindow(short resID, TAccordWindow sheetParentWindow, boolean isModal, boolean isFloating, boolean isOverlay, boolean floatingHasGrow, boolean isGrayBackground, boolean forceAllWhiteBkgnd) {
        TAccordHybrid theModel;
        TWindow lastFloat;
        fIsModal = isModal;
        fIsFloating = isFloating;
        // Without the Aqua interface a non-floating window takes its floating flag from isOverlay;
        // with Aqua it stays non-floating.
        if (!isFloating) {
            if (!p001Global.__Global.gHasAquaInterface) {
                fIsFloating = isOverlay;
            }
        }
        fShowWindowModified = __Global.gTheProtoProgram.ShowSaveWarning();
        fIsOverlayWindow = isOverlay;
        lastFloat = null;
        // Only a main-list window passes the last floating window as lastFloat to
        // InitAccordWindow; overlay and floating windows pass null. The list choice uses the
        // adjusted fIsFloating, while InitAccordWindow receives the caller's isFloating.
        if (isOverlay) {
            __Global.gTheProtoProgram.fCurrentOverlayWindow = this;
        } else if (fIsFloating) {
            __Global.gTheProtoProgram.fFloatingWindowList.AddNewWindow(this);
        } else {
            __Global.gTheProtoProgram.fWindowList.AddNewWindow(this);
            lastFloat = __Global.gTheProtoProgram.fFloatingWindowList.GetLastWindow();
        }
        lanroRo.__Global.InitAccordWindow(this, resID, lastFloat, sheetParentWindow, isFloating, floatingHasGrow, isOverlay);
        // The root model starts as both the content and the current document zone, so documents go
        // directly under it until a drag or forced zone is used.
        theModel = new TAccordHybrid(this);
        fTheContent = theModel;
        fCurrentDocumentZone = theModel;
        fLastZone = null;
        // A new window starts with no need to save; AddNewDocumentOK turns this on once the window
        // holds more than one document or zone.
        __Global.SetWindowNeedToSave(this, false);
        fCurrentNavDlgKind = 0;
        fPopoverArrowPos = 0;
        fIsBeingFreed = false;
        fIsInitialized = false;
        fFocusToLibrary = false;
        __Global.InitReadingModeRec(this);
        fIsReadingMode = false;
    }
    @Override
    public void Free() {
        var pos = 0;
        TWindow firstWindow = null;
        if (fIsOverlayWindow) {
            if (__Global.gTheProtoProgram.fCurrentOverlayWindow == this) {
                __Global.gTheProtoProgram.fCurrentOverlayWindow = null;
            }
        }
        // When the current zone is not the root, documents live inside zones, so each zone of the
        // root is freed from last to first; otherwise each document of the root is freed in order
        // 1..NumDocuments.
        if (fCurrentDocumentZone != fTheContent) {
            for (var indexVar = __Global.GetNumSubModels(fTheContent); indexVar >= 1; indexVar--) {
                TAccordModel aZone = fTheContent.fSubModels.GetAccordModel(indexVar);
                if (aZone != null) {
                    aZone.Free();
                }
            }
        } else {
            var numDocs = NumDocuments();
            for (var indexVar = 1; indexVar <= numDocs; indexVar++) {
                __Global.GetWindowFrontZoneDocument(this, indexVar).Free();
            }
        }
        // Cleared after the documents are freed so the window keeps no reference to a freed front
        // document.
        fTheDocument = null;
        if (fIsFloating) {
            __Global.gTheProtoProgram.fFloatingWindowList.RemoveWindow(this);
        } else {
            __Global.gTheProtoProgram.fWindowList.RemoveWindow(this);
        }
        lanroRo.__Global.DisposeAccordWindowReference(this);
        // The next window is chosen only after this window left its list, so it is never this
        // window: the first floating window for a floating window, the first invisible main window
        // while a workspace is opening, otherwise the first main window.
        if (fIsFloating) {
            firstWindow = __Global.gTheProtoProgram.fFloatingWindowList.GetFirstWindow();
        } else if (__Global.gTheProtoProgram.fNowOpeningWorkspace) {
            VarParameter<TWindow> windowParam = new VarParameter<>(firstWindow);
            GetFirstInvisibleWindow(windowParam);
            firstWindow = windowParam.Value;
        } else {
            firstWindow = __Global.gTheProtoProgram.fWindowList.GetFirstWindow();
        }
        // Closing an alert sheet selects nothing; otherwise the chosen window is selected only
        // when it is not being freed itself and is not queued in fWindowsToFree, where
        // GetWindowPos returns 0.
        if (!lanroRo.__Global.AccordWindowIsAlertSheet(this)) {
            if (firstWindow != null) {
                if (!firstWindow.fIsBeingFreed) {
                    pos = __Global.gTheProtoProgram.fWindowsToFree.GetWindowPos(firstWindow);
                    if (pos == 0) {
                        firstWindow.SelectThisWindow();
                    }
                }
            }
        }
        // Floats are shown again only when a modal window closes and no modal window is left in
        // front: there is no next window, this window is an alert sheet, or the next window is not
        // modal.
        var showFloats = fIsModal;
        if (showFloats) {
            showFloats = firstWindow == null;
            if (!showFloats) {
                showFloats = lanroRo.__Global.AccordWindowIsAlertSheet(this) || !firstWindow.fIsModal;
            }
        }
        if (showFloats) {
            __Global.gTheProtoProgram.ShowHideAllFloats(true);
        }
        // The root model is freed after its documents and zones, and the base class Free follows
        // it.
        fTheContent.Free();
        super.Free();
        __Global.gTheProtoProgram.fWindowsToFree.RemoveWindow(this);
    }
    // Returns the first window of the window list, or null when the front run of windows is all visible.
    static void GetFirstInvisibleWindow(VarParameter<TWindow> firstWindow) {
        // Walks the main list from position 1 while windows are visible, stopping at the first
        // invisible one or at the last entry; if the window it stops on is visible, every window
        // was visible and the result is null. Example: visible, invisible, visible yields the
        // second window; an empty list yields null.
        var indexVar = 0;
        firstWindow.Value = null;
        var fWindowList = __Global.gTheProtoProgram.fWindowList;
        if (fWindowList.fTheWindows.size() > 0) {
            indexVar = 1;
            firstWindow.Value = (TWindow) fWindowList.fTheWindows.get(indexVar - 1);
            while (indexVar < fWindowList.fTheWindows.size() ? firstWindow.Value.WindowIsVisible() : false) {
                indexVar++;
                firstWindow.Value = (TWindow) fWindowList.fTheWindows.get(indexVar - 1);
            }
            if (firstWindow.Value.WindowIsVisible()) {
                firstWindow.Value = null;
            }
        }
    }
    @Override
    public TAccordView GetAccordView() {
        // The window's view is the view of its root model.
        return fTheContent.fTheView;
    }
    @Override
    public void GetContentSubViewFromPoint(Point thePoint, VarParameter<TAccordModel> theSubAccordModel, @ValueTypeParameter VarParameter<Boolean> found) {
        Rect theRect;
        // Tests the root's sub models in order 1..N against their frame bounds and stops at the
        // first hit. When nothing is hit, found is false but theSubAccordModel holds the last
        // model tested rather than null, so callers must check found.
        theSubAccordModel.Value = null;
        found.Value = false;
        for (var indexVar = 0; ((indexVar < __Global.GetNumSubModels(fTheContent)) && (!found.Value)); indexVar++) {
            theSubAccordModel.Value = __Global.GetAccordSubModel(fTheContent, indexVar + 1);
            theRect = __Global.GetViewFrameBounds(theSubAccordModel.Value);
            found.Value = lanroRo.__Global.OTPtInRect(thePoint, theRect);
        }
    }
    public int GetWindowVersionNumber() {
        int windowVersionNumber;
        windowVersionNumber = 3;
        return windowVersionNumber;
    }
    public void DrawGrayRect(Rect grayRect) {
    }
    public boolean IsWorkspace() {
        boolean isWorkspace;
        isWorkspace = false;
        return isWorkspace;
    }
    public TAccordHybrid GetSubAccordViewFromPoint(Point globalPoint) {
        TAccordHybrid theSubAccordView;
        var found = false;
        Point testPt;
        theSubAccordView = null;
        // The global point is cloned and converted to window-local coordinates through
        // fWindowRender before the sub models' frame bounds are tested.
        testPt = globalPoint != null ? (Point) globalPoint.clone() : null;
        VarParameter<Point> pointParam = new VarParameter<>(testPt);
        fWindowRender.SetGlobalPointToLocal(pointParam);
        testPt = pointParam.Value;
        VarParameter<TAccordModel> modelParam = new VarParameter<TAccordModel>(theSubAccordView);
        VarParameter<Boolean> foundParam = new VarParameter<>(found);
        GetContentSubViewFromPoint(testPt, modelParam, foundParam);
        found = foundParam.Value;
        // A hit counts only when found is true and the model is a TAccordHybrid; any other outcome
        // returns null.
        if (found && modelParam.Value instanceof TAccordHybrid) {
            theSubAccordView = (TAccordHybrid) modelParam.Value;
        }
        return theSubAccordView;
    }
    /**
     * Routes a mouse-moved event to the zone under the click point, falling back to the root's
     * first sub model when no zone is hit, and returns that zone's result, or false when no zone
     * is available.
     */
    public boolean HandleMouseMovedEventOK(AccordEvent theAccordEvent) {
        boolean returnVal;
        Point localPt;
        Point clickPt;
        boolean result;
        TAccordHybrid theSubAccordView;
        result = false;
        clickPt = theAccordEvent.clickPt;
        theSubAccordView = GetSubAccordViewFromPoint(clickPt);
        if (theSubAccordView == null) {
            theSubAccordView = __Global.GetAccordSubModel(fTheContent, 1);
        }
        if (theSubAccordView != null) {
            TRender inRender = theSubAccordView.GetRenderFromView();
            // The point is converted with the zone's own render rather than the window's, so the
            // zone gets coordinates in its own space; the render state is saved and restored
            // around the handler so its changes do not carry over.
            localPt = theAccordEvent.clickPt != null ? (Point) theAccordEvent.clickPt.clone() : null;
            VarParameter<Point> pointParam = new VarParameter<>(localPt);
            inRender.SetGlobalPointToLocal(pointParam);
            localPt = pointParam.Value;
            inRender.SaveRenderState();
            result = theSubAccordView.HandleMouseMovedEventOK(localPt, theAccordEvent);
            inRender.RestoreRenderState();
        }
        returnVal = result;
        return returnVal;
    }
    /**
     * Resets the current zone to the root and reports where the window's front document sits in
     * it: oldDocFound true with docIndex as its 1-based position, or false with docIndex 0. The
     * result is always true.
     */
    public boolean SetCurrentDocumentZoneOK(TDocument theDoc, @ValueTypeParameter VarParameter<Integer> docIndex, @ValueTypeParameter VarParameter<Boolean> oldDocFound) {
        boolean isOK;
        TDocument document;
        isOK = true;
        fCurrentDocumentZone = fTheContent;
        document = __Global.GetWindowFrontDocument(this);
        oldDocFound.Value = DocumentFound(document, docIndex);
        return isOK;
    }
    public int NumDocuments() {
        int numDocuments;
        numDocuments = __Global.GetNumSubModels(fCurrentDocumentZone);
        return numDocuments;
    }
    @Override
    public TAccordModel GetDocument(int theIndex) {
        TAccordModel document;
        document = __Global.GetAccordSubModel(fCurrentDocumentZone, theIndex);
        return document;
    }
    public void SetDocument(int theIndex, TDocument theDoc) {
        __Global.SetAccordSubModel(fCurrentDocumentZone, theIndex, theDoc);
    }
    /**
     * Inserts theDoc into a zone, deactivates the previous front document, invalidates what
     * changed and updates the need-to-save flag; returns the zone-selection result, which is true
     * on every path here.
     */
    public boolean AddNewDocumentOK(TDocument theDoc) {
        boolean isOK;
        var docIndex = 0;
        TAccordHybrid oldDocumentZone;
        boolean oldDocFound;
        boolean getNewZone;
        boolean invalCurrentZoneOnly;
        oldDocFound = true;
        isOK = true;
        oldDocumentZone = fCurrentDocumentZone;
        // The root is used when the program has neither a drag destination zone nor a forced zone,
        // or when the document's type is 0 or 54; floating windows use the root as well.
        getNewZone = __Global.gTheProtoProgram.fDragDestZone == null && __Global.gTheProtoProgram.fForceDocsInZone == null;
        if (!getNewZone) {
            getNewZone = (theDoc.DocumentType() == 0) || (theDoc.DocumentType() == 54);
        }
        if (getNewZone || fIsFloating) {
            VarParameter<Integer> indexParam = new VarParameter<>(docIndex);
            VarParameter<Boolean> foundParam = new VarParameter<>(oldDocFound);
            isOK = SetCurrentDocumentZoneOK(theDoc, indexParam, foundParam);
            docIndex = indexParam.Value;
            oldDocFound = foundParam.Value;
        } else {
            // Dropping or forcing into a zone remembers the previous zone in fLastZone; the drag
            // zone wins over the forced one. fDragDestDocNum is 1-based, so fDragDestDocNum 3
            // gives docIndex 2 and the document is inserted at position 3.
            fLastZone = fCurrentDocumentZone;
            fCurrentDocumentZone = __Global.gTheProtoProgram.fDragDestZone;
            if (fCurrentDocumentZone == null) {
                fCurrentDocumentZone = __Global.gTheProtoProgram.fForceDocsInZone;
            }
            docIndex = __Global.gTheProtoProgram.fDragDestDocNum - 1;
        }
        if (isOK) {
            // The old front document is hidden and deactivated only when it stays in the same
            // zone; if the zone changed, the whole old zone is deactivated instead. Controls stay
            // shown while a workspace is being duplicated.
            if (__Global.GetWindowFrontDocument(this) != null) {
                if (oldDocumentZone == fCurrentDocumentZone) {
                    if (!__Global.gTheProtoProgram.fNowDuplicatingWorkspace) {
                        __Global.GetWindowFrontDocument(this).ShowHideAllControls(false);
                    }
                    __Global.GetWindowFrontDocument(this).DeactivateView();
                } else {
                    oldDocumentZone.DeactivateView();
                }
            }
            fTheDocument = theDoc;
            // oldDocFound stays true on the drag path, and on the root path when the front
            // document was located, so the new document goes right after that position; example:
            // front document at 2 puts the new one at 3. Otherwise it is appended.
            if (oldDocFound) {
                fCurrentDocumentZone.AddSubAccordModelAtIndex(docIndex + 1, theDoc);
            } else {
                __Global.AddAccordSubModel(fCurrentDocumentZone, theDoc);
            }
            __Global.UpdateAccordModelSubModelsClassInfo(fCurrentDocumentZone);
            // Without a drag or forced zone the sub views are resized; if the zone also stayed the
            // same only its frame is invalidated, otherwise every other zone is invalidated here
            // and the whole content rect below. With a drag or forced zone the whole content rect
            // is invalidated.
            invalCurrentZoneOnly = __Global.gTheProtoProgram.fDragDestZone == null && __Global.gTheProtoProgram.fForceDocsInZone == null;
            if (invalCurrentZoneOnly) {
                __Global.ResizeSubViewsAfterSizeUpdate(this, false);
                invalCurrentZoneOnly = oldDocumentZone == fCurrentDocumentZone;
                if (!invalCurrentZoneOnly) {
                    var numZones = __Global.GetNumSubModels(fTheContent);
                    for (var indexVar = 1; indexVar <= numZones; indexVar++) {
                        TAccordHybrid theZone = __Global.GetAccordSubModel(fTheContent, indexVar);
                        if (theZone != fCurrentDocumentZone) {
                            Rect rect = __Global.GetViewFrameBounds(theZone);
                            lanroRo.__Global.InvalidateAccordWindowRect(this, rect);
                        }
                    }
                }
            }
            if (invalCurrentZoneOnly) {
                Rect rect = __Global.GetViewFrameBounds(fCurrentDocumentZone);
                lanroRo.__Global.InvalidateAccordWindowRect(this, rect);
            } else {
                Rect rect = GetWindowContentRect();
                lanroRo.__Global.InvalidateAccordWindowRect(this, rect);
            }
            // The window needs saving once it holds more than one document or more than one root
            // sub model; a single first document leaves the flag false.
            var doSave = NumDocuments() > 1 || __Global.GetNumSubModels(fTheContent) > 1;
            __Global.SetWindowNeedToSave(this, doSave);
        }
        return isOK;
    }
    @Override
    public void SelectNewDocument(TAccordModel whichDoc, boolean activateNewDocument, boolean showNewDocumentControls) {
    }
    /**
     * Linear search of the current zone's documents by identity over positions 1..NumDocuments;
     * iIndex ends at the 1-based match, or 0 when there is no match or the zone is empty.
     */
    public boolean DocumentFound(TDocument theDocument, @ValueTypeParameter VarParameter<Integer> iIndex) {
        boolean found = false;
        iIndex.Value = 0;
        while (iIndex.Value < NumDocuments() && !found) {
            iIndex.Value = iIndex.Value + 1;
            found = __Global.GetWindowFrontZoneDocument(this, iIndex.Value) == theDocument;
        }
        if (!found) {
            iIndex.Value = 0;
        }
        return found;
    }
    /**
     * Returns the first document of the current zone, other than exceptDoc, whose title equals
     * theTitle under op_Equality, or null. The found flag decides the result because aDoc still
     * holds the last document examined when nothing matched.
     */
    public TDocument FindDocumentByName(String theTitle, TDocument exceptDoc) {
        TDocument aDoc;
        boolean found = false;
        aDoc = null;
        var indexVar = 0;
        while (indexVar < NumDocuments() && !found) {
            indexVar++;
            aDoc = __Global.GetWindowFrontZoneDocument(this, indexVar);
            found = aDoc != exceptDoc;
            if (found) {
                found = RemObjects.Elements.System.__Global.op_Equality(theTitle, aDoc.fAccordModelTitle);
            }
        }
        if (found) {
            return aDoc;
        } else {
            return null;
        }
    }
    public void SetWindowTitle(String theTitle, TDocument inDocument) {
        lanroRo.__Global.SetAccordWindowTitle(this, theTitle, IsWorkspace());
    }
    /**
     * A window with no front document cannot be shown; otherwise the document decides.
     */
    public boolean CanShow() {
        boolean canShow;
        canShow = false;
        if (__Global.GetWindowFrontDocument(this) == null) {
            canShow = false;
        } else {
            canShow = __Global.GetWindowFrontDocument(this).CanShow();
        }
        return canShow;
    }
    public void SelectThisWindow() {
    }
    public void ShowThisWindow() {
    }
    /**
     * Selects the next visible window before tearing down, trying the floating list first for a
     * floating window and falling back to the main list. fromDoc is detached from the current zone
     * and freed here, so the document loop in Free no longer meets it.
     */
    public void RestoreFrontDocumentAndFree(TDocument fromDoc) {
        TWindow nextWindow;
        nextWindow = null;
        if (fIsFloating) {
            nextWindow = __Global.gTheProtoProgram.fFloatingWindowList.FindNextVisWindow();
        }
        if (nextWindow == null) {
            nextWindow = __Global.gTheProtoProgram.fWindowList.FindNextVisWindow();
        }
        if (nextWindow != null) {
            nextWindow.SelectThisWindow();
        }
        if (fromDoc != null) {
            __Global.RemoveAccordSubModel(fCurrentDocumentZone, fromDoc);
            fromDoc.Free();
        }
        fTheDocument = null;
        // Set before Free so DoActInact calls on this window are ignored during teardown.
        fIsBeingFreed = true;
        Free();
    }
    public boolean WindowIsVisible() {
        boolean windowIsVisible;
        windowIsVisible = lanroRo.__Global.IsAccordWindowVisible(this);
        return windowIsVisible;
    }
    /**
     * True only when this window heads its own list, floating or main as chosen by fIsFloating.
     */
    public boolean IsFrontWindow() {
        boolean isFrontWindow;
        var firstWindow = (TWindow)null;
        if (fIsFloating) {
            firstWindow = __Global.gTheProtoProgram.fFloatingWindowList.GetFirstWindow();
        } else {
            firstWindow = __Global.gTheProtoProgram.fWindowList.GetFirstWindow();
        }
        isFrontWindow = this == firstWindow;
        return isFrontWindow;
    }
    /**
     * For a composited window the content bounds are shifted to the origin, so right and bottom
     * equal the width and height; otherwise the window render's rect is returned as is.
     */
    public Rect GetWindowContentRect() {
        Rect GetWindowContentRect;
        short bottomDiff;
        short rightDiff;
        Rect testRect;
        bottomDiff = 0;
        rightDiff = 0;
        testRect = new Rect();
        if (lanroRo.__Global.IsAccordWindowComposited(this)) {
            VarParameter<Rect> boundsParam = new VarParameter<>(testRect);
            lanroRo.__Global.OTGetWindowContentBounds(this, boundsParam);
            testRect = boundsParam.Value;
            VarParameter<Rect> offsetParam = new VarParameter<>(testRect);
            lanroRo.__Global.OTOffsetRect(offsetParam, (short)(-testRect.getLeft()), (short)(-testRect.getTop()));
            testRect = offsetParam.Value;
            // When either side is below 100, each side smaller than its minimum grow size is
            // raised to it. Example: 80 by 300 content with no front document becomes 160 wide and
            // stays 300 high, since 300 already exceeds 130.
            if (testRect.getRight() < 100 || testRect.getBottom() < 100) {
                rightDiff = (short)GetMinWindowGrowSize(false, false);
                if (testRect.getRight() < rightDiff) {
                    testRect.setRight(rightDiff);
                }
                bottomDiff = (short)GetMinWindowGrowSize(true, false);
                if (testRect.getBottom() < bottomDiff) {
                    testRect.setBottom(bottomDiff);
                }
            }
            GetWindowContentRect = testRect;
        } else {
            GetWindowContentRect = GetWindowRender().GetRenderRect();
        }
        return GetWindowContentRect;
    }
    /**
     * Same rect as GetWindowContentRect, converted from window-local to global coordinates by the
     * window render.
     */
    public void GetDocPortRect(@ValueTypeParameter VarParameter<Rect> pRect) {
        Rect rect = GetWindowContentRect();
        pRect.Value = rect != null ? (Rect) rect.clone() : null;
        GetWindowRender().SetLocalRectToGlobal(pRect);
    }
    /**
     * Sets the root frame to the rect from (0,0) to (width,height) and has the root spread that
     * rect over its sub views, each call getting its own clone.
     */
    public void SizeTheSubViews(short width, short height, boolean fixZoneFraction) {
        Rect contentRect;
        contentRect = new Rect();
        VarParameter<Rect> rectParam = new VarParameter<>(contentRect);
        lanroRo.__Global.OTSetRect(rectParam, (short)0, (short)0, width, height);
        contentRect = rectParam.Value;
        __Global.SetViewFrameBounds(fTheContent, contentRect != null ? (Rect) contentRect.clone() : null);
        fTheContent.SetAllSubViewBounds(contentRect != null ? (Rect) contentRect.clone() : null);
    }
    /**
     * Resizes the window to pRect's size, then moves it to pRect's top-left, first pulling that
     * position back toward the main screen when its top band lies on no screen. Both screen rects
     * are inset by 32 on each axis before testing. Clears fDoWindowResizeOK at the end.
     */
    public void SetWindowSizing(Rect pRect) {
        var testPRect = new Rect();
        var secondScreen = new Rect();
        var mainScreen = new Rect();
        var ignore = new Rect();
        var hasSecondScreen = false;
        VarParameter<Rect> mainParam = new VarParameter<>(mainScreen);
        VarParameter<Rect> secondParam = new VarParameter<>(secondScreen);
        VarParameter<Boolean> hasSecondParam = new VarParameter<>(hasSecondScreen);
        __Global.gTheProtoProgram.GetBasicScreenSize(mainParam, secondParam, hasSecondParam);
        mainScreen = mainParam.Value;
        secondScreen = secondParam.Value;
        hasSecondScreen = hasSecondParam.Value;
        VarParameter<Rect> insetParam = new VarParameter<>(mainScreen);
        lanroRo.__Global.OTInsetRect(insetParam, (short)32, (short)32);
        mainScreen = insetParam.Value;
        if (hasSecondScreen) {
            VarParameter<Rect> secondInsetParam = new VarParameter<>(secondScreen);
            lanroRo.__Global.OTInsetRect(secondInsetParam, (short)32, (short)32);
            secondScreen = secondInsetParam.Value;
        }
        __Global.SizeTheWindow(this, (short)(pRect.getRight() - pRect.getLeft()), (short)(pRect.getBottom() - pRect.getTop()), false, false);
        // Only a 32-pixel strip at the top of pRect is tested; if it meets the inset main screen,
        // or the inset second screen when present, the window keeps its requested position.
        testPRect = (Rect) pRect.clone();
        testPRect.setBottom(testPRect.getTop() + 32);
        var doMoveWindow = !lanroRo.__Global.OTSectRect(mainScreen, testPRect, new VarParameter<>(ignore));
        if (doMoveWindow) {
            if (hasSecondScreen) {
                doMoveWindow = !lanroRo.__Global.OTSectRect(secondScreen, testPRect, new VarParameter<>(ignore));
            }
        }
        if (doMoveWindow) {
            // A window wholly left of x=32 gets a left edge that puts its right edge at 32 (width
            // 400 with right -100 gives left -368); left is capped at the inset main screen's
            // right minus 32, and top is kept between 32 and the inset main screen's bottom minus
            // 32.
            if (pRect.getRight() < 32) {
                pRect.setLeft(32 - (pRect.getRight() - pRect.getLeft()));
            }
            if (pRect.getLeft() > mainScreen.getRight() - 32) {
                pRect.setLeft(mainScreen.getRight() - 32);
            }
            if (pRect.getTop() < 32) {
                pRect.setTop(32);
            }
            if (pRect.getTop() > mainScreen.getBottom() - 32) {
                pRect.setTop(mainScreen.getBottom() - 32);
            }
        }
        // pRect is changed in place, so the caller sees the clamped position.
        lanroRo.__Global.MoveAccordWindow(this, (short)pRect.getLeft(), (short)pRect.getTop(), false);
        __Global.gTheProtoProgram.fDoWindowResizeOK = false;
    }
    /**
     * Workspace windows can always be duplicated; otherwise the front document decides, and no
     * front document means false.
     */
    public boolean CanDuplicate() {
        boolean canDup;
        canDup = false;
        if (IsWorkspace()) {
            canDup = true;
        } else if (__Global.GetWindowFrontDocument(this) != null) {
            canDup = __Global.GetWindowFrontDocument(this).CanDuplicate();
        }
        return canDup;
    }
    /**
     * Only a workspace that has a front document can duplicate a tab, and that document decides.
     */
    public boolean CanDuplicateTab() {
        boolean canDup;
        canDup = false;
        if (IsWorkspace() && __Global.GetWindowFrontDocument(this) != null) {
            canDup = __Global.GetWindowFrontDocument(this).CanDuplicate();
        }
        return canDup;
    }
    public void DoDuplicate() {
        if (__Global.GetWindowFrontDocument(this) != null) {
            __Global.GetWindowFrontDocument(this).DoDuplicate();
        }
    }
    public void DoDuplicateTab() {
    }
    /**
     * Workspace windows can always close; otherwise the front document decides, and no front
     * document means false.
     */
    public boolean CanClose() {
        boolean canClose;
        canClose = false;
        if (IsWorkspace()) {
            canClose = true;
        } else if (__Global.GetWindowFrontDocument(this) != null) {
            canClose = __Global.GetWindowFrontDocument(this).CanClose();
        }
        return canClose;
    }
    /**
     * Closes any alert sheet, then either queues the window in fWindowsToFree for a later free or
     * frees it at once. Workspaces and windows without a front document are always queued; front
     * document types 3 and 4, documents with fForceImmediateClose, and floating windows without
     * gForceIntoCloseList are freed at once.
     */
    public void DoClose() {
        short docType;
        boolean putInCloseList;
        // Sheet status is read before the sheet close call, and menus are adjusted only when the
        // window was a sheet.
        var wasSheet = lanroRo.__Global.AccordWindowIsAlertSheet(this);
        lanroRo.__Global.DoAccordWindowSheetClose(this, IsWorkspace());
        if (wasSheet) {
            __Global.gTheProtoProgram.AdjustMenus();
        }
        putInCloseList = true;
        if (!IsWorkspace() && __Global.GetWindowFrontDocument(this) != null) {
            docType = (short)__Global.GetWindowFrontDocument(this).DocumentType();
            if (docType == 3 || docType == 4) {
                putInCloseList = false;
            } else if (__Global.GetWindowFrontDocument(this).fForceImmediateClose) {
                putInCloseList = false;
            } else if (fIsFloating && !p001Global.__Global.gForceIntoCloseList) {
                putInCloseList = false;
            }
        }
        if (putInCloseList) {
            __Global.gTheProtoProgram.fWindowsToFree.AddNewWindow(this);
        } else {
            fIsBeingFreed = true;
            Free();
        }
        // Cleared after every close, so gForceIntoCloseList affects a single DoClose call.
        p001Global.__Global.gForceIntoCloseList = false;
    }
    public void DoCloseTab(TDocument theDocument, boolean doShowWarning, boolean doOtherTabs) {
        DoClose();
    }
    /**
     * No front document means closing is allowed.
     */
    public boolean DoCloseOK() {
        boolean closeOK;
        closeOK = false;
        if (__Global.GetWindowFrontDocument(this) == null) {
            closeOK = true;
        } else {
            closeOK = __Global.GetWindowFrontDocument(this).DoCloseOK();
        }
        return closeOK;
    }
    /**
     * Warns only when the front document can be saved as, the window needs saving and
     * ShowSaveWarning returns true, checked in that order so later checks are skipped once one
     * fails.
     */
    public boolean DoCheckBeforeClose() {
        boolean DoCheckBeforeClose;
        DoCheckBeforeClose = CanSaveAs();
        if (DoCheckBeforeClose) {
            DoCheckBeforeClose = __Global.GetWindowNeedToSave(this);
        }
        if (DoCheckBeforeClose) {
            DoCheckBeforeClose = __Global.gTheProtoProgram.ShowSaveWarning();
        }
        return DoCheckBeforeClose;
    }
    public boolean CanSave() {
        boolean canSave;
        canSave = false;
        if (__Global.GetWindowFrontDocument(this) == null) {
            canSave = false;
        } else {
            canSave = __Global.GetWindowFrontDocument(this).CanSave();
        }
        return canSave;
    }
    public boolean CanSaveAs() {
        boolean canSaveAs;
        canSaveAs = false;
        if (__Global.GetWindowFrontDocument(this) == null) {
            canSaveAs = false;
        } else {
            canSaveAs = __Global.GetWindowFrontDocument(this).CanSaveAs();
        }
        return canSaveAs;
    }
    public boolean DoSaveOK(boolean frontTabOnly) {
        boolean doSaveOK;
        doSaveOK = false;
        return doSaveOK;
    }
    public void DoPrint(boolean selectionOnly) {
        if (__Global.GetWindowFrontDocument(this) != null) {
            __Global.GetWindowFrontDocument(this).DoPrint(selectionOnly);
        }
    }
    /**
     * Builds the zoom target from the program's screen area, switching to the second screen when
     * the window covers more of it than of the main screen, and writes into zoomRect's existing
     * Rect, which must be non-null.
     */
    public void GetIdealZoomSize(@ValueTypeParameter VarParameter<Rect> zoomRect) {
        short left;
        short screenHeight;
        short screenWidth;
        short top;
        short originalTop;
        Rect globalRect;
        Rect mainScreen;
        Rect secondScreen;
        Rect zoomDiffAmt;
        Rect overlapRect;
        double currentSize;
        double proposedSize;
        var hasSecondScreen = false;
        left = 0;
        top = 0;
        screenHeight = 0;
        screenWidth = 0;
        currentSize = 0.0;
        proposedSize = 0.0;
        globalRect = new Rect();
        mainScreen = new Rect();
        secondScreen = new Rect();
        zoomDiffAmt = new Rect();
        overlapRect = new Rect();
        VarParameter<Short> topParam = new VarParameter<>(top);
        VarParameter<Short> leftParam = new VarParameter<>(left);
        VarParameter<Short> heightParam = new VarParameter<>(screenHeight);
        VarParameter<Short> widthParam = new VarParameter<>(screenWidth);
        __Global.gTheProtoProgram.GetScreenSize(topParam, leftParam, heightParam, widthParam, false);
        top = topParam.Value;
        left = leftParam.Value;
        screenHeight = heightParam.Value;
        screenWidth = widthParam.Value;
        originalTop = top;
        VarParameter<Rect> mainParam = new VarParameter<>(mainScreen);
        VarParameter<Rect> secondParam = new VarParameter<>(secondScreen);
        VarParameter<Boolean> hasSecondParam = new VarParameter<>(hasSecondScreen);
        __Global.gTheProtoProgram.GetBasicScreenSize(mainParam, secondParam, hasSecondParam);
        mainScreen = mainParam.Value;
        secondScreen = secondParam.Value;
        hasSecondScreen = hasSecondParam.Value;
        // Overlap areas are compared with both sides scaled by 0.1; the main-screen area is
        // computed only when the window touches the second screen, otherwise currentSize stays 0.
        if (hasSecondScreen) {
            VarParameter<Rect> globalParam = new VarParameter<>(globalRect);
            GetDocPortRect(globalParam);
            globalRect = globalParam.Value;
            VarParameter<Rect> zoomDiffParam = new VarParameter<>(zoomDiffAmt);
            lanroRo.__Global.OTSetRect(zoomDiffParam, (short)0, (short)0, (short)0, (short)0);
            zoomDiffAmt = zoomDiffParam.Value;
            VarParameter<Rect> overlapParam = new VarParameter<>(overlapRect);
            lanroRo.__Global.OTSetRect(overlapParam, (short)0, (short)0, (short)0, (short)0);
            overlapRect = overlapParam.Value;
            VarParameter<Rect> secondSectParam = new VarParameter<>(overlapRect);
            boolean overlapsSecond = lanroRo.__Global.OTSectRect(globalRect, secondScreen, secondSectParam);
            overlapRect = secondSectParam.Value;
            if (overlapsSecond) {
                VarParameter<Rect> mainSectParam = new VarParameter<>(zoomDiffAmt);
                lanroRo.__Global.OTSectRect(globalRect, mainScreen, mainSectParam);
                zoomDiffAmt = mainSectParam.Value;
                currentSize = (.1 * (zoomDiffAmt.getRight() - zoomDiffAmt.getLeft()) * (zoomDiffAmt.getBottom() - zoomDiffAmt.getTop()));
            }
            proposedSize = (.1 * (overlapRect.getRight() - overlapRect.getLeft()) * (overlapRect.getBottom() - overlapRect.getTop()));
            if (proposedSize > currentSize) {
                top = (short)secondScreen.getTop();
                left = (short)secondScreen.getLeft();
                screenHeight = (short)(secondScreen.getBottom() - secondScreen.getTop());
                screenWidth = (short)(secondScreen.getRight() - secondScreen.getLeft());
            }
        }
        // The rect starts 1 pixel in from the left and 5 from the top and ends at left plus width
        // and top plus height. Example: left 0, top 22, width 1440, height 878 gives left 1, right
        // 1440, top 27, bottom 900.
        zoomRect.Value.setLeft(left + 1);
        zoomRect.Value.setRight(zoomRect.Value.getLeft() + screenWidth - 1);
        zoomRect.Value.setTop(top + 5);
        zoomRect.Value.setBottom(zoomRect.Value.getTop() + screenHeight - 5);
        // A front document of type 70 keeps the current content width starting at 0, and with two
        // screens uses the top reported by GetScreenSize rather than the second screen's top.
        if (__Global.GetWindowFrontDocument(this) != null) {
            if (__Global.GetWindowFrontDocument(this).DocumentType() == 70) {
                if (hasSecondScreen) {
                    zoomRect.Value.setTop(originalTop + 5);
                }
                zoomRect.Value.setLeft(0);
                zoomRect.Value.setRight(GetWindowContentRect().getRight());
            }
        }
    }
    /**
     * Only floating windows snap. This window's frame with title bar is compared with each
     * main-list window's frame; the first window with an edge within reach decides the snap, and
     * this window is moved once.
     */
    public void SnapPositionOfDraggedWindow(short theGap) {
        short diffV;
        short diffH;
        Point pt;
        Rect pRect;
        Rect testRect;
        var found = false;
        pRect = new Rect();
        testRect = new Rect();
        if (fIsFloating) {
            VarParameter<Rect> portParam = new VarParameter<>(testRect);
            GetDocPortRect(portParam);
            testRect = portParam.Value;
            VarParameter<Rect> boundsParam = new VarParameter<>(pRect);
            lanroRo.__Global.OTGetWindowBoundsWithTitleBar(this, boundsParam);
            pRect = boundsParam.Value;
            // diffH and diffV are the offsets from the frame's top-left to the content's top-left;
            // the snap target is computed for the frame, so they are added back in the move call.
            diffH = (short)(testRect.getLeft() - pRect.getLeft());
            diffV = (short)(testRect.getTop() - pRect.getTop());
            found = false;
            var indexVar = 0;
            TWindowList fWindowList = __Global.gTheProtoProgram.fWindowList;
            while (indexVar < fWindowList.fTheWindows.size() && !found) {
                indexVar++;
                TWindow aWindow = fWindowList.fTheWindows.get(indexVar - 1);
                VarParameter<Rect> testPortParam = new VarParameter<>(testRect);
                aWindow.GetDocPortRect(testPortParam);
                testRect = testPortParam.Value;
                VarParameter<Rect> testBoundsParam = new VarParameter<>(testRect);
                lanroRo.__Global.OTGetWindowBoundsWithTitleBar(aWindow, testBoundsParam);
                testRect = testBoundsParam.Value;
                // Each test allows under 10 pixels either side of the gapped position. Example:
                // gap 4, other window's right edge 500, this left edge 508 gives |508 - 500 - 4| =
                // 4, so the left edge snaps to 504.
                boolean leftFound = zenroVio.__Global.ABS(pRect.getLeft() - testRect.getRight() - theGap) < 10;
                boolean rightFound = zenroVio.__Global.ABS(pRect.getRight() - testRect.getLeft() + theGap) < 10;
                boolean bottomFound = zenroVio.__Global.ABS(pRect.getTop() - testRect.getBottom() - theGap) < 10;
                boolean topFound = zenroVio.__Global.ABS(pRect.getBottom() - testRect.getTop() + theGap) < 10;
                found = leftFound || rightFound || bottomFound || topFound;
                if (found) {
                    pt = lanroRo.__Global.RectTopLeft(pRect);
                    if (pt != null) {
                        pt = (Point) pt.clone();
                    }
                    // Left wins over right and bottom over top when both hold; a right or top snap
                    // subtracts this window's width or height so its far edge sits the gap away
                    // from the other window.
                    if (leftFound) {
                        pt.h = testRect.getRight() + theGap;
                    } else if (rightFound) {
                        pt.h = testRect.getLeft() - theGap - (pRect.getRight() - pRect.getLeft());
                    }
                    if (bottomFound) {
                        pt.v = testRect.getBottom() + theGap;
                    } else if (topFound) {
                        pt.v = testRect.getTop() - theGap - (pRect.getBottom() - pRect.getTop());
                    }
                    lanroRo.__Global.MoveAccordWindow(this, (short)(pt.h + diffH), (short)(pt.v + diffV), false);
                }
            }
        }
    }
    public void FixDocumentBeforeGrow() {
        if (__Global.GetWindowFrontDocument(this) != null) {
            __Global.GetWindowFrontDocument(this).FixDocumentBeforeGrow();
        }
    }
    /**
     * With no front document the minimum is 130 for height and 160 for width; otherwise the
     * document's GetMinGrowSize is narrowed to short.
     */
    public short GetMinWindowGrowSize(boolean yDirection, boolean fixSpecial) {
        short GetMinWindowGrowSize;
        short minSize;
        minSize = 0;
        if (__Global.GetWindowFrontDocument(this) == null) {
            if (yDirection) {
                minSize = 130;
            } else {
                minSize = 160;
            }
        } else {
            minSize = (short)__Global.GetWindowFrontDocument(this).GetMinGrowSize(yDirection);
        }
        GetMinWindowGrowSize = minSize;
        return GetMinWindowGrowSize;
    }
    public void DoResizeAfterGrow() {
        if (__Global.GetWindowFrontDocument(this) != null) {
            __Global.GetWindowFrontDocument(this).DoResizeAfterGrow();
        }
    }
    /**
     * Moves relative to the front document's 1-based position in the current zone and does nothing
     * when it is not found there. isFirst beats isLast, which beats isReverse, and moving past
     * either end wraps. Example: with 3 documents, forward from 3 selects 1 and reverse from 1
     * selects 3.
     */
    public void AdvanceToNextTab(boolean isReverse, boolean isFirst, boolean isLast) {
        var docNum = 0;
        TDocument aDoc;
        aDoc = __Global.GetWindowFrontDocument(this);
        VarParameter<Integer> docNumParam = new VarParameter<>(docNum);
        boolean docFound = DocumentFound(aDoc, docNumParam);
        docNum = docNumParam.Value;
        if (docFound) {
            if (isFirst) {
                docNum = 1;
            } else if (isLast) {
                docNum = NumDocuments();
            } else if (isReverse) {
                if (docNum <= 1) {
                    docNum = NumDocuments();
                } else {
                    docNum = docNum - 1;
                }
            } else if (docNum >= NumDocuments()) {
                docNum = 1;
            } else {
                docNum = docNum + 1;
            }
            __Global.SelectNewDocumentInWindow(this, __Global.GetWindowFrontZoneDocument(this, docNum));
        }
    }
    /**
     * Forwards only when a front document exists and reports that it has panes.
     */
    public void AdvanceToNextPane(boolean advanceFocus, boolean activatePane) {
        if (__Global.GetWindowFrontDocument(this) != null) {
            if (__Global.GetWindowFrontDocument(this).HasPanes()) {
                __Global.GetWindowFrontDocument(this).AdvanceToNextPane(advanceFocus, activatePane);
            }
        }
    }
    /**
     * 1 when there is no front document, otherwise the document's tile width.
     */
    public short TileWidth() {
        short TileWidth;
        TileWidth = 1;
        if (__Global.GetWindowFrontDocument(this) == null) {
            TileWidth = 1;
        } else {
            TileWidth = __Global.GetWindowFrontDocument(this).TileWidth();
        }
        return TileWidth;
    }
    public void DoWindowSizing(TDocument fromDoc, short minHeight, short minWidth) {
        __Global.DoWindowFrameSizing(this, fromDoc, minHeight, minWidth, true);
    }
    public boolean DoNonMenuCommandKeyFound(int commandKeyType) {
        boolean doNonMenuCommandKeyFound;
        doNonMenuCommandKeyFound = false;
        return doNonMenuCommandKeyFound;
    }
    public void DoContent(AccordEvent accEvent) {
        if (__Global.GetWindowFrontDocument(this) != null) {
            __Global.GetWindowFrontDocument(this).DoContent(accEvent);
        }
    }
    public void DoTyping(AccordEvent accEvent) {
        if (__Global.GetWindowFrontDocument(this) != null) {
            __Global.GetWindowFrontDocument(this).DoTyping(accEvent);
        }
    }
    /**
     * InitTracking, DoTracking, FinishTracking and StartDrag forward to the document from
     * GetFrontDocumentForAction rather than the front document, and do nothing when it returns
     * null.
     */
    public void InitTracking(OTPoint thePoint, AccordEvent accEvent, @ValueTypeParameter VarParameter<Short> trackType, @ValueTypeParameter VarParameter<Boolean> checkForEqualPt) {
        TAccordModel model;
        TDocument doc;
        if (GetFrontDocumentForAction() != null) {
            {
                model = GetFrontDocumentForAction();
                doc = (model instanceof TDocument) ? (TDocument)model : null;
            }
            doc.InitTracking(thePoint, accEvent, trackType, checkForEqualPt);
        }
    }
    public void DoTracking(short trackType, OTPoint oldPoint, @ValueTypeParameter VarParameter<OTPoint> thePoint, @ValueTypeParameter VarParameter<Boolean> doEscape) {
        TAccordModel model;
        TDocument doc;
        if (GetFrontDocumentForAction() != null) {
            {
                model = GetFrontDocumentForAction();
                doc = (model instanceof TDocument) ? (TDocument)model : null;
            }
            doc.DoTracking(trackType, oldPoint, thePoint, doEscape);
        }
    }
    public void FinishTracking(OTPoint thePoint, short trackType) {
        TAccordModel model;
        TDocument doc;
        if (GetFrontDocumentForAction() != null) {
            {
                model = GetFrontDocumentForAction();
                doc = (model instanceof TDocument) ? (TDocument)model : null;
            }
            doc.FinishTracking(thePoint, trackType);
        }
    }
    /**
     * foundDoc is written only when the front action document reports a click-hold detail at
     * thePoint; otherwise it keeps the caller's value and false is returned.
     */
    public boolean HasInstantDetailsClickHold(OTPoint thePoint, VarParameter<TDocument> foundDoc) {
        boolean hasInstantDetails;
        TAccordModel model;
        TDocument frontDoc;
        hasInstantDetails = false;
        {
            model = GetFrontDocumentForAction();
            frontDoc = (model instanceof TDocument) ? (TDocument)model : null;
        }
        if (frontDoc != null) {
            if (frontDoc.HasInstantDetailsClickHold(thePoint)) {
                hasInstantDetails = true;
                foundDoc.Value = frontDoc;
            }
        }
        return hasInstantDetails;
    }
    public void StartDrag(OTPoint thePoint, AccordEvent accEvent, @ValueTypeParameter VarParameter<Boolean> didDrag) {
        TAccordModel model;
        TDocument doc;
        if (GetFrontDocumentForAction() != null) {
            {
                model = GetFrontDocumentForAction();
                doc = (model instanceof TDocument) ? (TDocument)model : null;
            }
            doc.StartDrag(thePoint, accEvent, didDrag);
        }
    }
    /**
     * With no front document the empty area, which is the whole content rect, is erased through
     * the window render; otherwise the front document draws itself.
     */
    public void DrawContent() {
        Rect theEmptyRect;
        theEmptyRect = new Rect();
        if (__Global.GetWindowFrontDocument(this) == null) {
            VarParameter<Rect> emptyParam = new VarParameter<>(theEmptyRect);
            GetEmptyWindowRect(emptyParam);
            theEmptyRect = emptyParam.Value;
            fWindowRender.DoEraseRect(theEmptyRect);
        } else {
            __Global.GetWindowFrontDocument(this).DrawView();
        }
    }
    public void DrawContentPseudoControls(boolean isBeforeUpdateWindowControls) {
        if (__Global.GetWindowFrontDocument(this) != null) {
            __Global.GetWindowFrontDocument(this).DrawViewPseudoControls(isBeforeUpdateWindowControls);
        }
    }
    public void DoUpdate() {
    }
    public void DrawAllWindowItems() {
    }
    public void SelectForErrorDisplay(TDocument whichDoc) {
    }
    /**
     * Gives the caller a clone of the content rect, so the empty area is the full content.
     */
    public void GetEmptyWindowRect(@ValueTypeParameter VarParameter<Rect> theEmptyRect) {
        Rect rect = GetWindowContentRect();
        theEmptyRect.Value = rect != null ? (Rect) rect.clone() : null;
    }
    /**
     * Activation changes reach the front document except while the window is being freed.
     */
    public void DoActInact(boolean becomingActive) {
        if (!fIsBeingFreed) {
            if (__Global.GetWindowFrontDocument(this) != null) {
                __Global.GetWindowFrontDocument(this).DoActInact(becomingActive);
            }
        }
    }
    public void CenterWindow(boolean vertCenter, boolean horCenter, boolean doOffset, boolean doResize, boolean isModal, boolean sizeContentFrame) {
        __Global.CenterWindowFrame(this, vertCenter, horCenter, doOffset, doResize, isModal, sizeContentFrame);
    }
    /**
     * Decides whether testDoc can be linked for menuItem based on exceptDoc's type; null documents
     * or testDoc equal to exceptDoc give false. For exceptDoc type 15, testDoc types 6, 2, 1, 5
     * and 8 match for any menu item; for types 6 and 17 only items 9, 10 and 14 can match.
     */
    public boolean LinkDocFound(TDocument testDoc, TDocument exceptDoc, boolean isRefTool, short menuItem) {
        boolean found;
        found = false;
        if (testDoc != null && exceptDoc != null && testDoc != exceptDoc) {
            switch ((short)exceptDoc.DocumentType()) {
                case 7:
                    found = (testDoc.DocumentType() == 7);
                    break;
                case 6:
                case 17:
                    switch ((short)menuItem) {
                        case 9:
                            found = (testDoc.DocumentType() == 6) || (testDoc.DocumentType() == 17);
                            if (!found) {
                                found = (testDoc.DocumentType() == 1);
                            }
                            break;
                        // Item 10 requires isRefTool before any type is checked; item 14 adds type
                        // 1 only for the reference tool.
                        case 10:
                            found = isRefTool;
                            if (found) {
                                found = (testDoc.DocumentType() == 1) || (testDoc.DocumentType() == 5) || (testDoc.DocumentType() == 8);
                            }
                            break;
                        case 14:
                            found = (testDoc.DocumentType() == 6) || (testDoc.DocumentType() == 17);
                            if (isRefTool && !found) {
                                found = (testDoc.DocumentType() == 1);
                            }
                            break;
                    }
                    break;
                case 15:
                    found = (testDoc.DocumentType() == 6) || (testDoc.DocumentType() == 2);
                    if (!found) {
                        found = (testDoc.DocumentType() == 1) || (testDoc.DocumentType() == 5) || (testDoc.DocumentType() == 8);
                    }
                    break;
                // Any other exceptDoc type accepts testDoc type 1, adds type 2 for item 9 and
                // types 5 and 8 for items 10 and 12; item 11 additionally requires
                // SearchWindowModeIsWords, so a type 1 document matches item 11 only in word
                // search mode.
                default:
                    found = (testDoc.DocumentType() == 1);
                    if (!found) {
                        switch ((short)menuItem) {
                            case 9:
                                found = (testDoc.DocumentType() == 2);
                                break;
                            case 10:
                            case 12:
                                found = (testDoc.DocumentType() == 5) || (testDoc.DocumentType() == 8);
                                break;
                        }
                    }
                    if (found && menuItem == 11) {
                        found = testDoc.SearchWindowModeIsWords();
                    }
                    break;
            }
        }
        return found;
    }
    /**
     * Starts from the window title, or exceptDoc's title when given, and renumbers it until no
     * clash is found in the chosen scope: one window's documents, other windows' titles, or
     * documents across the main list. The result goes to the window when it has no front document,
     * else to the front document or exceptDoc.
     */
    public void FixUniqueWindowName(TDocument exceptDoc, boolean windowOnly, TWindow onlyInThisWindow) {
        String theTitle;
        String sNum;
        Object testDoc;
        var theNumber = 0;
        short numLen = 0;
        sNum = null;
        theTitle = null;
        if (exceptDoc == null) {
            VarParameter<String> windowTitleParam = new VarParameter<>(theTitle);
            lanroRo.__Global.GetAccordWindowTitle(this, IsWorkspace(), windowTitleParam);
            theTitle = windowTitleParam.Value;
        } else {
            theTitle = exceptDoc.fAccordModelTitle;
        }
        VarParameter<String> stripParam = new VarParameter<>(theTitle);
        StripLastNumbersInTitle(stripParam);
        theTitle = stripParam.Value;
        var foundTitle = true;
        while (foundTitle) {
            if (onlyInThisWindow != null) {
                testDoc = onlyInThisWindow.FindDocumentByName(theTitle, exceptDoc);
            } else if (windowOnly) {
                testDoc = __Global.gTheProtoProgram.fWindowList.FindWindowByName(theTitle, this, true);
            } else {
                testDoc = __Global.gTheProtoProgram.fWindowList.FindFirstDocumentByName(theTitle, exceptDoc);
            }
            foundTitle = testDoc != null;
            if (foundTitle) {
                VarParameter<String> titleParam = new VarParameter<>(theTitle);
                VarParameter<Integer> numberParam = new VarParameter<>(theNumber);
                VarParameter<Short> numLenParam = new VarParameter<>(numLen);
                GetNumberFromTitle(titleParam, numberParam, numLenParam);
                theTitle = titleParam.Value;
                theNumber = numberParam.Value;
                numLen = numLenParam.Value;
                // A title ending in a space and digits has its number raised: for "Report 2" the
                // number is 2 with length 1, the 1-based DELETE at length - numLen + 1 removes
                // exactly those digits, and the next number is appended. Any other title gets " 2"
                // appended, so "Report" becomes "Report 2".
                if (theNumber > 0) {
                    theNumber = theNumber + 1;
                    VarParameter<String> numParam = new VarParameter<>(sNum);
                    lanroRo.__Global.OTNumToString(theNumber, numParam);
                    sNum = numParam.Value;
                    VarParameter<String> deleteParam = new VarParameter<>(theTitle);
                    zenroVio.__Global.DELETE(deleteParam, theTitle.length() - numLen + 1, numLen);
                    theTitle = deleteParam.Value;
                } else {
                    sNum = " 2";
                }
                theTitle = zenroVio.__Global.CONCAT(new String[]{theTitle, jalreTor.__Global.StrToUStr(sNum)});
            }
        }
        if (__Global.GetWindowFrontDocument(this) == null) {
            lanroRo.__Global.SetAccordWindowTitle(this, theTitle, IsWorkspace());
        } else if (exceptDoc == null) {
            __Global.GetWindowFrontDocument(this).SetDocumentTitle(theTitle);
        } else {
            exceptDoc.SetDocumentTitle(theTitle);
        }
    }
    // Removes a trailing single digit that follows a space (or a lone digit title).
    static void StripLastNumbersInTitle(VarParameter<String> theTitle) {
        // Removes at most one digit per pass and repeats; a digit preceded by another digit is
        // kept, so "Doc 12" is unchanged while "Doc 3" becomes "Doc " with the space kept. A
        // one-character digit title becomes empty.
        var removeNumber = true;
        while ((theTitle.Value.length() > 0) && (removeNumber)) {
            removeNumber = (theTitle.Value.charAt(theTitle.Value.length() - 1) >= '0') && (theTitle.Value.charAt(theTitle.Value.length() - 1) <= '9');
            if (removeNumber) {
                removeNumber = (theTitle.Value.length() <= 1) || (theTitle.Value.charAt(theTitle.Value.length() - 2) == ' ');
            }
            if (removeNumber) {
                zenroVio.__Global.DELETE(theTitle, theTitle.Value.length(), 1);
            }
        }
    }
    // Reads the number after the last space of the title; zero when the title does not end in " <digits>".
    static void GetNumberFromTitle(VarParameter<String> theTitle, @ValueTypeParameter VarParameter<Integer> theNumber, @ValueTypeParameter VarParameter<Short> numLen) {
        // Scans from the end, collecting digits up to the first non-digit, which must be a space
        // or the digits are dropped; a title made only of digits is read whole because the loop
        // ends without meeting a non-digit. Examples: "Notes 7" gives 7 with numLen 1, while
        // "Notes7" and "Notes" give 0.
        var numFound = false;
        var sNum = "";
        numLen.Value = (short)0;
        // indexVar is 1-based, starts one past the last character and is decremented before each
        // read.
        var indexVar = (short)(theTitle.Value.length() + 1);
        while ((indexVar > 1) && (!numFound)) {
            indexVar--;
            char theChar = theTitle.Value.charAt(indexVar - 1);
            if ((theChar >= '0') && (theChar <= '9')) {
                sNum = zenroVio.__Global.CONCAT(new String[]{Character.toString(theChar), sNum});
            } else {
                numFound = true;
                if (theChar != ' ') {
                    sNum = "";
                }
            }
        }
        // numLen stays 0 whenever the number is 0.
        if (sNum.length() == 0) {
            theNumber.Value = 0;
        } else {
            numLen.Value = (short)sNum.length();
            lanroRo.__Global.OTStringToNum(sNum, theNumber);
        }
    }
    public boolean HandleRightClickPopupSelectOK(AccordEvent theAccordEvent) {
        boolean result;
        result = false;
        return result;
    }
    /**
     * Help index 0 when there is no front document; otherwise the document fills it in.
     */
    public void GetContextualHelpID(@ValueTypeParameter VarParameter<Short> helpIndex) {
        if (__Global.GetWindowFrontDocument(this) == null) {
            helpIndex.Value = (short)0;
        } else {
            __Global.GetWindowFrontDocument(this).GetContextualHelpID(helpIndex);
        }
    }
    /**
     * Returns the shared MetaClass singleton.
     */
    @Override
    public TObject.MetaClass GetMetaClass() {
        return TWindow.MetaClass.Instance;
    }
    
    /**
     * Class-level factory: Instance is the single shared object, ActualType reports TWindow, and
     * new_ builds a window from the same arguments as the constructor.
     */
    public static class MetaClass extends TAccordWindow.MetaClass {
        public static final TWindow.MetaClass Instance = new TWindow.MetaClass();
        
        protected MetaClass() {
        }
        
        @Override
        public Class ActualType() {
            return TWindow.class;
        }
        
        public Object new_(short resID, TAccordWindow sheetParentWindow, boolean isModal, boolean isFloating, boolean isOverlay, boolean floatingHasGrow, boolean isGrayBackground, boolean forceAllWhiteBkgnd) {
            return new TWindow(resID, sheetParentWindow, isModal, isFloating, isOverlay, floatingHasGrow, isGrayBackground, forceAllWhiteBkgnd);
        }
    }
}
