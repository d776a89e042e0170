/*
 * Builds the first-pass candidate verse list for a leaf search unit. evaluateWordList drives the
 * work. It first decides whether the word sequence can be looked up term by term at all; if so, it
 * calls tagToRefList once per term, and that method looks up each tag group in the matching index
 * and ANDs the groups together. The per-term lists are then ANDed the same way into one result.
 * Units that cannot be narrowed this way fall back to every verse in range through
 * setRefListToAllVerses. Results and the pass flags are written back onto the shared parseUnit,
 * which must be assigned before any call.
 */
package dalviVia;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import evvoVio.TWdGroup;

import p205Version.DocVerseInfo;
import p205Version.TIndexList;
import p205Version.TRefList;

import quadaTec.TMainDoc;

final class InitVerseListState
{
  /**
   * Unit whose document, word sequence and pass flags every method here reads and writes.
   */
  public TParseUnit parseUnit;
  /**
   * Read by setRefListToAllVerses and GetInitVerseList to derive isOK.
   */
  public boolean hasError;
  public boolean isOK;

  /**
   * Flags aList as holding all refs and as common, which callers turn into fNeedPass2. When the
   * verse group has entries, the list is clipped to them; otherwise it receives every verse of the
   * version.
   */
  void setRefListToAllVerses(TRefList aList, VarParameter<DocVerseInfo> vsInfo)
  {
    aList.fHasAllRefs = true;
    if (vsInfo.Value.getnVGroup() > 0)
      aList.ClipToRange((short)vsInfo.Value.getnVGroup(), vsInfo.Value.vsGroup);
    else
    {
      p205Version.__Global.FillAllVersesInList(aList);   // no passage specified
      // isOK is refreshed only on this branch; the clip branch leaves it unchanged.
      isOK = !hasError;
    }
    aList.fHasACommon = true;
  }

  /**
   * Builds one term's verse list in vList by ANDing its tag groups. Any incoming list is cleared
   * and becomes the first group's result. Each later group's list is merged into the running
   * result, tempList. doAnd is created lazily and handed back so the caller can reuse it and free
   * it once.
   */
  void tagToRefList(TTagSet theTagSet, VarParameter<TRefList> vList, VarParameter<DocVerseInfo> vsInfo, VarParameter<TANDFunction> doAnd, boolean isMultiTerm, @ValueTypeParameter VarParameter<Boolean> isOK)
  {
    short iTag = 0;
    TIndexList theTextIndex = null;
    TWdGroup theWdGroup = null;
    TRefList tempList = null;
    TRefList aList = vList.Value;
    boolean pTagNot = false;

    parseUnit.FixTagListLimits(theTagSet);
    tempList = null;
    aList = vList.Value;
    if (aList != null)
    {
      aList.ClearRefList(false);
      aList.fHasACommon = false;
    }
    // Stops at the last group or as soon as a lookup sets isOK false. Example: groups g0, g1 and
    // g2 give g0, then g0 AND g1, then (g0 AND g1) AND g2.
    for (iTag = 0; !(iTag >= theTagSet.fNGroups || !isOK.Value); iTag++)
    {
      // After the first group is swapped into tempList, aList is null, so the second group
      // allocates a new list here.
      if (aList == null)
      {
        aList = new TRefList();
        aList.ITRefList(((TMainDoc)parseUnit.fFromDoc).fTheVersion);
      }

      switch (theTagSet.fTheTag_0Base[iTag].fTagType)
      {
        // -10 falls through to -100; both give the whole search range instead of an index lookup.
        case -10 :
          ;
        case -100 :
          setRefListToAllVerses(aList, vsInfo);
          break;
        default:
          // 17, 21 and 22 share the tag index, -2 uses the lexical index, and -1 or any other type
          // uses the word index.
          switch (theTagSet.fTheTag_0Base[iTag].fTagType)
          {
            case 22 :
              ;
            case 21 :
              ;
            case 17 :
              theTextIndex = ((TMainDoc)parseUnit.fFromDoc).fTheVersion.fTagIndexList;
              break;
            case -2 :
              theTextIndex = ((TMainDoc)parseUnit.fFromDoc).fTheVersion.fLexIndexList;
              break;
            default:   // words, including -1
              theTextIndex = ((TMainDoc)parseUnit.fFromDoc).fTheVersion.fWdIndexList;
              break;
          }

          theWdGroup = theTagSet.fTheTag_0Base[iTag].fWdGroup;
          pTagNot = theTagSet.fTheTag_0Base[iTag].fIsNot;
          // A tag treated as common marks the unit for the second pass and the list as common.
          if (theTagSet.fTheTag_0Base[iTag].fTreatAsCommon)
          {
            parseUnit.fNeedPass2 = true;
            aList.fHasACommon = true;
          }
          theTextIndex.WdGroupToRefList(theWdGroup, aList, vsInfo, isMultiTerm, isOK);
          break;
      }
      // Writes the common flag back onto the tag so FixCommonTags sees it, including for
      // all-verses groups.
      if (aList.fHasACommon)
        theTagSet.fTheTag_0Base[iTag].fTreatAsCommon = true;   // to mark it was common now

      // The first group's list becomes the running result; tempList was null, so aList becomes
      // null. A later NOT group is not merged; it only sets fNeedPass2.
      if (iTag == 0)
      {
        VarParameter<TRefList> tempRef_tempList = new VarParameter<TRefList>(tempList);
        VarParameter<TRefList> tempRef_aList = new VarParameter<TRefList>(aList);
        parseUnit.swapLists(tempRef_tempList, tempRef_aList);
        tempList = tempRef_tempList.Value;
        aList = tempRef_aList.Value;
      }
      else if (pTagNot)
        parseUnit.fNeedPass2 = true;   // treat as common
      else
      {
        if (doAnd.Value == null)
        {
          // Type 1 documents pass their search scope and reference table to the AND; other
          // documents get scope 0 and no table.
          if (parseUnit.fFromDoc.DocumentType() == 1)
            doAnd.Value = new TANDFunction((short)((TMainDoc)parseUnit.fFromDoc).fSearchScope, ((TMainDoc)parseUnit.fFromDoc).fRefTable, (short)1);
          else
            doAnd.Value = new TANDFunction((short)0, null, (short)1);
        }
        VarParameter<TRefList> tempRef_tempList2 = new VarParameter<TRefList>(tempList);
        VarParameter<TRefList> tempRef_aList2 = new VarParameter<TRefList>(aList);
        doAnd.Value.DoFunction(tempRef_tempList2, tempRef_aList2, false);
        tempList = tempRef_tempList2.Value;
        aList = tempRef_aList2.Value;
      }
    }

    // With zero groups the loop never runs, so vList becomes null and the cleared incoming list is
    // freed below.
    vList.Value = tempList;
    if (aList != null)
      aList.Free();

    // Common tags need fixing only when more than one group was combined.
    if (theTagSet.fNGroups > 1)
      parseUnit.FixCommonTags(theTagSet, vList.Value);
  }

  /**
   * Produces the first-pass list for a leaf word sequence and reports success in isOK. fromNot is
   * true when the unit is the negated side of an enclosing AND NOT.
   */
  void evaluateWordList(VarParameter<TRefList> vList, boolean fromNot, @ValueTypeParameter VarParameter<Boolean> isOK)  // procedure
  {
    short iTag = 0;
    boolean isMultiTerm = false;
    TRefList aList = new TRefList();
    TRefList tempList = null;
    TANDFunction doAnd = null;
    DocVerseInfo vsInfo = new DocVerseInfo();

    aList.ITRefList(((TMainDoc)parseUnit.fFromDoc).fTheVersion);
    parseUnit.setVagueFlag();
    // A vague unit under negation returns the newly initialized list without filling it, and
    // leaves the decision to the second pass.
    parseUnit.fNegIsVague = parseUnit.fIsVague && fromNot;
    if (parseUnit.fNegIsVague)
    {
      vList.Value = aList;
      parseUnit.fNeedPass2 = true;
    }
    else
    {
      vsInfo.vsGroup.clear();
      vsInfo.vsGroup.addAll(((TMainDoc)parseUnit.fFromDoc).fVerseGroup);
      vsInfo.byVerse = ((TMainDoc)parseUnit.fFromDoc).fSearchByVerse;

      // Sequences with groups, or fuzzy ones, are not looked up term by term; they start from
      // every verse in range and need the second pass.
      boolean DoRefList = parseUnit.fWdSequence.getfNGroup() > 0 || parseUnit.fWdSequence.fIsFuzzy;
      if (DoRefList)
      {
        vList.Value = aList;
        VarParameter<DocVerseInfo> tempRef_vsInfo = new VarParameter<DocVerseInfo>(vsInfo);
        setRefListToAllVerses(vList.Value, tempRef_vsInfo);
        parseUnit.fNeedPass2 = true;
      }
      else
      {
        // Starts true and stays true only if every term's list comes back common.
        parseUnit.fHasAllCommon = true;
        tempList = null;
        boolean doFirst = true;
        isMultiTerm = parseUnit.fWdSequence.getfNTerms() > 1;
        for (iTag = 0; !(!isOK.Value || iTag >= parseUnit.fWdSequence.getfNTerms()); iTag++)
        {
          TTagSet tempVar = parseUnit.fWdSequence.fTerms.get(iTag);
          VarParameter<TRefList> tempRef_aList = new VarParameter<TRefList>(aList);
          VarParameter<DocVerseInfo> tempRef_vsInfo2 = new VarParameter<DocVerseInfo>(vsInfo);
          VarParameter<TANDFunction> tempRef_doAnd = new VarParameter<TANDFunction>(doAnd);
          // isOK is copied in and out so that a failing term ends the loop.
          VarParameter<Boolean> tempRef_isOK = new VarParameter<Boolean>(isOK.Value);
          tagToRefList(tempVar, tempRef_aList, tempRef_vsInfo2, tempRef_doAnd, isMultiTerm, tempRef_isOK);
          aList = tempRef_aList.Value;
          vsInfo = tempRef_vsInfo2.Value;
          doAnd = tempRef_doAnd.Value;
          isOK.Value = tempRef_isOK.Value;
          if (isOK.Value)
          {
            if (!parseUnit.fNeedPass2)
              parseUnit.fNeedPass2 = aList.fHasACommon;
            if (parseUnit.fHasAllCommon)
              parseUnit.fHasAllCommon = aList.fHasACommon;
            // The first successful term becomes tempList and later ones are ANDed into it.
            // Example: terms A, B and C give (A AND B) AND C, and any AND sets fNeedPass2.
            if (doFirst)
            {
              VarParameter<TRefList> tempRef_tempList = new VarParameter<TRefList>(tempList);
              VarParameter<TRefList> tempRef_aList2 = new VarParameter<TRefList>(aList);
              parseUnit.swapLists(tempRef_tempList, tempRef_aList2);
              tempList = tempRef_tempList.Value;
              aList = tempRef_aList2.Value;
              doFirst = false;
            }
            else
            {
              if (doAnd == null)
              {
                if (parseUnit.fFromDoc.DocumentType() == 1)
                  doAnd = new TANDFunction((short)((TMainDoc)parseUnit.fFromDoc).fSearchScope, ((TMainDoc)parseUnit.fFromDoc).fRefTable, (short)1);
                else
                  doAnd = new TANDFunction((short)0, null, (short)1);
              }
              VarParameter<TRefList> tempRef_tempList2 = new VarParameter<TRefList>(tempList);
              VarParameter<TRefList> tempRef_aList3 = new VarParameter<TRefList>(aList);
              doAnd.DoFunction(tempRef_tempList2,tempRef_aList3, false);
              tempList = tempRef_tempList2.Value;
              aList = tempRef_aList3.Value;
              parseUnit.fNeedPass2 = true;
            }
          }
        }

        // Modifiers are not applied to the list here, so they force the second pass.
        if (parseUnit.fWdSequence.getfNModifiers() > 0)
          parseUnit.fNeedPass2 = true;
        vList.Value = tempList;
        if (aList != null)
          aList.Free();
      }
    }
    // doAnd is shared with every tagToRefList call above and freed once here.
    if (doAnd != null)
      doAnd.Free();
  }
}
