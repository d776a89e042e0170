package dalviVia;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import zenroVio.AcArrayList;
import zenroVio.TCharArray;

import lanroRo.TIntArray;
import lanroRo.TLongIntArray;

import evvoVio.TVsTable;
import evvoVio.VerseGroup;

import p205Version.SyntaxWdRec;
import p205Version.TRefList;
import p205Version.TTextList;
import p205Version.TVersion;

import quadaTec.THitList;
import quadaTec.TMainDoc;

import talreTec.WdStatInfo;

/**
 * The second pass of a text search. The constructor takes the first-pass list of the parse tree
 * (verses, or sentences when the search goes by sentence), scans the text of each unit it names
 * with the tree (TParseUnit.StructInText) and keeps what the tree finds: the verses that hold hits
 * (fNewVerses, which CheckFinalVersesOK puts back into the list), the hit words (fHitList, by their
 * place in the word stream of the text) and, in the word sequences of the tree, the hit counts and
 * the words hit. A first-pass list that names no unit but stands for any unit is scanned over the
 * whole search range.
 *
 * Here a unit is one verse or sentence; TFinalChapParse and TFinalBookParse scan a chapter or book
 * at a time, naming each unit by its first verse.
 */
public class TFinalParse extends TObject
{
  public TProtoParseUnit fRootParse;
  public TVersion fTheVersion;
  public TTextList fTextList;
  public TMainDoc fFromDoc;
  public TRefList fRefList;
  public boolean fByVerse;
  public boolean fRefListIsAny;
  public TIntArray fNewVerses;
  public int fSaveVerseNum;
  public THitList fHitList;
  public int fNumHitUnits;
  public AcArrayList<Integer> fUnits;
  /* the unit being scanned: its first and last verse and where each of its verses starts */
  public int fCurUnit;
  public int fCurFirstVerse;
  public int fCurLastVerse;
  public TLongIntArray fCurVerseStarts;

  public TFinalParse(TParseUnit aParse, TRefList vList, TTextList aTextList, @ValueTypeParameter VarParameter<Boolean> hasError)
  {
    super();
    fRootParse = aParse;
    fFromDoc = (TMainDoc) aParse.fFromDoc;
    fTheVersion = fFromDoc.fTheVersion;
    fTextList = aTextList;
    fRefList = vList;
    fByVerse = fFromDoc.fSearchByVerse;
    fRefListIsAny = TFunction.IsAnyUnitList(vList);
    fNewVerses = new TIntArray();
    fSaveVerseNum = 0;
    fHitList = new THitList(fTheVersion, fTheVersion.fTheDisplay);
    fNumHitUnits = 0;
    fUnits = new AcArrayList<Integer>();
    fCurVerseStarts = new TLongIntArray();
    hasError.Value = false;
    BuildUnitList();
    ScanUnits(hasError);
  }

  /* ---------- units ---------- */

  /**
   * The references the search covers: those of the first-pass list, or every reference of the
   * search range when the list stands for any unit.
   */
  TLongIntArray GetSearchRefs()
  {
    TLongIntArray theRefs = new TLongIntArray();
    if (!fRefListIsAny)
    {
      for (int i = 1; i <= fRefList.fNumRefs; i++)
        theRefs.AddLongInt(fRefList.fTheRefs.LongIntAtIndex(i));
    }
    else if ((fFromDoc.fVerseGroup != null) && (fFromDoc.fVerseGroup.size() > 0))
    {
      for (int iGroup = 0; iGroup < fFromDoc.fVerseGroup.size(); iGroup++)
      {
        VerseGroup aGroup = fFromDoc.fVerseGroup.get(iGroup);
        for (int refNum = aGroup.firstVs; refNum <= aGroup.lastVs; refNum++)
          theRefs.AddLongInt(refNum);
      }
      theRefs.Sort();
    }
    else
    {
      for (int j = 1; j <= NumTextUnits(); j++)
        theRefs.AddLongInt(j - 32767);
    }
    return theRefs;
  }

  int NumTextUnits()
  {
    return fByVerse ? fTextList.fNVerses : fTextList.fNSntcs;
  }

  /**
   * One unit per reference searched.
   */
  public void BuildUnitList()
  {
    TLongIntArray theRefs = GetSearchRefs();
    for (int i = 1; i <= theRefs.NumLongInts(); i++)
      if ((fUnits.size() == 0) || (fUnits.get(fUnits.size() - 1) != theRefs.LongIntAtIndex(i)))
        fUnits.add(theRefs.LongIntAtIndex(i));
    theRefs.Clear();
  }

  /**
   * The verses of unit unitNum: refVerse is the verse that names it, firstVerse the verse before
   * its first verse and lastVerse its last verse. isBookUnit tells that the unit is a whole book.
   */
  public void GetVerseLimits(int unitNum, @ValueTypeParameter VarParameter<Integer> refVerse, @ValueTypeParameter VarParameter<Integer> firstVerse, @ValueTypeParameter VarParameter<Integer> lastVerse, @ValueTypeParameter VarParameter<Boolean> isBookUnit)
  {
    refVerse.Value = unitNum;
    firstVerse.Value = unitNum - 1;
    lastVerse.Value = unitNum;
    isBookUnit.Value = false;
  }

  /**
   * The first and last reference around refNum that lie in the same chapter (scope 1) or book
   * (scope 2) of the reference table.
   */
  void GetScopeLimits(int refNum, short scope, @ValueTypeParameter VarParameter<Integer> firstRef, @ValueTypeParameter VarParameter<Integer> lastRef)
  {
    TVsTable theTable = fFromDoc.fRefTable;
    int lowRef = 1 - 32767;
    int highRef = NumTextUnits() - 32767;
    int theScope = ScopeOfRef(theTable, refNum, scope);
    firstRef.Value = refNum;
    while ((firstRef.Value > lowRef) && (ScopeOfRef(theTable, firstRef.Value - 1, scope) == theScope))
      firstRef.Value--;
    lastRef.Value = refNum;
    while ((lastRef.Value < highRef) && (ScopeOfRef(theTable, lastRef.Value + 1, scope) == theScope))
      lastRef.Value++;
  }

  static int ScopeOfRef(TVsTable theTable, int refNum, short scope)
  {
    VarParameter<Short> theScope = new VarParameter<Short>((short) 0);
    if (scope == 1)
      theTable.AbsVsToAbsChap((short) refNum, theScope);
    else
      theTable.AbsVsToBk((short) refNum, theScope);
    return theScope.Value;
  }

  public int NumNewVerses()
  {
    return fNewVerses.NumInts();
  }

  /**
   * True when aList holds a verse of the unit being scanned.
   */
  public boolean RefListInUnit(TRefList aList)
  {
    VarParameter<Integer> index = new VarParameter<Integer>(0);
    boolean Result = aList.RefNumFound(fCurFirstVerse, index);
    if (!Result && (index.Value <= aList.fNumRefs))
      Result = aList.fTheRefs.LongIntAtIndex(index.Value) <= fCurLastVerse;
    return Result;
  }

  boolean RefIsSearched(int refNum)
  {
    VarParameter<Integer> index = new VarParameter<Integer>(0);
    return fRefListIsAny || fRefList.RefNumFound(refNum, index);
  }

  /* ---------- the text of a unit ---------- */

  /**
   * Fills theWords (1-based) with the words (kind 0), tags (1) or lexical forms (2) of unit
   * unitNum, verse after verse; nWds is their number.
   */
  public void GetTextWords(int unitNum, TLongIntArray theWords, @ValueTypeParameter VarParameter<Integer> nWds, short kind, @ValueTypeParameter VarParameter<Boolean> hasError)
  {
    VarParameter<Integer> refVerse = new VarParameter<Integer>(0);
    VarParameter<Integer> firstVerse = new VarParameter<Integer>(0);
    VarParameter<Integer> lastVerse = new VarParameter<Integer>(0);
    VarParameter<Boolean> isBookUnit = new VarParameter<Boolean>(false);
    VarParameter<Integer> nVerseWds = new VarParameter<Integer>(0);
    TLongIntArray verseWords;

    GetVerseLimits(unitNum, refVerse, firstVerse, lastVerse, isBookUnit);
    hasError.Value = false;
    nWds.Value = 0;
    if (lastVerse.Value == firstVerse.Value + 1)
    {
      fTextList.GetTextUnit(lastVerse.Value, fByVerse, kind, theWords, nWds, hasError);
    }
    else
    {
      theWords.Clear();
      verseWords = new TLongIntArray();
      for (int vsNum = firstVerse.Value + 1; (vsNum <= lastVerse.Value) && !hasError.Value; vsNum++)
      {
        fTextList.GetTextUnit(vsNum, fByVerse, kind, verseWords, nVerseWds, hasError);
        if (!hasError.Value)
        {
          for (int i = 1; i <= nVerseWds.Value; i++)
            theWords.AddLongInt(verseWords.LongIntAtIndex(i));
          nWds.Value = nWds.Value + nVerseWds.Value;
        }
      }
      verseWords.Clear();
    }
  }

  /**
   * Reads the verses of unit unitNum into fCurVerseStarts: entry i is the number of words before
   * verse fCurFirstVerse + i - 1, and one more entry closes the last verse.
   */
  void LoadUnitVerses(int unitNum, @ValueTypeParameter VarParameter<Boolean> hasError)
  {
    VarParameter<Integer> refVerse = new VarParameter<Integer>(0);
    VarParameter<Integer> firstVerse = new VarParameter<Integer>(0);
    VarParameter<Integer> lastVerse = new VarParameter<Integer>(0);
    VarParameter<Boolean> isBookUnit = new VarParameter<Boolean>(false);
    VarParameter<Integer> nVerseWds = new VarParameter<Integer>(0);
    TLongIntArray verseWords = new TLongIntArray();
    int total = 0;

    GetVerseLimits(unitNum, refVerse, firstVerse, lastVerse, isBookUnit);
    fCurUnit = unitNum;
    fCurFirstVerse = firstVerse.Value + 1;
    fCurLastVerse = lastVerse.Value;
    fCurVerseStarts.Clear();
    hasError.Value = false;
    for (int vsNum = fCurFirstVerse; (vsNum <= fCurLastVerse) && !hasError.Value; vsNum++)
    {
      fCurVerseStarts.AddLongInt(total);
      if (fCurFirstVerse == fCurLastVerse)
        break;
      fTextList.GetTextUnit(vsNum, fByVerse, (short) 0, verseWords, nVerseWds, hasError);
      total += nVerseWds.Value;
    }
    verseWords.Clear();
  }

  /**
   * The verse that word wdPos (1-based) of the unit being scanned belongs to, and the word's place
   * in that verse.
   */
  int VerseOfWord(int wdPos, @ValueTypeParameter VarParameter<Integer> wdInVerse)
  {
    int iVerse = fCurVerseStarts.NumLongInts();
    while ((iVerse > 1) && (fCurVerseStarts.LongIntAtIndex(iVerse) >= wdPos))
      iVerse--;
    wdInVerse.Value = wdPos - fCurVerseStarts.LongIntAtIndex(iVerse);
    return fCurFirstVerse + iVerse - 1;
  }

  /**
   * The characters and word ends of the unit's verses, for punctuation and bracket searches.
   */
  void LoadUnitCharacters(VarParameter<ScanDataRec> scanInfo, @ValueTypeParameter VarParameter<Boolean> hasError)
  {
    VarParameter<Integer> nChars = new VarParameter<Integer>(0);
    VarParameter<TIntArray> wdInfo = new VarParameter<TIntArray>(null);
    VarParameter<Integer> nWords = new VarParameter<Integer>(0);
    int charOffset;

    scanInfo.Value.theCharsH.ResizeArray(0);
    scanInfo.Value.wdinfoH.Clear();
    scanInfo.Value.numChars = 0;
    scanInfo.Value.numDisplayWords = 0;
    hasError.Value = false;
    for (int vsNum = fCurFirstVerse; (vsNum <= fCurLastVerse) && !hasError.Value; vsNum++)
    {
      charOffset = scanInfo.Value.numChars;
      nChars.Value = charOffset;
      fTheVersion.fTheDisplay.GetSingleVerse(vsNum, scanInfo.Value.theCharsH, nChars, hasError);
      if (!hasError.Value)
      {
        scanInfo.Value.numChars = charOffset + nChars.Value;
        fTheVersion.fTheDisplay.GetWdInfo(wdInfo, vsNum + 32767 - 1, nWords, hasError);
      }
      if (!hasError.Value)
      {
        for (int i = 1; i <= nWords.Value; i++)
          scanInfo.Value.wdinfoH.AddLongInt(wdInfo.Value.IntAtIndex(i) + charOffset);
        scanInfo.Value.numDisplayWords = scanInfo.Value.numDisplayWords + nWords.Value;
      }
    }
    if (wdInfo.Value != null)
      wdInfo.Value.Clear();
  }

  /* ---------- the scan ---------- */

  void InitScanInfo(ScanDataRec scanInfo)
  {
    VarParameter<Boolean> hasWds = new VarParameter<Boolean>(false);
    VarParameter<Boolean> hasTags = new VarParameter<Boolean>(false);
    VarParameter<Boolean> hasLex = new VarParameter<Boolean>(false);
    VarParameter<Boolean> hasKeyNumber = new VarParameter<Boolean>(false);
    VarParameter<Boolean> hasSyntax = new VarParameter<Boolean>(false);

    ((TParseUnit) fRootParse).CheckTagPresence(hasWds, hasTags, hasLex, hasKeyNumber, hasSyntax);
    scanInfo.saveFinalParse = this;
    scanInfo.theWds = new TLongIntArray();
    scanInfo.theTags = new TLongIntArray();
    scanInfo.theLex = new TLongIntArray();
    scanInfo.refHandle = scanInfo.theWds;
    scanInfo.theCharsH = new TCharArray(0);
    scanInfo.wdinfoH = new TLongIntArray();
    scanInfo.syntaxStructInfo = new AcArrayList<SyntaxWdRec>();
    scanInfo.hasTagData = fTheVersion.fHasTags;
    scanInfo.hasKeyData = fTheVersion.fUseKeyNumber;
    scanInfo.hasSyntax = hasSyntax.Value;
    scanInfo.hasSyntaxData = hasSyntax.Value;
    scanInfo.hasPunctuation = __Global.HasPunctuationSearch(fRootParse);
    scanInfo.doBracketSearch = fFromDoc.fBracketSearchMode > 1;
    scanInfo.ignoreInsideBrackets = fFromDoc.fBracketSearchMode > 2;
    // the tags and lexical forms are read for each unit when the search needs them; the word
    // statistics read what is still missing themselves
    scanInfo.needTagUpdate = hasTags.Value || hasKeyNumber.Value;
    scanInfo.needLexUpdate = hasLex.Value;
  }

  /**
   * Reads unit unitNum into scanInfo and clears the clause, phrase and null state of the last
   * unit.
   */
  void LoadUnit(int unitNum, VarParameter<ScanDataRec> scanInfo, boolean loadTags, boolean loadLex, @ValueTypeParameter VarParameter<Boolean> hasError)
  {
    VarParameter<Integer> nWds = new VarParameter<Integer>(0);
    VarParameter<Integer> numSyntaxWds = new VarParameter<Integer>(0);
    ScanDataRec theInfo = scanInfo.Value;

    theInfo.saveUnitNum = unitNum;
    LoadUnitVerses(unitNum, hasError);
    if (!hasError.Value)
    {
      GetTextWords(unitNum, theInfo.theWds, nWds, (short) 0, hasError);
      theInfo.nWds = nWds.Value;
    }
    theInfo.needWdUpdate = false;
    theInfo.needTagUpdate = true;
    if (!hasError.Value && loadTags)
    {
      GetTextWords(unitNum, theInfo.theTags, nWds, (short) 1, hasError);
      theInfo.needTagUpdate = false;
    }
    theInfo.needLexUpdate = true;
    if (!hasError.Value && loadLex)
    {
      GetTextWords(unitNum, theInfo.theLex, nWds, (short) 2, hasError);
      theInfo.needLexUpdate = false;
    }
    theInfo.needSyntaxUpdate = false;
    theInfo.hasSyntaxVerseData = false;
    if (!hasError.Value && theInfo.hasSyntax)
    {
      theInfo.syntaxStructInfo.clear();
      theInfo.hasSyntaxVerseData = TWdSequence.loadSyntaxForUpdateOK(this, scanInfo, numSyntaxWds);
      theInfo = scanInfo.Value;
      theInfo.numSyntaxWds = numSyntaxWds.Value;
    }
    if (!hasError.Value && (theInfo.hasPunctuation || theInfo.doBracketSearch))
    {
      LoadUnitCharacters(scanInfo, hasError);
      if (!hasError.Value && theInfo.hasPunctuation)
        __Global.UpdatePunctuationArrays(fRootParse, fTheVersion, scanInfo);
    }
    theInfo = scanInfo.Value;
    theInfo.clauseFieldOffset = 0;
    theInfo.resetToWdNum = 0;
    theInfo.fromClauseNum = 0;
    theInfo.fromClauseLevel = 0;
    theInfo.fromClauseType = (byte) ' ';
    theInfo.fromClauseSyntaxType = (byte) ' ';
    theInfo.fromClauseSpeechType = (byte) ' ';
    theInfo.fromPhraseBracketLevel = 0;
    theInfo.fromPhraseBracketType = (byte) ' ';
    theInfo.savePhraseBracketNum = 0;
    theInfo.savePhraseIBracket = 0;
    theInfo.isSubLevel = false;
    theInfo.isTopLevel = true;
    theInfo.isSyntaxPhrase = false;
    theInfo.wasNullTerm = false;
    theInfo.wasEndTextNull = false;
    theInfo.theNullTerm = (byte) ' ';
    theInfo.theNullCharPos = 0;
  }

  /**
   * Runs the tree over every unit and keeps what it finds. A stop from the progress dialog ends
   * the scan with what was found so far and sets hasError.
   */
  void ScanUnits(@ValueTypeParameter VarParameter<Boolean> hasError)
  {
    ScanDataRec theScanInfo = new ScanDataRec();
    VarParameter<ScanDataRec> scanInfo = new VarParameter<ScanDataRec>(theScanInfo);
    VarParameter<ProgressInfoRec> progressInfo;
    VarParameter<Boolean> scanError = new VarParameter<Boolean>(false);
    boolean loadTags;
    boolean loadLex;
    boolean isHit;
    int iUnit;

    InitScanInfo(theScanInfo);
    loadTags = theScanInfo.needTagUpdate;
    loadLex = theScanInfo.needLexUpdate;
    __Global.InitTempWdSequence(scanInfo, (TParseUnit) fRootParse);
    progressInfo = new VarParameter<ProgressInfoRec>(scanInfo.Value.progressInfo);
    __Global.InitProgressInfo(this, 1, fUnits.size(), progressInfo);
    scanInfo.Value.progressInfo = progressInfo.Value;

    for (iUnit = 1; (iUnit <= fUnits.size()) && !hasError.Value; iUnit++)
    {
      scanError.Value = false;
      LoadUnit(fUnits.get(iUnit - 1), scanInfo, loadTags, loadLex, scanError);
      if (!scanError.Value)
      {
        isHit = ((TParseUnit) fRootParse).StructInText(scanInfo, this, null, scanError);
        hasError.Value = scanInfo.Value.progressInfo.didStop;
        if (!scanError.Value && (isHit || !((TParseUnit) fRootParse).fNeedPass2))
          RecordUnitHits(scanInfo, scanError);
      }
      if ((scanInfo.Value.tempWdsequences != null) && (scanInfo.Value.tempWdsequences.fItems.size() > 0))
        __Global.MergeTempWdSequences(scanInfo, scanError);
      if (!hasError.Value)
      {
        progressInfo.Value = scanInfo.Value.progressInfo;
        __Global.UpdateProgressInfo(iUnit, progressInfo, false, hasError);
        scanInfo.Value.progressInfo = progressInfo.Value;
      }
    }
    if (scanInfo.Value.progressInfo.aDialog != null)
    {
      scanInfo.Value.progressInfo.aDialog.DoClose();
      scanInfo.Value.progressInfo.aDialog = null;
    }
    fFromDoc.fWasStopped = scanInfo.Value.progressInfo.didStop;
    scanInfo.Value.theWds.Clear();
    scanInfo.Value.theTags.Clear();
    scanInfo.Value.theLex.Clear();
    scanInfo.Value.wdinfoH.Clear();
    scanInfo.Value.theCharsH.Clear();
  }

  /**
   * Keeps a unit the tree accepted: the verses with hits (or, without hits, the searched verses of
   * the unit), the hit words in fHitList, and the hit counts and words in the word sequences that
   * made the hits.
   */
  void RecordUnitHits(VarParameter<ScanDataRec> scanInfo, @ValueTypeParameter VarParameter<Boolean> hasError)
  {
    TWordHit theHits = null;
    VarParameter<TLongIntArray> ptrs = new VarParameter<TLongIntArray>(null);
    VarParameter<Integer> maxUnits = new VarParameter<Integer>(0);
    VarParameter<Boolean> isPunct = new VarParameter<Boolean>(false);
    VarParameter<Boolean> isVariant = new VarParameter<Boolean>(false);
    VarParameter<Integer> wdInVerse = new VarParameter<Integer>(0);
    VarParameter<Boolean> statError = new VarParameter<Boolean>(false);
    int maxWords = fTheVersion.fWordList.getfNWords();
    int firstWd;
    int numHitVerses = 0;

    if (((TParseUnit) fRootParse).fScanHits != null)
      theHits = ((TParseUnit) fRootParse).fScanHits.fTheHits;
    fTextList.GetTextPointers(true, ptrs, maxUnits, hasError);
    firstWd = hasError.Value ? 0 : ptrs.Value.LongIntAtIndex(1);
    if (!hasError.Value && (theHits != null))
    {
      for (int iHit = 1; (iHit <= theHits.getfNHits()) && !hasError.Value; iHit++)
      {
        HitIndex aHit = theHits.fHits.get(iHit - 1);
        boolean hitCounted = false;
        for (int iWd = 1; (iWd <= aHit.numWdHits) && !hasError.Value; iWd++)
        {
          int wdPos = zenroVio.__Global.ABS(aHit.wdHits_0Base[iWd - 1]);
          if ((wdPos >= 1) && (wdPos <= scanInfo.Value.nWds))
          {
            int vsNum = VerseOfWord(wdPos, wdInVerse);
            if (RefIsSearched(vsNum))
            {
              WdStatInfo hitInfo = new WdStatInfo();
              hitInfo.fWord = fTheVersion.GetActualWdNum(maxWords, scanInfo.Value.theWds.LongIntAtIndex(wdPos), isPunct, isVariant);
              hitInfo.fNullHitChar = aHit.nullTypes_0Base[iWd - 1] & 0xff;
              hitInfo.fNumHits = 1;
              if (fByVerse && (vsNum + 32767 <= maxUnits.Value))
                fHitList.AddNewHit(ptrs.Value.LongIntAtIndex(vsNum + 32767) - firstWd + wdInVerse.Value, hitInfo, hasError);
              if (aHit.fromWdSequence != null)
              {
                // a word whose statistics cannot be read still counts as a hit
                statError.Value = false;
                aHit.fromWdSequence.AddStatInfo(fCurUnit, iWd, wdPos, scanInfo, fTheVersion.fLanguage, aHit.nSyntaxWds_0Base[iWd - 1], aHit.nullTypes_0Base[iWd - 1], statError);
                if (!hitCounted)
                  aHit.fromWdSequence.fTotalHits++;
                hitCounted = true;
              }
              fSaveVerseNum = vsNum;
              __Global.AddNewVerseRef(this);
              numHitVerses++;
            }
          }
        }
      }
    }
    if (numHitVerses == 0)
    {
      // a unit accepted without word hits (a verse range, a field, or a list already exact)
      for (int vsNum = fCurFirstVerse; vsNum <= fCurLastVerse; vsNum++)
        if (RefIsSearched(vsNum))
        {
          fSaveVerseNum = vsNum;
          __Global.AddNewVerseRef(this);
          numHitVerses++;
        }
    }
    if (numHitVerses > 0)
      fNumHitUnits++;
  }

  /**
   * Puts the verses found into the first-pass list, which then names exactly those verses.
   */
  public boolean CheckFinalVersesOK()
  {
    fRefList.ClearRefList(false);
    fRefList.fHasACommon = false;
    fRefList.fHasAllRefs = false;
    for (int i = 1; i <= NumNewVerses(); i++)
      fRefList.fTheRefs.AddLongInt(fNewVerses.IntAtIndex(i));
    fRefList.fNumRefs = NumNewVerses();
    return true;
  }

  /**
   * The hit list is freed only while this parse still owns it (TMainDoc takes it over); the parse
   * tree belongs to the caller.
   */
  @Override
  public void Free()
  {
    if (fHitList != null)
    {
      fHitList.Free();
      fHitList = null;
    }
    if (fNewVerses != null)
    {
      fNewVerses.Clear();
      fNewVerses = null;
    }
    if (fUnits != null)
    {
      fUnits.clear();
      fUnits = null;
    }
    if (fCurVerseStarts != null)
    {
      fCurVerseStarts.Clear();
      fCurVerseStarts = null;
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
      return TFinalParse.class;
    }

    public Object new_(TParseUnit aParse, TRefList vList, TTextList aTextList, @ValueTypeParameter VarParameter<Boolean> hasError)
    {
      TFinalParse result;
      VarParameter<Boolean> hasError_p = new VarParameter<Boolean>(hasError.Value);
      result = new TFinalParse(aParse, vList, aTextList, hasError_p);
      hasError.Value = hasError_p.Value;
      return result;
    }
  }
}
