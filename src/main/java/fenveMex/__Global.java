package fenveMex;

import java.nio.ByteBuffer;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import zenroVio.TCharArray;

import p001Global.AccordEvent;

import lanroRo.TSInt64Array;
import lanroRo.TStr255Array;

import p030Settings.ByteBufferReaderWriter;
import p030Settings.RecordSizes;

import evvoVio.TProtoWordList;

import jalviVik.THelpsRefList;
import jalviVik.THelpsVersion;

import quadaTec.TMainDoc;

/**
 * Routines of the tool document unit: entry fixes before a tool search, the tool's search
 * context, word group names, the browser and the pane record of a saved tool document.
 */
public class __Global {

  /**
   * Removes the blanks at the end of the entry.
   */
  public static void StripTrailingBlanks(TCharArray theChars) {
    int numChars = theChars.NumChars();
    while (numChars > 0 && (theChars.CharAtIndex(numChars - 1) & 0xff) == 32) {
      numChars--;
      theChars.RemoveACharAtIndex(numChars, true);
    }
  }

  /**
   * In a Scripture word group an entry may start with a link "[L name]" to a text document; the
   * link is replaced by that document's reference entry.
   */
  public static void FixVerseLinkCommand(THelpsMainDoc inDoc, TCharArray parseH) {
    String sText = parseH.CharArrayToString();
    String saveText = sText;
    VarParameter<String> sTextRef = new VarParameter<String>(sText);
    quadaTec.__Global.LinkCommandToVsRef(inDoc, sTextRef);
    sText = sTextRef.Value;
    if (!RemObjects.Elements.System.__Global.op_Equality(sText, saveText)) {
      parseH.Clear();
      parseH.StringToCharArray(sText);
    }
  }

  /**
   * A tool is searched by article (search context 1) unless paragraphs are asked for (2).
   */
  public static boolean HelpsSearchContextIsParagraphs(THelpsMainDoc inDoc) {
    return inDoc != null && inDoc.fSearchContext == 2;
  }

  /**
   * Hides or shows the word highlights in the tool document's pane.
   */
  public static void SetHelpsHideWordHilite(THelpsMainDoc inDoc, boolean hideHilite) {
    if (inDoc != null && inDoc.fThePane != null) {
      if (inDoc.fThePane.fPaneDefaultDisplay.toolsDisplay.hideWdHilite != hideHilite) {
        inDoc.fThePane.fPaneDefaultDisplay.toolsDisplay.hideWdHilite = hideHilite;
        if (inDoc.fThePane.fText != null) inDoc.fThePane.InvalSpecificIndex(0);
      }
    }
  }

  /**
   * Makes theRefList a paragraph list: one paragraph slot (0 until filled) per reference, or
   * numParagraphs slots when that is given.
   */
  public static void SetRefListToParagraphs(THelpsRefList theRefList, int numParagraphs, @ValueTypeParameter VarParameter<Boolean> hasError) {
    int numSlots;
    int i;
    hasError.Value = theRefList == null;
    if (!hasError.Value) {
      if (theRefList.fTheParagraphs == null) theRefList.fTheParagraphs = new TSInt64Array();
      else theRefList.fTheParagraphs.Clear();
      numSlots = numParagraphs > 0 ? numParagraphs : theRefList.fNumRefs;
      for (i = 1; i <= numSlots; i++) {
        theRefList.fTheParagraphs.AddSInt64(0);
      }
      theRefList.fIsParagraphList = true;
    }
  }

  /**
   * The names of the tool's word groups (search fields), in group order.
   */
  public static void FillWordGroupNamesFromTool(THelpsVersion theVersion, TStr255Array nameArray) {
    int iGroup;
    if (theVersion == null || theVersion.fWdGroups == null) return;
    for (iGroup = 1; iGroup <= theVersion.fWdGroups.size(); iGroup++) {
      nameArray.AddString(zenroVio.__Global.StrXXTypeToString(theVersion.fWdGroups.get(iGroup - 1).wdGroupName, 31));
    }
  }

  /**
   * Shows the table of contents icon in the state of inDoc.fShowToolBrowser.
   */
  public static void FixTableOfContentsIcon(THelpsMainDoc inDoc) {
    throw new UnsupportedOperationException("not written yet");
  }

  /**
   * The browser follows its scroll control (item 1004).
   */
  public static void UpdateBrowserAfterScrollAction(TToolsBrowser theBrowser, VarParameter<AccordEvent> accEvent) {
    int newTop;
    if (theBrowser == null || theBrowser.fInDoc == null) return;
    newTop = torreVo.__Global.GetViewControlVal(theBrowser.fInDoc.GetAccordView(), 1004);
    if (newTop != theBrowser.fTopIndex) {
      theBrowser.fTopIndex = newTop;
      theBrowser.fInDoc.InvalDocRect(torreVo.__Global.GetViewControlRect(theBrowser.fInDoc.GetAccordView(), 1004));
    }
  }

  /**
   * Shows, in the empty entry, which word group of the tool is searched.
   */
  public static void UpdateEntryHelperTextFromGroup(THelpsMainDoc inDoc) {
    throw new UnsupportedOperationException("not written yet");
  }

  /**
   * Flexible search entry for Hebrew word lists.
   */
  public static void FixEntryForHebrewFlexSearch(TCharArray parseH, TMainDoc inDoc, TProtoWordList theWordList) {
    throw new UnsupportedOperationException("not written yet");
  }

  // ---- HelpsPaneInfoRec: a long int version, then nine reserved long ints ----

  public static HelpsPaneInfoRec GetFromByteBufferHelpsPaneInfoRec(ByteBuffer myRecordByteBuffer, int baseOffset) {
    HelpsPaneInfoRec myRec = new HelpsPaneInfoRec();
    int[] reserved = null;
    VarParameter<Integer> offset = new VarParameter<Integer>(baseOffset);
    VarParameter<Integer> versionRef = new VarParameter<Integer>(myRec.toolPaneVersionNumber);
    ByteBufferReaderWriter.GetLongIntValue(myRecordByteBuffer, offset, versionRef);
    myRec.toolPaneVersionNumber = versionRef.Value;
    VarParameter<int[]> reservedRef = new VarParameter<int[]>(reserved);
    if (ByteBufferReaderWriter.GetArrayOfLongIntValue(myRecordByteBuffer, offset, 9, reservedRef) && reservedRef.Value != null) {
      myRec.paneReserve_0Base = reservedRef.Value;
    }
    // The first read caches the record size as the number of bytes the offset moved.
    if (RecordSizes.HelpsPaneInfoRec == 0) {
      RecordSizes.HelpsPaneInfoRec = offset.Value - baseOffset;
    }
    return myRec;
  }

  public static ByteBuffer GetByteBufferFromHelpsPaneInfoRec(HelpsPaneInfoRec myRec) {
    ByteBuffer myRecordByteBuffer = ByteBuffer.allocate(GetRecordSize(myRec != null ? (HelpsPaneInfoRec) myRec.clone() : myRec));
    VarParameter<Integer> offset = new VarParameter<Integer>(0);
    ByteBufferReaderWriter.SetLongIntValue(myRecordByteBuffer, offset, myRec.toolPaneVersionNumber);
    ByteBufferReaderWriter.SetArrayOfLongIntValue(myRecordByteBuffer, offset, 9, myRec.paneReserve_0Base);
    return myRecordByteBuffer;
  }

  public static int GetRecordSize(HelpsPaneInfoRec myRec) {
    // The size is measured by a dry read.
    if (RecordSizes.HelpsPaneInfoRec == 0) {
      GetFromByteBufferHelpsPaneInfoRec(null, 0);
    }
    return RecordSizes.HelpsPaneInfoRec;
  }
}
