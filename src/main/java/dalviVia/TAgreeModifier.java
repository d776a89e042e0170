/*
 * Implements a parse modifier that requires two matched words to agree on a chosen set of
 * features. InitParseParameters reads the modifier's text as blank-separated words. FindAgree and
 * CheckMatch resolve each word by unique prefix to an agreement code, the codes are stored in
 * fAgreeItems_0Base, and any failure is reported as error 7002 with a sub-number. CheckTagInfo
 * tells the caller which scan data the stored codes need. At match time ModifierOK or
 * PrePostAgreeOK call AgreeOK, which compares words, tags or lexical entries directly, or hands
 * root codes to CheckRootAgree and tag-feature codes to CheckTagAgree and TagAgreeOK, inverting
 * the result when fIsNot is set.
 */
package dalviVia;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import zenroVio.AcArrayList;

import evvoVio.TProtoWordList;
import evvoVio.TWdGroup;
import evvoVio.TWordList;

import p205Version.TRoot;

import telraNo.TGramObject;

import quadaTec.TMainDoc;

/**
 * Parsed codes live in fields between parse time and match time, so InitParseParameters must run
 * before any match-time method, since those read fNumAgree and fAgreeItems_0Base.
 */
public class TAgreeModifier extends TParseModifier {
   /**
    * Agreement codes in the order they were typed, with no duplicates; only the first fNumAgree
    * entries are meaningful. Outside construct type 1, codes 1 and 2 are direct comparisons, 3 to
    * 14 are tag features and 15 to 17 are root checks; in construct type 1 only codes 1 and 2
    * occur.
    */
   public short[] fAgreeItems_0Base;
   public short fNumAgree;
   /**
    * Prefix strings loaded by GetGreekPrefixes: at most 32, with the first fNumGreekPrefix entries
    * valid, and none loaded when fIsHebrew is set.
    */
   public String[] fGreekPrefixes_0Base;
   public short fNumGreekPrefix;
   /**
    * True when the grammar document's construct type is 3; it selects the root table, turns off
    * prefix skipping, and switches TagAgreeOK to its Hebrew rules.
    */
   public boolean fIsHebrew;
   /**
    * Root table used by code 15; when it is null, FindAgree offers no root items and
    * CheckRootAgree fails at once.
    */
   public TRoot fTheRoot;
   /**
    * The tag, word and lexical lists are copied from fFromVersion in InitParseParameters for the
    * lookups in AgreeOK, CheckRootAgree and CheckBasicTagAgree.
    */
   public TWordList fTagList;
   public TProtoWordList fWordList;
   public TWordList fLexList;

   public TAgreeModifier() {
      super();
      InitAgreeArrays();
   }

   /**
    * The base constructor receives the gram and may set hasError; the arrays are created afterward
    * only if they are still missing.
    */
   public TAgreeModifier(TGramObject fromGram, TParseGramDoc fromGramDoc, short fromTerm, short toTerm, TMainDoc sourceDoc, boolean doDisposeGram, @ValueTypeParameter VarParameter<Boolean> hasError) {
      super(fromGram, fromGramDoc, fromTerm, toTerm, sourceDoc, doDisposeGram, hasError);
      InitAgreeArrays();
   }

   /**
    * The arrays must exist before the base constructor calls InitParseParameters, so they are set
    * on first use (the fields have no initialisers, which would run only after the base
    * constructor).
    */
   private void InitAgreeArrays() {
      if (this.fAgreeItems_0Base == null)
         this.fAgreeItems_0Base = new short[17];
      if (this.fGreekPrefixes_0Base == null)
         this.fGreekPrefixes_0Base = new String[32];
   }

   @Override
   public void InitParseParameters(@ValueTypeParameter VarParameter<Boolean> hasError) {
      // Guards against being reached before the arrays exist, since they would otherwise be null
      // here.
      InitAgreeArrays();
      short charPos = 0;
      short sLength = 0;
      short numWords = 0;
      short whichAgree = 0;
      short select1 = 0;
      // Construct type 3 picks the Hebrew root table and any other type the Greek one;
      // GetGreekPrefixes reads fIsHebrew, so this must come first.
      this.fIsHebrew = this.fFromGramDoc.fConstructType == 3;
      if (this.fIsHebrew) {
         this.fTheRoot = p205Version.__Global.gHebrewRoot;
      } else {
         this.fTheRoot = p205Version.__Global.gGreekRoot;
      }

      this.GetGreekPrefixes();
      this.fTagList = this.fFromVersion.fTagList;
      this.fWordList = this.fFromVersion.fWordList;
      this.fLexList = this.fFromVersion.fLexList;
      String sArg = this.fFromGram.GetGramTextAsString();
      sLength = (short)sArg.length();
      String sAgree = "";
      numWords = 0;
      this.fNumAgree = 0;
      // Positions are 1-based. numWords carries the error sub-number, not a word count, and the
      // loop stops at the first error or at the end of the text.
      charPos = 1;

      while(charPos <= sLength && numWords == 0) {
         VarParameter<Short> charPosParam = new VarParameter(charPos);
         VarParameter<String> sArgParam = new VarParameter(sArg);
         SkipBlanks(charPosParam, sArgParam);
         charPos = (short)charPosParam.Value.shortValue();
         sArg = sArgParam.Value;
         // Records where the current word starts, counted from 0, so the error report can select
         // that word.
         select1 = (short)(charPos - 1);
         if (charPos > sLength) {
            break;
         }

         VarParameter<Short> charPosParam1 = new VarParameter(charPos);
         VarParameter<String> sArgParam1 = new VarParameter(sArg);
         VarParameter<String> sAgreeParam = new VarParameter(sAgree);
         GetNextWord(charPosParam1, sArgParam1, sAgreeParam);
         charPos = (short)charPosParam1.Value.shortValue();
         sArg = sArgParam1.Value;
         sAgree = sAgreeParam.Value;
         VarParameter<Short> whichAgreeParam = new VarParameter(whichAgree);
         VarParameter<Short> errorNumParam = new VarParameter(numWords);
         // FindAgree sets the error number to 2 for an unknown word and to 1 for a prefix that
         // fits more than one item.
         this.FindAgree(sAgree, whichAgreeParam, errorNumParam);
         whichAgree = (short)whichAgreeParam.Value.shortValue();
         numWords = (short)errorNumParam.Value.shortValue();
         // Repeating a code is error 4, which also keeps fAgreeItems_0Base free of duplicates.
         if (numWords == 0 && this.HasDuplicateAgree(whichAgree)) {
            numWords = 4;
         }

         // In construct type 1, code 2 is rejected with error 28 unless the version uses key
         // numbers.
         if (numWords == 0
            && this.fFromGram.fFromDoc.fConstructType == 1
            && !this.fFromVersion.fUseKeyNumber
            && whichAgree == 2) {
            numWords = 28;
         }

         // Only codes that passed every check are stored.
         if (numWords == 0) {
            ++this.fNumAgree;
            this.fAgreeItems_0Base[this.fNumAgree - 1] = whichAgree;
         }
      }

      // Text with no words at all, such as an empty or all-blank string, is error 3.
      if (numWords == 0 && this.fNumAgree == 0) {
         numWords = 3;
      }

      hasError.Value = numWords != 0;
      if (hasError.Value) {
         // The selection runs from the start of the failing word to the character before charPos,
         // which GetNextWord left just past that word.
         this.fFromGramDoc.fErrorMessage.SetErrorInfo((short)7002, numWords, select1, (short)(charPos - 1), 0, sAgree);
         this.fFromGramDoc.ShowGramError(this.fFromGram, null, false, false);
      }
   }

   // Loads the Greek prefixes from the resource list until an empty entry or the array is full
   void GetGreekPrefixes() {
      // Stays 0 when fIsHebrew is set, so IsGreekPrefix never matches in that case.
      this.fNumGreekPrefix = 0;
      if (!this.fIsHebrew) {
         String sPrefix = "";

         while(true) {
            ++this.fNumGreekPrefix;
            // Resource entries are numbered from 1. The counter is raised first and lowered again
            // when the entry is empty, so it ends as the number of stored prefixes.
            sPrefix = lanroRo.__Global.GetResourceString((short)15522, this.fNumGreekPrefix);
            if (RemObjects.Elements.System.__Global.op_Equality(sPrefix, "")) {
               --this.fNumGreekPrefix;
            } else {
               this.fGreekPrefixes_0Base[this.fNumGreekPrefix - 1] = sPrefix;
            }

            // Stops at the first empty entry or once 32 prefixes are stored, which is the size of
            // fGreekPrefixes_0Base.
            if (RemObjects.Elements.System.__Global.op_Equality(sPrefix, "") || this.fNumGreekPrefix >= 32) {
               return;
            }
         }
      }
   }

   /**
    * Advances the 1-based charPos past space characters, stopping at the first non-space or at
    * length + 1, which callers test to detect the end. Only the space character counts as blank.
    */
   static void SkipBlanks(@ValueTypeParameter VarParameter<Short> charPos, VarParameter<String> sArg) {
      short sLength = 0;
      sLength = (short)sArg.Value.length();

      // The ternary checks the bound first, so charAt is never called past the end of the string.
      while((long)charPos.Value.shortValue() > sLength ? false : RemObjects.Elements.System.__Global.op_Equality(Character.toString(sArg.Value.charAt(charPos.Value.shortValue() - 1)), ' ')) {
         charPos.Value = (short)(charPos.Value.shortValue() + 1);
      }
   }

   /**
    * Advances charPos to the first space or to length + 1 and returns the characters from the
    * saved start up to, but not including, that position. When called after SkipBlanks with
    * charPos inside the string, the word is never empty.
    */
   static void GetNextWord(@ValueTypeParameter VarParameter<Short> charPos, VarParameter<String> sArg, VarParameter<String> sAgree) {
      short sLength = 0;
      short savePos = 0;
      savePos = (short)charPos.Value.shortValue();
      sLength = (short)sArg.Value.length();

      while((long)charPos.Value.shortValue() > sLength ? false : RemObjects.Elements.System.__Global.op_Inequality(Character.toString(sArg.Value.charAt(charPos.Value.shortValue() - 1)), ' ')) {
         charPos.Value = (short)(charPos.Value.shortValue() + 1);
      }

      // For example, 'ab cd' with charPos 1 stops at 3 and copies 2 characters.
      sAgree.Value = zenroVio.__Global.COPY(sArg.Value, savePos, charPos.Value.shortValue() - savePos);
   }

   /**
    * Linear search over the stored codes that stops at the first equal one; it returns false when
    * none are stored.
    */
   boolean HasDuplicateAgree(short whichAgree) {
      short iAgree = 0;
      boolean isDup = false;
      iAgree = 0;

      while(iAgree < this.fNumAgree && !isDup) {
         ++iAgree;
         isDup = this.fAgreeItems_0Base[iAgree - 1] == whichAgree;
      }

      return isDup;
   }

   /**
    * Lowercases the word and tests it as a prefix of each candidate resource entry, letting
    * CheckMatch count matches across all lists. whichAgree keeps the code of the last match.
    * errorNum ends as 1 when a second match is found, which also stops the search, as 2 when
    * nothing matched, and as 0 for exactly one match.
    */
   public void FindAgree(String sWord, @ValueTypeParameter VarParameter<Short> whichAgree, @ValueTypeParameter VarParameter<Short> errorNum) {
      boolean match = false;
      VarParameter<String> sWordLowerParam = new VarParameter(sWord);
      caltaNex.__Global.SetToLowerCase(sWordLowerParam);
      sWord = sWordLowerParam.Value;
      short sLen = (short)sWord.length();
      short iItem = 0;
      boolean found = false;
      errorNum.Value = (short) 0;
      // Construct type 1 has only two items, which map directly to codes 1 and 2.
      if (this.fFromGram.fFromDoc.fConstructType == 1) {
         while(iItem < 2 && errorNum.Value == 0) {
            ++iItem;
            String testWd = lanroRo.__Global.GetResourceString((short)5521, iItem);
            VarParameter<String> sWordParam = new VarParameter(sWord);
            VarParameter<String> testWdParam = new VarParameter(testWd);
            VarParameter<Boolean> foundParam = new VarParameter(found);
            VarParameter<Boolean> matchParam = new VarParameter(match);
            VarParameter<Short> errorNumParam = new VarParameter(errorNum.Value);
            CheckMatch(sLen, sWordParam, testWdParam, foundParam, matchParam, errorNumParam);
            sWord = sWordParam.Value;
            testWd = testWdParam.Value;
            found = foundParam.Value;
            match = matchParam.Value;
            errorNum.Value = (short)errorNumParam.Value.shortValue();
            if (match) {
               whichAgree.Value = iItem;
            }
         }
      } else {
         // There are three base items, plus three root items when a root table exists, so root
         // codes can be chosen only when fTheRoot is set.
         short numAgree = 3;
         if (this.fTheRoot != null) {
            numAgree = (short)(numAgree + 3);
         }

         while(iItem < numAgree && errorNum.Value == 0) {
            ++iItem;
            String testWd = lanroRo.__Global.GetResourceString((short)5520, iItem);
            VarParameter<String> sWordParam = new VarParameter(sWord);
            VarParameter<String> testWdParam = new VarParameter(testWd);
            VarParameter<Boolean> foundParam = new VarParameter(found);
            VarParameter<Boolean> matchParam = new VarParameter(match);
            VarParameter<Short> errorNumParam = new VarParameter(errorNum.Value);
            CheckMatch(sLen, sWordParam, testWdParam, foundParam, matchParam, errorNumParam);
            sWord = sWordParam.Value;
            testWd = testWdParam.Value;
            found = foundParam.Value;
            match = matchParam.Value;
            errorNum.Value = (short)errorNumParam.Value.shortValue();
            if (match) {
               // Root items map to agreement codes 15 to 17
               if (iItem > 3) {
                  whichAgree.Value = (short)(iItem + 11);
               } else {
                  whichAgree.Value = iItem;
               }
            }
         }

         // The eleven tag-feature items come from one of two resource lists depending on construct
         // type. They are searched even after a match above, so a prefix that fits one item of
         // each list sets error 1.
         short resourceID = this.fFromGram.fFromDoc.fConstructType == 2
            ? (short)5200
            : (short)6200;
         iItem = 0;

         while(iItem < 11 && errorNum.Value == 0) {
            ++iItem;
            String testWd = lanroRo.__Global.GetResourceString(resourceID, iItem);
            VarParameter<String> sWordParam = new VarParameter(sWord);
            VarParameter<String> testWdParam = new VarParameter(testWd);
            VarParameter<Boolean> foundParam = new VarParameter(found);
            VarParameter<Boolean> matchParam = new VarParameter(match);
            VarParameter<Short> errorNumParam = new VarParameter(errorNum.Value);
            CheckMatch(sLen, sWordParam, testWdParam, foundParam, matchParam, errorNumParam);
            sWord = sWordParam.Value;
            testWd = testWdParam.Value;
            found = foundParam.Value;
            match = matchParam.Value;
            errorNum.Value = (short)errorNumParam.Value.shortValue();
            if (match) {
               // Tag items 1 to 11 become codes 4 to 14; for example, item 5 gives code 8.
               whichAgree.Value = (short)(iItem + 3);
            }
         }
      }

      // found is shared by all the loops, so it stays false only when no list matched.
      if (errorNum.Value == 0 && !found) {
         errorNum.Value = (short) 2;
      }
   }

   // Matches sWord as a prefix of testWd; a second match sets an ambiguity error
   static void CheckMatch(short sLen, VarParameter<String> sWord, VarParameter<String> testWd, @ValueTypeParameter VarParameter<Boolean> found, @ValueTypeParameter VarParameter<Boolean> match, @ValueTypeParameter VarParameter<Short> errorNum) {
      // Only testWd is lowercased here; sWord must already be lowercase, as FindAgree ensures.
      VarParameter<String> testWdParam = new VarParameter(testWd.Value);
      caltaNex.__Global.SetToLowerCase(testWdParam);
      testWd.Value = testWdParam.Value;
      // A word longer than the entry cannot be its prefix; for instance, 'abcd' against 'abc'
      // fails here without copying.
      if (sLen > testWd.Value.length()) {
         match.Value = false;
      } else {
         // Compares sWord with the first sLen characters of the entry, so 'ab' matches 'abc'.
         match.Value = RemObjects.Elements.System.__Global.op_Equality(sWord.Value, zenroVio.__Global.COPY(testWd.Value, 1, sLen));
      }

      if (match.Value) {
         // found persists across calls, so a second match anywhere in the search sets error 1
         // instead of being accepted.
         if (found.Value) {
            errorNum.Value = (short) 1;
         } else {
            found.Value = true;
         }
      }
   }

   /**
    * Reports which scan data the stored codes need by mapping each code to one flag.
    */
   @Override
   public void CheckTagInfo(
      @ValueTypeParameter VarParameter<Boolean> hasWds,
      @ValueTypeParameter VarParameter<Boolean> hasTags,
      @ValueTypeParameter VarParameter<Boolean> hasLex,
      @ValueTypeParameter VarParameter<Boolean> hasKeyNumber,
      @ValueTypeParameter VarParameter<Boolean> hasSyntax
   ) {
      // Flags are only ever set to true, never cleared, so the caller's initial values remain for
      // data that no code needs.
      short agreeItem = 0;
      short iAgree;
      // In construct type 1, code 1 needs words and code 2 needs key numbers; no other codes occur
      // there.
      if (this.fFromGram.fFromDoc.fConstructType == 1) {
         for(iAgree = 1; iAgree <= this.fNumAgree; iAgree++) {
            agreeItem = (short)this.fAgreeItems_0Base[iAgree - 1];
            switch(agreeItem) {
               case 1:
                  hasWds.Value = true;
                  break;
               case 2:
                  hasKeyNumber.Value = true;
            }
         }
      } else {
         for(iAgree = 1; iAgree <= this.fNumAgree; iAgree++) {
            agreeItem = (short)this.fAgreeItems_0Base[iAgree - 1];
            // Elsewhere, code 1 and the root codes 15 to 17 need lexical forms, code 2 needs
            // words, and every tag-feature code from 3 to 14 needs tags.
            switch(agreeItem) {
               case 1:
               case 15:
               case 16:
               case 17:
                  hasLex.Value = true;
                  break;
               case 2:
                  hasWds.Value = true;
                  break;
               default:
                  hasTags.Value = true;
            }
         }
      }
   }

   /**
    * Turns the two terms' trial positions into absolute word positions by adding wdRefPos, then
    * tests agreement. For example, fTrialPos values of 2 and 5 with wdRefPos 100 compare positions
    * 102 and 105.
    */
   @Override
   public boolean ModifierOK(int wdRefPos, int nPunct, VarParameter<ScanDataRec> scanInfo, AcArrayList<TTagSet> theTagTerms, short iModifier, @ValueTypeParameter VarParameter<Integer> numTempHits, AcArrayList<HitRec> tempHits) {
      int wdPos1 = theTagTerms.get(this.fFromTerm - 1).fTrialPos + wdRefPos;
      int wdPos2 = theTagTerms.get(this.fToTerm - 1).fTrialPos + wdRefPos;
      VarParameter<ScanDataRec> scanInfoParam = new VarParameter(scanInfo.Value);
      boolean isOK = this.AgreeOK(wdPos1, wdPos2, scanInfoParam);
      scanInfo.Value = scanInfoParam.Value;
      // fIsNot inverts the whole result, so a negated modifier passes when any code disagrees.
      if (this.fIsNot) {
         isOK = !isOK;
      }

      return isOK;
   }

   /**
    * Compares an already absolute position with wdRefPos directly, without adding term offsets,
    * and applies the same negation as ModifierOK.
    */
   public boolean PrePostAgreeOK(int prePostWdPos, int wdRefPos, VarParameter<ScanDataRec> scanInfo, AcArrayList<TTagSet> theTagTerms) {
      VarParameter<ScanDataRec> scanInfoParam = new VarParameter(scanInfo.Value);
      boolean isOK = this.AgreeOK(prePostWdPos, wdRefPos, scanInfoParam);
      scanInfo.Value = scanInfoParam.Value;
      if (this.fIsNot) {
         isOK = !isOK;
      }

      return isOK;
   }

   /**
    * Returns true when every stored code agrees at the two word positions, stopping at the first
    * failure; with no codes stored it returns true.
    */
   public boolean AgreeOK(int wdPos1, int wdPos2, VarParameter<ScanDataRec> scanInfo) {
      short iAgree = 0;
      String sTag1 = null;
      String sTag2 = null;
      boolean isOK = true;
      iAgree = 0;
      if (this.fFromGram.fFromDoc.fConstructType == 1) {
         boolean stopLoop = false;

         while(iAgree < this.fNumAgree && !stopLoop) {
            ++iAgree;
            switch(this.fAgreeItems_0Base[iAgree - 1]) {
               case 1: {
                  // Word indices are compared by absolute value, so entries that differ only in
                  // sign count as the same word.
                  int wdIndex1 = zenroVio.__Global.ABS(scanInfo.Value.theWds.LongIntAtIndex(wdPos1));
                  int wdIndex2 = zenroVio.__Global.ABS(scanInfo.Value.theWds.LongIntAtIndex(wdPos2));
                  isOK = wdIndex1 == wdIndex2;
                  // With pointed forms, different indices still agree when the two words' text is
                  // equal ignoring case.
                  if (this.fFromVersion.fUsePointedForms && !isOK) {
                     VarParameter<String> sTag1Param = new VarParameter(sTag1);
                     this.fWordList.GetWord(wdIndex1, false, false, sTag1Param);
                     sTag1 = sTag1Param.Value;
                     VarParameter<String> sTag2Param = new VarParameter(sTag2);
                     this.fWordList.GetWord(wdIndex2, false, false, sTag2Param);
                     sTag2 = sTag2Param.Value;
                     VarParameter<String> sTag1Param2 = new VarParameter(sTag1);
                     caltaNex.__Global.SetToLowerCase(sTag1Param2);
                     sTag1 = sTag1Param2.Value;
                     VarParameter<String> sTag2Param2 = new VarParameter(sTag2);
                     caltaNex.__Global.SetToLowerCase(sTag2Param2);
                     sTag2 = sTag2Param2.Value;
                     isOK = RemObjects.Elements.System.__Global.op_Equality(sTag1, sTag2);
                  }
                  break;
               }
               case 2:
                  // Code 2 compares the tag values at the two positions.
                  isOK = scanInfo.Value.theTags.LongIntAtIndex(wdPos1) == scanInfo.Value.theTags.LongIntAtIndex(wdPos2);
                  break;
            }

            stopLoop = !isOK;
         }
      } else {
         // A first pass reads the root options: code 16 requires every root part to agree, and
         // code 17 skips prefixes, the latter being ignored when fIsHebrew is set. Both options
         // only change how code 15 is checked.
         boolean rootAgreeAll = false;
         boolean rootAgreeNoPrefix = false;
         for(iAgree = 1; iAgree <= this.fNumAgree; iAgree++) {
            short agreeItem = (short)this.fAgreeItems_0Base[iAgree - 1];
            switch(agreeItem) {
               case 16:
                  rootAgreeAll = true;
                  break;
               case 17:
                  if (!this.fIsHebrew) {
                     rootAgreeNoPrefix = true;
                  }
            }
         }

         iAgree = 0;
         boolean stopLoop = false;

         // The second pass handles the direct codes and root code 15; tag codes 3 to 14 and codes
         // 16 and 17 fall through without changing isOK.
         while(iAgree < this.fNumAgree && !stopLoop) {
            ++iAgree;
            short agreeItem = (short)this.fAgreeItems_0Base[iAgree - 1];
            switch(agreeItem) {
               case 1:
                  isOK = scanInfo.Value.theLex.LongIntAtIndex(wdPos1) == scanInfo.Value.theLex.LongIntAtIndex(wdPos2);
                  break;
               case 2:
                  isOK = scanInfo.Value.theWds.LongIntAtIndex(wdPos1) == scanInfo.Value.theWds.LongIntAtIndex(wdPos2);
                  break;
               case 3:
               case 4:
               case 5:
               case 6:
               case 7:
               case 8:
               case 9:
               case 10:
               case 11:
               case 12:
               case 13:
               case 14:
               default:
                  break;
               case 15:
                  VarParameter<ScanDataRec> scanInfoParam = new VarParameter(scanInfo.Value);
                  VarParameter<Boolean> isOKParam = new VarParameter(isOK);
                  this.CheckRootAgree(wdPos1, wdPos2, rootAgreeAll, rootAgreeNoPrefix, scanInfoParam, isOKParam);
                  scanInfo.Value = scanInfoParam.Value;
                  isOK = isOKParam.Value;
            }

            stopLoop = !isOK;
         }

         // Tag-feature codes are checked together, and only after every other code has passed.
         if (isOK) {
            VarParameter<ScanDataRec> scanInfoParam = new VarParameter(scanInfo.Value);
            VarParameter<Boolean> isOKParam = new VarParameter(isOK);
            this.CheckTagAgree(wdPos1, wdPos2, scanInfoParam, isOKParam);
            scanInfo.Value = scanInfoParam.Value;
            isOK = isOKParam.Value;
         }
      }

      return isOK;
   }

   /**
    * Exact, case-sensitive match against the loaded prefixes; always false when none are loaded.
    */
   boolean IsGreekPrefix(VarParameter<String> sTag1) {
      short iIndex = 0;
      boolean isPrefix = false;
      iIndex = 0;

      while(iIndex < this.fNumGreekPrefix && !isPrefix) {
         ++iIndex;
         isPrefix = RemObjects.Elements.System.__Global.op_Equality(sTag1.Value, this.fGreekPrefixes_0Base[iIndex - 1]);
      }

      return isPrefix;
   }

   // Looks up the roots of both lexical forms and compares their parts
   void CheckRootAgree(
      int wdPos1,
      int wdPos2,
      boolean doRootAgreeAll,
      boolean doRootAgreeNoPrefix,
      VarParameter<ScanDataRec> scanInfo,
      @ValueTypeParameter VarParameter<Boolean> isOK
   ) {
      int pos = 0;
      String testWd1 = null;
      String testWd2 = null;
      boolean ident = false;
      String sTag2Save = "";
      short pos1 = 0;
      short pos2 = 0;
      // Without a root table the check fails at once.
      isOK.Value = this.fTheRoot != null;
      if (isOK.Value) {
         String sTag1 = "";
         String sTag2 = "";
         TWdGroup tempWdGroup = new TWdGroup();
         VarParameter<String> sTag1Param = new VarParameter(sTag1);
         // The first word's lexical form is looked up in the lemma list with the flag true, and
         // again with false when that lookup reports no identical entry.
         this.fLexList.GetBasicWord(scanInfo.Value.theLex.LongIntAtIndex(wdPos1), sTag1Param);
         sTag1 = sTag1Param.Value;
         VarParameter<String> sTag1Param2 = new VarParameter(sTag1);
         VarParameter<Integer> posParam = new VarParameter(pos);
         VarParameter<Boolean> identParam = new VarParameter(ident);
         this.fTheRoot.fLemmaList.GetSimpleWordGroup(true, sTag1Param2, tempWdGroup, posParam, identParam);
         sTag1 = sTag1Param2.Value;
         pos = (int)posParam.Value.intValue();
         ident = identParam.Value;
         if (!ident) {
            VarParameter<String> sTag1Param3 = new VarParameter(sTag1);
            VarParameter<Integer> posParam2 = new VarParameter(pos);
            VarParameter<Boolean> identParam2 = new VarParameter(ident);
            this.fTheRoot.fLemmaList.GetSimpleWordGroup(false, sTag1Param3, tempWdGroup, posParam2, identParam2);
            sTag1 = sTag1Param3.Value;
            pos = (int)posParam2.Value.intValue();
            ident = identParam2.Value;
         }

         // An empty group means no lemma was found for the first word.
         isOK.Value = tempWdGroup.getfNWords() > 0;
         if (isOK.Value) {
            // The group's entry at index fNWords, its last, gives the position of the root string
            // in fLemmaRoots.
            pos = (int)tempWdGroup.fWords.LongIntAtIndex(tempWdGroup.getfNWords());
            VarParameter<String> sTag1Param4 = new VarParameter(sTag1);
            this.fTheRoot.fLemmaRoots.GetBasicWord(pos, sTag1Param4);
            sTag1 = sTag1Param4.Value;
            // The group is emptied so the second lookup does not see the first word's entries.
            tempWdGroup.fWords.Clear();
            VarParameter<String> sTag2Param = new VarParameter(sTag2);
            this.fLexList.GetBasicWord(scanInfo.Value.theLex.LongIntAtIndex(wdPos2), sTag2Param);
            sTag2 = sTag2Param.Value;
            VarParameter<String> sTag2Param2 = new VarParameter(sTag2);
            VarParameter<Integer> posParam3 = new VarParameter(pos);
            VarParameter<Boolean> identParam3 = new VarParameter(ident);
            this.fTheRoot.fLemmaList.GetSimpleWordGroup(true, sTag2Param2, tempWdGroup, posParam3, identParam3);
            sTag2 = sTag2Param2.Value;
            pos = (int)posParam3.Value.intValue();
            ident = identParam3.Value;
            if (!ident) {
               VarParameter<String> sTag2Param3 = new VarParameter(sTag2);
               VarParameter<Integer> posParam4 = new VarParameter(pos);
               VarParameter<Boolean> identParam4 = new VarParameter(ident);
               this.fTheRoot.fLemmaList.GetSimpleWordGroup(false, sTag2Param3, tempWdGroup, posParam4, identParam4);
               sTag2 = sTag2Param3.Value;
               pos = (int)posParam4.Value.intValue();
               ident = identParam4.Value;
            }

            isOK.Value = tempWdGroup.getfNWords() > 0;
         }

         if (isOK.Value) {
            pos = (int)tempWdGroup.fWords.LongIntAtIndex(tempWdGroup.getfNWords());
            VarParameter<String> sTag2Param4 = new VarParameter(sTag2);
            this.fTheRoot.fLemmaRoots.GetBasicWord(pos, sTag2Param4);
            sTag2 = sTag2Param4.Value;
         }

         // isOK is reset because the result now comes only from comparing the two strings part by
         // part.
         tempWdGroup.Free();
         isOK.Value = false;
         // A copy of the second string is kept so the any-part loop can rescan it from the start
         // for each part of the first string.
         sTag2Save = sTag2;
         if (doRootAgreeAll) {
            // Every part of both roots must agree in order
            do {
               VarParameter<String> sTag1Param5 = new VarParameter(sTag1);
               VarParameter<String> testWd1Param = new VarParameter(testWd1);
               VarParameter<Short> pos1Param = new VarParameter(pos1);
               __Global.GetNextStringPart(sTag1Param5, testWd1Param, pos1Param);
               sTag1 = sTag1Param5.Value;
               testWd1 = testWd1Param.Value;
               pos1 = (short)pos1Param.Value.shortValue();
               VarParameter<String> sTag2Param5 = new VarParameter(sTag2);
               VarParameter<String> testWd2Param = new VarParameter(testWd2);
               VarParameter<Short> pos2Param = new VarParameter(pos2);
               __Global.GetNextStringPart(sTag2Param5, testWd2Param, pos2Param);
               sTag2 = sTag2Param5.Value;
               testWd2 = testWd2Param.Value;
               pos2 = (short)pos2Param.Value.shortValue();
               // Each pass takes the next part of each string, and the loop ends once either
               // position returns to 0 or a pair differs.
               isOK.Value = RemObjects.Elements.System.__Global.op_Equality(testWd1, testWd2);
            } while (pos1 != 0 && pos2 != 0 && isOK.Value);
         } else {
            // Any part of the first root matching any part of the second is enough
            do {
               VarParameter<String> sTag1Param6 = new VarParameter(sTag1);
               VarParameter<String> testWd1Param2 = new VarParameter(testWd1);
               VarParameter<Short> pos1Param2 = new VarParameter(pos1);
               __Global.GetNextStringPart(sTag1Param6, testWd1Param2, pos1Param2);
               sTag1 = sTag1Param6.Value;
               testWd1 = testWd1Param2.Value;
               pos1 = (short)pos1Param2.Value.shortValue();
               boolean prefix = false;
               // When the no-prefix option is on, parts that are prefixes are skipped on the first
               // string here and on the second string below.
               if (doRootAgreeNoPrefix) {
                  VarParameter<String> testWd1Param3 = new VarParameter(testWd1);
                  prefix = this.IsGreekPrefix(testWd1Param3);
                  testWd1 = testWd1Param3.Value;
               }

               if (!prefix) {
                  // pos2 is 0 whenever the inner loop ends without a match, so each pass starts
                  // the second string from its beginning; the copy is needed because
                  // GetNextStringPart takes the string by reference.
                  String sTag21 = sTag2Save;

                  do {
                     VarParameter<String> sTag2Param6 = new VarParameter(sTag21);
                     VarParameter<String> testWd2Param2 = new VarParameter(testWd2);
                     VarParameter<Short> pos2Param2 = new VarParameter(pos2);
                     __Global.GetNextStringPart(sTag2Param6, testWd2Param2, pos2Param2);
                     sTag21 = sTag2Param6.Value;
                     testWd2 = testWd2Param2.Value;
                     pos2 = (short)pos2Param2.Value.shortValue();
                     prefix = false;
                     if (doRootAgreeNoPrefix) {
                        VarParameter<String> testWd2Param3 = new VarParameter(testWd2);
                        prefix = this.IsGreekPrefix(testWd2Param3);
                        testWd2 = testWd2Param3.Value;
                     }

                     // A skipped prefix leaves isOK as it was, so it can never end the loop as a
                     // match.
                     if (!prefix) {
                        isOK.Value = RemObjects.Elements.System.__Global.op_Equality(testWd1, testWd2);
                     }
                  } while (pos2 != 0 && !isOK.Value);
               }
            } while (pos1 != 0 && !isOK.Value);
         }
      }
   }

   /**
    * Checks tag-feature codes 3 to 14 at two positions, stopping at the first failure; other codes
    * are ignored, and the result is true when there are none. The two tag strings are fetched from
    * fTagList only once, when the first such code is met.
    */
   void CheckBasicTagAgree(int wdPos1, int wdPos2, VarParameter<ScanDataRec> scanInfo, @ValueTypeParameter VarParameter<Boolean> isOK) {
      short iAgree = 0;
      String sTag1 = null;
      String sTag2 = null;
      isOK.Value = true;
      iAgree = 0;
      boolean stringOK = false;

      while(true) {
         boolean stopLoop = false;
         if (iAgree < this.fNumAgree && isOK.Value) {
            stopLoop = false;
         } else {
            stopLoop = true;
         }

         if (stopLoop) {
            return;
         }

         ++iAgree;
         short agreeItem = this.fAgreeItems_0Base[iAgree - 1];
         if (agreeItem > 2 && agreeItem < 15) {
            if (!stringOK) {
               VarParameter<String> sTag1Param = new VarParameter(sTag1);
               this.fTagList.GetWord(scanInfo.Value.theTags.LongIntAtIndex(wdPos1), false, false, sTag1Param);
               sTag1 = sTag1Param.Value;
               VarParameter<String> sTag2Param = new VarParameter(sTag2);
               this.fTagList.GetWord(scanInfo.Value.theTags.LongIntAtIndex(wdPos2), false, false, sTag2Param);
               sTag2 = sTag2Param.Value;
               stringOK = true;
            }

            if (agreeItem != 3) {
               VarParameter<String> sTag1Param2 = new VarParameter(sTag1);
               VarParameter<String> sTag2Param2 = new VarParameter(sTag2);
               isOK.Value = this.TagAgreeOK(agreeItem, sTag1Param2, sTag2Param2);
               sTag1 = sTag1Param2.Value;
               sTag2 = sTag2Param2.Value;
            } else {
               // Code 3 compares only the first character of the two tags.
               isOK.Value = sTag1.charAt(0) == sTag2.charAt(0);
            }
         }
      }
   }

   // On failure, retries with the preceding word wherever the tag two positions back is 32767
   void CheckTagAgree(int wdPos1, int wdPos2, VarParameter<ScanDataRec> scanInfo, @ValueTypeParameter VarParameter<Boolean> isOK) {
      // Tries the original pair, then the first position moved back one, then the second, and
      // finally both together, stopping once one passes. For example, with wdPos1 5 and a tag of
      // 32767 at position 3, the retry compares position 4 with wdPos2.
      boolean checkVerb1 = false;
      boolean checkVerb2 = false;
      VarParameter<ScanDataRec> scanInfoParam = new VarParameter(scanInfo.Value);
      VarParameter<Boolean> isOKParam = new VarParameter(isOK.Value);
      this.CheckBasicTagAgree(wdPos1, wdPos2, scanInfoParam, isOKParam);
      scanInfo.Value = scanInfoParam.Value;
      isOK.Value = isOKParam.Value;
      if (!isOK.Value) {
         // Requiring a position of at least 3 keeps the look-back at wdPos1 - 2 at position 1 or
         // later.
         checkVerb1 = wdPos1 >= 3;
         if (checkVerb1) {
            checkVerb1 = scanInfo.Value.theTags.LongIntAtIndex(wdPos1 - 2) == 32767;
         }

         if (checkVerb1) {
            VarParameter<ScanDataRec> scanInfoParam2 = new VarParameter(scanInfo.Value);
            VarParameter<Boolean> isOKParam2 = new VarParameter(isOK.Value);
            this.CheckBasicTagAgree(wdPos1 - 1, wdPos2, scanInfoParam2, isOKParam2);
            scanInfo.Value = scanInfoParam2.Value;
            isOK.Value = isOKParam2.Value;
         }
      }

      if (!isOK.Value) {
         checkVerb2 = wdPos2 >= 3;
         if (checkVerb2) {
            checkVerb2 = scanInfo.Value.theTags.LongIntAtIndex(wdPos2 - 2) == 32767;
         }

         if (checkVerb2) {
            VarParameter<ScanDataRec> scanInfoParam2 = new VarParameter(scanInfo.Value);
            VarParameter<Boolean> isOKParam2 = new VarParameter(isOK.Value);
            this.CheckBasicTagAgree(wdPos1, wdPos2 - 1, scanInfoParam2, isOKParam2);
            scanInfo.Value = scanInfoParam2.Value;
            isOK.Value = isOKParam2.Value;
         }
      }

      // Both positions are moved back only when each of them qualified on its own.
      if (!isOK.Value && checkVerb1 && checkVerb2) {
         VarParameter<ScanDataRec> scanInfoParam2 = new VarParameter(scanInfo.Value);
         VarParameter<Boolean> isOKParam2 = new VarParameter(isOK.Value);
         this.CheckBasicTagAgree(wdPos1 - 1, wdPos2 - 1, scanInfoParam2, isOKParam2);
         scanInfo.Value = scanInfoParam2.Value;
         isOK.Value = isOKParam2.Value;
      }
   }

   /**
    * Finds, for the feature code, the character position of that feature in each tag, based on the
    * tag's first character, then compares the characters there. A position of 0 means the feature
    * does not apply to that kind of tag, and the result is false.
    */
   public boolean TagAgreeOK(short agreeItem, VarParameter<String> sTag1, VarParameter<String> sTag2) {
      short pos1 = 0;
      short pos2 = 0;
      boolean okParticiple = false;
      byte verbAspect = 0;
      byte verbAspect1 = 0;
      pos1 = 0;
      pos2 = 0;
      byte part1 = (byte)lanroRo.__Global.StrChar(sTag1.Value, 1);
      byte part2 = (byte)lanroRo.__Global.StrChar(sTag2.Value, 1);
      // Turns codes 4 to 14 into feature numbers 1 to 11, which the position lookups and the
      // switch below use; code 8, for example, becomes 5.
      agreeItem -= 3;
      if (this.fIsHebrew) {
         // When the first character is 86, the third character is passed to the lookup as well;
         // otherwise 32 is passed.
         if (part1 == 86) {
            verbAspect = (byte)sTag1.Value.charAt(2);
         } else {
            verbAspect = 32;
         }

         VarParameter<Short> pos1Param = new VarParameter(pos1);
         __Global.GetHebrewTagCharPos((short)agreeItem, part1, verbAspect, pos1Param);
         pos1 = pos1Param.Value;
      } else {
         // When the first character is 86, the lookup is told whether the sixth character is 'p'.
         if (part1 == 86) {
            okParticiple = RemObjects.Elements.System.__Global.op_Equality(Character.toString(sTag1.Value.charAt(5)), 'p');
         }

         VarParameter<Short> pos1Param = new VarParameter(pos1);
         __Global.GetTagCharPos((short)agreeItem, part1, pos1Param, okParticiple);
         pos1 = pos1Param.Value;
      }

      boolean isOK = pos1 > 0;
      if (isOK) {
         if (this.fIsHebrew) {
            if (part2 == 86) {
               verbAspect1 = (byte)sTag2.Value.charAt(2);
            } else {
               verbAspect1 = 32;
            }

            VarParameter<Short> pos2Param = new VarParameter(pos2);
            __Global.GetHebrewTagCharPos((short)agreeItem, part2, verbAspect1, pos2Param);
            pos2 = pos2Param.Value;
         } else {
            if (part2 == 86) {
               okParticiple = RemObjects.Elements.System.__Global.op_Equality(Character.toString(sTag2.Value.charAt(5)), 'p');
            } else {
               // okParticiple is reset here because it may still hold the first tag's value.
               okParticiple = false;
            }

            VarParameter<Short> pos2Param = new VarParameter(pos2);
            __Global.GetTagCharPos((short)agreeItem, part2, pos2Param, okParticiple);
            pos2 = pos2Param.Value;
         }

         isOK = pos2 > 0;
      }

      if (isOK) {
         isOK = false;
         // Special pairs are tried first, and only when both positions fall inside their tags.
         // Feature 1 passes if either tag has 'b' or 'c'. Feature 2 passes if one tag has 'p' and
         // the other 'd'. Feature 5, for two tags both starting with 80, passes if one has 'x' and
         // the other 'a' or 'p'.
         if (this.fIsHebrew && pos1 <= sTag1.Value.length() && pos2 <= sTag2.Value.length()) {
            switch(agreeItem) {
               case 1:
                  isOK = sTag1.Value.charAt(pos1 - 1) == 'b' || sTag1.Value.charAt(pos1 - 1) == 'c';
                  if (!isOK) {
                     isOK = sTag2.Value.charAt(pos2 - 1) == 'b' || sTag2.Value.charAt(pos2 - 1) == 'c';
                  }
                  break;
               case 2:
                  if (RemObjects.Elements.System.__Global.op_Equality(Character.toString(sTag1.Value.charAt(pos1 - 1)), 'p')) {
                     isOK = RemObjects.Elements.System.__Global.op_Equality(Character.toString(sTag2.Value.charAt(pos2 - 1)), 'd');
                  }

                  if (!isOK && RemObjects.Elements.System.__Global.op_Equality(Character.toString(sTag2.Value.charAt(pos2 - 1)), 'p')) {
                     isOK = RemObjects.Elements.System.__Global.op_Equality(Character.toString(sTag1.Value.charAt(pos1 - 1)), 'd');
                  }
                  break;
               case 5:
                  if (part1 == 80 && part2 == 80) {
                     if (RemObjects.Elements.System.__Global.op_Equality(Character.toString(sTag1.Value.charAt(pos1 - 1)), 'x')) {
                        isOK = sTag2.Value.charAt(pos2 - 1) == 'a' || sTag2.Value.charAt(pos2 - 1) == 'p';
                     }

                     if (!isOK && RemObjects.Elements.System.__Global.op_Equality(Character.toString(sTag2.Value.charAt(pos2 - 1)), 'x')) {
                        isOK = sTag1.Value.charAt(pos1 - 1) == 'a' || sTag1.Value.charAt(pos1 - 1) == 'p';
                     }
                  }
            }
         }

         // Otherwise the characters at both positions must be equal. A position past the end of
         // both tags counts as agreement, and past only one as a mismatch: tags of length 4 and 3
         // with positions 6 and 6 agree, while positions 4 and 4 fail.
         if (!isOK) {
            if (pos1 <= sTag1.Value.length() && pos2 <= sTag2.Value.length()) {
               isOK = sTag1.Value.charAt(pos1 - 1) == sTag2.Value.charAt(pos2 - 1);
            } else if (pos1 > sTag1.Value.length() && pos2 > sTag2.Value.length()) {
               isOK = true;
            } else {
               isOK = false;
            }
         }
      }

      return isOK;
   }

   @Override
   public TObject.MetaClass GetMetaClass() {
      // Returns the shared MetaClass singleton so generic code can create and identify this
      // modifier by its class.
      return TAgreeModifier.MetaClass.Instance;
   }

   /**
    * Factory for this modifier, used through the TObject meta-class mechanism.
    */
   public static class MetaClass extends TParseModifier.MetaClass {
      public static final TAgreeModifier.MetaClass Instance = new TAgreeModifier.MetaClass();

      protected MetaClass() {
      }

      @Override
      public Class ActualType() {
         return TAgreeModifier.class;
      }

      @Override
      public Object new__2() {
         return new TAgreeModifier();
      }

      @Override
      public Object new_(TGramObject fromGram, TParseGramDoc fromGramDoc, short fromTerm, short toTerm, TMainDoc sourceDoc, boolean doDisposeGram, @ValueTypeParameter VarParameter<Boolean> hasError) {
         // Passes hasError through a fresh VarParameter and copies the constructor's result back
         // to the caller's parameter.
         boolean hasErrorValue = hasError.Value;
         VarParameter hasErrorParam = new VarParameter(hasErrorValue);
         TAgreeModifier result = new TAgreeModifier(fromGram, fromGramDoc, fromTerm, toTerm, sourceDoc, doDisposeGram, hasErrorParam);
         hasError.Value = (boolean)hasErrorParam.Value;
         return result;
      }
   }
}
