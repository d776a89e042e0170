package p001Global;

import RemObjects.Elements.System.ReadOnlyMethod;
import RemObjects.Elements.System.RecordType;

/**
 * Options of the copy in progress that the text export reads: copy Greek and Hebrew as
 * transliteration, and strip superscript characters.
 */
@RecordType
public final class MessageStateRec implements Cloneable {
  public boolean copyTransliteration;
  public boolean doStripSuperscript;

  public MessageStateRec(MessageStateRec value) {
    copyTransliteration = value.copyTransliteration;
    doStripSuperscript = value.doStripSuperscript;
  }

  public MessageStateRec() {
  }

  @Override
  @ReadOnlyMethod
  public Object clone() {
    return new MessageStateRec(this);
  }
}
