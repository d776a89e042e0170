/*
 * Keeps a per-document search text history. Each entry is a TSingleVerse in fSearchTextHistory,
 * addressed from 1, paired with a SearchHistoryInfoRec in fSearchHistoryInfo, addressed from 0;
 * the info list's size is the entry count. AddHistory either moves a matching entry to the top
 * through THistoryLocals or inserts a new one at the front of both lists, capped at 50.
 * SaveHistory writes each entry as a record, its text bytes and its style records. RecallHistory
 * reads that layout back, or an older layout made of an offset table and a shared text block, then
 * refreshes the view's popup control. CopyHistory clones another history's entries into this one.
 */
package drateVex;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import java.nio.ByteBuffer;

import zenroVio.AcArrayList;
import zenroVio.OTColor;
import zenroVio.TCharArray;

import lanroRo.TGroup;

import zalviVan.TFile;

import p030Settings.ByteBufferReaderWriter;

import torreVo.TControl;

import p100Text.TText;

import ixmeMex.TSingleVerse;

/**
 * Both lists must stay the same length and in the same order, since entry n is fetched from the
 * group at n and from the info list at n - 1.
 */
public class THistory extends TObject
{
  /**
   * Reads getfNumHistory() entries in the order SaveHistoryWithStyleInfo writes them: an info
   * record, numSearchTextChars text bytes, then numSearchTextStyles style records. Each record
   * replaces the slot at iHistory - 1 with set, so RecallHistory must pad the info list first. The
   * loop stops after the first error.
   */
  void RecallHistoryWithStyleInfo(TFile aDocFile, @ValueTypeParameter VarParameter<Boolean> hasError)
  {
    TSingleVerse aSingleVerse;
    aSingleVerse = null;
    SearchHistoryInfoRec aSearchHistoryInfoRec = new SearchHistoryInfoRec();
    AcArrayList<SaveTextHistoryStyleInfoRec> theStyleInfo;
    theStyleInfo = null;
    String theFontName;
    theFontName = null;
    OTColor defaultColor = new OTColor(),
            defaultColor1;
    short charStart = (short)0,
            charStop = (short)0;
    SaveTextHistoryStyleInfoRec aSaveTextHistoryStyleInfoRec = new SaveTextHistoryStyleInfoRec();
    VarParameter<OTColor> colorParam = new VarParameter<>(defaultColor);
    // The colour obtained here is handed to every SetAStyle call below, which can update it
    // through the parameter.
    lanroRo.__Global.ColorRefToColor$SN15java$lang$ShortN35RemObjects$Elements$System$SmallIntN12MacTypes$INTBN23p000TargetTypes$OTColor((short)1, colorParam);
    defaultColor1 = colorParam.Value;
    TCharArray theTextBuffer = new TCharArray(0);
    // When hasError is already set, the loop below never runs and the style list stays null; the
    // cleanup at the end checks for that.
    if (!hasError.Value)
    {
      theStyleInfo = new AcArrayList<SaveTextHistoryStyleInfoRec>();
    };
    
    int iHistory = 0;
    while (!((boolean)(iHistory >= getfNumHistory() || hasError.Value)))
    {
      {
        iHistory++;
        // The record is read into a buffer sized by GetRecordSize, and the buffer is set to the
        // file's byte order before decoding.
        ByteBuffer myBBG = ByteBuffer.allocate(__Global.GetRecordSize(aSearchHistoryInfoRec));
        zalviVan.__Global.CheckSetEndianness(aDocFile, myBBG);
        aDocFile.PosReadFile(myBBG, -1, __Global.GetRecordSize(aSearchHistoryInfoRec), true, hasError);
        aSearchHistoryInfoRec = __Global.GetFromByteBufferSearchHistoryInfoRec(myBBG, 0);
        myBBG.clear();
        // A clone goes into the list, so later work on aSearchHistoryInfoRec cannot change the
        // stored slot.
        fSearchHistoryInfo.set(iHistory - 1, (SearchHistoryInfoRec)aSearchHistoryInfoRec.clone());
        int numSearchTextChars = (int)aSearchHistoryInfoRec.numSearchTextChars,
                numSearchTextStyles = (int)aSearchHistoryInfoRec.numSearchTextStyles;
        if (!hasError.Value)
        {
          // A fresh buffer per entry keeps the previous entry's characters out of this one, since
          // AppendChar adds to what is already there.
          theTextBuffer = new TCharArray(0);
          myBBG = ByteBuffer.allocate(numSearchTextChars);
          byte[] myCBA = new byte[numSearchTextChars];
          aDocFile.PosReadFile(myBBG, -1, (Integer)numSearchTextChars, true, hasError);
          int iCntr = (int)0,
                  last = numSearchTextChars - 1;
          myBBG.position(0);
          
          VarParameter<Integer> offsetParam = new VarParameter<>(iCntr);
          VarParameter<byte[]> bytesParam = new VarParameter<>(myCBA);
          ByteBufferReaderWriter.GetArrayOfByteValue(myBBG, offsetParam, numSearchTextChars, bytesParam);
          myCBA = bytesParam.Value;
          iCntr = 0;
          // Each file byte becomes one character masked to 0..255. With zero characters, last is
          // -1 and the guard skips the do-while.
          if ((iCntr <= last))
          {
            do
            {
              theTextBuffer.AppendChar((byte)(myCBA[iCntr] & 255), false);
            }
            while (!(iCntr++ == last));
          };
          myBBG.clear();
        };
        int iStyle_ = (int)0;
        if (!hasError.Value)
        {
          VarParameter<TSingleVerse> verseParam = new VarParameter<>(aSingleVerse);
          // GetNewSearchTextHistoryItem supplies the verse that receives this entry's text and
          // styles.
          __Global.GetNewSearchTextHistoryItem(this, verseParam, hasError);
          aSingleVerse = verseParam.Value;
        };
        if (!hasError.Value)
        {
          aSingleVerse.AddNewText(theTextBuffer, numSearchTextChars);
          aSingleVerse.fHasUnicodeChars = aSearchHistoryInfoRec.hasUnicodeChars;
        };
        if (numSearchTextStyles > 0)
        {
          if (!hasError.Value)
          {
            int iSize = __Global.GetRecordSize(aSaveTextHistoryStyleInfoRec);
            int hSize = numSearchTextStyles * iSize;
            myBBG = ByteBuffer.allocate(hSize);
            zalviVan.__Global.CheckSetEndianness(aDocFile, myBBG);
            aDocFile.PosReadFile(myBBG, -1, hSize, true, hasError);
            myBBG.position(0);
            // theStyleInfo is shared across entries, so it is emptied before this entry's records
            // are added.
            theStyleInfo.clear();
            int iCntr = (int)0,
                    last = numSearchTextStyles - 1;
            if ((iCntr <= last))
            {
              do
              {
                // Each style record sits at a fixed offset in the buffer.
                theStyleInfo.add((SaveTextHistoryStyleInfoRec)__Global.GetFromByteBufferSaveTextHistoryStyleInfoRec(myBBG, iCntr * iSize));
              }
              while (!(iCntr++ == last));
            };
            myBBG.clear();
          };
          if (!hasError.Value)
          {
            iStyle_ = 0;
            charStop = 0;
            // Style i covers charStart up to the next style's styleStartChar, and the last style
            // runs to numSearchTextChars; the first range starts at 0 because charStop was reset.
            // Example: starts 0, 5 and 9 with 12 characters give the ranges 0-5, 5-9 and 9-12.
            while (!((boolean)(iStyle_ >= numSearchTextStyles || hasError.Value)))
            {
              {
                iStyle_++;
                charStart = charStop;
                if (iStyle_ == numSearchTextStyles)
                {
                  charStop = (short)((short)numSearchTextChars);
                }
                else
                {
                  // iStyle_ is already 1-based after the increment, so iStyle_ + 1 - 1 is the
                  // 0-based index of the next style.
                  charStop = (short)theStyleInfo.get(iStyle_ + 1 - 1).styleStartChar;
                };
                VarParameter<String> fontNameParam = new VarParameter<>(theFontName);
                // Fonts are stored as numbers; ClassicFontNumToName turns them back into the name
                // that SetAStyle takes, which reverses the save path.
                lanroRo.__Global.ClassicFontNumToName((short)theStyleInfo.get(iStyle_ - 1).sTextFont, fontNameParam);
                theFontName = fontNameParam.Value;
                VarParameter<OTColor> styleColorParam = new VarParameter<>(defaultColor1);
                aSingleVerse.SetAStyle(charStart, charStop, theFontName, (short)theStyleInfo.get(iStyle_ - 1).sTextSize, (byte)lanroRo.__Global.GetStyleParameter(0), (boolean)theStyleInfo.get(iStyle_ - 1).isRev, false, styleColorParam, (short)0, false, hasError);
                defaultColor1 = styleColorParam.Value;
              };
            };
          };
        };
        if (!hasError.Value)
        {
          aSingleVerse.InitExportFlags(false, false);
          aSingleVerse.ConvertTextToUnicode(false);
          aSingleVerse.fNumChars = 0;
          aSingleVerse.AddNewText(theTextBuffer, numSearchTextChars);
          // The verse goes into the group at the same 1-based position as its record's 0-based
          // slot.
          fSearchTextHistory.AddObjectAtIndex(aSingleVerse, iHistory);
        };
      };
    };
    // Only the last entry's buffer is still referenced here, because earlier ones were replaced at
    // the start of each pass.
    VarParameter textBufferParam = new VarParameter<>(theTextBuffer);
    sybeVik.__Global.DoDisposeObject(textBufferParam);
    if (theStyleInfo != null)
    {
      theStyleInfo.clear();
    };
  };
  
  /**
   * Reads the styleless layout: a table of getfNumHistory() 4-byte end offsets, the same number of
   * fixed-size strings, then one block holding every entry's text back to back. Entries are cut
   * from that block by consecutive offsets. theIndex has room for 50 offsets after slot 0, so the
   * entry count must not exceed 50.
   */
  void RecallNoStyleInfoHistory(TFile aDocFile, @ValueTypeParameter VarParameter<Boolean> hasError)
  {
    TSingleVerse aSingleVerse;
    aSingleVerse = null;
    SearchHistoryInfoRec aSearchHistoryInfoRec = new SearchHistoryInfoRec();
    int[] theIndex = new int[51];
    int iHistory_ = (int)0,
            iOffset = 0,
            hSize = 0;
    byte[] tempArrayOfByte;
    tempArrayOfByte = null;
    TCharArray theText = new TCharArray(0);
    AcArrayList<byte[]> popupText = new AcArrayList<byte[]>();
    int startIndex = (int)0,
            textLength = (int)0;
    ByteBuffer myBBG = ByteBuffer.allocate(getfNumHistory() * 4);
    zalviVan.__Global.CheckSetEndianness(aDocFile, myBBG);
    
    aDocFile.PosReadFile(myBBG, -1, getfNumHistory() * 4, true, hasError);
    VarParameter<Integer> offsetParam = new VarParameter<>(iOffset);
    VarParameter<int[]> indexParam = new VarParameter<>(theIndex);
    ByteBufferReaderWriter.GetArrayOfLongIntValue(myBBG, offsetParam, getfNumHistory(), indexParam);
    // The file holds each entry's end offset; theIndex keeps them from index 1 on.
    System.arraycopy(indexParam.Value, 0, theIndex, 1, getfNumHistory());
    myBBG.clear();
    if (!hasError.Value)
    {
      // The last end offset equals the total size of the text block.
      hSize = (int)theIndex[getfNumHistory()];
    };
    if (!hasError.Value)
    {
      // These strings lie between the offset table and the text block in the file; they are kept
      // in popupText only until the method ends.
      int iSize = jalreTor.__Global.SizeOfStr(31);
      myBBG = ByteBuffer.allocate(getfNumHistory() * iSize);
      zalviVan.__Global.CheckSetEndianness(aDocFile, myBBG);
      aDocFile.PosReadFile(myBBG, -1, getfNumHistory() * iSize, true, hasError);
      iHistory_ = 0;
      int last = (int)getfNumHistory() - 1;
      if ((iHistory_ <= last))
      {
        do
        {
          // Each string starts iSize bytes after the previous one.
          int iVal = (int)(iHistory_ * iSize);
          VarParameter<Integer> valParam = new VarParameter<>(iVal);
          VarParameter<byte[]> bytesParam = new VarParameter<>(tempArrayOfByte);
          ByteBufferReaderWriter.GetArrayOfByteValue(myBBG, valParam, jalreTor.__Global.SizeOfStr(31), bytesParam);
          tempArrayOfByte = bytesParam.Value;
          popupText.add(tempArrayOfByte);
        }
        while (!(iHistory_++ == last));
      };
      myBBG.clear();
    };
    if (!hasError.Value)
    {
      myBBG = ByteBuffer.allocate(hSize);
      byte[] myCBA = new byte[hSize];
      zalviVan.__Global.CheckSetEndianness(aDocFile, myBBG);
      aDocFile.PosReadFile(myBBG, -1, hSize, true, hasError);
      int iCntr = (int)0,
              last = (int)hSize - 1;
      myBBG.position(0);
      
      VarParameter<Integer> cntrParam = new VarParameter<>(iCntr);
      VarParameter<byte[]> bytesParam = new VarParameter<>(myCBA);
      ByteBufferReaderWriter.GetArrayOfByteValue(myBBG, cntrParam, hSize, bytesParam);
      myCBA = bytesParam.Value;
      iCntr = 0;
      // This is the same byte-to-character copy as the styled path; an hSize of 0 skips it.
      if ((iCntr <= last))
      {
        do
        {
          theText.AppendChar((byte)(myCBA[iCntr] & 255), false);
        }
        while (!(iCntr++ == last));
      };
      myBBG.clear();
    };
    iHistory_ = 0;
    
    while (!((boolean)(iHistory_ >= getfNumHistory() || hasError.Value)))
    {
      {
        iHistory_++;
        VarParameter<SearchHistoryInfoRec> recParam = new VarParameter<>(aSearchHistoryInfoRec);
        // Each entry starts from a freshly initialised record, since this layout stores no record
        // per entry.
        __Global.InitSearchHistInfoRec(recParam);
        aSearchHistoryInfoRec = recParam.Value;
        // Example: offsets 4 and 10 give entry 1 characters 0-3 (length 4) and entry 2 characters
        // 4-9 (length 6). A tab at character 9 shortens entry 2 to 5 and marks it as a word
        // search.
        if (iHistory_ == 1)
        {
          startIndex = 0;
        }
        else
        {
          startIndex = theIndex[iHistory_ - 1];
        };
        textLength = (int)theIndex[iHistory_] - startIndex;
        // A trailing tab marks an entry made in word search mode.
        if ((theText.CharAtIndex(theIndex[iHistory_] - 1) & 255) == 9)
        {
          --textLength;
          aSearchHistoryInfoRec.isWordSearch = true;
        };
        VarParameter<TSingleVerse> verseParam = new VarParameter<>(aSingleVerse);
        __Global.GetNewSearchTextHistoryItem(this, verseParam, hasError);
        aSingleVerse = verseParam.Value;
        if (!hasError.Value)
        {
          aSingleVerse.AddNewText(theText, startIndex, textLength);
        };
        if (!hasError.Value)
        {
          aSingleVerse.InitExportFlags(false, false);
          aSingleVerse.ConvertTextToUnicode(false);
        };
        // The stored count is the trimmed length, so it excludes the tab.
        aSearchHistoryInfoRec.numSearchTextChars = textLength;
        fSearchHistoryInfo.set(iHistory_ - 1, aSearchHistoryInfoRec != null ? (SearchHistoryInfoRec)aSearchHistoryInfoRec.clone() : null);
        fSearchTextHistory.AddObjectAtIndex(aSingleVerse, iHistory_);
      };
    };
    VarParameter textParam = new VarParameter<>(theText);
    sybeVik.__Global.DoDisposeObject(textParam);
    popupText.clear();
  };
  
  
  /**
   * For document types other than the five listed, control 100 is created in the document's view
   * with a minimum of 0. The listed types get no control here.
   */
  public THistory(TEntryDoc fromDoc)
  {
    fFromDoc = fromDoc;
    short docType = (short)fromDoc.DocumentType();
    if (docType != 1 && docType != 6 && docType != 9 && docType != 17 && docType != 15)
    {
      aldaLia.__Global.CreateLocalizedControlInView(fFromDoc.GetAccordView(), 100);
      torreVo.__Global.SetViewControlMin(fFromDoc.GetAccordView(), 100, 0);
    };
    // Both lists start empty, so getfNumHistory() is 0 until entries are added, recalled or
    // copied.
    fSearchTextHistory = new TGroup();
    fSearchHistoryInfo = new AcArrayList<SearchHistoryInfoRec>();
  };
  
  @Override
  public void Free()
  {
    // The group's items are cleared before the group is freed, and the info list is emptied and
    // set to null before super.Free. After this, getfNumHistory would dereference null, so the
    // object must not be used again.
    if (fSearchTextHistory.fItems != null)
    {
      fSearchTextHistory.fItems.clear();
    };
    fSearchTextHistory.Free();
    if (fSearchHistoryInfo != null)
    {
      fSearchHistoryInfo.clear();
      fSearchHistoryInfo = null;
    };
    super.Free();
  };
  
  /**
   * Compares theTText with each entry in order. On the first match, that entry is moved to the top
   * and nothing is added. Otherwise a new record is filled from the document's search settings and
   * the text's Unicode flag, a verse is built from theTText, and both are placed at the front.
   */
  public void AddHistory(TText theTText, boolean forceTransliteration)
  {
    THistoryLocals locals = new THistoryLocals(this);
    TSingleVerse aSingleVerse;
    aSingleVerse = null;
    SearchHistoryInfoRec aSearchHistoryInfoRec = new SearchHistoryInfoRec();
    TControl theControl;
    theControl = null;
    int textLength = (int)theTText.fLength,
            iHistory_ = 0;
    boolean textFound = (boolean)false,
            hasError = (boolean)false;
    hasError = false;
    textFound = getfNumHistory() > 0;
    if (textFound)
    {
      textFound = false;
      iHistory_ = 0;
      
      while (!((boolean)(iHistory_ >= getfNumHistory() || textFound)))
      {
        {
          iHistory_++;
          // ItemNumHasText checks the stored length first and then the low byte of each character.
          textFound = ItemNumHasText(iHistory_, theTText.fTextH, textLength);
        };
      };
      if (textFound)
      {
        locals.BringItemToTop(iHistory_, theTText, forceTransliteration);
      };
    };
    if ((boolean)(!textFound))
    {
      VarParameter<SearchHistoryInfoRec> recParam = new VarParameter<>(aSearchHistoryInfoRec);
      __Global.InitSearchHistInfoRec(recParam);
      aSearchHistoryInfoRec = recParam.Value;
      // The record's current values seed the parameters, and GetSearchHistorySettings writes the
      // document's settings back into them.
      VarParameter<Short> entryLanguage = new VarParameter<>(Short.valueOf((short)aSearchHistoryInfoRec.entryLanguage));
      VarParameter<Short> theWDGroup = new VarParameter<>(Short.valueOf((short)aSearchHistoryInfoRec.theWDGroup));
      VarParameter<Boolean> wdGroupIsScripture = new VarParameter<>(Boolean.valueOf(aSearchHistoryInfoRec.wdGroupIsScripture));
      fFromDoc.GetSearchHistorySettings(entryLanguage, theWDGroup, wdGroupIsScripture);
      aSearchHistoryInfoRec.entryLanguage = entryLanguage.Value.shortValue();
      aSearchHistoryInfoRec.theWDGroup = theWDGroup.Value.shortValue();
      aSearchHistoryInfoRec.wdGroupIsScripture = wdGroupIsScripture.Value;
      aSearchHistoryInfoRec.isWordSearch = fFromDoc.SearchWindowModeIsWords();
      aSearchHistoryInfoRec.hasUnicodeChars = theTText.fTextIsUnicode;
      VarParameter<TSingleVerse> verseParam = new VarParameter<>(aSingleVerse);
      VarParameter<Boolean> errorParam = new VarParameter<>(Boolean.valueOf(hasError));
      // A failure here or in the fill step leaves both lists unchanged, but the popup is still
      // refreshed below.
      __Global.GetNewSearchTextHistoryItem(this, verseParam, errorParam);
      aSingleVerse = verseParam.Value;
      hasError = errorParam.Value;
      if (!hasError)
      {
        VarParameter<Boolean> fillErrorParam = new VarParameter<>(Boolean.valueOf(hasError));
        ixmeMex.__Global.FillUnicodeMenuTextFromSearchText(theTText, aSingleVerse, forceTransliteration, fillErrorParam);
        hasError = fillErrorParam.Value;
      };
      if (!hasError)
      {
        // The counts come from the verse after filling, so they reflect the filled text rather
        // than theTText.fLength.
        aSearchHistoryInfoRec.numSearchTextChars = aSingleVerse.fNumChars;
        aSearchHistoryInfoRec.numSearchTextStyles = aSingleVerse.fNumStyles;
        fSearchTextHistory.AddObjectAtIndex(aSingleVerse, 1);
        // The group is 1-based, so index size() is its last item. At 51 items, the last one is
        // dropped to keep 50.
        if (fSearchTextHistory.fItems.size() > 50)
        {
          fSearchTextHistory.RemoveObjectAtIndex(fSearchTextHistory.fItems.size());
        };
        // The info list mirrors the group: a clone is inserted at index 0, and the item at size()
        // - 1 is removed once the list passes 50.
        fSearchHistoryInfo.add(0, aSearchHistoryInfoRec != null ? (SearchHistoryInfoRec)aSearchHistoryInfoRec.clone() : null);
        if (fSearchHistoryInfo.size() > 50)
        {
          fSearchHistoryInfo.remove(fSearchHistoryInfo.size() - 1);
        };
      };
      VarParameter<TControl> controlParam = new VarParameter<>(theControl);
      // The popup of control 100 is rebuilt and its value is capped at 1; the null check covers
      // views that have no such control.
      torreVo.__Global.GetViewControl(fFromDoc.GetAccordView(), 100, controlParam);
      theControl = controlParam.Value;
      if (theControl != null)
      {
        theControl.UpdatePopupMenu();
      };
      if (torreVo.__Global.GetViewControlVal(fFromDoc.GetAccordView(), 100) > 1)
      {
        torreVo.__Global.SetViewControlVal(fFromDoc.GetAccordView(), 100, 1);
      };
    };
  };
  
  // History items are 1-based in the text group and 0-based in the info list.
  boolean ItemNumHasText(int iHistory, TCharArray theChars, int textLength)
  {
    boolean result = false;
    new SearchHistoryInfoRec();
    SearchHistoryInfoRec aSearchHistoryInfoRec = fSearchHistoryInfo.get(iHistory - 1);
    if (aSearchHistoryInfoRec == null)
    {
      aSearchHistoryInfoRec = new SearchHistoryInfoRec();
    };
    TSingleVerse aSingleVerse = (TSingleVerse)(fSearchTextHistory.GetObject(iHistory) instanceof TSingleVerse ? fSearchTextHistory.GetObject(iHistory) : null);
    boolean foundIt = aSingleVerse != null;
    if ((boolean)(foundIt))
    {
      // The lengths must match before any character is compared, and a missing verse fails at
      // once.
      foundIt = (int)textLength == aSearchHistoryInfoRec.numSearchTextChars;
    };
    int iChar = (int)0;
    // Characters are compared by their low byte only, and the loop stops at the first difference.
    // A textLength of 0 with an equal stored count returns true.
    while (!((boolean)(iChar >= textLength || !foundIt)))
    {
      {
        foundIt = (int)(aSingleVerse.fTheChars.CharAtIndex(iChar) & 255) == (int)(theChars.CharAtIndex(iChar) & 255);
        iChar++;
      };
    };
    result = foundIt;
    return result;
  };
  
  /**
   * textLength and hasMarker are cleared first. An item number outside 1..getfNumHistory()
   * therefore returns length 0 and no marker, while theText and the other outputs stay as the
   * caller passed them. In range, hasMarker reports the word search flag, and theText is resized
   * to the stored length and filled from the verse's characters.
   */
  public void GetHistory(int theItemNum, TCharArray theText, @ValueTypeParameter VarParameter<Integer> textLength, @ValueTypeParameter VarParameter<Short> entryLanguage, @ValueTypeParameter VarParameter<Short> theWDGroup, @ValueTypeParameter VarParameter<Boolean> hasMarker, @ValueTypeParameter VarParameter<Boolean> wdGroupIsScripture)
  {
    new SearchHistoryInfoRec();
    textLength.Value = 0;
    hasMarker.Value = false;
    if (theItemNum <= getfNumHistory() && theItemNum > 0)
    {
      SearchHistoryInfoRec aSearchHistoryInfoRec = fSearchHistoryInfo.get(theItemNum - 1);
      if (aSearchHistoryInfoRec == null)
      {
        aSearchHistoryInfoRec = new SearchHistoryInfoRec();
      };
      TSingleVerse aSingleVerse = (TSingleVerse)(fSearchTextHistory.GetObject(theItemNum) instanceof TSingleVerse ? fSearchTextHistory.GetObject(theItemNum) : null);
      textLength.Value = aSearchHistoryInfoRec.numSearchTextChars;
      entryLanguage.Value = (short)aSearchHistoryInfoRec.entryLanguage;
      theWDGroup.Value = (short)aSearchHistoryInfoRec.theWDGroup;
      hasMarker.Value = aSearchHistoryInfoRec.isWordSearch;
      wdGroupIsScripture.Value = (boolean)aSearchHistoryInfoRec.wdGroupIsScripture;
      theText.ResizeArray(textLength.Value);
      sybeVik.__Global.MoveCharArray(aSingleVerse.fTheChars, 0, 0, textLength.Value, theText);
    };
  };
  
  /**
   * For each entry in list order, writes the info record, the characters at one byte each, and the
   * style records. RecallHistoryWithStyleInfo reads the same sequence, so the two methods must
   * change together. Every step is skipped once hasError is set.
   */
  void SaveHistoryWithStyleInfo(TFile aDocFile, @ValueTypeParameter VarParameter<Boolean> hasError)
  {
    new SearchHistoryInfoRec();
    SaveTextHistoryStyleInfoRec aSaveTextHistoryStyleInfoRec = new SaveTextHistoryStyleInfoRec();
    AcArrayList<SaveTextHistoryStyleInfoRec> theStyleInfo = new AcArrayList<SaveTextHistoryStyleInfoRec>();
    int iStyle_ = (int)0,
            iPos_ = 0;
    int iHistory_ = 0;
    while (!((boolean)(iHistory_ >= getfNumHistory() || hasError.Value)))
    {
      {
        iHistory_++;
        SearchHistoryInfoRec aSearchHistoryInfoRec = fSearchHistoryInfo.get(iHistory_ - 1);
        if (aSearchHistoryInfoRec == null)
        {
          aSearchHistoryInfoRec = new SearchHistoryInfoRec();
        };
        // Working on a clone lets the style count be clamped for writing without changing the
        // stored record.
        aSearchHistoryInfoRec = (SearchHistoryInfoRec)aSearchHistoryInfoRec.clone();
        TSingleVerse aSingleVerse = (TSingleVerse)(fSearchTextHistory.GetObject(iHistory_) instanceof TSingleVerse ? fSearchTextHistory.GetObject(iHistory_) : null);
        // The count in the header is clamped to the styles the verse really has, so the reader
        // finds exactly as many style records as follow the text.
        if (aSingleVerse != null && aSearchHistoryInfoRec.numSearchTextStyles > aSingleVerse.fNumStyles)
        {
          aSearchHistoryInfoRec.numSearchTextStyles = aSingleVerse.fNumStyles;
        };
        int numSearchTextChars = (int)aSearchHistoryInfoRec.numSearchTextChars,
                numSearchTextStyles = (int)aSearchHistoryInfoRec.numSearchTextStyles;
        if (!hasError.Value)
        {
          ByteBuffer myBBG = __Global.GetByteBufferFromSearchHistoryInfoRec(aSearchHistoryInfoRec);
          myBBG.position(0);
          aDocFile.PosWriteFile(myBBG, -1, __Global.GetRecordSize(aSearchHistoryInfoRec), true, hasError);
          myBBG.clear();
        };
        if (!hasError.Value)
        {
          ByteBuffer myBBG = ByteBuffer.allocate(numSearchTextChars);
          zalviVan.__Global.CheckSetEndianness(aDocFile, myBBG);
          byte[] myAOSB = new byte[numSearchTextChars];
          int last = (int)numSearchTextChars - 1;
          int iCntr = 0;
          if ((iCntr <= last))
          {
            do
            {
              // Only the low byte of each character is written; the hasUnicodeChars flag travels
              // in the record written before it.
              myAOSB[iCntr] = (byte)(aSingleVerse.fTheChars.CharAtIndex(iCntr) & 255);
            }
            while (!(iCntr++ == last));
          };
          myBBG.put(myAOSB, 0, numSearchTextChars);
          myBBG.position(0);
          aDocFile.PosWriteFile(myBBG, -1, numSearchTextChars, true, hasError);
          myBBG.clear();
        };
        if (numSearchTextStyles > 0 && !hasError.Value)
        {
          int hSize = numSearchTextStyles * __Global.GetRecordSize(aSaveTextHistoryStyleInfoRec);
          ByteBuffer myBBG = ByteBuffer.allocate(hSize);
          zalviVan.__Global.CheckSetEndianness(aDocFile, myBBG);
          iPos_ = 0;
          iStyle_ = 1;
          // iStyle_ runs from 1 to numSearchTextStyles. last is one past the end because the loop
          // tests after the increment.
          int last = (int)numSearchTextStyles + 1;
          if ((iStyle_ != last))
          {
            do
            {
              aSaveTextHistoryStyleInfoRec = new SaveTextHistoryStyleInfoRec();
              aSaveTextHistoryStyleInfoRec.styleStartChar = (short)aSingleVerse.fStyleInfo.get(iStyle_ - 1).stStartChar;
              VarParameter<Short> fontNumParam = new VarParameter<>(Short.valueOf((short)aSaveTextHistoryStyleInfoRec.sTextFont));
              // Font names are stored as classic font numbers, which the reader turns back into
              // names.
              lanroRo.__Global.ClassicFontNameToNum(zenroVio.__Global.StrXXTypeToString(aSingleVerse.fStyleInfo.get(iStyle_ - 1).stFontName, 31), fontNumParam);
              aSaveTextHistoryStyleInfoRec.sTextFont = fontNumParam.Value.shortValue();
              aSaveTextHistoryStyleInfoRec.sTextSize = (short)aSingleVerse.fStyleInfo.get(iStyle_ - 1).stSize;
              aSaveTextHistoryStyleInfoRec.isRev = aSingleVerse.fStyleInfo.get(iStyle_ - 1).stRev;
              aSaveTextHistoryStyleInfoRec.bFiller = false;
              // iPos_ advances by one record size per style, so record k starts at k times that
              // size within hSize.
              myBBG.position(iPos_);
              myBBG.put(__Global.GetByteBufferFromSaveTextHistoryStyleInfoRec(aSaveTextHistoryStyleInfoRec).array(), 0, __Global.GetRecordSize(aSaveTextHistoryStyleInfoRec));
              iPos_ += __Global.GetRecordSize(aSaveTextHistoryStyleInfoRec);
            }
            while (++iStyle_ != last);
          };
          myBBG.position(0);
          aDocFile.PosWriteFile(myBBG, -1, hSize, true, hasError);
        };
      };
    };
    theStyleInfo.clear();
  };
  
  /**
   * An empty history writes nothing at all.
   */
  public void SaveHistory(TFile aDocFile, @ValueTypeParameter VarParameter<Boolean> hasError)
  {
    if (getfNumHistory() > 0)
    {
      SaveHistoryWithStyleInfo(aDocFile, hasError);
    };
  };
  
  /**
   * A numHistory of 0 or less reads nothing and leaves the popup untouched.
   * hasHistoryTextStyleInfo selects the layout, which must match the way the file was written.
   */
  public void RecallHistory(int numHistory, TFile aDocFile, boolean hasHistoryTextStyleInfo, @ValueTypeParameter VarParameter<Boolean> hasError)
  {
    TControl theControl;
    theControl = null;
    if (numHistory > 0)
    {
      // The recall reads as many entries as the info list holds.
      while (getfNumHistory() < numHistory) fSearchHistoryInfo.add(new SearchHistoryInfoRec());
      if (hasHistoryTextStyleInfo)
      {
        RecallHistoryWithStyleInfo(aDocFile, hasError);
      }
      else
      {
        RecallNoStyleInfoHistory(aDocFile, hasError);
      };
      // The popup is refreshed only after a recall without errors.
      if (!hasError.Value)
      {
        VarParameter<TControl> controlParam = new VarParameter<>(theControl);
        torreVo.__Global.GetViewControl(fFromDoc.GetAccordView(), 100, controlParam);
        theControl = controlParam.Value;
        if (theControl != null)
        {
          theControl.UpdatePopupMenu();
        };
        if (torreVo.__Global.GetViewControlVal(fFromDoc.GetAccordView(), 100) > 1)
        {
          torreVo.__Global.SetViewControlVal(fFromDoc.GetAccordView(), 100, 1);
        };
      };
    };
  };
  
  /**
   * Each source record is cloned and inserted at the same 0-based index, and a new verse copied
   * from the source verse is inserted at the same 1-based index. In the info list, the copies
   * therefore land ahead of any entries already present. A null or empty source returns early, and
   * an error stops the loop and skips the popup refresh.
   */
  public void CopyHistory(THistory fromHistory)
  {
    TSingleVerse aSingleVerse;
    aSingleVerse = null;
    TControl theControl;
    theControl = null;
    if (fromHistory == null || fromHistory.getfNumHistory() <= 0)
    {
      return;
    };
    boolean hasError = (boolean)false;
    int iHistory_ = 0;
    while (!((boolean)(iHistory_ >= fromHistory.getfNumHistory() || hasError)))
    {
      {
        iHistory_++;
        SearchHistoryInfoRec aSearchHistoryInfoRec = fromHistory.fSearchHistoryInfo.get(iHistory_ - 1);
        fSearchHistoryInfo.add(iHistory_ - 1, aSearchHistoryInfoRec != null ? (SearchHistoryInfoRec)aSearchHistoryInfoRec.clone() : null);
        TSingleVerse fromSingleVerse = (TSingleVerse)(fromHistory.fSearchTextHistory.GetObject(iHistory_) instanceof TSingleVerse ? fromHistory.fSearchTextHistory.GetObject(iHistory_) : null);
        VarParameter<TSingleVerse> verseParam = new VarParameter<>(aSingleVerse);
        VarParameter<Boolean> errorParam = new VarParameter<>(Boolean.valueOf(hasError));
        __Global.GetNewSearchTextHistoryItem(this, verseParam, errorParam);
        aSingleVerse = verseParam.Value;
        hasError = errorParam.Value;
        if (!hasError)
        {
          aSingleVerse.CopyFrom(fromSingleVerse);
        };
        fSearchTextHistory.AddObjectAtIndex(aSingleVerse, iHistory_);
      };
    };
    if (!hasError)
    {
      VarParameter<TControl> controlParam = new VarParameter<>(theControl);
      torreVo.__Global.GetViewControl(fFromDoc.GetAccordView(), 100, controlParam);
      theControl = controlParam.Value;
      if (theControl != null)
      {
        theControl.UpdatePopupMenu();
      };
      if (torreVo.__Global.GetViewControlVal(fFromDoc.GetAccordView(), 100) > 1)
      {
        torreVo.__Global.SetViewControlVal(fFromDoc.GetAccordView(), 100, 1);
      };
    };
  };
  
  
  @Override
  public TObject.MetaClass GetMetaClass()
  {
    return THistory.MetaClass.Instance;
  };
  
  /**
   * MetaClass provides one shared Instance that reports THistory as its type and builds new
   * histories through new_.
   */
  public static class MetaClass extends TObject.MetaClass
  {
    public static final THistory.MetaClass Instance = new THistory.MetaClass();
    
    protected MetaClass()
    {
    };
    
    @Override
    public Class ActualType()
    {
      return THistory.class;
    };
    
    public Object new_(TEntryDoc fromDoc)
    {
      return new THistory(fromDoc);
    };
  };
  
  public TEntryDoc fFromDoc;
  /**
   * Holds the verses for each entry, addressed from 1.
   */
  public TGroup fSearchTextHistory;
  /**
   * Holds one record per entry, addressed from 0; its size serves as the entry count for the whole
   * class.
   */
  public AcArrayList<SearchHistoryInfoRec> fSearchHistoryInfo;
  public int getfNumHistory()
  {
    return fSearchHistoryInfo.size();
  };
};
