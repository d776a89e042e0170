/*
 * Describes a rectangle by two Point corners, and its top, left, bottom and right accessors read
 * and write those corners' v and h fields directly. The copy constructor clones each corner, so a
 * copied Rect shares no Point with its source.
 */
package zenroVio;

import RemObjects.Elements.System.ReadOnlyMethod;
import RemObjects.Elements.System.RecordType;

@RecordType
public final class Rect implements Cloneable {
  public int getTop() {
    return topLeft.v;
  }
  
  public void setTop(int value) {
    topLeft.v = value;
  }
  
  public int getLeft() {
    return topLeft.h;
  }
  
  public void setLeft(int value) {
    topLeft.h = value;
  }
  
  public int getBottom() {
    return botRight.v;
  }
  
  public void setBottom(int value) {
    botRight.v = value;
  }
  
  public int getRight() {
    return botRight.h;
  }
  
  public void setRight(int value) {
    botRight.h = value;
  }
  
  public Point topLeft = new Point();
  public Point botRight = new Point();
  
  public Rect(Rect value) {
    // A null corner is kept as null instead of being cloned or replaced by a new Point.
    topLeft = (zenroVio.Point)(value.topLeft != null ? value.topLeft.clone() : value.topLeft);
    botRight = (zenroVio.Point)(value.botRight != null ? value.botRight.clone() : value.botRight);
  }
  
  public Rect() {
  }
  
  @Override
  @ReadOnlyMethod
  public Object clone() {
    return new Rect(this);
  }
}
