package torreVo;

import RemObjects.Elements.System.ReadOnlyMethod;
import RemObjects.Elements.System.RecordType;

/**
 * A resource link in text: the character it sits at and the resource type.
 */
@RecordType
public final class THyperResourceRec implements Cloneable {
  public int theCharPos;
  public int theResType;

  public THyperResourceRec(THyperResourceRec value) {
    theCharPos = value.theCharPos;
    theResType = value.theResType;
  }

  public THyperResourceRec() {
  }

  @Override
  @ReadOnlyMethod
  public Object clone() {
    return new THyperResourceRec(this);
  }
}
