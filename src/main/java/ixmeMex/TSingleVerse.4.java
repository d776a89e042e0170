package ixmeMex;

import ObjIntf.TObject;

import RemObjects.Elements.System.UnsignedByte;
import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import zenroVio.AcArrayList;
import zenroVio.RGBColor;
import zenroVio.TCharArray;
import lanroRo.TRender;
import p100Text.StyleInfoRec;

public class TSingleVerse extends TObject {
  public int                        fNumChars;
  public TRender                    fRender;
  public TCharArray                 fTheChars;
  public AcArrayList<StyleInfoRec>  fStyleInfo;
  public int                        fNumStyles;
  public boolean                    fHasUnicodeChars;
  
  /**
   * Converts theChars from iChar up to, but not including, lastChar, using the script given by the
   * first true flag. Each converter may move iChar past extra bytes it consumed. The step at the
   * end of the loop then always advances at least one more, so the loop ends even when nothing is
   * produced.
   */
  void ConvertTextToUnicode$AddUnicodeChars(@ValueTypeParameter VarParameter<Integer> iChar, int lastChar, TCharArray theChars, boolean isGreek, boolean isHebrew, boolean isRosetta, boolean isMss, boolean isSylvanus, boolean isSyriac, boolean isArabic, @ValueTypeParameter VarParameter<Boolean> hasError) {
    while ((iChar.Value < lastChar) && !hasError.Value) {
      int theUnicodeVal = 0;
      int theUnicodeVal2 = 0;
      int theUnicodeVal3 = 0;
      VarParameter<Integer> val1Ref = new VarParameter<>(theUnicodeVal);
      VarParameter<Integer> val2Ref = new VarParameter<>(theUnicodeVal2);
      VarParameter<Integer> val3Ref = new VarParameter<>(theUnicodeVal3);
      if (isGreek) {
        evviVel.__Global.GreekCharToUnicodeValue(iChar, theChars, lastChar, val1Ref, val2Ref);
        theUnicodeVal = val1Ref.Value;
        theUnicodeVal2 = val2Ref.Value;
      } else if (isHebrew) {
        evviVel.__Global.HebrewCharToUnicodeValue(iChar, theChars, lastChar, val1Ref, val2Ref);
        theUnicodeVal = val1Ref.Value;
        theUnicodeVal2 = val2Ref.Value;
      } else if (isRosetta) {
        evviVel.__Global.RosettaCharToUnicodeValue(iChar, theChars, val1Ref);
        theUnicodeVal = val1Ref.Value;
      } else if (isMss) {
        evviVel.__Global.MssCharToUnicodeValue(iChar, theChars, val1Ref, val2Ref, val3Ref);
        theUnicodeVal = val1Ref.Value;
        theUnicodeVal2 = val2Ref.Value;
        theUnicodeVal3 = val3Ref.Value;
      } else if (isSylvanus) {
        evviVel.__Global.SylvanusCharToUnicodeValue(iChar, theChars, lastChar, val1Ref, val2Ref);
        theUnicodeVal = val1Ref.Value;
        theUnicodeVal2 = val2Ref.Value;
      } else if (isSyriac) {
        evviVel.__Global.SyriacCharToUnicodeValue(iChar, theChars, lastChar, val1Ref, val2Ref);
        theUnicodeVal = val1Ref.Value;
        theUnicodeVal2 = val2Ref.Value;
      } else if (isArabic) {
        evviVel.__Global.ArabicCharToUnicodeValue(iChar, theChars, lastChar, val1Ref, val2Ref);
        theUnicodeVal = val1Ref.Value;
        theUnicodeVal2 = val2Ref.Value;
      } else {
        evviVel.__Global.LatinCharToUnicodeValue(iChar, theChars, val1Ref);
        theUnicodeVal = val1Ref.Value;
      }
      // A first value of 0 means the byte produces no character, so any second or third value is
      // ignored. The second and third values are added only after the first, keeping their order.
      if (theUnicodeVal > 0) {
        ConvertTextToUnicode$AddUnicodeChar(theUnicodeVal, hasError);
        if (theUnicodeVal2 > 0) {
          ConvertTextToUnicode$AddUnicodeChar(theUnicodeVal2, hasError);
        }
        if (theUnicodeVal3 > 0) {
          ConvertTextToUnicode$AddUnicodeChar(theUnicodeVal3, hasError);
        }
      }
      iChar.Value++;
    }
  }

  void ConvertTextToUnicode$TransferToUnicode(boolean addImplicitDirectionalMarks, boolean hasError) {
    int iChar = 0;
    boolean isFirstStyle = true;
    boolean wasRTL = false;
    int numStyles = fNumStyles;
    // Styles are 1-based, and fStyleInfo is indexed with iStyle - 1. iChar is not reset for each
    // style: it continues from where the previous style's conversion stopped.
    for (int iStyle = 1; (iStyle <= numStyles) && !hasError; iStyle++) {
      boolean isGreek = RemObjects.Elements.System.__Global.op_Equality(zenroVio.__Global.StrXXTypeToString(fStyleInfo.get(iStyle - 1).stFontName, 31), "Helena");
      boolean isHebrew = RemObjects.Elements.System.__Global.op_Equality(zenroVio.__Global.StrXXTypeToString(fStyleInfo.get(iStyle - 1).stFontName, 31), "Yehudit") || RemObjects.Elements.System.__Global.op_Equality(zenroVio.__Global.StrXXTypeToString(fStyleInfo.get(iStyle - 1).stFontName, 31), "Lakhish");
      boolean isRosetta = RemObjects.Elements.System.__Global.op_Equality(zenroVio.__Global.StrXXTypeToString(fStyleInfo.get(iStyle - 1).stFontName, 31), "Rosetta");
      boolean isMss = RemObjects.Elements.System.__Global.op_Equality(zenroVio.__Global.StrXXTypeToString(fStyleInfo.get(iStyle - 1).stFontName, 31), "MSS");
      boolean isSylvanus = RemObjects.Elements.System.__Global.op_Equality(zenroVio.__Global.StrXXTypeToString(fStyleInfo.get(iStyle - 1).stFontName, 31), "Sylvanus");
      boolean isSyriac = RemObjects.Elements.System.__Global.op_Equality(zenroVio.__Global.StrXXTypeToString(fStyleInfo.get(iStyle - 1).stFontName, 31), "Peshitta");
      boolean isArabic = RemObjects.Elements.System.__Global.op_Equality(zenroVio.__Global.StrXXTypeToString(fStyleInfo.get(iStyle - 1).stFontName, 31), "Salaam");
      // A style ends where the next one starts, and the last style ends at fNumChars. For example,
      // with styles starting at 0 and 12 and 20 chars, the spans are 0..12 and 12..20.
      int lastChar = (iStyle >= fNumStyles) ? fNumChars : fStyleInfo.get(iStyle + 1 - 1).stStartChar;
      VarParameter<Boolean> hasErrorRef = new VarParameter<>(hasError);
      // The style is recorded at the current Unicode length before any of its characters or marks
      // are added, so it covers everything that follows.
      ConvertTextToUnicode$AddUnicodeStyle(iStyle, getfNumUnicode(), hasErrorRef);
      hasError = hasErrorRef.Value;
      boolean isRTL = isHebrew || isSyriac || isArabic;
      if (isFirstStyle) {
        // A left-to-right mark goes in only once, ahead of a leading right-to-left style, and only
        // when implicit marks are not requested.
        if ((isRTL && !addImplicitDirectionalMarks)) {
          // U+200E left-to-right mark
          hasErrorRef = new VarParameter<>(hasError);
          ConvertTextToUnicode$AddUnicodeChar(8206, hasErrorRef);
          hasError = hasErrorRef.Value;
        }
        isFirstStyle = false;
      }
      if (addImplicitDirectionalMarks) {
        ConvertTextToUnicode$DoAddUnicodeDirectionMarks(iStyle, isRTL, wasRTL, hasError);
      }
      if (isHebrew) {
        // Hebrew accents are reordered in the byte text before conversion, so the converter sees
        // them in their final order.
        ConvertTextToUnicode$FixHebrewPrepositiveAccents(iChar, lastChar, fTheChars);
      }
      VarParameter<Integer> iCharRef = new VarParameter<>(iChar);
      hasErrorRef = new VarParameter<>(hasError);
      ConvertTextToUnicode$AddUnicodeChars(iCharRef, lastChar, fTheChars, isGreek, isHebrew, isRosetta, isMss, isSylvanus, isSyriac, isArabic, hasErrorRef);
      iChar = iCharRef.Value;
      hasError = hasErrorRef.Value;
      wasRTL = isRTL;
    }
    // With no styles, the whole text is converted with the Latin mapping.
    if (((fNumStyles == 0) && (fNumChars > 0))) {
      VarParameter<Integer> iCharRef = new VarParameter<>(iChar);
      VarParameter<Boolean> hasErrorRef = new VarParameter<>(hasError);
      ConvertTextToUnicode$AddUnicodeChars(iCharRef, fNumChars, fTheChars, false, false, false, false, false, false, false, hasErrorRef);
    }
  }
  
  void ConvertTextToUnicode$FillUnicodeContent(boolean hasError) {
    int iChar = 0;
    for (int iStyle = 1; (iStyle <= fNumStyles) && !hasError; iStyle++) {
      int lastChar = (iStyle >= fNumStyles) ? fNumChars : fStyleInfo.get(iStyle + 1 - 1).stStartChar;
      VarParameter<Boolean> hasErrorRef = new VarParameter<>(hasError);
      ConvertTextToUnicode$AddUnicodeStyle(iStyle, getfNumUnicode(), hasErrorRef);
      hasError = hasErrorRef.Value;
      // The text is read as UTF-8. The lead byte is consumed first, and GetUTF16FromUTF8 may move
      // iChar past continuation bytes.
      while ((iChar < lastChar) && !hasError) {
        byte theChar = (byte) (fTheChars.CharAtIndex(iChar) & 0xff);
        iChar++;
        VarParameter<Integer> iCharRef = new VarParameter<>(iChar);
        int unicodeChar = p100Text.__Global.GetUTF16FromUTF8(theChar, iCharRef, fTheChars);
        iChar = iCharRef.Value;
        // A byte that decodes to 0 is kept as its own value. For example, lone 0xE9 becomes code
        // 233.
        if (unicodeChar == 0) {
          unicodeChar = theChar & 0xff;
        }
        hasErrorRef = new VarParameter<>(hasError);
        ConvertTextToUnicode$AddUnicodeChar(unicodeChar, hasErrorRef);
        hasError = hasErrorRef.Value;
      }
    }
  }

  public void ConvertTextToUTF8() {
    // This runs only on byte text. Each style's span is re-added to an emptied copy, and this
    // verse is replaced only if every style succeeds. The copy is freed in both cases.
    if (!fHasUnicodeChars) {
      TSingleVerse tempSingleVerse = new TSingleVerse (fRender);
      tempSingleVerse.CopyFrom(this);
      tempSingleVerse.ClearSingleVerse();
      tempSingleVerse.fHasUnicodeChars = true;
      boolean hasError = false;
      for (int iStyle = 1; (iStyle <= fNumStyles) && !hasError; iStyle++) {
        StyleInfoRec aStyle = fStyleInfo.get(iStyle - 1);
        int startPos = aStyle.stStartChar;
        int stopPos = (iStyle == fNumStyles) ? fNumChars : fStyleInfo.get(iStyle - 1 + 1).stStartChar;
        String tempString = fTheChars.CharArrayToString(startPos, stopPos - startPos);
        int saveNumsStyles = tempSingleVerse.fNumStyles;
        VarParameter<Boolean> hasErrorRef = new VarParameter<>(hasError);
        __Global.AddNewStringAndStyleToSingleVerse(tempSingleVerse, tempString, zenroVio.__Global.StrXXTypeToString(aStyle.stFontName, 31), (short) (aStyle.stSize), (short) (aStyle.stFace), (aStyle.stRev), (aStyle.stIsRef), hasErrorRef);
        hasError = hasErrorRef.Value;
        // This visits only the styles just appended by this iteration, which are the 0-based
        // indices from saveNumsStyles to fNumStyles - 1.
        for (int i = ((int)(saveNumsStyles - 1) + 1); i <= (tempSingleVerse.fNumStyles - 1); i++) {
          StyleInfoRec aStyle3 = tempSingleVerse.fStyleInfo.get(i);
          aStyle3.stHeight = (short) (aStyle3.stHeight);
          aStyle3.stAscent = (short) (aStyle3.stAscent);
          // Each new style gets its own color object instead of sharing one.
          aStyle3.stColor = (aStyle3.stColor != null) ? (RGBColor) aStyle3.stColor.clone() : null;
          aStyle3.stSuperScript = (short) (aStyle3.stSuperScript);
          aStyle3.stUseSmallCaps = aStyle3.stUseSmallCaps;
        }
      }
      if (!hasError) {
        CopyFrom(tempSingleVerse);
      }
      tempSingleVerse.Free();
    }
  }
  
  /**
   * Moves iStyle and iChar, both 1-based for the style, to the next character lying in a run set
   * in theFontName. If no such character exists, iChar ends at fNumChars, which ends callers'
   * loops.
   */
  public void JumpToStyleChar(@ValueTypeParameter VarParameter<Integer> iStyle, @ValueTypeParameter VarParameter<Integer> iChar, String theFontName) {
    if ((fStyleInfo != null) && (fStyleInfo.size() >= iStyle.Value)) {
      boolean skipStyle = false;
      do {
        if (RemObjects.Elements.System.__Global.op_Equality(zenroVio.__Global.StrXXTypeToString(fStyleInfo.get(iStyle.Value - 1).stFontName, 31), theFontName)) {
          skipStyle = (iStyle.Value < fNumStyles);
          if (skipStyle) {
            // In a matching style, it moves to the next style only once iChar has reached that
            // style's start. iChar is not moved.
            skipStyle = (iChar.Value >= fStyleInfo.get(iStyle.Value + 1 - 1).stStartChar);
          }
          if (skipStyle) {
            iStyle.Value++;
          }
        } else {
          iStyle.Value++;
          skipStyle = (iStyle.Value <= fNumStyles);
          if (skipStyle) {
            // For a non-matching style, it jumps to the start of the next style and checks that
            // style.
            iChar.Value = fStyleInfo.get(iStyle.Value - 1).stStartChar;
          } else {
            iChar.Value = fNumChars;
          }
        }
      } while (skipStyle);
    }
  }

  public void ConvertGreekToOtherGreek(short theGreekExport) {
    String toFont = null;
    // ---> convert Greek written in Helena to the chosen Greek export font
    int iChar = 0;
    int iStyle = 1;
    VarParameter<Integer> iStyleRef = new VarParameter<>(iStyle);
    VarParameter<Integer> iCharRef = new VarParameter<>(iChar);
    JumpToStyleChar(iStyleRef, iCharRef, "Helena");
    iStyle = iStyleRef.Value;
    iChar = iCharRef.Value;
    // Only characters in Helena runs are visited. The jump after each character skips runs in any
    // other font.
    while (iChar < fNumChars) {
      byte newChar = (byte) (fTheChars.CharAtIndex(iChar) & 0xff);
      VarParameter<UnsignedByte> charRef;
      // Export values other than 2, 3 and 4 leave the byte unchanged.
      switch (theGreekExport) {
        case 2:
          charRef = new VarParameter<>(UnsignedByte.valueOf(newChar));
          evviVel.__Global.GreekToSBLGreekChar(charRef);
          newChar = charRef.Value.byteValue();
          break;
        case 3:
          charRef = new VarParameter<>(UnsignedByte.valueOf(newChar));
          evviVel.__Global.GreekToTekniaGreekChar(charRef);
          newChar = charRef.Value.byteValue();
          break;
        case 4:
          charRef = new VarParameter<>(UnsignedByte.valueOf(newChar));
          evviVel.__Global.GreekToSuperGreekChar(charRef);
          newChar = charRef.Value.byteValue();
          break;
      }
      // A mapping result of 0 keeps the original byte.
      if (newChar != 0) {
        fTheChars.SetCharAtIndex(newChar, iChar);
      }
      iChar++;
      iStyleRef = new VarParameter<>(iStyle);
      iCharRef = new VarParameter<>(iChar);
      JumpToStyleChar(iStyleRef, iCharRef, "Helena");
      iStyle = iStyleRef.Value;
      iChar = iCharRef.Value;
    }
    VarParameter<String> toFontRef = new VarParameter<>(toFont);
    evviVel.__Global.GetGreekTextFontNum(theGreekExport, toFontRef);
    toFont = toFontRef.Value;
    // Fonts are renamed only after all bytes are mapped, because the loop finds Greek runs by the
    // name Helena.
    FixNewStyles("Helena", toFont);
  }
}
