package dalviVia;

import RemObjects.Elements.System.ReadOnlyMethod;
import RemObjects.Elements.System.RecordType;

/**
 * Where a null (implied) syntax item was matched: its marker character, its compound number, its
 * character position and whether it was found only in the end text. 32 (a blank) means none.
 */
@RecordType
public final class NullCharRec implements Cloneable {

  public byte wasNullChar;
  public int wasNullNum;
  public short nullCharPos;
  public boolean onEndText;

  public NullCharRec() {
  }

  public NullCharRec(NullCharRec value) {
    wasNullChar = value.wasNullChar;
    wasNullNum = value.wasNullNum;
    nullCharPos = value.nullCharPos;
    onEndText = value.onEndText;
  }

  @Override
  @ReadOnlyMethod
  public Object clone() {
    return new NullCharRec(this);
  }
}
