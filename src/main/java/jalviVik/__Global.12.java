package jalviVik;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import java.nio.ByteBuffer;

import zenroVio.AcArrayList;
import lanroRo.TDoubleArray;
import lanroRo.TStrArray;

import zalviVan.TFile;

import evvoVio.TProtoVersion;
import evvoVio.TProtoWordList;
import evvoVio.TUnicodeWordList;
import evvoVio.TVsMatch;
import evvoVio.TVsTable;


public class __Global {



  public static void GetNotesHyperInfo(TUserDisplayList inDisplay,
                                       AcArrayList<HyperInfoRec> hyperInfo,
                                       int paragraphIndex,
                                       @ValueTypeParameter VarParameter<Integer> nHyper,
                                       @ValueTypeParameter VarParameter<Boolean> hasError) {

    HyperInfoRec myHyperInfoRec = null;

    if (paragraphIndex <= 0) {
      nHyper.Value = 0;
    }
    else {
      nHyper.Value = GetNumHyper(paragraphIndex, inDisplay);
    }
    if (nHyper.Value > 0) {
      // The record size depends only on the record type, so the null record is enough to get it.
      int iSize = GetRecordSize(myHyperInfoRec);
      int nBytes = nHyper.Value * iSize;
      // The list is cleared only when there is at least one hyper record; with none, the caller's
      // list is left untouched.
      hyperInfo.clear();
      boolean atCond = !(nBytes <= 0 || hasError.Value);
      if (atCond) {
        TFile aFile = inDisplay.fFromNotes.fTheFile;
        Integer ptrValue = inDisplay.fHyperPtrs.get(paragraphIndex - 1);
        // hyper pointers are 1-based record indexes after fHyperFPos
        int filePos = 0;
        if (ptrValue != null) {
          // The offset counts whole records: with a record size of 12 and pointer 3, reading
          // starts 24 bytes past fHyperFPos. A null pointer reads from position 0.
          filePos = inDisplay.fHyperFPos + ((ptrValue - 1) * GetRecordSize(myHyperInfoRec));
        }

        ByteBuffer myBBG = ByteBuffer.allocate(nBytes);
        zalviVan.__Global.CheckSetEndianness(aFile, myBBG);

        VarParameter<Boolean> readError = new VarParameter<Boolean>(hasError.Value);
        aFile.PosReadFile(myBBG, filePos, nBytes, true, readError);
        hasError.Value = readError.Value;
        myBBG.position(0);

        // nHyper is at least 1 here, so the loop adds exactly nHyper records, at offsets 0, iSize,
        // 2*iSize and so on.
        int finishVal = (int) nHyper.Value - 1;
        for (int counter = 0; true; counter++) {
          HyperInfoRec myReadHyperInfoRec = GetFromByteBufferHyperInfoRec(myBBG, counter * iSize);

          hyperInfo.add(myReadHyperInfoRec);

          if (counter == finishVal) break;
        }
      }
    }
  }

  static void WriteLongIntArrayListAtPos(TFile aDocFile,
                                         AcArrayList<Integer> longIntList,
                                         int startPos,
                                         int hNum,
                                         @ValueTypeParameter VarParameter<Boolean> hasError) {

    if (!hasError.Value) {
      // The multiply is done in long, but the buffer size still has to fit in an int. A negative
      // hNum makes allocate throw.
      Long dataSize = (long) hNum * 4;
      ByteBuffer myBBG = ByteBuffer.allocate((int) (long) dataSize);
      zalviVan.__Global.CheckSetEndianness(aDocFile, myBBG);
      int lim = hNum - 1;
      if (lim >= 0) {
        for (int counter = 0; true; counter++) {
          Integer profile = longIntList.get(counter);
          // Null entries are written as 0, so the block always holds hNum four-byte values.
          int longInt = profile != null ? (Integer) profile : (Integer) 0;
          myBBG.putInt(longInt);
          if (counter == lim) break;
        }
      }
      myBBG.position(0);
      zalviVan.__Global.SetPositionMode(aDocFile, (short) -1);
      VarParameter<Boolean> writeError = new VarParameter<Boolean>(hasError.Value);
      aDocFile.PosWriteFile(myBBG, startPos, (int) (long) dataSize,
              true, writeError);
      hasError.Value = writeError.Value;
    }
  }

  static void WriteHyperArray(int numHyper, AcArrayList<HyperInfoRec> theHyper,
                              TFile newFile, @ValueTypeParameter VarParameter<Boolean> hasError) {

    VarParameter<Boolean> writeError = new VarParameter<Boolean>(hasError.Value);
    WriteHandleHyperArrayList(newFile, theHyper, numHyper, writeError);
    hasError.Value = writeError.Value;
  }

  static void CreateTempFile(TUserNotes fromNotes, VarParameter<TFile> newFile, @ValueTypeParameter VarParameter<Boolean> hasError) {

    short err = 0;
    TFile tempFolder = null;

    TFile aFile = fromNotes.fTheFile;
    newFile.Value = null;
    String newUserFileName = zalviVan.__Global.GetFileNameWithExt(aFile);

    VarParameter<TFile> folderParam = new VarParameter<TFile>(tempFolder);
    VarParameter<Boolean> folderError = new VarParameter<Boolean>(hasError.Value);
    zalviVan.__Global.GetDomainTypeFolder(aFile, true, 18028, folderParam, folderError);
    tempFolder = folderParam.Value;
    hasError.Value = folderError.Value;

    VarParameter<Short> errParam = new VarParameter<Short>(err);
    VarParameter<TFile> fileParam = new VarParameter<TFile>(newFile.Value);
    boolean created = zalviVan.__Global.CreateFileInFolderOK(newUserFileName, tempFolder,
            errParam, fileParam);
    err = errParam.Value;
    newFile.Value = fileParam.Value;
    hasError.Value = !created;

    if (!hasError.Value) {

      String tempFileName = zalviVan.__Global.GetFileNameWithExt(newFile.Value);

      VarParameter<TFile> uniqueFile = new VarParameter<TFile>(newFile.Value);
      VarParameter<String> uniqueName = new VarParameter<String>(newUserFileName);
      err = zalviVan.__Global.GetUniqueFileInDestFolder(tempFileName, tempFolder, uniqueFile, uniqueName);
      newFile.Value = uniqueFile.Value;
      newUserFileName = uniqueName.Value;

      hasError.Value = err == 0;

    }


    if (!hasError.Value) {

      VarParameter<TFile> refFile = new VarParameter<TFile>(newFile.Value);
      boolean fromRef = zalviVan.__Global.GetNewFileFromRefFileOK(newUserFileName,
              18012, newFile.Value, 0, refFile);
      newFile.Value = refFile.Value;
      hasError.Value = !fromRef;

    }

    // The temp folder is disposed on every path, whether or not creating the file succeeded.
    zalviVan.__Global.DoDisposeTFile(new VarParameter<TFile>(tempFolder));

  }

  static void WriteFileHeaders(TUserNotes fromNotes, TFile newFile,
                               @ValueTypeParameter VarParameter<Boolean> hasError) {


    VarParameter<Boolean> headerError = new VarParameter<Boolean>(hasError.Value);
    WriteUserNotesFileHeader(newFile, headerError);
    hasError.Value = headerError.Value;

    // The reference list is written only after the header has been written without error.
    if (!hasError.Value) {
      VarParameter<Boolean> refError = new VarParameter<Boolean>(hasError.Value);
      fromNotes.fNotesRefList.SaveAbsRefList(newFile, refError);
      hasError.Value = refError.Value;
    }
  }

  static void WritePointerArrays(TUserDisplayList userDisplay, TFile newFile,
                                 @ValueTypeParameter VarParameter<Boolean> hasError) {

    VarParameter<Boolean> countError = new VarParameter<Boolean>(hasError.Value);
    zalviVan.__Global.WriteLongInt(newFile, userDisplay.fNVerses, countError);
    hasError.Value = countError.Value;

    if (!hasError.Value) {
      // Each pointer array takes four bytes per verse, so 10 verses give 40 bytes per array. The
      // count comes first, then the char, style and hyper arrays, in that order.
      int hSize = 4 * (int) userDisplay.fNVerses;
      VarParameter<Boolean> charError = new VarParameter<Boolean>(hasError.Value);
      p030Settings.__Global.WriteHandleLongIntArrayList(newFile, userDisplay.fCharPtrs, hSize, charError);
      hasError.Value = charError.Value;

      VarParameter<Boolean> styleError = new VarParameter<Boolean>(hasError.Value);
      p030Settings.__Global.WriteHandleLongIntArrayList(newFile, userDisplay.fStylePtrs, hSize, styleError);
      hasError.Value = styleError.Value;

      VarParameter<Boolean> hyperError = new VarParameter<Boolean>(hasError.Value);
      p030Settings.__Global.WriteHandleLongIntArrayList(newFile, userDisplay.fHyperPtrs, hSize, hyperError);
      hasError.Value = hyperError.Value;

    }
  }

  static void WriteRepairedCharData(TUserDisplayList userDisplay, TFile newFile,
                                    @ValueTypeParameter VarParameter<Boolean> hasError) {


    // Each section is written as its count followed by its data, in the order chars, styles, hyper
    // records.
    VarParameter<Boolean> charCountError = new VarParameter<Boolean>(hasError.Value);
    zalviVan.__Global.WriteLongInt(newFile, userDisplay.fNChars, charCountError);
    hasError.Value = charCountError.Value;
    if (!hasError.Value) {

      VarParameter<Boolean> charError = new VarParameter<Boolean>(hasError.Value);
      newFile.PosWriteArrayOfChar(userDisplay.fRepairTheChars, -1, userDisplay.fNChars,
              true, charError);
      hasError.Value = charError.Value;
    }

    VarParameter<Boolean> styleCountError = new VarParameter<Boolean>(hasError.Value);
    zalviVan.__Global.WriteLongInt(newFile, userDisplay.fNStyles, styleCountError);
    hasError.Value = styleCountError.Value;
    if (!hasError.Value) {

      // write our repair style list to the file
      VarParameter<Boolean> styleError = new VarParameter<Boolean>(hasError.Value);
      userDisplay.fRepairStyleInfo.SaveStylesToFile(userDisplay.fNStyles, -1, newFile, styleError);
      hasError.Value = styleError.Value;
    }

    VarParameter<Boolean> hyperCountError = new VarParameter<Boolean>(hasError.Value);
    zalviVan.__Global.WriteLongInt(newFile, userDisplay.fNHyper, hyperCountError);
    hasError.Value = hyperCountError.Value;
    if (!hasError.Value) {

      VarParameter<Boolean> hyperError = new VarParameter<Boolean>(hasError.Value);
      WriteHandleHyperArrayList(newFile, userDisplay.fRepairHyperInfo, userDisplay.fNHyper, hyperError);
      hasError.Value = hyperError.Value;
    }
  }

  static void UpdateTimeStamp(int insertPos, int numVerses, TDoubleArray theTimeStamp,
                              boolean newItemAdded, boolean updateHandle,
                              @ValueTypeParameter VarParameter<Boolean> hasError) {

    if (newItemAdded) {
      // make room for timestamp for new entry
      int stopAt = (int) insertPos + 1;
      int index = (int) numVerses;
      if (index >= stopAt) {
        int finishVal = (int) stopAt - 1;
        // Entries from numVerses - 1 down to insertPos each move up one slot. With numVerses 5 and
        // insertPos 2, index 4 goes to 5, 3 to 4 and 2 to 3. Slot numVerses must already exist.
        do {
          theTimeStamp.SetDoubleAtIndex(theTimeStamp.DoubleAtIndex(index - 1), index);
          index--;
        } while (!(index == finishVal));
      }
    }
    // now add new timestamp at indicated insertPos
    theTimeStamp.SetDoubleAtIndex(lanroRo.__Global.GetCurrentTimeAsDouble(), insertPos);
  }

  static void SaveTimeStamp(TFile theFile, int numVerses, TUserNotes fromNotes,
                            @ValueTypeParameter VarParameter<Boolean> hasError) {

    // Eight bytes per double, so 100 verses write 800 bytes.
    int hSize = (int) (8 * numVerses);
    VarParameter<Boolean> writeError = new VarParameter<Boolean>(hasError.Value);
    zalviVan.__Global.WriteDoubleArrayToFile(theFile, fromNotes.fTimeStamp, -1, hSize, true, writeError);
    hasError.Value = writeError.Value;
  }

  public static boolean CreateTHelpsVersionFromFileOK
          (TFile inFile, short inDocNum, VarParameter<THelpsVersion> outVersion) {
    boolean createTHelpsVersionFromFileOK = false;
    Boolean err;

    outVersion.Value = null;
    createTHelpsVersionFromFileOK = true;
    // A null file returns false without constructing a version.
    err = (inFile == null);
    if (!err) {
      VarParameter<Boolean> versionError = new VarParameter<Boolean>(err);
      THelpsVersion version = new THelpsVersion(inFile, (short) inDocNum, versionError);
      err = versionError.Value;
      // outVersion holds the constructed version even when the constructor reports an error, so on
      // a false result the caller may still get an object back.
      outVersion.Value = version;
    }
    if (err) {
      createTHelpsVersionFromFileOK = false;
    }
    return createTHelpsVersionFromFileOK;
  }


  public static void AddNewWordGroup(short iIndex, TFile aFile,
                                     TProtoVersion fromVersion,
                                     AcArrayList<HelpWdListInfo> wdGroups,
                                     boolean useLargeIndex,
                                     @ValueTypeParameter VarParameter<Boolean> hasError) {

    TProtoWordList aWordList = null;
    THelpsIndexList aWdIndex;
    WordListFormatRec wordListFormat = null;


    if (!hasError.Value) {    // get name and type of this word group from file
      ByteBuffer myBBG = ByteBuffer.allocate(GetRecordSize(wordListFormat));
      zalviVan.__Global.CheckSetEndianness(aFile, myBBG);
      VarParameter<Boolean> readError = new VarParameter<Boolean>(hasError.Value);
      aFile.PosReadFile(myBBG, -1, GetRecordSize(wordListFormat), true, readError);
      hasError.Value = readError.Value;
      myBBG.position(0);
      wordListFormat = GetFromByteBufferWordListFormatRec(myBBG, 0);
    }
    if (hasError.Value) {
      // fall back to an empty group name and language 1
      wordListFormat.groupName = zenroVio.__Global.StrToByteArray("", 31);
      wordListFormat.language = 1;
    }

    if (!hasError.Value) {
      // Negative languages mark scripture. This test comes before the large-index and unicode
      // choices, so those apply only to non-scripture groups.
      if (wordListFormat.language < 0) { // we have scripture
        if (wordListFormat.language == -1) { // we have our bible wordlist object
          VarParameter<Boolean> listError = new VarParameter<Boolean>(hasError.Value);
          // The Bible word list uses corpus 0 and the version's ordinary book names and verse
          // tables.
          aWordList = new TScriptureList(aFile, fromVersion, (short) 0, fromVersion.fBookNames,
                  fromVersion.fBookAbbr, fromVersion.fVsTable, fromVersion.fVsMatch,
                  listError);
          hasError.Value = listError.Value;
        }
        else { // we have one of our non-biblical scripture objects
          short corpus = (short) (!(fromVersion instanceof THelpsVersion) ? null : ((THelpsVersion) fromVersion)).fTheCorpus;
          TStrArray fNonBiblicalBookNames = (!(fromVersion instanceof THelpsVersion) ? null : ((THelpsVersion) fromVersion)).fNonBiblicalBookNames;
          TStrArray fNonBiblicalBookAbbr = (!(fromVersion instanceof THelpsVersion) ? null : ((THelpsVersion) fromVersion)).fNonBiblicalBookAbbr;
          TVsTable fNonBiblicalVsTable = (!(fromVersion instanceof THelpsVersion) ? null : ((THelpsVersion) fromVersion)).fNonBiblicalVsTable;
          TVsMatch fNonBiblicalVsMatch = (fromVersion instanceof THelpsVersion ? ((THelpsVersion) fromVersion) : null).fNonBiblicalVsMatch;
          VarParameter<Boolean> listError = new VarParameter<Boolean>(hasError.Value);
          aWordList = new TScriptureList(aFile, fromVersion, corpus, fNonBiblicalBookNames,
                                         fNonBiblicalBookAbbr, fNonBiblicalVsTable, fNonBiblicalVsMatch,
                                         listError);
          hasError.Value = listError.Value;
        }
      }
      else if (useLargeIndex) {// large-index wordlist
        VarParameter<Boolean> listError = new VarParameter<Boolean>(hasError.Value);
        aWordList = new TUserToolsWdList(aFile, fromVersion, (short) wordListFormat.language,
                true, listError);
        hasError.Value = listError.Value;
      }
      else if (fromVersion.fIsUnicodeText) {// unicode
        VarParameter<Boolean> listError = new VarParameter<Boolean>(hasError.Value);
        aWordList = new TUnicodeWordList(aFile, fromVersion, false,
                listError);
        hasError.Value = listError.Value;
      }
      else {// treat as an old wordlist

        VarParameter<Boolean> listError = new VarParameter<Boolean>(hasError.Value);
        aWordList = new TToolsWdList(aFile, fromVersion, (short) wordListFormat.language,
                true, false, listError);
        hasError.Value = listError.Value;
      }
    }

    // The index is built only when the word list was created without error.
    if (!hasError.Value) {  // build corresponding wordlist index
      VarParameter<Boolean> indexError = new VarParameter<Boolean>(hasError.Value);
      aWdIndex = new THelpsIndexList(aFile, fromVersion, indexError);
      hasError.Value = indexError.Value;
    }
    else {
      aWdIndex = null;
    }



    // The group is appended even after an error, with a null list or index, so entries in wdGroups
    // stay in step with the groups read from the file.
    HelpWdListInfo myHelpWdListInfo = new HelpWdListInfo();

    myHelpWdListInfo.wdGroupList = aWordList;
    myHelpWdListInfo.wdGroupIndex = aWdIndex;
    zenroVio.__Global.ArrayCopy(wordListFormat.groupName, myHelpWdListInfo.wdGroupName);
    myHelpWdListInfo.wdGroupLanguage = (short) wordListFormat.language;
    // A group counts as scripture by the sign of its language, matching the branch taken above.
    myHelpWdListInfo.wdGroupIsScripture = wordListFormat.language < 0;
    myHelpWdListInfo.filler = false;

    wdGroups.add(myHelpWdListInfo);

  }



  public static void FilterWordsRefList(THelpsRefList toolsRefList,
                                        THelpsRefList wordsRefList,
                                        @ValueTypeParameter VarParameter<Boolean> hasError) {


    THelpsRefList resultList;
    int wordIndex = 0, articleIndex = 0, modVal = 0, theArticle = 0;
    Boolean foundMatch;

    // If either list holds all refs, nothing is filtered. When only the words list holds all refs,
    // the tools list is left as it is.
    if (toolsRefList.fHasAllRefs ? true : wordsRefList.fHasAllRefs) {
      // don't need to go through all the hassle, as we are
      //   not going to filter anything out
      if (toolsRefList.fHasAllRefs) {
        toolsRefList.CopyRefList(wordsRefList);
      }
    }
    else {

      resultList = new THelpsRefList();
      resultList.ITHelpsRefList(toolsRefList.fFromVersion);

      modVal = (!(toolsRefList.fFromVersion instanceof THelpsVersion) ? null : (THelpsVersion) toolsRefList.fFromVersion).fModuloFactor;

      wordIndex = 0;
      articleIndex = 0;
      // Both lists are walked once, in step, using 1-based indexes that are incremented before
      // each read, so both lists must be in ascending order.
      while ((articleIndex < toolsRefList.fNumRefs)
              && (wordIndex < wordsRefList.fNumRefs)
              && !hasError.Value) {
        articleIndex++;
        // Refs are compared by article, which is the ref divided by the version's modulo factor;
        // with modVal 1000, ref 12034 is article 12. modVal must be nonzero or integer division
        // throws.
        theArticle = (int) toolsRefList.fTheRefs.LongIntAtIndex(articleIndex) / modVal;
        foundMatch = false;


        // look for first word ref whose article >= theArticle
        while ((wordIndex < wordsRefList.fNumRefs) && !foundMatch) {
          wordIndex++;
          foundMatch = (int) wordsRefList.fTheRefs.LongIntAtIndex(wordIndex) / modVal >= theArticle;
          if (foundMatch) {
            if ((int) wordsRefList.fTheRefs.LongIntAtIndex(wordIndex) / modVal > theArticle ) {

              // Step back past a word ref in a later article so it is looked at again for the next
              // tool article.
              wordIndex--;
            }
          }
        }

        // transfer all word refs that lie in the same article
        if ((wordIndex > 0) && ((int) wordsRefList.fTheRefs.LongIntAtIndex(wordIndex) / modVal == theArticle)) {

          do {

            AppendValueToRefList(resultList, wordsRefList.fTheRefs.LongIntAtIndex(wordIndex));

            if (!hasError.Value) {
              wordIndex++; // to next word

              // Running past the last word ref leaves wordIndex at fNumRefs + 1, which also ends
              // the outer loop.
              foundMatch = wordIndex <= wordsRefList.fNumRefs;
              if (foundMatch) {
                foundMatch = (int) wordsRefList.fTheRefs.LongIntAtIndex(wordIndex) / modVal == theArticle;
                if (!foundMatch) {
                  // Step back off the first ref of a different article; the search loop for the
                  // next article starts by incrementing.
                  wordIndex--;
                }
              }
            }
          }
          while (!(!foundMatch || hasError.Value));
        }

        // advance to next article
        foundMatch = false;
        // Skip the remaining tool refs in the same article; on finding a different one, step back
        // so the outer loop's increment lands on it.
        while ((articleIndex < toolsRefList.fNumRefs) && !foundMatch) {
          articleIndex++;
          foundMatch = (int) toolsRefList.fTheRefs.LongIntAtIndex(articleIndex) / modVal != theArticle;
          if (foundMatch) {
            articleIndex--;
          }
        }
      }


      // The tools list takes the filtered refs only when no error occurred; the temporary list is
      // freed either way.
      if (!hasError.Value) {
        toolsRefList.CopyRefList(resultList);
      }
      resultList.Free();
    }
  }



}
