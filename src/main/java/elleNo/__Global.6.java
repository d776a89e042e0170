package elleNo;

import RemObjects.Elements.System.UnsignedByte;
import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;
import zenroVio.TCharArray;
import lanroRo.TLongIntArray;
import p030Settings.VerseDisplayRec;
import evvoVio.TProtoWordList;
import p205Version.TVersion;

import jalviVik.THelpsIndexList;
import jalviVik.THelpsVersion;

public class __Global {
  // Converts a Mac Roman lowercase letter to its capital; other characters are left unchanged.
  public static void MakeCapital(@ValueTypeParameter VarParameter<UnsignedByte> cCap) {
    boolean isLower = false;
    // Values 97 to 122 are ASCII 'a' to 'z' and move down by 32 to the capitals, so 97 ('a')
    // becomes 65 ('A').
    isLower = (cCap.Value.byteValue() & 0xff) >= (byte)97 && (cCap.Value.byteValue() & 0xff) <= (byte)122;
    if (isLower) {
      cCap.Value = UnsignedByte.valueOf((byte) (char) ((cCap.Value.byteValue() & 0xff) - 32));
    }
    else {
      // Bytes above 127 go through this fixed table; any byte not listed is left as it is.
      switch((char)(cCap.Value.byteValue() & 0xff)) {
        case 135:
          cCap.Value = UnsignedByte.valueOf((byte)231);
          break;
        case 136:
          cCap.Value = UnsignedByte.valueOf((byte)203);
          break;
        case 137:
          cCap.Value = UnsignedByte.valueOf((byte)229);
          break;
        case 138:
          cCap.Value = UnsignedByte.valueOf((byte)128);
          break;
        case 139:
          cCap.Value = UnsignedByte.valueOf((byte)204);
          break;
        case 140:
          cCap.Value = UnsignedByte.valueOf((byte)129);
          break;
        case 141:
          cCap.Value = UnsignedByte.valueOf((byte)130);
          break;
        case 142:
          cCap.Value = UnsignedByte.valueOf((byte)131);
          break;
        case 143:
          cCap.Value = UnsignedByte.valueOf((byte)233);
          break;
        case 144:
          cCap.Value = UnsignedByte.valueOf((byte)230);
          break;
        case 145:
          cCap.Value = UnsignedByte.valueOf((byte)232);
          break;
        case 146:
          cCap.Value = UnsignedByte.valueOf((byte)234);
          break;
        case 147:
          cCap.Value = UnsignedByte.valueOf((byte)237);
          break;
        case 148:
          cCap.Value = UnsignedByte.valueOf((byte)235);
          break;
        case 149:
          cCap.Value = UnsignedByte.valueOf((byte)236);
          break;
        case 150:
          cCap.Value = UnsignedByte.valueOf((byte)132);
          break;
        case 151:
          cCap.Value = UnsignedByte.valueOf((byte)238);
          break;
        case 152:
          cCap.Value = UnsignedByte.valueOf((byte)241);
          break;
        case 153:
          cCap.Value = UnsignedByte.valueOf((byte)239);
          break;
        case 154:
          cCap.Value = UnsignedByte.valueOf((byte)133);
          break;
        case 155:
          cCap.Value = UnsignedByte.valueOf((byte)205);
          break;
        case 156:
          cCap.Value = UnsignedByte.valueOf((byte)242);
          break;
        case 157:
          cCap.Value = UnsignedByte.valueOf((byte)244);
          break;
        case 158:
          cCap.Value = UnsignedByte.valueOf((byte)243);
          break;
        case 159:
          cCap.Value = UnsignedByte.valueOf((byte)134);
          break;
        case 190:
          cCap.Value = UnsignedByte.valueOf((byte)174);
          break;
        case 191:
          cCap.Value = UnsignedByte.valueOf((byte)175);
          break;
        case 207:
          cCap.Value = UnsignedByte.valueOf((byte)206);
          break;
        case 216:
          cCap.Value = UnsignedByte.valueOf((byte)217);
      }
    }
  }

  public static void AppendText(TCharArray theChars, int atIndex, short wdLen, @ValueTypeParameter VarParameter<VsTextRec> textInfo, @ValueTypeParameter VarParameter<Boolean> hasError) {
    sybeVik.__Global.MoveCharArray(theChars, atIndex, textInfo.Value.getnChars(), wdLen, textInfo.Value.textH);
  }

  public static void AppendText(String theString, short wdLen, @ValueTypeParameter VarParameter<VsTextRec> textInfo, @ValueTypeParameter VarParameter<Boolean> hasError) {
    TCharArray theChars = null;
    // A null string becomes an empty array, so nothing is copied.
    theChars = new TCharArray(theString != null ? theString.length() : 0);
    theChars.StringToCharArray(theString);
    VarParameter<VsTextRec> textInfoRef = new VarParameter<>(textInfo.Value);
    VarParameter<Boolean> hasErrorRef = new VarParameter<>(hasError.Value);
    AppendText(theChars, 0, (short)wdLen, textInfoRef, hasErrorRef);
    textInfo.Value = textInfoRef.Value;
    hasError.Value = hasErrorRef.Value;
    // The array is freed only after the results have been copied back to the caller's parameters.
    theChars.Free();
  }

  public static void AppendCharToText(byte theChar, @ValueTypeParameter VarParameter<VsTextRec> textInfo, @ValueTypeParameter VarParameter<Boolean> hasError) {
    // Once an error is set, no more characters are appended.
    if (! hasError.Value) {
      textInfo.Value.textH.AppendChar((byte)(theChar & 0xff), true);
    }
  }

  /**
   * vsListA is read from index 1 to nWds. Each entry is a word position whose range selects the
   * list: above 32500 is a mark, negative is a capitalised word, and beyond the word count is an
   * exact word.
   */
  public static void AddVerseText(TLongIntArray vsListA, int nWds, TVersion fromVersion, TSaveWdPos saveWdPos, boolean isContext, @ValueTypeParameter VarParameter<VsTextRec> singleVs, VarParameter<VerseDisplayRec> defaultDisplay, @ValueTypeParameter VarParameter<Boolean> hasError) {
    TVersion version = fromVersion;
    boolean hasParagraphs = false;
    int iWord = 0;
    boolean isMark = false;
    boolean wasMark = false;
    boolean noOffset = false;
    boolean isCap = false;
    TProtoWordList aWdList = null;
    int wdBegin = 0;
    int wdLen = 0;
    boolean isContinuous = false, isContinuousSpace = false;
    short wdPos = 0, initWdPos = 0;
    byte cCap = 0;
    VarParameter<VsTextRec> vsRef;
    VarParameter<Boolean> errRef;

    hasParagraphs = version.fSntcTable!=null;
    if (isContext) {
      isContinuous = false;
    }
    else {
      // Continuous layout only applies to display modes 2 and below, and never to context text.
      isContinuous = (defaultDisplay.Value.fVerseDisplay <= 2);
    }
    isContinuousSpace = (defaultDisplay.Value.fVerseDisplay == 2);
    if (saveWdPos != null) {
      initWdPos = (short) singleVs.Value.getnChars();
      saveWdPos.InitWdPosList();
    }
    iWord = 0;
    // Starting as true means the verse gets no leading space.
    wasMark = true;
    while (! ((iWord >= nWds) || hasError.Value)) {
      iWord++;
      wdPos = (short) vsListA.LongIntAtIndex(iWord);
      // Positions above 32500 refer to the mark list; negative positions are capitalised words.
      isMark = wdPos > 32500;
      if (isMark) {
        isCap = false;
        wdPos -= 32500;
        aWdList = version.fMarkList;
      }
      else {
        isCap = wdPos < 0;
        if (isCap) {
          wdPos = (short) -wdPos;
        }
        if (wdPos > version.fWordList.getfNWords()) {
          aWdList = version.fExactWdList;
          // Exact words are counted back from 32500; for example, 32000 refers to exact word 500.
          wdPos = (short) (32500 - wdPos);
        }
        else {
          aWdList = version.fWordList;
        }
      }
      // Position 0 is read as the first word.
      if (wdPos == 0) {
        wdPos = 1;
      }
      wdBegin = aWdList.fWdPtrs.LongIntAtIndex(wdPos);
      // The last word runs to the final character, inclusive. Any other word ends where the next
      // one starts; pointers 10 and 14 give a length of 4.
      if (wdPos == aWdList.getfNWords()) {
        wdLen = (aWdList.getfNChars() - wdBegin) + 1;
      }
      else {
        wdLen = aWdList.fWdPtrs.LongIntAtIndex(wdPos + 1) - wdBegin;
      }
      // Words are separated by a space, except next to a mark.
      if (! (isMark || wasMark)) {
        vsRef = new VarParameter<>(singleVs.Value);
        errRef = new VarParameter<>(hasError.Value);
        AppendCharToText((byte)32, vsRef, errRef);
        singleVs.Value = vsRef.Value;
        hasError.Value = errRef.Value;
      }
      if (! hasError.Value) {
        vsRef = new VarParameter<>(singleVs.Value);
        errRef = new VarParameter<>(hasError.Value);
        AppendText(aWdList.fWords, wdBegin, (short)wdLen, vsRef, errRef);
        singleVs.Value = vsRef.Value;
        hasError.Value = errRef.Value;
        if (isCap && (! hasError.Value)) {
          // The word has just been appended, so it starts wdLen characters back from the end.
          wdBegin = singleVs.Value.getnChars() - wdLen;
          cCap = (byte)singleVs.Value.textH.CharAtIndex(wdBegin);
          VarParameter<UnsignedByte> _ref = new VarParameter<>(UnsignedByte.valueOf((byte)(cCap & 0xff)));
          MakeCapital(_ref);
          cCap = (byte)(_ref.Value.byteValue() & 0xff);
          singleVs.Value.textH.SetCharAtIndex(cCap, wdBegin);
        }
        if (isMark && hasParagraphs) {
          wdBegin = singleVs.Value.getnChars() - wdLen;
          cCap = (byte)singleVs.Value.textH.CharAtIndex(wdBegin);
          // A mark word that begins with byte 64 is a paragraph marker and is rewritten in place.
          if ((cCap & 0xff) == 64) {
            if ((iWord <= 1) || (! isContinuous)) {
              singleVs.Value.textH.SetCharAtIndex((byte)166, wdBegin);
            }
            else {
              // This branch overwrites the second character as well, so it relies on the mark word
              // being at least two characters long.
              singleVs.Value.textH.SetCharAtIndex((byte)13, wdBegin);
              if (isContinuousSpace) {
                singleVs.Value.textH.SetCharAtIndex((byte)13, wdBegin + 1);
                vsRef = new VarParameter<>(singleVs.Value);
                errRef = new VarParameter<>(hasError.Value);
                AppendCharToText((byte)166, vsRef, errRef);
                singleVs.Value = vsRef.Value;
                hasError.Value = errRef.Value;
                if (! hasError.Value) {
                  vsRef = new VarParameter<>(singleVs.Value);
                  errRef = new VarParameter<>(hasError.Value);
                  AppendCharToText((byte)32, vsRef, errRef);
                  singleVs.Value = vsRef.Value;
                  hasError.Value = errRef.Value;
                }
              }
              else {
                singleVs.Value.textH.SetCharAtIndex((byte)166, wdBegin + 1);
                vsRef = new VarParameter<>(singleVs.Value);
                errRef = new VarParameter<>(hasError.Value);
                AppendCharToText((byte)32, vsRef, errRef);
                singleVs.Value = vsRef.Value;
                hasError.Value = errRef.Value;
              }
            }
          }
        }
        // This is only updated when there is no error; the loop exits on an error anyway.
        wasMark = isMark;
        if (saveWdPos != null) {
          // Positions are stored relative to the text length on entry. One is added unless the
          // word was a mark whose text now ends in a space.
          noOffset = isMark;
          if (noOffset) {
            noOffset = (singleVs.Value.textH.CharAtIndex(singleVs.Value.getnChars() - 1) & 0xff) == 32;
          }
          if (noOffset) {
            saveWdPos.AddNewWdPos(singleVs.Value.getnChars() - initWdPos);
          }
          else {
            saveWdPos.AddNewWdPos(singleVs.Value.getnChars()+1 - initWdPos);
          }
        }
      }
    }
  }

  public static void GetVerseSeparators(VarParameter<VerseDisplayRec> defaultDisplay, VarParameter<String> sSeparator) {
    // Display modes 1 and 2 use a space and mode 4 uses two carriage returns. Any other value,
    // including 0 and 3, uses one carriage return.
    switch(defaultDisplay.Value.fVerseDisplay - 1) {
      case 0:
      case 1:
        sSeparator.Value = " ";
        break;
      case 3:
        sSeparator.Value = zenroVio.__Global.CONCAT(new String[]{"\r", "\r"});
        break;
      default:
        if ((defaultDisplay.Value.fVerseDisplay != 2) && (defaultDisplay.Value.fVerseDisplay != 1)) {
          if (defaultDisplay.Value.fVerseDisplay != 4) {
            sSeparator.Value = zenroVio.__Global.CONCAT("\r", new byte[0]);
          }
          else {
            sSeparator.Value = zenroVio.__Global.CONCAT(new String[]{"\r", "\r"});
          }
        }
        else {
          sSeparator.Value = " ";
        }
    }
  }

  /**
   * The first word group with language 1 that is not scripture and whose name starts with "Page"
   * gives the page. If there is none, the result is "" and pageWdIndex is 0.
   */
  public static String GetToolPageNumber(THelpsVersion inTool, int atIndex, @ValueTypeParameter VarParameter<Short> theWdGroup, @ValueTypeParameter VarParameter<Integer> pageWdIndex) {
    String Result = "";
    short index = 0;
    boolean found = false;
    String sPage = "";
    TProtoWordList theWdList = null;
    THelpsIndexList wdGroupIndex = null;

    pageWdIndex.Value = 0;
    sPage = "";
    index = 0;
    found = false;
    // index is 1-based; get() is called with index - 1.
    while (! ((index >= inTool.fNumWdGroups) || found)) {
      index++;
      found = (inTool.fWdGroups.get(index - 1).wdGroupLanguage == 1) && (! inTool.fWdGroups.get(index - 1).wdGroupIsScripture);
      if (found) {
        // Only the first 31 characters of the name are read, and COPY starts counting at 1.
        found = RemObjects.Elements.System.__Global.op_Equality(zenroVio.__Global.COPY(zenroVio.__Global.StrXXTypeToString(inTool.fWdGroups.get(index - 1).wdGroupName, 31), 1, "Page".length()), "Page");
      }
    }
    if (found) {
      theWdList = inTool.fWdGroups.get(index - 1).wdGroupList;
      wdGroupIndex = inTool.fWdGroups.get(index - 1).wdGroupIndex;
      VarParameter<String> pageRef = new VarParameter<>(sPage);
      VarParameter<Integer> pageWdIndexRef = new VarParameter<>(pageWdIndex.Value);
      wdGroupIndex.ParagraphToPage(theWdList, atIndex, pageRef, pageWdIndexRef);
      sPage = pageRef.Value;
      pageWdIndex.Value = pageWdIndexRef.Value;
    }
    // This is set even when no group matched. In that case it holds the number of groups examined.
    theWdGroup.Value = (short)index;
    Result = sPage;
    return Result;
  }

  public static boolean ToolHasPageNumbers(THelpsVersion inTool) {
    boolean Result = false;
    short index = 0;

    index = 0;
    Result = false;
    // This uses the same match as GetToolPageNumber, so the two must be changed together.
    while (! ((index >= inTool.fNumWdGroups) || Result)) {
      index++;
      Result = (inTool.fWdGroups.get(index - 1).wdGroupLanguage == 1) && (! inTool.fWdGroups.get(index - 1).wdGroupIsScripture);
      if (Result) {
        Result = RemObjects.Elements.System.__Global.op_Equality(zenroVio.__Global.COPY(zenroVio.__Global.StrXXTypeToString(inTool.fWdGroups.get(index - 1).wdGroupName, 31), 1, "Page".length()), "Page");
      }
    }
    return Result;
  }
}
