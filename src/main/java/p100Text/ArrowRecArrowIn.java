package p100Text;

import RemObjects.Elements.System.ReadOnlyMethod;
import RemObjects.Elements.System.RecordType;

/**
 * State of an arrow-key move inside one text: the blink position, the reference position of the
 * last arrow move and the direction.
 */
@RecordType
public final class ArrowRecArrowIn implements Cloneable {
  public int bPos;
  public int lastArrowRef;
  public boolean isLeft;
  public boolean isRight;
  public boolean isUp;
  public boolean isDown;
  public boolean setToEnd;

  public ArrowRecArrowIn(ArrowRecArrowIn value) {
    bPos = value.bPos;
    lastArrowRef = value.lastArrowRef;
    isLeft = value.isLeft;
    isRight = value.isRight;
    isUp = value.isUp;
    isDown = value.isDown;
    setToEnd = value.setToEnd;
  }

  public ArrowRecArrowIn() {
  }

  @Override
  @ReadOnlyMethod
  public Object clone() {
    return new ArrowRecArrowIn(this);
  }
}
