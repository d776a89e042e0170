/*
 * Wraps a single resource ID, zero by default, in a mutable record; clone returns a new record
 * holding the same ID.
 */
package p001Global;

import RemObjects.Elements.System.ReadOnlyMethod;
import RemObjects.Elements.System.RecordType;

/**
 * Control made from a resource.
 */
@RecordType
public final class ResIDItemInfoRec implements Cloneable {
  public int resID;

  public ResIDItemInfoRec(ResIDItemInfoRec value) {
    resID = value.resID;
  }

  public ResIDItemInfoRec() {
  }

  @Override
  @ReadOnlyMethod
  public Object clone() {
    return new ResIDItemInfoRec(this);
  }
}
