package elleNo;

import ObjIntf.TObject;
import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import lanroRo.TAccordModel;
import lanroRo.TDictionary;
import lanroRo.TIntArray;
import lanroRo.TObjectArray;

import zalviVan.TFile;
import torreVo.TDocument;
import torreVo.TDocumentList;

import evvoVio.TProtoVersion;
import p205Version.TProtoRefList;
import p205Version.TRefList;
import p205Version.TVersion;
import jalviVik.THelpsRefList;
import jalviVik.THelpsVersion;
import jalviVik.TScriptureList;

public class __Global {

  public static void ReloadBookmarks() {
    TDocumentList theDocs = null;
    // Starts as false so that LoadBookmarksFromFile attempts the load.
    boolean hasError = false;
    VarParameter<Boolean> hasErrorParam = new VarParameter<Boolean>(hasError);
    LoadBookmarksFromFile(hasErrorParam);
    hasError = hasErrorParam.Value;
    // Documents are refreshed only when the bookmark file loaded without error.
    if (!hasError) {
      VarParameter<TDocumentList> docsParam = new VarParameter<TDocumentList>(theDocs);
      torreVo.__Global.GetAllDocuments(docsParam);
      theDocs = docsParam.Value;
      // Document indices are 1-based, so the range is 1..NumDocs inclusive.
      for (int index = 1, stop = theDocs.NumDocs(); index <= stop; ++index) {
        var theDocument = theDocs.GetDocument(index);
        if (theDocument.HasPanes()) {
          (theDocument instanceof TProtoPaneDoc ? (TProtoPaneDoc) theDocument : null).InvalAllMarks();
        }
      }
      // The list returned by GetAllDocuments is owned here and freed once every document has been
      // visited.
      theDocs.Free();
      torreVo.__Global.gTheProtoProgram.RebuildLibraryWindow((short) 5);
    }
  }

  public static void SaveMyPlaces() {
    String theName = lanroRo.__Global.GetResourceString(
        (short) p001Global.__Global.gPreferencesFileNamesID, (short) 43);
    // The file name is the resource string plus ".apref", the same name LoadMyPlacesFromFile
    // opens.
    theName = zenroVio.__Global.CONCAT(new String[]{theName, ".", "apref"});

    TFile aFile = null;
    int openFileFlags = 224;
    VarParameter<TFile> fileParam = new VarParameter<TFile>(aFile);
    var fileOK = zalviVan.__Global.GetNewFileFromRefFileOK(theName, 18009,
                                         p030Settings.__Global.gUserPreferencesFolder, openFileFlags, fileParam);
    aFile = fileParam.Value;
    // The list is written only when the file was obtained, but the file handle is disposed in both
    // cases.
    if (fileOK) {
      p030Settings.__Global.SaveDictionaryArrayToJSONFile(torreVo.__Global.gMyPlaces, aFile, 0);
    }

    zalviVan.__Global.DoDisposeTFile(new VarParameter<TFile>(aFile));
    // Runs after every save attempt, whether or not the write happened.
    aldaLia.__Global.gTheProgram.DidDropboxChange(2);
  }

  public static void LoadMyPlacesFromFile(@ValueTypeParameter VarParameter<Boolean> hasError) {
    TFile aFile = null;
    if (!hasError.Value.booleanValue()) {
      String theName = lanroRo.__Global.GetResourceString(
          (short) p001Global.__Global.gPreferencesFileNamesID, (short) 43);
      theName = zenroVio.__Global.CONCAT(new String[]{theName, ".", "apref"});
      int openFileFlags = 224;
      VarParameter<TFile> fileParam = new VarParameter<TFile>(aFile);
      var fileOK = zalviVan.__Global.GetNewFileFromRefFileOK(theName, 18009,
                                           p030Settings.__Global.gUserPreferencesFolder, openFileFlags, fileParam);
      aFile = fileParam.Value;
      hasError.Value = !fileOK;
    }
    // The old list and its entries are released before being replaced.
    if (torreVo.__Global.gMyPlaces != null) {
      VarParameter<TObjectArray> placesParam = new VarParameter<TObjectArray>(torreVo.__Global.gMyPlaces);
      FreeBookmarks(placesParam);
      torreVo.__Global.gMyPlaces = placesParam.Value;
    }
    // A caller that passes hasError already true skips the file entirely and gets an empty list.
    // Either way gMyPlaces is never null after this, which the place lookups rely on.
    if (hasError.Value.booleanValue()) {
      torreVo.__Global.gMyPlaces = new TObjectArray();
    } else {
      TObjectArray placesGroup = null;
      VarParameter<TObjectArray> groupParam = new VarParameter<TObjectArray>(placesGroup);
      p030Settings.__Global.GetDictionaryArrayFromJSONFile(aFile, groupParam);
      placesGroup = groupParam.Value;
      if (placesGroup != null) {
        torreVo.__Global.gMyPlaces = placesGroup;
      } else {
        torreVo.__Global.gMyPlaces = new TObjectArray();
      }
    }
    zalviVan.__Global.DoDisposeTFile(new VarParameter<TFile>(aFile));
  }

  public static void UpdateDocumentPlace(elleNo.TProtoPaneDoc inDoc, boolean doSaveFile) {
    String sAbbr = null, testName = null;

    VarParameter<String> abbrParam = new VarParameter<String>(sAbbr);
    inDoc.GetTextAbbrev(abbrParam);
    sAbbr = abbrParam.Value;
    var paneVsOK = false;
    var absVsNum = 0;
    var topIndex = inDoc.fCurrentIndex;
    // An index of 0 means no current position, so nothing is recorded.
    if (topIndex > 0) {
      TProtoRefList theRefList = null;
      VarParameter<TProtoRefList> refListParam = new VarParameter<TProtoRefList>(theRefList);
      inDoc.GetDocRefList(refListParam);
      theRefList = refListParam.Value;
      if (theRefList != null) {
        // Verse lists store an absolute verse number and count as a place only outside word-search
        // mode. Tool lists store the value at the top index.
        if (theRefList.fIsVerseRefList) {
          absVsNum = (theRefList instanceof TRefList ? (TRefList) theRefList : null).GetVsNumber(topIndex);
          paneVsOK = !inDoc.SearchWindowModeIsWords();
        } else {
          absVsNum = (int) (theRefList instanceof THelpsRefList ? (THelpsRefList) theRefList : null)
              .GetRefListValue(topIndex, false);
          paneVsOK = true;
        }
      }
    }
    if (paneVsOK) {
      /* find the saved place for this module, if any. */
      var iPlace = 0;
      var found = false;
      TDictionary thePlace = null;
      // Linear search by module name. It relies on gMyPlaces having been set by
      // LoadMyPlacesFromFile.
      while (iPlace < torreVo.__Global.gMyPlaces.NumObjects() && !found) {
        ++iPlace;
        var object = torreVo.__Global.gMyPlaces.ObjectAtIndex(iPlace);
        thePlace = object instanceof TDictionary ? (TDictionary) object : null;
        VarParameter<String> nameParam = new VarParameter<String>(testName);
        found = lanroRo.__Global.GetDictionaryStringOK(thePlace,
            "com.oaktree.Accordance.bookmarkModuleName", nameParam);
        testName = nameParam.Value;
        if (found) {
          found = lanroRo.__Global.StringsAreEqual(testName, sAbbr, false, false);
        }
      }
      // A module keeps at most one entry. An existing one is updated in place, and a new one is
      // appended only when no name matches.
      if (found) {
        lanroRo.__Global.SetDictionaryNumber(thePlace, "com.oaktree.Accordance.bookmarkIndex", absVsNum);
      }
      else
      {
        VarParameter<TDictionary> placeParam = new VarParameter<TDictionary>(thePlace);
        lanroRo.__Global.CreateDictionary(placeParam);
        thePlace = placeParam.Value;
        lanroRo.__Global.SetDictionaryString(thePlace, "com.oaktree.Accordance.bookmarkModuleName", sAbbr);
        lanroRo.__Global.SetDictionaryNumber(thePlace, "com.oaktree.Accordance.bookmarkIndex", absVsNum);
        torreVo.__Global.gMyPlaces.AddObject(thePlace);
      }
      if (doSaveFile) {
        SaveMyPlaces();
      }
    }
  }

  public static boolean GetDocInitLocationOK(elleNo.TProtoPaneDoc inDoc,
                                             @ValueTypeParameter VarParameter<Integer> initIndex) {
    String sAbbr = null, testName = null;

    boolean result = false;
    initIndex.Value = 0;
    VarParameter<String> abbrParam = new VarParameter<String>(sAbbr);
    inDoc.GetTextAbbrev(abbrParam);
    sAbbr = abbrParam.Value;
    int iPlace = 0;
    boolean found = false;
    while (iPlace < torreVo.__Global.gMyPlaces.NumObjects() && !found) {
      ++iPlace;
      TObject object = torreVo.__Global.gMyPlaces.ObjectAtIndex(iPlace);
      TDictionary thePlace = object instanceof TDictionary ? (TDictionary) object : null;
      VarParameter<String> nameParam = new VarParameter<String>(testName);
      found = lanroRo.__Global.GetDictionaryStringOK(thePlace,
          "com.oaktree.Accordance.bookmarkModuleName", nameParam);
      testName = nameParam.Value;
      // An entry lacking either the module name or the index is skipped, even if its name would
      // match.
      if (found) {
        VarParameter<Integer> indexParam = new VarParameter<Integer>(initIndex.Value);
        found = lanroRo.__Global.GetDictionaryNumberOK(thePlace,
            "com.oaktree.Accordance.bookmarkIndex", indexParam);
        initIndex.Value = indexParam.Value;
      }
      if (found) {
        found = lanroRo.__Global.StringsAreEqual(testName, sAbbr, false, false);
      }
    }
    // A stored index of 0 counts as no saved place, so the result is false even though an entry
    // matched.
    if (found) {
      result = initIndex.Value.intValue() != 0;
    } else {
      initIndex.Value = 0;
    }
    return result;
  }

  public static void RefToolIndexToAbsVsNum(int paragraphNum, THelpsVersion toolsVersion,
                                            @ValueTypeParameter VarParameter<Integer> absVsNum) {
    boolean hasError = false;
    // absVsNum stays 32767 unless a type 3 tool converts successfully. That covers other tool
    // types, a failed word load, or a word with no verse.
    absVsNum.Value = 32767;
    if (toolsVersion.fHelpsType == 3) {
      int theArticleNum = toolsVersion.ArticleFromParagraph(paragraphNum);
      int theWdNum;
      if (toolsVersion.fTitleList == null) {
        theWdNum = toolsVersion.fIndexWords.LongIntAtIndex(theArticleNum);
      } else {
        // With a title list, an article past the end of the index-word table is clamped to its
        // last entry.
        if (theArticleNum > toolsVersion.fNumRefToolIndexWords) {
          theArticleNum = toolsVersion.fNumRefToolIndexWords;
        }
        theWdNum =
            toolsVersion.fRefToolIndexWords.LongIntAtIndex(theArticleNum);
      }

      var theWdList = toolsVersion.fWdGroups.get(0).wdGroupList;
      VarParameter<Boolean> hasErrorParam = new VarParameter<Boolean>(hasError);
      // The word list must be loaded before GetAbsVsNumOK can look up the word.
      theWdList.LoadWords(hasErrorParam);
      hasError = hasErrorParam.Value;
      if (!hasError) {
        var list = theWdList instanceof TScriptureList ? (TScriptureList) theWdList : null;
        VarParameter<Integer> vsNumParam = new VarParameter<Integer>(absVsNum.Value);
        var foundIt = list.GetAbsVsNumOK(theWdNum, vsNumParam);
        absVsNum.Value = vsNumParam.Value;
        if (!foundIt) {
          absVsNum.Value = 32767;
        }
      }
    }
  }

  static void CheckMultipleHiliteDifferences(elleNo.TProtoPane inPane, VarParameter<TProtoPane> fromPane,
                                             @ValueTypeParameter VarParameter<Boolean> canHiliteDifferences) {
    int iPane, numPanes;
    TProtoVersion protoVersionPtr;
    TVersion thePaneVersion, refVersion, curVersion;
    short refLanguage, refCorpus;
    boolean refIsUnicode, found;
    TDocument inDoc;
    TAccordModel model;
    TProtoPane aPane, prevPane;

    aPane = null;
    found = false;
    prevPane = null;
    protoVersionPtr = GetPaneVersion(inPane);
    thePaneVersion = protoVersionPtr instanceof TVersion ? (TVersion) protoVersionPtr : null;
    found = (thePaneVersion != null);
    if (found) {
      found = (thePaneVersion.fTheDisplay != null);
    }
    if (found) {
      refLanguage = (short) thePaneVersion.fLanguage;
      refCorpus = (short) thePaneVersion.fTheCorpus;
      refIsUnicode = thePaneVersion.fIsUnicodeText;
      inDoc = inPane.fInDoc;
      Object searchVersion = inDoc.GetSearchVersion();
      refVersion = searchVersion instanceof TVersion ? (TVersion) searchVersion : null;
      iPane = 0;
      numPanes = inDoc.fSubModels.GetNumModels();
      found = false;
      /* look for the text pane showing the search version, remembering the first text pane. */
      while (iPane < numPanes && !found) {
        ++iPane;
        model = inDoc.fSubModels.GetAccordModel(iPane);
        aPane = model instanceof TProtoPane ? (TProtoPane) model : null;
        if (!PaneIsHorizTypePane(aPane) && !PaneIsGraphic(aPane)) {
          protoVersionPtr = GetPaneVersion(aPane);
          curVersion = protoVersionPtr instanceof TVersion ? (TVersion) protoVersionPtr : null;
          if (curVersion != null) {
            found = (curVersion == refVersion);
            if (prevPane == null) {
              prevPane = aPane;
            }
          }
        }
      }
      // The loop ends as soon as a match is seen, so aPane is the pane showing the search version.
      if (found) {
        prevPane = aPane;
      } else if (prevPane != null && !found) {
        protoVersionPtr = GetPaneVersion(prevPane);
        refVersion = protoVersionPtr instanceof TVersion ? (TVersion) protoVersionPtr : null;
        found = (refVersion != null);
      }
      if (found) {
        found = (thePaneVersion != refVersion);
      }
      if (found) {
        found = (refLanguage == refVersion.fLanguage);
      }
      if (found) {
        found = (refCorpus == refVersion.fTheCorpus);
      }
      if (found) {
        found = (refIsUnicode == refVersion.fIsUnicodeText);
      }
    }
    // fromPane is written only on success; otherwise it keeps whatever the caller put there.
    canHiliteDifferences.Value = found;
    if (found) {
      fromPane.Value = prevPane;
    }
  }

  public static void CheckCanHiliteDifferences(elleNo.TProtoPane inPane, VarParameter<TProtoPane> fromPane,
                                               @ValueTypeParameter VarParameter<Boolean> canHiliteDifferences) {
    int iPane, numPanes;
    TProtoVersion protoVersionPtr;
    TVersion thePaneVersion;
    TProtoPane aPane, prevPane;
    TVersion refVersion, testVersion;
    boolean found, stop;
    short refLanguage, refCorpus;
    boolean refIsUnicode;
    TAccordModel model;

    aPane = null;
    fromPane.Value = null;
    canHiliteDifferences.Value = false;
    // Display type 2 compares against the search version's pane instead of a neighbouring pane.
    if (p030Settings.__Global.gExtraDefault.fDiffDisplayType == 2) {
      CheckMultipleHiliteDifferences(inPane, fromPane, canHiliteDifferences);
      return;
    }
    protoVersionPtr = GetPaneVersion(inPane);
    thePaneVersion = protoVersionPtr instanceof TVersion ? (TVersion) protoVersionPtr : null;
    if (thePaneVersion != null) {
      if (thePaneVersion.fTheDisplay != null) {
        refLanguage = (short) thePaneVersion.fLanguage;
        refCorpus = (short) thePaneVersion.fTheCorpus;
        refIsUnicode = thePaneVersion.fIsUnicodeText;
        /* look for another text pane with a different version but the same corpus, language, encoding, and overlapping books. */
        found = false;
        stop = false;
        prevPane = null;
        refVersion = null;
        iPane = 0;
        numPanes = inPane.fInDoc.fSubModels.GetNumModels();
        // Scans text panes in order. A compatible pane before inPane is remembered, and reaching
        // inPane then succeeds with the nearest one. If two compatible panes before inPane show
        // different versions, the scan stops and nothing is highlighted. If none comes before, the
        // first compatible pane after inPane is used.
        while (iPane < numPanes && !stop && !found) {
          ++iPane;
          model = inPane.fInDoc.fSubModels.GetAccordModel(iPane);
          aPane = model instanceof TProtoPane ? (TProtoPane) model : null;
          if (!PaneIsHorizTypePane(aPane) && !PaneIsGraphic(aPane)) {
            if (aPane == inPane) {
              found = (prevPane != null);
              if (!found)  {
                prevPane = aPane;
              }
            } else {
              protoVersionPtr = GetPaneVersion(aPane);
              testVersion = protoVersionPtr instanceof TVersion ? (TVersion) protoVersionPtr : null;
              if (testVersion != null && testVersion != thePaneVersion) {
                if (testVersion.fTheCorpus == refCorpus &&
                    testVersion.fLanguage == refLanguage && testVersion.fIsUnicodeText == refIsUnicode) {
                  if (CheckCanHiliteDifferences$HasBookOverlap(thePaneVersion, testVersion)
                      && testVersion.fTheDisplay != null) {
                    found = (prevPane == inPane);
                    if (!found) {
                      if (prevPane != null) {
                        stop = (refVersion != testVersion);
                      }
                      prevPane = aPane;
                      refVersion = testVersion;
                    }
                  }
                }
              }
            }
          }
        }

        if (found) {
          canHiliteDifferences.Value = true;
          // prevPane equals inPane only when no compatible pane came before it, so the pane just
          // found after it becomes the source.
          if (prevPane == inPane) {
            fromPane.Value = aPane;
          } else {
            fromPane.Value = prevPane;
          }
        }
      }
    }
  }

  static boolean CheckCanHiliteDifferences$HasBookOverlap(TVersion fromVersion, TVersion toVersion) {
    int iFrom, iTo;
    short fromBk;
    int toBk;
    boolean hasOverlap;
    TIntArray fromBks, toBks;
    short i, stop;

    // Converts each version's stored book numbers 1..fNBooks to standard book numbers so that two
    // versions with different book orders can be compared. A version with no books never overlaps.
    fromBks = new TIntArray(fromVersion.fVsMatch.fNBooks);
    toBks = new TIntArray(toVersion.fVsMatch.fNBooks);
    for (i = 1, stop = (short) (fromVersion.fVsMatch.fNBooks + 1); i < stop; ++i) {
      /* convert stored book indx to std book index. */
      fromBks.SetIntAtIndex((short) fromVersion.fVsMatch.fTxtToStdBk.IntAtIndex(i), i);
    }
    for (i = 1, stop = (short) (toVersion.fVsMatch.fNBooks + 1); i < stop; ++i) {
      /* convert stored book indx to std book index. */
      toBks.SetIntAtIndex((short) toVersion.fVsMatch.fTxtToStdBk.IntAtIndex(i), i);
    }

    hasOverlap = false;
    iFrom = 0;
    // Stops at the first shared standard book; the cost is at most fNBooks of one version times
    // fNBooks of the other.
    while (iFrom < fromBks.NumInts() && !hasOverlap) {
      ++iFrom;
      fromBk = (short) fromBks.IntAtIndex(iFrom);
      iTo = 0;
      while (iTo < toBks.NumInts() && !hasOverlap) {
        ++iTo;
        toBk = toBks.IntAtIndex(iTo);
        if (fromBk == toBk) {
          hasOverlap = true;
        }
      }
    }
    // Both temporary arrays are released before returning.
    fromBks.Free();
    toBks.Free();
    return hasOverlap;
  }
}
