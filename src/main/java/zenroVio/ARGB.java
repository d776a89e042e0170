/*
 * Holds four char channel fields; clone returns a new instance filled by the copy constructor, so
 * changing the copy leaves the source untouched.
 */
package zenroVio;

import RemObjects.Elements.System.ReadOnlyMethod;
import RemObjects.Elements.System.RecordType;

@RecordType
public final class ARGB implements Cloneable {
  public char ucB;
  public char ucG;
  public char ucR;
  public char ucA;
  
  public ARGB(ARGB value) {
    ucB = value.ucB;
    ucG = value.ucG;
    ucR = value.ucR;
    ucA = value.ucA;
  }
  
  public ARGB() {
  }
  
  @Override
  @ReadOnlyMethod
  public Object clone() {
    return new ARGB(this);
  }
}
