package elleNo;
import RemObjects.Elements.System.ValueTypeParameter;
import RemObjects.Elements.System.VarParameter;
import zenroVio.OTPoint;
import zenroVio.OTRect;
import lanroRo.TIntArray;
import lanroRo.TLongIntArray;
import lanroRo.TStr31Array;

import p030Settings.HelpsDisplayRec;
import p100Text.TMultiText;
import p100Text.TText;
import p100Text.TUserTextGrp;
import evvoVio.TWordList;
import p205Version.TVersion;
import jalviVik.THelpsVersion;

import oblaRex.THelpsPaneTextElem;

public class __Global  {
	  /**
	   * The default display font always comes first, then the two fixed fonts, then only the fonts
	   * the version reports having.
	   */
	  public static void GetHelpsPaneFontNames( THelpsVersion theHelpsVersion, VarParameter<HelpsDisplayRec> helpsDefaultDisplay,
      TStr31Array theFonts )
  {
	  
    // Default display font, Rosetta and MSS fonts plus version specific fonts added
    theFonts.AddString(zenroVio.__Global.StrXXTypeToString(helpsDefaultDisplay.Value.fFontName,31));
    theFonts.AddString("Rosetta");
    theFonts.AddString("MSS");
    if (theHelpsVersion.VersionHasFont((short) 2))   theFonts.AddString("Helena");
    if (theHelpsVersion.VersionHasFont((short) 3))   theFonts.AddString("Yehudit");
    if (theHelpsVersion.VersionHasFont((short) 10))  theFonts.AddString("Sylvanus");
    if (theHelpsVersion.VersionHasFont((short) 6))   theFonts.AddString("Peshitta");
    if (theHelpsVersion.VersionHasFont((short) 7))   theFonts.AddString("Salaam");
    if (theHelpsVersion.VersionHasFont((short) 8))   theFonts.AddString("Lakhish");
  
  }

  
  /**
   * A null document gives false. Type 1 always gives true, type 6 depends on ShouldDisplayAllText,
   * and any other type gives false.
   */
  public static boolean DocHasPageNumbers( TProtoPaneDoc inDoc )
  {
    boolean result;
  
    result = false;
  
	if (inDoc != null)
      switch( (short) inDoc.DocumentType() )
      {
        case 6: { result = inDoc.ShouldDisplayAllText(); break; }
		case 1: { result = true; break; }
      }
  
    return result;
  }

  
  /**
   * Returns true only when thePoint lies over hypertext. theGroup, numRange and theIndex are set
   * only once a hypertext run is found; on an early false return they keep whatever the caller
   * passed in.
   */
  public static boolean TextHasHyperText( OTPoint thePoint, TUserTextGrp  theText, boolean isNewUserNotesDoc, @ValueTypeParameter VarParameter<Short> theGroup,
                               @ValueTypeParameter VarParameter<Integer> numRange, @ValueTypeParameter VarParameter<Integer> theIndex )
  {
    // returns true if pointer is over hypertext.
    // returns theGroup, numRange and theIndex.
  
boolean result;
TMultiText  aText;
short hIndex;
int hStart;
int hStop;
TText SharedTText;
boolean bitmapExists;
boolean isPic;
OTPoint testPoint=new OTPoint();
int whichLine;
boolean atEnd;
int vPixel;

  aText = null;
  SharedTText = null;
  hIndex = (short)0;
  hStart = 0;
  hStop = 0;
  result = false;
  bitmapExists = false;
  isPic = false;
  whichLine = 0;
  atEnd = false;

  // Find the text group that includes this point
  vPixel = lanroRo.__Global.GetOTPointV( (OTPoint) thePoint.clone() );  // Return the vertical coordinate
  int iText = 0;
  while (  ( iText < theText.getfNumText() ) && ! result ) {
    iText++;
    aText =  theText.fTheTexts.get(iText-1);
    // The point belongs to the first group whose bottom edge is below it. The bottom edge is the
    // top of its first HText plus fTextDepth. The loop stops there, so groups are taken as ordered
    // from top to bottom.
    result = vPixel < lanroRo.__Global.GetOTRectT( (OTRect) aText.fTheHText[0].fDestRect.clone() ) + aText.fTextDepth;
  }

  if ( result ) {
    // A group with no indices cannot hold hypertext, so the search ends here.
    result = aText.fNumIndices > 0;
  }

  // Find the HText structure that includes this point
  if ( result ) {
	  result = false;
	    hIndex = 0;
	    // When this loop ends, hIndex is 1-based and names the matching HText, which is why
	    // fTheHText is indexed with hIndex-1 below.
	    while (  ( hIndex < aText.fNumHText ) && ! result ) {
	      hIndex++;
	      result = lanroRo.__Global.OTPointInOTRect( (OTPoint) thePoint.clone(), (OTRect) aText.fTheHText[hIndex-1].fViewRect.clone() );
	    }
  }
  // This returns before any bitmap context is created, so there is nothing to release.
  if ( ! result ) return result;

  // We've found the correct HText, lets use it
  SharedTText = aText.fTheHText[hIndex-1];

  // Create the bitmap context used by Select or Blink commands, if there is none yet.
	  bitmapExists = SharedTText.fRender.HasCGContext();
	  // Remember whether the context already existed, so that only a context created here is
	  // released before returning.
	  if ( !bitmapExists )
	      SharedTText.fRender.CreateBitmapContextInCurrentView( true );

  // Select the nearest word to that pointer
	int selectPos;
      // PointToBlink gives an offset within this HText only. The value it writes to atEnd is not
      // read back.
      selectPos = SharedTText.PointToBlink( (OTPoint) thePoint.clone(), true, new VarParameter<Boolean>(atEnd) );
	// Position within this HText, used for the line tests below
	int localSelectPos = selectPos;

	  // Adjust selectPos to the start of the text
	  for ( int iSubText = 1, stopVAR333 = hIndex - 1; iSubText <= stopVAR333; iSubText ++) {
	    // Each earlier HText adds its length plus one carriage return. For example, with hIndex 3,
	    // earlier lengths 40 and 25, and a local position of 5, the result is 5+41+26 = 72.
	    selectPos = selectPos + aText.fTheHText[iSubText-1].fLength + 1; // Don't forget carriage return
	  }

  // Find hyperText group and numRange of this point
  if ( ! isNewUserNotesDoc ) {
	  THelpsPaneTextElem theElem=null;
	  if(  aText instanceof THelpsPaneTextElem)theElem = (THelpsPaneTextElem) aText;
	      result = theElem.GetHyperTextInfoOK( selectPos, theGroup, numRange, theIndex, new VarParameter<Integer>(hStart), new VarParameter<Integer>(hStop) );
  }

  // Check that the point is on the line of the selection
  if ( result ) {
	  
	  // A group whose absolute value is from 2000 to 2020 is handled as a picture, whatever its
	  // sign.
	  isPic = zenroVio.__Global.ABS( theGroup.Value.shortValue() ) >= 2000 && zenroVio.__Global.ABS( theGroup.Value.shortValue() ) <= 2020;

    VarParameter<Integer> lineParam = new VarParameter<Integer>(whichLine);
    if ( ! LineNumberIsOK( SharedTText, (OTPoint) thePoint.clone(), localSelectPos, isPic, lineParam ) ) {
      result = false;
    }
    // Copy the line number back, because the picture and end-of-line tests below index fLinesH
    // with it.
    whichLine = lineParam.Value;
  }

  if ( result ) {
    if ( isPic ) {
      VarParameter<OTPoint> pointParam = new VarParameter<OTPoint>(testPoint);
      SharedTText.BlinkToPoint( localSelectPos, true, pointParam );
      // Shift the blink point by the left edge of theText's view, so that it is in the same
      // coordinates as thePoint.
      lanroRo.__Global.OffsetOTPoint( pointParam, lanroRo.__Global.GetOTRectL((OTRect) theText.fViewRect.clone()), 0 );
      // When cell spans multiple SharedTText, adjust blink to end.
      if (hIndex > 1)
        lanroRo.__Global.OffsetOTPoint( pointParam, lanroRo.__Global.GetOTRectL((OTRect) SharedTText.fViewRect.clone()) - lanroRo.__Global.GetOTRectL((OTRect) theText.fViewRect.clone()), 0 );
      testPoint = pointParam.Value;
       
      // If the picture is to the left of the point...
      if ( lanroRo.__Global.GetOTPointH((OTPoint) thePoint.clone()) > lanroRo.__Global.GetOTPointH((OTPoint) testPoint.clone()) ) {
        // A pointer to the right of the picture's blink position is not over the picture.
        result = false;
      }
    } else {
      // If this is the end of a line of text...
      if ( SharedTText.fLinesH.GetObject(whichLine).cEndPos <= localSelectPos ) {
        VarParameter<OTPoint> pointParam = new VarParameter<OTPoint>(testPoint);
        SharedTText.BlinkToPoint( localSelectPos, false, pointParam );
        testPoint = pointParam.Value;
        // If this text is to the left of the point...
        if ( lanroRo.__Global.GetOTPointH((OTPoint) testPoint.clone()) + lanroRo.__Global.GetOTRectL((OTRect) SharedTText.fViewRect.clone()) < lanroRo.__Global.GetOTPointH((OTPoint) thePoint.clone()) ) {
          // The pointer is past the last character of the line, so it is not over the hypertext.
          result = false;
        }
      }
    }
  }

  // Release the bitmap context if it was created above
  if ( ! bitmapExists ) SharedTText.fRender.ReleaseBitmapContext();
  return result;
  }

  
  public static boolean LineNumberIsOK( TText localText, OTPoint thePoint, int localSelectPos, boolean forPicture,
								@ValueTypeParameter VarParameter<Integer> whichLine )
/* Get the line number of localSelectPos and check it against the vertical position of thePoint. */
{
	int testLine, vPixel;
	boolean isOK, doTest;

		isOK = true;
		// This sets whichLine even when no further test is made.
		localText.BlinkToLNum( localSelectPos, whichLine );

		// If whichLine is at edge of text, we have no neighboring line
		// to use for confirmation, so assume it is OK.
		if ( whichLine.Value > 1 && whichLine.Value < localText.getfNumLines() ) {
			// Find the line that holds the y value of thePoint.
			vPixel = lanroRo.__Global.GetOTPointV((OTPoint) thePoint.clone()) - lanroRo.__Global.GetOTRectT((OTRect) localText.fDestRect.clone());
			testLine = localText.VPixelToLNum( vPixel );

			// A picture must be on the pointer's own line. For text, the pointer's line must be
			// the one just before the selection's line.
			if ( forPicture )
				doTest = testLine == whichLine.Value;
			else
				doTest = testLine == whichLine.Value-1;

			// Not OK when the previous line ends exactly at the selection.
			if ( doTest && localText.fLinesH.GetObject(whichLine.Value-1).cEndPos == localSelectPos )
				isOK = false;
		}
	return isOK;
}

  
  public static void GetKeyNumber( @ValueTypeParameter VarParameter<Short> wordNum, int numTags, TVersion theVersion,
                        TLongIntArray tagH, TLongIntArray strongsH, TIntArray inflectInfo,
                        @ValueTypeParameter VarParameter<Integer> testWd, VarParameter<String> sKeyNumber,
                        @ValueTypeParameter VarParameter<Boolean> wasVariant, boolean getWordOrder, @ValueTypeParameter VarParameter<Short> wordOrder )
          // Determines the key number for the word wordNum.
          // If getWordOrder, also return in wordOrder the position of the key word for this wordNum
          //  among the words tagged with the same key number.
        {
  // locals carries these arguments to the nested phrase-tagging check.
  __Global$1 locals=new __Global$1();
  locals.numTags = numTags;
locals.strongsH = strongsH;
locals.tagH = tagH;
locals.inflectInfo = inflectInfo;
locals.theVersion = theVersion;
  short thePos;
  String sRemainder, sKey, testWord=null;
  short tagValue;
  int nWords, testWdNum;
  boolean done, found, isPunct, isVariant;
  
  done = false;
  isPunct=false;
  isVariant=false;
  wordOrder.Value = 0;
  GetKeyNumberString( wordNum, theVersion, tagH, getWordOrder, testWd, sKeyNumber, wasVariant );
  
  // The word order is computed only when a key number was found.
  if ( getWordOrder && ! RemObjects.Elements.System.__Global.op_Equality( sKeyNumber.Value, "" ) ) {

    int referenceWd = tagH.LongIntAtIndex(wordNum.Value);
    if ( wasVariant.Value ) {
    	TWordList TheList=theVersion.fTagList;
      	sRemainder = sKeyNumber.Value;
      	// Each comma-separated key is tried in turn, and the count restarts for every key.
      	while ( !done ) {
        	wordOrder.Value = 0;
        	thePos = (short) zenroVio.__Global.POS( ',', sRemainder );
        	if ( thePos > 0 ) {
        		// With 1-based positions, "a,b" gives thePos 2, sKey "a" and a remainder of "b".
        		sKey = zenroVio.__Global.COPY( sRemainder, 1, thePos-1 );
        		VarParameter<String> remainderParam = new VarParameter<String>(sRemainder);
        		zenroVio.__Global.DELETE( remainderParam, 1, thePos );
        		sRemainder = remainderParam.Value;
        	} else {
        		sKey = sRemainder;
        		done = true;
        	}
        	// Only the words before wordNum are counted. tagH is read 1-based.
        	for ( int iWd = 0; iWd < wordNum.Value; iWd ++ ) {
        		// NOTE: The following could get an incorrect order for case where
        		// tag is on a word that contains a punctuation character. 
        		nWords = TheList.getfNWords();
        		tagValue = (short) tagH.LongIntAtIndex(iWd+1);
        		VarParameter<Boolean> punctParam = new VarParameter<Boolean>(isPunct);
        		VarParameter<Boolean> variantParam = new VarParameter<Boolean>(isVariant);
        		testWdNum = p205Version.__Global.GetActualWdNum(nWords, tagValue, punctParam, variantParam );
        		isPunct = punctParam.Value;
        		isVariant = variantParam.Value;
        		found = !isPunct && !isVariant;
        		// The phrase check runs only for enhanced Strong's and when strongsH is present.
        		if ( found && theVersion.fUseEnhancedStrongs  && locals.strongsH != null) {
        			VarParameter<Boolean> foundParam = new VarParameter<Boolean>(found);
        			locals.GetKeyNumber$CheckPhraseTagging(iWd+1, referenceWd, wordOrder, foundParam);
        			found = foundParam.Value;
        		}
        		if ( found ) {
        			VarParameter<String> wordParam = new VarParameter<String>(testWord);
        			TheList.GetBasicWord(testWdNum, wordParam);
        			testWord = wordParam.Value;
    		  		found = RemObjects.Elements.System.__Global.op_Equality(sKey, testWord );
    	  		}
        		if ( found ) {
        			wordOrder.Value ++;
  			    }
        	}
        	// Stop after the last key, or as soon as a key gives an order above 1. Otherwise try
        	// the next key.
        	if ( done || wordOrder.Value > 1 ) return;
      	}
    } else {
    	// A non-variant word is counted whenever an earlier word has the same tag value as
    	// referenceWd.
    	for ( int iWd = 0; iWd < wordNum.Value; iWd ++ ) {
    		found = true;
    		if ( theVersion.fUseEnhancedStrongs && locals.strongsH != null) {
    			VarParameter<Boolean> foundParam = new VarParameter<Boolean>(found);
    			locals.GetKeyNumber$CheckPhraseTagging(iWd+1, referenceWd, wordOrder, foundParam);
    			found = foundParam.Value;
    		}
    		if ( found )  {
    			testWdNum = tagH.LongIntAtIndex(iWd+1);
    			found = referenceWd == testWdNum;
    		}
    		if ( found )
    			wordOrder.Value++;
    	}
    }
  }
}

  
  public static void GetKeyNumberString( @ValueTypeParameter VarParameter<Short> wordNum, TVersion theVersion, TLongIntArray tagH, boolean addVariant, 
          @ValueTypeParameter VarParameter<Integer> testWd, VarParameter<String> sKeyNumber,
	      @ValueTypeParameter VarParameter<Boolean> wasVariant )
  // Get the Strong's number for a single word. Test first word, if it is a variant form then test next word.
  {
    boolean isPunct, isVariant;
    String sKeyNumber2=null;

    isPunct = false;
    isVariant = false;
    // A wordNum of zero or below leaves the key empty.
    sKeyNumber.Value = "";
    TWordList theWdList = theVersion.fTagList;
    if (wordNum.Value > 0)  {
      VarParameter<Boolean> punctParam = new VarParameter<Boolean>(isPunct);
      VarParameter<Boolean> variantParam = new VarParameter<Boolean>(isVariant);
      // These holders are reused on every call, so each result is copied out right after the call.
      VarParameter<String> keyParam = new VarParameter<String>(sKeyNumber2);
      // Repeat while the next piece is a variant too and variants are added
      do {
      // Get the first piece of the word
      testWd.Value = p205Version.__Global.GetActualWdNum(theWdList.getfNWords(), (short) tagH.LongIntAtIndex(wordNum.Value), punctParam, variantParam);
      isPunct = punctParam.Value;
      isVariant = variantParam.Value;
      wasVariant.Value = isVariant;
      if  (wasVariant.Value) {
    	  // A variant piece takes its key from the following word.
    	  wordNum.Value = (short) (wordNum.Value + 1);
    	  testWd.Value = p205Version.__Global.GetActualWdNum(theWdList.getfNWords(), (short) tagH.LongIntAtIndex(wordNum.Value), punctParam, variantParam);
    	  isPunct = punctParam.Value;
    	  isVariant = variantParam.Value;
      }
      if  (testWd.Value != 0 && ! ( isPunct || isVariant ) ) {
    	  keyParam.Value = sKeyNumber2;
    	  theWdList.GetWord(testWd.Value, false, true, keyParam);
    	  sKeyNumber2 = keyParam.Value;
    	  // The first key stands alone, and later keys are appended after a comma.
    	  if  (RemObjects.Elements.System.__Global.op_Equality(sKeyNumber.Value , ""))
    		  sKeyNumber.Value = sKeyNumber2;
    	  else
    		  sKeyNumber.Value = zenroVio.__Global.CONCAT(new String[]{sKeyNumber.Value, ",", sKeyNumber2});
      }
      // Now get the next piece
      if  (wasVariant.Value && addVariant) {
    	  wordNum.Value= (short) (wordNum.Value + 1);
    	  int testWd2 = p205Version.__Global.GetActualWdNum(theWdList.getfNWords(), (short) tagH.LongIntAtIndex(wordNum.Value), punctParam, variantParam);
    	  isPunct = punctParam.Value;
    	  isVariant = variantParam.Value;
	      if  (testWd.Value != 0 && ! ( isPunct || isVariant ) ) {
	    	  keyParam.Value = sKeyNumber2;
	    	  theWdList.GetWord(testWd2, false, true, keyParam);
	    	  sKeyNumber2 = keyParam.Value;
	    	  if  (! RemObjects.Elements.System.__Global.op_Equality(sKeyNumber2, ""))
	    		  sKeyNumber.Value = zenroVio.__Global.CONCAT(new String[]{sKeyNumber.Value, ",", sKeyNumber2});
	      }
      }
      } while (isVariant && addVariant);
    }
  }

  
  /**
   * Linear search over the first numWordsInGroup entries. A count of zero or less gives false.
   */
  public static boolean WordNumInWdGroup( short wordNum, short numWordsInGroup, VarParameter<short[]> theWdGroup )
{
  short iWd;
  boolean result;
  
  iWd = 0;
  result = false;
  
  while (  ( iWd < numWordsInGroup ) && ! result )
  {
    iWd++;
    result = theWdGroup.Value[iWd-1] == wordNum;
  }
  
  return result;
}

}
