/*
 * Represents one node of a parsed search expression and evaluates it in two passes.
 * GetInitVerseList is the first pass. It builds a candidate verse list in one of three ways: from
 * a leaf's words through InitVerseListState, from a verse-range or highlight pane, or by
 * recursively combining both children with the node's function. Along the way it sets fIsVague,
 * fNegIsVague, fNeedPass2 and fHasAllCommon to record how the list was reached. StructInText is
 * the later check per text: it scans with a lazily created scan-hit object and merges the
 * children's hits. CheckTagPresence walks the same tree to report which tag kinds the query uses.
 */
package dalviVia;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import evvoVio.TProtoVersion;

import p205Version.TRefList;
import p205Version.TVersion;

import drateVex.TEntryDoc;

import elriVex.TPaneDoc;

import quadaTec.TMainDoc;

public class TParseUnit extends TProtoParseUnit
{
  public TPaneDoc fVerseListDoc = null;     /* if this is a vs range or pane */
  /**
   * Pane or range list kept from the first pass; StructInText tests against it and Free releases
   * it.
   */
  public TRefList fSaveVerseList = null;
  /**
   * Created on the first StructInText call and freed by Free.
   */
  public TScanHit fScanHits = null;
  public boolean fNeedPass2 = false;
  public boolean fIsVague = false;      // True for >1 term in one word
  public boolean fNegIsVague = false;   // True for NOT vs multitermed word
  public boolean fHasAllCommon = false; // every term treated as common
  /**
   * Picks the copy-saved-list path in GetInitVerseList for pane leaves.
   */
  public boolean fIsVerseRange = false;


  public TParseUnit(TEntryDoc _fromDoc, TProtoVersion _SourceVersion)
  {
    super(_fromDoc, _SourceVersion);
  }
  /**
   * Builds a unit from the same document and version and copies this class's fields onto it.
   * Object fields are shared references, so the new unit points at the same saved list and scan
   * hits.
   */
  public TParseUnit duplicate()
  {
    TParseUnit oDup = new TParseUnit(fFromDoc, fSourceVersion);
    oDup.fVerseListDoc = fVerseListDoc;
    oDup.fSaveVerseList = fSaveVerseList;
    oDup.fScanHits = fScanHits;
    oDup.fNeedPass2 = fNeedPass2;
    oDup.fIsVague = fIsVague;
    oDup.fNegIsVague = fNegIsVague;
    oDup.fHasAllCommon = fHasAllCommon;
    oDup.fIsVerseRange = fIsVerseRange;
    return oDup;
  }

  /*override*/ public void Free()
  {
    // Releases the scan hits and saved list held by this unit before the base class cleans up.
    if (fScanHits != null)
      fScanHits.Free();
    if (fSaveVerseList != null)
      fSaveVerseList.Free();
    super.Free();
  }

  /**
   * Exchanges the contents of two list holders; callers use it to move a new list into the running
   * result without copying.
   */
  static void swapLists(VarParameter<TRefList> LH1,
    VarParameter<TRefList> LH2)  // procedure
  {
    TRefList LHtmp = LH1.Value;
    LH1.Value = LH2.Value;
    LH2.Value = LHtmp;
  }

  /**
   * A unit is vague in four cases: it has several terms, or its only term has several groups, a
   * non-zero fPlace, or a group of type -10 or -100. Example: one term with one group of type -100
   * sets both fIsVague and fNeedPass2, while two terms set fIsVague but leave fNeedPass2 as it
   * was.
   */
  void setVagueFlag()  // procedure
  {
    short iGroup = 0;
    short theTag = 0;

    fIsVague = false;
    switch (fWdSequence.getfNTerms())
    {
      case 0: ;   // empty word sequence is not vague
        break;
      case 1:
        fIsVague = fWdSequence.fTerms.get(0).fNGroups > 1 || fWdSequence.fTerms.get(0).fPlace > 0;
        if (!fIsVague)
          for (iGroup = 0; !(iGroup >= fWdSequence.fTerms.get(0).fNGroups || fIsVague); iGroup++)
          {
            theTag = (short)fWdSequence.fTerms.get(0).fTheTag_0Base[iGroup].fTagType;
            switch (theTag)
            {
              case -10 :
              case -100 :
                fIsVague = true;
                break;
              default:
                break;
            }
          }
        if (fIsVague)
          fNeedPass2 = true;
        break;

      default:
        fIsVague = fWdSequence.getfNTerms() > 1;
        break;
    }
  }

  /**
   * Evaluates both children, then combines their lists with fFunction into vList. If the left
   * child fails, the right one is not evaluated and no merge takes place.
   */
  void evaluateFunction(VarParameter<TRefList> vList, boolean fromNot, @ValueTypeParameter VarParameter<Boolean> OK)  // procedure
  {
    TParseUnit Parse1 = !(fSubParse1 instanceof TParseUnit) ? null : (TParseUnit)fSubParse1;
    TParseUnit Parse2 = !(fSubParse2 instanceof TParseUnit) ? null : (TParseUnit)fSubParse2;
    TRefList LH1 = null;
    TRefList LH2 = null;
    boolean DoPass2 = false;
    boolean DoNot = false;

    VarParameter<TRefList> tempRef_LH1 = new VarParameter<TRefList>(LH1);
    OK.Value = Parse1.GetInitVerseList(tempRef_LH1, fromNot);
    LH1 = tempRef_LH1.Value;
    if (OK.Value)
    {
      // The right child is treated as negated when this node is, or when the function is an AND
      // NOT.
      DoNot = fromNot;
      if (!DoNot)
        if (fFunction.fIsAnd)
          DoNot = ((TANDFunction)fFunction).fisNOT;
      VarParameter<TRefList> tempRef_LH21 = new VarParameter<TRefList>(LH2);
      OK.Value = Parse2.GetInitVerseList(tempRef_LH21, DoNot);
      LH2 = tempRef_LH21.Value;
    }
    DoNot = false;
    if (fFunction.fIsAnd)
      DoNot = ((TANDFunction)fFunction).fisNOT;
    if (!DoNot)
    {
      // For a plain function, the first child with a pane supplies fVerseListDoc; under NOT, only
      // the left child's pane carries over.
      if (Parse1.fVerseListDoc != null || Parse2.fVerseListDoc != null)
        fVerseListDoc = Parse1.fVerseListDoc != null ? Parse1.fVerseListDoc : Parse2.fVerseListDoc;
    }
    else if (Parse1.fVerseListDoc != null)
      fVerseListDoc = Parse1.fVerseListDoc;
    // proximity functions make the result vague
    if (fFunction.fIsAnd)
      DoNot = ((TANDFunction)fFunction).fIsBefore || ((TANDFunction)fFunction).fIsAfter || ((TANDFunction)fFunction).fIsWithin;
    // DoNot now says whether the AND is a before, after or within function, which alone makes the
    // node vague.
    fIsVague = Parse1.fIsVague || Parse2.fIsVague || DoNot;
    fNegIsVague = Parse1.fNegIsVague || Parse2.fNegIsVague;
    // An AND NOT over a vague result also sets fNegIsVague.
    if (fFunction.fIsAnd && !fNegIsVague)
      fNegIsVague = ((TANDFunction)fFunction).fisNOT && fIsVague;
    DoPass2 = OK.Value;
    if (DoPass2)
      switch ((short)fFunction.fFunctionNum)
      {
        // Functions 2 and 4 merge even when negation is vague; every other function skips the
        // merge in that case.
        case 2 :
          ;
        case 4 :
          ;  // these still merge when negated vague
          break;
        default:
          DoPass2 = !fNegIsVague;
          break;
      }
    if (DoPass2)
    {
      // DoNot still holds the proximity result here, so a before, after or within AND forces the
      // second pass.
      fNeedPass2 = Parse1.fNeedPass2 || Parse2.fNeedPass2 || DoNot;
      DoNot = fFunction.fIsAnd;
      if (DoNot)
        DoNot = Parse1.fVerseListDoc != null || Parse2.fVerseListDoc != null;
      VarParameter<TRefList> tempRef_LH12 = new VarParameter<TRefList>(LH1);
      VarParameter<TRefList> tempRef_LH22 = new VarParameter<TRefList>(LH2);
      // The last argument is true only for an AND where either child has a pane.
      fFunction.DoFunction(tempRef_LH12, tempRef_LH22, DoNot);
      LH1 = tempRef_LH12.Value;
      LH2 = tempRef_LH22.Value;
      if (fFunction.fIsAnd)
      {
        if (((TANDFunction)fFunction).fisNOT)   // [A & !B] keeps only A's common verse flag
          fHasAllCommon = Parse1.fHasAllCommon;
        else
          fHasAllCommon = Parse1.fHasAllCommon && Parse2.fHasAllCommon;
      }
      else
        fHasAllCommon = Parse1.fHasAllCommon || Parse2.fHasAllCommon;
    }
    else
    {
      // Without a merge, the left child's list is returned unchanged and the second pass decides.
      fNeedPass2 = true;
      fHasAllCommon = Parse1.fHasAllCommon;
    }
    // The left holder carries the result; the right list is freed whether or not it was merged.
    vList.Value = LH1;
    if (LH2 != null)
      LH2.Free();
  }

  /**
   * Fills vList with the references of the named highlight style, then reduces them to one entry
   * per verse number. Each new number is inserted at the position RefNumFound returns. Example:
   * references in verses 5, 5 and 7 leave entries 5 and 7. Pane highlighting is refreshed only
   * when the list is not empty.
   */
  void fillHighlightStyles(VarParameter<TRefList> vList, @ValueTypeParameter VarParameter<Boolean> OK)  // procedure
  {
    TVersion fVersion = null;
    int fInsertPos = 0;
    int vsNum = 0;
    int iIndex = 0;
    TRefList tmpVerseList = null;

    if (fFromDoc instanceof TPaneDoc)
      fVersion = ((TPaneDoc)fFromDoc).fTheVersion;
    else
      fVersion = ((TPaneDoc)null).fTheVersion;

    zalraRel.__Global.FillHiliteStyleReferences(fVersion, fStyleName, vList);
    tmpVerseList = new TRefList();
    tmpVerseList.ITRefList(vList.Value.fFromVersion instanceof TVersion ? (TVersion)vList.Value.fFromVersion : (TVersion)null);
    for (iIndex = 1; iIndex <= vList.Value.GetNumRefs(); iIndex++)
    {
      vsNum = vList.Value.GetVsNumber(iIndex);
      VarParameter<Integer> tempRef_fInsertPos = new VarParameter<Integer>(fInsertPos);
      boolean found = tmpVerseList.RefNumFound(vsNum, tempRef_fInsertPos);
      fInsertPos = tempRef_fInsertPos.Value;
      if (!found)
        tmpVerseList.InsertNewRefNumFromPos(vsNum, fInsertPos);
    }

    // The reduced list replaces vList's contents, and the temporary list is freed.
    vList.Value.CopyRefList(tmpVerseList);
    tmpVerseList.Free();

    if (vList.Value.fNumRefs > 0)
    {
      if (fFromDoc instanceof TPaneDoc)
        ((TPaneDoc)fFromDoc).ShowPaneHiliting();
      else
        ((TPaneDoc)null).ShowPaneHiliting();
    }
  }

  /**
   * First-pass entry point; it returns false when evaluation fails. Leaves without a pane are
   * evaluated from their words. Pane leaves take the saved range, a style highlight or the pane's
   * own list. Function nodes recurse through evaluateFunction. Each call uses a fresh
   * InitVerseListState, so its flags never carry over between calls.
   */
  public boolean GetInitVerseList(VarParameter<TRefList> vList, boolean fromNot)
  {
    InitVerseListState localState = new InitVerseListState();
    localState.parseUnit = this;
    localState.isOK = true;

    if (fFunction == null)
    {
      if (fVerseListDoc == null)
      {
        VarParameter<TRefList> tempRef_vList = new VarParameter<TRefList>(vList.Value);
        VarParameter<Boolean> tempRef_isOK = new VarParameter<Boolean>(localState.isOK);
        localState.evaluateWordList(tempRef_vList, fromNot, tempRef_isOK);
        vList.Value = tempRef_vList.Value;
        localState.isOK = tempRef_isOK.Value;
      }
      else
      {
        if (fIsVerseRange)
        {
          // A verse range is rebuilt as a new list copied from fSaveVerseList.
          vList.Value = new TRefList();
          vList.Value.ITRefList(((TPaneDoc)fFromDoc).fTheVersion);
          vList.Value.CopyRefList(fSaveVerseList);
        }
        else if (fIsStyleHilite)
        {
          VarParameter<TRefList> tempRef_vList2 = new VarParameter<TRefList>(vList.Value);
          VarParameter<Boolean> tempRef_isOK2 = new VarParameter<Boolean>(localState.isOK);
          fillHighlightStyles(tempRef_vList2, tempRef_isOK2);
          vList.Value = tempRef_vList2.Value;
          localState.isOK = tempRef_isOK2.Value;
        }
        else
        {
          TVersion tempVar = ((TPaneDoc)fFromDoc).fTheVersion;
          VarParameter<TRefList> tempRef_vList3 = new VarParameter<TRefList>(vList.Value);
          VarParameter<Boolean> tempRef_isOK3 = new VarParameter<Boolean>(localState.isOK);
          fVerseListDoc.GetRefList(tempVar, tempRef_vList3, tempRef_isOK3);
          vList.Value = tempRef_vList3.Value;
          localState.isOK = tempRef_isOK3.Value;
        }

        // Pane results are clipped to the document's verse group when it has entries. A copy is
        // then kept in fSaveVerseList for StructInText, so that list must already exist here.
        if (localState.isOK)
        {
          if (((TMainDoc)fFromDoc).fVerseGroup.size() > 0)
            vList.Value.ClipToRange((short)((TMainDoc)fFromDoc).fVerseGroup.size(), ((TMainDoc)fFromDoc).fVerseGroup);
          fSaveVerseList.CopyRefList(vList.Value);
          localState.isOK = !localState.hasError;
        }
      }
    }
    else
    {
      VarParameter<TRefList> tempRef_vList4 = new VarParameter<TRefList>(vList.Value);
      VarParameter<Boolean> tempRef_isOK4 = new VarParameter<Boolean>(localState.isOK);
      evaluateFunction(tempRef_vList4, fromNot, tempRef_isOK4);
      vList.Value = tempRef_vList4.Value;
      localState.isOK = tempRef_isOK4.Value;
    }

    return localState.isOK;
  }

  /**
   * Second-pass test of whether this node matches the text described by scanInfo, collecting hits
   * in fScanHits; it returns false on any error. Leaves with a field position always match. Other
   * word leaves scan the text, and pane leaves check the saved list through RefParse.
   */
  public boolean StructInText(VarParameter<ScanDataRec> scanInfo, TFinalParse RefParse, TFunction pInFunction, @ValueTypeParameter VarParameter<Boolean> HasError)
  {
    boolean StructInText = false;
    boolean DoAnd = false;
    boolean isHit1 = false;
    boolean isHit2 = false;
    int hitPos = 0;
    TParseUnit Parse1 = !(fSubParse1 instanceof TParseUnit) ? null : (TParseUnit)fSubParse1;
    TParseUnit Parse2 = !(fSubParse2 instanceof TParseUnit) ? null : (TParseUnit)fSubParse2;

    StructInText = false;
    DoAnd = false;
    // Scan hits are created on first use and kept for later calls.
    if (fScanHits == null)
    {
      VarParameter<Boolean> tempRef_HasError = new VarParameter<Boolean>(HasError.Value);
      InitTScanHit(RefParse, tempRef_HasError);
      HasError.Value = tempRef_HasError.Value;
    }
    if (!HasError.Value)
    {
      if (fFunction == null)
      {
        if (fVerseListDoc == null)
        {
          if (fFieldPosition != 0)
          {
            StructInText = true;
            fScanHits.fTheHits.InitWordHit();
            // Field position 5 records its hit at word -1; other positions use the last word
            // number.
            if (fFieldPosition == 5)
              hitPos = -1;
            else
              hitPos = fScanHits.GetLastWordNum(scanInfo.Value, pInFunction);
            fScanHits.fTheHits.AddNewWdHit(fWdSequence, fWdSequence, hitPos, hitPos, hitPos, (short)0, null, null, true);
          }
          else
          {
            VarParameter<ScanDataRec> tempRef_scanInfo = new VarParameter<ScanDataRec>(scanInfo.Value);
            fScanHits.DoScan(tempRef_scanInfo);
            scanInfo.Value = tempRef_scanInfo.Value;
            StructInText = fScanHits.fTheHits.getfNHits() > 0;
          }
        }
        else
          StructInText = RefParse.RefListInUnit(fSaveVerseList);
      }
      else
      {
        fScanHits.fTheHits.InitWordHit();
        VarParameter<ScanDataRec> tempRef_scanInfo2 = new VarParameter<ScanDataRec>(scanInfo.Value);
        TFunction tempVar = fFunction;
        VarParameter<Boolean> tempRef_HasError2 = new VarParameter<Boolean>(HasError.Value);
        isHit1 = Parse1.StructInText(tempRef_scanInfo2, RefParse, tempVar, tempRef_HasError2);
        scanInfo.Value = tempRef_scanInfo2.Value;
        HasError.Value = tempRef_HasError2.Value;
        // An AND stops after a left miss and returns that miss; other functions always evaluate
        // the right child.
        DoAnd = !fFunction.fIsAnd || isHit1;

        if (DoAnd && !HasError.Value)
        {
          VarParameter<ScanDataRec> tempRef_scanInfo3 = new VarParameter<ScanDataRec>(scanInfo.Value);
          TFunction tempVar2 = fFunction;
          VarParameter<Boolean> tempRef_HasError3 = new VarParameter<Boolean>(HasError.Value);
          isHit2 = Parse2.StructInText(tempRef_scanInfo3, RefParse, tempVar2, tempRef_HasError3);
          scanInfo.Value = tempRef_scanInfo3.Value;
          HasError.Value = tempRef_HasError3.Value;
          if (!HasError.Value)
          {
            fScanHits.fTheHits.InitWordHit();
            // When either child has a pane, hits are merged with a temporary OR, and the match
            // depends only on the children's booleans.
            if (Parse1.fVerseListDoc != null || Parse2.fVerseListDoc != null)   // one or both are vse ranges
            {
              TORFunction tempFunction;

              if (fFromDoc.DocumentType() == 1)
                tempFunction = new TORFunction((short)((TMainDoc)fFromDoc).fSearchScope, ((TMainDoc)fFromDoc).fRefTable, (short)2);
              else
                tempFunction = new TORFunction((short)0, null, (short)2);

              VarParameter<Boolean> tempRef_HasError4 = new VarParameter<Boolean>(HasError.Value);
              tempFunction.MergeHits(fScanHits.fTheHits, Parse1.fScanHits.fTheHits, Parse2.fScanHits.fTheHits, tempRef_HasError4);
              HasError.Value = tempRef_HasError4.Value;
              tempFunction.Free();
              if (fFunction.fIsAnd)
              {
                if (((TANDFunction)fFunction).fisNOT)
                  StructInText = isHit1 && !isHit2;
                else
                  StructInText = isHit1 && isHit2;
              }
              else
                StructInText = isHit1 || isHit2;
            }
            else   // dual-hilite or/and
            {
              StructInText = true;
              DoAnd = fFunction.fIsAnd;
              if (DoAnd)
                DoAnd = ((TANDFunction)fFunction).fANDUsed;
              // For an AND with fANDUsed set, the node fails without merging if each child has
              // exactly one hit at the same word. Example: single hits at word 12 on both sides
              // give DoAnd true and a false result, while hits at 12 and 15 go on to MergeHits.
              if (DoAnd)
              {
                int hitPos1 = -1;
                int hitPos2 = -1;
                if (Parse1.fScanHits.fTheHits.getfNHits() == 1)
                  hitPos1 = Parse1.fScanHits.fTheHits.fHits.get(0).hitPos;
                if (Parse2.fScanHits.fTheHits.getfNHits() == 1)
                  hitPos2 = Parse2.fScanHits.fTheHits.fHits.get(0).hitPos;
                DoAnd = (hitPos1 >= 0 && hitPos1 == hitPos2);   // both units hit the same single word
                StructInText = !DoAnd;   // do AND only if they are different hits
              }
              if (StructInText)
              {
                TFunction tempVar3 = fFunction;
                VarParameter<Boolean> tempRef_HasError5 = new VarParameter<Boolean>(HasError.Value);
                tempVar3.MergeHits(fScanHits.fTheHits, Parse1.fScanHits.fTheHits, Parse2.fScanHits.fTheHits, tempRef_HasError5);
                HasError.Value = tempRef_HasError5.Value;
                // After merging, the node matches only if at least one hit remains.
                StructInText = fScanHits.fTheHits.getfNHits() > 0;
              }
            }
          }
        }
        else
          StructInText = isHit1;
      }
    }

    return StructInText && !HasError.Value;
  }

  /**
   * Replaces fScanHits with a new scan-hit object over the version's text list. Search scope 1 or
   * 2 gets a TBkChapScanHit, and any other scope gets a TScanHit.
   */
  public void InitTScanHit(TFinalParse pRefParse, @ValueTypeParameter VarParameter<Boolean> HasError)  // procedure
  {
    fScanHits = null;

    switch ((short)((TMainDoc)fFromDoc).fSearchScope)
    {
      case 1 :
      case 2 :
        VarParameter<Boolean> tempRef_HasError = new VarParameter<Boolean>(HasError.Value);
        fScanHits = new TBkChapScanHit(this, pRefParse, ((TMainDoc)fFromDoc).fTheVersion.fTextList, tempRef_HasError);
        HasError.Value = tempRef_HasError.Value;
        break;

      default:
        VarParameter<Boolean> tempRef_HasError2 = new VarParameter<Boolean>(HasError.Value);
        fScanHits = new TScanHit(this, pRefParse, ((TMainDoc)fFromDoc).fTheVersion.fTextList, tempRef_HasError2);
        HasError.Value = tempRef_HasError2.Value;
        break;
    }
    // HasError is also set when no object was created.
    HasError.Value = HasError.Value || fScanHits == null;
  }

  /**
   * Reports which tag kinds the query uses by setting flags to true. It never clears a flag, so
   * callers must start them false, and results accumulate across the whole tree.
   */
  public void CheckTagPresence(@ValueTypeParameter VarParameter<Boolean> hasWds, @ValueTypeParameter VarParameter<Boolean> HasTags, @ValueTypeParameter VarParameter<Boolean> HasLex, @ValueTypeParameter VarParameter<Boolean> HasKeyNumber, @ValueTypeParameter VarParameter<Boolean> HasSyntax)  // procedure
  {
    short iTerm = 0;
    short iGroup = 0;
    short iModifier = 0;
    short theTag = 0;

    if (fFunction == null)
    {
      // A leaf with groups is classified by its single group type: -2 sets HasLex, 17 sets
      // HasKeyNumber, and anything else sets hasWds.
      if (fWdSequence.getfNGroup() > 0)
        switch ((short)fWdSequence.fWdGroupType)
        {
          case -2 :
            HasLex.Value = true;
            break;
          case 17 :
            HasKeyNumber.Value = true;
            break;
          default:
            hasWds.Value = true;
            break;
        }
      else
      {
        for (iTerm = 1; iTerm <= fWdSequence.getfNTerms(); iTerm++)
        {
          for (iGroup = 1; iGroup <= fWdSequence.fTerms.get(iTerm - 1).fNGroups; iGroup++)
          {
            theTag = (short)fWdSequence.fTerms.get(iTerm - 1).fTheTag_0Base[iGroup - 1].fTagType;
            // -1 and -10 count as words and 21 and 22 as tags; types not listed set nothing.
            switch (theTag)
            {
              case -1 :
                ;
              case -10 :
                hasWds.Value = true;
                break;
              case -2 :
                HasLex.Value = true;
                break;
              case 22 :
                ;
              case 21 :
                HasTags.Value = true;
                break;
              case 17 :
                HasKeyNumber.Value = true;
                break;
              case -100 :
                HasSyntax.Value = true;
                break;
            }
          }
        }

        // Modifiers add their own tag kinds through CheckTagInfo.
        for (iModifier = 1; iModifier <= fWdSequence.getfNModifiers(); iModifier++)
        {
          TParseModifier tempVar = fWdSequence.fModifiers.get(iModifier - 1);
          VarParameter<Boolean> tempRef_hasWds = new VarParameter<Boolean>(hasWds.Value);
          VarParameter<Boolean> tempRef_HasTags = new VarParameter<Boolean>(HasTags.Value);
          VarParameter<Boolean> tempRef_HasLex = new VarParameter<Boolean>(HasLex.Value);
          VarParameter<Boolean> tempRef_HasKeyNumber = new VarParameter<Boolean>(HasKeyNumber.Value);
          VarParameter<Boolean> tempRef_HasSyntax = new VarParameter<Boolean>(HasSyntax.Value);
          tempVar.CheckTagInfo(tempRef_hasWds, tempRef_HasTags, tempRef_HasLex, tempRef_HasKeyNumber, tempRef_HasSyntax);
          hasWds.Value = tempRef_hasWds.Value;
          HasTags.Value = tempRef_HasTags.Value;
          HasLex.Value = tempRef_HasLex.Value;
          HasKeyNumber.Value = tempRef_HasKeyNumber.Value;
          HasSyntax.Value = tempRef_HasSyntax.Value;
        }
      }
    }
    else
    {
      // Function nodes merge the flags of both children, left first, then right.
      TParseUnit tempVar2 = !(fSubParse1 instanceof TParseUnit) ? null : (TParseUnit)fSubParse1;
      VarParameter<Boolean> tempRef_hasWds2 = new VarParameter<Boolean>(hasWds.Value);
      VarParameter<Boolean> tempRef_HasTags2 = new VarParameter<Boolean>(HasTags.Value);
      VarParameter<Boolean> tempRef_HasLex2 = new VarParameter<Boolean>(HasLex.Value);
      VarParameter<Boolean> tempRef_HasKeyNumber2 = new VarParameter<Boolean>(HasKeyNumber.Value);
      VarParameter<Boolean> tempRef_HasSyntax2 = new VarParameter<Boolean>(HasSyntax.Value);
      tempVar2.CheckTagPresence(tempRef_hasWds2, tempRef_HasTags2, tempRef_HasLex2, tempRef_HasKeyNumber2, tempRef_HasSyntax2);
      hasWds.Value = tempRef_hasWds2.Value;
      HasTags.Value = tempRef_HasTags2.Value;
      HasLex.Value = tempRef_HasLex2.Value;
      HasKeyNumber.Value = tempRef_HasKeyNumber2.Value;
      HasSyntax.Value = tempRef_HasSyntax2.Value;
      TParseUnit tempVar3 = !(fSubParse2 instanceof TParseUnit) ? null : (TParseUnit)fSubParse2;
      VarParameter<Boolean> tempRef_hasWds3 = new VarParameter<Boolean>(hasWds.Value);
      VarParameter<Boolean> tempRef_HasTags3 = new VarParameter<Boolean>(HasTags.Value);
      VarParameter<Boolean> tempRef_HasLex3 = new VarParameter<Boolean>(HasLex.Value);
      VarParameter<Boolean> tempRef_HasKeyNumber3 = new VarParameter<Boolean>(HasKeyNumber.Value);
      VarParameter<Boolean> tempRef_HasSyntax3 = new VarParameter<Boolean>(HasSyntax.Value);
      tempVar3.CheckTagPresence(tempRef_hasWds3, tempRef_HasTags3, tempRef_HasLex3, tempRef_HasKeyNumber3, tempRef_HasSyntax3);
      hasWds.Value = tempRef_hasWds3.Value;
      HasTags.Value = tempRef_HasTags3.Value;
      HasLex.Value = tempRef_HasLex3.Value;
      HasKeyNumber.Value = tempRef_HasKeyNumber3.Value;
      HasSyntax.Value = tempRef_HasSyntax3.Value;
    }
  }


  @Override
  public TObject.MetaClass GetMetaClass()
  {
    return MetaClass.Instance;
  }
  /**
   * Singleton factory whose new_ builds a TParseUnit, so code that holds only the metaclass can
   * create this type.
   */
  public static class MetaClass extends TProtoParseUnit.MetaClass
  {
    public static final MetaClass Instance = new MetaClass();
    protected MetaClass() { }
    public java.lang.Class ActualType()
    {
      return TParseUnit.class;
    }

    @Override
    public Object new_(TEntryDoc _fromDoc, TProtoVersion _SourceVersion)
    {
      return new TParseUnit(_fromDoc, _SourceVersion);
    }
  }
}
