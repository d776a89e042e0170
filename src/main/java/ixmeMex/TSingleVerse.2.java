package ixmeMex;

import ObjIntf.TObject;
import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import zenroVio.AcArrayList;
import zenroVio.OTColor;
import zenroVio.RGBColor;
import zenroVio.ScrpSTElement;
import zenroVio.TCharArray;
import p100Text.StyleInfoRec;

/**
 * Style runs are numbered from 1, with run n stored at index n-1. Each run covers from its
 * stStartChar up to the next run's stStartChar; the last run extends up to fNumChars.
 */
public class TSingleVerse extends TObject {



  /**
   * hebrewFound becomes true once the import and styling succeed, even if the clipboard then
   * cannot be cleared and rewritten.
   */
  public void ConvertHebrewFromClipboard(
        @ValueTypeParameter VarParameter<Boolean> hebrewFound)  {
    int numStyles =  0;
    Object clipboard =  null;
    hebrewFound.Value = false;
    AcArrayList<ScrpSTElement> theStyles =  null;
    VarParameter clipParam_clipboard = new VarParameter<>(clipboard);
    boolean ok = zalreRa.__Global.GetCurrentClipboardOK(clipParam_clipboard);
    clipboard = clipParam_clipboard.Value;
    if (ok) {
      VarParameter numStylesParam_numStyles = new VarParameter<>(numStyles);
      VarParameter stylesParam_theStyles = new VarParameter<>(theStyles);
      boolean hasYehudit = ConvertHebrewFromClipboard$ClipboardHasYehudit(clipboard, numStylesParam_numStyles, stylesParam_theStyles);
      numStyles = (int) numStylesParam_numStyles.Value;
      theStyles = (AcArrayList<ScrpSTElement>) stylesParam_theStyles.Value;
      if (hasYehudit) {
        boolean hasError =    false;
        VarParameter errorParam_hasError = new VarParameter<>(hasError);
        ConvertHebrewFromClipboard$ImportClipboard(clipboard,numStyles,theStyles,errorParam_hasError);
        hasError = (boolean) errorParam_hasError.Value;
        if ( ! (boolean)hasError) {
            SetGreekHebrewClip((short) 1000, true, true);
          if (fReverseHebrew) {
            FixHebrewRTL();
          }
          // The clipboard is cleared before writing back; if clearing fails, the converted text is
          // not copied back.
          VarParameter clearParam_clipboard = new VarParameter<>(clipboard);
          boolean cleared = zalreRa.__Global.ClearClipboardOK(clearParam_clipboard);
          clipboard = clearParam_clipboard.Value;
          if (cleared) {
            FixGreekHebrewClip();
            CopyToClipboard(clipboard, (short) 0, false, false);
          }
          hebrewFound.Value = true;
        }
      }
    }
    // The scan allocates theStyles whenever the clipboard was obtained, so it is cleared here on
    // every path.
    if (theStyles != (null)) {
      theStyles.clear();
    }
  }

  /**
   * Reads the style list into a fresh theStyles and reports whether any run uses one of the listed
   * fonts. Returns false when the read fails or yields no data; numStyles is not written here.
   */
  static boolean ConvertHebrewFromClipboard$ClipboardHasYehudit(Object clipboard,
        @ValueTypeParameter VarParameter<Integer> numStyles,
        VarParameter<AcArrayList<ScrpSTElement>> theStyles)  {
  boolean result = false;
    String theFontName =  null;
    result = false;
    boolean hasError =  false;
    theStyles.Value = new AcArrayList<ScrpSTElement>();

   if ( ! hasError) {
    int len =    0;
    hasError = false;
    short clipType = (short) 0x81;
    if (zalreRa.__Global.ClipboardHasDataOfType(clipboard, clipType)) {
      VarParameter lenParam_len = new VarParameter<>(len);
      AcArrayList<ScrpSTElement> list = (AcArrayList<ScrpSTElement>) theStyles.Value;
      hasError = ! (boolean)zalreRa.__Global.GetDataFromClipboardOK(clipboard,list,clipType,lenParam_len);
      len = (int) lenParam_len.Value;
    }
    if (hasError || len <= 0) {
      return false;
    }
	  int iStyle = 0;
    result = false;
    // Stops at the first matching run. iStyle is incremented before use, so get(iStyle - 1) walks
    // indices 0 to size-1.
    for (; (iStyle < theStyles.Value.size()) && ( ! result); ) {
      iStyle = iStyle+1;
      short classicNum = (short) theStyles.Value.get(iStyle - 1).scrpFont;
      VarParameter nameParam_theFontName = new VarParameter<>(theFontName);
      lanroRo.__Global.ClassicFontNumToName(classicNum, nameParam_theFontName);
      theFontName = (String) nameParam_theFontName.Value;
      result =
        RemObjects.Elements.System.__Global.op_Equality(theFontName, "Yehudit")
        ||
        RemObjects.Elements.System.__Global.op_Equality(theFontName, "Peshitta")
        ||
        RemObjects.Elements.System.__Global.op_Equality(theFontName, "Salaam");
    }
   }

    return result;
  }

  /**
   * When no character data is present, hasError stays false and nothing is filled. theChars is
   * disposed on every path.
   */
  void ConvertHebrewFromClipboard$ImportClipboard(Object clipboard,
        int numStyles,
        AcArrayList<ScrpSTElement> theStyles,
        @ValueTypeParameter VarParameter<Boolean> hasError)  {
    hasError.Value = false;
    TCharArray theChars =  null;

   if ( ! hasError.Value) {
    int hSize =    0;
    short clipType = (short) 0x01;
    if (zalreRa.__Global.ClipboardHasDataOfType(clipboard, clipType)) {
      VarParameter sizeParam_hSize = new VarParameter<>(hSize);
      hasError.Value = ! (boolean)zalreRa.__Global.GetDataFromClipboardOK(clipboard,theChars,clipType,sizeParam_hSize);
      hSize = (int) sizeParam_hSize.Value;
    }

    if ( ! hasError.Value && hSize > 0) {
    VarParameter errorParam_hasError = new VarParameter<>(hasError.Value);
    FillFromClip(theChars, hSize, numStyles, theStyles, false, errorParam_hasError);
    hasError.Value = (boolean) errorParam_hasError.Value;
    }

   }

    VarParameter charsParam_theChars = new VarParameter<>(theChars);
    sybeVik.__Global.DoDisposeObject(charsParam_theChars);
    theChars = (TCharArray) charsParam_theChars.Value;
  }

  /**
   * Finds the runs touched by startPos..stopPos. firstRun is the run containing startPos, or 0
   * when startPos lies before the first run's start or there are no runs. lastRun is the last run
   * starting before stopPos. Example: with runs starting at 0, 10 and 20, startPos 5 and stopPos
   * 15 give firstRun 1 and lastRun 2. A stopPos of 20 also gives lastRun 2, because run 3 starts
   * exactly at the stop.
   */
  public void GetAppendStyleLimits(int startPos,
        int stopPos,
        @ValueTypeParameter VarParameter<Short> firstRun,
        @ValueTypeParameter VarParameter<Short> lastRun)  {
    short iRun =  0;
    boolean found =  false;
    for (; (iRun < fNumStyles) && ( ! found); ) //scan to right of start char
    {
      iRun = (short) (iRun+1);
      found = (startPos <= fStyleInfo.get(iRun - 1).stStartChar);
    }
    firstRun.Value = iRun;
    if (iRun > 0) 
    {
      if (startPos < fStyleInfo.get(iRun - 1).stStartChar) 
      {
        firstRun.Value = (short) (firstRun.Value - 1);
      }
      found = false;
      // Steps back one so the second scan re-tests the run found above, which keeps lastRun from
      // falling below it.
      iRun = (short) (iRun-1);
      for (; (iRun < fNumStyles) && ( ! found); ) //scan to right of stop char
      {
        iRun = (short) (iRun+1);
        found = (stopPos <= fStyleInfo.get(iRun - 1).stStartChar);
      }
    }
    lastRun.Value = iRun;
    // When stopPos is 1 or less, a found run is kept rather than stepped back.
    if ((stopPos > 1) && found) 
    { 
      lastRun.Value = (short) (lastRun.Value-1);
    }
  }

  /**
   * Clips run iRun to startPos..stopPos. The first run starts at startPos and the last run ends at
   * stopPos. Runs between keep their own start and end at the next run's start. With runs at 0, 10
   * and 20 and a range of 5..15, run 1 gives 5..10 and run 2 gives 10..15.
   */
  public void GetAppendCharLimits(int startPos,
        int stopPos,
        short iRun,
        short firstRun,
        short lastRun,
        @ValueTypeParameter VarParameter<Integer> sStart,
        @ValueTypeParameter VarParameter<Integer> sEnd)  {
    if (iRun == firstRun) 
    { 
      sStart.Value = startPos;
    } else {
      sStart.Value = fStyleInfo.get(iRun - 1).stStartChar;
    }
    if (iRun == lastRun) 
    { 
      sEnd.Value = stopPos;
    } else {
      sEnd.Value = fStyleInfo.get(iRun + 1 - 1).stStartChar;
    }
  }

  /**
   * Every removal also decrements fNumStyles, keeping it equal to fStyleInfo's size. Both passes
   * walk from the end, so a removal only shifts indices already visited. The last run is never
   * removed.
   */
  public void ConsolidateStyles()  {
    // remove runs that do not start before the following run
    int nextStartChar =  0;
    if (fNumStyles > 0) {
      nextStartChar = fStyleInfo.get(fNumStyles - 1).stStartChar;
    }
    int iStyle = fNumStyles - 1;
    if (iStyle >= 1) 
    { 
      do
      {
        int startChar = fStyleInfo.get(iStyle - 1).stStartChar;
        // A run whose start is not before the following run's start covers no characters.
        if (startChar >= nextStartChar) 
        { 
          fNumStyles = fNumStyles - 1;
          StyleInfoRec rec = fStyleInfo.remove(iStyle - 1);
        }
        nextStartChar = startChar;
        iStyle = iStyle - 1;
      } while (iStyle != 0);
    }
    // merge neighbouring runs with identical styles
    iStyle = fNumStyles - 1;
    if (iStyle >= 1) 
    { 
      do
      {
        // Run iStyle is compared with run iStyle+1; on a match, run iStyle is dropped.
        if (__Global.IdenticalStyleInfoRecords(false, fStyleInfo.get(iStyle - 1), fStyleInfo.get(iStyle + 1 - 1))) 
        { 
          fNumStyles = fNumStyles - 1;
          StyleInfoRec rec = fStyleInfo.remove(iStyle - 1);
        }
        iStyle = iStyle - 1;
      } while (iStyle != 0);
    }
  }

  /**
   * fromPos and toPos are offset by fPrevNumChars to match run start positions, and the offset is
   * removed again before each SetAStyle call.
   */
  public void AddAStyle(int fromPos,
        int toPos,
        byte fontFace,
        boolean keepCurrentFont,
        @ValueTypeParameter VarParameter<Boolean> hasError)  {
    short iRun =  0;
    short firstRun =  0;
    short lastRun =  0;
    int sStart =  0;
    int sEnd =  0;
    byte theFontStyle =  0;
    OTColor theColor =  new OTColor();
    int absFrom = fromPos+fPrevNumChars;
    int absTo = toPos+fPrevNumChars;
    Short firstRun_cast = (short) firstRun;
    VarParameter firstRunParam_firstRun = new VarParameter<>(firstRun_cast);
    Short lastRun_cast = (short) lastRun;
    VarParameter lastRunParam_lastRun = new VarParameter<>(lastRun_cast);
    GetAppendStyleLimits(absFrom, absTo, firstRunParam_firstRun, lastRunParam_lastRun);
    firstRun = (short) (firstRunParam_firstRun.Value);
    lastRun = (short) (lastRunParam_lastRun.Value);
    // When the range is exactly one run, that run's face is changed in place and nothing is
    // consolidated.
    if (IsExactStyleRange((short) firstRun, absFrom, absTo)) 
    { 
      StyleInfoRec rec = fStyleInfo.get(firstRun - 1);
      // A fontFace equal to GetStyleParameter(0) replaces the face instead of being merged into
      // it.
      if (fontFace == lanroRo.__Global.GetStyleParameter(0)) 
      { 
        rec.stFace = (byte) lanroRo.__Global.GetStyleParameter(0);
      } else {
        rec.stFace = (byte) lanroRo.__Global.MergeStyle((byte) rec.stFace, (byte) fontFace);
      }
    } else {
      // apply styles in reverse order, to include each old style
      iRun = (short) (lastRun+1);
      // Stops at the first error; runs already styled stay styled.
      for (; (iRun > firstRun) && ( ! hasError.Value); ) 
      { 
        iRun = (short) (iRun-1);
        VarParameter absStartParam_sStart = new VarParameter<>(sStart);
        VarParameter absEndParam_sEnd = new VarParameter<>(sEnd);
        GetAppendCharLimits(absFrom, absTo, (short) iRun, (short) firstRun, (short) lastRun, absStartParam_sStart, absEndParam_sEnd);
        sStart = (int) absStartParam_sStart.Value;
        // where to apply desired font & size
        sEnd = (int) absEndParam_sEnd.Value;
        StyleInfoRec styleInfo;
        String defaultName = "";
        // Run 0 means the range starts before the first run, so a default record is built from the
        // system edit default font, size 12 and the color from ColorRefToColor.
        if (iRun > 0) 
        { 
          styleInfo = fStyleInfo.get(iRun - 1);
        } else {
          VarParameter defaultNameParam_defaultName = new VarParameter<>(defaultName);
          lanroRo.__Global.GetSystemEditDefaultFont(defaultNameParam_defaultName);
          defaultName = (String) defaultNameParam_defaultName.Value;
          styleInfo = new StyleInfoRec();
          styleInfo.stStartChar = 0;
          styleInfo.stHeight = (short) 0;
          styleInfo.stAscent = (short) 0;
          styleInfo.stFontName = zenroVio.__Global.StrToByteArray(defaultName, 31);
          styleInfo.stSize = (short) 12;
          styleInfo.stFace = (byte) lanroRo.__Global.GetStyleParameter(0);
          styleInfo.stRev = false;
          styleInfo.stIsRef = false;
          VarParameter theColorParam_theColor = new VarParameter<>(theColor);
          lanroRo.__Global.ColorRefToColor$SN15java$lang$ShortN35RemObjects$Elements$System$SmallIntN12MacTypes$INTBN23p000TargetTypes$OTColor((short) 1, theColorParam_theColor);
          theColor = (OTColor) theColorParam_theColor.Value;
          styleInfo.stColor = lanroRo.__Global.OTColorToRGB(theColor != null ? (OTColor) theColor.clone() : theColor);
          styleInfo.stSuperScript = (short) (short) 0;
          styleInfo.stUseSmallCaps = false;
        }
        // For an existing run, defaultName is still empty here, so without keepCurrentFont the
        // font becomes Geneva. Run 0 uses the system default name unless that is empty too.
        if (keepCurrentFont) 
        { 
          defaultName = zenroVio.__Global.StrXXTypeToString(styleInfo.stFontName,31);
        } else if (RemObjects.Elements.System.__Global.op_Equality(defaultName, "")) {
          defaultName = "Geneva";

        }
        byte b = (byte) styleInfo.stFace;
        if (fontFace == lanroRo.__Global.GetStyleParameter(0)) 
        { 
          theFontStyle = (byte) lanroRo.__Global.GetStyleParameter(0);
        } else {
          theFontStyle = (byte) lanroRo.__Global.MergeStyle((byte) styleInfo.stFace, (byte) fontFace);
        }
        RGBColor stColor = styleInfo.stColor;
        // The run's color is passed as a clone, not the stored object.
        theColor = lanroRo.__Global.RGBColorToOT(stColor != null ? (RGBColor) stColor.clone() : stColor);
        VarParameter colorParam_theColor = new VarParameter<>(theColor != null ? (OTColor) theColor.clone() : theColor);
        VarParameter hasErrorParam_hasError = new VarParameter<>(hasError.Value);
        SetAStyle(sStart - fPrevNumChars, sEnd - fPrevNumChars, defaultName, (short) styleInfo.stSize, (byte) theFontStyle, styleInfo.stRev, styleInfo.stIsRef, colorParam_theColor, 
            (short) styleInfo.stSuperScript, styleInfo.stUseSmallCaps, hasErrorParam_hasError);
        theColor = (OTColor) colorParam_theColor.Value;
        hasError.Value = (boolean) hasErrorParam_hasError.Value;
      }
      // Removes empty runs and merges identical neighbours left by the calls above.
      ConsolidateStyles();
    }
  }

  /**
   * Same range logic as AddAStyle, but only the color changes; each run's font, size, face and
   * other settings are kept.
   */
  public void AddColor(int fromPos,
        int toPos,
        OTColor theColor,
        @ValueTypeParameter VarParameter<Boolean> hasError)  {
    short iRun =  0;
    short firstRun =  0;
    short lastRun =  0;
    int sStart =  0;
    int sEnd =  0;
    int absFrom = fromPos+fPrevNumChars;
    int absTo = toPos+fPrevNumChars;
    Short firstRun_cast = (short) firstRun;
    VarParameter firstRunParam_firstRun = new VarParameter<>(firstRun_cast);
    Short lastRun_cast = (short) lastRun;
    VarParameter lastRunParam_lastRun = new VarParameter<>(lastRun_cast);
    GetAppendStyleLimits(absFrom, absTo, firstRunParam_firstRun, lastRunParam_lastRun);
    firstRun = (short) (firstRunParam_firstRun.Value);
    lastRun = (short) (lastRunParam_lastRun.Value);
    if (IsExactStyleRange((short) firstRun, absFrom, absTo)) 
    { 
      StyleInfoRec rec = fStyleInfo.get(firstRun - 1);
      rec.stColor = lanroRo.__Global.OTColorToRGB(theColor != null ? (OTColor) theColor.clone() : theColor);
    } else {
      // apply styles in reverse order, to include each old style
      iRun = (short) (lastRun+1);
      for (; (iRun > firstRun) && ( ! hasError.Value); ) 
      { 
        iRun = (short) (iRun-1);
        VarParameter absStartParam_sStart = new VarParameter<>(sStart);
        VarParameter absEndParam_sEnd = new VarParameter<>(sEnd);
        GetAppendCharLimits(absFrom, absTo, (short) iRun, (short) firstRun, (short) lastRun, absStartParam_sStart, absEndParam_sEnd);
        sStart = (int) absStartParam_sStart.Value;
        // where to apply desired font & size
        sEnd = (int) absEndParam_sEnd.Value;
        StyleInfoRec styleInfo = fStyleInfo.get(iRun - 1);
        // theColor is passed by reference and read back, so each later run receives whatever
        // SetAStyle left in it.
        VarParameter colorParam_theColor = new VarParameter<>(theColor);
        VarParameter hasErrorParam_hasError = new VarParameter<>(hasError.Value);
        SetAStyle(sStart - fPrevNumChars,
                  sEnd - fPrevNumChars, 
                  zenroVio.__Global.StrXXTypeToString(styleInfo.stFontName,31), 
                 (short) styleInfo.stSize,
                 (byte) styleInfo.stFace, 
                  styleInfo.stRev,
                  styleInfo.stIsRef, 
                  colorParam_theColor, 
                 (short) styleInfo.stSuperScript,
                  styleInfo.stUseSmallCaps, 
                  hasErrorParam_hasError);
        theColor = (OTColor) colorParam_theColor.Value;
        hasError.Value = (boolean) hasErrorParam_hasError.Value;
      }
      ConsolidateStyles();
    }
  }

  /**
   * True only when fromPos is a run's start and toPos is that run's end. The end is the next run's
   * start, or fNumChars for the last run. Always false for run 0.
   */
  public boolean IsExactStyleRange(short firstRun,
        int fromPos,
        int toPos)  {
    boolean result =  false;
    if (firstRun > 0) 
    { 
      int stStartChar = fStyleInfo.get(firstRun - 1).stStartChar;
      result = fromPos == stStartChar;
      if (result) 
      { 
        if (firstRun == fNumStyles) 
        { 
          result = toPos == fNumChars;
        } else {
          result = toPos == fStyleInfo.get((firstRun+1) - 1).stStartChar;
        }
      }
    }
    return result;
  }

  public int fNumChars;
  public AcArrayList<StyleInfoRec> fStyleInfo;
  /**
   * Run count, kept equal to fStyleInfo's size.
   */
  public int fNumStyles;
  /**
   * Offset added to caller positions before they are compared with stStartChar.
   */
  public int fPrevNumChars;
  public boolean fReverseHebrew;
}
