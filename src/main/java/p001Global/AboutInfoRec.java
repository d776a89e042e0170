package p001Global;

import RemObjects.Elements.System.ReadOnlyMethod;
import RemObjects.Elements.System.RecordType;
import java.nio.ByteBuffer;

/**
 * About box data of a module: abbreviation, name, and its copyright text with the length.
 */
@RecordType
public final class AboutInfoRec implements Cloneable {
  public byte[] infoAbbr;
  public byte[] infoName;
  public short infoLength;
  public ByteBuffer infoText;

  public AboutInfoRec(AboutInfoRec value) {
    infoAbbr = value.infoAbbr != null ? value.infoAbbr.clone() : null;
    infoName = value.infoName != null ? value.infoName.clone() : null;
    infoLength = value.infoLength;
    infoText = value.infoText;
  }

  public AboutInfoRec() {
  }

  @Override
  @ReadOnlyMethod
  public Object clone() {
    return new AboutInfoRec(this);
  }
}
