package evviVel;

import RemObjects.Elements.System.ReadOnlyMethod;
import RemObjects.Elements.System.RecordType;

/**
 * A font change in pasted Unicode text: from character startPos on, the classic font number
 * theFont applies.
 */
@RecordType
public final class UnicodeFontRec implements Cloneable {
  public int startPos;
  public short theFont;

  public UnicodeFontRec(UnicodeFontRec value) {
    startPos = value.startPos;
    theFont = value.theFont;
  }

  public UnicodeFontRec() {
  }

  @Override
  @ReadOnlyMethod
  public Object clone() {
    return new UnicodeFontRec(this);
  }
}
