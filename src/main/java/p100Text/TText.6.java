/*
 * Turns mouse clicks and drags into selection changes: it moves the selection ends, redraws the
 * highlight through InvertSelection, and scrolls when the pointer leaves the view. Click runs a
 * whole drag in its own loop while the button stays down. InitTracking and DoTracking split the
 * same work so a caller can feed one pointer position at a time, keeping the anchor in
 * clickInfo.bStart between calls. Both paths share fSelStart, fSelEnd, the caret flags and
 * fRender, and wrap hit testing in CreateBitmapContextInCurrentView and ReleaseBitmapContext
 * pairs. Out values come back through VarParameter wrappers whose Value is read after each call.
 */
package p100Text;

import ObjIntf.TObject;
import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;
import zenroVio.OTPoint;
import zenroVio.OTRect;
import zenroVio.Point;

import p001Global.AccordEvent;
import lanroRo.TAccordView;
import lanroRo.TRender;

import torreVo.TControl;

public class TText extends TObject {
	/**
	 * Its top edge anchors the escape test: a pointer above it sets escapedBefore, and one below
	 * the top plus the height total at line fNumLines also ends a drag.
	 */
	public OTRect fDestRect;
	/**
	 * Bounds the pointer must leave before tracking auto-scrolls; the scroll step is measured from
	 * its top or bottom edge.
	 */
	public OTRect fViewRect;
	public TUserText fFromUserText;
	public TUserDocument fInDocument;
	public TRender fRender;
	public int fSelStart;     // char # of selection start
	/**
	 * Equals fSelStart when the selection is empty, which is the case in which Click turns the
	 * caret on again.
	 */
	public int fSelEnd;
	/**
	 * True while the selection is shown as a caret rather than a highlighted range; InitTracking
	 * always clears it, and Click clears it for non-composited views.
	 */
	public boolean fHasBlink;
	/**
	 * Click and InitTracking toggle it off before drawing, and Click resets it to false before
	 * ShowBlink.
	 */
	public boolean fBlinkOn;
	public boolean fIsActive;
	/**
	 * Indexed by line; the entry at fNumLines supplies the total that, added to the top of
	 * fDestRect, marks the bottom of the text for escape tests.
	 */
	public TLineInfoArray fLinesH;
	public int fSelHeight;                  // current height of selection blink
	public short fLastRefArrowWidth;        // hold onto arrow width until release

	/**
	 * Runs a whole click: it sets the anchor bStart and the moving end refBlink, commits them with
	 * SetSelect, then, for non-composited views, follows the pointer until release or escape.
	 * Finally it restores the caret if the range is empty.
	 */
	public void Click(VarParameter<ClickSelectRec> clickInfo, boolean inEntryBox) {
		Point localPt = new Point();
		OTPoint newPt = new OTPoint();
		OTPoint oldPt = new OTPoint();
		OTRect viewRect = new OTRect();
		boolean doEscape, atEnd, didAutoScroll, add1PixelOK;
		int bStart;
		atEnd = false;
		add1PixelOK = false;
		// InvertSelection and FixTTextSelLimits below draw into this context, so it must exist
		// first; it is released before the drag loop.
		fRender.CreateBitmapContextInCurrentView(true);
		if (fBlinkOn) ToggleBlink();
		// A continued click makes the previous reference point the anchor and restarts the moving
		// end at lastSelect.
		if (clickInfo.Value.isContinue) {
			bStart = clickInfo.Value.refBlink;
			clickInfo.Value.refBlink = clickInfo.Value.lastSelect;
		} else {
			// Extension moves whichever end the point lies beyond, and the other end becomes the
			// anchor bStart.
			if (clickInfo.Value.extend) {
				if (clickInfo.Value.refBlink > fSelStart) {
					// True when the point falls inside the range. For example, with start 10, end
					// 30 and point 20, the tail 20..30 is inverted and the end becomes 20. A point
					// of 40 instead sets the end to 40 and inverts from the start.
					boolean isExtendToEndAtEnd = clickInfo.Value.refBlink < fSelEnd;
					if (isExtendToEndAtEnd) InvertSelection(clickInfo.Value.refBlink, clickInfo.Value.refBlink, fSelEnd, true, true, !fIsActive, true);
					fSelEnd = clickInfo.Value.refBlink;
					if (!isExtendToEndAtEnd) InvertSelection(fSelStart, fSelStart, fSelEnd, true, false, !fIsActive, true);
					bStart = fSelStart;
				} else {
					// A point at or before the start moves the start there and makes fSelEnd the
					// anchor.
					fSelStart = clickInfo.Value.refBlink;
					InvertSelection(clickInfo.Value.refBlink, clickInfo.Value.refBlink, fSelEnd, true, false, !fIsActive, true);
					bStart = fSelEnd;
				}
			} else {
				// An existing highlighted range is inverted once more before a plain click
				// replaces it; a caret or a word selection skips this step.
				if (fHasBlink || clickInfo.Value.selectWd) {
				} else {
					InvertSelection(fSelStart, fSelStart, fSelEnd, true, true, false, true);
				}
				// For word selection the range already spans the word, so the anchor is its start
				// and the moving end is its end; otherwise the click makes an empty range at the
				// point.
				if (clickInfo.Value.selectWd) {
					bStart = fSelStart;
					clickInfo.Value.refBlink = fSelEnd;
				} else {
					bStart = clickInfo.Value.refBlink;
				}
			}
		}
		// bStart may exceed refBlink here, as when extending backwards.
		SetSelect(bStart, clickInfo.Value.refBlink);
		VarParameter add1PixelParam;
		// The flag returned here is passed as the last argument of InvertSelection during the
		// drag.
		__Global.FixTTextSelLimits(this, clickInfo.Value.refBlink, bStart, clickInfo.Value.selectWd, inEntryBox, add1PixelParam = new VarParameter<>(add1PixelOK));
		add1PixelOK = (boolean) add1PixelParam.Value;
		fRender.ReleaseBitmapContext();
		// For composited views no mouse tracking happens here and fHasBlink keeps its earlier
		// value.
		if (!__Global.TTextViewIsComposited(this)) {
			fHasBlink = false;
			fRender.HideBlink();
			if (!clickInfo.Value.isFromDrag) {
				// The loop compares against this snapshot of the view bounds, even after
				// auto-scrolling.
				viewRect = fViewRect != null ? (OTRect) fViewRect.clone() : fViewRect;
				doEscape = false;
				didAutoScroll = false;
				VarParameter newPtParam;
				// oldPt starts at the origin, so the first sampled point normally counts as
				// movement.
				lanroRo.__Global.SetOTPoint(newPtParam = new VarParameter<>(oldPt), 0, 0);
				oldPt = (OTPoint) newPtParam.Value;
				TAccordView theView = fFromUserText.fInView;
				VarParameter newLocalParam;
				// Polls until the button is released or an escape is detected; each pass refreshes
				// localPt.
				while (lanroRo.__Global.MouseStillDownWithTimeout(theView, newLocalParam = new VarParameter<>(localPt), 0.01667) && !doEscape) {
					localPt = (Point) newLocalParam.Value;
					newPt = lanroRo.__Global.PointToOTPoint(localPt != null ? (Point) localPt.clone() : localPt);
					if (newPt != null) {
						newPt = (OTPoint) newPt.clone();
					}
					// A pass does work only if the pointer moved or the previous pass scrolled, so
					// holding still outside the view keeps scrolling.
					if (didAutoScroll || !lanroRo.__Global.EqualOTPoint(oldPt != null ? (OTPoint) oldPt.clone() : oldPt, newPt != null ? (OTPoint) newPt.clone() : newPt)) {
						oldPt = newPt != null ? (OTPoint) newPt.clone() : newPt;
						// Kept so that only the span between the old and new moving end is
						// redrawn.
						int oldB = clickInfo.Value.refBlink;
						fRender.UpdateCGContext(true);
						didAutoScroll = false;
						if (!lanroRo.__Global.OTPointInOTRect(newPt != null ? (OTPoint) newPt.clone() : newPt, viewRect != null ? (OTRect) viewRect.clone() : viewRect)) {
							VarParameter autoScrollParam;
							Click$DoAutoScroll(newPt != null ? (OTPoint) newPt.clone() : newPt, autoScrollParam = new VarParameter<>(didAutoScroll));
							didAutoScroll = (boolean) autoScrollParam.Value;
						}
						VarParameter pointParam;
						clickInfo.Value.refBlink = PointToBlink(newPt != null ? (OTPoint) newPt.clone() : newPt, false, pointParam = new VarParameter<>(atEnd));
						atEnd = (boolean) pointParam.Value;
						if (clickInfo.Value.selectWd) {
							VarParameter bStartParam, refBlinkParam;
							// In word mode this may adjust both the anchor and the moving end, so
							// bStart can change mid-drag.
							__Global.FixTTextRefBlink(this, bStartParam = new VarParameter<>(bStart), refBlinkParam = new VarParameter<>(clickInfo.Value.refBlink), inEntryBox);
							bStart = (int) bStartParam.Value;
							clickInfo.Value.refBlink = (int) refBlinkParam.Value;
						}
						__Global.FixTTextSelLimits(this, clickInfo.Value.refBlink, bStart, clickInfo.Value.selectWd, inEntryBox, add1PixelParam = new VarParameter<>(add1PixelOK));
						add1PixelOK = (boolean) add1PixelParam.Value;
						// A pass that scrolled does not redraw the highlight.
						if (!didAutoScroll) {
							if (clickInfo.Value.refBlink != oldB) {
								boolean isExtend;
								// The flag is true when the moving end went back toward the anchor
								// on the same side. For example, with anchor 10, old end 20 and
								// new end 15 it is true. A move from 5 to 15 across the anchor
								// makes it false.
								if (clickInfo.Value.refBlink > bStart) {
									isExtend = oldB > clickInfo.Value.refBlink;
								} else {
									isExtend = oldB <= clickInfo.Value.refBlink;
								}
								InvertSelection(bStart, oldB, clickInfo.Value.refBlink, true, isExtend, !fIsActive, add1PixelOK);

								// clear out any spurious update events
								aldaLia.__Global.ClearUpdateEvents(fRender.GetAccordWindow());
							}
						}
						fRender.UpdateCGContext(false);
						// For example, with a top of 100 and a total of 240, V 90 escapes before,
						// V 350 escapes after, and V 200 keeps dragging.
						if (clickInfo.Value.escapeOK) {
							clickInfo.Value.escapedBefore = lanroRo.__Global.GetOTPointV(newPt != null ? (OTPoint) newPt.clone() : newPt) < lanroRo.__Global.GetOTRectT(fDestRect != null ? (OTRect) fDestRect.clone() : fDestRect);
							if (clickInfo.Value.escapedBefore) {
								doEscape = true;
							} else {
								doEscape = lanroRo.__Global.GetOTPointV(newPt != null ? (OTPoint) newPt.clone() : newPt) > lanroRo.__Global.GetOTRectT(fDestRect != null ? (OTRect) fDestRect.clone() : fDestRect) + fLinesH.GetObject(getfNumLines()).total;
							}
						}
					}
				}
			}
			// An empty range, where start equals end, means a caret.
			fHasBlink = fSelStart == fSelEnd;
		}
		if (fHasBlink) {
			// A fresh context is needed because the first one was released before the loop.
			fRender.CreateBitmapContextInCurrentView(true);
			fBlinkOn = false;
			fRender.ShowBlink(fSelHeight);
			FixBlink(fSelStart);
			fRender.ReleaseBitmapContext();
		}
		// A continued click keeps the current insert style.
		if (!clickInfo.Value.isContinue) {
			SetTextInsertStyle();
		}
		// Reset to -1 once the click is finished.
		fLastRefArrowWidth = (short) -1;
	}
	/**
	 * The step is the pointer's distance past an edge: negative when above the top, otherwise
	 * measured from the bottom.
	 */
	void Click$GetDeltaScroll(int vPos, @ValueTypeParameter VarParameter<Integer> delta) {
		if (vPos < lanroRo.__Global.GetOTRectT(fViewRect != null ? (OTRect) fViewRect.clone() : fViewRect)) {
			delta.Value = vPos - lanroRo.__Global.GetOTRectT(fViewRect != null ? (OTRect) fViewRect.clone() : fViewRect);
		} else {
			delta.Value = vPos - lanroRo.__Global.GetOTRectB(fViewRect != null ? (OTRect) fViewRect.clone() : fViewRect);
		}
		// halve the step and cap it at 96 pixels
		if (zenroVio.__Global.ABS(delta.Value) > 1) delta.Value = delta.Value / 2;
		// For example, a bottom of 200 and V 250 give 50, halved to 25. A top of 0 and V -300 give
		// -300, halved to -150, then clamped to -96. A distance of 1 is never halved to 0.
		if (zenroVio.__Global.ABS(delta.Value) > 96) {
			if (delta.Value < 0) {
				delta.Value = -96;
			} else {
				delta.Value = 96;
			}
		}
	}
	/**
	 * Scrolls toward the pointer and reports whether it did. A true result makes the Click loop
	 * skip redrawing on that pass and run again on the next.
	 */
	void Click$DoAutoScroll(OTPoint newPt, @ValueTypeParameter VarParameter<Boolean> didAutoScroll) {
		int vPos = 0;
		Integer delta = vPos;
		TControl theControl = null;
		AccordEvent accEvent = new AccordEvent();
		didAutoScroll.Value = false;
		vPos = lanroRo.__Global.GetOTPointV(newPt != null ? (OTPoint) newPt.clone() : newPt);
		// When the document scrolls this text through a control, the scroll goes through that
		// control's update; otherwise the text scrolls itself by pixels.
		if (__Global.IsUserDocumentScrollUserText(fInDocument, fFromUserText)) {
			TAccordView view = fInDocument.GetAccordView();
			VarParameter theControlParam;
			// Looks up control 1002 of the document's view; without it nothing scrolls on this
			// branch.
			torreVo.__Global.GetViewControl(view, 1002, theControlParam = new VarParameter<>(theControl));
			theControl = (TControl) theControlParam.Value;
			boolean autoScrollOK = fFromUserText != null && theControl != null;
			didAutoScroll.Value = autoScrollOK;
			if (autoScrollOK) {
				vPos = lanroRo.__Global.GetOTPointV(newPt != null ? (OTPoint) newPt.clone() : newPt);
				// Only a pointer above or below the view scrolls on this branch.
				didAutoScroll.Value = vPos < lanroRo.__Global.GetOTRectT(fViewRect != null ? (OTRect) fViewRect.clone() : fViewRect) || vPos > lanroRo.__Global.GetOTRectB(fViewRect != null ? (OTRect) fViewRect.clone() : fViewRect);
			}
			if (didAutoScroll.Value) {
				VarParameter delParam;
				Click$GetDeltaScroll(vPos, delParam = new VarParameter<>(delta));
				delta = (Integer) delParam.Value;
				VarParameter accEvtParam;
				torreVo.__Global.InitAccEventRec(accEvtParam = new VarParameter<>(accEvent));
				accEvent = (AccordEvent) accEvtParam.Value;
				// The computed step travels in the event, with part number 100.
				accEvent.scrollDeltaStep = delta;
				accEvent.controlPartNum = (short) 100;
				accEvent.useScrollControlValueToUpdateContent = false;
				torreVo.__Global.DoScrollControlUpdate(theControl, accEvent != null ? (AccordEvent) accEvent.clone() : accEvent);
				// Render state is saved and restored around clearing pending update events, so the
				// drag's drawing state survives.
				fRender.SaveRenderState();
				aldaLia.__Global.ClearUpdateEvents(fInDocument.fInWindow);
				fRender.RestoreRenderState();
			}
		} else {
			// This branch reports a scroll whenever a user text exists, even if the pointer lies
			// vertically inside the view; the step is then taken from the bottom edge and is zero
			// or negative.
			if (fFromUserText != null) {
				didAutoScroll.Value = true;
				VarParameter delParam;
				Click$GetDeltaScroll(vPos, delParam = new VarParameter<>(delta));
				delta = (Integer) delParam.Value;
				VarParameter scrollParam;
				// ScrollPixels may change delta, which is read back.
				ScrollPixels(scrollParam = new VarParameter<>(delta));
				delta = (Integer) scrollParam.Value;
				fRender.SaveRenderState();
				if (fInDocument != null) {
					aldaLia.__Global.ClearUpdateEvents(fInDocument.fInWindow);
				}
				fRender.RestoreRenderState();
			}
		}
	}
	/**
	 * Does Click's setup for callers that drive tracking themselves. It stores the anchor in
	 * clickInfo.bStart and takes inEntryBox from clickInfo. Unlike Click, it does not call
	 * SetSelect. It always hides the caret and clears fHasBlink before DoTracking runs.
	 */
	public void InitTracking(VarParameter<ClickSelectRec> clickInfo) {
		boolean add1PixelOK = false;
		fRender.CreateBitmapContextInCurrentView(true);
		if (fBlinkOn) ToggleBlink();
		if (clickInfo.Value.isContinue) {
			clickInfo.Value.bStart = clickInfo.Value.refBlink;
			clickInfo.Value.refBlink = clickInfo.Value.lastSelect;
		} else {
			if (clickInfo.Value.extend) {
				if (clickInfo.Value.refBlink > fSelStart) {
					boolean isExtendToEndAtEnd = clickInfo.Value.refBlink < fSelEnd;
					if (isExtendToEndAtEnd) InvertSelection(clickInfo.Value.refBlink, clickInfo.Value.refBlink, fSelEnd, true, true, !fIsActive, true);
					fSelEnd = clickInfo.Value.refBlink;
					if (!isExtendToEndAtEnd) InvertSelection(fSelStart, fSelStart, fSelEnd, true, false, !fIsActive, true);
					clickInfo.Value.bStart = fSelStart;
				} else {
					fSelStart = clickInfo.Value.refBlink;
					InvertSelection(clickInfo.Value.refBlink, clickInfo.Value.refBlink, fSelEnd, true, false, !fIsActive, true);
					clickInfo.Value.bStart = fSelEnd;
				}
			} else {
				if (fHasBlink || clickInfo.Value.selectWd) {
				} else {
					InvertSelection(fSelStart, fSelStart, fSelEnd, true, true, false, true);
				}
				if (clickInfo.Value.selectWd) {
					clickInfo.Value.bStart = fSelStart;
					clickInfo.Value.refBlink = fSelEnd;
				} else {
					clickInfo.Value.bStart = clickInfo.Value.refBlink;
				}
			}
		}
		VarParameter add1PixelParam;
		__Global.FixTTextSelLimits(this, clickInfo.Value.refBlink, clickInfo.Value.bStart, clickInfo.Value.selectWd, clickInfo.Value.inEntryBox, add1PixelParam = new VarParameter<>(add1PixelOK));
		add1PixelOK = (boolean) add1PixelParam.Value;
		fRender.ReleaseBitmapContext();
		fHasBlink = false;
		fRender.HideBlink();
	}
	/**
	 * Handles one pointer position after InitTracking: it scrolls if the point is outside
	 * fViewRect, moves refBlink, redraws the changed span and sets doEscape. All state between
	 * calls lives in clickInfo and the fields; the caret is neither shown nor recomputed here.
	 */
	public void DoTracking(@ValueTypeParameter VarParameter<OTPoint> newPt, VarParameter<ClickSelectRec> clickInfo, @ValueTypeParameter VarParameter<Boolean> doEscape) {
		boolean atEnd, didAutoScroll, add1PixelOK;
		atEnd = false;
		add1PixelOK = false;
		int oldB = clickInfo.Value.refBlink;
		didAutoScroll = false;
		// Scrolling is checked against the live fViewRect, before the bitmap context exists.
		if (!lanroRo.__Global.OTPointInOTRect(newPt.Value != null ? (OTPoint) newPt.Value.clone() : newPt.Value, fViewRect != null ? (OTRect) fViewRect.clone() : fViewRect)) {
			VarParameter autoScrollParam;
			DoTracking$DoAutoScroll(newPt.Value != null ? (OTPoint) newPt.Value.clone() : newPt.Value, autoScrollParam = new VarParameter<>(didAutoScroll));
			didAutoScroll = (boolean) autoScrollParam.Value;
		}
		// This context covers only hit testing and limit fixing; the redraw below runs after it is
		// released.
		fRender.CreateBitmapContextInCurrentView(true);
		VarParameter pointParam;
		clickInfo.Value.refBlink = PointToBlink(newPt.Value != null ? (OTPoint) newPt.Value.clone() : newPt.Value, false, pointParam = new VarParameter<>(atEnd));
		atEnd = (boolean) pointParam.Value;
		if (clickInfo.Value.selectWd) {
			VarParameter bStartParam, refBlinkParam;
			__Global.FixTTextRefBlink(this, bStartParam = new VarParameter<>(clickInfo.Value.bStart), refBlinkParam = new VarParameter<>(clickInfo.Value.refBlink), clickInfo.Value.inEntryBox);
			clickInfo.Value.bStart = (int) bStartParam.Value;
			clickInfo.Value.refBlink = (int) refBlinkParam.Value;
		}
		VarParameter add1PixelParam;
		__Global.FixTTextSelLimits(this, clickInfo.Value.refBlink, clickInfo.Value.bStart, clickInfo.Value.selectWd, clickInfo.Value.inEntryBox, add1PixelParam = new VarParameter<>(add1PixelOK));
		add1PixelOK = (boolean) add1PixelParam.Value;
		fRender.ReleaseBitmapContext();
		// The skip-on-scroll and toward-anchor rules are the same as in Click's loop.
		if (!didAutoScroll) {
			if (clickInfo.Value.refBlink != oldB) {
				boolean isExtend;
				if (clickInfo.Value.refBlink > clickInfo.Value.bStart) {
					isExtend = oldB > clickInfo.Value.refBlink;
				} else {
					isExtend = oldB <= clickInfo.Value.refBlink;
				}
				InvertSelection(clickInfo.Value.bStart, oldB, clickInfo.Value.refBlink, true, isExtend, !fIsActive, add1PixelOK);
			}
		}
		// The escape test uses the same bounds as Click: above the top of fDestRect, or below that
		// top plus the total at line fNumLines.
		if (clickInfo.Value.escapeOK) {
			clickInfo.Value.escapedBefore = lanroRo.__Global.GetOTPointV(newPt.Value != null ? (OTPoint) newPt.Value.clone() : newPt.Value) < lanroRo.__Global.GetOTRectT(fDestRect != null ? (OTRect) fDestRect.clone() : fDestRect);
			if (clickInfo.Value.escapedBefore) {
				doEscape.Value = true;
			} else {
				doEscape.Value = lanroRo.__Global.GetOTPointV(newPt.Value != null ? (OTPoint) newPt.Value.clone() : newPt.Value) > lanroRo.__Global.GetOTRectT(fDestRect != null ? (OTRect) fDestRect.clone() : fDestRect) + fLinesH.GetObject(getfNumLines()).total;
			}
		}
	}
	/**
	 * Same step rule as Click$GetDeltaScroll: the distance past the top or bottom edge, halved
	 * when larger than 1, then capped at 96 pixels either way.
	 */
	void DoTracking$GetDeltaScroll(int vPos, @ValueTypeParameter VarParameter<Integer> delta) {
		if (vPos < lanroRo.__Global.GetOTRectT(fViewRect != null ? (OTRect) fViewRect.clone() : fViewRect)) {
			delta.Value = vPos - lanroRo.__Global.GetOTRectT(fViewRect != null ? (OTRect) fViewRect.clone() : fViewRect);
		} else {
			delta.Value = vPos - lanroRo.__Global.GetOTRectB(fViewRect != null ? (OTRect) fViewRect.clone() : fViewRect);
		}
		if (zenroVio.__Global.ABS(delta.Value) > 1) delta.Value = delta.Value / 2;
		if (zenroVio.__Global.ABS(delta.Value) > 96) {
			if (delta.Value < 0) {
				delta.Value = -96;
			} else {
				delta.Value = 96;
			}
		}
	}
}
