package jalviVik;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import zenroVio.AcArrayList;
import zenroVio.OTColor;
import zenroVio.RGBColor;
import zenroVio.TCharArray;

import zalviVan.TFile;
import p030Settings.NotesDisplayRec;
import p030Settings.VerseDisplayRec;

import evvoVio.TProtoVersion;

import p205Version.HelpStyle;
import p205Version.TAbsRefList;
import p205Version.THelpStyleArray;
import p205Version.TRefListInfoRec;
import p205Version.TVersion;

import galveFen.SettingsManager;

public class __Global {

  public static void PrependUserNotesReference(int absVsNum,
    TProtoVersion refVersion,
    @ValueTypeParameter VarParameter<Integer> nChars,
    @ValueTypeParameter VarParameter<Integer> nStyles,
    @ValueTypeParameter VarParameter<Integer> nHyper, TCharArray theCharsH,
    AcArrayList<NewNoteStyleRec> styleInfo,
    AcArrayList<NewNoteHyperRec> hyperInfo,
    VarParameter<NotesDisplayRec> notesDisplay, @ValueTypeParameter VarParameter<Boolean> hasError) {
  // Prepend a reference to the verse in the user text notes record.
  //   Adjust the styles and hyperlinks accordingly, but give the ref
  //   style info from the notes display settings
    short refLength = (short) 0;
    VerseDisplayRec displayInfo = null;
    String sRef = "";
  
    // A helps version gets no reference. sRef stays empty and nothing is inserted.
    if (!refVersion.fIsHelps) {
      VarParameter displayInfoHolder = new VarParameter<>(displayInfo);
      p030Settings.__Global.GetVerseDisplayRecFromNotesDisplayRec(notesDisplay.Value, displayInfoHolder);
      displayInfo = (VerseDisplayRec) displayInfoHolder.Value;
      displayInfo.fRefDisplay = (short) 1;
      VarParameter refLengthHolder = new VarParameter<>(Short.valueOf(refLength));
      VarParameter sRefHolder = new VarParameter<>(sRef);
      (refVersion instanceof TVersion ? (TVersion) refVersion : null).GetVerseReference((short) absVsNum, true, false, new VarParameter<>(displayInfo), refLengthHolder, sRefHolder);
      refLength = ((Short) refLengthHolder.Value).shortValue();
      sRef = (String) sRefHolder.Value;
    }
  
    // With no reference, the counts, lists, notesDisplay and hasError are all left as they were
    // passed in.
    if (!RemObjects.Elements.System.__Global.op_Equality(sRef, "")) {
      VarParameter nCharsHolder = new VarParameter<>(nChars.Value);
      VarParameter nStylesHolder = new VarParameter<>(nStyles.Value);
      VarParameter nHyperHolder = new VarParameter<>(nHyper.Value);
      VarParameter notesDisplayHolder = new VarParameter<>(notesDisplay.Value);
      VarParameter hasErrorHolder = new VarParameter<>(hasError.Value);
      // The results come back through holders and are copied to the caller's parameters only after
      // the insertion.
      PrependUserNotesReference$InsertVerseRef((short) refLength, sRef, nCharsHolder, nStylesHolder, nHyperHolder, new VarParameter<>(theCharsH), new VarParameter<>(styleInfo), new VarParameter<>(hyperInfo), notesDisplayHolder, hasErrorHolder);
      nChars.Value = (Integer) nCharsHolder.Value;
      nStyles.Value = (Integer) nStylesHolder.Value;
      nHyper.Value = (Integer) nHyperHolder.Value;
      notesDisplay.Value = (NotesDisplayRec) notesDisplayHolder.Value;
      hasError.Value = (Boolean) hasErrorHolder.Value;
    }
  }
  
  static void PrependUserNotesReference$InsertVerseRef (
    short refLen, String sRef,
    @ValueTypeParameter VarParameter<Integer> nChars,
    @ValueTypeParameter VarParameter<Integer> nStyles,
    @ValueTypeParameter VarParameter<Integer> nHyper, VarParameter<TCharArray> theCharsH,
    VarParameter<AcArrayList<NewNoteStyleRec>> styleInfo,
    VarParameter<AcArrayList<NewNoteHyperRec>> hyperInfo,
    VarParameter<NotesDisplayRec> notesDisplay, @ValueTypeParameter VarParameter<Boolean> hasError) {
    short insertLen;
    int saveNChar;
    OTColor aColor = new OTColor();
    hasError.Value = false;
    NewNoteStyleRec newStyle;
    NewNoteHyperRec newHyper;
    insertLen = (short) sRef.length();
    saveNChar = nChars.Value;
    nChars.Value = nChars.Value + insertLen;
    // Inserting the reference text grows the character count by the string length; the styles and
    // hyperlinks below are then shifted by that same amount.
    if (theCharsH.Value != null)
      theCharsH.Value.InsertStringAtIndex(sRef, saveNChar - 1, false);
  
    if (styleInfo.Value != null && !hasError.Value) {
      nStyles.Value = nStyles.Value + 1;
      newStyle = new NewNoteStyleRec();
      NotesDisplayRec n = notesDisplay.Value;
      zenroVio.__Global.ArrayCopy(n.fRefFontName, newStyle.fontName);
      VarParameter fontSizeHolder = new VarParameter<>(Short.valueOf((short) newStyle.fontSize));
      caltaNex.__Global.FontRefToFontSize((short) n.fRefFontSize, fontSizeHolder);
      newStyle.fontSize = ((Short) fontSizeHolder.Value).shortValue();
      newStyle.fontFace = (short) n.fRefStyle;
      
      // 21 selects the custom reference colour
      if (n.fRefColor == 21){
        // The colour is cloned so the new style does not share the RGBColor object held in the
        // settings record.
        newStyle.color = n.fCustomRefColor != null ? (RGBColor) n.fCustomRefColor.clone() : null;
      }
        
      else {
        VarParameter colorHolder2 = new VarParameter<>(aColor);
        lanroRo.__Global.ColorRefToColor$SN15java$lang$ShortN35RemObjects$Elements$System$SmallIntN12MacTypes$INTBN23p000TargetTypes$OTColor((short) n.fRefColor, colorHolder2);
        aColor = (OTColor) colorHolder2.Value;

        RGBColor newColor = lanroRo.__Global.OTColorToRGB(aColor != null ? (OTColor) aColor.clone() : null);
        newStyle.color = newColor != null ? (RGBColor) newColor.clone() : null;
      }
      // The reference style goes at index 0. nStyles was already incremented, so it counts this
      // new entry, and the loop below shifts indices 1 to nStyles - 1 by insertLen. For example,
      // with 3 old styles nStyles becomes 4 and the old styles at 1..3 move right.
      styleInfo.Value.add(0, newStyle);
      // shift the styles that follow the inserted reference
      int forStopVar1 = nStyles.Value - 1;
      int iRec = 1;
      if (iRec <= (forStopVar1)) {
        do {
          styleInfo.Value.get(iRec).startChar = styleInfo.Value.get(iRec).startChar + insertLen;
        } while (++iRec != (forStopVar1 + 1));
      }
    }
  
    if (hyperInfo.Value != null && !hasError.Value) {
      nHyper.Value = nHyper.Value + 1;
      newHyper = new NewNoteHyperRec();
      newHyper.startChar = 0;
      newHyper.stopChar = refLen;
      // The new link covers characters 0 to refLen, taking refLen from GetVerseReference rather
      // than sRef's length. The older links at 1 to nHyper - 1 then move by insertLen at both
      // ends.
      hyperInfo.Value.add(0, newHyper);
      // shift the hyperlinks that follow the inserted reference
      int forStopVar = nHyper.Value - 1;
      int iRec = 1;
      if (iRec <= forStopVar) {
        do {
          hyperInfo.Value.get(iRec).startChar = hyperInfo.Value.get(iRec).startChar + insertLen;
          hyperInfo.Value.get(iRec).stopChar = hyperInfo.Value.get(iRec).stopChar + insertLen;
        } while (++iRec != forStopVar + 1);
      }
    }
  }


  public static void ArchiveNotesFiles (TFile notesFile, boolean doCopy) {
  // copy or move the notes file into the conversions folder,
  // renaming an archive file of the same name that is already there
    TFile theParentFolder = null;
    TFile oldNotesFolder = null;
    short theErr = (short) 0;
    boolean hasError = false;
    String newUserFileName = null;
    TFile managedFolder = SettingsManager.GetInstance().mManagedFoldersArray[6];
  
    VarParameter parentFolderPointer = new VarParameter<>(theParentFolder);
    VarParameter hasErrorPointer = new VarParameter<>(Boolean.valueOf(hasError));
  
    zalviVan.__Global.GetParentFolder(managedFolder, parentFolderPointer, hasErrorPointer);
  
    theParentFolder = (TFile) parentFolderPointer.Value;
    if (!((Boolean) hasErrorPointer.Value).booleanValue()) {
      // The archive goes into a conversions folder that sits beside managed folder 6, not inside
      // it.
      String conversionsFolderName = lanroRo.__Global.GetResourceString((short) p001Global.__Global.gPreferencesFileNamesID, (short) 40);
  
      VarParameter errPointer = new VarParameter<>(Short.valueOf((short) theErr));
      VarParameter folderPointer = new VarParameter<>(oldNotesFolder);
      boolean hasFolder = zalviVan.__Global.CreateFileFolderInFolderOK(conversionsFolderName, conversionsFolderName, theParentFolder, errPointer, folderPointer);
      theErr = ((Short) errPointer.Value).shortValue();
      oldNotesFolder = (TFile) folderPointer.Value;
      if (hasFolder) {
        TFile theOldFile = null;
        String fileName = zalviVan.__Global.GetFileNameWithExt(notesFile);
        VarParameter archiveError = new VarParameter<>(Short.valueOf((short) theErr));
        VarParameter archiveFilePointer = new VarParameter<>(theOldFile);
        boolean hasArchive = zalviVan.__Global.CreateFileInFolderOK(fileName, oldNotesFolder,
            archiveError, archiveFilePointer);
        theErr = ((Short) archiveError.Value).shortValue();
        theOldFile = (TFile) archiveFilePointer.Value;
            
        if (hasArchive) {
          // The archive file counts as usable only if the creation call succeeded and also left a
          // zero error code.
          hasArchive = (theErr == 0);
        }
          
        // The old archive of the same name must be renamed before the copy or move below, or the
        // two would clash in the destination folder.
        if (hasArchive) {
          TFile tempFile = null;
          VarParameter archiveError2 = new VarParameter<>(Short.valueOf((short) theErr));
          VarParameter tempFilePointer = new VarParameter<>(tempFile);
          boolean hasTempFile = zalviVan.__Global.CreateFileInFolderOK(fileName, oldNotesFolder,
              archiveError2, tempFilePointer);
          tempFile = (TFile) tempFilePointer.Value;
          if (hasTempFile) {
            VarParameter uniqueFilePointer = new VarParameter<>(tempFile);
            VarParameter newNamePointer = new VarParameter<>(newUserFileName);
            short result = zalviVan.__Global.GetUniqueFileInDestFolder(fileName, oldNotesFolder, uniqueFilePointer, newNamePointer);
            tempFile = (TFile) uniqueFilePointer.Value;
            newUserFileName = (String) newNamePointer.Value;
            // The existing archive is renamed only when a unique name was produced.
            if (result != 0) {
              zalviVan.__Global.RenameFileOK(theOldFile, newUserFileName);
            }
          }
          // The temporary file is freed whether or not a unique name was found.
          if (tempFile != null) {
            tempFile.Free();
          }
        }
        // then copy or move the original to the folder
        if (doCopy) {
          zalviVan.__Global.RecursiveCopyTFileOK(notesFile, oldNotesFolder);
        }
  
        else {
          zalviVan.__Global.MoveFileToFolderOK(notesFile, oldNotesFolder);
        }

        // theOldFile is freed after the copy or move, since the rename step above still needs it.
        if (theOldFile != null) {
          theOldFile.Free();
        }
      }
    }
    // Both folders are freed on every path, including when an earlier step failed.
    if (theParentFolder != null) {
      theParentFolder.Free();
    }
    if (oldNotesFolder != null) {
      oldNotesFolder.Free();
    }
  }

static void OldNotesCodeToLanguageCode (TUserNotes oldNotes,
  short oldFontCode,
  @ValueTypeParameter VarParameter<Short> languageCode, VarParameter<String> theFontName,
  @ValueTypeParameter VarParameter<Boolean> isRTL) {
// convert old notes (font) codes to language codes,
//		 and return font name and isRTL
  
  GetOldNotesFontName(oldNotes, oldFontCode, theFontName, isRTL);
  
  VarParameter fontNameParam = new VarParameter<>(theFontName.Value);
  VarParameter langCodeParam = new VarParameter<>(Short.valueOf((short) languageCode.Value.shortValue()));
  // The font name from GetOldNotesFontName may be replaced here, along with the language code it
  // maps to.
  p100Text.__Global.OldFontNameToLanguage(fontNameParam, langCodeParam);
  theFontName.Value = (String) fontNameParam.Value;

  languageCode.Value = ((Short) langCodeParam.Value).shortValue();
}

static void OldStylesToNewStyles (
  int numStyles, THelpStyleArray oldStyles, AcArrayList<NewNoteStyleRec> newStyles,
  TUserNotes oldNotes, @ValueTypeParameter VarParameter<Boolean> hasError) {
	
  HelpStyle oldStyle = null;
  short languageCode = (short) 0;
  String theFontName = null;
  boolean isRTL = false;
  OTColor aColor = new OTColor();
  short colorCode = (short) 0;
  NewNoteStyleRec newStyle;
  
  // Old styles are read with 1-based indices, 1 to numStyles, and appended to newStyles in the
  // same order.
  for (int iStyle = 1; iStyle <= numStyles; iStyle++) {
    VarParameter oldStylePtr = new VarParameter<>(oldStyle);
    oldStyles.GetStyleAtIndex(iStyle, oldStylePtr);
    oldStyle = (HelpStyle) oldStylePtr.Value;
    newStyle = new NewNoteStyleRec();
    newStyle.startChar = oldStyle.stHStartChar;
    // the old start char is stored as an unsigned 16-bit value
    if (newStyle.startChar < 0) {
      // Adding 65536 restores the unsigned value, so -1 becomes 65535 and -32768 becomes 32768.
      newStyle.startChar = newStyle.startChar + 32767 + 32767 + 2;
    }
    short fontCode = (short) oldStyle.stHFontCode;
    VarParameter languageCodePtr = new VarParameter<>(Short.valueOf((short) languageCode));
    VarParameter theFontNamePtr = new VarParameter<>(theFontName);
    VarParameter isRTLPtr = new VarParameter<>(Boolean.valueOf(isRTL));
    OldNotesCodeToLanguageCode(oldNotes, fontCode, languageCodePtr, theFontNamePtr, isRTLPtr);
    languageCode = ((Short)languageCodePtr.Value).shortValue();
    theFontName = (String) theFontNamePtr.Value;
    isRTL = ((Boolean) isRTLPtr.Value).booleanValue();
    // Font names are stored as 27-byte arrays.
    newStyle.fontName = zenroVio.__Global.StrToByteArray(theFontName, 27);
  
    switch (languageCode) {
      // these languages are shown in Times New Roman
      case 2:
      case 3:
      case 4:
      case 5:
      case 6:
      case 7:
      case 8:
      case 10:
        newStyle.fontName = zenroVio.__Global.StrToByteArray("TimesNewRomanPSMT", 27);
        break;
      default:
        break;
    }
    // The language code is kept on the style, so the font choices below can be traced back to it.
    newStyle.specialFontCode = (short) languageCode;
    newStyle.fontSize = (short) oldStyle.stHSize;

    switch (languageCode) {
      // scale down the font size for these languages
      case 3:
      case 6:
      case 7:
      case 8:
        // For example, a size of 12 becomes 9.6 and is then rounded by RoundToL.
        newStyle.fontSize = (short) caltaNex.__Global.RoundToL(newStyle.fontSize * 0.8);
        break;
      default:
        break;
    }
    newStyle.fontFace = (short) lanroRo.__Global.StyleToStyleParameter((byte) oldStyle.stHFace);
    newStyle.fontSuperscript = (short) oldStyle.stHSuperScript;

    colorCode = (short) oldStyle.stHColorCode;
    VarParameter colorPtr = new VarParameter<>(aColor);
    lanroRo.__Global.ColorRefToColor$SN15java$lang$ShortN35RemObjects$Elements$System$SmallIntN12MacTypes$INTBN23p000TargetTypes$OTColor(colorCode, colorPtr);
    aColor = (OTColor) colorPtr.Value;
  
    RGBColor rgbColor = lanroRo.__Global.OTColorToRGB(aColor != null ? (OTColor) aColor.clone() : null);
    newStyle.color = rgbColor != null ? (RGBColor) rgbColor.clone() : null;
    newStyle.useSmallCaps = oldStyle.stHUseSmallCaps;
  
    newStyles.add(newStyle);
  }

}

static void OldHyperToNewHyper (
  int numHyper, AcArrayList<HyperInfoRec> oldHyper, AcArrayList<NewNoteHyperRec> newHyper,
  @ValueTypeParameter VarParameter<Boolean> hasError) {
	
  NewNoteHyperRec newHyperItem;
  HyperInfoRec hyperInfo;
  
  // The output list is cleared even when hasError is already set, so an error leaves it empty.
  newHyper.clear();
  if (!hasError.Value) {
    for (int iHyper = 1; iHyper <= numHyper; iHyper++) {
      newHyperItem = new NewNoteHyperRec();
      // oldHyper is 0-based while the loop is 1-based, so numHyper must not exceed oldHyper's
      // size.
      hyperInfo = oldHyper.get(iHyper - 1);
  
      newHyperItem.startChar = hyperInfo.hStartChar;
      newHyperItem.stopChar = hyperInfo.hStopChar;
      newHyper.add(newHyperItem);
    }
  }

}

static void InitNotesHeadersFromOldNotes (
  TUserNotes oldNotes,
  TNewUserNoteInfo theNotes,
  @ValueTypeParameter VarParameter<Boolean> hasError) {
		
  int iVerse;
  NewNoteHeaderRec headerRec;
  TRefListInfoRec theRef = null;
  TAbsRefList oldRefList;
  int numItems;
  TAbsRefList newRefList;
  
  // Headers are rebuilt from scratch, in the same order as the old ref list.
  theNotes.fTheNotes.clear();
  oldRefList = oldNotes.fNotesRefList;
  newRefList = theNotes.fNotesRefList;
  // iVerse is incremented at the top of the body, so the ref list, InsertReference and the
  // timestamp list all get 1-based indices 1 to numItems.
  for (iVerse = 0, numItems = oldRefList.fNumItems; ((iVerse < numItems) && (!hasError.Value)); ) {
      iVerse++;
      VarParameter recPointer = new VarParameter<>(theRef);
      oldRefList.fRefList.FillRefListInfoAtIndex(recPointer, iVerse);
      theRef = (TRefListInfoRec) recPointer.Value;
      newRefList.InsertReference(iVerse, theRef);
  
      if (!hasError.Value) {
        headerRec = new NewNoteHeaderRec();
        headerRec.bkNum = theRef.fBkNum;
        headerRec.vsNum = theRef.fBkVerse;
  
        // Without a timestamp list, every header gets a timestamp of 0.0.
        if (oldNotes.fTimeStamp == null) {
          headerRec.timeStamp = 0.0;
        } else {
          headerRec.timeStamp = oldNotes.fTimeStamp.DoubleAtIndex(iVerse);
        }
  
        theNotes.fTheNotes.add(headerRec);
      }

  }

}

static void CreateNewFileForNotesConversion (
  TNewUserNotes allNotes,
  VarParameter<TFile> newFile,
  @ValueTypeParameter VarParameter<Boolean> hasError) {
		
  int filePos;
  TFile fTheFile = allNotes.fTheFile;

  VarParameter fileParam = new VarParameter<>(newFile.Value);
  VarParameter hasErrorParam = new VarParameter<>(Boolean.valueOf(hasError.Value));
  p030Settings.__Global.CreateNewTempFile(fTheFile, fileParam, hasErrorParam);
  newFile.Value = (TFile) fileParam.Value;
  hasError.Value =  ((Boolean) hasErrorParam.Value).booleanValue();
  if (!hasError.Value) {
    VarParameter hasError2 = new VarParameter<>(Boolean.valueOf(hasError.Value));
    WriteNewUserNotesFileHeader(newFile.Value, allNotes, 0, hasError2);
    hasError.Value = ((Boolean) hasError2.Value).booleanValue();
  }
  // The file layout is: header, corpus as a long int, ref list, notes info record, then the note
  // headers. Each write runs only if every earlier one succeeded.
  if (!hasError.Value) {
    VarParameter corpusParam = new VarParameter<>(Boolean.valueOf(hasError.Value));
    // Only the first text notes entry is written, so fTextNotes must hold at least one entry.
    zalviVan.__Global.WriteLongInt(newFile.Value,
    allNotes.fTextNotes.get(0).fTheCorpus,
    corpusParam);
    hasError.Value = ((Boolean) corpusParam.Value).booleanValue();
  }
  if (!hasError.Value) {
    VarParameter refListParam = new VarParameter<>(Boolean.valueOf(hasError.Value));
    allNotes.fTextNotes.get(0).fNotesRefList.SaveAbsRefList(newFile.Value,
              refListParam);
    hasError.Value = ((Boolean) refListParam.Value).booleanValue();
  }
  if (!hasError.Value) {
    VarParameter hasErrorParam11 = new VarParameter<>(Boolean.valueOf(hasError.Value));
    newFile.Value.PosWriteFile(
    GetByteBufferFromNewNotesInfoRec(allNotes.fTextNotes.get(0).fNotesInfo),
    -1,
    GetRecordSize(allNotes.fTextNotes.get(0).fNotesInfo),
    true,
    hasErrorParam11);
    hasError.Value = ((Boolean) hasErrorParam11.Value).booleanValue();
  }
  // The position after the info record is saved as fFilePos, and the note headers start there. It
  // is stored only when reading the position succeeded.
  if (!hasError.Value) {
    VarParameter hasErrorParam2 = new VarParameter<>(Boolean.valueOf(hasError.Value));
    filePos = zalviVan.__Global.GetFilePosition(newFile.Value,
        hasErrorParam2);
    hasError.Value = ((Boolean) hasErrorParam2.Value).booleanValue();

    if (!hasError.Value) {
      allNotes.fTextNotes.get(0).fFilePos = filePos;
    }
  }
  if (!hasError.Value) {
    VarParameter headersParam = new VarParameter<>(Boolean.valueOf(hasError.Value));
    WriteNoteHeaders(newFile.Value, allNotes.fTextNotes.get(0).getfNumNotes(),
      allNotes.fTextNotes.get(0).fTheNotes, headersParam);
    hasError.Value = ((Boolean) headersParam.Value).booleanValue();
  }

}


}
