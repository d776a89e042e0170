/*
 * Carries out the two steps of TWdSequence.AddStatInfo. First it grows the owner's fStatTerms to
 * the requested hit index; then, at one hit position, it reads the word number, tag, lex, variant
 * and syntax values and appends them to that stat record. The text arrays in the scan record
 * (theWds, theTags, theLex and the syntax structure) are loaded from the record's TFinalParse only
 * when their need flags are set, and each flag is then cleared, so later hits in the same unit
 * reuse the loaded data. updateStatArraySize must run first, because addNewInfo indexes fStatTerms
 * at iWdHit-1.
 */
package dalviVia;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import p205Version.TVersion;

import quadaTec.TStatWords;

// State shared by the helper steps of TWdSequence.AddStatInfo
final 
class TWdStatUpdater {

  public TWdSequence owner;
  /**
   * Read by updateStatArraySize for the data flags of new records. addNewInfo works on its
   * scanInfo parameter instead, which AddStatInfo passes as a wrapper around this same record and
   * copies back afterwards.
   */
  public ScanDataRec scanInfo;

  /**
   * Appends empty TStatWords records, built with the scan record's tag, key and syntax flags,
   * until the list holds at least iWdHit entries. A list that is already long enough is left
   * unchanged. Example: with 2 records and iWdHit 4, two records are added.
   */
  void updateStatArraySize(int iWdHit, @ValueTypeParameter VarParameter<Boolean> hasError)
  {
    hasError.Value = false;
    while (!(iWdHit <= owner.getfNStatInfo() || hasError.Value))
    {
      owner.fStatTerms.add(new TStatWords(scanInfo.hasTagData,
                                           scanInfo.hasKeyData,
                                           scanInfo.hasSyntaxData));
    }
  }

  void addNewInfo(
                int iUnit, int iWdHit, int theHitPos,
                VarParameter<ScanDataRec> scanInfo, short theLanguage, int syntaxLength,
                byte nullHitChar, @ValueTypeParameter VarParameter<Boolean> hasError)
  {
  int aWord = 0;
  boolean isPunct = false;
  boolean isVariant = false;
  int aTag = 0;
  int aTag2 = 0;
  int aLex = 0;
  int aLex2 = 0;
  int aSyntax = 0;
  // At most 12 variant tags and 10 phrase words are passed on. Phrase words stay zero and
  // numPhraseWords stays 0 in this method.
  int theVariants_0Base [] = new int [12];
  int numVariants = 0;
  short i = 0;
  int phraseWords_1Base [] = new int [10];
  int numPhraseWords = 0;
  byte theChar = 0;
  int trialHitPos = 0;
  TVersion inVersion = null;
  int wdNum = 0;
  boolean done;
  int maxWords;
  TFinalParse aParse = null;

  for (i = 1; i<=12; i++)
    theVariants_0Base [i-1] = 0;
  for (i = 1; i<=10; i++)
    phraseWords_1Base [i-1] = 0;
  aParse = scanInfo.Value.saveFinalParse instanceof TFinalParse ? (TFinalParse)scanInfo.Value.saveFinalParse : null;
  inVersion = aParse.fTheVersion;
  // GetTextWords selector 0 fills theWds, 1 fills theTags and 2 fills theLex, each for the unit in
  // saveUnitNum. Each need flag is cleared after its load even if an error was reported.
  if (scanInfo.Value.needWdUpdate) {
    { VarParameter<Integer> __tempVar0 = new VarParameter<Integer>(scanInfo.Value.nWds);
    { VarParameter<Boolean> __tempVar1 = new VarParameter<Boolean>(hasError.Value);
            aParse.GetTextWords(scanInfo.Value.saveUnitNum,
                                scanInfo.Value.theWds, __tempVar0,
                                (short)0, __tempVar1);
    hasError.Value = __tempVar1.Value; }
    scanInfo.Value.nWds = __tempVar0.Value; }
    scanInfo.Value.needWdUpdate = false;
  }
  maxWords = inVersion.fWordList.getfNWords();
  wdNum = scanInfo.Value.theWds.LongIntAtIndex(theHitPos);
  // If the hit position holds word number 0, the previous position is used instead, except for
  // language 3 or at position 1.
  if ((wdNum == 0 && theLanguage != 3)
    && theHitPos > 1)
    wdNum = scanInfo.Value.theWds.LongIntAtIndex(theHitPos-1);
  { VarParameter<Boolean> __tempVar2 = new VarParameter<Boolean>(isPunct);
    { VarParameter<Boolean> __tempVar3 = new VarParameter<Boolean>(isVariant);
      // aWord is the word number resolved against the version's word list. The variant flag set
      // here may be replaced further down when key data is present.
      aWord = inVersion.GetActualWdNum(maxWords, wdNum, __tempVar2, __tempVar3);
    isVariant = __tempVar3.Value; }
  isPunct = __tempVar2.Value; }
  // With tag data, both tags and lex are loaded (lex only if no error so far) and their absolute
  // values at the hit are taken. With only key data, just tags are loaded and aLex stays 0. With
  // neither, both stay 0.
  if (scanInfo.Value.hasTagData && !hasError.Value) {
    if (scanInfo.Value.needTagUpdate) {
      { VarParameter<Integer> __tempVar4 = new VarParameter<Integer>(scanInfo.Value.nWds);
        { VarParameter<Boolean> __tempVar5 = new VarParameter<Boolean>(hasError.Value);
                aParse.GetTextWords(scanInfo.Value.saveUnitNum,
                                    scanInfo.Value.theTags, __tempVar4,
                                    (short)1, __tempVar5);
        hasError.Value = __tempVar5.Value; }
      scanInfo.Value.nWds = __tempVar4.Value; }
      scanInfo.Value.needTagUpdate = false;
    }
    if (scanInfo.Value.needLexUpdate && !hasError.Value) {
      { VarParameter<Integer> __tempVar6 = new VarParameter<Integer>(scanInfo.Value.nWds);
        { VarParameter<Boolean> __tempVar7 = new VarParameter<Boolean>(hasError.Value);
                aParse.GetTextWords(scanInfo.Value.saveUnitNum,
                                    scanInfo.Value.theLex, __tempVar6,
                                    (short)2, __tempVar7);
        hasError.Value = __tempVar7.Value; }
      scanInfo.Value.nWds = __tempVar6.Value; }
      scanInfo.Value.needLexUpdate = false;
    }
    aTag = zenroVio.__Global.ABS(
            scanInfo.Value.theTags.LongIntAtIndex(theHitPos));
    aLex = zenroVio.__Global.ABS(
            scanInfo.Value.theLex.LongIntAtIndex(theHitPos));
  }
  else {
    aTag = 0;
    aLex = 0;
    if (scanInfo.Value.hasKeyData) {
      if (scanInfo.Value.needTagUpdate) {
        { VarParameter<Integer> __tempVar8 = new VarParameter<Integer>(scanInfo.Value.nWds);
          { VarParameter<Boolean> __tempVar9 = new VarParameter<Boolean>(hasError.Value);
                  aParse.GetTextWords(scanInfo.Value.saveUnitNum,
                                      scanInfo.Value.theTags, __tempVar8,
                                      (short)1, __tempVar9);
          hasError.Value = __tempVar9.Value; }
        scanInfo.Value.nWds = __tempVar8.Value; }
        scanInfo.Value.needTagUpdate = false;
      }
      aTag = zenroVio.__Global.ABS(
              scanInfo.Value.theTags.LongIntAtIndex(theHitPos));
    }
  }

  if (theLanguage != 3) {
    // aTag2 and aLex2 take the absolute value one position before the hit, but only if that array
    // is loaded and WordPosIsVariant holds two positions before the hit.
    if (! scanInfo.Value.needTagUpdate && theHitPos > 2)
      if (inVersion.WordPosIsVariant(theHitPos-2, scanInfo.Value.theTags))
        aTag2 = zenroVio.__Global.ABS(
                 scanInfo.Value.theTags.LongIntAtIndex(theHitPos-1));
    if (! scanInfo.Value.needLexUpdate && theHitPos > 2)
      if (inVersion.WordPosIsVariant(theHitPos-2, scanInfo.Value.theLex))
        aLex2 = zenroVio.__Global.ABS(
                 scanInfo.Value.theLex.LongIntAtIndex(theHitPos-1));
    // Finds a position one or two before the hit where WordPosIsVariant holds, then walks back in
    // steps of 2 to the first such position in the run. It then walks forward, collecting the tag
    // after each such position and the position after the last one, and skips the hit position
    // itself.
    if (scanInfo.Value.hasKeyData && ! scanInfo.Value.needTagUpdate && theHitPos > 1) {
      trialHitPos = theHitPos-1;
      isVariant = inVersion.WordPosIsVariant(trialHitPos, scanInfo.Value.theTags);
      if (! isVariant && theHitPos > 2)
        isVariant = inVersion.WordPosIsVariant(--trialHitPos, scanInfo.Value.theTags);
      if (isVariant) {
        do {
          done = (trialHitPos <= 2);
          if (! done)
            done = ! inVersion.WordPosIsVariant(trialHitPos-2, scanInfo.Value.theTags);
          if (! done)
            trialHitPos -= 2;
        } while (! done);
        // Example: hit 7, with WordPosIsVariant true at 6 and 4 but not at 2. The back walk stops
        // at 4. The forward walk collects the tag at 5, skips 7, stops because 8 fails the check,
        // and then collects the tag at 8, so numVariants ends at 2.
        do {
          if (trialHitPos+ 1 != theHitPos) {
            numVariants++;
            theVariants_0Base [numVariants -1] =
              scanInfo.Value.theTags.LongIntAtIndex(trialHitPos+1);
          }
          trialHitPos += 2;
          done = ! inVersion.WordPosIsVariant(trialHitPos, scanInfo.Value.theTags);
        } while (! done);
        if (trialHitPos != theHitPos) {
          numVariants++;
          theVariants_0Base [numVariants -1] =
              scanInfo.Value.theTags.LongIntAtIndex(trialHitPos);
        }
      }
    }
  }

  aSyntax = 0;
  if (scanInfo.Value.hasSyntaxData) {
    // The unit's syntax is loaded once, and loadSyntaxForUpdateOK supplies hasSyntaxVerseData and
    // numSyntaxWds.
    if (scanInfo.Value.needSyntaxUpdate) {
      { VarParameter<ScanDataRec> __tempVar10 = new VarParameter<ScanDataRec>(scanInfo.Value);
        { VarParameter<Integer> __tempVar11 = new VarParameter<Integer>(scanInfo.Value.numSyntaxWds);
                scanInfo.Value.hasSyntaxVerseData =
                TWdSequence.loadSyntaxForUpdateOK(aParse, __tempVar10, __tempVar11);
        scanInfo.Value.numSyntaxWds = __tempVar11.Value; }
      scanInfo.Value = __tempVar10.Value; }
      scanInfo.Value.needSyntaxUpdate = false;
    }
    if (scanInfo.Value.hasSyntaxVerseData) {
      // aSyntax is the last bracket type recorded for the hit word, whose list entry is at
      // theHitPos-1, or a space if the word has no bracket. The & 0xff keeps bytes above 127
      // positive: byte -23 gives 233.
      theChar = (byte)' ';
      if (scanInfo.Value.syntaxStructInfo.get(theHitPos -1).numBracket > 0)
        theChar =
          scanInfo.Value.syntaxStructInfo.get(theHitPos -1).bracketType[scanInfo.Value.
                                                    syntaxStructInfo.get(theHitPos -1).numBracket -1];
      aSyntax = theChar & 0xff;
    }
  }

  // The earlier steps still run after an error, but nothing is appended unless every load
  // succeeded.
  if (! hasError.Value) {
    { VarParameter<int[]> __tempVar12 = new VarParameter<int[]>(theVariants_0Base);
      { VarParameter<int[]> __tempVar13 = new VarParameter<int[]>(phraseWords_1Base);
        { VarParameter<Boolean> __tempVar14 = new VarParameter<Boolean>(hasError.Value);
                  owner.fStatTerms.get(iWdHit-1).AddNewStatWd(aWord, aLex, aTag,
                                   aTag2, aLex2, aSyntax, numVariants, numPhraseWords,
                                   syntaxLength, iUnit, theHitPos, nullHitChar, __tempVar12,
                                   __tempVar13, __tempVar14);
      hasError.Value = __tempVar14.Value; }
      phraseWords_1Base = __tempVar13.Value; }
    theVariants_0Base = __tempVar12.Value; }
  }

  }

  public TWdStatUpdater() { }

}
