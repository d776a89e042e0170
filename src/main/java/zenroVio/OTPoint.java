/*
 * Holds an integer x and y pair; clone returns a field-by-field copy made by the copy constructor.
 */
package zenroVio;

import RemObjects.Elements.System.ReadOnlyMethod;
import RemObjects.Elements.System.RecordType;

@RecordType
public final class OTPoint implements Cloneable {
  public int x;
  public int y;
  
  public OTPoint(OTPoint value) {
    x = value.x;
    y = value.y;
  }
  
  public OTPoint() {
  }
  
  @Override
  @ReadOnlyMethod
  public Object clone() {
    return new OTPoint(this);
  }
}
