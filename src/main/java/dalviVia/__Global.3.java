package dalviVia;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import p205Version.SyntaxWdRec;

public class __Global {

// ---------------------------------------------------------------------------
  //   -- private routines
// ---------------------------------------------------------------------------

// ---------------------------------------------------------------------------
  //   -- CheckClauseHit (search for all else clause terms that have not been used)
// ---------------------------------------------------------------------------
  static void CheckClauseHit(VarParameter<ScanDataRec> scanInfo,int iWdIndex,int iPhraseTerm,VarParameter<NullCharRec> wasNullInfo,VarParameter<SyntaxWdRec> theSyntax,TParseUnit theSubParseUnit,TWdSequence inWordSequence,VarParameter<SyntaxModifierRec> theModifiers,@ValueTypeParameter VarParameter<Boolean> isHit)
  {
    // Only clauses after the starting clause are tested. isHit reports whether any of them passed
    // the type, syntax and speech filters and, when a sub-parse unit is given, also produced a hit
    // in SearchWithinBrackets.
    short initClauseNum = 0;
    short iClause = 0;
    byte testChar = 0;
    byte testSpeechChar = 0;
    boolean doSubSearch = false;
    boolean isSpeechChar = false;
    boolean hitFound = false;
    SaveScanState scanState = new SaveScanState();
    short initClauseIndex = 0;

    boolean isNewClause = theSyntax.Value.isNewSentence;
    if (!isNewClause)
    {
      int iTestWdIndex = iWdIndex;
      boolean testDone = false;

      // The walk stops at word 1, at a new sentence, or when the innermost bracket is not U and
      // the stored value before iWdIndex is under 32500. Otherwise it steps one word back.
      do // while (!testDone)
      {
        if (iTestWdIndex <= 1)
          testDone = true;
        if (!testDone)
        {
          testDone = theSyntax.Value.isNewSentence;
          if (!testDone)
          {
            if (theSyntax.Value.numBracket > 0)
              testDone = theSyntax.Value.bracketType[theSyntax.Value.numBracket - 1] != /* U */ '\u0055';
            if (testDone)
              testDone = scanInfo.Value.refHandle.LongIntAtIndex(iWdIndex - 1) < 32500;
          }
        }
        if (!testDone)
          iTestWdIndex--;

      }
      while (!(		// until
      			testDone));
      // This requires iWdIndex of at least 1; word n sits at get(n - 1).
      isNewClause = scanInfo.Value.syntaxStructInfo.get(iTestWdIndex - 1).isNewSentence;
    }
    // CheckNewClause also supplies initClauseIndex. When a sentence start was already found,
    // initClauseIndex stays 0 and every clause is scanned.
    if (!isNewClause)
    {
      //   no sentence start found, look for the clause to start from
      VarParameter<ScanDataRec> tempRef_scanInfo = new VarParameter<>(scanInfo.Value);
      VarParameter<SyntaxWdRec> tempRef_theSyntax = new VarParameter<>(theSyntax.Value);
      VarParameter<Boolean> tempRef_isNewClause = new VarParameter<>(isNewClause);
      VarParameter<Short> tempRef_initClauseIndex = new VarParameter<>(initClauseIndex);
      CheckNewClause(tempRef_scanInfo,iWdIndex,tempRef_theSyntax,tempRef_isNewClause,tempRef_initClauseIndex);
      scanInfo.Value = tempRef_scanInfo.Value;
      theSyntax.Value = tempRef_theSyntax.Value;
      isNewClause = tempRef_isNewClause.Value;
      initClauseIndex = tempRef_initClauseIndex.Value;
    }
    // Without a new clause, isHit and wasNullInfo are left as the caller passed them.
    if (isNewClause)
    {
      scanInfo.Value.savePhraseBracketNum = 0;
      //   for each unique clause interval, start with most oldest interval
      doSubSearch = false;
      iClause = initClauseIndex;
      // iClause is raised before use, so clauses initClauseIndex + 1 through numClause are
      // visited, each at array slot iClause - 1.
      while (iClause < theSyntax.Value.numClause)
      {
        iClause++;
        testChar = (byte)theSyntax.Value.clauseType[iClause - 1];
        testSpeechChar = (byte)theSyntax.Value.clauseSpeech[iClause - 1];
        // Masking with 0xff compares the byte as unsigned; only uppercase A to Z counts as a
        // speech letter.
        isSpeechChar = ((testSpeechChar & 0xff) >= /* A */ '\u0041' && (testSpeechChar & 0xff) <= /* Z */ '\u005A') ? true : false;
        // For a clause type other than N, T or L, doSubSearch keeps the value from the previous
        // clause.
        switch (testChar)
        {
          case /* N */ '\u004E' :
            // find an else clause with the SAME phrase syntax match and did NOT hit
            // the frPhrase*SyntaxType saved program information lets us know which phrase matches that syntax
            //   now just evaluate the rest of the possible syntax without actually find the phrases
            switch (theModifiers.Value.typeChar)
            {
              case /* 0 */ '\u0030' :
              case /* 1 */ '\u0031' :
                doSubSearch = true;
                break;
              default:
                doSubSearch = false;
                break;
            }
            // A clauseSyntaxChar of 0 or below adds no syntax condition. Above 0,
            // CheckClauseSyntax may clear doSubSearch.
            if (doSubSearch && (theModifiers.Value.clauseSyntaxChar & 0xff) > /* 0 */ '\u0030')
            {
              byte clauseSyntaxByte = (byte)theModifiers.Value.clauseSyntaxChar;

              boolean doSubSearchRef = doSubSearch;
              VarParameter<Boolean> tempRef_doSubSearchRef =
            			  new VarParameter<>(doSubSearchRef);
              VarParameter<SyntaxWdRec> tempRef_theSyntax =
            		  new VarParameter<>(theSyntax.Value);
              CheckClauseSyntax(clauseSyntaxByte,(short)iClause,tempRef_theSyntax,tempRef_doSubSearchRef);
              theSyntax.Value = tempRef_theSyntax.Value;
              doSubSearch = tempRef_doSubSearchRef.Value;
            }
            break;
          //   now find an else clause with a SPECIFIC type of clause and the since the old intervals always have changed, no extra checking needed
          case /* T */ '\u0054' :
            // the terminator will reset the list of potential clause intervals and since the first interval will always be different, no special checking
            // need to be done
            switch (theModifiers.Value.typeChar)
            {
              case /* 0 */ '\u0030' :
              case /* 3 */ '\u0033' :
                doSubSearch = true;
                break;
              default:
                doSubSearch = false;
                break;
            }
            break;
          case /* L */ '\u004C' :
            //   first find the first clause that matches the dominant
            //   then find those with the right number difference
            switch (theModifiers.Value.typeChar)
            {
              case /* 0 */ '\u0030' :
              case /* 2 */ '\u0032' :
                doSubSearch = true;
                break;
              case /* 1 */ '\u0031' :
                doSubSearch = isSpeechChar;
                break;
              default:
                doSubSearch = false;
                break;
            }
            if (doSubSearch && (theModifiers.Value.clauseSyntaxChar & 0xff) > /* 0 */ '\u0030')
            {
              byte clauseSyntaxByte = (byte)theModifiers.Value.clauseSyntaxChar;

              boolean doSubSearchRef = doSubSearch;
              VarParameter<Boolean> tempRef_doSubSearchRef =
            		  new VarParameter<>(doSubSearchRef);
              VarParameter<SyntaxWdRec> tempRef_theSyntax =
            		  new VarParameter<>(theSyntax.Value);
              CheckClauseSyntax(clauseSyntaxByte,(short)iClause,tempRef_theSyntax,tempRef_doSubSearchRef);
              theSyntax.Value = tempRef_theSyntax.Value;
              doSubSearch = tempRef_doSubSearchRef.Value;
            }
            break;
        }
        // A speechChar of 2 keeps only clauses with an uppercase speech letter; any other value
        // above 0 keeps only clauses without one.
        if (doSubSearch && (theModifiers.Value.speechChar & 0xff) > /* 0 */ '\u0030')
        {
          switch (theModifiers.Value.speechChar)
          {
            case /* 2 */ '\u0032' :
              if (isSpeechChar) doSubSearch = true;
              else doSubSearch = false;
              break;
            default:
              if (!isSpeechChar) doSubSearch = true;
              else doSubSearch = false;
              break;
          }
        }
        if (doSubSearch)
        {
          //   search for the matching phrase
          if (theSubParseUnit != null)
          {
            //   if the clause is really a sub-syntax expression, the parse this as
            //   a sub-level syntax query
            VarParameter<ScanDataRec> tempRef_scanInfo = new VarParameter<>(scanInfo.Value);
            VarParameter<SaveScanState> tempRef_scanState = new VarParameter<>(scanState);
            // The false call here and the true call after the search bracket the sub-level search
            // on the same scanState.
            SaveRestoreScanState(tempRef_scanInfo,tempRef_scanState,false);
            scanInfo.Value = tempRef_scanInfo.Value;
            scanState = tempRef_scanState.Value;
            scanInfo.Value.fromClauseType = (byte)theModifiers.Value.typeChar;
            scanInfo.Value.fromClauseSyntaxType = (byte)theModifiers.Value.clauseSyntaxChar;
            scanInfo.Value.fromClauseSpeechType = (byte)theModifiers.Value.speechChar;
            // special phrase type,level fetching information
            scanInfo.Value.fromPhraseBracketType = (byte)'\u0020';
            scanInfo.Value.fromPhraseBracketLevel = 0;
            // limit this search to the valid anchor clauses found the first phrase
            if ((iClause > 0) && (iClause <= theSyntax.Value.numClause))
            {
              scanInfo.Value.fromClauseLevel = (short)iClause;
              scanInfo.Value.fromClauseNum = (short)theSyntax.Value.clauseCount[iClause - 1];
            }
            else
            {
              scanInfo.Value.fromClauseLevel = 0;
              scanInfo.Value.fromClauseNum = 0;
            }
            scanInfo.Value.isSubLevel = true;
            scanInfo.Value.isSyntaxPhrase = false;
            VarParameter<ScanDataRec> tempRef_scanInfo2 = new VarParameter<>(scanInfo.Value);
            boolean theFirstHitOnly = theModifiers.Value.firstHitOnly;
            // The search starts from the caller's isHit, and its result overwrites that value for
            // this clause.
            VarParameter<Boolean> tempRef_isHit = new VarParameter<>(isHit.Value);
            SearchWithinBrackets(tempRef_scanInfo2,(short)0,iWdIndex,iPhraseTerm,theSubParseUnit,inWordSequence,theFirstHitOnly,false,tempRef_isHit);
            scanInfo.Value = tempRef_scanInfo2.Value;
            isHit.Value = tempRef_isHit.Value;
            tempRef_scanInfo = new VarParameter<>(scanInfo.Value);
            tempRef_scanState = new VarParameter<>(scanState);
            SaveRestoreScanState(tempRef_scanInfo,tempRef_scanState,true);
            scanInfo.Value = tempRef_scanInfo.Value;
            scanState = tempRef_scanState.Value;
          }
          else
          {
            // With no sub-parse unit, an N clause always hits. Other types hit only when
            // fromPhraseBracketLevel is below numBracket - 1, for example level 1 with 3 brackets.
            if (testChar == /* N */ '\u004E') isHit.Value = true;
            else isHit.Value = scanInfo.Value.fromPhraseBracketLevel < (theSyntax.Value.numBracket - 1);
            if (isHit.Value)
            {
              if (theSyntax.Value.numClause > 1)
                initClauseNum = (short)theSyntax.Value.clauseCount[theSyntax.Value.numClause - 1 - 1];
              else
                initClauseNum = 0;
              if (inWordSequence != null)
                inWordSequence.fTerms.get(iPhraseTerm-1).fHitClauseCount = initClauseNum;
            }
          }
          if (isHit.Value)
          {
            hitFound = true;
          }
        }
      }
      // isHit becomes true if any visited clause hit, not just the last one.
      isHit.Value = hitFound;
      if (isHit.Value)
      {
        // Null term details are copied only on a hit.
        if (scanInfo.Value.wasNullTerm)
        {
          wasNullInfo.Value.wasNullChar = (byte)scanInfo.Value.theNullTerm;
          wasNullInfo.Value.nullCharPos = (short)scanInfo.Value.theNullCharPos;
        }
      }
    }
  }

// ---------------------------------------------------------------------------
  //  -- DoFindFhrase (search for the phrase)
// ---------------------------------------------------------------------------
  static void DoFindFhrase(VarParameter<ScanDataRec> scanInfo,short iBracket,short nullBracketLevel,byte nullChar,int iWdIndex,int iPhraseTerm,VarParameter<SyntaxWdRec> theSyntax,TParseUnit theSubParseUnit,TWdSequence inWordSequence,VarParameter<SyntaxModifierRec> theModifiers,@ValueTypeParameter VarParameter<Boolean> phraseIsOK,@ValueTypeParameter VarParameter<Boolean> priorPhraseOK,@ValueTypeParameter VarParameter<Boolean> simplePhraseDone,@ValueTypeParameter VarParameter<Boolean> hitFound)
  {
    // hitFound is only ever set true here, never cleared, so the caller must reset it.
    boolean doSubSearch = false;
    byte bracketChar = 0;
    boolean isHit = false;
    SaveScanState scanState = new SaveScanState();

    //   now the right clause interval, find anchor phrase
    //   search for the matching phrase
    if (theSubParseUnit != null)
    {
      //   if the clause is really a sub-syntax expression, the parse this as
      //   a sub-level syntax query
      phraseIsOK.Value = true;
      VarParameter<ScanDataRec> tempRef_scanInfo = new VarParameter<>(scanInfo.Value);
      VarParameter<SaveScanState> tempRef_scanState = new VarParameter<>(scanState);
      SaveRestoreScanState(tempRef_scanInfo,tempRef_scanState,false);
      scanInfo.Value = tempRef_scanInfo.Value;
      scanState = tempRef_scanState.Value;
      // Clause fields are blanked and the bracket fields carry the limit instead; isSyntaxPhrase
      // is true here, unlike the clause search in CheckClauseHit.
      scanInfo.Value.fromClauseType = (byte)'\u0020';
      scanInfo.Value.fromClauseSyntaxType = (byte)'\u0020';
      scanInfo.Value.fromClauseSpeechType = (byte)'\u0020';
      // limit this search to the valid anchor clauses found the first phrase
      scanInfo.Value.fromClauseLevel = 0;
      scanInfo.Value.fromClauseNum = 0;
      // special phrase type,level fetching information
      if (iBracket > 0)
      {
        scanInfo.Value.fromPhraseBracketType = (byte)theSyntax.Value.bracketType[iBracket - 1];
        scanInfo.Value.fromPhraseBracketLevel = (short)iBracket;
      }
      else
      {
        scanInfo.Value.fromPhraseBracketType = (byte)nullChar;
        scanInfo.Value.fromPhraseBracketLevel = (short)nullBracketLevel;
      }
      scanInfo.Value.isSubLevel = true;
      scanInfo.Value.isSyntaxPhrase = true;
      VarParameter<ScanDataRec> tempRef_scanInfo2 = new VarParameter<>(scanInfo.Value);
      boolean theFirstHitOnly = theModifiers.Value.firstHitOnly;
      // priorPhraseOK decides whether the search runs as a secondary phrase.
      boolean theIsSecondaryPhrase = priorPhraseOK.Value;
      VarParameter<Boolean> tempRef_isHit = new VarParameter<>(isHit);
      SearchWithinBrackets(tempRef_scanInfo2,(short)iBracket,iWdIndex,iPhraseTerm,theSubParseUnit,inWordSequence,theFirstHitOnly,theIsSecondaryPhrase,tempRef_isHit);
      scanInfo.Value = tempRef_scanInfo2.Value;
      isHit = tempRef_isHit.Value;
      doSubSearch = isHit;
      if (isHit)
      {
        // The bracket index is recorded only on a hit.
        scanInfo.Value.savePhraseBracketNum = (short)iBracket;
      }
      tempRef_scanInfo = new VarParameter<>(scanInfo.Value);
      tempRef_scanState = new VarParameter<>(scanState);
      SaveRestoreScanState(tempRef_scanInfo,tempRef_scanState,true);
      scanInfo.Value = tempRef_scanInfo.Value;
      scanState = tempRef_scanState.Value;
    }
      //         search for simple bracket match and check for uniqueness of hit
    else
    {
      //   first, make sure that this is not the first word in sequence
      simplePhraseDone.Value=(iWdIndex <= 1) ? true : false;
      if (!simplePhraseDone.Value)
      {
        if (theSyntax.Value.isNewSentence) simplePhraseDone.Value=true;
        else
          if (iBracket == 0) simplePhraseDone.Value=true;
          else
          {
            bracketChar = (byte)theSyntax.Value.bracketType[iBracket - 1];
            if (iBracket <= theSyntax.Value.numBracket) simplePhraseDone.Value=bracketChar != (byte)theSyntax.Value.bracketType[iBracket - 1];
            else simplePhraseDone.Value=true;
          }
      }
      if (simplePhraseDone.Value)
      {
        // When a deeper bracket follows, the match is not done if that bracket is L. If the one
        // after it is L, the match is done only when this bracket and the next differ. With types
        // X, Y, L at iBracket 1, the next is Y and the one after is L, so done is X != Y, which is
        // true.
        if (iBracket < theSyntax.Value.numBracket)
        {
          simplePhraseDone.Value=((byte)theSyntax.Value.bracketType[iBracket + 1 - 1] != (byte)'L');
          if (simplePhraseDone.Value && ((iBracket + 1) < theSyntax.Value.numBracket))
          {
            if ((byte)theSyntax.Value.bracketType[iBracket + 2 - 1] == (byte)'L')
              simplePhraseDone.Value=(byte)theSyntax.Value.bracketType[iBracket - 1] != (byte)theSyntax.Value.bracketType[iBracket + 1 - 1];
          }
        }
      }
      doSubSearch = simplePhraseDone.Value;
      if (simplePhraseDone.Value)
      {
        // Without a word sequence the bracket index goes to scanInfo; otherwise it goes to the
        // term at the 0-based slot iPhraseTerm - 1.
        if (inWordSequence == null)
          scanInfo.Value.savePhraseIBracket = (short)iBracket;
        else
          inWordSequence.fTerms.get(iPhraseTerm-1).fHitBracketLevel = iBracket;
      }
    }
    if (doSubSearch)
      hitFound.Value = true;
  }

// ---------------------------------------------------------------------------
  //  -- CheckNullPhrases (search for the phrase)
// ---------------------------------------------------------------------------
  static void CheckNullPhrases(VarParameter<ScanDataRec> scanInfo,int iWdIndex,int iPhraseTerm,VarParameter<SyntaxWdRec> theSyntax,TParseUnit theSubParseUnit,TWdSequence inWordSequence,VarParameter<SyntaxModifierRec> theModifiers,@ValueTypeParameter VarParameter<Boolean> phraseIsOK,@ValueTypeParameter VarParameter<Boolean> priorPhraseOK,@ValueTypeParameter VarParameter<Boolean> simplePhraseDone,@ValueTypeParameter VarParameter<Boolean> hitFound)
  {
    short iIndex = 0;
    byte theChar = 0;
    int iChar = 0;
    boolean isWrongNull = false;
    boolean isPrevChar = false;
    short initClauseNum = 0;
    int iTest = 0;
    short numNullBracket = 0;
    boolean nullPhraseFound = false;
    //        search for the phrase and find clause intervals
    byte[] sNull = new byte[256];  //   holds NULL string
    zenroVio.__Global.ArrayCopy(theSyntax.Value.sText,sNull);  //   get the NULL text
    //        get the bracket count that is currently the parse level
    //        get the isNewSentence here
    if (iWdIndex <= 1) numNullBracket = 0;
    else
      if (theSyntax.Value.isNewSentence) numNullBracket = 0;
      else numNullBracket = (short)scanInfo.Value.syntaxStructInfo.get(iWdIndex - 1 - 1).numBracket;
    // Bytes 1 to 255 are scanned over the whole buffer, not just the text length. Byte 0 is read
    // only as the left neighbour of byte 1.
    for (iChar = 1; iChar <= (sNull.length - 1); iChar++)
    {
      theChar = sNull[iChar];
      isWrongNull = false;
      switch (theChar)
      {
        case /* 0 */ '\u0030' :
          isWrongNull = true;
          break;
        case /* [ */ '\u005B' :
          numNullBracket++;
          break;
        case /* ] */ '\u005D' :
          numNullBracket--;
          break;
      }
      if (isWrongNull)
      {
        isPrevChar = (sNull[iChar - 1] == /*   */ '\u0020');
        if (isPrevChar)
        {
          if ((iChar < (sNull.length) - 1))
            isPrevChar = (sNull[iChar + 1] != /* 9 */ '\u0039') || (sNull[iChar + 2] != /* 9 */ '\u0039');
        }
        if (isPrevChar)
        {
          //   check for not a NULL phrase to the left
          iIndex = (short)(iChar - 1);
          isPrevChar = false;
          // Walk left past the spaces before the 0 to the nearest non-space byte. The walk stops
          // at index 1, so byte 0 is never taken as the phrase letter. If no non-space byte is
          // found, isPrevChar stays false.
          while (iIndex > 1 && !isPrevChar)
          {
            iIndex--;
            isPrevChar = sNull[iIndex] != /*   */ '\u0020';
          }
        }
        if (isPrevChar)  // followed by a space or space with /99
        {
          //   get text phrase before the 0/[
          theChar = sNull[iIndex];
          // Each typeChar allows only certain letters before the 0. Type 0 takes A, C, P or S;
          // type 1 only S; type 2 only P; type 3 only C; type 4 only A. Any other typeChar rejects
          // the candidate.
          switch (theModifiers.Value.typeChar)  // must be the ones with a trailing space, special case
          {
            case /* 0 */ '\u0030' :
              switch (theChar)
              {
                case /* A */ '\u0041' :
                case /* C */ '\u0043' :
                case /* P */ '\u0050' :
                case /* S */ '\u0053' :
                  nullPhraseFound = true;
                  break;
                default:
                  nullPhraseFound = false;
                  break;
              }
              break;
            case /* 1 */ '\u0031' :
              switch (theChar)
              {
                case /* S */ '\u0053' :
                  nullPhraseFound = true;
                  break;
                default:
                  nullPhraseFound = false;
                  break;
              }
              break;
            case /* 2 */ '\u0032' :
              switch (theChar)
              {
                case /* P */ '\u0050' :
                  nullPhraseFound = true;
                  break;
                default:
                  nullPhraseFound = false;
                  break;
              }
              break;
            case /* 3 */ '\u0033' :
              switch (theChar)
              {
                case /* C */ '\u0043' :
                  nullPhraseFound = true;
                  break;
                default:
                  nullPhraseFound = false;
                  break;
              }
              break;
            case /* 4 */ '\u0034' :
              switch (theChar)
              {
                case /* A */ '\u0041' :
                  nullPhraseFound = true;
                  break;
                default:
                  nullPhraseFound = false;
                  break;
              }
              break;
            default:
              nullPhraseFound = false;
              break;
          }
          // Once the clause level has reached the last clause, the candidate is rejected if an L
          // appears anywhere to its right in the buffer. For a word after the first and outside a
          // new sentence, it is also rejected if the previous word's last clause count differs
          // from the current one. With numClause at 0 that second test never rejects.
          if (nullPhraseFound && scanInfo.Value.fromClauseLevel >= (theSyntax.Value.numClause))
          {
            //   check that there is not a forced clause before this
            isPrevChar = false;
            iTest = iIndex;
            while (iTest < (sNull.length - 1) && !isPrevChar)
            {
              iTest++;
              isPrevChar = sNull[iTest] == /* L */ '\u004C';
            }
            if (!isPrevChar && (iWdIndex > 1))
            {
              if (theSyntax.Value.isNewSentence == false)
              {
                if (scanInfo.Value.syntaxStructInfo.get(iWdIndex - 1 - 1).numClause > 0)
                  initClauseNum = (short)scanInfo.Value.syntaxStructInfo.get(iWdIndex - 1 - 1).clauseCount[scanInfo.Value.syntaxStructInfo.get(iWdIndex - 1 - 1).numClause - 1];
                else
                  initClauseNum = 0;
                if (theSyntax.Value.numClause > 0)
                  isPrevChar = !(initClauseNum == theSyntax.Value.clauseCount[theSyntax.Value.numClause - 1]);
              }
            }
            nullPhraseFound = !isPrevChar;
          }
          if (nullPhraseFound)
          {
            //   search for the phrase and find clause intervals
            //   so that can search for another hit after this with the same phrase
            VarParameter<ScanDataRec> tempRef_scanInfo = new VarParameter<>(scanInfo.Value);
            VarParameter<SyntaxWdRec> tempRef_theSyntax = new VarParameter<>(theSyntax.Value);
            VarParameter<SyntaxModifierRec> tempRef_theModifiers = new VarParameter<>(theModifiers.Value);
            VarParameter<Boolean> tempRef_phraseIsOK = new VarParameter<>(phraseIsOK.Value);
            VarParameter<Boolean> tempRef_priorPhraseOK = new VarParameter<>(priorPhraseOK.Value);
            VarParameter<Boolean> tempRef_simplePhraseDone = new VarParameter<>(simplePhraseDone.Value);
            VarParameter<Boolean> tempRef_hitFound = new VarParameter<>(hitFound.Value);
            // Bracket index 0 makes DoFindFhrase take the letter as the bracket type and the
            // running depth numNullBracket as the level.
            DoFindFhrase(tempRef_scanInfo,(short)0,(short)numNullBracket,(byte)theChar,iWdIndex,iPhraseTerm,tempRef_theSyntax,theSubParseUnit,inWordSequence,tempRef_theModifiers,tempRef_phraseIsOK,tempRef_priorPhraseOK,tempRef_simplePhraseDone,tempRef_hitFound);
            scanInfo.Value = tempRef_scanInfo.Value;
            theSyntax.Value = tempRef_theSyntax.Value;
            theModifiers.Value = tempRef_theModifiers.Value;
            phraseIsOK.Value = tempRef_phraseIsOK.Value;
            priorPhraseOK.Value = tempRef_priorPhraseOK.Value;
            simplePhraseDone.Value = tempRef_simplePhraseDone.Value;
            hitFound.Value = tempRef_hitFound.Value;
          }
          // This runs after every qualifying candidate, found or not, so the next candidate's
          // search receives the current phraseIsOK as priorPhraseOK.
          priorPhraseOK.Value = phraseIsOK.Value;
        }
      }
    }
  }

}
