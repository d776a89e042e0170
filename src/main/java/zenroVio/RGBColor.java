/*
 * Holds three short colour components; clone returns an independent copy made by the copy
 * constructor.
 */
package zenroVio;

import RemObjects.Elements.System.ReadOnlyMethod;
import RemObjects.Elements.System.RecordType;

@RecordType
public final class RGBColor implements Cloneable {
  public short red;
  public short green;
  public short blue;
  
  public RGBColor(RGBColor value) {
    // The mask and cast keep each value unchanged: a short of -1 masks to 0xFFFF and casts back to
    // -1.
    red = (short)(value.red & 0xffff);
    green = (short)(value.green & 0xffff);
    blue = (short)(value.blue & 0xffff);
  }
  
  public RGBColor() {
  }
  
  @Override
  @ReadOnlyMethod
  public Object clone() {
    return new RGBColor(this);
  }
}
