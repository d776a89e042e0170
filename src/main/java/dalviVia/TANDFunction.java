package dalviVia;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import lanroRo.TLongIntArray;

import evvoVio.TVsTable;

import p205Version.TRefList;

import jalviVik.THelpsRefList;

/**
 * The AND family: AND, NOT (fisNOT, "A but not B"), BEFORE and AFTER (A must come before or after
 * B) and WITHIN (A and B at most fWithinValue words apart, or between fWithinValue and
 * fWithinRangeLimit when a range was given; fWithinLevel 0 counts words, a higher level counts
 * units of the reference list). The operator that created the function sets its first flag; later
 * operators in the same brackets add theirs (TGetParse.GetNewOp).
 */
public class TANDFunction extends TFunction
{
  public boolean fisNOT;
  public boolean fIsBefore;
  public boolean fIsAfter;
  public boolean fIsWithin;
  public boolean fANDUsed;
  public int fWithinValue;
  public int fWithinRangeLimit;
  public short fWithinLevel;

  public TANDFunction(short inScope, TVsTable inVsTable, short functionNum)
  {
    super(inScope, inVsTable, functionNum);
    fIsAnd = true;
    fANDUsed = functionNum == 1;
    fisNOT = functionNum == 3;
    fIsBefore = functionNum == 5;
    fIsAfter = functionNum == 6;
    fIsWithin = functionNum == 7;
    fWithinValue = 0;
    fWithinRangeLimit = 0;
    fWithinLevel = (short) 0;
  }

  /**
   * Whether a distance (0 for touching or overlapping) is inside the within bounds. A single count
   * N allows 1..N words, or 0..N units above the word level; a range allows its two bounds.
   */
  boolean DistanceOK(int distance, boolean countsWords)
  {
    int lowLimit;
    int highLimit;
    if (fWithinRangeLimit > 0)
    {
      lowLimit = fWithinValue;
      highLimit = fWithinRangeLimit;
    }
    else
    {
      lowLimit = countsWords ? 1 : 0;
      highLimit = fWithinValue;
    }
    return (distance >= lowLimit) && (distance <= highLimit);
  }

  /**
   * Whether the span second1..second2 stands as the operator asks from the span first1..first2:
   * after it for BEFORE, before it for AFTER, and inside the within bounds for WITHIN. The within
   * bounds apply only where they count the same thing as the spans (words at fWithinLevel 0,
   * units of the reference list above it).
   */
  boolean PlaceOK(int first1, int last1, int first2, int last2, boolean countsWords)
  {
    boolean Result = true;
    int distance;
    if (fIsBefore)
    {
      Result = first2 > last1 || (!countsWords && first2 >= last1);
      distance = first2 - last1;
    }
    else if (fIsAfter)
    {
      Result = first1 > last2 || (!countsWords && first1 >= last2);
      distance = first1 - last2;
    }
    else if (first2 > last1)
      distance = first2 - last1;
    else if (first1 > last2)
      distance = first1 - last2;
    else
      distance = 0;
    if (Result && fIsWithin && (countsWords == (fWithinLevel == 0)))
      Result = DistanceOK(distance, countsWords);
    return Result;
  }

  /**
   * Within counted in units of the list: each reference of LH1 is kept when a reference of LH2 in
   * the same scope unit stands as PlaceOK asks (for NOT: when none does), and for AND the matching
   * references of LH2 are kept as well.
   */
  void DoWithinRefFunction(TRefList l1, TRefList l2)
  {
    boolean[] keep1 = new boolean[l1.fNumRefs];
    boolean[] keep2 = new boolean[l2.fNumRefs];
    for (int i = 1; i <= l1.fNumRefs; i++)
    {
      int v1 = l1.fTheRefs.LongIntAtIndex(i);
      int unit1 = RefUnit(v1, false);
      for (int j = 1; j <= l2.fNumRefs; j++)
      {
        int v2 = l2.fTheRefs.LongIntAtIndex(j);
        if ((RefUnit(v2, false) == unit1) && PlaceOK(v1, v1, v2, v2, false))
        {
          keep1[i - 1] = true;
          keep2[j - 1] = true;
        }
      }
    }
    if (fisNOT)
    {
      for (int i = 0; i < keep1.length; i++)
        keep1[i] = !keep1[i];
      for (int j = 0; j < keep2.length; j++)
        keep2[j] = false;
    }
    TLongIntArray newRefs = MergeSelected(l1, keep1, l2, keep2);
    SetListRefs(l1, newRefs);
  }

  /**
   * First pass. Word order and word distance cannot be seen in a reference list, so BEFORE, AFTER
   * and WITHIN words join as AND (NOT WITHIN words keeps LH1) and the second pass checks them;
   * WITHIN counted in units is decided here.
   */
  @Override
  public void DoFunction(VarParameter<TRefList> LH1, VarParameter<TRefList> LH2, boolean hasVerseRange)
  {
    boolean byUnits = fIsWithin && (fWithinLevel > 0) && !hasVerseRange;
    if (byUnits && !IsAnyUnitList(LH1.Value) && !IsAnyUnitList(LH2.Value))
      DoWithinRefFunction(LH1.Value, LH2.Value);
    else if (fisNOT)
    {
      if (!fIsWithin && !fIsBefore && !fIsAfter)
        DoListFunction(LH1, LH2, opNot, hasVerseRange);
    }
    else
      DoListFunction(LH1, LH2, opAnd, hasVerseRange);
  }

  @Override
  boolean HelpsPairOK(long pos1, long pos2)
  {
    if (fIsWithin || fIsBefore || fIsAfter)
      return PlaceOK((int) pos1, (int) pos1, (int) pos2, (int) pos2, true);
    else
      return true;
  }

  @Override
  public boolean DoHelpsFunction(VarParameter<THelpsRefList> aList1, VarParameter<THelpsRefList> aList2)
  {
    if (fisNOT)
      return DoHelpsListFunction(aList1, aList2, opNot);
    else
      return DoHelpsListFunction(aList1, aList2, opAnd);
  }

  /**
   * One side is a field bound: 5 stands before the first word of each article (or paragraph), 6
   * after its last word. The hits of the other side are kept when they stand from the bound as the
   * flags ask (for NOT: when they do not); the result goes to aList1.
   */
  @Override
  public boolean DoFieldHelpsFunction(VarParameter<THelpsRefList> aList1, VarParameter<THelpsRefList> aList2, short fieldPos1, short fieldPos2)
  {
    THelpsRefList wordList;
    short fieldPos;
    boolean fieldFirst;
    int modulo;
    zenroVio.AcArrayList<Long> values = new zenroVio.AcArrayList<Long>();

    fieldFirst = fieldPos1 > 0;
    if (fieldFirst)
    {
      wordList = aList2.Value;
      fieldPos = fieldPos1;
    }
    else
    {
      wordList = aList1.Value;
      fieldPos = fieldPos2;
    }
    if (wordList == null)
      return false;
    if (wordList.fHasAllRefs)
      FillAllHelpsUnits(wordList);
    modulo = HelpsModulo(wordList);
    for (int i = 1; i <= wordList.fNumRefs; i++)
    {
      long v = HelpsValue(wordList, i);
      int wdPos = (int) (v % modulo);
      int boundPos;
      boolean isOK;
      if (fieldPos == 5)
        boundPos = 0;
      else
        boundPos = HelpsUnitWords(wordList, v / modulo) + 1;
      if (fieldFirst)
        isOK = PlaceOK(boundPos, boundPos, wdPos, wdPos, true);
      else
        isOK = PlaceOK(wdPos, wdPos, boundPos, boundPos, true);
      if (isOK != fisNOT)
        values.add(v);
    }
    SetHelpsValues(wordList, values, wordList.fIsParagraphList);
    if (fieldFirst)
    {
      // the kept hits go to aList1; the field side's list takes aList2's place and is freed there
      THelpsRefList fieldList = aList1.Value;
      aList1.Value = wordList;
      aList2.Value = fieldList;
    }
    return true;
  }

  /**
   * Second pass. AND keeps every hit of both sides when both have hits. With BEFORE, AFTER or
   * WITHIN only the hits that have a partner on the other side standing as asked are kept. NOT
   * keeps the hits of hit1 when hit2 has none, or with a proximity flag the hits of hit1 that have
   * no such partner. A set standing for every word matches anything.
   */
  @Override
  public void MergeHits(TWordHit hitMerge, TWordHit hit1, TWordHit hit2, @ValueTypeParameter VarParameter<Boolean> hasError)
  {
    boolean hasPlace = fIsWithin && (fWithinLevel == 0) || fIsBefore || fIsAfter;
    boolean any1 = hit1.fHasAll;
    boolean any2 = hit2.fHasAll;
    boolean[] keep1;
    boolean[] keep2;

    hasError.Value = false;
    if (fisNOT)
    {
      if (any2)
        hitMerge.InitWordHit();
      else if (hit2.getfNHits() == 0)
      {
        if (any1)
          hitMerge.AddAllWords();
        else
          CollectHits(hitMerge, hit1, null, null, null);
      }
      else if (any1 || !hasPlace)
        hitMerge.InitWordHit();
      else
      {
        keep1 = new boolean[hit1.getfNHits()];
        for (int i = 0; i < hit1.getfNHits(); i++)
        {
          boolean paired = false;
          HitIndex aHit = hit1.fHits.get(i);
          for (int j = 0; (j < hit2.getfNHits()) && !paired; j++)
            paired = PlaceOK(HitFirst(aHit), HitLast(aHit), HitFirst(hit2.fHits.get(j)), HitLast(hit2.fHits.get(j)), true);
          keep1[i] = !paired;
        }
        CollectHits(hitMerge, hit1, keep1, null, null);
      }
    }
    else if (any1 && any2)
      hitMerge.AddAllWords();
    else if (any1)
      CollectHits(hitMerge, hit2, null, null, null);
    else if (any2)
      CollectHits(hitMerge, hit1, null, null, null);
    else if ((hit1.getfNHits() == 0) || (hit2.getfNHits() == 0))
      hitMerge.InitWordHit();
    else if (!hasPlace)
      CollectHits(hitMerge, hit1, null, hit2, null);
    else
    {
      keep1 = new boolean[hit1.getfNHits()];
      keep2 = new boolean[hit2.getfNHits()];
      for (int i = 0; i < hit1.getfNHits(); i++)
      {
        HitIndex aHit = hit1.fHits.get(i);
        for (int j = 0; j < hit2.getfNHits(); j++)
        {
          HitIndex bHit = hit2.fHits.get(j);
          if (PlaceOK(HitFirst(aHit), HitLast(aHit), HitFirst(bHit), HitLast(bHit), true))
          {
            keep1[i] = true;
            keep2[j] = true;
          }
        }
      }
      CollectHits(hitMerge, hit1, keep1, hit2, keep2);
    }
  }

  @Override
  public TObject.MetaClass GetMetaClass()
  {
    return MetaClass.Instance;
  }

  public static class MetaClass extends TFunction.MetaClass
  {
    public static final MetaClass Instance = new MetaClass();

    protected MetaClass()
    {
    }

    @Override
    public Class ActualType()
    {
      return TANDFunction.class;
    }

    public Object new_(short scope, TVsTable vsTable, short functionNum)
    {
      return new TANDFunction((short) scope, vsTable, (short) functionNum);
    }
  }
}
