/*
 * Holds one search word sequence: its parsed terms and modifiers, per-hit statistics records, and
 * a list of pending temp hits that are deduplicated, kept ordered, and then moved into a TWordHit
 * or into another sequence. AddStatInfo hands work to a TWdStatUpdater, which first grows
 * fStatTerms up to the requested 1-based hit index and then records the word, tag, lex and syntax
 * values found at a hit position. Reference parameters are passed through VarParameter wrappers,
 * and each value is copied back after the call. fGroups and fTempHits start out null, and their
 * count getters treat null as empty. Free releases every owned object and leaves the lists null.
 */
package dalviVia;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import zenroVio.AcArrayList;

import drateVex.TEntryDoc;

import quadaTec.TStatWords;

public class TWdSequence extends TObject {

  public short getfNTerms() {

    return (short)fTerms.size();
  }

  public short getfNModifiers() {

    return (short)fModifiers.size();
  }

  public short getfNStatInfo() {

    // The null check matters after Free, which sets fStatTerms to null.
    return (short)(fStatTerms == null ? 0 : fStatTerms.size());
  }

  /**
   * fGroups and fTempHits are created only when needed, so a null list counts as zero here.
   */
  public int getfNGroup() {

    return fGroups != null ? fGroups.size() : 0;
  }

  public int getfNumTempHits() {

    return fTempHits != null ? fTempHits.size() : 0;
  }

  public short fWdGroupType;
  /**
   * Always 32 slots. The constructor zeroes them and duplicate copies every slot.
   */
  public int [] fTheCommonWds_0Base = new int [32];
  public short fSaveCharBegin = (short)0;
  public short fSaveCharEnd = (short)0;
  public TEntryDoc fSaveCharSource = null;
  public AcArrayList<TTagSet> fTerms = new AcArrayList<TTagSet>();
  public AcArrayList<TParseModifier> fModifiers = new AcArrayList<TParseModifier>();
  public AcArrayList<TStatWords> fStatTerms = new AcArrayList<TStatWords>();
  public int fTotalHits = 0;
  public int fSaveLastHitClauseCount = 0;
  public short fNumInGroup = (short)0;
  public short fNumGroupSkipped = (short)0;
  public short fNumGroupWithin = (short)0;
  /**
   * These stay null until needed. AddTempHit creates fTempHits on its first insertion, and
   * duplicate keeps a null list null in the copy.
   */
  public AcArrayList<Integer> fGroups = null;
  public AcArrayList<HitRec> fTempHits = null;
  public short fNumFuzzy = (short)0; // fuzzy terms in this group
  public boolean fIsFuzzy = false;
  public boolean fInferOutOfOrder = false;
  public short fNumCommonWds = (short)0;

  public void AddStatInfo(
                int iUnit, int iWdHit, int theHitPos, VarParameter<ScanDataRec> scanInfo,
                short theLanguage, int syntaxLength,
                byte nullHitChar, @ValueTypeParameter VarParameter<Boolean> hasError)
  {
    // The updater reaches this sequence through owner and works on its own reference to the scan
    // record, which is written back in the finally block.
    TWdStatUpdater locals = new TWdStatUpdater();
    locals.owner = this;
    locals.scanInfo = scanInfo.Value;
    try {

      { VarParameter<Boolean> __tempVar0 = new VarParameter<Boolean>(hasError.Value);
              // updateStatArraySize first sets the flag to false, so whatever error value the
              // caller passes in has no effect.
              locals.updateStatArraySize(iWdHit, __tempVar0);
      hasError.Value = __tempVar0.Value; }
      // Details are recorded only if the list was grown without error, because addNewInfo writes
      // into entry iWdHit-1.
      if ( ! hasError.Value) {
        { VarParameter<ScanDataRec> __tempVar1 = new VarParameter<ScanDataRec>(locals.scanInfo);
          { VarParameter<Boolean> __tempVar2 = new VarParameter<Boolean>(hasError.Value);
            locals.addNewInfo(iUnit, iWdHit, theHitPos, __tempVar1, theLanguage,
                                syntaxLength, nullHitChar, __tempVar2);
          hasError.Value = __tempVar2.Value; }
        locals.scanInfo = __tempVar1.Value; }
      }
    } finally {
      // the caller always gets the updated scan record, also when an exception is thrown
      scanInfo.Value = locals.scanInfo;
    }

  }

  /**
   * Gets the verse range of the scan unit and then asks GetSyntaxInfo for syntax starting at
   * verseNum+1, passing the record's syntaxStructInfo list to be filled. It returns true only if
   * syntax was reported and the word count is positive. Example: verseNum 10 and lastVerse 13 give
   * numVerses 3, and the query starts at verse 11.
   */
  static boolean loadSyntaxForUpdateOK(TFinalParse aParse, VarParameter<ScanDataRec> scanInfo,
                @ValueTypeParameter VarParameter<Integer> numSyntaxWords)
  {
    int refVerse = 0;
    int verseNum = 0;
    int lastVerse = 0;
    int numVerses = 0;
    boolean hasSyntaxForVerse = false;
    boolean isBookUnit = false;

    { VarParameter<Integer> __tempVar0 = new VarParameter<Integer>(refVerse);
      VarParameter<Integer> __tempVar1 = new VarParameter<Integer>(verseNum);
      VarParameter<Integer> __tempVar2 = new VarParameter<Integer>(lastVerse);
      VarParameter<Boolean> __tempVar3 = new VarParameter<Boolean>(isBookUnit);
      aParse.GetVerseLimits(scanInfo.Value.saveUnitNum, __tempVar0, __tempVar1, __tempVar2, __tempVar3);
      verseNum = __tempVar1.Value;
      lastVerse = __tempVar2.Value; }
    numVerses = lastVerse - verseNum;
    { VarParameter<Integer> __tempVar4 = new VarParameter<Integer>(numVerses);
      VarParameter<Integer> __tempVar5 = new VarParameter<Integer>(numSyntaxWords.Value);
      VarParameter<Boolean> __tempVar6 = new VarParameter<Boolean>(hasSyntaxForVerse);
      p205Version.__Global.GetSyntaxInfo(aParse.fTheVersion,
                                         (short)__Global.GetSyntaxDataBase(aParse.fTheVersion),
                                         verseNum+1, 1, __tempVar4,
                                         scanInfo.Value.syntaxStructInfo, true,
                                         __tempVar5, __tempVar6);
      numSyntaxWords.Value = __tempVar5.Value;
      hasSyntaxForVerse = __tempVar6.Value; }
    // A verse may report syntax and still have no syntax words. That case also counts as having no
    // syntax.
    if (hasSyntaxForVerse)
      hasSyntaxForVerse = numSyntaxWords.Value > 0;

    return hasSyntaxForVerse;
  }

  public TWdSequence() {
    int i;

    for (i=1; i<=32; i++)
      fTheCommonWds_0Base[i-1] = 0;
  }

  /**
   * Makes a deep copy. Terms, stat records and temp hits are duplicated through their own
   * duplicate methods. Modifiers are rebuilt from the original's fields, and group numbers are
   * copied value by value. fSaveCharSource still points to the same document.
   */
  public TWdSequence duplicate() {
    int i;
    boolean hasError = false;
    TWdSequence newTWdSequence = new TWdSequence();

    newTWdSequence.fSaveCharBegin = fSaveCharBegin;
    newTWdSequence.fSaveCharEnd = fSaveCharEnd;
    newTWdSequence.fNumInGroup = fNumInGroup;
    newTWdSequence.fNumGroupSkipped = fNumGroupSkipped;
    newTWdSequence.fNumGroupWithin = fNumGroupWithin;
    newTWdSequence.fWdGroupType = fWdGroupType;
    newTWdSequence.fNumFuzzy = fNumFuzzy;
    newTWdSequence.fNumCommonWds = fNumCommonWds;
    newTWdSequence.fSaveCharSource = fSaveCharSource;
    newTWdSequence.fTotalHits = fTotalHits;
    newTWdSequence.fSaveLastHitClauseCount = fSaveLastHitClauseCount;
    for (i=0; i<fTerms.size(); i++)
      newTWdSequence.fTerms.add(fTerms.get(i).duplicate());
    for (i=0; i<fModifiers.size(); i++)
      { VarParameter<Boolean> __tempVar0 = new VarParameter<Boolean>(hasError);
        TParseModifier newModifier = new TParseModifier(fModifiers.get(i).fFromGram,
                                                        fModifiers.get(i).fFromGramDoc,
                                                        fModifiers.get(i).fFromTerm,
                                                        fModifiers.get(i).fToTerm,
                                                        fModifiers.get(i).fSourceDoc,
                                                        fModifiers.get(i).fDoDisposeGram,
                                                        __tempVar0);
      hasError = __tempVar0.Value;
      newTWdSequence.fModifiers.add(newModifier); }
    for (i=0; i<fStatTerms.size(); i++)
      newTWdSequence.fStatTerms.add(fStatTerms.get(i).Duplicate());
    // A null list stays null, so the copy's count getters still report zero.
    if (fGroups != null) {
      newTWdSequence.fGroups = new AcArrayList<Integer>();
      for (i=0; i<fGroups.size(); i++)
        newTWdSequence.fGroups.add(fGroups.get(i));
    }
    else
      newTWdSequence.fGroups = null;
    if (fTempHits != null) {
      newTWdSequence.fTempHits = new AcArrayList<HitRec>();
      for (i=0; i<fTempHits.size(); i++)
        newTWdSequence.fTempHits.add(fTempHits.get(i).duplicate());
    }
    else
      newTWdSequence.fTempHits = null;
    for (i=0; i<fTheCommonWds_0Base.length; i++)
      newTWdSequence.fTheCommonWds_0Base[i] = fTheCommonWds_0Base[i];
    newTWdSequence.fIsFuzzy = fIsFuzzy;
    newTWdSequence.fInferOutOfOrder = fInferOutOfOrder;

    return newTWdSequence;
  }

  /**
   * Frees every term, modifier and stat record, then clears and nulls the lists before calling the
   * base Free. Do not use the object afterwards, because getfNTerms and getfNModifiers read fTerms
   * and fModifiers, which are now null.
   */
  @Override
  public void Free() {
    int i;

    for (i=1; i<=(int)getfNTerms(); i++) {
      fTerms.get(i-1).Free();

      fTerms.set(i-1, null);
    }
    fTerms.clear();
    fTerms = null;
    if (getfNModifiers() > 0) {
      for (i=1; i<=(int)getfNModifiers(); i++) {
        fModifiers.get(i-1).Free();

        fModifiers.set(i-1, null);
      }
    }
    fModifiers.clear();
    fModifiers = null;
    if (getfNStatInfo() > 0 && fStatTerms != null) {
      for (i=1; i<=(int)getfNStatInfo(); i++) {
        if (fStatTerms.get(i-1) != null) {
          fStatTerms.get(i-1).Free();

          fStatTerms.set(i-1, null);
        }
      }
    }
    if (fStatTerms != null) {
      fStatTerms.clear();
      fStatTerms = null;
    }
    if (fGroups != null) {
      fGroups.clear();
      fGroups = null;
    }
    if (fTempHits != null) {
      fTempHits.clear();
      fTempHits = null;
    }
    super.Free();

  }

  public void AddNewTerm(TTagSet newTag) {

    fTerms.add(newTag);
  }

  public void AddNewModifier(TParseModifier newModifier) {

    fModifiers.add(newModifier);
  }

  /**
   * Stores a pending hit unless nTrial is zero or an identical hit is already stored. The new
   * HitRec keeps the caller's position and null-term arrays themselves rather than copies, so any
   * later change to those arrays shows up in the stored hit.
   */
  public void AddTempHit(
                TWdSequence inSequence, int hBegin,
                int absHBegin, int wdHBegin, short nTrial,
                short theHitClauseCount,
                VarParameter<short[]> tPos_0Base,
                VarParameter<byte[]> nullTerm_0Base)
  {
    boolean sameHit = false;
    int trialWd = 0;
    boolean wdInserted = false;
    int i = 0;
    HitRec myHitRec;

    if (nTrial > 0) {
      { VarParameter<short[]> __tempVar0 = new VarParameter<short[]>(tPos_0Base.Value);
        { VarParameter<byte[]> __tempVar1 = new VarParameter<byte[]>(nullTerm_0Base.Value);
          sameHit =
                hitsInWdSequence(hBegin, absHBegin, wdHBegin, nTrial,
                                 __tempVar0, __tempVar1);
        nullTerm_0Base.Value = __tempVar1.Value; }
      tPos_0Base.Value = __tempVar0.Value; }
      if (! sameHit) {
        if (fTempHits == null) fTempHits = new AcArrayList<HitRec>();

        // keep the temp hits ordered by the position of their last trial word
        trialWd = wdHBegin+ tPos_0Base.Value [nTrial -1];
        wdInserted = false;
        // The scan stops at the first stored hit whose last trial word lies after trialWd. The for
        // loop still increments i once more, so i-=1 restores that 1-based index; with no match, i
        // ends at count+1 and the hit is appended. Example: stored ends 5 and 9 with trialWd 7.
        // There is no match at i=1 and a match at i=2, so i becomes 3 and then 2, and the hit goes
        // in at index 1, between them. Equal ends compare false, so a new hit goes after stored
        // hits with the same end.
        for (i = 1; i<=getfNumTempHits() && ! wdInserted; i++)
          wdInserted = (trialWd < fTempHits.get(i-1).wdHitsBegin + fTempHits.get(i-1).
                              trialPos_0Base [fTempHits.get(i-1).numTrialPos -1]);
        if(wdInserted)
          i-=1;
        myHitRec = new HitRec();

        myHitRec.inWdSequence = inSequence; myHitRec.hitBegin = hBegin;
        myHitRec.absHitBegin = absHBegin;
        myHitRec.wdHitsBegin = wdHBegin; myHitRec.numTrialPos = nTrial;
        myHitRec.trialClauseCount = theHitClauseCount;
        myHitRec.trialPos_0Base = tPos_0Base.Value;

        myHitRec.nullTerms_0Base = nullTerm_0Base.Value;
        fTempHits.add(i-1, myHitRec);

      }
    }

  }

  /**
   * Returns true as soon as a stored temp hit matches hBegin, absHBegin, wdHBegin, nTrial and the
   * first nTrial entries of both arrays. With no temp hits it returns false. Each check runs only
   * while every earlier one matched, so the arrays are read only for hits with the same trial
   * count.
   */
  boolean hitsInWdSequence(int hBegin, int absHBegin, int wdHBegin, short nTrial, VarParameter<short[]> tPos_0Base, VarParameter<byte[]> nullTerm_0Base)
  {
    boolean result = false;
    short i = 0;
    short j = 0;

    result = false;
    for (i = 1; ! (i>getfNumTempHits() || result); i++) {
      result = (fTempHits.get(i-1).hitBegin == hBegin);
      if (result) result = (fTempHits.get(i-1).absHitBegin == absHBegin);
      if (result) result = (fTempHits.get(i-1).wdHitsBegin == wdHBegin);
      if (result) result = (fTempHits.get(i-1).numTrialPos == nTrial);
      for (j = 1; ! (j>nTrial || ! result); j++) {
        result = (fTempHits.get(i-1).trialPos_0Base [j-1] == tPos_0Base.Value [j-1]);
        if (result) result = (fTempHits.get(i-1).nullTerms_0Base [j-1] == nullTerm_0Base.Value [j-1]);
      }
    }

    return result;
  }

  /**
   * Passes each pending hit, in stored order, to theHits.AddNewWdHit, with fromWdSequence as the
   * first argument and false as the last. It then empties the list but keeps it allocated.
   */
  public void PutTempHitsIntoHits(TWdSequence fromWdSequence, TWordHit theHits) {
    int i;

    for (i=1; i<=getfNumTempHits(); i++)
      theHits.AddNewWdHit(fromWdSequence, fTempHits.get(i-1).inWdSequence,
                          fTempHits.get(i-1).hitBegin, fTempHits.get(i-1).absHitBegin,
                          fTempHits.get(i-1).wdHitsBegin, fTempHits.get(i-1).numTrialPos,
                          fTempHits.get(i-1).trialPos_0Base,
                          fTempHits.get(i-1).nullTerms_0Base, false);

    fTempHits.clear();
  }

  /**
   * Sets the clause count and bracket level on term iPhraseTerm (1-based). It then moves every
   * pending hit of fromWdSequence into this sequence through AddTempHit, which drops duplicates
   * and keeps the order by last trial word; each moved hit keeps its own trialClauseCount. The
   * source list is emptied at the end.
   */
  public void CopyTempHits(TWdSequence fromWdSequence, int iPhraseTerm, short hitClauseCount, short hitBracketLevel) {
    int i;

    fTerms.get(iPhraseTerm-1).fHitClauseCount = hitClauseCount;
    fTerms.get(iPhraseTerm-1).fHitBracketLevel = hitBracketLevel;
    for (i=1; i<=fromWdSequence.getfNumTempHits(); i++)
      { VarParameter<short[]> __tempVar0 = new VarParameter<short[]>(fromWdSequence.fTempHits.get(i-1).trialPos_0Base);
        { VarParameter<byte[]> __tempVar1 = new VarParameter<byte[]>(fromWdSequence.fTempHits.get(i-1).nullTerms_0Base);
          AddTempHit(fromWdSequence.fTempHits.get(i-1).inWdSequence,
                     fromWdSequence.fTempHits.get(i-1).hitBegin,
                     fromWdSequence.fTempHits.get(i-1).absHitBegin,
                     fromWdSequence.fTempHits.get(i-1).wdHitsBegin,
                     fromWdSequence.fTempHits.get(i-1).numTrialPos,
                     fromWdSequence.fTempHits.get(i-1).trialClauseCount,
                     __tempVar0, __tempVar1);
        fromWdSequence.fTempHits.get(i-1).nullTerms_0Base = __tempVar1.Value; }
      fromWdSequence.fTempHits.get(i-1).trialPos_0Base = __tempVar0.Value; }
    fromWdSequence.fTempHits.clear();
  }

  /**
   * Drops pending hits that belong to another sequence, walking from the end so that removals do
   * not shift entries not yet visited. If at most one hit is left, the list is emptied as well.
   * Example: 3 hits, 2 of them from other sequences, leave 1, and that one is also removed.
   */
  public void DeleteNestedHits() {
    if (getfNumTempHits() > 0) {
      int numTempHits = getfNumTempHits();

      for (int iCount = getfNumTempHits(); iCount >= 1; iCount += -1)
      {
        if (fTempHits.get(iCount-1).inWdSequence != this) {
          fTempHits.remove(iCount-1);
          numTempHits--;
        }
      }
      if (numTempHits <= 1)
        fTempHits.clear();
    }
  }

  /**
   * Singleton returned by GetMetaClass. new__2 builds an empty sequence, and ActualType reports
   * this class.
   */
  public static class MetaClass extends TObject.MetaClass {

    public static final MetaClass Instance = new MetaClass();
    protected MetaClass()
    { }

    @Override
    public Object new__2() {
      return new TWdSequence();
    }

    @Override
    public java.lang.Class ActualType() {
      return TWdSequence.class;
    }


  }

  @Override
  public TObject.MetaClass GetMetaClass() {
    return MetaClass.Instance;
  }


}
