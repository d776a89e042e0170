/*
 * Expands a phrase of flexible words into a quoted OR-list of word forms. FixFlexWords splits the
 * text in parseH into at most 15 stripped words. BuildArgFromWords looks up each word's whole,
 * suffixed, vav, vav-prefix and prefix forms through the Hebrew helpers and stores them in a
 * FlexWdArrayRec. DoBuildCharacters then recursively joins one form per word into phrases and
 * inserts each at the front of the output. The methods share the output buffer and the isOK flag,
 * and parseH is replaced only when isOK is still true after building.
 */
package calmeVel;

import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import zenroVio.TCharArray;

import evvoVio.TProtoWordList;

import static RemObjects.Elements.System.__Global.op_Equality;
import static zenroVio.__Global.CONCAT;
import static zenroVio.__Global.COPY;
import static zenroVio.__Global.StrToByteArray;
import static zenroVio.__Global.StrXXTypeToString;
import static quadaTec.__Global.HebrewCoreWdOK;
import static quadaTec.__Global.HebrewTestAllWdSuffixOK;

public class __Global
{

  // Inserts in front of parseH every combination of the words' forms, separated by " <OR> "
  public static void DoBuildCharacters(short wdNum, short numWds, VarParameter<FlexWdArrayRec> theWdArrays, String priorTerm, @ValueTypeParameter VarParameter<Boolean> isFirstTerm, TCharArray parseH)
  {
    byte[][] tempWds;
    String savePriorTerm = priorTerm;
    // i runs 0 through 15: i = 0 falls to the default and reads wholeWds, and cases 1 to 15 read
    // the other fifteen form arrays. Each of the sixteen arrays is therefore tried once at every
    // level of the recursion.
    for (short i = 0, end = 16; i != end; i++)
    {
      switch (i)
      {
        case 1:
          tempWds = theWdArrays.Value.vavPrefixPartWds;
          break;

        case 2:
          tempWds = theWdArrays.Value.vavPrefixPartWds1;
          break;

        case 3:
          tempWds = theWdArrays.Value.vavPrefixPartWds2;
          break;

        case 4:
          tempWds = theWdArrays.Value.vavPrefixWholeWds;
          break;

        case 5:
          tempWds = theWdArrays.Value.vavPartWds;
          break;

        case 6:
          tempWds = theWdArrays.Value.vavPartWds1;
          break;

        case 7:
          tempWds = theWdArrays.Value.vavPartWds2;
          break;

        case 8:
          tempWds = theWdArrays.Value.prefixpartWds;
          break;

        case 9:
          tempWds = theWdArrays.Value.prefixpartWds1;
          break;

        case 10:
          tempWds = theWdArrays.Value.prefixpartWds2;
          break;

        case 11:
          tempWds = theWdArrays.Value.prefixWholeWds;
          break;

        case 12:
          tempWds = theWdArrays.Value.vavWholeWds;
          break;

        case 13:
          tempWds = theWdArrays.Value.partWds;
          break;

        case 14:
          tempWds = theWdArrays.Value.partWds1;
          break;

        case 15:
          tempWds = theWdArrays.Value.partWds2;
          break;

        case 16:
          tempWds = theWdArrays.Value.wholeWds;
          break;

        default:
          tempWds = theWdArrays.Value.wholeWds;
          break;

      };

      String theWord = "";
      // Only wdNum 1 through 14 reads a word, from slot wdNum-1. Any other value, or a slot that
      // converts to an empty string, leaves theWord empty and the array is skipped.
      if ((wdNum > 0) && (wdNum < 15))
        theWord = StrXXTypeToString(tempWds[wdNum - 1], 31);
      if (!op_Equality(theWord, ""))
      {
        // The phrase grows from wdNum = numWds downward, so slot numWds-1 comes first.
        // FixFlexWords stores words from the end of the text backward, so this restores text
        // order: text "A B" gives slots [B, A], and the recursion builds "A" and then "A B".
        if (op_Equality(priorTerm, ""))
          priorTerm = theWord;
        else
          priorTerm = CONCAT(new String[]{priorTerm, " ", theWord});
        // At the deepest level the finished phrase goes to the front of parseH. Inserting the
        // separator first and the phrase second gives "phrase <OR> earlier…". isFirstTerm keeps a
        // separator off the first phrase, which ends up last.
        if (wdNum <= 1)
        {
          if (!isFirstTerm.Value)
            parseH.InsertStringAtIndex(" <OR> ", 0, false);
          parseH.InsertStringAtIndex(priorTerm, 0, false);
          isFirstTerm.Value = false;
        }
        else
        {
          DoBuildCharacters((short)(wdNum - 1), numWds, theWdArrays, priorTerm, isFirstTerm, parseH);
        }
        // Restoring the prefix lets the next array at this level start from the same words the
        // callers chose.
        priorTerm = savePriorTerm;
      }
    }
  }
  public static void FixFlexWords(TCharArray parseH, TProtoWordList theWordList, @ValueTypeParameter VarParameter<Boolean> isOK)
  {
    String theWord = "";
    byte[][] theWords = new byte[15][32];
    byte theChar = (byte)0;
    short numWords = 0;

    // Scanning runs backward from the last character, with spaces and '_' separating words. The
    // first word found is the text's last word, and it lands in theWords[0].
    short iChar = (short)parseH.NumChars();
    while ((iChar > 0) && (isOK.Value))
    {
      iChar--;
      theChar = (byte)(parseH.CharAtIndex(iChar) & 0xFF);
      if (!((byte)(theChar & 0xFF) == 32) && !((byte)(theChar & 0xFF) == '_'))
      {
        // Characters are read as single bytes, and each one is prepended while stepping back,
        // which rebuilds the word in forward order.
        theWord = Character.toString((char)(theChar & 0xFF));
        boolean stop = false;
        while ((iChar > 0) && (stop == false))
        {
          iChar--;
          theChar = (byte)(parseH.CharAtIndex(iChar) & 0xFF);
          stop = ((byte)(theChar & 0xFF) == 32) || ((byte)(theChar & 0xFF) == '_');
          if (!stop)
            theWord = CONCAT(new String[]{Character.toString((char)(theChar & 0xFF)), theWord});
        }
        // When a separator stopped the scan, stepping forward one lets the outer loop read that
        // separator and skip it.
        if (stop)
          iChar++;
        VarParameter<String> theWordParam = new VarParameter<String>(theWord);
        theWordList.StripWord(theWordParam, false, false);
        theWord = theWordParam.Value;
        // Words that come back empty from StripWord are dropped and do not count toward the limit.
        if (theWord.length() > 0)
        {
          // A sixteenth non-empty word sets isOK false, which also ends the outer scan.
          if (numWords < 15)
          {
            numWords++;
            theWords[numWords - 1] = StrToByteArray(theWord, 31);
          }
          else
            isOK.Value = false;
        }
      }
    }
    if (isOK.Value)
    {

      // The result is built in a fresh empty buffer and copied over parseH only on success, so a
      // failed build leaves the input text unchanged.
      TCharArray newParseH = new TCharArray(0);
      BuildArgFromWords(numWords, new VarParameter<byte[][]>(theWords), newParseH, theWordList, isOK);
      if (isOK.Value)
        parseH.CopyFrom(newParseH);
    }
  }


  public static void BuildArgFromWords(short numWords, VarParameter<byte[][]> theWords, TCharArray parseH, TProtoWordList theWordList, @ValueTypeParameter VarParameter<Boolean> isOK)
  {
    short iWord = 0;
    short end;
    String baseWd = "";
    String testWd = "";
    String saveTestWd = "";
    VarParameter<String> fixedWd = new VarParameter<String>(null);
    VarParameter<String> fixedWd1 = new VarParameter<String>(null);
    VarParameter<String> fixedWd2 = new VarParameter<String>(null);
    char prefix = (char)0;
    char prefix2 = (char)0;
    int len = 0;
    FlexWdArrayRec theWdArrays = new FlexWdArrayRec();
    boolean hasWhole;
    boolean hasPart;
    boolean hasVavWhole;
    boolean hasVavPart;
    boolean hasVavPrefixWhole;
    boolean hasVavPrefixPart;
    boolean hasPrefixWhole;
    boolean hasPrefixPart;

    // The numWords >= 1 test stops a zero or negative count from running the loop. Each word fills
    // slot iWord-1 of every form array it qualifies for; slots whose test fails are not written.
    for (iWord = 1, end = (short)(numWords + 1); (numWords >= 1) && (iWord != end); iWord++)
    {

      baseWd = StrXXTypeToString(theWords.Value[iWord - 1], 31);
      // Each helper reports through its result whether a form exists and writes that form to
      // fixedWd. The suffix test gives up to three readings, in fixedWd, fixedWd1 and fixedWd2.
      hasWhole = HebrewCoreWdOK(theWordList, baseWd, fixedWd);
      if (hasWhole)
        theWdArrays.wholeWds[iWord - 1] = StrToByteArray(fixedWd.Value, 31);    //CHECK IF THIS HAPPENS EARLIER
      testWd = baseWd;
      hasPart = HebrewTestAllWdSuffixOK(theWordList, testWd, fixedWd, fixedWd1, fixedWd2);
      if (hasPart)
      {
        theWdArrays.partWds[iWord - 1] = StrToByteArray(fixedWd.Value, 31);
        theWdArrays.partWds1[iWord - 1] = StrToByteArray(fixedWd1.Value, 31);
        theWdArrays.partWds2[iWord - 1] = StrToByteArray(fixedWd2.Value, 31);
      }
      //VAV WORDS VAV+BASEWORD  If the current word starts with a Vav (or 'h'),
      //MAKE that word a "vav word"
      len = baseWd.length();
      // charAt(0) needs a non-empty word, which FixFlexWords ensures for its own calls by keeping
      // only words longer than zero.
      prefix = (char)baseWd.charAt(0);
      if ((baseWd.length() > 2) && ((prefix == 'w') || (prefix == 'h')))
      {


        testWd = COPY(baseWd, 1, len - 1);
        saveTestWd = testWd;
        hasVavWhole = HebrewCoreWdOK(theWordList, testWd, fixedWd);
        if (hasVavWhole)
        {
          // Stored forms keep the stripped letter in front, separated by a space; prefix 'w' with
          // form X is stored as "w X".
          theWdArrays.vavWholeWds[iWord - 1] = StrToByteArray(CONCAT(new String[]{Character.toString(prefix), " ", fixedWd.Value}), 31);
        }

        hasVavPart = HebrewTestAllWdSuffixOK(theWordList, testWd, fixedWd, fixedWd1, fixedWd2);
        if (hasVavPart)
        {
          // Empty suffix readings are not stored, so DoBuildCharacters later skips those slots.
          if (!op_Equality(fixedWd.Value, ""))
            theWdArrays.vavPartWds[iWord - 1] = StrToByteArray(CONCAT(new String[]{Character.toString(prefix), " ", fixedWd.Value}), 31);
          if (!op_Equality(fixedWd1.Value, ""))
            theWdArrays.vavPartWds1[iWord - 1] = StrToByteArray(CONCAT(new String[]{Character.toString(prefix), " ", fixedWd1.Value}), 31);
          if (!op_Equality(fixedWd2.Value, ""))
            theWdArrays.vavPartWds2[iWord - 1] = StrToByteArray(CONCAT(new String[]{Character.toString(prefix), " ", fixedWd2.Value}), 31);
        }

        //VAV - PREFIX WORDS VAV+PREFIX+BASEWORD   If the letter after the Vav
        // is a prefix letter, MAKE that word a "vav-prefix word" Example:
        // wk`$tJ
        testWd = saveTestWd;
        prefix2 = (char)testWd.charAt(0);
        // The second letter is taken from saveTestWd, the word after the first letter, and that
        // remainder must be longer than two characters. Forms stored here carry both letters, for
        // example "w l X".
        if ((testWd.length() > 2) && ((prefix2 == 'b') || (prefix2 == 'c') || (prefix2 == 'h') || (prefix2 == 'k') || (prefix2 == 'l') || (prefix2 == 'm') || (prefix2 == 'w')))
        {
          testWd = COPY(testWd, 1, testWd.length() - 1);
          hasVavPrefixWhole = HebrewCoreWdOK(theWordList, testWd, fixedWd);
          if (hasVavPrefixWhole)
          {
            theWdArrays.vavPrefixWholeWds[iWord - 1] = StrToByteArray(CONCAT(new String[]{Character.toString(prefix), " ", Character.toString(prefix2), " ", fixedWd.Value}), 31);
          }
          hasVavPrefixPart = HebrewTestAllWdSuffixOK(theWordList, testWd, fixedWd, fixedWd1, fixedWd2);
          if (hasVavPrefixPart)
          {
            if (!op_Equality(fixedWd.Value, ""))
              theWdArrays.vavPrefixPartWds[iWord - 1] = StrToByteArray(CONCAT(new String[]{Character.toString(prefix), " ", Character.toString(prefix2), " ", fixedWd.Value}), 31);
            if (!op_Equality(fixedWd1.Value, ""))
              theWdArrays.vavPrefixPartWds1[iWord - 1] = StrToByteArray(CONCAT(new String[]{Character.toString(prefix), " ", Character.toString(prefix2), " ", fixedWd1.Value}), 31);
            if (!op_Equality(fixedWd2.Value, ""))
              theWdArrays.vavPrefixPartWds2[iWord - 1] = StrToByteArray(CONCAT(new String[]{Character.toString(prefix), " ", Character.toString(prefix2), " ", fixedWd2.Value}), 31);
          }
        }
      }
      //END OF VAV - PREFIX WORDS
      //PREFIX WORDS PREFIX+BASEWORD   If the current word starts with a prefix letter,
      // MAKE that word a "prefix word"
      if ((baseWd.length() > 2) && ((prefix == 'b') || (prefix == 'c') || (prefix == 'k') || (prefix == 'l') || (prefix == 'm')))
      {
        // testWd still equals baseWd here, because this branch needs a first letter other than 'w'
        // or 'h', and only that branch changes testWd after it is set from baseWd.
        testWd = COPY(testWd, 1, baseWd.length() - 1);
        hasPrefixWhole = HebrewCoreWdOK(theWordList, testWd, fixedWd);
        if (hasPrefixWhole)
        {
          theWdArrays.prefixWholeWds[iWord - 1] = StrToByteArray(CONCAT(new String[]{Character.toString(prefix), " ", fixedWd.Value}), 31);
        }
        hasPrefixPart = HebrewTestAllWdSuffixOK(theWordList, testWd, fixedWd, fixedWd1, fixedWd2);
        if (hasPrefixPart)
        {
          if (!op_Equality(fixedWd.Value, ""))
            theWdArrays.prefixpartWds[iWord - 1] = StrToByteArray(CONCAT(new String[]{Character.toString(prefix), " ", fixedWd.Value}), 31);
          if (!op_Equality(fixedWd1.Value, ""))
            theWdArrays.prefixpartWds1[iWord - 1] = StrToByteArray(CONCAT(new String[]{Character.toString(prefix), " ", fixedWd1.Value}), 31);
          if (!op_Equality(fixedWd2.Value, ""))
            theWdArrays.prefixpartWds2[iWord - 1] = StrToByteArray(CONCAT(new String[]{Character.toString(prefix), " ", fixedWd2.Value}), 31);
        }
      }
      //END OF PREFIX WORDS
    }
    boolean isFirstTerm = true;
    //closing quote mark; the terms are inserted in front of it
    parseH.InsertACharAtIndex((byte)'"', 0, false);
    DoBuildCharacters(numWords, numWords, new VarParameter<FlexWdArrayRec>(theWdArrays), "", new VarParameter<Boolean>(isFirstTerm), parseH);
    //opening quote mark
    parseH.InsertACharAtIndex((byte)'"', 0, false);
    // When the buffer starts empty, as FixFlexWords passes it, two characters means only the
    // quotes were written and no word gave any form, so isOK becomes false.
    isOK.Value = parseH.NumChars() > 2;
  }
}
