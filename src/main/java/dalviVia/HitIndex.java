package dalviVia;

import RemObjects.Elements.System.ReadOnlyMethod;
import RemObjects.Elements.System.RecordType;

/**
 * One hit of a TWordHit: where it starts (relative to the unit and absolute), how far it spans,
 * the sequence that made it and, per word of the hit (at most 15), the word position (negative
 * positions keep their sign), the null type (32 = none), the null character position, the syntax
 * length and levels and the sub-hit set of a complex term.
 */
@RecordType
public final class HitIndex implements Cloneable {

  public TWdSequence fromWdSequence;
  public int hitPos;
  public int deltaHit;
  public int absHitPos;
  public int absDeltaHit;
  public int numWdHits;
  public int[] wdHits_0Base = new int[15];
  public byte[] nullTypes_0Base = new byte[15];
  public short[] nullCPos_0Base = new short[15];
  public short[] nSyntaxWds_0Base = new short[15];
  public short[] hitLevels_0Base = new short[15];
  public short[] null2Level_0Base = new short[15];
  public TWordHit[] localHits_0Base = new TWordHit[15];

  public HitIndex() {
  }

  /**
   * Copies the fields and the slot arrays element by element; the sequence and the sub-hit sets
   * are shared.
   */
  public HitIndex(HitIndex value) {
    fromWdSequence = value.fromWdSequence;
    hitPos = value.hitPos;
    deltaHit = value.deltaHit;
    absHitPos = value.absHitPos;
    absDeltaHit = value.absDeltaHit;
    numWdHits = value.numWdHits;
    for (int i = 0; i < 15; i++) {
      wdHits_0Base[i] = value.wdHits_0Base[i];
      nullTypes_0Base[i] = value.nullTypes_0Base[i];
      nullCPos_0Base[i] = value.nullCPos_0Base[i];
      nSyntaxWds_0Base[i] = value.nSyntaxWds_0Base[i];
      hitLevels_0Base[i] = value.hitLevels_0Base[i];
      null2Level_0Base[i] = value.null2Level_0Base[i];
      localHits_0Base[i] = value.localHits_0Base[i];
    }
  }

  public HitIndex duplicate() {
    return new HitIndex(this);
  }

  @Override
  @ReadOnlyMethod
  public Object clone() {
    return new HitIndex(this);
  }
}
