package dalviVia;

import RemObjects.Elements.System.ReadOnlyMethod;
import RemObjects.Elements.System.RecordType;

import zenroVio.AcArrayList;

/**
 * Working state of one unit scan in TScanHit: the word sequence and its terms, the start and trial
 * positions (1-based word indexes of the unit), the punctuation counts met so far and the limits
 * of the current range.
 */
@RecordType
public final class TermInfoRec implements Cloneable {

  public TWdSequence wdSequence;
  public AcArrayList<TTagSet> theTagTerms;
  public int iStart;
  public int iTrial;
  public int iPhraseTerm;
  public int nTrialPunct;
  public int nPunct;
  public int maxWords;
  public int maxTerms;
  public int initStartPos;
  public boolean firstIsPunct;
  public boolean hadVariant;
  public boolean firstIsVariant;
  public boolean isHebrew;

  public TermInfoRec() {
  }

  /**
   * Copies every field; the sequence and the term list are shared, not copied.
   */
  public TermInfoRec(TermInfoRec value) {
    wdSequence = value.wdSequence;
    theTagTerms = value.theTagTerms;
    iStart = value.iStart;
    iTrial = value.iTrial;
    iPhraseTerm = value.iPhraseTerm;
    nTrialPunct = value.nTrialPunct;
    nPunct = value.nPunct;
    maxWords = value.maxWords;
    maxTerms = value.maxTerms;
    initStartPos = value.initStartPos;
    firstIsPunct = value.firstIsPunct;
    hadVariant = value.hadVariant;
    firstIsVariant = value.firstIsVariant;
    isHebrew = value.isHebrew;
  }

  @Override
  @ReadOnlyMethod
  public Object clone() {
    return new TermInfoRec(this);
  }
}
