package dalviVia;

import RemObjects.Elements.System.VarParameter;

/**
 * Writes one term's fields into slot iTerm - 1 of owner hit iHit - 1, and that hit must already be
 * in owner.fHits. Both indices are 1-based.
 */
final class HitTransfer
{
  public TWordHit owner;
  public int wdHitsBegin;
  void  doTransferHits(short iTerm, TTagSet aTagSet, int delHitNum, int iHit)
  {
    TWordHit saveTrntHit = null;
    boolean hasError;

    // A term with saved hits is a complex term. Its fields come from hit delHitNum of a new
    // TWordHit filled from those saved hits.
    if (aTagSet.fSaveHits.getfNHits() > 0)
    {
      if (delHitNum <= aTagSet.fSaveHits.getfNHits())
      {
        saveTrntHit = new TWordHit();
        saveTrntHit.InitWordHit();
        hasError = false;
        VarParameter<Boolean> parameter = new VarParameter<>(Boolean.valueOf(hasError));
        __Global.SetHits(aTagSet.fSaveHits, saveTrntHit, parameter);
        HitIndex theHit = saveTrntHit.fHits.get(delHitNum - 1);
        owner.fHits.get(iHit - 1).wdHits_0Base[iTerm - 1] = theHit.wdHits_0Base[0];
        /* Initialize Syntax Fields */
        owner.fHits.get(iHit - 1).nSyntaxWds_0Base[iTerm - 1] = theHit.nSyntaxWds_0Base[0];
        owner.fHits.get(iHit - 1).hitLevels_0Base[iTerm - 1] = theHit.hitLevels_0Base[0];
        owner.fHits.get(iHit - 1).null2Level_0Base[iTerm - 1] = theHit.null2Level_0Base[0];
        owner.fHits.get(iHit - 1).nullCPos_0Base[iTerm - 1] = theHit.nullCPos_0Base[0];
        owner.fHits.get(iHit - 1).nullTypes_0Base[iTerm - 1] = (byte) (theHit.nullTypes_0Base[0] & 0xff) /*byte*/;
        // The new set is kept as the term's local hits, so each new hit refers to its own TWordHit
        // built here.
        owner.fHits.get(iHit - 1).localHits_0Base[iTerm - 1] = saveTrntHit;
      }
      else
      {
        /* no saved hit for this hit number: clear the term's fields */
        owner.fHits.get(iHit - 1).wdHits_0Base[iTerm - 1] = 0;
        /* Initialize Syntax Fields */
        owner.fHits.get(iHit - 1).nSyntaxWds_0Base[iTerm - 1] = 0;
        owner.fHits.get(iHit - 1).localHits_0Base[iTerm - 1] = null;
        owner.fHits.get(iHit - 1).hitLevels_0Base[iTerm - 1] = 0;
        owner.fHits.get(iHit - 1).null2Level_0Base[iTerm - 1] = 0;
        owner.fHits.get(iHit - 1).nullCPos_0Base[iTerm - 1] = 0;
        owner.fHits.get(iHit - 1).nullTypes_0Base[iTerm - 1] = (byte) 32;
      }

    }
    else
    {
      /* if this isn't a multi-word complex term... */
      owner.fHits.get(iHit - 1).wdHits_0Base[iTerm - 1] = wdHitsBegin + aTagSet.fTrialPos;
      /* transfer in the position of the word */
      /* Initialize Syntax Fields - Since this is a word and not a subhit list */
      owner.fHits.get(iHit - 1).localHits_0Base[iTerm - 1] = null;
      // The sign of nullCPos carries fWasEndTextNull: a position of 4 is stored as -4 when the
      // flag is set.
      if (aTagSet.fWasEndTextNull)
      {
        owner.fHits.get(iHit - 1).nullCPos_0Base[iTerm - 1] = (short) -aTagSet.fNullCharPos;
      }
      else
      {
        owner.fHits.get(iHit - 1).nullCPos_0Base[iTerm - 1] = aTagSet.fNullCharPos;
      }
      owner.fHits.get(iHit - 1).nullTypes_0Base[iTerm - 1] = (byte) (aTagSet.fNullTerm & 0xff) /*byte*/;
      /* take the syntax fields for this hit number if the term has them */
      if (delHitNum <= aTagSet.fNumSyntaxHits)
      {
        // The syntax arrays are 0-based and indexed by delHitNum - 1, so entries 0 to
        // fNumSyntaxHits - 1 are read.
        owner.fHits.get(iHit - 1).nSyntaxWds_0Base[iTerm - 1] = aTagSet.fSyntaxLengths_0Base[delHitNum - 1];
        owner.fHits.get(iHit - 1).hitLevels_0Base[iTerm - 1] = aTagSet.fSyntaxBracketLevels_0Base[delHitNum - 1];
      }
      else
      {
        owner.fHits.get(iHit - 1).nSyntaxWds_0Base[iTerm - 1] = 0;
        // Past the term's syntax hits, the length is 0 and the level falls back to fDepthOffset.
        owner.fHits.get(iHit - 1).hitLevels_0Base[iTerm - 1] = aTagSet.fDepthOffset;
      }
      owner.fHits.get(iHit - 1).null2Level_0Base[iTerm - 1] = aTagSet.fDepthOffset2;
    }

  }
}
