/*
 * Builds verse text for a pane and for single-verse views. InitVerseInfo fills a shared VsBuildRec
 * with the version's tables, display-mode flags and two buffers: singleVs holds the verse being
 * built, and totalVs holds the whole pane text, sharing the pane TText's buffer. GetFirstIndex
 * walks backwards and BuildTextChars walks forwards through the reference list, each asking
 * FindBreak whether the block ends. GetSingleVerseText assembles one verse's reference, body and
 * separator, and AddSingleVerseText moves that verse into totalVs along with its reference and
 * style records. FixTText styles the finished pane text, while FillSingleVerse runs a shorter path
 * from InitVerseInfo to DisposeVerseInfo into a TSingleVerse.
 */
package oblaRex;

import ObjIntf.TObject;

import RemObjects.Elements.System.UnsignedByte;
import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import zenroVio.AcArrayList;
import zenroVio.OTColor;
import zenroVio.RGBColor;
import zenroVio.TCharArray;

import lanroRo.TIntArray;
import lanroRo.TLongIntArray;

import p030Settings.VerseDisplayRec;

import p100Text.TText;
import p100Text.TUserTextGrp;

import ixmeMex.TSingleVerse;

import evvoVio.TProtoVersion;

import p205Version.THelpStyleArray;
import p205Version.TRefList;
import p205Version.TVersion;

import elleNo.BreakRec;
import elleNo.TBoldHit;
import elleNo.TPaneProtoTextElem;
import elleNo.TProtoPane;
import elleNo.TSaveWdPos;
import elleNo.VsBuildRec;
import elleNo.VsRefRec;
import elleNo.VsTextRec;

/**
 * Pane text element that adds language and native-book-name settings to the inherited build steps
 * and implements the verse-by-verse text assembly.
 */
public class TPaneTextElem extends TPaneProtoTextElem {

  /**
   * Language code copied from the pane's version when the element is built. It picks the paragraph
   * bytes in FilterParagraphMarkers and the right-to-left handling in FixTText and
   * FillSingleVerse, and any value other than 1 makes FixRefStyle restyle references.
   */
  public short fLanguage;
  /**
   * Copied from the version; when false, references never take the body font or a right-to-left
   * direction.
   */
  public boolean fHasNativeBookName;

  /**
   * The same useStylingData flag is passed for both of the base's flags. The version fields are
   * read once here, so later changes to the pane's version are not seen by this element.
   */
  public TPaneTextElem(TProtoPane inPane, TUserTextGrp fromTextGroup, boolean useStylingData) {
    super(inPane, fromTextGroup, useStylingData, useStylingData);
    fLanguage = (short) inPane.fTheVersion.fLanguage;
    fHasNativeBookName = inPane.fTheVersion.fHasNativeBookName;
  }

  /**
   * Resets every per-build field of verseInfo and points it at the pane version's tables. A
   * non-null singleVsH is a caller buffer: it is cleared and reused as singleVs, totalVs gets no
   * buffer and hits are not shown. With a null singleVsH, singleVs gets a fresh empty array and
   * totalVs takes over the pane TText's buffer.
   */
  @Override
  public void InitVerseInfo(TCharArray singleVsH, int startIndex,
   @ValueTypeParameter VarParameter<VsBuildRec> verseInfo, @ValueTypeParameter VarParameter<Boolean> hasError) {
    String aTempString = null;
    // Clears the count that AddSingleVerseText$TransferStyleInfo grows, so styles from an earlier
    // build are not carried over.
    this.fNumStyles = 0;
    hasError.Value = false;
    // saveStartIndex keeps the starting reference index; FindBreak$CheckNewParagraph looks for
    // paragraph markers only while theIndex stays within 30 of it.
    verseInfo.Value.saveStartIndex = startIndex; 
    verseInfo.Value.theIndex = startIndex;
    verseInfo.Value.absVsNum = 0;
    verseInfo.Value.nextAbsVsNum = 0;
    verseInfo.Value.corrVsNum = 0;
    verseInfo.Value.priorCorrVsNum = 0;
    // The reference list is fetched through a by-reference wrapper and written back, because the
    // call may hand back a different list object.
    VarParameter refListParam = new VarParameter(verseInfo.Value.aRefList);
    this.fInProtoPane.GetPaneRefList$BN20p205Version$TRefList(refListParam);
    verseInfo.Value.aRefList = (TRefList) refListParam.Value;
    verseInfo.Value.newUserNotes = null;
    verseInfo.Value.newUserNotesCorpus = 0;
    TVersion aVersion = this.fInProtoPane.fTheVersion instanceof TVersion ? (TVersion) this.fInProtoPane.fTheVersion : null;
    // The version tables copied here are used later: the verse table for first-verse-of-book or
    // chapter checks, the text list for word lists, and the display for ready-made verse text and
    // styles.
    verseInfo.Value.aTable = aVersion.fVsTable;
    verseInfo.Value.aTextList = aVersion.fTextList;
    verseInfo.Value.aDisplay = aVersion.fTheDisplay;
    verseInfo.Value.poetryInfo = aVersion.fPoetryInfo;
    // hasParagraphs is true only when the version has a sentence table. paragraphChar is the
    // version's paragraph character plus 32500 and is compared directly with word entries of
    // vsListA in FindBreak$CheckNewParagraph.
    verseInfo.Value.hasParagraphs = (boolean) (aVersion.fSntcTable != null);
    verseInfo.Value.paragraphChar = (short) (aVersion.fTheParagraphChar + 32500);
    verseInfo.Value.isUnicodeText = aVersion.fIsUnicodeText;
    verseInfo.Value.unicodeCharIsWd = aVersion.fUseUnicodeCharForWd;
    VerseDisplayRec verseDisplay = this.fInProtoPane.fPaneDefaultDisplay.verseDisplay; 
    // Three flags come from one display mode. A value of 6 gives references only, any value of 2
    // or less gives continuous text, and exactly 2 also adds continuous spacing. For example, 2
    // sets isContinuous and hasContinuousSpace, while 1 sets only isContinuous.
    verseInfo.Value.referencesOnly = verseDisplay.fVerseDisplay == 6; 
    verseInfo.Value.isContinuous = verseDisplay.fVerseDisplay <= 2; 
    verseInfo.Value.hasContinuousSpace = verseDisplay.fVerseDisplay == 2; 
    verseInfo.Value.saveHitInfo = this.fInProtoPane.fInDoc.DoSaveHitInfo(this.fInProtoPane);
    // Hits are saved only when the document asks. Word positions are kept only when verse text is
    // built from words (no aDisplay), because AddVerseText fills wdPosList and AddTextHitInfo
    // reads it on that path.
    if (verseInfo.Value.saveHitInfo) {
      verseInfo.Value.boldHits = new TBoldHit();
      if (verseInfo.Value.aDisplay == null) {
        verseInfo.Value.wdPosList = new TSaveWdPos();
      }
      else {
        verseInfo.Value.wdPosList = null;
      }
    }
    else {
      verseInfo.Value.boldHits = null;
      verseInfo.Value.wdPosList = null;
    }
    // Hits are shown only when the whole pane is being built, not when a caller passes its own
    // single-verse buffer.
    verseInfo.Value.showHits = (boolean) (verseInfo.Value.saveHitInfo && singleVsH == null);
    verseInfo.Value.isInText = false;
    verseInfo.Value.totalStars = (short) 0;
    // GetVerseSeparators may update the pane's display record, so both outputs are written back.
    // The separator is kept as bytes in sSeparator for GetSingleVerseText and the reference
    // position math.
    VarParameter displayParam = new VarParameter(this.fInProtoPane.fPaneDefaultDisplay.verseDisplay);
    VarParameter separatorsParam = new VarParameter(aTempString);
    elleNo.__Global.GetVerseSeparators(displayParam, separatorsParam);
    this.fInProtoPane.fPaneDefaultDisplay.verseDisplay = (VerseDisplayRec) displayParam.Value;
    aTempString = (String) separatorsParam.Value;
    verseInfo.Value.sSeparator = zenroVio.__Global.StrToByteArray(aTempString, 31);    
    // A fresh word list for GetTextUnit to fill; nWds counts the words used so far.
    verseInfo.Value.vsListA = new TLongIntArray();
    verseInfo.Value.nWds = 0;
    VsTextRec singleVs = verseInfo.Value.singleVs; 
    singleVs.textRefH = null;
    singleVs.numRef = 0;
    if (hasError.Value) singleVs.textH = null;
	else {
	  // Without a caller buffer, singleVs owns a new empty array, which DisposeVerseInfo frees
	  // only when isMultiText is true. A caller buffer is cleared and reused instead.
	  if (singleVsH == null) singleVs.textH = new TCharArray(0);
      else {
        singleVs.textH = singleVsH; 
        singleVs.textH.Clear();
      } 
    } 
    // totalVs exists only for whole-pane builds. It shares fTheHText[0]'s character buffer, so
    // clearing it here also empties the pane's current text, and the reference records start in a
    // new list.
    singleVs = verseInfo.Value.totalVs; 
    if (singleVsH != null || hasError.Value) {
      singleVs.textH = null;
      singleVs.textRefH = null;
      singleVs.numRef = 0;
    }
    else {
      singleVs.textH = fTheHText[0].fTextH;
      singleVs.textH.Clear();
      singleVs.textRefH = new AcArrayList<VsRefRec>();
      singleVs.numRef = 0;
    }
  }

  /**
   * Releases what InitVerseInfo created. The hit collectors are freed and the word list is
   * dropped. singleVs's text and totalVs's reference list are released only when isMultiText is
   * true. totalVs's text buffer is not touched, since it belongs to fTheHText[0]. FillSingleVerse
   * passes false and frees its own buffer itself.
   */
  @Override
  public void DisposeVerseInfo(@ValueTypeParameter VarParameter<VsBuildRec> verseInfo, boolean isMultiText) {
    if (verseInfo.Value.boldHits != null) verseInfo.Value.boldHits.Free();
    if (verseInfo.Value.wdPosList != null) verseInfo.Value.wdPosList.Free();
    if (verseInfo.Value.vsListA != null) {
      verseInfo.Value.vsListA.Clear();
      verseInfo.Value.vsListA = null;
    }
    if (isMultiText) {
      if (verseInfo.Value.singleVs.textH != null) {
        verseInfo.Value.singleVs.textH.Free();
        verseInfo.Value.singleVs.textH = null;
      }
      if (verseInfo.Value.totalVs.textRefH != null) {
        verseInfo.Value.totalVs.textRefH = null;
      }
    }
  }

  /**
   * Builds one verse into singleVs. A verse in the text gets a reference (before the body unless
   * fRefDisplay is 3), a body from aDisplay or from words, paragraph and spacing clean-up, and a
   * separator. A verse not in the text gets a "--" placeholder. The verse's style runs end up in
   * fTempStyleInfo, fNumTempStyles holds their count, and singleVs.numRef holds the reference
   * length.
   */
  @Override
  public void GetSingleVerseText(@ValueTypeParameter VarParameter<VsBuildRec> verseInfo,
  @ValueTypeParameter VarParameter<BreakRec> breakInfo,
   @ValueTypeParameter VarParameter<Boolean> hasError) {
    short refLength = 0;
    short refBlanksLength = 0;
    short unusedShort = 0;
    short unusedShort1 = 0;
    String sTemp = null;
    boolean refIsFirst = false;
    
    VerseDisplayRec displayInfo = this.fInProtoPane.fPaneDefaultDisplay.verseDisplay; 
    // singleVs is reused for every verse, so the previous verse's characters are dropped first.
    verseInfo.Value.singleVs.textH.Clear();
    if (verseInfo.Value.isInText) {
      if (displayInfo.fRefDisplay != 3) refBlanksLength = 0; 
      boolean doInterlinear = false;
      // GetVerseReference returns the reference text and a separate reference length.
      // breakInfo.fullReference, set by FindBreak, is passed to it. numRef takes the returned
      // length, while refBlanksLength takes the length of the whole returned string.
      VarParameter displayParam = new VarParameter(displayInfo);
      VarParameter refLengthParam = new VarParameter(Short.valueOf(refLength));
      VarParameter refTextParam = new VarParameter(sTemp);
      (this.fInProtoPane.fTheVersion instanceof TVersion ? (TVersion) this.fInProtoPane.fTheVersion : null).GetVerseReference((short) verseInfo.Value.corrVsNum, 
        breakInfo.Value.fullReference, doInterlinear, displayParam, refLengthParam, refTextParam);
      displayInfo = (VerseDisplayRec) displayParam.Value;
      refLength = (short) ((Short)refLengthParam.Value).shortValue();
      sTemp = (String) refTextParam.Value;
      verseInfo.Value.singleVs.numRef = refLength; 
      refBlanksLength = (short) sTemp.length();
      // The reference leads the body unless fRefDisplay is 3; in that case it is appended after
      // the body further down.
      refIsFirst = displayInfo.fRefDisplay != 3;
      if (refIsFirst) {
        VarParameter singleVsParam = new VarParameter(verseInfo.Value.singleVs);
        VarParameter errorParam = new VarParameter(Boolean.valueOf(hasError.Value));
        elleNo.__Global.AppendText(sTemp, (short) refBlanksLength, singleVsParam, errorParam);
        verseInfo.Value.singleVs = (VsTextRec) singleVsParam.Value;
        hasError.Value = (boolean) ((Boolean) errorParam.Value);
      }
      // The body is skipped in references-only mode or once an error is raised.
      if (!verseInfo.Value.referencesOnly && !hasError.Value) {
        if (verseInfo.Value.aDisplay != null) {
          int tempLongInt;
          // tempLongInt is where the body starts in singleVs. It is just after a leading
          // reference, or 0 with the buffer cleared when the reference will trail.
          if (refIsFirst) tempLongInt = refBlanksLength;
		  else {
            tempLongInt = 0;
            verseInfo.Value.singleVs.textH.Clear();
          } 
          // Hit positions count from the start of the whole pane. For example, 120 characters
          // already in totalVs plus a 6-character leading reference registers hits from 126.
          if (verseInfo.Value.saveHitInfo)
            this.fInProtoPane.fInDoc.AddTextHitInfo(this.fInProtoPane.fTheVersion, (short)verseInfo.Value.corrVsNum, verseInfo.Value.totalVs.getnChars() + tempLongInt, verseInfo.Value.boldHits, null);
          VarParameter charOffsetParam = new VarParameter(Integer.valueOf(tempLongInt));
          VarParameter errorParam = new VarParameter(Boolean.valueOf(hasError.Value));
          // The display writes the ready-made verse into textH at the offset and may move that
          // offset.
          verseInfo.Value.aDisplay.GetSingleVerse(verseInfo.Value.corrVsNum, verseInfo.Value.singleVs.textH, charOffsetParam, errorParam);
          tempLongInt = (int) ((Integer)charOffsetParam.Value).intValue();
          hasError.Value = (boolean) ((Boolean) errorParam.Value);
        } 
		else {
          // saveNChars records where the word-built body will begin. Hits are then registered
          // after AddVerseText has filled wdPosList, offset by saveNChars plus the pane length so
          // far.
          short saveNChars = (short) verseInfo.Value.singleVs.getnChars();
          VarParameter singleVsParam = new VarParameter(verseInfo.Value.singleVs);
          VarParameter displayParam2 = new VarParameter(displayInfo);
          VarParameter errorParam = new VarParameter(Boolean.valueOf(hasError.Value));
          elleNo.__Global.AddVerseText(verseInfo.Value.vsListA, verseInfo.Value.nWds, 
            this.fInProtoPane.fTheVersion instanceof TVersion ? (TVersion) this.fInProtoPane.fTheVersion : null, 
            verseInfo.Value.wdPosList, false, singleVsParam, displayParam2, errorParam);
          verseInfo.Value.singleVs = (VsTextRec) singleVsParam.Value;
          displayInfo = (VerseDisplayRec) displayParam2.Value;
          hasError.Value = (boolean) ((Boolean) errorParam.Value);
          if (verseInfo.Value.saveHitInfo)
            this.fInProtoPane.fInDoc.AddTextHitInfo(this.fInProtoPane.fTheVersion, (short)verseInfo.Value.corrVsNum, saveNChars + verseInfo.Value.totalVs.getnChars(), verseInfo.Value.boldHits, verseInfo.Value.wdPosList);
        } 
        // In continuous mode, paragraph marker bytes inside the verse are turned into breaks or
        // replacement bytes by FilterParagraphMarkers.
        if (verseInfo.Value.isContinuous) {
          VarParameter singleVsParam = new VarParameter(verseInfo.Value.singleVs);
          FilterParagraphMarkers(singleVsParam, verseInfo.Value.aDisplay != null, verseInfo.Value.hasContinuousSpace);
          verseInfo.Value.singleVs = (VsTextRec) singleVsParam.Value;
        } 
      } 
      // Poetry stripping covers the whole verse, from index 0 to nChars - 1; its last flag is true
      // only when fRefDisplay is 1.
      if (displayInfo.fDisablePoetry)
        __Global.StripPoetry(verseInfo.Value.singleVs.textH, 0, verseInfo.Value.singleVs.getnChars() - 1, displayInfo.fRefDisplay == 1);
      // Stripping starts after a leading reference, so the reference characters are left as they
      // are.
      if (displayInfo.fRemoveGkHebSpaces)
        __Global.StripGkHebSpaces(verseInfo.Value.singleVs.textH, refIsFirst ? refBlanksLength : 0, verseInfo.Value.singleVs.getnChars() - 1);
      // A trailing reference is appended only after the body. AddSingleVerseText$TransferRefInfo
      // later finds its position by counting back from the end.
      if (!refIsFirst) {
        VarParameter singleVsParam = new VarParameter(verseInfo.Value.singleVs);
        VarParameter errorParam = new VarParameter(Boolean.valueOf(hasError.Value));
        elleNo.__Global.AppendText(sTemp, (short) refBlanksLength, singleVsParam, errorParam);
        verseInfo.Value.singleVs = (VsTextRec) singleVsParam.Value;
        hasError.Value = (boolean) ((Boolean) errorParam.Value);
      } 
    }
    else {
      // A verse not in the text carries no reference; a "--" line followed by a carriage return
      // stands in for it.
      verseInfo.Value.singleVs.numRef = 0; 
      sTemp = zenroVio.__Global.CONCAT(new String[]{"--", "\r"});
      short s2 = (short) sTemp.length();
      VarParameter singleVsParam = new VarParameter(verseInfo.Value.singleVs);
      VarParameter errorParam = new VarParameter(Boolean.valueOf(hasError.Value));
      elleNo.__Global.AppendText(sTemp, s2, singleVsParam, errorParam);
      verseInfo.Value.singleVs = (VsTextRec) singleVsParam.Value;
      hasError.Value = (boolean) ((Boolean) errorParam.Value);
    } 
    // The separator is added only for an error-free verse. For an in-text verse with a separator
    // of n bytes, the length is n, or n + 1 in continuous mode when FindBreak set addCR. It
    // becomes n + 2 with continuous spacing as well, unless the break is a poetry break.
    if (!hasError.Value) {
      short sepLength;
      if (verseInfo.Value.isInText) {
        sTemp = zenroVio.__Global.StrXXTypeToString(verseInfo.Value.sSeparator, 31);
        sepLength = (short) sTemp.length();
        if (verseInfo.Value.isContinuous && breakInfo.Value.addCR) {
          sTemp = RemObjects.Elements.System.__Global.op_Addition(sTemp, "\r");
          sepLength++;
          if (verseInfo.Value.hasContinuousSpace && 
            !breakInfo.Value.isPoetryBreak) {
            sTemp = zenroVio.__Global.CONCAT(new String[]{sTemp, "\r"});
            sepLength++;
          } 
        } 
      }
	  else if (verseInfo.Value.hasContinuousSpace) {
        sTemp = zenroVio.__Global.CONCAT("\r", new byte[0]);
        sepLength = 1;
      }
	  else sepLength = 0;
      if (sepLength > 0) {
        VarParameter singleVsParam = new VarParameter(verseInfo.Value.singleVs);
        VarParameter errorParam = new VarParameter(Boolean.valueOf(hasError.Value));
        elleNo.__Global.AppendText(sTemp, (short) sepLength, singleVsParam, errorParam);
        verseInfo.Value.singleVs = (VsTextRec) singleVsParam.Value;
        hasError.Value = (boolean) ((Boolean) errorParam.Value);
      } 
    } 
    // Style runs are fetched only for an in-text, error-free verse whose display has styles. In
    // every other case nStyles stays 0, which clears fNumTempStyles for this verse.
    int nStyles = 0;
    if (verseInfo.Value.aDisplay != null) {
      if (!verseInfo.Value.isInText || hasError.Value) {
      }
      else if (verseInfo.Value.aDisplay.fNStyles > 0) {
        VarParameter styleCountParam = new VarParameter(Integer.valueOf(nStyles));
        VarParameter errorParam = new VarParameter(Boolean.valueOf(hasError.Value));
        verseInfo.Value.aDisplay.GetStyleInfo(this.fTempStyleInfo, 
          verseInfo.Value.corrVsNum, 
          styleCountParam, false, 
          errorParam);
        nStyles = (int) ((Integer)styleCountParam.Value).intValue();
        hasError.Value = (boolean) ((Boolean) errorParam.Value);
      }
    }
    this.fNumTempStyles = nStyles;
    if (!hasError.Value) {
      // A trailing reference has nothing before the body, so its offset is set to 0, and the
      // superscript fixers then treat the body as starting at index 0. Both fixers may change the
      // style count, so fNumTempStyles is refreshed after each.
      if (!refIsFirst) refBlanksLength = 0;
      VarParameter styleCountParam = new VarParameter(Integer.valueOf(nStyles));
      __Global.FixSuperscriptStyleBounds(verseInfo.Value.singleVs.textH, 
        verseInfo.Value.singleVs.getnChars() - 1, 
        (short) refBlanksLength, 
        this.fTempStyleInfo, styleCountParam);
      this.fNumTempStyles = nStyles = (int) ((Integer)styleCountParam.Value).intValue();
      if (displayInfo.fSuppressSuperscripts) {
        VarParameter styleCountParam1 = new VarParameter(Integer.valueOf(nStyles));
        __Global.SuppressSuperscripts(verseInfo.Value.singleVs.textH, 
          verseInfo.Value.singleVs.getnChars() - 1, 
          (short) refBlanksLength, 
          this.fTempStyleInfo, styleCountParam1);
        this.fNumTempStyles = nStyles = (int) ((Integer)styleCountParam1.Value).intValue();
      } 
    } 
  }

  /**
   * Rewrites paragraph marker characters inside one verse's text. Break characters are added only
   * for text from a display (fromDisplay) and only past the reference. For Unicode text it looks
   * for the byte pair 194, 182; otherwise it looks for a single marker byte chosen by fLanguage.
   */
  public void FilterParagraphMarkers(@ValueTypeParameter VarParameter<VsTextRec> singleVs, boolean fromDisplay, boolean hasContinuousSpace) {
    byte unusedByte = 0;
    byte theParagraphChar = 0;
    byte theNewChar = 0;
    boolean isUnicode = false;
    TProtoVersion theVersion = elleNo.__Global.GetPaneVersion(this.fInProtoPane);
    if (theVersion != null) isUnicode = theVersion.fIsUnicodeText;
    // Languages 6 to 8 are matched by the case labels, and the default branch also catches 1. So
    // 1, 6, 7 and 8 use marker 0xa6 with replacement 0xca, and every other language uses 0xb9 with
    // replacement 0.
    switch (this.fLanguage) {
    case 6:
    case 7:
    case 8:
      theParagraphChar = (byte) 0xa6;
      theNewChar = (byte) 0xca;
      break;
    default:
      if (this.fLanguage == 1 || this.fLanguage == 6 
          || this.fLanguage == 7 || this.fLanguage == 8) {
        theParagraphChar = (byte) 0xa6;
        theNewChar = (byte) 0xca;
      }
      else {
        theParagraphChar = (byte) 0xb9;
        theNewChar = 0;
      }
    } 
    // The index moves by GetUnicodeByteSize of each lead byte, so only character starts are
    // tested. Stopping before nChars - 1 keeps index + 1 readable.
    if (isUnicode) {
      for (int index = 0; index < singleVs.Value.getnChars() - 1;
          index += p100Text.__Global.GetUnicodeByteSize(UnsignedByte.valueOf((byte) (singleVs.Value.textH.CharAtIndex(index) & 0xff)))) {
        if ((singleVs.Value.textH.CharAtIndex(index) & 0xff) == 194 && 
          (singleVs.Value.textH.CharAtIndex((int) (index + 1)) & 0xff) == 182) {
          // The second byte of the pair becomes 160 first. When the pair is far enough in and
          // comes from a display, both bytes are then overwritten to a space and a carriage return
          // (13).
          singleVs.Value.textH.SetCharAtIndex((byte) 160, index + 1);
          if (index > 1) {
            // index > numRef + 3 keeps markers inside or just after the reference from becoming
            // line breaks. For example, with numRef 5 only markers at index 9 or later are turned
            // into breaks.
            if (fromDisplay && index > singleVs.Value.numRef + 3) {
              singleVs.Value.textH.SetCharAtIndex((byte) 32, index);
              singleVs.Value.textH.SetCharAtIndex((byte) 13, index + 1);
              // With continuous spacing, a space just before the marker also becomes a carriage
              // return, which leaves a blank line rather than a trailing space.
              if (hasContinuousSpace && 
                (byte) singleVs.Value.textH.CharAtIndex((int) (index - 1)) == 32) 
                singleVs.Value.textH.SetCharAtIndex((byte) 13, index - 1);
            } 
          } 
          // A marker with spaces on both sides has the following byte cleared, which drops the
          // doubled space.
          if (index < singleVs.Value.getnChars() - 1 && 
            (byte) singleVs.Value.textH.CharAtIndex((int) (index + 1)) == 32 && index > 0 && 
            (byte) singleVs.Value.textH.CharAtIndex((int) (index - 1)) == 32) singleVs.Value.textH.SetCharAtIndex((byte) 0, index + 1);
        } 
      } 
    }
	else {
      // For byte text, each matching byte is replaced in place with the language's replacement
      // byte before any break is added.
      for (int index = 0; index <= singleVs.Value.getnChars() - 1; index++) {
        if (UnsignedByte.valueOf((byte) (singleVs.Value.textH.CharAtIndex(index) & 0xff)).equals(UnsignedByte.valueOf((byte) (theParagraphChar & 0xff)))) {
          singleVs.Value.textH.SetCharAtIndex((byte) (theNewChar & 0xff), index);
          if (index > 1) {
            if (fromDisplay && index > singleVs.Value.numRef + 3) {
              singleVs.Value.textH.SetCharAtIndex((byte) 13, index);
              if (hasContinuousSpace && 
                (byte) singleVs.Value.textH.CharAtIndex((int) (index - 1)) == 32) 
                singleVs.Value.textH.SetCharAtIndex((byte) 13, index - 1);
            } 
            // A tab followed by a space just before the marker also turns that space into the
            // replacement byte.
            if ((byte) singleVs.Value.textH.CharAtIndex((int) (index - 2)) == 9 && 
              (byte) singleVs.Value.textH.CharAtIndex((int) (index - 1)) == 32) 
              singleVs.Value.textH.SetCharAtIndex((byte) (theNewChar & 0xff), index - 1);
          } 
          // A marker with spaces on both sides has the following space replaced as well, as in the
          // Unicode branch.
          if (index < singleVs.Value.getnChars() - 1 && 
            (byte) singleVs.Value.textH.CharAtIndex((int) (index + 1)) == 32 && index > 0 && 
            (byte) singleVs.Value.textH.CharAtIndex((int) (index - 1)) == 32) singleVs.Value.textH.SetCharAtIndex((byte) (theNewChar & 0xff), index + 1);
        } 
      } 
    } 
  }

  /**
   * Decides, for the verse the caller has just moved past, whether the block ends there and how
   * the next verse joins on. Callers move theIndex before the call, so currentIndex steps back to
   * the verse just handled. It sets atEnd, nextIsBreak, newParagraph and isPoetryBreak, and in
   * continuous mode also fullReference and addCR.
   */
  public void FindBreak(@ValueTypeParameter VarParameter<VsBuildRec> verseInfo,
  boolean doReverse, boolean useAbsoluteIndex,
   @ValueTypeParameter VarParameter<BreakRec> breakInfo
  ) {
    int currentIndex;
    int priorAbsVsNum;
    int nextCorrVsNum;
    boolean nextOKInText = false;

     breakInfo.Value.isPoetryBreak = false;
     if (doReverse)
      currentIndex = verseInfo.Value.theIndex + 1;
	 else 
      currentIndex = verseInfo.Value.theIndex - 1;
     // The verse before currentIndex is looked up in the reference list, or worked out from the
     // index itself when useAbsoluteIndex is set. For example, index 32770 gives 3, and index 1 or
     // less gives -32767.
     if (currentIndex <= 1)
      priorAbsVsNum = -32767; 
     else if (useAbsoluteIndex) 
      priorAbsVsNum = currentIndex - 1 - 32767;
	 else
      priorAbsVsNum = verseInfo.Value.aRefList.GetVsNumber(currentIndex - 1);
     // Outside continuous mode every verse counts as a new paragraph; continuous mode asks
     // FindBreak$CheckNewParagraph instead.
     breakInfo.Value.newParagraph = true;
     breakInfo.Value.isPoetryBreak = false;
     if (verseInfo.Value.isContinuous) {
       VarParameter verseInfoParam = new VarParameter(verseInfo.Value);
       VarParameter newParagraphParam = new VarParameter(Boolean.valueOf(breakInfo.Value.newParagraph));
       VarParameter isPoetryBreakParam = new VarParameter(Boolean.valueOf(breakInfo.Value.isPoetryBreak));
       FindBreak$CheckNewParagraph(verseInfo.Value.corrVsNum, verseInfoParam, false, newParagraphParam, isPoetryBreakParam);
       verseInfo.Value = (VsBuildRec) verseInfoParam.Value;
       breakInfo.Value.newParagraph = (boolean) ((Boolean)newParagraphParam.Value).booleanValue();
       breakInfo.Value.isPoetryBreak = (boolean) ((Boolean)isPoetryBreakParam.Value).booleanValue();
     } 
     // The walk ends at index 0 or below, and also past the last reference when the list is being
     // used.
     breakInfo.Value.atEnd = verseInfo.Value.theIndex <= 0;
     if (!breakInfo.Value.atEnd && !useAbsoluteIndex)
       breakInfo.Value.atEnd = verseInfo.Value.theIndex > verseInfo.Value.aRefList.GetNumRefs();

     if (breakInfo.Value.atEnd) breakInfo.Value.nextIsBreak = false;
	 else {
       if (useAbsoluteIndex)
         verseInfo.Value.nextAbsVsNum = verseInfo.Value.theIndex - 32767;
	   else
         verseInfo.Value.nextAbsVsNum = verseInfo.Value.aRefList.GetVsNumber(verseInfo.Value.theIndex);
       breakInfo.Value.nextIsBreak = breakInfo.Value.newParagraph;
       // A break also happens when verse numbers are not consecutive. In reverse, with absVsNum
       // 10, a next verse of 9 or 10 joins and 7 breaks. Going forward, with a prior verse of 9,
       // an absVsNum of 9 or 10 joins and 12 breaks.
       if (!breakInfo.Value.nextIsBreak) {
         if (doReverse)
           breakInfo.Value.nextIsBreak =
           verseInfo.Value.nextAbsVsNum < verseInfo.Value.absVsNum - 1 ||
           verseInfo.Value.nextAbsVsNum > verseInfo.Value.absVsNum;
		 else
          breakInfo.Value.nextIsBreak =
           verseInfo.Value.absVsNum > priorAbsVsNum + 1 ||
           verseInfo.Value.absVsNum < priorAbsVsNum;
       } 
     } 

     if (verseInfo.Value.isContinuous) {
       // A full reference is needed at a non-poetry paragraph or after a gap in verse numbers;
       // otherwise continuous text may use a shorter one.
       breakInfo.Value.fullReference = (boolean) (breakInfo.Value.newParagraph && !breakInfo.Value.isPoetryBreak);
       if (!breakInfo.Value.fullReference)
         breakInfo.Value.fullReference =
           verseInfo.Value.absVsNum > priorAbsVsNum + 1 || verseInfo.Value.absVsNum < priorAbsVsNum;
       boolean isOK = useAbsoluteIndex;
       // isOK keeps the lookup of currentIndex + 1 inside the reference list; at the last
       // reference no carriage return is added.
       if (!isOK) isOK = (boolean) (currentIndex < verseInfo.Value.aRefList.GetNumRefs());
       if (isOK) {
         if (useAbsoluteIndex)
           nextCorrVsNum = currentIndex + 1 - 32767;
		 else
           nextCorrVsNum = verseInfo.Value.aRefList.GetVsNumber(currentIndex + 1);
         // A gap before the following verse forces a carriage return. For example, with absVsNum
         // 10, a following verse of 11 does not force one but 13 does.
         breakInfo.Value.addCR = verseInfo.Value.absVsNum < nextCorrVsNum - 1 ||
           verseInfo.Value.absVsNum > nextCorrVsNum;

         if (breakInfo.Value.addCR)
           breakInfo.Value.isPoetryBreak = false;
         else {
           // With no gap, the following verse number is corrected first, and
           // FindBreak$CheckNewParagraph in next-verse mode decides addCR and isPoetryBreak.
           int corrVsNum = nextCorrVsNum;
           VarParameter corrVsNumParam = new VarParameter(Integer.valueOf(corrVsNum));
           VarParameter nextOKParam = new VarParameter(nextOKInText);
           this.fInProtoPane.CorrectVsNum(corrVsNumParam, nextOKParam);
           nextCorrVsNum = (int) ((Integer)corrVsNumParam.Value).intValue();
           nextOKInText = (boolean) ((Boolean)nextOKParam.Value).booleanValue();
           VarParameter verseInfoParam = new VarParameter(verseInfo.Value);
           VarParameter addCRParam = new VarParameter(Boolean.valueOf(breakInfo.Value.addCR));
           VarParameter isPoetryBreakParam = new VarParameter(Boolean.valueOf(breakInfo.Value.isPoetryBreak));
           FindBreak$CheckNewParagraph(nextCorrVsNum, verseInfoParam, true, addCRParam, isPoetryBreakParam);
           verseInfo.Value = (VsBuildRec) verseInfoParam.Value;
           breakInfo.Value.addCR = (boolean) ((Boolean)addCRParam.Value).booleanValue();
           breakInfo.Value.isPoetryBreak = (boolean) ((Boolean)isPoetryBreakParam.Value).booleanValue();
         }
       } 
	   else breakInfo.Value.addCR = false;
     } 
	 else { // if not isContinuous
       breakInfo.Value.fullReference = true; 
       breakInfo.Value.addCR = false; 
     } 
     // totalStars counts a run of verses not in the text. FindBreak$CheckNewParagraph starts a
     // paragraph once it passes 50, and the count is then restarted here.
     if (verseInfo.Value.totalStars > 50) verseInfo.Value.totalStars = 0;
  }

  /**
   * In-text verses start a paragraph at the first verse of a book. When the version has paragraphs
   * and the walk is within 30 references of its start, the word list or the poetry bytes decide;
   * otherwise the first verse of a chapter does. A verse not in the text starts one only after
   * more than 50 such verses. The first verse of a chapter counts as a new paragraph in every
   * case.
   */
  static void FindBreak$CheckNewParagraph(int theCorrectedVsNum, @ValueTypeParameter VarParameter<VsBuildRec> verseInfo, 
  boolean forNextVerse, @ValueTypeParameter VarParameter<Boolean> newParagraph, @ValueTypeParameter VarParameter<Boolean> isPoetryBreak) {
    short unusedShort = 0;
   
    isPoetryBreak.Value = false;
    if (verseInfo.Value.isInText) {
      // a zero verse number falls back to the verse after the last one in text
      if (theCorrectedVsNum == 0) theCorrectedVsNum = verseInfo.Value.priorCorrVsNum + 1;
      newParagraph.Value = (boolean) (verseInfo.Value.aTable.IsFirstBkVerse( (short) theCorrectedVsNum));
      if (!newParagraph.Value) {
        newParagraph.Value = (boolean) verseInfo.Value.hasParagraphs;
        if (newParagraph.Value)
          newParagraph.Value = (boolean) (zenroVio.__Global.ABS(verseInfo.Value.theIndex - verseInfo.Value.saveStartIndex) < 30);

        if (newParagraph.Value) {
          // For the next verse, the word just after the nWds used so far is tested. For the
          // current verse, word positions 1 and 2 are tested, each only if the list is long
          // enough.
          if (forNextVerse) 
            newParagraph.Value = (boolean) (verseInfo.Value.nWds < verseInfo.Value.vsListA.NumLongInts() &&
              verseInfo.Value.vsListA.LongIntAtIndex(verseInfo.Value.nWds + 1) ==	verseInfo.Value.paragraphChar);
		  else {
            newParagraph.Value = (boolean) (verseInfo.Value.vsListA.NumLongInts() > 0 &&
              verseInfo.Value.vsListA.LongIntAtIndex(1) == verseInfo.Value.paragraphChar);
            if (!newParagraph.Value && verseInfo.Value.vsListA.NumLongInts() > 1) 
              newParagraph.Value = (boolean) (verseInfo.Value.vsListA.NumLongInts() > 1 &&
                verseInfo.Value.vsListA.LongIntAtIndex(2) == verseInfo.Value.paragraphChar);
          } 
          // Poetry bytes are read at theCorrectedVsNum + 32767 - 1. A byte with neither bit 1 nor
          // bit 4 set starts as prose, and then the previous verse's bit 2 decides. Otherwise bit
          // 1 decides. For example, byte 5 gives a paragraph, byte 4 gives none, and byte 0 after
          // a byte of 2 gives one.
          if (!newParagraph.Value && verseInfo.Value.poetryInfo != null) {
            int poetryIndex = theCorrectedVsNum + 32767;
            short thePoetry = (short)(verseInfo.Value.poetryInfo.GetByte(poetryIndex - 1) & 255);
            boolean startIsProse = thePoetry == 0 ||
              ((thePoetry & 1) == 0 && (thePoetry & 4) == 0);
            if (startIsProse) {
              if (poetryIndex > 1) 
                newParagraph.Value = (boolean) (((short)(verseInfo.Value.poetryInfo.GetByte(poetryIndex - 1 - 1) & 255) &
                  2) != 0) ;
              else newParagraph.Value = (boolean) true;
            }
			else newParagraph.Value = (boolean) ((thePoetry & 1) != 0) ;
            // isPoetryBreak is false on entry, so it simply copies the poetry result; paragraphs
            // found any other way are never poetry breaks.
            if (!isPoetryBreak.Value) isPoetryBreak.Value = (boolean) newParagraph.Value.booleanValue();
          } 
        }
		else newParagraph.Value = (boolean) (verseInfo.Value.aTable.IsFirstChVerse( (short) theCorrectedVsNum));
      } 
    }
	else newParagraph.Value = (boolean) (verseInfo.Value.totalStars > 50);
    if (!newParagraph.Value) 
      newParagraph.Value = (boolean) (verseInfo.Value.aTable.IsFirstChVerse( (short) theCorrectedVsNum));
  }

  /**
   * Walks backwards from theIndex to the first reference of its block. For each verse it corrects
   * the number, updates the out-of-text run count and loads words for paragraph checks, then steps
   * back and asks FindBreak in reverse. The loop stops on a break, at the end or on an error. The
   * final increment undoes the last step back, leaving theIndex on the block's first verse.
   */
  @Override
  public void GetFirstIndex(@ValueTypeParameter VarParameter<VsBuildRec> verseInfo, @ValueTypeParameter VarParameter<Boolean> hasError) {
    short unusedShort = 0;
   
    BreakRec breakInfo = new BreakRec();
    short iCount = 0;
    verseInfo.Value.absVsNum = verseInfo.Value.aRefList.GetVsNumber(verseInfo.Value.theIndex);
    do {
      iCount++;
      verseInfo.Value.nWds = 0;
      verseInfo.Value.corrVsNum = verseInfo.Value.absVsNum;
      int corrVsNum = verseInfo.Value.corrVsNum;
      VarParameter corrVsNumParam = new VarParameter(Integer.valueOf(corrVsNum));
      VarParameter isInTextParam = new VarParameter(Boolean.valueOf(verseInfo.Value.isInText));
      this.fInProtoPane.CorrectVsNum(corrVsNumParam, isInTextParam);
      verseInfo.Value.corrVsNum = (int) ((Integer)corrVsNumParam.Value).intValue();
      verseInfo.Value.isInText = (boolean) ((Boolean)isInTextParam.Value).booleanValue();
      if (verseInfo.Value.isInText) verseInfo.Value.totalStars = 0;
      else verseInfo.Value.totalStars++;
      // Words are loaded only for an in-text verse when there is no display or the version has
      // paragraphs, since only FindBreak$CheckNewParagraph needs them.
      if ((boolean) (verseInfo.Value.isInText && (verseInfo.Value.aDisplay == null || verseInfo.Value.hasParagraphs)) &&
        verseInfo.Value.aTextList != null) {
        VarParameter nWdsParam = new VarParameter(Integer.valueOf(verseInfo.Value.nWds));
        VarParameter errorParam = new VarParameter(Boolean.valueOf(hasError.Value));
        verseInfo.Value.aTextList.GetTextUnit( (int) verseInfo.Value.corrVsNum, true, (short) 0, verseInfo.Value.vsListA,
          nWdsParam, errorParam);
        verseInfo.Value.nWds = (int) ((Integer)nWdsParam.Value).intValue();
        hasError.Value = (boolean) ((Boolean)errorParam.Value).booleanValue();
      }
      if (!hasError.Value) {
		verseInfo.Value.theIndex--;
        VarParameter verseInfoParam = new VarParameter(verseInfo.Value);
        VarParameter breakInfoParam = new VarParameter(breakInfo);
        FindBreak(verseInfoParam, true, false, breakInfoParam);
        verseInfo.Value = (VsBuildRec) verseInfoParam.Value;
        breakInfo = (BreakRec) breakInfoParam.Value;
        // The earlier verse found by FindBreak becomes the current one for the next pass.
        verseInfo.Value.absVsNum = verseInfo.Value.nextAbsVsNum;
      }
    }
	while (!(breakInfo.nextIsBreak || breakInfo.atEnd) && !hasError.Value);
	++verseInfo.Value.theIndex;
  }

  /**
   * Builds one verse with GetSingleVerseText and moves it into totalVs. A leading reference record
   * is added first, unless fRefDisplay is 3 (after) or 5 (none). Justify data is added next, then
   * the text is transferred, the verse's style runs are shifted into the pane's list, and a
   * trailing reference record is added last.
   */
  @Override
  public void AddSingleVerseText(@ValueTypeParameter VarParameter<VsBuildRec> verseInfo, @ValueTypeParameter VarParameter<BreakRec> breakInfo, @ValueTypeParameter VarParameter<Boolean> hasError) {
    int saveNumChars = 0;
    short unusedShort = 0;
    boolean refIsAfter = false, useNoRef = false;
    short defaultFontIndex = 0;
    
    VarParameter verseInfoParam = new VarParameter(verseInfo.Value);
    VarParameter breakInfoParam = new VarParameter(breakInfo.Value);
    VarParameter errorParam = new VarParameter(Boolean.valueOf(hasError.Value));
    GetSingleVerseText(verseInfoParam, breakInfoParam, errorParam);
    verseInfo.Value = (VsBuildRec) verseInfoParam.Value;
    breakInfo.Value = (BreakRec) breakInfoParam.Value;
    hasError.Value = (boolean) ((Boolean)errorParam.Value).booleanValue();
    VerseDisplayRec verseDisplay = this.fInProtoPane.fPaneDefaultDisplay.verseDisplay; 

    refIsAfter = verseDisplay.fRefDisplay == 3; 
    useNoRef = verseDisplay.fRefDisplay == 5; 
	if (!(refIsAfter || useNoRef)) {
      VarParameter verseInfoParam3 = new VarParameter(verseInfo.Value);
      VarParameter errorParam4 = new VarParameter(Boolean.valueOf(hasError.Value));
      AddSingleVerseText$TransferRefInfo(verseInfoParam3, false, errorParam4);
      verseInfo.Value = (VsBuildRec) verseInfoParam3.Value;
      hasError.Value = (boolean) ((Boolean)errorParam4.Value).booleanValue();
    }
    if (this.fJustifyInfo != null && !hasError.Value) {
      defaultFontIndex = (short) this.fInProtoPane.fPaneDefaultDisplay.verseDisplay.fFontSize;
      VarParameter verseInfoParam3 = new VarParameter(verseInfo.Value);
      int corrVsNum = verseInfo.Value.corrVsNum;
      VarParameter errorParam4 = new VarParameter(Boolean.valueOf(hasError.Value));
      AddJustifyInfo(verseInfoParam3, corrVsNum, (short) defaultFontIndex, errorParam4);
      verseInfo.Value = (VsBuildRec) verseInfoParam3.Value;
      hasError.Value = (boolean) ((Boolean)errorParam4.Value).booleanValue();
    }
    VsTextRec totalVs = verseInfo.Value.totalVs;
    saveNumChars = totalVs.getnChars();
	
    // When a reference leads, the record just added by AddSingleVerseText$TransferRefInfo supplies
    // its length. Style runs are then offset by the current length plus that length plus 1; for
    // example, 200 characters with a 5-character reference gives 206.
    if (!(refIsAfter || useNoRef)) 
      saveNumChars = saveNumChars + 
        ((VsRefRec)totalVs.textRefH.get(totalVs.numRef - 1)).refLength + 
        1;
    VarParameter verseInfoParam3 = new VarParameter(verseInfo.Value);
    VarParameter errorParam4 = new VarParameter(Boolean.valueOf(hasError.Value));
    TransferVerseText(verseInfoParam3, errorParam4);
    verseInfo.Value = (VsBuildRec) verseInfoParam3.Value;
    hasError.Value = (boolean) ((Boolean)errorParam4.Value).booleanValue();
	// Style runs are moved only when the pane keeps styles, this verse produced some, and no error
	// has been raised.
	if (this.fStyleInfo != null && this.fNumTempStyles > 0 && !hasError.Value) 
      AddSingleVerseText$TransferStyleInfo(saveNumChars);
    if (refIsAfter) {
      VarParameter verseInfoParam5 = new VarParameter(verseInfo.Value);
      VarParameter errorParam6 = new VarParameter(Boolean.valueOf(hasError.Value));
      AddSingleVerseText$TransferRefInfo(verseInfoParam5, true, errorParam6);
      verseInfo.Value = (VsBuildRec) verseInfoParam5.Value;
      hasError.Value = (boolean) ((Boolean)errorParam6.Value).booleanValue();
    } 
  }

  /**
   * Appends one reference record to totalVs and increments numRef first, so numRef stays equal to
   * the list size that AddSingleVerseText reads with get(numRef - 1). A leading reference starts
   * at the current pane length. A trailing one is added after the text is transferred, so its
   * length and the separator's are subtracted: for example, 300 - 6 - 1 = 293. A clone is stored
   * in the list.
   */
  static void AddSingleVerseText$TransferRefInfo(@ValueTypeParameter VarParameter<VsBuildRec> verseInfo, boolean refIsAfter, @ValueTypeParameter VarParameter<Boolean> hasError) {
    
    VsRefRec myVsRefRec = new VsRefRec();
    VsRefRec myVsRefRec2 = new VsRefRec();
    
    verseInfo.Value.totalVs.numRef = verseInfo.Value.totalVs.numRef + 1;
    myVsRefRec.refPos = verseInfo.Value.totalVs.getnChars();
    if (refIsAfter) myVsRefRec.refPos = 
      myVsRefRec.refPos - verseInfo.Value.singleVs.numRef - 
        (verseInfo.Value.sSeparator != null ? verseInfo.Value.sSeparator.length : 0);
    myVsRefRec.refLength = (short) verseInfo.Value.singleVs.numRef;
    myVsRefRec.totalVsLength = (short) verseInfo.Value.singleVs.getnChars();
    verseInfo.Value.totalVs.textRefH.add((VsRefRec) myVsRefRec.clone());

  }

  /**
   * Shifts the start of each temporary style, 1 to fNumTempStyles, by saveNumChars, then copies
   * them after the pane's existing fNumStyles entries and grows that count. The local count is
   * raised by one to act as an exclusive loop end; for example, 3 styles visit 1, 2 and 3. A zero
   * offset skips the shift.
   */
  void AddSingleVerseText$TransferStyleInfo(int saveNumChars) {
    if (saveNumChars > 0) {
      int fNumStyles = this.fNumTempStyles;
      int iStyle = 1;
      if (iStyle <= fNumStyles) {
        fNumStyles++;
        do {
          this.fTempStyleInfo.OffsetStartCharAtIndex(saveNumChars, iStyle);
        } while (++iStyle != fNumStyles);
      }
    }
    this.fStyleInfo.CopyFromStyleArray(this.fTempStyleInfo, 0, this.fNumStyles,
        this.fNumTempStyles);
    this.fNumStyles += this.fNumTempStyles;
  }
  
  /**
   * Walks forward from theIndex, adding verses through AddTextChars until FindBreak reports a
   * break, the end of the list, or an error. The first verse of the pass is always added. With
   * isLastRef set, the walk stops once theIndex has passed startIndex, without consulting
   * FindBreak.
   */
  @Override
  public void BuildTextChars(@ValueTypeParameter VarParameter<VsBuildRec> verseInfo,
  int startIndex, boolean isLastRef, @ValueTypeParameter VarParameter<Boolean> hasError) {
    short unusedShort = 0; 
    BreakRec breakInfo = new BreakRec();
    short iCount = 0;
    verseInfo.Value.absVsNum = verseInfo.Value.aRefList.GetVsNumber(verseInfo.Value.theIndex);
    do {
      ++iCount;
      verseInfo.Value.nWds = 0;
      verseInfo.Value.corrVsNum = verseInfo.Value.absVsNum;
      int corrVsNum = verseInfo.Value.corrVsNum;
      VarParameter corrVsNumParam = new VarParameter(Integer.valueOf(corrVsNum));
      VarParameter isInTextParam = new VarParameter(Boolean.valueOf(verseInfo.Value.isInText));
      this.fInProtoPane.CorrectVsNum(corrVsNumParam, isInTextParam);
      verseInfo.Value.corrVsNum = (int) ((Integer)corrVsNumParam.Value).intValue();
      verseInfo.Value.isInText = (boolean) ((Boolean)isInTextParam.Value).booleanValue();
 
      if (verseInfo.Value.isInText) {
        verseInfo.Value.totalStars = 0;
        verseInfo.Value.priorCorrVsNum = verseInfo.Value.corrVsNum;
      } 
	  else verseInfo.Value.totalStars++;
      if (!verseInfo.Value.isInText ? false : 
        verseInfo.Value.aDisplay == null ? true : verseInfo.Value.hasParagraphs) {
        VarParameter nWdsParam = new VarParameter(Integer.valueOf(verseInfo.Value.nWds));
        VarParameter errorParam = new VarParameter(Boolean.valueOf(hasError.Value));
        verseInfo.Value.aTextList.GetTextUnit( (int) verseInfo.Value.corrVsNum, true, (short) 0, verseInfo.Value.vsListA,
          nWdsParam, errorParam);
        verseInfo.Value.nWds = (int) ((Integer)nWdsParam.Value).intValue();
        hasError.Value = (boolean) ((Boolean)errorParam.Value).booleanValue();
      }
      if (!hasError.Value) {
        if (isLastRef) 
          breakInfo.nextIsBreak = verseInfo.Value.theIndex > startIndex;
		else breakInfo.nextIsBreak = false;
        if (!breakInfo.nextIsBreak) {
          ++verseInfo.Value.theIndex;
          VarParameter verseInfoParam = new VarParameter(verseInfo.Value);
          VarParameter breakInfoParam = new VarParameter(breakInfo);
          FindBreak(verseInfoParam, false, false, breakInfoParam);
          verseInfo.Value = (VsBuildRec) verseInfoParam.Value;
          breakInfo = (BreakRec) breakInfoParam.Value;
          // A break from FindBreak counts only once theIndex is more than one past startIndex. For
          // example, with startIndex 10 the break is ignored at index 11 and honoured at 12.
          if (breakInfo.nextIsBreak)
            breakInfo.nextIsBreak = verseInfo.Value.theIndex > startIndex + 1;
        } 
        // A verse is added when it is the first of the pass or no break follows it.
        if ((boolean) (iCount == 1 || !breakInfo.nextIsBreak)) {
          VarParameter verseInfoParam = new VarParameter(verseInfo.Value);
          VarParameter breakInfoParam = new VarParameter(breakInfo);
          VarParameter errorParam = new VarParameter(Boolean.valueOf(hasError.Value));
          AddTextChars(verseInfoParam, breakInfoParam, errorParam);
          verseInfo.Value = (VsBuildRec) verseInfoParam.Value;
          breakInfo = (BreakRec) breakInfoParam.Value;
          hasError.Value = (boolean) ((Boolean)errorParam.Value).booleanValue();
        } 
		// The verse number that FindBreak found for the new index becomes the current verse for
		// the next pass.
		verseInfo.Value.absVsNum = verseInfo.Value.nextAbsVsNum;
      } 
    } 
	while (!(breakInfo.nextIsBreak || breakInfo.atEnd) && !hasError.Value);
  }

  /**
   * Finishes the pane's TText after all verses are in totalVs. It sets leading and length, then,
   * unless in references-only mode, turns style pairs into runs and applies paragraph
   * justification. When FixRefStyle asks for it, each recorded reference range gets the reference
   * font, size, style, color and superscript offset.
   */
  @Override
  public void FixTText(@ValueTypeParameter VarParameter<VsBuildRec> verseInfo) {
    short unusedShort = 0;
    short fontSize = 0;
    short unusedShort1 = 0;
    short iSuper = 0;
    byte unusedByte = 0;
    OTColor fontColor = new OTColor();
    
    TText text = fTheHText[0];
    text.fLeadingPerCent = this.fInProtoPane.fPaneDefaultDisplay.verseDisplay.fPercentLeading;
    text.fNumExtraRows = 0;
    text.fShowExtraRows = false;
    // The TText length is one less than totalVs's count, matching the nChars - 1 last index used
    // elsewhere.
    text.fLength = verseInfo.Value.totalVs.getnChars() - 1;
    text.SetText(null, 0, false);
    
    boolean hasError = false;
    if (!verseInfo.Value.referencesOnly) {
      boolean suppressRedLetter = this.fInProtoPane.fPaneDefaultDisplay.verseDisplay.fHideRedLetter; 
      int fNumStyles = this.fNumStyles;
      THelpStyleArray fStyleInfo = this.fStyleInfo; 
      boolean z = p100Text.__Global.LanguageIsRTL((short) this.fInProtoPane.fTheVersion.fLanguage);
      VarParameter errorParam = new VarParameter(Boolean.valueOf(hasError));
      FixTextStylePairs(null, fNumStyles, fStyleInfo, 0, suppressRedLetter, z, errorParam);
      hasError = (boolean) ((Boolean)errorParam.Value);
    } 
    
	if (!hasError) FixParagraphJustify(null);

    if (FixRefStyle()) {
      // fix references
      boolean refIsRTL = !fHasNativeBookName ? false : 
        this.fInProtoPane.fPaneDefaultDisplay.verseDisplay.fUseNativeBookName;
      if (refIsRTL) {
        switch (this.fLanguage) {
        case 6:
        case 7:
        case 8:
          break;
        default:
          if (this.fLanguage != 3 && this.fLanguage != 6 
          && this.fLanguage != 7 && this.fLanguage != 8) 
          refIsRTL = false;
        } 
      } 

      String refFontName;
      // The body font is used for references only when native book names are in use and the
      // language is not 1; otherwise the reference font is used.
      if ((this.fLanguage == 1 ? true : !fHasNativeBookName) ? false : 
        this.fInProtoPane.fPaneDefaultDisplay.verseDisplay.fUseNativeBookName)
        refFontName = zenroVio.__Global.StrXXTypeToString(this.fInProtoPane.fPaneDefaultDisplay.verseDisplay.fFontName, 31);
      else
        refFontName = zenroVio.__Global.StrXXTypeToString(this.fInProtoPane.fPaneDefaultDisplay.verseDisplay.fRefFontName, 31);
      short refFontSize = (short) this.fInProtoPane.fPaneDefaultDisplay.verseDisplay.fRefFontSize;
      VarParameter fontSizeParam = new VarParameter(Short.valueOf((short)fontSize));
      caltaNex.__Global.FontRefToFontSize(refFontSize, fontSizeParam);
      fontSize = (short) ((Short)fontSizeParam.Value).shortValue();
      byte fontStyle = (byte) this.fInProtoPane.fPaneDefaultDisplay.verseDisplay.fRefStyle;
      // A color value of 21 takes the custom RGB field and converts it; any other value is looked
      // up as a color reference.
      if (this.fInProtoPane.fPaneDefaultDisplay.verseDisplay.fRefColor == 21) {
        RGBColor fCustomRefColor = this.fInProtoPane.fPaneDefaultDisplay.verseDisplay.fCustomRefColor;
        OTColor color = lanroRo.__Global.RGBColorToOT(fCustomRefColor != null ? (RGBColor) fCustomRefColor.clone() : fCustomRefColor);
        fontColor = color != null ? (OTColor) color.clone() : color;
      } 
	  else {
        short refColor = (short) this.fInProtoPane.fPaneDefaultDisplay.verseDisplay.fRefColor;
        VarParameter fontColorParam = new VarParameter(fontColor);
        lanroRo.__Global.ColorRefToColor$SN15java$lang$ShortN35RemObjects$Elements$System$SmallIntN12MacTypes$INTBN23p000TargetTypes$OTColor(refColor,
            fontColorParam);
        fontColor = (OTColor) fontColorParam.Value;
      } 
      short superscript = (short) this.fInProtoPane.fPaneDefaultDisplay.verseDisplay.fRefSuperScriptOffset; 
      short refCount = (short) verseInfo.Value.totalVs.numRef;
      // Visits each reference record from 1 to numRef. Records with zero length are skipped, and
      // every other record is styled from refPos to refPos + refLength.
      short iRef = 1;
      if (iRef <= refCount) {
        short iRefEnd = (short)(refCount + 1);
        do {
          if (((VsRefRec)verseInfo.Value.totalVs.textRefH.get(iRef - 1)).refLength > 0) {
            int refPos = ((VsRefRec)verseInfo.Value.totalVs.textRefH.get(iRef - 1)).refPos;
            VarParameter verseInfoParam = new VarParameter(verseInfo.Value);
            VarParameter iSuperParam = new VarParameter(Short.valueOf((short)iSuper));
            FixTText$FixSuperscript(iRef, (int)refPos, (int)superscript, verseInfoParam, iSuperParam);
            verseInfo.Value = (VsBuildRec) verseInfoParam.Value;
            iSuper = (short) ((Short)iSuperParam.Value).shortValue();
            text = fTheHText[0];
            int refPos1 = ((VsRefRec)verseInfo.Value.totalVs.textRefH.get(iRef - 1)).refPos;
            int i = ((VsRefRec)verseInfo.Value.totalVs.textRefH.get(iRef - 1)).refPos +
              ((VsRefRec)verseInfo.Value.totalVs.textRefH.get(iRef - 1)).refLength;
            VarParameter fontColorParam = new VarParameter(fontColor);
            text.SetStyle((int)refPos1, (int)i, refFontName, (short)fontSize, (byte)fontStyle, 
              fontColorParam, (short)iSuper, 
              false, (boolean) refIsRTL, false);
            fontColor = (OTColor) fontColorParam.Value;
          } 
        } while (++iRef != iRefEnd);
      } 
    }
  }

  /**
   * The superscript offset applies only in continuous mode, for references after the first, when
   * the character before the reference is not a carriage return (13). For example, a reference at
   * 40 with a space at 39 is raised; one with a 13 there is not.
   */
  void FixTText$FixSuperscript(int iRef, int refPos, int superscript, @ValueTypeParameter VarParameter<VsBuildRec> verseInfo, @ValueTypeParameter VarParameter<Short> iSuper) {
    iSuper.Value = (short) 0;
    if (verseInfo.Value.isContinuous && iRef > 1 && refPos > 0)
      if ((fTheHText[0].fTextH.CharAtIndex(refPos - 1) & 0xff) != 13)
        iSuper.Value = (short) superscript;
  }

  @Override
  public void DoBoldPaneHits(TBoldHit boldHits) {
    DoTextBoldPaneHits(boldHits, null);
  }

  /**
   * Reads the pane's default highlight, then adds the highlight style and the highlight color,
   * each only if it is enabled, through boldHits.
   */
  public void DoTextBoldPaneHits(TBoldHit boldHits, TSingleVerse singleVerse) {
    OTColor theColor = new OTColor();
    byte hitsStyle = 0;
    boolean doColor = false, doStyle = false;

    VarParameter hitsStyleParam = new VarParameter(Byte.valueOf((byte)hitsStyle));
    VarParameter colorParam = new VarParameter(theColor);
    VarParameter doStyleParam = new VarParameter(Boolean.valueOf((boolean)doStyle));
    VarParameter doColorParam = new VarParameter(Boolean.valueOf((boolean)doColor));
    this.fInProtoPane.GetDefaultHiliteDisplay(hitsStyleParam, colorParam, doStyleParam, doColorParam);
    hitsStyle = (byte) ((Byte)hitsStyleParam.Value).byteValue();
    theColor = (OTColor) colorParam.Value;
    doStyle = (boolean) ((Boolean)doStyleParam.Value).booleanValue();
    doColor = (boolean) ((Boolean)doColorParam.Value).booleanValue();
    if (doStyle) boldHits.AddNewStyle(hitsStyle, fTheHText[0], singleVerse);
    if (doColor) {
      VarParameter colorParam2 = new VarParameter(theColor);
      boldHits.AddNewColor(colorParam2, fTheHText[0], singleVerse);
      theColor = (OTColor) colorParam2.Value;
    } 
  }
  
  /**
   * Any language other than 1 always restyles references. For language 1, references are restyled
   * only when some reference setting differs from the body: the style is not the plain style
   * parameter, or the font name field, size or color differs, or a superscript offset is set.
   */
  public boolean FixRefStyle() {
    boolean fixRefFont = this.fLanguage != 1;
    if (!fixRefFont) {
      fixRefFont = this.fInProtoPane.fPaneDefaultDisplay.verseDisplay.fRefStyle != lanroRo.__Global.GetStyleParameter(0); 
      if (!fixRefFont) fixRefFont = this.fInProtoPane.fPaneDefaultDisplay.verseDisplay.fFontName !=
        this.fInProtoPane.fPaneDefaultDisplay.verseDisplay.fRefFontName; 
      if (!fixRefFont) fixRefFont = this.fInProtoPane.fPaneDefaultDisplay.verseDisplay.fFontSize !=
        this.fInProtoPane.fPaneDefaultDisplay.verseDisplay.fRefFontSize; 
      if (!fixRefFont) fixRefFont = this.fInProtoPane.fPaneDefaultDisplay.verseDisplay.fTextColor !=
        this.fInProtoPane.fPaneDefaultDisplay.verseDisplay.fRefColor; 
      if (!fixRefFont) fixRefFont = this.fInProtoPane.fPaneDefaultDisplay.verseDisplay.fRefSuperScriptOffset >
        0;
    } 
    return fixRefFont;
  }
  
  /**
   * Hits need styling when the hit color is below 1, the hit style is not plain, the hit color
   * differs from the text color, or the hit color is the custom value 21.
   */
  @Override
  public boolean FixBoldStyle() {
    boolean fixBold = this.fInProtoPane.fPaneDefaultDisplay.verseDisplay.fHitsColor < 1;
    if (!fixBold) fixBold = this.fInProtoPane.fPaneDefaultDisplay.verseDisplay.fHitsStyle != lanroRo.__Global.GetStyleParameter(0);
    if (!fixBold) fixBold = this.fInProtoPane.fPaneDefaultDisplay.verseDisplay.fHitsColor !=
      this.fInProtoPane.fPaneDefaultDisplay.verseDisplay.fTextColor;
	if (!fixBold && this.fInProtoPane.fPaneDefaultDisplay.verseDisplay.fHitsColor == 21)
      fixBold = true;
    return fixBold;
  }

  /**
   * Fills singleVerse with verse iIndex. InitVerseInfo is given theChars as the single-verse
   * buffer, so no pane text is touched. The method finds and corrects the verse number, loads
   * words, runs FindBreak and GetSingleVerseText, and copies the characters. It then applies the
   * body style, the reference style, the text style pairs, hits and justification. For some
   * right-to-left texts it also adds morph separation, and it ends by disposing the build data and
   * freeing theChars.
   */
  @Override
  public void FillSingleVerse(int iIndex,
  TSingleVerse singleVerse, boolean doClearVerse,
  boolean useAbsoluteIndex,
  boolean canSeparateWds,
   @ValueTypeParameter VarParameter<Boolean> useEntireVerse, @ValueTypeParameter VarParameter<Boolean> hasError) {
    short unusedShort = 0; 
    short unusedShort1 = 0; 
    short saveVsRefLength = 0;
    short fontSize = 0;
    short iSuper = 0;
    short unusedShort2 = 0;
    VsBuildRec verseInfo = new VsBuildRec();
    BreakRec breakInfo = new BreakRec();
    OTColor theColor = new OTColor();

    useEntireVerse.Value = (boolean) false;
    hasError.Value = (boolean) false;
    TCharArray theChars = new TCharArray(0);
    // Right-to-left covers languages 3, 6, 7 and 8 for the body text.
    boolean isRTL = (this.fLanguage == 3 || 
      this.fLanguage == 6) || 
      this.fLanguage == 7 || 
      this.fLanguage == 8;
    if (doClearVerse) singleVerse.ClearSingleVerse();
    VarParameter verseInfoParam = new VarParameter(verseInfo);
    VarParameter errorParam = new VarParameter(Boolean.valueOf(hasError.Value));
    InitVerseInfo(theChars, iIndex, verseInfoParam, errorParam);
    verseInfo = (VsBuildRec) verseInfoParam.Value;
    hasError.Value = (boolean) ((Boolean)errorParam.Value).booleanValue();
    // With an absolute index, the verse number is the index minus 32767, as in FindBreak.
    if (useAbsoluteIndex)
      verseInfo.absVsNum = verseInfo.theIndex - 32767;
	else
      verseInfo.absVsNum = verseInfo.aRefList.GetVsNumber(verseInfo.theIndex);
    // Moving theIndex past the verse matches BuildTextChars's forward step, so FindBreak's
    // currentIndex lands back on iIndex.
    ++verseInfo.theIndex;
    verseInfo.corrVsNum = verseInfo.absVsNum;
    // When the element uses the pane index, the verse is taken as in the text and its number is
    // not corrected.
    if (fUsesPaneIndex) verseInfo.isInText = true;
	else {
      int corrVsNum = verseInfo.corrVsNum;
      VarParameter corrVsNumParam = new VarParameter(Integer.valueOf(corrVsNum));
      VarParameter isInTextParam = new VarParameter(Boolean.valueOf(verseInfo.isInText));
      this.fInProtoPane.CorrectVsNum(corrVsNumParam, isInTextParam);
      verseInfo.corrVsNum = (int) ((Integer)corrVsNumParam.Value).intValue();
      verseInfo.isInText = (boolean) ((Boolean)isInTextParam.Value).booleanValue();
    }
    if ((boolean) (!verseInfo.isInText ? false : verseInfo.aDisplay == null ? true : 
      verseInfo.hasParagraphs)) {
      VarParameter nWdsParam = new VarParameter(Integer.valueOf(verseInfo.nWds));
      VarParameter errorParam3 = new VarParameter(Boolean.valueOf(hasError.Value));
      verseInfo.aTextList.GetTextUnit( (int) verseInfo.corrVsNum, true, (short) 0, verseInfo.vsListA,
        nWdsParam, errorParam3);
      verseInfo.nWds = (int) ((Integer)nWdsParam.Value).intValue();
      hasError.Value = (boolean) ((Boolean)errorParam3.Value).booleanValue();
    }

    VarParameter verseInfoParam2 = new VarParameter(verseInfo);
    VarParameter breakInfoParam = new VarParameter(breakInfo);
    FindBreak(verseInfoParam2, false, useAbsoluteIndex, breakInfoParam);
    verseInfo = (VsBuildRec) verseInfoParam2.Value;
    breakInfo = (BreakRec) breakInfoParam.Value;
    VarParameter verseInfoParam4 = new VarParameter(verseInfo);
    VarParameter breakInfoParam5 = new VarParameter(breakInfo);
    VarParameter errorParam6 = new VarParameter(Boolean.valueOf(hasError.Value));
    GetSingleVerseText(verseInfoParam4, breakInfoParam5, errorParam6);
    verseInfo = (VsBuildRec) verseInfoParam4.Value;
    breakInfo = (BreakRec) breakInfoParam5.Value;
    hasError.Value = (boolean) ((Boolean)errorParam6.Value).booleanValue();
    // theChars is singleVs's buffer, so the built verse is copied across in one call.
    if (!hasError.Value) singleVerse.AddNewText(theChars, verseInfo.singleVs.getnChars());

    singleVerse.fHasUnicodeChars = verseInfo.isUnicodeText;
    singleVerse.fUnicodeCharIsWd = verseInfo.unicodeCharIsWd;
    if (!hasError.Value) {
      VerseDisplayRec verseDisplay = this.fInProtoPane.fPaneDefaultDisplay.verseDisplay; 
      short textFontSize = (short) verseDisplay.fFontSize;
      VarParameter fontSizeParam = new VarParameter(Short.valueOf((short)fontSize));
      caltaNex.__Global.FontRefToFontSize(textFontSize, fontSizeParam);
      fontSize = (short) ((Short)fontSizeParam.Value).shortValue();
      // fix text color
      if (verseDisplay.fTextColor == 21) {
        RGBColor fCustomTextColor = verseDisplay.fCustomTextColor;
        OTColor color = lanroRo.__Global.RGBColorToOT(fCustomTextColor != null ? (RGBColor) fCustomTextColor.clone()
			: fCustomTextColor);
        theColor = color != null ? (OTColor) color.clone() : color;
      } 
	  else {
        short textColor = (short) verseDisplay.fTextColor;
        VarParameter colorParam = new VarParameter(theColor);
        lanroRo.__Global.ColorRefToColor$SN15java$lang$ShortN35RemObjects$Elements$System$SmallIntN12MacTypes$INTBN23p000TargetTypes$OTColor(textColor,
            colorParam);
        theColor = (OTColor) colorParam.Value;
      }
      
      // The body font, size, plain style and text color first cover the whole verse; the reference
      // and style runs below then override parts of it.
      int getnChars = verseInfo.singleVs.getnChars();
      String fontName = zenroVio.__Global.StrXXTypeToString(verseDisplay.fFontName, 31);
      byte textStyle = (byte)(byte) lanroRo.__Global.GetStyleParameter(0);
      VarParameter colorParam8 = new VarParameter(theColor);
      VarParameter errorParam9 = new VarParameter(Boolean.valueOf(hasError.Value));
      singleVerse.SetAStyle(0, getnChars, fontName, (short) fontSize, textStyle, isRTL, false, 
        colorParam8, (short) 0, false, 
        errorParam9);
      theColor = (OTColor) colorParam8.Value;
      hasError.Value = (boolean) ((Boolean)errorParam9.Value).booleanValue();
    } 
    if (!hasError.Value) {
      VerseDisplayRec verseDisplay = this.fInProtoPane.fPaneDefaultDisplay.verseDisplay; 
      boolean refIsAfter = verseDisplay.fRefDisplay == 3; 
      saveVsRefLength = (short) verseInfo.singleVs.numRef;
      short vsRefLength = (short) saveVsRefLength;
      short vsRefPos;
      // A leading reference covers 0 to numRef. A trailing reference covers the last numRef plus
      // separator bytes; for example, a 50-character verse with a 6-character reference and a
      // 1-byte separator gives 43 to 50. In that case saveVsRefLength is reset so the style pairs
      // are not shifted.
      if (refIsAfter && vsRefLength > 0) {
        saveVsRefLength = 0;
        vsRefLength = (short)(vsRefLength + 
          (verseInfo.sSeparator != null ? verseInfo.sSeparator.length : 0));
        vsRefPos = (short)(verseInfo.singleVs.getnChars() - vsRefLength);
      }
	  else vsRefPos = 0;
      if (vsRefLength > 0) {
        // Here only language 3 with native book names in use gives a right-to-left reference.
        boolean refIsRTL = 
          (this.fLanguage != 3) ? false :
          fHasNativeBookName ? verseDisplay.fUseNativeBookName : false;

        String refFontName;
        if ((this.fLanguage == 1 ? true : !fHasNativeBookName) ? false : 
          verseDisplay.fUseNativeBookName)
          refFontName = zenroVio.__Global.StrXXTypeToString(verseDisplay.fFontName, 31);
        else
          refFontName = zenroVio.__Global.StrXXTypeToString(verseDisplay.fRefFontName, 31);
        short refFontSize = (short) verseDisplay.fRefFontSize;
        VarParameter fontSizeParam = new VarParameter(Short.valueOf((short)fontSize));
        caltaNex.__Global.FontRefToFontSize(refFontSize, fontSizeParam);
        short fontSize1 = (short) ((Short)fontSizeParam.Value).shortValue();
        // fix reference color
        if (verseDisplay.fRefColor == 21) {
          RGBColor fCustomRefColor = verseDisplay.fCustomRefColor;
          OTColor color = lanroRo.__Global.RGBColorToOT(fCustomRefColor != null ? (RGBColor) fCustomRefColor.clone()
			: fCustomRefColor);
          theColor = color != null ? (OTColor) color.clone() : color;
        } 
		else {
          short refColor = (short) verseDisplay.fRefColor;
          VarParameter colorParam = new VarParameter(theColor);
          lanroRo.__Global.ColorRefToColor$SN15java$lang$ShortN35RemObjects$Elements$System$SmallIntN12MacTypes$INTBN23p000TargetTypes$OTColor(refColor,
              colorParam);
          theColor = (OTColor) colorParam.Value;
        } 
        short superscriptOffset = (short) verseDisplay.fRefSuperScriptOffset; 
        boolean fullReference = breakInfo.fullReference;
        VarParameter verseInfoParam8 = new VarParameter(verseInfo);
        VarParameter iSuperParam = new VarParameter(Short.valueOf((short)iSuper));
        // The offset is set only in continuous mode when FindBreak did not ask for a full
        // reference.
        FillSingleVerse$FixSuperscript(superscriptOffset, fullReference, verseInfoParam8, iSuperParam);
        verseInfo = (VsBuildRec) verseInfoParam8.Value;
        iSuper = (short) ((Short)iSuperParam.Value).shortValue();
        byte refStyle = (byte) verseDisplay.fRefStyle;
        VarParameter colorParam10 = new VarParameter(theColor);
        VarParameter errorParam11 = new VarParameter(Boolean.valueOf(hasError.Value));
        singleVerse.SetAStyle(vsRefPos, vsRefPos + vsRefLength, refFontName, (short) fontSize1, 
          refStyle, refIsRTL, true, colorParam10, 
          (short) iSuper, false, 
          errorParam11);
        theColor = (OTColor) colorParam10.Value;
        hasError.Value = (boolean) ((Boolean)errorParam11.Value).booleanValue();
      } 
    } 
    VerseDisplayRec verseDisplay = this.fInProtoPane.fPaneDefaultDisplay.verseDisplay; 
    if (verseDisplay.fVerseDisplay != 6 && !hasError.Value) {
      boolean suppressRedLetter = verseDisplay.fHideRedLetter; 
      short refDisplay = (short) verseDisplay.fRefDisplay; 
      // Style pairs are offset past a leading reference plus 1. With fRefDisplay 5 the offset
      // stays at numRef, and with 3 it stays at 0 when there is a reference.
      if (refDisplay != 5 &&
        refDisplay != 3) ++saveVsRefLength;
      int fNumStyles = this.fNumTempStyles;
      THelpStyleArray fTempStyleInfo = this.fTempStyleInfo; 
      VarParameter errorParam7 = new VarParameter(Boolean.valueOf(hasError.Value));
      FixTextStylePairs(singleVerse, fNumStyles, fTempStyleInfo, (short) saveVsRefLength, 
        suppressRedLetter, 
        false, errorParam7);
      hasError.Value = (boolean) ((Boolean) errorParam7.Value).booleanValue();
    } 
    // Hits are styled only outside references-only mode, when they were collected and FixBoldStyle
    // calls for it.
    if (verseDisplay.fVerseDisplay != 6 && 
      verseInfo.boldHits != null && !hasError.Value) {
      if (FixBoldStyle()) DoTextBoldPaneHits(verseInfo.boldHits, singleVerse);
    }
    if (this.fJustifyInfo != null && !hasError.Value) {
      short defaultFontIndex = (short) this.fInProtoPane.GetDefaultFontIndex();
      VarParameter verseInfoParam7 = new VarParameter(verseInfo);
      int corrVsNum = verseInfo.corrVsNum;
      VarParameter errorParam8 = new VarParameter(Boolean.valueOf(hasError.Value));
      AddJustifyInfo(verseInfoParam7, corrVsNum, (short) defaultFontIndex, errorParam8);
      verseInfo = (VsBuildRec) verseInfoParam7.Value;
      hasError.Value = (boolean) ((Boolean)errorParam8.Value).booleanValue();
      if (!hasError.Value) FixParagraphJustify(singleVerse);
    }

    // Morph separation runs only for right-to-left text when the caller allows splitting words,
    // the global export setting is at least 5, and the version has tags or uses a morph separator.
    // useEntireVerse then tells the caller the whole verse is needed.
    if (isRTL && canSeparateWds && 
      p030Settings.__Global.gDefault.newStripHebrewExport >= 5) {
      boolean useMorphSeparator;
      useMorphSeparator = (boolean) (this.fInProtoPane.fTheVersion instanceof TVersion ? (TVersion) this.fInProtoPane.fTheVersion : null).fHasTags;
      if (!useMorphSeparator)
        useMorphSeparator = (boolean) (this.fInProtoPane.fTheVersion instanceof TVersion ? (TVersion) this.fInProtoPane.fTheVersion : null).fUseMorphSeparator;
      if (useMorphSeparator) {
		useEntireVerse.Value = (boolean) true;
        VarParameter verseInfoParam7 = new VarParameter(verseInfo);
        FillSingleVerse$AddMorphSeparation(verseInfoParam7, singleVerse);
        verseInfo = (VsBuildRec) verseInfoParam7.Value;
        FillSingleVerse$FixBrackets(singleVerse);
      } 
    } 

    // false keeps DisposeVerseInfo from freeing singleVs's buffer, since that buffer is theChars
    // and is freed just below.
    VarParameter verseInfoParam9 = new VarParameter(verseInfo);
    DisposeVerseInfo(verseInfoParam9, false);
    verseInfo = (VsBuildRec) verseInfoParam9.Value;
    theChars.Free();
  }

  /**
   * The superscript offset applies only to continuous text when no full reference was asked for.
   */
  static void FillSingleVerse$FixSuperscript(short superscript, boolean fullReference, @ValueTypeParameter VarParameter<VsBuildRec> verseInfo, @ValueTypeParameter VarParameter<Short> iSuper) {
    iSuper.Value = (short) 0;
    if (verseInfo.Value.isContinuous && !fullReference)
      iSuper.Value = (short) superscript;
  }

  /**
   * Gets per-word offsets for the verse and visits words from last to first. Each word's position
   * is fPrevNumChars + numRef + its offset. If the byte before it is not 13, 32, 58 or 95, a space
   * is inserted there, fNumChars grows, and any style starting after it moves up by one. Working
   * backwards keeps the offsets of words not yet visited valid.
   */
  void FillSingleVerse$AddMorphSeparation(@ValueTypeParameter VarParameter<VsBuildRec> verseInfo, TSingleVerse singleVerse) {
    int nWords = 0;
    boolean hasError = false;
    TIntArray wdInfo = null;
    int vsNumIndex = verseInfo.Value.corrVsNum + 32767 - 1;
    VarParameter wdInfoParam = new VarParameter(wdInfo);
    VarParameter nWordsParam = new VarParameter(Integer.valueOf(nWords));
    VarParameter errorParam = new VarParameter(Boolean.valueOf(hasError));
    verseInfo.Value.aDisplay.GetWdInfo(wdInfoParam, vsNumIndex, nWordsParam, errorParam);
    wdInfo = (TIntArray) wdInfoParam.Value;
    nWords = (int) ((Integer)nWordsParam.Value).intValue();
    hasError = (boolean) ((Boolean)errorParam.Value).booleanValue();
    if (!hasError) {
      for (int charRef = singleVerse.fPrevNumChars + verseInfo.Value.singleVs.numRef,
        index = nWords + 1; index > 1 && !hasError; ) {
        index--;
        // Example: fPrevNumChars 100, numRef 4 and a word offset of 12 give 116, and the byte at
        // 115 is tested.
        int iChar = charRef + wdInfo.IntAtIndex(index);
        int i = (byte) singleVerse.fTheChars.CharAtIndex(iChar - 1) & 255;
        if (!(i == 13 || i == 32 || i == 58 || i == 95))
          {
          singleVerse.fTheChars.InsertACharAtIndex( (byte) 32, iChar, false);
          singleVerse.fNumChars++;
          int fNumStyles = this.fNumStyles;
          int iStyle = 1;
          if (iStyle <= fNumStyles) {
            fNumStyles++;
            do {
              if (singleVerse.fStyleInfo.get(iStyle - 1).stStartChar > iChar)
                singleVerse.fStyleInfo.get(iStyle - 1).stStartChar = singleVerse.fStyleInfo.get(iStyle - 1).stStartChar + 1;
            } while (++iStyle != fNumStyles);
          }
        }
      }
    }
    wdInfo.Clear();
  }

  /**
   * Scans the verse from its last byte to its first, looking for bytes 91, 93, 178 or 179. One
   * that stands alone becomes '*': at the start with a space after it, at the end with a space
   * before it, or with spaces on both sides. Any other such byte is removed, and styles starting
   * after it move down by one. The backwards scan keeps unvisited indices valid, and fNumChars is
   * set once at the end.
   */
  void FillSingleVerse$FixBrackets(TSingleVerse singleVerse) {
    boolean isBracket;
    int nChars = singleVerse.fNumChars;
    int iChar = nChars - 1;
    if (iChar >= 0) {
      do {
        int i = (byte) singleVerse.fTheChars.CharAtIndex(iChar) & 255;
        if (!(i == 91 || i == 93 || i == 178 || i == 179))
          isBracket = false;
		else {
          isBracket = false;
          if (iChar == 0) {
            if (nChars > 1 && (byte) singleVerse.fTheChars.CharAtIndex(1) == 32) isBracket = true;
          }
		  else if (iChar == nChars - 1) {
            if ((byte) singleVerse.fTheChars.CharAtIndex(nChars - 2) == 32) isBracket = true;
          } 
          else if ((byte) singleVerse.fTheChars.CharAtIndex(iChar - 1) == 32 &&
            (byte) singleVerse.fTheChars.CharAtIndex(iChar + 1) == 32) 
              isBracket = true;

          if (isBracket)
            singleVerse.fTheChars.SetCharAtIndex('*', iChar);
          else {
            --nChars;
            singleVerse.fTheChars.RemoveACharAtIndex(iChar, true);
            int fNumStyles = this.fNumStyles;
            int iStyle = 1;
            if (iStyle <= fNumStyles) {
              fNumStyles++;
              do {
                if (singleVerse.fStyleInfo.get(iStyle - 1).stStartChar > iChar)
                  singleVerse.fStyleInfo.get(iStyle - 1).stStartChar = singleVerse.fStyleInfo.get(iStyle - 1).stStartChar - 1;
              } while (++iStyle != fNumStyles);
            } 
          } 
        } 
      } while (--iChar != -1);
    } 
    singleVerse.fNumChars = nChars;
  }

  /**
   * Returns the shared metaclass instance for this type.
   */
  @Override
  public TObject.MetaClass GetMetaClass() { 
    return TPaneTextElem.MetaClass.Instance; 
  }
  
  /**
   * Metaclass whose new__4 factory builds a TPaneTextElem from the same three arguments as the
   * constructor.
   */
  public static class MetaClass extends TPaneProtoTextElem.MetaClass {
    public static final TPaneTextElem.MetaClass Instance = new TPaneTextElem.MetaClass();
    
    protected MetaClass() { super(); }
    
    @Override
    public java.lang.Class ActualType() { return TPaneTextElem.class; }

    public java.lang.Object new__4(TProtoPane pane, TUserTextGrp grp, boolean useStylingData) {
      return new TPaneTextElem(pane, grp, useStylingData);
    }
  }
} // TPaneTextElem
