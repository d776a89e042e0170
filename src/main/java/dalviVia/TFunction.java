package dalviVia;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import java.util.HashSet;

import zenroVio.AcArrayList;

import lanroRo.TLongIntArray;
import lanroRo.TSInt64Array;

import evvoVio.TVsTable;

import p205Version.TProtoRefList;
import p205Version.TRefList;

import jalviVik.THelpsRefList;
import jalviVik.THelpsVersion;

/**
 * A search operator joining two parse units. fFunctionNum is the operator that created it (1 AND,
 * 2 OR, 3 NOT, 4 XOR, 5 BEFORE, 6 AFTER, 7 WITHIN); fIsAnd marks the AND family (TANDFunction),
 * which carries the NOT and proximity flags. fScope is the search scope of the main document (0
 * the unit itself, 1 its chapter, 2 its book) and fVsTable the verse or sentence table that maps a
 * unit to its chapter or book.
 *
 * An operator works at three levels: DoFunction joins the first-pass reference lists of a text
 * search, DoHelpsFunction and DoFieldHelpsFunction join the hit lists of a tool search, and
 * MergeHits joins the word hits of one text unit in the second pass. A first-pass list that is
 * empty but flagged fHasACommon or fHasAllRefs stands for "any unit": its words were too common to
 * be listed, and the second pass decides.
 */
public abstract class TFunction extends TObject
{
  public short fFunctionNum;
  public boolean fIsAnd;
  public short fScope;
  public TVsTable fVsTable;

  /* set operations of the reference lists */
  static final int opAnd = 1;
  static final int opOr = 2;
  static final int opNot = 3;
  static final int opXor = 4;

  public TFunction(short inScope, TVsTable inVsTable, short functionNum)
  {
    super();
    fFunctionNum = functionNum;
    fIsAnd = false;
    fVsTable = inVsTable;
    // Without a table there is nothing to map a unit to its chapter or book.
    if (inVsTable == null)
      fScope = (short) 0;
    else
      fScope = inScope;
  }

  @Override
  public void Free()
  {
    fVsTable = null;
    super.Free();
  }

  /**
   * First pass: joins the reference lists LH1 and LH2 into LH1. hasVerseRange is set when either
   * side is a verse range, which is joined verse by verse whatever the scope.
   */
  public abstract void DoFunction(VarParameter<TRefList> LH1, VarParameter<TRefList> LH2, boolean hasVerseRange);

  /**
   * Tool search: joins the hit lists aList1 and aList2 into aList1. Returns false on failure.
   */
  public abstract boolean DoHelpsFunction(VarParameter<THelpsRefList> aList1, VarParameter<THelpsRefList> aList2);

  /**
   * Tool search where one side is a field bound (5 the start, 6 the end of the article or
   * paragraph) rather than words.
   */
  public abstract boolean DoFieldHelpsFunction(VarParameter<THelpsRefList> aList1, VarParameter<THelpsRefList> aList2, short fieldPos1, short fieldPos2);

  /**
   * Second pass: joins the word hits hit1 and hit2 of one text unit into hitMerge.
   */
  public abstract void MergeHits(TWordHit hitMerge, TWordHit hit1, TWordHit hit2, @ValueTypeParameter VarParameter<Boolean> hasError);

  /* ---------- first pass: reference lists ---------- */

  /**
   * True for a list that names no unit but stands for any unit.
   */
  static boolean IsAnyUnitList(TProtoRefList aList)
  {
    return (aList.fNumRefs == 0) && (aList.fHasAllRefs || ((aList instanceof TRefList) && ((TRefList) aList).fHasACommon));
  }

  /**
   * The unit a reference is joined by: the reference itself, or its chapter or book.
   */
  int RefUnit(int refNum, boolean byReference)
  {
    int Result;
    if (byReference || (fScope == 0) || (fVsTable == null))
      Result = refNum;
    else if (fScope == 1)
    {
      VarParameter<Short> absChapter = new VarParameter<Short>((short) 0);
      fVsTable.AbsVsToAbsChap((short) refNum, absChapter);
      Result = absChapter.Value;
    }
    else
    {
      VarParameter<Short> bkNum = new VarParameter<Short>((short) 0);
      fVsTable.AbsVsToBk((short) refNum, bkNum);
      Result = bkNum.Value;
    }
    return Result;
  }

  HashSet<Integer> RefUnits(TRefList aList, boolean byReference)
  {
    HashSet<Integer> units = new HashSet<Integer>();
    for (int i = 1; i <= aList.fNumRefs; i++)
      units.add(RefUnit(aList.fTheRefs.LongIntAtIndex(i), byReference));
    return units;
  }

  /**
   * Replaces the references of aList with newRefs (ascending, no repeats). The list then names its
   * units exactly.
   */
  static void SetListRefs(TRefList aList, TLongIntArray newRefs)
  {
    if (aList.fTheRefs != null)
      aList.fTheRefs.Clear();
    aList.fTheRefs = newRefs;
    aList.fNumRefs = newRefs.NumLongInts();
    aList.fHasAllRefs = false;
    aList.fHasACommon = false;
  }

  /**
   * Ascending merge of the references of l1 selected by keep1 and of l2 selected by keep2.
   */
  static TLongIntArray MergeSelected(TRefList l1, boolean[] keep1, TRefList l2, boolean[] keep2)
  {
    TLongIntArray merged = new TLongIntArray();
    int i1 = 1;
    int i2 = 1;
    while ((i1 <= l1.fNumRefs) || (i2 <= l2.fNumRefs))
    {
      int v;
      boolean take;
      if ((i2 > l2.fNumRefs) || ((i1 <= l1.fNumRefs) && (l1.fTheRefs.LongIntAtIndex(i1) <= l2.fTheRefs.LongIntAtIndex(i2))))
      {
        v = l1.fTheRefs.LongIntAtIndex(i1);
        take = keep1[i1 - 1];
        i1++;
      }
      else
      {
        v = l2.fTheRefs.LongIntAtIndex(i2);
        take = keep2[i2 - 1];
        i2++;
      }
      if (take)
        if ((merged.NumLongInts() == 0) || (merged.LastLongInt() != v))
          merged.AddLongInt(v);
    }
    return merged;
  }

  /**
   * Joins two lists that both name their units: AND keeps the references of either list whose
   * unit both lists have (at scope 0 the references both lists have), NOT the references of l1
   * whose unit l2 lacks, OR all references, XOR the references whose unit only one list has.
   */
  void JoinRefLists(TRefList l1, TRefList l2, int op, boolean byReference)
  {
    HashSet<Integer> units1 = RefUnits(l1, byReference);
    HashSet<Integer> units2 = RefUnits(l2, byReference);
    boolean[] keep1 = new boolean[l1.fNumRefs];
    boolean[] keep2 = new boolean[l2.fNumRefs];
    for (int i = 1; i <= l1.fNumRefs; i++)
    {
      boolean inOther = units2.contains(RefUnit(l1.fTheRefs.LongIntAtIndex(i), byReference));
      switch (op)
      {
        case opAnd:
          keep1[i - 1] = inOther;
          break;
        case opOr:
          keep1[i - 1] = true;
          break;
        default:   // NOT and XOR
          keep1[i - 1] = !inOther;
          break;
      }
    }
    for (int i = 1; i <= l2.fNumRefs; i++)
    {
      boolean inOther = units1.contains(RefUnit(l2.fTheRefs.LongIntAtIndex(i), byReference));
      switch (op)
      {
        case opAnd:
          keep2[i - 1] = inOther;
          break;
        case opOr:
          keep2[i - 1] = true;
          break;
        case opXor:
          keep2[i - 1] = !inOther;
          break;
        default:   // NOT keeps nothing of l2
          keep2[i - 1] = false;
          break;
      }
    }
    SetListRefs(l1, MergeSelected(l1, keep1, l2, keep2));
  }

  /**
   * Joins two first-pass lists by op. A side standing for any unit cannot narrow the other: AND
   * takes the other side, NOT keeps l1, OR and XOR give a list standing for any unit.
   */
  void DoListFunction(VarParameter<TRefList> LH1, VarParameter<TRefList> LH2, int op, boolean byReference)
  {
    TRefList l1 = LH1.Value;
    TRefList l2 = LH2.Value;
    boolean any1 = IsAnyUnitList(l1);
    boolean any2 = IsAnyUnitList(l2);

    if (any1 || any2)
    {
      switch (op)
      {
        case opAnd:
          if (any1 && !any2)
          {
            l1.CopyRefList(l2);
            l1.fHasACommon = false;
          }
          break;
        case opNot:
          break;
        default:   // OR and XOR
          l1.ClearRefList(false);
          l1.fHasACommon = true;
          break;
      }
    }
    else
      JoinRefLists(l1, l2, op, byReference);
  }

  /* ---------- tool search: hit lists ---------- */

  static int HelpsModulo(THelpsRefList aList)
  {
    int Result = 1;
    if (aList.fFromVersion instanceof THelpsVersion)
      Result = ((THelpsVersion) aList.fFromVersion).fModuloFactor;
    if (Result < 1)
      Result = 1;
    return Result;
  }

  static long HelpsValue(THelpsRefList aList, int index)
  {
    if (aList.fIsParagraphList)
      return aList.fTheParagraphs.SInt64AtIndex(index);
    else
      return aList.fTheRefs.LongIntAtIndex(index);
  }

  /**
   * The number of words of an article (or of a paragraph in a paragraph list).
   */
  static int HelpsUnitWords(THelpsRefList aList, long unit)
  {
    THelpsVersion theVersion = aList.fFromVersion instanceof THelpsVersion ? (THelpsVersion) aList.fFromVersion : null;
    int startParagraph;
    int endParagraph;
    int Result = 0;
    if (theVersion != null)
    {
      if (aList.fIsParagraphList)
      {
        startParagraph = (int) unit;
        endParagraph = (int) unit;
      }
      else
      {
        startParagraph = theVersion.fParagraphPtrs.LongIntAtIndex((int) unit);
        if (unit >= theVersion.fNumArticles)
          endParagraph = theVersion.fTheDisplay.fNVerses;
        else
          endParagraph = theVersion.fParagraphPtrs.LongIntAtIndex((int) unit + 1) - 1;
      }
      Result = theVersion.fTheDisplay.fWdIndexPtrs.LongIntAtIndex(endParagraph);
      if (startParagraph > 1)
        Result -= theVersion.fTheDisplay.fWdIndexPtrs.LongIntAtIndex(startParagraph - 1);
    }
    return Result;
  }

  /**
   * The number of units (articles, or paragraphs in a paragraph list) of the list's tool.
   */
  static int HelpsNumUnits(THelpsRefList aList)
  {
    THelpsVersion theVersion = aList.fFromVersion instanceof THelpsVersion ? (THelpsVersion) aList.fFromVersion : null;
    int Result = 0;
    if (theVersion != null)
    {
      if (aList.fIsParagraphList)
        Result = theVersion.fTheDisplay.fNVerses;
      else
        Result = theVersion.fNumArticles;
    }
    return Result;
  }

  /**
   * Writes values (ascending) into aList, as 64-bit values in a paragraph list and as references
   * otherwise.
   */
  static void SetHelpsValues(THelpsRefList aList, AcArrayList<Long> values, boolean asParagraphs)
  {
    if (asParagraphs)
    {
      if (aList.fTheParagraphs == null)
        aList.fTheParagraphs = new TSInt64Array(100);
      else
        aList.fTheParagraphs.Clear();
      for (int i = 0; i < values.size(); i++)
        aList.fTheParagraphs.AddSInt64(values.get(i));
      if (aList.fTheRefs != null)
        aList.fTheRefs.Clear();
    }
    else
    {
      if (aList.fTheRefs == null)
        aList.fTheRefs = new TLongIntArray();
      else
        aList.fTheRefs.Clear();
      for (int i = 0; i < values.size(); i++)
        aList.fTheRefs.AddLongInt((int) (long) values.get(i));
    }
    aList.fIsParagraphList = asParagraphs;
    aList.fNumRefs = values.size();
    aList.fHasAllRefs = false;
  }

  /**
   * Every unit of the list's tool as a hit on its first word, for a list standing for all units
   * that must be narrowed.
   */
  static void FillAllHelpsUnits(THelpsRefList aList)
  {
    int modulo = HelpsModulo(aList);
    AcArrayList<Long> values = new AcArrayList<Long>();
    for (int unit = 1; unit <= HelpsNumUnits(aList); unit++)
      values.add((long) unit * modulo + 1);
    SetHelpsValues(aList, values, aList.fIsParagraphList);
  }

  /**
   * Whether a word at pos2 is placed as the operator asks from a word at pos1 of the same unit.
   * The base operator asks nothing more than the same unit.
   */
  boolean HelpsPairOK(long pos1, long pos2)
  {
    return true;
  }

  /**
   * Joins two tool hit lists by op, unit by unit (value div the tool's modulo factor). For AND and
   * NOT a pair of hits in one unit must also pass HelpsPairOK.
   */
  boolean DoHelpsListFunction(VarParameter<THelpsRefList> aList1, VarParameter<THelpsRefList> aList2, int op)
  {
    THelpsRefList l1 = aList1.Value;
    THelpsRefList l2 = aList2.Value;
    int modulo = (l1 == null) ? 1 : HelpsModulo(l1);
    boolean asParagraphs;
    AcArrayList<Long> values;
    HashSet<Long> units1;
    HashSet<Long> units2;

    if (l1 == null || l2 == null)
      return false;
    // A list of all units: AND takes the other list, OR stays all; a NOT or XOR needs the units.
    if (l1.fHasAllRefs || l2.fHasAllRefs)
    {
      switch (op)
      {
        case opAnd:
          if (l1.fHasAllRefs && !l2.fHasAllRefs)
            l1.CopyRefList(l2);
          return true;
        case opOr:
          l1.ClearRefList(true);
          return true;
        default:
          if (l2.fHasAllRefs)
          {
            if (op == opNot)
            {
              l1.ClearRefList(false);
              return true;
            }
            FillAllHelpsUnits(l2);
          }
          if (l1.fHasAllRefs)
            FillAllHelpsUnits(l1);
          break;
      }
    }
    if (op == opOr)
    {
      l1.AddRefList(l2);
      return true;
    }
    asParagraphs = l1.fIsParagraphList || l2.fIsParagraphList;
    units1 = new HashSet<Long>();
    units2 = new HashSet<Long>();
    for (int i = 1; i <= l1.fNumRefs; i++)
      units1.add(HelpsValue(l1, i) / modulo);
    for (int i = 1; i <= l2.fNumRefs; i++)
      units2.add(HelpsValue(l2, i) / modulo);
    values = new AcArrayList<Long>();
    for (int i = 1; i <= l1.fNumRefs; i++)
    {
      long v = HelpsValue(l1, i);
      boolean paired = HelpsHasPair(v, l2, modulo, false);
      if ((op == opAnd) ? paired : !(op == opXor ? units2.contains(v / modulo) : paired))
        values.add(v);
    }
    if (op != opNot)
      for (int i = 1; i <= l2.fNumRefs; i++)
      {
        long v = HelpsValue(l2, i);
        boolean paired = (op == opAnd) ? HelpsHasPair(v, l1, modulo, true) : units1.contains(v / modulo);
        if ((op == opAnd) ? paired : !paired)
          values.add(v);
      }
    values.sort(null);
    for (int i = values.size() - 1; i > 0; i--)
      if (values.get(i).longValue() == values.get(i - 1).longValue())
        values.remove(i);
    SetHelpsValues(l1, values, asParagraphs);
    return true;
  }

  /**
   * Whether value (a hit of one list) has a hit of otherList in its unit that HelpsPairOK accepts;
   * fromSecond tells that value belongs to the second list.
   */
  boolean HelpsHasPair(long value, THelpsRefList otherList, int modulo, boolean fromSecond)
  {
    boolean found = false;
    long unit = value / modulo;
    for (int j = 1; (j <= otherList.fNumRefs) && !found; j++)
    {
      long w = HelpsValue(otherList, j);
      if (w / modulo == unit)
      {
        if (fromSecond)
          found = HelpsPairOK(w % modulo, value % modulo);
        else
          found = HelpsPairOK(value % modulo, w % modulo);
      }
    }
    return found;
  }

  /* ---------- second pass: word hits ---------- */

  static int HitKey(HitIndex aHit)
  {
    if (aHit.numWdHits > 0)
      return zenroVio.__Global.ABS(aHit.wdHits_0Base[0]);
    else
      return aHit.hitPos;
  }

  /**
   * First and last word of a hit, counted as hitPos counts (from 0, the span deltaHit may be
   * negative).
   */
  static int HitFirst(HitIndex aHit)
  {
    return aHit.hitPos + Math.min(0, aHit.deltaHit);
  }

  static int HitLast(HitIndex aHit)
  {
    return aHit.hitPos + Math.max(0, aHit.deltaHit);
  }

  static boolean SameHit(HitIndex hit1, HitIndex hit2)
  {
    boolean Result = (hit1.fromWdSequence == hit2.fromWdSequence) && (hit1.hitPos == hit2.hitPos)
        && (hit1.deltaHit == hit2.deltaHit) && (hit1.numWdHits == hit2.numWdHits);
    for (int i = 0; Result && (i < hit1.numWdHits); i++)
      Result = (hit1.wdHits_0Base[i] == hit2.wdHits_0Base[i]) && (hit1.nullTypes_0Base[i] == hit2.nullTypes_0Base[i]);
    return Result;
  }

  /**
   * Puts copies of the selected hits of hit1 and hit2 into hitMerge, ordered by their first word
   * and without repeats.
   */
  static void CollectHits(TWordHit hitMerge, TWordHit hit1, boolean[] keep1, TWordHit hit2, boolean[] keep2)
  {
    AcArrayList<HitIndex> collected = new AcArrayList<HitIndex>();
    if (hit1 != null)
      for (int i = 0; i < hit1.getfNHits(); i++)
        if (keep1 == null || keep1[i])
          collected.add(hit1.fHits.get(i).duplicate());
    if (hit2 != null)
      for (int i = 0; i < hit2.getfNHits(); i++)
        if (keep2 == null || keep2[i])
          collected.add(hit2.fHits.get(i).duplicate());
    // a stable sort keeps hits with the same first word in the order they came
    collected.sort((a, b) -> Integer.compare(HitKey(a), HitKey(b)));
    hitMerge.InitWordHit();
    for (int i = 0; i < collected.size(); i++)
    {
      boolean isRepeat = false;
      for (int j = hitMerge.getfNHits() - 1; (j >= 0) && !isRepeat && (HitKey(hitMerge.fHits.get(j)) == HitKey(collected.get(i))); j--)
        isRepeat = SameHit(hitMerge.fHits.get(j), collected.get(i));
      if (!isRepeat)
        hitMerge.fHits.add(collected.get(i));
    }
  }

  @Override
  public TObject.MetaClass GetMetaClass()
  {
    return MetaClass.Instance;
  }

  public static class MetaClass extends TObject.MetaClass
  {
    public static final MetaClass Instance = new MetaClass();

    protected MetaClass()
    {
    }

    @Override
    public Class ActualType()
    {
      return TFunction.class;
    }
  }
}
