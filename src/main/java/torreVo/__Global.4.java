package torreVo;
import RemObjects.Elements.System.VarParameter;
import zenroVio.Point;
import zenroVio.Rect;

import lanroRo.TAccordModel;
import lanroRo.TAccordWindow;
import lanroRo.TRender;

import p030Settings.HelpsDisplayRec;
import p030Settings.NotesDisplayRec;
import p030Settings.ReadingModeSaveRec;
import p030Settings.VerseDisplayRec;

public class __Global
{
	// ============================================================================
	//	External global variables.

	public static TApplication gTheProtoProgram;

	// ============================================================================
	// Looks through the floating windows for a highlight palette document (type 103);
	// inDoc receives the last floating document examined.

	public static boolean HasFloatingHighlight(VarParameter<TDocument> inDoc)
	{
		short iIndex = 0;
		boolean result = false;

		// The loop stops at the first document of type 103, so inDoc holds the match when true is
		// returned. With an empty list, inDoc keeps the caller's value and false is returned. A
		// non-document window sets inDoc to null.
		for (iIndex = 1; iIndex <= gTheProtoProgram.fFloatingWindowList.fTheWindows.size() && !result; iIndex++) {
			TAccordModel theModel = gTheProtoProgram.fFloatingWindowList.fTheWindows.get(iIndex-1).fTheDocument;
			inDoc.Value = (theModel instanceof TDocument) ? (TDocument) theModel : null;
			if (inDoc.Value != null) {
				result = inDoc.Value.DocumentType() == 103;
			}
		}

		return result;
	}

	// ============================================================================
	// TAccordWindow classes.


	public static boolean RecalledWindowVersionNumberOK(
		TWindow theWindow, int recalledWinVersionNumber, String fileName)
	{
		int currentRevNumber =	theWindow.GetWindowVersionNumber();

		// Equal versions are accepted. Only a recalled number newer than the window's current one
		// is rejected, with a caution alert.
		boolean recalledWinVersionNumberOK =
					   recalledWinVersionNumber <= currentRevNumber;

		if (!recalledWinVersionNumberOK)
			sybeVik.__Global.ShowCautionAlertExpl(
			(short) 7500, (short) 117, (short) 118, fileName);

		return recalledWinVersionNumberOK;
	}

	public static void SizeTheWindow		(TWindow theWindow,
											 short width, short height,
											 boolean addNewAreaToUpdate, boolean fixZoneFraction)
	{
		lanroRo.__Global.SizeAccordWindow(theWindow, width, height, addNewAreaToUpdate);
		theWindow.SizeTheSubViews(width, height, fixZoneFraction);
	}

	// ============================================================================
	// overlay windows.

	public static void SizeOverlayWindow(TDocument theDoc, short width, short height)
	{
		Rect theFrame = new Rect();
		short frameWidth = 0;
		short frameHeight = 0;

		// A 20-pixel border on each side. For example, 300 x 200 gives a 340 x 240 window with the
		// document at (20,20)-(320,220).
		frameWidth = (short) (width + 40);
   		frameHeight = (short) (height + 40);

		theFrame.setLeft( (short) 0);
		theFrame.setRight(frameWidth);
		theFrame.setTop((short) 0);
		theFrame.setBottom( frameHeight );

		lanroRo.__Global.SizeAccordWindow(theDoc.fInWindow, frameWidth, frameHeight, false);

		// The content view takes the whole frame before the document is placed inside the border.
		SetViewFrameBounds(theDoc.fInWindow.fTheContent, (Rect) theFrame.clone());

		theFrame.setLeft(20);
		theFrame.setRight(frameWidth - 20);
		theFrame.setTop(20);
		theFrame.setBottom(frameHeight - 20);

		SetViewFrameBounds(theDoc, (Rect) theFrame.clone());
	}

	// ============================================================================
	// Window Position and size routines.

	public static void SizeTheWindowFrame(TWindow theWindow,
											 short width, short height, boolean fixZoneFraction)
	{
		short frameWidth = 0;
		short frameHeight = 0;
		Rect wRect = new Rect();

		// The width and height size the whole window structure. Subviews get the smaller content
		// bounds read back afterwards.
		lanroRo.__Global.SizeAccordWindowStructure(theWindow, width, height);

		VarParameter wRectParam = new VarParameter<>(wRect);
		lanroRo.__Global.OTGetWindowContentBounds(theWindow, wRectParam);
		wRect = (Rect) wRectParam.Value;

		frameWidth = (short)(wRect.getRight() - wRect.getLeft());
		frameHeight = (short)(wRect.getBottom() - wRect.getTop());

		theWindow.SizeTheSubViews(frameWidth, frameHeight, fixZoneFraction);
	}

	public static void DoWindowFrameSizing(TWindow theWindow, TDocument fromDoc,
                              short minHeight, short minWidth, boolean sizeContentFrame)
	{
		short width = 0;
		short height = 0;
   		short maxWidth = 0;
		boolean doResize = false;

		Rect wRect = null;
		Rect screenRect = new Rect();
  		// Taken before minWidth is raised to 400, so this records whether the caller passed 0.
  		boolean nowMajorWidth = (minWidth == 0);

		// Screen size:
		Rect rect = lanroRo.__Global.GetQDScrBitsBounds();
		screenRect = (rect != null) ? (Rect) rect.clone() : rect;

		width = (short)(((short) ((screenRect.getRight() - screenRect.getLeft()) * 4 / 5)));
		if (minWidth < 400)
			 minWidth = 400;
		if (width < 500)
			width = 500;
		// For example, a 1440-wide screen gives 1365, which is then capped to 1024.
		maxWidth = (short)((screenRect.getRight() - screenRect.getLeft() - 75 ) );

		if (maxWidth > 1024)
			maxWidth = 1024;

		height = (short)(((short) ((screenRect.getBottom() - screenRect.getTop()) * 4 / 5)) );

		if (minHeight < 400)
   			minHeight = (short)(400);
		if (height < 400)
			height = (short)(400);
		height -= p001Global.__Global.gMenuBarHeight;

		if ((minWidth > 0)
				|| (width < minWidth)) {
			width = (short)(minWidth);
		}

		// The maxWidth cap applies only when the caller passed minWidth 0.
		if (width > maxWidth) {
			if (nowMajorWidth) {
				width = (short)(maxWidth);
			}
		}

		if ((minHeight > 0)
				|| (height < minHeight)) {
			height = (short)(minHeight);
		}

		if (fromDoc == null) {
			doResize = true;
		} else {
			doResize = fromDoc.NeedToResize();
		}

		// Here we check if the previous window on the page is as big as we want:
		if (!doResize) {
			Rect rect1 = GetViewFrameBounds(fromDoc);
			wRect = (rect1 != null) ? (Rect) rect1.clone() : rect1;

			if (minWidth > wRect.getRight()) {
				if (wRect.getBottom() > minHeight) {
					height = (short)(wRect.getBottom());
				}
				doResize = true;
			}
			if (minHeight > wRect.getBottom()) {
				if (wRect.getRight() > minWidth) {
					width = (short)(wRect.getRight());
				}
				doResize = true;
			}
		}

		if (doResize) {
			if (sizeContentFrame) {
				SizeTheWindow(theWindow, width, height, false, false);
			} else {
   				SizeTheWindowFrame(theWindow, width, height, false);
			}
			if (fromDoc != null) {
				// Invalidate the document's frame after resizing so it is redrawn at the new size.
				Rect rect1 = GetViewFrameBounds(fromDoc);
				fromDoc.InvalDocRect((rect1 != null) ? (Rect) rect1.clone() : rect1);
			}
		}

        // Cleared on every call, whether or not a resize happened.
        gTheProtoProgram.fDoWindowResizeOK = false;
    }

	public static void CenterWindowFrame(TWindow inWindow,
                          boolean vertCenter, boolean horCenter, boolean doOffset, boolean doResize,
                          boolean isModal, boolean sizeContentFrame)
	{
		short screenTop = 0;
		short screenLeft = 0;
		short screenHeight = 0;
		short screenWidth = 0;
  		boolean pointInSecond = false;
		short newTop = 0, newLeft = 0;
		short width = 0, height = 0;
		short excessH = 0, excessV = 0;
		short nRegWindows = 0;

		Rect mainScreen = new Rect();
		Rect secondScreen = new Rect();

		Rect wRect = new Rect();
		TWindow aWorkspace = null;
		boolean hasSecondScreen = false;
		short iNumWs = 0;

		if (isModal) {
			// ------------------------------------------------------------------|
			// The modal dialog should be centered on the work space if there
			// is only one workspace; if there are more than one, center it on
			// the screen that the window is on

			TApplication gTheProtoProgram = __Global.gTheProtoProgram;
			// GetBasicScreenSize writes through these holders, and the results are copied back
			// below.
			VarParameter mainScreenRef = new VarParameter<>(mainScreen);
			VarParameter secondScreenRef = new VarParameter<>(secondScreen);
			VarParameter hasSecondScreenRef = new VarParameter<>(hasSecondScreen);

			gTheProtoProgram.GetBasicScreenSize(mainScreenRef, secondScreenRef, hasSecondScreenRef);
			mainScreen = (Rect) mainScreenRef.Value;
			secondScreen = (Rect) secondScreenRef.Value;
			hasSecondScreen = (Boolean) hasSecondScreenRef.Value;

			// ------------------------------------------------------------------|
			// First find out if there is only one workspace

			int numWindows = __Global.gTheProtoProgram.fWindowList.NumWindows();
			for (int i = 1; i <= numWindows; i++) {
				TWindow aWindow = __Global.gTheProtoProgram.fWindowList.GetWindow(i);
				if (aWindow.IsWorkspace()) {
					iNumWs++;
					aWorkspace = aWindow;
				}
			}

			// ------------------------------------------------------------------|
			// If there's only one workspace, its bounds decide which screen is used.

			if (iNumWs == 1) {
				VarParameter wRectRef = new VarParameter<>(wRect);
				lanroRo.__Global.OTGetWindowBoundsWithTitleBar(aWorkspace, wRectRef);
				wRect = (Rect) wRectRef.Value;
			} else {
   				// ------------------------------------------------------------------|
				// Otherwise the window's own bounds decide which screen is used.

				VarParameter wRectRef = new VarParameter<>(wRect);
				lanroRo.__Global.OTGetWindowBoundsWithTitleBar(inWindow, wRectRef);
				wRect = (Rect) wRectRef.Value;
			}

			if (!hasSecondScreen) {
				pointInSecond = false;
			} else {
				// Only the top-left corner decides the screen, so a window straddling both screens
				// counts as being on the one holding that corner.
				Point topLeft = wRect.topLeft;
				pointInSecond = lanroRo.__Global.OTPtInRect(
								(topLeft != null) ? (Point) topLeft.clone() : topLeft,
			   					(secondScreen != null) ? (Rect) secondScreen.clone() : secondScreen);
			}

			if (pointInSecond) {
                screenTop = (short) secondScreen.getTop();
                screenLeft = (short) secondScreen.getLeft();
                screenHeight = (short) (secondScreen.getBottom() - secondScreen.getTop());
                screenWidth = (short) (secondScreen.getRight() - secondScreen.getLeft());
            } else {
                screenTop = (short) mainScreen.getTop();
                screenLeft = (short) mainScreen.getLeft();
                screenHeight = (short) (mainScreen.getBottom() - mainScreen.getTop());
                screenWidth = (short) (mainScreen.getRight() - mainScreen.getLeft());
            }

		} else {
			TApplication gTheProtoProgram = __Global.gTheProtoProgram;
			VarParameter screenTopRef = new VarParameter<>((short) screenTop);
			VarParameter screenLeftRef = new VarParameter<>((short) screenLeft);
			VarParameter screenHeightRef = new VarParameter<>((short) screenHeight);
			VarParameter screenWidthRef = new VarParameter<>((short) screenWidth);
			gTheProtoProgram.GetScreenSize(screenTopRef, screenLeftRef, screenHeightRef,
                    screenWidthRef, false);
			screenTop = (short) screenTopRef.Value;
			screenLeft = (short) screenLeftRef.Value;
			screenHeight = (short) screenHeightRef.Value;
			screenWidth = (short) screenWidthRef.Value;
		}

		// ---------------------------------------------------------------------------------------------...-------->
		// After we've got the screen dimensions, size the window to the screen less a margin if resizing.

		if (doResize) {
			// A 16-pixel margin per side once the window is centered.
			width = (short)(screenWidth - 32 );
			height = (short) (screenHeight - 32 );

			if (sizeContentFrame) {
				SizeTheWindow(inWindow, width, height, false, false);
			} else {
   				SizeTheWindowFrame(inWindow, width, height, false);
   			}

		} else {
			// ------------------------------------------------------------------------------------------------...-------->
			// Not doing a resize, so get the window frame bounds and calc its size.

			VarParameter wRectRef = new VarParameter<>(wRect);
			lanroRo.__Global.OTGetWindowBoundsWithTitleBar(inWindow, wRectRef);
			wRect = (Rect) wRectRef.Value;

			width = (short) (wRect.getRight() - wRect.getLeft());
			height = (short) (wRect.getBottom() - wRect.getTop());
		}

		// ---------------------------------------------------------------------------------------------...---------|

		if (horCenter)
   			newLeft = (short)( ((screenWidth - width) / 2) + screenLeft );
		else
			newLeft = (short) screenLeft;

		if (vertCenter)
        {
    		newTop = (short)( ((screenHeight - height) / 2) + screenTop);

        	// The centered window is lifted 62 pixels only when the screen's bottom lies more than
        	// 250 below the window height. For example, top 0, screen 900, window 600 gives newTop
        	// 150 - 62 = 88.
        	if ((screenTop + screenHeight) > (height + 250))
			{
            		newTop = (short)(newTop - 62);
            }
        }
		else
			newTop = (short) screenTop;

		if (doOffset) {
			nRegWindows = (short) (__Global.gTheProtoProgram.fWindowList.fTheWindows.size() - __Global.gTheProtoProgram.fWindowsToFree.fTheWindows.size());
			// Cascade offset from the count of open windows less those queued to be freed. For
			// example, 10 windows give (9 % 8) * 16 = 16 and 9 / 8 * 50 = 50, so left moves 66 and
			// top 16. Each run of eight steps down-right by 16, and the next run starts 50 further
			// right. With no counted windows, Java's signed remainder makes the offset -16 both
			// ways.
			newLeft = (short)( newLeft + ((nRegWindows - 1) % 8 * 16) );
			newLeft = (short)( newLeft + ((nRegWindows - 1) / 8 * 50) );
			newTop = (short)( newTop + ((nRegWindows - 1) % 8 * 16) );

    		// Is the horizontal extent right?
			excessH = (short) (newLeft + width + 1 - (screenLeft + screenWidth));
      		if (excessH > 0) {
				width -= excessH;
			}

      		// Is the vertical extent right?
			excessV = (short) (newTop + height + 1 - (screenTop + screenHeight));
			if (excessV > 0) {
				height -= excessV;
			}

      		// Resize only when a dimension was trimmed, and before the move, so the window is
      		// placed at its final size.
      		if ( (excessH > 0) || (excessV > 0)) {
				if (sizeContentFrame) {
					SizeTheWindow(inWindow, width, height, false, false);
				} else {
					SizeTheWindowFrame(inWindow, width, height, false);
				}
			}
		}

		// ---------------------------------------------------------------------------------------------...---------|
		if (sizeContentFrame) {
			lanroRo.__Global.MoveAccordWindow(inWindow, newLeft, newTop, false);
		} else {
			lanroRo.__Global.MoveAccordWindowStructure(inWindow, newLeft, newTop, false);
  		}
   }

	public static void ResizeSubViewsAfterSizeUpdate(TWindow theWindow, boolean fixZoneFraction)
	{
		Rect contentRect = new Rect();

		Rect rect = theWindow.GetWindowContentRect();
		contentRect = (rect != null) ? (Rect) rect.clone() : rect;

		// Only the content size is used; its origin is ignored.
		theWindow.SizeTheSubViews(
						(short) (contentRect.getRight() - contentRect.getLeft()),
						(short) (contentRect.getBottom() - contentRect.getTop()),
						fixZoneFraction);
	}

	public static void FixWindowIfOffscreen(TWindow theWindow)
	{
		TApplication gTheProtoProgram = __Global.gTheProtoProgram;
		Rect wRect = new Rect();
		Rect screenRect = new Rect();
		Rect secondScreenRect = new Rect();
   		boolean hasSecondScreen = false;

		short newLeft = 0;
		short newTop = 0;
		short newHeight = 0;
		short newWidth = 0;

		VarParameter screenRectRef = new VarParameter<>(screenRect);
		VarParameter secondScreenRectRef = new VarParameter<>(secondScreenRect);
		VarParameter hasSecondScreenRef = new VarParameter<>(hasSecondScreen);

		gTheProtoProgram.GetBasicScreenSize(screenRectRef, secondScreenRectRef,
                hasSecondScreenRef);

		screenRect = (Rect) screenRectRef.Value;
		secondScreenRect = (Rect) secondScreenRectRef.Value;
		hasSecondScreen = (Boolean) hasSecondScreenRef.Value;

		VarParameter wRectRef = new VarParameter<>(wRect);
		lanroRo.__Global.OTGetWindowBoundsWithTitleBar(theWindow, wRectRef);
		wRect = (Rect) wRectRef.Value;

		newLeft = (short)(wRect.getLeft());
		newTop = (short)(wRect.getTop());
		newHeight = (short)(wRect.getBottom() - wRect.getTop());
		newWidth =  (short)(wRect.getRight() - wRect.getLeft());

		// The position is pulled onto the primary screen first. The size is then trimmed against
		// that new position, so a window overflowing right or bottom shrinks instead of moving.
		if (newLeft < screenRect.getLeft()) {
			newLeft = (short)(screenRect.getLeft());
		}
		if (newTop < screenRect.getTop()) {
			newTop = (short)(screenRect.getTop());
		}
		if ((newLeft + newWidth) > screenRect.getRight()) {
			newWidth = (short)(screenRect.getRight() - newLeft);
		}
		if ((newTop + newHeight) > screenRect.getBottom()) {
			newHeight = (short)(screenRect.getBottom() - newTop);
		}

   		// Move before sizing, because the trimmed width and height assume the new top-left.
   		lanroRo.__Global.MoveAccordWindowStructure(theWindow, newLeft, newTop, false);

		lanroRo.__Global.SizeAccordWindowStructure(theWindow, newWidth, newHeight);
   }

	// ============================================================================
	// Reading Mode Support.

	public static void InitReadingModeRec(TWindow inWindow)
	{
		inWindow.fReadingModeInfo = new ReadingModeSaveRec();
		inWindow.fReadingModeInfo.originalFontSize = 0;
		inWindow.fReadingModeInfo.thePane = null;
		// OTSetRect writes through the holder, so its value must be stored back into the record.
		VarParameter originalWindowRectRef = new VarParameter<>(inWindow.fReadingModeInfo.originalWindowRect);
		lanroRo.__Global.OTSetRect(originalWindowRectRef, (short) 0, (short) 0, (short) 0, (short) 0);
		inWindow.fReadingModeInfo.originalWindowRect = (Rect) originalWindowRectRef.Value;
		inWindow.fReadingModeInfo.originalVerseDisplayRec = new VerseDisplayRec();
		inWindow.fReadingModeInfo.originalHelpsDisplayRec = new HelpsDisplayRec();
		inWindow.fReadingModeInfo.originalNotesDisplayRec = new NotesDisplayRec();
	}

	public static TAccordWindow GetDocumentAccordWindow(TDocument theDocument) {
		return theDocument.fInWindow;
	}

	public static boolean IsDocumentVisibleInSuperView(TDocument theDocument) {
		return true;
	}

	// Saves the render state, sets the default dialog font and a white background.
	public static void SetDialogEditStyles(TDocument inDoc, boolean isSmallFont)
	{
		TRender inRender = inDoc.GetRenderFromView();
		// Make sure the pane is prepared for a style change:

		if (inRender.HasCGContext()) {
			inRender.SaveRenderState();
			if (isSmallFont) {
				inRender.SetSmallDefaultFont();
			} else {
				inRender.SetLargeDefaultFont();
			}
			inDoc.SetWhiteBackground();
		}
	}

	public static void RestoreDialogEditStyles(TDocument inDoc)
	{
		// Make sure the pane is prepared for a style change:

		if (inDoc.GetRenderFromView().HasCGContext()) {
			// The background is reset before the saved render state is restored.
			inDoc.SetGrayBackground();
			inDoc.GetRenderFromView().RestoreRenderState();
		}
	}


	// ============================================================================
	// TAccordDoc classes.

	// This version gets the document's version number and passes it
	// to the base version of this routine.

	public static boolean RecalledDocumentVersionNumberOK(
				       TDocument theDocument, int recalledDocVersionNumber,
					   String fileName)
	{
		return RecalledVersionNumberOK(theDocument.GetDocVersionNumber(),
									   recalledDocVersionNumber,
									   fileName);
	}

	// Compares against a directly passed current version number and shows
	// a caution alert when the recalled version is newer.

	public static boolean RecalledVersionNumberOK(int currentRevNumber,
										   int recalledDocVersionNumber,
										   String fileName)
	{
		// Same rule as for windows: a newer recalled version fails and shows the alert, while an
		// equal or older one passes silently.
		boolean recalledDocVersionNumberOK = recalledDocVersionNumber <= currentRevNumber;

		if (!recalledDocVersionNumberOK)
			sybeVik.__Global.ShowCautionAlertExpl(
			(short) 7500, (short) 117, (short) 118,
			fileName);

		return recalledDocVersionNumberOK;
	}
}
