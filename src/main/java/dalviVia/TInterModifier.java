/*
 * Implements the inter connector of a word-sequence search. At setup, InitParseParameters parses
 * the connector's text into a private word sequence and keeps its first term as fTagSet. At scan
 * time, ModifierOK tests the words strictly between two already placed terms against that tag set.
 * CheckTagInfo reports what kinds of tags the set uses, and reports nothing while fTagSet is null.
 * Free releases the private sequence, which holds the term fTagSet points to, and MetaClass.new_
 * lets callers build the modifier through its class object.
 */
package dalviVia;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import zenroVio.AcArrayList;
import zenroVio.TCharArray;

import p205Version.TVersion;

import telraNo.TGramObject;

import quadaTec.TMainDoc;

/**
 * An inter connector (construct connector type 102): a word matching fTagSet must stand between
 * term fFromTerm and term fToTerm, or with fIsNot must not. The words come from the connector's
 * text, read as tag items like a column's grams.
 */
public class TInterModifier extends TParseModifier
{
  public TTagSet fTagSet;
  public TWdSequence fInterInfo;

  public TInterModifier(TGramObject fromGram, TParseGramDoc fromGramDoc, short fromTerm, short toTerm, TMainDoc sourceDoc, boolean doDisposeGram, @ValueTypeParameter VarParameter<Boolean> hasError)
  {
    super(fromGram, fromGramDoc, fromTerm, toTerm, sourceDoc, doDisposeGram, hasError);
  }

  /**
   * Reads the connector's text into a word sequence of its own and takes its first term as
   * fTagSet.
   */
  @Override
  public void InitParseParameters(@ValueTypeParameter VarParameter<Boolean> hasError)
  {
    TCharArray parseH;
    TParseBuild aBuild;
    VarParameter<Short> parseLen = new VarParameter<Short>((short) 0);
    VarParameter<Short> lenPrefix = new VarParameter<Short>((short) 0);
    VarParameter<Boolean> inLiteralMode = new VarParameter<Boolean>(false);
    VarParameter<Boolean> isKeyNumber = new VarParameter<Boolean>(false);
    VarParameter<Short> parsePos = new VarParameter<Short>((short) 0);
    VarParameter<Short> errorNum = new VarParameter<Short>((short) 0);
    VarParameter<Boolean> atParseEnd = new VarParameter<Boolean>(false);

    hasError.Value = false;
    fTagSet = null;
    fInterInfo = new TWdSequence();
    parseH = new TCharArray(0);
    // Fills parseH with the connector's characters and returns the text length, the prefix length
    // (used only to place an error message) and the literal and key-number modes that the build
    // must reuse.
    fFromGram.TextToCharsHandle(parseH, parseLen, lenPrefix, false, false, inLiteralMode, isKeyNumber, hasError);
    if (!hasError.Value)
    {
      // Index 0 of the buffer is overwritten with a space before parsing starts at position 0.
      parseH.SetCharAtIndex((byte) ' ', 0);
      aBuild = new TParseBuild(parseH, (short) 0, (short) 0, (TVersion) fFromVersion, fSourceDoc, false);
      aBuild.fInLiteralMode = inLiteralMode.Value;
      aBuild.fIsKeyNumber = isKeyNumber.Value;
      aBuild.fParseLen = parseLen.Value;
      aBuild.GetTagItems(parsePos, errorNum, null, fInterInfo, true, atParseEnd);
      // A text that parses cleanly but yields no term is also an error, so
      // fInterInfo.fTerms.get(0) below is reached only when at least one term exists.
      hasError.Value = (errorNum.Value != 0) || (fInterInfo.getfNTerms() == 0);
      if (errorNum.Value != 0)
        fFromGramDoc.ShowGramParseError(errorNum.Value, lenPrefix.Value, fFromGram, aBuild);
      aBuild.Free();
    }
    // The character buffer is cleared on both the error and the success path.
    parseH.Clear();
    if (!hasError.Value)
      fTagSet = fInterInfo.fTerms.get(0);
  }

  @Override
  public void Free()
  {
    if (fInterInfo != null)
    {
      // fTagSet is a term of fInterInfo, so it is only dropped below and not freed on its own.
      fInterInfo.Free();
      fInterInfo = null;
    }
    fTagSet = null;
    super.Free();
  }

  /**
   * The words of the tag set count as words, lexical forms, tags or key numbers as their types
   * say.
   */
  @Override
  public void CheckTagInfo(@ValueTypeParameter VarParameter<Boolean> hasWds, @ValueTypeParameter VarParameter<Boolean> hasTags, @ValueTypeParameter VarParameter<Boolean> hasLex, @ValueTypeParameter VarParameter<Boolean> hasKeyNumber, @ValueTypeParameter VarParameter<Boolean> hasSyntax)
  {
    short iGroup;
    // The flags are only ever set true here, never cleared, so a caller can gather them over
    // several modifiers.
    if (fTagSet != null)
      for (iGroup = 1; iGroup <= fTagSet.fNGroups; iGroup++)
      {
        switch (fTagSet.fTheTag_0Base[iGroup - 1].fTagType)
        {
          case -1:
          case -10:
            hasWds.Value = true;
            break;
          case -2:
            hasLex.Value = true;
            break;
          case 22:
          case 21:
            hasTags.Value = true;
            break;
          case 17:
            hasKeyNumber.Value = true;
            break;
          case -100:
            hasSyntax.Value = true;
            break;
        }
      }
  }

  /**
   * Looks for a word of fTagSet strictly between the two terms, punctuation skipped.
   */
  @Override
  public boolean ModifierOK(int wdRefPos, int nPunct, VarParameter<ScanDataRec> scanInfo, AcArrayList<TTagSet> theTagTerms, short iModifier, @ValueTypeParameter VarParameter<Integer> numTempHits, AcArrayList<HitRec> tempHits)
  {
    // fFromTerm and fToTerm are 1-based indexes into theTagTerms, and each term's fTrialPos is an
    // offset from wdRefPos.
    int wdPos1 = theTagTerms.get(fFromTerm - 1).fTrialPos + wdRefPos;
    int wdPos2 = theTagTerms.get(fToTerm - 1).fTrialPos + wdRefPos;
    int iPos;
    boolean found = false;
    VarParameter<Boolean> wordHit;

    // Only the positions strictly between the two terms are checked, in either order, and the loop
    // stops at the first hit. For example, terms at 5 and 9 check positions 6, 7 and 8, while
    // adjacent terms at 5 and 6 check nothing, so found stays false and a negated connector
    // passes.
    for (iPos = Math.min(wdPos1, wdPos2) + 1; (iPos < Math.max(wdPos1, wdPos2)) && !found; iPos++)
    {
      // Positions whose value exceeds 32500 are passed over without a tag check.
      if (scanInfo.Value.refHandle.LongIntAtIndex(iPos) <= 32500)
      {
        wordHit = new VarParameter<Boolean>(false);
        __Global.CheckTagHit(fTagSet, iPos, 1, fFromVersion, null, scanInfo, wordHit);
        found = wordHit.Value;
      }
    }
    if (fIsNot)
      return !found;
    else
      return found;
  }

  @Override
  public TObject.MetaClass GetMetaClass()
  {
    return MetaClass.Instance;
  }

  public static class MetaClass extends TParseModifier.MetaClass
  {
    public final static MetaClass Instance = new MetaClass();

    protected MetaClass()
    {
    }

    @Override
    public java.lang.Class ActualType()
    {
      return TInterModifier.class;
    }

    @Override
    public Object new_(TGramObject fromGram, TParseGramDoc fromGramDoc, short fromTerm, short toTerm, TMainDoc sourceDoc, boolean doDisposeGram, @ValueTypeParameter VarParameter<Boolean> hasError)
    {
      TInterModifier result;
      // The caller's flag goes in through a fresh VarParameter, and the constructor's result is
      // copied back after construction.
      VarParameter<Boolean> hasError_p = new VarParameter<Boolean>(hasError.Value);
      result = new TInterModifier(fromGram, fromGramDoc, fromTerm, toTerm, sourceDoc, doDisposeGram, hasError_p);
      hasError.Value = hasError_p.Value;
      return result;
    }
  }
}
