/*
 * Extends the base word list so that stored words are matched through a normalised form: FixWord
 * applies the inherited fix and, for language codes 2, 3, 6, 7, 8 and 10, a per-byte FixCharacter
 * pass. WordFound looks up that form and backs up to the earliest entry that shares it. The group,
 * caps and exact searches then scan forward from that position and keep only entries that pass a
 * further test. Every scan stops at the first entry whose form differs, so entries with equal
 * forms are expected to sit next to each other. Values move in and out of calls through
 * VarParameter holders that are copied back after each call.
 */
package evvoVio;

import ObjIntf.TObject;

import RemObjects.Elements.System.UnsignedByte;
import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import zalviVan.TFile;

/**
 * Differs from its base list in its normalisation and search filters, and it sets
 * fUsesPointedLemmas.
 */
public class TGkHebWordList extends TWordList {
  /**
   * Passes a separate holder that starts with a copy of hasError, so the base constructor's error
   * result can be copied back as a plain boolean.
   */
  public TGkHebWordList(TFile aFile, short language, TProtoVersion fromVersion, boolean canHaveIndex, boolean hasNoPointing, boolean isTagList, boolean isLexList, boolean isKeyList, @ValueTypeParameter VarParameter<Boolean> hasError) {
    this(aFile, language, fromVersion, canHaveIndex, hasNoPointing, isTagList, isLexList, isKeyList, hasError, new VarParameter<>(Boolean.valueOf(hasError.Value.booleanValue())));
  }

  private TGkHebWordList(TFile aFile, short language, TProtoVersion fromVersion, boolean canHaveIndex, boolean hasNoPointing, boolean isTagList, boolean isLexList, boolean isKeyList, @ValueTypeParameter VarParameter<Boolean> hasError, VarParameter errorHolder) {
    super(aFile, (short) language, fromVersion, canHaveIndex, hasNoPointing, isTagList, isLexList, isKeyList, errorHolder);
    // Copies the error flag set by the base constructor back to the caller; without this the
    // caller's hasError would keep its incoming value.
    hasError.Value = ((Boolean) errorHolder.Value).booleanValue();
    fUsesPointedLemmas = true;
  }

  /**
   * The inherited fix always runs first, and the per-byte pass works on its output. Each byte is
   * replaced by what FixCharacter returns for the current language.
   */
  @Override
  public void FixWord(VarParameter<String> theWd, boolean isWild) {
    byte i = (byte) 0;
    VarParameter wordHolder = new VarParameter<>(theWd.Value);
    super.FixWord(wordHolder, isWild);
    theWd.Value = (String) wordHolder.Value;
    switch (this.fLanguage - (short) 6) {
        // The default label comes before the cases, so a passing test falls through into the byte
        // loop. Codes 6, 7, 8 and 10 already match the cases (fLanguage minus 6 gives 0, 1, 2 and
        // 4), so only codes 2 and 3 actually arrive here by falling through.
        default:
            // only these languages fall through to the character fix
            if (fLanguage != 2 && fLanguage != 10 && fLanguage != 3 && fLanguage != 6 && fLanguage != 7 && fLanguage != 8) {
                break;
            }
        case (short) 0:
        case (short) 1:
        case (short) 2:
        case (short) 4:
					    byte[] myCharByteArray = zenroVio.__Global.StrToPureByteArray(theWd.Value, theWd.Value.length());
					    for(int iIndex = 1,  len = myCharByteArray.length + 1; iIndex != len; iIndex++) {
					      i = (byte) (myCharByteArray[iIndex - 1] & 0xFF);
					      VarParameter charHolder = new VarParameter<>(UnsignedByte.valueOf((byte) (i & 0xFF)));
					      __Global.FixCharacter((short) this.fLanguage, charHolder);
					      i = (byte) (((UnsignedByte) charHolder.Value).byteValue() & 0xFF);
					      myCharByteArray[iIndex - 1] = (byte) (i & 0xFF);
					    }
					    // Rebuilds the string from the modified bytes, so the result has the same
					    // length as the input.
					    theWd.Value = zenroVio.__Global.SetStringFromCharByteArray(myCharByteArray);
                    break;
    }
  }

  /**
   * Only the stored word at wdPos is normalised, so wd is compared as given. greater is written
   * only when the words differ, and a null string counts as smaller than any non-null one.
   */
  @Override
  public void CompWords(int wdPos, VarParameter<String> wd, @ValueTypeParameter VarParameter<Boolean> greater, @ValueTypeParameter VarParameter<Boolean> ident) {
    String testWord = null;
    boolean greaterResult = true;
    // Set here and not restored afterwards, so every later GetBasicWord call on this list also
    // reads words without that conversion.
    fDontConvertFromMacRoman = true;
    VarParameter basicWordHolder = new VarParameter<>(testWord);
    GetBasicWord(wdPos, basicWordHolder);
    testWord = (String) basicWordHolder.Value;
    VarParameter fixedWordHolder = new VarParameter<>(testWord);
    FixWord(fixedWordHolder, false);
    testWord = (String) fixedWordHolder.Value;
    ident.Value = RemObjects.Elements.System.__Global.op_Equality(wd.Value, testWord);
    if (!ident.Value.booleanValue()) {
      boolean isZeroLength = (wd.Value == null) & (testWord == null);
      // both strings are null?
      if (isZeroLength) {
        greaterResult = false;
      } else if (wd.Value == null) {
        greaterResult = false;
      } else if (testWord == null) {
        greaterResult = true;
      } else {
        greaterResult = wd.Value.compareTo(testWord) > 0;
      }
      greater.Value = greaterResult;
    }
  }

  /**
   * theWd is normalised once and handed to the base search. Its own value is never updated, and
   * only wdPos changes.
   */
  @Override
  public boolean WordFound(VarParameter<String> theWd, @ValueTypeParameter VarParameter<Integer> wdPos) {
    String testWord = null;
    String fixedWd = theWd.Value; // make only one call to fixword
    VarParameter fixHolder = new VarParameter<>(fixedWd);
    FixWord(fixHolder, false);
    fixedWd = (String) fixHolder.Value;
    VarParameter foundWordHolder = new VarParameter<>(fixedWd);
    VarParameter foundPosHolder = new VarParameter<>(Integer.valueOf(wdPos.Value.intValue()));
    boolean found = super.WordFound(foundWordHolder, foundPosHolder);
    fixedWd = (String) foundWordHolder.Value;
    wdPos.Value = ((Integer) foundPosHolder.Value).intValue();
    if (found) {
      boolean done = false;
      // Walks back while the previous entry normalises to the same form, then steps forward once.
      // Example: if entries 4 to 6 share the form and the base search returns 6, it checks 5 and
      // 4, finds that 3 differs, and leaves wdPos at 4. If position 1 still matches, it stays at
      // 1.
      while ((wdPos.Value > 1) && !done) {
        wdPos.Value = wdPos.Value - 1;
        int pos = wdPos.Value.intValue();
        VarParameter basicHolder = new VarParameter<>(testWord);
        GetBasicWord(pos, basicHolder);
        testWord = (String) basicHolder.Value;
        VarParameter fixTestHolder = new VarParameter<>(testWord);
        FixWord(fixTestHolder, false);
        testWord = (String) fixTestHolder.Value;
        done = !RemObjects.Elements.System.__Global.op_Equality(testWord, fixedWd);
        if (done) {
          wdPos.Value = wdPos.Value + 1; // on earliest derived word
        }
      }
    }
    return found;
  }

  /**
   * Adds to wdGroup every entry in the run whose normalised form equals the search word's. ident
   * ends true only if at least one entry was added. On return wdPos is the earliest matching
   * position found by WordFound.
   */
  @Override
  public void GetSimpleWordGroup(boolean isExact, VarParameter<String> theWd, TWdGroup wdGroup, @ValueTypeParameter VarParameter<Integer> wdPos, @ValueTypeParameter VarParameter<Boolean> ident) {
    short i = (short) 0; // start of vowel suffix in test word
    short j = (short) 0;
    short sLen = (short) 0; // length of vowel suffix
    short iChar = (short) 0;
    byte theChar = (byte) 0;
    String testWord = null;
    // in lex. list, must consider vowel subscripts alpha's vowels
    boolean isHomograph = fIsLexList;
    // The homograph suffix test applies only to a lexical list that has pointing.
    if (isHomograph) {
      isHomograph = !fHasNoPointing;
    }
    String homographChars = "";
    if (isHomograph) {
      // find complete vowel suffix pointing -- start scan before sign(s) 
      j = (short) 0;
      boolean done = false;
      // Leaves j one before the first '_' (1-based). With no '_', j equals the length, so the next
      // loop collects nothing and the homograph test is turned off.
      while ((j < theWd.Value.length()) && !done) {
        j++;
        done = RemObjects.Elements.System.__Global.op_Equality(Character.toString(theWd.Value.charAt(j - 1)), '_');
      }
      if (done) {
        j--;
      }
      // create suffix for comparison by copying from word
      iChar = (short) theWd.Value.length();
      done = false; // go back through vowels and accent/unused bits, if any
      // Collects the trailing run of '_' and bytes 48 to 57 ('0' to '9'), but never goes left of
      // the first '_'. Example: for "abc_12", j is 3 and the suffix is "_12", so sLen is 3.
      while ((iChar > j) && !done) {
        theChar = (byte) theWd.Value.charAt(iChar - 1);
        done = !((theChar & 0xFF) == 0x5F);
        // not an underscore                         
        if (done) {
          // (theChar & 0xFF) - 128 lies outside -80 to -71 exactly when the byte lies outside 48
          // to 57.
          done = ((theChar & 0xFF) - 128 < -80)
                  || ((theChar & 0xFF) - 128 > -71);
        }
        if (!done) {
          homographChars = zenroVio.__Global.CONCAT(new String[]{Character.toString((char) (theChar & 0xFF)), homographChars});
        }
        iChar--;
      }
      sLen = (short) homographChars.length();
      isHomograph = sLen > 0; // suffix string successfully created
    }
    String fixedWd = theWd.Value; // make only one call to fixword
    VarParameter fixHolder = new VarParameter<>(fixedWd);
    FixWord(fixHolder, false);
    String fixedWdForm = (String) fixHolder.Value;
    VarParameter wdHolder = new VarParameter<>(theWd.Value);
    VarParameter posHolder = new VarParameter<>(Integer.valueOf(wdPos.Value.intValue()));
    // WordFound places wdPos on the earliest entry with this normalised form, which is where the
    // forward scan starts.
    boolean found = WordFound(wdHolder, posHolder);
    theWd.Value = (String) wdHolder.Value;
    wdPos.Value = ((Integer) posHolder.Value).intValue();
    ident.Value = found;
    if (ident.Value) {
      // The search word is converted once here, so each stored word in the loop only has to be
      // converted before the equality test.
      if (isExact) {
        VarParameter exactHolder = new VarParameter<>(theWd.Value);
        FixExactToGeneralDiacritic(exactHolder);
        theWd.Value = (String) exactHolder.Value;
      }
      // adjust position so it is one less from current
      int saveWdPos = wdPos.Value.intValue();
      // Steps back one so the first pass of the loop re-reads the found entry itself.
      wdPos.Value = wdPos.Value.intValue() - 1;
      ident.Value = false;
      boolean done = false;
      // get derived and compounds 
      while ((wdPos.Value < getfNWords()) && !done) {
        wdPos.Value = wdPos.Value + 1;
        int pos = wdPos.Value.intValue();
        VarParameter basicHolder = new VarParameter<>(testWord);
        GetBasicWord(pos, basicHolder);
        testWord = (String) basicHolder.Value;
        // hold word[] before potential changes by FixWord[]
        String fixedTestWord = testWord;
        VarParameter fixTestHolder = new VarParameter<>(fixedTestWord);
        FixWord(fixTestHolder, false);
        String fixedTestForm = (String) fixTestHolder.Value;
        done = !RemObjects.Elements.System.__Global.op_Equality(fixedTestForm, fixedWdForm);
        if (done) {
          continue;
        } else {
          boolean isOK;
          if (isExact) {
            VarParameter exactHolder = new VarParameter<>(testWord);
            FixExactToGeneralDiacritic(exactHolder);
            testWord = (String) exactHolder.Value;
            isOK = RemObjects.Elements.System.__Global.op_Equality(testWord, theWd.Value);
          } else if (isHomograph) {
            // must differ only in vowels & be == ignoring vowels
            // first check if long enough
            if (testWord.length() > sLen) {
              isOK = true;
            } else {
              isOK = false;
            }
            // check if the vowel suffix can match
            i = (short) (testWord.length() - sLen + 1);
            if (isOK) {
              isOK = RemObjects.Elements.System.__Global.op_Equality(zenroVio.__Global.COPY(testWord, i, sLen), homographChars);
            }
            // and check the character before the suffix
            if (isOK) {
              // Rejects a match if the character just before the suffix is itself '0' to '9', so
              // the suffix must start a full trailing run. The length test above guarantees that
              // this position exists.
              theChar = (byte) testWord.charAt(i - 1 - 1);
              isOK = (theChar & 0xFF) - 128 < -80 ? true : (theChar & 0xFF) - 128 > -71;
            }
          } else {
            isOK = true;     // isn't homograph and must match ignoring punctuation
          }
          if (isOK) {
            // got one
            wdGroup.AddNewWord(wdPos.Value);
            ident.Value = true;
          }
        }
      }
      // Restores the earliest matching position, whether or not any entry was added.
      wdPos.Value = saveWdPos;
    } // if word found
  }

  /**
   * Works like GetSimpleWordGroup, but within the run an entry is added only if its caps-stripped
   * stored form equals the caps-stripped search word.
   */
  @Override
  public void GetCapsSimpleWordGroup(VarParameter<String> theWd, TWdGroup wdGroup, @ValueTypeParameter VarParameter<Integer> wdPos, @ValueTypeParameter VarParameter<Boolean> ident) {
    String testWord = null;
    // strip the caps of the search word before matching
    String lowerCaseWd = theWd.Value;
    VarParameter lowerHolder = new VarParameter<>(lowerCaseWd);
    // Strips the search word once before the scan, for comparison with each stripped stored word.
    StripWordCaps(lowerHolder);
    lowerCaseWd = (String) lowerHolder.Value;
    String fixedWd = theWd.Value; // make only one call to fixword
    VarParameter fixHolder = new VarParameter<>(fixedWd);
    FixWord(fixHolder, false);
    fixedWd = (String) fixHolder.Value;
    VarParameter wdHolder = new VarParameter<>(theWd.Value);
    VarParameter posHolder = new VarParameter<>(Integer.valueOf(wdPos.Value.intValue()));
    boolean found = WordFound(wdHolder, posHolder);
    theWd.Value = (String) wdHolder.Value;
    wdPos.Value = ((Integer) posHolder.Value).intValue();
    ident.Value = found;
    if (ident.Value) {
      // adjust position so it is one less from current
      int saveWdPos = wdPos.Value.intValue();
      wdPos.Value = wdPos.Value.intValue() - 1;
      ident.Value = false;
      // get derived and compounds
      boolean done = false;
      while ((wdPos.Value < getfNWords()) && !done) {
        wdPos.Value = wdPos.Value + 1;
        int pos = wdPos.Value.intValue();
        VarParameter basicHolder = new VarParameter<>(testWord);
        GetBasicWord(pos, basicHolder);
        testWord = (String) basicHolder.Value;
        String fixedTestWord = testWord;
        VarParameter fixTestHolder = new VarParameter<>(fixedTestWord);
        FixWord(fixTestHolder, false);
        done = !RemObjects.Elements.System.__Global.op_Equality((String) fixTestHolder.Value, fixedWd);
        // matched all but case?
        if (!done) {
          // Both sides are stripped from their raw forms, not from the FixWord output.
          VarParameter stripHolder = new VarParameter<>(testWord);
          StripWordCaps(stripHolder);
          testWord = (String) stripHolder.Value;
          // is lowercase version a match?
          if (RemObjects.Elements.System.__Global.op_Equality(testWord, lowerCaseWd)) {
            wdGroup.AddNewWord(wdPos.Value);
            ident.Value = true;
          }
        }
      }
      // As in the simple group, wdPos returns to the earliest entry with the same normalised form.
      wdPos.Value = saveWdPos;
    } // if word found
  }

  /**
   * Rewrites the word byte by byte through ExchangeChar. A byte is written back only when
   * ExchangeChar returns true, so other bytes keep their original value.
   */
  void StripWordCaps(VarParameter<String> theWd) {
    short iChar = (short) 0;
    byte theChar = (byte) 0;
    byte[] myCharByteArray = zenroVio.__Global.StrToPureByteArray(theWd.Value, theWd.Value.length());
    for(iChar = 1; iChar <= myCharByteArray.length; iChar++) {
      theChar = (byte) (myCharByteArray[iChar - 1] & 0xFF);
      VarParameter charHolder = new VarParameter<>(UnsignedByte.valueOf((byte) (theChar & 0xFF)));
      boolean changed = ExchangeChar(charHolder);
      theChar = (byte) (((UnsignedByte) charHolder.Value).byteValue() & 0xFF);
      if (changed) {
        myCharByteArray[iChar - 1] = (byte) (theChar & 0xFF);
      }
    }
    theWd.Value = zenroVio.__Global.SetStringFromCharByteArray(myCharByteArray);
  }

  /**
   * Finds the first entry in the run whose stored word equals theWd character for character. On
   * success wdPos points at it. Otherwise wdPos is left on the last entry examined.
   */
  @Override
  public boolean ExactWordFound(VarParameter<String> theWd, @ValueTypeParameter VarParameter<Integer> wdPos) {
    String testWord = null;
    String fixedWd = theWd.Value; // make only one call to fixword
    VarParameter fixHolder = new VarParameter<>(fixedWd);
    FixWord(fixHolder, false);
    fixedWd = (String) fixHolder.Value;
    VarParameter wdHolder = new VarParameter<>(theWd.Value);
    VarParameter posHolder = new VarParameter<>(Integer.valueOf(wdPos.Value.intValue()));
    boolean found = WordFound(wdHolder, posHolder);
    theWd.Value = (String) wdHolder.Value;
    wdPos.Value = ((Integer) posHolder.Value).intValue();
    if (found) {
      found = false;
      boolean done = false;
      // Steps back so the loop's first increment re-reads the position WordFound returned.
      wdPos.Value = wdPos.Value - 1;
      // !(done ? true : found) is the same as !(done || found): the loop ends on an exact hit, at
      // the end of the run, or at the end of the list.
      while ((wdPos.Value < getfNWords()) && !(done ? true : found)) {
        wdPos.Value = wdPos.Value + 1;
        int pos = wdPos.Value.intValue();
        VarParameter basicHolder = new VarParameter<>(testWord);
        GetBasicWord(pos, basicHolder);
        testWord = (String) basicHolder.Value;
        found = RemObjects.Elements.System.__Global.op_Equality(theWd.Value, testWord);
        if (!found)
        {
          VarParameter fixTestHolder = new VarParameter<>(testWord);
          FixWord(fixTestHolder, false);
          testWord = (String) fixTestHolder.Value;
          // The normalised form is checked only after a raw mismatch, to detect the end of the
          // run.
          done = !RemObjects.Elements.System.__Global.op_Equality(testWord, fixedWd);
        }
      }
    }
    return found;
  }

  /**
   * Reports an empty result when loading fails or wdIndex is outside 1 to getfNWords. The bounds
   * check therefore runs only after LoadWords succeeds.
   */
  @Override
  public void GetWord(int wdIndex, boolean doResort, boolean keepLowerCase, VarParameter<String> sWord) {
    boolean hasError = false;
    byte i = (byte) 0;
    VarParameter errorHolder = new VarParameter<>(Boolean.valueOf(hasError));
    LoadWords(errorHolder);
    hasError = (Boolean) errorHolder.Value;
    if (hasError) {
      sWord.Value = "";
    } else if ((wdIndex > getfNWords()) || (wdIndex < 1)) {
      sWord.Value = "";
    } else {
      // Forces raw reading for this one call and then puts the caller's setting back.
      boolean bHold = fDontConvertFromMacRoman;
      fDontConvertFromMacRoman = true;
      VarParameter basicHolder = new VarParameter<>(sWord.Value);
      GetBasicWord(wdIndex, basicHolder);
      sWord.Value = (String) basicHolder.Value;
      fDontConvertFromMacRoman = bHold;
      // Perform hebrew space fix
      if (fLanguage == 2) ;
      else if (fLanguage == 3) {
        i = (byte) (byte) lanroRo.__Global.StrChar(sWord.Value, 1);
        i = (byte) (i & 0xFF);
        // For language code 3, two spaces are put before a word whose first byte IsHebrewVowel
        // accepts. Code 2 and other codes are returned unchanged.
        if (evviVel.__Global.IsHebrewVowel(i)) {
          VarParameter insertHolder = new VarParameter<>(sWord.Value);
          zenroVio.__Global.INSERT("  ", insertHolder, (short) 1);
          sWord.Value = (String) insertHolder.Value;
        }
      }
    }
  }

  /**
   * Always fetches and prepares the stored word, even without a wildcard. In exact mode it is
   * diacritic-converted; otherwise it is stripped, and the second StripWord flag says whether
   * sWild contains '_'.
   */
  @Override
  public void CheckValidWildCard(boolean isExact, int iWord, short beginWild, VarParameter<String> sWild, @ValueTypeParameter VarParameter<Boolean> wdValid) {
    short iPos = (short) 0;
    // always check -- even if no wildcard -- to ensure word is exact match
    String sTrial = null;
    VarParameter basicHolder = new VarParameter<>(sTrial);
    GetBasicWord(iWord, basicHolder);
    sTrial = (String) basicHolder.Value;
    if (isExact) {
      VarParameter exactHolder = new VarParameter<>(sTrial);
      FixExactToGeneralDiacritic(exactHolder);
      sTrial = (String) exactHolder.Value;
    } else {
      iPos = (short) zenroVio.__Global.POS('_', sWild.Value);
      VarParameter stripHolder = new VarParameter<>(sTrial);
      StripWord(stripHolder, iPos > 0, false);
      sTrial = (String) stripHolder.Value;
    }
    // compare up to, but not including, the wildcard
    wdValid.Value = RemObjects.Elements.System.__Global.op_Equality(zenroVio.__Global.COPY(sWild.Value, 1, beginWild - 1), zenroVio.__Global.COPY(sTrial, 1, beginWild - 1));
    if (wdValid.Value.booleanValue()) {
      VarParameter wildHolder = new VarParameter<>(sWild.Value);
      VarParameter trialHolder = new VarParameter<>(sTrial);
      VarParameter flagHolder = new VarParameter<>(Boolean.valueOf(wdValid.Value.booleanValue()));
      // Matches the rest of the pattern from position beginWild - 1. The evaluator may update
      // sWild, but the returned trial string is discarded.
      EvaluateWildCardExpression((short) (beginWild - 1), wildHolder, trialHolder, flagHolder);
      sWild.Value = (String) wildHolder.Value;
      String unusedString = (String) trialHolder.Value;
      wdValid.Value = ((Boolean) flagHolder.Value).booleanValue();
    }
  }

  /**
   * Builds sGloss from a gloss list whose entries are read at the same positions as this list's
   * words. fixedWord is stripped in place when merging, so the caller sees the change.
   */
  public void GetMultiwordHebrewGloss(TWordList glossList, VarParameter<String> fixedWord, VarParameter<String> sGloss) {
    short iWord = (short) 0;
    short iChar = (short) 0;
    int wdPos = 0;
    byte lastChar = (byte) 0;
    String testWord = null;
    String sGlossPart = null;
    boolean found = false;
    boolean doMerge = false;
    // first look back in sorted dictionary to see where compound starts
    lastChar = (byte) fixedWord.Value.charAt(fixedWord.Value.length() - 1);
    // The byte test gives 48 to 57, so merging applies unless the word ends in '0' to '9'.
    doMerge = !((lastChar & 0xFF) - 128 >= -80 && (lastChar & 0xFF) - 128 <= -71);
    VarParameter fixedHolder = new VarParameter<>(fixedWord.Value);
    VarParameter posHolder = new VarParameter<>(Integer.valueOf(wdPos));
    found = ExactWordFound(fixedHolder, posHolder);
    fixedWord.Value = (String) fixedHolder.Value;
    wdPos = ((Integer) posHolder.Value).intValue();
    // A single gloss is taken only when the exact word was found and ends in a digit. Otherwise
    // the glosses of the surrounding run are merged.
    if (doMerge || !found) {
      VarParameter stripHolder = new VarParameter<>(fixedWord.Value);
      StripWord(stripHolder, false, false);
      fixedWord.Value = (String) stripHolder.Value;
      if (!found) {
        // After a miss, steps back so the forward loop starts at the position ExactWordFound
        // returned.
        wdPos--;
      }
      // Moves forward to the first entry whose stripped form differs, or to the last entry, which
      // marks the end of the run.
      for(boolean done = false; (wdPos < getfNWords()) && !done; ) {
        wdPos++;
        VarParameter basicHolder = new VarParameter<>(testWord);
        GetBasicWord(wdPos, basicHolder);
        testWord = (String) basicHolder.Value;
        VarParameter strip2Holder = new VarParameter<>(testWord);
        StripWord(strip2Holder, false, false);
        testWord = (String) strip2Holder.Value;
        done = !RemObjects.Elements.System.__Global.op_Equality(testWord, fixedWord.Value);
      }
      // Walks backward from the end of the run and stops at the first entry ending in neither '8'
      // nor '9' whose stripped form differs. Entries ending in '8' or '9' are skipped without
      // ending the walk.
      for(boolean done = false; (wdPos > 1) && !done; ) {
        wdPos--;
        VarParameter basicHolder = new VarParameter<>(testWord);
        GetBasicWord(wdPos, basicHolder);
        testWord = (String) basicHolder.Value;
        iChar = (short) testWord.charAt(testWord.length() - 1);
        iChar = (short) (iChar & 0xFF);
        doMerge = !(((char) iChar == '8') || ((char) iChar == '9'));
        if (doMerge) {
          VarParameter strip2Holder = new VarParameter<>(testWord);
          StripWord(strip2Holder, false, false);
          testWord = (String) strip2Holder.Value;
          done = !RemObjects.Elements.System.__Global.op_Equality(testWord, fixedWord.Value);
          if (!done) {
            VarParameter partHolder = new VarParameter<>(sGlossPart);
            // keepLowerCase is true here. The gloss at this position is used only if sGloss does
            // not already contain it.
            glossList.GetWord(wdPos, false, true, partHolder);
            sGlossPart = (String) partHolder.Value;
            if (zenroVio.__Global.POS(sGlossPart, sGloss.Value) == 0) {
              iWord = (short) zenroVio.__Global.POS('¥', sGlossPart);
              if (iWord != 0) {
                // widen the deletion to the surrounding separators
                iChar = iWord;
                while ((iChar > 1) && !((sGlossPart.charAt(iChar - 1) == ';') || (sGlossPart.charAt(iChar - 1) == ','))) {
                  iChar--;
                }
                iWord = (short) (iChar + 1);
                while ((iWord < sGlossPart.length()) && !((sGlossPart.charAt(iWord - 1) == ';') || (sGlossPart.charAt(iWord - 1) == ','))) {
                  iWord++;
                }
                VarParameter deleteHolder = new VarParameter<>(sGlossPart);
                zenroVio.__Global.DELETE(deleteHolder, iChar, (iWord - iChar) + 1);
                sGlossPart = (String) deleteHolder.Value;
              }
              if (!RemObjects.Elements.System.__Global.op_Equality(sGlossPart, "")) {
                if (!RemObjects.Elements.System.__Global.op_Equality(sGloss.Value, "")) {
                  sGloss.Value = zenroVio.__Global.CONCAT(new String[]{"; ", sGloss.Value});
                }
                // Because the walk goes backward and each part is put in front, sGloss ends up in
                // list order, with parts joined by "; ".
                sGloss.Value = zenroVio.__Global.CONCAT(new String[]{sGlossPart, sGloss.Value});
              }
            }
          }
        }
      }
    } else {
      // Without merging, only the gloss at the exact match's position is returned.
      VarParameter glossHolder = new VarParameter<>(sGloss.Value);
      glossList.GetWord(wdPos, false, true, glossHolder);
      sGloss.Value = (String) glossHolder.Value;
    }
  }

/**
 * Class-level factory: a single shared Instance reports this type and builds lists through the
 * private constructor.
 */
public static class MetaClass extends TWordList.MetaClass {
    public static final MetaClass Instance = new MetaClass();

    protected MetaClass() {
    }

    @Override
	public Class ActualType() {
      return TGkHebWordList.class;
    }

    @Override
	public Object new_(TFile aFile, short language, TProtoVersion fromVersion, boolean canHaveIndex, boolean hasNoPointing, boolean isTagList, boolean isLexList, boolean isKeyList, @ValueTypeParameter VarParameter<Boolean> hasError) {
    	TGkHebWordList instance = null;
    	VarParameter errorHolder;
    	// errorArg and errorHolder are the same holder. Its value after construction is copied
    	// back into hasError.
    	VarParameter errorArg = errorHolder = new VarParameter<>(Boolean.valueOf(hasError.Value.booleanValue()));
      	instance = new TGkHebWordList(aFile, (short) language, fromVersion, canHaveIndex, hasNoPointing, isTagList, isLexList, isKeyList, errorHolder);
      	hasError.Value = ((Boolean) errorArg.Value).booleanValue();
      	return instance;
    };
  };

  /**
   * Returns the shared factory, so callers holding only a TObject can create more lists of this
   * type.
   */
  @Override
  public TObject.MetaClass GetMetaClass() {
    return MetaClass.Instance;
  }
}
