/*
 * Finds which reference, in a set of per-word reference lists, points at an article holding a
 * phrase or, for a single word, the best-matching article. Each list entry packs an article number
 * and a word number, split apart with toolVersion.fModuloFactor. For several words,
 * getSortedRefListArray first orders the lists by size, then getPhraseRefNumOK walks the shortest
 * list and checks the others for the same article at the right word offset. The chosen position is
 * left in refNum, which callers read after getPhraseRefNumOK returns true.
 */
package elleNo;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import jalviVik.THelpsRefList;
import jalviVik.THelpsVersion;

final class ArticleNumContext {
  
  /**
   * Supplies the modulo factor that splits each packed reference, and is passed on to the
   * article-name lookup.
   */
  public THelpsVersion toolVersion;
  /**
   * Output of getPhraseRefNumOK: the 1-based index of the chosen entry in the chosen list.
   */
  public int refNum;
  
 /**
  * Selection sort by GetNumRefs, smallest first, into sortedRefListArray, while theWordOrder
  * records each list's original 1-based position. Null lists and lists with zero refs are never
  * chosen. A pass that finds nothing leaves its output slot as InitRefListArray set it.
  */
 void getSortedRefListArray(short numItems,
                                    VarParameter<THelpsRefList[]> inRefListArray,
                                    VarParameter<THelpsRefList[]> sortedRefListArray,
                                    VarParameter<short[]> theWordOrder) {
    short i;
    short foundNum;
    short j;
    short l;
    int numRefs;
    int prevTestNum;
    int testNum;

    prevTestNum = 0; // means that there is no previous value
 
    {
      
      VarParameter p1 = new VarParameter(sortedRefListArray.Value);
      __Global.GetArticleNumFromArgOK$InitRefListArray(p1);
      sortedRefListArray.Value = (THelpsRefList[]) p1.Value;

    }

    // tempRefList is the same array object as inRefListArray.Value, so that array ends with null
    // in every slot that was picked.
    THelpsRefList[] tempRefList = inRefListArray.Value; // entries are cleared here as they get sorted
    i = (short)0;
    while (i<numItems) {
    
      // Each pass picks the smallest count above prevTestNum. Ties go to the lowest index, because
      // the test is a strict less-than.
      foundNum = (short)0; // no list found yet
      testNum = 2147483647;
      for (j = (short)1, l = (short) (numItems + (short)1); j != l; j++) {
        if (tempRefList[(j) - 1] != null) {
          numRefs = tempRefList[(j) - 1].GetNumRefs();
          if ((numRefs > prevTestNum) && (numRefs < testNum)) {
            testNum = numRefs;
            foundNum = j;
          }
        }
      }

      i++;
      if (foundNum > (short)0) {
        sortedRefListArray.Value[i - 1]=tempRefList[foundNum - 1];
        tempRefList[foundNum - 1] = null; //so that it cannot be used a second time
        theWordOrder.Value[i - 1] = foundNum;
        // Setting prevTestNum one below the chosen count keeps other lists of the same size
        // eligible on the next pass. Example with counts 5, 2, 5: pass one picks list 2 (prev
        // becomes 1), pass two picks list 1 over list 3 by index (prev becomes 4), and pass three
        // picks list 3, giving the order 2, 1, 3.
        prevTestNum = testNum-1;
      }
    }
  }
 
  /**
   * Returns true when a matching reference is found. The reference's index is left in refNum and
   * its list's original position in whichRefList. For nWords of zero or less the result is false.
   */
  boolean getPhraseRefNumOK(short nWords, String firstWord, 
                                   VarParameter<THelpsRefList[]> theRefLists,
                                   @ValueTypeParameter VarParameter<Short> whichRefList, 
                                   @ValueTypeParameter VarParameter<Integer> indexNum) {
    // this function actually takes care of all possible phrase refs, including the single word case
   
    int testArt;
    int testWdNum;
    int compareArticle;
    int compareWdNum;
    int compareRefNum;
    int absVsNum;
    int minRefNum;
    boolean done;
    boolean articleOK;
    boolean hasError;
    String theArticleName;
    String sTest;
    short thePos;
    short articleLanguage;
    short minLength;
    short j;
    int modulo;
    THelpsRefList[] sortedRefLists = new THelpsRefList[20];
    short[] sortedWordOrder = new short[20];
    THelpsRefList testRefList;
    THelpsRefList aRefList;
    
    theArticleName = null;
    absVsNum = 0;
    articleLanguage = (short)0;
    // The default answer is the first list; only a multi-word match changes it.
    whichRefList.Value=(Short.valueOf((short)1).shortValue());
    
    modulo = toolVersion.fModuloFactor;
    if (nWords > (short)1) {
      {

        VarParameter p1 = new VarParameter(theRefLists.Value);
        VarParameter p2 = new VarParameter(sortedRefLists);
        VarParameter p3 = new VarParameter(sortedWordOrder);
        getSortedRefListArray(nWords, p1, p2, p3);
        theRefLists.Value = (THelpsRefList[]) p1.Value;
        sortedRefLists = (THelpsRefList[]) p2.Value;
        sortedWordOrder = (short[]) p3.Value;

      }

      this.refNum = 0;
      aRefList = sortedRefLists[0];
      articleOK=(nWords <= (short)1);
      while ((this.refNum < aRefList.GetNumRefs()) && (articleOK==false)) {//use the shortest RefList as the Controlling List
        // A packed value splits by integer division and remainder: with modulo 1000, the value
        // 12045 gives article 12, word 45.
        testArt = (int)(aRefList.GetRefListValue(++this.refNum,false)/modulo);
        testWdNum=(int)(aRefList.GetRefListValue(this.refNum,false)%modulo);
        j = (short)1;
        articleOK=true;
        while ((j < nWords) && (articleOK==true)) {//loop through the rest of the word refLists
          j++;
          testRefList=sortedRefLists[j - 1];
          // A null list is skipped and does not fail the match.
          if (testRefList != null) {
            compareRefNum=0;
            articleOK=false;
            compareArticle=0;
            // The scan of each other list stops once it reads an article past testArt, so a match
            // must appear before that point in the list.
            while (((compareRefNum < testRefList.GetNumRefs()) && (compareArticle <= testArt)) && (articleOK==false)) {
              compareArticle = (int)(testRefList.GetRefListValue(++compareRefNum,false)/modulo);
              compareWdNum=(int)(testRefList.GetRefListValue(compareRefNum, false)%modulo);
              if (compareArticle==testArt)
                articleOK = true;
              else
                articleOK = false;
              if (articleOK == true)
                articleOK=(compareWdNum == testWdNum+sortedWordOrder[j - 1]-sortedWordOrder[0]);
            }
          }
        }
      }
      if(articleOK==true) {
        // refNum indexes the controlling list, so the caller is told which original list that is.
        whichRefList.Value=(Short.valueOf(sortedWordOrder[0]).shortValue());
      }
    }
    else {
      if (nWords == (short)1) {
        minLength=(short)32767;
        minRefNum=1;
        this.refNum=0;
        aRefList=theRefLists.Value[0];
        hasError=false;
        done=false;
        while((this.refNum<aRefList.GetNumRefs())&&(hasError==false)&&(done==false)) {
          testArt = (int)(aRefList.GetRefListValue(++this.refNum,false)/modulo);
          {
            THelpsVersion p1 = toolVersion;
            VarParameter p2 = new VarParameter(theArticleName);
            VarParameter p3 = new VarParameter(Integer.valueOf(absVsNum));
            VarParameter p4 = new VarParameter(Short.valueOf(articleLanguage).shortValue());
            VarParameter p5 = new VarParameter(hasError);
            jalviVik.__Global.GetArticleName(p1, testArt, p2, p3, p4, p5);
            theArticleName = (String) p2.Value;
            absVsNum = ((Integer) p3.Value).intValue();
            articleLanguage = (short)((Short) p4.Value).shortValue();
            hasError = ((Boolean) p5.Value).booleanValue();

          }
          if (hasError == false) {
            // The text from " (" onward is deleted, with thePos treated as 1-based. For "Salt
            // (mineral)", POS gives 5 and 14 - 5 + 1 = 10 characters are removed, leaving "Salt".
            thePos = (short)(short)zenroVio.__Global.POS(" (",theArticleName );
            if (thePos > (short)0) {
              {

                VarParameter p1 = new VarParameter(theArticleName);
                zenroVio.__Global.DELETE(p1,(short)thePos, theArticleName.length()-thePos+1);
                theArticleName = (String) p1.Value;

              }
            }
            // Without a prefix match, the reference with the shortest stripped name wins; on a tie
            // the earlier one stays, since the test is strict.
            if (theArticleName.length()<minLength) {
              minLength = (short) theArticleName.length();
              minRefNum=this.refNum;
            }
            sTest=zenroVio.__Global.COPY(theArticleName,(short)1,firstWord.length());
            // The first name that starts with firstWord ends the scan and takes precedence over
            // the shortest name.
            done=lanroRo.__Global.EqualStrings(firstWord,sTest);
            if (done)
              minRefNum=this.refNum;
          }
        }
        // A failed name lookup stops the scan and makes the result false. An empty list gives true
        // with refNum 1, the initial value of minRefNum.
        if (hasError == false)
           this.refNum=minRefNum;
        if (hasError == false)
          articleOK=true;
        else
          articleOK=false;
      }
      else
        articleOK=false;
    }
    return articleOK;
  }

  public ArticleNumContext () {
  }
}
