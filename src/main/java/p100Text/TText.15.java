/*
 * Computes the outline of the current text selection as a path and hit-tests points against it.
 * GetPathOutlineFromSelection turns the selection offsets into line numbers, line heights and
 * caret points, then shifts those points by the destination rectangle's origin. If the selection
 * is on one line, the outline is a single rectangle. Otherwise it is a closed polygon joining a
 * first-line band, an optional middle block and a last-line band. Right-justified text mirrors
 * horizontal positions around the destination rectangle's centre. PointOnSelectedText rejects
 * points outside the view rectangle, then builds the outline into a temporary path while a bitmap
 * context is open and asks the path whether it holds the point.
 */
package p100Text;

import ObjIntf.TObject;
import RemObjects.Elements.System.VarParameter;
import zenroVio.OTPoint;
import zenroVio.OTRect;
import lanroRo.TPath;
import lanroRo.TRender;

/**
 * Holds the layout state a selection outline depends on: destination and view rectangles,
 * selection offsets, text length, justification and per-line heights.
 */
public class TText extends TObject {
  
  /**
   * Origin of the caret points: its left and top are added to each point, and its left plus right
   * is the mirroring sum for right-justified text.
   */
  public OTRect fDestRect;
  /**
   * Visible bounds; its left and right edges give the full-width ends of bands that continue to
   * the next line, and it is the first filter in PointOnSelectedText.
   */
  public OTRect fViewRect;
  
  /**
   * Supplies the bitmap context opened around the hit test in PointOnSelectedText.
   */
  public TRender fRender;
  
  /**
   * Selection start offset; the value 0 makes the first band reach the view's right edge in
   * right-justified text.
   */
  public int fSelStart;
  /**
   * Selection end offset; when it equals fLength, the last band reaches the full view width.
   */
  public int fSelEnd;
  
  /**
   * When true, horizontal caret positions are mirrored, and the open side of each band switches
   * from right to left.
   */
  public boolean fRightJust;
  
  /**
   * Compared against fSelEnd to detect a selection that runs to the end of the text.
   */
  public int fLength;
  
  /**
   * Per-line records indexed by the line numbers from BlinkToLNum; only their height is read here.
   */
  public TLineInfoArray fLinesH;
  
  /**
   * Fills toPath with the selection's outline in view coordinates. It reads the selection,
   * justification, rectangles and line heights, and changes none of them. toPath is either set to
   * one rectangle or started, extended and closed as a polygon. The line numbers returned by
   * BlinkToLNum must be valid indexes into fLinesH, because both heights are fetched without a
   * check.
   */
  public void GetPathOutlineFromSelection(TPath toPath) {
    
    int startLine = 0;
    int endLine = 0;
    int iTemp = 0;
    int theBottom = 0;
    OTPoint selStartPoint = new OTPoint();
    OTPoint selEndPoint = new OTPoint();
    OTRect tempRect = new OTRect();
    OTRect topRect = new OTRect();
    OTRect midRect = new OTRect();
    OTRect bottomRect = new OTRect();
    int destRight = 0;
    int startHeight = 0;
    int endHeight = 0;
    
    // Each Blink call returns its result through a VarParameter wrapper: the value is seeded,
    // passed in, and read back from Value afterwards. Every out-value below follows the same
    // pattern.
    VarParameter startLineRef = new VarParameter<>(Integer.valueOf(startLine));
    BlinkToLNum(
        fSelStart, startLineRef
    );
    startLine = (int)startLineRef.Value;
    VarParameter endLineRef = new VarParameter<>(Integer.valueOf(endLine));
    BlinkToLNum(
        fSelEnd, endLineRef
    );
    endLine = (int)endLineRef.Value;
    
    // Sum of left and right edges, used to mirror positions in right-justified text
    destRight = lanroRo.__Global.GetOTRectL(
            fDestRect != null ? (OTRect)fDestRect.clone() : fDestRect
        ) + lanroRo.__Global.GetOTRectR(
            fDestRect != null ? (OTRect)fDestRect.clone() : fDestRect
        );
    // The start height sizes the single-line band or the first-line band. The end height sizes the
    // last-line band.
    startHeight = (int)fLinesH.GetObject(startLine).height;
    endHeight = (int)fLinesH.GetObject(endLine).height;
    
    VarParameter startPointRef = new VarParameter<>(selStartPoint);
    // These caret points are relative to the destination rectangle. Their vertical value serves
    // below as the bottom of the caret's line, and the band's top is found by subtracting the line
    // height.
    BlinkToPoint(fSelStart, false, startPointRef);
    selStartPoint = (OTPoint)startPointRef.Value;
    VarParameter endPointRef = new VarParameter<>(selEndPoint);
    BlinkToPoint(fSelEnd, false, endPointRef);
    selEndPoint = (OTPoint)endPointRef.Value;
    
    BlinkInReverseRun(fSelStart);
    BlinkInReverseRun(fSelEnd);
    
    VarParameter offsetStartRef = new VarParameter<>(selStartPoint);
    // Shifting both points by the destination rectangle's left and top puts them in the same
    // coordinates as fViewRect, which supplies the band edges below.
    lanroRo.__Global.OffsetOTPoint(offsetStartRef,
        lanroRo.__Global.GetOTRectL(
            fDestRect != null ? (OTRect)fDestRect.clone() : fDestRect
        ),
        lanroRo.__Global.GetOTRectT(
            fDestRect != null ? (OTRect)fDestRect.clone() : fDestRect
        )
    );
    selStartPoint = (OTPoint)offsetStartRef.Value;
    VarParameter offsetEndRef = new VarParameter<>(selEndPoint);
    lanroRo.__Global.OffsetOTPoint(offsetEndRef,
        lanroRo.__Global.GetOTRectL(
            fDestRect != null ? (OTRect)fDestRect.clone() : fDestRect
        ),
        lanroRo.__Global.GetOTRectT(
            fDestRect != null ? (OTRect)fDestRect.clone() : fDestRect
        )
    );
    selEndPoint = (OTPoint)offsetEndRef.Value;
    
    // On a single left-justified line, the fSelStart caret can lie right of the fSelEnd caret.
    // Swapping only the horizontal values keeps left <= right for the rectangle. For example,
    // start h 80 and end h 20 become 20 and 80.
    if ((fRightJust == false) && (startLine == endLine)) {
      if (lanroRo.__Global.GetOTPointH(
            selStartPoint != null ? (OTPoint)selStartPoint.clone() : selStartPoint
          ) > lanroRo.__Global.GetOTPointH(
              selEndPoint != null ? (OTPoint)selEndPoint.clone() : selEndPoint
            )) {
        iTemp = lanroRo.__Global.GetOTPointH(
            selStartPoint != null ? (OTPoint)selStartPoint.clone() : selStartPoint
          );
        VarParameter startHRef = new VarParameter<>(selStartPoint);
        lanroRo.__Global.SetOTPointH(startHRef, lanroRo.__Global.GetOTPointH(
            selEndPoint != null ? (OTPoint)selEndPoint.clone() : selEndPoint
          ));
        selStartPoint = (OTPoint)startHRef.Value;
        VarParameter endHRef = new VarParameter<>(selEndPoint);
        lanroRo.__Global.SetOTPointH(endHRef, iTemp);
        selEndPoint = (OTPoint)endHRef.Value;
      }
    }
    // The start point's vertical value is the bottom of the first selected line, so this band runs
    // from there up by startHeight. For example, v 40 with height 12 gives top 28 and bottom 40.
    theBottom = (int)lanroRo.__Global.GetOTPointV(
            selStartPoint != null ? (OTPoint)selStartPoint.clone() : selStartPoint
          );
    VarParameter bottomRef = new VarParameter<>(tempRect);
    lanroRo.__Global.SetOTRectB(bottomRef, theBottom);
    tempRect = (OTRect)bottomRef.Value;
    VarParameter topRef = new VarParameter<>(tempRect);
    lanroRo.__Global.SetOTRectT(topRef, theBottom - startHeight);
    tempRect = (OTRect)topRef.Value;
    
    // A selection within one line needs only one rectangle; other selections build a polygon.
    if (startLine == endLine) {
      if (fRightJust) {
        VarParameter leftRef = new VarParameter<>(tempRect);
        // Mirroring maps h to destRight - h. With destination left 10 and right 110, destRight is
        // 120, so a caret at h 30 maps to 90. Because mirroring reverses the order, the end caret
        // gives the left edge and the start caret the right edge.
        lanroRo.__Global.SetOTRectL(leftRef,
            destRight - lanroRo.__Global.GetOTPointH(
              selEndPoint != null ? (OTPoint)selEndPoint.clone() : selEndPoint
            )
        );
        tempRect = (OTRect)leftRef.Value;
        // A selection starting at offset 0 extends to the view's right edge instead of stopping at
        // the mirrored start caret.
        if (fSelStart == 0) {
          VarParameter rightRef = new VarParameter<>(tempRect);
          lanroRo.__Global.SetOTRectR(rightRef,
              lanroRo.__Global.GetOTRectR(
                fViewRect != null ? (OTRect)fViewRect.clone() : fViewRect
              )
          );
          tempRect = (OTRect)rightRef.Value;
        }
        else {
          VarParameter rightRef = new VarParameter<>(tempRect);
          lanroRo.__Global.SetOTRectR(rightRef,
              destRight - lanroRo.__Global.GetOTPointH(
                selStartPoint != null ? (OTPoint)selStartPoint.clone() : selStartPoint
              )
          );
          tempRect = (OTRect)rightRef.Value;
        }
      }
      else {
        // Left-justified single line: the band runs from the start caret to the end caret, which
        // are already ordered by the swap above.
        VarParameter leftRef = new VarParameter<>(tempRect);
        lanroRo.__Global.SetOTRectL(leftRef,
            lanroRo.__Global.GetOTPointH(
              selStartPoint != null ? (OTPoint)selStartPoint.clone() : selStartPoint
            )
        );
        tempRect = (OTRect)leftRef.Value;
        VarParameter rightRef = new VarParameter<>(tempRect);
        lanroRo.__Global.SetOTRectR(rightRef,
            lanroRo.__Global.GetOTPointH(
              selEndPoint != null ? (OTPoint)selEndPoint.clone() : selEndPoint
            )
        );
        tempRect = (OTRect)rightRef.Value;
      }
      // The path becomes just this rectangle, and the multi-line tracing below is not used.
      toPath.SetPathToRect(
        tempRect != null ? (OTRect)tempRect.clone() : tempRect
      );
    }
    else {
      // First-line band of a multi-line selection. In right-justified text it runs from the view's
      // left edge to the mirrored start caret, or to the view's right edge when the selection
      // starts at offset 0.
      if (fRightJust) {
        VarParameter leftRef = new VarParameter<>(tempRect);
        lanroRo.__Global.SetOTRectL(leftRef,
            lanroRo.__Global.GetOTRectL(
              fViewRect != null ? (OTRect)fViewRect.clone() : fViewRect
            )
        );
        tempRect = (OTRect)leftRef.Value;
        if (fSelStart == 0) {
          VarParameter rightRef = new VarParameter<>(tempRect);
          lanroRo.__Global.SetOTRectR(rightRef,
              lanroRo.__Global.GetOTRectR(
                fViewRect != null ? (OTRect)fViewRect.clone() : fViewRect
              )
          );
          tempRect = (OTRect)rightRef.Value;
        }
        else {
          VarParameter rightRef = new VarParameter<>(tempRect);
          lanroRo.__Global.SetOTRectR(rightRef,
              destRight - lanroRo.__Global.GetOTPointH(
                selStartPoint != null ? (OTPoint)selStartPoint.clone() : selStartPoint
              )
          );
          tempRect = (OTRect)rightRef.Value;
        }
      }
      else {
        // Left-justified first line: the band runs from the start caret to the view's right edge,
        // because the selection continues onto the next line.
        VarParameter leftRef = new VarParameter<>(tempRect);
        lanroRo.__Global.SetOTRectL(leftRef,
            lanroRo.__Global.GetOTPointH(
              selStartPoint != null ? (OTPoint)selStartPoint.clone() : selStartPoint
            )
        );
        tempRect = (OTRect)leftRef.Value;
        VarParameter rightRef = new VarParameter<>(tempRect);
        lanroRo.__Global.SetOTRectR(rightRef,
            lanroRo.__Global.GetOTRectR(
              fViewRect != null ? (OTRect)fViewRect.clone() : fViewRect
            )
        );
        tempRect = (OTRect)rightRef.Value;
      }
      // A copy is kept in topRect because tempRect is reused for the middle block and the last
      // band.
      topRect = tempRect != null ? (OTRect)tempRect.clone() : tempRect;
      if (endLine > startLine + 1) {
        // The middle block spans the full view width. Its top is the first line's bottom, and its
        // bottom is one startHeight above the end point's vertical value.
        VarParameter bottomRef1 = new VarParameter<>(tempRect);
        lanroRo.__Global.SetOTRectB(bottomRef1,
            lanroRo.__Global.GetOTPointV(
              selEndPoint != null ? (OTPoint)selEndPoint.clone() : selEndPoint
            ) - startHeight
        );
        tempRect = (OTRect)bottomRef1.Value;
        VarParameter topRef1 = new VarParameter<>(tempRect);
        lanroRo.__Global.SetOTRectT(topRef1,
            lanroRo.__Global.GetOTPointV(
              selStartPoint != null ? (OTPoint)selStartPoint.clone() : selStartPoint
            )
        );
        tempRect = (OTRect)topRef1.Value;
        VarParameter leftRef1 = new VarParameter<>(tempRect);
        lanroRo.__Global.SetOTRectL(leftRef1,
            lanroRo.__Global.GetOTRectL(
              fViewRect != null ? (OTRect)fViewRect.clone() : fViewRect
            )
        );
        tempRect = (OTRect)leftRef1.Value;
        VarParameter rightRef1 = new VarParameter<>(tempRect);
        lanroRo.__Global.SetOTRectR(rightRef1,
            lanroRo.__Global.GetOTRectR(
              fViewRect != null ? (OTRect)fViewRect.clone() : fViewRect
            )
        );
        tempRect = (OTRect)rightRef1.Value;
        midRect = tempRect != null ? (OTRect)tempRect.clone() : tempRect;
      }
      // Last-line band: from endHeight above the end point's vertical value down to that value.
      theBottom = lanroRo.__Global.GetOTPointV(
            selEndPoint != null ? (OTPoint)selEndPoint.clone() : selEndPoint
          );
      VarParameter bottomRef2 = new VarParameter<>(tempRect);
      lanroRo.__Global.SetOTRectB(bottomRef2, theBottom);
      tempRect = (OTRect)bottomRef2.Value;
      VarParameter topRef2 = new VarParameter<>(tempRect);
      lanroRo.__Global.SetOTRectT(topRef2, theBottom - endHeight);
      tempRect = (OTRect)topRef2.Value;
      // Right-justified last line: the band runs from the mirrored end caret to the view's right
      // edge. A selection reaching fLength covers the whole width instead.
      if (fRightJust) {
        if (fSelEnd == fLength) {
          VarParameter leftRef2 = new VarParameter<>(tempRect);
          lanroRo.__Global.SetOTRectL(leftRef2,
              lanroRo.__Global.GetOTRectL(
                fViewRect != null ? (OTRect)fViewRect.clone() : fViewRect
              )
          );
          tempRect = (OTRect)leftRef2.Value;
        }
        else {
          VarParameter leftRef2 = new VarParameter<>(tempRect);
          lanroRo.__Global.SetOTRectL(leftRef2,
              destRight - lanroRo.__Global.GetOTPointH(
                selEndPoint != null ? (OTPoint)selEndPoint.clone() : selEndPoint
              )
          );
          tempRect = (OTRect)leftRef2.Value;
        }
        VarParameter rightRef2 = new VarParameter<>(tempRect);
        lanroRo.__Global.SetOTRectR(rightRef2,
            lanroRo.__Global.GetOTRectR(
              fViewRect != null ? (OTRect)fViewRect.clone() : fViewRect
            )
        );
        tempRect = (OTRect)rightRef2.Value;
      }
      else {
        // Left-justified last line: the band runs from the view's left edge to the end caret, or
        // across the whole width when the selection reaches fLength.
        VarParameter leftRef2 = new VarParameter<>(tempRect);
        lanroRo.__Global.SetOTRectL(leftRef2,
            lanroRo.__Global.GetOTRectL(
              fViewRect != null ? (OTRect)fViewRect.clone() : fViewRect
            )
        );
        tempRect = (OTRect)leftRef2.Value;
        if (fSelEnd == fLength) {
          VarParameter rightRef3 = new VarParameter<>(tempRect);
          lanroRo.__Global.SetOTRectR(rightRef3,
              lanroRo.__Global.GetOTRectR(
                fViewRect != null ? (OTRect)fViewRect.clone() : fViewRect
              )
          );
          tempRect = (OTRect)rightRef3.Value;
        }
        else {
          VarParameter rightRef3 = new VarParameter<>(tempRect);
          lanroRo.__Global.SetOTRectR(rightRef3,
              lanroRo.__Global.GetOTPointH(
                selEndPoint != null ? (OTPoint)selEndPoint.clone() : selEndPoint
              )
          );
          tempRect = (OTRect)rightRef3.Value;
        }
      }
      bottomRect = tempRect != null ? (OTRect)tempRect.clone() : tempRect;
      // The outline is traced clockwise. It goes across the top of the first band and down its
      // right side, along the middle block's right side, around the last band, then back up the
      // left side before closing.
      toPath.StartNewPathAt(
        lanroRo.__Global.GetOTRectL(
          topRect != null ? (OTRect)topRect.clone() : topRect
        ),
        lanroRo.__Global.GetOTRectT(
          topRect != null ? (OTRect)topRect.clone() : topRect
        )
      );
      toPath.AddLineToPath(
        lanroRo.__Global.GetOTRectR(
          topRect != null ? (OTRect)topRect.clone() : topRect
        ),
        lanroRo.__Global.GetOTRectT(
          topRect != null ? (OTRect)topRect.clone() : topRect
        )
      );
      toPath.AddLineToPath(
        lanroRo.__Global.GetOTRectR(
          topRect != null ? (OTRect)topRect.clone() : topRect
        ),
        lanroRo.__Global.GetOTRectB(
          topRect != null ? (OTRect)topRect.clone() : topRect
        )
      );
      if (endLine > startLine + 1) {
        // The middle block's top-right corner is added only when it sticks out past the first
        // band. Its top equals the first band's bottom, so otherwise the corner would repeat the
        // point just added.
        if (lanroRo.__Global.GetOTRectR(
              midRect != null ? (OTRect)midRect.clone() : midRect
            ) > lanroRo.__Global.GetOTRectR(
                topRect != null ? (OTRect)topRect.clone() : topRect
              )) {
          toPath.AddLineToPath(
            lanroRo.__Global.GetOTRectR(
              midRect != null ? (OTRect)midRect.clone() : midRect
            ),
            lanroRo.__Global.GetOTRectT(
              midRect != null ? (OTRect)midRect.clone() : midRect
            )
          );
        }
        toPath.AddLineToPath(
          lanroRo.__Global.GetOTRectR(
            midRect != null ? (OTRect)midRect.clone() : midRect
          ),
          lanroRo.__Global.GetOTRectB(
            midRect != null ? (OTRect)midRect.clone() : midRect
          )
        );
        // The path steps in to the last band's right edge only when the middle block is wider on
        // that side. Otherwise the next segment continues straight down.
        if (lanroRo.__Global.GetOTRectR(
              midRect != null ? (OTRect)midRect.clone() : midRect
            ) > lanroRo.__Global.GetOTRectR(
                bottomRect != null ? (OTRect)bottomRect.clone() : bottomRect
              )) {
          toPath.AddLineToPath(
            lanroRo.__Global.GetOTRectR(
              bottomRect != null ? (OTRect)bottomRect.clone() : bottomRect
            ),
            lanroRo.__Global.GetOTRectT(
              bottomRect != null ? (OTRect)bottomRect.clone() : bottomRect
            )
          );
        }
      }
      else {
        // With no middle block, the first band's bottom-right corner joins the last band's
        // top-right corner directly.
        toPath.AddLineToPath(
          lanroRo.__Global.GetOTRectR(
            bottomRect != null ? (OTRect)bottomRect.clone() : bottomRect
          ),
          lanroRo.__Global.GetOTRectT(
            bottomRect != null ? (OTRect)bottomRect.clone() : bottomRect
          )
        );
      }
      // This traces the last band's right side, bottom edge and left side, which are always
      // present in the polygon.
      toPath.AddLineToPath(
        lanroRo.__Global.GetOTRectR(
          bottomRect != null ? (OTRect)bottomRect.clone() : bottomRect
        ),
        lanroRo.__Global.GetOTRectB(
          bottomRect != null ? (OTRect)bottomRect.clone() : bottomRect
        )
      );
      toPath.AddLineToPath(
        lanroRo.__Global.GetOTRectL(
          bottomRect != null ? (OTRect)bottomRect.clone() : bottomRect
        ),
        lanroRo.__Global.GetOTRectB(
          bottomRect != null ? (OTRect)bottomRect.clone() : bottomRect
        )
      );
      toPath.AddLineToPath(
        lanroRo.__Global.GetOTRectL(
          bottomRect != null ? (OTRect)bottomRect.clone() : bottomRect
        ),
        lanroRo.__Global.GetOTRectT(
          bottomRect != null ? (OTRect)bottomRect.clone() : bottomRect
        )
      );
      if (endLine > startLine + 1) {
        // These checks mirror the right-side ones. The middle block's bottom-left corner is added
        // only when it lies left of the last band, and the first band's bottom-left only when it
        // lies right of the middle block.
        if (lanroRo.__Global.GetOTRectL(
              midRect != null ? (OTRect)midRect.clone() : midRect
            ) < lanroRo.__Global.GetOTRectL(
                bottomRect != null ? (OTRect)bottomRect.clone() : bottomRect
              )) {
          toPath.AddLineToPath(
            lanroRo.__Global.GetOTRectL(
              midRect != null ? (OTRect)midRect.clone() : midRect
            ),
            lanroRo.__Global.GetOTRectB(
              midRect != null ? (OTRect)midRect.clone() : midRect
            )
          );
        }
        toPath.AddLineToPath(
          lanroRo.__Global.GetOTRectL(
            midRect != null ? (OTRect)midRect.clone() : midRect
          ),
          lanroRo.__Global.GetOTRectT(
            midRect != null ? (OTRect)midRect.clone() : midRect
          )
        );
        if (lanroRo.__Global.GetOTRectL(
              topRect != null ? (OTRect)topRect.clone() : topRect
            ) > lanroRo.__Global.GetOTRectL(
                midRect != null ? (OTRect)midRect.clone() : midRect
              )) {
          toPath.AddLineToPath(
            lanroRo.__Global.GetOTRectL(
              topRect != null ? (OTRect)topRect.clone() : topRect
            ),
            lanroRo.__Global.GetOTRectB(
              topRect != null ? (OTRect)topRect.clone() : topRect
            )
          );
        }
      }
      else {
        // With no middle block, the last band's top-left corner joins the first band's bottom-left
        // corner directly.
        toPath.AddLineToPath(
          lanroRo.__Global.GetOTRectL(
            topRect != null ? (OTRect)topRect.clone() : topRect
          ),
          lanroRo.__Global.GetOTRectB(
            topRect != null ? (OTRect)topRect.clone() : topRect
          )
        );
      }
      // Closing adds the final segment back to the first band's top-left corner, where the path
      // started.
      toPath.CloseThePath();
    }

  }
  
  /**
   * Returns true only when thePoint lies inside both fViewRect and the outline from
   * GetPathOutlineFromSelection. A point outside the view returns false without building the path
   * or touching fRender.
   */
  public boolean PointOnSelectedText(OTPoint thePoint) {
    boolean result = false;
    TPath tempPath;
    
    result = lanroRo.__Global.OTPointInOTRect(
      thePoint != null ? (OTPoint)thePoint.clone() : thePoint,
      fViewRect != null ? (OTRect)fViewRect.clone() : fViewRect
    );
    if (result != false) {
      // The bitmap context is opened before the temporary path is built and released after the
      // path is freed, so each open on this branch is matched by one release.
      fRender.CreateBitmapContextInCurrentView(true);
      tempPath = new TPath();
      GetPathOutlineFromSelection(tempPath);
      result = tempPath.IsPointInPath(
        thePoint != null ? (OTPoint)thePoint.clone() : thePoint
      );
      // The path is created for each call and is not kept, so it is freed before the context is
      // released.
      tempPath.Free();
      fRender.ReleaseBitmapContext();
    }
    return result;
  }
}
