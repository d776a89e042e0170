/*
 * Runs the go-to panel for a helps document. It turns typed titles or scripture references into
 * article numbers, finds the matching position in the document's reference list, and moves the
 * view there. GoToVerseEntry gets an article from GetEntryArticleNum and GetArticleNumFromString.
 * These pick a word list with GetWdGroupList, look the word up with GetWdPos, and map it to an
 * article with GetArticleFromWdPos or GetScriptureArticleNum. FindNextIndex then locates the
 * reference, and the prior/next entry buttons reach it through GoToNextEntry.
 * fCurrentEntryLanguage is shared by InsertRef, SwitchGoToLanguage and UpdateDisplayFont and picks
 * the entry font; a nonzero fCurrentNameBtnArticle replaces the typed text as the article source.
 */
package fenleLin;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import zenroVio.OTColor;
import zenroVio.Rect;

import p001Global.AccordEvent;

import lanroRo.TRender;

import p100Text.TError;

import evvoVio.TProtoWordList;
import evvoVio.TVsTable;
import evvoVio.TWordList;

import p205Version.TProtoRefList;

import jalviVik.THelpsIndexList;
import jalviVik.THelpsRefList;
import jalviVik.THelpsVersion;
import jalviVik.TNewTitleWdList;
import jalviVik.TScriptureList;

/**
 * Specialises the base go-to panel for helps versions; the constructor passes 411 to the base
 * class, and lookups here go through the document's THelpsVersion and THelpsRefList.
 */
public class THelpsGoToInfo extends TProtoGoToInfo {
  /**
   * Language number for the entry text. Language 1 is the value SwitchGoToLanguage toggles away
   * from and back to, and GetTextFontInfo gives the system default font to any value of 1 or less.
   */
  public short fCurrentEntryLanguage;
  /**
   * Version captured once at construction. It is null when the document's version is absent or not
   * a THelpsVersion, and GetEntryLanguage then reports language 1; the navigation methods re-read
   * the version from the document instead.
   */
  public THelpsVersion fCurrentVersion;
  /**
   * When nonzero, GetEntryArticleNum returns this article directly instead of parsing the text
   * box; InsertRef resets it to 0 after each insertion.
   */
  public int fCurrentNameBtnArticle;
  
  /**
   * Starts in language 1 with no name-button article selected.
   */
  public THelpsGoToInfo(TGoToDoc fromHelpsDoc) {
    super(fromHelpsDoc, (short) 411);
    fCurrentEntryLanguage = (short) 1;
    if (fromHelpsDoc == null) {
      fCurrentVersion = null;
    }
    else {
      TObject tempObj = fromHelpsDoc.GetDocVersion();
      if (tempObj instanceof THelpsVersion) {
        fCurrentVersion = (THelpsVersion)tempObj;
      }
      else {
        fCurrentVersion = null;
      }
    }
    fCurrentNameBtnArticle = 0;
  }

  /**
   * Picks the language of the title at theIndexNum. The per-title language is looked up only when
   * the version uses multilingual titles and theIndexNum lies in 1..fNumArticles. Index 0, as
   * UpdateDisplayFont passes, or any out-of-range index falls back to word group 0's language.
   */
  @Override
  public void GetEntryLanguage(int theIndexNum, @ValueTypeParameter VarParameter<Short> language) {
    if (fCurrentVersion == null) {
      language.Value = (short) 1;
    }
    else {
      boolean useMultiLingual = false;
      int mixedLanguageIndex = 0;
      if (fCurrentVersion.fUseMultiLingualTitles) {
        useMultiLingual = true;
        if ((theIndexNum <= 0) || (theIndexNum > fCurrentVersion.fNumArticles)) {
          useMultiLingual = false;
        }
      }
      if (useMultiLingual) {
        // fIndexWords gives the article's title word number; a positive value selects a 1-based
        // entry in fMixedLanguage, hence the minus 1 below.
        mixedLanguageIndex = fCurrentVersion.fIndexWords.LongIntAtIndex(theIndexNum);
      }
      if (mixedLanguageIndex > 0) {
        TNewTitleWdList titleWdList = (fCurrentVersion.fTitleList instanceof TNewTitleWdList)? (TNewTitleWdList)fCurrentVersion.fTitleList : null;
        // For example, word number 3 reads fMixedLanguage element 2; a null element yields
        // language 0.
        Integer langNum = titleWdList.fMixedLanguage.get(mixedLanguageIndex - 1);
        language.Value = (short)((langNum != null)? langNum.intValue() : 0);
        titleWdList = (fCurrentVersion.fTitleList instanceof TNewTitleWdList)? (TNewTitleWdList)fCurrentVersion.fTitleList : null;
        // The title list is told the chosen language as well, so the list and this panel agree.
        titleWdList.fCurrentLanguage = language.Value;
      }
      else {
        language.Value = (short)fCurrentVersion.fWdGroups.get(0).wdGroupLanguage;
      }
    }
  }
  
  /**
   * Keeps the base class's size and direction settings and replaces only the font name, and only
   * for the default language (1 or below).
   */
  @Override
  public void GetTextFontInfo(short language, VarParameter<String> fontName, @ValueTypeParameter VarParameter<Short> fontSize, @ValueTypeParameter VarParameter<Boolean> isRTL) {
    super.GetTextFontInfo(language, fontName, fontSize, isRTL);
    if (language <= 1) {
      lanroRo.__Global.GetSystemDefaultFont(fontName);
    }
  }
  
  /**
   * Always reports that the reference is shown and leaves both parameters untouched.
   */
  @Override
  public boolean ShowVerseRef(@ValueTypeParameter VarParameter<Rect> textRect, @ValueTypeParameter VarParameter<Boolean> changeRectSize) {
    boolean result = true;
    
    return result;
  }
  
  @Override
  public void ShowHideVerseRef(Rect textRect, boolean drawVerseRef, boolean changeRectSize, boolean doFixText) {
    // On a size change, control 425 is resized and the go-to reference redrawn for the current
    // index before the base class runs; each callee receives its own clone of the rectangle.
    if (changeRectSize) {
      torreVo.__Global.SizeViewControl(fFromSearchDoc.GetAccordView(), 425, (textRect != null)? (Rect)textRect.clone() : textRect);
      fFromSearchDoc.UpdateGotoRef(fFromSearchDoc.GetCurrentIndex(), false);
    }
    super.ShowHideVerseRef((textRect != null)? (Rect)textRect.clone() : textRect, drawVerseRef, changeRectSize, doFixText);
  }
  
  /**
   * Toggles between language 1 and the version's primary title language. The primary language is
   * word group 0's, unless that is itself 1 and a second group exists, in which case group 1's is
   * used. For example, groups with languages 1 and 7 toggle 1 → 7 → 1; with a single group of
   * language 1 nothing changes. fCurrentVersion must be set.
   */
  public void SwitchGoToLanguage() {
    short theLanguage = 0;
    if (fCurrentEntryLanguage == 1) {
      theLanguage = (short)fCurrentVersion.fWdGroups.get(0).wdGroupLanguage;
      if (theLanguage == 1) {
        if (fCurrentVersion.fNumWdGroups > 1) {
          theLanguage = (short)fCurrentVersion.fWdGroups.get(1).wdGroupLanguage;
        }
      }
      fCurrentEntryLanguage = theLanguage;
    }
    else {
      fCurrentEntryLanguage = (short) 1;
    }
    UpdateDisplayFont(true);
  }
  
  /**
   * Rebuilds the entry text style. With useCurrentLanguage the stored language is used. Otherwise
   * GetEntryLanguage(0, …) is asked, which by its range check yields word group 0's language (or 1
   * without a version), and that result is stored as the current language.
   */
  public void UpdateDisplayFont(boolean useCurrentLanguage) {
    short language = 0;
    short fontSize = 0;
    String fontName = null;
    OTColor initColor = new OTColor();
    boolean isRTL = false;
    
    // The text object's Unicode flag is set from the titles' encoding before its style is rebuilt
    // below.
    fVsText.fAText.fTextIsUnicode = __Global.TitleIsUnicode(this);
    if (useCurrentLanguage) {
      language = fCurrentEntryLanguage;
    }
    else {
      VarParameter<Short> languageParam = new VarParameter<>(language);
      GetEntryLanguage(0, languageParam);
      language = languageParam.Value;
      fCurrentEntryLanguage = language;
    }
    // get the font color
    VarParameter<OTColor> colorParam = new VarParameter<>(initColor);
    lanroRo.__Global.GetBlackColor(colorParam);
    initColor = colorParam.Value;
    VarParameter<String> fontNameParam = new VarParameter<>(fontName);
    VarParameter<Short> fontSizeParam = new VarParameter<>(fontSize);
    VarParameter<Boolean> isRTLParam = new VarParameter<>(isRTL);
    GetTextFontInfo(language, fontNameParam, fontSizeParam, isRTLParam);
    fontName = fontNameParam.Value;
    fontSize = fontSizeParam.Value;
    isRTL = isRTLParam.Value;
    VarParameter<OTColor> theColor = new VarParameter<>(initColor);
    // The style is built in black with style parameter 0; both trailing flags are true here,
    // whereas InsertRef passes false for the first of them.
    fVsText.fAText.InitTextStyle(fontName, (short)fontSize, (byte)lanroRo.__Global.GetStyleParameter(0), theColor, isRTL, true, true);
  }
  
  /**
   * Widens the text area by 200 and moves its left edge 200 further left, so the right edge stays
   * where the base class put it. For example, width 300 at x 50 becomes width 500 at x -150.
   * Results are narrowed to short, so totals past 32767 wrap.
   */
  @Override
  public void GetTextSizeInfo(@ValueTypeParameter VarParameter<Short> theWidth, @ValueTypeParameter VarParameter<Short> theXPos) {
    super.GetTextSizeInfo(theWidth, theXPos);
    theWidth.Value = (short)(theWidth.Value + 200);
    theXPos.Value = (short)(theXPos.Value - 200);
  }
  
  @Override
  public void UpdateGotoInfoAfterControlAction(int itemNumber, AccordEvent accEvent) {
    super.UpdateGotoInfoAfterControlAction(itemNumber, (accEvent != null)? (AccordEvent)accEvent.clone() : accEvent);
    
    // Control 250 is the language toggle; the base class handles the action first.
    if (itemNumber == 250) {
      SwitchGoToLanguage();
    }
  }
  
  /**
   * Buttons 401/402 step to the prior/next entry and 403/404 to the prior/next mark. The Shift
   * state is passed through, making an entry step ten articles, and any other button number does
   * nothing.
   */
  @Override
  public void DoGoToButtonAction(short btnNum, boolean isShift, boolean updateHyper) {
    boolean isPrior = false;
    if ((btnNum == 401) || (btnNum == 402)) {  //prior/next entry buttons
      if (btnNum == 401) {
        isPrior = true;
      }
      GoToNextEntry(isPrior, isShift);
    }
    else if ((btnNum == 403) || (btnNum == 404)) {  //prior/next mark buttons
      if (btnNum == 403) {
        isPrior = true;
      }
      GoToNextMark(isPrior, isShift, updateHyper);
    }
  }
  
  @Override
  public void MoveItemLocations() {
    super.MoveItemLocations();
    // Outside the user-tool form, controls 250, 465 and 460 are put back at their default
    // positions after the base layout.
    if (!fIsUserTool) {
      torreVo.__Global.MoveControlToDefault(250, fFromSearchDoc.GetAccordView());
      torreVo.__Global.MoveControlToDefault(465, fFromSearchDoc.GetAccordView());
      torreVo.__Global.MoveControlToDefault(460, fFromSearchDoc.GetAccordView());
    }
  }
  
  /**
   * Steps one article, or ten with Shift, from the article of the current reference. The last
   * reference's article bounds the target to 1..maxArticle. For example, article 5 with Shift and
   * next gives 15, clamped to 12 if the list ends in article 12. If FindNextIndex leaves the index
   * unchanged, the panel beeps instead of moving.
   */
  public void GoToNextEntry(boolean isPrior, boolean isShift) {
    THelpsVersion theVersion;
    boolean done;
    int saveIndex;
    int theArticle;
    int maxParagraph;
    int theParagraph;
    int numIndices;
    int maxArticle;
    int localVerseNav;
    TProtoRefList aRefList = null;
    saveIndex = fFromSearchDoc.GetCurrentIndex();
    TObject tempObj = fFromSearchDoc.GetDocVersion();
    if (tempObj instanceof THelpsVersion) {
      theVersion = (THelpsVersion)tempObj;
    }
    else {
      theVersion = null;
    }
    
    VarParameter<TProtoRefList> refListParam = new VarParameter<>(aRefList);
    fFromSearchDoc.GetDocRefList(refListParam);
    aRefList = refListParam.Value;
    // Reading with the flag true gives the value ArticleFromParagraph takes; the same read at
    // index numIndices gives the highest reachable article.
    theParagraph = (int)((aRefList instanceof THelpsRefList)? (THelpsRefList)aRefList : null).GetRefListValue(fFromSearchDoc.GetCurrentIndex(), true);
    numIndices = aRefList.GetNumRefs();
    maxParagraph = (int)((aRefList instanceof THelpsRefList)? (THelpsRefList)aRefList : null).GetRefListValue(numIndices, true);
    theArticle = theVersion.ArticleFromParagraph(theParagraph);
    maxArticle = theVersion.ArticleFromParagraph(maxParagraph);
    if (isShift) {
      if (isPrior) {
        theArticle -= 10;
      }
      else {
        theArticle += 10;
      }
    }
    else {
      if (isPrior) {
        theArticle -= 1;
      }
      else {
        theArticle += 1;
      }
    }
    if (theArticle < 1) {
      theArticle = 1;
    }
    if (theArticle > maxArticle) {
      theArticle = maxArticle;
    }
    
    localVerseNav = saveIndex;
    VarParameter<Integer> indexParam = new VarParameter<>(localVerseNav);
    FindNextIndex(indexParam, theArticle, isPrior);
    localVerseNav = indexParam.Value;
    // An unchanged index means no reference was found in the requested direction.
    if (localVerseNav != saveIndex) {
      done = true;
    }
    else {
      done = false;
    }
    if (done) {
      // The hyper record is updated before GoToVerse navigates.
      UpdateHyperRecord(localVerseNav, 0, false);
      fFromSearchDoc.GoToVerse(localVerseNav, false);
    }
    else {
      lanroRo.__Global.OTBeep(1);
    }
  }
  
  /**
   * Moves theIndex, a 1-based position in the document's reference list, to a reference for
   * theArticle. Going back, it searches downward for the last reference not past the article's
   * final paragraph, then steps back to the first reference of that reference's article. Going
   * forward, it searches upward for the first reference at or after the article's first paragraph.
   * The search stops at 1 going back and at the list's count going forward.
   */
  public void FindNextIndex(@ValueTypeParameter VarParameter<Integer> theIndex, int theArticle, boolean isPrior) {
    boolean found;
    int theParagraph;
    int newArticle;
    int testParagraph;
    boolean done;
    TProtoRefList theRefList = null;
    int numList;
    THelpsVersion theVersion;
    TObject tempObj = fFromSearchDoc.GetDocVersion();
    if (tempObj instanceof THelpsVersion) {
      theVersion = (THelpsVersion)tempObj;
    }
    else {
      theVersion = null;
    }
    
    VarParameter<TProtoRefList> refListParam = new VarParameter<>(theRefList);
    fFromSearchDoc.GetDocRefList(refListParam);
    theRefList = refListParam.Value;
    numList = theRefList.GetNumRefs();
    found = false;
    if (isPrior) {
      // For the last article or beyond, the upper bound is the display's verse count rather than a
      // paragraph pointer.
      if (theArticle >= theVersion.fNumArticles) {
        theParagraph = theVersion.fTheDisplay.fNVerses;
      }
      else {
        // The article after theArticle starts one paragraph past this one's end; less 32767 (as
        // the reference list holds paragraphs) and 1 more, a pointer of 100 gives paragraph 99.
        theParagraph = theVersion.fParagraphPtrs.LongIntAtIndex(theArticle + 1) - 32767 - 1;
      }
      //handle mark at end of list...
      theIndex.Value = theIndex.Value + 1;
      // Because of the pre-increment, the starting index itself is tested first. Starting at 8,
      // for example, the loop checks 8, 7, … and stops at the first value not past theParagraph,
      // or at 1.
      while (theIndex.Value > 1 && !found) {
        theIndex.Value = theIndex.Value - 1;
        testParagraph = (int)((theRefList instanceof THelpsRefList)? (THelpsRefList)theRefList : null).GetRefListValue(theIndex.Value, false);
        found = theParagraph >= testParagraph;
      }
      
      // The found reference's own article is the one to land on, which can be earlier than
      // theArticle when that article has no references.
      theParagraph = (int)((theRefList instanceof THelpsRefList)? (THelpsRefList)theRefList : null).GetRefListValue(theIndex.Value, true);
      newArticle = theVersion.ArticleFromParagraph(theParagraph);
      //step back to the first ref of the same article
      do {
        if (theIndex.Value <= 1) {
          done = true;
        }
        else {
          done = false;
        }
        if (!done) {
          theParagraph = (int)((theRefList instanceof THelpsRefList)? (THelpsRefList)theRefList : null).GetRefListValue(theIndex.Value - 1, true);
          // The walk stops as soon as the preceding reference lies in an earlier article, so the
          // result is that article's first reference.
          done = theVersion.ArticleFromParagraph(theParagraph) < newArticle;
          if (!done) {
            theIndex.Value = theIndex.Value - 1;
          }
        }
      }
      while (!(done));
    }
    else {
      // The reference list holds paragraphs less 32767, so first paragraph 100 compares as -32667.
      theParagraph = theVersion.fParagraphPtrs.LongIntAtIndex(theArticle) - 32767;
      //handle mark at beginning of list...
      theIndex.Value = theIndex.Value - 1;
      // Again the starting index is tested first: from 8 it checks 8, 9, … When nothing qualifies,
      // the index ends at numList.
      while (!(theIndex.Value >= numList || found)) {
        theIndex.Value = theIndex.Value + 1;
        testParagraph = (int)((theRefList instanceof THelpsRefList)? (THelpsRefList)theRefList : null).GetRefListValue(theIndex.Value, false);
        found = theParagraph <= testParagraph;
      }
      
    }
  }
  
  /**
   * Returns the article to go to: the one stored by a name button, or else the article parsed from
   * the hypertext box text. found starts true, and only the parser can clear it.
   */
  public void GetEntryArticleNum(@ValueTypeParameter VarParameter<Integer> theArticleNum, @ValueTypeParameter VarParameter<Boolean> found) {
    String sRef = null;
    found.Value = true;
    if (fCurrentNameBtnArticle == 0) {
      //get the reference from the hypertext box.
      VarParameter<String> refParam = new VarParameter<>(sRef);
      fVsText.GetStringFromText(refParam);
      GetArticleNumFromString(refParam, theArticleNum, found);
    }
    else {
      theArticleNum.Value = fCurrentNameBtnArticle;
    }
  }
  
  /**
   * Resolves typed text to an article in at most two trials, with GetWdGroupList picking the list
   * for each. A reference tool (fHelpsType 3) that has a title list first treats the text as
   * scripture against word group 0, then, if that fails, as a title; other versions make a single
   * search. A load error makes the current reference's article the result. A trial that fails sets
   * the article to fNumArticles and leaves found false.
   */
  public void GetArticleNumFromString(VarParameter<String> sRef, @ValueTypeParameter VarParameter<Integer> theArticleNum, @ValueTypeParameter VarParameter<Boolean> found) {
    String theWd = null;
    THelpsVersion helpsVersion;
    boolean isRefTool = false;
    boolean doScriptureSearch;
    boolean done;
    short iTrial = 0;
    int wdPos = 0;
    int numItems = 0;
    int paragraphNum;
    TProtoRefList aRefList = null;
    TProtoWordList wdGroupList = null;
    caltaNex.__Global.StripBlanks(sRef);
    theWd = sRef.Value;
    TObject tempObj = fFromSearchDoc.GetDocVersion();
    if (tempObj instanceof THelpsVersion) {
      helpsVersion = (THelpsVersion)tempObj;
    }
    else {
      helpsVersion = null;
    }
    
    VarParameter<TProtoRefList> refListParam = new VarParameter<>(aRefList);
    fFromSearchDoc.GetDocRefList(refListParam);
    aRefList = refListParam.Value;
    isRefTool = (helpsVersion.fHelpsType == 3);
    //at most two trials; a ref tool first tries the entry as a scripture reference
    iTrial = 0;
    done = true;
    do {
      iTrial++;
      //calc the wdgroup list to search.
      //If a refTool and on pass 1, search the scripture string.
      doScriptureSearch = false;
      VarParameter<TProtoWordList> wdGroupListParam = new VarParameter<>(wdGroupList);
      VarParameter<Boolean> doneParam = new VarParameter<>(done);
      VarParameter<Boolean> doScriptureSearchParam = new VarParameter<>(doScriptureSearch);
      GetWdGroupList(iTrial, helpsVersion, isRefTool, wdGroupListParam, sRef, doneParam, doScriptureSearchParam);
      wdGroupList = wdGroupListParam.Value;
      done = doneParam.Value;
      doScriptureSearch = doScriptureSearchParam.Value;
      if (RemObjects.Elements.System.__Global.op_Equality(sRef.Value, "")) {   //That means an error occurred from the earlier call.
        paragraphNum = (int)((aRefList instanceof THelpsRefList)? (THelpsRefList)aRefList : null).GetRefListValue(fFromSearchDoc.GetCurrentIndex(), true);
        theArticleNum.Value = helpsVersion.ArticleFromParagraph(paragraphNum);
      }
      else {
        VarParameter<String> theWdParam = new VarParameter<>(theWd);
        if (doScriptureSearch) {
          GetScriptureArticleNum(iTrial, helpsVersion, wdGroupList, theWdParam, theArticleNum, found);
          theWd = theWdParam.Value;
        }
        else {
          VarParameter<Integer> wdPosParam = new VarParameter<>(wdPos);
          VarParameter<Integer> numItemsParam = new VarParameter<>(numItems);
          GetWdPos(wdGroupList, doScriptureSearch, theWdParam, wdPosParam, numItemsParam, found);
          theWd = theWdParam.Value;
          wdPos = wdPosParam.Value;
          numItems = numItemsParam.Value;
          // A word position of 0 skips the article mapping, leaving found as GetWdPos set it.
          if (wdPos > 0) {
            GetArticleFromWdPos(helpsVersion, wdPos, numItems, theArticleNum, found);
          }
        }
        if (!found.Value) {
          //not found: move to the last article
          theArticleNum.Value = helpsVersion.fNumArticles;
        }
      }
    } while( !(found.Value || done || iTrial >= 2));
    
  }
  
  /**
   * Chooses the word list for trial iTrial and loads its words. Without a title list, word group 0
   * is searched and done stays as passed (true from GetArticleNumFromString). A reference tool
   * clears done so a second trial can run: trial 1 searches group 0 as scripture and trial 2 the
   * title list. If LoadWords reports an error, sRef is emptied as the signal to the caller.
   */
  static void GetWdGroupList(int iTrial, THelpsVersion helpsVersion, boolean isRefTool, VarParameter<TProtoWordList> wdGroupList, VarParameter<String> sRef, @ValueTypeParameter VarParameter<Boolean> done, @ValueTypeParameter VarParameter<Boolean> doScriptureSearch) {
    boolean hasError = false;
    if (helpsVersion.fTitleList == null) {
      wdGroupList.Value = helpsVersion.fWdGroups.get(0).wdGroupList;
    }
    else {
      if (isRefTool) {
        done.Value = false;
        if (iTrial == 1) {
          //search scrip string only on first pass
          wdGroupList.Value = helpsVersion.fWdGroups.get(0).wdGroupList;
          doScriptureSearch.Value = true;
        }
        else {
          wdGroupList.Value = helpsVersion.fTitleList;
        }
      }
      else {
        //it is not a refTool
        wdGroupList.Value = helpsVersion.fTitleList;
      }
    }
    VarParameter<Boolean> hasErrorParam = new VarParameter<>(hasError);
    wdGroupList.Value.LoadWords(hasErrorParam);
    hasError = hasErrorParam.Value;
    if (hasError) {
      sRef.Value = "";
    }
  }
  
  /**
   * Looks theWd up in wdGroupList after normalising it with FixWord and dropping a trailing
   * ellipsis. wdPos receives the list position, clamped to the list's item count, and numItems
   * receives that count.
   */
  static void GetWdPos(TProtoWordList wdGroupList, boolean doScriptureSearch, VarParameter<String> theWd, @ValueTypeParameter VarParameter<Integer> wdPos, @ValueTypeParameter VarParameter<Integer> numItems, @ValueTypeParameter VarParameter<Boolean> found) {
    boolean done;
    TScriptureList scriptureList;
    TWordList wordList;
    boolean isUnicodeList;
    short thePos = 0;
    short charLen = 0;
    done = false;
    isUnicodeList = wdGroupList.fIsUnicodeList;
    wdGroupList.FixWord(theWd, false);
    //strip a trailing ellipsis
    if (isUnicodeList) {
      // POS is 1-based, so the ellipsis ends the word exactly when it starts at length - (charLen
      // - 1). For example, a 10-character word whose 1-character ellipsis sits at position 10
      // loses it; only the first occurrence is checked.
      thePos = (short)zenroVio.__Global.POS(p001Global.__Global.gUTF8Ellipsis, theWd.Value);
      charLen = (short)p001Global.__Global.gUTF8Ellipsis.length();
      if (thePos == theWd.Value.length() - (charLen - 1)) {
        zenroVio.__Global.DELETE(theWd, thePos, charLen);
      }
    }
    else if (theWd.Value.charAt(theWd.Value.length() - 1) == '\u00c9') {
      zenroVio.__Global.DELETE(theWd, theWd.Value.length(), 1);
    }
    if (doScriptureSearch) {
      scriptureList = (wdGroupList instanceof TScriptureList)? ((TScriptureList)wdGroupList) : null;
      // Scripture parse alerts are silenced during the lookup; success is then judged by the
      // absence of a syntax error rather than by WordFound's result, and alerts are switched back
      // on.
      scriptureList.fSuppressErrorAlert = true;
    }
    found.Value = wdGroupList.WordFound(theWd, wdPos);
    if (doScriptureSearch) {
      scriptureList = (wdGroupList instanceof TScriptureList)? ((TScriptureList)wdGroupList) : null;
      found.Value = !scriptureList.fHasSyntaxError;
      scriptureList.fSuppressErrorAlert = false;
    }
    numItems.Value = wdGroupList.GetNumItems();
    if (wdPos.Value > numItems.Value) {
      wdPos.Value = numItems.Value;
    }
    if (isUnicodeList || wdGroupList.fIsScriptureList) {
      done = true;
    }
    // For other lists that have a word index, FixWordIndex adjusts wdPos through that index.
    if (!done) {
      wordList = (wdGroupList instanceof TWordList)? ((TWordList)wdGroupList) : null;
      if (wordList.HasWordIndex()) {
        wordList.FixWordIndex(wdPos);
      }
    }
  }
  
  /**
   * Maps a word position to an article through fInvIndexWords, moving forward past entries of 0 or
   * less. For example, entries 0, 0 and 42 at positions 7, 8 and 9 give article 42 from wdPos 7.
   * The scan stops once wdPos reaches numItems, leaving found false and the last value read in
   * theArticleNum.
   */
  static void GetArticleFromWdPos(THelpsVersion helpsVersion, int wdPos, int numItems, @ValueTypeParameter VarParameter<Integer> theArticleNum, @ValueTypeParameter VarParameter<Boolean> found) {
    boolean done;
    done = false;
    do {
      theArticleNum.Value = helpsVersion.fInvIndexWords.LongIntAtIndex(wdPos);
      found.Value = theArticleNum.Value > 0;
      if (!found.Value) {
        wdPos++;
      }
      done = found.Value || wdPos >= numItems;
    }
    while (!(done));
  }
  
  /**
   * Finds the article for a scripture reference. On trial 1, a reference with neither ':' nor '.'
   * is taken as a whole chapter, and as a whole book if its last character is not a digit; for
   * example, 'Ruth' is a book and 'Ruth 2' a chapter. Any other reference is mapped straight to an
   * article by the version from its scripture position.
   */
  void GetScriptureArticleNum(short iTrial, THelpsVersion helpsVersion, TProtoWordList wdGroupList, VarParameter<String> theWd, @ValueTypeParameter VarParameter<Integer> theArticleNum, @ValueTypeParameter VarParameter<Boolean> found) {
    short lastVsNum = 0;
    short absVsNum = 0;
    short bkNum = 0;
    short chNum = 0;
    short vsNum = 0;
    TVsTable theVsTable;
    int newPos = 0;
    int numItems = 0;
    int wdPos = 0;
    String sChap = null;
    String sNum = null;
    boolean isWholeChapter;
    boolean isWholeBook;
    isWholeBook = false;
    theArticleNum.Value = 0;
    isWholeChapter = iTrial == 1;
    //if on first trial
    if (isWholeChapter) {
      isWholeChapter = (zenroVio.__Global.POS(':', theWd.Value) == 0) && (zenroVio.__Global.POS('.', theWd.Value) == 0);
    }
    //if it may be a chap or book
    if (isWholeChapter) {
      isWholeBook = !(caltaNex.__Global.IsNumber(lanroRo.__Global.StrChar(theWd.Value, theWd.Value.length())));
    }
    VarParameter<Integer> wdPosParam = new VarParameter<>(wdPos);
    VarParameter<Integer> numItemsParam = new VarParameter<>(numItems);
    GetWdPos(wdGroupList, true, theWd, wdPosParam, numItemsParam, found);
    wdPos = wdPosParam.Value;
    numItems = numItemsParam.Value;
    if (found.Value) {
      if (isWholeChapter) {
        String sRef = theWd.Value;
        TScriptureList scriptureList = (wdGroupList instanceof TScriptureList)? ((TScriptureList)wdGroupList) : null;
        theVsTable = scriptureList.fVsTable;
        TError errorMessage = new TError(null, 0, true);
        //get the first verse
        VarParameter<String> sRefParam = new VarParameter<>(sRef);
        VarParameter<Short> absVsNumParam = new VarParameter<>(absVsNum);
        // The reference is converted to an absolute verse and back into book and chapter numbers,
        // so the end of the range can be built from them.
        evvoVio.__Global.GenSimpleRefToAbsVerse(helpsVersion, scriptureList.fVsTable, scriptureList.fVsMatch, scriptureList.fBkNames, null, false, sRefParam, absVsNumParam, errorMessage);
        absVsNum = absVsNumParam.Value;
        VarParameter<Short> bkNumParam = new VarParameter<>(bkNum);
        VarParameter<Short> chNumParam = new VarParameter<>(chNum);
        VarParameter<Short> vsNumParam = new VarParameter<>(vsNum);
        VarParameter<String> sChapParam = new VarParameter<>(sChap);
        theVsTable.AbsVsToRef(absVsNum, bkNumParam, chNumParam, vsNumParam, sChapParam, false);
        bkNum = bkNumParam.Value;
        chNum = chNumParam.Value;
        // A whole book first gets its last chapter appended, so 'Ruth' becomes 'Ruth 4' if that is
        // its last chapter. Every whole-chapter form then gets its last verse, giving 'Ruth 4:22'
        // if chapter 4 ends at verse 22.
        if (isWholeBook) {
          //put in a whole book -- get last chap.
          VarParameter<Short> lastChapParam = new VarParameter<>(chNum);
          scriptureList.fVsTable.BkToLastChap(bkNum, lastChapParam, false);
          chNum = lastChapParam.Value;
          VarParameter<String> sNumParam = new VarParameter<>(sNum);
          lanroRo.__Global.OTNumToString(chNum, sNumParam);
          sNum = sNumParam.Value;
          theWd.Value = zenroVio.__Global.CONCAT(new String[]{theWd.Value, " ", sNum});
        }
        //put in the verse for a whole chapter
        VarParameter<Short> lastVsNumParam = new VarParameter<>(lastVsNum);
        scriptureList.fVsTable.BkChToLastVs(bkNum, chNum, lastVsNumParam);
        lastVsNum = lastVsNumParam.Value;
        VarParameter<String> sNumParam = new VarParameter<>(sNum);
        lanroRo.__Global.OTNumToString(lastVsNum, sNumParam);
        sNum = sNumParam.Value;
        theWd.Value = zenroVio.__Global.CONCAT(new String[]{theWd.Value, ":", sNum});
        VarParameter<Integer> newPosParam = new VarParameter<>(newPos);
        VarParameter<Integer> newNumItemsParam = new VarParameter<>(numItems);
        // The end of the range is looked up in the same list, and found now depends on this second
        // lookup.
        GetWdPos(wdGroupList, true, theWd, newPosParam, newNumItemsParam, found);
        newPos = newPosParam.Value;
        if (found.Value) {
          THelpsRefList aList;
          THelpsRefList newList;
          THelpsIndexList wdGroupIndex;
          // Two temporary reference lists, created and freed here, receive word group 0's index
          // entries for the first and the last verse.
          aList = new THelpsRefList();
          aList.ITHelpsRefList(helpsVersion);
          newList = new THelpsRefList();
          newList.ITHelpsRefList(helpsVersion);
          wdGroupIndex = helpsVersion.fWdGroups.get(0).wdGroupIndex;
          found.Value = wdGroupIndex.GetSingleIndexListOK(wdPos, aList);
          if (found.Value) {
            found.Value = wdGroupIndex.GetSingleIndexListOK(newPos, newList);
          }
          if (found.Value) {
            //find the last article that holds both the first and the last verse
            boolean indexFound;
            short index1;
            short index2;
            indexFound = false;
            int testArticleNum;
            // Integer division of a ref by fModuloFactor gives its article; with a factor of 1000,
            // ref 42017 is in article 42. Both lists are scanned from their last ref backward, so
            // the first aList article also present in newList wins. With no shared article, the
            // article of aList's last ref is used.
            index1 = (short)(aList.fNumRefs + 1);
            while (index1 > 1 && !indexFound) {
              index1--;
              theArticleNum.Value = aList.fTheRefs.LongIntAtIndex(index1) / helpsVersion.fModuloFactor;
              index2 = (short)(newList.fNumRefs + 1);
              while (!(index2 <= 1 || indexFound)) {
                index2--;
                testArticleNum = newList.fTheRefs.LongIntAtIndex(index2) / helpsVersion.fModuloFactor;
                indexFound = theArticleNum.Value == testArticleNum;
              }
            }
            if (!indexFound) {
              theArticleNum.Value = aList.fTheRefs.LongIntAtIndex(aList.fNumRefs) / helpsVersion.fModuloFactor;
            }
          }
          // Both temporary lists are freed whether or not a shared article was found.
          aList.Free();
          newList.Free();
        }
        // The error holder exists only on this whole-chapter path, so it is freed here.
        errorMessage.Free();
      }
      else {
        helpsVersion.GetArticleNumFromScripturePos(wdPos, theArticleNum);
      }
    }
  }
  
  /**
   * Navigates to the article named in the entry box or chosen by a name button. The direction for
   * FindNextIndex comes from comparing the article's first paragraph, less 32767, with the current
   * reference's stored value. When the index is unchanged, the go-to reference display is still
   * refreshed.
   */
  @Override
  public void GoToVerseEntry() {
    int index;
    int theArticleNum = 0;
    boolean found = false;
    boolean isPrior;
    int theParagraph;
    int oldParagraph;
    THelpsVersion helpsVersion;
    int saveIndex;
    TProtoRefList aRefList = null;
    VarParameter<Integer> articleNumParam = new VarParameter<>(theArticleNum);
    VarParameter<Boolean> foundParam = new VarParameter<>(found);
    GetEntryArticleNum(articleNumParam, foundParam);
    theArticleNum = articleNumParam.Value;
    found = foundParam.Value;
    //if no error found, go to correct verse
    if (found) {
      TObject tempObj = fFromSearchDoc.GetDocVersion();
      if (tempObj instanceof THelpsVersion) {
        helpsVersion = (THelpsVersion)tempObj;
      }
      else {
        helpsVersion = null;
      }
      
      VarParameter<TProtoRefList> refListParam = new VarParameter<>(aRefList);
      fFromSearchDoc.GetDocRefList(refListParam);
      aRefList = refListParam.Value;
      saveIndex = fFromSearchDoc.GetCurrentIndex();
      theParagraph = helpsVersion.fParagraphPtrs.LongIntAtIndex(theArticleNum) - 32767;
      oldParagraph = (int)((aRefList instanceof THelpsRefList)? (THelpsRefList)aRefList : null).GetRefListValue(saveIndex, false);
      isPrior = (theParagraph < oldParagraph);
      index = saveIndex;
      VarParameter<Integer> indexParam = new VarParameter<>(index);
      FindNextIndex(indexParam, theArticleNum, isPrior);
      index = indexParam.Value;
      if (index != saveIndex) {
        UpdateHyperRecord(index, 0, false);
        fFromSearchDoc.GoToVerse(index, false);
      }
      else {
        //want the UI to update
        fFromSearchDoc.UpdateGotoRef(index, false);
      }
    }
  }
  
  /**
   * Prefixes sRef with its main article's title, for versions that have a subarticle table and no
   * multilingual titles. An article counts as a subarticle when its fSubarticleTable level exceeds
   * minTableValue, which is 1 for helps types up to 2 and 0 otherwise.
   */
  public void AppendMainArticle(int theArticleNum, THelpsVersion helpsVersion, VarParameter<String> sRef) {
    boolean done;
    short minTableValue = 0;
    int mainArticleNum;
    short initialLevel = 0;
    String mainSRef = null;
    int currentRefEnd;
    short maxNumChars = 0;
    int theWdNum = 0;
    boolean doAppend;
    TProtoWordList theWdList;
    
    doAppend = (helpsVersion.fSubarticleTable != null) && !helpsVersion.fUseMultiLingualTitles;
    if (doAppend) {
      if (helpsVersion.fHelpsType <= 2) {
        minTableValue = 1;
      }
      else {
        minTableValue = 0;
      }
      doAppend = helpsVersion.fSubarticleTable.IntAtIndex(theArticleNum) > minTableValue;
    }
    if (doAppend) {
      //get the title for the main article
      mainArticleNum = theArticleNum;
      initialLevel = (short)helpsVersion.fSubarticleTable.IntAtIndex(mainArticleNum);
      // Walks back to the main article. It stops at article 1 or at a level no greater than
      // minTableValue. For helps type 4 it also stops once the level has dropped by 2 from a
      // starting level of 3 or less, or by 3 from a deeper one; for example, type 4 starting at
      // level 3 stops at the first earlier article at level 1.
      do {
        if (mainArticleNum <= 1) {
          done = true;
        }
        else {
          done = false;
        }
        if (!done) {
          done = helpsVersion.fSubarticleTable.IntAtIndex(mainArticleNum) <= minTableValue;
        }
        if (!done && helpsVersion.fHelpsType == 4) {
          if (initialLevel <= 3) {
            done = initialLevel - helpsVersion.fSubarticleTable.IntAtIndex(mainArticleNum) >= 2;
          }
          else {
            done = initialLevel - helpsVersion.fSubarticleTable.IntAtIndex(mainArticleNum) >= 3;
          }
        }
        if (!done) {
          mainArticleNum--;
        }
      }
      while (!(done));
      // fIndexWords gives the main article's title word; 0 means there is no title, so nothing is
      // appended.
      theWdNum = helpsVersion.fIndexWords.LongIntAtIndex(mainArticleNum);
      if (theWdNum > 0) {
        if (helpsVersion.fTitleList == null) {
          theWdList = helpsVersion.fWdGroups.get(0).wdGroupList;
        }
        else {
          theWdList = helpsVersion.fTitleList;
        }
        VarParameter<String> mainSRefParam = new VarParameter<>(mainSRef);
        theWdList.GetWord(theWdNum, false, false, mainSRefParam);
        mainSRef = mainSRefParam.Value;
        if (!RemObjects.Elements.System.__Global.op_Equality(mainSRef, "")) {
          // A main title at least as long as sRef is always appended; a shorter one is appended
          // only when sRef begins with it (COPY counts from 1).
          doAppend = mainSRef.length() >= sRef.Value.length();
          if (!doAppend) {
            //append only when the reference starts with the main title
            currentRefEnd = mainSRef.length();
            String testCopy = zenroVio.__Global.COPY(sRef.Value, 1, currentRefEnd);
            doAppend = lanroRo.__Global.EqualStrings(mainSRef, testCopy);
          }
          if (doAppend) {
            // The main title is cut to 32 characters when sRef is shorter than 32, else to 18, and
            // an ellipsis is added. For example, a 40-character title before a 20-character ref
            // becomes 32 characters plus the ellipsis, followed by ': ' and the ref.
            if (sRef.Value.length() < 32) {
              maxNumChars = 32;
            }
            else {
              maxNumChars = 18;
            }
            if (mainSRef.length() > maxNumChars) {
              if (__Global.TitleIsUnicode(this)) {
                mainSRef = zenroVio.__Global.CONCAT(new String[]{zenroVio.__Global.COPY(mainSRef, 1, maxNumChars), p001Global.__Global.gUTF8Ellipsis});
              }
              else {
                mainSRef = zenroVio.__Global.CONCAT(new String[]{zenroVio.__Global.COPY(mainSRef, 1, maxNumChars), "\u00c9"});
              }
            }
            sRef.Value = zenroVio.__Global.CONCAT(new String[]{mainSRef, ": ", sRef.Value});
          }
        }
      }
    }
  }
  
  /**
   * Inserts the reference text for theIndexNum into the entry box. The render's Unicode flag takes
   * the titles' setting only while the language is found, then is restored. Unicode titles use
   * language 1. For non-Unicode multilingual titles, the style is rebuilt with that language's
   * font and colour 1 before the base class inserts the text.
   */
  @Override
  public void InsertRef(int theIndexNum, boolean doUnMark, boolean doCondense, VarParameter<String> theRef) {
    boolean isRTL = false;
    short language = 0;
    String fontName = null;
    short fontSize = 0;
    String newRef = null;
    boolean isUnicode;
    OTColor theColor = new OTColor();
    boolean saveIsUnicode;
    TRender inRender;
    isUnicode = __Global.TitleIsUnicode(this);
    inRender = fFromSearchDoc.GetRenderFromView();
    saveIsUnicode = inRender.fTextIsUnicode;
    inRender.fTextIsUnicode = isUnicode;
    if (isUnicode) {
      language = (short) 1;
    }
    else {
      VarParameter<Short> languageParam = new VarParameter<>(language);
      GetEntryLanguage(theIndexNum, languageParam);
      language = languageParam.Value;
      fCurrentEntryLanguage = language;
    }
    newRef = theRef.Value;
    // Condensing is turned off here whatever the caller asked for.
    doCondense = false;
    inRender.fTextIsUnicode = saveIsUnicode;
    if (!isUnicode) {
      if (fCurrentVersion.fUseMultiLingualTitles) {
        VarParameter<String> fontNameParam = new VarParameter<>(fontName);
        VarParameter<Short> fontSizeParam = new VarParameter<>(fontSize);
        VarParameter<Boolean> isRTLParam = new VarParameter<>(isRTL);
        GetTextFontInfo(language, fontNameParam, fontSizeParam, isRTLParam);
        fontName = fontNameParam.Value;
        fontSize = fontSizeParam.Value;
        isRTL = isRTLParam.Value;
        VarParameter<OTColor> colorParam = new VarParameter<>(theColor);
        lanroRo.__Global.ColorRefToColor$SN15java$lang$ShortN35RemObjects$Elements$System$SmallIntN12MacTypes$INTBN23p000TargetTypes$OTColor((short) 1, colorParam);
        theColor = colorParam.Value;
        VarParameter<OTColor> styleColorParam = new VarParameter<>(theColor);
        fVsText.fAText.InitTextStyle(fontName, (short)fontSize, (byte)lanroRo.__Global.GetStyleParameter(0), styleColorParam, isRTL, false, true);
        // Style table entry 0, just rebuilt, becomes the style for inserted text.
        fVsText.fAText.fInsertStyle = fVsText.fAText.fStyleTable.get(0);
      }
    }
    VarParameter<String> newRefParam = new VarParameter<>(newRef);
    super.InsertRef(theIndexNum, doUnMark, doCondense, newRefParam);
    // Cleared after each insertion, so the next GetEntryArticleNum reads the text box again.
    fCurrentNameBtnArticle = 0;
  }
  
  //add a check to make sure the list of refs exists...
  @Override
  public boolean SearchDocOK() {
    boolean isOK;
    TProtoRefList aRefList = null;
    VarParameter<TProtoRefList> refListParam = new VarParameter<>(aRefList);
    fFromSearchDoc.GetDocRefList(refListParam);
    aRefList = refListParam.Value;
    // A missing reference list or one with no references fails the check; the navigation methods
    // above read the list at positions 1..GetNumRefs.
    isOK = aRefList != null;
    if (isOK) {
      isOK = aRefList.GetNumRefs() > 0;
    }
    return isOK;
  }
  
  /**
   * Returns the singleton metaclass defined below.
   */
  @Override
  public TObject.MetaClass GetMetaClass() {
    return THelpsGoToInfo.MetaClass.Instance;
  }
  
  /**
   * Metaclass singleton: ActualType reports THelpsGoToInfo, and new__3 builds one for a given
   * document.
   */
  public static class MetaClass extends TProtoGoToInfo.MetaClass {
    protected MetaClass() { }
    public static final THelpsGoToInfo.MetaClass Instance = new THelpsGoToInfo.MetaClass();
    
    @Override
    public Class ActualType() { return THelpsGoToInfo.class; }
    
    public Object new__3(TGoToDoc doc) {
      return new THelpsGoToInfo(doc);
    }
  }
  
}
