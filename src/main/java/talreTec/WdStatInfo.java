package talreTec;

import RemObjects.Elements.System.ReadOnlyMethod;
import RemObjects.Elements.System.RecordType;

/**
 * What a search hit on one word: the word, its lexical form and tag (and those of a variant
 * reading), its syntax code and length, its variant tags (at most kMaxVariants) and, for a phrase,
 * its words (at most kMaxPhraseWds), the null code of the hit (32 for a plain word) and how many
 * hits the word had.
 */
@RecordType
public final class WdStatInfo implements Cloneable {

  public int fWord;
  public int fLex;
  public int fTag;
  public int fTag2;
  public int fLex2;
  public int fSyntax;
  public int fSyntaxLength;
  public int fNumVariants;
  public int[] fVariants = new int[__Global.kMaxVariants];
  public int fNumPhraseWds;
  public int[] fPhraseWords = new int[__Global.kMaxPhraseWds];
  public int fNullHitChar = 32;
  public int fNumHits;

  public WdStatInfo() {
  }

  /**
   * The variant and phrase arrays are copied, so the copy never shares them.
   */
  public WdStatInfo(WdStatInfo value) {
    fWord = value.fWord;
    fLex = value.fLex;
    fTag = value.fTag;
    fTag2 = value.fTag2;
    fLex2 = value.fLex2;
    fSyntax = value.fSyntax;
    fSyntaxLength = value.fSyntaxLength;
    fNumVariants = value.fNumVariants;
    fVariants = value.fVariants == null ? null : value.fVariants.clone();
    fNumPhraseWds = value.fNumPhraseWds;
    fPhraseWords = value.fPhraseWords == null ? null : value.fPhraseWords.clone();
    fNullHitChar = value.fNullHitChar;
    fNumHits = value.fNumHits;
  }

  @Override
  @ReadOnlyMethod
  public Object clone() {
    return new WdStatInfo(this);
  }
}
