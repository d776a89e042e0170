/*
 * Locates one word's run of entries in an index file and loads it into a TRefList. The constructor
 * asks DoTFileLoadAdvance for four counts and file positions: the word count, the verse pointer
 * table, the verse index and, when the version has sentences, the two sentence tables.
 * GetSingleIndexListOK needs these fields and uses them to find and read one word's entries.
 * WdGroupToRefList calls it for each word of a group, loading the first word into the target list
 * and combining later words into it through one reused scratch list. It empties the target when
 * the words look too common or a read fails.
 */
package p205Version;

import ObjIntf.TObject;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import lanroRo.TIntArray;
import lanroRo.TLongIntArray;

import zalviVan.TFile;

import evvoVio.TWdGroup;

public class TIndexList extends TObject
{
  public TVersion fFromVersion;
  public TFile fTheFile;
  public int fNWords, fVsIndxPtrsFPos, fNVsIndices;
  public int fVsIndexFPos, fScIndxPtrsFPos, fNScIndices;
  public int fScIndexFPos;
  
  /**
   * Each call to DoTFileLoadAdvance reports an item count and a file position through var
   * parameters. The element size passed is 4 for pointer tables and 2 for index tables. The count
   * and position are copied into fields in that fixed order. hasError ends up holding whatever the
   * last call reported.
   */
  public TIndexList(TFile aFile, TVersion fromVersion, @ValueTypeParameter VarParameter<Boolean> hasError)
  {
    int nItems = 0, markPos = 0;
    
    fFromVersion = fromVersion;
    fTheFile = aFile;
    hasError.Value = false;
    short pointerSize = (short)4;
    
    VarParameter wordsCountRef = new VarParameter<>(nItems);
    VarParameter wordsPosRef = new VarParameter<>(markPos);
    VarParameter wordsErrorRef = new VarParameter<>(hasError.Value);
    zalviVan.__Global.DoTFileLoadAdvance(aFile, pointerSize, (VarParameter<Integer>)wordsCountRef, (VarParameter<Integer>)wordsPosRef, (VarParameter<Boolean>)wordsErrorRef);
    nItems = (int)(Integer)wordsCountRef.Value;
    markPos = (int)(Integer)wordsPosRef.Value;
    hasError.Value = (boolean)(Boolean)wordsErrorRef.Value;
    
    
    fNWords = (int)(nItems);
    fVsIndxPtrsFPos = (int)(markPos);
    
    short indexSize = (short)2;
    
    VarParameter vsCountRef = new VarParameter<>(nItems);
    VarParameter vsPosRef = new VarParameter<>(markPos);
    VarParameter vsErrorRef = new VarParameter<>(hasError.Value);
    zalviVan.__Global.DoTFileLoadAdvance(aFile, indexSize, (VarParameter<Integer>)vsCountRef, (VarParameter<Integer>)vsPosRef, (VarParameter<Boolean>)vsErrorRef);
    nItems = (int)(Integer)vsCountRef.Value;
    markPos = (int)(Integer)vsPosRef.Value;
    hasError.Value = (boolean)(Boolean)vsErrorRef.Value;
    
    
    fNVsIndices = (int)(nItems);
    fVsIndexFPos = (int)(markPos);
    
    // Without sentences the three sentence fields are zeroed, so a sentence lookup starts from
    // file position 0. The count reported by the sentence pointer call is not kept; only its
    // position is.
    if (fromVersion.fHasSentences)
    {
      VarParameter scPtrCountRef = new VarParameter<>(nItems);
      VarParameter scPtrPosRef = new VarParameter<>(markPos);
      VarParameter scPtrErrorRef = new VarParameter<>(hasError.Value);
      zalviVan.__Global.DoTFileLoadAdvance(aFile, pointerSize, (VarParameter<Integer>)scPtrCountRef, (VarParameter<Integer>)scPtrPosRef, (VarParameter<Boolean>)scPtrErrorRef);
      nItems = (int)(Integer)scPtrCountRef.Value;
      markPos = (int)(Integer)scPtrPosRef.Value;
      hasError.Value = (boolean)(Boolean)scPtrErrorRef.Value;
      
      fScIndxPtrsFPos = (int)(markPos);
      
      VarParameter scCountRef = new VarParameter<>(nItems);
      VarParameter scPosRef = new VarParameter<>(markPos);
      VarParameter scErrorRef = new VarParameter<>(hasError.Value);
      zalviVan.__Global.DoTFileLoadAdvance(aFile, indexSize, (VarParameter<Integer>)scCountRef, (VarParameter<Integer>)scPosRef, (VarParameter<Boolean>)scErrorRef);
      nItems = (int)(Integer)scCountRef.Value;
      markPos = (int)(Integer)scPosRef.Value;
      hasError.Value = (boolean)(Boolean)scErrorRef.Value;
      
      
      fNScIndices = (int)(nItems);
      fScIndexFPos = (int)(markPos);
    }
    else
    {
      fScIndxPtrsFPos = (int)(0);
      fNScIndices = (int)(0);
      fScIndexFPos = (int)(0);
    }
  }
  
  /**
   * Fills aList with the index entries of word wdNum from the verse tables (forVerses) or the
   * sentence tables. It returns false on a read error and leaves aList untouched in that case. An
   * empty run sets aList.fHasACommon.
   */
  public boolean GetSingleIndexListOK( 
        int wdNum,
        TRefList aList,
        boolean forVerses)
   {
    int nLong = 0, nLong2 = 0, nLong3 = 0, i = 0;
    short eCode = 0;
    int[] longPair = new int[2];
    
    boolean hasError = false;
    eCode = 0;
    
    // Word numbers are 1-based and each pointer is 4 bytes, so word 3 with a table at 1000 has its
    // pointer at 1000 + 2*4 = 1008. nLong2 is the index base and nLong3 the total entry count.
    if (forVerses)
    {
      //Lookup the word pointers...
      nLong = (int)(fVsIndxPtrsFPos + (wdNum - 1) * 4);
      nLong2 = (int)(fVsIndexFPos);
      nLong3 = (int)(fNVsIndices);
    }
    else
    {
      //Lookup the word pointers...
      nLong = (int)(fScIndxPtrsFPos + (wdNum - 1) * 4);
      nLong2 = (int)(fScIndexFPos);
      nLong3 = (int)(fNScIndices);
    }
    zalviVan.__Global.SetPositionMode(fTheFile, /*tpmAsPhysical*/(short)( -1));
    // For the last word there is no following pointer, so its run extends to the end of the index.
    // A pointer of 5 with 20 entries starts at base + (5-1)*2 and holds 20 - 4 = 16 entries. A
    // pointer of 0 means the word has no entries.
    if (wdNum >= fNWords)
    {
      VarParameter longRef = new VarParameter<>(nLong);
      VarParameter longErrorRef = new VarParameter<>(hasError);
      fTheFile.PosReadLongInt( (VarParameter<Integer>)longRef,  nLong, true,  (VarParameter<Boolean>)longErrorRef);
      nLong = (int)(Integer)longRef.Value;
      hasError = (boolean)(Boolean)longErrorRef.Value;
      if (nLong == 0)
      {
        nLong2 = (int)(0);
        nLong = (int)(0);
      }
      else
      {
        nLong2 = (int)(nLong2 + ((nLong - 1) * 2));
        nLong = (int)(nLong3 - (nLong - 1));
      }
    }
    else
    {
      //Lookup the word pointers...
      VarParameter pairRef = new VarParameter<>(longPair);
      VarParameter pairErrorRef = new VarParameter<>(hasError);
      // Reads this word's pointer and the next word's pointer in one read. The difference between
      // them is the entry count, and the 1-based pointer times 2 bytes gives the start offset.
      fTheFile.PosReadLongPair( (VarParameter<int[]>)pairRef,  nLong, true,  (VarParameter<Boolean>)pairErrorRef);
      longPair = (int[])pairRef.Value;
      hasError = (boolean)(Boolean)pairErrorRef.Value;
      //No words in list
      if (longPair[0] == 0)
      {
        nLong2 = (int)(0);
        nLong = (int)(0);
      }
      else
      {
        //Set pointer to start of List
        nLong2 = (int)(nLong2 + ((longPair[0] - 1) * 2));
        int ptrFPos = nLong;
        //Calc number Words in List
        nLong = (int)(longPair[1]);
        //May be beyond end of list
        if (nLong == 0)
        {
          //Skip to find next word in list
          int tempFPos = ptrFPos + 4;
          // tempFPos and i advance together, so the first read in the loop is word wdNum + 2's
          // pointer at ptrFPos + 8. eCode never changes, so only a nonzero pointer or running past
          // fNWords ends the loop.
          i = wdNum + 1;
          while ((nLong == 0) && (eCode == 0))
          {
            tempFPos += 4;
            i += 1;
            if (i > fNWords)
            {
              //Past the last word: the list runs to the end of the index
              nLong = (int)(nLong3 + 1);
            }
            else
            {
              VarParameter nextRef = new VarParameter<>(nLong);
              VarParameter nextErrorRef = new VarParameter<>(hasError);
              fTheFile.PosReadLongInt( (VarParameter<Integer>)nextRef,  tempFPos, true,  (VarParameter<Boolean>)nextErrorRef);
              nLong = (int)(Integer)nextRef.Value;
              hasError = (boolean)(Boolean)nextErrorRef.Value;
            }
          }
        }
        nLong = (int)(nLong - longPair[0]);
      }
    }
    TIntArray listH  = null;
    if (hasError == false)
    {
      listH = new TIntArray(nLong);
      VarParameter errorRef = new VarParameter<>(hasError);
      // Reads nLong 2-byte entries starting at nLong2 into listH. The array is allocated only when
      // the pointer reads succeeded.
      zalviVan.__Global.FillIntArrayFromFile(fTheFile, listH, nLong2, 1, nLong, (VarParameter<Boolean>)errorRef);
      hasError = (boolean)(Boolean)errorRef.Value;
    }
    
    
    if (hasError == false)
    {
      aList.fTheRefs.Clear();
    }
    if (hasError == false)
    {
      aList.fNumRefs = (int)(nLong);
      // An empty run marks the list with fHasACommon. WdGroupToRefList reads that flag to stop its
      // loop.
      aList.fHasACommon = (boolean)(nLong == 0);
      TLongIntArray theRefsP = aList.fTheRefs;
      i = (int)(1);
      int stop = (int)((nLong));
      // Copies entries 1..nLong in order, since TIntArray is indexed from 1 here. When nLong is 0
      // the body is skipped.
      if (i <= (stop))
      {
        for(;;)
        {
          theRefsP.AddLongInt(listH.IntAtIndex(i));
          i +=1;
          if (i == stop + 1) break;
        }
        ;
      }
    }
    if (listH != null)
    {
      listH.Free();
    }
    Object Result = !hasError;
    return (boolean)Result;
  }
  
  /**
   * Builds aList from every word of theWords. Stricter thresholds apply when isMultiTerm is set:
   * at least 5 words with more than 100 refs and over 500 refs in total, versus 500 and 10000.
   * Exceeding them flags the result as too common. isOK reports read failures.
   */
  public void WdGroupToRefList( TWdGroup theWords, TRefList aList,  VarParameter<DocVerseInfo> vsInfo,  boolean isMultiTerm,  @ValueTypeParameter VarParameter<Boolean> isOK)
  {
    TRefList newList = null;
    TRefList theList;
    int wordNum = 0, iWord = 0, j = 0;
    boolean isFirstList = false;
    int bigWds = 0;
    int totalVerses = 0;
    short bigWdListMin = 0, totalVsMin = 0;
    isFirstList = true;
    // The loop runs only while aList.fHasACommon is false, and the final block clears aList
    // whenever that flag is set.
    if (theWords.fHasAll)
    {
      aList.fHasACommon = (boolean)(true);
    }
    aList.ClearRefList(/*isUnAlloc*/false);
    theList = null;
    if (isMultiTerm)
    {
      bigWdListMin = (short)(100);
      totalVsMin = (short)(500);
    }
    else
    {
      bigWdListMin = (short)(500);
      totalVsMin = (short)(10000);
    }
    newList = null;
    iWord = (int)(0);
    j = (int)(1);
    isOK.Value = (boolean)(true);
    for(;(iWord < theWords.NumWords()) && (aList.fHasACommon == false) && isOK.Value;iWord++)
    {
      // The first word loads straight into aList, so an empty first list sets aList's flag and
      // ends the loop. Later words share one scratch list created on first need.
      if (isFirstList)
      {
        theList = aList;
      }
      else
        if (newList == null)
        {
          newList = new TRefList();
          newList.ITRefList(fFromVersion);
          theList = newList;
        }
        else
        {
          theList = newList;
        }
      // theWords.fWords is 1-based, hence j = 1 added to the 0-based iWord. Negative entries are
      // passed through FixTheWord before lookup.
      wordNum = (int)(theWords.fWords.LongIntAtIndex(j + iWord));
      if (wordNum < 0)
      {
        VarParameter wordRef = new VarParameter<>(wordNum);
        __Global.FixTheWord( (VarParameter<Integer>)wordRef);
        wordNum = (int)(Integer)wordRef.Value;
      }
      isOK.Value = (boolean)(GetSingleIndexListOK(wordNum, theList, vsInfo.Value.byVerse));
      if (isOK.Value)
      {
        if (vsInfo.Value.getnVGroup() > 0)
        {
          // Clipping happens before the counts below, so the thresholds see only refs inside the
          // verse group.
          theList.ClipToRange(/*ordVCode*/(short)(vsInfo.Value.getnVGroup()),  vsInfo.Value.vsGroup);
        }
        // The first list also counts toward totalVerses and bigWds, but the threshold is tested
        // only from the second word on. Once it is exceeded, the current list is not added.
        totalVerses += theList.fNumRefs;
        if (theList.fNumRefs > bigWdListMin)
        {
          bigWds += 1;
        }
        if (isFirstList == false)
        {
          if ((bigWds >= 5) && (totalVerses > totalVsMin))
          {
            aList.fHasACommon = (boolean)(true);
          }
          if (aList.fHasACommon == false)
          {
            aList.AddRefList(theList);
          }
        }
        else
        {
          isFirstList = false;
        }
      }
    }
    if (newList != null)
    {
      newList.Free();
    }
    // aList is kept only when no commonness flag was raised and every read succeeded. Otherwise it
    // is returned empty.
    if ((aList.fHasACommon == false) && isOK.Value)
    {
    }
    else
    {
      aList.ClearRefList(false);
    }
  }
  
  @Override
  public TObject.MetaClass GetMetaClass()
  {
    return TIndexList.MetaClass.Instance;
  }
  
  public static class MetaClass extends TObject.MetaClass
  {
    public final static TIndexList.MetaClass Instance = new TIndexList.MetaClass();
    
    protected MetaClass() {}
    
    /**
     * Copies the caller's flag into a fresh VarParameter for the constructor, then writes the
     * constructor's result back.
     */
    public Object new_(TFile file, TVersion version, @ValueTypeParameter VarParameter<Boolean> parameter)
    {
      VarParameter boxedRef;
      TIndexList list = new TIndexList((TFile)file,  (TVersion)version,  (VarParameter<Boolean>)(boxedRef = new VarParameter<>(parameter.Value)));
      parameter.Value = (boolean)(Boolean)boxedRef.Value;
      return list;
    }
    
    @Override
    public Class ActualType()
    {
      return TIndexList.class;
    }
  }
}
