package torreVo;

import ObjIntf.TObject;
import RemObjects.Elements.System.VarParameter;
import zenroVio.Point;
import zenroVio.Rect;
import p001Global.ControlItemInfoRec;
import lanroRo.TAccordView;
import lanroRo.TObjectArray;

public class __Global {
    public static final int kToolsPopup = 2;
    public static final int kToolsWdGroupPopup = 3;
    public static final int kToolsContextPopup = 4;
    public static final int kToolsLeftSizingButton = 5;
    public static final int kToolsRightSizingButton = 6;
    public static final int kToolsDisplayModePopup = 7;
    /**
     * This has the same value as kToolsDisplayModePopup.
     */
    public static final int kProtoToolsDisplayModePopup = 7;
    public static final int kToolsDetailsBtn = 12;
    public static final int kWhiteRightArrowResID = 1001;
    public static final int kRightArrowResID = 1003;

    public static TApplication gTheProtoProgram;
    /**
     * A window passes only if it is non-null, not being freed, visible and not collapsed. Each
     * test runs only when the earlier ones passed, so a null window is never dereferenced.
     */
    static boolean WindowIsOK(TWindow testWindow, TWindowList inWindowList)
    {
	    boolean isOK = false /* set later */;
	    
	    isOK = (testWindow != null);
	    
        if (isOK)
            isOK = (!testWindow.fIsBeingFreed);
        
	    if (isOK)
	        isOK = testWindow.WindowIsVisible();
	    
	    if ( isOK )
	        isOK = (!lanroRo.__Global.IsAccordWindowCollapsed (testWindow));
	    
	    // When the caller is checking the to-free list itself, membership in that list is not held
	    // against the window. Otherwise any position above 0 in that list rejects it.
	    if ( isOK )
	        if (gTheProtoProgram.fWindowsToFree != inWindowList)
	            isOK = (gTheProtoProgram.fWindowsToFree.GetWindowPos(testWindow) <= 0);
	    
	    return (isOK);
    }
    public static final int kSpecialNonMenuEvent = (- 1000);

    public static final int kSetupAssistGoBackButton = (- 2);
    public static final int kSetupAssistContinueButton = (- 1);

    public static Object gThreadManagerLock;
    public static TObjectArray gThreadManagers;
    /**
     * Finds the manager whose live thread has the current thread ID, scanning under
     * gThreadManagerLock when one is set.
     */
    public static TProtoThreadManager GetManagerForCurrentThread ()
    {
        TProtoThreadManager theDesiredManager = null;
        TProtoThreadManager aManager = null /* set later */;
        TObject theObject;
        int which = 0;
        int theID = 0;
        boolean threadMatched = false;
        
        // With no manager array, or an empty one, the result is null. Otherwise it is never null
        // from a miss, because the loop leaves aManager at the last entry it read.
        if (gThreadManagers != null)
        {
            which = (0);
            theID = lanroRo.__Global.OTGetCurrentThreadID();
            threadMatched = (false);
            /* without a lock object the search runs unsynchronized */
            synchronized ((gThreadManagerLock != null) ? gThreadManagerLock : new Object())
            {
            while ((which < gThreadManagers.NumObjects()) && ( ! threadMatched))
            {
                // The index is bumped before the lookup, so the array is read 1-based, from 1
                // through NumObjects.
                which = which + 1;
                theObject = gThreadManagers.ObjectAtIndex(which);
                aManager = (theObject instanceof TProtoThreadManager) ? (TProtoThreadManager)theObject : null;
                // A manager whose thread is done never matches, even if its thread ID equals the
                // current one.
                threadMatched = ( ! aManager.fThreadIsDone);
                if (threadMatched)
                    threadMatched = (aManager.fThreadID == theID);
            }
            }
            
            /* the last manager examined is returned */
            theDesiredManager = aManager;
        }
        
        return (theDesiredManager);
    }
    /**
     * The class values are powers of two. kToolsGeneralClass and kReferenceClass share 16, so the
     * two cannot be told apart by value.
     */
    public static final int kToolModuleClass = 2;
    public static final int kToolsReferenceClass = 8;
    public static final int kToolsGeneralClass = 16;
    public static final int kReferenceClass = 16;

    public static final int kSearchAllClass = 2048;
    public static final int kParallelClass = 64;
    public static final int kWordChartColumnTrack = 35;
    public static final int kPictureClass = 1024;
    public static final int kTimeTimespanT = 13;
    public static final int kPriorHyperBtn = 460;
    public static final int kUserTextHorizScrollNum = 1003;


    public static int[] gTheTypeList = new int[16];


    /**
     * Places control theItem from its location info. The anchor is the view frame, another
     * control, or an explicit rect, and the buffers are applied as offsets from the edge that was
     * aligned to.
     */
    static void MoveControlToDefaultFromInfo(int theItem, TAccordView theAccordView, ControlItemInfoRec controlInfo)
    {
        boolean doInside, doNegativeHBuffer, doNegativeVBuffer;
        Point topLeftPt = new Point();
        Rect controlRect = new Rect();
        Rect anchorRect = new Rect();
        Rect nullRect = new Rect();
        Rect rect;
        VarParameter<Rect> rectParam;
        VarParameter<Point> pointParam;
        
        doNegativeHBuffer = (false);
        doNegativeVBuffer = (false);
        rectParam = new VarParameter<Rect>(nullRect);
        // nullRect is the all-zero rect that alignRect is compared against to mean no align rect
        // was given.
        lanroRo.__Global.OTSetRect(rectParam, ((short)0), ((short)0), ((short)0), ((short)0));
        nullRect = rectParam.Value;
        
        doInside = controlInfo.locationInfo.isInternal;
        
        // With no view, nothing is measured or moved.
        if (theAccordView != null)
        {
            rect = GetViewControlRect(theAccordView, theItem);
            controlRect = (rect != null) ? (Rect)rect.clone() : rect;
            
            rect = GetViewFrameBounds(theAccordView.fTheModel);
            anchorRect = (rect != null) ? (Rect)rect.clone() : rect;
            
            // Anchor type 0 offsets from the frame's top-left by the buffers and skips all the
            // align and buffer logic below. A frame at (10, 20) with buffers (5, 4) gives (15,
            // 24).
            if (controlInfo.locationInfo.anchorType == 0)
            {
                pointParam = new VarParameter<Point>(topLeftPt);
                lanroRo.__Global.OTSetPt(pointParam, ((short)((int)(anchorRect.getLeft()) + (int)controlInfo.locationInfo.bufferH)), ((short)((int)(anchorRect.getTop()) + (int)controlInfo.locationInfo.bufferV)));
                topLeftPt = pointParam.Value;
            }
            else
            {
                rect = controlInfo.locationInfo.alignRect;
                if (rect != null)
                    rect = (Rect)rect.clone();
                
                /* no anchor control and an empty align rect: place inside the frame */
                if ((controlInfo.locationInfo.anchorControlID == 0) && lanroRo.__Global.OTEqualRect(rect, nullRect))
                    doInside = true;
                else if (controlInfo.locationInfo.anchorControlID != 0)
                {
                    rect = GetViewControlRect(theAccordView, controlInfo.locationInfo.anchorControlID);
                    anchorRect = (rect != null) ? (Rect)rect.clone() : rect;
                }
                else
                {
                    rect = controlInfo.locationInfo.alignRect;
                    anchorRect = (rect != null) ? (Rect)rect.clone() : rect;
                }
                
                pointParam = new VarParameter<Point>(topLeftPt);
                lanroRo.__Global.OTSetPt(pointParam, ((short)anchorRect.getLeft()), ((short)anchorRect.getTop()));
                topLeftPt = pointParam.Value;
                
                switch ((short)controlInfo.locationInfo.alignSide)
                {
                    case 0: /* center */
                        topLeftPt.h = ((short)MoveControlToDefaultFromInfo$CalculateCenteringPt(anchorRect, controlRect, true));
                        topLeftPt.v = ((short)MoveControlToDefaultFromInfo$CalculateCenteringPt(anchorRect, controlRect, false));
                        break;
                        
                    case 1: /* top */
                        topLeftPt.v = anchorRect.getTop();
                        break;
                        
                    case 2: /* right */
                        // With anchor right 300 and control width 80, h is 220, so the two right
                        // edges meet.
                        topLeftPt.h = anchorRect.getRight() - (controlRect.getRight() - controlRect.getLeft());
                        doNegativeHBuffer = (true);
                        break;
                        
                    case 3: /* bottom */
                        // With anchor bottom 400 and control height 30, v is 370, so the two
                        // bottom edges meet.
                        topLeftPt.v = anchorRect.getBottom() - (controlRect.getBottom() - controlRect.getTop());
                        doNegativeVBuffer = (true);
                        break;
                        
                    case 4: /* left */
                        topLeftPt.h = anchorRect.getLeft();
                        break;
                }
                
                
                if (doInside)
                {
                    // This switch runs after the align-side switch. For the axis it sets, the
                    // anchor type overrides the align side; the other axis keeps its align-side
                    // value. For example, align side 0 (center) with anchor type 3 outside gives a
                    // centered h and v equal to the anchor bottom.
                    switch ((short)controlInfo.locationInfo.anchorType)
                    {
                        case 2: /* right */
                            // Inside right puts the control's right edge on the anchor's right
                            // edge. With anchor right 200 and control width 50, h is 150; a
                            // bufferH of 10 then gives 140.
                            topLeftPt.h = anchorRect.getRight() - (controlRect.getRight() - controlRect.getLeft());
                            doNegativeHBuffer = (true);
                            break;
                            
                        case 4: /* left */
                            topLeftPt.h = anchorRect.getLeft();
                            break;
                            
                        case 3: /* bottom */
                            topLeftPt.v = anchorRect.getBottom() - (controlRect.getBottom() - controlRect.getTop());
                            doNegativeVBuffer = (true);
                            break;
                            
                        case 1: /* top */
                            topLeftPt.v = anchorRect.getTop();
                            break;
                    }
                    
                }
                else /* outside */
                {
                    switch ((short)controlInfo.locationInfo.anchorType)
                    {
                        case 4: /* left */
                            // Outside left puts the control's right edge on the anchor's left
                            // edge. With anchor left 100 and control width 40, h is 60; a bufferH
                            // of 8 then gives 52.
                            topLeftPt.h = anchorRect.getLeft() - (controlRect.getRight() - controlRect.getLeft());
                            doNegativeHBuffer = (true);
                            break;
                            
                        case 2: /* right */
                            topLeftPt.h = anchorRect.getRight();
                            break;
                            
                        case 3: /* bottom */
                            topLeftPt.v = anchorRect.getBottom();
                            break;
                            
                        case 1: /* top */
                            topLeftPt.v = anchorRect.getTop() - (controlRect.getBottom() - controlRect.getTop());
                            doNegativeVBuffer = (true);
                            break;
                    }
                    
                }
                
                
                // Buffers are subtracted when the position was measured back from an edge by the
                // control's size, and added otherwise. The flags are only ever set to true in this
                // method.
                if (doNegativeHBuffer)
                    topLeftPt.h = topLeftPt.h - controlInfo.locationInfo.bufferH;
                else
                    topLeftPt.h = topLeftPt.h + controlInfo.locationInfo.bufferH;
                
                if (doNegativeVBuffer)
                    topLeftPt.v = topLeftPt.v - controlInfo.locationInfo.bufferV;
                else
                    topLeftPt.v = topLeftPt.v + controlInfo.locationInfo.bufferV;
            }
            
            
            // The control is moved only when its top-left actually changes.
            if ( (topLeftPt.h != controlRect.getLeft()) || (topLeftPt.v != controlRect.getTop()))
                MoveViewControl(theAccordView, theItem, topLeftPt);
        }
    }
    public static final int kParallelNTTextPrompt = 344;

    public static final int kStartFadeMode = 1;
    public static final int kStepFadeMode = 2;
    public static final int kZeroAlphaFadeDest = 1;
    public static final int kShowThenStartZeroAlpha = 2;
    public static final int kStandardTriangleSize = 16;

    public static final int kParseFloatFadeTimer = 4;
    public static final int kSecularGreekCorpus = 18;
    public static final int kUgariticCorpus = 19;
    public static final int kSlideGoToBegin = 1201;
    public static final int kSlideGoToLeft = 1202;
    public static final int kSlideExit = 1203;
    public static final int kSlideGoToRight = 1204;
    public static final int kSlideGoToEnd = 1205;
    public static final int kSlideNamePopup = 1200;
    
    public static final int kOrganizeNodeNameText = (-1);
    public static final int kOrganizeToggleFilter = 3;
    public static final int kOrganizeSearchField = 6;
    public static final int kOrganizeFilterTools = 23;
    public static final int kOrganizeFilterTexts = 22;
    public static final int kOrganizeFilterRecents = 21;
    public static final int kOrganizeFindBevelMenu = 4;
    public static final int kOrganizeInfoButton = 9;
    public static final int kOrganizeMoreLessButton = 10;
    public static final int kOrganizeMoreLessText = 11;
    public static final int kOrganizeSearchClearBtn = 30;
    public static final int kOrganizeRecentCategory = 1;
    public static final int kOrganizeTextsCategory = 2;
    public static final int kOrganizeToolsCategory = 3;
    public static final int kOrganizeMyStuffCategory = 5;
    public static final int kOrganizeFindT = 5;
    public static final int kOrganizeFilterText = 14;
    public static final int kOrganizeMyStuffNotesSubCategory = 2;
    public static final int kOrganizeMyStuffWorkspacesSubCategory = 3;
    public static final int kOrganizeMyStuffBookmarksSubCategory = 5;
    public static final int kOrganizeMyStuffGroupsSubCategory = 4;
    public static final int kOrganizeMyStuffToolsSubCategory = 1;
    public static final int kOrganizeToolsParallelsSubCategory = 999;

    public static final int kReportClass = 4096;

    public static final int kSearchTextPopup = 2;
    public static final int kSearchRangePopup = 3;

    public static final int kSearchContextPopup = 4;
    public static final int kSearchWordVerseP = 6;
    public static final int kSearchContextNumSlider = 5;
    public static final int kSearchDetailsBtn = 9;
    public static final int kSearchDocContextNumPrompt = 330;
    public static final int kToolLongNameLabel = 322;
    public static final int kReferenceDocDescriptionPrompt = 340;
    public static final int kReferenceDocVersionPrompt = 341;
    public static final int kUserNotesDocVersionPrompt = 343;
    public static final int kVersesDocVersionPrompt = 342;
    public static final int kRecycleBtn = 260;
    public static final int kTieIcon = 261;
    public static final int kTieMultiText = 262;
    public static final int kToggleFirstCondition = 269;
    public static final int kRemoveConditionRef = 280;
    public static final int kRecyleOffset = 100;



    public static final int kTagInfoLegendLabel = 50;
    public static final int kTagInfoLegend1to3 = 51;
    public static final int kTagInfoLegend4to5 = 52;
    public static final int kTagInfoLegend6to8 = 53;
    public static final int kTagInfoLegend9 = 54;
    /**
     * Each start/end pair spans ten IDs: 10-19, 20-29 and 30-39. The ranges are adjacent, so
     * widening one would overlap the next.
     */
    public static final int kTagInfoStartCheckNot = 10;
    public static final int kTagInfoEndCheckNot = 19;
    public static final int kTagInfoStartFields = 20;
    public static final int kTagInfoEndFields = 29;
    public static final int kTagInfoStartPopup = 30;
    public static final int kTagInfoEndPopup = 39;
    public static final int kTagInfoNOTLabel = 3;
    public static final int kTagInfoShiftLabel = 4;
    public static final int kTextDifferencesOptionsP = 91;
    public static final int kParallelDataPopup = 2;
    public static final int kParallelModePopup = 3;
    public static final int kParallelTextPopup = 4;
    public static final int kVertParallelTextPopup = 6;
    public static final int kVertNTParallelTextPopup = 7;
    public static final int kParseLink = 2;
    public static final int kStatLink = 3;
    public static final int kWdFreqLink = 5;
    public static final int kWdDifferenceLink = 7;
    public static final int kStatSortLabel = 100;
    public static final int kStatSortPopup = 101;
    public static final int kPseudoCorpus = 4;
    public static final int kRightSearchRangePopup = 3;
    public static final int kRightSearchContextPopup = 4;
    public static final int kRightSearchContextNumPopup = 5;
    public static final int kRightExtraFieldsPopup = 11;
    public static final int kRightToolsContextPopup = 4;
    public static final int kUserTextVertScrollNum = 1002;
    public static final int kQumranCorpus = 1;
    public static final int kPhiloCorpus = 10;
    public static final int kRabbinicPCorpus = 16;
    public static final int kTalmudCorpus = 15;
    public static final int kVertScrollNum = 1000;
    public static final int kRightTabArrow = 5002;
    public static final int kSiracCorpus = 8;
    public static final int kPanePopup = 500;
    public static final int kPaneLeftSizingBtn = 501;
    public static final int kPaneRightSizingBtn = 502;
    public static final int kPaneCloseBtn = 503;
    public static final int kPaneDualTextP = 504;
    public static final int kPaneInterlinearOptionsP = 505;
    public static final int kPaneActionMenu = 506;
    public static final int kPaneTextT = 520;
    /**
     * This shares 1001 with kWhiteRightArrowResID.
     */
    public static final int kWhiteDownArrowResID = 1001;
    public static final int kUserNotesClass = 128;
    public static final int kSearchWithinBracketsT = 92;
    public static final int kSelectionBox = (-1500);
    public static final int kUserLayerElementTrack = 46;
    public static final int kSelectUserLayerItemTrack = 45;
    public static final int kTimelineClass = 8192;
    public static final int kTextClass = 32;
    public static final int kSyncScrollingC = 8;
    public static final int kShowTextDifferencesC = 90;
    public static final int kShowAllNotesC = 5;
    public static final int kVersesShowAllTextC = 80;
    public static final int kTextTrack = 1;
    public static final int kTextDocNoUserText = (0);
    public static final int kZoomOutBtn = 11;
    public static final int kZoomInB = 2;
    public static final int kZoomInBtn = 10;
    public static final int kZoomOutB = 1;
    public static final int kPriorPictureB = 4;
    public static final int kSlideShowPaletteFadeTimer = 5;
    public static final int kVeryFastTimer = 6;
    public static final int kTableOfContentsToggle = (-1000);
    public static final int kTableOfContentsSearchField = 70;
    public static final int kTableOfContentsSearchMenu  = (-1002);
    public static final int kTableOfContentsSearchClear = (-1003);
    public static final int kZoneDividerTrack = 2;
    /**
     * These offsets are 100 apart and sit just above kTabControl's 5000.
     */
    public static final int kTabItemNumOffset = 5100;
    public static final int kTabCloseItemNumOffset = 5200;
    public static final int kTabTieItemNumOffset = 5300;
    public static final int kTabMenuItemNumOffset = 5400;
    public static final int kTabControl = 5000;
    public static final int kZoneAddTabPlus = 5003;
    public static final int kZoneCloseX = 5050;
    public static final int kZoneMagnifyPlus = 5052;
    public static final int kZoneMagnifyMinus = 5053;
    public static final int kTimelineReportTrack = 50;
    public static final int kPaneRow2DividerTrack = 16;
    public static final int kPen1Point = 2;
    public static final int kPen2Point = 3;
    public static final int kPen3Point = 4;
    public static final int kPen4Point = 5;
    public static final int kPen5Point = 6;
    public static final int kPen6Point = 7;
    public static final int kPen7Point = 8;
    public static final int kPen8Point = 9;
    public static final int kPenHalfPoint = 1;
    public static final int kPaneDividerTrack = 15;
    public static final int kToolRangeTrack = 26;



}
