/*
 * Finds which article of a reference tool (a THelpsVersion module) to show for a word, and returns
 * the range of that article. GetArticleIndex picks and opens a module, then finds the word in one
 * of the module's word groups. From the group's index it builds a list of every reference to that
 * word, and a chain of tests then narrows that list to a single reference. For help types 0 and 1,
 * the first tests check overlap with the current verse and then call WordFoundUsingGloss on both
 * gloss fields. The later tests compare the word with article text loaded from the primary and
 * alternate indexes. The article chosen this way gives the start and stop range through the
 * module's paragraph pointers. WordFoundUsingGloss reads the field wordNum and the enclosing
 * manager's fLastVersion, so both must be set before GetArticleIndex reaches the gloss tests.
 */
package elleNo;

import AndroidLogger.AndroidLogger;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import evvoVio.TProtoWordList;
import evvoVio.TWordList;

import p205Version.TGloss;

import jalviVik.THelpsIndexList;
import jalviVik.THelpsRefList;
import jalviVik.THelpsVersion;
import jalviVik.TScriptureList;

final class TTagParseManager$3 {
   /**
    * Word number that WordFoundUsingGloss passes to GetParseWord. GetArticleIndex has a parameter
    * with the same name that hides this field, so changes made there never reach it, and nothing
    * in this class assigns it.
    */
   public short wordNum;
   
   /**
    * Enclosing manager. Its fLastVersion, fLexH, fLastPane and fLastVsNum supply the current text,
    * pane and verse to both methods.
    */
   public TTagParseManager $self;
   
   /**
    * Returns true when some article referenced in aRefList is also referenced by the gloss of the
    * current word in the tool's gloss group. Each stage sets altFound, and a false stage skips all
    * later ones. On a match, refNum holds the 1-based index of the matching entry in aRefList.
    * When the search runs without a match it ends at GetNumRefs. If an earlier stage fails, refNum
    * is left untouched.
    */
   boolean UpdatePaneWithToolOK$WordFoundUsingGloss(THelpsVersion toolVersion, THelpsRefList aRefList, boolean primaryGlossField, @ValueTypeParameter VarParameter<Integer> refNum) {
      TWordList aWdList;
      short iGroup;
      String sWord, sGloss, fixedWord;
      boolean wordFound, altFound;
      int wdPos;
      TGloss theGloss;
      short iPos;
      boolean mustBeExactMatch;
      int refArticleNum, vsRefNum, vsArticleNum;
      // Only the nested loop at the end can set this, so every early failure returns false.
      wordFound = false;
      iGroup = (short) 0;
      wdPos = 0;
      aWdList = null;
      sWord = null;
      sGloss = null;
      // A null gloss means the current text has none, and the whole test fails at once.
      theGloss = $self.fLastVersion.GetVersionGloss();
      altFound = (theGloss != null);
      if (altFound) {
         VarParameter<String> wordParam = new VarParameter<>(sWord);
         // Puts the parse word for the field wordNum into sWord. The constant arguments are passed
         // through as they are.
         p205Version.__Global.GetParseWord($self.fLastVersion, $self.fLexH, (short)(2), (short)(0), this.wordNum, false, true, false, wordParam);
         sWord = wordParam.Value;
         // corpora 6 and 7 need an exact gloss match
         mustBeExactMatch = (($self.fLastVersion.fTheCorpus == 6) || ($self.fLastVersion.fTheCorpus == 7));
         VarParameter<String> glossParam = new VarParameter<>(sGloss);
         elvoMex.__Global.GetGlossString(theGloss, sWord, "", glossParam, 
            (short) $self.fLastVersion.fLanguage, 
            $self.fLastVersion.fHasNoPointing, false, mustBeExactMatch);
         sGloss = glossParam.Value;
         if (!RemObjects.Elements.System.__Global.op_Equality(sGloss, "")) {
            // keep only the last word of the gloss before the first comma
            iPos = (short)(zenroVio.__Global.POS(',', sGloss));
            if (iPos > 0) {
               VarParameter<String> deleteParam = new VarParameter<>(sGloss);
               // Deletes from the comma to the end of the string. For "to love, to cherish" the
               // comma is at 8 and the length is 19, so 12 characters go and "to love" is left.
               zenroVio.__Global.DELETE(deleteParam, iPos, sGloss.length()+1-iPos);
               sGloss = deleteParam.Value;
            }
            iPos = (short)(caltaNex.__Global.ReversePos(" ", sGloss));
            if (iPos > 0) {
               VarParameter<String> deleteParam = new VarParameter<>(sGloss);
               // Deletes up to and including the last space, so "to love" (last space at 3)
               // becomes "love". A gloss with no comma and no space is kept whole.
               zenroVio.__Global.DELETE(deleteParam, 1, iPos);
               sGloss = deleteParam.Value;
            }
         }
         // A gloss that was empty, or that became empty after trimming, ends the test here.
         altFound = (!RemObjects.Elements.System.__Global.op_Equality(sGloss, ""));
      }
      
      if (altFound) {
         VarParameter<Short> groupParam = new VarParameter<>(iGroup);
         // Picks the word group for the primary or secondary gloss field. Groups are numbered from
         // 1, and 0 means there is no such group, which is why the list is read at iGroup-1.
         __Global.GetGlossIndex(toolVersion, groupParam, primaryGlossField);
         iGroup = groupParam.Value;
         altFound = (iGroup > 0);
      }
      
      if (altFound) {
         aWdList = ((toolVersion.fWdGroups.get(iGroup-1).wdGroupList instanceof TWordList) ? ((TWordList) toolVersion.fWdGroups.get(iGroup-1).wdGroupList) : ((TWordList) null));
         VarParameter<String> fixParam = new VarParameter<>(sGloss);
         // FixWord puts the gloss into the list's own form before the lookup. WordFound then
         // reports its position in wdPos.
         aWdList.FixWord(fixParam, false);
         fixedWord = fixParam.Value;
         VarParameter<String> foundParam = new VarParameter<>(fixedWord);
         VarParameter<Integer> wdPosParam = new VarParameter<>(wdPos);
         altFound = aWdList.WordFound(foundParam, wdPosParam);
         wdPos = wdPosParam.Value;
      }
      
      if (altFound) {
         // When the list has a word index, wdPos is mapped through it before it is used with the
         // group's index.
         if (aWdList.HasWordIndex()) {
            VarParameter<Integer> wdPosParam = new VarParameter<>(wdPos);
            aWdList.FixWordIndex(wdPosParam);
            wdPos = wdPosParam.Value;
         }
         
         // Will hold every reference to the gloss word. It is freed after the search whether or
         // not the index lookup succeeded.
         THelpsRefList testRefList = new THelpsRefList();
         testRefList.ITHelpsRefList(toolVersion);
         THelpsIndexList theTextIndex = toolVersion.fWdGroups.get(iGroup-1).wdGroupIndex;
         int modValue = toolVersion.fModuloFactor;
         if (theTextIndex.GetSingleIndexListOK(wdPos, testRefList)) {
            // look for an article shared by both reference lists
            refNum.Value = 0;
            // Both lists are 1-based, and entries are compared by article number, which is the
            // reference value divided by modValue with integer division. With modValue 1000, the
            // references 42017 and 42350 both give article 42 and match. The search stops at the
            // first match, with refNum.Value on that entry.
            while ((((refNum.Value.intValue() < aRefList.GetNumRefs()) && (!wordFound)))) {
               refNum.Value++;
               
               refArticleNum = (int) (aRefList.GetRefListValue(refNum.Value, false) / modValue);
               vsRefNum = 0;
               while ((((vsRefNum < testRefList.GetNumRefs()) && (!wordFound)))) {
                  vsRefNum++;
                  
                  vsArticleNum = (int) (testRefList.GetRefListValue(vsRefNum, false) / modValue);
                  wordFound = (refArticleNum == vsArticleNum);
               }
            }
         }
         
         testRefList.Free();
      }
      
      return wordFound;
   }
   
   /**
    * Sets toolVersion, startIndex, stopIndex and isOK. The outputs are reset at the start, but
    * after a failure toolVersion may still hold the last module tried, while startIndex and
    * stopIndex stay 0.
    */
   void UpdatePaneWithToolOK$GetArticleIndex(short wordNum, int verseIndex, boolean isKeyText, boolean isReference, boolean useAlternateTool, VarParameter<THelpsVersion> toolVersion, @ValueTypeParameter VarParameter<Integer> startIndex, @ValueTypeParameter VarParameter<Integer> stopIndex, @ValueTypeParameter VarParameter<Boolean> isOK) {
      toolVersion.Value = null;
      startIndex.Value = 0;
      stopIndex.Value = 0;
      
      THelpsRefList aRefList, testRefList;
      THelpsIndexList theTextIndex;
      TProtoWordList aWdList;
      TScriptureList aVsList;
      int i, wdPos, vsNum, modValue, refArticleNum, vsRefNum, vsArticleNum, refNum;
      short iGroup, initIndex, scriptureWdGroup, iPos, ubound;
      char ch;
      boolean altFound, wordFound, charFound, isGreek, isAltTool, cancel, isHebrewKey, isEntryByVerse, isOptionKeyLookup;
      THelpsVersion topVersion;
      String defaultDoc, sWord, sAlternateWord, fixedWord, sArticle, sFirstWord;
      isOK.Value = true;
      altFound = false;
      isAltTool = useAlternateTool;
      cancel = false;
      isHebrewKey = false;
      isEntryByVerse = false;
      isOptionKeyLookup = false;
      defaultDoc = "";
      sWord = null;
      sAlternateWord = null;
      fixedWord = null;
      sArticle = null;
      iGroup = (short) 0;
      initIndex = (short) 0;
      scriptureWdGroup = (short) 0;
      wdPos = 0;
      // Default reference. The selection chain resets it to 0 before its searches and sets it back
      // to 1 when nothing matches.
      refNum = 1;
      aWdList = null;
      aRefList = null;
      i = 0;
      // Each pass does the following in order: a first parse (for key text only), the tool type
      // and initial index, module selection, a second parse, the word group and the word search.
      // Any false step skips the rest of the pass. The passes stop on success, on cancel, after
      // ten attempts, or when initIndex is negative.
      do {
         i++;
         
         // Reset so that a failure in the previous pass does not block this one.
         isOK.Value = true;
         // This first parse, with the option-key flag false, sets isHebrewKey and defaultDoc
         // before GetHypertextToolsType uses them.
         if (isKeyText && (!isReference)) {
            VarParameter<Short> wordNumParam = new VarParameter<>(wordNum);
            VarParameter<THelpsVersion> versionParam = new VarParameter<>(toolVersion.Value);
            VarParameter<String> docParam = new VarParameter<>(defaultDoc);
            VarParameter<String> wordParam = new VarParameter<>(sWord);
            VarParameter<String> altWordParam = new VarParameter<>(sAlternateWord);
            VarParameter<Boolean> hebrewParam = new VarParameter<>(isHebrewKey);
            VarParameter<Boolean> okParam = new VarParameter<>(isOK.Value);
            $self.UpdatePaneWithToolOK$GetParseWordFromWdNum(wordNumParam, verseIndex, isKeyText, isReference, isAltTool, false, versionParam, 
               docParam, wordParam, altWordParam, hebrewParam, 
               okParam
            );
            wordNum = wordNumParam.Value;
            toolVersion.Value = versionParam.Value;
            defaultDoc = docParam.Value;
            sWord = wordParam.Value;
            sAlternateWord = altWordParam.Value;
            isHebrewKey = hebrewParam.Value;
            isOK.Value = okParam.Value;
         }
         
         if (isOK.Value) {
            VarParameter<String> docParam = new VarParameter<>(defaultDoc);
            VarParameter<Short> indexParam = new VarParameter<>(initIndex);
            VarParameter<Boolean> entryByVerseParam = new VarParameter<>(isEntryByVerse);
            VarParameter<Boolean> optionKeyParam = new VarParameter<>(isOptionKeyLookup);
            VarParameter<Boolean> okParam = new VarParameter<>(isOK.Value);
            __Global.GetHypertextToolsType($self.fLastPane.fInDoc, $self.fLastPane, false, isReference, false, useAlternateTool, isHebrewKey, 
               docParam, indexParam, 
               entryByVerseParam, optionKeyParam, 
               okParam
            );
            defaultDoc = docParam.Value;
            initIndex = indexParam.Value;
            isEntryByVerse = entryByVerseParam.Value;
            isOptionKeyLookup = optionKeyParam.Value;
            isOK.Value = okParam.Value;
         }
         
         if (isOK.Value) {
            // An initial index of 0 means no tool applies, so the pass fails.
            isOK.Value = (initIndex > 0);
         }
         
         if (isOK.Value) {
            VarParameter<Boolean> cancelParam = new VarParameter<>(cancel);
            // toolVersion is set even when the result is a cancel. Only a pass that is not
            // cancelled refreshes the file handle and goes on.
            TObject module = caldeLin.__Global.SelectModule((short)(2), defaultDoc, true, cancelParam, true);
            cancel = cancelParam.Value;
            topVersion = ((module instanceof THelpsVersion) ? ((THelpsVersion) module) : ((THelpsVersion) null));
            toolVersion.Value = topVersion;
            if (!cancel) {
               toolVersion.Value.RefreshFileHandle();
            }
            
            isOK.Value = !cancel;
         }
         
         if (isOK.Value) {
            VarParameter<Short> wordNumParam = new VarParameter<>(wordNum);
            VarParameter<THelpsVersion> versionParam = new VarParameter<>(toolVersion.Value);
            VarParameter<String> docParam = new VarParameter<>(defaultDoc);
            VarParameter<String> wordParam = new VarParameter<>(sWord);
            VarParameter<String> altWordParam = new VarParameter<>(sAlternateWord);
            VarParameter<Boolean> hebrewParam = new VarParameter<>(isHebrewKey);
            VarParameter<Boolean> okParam = new VarParameter<>(isOK.Value);
            // Parses again now that the module and the option-key flag are known. This also fills
            // sWord and sAlternateWord for reference lookups.
            $self.UpdatePaneWithToolOK$GetParseWordFromWdNum(wordNumParam, verseIndex, isKeyText, isReference, isAltTool, isOptionKeyLookup, versionParam, 
               docParam, wordParam, altWordParam, hebrewParam, 
               okParam
            );
            wordNum = wordNumParam.Value;
            toolVersion.Value = versionParam.Value;
            defaultDoc = docParam.Value;
            sWord = wordParam.Value;
            sAlternateWord = altWordParam.Value;
            isHebrewKey = hebrewParam.Value;
            isOK.Value = okParam.Value;
         }
         
         if (isOK.Value) {
            VarParameter<Short> groupParam = new VarParameter<>(iGroup);
            VarParameter<Boolean> okParam = new VarParameter<>(isOK.Value);
            // Gives the first word group to search, numbered from 1.
            $self.UpdatePaneWithToolOK$GetWordGroupNum(toolVersion.Value, defaultDoc, (isKeyText && (!isReference)), isAltTool, isOptionKeyLookup, groupParam, okParam);
            iGroup = groupParam.Value;
            isOK.Value = okParam.Value;
         }
         
         if (isOK.Value) {
            if (isReference) {
               aVsList = ((toolVersion.Value.fWdGroups.get(iGroup-1).wdGroupList instanceof TScriptureList) ? ((TScriptureList) toolVersion.Value.fWdGroups.get(iGroup-1).wdGroupList) : ((TScriptureList) null));
               // Error alerts are held back only while the reference is looked up, then turned
               // back on.
               aVsList.fSuppressErrorAlert = true;
               VarParameter<String> wordParam = new VarParameter<>(sWord);
               VarParameter<Integer> wdPosParam = new VarParameter<>(wdPos);
               altFound = aVsList.WordFound(wordParam, wdPosParam);
               sWord = wordParam.Value;
               wdPos = wdPosParam.Value;
               isOK.Value = altFound;
               aVsList.fSuppressErrorAlert = false;
            }
            else {
               // For help type 2 the upper bound is 1, so only a starting group of 1 is searched.
               if ((toolVersion.Value.fHelpsType == 2) && (!isReference)) {
                  ubound = (short)(1);
               }
               else {
                  ubound = (short)(toolVersion.Value.fNumWdGroups);
               }
               
               wordFound = false;
               // Scripture groups are skipped. A group is searched in order: the exception list
               // when it is the exception group, then its own word list, then the alternate
               // spelling. iGroup moves on only after a miss, so on success it names the group
               // that held the word. fixedWord keeps the normalized form for the later
               // comparisons.
               while ((((iGroup <= ubound) && (!wordFound)))) {
                  if (!toolVersion.Value.fWdGroups.get(iGroup-1).wdGroupIsScripture) {
                     wordFound = (iGroup == toolVersion.Value.fExceptionIndex);
                     if (wordFound) {
                        VarParameter<String> fixParam = new VarParameter<>(sWord);
                        toolVersion.Value.fTheExceptions.FixWord(fixParam, false);
                        VarParameter<String> foundParam = new VarParameter<>(fixParam.Value);
                        VarParameter<Integer> wdPosParam = new VarParameter<>(wdPos);
                        wordFound = toolVersion.Value.fTheExceptions.WordFound(foundParam, wdPosParam);
                        fixedWord = foundParam.Value;
                        wdPos = wdPosParam.Value;
                        if (wordFound) {
                           // A hit in the exception list stores a pointer, so wdPos is replaced by
                           // the real position taken from fExceptionPtrs.
                           wdPos = toolVersion.Value.fExceptionPtrs.LongIntAtIndex(wdPos);
                        }
                        
                     }
                     
                     if (!wordFound) {
                        aWdList = toolVersion.Value.fWdGroups.get(iGroup-1).wdGroupList;
                        VarParameter<String> fixParam = new VarParameter<>(sWord);
                        aWdList.FixWord(fixParam, false);
                        VarParameter<String> foundParam = new VarParameter<>(fixParam.Value);
                        VarParameter<Integer> wdPosParam = new VarParameter<>(wdPos);
                        wordFound = aWdList.WordFound(foundParam, wdPosParam);
                        fixedWord = foundParam.Value;
                        wdPos = wdPosParam.Value;
                        if (wordFound) {
                           if (aWdList.HasWordIndex()) {
                              VarParameter<Integer> indexParam = new VarParameter<>(wdPos);
                              aWdList.FixWordIndex(indexParam);
                              wdPos = indexParam.Value;
                           }
                           
                        }
                        
                     }
                     
                     // The alternate spelling is tried against aWdList as set by the last
                     // word-list lookup.
                     if ((!wordFound) && (!RemObjects.Elements.System.__Global.op_Equality(sAlternateWord, ""))) {
                        VarParameter<String> fixParam = new VarParameter<>(sAlternateWord);
                        aWdList.FixWord(fixParam, false);
                        VarParameter<String> foundParam = new VarParameter<>(fixParam.Value);
                        VarParameter<Integer> wdPosParam = new VarParameter<>(wdPos);
                        wordFound = aWdList.WordFound(foundParam, wdPosParam);
                        fixedWord = foundParam.Value;
                        wdPos = wdPosParam.Value;
                        if (aWdList.HasWordIndex()) {
                           VarParameter<Integer> indexParam = new VarParameter<>(wdPos);
                           aWdList.FixWordIndex(indexParam);
                           wdPos = indexParam.Value;
                        }
                        
                     }
                     
                  }
                  
                  if (!wordFound) {
                     iGroup++;
                  }
                  
                  // nothing found in any group: retry without a trailing 's'
                  if (((iGroup == (ubound+1)) && (!wordFound))) {
                     // COPY from position length with count length takes the last character.
                     // "lambs" becomes "lamb", and the group is reset through GetWordGroupNum so
                     // the scan starts again. A word that does not end in 's' leaves iGroup at
                     // ubound+1, which ends the loop.
                     if (RemObjects.Elements.System.__Global.op_Equality(zenroVio.__Global.COPY(sWord, sWord.length(), sWord.length()), 's')) {
                        VarParameter<String> deleteParam = new VarParameter<>(sWord);
                        zenroVio.__Global.DELETE(deleteParam, sWord.length(), 1);
                        sWord = deleteParam.Value;
                        VarParameter<Short> groupParam = new VarParameter<>(iGroup);
                        VarParameter<Boolean> okParam = new VarParameter<>(isOK.Value);
                        $self.UpdatePaneWithToolOK$GetWordGroupNum(toolVersion.Value, defaultDoc, (isKeyText && (!isReference)), isAltTool, isOptionKeyLookup, groupParam, okParam);
                        iGroup = groupParam.Value;
                        isOK.Value = okParam.Value;
                     }
                     
                  }
                  
               }
               
               // This decides the reference path's result: the pass succeeds only if some group
               // held the word.
               isOK.Value = wordFound;
            }
            
         }
         
         // A failed pass takes its module off the global helps list before the next attempt.
         // Exceptions are only logged, so a failed delete does not stop the retries.
         if (!isOK.Value) {
            try {
               jalviVik.__Global.gHelpsList.DeleteModuleFromList(toolVersion.Value);
            }
            catch (Throwable e) {
               if (toolVersion.Value == null) {
                  AndroidLogger.Log(3, "accord-memory", "Unable to delete NIL module");
               }
               else {
                  AndroidLogger.Log(3, "accord-memory", RemObjects.Elements.System.__Global.op_Addition("Unable to delete module ", toolVersion.Value.fVersionAbbr));
               }
            }
         }
         
         // retry until a module is found, the user cancels or ten attempts are used up
      } while ((!(isOK.Value || cancel || (i >= 10))) && (initIndex >= 0));
      // Builds the list of every reference to the word from the index of the group where it was
      // found.
      if (isOK.Value) {
         toolVersion.Value.RefreshFileHandle();
         
         aRefList = new THelpsRefList();
         aRefList.ITHelpsRefList(toolVersion.Value);
         theTextIndex = toolVersion.Value.fWdGroups.get(iGroup-1).wdGroupIndex;
         isOK.Value = theTextIndex.GetSingleIndexListOK(wdPos, aRefList);
      }
      
      if (isOK.Value && ((toolVersion.Value.fHelpsType == 2) && (!isReference))) {
         // For help type 2 on key text, a list of more than 1000 references fails the lookup.
         isOK.Value = (aRefList.GetNumRefs() <= 1000);
      }
      
      
      // Selection order: for help types 0 and 1 only, verse overlap, the primary gloss, the
      // secondary gloss, an exact match in the primary index, the first word in the alternate
      // index, and a substring in the primary index. Then, for every type: an exact lowercase
      // match in the primary index, the first word in the alternate index in lowercase, and a
      // prefix match in the alternate index. Each test runs only if all earlier ones failed.
      if (isOK.Value) {
         refNum = 0;
         wordFound = false;
         isGreek = ((toolVersion.Value.fHelpsType == 0) || (toolVersion.Value.fHelpsType == 1));
         if (isGreek) {
            if ($self.fLastVersion != null) {
               VarParameter<Short> scriptureParam = new VarParameter<>(scriptureWdGroup);
               __Global.GetDefaultScriptureIndex((short)($self.fLastVersion.fTheCorpus), toolVersion.Value, 
                  scriptureParam
               );
               scriptureWdGroup = scriptureParam.Value;
               if (scriptureWdGroup > 0) {
                  aVsList = ((toolVersion.Value.fWdGroups.get(scriptureWdGroup-1).wdGroupList instanceof TScriptureList) ? ((TScriptureList) toolVersion.Value.fWdGroups.get(scriptureWdGroup-1).wdGroupList) : ((TScriptureList) null));
                  
                  // Takes the current verse, corrects it through the pane, maps it to the tool's
                  // verse numbering and finds its word position in the scripture group. From that
                  // position testRefList gets every article that cites the verse.
                  vsNum = $self.fLastVsNum;
                  VarParameter<Integer> vsNumParam = new VarParameter<>(vsNum);
                  VarParameter<Boolean> foundParam = new VarParameter<>(altFound);
                  $self.fLastPane.CorrectVsNum(vsNumParam, foundParam);
                  vsNum = vsNumParam.Value;
                  altFound = foundParam.Value;
                  if (altFound) {
                     VarParameter<Integer> toolVsNumParam = new VarParameter<>(vsNum);
                     VarParameter<Boolean> toolFoundParam = new VarParameter<>(altFound);
                     TTagParseManager.UpdatePaneWithToolOK$FixVsNumForTool(toolVsNumParam, $self.fLastVersion, toolVersion.Value, toolFoundParam);
                     vsNum = toolVsNumParam.Value;
                     altFound = toolFoundParam.Value;
                  }
                  
                  if (altFound) {
                     VarParameter<Integer> wdPosParam = new VarParameter<>(0);
                     VarParameter<Boolean> posFoundParam = new VarParameter<>(altFound);
                     aVsList.GetVersePos((short)(vsNum), wdPosParam, posFoundParam);
                     wdPos = wdPosParam.Value;
                     altFound = posFoundParam.Value;
                  }
                  
                  if (altFound) {
                     testRefList = new THelpsRefList();
                     testRefList.ITHelpsRefList(toolVersion.Value);
                     theTextIndex = toolVersion.Value.fWdGroups.get(scriptureWdGroup-1).wdGroupIndex;
                     modValue = toolVersion.Value.fModuloFactor;
                     if (theTextIndex.GetSingleIndexListOK(wdPos, testRefList)) {
                        // look for an article that also covers the current verse
                        refNum = 0;
                        while ((((refNum < aRefList.GetNumRefs()) && (!wordFound)))) {
                           refNum++;
                           
                           refArticleNum = (int) (aRefList.GetRefListValue(refNum, false) / modValue);
                           vsRefNum = 0;
                           while ((((vsRefNum < testRefList.GetNumRefs()) && (!wordFound)))) {
                              vsRefNum++;
                              
                              vsArticleNum = (int) (testRefList.GetRefListValue(vsRefNum, false) / modValue);
                              wordFound = (refArticleNum == vsArticleNum);
                           }
                        }
                     }
                     
                     testRefList.Free();
                  }
                  
               }
               
               // The gloss tests run only when there is a current text, trying the primary field
               // first and then the secondary one. Each can overwrite refNum even when it fails.
               if (!wordFound) {
                  VarParameter<Integer> refNumParam = new VarParameter<>(refNum);
                  wordFound = this.UpdatePaneWithToolOK$WordFoundUsingGloss(toolVersion.Value, aRefList, true, refNumParam);
                  refNum = refNumParam.Value;
               }
               
               if (!wordFound) {
                  VarParameter<Integer> refNumParam = new VarParameter<>(refNum);
                  wordFound = this.UpdatePaneWithToolOK$WordFoundUsingGloss(toolVersion.Value, aRefList, false, refNumParam);
                  refNum = refNumParam.Value;
               }
               
            }
            
            //*** primary index ...
            if (!wordFound) {
               refNum = 0;
               while ((((refNum < aRefList.GetNumRefs()) && (!wordFound)))) {
                  refNum++;
                  
                  VarParameter<String> articleParam = new VarParameter<>(sArticle);
                  altFound = __Global.LoadRefIntoStrOK(refNum, aRefList, toolVersion.Value, false, articleParam);
                  sArticle = articleParam.Value;
                  // A load failure only skips that entry and the loop goes on. cancel no longer
                  // affects the retry loop, which has already ended.
                  cancel = !altFound;
                  if (!cancel) {
                     wordFound = lanroRo.__Global.EqualStrings(sWord, sArticle);
                  }
                  
               }
            }
            
            
            //*** alt index
            if (!wordFound) {
               refNum = 0;
               while ((((refNum < aRefList.GetNumRefs()) && (!wordFound)))) {
                  refNum++;
                  
                  VarParameter<String> articleParam = new VarParameter<>(sArticle);
                  altFound = __Global.LoadRefIntoStrOK(refNum, aRefList, toolVersion.Value, true, articleParam);
                  sArticle = articleParam.Value;
                  cancel = !altFound;
                  if (!cancel) {
                     // the first word ends at a period, comma or space
                     iPos = (short) 0;
                     charFound = false;
                     while ((((iPos < sArticle.length()) && (!charFound)))) {
                        iPos++;
                        
                        ch = lanroRo.__Global.StrChar(sArticle, iPos);
                        charFound = ((ch == '.') || (ch == ',') || (ch == ' '));
                     }
                     
                     // For "Abba, Father" the comma at 5 stops the scan and 4 characters are
                     // copied, giving "Abba". With no delimiter, iPos ends at the length and the
                     // whole article is copied. Tabs are stripped afterwards.
                     sFirstWord = zenroVio.__Global.COPY(sArticle, (int)(1), charFound ? iPos-1 : iPos);
                     VarParameter<String> firstWordParam = new VarParameter<>(sFirstWord);
                     caltaNex.__Global.StripCharFromString('\t', firstWordParam);
                     sFirstWord = firstWordParam.Value;
                     wordFound = lanroRo.__Global.EqualStrings(sWord, sFirstWord);
                  }
                  
               }
            }
            
            
            //*** primary index ...
            if (!wordFound) {
               refNum = 0;
               while ((((refNum < aRefList.GetNumRefs()) && (!wordFound)))) {
                  refNum++;
                  
                  VarParameter<String> articleParam = new VarParameter<>(sArticle);
                  altFound = __Global.LoadRefIntoStrOK(refNum, aRefList, toolVersion.Value, false, articleParam);
                  sArticle = articleParam.Value;
                  cancel = !altFound;
                  if (!cancel) {
                     // Matches when sWord occurs anywhere in the article text, not only at its
                     // start.
                     wordFound = zenroVio.__Global.POS(sWord, sArticle) > 0;
                  }
                  
               }
            }
            
         }
         
         
         //*** do tests for other topic searching
         if (!wordFound) {
            refNum = 0;
            while ((((refNum < aRefList.GetNumRefs()) && (!wordFound)))) {
               refNum++;
               
               VarParameter<String> articleParam = new VarParameter<>(sArticle);
               altFound = __Global.LoadRefIntoStrOK(refNum, aRefList, toolVersion.Value, false, articleParam);
               sArticle = articleParam.Value;
               cancel = !altFound;
               if (!cancel) {
                  VarParameter<String> lowerParam = new VarParameter<>(sArticle);
                  caltaNex.__Global.SetToLowerCase(lowerParam);
                  sArticle = lowerParam.Value;
                  // Only the article side is lowercased. The comparison is plain string equality
                  // against fixedWord, so a fixedWord that is null never matches.
                  wordFound = RemObjects.Elements.System.__Global.op_Equality(fixedWord, sArticle);
               }
               
            }
         }
         
         
         //*** alt index
         if (!wordFound) {
            refNum = 0;
            while ((((refNum < aRefList.GetNumRefs()) && (!wordFound)))) {
               refNum++;
               
               VarParameter<String> articleParam = new VarParameter<>(sArticle);
               altFound = __Global.LoadRefIntoStrOK(refNum, aRefList, toolVersion.Value, true, articleParam);
               sArticle = articleParam.Value;
               cancel = !altFound;
               if (!cancel) {
                  iPos = (short) 0;
                  charFound = false;
                  while ((((iPos < sArticle.length()) && (!charFound)))) {
                     iPos++;
                     
                     ch = lanroRo.__Global.StrChar(sArticle, iPos);
                     charFound = ((ch == '.') || (ch == ',') || (ch == ' '));
                  }
                  
                  // Same first-word scan as above, lowercased before it is compared with
                  // fixedWord.
                  sFirstWord = zenroVio.__Global.COPY(sArticle, (int)(1), charFound ? iPos-1 : iPos);
                  VarParameter<String> firstWordParam = new VarParameter<>(sFirstWord);
                  caltaNex.__Global.StripCharFromString('\t', firstWordParam);
                  sFirstWord = firstWordParam.Value;
                  VarParameter<String> lowerParam = new VarParameter<>(sFirstWord);
                  caltaNex.__Global.SetToLowerCase(lowerParam);
                  sFirstWord = lowerParam.Value;
                  wordFound = RemObjects.Elements.System.__Global.op_Equality(fixedWord, sFirstWord);
               }
               
            }
         }
         
         if (!wordFound) {
            refNum = 0;
            while ((((refNum < aRefList.GetNumRefs()) && (!wordFound)))) {
               refNum++;
               
               VarParameter<String> articleParam = new VarParameter<>(sArticle);
               altFound = __Global.LoadRefIntoStrOK(refNum, aRefList, toolVersion.Value, true, articleParam);
               sArticle = articleParam.Value;
               cancel = !altFound;
               // The reference path never assigns fixedWord, hence the null check. The test is a
               // prefix match over fixedWord's length: with fixedWord "abba", an article starting
               // "Abbadon" gives "Abba", which becomes "abba" and matches.
               if ((!cancel) && (fixedWord != null)) {
                  sFirstWord = zenroVio.__Global.COPY(sArticle, (int)(1), fixedWord.length());
                  VarParameter<String> firstWordParam = new VarParameter<>(sFirstWord);
                  caltaNex.__Global.StripCharFromString('\t', firstWordParam);
                  sFirstWord = firstWordParam.Value;
                  VarParameter<String> lowerParam = new VarParameter<>(sFirstWord);
                  caltaNex.__Global.SetToLowerCase(lowerParam);
                  sFirstWord = lowerParam.Value;
                  wordFound = RemObjects.Elements.System.__Global.op_Equality(fixedWord, sFirstWord);
               }
               
            }
         }
         
         if (!wordFound) {
            // When no test matches, the first reference is used.
            refNum = 1;
         }
         
      }
      
      if (isOK.Value) {
         if (isReference) {
            // The reference path always takes the last reference in the list.
            refNum = aRefList.GetNumRefs();
         }
         
         // i is the article number of the chosen reference. The start is that article's paragraph
         // pointer minus 32767. The stop is the next article's pointer minus 1, with the same
         // offset, so pointers of 40000 and 40100 give 7233 and 7332. The last article uses the
         // display's verse count instead.
         i = (int) (aRefList.GetRefListValue(refNum, false) / toolVersion.Value.fModuloFactor);
         startIndex.Value = toolVersion.Value.fParagraphPtrs.LongIntAtIndex(i) - 32767;
         if (i >= toolVersion.Value.fNumArticles) {
            stopIndex.Value = toolVersion.Value.fTheDisplay.fNVerses - 32767;
         }
         else {
            stopIndex.Value = toolVersion.Value.fParagraphPtrs.LongIntAtIndex(i+1) - 1 - 32767;
         }
         
      }
      
      // aRefList is null only when the word search never succeeded. Otherwise it is freed on
      // success and on failure alike.
      if (aRefList != null) {
         aRefList.Free();
      }
   }
   
   /**
    * Empty constructor. wordNum and $self keep their default values until the caller assigns them.
    */
   public TTagParseManager$3() {
      
   }
}
