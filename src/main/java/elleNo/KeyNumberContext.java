/*
 * Checks whether a word is a main word of its tagged word group, and counts in wordOrder how many
 * of the group's leading main words carry the tag referenceWd. GetWordGroup fills the group and
 * main-word arrays from the fields strongsH, tagH, inflectInfo, numTags and the version's lexicon
 * list, so those fields must be set before checkPhraseTagging runs.
 */
package elleNo;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import lanroRo.TIntArray;
import lanroRo.TLongIntArray;

import evvoVio.TWordList;

import p205Version.TVersion;

final class KeyNumberContext {

  public TVersion theVersion;
  public int numTags;
  public TLongIntArray strongsH;
  public TLongIntArray tagH;
  public TIntArray inflectInfo;
  
  void checkPhraseTagging (int index, int referenceWd, 
                                  @ValueTypeParameter VarParameter<Short> wordOrder, 
                                  @ValueTypeParameter VarParameter<Boolean> found) {
    short numWords;
    short i;
    short j;
    short k;
    short l;
    int testWdNum;
    boolean foundMain;
    boolean isMainWord;
    // Fixed room for 32 entries each; GetWordGroup fills them and reports the counts used.
    short[] mainWords = new short[32];
    short[] theWdGroup = new short[32];
    short numMainWords;
    
    numWords = (short)0;
    numMainWords = (short)0;

    short p3 = (short)numTags;

    {

      TLongIntArray p1 = strongsH;
      TLongIntArray p2 = tagH;
      TIntArray p4 = inflectInfo;
      TWordList p5 = theVersion.fLexList;
      Short byRefTemp1 = (short)numWords;
      VarParameter p6 = new VarParameter(byRefTemp1);
      Short byRefTemp2 = (short)numMainWords;
      VarParameter p7 = new VarParameter(byRefTemp2);
      VarParameter p8 = new VarParameter(theWdGroup);
      VarParameter p9 = new VarParameter(mainWords);
      __Global.GetWordGroup((short)index, p3, p1, p2, p4, p5, 
        p6, 
        p7, 
        p8, 
        p9);
      numWords = (short)((Short)p6.Value).shortValue();
      numMainWords = (short)((Short)p7.Value).shortValue();
      theWdGroup = (short[])p8.Value;
      mainWords = (short[])p9.Value;

    }
    
    if ((numMainWords > (short)0) && (numWords > (short)0)) {
      j = (short)0;
      foundMain=false;
      // j stops at the first main word that is also in the word group, so the later steps look
      // only at main words 1 to j.
      while ((j < numMainWords) && (foundMain==false)) {
        j++;
        i = mainWords[(j) - 1];
        {
          VarParameter p1 = new VarParameter(theWdGroup);
          foundMain=__Global.WordNumInWdGroup(i,numWords, p1);
          theWdGroup = (short[])p1.Value;
        }

      }
      if (foundMain==true) {
        k = (short)0;
        isMainWord=false;
        // isMainWord becomes true only if index itself is one of those first j main words and is
        // also in the group.
        while ((k < j) && (isMainWord==false)) {
          k++;
          isMainWord=(index == mainWords[k - 1]);
          if (isMainWord==true) {
            VarParameter p1 = new VarParameter(theWdGroup);
            isMainWord=__Global.WordNumInWdGroup((short)index,numWords, p1);
            theWdGroup = (short[])p1.Value;
          }

        }
        found.Value=isMainWord;
        if (isMainWord==true) {
          // Each of the first j main words whose tagH entry equals referenceWd adds one to
          // wordOrder, and found is cleared after each match. wordOrder is added to, not reset, so
          // callers set its starting value.
          for (l = (short)0; l<j; l++) {
            testWdNum=tagH.LongIntAtIndex(mainWords[(l + 1) - 1]);
            found.Value=(referenceWd == testWdNum);
            if (found.Value==true){
              wordOrder.Value=(Short.valueOf((short)(wordOrder.Value.shortValue() + 1)).shortValue());
              found.Value=false;
            }
          }
        }
      }
    }
  }

  public KeyNumberContext () {
  }
}
