/*
 * Keeps an ascending list of word-position hits and a sorted list of phrase-hit positions for one
 * version and display, and turns the hits inside a word range or paragraph into bold character
 * spans. Hits come in through AddNewHit, which keeps fHits ascending and fHitInfoH aligned with
 * it, or all at once through CopyHitPositions. SetHitPositions and SetHelpsHitPositions walk the
 * hits from fLastHitIndex, get word offsets from fFromDisplay and pass each span to a TBoldHit.
 * fHits uses 1-based indexes and fHitInfoH is a 0-based list, so hit i pairs with info i-1.
 */
package quadaTec;

import ObjIntf.TObject;

import RemObjects.Elements.System.UnsignedByte;
import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import zenroVio.AcArrayList;
import zenroVio.TCharArray;

import lanroRo.TIntArray;
import lanroRo.TSInt64Array;

import p100Text.__Global;

import evvoVio.TProtoVersion;

import p205Version.TDisplayList;

import jalviVik.THelpsRefList;

import elleNo.TBoldHit;
import elleNo.TSaveWdPos;

import talreTec.WdStatInfo;

public class THitList extends TObject {

   public TProtoVersion fFromVersion;
   public TDisplayList fFromDisplay;
   /**
    * Read with 1-based indexes. In the helps path each value packs a paragraph and a word number,
    * split apart with tcPowOf10.
    */
   public TSInt64Array fHits;
   public TSInt64Array fPhraseHits;
   /**
    * Parallel to fHits, one entry per hit, shifted down by one index.
    */
   public AcArrayList<WdStatInfo> fHitInfoH;
   /**
    * 1-based cursor into fHits that persists across calls, so consecutive ranges resume near where
    * the last one stopped.
    */
   public int fLastHitIndex;


   public int getfNHits() {
      return fHits.NumSInt64s();
   }

   public int getfNPhraseHits() {
      return fPhraseHits.NumSInt64s();
   }

   public THitList(TProtoVersion fromVersion, TDisplayList fromDisplay) {
      super();

      fFromVersion = fromVersion;
      fFromDisplay = fromDisplay;

      fHits = new TSInt64Array();
      fPhraseHits = new TSInt64Array();
      fHitInfoH = new AcArrayList<WdStatInfo>();

      fLastHitIndex = 1;
   }

   /**
    * The null checks let a second Free pass through without touching collections that are already
    * gone.
    */
   @Override
   public void Free() {
      if (fHits != null) {
         fHits.Clear();
         fHits = null;
      }

      if (fPhraseHits != null) {
         fPhraseHits.Clear();
         fPhraseHits = null;
      }

      if (fHitInfoH != null) {
         fHitInfoH.clear();
         fHitInfoH = null;
      }

      super.Free();
   }

   /**
    * Reuses the existing arrays, so it cannot run after Free, which sets them to null.
    */
   public void InitHitList(TProtoVersion fromVersion, TDisplayList fromDisplay) {
      fFromVersion = fromVersion;
      fFromDisplay = fromDisplay;

      fHits.Clear();
      fHitInfoH.clear();
      fPhraseHits.Clear();
   }

   /**
    * Scans back from the last hit to the last entry not greater than hitPos and inserts after it,
    * with the info at the matching list slot. With hits [3,7,9] and hitPos 8 the scan stops at
    * index 2 (value 7), and 8 goes in at index 3, giving [3,7,8,9]. An equal entry found below the
    * last index blocks the insert. At the last index the equality test is skipped. hasError is not
    * read.
    */
   public void AddNewHit(int hitPos, WdStatInfo theHitInfo, @ValueTypeParameter VarParameter<Boolean> hasError) {
      boolean loopOK;
      boolean doAdd;
      int iHitIndex;

      iHitIndex = getfNHits();
      do {
         loopOK = iHitIndex > 0;
         if (loopOK) loopOK = fHits.SInt64AtIndex(iHitIndex) > hitPos;
         if (loopOK) iHitIndex--;
      } while(!( !loopOK));

      doAdd = iHitIndex <= 0;
      if (!doAdd) {
         doAdd = iHitIndex >= getfNHits();
         if (!doAdd) doAdd = fHits.SInt64AtIndex(iHitIndex) != hitPos;
      }
      if (doAdd) {
         iHitIndex++;
         fHits.InsertSInt64AtIndex(hitPos, iHitIndex);
         fHitInfoH.add(iHitIndex-1, theHitInfo);
      }

   }

   /**
    * Skipped entirely when hasError is already set. Otherwise it inserts after the last entry not
    * greater than hitPos, and equal values are kept. With [2,5] and hitPos 4, iHitIndex goes 3,
    * then 2, giving [2,4,5].
    */
   public void AddNewPhraseHit(int hitPos, @ValueTypeParameter VarParameter<Boolean> hasError) {
      boolean loopOK;
      int iHitIndex;

      if (!hasError.Value) {
         iHitIndex = getfNPhraseHits() + 1;
         do {
            loopOK = iHitIndex > 1;
            if (loopOK) {
               loopOK = fPhraseHits.SInt64AtIndex(iHitIndex - 1) > hitPos;
            }
            if (loopOK) iHitIndex--;
         } while(!( !loopOK));

         fPhraseHits.InsertSInt64AtIndex(hitPos, iHitIndex);
      }

   }

   /**
    * minWd..maxWd is the absolute word range of the verse. wdNum inside the loop is the 1-based
    * word within that range.
    */
   public void SetHitPositions(int nCharOffset, int refVerseNum, int minWd, int maxWd, TBoldHit boldHits, TSaveWdPos wdPosList) {
      TIntArray wdInfo;
      short charStart;
      short charStop;
      int wdNum;
      int totalWds;
      boolean doWds;
      boolean gotError;
      boolean doChars;
      TCharArray theChars;
      boolean isUnicode;

      charStart = (short)0;
      charStop = (short)0;
      wdNum = 0;
      // Character-width adjustment is used only for displayed versions without tags and outside
      // helps.
      doChars = fFromVersion.fHasDisplay;
      if (fFromVersion.fHasTags) doChars = false;
      else if (fFromVersion.fIsHelps) doChars = false;
      gotError = false;
      wdInfo = null;
      theChars = null;
      isUnicode = fFromVersion.fIsUnicodeText;

      // Without a saved position list, word offsets come from the display. A Unicode version also
      // loads the verse characters so byte widths can be measured.
      if (wdPosList == null) {
         {
            VarParameter wd_wdInfo_ = new VarParameter(wdInfo);
            VarParameter word_wdNum_ = new VarParameter(wdNum);
            VarParameter wd_gotError_ = new VarParameter(gotError);
            fFromDisplay.GetWdInfo(wd_wdInfo_, refVerseNum - 1, word_wdNum_, wd_gotError_);
            wdInfo = (TIntArray) wd_wdInfo_.Value;
            wdNum = (int) word_wdNum_.Value;
            gotError = (boolean) wd_gotError_.Value;
         }

         doWds = isUnicode; //<Unicode>
         if (doWds) doWds = !gotError;
         if (doWds) {
            theChars = new TCharArray(0);
            totalWds = 0;
            VarParameter dWrd_dWrd_ = new VarParameter(totalWds);
            VarParameter verse_gotError_ = new VarParameter(gotError);
            fFromDisplay.GetSingleVerse(refVerseNum - 32767, theChars, dWrd_dWrd_, verse_gotError_);
            totalWds = (int) dWrd_dWrd_.Value;
            gotError = (boolean) verse_gotError_.Value;

         }
      } //end if1
      else  {
         // This array belongs to wdPosList, which is why it is not cleared at the end.
         wdInfo = wdPosList.fWdPos;
      }

      if (fLastHitIndex>getfNHits() || fLastHitIndex<1) {
         fLastHitIndex = 1;
      }

      if (getfNHits() > 0) {
         //Advance to the hit we need
         boolean doneFinding0 = !(fHits.SInt64AtIndex(fLastHitIndex)<minWd && fLastHitIndex<getfNHits());
         while (!doneFinding0) {
            fLastHitIndex++;
            doneFinding0 = !(fHits.SInt64AtIndex(fLastHitIndex)<minWd && fLastHitIndex<getfNHits());
         }

         //Make sure we don't check any other ranges
         boolean doneFinding1 = !(fHits.SInt64AtIndex(fLastHitIndex)>=minWd && fLastHitIndex>1);
         while (!doneFinding1) {
            fLastHitIndex--;
            doneFinding1 = !(fHits.SInt64AtIndex(fLastHitIndex)>=minWd && fLastHitIndex>1);
         }
         if (fHits.SInt64AtIndex(fLastHitIndex) >= minWd) {
            fLastHitIndex--;
         }
         fLastHitIndex++;

         //Highlight all the words in this range
         boolean doneHighlighting2 = !((fLastHitIndex<=getfNHits() && fHits.SInt64AtIndex(fLastHitIndex)<=maxWd) && !gotError);
         while (!doneHighlighting2) {
            // Only hits whose info has fNullHitChar of 32 produce a span. The cursor still
            // advances past the others.
            if (fHitInfoH.get(fLastHitIndex-1).fNullHitChar == 32) {
               // With minWd 100 and a hit of 103 this gives wdNum 4. The start then comes from
               // wdInfo entry 3 minus one and the stop from entry 4 minus one.
               wdNum = (int)(fHits.SInt64AtIndex(fLastHitIndex) - minWd + 1);
               if (wdNum == 1) {
                  charStart = (short)0;
               }
               else  {
                  // The first word always starts at 0. Later words start at the previous word's
                  // entry minus one.
                  charStart = (short)(wdInfo.IntAtIndex(wdNum - 1) - 1);
                  if (doChars) {
                     {
                        VarParameter wd_charStart_ = new VarParameter(charStart);
                        SetHitPositions$IncreaseCharPosition(theChars, isUnicode, wd_charStart_);
                        charStart = (short) wd_charStart_.Value;
                     }

                  }

               }
               charStop = (short)(wdInfo.IntAtIndex(wdNum) - 1);
               if (doChars) {
                  {
                     VarParameter wd_charStop_ = new VarParameter(charStop);
                     SetHitPositions$IncreaseCharPosition(theChars, isUnicode, wd_charStop_);
                     charStop = (short) wd_charStop_.Value;
                  } //<Unicode>

               }
               // step back to an earlier word while the range is empty
               boolean doneHighlighting3 = !(charStop<=charStart && wdNum>1);
               while (!doneHighlighting3) {
                  wdNum--;
                  if (wdNum == 1) {
                     charStart = 0;
                  }
                  else  {
                     charStart = (short)(wdInfo.IntAtIndex(wdNum - 1) - 1);
                     if (doChars) {
                        {
                           VarParameter wd_charStart_ = new VarParameter(charStart);
                           SetHitPositions$IncreaseCharPosition(theChars, isUnicode, wd_charStart_);
                           charStart = (short) wd_charStart_.Value;
                        } //<Unicode>

                     }

                  }
                  charStop = (short)(wdInfo.IntAtIndex(wdNum) - 1);
                  if (doChars) {
                     {
                        VarParameter wd_charStop_ = new VarParameter(charStop);
                        SetHitPositions$IncreaseCharPosition(theChars, isUnicode, wd_charStop_);
                        charStop = (short) wd_charStop_.Value;
                     }

                  }
                  doneHighlighting3 = !(charStop<=charStart && wdNum>1);
               }
               // Spans that stay empty after the fallback loop are dropped. The short casts keep
               // only the low 16 bits of the offsets.
               if (charStop > charStart) {
                  {
                     VarParameter wd_gotError_ = new VarParameter(gotError);
                     boldHits.AddNewBold(charStart + nCharOffset, charStop + nCharOffset, wd_gotError_);
                     gotError = (boolean) wd_gotError_.Value;
                  }

               }

            }
            fLastHitIndex++;
            doneHighlighting2 = !((fLastHitIndex<=getfNHits() && fHits.SInt64AtIndex(fLastHitIndex)<=maxWd) && !gotError);
         }
      }

      // Only the array obtained from GetWdInfo is cleared here.
      if (wdPosList == null) {
         if (wdInfo != null) wdInfo.Clear();
      }
      if (theChars != null) theChars.Clear(); //<Unicode>
   }

   /**
    * Advances theCharPos by one, or for Unicode by the byte count that GetUnicodeByteSize reports
    * for the byte at that position. This turns a character offset into a byte offset.
    */
   static void SetHitPositions$IncreaseCharPosition(TCharArray theChars, boolean isUnicode, @ValueTypeParameter VarParameter<Short> theCharPos) {
      byte curChar;
      if (isUnicode) {
         curChar = (byte)(theChars.CharAtIndex(theCharPos.Value));
         theCharPos.Value = (short)(theCharPos.Value + __Global.GetUnicodeByteSize(UnsignedByte.valueOf((byte)(curChar))));
      }
      else  {
         theCharPos.Value++;
      }
   }

   /**
    * Only fHits is replaced. fHitInfoH keeps its old contents.
    */
   public void CopyHitPositions(THelpsRefList theRefList) {
      fHits.Clear();
      fHits.CopyFrom(theRefList.fTheParagraphs, theRefList.fNumRefs);
   }

   /**
    * Each hit packs paragraph * tcPowOf10 + word. With tcPowOf10 1000, 12005 is paragraph 12, word
    * 5. Only hits of paragraphNum are highlighted.
    */
   public void SetHelpsHitPositions(TBoldHit boldHits, int paragraphNum, int nCharOffset, int tcPowOf10) {
      TIntArray wdInfo;
      short charStart;
      short charStop;
      int wdNum;
      boolean gotError;
      boolean endrangesearch;
      boolean endsearch;
      wdNum = 0;
      gotError = false;
      wdInfo = null;

      // Unlike SetHitPositions, a cursor below 1 is not reset here.
      if (fLastHitIndex>getfNHits()) {
         fLastHitIndex = 1;
      }

      //Advance to the hit we need
      endsearch = (int)(fHits.SInt64AtIndex(fLastHitIndex)/tcPowOf10)>=paragraphNum;
      if (!endsearch) endsearch = fLastHitIndex>=getfNHits();
      fLastHitIndex++;
      while (!endsearch) {
         endsearch = (int)(fHits.SInt64AtIndex(fLastHitIndex)/tcPowOf10)>=paragraphNum;
         if (!endsearch) endsearch = fLastHitIndex>=getfNHits();
         fLastHitIndex++;
      }

      if (fLastHitIndex > getfNHits()) {
         fLastHitIndex = getfNHits();
      }

      //Make sure we don't check any other ranges
      endrangesearch = (int)(fHits.SInt64AtIndex(fLastHitIndex)/tcPowOf10)<paragraphNum;
      if (!endrangesearch) {
         endrangesearch = fLastHitIndex<=1;
         if (endrangesearch) fLastHitIndex--;
      }
      if (!endrangesearch) fLastHitIndex--;
      while (!endrangesearch) {
         endrangesearch = (int)(fHits.SInt64AtIndex(fLastHitIndex)/tcPowOf10)<paragraphNum;
         if (!endrangesearch) {
            endrangesearch = fLastHitIndex<=1;
            if (endrangesearch) fLastHitIndex--;
         }
         if (!endrangesearch) fLastHitIndex--;
      }

      // For hits [1003,2001,2004,3002], paragraph 2 and a cursor starting at 1, the cursor reaches
      // 3, backs down to 1 (paragraph 1), and ends here on 2.
      fLastHitIndex++;

      {
         VarParameter wd_wdInfo_ = new VarParameter(wdInfo);
         VarParameter word_wdNum_ = new VarParameter(wdNum);
         VarParameter wd_gotError_ = new VarParameter(gotError);
         fFromDisplay.GetWdInfo(wd_wdInfo_, paragraphNum - 1, word_wdNum_, wd_gotError_);
         wdInfo = (TIntArray) wd_wdInfo_.Value;
         wdNum = (int) word_wdNum_.Value;
         gotError = (boolean) wd_gotError_.Value;
      } //<Unicode>

      //Highlight all the words in this range
      endsearch = fLastHitIndex>getfNHits();
      // Ends once hits move to a later paragraph. Unlike SetHitPositions, there is no gotError
      // check and no fNullHitChar filter.
      if (!endsearch) endsearch = fHits.SInt64AtIndex(fLastHitIndex)/tcPowOf10>paragraphNum;
      while (!endsearch) {

            // The remainder is the 1-based word within the paragraph.
            wdNum = (int)(fHits.SInt64AtIndex(fLastHitIndex)%tcPowOf10);
            if (wdNum == 1) {
               charStart = 0;
            }
            else  {
               // Offsets are used as stored, with no minus one and no byte-width adjustment.
               charStart = (short)(wdInfo.IntAtIndex(wdNum - 1));
            }
            charStop = (short)(wdInfo.IntAtIndex(wdNum));
            if (charStop > charStart) {
               {
                  VarParameter wd_gotError_ = new VarParameter(gotError);
                  boldHits.AddNewBold(charStart + nCharOffset, charStop + nCharOffset, wd_gotError_);
                  gotError = (boolean) wd_gotError_.Value;
               }

            }
         fLastHitIndex++;
         endsearch = fLastHitIndex>getfNHits();
         if (!endsearch) endsearch = fHits.SInt64AtIndex(fLastHitIndex)/tcPowOf10>paragraphNum;
      }

      // wdInfo always comes from GetWdInfo here, so it is always cleared.
      wdInfo.Clear();
   }

   @Override
   public TObject.MetaClass GetMetaClass() {
      return THitList.MetaClass.Instance;
   }

   public static class MetaClass extends TObject.MetaClass {
      public static final THitList.MetaClass Instance = new THitList.MetaClass();

      protected MetaClass() {

      }

      public Object new_(TProtoVersion fromVersion, TDisplayList fromDisplay) {
         return new THitList(fromVersion, fromDisplay);
      }

      @Override
      public java.lang.Class ActualType() {
         return THitList.class;
      }

   }
}
