/*
 * Lays out, draws and scrolls a block of wrapped text inside a render context, keeping the scroll
 * position as the offset between the visible view rect and the destination rect that the text is
 * laid out in. Scrolling only ever moves the top of fDestRect, and drawing converts each line's
 * cumulative pixel total in fLinesH into a port coordinate by adding that top. Mouse tracking
 * calls the auto-scroll routine while the pointer moves and FinishTracking once it stops. Redraw,
 * erase and clipping all work through fRender and bracket their drawing with context or state save
 * and restore calls.
 */
package p100Text;

import ObjIntf.TObject;
import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;
import zenroVio.OTPoint;
import zenroVio.OTRect;
import zenroVio.TCharArray;

import p001Global.AccordEvent;
import lanroRo.TRender;

import torreVo.TControl;

//// TextEdit-style routines adapted to support all the special TText modes and options.

public class TText extends TObject
  {
    /**
     * Rect the whole text is laid out in; its top sits above fViewRect.top by the current scroll
     * amount, so viewTop minus destTop is the number of pixels scrolled.
     */
    public OTRect fDestRect;
    /**
     * Visible area of the text; updates, erases and auto-scroll checks are limited to it.
     */
    public OTRect fViewRect;
    /**
     * For multi-column text, entry i holds the last line number of column i+1; TUpdate moves to
     * the next column once it draws past that line.
     */
    public int[] fColumnLineBreaks;
    public TUserText fFromUserText;
    public TUserDocument fInDocument;
    public TRender fRender;
    /**
     * Selection as character offsets into fTextH; when the two are equal, the selection is an
     * insertion point shown by the blinking caret.
     */
    public int fSelStart;
    public int fSelEnd;
    /**
     * fHasBlink marks a caret rather than a highlighted range; fBlinkOn records whether the caret
     * is currently drawn, so it can be removed before scrolling.
     */
    public boolean fHasBlink;
    public boolean fBlinkOn;
    /**
     * Set instead of calling CalText when the view can be flagged for later display, deferring the
     * relayout.
     */
    public boolean fNeedsTextCal;
    public boolean fRightJust;
    /**
     * Column count; values of 1 or less take the single-column path in TUpdate.
     */
    public int fNumColumns;
    public TCharArray fTextH;
    /**
     * Per-line records indexed from 1: cEndPos is the line's end character, so line n starts at
     * line n-1's cEndPos, and total is the cumulative pixel bottom of the line.
     */
    public TLineInfoArray fLinesH;
    public short fLastRefArrowWidth;

    /**
     * Called while the mouse is tracked. The routine reports in didAutoScroll whether it scrolled,
     * and it scrolls either through the document's scroll control or directly through
     * ScrollPixels. Example: with fViewRect spanning 100 to 300 in the document path, a point at v
     * = 320 lies outside that range, so it scrolls, while a point at v = 250 does not. In the
     * direct path, the scroll happens whenever fFromUserText exists, with no view-rect check. When
     * fFromUserText is null, neither path applies and the result stays false.
     */
    void DoTracking$DoAutoScroll(OTPoint newPt, @ValueTypeParameter VarParameter<Boolean> didAutoScroll)
    { // advance text scrolling if mouse exits text's view rect
      
      VarParameter<AccordEvent> accEvent_v = new VarParameter<AccordEvent>(new AccordEvent());
      VarParameter<TControl> controlRef;
      VarParameter<Integer> deltaRef;
      Integer deltaValue = 0;
      Integer vPos = 0;
      int delta = 0;
      TControl theControl = null;
      
      // The result must start false because the final else path, with no user text, never assigns
      // it.
      didAutoScroll.Value = false;  //// ### default no scroll ###
      
      vPos = lanroRo.__Global.GetOTPointV((newPt != null ? (OTPoint) newPt.clone() : null));
      
      if (__Global.IsUserDocumentScrollUserText(fInDocument, fFromUserText))
      { //// scroll vertically by side-effect in content viewControl event loop...
        
        controlRef = new VarParameter<TControl>(theControl);
        // Looks up the document view's control registered under 1002 and treats it as the scroll
        // control; when the lookup leaves null, no scrolling happens in this path.
        torreVo.__Global.GetViewControl(fInDocument.GetAccordView(), 1002, controlRef);
        theControl = controlRef.Value;
        
        //// below is supposed to return didAutoScroll true if mouseTracking should stop & control take over
        didAutoScroll.Value = ((fFromUserText != null && theControl != null));
        if (didAutoScroll.Value)
        { //// check if we are outside the text's view-rect
          vPos = lanroRo.__Global.GetOTPointV((newPt != null ? (OTPoint) newPt.clone() : null));
          // The point counts as outside only when it is strictly above the view top or strictly
          // below the view bottom; being on either edge still counts as inside.
          didAutoScroll.Value = !((vPos >= lanroRo.__Global.GetOTRectT((fViewRect != null ? (OTRect) fViewRect.clone() : null)) && vPos <= lanroRo.__Global.GetOTRectB((fViewRect != null ? (OTRect) fViewRect.clone() : null))));
        } //if
        
        if (didAutoScroll.Value)
        {
          deltaRef = new VarParameter<Integer>(deltaValue);
          DoTracking$GetDeltaScroll(vPos, deltaRef); //// determine new delta scroll, may be down now...
          delta = deltaRef.Value;
          
          // The event record is reset before the delta is filled in, so no field is left over from
          // a previous event; part number 100 and the flag tell the control to apply
          // scrollDeltaStep directly rather than reading its own value.
          torreVo.__Global.InitAccEventRec(accEvent_v);
          accEvent_v.Value.scrollDeltaStep = delta;
          accEvent_v.Value.controlPartNum = (short) 100;
          accEvent_v.Value.useScrollControlValueToUpdateContent = false;
          
          torreVo.__Global.DoScrollControlUpdate(theControl, (accEvent_v.Value != null ? (AccordEvent) accEvent_v.Value.clone() : null));
          // Pending update events for the window are cleared after the control has scrolled.
          aldaLia.__Global.ClearUpdateEvents(fInDocument.fInWindow);
        } //if
      }
      else
        if (fFromUserText != null)
        { //// not in a TUserDocument: scroll the text directly
          
          didAutoScroll.Value = true;
          deltaRef = new VarParameter<Integer>(deltaValue);
          DoTracking$GetDeltaScroll(vPos, deltaRef); //// determine new delta scroll, may be down now...
          delta = deltaRef.Value;
          
          // The delta is wrapped in a throwaway reference, so any clamping that ScrollPixels
          // applies is not seen here.
          ScrollPixels(new VarParameter<Integer>(delta));
          
          if (fInDocument != null)
          {
            aldaLia.__Global.ClearUpdateEvents(fInDocument.fInWindow);
          }
        } //if
    }
      
     /**
      * Ends a mouse-tracking pass: it redraws the final selection, forces the caret to show at its
      * new place and resets the per-track state.
      */
     public void FinishTracking(VarParameter<ClickSelectRec> clickInfo)
    {
      // SetSelect draws, so it runs inside a bitmap context created for the current view and
      // released right after; the caret step opens its own context the same way.
      fRender.CreateBitmapContextInCurrentView(true);
      
      //// force final update of clip rect, highlighting and caret position...
      SetSelect(fSelStart, fSelEnd);
      
      fRender.ReleaseBitmapContext();
      
      //// force one last blink in the new position
      if (fHasBlink)
      {
        fRender.CreateBitmapContextInCurrentView(true);
        // Clearing fBlinkOn before FixBlink makes the caret treated as hidden, so it is drawn
        // fresh at fSelStart rather than toggled off.
        fBlinkOn = false;
        FixBlink(fSelStart);
        fRender.ReleaseBitmapContext();
      } //if
      
      // The insert style is recomputed only for a new selection, not when the click continues an
      // existing one.
      if (!clickInfo.Value.isContinue)
      {
        SetTextInsertStyle();
      } //if: new selection
      
      // Reset to -1 at the end of every tracking pass.
      fLastRefArrowWidth = -1;
      
    }
    
     public void ScrollToLine(int lineNum)
    {
      int iScroll = 0;
      int nPixels = 0;
      int nScrollPixels = 0;
      TLinePosRec lineRec = null;
      
      if (lineNum > getfNumLines())
      {
        lineNum = getfNumLines();
      }
      if (lineNum < 1)
      {
        lineNum = 1;
      }
      lineRec = fLinesH.GetObject(lineNum);
      nPixels = lineRec.total - lineRec.height;
      // The current scroll amount is how far the dest top sits above the view top.
      nScrollPixels = lanroRo.__Global.GetOTRectT((fViewRect != null ?
        (OTRect) fViewRect.clone() : null)) - lanroRo.__Global.GetOTRectT((fDestRect != null ? (OTRect) fDestRect.clone() : null));
      if (nPixels != nScrollPixels)
      {
        iScroll = nPixels - nScrollPixels;    /* relative pixel offset of scroll */
        
        ScrollPixels(new VarParameter<Integer>(iScroll));
      } //if
    }
    
    
     /**
      * Moves fDestRect.top by minus deltaScroll, so a positive delta brings later lines up into
      * view and a negative one brings earlier lines down. The delta is clamped first and written
      * back to the caller's reference. A zero delta returns at once, leaving the caret untouched.
      */
     public void ScrollPixels(@ValueTypeParameter VarParameter<Integer> deltaScroll)
    {
      /*
	  Scroll display delta pixels from current position, +: scroll UP, (text moves down into view)
	  -: down (text scrolls up out of view). ### delta is handled as Pixel (relative) offsets,
	  not line # offsets ###
	  */
      
      int maxpos ;
      
      if (deltaScroll.Value != 0)
      { //// anything to do..?
        
        TRender inRender = __Global.GetTTextRender(this);
        
        // The caret is removed both by toggling it, when it is shown, and by RemoveBlink in the
        // current context, so no stale caret is left behind when the text shifts.
        if (fBlinkOn)
        { //// remove the caret
          ToggleBlink();
        } //if: remove the caret
        
        inRender.RemoveBlink();  //// remove in current context, non-XOR
        
        if (deltaScroll.Value > 0)
        { //// maxpos = max/bottom of scrolling...
          
          // maxpos is the total of the next-to-last line, or 0 when there are 0 or 1 lines.
          maxpos = 0;
          if (getfNumLines() > 1)
          {
            maxpos = fLinesH.GetObject(getfNumLines() - 1).total;
          } //if
          // A positive scroll is cut so that the dest top never goes above viewTop minus maxpos.
          // Example: with viewTop 0, destTop -100, maxpos 300 and delta 250, the test gives -50,
          // which is not above 0, so the delta becomes 200 and destTop ends at -300.
          if (lanroRo.__Global.GetOTRectT((fDestRect != null ? (OTRect) fDestRect.clone() : null)) + maxpos - deltaScroll.Value > lanroRo.__Global.GetOTRectT((fViewRect != null ? (OTRect) fViewRect.clone() : null)))
          { // bottom of scrolled text is still in view, so scroll as requested
            //// *** OK ***
          }
          else
          {
            //// delta + whole is outside, so scroll only back to bottom of text
            deltaScroll.Value = lanroRo.__Global.GetOTRectT((fDestRect != null ? (OTRect) fDestRect.clone() : null)) + maxpos - lanroRo.__Global.GetOTRectT((fViewRect != null ? (OTRect) fViewRect.clone() : null));
          } //if
        }
        else
        { //// delta scroll is <= 0, e.g., scroll down...
          
          /* scrolling DOWN (contents move UP from beyond scrVw.bottom) */
          
          if (lanroRo.__Global.GetOTRectT((fDestRect != null ? (OTRect) fDestRect.clone() : null)) - deltaScroll.Value <= lanroRo.__Global.GetOTRectT((fViewRect != null ? (OTRect) fViewRect.clone() : null)))
          { //// top of scrolled text is still in view, so scroll as requested <<<
            //// *** OK ***
          }
          else
          { //// (destRect.top - delta) is outside view window, so scroll only back to top of text
            // A negative scroll is cut so that destTop never goes below viewTop. Example: with
            // destTop -40 and delta -100, the delta becomes -40 and destTop ends at 0.
            deltaScroll.Value = lanroRo.__Global.GetOTRectT((fDestRect != null ? (OTRect) fDestRect.clone() : null)) - lanroRo.__Global.GetOTRectT((fViewRect != null ? (OTRect) fViewRect.clone() : null));
          } //if
        } //if
        
        VarParameter<OTRect> destRef = new VarParameter<OTRect>(fDestRect);
        lanroRo.__Global.OffsetOTRectT(destRef, -deltaScroll.Value); //// fDestRect.top -= delta;
        fDestRect = destRef.Value;
      } //if
    }
    
     /**
      * Sets clipping for drawing. Clipping is delegated to the owning document only when this text
      * belongs to user text in a document whose view render is this same fRender; any other text
      * clips to its whole render rect.
      */
     public void FixScrollClipping(OTRect theRect)
    { //// call if we might be scrolled
      
      boolean isInDocument = fFromUserText != null && fInDocument != null;
      
      if (isInDocument)
      {
        isInDocument = fInDocument.GetRenderFromView() == fRender;
      } //if
      if (isInDocument)
      {
        fInDocument.FixScrollClipping((theRect != null ? (OTRect) theRect.clone() : null)); //// ***** a method of TUserDocument *****
      }
      else
      { //// in auxiliary TText, so no scrolling - just set to render rect...
        OTRect renderRect = fRender.GetRenderOTRect();
        fRender.SetClippingFromOTRect((renderRect != null ? (OTRect) renderRect.clone() : null));
      } //if
    }
    
     /**
      * Erases the parts of the old rect r1 and the new rect r2 that lie inside the view, erasing
      * r2 only when it differs from r1. On return, r1 holds the erased area: the union of both
      * clipped rects, or whichever clipped rect is not empty. When r1 equals r2, r1 just becomes
      * its own clipped copy.
      */
     public void DoSpecialErase(@ValueTypeParameter VarParameter<OTRect> r1, OTRect r2)
    { //// ### erase both old/new rects, minus any oldrect-newrect overlap and limit to view rect ###
      
      OTRect r1m = new OTRect(), r2m = new OTRect(), rView = new OTRect();
      VarParameter<OTRect> sectRef;
    
      rView = (fViewRect != null ? (OTRect) fViewRect.clone() : null);
      
      sectRef = new VarParameter<OTRect>(r1m);
      boolean sect1 = lanroRo.__Global.SectOTRect((rView != null ? (OTRect) rView.clone() : null), (r1.Value != null ? (OTRect) r1.Value.clone() : null), sectRef);
      r1m = sectRef.Value;
      if (sect1)
        fRender.DoEraseOTRect((r1m != null ? (OTRect) r1m.clone() : null));
      
      if (! lanroRo.__Global.EqualOTRect((r1.Value != null ? (OTRect) r1.Value.clone() : null), (r2 != null ? (OTRect) r2.clone() : null)))
      { //// only if new/old rects are NOT equal <<<
        sectRef = new VarParameter<OTRect>(r2m);
        boolean sect2 = lanroRo.__Global.SectOTRect((rView != null ? (OTRect) rView.clone() : null), (r2 != null ? (OTRect) r2.clone() : null), sectRef);
        r2m = sectRef.Value;
        if (sect2)
          fRender.DoEraseOTRect((r2m != null ? (OTRect) r2m.clone() : null));
        
        if (lanroRo.__Global.EmptyOTRect((r1m != null ? (OTRect) r1m.clone() : null)) || lanroRo.__Global.EmptyOTRect((r2m != null ? (OTRect) r2m.clone() : null)))
        {
          // When the clipped r1 is empty, the clipped r2 is used instead, even if it is empty too;
          // when only r2 is empty, the clipped r1 is kept.
          if (lanroRo.__Global.EmptyOTRect((r1m != null ? (OTRect) r1m.clone() : null)))
            r1m = (r2m != null ? (OTRect) r2m.clone() : null);
        }
        else
        {
          VarParameter<OTRect> unionRef = new VarParameter<OTRect>(r1m);
          lanroRo.__Global.UnionOTRect((r1m != null ? (OTRect) r1m.clone() : null), (r2m != null ? (OTRect) r2m.clone() : null), unionRef);
          r1m = unionRef.Value;
        }
      } //if
      
      r1.Value = (r1m != null ? (OTRect) r1m.clone() : null);
    }
    
    
    
     /**
      * Redraws only the lines that can touch inRect. It first finds the first and last affected
      * lines from their cumulative totals, then draws line by line from the first until the last
      * line, or, for single-column text, until a baseline passes the bottom of the rect. Render
      * state is saved at the start and restored on every path.
      */
     public void TUpdate(OTRect inRect, boolean doQuartzFlush, boolean doClear, boolean doInactive)
    { //// parameter rect is the update or focusing rect but must be intersected with the current render clip...
      /* redraw only lines that COULD intersect inRect. inRect in scrolled coordinates */
      int  topRef = 0 , bottomRef = 0 ;
      int  lastChar = 0 , lineHeight = 0 , vOffset1 = 0 , theLeftOffset = 0 ;
      int  whichLine = 0 , firstChar = 0 , selStart = 0 , selEnd = 0 ;
      int  vOffset = 0 , saveVOffset = 0 , bottomLine = 0 , hOffset = 0 ;
      int  iColumn = 0 ;
      boolean  done = false , doInvert = false ;
      
      if (__Global.TTextViewIsComposited(this))
      {
        // Composited views lay the text out again before drawing, so fLinesH matches the current
        // rect.
        CalText();
      } //if
      
      fRender.SaveRenderState();
      
      VarParameter<OTRect> inRectRef = new VarParameter<OTRect>(inRect);
      // inRect is passed by reference, and whatever the call leaves in it is used for all later
      // drawing and for the stop test.
      boolean intersects = lanroRo.__Global.OTRectIntersectsRenderClipRect(fRender, inRectRef);
      inRect = inRectRef.Value;
      
      if (intersects && (fLinesH.NumObjects() > 0))
      { //<<< for each SECTION to be updated
        
        FixScrollClipping((inRect != null ? (OTRect) inRect.clone() : null));
        
        /*
		  Make sure that the first line is a line that is at least partially covered by the update.
		  */
        whichLine = 1;  topRef = lanroRo.__Global.GetOTRectT((inRect != null ? (OTRect) inRect.clone() : null)) - lanroRo.__Global.GetOTRectT((fDestRect != null ? (OTRect) fDestRect.clone() : null));
        while ((whichLine < getfNumLines()) && (fLinesH.GetObject(whichLine).total < (int)(topRef)))
        { //<<<
          
          whichLine++;
        } //<<<
        bottomLine = whichLine;  bottomRef = topRef + lanroRo.__Global.GetOTRectH((inRect != null ? (OTRect) inRect.clone() : null));
        while ((bottomLine < getfNumLines()) && (fLinesH.GetObject(bottomLine).total < (int)(bottomRef)))
        { //<<<
          
          bottomLine++;
        } //<<<
        // One extra line past the one found is included when it exists, so the selection range
        // reaches the next line's end.
        if (bottomLine < getfNumLines())
        {
          bottomLine++;
        } //if: add one more line
        
        doInvert = (fFromUserText == null) || (fFromUserText.fAText != null);
        if (doInvert)
        { //// invert selection blindly, it may not be on the line and it will be clipped anyway
          
          // Blind inversion is skipped for a caret or a clearing update, since it works only for a
          // highlighted range.
          if (fHasBlink || doClear)
          { //// OK /// cannot invert for blink-cursor
            
          }
          else
          { //// attempt to limit selection range only to update rect...
            
            selStart = fSelStart;
            // The selection is trimmed to start no earlier than the first drawn line's start and
            // to end no later than bottomLine's end.
            if (whichLine > 1 && selStart < fLinesH.GetObject(whichLine - 1).cEndPos)
            {
              selStart = fLinesH.GetObject(whichLine - 1).cEndPos;
            }
            selEnd = fSelEnd;
            if (selEnd > fLinesH.GetObject(bottomLine).cEndPos)
            {
              selEnd = fLinesH.GetObject(bottomLine).cEndPos;
            }
            InvertSelection(selStart, selStart, selEnd, false, false, doInactive, true);
          } //if
        } //if
        iColumn = 1;  hOffset = 0;  saveVOffset = 0;
        
        //// calculate the first line by adding beginning ascent to rect.top (does NOT scroll tho)
        for (done = false; !(done);)
        {
          //// this is the local vOffset... assume 0 at first line, not 1...
          
          if (whichLine == 1)
          {
            firstChar = 0;  vOffset = 0;
          }
          else
          { // we only need next-1 fLinesH rec if not first....
            firstChar = fLinesH.GetObject(whichLine - 1).cEndPos; //// prev line's END is this line's START
            // saveVOffset is the total where the current column began, so every column starts
            // again at vOffset 0.
            vOffset = fLinesH.GetObject(whichLine - 1).total - saveVOffset;  /* last line's vPos + ascent of new line */
          } //if
          
          // vOffset1 is the baseline in port coordinates: the line's top within its column, plus
          // its ascent, plus the scrolled dest top.
          vOffset1 = vOffset + fLinesH.GetObject(whichLine).theAscent + lanroRo.__Global.GetOTRectT((fDestRect != null ? (OTRect) fDestRect.clone() : null));     /* convert vOffset to port's coordinates <<< */
          lastChar = fLinesH.GetObject(whichLine).cEndPos; //// whichLine recs contain end offsets
          
          /*
			  Use the stored leftOffset for the line, then add the text's dest rect left margin to it.
			*/ 
          lineHeight = fLinesH.GetObject(whichLine).theAscent;
          theLeftOffset = fLinesH.GetObject(whichLine).leftOffset;
          // Right-justified lines start at the right edge minus the column offset, and the line's
          // leftOffset is not applied; left-aligned lines add 1, the column offset and leftOffset
          // to the dest left.
          if (fRightJust)
          {
            fRender.DoMoveTo(lanroRo.__Global.GetOTRectR((fDestRect != null ? (OTRect) fDestRect.clone() : null)) - 1 - hOffset, vOffset1);
          }
          else
          { /* move back */
            
            fRender.DoMoveTo(lanroRo.__Global.GetOTRectL((fDestRect != null ? (OTRect) fDestRect.clone() : null)) + 1 + hOffset + theLeftOffset, vOffset1);
          } //if
          // Lines with no characters, where the end is not past the start, are not drawn, but they
          // still advance the loop.
          if (lastChar > firstChar)
          {
            DrawTText(whichLine, firstChar, lastChar, lineHeight, doQuartzFlush);
          } //if: draw this line
          
          done = (whichLine == getfNumLines());
          // Only single-column text stops early once the baseline passes the update bottom;
          // multi-column text keeps going to the last line, because later lines may sit in another
          // column higher up.
          if (!done && fNumColumns <= 1)
          {
            done = vOffset1 > lanroRo.__Global.GetOTRectB((inRect != null ? (OTRect) inRect.clone() : null));
          } //if: no reason to continue
          whichLine++;
          if (fNumColumns > 1 && whichLine > fColumnLineBreaks[iColumn - 1])
          {
            if (whichLine > 1)
            {
              saveVOffset = fLinesH.GetObject(whichLine - 1).total;
            }
            else
            {
              saveVOffset = 0;
            } //if
            // Each new column is shifted right by an equal share of the dest width. Example: with
            // a width of 300 and 3 columns, the second column starts at 100 and the third at 200.
            hOffset = lanroRo.__Global.GetOTRectW((fDestRect != null ? (OTRect) fDestRect.clone() : null)) * iColumn / fNumColumns; //// place next column...
            iColumn++;
          } //if
        } //while
        
        if (fHasBlink)
        {
          // When the caret was showing, it is toggled so it is drawn again over the fresh text,
          // and fBlinkOn is then forced true so it still counts as shown.
          if (fBlinkOn)
          {
            ToggleBlink();
            fBlinkOn = true;
          } //if
        } //if
      }
      else
      { //// nothing to draw (update rect is outside clip rect, or no lines yet...
        
      } //if
      
      fRender.RestoreRenderState();
    }
    
    
     /**
      * Adjusts to a new rect r. A size change keeps the line that was at the top of the view, and
      * the pixel offset into it, in place across the relayout. A pure move shifts both rects by
      * the same amount, so the scroll offset is kept and nothing needs to be laid out again. When
      * r matches fViewRect exactly, nothing changes.
      */
     public void AdjustToNewView(OTRect r)
    { //// adjust text to new Destination/View scroll rects if changed from r
      int delH = 0 , delV = 0 , delPixels = 0 , iScroll = 0 , scrollLineNum = 0 , scPos = 0 , startLinePos = 0 ;
      boolean  doUpdate = false ;
      
      doUpdate = lanroRo.__Global.GetOTRectW((r != null ? (OTRect) r.clone() : null)) != lanroRo.__Global.GetOTRectW((fViewRect != null ? (OTRect) fViewRect.clone() : null));
      if (!(doUpdate))
      {
        doUpdate = lanroRo.__Global.GetOTRectH((r != null ? (OTRect) r.clone() : null)) != lanroRo.__Global.GetOTRectH((fViewRect != null ? (OTRect) fViewRect.clone() : null));
      } //if
      if (doUpdate)
      { //<<< view size changed...
        
        /* let's keep focus on the line that will be at the top of the new view after rect change */
        
        scrollLineNum = VPixelToLNum(lanroRo.__Global.GetOTRectT((fViewRect != null ? (OTRect) fViewRect.clone() : null)) - lanroRo.__Global.GetOTRectT((fDestRect != null ? (OTRect) fDestRect.clone() : null)) + 1);
        startLinePos = 0;  scPos = 0;
        if (scrollLineNum > 1)
        {
          scPos = fLinesH.GetObject(scrollLineNum - 1).cEndPos;
          startLinePos = fLinesH.GetObject(scrollLineNum - 1).total;
        } //if
        // delPixels is how far the view was scrolled into the top line. Example: at an offset of
        // 190 with the top line starting at 180, delPixels is 10.
        delPixels = (lanroRo.__Global.GetOTRectT((fViewRect != null ? (OTRect) fViewRect.clone() : null)) - lanroRo.__Global.GetOTRectT((fDestRect != null ? (OTRect) fDestRect.clone() : null))) - startLinePos;
        
        fViewRect = (r != null ? (OTRect) r.clone() : null);
        // Both rects are set to r, so the scroll offset drops to 0 until ScrollPixels restores it
        // below.
        fDestRect = (r != null ? (OTRect) r.clone() : null);
        
        //// recalculate the text to the new view size & rerender it...
        
        if (__Global.CanSetTTextViewNeedsDisplay(this))
        {
          fNeedsTextCal = true;
        }
        else
        {
          CalText();
        } //if
        
        VarParameter<Integer> lineRef = new VarParameter<Integer>(scrollLineNum);
        // scrollLineNum is replaced by the line number that BlinkToLNum reports for scPos, the
        // first character of the old top line, so the same text is found after rewrapping.
        BlinkToLNum(scPos, lineRef);
        scrollLineNum = lineRef.Value;
        startLinePos = 0;
        if (scrollLineNum > 1)
        {
          startLinePos = fLinesH.GetObject(scrollLineNum - 1).total;
        } //if
        // The scroll is the top line's new start plus the old offset into it. Example: if the line
        // now starts at 120, the scroll is 130 for a delPixels of 10.
        iScroll = startLinePos + delPixels;
        
        ScrollPixels(new VarParameter<Integer>(iScroll));
        
      }
      else
      {
        if (!(lanroRo.__Global.EqualOTPoint((lanroRo.__Global.GetOTRectTL((r != null ? (OTRect) r.clone() : null)) != null ? (OTPoint) lanroRo.__Global.GetOTRectTL((r != null ? (OTRect) r.clone() : null)).clone() : null), (lanroRo.__Global.GetOTRectTL((fViewRect != null ? (OTRect) fViewRect.clone() : null)) != null ? (OTPoint) lanroRo.__Global.GetOTRectTL((fViewRect != null ? (OTRect) fViewRect.clone() : null)).clone() : null))))
        { //<<< position changed, but not size...
          
          /* just change rect & offset by the scrolling deltas so nothing needs redrawn */
          delV = lanroRo.__Global.GetOTRectT((r != null ? (OTRect) r.clone() : null)) - lanroRo.__Global.GetOTRectT((fViewRect != null ? (OTRect) fViewRect.clone() : null));  delH = lanroRo.__Global.GetOTRectL((r != null ? (OTRect) r.clone() : null)) - lanroRo.__Global.GetOTRectL((fViewRect != null ? (OTRect) fViewRect.clone() : null));
          fViewRect = (r != null ? (OTRect) r.clone() : null);
          
          VarParameter<OTRect> destRef = new VarParameter<OTRect>(fDestRect);
          // The dest rect moves by the same horizontal and vertical delta as the view, so viewTop
          // minus destTop, and with it the scroll position, stays the same.
          lanroRo.__Global.OffsetOTRect(destRef, delH, delV); //// fDestRect += delta;
          fDestRect = destRef.Value;
        } //if
      } //if
    }
    
     /**
      * Returns the characters from sStart for sLength characters as a string; a length of zero or
      * less returns an empty string without reading fTextH.
      */
     public String GetSubStringFromText(int sStart, int sLength)
    { //// get the text of the given range, valid only if char start/length set...
      
      String Result = "";
      
      if (sLength > 0)
      { /* something to do */
        
        Result = fTextH.CharArrayToString(sStart, sLength);
      } //if
      return Result;
    }
  }
