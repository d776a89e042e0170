/*
 * Holds an integer pair v and h; clone returns a copy built field by field in the copy
 * constructor.
 */
package zenroVio;

import RemObjects.Elements.System.ReadOnlyMethod;
import RemObjects.Elements.System.RecordType;

@RecordType
public final class Point implements Cloneable {
  public int v;
  public int h;
  
  public Point(Point value) {
    v = value.v;
    h = value.h;
  }
  
  public Point() {
  }
  
  @Override
  @ReadOnlyMethod
  public Object clone() {
    return new Point(this);
  }
}
