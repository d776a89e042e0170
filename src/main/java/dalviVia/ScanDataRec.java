package dalviVia;

import ObjIntf.TObject;

import RemObjects.Elements.System.ReadOnlyMethod;
import RemObjects.Elements.System.RecordType;

import zenroVio.AcArrayList;
import zenroVio.TCharArray;

import lanroRo.TGroup;
import lanroRo.TLongIntArray;

import p205Version.SyntaxWdRec;

/**
 * Everything the second-pass scanner knows about the text unit it is scanning, threaded through
 * TScanHit and the scan routines of this unit. TFinalParse fills it for each unit: the word, tag
 * and lexical form arrays (1-based, nWds long; values above 32500 are punctuation, 32767 marks a
 * variant), the array the scanner reads positions from (refHandle), the characters and word
 * starts of the unit when brackets or punctuation are searched, and the syntax data. The other
 * fields are the running clause, phrase-bracket and null-term state of the scan, the lazy-load
 * flags for word statistics and the temporary word sequences of grouped searches.
 */
@RecordType
public final class ScanDataRec implements Cloneable {

  /* the unit and its words */
  public int saveUnitNum;
  public TObject saveFinalParse;
  public TScanHit theScanHit;
  public int nWds;
  public TLongIntArray theWds;
  public TLongIntArray theLex;
  public TLongIntArray theTags;
  public TLongIntArray refHandle;
  public TCharArray theCharsH;
  public int numChars;
  public TLongIntArray wdinfoH;
  public int numDisplayWords;
  public int clauseFieldOffset;
  public int resetToWdNum;

  /* what the search and the text hold */
  public boolean hasTagData;
  public boolean hasKeyData;
  public boolean hasSyntaxData;
  public boolean hasSyntax;
  public boolean hasPunctuation;
  public boolean doBracketSearch;
  public boolean ignoreInsideBrackets;

  /* lazy loads for the word statistics */
  public boolean needWdUpdate;
  public boolean needTagUpdate;
  public boolean needLexUpdate;
  public boolean needSyntaxUpdate;
  public boolean hasSyntaxVerseData;

  /* syntax data of the unit */
  public AcArrayList<SyntaxWdRec> syntaxStructInfo;
  public int numSyntaxWds;

  /* clause, phrase and null-term state of the scan */
  public short fromClauseNum;
  public short fromClauseLevel;
  public byte fromClauseType;
  public byte fromClauseSyntaxType;
  public byte fromClauseSpeechType;
  public short fromPhraseBracketLevel;
  public byte fromPhraseBracketType;
  public int savePhraseBracketNum;
  public short savePhraseIBracket;
  public boolean isSubLevel;
  public boolean isTopLevel;
  public boolean isSyntaxPhrase;
  public boolean wasNullTerm;
  public boolean wasEndTextNull;
  public byte theNullTerm = (byte) ' ';
  public short theNullCharPos;

  /* temporary word sequences of grouped searches */
  public TGroup tempWdsequences;
  public TGroup refTempWdSequences;
  public boolean saveTempWdSequences;

  public ProgressInfoRec progressInfo = new ProgressInfoRec();

  public ScanDataRec() {
  }

  /**
   * Copies every field. The arrays, lists and objects are shared with the original, as a Pascal
   * record copy shares its handles.
   */
  public ScanDataRec(ScanDataRec value) {
    saveUnitNum = value.saveUnitNum;
    saveFinalParse = value.saveFinalParse;
    theScanHit = value.theScanHit;
    nWds = value.nWds;
    theWds = value.theWds;
    theLex = value.theLex;
    theTags = value.theTags;
    refHandle = value.refHandle;
    theCharsH = value.theCharsH;
    numChars = value.numChars;
    wdinfoH = value.wdinfoH;
    numDisplayWords = value.numDisplayWords;
    clauseFieldOffset = value.clauseFieldOffset;
    resetToWdNum = value.resetToWdNum;
    hasTagData = value.hasTagData;
    hasKeyData = value.hasKeyData;
    hasSyntaxData = value.hasSyntaxData;
    hasSyntax = value.hasSyntax;
    hasPunctuation = value.hasPunctuation;
    doBracketSearch = value.doBracketSearch;
    ignoreInsideBrackets = value.ignoreInsideBrackets;
    needWdUpdate = value.needWdUpdate;
    needTagUpdate = value.needTagUpdate;
    needLexUpdate = value.needLexUpdate;
    needSyntaxUpdate = value.needSyntaxUpdate;
    hasSyntaxVerseData = value.hasSyntaxVerseData;
    syntaxStructInfo = value.syntaxStructInfo;
    numSyntaxWds = value.numSyntaxWds;
    fromClauseNum = value.fromClauseNum;
    fromClauseLevel = value.fromClauseLevel;
    fromClauseType = value.fromClauseType;
    fromClauseSyntaxType = value.fromClauseSyntaxType;
    fromClauseSpeechType = value.fromClauseSpeechType;
    fromPhraseBracketLevel = value.fromPhraseBracketLevel;
    fromPhraseBracketType = value.fromPhraseBracketType;
    savePhraseBracketNum = value.savePhraseBracketNum;
    savePhraseIBracket = value.savePhraseIBracket;
    isSubLevel = value.isSubLevel;
    isTopLevel = value.isTopLevel;
    isSyntaxPhrase = value.isSyntaxPhrase;
    wasNullTerm = value.wasNullTerm;
    wasEndTextNull = value.wasEndTextNull;
    theNullTerm = value.theNullTerm;
    theNullCharPos = value.theNullCharPos;
    tempWdsequences = value.tempWdsequences;
    refTempWdSequences = value.refTempWdSequences;
    saveTempWdSequences = value.saveTempWdSequences;
    progressInfo = value.progressInfo;
  }

  @Override
  @ReadOnlyMethod
  public Object clone() {
    return new ScanDataRec(this);
  }
}
