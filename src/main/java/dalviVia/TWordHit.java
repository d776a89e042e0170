package dalviVia;

import ObjIntf.TObject;

import zenroVio.AcArrayList;

/* 
  TWordHit is a collection of word positions, i.e. offsets to the word in the text being searched.
*/
public class TWordHit extends TObject
{
  /**
   * Hits added through the trial-position path of AddNewWdHit are kept ordered by the absolute
   * value of their first word position. The other adders append at the end.
   */
  public AcArrayList<HitIndex> fHits = new AcArrayList<HitIndex>();
  /**
   * When true the set stands for every word, and AddAllWords leaves fHits empty.
   */
  public boolean fHasAll = false;

  public int getfNHits() {
   return fHits.size();
  }

  /**
   * Copies fHasAll and passes each entry through HitIndex.duplicate, so the copy gets a list of
   * its own.
   */
  public TWordHit duplicate()
  {
    TWordHit Result = null;
    TWordHit newTWordHit = new TWordHit();
    newTWordHit.fHasAll = fHasAll;
    int __forEndVar0 = fHits.size() - 1;
    for (int iCntr = 0; iCntr <= __forEndVar0; iCntr++)
    {
      newTWordHit.fHits.add(fHits.get(iCntr).duplicate());
    }
    Result = newTWordHit;
    return Result;
  }

  /**
   * Leaves fHits null, so getfNHits and the add methods fail until InitWordHit builds a new list.
   */
  public void Free()
  {
    if (fHits != null)
    {
      fHits.clear();
      fHits = null;
    }
    super.Free();
  }

  // InitWordHit
  public void InitWordHit()
  {
    fHasAll = false;
    if (fHits == null)
    {
      fHits = new AcArrayList<HitIndex>();
    }
    else
    {
      fHits.clear();
    }

  }

  // AddAllWords
  // set up a word hit set that includes all words.
  public void AddAllWords()
  {
    // The all-words set holds no hit entries, only the flag.
    InitWordHit();
    fHasAll = true;
  }

  /*
    Adds the hit of wdSequence. Without trial positions one hit is built from the
    terms of nestedWdSequence; with trial positions each trial term is inserted by position.
    If forceAddHit is True, a hit is added even when it has no word hits.
  */
  public void /*<b>AddNewWdHit</b>*/ AddNewWdHit(TWdSequence wdSequence /*Sequence that hit*/, TWdSequence nestedWdSequence /*Wd Hit set, local to context before adding current hit words*/, int hitBegin /*Offset to relative doc hit start*/,
                  int absHitBegin /*Offset to absolute doc hit start*/, int wdHitsBegin /*Offset to global word list*/, short nTrial /*number of trial terms*/,
                  short[] tPosPtr_0Base /*position of each trial word hit*/, byte[] nullTermPtr_0Base /*NULL term code of each trial word*/, boolean forceAddHit /*add hit even if no word hits if True */)
  {
    int absDelta;
    int delta;
    int iTerm;
    int iHit;
    int testHit;
    boolean inside;
    boolean doAdd;
    boolean hitFound;
    HitIndex myHitIndex;
    // In the multi-term branch, a first term at trial position 3 and a last term at 7 give
    // absDelta 4. With fNumTrialPunct 2 on the last term and 0 on the first, delta is 4 - 2 + 0 =
    // 2.
    if (wdSequence.getfNTerms() <= 1 || tPosPtr_0Base != null)
    {
    /* if the hit only contains one term,
         or it involves trial positions */

      delta = 0;
      absDelta = 0;
    }
    else
    {
    /* compute delta. this is span from start of hit to end of hit. */

      /* The hit has more than one term, so delta must be initialized.
             Watch out - delta can be negative. */
      absDelta = wdSequence.fTerms.get(wdSequence.getfNTerms() - 1).fTrialPos - wdSequence.fTerms.get(0).fTrialPos;
/* fix up for nulls which were counted as present by findpos but don't count in adjacency */
      delta = absDelta - wdSequence.fTerms.get(wdSequence.getfNTerms() - 1).fNumTrialPunct + wdSequence.fTerms.get(0).fNumTrialPunct;
    }

    // Without trial positions, one hit is built whose word slots hold only the plain terms of
    // nestedWdSequence.
    if (tPosPtr_0Base == null)
    {
      myHitIndex = new HitIndex();
      myHitIndex.fromWdSequence = wdSequence;
      myHitIndex.hitPos = hitBegin;
      myHitIndex.deltaHit = delta;
      myHitIndex.absHitPos = absHitBegin;
      myHitIndex.absDeltaHit = absDelta;
      myHitIndex.numWdHits = 0;
      hitFound = false;
      // numWdHits counts only terms with no sub parse unit, so the slots stay packed even when
      // terms between them are skipped.
      for (iTerm = 1; iTerm <= nestedWdSequence.getfNTerms(); iTerm ++)
      {
        if (nestedWdSequence.fTerms.get(iTerm - 1).fSubParseUnit == null)
        { /* terms with a sub parse unit hold complex pipelines and are skipped */
          myHitIndex.numWdHits ++;
          myHitIndex.wdHits_0Base[myHitIndex.numWdHits - 1] = wdHitsBegin + nestedWdSequence.fTerms.get(iTerm - 1).fTrialPos;
          /* Initialize NULL field */
          myHitIndex.nullTypes_0Base[myHitIndex.numWdHits - 1] = (byte) (nestedWdSequence.fTerms.get(iTerm - 1).fNullTerm & 0xff);
          hitFound = true;
        }
      }

      // Same as hitFound || forceAddHit. A forced hit can have numWdHits 0, and the trial-position
      // scan below steps over such hits.
      if (hitFound ? true : forceAddHit)
      {
    /*
           At least one word of the hit is in the local hit set,
           or the hit is forced.
        */

        fHits.add(myHitIndex);
      }
    }
    else
    {
      for (iTerm = 1; iTerm <= nTrial; iTerm ++)
      {
    /* look through the new list for each trial term */

        /* a negative trial position keeps its sign in the word hit */
        if (tPosPtr_0Base[iTerm - 1] < 0)
        {
          // The sign applies to the whole sum: wdHitsBegin 10 with trial position -3 gives -13,
          // and with 3 it gives 13.
          testHit = -(wdHitsBegin + zenroVio.__Global.ABS(tPosPtr_0Base[iTerm - 1]));
        }
        else
        {
          testHit = wdHitsBegin + tPosPtr_0Base[iTerm - 1];
        }
        /* Initialize position in hit list */
        iHit = 0;
        inside = false;
        // Linear scan that stops at the first non-empty hit whose first word is at or after the
        // test position, by absolute value. Empty hits never stop it.
        while (iHit < getfNHits() && !inside)
        {
    /* loop until the current hit is later in the file than the test hit */

          iHit = iHit + 1;
          // Protect Empty hits
          if (fHits.get(iHit - 1).numWdHits > 0)
          {
            /* positions are compared by absolute value */
           inside = zenroVio.__Global.ABS(fHits.get(iHit - 1).wdHits_0Base[0]) >= zenroVio.__Global.ABS(testHit);
          }
        }
        /* end of while, is (iHit >= getfNHits() or inside) */

        if (!inside)
        {
          // Nothing found, so iHit equals the hit count here. The increment makes the insert index
          // iHit - 1 the end of the list.
          doAdd = true;
          iHit = iHit + 1;
        }
        else
        {
          // Insert before the found hit when it lies strictly later. At the same absolute
          // position, a hit with equal sign and NULL type is not added again.
          doAdd = zenroVio.__Global.ABS(fHits.get(iHit - 1).wdHits_0Base[0]) > zenroVio.__Global.ABS(testHit);

          if (!doAdd)
          {
    /* same position: add if the sign or the NULL type differs */

            doAdd = fHits.get(iHit - 1).wdHits_0Base[0] == -testHit;
            if (!doAdd)
            {
              doAdd = (fHits.get(iHit - 1).nullTypes_0Base[0] & 0xff) /*byte*/ != (nullTermPtr_0Base[iTerm - 1] & 0xff) /*byte*/;
            }
            // Only checked when a following hit exists, which keeps get(iHit) in range.
            if (doAdd ? iHit < getfNHits() : false)
            {
    // and the following hit is not at the test position
              doAdd = fHits.get(iHit + 1 - 1).wdHits_0Base[0] != testHit;
            }
          }

        }
        if (doAdd)
        {
          myHitIndex = new HitIndex();
          myHitIndex.fromWdSequence = wdSequence;
          // hitPos is one less than the unsigned word position: testHit -13 gives hitPos 12.
          myHitIndex.hitPos = zenroVio.__Global.ABS(testHit) - 1;
          myHitIndex.deltaHit = delta;
          myHitIndex.absHitPos = myHitIndex.hitPos;
          myHitIndex.absDeltaHit = absDelta;
          myHitIndex.numWdHits = 1;
          myHitIndex.wdHits_0Base[0] = testHit;
          myHitIndex.nullTypes_0Base[0] = (byte) (nullTermPtr_0Base[iTerm - 1] & 0xff) /*byte*/;
          // insert the new element at its position, moving the later hits back
          fHits.add(iHit - 1, myHitIndex);
        }
      }
    }

  }

  // Add the offset to all hit positions; negative word positions keep their sign
  public void /*<b>FixHitValues</b>*/ FixHitValues(int nHitOffset)
  {
    int numWdHits;
    int iHit;
    int iWdHits;
    // Deltas are spans and stay unshifted. With offset 3, a word position of 5 becomes 8 and -5
    // becomes -8. Slots past numWdHits are not touched.
    for (iHit = 1; iHit <= getfNHits(); iHit ++)
    {
      fHits.get(iHit - 1).hitPos = fHits.get(iHit - 1).hitPos + nHitOffset;
      fHits.get(iHit - 1).absHitPos = fHits.get(iHit - 1).absHitPos + nHitOffset;
      for (iWdHits = 1, numWdHits = fHits.get(iHit - 1).numWdHits; iWdHits <= numWdHits; iWdHits ++)
      {
        if (fHits.get(iHit - 1).wdHits_0Base[iWdHits - 1] < 0)
        {
          fHits.get(iHit - 1).wdHits_0Base[iWdHits - 1] = -(zenroVio.__Global.ABS(fHits.get(iHit - 1).wdHits_0Base[iWdHits - 1]) + nHitOffset);
        }
        else
        {
          fHits.get(iHit - 1).wdHits_0Base[iWdHits - 1] = fHits.get(iHit - 1).wdHits_0Base[iWdHits - 1] + nHitOffset;
        }
      }
    }
  }

  /*
   Adds new hits for wdSequence, one per syntax position counted by incrementNumHits,
   and transfers each term's hit information into them.
   */
  public void /*<b>AddNewHit</b>*/ AddNewHit(TWdSequence wdSequence, int hitBegin, int absHitBegin, int wdHitsBegin)
  {
    short iTerm;
    short iWdHits;
    HitTransfer tr = new HitTransfer();
    tr.owner = this;
    tr.wdHitsBegin = wdHitsBegin;

    int delHitNum = 0;
    int delta = 0;
    int absDelta = 0;
	int iHit;
	int saveNumHits;
	int newfNHits;
	HitIndex newHitIndex;

    // Same delta rule as AddNewWdHit, but with no exception for trial positions.
    if (wdSequence.getfNTerms() <= 1)
    {
      delta = 0;
      absDelta = 0;
    }
    else
    {

      /* The hit has more than one term, so delta must be initialized. */

      //Watch out - delta can be negative.
      absDelta = wdSequence.fTerms.get(wdSequence.getfNTerms() - 1).fTrialPos - wdSequence.fTerms.get(0).fTrialPos;
/* fixup for nulls which were counted as present by findpos but don't count in adjacency */
      delta = absDelta - wdSequence.fTerms.get(wdSequence.getfNTerms() - 1).fNumTrialPunct + wdSequence.fTerms.get(0).fNumTrialPunct;
    }

    // New hits take indices saveNumHits + 1 to newfNHits. delHitNum numbers them 1, 2, ... within
    // this call and selects the matching syntax or saved hit of each term.
    saveNumHits = getfNHits();
    newfNHits = incrementNumHits(wdSequence);
    for (iHit = saveNumHits + 1; iHit <= newfNHits; iHit ++)
    {
      delHitNum = iHit - saveNumHits;
      newHitIndex = new HitIndex();
      newHitIndex.fromWdSequence = wdSequence;
      newHitIndex.hitPos = hitBegin;
      newHitIndex.absHitPos = absHitBegin;
      newHitIndex.deltaHit = delta;
      newHitIndex.absDeltaHit = absDelta;
      newHitIndex.numWdHits = (wdSequence.getfNTerms());
      // Clears all 15 slots whatever the term count. 32 is the same NULL-type fill HitTransfer
      // writes for a term with no saved hit.
      for (iWdHits = (1); iWdHits <= ((short) 15); iWdHits ++)
      {
        newHitIndex.wdHits_0Base[iWdHits - 1] = 0;
        newHitIndex.nSyntaxWds_0Base[iWdHits - 1] = 0;
        newHitIndex.localHits_0Base[iWdHits - 1] = null;
        newHitIndex.hitLevels_0Base[iWdHits - 1] = 0;
        newHitIndex.null2Level_0Base[iWdHits - 1] = 0;
        newHitIndex.nullCPos_0Base[iWdHits - 1] = 0;
        newHitIndex.nullTypes_0Base[iWdHits - 1] = (byte) 32;
      }

      // Must be in fHits before the transfer, because doTransferHits writes through
      // owner.fHits.get(iHit - 1).
      fHits.add(newHitIndex);
      /*
           *** NOW TRANSFER THE LOCAL TERM INFO
           *** TO THE REAL WORDHIT
           */

      for (iTerm = (short) 1; iTerm <= ((short) wdSequence.getfNTerms()); iTerm ++)
      {
        tr.doTransferHits(iTerm, wdSequence.fTerms.get(iTerm - 1), delHitNum, iHit);
      }
    }

  }

  /**
   * Returns the current count plus the largest fNumSyntaxHits or count of saved sub-hits of a term,
   * with a minimum of 1. For example, 2 existing hits with terms of 0 and 3 syntax hits give 2 + 3 = 5.
   */
  int incrementNumHits(TWdSequence wdSequence)
  {
    int Result;
    short maxSyntaxTerms;
/* find the largest number of syntax positions (or sub-hitlists) among the terms */

    short iTerm;
    maxSyntaxTerms = 1;
    for (iTerm = (short) 1; iTerm <= ((short) wdSequence.getfNTerms()); iTerm ++)
    {
      if (wdSequence.fTerms.get(iTerm - 1).fNumSyntaxHits > maxSyntaxTerms)
      {
        maxSyntaxTerms = (short) wdSequence.fTerms.get(iTerm - 1).fNumSyntaxHits;
      }
      else if (wdSequence.fTerms.get(iTerm - 1).fSaveHits.getfNHits() > maxSyntaxTerms)
      {
        maxSyntaxTerms = (short) wdSequence.fTerms.get(iTerm - 1).fSaveHits.getfNHits();
      }
    }

    Result =/*Integer*/ getfNHits() + maxSyntaxTerms;
    return Result;
  }
public TObject.MetaClass GetMetaClass() {
	return MetaClass.Instance;
	}
public static class MetaClass extends TObject.MetaClass
{
public static final MetaClass Instance = new MetaClass();
  protected MetaClass()
	{ }
	
public Class ActualType() // TWordHit
	{
	return TWordHit.class;
	}
public Object new__2() // TWordHit
	{
	return new TWordHit();
	}
} //end MetaClass
} //end TWordHit
