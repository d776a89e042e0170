/*
 * Acts as a text-view controller for an entry document with an optional entry box, optional
 * history, a shared error object and a list of bound documents. Setup is split in two: the
 * no-argument constructor only allocates the gray rectangle, and PostConstructor's helpers fill
 * the other fields in a fixed order. DoOKButton runs the search through PerformSearchOK and then
 * records history. ShowParseError uses the shared TError to select and explain a failing range.
 * Free unbinds partner documents before releasing the objects this document owns.
 */
package drateVex;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import zenroVio.OTColor;
import zenroVio.Rect;
import zenroVio.TCharArray;

import lanroRo.TGroup;

import p100Text.TError;
import p100Text.TText;
import p100Text.TUserText;

import p121TextView.TTextViewController;

import p205Version.TProtoRefList;
import p205Version.TRefListGroup;

import dalviVia.TParseUnit;

public class TEntryDoc extends TTextViewController {

  public short fEntryLanguage;
  public String fEntryTextFontName;
  public short fEntryTextSize;
  public boolean fEntryTextIsRTL;
  public TUserText fEntryText;
  public TError fErrorMessage;
  /**
   * Created only for the document types accepted in PostConstructor$InitHistory and null
   * otherwise. Free and DoOKButton both check for null before using it.
   */
  public THistory fHistory;
  public boolean fIsFlexSearch;
  public boolean fWasUsed;
  public short fRecursionCount;
  public short fNumExtraConditions;
  public boolean fHasMemoryError;
  /**
   * Holds the documents bound to this one. Free asks each of them, through RemoveBindDoc, to drop
   * this document.
   */
  public TGroup fBindList;
  public TRefListGroup fHitMarkList;
  public int fCurrentIndex;
  public int fBindID;
  public boolean fSearchingAllTexts;
  public boolean fWasBound;
  public boolean fWasStopped;
  /**
   * Set from GetInitDividerPos only when the document is not created from a file.
   */
  public short fDividerPos;
  public Rect fGrayRect;

  /**
   * When fromFile is false, the window frame is resized with zero height and width requests and
   * centered if NeedToResize agrees, and the divider position is computed. When fromFile is true,
   * fDividerPos keeps its current value.
   */
  public void PostConstructor(
    String entryFontName,
    short entrySize,
    boolean isRTL,
    boolean fromFile,
    boolean useSearchButton,
    boolean searchingAllTexts)
  {
    short wHeight = (short) 0, wWidth = (short) 0;

    fCurrentIndex = 0;

    if (!fromFile) {
      if (NeedToResize()) {
        torreVo.__Global.DoWindowFrameSizing(fInWindow, this, (short) wHeight, (short) wWidth, false);
        torreVo.__Global.CenterWindowFrame(fInWindow, false, false, true, false, false, false);
      }
      fDividerPos = (short) GetInitDividerPos();
    }
    // Language 1 is also the language number DoFixText passes when it fetches the font used for
    // command runs.
    fEntryLanguage = (short) 1;
    // InitEntryBox may set fTheText to null, and InitErrorMessage later builds the TError from
    // fTheText, so these calls must keep this order.
    PostConstructor$InitEntryBox(entryFontName, (short) entrySize, isRTL);
    PostConstructor$InitGroupStuff();
    {
      {
        VarParameter<Rect> __ref__bounds = new VarParameter<>(fGrayRect);
        // Zeroes the gray rectangle through a by-reference wrapper and copies the result back into
        // the field.
        lanroRo.__Global.OTSetRect(__ref__bounds, (short) 0, (short) 0, (short) 0, (short) 0);
        fGrayRect = __ref__bounds.Value;
      }
    }
    PostConstructor$InitHistory();
    PostConstructor$InitErrorMessage();
    fWasBound = false;
    fWasUsed = false;
    fWasStopped = false;
    fRecursionCount = (short) 0;
    PostConstructor$GetUniqueBindID();
    fNumExtraConditions = (short) 0;
    fSearchingAllTexts = searchingAllTexts;
    fIsFlexSearch = false;
  }

  /**
   * Stores the entry font settings whether or not there is an entry box. With a box, a new
   * TUserText is made and control 265 is created in the view; ShowParseError switches to this same
   * item number. Without a box, both fTheText and fEntryText become null.
   */
  void PostConstructor$InitEntryBox(
    String entryFontName,
    short entrySize,
    boolean isRTL)
  {
    fEntryTextFontName = entryFontName;
    fEntryTextSize = (short) entrySize;
    fEntryTextIsRTL = isRTL;
    if (HasEntryBox()) {
      fEntryText = new TUserText();
      aldaLia.__Global.CreateLocalizedControlInView(GetAccordView(), 265);
    } else {
      fTheText = null;
      fEntryText = null;
    }
  }

  void PostConstructor$InitGroupStuff() {
    fBindList = new TGroup();
    fHitMarkList = new TRefListGroup();
  }

  /**
   * Turns history on for document types 1, 6, 7, 9, 15 and 17, and off for every other type. The
   * first switch tests docType - 6, so its cases 0, 1 and 3 stand for types 6, 7 and 9. Type 17
   * gives 11, which falls to the nested switch that matches 17 directly.
   */
  void PostConstructor$InitHistory() {
    short docType;
    boolean doShowHistory;

    docType = (short) DocumentType();
    switch (docType - 6) {
      case 0:
      case 3: {
          doShowHistory = true;
          break;
        }
      case 1: {
          doShowHistory = true;
          break;
        }
      default: {
          switch(docType) {
            case 6:
            case 9:
            case 17: {
                doShowHistory = true;
                break;
              }
            default: {
                switch(docType) {
                  case 1:
                  case 7:
                  case 15: {
                      doShowHistory = true;
                      break;
                    }
                  default: {
                      doShowHistory = false;
                      break;
                    }
                }
                break;
              }
          }
          break;
        }
    }
    if (doShowHistory) fHistory = new THistory(this); else fHistory = null;
  }

  void PostConstructor$InitErrorMessage() {
    fErrorMessage = new TError(fTheText, -1, true);
  }

  void PostConstructor$GetUniqueBindID() {
    fBindID = this.hashCode();
  }

  /**
   * Walks the bind list from its last item down to its first, turning the 1-based count into a
   * 0-based index, and has each bound document remove this one from its own list. Only after that
   * are the owned groups, the entry text, the optional history and the error message freed.
   * fTheText is set to null rather than freed before the base class is freed.
   */
  public @Override void Free() {
    short i, iBnd;

    for (iBnd = (short) (fBindList.fItems.size()), i = (short) (1); iBnd >= i; iBnd--) {
      (!(fBindList.fItems.get(iBnd - 1) instanceof TEntryDoc) ? null : (TEntryDoc) fBindList.fItems.get(iBnd - 1)).RemoveBindDoc((TEntryDoc)this);
    }
    fBindList.Free();
    fHitMarkList.Free();
    if (fEntryText != null) fEntryText.Free();
    if (fHistory != null) fHistory.Free();
    fErrorMessage.Free();
    fTheText = null;
    super.Free();
  }

  /**
   * Removes theDoc from this document's bind list only, leaving theDoc's own list unchanged, then
   * refreshes the bind icon on both documents.
   */
  public void RemoveBindDoc(TEntryDoc theDoc) {
    fBindList.RemoveObject(theDoc);
    __Global.UpdateBindIconVisibility(this);
    __Global.UpdateBindIconVisibility(theDoc);
  }

  /**
   * Reports the current entry language, always word group 1, and a scripture flag of false,
   * writing each through its by-reference wrapper.
   */
  public void GetSearchHistorySettings(
    @ValueTypeParameter VarParameter<Short> entryLanguage,
    @ValueTypeParameter VarParameter<Short> theWDGroup,
    @ValueTypeParameter VarParameter<Boolean> wdGroupIsScripture)
  {
    entryLanguage.Value = (short) fEntryLanguage;
    theWDGroup.Value = (short) 1;
    wdGroupIsScripture.Value = false;
  }

  /**
   * Restyles only when enteredChar is one of < > [ ], or when the text holds at most one character
   * and the key was not a backspace, as with the first character typed. After restyling, the
   * control numbered theTextItemNum is marked for redraw.
   */
  public void FixEnglishCommands(
    short theLanguage,
    short theTextItemNum,
    char enteredChar,
    boolean canAddExtraBlank)
  {
    TUserText theText;
    boolean doFix;

    theText = GetUserText((short) theTextItemNum);
    doFix = enteredChar == '<' || enteredChar == '>' || enteredChar == '[' || enteredChar == ']';
    if (!doFix) {
      // Compares the entered character, as a one-character string, against the backspace character
      // through the library's inequality operator.
      doFix = theText.fAText.fLength <= 1 && RemObjects.Elements.System.__Global.op_Inequality(Character.toString(enteredChar), '\b');
    }
    if (doFix) {
      FixEnglishCommands$DoFixText((short) theLanguage, theText, (boolean) canAddExtraBlank);
      torreVo.__Global.ViewControlNeedsDisplay(GetAccordView(), theTextItemNum);
    }
  }

  // Styles text between <...> or [...] in the English font; a bracket preceded by '.' is not a command.
  static void FixEnglishCommands$DoFixText(
    short theLanguage,
    TUserText theText,
    boolean canAddExtraBlank)
  {
    short fontSize = (short) 0, englishFontSize = (short) 0, theTextChar = (short) 0, theLen = (short) 0, theLen2 = (short) 0;
    byte theStyle = (byte) 0, aChar = (byte) 0, englishStyle = (byte) 0;
    String englishFontName = null, fontName = null;
    boolean isRTL = false, inCommand, doSwitchMode;
    short startChar = (short) 0;
    OTColor fontColor = new OTColor();
    TCharArray theChars;
    TCharArray tempChars;
    TText aText;

    {
      {
        // This black color is passed to every SetStyle call below.
        VarParameter<OTColor> colorRef = new VarParameter<>(fontColor);
        lanroRo.__Global.GetBlackColor(colorRef);
        fontColor = colorRef.Value;
      }
    }
    {
      aText = theText.fAText;
      {
        TText __targetRef = aText;
        {
          // Length and character buffer are read once. The scan uses this length, so a blank
          // inserted at the end lies outside it.
          theLen2 = (short) (__targetRef.fLength);
          theChars = __targetRef.fTextH;
        }
      }
    }
    {
      {
        VarParameter<String> fontNameRef = new VarParameter<>(englishFontName);
        VarParameter<Short> fontSizeRef = new VarParameter<>((short) englishFontSize);
        VarParameter<Byte> styleRef = new VarParameter<>((byte) englishStyle);
        VarParameter<Boolean> rtlRef = new VarParameter<>(isRTL);
        // Language 1 supplies the font for command runs. Its RTL result is overwritten by the next
        // call.
        sybeVik.__Global.GetDefaultFontInfo((short) 1, fontNameRef, fontSizeRef, styleRef, rtlRef, true, true);
        englishFontName = fontNameRef.Value;
        englishFontSize = (short) fontSizeRef.Value;
        englishStyle = (byte) styleRef.Value;
        isRTL = (boolean) rtlRef.Value;
      }
    }
    {
      {
        VarParameter<String> fontNameRef = new VarParameter<>(fontName);
        VarParameter<Short> fontSizeRef = new VarParameter<>((short) fontSize);
        VarParameter<Byte> styleRef = new VarParameter<>((byte) theStyle);
        VarParameter<Boolean> rtlRef = new VarParameter<>(isRTL);
        // The font settings for theLanguage style ordinary text, and this call's RTL flag is the
        // one kept.
        sybeVik.__Global.GetDefaultFontInfo((short) theLanguage, fontNameRef, fontSizeRef, styleRef, rtlRef, true, true);
        fontName = fontNameRef.Value;
        fontSize = (short) fontSizeRef.Value;
        theStyle = (byte) styleRef.Value;
        isRTL = (boolean) rtlRef.Value;
      }
    }
    inCommand = false;
    {
      {
        VarParameter<OTColor> colorRef = new VarParameter<>(fontColor);
        // First resets the whole text to the language font, so any earlier command styling is
        // cleared before the scan reapplies it.
        aText.SetStyle(0, theLen2, fontName, (short) fontSize, (byte) theStyle, colorRef, (short) 0, false, isRTL, false);
        fontColor = colorRef.Value;
      }
    }
    for (theTextChar = (short) 0, theLen = (short) (theLen2 - 1); theTextChar <= theLen; theTextChar++) {
      {
        {
          TCharArray __targetRef = theChars;
          // Only the low byte of each character is compared, so a character above 255 matches on
          // its low byte.
          aChar = (byte)(__targetRef.CharAtIndex(theTextChar) & 255);
        }
      }
      // An opening bracket starts a command unless the previous character is '.'. A new opener
      // while a command is already open moves startChar forward.
      doSwitchMode = (aChar & 255) == '<' || (aChar & 255) == '[';
      if (doSwitchMode && theTextChar > 0) doSwitchMode = (theChars.CharAtIndex(theTextChar - 1) & 255) != '.';
      if (doSwitchMode) {
        inCommand = true;
        startChar = (short) (theTextChar);
      }
      // A closing bracket ends a command only while one is open. For example, in "ab <x>" the '<'
      // at 3 sets startChar to 3, and the '>' at 5 styles characters 3 to 6 in the English font.
      doSwitchMode = inCommand && ((aChar & 255) == '>' || (aChar & 255) == ']');
      if (doSwitchMode && theTextChar > 0) doSwitchMode = (theChars.CharAtIndex(theTextChar - 1) & 255) != '.';
      if (doSwitchMode) {
        inCommand = false;
        {
          {
            VarParameter<OTColor> colorRef = new VarParameter<>(fontColor);
            aText.SetStyle(startChar, theTextChar + 1, englishFontName, (short) englishFontSize, (byte) englishStyle, colorRef, (short) 0, false, false, false);
            fontColor = colorRef.Value;
          }
        }
      }
    }
    // An unclosed command is styled through to the end of the text.
    if (inCommand) {
      {
        VarParameter<OTColor> colorRef = new VarParameter<>(fontColor);
        aText.SetStyle(startChar, theLen2, englishFontName, (short) englishFontSize, (byte) englishStyle, colorRef, (short) 0, false, false, false);
        fontColor = colorRef.Value;
      }
    } else if ((aChar & 255) == '>' || (aChar & 255) == ']') {
      if (canAddExtraBlank && theText.fAText.fLength > 3) {
        // With more than three characters, one blank is inserted, the range theLen2 to theLen2 + 1
        // is given the language style, and the caret is placed at theLen2 + 1. For "ab <x>" that
        // range is 6 to 7 and the caret goes to 7.
        tempChars = new TCharArray(1);
        tempChars.AppendChar((byte) 32, true);
        theText.fAText.DoTextInsert(tempChars, 1, true);
        tempChars.Free();
        {
          {
            VarParameter<OTColor> colorRef = new VarParameter<>(fontColor);
            aText.SetStyle(theLen2, theLen2 + 1, fontName, (short) fontSize, (byte) theStyle, colorRef, (short) 0, false, isRTL, false);
            fontColor = colorRef.Value;
          }
        }
        theText.fAText.SetSelect(theLen2 + 1, theLen2 + 1);
      } else if (isRTL) {
        theText.fAText.SetSelect(theText.fAText.fLength, theText.fAText.fLength);
      }
    }
    // Insert style and layout are refreshed only after all style changes are made.
    theText.fAText.SetTextInsertStyle();
    theText.fAText.DoFullTextCal();
  }

  public void DuplicateEntryDoc(
    short entryLanguage,
    TEntryDoc newDoc)
  {

  }

  public void MarkOKField() {
  }

  public void UnmarkField() {
  }

  public void RemoveAllHitMarks() {
  }

  /**
   * searchOK starts true, and saveWasUsed is read just after fWasUsed is cleared, so
   * PerformSearchOK runs on every call. A failed search still counts as OK when the error object
   * reports fSearchReRunWasOK. On success, the last entry is saved to history if there is one, and
   * the field is unmarked. The mouse-position update runs only on the main thread and only when a
   * program object exists.
   */
  public @Override void DoOKButton(
    boolean fromLink,
    boolean activateDocument,
    @ValueTypeParameter VarParameter<Boolean> searchOK)
  {
    boolean saveWasUsed, doOK;

    doOK = searchOK.Value = true;
    fRecursionCount = (short) (1);
    fWasUsed = false;
    saveWasUsed = fWasUsed;
    fWasUsed = true;
    if (searchOK.Value && !saveWasUsed) {
      searchOK.Value = PerformSearchOK(fromLink);
      if (!searchOK.Value) {
        if (fErrorMessage.fSearchReRunWasOK) {
          searchOK.Value = doOK;
        }
      }
      if (searchOK.Value) {
        if (fHistory != null) {
          __Global.SaveLastEntry(fHistory);
        }
        UnmarkField();
      }
    }
    fWasUsed = true;
    if (lanroRo.__Global.OTIsMainThread() && aldaLia.__Global.gTheProgram != null) aldaLia.__Global.gTheProgram.DoMousePositionBasedInfoUpdate();
  }

  public void GetExternalParse(
    boolean doExternalMerge,
    TEntryDoc sourceDoc,
    VarParameter<TParseUnit> parseObject,
    @ValueTypeParameter VarParameter<Boolean> hasError)
  {

  }

  public boolean PerformSearchOK(boolean fromLink) {
    return false;
  }

  public short GetToolsWdGroup() {
    return 0;
  }

  public short GetNotesCorpus() {
    return 0;
  }

  /**
   * Falls back to the entry text, as item 265, when the error has no highlight text. When a
   * highlight text is already set, the item number stays 0. The active text is switched only when
   * it differs from the highlight text.
   */
  public void ShowParseError(
    boolean fromLink,
    boolean isExact,
    short wdGroupNum)
  {
    int liHiliteTextNum = 0;

    if (fErrorMessage.fHiliteText == null) {
      fErrorMessage.fHiliteText = fEntryText;
      liHiliteTextNum = 265;
    }
    if (fErrorMessage.fHiliteText != null) {
      if (fTheText != null) if (fErrorMessage.fHiliteText != null && fTheText != fErrorMessage.fHiliteText) {
        fTheText.DeActivate(true, false);
        SetNewText((short) (short) liHiliteTextNum, (short) (0));
        fTheText.Activate();
      }
      // An error whose absolute number is 10000 shows nothing beyond the text switch above.
      if (zenroVio.__Global.ABS(fErrorMessage.fErrorNum) != 10000) {
        // Only positive error numbers select the error display and later show an explanation. Zero
        // or negative numbers can still have their range selected.
        if (fErrorMessage.fErrorNum > 0) {
          SelectForErrorDisplay();
        }
        // The range is selected and scrolled only for a nonnegative start and only when the call
        // does not come from a link, and always between the two UpdateCGContext calls.
        if (fErrorMessage.fErrBeg >= 0 && !fromLink) {
          GetRenderFromView().UpdateCGContext(true);
          fErrorMessage.fHiliteText.SetSelect(fErrorMessage.fErrBeg, fErrorMessage.fErrEnd);
          fErrorMessage.fHiliteText.ScrollToSelection();
          GetRenderFromView().UpdateCGContext(false);
        }
        if (fErrorMessage.fErrorNum > 0) {
          p060Access.__Global.ShowErrorExpl((short) fErrorMessage.fErrorListID, (short) fErrorMessage.fErrorNum, (short) fErrorMessage.fErrorExplanationNum, fErrorMessage.fErrorParam1);
        }
      }
    }
  }

  public void MarkSelection() {
  }

  public int GetCurrentIndex() {
    return fCurrentIndex;
  }

  public TRefListGroup GetDocumentHitMarkList() {
    return fHitMarkList;
  }

  public void GetDocRefList(VarParameter<TProtoRefList> theRefList) {
    theRefList.Value = null;
  }

  /**
   * Sums the top margin's offset from the frame top (3, or 8 for type 2), the minimum entry height
   * for the entry language, and the entry bottom margin (46 for type 7, else 2). For example, type
   * 7 with a minimum height of 20 gives 3 + 20 + 46 = 69, cast to short.
   */
  public short GetInitDividerPos() {
    short theHeight = (short) 0, theLanguage = (short) 0;

    {
      {
        VarParameter<Short> languageRef = new VarParameter<>((short) theLanguage);
        GetEntryLanguage(languageRef);
        theLanguage = (short) languageRef.Value;
      }
    }
    theHeight = (short)(GetTopMargin() - torreVo.__Global.GetViewFrameBounds(this).getTop() + __Global.GetMinEntryHeight((short) theLanguage) + GetEntryBottomMargin());
    return (short) theHeight;
  }

  public short GetTopMargin() {
    short theTop = (short) 0;

    theTop = (short) (short) torreVo.__Global.GetViewFrameBounds(this).getTop();
    if ((short) DocumentType() != 2) theTop = (short) (short) (theTop + 3); else {
      theTop = (short) (short) (theTop + 8);
    }
    return (short) theTop;
  }

  /**
   * Gives 28 for types 6 and 17 and 0 for type 7. For any other type it gives 28 only when
   * HasVersePanes is true, else 0.
   */
  public short GetBottomMargin() {
    short theBottom = (short) 0;

    switch((short)DocumentType()) {
      case 6:
      case 17: {
          theBottom = (short) 28;
          break;
        }
      case 7: {
          break;
        }
      default: {
          {
            if (HasVersePanes()) theBottom = (short) 28;
          }
          break;
        }
    }
    return (short) theBottom;
  }

  public short GetEntryBottomMargin() {
    switch((short)DocumentType()) {
      case 7: {
          return 46;
        }
      default: {
          {
            return 2;
          }
        }
    }
  }

  public void AddRemoveCondition(
    short atConditionNum,
    boolean doAdd,
    boolean updateDivider,
    boolean ignoreValidate)
  {

  }

  /**
   * Does nothing when numConditions equals fNumExtraConditions, which this method reads but never
   * writes. Growing calls AddRemoveCondition with indexes from oldNumber up to numConditions - 1;
   * shrinking calls it with indexes from oldNumber down to numConditions + 1. So going from 2 to 4
   * adds at 2 and 3, and going from 3 to 1 removes at 3 and 2.
   */
  public void SetNumConditions(
    short numConditions,
    boolean updateDivider,
    boolean ignoreValidate)
  {
    short i = (short) 0, theTop = (short) 0, theBefore = (short) 0, oldNumber;
    Rect rct;
    Rect ctlRct;

    oldNumber = fNumExtraConditions;
    if (oldNumber != numConditions) {
      if (numConditions > oldNumber) {
        for (i = (short) (short) (oldNumber); numConditions > i; i++) {
          AddRemoveCondition((short) i, true, updateDivider, ignoreValidate);
        }
      } else {
        for (i = (short) (short) (oldNumber); numConditions < i; i--) {
          AddRemoveCondition((short) i, false, updateDivider, ignoreValidate);
        }
      }
      {
        {
          rct = torreVo.__Global.GetViewFrameBounds(this);
          // Works on the clone() of the frame bounds, so the edits below change only this copy.
          rct = (rct != null ? ((Rect) rct.clone()) : (rct));
        }
      }
      // theBefore keeps the frame's bottom; theTop is one unit above the top of control 4.
      theBefore = (short) (short) (rct.getBottom());
      ctlRct = torreVo.__Global.GetViewControlRect(GetAccordView(), 4);
      theTop = (short) (short) (ctlRct.getTop() - 1);
      // Validates the frame area above theTop and invalidates only the band from theTop to the old
      // bottom. With ignoreValidate set, the same band is invalidated and nothing is validated.
      if (!ignoreValidate) {
        rct.setBottom(theTop);
        {
          ValidDocRect(rct);
        }
        rct.setTop(rct.getBottom());
        rct.setBottom(theBefore);
      } else {
        rct.setTop(theTop);
      }
      {
        InvalDocRect(rct);
      }
    }
  }

  @Override public TObject.MetaClass GetMetaClass() {
    return MetaClass.Instance;
  }

  /**
   * A single shared Instance reports TEntryDoc as its type and creates documents through the
   * no-argument constructor. That constructor allocates only fGrayRect and leaves every other
   * field for PostConstructor to set.
   */
  public static class MetaClass extends TTextViewController.MetaClass {

    public static final MetaClass Instance = new MetaClass();

    protected MetaClass() {
    }

    @Override public java.lang.Class ActualType() {
      return TEntryDoc.class;
    }

    @Override public Object new__2() {
      return new TEntryDoc();
    }

  }

  public TEntryDoc() {
    super();
    fGrayRect = new Rect();
  }

}
