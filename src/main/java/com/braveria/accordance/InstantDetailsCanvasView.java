/*
 * Draws a text block built from one or two single-verse objects into an Android view and scrolls
 * it with gesture-driven Scroller animations. The verses come in through SetTText, and the view
 * mode decides which of them go into the text. SetupTText builds the TText lazily on the first
 * onDraw after ClearTText has dropped the old one. Each onDraw points the shared TRender at the
 * real canvas, lets the TText draw, advances any running scroll through QuickScroll, and then
 * points the render back at the off-screen backing canvas. Destroy frees the verses it was given.
 */
package com.braveria.accordance;

import AndroidLogger.AndroidLogger;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import RemObjects.Elements.System.VarParameter;

import zenroVio.OTColor;
import zenroVio.OTRect;

import p001Global.AccordEvent;

import lanroRo.TRender;

import p100Text.TText;

import ixmeMex.TSingleVerse;

import p205Version.TVersion;

import jalviVik.THelpsVersion;

import elleNo.TProtoPane;

import fenveMex.THelpsMainDoc;

import quadaTec.TMainDoc;

public class InstantDetailsCanvasView extends View  {

/*  Constants and Globals */

  public static final int kInstantDetailsViewNormal = 0;
  /**
   * Modes 0..2 are the only values SetViewMode accepts: normal shows the first verse, expanded
   * shows the second, and all shows both in that order.
   */
  public static final int kInstantDetailsViewExpanded = 1;
  public static final int kInstantDetailsViewAll = 2;

  /*  Class Attributes */

  public TRender mRender;
  /**
   * The off-screen bitmap and canvas match the last canvas size seen, and the render is left
   * pointing at this canvas between draws.
   */
  Bitmap mBackingBitmap;
  Canvas mBackingCanvas;
  TSingleVerse mSingleVerse;
  TSingleVerse mSingleVerseExpanded;
  /**
   * The full-canvas rectangle is rewritten on each draw, and clones of it are handed to TText.
   */
  OTRect mRect = new OTRect();
  /**
   * Null means the text is rebuilt on the next draw. ClearTText and an empty build both set it
   * back to null.
   */
  public TText mTText = null;

  // Unused
  public TVersion mTVersion;
  public TMainDoc mMainDoc;
  public THelpsMainDoc mHelpsMainDoc;
  public THelpsVersion mTHelpsVersion;

  public AccordEvent mAccEvent;

  // Scrolling
  public Scroller mScroller;
  public String msDocName;
  public int miCanvasWidthLast;
  public int miCanvasHeightLast;
  /**
   * This is the Y of the previous animation frame. It is used only while mbScrollTracking is true,
   * so the first frame measures from the scroller's start Y instead.
   */
  int miScrollLastY;
  boolean mbScrollTracking;

  int fSaveCount;
  /**
   * The current view mode is read only when SetupTText rebuilds the text.
   */
  public short fViewMode;

  // Gesture
  GestureDetector mCustomLightSimpleGestureDetector;

  public InstantDetailsCanvasView (Context myContext) {
    super(myContext);
    mAccEvent = new AccordEvent();
    CommonConstruction (myContext);
    } // Constructor


  public InstantDetailsCanvasView (Context myContext, AttributeSet attrs) {
    super(myContext, attrs);
    mAccEvent = new AccordEvent();
    CommonConstruction (myContext);
    } // Constructor


  void CommonConstruction (Context myContext) {
    // The TRender is shared app-wide: the first view built creates and registers it, and later
    // views pick up the registered one.
    TRender renderInstantDetails = AccordanceApp.GetRenderInstantDetails ();
    if (renderInstantDetails == null) {
      renderInstantDetails = new TRender ();
      AccordanceApp.SetRenderInstantDetails (renderInstantDetails);
      }
    mRender = AccordanceApp.GetRenderInstantDetails ();
    mScroller = new Scroller (getContext(), null, true);
    mCustomLightSimpleGestureDetector = new GestureDetector (myContext, new CustomLightSimpleGestureDetectorListener(this));
    mScroller = new Scroller (getContext(), null, true);
    fViewMode = kInstantDetailsViewNormal;
    }


  // onDraw

  @Override
  public void onDraw (Canvas myCanvas) {
    final int iCanvasWidth = myCanvas.getWidth();
    final int iCanvasHeight = myCanvas.getHeight();
    // The backing canvas is recreated when none exists yet or when either dimension differs from
    // the last draw, for example after a rotation from 1080x1920 to 1920x1080.
    boolean
      bWidthDifferent = mBackingCanvas == null || iCanvasWidth != miCanvasWidthLast,
      bHeightDifferent = iCanvasHeight != miCanvasHeightLast;

    if (bWidthDifferent || bHeightDifferent) // Has the canvas size changed?
      SetupBackingCanvas (iCanvasWidth, iCanvasHeight);

    // Install mRender and call TText.TUpdate
    mRect.leftL = 0;
    mRect.topL = 0;
    mRect.rightL = iCanvasWidth;
    mRect.bottomL = iCanvasHeight;
    // The canvas state is saved so restoreToCount undoes whatever the text drawing changed on it
    // before onDraw returns.
    fSaveCount = myCanvas.save();
    // TText draws through the shared render, so the render must point at the on-screen canvas
    // while TUpdate runs.
    mRender.fTheCGContext.fTheCanvas = myCanvas;

    // If the build yields no text, mTText stays null and nothing is drawn this frame.
    if (mTText == null)
      SetupTText();

    if (mTText != null) {
      mTText.TUpdate(mRect != null? (OTRect) mRect.clone(): mRect, false, false, false);
      // While a scroll animation runs, each frame scrolls by the change in Y since the previous
      // frame, or since the start Y on the first frame. With start 0 and frames at 40 then 70, the
      // text scrolls by 40 and then by 30. QuickScroll invalidates, which keeps frames coming
      // until the animation ends.
      if (mScroller.computeScrollOffset()) {
        int iCurrY = mScroller.getCurrY();
        QuickScroll (iCurrY - (mbScrollTracking ? miScrollLastY : mScroller.getStartY()));
        miScrollLastY = iCurrY;
        mbScrollTracking = true;
        }
      else
        mbScrollTracking = false;
      }

    myCanvas.restoreToCount(fSaveCount);
    mRender.fTheCGContext.fTheCanvas = mBackingCanvas;
    } // onDraw


  /* SetupBackingCanvas */

  void SetupBackingCanvas (int iCanvasWidth, int iCanvasHeight) {
    // ARGB_8888 uses 4 bytes per pixel, so a 1080x1920 canvas takes about 8.3 MB.
    mBackingBitmap = Bitmap.createBitmap(iCanvasWidth, iCanvasHeight, Bitmap.Config.ARGB_8888);
    mBackingCanvas = new Canvas(mBackingBitmap);
    miCanvasWidthLast = iCanvasWidth;
    miCanvasHeightLast = iCanvasHeight;
    } // SetupBackingCanvas


  // onTouchEvent

  @Override
  public boolean onTouchEvent (MotionEvent theEvent) {
    return mCustomLightSimpleGestureDetector.onTouchEvent(theEvent);
    } // onTouchEvent


  // QuickScroll

  public void QuickScroll (float distanceY) {
    // InitAccEventRec works through a by-reference wrapper, so the reset record is read back from
    // its Value.
    VarParameter<AccordEvent> accEventParam = new VarParameter<>(mAccEvent);
    torreVo.__Global.InitAccEventRec(accEventParam);
    mAccEvent = accEventParam.Value;
    mAccEvent.eventData = 277;
    // Math.round turns the float distance into whole pixels: 12.5 becomes 13 and -12.5 becomes
    // -12.
    mAccEvent.scrollDeltaStep = Math.round(distanceY);
    try {
      // ScrollPixels may change the delta it is given, and the value it leaves is stored back into
      // the event.
      VarParameter<Integer> deltaParam = new VarParameter<>(Integer.valueOf(mAccEvent.scrollDeltaStep));
      mTText.ScrollPixels (/* var */ deltaParam);
      mAccEvent.scrollDeltaStep = deltaParam.Value;
      }
    catch (Exception e) {
      // A failed scroll is logged and swallowed, and the view is still invalidated.
      AndroidLogger.Log(4, "accord-id-scroll", e.getMessage());
      }

    invalidate();
    }


  /* RefreshPane */

  public void RefreshPane (TProtoPane toProtoPane) {
    // Updates the given pane's font info and scrolls that pane's own text to its document's
    // current index; this view's TText is not touched.
    elleNo.__Global.UpdatePaneFontInfo (toProtoPane);
    int toIndex = toProtoPane.fInDoc.GetCurrentIndex();
    p100Text.__Global.UserTextScrollToIndex (toProtoPane.fText, toIndex, false, true, false, false);
    } // RefreshPane


  // SetTText

  public void SetTText (TSingleVerse mySingleVerse) {
    // Unlike the two-argument form, this keeps the current TText, so the new verse shows only
    // after ClearTText or SetupTText runs.
    mSingleVerse = mySingleVerse;
    } // SetTText


  public void SetTText (TSingleVerse mySingleVerse, TSingleVerse mySingleVerseExpanded) {
    mSingleVerse = mySingleVerse;
    mSingleVerseExpanded = mySingleVerseExpanded;
    // Dropping the TText makes the next onDraw rebuild it from the new verses.
    ClearTText();
    } // SetTText


  // SetViewMode

  public void SetViewMode (short aViewMode) {
    // Values outside 0..2 are ignored and the old mode is kept. A new mode does not rebuild the
    // text; SetupTText must run for it to show.
    boolean bIsLegal = aViewMode >= kInstantDetailsViewNormal && aViewMode <= kInstantDetailsViewAll;
    if (bIsLegal) {
      fViewMode = aViewMode;
      }
    } // SetViewMode


  // SetupTText

  public void SetupTText () {
    OTColor initColor = new OTColor();

    /* Set the font color based on Dark or Light theme */
    if (AccordanceApp.IsDarkTheme()) {
      VarParameter<OTColor> colorParam = new VarParameter<>(initColor);
      lanroRo.__Global.ColorRefToColor$SN15java$lang$ShortN35RemObjects$Elements$System$SmallIntN12MacTypes$INTBN23p000TargetTypes$OTColor((short) 13, colorParam);
      initColor = colorParam.Value;
      }
    else {
      float dimFactor = 1.3f;
      VarParameter<OTColor> colorParam = new VarParameter<>(initColor);
      lanroRo.__Global.ColorRefToDimColor((short) 1, dimFactor, colorParam);
      initColor = colorParam.Value;
      }

    // Ensure only one will be created
    if (mTText != null)
      ClearTText();

    mTText = new TText (null, mRender, mRect != null? (OTRect) mRect.clone(): mRect, lanroRo.__Global.GetDefaultFont(), (short) 10,
        initColor != null? (OTColor) initColor.clone(): initColor, false);

    // Each verse is reset to its own clone of the theme color, so the verses and the TText never
    // share one OTColor instance.
    if (mSingleVerse != null)
      mSingleVerse.InitTexttoSingleColor(initColor != null ? (OTColor) initColor.clone(): initColor);
    if (mSingleVerseExpanded != null)
      mSingleVerseExpanded.InitTexttoSingleColor(initColor != null ? (OTColor) initColor.clone(): initColor);

    // Verses are appended in mode order and a null verse is skipped. In the all mode the first
    // verse comes before the expanded one.
    switch (fViewMode) {
      case kInstantDetailsViewNormal: {
        if (mSingleVerse != null)
          mSingleVerse.AddToText (mTText, false);
        break;
        }
      case kInstantDetailsViewExpanded: {
        if (mSingleVerseExpanded != null)
          mSingleVerseExpanded.AddToText (mTText, false);
        break;
        }
      case kInstantDetailsViewAll: {
        if (mSingleVerse != null)
          mSingleVerse.AddToText (mTText, false);
        if (mSingleVerseExpanded != null)
          mSingleVerseExpanded.AddToText (mTText, false);
        break;
        }
      default:
        break;
      }

    switch (fViewMode) {
      case kInstantDetailsViewNormal:
      case kInstantDetailsViewExpanded:
      case kInstantDetailsViewAll:
        // In the all mode, each flag is set if either present verse sets it; in a single mode, the
        // chosen verse's flags are copied. The flags are set before CalText so that CalText runs
        // with them.
        if (mTText.fLength > 0) {
          mTText.fTextIsUnicode = fViewMode == kInstantDetailsViewAll?
              (mSingleVerse != null && mSingleVerse.fHasUnicodeChars) || (mSingleVerseExpanded != null && mSingleVerseExpanded.fHasUnicodeChars):
              fViewMode == kInstantDetailsViewNormal? mSingleVerse.fHasUnicodeChars: mSingleVerseExpanded.fHasUnicodeChars;
          mTText.fUseUnicodeCharForWd = fViewMode == kInstantDetailsViewAll?
              (mSingleVerse != null && mSingleVerse.fUnicodeCharIsWd) || (mSingleVerseExpanded != null && mSingleVerseExpanded.fUnicodeCharIsWd):
              fViewMode == kInstantDetailsViewNormal?  mSingleVerse.fUnicodeCharIsWd: mSingleVerseExpanded.fUnicodeCharIsWd;
          mTText.CalText ();
          }
        break;
      default:
        break;
      }

    // Nothing to show
    if (mTText.fLength == 0)
      ClearTText();
    } // SetupTText


  /**
   * A second call does nothing more, since mTText is already null.
   */
  public void ClearTText () {
    if (mTText != null)
      mTText.Free();
    mTText = null;
    } // ClearTText


  /**
   * Frees both verses and forgets them; mTText is left as it is.
   */
  public void Destroy () {
    if (mSingleVerse != null) {
      mSingleVerse.Free();
      }
    if (mSingleVerseExpanded != null) {
      mSingleVerseExpanded.Free();
      }
    mSingleVerse = null;
    mSingleVerseExpanded = null;
    } // Destroy

} // InstantDetailsCanvasView
