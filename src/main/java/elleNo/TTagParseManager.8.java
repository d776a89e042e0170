package elleNo;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;
import zenroVio.Point;
import lanroRo.TDictionary;
import lanroRo.TIntArray;
import lanroRo.TLongIntArray;
import p205Version.TVersion;

public class TTagParseManager extends TObject {
  public  int fNumWords;               // number of words in passage

  public TLongIntArray  fTagH;

  public  TLongIntArray  fLexH;

  public  TLongIntArray  fWordsH;

  public  TLongIntArray  fStrongsH;

  public  TIntArray  fInflectInfo;

  @Override
  public TObject.MetaClass GetMetaClass() {
    return MetaClass.Instance;
  }

  public  TVersion fLastVersion;

  void DoCrossWordHiliting$GetSourceInflect(short wdPos, TVersion textPtr, VarParameter<String> sWord,
                        @ValueTypeParameter VarParameter<Short> wdOrder) {
    short endPos;

    endPos = wdPos;
    // a 32767 entry is skipped in favour of the following word
    if ((int)fWordsH.LongIntAtIndex(endPos) == (int)(short)32767  && endPos < (int)fNumWords)
      endPos++;

    {
      VarParameter refParam_Word = new VarParameter(sWord.Value);
      p205Version.__Global.GetParseWord(textPtr, fWordsH, (short)0, (short)0, endPos, false, true, false, refParam_Word);
      sWord.Value = (String)refParam_Word.Value;
    }

    wdOrder.Value = 0;
    // The value at endPos is the word's offset, and equal offsets mark repeats of the same word.
    int iOffset = fWordsH.LongIntAtIndex(endPos);

    int tempVar2 = endPos;

    // count how often this word occurs up to and including the given position
    for(short i = 1, stop = (short)tempVar2; i <= stop; i++) {
      if ((int)fWordsH.LongIntAtIndex(i) == (int)iOffset)
        wdOrder.Value++;
    }
  }


  static boolean DoCrossWordHiliting$WordIsOK(String sWord) {
  /*
    The purpose of this subroutine is to see if a word is valid for cross-hiliting
  */
    return !RemObjects.Elements.System.__Global.op_Equality(sWord,"") & !RemObjects.Elements.System.__Global.op_Equality(sWord,'\\');
  }


  void DoCrossWordHiliting$DoRegularCrossHiliting(short wcOffset, boolean updateRectOnly) {
    String sWord, sKeyNumber, sInflect, sGkWord, sHbWord;
    short wdOrd, skippedWds, numToSkip,  wdOrder, skippedWds2;
    short toSkip2;
    // These start as null so that on the lemma path the language not chosen stays null.
    sGkWord = null;
    sHbWord = null;
    sKeyNumber = null;

    toSkip2 = 0;
    sWord = null;
    wdOrd = 0;
    wdOrder = 0;
    skippedWds2 = 0;
    if (fLastVersion.fUseKeyNumber) {
      wdOrd = 0;

      {
        VarParameter refParam_GreekKeyWd = new VarParameter(sGkWord);
        VarParameter refParam_HebrewKeyWd = new VarParameter(sHbWord);
        VarParameter refParam_KeyNumber = new VarParameter(sKeyNumber);
        VarParameter refParam_wdOrd = new VarParameter(wdOrder);
        VarParameter refParam_wdOrd2 = new VarParameter(wdOrd);
        VarParameter refParam_toSkip2 = new VarParameter(toSkip2);
        __Global.GetKeyWord((short)wcOffset, fNumWords, fLastVersion, fTagH, fStrongsH, fInflectInfo, refParam_GreekKeyWd, refParam_HebrewKeyWd, refParam_KeyNumber, refParam_wdOrd, refParam_wdOrd2, refParam_toSkip2);
        sGkWord = (String)refParam_GreekKeyWd.Value;
        sHbWord = (String)refParam_HebrewKeyWd.Value;
        sKeyNumber = (String)refParam_KeyNumber.Value;
        wdOrder = (short)(int)((Short)refParam_wdOrd.Value);
        wdOrd = (short)(int)((Short)refParam_wdOrd2.Value);
        toSkip2 = (short)(int)((Short)refParam_toSkip2.Value);
      }
    }

    else{
      sInflect = "";
      skippedWds2 = 0;
      if (DoCrossWordHiliting$HasDiagramPane()) {
        {
          VarParameter w = new VarParameter(sInflect);
          VarParameter order = new VarParameter(skippedWds2);
          DoCrossWordHiliting$GetSourceInflect((short)wcOffset, fLastVersion, w, order);
          sInflect = (String)w.Value;
          skippedWds2 = (short)(int)((Short)order.Value);
        }
      }

      wdOrd = 0;
      skippedWds = 0;
      numToSkip = 0;

      {
        VarParameter refParam_SourceWd = new VarParameter(sWord);
        VarParameter refParam_wdOrd3 = new VarParameter(wdOrd);
        VarParameter refParam_wdOrd4 = new VarParameter(skippedWds);
        VarParameter refParam_toSkip3 = new VarParameter(numToSkip);
        __Global.GetSourceLemma((short)wcOffset, (short)fNumWords, fLastVersion, fLexH, true, refParam_SourceWd, refParam_wdOrd3, refParam_wdOrd4, refParam_toSkip3);
        sWord = (String)refParam_SourceWd.Value;
        wdOrd = (short)(int)((Short)refParam_wdOrd3.Value);
        skippedWds = (short)(int)((Short)refParam_wdOrd4.Value);
        numToSkip = (short)(int)((Short)refParam_toSkip3.Value);
      }
      // Language 3 puts the lemma in the Hebrew slot and any other language puts it in the Greek
      // slot. The key-number path above can fill both slots.
      if (fLastVersion.fLanguage == 3)
        sHbWord = sWord;
      else
        sGkWord = sWord;
    }
    // When only the rectangles are being updated, the existing ones are not erased.
    if (! updateRectOnly) {
      EraseAllRectangles();
      // Greek is checked first, then Hebrew.
      for(short iCount = 1, stop = (short)2; iCount <= stop; iCount++) {
        if (iCount == 1)
          sWord = sGkWord;
        else
          sWord = sHbWord;
        if (DoCrossWordHiliting$WordIsOK(sWord)) {
        }
      }
    }
  }


  static void DoCrossWordHiliting$FixDiagramWordsArray(String sInflect, TVersion textPtr, int toCVsNum, TDictionary theDict,
                                   @ValueTypeParameter VarParameter<Integer> numWords, VarParameter<int[]> theWords,
                                   @ValueTypeParameter VarParameter<Boolean> doUpdate) {
    int numWds = 0;
    boolean hasError = false;
    TLongIntArray theInflect;
    int wdOrder = 0;
    int v = 0;
    boolean exactWordFound;
    {
      VarParameter refParam_Inflect = new VarParameter(sInflect);
      VarParameter refParam_Pos = new VarParameter(v);
      // v receives the word-list position of sInflect. It is used below to match entries of the
      // text unit.
      exactWordFound = textPtr.fWordList.ExactWordFound(refParam_Inflect, refParam_Pos);
      v = (int)((Integer)refParam_Pos.Value);
    }
    if (exactWordFound) {
      wdOrder = 0;

      {
        VarParameter order = new VarParameter(wdOrder);
        lanroRo.__Global.GetDictionaryNumberOK(theDict, "DiagramWordOrder", order);
        wdOrder = (int)((Integer)order.Value);
      }
      hasError = false;
      numWds = 0;
      theInflect = new TLongIntArray();
      if (! hasError) {

        {
          VarParameter refParam_NumWds = new VarParameter(numWds);
          VarParameter refParam_err = new VarParameter(hasError);
          textPtr.fTextList.GetTextUnit(toCVsNum, true, (short)0, theInflect, refParam_NumWds, refParam_err);
          numWds = (int)((Integer)refParam_NumWds.Value);
          hasError = (boolean)((Boolean)refParam_err.Value);
        }
      }

      if (! hasError) {
        int i = 0;
        short wdOrderCount = 0;

        boolean byteOrder = false;
        // The scan is 1-based and stops at the first accepted match, so i is that match's index.
        while (i < numWds && ! byteOrder) {
          i++;
          byteOrder = theInflect.LongIntAtIndex(i) == (int)v;
          // skip earlier occurrences until the wanted word order is reached
          if (byteOrder && wdOrder > wdOrderCount) {
            wdOrderCount++;
            byteOrder = false;
          }
        }
        if (byteOrder) {
          // The index is appended after any entries already there, so the caller's array must have
          // room for one more.
          numWords.Value++;
          theWords.Value[numWords.Value - 1] = i;
        }
      }
      // The scratch array is emptied whether or not a match was found.
      theInflect.Clear();
    }
    // This is true whenever the array holds any entries, including ones the caller had already
    // added.
    doUpdate.Value = numWords.Value > 0;
  }


  static void DoCrossWordHiliting$DoCrossHilitingFromGraphic(TProtoPane theVsPane, Point theDownPt) {
  }


  public void DoCrossWordHiliting(short wcOffset, TProtoPane theVsPane, Point theDownPt, boolean updateRectOnly) {
      // Only a call without a pane does anything. With a pane the call returns without effect.
      if (theVsPane == null)
          DoCrossWordHiliting$DoRegularCrossHiliting((short) wcOffset, updateRectOnly);
  }

  public class MetaClass extends TObject.MetaClass {
    protected MetaClass() {
    }

    /**
     * This single shared instance is what GetMetaClass returns.
     */
    public static final MetaClass Instance = new MetaClass();

    @Override
    public Class ActualType() {
      return TTagParseManager.class;
    }

    @Override
    public java.lang.Object new__2() {
      return new TTagParseManager();
    }
  }
}
