package quadaTec;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import zenroVio.AcArrayList;

import lanroRo.TLongIntArray;
import lanroRo.TObjectArray;

import talreTec.WdStatInfo;

/**
 * The words one term of a search hit, for the statistics of the search: one WdStatInfo per
 * distinct word (with its lexical form, tags, variants and syntax as the text has them), kept in
 * order, and for each word (1-based, parallel to fStatInfo) a TLongIntArray of the units and one
 * of the word positions of its hits.
 */
public class TStatWords extends TObject
{
  public boolean fHasTagData;
  public boolean fHasKeyData;
  public boolean fHasSyntaxData;
  public int fNWords;
  public AcArrayList<WdStatInfo> fStatInfo;
  public TObjectArray fUnitNumInfo;
  public TObjectArray fHitPosInfo;

  public TStatWords(boolean hasTagData, boolean hasKeyData, boolean hasSyntaxData)
  {
    super();
    fHasTagData = hasTagData;
    fHasKeyData = hasKeyData;
    fHasSyntaxData = hasSyntaxData;
    fNWords = 0;
    fStatInfo = new AcArrayList<WdStatInfo>();
    fUnitNumInfo = new TObjectArray(__Global.kStatWdBlock);
    fHitPosInfo = new TObjectArray(__Global.kStatWdBlock);
  }

  /**
   * Copies the words and their hit arrays.
   */
  public TStatWords Duplicate()
  {
    TStatWords newStatWords = new TStatWords(fHasTagData, fHasKeyData, fHasSyntaxData);
    for (int i = 1; i <= fNWords; i++)
    {
      newStatWords.fStatInfo.add((WdStatInfo) fStatInfo.get(i - 1).clone());
      newStatWords.fUnitNumInfo.AddObject(((TLongIntArray) fUnitNumInfo.ObjectAtIndex(i)).Duplicate());
      newStatWords.fHitPosInfo.AddObject(((TLongIntArray) fHitPosInfo.ObjectAtIndex(i)).Duplicate());
    }
    newStatWords.fNWords = fNWords;
    return newStatWords;
  }

  @Override
  public void Free()
  {
    if (fStatInfo != null)
    {
      for (int i = 1; i <= fNWords; i++)
      {
        fUnitNumInfo.ObjectAtIndex(i).Free();
        fHitPosInfo.ObjectAtIndex(i).Free();
      }
      fStatInfo.clear();
      fStatInfo = null;
      fUnitNumInfo.Free();
      fUnitNumInfo = null;
      fHitPosInfo.Free();
      fHitPosInfo = null;
    }
    fNWords = 0;
    super.Free();
  }

  static int CompareInt(int value1, int value2)
  {
    return value1 == value2 ? 0 : (value1 > value2 ? 1 : -1);
  }

  /**
   * Orders two words: by variants and word or phrase (Variant1IsGreater), then by lexical form,
   * tags and syntax code. 0 means the same word.
   */
  static int CompareStat(WdStatInfo rec1, WdStatInfo rec2)
  {
    int Result;
    if (!__Global.VariantsAreIdent(rec1, rec2))
      Result = __Global.Variant1IsGreater(rec1, rec2) ? 1 : -1;
    else
    {
      Result = CompareInt(rec1.fLex, rec2.fLex);
      if (Result == 0)
        Result = CompareInt(rec1.fTag, rec2.fTag);
      if (Result == 0)
        Result = CompareInt(rec1.fTag2, rec2.fTag2);
      if (Result == 0)
        Result = CompareInt(rec1.fLex2, rec2.fLex2);
      if (Result == 0)
        Result = CompareInt(rec1.fSyntax, rec2.fSyntax);
    }
    return Result;
  }

  /**
   * Counts one hit of a word at word position theHitPos of unit theUnit. A word met for the first
   * time gets its entry at its place in the order; the same hit counted twice is counted once.
   * The arrays are copied, so the caller may reuse them.
   */
  public void AddNewStatWd(int aWord, int aLex, int aTag, int aTag2, int aLex2, int aSyntax,
                           int numVariants, int numPhraseWds, int syntaxLength, int theUnit, int theHitPos,
                           byte nullHitChar, VarParameter<int[]> theVariants, VarParameter<int[]> phraseWords,
                           @ValueTypeParameter VarParameter<Boolean> hasError)
  {
    WdStatInfo newInfo = new WdStatInfo();
    TLongIntArray unitArray;
    TLongIntArray hitPosArray;
    int iWd;
    int compare = 1;

    hasError.Value = false;
    newInfo.fWord = aWord;
    newInfo.fLex = aLex;
    newInfo.fTag = aTag;
    newInfo.fTag2 = aTag2;
    newInfo.fLex2 = aLex2;
    newInfo.fSyntax = aSyntax;
    newInfo.fSyntaxLength = syntaxLength;
    newInfo.fNumVariants = Math.min(numVariants, talreTec.__Global.kMaxVariants);
    for (int i = 0; i < newInfo.fNumVariants; i++)
      newInfo.fVariants[i] = theVariants.Value[i];
    newInfo.fNumPhraseWds = Math.min(numPhraseWds, talreTec.__Global.kMaxPhraseWds);
    for (int i = 0; i < newInfo.fNumPhraseWds; i++)
      newInfo.fPhraseWords[i] = phraseWords.Value[i];
    newInfo.fNullHitChar = nullHitChar & 0xff;
    newInfo.fNumHits = 0;

    // find the word, or the first word after it
    iWd = 0;
    while ((iWd < fNWords) && (compare > 0))
    {
      iWd++;
      compare = CompareStat(newInfo, fStatInfo.get(iWd - 1));
    }
    if (compare == 0)
    {
      unitArray = (TLongIntArray) fUnitNumInfo.ObjectAtIndex(iWd);
      hitPosArray = (TLongIntArray) fHitPosInfo.ObjectAtIndex(iWd);
      for (int iHit = 1; iHit <= fStatInfo.get(iWd - 1).fNumHits; iHit++)
        if ((unitArray.LongIntAtIndex(iHit) == theUnit) && (hitPosArray.LongIntAtIndex(iHit) == theHitPos))
          return;
    }
    else
    {
      // a new word goes before the first greater one, or at the end
      if (compare > 0)
        iWd = fNWords + 1;
      fStatInfo.add(iWd - 1, newInfo);
      unitArray = new TLongIntArray(__Global.kStatWdBlock);
      hitPosArray = new TLongIntArray(__Global.kStatWdBlock);
      fUnitNumInfo.InsertObjectAtIndex(unitArray, iWd);
      fHitPosInfo.InsertObjectAtIndex(hitPosArray, iWd);
      fNWords++;
    }
    fStatInfo.get(iWd - 1).fNumHits++;
    unitArray.AddLongInt(theUnit);
    hitPosArray.AddLongInt(theHitPos);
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
      return TStatWords.class;
    }

    public Object new_(boolean hasTagData, boolean hasKeyData, boolean hasSyntaxData)
    {
      return new TStatWords(hasTagData, hasKeyData, hasSyntaxData);
    }
  }
}
