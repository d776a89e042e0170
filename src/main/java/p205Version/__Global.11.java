package p205Version;
import RemObjects.Elements.System.VarParameter;

import zenroVio.AcArrayList;
import evvoVio.TVsTable;
import evvoVio.VerseGroup;

public class __Global {

  // References are stored offset by -32767 from the verse number.
  public static void FillAllVersesInList(TRefList inList) {
    inList.fHasACommon = false;
    inList.fHasAllRefs = false;
    TVersion version = inList.FromVersion();
    if (version.fTextList == null)
      inList.fNumRefs = version.fTheDisplay.fNVerses;
    else
      inList.fNumRefs = version.fTextList.fNVerses;
    for (int j = 1; j <= inList.fNumRefs; j++)
    {
      // SetLongIntAtIndex takes the value first and the index second, so index j holds verse j
      // stored as j - 32767.
      inList.fTheRefs.SetLongIntAtIndex(j - 32767, j);
    }
  }

  public static void LoadVerseGroup(TRefList inList, TVersion fromVersion, short nVGroup, AcArrayList<VerseGroup> theVGroup) {
    short firstRefVsNum = 0;
    int nInGroup = 0;
    inList.fFromVersion = fromVersion;
    inList.ClearRefList(false);
    for (short iGroup = 1; iGroup <= nVGroup; iGroup++)
    {
      VerseGroup group = theVGroup.get(iGroup - 1);
      short refVsNum = (short) (group.firstVs - 1);
      // Group size is lastVs - firstVs + 1; a group with lastVs below firstVs adds nothing. For
      // example, firstVs 5 and lastVs 7 store 5, 6, 7.
      nInGroup = group.lastVs + 1;
      nInGroup -= group.firstVs;
      if (nInGroup < 0)
        nInGroup = 0;
      int saveNumIndices = inList.fNumRefs;
      inList.fNumRefs = (inList.fNumRefs + nInGroup);
      for (int iVerse = 1; iVerse <= nInGroup; iVerse++)
      {
        // Verses are appended after the previous groups. Group order is kept and nothing is sorted
        // or deduplicated.
        inList.fTheRefs.SetLongIntAtIndex(
            refVsNum + iVerse, saveNumIndices + iVerse);
      }
    }
  }

  // Inserts up to numContext neighbouring verses after and before each reference,
  // without crossing the book boundaries or overlapping the adjacent references.
  public static void UpdateContextInfo(TRefList inList, short numContext) {
    short bkNum = 0;
    // A list already marked as holding every reference gets no context added.
    boolean doTheUpdate = (inList.fNumRefs > 0) && (!inList.fHasAllRefs);
    if (doTheUpdate) {
      int priorVerse = 0;
      if (inList.fNumRefs > 1)
        priorVerse = inList.fTheRefs.LongIntAtIndex(inList.fNumRefs - 1);
      else
        priorVerse = -32767;
      int theVerse = inList.fTheRefs.LongIntAtIndex(inList.fNumRefs);
      TVsTable theVsTable = inList.FromVersion().fVsTable;
      // For the last reference, the after-context is bounded by one past the final verse of the
      // last book.
      int nextVerse = theVsTable.fBkVss.IntAtIndex(theVsTable.fNBks) + 1;
      // References are walked from last to first. Shifting entries up then moves only those
      // already processed, so every earlier index stays valid.
      int index = inList.fNumRefs;
      if (index >= 1)
        do
        {
          VarParameter bkParam = new VarParameter(Short.valueOf(bkNum));
          // The -32767 offset lets verse numbers up to 65534 survive this cast to short.
          theVsTable.AbsVsToBk((short) theVerse, bkParam);
          bkNum = ((Short) bkParam.Value).shortValue();
          int numExtra = numContext;
          // The after-context stops before the next reference or its already inserted
          // before-context.
          if (numExtra > nextVerse - theVerse - 1 && nextVerse - theVerse - 1 >= 0)
            numExtra = nextVerse - theVerse - 1;
          if (numExtra > 0) {
            // fBkVss holds each book's last verse, so the after-context never crosses into the
            // next book.
            if (numExtra > theVsTable.fBkVss.IntAtIndex(bkNum) - theVerse)
              numExtra = theVsTable.fBkVss.IntAtIndex(bkNum) - theVerse;
          }
          int iCount;
          if (numExtra > 0) {
            // Move everything after the reference up to open a gap right behind it.
            for (iCount = inList.fNumRefs; iCount >= index + 1; --iCount)
              inList.fTheRefs.SetLongIntAtIndex(
                  inList.fTheRefs.LongIntAtIndex(iCount), iCount + numExtra);
            for (iCount = 1; iCount <= numExtra; iCount++)
              inList.fTheRefs.SetLongIntAtIndex(
                  theVerse + iCount, index + iCount);
            inList.fNumRefs += numExtra;
          }
          numExtra = numContext;
          if (numExtra > theVerse - priorVerse - 1 && theVerse - priorVerse - 1 >= 0)
            numExtra = theVerse - priorVerse - 1;
          if (numExtra > 0) {
            if (bkNum == 1) {
              // In book 1 the first verse is stored as -32766, so theVerse + 32766 is the number
              // of verses before it.
              if (numExtra > theVerse + 32766)
                numExtra = theVerse + 32766;
            }
            else if (numExtra > theVerse - (theVsTable.fBkVss.IntAtIndex(bkNum - 1) + 1))
              numExtra = theVerse - (theVsTable.fBkVss.IntAtIndex(bkNum - 1) + 1);
          }
          if (numExtra > 0) {
            // Unlike the after-context shift, this one starts at index, so the reference itself
            // moves up too.
            for (iCount = inList.fNumRefs; iCount >= index; --iCount)
              inList.fTheRefs.SetLongIntAtIndex(
                  inList.fTheRefs.LongIntAtIndex(iCount), iCount + numExtra);
            // The gap is filled in ascending order, with theVerse - 1 placed just below the
            // shifted reference.
            for (iCount = 1; iCount <= numExtra; iCount++)
              inList.fTheRefs.SetLongIntAtIndex(
                  theVerse - iCount, index - iCount + numExtra);
            inList.fNumRefs += numExtra;
          }
          // The preceding reference's after-context must stop before the earliest verse now tied
          // to this one. For example, with context 2 and references at verses 10 and 20, the list
          // becomes 8..12 and 18..22.
          nextVerse = theVerse - numExtra;
          theVerse = priorVerse;
          if (index > 2)
            priorVerse = inList.fTheRefs.LongIntAtIndex(index - 2);
          else
            priorVerse = -32767;
          --index;
        } while (index != 0);
      // Trim the storage to the final count, since insertions only ever grew it.
      inList.fTheRefs.ReduceNumLongIntsTo(inList.fNumRefs);
    }
  }

  static void ReverseDigits(VarParameter<String> sRefNum) {
    short dummy = 0;
    short sLen = 0;
    short sRev = 0;
    char cRev = 0;
    // A null or empty value gives length 0 and is left unchanged. The middle character of an odd
    // length stays in place.
    sLen = (short) (sRefNum.Value != null ? sRefNum.Value.length() : 0);
    // sIndex and sRev are 1-based positions
    for (short sIndex = 1; sIndex <= sLen / 2; sIndex++) {
      cRev = sRefNum.Value.charAt(sIndex - 1);
      sRev = (short) (sLen - sIndex + 1);
      char[] sRefNumChars = sRefNum.Value.toCharArray();
      sRefNumChars[sIndex - 1] = sRefNumChars[sRev - 1];
      sRefNumChars[sRev - 1] = cRev;
      sRefNum.Value = new String(sRefNumChars);
    }
  }

  public static void ReverseArabicRefNum(VarParameter<String> sRefNum) {
    short dummy = 0;
    // POS gives a 1-based position, or 0 when absent. ':' is tried first, then '.', then ','.
    short theColon = (short) zenroVio.__Global.POS(':',sRefNum.Value);
    if (theColon == 0)
      theColon = (short) zenroVio.__Global.POS('.',sRefNum.Value);
    if (theColon == 0)
      theColon = (short) zenroVio.__Global.POS(',',sRefNum.Value);
    if (theColon == 0)
      ReverseDigits(sRefNum);
    else {
      String sv1 = zenroVio.__Global.COPY(sRefNum.Value, 1, theColon - 1);
      VarParameter<String> sv1Param = new VarParameter<>(sv1);
      ReverseDigits(sv1Param);
      sv1 = sv1Param.Value;
      char theDiv = sRefNum.Value.charAt(theColon);
      VarParameter<String> tempV=new VarParameter(sRefNum.Value);
      // This removes the chapter and the divider, leaving only the verse digits to reverse.
      zenroVio.__Global.DELETE(tempV,1,theColon);
      sRefNum.Value=tempV.Value;

      ReverseDigits(sRefNum);
      sRefNum.Value = zenroVio.__Global.CONCAT(new String[]{sv1,Character.toString(theDiv),sRefNum.Value});
    }
  }

  // Builds the letter string for a number: hundreds, tens, then units;
  // after a final "y", 15 and 16 are written as "fw" and "fz".
  public static String GetHebrewLetterForNumber(short iNumber) {
    short dummy = 0;
    String sRefNum = "";
    if (iNumber >= 100) {
      sRefNum = "q";
      iNumber = (short) (iNumber % 100);
    }
    if (iNumber >= 10) {
      switch (iNumber / 10) {
        case 1:
          sRefNum = zenroVio.__Global.CONCAT(new String[]{sRefNum,"y"});
          break;
        case 2:
          sRefNum = zenroVio.__Global.CONCAT(new String[]{sRefNum,"k"});
          break;
        case 3:
          sRefNum = zenroVio.__Global.CONCAT(new String[]{sRefNum,"l"});
          break;
        case 4:
          sRefNum = zenroVio.__Global.CONCAT(new String[]{sRefNum,"m"});
          break;
        case 5:
          sRefNum = zenroVio.__Global.CONCAT(new String[]{sRefNum,"n"});
          break;
        case 6:
          sRefNum = zenroVio.__Global.CONCAT(new String[]{sRefNum,"s"});
          break;
        case 7:
          sRefNum = zenroVio.__Global.CONCAT(new String[]{sRefNum,"o"});
          break;
        case 8:
          sRefNum = zenroVio.__Global.CONCAT(new String[]{sRefNum,"p"});
          break;
        case 9:
          sRefNum = zenroVio.__Global.CONCAT(new String[]{sRefNum,"x"});
          break;
      }
      iNumber = (short) (iNumber % 10);
    }
    switch (iNumber) {
      case 1:
        sRefNum = zenroVio.__Global.CONCAT(new String[]{sRefNum,"a"});
        break;
      case 2:
        sRefNum = zenroVio.__Global.CONCAT(new String[]{sRefNum,"b"});
        break;
      case 3:
        sRefNum = zenroVio.__Global.CONCAT(new String[]{sRefNum,"g"});
        break;
      case 4:
        sRefNum = zenroVio.__Global.CONCAT(new String[]{sRefNum,"d"});
        break;
      case 7:
        sRefNum = zenroVio.__Global.CONCAT(new String[]{sRefNum,"z"});
        break;
      case 8:
        sRefNum = zenroVio.__Global.CONCAT(new String[]{sRefNum,"j"});
        break;
      case 9:
        sRefNum = zenroVio.__Global.CONCAT(new String[]{sRefNum,"f"});
        break;
    }
    short sLength = (short) (sRefNum != null ? sRefNum.length() : 0);
    boolean fLastFinal = sLength > 0;
    if (fLastFinal) {
      // This records whether the tens letter is "y" before any units letter is appended.
      fLastFinal = RemObjects.Elements.System.__Global.op_Equality(Character.toString(sRefNum.charAt(sLength - 1)), 'y');
    }
    // Units 5 and 6 are handled here, apart from the other units, because they depend on the
    // preceding "y". For example, 115 gives "q" and then "fw", so "qfw".
    switch (iNumber) {
      case 6:
        if (fLastFinal) {
          VarParameter<String> sixParam = new VarParameter(sRefNum);
          // This deletes the trailing "y" that "fw" or "fz" replaces.
          zenroVio.__Global.DELETE(sixParam, sRefNum != null ? sRefNum.length() : 0, 1);
          sRefNum = (String) sixParam.Value;
          sRefNum = zenroVio.__Global.CONCAT(new String[]{sRefNum,"fz"});
        } else {
          sRefNum = zenroVio.__Global.CONCAT(new String[]{sRefNum,"w"});
        }
        break;
      case 5:
        if (fLastFinal) {
          VarParameter<String> fiveParam = new VarParameter(sRefNum);
          zenroVio.__Global.DELETE(fiveParam, sRefNum != null ? sRefNum.length() : 0, 1);
          sRefNum = (String) fiveParam.Value;
          sRefNum = zenroVio.__Global.CONCAT(new String[]{sRefNum,"fw"});
        } else {
          sRefNum = zenroVio.__Global.CONCAT(new String[]{sRefNum,"h"});
        }
        break;
    }
    String Result = sRefNum;
    return Result;
  }

  public static void FixRefNumToHebrew(VarParameter<String> sRefNum, boolean useDecimalDivider) {
    short dummy = 0;
    short dummy1 = 0;
    int theChapNum = 0;
    short thePos = (short) zenroVio.__Global.POS(':',sRefNum.Value);
    if (thePos == 0)
      thePos = (short) zenroVio.__Global.POS('.',sRefNum.Value);
    if (thePos == 0)
      thePos = (short) zenroVio.__Global.POS(',',sRefNum.Value);
    if (thePos == 0)
      ReverseDigits(sRefNum);
    else {
      String theVerse;
      theVerse = zenroVio.__Global.COPY(sRefNum.Value,
              thePos + 1, (sRefNum.Value != null ? sRefNum.Value.length() : 0) - thePos);
      String theChapter = zenroVio.__Global.COPY(sRefNum.Value,1,thePos - 1);
      VarParameter chapNumParam = new VarParameter(Integer.valueOf(theChapNum));
      lanroRo.__Global.OTStringToNum(theChapter, chapNumParam);
      // The original divider is dropped. A divider appears again only when the next test adds ".".
      sRefNum.Value = GetHebrewLetterForNumber((short) ((Integer) chapNumParam.Value).intValue());
      if ((!p030Settings.__Global.gDefault.useEuropeanVerseNotation) && useDecimalDivider)
        sRefNum.Value = zenroVio.__Global.CONCAT(new String[]{sRefNum.Value,"."});
      {
        // append the verse digits in reverse order
        short verseLen = (short) (theVerse != null ? theVerse.length() : 0);
        // For example, "15:23" becomes "fw" + "." + "32".
        for (short sIndex = 1; sIndex <= verseLen; sIndex++) {
          sRefNum.Value = zenroVio.__Global.CONCAT(new String[]{sRefNum.Value,Character.toString(theVerse.charAt((theVerse != null ? theVerse.length() : 0) - sIndex))});
        }
      }
    }
  }
}
