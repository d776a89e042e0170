package dalviVia;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import p205Version.SyntaxWdRec;

public class __Global {

   /**
    * Tests whether the word at iWdIndex falls inside a simple phrase whose brackets match the type
    * in theModifiers.typeChar. scanInfo, theSyntax and theModifiers come back as the helpers left
    * them. wasNullInfo is written only on a hit that ended on a null term.
    */
   static void CheckPhraseHit(VarParameter<ScanDataRec> scanInfo, int iWdIndex, int iPhraseTerm, VarParameter<NullCharRec> wasNullInfo, VarParameter<SyntaxWdRec> theSyntax, TParseUnit theSubParseUnit, TWdSequence inWordSequence, VarParameter<SyntaxModifierRec> theModifiers, @ValueTypeParameter VarParameter<Boolean> isHit) {
      short iBracket;
      boolean hitFound;
      boolean phraseIsOK;
      boolean priorPhraseOK;
      boolean simplePhraseDone;
      iBracket = 0;
      phraseIsOK = false;
      priorPhraseOK = false;
      hitFound = false;
      simplePhraseDone = false;
      VarParameter<ScanDataRec> initScanInfo = new VarParameter<ScanDataRec>(scanInfo.Value);
      VarParameter<SyntaxWdRec> initSyntax = new VarParameter<SyntaxWdRec>(theSyntax.Value);
      VarParameter<Short> initBracket = new VarParameter<Short>(iBracket);
      // Sets the bracket the search starts from. Brackets are 1-based here, so bracketType is read
      // at iBracket-1. If the start is already at numBracket, the loop is skipped but the
      // null-phrase check below still runs.
      GetInitBracketNum(initScanInfo, iWdIndex, initSyntax, initBracket);
      scanInfo.Value = initScanInfo.Value;
      theSyntax.Value = initSyntax.Value;
      iBracket = initBracket.Value;
      //*** check each low-level phrase of simple phrase in turn ***
      while ((iBracket < theSyntax.Value.numBracket) && !(simplePhraseDone)) {
         iBracket++;
         phraseIsOK = false;
         boolean phraseTypeFound;
         // phrase type requires search by square bracket number
         switch (theModifiers.Value.typeChar) {
            case '0':
               // typeChar '0' accepts any of the four bracket types S, P, C and A. '1' to '4' each
               // accept one type, and anything else accepts none.
               phraseTypeFound = (((char)(theSyntax.Value.bracketType[(iBracket)-1] & 0xFF)) == 'S') || (((char)(theSyntax.Value.bracketType[(iBracket)-1] & 0xFF)) == 'P') || (((char)(theSyntax.Value.bracketType[(iBracket)-1] & 0xFF)) == 'C') || (((char)(theSyntax.Value.bracketType[(iBracket)-1] & 0xFF)) == 'A');
               break;
            case '1':
               phraseTypeFound = ((char)(theSyntax.Value.bracketType[(iBracket)-1] & 0xFF)) == 'S';
               break;
            case '2':
               phraseTypeFound = ((char)(theSyntax.Value.bracketType[(iBracket)-1] & 0xFF)) == 'P';
               break;
            case '3':
               phraseTypeFound = ((char)(theSyntax.Value.bracketType[(iBracket)-1] & 0xFF)) == 'C';
               break;
            case '4':
               phraseTypeFound = ((char)(theSyntax.Value.bracketType[(iBracket)-1] & 0xFF)) == 'A';
               break;
            default: 
               phraseTypeFound = false;
               break;
         }
         //**** now search for specified term in correct bracket ****
         if (phraseTypeFound) {
            VarParameter<ScanDataRec> findScanInfo = new VarParameter<ScanDataRec>(scanInfo.Value);
            VarParameter<SyntaxWdRec> findSyntax = new VarParameter<SyntaxWdRec>(theSyntax.Value);
            VarParameter<SyntaxModifierRec> findModifiers = new VarParameter<SyntaxModifierRec>(theModifiers.Value);
            VarParameter<Boolean> findPhraseIsOK = new VarParameter<Boolean>(phraseIsOK);
            VarParameter<Boolean> findPriorPhraseOK = new VarParameter<Boolean>(priorPhraseOK);
            VarParameter<Boolean> findSimplePhraseDone = new VarParameter<Boolean>(simplePhraseDone);
            VarParameter<Boolean> findHitFound = new VarParameter<Boolean>(hitFound);
            // Each value is wrapped, passed by reference and copied back only after the call.
            // Reading the locals before the copy-back would see the values from before the search.
            DoFindFhrase(findScanInfo, (short)iBracket, (short)0, (byte)' ', iWdIndex, iPhraseTerm, findSyntax, theSubParseUnit, inWordSequence, findModifiers, findPhraseIsOK, findPriorPhraseOK, findSimplePhraseDone, findHitFound);
            scanInfo.Value = findScanInfo.Value;
            theSyntax.Value = findSyntax.Value;
            theModifiers.Value = findModifiers.Value;
            phraseIsOK = findPhraseIsOK.Value;
            simplePhraseDone = findSimplePhraseDone.Value;
            hitFound = findHitFound.Value;
         }
         // phraseIsOK was reset at the top of the pass, so a bracket of the wrong type leaves
         // priorPhraseOK false for the next bracket.
         priorPhraseOK = phraseIsOK;
      }
      VarParameter<ScanDataRec> nullScanInfo = new VarParameter<ScanDataRec>(scanInfo.Value);
      VarParameter<SyntaxWdRec> nullSyntax = new VarParameter<SyntaxWdRec>(theSyntax.Value);
      VarParameter<SyntaxModifierRec> nullModifiers = new VarParameter<SyntaxModifierRec>(theModifiers.Value);
      VarParameter<Boolean> nullPhraseIsOK = new VarParameter<Boolean>(phraseIsOK);
      VarParameter<Boolean> nullPriorPhraseOK = new VarParameter<Boolean>(priorPhraseOK);
      VarParameter<Boolean> nullSimplePhraseDone = new VarParameter<Boolean>(simplePhraseDone);
      VarParameter<Boolean> nullHitFound = new VarParameter<Boolean>(hitFound);
      // This check always runs after the bracket loop, and its hit result replaces any hit found
      // in the loop.
      CheckNullPhrases(nullScanInfo, iWdIndex, iPhraseTerm, nullSyntax, theSubParseUnit, inWordSequence, nullModifiers, nullPhraseIsOK, nullPriorPhraseOK, nullSimplePhraseDone, nullHitFound);
      scanInfo.Value = nullScanInfo.Value;
      theSyntax.Value = nullSyntax.Value;
      theModifiers.Value = nullModifiers.Value;
      hitFound = nullHitFound.Value;
      isHit.Value = hitFound;
      // The null character and its position are truncated to byte and short when they are stored.
      if (isHit.Value && scanInfo.Value.wasNullTerm) {
         wasNullInfo.Value.wasNullChar = (byte)scanInfo.Value.theNullTerm;
         wasNullInfo.Value.nullCharPos = (short)scanInfo.Value.theNullCharPos;
      }
   }
   /**
    * Chooses the matcher from theModifiers.theChar: 'L' clause terms, '_' phrase terms, '0' null
    * items. Any other value is a single pseudo term checked against the last bracket.
    */
   static void CheckSyntaxWord(VarParameter<ScanDataRec> scanInfo, int iWdIndex, int iPhraseTerm, VarParameter<NullCharRec> wasNullInfo, SyntaxWdRec theSyntax, TParseUnit theSubParseUnit, TWdSequence inWordSequence, VarParameter<SyntaxModifierRec> theModifiers, @ValueTypeParameter VarParameter<Boolean> isHit) {
      switch (theModifiers.Value.theChar) {
         case 'L': {
            VarParameter<ScanDataRec> scanInfoParam = new VarParameter<ScanDataRec>(scanInfo.Value);
            VarParameter<NullCharRec> wasNullInfoParam = new VarParameter<NullCharRec>(wasNullInfo.Value);
            VarParameter<SyntaxWdRec> syntaxParam = new VarParameter<SyntaxWdRec>(theSyntax);
            VarParameter<SyntaxModifierRec> modifiersParam = new VarParameter<SyntaxModifierRec>(theModifiers.Value);
            VarParameter<Boolean> isHitParam = new VarParameter<Boolean>(isHit.Value);
            CheckClauseHit(scanInfoParam, iWdIndex, iPhraseTerm, wasNullInfoParam, syntaxParam, theSubParseUnit, inWordSequence, modifiersParam, isHitParam);
            scanInfo.Value = scanInfoParam.Value;
            wasNullInfo.Value = wasNullInfoParam.Value;
            theModifiers.Value = modifiersParam.Value;
            isHit.Value = isHitParam.Value;
            break;
         }
         case '_': {
            VarParameter<ScanDataRec> scanInfoParam = new VarParameter<ScanDataRec>(scanInfo.Value);
            VarParameter<NullCharRec> wasNullInfoParam = new VarParameter<NullCharRec>(wasNullInfo.Value);
            VarParameter<SyntaxWdRec> syntaxParam = new VarParameter<SyntaxWdRec>(theSyntax);
            VarParameter<SyntaxModifierRec> modifiersParam = new VarParameter<SyntaxModifierRec>(theModifiers.Value);
            VarParameter<Boolean> isHitParam = new VarParameter<Boolean>(isHit.Value);
            CheckPhraseHit(scanInfoParam, iWdIndex, iPhraseTerm, wasNullInfoParam, syntaxParam, theSubParseUnit, inWordSequence, modifiersParam, isHitParam);
            scanInfo.Value = scanInfoParam.Value;
            wasNullInfo.Value = wasNullInfoParam.Value;
            theModifiers.Value = modifiersParam.Value;
            isHit.Value = isHitParam.Value;
            break;
         }
         case '0':
            //null phrases
            if (((char)(theModifiers.Value.typeChar & 0xFF)) == '0') {
               //variety of null phrases
               VarParameter<SyntaxWdRec> syntaxParam = new VarParameter<SyntaxWdRec>(theSyntax);
               VarParameter<NullCharRec> wasNullInfoParam = new VarParameter<NullCharRec>(wasNullInfo.Value);
               VarParameter<SyntaxModifierRec> modifiersParam = new VarParameter<SyntaxModifierRec>(theModifiers.Value);
               VarParameter<Boolean> isHitParam = new VarParameter<Boolean>(isHit.Value);
               CheckHitsInNull(syntaxParam, inWordSequence, wasNullInfoParam, modifiersParam, isHitParam);
               wasNullInfo.Value = wasNullInfoParam.Value;
               theModifiers.Value = modifiersParam.Value;
               isHit.Value = isHitParam.Value;
            }
            else {
               VarParameter<SyntaxWdRec> syntaxParam = new VarParameter<SyntaxWdRec>(theSyntax);
               VarParameter<NullCharRec> wasNullInfoParam = new VarParameter<NullCharRec>(wasNullInfo.Value);
               VarParameter<Boolean> isHitParam = new VarParameter<Boolean>(isHit.Value);
               CheckHitsInSimpleNulls(syntaxParam, wasNullInfoParam, (byte)theModifiers.Value.typeChar, isHitParam);
               wasNullInfo.Value = wasNullInfoParam.Value;
               isHit.Value = isHitParam.Value;
            }
            break;
         default:
            // With no brackets, isHit is left as the caller passed it.
            if (theSyntax.numBracket > 0) {
               if (((char)(wasNullInfo.Value.wasNullChar & 0xFF)) != ' ') {
                  VarParameter<SyntaxWdRec> syntaxParam = new VarParameter<SyntaxWdRec>(theSyntax);
                  VarParameter<ScanDataRec> scanInfoParam = new VarParameter<ScanDataRec>(scanInfo.Value);
                  VarParameter<NullCharRec> wasNullInfoParam = new VarParameter<NullCharRec>(wasNullInfo.Value);
                  VarParameter<SyntaxModifierRec> modifiersParam = new VarParameter<SyntaxModifierRec>(theModifiers.Value);
                  VarParameter<Boolean> isHitParam = new VarParameter<Boolean>(isHit.Value);
                  CheckHitCharInNull(syntaxParam, scanInfoParam, wasNullInfoParam, modifiersParam, (short)iWdIndex, isHitParam);
                  // Only this branch keeps the updated syntax, because the compound-tag test below
                  // reads it.
                  theSyntax = syntaxParam.Value;
                  scanInfo.Value = scanInfoParam.Value;
                  wasNullInfo.Value = wasNullInfoParam.Value;
                  theModifiers.Value = modifiersParam.Value;
                  isHit.Value = isHitParam.Value;
               }
               else {
                  // not in middle of a null string
                  isHit.Value = (((char)(theModifiers.Value.theChar & 0xFF)) == ((char)(theSyntax.bracketType[(theSyntax.numBracket)-1] & 0xFF)));
               }
               //check syntax tag ok
               if (isHit.Value) {
                  // compoundChar '1' requires a non-compound tag and '2' requires a compound tag.
                  // ' ' adds no condition.
                  switch (theModifiers.Value.compoundChar) {
                     case '1':
                        isHit.Value = !(theSyntax.isCompoundTag);
                        break;
                     case '2':
                        isHit.Value = theSyntax.isCompoundTag;
                        break;
                     default: 
                        break;
                  }
               }
            }
            break;
      }
   }
   /**
    * Decodes a numeric syntax term into modifier characters. theChar is left as it was by this
    * reset, but every path below sets it.
    */
   static void FillSyntaxModifierRec(short theTerm, VarParameter<SyntaxModifierRec> theModifiers, @ValueTypeParameter VarParameter<Boolean> isSimpleSyntaxTerm) {
      // sort out logical data contained in syntax term
      short saveTerm;
      theModifiers.Value.syntaxIndex = 0;
      theModifiers.Value.typeChar = (byte)' ';
      theModifiers.Value.clauseSyntaxChar = (byte)' ';
      theModifiers.Value.speechChar = (byte)' ';
      theModifiers.Value.compoundChar = (byte)' ';
      theModifiers.Value.firstHitOnly = false;
      if (theTerm < -5000) {
         // last digit of the term carries the compound tag digit
         saveTerm = theTerm;
         // Java division truncates toward zero. Example: -5143 / 10 * 10 = -5140, and -5140 + 48 +
         // 5143 = 51, which is '3'. A trailing 0 leaves compoundChar ' '.
         theTerm = (short)((theTerm / 10) * 10);
         if (theTerm != saveTerm) {
            theModifiers.Value.compoundChar = (byte)((char)(theTerm + (char)48 - saveTerm));
         }
      }
      switch (theTerm) {
         case -5150:
            theModifiers.Value.theChar = 'U'; // single 'pseudo' term
            break;
         case -5140:
            theModifiers.Value.theChar = '0';
            theModifiers.Value.typeChar = 'B'; //both 0 and A
            break;
         case -5130:
            theModifiers.Value.theChar = '0';
            theModifiers.Value.typeChar = 'A'; //A terms only
            break;
         case -5120:
            theModifiers.Value.theChar = '0';
            theModifiers.Value.typeChar = '0'; // 0 terms only
            break;
         case -5110:
            theModifiers.Value.theChar = 'D'; // single 'pseudo' term
            break;
         case -5100:
            theModifiers.Value.theChar = 'E'; // single 'pseudo' term
            break;
         case -5090:
            theModifiers.Value.theChar = 'V'; // single 'pseudo' term
            break;
         case -5080:
            theModifiers.Value.theChar = 'X'; // single 'pseudo' term
            break;
         case -5070:
            theModifiers.Value.theChar = 'F'; // single 'pseudo' term
            break;
         case -5060:
            theModifiers.Value.theChar = 'A'; // single 'pseudo' term
            break;
         case -5050:
            theModifiers.Value.theChar = 'C'; // single 'pseudo' term
            break;
         case -5040:
            theModifiers.Value.theChar = 'P'; // single 'pseudo' term
            break;
         case -5030:
            theModifiers.Value.theChar = 'S'; // single 'pseudo' term
            break;
         default: 
            // Clause term, reading the decimal digits of term + 4000 from the right: the units
            // digit gives the clause char, then the units digit's oddness gives firstHitOnly, then
            // tens gives type and hundreds gives speech. Each char is the digit minus 1. Example:
            // -2788 gives 1212, so clause '1', odd(121) is true, speech '0' and type '1'.
            if (theTerm >= -4000) {
               //syntax phrase term
               theModifiers.Value.theChar = 'L'; // to denote clause syntax term
               theTerm = (short)(theTerm + 4000);
               theModifiers.Value.clauseSyntaxChar = (byte)((char)((char)((theTerm % 10) - 1) + 48));
               theTerm = (short)(theTerm / 10);
               theModifiers.Value.firstHitOnly = jalreTor.__Global.odd(theTerm);
            }
            else if (theTerm >= -5000) {
               theModifiers.Value.theChar = '_';
               theTerm = (short)(theTerm + 5000);
               theModifiers.Value.firstHitOnly = jalreTor.__Global.odd(theTerm);
            }
            else 
               theModifiers.Value.theChar = '0'; // null item to include any in search
            if (((char)(theModifiers.Value.theChar & 0xFF)) != '0') {
               // phrase or drop-through
               theModifiers.Value.speechChar = (byte)((char)(theTerm / 100) - 1 + (char)48);
               theTerm = (short)(theTerm % 100);
               theModifiers.Value.typeChar = (byte)((char)((theTerm / 10) - 1 + (char)48));
               theTerm = (short)(theTerm % 10);
            }
            break;
      }
      // Clause and phrase terms have been reduced to a single digit by now, so they give false.
      // The special codes from -5150 to -5030, and any other null code at or below -5030, give
      // true. Null codes from -5029 to -5001 give false.
      isSimpleSyntaxTerm.Value = theTerm <= -5030;
   }
}
