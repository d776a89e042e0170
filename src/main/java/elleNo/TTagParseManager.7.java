package elleNo;

import ObjIntf.TObject;
import RemObjects.Elements.System.VarParameter;
import zenroVio.OTRect;
import zenroVio.Rect;
import lanroRo.TIntArray;
import lanroRo.TLongIntArray;
import lanroRo.TRender;
import p100Text.IndexRecord;
import p100Text.InterlinearColumn;
import p100Text.InterlinearInfo;
import p100Text.TText;
import p100Text.TUserTextGrp;

import evvoVio.TProtoVersion;
import evvoVio.TWordList;
import p205Version.TDisplayList;
import p205Version.TVersion;

/**
 * Keeps the parse of the last tagged word (verse, pane, version and word arrays) so other panes
 * can highlight matching words.
 */
public class TTagParseManager extends TObject
{
   public int fLastVsNum;
   public int fNumWords;
   public int fLastIndex;
   public int fNumTestWords;
   public TLongIntArray fTagH;
   public TLongIntArray fStrongsH;
   public TIntArray fInflectInfo;
   public TLongIntArray fTestWords;
   public TLongIntArray fTestStrongs;
   public TIntArray fTestInflectInfo;
   public TIntArray fDisplayWdInfo;
   public TProtoPane fLastPane;
   public TVersion fLastVersion;

   
   /**
    * Highlights the given word numbers in toPane's text. Numbers are relative to the verse at
    * fLastIndex and may fall in earlier or later verses. Stops at the first error from word info
    * or text lookup.
    */
   void DoCrossWordHiliting$MarkTheWord(
      TProtoPane toPane, 
      int corrVsNum, 
      VarParameter <int[]> theWords, 
      VarParameter <int[]> mainWords, 
      int numWords, 
      int numMainWords)
   {
      int textIndex = 0;
      int wdNumOffset = 0;
      int vsNumIndex = 0;
      int startChar = 0;
      int stopChar = 0;
      int verseWordCount = 0;
      int saveWordNum = 0;
      TText localText = null;
      TRender lastRender = null;
      TRender inRender = null;
      InterlinearColumn checkColumn = null;
      IndexRecord indexInfo = null;
      boolean hasError = false;
      boolean doFrame = false;
      int index;
      TIntArray wdInfo;
      TVersion toVersion;
      Rect viewRect, theRect;
      theRect = new Rect();
      viewRect = new Rect();

      // A pane whose version is not a TVersion leaves toVersion null.
      TProtoVersion fTheVersion = toPane.fTheVersion;
      if (!(fTheVersion instanceof TVersion))
         fTheVersion = null;
      toVersion = (TVersion) fTheVersion;
      VarParameter vpViewRect = new VarParameter(viewRect); 
      toPane.GetPaneViewRect(vpViewRect);
      viewRect = (Rect) vpViewRect.Value;
      hasError = false;
      // Display-list index for the verse being marked, offset from the verse number by 32766, so
      // corrVsNum 1 gives 32767. It must move in step with textIndex, which starts at fLastIndex.
      vsNumIndex = corrVsNum + 32767 - 1;
      textIndex = this.fLastIndex;
      startChar = 0;
      stopChar = 0;
      saveWordNum = 0;
      wdInfo = fDisplayWdInfo;
      wdNumOffset = 0;
      // Step back through earlier verses while the first word lies before the current verse
      while (((wdNumOffset + theWords.Value[0]) < 0) && !hasError &&
            (textIndex > 1))
      {
         vsNumIndex--;
         TDisplayList fTheDisplay = toVersion.fTheDisplay;
         VarParameter vpWdInfo = new VarParameter(wdInfo); 
         VarParameter vsWordCnt = new VarParameter(verseWordCount);
         VarParameter vpHasError = new VarParameter(hasError); 
         fTheDisplay.GetWdInfo(vpWdInfo, vsNumIndex, vsWordCnt, vpHasError);
         wdInfo = (TIntArray) vpWdInfo.Value;
         verseWordCount = (int) vsWordCnt.Value;
         hasError = (boolean) vpHasError.Value;
         // Word numbers are relative to the verse at fLastIndex, and a negative one lies in an
         // earlier verse. Adding each earlier verse's word count rebases it: first word -3 with a
         // previous verse of 10 words gives offset 10, word 7.
         wdNumOffset += verseWordCount;
         if (!hasError)
         {
            textIndex--;
            TUserTextGrp fText = toPane.fText;
            VarParameter vpLocalText = new VarParameter(localText); 
            VarParameter vpIndexInfo = new VarParameter(indexInfo);
            hasError = !__Global.GetLocalTextOK(fText, textIndex, vpLocalText, vpIndexInfo);
            localText = (TText) vpLocalText.Value;
            indexInfo = (IndexRecord) vpIndexInfo.Value;
         }
      }

      // The offset is only nonzero after stepping back, and then the loop has already loaded that
      // verse's word info and text. Otherwise the current verse is loaded here.
      if ((wdNumOffset == 0) && !hasError)
      {
         TDisplayList fTheDisplay = toVersion.fTheDisplay;
         VarParameter vpWdInfo = new VarParameter(wdInfo); 
         VarParameter vsWordCnt = new VarParameter(verseWordCount);
         VarParameter vpHasError = new VarParameter(hasError); 
         fTheDisplay.GetWdInfo(vpWdInfo, vsNumIndex, vsWordCnt, vpHasError);
         wdInfo = (TIntArray) vpWdInfo.Value;
         verseWordCount = (int) vsWordCnt.Value;
         hasError = (boolean) vpHasError.Value;
         if (!hasError)
         {
            TUserTextGrp fText = toPane.fText;
            int fLastIndex = this.fLastIndex;
            VarParameter vpLocalText = new VarParameter(localText); 
            VarParameter vpIndexInfo = new VarParameter(indexInfo);
            hasError = !__Global.GetLocalTextOK(fText, fLastIndex,
               vpLocalText, vpIndexInfo);
            localText = (TText) vpLocalText.Value;
            indexInfo = (IndexRecord) vpIndexInfo.Value;
         }
      }

      if (!hasError)
      {
         {
            VarParameter vpLastRender = new VarParameter(lastRender); 
            VarParameter vpInRender = new VarParameter(inRender);
            DoCrossWordHiliting$InitOverlay(vpLastRender, vpInRender);
            lastRender = (TRender) vpLastRender.Value;
            inRender = (TRender) vpInRender.Value;
         }
         
         // Render state is saved before any rect is added and restored after the last, with the
         // overlay created and disposed around it.
         inRender.SaveRenderState();
         index = 0;
         
         while ((index < numWords) && !hasError)
         {
            index++;
            int theWordNum = theWords.Value[index - 1] + wdNumOffset;
            // The word lies beyond the current verse: move on to the next verse
            if ((theWordNum > verseWordCount) && (vsNumIndex < toVersion.fTheDisplay.fNVerses))
            {
               // Advances at most one verse per word, and never past the display's last verse.
               wdNumOffset -= verseWordCount;
               vsNumIndex++;
               TDisplayList fTheDisplay = toVersion.fTheDisplay;
               VarParameter vpWdInfo = new VarParameter(wdInfo); 
               VarParameter vsWordCnt = new VarParameter(verseWordCount);
               VarParameter vpHasError = new VarParameter(hasError); 
               fTheDisplay.GetWdInfo(vpWdInfo, vsNumIndex, vsWordCnt, vpHasError);
               wdInfo = (TIntArray) vpWdInfo.Value;
               verseWordCount = (int) vsWordCnt.Value;
               hasError = (boolean) vpHasError.Value;
               theWordNum = theWords.Value[index - 1] + wdNumOffset;
               if (!hasError)
               {
                  textIndex++;
                  TUserTextGrp fText = toPane.fText;
                  VarParameter vpLocalText = new VarParameter(localText);
                  VarParameter vpIndexInfo = new VarParameter(indexInfo);
                  hasError = !__Global.GetLocalTextOK(fText, textIndex,
                     vpLocalText, vpIndexInfo);
                  localText = (TText) vpLocalText.Value;
                  indexInfo = (IndexRecord) vpIndexInfo.Value;
               }
               // A new verse restarts the numbering, so the first word in it must not be compared
               // with the previous verse's last word.
               saveWordNum = 0;
            }
            
            if ((theWordNum > 0) && !hasError)
            {
               int preVariantWdNum = theWordNum;
               short refDisplay = (short) toPane.fPaneDefaultDisplay.verseDisplay.fRefDisplay;
               VarParameter vpTheWordNum = new VarParameter(theWordNum); 
               VarParameter vpStartChar = new VarParameter(startChar); 
               VarParameter vpStopChar = new VarParameter(stopChar); 
               __Global.GetWordBoundaries(refDisplay, indexInfo, toVersion,
                  wdInfo, localText, vpTheWordNum,
                  vpStartChar, vpStopChar);
               theWordNum = (int) vpTheWordNum.Value;
               startChar = (int) vpStartChar.Value;
               stopChar = (int) vpStopChar.Value;
               // GetWordBoundaries may replace theWordNum, and saveWordNum keeps that replaced
               // number. A word is drawn only if its original number is above the last one drawn
               // in this verse, so repeated or lower numbers are skipped.
               if (preVariantWdNum > saveWordNum)
               {
                  // A bitmap context is created only when the render has none, and only that one
                  // is released afterwards.
                  boolean hasCGContext = localText.fRender.HasCGContext();
                  if (!hasCGContext)
                     localText.fRender.CreateBitmapContextInCurrentView(true);
                  OTRect rect = localText.GetSimpleRectFromChars(startChar, stopChar);
                  if (rect != null)
                     rect = (OTRect) rect.clone();
                  theRect = lanroRo.__Global.RectFromOTRect(rect);
                  if (theRect != null)
                     theRect = (Rect) theRect.clone();
                  
                  theRect.setTop(theRect.getTop() + 1);
                  // With extra rows shown, the highlight covers only the first row. A 40-high rect
                  // with 3 extra rows becomes 40 / 4 = 10 high.
                  if (localText.fShowExtraRows && (localText.fNumExtraRows > 0))
                     theRect.setBottom(
                          theRect.getTop() + ((short) (theRect.getBottom() - theRect.getTop()) / (localText.fNumExtraRows + 1)));
                  if (!hasCGContext)
                     localText.fRender.ReleaseBitmapContext();
                  VarParameter vpTheRect = new VarParameter(theRect); 
                  lanroRo.__Global.OTInsetRect(vpTheRect, (short) 0, (short) (-1));
                  theRect = (Rect) vpTheRect.Value;
                  // A word is framed when it is not one of the main words. With no main words,
                  // nothing is framed.
                  if (numMainWords > 0)
                  {
                     // Passed through a fresh VarParameter and written back, so any array
                     // WordNumInWordArray returns reaches the caller.
                     VarParameter vpMainWords = new VarParameter((int[])mainWords.Value);
                     doFrame = !__Global.WordNumInWordArray(preVariantWdNum, numMainWords, vpMainWords);
                     mainWords.Value = (int[]) vpMainWords.Value;
                  }
                  else
                     doFrame = false;
                  DoCrossWordHiliting$AddHiliteRect(theRect != null ? (Rect) theRect.clone() : theRect,
                      viewRect != null ? (Rect) viewRect.clone() : viewRect, toPane, doFrame, lastRender, inRender);
                  saveWordNum = theWordNum;
               }
            }
            
            int iIdx;
            boolean found;
            iIdx = 0;
            found = false;
            // Only interlinear entries for fLastIndex are searched, whatever verse textIndex has
            // reached. The first column whose word number matches wins.
            while ((iIdx < toPane.fText.getfNumInterlinearInfo()) && !found)
            {
               iIdx++;
               InterlinearInfo checkInfo = toPane.fText.fInterlinearInfo.get(iIdx - 1);
               if ((checkInfo.vsIndex == this.fLastIndex) && (checkInfo.theColumns != null))
               {
                  int iColumn = 0;
                  while ((iColumn < checkInfo.numColumns) && !found)
                  {
                     iColumn++;
                     checkColumn = checkInfo.theColumns.get(iColumn - 1);
                     found = checkColumn.wordNum == theWordNum;
                  }
               }
            }

            if (found)
            {
               short height;
               OTRect columnRect = checkColumn.columnRect;
               if (columnRect != null)
                  columnRect = (OTRect) columnRect.clone();
               theRect = lanroRo.__Global.RectFromOTRect(columnRect);
               if (theRect != null)
                  theRect = (Rect) theRect.clone();
               height = (short) (theRect.getBottom() - theRect.getTop());
               // Keeps the bottom fNumExtraRows of the fNumExtraRows + 1 equal rows. A 40-high
               // column with 3 extra rows gives rows of 10 and keeps 30, so top = bottom - 30.
               height = (short) ((height / (localText.fNumExtraRows + 1)) * localText.fNumExtraRows);
               theRect.setTop(theRect.getBottom() - height);
               VarParameter vpTheRect = new VarParameter(theRect);
               lanroRo.__Global.OTInsetRect(vpTheRect, (short)(-1), (short)(-1));
               theRect = (Rect) vpTheRect.Value;

               DoCrossWordHiliting$AddHiliteRect(theRect != null ? (Rect) theRect.clone() : theRect,
                   viewRect != null ? (Rect) viewRect.clone() : viewRect, toPane, true, lastRender, inRender);
            }
         }
         
         inRender.RestoreRenderState();
         
            VarParameter vpLastRender = new VarParameter(lastRender); 
            VarParameter vpInRender = new VarParameter(inRender);
            DoCrossWordHiliting$DisposeOverlay(vpLastRender, vpInRender);
            lastRender = (TRender) vpLastRender.Value;
            inRender = (TRender) vpInRender.Value;
         torreVo.__Global.ViewControlNeedsDisplay(toPane.GetAccordView(), 520);
      }
   }
   
   
   /**
    * Finds in toPane the words that match the selected source word and highlights them. Each stage
    * runs only if the previous one succeeded: verse correction, verse info load, word match.
    */
   void DoCrossWordHiliting$SelectPaneWord(
      TProtoPane toPane, 
      short sourceWordNum, 
      String sWord, 
      short wordOrder, 
      short fixedWdOrder, 
      boolean toKeyText, 
      boolean isHebrew)
   {
      boolean isInText = false;
      int corrVsNum = 0;
      int numMainWords;
      int numWords = 0;
      String fragChar = "";
      int fragmentLexNum = 0;
      boolean found = false;
      // Fixed capacity of 256 word numbers for the match results.
      int[] theWords = new int[256];
      int[] mainWords = new int[256];
      corrVsNum = fLastVsNum;
      numWords = 0;
      numMainWords = 0;
     
      TProtoVersion fTheVersion = toPane.fTheVersion;
      TVersion toVersion;
      if (!(fTheVersion instanceof TVersion))
         toVersion = null;
      else
         toVersion = (TVersion) fTheVersion;
      
      VarParameter vpCorrVsNum = new VarParameter(corrVsNum);
      VarParameter vpIsInText = new VarParameter(isInText);
      toPane.CorrectVsNum(vpCorrVsNum, vpIsInText);
      corrVsNum = (int) vpCorrVsNum.Value;
      isInText = (boolean) vpIsInText.Value;
      if (isInText)
      {
         isInText = DoCrossWordHiliting$LoadVerseInfoOK(corrVsNum, toVersion, toKeyText);
      }
      
      if (isInText)
      {
         // fragmentLexNum stays 0 when the version has no lexicon or the lookup finds nothing.
         fragmentLexNum = 0;
         fragChar = "c";
         if (toVersion.fLexList != null)
         {
            VarParameter vpFragChar = new VarParameter(fragChar);
            VarParameter vpFragmentLexNum = new VarParameter(fragmentLexNum);
            TWordList toLex = toVersion.fLexList;
            found = toLex.WordFound(vpFragChar, vpFragmentLexNum);
            fragChar = (String) vpFragChar.Value;
            fragmentLexNum = (int) vpFragmentLexNum.Value;
            if (!found)
               fragmentLexNum = 0;
         }

         TVersion fLastVersion = this.fLastVersion;
         int fNumTestWords = this.fNumTestWords;
         TLongIntArray fTestWords = this.fTestWords;
         TLongIntArray fTestStrongs = this.fTestStrongs;
         TIntArray fTestInflectInfo = this.fTestInflectInfo;
         VarParameter vpTheWords = new VarParameter(theWords); 
         VarParameter vpMainWords = new VarParameter(mainWords);
         VarParameter vpNumWords = new VarParameter(numWords);
         VarParameter vpNumMainWords = new VarParameter(numMainWords);
         // The test-word arrays come from the last parse and are matched against toVersion's
         // words.
         isInText = __Global.FindWordMatchOK(fLastVersion, toVersion, sWord,
            (short)wordOrder, (short) fixedWdOrder,
            fNumTestWords, fragmentLexNum, fTestWords, fTestStrongs, fTestInflectInfo,
            toKeyText, isHebrew, vpTheWords, vpMainWords, vpNumWords, vpNumMainWords);
         theWords = (int[]) vpTheWords.Value;
         mainWords = (int[]) vpMainWords.Value;
         numWords = (int) vpNumWords.Value;
         numMainWords = (int) vpNumMainWords.Value;
      }

      if (isInText)
      {
         VarParameter vpTheWords = new VarParameter(theWords);
         VarParameter vpMainWords = new VarParameter(mainWords);
         DoCrossWordHiliting$MarkTheWord(toPane, corrVsNum, vpTheWords,
            vpMainWords, numWords, numMainWords);
         theWords = (int[]) vpTheWords.Value;
         mainWords = (int[]) vpMainWords.Value;
      }
   }
   
   

   // -------------------------------------------------------------------
   
   void DoCrossWordHiliting$DoHiliteSourcePane(short wordNum, boolean updateRectOnly)
   {
      int corrVsNum = 0;
      int theWords[] = new int[256];
      int mainWords[] = new int[256];
      // Group buffers hold at most 32 entries.
      short theWdGroup[] = new short[32];
      short mainWordsGroup[] = new short[32];
      boolean isInText = false;
      short index2 = (short) 0;
      
      corrVsNum = fLastVsNum;
      
      VarParameter vpCorrVsNum = new VarParameter(corrVsNum); 
      VarParameter vpIsInText = new VarParameter(isInText);
      fLastPane.CorrectVsNum((VarParameter) vpCorrVsNum, (VarParameter) vpIsInText);
      corrVsNum = (int) vpCorrVsNum.Value;
      isInText = (boolean) vpIsInText.Value;     
      if (updateRectOnly)
      {
          if (fLastPane != null)
          {
             if (fLastPane.fText != null)
             {
                // Both the text's lists and the pane's own lists are cleared.
                fLastPane.fText.fTheCrossHilitePrimaryList.Clear();
                fLastPane.fText.fTheCrossHiliteRectList.Clear();
             }
             fLastPane.fTheCrossHilitePrimaryList.Clear();
             fLastPane.fTheCrossHiliteRectList.Clear();
          }
      }
      
      if (isInText)
      {
         short numWords = (short) 1;
         short numMainWords = (short) 0;
         // Word number relative to the verse at fLastIndex, as MarkTheWord expects.
         theWords[0] = wordNum;

         // With enhanced Strong's, the word is expanded to its whole word group. If the group
         // comes back empty, the single word is kept.
         if (fLastVersion.fUseEnhancedStrongs)
         {
            short newNumWords = (short) 0;
            VarParameter vpNewNumWords = new VarParameter(newNumWords); 
            VarParameter vpNumMainWords = new VarParameter(numMainWords);
            short fNumWords = (short) this.fNumWords;
            TLongIntArray fStrongsH = this.fStrongsH;
            TLongIntArray fTagH = this.fTagH;
            TIntArray fInflectInfo = this.fInflectInfo;
            TWordList fLexList = fLastVersion.fLexList;
            VarParameter vpTheWdGroup = new VarParameter(theWdGroup); 
            VarParameter vpMainWordsGroup = new VarParameter(mainWordsGroup);
            __Global.GetWordGroup((short)(int) wordNum, fNumWords,
               fStrongsH, fTagH, fInflectInfo, fLexList,
               vpNewNumWords,
               vpNumMainWords,
               vpTheWdGroup,
               vpMainWordsGroup);
            newNumWords = (short) vpNewNumWords.Value;
            numMainWords = (short) vpNumMainWords.Value;
            theWdGroup = (short[]) vpTheWdGroup.Value;
            mainWordsGroup = (short[]) vpMainWordsGroup.Value;
            if (newNumWords > 0)
            {
               numWords = newNumWords;
               for (index2 = (short) 1; index2 <= numWords; index2++)
                  theWords[index2 - 1] = (int) theWdGroup[index2 - 1];
            }

            // Without enhanced Strong's, numMainWords stays 0, so no word is framed.
            if (numMainWords > 0)
            {
               for (index2 = (short) 1; index2 <= numMainWords; index2++)
                  mainWords[index2 - 1] = (int) mainWordsGroup[index2 - 1];
            }
         }

         VarParameter vpTheWords = new VarParameter(theWords); 
         VarParameter vpMainWords = new VarParameter(mainWords);
         DoCrossWordHiliting$MarkTheWord(fLastPane, corrVsNum,
            vpTheWords, vpMainWords,
            (int) numWords, (int) numMainWords);
         theWords = (int[]) vpTheWords.Value;
         mainWords = (int[]) vpMainWords.Value;
      }
   }
   
   

   // -------------------------------------------------------------------
   
   void DoCrossWordHiliting$SelectGraphicWord(
         TProtoPane toPane, 
         String sInflect, 
         short wordNum, 
         short inflectWdOrder)
     {
         boolean isInText = false;
         int fromCVsNum = 0;
         Rect wordRect = new Rect();
         Rect viewRect = new Rect();
         TRender lastRender = null;
         TRender inRender = null;
         TVersion toVersion = null;
         TProtoVersion fTheVersion = toPane.fTheVersion;
         if (!(fTheVersion instanceof TVersion))
            toVersion = null;
         else
            toVersion = (TVersion) fTheVersion;
         
         // A diagram pane needs both versions tagged and sharing corpus and language. Any other
         // pane must show the very same version.
         if (__Global.PaneIsDiagram(toPane))
         {
            isInText = (toVersion.fHasTags) && (fLastVersion.fHasTags);
            if (isInText)
               isInText = toVersion.fTheCorpus == fLastVersion.fTheCorpus;
            if (isInText)
               isInText = toVersion.fLanguage == fLastVersion.fLanguage;
         }
         else
            isInText = toVersion == fLastVersion;
      
         if (isInText)
         {
             fromCVsNum = fLastVsNum;
             VarParameter vpCorrVsNum = new VarParameter(fromCVsNum);
             VarParameter vpIsInText = new VarParameter(isInText);
             toPane.CorrectVsNum(vpCorrVsNum, vpIsInText);
             fromCVsNum = (int) vpCorrVsNum.Value;
             isInText = (boolean)vpIsInText.Value;
             // Graphic-word hiliting is switched off, so the block below never runs
             if (isInText)
                isInText = false;

             if (isInText)
             {
                VarParameter vpViewRect = new VarParameter(viewRect); 
                toPane.GetPaneViewRect(vpViewRect);
                viewRect = (Rect) vpViewRect.Value;
                VarParameter vpLastRender = new VarParameter(lastRender);
                VarParameter vpInRender = new VarParameter(inRender);
                DoCrossWordHiliting$InitOverlay(vpLastRender, vpInRender);
                lastRender = (TRender) vpLastRender.Value;
                inRender = (TRender) vpInRender.Value;
                DoCrossWordHiliting$AddHiliteRect((Rect) wordRect.clone(),
                     viewRect != null ? (Rect) viewRect.clone() : viewRect, toPane, false, lastRender, inRender);
                VarParameter vpLastRender2 = new VarParameter(lastRender); 
                VarParameter vpInRender2 = new VarParameter(inRender);
                DoCrossWordHiliting$DisposeOverlay(vpLastRender2, vpInRender2);
                lastRender = (TRender) vpLastRender2.Value;
                inRender = (TRender) vpInRender2.Value;
                toPane.GetAccordView().ViewNeedsDisplay();
             }
          }
      }
  
   
   // -------------------------------------------------------------------
   
   static boolean DoCrossWordHiliting$HasDiagramPane()
   {
      return false;
   }
}
