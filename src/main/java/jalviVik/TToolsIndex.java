/*
 * Builds, at construction, a table of index entries that each point to an article of a helps
 * version, with an optional short name per entry. The constructor derives mode flags from the
 * version and then runs FillToolsIndex. That method walks the articles in number order and keeps
 * top-level ones whose GetArticleName result is non-empty. It turns each kept name into a key: the
 * name itself (shortened if long) in general-tool or suppressed-top-layer mode, the text before
 * the first space for scripture, a tens bucket for numbered names, or otherwise a single initial
 * letter. Consecutive equal keys collapse into one entry, which GetArticleFromIndex and
 * GetIndexInfo then read by 1-based position.
 */
package jalviVik;

import ObjIntf.TObject;

import RemObjects.Elements.System.UnsignedByte;
import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import lanroRo.TIntArray;
import lanroRo.TLongIntArray;
import lanroRo.TStrArray;

import evvoVio.TProtoWordList;

public class TToolsIndex extends TObject
{
  /**
   * Source version whose subarticle table, article count, word groups, title list and index words
   * drive the whole index; it is set once by the constructor.
   */
  public THelpsVersion fFromVersion;
  public boolean fSuppressProgressDialog;
  /**
   * Maps an article number to a word number in fIndexWdList; GetArticleName reads it with the
   * article number as the index.
   */
  public TLongIntArray fToolsIndexWords;
  /**
   * The version's title list when there is one, otherwise the first word group's list.
   */
  public TProtoWordList fIndexWdList;
  public boolean fIsGeneralTool;
  /**
   * True when the version suppresses its alpha browser or is a reference work with a title list.
   * Like fIsGeneralTool, it makes every named article its own entry and leaves fIndexNames null.
   */
  public boolean fSuppressTopLayer;
  public boolean fIsRefWithIndex;
  /**
   * Count of entries added; valid index numbers for the lookup methods run from 1 to this value.
   */
  public int fNumIndex;
  public TLongIntArray fIndexArticles;
  /**
   * Key for each entry, parallel to fIndexArticles; null in general-tool and suppressed-top-layer
   * mode.
   */
  public TStrArray fIndexNames;

  /**
   * Only the two entry arrays are cleared here; fToolsIndexWords and fIndexWdList are taken from
   * fFromVersion and are not released.
   */
  public void Free() {
    if (fIndexArticles != null) {
      fIndexArticles.Clear();
      fIndexArticles = null;
    }

    if (fIndexNames != null) {
      fIndexNames.Clear();
      fIndexNames = null;
    }

    super.Free();
  }

  public void FillToolsIndex(
    @ValueTypeParameter VarParameter<Boolean> hasError) {
    boolean doAddIndex;
    String sWord = null;
    Boolean hasIndexByNumber;
    String lastAbbrev = "";
    String theAbbrev = null;
    Boolean checkedForIndexNum;
    Boolean isHebrew;
    int theArticleNum;

    // With no subarticle table, or an empty one, the index stays empty. This also means
    // DoAddIndexOK never receives a null table from this caller.
    if (fFromVersion.fSubarticleTable == null || fFromVersion.fSubarticleTable.NumInts() == 0) return;

    // A language code of 3 in the first word group sets isHebrew, which flips the case rule in
    // GetArticleAbbreviation.
    isHebrew = fFromVersion.fWdGroups.get(0).wdGroupLanguage == 3;
    hasIndexByNumber = false;
    checkedForIndexNum = false;
    if (hasError.Value) return;
    theArticleNum = 0;

    // For a general tool that is not a user module, the counter starts at 1, and the loop's
    // pre-increment makes article 2 the first one visited. Otherwise articles 1 through
    // fNumArticles are visited.
    if (fIsGeneralTool && !fFromVersion.IsUserModule()) theArticleNum++;

    while (!((theArticleNum >= fFromVersion.fNumArticles) || hasError.Value)) {
      theArticleNum++;
      VarParameter<String> sWordParameter;
      VarParameter<Boolean> hasErrorParameter1;
      doAddIndex = FillToolsIndex$DoAddIndexOK(fFromVersion.fSubarticleTable,theArticleNum,(sWordParameter = new VarParameter<String>(sWord)),(hasErrorParameter1 = new VarParameter<Boolean>(Boolean.valueOf(hasError.Value.booleanValue()))));
            sWord = (String)sWordParameter.Value;
            hasError.Value = hasErrorParameter1.Value.booleanValue();
      if (doAddIndex) {
        // In these modes every named top-level article becomes its own entry, and the equal-key
        // collapse below does not apply.
        if ((fIsGeneralTool) || (fSuppressTopLayer)) {
          VarParameter<String> theWordParameter;
          FillToolsIndex$AddGeneralToolIndex(theArticleNum,(theWordParameter = new VarParameter<String>(sWord)));
          sWord = (String)theWordParameter.Value;
        }
        else {
          // The number test runs once, on the first named article that reaches this branch, and
          // its answer fixes the rule for every later article.
          if (!checkedForIndexNum) {
            VarParameter<String> aWordParameter;
            VarParameter<Boolean> hasIndexByNumParameter1;
            VarParameter<Boolean> checkedForIndexNumParameter;
            FillToolsIndex$CheckNumberIndex((aWordParameter = new VarParameter<String>(sWord)),(hasIndexByNumParameter1 = new VarParameter<Boolean>(Boolean.valueOf(hasIndexByNumber))),(checkedForIndexNumParameter = new VarParameter<Boolean>(Boolean.valueOf(checkedForIndexNum))));
                        sWord = (String)aWordParameter.Value;
                        hasIndexByNumber = hasIndexByNumParameter1.Value.booleanValue();
                        checkedForIndexNum = checkedForIndexNumParameter.Value.booleanValue();
          }

          if (fFromVersion.fWdGroups.get(0).wdGroupIsScripture) {
            VarParameter<String> replaceStrParameter;
            VarParameter<String> theAbbrevParameter;
            FillToolsIndex$GetScriptureAbbreviation((replaceStrParameter = new VarParameter<String>(sWord)),(theAbbrevParameter = new VarParameter<String>(theAbbrev)));
                        sWord = (String)replaceStrParameter.Value;
                        theAbbrev = (String)theAbbrevParameter.Value;
          }
          else {
            if (hasIndexByNumber) {
              VarParameter<String> theWordParameter1;
              VarParameter<String> theAbbrevParameter1;
              FillToolsIndex$GetNumberAbbreviation((theWordParameter1 = new VarParameter<String>(sWord)),(theAbbrevParameter1 = new VarParameter<String>(theAbbrev)));
                            sWord = (String)theWordParameter1.Value;
                            theAbbrev = (String)theAbbrevParameter1.Value;
            }
            else {
              TProtoWordList aWdList = fFromVersion.fWdGroups.get(0).wdGroupList;
              VarParameter<String> sWordParameter1;
              VarParameter<Boolean> doAddIndexParameter;
              VarParameter<String> theAbbrevParameter2;
              FillToolsIndex$GetArticleAbbreviation(aWdList,isHebrew,(sWordParameter1 = new VarParameter<String>(sWord)),(theAbbrevParameter2 = new VarParameter<String>(theAbbrev)),(doAddIndexParameter = new VarParameter<Boolean>(Boolean.valueOf(doAddIndex))));
                            sWord = (String)sWordParameter1.Value;
                            theAbbrev = (String)theAbbrevParameter2.Value;
                            doAddIndex = doAddIndexParameter.Value.booleanValue();
            }
          }

          // Only the first article of each run of equal keys is added, and lastAbbrev starts
          // empty. For example, names Aaron, Abel, Baal in that order give entry 'A' at Aaron's
          // article and entry 'B' at Baal's.
          if (doAddIndex) doAddIndex = !RemObjects.Elements.System.__Global.op_Equality(theAbbrev,lastAbbrev);
          if (doAddIndex) {
            lastAbbrev = theAbbrev;
            AddIndex(theArticleNum,theAbbrev);
          }
        }
      }
    }

    return;
  }

  /**
   * Accepts ASCII letters and digits only; accented and other non-ASCII characters fail.
   */
  static boolean FillToolsIndex$IsLetter(char aChar) {
    boolean isOK;

    isOK = ((aChar >= 'A') && (aChar <= 'Z'));
    if (!isOK) isOK = ((aChar >= 'a') && (aChar <= 'z'));
    if (!isOK) isOK = ((aChar >= '0') && (aChar <= '9'));

    return isOK;
  }

  /**
   * Names longer than 15 characters are cut to their first 14 plus one trailing marker character,
   * so a 20-character name becomes 15 characters. Shorter names pass through unchanged.
   */
  void FillToolsIndex$AddGeneralToolIndex(int theArticleNum, VarParameter<String> sWord) {
    String theAbbrev;

    if (sWord.Value.length() > 15)
      theAbbrev = zenroVio.__Global.CONCAT(new String[]{zenroVio.__Global.COPY(sWord.Value,(int)(1),(int)(14)),"\u00c9"});
    else theAbbrev = sWord.Value;
    AddIndex(theArticleNum,theAbbrev);
  }

  /**
   * An article counts only when its subarticle entry is 0 (a null table counts as yes) and
   * GetArticleName returns a non-empty name. sWord carries that name back for the key step.
   */
  boolean FillToolsIndex$DoAddIndexOK(TIntArray theSubarticleTable, int theArticleNum, VarParameter<String> sWord, @ValueTypeParameter VarParameter<Boolean> hasError) {
    VarParameter<String> sWordParameter;
    VarParameter<Boolean> hasErrorParameter;
    boolean doAddIndex;

    hasError.Value = false;
    doAddIndex = (theSubarticleTable == null) ? true : theSubarticleTable.IntAtIndex(theArticleNum) == 0;
    if (doAddIndex) {
      GetArticleName(theArticleNum,(sWordParameter = new VarParameter<String>((sWord.Value))),(hasErrorParameter = new VarParameter<Boolean>(Boolean.valueOf(hasError.Value.booleanValue()))));
			sWord.Value = (String)sWordParameter.Value;
			hasError.Value = hasErrorParameter.Value.booleanValue();
      doAddIndex = !RemObjects.Elements.System.__Global.op_Equality(sWord.Value,"");
    }

    return doAddIndex;
  }

  /**
   * POS results are used as 1-based with 0 for not found, so COPY from 1 for pos-1 characters
   * gives the text before the first space. For example, 'Genesis 1' gives 'Genesis', and a name
   * with no space is used whole.
   */
  static void FillToolsIndex$GetScriptureAbbreviation(VarParameter<String> sWord, VarParameter<String> theAbbrev) {
    short theSpcPos;

    theSpcPos = 0;
    theSpcPos = (short)zenroVio.__Global.POS((char)32,sWord.Value);
    if (theSpcPos == 0) theAbbrev.Value = sWord.Value;
    else theAbbrev.Value = zenroVio.__Global.COPY(sWord.Value,(int)(1),(int)(theSpcPos-1));
  }

  /**
   * Tests the character just before the first space, or the last character when there is no space
   * or the space comes first. For example, '12 Intro' has its space at 3 and tests '2', so the
   * index is numbered, while 'Abraham' tests 'm' and is not. The check is marked done in every
   * case.
   */
  static void FillToolsIndex$CheckNumberIndex(VarParameter<String> sWord, @ValueTypeParameter VarParameter<Boolean> hasNumberIndex, @ValueTypeParameter VarParameter<Boolean> checkedForNumberIndex) {
    char testChar;
    short theSpcPos;

    theSpcPos = 0;
    theSpcPos = (short)zenroVio.__Global.POS((char)32,sWord.Value);
    if (theSpcPos > 1) testChar = sWord.Value.charAt(theSpcPos - 1 - 1);
    else testChar = sWord.Value.charAt(sWord.Value.length() - 1);
    hasNumberIndex.Value = ((testChar >= '0') && (testChar <= '9'));
    checkedForNumberIndex.Value = true;
  }

  /**
   * With a period, the key is the text before it ('3.14' gives '3'). Without one, a single
   * character gives '1', a name ending in a digit drops that digit and appends '0' ('123' gives
   * '120'), and any other name drops its last two characters and appends '0' ('12a' gives '10').
   */
  static void FillToolsIndex$GetNumberAbbreviation(VarParameter<String> sWord, VarParameter<String> theAbbrev) {
    char testChar;
    short thePtPos;

    thePtPos = 0;
    testChar = sWord.Value.charAt(sWord.Value.length() - 1);
    thePtPos = (short)zenroVio.__Global.POS((char)46,sWord.Value);
    if (thePtPos == 0) {
      if (sWord.Value.length() == 1) theAbbrev.Value = "1";
      else {
        if ((testChar >= '0') && (testChar <= '9')) theAbbrev.Value = zenroVio.__Global.CONCAT(new String[]{zenroVio.__Global.COPY(sWord.Value,(int)(1),(int)(sWord.Value.length() - 1)),"0"});
        else theAbbrev.Value = zenroVio.__Global.CONCAT(new String[]{zenroVio.__Global.COPY(sWord.Value,(int)(1),(int)(sWord.Value.length() - 2)),"0"});
      }
    }

    else theAbbrev.Value = zenroVio.__Global.COPY(sWord.Value,(int)(1),(int)(thePtPos-1));
  }

  void FillToolsIndex$GetArticleAbbreviation(TProtoWordList theWordList, boolean isHebrew, VarParameter<String> sWord, VarParameter<String> theAbbrev, @ValueTypeParameter VarParameter<Boolean> doAddIndex) {
    byte testCharByte;
    char testChar;
    short thePtPos;

    thePtPos = 0;
    testCharByte = 0;
    thePtPos = (short)zenroVio.__Global.POS((char)46,sWord.Value);
    // Names with a period in their first four characters are left out of the index; a later
    // period, or none, keeps them.
    doAddIndex.Value = ((thePtPos == 0) || (thePtPos > 4));
    if (doAddIndex.Value) {
      // Characters are handled as single bytes, so only the low 8 bits of the first char reach
      // DeleteChar and ExchangeChar.
      testCharByte = (byte)sWord.Value.charAt(0);
      boolean somethingWasDeleted;

      // strip leading characters the word list treats as deletable
      do {
        if (sWord.Value.length() > 0) {
          byte testCharParameter;
          VarParameter<UnsignedByte> hasErrorOrTestCharParameter;
          // DeleteChar's answer alone drives the loop. Each true result drops the first character
          // and tests the new first one, and an empty word ends the loop.
          somethingWasDeleted = evvoVio.__Global.DeleteChar((short)theWordList.GetCurrentLanguage(),theWordList,(hasErrorOrTestCharParameter = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)((testCharByte & 0xFF))))),false,false);
          testCharParameter = (byte)((hasErrorOrTestCharParameter.Value.byteValue() & 0xFF));
        }
        else somethingWasDeleted = false;
        if (somethingWasDeleted) {
          VarParameter<String> sWordParameter = new VarParameter<String>((sWord.Value));
          zenroVio.__Global.DELETE(sWordParameter,(int)(1),(int)(1));
          sWord.Value = (String)sWordParameter.Value;
          if (sWord.Value.length() > 0) testCharByte = (byte)sWord.Value.charAt(0);
        }
  } while (!(!somethingWasDeleted));

      // Next, anything before the first ASCII letter or digit is dropped; a word made only of such
      // characters ends empty and is not added.
      while ((sWord.Value.length() > 0) && !FillToolsIndex$IsLetter(sWord.Value.charAt(0))) {
        VarParameter<String> sWordParameter1 = new VarParameter<String>((sWord.Value));
        zenroVio.__Global.DELETE(sWordParameter1,(int)(1),(int)(1));
        sWord.Value = (String)sWordParameter1.Value;
      }

      if (sWord.Value.length() > 0) {
        byte testCharParameter1;
        char[] replaceStrParameter;
        VarParameter<UnsignedByte> hasErrorOrTestCharParameter1;
        testCharByte = (byte)sWord.Value.charAt(0);
        // If the word list maps the first character, the mapped byte replaces it in place.
        boolean exchangeOK = theWordList.ExchangeChar((hasErrorOrTestCharParameter1 = new VarParameter<UnsignedByte>(UnsignedByte.valueOf((byte)((testCharByte & 0xFF))))));
        testCharParameter1 = (byte)((hasErrorOrTestCharParameter1.Value.byteValue() & 0xFF));
        if (exchangeOK) {
          (replaceStrParameter = sWord.Value.toCharArray())[0] = (char)((testCharParameter1 & 0xFF));
          sWord.Value = new String(replaceStrParameter);
        }
      }

      doAddIndex.Value = sWord.Value.length() > 0;
      if (doAddIndex.Value) {
        testChar = sWord.Value.charAt(0);
        // A lowercase ASCII first char is raised by 32 to uppercase ('a' becomes 'A'). For Hebrew
        // the flag is inverted, so lowercase letters stay as they are and any other first
        // character is shifted up by 32 ('B' becomes 'b').
        boolean isUpper = ((testChar >= 'a') && (testChar <= 'z'));
        if (isHebrew) {
          isUpper = !isUpper;
          if (isUpper) testChar = (char)((int)testChar + 32);
        }
        else {
          if (isUpper) testChar = (char)((int)testChar - 32);
        }

        theAbbrev.Value = Character.toString(testChar);
      }
    }

    return;
  }

  /**
   * fNumIndex and the article numbers grow on every call, but names are stored only when
   * fIndexNames exists.
   */
  public void AddIndex(int articleNum, String theName) {
    fNumIndex++;
    fIndexArticles.AddLongInt(articleNum);
    if (fIndexNames != null) {
      fIndexNames.AddString(theName);
    }
  }

  /**
   * Index numbers outside 1..fNumIndex give article 0.
   */
  public void GetArticleFromIndex(int indexNum, @ValueTypeParameter VarParameter<Integer> articleNum) {
    if ((indexNum > 0) && (indexNum <= fNumIndex)) articleNum.Value = fIndexArticles.LongIntAtIndex(indexNum);
    else articleNum.Value = 0;
  }

  /**
   * Returns an empty name when names are not kept or the number is out of range.
   */
  public void GetIndexInfo(int indexNum, VarParameter<String> theName) {
    if (fIndexNames == null) theName.Value = "";
    else {
      if ((indexNum > 0) && (indexNum <= fNumIndex)) theName.Value = fIndexNames.StringAtIndex(indexNum);
      else theName.Value = "";
    }
  }

  /**
   * Refreshes the version's file handle and reloads the index word list on every call. If loading
   * fails, sWord is set empty; otherwise the article's word number is looked up in
   * fToolsIndexWords and GetWord writes the text straight into the caller's sWord.
   */
  public void GetArticleName(int articleNum, VarParameter<String> sWord, @ValueTypeParameter VarParameter<Boolean> hasError) {
    int theWdNum;

    hasError.Value = false;
    fFromVersion.RefreshFileHandle();
    VarParameter<Boolean> hasErrorParameter;
    fIndexWdList.LoadWords((hasErrorParameter = new VarParameter<Boolean>(Boolean.valueOf(hasError.Value.booleanValue()))));
    hasError.Value = hasErrorParameter.Value.booleanValue();
    if (hasError.Value) sWord.Value = "";
    else {
      theWdNum = fToolsIndexWords.LongIntAtIndex(articleNum);
      TProtoWordList aWordList = fIndexWdList;
      aWordList.GetWord(theWdNum,false,false,(sWord));
    }
  }

  public TObject.MetaClass GetMetaClass() {
    return MetaClass.Instance;
  }

  public static class MetaClass extends TObject.MetaClass
  {
    public static final jalviVik.TToolsIndex.MetaClass Instance = new jalviVik.TToolsIndex.MetaClass();
    protected MetaClass() {}

    public Class ActualType() {
      return jalviVik.TToolsIndex.class;
    }

    /**
     * Copies the error flag in and back out, so the caller learns whether filling the index
     * failed.
     */
    public Object new_(THelpsVersion fromVersion, boolean suppressProgressDialog, @ValueTypeParameter VarParameter<Boolean> hasError) {
      VarParameter<Boolean> hasErrorParameter;
      Object result = new TToolsIndex(fromVersion,suppressProgressDialog,(hasErrorParameter = new VarParameter<Boolean>(Boolean.valueOf(hasError.Value.booleanValue()))));
      hasError.Value = hasErrorParameter.Value.booleanValue();
      return (TToolsIndex)result;
    }

  }

  /**
   * Helps type 4 marks a general tool, and type 3 with a title list marks a reference work with
   * index, which also suppresses the top layer. hasError is set false just before the check, so
   * FillToolsIndex runs on every construction.
   */
  public TToolsIndex(THelpsVersion fromVersion, boolean suppressProgressDialog, @ValueTypeParameter VarParameter<Boolean> hasError) {
    fFromVersion = fromVersion;
    fSuppressProgressDialog = suppressProgressDialog;
    fToolsIndexWords = fFromVersion.fIndexWords;
    if (fFromVersion.fTitleList == null) fIndexWdList = fFromVersion.fWdGroups.get(0).wdGroupList;
    else fIndexWdList = fFromVersion.fTitleList;
    fIsGeneralTool = fFromVersion.fHelpsType == 4;
    fSuppressTopLayer = fFromVersion.fSuppressAlphaBrowser;
    fIsRefWithIndex = (fFromVersion.fTitleList != null) && (fFromVersion.fHelpsType == 3);
    if (!fSuppressTopLayer) fSuppressTopLayer = fIsRefWithIndex;
    fNumIndex = 0;
    hasError.Value = false;
    fIndexArticles = new TLongIntArray();
    if (fIsGeneralTool || fSuppressTopLayer) fIndexNames = null;
    else fIndexNames = new TStrArray();
    if (!hasError.Value) {
      VarParameter<Boolean> hasErrorParameter;
      FillToolsIndex((hasErrorParameter = new VarParameter<Boolean>(Boolean.valueOf(hasError.Value.booleanValue()))));
      hasError.Value = hasErrorParameter.Value.booleanValue();
    }
  }
}
