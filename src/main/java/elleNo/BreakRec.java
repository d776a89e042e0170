package elleNo;

import RemObjects.Elements.System.ReadOnlyMethod;
import RemObjects.Elements.System.RecordType;

/**
 * How the verse being added ends: whether the next verse starts a new block, a poetry line or a
 * paragraph, whether a CR follows, and whether the reference is written in full.
 */
@RecordType
public final class BreakRec implements Cloneable {
  public boolean nextIsBreak;
  public boolean isPoetryBreak;
  public boolean addCR;
  public boolean fullReference;
  public boolean atEnd;
  public boolean newParagraph;

  public BreakRec(BreakRec value) {
    nextIsBreak = value.nextIsBreak;
    isPoetryBreak = value.isPoetryBreak;
    addCR = value.addCR;
    fullReference = value.fullReference;
    atEnd = value.atEnd;
    newParagraph = value.newParagraph;
  }

  public BreakRec() {
  }

  @Override
  @ReadOnlyMethod
  public Object clone() {
    return new BreakRec(this);
  }
}
