package oblaRex;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import zenroVio.AcArrayList;
import zenroVio.OTColor;
import zenroVio.TCharArray;

import p100Text.TText;
import p100Text.TUserTextGrp;

import ixmeMex.TSingleVerse;

import evvoVio.TProtoVersion;

import p205Version.TProtoRefList;

import jalviVik.HyperInfoRec;
import jalviVik.THelpsRefList;
import jalviVik.THelpsVersion;

import torreVo.THyperPictRec;

import elleNo.BreakRec;
import elleNo.TBoldHit;
import elleNo.TPaneProtoTextElem;
import elleNo.TProtoPane;
import elleNo.VsBuildRec;
import elleNo.VsTextRec;

/**
 * A text element of a tool pane: one paragraph of the tool per index, each followed by a carriage
 * return. An index is a paragraph of the tool in a horizontal tool pane, and otherwise an entry of
 * the document's tool reference list. The paragraphs bring their styles, justification and
 * hyperlinks (pictures among them) from the tool's display list; fHyperInfo keeps the links with
 * their character positions in this element's text.
 */
public class THelpsPaneTextElem extends TPaneProtoTextElem {

  public THelpsVersion fHelpsVersion;
  /**
   * The tool reference list the indices go through; null when the indices are the paragraphs.
   */
  public THelpsRefList fToolRefList;
  public AcArrayList<HyperInfoRec> fHyperInfo;
  public AcArrayList<HyperInfoRec> fTempHyperInfo;
  public int fNumTempHyper;

  public THelpsPaneTextElem(TProtoPane inPane, TUserTextGrp fromTextGroup) {
    super(inPane, fromTextGroup, true, true);
    TProtoVersion theVersion = elleNo.__Global.GetPaneVersion(inPane);
    fHelpsVersion = theVersion instanceof THelpsVersion ? (THelpsVersion) theVersion : null;
    fToolRefList = null;
    fHyperInfo = new AcArrayList<HyperInfoRec>();
    fTempHyperInfo = new AcArrayList<HyperInfoRec>();
    fNumTempHyper = 0;
    // A horizontal tool pane runs through all the tool's paragraphs.
    fUsesPaneIndex = elleNo.__Global.PaneIsRefTool(inPane);
  }

  @Override
  public void Free() {
    if (fHyperInfo != null) {
      fHyperInfo.clear();
      fHyperInfo = null;
    }
    if (fTempHyperInfo != null) {
      fTempHyperInfo.clear();
      fTempHyperInfo = null;
    }
    super.Free();
  }

  /**
   * The 1-based paragraph of the tool that index shows.
   */
  public int GetParagraphOfIndex(int index) {
    if (fUsesPaneIndex || fToolRefList == null) return index;
    return (int) fToolRefList.GetRefListValue(index, true);
  }

  /**
   * Indices the pane runs through.
   */
  int GetNumIndicesInPane() {
    if (fInProtoPane.fText != null) return fInProtoPane.fText.fTotalIndices;
    return 0;
  }

  /**
   * The tool's display list gives the text. A null singleVsH builds the whole element: totalVs
   * then writes into the element's first text and hits may be shown.
   */
  @Override
  public void InitVerseInfo(TCharArray singleVsH, int startIndex, @ValueTypeParameter VarParameter<VsBuildRec> verseInfo,
      @ValueTypeParameter VarParameter<Boolean> hasError) {
    TProtoRefList aRefList = null;
    VsTextRec singleVs;

    this.fNumStyles = 0;
    hasError.Value = fHelpsVersion == null || fHelpsVersion.fTheDisplay == null;
    verseInfo.Value.saveStartIndex = startIndex;
    verseInfo.Value.theIndex = startIndex;
    verseInfo.Value.absVsNum = 0;
    verseInfo.Value.nextAbsVsNum = 0;
    verseInfo.Value.corrVsNum = 0;
    verseInfo.Value.priorCorrVsNum = 0;
    verseInfo.Value.aRefList = null;
    VarParameter<TProtoRefList> refListRef = new VarParameter<TProtoRefList>(aRefList);
    this.fInProtoPane.GetPaneRefList$BN25p205Version$TProtoRefList(refListRef);
    aRefList = refListRef.Value;
    fToolRefList = aRefList instanceof THelpsRefList ? (THelpsRefList) aRefList : null;
    verseInfo.Value.newUserNotes = null;
    verseInfo.Value.newUserNotesCorpus = 0;
    verseInfo.Value.aTable = null;
    verseInfo.Value.aTextList = null;
    verseInfo.Value.aDisplay = hasError.Value ? null : fHelpsVersion.fTheDisplay;
    verseInfo.Value.poetryInfo = null;
    verseInfo.Value.hasParagraphs = false;
    verseInfo.Value.paragraphChar = (short) 0;
    verseInfo.Value.isUnicodeText = !hasError.Value && fHelpsVersion.fIsUnicodeText;
    verseInfo.Value.unicodeCharIsWd = !hasError.Value && fHelpsVersion.fUseUnicodeCharForWd;
    verseInfo.Value.referencesOnly = false;
    verseInfo.Value.isContinuous = false;
    verseInfo.Value.hasContinuousSpace = false;
    verseInfo.Value.saveHitInfo = this.fInProtoPane.fInDoc.DoSaveHitInfo(this.fInProtoPane);
    verseInfo.Value.boldHits = verseInfo.Value.saveHitInfo ? new TBoldHit() : null;
    verseInfo.Value.wdPosList = null;
    verseInfo.Value.showHits = verseInfo.Value.saveHitInfo && singleVsH == null;
    verseInfo.Value.isInText = false;
    verseInfo.Value.totalStars = 0;
    verseInfo.Value.sSeparator = zenroVio.__Global.StrToByteArray("", 31);
    verseInfo.Value.vsListA = null;
    verseInfo.Value.nWds = 0;
    singleVs = verseInfo.Value.singleVs;
    singleVs.textRefH = null;
    singleVs.numRef = 0;
    if (hasError.Value) singleVs.textH = null;
    else if (singleVsH == null) singleVs.textH = new TCharArray(0);
    else {
      // The caller owns this buffer, so it is cleared rather than replaced.
      singleVs.textH = singleVsH;
      singleVs.textH.Clear();
    }
    singleVs = verseInfo.Value.totalVs;
    if (singleVsH != null || hasError.Value) {
      singleVs.textH = null;
      singleVs.textRefH = null;
      singleVs.numRef = 0;
    } else {
      // totalVs writes straight into the element's text, so a new build discards what was shown.
      singleVs.textH = fTheHText[0].fTextH;
      singleVs.textH.Clear();
      singleVs.textRefH = new AcArrayList<elleNo.VsRefRec>();
      singleVs.numRef = 0;
      fHyperInfo.clear();
    }
  }

  @Override
  public void DisposeVerseInfo(@ValueTypeParameter VarParameter<VsBuildRec> verseInfo, boolean isMultiText) {
    if (verseInfo.Value.boldHits != null) verseInfo.Value.boldHits.Free();
    if (isMultiText) {
      if (verseInfo.Value.singleVs.textH != null) {
        verseInfo.Value.singleVs.textH.Free();
        verseInfo.Value.singleVs.textH = null;
      }
      verseInfo.Value.totalVs.textRefH = null;
    }
  }

  /**
   * Every paragraph may begin an element, so the first index is the one asked for.
   */
  @Override
  public void GetFirstIndex(@ValueTypeParameter VarParameter<VsBuildRec> verseInfo, @ValueTypeParameter VarParameter<Boolean> hasError) {
    return;
  }

  /**
   * The text of the paragraph at theIndex in singleVs, ended by a carriage return, with its styles
   * in fTempStyleInfo and its links in fTempHyperInfo. A paragraph the tool does not have gives an
   * empty line.
   */
  @Override
  public void GetSingleVerseText(@ValueTypeParameter VarParameter<VsBuildRec> verseInfo,
      @ValueTypeParameter VarParameter<BreakRec> breakInfo, @ValueTypeParameter VarParameter<Boolean> hasError) {
    int paragraph;
    int numChars = 0;
    int nStyles = 0;
    int nHyper = 0;
    int lastChar;

    verseInfo.Value.singleVs.textH.Clear();
    verseInfo.Value.singleVs.numRef = 0;
    fNumTempStyles = 0;
    fNumTempHyper = 0;
    fTempHyperInfo.clear();
    paragraph = GetParagraphOfIndex(verseInfo.Value.theIndex);
    // The display list counts paragraphs the way verses are counted, from -32766.
    verseInfo.Value.corrVsNum = paragraph - 32767;
    verseInfo.Value.absVsNum = verseInfo.Value.corrVsNum;
    verseInfo.Value.isInText = paragraph >= 1 && paragraph <= fHelpsVersion.fTheDisplay.fNVerses;
    if (verseInfo.Value.isInText) {
      if (verseInfo.Value.saveHitInfo && verseInfo.Value.boldHits != null
          && this.fInProtoPane.fInDoc instanceof fenveMex.THelpsMainDoc) {
        ((fenveMex.THelpsMainDoc) this.fInProtoPane.fInDoc).AddToolsUserHitInfo(verseInfo.Value.corrVsNum,
            verseInfo.Value.totalVs.getnChars(), verseInfo.Value.boldHits);
      }
      VarParameter<Integer> numCharsRef = new VarParameter<Integer>(numChars);
      VarParameter<Boolean> errorRef = new VarParameter<Boolean>(hasError.Value);
      fHelpsVersion.fTheDisplay.GetSingleVerse(verseInfo.Value.corrVsNum, verseInfo.Value.singleVs.textH, numCharsRef, errorRef);
      hasError.Value = errorRef.Value;
      if (!hasError.Value && fHelpsVersion.fTheDisplay.fNStyles > 0) {
        VarParameter<Integer> nStylesRef = new VarParameter<Integer>(nStyles);
        errorRef = new VarParameter<Boolean>(hasError.Value);
        fHelpsVersion.fTheDisplay.GetStyleInfo(this.fTempStyleInfo, verseInfo.Value.corrVsNum, nStylesRef, false, errorRef);
        nStyles = nStylesRef.Value;
        hasError.Value = errorRef.Value;
        if (!hasError.Value) fNumTempStyles = nStyles;
      }
      if (!hasError.Value) {
        VarParameter<Integer> nHyperRef = new VarParameter<Integer>(nHyper);
        errorRef = new VarParameter<Boolean>(hasError.Value);
        fHelpsVersion.fTheDisplay.GetHyperInfo(fTempHyperInfo, verseInfo.Value.corrVsNum, nHyperRef, errorRef);
        nHyper = nHyperRef.Value;
        hasError.Value = errorRef.Value;
        if (!hasError.Value) fNumTempHyper = Math.min(nHyper, fTempHyperInfo.size());
      }
    }
    if (!hasError.Value) {
      // Each paragraph ends its line.
      lastChar = verseInfo.Value.singleVs.getnChars() - 1;
      if (lastChar < 0 || (verseInfo.Value.singleVs.textH.CharAtIndex(lastChar) & 0xff) != 13) {
        VarParameter<VsTextRec> singleVsRef = new VarParameter<VsTextRec>(verseInfo.Value.singleVs);
        VarParameter<Boolean> errorRef = new VarParameter<Boolean>(hasError.Value);
        elleNo.__Global.AppendCharToText((byte) 13, singleVsRef, errorRef);
        verseInfo.Value.singleVs = singleVsRef.Value;
        hasError.Value = errorRef.Value;
      }
    }
  }

  /**
   * Adds the paragraph at theIndex to totalVs with its justification, styles and links, all moved
   * to their place in the element's text.
   */
  @Override
  public void AddSingleVerseText(@ValueTypeParameter VarParameter<VsBuildRec> verseInfo,
      @ValueTypeParameter VarParameter<BreakRec> breakInfo, @ValueTypeParameter VarParameter<Boolean> hasError) {
    int saveNumChars;
    int iStyle;
    int iHyper;
    HyperInfoRec aHyper;

    GetSingleVerseText(verseInfo, breakInfo, hasError);
    if (this.fJustifyInfo != null && !hasError.Value) {
      AddJustifyInfo(verseInfo, verseInfo.Value.corrVsNum,
          (short) this.fInProtoPane.fPaneDefaultDisplay.toolsDisplay.fFontSize, hasError);
    }
    saveNumChars = verseInfo.Value.totalVs.getnChars();
    if (!hasError.Value) TransferVerseText(verseInfo, hasError);
    if (this.fStyleInfo != null && this.fNumTempStyles > 0 && !hasError.Value) {
      if (saveNumChars > 0) {
        for (iStyle = 1; iStyle <= this.fNumTempStyles; iStyle++) {
          this.fTempStyleInfo.OffsetStartCharAtIndex(saveNumChars, iStyle);
        }
      }
      this.fStyleInfo.CopyFromStyleArray(this.fTempStyleInfo, 0, this.fNumStyles, this.fNumTempStyles);
      this.fNumStyles += this.fNumTempStyles;
    }
    if (!hasError.Value) {
      for (iHyper = 1; iHyper <= fNumTempHyper; iHyper++) {
        aHyper = fTempHyperInfo.get(iHyper - 1);
        aHyper.hStartChar = aHyper.hStartChar + saveNumChars;
        aHyper.hStopChar = (short) (aHyper.hStopChar + saveNumChars);
        fHyperInfo.add(aHyper);
      }
    }
    fTempHyperInfo.clear();
    fNumTempHyper = 0;
  }

  /**
   * Adds paragraphs from theIndex on: with isLastRef only up to startIndex, otherwise until the
   * pane's indices end or the element holds kMaxCharacters characters and at least kMinParagraphs
   * paragraphs.
   */
  @Override
  public void BuildTextChars(@ValueTypeParameter VarParameter<VsBuildRec> verseInfo, int startIndex, boolean isLastRef,
      @ValueTypeParameter VarParameter<Boolean> hasError) {
    BreakRec breakInfo = new BreakRec();
    VarParameter<BreakRec> breakRef;
    int numIndices = GetNumIndicesInPane();
    boolean done;

    do {
      breakRef = new VarParameter<BreakRec>(breakInfo);
      AddTextChars(verseInfo, breakRef, hasError);
      breakInfo = breakRef.Value;
      verseInfo.Value.theIndex++;
      done = hasError.Value || verseInfo.Value.theIndex > numIndices;
      if (!done && isLastRef) done = verseInfo.Value.theIndex > startIndex;
      if (!done) done = verseInfo.Value.totalVs.getnChars() >= __Global.kMaxCharacters && fNumIndices >= __Global.kMinParagraphs;
    } while (!done);
  }

  /**
   * Lays the built paragraphs into the element's text: the final carriage return is left out, the
   * styles, justification and hits are applied, links get the pane's link style and colour, and
   * picture links become pictures.
   */
  @Override
  public void FixTText(@ValueTypeParameter VarParameter<VsBuildRec> verseInfo) {
    TText text = fTheHText[0];
    boolean hasError = false;
    boolean isRTLVersion;
    int nChars;

    text.fLeadingPerCent = this.fInProtoPane.fPaneDefaultDisplay.toolsDisplay.fPercentLeading;
    text.fNumExtraRows = 0;
    text.fShowExtraRows = false;
    nChars = verseInfo.Value.totalVs.getnChars();
    if (nChars > 0 && (verseInfo.Value.totalVs.textH.CharAtIndex(nChars - 1) & 0xff) == 13) nChars--;
    text.fLength = nChars;
    text.SetText(null, 0, false);

    isRTLVersion = p100Text.__Global.LanguageIsRTL((short) fHelpsVersion.fLanguage);
    VarParameter<Boolean> errorRef = new VarParameter<Boolean>(hasError);
    FixTextStylePairs(null, this.fNumStyles, this.fStyleInfo, 0, false, isRTLVersion, errorRef);
    hasError = errorRef.Value;
    if (!hasError) FixParagraphJustify(null);
    if (!hasError) FixTText$FixHyperText(text);
  }

  void FixTText$FixHyperText(TText text) {
    byte hyperStyle = 0;
    OTColor hyperColor = new OTColor();
    boolean doStyle = false;
    boolean doColor = false;
    HyperInfoRec aHyper;
    int iHyper;
    int startChar;
    int stopChar;

    VarParameter<Byte> styleRef = new VarParameter<Byte>(hyperStyle);
    VarParameter<OTColor> colorRef = new VarParameter<OTColor>(hyperColor);
    VarParameter<Boolean> doStyleRef = new VarParameter<Boolean>(doStyle);
    VarParameter<Boolean> doColorRef = new VarParameter<Boolean>(doColor);
    this.fInProtoPane.GetDefaultHyperDisplay(styleRef, colorRef, doStyleRef, doColorRef);
    hyperStyle = styleRef.Value;
    hyperColor = colorRef.Value;
    doStyle = doStyleRef.Value;
    doColor = doColorRef.Value;
    p100Text.__Global.ClearHyperPictInfo(text);
    for (iHyper = 1; iHyper <= fHyperInfo.size(); iHyper++) {
      aHyper = fHyperInfo.get(iHyper - 1);
      if (HyperIsPicture(aHyper)) {
        THyperPictRec pictInfo = new THyperPictRec();
        pictInfo.ITHyperPictRec();
        __Global.HyperInfoToPictInfo(aHyper, pictInfo);
        text.fHyperPictInfo.AddObject(pictInfo);
      } else {
        startChar = aHyper.hStartChar;
        stopChar = aHyper.hStopChar;
        if (stopChar > text.fLength) stopChar = text.fLength;
        if (stopChar > startChar) {
          if (doStyle) text.AppendFontStyle(hyperStyle, startChar, stopChar);
          if (doColor) text.AppendFontColor(hyperColor != null ? (OTColor) hyperColor.clone() : hyperColor, startChar, stopChar);
        }
      }
    }
  }

  /**
   * Hits are marked when the pane gives them a style or a colour of their own.
   */
  @Override
  public boolean FixBoldStyle() {
    VarParameter<Byte> hitsStyle = new VarParameter<Byte>((byte) 0);
    VarParameter<OTColor> hitsColor = new VarParameter<OTColor>(new OTColor());
    VarParameter<Boolean> doStyle = new VarParameter<Boolean>(false);
    VarParameter<Boolean> doColor = new VarParameter<Boolean>(false);
    this.fInProtoPane.GetDefaultHiliteDisplay(hitsStyle, hitsColor, doStyle, doColor);
    return doStyle.Value || doColor.Value;
  }

  /**
   * Gives the hits of the built paragraphs the pane's hit style and colour.
   */
  @Override
  public void DoBoldPaneHits(TBoldHit boldHits) {
    VarParameter<Byte> hitsStyle = new VarParameter<Byte>((byte) 0);
    VarParameter<OTColor> hitsColor = new VarParameter<OTColor>(new OTColor());
    VarParameter<Boolean> doStyle = new VarParameter<Boolean>(false);
    VarParameter<Boolean> doColor = new VarParameter<Boolean>(false);
    if (boldHits == null) return;
    this.fInProtoPane.GetDefaultHiliteDisplay(hitsStyle, hitsColor, doStyle, doColor);
    if (doStyle.Value) boldHits.AddNewStyle(hitsStyle.Value, fTheHText[0], null);
    if (doColor.Value) boldHits.AddNewColor(hitsColor, fTheHText[0], null);
  }

  /**
   * Groups 2000 to 2020, of either sign, are pictures.
   */
  static boolean HyperIsPicture(HyperInfoRec aHyper) {
    int absGroup = zenroVio.__Global.ABS(aHyper.hIndexGroup);
    return absGroup >= 2000 && absGroup <= 2020;
  }

  /**
   * The link at character selectPos of the element's text: its group, range, target index and
   * character span. A picture also answers at its own character.
   */
  @Override
  public boolean GetHyperTextInfoOK(int selectPos, @ValueTypeParameter VarParameter<Short> theGroup,
      @ValueTypeParameter VarParameter<Integer> numRange, @ValueTypeParameter VarParameter<Integer> theIndex,
      @ValueTypeParameter VarParameter<Integer> startChar, @ValueTypeParameter VarParameter<Integer> stopChar) {
    boolean found = false;
    int iHyper = 0;
    HyperInfoRec aHyper = null;

    theGroup.Value = (short) 0;
    numRange.Value = 0;
    theIndex.Value = 0;
    startChar.Value = 0;
    stopChar.Value = 0;
    while (iHyper < fHyperInfo.size() && !found) {
      iHyper++;
      aHyper = fHyperInfo.get(iHyper - 1);
      found = selectPos >= aHyper.hStartChar && selectPos < aHyper.hStopChar;
      if (!found && HyperIsPicture(aHyper)) found = selectPos == aHyper.hStopChar;
    }
    if (found) {
      theGroup.Value = (short) aHyper.hIndexGroup;
      numRange.Value = (int) aHyper.hNumRange;
      theIndex.Value = aHyper.hTheIndex;
      startChar.Value = aHyper.hStartChar;
      stopChar.Value = (int) aHyper.hStopChar;
    }
    return found;
  }

  @Override
  public boolean CharPosInHyperText(int selectPos) {
    VarParameter<Short> theGroup = new VarParameter<Short>((short) 0);
    VarParameter<Integer> numRange = new VarParameter<Integer>(0);
    VarParameter<Integer> theIndex = new VarParameter<Integer>(0);
    VarParameter<Integer> startChar = new VarParameter<Integer>(0);
    VarParameter<Integer> stopChar = new VarParameter<Integer>(0);
    return GetHyperTextInfoOK(selectPos, theGroup, numRange, theIndex, startChar, stopChar);
  }

  /**
   * Appends the paragraph at iIndex (with useAbsoluteIndex, paragraph iIndex of the tool) to
   * singleVerse in the pane's font and colour, with its styles and justification.
   */
  @Override
  public void FillSingleVerse(int iIndex, TSingleVerse singleVerse, boolean doClearVerse, boolean useAbsoluteIndex,
      boolean canSeparateWds, @ValueTypeParameter VarParameter<Boolean> useEntireVerse,
      @ValueTypeParameter VarParameter<Boolean> hasError) {
    VsBuildRec verseInfo = new VsBuildRec();
    BreakRec breakInfo = new BreakRec();
    TCharArray theChars = new TCharArray(0);
    String fontName = null;
    short fontSize = 0;
    OTColor theColor = new OTColor();
    boolean isRTL;
    int nChars;

    useEntireVerse.Value = false;
    hasError.Value = false;
    if (doClearVerse) singleVerse.ClearSingleVerse();
    VarParameter<VsBuildRec> verseRef = new VarParameter<VsBuildRec>(verseInfo);
    InitVerseInfo(theChars, iIndex, verseRef, hasError);
    verseInfo = verseRef.Value;
    if (!hasError.Value) {
      if (useAbsoluteIndex) {
        // The index is already a paragraph of the tool.
        boolean saveUsesPaneIndex = fUsesPaneIndex;
        fUsesPaneIndex = true;
        verseRef = new VarParameter<VsBuildRec>(verseInfo);
        GetSingleVerseText(verseRef, new VarParameter<BreakRec>(breakInfo), hasError);
        verseInfo = verseRef.Value;
        fUsesPaneIndex = saveUsesPaneIndex;
      } else {
        verseRef = new VarParameter<VsBuildRec>(verseInfo);
        GetSingleVerseText(verseRef, new VarParameter<BreakRec>(breakInfo), hasError);
        verseInfo = verseRef.Value;
      }
    }
    nChars = verseInfo.singleVs.getnChars();
    if (!hasError.Value) singleVerse.AddNewText(theChars, nChars);
    singleVerse.fHasUnicodeChars = verseInfo.isUnicodeText;
    singleVerse.fUnicodeCharIsWd = verseInfo.unicodeCharIsWd;
    if (!hasError.Value) {
      VarParameter<String> fontNameRef = new VarParameter<String>(fontName);
      VarParameter<Short> fontSizeRef = new VarParameter<Short>(fontSize);
      VarParameter<OTColor> colorRef = new VarParameter<OTColor>(theColor);
      elleNo.__Global.GetPaneDefaultFontDisplay(this.fInProtoPane, fontNameRef, fontSizeRef, colorRef);
      fontName = fontNameRef.Value;
      fontSize = fontSizeRef.Value;
      theColor = colorRef.Value;
      isRTL = elleNo.__Global.PaneFontIsRightJustified(this.fInProtoPane);
      colorRef = new VarParameter<OTColor>(theColor);
      singleVerse.SetAStyle(0, nChars, fontName, fontSize, (byte) lanroRo.__Global.GetStyleParameter(0), isRTL, false,
          colorRef, (short) 0, false, hasError);
      theColor = colorRef.Value;
    }
    if (!hasError.Value) {
      FixTextStylePairs(singleVerse, this.fNumTempStyles, this.fTempStyleInfo, 0, false,
          p100Text.__Global.LanguageIsRTL((short) fHelpsVersion.fLanguage), hasError);
    }
    if (this.fJustifyInfo != null && !hasError.Value) {
      verseRef = new VarParameter<VsBuildRec>(verseInfo);
      AddJustifyInfo(verseRef, verseInfo.corrVsNum, (short) this.fInProtoPane.GetDefaultFontIndex(), hasError);
      verseInfo = verseRef.Value;
      if (!hasError.Value) FixParagraphJustify(singleVerse);
    }
    verseRef = new VarParameter<VsBuildRec>(verseInfo);
    // With isMultiText false, theChars is freed here rather than by DisposeVerseInfo.
    DisposeVerseInfo(verseRef, false);
    theChars.Free();
  }

  @Override
  public TObject.MetaClass GetMetaClass() {
    return THelpsPaneTextElem.MetaClass.Instance;
  }

  public static class MetaClass extends TPaneProtoTextElem.MetaClass {
    public static final THelpsPaneTextElem.MetaClass Instance = new THelpsPaneTextElem.MetaClass();

    protected MetaClass() {
    }

    @Override
    public Class ActualType() {
      return THelpsPaneTextElem.class;
    }

    public Object new__4(TProtoPane inPane, TUserTextGrp fromTextGroup) {
      return new THelpsPaneTextElem(inPane, fromTextGroup);
    }
  }
}
