package jalviVik;

import RemObjects.Elements.System.ReadOnlyMethod;
import RemObjects.Elements.System.RecordType;

/**
 * A font number of a notes font table replaced by another when two tables are joined.
 */
@RecordType
public final class FontChangeRec implements Cloneable {

  public int oldFNum;
  public int newFNum;

  public FontChangeRec() {
  }

  public FontChangeRec(FontChangeRec value) {
    oldFNum = value.oldFNum;
    newFNum = value.newFNum;
  }

  @Override
  @ReadOnlyMethod
  public Object clone() {
    return new FontChangeRec(this);
  }
}
