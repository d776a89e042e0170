package elleNo;

import ObjIntf.TObject;
import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;
import lanroRo.TDictionary;
import lanroRo.TObjectArray;

import zalviVan.TFile;

import evvoVio.TProtoVersion;
import jalviVik.THelpsVersion;

public class __Global {

    /**
     * Adds a bookmark for the pane's verse, or removes the one already on that verse. It then
     * repaints, saves and rebuilds the library window even when nothing was toggled.
     */
    public static void ToggleBookmarkAtIndex(TProtoPane inPane, int refIndex, int inVsNumber) {
        int testVsNum = 0;
        TDictionary newDict = null;
        TDictionary theDict = null;
        TProtoVersion inVersion = null;
        String sAbbr = null;
        String sSnippet = null;
        boolean addIt = false;
        TObjectArray theBook;
        TObject theObj;
        short paneType;
        int iVsNum;

        VarParameter<String> abbrParam = new VarParameter<>(sAbbr);
        inPane.GetTextAbbrev(abbrParam);
        sAbbr = abbrParam.Value;
        // default
        int modType = 1;
        short langType = (short) 1;
        VarParameter<TProtoVersion> versionParam = new VarParameter<>(inVersion);
        boolean versionOK = GetPaneVersionOK(inPane, versionParam);
        inVersion = versionParam.Value;
        if (versionOK) {
            // modType stays 1 unless the pane has a version, and a parallel version takes
            // precedence over a helps one. Without a version, langType stays 1.
            if (inVersion.fIsParallel)
                modType = 3;
            else if (inVersion.fIsHelps)
                if ((!(inVersion instanceof THelpsVersion) ? null : (THelpsVersion) inVersion).IsUserModule())
                    modType = 4;
                else
                    modType = 2;
            langType = (short) inVersion.fLanguage;
        }
        else {
            // pane types
            paneType = (short) inPane.PaneType();
            // Only reached when the pane has no version, so these two pane types never carry a
            // language.
            if (paneType == 2007 || paneType == 2004) {
                modType = 5;
            }
        }
        iVsNum = inVsNumber;
        VarParameter<Integer> vsNumParam = new VarParameter<>(Integer.valueOf(iVsNum));
        VarParameter<Boolean> addItParam = new VarParameter<>(Boolean.valueOf(addIt));
        // CorrectVsNum may adjust the verse number and decides whether anything is toggled. With
        // addIt false the bookmark list is left as it is.
        inPane.CorrectVsNum(vsNumParam, addItParam);
        iVsNum = vsNumParam.Value;
        addIt = addItParam.Value;
        if (addIt) {
            VarParameter<String> snippetParam = new VarParameter<>(sSnippet);
            GetTextSnippet(inPane, refIndex, iVsNum, snippetParam);
            sSnippet = snippetParam.Value;
            VarParameter<TDictionary> dictParam = new VarParameter<>(newDict);
            lanroRo.__Global.CreateDictionary(dictParam);
            newDict = dictParam.Value;
            // These keys must match the ones read by GetBookmarksForModule,
            // GetFixedBookmarkSnippet and SyncBookmarkFiles. Renaming one orphans marks already
            // saved.
            lanroRo.__Global.SetDictionaryString(newDict, "com.oaktree.Accordance.bookmarkModuleName", sAbbr);
            lanroRo.__Global.SetDictionaryNumber(newDict, "com.oaktree.Accordance.bookmarkModuleType", modType);
            lanroRo.__Global.SetDictionaryNumber(newDict, "com.oaktree.Accordance.bookmarkIndex", iVsNum);
            lanroRo.__Global.SetDictionaryNumber(newDict, "com.oaktree.Accordance.bookmarkModuleLanguage",
                    langType);
            lanroRo.__Global.SetDictionaryUnicodeString(newDict,
                    "com.oaktree.Accordance.bookmarkTextSnippet", sSnippet);
            // SyncBookmarkFiles compares this timestamp with priorSyncTime, so both must use the
            // same time base.
            lanroRo.__Global.SetDictionaryDouble(newDict, "com.oaktree.Accordance.bookmarkTimestamp",
                    lanroRo.__Global.GetCurrentTimeAsDouble());
            theBook = GetBookmarksForModule(sAbbr);
            // A module with no marks yet has a null book, which counts as no match and adds the
            // mark.
            boolean isGood = (theBook == null);
            if (!isGood) {
                isGood = true;
                int iDict = 0;
                // stop at the first mark on the same verse
                while (iDict < theBook.NumObjects() && isGood) {
                    // Indices are 1-based, so incrementing first visits 1 through NumObjects. On
                    // exit after a match, theDict is the matching mark. Entries without an index
                    // never stop the loop.
                    iDict++;
                    theObj = theBook.ObjectAtIndex(iDict);
                    theDict = !(theObj instanceof TDictionary) ? null : (TDictionary) theObj;
                    VarParameter<Integer> testParam = new VarParameter<>(Integer.valueOf(testVsNum));
                    boolean hasIndex = lanroRo.__Global.GetDictionaryNumberOK(theDict,
                            "com.oaktree.Accordance.bookmarkIndex", testParam);
                    testVsNum = testParam.Value;
                    if (hasIndex) {
                        isGood = testVsNum != iVsNum;
                    }
                }
            }
            // Only the array is freed here. Its dictionaries are the ones held in gBookmarks, and
            // the matching one is removed and freed below.
            if (theBook != null) theBook.Free();
            if (isGood) {
                // add the new mark, or remove the existing one
                torreVo.__Global.gBookmarks.AddObject(newDict);
            }
            else {
                // The new dictionary was built only for this comparison and belongs to no list
                // when the mark is toggled off.
                newDict.Free();
                if (theDict != null) {
                    // Removing it from gBookmarks before freeing keeps the global list from
                    // holding a freed dictionary.
                    torreVo.__Global.gBookmarks.RemoveObject(theDict);
                    theDict.Free();
                }
            }
        }
        // force a repaint on all marks
        inPane.fInDoc.InvalAllMarks();
        // always save us out
        SaveBookmarks();
        // tell window to rebuild
        torreVo.__Global.gTheProtoProgram.RebuildLibraryWindow((short) 5);
    }

    /**
     * Returns the stored snippet ready for display. It is empty when the mark has none. Otherwise
     * it may get a U+202B prefix, and every carriage return is turned into a space.
     */
    public static void GetFixedBookmarkSnippet(TDictionary inMark, VarParameter<String> sSnippet) {
        boolean isGood;
        int beType = 0;

        VarParameter<String> snippetParam = new VarParameter<>(sSnippet.Value);
        isGood = lanroRo.__Global.GetDictionaryUnicodeStringOK(inMark,
                "com.oaktree.Accordance.bookmarkTextSnippet", snippetParam);
        sSnippet.Value = snippetParam.Value;
        if (!isGood)
            sSnippet.Value = "";
        if (!RemObjects.Elements.System.__Global.op_Equality(sSnippet.Value, "")) {
            VarParameter<Integer> typeParam = new VarParameter<>(Integer.valueOf(beType));
            isGood = lanroRo.__Global.GetDictionaryNumberOK(inMark,
                    "com.oaktree.Accordance.bookmarkModuleLanguage", typeParam);
            beType = typeParam.Value;
            // A mark without a language is treated as language 1, so it gets no direction mark.
            if (!isGood) {
                beType = 1;
            }
            // right-to-left languages get a right-to-left embedding mark
            if (beType == 3 || beType == 7 || beType == 8) {
                String rtlMark = "\u202b";
                sSnippet.Value = zenroVio.__Global.CONCAT(new String[] { rtlMark, sSnippet.Value });
            }
            VarParameter<String> replaceParam = new VarParameter<>(sSnippet.Value);
            // Replacing carriage returns keeps a multi-line snippet on one line.
            sybeVik.__Global.ReplaceUnicodeWithSub("\r", " ", replaceParam);
            sSnippet.Value = replaceParam.Value;
        }
    }

    /**
     * Writes gBookmarks as JSON to the preferences file named by resource string 42 plus ".apref".
     * The Dropbox flag is set even when the file could not be opened.
     */
    public static void SaveBookmarks() {
        TFile aFile;
        String theName;
        boolean result;

        theName = lanroRo.__Global.GetResourceString((short) p001Global.__Global.gPreferencesFileNamesID,
                (short) 42);
        theName = zenroVio.__Global.CONCAT(new String[] { theName, ".", "apref" });
        aFile = null;
        // The name, flags, file type 18009 and folder match those in LoadBookmarksFromFile, and
        // they must stay in step so both use the same file.
        int openFileFlags = 224;
        VarParameter<TFile> fileParam = new VarParameter<>(aFile);
        result = zalviVan.__Global.GetNewFileFromRefFileOK(theName, 18009,
                p030Settings.__Global.gUserPreferencesFolder, openFileFlags, fileParam);
        aFile = fileParam.Value;
        if (result) {
            p030Settings.__Global.SaveDictionaryArrayToJSONFile(torreVo.__Global.gBookmarks, aFile, 0);
        }
        // Runs whether or not the open succeeded.
        VarParameter<TFile> disposeParam = new VarParameter<>(aFile);
        zalviVan.__Global.DoDisposeTFile(disposeParam);
        // tag us as needing a Dropbox sync
        aldaLia.__Global.gTheProgram.DidDropboxChange(2);
    }

    /**
     * Replaces gBookmarks with the marks read from the preferences file. An isError of true on
     * entry skips the file. On return gBookmarks is never null: it falls back to an empty array
     * when the file can't be opened or read. isError reports only the open, not the read.
     */
    public static void LoadBookmarksFromFile(@ValueTypeParameter VarParameter<Boolean> isError) {
        TFile aFile;
        String theName;
        TObjectArray theBook;
        boolean result;

        aFile = null;
        if (!isError.Value.booleanValue()) {
            theName = lanroRo.__Global.GetResourceString((short) p001Global.__Global.gPreferencesFileNamesID,
                    (short) 42);
            theName = zenroVio.__Global.CONCAT(new String[] { theName, ".", "apref" });
            int openFileFlags = 224;
            VarParameter<TFile> fileParam = new VarParameter<>(aFile);
            result = zalviVan.__Global.GetNewFileFromRefFileOK(theName, 18009,
                    p030Settings.__Global.gUserPreferencesFolder, openFileFlags, fileParam);
            aFile = fileParam.Value;
            isError.Value = (!result);
        }
        // Existing marks and their dictionaries are freed first, so references taken earlier from
        // gBookmarks are no longer usable after this call.
        if (torreVo.__Global.gBookmarks != null) {
            VarParameter<TObjectArray> marksParam = new VarParameter<>(torreVo.__Global.gBookmarks);
            FreeBookmarks(marksParam);
            torreVo.__Global.gBookmarks = marksParam.Value;
        }
        if (isError.Value.booleanValue())
            torreVo.__Global.gBookmarks = new TObjectArray();
        else {
            theBook = null;
            VarParameter<TObjectArray> bookParam = new VarParameter<>(theBook);
            p030Settings.__Global.GetDictionaryArrayFromJSONFile(aFile, bookParam);
            theBook = bookParam.Value;
            if (theBook != null) {
                torreVo.__Global.gBookmarks = theBook;
            }
            else {
                torreVo.__Global.gBookmarks = new TObjectArray();
            }
        }
        VarParameter<TFile> disposeParam = new VarParameter<>(aFile);
        zalviVan.__Global.DoDisposeTFile(disposeParam);
    }

    /**
     * Frees every dictionary in the array, then the array itself, and always leaves inBook null.
     * Null or non-dictionary slots, such as those nulled by SyncBookmarkFiles, are skipped.
     */
    public static void FreeBookmarks(VarParameter<TObjectArray> inBook) {
        TObject theObj;
        TDictionary theDict;

        if (inBook.Value != null) {
            for (int iInt32 = 1; iInt32 <= inBook.Value.NumObjects(); iInt32++) {
                theObj = inBook.Value.ObjectAtIndex(iInt32);
                theDict = !(theObj instanceof TDictionary) ? null : (TDictionary) theObj;
                if (theDict != null) theDict.Free();
            }
            inBook.Value.Free();
        }
        inBook.Value = null;
    }

    /**
     * Returns a new array of the marks whose name equals sName exactly, sorted by bookmarkIndex,
     * or null when there are none. The dictionaries stay owned by gBookmarks, so callers free only
     * the returned array.
     */
    public static TObjectArray GetBookmarksForModule(String sName) {
        TObjectArray result = null;
        TDictionary theDict;
        String testName = null;
        TObject theObj;

        if (torreVo.__Global.gBookmarks != null) {
            for (int iInt32 = 1; iInt32 <= torreVo.__Global.gBookmarks.NumObjects(); iInt32++) {
                theObj = torreVo.__Global.gBookmarks.ObjectAtIndex(iInt32);
                theDict = !(theObj instanceof TDictionary) ? null : (TDictionary) theObj;
                VarParameter<String> nameParam = new VarParameter<>(testName);
                boolean hasName = lanroRo.__Global.GetDictionaryStringOK(theDict,
                        "com.oaktree.Accordance.bookmarkModuleName", nameParam);
                testName = nameParam.Value;
                if (hasName && RemObjects.Elements.System.__Global.op_Equality(testName, sName)) {
                    if (result == null) result = new TObjectArray();
                    result.AddObject(theDict);
                }
            }
        }
        if (result != null) {
            VarParameter<TObjectArray> groupParam = new VarParameter<>(result);
            GetBookmarksForModule$SortGroupByVsNumIndex(groupParam);
            result = groupParam.Value;
        }
        return result;
    }

    /**
     * Binary search for the 1-based position at which theLongInt belongs in newArray, which is
     * kept in ascending bookmarkIndex order. The result runs from 1 to NumObjects+1. Example: with
     * indices 10 and 20, inserting 15 gives 2, 25 gives 3 and 5 gives 1, and an empty array gives
     * 1. An equal index returns the position of the matching entry, so the new mark lands before
     * it.
     */
    static void GetBookmarksForModule$GetNumberPosition(TObjectArray newArray, int theLongInt,
            @ValueTypeParameter VarParameter<Integer> theLongIntPos) {
        int testLongInt, theMaxLongInt;
        boolean isDone, isGreater;
        TObject theObj;
        TDictionary newDict;

        testLongInt = 0;
        theMaxLongInt = newArray.NumObjects();
        isDone = false;
        isGreater = true;
        theLongIntPos.Value = 0;
        int iInt32 = 1;
        int jInt32 = theMaxLongInt;
        // binary search for the insertion position of theLongInt
        do {
            int lastPos = theLongIntPos.Value.intValue();
            theLongIntPos.Value = (jInt32 + iInt32) / 2;
            // When the midpoint stops moving, the range has narrowed to neighbouring entries. The
            // last comparison then decides whether the slot falls after the entry.
            if (theLongIntPos.Value.intValue() == lastPos) {
                if (isGreater) theLongIntPos.Value = theLongIntPos.Value.intValue() + 1;
                isDone = true;
            }
            // Position NumObjects+1 lies past the end and is not read.
            if (theLongIntPos.Value.intValue() <= theMaxLongInt) {
                theObj = newArray.ObjectAtIndex(theLongIntPos.Value.intValue());
                newDict = !(theObj instanceof TDictionary) ? null : (TDictionary) theObj;
                VarParameter<Integer> testParam = new VarParameter<>(Integer.valueOf(testLongInt));
                lanroRo.__Global.GetDictionaryNumberOK(newDict, "com.oaktree.Accordance.bookmarkIndex",
                        testParam);
                testLongInt = testParam.Value;
                boolean isSame = theLongInt == testLongInt;
                isGreater = theLongInt > testLongInt;
                if (isDone) {
                    if (isGreater && !isSame) {
                        theLongIntPos.Value = theLongIntPos.Value.intValue() + 1;
                    }
                }
                else {
                    if (isGreater)
                        iInt32 = theLongIntPos.Value.intValue();
                    else
                        jInt32 = theLongIntPos.Value.intValue();
                    isDone = isSame;
                }
            }
        } while (!(isDone));
    }

    /**
     * Insertion sort: each mark is placed into a new array at the position GetNumberPosition
     * finds, and that array replaces the original. Only the old array is freed; the dictionaries
     * move across.
     */
    static void GetBookmarksForModule$SortGroupByVsNumIndex(VarParameter<TObjectArray> inGroup) {
        int theLongInt, thePos;
        TObject theObj;
        TDictionary theDict;
        TObjectArray newArray = null;

        theLongInt = 0;
        thePos = 0;
        newArray = new TObjectArray();
        for (int iInt32 = 1; iInt32 <= inGroup.Value.NumObjects(); iInt32++) {
            theObj = inGroup.Value.ObjectAtIndex(iInt32);
            theDict = !(theObj instanceof TDictionary) ? null : (TDictionary) theObj;
            VarParameter<Integer> indexParam = new VarParameter<>(Integer.valueOf(theLongInt));
            lanroRo.__Global.GetDictionaryNumberOK(theDict, "com.oaktree.Accordance.bookmarkIndex",
                    indexParam);
            theLongInt = indexParam.Value;
            VarParameter<Integer> posParam = new VarParameter<>(Integer.valueOf(thePos));
            GetBookmarksForModule$GetNumberPosition(newArray, theLongInt, posParam);
            thePos = posParam.Value;
            newArray.InsertObjectAtIndex(theDict, thePos);
        }
        inGroup.Value.Free();
        inGroup.Value = newArray;
    }

    /**
     * Merges the marks of file2 into those read from file1 and writes the result to file1. Two
     * marks are the same when their bookmarkIndex and module name agree. file1 is left untouched
     * when file2 cannot be read. When only file1 cannot be read, file2's marks are written to it
     * as they are.
     */
    public static void SyncBookmarkFiles(TFile file1, TFile file2, double priorSyncTime,
            @ValueTypeParameter VarParameter<Boolean> isError) {
        TObjectArray book1, book2;
        TDictionary theDict1, theDict2;
        String markName = null;
        String testName = null;
        double markTimestamp = 0.0;
        int markIndex = 0;
        int testIndex = 0;
        boolean didMatch;
        TObject theObj1, theObj2;

        book1 = null;
        VarParameter<TObjectArray> book1Param = new VarParameter<>(book1);
        p030Settings.__Global.GetDictionaryArrayFromJSONFile(file1, book1Param);
        book1 = book1Param.Value;
        book2 = null;
        VarParameter<TObjectArray> book2Param = new VarParameter<>(book2);
        p030Settings.__Global.GetDictionaryArrayFromJSONFile(file2, book2Param);
        book2 = book2Param.Value;
        if (book2 != null) {
            if (book1 != null) {
                // drop marks of file1 that are missing in file2 and older than the last sync
                for (int iInt32 = 1; iInt32 <= book1.NumObjects(); iInt32++) {
                    theObj1 = book1.ObjectAtIndex(iInt32);
                    theDict1 = !(theObj1 instanceof TDictionary) ? null : (TDictionary) theObj1;
                    VarParameter<String> nameParam = new VarParameter<>(markName);
                    boolean hasName = lanroRo.__Global.GetDictionaryStringOK(theDict1,
                            "com.oaktree.Accordance.bookmarkModuleName", nameParam);
                    markName = nameParam.Value;
                    if (hasName) {
                        VarParameter<Integer> indexParam = new VarParameter<>(Integer.valueOf(markIndex));
                        boolean hasIndex = lanroRo.__Global.GetDictionaryNumberOK(theDict1,
                                "com.oaktree.Accordance.bookmarkIndex", indexParam);
                        markIndex = indexParam.Value;
                        if (hasIndex) {
                            VarParameter<Double> timeParam = new VarParameter<>(Double.valueOf(markTimestamp));
                            boolean hasTime = lanroRo.__Global.GetDictionaryDoubleOK(theDict1,
                                    "com.oaktree.Accordance.bookmarkTimestamp", timeParam);
                            markTimestamp = timeParam.Value;
                            if (hasTime) {
                                // look for the same mark in file2
                                int jInt32 = 0;
                                didMatch = false;
                                while (jInt32 < book2.NumObjects() && !didMatch) {
                                    jInt32++;
                                    theObj2 = book2.ObjectAtIndex(jInt32);
                                    theDict2 = !(theObj2 instanceof TDictionary) ? null : (TDictionary) theObj2;
                                    VarParameter<Integer> testIndexParam = new VarParameter<>(Integer.valueOf(testIndex));
                                    didMatch = lanroRo.__Global.GetDictionaryNumberOK(theDict2,
                                            "com.oaktree.Accordance.bookmarkIndex", testIndexParam);
                                    testIndex = testIndexParam.Value;
                                    if (didMatch)
                                        didMatch = (markIndex == testIndex);
                                    if (didMatch) {
                                        VarParameter<String> testNameParam = new VarParameter<>(testName);
                                        didMatch = lanroRo.__Global.GetDictionaryStringOK(theDict2,
                                                "com.oaktree.Accordance.bookmarkModuleName", testNameParam);
                                        testName = testNameParam.Value;
                                    }
                                    if (didMatch)
                                        didMatch = lanroRo.__Global.StringsAreEqual(markName, testName,
                                                false, false);
                                }
                                // A mark stamped exactly at priorSyncTime is kept, and marks
                                // lacking a name, index or timestamp are always kept. The slot is
                                // set to null rather than removed, so the indices of later entries
                                // do not shift during the loop.
                                if ((!didMatch) && (!(markTimestamp >= priorSyncTime))) {
                                    theDict1.Free();
                                    book1.SetObjectAtIndex(null, iInt32);
                                }
                            }
                        }
                    }
                }
                // add marks of file2 that are missing in file1 and newer than the last sync
                for (int iInt32 = 1; iInt32 <= book2.NumObjects(); iInt32++) {
                    theObj2 = book2.ObjectAtIndex(iInt32);
                    theDict2 = !(theObj2 instanceof TDictionary) ? null : (TDictionary) theObj2;
                    VarParameter<String> nameParam = new VarParameter<>(markName);
                    boolean hasName = lanroRo.__Global.GetDictionaryStringOK(theDict2,
                            "com.oaktree.Accordance.bookmarkModuleName", nameParam);
                    markName = nameParam.Value;
                    if (hasName) {
                        VarParameter<Integer> indexParam = new VarParameter<>(Integer.valueOf(markIndex));
                        boolean hasIndex = lanroRo.__Global.GetDictionaryNumberOK(theDict2,
                                "com.oaktree.Accordance.bookmarkIndex", indexParam);
                        markIndex = indexParam.Value;
                        if (hasIndex) {
                            VarParameter<Double> timeParam = new VarParameter<>(Double.valueOf(markTimestamp));
                            boolean hasTime = lanroRo.__Global.GetDictionaryDoubleOK(theDict2,
                                    "com.oaktree.Accordance.bookmarkTimestamp", timeParam);
                            markTimestamp = timeParam.Value;
                            if (hasTime) {
                                // look for the same mark in file1, skipping removed entries
                                int jInt32 = 0;
                                didMatch = false;
                                while (jInt32 < book1.NumObjects() && !didMatch) {
                                    jInt32++;
                                    theObj1 = book1.ObjectAtIndex(jInt32);
                                    theDict1 = !(theObj1 instanceof TDictionary) ? null : (TDictionary) theObj1;
                                    // Skips slots nulled by the first pass.
                                    if (theDict1 != null) {
                                        VarParameter<Integer> testIndexParam = new VarParameter<>(Integer.valueOf(testIndex));
                                        didMatch = lanroRo.__Global.GetDictionaryNumberOK(theDict1,
                                                "com.oaktree.Accordance.bookmarkIndex", testIndexParam);
                                        testIndex = testIndexParam.Value;
                                        if (didMatch)
                                            didMatch = (markIndex == testIndex);
                                        if (didMatch) {
                                            VarParameter<String> testNameParam = new VarParameter<>(testName);
                                            didMatch = lanroRo.__Global.GetDictionaryStringOK(theDict1,
                                                    "com.oaktree.Accordance.bookmarkModuleName", testNameParam);
                                            testName = testNameParam.Value;
                                        }
                                        if (didMatch)
                                            didMatch = lanroRo.__Global.StringsAreEqual(markName, testName,
                                                    false, false);
                                    }
                                }
                                // A mark stamped exactly at priorSyncTime is not added. The
                                // dictionary moves to book1, and its slot in book2 is nulled so
                                // that freeing book2 does not free it too. Because book1 grows
                                // during this loop, a later duplicate in file2 matches the copy
                                // just added and is skipped.
                                if ((!didMatch) && (!(markTimestamp <= priorSyncTime))) {
                                    book1.AddObject(theDict2);
                                    book2.SetObjectAtIndex(null, iInt32);
                                }
                            }
                        }
                    }
                }
                // save the merged marks to file1
                p030Settings.__Global.SaveDictionaryArrayToJSONFile(book1, file1, 0);
            }
            else {
                p030Settings.__Global.SaveDictionaryArrayToJSONFile(book2, file1, 0);
            }
        }
        // Both arrays are freed along with the dictionaries they still hold. Moved marks are freed
        // once, through book1.
        if (book1 != null) {
            VarParameter<TObjectArray> freeParam = new VarParameter<>(book1);
            FreeBookmarks(freeParam);
        }
        if (book2 != null) {
            VarParameter<TObjectArray> freeParam = new VarParameter<>(book2);
            FreeBookmarks(freeParam);
        }
    }

}
