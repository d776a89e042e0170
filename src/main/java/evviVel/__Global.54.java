package evviVel;

import RemObjects.Elements.System.UnsignedByte;
import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;

import zenroVio.AcArrayList;
import zenroVio.TCharArray;

/**
 * Font numbers used throughout: 1 main Latin, 2 Greek, 3 Hebrew, 4 Rosetta, 5 Manuscript, 6
 * Syriac, 7 Arabic, 10 Sylvanus.
 */
public class __Global {
/**
 @brief Routine converts specified Unicode char to a character in a specific font, returns a char and the numeric value of the ASCII for the char in the corresponding font.
******************************************************************************/
public static void UnicodeValToChar(int unicodeVal, int initFontPos, @ValueTypeParameter VarParameter<UnsignedByte> theChar, TCharArray theChars, @ValueTypeParameter VarParameter<Integer> newIndex, @ValueTypeParameter VarParameter<Short> fontNum, @ValueTypeParameter VarParameter<Boolean> didConvertOK)
{
boolean keepLastFont;
boolean isSylvanus;

isSylvanus = false;

//negative values are two's complement of an unsigned 2 byte value
if (unicodeVal<0) {unicodeVal=32767+32767+2+unicodeVal;}

// After the sign fix the value lies in 0..65535, so -1 becomes 65535. Only 1..127 may stay in the
// current font.
keepLastFont =
     (unicodeVal>0) && (unicodeVal<=127);

// When the char can be kept, fontNum is left exactly as the caller passed it, and no branch below
// runs.
if (keepLastFont)
  {
     theChar.Value = UnsignedByte.valueOf((byte)(p001Global.__Global.chrByte((short)unicodeVal) & 0xFF));
     keepLastFont = CanKeepCharInUnicodeFont((byte)(theChar.Value.byteValue() & 0xff));
  }

if (!keepLastFont)
  {
    fontNum.Value = 1; //main latin font number is 1
    // Only 0 reaches this after the sign fix. Zero results are never appended by
    // AddUnicodeToCharArray.
    if (unicodeVal<=0)
      {theChar.Value = UnsignedByte.valueOf((byte)0);}
    else if (unicodeVal<=127)
      {            //ASCII
        theChar.Value = UnsignedByte.valueOf((byte)p001Global.__Global.chrByte((short)unicodeVal));
      }
    else if ( (unicodeVal>=880) && (unicodeVal<=1023) )
      {                        //Greek
            // Each converter gets fresh wrappers, and their values are copied back afterwards so
            // the caller's parameters see the result.
            VarParameter<UnsignedByte> charRef0 = new VarParameter<UnsignedByte>(theChar.Value);
            VarParameter<Integer> intRef1 = new VarParameter<Integer>(newIndex.Value);
            VarParameter<Boolean> boolRef2 = new VarParameter<Boolean>(isSylvanus);
            GreekUnicodeToChar((short)unicodeVal, charRef0, theChars, intRef1, boolRef2);
            theChar.Value = charRef0.Value; isSylvanus = boolRef2.Value; newIndex.Value = intRef1.Value;

        if (isSylvanus) {
          fontNum.Value = 10;  //Sylvanus
        }
        else {
          fontNum.Value = 2; //Greek is 2
        }
      }
    else if ( (unicodeVal>=1424) && (unicodeVal<=1535) )
      {
            VarParameter<UnsignedByte> charRef0 = new VarParameter<UnsignedByte>(theChar.Value);
            VarParameter<Integer> intRef1 = new VarParameter<Integer>(newIndex.Value);
            HebrewUnicodeToChar((short)unicodeVal, charRef0, theChars, intRef1);
            theChar.Value = charRef0.Value; newIndex.Value = intRef1.Value;

        fontNum.Value = 3; //Hebrew is 3
      }
    else if ( (unicodeVal>=64288) && (unicodeVal<=64335) )
      {
            VarParameter<UnsignedByte> charRef0 = new VarParameter<UnsignedByte>(theChar.Value);
            VarParameter<Integer> intRef1 = new VarParameter<Integer>(newIndex.Value);
            HebrewXUnicodeToChar(unicodeVal, charRef0, theChars, intRef1);
            theChar.Value = charRef0.Value; newIndex.Value = intRef1.Value;

        fontNum.Value = 3; //Hebrew is 3
      }
    else if ( (unicodeVal>=1536) && (unicodeVal<=1791) )
      {            //Arabic
            VarParameter<UnsignedByte> charRef0 = new VarParameter<UnsignedByte>(theChar.Value);
            VarParameter<Integer> intRef1 = new VarParameter<Integer>(newIndex.Value);
            ArabicUnicodeToChar(unicodeVal, initFontPos, charRef0, theChars, intRef1);
            theChar.Value = charRef0.Value; newIndex.Value = intRef1.Value;

        fontNum.Value = 7; //Arabic is 7
      }
    else if ( (unicodeVal>=1792) && (unicodeVal<=1871) )
      {            //Syriac
            VarParameter<UnsignedByte> charRef0 = new VarParameter<UnsignedByte>(theChar.Value);
            VarParameter<Integer> intRef1 = new VarParameter<Integer>(newIndex.Value);
            SyriacUnicodeToChar((short)unicodeVal, charRef0, theChars, intRef1);
            theChar.Value = charRef0.Value; newIndex.Value = intRef1.Value;

        fontNum.Value = 6; //Syriac is 6
      }
    else if ( (unicodeVal>=7936) && (unicodeVal<=8191) )
      {
          VarParameter<UnsignedByte> charRef0 = new VarParameter<UnsignedByte>(theChar.Value);
          VarParameter<Integer> intRef1 = new VarParameter<Integer>(newIndex.Value);
          GreekExtendedUnicodeToChar((short)unicodeVal, charRef0, theChars, intRef1);
          theChar.Value = charRef0.Value; newIndex.Value = intRef1.Value;

      fontNum.Value = 2; //Greek is 2
      }
    else if ( (unicodeVal>=11392) && (unicodeVal<=11519) )
      {
          VarParameter<UnsignedByte> charRef0 = new VarParameter<UnsignedByte>(theChar.Value);
          UncialUnicodeToChar((short)unicodeVal, charRef0);
          theChar.Value = charRef0.Value;

      fontNum.Value = 10; //Sylvanus is 10
      }
    else if ( (unicodeVal>=64336) && (unicodeVal<=65023) )
      {            //Arabic
            VarParameter<UnsignedByte> charRef0 = new VarParameter<UnsignedByte>(theChar.Value);
            VarParameter<Integer> intRef1 = new VarParameter<Integer>(newIndex.Value);
            ArabicUnicodeToChar(unicodeVal, initFontPos, charRef0, theChars, intRef1);
            theChar.Value = charRef0.Value; newIndex.Value = intRef1.Value;

        fontNum.Value = 7; //Arabic is 7
      }
    else if ( (unicodeVal>=8203) && (unicodeVal<=8207) )
      {            //zero width characters
        theChar.Value = UnsignedByte.valueOf((byte)0);
      }
    else
      {
            VarParameter<UnsignedByte> charRef0 = new VarParameter<UnsignedByte>(theChar.Value);
            UnicodeToUpperASCIIChar(unicodeVal, charRef0);
            theChar.Value = charRef0.Value;

        // A nonzero result from UnicodeToUpperASCIIChar keeps fontNum at 1. Rosetta and then
        // Manuscript are tried only while the char is still 0.
        if ((theChar.Value.byteValue() & 0xff)==0) {       //non latin
              VarParameter<UnsignedByte> charRef1 = new VarParameter<UnsignedByte>(theChar.Value);
              VarParameter<Integer> intRef1 = new VarParameter<Integer>(newIndex.Value);
              UnicodeToRosettaChar(unicodeVal, charRef1, theChars, intRef1);
              theChar.Value = charRef1.Value; newIndex.Value = intRef1.Value;

          if ((theChar.Value.byteValue() & 0xff)!=0) {fontNum.Value = 4; } //Rosetta is 4
        }
        if ((theChar.Value.byteValue() & 0xff)==0) {
              VarParameter<UnsignedByte> charRef1 = new VarParameter<UnsignedByte>(theChar.Value);
              UnicodeToManuscriptChar(unicodeVal, charRef1);
              theChar.Value = charRef1.Value;

          if ((theChar.Value.byteValue() & 0xff)!=0) {fontNum.Value = 5; } //Manuscript is 5
        }
        if ((theChar.Value.byteValue() & 0xff)==0) {        //Still could not look up the Unicode
          // didConvertOK is only ever set false here. A caller must preset it true for a
          // successful conversion to show.
          didConvertOK.Value = false;
          theChar.Value = UnsignedByte.valueOf((byte)63); //?
        }
      }

  }

}

/**
 @brief If Rosetta font starts with a gap from a previous font modify it to a new style or keep the previous style.
******************************************************************************/
static void MergeRosettaFont(@ValueTypeParameter VarParameter<Short> fontNum, @ValueTypeParameter VarParameter<Short> lastFontNum, @ValueTypeParameter VarParameter<Integer> newFontStartPos, TCharArray theChars, int newIndex, AcArrayList<UnicodeFontRec> unicodeFonts, @ValueTypeParameter VarParameter<Integer> numUnicodeStyles, @ValueTypeParameter VarParameter<Boolean> doNewFont)
{
int iChar;
int iStyle;
boolean styleFound;
boolean blankFound;

// This scans back from newIndex, which the caller has already moved past the appended char. For
// "ab cd" with newIndex 5, the space at 2 gives newFontStartPos 3, and with no space it gives 0.
iChar = newIndex;
blankFound = false;
while ( (iChar>0) && (blankFound==false) )
  {
    iChar--;
    blankFound = (theChars.CharAtIndex(iChar) & 0xff)==32;

  }

if (blankFound) {newFontStartPos.Value = iChar+1;}
else {newFontStartPos.Value = 0;}

iStyle = numUnicodeStyles.Value;
styleFound = false;
// This finds the last run starting at or before the word start. It stops at run 1, so
// numUnicodeStyles must be at least 1.
while ( (iStyle>1) && (styleFound==false) )
  {
    styleFound = unicodeFonts.get(iStyle-1).startPos<=newFontStartPos.Value;
    if (styleFound==false) {iStyle--;}

  }

// A new run is needed only if the found run starts strictly before the word and uses another font.
// Otherwise that run is rewritten as Rosetta from the word start.
doNewFont.Value = unicodeFonts.get(iStyle-1).startPos<newFontStartPos.Value;
if (doNewFont.Value) {doNewFont.Value = unicodeFonts.get(iStyle-1).theFont!=fontNum.Value;}
if (doNewFont.Value==false) {
  fontNum.Value = 4;     //Rosetta
  unicodeFonts.get(iStyle-1).startPos = newFontStartPos.Value;
  unicodeFonts.get(iStyle-1).theFont = fontNum.Value;
  lastFontNum.Value = fontNum.Value;
}


// The count drops to the found run, so any later runs are no longer counted.
numUnicodeStyles.Value = iStyle;
}


/**
 @brief Update the font run data - add a new unicode font record to the list.
******************************************************************************/
public static void AddUnicodeStyle(int fontStartPos, short fontNum, AcArrayList<UnicodeFontRec> unicodeFonts, TCharArray theChars, @ValueTypeParameter VarParameter<Integer> numUnicodeStyles, @ValueTypeParameter VarParameter<Short> lastFontNum, @ValueTypeParameter VarParameter<Boolean> hasError)
{
UnicodeFontRec myUnicodeFontRec;
int priorFontPos;
boolean done;
boolean doAddNew;

// No record is added when both the new font and the previous run are the main font.
doAddNew = fontNum>1;
if (!doAddNew) {
  if (numUnicodeStyles.Value>0) {doAddNew = unicodeFonts.get(numUnicodeStyles.Value-1).theFont>1;}
}
if (doAddNew) {      //add a record unless both the new and the previous font are the main font

  //when returning to the main font, move its start back over the chars the previous font can keep
  if ( (fontNum<=1) && (fontStartPos>0) ) {
    done = false;
    if (numUnicodeStyles.Value==0) {priorFontPos = 0;}
    else {priorFontPos = unicodeFonts.get(numUnicodeStyles.Value-1).startPos;}
    // This moves the start back over chars the previous font can keep, but never to or below the
    // previous run's start. With the prior run at 0 and a start of 5, keepable chars at 4 and 3
    // and a non-keepable char at 2 give 3.
    fontStartPos--;
    while ( (fontStartPos > priorFontPos) && (done==false) ) {
      done = !CanKeepCharInUnicodeFont((byte)(theChars.CharAtIndex(fontStartPos) & 0xff));
      if (!done) {fontStartPos--;}
    }


    fontStartPos++;

  }

  // The count rises even when hasError stops the record from being added.
  numUnicodeStyles.Value = numUnicodeStyles.Value+1;
  myUnicodeFontRec = new UnicodeFontRec();

  if (hasError.Value==false) {

      myUnicodeFontRec.startPos = fontStartPos;
      myUnicodeFontRec.theFont = fontNum;
      unicodeFonts.add(myUnicodeFontRec);
  }


  }
// lastFontNum follows fontNum even when no record was added.
lastFontNum.Value = fontNum;
}

/**
 @brief Add the converted Unicode value to theChars and update the font run data.
 unicodeVal is an unsigned 2 byte UTF-16 value (negative if two's complement)
******************************************************************************/
public static void AddUnicodeToCharArray(int unicodeVal, TCharArray theChars, @ValueTypeParameter VarParameter<Short> lastFontNum, AcArrayList<UnicodeFontRec> unicodeFonts, @ValueTypeParameter VarParameter<Integer> numUnicodeStyles, @ValueTypeParameter VarParameter<Integer> newIndex, @ValueTypeParameter VarParameter<Boolean> hasError, @ValueTypeParameter VarParameter<Boolean> didConvertOK)
{
short fontNum;
byte theChar;
int newFontStartPos;
int initFontPos;
boolean bool;
boolean doNewFont;

theChar = 0;
fontNum = 0;
bool = false;

// This is taken before the append, so a new run starts at the appended char's index.
newFontStartPos = newIndex.Value;

// With no runs yet, the current index stands in as the run start passed to the Arabic converters.
if (numUnicodeStyles.Value==0)
  {initFontPos = newIndex.Value;}
else
  {initFontPos = unicodeFonts.get(numUnicodeStyles.Value-1).startPos;}

    VarParameter<UnsignedByte> charRef0 = new VarParameter<UnsignedByte>(UnsignedByte.valueOf(theChar));
    VarParameter<Integer> intRef1 = new VarParameter<Integer>(newIndex.Value);
    VarParameter<Short> fontRef2 = new VarParameter<Short>(fontNum);
    VarParameter<Boolean> boolRef3 = new VarParameter<Boolean>(didConvertOK.Value);
    UnicodeValToChar(unicodeVal, initFontPos, charRef0, theChars, intRef1, fontRef2, boolRef3);
    theChar = charRef0.Value.byteValue(); fontNum = fontRef2.Value; newIndex.Value = intRef1.Value; didConvertOK.Value = boolRef3.Value;

// A char is appended only when it is nonzero and converted. Zero-width chars and the '?' fallback
// are dropped.
if (theChar!=0)
  {
  if (!didConvertOK.Value)
    {bool = false;}
  else
    {bool = true;}
  }
if (bool)
  {
  theChars.AppendChar(theChar, true);
  newIndex.Value++;
    // Spaces never open a run and stay in the current font.
    doNewFont = (fontNum!=lastFontNum.Value) && (theChar!=32);
    if (doNewFont) {
    if ((numUnicodeStyles.Value>0)) {
      //merge the Rosetta font with the previous font if spaces lie between them
      if ( (fontNum==4) || (unicodeFonts.get(numUnicodeStyles.Value-1).theFont==4) ) {
            VarParameter<Short> shortRef0 = new VarParameter<Short>(fontNum);
            VarParameter<Short> shortRef1 = new VarParameter<Short>(lastFontNum.Value);
            VarParameter<Integer> intRef2 = new VarParameter<Integer>(newFontStartPos);
            VarParameter<Integer> intRef4 = new VarParameter<Integer>(numUnicodeStyles.Value);
            VarParameter<Boolean> boolRef5 = new VarParameter<Boolean>(doNewFont);
            int newIndexValue = newIndex.Value;
            MergeRosettaFont(shortRef0, shortRef1, intRef2, theChars, newIndexValue, unicodeFonts, intRef4, boolRef5);
            fontNum = shortRef0.Value; lastFontNum.Value = shortRef1.Value; newFontStartPos = intRef2.Value; numUnicodeStyles.Value = intRef4.Value; doNewFont = boolRef5.Value;

      }
    }
    }
  // MergeRosettaFont may have cleared doNewFont after rewriting an existing run.
  if (doNewFont) {
        VarParameter<Integer> intRef0 = new VarParameter<Integer>(numUnicodeStyles.Value);
        VarParameter<Short> shortRef1 = new VarParameter<Short>(lastFontNum.Value);
        VarParameter<Boolean> boolRef2 = new VarParameter<Boolean>(hasError.Value);
        AddUnicodeStyle(newFontStartPos, fontNum, unicodeFonts, theChars, intRef0, shortRef1, boolRef2);
        numUnicodeStyles.Value = intRef0.Value; lastFontNum.Value = shortRef1.Value; hasError.Value = boolRef2.Value;

  }
}

}

// return the font number for a Unicode value
public static void UnicodeValToLanguage(int unicodeVal, @ValueTypeParameter VarParameter<Short> fontNum)
{
byte theCharByte;
boolean isSylvanus;

theCharByte = 0;
// Unlike UnicodeValToChar, negative values are not converted, and ASCII and zero-width chars fall
// through to the Rosetta and Manuscript checks.
fontNum.Value = 1;     //main latin font

if ( (unicodeVal>=880) && (unicodeVal<=1023) )
{           //Greek
      isSylvanus = IsSylvanusUnicode((short)unicodeVal);

  if (isSylvanus) {
    fontNum.Value = 10;    //Sylvanus
  }
  else {
    fontNum.Value = 2;     //Greek is 2
  }
}
else if (unicodeVal==9702)
{           //U+25E6
  fontNum.Value = 3;     //Hebrew is 3
}
else if ( (unicodeVal>=1424) && (unicodeVal<=1535) )
{
  fontNum.Value = 3;     //Hebrew is 3
}
else if ( (unicodeVal>=64288) && (unicodeVal<=64335) )
{
  fontNum.Value = 3;     //Hebrew is 3
}
else if ( (unicodeVal>=1536) && (unicodeVal<=1791) )
{              //Arabic
  fontNum.Value = 7;     //Arabic is 7
}
else if ( (unicodeVal>=1792) && (unicodeVal<=1871) )
{              //Syriac
  fontNum.Value = 6;     //Syriac is 6

}
else if ( (unicodeVal>=7936) && (unicodeVal<=8191) )
{
  fontNum.Value = 2;     //Greek is 2
}
else if ( (unicodeVal>=11392) && (unicodeVal<=11519) )
{
  fontNum.Value = 10;    //Sylvanus is 10
}
else if ( (unicodeVal>=64336) && (unicodeVal<=65023) )
{              //Arabic
  fontNum.Value = 7;     //Arabic is 7
}
else
{
      // Rosetta is detected without converting, and Manuscript only by a nonzero conversion
      // result. Otherwise fontNum stays 1.
      if (UnicodeIsRosettaChar(unicodeVal)) {       //non latin
        fontNum.Value = 4;     //Rosetta is 4
      }
      else {
            VarParameter<UnsignedByte> charRef0 = new VarParameter<UnsignedByte>(UnsignedByte.valueOf(theCharByte));
            UnicodeToManuscriptChar(unicodeVal, charRef0);
            theCharByte = charRef0.Value.byteValue();

        if (theCharByte!=0) {fontNum.Value = 5;}     //Manuscript is 5
      }

}

}

// TRUE for the Greek kai symbol U+03D7 and the Coptic letters U+03E2..U+03EF
public static boolean IsSylvanusUnicode(short unicodeVal)
{
return (unicodeVal==983) || ( (unicodeVal>=994) && (unicodeVal<=1007) );
}

}
