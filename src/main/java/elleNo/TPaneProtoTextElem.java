/*
 * Builds the text of a pane element from verse records and then applies style runs and paragraph
 * justification to it. AddTextInfo runs a fixed chain of hook methods: InitVerseInfo, then
 * GetFirstIndex when the reference is not the first, then BuildTextChars, FixTText and, if hits
 * are shown and FixBoldStyle agrees, DoBoldPaneHits, and finally DisposeVerseInfo. Most of these
 * hooks have empty bodies here. AddJustifyInfo adds one justify value to fJustifyInfo per extra
 * carriage return, and fForceNextJustify carries state from one call to the next;
 * FixParagraphJustify later passes the collected values to the first text buffer or to a given
 * verse. FixTextStylePairs turns style records into font names, sizes and colors for each
 * character range.
 */
package elleNo;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import zenroVio.OTColor;
import zenroVio.TCharArray;

import lanroRo.TLongIntArray;

import p100Text.TTabTableArray;
import p100Text.TUserTextGrp;
import p100Text.TabTable;

import ixmeMex.TMultiFillText;
import ixmeMex.TSingleVerse;

import evvoVio.TProtoVersion;

import p205Version.HelpStyle;
import p205Version.THelpStyleArray;

import jalviVik.THelpsDisplayList;
import jalviVik.THelpsVersion;

/**
 * Inherits fTheHText, fIndexInfo, fNumIndices and fIndexBegin from TMultiFillText; the methods
 * below read and write them.
 */
public class TPaneProtoTextElem extends TMultiFillText
{

  // ============================================================
  // Class constructors/destructors
  // ============================================================
  public TPaneProtoTextElem(final TProtoPane inPane, final TUserTextGrp fromTextGroup, final boolean useStyle, final boolean useJustify)
  {
    // The superclass is built from the text group first, so the fields below are set only after
    // that.
    super (fromTextGroup);

    fInProtoPane = inPane;
    fNumStyles = 0;
    fNumTempStyles = 0;
    fStyleInfo = null;
    fTempStyleInfo = null;
    // Style arrays exist only when useStyle is true; otherwise both stay null.
    if (useStyle)
    {
      fStyleInfo = new THelpStyleArray();
      fTempStyleInfo = new THelpStyleArray();
    }
    fNumJustify = 0;
    fJustifyInfo = null;
    if (useJustify)
      fJustifyInfo = new TLongIntArray();
    // Starting with fForceNextJustify equal to useJustify makes the first AddJustifyInfo call on a
    // justifying element store one entry even if the text has no carriage return.
    fForceNextJustify = useJustify;
    fNumTabs = 0;
    fTheTabs = null;
    fUsesPaneIndex = false;
  }

  @Override
  public void Free()
  {
    // Each owned array is cleared and its reference dropped before the superclass releases its own
    // data.
    if (fStyleInfo != null)
    {
      fStyleInfo.Clear();
      fStyleInfo = null;
    }

    if (fTempStyleInfo != null)
    {
      fTempStyleInfo.Clear();
      fTempStyleInfo = null;
    }

    if (fJustifyInfo != null)
    {
      fJustifyInfo.Clear();
      fJustifyInfo = null;
    }

    super.Free();
  }

  // ============================================================
  // Class public methods
  // ============================================================

  //-------------------------------------------------------------
  // TPaneProtoTextElem.GetTopTabTable  Override in children
  //-------------------------------------------------------------
  @Override
  public void GetTopTabTable(@ValueTypeParameter VarParameter<TabTable> theTabTable)
  {
    // Unless a display tab table is found below, the caller receives a table with numTabs set to
    // 0.
    TProtoVersion theProtoVersion = null;
    int theJustify = 0;
    int tabNum;

    // clear all tabs
    theTabTable.Value.numTabs = 0;

    // perform short cut
    boolean scTest = (fNumJustify > 0);
    // The shortcut needs at least one stored justify value and an allocated array.
    if (fJustifyInfo == null)
      scTest = false;

    if (scTest)
    {
      // Only the first justify entry is checked; the array is indexed from 1, as AddJustifyInfo
      // also writes from index 1.
      theJustify = fJustifyInfo.LongIntAtIndex(1);

      // a justify value of -30000 or less refers to a tab table of the display
      scTest = (theJustify <= -30000);
    }

    // The pane's version must be available, and its display supplies the tab tables.
    if (scTest)
    {
      VarParameter<TProtoVersion> versionParam = new VarParameter<>(theProtoVersion);
      boolean versionOK = __Global.GetPaneVersionOK(fInProtoPane, versionParam);
      theProtoVersion = versionParam.Value;
      if (versionOK)
      {
        THelpsVersion theVersion = (!(theProtoVersion instanceof THelpsVersion)) ? (THelpsVersion)null : (THelpsVersion)theProtoVersion;
        THelpsDisplayList fTheDisplay = theVersion.fTheDisplay;

        // Java's remainder keeps the sign of the dividend, so -30002 % -30000 is -2 and ABS gives
        // tab 2; -30000 gives 0.
        tabNum = zenroVio.__Global.ABS((int)(theJustify % (-30000)));
        // A tab number of 0, such as from exactly -30000, or one above the display's tab count
        // leaves the table empty.
        scTest = ((tabNum > 0) && (tabNum <= fTheDisplay.fNumTabs));
        if (scTest)
        {
          // The copied table is handed back through theTabTable only when the lookup runs.
          VarParameter<TabTable> tableParam = new VarParameter<>(theTabTable.Value);
          fTheDisplay.fTheTabs.GetTabTableAtIndex(tabNum, tableParam);
          theTabTable.Value = tableParam.Value;
        }
      }
    }
  }

  // ============================================================
  // Class subclass instance methods
  // ************************************************************
  // SubClass Hook methods.
  // ************************************************************
  // ============================================================
  public void InitVerseInfo(TCharArray singleVsH, int startIndex,
    @ValueTypeParameter VarParameter<VsBuildRec> verseInfo, @ValueTypeParameter VarParameter<Boolean> hasError)
  { }

  /**
   * The isMultiText flag is passed as true by AddTextInfo.
   */
  public void DisposeVerseInfo(@ValueTypeParameter VarParameter<VsBuildRec> verseInfo, boolean isMultiText)
  { }

  public void GetSingleVerseText(@ValueTypeParameter VarParameter<VsBuildRec> verseInfo,
    @ValueTypeParameter VarParameter<BreakRec> breakInfo, @ValueTypeParameter VarParameter<Boolean> hasError)
  { }

  public void GetFirstIndex(@ValueTypeParameter VarParameter<VsBuildRec> verseInfo, @ValueTypeParameter VarParameter<Boolean> hasError)
  { }

  /**
   * Moves the single verse's characters, from position 0, into the total verse buffer at the
   * position given by the total's current character count; the total's count is not changed here.
   */
  public void TransferVerseText(@ValueTypeParameter VarParameter<VsBuildRec> verseInfo, @ValueTypeParameter VarParameter<Boolean> hasError)
  {
    sybeVik.__Global.MoveCharArray(verseInfo.Value.singleVs.textH, 0,
      verseInfo.Value.totalVs.getnChars(), verseInfo.Value.singleVs.getnChars(),
      verseInfo.Value.totalVs.textH);
  }

  public void AddSingleVerseText(@ValueTypeParameter VarParameter<VsBuildRec> verseInfo,
    @ValueTypeParameter VarParameter<BreakRec> breakInfo, @ValueTypeParameter VarParameter<Boolean> hasError)
  { }

  public void AddTextChars(@ValueTypeParameter VarParameter<VsBuildRec> verseInfo,
    @ValueTypeParameter VarParameter<BreakRec> breakInfo, @ValueTypeParameter VarParameter<Boolean> hasError)
  {

    // Indices start at 1: the first call after AddTextInfo clears fIndexInfo writes entry 1.
    fNumIndices += 1;
    // The total character count is stored before this verse's text is added, so each entry marks
    // where that verse begins in the combined text.
    fIndexInfo.SetNChar(verseInfo.Value.totalVs.getnChars(), fNumIndices);
    AddSingleVerseText(verseInfo, breakInfo, hasError);

    // Store the reference of the last verse added
    fIndexInfo.SetNRef(verseInfo.Value.singleVs.numRef, fNumIndices);
  }

  /**
   * Called by AddTextInfo with its start index and last-reference flag; it does nothing here.
   */
  public void BuildTextChars(@ValueTypeParameter VarParameter<VsBuildRec> verseInfo, int startIndex,
    boolean isLastRef, @ValueTypeParameter VarParameter<Boolean> hasError)
  { }

  public void FixTText(@ValueTypeParameter VarParameter<VsBuildRec> verseInfo)
  { }

  /**
   * Called only when the verse record asks to show hits and FixBoldStyle returns true.
   */
  public void DoBoldPaneHits(TBoldHit boldHits)
  { }

  // ============================================================
  // Class protected methods
  // ============================================================

  //-------------------------------------------------------------
  // TPaneProtoTextElem.AddTextInfo
  //-------------------------------------------------------------
  public void AddTextInfo(int startIndex, boolean isFirstRef, boolean isLastRef,
    @ValueTypeParameter VarParameter<Boolean> hasError)
  {
    // The record is passed to each hook through a fresh VarParameter, and the result is copied
    // back after each call so later hooks see earlier changes.
    VsBuildRec verseInfo = new VsBuildRec();
    VarParameter<VsBuildRec> verseParam;
    VarParameter<Boolean> errorParam;

    // For the first reference the start index is the beginning; for any other reference
    // GetFirstIndex supplies it below.
    if (isFirstRef)
      fIndexBegin = startIndex;

    // clear fIndexInfo
    fNumIndices = 0;
    // The index table is rebuilt from empty on every call, so entries from an earlier call never
    // remain.
    fIndexInfo.Clear();

    verseParam = new VarParameter<>(verseInfo);
    errorParam = new VarParameter<>(hasError.Value);
    // A null character array is passed here, so InitVerseInfo cannot use one.
    InitVerseInfo(null, startIndex, verseParam, errorParam);
    verseInfo = verseParam.Value;
    hasError.Value = errorParam.Value;

    // Every later step is skipped once any hook reports an error.
    if (!(isFirstRef) && !(hasError.Value))
    {
      verseParam = new VarParameter<>(verseInfo);
      errorParam = new VarParameter<>(hasError.Value);
      GetFirstIndex(verseParam, errorParam);
      verseInfo = verseParam.Value;
      hasError.Value = errorParam.Value;
      // fIndexBegin is taken from the record even if GetFirstIndex just set the error flag.
      fIndexBegin = verseInfo.theIndex;
    }

    // get text stuff
    if (!(hasError.Value))
    {
      verseParam = new VarParameter<>(verseInfo);
      errorParam = new VarParameter<>(hasError.Value);
      BuildTextChars(verseParam, startIndex, isLastRef, errorParam);
      verseInfo = verseParam.Value;
      hasError.Value = errorParam.Value;
    }

    // FixTText runs only after text was built without error.
    if (!(hasError.Value))
    {
      verseParam = new VarParameter<>(verseInfo);
      FixTText(verseParam);
      verseInfo = verseParam.Value;
    }

    // bold the hits when the element supports it
    if (((!(hasError.Value)) && (verseInfo.showHits)) && (FixBoldStyle()))
      DoBoldPaneHits(verseInfo.boldHits);

    // Disposal runs whether or not an error occurred, and any changes it makes to the record are
    // not read back.
    DisposeVerseInfo(new VarParameter<>(verseInfo), true);
  }

  //-------------------------------------------------------------
  // TPaneProtoTextElem.FixBoldStyle  Override in children
  //-------------------------------------------------------------
  public boolean FixBoldStyle()
  {
    // Always false here, so AddTextInfo never calls DoBoldPaneHits.
    boolean returnvalue = false;

    return returnvalue;
  }

  //-------------------------------------------------------------
  // TPaneProtoTextElem.AddJustifyInfo
  //-------------------------------------------------------------
  public void AddJustifyInfo(@ValueTypeParameter VarParameter<VsBuildRec> verseInfo, int toJustifyIndex,
    short defaultFontIndex, @ValueTypeParameter VarParameter<Boolean> hasError)
  {
    int theJustify;
    short newFontSize;
    int numTabs;
    TTabTableArray theTabs;
    short index;
    short numExtraCR;
    int newNumJustify;

    boolean doAddJustify;
    boolean hadExtraCR;

    // Every working value starts at zero or null, so without a display theJustify, numTabs and
    // theTabs stay 0, 0 and null.
    newFontSize = 0;
    numExtraCR = 0;
    theJustify = 0;
    numTabs = 0;
    theTabs = null;
    hadExtraCR = false;

    // Without a display the justify value is 0, so no font-size normalization happens.
    if (verseInfo.Value.aDisplay == null)
      theJustify = 0;
    else
    {
      // The display fills in the justify value, the tab count and the tab tables for the given
      // index, and can set the error flag.
      VarParameter<Integer> justifyParam = new VarParameter<>(theJustify);
      VarParameter<Integer> numTabsParam = new VarParameter<>(numTabs);
      VarParameter<TTabTableArray> tabsParam = new VarParameter<>(theTabs);
      VarParameter<Boolean> errorParam = new VarParameter<>(hasError.Value);
      verseInfo.Value.aDisplay.GetJustifyInfo(toJustifyIndex, justifyParam, numTabsParam, tabsParam, errorParam);
      theJustify = justifyParam.Value;
      numTabs = numTabsParam.Value;
      theTabs = tabsParam.Value;
      hasError.Value = errorParam.Value;
    }

    // check if we need to do justification normalization and fix theJustify
    doAddJustify = ((theJustify > 1) && (!(hasError.Value)));
    // Only justify values above 1 are scaled, and not for font index 4; for example 24 with a font
    // size of 10 becomes RoundToL(24 * 10 / 12) = 20.
    if ((doAddJustify) && (defaultFontIndex != 4))
    {
      VarParameter<Short> sizeParam = new VarParameter<>(newFontSize);
      // Turns the font index into a point size that is used only for this scaling.
      caltaNex.__Global.FontRefToFontSize(defaultFontIndex, sizeParam);
      newFontSize = sizeParam.Value;

      // normalize to 12 pt
      theJustify = caltaNex.__Global.RoundToL((double)(theJustify) * ((double)newFontSize / 12.0));
    }

    // calculate number of justify indices in aDisplay
    doAddJustify = false;

    // doAddJustify was reset just above, so it now depends only on carriage returns and
    // fForceNextJustify.
    if (!(hasError.Value))
    {
      numExtraCR = 0;
      // Counts every byte equal to 13, a carriage return, in the single verse text, scanning from
      // the end.
      for (index = (short)(verseInfo.Value.singleVs.getnChars() - 1); index >= 0; index--)
      {
        if ((verseInfo.Value.singleVs.textH.CharAtIndex(index) & 0xff) == 13)
          numExtraCR += 1;
      }

      // One carriage return is not counted here; its presence is kept in hadExtraCR and becomes
      // the force flag for the next call.
      hadExtraCR = (numExtraCR > 0);
      if (hadExtraCR)
        numExtraCR -= 1;

      // For example, three carriage returns with fForceNextJustify false give numExtraCR 2 and add
      // two entries.
      doAddJustify = ((fForceNextJustify) || (numExtraCR > 0));
      if (doAddJustify)
      {
        newNumJustify = fNumJustify + numExtraCR;
        if (fForceNextJustify)
          newNumJustify += 1;
      }
    }


    // Entries are written after the current count, from fNumJustify + 1 upward, so the array stays
    // filled from index 1 with no gaps.
    if (((doAddJustify) && (!(hasError.Value))))
    {
      // Every new entry gets the same, possibly normalized, justify value.
      for (index = 1; index <= numExtraCR; index++)
        fJustifyInfo.SetLongIntAtIndex(theJustify, fNumJustify + index);
      fNumJustify += numExtraCR;
      // A forced entry comes after the carriage-return entries: with fNumJustify 2, three carriage
      // returns and the force flag set, entries 3, 4 and 5 are written and the count ends at 5.
      if (fForceNextJustify)
      {
        fNumJustify += 1;
        fJustifyInfo.SetLongIntAtIndex(theJustify, fNumJustify);
      }
    }

    // Set even when nothing was added or an error occurred, so a verse ending its text with a
    // carriage return forces one entry on the next call.
    fForceNextJustify = hadExtraCR;

    // will get set over and over, but thats OK
    fNumTabs = numTabs;
    // Each call overwrites the tab count and tables, so the last verse processed decides what
    // FixParagraphJustify passes on.
    fTheTabs = theTabs;
  }

  //-------------------------------------------------------------
  // TPaneProtoTextElem.GetDefaultFontDisplay
  //-------------------------------------------------------------
  public void GetDefaultFontDisplay(VarParameter<String> refFontName, VarParameter<String> textFontName,
    @ValueTypeParameter VarParameter<Short> textSize, @ValueTypeParameter VarParameter<OTColor> textColor)
  {
    // The pane fills in the text font, size and color; the caller's current values are passed in
    // as starting values.
    VarParameter<String> fontParam = new VarParameter<>(textFontName.Value);
    VarParameter<Short> sizeParam = new VarParameter<>(textSize.Value);
    VarParameter<OTColor> colorParam = new VarParameter<>(textColor.Value);
    __Global.GetPaneDefaultFontDisplay(fInProtoPane, fontParam, sizeParam, colorParam);
    textFontName.Value = fontParam.Value;
    textSize.Value = sizeParam.Value;
    textColor.Value = colorParam.Value;
    // The reference font name is always the same as the text font name.
    refFontName.Value = textFontName.Value;
  }

  //-------------------------------------------------------------
  // TPaneProtoTextElem.FixTextStylePairs
  //-------------------------------------------------------------
  public void FixTextStylePairs(TSingleVerse singleVerse, int numStyles, THelpStyleArray styleInfo,
    int numExtraChars, boolean suppressRedLetter, boolean isRTLVersion, @ValueTypeParameter VarParameter<Boolean> hasError)
  {
    HelpStyle theStyle;
    short charStart;
    short charStop;
    short defaultSize;
    short theFontSize;
    String refFontName;
    String defaultFontName;
    String theFontName;
    OTColor defaultColor;
    OTColor theColor;
    int iStyle;
    boolean isRTL;
    boolean doReduce;

    theStyle = null;

    defaultSize = 0;
    theFontSize = 0;
    refFontName = null;
    defaultFontName = null;
    theFontName = null;
    theColor = new OTColor();
    defaultColor = new OTColor();

    // With zero styles nothing is applied, not even the default font lookup.
    if (numStyles > 0)
    {
      VarParameter<String> refParam = new VarParameter<>(refFontName);
      VarParameter<String> fontParam = new VarParameter<>(defaultFontName);
      VarParameter<Short> sizeParam = new VarParameter<>(defaultSize);
      VarParameter<OTColor> defaultColorParam = new VarParameter<>(defaultColor);
      // The default font name, size and color are fetched once and used for every style run below.
      GetDefaultFontDisplay(refParam, fontParam, sizeParam, defaultColorParam);
      refFontName = refParam.Value;
      defaultFontName = fontParam.Value;
      defaultSize = sizeParam.Value;
      defaultColor = defaultColorParam.Value;

      // Runs for styles 1 to numStyles - 1; the last record serves only as the end of the range
      // before it, so with three styles only runs 1 and 2 are applied.
      iStyle = 0;
      // The loop stops early once SetAStyle reports an error.
      while (((iStyle < (numStyles - 1)) && (!(hasError.Value))))
      {
        iStyle += 1;
        VarParameter<HelpStyle> styleParam = new VarParameter<>(theStyle);
        styleInfo.GetStyleAtIndex(iStyle, styleParam);
        theStyle = styleParam.Value;
        // Both ends are shifted by numExtraChars, for example start 10 and next start 25 with 3
        // extra characters give the range 13 to 28.
        charStart = (short)(theStyle.stHStartChar + numExtraChars);
        // The run ends where the next style record starts.
        charStop = (short)(styleInfo.StartCharAtIndex(iStyle + 1) + numExtraChars);

        // Font codes 1 to 8 select fixed font names, -1 selects the system default font, and any
        // other code uses the pane's default font.
        switch (theStyle.stHFontCode)
        {
          case 1:
            theFontName = "Helena";  // don't localize
            break;

          case 2:
            theFontName = "Yehudit";  // don't localize
            break;

          case 3:
            theFontName = "Rosetta";  // don't localize
            break;

          case 4:
            theFontName = "MSS";  // don't localize
            break;

          case 5:
            theFontName = "Sylvanus";  // don't localize
            break;

          case 6:
            theFontName = "Peshitta";  // don't localize
            break;

          case 7:
            theFontName = "Salaam";  // don't localize
            break;

          case 8:
            theFontName = "Lakhish";  // don't localize
            break;

          case -1:
          {
            // get default system font name
            VarParameter<String> systemFontParam = new VarParameter<>(theFontName);
            // The name reported by the system replaces the current name only for this run.
            lanroRo.__Global.GetSystemDefaultFont(systemFontParam);
            theFontName = systemFontParam.Value;
          }
          break;

          default:
            theFontName = defaultFontName;
            break;
        }

        // check for right-to-left fonts
        isRTL = ((RemObjects.Elements.System.__Global.op_Equality(theFontName, "Yehudit") ? true : RemObjects.Elements.System.__Global.op_Equality(theFontName, "Peshitta")) ? true : RemObjects.Elements.System.__Global.op_Equality(theFontName, "Salaam")) ? true : RemObjects.Elements.System.__Global.op_Equality(theFontName, "Lakhish");

        // check for isRTLVersion
        isRTL = ((theStyle.stHSuperScript > 0) && (!(isRTL))) ? isRTLVersion : isRTL;

        // check if we are using the system font
        if (theStyle.stHFontCode == -1)
        {
          // reduce it when the default font is a right-to-left font
          doReduce = ((RemObjects.Elements.System.__Global.op_Equality(defaultFontName, "Yehudit") ? true : RemObjects.Elements.System.__Global.op_Equality(defaultFontName, "Peshitta")) ? true : RemObjects.Elements.System.__Global.op_Equality(defaultFontName, "Salaam")) ? true : RemObjects.Elements.System.__Global.op_Equality(defaultFontName, "Lakhish");
        }
        else
          doReduce = false;

        // A reduced size uses 60 percent of the default: default 14 and stHSize 12 give
        // RoundToL(8.4) = 8, and any result under 7 is raised to 7.
        if (doReduce)
        {
          // stHSize 0 in this branch gives a size of 0 before the floor of 7 is applied.
          theFontSize = (short)(caltaNex.__Global.RoundToL((double)defaultSize * 0.6 * (double)(theStyle.stHSize / 12.0)));
          if (theFontSize < 7)
            theFontSize = 7;
        }
        else if (theStyle.stHSize == 0)
          theFontSize = defaultSize;
        else
          theFontSize = (short)(caltaNex.__Global.RoundToL((double)defaultSize * ((double)theStyle.stHSize / 12.0)));

        // Without the Aqua interface flag, the computed size is passed to SnapFontSize, which can
        // change it.
        if (!(p001Global.__Global.gHasAquaInterface))
        {
          VarParameter<Short> snapParam = new VarParameter<>(theFontSize);
          caltaNex.__Global.SnapFontSize(snapParam);
          theFontSize = snapParam.Value;
        }

        // check for transparent color
        if (theStyle.stHColorCode == 0)
          theColor = (defaultColor != null) ? (OTColor)defaultColor.clone() : defaultColor;
        else if ((suppressRedLetter) && (theStyle.stHColorCode == 3))
          theColor = (defaultColor != null) ? (OTColor)defaultColor.clone() : defaultColor;
        else
        {
          // Color codes other than 0, and other than 3 when red letters are suppressed, are looked
          // up; codes 0 and suppressed 3 use a copy of the default color so the default itself is
          // not shared.
          VarParameter<OTColor> colorParam = new VarParameter<>(theColor);
          lanroRo.__Global.ColorRefToColor$SN15java$lang$ShortN35RemObjects$Elements$System$SmallIntN12MacTypes$INTBN23p000TargetTypes$OTColor((short)theStyle.stHColorCode, colorParam);
          theColor = colorParam.Value;
        }

        // With no verse given, the run is applied to the element's first text buffer and the error
        // flag is left unchanged.
        if (singleVerse == null)
        {
          VarParameter<OTColor> colorParam = new VarParameter<>(theColor);
          fTheHText[0].SetStyle(charStart, charStop, theFontName, theFontSize,
            (byte)theStyle.stHFace, colorParam, (short)theStyle.stHSuperScript,
            theStyle.stHUseSmallCaps, isRTL, false);
          theColor = colorParam.Value;
        }
        else
        {
          // A verse can report an error, which ends the loop before the next style.
          VarParameter<OTColor> colorParam = new VarParameter<>(theColor);
          VarParameter<Boolean> errorParam = new VarParameter<>(hasError.Value);
          singleVerse.SetAStyle(charStart, charStop, theFontName, theFontSize, (byte)theStyle.stHFace,
            isRTL, false, colorParam, (short)theStyle.stHSuperScript,
            theStyle.stHUseSmallCaps, errorParam);
          theColor = colorParam.Value;
          hasError.Value = errorParam.Value;
        }
      }
    }
  }

  //-------------------------------------------------------------
  // TPaneProtoTextElem.FixParagraphJustify
  //-------------------------------------------------------------
  public void FixParagraphJustify(TSingleVerse singleVerse)
  {
    // Elements made without justification have a null array and receive no paragraph information.
    if (fJustifyInfo != null)
    {
      // The first text buffer also receives the tab count and tables saved by the last
      // AddJustifyInfo call; a verse receives only the justify values.
      if (singleVerse == null)
        fTheHText[0].UpdateParagraphInfo(fJustifyInfo, fNumJustify, fNumTabs, fTheTabs);
      else
        singleVerse.AddParagraphInfo(fNumJustify, fJustifyInfo);
    }
  }

  //-------------------------------------------------------------
  // TPaneProtoTextElem.GetHyperTextInfoOK
  //-------------------------------------------------------------
  public boolean GetHyperTextInfoOK(int selectPos, @ValueTypeParameter VarParameter<Short> theGroup, @ValueTypeParameter VarParameter<Integer> numRange,
    @ValueTypeParameter VarParameter<Integer> theIndex, @ValueTypeParameter VarParameter<Integer> startChar, @ValueTypeParameter VarParameter<Integer> stopChar)
  {
    // Every output is reset to 0 and the result is always false here, so callers never get stale
    // values.
    boolean returnvalue = false;

    // these should always be set!
    theGroup.Value = (short) 0;
    numRange.Value = 0;
    theIndex.Value = 0;
    startChar.Value = 0;
    stopChar.Value = 0;

    return returnvalue;
  }

  //-------------------------------------------------------------
  // TPaneProtoTextElem.CharPosInHyperText
  //-------------------------------------------------------------
  public boolean CharPosInHyperText(int selectPos)
  {
    // Always false here, so no position counts as hypertext.
    boolean returnvalue = false;

    return returnvalue;
  }

  // ============================================================
  // Class Meta methods
  // ============================================================
  @Override
  public TObject.MetaClass GetMetaClass()
  {
    // Returns the shared MetaClass singleton, so every instance reports the same meta object.
    return MetaClass.Instance;
  }

  /**
   * Holds the factory and type information for this class.
   */
  public static class MetaClass extends TMultiFillText.MetaClass
  {
    /**
     * Created once when the class loads; the protected constructor keeps code outside this class
     * and its subclasses from making more.
     */
    public static final MetaClass Instance = new MetaClass();

    protected MetaClass()
    { }

    /**
     * Passes its arguments straight to the public constructor and returns the new element as an
     * Object.
     */
    public Object new__3(final TProtoPane inPane, final TUserTextGrp fromTextGroup, final boolean useStyle, final boolean useJustify)
    {
      return new TPaneProtoTextElem(inPane, fromTextGroup, useStyle, useJustify);
    }

    /**
     * Reports the Java class this meta object builds.
     */
    @Override
    public java.lang.Class ActualType()
    {
      return TPaneProtoTextElem.class;
    }
  }

  // ============================================================
  // Class private/protected
  // ============================================================

  // ============================================================
  // Class Variables
  // ============================================================
  public TProtoPane fInProtoPane;
  /**
   * Set to 0 by the constructor; no shown code changes it.
   */
  public int fNumStyles;
  /**
   * Set to 0 by the constructor; no shown code changes it.
   */
  public int fNumTempStyles;
  /**
   * Null unless useStyle was true; Free clears it.
   */
  public THelpStyleArray fStyleInfo;
  /**
   * Null unless useStyle was true; Free clears it.
   */
  public THelpStyleArray fTempStyleInfo;
  /**
   * Number of valid entries in fJustifyInfo, counted from index 1.
   */
  public int fNumJustify;
  /**
   * Null unless useJustify was true; filled by AddJustifyInfo and read by GetTopTabTable and
   * FixParagraphJustify.
   */
  public TLongIntArray fJustifyInfo;
  /**
   * When true, the next AddJustifyInfo call adds one more entry after its carriage-return entries.
   */
  public boolean fForceNextJustify;
  /**
   * Tab count from the last display lookup in AddJustifyInfo.
   */
  public int fNumTabs;
  /**
   * Tab tables from that same lookup, passed to the first text buffer by FixParagraphJustify.
   */
  public TTabTableArray fTheTabs;
}
