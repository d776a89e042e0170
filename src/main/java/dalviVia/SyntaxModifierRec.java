package dalviVia;

import RemObjects.Elements.System.ReadOnlyMethod;
import RemObjects.Elements.System.RecordType;

/**
 * The syntax codes of one syntax search term, as FillSyntaxModifierRec and
 * FillWHSyntaxModifierRec read them from the term: the bracket or word character, its type, the
 * clause, compound and part-of-speech codes, and whether only the first hit counts.
 */
@RecordType
public final class SyntaxModifierRec implements Cloneable {

  public char theChar;
  public byte typeChar;
  public byte clauseSyntaxChar;
  public byte compoundChar;
  public byte speechChar;
  public boolean firstHitOnly;
  public int syntaxIndex;

  public SyntaxModifierRec() {
  }

  public SyntaxModifierRec(SyntaxModifierRec value) {
    theChar = value.theChar;
    typeChar = value.typeChar;
    clauseSyntaxChar = value.clauseSyntaxChar;
    compoundChar = value.compoundChar;
    speechChar = value.speechChar;
    firstHitOnly = value.firstHitOnly;
    syntaxIndex = value.syntaxIndex;
  }

  @Override
  @ReadOnlyMethod
  public Object clone() {
    return new SyntaxModifierRec(this);
  }
}
