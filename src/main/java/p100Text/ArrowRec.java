package p100Text;

import RemObjects.Elements.System.ReadOnlyMethod;
import RemObjects.Elements.System.RecordType;

/**
 * State of an arrow-key move through a text group: the direction, the first and last text, index
 * and selection of the current selection, and the arrow click saved between moves.
 */
@RecordType
public final class ArrowRec implements Cloneable {
  public boolean isLeft;
  public boolean isRight;
  public boolean isUp;
  public boolean isDown;
  public boolean isRightArrow;
  public boolean isVert;
  public boolean toBottom;
  public boolean setToEnd;
  public int iStartText;
  public int iEndText;
  public short iStartIndex;
  public short iEndIndex;
  public int iStartSel;
  public int iEndSel;
  public ClickIndex saveArrowClick = new ClickIndex();

  public ArrowRec(ArrowRec value) {
    isLeft = value.isLeft;
    isRight = value.isRight;
    isUp = value.isUp;
    isDown = value.isDown;
    isRightArrow = value.isRightArrow;
    isVert = value.isVert;
    toBottom = value.toBottom;
    setToEnd = value.setToEnd;
    iStartText = value.iStartText;
    iEndText = value.iEndText;
    iStartIndex = value.iStartIndex;
    iEndIndex = value.iEndIndex;
    iStartSel = value.iStartSel;
    iEndSel = value.iEndSel;
    saveArrowClick = value.saveArrowClick != null ? (ClickIndex) value.saveArrowClick.clone() : null;
  }

  public ArrowRec() {
  }

  @Override
  @ReadOnlyMethod
  public Object clone() {
    return new ArrowRec(this);
  }
}
