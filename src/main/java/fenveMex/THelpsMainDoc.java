/*
 * Runs word searches in a reference-tool window and shows the hits as paragraphs in a single pane.
 * A search flows PerformSearchOK → DoHelpsWordSearchOK → ParseEntryOK → GetIndexList. GetIndexList
 * parses the entry into a THelpsParseUnit, merges the results of multiple passes through
 * fExtraRefList, and on success installs a new fHelpsRefList. UpdateHitInfo then converts that
 * list from article hits to paragraph hits. fHelpsRefList is what the pane displays, while
 * fHitsRefList keeps the last hits, so FixDisplayVerses can switch between showing every paragraph
 * (display mode 1) and only the hits. The search methods set fTheWdGroup, fExtraSearchIndex and
 * fLastSearchIndex and read them back in that order; fTheWdGroup is changed during a second pass
 * and restored afterwards. The remaining methods manage keyboard focus and layout for the extra
 * condition fields, hypertext clicks, browser sizing, pane persistence and scrolling in step with
 * other documents.
 */
package fenveMex;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import java.nio.ByteBuffer;

import zenroVio.OTColor;
import zenroVio.OTPoint;
import zenroVio.OTRect;
import zenroVio.Point;
import zenroVio.Rect;
import zenroVio.TCharArray;

import p001Global.AccordEvent;
import p001Global.ControlItemInfoRec;

import lanroRo.TLongIntArray;
import lanroRo.TSInt64Array;
import lanroRo.TStr255Array;

import zalviVan.TFile;

import torteRix.TAccordPic;

import p030Settings.HelpsDisplayRec;

import torreVo.TControl;

import p100Text.TText;
import p100Text.TUserText;

import evvoVio.TProtoVersion;
import evvoVio.TProtoWordList;

import p205Version.TRefList;
import p205Version.TVersion;

import jalviVik.THelpsRefList;
import jalviVik.THelpsVersion;
import jalviVik.TToolsRange;

import drateVex.TEntryDoc;

import elleNo.TBoldHit;
import elleNo.TProtoPane;
import elleNo.TProtoPaneDoc;

import fenleLin.THelpsGoToInfo;
import fenleLin.TProtoGoToInfo;

import brariLix.THelpsPane;
import brariLix.THelpsPaneDoc;

import quadaTec.THitList;

import dalviVia.TANDFunction;
import dalviVia.TFunction;
import dalviVia.TGetParse;
import dalviVia.THelpsParseUnit;
import dalviVia.TORFunction;

import calmeVel.TStatInfo;

public class THelpsMainDoc
    extends THelpsPaneDoc
{
  /**
   * Width added for the browser when it is shown; it starts at 170 and CanShowBrowser may shrink
   * it so the browser fits the window.
   */
  public short fBrowserWidth;
  /**
   * Hypertext group found under the last mouse-down, or 0 if none; FindHyperText acts only when a
   * later lookup reports this same group.
   */
  public short fHyperGroup;
  /**
   * Index reported with that hypertext, passed on to the hypertext action in FindHyperText.
   */
  public int fSaveHyperIndex;
  /**
   * Highest search pass for the current search: 0 when only the main entry is searched, 1 when the
   * character reference string is searched as well.
   */
  public short fLastSearchIndex;
  public short fSearchContext;
  public boolean fShowToolBrowser;
  public THitList fHitList;
  /**
   * Copy of the last search's hits; FixDisplayVerses copies it back into fHelpsRefList whenever
   * the display is not filling all text.
   */
  public THelpsRefList fHitsRefList;
  /**
   * Statistics object, created in PostConstructor only for versions whose helps type is 3, so it
   * stays null otherwise.
   */
  public TStatInfo fStatInfo;
  public TToolsBrowser fTheBrowser;
  /**
   * Display mode in the range 1..4; ShouldDisplayAllText and FixDisplayVerses treat mode 1 as the
   * all-text view.
   */
  public short fTheDisplayMode;
  /**
   * 1-based index into the version's fWdGroups list used for the main entry; every lookup
   * subtracts 1.
   */
  public short fTheWdGroup;
  public TToolsRange fToolsRange;
  /**
   * Holds the result of earlier search passes until MergeExtraRefList hands it back on the last
   * pass; it is null between searches.
   */
  public THelpsRefList fExtraRefList;
  /**
   * Parse unit kept when GetIndexList runs for an external document; ownership passes here and
   * GetIndexList does not free it.
   */
  public THelpsParseUnit fSaveExtParse;
  /**
   * Pass currently being parsed; GetToolsWdGroup uses it to pick the word group popup for that
   * pass.
   */
  public short fExtraSearchIndex;
  /**
   * Text objects of the extra condition fields, addressed by item numbers 291–294; only the first
   * fNumExtraConditions slots are used and freed.
   */
  public TUserText [] fExtraEntryText = new TUserText[4];
  public TAccordPic fDragPicture;

  public void PostConstructor(THelpsVersion theVersion, boolean fromFile, boolean searchingAllTexts, short defaultDomain, short defaultView)
  {
    short fontSize = 0;
    int ignoreDocNum = 0;
    byte theStyle = 0;
    String fontName = null;
    boolean isRTL = false;
    fTheWdGroup = defaultDomain;
    // Word groups are 1-based, so defaultDomain 1 reads element 0; that group's language chooses
    // the entry font fetched below.
    fEntryLanguage = (short)theVersion.fWdGroups.get(fTheWdGroup -1).wdGroupLanguage;
    VarParameter<String> fontNameParam = new VarParameter<String>(fontName);
    VarParameter<Short> fontSizeParam = new VarParameter<Short>(fontSize);
    VarParameter<Byte> theStyleParam = new VarParameter<Byte>(theStyle);
    VarParameter<Boolean> isRTLParam = new VarParameter<Boolean>(isRTL);
    // The font name, size, style and right-to-left flag come back through the VarParameter
    // wrappers and are copied out on the next lines.
    sybeVik.__Global.GetDefaultFontInfo((short)fEntryLanguage, fontNameParam, fontSizeParam, theStyleParam, isRTLParam, true, true);
    fontName = fontNameParam.Value;
    fontSize = fontSizeParam.Value;
    theStyle = theStyleParam.Value;
    isRTL = isRTLParam.Value;
    fTheHelpsVersion = theVersion;
    VarParameter<Integer> ignoreDocNumParam = new VarParameter<Integer>(ignoreDocNum);
    // The base set-up runs with the font just chosen and needs fTheHelpsVersion, which is assigned
    // on the line before.
    PostConstructor(fontName, fontSize, theVersion, fromFile, true, isRTL, searchingAllTexts, ignoreDocNumParam);
    ignoreDocNum = ignoreDocNumParam.Value;
    SetDocumentTitle(theVersion.fVersionAbbr);
    // Document defaults are set only after the base set-up, so they are not replaced by values it
    // assigns.
    fTheDisplayMode = defaultView;
    fShowToolBrowser = false;
    InvalHitsAndVerseDetails(false);
    fHyperGroup = 0;
    fSaveHyperIndex = 0;
    fSearchContext = 1;
    fBrowserWidth = 170;
    fTheBrowser = null;
    SetNumConditions(fHyperGroup,true,true);
    fToolsRange = new TToolsRange();
    fExtraRefList = null;
    fExtraSearchIndex = fHyperGroup;
    fLastSearchIndex = fHyperGroup;
    fDragPicture = null;
    // Statistics are tracked only for helps type 3; Free and UpdateHitInfo check fStatInfo for
    // null before use.
    if (fTheHelpsVersion.fHelpsType == 3)
    {
      fStatInfo = new TStatInfo(this);
    }
    // The hit list and the saved hit ref list are built last because both take the version just
    // stored.
    fHitList = new THitList(fTheHelpsVersion, fTheHelpsVersion.fTheDisplay);
    fHitsRefList = new THelpsRefList ();
    fHitsRefList.ITHelpsRefList(fTheHelpsVersion);
  }

  void InitSizeButtons()
  {
    // Creates the localized controls numbered 5 and 6 in this document's view, then moves each to
    // its default position.
    aldaLia.__Global.CreateLocalizedControlsInView(GetAccordView(), 5,6);
    torreVo.__Global.MoveControlToDefault(6, GetAccordView());
    torreVo.__Global.MoveControlToDefault(5, GetAccordView());
  }

  void InitBrowserObjects()
  {
    // Browser controls are created and placed in the view, and fToolsRange is given a new range
    // object.
    aldaLia.__Global.CreateLocalizedControlInView(GetAccordView(), -1000);
    torreVo.__Global.MoveControlToDefault(-1000, GetAccordView());
    fToolsRange = new TToolsRange();
    aldaLia.__Global.CreateLocalizedControlInView(GetAccordView(), 1004);
    aldaLia.__Global.CreateLocalizedControlInView(GetAccordView(), 70);
    torreVo.__Global.MoveControlToDefault(70, GetAccordView());
  }

  void InitDetailsButton()
  {
    // The details button is created only when DocumentType reports type 6.
    if (DocumentType() == 6)
    {
      aldaLia.__Global.CreateLocalizedControlInView(GetAccordView(), 12);
    }
  }

  public void Free()
  {
    short theIndex = 0;
    if (fDragPicture != null)
    {
      fDragPicture.Free();
    }

    if (fExtraRefList != null)
    {
      fExtraRefList.Free();
    }

    // Only the first fNumExtraConditions entry texts are freed, matching the slots the other
    // methods use.
    for (theIndex = 1; theIndex <= fNumExtraConditions; theIndex++)
    {
      fExtraEntryText[theIndex -1].Free();
    }

    // fToolsRange is freed without a null check; PostConstructor always creates it.
    fToolsRange.Free();
    if (fHitList != null)
    {
      fHitList.Free();
    }

    if (fHitsRefList != null)
    {
      fHitsRefList.Free();
    }

    if (fStatInfo != null)
    {
      fStatInfo.Free();
    }

    // The browser reference is only cleared here, not freed.
    if (fTheBrowser != null)
    {
      fTheBrowser = null;
    }

    // Inherited cleanup runs last, after this class's own objects are released.
    super.Free();
  }

  public TUserText GetUserText(short itemNum)
  {
    // Items 291–294 map to slots 0–3; for example item 293 gives 293 − 290 − 1 = 2, so
    // fExtraEntryText[2] is returned.
    if (itemNum >= 291 && itemNum <= 294)
    {
      return fExtraEntryText[itemNum -290 -1];
    }

    else if (itemNum == 70)
    {
      return null;
    }

    else
    {
      return super.GetUserText(itemNum);
    }

  }

  public TProtoPane InitializeNewPane(short iPaneType, double sumFrac, double fracWidth, double hFracWidth, short initVNum, TProtoVersion theVersion, boolean forceHorizontal)
  {
    TProtoPane Result;
    TProtoPane newPane;
    // Of the parameters, only sumFrac, fracWidth and theVersion are used; the new pane gets as
    // many indices as the current ref list holds.
    newPane = new THelpsPane(this, sumFrac, fracWidth, theVersion, false);
    newPane.SetNumberOfIndices(fHelpsRefList.GetNumRefs());
    Result = newPane;
    return Result;
  }

  public boolean DoSaveHitInfo(TProtoPane inPane)
  {
    return true;
  }

  public boolean PerformSearchOK(boolean fromLink)
  {
    boolean Result = false;
    // The first attempt searches the main entry and, if present, the character reference string.
    Result = DoHelpsWordSearchOK(fromLink,false,null);
    // If that fails while a reference string was present, the string is dropped and the main entry
    // is searched alone. fCharsRefString is left null afterwards.
    if ( ! Result && ! (fCharsRefString== null) && fCharsRefString.length()  > 0)
    {
      fCharsRefString= null;
      Result = DoHelpsWordSearchOK(fromLink,false,null);
    }

    return Result;
  }

  public boolean DoHelpsWordSearchOK(boolean fromLink, boolean useExternalDocFields, THelpsMainDoc externalDoc)
  {
    boolean Result = false;
    short saveWdGroup = 0;
    short theIndex = 0;
    boolean hasError = false;
    String sSearch = "";
    TCharArray hText = null;
    Result = true;
    // The main word group is saved because pass 1 switches fTheWdGroup to 1, and it must be
    // restored on the way out.
    saveWdGroup = (short)fTheWdGroup;
    fExtraSearchIndex = 0;
    // fLastSearchIndex sets the number of passes: a link search or an empty reference string runs
    // pass 0 only, otherwise passes 0 and 1 run.
    if (fromLink)
    {
      fLastSearchIndex = 0;
    }

    else if (fCharsRefString != null && fCharsRefString.length()  > 0)
    {
      fLastSearchIndex = 1;
    }

    else
    {
      fLastSearchIndex = 0;
    }

    // Index 0 searches the main entry, index 1 the characters reference string
    theIndex = -1;
    // The loop ends after the last pass or at the first parse error, so a failed pass 0 skips pass
    // 1.
    while (theIndex < fLastSearchIndex && ! hasError)
    {
      theIndex++;
      if (theIndex == 0)
      {
        sSearch= fEditTextString;
      }

      else
      {
        sSearch= fCharsRefString;
        // The reference string is always parsed against word group 1.
        fTheWdGroup = 1;
      }

      // Pass 0 runs even with empty text; pass 1 needs a non-empty string, which the choice of
      // fLastSearchIndex above already ensures.
      if (theIndex == 0 || theIndex > 0 && sSearch.length() > 0)
      {
        // The text is converted before being copied into a character array sized from the
        // converted string's length.
        sSearch = caltaNex.__Global.checkFixUnicodeToUTF8(sSearch);
        hText = new TCharArray(sSearch.length());
        hText.StringToCharArray(sSearch);
        if ( ! hasError)
        {
          // The pass is recorded before parsing so that GetToolsWdGroup and MergeExtraRefList,
          // reached from ParseEntryOK, see which pass is running.
          fExtraSearchIndex = theIndex;
          // An empty entry is searched as the single character '*'.
          if (sSearch.length() == 0)
          {
            hText.Clear();
            hText.AppendChar((byte) '*', false);
          }

          if ( ! hasError)
          {
            hasError = ! ParseEntryOK(fromLink,hText,externalDoc,useExternalDocFields);
          }

        }

        // Each pass frees its own character array before the next pass builds a new one.
        hText.Free();
        hText = null;

      }

    }

    // Restored whether or not a pass failed, so the second pass's switch to group 1 never leaks
    // out.
    fTheWdGroup = saveWdGroup;
    Result =  ! hasError;
    return Result;
  }

  public boolean ParseEntryOK(boolean fromLink, TCharArray parseH, THelpsMainDoc externalDoc, boolean useExternalDocFields)
  {
    boolean Result = false;
    boolean isHebrew = false;
    short hLength = 0;
    short theLanguage = 0;
    short selectBegin = 0;
    short selectEnd = 0;
    boolean isScripture = false;
    boolean isDebugAction = false;
    int theIndex = 0;
    int wdPos = 0;
    TProtoWordList theWordList = null;
    boolean OK = false;
    String theWinTitle = "";
    int articleNum = 0;
    String sName = "";
    Result = true;
    // Apostrophes are normalized only outside flex search.
    if ( ! fIsFlexSearch)
    {
      quadaTec.__Global.FixApostrophe(parseH);
    }

    // A word group index beyond the version's list fails at once; for example, group 3 in a
    // version with 2 groups returns false.
    if (fTheWdGroup > fTheHelpsVersion.fWdGroups.size())
    {
      Result = false;
      return Result;
    }

    theWordList = fTheHelpsVersion.fWdGroups.get(fTheWdGroup -1).wdGroupList;
    theLanguage = (short)fTheHelpsVersion.fWdGroups.get(fTheWdGroup -1).wdGroupLanguage;
    // The word list, language and scripture flag all come from the same group, selected by
    // fTheWdGroup − 1.
    isHebrew = theLanguage == 3;
    isScripture = fTheHelpsVersion.fWdGroups.get(fTheWdGroup -1).wdGroupIsScripture;
    hLength = (short)(short) parseH.NumChars();
    isDebugAction = false;
    if ( ! isDebugAction)
    {
      fErrorMessage.InitErrorMessage(null,true);
      // Parentheses are checked first; on failure the else branch below shows the parse error and
      // no index list is built.
      Result = quadaTec.__Global.EntryParenthesesOK(parseH,hLength,isHebrew, ! isScripture,null,fErrorMessage);
      if (Result)
      {
        __Global.StripTrailingBlanks(parseH);
        if (isScripture)
        {
          // Scripture groups get their verse-link command text adjusted before parsing.
          __Global.FixVerseLinkCommand(this,parseH);
        }

        // Flex search fix-up applies only to non-scripture groups in language 1 or 4. On failure
        // the returned word position and selection bounds go into a 7000/24 error.
        if (Result && fIsFlexSearch && ! isScripture && (theLanguage == 1 || theLanguage == 4))
        {
          VarParameter<Integer> wdPosParam = new VarParameter<Integer>(wdPos);
          VarParameter<Short> selectBeginParam = new VarParameter<Short>(selectBegin);
          VarParameter<Short> selectEndParam = new VarParameter<Short>(selectEnd);
          VarParameter<Boolean> resultParam = new VarParameter<Boolean>(Result);
          quadaTec.__Global.FixEntryForFlexSearch(parseH,theWordList,wdPosParam,selectBeginParam,selectEndParam,resultParam);
          wdPos = wdPosParam.Value;
          selectBegin = selectBeginParam.Value;
          selectEnd = selectEndParam.Value;
          Result = resultParam.Value;
          if ( ! Result)
          {
            fErrorMessage.InitErrorMessage(null,true);
            fErrorMessage.SetErrorInfo((short) 7000,(short) 24,(short) selectBegin,(short) selectEnd,wdPos,fTheHelpsVersion.fVersionAbbr);
          }

        }

        if (Result)
        {
          // The index list is built only if every earlier step succeeded.
          Result = GetIndexList(fromLink,parseH,externalDoc,useExternalDocFields);
        }

        // Scrolling happens only after a successful search of this document's own fields, on the
        // main thread, and on the final pass. Earlier passes of a multi-pass search leave the view
        // where it was.
        OK = (Result) && externalDoc == null &&  ! useExternalDocFields;
        if (OK)
        {
          OK = lanroRo.__Global.OTIsMainThread();
        }

        if (OK)
        {
          OK = fNumExtraConditions == 0 || fExtraSearchIndex >= fLastSearchIndex;
        }

        if (OK)
        {
          VarParameter<Integer> theIndexParam = new VarParameter<Integer>(theIndex);
          // The scroll target is chosen by GetInitSearchIndex from the hit marks, which
          // UpdateHitInfo has just refreshed.
          GetInitSearchIndex(theIndexParam);
          theIndex = theIndexParam.Value;
          ScrollToVIndex(theIndex,true,true,false,false);
          // Marks are validated only when the search produced at least one.
          if (fHitMarkList.NumSInt64s()  > 0)
          {
            ValidateAllMarks();
          }

        }

      }

      else
      {
        // Shows the parentheses error recorded in fErrorMessage by EntryParenthesesOK.
        ShowParseError(false,false,(short) 0);
      }
      OK = false;
      if (OK)
      {
        VarParameter<String> theWinTitleParam = new VarParameter<String>(theWinTitle);
        lanroRo.__Global.GetAccordWindowTitle(fInWindow,fInWindow.IsWorkspace(),theWinTitleParam);
        theWinTitle = theWinTitleParam.Value;
        sName = lanroRo.__Global.GetResourceStringU((short) 400,(short) 146);
        if (RemObjects.Elements.System.__Global.op_Equality(zenroVio.__Global.COPY(theWinTitle,1,17),zenroVio.__Global.COPY(sName,1,17)))
        {
          OK = false;
          if (OK)
          {
            OK = false;
            theIndex = 0;
            while (theIndex < fTheHelpsVersion.fNumWdGroups && ! OK)
            {
              theIndex++;
              OK = fTheHelpsVersion.fWdGroups.get(theIndex -1).wdGroupIsScripture;
            }

          }

          if (OK)
          {
            VarParameter<Integer> articleNumParam = new VarParameter<Integer>(articleNum);
            GetInitSearchIndex(articleNumParam);
            articleNum = articleNumParam.Value;
            fTheHelpsVersion.ArticleFromParagraph(articleNum);
          }

        }

      }

    }

    return Result;
  }

  public boolean GetIndexList(boolean fromLink, TCharArray parseH, THelpsMainDoc externalDoc, boolean useExternalDocFields)
  {
    boolean Result = false;
    TProtoVersion sourceVersion = null;
    short sourceWdGroup = 0;
    short startPos = 0;
    short cPos = 0;
    boolean aLogic = false;
    THelpsParseUnit aParse = null;
    boolean hasMemoryError = false;
    THelpsRefList newRefList = null;
    boolean isLastMerge = false;
    TGetParse aGetParse = null;
    String sName = "";
    Result = true;
    // With no external document, or with one whose fields are to be used, the parse runs against
    // this document's version and word group; otherwise it uses the external document's.
    if (externalDoc == null ? true : useExternalDocFields)
    {
      sourceVersion = fTheHelpsVersion;
      sourceWdGroup = (short)GetToolsWdGroup();
    }

    else
    {
      sourceVersion = externalDoc.fTheHelpsVersion;
      sourceWdGroup = (short)externalDoc.GetToolsWdGroup();
    }

    // cPos and startPos are both 0 here, so parsing starts at the beginning of parseH; startPos is
    // also the error position passed to ShowParseError below.
    aGetParse = new TGetParse(this,externalDoc,sourceVersion,parseH,cPos,startPos,sourceWdGroup, false,fromLink);
    VarParameter<Boolean> hasMemoryErrorParam = new VarParameter<Boolean>(hasMemoryError);
    Result = aGetParse.DoParse(hasMemoryErrorParam);
    hasMemoryError = hasMemoryErrorParam.Value;
    fHasMemoryError = hasMemoryError;
    // Only the main parse unit is kept; it becomes null if it is not a THelpsParseUnit, and the
    // TGetParse wrapper is freed straight away.
    aParse = aGetParse.fMainParse instanceof THelpsParseUnit ? (THelpsParseUnit) aGetParse.fMainParse : null;
    aGetParse.Free();
    // isLastMerge stays true unless MergeExtraRefList reports that more passes follow.
    isLastMerge = true;
    if (externalDoc == null)
    {
      if (Result)
      {
        newRefList = null;
        VarParameter<THelpsRefList> newRefListParam = new VarParameter<THelpsRefList>(newRefList);
        Result = aParse.GetInitIndexList(newRefListParam,false);
        newRefList = newRefListParam.Value;
        // When a second pass is planned, this pass's list is combined with what earlier passes
        // left in fExtraRefList.
        if (fLastSearchIndex > 0 && Result)
        {
          VarParameter<THelpsRefList> mergeRefListParam = new VarParameter<THelpsRefList>(newRefList);
          VarParameter<Boolean> isOKParam = new VarParameter<Boolean>(Result);
          VarParameter<Boolean> isLastMergeParam = new VarParameter<Boolean>(isLastMerge);
          MergeExtraRefList(mergeRefListParam,isOKParam,isLastMergeParam);
          newRefList = mergeRefListParam.Value;
          Result = isOKParam.Value;
          isLastMerge = isLastMergeParam.Value;
        }

        // The empty-result check applies only to the list actually being installed, on the last
        // pass.
        aLogic = Result && isLastMerge && newRefList != null;
        if (aLogic)
        {
          Result = newRefList.GetNumRefs() > 0;
          if ( ! Result)
          {
            sName = fTheHelpsVersion.fVersionAbbr;
            // Messages are shown only when this text alone is searched; during an all-texts search
            // an empty result just returns false.
            if ( ! fSearchingAllTexts)
            {
              // A plain list of words outside flex search gets message 24. Any other query gets
              // message 107 with explanation 108 when ranges are set, or 39 otherwise.
              aLogic =  ! fIsFlexSearch;
              if (aLogic)
              {
                aLogic = dalviVia.__Global.ParseIsSimpleListOfWords(aParse,parseH);
              }

              if (aLogic)
              {
                fErrorMessage.InitErrorMessage(null,true);
                fErrorMessage.SetErrorInfo((short) 7000,(short) 24,(short) -1,(short) -1,0,sName);
                ShowParseError(false,false,startPos);
              }

              else
              {
                fErrorMessage.InitErrorMessage(null,true);
                if (fToolsRange.HasRanges())
                {
                  fErrorMessage.SetErrorInfo((short) 7000,(short) 107,(short) -1,(short) -1,0,sName);
                  fErrorMessage.fErrorExplanationNum = 108;
                }

                else
                {
                  fErrorMessage.SetErrorInfo((short) 7000,(short) 39,(short) -1,(short) -1,0,sName);
                }
                ShowParseError(false,false,startPos);
              }

            }

            // This global flag is cleared whenever the installed result is empty.
            telraNo.__Global.gShowGramError = false;
          }

        }

        // The old fHelpsRefList is freed and replaced; nulling newRefList keeps the cleanup branch
        // from freeing the installed list.
        aLogic = Result && isLastMerge;
        if (aLogic)
        {
          fHelpsRefList.Free();
          fHelpsRefList = newRefList;
          newRefList = null;
          UpdateHitInfo(aParse);
          UpdateGoToVersion();
          fSearchVersionAbbrev = fTheHelpsVersion.fVersionAbbr;
        }

        else
        {
          // A list that is not installed (failure or a non-final pass) is freed here.
          if (newRefList != null)
          {
            newRefList.Free();
            newRefList = null;
          }

        }

      }

    }

    else
    {
      if (Result)
      {
        // With external fields in use, the parse unit records this document's word group before
        // being handed over.
        if (useExternalDocFields)
        {
          aParse.UpdateSaveWdGroupNum((short)fTheWdGroup);
        }

        // Ownership of the parse passes to fSaveExtParse; nulling aParse keeps the final Free from
        // releasing it.
        fSaveExtParse = aParse;
        aParse = null;
      }

      else
      {
        fSaveExtParse = null;
      }

    }

    // Any parse unit still owned here is freed, on success and on failure.
    if (aParse != null)
    {
      aParse.Free();
    }

    return Result;
  }

  void MergeExtraRefList(VarParameter<THelpsRefList> newRefList, @ValueTypeParameter VarParameter<Boolean> isOK, @ValueTypeParameter VarParameter<Boolean> isLastMerge)
  {
    short theLogic = 0;
    TFunction theFunction = null;
    // First pass: the new list is parked in fExtraRefList and the caller's reference is cleared,
    // so GetIndexList installs nothing yet.
    if (fExtraRefList== null)
    {
      fExtraRefList= newRefList.Value;
      newRefList.Value = null;
    }

    else
    {
      theFunction = null;

      {
      switch (theLogic)
        {
        case 1 :
          if (newRefList.Value.GetNumRefs() > 0)
          {
            theFunction = new TANDFunction((short) 0,null,(short) 1);
          }

          else
          {
            fExtraRefList.ClearRefList(false);
          }

          break;
        case 2 :
          theFunction = new TORFunction((short) 0,null,(short) 2);
          break;
        case 3 :
          theFunction = new TANDFunction((short) 0,null,(short) 3);
          break;
        default:
          theFunction = null;
          break;
        }

      }

      // A combining function, when one is chosen, merges both lists through VarParameters and may
      // replace either one; fExtraRefList takes whatever comes back.
      if (theFunction != null)
      {
        THelpsRefList refList = fExtraRefList;
        VarParameter<THelpsRefList> refListParam = new VarParameter<THelpsRefList>(refList);
        VarParameter<THelpsRefList> newRefListParam = new VarParameter<THelpsRefList>(newRefList.Value);
        isOK.Value = theFunction.DoHelpsFunction(refListParam,newRefListParam);
        refList = refListParam.Value;
        newRefList.Value = newRefListParam.Value;
        fExtraRefList= refList;
        theFunction.Free();
      }

      // On the final pass the accumulated list replaces the caller's list, and fExtraRefList
      // returns to null ready for the next search.
      if (fExtraSearchIndex >= fLastSearchIndex)
      {
        newRefList.Value.Free();
        newRefList.Value = fExtraRefList;
        fExtraRefList= null;
      }

    }

    // GetIndexList installs a result only when this is true, i.e. the current pass is the last
    // one.
    isLastMerge.Value = fExtraSearchIndex >= fLastSearchIndex;
  }

  void UpdateHitInfo(THelpsParseUnit aParse)
  {
    int numHits = 0;
    boolean hasError = false;
    String sNum = "";
    numHits = 0;
    // The shown count is the raw number of references, except for lists filled from a range, which
    // show no count.
    if ( ! fHelpsRefList.fIsFilledFromRange)
    {
      numHits = fHelpsRefList.fNumRefs;
    }

    if (numHits == 0)
    {
      fHitsInfo= "";
    }

    else
    {
      sNum = "";
      VarParameter<String> sNumParam = new VarParameter<String>(sNum);
      // Formats the count as text for fHitsInfo; zero hits leave fHitsInfo empty.
      lanroRo.__Global.OTNumToString(numHits,sNumParam);
      sNum = sNumParam.Value;
      fHitsInfo= sNum;
    }

    InvalHitsAndVerseDetails(false);
    fHitList.InitHitList(fTheHelpsVersion,fTheHelpsVersion.fTheDisplay);
    // A list that already holds all references is cleared in both ref lists rather than converted.
    if (fHelpsRefList.fHasAllRefs)
    {
      fHelpsRefList.ClearRefList(true);
      fHitsRefList.ClearRefList(false);
    }

    else
    {
      // Range-filled lists hold articles, so they are expanded into every paragraph of each
      // article and the hits list starts empty.
      if (fHelpsRefList.fIsFilledFromRange)
      {
        fHitsRefList.ClearRefList(false);
        FillParagraphsFromArticles();
      }

      else
      {
        // Article-based hits become paragraph entries first, unless the parse already produced
        // paragraphs.
        if ( ! aParse.fUseParagraphs)
        {
          RefListArticlesToParagraphs(fHelpsRefList);
        }

        // Hit positions are copied while the paragraph entries still carry word offsets;
        // ReduceRefList then overwrites them in place with bare paragraph numbers.
        fHitList.CopyHitPositions(fHelpsRefList);
        if ( ! hasError)
        {
          ReduceRefList();
        }

      }

    }
    if ( ! hasError)
    {
      // The hits list gets a copy of the final list so FixDisplayVerses can restore it after an
      // all-text view.
      fHitsRefList.CopyRefList(fHelpsRefList);
    }

    // Display refresh happens only on the main thread, so a search run elsewhere leaves the pane
    // untouched.
    if (lanroRo.__Global.OTIsMainThread() &&  ! hasError)
    {
      FixDisplayVerses(false);
    }

    if (fStatInfo != null)
    {
      // Statistics receive the same count shown in fHitsInfo, zero for range-filled lists.
      fStatInfo.fTotalHitUnits = numHits;
      fStatInfo.UpdateStatList(aParse,true);
    }

  }

  void GetShortestArticleInEntry(@ValueTypeParameter VarParameter<Integer> theIndex)
  {
    short minLen = 0;
    short entryLanguage = 0;
    short articleLanguage = 0;
    short thePos = 0;
    boolean hasCommandChar = false;
    boolean found = false;
    boolean done = false;
    boolean hasError = false;
    int minParagraph = 0;
    long theParagraph = 0;
    int theArticleNum = 0;
    int absVsNum = 0;
    String theArticleName = "";
    String sEntry = "";
    String sTest = "";
    int theIndex2 = 0;
    short theChar = 0;
    TText fAText = null;
    TCharArray hText = null;
    int nChars = 0;
    TProtoWordList wdGroupList = null;
    // Without an entry text the caller's index is left unchanged.
    if (fEntryText == null)
    {
      return;
    }

    fAText = fEntryText.fAText;
    VarParameter<TCharArray> hTextParam = new VarParameter<TCharArray>(hText);
    VarParameter<Integer> nCharsParam = new VarParameter<Integer>(nChars);
    // The entry text's characters are fetched into hText, which is freed at the end of the method.
    boolean hasChars = p100Text.__Global.GetCharsHandleFromTTextOK(fAText,hTextParam,nCharsParam);
    hText = hTextParam.Value;
    nChars = nCharsParam.Value;
    if (hasChars)
    {
      VarParameter<String> sEntryParam = new VarParameter<String>(sEntry);
      fEntryText.fAText.GetStringFromText(sEntryParam);
      sEntry = sEntryParam.Value;
      VarParameter<Short> entryLanguageParam = new VarParameter<Short>(entryLanguage);
      GetEntryLanguage(entryLanguageParam);
      entryLanguage = entryLanguageParam.Value;
      // Entries containing command characters are not matched against article names
      hasCommandChar = false;
      // Scans from the last character backwards and stops at the first '<', '>', '[' or ']'.
      for (theIndex2 = nChars; theIndex2 > 0 && ! hasCommandChar;theIndex2--)
      {
        theChar = (short)(hText.CharAtIndex(theIndex2-1) & 0xFF);
        hasCommandChar = theChar == '<' || theChar == '>' || theChar == '[' || theChar == ']';
      }

      if ( ! hasCommandChar)
      {
        theIndex2 = 0;
        minLen = (short)32767;
        minParagraph = 0;
        found = false;
        hasError = false;
        done = false;
        // Names are normalized with the version's title list when it has one, otherwise with the
        // first word group's list.
        if (fTheHelpsVersion.fTitleList == null)
        {
          wdGroupList = fTheHelpsVersion.fWdGroups.get(0).wdGroupList;
        }

        else
        {
          wdGroupList = fTheHelpsVersion.fTitleList;
        }

        // Each hit mark holds a paragraph number; the scan stops on an error or once a match is
        // settled.
        while (theIndex2 < fHitMarkList.NumSInt64s() && ! hasError && ! done)
        {
          theIndex2++;
          theParagraph = fHitMarkList.SInt64AtIndex(theIndex2);
          // Paragraph → article → article name, language and verse number; a lookup error ends the
          // loop and leaves the caller's index unchanged.
          theArticleNum = (int)fTheHelpsVersion.ArticleFromParagraph((int)theParagraph);
          VarParameter<String> theArticleNameParam = new VarParameter<String>(theArticleName);
          VarParameter<Integer> absVsNumParam = new VarParameter<Integer>(absVsNum);
          VarParameter<Short> articleLanguageParam = new VarParameter<Short>(articleLanguage);
          VarParameter<Boolean> hasErrorParam = new VarParameter<Boolean>(hasError);
          jalviVik.__Global.GetArticleName(fTheHelpsVersion,theArticleNum,theArticleNameParam,absVsNumParam,articleLanguageParam,hasErrorParam);
          theArticleName = theArticleNameParam.Value;
          absVsNum = absVsNumParam.Value;
          articleLanguage = articleLanguageParam.Value;
          hasError = hasErrorParam.Value;
          if ( ! hasError)
          {
            // For helps types 0 and 1, the first hit whose article shares the entry's language and
            // whose name starts with the entry text wins; for example entry "Abra" matches
            // "Abraham".
            if (fTheHelpsVersion.fHelpsType == 0 || fTheHelpsVersion.fHelpsType == 1)
            {
              found = articleLanguage == entryLanguage;
              if (found)
              {
                found = zenroVio.__Global.POS(sEntry,theArticleName) == 1;
              }

              if (found)
              {
                minParagraph = (int)theParagraph;
                done = true;
              }

            }

            else
            {
              // Other helps types track the shortest name among all hits, so any successful lookup
              // counts as found.
              found = true;
              // Names in languages 3, 6, 7 and 8 go through the word list's FixWord before being
              // measured.
              if (articleLanguage == 3 || articleLanguage == 6 || articleLanguage == 7 || articleLanguage == 8)
              {
                VarParameter<String> fixWordParam = new VarParameter<String>(theArticleName);
                wdGroupList.FixWord(fixWordParam,false);
                theArticleName = fixWordParam.Value;
              }

              // Anything from " (" onward is removed before measuring; for example "Abraham
              // (patriarch)" is measured as "Abraham", 7 characters.
              thePos = (short)zenroVio.__Global.POS(" (",theArticleName);
              if (thePos > 0)
              {
                VarParameter<String> deleteParam = new VarParameter<String>(theArticleName);
                zenroVio.__Global.DELETE(deleteParam,thePos,theArticleName.length() - thePos + 1);
                theArticleName = deleteParam.Value;
              }

              // A strict comparison, so on equal lengths the earlier hit is kept.
              if (theArticleName.length() < minLen)
              {
                minLen = (short)theArticleName.length();
                minParagraph = (int)theParagraph;
              }

              // A name in the entry's language whose leading characters equal the entry ends the
              // scan and wins even over a shorter name; for example entry "Job" stops at "Job
              // (book)".
              done = articleLanguage == entryLanguage;
              if (done)
              {
                sTest= zenroVio.__Global.COPY(theArticleName,1,sEntry.length());
                done = lanroRo.__Global.EqualStrings(sEntry,sTest);
              }

              if (done)
              {
                minParagraph = (int)theParagraph;
              }

            }

          }

        }

        // The caller's index changes only when a match was found and no lookup failed.
        if (found &&  ! hasError)
        {
          theIndex.Value = minParagraph;
        }

      }

    }

    if (hText != null)
    {
      hText.Free();
    }

  }

  public void GetInitSearchIndex(@ValueTypeParameter VarParameter<Integer> theIndex)
  {
    boolean aLogic = false;
    short theType = 0;
    // Without hit marks the search starts at index 1.
    if (fHitMarkList.NumSInt64s() <= 0)
    {
      theIndex.Value = 1;
    }

    else
    {
      // By default the first hit mark is the starting point; the cases below may replace it.
      theIndex.Value = (int)fHitMarkList.SInt64AtIndex(1);
      // For one specific version abbreviation the first mark is kept as it is.
      if (RemObjects.Elements.System.__Global.op_Equality(fTheHelpsVersion.fVersionAbbr,"CNTTS Apparatus"))
      {
      }

      else
      {
        theType = (short)fTheHelpsVersion.fHelpsType;

        {
        switch (theType)
          {
          // Helps type 3 starts at the last mark instead, but only for a scripture word group in
          // display mode 1 during an all-texts search.
          case 3 :
            aLogic = false;
            if (fTheHelpsVersion.fWdGroups.get(fTheWdGroup -1).wdGroupIsScripture)
            {
              if (fTheDisplayMode == 1)
              {
                aLogic = fSearchingAllTexts;
              }

            }

            if (aLogic)
            {
              theIndex.Value = (int)fHitMarkList.SInt64AtIndex(fHitMarkList.NumSInt64s());
            }

            break;
          // Other types with more than one hit in word group 1 start at the hit whose article name
          // best fits the entry, chosen by GetShortestArticleInEntry.
          default:
            aLogic = fTheWdGroup == 1;
            if (aLogic)
            {
              aLogic = fHitMarkList.NumSInt64s()  > 1;
            }

            if (aLogic)
            {
              VarParameter<Integer> shortestIndexParam = new VarParameter<Integer>(theIndex.Value);
              GetShortestArticleInEntry(shortestIndexParam);
              theIndex.Value = shortestIndexParam.Value;
            }

            break;
          }

        }

      }

    }

  }

  public void FillParagraphsFromArticles()
  {
    int theModNum = 0;
    int numArticles = 0;
    int numParagraphs = 0;
    boolean hasError = false;
    int theIndex = 0;
    int theArticle = 0;
    int startParagraph = 0;
    int endParagraph = 0;
    int theParagraph = 0;
    THelpsRefList newHelpsRefList = null;
    TLongIntArray theParagraphs = null;
    theModNum = fTheHelpsVersion.fModuloFactor;
    theParagraphs = fTheHelpsVersion.fParagraphPtrs;
    numArticles = fTheHelpsVersion.fNumArticles;
    numParagraphs = fTheHelpsVersion.fTheDisplay.fNVerses;
    newHelpsRefList = new THelpsRefList ();
    newHelpsRefList.ITHelpsRefList(fTheHelpsVersion);
    theIndex = 0;
    while (theIndex < fHelpsRefList.fNumRefs && hasError != true)
    {
      theIndex++;
      // Each reference holds article × fModuloFactor plus an offset, so dividing gives the
      // article; for example with factor 1000, ref 4002 is article 4.
      theArticle = (int)fHelpsRefList.fTheRefs.LongIntAtIndex(theIndex) / theModNum;
      startParagraph = theParagraphs.LongIntAtIndex(theArticle);
      // The last article runs to the display's final paragraph; any other article ends one before
      // the next article's first paragraph.
      if (theArticle == numArticles)
      {
        endParagraph = numParagraphs;
      }

      else
      {
        // For example, if article 4 starts at paragraph 20 and article 5 at 23, paragraphs 20, 21
        // and 22 are appended.
        endParagraph = theParagraphs.LongIntAtIndex((int)theArticle+1) -1;
      }

      theParagraph = startParagraph -1;
      while (theParagraph < endParagraph && hasError != true)
      {
        theParagraph++;
        // Paragraphs are stored shifted down by 32767; AddToolsUserHitInfo adds the 32767 back.
        jalviVik.__Global.AppendValueToRefList(newHelpsRefList,theParagraph -32767);
      }

    }

    // The old list is freed and the expanded list installed as fHelpsRefList.
    fHelpsRefList.Free();
    fHelpsRefList= newHelpsRefList;
    newHelpsRefList= null;
  }

  public int GetToolsUserRefListNumber(int theIndex)
  {
    int Result = 0;
    Result = (int)fHelpsRefList.GetRefListValue(theIndex,false);
    return Result;
  }

  public int GetToolsUserNumRefList()
  {
    int Result = 0;
    Result = fHelpsRefList.GetNumRefs();
    return Result;
  }

  public void ReduceRefList()
  {
    int theModNum = 0;
    int theHit = 0;
    int numHits = 0;
    int theIndex = 0;
    int newIndex = 0;
    long theArticle = 0;
    int lastArticle = 0;
    TSInt64Array theParagraphs = null;
    theParagraphs = fHelpsRefList.fTheParagraphs;
    theModNum = fTheHelpsVersion.fModuloFactor;
    numHits = fHelpsRefList.fNumRefs;
    newIndex = 0;
    lastArticle = 0;
    // Keep only one entry per paragraph
    for (theIndex = 1; theIndex <= numHits; theIndex++)
    {
      // Each entry holds paragraph × fModuloFactor plus a word offset. Dividing drops the offset
      // and the 32767 shift is applied, so with factor 1000 the entries 11015, 11020 and 12003
      // collapse to two entries.
      theArticle = theParagraphs.SInt64AtIndex(theIndex);
      theHit = (int)(theArticle / (long)theModNum + (long)-32767);
      // Only repeats that sit next to each other are dropped; a paragraph that returns after a
      // different one is kept again.
      if (theHit != lastArticle)
      {
        newIndex++;
        // Writing at newIndex is safe in place because newIndex never exceeds theIndex, so no
        // unread entry is overwritten.
        theParagraphs.SetSInt64AtIndex(theHit,(int)newIndex);
        lastArticle = theHit;
      }

    }

    // The array is shrunk only when some entries were merged.
    if (newIndex != fHelpsRefList.fNumRefs)
    {
      fHelpsRefList.fNumRefs = newIndex;
      fHelpsRefList.fTheParagraphs.ReduceNumSInt64sTo(fHelpsRefList.fNumRefs);
    }

  }

  public void RefListArticlesToParagraphs(THelpsRefList theRefList)
  {
    boolean hasError = false;
    boolean done = false;
    int numHits = 0;
    int theIndex = 0;
    int theHit = 0;
    int theParagraph = 0;
    int refWdPos = 0;
    int startParagraph = 0;
    int endParagraph = 0;
    int theWdPos = 0;
    int theArticle = 0;
    int lastArticle = 0;
    VarParameter<Boolean> hasErrorParam = new VarParameter<Boolean>(hasError);
    // Conversion is skipped entirely if this set-up call reports an error.
    __Global.SetRefListToParagraphs(theRefList,0,hasErrorParam);
    hasError = hasErrorParam.Value;
    if ( ! hasError)
    {
      numHits = theRefList.fNumRefs;
      startParagraph = 1;
      lastArticle = 0;
      for (theIndex = 1; theIndex <= numHits; theIndex++)
      {
        // Each hit is article × fModuloFactor plus a word position within the article.
        theHit = theRefList.fTheRefs.LongIntAtIndex(theIndex);
        theArticle = theHit / fTheHelpsVersion.fModuloFactor;
        // An article number past the end is clamped to the last article at word position 1.
        if (theArticle > fTheHelpsVersion.fNumArticles)
        {
          theArticle = fTheHelpsVersion.fNumArticles;
          theWdPos = 1;
        }

        else
        {
          theWdPos = theHit % fTheHelpsVersion.fModuloFactor;
        }

        // Paragraph bounds and the article's starting word count are recomputed only when the
        // article changes, so hits in the same article reuse them.
        if (theArticle != lastArticle)
        {
          startParagraph = fTheHelpsVersion.fParagraphPtrs.LongIntAtIndex(theArticle);
          if (theArticle == fTheHelpsVersion.fNumArticles)
          {
            endParagraph = fTheHelpsVersion.fTheDisplay.fNVerses;
          }

          else
          {
            endParagraph = fTheHelpsVersion.fParagraphPtrs.LongIntAtIndex(theArticle+1)-1;
          }

          lastArticle = theArticle;
          // refWdPos is the cumulative word count before the article's first paragraph; it is 0
          // when the article starts at paragraph 1.
          if (startParagraph == 1)
          {
            refWdPos = 0;
          }

          else
          {
            refWdPos = fTheHelpsVersion.fTheDisplay.fWdIndexPtrs.LongIntAtIndex(startParagraph-1);
          }

        }

        // Find the paragraph of the article that contains the word position
        theParagraph = startParagraph;
        // Walks paragraphs until the word position is within the article's cumulative word count.
        // Example, factor 1000: hit 3045 is word 45 of article 3. With the article in paragraphs
        // 10–12 and counts 500, 530 and 560 at paragraphs 9, 10 and 11, the walk stops at
        // paragraph 11.
        do
        {
          done = theParagraph >= endParagraph;
          if ( ! done)
          {
            done = theWdPos <= (fTheHelpsVersion.fTheDisplay.fWdIndexPtrs.LongIntAtIndex(theParagraph) - refWdPos);
          }

          if (done)
          {
            int startWdPos = 0;
            if (theParagraph == 1)
            {
              startWdPos = 0;
            }

            else
            {
              // startWdPos is the article's word count before this paragraph; in that example 530
              // − 500 = 30.
              startWdPos = (int)fTheHelpsVersion.fTheDisplay.fWdIndexPtrs.LongIntAtIndex((int)theParagraph-1) - refWdPos;
            }

            int hitNum = 0;
            // The guard keeps paragraph × fModuloFactor inside the int range; otherwise the entry
            // gets numHits. In the example the value is 11 × 1000 + 45 − 30 = 11015.
            int maxParagraphs = Integer.MAX_VALUE / (int)fTheHelpsVersion.fModuloFactor;
            if (maxParagraphs >= theParagraph)
            {
              hitNum = fTheHelpsVersion.fModuloFactor * theParagraph + theWdPos - startWdPos;
            }

            else
            {
              hitNum = numHits;
            }

            theRefList.fTheParagraphs.SetSInt64AtIndex(hitNum,(int)theIndex);
          }

          else
          {
            theParagraph++;
          }

        }
        while ( ! done);
      }

    }

  }

  public boolean ShouldDisplayAllText()
  {
    boolean Result = false;
    Result = fTheDisplayMode == 1;
    return Result;
  }

  public void ForceShowAllText()
  {
    int saveIndex = 0;
    // Only when the mode actually changes: the current entry's value is saved, the list is
    // refilled, and that value becomes fCurrentIndex.
    if (fTheDisplayMode != 1)
    {
      fTheDisplayMode = 1;
      saveIndex = (int)fHelpsRefList.GetRefListValue(fCurrentIndex,true);
      FixDisplayVerses(false);
      fCurrentIndex = saveIndex;
    }

  }

  public void AddToolsUserHitInfo(int paragraphNum, int nCharOffset, TBoldHit boldHits)
  {
    int absNum = 0;
    // Undoes the 32767 downward shift that the ref lists apply to paragraph numbers.
    absNum = paragraphNum + 32767;
    // With no hits, the bold data is reset rather than filled.
    if (fHitList.getfNHits() > 0)
    {
      fHitList.SetHelpsHitPositions(boldHits,absNum,nCharOffset,(int)fTheHelpsVersion.fModuloFactor);
    }

    else
    {
      boldHits.InitBoldStuff();
    }

  }

  public void FixDisplayVerses(boolean doRefresh)
  {
    int saveVerse = 0;
    boolean doFill = false;
    boolean hasError = false;
    int theIndex = 0;
    boolean found = false;
    int numList = 0;
    // Display starts over at index 1 with no hit marks.
    fCurrentIndex = 1;
    RemoveAllHitMarks();
    saveVerse = 1;
    if (doRefresh)
    {
      saveVerse = (int)fHelpsRefList.GetRefListValue(fCurrentIndex,false);
    }

    // Mode 1 refills all text only when the list has hits and is not already holding all
    // references.
    doFill = fTheDisplayMode == 1;
    if (doFill)
    {
      doFill = fHelpsRefList.fNumRefs > 0 &&  ! fHelpsRefList.fHasAllRefs;
    }

    if (doFill)
    {
      // The ref list is cleared to all references and the saved hits become marks, so every
      // paragraph shows with the hits highlighted.
      fHelpsRefList.ClearRefList(true);
      fHitMarkList.CopyFromRefList(fHitsRefList);
      InvalAllMarks();
    }

    else
    {
      // Outside mode 1 the hits are restored as the displayed list; an empty hits list leaves
      // fHelpsRefList as it is.
      if (fHitsRefList.fNumRefs > 0)
      {
        fHelpsRefList.CopyRefList(fHitsRefList);
      }

    }

    if (doRefresh)
    {
      doRefresh = fHelpsRefList.GetNumRefs() > 0;
    }

    if (doRefresh &&  ! hasError)
    {
      theIndex = 0;
      found = false;
      numList = fHelpsRefList.GetNumRefs();
      // Finds the first entry whose value is at least saveVerse; for example values 5, 9, 14 with
      // saveVerse 10 give index 3, and no match ends at the last index.
      while (theIndex < numList && ! found)
      {
        theIndex++;
        found = saveVerse <= fHelpsRefList.GetRefListValue(theIndex,false);
      }

      ScrollToVIndex(theIndex,true,true,false,false);
    }

  }

  public void GetEntryLanguage(@ValueTypeParameter VarParameter<Short> theLanguage)
  {
    boolean hasEntry = false;
    short theWdGroupNum = 0;
    VarParameter<Short> theWdGroupNumParam = new VarParameter<Short>(theWdGroupNum);
    hasEntry = HasEntryText(theWdGroupNumParam);
    theWdGroupNum = theWdGroupNumParam.Value;
    // Inside an entry box the language is that box's word group's language; anywhere else it
    // defaults to 1.
    if (hasEntry)
    {
      theLanguage.Value = (short)fTheHelpsVersion.fWdGroups.get(theWdGroupNum -1).wdGroupLanguage;
    }

    else
    {
      theLanguage.Value = (short)1;
    }

  }

  public short GetToolsWdGroup()
  {
    short Result = 0;
    // Pass 0, or a search with no extra conditions, uses the main word group; pass k reads popup
    // control k + 20, e.g. control 21 for pass 1.
    if (fNumExtraConditions == 0 || fExtraSearchIndex == 0)
    {
      Result = fTheWdGroup;
    }

    else
    {
      Result = (short)(short) torreVo.__Global.GetViewControlVal(GetAccordView(),fExtraSearchIndex+20);
    }

    return Result;
  }

  public void GetToolsWdGroupNames(TStr255Array nameArray)
  {
    __Global.FillWordGroupNamesFromTool(fTheHelpsVersion,nameArray);
  }

  public void FindHyperText(OTPoint thePoint)
  {
    short theGroup = 0;
    int numRange = 0;
    int theIndex = 0;
    VarParameter<Short> theGroupParam = new VarParameter<Short>(theGroup);
    VarParameter<Integer> numRangeParam = new VarParameter<Integer>(numRange);
    VarParameter<Integer> theIndexParam = new VarParameter<Integer>(theIndex);
    boolean hyperFound = elleNo.__Global.TextHasHyperText(thePoint,fThePane.fText,false,theGroupParam,numRangeParam,theIndexParam);
    theGroup = theGroupParam.Value;
    numRange = numRangeParam.Value;
    theIndex = theIndexParam.Value;
    if (hyperFound)
    {
      // Acts only if the group matches the one recorded at mouse-down in DoSelectObject, so a
      // press and a release on different links do nothing.
      if (theGroup == fHyperGroup)
      {
        fenleLin.__Global.DoToolHypertextAction((short)theGroup,(short)fTheDisplayMode,(short)(short) numRange,theIndex,fSaveHyperIndex,fCurrentIndex,fThePane,this,fTheHelpsVersion);
      }

    }

  }

  public void HypertextToParagraph(TProtoPane inPane, int priorIndex, int theIndex)
  {
    int theArticle = 0;
    // A negative index names an article; it is replaced by that article's first paragraph, e.g.
    // −12 becomes fParagraphPtrs at 12.
    if (theIndex < 0)
    {
      theArticle = zenroVio.__Global.ABS(theIndex);
      theIndex = fTheHelpsVersion.fParagraphPtrs.LongIntAtIndex((int)theArticle);
    }

    // The article of the entry at priorIndex is stored in the hyperlink record before all text is
    // shown and the pane jumps to the target paragraph.
    theArticle = (int)fHelpsRefList.GetRefListValue(priorIndex,true);
    ForceShowAllText();
    ((THelpsGoToInfo)fGoTo).UpdateHyperRecord(theIndex,theArticle,true);
    GoToVerse(theIndex,true);
  }

  public boolean InAnObject(Point atLocalPt, AccordEvent theAccordEvent, boolean extend, @ValueTypeParameter VarParameter<Boolean> doTextSelect, @ValueTypeParameter VarParameter<Boolean> doubleClickOK)
  {
    boolean Result = false;
    boolean foundHere = false;
    VarParameter<Boolean> doTextSelectParam = new VarParameter<Boolean>(doTextSelect.Value);
    VarParameter<Boolean> doubleClickOKParam = new VarParameter<Boolean>(doubleClickOK.Value);
    Result = super.InAnObject(atLocalPt,theAccordEvent,extend,doTextSelectParam,doubleClickOKParam);
    doTextSelect.Value = doTextSelectParam.Value;
    doubleClickOK.Value = doubleClickOKParam.Value;
    foundHere =  ! Result;
    if (Result && foundHere)
    {
      doubleClickOK.Value = false;
    }

    return Result;
  }

  public void DoSelectObject(OTPoint thePoint, boolean doExtend, boolean doClearUndo, boolean isFromDragHandler)
  {
    boolean canFindHyper = false;
    short theGroup = 0;
    int numRange = 0;
    int theIndex = 0;
    Point localPt = null;
    localPt = lanroRo.__Global.OTPointToPoint(thePoint);
    canFindHyper = false;
    // Holding the option key suppresses hypertext lookup.
    canFindHyper =  ! lanroRo.__Global.OptionKeyIsPressed();
    if (canFindHyper)
    {
      VarParameter<Short> theGroupParam = new VarParameter<Short>(theGroup);
      VarParameter<Integer> numRangeParam = new VarParameter<Integer>(numRange);
      VarParameter<Integer> theIndexParam = new VarParameter<Integer>(theIndex);
      canFindHyper = elleNo.__Global.TextHasHyperText(thePoint,fThePane.fText,false,theGroupParam,numRangeParam,theIndexParam);
      theGroup = theGroupParam.Value;
      numRange = numRangeParam.Value;
      theIndex = theIndexParam.Value;
    }

    // Group and index are recorded before the inherited selection runs, so FindHyperText and
    // HasDraggableSelection see this click's link (0 when none).
    fHyperGroup = (short)theGroup;
    fSaveHyperIndex = theIndex;
    super.DoSelectObject(thePoint,doExtend,doClearUndo,isFromDragHandler);
    // The link is followed only when the click landed in the pane's text rather than an entry
    // field.
    if (canFindHyper && fTheText == fThePane.fText)
    {
      FindHyperText(lanroRo.__Global.PointToOTPoint(localPt));
    }

  }

  public void InitTracking(OTPoint thePoint, AccordEvent accEvent, @ValueTypeParameter VarParameter<Short> trackType, @ValueTypeParameter VarParameter<Boolean> checkForEqualPt)
  {
  }

  public void DoTracking(short trackType, OTPoint oldPoint, @ValueTypeParameter VarParameter<OTPoint> thePoint, @ValueTypeParameter VarParameter<Boolean> doEscape)
  {
  }

  public void FinishTracking(OTPoint thePoint, short trackType)
  {
    switch (trackType)
    {
    case 1 :
      super.FinishTracking(thePoint,trackType);
      break;
    // Track type 25 only resets the cursor; every other type uses the inherited handling.
    case 25 :
      lanroRo.__Global.OTInitCursor();
      break;
    default:
      super.FinishTracking(thePoint,trackType);
      break;
    }

  }

  public boolean HasInstantDetailsClickHold(OTPoint thePoint)
  {
    boolean Result = false;
    Result = false;
    return Result;
  }

  public void GetControlItemInfo(short itemNum, VarParameter<ControlItemInfoRec> controlInfo)
  {
  }

  public boolean IsLeftJustified(boolean forClipboard)
  {
    boolean Result = false;
    // Only a clipboard copy from the main entry box follows that box's justification; everything
    // else counts as left-justified.
    if (fEntryText == fTheText && fEntryText != null && forClipboard)
    {
      Result =  ! fEntryText.fAText.fRightJust;
    }

    else
    {
      Result = true;
    }

    return Result;
  }

  public boolean TextInEntryBox()
  {
    boolean Result = false;
    short theIndex = 0;
    Result = fTheText == fEntryText;
    theIndex = 0;
    // Checks the main entry first, then each active extra condition field in order.
    while (theIndex < fNumExtraConditions && Result != true)
    {
      theIndex++;
      Result = fTheText == fExtraEntryText[theIndex -1];
    }

    return Result;
  }

  public boolean CanCut()
  {
    boolean Result = false;
    short theWdGroupNum = 0;
    VarParameter<Short> theWdGroupNumParam = new VarParameter<Short>(theWdGroupNum);
    // Cutting needs the focus in an entry box and a non-empty selection.
    Result = HasEntryText(theWdGroupNumParam);
    theWdGroupNum = theWdGroupNumParam.Value;
    if (Result)
    {
      Result = HaveSelection();
    }

    return Result;
  }

  public void GetCopyUserToolLinkInfo(VarParameter<String> moduleName, VarParameter<String> fieldName)
  {
    // The module name and field name are read from the text of popups 2 and 3.
    moduleName.Value = torreVo.__Global.GetViewControlItemText(GetAccordView(),2);
    fieldName.Value = torreVo.__Global.GetViewControlItemText(GetAccordView(),3);
  }

  public void DoFixBeforeScroll()
  {
    SetWhiteBackground();
  }

  public void GetScrollWheelControlFromPoint(Point localPtInDoc, boolean isHorizontal, @ValueTypeParameter VarParameter<Integer> wheelDeltaH, @ValueTypeParameter VarParameter<Integer> wheelDeltaV, VarParameter<TControl> theScrollControl)
  {
    VarParameter<Integer> wheelDeltaHParam = new VarParameter<Integer>(wheelDeltaH.Value);
    VarParameter<Integer> wheelDeltaVParam = new VarParameter<Integer>(wheelDeltaV.Value);
    VarParameter<TControl> theScrollControlParam = new VarParameter<TControl>(theScrollControl.Value);
    super.GetScrollWheelControlFromPoint(localPtInDoc,isHorizontal,wheelDeltaHParam,wheelDeltaVParam,theScrollControlParam);
    wheelDeltaH.Value = wheelDeltaHParam.Value;
    wheelDeltaV.Value = wheelDeltaVParam.Value;
    theScrollControl.Value = theScrollControlParam.Value;
  }

  public short GetMinGrowSize(boolean yDirection)
  {
    short Result = 0;
    Result = (short)(short) super.GetMinGrowSize(yDirection);
    return Result;
  }

  public short ToolsModePopupWidth()
  {
    short Result = 0;
    Result = (short)100;
    return Result;
  }

  public short TileWidth()
  {
    short Result = 0;
    Result = (short)1;
    // The width counts 1 tile without a browser and 2 with one.
    if (fTheBrowser != null)
    {
      Result = 2;
    }

    return Result;
  }

  public int GetVerticalStepping(int itemNumber)
  {
    int Result = 0;
    Result = 0;
    // Control 1004 scrolls in steps of 20; other controls use the inherited stepping.
    if (itemNumber == 1004)
    {
      Result = 20;
    }

    else
    {
      Result = super.GetVerticalStepping(itemNumber);
    }

    return Result;
  }

  public void ToggleSearch(int itemNumber, boolean ignoreSelectAll)
  {
    short thePos = 0;
    thePos = (short)(short) (fTheWdGroup + 1);
    if (fTheHelpsVersion != null && thePos > fTheHelpsVersion.fNumWdGroups)
    {
      thePos = 1;
    }

    UpdateHelpsEntry();
  }

  public void FixFieldPopupDimming(Object theMenu)
  {
  }

  public void ActInactScroll(boolean becomingActive)
  {
    super.ActInactScroll(becomingActive);
    // Control 1004 is dimmed when the window goes inactive, but only while a browser exists.
    if (fTheBrowser != null)
    {
      torreVo.__Global.DimViewControl(GetAccordView(),1004, !becomingActive);
    }

  }

  public void GetGoTo(TProtoVersion fromVersion, VarParameter<TProtoGoToInfo> theGoTo)
  {
    theGoTo.Value = new THelpsGoToInfo(this);
  }

  public boolean HasSaveTextLanguage(short theLanguage)
  {
    boolean Result = false;
    switch (theLanguage)
    {
    // Case 2 falls through to case 3, so both languages depend on the version having that font;
    // any other language is always accepted.
    case 2 :
      ;
    case 3 :
      Result = fTheHelpsVersion.VersionHasFont((short)theLanguage);
      break;
    default:
      Result = true;
      break;
    }

    return Result;
  }

  public void UpdateGoToVersion()
  {
  }

  public void UpdateGotoRef(int vNumIndex, boolean fromScrollBar)
  {
    boolean hasText = false;
    int theParagraphNum = 0;
    int absVsNum = 0;
    int theArticleNum = 0;
    String theRef = "";
    short theLanguage = 0;
    boolean isInText = false;
    short theType = 0;
    hasText = fHelpsRefList.GetNumRefs() > 0;
    if (hasText)
    {
      // The paragraph at vNumIndex is mapped to its article, whose name is extended by
      // AppendMainArticle and then inserted into the go-to control.
      theParagraphNum = (int)fHelpsRefList.GetRefListValue(vNumIndex,true);
      theArticleNum = (int)fTheHelpsVersion.ArticleFromParagraph((int)theParagraphNum);
      VarParameter<String> theRefParam = new VarParameter<String>(theRef);
      VarParameter<Integer> absVsNumParam = new VarParameter<Integer>(absVsNum);
      VarParameter<Short> theLanguageParam = new VarParameter<Short>(theLanguage);
      VarParameter<Boolean> isInTextParam = new VarParameter<Boolean>(isInText);
      jalviVik.__Global.GetArticleName(fTheHelpsVersion,(int)theArticleNum,theRefParam,absVsNumParam,theLanguageParam,isInTextParam);
      theRef = theRefParam.Value;
      absVsNum = absVsNumParam.Value;
      theLanguage = theLanguageParam.Value;
      isInText = isInTextParam.Value;
      VarParameter<String> appendRefParam = new VarParameter<String>(theRef);
      ((THelpsGoToInfo)fGoTo).AppendMainArticle(theArticleNum,fTheHelpsVersion,appendRefParam);
      theRef = appendRefParam.Value;
      VarParameter<String> insertRefParam = new VarParameter<String>(theRef);
      fGoTo.InsertRef(theArticleNum,true,false,insertRefParam);
      theRef = insertRefParam.Value;
      if (absVsNum != 0)
      {
        if (hasText)
        {
          theType = (short)fTheHelpsVersion.fHelpsType;
        }

      }

    }

  }

  public void CopyWdGroupPopupFrom(THelpsMainDoc fromDoc)
  {
  }

  public void GetWdGroupPopupText(VarParameter<String> sWdGroup)
  {
    sWdGroup.Value = torreVo.__Global.GetViewControlItemText(GetAccordView(),3);
  }

  public void DoDisplayCommandKey(short newItemNum)
  {
    // Key code 0 cycles the mode 1 → 2 → 3 → 4 → 1; any other value sets the mode directly, and
    // the display is then rebuilt with a refresh.
    if (newItemNum == 0)
    {
      fTheDisplayMode++;
      if (fTheDisplayMode > 4)
      {
        fTheDisplayMode = 1;
      }

    }

    else
    {
      fTheDisplayMode = (short)newItemNum;
    }

    FixDisplayVerses(true);
  }

  public void DoZoomSizing(boolean makeSmaller, boolean changeAllPanes)
  {
    boolean isOK = false;
    short newVal = 0;
    newVal = (short)fThePane.GetDefaultFontIndex();
    // The font index stays in 1..19; a step past either end beeps instead, e.g. enlarging at 19.
    if (makeSmaller)
    {
      isOK = newVal > 1;
    }

    else
    {
      isOK = newVal < 19;
    }

    if (isOK)
    {
      if (makeSmaller)
      {
        newVal--;
      }

      else
      {
        newVal++;
      }

      fThePane.fPaneDefaultDisplay.toolsDisplay.fFontSize = (short)newVal;
      {
        int toIndex = 0;
        // The current index is taken before the font update so the text can be scrolled back to
        // the same place.
        toIndex = (int)fThePane.fInDoc.GetCurrentIndex();
        elleNo.__Global.UpdatePaneFontInfo(fThePane);
        p100Text.__Global.UserTextScrollToIndex(fThePane.fText,toIndex,false,true,false,false);
      }

    }

    else
    {
      lanroRo.__Global.OTBeep(1);
    }

  }

  public short GetLeftPaneOffset()
  {
    short Result = 0;
    Result = (short)0;
    return Result;
  }

  public boolean CanShowBrowser(boolean suppressProgressDialog)
  {
    boolean Result = false;
    boolean aLogic = false;
    short theResNum = 0;
    short windowWidth = 0;
    short saveMinXGrow = 0;
    short theWidth = 0;
    // Result tells whether an error message should be shown
    Result = true;
    // A missing tools index is generated on demand; Result then records whether generation worked,
    // and ShowError below is reached only when Result is true.
    aLogic = fTheHelpsVersion.fToolsIndex != null;
    if ( ! aLogic)
    {
      fTheHelpsVersion.GenerateToolsIndex(suppressProgressDialog);
      aLogic = fTheHelpsVersion.fToolsIndex != null;
      Result = aLogic;
    }

    if ( ! aLogic)
    {
      theResNum = (short)72;
    }

    else
    {
      // The window must fit the minimum width plus the browser width, unless the browser already
      // exists.
      saveMinXGrow = (short)GetMinGrowSize(false);
      theWidth = (short)saveMinXGrow;
      if (fTheBrowser == null)
      {
        theWidth += fBrowserWidth;
      }

      windowWidth = (short)(short)(torreVo.__Global.GetViewFrameBounds(this).getRight() - torreVo.__Global.GetViewFrameBounds(this).getLeft());
      aLogic = windowWidth >= theWidth;
      if ( ! aLogic)
      {
        // A window at least 60 pixels wider than the minimum still fits by shrinking the browser.
        // For example, with a minimum of 400 and a window of 500, the 570 needed fails, 500 ≥ 460
        // passes, and fBrowserWidth becomes 100.
        aLogic = windowWidth >= saveMinXGrow+60;
        if (aLogic)
        {
          fBrowserWidth = (short)(windowWidth - saveMinXGrow);
        }

      }

      if ( ! aLogic)
      {
        theResNum = (short)73;
      }

    }

    // On failure the browser toggle is switched back and the table-of-contents icon updated.
    if ( ! aLogic)
    {
      fShowToolBrowser =  !fShowToolBrowser;
      __Global.FixTableOfContentsIcon(this);
      if (Result)
      {
        p060Access.__Global.ShowError((short) 7500,(short) theResNum,fTheHelpsVersion.fVersionAbbr);
      }

    }

    Result = aLogic;
    return Result;
  }

  public void ToggleBrowserWidth(boolean forceNormal, Point thePoint)
  {
  }

  public void ScrollToVIndex(int vIndex, boolean scrollThePane, boolean initMaxIndex, boolean fromBind, boolean fromText)
  {
    super.ScrollToVIndex(vIndex,scrollThePane,initMaxIndex,fromBind,fromText);
  }

  public boolean OnClosePart(Point thePoint, @ValueTypeParameter VarParameter<Rect> r, @ValueTypeParameter VarParameter<Boolean> isSpecialClose, boolean doAction)
  {
    boolean Result = false;
    Result = false;
    isSpecialClose.Value = false;
    return Result;
  }

  public boolean OnPaneDividers(Point thePoint, @ValueTypeParameter VarParameter<Rect> r, @ValueTypeParameter VarParameter<Boolean> isVerticalDivider, boolean doDrag)
  {
    boolean Result = false;
    Result = false;
    return Result;
  }

  public void GetVersionFromName(String docAbr, VarParameter<THelpsVersion> theVersion, @ValueTypeParameter VarParameter<Boolean> cancel)
  {
    TObject oVersion = null;
    VarParameter<Boolean> cancelParam = new VarParameter<Boolean>(cancel.Value);
    // Asks for a module with kind 2 matching docAbr; a result that is not a THelpsVersion comes
    // back as null.
    oVersion = caldeLin.__Global.SelectModule((short) 2,docAbr,false,cancelParam,false);
    cancel.Value = cancelParam.Value;
    theVersion.Value = oVersion instanceof THelpsVersion ? (THelpsVersion) oVersion : null;
  }

  public void UpdateNewVersionDetails()
  {
    String theRef = "";
    UpdateWindowName();
    // The list is emptied but now belongs to the new version, and the go-to reference is reset
    // with article 0.
    fHelpsRefList.ClearRefList(false);
    fHelpsRefList.fFromVersion = fTheHelpsVersion;
    fHitsInfo= "";
    InvalHitsAndVerseDetails(false);
    theRef = "";
    VarParameter<String> theRefParam = new VarParameter<String>(theRef);
    fGoTo.InsertRef(0,true,false,theRefParam);
    theRef = theRefParam.Value;
  }

  public void UpdateWindowName()
  {
    // The title and unique name change only while fCanUpdateWName allows it.
    if (fCanUpdateWName)
    {
      SetDocumentTitle(fTheHelpsVersion.fVersionAbbr);
      FixUniqueDocName();
    }

  }

  public boolean HasEntryText(@ValueTypeParameter VarParameter<Short> theWdGroupNum)
  {
    boolean Result = false;
    short theIndex = 0;
    theWdGroupNum.Value = (short)0;
    // The main entry reports fTheWdGroup; extra field k reports the value of popup control k + 20;
    // text outside every entry box reports 0.
    Result = fTheText == fEntryText;
    if (Result)
    {
      theWdGroupNum.Value = (short)fTheWdGroup;
    }

    else
    {
      theIndex = 0;
      Result = false;
      while (theIndex < fNumExtraConditions && Result != true)
      {
        theIndex++;
        Result = fTheText == fExtraEntryText[theIndex -1];
      }

      if (Result)
      {
        theWdGroupNum.Value = (short)(short) torreVo.__Global.GetViewControlVal(GetAccordView(),theIndex+20);
      }

    }

    return Result;
  }

  public boolean TypingOK()
  {
    boolean Result = false;
    short theWdGroupNum = 0;
    VarParameter<Short> theWdGroupNumParam = new VarParameter<Short>(theWdGroupNum);
    // Typing is always allowed in an entry box; elsewhere the inherited rule decides.
    Result = HasEntryText(theWdGroupNumParam);
    theWdGroupNum = theWdGroupNumParam.Value;
    if ( ! Result)
    {
      Result = super.TypingOK();
    }

    return Result;
  }

  public boolean TextPasteOK()
  {
    boolean Result = false;
    short theWdGroupNum = 0;
    VarParameter<Short> theWdGroupNumParam = new VarParameter<Short>(theWdGroupNum);
    Result = HasEntryText(theWdGroupNumParam);
    theWdGroupNum = theWdGroupNumParam.Value;
    if ( ! Result)
    {
      Result = super.TextPasteOK();
    }

    return Result;
  }

  public boolean PointInUserText(Point thePoint, VarParameter<TUserText> theUserText, boolean entryBoxOK)
  {
    boolean Result = false;
    short index = 0;
    OTRect viewRect = null;
    VarParameter<TUserText> theUserTextParam = new VarParameter<TUserText>(theUserText.Value);
    Result = super.PointInUserText(thePoint,theUserTextParam,entryBoxOK);
    theUserText.Value = theUserTextParam.Value;
    // When the inherited test misses and entry boxes are allowed, each extra field's rect is
    // tested. theUserText holds the last field tried even when none is hit, so callers must check
    // the result.
    if ( ! Result && entryBoxOK)
    {
      index = 0;
      viewRect = new OTRect ();
      while (index < fNumExtraConditions && Result != true)
      {
        index++;
        theUserText.Value = fExtraEntryText[index -1];
        VarParameter<OTRect> viewRectParam = new VarParameter<OTRect>(viewRect);
        theUserText.Value.GetViewRect(viewRectParam);
        viewRect = viewRectParam.Value;
        Result = lanroRo.__Global.OTPtInRect(thePoint,lanroRo.__Global.RectFromOTRect(viewRect));
      }

    }

    return Result;
  }

  public boolean DoAdvance(boolean advanceFocus)
  {
    boolean Result = false;
    short theItem = 0;
    boolean isExtraItem = false;
    short currentExtraConditionIndex = 0;
    Result = false;
    theItem = 0;
    // Focus cycles through 265, the extra fields 291..290 + n, and 425. With n = 2, forward goes
    // 265 → 291 → 292 → 425 → 265 and backward goes the reverse way.
    if (fNumExtraConditions > 0)
    {
      // Result is true only when focus starts in an extra field; moves starting from 265 or 425
      // still happen but return false.
      isExtraItem = fKeyboardFocusItemNum > 290 && fKeyboardFocusItemNum <= 299;
      Result = isExtraItem;
      if (isExtraItem)
      {
        currentExtraConditionIndex = (short)(short) (fKeyboardFocusItemNum - 290);
      }

      else
      {
        currentExtraConditionIndex = 0;
      }

      if (isExtraItem && currentExtraConditionIndex < fNumExtraConditions)
      {
        // Moving back from the first extra field goes to 265.
        if ((currentExtraConditionIndex == 1) && ( ! advanceFocus))
        {
          theItem = (short)265;
        }

        else
        {
          if (advanceFocus)
          {
            theItem = (short)(fKeyboardFocusItemNum+1);
          }

          else
          {
            theItem = (short)(fKeyboardFocusItemNum-1);
          }

        }

      }

      else
      {
        // From the last extra field, forward goes to 425 and backward to the previous field, or to
        // 265 when there is only one field.
        if (isExtraItem && currentExtraConditionIndex == fNumExtraConditions)
        {
          if (advanceFocus)
          {
            theItem = (short)425;
          }

          else
          {
            if (currentExtraConditionIndex == 1)
            {
              theItem = (short)265;
            }

            else
            {
              theItem = (short)(fKeyboardFocusItemNum-1);
            }

          }

        }

        else
        {
          if (fKeyboardFocusItemNum == 265)
          {
            if (advanceFocus)
            {
              theItem = (short)291;
            }

            else
            {
              theItem = (short)425;
            }

          }

          else
          {
            if (fKeyboardFocusItemNum == 425)
            {
              if (advanceFocus)
              {
                theItem = (short)265;
              }

              else
              {
                theItem = (short)(290 + fNumExtraConditions);
              }

            }

          }

        }

      }

    }

    // With no target chosen, e.g. no extra conditions, the inherited advance handles the key.
    if (theItem > 0)
    {
      SetNewText((short)theItem, (short)1);
    }

    else
    {
      Result = super.DoAdvance(advanceFocus);
    }

    return Result;
  }

  public short GetEntryBottomMargin()
  {
    short Result = 0;
    Result = (short)(super.GetEntryBottomMargin() + ExtraDisclosureSpace());
    return Result;
  }

  public void FixDisclosureHiding(boolean doHidingOnly)
  {
  }

  public short ExtraDisclosureSpace()
  {
    short Result = 0;
    Result = 0;
    // Each extra condition field takes 25 pixels of vertical space, matching the spacing in
    // GetExtraFieldRect.
    if (fNumExtraConditions > 0)
    {
      Result = (short)(fNumExtraConditions * 25);
    }

    return Result;
  }

  public void GetExtraFieldRect(short itemNum, @ValueTypeParameter VarParameter<Rect> r)
  {
    Rect frameRect = torreVo.__Global.GetViewFrameBounds(this);
    // The frame bounds are cloned so the changes below do not alter the view's own rect.
    r.Value = frameRect != null ? (Rect) frameRect.clone() : frameRect;
    r.Value.setLeft(r.Value.getLeft() + 55 + 15);
    r.Value.setRight(r.Value.getRight() - 54);
    // Fields stack upward from the divider, 25 apart and 17 tall. For example, with n = 3, top 0
    // and divider 200, item 291 gets bottom 194 − 2 × 25 = 144 and top 127.
    r.Value.setBottom(r.Value.getTop() + fDividerPos - 6 - (fNumExtraConditions - (itemNum - 290)) * 25);
    r.Value.setTop(r.Value.getBottom() - 17);
  }

  public boolean DoNonMenuCommandKeyFound(int commandKeyType)
  {
    boolean Result = false;
    short theBtn = 0;
    boolean isShift = false;
    Result = true;
    theBtn = 0;
    isShift = false;

    {
    // Command key codes map to go-to buttons 401–404, some pressed with shift; code 53 cycles the
    // display mode, and unknown codes go to the inherited handler.
    switch (commandKeyType)
      {
      case 137 :
        theBtn = (short)401;
        isShift = true;
        break;
      case 37 :
        theBtn = (short)401;
        break;
      case 138 :
        theBtn = (short)402;
        isShift = true;
        break;
      case 237 :
        theBtn = (short)403;
        break;
      case 38 :
        theBtn = (short)402;
        break;
      case 438 :
        theBtn = (short)404;
        isShift = true;
        break;
      case 437 :
        theBtn = (short)403;
        isShift = true;
        break;
      case 238 :
        theBtn = (short)404;
        break;
      case 53 :
        DoDisplayCommandKey((short)0);
        break;
      default:
        Result = super.DoNonMenuCommandKeyFound(commandKeyType);
        break;
      }

    }

    // A chosen button is performed through fGoTo, then blinked and redrawn so the key press is
    // visible.
    if (theBtn > 0)
    {
      aldaLia.__Global.gTheProgram.EraseFloatingParse();
      fGoTo.DoGoToButtonAction((short)theBtn,isShift,true);
      torreVo.__Global.BlinkViewControl(GetAccordView(),theBtn);
      torreVo.__Global.ViewControlNeedsDisplay(GetAccordView(),theBtn);
    }

    return Result;
  }

  public void LoadNewPrimaryVersion(String docAbr)
  {
    THelpsVersion theVersion = null;
    String sEntry = "";
    String fixedEntry = "";
    short theIndex = 0;
    int wdPos = 0;
    boolean doUpdateSearch = false;
    boolean cancel = false;
    TProtoWordList theWordList = null;
    String testEntryWd = "";
    boolean ignore = false;
    // Nothing happens when the requested abbreviation is already loaded.
    if ( ! RemObjects.Elements.System.__Global.op_Equality(docAbr,fTheHelpsVersion.fVersionAbbr))
    {
      VarParameter<THelpsVersion> theVersionParam = new VarParameter<THelpsVersion>(theVersion);
      VarParameter<Boolean> cancelParam = new VarParameter<Boolean>(cancel);
      GetVersionFromName(docAbr,theVersionParam,cancelParam);
      theVersion = theVersionParam.Value;
      cancel = cancelParam.Value;
      if (cancel)
      {
        // A cancelled choice puts module popup 2 back to its previous value.
        torreVo.__Global.RestoreViewControlOldValue(GetAccordView(),2);
      }

      else
      {
        // Both the document and its pane switch to the new version before the details and entry
        // are re-evaluated.
        fTheHelpsVersion = theVersion;
        fThePane.fTheVersion = theVersion;
        UpdateNewVersionDetails();
        VarParameter<String> sEntryParam = new VarParameter<String>(sEntry);
        fEntryText.GetStringFromText(sEntryParam);
        sEntry = sEntryParam.Value;
        VarParameter<String> stripParam = new VarParameter<String>(sEntry);
        caltaNex.__Global.StripBlanks(stripParam);
        sEntry = stripParam.Value;
        // An empty entry or a lone '*' is always searched again in the new version.
        doUpdateSearch = RemObjects.Elements.System.__Global.op_Equality(sEntry,'*') ? true : RemObjects.Elements.System.__Global.op_Equality(sEntry,"");
        // A word-group-1 entry is searched again only if its words exist in the new version's
        // first word list; other groups are not searched again.
        if (fTheWdGroup == 1 &&  ! doUpdateSearch)
        {
          theWordList = fTheHelpsVersion.fWdGroups.get(1-1).wdGroupList;
          fixedEntry = sEntry;
          VarParameter<String> fixedEntryParam = new VarParameter<String>(fixedEntry);
          theWordList.StripWord(fixedEntryParam,false,false);
          fixedEntry = fixedEntryParam.Value;
          // Helps type 3 looks up the whole stripped entry as one word.
          if (fTheHelpsVersion.fHelpsType == 3)
          {
            VarParameter<String> wordParam = new VarParameter<String>(fixedEntry);
            VarParameter<Integer> wdPosParam = new VarParameter<Integer>(wdPos);
            doUpdateSearch = theWordList.WordFound(wordParam,wdPosParam);
          }

          else
          {
            // Every word of the entry must be found in the new word list
            do
            {
              // Each pass takes the text before the first space and removes it with the space,
              // e.g. "grace peace" tests "grace" then "peace"; the loop stops at the first miss.
              theIndex = (short)zenroVio.__Global.POS(' ',fixedEntry);
              if (theIndex > 0)
              {
                testEntryWd = zenroVio.__Global.COPY(fixedEntry,1,theIndex -1);
                VarParameter<String> deleteParam = new VarParameter<String>(fixedEntry);
                zenroVio.__Global.DELETE(deleteParam,1,theIndex);
                fixedEntry = deleteParam.Value;
              }

              else
              {
                testEntryWd = fixedEntry;
              }

              VarParameter<String> testEntryWdParam = new VarParameter<String>(testEntryWd);
              VarParameter<Integer> wdPosParam = new VarParameter<Integer>(wdPos);
              doUpdateSearch = theWordList.WordFound(testEntryWdParam,wdPosParam);
              testEntryWd = testEntryWdParam.Value;
              wdPos = wdPosParam.Value;
            }
            while (theIndex != 0 && doUpdateSearch);
          }

        }

        if (doUpdateSearch)
        {
          VarParameter<Boolean> ignoreParam = new VarParameter<Boolean>(ignore);
          DoOKButton(false,true,ignoreParam);
          ignore = ignoreParam.Value;
        }

        fThePane.GetAccordView().ViewNeedsDisplay();
      }

      UpdateModuleClassInfo(true);
    }

  }

  public void MarkOKField()
  {
    OTColor blackColor = new OTColor();
    short theIndex = 0;
    super.MarkOKField();
    VarParameter<OTColor> blackColorParam = new VarParameter<OTColor>(blackColor);
    lanroRo.__Global.GetBlackColor(blackColorParam);
    blackColor = blackColorParam.Value;
    // Resets the text color to black in each active extra field and redraws its control 290 + k.
    for (theIndex = 1; theIndex <= fNumExtraConditions; theIndex++)
    {
      if (fExtraEntryText[theIndex -1] != null)
      {
        fExtraEntryText[theIndex -1].fAText.AppendFontColor(blackColor,0,fExtraEntryText[theIndex -1].fAText.fLength);
        torreVo.__Global.ViewControlNeedsDisplay(GetAccordView(),theIndex+290);
      }

    }

  }

  public void UnmarkField()
  {
    super.UnmarkField();
  }

  public void UpdateAfterViewAction(int theViewItemNumber, AccordEvent accEvent)
  {
  }

  public void UpdateAfterScrollAction(int theViewItemNumber, AccordEvent accEvent)
  {
    // Scrolling of control 1004 goes to the browser, if any; other controls get the inherited
    // handling.
    if (theViewItemNumber != 1004)
    {
      super.UpdateAfterScrollAction(theViewItemNumber,accEvent);
    }

    else
    {
      if (fTheBrowser != null)
      {
        VarParameter<AccordEvent> accEventParam = new VarParameter<AccordEvent>(accEvent);
        __Global.UpdateBrowserAfterScrollAction(fTheBrowser,accEventParam);
        accEvent = accEventParam.Value;
      }

    }

  }

  public int GetDeltaScrollSteps(TControl theScroll, short part, boolean isHorizontal)
  {
    int Result = 0;
    Result = 0;
    return Result;
  }

  public void UpdateModuleClassInfo(boolean updateSuperAccordModel)
  {
    super.UpdateModuleClassInfo(updateSuperAccordModel);
    fModuleClass = 2;
    fLanguageClass = 0;
    // Helps types 0–4 map to language class bits 2, 4, 1, 8 and 16; any other type leaves the
    // class at 0.
    switch (fTheHelpsVersion.fHelpsType)
    {
    case 0 :
      fLanguageClass = 2;
      break;
    case 1 :
      fLanguageClass = 4;
      break;
    case 2 :
      fLanguageClass = 1;
      break;
    case 3 :
      fLanguageClass = 8;
      break;
    case 4 :
      fLanguageClass = 16;
      break;
    }

    if (updateSuperAccordModel)
    {
      torreVo.__Global.UpdateSuperAccordModelSubModelsClassInfo(this);
    }

  }

  public void UpdateToolNamesPopup()
  {
    String saveOldName = "";
    Object theMenu = null;
    theMenu = torreVo.__Global.GetViewControlMenu(GetAccordView(),2);
    if (theMenu != null)
    {
      // The selected name is saved so that it can be reselected after the menu is rebuilt.
      saveOldName = torreVo.__Global.GetViewControlItemText(GetAccordView(),2);
      FixPopupMenu(2,theMenu);
      torreVo.__Global.SetViewControlByName(GetAccordView(),2,saveOldName);
      InvalDocRect(torreVo.__Global.GetViewControlRect(GetAccordView(),2));
      UpdateHelpsEntry();
    }

  }

  public void UpdateWdGroupNamesPopup()
  {
    short newItem = 0;
    String saveOldName = "";
    Object theMenu = null;
    theMenu = torreVo.__Global.GetViewControlMenu(GetAccordView(),3);
    if (theMenu != null)
    {
      saveOldName = torreVo.__Global.GetViewControlItemText(GetAccordView(),3);
      FixPopupMenu(3,theMenu);
      // The old name is looked up in the rebuilt menu; if it is gone, item 1 is selected.
      newItem = (short)(short) torreVo.__Global.GetViewControlValFromName(GetAccordView(),3,saveOldName);
      if (newItem < 1)
      {
        newItem = 1;
      }

      torreVo.__Global.SetViewControlVal(GetAccordView(),3,(int)newItem);
      InvalDocRect(torreVo.__Global.GetViewControlRect(GetAccordView(),3));
      // Reloads fTheWdGroup from the popup so the document matches the selection.
      UpdateHelpsEntry();
    }

  }

  public void FixWdGroupNamesPopup()
  {
    Object theMenu = null;
    theMenu = torreVo.__Global.GetViewControlMenu(GetAccordView(),3);
    if (theMenu != null)
    {
      FixPopupMenu(3,theMenu);
      torreVo.__Global.ForceViewControlRedraw(GetAccordView(),3);
    }

  }

  public short GetHitsLeftLabelOffset()
  {
    short Result = 0;
    // Measured from the frame's left edge to 15 pixels past the right edge of control 6.
    Result = (short)(torreVo.__Global.GetViewControlRect(GetAccordView(),6).getRight() - torreVo.__Global.GetViewFrameBounds(this).getLeft() + 15);
    return Result;
  }

  public void FixAbsVsNumFromTools(@ValueTypeParameter VarParameter<Integer> absVsNum, TVersion forVersion, @ValueTypeParameter VarParameter<Boolean> isInText)
  {
    short bkNum = 0;
    short vsNum = 0;
    VarParameter<Short> bkNumParam = new VarParameter<Short>(bkNum);
    VarParameter<Short> vsNumParam = new VarParameter<Short>(vsNum);
    // Converts through book and verse in this version's corpus, then maps back to an absolute
    // verse number in forVersion.
    p205Version.__Global.VersionAbsVsNumToAbsBookVerse((int)absVsNum.Value,fTheHelpsVersion,(short)fTheHelpsVersion.fTheCorpus,bkNumParam,vsNumParam);
    bkNum = bkNumParam.Value;
    vsNum = vsNumParam.Value;
    VarParameter<Integer> absVsNumParam = new VarParameter<Integer>(absVsNum.Value);
    VarParameter<Boolean> isInTextParam = new VarParameter<Boolean>(isInText.Value);
    p205Version.__Global.AbsBookVerseToVersionAbsVsNum(forVersion,(short)fTheHelpsVersion.fTheCorpus,(short)bkNum,(short)vsNum,absVsNumParam,isInTextParam);
    absVsNum.Value = absVsNumParam.Value;
    isInText.Value = isInTextParam.Value;
  }

  public void GetInitPaneItem(TProtoPane aPane, @ValueTypeParameter VarParameter<Integer> itemNum)
  {
    itemNum.Value = torreVo.__Global.GetViewControlVal(GetAccordView(),2);
  }

  public void InitializeCopiedPane(TProtoPane aPane, TProtoPane newPane, TProtoPaneDoc newDoc, double sumFrac, int aVersionNum)
  {
  }

  public boolean HasVersionInDoc(TObject theVersion, TObject theNotes)
  {
    boolean Result = false;
    // Compares object identity; the notes argument plays no part.
    Result = fTheHelpsVersion == theVersion;
    return Result;
  }

  public void WritePaneInfo(TFile aDocFile, @ValueTypeParameter VarParameter<Boolean> hasError)
  {
    short iExpand = 0;
    HelpsPaneInfoRec paneInfo = new HelpsPaneInfoRec();
    HelpsDisplayRec defaultDisplay = null;
    // Record version 1 with nine zeroed reserve slots; ReadPaneInfo reads the display record only
    // when this number is at least 1.
    paneInfo.toolPaneVersionNumber = 1;
    for (iExpand = 1; iExpand <= 9; iExpand++)
    {
      paneInfo.paneReserve_0Base[iExpand-1] = 0;
    }

    {
      ByteBuffer myBBG = __Global.GetByteBufferFromHelpsPaneInfoRec((HelpsPaneInfoRec)paneInfo);
      int i = __Global.GetRecordSize((HelpsPaneInfoRec)paneInfo);
      VarParameter<Boolean> hasErrorParam = new VarParameter<Boolean>(hasError.Value);
      // The pane info record is written first, then the display record; ReadPaneInfo reads them in
      // that same order.
      aDocFile.PosWriteFile(myBBG,-1,i,true,hasErrorParam);
      hasError.Value = hasErrorParam.Value;
      if ( ! hasError.Value)
      {
        VarParameter<HelpsDisplayRec> defaultDisplayParam = new VarParameter<HelpsDisplayRec>(defaultDisplay);
        elleNo.__Global.GetHelpsDisplayRecFromPane(fThePane,defaultDisplayParam);
        defaultDisplay = defaultDisplayParam.Value;
        myBBG = p030Settings.__Global.GetByteBufferFromHelpsDisplayRec((HelpsDisplayRec)defaultDisplay);
        i = p030Settings.__Global.GetRecordSize((HelpsDisplayRec)defaultDisplay);
        VarParameter<Boolean> displayErrorParam = new VarParameter<Boolean>(hasError.Value);
        aDocFile.PosWriteFile(myBBG,-1,i,true,displayErrorParam);
        hasError.Value = displayErrorParam.Value;
      }

    }

    // Ranges are written only when some exist.
    if (fToolsRange.getfNumRanges() > 0)
    {
      VarParameter<Boolean> rangesErrorParam = new VarParameter<Boolean>(hasError.Value);
      fToolsRange.SaveRanges(aDocFile,rangesErrorParam);
      hasError.Value = rangesErrorParam.Value;
    }

  }

  public void ReadPaneInfo(short nPanes, short nHorizPanes, short paneRevType, TFile aDocFile, @ValueTypeParameter VarParameter<Boolean> paneVersionNumberOK, @ValueTypeParameter VarParameter<Boolean> hasError)
  {
    double sumFrac = 0.0;
    HelpsPaneInfoRec paneInfo = null;
    HelpsDisplayRec newPaneDisplay = null;
    // The loop runs once and serves as a block that break can leave early.
    while (true)
    {
      paneVersionNumberOK.Value = true;
      {
        ByteBuffer myBBG = ByteBuffer.allocate(__Global.GetRecordSize((HelpsPaneInfoRec)paneInfo));
        zalviVan.__Global.CheckSetEndianness(aDocFile,myBBG);
        int i = __Global.GetRecordSize((HelpsPaneInfoRec)paneInfo);
        VarParameter<Boolean> hasErrorParam = new VarParameter<Boolean>(hasError.Value);
        aDocFile.PosReadFile(myBBG,-1,i,true,hasErrorParam);
        hasError.Value = hasErrorParam.Value;
        paneInfo = __Global.GetFromByteBufferHelpsPaneInfoRec(myBBG,0);
        // The display record is read only after a clean pane info read with version number 1 or
        // higher.
        if ( ! hasError.Value && paneInfo.toolPaneVersionNumber >= 1)
        {
          myBBG = ByteBuffer.allocate(p030Settings.__Global.GetRecordSize((HelpsDisplayRec)newPaneDisplay));
          zalviVan.__Global.CheckSetEndianness(aDocFile,myBBG);
          i = p030Settings.__Global.GetRecordSize((HelpsDisplayRec)newPaneDisplay);
          VarParameter<Boolean> displayErrorParam = new VarParameter<Boolean>(hasError.Value);
          aDocFile.PosReadFile(myBBG,-1,i,true,displayErrorParam);
          hasError.Value = displayErrorParam.Value;
          newPaneDisplay = p030Settings.__Global.GetFromByteBufferHelpsDisplayRec(myBBG,0);
        }

        // After any read error no pane is created and hasError stays set for the caller.
        if (hasError.Value)
        {
          break;
        }

        sumFrac = 0.0;
        // The one pane takes the full width (fraction 1), is added at index 1, and gets the
        // display record saved for later use.
        fThePane = new THelpsPane(this, sumFrac,(double)1,fTheHelpsVersion,true);
        AddSubAccordModelAtIndex(1,fThePane);
        fNewHelpsPaneDisplay = newPaneDisplay;
        p100Text.__Global.SetUserDocumentScrollText(this,fThePane.fText);
      }

      break;
    }

  }

  public void UpdateHelpsEntry()
  {
    {
      // The main word group follows popup 3, and the entry helper text is then refreshed for that
      // group.
      fTheWdGroup = (short)torreVo.__Global.GetViewControlVal(GetAccordView(),3);
      __Global.UpdateEntryHelperTextFromGroup(this);
    }

  }

  public void SetEntryTextFont(boolean forceUpdate)
  {
    short language = 0;
    boolean isUnicode = false;
    isUnicode = fTheHelpsVersion.fIsUnicodeText;
    language = (short)fTheHelpsVersion.fWdGroups.get(fTheWdGroup -1).wdGroupLanguage;
    if (isUnicode)
    {
      language = (short)1;
    }

  }

  public boolean StripCROfPaste()
  {
    boolean Result = false;
    Result = true;
    return Result;
  }

  public void DoUndo()
  {
    DoEntryUndo();
  }

  public void InvalHitsAndVerseDetails(boolean versesOnly)
  {
    boolean doShow = false;
    super.InvalHitsAndVerseDetails(versesOnly);
    doShow =  ! RemObjects.Elements.System.__Global.op_Equality(fHitsInfo,"");
    if (doShow)
    {
      doShow = fTheHelpsVersion != null;
    }

  }

  public void FixTypingStyle(char enteredChar, short fromUnicodeLanguage, short numChars)
  {
    short language = 0;
    VarParameter<Short> languageParam = new VarParameter<Short>(language);
    GetEntryLanguage(languageParam);
    language = languageParam.Value;
    // Languages other than 1 get their command characters adjusted for the focused entry field.
    if (language != 1)
    {
      FixEnglishCommands((short)language,(short)fKeyboardFocusItemNum,(char)enteredChar,true);
    }

  }

  public void FixSearchWindowMode(short entryLanguage, short theWDGroup, boolean hasMarker, boolean wdGroupIsScripture, boolean ignoreSelectAll)
  {
    short newLanguage = 0;
    boolean newWDIsScripture = false;
    boolean found = false;
    short theIndex = 0;
    // A word group outside 1..fNumWdGroups falls back to the first group's language and scripture
    // flag.
    if (theWDGroup > 0 && theWDGroup <= fTheHelpsVersion.fNumWdGroups)
    {
      newLanguage = (short)fTheHelpsVersion.fWdGroups.get(theWDGroup -1).wdGroupLanguage;
      newWDIsScripture = fTheHelpsVersion.fWdGroups.get(theWDGroup -1).wdGroupIsScripture;
    }

    else
    {
      newLanguage = (short)fTheHelpsVersion.fWdGroups.get(1-1).wdGroupLanguage;
      newWDIsScripture = fTheHelpsVersion.fWdGroups.get(1-1).wdGroupIsScripture;
    }

    if (wdGroupIsScripture)
    {
      if ( ! newWDIsScripture)
      {
        found = false;
        theIndex = 0;
        while (theIndex < fTheHelpsVersion.fNumWdGroups && ! found)
        {
          theIndex++;
          found = fTheHelpsVersion.fWdGroups.get(theIndex -1).wdGroupIsScripture;
        }

      }

    }

    else
    {
      if (newLanguage != entryLanguage)
      {
        found = false;
        theIndex = 0;
        while (theIndex < fTheHelpsVersion.fNumWdGroups && ! found)
        {
          theIndex++;
          found = (short)fTheHelpsVersion.fWdGroups.get(theIndex -1).wdGroupLanguage == entryLanguage;
        }

      }

    }

    UpdateHelpsEntry();
    SetEntryTextFont(false);
  }

  public void UpdateBinding(TEntryDoc fromDoc, short toAbsVsNum)
  {
    boolean updateOK = false;
    boolean ignoreIdent = false;
    int theArticleNum = 0;
    int saveIndex = 0;
    int saveParagraph = 0;
    int theParagraph = 0;
    int theIndex = 0;
    boolean isPrior = false;
    int numIndices = 0;
    short docType = 0;
    TProtoPaneDoc theDoc = null;
    TObject theVers = null;
    TRefList theRefList = null;
    TProtoVersion theVersion = null;
    short notesCorpus = 0;
    // Binding applies only to another document, only for helps type 3, and only while the list has
    // entries.
    if (fromDoc != this)
    {
      if (fTheHelpsVersion.fHelpsType == 3)
      {
        numIndices = fHelpsRefList.GetNumRefs();
        updateOK = numIndices > 0;
        if (updateOK)
        {
          docType = (short)fromDoc.DocumentType();

          {
          // Type 6 documents give their version directly. Type 9 needs a version and notes corpus
          // 0. Any other type needs a ref list whose version shares this version's corpus.
          switch (docType)
            {
            case 6 :
              theDoc = fromDoc instanceof TProtoPaneDoc ? (TProtoPaneDoc) fromDoc : null;
              theVers = theDoc.GetDocVersion();
              theVersion = theVers instanceof TProtoVersion ? (TProtoVersion) theVers : null;
              break;
            case 9 :
              theVers = fromDoc.GetDocVersion();
              theVersion = theVers instanceof TProtoVersion ? (TProtoVersion) theVers : null;
              updateOK = theVersion != null;
              if (updateOK)
              {
                notesCorpus = (short)fromDoc.GetNotesCorpus();
                updateOK = notesCorpus == 0;
              }

              break;
            default:
              theDoc = fromDoc instanceof TProtoPaneDoc ? (TProtoPaneDoc) fromDoc : null;
              VarParameter<TRefList> theRefListParam = new VarParameter<TRefList>(theRefList);
              theDoc.GetRefVerseList(theRefListParam);
              theRefList = theRefListParam.Value;
              updateOK = theRefList != null;
              if (updateOK)
              {
                theVersion = theRefList.fFromVersion;
                updateOK = fTheHelpsVersion.fTheCorpus == theVersion.fTheCorpus;
              }

              break;
            }

          }

        }

        if (updateOK)
        {
          VarParameter<Integer> theArticleNumParam = new VarParameter<Integer>(theArticleNum);
          VarParameter<Boolean> ignoreIdentParam = new VarParameter<Boolean>(ignoreIdent);
          // The verse is mapped to an article, and the article to its first paragraph.
          jalviVik.__Global.AbsVerseToToolArticle((short)toAbsVsNum,theVersion,fTheHelpsVersion,theArticleNumParam,ignoreIdentParam);
          theArticleNum = theArticleNumParam.Value;
          ignoreIdent = ignoreIdentParam.Value;
          theParagraph = fTheHelpsVersion.fParagraphPtrs.LongIntAtIndex(theArticleNum);
          saveIndex = fCurrentIndex;
          saveParagraph = (int)fHelpsRefList.GetRefListValue(fCurrentIndex,true);
          // The search direction depends on whether the target paragraph lies before the paragraph
          // currently shown.
          isPrior = theParagraph < saveParagraph;
          theIndex = saveIndex;
          VarParameter<Integer> theIndexParam = new VarParameter<Integer>(theIndex);
          ((THelpsGoToInfo)fGoTo).FindNextIndex(theIndexParam,theArticleNum,isPrior);
          theIndex = theIndexParam.Value;
          // Scrolls only when a different index was found, passing fromBind so the move is marked
          // as coming from a binding.
          if (theIndex != saveIndex)
          {
            ScrollToVIndex(theIndex,true,false,true,false);
          }

        }

      }

    }

  }

  public boolean IsDocumentVsRefSearch()
  {
    boolean Result = false;
    Result = fTheHelpsVersion.fWdGroups.get(fTheWdGroup -1).wdGroupIsScripture;
    return Result;
  }

  public void GetSearchHistorySettings(@ValueTypeParameter VarParameter<Short> entryLanguage, @ValueTypeParameter VarParameter<Short> theWDGroup, @ValueTypeParameter VarParameter<Boolean> wdGroupIsScripture)
  {
    // All three values come from the current main word group, selected by fTheWdGroup − 1.
    entryLanguage.Value = (short)fTheHelpsVersion.fWdGroups.get(fTheWdGroup -1).wdGroupLanguage;
    theWDGroup.Value = (short)fTheWdGroup;
    wdGroupIsScripture.Value = fTheHelpsVersion.fWdGroups.get(fTheWdGroup -1).wdGroupIsScripture;
  }

  public short DoAddDragFlavors(Object theDragRef, short dragType)
  {
    short Result = 0;
    Result = 0;
    return Result;
  }

  public boolean SetGlobalDragImageOK(Object theDragRef, short dragType, Point localMouse)
  {
    boolean Result = false;
    Result = false;
    return Result;
  }

  public boolean HasDraggableSelection(Point thePoint)
  {
    boolean Result = false;
    boolean canFindHyper = false;
    short theGroup = 0;
    int numRange = 0;
    int theIndex = 0;
    boolean isPictHyper = false;
    Result = false;
    // The drag picture index is reset on every check.
    fDragPictureIndex = 0;
    isPictHyper = false;
    // As in DoSelectObject, the option key suppresses hypertext lookup, and the found group and
    // index replace the stored ones.
    canFindHyper =  ! lanroRo.__Global.OptionKeyIsPressed();
    if (canFindHyper)
    {
      VarParameter<Short> theGroupParam = new VarParameter<Short>(theGroup);
      VarParameter<Integer> numRangeParam = new VarParameter<Integer>(numRange);
      VarParameter<Integer> theIndexParam = new VarParameter<Integer>(theIndex);
      canFindHyper = elleNo.__Global.TextHasHyperText(lanroRo.__Global.PointToOTPoint(thePoint),fThePane.fText,false,theGroupParam,numRangeParam,theIndexParam);
      theGroup = theGroupParam.Value;
      numRange = numRangeParam.Value;
      theIndex = theIndexParam.Value;
    }

    fHyperGroup = (short)theGroup;
    fSaveHyperIndex = theIndex;
    // Hypertext groups whose absolute value is 2000–2020 are picture links; over them this reports
    // no draggable selection, and anything else uses the inherited check.
    if (canFindHyper && zenroVio.__Global.ABS(theGroup) >= 2000 && zenroVio.__Global.ABS(theGroup) <= 2020)
    {
      isPictHyper = true;
    }

    if (isPictHyper)
    {
      Result = false;
      if (Result)
      {
        fDragPictureIndex = (short)numRange;
      }

    }

    else
    {
      Result = super.HasDraggableSelection(thePoint);
    }

    return Result;
  }

  public short DocumentType()
  {
    short Result = 0;
    Result = (short)6;
    return Result;
  }

  public TObject.MetaClass GetMetaClass()
  {
    return THelpsMainDoc.MetaClass.Instance;
  }

  /**
   * Metaclass that lets the framework create THelpsMainDoc instances and report their type.
   */
  public static class MetaClass extends THelpsPaneDoc.MetaClass
  {
    public static final THelpsMainDoc.MetaClass Instance = new THelpsMainDoc.MetaClass();

    protected MetaClass()
    {
      super();
    }

    public Class ActualType()
    {
      return THelpsMainDoc.class;
    }

    /**
     * Creates a bare instance; PostConstructor must still be called before the document is used.
     */
    public Object new__2()
    {
      return new THelpsMainDoc();
    }

  }

}
