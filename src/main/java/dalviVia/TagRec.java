/*
 * Plain record of a tag's type, word group and two flags; clone and the copy constructor copy all
 * four fields, with the copy sharing the same TWdGroup reference.
 */
package dalviVia;

import RemObjects.Elements.System.ReadOnlyMethod;
import RemObjects.Elements.System.RecordType;

import evvoVio.TWdGroup;

@RecordType
public final class TagRec implements Cloneable {

  @Override
  @ReadOnlyMethod
  public Object clone() {
    return new TagRec(this);
  }

  public TagRec(TagRec value) {
    fTagType = (short)value.fTagType;
    fWdGroup = value.fWdGroup;
    fIsNot = value.fIsNot;
    fTreatAsCommon = value.fTreatAsCommon;
  }

  public TagRec() {
  }

  public short fTagType;
  public TWdGroup fWdGroup;
  public boolean fIsNot;
  public boolean fTreatAsCommon;
};
