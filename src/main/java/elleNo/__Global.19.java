package elleNo;

import ObjIntf.TObject;
import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import zenroVio.AcArrayList;
import lanroRo.TDictionary;
import ixmeMex.TSingleVerse;

import evvoVio.TProtoVersion;
import evvoVio.TProtoWordList;
import evvoVio.TWordList;
import p205Version.TRefList;
import p205Version.TVersion;
import jalviVik.THelpsIndexList;
import jalviVik.THelpsRefList;
import jalviVik.THelpsVersion;
import jalviVik.TScriptureList;

import galveFen.SettingsManager;

public class __Global {

  public static void GetHypertextToolsType(TProtoPaneDoc frontDoc, TProtoPane paneUnderMouse, boolean forceEntryByVerse,
      boolean forceKeyNumberUseLexeme, boolean fromRightClick, boolean useAlternateTool, boolean isHebrewKey,
      VarParameter<String> defaultDoc, @ValueTypeParameter VarParameter<Short> initIndex,
      @ValueTypeParameter VarParameter<Boolean> isEntryByVerse, @ValueTypeParameter VarParameter<Boolean> isSimpleRoot,
      @ValueTypeParameter VarParameter<Boolean> isOK) {
    TProtoPane thePane = null;
    TDictionary fromVersionInfo = null;
    String testName = "";
    String fromVersionName = "";
    boolean isMixed = false;
    boolean useKeyNumber = false;
    boolean isLatinText = false;
    boolean isAltKeyNumberTool = false;
    short myToolType;
    int docNum = 0;
    short theIndex = (short) 0;

    defaultDoc.Value = "";
    isEntryByVerse.Value = false;
    isSimpleRoot.Value = false;
    isOK.Value = true;
    // The pane under the mouse takes priority over the front document's pane.
    if (paneUnderMouse == null) {
      isOK.Value = frontDoc.fThePane != null;
      if (isOK.Value) {
        thePane = frontDoc.fThePane;
      }
    } else {
      thePane = paneUnderMouse;
    }

    TProtoVersion thePV = GetPaneVersionOK(thePane);
    isOK.Value = thePV != null;
    if (isOK.Value) {
      fromVersionName = thePV.fVersionAbbr;
      fromVersionInfo = thePV.fExtraInfo;
      // Without a Latin list, no text is treated as Latin.
      if (torreVo.__Global.gModExtraInfoLatin == null) {
        isLatinText = false;
      } else {
        isLatinText = torreVo.__Global.gModExtraInfoLatin.ContainsString(fromVersionName, true);
      }

      if (paneUnderMouse == null) {
        VarParameter<Boolean> isMixedParam = new VarParameter<>(isMixed);
        boolean byReference = SearchUtils.__Global.DoHypertextByReference(frontDoc, thePV, isMixedParam);
        isMixed = isMixedParam.Value;
        isEntryByVerse.Value = byReference;
        isOK.Value = !isMixed;
        if (isMixed) {
          // A mixed selection is reported as an error, and initIndex is set to -1 so that no
          // search position is returned.
          p060Access.__Global.ShowErrorOnDoc((short) 7003, (short) 42, "", frontDoc);
          initIndex.Value = (short) -1;
        }
        // A by-verse lookup is refused when the version is a helps version or the front pane is
        // itself a reference tool.
        if ((!isOK.Value) ? false : isEntryByVerse.Value) {
          isOK.Value = !(thePV.fIsHelps ? true : PaneIsRefTool(frontDoc.fThePane));
        }
      } else {
        isEntryByVerse.Value = forceEntryByVerse;
      }
    }

    short theLanguage = (short) 1;
    // Key-number and language detection run only for word lookups that are still OK; by-verse
    // lookups skip them.
    if (((!isOK.Value || isEntryByVerse.Value) ? 0 : 1) != 0) {
      if (paneUnderMouse == null) {
        frontDoc.fThePane.fTheVersion.RefreshFileHandle();
        VarParameter<Boolean> isHebrewKeyParam = new VarParameter<>(isHebrewKey);
        VarParameter<Boolean> isSimpleRootParam = new VarParameter<>(isSimpleRoot.Value);
        useKeyNumber = SearchUtils.__Global.GetDocKeyNumberOK(frontDoc, isHebrewKeyParam, isSimpleRootParam);
        isHebrewKey = isHebrewKeyParam.Value;
        isSimpleRoot.Value = isSimpleRootParam.Value;
        if (!useKeyNumber) {
          VarParameter<Short> languageParam = new VarParameter<>(theLanguage);
          boolean languageOK = SearchUtils.__Global.GetDocHyperTextLanguageOK(frontDoc, languageParam);
          theLanguage = languageParam.Value;
          isOK.Value = languageOK;
        }
      } else {
        useKeyNumber = thePV.fUseKeyNumber;
        theLanguage = (short) thePV.fLanguage;
      }
    }

    if (isOK.Value) {
      if (isEntryByVerse.Value) {
        if (fromRightClick) {
          // Right-click by-verse lookups pick the tool type from the text's language. Other
          // by-verse lookups always use type 3.
          myToolType = (short) switch ((short) thePV.fLanguage) {
            case 2 -> 0;
            case 3 -> 1;
            default -> 2;
          };
        } else {
          myToolType = (short) 3;
        }
      } else if (((!useKeyNumber || (!useAlternateTool && lanroRo.__Global.ShiftKeyIsPressed())) ? 0 : 1) != 0) {
        isAltKeyNumberTool = useAlternateTool;
        if (isSimpleRoot.Value ? true : isAltKeyNumberTool) {
          myToolType = (short) 2;
        } else if (isHebrewKey) {
          myToolType = (short) 1;
        } else {
          myToolType = (short) 0;
        }
      } else {
        myToolType = (short) switch (theLanguage) {
          case 2 -> 0;
          case 3, 6, 7, 8 -> 1;
          default -> 2;
        };
      }

      // Preferred tool names are read only when the search starts from the beginning. A nonzero
      // initIndex continues from the caller's position with testName empty, which accepts any tool
      // name.
      if (initIndex.Value == 0) {
        SettingsManager mySettingsManager = SettingsManager.GetInstance();
        if (isEntryByVerse.Value) {
          testName = mySettingsManager.GetPreference(mySettingsManager.GetInstantDetailsKey(4), "");
        } else if (((!useKeyNumber || (!useAlternateTool && lanroRo.__Global.ShiftKeyIsPressed())) ? 0 : 1) != 0) {
          isAltKeyNumberTool = useAlternateTool;
          if (isSimpleRoot.Value ? true : isAltKeyNumberTool) {
            testName = mySettingsManager.GetPreference(mySettingsManager.GetInstantDetailsKey(0), "");
          } else if (forceKeyNumberUseLexeme) {
            if (isHebrewKey) {
              testName = mySettingsManager.GetPreference(mySettingsManager.GetInstantDetailsKey(2), "");
            } else {
              testName = mySettingsManager.GetPreference(mySettingsManager.GetInstantDetailsKey(1), "");
            }
          } else if (fromVersionInfo != null) {
            String sKey;
            if (isHebrewKey) {
              sKey = lanroRo.__Global.GetResourceString((short) 11000, (short) 15);
            } else {
              sKey = lanroRo.__Global.GetResourceString((short) 11000, (short) 16);
            }

            VarParameter<String> testNameParam = new VarParameter<>(testName);
            boolean found = lanroRo.__Global.GetDictionaryStringOK(fromVersionInfo, sKey, testNameParam);
            testName = testNameParam.Value;
            if (found) {
              AcArrayList gHelps = p001Global.__Global.gHelps;
              VarParameter<Integer> docNumParam = new VarParameter<>(docNum);
              jalviVik.__Global.GetModuleNameIndex(gHelps, testName, false, docNumParam);
              docNum = docNumParam.Value;
              // GetModuleNameIndex yields a 1-based position. A docNum of 5 sets initIndex to 4,
              // so the scan starts at the fifth entry, the named module itself.
              if (docNum > 0) {
                initIndex.Value = (short) (docNum - 1);
              }
            }
          }
        } else {
          switch (theLanguage) {
            case 2:
              testName = mySettingsManager.GetPreference(mySettingsManager.GetInstantDetailsKey(1), "");
              break;
            case 3:
            case 6:
            case 7:
            case 8:
              testName = mySettingsManager.GetPreference(mySettingsManager.GetInstantDetailsKey(2), "");
              break;
            default:
              if (isLatinText) {
                testName = mySettingsManager.GetPreference(mySettingsManager.GetInstantDetailsKey(3), "");
              } else {
                testName = mySettingsManager.GetPreference(mySettingsManager.GetInstantDetailsKey(0), "");
              }
              break;
          }
        }
      }

      short theCorpus = (short) thePV.fTheCorpus;
      // isOK is reset because it now drives the scan: it turns true at the first acceptable entry
      // and ends the loop.
      isOK.Value = false;
      // The caller's initIndex counts entries to skip. The loop increments before reading entry
      // theIndex - 1, so 0 starts at the first helps entry, and a value returned by an earlier
      // match resumes just after that match.
      theIndex = (short) initIndex.Value;
      short iTypeCount = (short) 0;
      short firstTypeItem = (short) 0;
      while (((theIndex >= p030Settings.__Global.GetNumHelps() || isOK.Value) ? 0 : 1) != 0) {
        theIndex++;
        String testString = zenroVio.__Global.SetStringFromMacRomanStrXX(p001Global.__Global.gHelps.get(theIndex - 1), 31);
        isOK.Value = !(p030Settings.__Global.gToolFolders.get(theIndex - 1).isFolder ? true
            : p030Settings.__Global.gToolFolders.get(theIndex - 1).isDivider);
        if (isOK.Value) {
          isOK.Value = p030Settings.__Global.gHelpsInfo.get(theIndex - 1).fVLang == myToolType;
        }

        // Only type 3 tools must also share the text's corpus.
        if (((!isOK.Value || myToolType != 3) ? 0 : 1) != 0) {
          isOK.Value = p030Settings.__Global.gHelpsInfo.get(theIndex - 1).fVCorpus == theCorpus;
        }

        // An empty testName accepts any tool of the right type. Otherwise the entry name must
        // equal it exactly.
        if (isOK.Value && !RemObjects.Elements.System.__Global.op_Equality(testName, "")) {
          isOK.Value = testString.compareTo(testName) == 0;
        }

        if (isOK.Value) {
          iTypeCount++;
          // firstTypeItem is recorded before the key-number compatibility check, so the fallback
          // may pick a tool that the check rejected.
          if (firstTypeItem == 0) {
            firstTypeItem = (short) theIndex;
          }

          // A key-number tool must also suit the source text's key numbers. With
          // forceKeyNumberUseLexeme an unsuitable tool is still accepted and flagged as a simple
          // root; otherwise the scan moves on to the next entry.
          if (((!useKeyNumber || (lanroRo.__Global.ShiftKeyIsPressed() ? true : isAltKeyNumberTool)) ? 0 : 1) != 0
              && !SearchUtils.__Global.IsTextToToolKeyNumberOK(fromVersionName, testString, fromVersionInfo)) {
            if (forceKeyNumberUseLexeme) {
              isSimpleRoot.Value = true;
            } else {
              isOK.Value = false;
            }
          }
        }
      }

      // The loop can only end with isOK false after passing the last helps entry, so -1 means no
      // match. Otherwise the 1-based position of the match is returned, and a later call can
      // resume the search from it.
      if (((theIndex < p030Settings.__Global.GetNumHelps() || isOK.Value) ? 0 : 1) != 0) {
        initIndex.Value = (short) -1;
      } else {
        initIndex.Value = (short) theIndex;
      }

      // Fall back to the first tool of the matching type.
      if (((firstTypeItem <= 0 || isOK.Value) ? 0 : 1) != 0) {
        // In this fallback initIndex stays -1 while defaultDoc still names the first tool of the
        // type. firstTypeItem can use 0 as "none" because the indices here are 1-based.
        theIndex = (short) firstTypeItem;
        isOK.Value = true;
      }
    }

    if (isOK.Value) {
      defaultDoc.Value = zenroVio.__Global.StrXXTypeToString(p001Global.__Global.gHelps.get(theIndex - 1), 31);
    }
  }

  /**
   * Fills theDetailsVerse and theDetailsDict with the tool article for a footnote or bullet word
   * at a character position. When no tool is found or a lookup fails, only the details type is
   * written.
   */
  public static void GetFootnoteAtPoint(int theCharPos, int theIndex, String theFootnoteChar, TProtoPane fromPane,
      TSingleVerse theDetailsVerse, TDictionary theDetailsDict) {
    int wdPos = 0;
    String theSearchString = null;
    TRefList theVerseList = null;
    TWordList aWdList = null;
    boolean cancel = false;
    boolean isOK = false;
    boolean ignoreB = false;
    if (theDetailsDict != null) {
      // The details type is set before any lookup, so it is present even when nothing is found.
      lanroRo.__Global.SetDictionaryNumber(theDetailsDict, "com.oaktree.iAccord.IDDetailsType", 4);
    }

    boolean isBulletWordLookup = false;
    TProtoVersion thePV = fromPane.fTheVersion;
    TVersion theTextVersion = thePV instanceof TVersion ? (TVersion) thePV : null;

    // Tag-parse handles are refreshed first because the bullet word lookup below reads word and
    // inflection data from gTagParseManager.
    if (UpdateHandlesNeeded(p030Settings.__Global.gTagParseManager, fromPane, theIndex)) {
      VarParameter<Integer> theIndexParam = new VarParameter<>(theIndex);
      VarParameter<Boolean> isOKParam = new VarParameter<>(isOK);
      DoUpdateHandles(p030Settings.__Global.gTagParseManager, fromPane, theIndexParam, isOKParam);
      theIndex = theIndexParam.Value;
      isOK = isOKParam.Value;
    }

    VarParameter<Boolean> isBulletWordLookupParam = new VarParameter<>(isBulletWordLookup);
    TObject toolObject = GetFootnoteTool(theTextVersion, theFootnoteChar, false, isBulletWordLookupParam);
    isBulletWordLookup = isBulletWordLookupParam.Value;
    THelpsVersion theToolVersion = toolObject instanceof THelpsVersion ? (THelpsVersion) toolObject : null;
    if (theToolVersion != null) {
      theToolVersion.RefreshFileHandle();
      VarParameter<TRefList> theVerseListParam = new VarParameter<>(theVerseList);
      fromPane.GetPaneRefList$BN20p205Version$TRefList(theVerseListParam);
      theVerseList = theVerseListParam.Value;
      // theIndex is mapped through the pane's reference list to a verse number, which CorrectVsNum
      // may adjust or reject.
      int absVsNum = theVerseList.GetVsNumber(theIndex);
      VarParameter<Integer> vsNumParam = new VarParameter<>(absVsNum);
      VarParameter<Boolean> isOKParam = new VarParameter<>(isOK);
      fromPane.CorrectVsNum(vsNumParam, isOKParam);
      int vsNum = vsNumParam.Value;
      isOK = isOKParam.Value;
      if (isOK) {
        if (isBulletWordLookup) {
          VarParameter<Short> wdNumParam = new VarParameter<>((short) p030Settings.__Global.gTagParseManager.fNumWords);
          VarParameter<Boolean> cancelParam = new VarParameter<>(cancel);
          theTextVersion.fTheDisplay.GetWordNumInVerse(vsNum, (short) (theCharPos + 1), (short) 0,
              p030Settings.__Global.gTagParseManager.fInflectInfo, wdNumParam, cancelParam);
          short wdNum = wdNumParam.Value;
          isOK = !cancelParam.Value;
          if (isOK) {
            int numChars = p030Settings.__Global.gTagParseManager.fNumInflectChars;
            int numStyles = p030Settings.__Global.gTagParseManager.fNumStyles;
            VarParameter<Boolean> ignoreBParam = new VarParameter<>(ignoreB);
            VarParameter<String> wdStringParam = new VarParameter<>(theSearchString);
            GetInflectedWord(wdNum, numChars, numStyles, p030Settings.__Global.gTagParseManager.fTagH,
                p030Settings.__Global.gTagParseManager.fInflectInfo, p030Settings.__Global.gTagParseManager.fInflectChars,
                p030Settings.__Global.gTagParseManager.fStyleInfo, false, theTextVersion.fIsUnicodeText,
                theTextVersion.fUseUnicodeCharForWd, (short) theTextVersion.fLanguage, ignoreBParam, wdStringParam);
            ignoreB = ignoreBParam.Value;
            theSearchString = wdStringParam.Value;
            TProtoWordList wdGroupList = theToolVersion.fWdGroups.get(0).wdGroupList;
            aWdList = wdGroupList instanceof TWordList ? (TWordList) wdGroupList : null;
            VarParameter<String> fixWordParam = new VarParameter<>(theSearchString);
            aWdList.FixWord(fixWordParam, false);
            theSearchString = fixWordParam.Value;
            VarParameter<String> wordFoundParam = new VarParameter<>(theSearchString);
            VarParameter<Integer> wdPosParam = new VarParameter<>(wdPos);
            isOK = aWdList.WordFound(wordFoundParam, wdPosParam);
            theSearchString = wordFoundParam.Value;
            wdPos = wdPosParam.Value;
            // Retry without a trailing 's'.
            if (!isOK && RemObjects.Elements.System.__Global.op_Equality(
                Character.toString(lanroRo.__Global.StrChar(theSearchString, theSearchString.length())), 's')) {
              VarParameter<String> deleteParam = new VarParameter<>(theSearchString);
              // Only the final 's' is removed, and the lookup is retried once.
              zenroVio.__Global.DELETE(deleteParam, theSearchString.length(), 1);
              theSearchString = deleteParam.Value;
              VarParameter<String> retryParam = new VarParameter<>(theSearchString);
              VarParameter<Integer> retryPosParam = new VarParameter<>(wdPos);
              isOK = aWdList.WordFound(retryParam, retryPosParam);
              theSearchString = retryParam.Value;
              wdPos = retryPosParam.Value;
            }
          }

          if ((!isOK) ? false : aWdList.HasWordIndex()) {
            VarParameter<Integer> wdPosParam = new VarParameter<>(wdPos);
            aWdList.FixWordIndex(wdPosParam);
            wdPos = wdPosParam.Value;
          }
        } else {
          VarParameter<String> stdRefStringParam = new VarParameter<>(theSearchString);
          theTextVersion.GetStdRefString((short) vsNum, stdRefStringParam);
          String stdRefString = stdRefStringParam.Value;
          // Keep only the part before the first space.
          if (theToolVersion.fNonBiblicalVsTable != null
              && theToolVersion.fNonBiblicalVsTable.fBkVss.IntAtIndex(1) + 32767 <= 1) {
            // POS and DELETE are 1-based. For "Gen 1:1", sPos is 4, and deleting 7 - 4 + 1 = 4
            // characters leaves "Gen".
            short sPos = (short) zenroVio.__Global.POS(' ', stdRefString);
            if (sPos > 0) {
              VarParameter<String> deleteParam = new VarParameter<>(stdRefString);
              zenroVio.__Global.DELETE(deleteParam, sPos, stdRefString.length() - sPos + 1);
              stdRefString = deleteParam.Value;
            }
          }

          TProtoWordList wdGroupList = theToolVersion.fWdGroups.get(0).wdGroupList;
          TScriptureList theScriptureList = wdGroupList instanceof TScriptureList ? (TScriptureList) wdGroupList : null;
          // Error alerts are silenced only for this lookup; a miss simply leaves isOK false.
          theScriptureList.fSuppressErrorAlert = true;
          VarParameter<String> wordFoundParam = new VarParameter<>(stdRefString);
          VarParameter<Integer> wdPosParam = new VarParameter<>(wdPos);
          isOK = theScriptureList.WordFound(wordFoundParam, wdPosParam);
          wdPos = wdPosParam.Value;
          theScriptureList.fSuppressErrorAlert = false;
        }

        if (isOK) {
          THelpsRefList aRefList = new THelpsRefList();
          aRefList.ITHelpsRefList(theToolVersion);
          THelpsIndexList theTextIndex = theToolVersion.fWdGroups.get(0).wdGroupIndex;
          isOK = theTextIndex.GetSingleIndexListOK(wdPos, aRefList);
          int refNum;
          // A bullet word uses the first reference found; a footnote uses the last.
          if (isBulletWordLookup) {
            refNum = 1;
          } else {
            refNum = aRefList.GetNumRefs();
          }

          // Integer division by fModuloFactor gives the article number. With a factor of 1000, a
          // value of 12345 is article 12.
          int theArticle = (int) (aRefList.GetRefListValue(refNum, false) / theToolVersion.fModuloFactor);
          // Paragraph pointers are stored offset by 32767. An article ends one before the next
          // article's start, so pointers 32867 and 32917 give the range 100 to 149. The last
          // article runs to the display's verse count.
          int startIndex = theToolVersion.fParagraphPtrs.LongIntAtIndex(theArticle) - 32767;
          int stopIndex;
          if (theArticle >= theToolVersion.fNumArticles) {
            stopIndex = theToolVersion.fTheDisplay.fNVerses - 32767;
          } else {
            stopIndex = theToolVersion.fParagraphPtrs.LongIntAtIndex(theArticle + 1) - 1 - 32767;
          }

          String theChar;
          if (isBulletWordLookup) {
            // Bullet word lookups pass no footnote character to GetToolText.
            theChar = "";
          } else {
            theChar = theFootnoteChar;
          }

          aRefList.Free();
          theDetailsVerse.ClearSingleVerse();
          // didUpdate is set before GetToolText runs, so it is true even if GetToolText fails.
          lanroRo.__Global.SetDictionaryBoolean(theDetailsDict, "instantDetails.didUpdate BOOLEAN", true);
          VarParameter<Boolean> isOKToolParam = new VarParameter<>(isOK);
          GetToolText(theToolVersion, startIndex, stopIndex, theChar, true, false, theDetailsVerse, theDetailsDict,
              isOKToolParam);
          isOK = isOKToolParam.Value;
        }
      }
    }
  }
}
