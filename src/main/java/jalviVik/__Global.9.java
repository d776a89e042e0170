package jalviVik;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import zenroVio.AcArrayList;

import zalviVan.TFile;
import p205Version.TAbsRefList;
import p205Version.TRefListInfoArray;
import p205Version.TRefListInfoRec;

public class __Global {

  /**
   * Builds a temp file holding a header and then every allNotes1 corpus in order. The corpus
   * matching theCorpus is merged with the allNotes2 one, and the others are copied unchanged.
   */
  static void MergeNotes2CorpusIntoNotes1(TNewUserNotes allNotes1, TNewUserNotes allNotes2, int iNotes2Corpus, @ValueTypeParameter VarParameter<Boolean> hasError) {
    NewNotesFileHeaderRec myNewNotesFileHeaderRec = null;
    int theCorpus, totalNumCorpus, numCorpus, iCorpus;

    TFile newFile = null;
    int filePos;
    boolean found;

    // iNotes2Corpus is 1-based.
    theCorpus = allNotes2.fTextNotes.get(iNotes2Corpus - 1).fTheCorpus;  //corpus we merge from allNotes2 into some corpus in allNotes1
    totalNumCorpus = 1;  //may be adjusted below
    numCorpus = allNotes1.getfNumCorpus();
    // Counts the allNotes1 corpora other than theCorpus, plus one for theCorpus itself. Corpora
    // 3,5,7 with theCorpus 5 give 3; with theCorpus 9 they give 4.
    for (iCorpus = 1; iCorpus <= numCorpus; iCorpus++) {
      //check id's of initial corpus numbers in the list: if unique, increment totalNumCorpus
      if (allNotes1.fTextNotes.get(iCorpus - 1).fTheCorpus != theCorpus) totalNumCorpus++;
    }
    if (!hasError.Value) {
      VarParameter<TFile> newFileParam = new VarParameter<TFile>(newFile);
      VarParameter<Boolean> hasErrorParam = new VarParameter<Boolean>(hasError.Value);
      p030Settings.__Global.CreateNewTempFile(allNotes1.fTheFile, newFileParam, hasErrorParam);
      newFile = newFileParam.Value;
      hasError.Value = hasErrorParam.Value;
    }
    if (!hasError.Value) {
      VarParameter<Boolean> hasErrorParam = new VarParameter<Boolean>(hasError.Value);
      WriteNewUserNotesFileHeader(newFile, null, totalNumCorpus, hasErrorParam);
      hasError.Value = hasErrorParam.Value;
    }

    // File offsets start just past the header record.
    filePos = GetRecordSize(myNewNotesFileHeaderRec);
    found = false;
    for (iCorpus = 0; !(iCorpus >= allNotes1.getfNumCorpus() || hasError.Value); iCorpus++) {
      if (allNotes1.fTextNotes.get(iCorpus + 1 - 1).fTheCorpus == theCorpus) {
        VarParameter<Boolean> hasErrorParam = new VarParameter<Boolean>(hasError.Value);
        MergeNewNotesWithSameCorpus(newFile, iCorpus + 1, iNotes2Corpus, theCorpus, allNotes1, allNotes2, hasErrorParam);
        hasError.Value = hasErrorParam.Value;
        filePos += GetTotalCorpusSize(iCorpus + 1, allNotes1);
        found = true;
      } else {
        VarParameter<Integer> filePosParam = new VarParameter<Integer>(filePos);
        VarParameter<Boolean> hasErrorParam = new VarParameter<Boolean>(hasError.Value);
        // filePos is passed by reference, so the copy advances it past the copied corpus.
        CopyAllNotesFromCorpus(newFile, iCorpus + 1, filePosParam, allNotes1, hasErrorParam);
        filePos = filePosParam.Value;
        hasError.Value = hasErrorParam.Value;
      }
    }
      
    // Only when allNotes1 has no corpus matching theCorpus is the allNotes2 corpus copied whole.
    // Its offset is the header plus the sizes of the allNotes2 corpora before it, e.g.
    // iNotes2Corpus 3 gives header + size(1) + size(2).
    if (!found) {
      filePos = GetRecordSize(myNewNotesFileHeaderRec);
      for (iCorpus = 1; iCorpus <= iNotes2Corpus - 1; iCorpus++) {
        filePos += GetTotalCorpusSize(iCorpus, allNotes2);
      }
      VarParameter<Boolean> hasErrorParam = new VarParameter<Boolean>(hasError.Value);
      CopyAllNotesFromCorpus(newFile, iNotes2Corpus, (VarParameter<Integer>)new VarParameter<Integer>(filePos), allNotes2, hasErrorParam);
      hasError.Value = hasErrorParam.Value;
    }
    // newFile stays null when creating the temp file failed or was skipped. The error flag is
    // passed on to the close.
    if (newFile != null) CloseNotesFiles(allNotes1.fTheFile, newFile, hasError.Value);
  }



  public static void MergeNewUserNotesCorpus(TNewUserNotes allNotes1, TNewUserNotes allNotes2, int iNotes2Corpus, @ValueTypeParameter VarParameter<Boolean> hasError) {
    //merge corpus number iNotes2Corpus in allNotes2 into allNotes1
    //when exiting function, allNotes1.fTheFile and allNotes2.fTheFile are closed.
    if (!zalviVan.__Global.FileIsOpen(allNotes1.fTheFile)) {  //must be open to merge into !
      VarParameter<Boolean> hasErrorParam = new VarParameter<Boolean>(hasError.Value);
      zalviVan.__Global.OpenTFile(allNotes1.fTheFile, hasErrorParam);
      hasError.Value = hasErrorParam.Value;
    }
    if (!zalviVan.__Global.FileIsOpen(allNotes2.fTheFile) || !hasError.Value) {
      VarParameter<Boolean> hasErrorParam = new VarParameter<Boolean>(hasError.Value);
      zalviVan.__Global.OpenTFile(allNotes2.fTheFile, hasErrorParam);
      hasError.Value = hasErrorParam.Value;
    }
    if (!hasError.Value) {
      VarParameter<Boolean> hasErrorParam = new VarParameter<Boolean>(hasError.Value);
      MergeNotes2CorpusIntoNotes1(allNotes1, allNotes2, iNotes2Corpus, hasErrorParam);
      hasError.Value = hasErrorParam.Value;
    }
    // Both files are closed on every path, including after an error.
    zalviVan.__Global.CloseTFile(allNotes1.fTheFile, false);
    zalviVan.__Global.CloseTFile(allNotes2.fTheFile, false);
  }



  /**
   * Builds one flag list per corpus, stored at index iCorpus - 1, and stops at the first error.
   */
  static void InitBooleanHandles(int numCorpus, TNewUserNotes allNotes2, VarParameter<AcArrayList<Boolean>[]> theBHandles, @ValueTypeParameter VarParameter<Boolean> hasError) {
    int iCorpus, iIndex, numNotes;
    AcArrayList<Boolean> notesAdded = null;
    for (iCorpus = 0; !(iCorpus >= numCorpus || hasError.Value); iCorpus++) {
      numNotes = allNotes2.fTextNotes.get(iCorpus + 1 - 1).getfNumNotes();
      notesAdded = new AcArrayList<Boolean>();
      if (!hasError.Value) {
        for (iIndex = 1; iIndex <= numNotes; iIndex++) {
          notesAdded.set(iIndex - 1, false);
        }
      }
      if (!hasError.Value) theBHandles.Value[iCorpus + 1 - 1] = notesAdded;
    }
  }



  /**
   * Entries that are still null, such as those left when InitBooleanHandles stopped early, are
   * skipped.
   */
  static void DisposeBooleanHandles(int numCorpus, VarParameter<AcArrayList<Boolean>[]> theBHandles) {
    int iCorpus;
    for (iCorpus = 1; iCorpus <= numCorpus; iCorpus++) {
      if (theBHandles.Value[iCorpus - 1] != null) {
        theBHandles.Value[iCorpus - 1].clear();
        theBHandles.Value[iCorpus - 1] = null;
      }
    }
  }



  /**
   * Copies note fromIndex of the source corpus into the target corpus at toIndex. Both files are
   * opened if needed, but only the source is closed again.
   */
  static void AddEntireNewNote(TNewUserNotes fromAllNotes, TNewUserNotes toAllNotes, int iFromCorpus, int iToCorpus, int fromIndex, int toIndex, @ValueTypeParameter VarParameter<Boolean> hasError) {
    TextInfoRec textInfo;
    TRefListInfoRec theRef;
    int filePos, iTemp1, iTemp2, iTemp3;
    filePos = 0; iTemp1 = 0; iTemp2 = 0; iTemp3 = 0;

    if (!zalviVan.__Global.FileIsOpen(fromAllNotes.fTheFile)) {  //must be open to extract from !
      VarParameter<Boolean> hasErrorParam = new VarParameter<Boolean>(hasError.Value);
      zalviVan.__Global.OpenTFile(fromAllNotes.fTheFile, hasErrorParam);
      hasError.Value = hasErrorParam.Value;
    }
    if (!zalviVan.__Global.FileIsOpen(toAllNotes.fTheFile)) {
      VarParameter<Boolean> hasErrorParam = new VarParameter<Boolean>(hasError.Value);
      zalviVan.__Global.OpenTFile(toAllNotes.fTheFile, hasErrorParam);
      hasError.Value = hasErrorParam.Value;
    }
    VarParameter<Boolean> initErrorParam = new VarParameter<Boolean>(hasError.Value);
    textInfo = new TextInfoRec(initErrorParam);
    hasError.Value = initErrorParam.Value;
    if (!hasError.Value) {
      VarParameter<Boolean> hasErrorParam = new VarParameter<Boolean>(hasError.Value);
      // Only the text buffers in textInfo are used afterwards. The four integer results are not
      // read back.
      GetAllVerseInfo(fromIndex, fromAllNotes.fTextNotes.get(iFromCorpus - 1), (VarParameter<Integer>)new VarParameter<Integer>(iTemp1), (VarParameter<Integer>)new VarParameter<Integer>(iTemp2), (VarParameter<Integer>)new VarParameter<Integer>(iTemp3), (VarParameter<Integer>)new VarParameter<Integer>(filePos), textInfo.theChars, textInfo.theStyles, textInfo.theHyper, hasErrorParam);
      hasError.Value = hasErrorParam.Value;
    }
    if (!hasError.Value) {
      theRef = null;
      VarParameter<TRefListInfoRec> refParam = new VarParameter<TRefListInfoRec>(theRef);
      fromAllNotes.fTextNotes.get(iFromCorpus - 1).fNotesRefList.fRefList.FillRefListInfoAtIndex(refParam, fromIndex);
      theRef = refParam.Value;
      // The reference is inserted at toIndex before the text, so both target lists gain an entry
      // at the same index.
      toAllNotes.fTextNotes.get(iToCorpus - 1).fNotesRefList.InsertReference(toIndex, theRef);
      if (!hasError.Value) {
        VarParameter<TextInfoRec> textInfoParam = new VarParameter<TextInfoRec>(textInfo);
        VarParameter<Boolean> hasErrorParam = new VarParameter<Boolean>(hasError.Value);
        InsertNewTextInfo(toIndex, toAllNotes.fTextNotes.get(iToCorpus - 1).fTheCorpus, textInfoParam, toAllNotes, hasErrorParam);
        textInfo = textInfoParam.Value;
        hasError.Value = hasErrorParam.Value;
      }
    }
    // textInfo is disposed on every path, including after an error.
    DisposeNewTextInfo((VarParameter<TextInfoRec>)new VarParameter<TextInfoRec>(textInfo));
    zalviVan.__Global.CloseTFile(fromAllNotes.fTheFile, false);
  }



  static void DeleteEntireNewNote(TNewUserNotes allNotes, int iCorpus, int deletePos, @ValueTypeParameter VarParameter<Boolean> hasError) {
    TextInfoRec textInfo;

    // The reference is removed even when hasError is already set.
    allNotes.fTextNotes.get(iCorpus - 1).fNotesRefList.DeleteItem(deletePos);
    if (!hasError.Value) {
      if (!zalviVan.__Global.FileIsOpen(allNotes.fTheFile)) {
        VarParameter<Boolean> hasErrorParam = new VarParameter<Boolean>(hasError.Value);
        zalviVan.__Global.OpenTFile(allNotes.fTheFile, hasErrorParam);
        hasError.Value = hasErrorParam.Value;
      }
      textInfo = new TextInfoRec();
      VarParameter<Boolean> hasErrorParam = new VarParameter<Boolean>(hasError.Value);
      InsertNewTextInfo(deletePos, allNotes.fTextNotes.get(iCorpus - 1).fTheCorpus, (VarParameter<TextInfoRec>)new VarParameter<TextInfoRec>(textInfo), allNotes, hasErrorParam);
      hasError.Value = hasErrorParam.Value;
    }
  }



  /**
   * Delete then add at the same toIndex. The add is skipped if the delete reports an error.
   */
  static void ReplaceNewNote(TNewUserNotes fromAllNotes, TNewUserNotes toAllNotes, int iFromCorpus, int iToCorpus, int fromIndex, int toIndex, @ValueTypeParameter VarParameter<Boolean> hasError) {
    VarParameter<Boolean> deleteErrorParam = new VarParameter<Boolean>(hasError.Value);
    DeleteEntireNewNote(toAllNotes, iToCorpus, toIndex, deleteErrorParam);
    hasError.Value = deleteErrorParam.Value;
    if (!hasError.Value) {
      VarParameter<Boolean> addErrorParam = new VarParameter<Boolean>(hasError.Value);
      AddEntireNewNote(fromAllNotes, toAllNotes, iFromCorpus, iToCorpus, fromIndex, toIndex, addErrorParam);
      hasError.Value = addErrorParam.Value;
    }
  }



  /**
   * Corpora that the target lacks are skipped entirely. theBHandles ends with true for each source
   * note copied into the target.
   */
  static void DoInitialSync(TNewUserNotes fromUserNotes, TNewUserNotes toUserNotes, double priorSyncTime, VarParameter<AcArrayList<Boolean>[]> theBHandles, @ValueTypeParameter VarParameter<Boolean> hasError) {
    TRefListInfoRec theRef;
    int iCorpus, iVerse, theCorpus, iToCorpus;
    int insertPos;
    int numCorpus = 0;  //add notes to target allUserNotes that are newer in source UserNotes.
    iToCorpus = 0;
    insertPos = 0;
    numCorpus = fromUserNotes.getfNumCorpus();
    VarParameter<AcArrayList<Boolean>[]> handlesParam = new VarParameter<AcArrayList<Boolean>[]>(theBHandles.Value);
    VarParameter<Boolean> initErrorParam = new VarParameter<Boolean>(hasError.Value);
    InitBooleanHandles(numCorpus, fromUserNotes, handlesParam, initErrorParam);  //init theBHandles to false
    theBHandles.Value = handlesParam.Value;
    hasError.Value = initErrorParam.Value;
    theRef = null;
    // Corpora and notes are walked from last to first, so deleting note iVerse from the source
    // never shifts the indices of notes not yet visited. The loop stops at the first error.
    for (iCorpus = numCorpus; !(iCorpus < 1 || hasError.Value); iCorpus--) {
      theCorpus = fromUserNotes.fTextNotes.get(iCorpus - 1).fTheCorpus;
      TAbsRefList fromRefList = fromUserNotes.fTextNotes.get(iCorpus - 1).fNotesRefList;
      int numNotes = fromUserNotes.fTextNotes.get(iCorpus - 1).getfNumNotes();
      VarParameter<Integer> toCorpusParam = new VarParameter<Integer>(iToCorpus);
      boolean hasCorpus = toUserNotes.HasNotesCorpusInfo(theCorpus, toCorpusParam);
      iToCorpus = toCorpusParam.Value;
      if (hasCorpus) {
        TAbsRefList toRefList = toUserNotes.fTextNotes.get(iToCorpus - 1).fNotesRefList;
        for (iVerse = numNotes; !(iVerse < 1 || hasError.Value); iVerse--) {
          TRefListInfoArray fRefList = fromRefList.fRefList;
          VarParameter<TRefListInfoRec> fillRefParam = new VarParameter<TRefListInfoRec>(theRef);
          fRefList.FillRefListInfoAtIndex(fillRefParam, iVerse);
          theRef = fillRefParam.Value;
          VarParameter<TRefListInfoRec> findRefParam = new VarParameter<TRefListInfoRec>(theRef);
          VarParameter<Integer> insertPosParam = new VarParameter<Integer>(insertPos);
          // insertPos is read back from the lookup and used as the target index when the note is
          // added.
          boolean refFound = toRefList.RefListFound(findRefParam, insertPosParam);
          theRef = findRefParam.Value;
          insertPos = insertPosParam.Value;
          if (!refFound) {
            // A note missing from the target that is no newer than the prior sync is deleted from
            // the source. A newer one is copied into the target instead.
            if (fromUserNotes.fTextNotes.get(iCorpus - 1).fTheNotes.get(iVerse - 1).timeStamp <= priorSyncTime) {
              VarParameter<Boolean> hasErrorParam = new VarParameter<Boolean>(hasError.Value);
              DeleteEntireNewNote(fromUserNotes, iCorpus, iVerse, hasErrorParam);
              hasError.Value = hasErrorParam.Value;
              // The flag entry is removed only while notes remain at or after iVerse. For example,
              // deleting note 5 of 5 leaves 4 notes, 4 - 5 + 1 = 0, so nothing is removed.
              // Deleting note 2 of 5 gives 4 - 2 + 1 = 3, so entry 1 goes, keeping the later flags
              // aligned with their notes.
              if (fromUserNotes.fTextNotes.get(iCorpus - 1).getfNumNotes() - iVerse + 1 > 0) theBHandles.Value[iCorpus - 1].remove(iVerse - 1);
            } else {
              VarParameter<Boolean> hasErrorParam = new VarParameter<Boolean>(hasError.Value);
              AddEntireNewNote(fromUserNotes, toUserNotes, iCorpus, iToCorpus, iVerse, insertPos, hasErrorParam);
              hasError.Value = hasErrorParam.Value;
              // iVerse is 1-based, so the flag for note iVerse sits at index iVerse - 1.
              theBHandles.Value[iCorpus - 1].set(iVerse - 1, true);  //NOTE zero-based array
            }
          }
        }
      }
    }
  }

}
