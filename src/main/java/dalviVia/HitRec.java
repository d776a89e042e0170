package dalviVia;

import RemObjects.Elements.System.ReadOnlyMethod;
import RemObjects.Elements.System.RecordType;

/**
 * A temporary hit of a TWdSequence (AddTempHit): the sequence it came from, its starts, the trial
 * word offsets from wdHitsBegin with their null codes, and the clause count of the hit.
 */
@RecordType
public final class HitRec implements Cloneable {

  public TWdSequence inWdSequence;
  public int hitBegin;
  public int absHitBegin;
  public int wdHitsBegin;
  public short numTrialPos;
  public short trialClauseCount;
  public short[] trialPos_0Base;
  public byte[] nullTerms_0Base;

  public HitRec() {
  }

  /**
   * The two arrays are copied, so the copy never shares them with the original.
   */
  public HitRec(HitRec value) {
    inWdSequence = value.inWdSequence;
    hitBegin = value.hitBegin;
    absHitBegin = value.absHitBegin;
    wdHitsBegin = value.wdHitsBegin;
    numTrialPos = value.numTrialPos;
    trialClauseCount = value.trialClauseCount;
    trialPos_0Base = value.trialPos_0Base == null ? null : value.trialPos_0Base.clone();
    nullTerms_0Base = value.nullTerms_0Base == null ? null : value.nullTerms_0Base.clone();
  }

  public HitRec duplicate() {
    return new HitRec(this);
  }

  @Override
  @ReadOnlyMethod
  public Object clone() {
    return new HitRec(this);
  }
}
