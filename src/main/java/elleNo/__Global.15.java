package elleNo;
import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;
import zenroVio.OTColor;
import zenroVio.RGBColor;
import zenroVio.TCharArray;
import lanroRo.TDictionary;
import lanroRo.TIntArray;
import lanroRo.TLongIntArray;
import ixmeMex.TSingleVerse;
import evvoVio.TWordList;
import p205Version.THelpStyleArray;
import jalviVik.THelpsRefList;
import jalviVik.THelpsVersion;

public class __Global {

    /**
     * Frees and clears slots 1 to 20 (indices 0 to 19), so the array must hold at least 20
     * entries. Nulling each slot makes a second call harmless.
     */
    static void GetArticleNumFromArgOK$FreeRefListArray(VarParameter<THelpsRefList[]> aRefListArray) {
        short iRef;
        short stopRef;
        stopRef = 20;
        iRef = (short) 1;
        if (iRef <= stopRef) {
            // The loop tests after incrementing, so the stop value is raised by one to include
            // slot 20.
            stopRef = (short) (stopRef + 1);
            do {
                if (aRefListArray.Value[iRef - 1] != null) {
                    aRefListArray.Value[iRef - 1].Free();
                }
                aRefListArray.Value[iRef - 1] = null;
                iRef++;
            } while (!(iRef == stopRef));
        }
    }


    /**
     * Splits sArg on single spaces into theWords. Consecutive spaces give empty words, and a
     * trailing space gives an empty last word.
     */
    static boolean GetArticleNumFromArgOK$ArgumentToWordsOK(short theLanguage, String sArg,
                                                            @ValueTypeParameter VarParameter<Short> nWords, VarParameter<byte[][]> theWords)
    {
        short strStart;
        boolean isOK;
        short i;
        char c;
        boolean Result = false;

        nWords.Value = (short) 0;
        strStart = 1;
        isOK = true;
        /* Get the words in the search argument; each space ends a word  */
        for(i = 1; (i <= sArg.length()) && isOK; i++)
        {
            c = sArg.charAt(i - 1);
            if(c == ' ')
            {
                nWords.Value = (short) (nWords.Value + 1);
                theWords.Value[nWords.Value - 1] = zenroVio.__Global.StrToByteArray(zenroVio.__Global.COPY(sArg, strStart, i - strStart), 255);
                strStart = (short) (i + 1);
            }
            else if((c == ',') || (c == ':') || (c == '?') || (c == '!') || (c == '\'') || (c == '"'))
                isOK = false;
            /* A semicolon is only allowed for languages 3 and 6  */
            else if((c == ';') && !((theLanguage == 3) || (theLanguage == 6)))
                isOK = false;
        }
        /*Now add one more  */
        nWords.Value = (short) (nWords.Value + 1);
        // The text after the last space is always stored as one more word, so an argument with no
        // spaces yields one word.
        theWords.Value[nWords.Value - 1] = zenroVio.__Global.StrToByteArray(zenroVio.__Global.COPY(sArg, strStart, 1 + sArg.length() - strStart), 255);
        if(!isOK)
        nWords.Value = (short) 0;
        Result = isOK;
        return Result;
    }

  /**
   * Scans the versions in order and stops at the first exact name match for the source type. For
   * types 1 and 2 a demo version seen before that point is the fallback. With no match and no
   * fallback, or no versions at all, the result is "".
   */
  public static String GetDefaultSourceText(short sourceType)
  {
    short counter = 0;
    short numVersions = 0;
    String sourceName = null;
    String result = "";
    String backupResult = "";
    boolean wasItFound = false;

    counter = 0;
    wasItFound = false;
    backupResult = "";
    numVersions = (short) p030Settings.__Global.GetNumVersions();
    while((counter < numVersions) && !wasItFound)
    {
      counter++;
      sourceName = zenroVio.__Global.StrXXTypeToString(p001Global.__Global.gVersions.get(counter - 1), 31);
      switch (sourceType)
      {
        case 1 :
          wasItFound = RemObjects.Elements.System.__Global.op_Equality(sourceName, "MT-ETCBC");
          // This does not stop the scan. It only records the fallback, and a later preferred match
          // still wins.
          if(RemObjects.Elements.System.__Global.op_Equality(sourceName, "HMT-DEMO"))
            backupResult = sourceName;

        break;
        case 2 :
          wasItFound = RemObjects.Elements.System.__Global.op_Equality(sourceName, "GNT28-T");
          if(RemObjects.Elements.System.__Global.op_Equality(sourceName, "GNT-DEMO"))
            backupResult = sourceName;

        break;
        default :
          wasItFound = RemObjects.Elements.System.__Global.op_Equality(sourceName, "ESVi");

        break;
      }

    }
    if(!wasItFound)
      sourceName = backupResult;
    result = sourceName;
    return result;
  }
  /* GetDefaultSourceText  */

  public static void GetWordGroup(short wordNum, short numWordInVerse, TLongIntArray strongsH, TLongIntArray tagH, TIntArray inflectInfo, TWordList theWdList, @ValueTypeParameter VarParameter<Short> numWords, @ValueTypeParameter VarParameter<Short> numMainWords, VarParameter<short[]> theWdGroup, VarParameter<short[]> mainWords)
  {
    String sNumber = "";
    String sTest = null;
    short wdIndex = 0;
    short compNum = 0;
    boolean hasMinus = false;
    short I = 0;
    boolean containsTwo = false;
    boolean isOK = false;
    short thePosn = 0;
    short J = 0;
    short K = 0;
    short stopJ = 0;

    wdIndex = (short) strongsH.LongIntAtIndex(wordNum);
    if(wdIndex == 0)
    {
      /* No number for this word: look back for a variant (tag 32767) at the same position  */
      if(inflectInfo != null)
      {
        // Starts one past wordNum because the loop decrements first, so wordNum itself is the
        // first word checked. The walk stops when the position changes or at word 1.
        I = (short) (wordNum + 1);
        thePosn = (short) inflectInfo.IntAtIndex(wordNum);
        containsTwo = false;
        isOK = true;
        while((I > 1) && isOK && !containsTwo)
        {
          I = (short) (I - 1);
          isOK = inflectInfo.IntAtIndex(I) == thePosn;
          if(isOK)
            containsTwo = tagH.LongIntAtIndex(I) == 32767;
        }
        if(containsTwo)
        {
          /* Crawl forward to the last word at the same position and use its number  */
          K = wordNum;
          isOK = true;
          // When the walk stops on a change of position, K is the first word past the group, so K
          // - 1 is the group's last word.
          while((K < numWordInVerse) && isOK)
          {
            K = (short) (K + 1);
            isOK = inflectInfo.IntAtIndex(K) == thePosn;
          }
          wdIndex = (short) strongsH.LongIntAtIndex(K - 1);
        }

      }
    }
    /* strongsH = 0  */
    VarParameter<String> tempVar = new VarParameter<>(sNumber);
    theWdList.GetWord(wdIndex, false, false, tempVar);
    sNumber = tempVar.Value;
    if(!RemObjects.Elements.System.__Global.op_Equality(sNumber, ""))
    {
      VarParameter<String> tempVar2 = new VarParameter<>(sNumber);
      FixWdGroupIndex(tempVar2);
      sNumber = tempVar2.Value;
    }
    // An empty group number adds nothing.
    if(!RemObjects.Elements.System.__Global.op_Equality(sNumber, ""))
      for(I = 1; I <= numWordInVerse; I++)
      {
        compNum = (short) strongsH.LongIntAtIndex(I);
        if(compNum > 0)
        {
          VarParameter<String> tempVar3 = new VarParameter<>(sTest);
          theWdList.GetWord(compNum, false, false, tempVar3);
          sTest = tempVar3.Value;
          if(RemObjects.Elements.System.__Global.op_Equality(sTest, ""))
            hasMinus = false;
          else
            hasMinus = RemObjects.Elements.System.__Global.op_Equality(Character.toString(sTest.charAt(0)), '-');
          VarParameter<String> tempVar4 = new VarParameter<>(sTest);
          FixWdGroupIndex(tempVar4);
          sTest = tempVar4.Value;
          if(RemObjects.Elements.System.__Global.op_Equality(sTest, sNumber))
          {
            numWords.Value = (short) (numWords.Value + 1);
            theWdGroup.Value[numWords.Value - 1] = I;
            if(hasMinus)
            {
              /* Walk back over the words at the same position  */
              thePosn = (short) inflectInfo.IntAtIndex(I);
              containsTwo = false;
              isOK = true;
              K = I;
              // Walks back until the position differs or word 1 is reached. If all earlier words
              // share the position, isOK stays true and containsTwo stays false.
              while((K > 1) && isOK)
              {
                K = (short) (K - 1);
                isOK = inflectInfo.IntAtIndex(K) == thePosn;
              }
              if(!isOK)
                if(tagH.LongIntAtIndex(K + 1) == 32767)
                  containsTwo = true;
                else
                  containsTwo = false;

              if(containsTwo)
              {
                // Guards the do-while so an empty range from K + 1 to I - 1 is skipped. Only words
                // tagged below 32500 count as main words.
                if((K + 1) <= (I - 1))
                {
                  stopJ = (short) (I - 1);
                  J = (short) (K + 1);
                  stopJ = (short) (stopJ + 1);
                  do
                  {
                    if(tagH.LongIntAtIndex(J) < 32500)
                    {
                      numMainWords.Value = (short) (numMainWords.Value + 1);
                      mainWords.Value[numMainWords.Value - 1] = J;
                    }
                    J++;
                  } while (!(J == stopJ));
                }

              }
              /* containsTwo  */
              numMainWords.Value = (short) (numMainWords.Value + 1);
              // A matching word that starts with a minus is always a main word, added after its
              // group's earlier words.
              mainWords.Value[numMainWords.Value - 1] = I;
            }
            /* hasMinus  */
          }
        }
        /*nothing to do if compNum is zero  */
      }

  }

  /*Get the tool text we need for the instant details box     */
  public static void GetToolText(THelpsVersion toolVersion, int startIndex, int stopIndex, String footnoteCharFilter, boolean isFootnote, boolean addHeader, TSingleVerse theDetailsVerse, TDictionary theDetailsDict, @ValueTypeParameter VarParameter<Boolean> isOK)
  {
    OTColor destColor = new OTColor();
    boolean hasError = false;
    TCharArray theChars = new TCharArray(0);
    float factor = 0.0F;
    short refFontsize = 0;
    short englishFontsize = 0;
    THelpStyleArray theStyles = null;
    int I = 0;
    int J = 0;
    int numStyles = 0;
    int checkNum = 0;
    boolean hadPriorNote = false;
    boolean doAddCurrentParagraph = false;
    TSingleVerse aSingleVerse = null; // collects the text before it is copied into theDetailsVerse
    int nChars = 0;
    String defaultFont = null;
    String headerText = null;
    short fontSize = 0;
    OTColor destOTColor = null;
    RGBColor rgbColor = null;
    hasError = false;
    hadPriorNote = false;

    if(!hasError)
      aSingleVerse = new TSingleVerse(theDetailsVerse.fRender);
    if(!isFootnote && !hasError)
    {
      headerText = zenroVio.__Global.CONCAT(new String[]{"[", toolVersion.fVersionAbbr, "]", "\r"});
      if(addHeader)
        headerText = zenroVio.__Global.CONCAT(new String[]{"\r", "\r", headerText});

      VarParameter<String> tempVar = new VarParameter<>(defaultFont);
      lanroRo.__Global.GetSystemDefaultFont(tempVar);
      defaultFont = tempVar.Value;
      // The header is three sizes below the tool's default, and never below 1. For example, 12
      // gives 9, and 3 gives 1.
      fontSize = (short) (toolVersion.fHelpsDefaultDisplay.fFontSize - 3);
      if(fontSize < 1)
        fontSize = 1;
      VarParameter<Short> tempVar2 = new VarParameter<>(englishFontsize);
      caltaNex.__Global.FontRefToFontSize(fontSize, tempVar2);
      englishFontsize = tempVar2.Value;
      if(toolVersion.fIsUnicodeText)
      {
        VarParameter<String> tempVar3 = new VarParameter<>(headerText);
        lanroRo.__Global.OTConvertTextEncodingOK(tempVar3, 10000, 1200);
        headerText = tempVar3.Value;
      }
      VarParameter<Boolean> tempVar4 = new VarParameter<>(hasError);
      ixmeMex.__Global.AddNewStringAndStyleToSingleVerse(aSingleVerse, headerText, defaultFont, englishFontsize, (short) 1, false, false, tempVar4);
      hasError = tempVar4.Value;
    }
    I = startIndex - 1;
    // Paragraphs startIndex to stopIndex are read inclusive. The 10000-character limit is checked
    // before each paragraph, so the last one added can pass it.
    while((I < stopIndex) && (aSingleVerse.fNumChars < 10000) && !hasError)
    {
      I++;
      nChars = 0;
      VarParameter<Integer> tempVar5 = new VarParameter<>(nChars);
      VarParameter<Boolean> tempVar6 = new VarParameter<>(hasError);
      toolVersion.fTheDisplay.GetSingleVerse(I, theChars, tempVar5, tempVar6);
      nChars = tempVar5.Value;
      hasError = tempVar6.Value;
      numStyles = 0;
      if((toolVersion.fTheDisplay.fNStyles > 0) && !hasError)
      {
        // One style array is created lazily, reused for every paragraph and cleared at the end.
        if(theStyles == null)
          theStyles = new THelpStyleArray();
        VarParameter<Integer> tempVar7 = new VarParameter<>(numStyles);
        VarParameter<Boolean> tempVar8 = new VarParameter<>(hasError);
        toolVersion.fTheDisplay.GetStyleInfo(theStyles, I, tempVar7, I > startIndex, tempVar8);
        numStyles = tempVar7.Value;
        hasError = tempVar8.Value;
      }
      doAddCurrentParagraph = true;
      if(!RemObjects.Elements.System.__Global.op_Equality(footnoteCharFilter, ""))
      {
        // With a filter, only paragraphs carrying the marker are kept. A paragraph without it is
        // still kept when the previous one was kept and the test below holds, so a run can
        // continue across paragraphs.
        doAddCurrentParagraph = ParagraphHasSuperscriptMarker(footnoteCharFilter, toolVersion, I, I > startIndex);
        /* After an added paragraph, also keep this one if the text so far ends with character 200  */
        if(!doAddCurrentParagraph)
          if(hadPriorNote)
          {
            checkNum = aSingleVerse.fNumChars - 2;
            doAddCurrentParagraph = ((aSingleVerse.fTheChars.CharAtIndex(checkNum) & 0xff) == 200);
          }
        hadPriorNote = doAddCurrentParagraph;
      }
      if(doAddCurrentParagraph)
      {
        if(!hasError)
          aSingleVerse.AddNewText(theChars, nChars);
        if((numStyles > 0) && !hasError)
        {
          VarParameter<Boolean> tempVar9 = new VarParameter<>(hasError);
          // Runs after AddNewText so it can apply this paragraph's styles to its nChars
          // characters.
          GetToolText$FixToolDisplayStyle(aSingleVerse, nChars, numStyles, theStyles, toolVersion, tempVar9);
          hasError = tempVar9.Value;
        }
      }//End of doAddCurrentParagraph
    }
    if(!hasError)
    {
      aSingleVerse.StripFinalCR();
      /* This is the info and factor we use to size our SingleVerse object     */
      VarParameter<Short> tempVar10 = new VarParameter<>(refFontsize);
      VarParameter<Short> tempVar11 = new VarParameter<>(englishFontsize);
      VarParameter<Short> tempVar12 = new VarParameter<>(fontSize);
      GetParseFontSize((short) p030Settings.__Global.gExtraDefault.fInstantFontSize, false, tempVar10, tempVar11, tempVar12);
      refFontsize = tempVar10.Value;
      englishFontsize = tempVar11.Value;
      fontSize = tempVar12.Value;
      VarParameter<Short> tempVar13 = new VarParameter<>(refFontsize);
      caltaNex.__Global.FontSizeToFontRef(refFontsize, tempVar13);
      refFontsize = tempVar13.Value;
      VarParameter<Float> tempVar14 = new VarParameter<>(factor);
      aSingleVerse.InitTextToStandardSize(refFontsize, (short) (toolVersion.fHelpsDefaultDisplay.fFontSize + 1), (short) 0, tempVar14);
      factor = tempVar14.Value;
      theDetailsVerse.AddNewText(aSingleVerse.fTheChars, aSingleVerse.fNumChars);
      theDetailsVerse.fHasUnicodeChars = toolVersion.fIsUnicodeText;
      I = 0;
      while((I < aSingleVerse.fNumStyles) && !hasError)
      {
        I++;
        // Each style runs to the next style's start, and the last one runs to the end of the text.
        // For example, styles starting at 0 and 40 in 100 characters cover 0 to 40 and 40 to 100.
        J = (I == aSingleVerse.fNumStyles) ? aSingleVerse.fNumChars : aSingleVerse.fStyleInfo.get(I + 1 - 1).stStartChar;
        rgbColor = aSingleVerse.fStyleInfo.get(I - 1).stColor;
        destOTColor = lanroRo.__Global.RGBColorToOT(rgbColor);
        VarParameter<OTColor> tempVar15 = new VarParameter<>(destOTColor);
        VarParameter<Boolean> tempVar16 = new VarParameter<>(hasError);
        theDetailsVerse.SetAStyle(aSingleVerse.fStyleInfo.get(I - 1).stStartChar, J, zenroVio.__Global.StrXXTypeToString(aSingleVerse.fStyleInfo.get(I - 1).stFontName, 31), (short) aSingleVerse.fStyleInfo.get(I - 1).stSize, (byte) aSingleVerse.fStyleInfo.get(I - 1).stFace, aSingleVerse.fStyleInfo.get(I - 1).stRev, aSingleVerse.fStyleInfo.get(I - 1).stIsRef, tempVar15, (short) aSingleVerse.fStyleInfo.get(I - 1).stSuperScript, aSingleVerse.fStyleInfo.get(I - 1).stUseSmallCaps, tempVar16);
        destOTColor = tempVar15.Value;
        hasError = tempVar16.Value;
      }
    }
    if(aSingleVerse != null)
      aSingleVerse.Free();
    VarParameter tempVar17 = new VarParameter<>(theChars);
    sybeVik.__Global.DoDisposeObject(tempVar17);
    theChars = (TCharArray) tempVar17.Value;
    if(theStyles != null)
      theStyles.Clear();
    // The tab and type entries are written only when text was produced without error and a
    // dictionary was given.
    if((theDetailsVerse.fNumChars > 0) && !hasError && (theDetailsDict != null))
    {
      lanroRo.__Global.SetDictionaryNumber(theDetailsDict, "instantDetails.numTabs LONGINT", toolVersion.fTheDisplay.fNumTabs);
      VarParameter<Object> tempVar18 = new VarParameter<>(toolVersion.fTheDisplay.fTheTabs);
      lanroRo.__Global.SetDictionaryPointer(theDetailsDict, "instantDetails.theTabs TabTableArrayH", tempVar18);
      lanroRo.__Global.SetDictionaryNumber(theDetailsDict, "instantDetails.toolsType LONGINT", toolVersion.fHelpsType);
    }
    /* Nothing passed the footnote filter: get the text again without it  */
    if((theDetailsVerse.fNumChars <= 0) && !RemObjects.Elements.System.__Global.op_Equality(footnoteCharFilter, ""))
    {
      VarParameter<Boolean> tempVar19 = new VarParameter<>(isOK.Value);
      // The retry passes an empty filter, so it cannot recurse again, and it passes no extra
      // leading lines.
      GetToolText(toolVersion, startIndex, stopIndex, "", isFootnote, false, theDetailsVerse, theDetailsDict, tempVar19);
      isOK.Value = tempVar19.Value;
    }
    // isOK is set after the retry, so it reflects only this call's hasError.
    isOK.Value = !hasError;
  }


}
