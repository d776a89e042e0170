/*
 * Moves an existing entry of one THistory to the top. It takes the entry out of both lists,
 * rebuilds its text from the current search text in some cases, refreshes the record's language
 * settings from the document, reinserts the record at the front and updates the popup control. The
 * hasError field holds the error result of the rebuild.
 */
package drateVex;

import RemObjects.Elements.System.VarParameter;

import torreVo.TControl;

import p100Text.TText;

import ixmeMex.TSingleVerse;

final class THistoryLocals
{
  /**
   * Expects iHistory to be in 1..getfNumHistory(), which AddHistory ensures by calling this only
   * after a match. The removed record is reused, not cloned, and re-added at index 0, so the list
   * keeps its length.
   */
  void BringItemToTop(int iHistory, TText theTText, boolean forceTransliteration)
  {
    TSingleVerse aSingleVerse;
    aSingleVerse = null;
    SearchHistoryInfoRec aSearchHistoryInfoRec = new SearchHistoryInfoRec();
    TControl theControl;
    theControl = null;
    aSingleVerse = (TSingleVerse)(self.fSearchTextHistory.GetObject(iHistory) instanceof TSingleVerse ? self.fSearchTextHistory.GetObject(iHistory) : null);
    // Entry 1 stays where it is in the group; only later entries are taken out and re-added at
    // index 0.
    if (iHistory > 1)
    {
      self.fSearchTextHistory.RemoveObject(aSingleVerse);
      self.fSearchTextHistory.AddObjectAtIndex(aSingleVerse, 0);
    };
    if (iHistory >= 1)
    {
      aSearchHistoryInfoRec = self.fSearchHistoryInfo.get(iHistory - 1);
      if (aSearchHistoryInfoRec == null)
      {
        aSearchHistoryInfoRec = new SearchHistoryInfoRec();
      };
      self.fSearchHistoryInfo.remove(iHistory - 1);
    };
    // The verse's text is rebuilt from theTText when the entry has no styles or transliteration is
    // forced, and the record's counts then follow the rebuilt verse. Otherwise a styled entry
    // keeps its stored text and styles.
    if (aSearchHistoryInfoRec.numSearchTextStyles == 0 || forceTransliteration)
    {
      // hasError starts false and is set only here, so a failure stays on this helper; AddHistory
      // creates a new helper for each call.
      VarParameter<Boolean> errorParam = new VarParameter<>(Boolean.valueOf(hasError));
      ixmeMex.__Global.FillUnicodeMenuTextFromSearchText(theTText, aSingleVerse, forceTransliteration, errorParam);
      hasError = errorParam.Value;
      aSearchHistoryInfoRec.numSearchTextChars = aSingleVerse.fNumChars;
      aSearchHistoryInfoRec.numSearchTextStyles = aSingleVerse.fNumStyles;
    };
    // The stored language settings are replaced by the document's current ones even when the text
    // is kept.
    VarParameter<Short> entryLanguage = new VarParameter<>(Short.valueOf((short)aSearchHistoryInfoRec.entryLanguage));
    VarParameter<Short> theWDGroup = new VarParameter<>(Short.valueOf((short)aSearchHistoryInfoRec.theWDGroup));
    VarParameter<Boolean> wdGroupIsScripture = new VarParameter<>(Boolean.valueOf(aSearchHistoryInfoRec.wdGroupIsScripture));
    self.fFromDoc.GetSearchHistorySettings(entryLanguage, theWDGroup, wdGroupIsScripture);
    aSearchHistoryInfoRec.entryLanguage = entryLanguage.Value.shortValue();
    aSearchHistoryInfoRec.theWDGroup = theWDGroup.Value.shortValue();
    aSearchHistoryInfoRec.wdGroupIsScripture = wdGroupIsScripture.Value;
    self.fSearchHistoryInfo.add(0, aSearchHistoryInfoRec);
    // Unlike AddHistory, this path does not cap the control's value; it only rebuilds the popup
    // menu.
    VarParameter<TControl> controlParam = new VarParameter<>(theControl);
    torreVo.__Global.GetViewControl(self.fFromDoc.GetAccordView(), 100, controlParam);
    theControl = controlParam.Value;
    if (theControl != null)
    {
      theControl.UpdatePopupMenu();
    };
  };
  
  
  public THistoryLocals(THistory __self)
  {
    self = __self;
  };
  
  public THistory self;
  public boolean hasError;
};
