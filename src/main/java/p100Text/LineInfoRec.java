package p100Text;

import RemObjects.Elements.System.ReadOnlyMethod;
import RemObjects.Elements.System.RecordType;

/**
 * Working state of the line breaker for the line being measured: next character, last blank,
 * width so far, break flag, tallest ascent and height on the line, the running total height, and
 * the paragraph type, tab space and paragraph count of the current paragraph.
 */
@RecordType
public final class LineInfoRec implements Cloneable {
  public int nChar;
  public int lastBlank;
  public float pixelWidth;
  public int savePixelWidth;
  public boolean doBreak;
  public boolean hasTabChar;
  public boolean isNewParagraph;
  public int maxAscent;
  public int maxHeight;
  public int lastAscent;
  public int lastHeight;
  public int totalHeight;
  public Integer theParagraphType = 0;
  public Integer theTabSpace = 0;
  public Integer numParagraphs = 0;

  public LineInfoRec(LineInfoRec value) {
    nChar = value.nChar;
    lastBlank = value.lastBlank;
    pixelWidth = value.pixelWidth;
    savePixelWidth = value.savePixelWidth;
    doBreak = value.doBreak;
    hasTabChar = value.hasTabChar;
    isNewParagraph = value.isNewParagraph;
    maxAscent = value.maxAscent;
    maxHeight = value.maxHeight;
    lastAscent = value.lastAscent;
    lastHeight = value.lastHeight;
    totalHeight = value.totalHeight;
    theParagraphType = value.theParagraphType;
    theTabSpace = value.theTabSpace;
    numParagraphs = value.numParagraphs;
  }

  public LineInfoRec() {
  }

  @Override
  @ReadOnlyMethod
  public Object clone() {
    return new LineInfoRec(this);
  }
}
