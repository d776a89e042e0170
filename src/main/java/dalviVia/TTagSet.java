package dalviVia;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import zenroVio.AcArrayList;

import evvoVio.TWdGroup;

/**
 * One term of a word sequence: up to 15 tags (word groups with their tag type, negation and common
 * flag) that must all match one word, plus the state the scanner keeps for the term: where it hit
 * (start, trial position, punctuation passed, null code), its place and column limits, the
 * punctuation positions of the unit, its clause and bracket counts, the hits of a sub parse unit
 * and its syntax hits.
 */
public class TTagSet extends TObject
{
  public TagRec[] fTheTag_0Base = new TagRec[15];
  public short fNGroups;

  /* scan state of the term */
  public int fStartPos;
  public int fTrialPos;
  public int fNumTrialPunct;
  public byte fNullTerm = (byte) 32;
  public short fNullCharPos;
  public boolean fWasEndTextNull;

  /* place and column limits (constructs) */
  public int fPlace;
  public int fToPlace;
  public boolean fNotPlace;
  public boolean fNegativeColumn;

  /* punctuation */
  public short fPunctField;
  public AcArrayList<Integer> fPunctWdPos;

  /* clause and bracket state */
  public short fHitClauseCount;
  public short fHitBracketLevel;
  public short fSaveBracketLevel;
  public short fSaveBracketCount;
  public boolean fHadWithin;

  /* sub parse unit and syntax hits */
  public TParseUnit fSubParseUnit;
  public TWordHit fLocalHits;
  public TWordHit fSaveHits;
  public short fNumSyntaxHits;
  public short[] fSyntaxLengths_0Base = new short[16];
  public short[] fSyntaxBracketLevels_0Base = new short[16];
  public short fDepthOffset;
  public short fDepthOffset2;

  /* word groups and sub parse unit shared with the term this one was copied from */
  private short fSharedGroups;
  private TParseUnit fSharedSubParseUnit;

  public TTagSet()
  {
    super();
    fNGroups = 0;
    fSubParseUnit = null;
    fPunctWdPos = null;
    fLocalHits = new TWordHit();
    fSaveHits = new TWordHit();
  }

  public int getfNumPunct()
  {
    return fPunctWdPos == null ? 0 : fPunctWdPos.size();
  }

  /**
   * Adds a tag with the given type and word group; isNot negates it. A term holds at most 15
   * tags; one more gives error 84 (the same limit as the terms of a sequence) and is not added.
   */
  public void AddNewTag(short tagType, TWdGroup wdGroup, boolean isNot, @ValueTypeParameter VarParameter<Short> errorNum)
  {
    TagRec newTag;

    if (fNGroups >= 15)
    {
      errorNum.Value = (short) 84;
    }
    else
    {
      newTag = new TagRec();
      newTag.fTagType = tagType;
      newTag.fWdGroup = wdGroup;
      newTag.fIsNot = isNot;
      newTag.fTreatAsCommon = false;
      fNGroups++;
      fTheTag_0Base[fNGroups - 1] = newTag;
      errorNum.Value = (short) 0;
    }
  }

  /**
   * Copies the term. The tag records and arrays are copied and the hit sets duplicated; the word
   * groups and the sub parse unit are shared with the original.
   */
  public TTagSet duplicate()
  {
    int i;
    TTagSet newTTagSet = new TTagSet();

    newTTagSet.fNGroups = fNGroups;
    for (i = 0; i < fNGroups; i++)
      newTTagSet.fTheTag_0Base[i] = (TagRec) fTheTag_0Base[i].clone();
    newTTagSet.fStartPos = fStartPos;
    newTTagSet.fTrialPos = fTrialPos;
    newTTagSet.fNumTrialPunct = fNumTrialPunct;
    newTTagSet.fNullTerm = fNullTerm;
    newTTagSet.fNullCharPos = fNullCharPos;
    newTTagSet.fWasEndTextNull = fWasEndTextNull;
    newTTagSet.fPlace = fPlace;
    newTTagSet.fToPlace = fToPlace;
    newTTagSet.fNotPlace = fNotPlace;
    newTTagSet.fNegativeColumn = fNegativeColumn;
    newTTagSet.fPunctField = fPunctField;
    if (fPunctWdPos != null)
      newTTagSet.fPunctWdPos = new AcArrayList<Integer>(fPunctWdPos);
    newTTagSet.fHitClauseCount = fHitClauseCount;
    newTTagSet.fHitBracketLevel = fHitBracketLevel;
    newTTagSet.fSaveBracketLevel = fSaveBracketLevel;
    newTTagSet.fSaveBracketCount = fSaveBracketCount;
    newTTagSet.fHadWithin = fHadWithin;
    newTTagSet.fSubParseUnit = fSubParseUnit;
    newTTagSet.fSharedGroups = fNGroups;
    newTTagSet.fSharedSubParseUnit = fSubParseUnit;
    newTTagSet.fLocalHits.Free();
    newTTagSet.fLocalHits = fLocalHits.duplicate();
    newTTagSet.fSaveHits.Free();
    newTTagSet.fSaveHits = fSaveHits.duplicate();
    newTTagSet.fNumSyntaxHits = fNumSyntaxHits;
    for (i = 0; i < fSyntaxLengths_0Base.length; i++)
    {
      newTTagSet.fSyntaxLengths_0Base[i] = fSyntaxLengths_0Base[i];
      newTTagSet.fSyntaxBracketLevels_0Base[i] = fSyntaxBracketLevels_0Base[i];
    }
    newTTagSet.fDepthOffset = fDepthOffset;
    newTTagSet.fDepthOffset2 = fDepthOffset2;
    return newTTagSet;
  }

  /**
   * Frees the word groups of the tags, the hit sets and the sub parse unit, which the term owns;
   * word groups and a sub parse unit shared with the term it was copied from are left to that term.
   */
  @Override
  public void Free()
  {
    int i;

    for (i = fSharedGroups; i < fNGroups; i++)
    {
      if (fTheTag_0Base[i] != null && fTheTag_0Base[i].fWdGroup != null)
      {
        fTheTag_0Base[i].fWdGroup.Free();
        fTheTag_0Base[i].fWdGroup = null;
      }
    }
    fNGroups = 0;
    if (fPunctWdPos != null)
    {
      fPunctWdPos.clear();
      fPunctWdPos = null;
    }
    if (fLocalHits != null)
    {
      fLocalHits.Free();
      fLocalHits = null;
    }
    if (fSaveHits != null)
    {
      fSaveHits.Free();
      fSaveHits = null;
    }
    if (fSubParseUnit != null)
    {
      if (fSubParseUnit != fSharedSubParseUnit)
        fSubParseUnit.Free();
      fSubParseUnit = null;
    }
    super.Free();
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
      return TTagSet.class;
    }

    @Override
    public Object new__2()
    {
      return new TTagSet();
    }
  }
}
