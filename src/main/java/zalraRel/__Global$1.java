/*
 * Copies three values of a drawing routine into a fresh DrawTextHiliteCapture on every nested
 * call, so the loop over text indices reads them as capture fields instead of taking them as extra
 * parameters.
 */
package zalraRel;

import lanroRo.TRender;

import p100Text.TMultiText;

/**
 * Locals of DrawTextHilite shared with its nested routine LoopThroughIndices, whose body is
 * DrawTextHiliteCapture.LoopThroughIndices.
 */
final class __Global$1 {
  public TMultiText theText;
  public short saveRefLine;
  public boolean hasMixedDirection;

  void DrawTextHilite$LoopThroughIndices(TRender inRender, int firstIndex, int lastIndex, short versionIndex, short secondTextIndex, int firstChar, int lastChar, int theTop, int theBottom, int firstRefChar, int lastRefChar, short refLength, int bFirst, int bLast, short whichLine, short refChar, int baseLine, boolean wordSelectFound, boolean hideVerseHilite, boolean hideWordHilite, THiliteVerseInfoRec textHiliteInfo) {
    // A new capture is built per call, so values set on this holder between calls are picked up
    // each time, while the capture reassigning its own copies never changes these fields.
    DrawTextHiliteCapture capture = new DrawTextHiliteCapture();
    capture.theText = theText;
    capture.saveRefLine = saveRefLine;
    capture.hasMixedDirection = hasMixedDirection;
    capture.LoopThroughIndices(inRender, firstIndex, lastIndex, versionIndex, secondTextIndex, firstChar, lastChar, theTop, theBottom, firstRefChar, lastRefChar, refLength, bFirst, bLast, whichLine, refChar, baseLine, wordSelectFound, hideVerseHilite, hideWordHilite, textHiliteInfo);
  }

  public __Global$1() {
  }
}
