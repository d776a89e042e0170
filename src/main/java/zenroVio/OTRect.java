/*
 * Holds four integer edge fields; clone returns a field-by-field copy made by the copy
 * constructor, so edits to the copy never reach the source.
 */
package zenroVio;

import RemObjects.Elements.System.ReadOnlyMethod;
import RemObjects.Elements.System.RecordType;

@RecordType
public final class OTRect implements Cloneable {
  public int leftL;
  public int rightL;
  public int topL;
  public int bottomL;
  
  public OTRect(OTRect value) {
    leftL = value.leftL;
    rightL = value.rightL;
    topL = value.topL;
    bottomL = value.bottomL;
  }
  
  public OTRect() {
  }
  
  @Override
  @ReadOnlyMethod
  public Object clone() {
    return new OTRect(this);
  }
}
